// Stand-in for the Morena scanner library (SK.gnome.morena / eu.gnome.morena by Gnome s.r.o.), which no
// registry serves. No scanner is reachable through it: listings are empty and scanning fails.
package eu.gnome.morena;

import java.util.Collections;
import java.util.List;

public class Manager {
    private Manager() {
    }

    public static Manager getInstance() {
        return new Manager();
    }

    /** No WIA/ICA driver is present, so no device is listed. */
    public List<Device> listDevices() {
        return Collections.emptyList();
    }

    public void close() {
    }
}
