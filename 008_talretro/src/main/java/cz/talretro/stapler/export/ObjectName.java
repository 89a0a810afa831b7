package cz.talretro.stapler.export;

/**
 * One open object or array of a DataWriter: its element name and, for an array, the name of its
 * items.
 */
public class ObjectName {

    final String name;

    final String arrayName;

    final boolean array;

    public ObjectName(String name, String arrayName, boolean array) {
        this.name = name;
        this.arrayName = arrayName;
        this.array = array;
    }

    public String getName() {
        return name;
    }

    public String getArrayName() {
        return arrayName;
    }

    public boolean isArray() {
        return array;
    }

    @Override
    public String toString() {
        return name;
    }
}
