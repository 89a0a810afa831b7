package cz.talretro.api;

import java.io.Serializable;

/**
 * One value of a local code table offered for a property: its key and its title.
 */
public class LokCisDescriptor implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;

    private String name;

    public LokCisDescriptor() {
    }

    public LokCisDescriptor(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
