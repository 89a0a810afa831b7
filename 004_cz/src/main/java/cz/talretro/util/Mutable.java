package cz.talretro.util;

/**
 * Holder of one value that can be set later (e.g. from a lambda or another thread).
 */
public class Mutable<T> {

    private T value;
    private boolean set;

    public Mutable() {
    }

    public Mutable(T value) {
        set(value);
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        this.set = true;
    }

    /**
     * Whether set was called, even with null.
     */
    public boolean isSet() {
        return set;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
