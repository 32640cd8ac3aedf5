/*
 * Describes a byte range in an asset pack as a start and an end offset, both forced into the
 * pack's bounds when the object is built. Closing it releases nothing.
 */
package unnamed;

public final class AssetPackSlice extends ClosableSource {
    public final com.google.android.play.core.assetpacks.c pack;
    public final long start;
    public final long end;

    public AssetPackSlice(final com.google.android.play.core.assetpacks.c pack, final long n, final long n2) {
        this.pack = pack;
        this.start = this.clamp(n);
        // The end is clamped from start plus length. With pack.d() returning 100, n 90 and n2 30
        // give start 90 and end 100, while n -5 and n2 30 give start 0 and end 30.
        this.end = this.clamp(this.start + n2);
    }

    @Override
    public final void close() {
    }
    
    // keeps an offset within 0 and the size of the pack
    public final long clamp(final long lng) {
        long d;
        if (lng < 0L) {
            d = 0L;
        }
        else {
            final com.google.android.play.core.assetpacks.c pack = this.pack;
            if (lng > pack.d()) {
                d = this.pack.d();
            }
            else {
                d = lng;
            }
        }
        return d;
    }
}
