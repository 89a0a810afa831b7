/*
 * Combines values into one int by repeated multiply-and-add: each step returns 37 times the
 * previous result plus the value's int form, wrapping silently on overflow. Example: hash(SEED, 5)
 * = 37 * 23 + 5 = 856.
 */
package cz.talretro.util;

import java.lang.reflect.Array;

/**
 * Builds hash codes field by field: result = hash(hash(SEED, field1), field2) ...
 */
public final class HashCodeUtil {

    public static final int SEED = 23;

    private static final int ODD_PRIME_NUMBER = 37;

    private HashCodeUtil() {
    }

    public static int hash(int seed, boolean value) {
        return firstTerm(seed) + (value ? 1 : 0);
    }

    public static int hash(int seed, char value) {
        return firstTerm(seed) + value;
    }

    public static int hash(int seed, int value) {
        return firstTerm(seed) + value;
    }

    public static int hash(int seed, long value) {
        // Folds the high 32 bits onto the low 32 bits.
        return firstTerm(seed) + (int) (value ^ (value >>> 32));
    }

    public static int hash(int seed, float value) {
        // Hashes the bit pattern, so 0.0f and -0.0f give different results.
        return hash(seed, Float.floatToIntBits(value));
    }

    public static int hash(int seed, double value) {
        return hash(seed, Double.doubleToLongBits(value));
    }

    /**
     * Null adds nothing; arrays are hashed element by element.
     */
    public static int hash(int seed, Object object) {
        int result = seed;
        if (object == null) {
            // Null is hashed like the int 0, so it still multiplies the seed by 37.
            result = hash(result, 0);
        } else if (!object.getClass().isArray()) {
            result = hash(result, object.hashCode());
        } else {
            // Elements, including nested arrays, are hashed in turn through recursion; an empty
            // array returns the seed unchanged.
            int length = Array.getLength(object);
            for (int i = 0; i < length; i++) {
                result = hash(result, Array.get(object, i));
            }
        }
        return result;
    }

    private static int firstTerm(int seed) {
        return ODD_PRIME_NUMBER * seed;
    }
}
