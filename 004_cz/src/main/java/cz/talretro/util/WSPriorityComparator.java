package cz.talretro.util;

import java.util.Arrays;
import java.util.List;

/**
 * Orders values by their position in the priority list; values not in it (and null) come after
 * all listed ones and are equal among themselves.
 */
public class WSPriorityComparator<T> implements java.util.Comparator<T> {

    private final List<T> priorities;

    @SafeVarargs
    public WSPriorityComparator(T... priorities) {
        this.priorities = Arrays.asList(priorities);
    }

    @Override
    public int compare(T o1, T o2) {
        return Integer.compare(rank(o1), rank(o2));
    }

    private int rank(T value) {
        int index = priorities.indexOf(value);
        return index < 0 ? Integer.MAX_VALUE : index;
    }
}
