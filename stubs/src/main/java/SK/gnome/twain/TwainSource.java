// Stand-in for the Morena scanner library (SK.gnome.morena / eu.gnome.morena by Gnome s.r.o.), which no
// registry serves. No scanner is reachable through it: listings are empty and scanning fails.
package SK.gnome.twain;

import SK.gnome.morena.MorenaException;
import SK.gnome.morena.MorenaSource;

public class TwainSource implements MorenaSource {
    private final String name;

    public TwainSource(String name) {
        this.name = name;
    }

    @Override
    public void setVisible(boolean visible) throws MorenaException {
    }

    @Override
    public void setColorMode() throws MorenaException {
    }

    @Override
    public void setResolution(int dpi) throws MorenaException {
    }

    public boolean hasMoreImages() throws MorenaException {
        return false;
    }

    @Override
    public String toString() {
        return name;
    }
}
