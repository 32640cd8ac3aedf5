/*
 * Finite field of size elements, built from a reduction polynomial, whose multiplication and
 * inverse work through precomputed tables of powers of 2 and their logarithms. Six fields are
 * created once in the static block, and the two defaults are aliases for existing instances.
 */
package unnamed;

public final class GaloisField {
    public static final GaloisField FIELD_4201;
    public static final GaloisField FIELD_1033;
    public static final GaloisField FIELD_67;
    public static final GaloisField FIELD_19;
    public static final GaloisField FIELD_285;
    public static final GaloisField FIELD_301;
    public static final GaloisField DEFAULT_FIELD;
    public static final GaloisField ALT_DEFAULT_FIELD;

    public final int[] expTable;
    public final int[] logTable;
    public final FieldPolynomial zero;
    public final FieldPolynomial one;
    public final int size;
    public final int primitive;
    public final int generatorBase;

    static {
        FIELD_4201 = new GaloisField(4201, 4096, 1);
        FIELD_1033 = new GaloisField(1033, 1024, 1);
        FIELD_67 = new GaloisField(67, 64, 1);
        FIELD_19 = new GaloisField(19, 16, 1);
        FIELD_285 = new GaloisField(285, 256, 0);
        FIELD_301 = new GaloisField(301, 256, 1);

        DEFAULT_FIELD = FIELD_301;
        ALT_DEFAULT_FIELD = FIELD_67;
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Each step doubles x and, once x reaches size, XORs in primitive and masks to size-1. For
        // FIELD_19 the powers run 1, 2, 4, 8, and then 16 becomes (16^19)&15 = 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Only the first size-1 powers are indexed, matching the modulo size-1 in multiply;
        // logTable[0] stays 0, so zero has to be handled before any lookup.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new FieldPolynomial(this, new int[]{0});
        this.one = new FieldPolynomial(this, new int[]{1});
    }

    public final FieldPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        // The coefficient goes in the first of degree+1 slots and the rest stay zero; coefficient
        // 0 returns the shared zero polynomial instead.
        int[] terms = new int[degree + 1];
        terms[0] = coefficient;
        return new FieldPolynomial(this, terms);
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // The inverse is 2 to the power size-1-log(a). In FIELD_19, 2 has log 1, so its inverse is
        // expTable[14] = 9.
        return expTable[size - logTable[a] - 1];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Inputs must lie in 0..size-1. In FIELD_19, 2 times 9 gives logs 1+14 = 15, 15 mod 15 =
        // 0, and expTable[0] = 1.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public final String toString() {
        // FIELD_285 prints as GF(0x11d,256).
        return new StringBuilder("GF(0x")
                .append(Integer.toHexString(primitive))
                .append(',')
                .append(size)
                .append(')')
                .toString();
    }
}
