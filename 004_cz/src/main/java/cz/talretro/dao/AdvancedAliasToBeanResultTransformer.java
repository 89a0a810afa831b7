/*
 * Builds beans of type T from Hibernate result rows as the parent transformer does. It first turns
 * every java.sql.Date in the row into a calendar through WSCalendarUtil.toCalendar, then passes
 * each built bean to an optional consumer.
 */
package cz.talretro.dao;

import cz.talretro.util.WSCalendarUtil;

import java.sql.Date;
import java.util.function.Consumer;

import org.hibernate.transform.AliasToBeanResultTransformer;

public class AdvancedAliasToBeanResultTransformer<T> extends AliasToBeanResultTransformer {
    private final Consumer<T> consumer;

    public AdvancedAliasToBeanResultTransformer(Class<T> resultClass) {
        this(resultClass, null);
    }

    public AdvancedAliasToBeanResultTransformer(Class<T> resultClass, Consumer<T> consumer) {
        super(resultClass);
        this.consumer = consumer;
    }

    @Override
    public Object transformTuple(Object[] tuple, String[] aliases) {
        for (int i = 0; i < tuple.length; i++) {
            Object o = tuple[i];
            // Only java.sql.Date and its subclasses match; java.sql.Timestamp extends
            // java.util.Date, not java.sql.Date, so timestamps pass through unchanged.
            if (o instanceof Date) {
                // Replaces the element inside the caller's tuple array rather than in a copy.
                tuple[i] = WSCalendarUtil.toCalendar((Date) tuple[i]);
            }
        }

        T o = (T) super.transformTuple(tuple, aliases);
        // The one-argument constructor leaves consumer null, and then no callback runs.
        if (consumer != null) {
            consumer.accept(o);
        }

        return o;
    }
}
