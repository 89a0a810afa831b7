package cz.talretro.uiswing.util.uiusage;

import java.io.Serializable;
import java.util.Map;

/**
 * One usage statistics event: its name and parameters, serialized to JSON as {"name": ..., "params": {...}}.
 */
public class Event {

    private final String name;
    private final Map<String, Serializable> params;

    public Event(String name, Map<String, Serializable> params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Map<String, Serializable> getParams() {
        return params;
    }
}
