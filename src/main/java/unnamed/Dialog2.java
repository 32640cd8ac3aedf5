/*
 * Minimal dialog contract: content view, showing state, show and dismiss.
 */
package unnamed;

public interface Dialog2 {
    DialogContent getContentView();

    boolean isShowing();

    void show();

    void dismiss();
}
