// Stand-in for the Morena scanner library (SK.gnome.morena / eu.gnome.morena by Gnome s.r.o.), which no
// registry serves. No scanner is reachable through it: listings are empty and scanning fails.
package SK.gnome.morena;

public final class Morena {
    private Morena() {
    }

    /** Releases the native resources of the library; nothing is held here. */
    public static void close() throws MorenaException {
    }
}
