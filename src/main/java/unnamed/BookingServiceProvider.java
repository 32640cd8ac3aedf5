/*
 * Builds a new EventStore on each get call, from a fresh trip repository and mapper, the factory's
 * single booking API instance, the repository from repoProvider, and the base-URL provider.
 */
package unnamed;

public final class BookingServiceProvider implements TypedCallback {
    @Override
    public final Object get() {
        TripRepositoryImpl tripRepository = new TripRepositoryImpl();
        BookingMapper mapper = new BookingMapper();
        BookingApiProvider bookingApi = (BookingApiProvider) BookingApi_Factory.InstanceHolder.INSTANCE.get();
        BookingRepository repository = this.repoProvider.get();
        // The base-URL provider itself is handed over, not a resolved string.
        return new EventStore(tripRepository, mapper, bookingApi, repository, this.baseUrl);
    }
    public final Provider2<BookingRepository> repoProvider;
    public final Provider2<String> baseUrl;
    public BookingServiceProvider(Provider2 repoProvider, Provider2 baseUrl) {
        this.repoProvider = repoProvider;
        this.baseUrl = baseUrl;
    }
}
