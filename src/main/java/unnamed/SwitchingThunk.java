/*
 * Picks its behavior by kind: 0 computes a page from a pager state and returns i(page), and any
 * other kind returns a new Snapshot of a StateOwner's state.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SwitchingThunk implements Function0 {
    public final int kind;
    public final Object receiver;

    public SwitchingThunk(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                androidx.compose.foundation.pager.g pagerState = (androidx.compose.foundation.pager.g) this.receiver;
                boolean scrolling = pagerState.k.a();
                MutableIntValue targetPage = pagerState.s;
                // If k.a() is false, the page is j(). Otherwise a targetPage other than -1 wins.
                // Failing that, the page is e + 1 or e (chosen by F) when |k()| reaches
                // min(q.n1(a_4), n()/2)/n(), and j() when it does not. For example, with n1 giving
                // 40 and n() giving 400, that threshold is 0.1.
                int page = !scrolling ? pagerState.j() : targetPage.getIntValue() != -1 ? targetPage.getIntValue() : Math.abs(pagerState.k()) >= Math.abs(Math.min(pagerState.q.n1(androidx.compose.foundation.pager.h.a_4), pagerState.n() / 2.0f) / pagerState.n()) ? ((Boolean) pagerState.F.getValue()).booleanValue() ? pagerState.e + 1 : pagerState.e : pagerState.j();
                return pagerState.i(page);
            default:
                StateOwner owner = (StateOwner) this.receiver;
                return new StateOwner.Snapshot(owner.state);
        }
    }
}
