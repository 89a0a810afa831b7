/*
 * Business logic for OsobaBlizka records, each of which is one validity-period setting belonging
 * to an OsobaBlizkaHlav header that groups all settings of the same person. Creating a record
 * first makes sure the header exists, copying the identity fields into it, and stores the header
 * before the record inside one transaction. The form id chosen through setFormInfo drives the dite
 * and student defaults, a read filter on dite, and the resource-key suffix. The static isVObdobi
 * family checks the settings that overlap a period, either for all of them or for any of them,
 * while findNastaveni picks the one setting that covers a date. Validation checks rodCis and
 * whether a non-student child is used for a discount after a date.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.mzdy.OsobaBlizkaDao;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.gdpr.GdprFieldType;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.service.mzdy.HlavNastavBL;
import cz.talretro.util.MzdyUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSConvertUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizka;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.Vztah;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Also implements HlavNastavBL, so generic setting code can reach the header through getHlavicka,
 * getHlavickaBL and getHlavickaProperty.
 */
public class OsobaBlizkaBLImpl extends MzdyBLImpl<OsobaBlizka>
        implements HlavNastavBL<OsobaBlizka> {


    private static final Logger LOG = LoggerFactory.getLogger(OsobaBlizkaBLImpl.class);

    private final static Class<OsobaBlizka> VO_CLAZZ = OsobaBlizka.class;

    public OsobaBlizkaBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public OsobaBlizkaAccessor createAccessor() {
        return new OsobaBlizkaAccessor(this);
    }

    /**
     * After the base defaults, the record gets a new header with its own defaults, replacing any
     * header it already had, so every new record starts with an unsaved header of its own.
     */
    @Override
    public void initNewVoDefaults(OsobaBlizka osobaBlizka) throws WSDaoLocalizedException {
        super.initNewVoDefaults(osobaBlizka);

        // Forms 58935 and 58936 start records with dite false. Form 58103 starts them as a
        // studying child with the relation found by code "PL-3".
        if (getFormInfo().getId() == 58935 || getFormInfo().getId() == 58936) {
            osobaBlizka.setDite(false);
        } else if (getFormInfo().getId() == 58103) {
            osobaBlizka.setDite(true);
            osobaBlizka.setStudent(true);

            VztahBLImpl vztahBl = (VztahBLImpl) getVoBL(MzdyFormConstants.PER_VZTAH_ID);
            try {
                osobaBlizka.setVztah(vztahBl.findByCode("PL-3"));
            } catch (WSDaoException ex) {
                // A failed relation lookup is only logged, so the record keeps whatever vztah the
                // base defaults gave it, and initialisation continues.
                LOG.error(ex.getLocalizedMessage());
            }
        }

        OsobaBlizkaHlavBLImpl hlavickaBL = getOsobaBlizkaHlavBl();
        OsobaBlizkaHlav hlavicka = hlavickaBL.newVoInstance();
        hlavickaBL.initNewVoDefaults(hlavicka);
        osobaBlizka.setOsobaBlizkaHlav(hlavicka);
    }

    /**
     * Reads under form 58103 are restricted to dite = true and under 58936 to dite = false. Form
     * 58935 adds no dite filter, even though it defaults dite to false.
     */
    @Override
    public void setFormInfo(WSFormInfo formInfo) {
        super.setFormInfo(formInfo);
        if (formInfo.getId() == 58103) {
            putPropertyFilter("dite", WSFilters.eq("dite", true));
        } else if (formInfo.getId() == 58936) {
            putPropertyFilter("dite", WSFilters.eq("dite", false));
        }
    }

    @Override
    public void create(OsobaBlizka osobaBlizka) throws WSStaleStateException, WSDaoException {
        OsobaBlizkaHlavBLImpl hlavickaBL = (OsobaBlizkaHlavBLImpl)getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_HLAV_ID);
        // This runs before the transaction starts. A record without a header receives a new one
        // filled from its identity fields.
        fillOsobaBlizkaHlavIfNotDefined(osobaBlizka);

        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            OsobaBlizkaHlav hlav = osobaBlizka.getOsobaBlizkaHlav();
            // A header that is already stored is left unchanged. A new one gets its identity
            // fields copied again, so values edited after the header was attached win, and it is
            // created first so the record refers to a stored header.
            if (!hlav.isPersistent()) {
                // vytvorime atributy hlavicky podle nastaveni
                fillOsobaBlizkaHlavByOsobaBlizka(osobaBlizka, hlav);
                // pokud jeste neexistuje hlavicka
                // prvne ulozime hlavicku
                // nastavime do prvniho nastaveni
                hlavickaBL.create(osobaBlizka.getOsobaBlizkaHlav());
            }

            super.create(osobaBlizka);
            // The header is re-read only after the record is stored, so the header object reflects
            // the new record.
            hlavickaBL.refresh(osobaBlizka.getOsobaBlizkaHlav());

            // resultTx becomes true only after every step succeeds, so an exception reaches
            // endTransaction with false together with the beginTx value returned by
            // beginTransaction.
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Copies jmeno, prijmeni, rodCis, datNaroz and osoba from the record to the header. These are
     * the only fields the header takes from it.
     */
    private void fillOsobaBlizkaHlavByOsobaBlizka(OsobaBlizka osobaBlizka, OsobaBlizkaHlav hlav) {
        hlav.setJmeno(osobaBlizka.getJmeno());
        hlav.setPrijmeni(osobaBlizka.getPrijmeni());
        hlav.setRodCis(osobaBlizka.getRodCis());
        hlav.setDatNaroz(osobaBlizka.getDatNaroz());
        hlav.setOsoba(osobaBlizka.getOsoba());
    }

    /**
     * Does nothing when a header is already set. Otherwise it builds a defaulted header, fills it
     * from the record and attaches it without storing it.
     */
    public void fillOsobaBlizkaHlavIfNotDefined(OsobaBlizka osobaBlizka)
            throws WSDaoLocalizedException {

        if (osobaBlizka.getOsobaBlizkaHlav() == null) {
            OsobaBlizkaHlavBLImpl hlavickaBL = (OsobaBlizkaHlavBLImpl)getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_HLAV_ID);
            OsobaBlizkaHlav hlavicka = hlavickaBL.newVoInstance();
            hlavickaBL.initNewVoDefaults(hlavicka);
            fillOsobaBlizkaHlavByOsobaBlizka(osobaBlizka, hlavicka);
            osobaBlizka.setOsobaBlizkaHlav(hlavicka);
        }
    }

    @Override
    public void delete(OsobaBlizka osobaBlizka) throws WSStaleStateException, WSDaoException {
        // The check runs before the base delete. deleteNastaveni calls super.delete directly and
        // so does not go through this check.
        checkVoDeletable(osobaBlizka);
        super.delete(osobaBlizka);
    }


    /**
     * Wraps one header in Set.of and uses whole-period semantics: every setting overlapping the
     * period must be a child. Set.of does not accept a null header.
     */
    public boolean isDiteVObdobi(OsobaBlizkaHlav osobaBlizkaHlav, Calendar odCal, Calendar doCal) {
        return isDetiVCelemObdobi(Set.of(osobaBlizkaHlav), odCal, doCal, false);
    }

    public boolean isStudujiciDiteVObdobi(OsobaBlizkaHlav osobaBlizkaHlav, Calendar odCal, Calendar doCal) {
        return isDetiVCelemObdobi(Set.of(osobaBlizkaHlav), odCal, doCal, true);
    }

    /**
     * With studujici false the predicate also accepts a non-child whose vztah is set and whose kod
     * differs from "csszVztahKod.3".
     */
    public boolean isDiteVObdobi(OsobaBlizkaHlav osobaBlizkaHlav, Calendar odCal, Calendar doCal, boolean studujici) {
        return isDetiVCelemObdobi(Set.of(osobaBlizkaHlav), odCal, doCal, studujici);
    }


    /**
     * Unlike the child checks, this uses any-setting semantics: one overlapping ztp_P setting is
     * enough.
     */
    public boolean isZtpPVObdobi(OsobaBlizkaHlav osobaBlizkaHlav, Calendar odCal, Calendar doCal) {
        return isZtppVObdobi(Set.of(osobaBlizkaHlav), odCal, doCal);
    }

    /**
     * Matches settings with no platiOd or one on or after odCal. A null odCal yields null, which
     * andSkipNulls drops. For example, odCal 1 March matches a setting starting 1 April but not
     * one starting 1 February.
     */
    public static WSFilters.WSFilter getOdFilter(Calendar odCal) {
        if (odCal != null) {
            return WSFilters.or(
                    WSFilters.isNull("platiOd"),
                    WSFilters.ge("platiOd", odCal));
        } else
            return null;
    }

    /**
     * Matches settings with no platiDo or one on or before doCal. Together with getOdFilter it
     * selects settings lying inside the period, not settings covering it.
     */
    public static WSFilters.WSFilter getDoFilter(Calendar doCal) {
        if (doCal != null) {
            return WSFilters.or(
                    WSFilters.isNull("platiDo"),
                    WSFilters.le("platiDo", doCal));
        } else
            return null;
    }

    public static boolean isZtppVCelemObdobi(Set<OsobaBlizkaHlav> osobaBlizkaHlav, Calendar odCal, Calendar doCal) {
        return isVCelemObdobi(osobaBlizkaHlav, odCal, doCal, OsobaBlizka::isZtp_P);
    }

    public static boolean isZtppVObdobi(Set<OsobaBlizkaHlav> osobaBlizkaHlav, Calendar odCal, Calendar doCal) {
        return isVObdobi(osobaBlizkaHlav, odCal, doCal, OsobaBlizka::isZtp_P);
    }

    /**
     * Studying mode requires both dite and student. Otherwise a setting passes if it is dite, or
     * if it has a vztah whose kod is not "csszVztahKod.3". A non-child with a null vztah fails.
     */
    public static boolean isDetiVCelemObdobi(Set<OsobaBlizkaHlav> osobaBlizkaHlav, Calendar odCal, Calendar doCal, boolean studujici) {
        if (studujici) {
            return isVCelemObdobi(osobaBlizkaHlav, odCal, doCal, ob -> ob.isDite() && ob.isStudent());
        } else {
            return isVCelemObdobi(osobaBlizkaHlav, odCal, doCal, ob -> ob.isDite()
                    || (ob.getVztah() != null && !"csszVztahKod.3".equals(ob.getVztah().getCsszRodVztahKodK())));
        }
    }

    public static boolean isDetiVObdobi(Set<OsobaBlizkaHlav> osobaBlizkaHlav, Calendar odCal, Calendar doCal) {
        return isVObdobi(osobaBlizkaHlav, odCal, doCal, ob -> ob.isDite()
                || (ob.getVztah() != null && !"csszVztahKod.3".equals(ob.getVztah().getCsszRodVztahKodK())));
    }

    public static boolean isVCelemObdobi(Set<OsobaBlizkaHlav> osobaBlizkaHlav, Calendar odCal, Calendar doCal,
                                         Predicate<OsobaBlizka> podmNaOsobuBlizkou) {
        return isVObdobi(osobaBlizkaHlav, odCal, doCal, true, podmNaOsobuBlizkou);
    }

    public static boolean isVObdobi(Set<OsobaBlizkaHlav> osobaBlizkaHlav, Calendar odCal, Calendar doCal,
                                    Predicate<OsobaBlizka> podmNaOsobuBlizkou) {
        return isVObdobi(osobaBlizkaHlav, odCal, doCal, false, podmNaOsobuBlizkou);
    }


    /**
     * Only settings whose validity overlaps odCal–doCal are tested. In whole mode the first
     * failing setting returns false; in any mode the first passing setting returns true. The
     * result therefore does not depend on iteration order. For example, settings Jan–Mar dite and
     * Apr–Dec not dite, checked for Feb–May, give false in whole mode and true in any mode.
     */
    public static boolean isVObdobi(Set<OsobaBlizkaHlav> osobaBlizkaHlav, Calendar odCal, Calendar doCal, boolean vCelem,
                                    Predicate<OsobaBlizka> podmNaOsobuBlizkou) {
        for(OsobaBlizkaHlav hlav : osobaBlizkaHlav) {
            for (OsobaBlizka osobaBlizka : hlav.getOsobyBlizke()) {
                // proverim jen nastaveni, jejichz platnost se prekryva s obdobim
                if (!WSCalendarUtil.doesTwoPeriodsOverlap(osobaBlizka.getPlatiOd(), osobaBlizka.getPlatiDo(), odCal,
                        doCal))
                    continue;
                if (vCelem && !podmNaOsobuBlizkou.test(osobaBlizka))
                    return false;
                if (!vCelem && podmNaOsobuBlizkou.test(osobaBlizka))
                    return true;
            }
        }
        // Reached when no overlapping setting decided the result. With no overlapping settings at
        // all, whole mode answers true and any mode answers false.
        return vCelem;
    }

    public OsobaBlizka findFirstOsobaBlizkaVObdobi(Set<OsobaBlizkaHlav> osobyBlizkeHlav, Calendar platiOd, Calendar platiDo)
            throws WSDaoException {
        // Searches only when exactly one header is given. A null set, an empty set or several
        // headers yield null.
        if (osobyBlizkeHlav != null && osobyBlizkeHlav.size() == 1) {
            WSFilters.WSFilter filter = WSFilters.andSkipNulls(
                    WSFilters.eq("osobaBlizkaHlav", osobyBlizkeHlav.iterator().next())
                    ,getOdFilter(platiOd)
                    ,getDoFilter(platiDo));
            // docasne zrusim ordering
            IOrder[] oldOrder = getOrder();
            // The configured ordering is replaced by an empty one for this single query and
            // restored afterwards, so later reads keep their order.
            setOrder(new WSOrder[0]);
            OsobaBlizka osobaBlizka = findFirstTO(filter);
            // vratim puvodni ordering
            setOrder(oldOrder);
            return osobaBlizka;
        }

        return null;
    }


    /**
     * For each header counted, takes the setting valid on the first day of the month and adds 1.0
     * if it is ztp_P. mesic is 1-based, so mesic 3 becomes GregorianCalendar month 2, that is 1
     * March. For example, two detiOdpoc headers with one ztp_P, plus a ztp_P diteOdpoc1, give 2.0.
     */
    public double getPocetOdpocetDetiZtp(Osoba osoba, int rok, int mesic)
            throws WSBusinessException {
        OsobaBlizkaHlavBLImpl osobaHlavBL = getOsobaBlizkaHlavBl();

        double detiOdpocZtp = 0.0;
        // pocet detiOdpoc
        for(OsobaBlizkaHlav hlav : osoba.getDetiOdpoc()) {
            OsobaBlizka osobaBlizka = osobaHlavBL.findOsobaBlizka(hlav, new GregorianCalendar(rok, mesic - 1, 1));
            if (osobaBlizka.isZtp_P())
                detiOdpocZtp += 1.0;
        }
        // pocet diteOdpoc1
        detiOdpocZtp += getPocetOdpocetDite1Ztp(osoba, rok, mesic);
        // pocet diteOdpoc2
        detiOdpocZtp += getPocetOdpocetDite2Ztp(osoba, rok, mesic);
        return detiOdpocZtp;
    }

    public double getPocetOdpocetDite1Ztp(Osoba osoba, int rok, int mesic)
            throws WSBusinessException {
        OsobaBlizkaHlavBLImpl osobaHlavBL = getOsobaBlizkaHlavBl();

        // Same first-of-month lookup as getPocetOdpocetDetiZtp, applied to the single header in
        // diteOdpoc1.
        OsobaBlizka osobaBlizka = osobaHlavBL.findOsobaBlizka(osoba.getDiteOdpoc1(), new GregorianCalendar(rok, mesic - 1, 1));
        return osobaBlizka.isZtp_P() ? 1.0 : 0.0;
    }

    public double getPocetOdpocetDite2Ztp(Osoba osoba, int rok, int mesic)
            throws WSBusinessException {
        OsobaBlizkaHlavBLImpl osobaHlavBL = getOsobaBlizkaHlavBl();

        // Same as getPocetOdpocetDite1Ztp, but for diteOdpoc2.
        OsobaBlizka osobaBlizka = osobaHlavBL.findOsobaBlizka(osoba.getDiteOdpoc2(), new GregorianCalendar(rok, mesic - 1, 1));
        return osobaBlizka.isZtp_P() ? 1.0 : 0.0;
    }

    private OsobaBlizkaHlavBLImpl getOsobaBlizkaHlavBl() {
        return (OsobaBlizkaHlavBLImpl) getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_HLAV_ID);
    }

    /**
     * Builds a new map on each call. It marks six fields, including rodCis and ztp_P, as
     * GdprFieldType.OSOBNI.
     */
    protected Map<String, GdprFieldType> getGdprRestrictedFieldsInternal() {
        Map<String, GdprFieldType> fields = new HashMap<>();

        fields.put("jmeno", GdprFieldType.OSOBNI);
        fields.put("prijmeni", GdprFieldType.OSOBNI);
        fields.put("datNaroz", GdprFieldType.OSOBNI);
        fields.put("pohlaviK", GdprFieldType.OSOBNI);
        fields.put("rodCis", GdprFieldType.OSOBNI);
        fields.put("ztp_P", GdprFieldType.OSOBNI);

        return fields;
    }

    @Override
    public String getEvidenceResourceKey() {
        return appendResourceKeyEnd(super.getEvidenceResourceKey());
    }

    @Override
    public String getBeanResourceKey() {
        return appendResourceKeyEnd(super.getBeanResourceKey());
    }

    /**
     * Only form 58103 appends "$$dite" to both the evidence and the bean resource keys. Every
     * other form keeps the base key.
     */
    private String appendResourceKeyEnd(String resourceKey) {
        if (getFormInfo().getId() == 58103) {
            return resourceKey + "$$dite";
        } else {
            return resourceKey;
        }
    }

    /**
     * Matches records whose rodCis is stored either exactly as given or in the form produced by
     * MzdyUtil.formatRcLomitko, so both stored spellings are found.
     */
    public List<OsobaBlizka> findByRodCis(String rodneCisloBezLomitka)
            throws WSDaoException {
        String rodneCisloSLomitkem = MzdyUtil.formatRcLomitko(rodneCisloBezLomitka);

        return readTO(WSFilters.or(
                WSFilters.eq("rodCis", rodneCisloBezLomitka),
                WSFilters.eq("rodCis", rodneCisloSLomitkem)));
    }

    @Override
    public void validate(OsobaBlizka osobaBlizka) throws WSValidationException,
            WSDaoException {
        super.validate(osobaBlizka);
        String propName = "rodCis";
        String newRodCis = osobaBlizka.getRodCis();

        validateRodCis(newRodCis, propName, true);

        // Runs after the base and rodCis checks. Its boolean result is not used here; a problem is
        // reported through finishValidation.
        validujNeStudentProSlevu(osobaBlizka);
    }

    private boolean validujNeStudentProSlevu(OsobaBlizka osobaBlizka)
            throws WSValidationException, WSDaoException {
        // Only records marked as a child but not as a student are checked against the DAO. Any
        // other record passes at once.
        if (osobaBlizka.isDite() && !osobaBlizka.isStudent()) {
            // uz bylo pouzito pro slevu na dite, tak chyba!
            if (jePouzitoProSlevuPoDatu(osobaBlizka)) {
                String msg = getMessage("osobaBlizkaDitePouzitoProSlevuPoDatuError","Dítě %p je použito pro slevu na děti i v období, kdy už nemá nárok na slevu dítě vyživované dle § 35c odst. 4.", osobaBlizka.toString());
                // The error-severity result is attached to the "student" property.
                finishValidation("student", msg, true, WSValidationConstants.ERROR_SEVERITY);
                return false;
            } else
                return true;
        }
        return true;
    }

    /**
     * Vrati zaznam nastaveni platne k danemu datu z dane hlavicky osoby blizke
     *
     * @param osobaBlizkaHlav hlavicka
     * @param cal date
     * @return nastaveni
     */
    public OsobaBlizka findNastaveni(OsobaBlizkaHlav osobaBlizkaHlav, Calendar cal)
            throws WSBusinessException {
        // A setting matches when it belongs to the header and its validity covers cal: platiOd
        // empty or not after cal, and platiDo empty or not before cal. For example, platiOd 1
        // January with no platiDo covers 15 March.
        OsobaBlizkaBLImpl osobaBL = (OsobaBlizkaBLImpl) getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_ID);
        WSFilters.WSFilter filter = WSFilters.and(
                WSFilters.eq("osobaBlizkaHlav", osobaBlizkaHlav),
                WSFilters.or(
                        WSFilters.isNull("platiOd"),
                        WSFilters.le("platiOd", cal)
                ),
                WSFilters.or(
                        WSFilters.isNull("platiDo"),
                        WSFilters.ge("platiDo", cal)
                ));
        List<OsobaBlizka> osobyBlizke = osobaBL.readTO(filter, false);
        // Exactly one covering setting is required. None raises an error naming the date, and more
        // than one raises an error naming the header.
        if (osobyBlizke.isEmpty()) {
            throw new WSBusinessException(getMessage("mzdyOsobaBlizkaNastaveniNeni", "Neexistuje nastavení pro osobu blízkou %p k datu %p.",
                    osobaBlizkaHlav, WSFormatUtil.formatToShortDate(cal)));
        }
        if (osobyBlizke.size() > 1) {
            throw new WSBusinessException(getMessage("mzdyOsobaBlizkaNastaveniVice", "Pro osobu blízkou %p existuje více nastavení.",
                    osobaBlizkaHlav));
        }
        return osobyBlizke.iterator().next();
    }

    /**
     * rodCis is always set. datNaroz and pohlaviK are overwritten only when their conversion
     * returns non-null, so an unconvertible value leaves the previous fields in place.
     */
    public void fillRodCis(OsobaBlizka osobaBlizka, String rodCis) {
        osobaBlizka.setRodCis(rodCis);
        Calendar datNar = WSConvertUtil.convertRcToDatNar(rodCis);
        if (datNar != null)
            osobaBlizka.setDatNaroz(datNar);
        String pohlK = MzdyUtil.convertRcToPohlavi(rodCis);
        if (pohlK != null)
            osobaBlizka.setPohlaviK(pohlK);
    }


    public void postValRodCis(OsobaBlizka osobaBlizka, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "rodCis";
        String newRodCis = newPropState.stringValue();

        // If validation throws, the OK post-validation result below is not fired.
        validateRodCisThenFillRodCis(osobaBlizka, newRodCis, propName);
        fireOkPostValidationResult(propName);
    }

    public boolean jePouzitoProSlevuPoDatu(OsobaBlizka osobaBlizka)
            throws WSDaoException {
        // A new OsobaBlizkaDao wrapping getDao() is built on each call.
        OsobaBlizkaDao dao = new OsobaBlizkaDao(getDao());
        return dao.jePouzitoProSlevuPoDatu(osobaBlizka);
    }


    /**
     * Splitting validity periods is delegated to PlatiOdDoHelper, which receives this BL to call
     * back into.
     */
    @Override
    public OsobaBlizka createNoveNastaveni(Calendar platneOd, OsobaBlizka osobaBlizka)
            throws WSBusinessException {
        PlatiOdDoHelper<OsobaBlizka> platiOdDoHelper = new PlatiOdDoHelper<>(this);
        return platiOdDoHelper.createNoveNastaveni(platneOd, osobaBlizka);
    }

    @Override
    public void addNastaveni(OsobaBlizka insert, OsobaBlizka update) throws WSDaoException {
        // The insert goes through create, so a missing header is made too. The optional update of
        // the neighbouring setting is committed in the same transaction as the insert.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            create(insert);
            if (update != null) {
                update(update);
            }
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }

    }

    @Override
    public void deleteNastaveni(OsobaBlizka delete, OsobaBlizka update) throws WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            // Uses the base delete, so the checkVoDeletable call in delete is not made for
            // settings removed this way. The optional update shares the transaction.
            super.delete(delete);

            if (update != null) {
                update(update);
            }
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Returns every setting sharing the given record's header, whatever its dates.
     */
    @Override
    public List<OsobaBlizka> readAllNastaveni(OsobaBlizka osobaBlizka) throws WSDaoException {
        WSFilters.WSFilter filter = WSFilters.eq("osobaBlizkaHlav", osobaBlizka.getOsobaBlizkaHlav());
        return readTO(filter, false);
    }

    public WSValueObjectBL<OsobaBlizka> getHlavickaBL() {
        return getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_HLAV_ID);
    }

    @Override
    public WSValueObject getHlavicka(OsobaBlizka osobaBlizka) {
        return osobaBlizka.getOsobaBlizkaHlav();
    }

    /**
     * The property name under which a setting refers to its header, the same name used by the
     * filters above.
     */
    public String getHlavickaProperty() {
        return "osobaBlizkaHlav";
    }
}
