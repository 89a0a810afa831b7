/*
 * Business logic for OsobaBlizkaHlav header records, built on MzdyBLImpl with OsobaBlizkaHlav as
 * the value class. findOsobaBlizka asks the OsobaBlizka business object for the one settings row
 * of a header that is valid on a date. findByRodCis looks headers up by rodCis in two spellings.
 * delete removes the header's settings through OsobaBlizkaHlavDao and then the header, inside one
 * transaction block.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.mzdy.OsobaBlizkaHlavDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.util.MzdyUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.mzdy.OsobaBlizka;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;

import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business objekt standardu OsobaBlizkaHlavBL
 * 
 */
public class OsobaBlizkaHlavBLImpl extends MzdyBLImpl<OsobaBlizkaHlav> {

    /** LOGGER */
    private static final Logger LOG = LoggerFactory.getLogger(OsobaBlizkaHlavBLImpl.class);

    /** prirazene Value Object */
    private static final Class<OsobaBlizkaHlav> VO_CLAZZ = OsobaBlizkaHlav.class;

    /**
     * Konstruktor
     * 
     * @param sessionManager sessionManager
     */
    public OsobaBlizkaHlavBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    public OsobaBlizka findOsobaBlizka(OsobaBlizkaHlav osobaHlav, Calendar cal) throws WSBusinessException {
        // The cast assumes getVoBL returns an OsobaBlizkaBLImpl for PER_OSOBA_BLIZKA_ID; the
        // settings rows are read through that object, not through this one.
        OsobaBlizkaBLImpl osobaBL = (OsobaBlizkaBLImpl) getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_ID);

        // A row is valid on cal when platiOd is null or not after cal, and platiDo is null or not
        // before cal. Both bounds are inclusive and a null bound leaves that side open.
        WSFilters.WSFilter filter = WSFilters.and(
                WSFilters.eq("osobaBlizkaHlav", osobaHlav),
                WSFilters.or(WSFilters.isNull("platiOd"), WSFilters.le("platiOd", cal)),
                WSFilters.or(WSFilters.isNull("platiDo"), WSFilters.ge("platiDo", cal)));

        List<OsobaBlizka> osobyBlizke = osobaBL.readTO(filter, false);

        // Exactly one valid row is required. If none is found, the error names both the header and
        // the date.
        if (osobyBlizke.isEmpty()) {
            throw new WSBusinessException(getMessage("mzdyOsobaBlizkaNastaveniNeni",
                      "Neexistuje nastavení pro osobu blízkou %p k datu %p.",
                      osobaHlav,
                      WSFormatUtil.formatToShortDate(cal)));
        }
        // If several rows are valid on the same date, the error names only the header.
        if (osobyBlizke.size() > 1) {
            throw new WSBusinessException(getMessage("mzdyOsobaBlizkaNastaveniVice", "Pro osobu blízkou %p existuje více nastavení.", osobaHlav));
        }

        return osobyBlizke.iterator().next();
    }
    
    /**
     * Najde vsechny osoby podle rodneho cisla bez lomitka.
     *
     * @param rodneCisloBezLomitka Rodne cislo bez lomitka
     * @return Seznam vsech entit
     * @throws WSDaoException Vyjimka vznikla pri DAO operaci
     */
    public List<OsobaBlizkaHlav> findByRodCis(String rodneCisloBezLomitka) throws WSDaoException {
    	// Some stored values may carry the slash and some may not, so both the given string and
    	// the MzdyUtil.formatRcLomitko form are matched.
    	String rodneCisloSLomitkem = MzdyUtil.formatRcLomitko(rodneCisloBezLomitka);
    	return this.readTO(WSFilters.or(WSFilters.eq("rodCis", rodneCisloBezLomitka), WSFilters.eq("rodCis", rodneCisloSLomitkem)));
    }
    
    @Override
	public void delete(OsobaBlizkaHlav osobaHlav) throws WSStaleStateException, WSDaoException {
		// resultTx becomes true only after both deletes finish, so endTransaction in finally gets
		// false whenever a step throws. beginTx passes on what beginTransaction returned.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			OsobaBlizkaHlavDao dao = new OsobaBlizkaHlavDao(getDao());
			// The header's settings rows are deleted before the header itself, both inside this
			// transaction block.
			dao.deleteNastaveniOsobaBlizka(osobaHlav);
			super.delete(osobaHlav);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

}
