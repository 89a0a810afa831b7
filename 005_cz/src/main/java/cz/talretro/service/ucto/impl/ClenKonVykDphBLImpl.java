/*
 * Business logic for ClenKonVykDph rows, kept as a RokCiselnikBLImpl code list and limited to the
 * states the project lists for DPH. Lookups build WSFilters on stat and kod and read them through
 * readTO or findFirstTO. The dated variants run the search inside putFilterPlatnostiAndGet, so the
 * validity filter for that date applies for the whole call. findClenKonVykDph0 resolves the
 * effective state first and, for CZ only, reorders rows by movement type and then by code.
 * findByCodeStatDphTypPohybu accepts only a single match, while validateClenKonVykDphTypPohybu
 * reports a mismatch as a returned message rather than an exception.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.util.WSChainedComparator;
import cz.talretro.util.WSPriorityComparator;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValueObjectComparator;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.TypUcOp;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClenKonVykDphBLImpl
    extends RokCiselnikBLImpl<ClenKonVykDph> {

    private static final Logger LOG = LoggerFactory.getLogger(ClenKonVykDphBLImpl.class);
    
    private static final Class<ClenKonVykDph> VO_CLAZZ = ClenKonVykDph.class;

    /**
     * Code that findClenKonVykDphBezDph matches exactly, within the state returned by
     * getSupportedStatDph.
     */
    public static final String KOD_BEZ_VLIVU = "0.0.";

    public static final String KOD_VRACENI_DPH_FAP_CZ = "CZ B.2.74A";
    public static final String KOD_VRACENI_DPH_FAV_CZ = "CZ A.4.0";

    public static final String KOD_VRACENI_DPH_FAP_SK = "SK C.2.53B";
    public static final String KOD_VRACENI_DPH_KR_FAP_SK = "SK C.2.53B-KR";
    public static final String KOD_VRACENI_DPH_FAV_SK = "SK C.1.";
    
    public ClenKonVykDphBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
        setSuitableRowsExtraOrderingEnabled(true);
    }

    @Override
    public UctoAccessor<ClenKonVykDph> createAccessor() {
        return new ClenKonVykDphAccessor(this);
    }

    @Override
    public void setProject(WSProject project) {
        super.setProject(project);
        // Runs after super.setProject so that getUctoProject already gives the new project; from
        // then on, reads through this BL are limited to rows whose stat is among getStatyDph.
        WSFilters.WSFilter filter = WSFilters.in("stat", getUctoProject().getStatyDph());
        putPropertyFilter("stat", filter);
    }

    @Override
    public void initNewVoDefaults(ClenKonVykDph clenKonVykDph) throws WSDaoLocalizedException {
        super.initNewVoDefaults(clenKonVykDph);
        // A new row starts in the legislation state taken from the read-only settings, so the user
        // does not have to pick a state for the usual case.
        clenKonVykDph.setStat(getUctoProject().getNastaveniReadOnly().getStatLegislativa());
    }

    /**
     * Returns the first row with code KOD_BEZ_VLIVU for the supported state. A WSDaoException from
     * the read is rethrown as WSDaoLocalizedException, with the clenDphNepodariloNacist message or
     * its default text.
     */
    public ClenKonVykDph findClenKonVykDphBezDph(Stat statDph) throws WSDaoLocalizedException {
        LOG.debug("findClenKonVykDphBezDph(statDph={})", statDph);
        try {
            // The filter uses the id of the Stat returned by getSupportedStatDph, not the id of
            // statDph itself, so the caller may pass a state the project maps to another one.
            Stat stat = getUctoProject().getSupportedStatDph(statDph);
            WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("stat", stat.getId()), WSFilters.eq("kod", KOD_BEZ_VLIVU));
            return findFirstTO(filter);
        } catch (WSDaoException ex) {
            String errMsg = getMessage("clenDphNepodariloNacist", "Z datového zdroje nepodařilo se načíst členění DPH.");
            throw new WSDaoLocalizedException(errMsg, ex);
        }
    }

    /**
     * Runs findClenKonVykDph0 under the validity filter for datum. A WSDaoException from the
     * callback passes through unchanged, and any other exception is wrapped in a new
     * WSDaoException, so callers handle a single exception type.
     */
    public List<ClenKonVykDph> findClenKonVykDph(final Stat statDph, final Modul modul, final String typPohybu, final String kod, final TypUcOp typUcOp, final Calendar datum) throws WSDaoException {
        try {
            return putFilterPlatnostiAndGet(datum, () -> findClenKonVykDph0(statDph, modul, typPohybu, kod, typUcOp, datum));
        } catch (Exception e) {
            if (e instanceof WSDaoException) {
                throw (WSDaoException) e;
            } else {
                throw new WSDaoException(e);
            }
        }
    }

    /**
     * modul is only logged here, and typPohybu only affects ordering. The state comes from
     * getEffectiveStatDph, which uses datum and typUcOp, and a non-null kod narrows the result to
     * rows with that code.
     */
    private List<ClenKonVykDph> findClenKonVykDph0(Stat statDph, Modul modul, String typPohybu, String kod, TypUcOp typUcOp, Calendar datum) throws WSDaoException {
        LOG.debug("findClenKonVykDph(statDph={}, modul={}, typPohybu={}, kod={}, typUcOp={}, datum={})",
            statDph, modul, typPohybu, kod, typUcOp, datum);

        Stat stat = getUctoProject().getEffectiveStatDph(statDph, datum, typUcOp);

        WSFilters.WSFilter statF = WSFilters.eq("stat", stat);
        // kodF stays null when kod is null. Both filters are handed to retainNonNullFilters, so a
        // missing kod adds no code condition to the and-filter.
        WSFilters.WSFilter kodF = null;
        if (kod != null) {
            kodF = WSFilters.eq("kod", kod);
        }
        WSFilters.WSFilter filter = WSFilters.and(WSFilters.retainNonNullFilters(statF, kodF));
        List<ClenKonVykDph> konVykDphList = readTO(filter);

        // pro CZ seřadit řádky přednostně podle typu pohybu dokladu, pak podle kódu
        if ("CZ".equals(stat.getKod())) {
            // Sorting happens only for state code CZ, and only when typPohybu is one of the two
            // movement keys; in every other case rows keep the order readTO returned.
            // Collections.sort is stable, so rows that compare equal stay in read order.
            final WSValueObjectComparator<String> kodCmp = new WSValueObjectComparator<>("kod", String.CASE_INSENSITIVE_ORDER);
            if ("typPohybu.prijem".equals(typPohybu)) {
                // The priority comparator gets the document's own movement type first and the
                // opposite type second. Rows equal on typPohybuK are then ordered by kod ignoring
                // case, so "a1" sorts before "B2".
                WSValueObjectComparator<String> typPohybuCmp = new WSValueObjectComparator<>("typPohybuK", new WSPriorityComparator<>("typPohybu.prijem", "typPohybu.vydej"));
                Collections.sort(konVykDphList, new WSChainedComparator<>(typPohybuCmp, kodCmp));
            }
            if ("typPohybu.vydej".equals(typPohybu)) {
                // Mirror of the receipt case, with typPohybu.vydej listed first. The two
                // conditions exclude each other, so at most one sort runs.
                WSValueObjectComparator<String> typPohybuCmp = new WSValueObjectComparator<>("typPohybuK", new WSPriorityComparator<>("typPohybu.vydej", "typPohybu.prijem"));
                Collections.sort(konVykDphList, new WSChainedComparator<>(typPohybuCmp, kodCmp));
            }

        }

        return konVykDphList;
    }

    /**
     * Dated variant that runs the two-argument lookup under the validity filter for datum. The
     * caught exception is rethrown cast to WSBusinessException.
     */
    public ClenKonVykDph findByCodeStatDphTypPohybu(final String code, final Stat statDph, final Calendar datum) throws WSBusinessException {
        try {
            return putFilterPlatnostiAndGet(datum, () -> findByCodeStatDphTypPohybu(code, statDph));
        } catch (Exception e) {
            throw (WSBusinessException) e;
        }
    }

    /**
     * Looks up by code in the effective state with no module, movement type or date, so only the
     * state filter and the code filter apply. It succeeds only when exactly one row matches. Null
     * or zero rows give daoZaznamyParamNeexistuje, and two or more give daoZaznamyParamVice.
     */
    public ClenKonVykDph findByCodeStatDphTypPohybu(String code, Stat statDph) throws WSBusinessException {
        LOG.debug("findByCodeStatDphTypPohybu(code={}, statDph={})", code, statDph);
        List<ClenKonVykDph> list = findClenKonVykDph(statDph, null, null, code, null, null);
        if (list != null && list.size() == 1) {
            return list.get(0);
        } else {
            // Only the state code goes into the message parameters, not the searched code, for
            // example "statDph=CZ".
            String parameters = String.format("%s=%s", "statDph", WSUtils.getKodOrNull(statDph));
            String errMsg;
            if (list == null || list.size() == 0) {
                errMsg = getMessage("daoZaznamyParamNeexistuje", "Nebyl nalezen záznam dle parametrů: %p.", new Object[]{parameters});
            } else {
                errMsg = getMessage("daoZaznamyParamVice", "Nalezeno více záznamů dle parametrů: %p.", new Object[]{parameters});
            }
            throw new WSBusinessException(errMsg);
        }
    }

    /**
     * Returns null when the row fits the document and a localized message when it does not. Checks
     * run only for a non-null row with state code CZ, and only when modul.isInt() is false.
     * statDph is dereferenced whenever the row is non-null, and modul whenever the state is CZ.
     */
    public String validateClenKonVykDphTypPohybu(Modul modul, Stat statDph, String typPohybuK, ClenKonVykDph clenKonVykDph) {
        LOG.debug("validateClenKonVykDphTypPohybu(modul={}, statDph={}, typPohybuK={}, clenKonVykDph={})", modul, statDph, typPohybuK, clenKonVykDph);
        String msg = null;
        
        if (clenKonVykDph != null) {
            if ("CZ".equals(statDph.getKod())) {
                boolean ok = true;

                if (!modul.isInt()) {
                    // výdej na řádek přijem
                    if ("typPohybu.prijem".equals(typPohybuK) && "typPohybu.vydej".equals(clenKonVykDph.getTypPohybuK())) {
                        // Example: a document with typPohybu.prijem and a row whose typPohybuK is
                        // typPohybu.vydej is rejected. A row with no typPohybuK passes both
                        // checks.
                        ok = false;
                    }
                    // přijem na řádek výdej
                    if (!modul.isInt() && "typPohybu.vydej".equals(typPohybuK) && "typPohybu.prijem".equals(clenKonVykDph.getTypPohybuK())) {
                        ok = false;
                    }
                }

                if (!ok) {
                    msg = getMessage("dokladKonVykDphNesouhlasiTypPohybu", "Řádek kontrolního hlášení neodpovídá typu pohybu dokladu.");
                }
            }
        }
        return msg;
    }
    
    public ClenKonVykDph findByUuid(String uuid) throws WSDaoException {
        return findByValue("uuid", uuid);
    }

    @Override
    public boolean isPlatny(ClenKonVykDph cis, Calendar calendar) {
        // Validity of a row for a date is decided only by the inherited date check for code lists.
        return isCiselnikPlatnyPodleData(cis, calendar);
    }

}
