/*
 * Business logic for PracPomHlav header records, built on MzdyBLImpl and implementing
 * HlavickableBL. delete removes the settings through PracPomHlavDao before the header, inside one
 * transaction block. findPracPomForOsobaAndDate returns a person's headers whose
 * aktivniOd/aktivniDo range overlaps a given month. isAktivniPracPomer does a year-and-month
 * comparison in memory. The three findPracPomNejvice methods delegate to PracPomHlavDao.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.mzdy.PracPomHlavDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.service.mzdy.HlavickableBL;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPomHlav;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business objekt standardu PracPomHlavBL
 * 
 */
public class PracPomHlavBLImpl extends MzdyBLImpl<PracPomHlav> implements HlavickableBL<PracPomHlav> {

    /** LOGGER */
    private static final Logger LOG = LoggerFactory.getLogger(PracPomHlavBLImpl.class);

    /** prirazene Value Object */
    private static final Class<PracPomHlav> VO_CLAZZ = PracPomHlav.class;

    /**
     * Konstruktor
     * 
     * @param sessionManager sessionManager
     */
    public PracPomHlavBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }
  
    @Override
	public void delete(PracPomHlav persistentObject) throws WSStaleStateException, WSDaoException {
		// resultTx turns true only after both deletes succeed; endTransaction in finally receives
		// it together with what beginTransaction returned.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			PracPomHlavDao dao = new PracPomHlavDao(getDao());
			// The header's settings are removed before the header, within the same transaction
			// block.
			dao.deleteNastaveniPracPom(persistentObject);
			super.delete(persistentObject);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}
    
    public List<PracPomHlav> findPracPomForOsobaAndDate(OsobaHlav osoba, int rok, int mesic) throws WSDaoException {
        // mesic is 1-based here: mesic 3 gives day 1 of Calendar month index 2 of rok. datumDo
        // holds the first day of the month and datumOd the end of that month, as computed by
        // getEndOfThisMonth.
        Calendar datumDo = new GregorianCalendar(rok, mesic - 1, 1);
        Calendar datumOd = WSCalendarUtil.getEndOfThisMonth(datumDo);

        // Overlap test: a header matches if it starts no later than the month's end and ends no
        // earlier than its first day. A null aktivniOd or aktivniDo counts as open.
        WSFilters.WSFilter filter = WSFilters.and(
          WSFilters.eq("osoba", osoba),
          WSFilters.or(WSFilters.isNull("aktivniOd"), WSFilters.le("aktivniOd", datumOd)),
          WSFilters.or(WSFilters.isNull("aktivniDo"), WSFilters.ge("aktivniDo", datumDo)));
        return this.readTO(filter);
    }

    /**
     * Vrati business objekt nastaveni pracovniho pomeru.
     *
     * @return BL objekt
     */
	public WSValueObjectBL getNastaveniBL() {
        return getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
    }

    public boolean isAktivniPracPomer(Calendar datumOd, Calendar datumDo, int rok, int mesic) {
        // True when datumOd falls in an earlier year than rok, or in rok with a Calendar.MONTH
        // value not above mesic. datumOd must not be null.
        boolean platiOd = (datumOd.get(Calendar.YEAR) < rok) || ((datumOd.get(Calendar.YEAR) == rok && datumOd.get(Calendar.MONTH) <= mesic));
        // A null datumDo counts as open-ended. Otherwise its year must be after rok, or equal to
        // rok with a Calendar.MONTH value not below mesic.
        boolean platiDo = (datumDo == null || datumDo.get(Calendar.YEAR) > rok) || (datumDo.get(Calendar.YEAR) == rok && datumDo.get(Calendar.MONTH) >= mesic);
        if (platiOd && platiDo) {
            return true;
        } else {
            return false;
        }
    }

	public PracPomHlav findPracPomNejviceNepBenefitu(OsobaHlav osobaHlav, int rok, int mesic) throws WSDaoException {
		// Each of these lookups builds a new PracPomHlavDao over getDao() and returns whatever the
		// DAO query finds.
		PracPomHlavDao pracPomHlavDao = new PracPomHlavDao(getDao());
    	return pracPomHlavDao.findPracPomNejviceNepBenefitu(osobaHlav, rok, mesic);
	}

	public PracPomHlav findPracPomNejviceZdravBenefitu(OsobaHlav osobaHlav, int rok, int mesic) throws WSDaoException {
		PracPomHlavDao pracPomHlavDao = new PracPomHlavDao(getDao());
    	return pracPomHlavDao.findPracPomNejviceZdravBenefitu(osobaHlav, rok, mesic);
	}

	public PracPomHlav findPracPomNejviceSporStari(OsobaHlav osobaHlav, int rok, int mesic) throws WSDaoException {
		PracPomHlavDao pracPomHlavDao = new PracPomHlavDao(getDao());
    	return pracPomHlavDao.findPracPomNejviceSporStari(osobaHlav, rok, mesic);
    }
}
