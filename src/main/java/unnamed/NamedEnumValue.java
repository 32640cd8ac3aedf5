/*
 * Passes a name and an int value unchanged to NamedConstant.
 */
package unnamed;

public final class NamedEnumValue extends NamedConstant {
    
    public NamedEnumValue(String name, int value) {
        super(name, value);
    }
}
