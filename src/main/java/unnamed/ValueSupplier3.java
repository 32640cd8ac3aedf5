/*
 * Single-method interface whose supplyValue returns an Object on demand.
 */
package unnamed;

public interface ValueSupplier3 {
    public Object supplyValue();
}
