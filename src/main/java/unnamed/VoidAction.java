/*
 * Callback interface with a single execute() method that takes no arguments and returns nothing.
 */
package unnamed;

// 無參數、無回傳值的回呼介面
public interface VoidAction
{
    void execute();
}
