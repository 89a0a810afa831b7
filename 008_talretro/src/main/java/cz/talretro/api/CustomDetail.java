package cz.talretro.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The properties a caller asked for in a custom detail of an export: the plain properties and,
 * for each relation, the custom detail of the related records (a CustomDetail).
 */
public class CustomDetail {

    public final List<String> selectedFields = new ArrayList<>();

    public final Map<String, Object> relations = new LinkedHashMap<>();

    /**
     * True for a selected property and for a relation with a detail of its own.
     */
    public boolean isFieldEnabled(String propertyName) {
        return selectedFields.contains(propertyName) || relations.containsKey(propertyName);
    }
}
