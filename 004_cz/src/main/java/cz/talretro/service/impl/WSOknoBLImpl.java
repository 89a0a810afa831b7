/*
 * Loads and saves per-user window settings (WSOkno) through the inherited DAO methods. Both
 * methods wrap general DAO failures in WSDaoLocalizedException with a configurable message.
 * findAllFor maps a user's rows by form code, and createOrUpdateOkno saves a single row.
 */
package cz.talretro.service.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSNotUniqueIndexException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.vo.WSOkno;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business objekt pro windows nastaveni.
 */
public class WSOknoBLImpl extends WSValueObjectBLImpl<WSOkno> {

	private static final Logger LOG = LoggerFactory.getLogger(WSOknoBLImpl.class);

    private static final Class<WSOkno> VO_CLAZZ = WSOkno.class;

	public WSOknoBLImpl( final WSSessionManager sessionManager ) {
		super(VO_CLAZZ, sessionManager);
	}


    /**
     * Rows are keyed by getKodForm in a HashMap, so a repeated form code keeps only the last row
     * read.
     */
    public Map<String, WSOkno> findAllFor( final int userId ) throws WSDaoLocalizedException {
        Map<String, WSOkno> oknaUzivatele = null;
        try {
            final WSFilters.WSFilter filter = WSFilters.eq("uzivatelId", userId);
            final List<WSOkno> okna = readTO(filter);

            oknaUzivatele = new HashMap<String, WSOkno>();
            for (final WSOkno okno : okna) {
                oknaUzivatele.put(okno.getKodForm(), okno);
            }
            return oknaUzivatele;
        } catch (final WSDaoException ex) {
            // The message comes from a configuration key, with the inline default and the userId
            // filling the placeholder. It is logged and then thrown around the original exception.
            final String errMsg = WSConfig.getMessageTitle("settingWindowsReadError2",
            		"Selhalo načítání uživatelského nastavení oken pro uživatele '%p'.", Integer.valueOf(userId));
            LOG.error(errMsg);
            throw new WSDaoLocalizedException(errMsg, ex);
        }
    }

	public void createOrUpdateOkno( final WSOkno okno ) throws WSDaoLocalizedException {
	    try {
	        // isPersistent chooses between updating an existing row and creating a new one.
	        if (okno.isPersistent() ) {
	            update(okno);
	        } else {
	            create(okno);
	        }
	    } catch (final WSNotUniqueIndexException exc) {
	        // a unique index violation is only logged
	        LOG.error("Ignored exception.", exc);
	    } catch (final WSDaoException ex) {
	        // The message carries the form code and user id; unlike findAllFor, it is thrown
	        // without being logged here.
	        final String errMsg = getMessage("settingWindowsSaveError",
	                "Selhalo ukládání uživatelského nastavení okna '%p' pro uživatele '%p'.", 
	                okno.getKodForm(), Integer.valueOf(okno.getUzivatelId()));
	        throw new WSDaoLocalizedException(errMsg, ex);
		}
	}

}
