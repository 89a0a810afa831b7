// Stand-in for the ScanSession helper shipped with the Morena scanner library's examples (feeder
// scanning through eu.gnome.morena), which no registry serves. No scanner is reachable through it.
package cz.talretro.uiswing.util;

import eu.gnome.morena.Scanner;

import java.io.File;

public class ScanSession {
    private boolean emptyFeeder;

    public void startSession(Scanner scanner, int feederUnit) throws Exception {
        emptyFeeder = true;
        throw new Exception("Scanner library is not available");
    }

    /** @return next scanned page, null when there is none */
    public File getImageFile() {
        return null;
    }

    public boolean isEmptyFeeder() {
        return emptyFeeder;
    }
}
