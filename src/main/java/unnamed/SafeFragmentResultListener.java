/*
 * Casts each result to FragmentEvent and, only when the held fragmentManager's O() returns true,
 * passes its payload to s with false.
 */
package unnamed;

public final class SafeFragmentResultListener implements Callback3 {
    public final androidx.fragment.app.i fragmentManager;

    public SafeFragmentResultListener(androidx.fragment.app.i fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void accept(Object result) {
        FragmentEvent data = (FragmentEvent) result;
        androidx.fragment.app.i fm = this.fragmentManager;
        if (fm.O()) {
            fm.s(data.payload, false);
        }
    }
}
