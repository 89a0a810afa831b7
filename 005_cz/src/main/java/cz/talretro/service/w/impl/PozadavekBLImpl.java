/*
 * Business logic for request records. New requests get default dates, state, type, user and the
 * next code. On update, a request with a resolution date but no resolver gets the current user as
 * resolver. Validation checks the code and that the start date comes no later than the deadline
 * and the resolution date.
 */
package cz.talretro.service.w.impl;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.CiselnikDao;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSKodUtil;
import cz.talretro.vo.w.Pozadavek;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PozadavekBLImpl extends UctoBLImpl<Pozadavek> implements PrilohableBL {

    private static final Logger LOG = LoggerFactory.getLogger(PozadavekBLImpl.class);
    private static final Class<Pozadavek> VO_CLAZZ = Pozadavek.class;
    private static final String INITIAL_CODE = "P00001";
    /**
     * Days added to today to give a new request its default deadline.
     */
    private static final int DEFAULT_DAYS_TO_RESOLVE = 30;

    public PozadavekBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void initNewVoDefaults(Pozadavek vo) throws WSDaoLocalizedException {
        super.initNewVoDefaults(vo);
        final Calendar today = WSCalendarUtil.getActualCalendar(true);
        final Calendar termin = WSCalendarUtil.getRelativeCalendar(today, DEFAULT_DAYS_TO_RESOLVE);
        vo.setTermin(termin);
        vo.setZahajeni(today);
        vo.setStavK("pozadavekStav.novy");
        vo.setTypK("pozadavekTyp.osobniUdaje");
        vo.setUzivatel(getUctoProject().getUzivatel());
        final String newKod = getNewKod();
        if (newKod != null) {
            vo.setKod(newKod);
        }
    }

    /**
     * Derives the next code from the latest stored one, using INITIAL_CODE as the seed and the
     * "kod" validation setting. A business failure is logged and gives null instead of breaking
     * the creation of a new record.
     */
    private String getNewKod() {
        try {
            final String kod = new CiselnikDao(getDao()).selectLatestKod();
            final WSValSetting vs = getValidationSetting("kod");
            return new WSKodUtil(INITIAL_CODE, vs).getNewKod(kod);
        } catch (WSBusinessException e) {
            LOG.error(e.getMessage(), e);
        }
        return null;
    }

    @Override
    public void update(Pozadavek p) throws WSDaoException {
        // Fills the resolver only when a resolution date exists and no resolver is set yet, so an
        // explicitly chosen resolver is kept.
        if (p.getVyreseni() != null && p.getResitel() == null) {
            p.setResitel(getUctoProject().getUzivatel());
        }
        super.update(p);
    }

    @Override
    public void validate(Pozadavek pozadavek) throws WSValidationException, WSDaoException {
        super.validate(pozadavek);
        validateKod(pozadavek, pozadavek.getKod(), true);
        validateZahajeni(pozadavek);
    }

    /**
     * Stops at the first failed check: it reports ERROR for "zahajeni" and throws, while a passed
     * check reports OK. Calendar.after is strict and returns false for a null argument, so equal
     * dates and a missing resolution date both pass.
     */
    private void validateZahajeni(Pozadavek p) throws WSValidationException {
        final String propName = "zahajeni";
        if (p.getZahajeni().after(p.getTermin())) {
            // The message's two %p placeholders are filled with the titles of the compared
            // properties, in order.
            final String msg = getMessage("datumPorovnani", "Datum '%p' musí předcházet datu '%p'.", new Object[]{getPropertyTitle("zahajeni"), getPropertyTitle("termin")});
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        } else {
            fireValidationResult(propName, WSValidationConstants.OK_SEVERITY);
        }
        if (p.getZahajeni().after(p.getVyreseni())) {
            final String msg = getMessage("datumPorovnani", "Datum '%p' musí předcházet datu '%p'.", new Object[]{getPropertyTitle("zahajeni"), getPropertyTitle("vyreseni")});
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        } else {
            fireValidationResult(propName, WSValidationConstants.OK_SEVERITY);
        }
    }
}
