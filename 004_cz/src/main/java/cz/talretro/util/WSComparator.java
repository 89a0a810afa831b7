package cz.talretro.util;

import java.util.Comparator;

/**
 * Typed view of a comparator of a supertype (e.g. a value object comparator); null objects sort
 * last.
 */
public class WSComparator<T> implements Comparator<T> {

    private final Comparator<? super T> comparator;

    public WSComparator(Comparator<? super T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(T o1, T o2) {
        if (o1 == null || o2 == null) {
            return o1 == o2 ? 0 : (o1 == null ? 1 : -1);
        }
        return comparator.compare(o1, o2);
    }
}
