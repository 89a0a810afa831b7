// Stand-in for the Morena scanner library (SK.gnome.morena / eu.gnome.morena by Gnome s.r.o.), which no
// registry serves. No scanner is reachable through it: listings are empty and scanning fails.
package SK.gnome.morena;

import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;

public class MorenaImage implements ImageProducer {
    private final MorenaSource source;

    public MorenaImage(MorenaSource source) throws MorenaException {
        this.source = source;
    }

    @Override
    public void addConsumer(ImageConsumer ic) {
    }

    @Override
    public boolean isConsumer(ImageConsumer ic) {
        return false;
    }

    @Override
    public void removeConsumer(ImageConsumer ic) {
    }

    /** No scanner driver is present: the consumer is told that the image failed. */
    @Override
    public void startProduction(ImageConsumer ic) {
        ic.imageComplete(ImageConsumer.IMAGEERROR);
    }

    @Override
    public void requestTopDownLeftRightResend(ImageConsumer ic) {
    }

    @Override
    public String toString() {
        return "MorenaImage[" + source + "]";
    }
}
