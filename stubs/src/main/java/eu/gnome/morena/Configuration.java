// Stand-in for the Morena scanner library (SK.gnome.morena / eu.gnome.morena by Gnome s.r.o.), which no
// registry serves. No scanner is reachable through it: listings are empty and scanning fails.
package eu.gnome.morena;

public final class Configuration {
    private static int propertyMode;

    private Configuration() {
    }

    public static void setPropertyMode(int mode) {
        propertyMode = mode;
    }

    public static int getPropertyMode() {
        return propertyMode;
    }
}
