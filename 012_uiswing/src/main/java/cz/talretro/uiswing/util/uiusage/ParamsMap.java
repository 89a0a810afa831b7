/*
 * Keeps insertion order while capping the map at 25 entries, cutting keys to 40 characters and
 * replacing long values with a 100-character prefix of their toString text; putAll sends each
 * entry through the same put.
 */
package cz.talretro.uiswing.util.uiusage;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ParamsMap extends LinkedHashMap<String, Serializable> {

    private static final int MAX_KEY_CHARS = 40;
    private static final int MAX_VALUE_CHARS = 100;
    private static final int MAX_PARAMS_COUNT = 25;

    @Override
    public Serializable put(String key, Serializable value) {
        // At 25 entries every put is dropped, even for an existing key, and returns null just like
        // a put that added a new key.
        if (this.size() < MAX_PARAMS_COUNT) {
            String correctLengthKey = key;
            if (key != null && key.length() > MAX_KEY_CHARS) {
                // Two 45-character keys that share their first 40 characters end up as the same
                // entry, so the later value replaces the earlier.
                correctLengthKey = key.substring(0, MAX_KEY_CHARS);
            }

            Serializable correctLengthValue = value;
            if (value != null && value.toString().length() > MAX_VALUE_CHARS) {
                // A value whose toString text runs to 150 characters becomes a String holding the
                // first 100, so the stored type changes.
                correctLengthValue = value.toString().substring(0, MAX_VALUE_CHARS);
            }
            return super.put(correctLengthKey, correctLengthValue);
        } else {
            return null;
        }
    }

    @Override
    public void putAll(Map<? extends String, ? extends Serializable> m) {
        Iterator<? extends Map.Entry<? extends String, ? extends Serializable>> i = m.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry<? extends String, ? extends Serializable> e = i.next();
            this.put(e.getKey(), e.getValue());
        }
    }
}
