// Stand-in for the Morena scanner library (SK.gnome.morena / eu.gnome.morena by Gnome s.r.o.), which no
// registry serves. No scanner is reachable through it: listings are empty and scanning fails.
package SK.gnome.morena;

public interface MorenaSource {
    void setVisible(boolean visible) throws MorenaException;

    void setColorMode() throws MorenaException;

    void setResolution(int dpi) throws MorenaException;
}
