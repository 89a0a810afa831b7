package cz.talretro.uiswing.util;

import java.awt.Dimension;

/**
 * Pomocne metody pro formulare.
 */
public final class WSFormUtils {

    private WSFormUtils() {
    }

    /**
     * @return rozmer zmenseny (zvetseny) danym pomerem, napr. 0.9 z 1000x800 da 900x720
     */
    public static Dimension recalculateSize(Dimension size, double ratio) {
        return new Dimension((int) (size.width * ratio), (int) (size.height * ratio));
    }
}
