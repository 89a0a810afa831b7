// Stand-in for the Morena scanner library (SK.gnome.morena / eu.gnome.morena by Gnome s.r.o.), which no
// registry serves. No scanner is reachable through it: listings are empty and scanning fails.
package eu.gnome.morena;

import java.util.List;

public interface Scanner extends Device {
    List<Integer> getSupportedModes();

    void setMode(int mode);

    List<Integer> getSupportedResolutions();

    void setResolution(int resolution);

    boolean isDuplexSupported();

    void setDuplexEnabled(boolean enabled);

    int getFeederFunctionalUnit();
}
