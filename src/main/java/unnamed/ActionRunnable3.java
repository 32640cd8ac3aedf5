/*
 * Runnable whose $r8$classId picks the action: 0 calls finish() on field a of the wrapped object,
 * and any other value calls l() on a SearchView.
 */
package unnamed;

import com.google.android.material.search.SearchView;

public final class ActionRunnable3 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ ActionRunnable3(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ((com.journeyapps.barcodescanner.a) this.f$0).a.finish();
                return;
            // Every id other than 0 lands here, so f$0 must then be a SearchView or the cast
            // throws ClassCastException.
            default:
                ((SearchView) this.f$0).l();
                return;
        }
    }
}
