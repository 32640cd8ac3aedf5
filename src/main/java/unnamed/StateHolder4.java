/*
 * Mutable holder for an ImageSize, a count and a SizeStrategy, with no logic.
 */
package unnamed;

public final class StateHolder4 {
    public ImageSize item;
    public int count;
    public SizeStrategy callback;
}
