/*
 * Loads one stored entry on whichever thread runs this Callable: it prepares the repository's
 * store first, then loads by the request's key and wraps the result in a BundleParcelable.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class BookingQueryTask implements Callable<BundleParcelable> {
    public final MeasurementService repository;
    public final AppMetadataParcel request;

    public BookingQueryTask(MeasurementService tour, AppMetadataParcel req) {
        this.request = req;
        this.repository = tour;
    }

    @Override
    public BundleParcelable call() {
        repository.store.prepare();
        return new BundleParcelable(repository.store.load(request.key));
    }
}
