/*
 * Single-method callback that receives a FragmentActivity on attach.
 */
package unnamed;

public interface FragmentListener {
    void onAttach(androidx.fragment.app.FragmentActivity fragment);
}
