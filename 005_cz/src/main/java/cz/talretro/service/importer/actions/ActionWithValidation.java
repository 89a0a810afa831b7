/*
 * Base class for import actions that need the validation events of the item being persisted. The
 * getter returns null until the package-private setter has been called, which this package does
 * before go() runs.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.api.actions.Action;
import cz.talretro.service.WSValidationResultEvent;

import java.util.Collection;

public abstract class ActionWithValidation implements Action {

    private Collection<WSValidationResultEvent> validationEvents;

    protected final Collection<WSValidationResultEvent> getValidationEvents() {
        return validationEvents;
    }

    final void setValidationEvents(Collection<WSValidationResultEvent> validationEvents) {
        this.validationEvents = validationEvents;
    }
}
