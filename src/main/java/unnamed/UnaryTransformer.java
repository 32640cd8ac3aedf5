/*
 * Single-method contract that maps one Transformable to another.
 */
package unnamed;

public interface UnaryTransformer {

    public Transformable doTransform(Transformable s);
}
