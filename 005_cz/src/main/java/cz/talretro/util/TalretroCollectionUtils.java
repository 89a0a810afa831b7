package cz.talretro.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.function.Supplier;

/**
 * Pomocne metody pro praci s kolekcemi
 **/
public final class TalretroCollectionUtils {

    private TalretroCollectionUtils() {
    }

    /**
     * Seradi prvky kolekce za pouziti jejich metody toString, ktera by mela byt
     * naprogramovana tak, aby prvky s shodnym prefixem seskupovala.
     */
    public static <T> ArrayList<T> sortByToString(Collection<T> collection) {
      // Null elements sort first; the others are compared by String.valueOf. The result is always
      // a new ArrayList.
      return collection.stream()
          .sorted(Comparator.nullsFirst(Comparator.comparing(String::valueOf)))
          .collect(ArrayList::new, ArrayList::add, ArrayList::addAll);
    }
    
    /**
     * Returns the given collection itself when it is not null; supplier is called only for null.
     */
    public static <T,C extends Collection<T>> C defaultCollection(C collection, Supplier<C> supplier) {
        if(collection == null) {
            return supplier.get();
        }
        return collection;
    }

}
