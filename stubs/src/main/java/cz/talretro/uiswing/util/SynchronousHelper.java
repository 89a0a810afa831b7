// Stand-in for the SynchronousHelper shipped with the Morena scanner library's examples (one-page
// scanning through eu.gnome.morena), which no registry serves. No scanner is reachable through it.
package cz.talretro.uiswing.util;

import eu.gnome.morena.Scanner;

import java.awt.image.BufferedImage;

public final class SynchronousHelper {
    private SynchronousHelper() {
    }

    public static BufferedImage scanImage(Scanner scanner) throws Exception {
        throw new Exception("Scanner library is not available");
    }
}
