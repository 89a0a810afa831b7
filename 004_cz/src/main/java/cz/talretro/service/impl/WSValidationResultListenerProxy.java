package cz.talretro.service.impl;

import cz.talretro.service.WSPostValidationResultEvent;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValidationResultListener;

import java.util.EventListenerProxy;

/**
 * Posluchac validacnich udalosti registrovany k jedne vlastnosti; nese jeji nazev, aby sel
 * znovu pridat ci odebrat pres metody pro obecne posluchace (viz WSValidationBLImpl).
 */
public class WSValidationResultListenerProxy extends EventListenerProxy<WSValidationResultListener>
        implements WSValidationResultListener {

    private final String propertyName;

    public WSValidationResultListenerProxy(String propertyName, WSValidationResultListener listener) {
        super(listener);
        this.propertyName = propertyName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    @Override
    public void validationResultFired(WSValidationResultEvent e) {
        getListener().validationResultFired(e);
    }

    @Override
    public void postValidationResultFired(WSPostValidationResultEvent e) {
        getListener().postValidationResultFired(e);
    }
}
