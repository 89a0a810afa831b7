package cz.talretro.util;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.PathNotFoundException;

import java.util.List;

/**
 * Reading of values from a parsed JSON document by JsonPath.
 */
public final class JsonPathUtil {

    private JsonPathUtil() {
    }

    /**
     * The value at the path converted to the type. A missing or null value gives null, or a
     * PathNotFoundException when required.
     */
    public static <T> T read(DocumentContext context, String path, Class<T> type, boolean required) {
        T value;
        try {
            value = context.read(path, type);
        } catch (PathNotFoundException e) {
            if (required) {
                throw e;
            }
            return null;
        }
        if (value == null && required) {
            throw new PathNotFoundException("Missing value at " + path);
        }
        return value;
    }

    /**
     * The item at a path that may select several (a filter): the first one selected, null when
     * none is, or a PathNotFoundException when required.
     */
    public static Object readItem(DocumentContext context, String path, boolean required) {
        Object value = read(context, path, Object.class, required);
        if (value instanceof List) {
            List<?> items = (List<?>) value;
            if (items.isEmpty() && required) {
                throw new PathNotFoundException("Missing value at " + path);
            }
            return items.isEmpty() ? null : items.get(0);
        }
        return value;
    }
}
