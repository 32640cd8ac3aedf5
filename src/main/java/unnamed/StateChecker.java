/*
 * Interface with two boolean state queries, isActive and isReady.
 */
package unnamed;

public interface StateChecker<R> {
    
    boolean isActive();
    
    boolean isReady();
}
