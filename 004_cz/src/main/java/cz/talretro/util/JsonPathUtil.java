package cz.talretro.util;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.PathNotFoundException;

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

    public static Object readItem(DocumentContext context, String path, boolean required) {
        return read(context, path, Object.class, required);
    }
}
