/*
 * Abstract getter and setter for a float value on a given object.
 */
package unnamed;

public abstract class FloatValueAccessor {
    public FloatValueAccessor() {
    }

    public abstract float getValue(Object obj);

    public abstract void setValue(float f, Object obj);

    /**
     * The int argument is ignored.
     */
    public FloatValueAccessor(int i) {
    }
}
