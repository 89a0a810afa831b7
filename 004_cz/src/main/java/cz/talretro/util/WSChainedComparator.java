/*
 * Builds one ordering out of several comparators, asked in list order. Both constructors copy
 * their argument into a private ArrayList, so later changes to the caller's array or list do not
 * change the order.
 */
package cz.talretro.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Compares by the first comparator, ties go to the next one.
 */
public class WSChainedComparator<T> implements Comparator<T> {

    private final List<Comparator<? super T>> comparators;

    @SafeVarargs
    public WSChainedComparator(Comparator<? super T>... comparators) {
        this.comparators = new ArrayList<>(Arrays.asList(comparators));
    }

    public WSChainedComparator(List<? extends Comparator<? super T>> comparators) {
        this.comparators = new ArrayList<>(comparators);
    }

    @Override
    public int compare(T o1, T o2) {
        for (Comparator<? super T> comparator : comparators) {
            int result = comparator.compare(o1, o2);
            if (result != 0) {
                return result;
            }
        }
        // Reached only when every comparator ties, or when the list is empty; an empty chain
        // therefore treats all objects as equal.
        return 0;
    }
}
