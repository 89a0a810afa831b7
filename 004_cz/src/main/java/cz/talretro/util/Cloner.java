package cz.talretro.util;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.function.IntFunction;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Cloner {

    private static final Logger LOG = LoggerFactory.getLogger(Cloner.class);

    /** Default value is false. */
    private boolean cloneElements = false;

    /**
     * Creates plain new instance of a Cloner (with default settings).
     *
     * @return Cloner instance
     */
    public static Cloner instance() {
        return new Cloner();
    }

    /**
     * Setup "clone elements" value to true.
     *
     * @return this Cloner instance
     */
    public Cloner withCloneElements() {
        return withCloneElements(true);
    }

    /**
     * Sets "clone elements" property.
     *
     * @param flag if true, elements will be cloned too
     * @return this Cloner instance
     */
    public Cloner withCloneElements(boolean flag) {
        this.cloneElements = flag;
        return this;
    }

    /**
     * Clones an existing array, works as deep clone for multi-dimensional arrays.
     * Elements of the last dimension of arrays will be cloned based on {@link #cloneElements} value.
     *
     * @param array original existing array
     * @param <T> Component type of the array
     * @return clone of the original array
     */
    public <T> T[] deepClone(T[] array) {
        LOG.debug("deepClone(array={})", array);
        return deepCloneInternal(array);
    }


    private <T> T[] deepCloneInternal(T[] array) {
        if (array == null) {
            return null;
        }
        if (array.length == 0) {
            return array.clone();
        }
        // Each row is cloned recursively, so jagged row lengths are kept and null rows stay null.
        if (array.getClass().getComponentType().isArray()) {
            return Arrays.stream(array)
                    .map(this::deepCloneRow)
                    .toArray(getNewArray(array));
        }
        if (cloneElements) {
            return Arrays.stream(array)
                    .map(this::clone)
                    .toArray(getNewArray(array));
        }
        // The last dimension is shallow here, so the clone shares its elements with the original.
        return array.clone();
    }

    private <T> T deepCloneRow(T row) {
        if (row == null) {
            return null;
        }
        if (row instanceof Object[]) {
            return (T) deepCloneInternal((Object[]) row);
        }
        int length = Array.getLength(row);
        Object copy = Array.newInstance(row.getClass().getComponentType(), length);
        System.arraycopy(row, 0, copy, 0, length);
        return (T) copy;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    private <T> IntFunction<T[]> getNewArray(T[] array) {
        // The new array takes the source's runtime component type, so a String[][] clone stays
        // String[][] instead of becoming Object[][].
        return len -> (T[]) Array.newInstance(array.getClass().getComponentType(), len);
    }

    private <T> T clone(T object) {
        if (object == null) {
            return null;
        }
        // One element that is not Cloneable fails the whole clone; null elements are copied as
        // null.
        if (!(Cloneable.class.isInstance(object))) {
            throw new IllegalStateException("Object's class does not implement Cloneable: " + object.getClass());
        }
        try {
            // Only a public clone() is found, so a class that implements Cloneable without
            // overriding clone() publicly ends in IllegalStateException.
            T clone = (T) object.getClass().getMethod("clone").invoke(object);
            return clone;
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
            throw new IllegalStateException("Cannot invoke the clone() method of object " + object + ", class: " + object.getClass() + "!", ex);
        }
    }
}
