// Stand-in for the Morena scanner library (SK.gnome.morena / eu.gnome.morena by Gnome s.r.o.), which no
// registry serves. No scanner is reachable through it: listings are empty and scanning fails.
package SK.gnome.twain;

import SK.gnome.morena.MorenaException;

import java.awt.Component;

public final class TwainManager {
    private TwainManager() {
    }

    /** No TWAIN driver is present, so no source is listed. */
    public static TwainSource[] listSources() throws MorenaException {
        return new TwainSource[0];
    }

    /** No TWAIN driver is present, so nothing can be selected. */
    public static TwainSource selectSource(Component parent, String title) throws MorenaException {
        return null;
    }
}
