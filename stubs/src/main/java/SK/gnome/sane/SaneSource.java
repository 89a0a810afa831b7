// Stand-in for the Morena scanner library (SK.gnome.morena / eu.gnome.morena by Gnome s.r.o.), which no
// registry serves. No scanner is reachable through it: listings are empty and scanning fails.
package SK.gnome.sane;

import SK.gnome.morena.MorenaException;
import SK.gnome.morena.MorenaSource;

public class SaneSource implements MorenaSource {
    private final String name;

    public SaneSource(String name) {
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

    @Override
    public String toString() {
        return name;
    }
}
