/*
 * Business logic for the odberatel records of a price list (Cenik). Each record ties a prodejCena
 * and a kodIndi to a firma, to a skupCen, or to neither, and can be narrowed by mena, stredisko
 * and a platiOd/platiDo range. find and its wrappers filter a Cenik's odberatele in memory, while
 * findCenikByKodIndi queries the database through DAO filters. validate and the postVal* handlers
 * all funnel into testUnikatnost, which looks for a record with the same keys and an overlapping
 * validity period, first in the Cenik's cache and then in the database.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSChainedComparator;
import cz.talretro.util.WSComparator;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectComparator;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Odberatel;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;

import jakarta.persistence.NonUniqueResultException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.ge;
import static cz.talretro.dao.query.WSFilters.isNull;
import static cz.talretro.dao.query.WSFilters.le;
import static cz.talretro.dao.query.WSFilters.ne;
import static cz.talretro.dao.query.WSFilters.or;
import static cz.talretro.service.cen.impl.CenikBLImpl.jedinyCenik;
import static cz.talretro.service.cen.impl.CenikBLImpl.prazdneNeboRovno;

public class OdberatelBLImpl extends UctoBLImpl<Odberatel> {

    private static final Logger LOG = LoggerFactory.getLogger(OdberatelBLImpl.class);
    private static final Class<Odberatel> VO_CLAZZ = Odberatel.class;

    public OdberatelBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public OdberatelAccessor createAccessor() {
        return new OdberatelAccessor(this);
    }

    @Override
    protected void initProjectionsForGui() {
        // Only the two form ids tested here get this status support, which also loads the listed
        // firma contact fields and the cenik nazev and skupZboz. For other forms this method
        // leaves the DAO untouched.
        if (getFormInfo().getId() == 6023
                || getFormInfo().getId() == 4123) {
            WSStatusSupport ss = new WSStatusSupport(getVoClass());
            ss.setMasterProjection(getViewMasterProjectionPropertiesArray());
            ss.putAssociationProjection("firma", new String[]{"kod", "nazev", "ulice", "mesto",
                "tel", "mobil", "fax", "www", "email"});
            ss.putAssociationProjection("cenik", new String[]{"nazev", "skupZboz"});
            getDao().setStatusSupport(ss);
        }
    }


    /**
     * Picks one best-matching odberatel of the cenik by filtering its in-memory odberatele set,
     * with no database query. Returns null when cenik is null, when no row matches, or when
     * isPosibleProVsechnyFirmy is false and neither firma nor skupCen is given.
     */
    public Odberatel find(Cenik cenik,
            Adresar firma,
            SkupCen skupCen,
            Stredisko stredisko,
            Calendar datum,
            Mena mena,
            boolean isPosibleProVsechnyFirmy) throws WSDaoException {
        if (cenik == null) {
            return null;
        }

        if (!isPosibleProVsechnyFirmy && firma == null && skupCen == null) {
            return null;
        }

        Set<Odberatel> odberatele = cenik.getOdberatele();
        if (odberatele.isEmpty()) {
            return null;
        }

        // odberatele ceniku se filtruji v pameti
        List<Odberatel> filtered = new ArrayList<Odberatel>();

        for (Odberatel o : odberatele) {
            // A null flag means the criterion was not requested, and it defaults to true below, so
            // an unrequested criterion never excludes a row.
            Boolean bFirmaPrazdna = null;
            Boolean bFirma = null;
            Boolean bDatum = null;
            if (isPosibleProVsechnyFirmy) {
                // A row with neither firma nor skupCen counts as a generic row, valid for every
                // customer.
                bFirmaPrazdna = o.getFirma() == null && o.getSkupCen() == null;
            }
            if (firma != null) {
                bFirma = WSValueObject.equalsIgnoreVersion(firma, o.getFirma());
            }
            if (skupCen != null) {
                boolean bSkupCen = WSValueObject.equalsIgnoreVersion(skupCen, o.getSkupCen());
                // When both firma and skupCen are given, a row must match both. With only skupCen
                // given, the skupCen result is used alone.
                bFirma = bFirma != null ? bFirma && bSkupCen : bSkupCen;
            }
            Boolean bMena;
            // A row without mena acts as a wildcard when a mena is requested. With no mena
            // requested, only rows without mena pass. Example: a request for mena X accepts rows
            // with X or with no mena, and rejects rows with Y.
            if (mena != null) {
                bMena = o.getMena() == null || WSValueObject.equalsIgnoreVersion(mena, o.getMena());
            } else {
                bMena = o.getMena() == null;
            }
            Boolean bStredisko;
            // Same wildcard rule as mena, applied to stredisko.
            if (stredisko != null) {
                bStredisko = o.getStredisko() == null || WSValueObject.equalsIgnoreVersion(stredisko, o.getStredisko());
            } else {
                bStredisko = o.getStredisko() == null;
            }
            if (datum != null) {
                // Day-based comparisons via WSCalendarUtil against the row's validity bounds. A
                // null bound leaves that side open.
                bDatum = (o.getPlatiOdData() == null || WSCalendarUtil.isBeforeOrSameDay(datum, o.getPlatiOdData()))
                    && (o.getPlatiDoData() == null || WSCalendarUtil.isAfterOrSameDay(datum, o.getPlatiDoData()));
            }

            Boolean bFirmaAll = null;
            // Customer-specific and generic matches are ORed. So with a firma given and the flag
            // true, both the firma's row and a generic row qualify, and the sort below chooses
            // between them.
            if (bFirma != null && bFirmaPrazdna != null) {
                bFirmaAll = bFirma || bFirmaPrazdna;
            } else if (bFirma == null && bFirmaPrazdna != null) {
                bFirmaAll = bFirmaPrazdna;
            } else if (bFirma != null) {
                bFirmaAll = bFirma;
            }

            // Example: firma, skupCen and datum are null and the flag is true. bFirmaAll is then
            // bFirmaPrazdna, so only generic rows survive, subject to the mena and stredisko
            // rules.
            boolean add = WSUtils.defaultIfNull(bFirmaAll, true)
                && bMena
                && bStredisko
                && WSUtils.defaultIfNull(bDatum, true);

            if (add) {
                filtered.add(o);
            }
        }

        if (filtered.isEmpty()) {
            return null;
        }

        // Each comparator orders rows case-insensitively by the kod of one association. How a null
        // association ranks against a set one is decided by WSComparator.
        WSValueObjectComparator<Adresar> firmaC = new WSValueObjectComparator<Adresar>("firma",
            new WSComparator<Adresar>(new WSValueObjectComparator<String>("kod", String.CASE_INSENSITIVE_ORDER)));

        WSValueObjectComparator<SkupCen> skupCenC = new WSValueObjectComparator<SkupCen>("skupCen",
            new WSComparator<SkupCen>(new WSValueObjectComparator<String>("kod", String.CASE_INSENSITIVE_ORDER)));

        WSValueObjectComparator<Mena> menaC = new WSValueObjectComparator<Mena>("mena",
            new WSComparator<Mena>(new WSValueObjectComparator<String>("kod", String.CASE_INSENSITIVE_ORDER)));

        WSValueObjectComparator<Stredisko> strediskoC = new WSValueObjectComparator<Stredisko>("stredisko",
            new WSComparator<Stredisko>(new WSValueObjectComparator<String>("kod", String.CASE_INSENSITIVE_ORDER)));


        // The first key is skupCen when one was requested, otherwise firma, and ties fall through
        // to mena and then stredisko. The first element after sorting is the result.
        // Collections.sort is stable, so rows equal on all keys keep the set's iteration order.
        WSChainedComparator chain = new WSChainedComparator(new Comparator[]{
            skupCen != null ? skupCenC : firmaC,
            menaC,
            strediskoC
        });

        Collections.sort(filtered, chain);
        return filtered.iterator().next();
    }

    /**
     * Price for a specific firma. Returns null when no row matches or when the match has no
     * prodejCena.
     */
    public Double findCena(Cenik cenik,
            Adresar firma,
            Stredisko stredisko,
            Calendar datum,
            Mena mena,
            boolean allowVsechnyFirmy) throws WSDaoException {
        Odberatel odb = find(cenik, firma, null, stredisko, datum, mena, allowVsechnyFirmy);
        return odb != null ? odb.getProdejCena() : null;
    }

    public Double findCena(Cenik cenik,
            SkupCen skupCen,
            Stredisko stredisko,
            Calendar datum,
            Mena mena,
            boolean allowVsechnyFirmy) throws WSDaoException {
        Odberatel odb = find(cenik, null, skupCen, stredisko, datum, mena, allowVsechnyFirmy);
        return odb != null ? odb.getProdejCena() : null;
    }

    /**
     * Generic price: neither firma nor skupCen is passed and the flag is true, so only rows with
     * neither association count.
     */
    public Double findCena(Cenik cenik,
            Stredisko stredisko,
            Calendar datum,
            Mena mena) throws WSDaoException {
        Odberatel odb = find(cenik, null, null, stredisko, datum, mena, true);
        return odb != null ? odb.getProdejCena() : null;
    }

    /**
     * Resolves kodIndi through a fallback chain: the firma row, then the skupCen row, then a
     * generic row. Each later step runs only while the code found so far is empty per
     * WSValidationUtil.isEmpty. The first two calls pass false, so a generic row cannot answer
     * them early. A firma row whose kodIndi is empty still falls through to the next step.
     */
    public String findKodIndi(Cenik cenik,
            Adresar firma,
            SkupCen skupCen,
            Stredisko stredisko,
            Calendar datum,
            Mena mena) throws WSDaoException {
        String kodIndi = null;
        if (firma != null) {
            Odberatel odb = this.find(cenik, firma, null, stredisko, datum, mena, false);
            kodIndi = odb != null ? odb.getKodIndi() : null;
        }
        if (WSValidationUtil.isEmpty(kodIndi) && skupCen != null) {
            Odberatel odb = this.find(cenik, null, skupCen, stredisko, datum, mena, false);
            kodIndi = odb != null ? odb.getKodIndi() : null;
        }
        if (WSValidationUtil.isEmpty(kodIndi)) {
            Odberatel odb = this.find(cenik, null, null, stredisko, datum, mena, true);
            kodIndi = odb != null ? odb.getKodIndi() : null;
        }
        return kodIndi;
    }

    /**
     * Nalezeni ceniku z odberu na zaklade kriterii a znalosti kodu IdNI.
     */
    public Cenik findCenikByKodIndi(String kodIndi,
            Adresar firma,
            SkupCen skupCen,
            Stredisko stredisko,
            Calendar datum,
            Mena mena) throws WSDaoException, NonUniqueResultException {
        // Criteria shared by all three lookups below. mena and stredisko go through
        // prazdneNeboRovno from CenikBLImpl.
        WSFilter spolecne = and(eq("kodIndi", kodIndi),
            prazdneNeboRovno("mena", mena),
            prazdneNeboRovno("stredisko", stredisko));

        // vazba na dat. platnosti ceniku odberu
        if (datum != null) {
            // Unlike find, the dates are compared in the database query with le/ge, and a null
            // column leaves that bound open.
            spolecne = and(spolecne,
                or(isNull("platiOdData"), le("platiOdData", datum)),
                or(isNull("platiDoData"), ge("platiDoData", datum))
            );
        }

        // hledame podle ceniku odberu vazby na firmu / skupinu cen jako hlavni kriterium
        Cenik cenik = null;
        // Each step reads matching odberatele via readTO, and jedinyCenik reduces them to one
        // Cenik through Odberatel::getCenik. A null result moves on to the next, less specific
        // criterion: firma, then skupCen, then rows with neither.
        if (firma != null) {
            cenik = jedinyCenik(readTO(and(spolecne, eq("firma", firma))), Odberatel::getCenik);
        }
        if (cenik == null && skupCen != null) {
            cenik = jedinyCenik(readTO(and(spolecne, eq("skupCen", skupCen))), Odberatel::getCenik);
        }
        if (cenik == null) {
            cenik = jedinyCenik(readTO(and(spolecne, isNull("firma"), isNull("skupCen"))), Odberatel::getCenik);
        }
        return cenik;
    }



    /**
     * Static helper that obtains an OdberatelBLImpl from WSBLFactory for the project, runs
     * findKodIndi, and closes the BL in finally. A WSDaoException is logged and turned into null,
     * so callers cannot tell a failed lookup from a missing code.
     */
    public static String findKodIndiNoExc(Cenik cenik,
            Adresar firma,
            SkupCen skupCen,
            Stredisko stredisko,
            Calendar datum,
            WSProject project,
            Mena mena) {
        OdberatelBLImpl odbBL = (OdberatelBLImpl) WSBLFactory.createBL(UctoFormConstants.CEN_ODBERATELE_ID, project);
        try {
            return odbBL.findKodIndi(cenik, firma, skupCen, stredisko, datum, mena);
        } catch (WSDaoException ex) {
            LOG.error("Exception ignored, returning null.", ex);
        } finally {
            odbBL.close();
        }
        return null;
    }

    @Override
    public void validate(Odberatel odb) throws WSValidationException, WSDaoException {
        super.validate(odb);
        validatePosloupnostPlatiOdPlatiDo("platiOdData", "platiOdData", "platiDoData",
            odb.getPlatiOdData(), odb.getPlatiDoData(), true);

        validateUnikatnost(odb);
    }

    /**
     * Tests odb's stored values and reports through fireValidationResult, not the post-validation
     * channel.
     */
    public void validateUnikatnost(Odberatel odb) throws WSValidationException {
        testUnikatnost("firma", odb, odb.getCenik(), odb.getFirma(), odb.getSkupCen(), odb.getMena(),
            odb.getStredisko(), odb.getPlatiOdData(), odb.getPlatiDoData(), true, false);

    }

    /**
     * Candidate values arrive as separate arguments, so a postVal handler can test a new value
     * before it is on odb. The same severity and message are fired for all seven key properties,
     * so every involved field shows the conflict. A DAO failure becomes an error carrying its
     * localized message. Any error is then thrown under pvPropName.
     */
    private void testUnikatnost(String pvPropName, Odberatel odb, Cenik c, Adresar adr, SkupCen SkupCen, Mena mena, Stredisko stred,
            Calendar platiOd, Calendar platiDo, boolean fireVm, boolean firePvm) throws WSValidationException {

        String msg;
        int severity = WSValidationConstants.OK_SEVERITY;
        try {
            msg = getUnikatnostError(odb, c, adr, SkupCen, mena, stred, platiOd, platiDo);
            if (msg != null) {
                severity = WSValidationConstants.ERROR_SEVERITY;
            }
        } catch (WSDaoLocalizedException ex) {
            msg = ex.getLocalizedMessage();
            severity = WSValidationConstants.ERROR_SEVERITY;
        }
        if (fireVm) {
            fireValidationResult("cenik", severity, msg);
            fireValidationResult("firma", severity, msg);
            fireValidationResult("skupCen", severity, msg);
            fireValidationResult("mena", severity, msg);
            fireValidationResult("stredisko", severity, msg);
            fireValidationResult("platiOdData", severity, msg);
            fireValidationResult("platiDoData", severity, msg);
        }
        if (firePvm) {
            firePostValidationResult("cenik", severity, msg);
            firePostValidationResult("firma", severity, msg);
            firePostValidationResult("skupCen", severity, msg);
            firePostValidationResult("mena", severity, msg);
            firePostValidationResult("stredisko", severity, msg);
            firePostValidationResult("platiOdData", severity, msg);
            firePostValidationResult("platiDoData", severity, msg);
        }
        if (severity == WSValidationConstants.ERROR_SEVERITY) {
            throw new WSValidationException(pvPropName, msg);
        }
    }

    /**
     * In-memory counterpart of getUnikatnostFilter. It is true when the row belongs to c and its
     * firma, skupCen, stredisko and mena equal the candidates. A null candidate requires a null
     * value on the row, with no wildcard as in find. Example: a null mena candidate against a row
     * that has a mena gives false. Dates are checked separately in kontrolaPlatnosti.
     */
    private static boolean isNotUniqe(Odberatel odb, Cenik c, Adresar adr, SkupCen skupCen, Mena mena, Stredisko stred) {
        if (c == null) {
            return false;
        }
        boolean notUnique = c.equals(odb.getCenik());

        if (adr == null) {
            notUnique &= odb.getFirma() == null;
        } else {
            notUnique &= adr.equals(odb.getFirma());
        }

        if (skupCen == null) {
            notUnique &= odb.getSkupCen() == null;
        } else {
            notUnique &= skupCen.equals(odb.getSkupCen());
        }

        if (stred == null) {
            notUnique &= odb.getStredisko() == null;
        } else {
            notUnique &= stred.equals(odb.getStredisko());
        }

        if (mena == null) {
            notUnique &= odb.getMena() == null;
        } else {
            notUnique &= mena.equals(odb.getMena());
        }
        return notUnique;
    }

    /**
     * Builds a database filter for rows with the same cenik, firma, skupCen, stredisko and mena,
     * where null candidates match only null columns. A persisted odb is excluded by id so it does
     * not conflict with itself. A null cenik yields a null filter.
     */
    public WSFilter getUnikatnostFilter(Odberatel odb, Cenik c, Adresar adr, SkupCen skupCen, Mena mena, Stredisko stred) {
        if (c == null) {
            return null;
        }
        List<WSFilter> filters = new ArrayList<>();
        if (odb != null && odb.isPersistent()) {
            filters.add(ne("id", odb.getId()));
        }

        filters.add(eq("cenik", c));

        if (adr != null) {
            filters.add(eq("firma", adr));
        } else {
            filters.add(isNull("firma"));
        }

        if (skupCen != null) {
            filters.add(eq("skupCen", skupCen));
        } else {
            filters.add(isNull("skupCen"));
        }

        if (stred == null) {
            filters.add(isNull("stredisko"));
        } else {
            filters.add(eq("stredisko", stred));
        }

        if (mena == null) {
            filters.add(isNull("mena"));
        } else {
            filters.add(eq("mena", mena));
        }

        WSFilter filter = and(filters.toArray(new WSFilter[filters.size()]));

        return filter;
    }

    /**
     * Checks the Cenik's odberatele cache first, skipping odb itself via equalsIgnoreVersion, and
     * then the database. The first non-null message wins. A DAO failure is wrapped in a
     * WSDaoLocalizedException with a localized message.
     */
    private String getUnikatnostError(Odberatel odb, Cenik c, Adresar adr, SkupCen skupCen, Mena mena, Stredisko stred,
            Calendar platiOd, Calendar platiDo) throws WSDaoLocalizedException {
        if (c == null) {
            return null;
        }
        List<Odberatel> stejniOdb = c.getOdberateleCache().stream()
            .filter(o -> !o.equalsIgnoreVersion(odb) && isNotUniqe(o, c, adr, skupCen, mena, stred))
            .collect(Collectors.toList());

        String nonPersistentOdbError = kontrolaPlatnosti(platiOd, platiDo, stejniOdb);
        if (nonPersistentOdbError != null) {
            return nonPersistentOdbError;
        }
        WSFilter filter = getUnikatnostFilter(odb, c, adr, skupCen, mena, stred);
        try {
            return kontrolaPlatnosti(platiOd, platiDo, readTO(filter));
        } catch (WSDaoException ex) {
            String msg = getMessage("cenikOdberTestUniqueChyba", "Ověření unikátnosti odběratele selhalo.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Returns the not-unique message for the first row whose period overlaps platiOd..platiDo per
     * WSCalendarUtil.doesTwoPeriodsOverlap, or null if none does. Example: an existing row
     * covering days 1 to 90 and a new range covering days 60 to 120 overlap, so the message is
     * returned.
     */
    private String kontrolaPlatnosti(Calendar platiOd, Calendar platiDo, List<Odberatel> stejniOdbDleStred) {
        for (Odberatel sOdb : stejniOdbDleStred) {
            if (WSCalendarUtil.doesTwoPeriodsOverlap(platiOd, platiDo, sOdb.getPlatiOdData(), sOdb.getPlatiDoData())) {
                return getMessage("cenikOdberTestUniqueNotUnique2", "V zadaném období se na tomto středisku již vyskytuje daný odběratel.");
            }
        }
        return null;
    }

    /**
     * In each postVal handler, the changed value comes from newPropState and the other keys from
     * odb. Results are reported on the post-validation channel, with firePvm set to true.
     */
    public void postValCenik(Odberatel odb, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "cenik";
        Cenik newCenik = (Cenik) newPropState.getValue();
        testUnikatnost(propName, odb, newCenik, odb.getFirma(), odb.getSkupCen(), odb.getMena(), odb.getStredisko(),
            odb.getPlatiOdData(), odb.getPlatiDoData(), false, true);
        fireOkPostValidationResult(propName);
    }

    public void postValFirma(Odberatel odb, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "firma";
        Adresar newFirma = (Adresar) newPropState.getValue();
        // firma and skupCen exclude each other. Setting a firma clears skupCen on odb first, so
        // the uniqueness test already sees skupCen as null.
        if (newFirma != null) {
            odb.setSkupCen(null);
        }
        testUnikatnost(propName, odb, odb.getCenik(), newFirma, odb.getSkupCen(), odb.getMena(), odb.getStredisko(),
            odb.getPlatiOdData(), odb.getPlatiDoData(), false, true);
        fireOkPostValidationResult(propName);
    }

    public void postValSkupCen(Odberatel odb, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "skupCen";
        SkupCen skupCen = (SkupCen) newPropState.getValue();
        if (skupCen != null) {
            // Mirror of postValFirma: setting a skupCen clears firma.
            odb.setFirma(null);
        }
        testUnikatnost(propName, odb, odb.getCenik(), odb.getFirma(), skupCen, odb.getMena(), odb.getStredisko(),
            odb.getPlatiOdData(), odb.getPlatiDoData(), false, true);
        fireOkPostValidationResult(propName);
    }

    public void postValPlatiOdData(Odberatel odb, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "platiOdData";
        Calendar newPlatiOdData = newPropState.calendarValue();
        // The date order is checked before uniqueness, here with the final flag false, whereas
        // validate passes true.
        validatePosloupnostPlatiOdPlatiDo("platiOdData", "platiOdData", "platiDoData", newPlatiOdData, odb.getPlatiDoData(), false);
        testUnikatnost(propName, odb, odb.getCenik(), odb.getFirma(), odb.getSkupCen(), odb.getMena(), odb.getStredisko(),
            newPlatiOdData, odb.getPlatiDoData(), false, true);
    }

    public void postValPlatiDoData(Odberatel odb, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "platiDoData";
        Calendar newPlatiDoData = newPropState.calendarValue();
        validatePosloupnostPlatiOdPlatiDo("platiOdData", "platiOdData", "platiDoData",
            odb.getPlatiOdData(), newPlatiDoData, false);
        testUnikatnost(propName, odb, odb.getCenik(), odb.getFirma(), odb.getSkupCen(), odb.getMena(), odb.getStredisko(),
            odb.getPlatiOdData(), newPlatiDoData, false, true);
    }

    public void postValStredisko(Odberatel odb, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "stredisko";
        Stredisko newStredisko = (Stredisko) newPropState.getValue();
        testUnikatnost(propName, odb, odb.getCenik(), odb.getFirma(), odb.getSkupCen(), odb.getMena(), newStredisko,
            odb.getPlatiOdData(), odb.getPlatiDoData(), false, true);
    }

    public void postValMena(Odberatel odb, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "mena";
        Mena newMena = (Mena) newPropState.getValue();
        testUnikatnost(propName, odb, odb.getCenik(), odb.getFirma(), odb.getSkupCen(), newMena, odb.getStredisko(),
            odb.getPlatiOdData(), odb.getPlatiDoData(), false, true);
        fireOkPostValidationResult(propName);
    }
}
