/*
 * Defers one call to holder.a.a with the pack name, session id and chunk of its request; both
 * holder.a and the request fields are read only when run() executes.
 */
package unnamed;

public final class ExtractionRunnable implements Runnable {

    public final com.google.android.play.core.assetpacks.n holder;
    public final ExtractionRequest request;

    public ExtractionRunnable(com.google.android.play.core.assetpacks.n holder, ExtractionRequest request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public final void run() {
        com.google.android.play.core.assetpacks.b_2 dataSourceHandler = holder.a;
        ExtractionRequest request = this.request;
        dataSourceHandler.a(request.packName, request.sessionId, request.chunk);
    }

}
