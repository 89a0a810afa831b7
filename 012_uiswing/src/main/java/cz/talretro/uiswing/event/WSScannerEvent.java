package cz.talretro.uiswing.event;

import java.util.EventObject;

/**
 * Nacteny kod ze ctecky (EAN) a pocet kusu; zdrojem je komponenta, ktera mela pri cteni fokus.
 */
public class WSScannerEvent extends EventObject {

    /** Nacteny kod. */
    private final String data;

    /** Pocet kusu. */
    private final double count;

    public WSScannerEvent(Object source, String data, double count) {
        super(source);
        this.data = data;
        this.count = count;
    }

    public String getData() {
        return data;
    }

    public double getCount() {
        return count;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[data=" + data + ", count=" + count + "]";
    }
}
