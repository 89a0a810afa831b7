// Stand-in for the Morena scanner library (SK.gnome.morena / eu.gnome.morena by Gnome s.r.o.), which no
// registry serves. No scanner is reachable through it: listings are empty and scanning fails.
package SK.gnome.sane;

import java.awt.Component;

public class SaneConnection {
    private final String host;

    private SaneConnection(String host) {
        this.host = host;
    }

    /** Reaches the SANE network daemon of the host (port 6566), as the library does; without one the connection is refused. */
    public static SaneConnection connect(String host) throws SaneException, java.io.IOException {
        new java.net.Socket(host, 6566).close();
        return new SaneConnection(host);
    }

    /** No SANE client is present, so no source is listed. */
    public SaneSource[] listSources() throws SaneException {
        return new SaneSource[0];
    }

    /** No SANE client is present, so nothing can be selected. */
    public SaneSource selectSource(Component parent, String title) throws SaneException {
        return null;
    }

    @Override
    public String toString() {
        return "SaneConnection[" + host + "]";
    }
}
