package cz.talretro.service;

import java.util.EventListener;

/**
 * Posluchač validačních událostí.
 *
 */
public interface WSValidationResultListener extends EventListener {

    /**
     * Validační (kontrolní) event.
     * @param e validační (kontrolní) událost
     */
    void validationResultFired(WSValidationResultEvent e);

    void postValidationResultFired(final WSPostValidationResultEvent e);
}
