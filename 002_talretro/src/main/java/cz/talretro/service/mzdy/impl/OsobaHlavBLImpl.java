/*
 * Business logic for OsobaHlav header records, built on MzdyBLImpl and also implementing
 * PrilohableBL and HlavickableBL. findNastaveni picks the single Osoba settings row valid on a
 * date, using the business object registered under PER_OSOBA_ID. That same object is returned by
 * getNastaveniBL. It also supplies a display-name SQL expression with a year taken from rodCis,
 * adds "password" to the sensitive properties, and lists the related OsobaBlizkaHlav records that
 * pass the OsobaBlizka study check for a date.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.service.mzdy.HlavickableBL;
import cz.talretro.service.mzdy.WSOsobaFormat;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValueObjectFormat;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.WSVoShortCut;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business objekt standardu OsobaHlavBL
 * 
 */
public class OsobaHlavBLImpl extends MzdyBLImpl<OsobaHlav> implements PrilohableBL, HlavickableBL<OsobaHlav> {

    /** LOGGER */
    private static final Logger LOG = LoggerFactory.getLogger(OsobaHlavBLImpl.class);

    /** prirazene Value Object */
    private static final Class<OsobaHlav> VO_CLAZZ = OsobaHlav.class;
    /**
     * SQL fragment that strips every '/' and whitespace character from rodCis; the flag 'g' makes
     * regexp_replace replace all matches, not just the first.
     */
    private static final String ROD_CIS_NORMALIZED_SQL = "regexp_replace(rodCis, '[/[:space:]]', '', 'g')";

    /**
     * Konstruktor
     * 
     * @param sessionManager sessionManager
     */
    public OsobaHlavBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected Set<String> createDefaultSensitiveProperties() {
        // The parent's set is extended rather than replaced, so every default sensitive property
        // stays in place.
        final Set<String> result = super.createDefaultSensitiveProperties();
        result.add("password");
        return result;
    }

    @Override
    public void delete(OsobaHlav persistentObject) throws WSStaleStateException, WSDaoException {
        // The header delete runs inside beginTransaction/endTransaction. resultTx is true only if
        // super.delete returns without throwing.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            super.delete(persistentObject);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    public Osoba findNastaveni(OsobaHlav osobaHlav, Calendar cal) throws WSBusinessException {
        OsobaBLImpl osobaBL = (OsobaBLImpl) getVoBL(UctoFormConstants.PER_OSOBA_ID);

        // Inclusive validity window: a null platiOd or platiDo leaves that side unbounded.
        WSFilters.WSFilter filter = WSFilters.and(
                  WSFilters.eq("osobaHlav", osobaHlav),
                  WSFilters.or(WSFilters.isNull("platiOd"), WSFilters.le("platiOd", cal)),
                  WSFilters.or(WSFilters.isNull("platiDo"), WSFilters.ge("platiDo", cal)));

        List<Osoba> osoby = osobaBL.readTO(filter, false);

        if (osoby.isEmpty()) {
            // When the header's text form is blank, toInfoLog() is used in the message instead, so
            // the error still identifies the person.
            final Object osobaText = WSStringUtils.isBlank(String.valueOf(osobaHlav)) ? osobaHlav.toInfoLog() : osobaHlav;
            throw new WSBusinessException(getMessage("mzdyOsobaNastaveniNeni",
                      "Neexistuje nastavení pro osobu %p k datu %p.",
                      osobaText,
                      WSFormatUtil.formatToShortDate(cal)));
        }
        if (osoby.size() > 1) {
            throw new WSBusinessException(getMessage("mzdyOsobaNastaveniVice", "Pro osobu %p existuje více nastavení.", osobaHlav));
        }

        return osoby.iterator().next();
    }

    /**
     * The value format is keyed on osbCis.
     */
    protected WSValueObjectFormat createFormat() {
    	return new WSOsobaFormat("osbCis", this);
    }

    @Override
    public List<WSVoShortCut> findSuitableRows(String text, int startIndex, int pageSize) throws WSDaoException {
        String[] altPropertyNames = new String[] {
            "jmeno"
        };
        String[] altTitles = new String[] {
            getPropertyTitle("jmeno")
        };

        // Matches text against osbCis and prijmeni, with jmeno as the one alternative property,
        // shown under its own property title.
        return findSuitableRows(text, startIndex, pageSize, "osbCis", "prijmeni", altPropertyNames, altTitles);
    }

    public String getL10nNazevSqlProperty() {
        // PostgreSQL expression that yields "(YYYY)" only when the normalized rodCis starts with
        // two digits; otherwise the CASE has no ELSE and gives NULL. The century is 19 when the
        // normalized value has at most 9 characters or its first two digits are 54 or more, and 20
        // otherwise. For example, "85xxxxxxxx" (10 characters, 85 ≥ 54) gives "(1985)",
        // "05xxxxxxxx" gives "(2005)" and "45xxxxxxx" (9 characters) gives "(1945)".
        final String rokNarozeniSql = "CASE WHEN regexp_replace(rodCis, '[/[:space:]]', '', 'g') ~ '^[0-9]{2}' THEN "
            + "'(' || CASE WHEN length(regexp_replace(rodCis, '[/[:space:]]', '', 'g')) <= 9 "
            + "OR substring(regexp_replace(rodCis, '[/[:space:]]', '', 'g') from 1 for 2)::int >= 54 "
            + "THEN '19' ELSE '20' END || substring(regexp_replace(rodCis, '[/[:space:]]', '', 'g') "
            + "from 1 for 2) || ')' END";
        // Each name part is trimmed and empty parts become NULL. CONCAT_WS skips NULLs, so missing
        // parts and a missing year leave no extra spaces.
        return "(CONCAT_WS(' ', NULLIF(TRIM(titul), ''), NULLIF(TRIM(jmeno), ''), NULLIF(TRIM(prijmeni), ''), "
            + rokNarozeniSql + "))";
    }

    @Override
    public WSUcelable getUcelableVo(OsobaHlav vo) {
        return null;
    }

    /**
     * Vrati business objekt nastaveni osoby.
     *
     * @return BL objekt
     */
    public WSValueObjectBL getNastaveniBL() {
		// Returns the same business object that findNastaveni reads settings through.
		return getVoBL(UctoFormConstants.PER_OSOBA_ID);
    }
    
    /**
     * Najde vsechny deti, ktere jsou ke konkretnimu datu studujici
     *
     * @param osobaHlav     OsobaHlav
     * @param kDatu Datum, ke kteremu se studium posuzuje
     * @return Seznam studujicich deti k danemu datu
     */

    public List<OsobaBlizkaHlav> getStudujiciDetiKDatu(OsobaHlav osobaHlav, Calendar kDatu) {
        //Nejprve je potreba dostat z osoby jeji deti a potom teprve k nim nastaveni
    	OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl) getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_ID);
        List<OsobaBlizkaHlav> deti = new ArrayList<OsobaBlizkaHlav>();
        // Each related record is checked over a one-day period, with kDatu as both start and end.
        // Matches keep the order of getOsobyBlizke.
        for(OsobaBlizkaHlav d : osobaHlav.getOsobyBlizke()) {
			if(osobaBlizkaBL.isStudujiciDiteVObdobi(d, kDatu, kDatu)) {
				deti.add(d);
			}
		}
        return deti;
    }
}
