// Stand-in for the Morena scanner library (SK.gnome.morena / eu.gnome.morena by Gnome s.r.o.), which no
// registry serves. No scanner is reachable through it: listings are empty and scanning fails.
package SK.gnome.sane;

import SK.gnome.morena.MorenaException;

public class SaneException extends MorenaException {
    private static final long serialVersionUID = 1L;

    public SaneException(String message) {
        super(message);
    }
}
