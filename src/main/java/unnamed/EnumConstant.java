/*
 * Concrete EnumValue that only forwards its name and ordinal to the superclass.
 */
package unnamed;

public final class EnumConstant extends EnumValue {

    public EnumConstant(String name, int ordinal) {
        super(name, ordinal);
    }

}
