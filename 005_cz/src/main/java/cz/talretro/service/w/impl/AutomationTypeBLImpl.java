/*
 * Keeps automation types read-only through this BL. create, update and delete always throw
 * UnauthorizedException with a localized message, and validate throws it after the parent's checks
 * pass. New instances get the user owner type key as their default. Editability and deletability
 * are reported from hasDataWritePrivilege.
 */
package cz.talretro.service.w.impl;

import cz.talretro.api.UnauthorizedException;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.AutomationType;

public class AutomationTypeBLImpl extends UctoBLImpl<AutomationType> {

    private static final Class<AutomationType> VO_CLAZZ = AutomationType.class;

    public AutomationTypeBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void initNewVoDefaults(AutomationType automationType) throws WSDaoLocalizedException {
        super.initNewVoDefaults(automationType);
        // Every new instance gets the "automationOwnerType.user" owner type key, set after the
        // parent's defaults.
        automationType.setOwnerTypeK("automationOwnerType.user");
    }

    @Override
    public void validate(AutomationType automationType) throws WSValidationException, WSDaoException {
        super.validate(automationType);
        // Errors from the parent's validation surface first, and input that passes them still ends
        // in UnauthorizedException.
        throw readOnlyException();
    }

    @Override
    public void create(AutomationType automationType) throws WSStaleStateException, WSDaoException {
        throw readOnlyException();
    }

    @Override
    public void update(AutomationType automationType) throws WSStaleStateException, WSDaoException {
        throw readOnlyException();
    }

    @Override
    public void delete(AutomationType automationType) throws WSStaleStateException, WSDaoException {
        throw readOnlyException();
    }

    @Override
    public boolean isVoDeletable(AutomationType automationType) {
        // The answer comes from the write privilege alone.
        return hasDataWritePrivilege(automationType);
    }

    @Override
    public boolean isVoEditable(AutomationType automationType) {
        return hasDataWritePrivilege(automationType);
    }

    private UnauthorizedException readOnlyException() {
        // A new exception is built on each call, and its message key is looked up with the literal
        // as fallback text.
        return new UnauthorizedException(getMessage("automationTypeReadOnly", "Typy automatizací nelze měnit přes API."));
    }
}
