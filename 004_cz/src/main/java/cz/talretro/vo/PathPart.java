package cz.talretro.vo;

import java.io.Serializable;

/**
 * One step of the path to an imported object: the object's id (or "tmp:" and its temporary id),
 * the property, and the dictionary to translate the property name with.
 */
public class PathPart implements Serializable {

    private final String id;
    private final String propertyName;
    private final transient Dictionary dictionary;

    public PathPart(String id, String propertyName, Dictionary dictionary) {
        this.id = id;
        this.propertyName = propertyName;
        this.dictionary = dictionary;
    }

    public String getId() {
        return id;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Dictionary getDictionary() {
        return dictionary;
    }

    @Override
    public String toString() {
        return "[" + id + "]." + propertyName;
    }
}
