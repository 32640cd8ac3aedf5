/*
 * Immutable holder for one StateSource reference given at construction.
 */
package unnamed;

public final class StateHolder6 {
    public final StateSource dataSource;

    public StateHolder6(StateSource dataSource) {
        this.dataSource = dataSource;
    }
}
