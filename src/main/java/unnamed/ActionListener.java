/*
 * Callbacks for a refresh request and for the selection of a page by its position.
 */
package unnamed;

public interface ActionListener {
    void onRefresh();
    void onPageSelected(int position);
}
