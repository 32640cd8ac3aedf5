/*
 * A task interface with operations to apply, cancel, check completion and decide whether to accept
 * a ScopeData.
 */
package unnamed

public abstract interface Task2 {
    public abstract fun apply()
    
    public abstract fun cancel()
    
    public abstract fun accept(scope: ScopeData): Boolean
    
    public abstract fun isComplete(): Boolean
}
