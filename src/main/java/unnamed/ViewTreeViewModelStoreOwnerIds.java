/*
 * Fixed integer ID for one view tag, kept as a compile-time constant.
 */
package unnamed;

public final class ViewTreeViewModelStoreOwnerIds {
    public static final int view_tree_view_model_store_owner = 2131429567;
}
