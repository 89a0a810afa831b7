package cz.talretro.uiswing.util;

import cz.talretro.service.WSPropertyState;

/**
 * Confirmation of a property value after validation, given the user's and the database state of the property.
 */
public interface WSValAfterValidationConfirmation {
    /**
     * The user's state comes first and the database state second.
     */
    public boolean isConfirmed(WSPropertyState oUserState, WSPropertyState oDBState);
}
