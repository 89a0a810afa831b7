/*
 * Keeps Nepritomnost records and the monthly MzdSloz rows derived from them in step, and validates
 * the records before they are stored. On create and update, generateMzdSloz walks the days of the
 * absence month by month against the Smeny plans of its PracPom. It assigns shift days to
 * CisMzdSloz entries of the same group and returns a VysledekMzdSloz whose MzdSlozData wrappers
 * are split into rows to save and rows to delete; saveVysledekGeneraceMzdSloz writes them in the
 * same transaction as the record. regenerateNepritomnosti and repairNepritomnosti reuse the
 * generator but only fill save and delete lists supplied by the caller. validate chains checks for
 * overlap, wage locks, date order, related persons and CSSZ fields, while the postVal handlers
 * clear fields that a newly chosen value no longer allows.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.util.DateFilterUtil;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.MzdyLokCiselniky;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.Smeny;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.ge;
import static cz.talretro.dao.query.WSFilters.gt;
import static cz.talretro.dao.query.WSFilters.in;
import static cz.talretro.dao.query.WSFilters.isNotNull;
import static cz.talretro.dao.query.WSFilters.isNull;
import static cz.talretro.dao.query.WSFilters.le;
import static cz.talretro.dao.query.WSFilters.lt;
import static cz.talretro.dao.query.WSFilters.ne;
import static cz.talretro.dao.query.WSFilters.or;
import static cz.talretro.util.WSMath.bd;

/**
 * Typed to Nepritomnost through MzdyBLImpl. getVoBL is used throughout to reach the BLs of
 * MzdSloz, CisMzdSloz, Smeny, Zamek and PracPom, which this class reads, generates or checks
 * against.
 */
public class NepritomnostBLImpl extends MzdyBLImpl<Nepritomnost> implements PrilohableBL {

    @SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(NepritomnostBLImpl.class);

    private static final Class<Nepritomnost> VO_CLAZZ = Nepritomnost.class;
    
    /**
     * Datum, od ktereho plati nova pravidla nepritomnosti.
     */
    public static final Calendar NEMPRI25_PLATNE_OD = new GregorianCalendar(2025, Calendar.JANUARY, 1);
    
    public static final int DELKA_PODPURCI_DOBY_OTCOVSKA = 14;

    public NepritomnostBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * MzdSloz rows are generated before the transaction opens, from the record as it is about to
     * be stored. With bUpdate false no existing rows are read, so the delete side stays empty.
     * resultTx becomes true only after both the record and its rows are written, so a throw from
     * either step leaves endTransaction with false. A null result from
     * generateMzdSlozVeVypoctenych makes the save step do nothing.
     */
    @Override
    public void create(Nepritomnost neprit) throws WSStaleStateException, WSDaoException {
        VysledekMzdSlozInterface vysl = generateMzdSlozVeVypoctenych(neprit, false);

        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            super.create(neprit);
            saveVysledekGeneraceMzdSloz(vysl);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Same flow as create, but bUpdate true makes the generator load the MzdSloz rows already
     * linked to this record. It reuses those that still match a month and CisMzdSloz and returns
     * the rest for deletion.
     */
    @Override
    public void update(Nepritomnost neprit) throws WSStaleStateException, WSDaoException {
        VysledekMzdSlozInterface vysl = generateMzdSlozVeVypoctenych(neprit, true);

        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            super.update(neprit);
            saveVysledekGeneraceMzdSloz(vysl);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Fills pracPom only when it is still empty and both osoba and platiOd are set. The PracPom is
     * looked up for that person at platiOd through findPracPomAktivniHlavniForOsoba, and its
     * PracPomHlav is stored. When none is found, a WSBusinessException carrying the formatted date
     * and the person is thrown and the record is left unchanged.
     */
    public void fillPracPomIfNotExists(Nepritomnost n) throws WSBusinessException {
        OsobaHlav osoba = n.getOsoba();
        if (n.getPracPom() == null && osoba != null && n.getPlatiOd() != null) {
            PracPomBLImpl pracPomBL = (PracPomBLImpl) getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
            Calendar platiOd = n.getPlatiOd();
            PracPom pracPom = pracPomBL.findPracPomAktivniHlavniForOsoba(osoba, platiOd);
            if (pracPom == null) {
                throw new WSBusinessException(getMessage("mzdyNeniPracPomDatum", "Pro zvolený datum %p neexistuje pro zaměstnance %p pracovní poměr.", new Object[]{WSFormatUtil.formatToShortDate(platiOd), osoba}));
            } else {
                n.setPracPom(pracPom.getPracPomHlav());
            }
        }
    }

    /**
     * Leaves an existing cisMzdSloz untouched; otherwise it stores whatever findFirstTO returns
     * for uuid NEMOC.
     */
    public void fillCisMzdSlozIfNotExists(Nepritomnost n) throws WSDaoException {
        if (n.getCisMzdSloz() == null) {
            CisMzdSlozBLImpl cisMzdSlozBL = (CisMzdSlozBLImpl) getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
            CisMzdSloz nemoc = cisMzdSlozBL.findFirstTO(WSFilters.eq("uuid", "NEMOC"));

            n.setCisMzdSloz(nemoc);
        }
    }

    /**
     * The last generated month is taken from the newest computed MzdSloz of the person
     * (findPosledniVypoctenouMzdu), using its rok and mesic. generateMzdSloz shortens this further
     * to platiDo when the absence ends earlier. With no computed MzdSloz the method returns null,
     * which saveVysledekGeneraceMzdSloz treats as nothing to do. Rows in locked months are then
     * dropped from both lists, so this path neither changes nor deletes rows in locked months.
     * Requires neprit.getPracPom() to be set.
     */
    public VysledekMzdSlozInterface generateMzdSlozVeVypoctenych(Nepritomnost neprit, boolean bUpdate) throws WSDaoException {
        MzdSlozBLImpl slozBL = (MzdSlozBLImpl) getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);

        MzdSloz sloz = slozBL.findPosledniVypoctenouMzdu(neprit.getOsoba());
        if (sloz != null) {
            VysledekMzdSloz vysl = (VysledekMzdSloz) generateMzdSloz(neprit, bUpdate, null, neprit.getPracPom().getKonecPomeru(), sloz.getRok(), sloz.getMesic());
            vynechatZamceneMesice(vysl);
            return vysl;
        }
        return null;
    }

    /**
     * Each distinct year-month found in either list is checked against isMzdyZamcene once. Rows
     * whose month is locked are removed from both collections in place, so the VysledekMzdSloz
     * passed in is changed rather than copied.
     */
    private void vynechatZamceneMesice(VysledekMzdSloz vysl) throws WSDaoException {
        Set<YearMonth> mesice = Stream.concat(vysl.getMzdSlozForSave().stream(), vysl.getMzdSlozForDelete().stream()).map(NepritomnostBLImpl::getMesic).collect(Collectors.toSet());

        ZamekBLImpl zamekBL = (ZamekBLImpl) getVoBL(UctoFormConstants.ZAMKY_ID);
        Set<YearMonth> zamcene = new HashSet<>();
        for (YearMonth mesic : mesice) {
            if (zamekBL.isMzdyZamcene(mesic.getYear(), mesic.getMonthValue())) {
                zamcene.add(mesic);
            }
        }

        vysl.getMzdSlozForSave().removeIf(data -> zamcene.contains(getMesic(data)));
        vysl.getMzdSlozForDelete().removeIf(data -> zamcene.contains(getMesic(data)));
    }

    /**
     * Keys a row by its own rok and mesic. mesic is 1-based here, as YearMonth expects, so mesic 3
     * means the third month.
     */
    private static YearMonth getMesic(MzdSlozData data) {
        return YearMonth.of(data.getMzdSloz().getRok().intValue(), data.getMzdSloz().getMesic().intValue());
    }

    /**
     * Works on a single computed month. Each Nepritomnost key is regenerated up to the end of
     * rok/mesic, with its own MzdSloz list as the existing rows. Only rows of exactly that month
     * are copied into the caller's save and delete lists, and nothing is persisted. The map must
     * contain a null key holding rows that belong to no record: all of them go to delete. If that
     * key is absent, addAll receives null and throws NullPointerException. The key is removed
     * before the loop, so it never reaches generateMzdSloz.
     */
    public void regenerateNepritomnosti(Map<Nepritomnost, List<MzdSloz>> slozky, int rok, int mesic, List<MzdSloz> save, List<MzdSloz> delete) throws WSDaoException {

        delete.addAll(slozky.get(null));
        slozky.remove(null);
        for (Nepritomnost neprit : slozky.keySet()) {
            VysledekMzdSloz vysl = (VysledekMzdSloz) generateMzdSloz(neprit, true, slozky.get(neprit), neprit.getPracPom().getKonecPomeru(), Integer.valueOf(rok), Integer.valueOf(mesic));

            for (MzdSlozData mzdSlozData : vysl.getMzdSlozForSave()) {
                if (mzdSlozData.getMzdSloz().getRok().intValue() == rok && mzdSlozData.getMzdSloz().getMesic().intValue() == mesic) {
                    // isNeedSave(true) both decides and, on a change, copies the recalculated
                    // values onto the MzdSloz, so a row reaches save already updated. Rows flagged
                    // isZmenaCasu are skipped before isNeedSave is called.
                    if (!mzdSlozData.getMzdSloz().isZmenaCasu() && mzdSlozData.isNeedSave(true)) {
                        save.add(mzdSlozData.getMzdSloz());
                    }
                }
            }
            for (MzdSlozData mzdSlozData : vysl.getMzdSlozForDelete()) {
                if (mzdSlozData.getMzdSloz().getRok().intValue() == rok && mzdSlozData.getMzdSloz().getMesic().intValue() == mesic) {
                    delete.add(mzdSlozData.getMzdSloz());
                }
            }
        }
    }

    /**
     * Vrací nepřítomnosti pro dané období a seznam OsobaHlav
     * @param rok
     * @param mesic
     * @param osoby
     * @return Seznam nepritomnosti
     * @throws WSDaoException 
     */
    public List<Nepritomnost> findNepritomnosti(int rok, int mesic, Collection<OsobaHlav> osoby) throws WSDaoException {
        // Delegates with a filter on the osoba property; the month bounds are added in the private
        // overload.
        return findNepritomnosti(rok, mesic, WSFilters.in("osoba", osoby));
    }
    
    /**
     * Vrací nepřítomnosti pro dané období a seznam PracPomHlav
     * @param rok
     * @param mesic
     * @param pracPomHlavs
     * @return Seznam nepritomnosti
     * @throws WSDaoException 
     */
    public List<Nepritomnost> findNepritomnostiProPracPom(int rok, int mesic, Collection<PracPomHlav> pracPomHlavs) throws WSDaoException {
        // Same as the person-based lookup, but the filter is on pracPom.
        return findNepritomnosti(rok, mesic, WSFilters.in("pracPom", pracPomHlavs));
    }
    
    /**
     * Vrací nepřítomnosti pro dané období a zvolený filtr
     * @param rok
     * @param mesic
     * @param filter
     * @return Seznam nepritomnosti
     * @throws WSDaoException 
     */
    private List<Nepritomnost> findNepritomnosti(int rok, int mesic, WSFilters.WSFilter filter) throws WSDaoException {
    	// mesic is 1-based while GregorianCalendar months are 0-based, hence mesic - 1: mesic 3
    	// builds the first day of Calendar month index 2, and konMes is that month's end. The
    	// result holds every record whose validity overlaps the month, not only those starting in
    	// it.
    	Calendar pocMes = new GregorianCalendar(rok, mesic - 1, 1);
    	Calendar konMes = WSCalendarUtil.getEndOfThisMonth(pocMes);
        
        WSFilter filterAnd = WSFilters.and(
                createFilterVobdobi(pocMes, konMes), 
                filter);
        
        return readTO(filterAnd, false);
    }
    
    /**
     * Vraci filter pro nemoci na dane osobe v uctovacim obdobi.
     * 
     * @param ucetObd
     * @param osoba
     * @param pracPom
     * @return
     * @throws WSDaoException 
     */
    public WSFilter createNemociFilter(UcetniObdobi ucetObd, OsobaHlav osoba, PracPomHlav pracPom) throws WSDaoException {
        // Combines the period, person and PracPom restriction with the CisMzdSloz entries of the
        // two absence groups. Those entries are read from the data source on every call.
        WSFilter osobaPracPomFilter = createOsobaPracPomFilter(ucetObd, osoba, pracPom);
        WSFilter nemociFilter       = createNemociFilter();
        
        return and(osobaPracPomFilter, nemociFilter);
    }
    
    public WSFilter createOsobaPracPomFilter(UcetniObdobi ucetObd, OsobaHlav osoba, PracPomHlav pracPom) {
    	// Matches records overlapping the UcetniObdobi range from getPlatiOdData to getPlatiDoData
    	// that belong to this osoba and pracPom. Both equality terms are added even when an
    	// argument is null.
    	Calendar pocMes = ucetObd.getPlatiOdData();
    	Calendar konMes = ucetObd.getPlatiDoData();
    	
        return and(
            createFilterVobdobi(pocMes, konMes),
            eq("osoba", osoba), 
            eq("pracPom", pracPom)); 
    }
    
    /**
     * Vraci filter na duvody nepritomnosti ze skupin slozek nepritNemoc a nepritKaran.
     * @return
     * @throws WSDaoException 
     */
    private WSFilter createNemociFilter() throws WSDaoException {
    	// Reads the CisMzdSloz entries whose skupSlozkyK is one of the two listed group keys. The
    	// returned filter matches records by membership in that list as it was read at call time.
    	CisMzdSlozBLImpl cisMzdSLozBL = (CisMzdSlozBLImpl) getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
    	List<CisMzdSloz> cisMzdSlozList = cisMzdSLozBL.readTO(in("skupSlozkyK", 
    			new String[] {"skupinaSlozky.nepritNemoc", "skupinaSlozky.nepritKaran"}));
    	
    	// vrati vsechny nepritomnosti v seznamu cisMzdSlozList
        return in("cisMzdSloz", cisMzdSlozList); 
    }

    /**
     * Deletes run before saves. A save entry is written only when it is not flagged isZmenaCasu
     * and isNeedSave(false) reports a difference; that call also copies the new values onto the
     * MzdSloz. Persistent rows go through update and new ones through create. When called from
     * create or update, this runs inside their transaction. A null argument returns at once.
     */
    public void saveVysledekGeneraceMzdSloz(VysledekMzdSlozInterface vyslInter) throws WSStaleStateException, WSDaoException {
        if (vyslInter == null) {
            return;
        }
        MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
        VysledekMzdSloz vysl = (VysledekMzdSloz) vyslInter;

        for (MzdSlozData mzdSloz : vysl.getMzdSlozForDelete()) {
            mzdSlozBL.delete(mzdSloz.getMzdSloz());
        }
        for (MzdSlozData mzdSloz : vysl.getMzdSlozForSave()) {
            if (!mzdSloz.getMzdSloz().isZmenaCasu() && mzdSloz.isNeedSave(false)) {
                if (mzdSloz.getMzdSloz().isPersistent()) {
                    mzdSlozBL.update(mzdSloz.getMzdSloz());
                } else {
                    mzdSlozBL.create(mzdSloz.getMzdSloz());
                }
            }
        }
    }

    
    /**
     * Convenience overload with no month limit, so generation ends at platiDo. For an open-ended
     * absence the full overload therefore throws NullPointerException. konecPomeru still stops the
     * day loop.
     */
    public VysledekMzdSlozInterface generateMzdSloz(Nepritomnost neprit, boolean bUpdate, Calendar konecPomeru) throws WSDaoException {
        return generateMzdSloz(neprit, bUpdate, null, konecPomeru, null, null);
    }

    /**
     * Returns a VysledekMzdSloz of MzdSlozData to save and to delete. For each month of the
     * absence that has a Smeny plan, it produces one summary row for the absence's own CisMzdSloz
     * with the month totals. It also produces rows for the kopie entries that
     * findCisMzdSlozProCisloSmeny picks day by day. Existing rows (oldSloz, or read by
     * nepritomnost when oldSloz is null) are reused when month and CisMzdSloz match; with bUpdate
     * false they are ignored. neprit must have platiOd, pracPom and cisMzdSloz set.
     */
    public VysledekMzdSlozInterface generateMzdSloz(Nepritomnost neprit, boolean bUpdate, List<MzdSloz> oldSloz, Calendar konecPomeru, Integer rok, Integer mesic) throws WSDaoException {
        // posledniMes becomes the earlier of the end of rok/mesic and platiDo. Example: with mesic
        // 4 the month end is the 30th. If platiDo is the 12th of that month, the 12th wins; if
        // platiDo lies in a later month, the 30th stays.
        Calendar posledniMes = null;
        if (rok != null && mesic != null) {
            posledniMes = new GregorianCalendar(rok, mesic - 1, 1);
            posledniMes = WSCalendarUtil.getEndOfThisMonth(posledniMes);
        }
        if (neprit.getPlatiDo() != null && (posledniMes == null || (neprit.getPlatiDo().before(posledniMes)))) {
            posledniMes = neprit.getPlatiDo();
        }
        if (posledniMes == null) {
            // Reached only when rok or mesic is null and platiDo is null as well, so there is no
            // last day to stop at.
            throw new NullPointerException("Musi byt zadany mesic do kdy se ma generovat nebo konec pracovniho pomeru");
        }

        //nacte vsechny vzory na dany pracovni pomer
        SmenyBLImpl smenyBL = (SmenyBLImpl) getVoBL(MzdyFormConstants.PER_SMENY_ID);
        // Loads the Smeny plans of the PracPom from platiOd to posledniMes. A month missing from
        // this list is skipped entirely in the loop below.
        List<Smeny> smenyIn = smenyBL.findSmenyForPracPomAndDate(neprit.getPracPom(), neprit.getPlatiOd(), posledniMes);

        // pocObd and konObd span only the month in which the absence starts. The validity test in
        // the CisMzdSloz filter therefore uses that first month, even for absences that run into
        // later months.
        Calendar pocObd = (Calendar) neprit.getPlatiOd().clone();
        pocObd.set(Calendar.DAY_OF_MONTH, 1);
        Calendar konObd = WSCalendarUtil.getEndOfThisMonth(pocObd);

        //nastavi filtr na vyber typu slozek pro danou nepritomnost
        CisMzdSlozBLImpl cisSlozBL = (CisMzdSlozBLImpl) getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
        // The order by cisRad and then kod matters. findCisMzdSlozProCisloSmeny walks the list in
        // this order and uses up each entry's dnyPrac, so the order decides which entry covers
        // which shift ordinal. The order is set on the BL before it reads.
        cisSlozBL.setOrder(new IOrder[]{new WSOrder("cisRad", true), new WSOrder("kod", true)});
        // Candidates share skupSlozkyK with the absence's own CisMzdSloz, have type kopie or
        // vstup, and have a validity range overlapping the first month (open bounds allowed).
        // vstup entries are never returned per shift day, but they still shift the ordinal by
        // their dnyPrac.
        WSFilter cisMzdFil = WSFilters.and(eq("skupSlozkyK", neprit.getCisMzdSloz().getSkupSlozkyK()),
                WSFilters.or(eq("typSlozkyK", "typSlozky.kopie"), eq("typSlozkyK", "typSlozky.vstup")),
                WSFilters.or(isNull("platiOd"), le("platiOd", konObd)),
                WSFilters.or(isNull("platiDo"), ge("platiDo", pocObd)));
        List<CisMzdSloz> cisSlozky = cisSlozBL.readTO(cisMzdFil, false);


        //projde existujici slozky, ktere jsou svazane s touto nepritomnosti a uchova je
        List<MzdSlozData> existSloz = new ArrayList<>();
        // Existing rows are wrapped in new MzdSlozData whose counters start at zero; only procMzd
        // is copied. A reused row therefore gets its day and hour totals rebuilt from scratch
        // rather than added to the stored values.
        if (bUpdate) {
            List<MzdSloz> existSloz0 = oldSloz;
            if (existSloz0 == null) {
                WSFilter mzdFil = eq("nepritomnost", neprit);
                existSloz0 = ((MzdSlozBLImpl) getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID)).readTO(mzdFil);
            }
            for (MzdSloz mzdSloz : existSloz0) {
                existSloz.add(new MzdSlozData(mzdSloz));
            }
        }

        // There is nothing to generate from, so every existing row is returned for deletion and
        // none for saving.
        if (smenyIn.isEmpty() || cisSlozky.isEmpty()) {
        	// neni z ceho generovat, existujici slozky jdou ke smazani
            return new VysledekMzdSloz(new ArrayList<>(), existSloz);
        }

        // zpracovavanaSmena is the running 1-based ordinal of shift days across the whole absence.
        // dnuKalSum counts all calendar days from the real start, including days before the
        // PracPom became active.
        int zpracovavanaSmena = 0;
        int dnuKal = 0;  // kalendarni dny, ktere se pripisou k posledni nalezene slozce
        int dnuKalSum = 0;
        //pokusi se pro kazdy den z nemoci najit skupinu mzdovych slozek
        Set<MzdSlozData> slozOut = new HashSet<>();
        
        Calendar aktivniOd = neprit.getPracPom() != null ? neprit.getPracPom().getAktivniOd() : null;
        // When this is true, isPredVznikemPomeru has already checked that aktivniOd is not null,
        // which the clone below relies on.
        boolean nepritZacinaPredVznikemPomeru = isPredVznikemPomeru(neprit);

        // An absence whose last day comes before aktivniOd produces no rows, and every existing
        // row is returned for deletion.
        if (aktivniOd != null && neprit.getPlatiDo() != null) {
            // Vlastní nepritomnost konci pred vztahem zamestnance
            if (WSCalendarUtil.getStartOfThisDay(neprit.getPlatiDo()).before(WSCalendarUtil.getStartOfThisDay(aktivniOd))) {
                return new VysledekMzdSloz(new ArrayList<>(), existSloz);
            }
        }

        // Every generated row gets aktivniOd as datumOd when the absence starts before the PracPom
        // is active, and platiOd otherwise; all rows share this one Calendar object. dnuKalSum is
        // preloaded with getDaysBetween(platiOd, aktivniOd), so the calendar-day limits of
        // CisMzdSloz entries count from the actual start, even though the loop skips days before
        // aktivniOd.
        Calendar datumOd = (Calendar) (nepritZacinaPredVznikemPomeru ? aktivniOd.clone() : neprit.getPlatiOd().clone());
        if (nepritZacinaPredVznikemPomeru) {
            dnuKalSum += (int) WSCalendarUtil.getDaysBetween(neprit.getPlatiOd(), aktivniOd);
        }
        //zacne od mesice zacatku nepritomnosti
        Calendar aktMesic = (Calendar) neprit.getPlatiOd().clone();
        aktMesic.set(Calendar.DAY_OF_MONTH, 1);
        int rokDo = posledniMes.get(Calendar.YEAR);
        int mesicDo = posledniMes.get(Calendar.MONTH) + 1;
        while (!posledniMes.before(aktMesic)) { // projde vsechny mesice od zacatku nepritomnosti do konce nebo do posledniho mesice, za ktery chci znat vysledek
            // A month with no Smeny plan is skipped whole: it gets no rows, and zpracovavanaSmena,
            // dnuKal and dnuKalSum do not advance. The next planned month continues the counts as
            // if the skipped month did not exist.
            Smeny smeny = findSmenyForDatum(aktMesic, smenyIn);
            if (smeny != null) {
                BigDecimal dnuPracMes = BigDecimal.ZERO;
                BigDecimal dnuKalMes = BigDecimal.ZERO;
                BigDecimal hodinMes = BigDecimal.ZERO;
                BigDecimal dnuSvatMes = BigDecimal.ZERO;
                BigDecimal hodinSvatMes = BigDecimal.ZERO;
                BigDecimal dnuKalPresne = BigDecimal.ZERO;

                // The following month's plan goes to getDelkySmen together with the current one.
                // It is null when that month has no plan.
                Calendar mesicPo = (Calendar) aktMesic.clone();
                mesicPo.add(Calendar.MONTH, 1);
                Smeny smenyPo = findSmenyForDatum(mesicPo, smenyIn);

                // delky smen v minutach podle oznaceni smeny
                Map<String, Integer> delky = smenyBL.getDelkySmen(smeny, smenyPo);
                // In the first month aktMesic is on or before platiOd, so counting starts at
                // platiOd's day. In the month of posledniMes counting stops at its day and datDo
                // becomes posledniMes. Other months run from day 1 to the last day, with datDo at
                // month end. A one-month absence gets both adjustments.
                int denOd = 1;
                int denDo = aktMesic.getActualMaximum(Calendar.DAY_OF_MONTH);
                Calendar datDo = WSCalendarUtil.getEndOfThisMonth(aktMesic);
                if (aktMesic.compareTo(neprit.getPlatiOd()) <= 0) {
                    denOd = neprit.getPlatiOd().get(Calendar.DAY_OF_MONTH);
                }
                if (aktMesic.get(Calendar.YEAR) == rokDo && aktMesic.get(Calendar.MONTH) == (mesicDo - 1)) {
                    denDo = posledniMes.get(Calendar.DAY_OF_MONTH);
                    datDo = posledniMes;
                }
                MzdSlozData sloz = null;
                for (int den = denOd; den <= denDo; den++) { //projde vsechny dny nepritomnosti v mesici
                    Calendar aktDen = (Calendar) aktMesic.clone();
                    aktDen.set(Calendar.DAY_OF_MONTH, den);
                    // Days after konecPomeru end this month's loop, and every later month stops on
                    // its first day. The month's summary row below is still written with the
                    // totals reached so far.
                    if (konecPomeru != null && aktDen.after(konecPomeru)) {
                        break;
                    }
                    
                    // Days before aktivniOd are skipped without counting anything; the earlier
                    // preload of dnuKalSum already covers them.
                    if(aktivniOd != null && WSCalendarUtil.getStartOfThisDay(aktDen).before(WSCalendarUtil.getStartOfThisDay(aktivniOd))) {
                        continue;
                    }
                    
                    dnuKal++;
                    dnuKalSum++;
                    dnuKalMes = dnuKalMes.add(BigDecimal.ONE);
                    // A null shift means no shift is planned that day. The day still counts as a
                    // whole calendar day in dnuKalPresne but adds nothing to working days or
                    // hours.
                    String smena = smenyBL.getSmenuProDen(smeny, den); 
                    if (smena != null) {
                        zpracovavanaSmena++;
                        // The map gives the shift length in minutes, divided here by 60: 480
                        // minutes gives 8 hours.
                        BigDecimal delkaSmeny = WSMath.divide(bd(delky.get(smena)), bd(60.0)); // delka smeny v hodinach
                        BigDecimal delkaNeprit = delkaSmeny;
                        // First-day hours replace the shift length only when hodin1Den is
                        // positive. Otherwise, on the last day, a positive hodinXDen does the
                        // same. A one-day absence with both values set uses hodin1Den.
                        if (aktDen.equals(neprit.getPlatiOd()) && neprit.getHodin1Den() != null && neprit.getHodin1Den() > 0) { // prvni den nepritomnosti
                            delkaNeprit = bd(neprit.getHodin1Den());
                        } else if (neprit.getPlatiDo() != null && aktDen.equals(neprit.getPlatiDo()) && neprit.getHodinXDen() != null && neprit.getHodinXDen() > 0) { // posledni den nepritomnosti
                            delkaNeprit = bd(neprit.getHodinXDen());
                        }
                        // Entered hours never exceed the shift. 10 hours entered on an 8-hour
                        // shift counts 8 hours and 1 day; 4 hours entered counts 4 hours and 0.5
                        // day.
                        delkaNeprit = WSMath.min(delkaNeprit, delkaSmeny);
                        BigDecimal delkaDnePrac = WSMath.divide(delkaNeprit, delkaSmeny); // podil dne nepritomnosti; pokud je delka = 2 a delkaSmeny = 8, je nepritomno 0,25 dne
                        // Shift markers beginning with s go to the svatek day and hour totals
                        // instead of the working ones. Both kinds add to dnuKalPresne.
                        if (smena.startsWith("s")) {
                            dnuSvatMes = dnuSvatMes.add(delkaDnePrac);
                            hodinSvatMes = hodinSvatMes.add(delkaNeprit);
                        } else {
                            dnuPracMes = dnuPracMes.add(delkaDnePrac);
                            hodinMes = hodinMes.add(delkaNeprit);
                        }
                        dnuKalPresne = dnuKalPresne.add(delkaDnePrac);

                        // The kopie entry is chosen by the shift ordinal and the calendar-day
                        // count so far. When none qualifies, the day adds to the month totals
                        // only, and sloz keeps pointing at the last row found this month.
                        CisMzdSloz cisSloz = findCisMzdSlozProCisloSmeny(cisSlozky, zpracovavanaSmena, dnuKalSum);
                        if (cisSloz != null) {
                            // The row for this month and entry is reused or created. Each matched
                            // day adds its day fraction and hours to that row; the summary row
                            // below holds the month totals separately.
                            sloz = findOrCreateMzdSloz(existSloz, cisSloz, aktMesic, neprit);
                            sloz.setDatumOd(datumOd);
                            sloz.setDatumDo(datDo);
                            sloz.setDnyPrac(bd(sloz.getDnyPrac()).add(delkaDnePrac).doubleValue());
                            sloz.setHodiny(bd(sloz.getHodiny()).add(delkaNeprit).doubleValue());
                            slozOut.add(sloz);
                        }
                    } else {
                        dnuKalPresne = dnuKalPresne.add(BigDecimal.ONE);
                    }
                    // Calendar days gathered since the last credit are added to the current kopie
                    // row. sloz is reset to null at each month start, so days before the month's
                    // first matched shift wait in dnuKal. For example, a month whose first shift
                    // is on day 4 credits days 1 to 4 (four days) on that day. A month with no
                    // match carries all its days into the next month.
                    if (sloz != null) {
                        sloz.setDnyKal(sloz.getDnyKal() + dnuKal);
                        dnuKal = 0;
                    }
                }
                // An empty length map triggers this branch. The rows created here join slozOut,
                // which also keeps them out of deletion.
                if (delky.isEmpty()) {
                    for (CisMzdSloz cisSloz : cisSlozky) {//prida vsem mzdovym slozkam typu kopie i kdyz nemaji nic obsazeno
                        if ("typSlozky.kopie".equals(cisSloz.getTypSlozkyK())) {
                            MzdSlozData newSloz = findOrCreateMzdSloz(existSloz, cisSloz, aktMesic, neprit);
                            newSloz.setDatumOd(datumOd);
                            newSloz.setDatumDo(datDo);
                            slozOut.add(newSloz);
                        }
                    }
                }
                // The summary row uses the absence's own CisMzdSloz, and its setters overwrite
                // rather than add, so it carries this month's totals only. If that CisMzdSloz is
                // also among the kopie candidates, findOrCreateMzdSloz returns the same wrapper,
                // and these values replace the ones accumulated per day.
                MzdSlozData mesSloz = findOrCreateMzdSloz(existSloz, neprit.getCisMzdSloz(), aktMesic, neprit);
                
                //kurzarbeit - doplneni procentualni mzdy
                if("KURZARBEIT".equals(neprit.getCisMzdSloz().getKod())) {	
                	// procento nahrazeni mzdy
                	Nastaveni n = getUctoProject().getNastaveni(new GregorianCalendar(aktMesic.get(Calendar.YEAR), aktMesic.get(Calendar.MONTH), 1));
                	mesSloz.setProcMzd(n.getMzdProcentoKurzarbeit());
                }
                
                mesSloz.setDnyPrac(dnuPracMes.doubleValue());
                mesSloz.setDnyKal(dnuKalMes.doubleValue());
                mesSloz.setDnyKalReal(dnuKalPresne.doubleValue());
                mesSloz.setHodiny(hodinMes.doubleValue());
                mesSloz.setDnySvatek(dnuSvatMes.doubleValue());
                mesSloz.setHodinySvatek(hodinSvatMes.doubleValue());
                mesSloz.setDatumOd(datumOd);
                mesSloz.setDatumDo(datDo);

                slozOut.add(mesSloz);
            }
            aktMesic.add(Calendar.MONTH, 1);
        }
        // MzdSlozData does not override equals, so removal works by identity. This is correct
        // because findOrCreateMzdSloz hands back the very wrappers held in existSloz, and new
        // wrappers are added to existSloz as well, so they are removed here too.
        existSloz.removeAll(slozOut); // tohle jsou slozky, ktere uz nejsou aktivni
        // slozky z mesicu po zadanem obdobi se nemazou
        if (rok != null && mesic != null) {
            List<MzdSlozData> nemaz = new ArrayList<>();
            for (MzdSlozData sloz : existSloz) {
                if (sloz.getMzdSloz().getRok().intValue() > rok.intValue() || (sloz.getMzdSloz().getRok().intValue() == rok.intValue() && sloz.getMzdSloz().getMesic().intValue() > mesic.intValue())) {
                    nemaz.add(sloz);
                }
            }
            existSloz.removeAll(nemaz);
        }
        return new VysledekMzdSloz(slozOut, existSloz);
    }

    /**
     * Zkontroluje, zda začátek nepřítomnosti je před datem, od kterého je pracovní poměr aktivní.
     * @param neprit
     * @return true, pokud je začátek nepřítomnosti před vznikem PPM, false, pokud po vzniku PPM nebo k tomuto dni
     */
    public boolean isPredVznikemPomeru(Nepritomnost neprit) {
        // Both dates are cut to the start of the day, so a start on the activation day itself, at
        // any time, returns false. A missing pracPom, aktivniOd or platiOd also gives false.
        PracPomHlav pracPom = neprit.getPracPom();

        if (pracPom != null && pracPom.getAktivniOd() != null && neprit.getPlatiOd() != null) {
            Calendar platiOd = neprit.getPlatiOd();
            return WSCalendarUtil.getStartOfThisDay(platiOd).before(WSCalendarUtil.getStartOfThisDay(pracPom.getAktivniOd()));
        }

        return false;
    }

    /**
     * The lookup key is year, 1-based month and CisMzdSloz, compared with WSValidationUtil.equals.
     * A miss creates a new MzdSloz filled from the CisMzdSloz and linked to the person, PracPom
     * and record. Its wrapper is appended to existSloz, so later days and months in the same run
     * find it instead of creating duplicates.
     */
    private MzdSlozData findOrCreateMzdSloz(List<MzdSlozData> existSloz, CisMzdSloz cisMzd, Calendar datum, Nepritomnost neprit) throws WSDaoLocalizedException {
        int rok = datum.get(Calendar.YEAR);
        int mesic = datum.get(Calendar.MONTH) + 1;
        //najde existujici slozku pro dany mesic a druh slozky
        for (MzdSlozData mzdSloz : existSloz) {
            if (mzdSloz.getMzdSloz().getRok().intValue() == rok && mzdSloz.getMzdSloz().getMesic().intValue() == mesic && WSValidationUtil.equals(mzdSloz.getMzdSloz().getCisMzdSloz(), cisMzd)) {
                return mzdSloz;
            }
        }
        //jinak vytvori novou
        MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
        MzdSloz newSloz = mzdSlozBL.newVoInstance();

        mzdSlozBL.initNewVoDefaults(newSloz);
        mzdSlozBL.fillMzdSlozFromCisMzdSloz(newSloz, cisMzd);
        newSloz.setOsoba(neprit.getPracPom().getOsoba());
        newSloz.setPracPom(neprit.getPracPom());
        newSloz.setNepritomnost(neprit);
        newSloz.setRok(rok);
        newSloz.setMesic(mesic);
        
        //  nahrání výchozího stavu "vyplacená" podle nastavení
        LocalDate ld = LocalDate.of(rok, mesic, 1);
        if(getUctoProject().getNastaveni(ld).isMzdNemocProplatAuto()) {
        	newSloz.setRokPlatba(rok);
        	newSloz.setMesicPlatba(mesic);
        }

        MzdSlozData newSlozData = new MzdSlozData(newSloz);
        existSloz.add(newSlozData);
        return newSlozData;
    }

    /**
     * Walks the ordered candidates and lowers the shift ordinal by each entry's dnyPrac, so
     * consecutive entries cover consecutive ranges of shift days. A kopie entry is returned when
     * the remaining ordinal is within its dnyPrac and denKal within its dnyKal; a limit of zero or
     * less means no limit, and denKal is never lowered. Example: A (kopie, dnyPrac 3) then B
     * (kopie, dnyPrac 0). Shift 2 gives A; shift 5 fails A, drops to 2, and B accepts it. Returns
     * null when no entry fits.
     */
    private CisMzdSloz findCisMzdSlozProCisloSmeny(List<CisMzdSloz> cisSlozky, int cisloSmeny, int denKal) {
        for (CisMzdSloz cisMzdSloz : cisSlozky) {
            if ("typSlozky.kopie".equals(cisMzdSloz.getTypSlozkyK())) {
                if ((cisloSmeny <= cisMzdSloz.getDnyPrac() || cisMzdSloz.getDnyPrac() <= 0) && (denKal <= cisMzdSloz.getDnyKal() || cisMzdSloz.getDnyKal() <= 0)) {
                    return cisMzdSloz;
                }
            }
            cisloSmeny -= cisMzdSloz.getDnyPrac();
        }
        return null;
    }

    /**
     * Returns the first plan whose rok and 1-based mesic match the given date's month, or null
     * when that month has no plan.
     */
    private Smeny findSmenyForDatum(Calendar datum, List<Smeny> smenyIn) {
        int rok = datum.get(Calendar.YEAR);
        int mesic = datum.get(Calendar.MONTH) + 1;

        for (Smeny smeny : smenyIn) {
            if (smeny.getRok().intValue() == rok && smeny.getMesic().intValue() == mesic) {
                return smeny;
            }
        }
        return null;
    }

    /**
     * Rozhrani predstavujici vysledek generovani mzdovych slozek
     */
    public interface VysledekMzdSlozInterface {
    }

    /**
     * Holds both collections by reference. save is the generator's output set (an empty list on
     * its early exits) and delete is the existSloz list itself, so later removeIf calls change
     * them in place.
     */
    private class VysledekMzdSloz implements VysledekMzdSlozInterface {

        private Collection<MzdSlozData> save;
        private Collection<MzdSlozData> delete;

        public VysledekMzdSloz(Collection<MzdSlozData> save, Collection<MzdSlozData> delete) {
            this.save = save;
            this.delete = delete;
        }

        public Collection<MzdSlozData> getMzdSlozForSave() {
            return save;
        }

        public Collection<MzdSlozData> getMzdSlozForDelete() {
            return delete;
        }
    }

    /**
     * Buffers the recalculated values next to the MzdSloz so that isNeedSave can compare them with
     * the stored ones before touching the entity.
     */
    private static class MzdSlozData {

        private MzdSloz mzdSloz;
        private double dnyKal = 0;
        private double dnyKalReal = 0;
        private double dnyPrac = 0;
        private double dnySvatek = 0;
        private double hodiny = 0;
        private double hodinySvatek = 0;
        private double procMzd = 0;

        private Calendar datumOd = null;
        private Calendar datumDo = null;

        public MzdSlozData(MzdSloz mzdSloz) {
            this.mzdSloz = mzdSloz;
            // procMzd starts from the stored value, so unless the generator sets it, it never
            // counts as a change.
            this.procMzd = mzdSloz.getProcMzd();
        }

        /**
         * dnyPrac is rounded to two decimals first and kept rounded, so day fractions from
         * divisions compare at two decimals; the other fields use exact equality. A persistent row
         * whose fields all match returns false and is left untouched. With vypocetMzdy false, a
         * stored dnyKalReal of 0 also counts as a match. Otherwise every buffered value is copied,
         * the row is marked dirty and true is returned; a non-persistent row always takes this
         * path.
         */
        public boolean isNeedSave(boolean vypocetMzdy) {
            dnyPrac = WSMath.round(dnyPrac, 2);
            if (mzdSloz.isPersistent()
                    && mzdSloz.getDnyKal() == dnyKal
                    && mzdSloz.getDnyPrac() == dnyPrac
                    && (mzdSloz.getDnyKalReal() == dnyKalReal || (!vypocetMzdy && mzdSloz.getDnyKalReal() == 0 && mzdSloz.isPersistent()))
                    && mzdSloz.getDnySvatek() == dnySvatek
                    && mzdSloz.getHodiny() == hodiny
                    && mzdSloz.getHodinySvatek() == hodinySvatek
                    && mzdSloz.getProcMzd() == procMzd
                    && WSCalendarUtil.isSameDay(mzdSloz.getDatumOd(), datumOd)
                    && WSCalendarUtil.isSameDay(mzdSloz.getDatumDo(), datumDo)) {
                return false;
            }
            mzdSloz.setDnyKal(dnyKal);
            mzdSloz.setDnyKalReal(dnyKalReal);
            mzdSloz.setDnyPrac(dnyPrac);
            mzdSloz.setDnySvatek(dnySvatek);
            mzdSloz.setHodiny(hodiny);
            mzdSloz.setHodinySvatek(hodinySvatek);
            mzdSloz.setDatumOd(datumOd);
            mzdSloz.setDatumDo(datumDo);
            mzdSloz.setProcMzd(procMzd);
            mzdSloz.setDirty(true);
            return true;
        }

        public MzdSloz getMzdSloz() {
            return mzdSloz;
        }

        public void setMzdSloz(MzdSloz mzdSloz) {
            this.mzdSloz = mzdSloz;
        }

        public double getDnyKal() {
            return dnyKal;
        }

        public void setDnyKal(double dnyKal) {
            this.dnyKal = dnyKal;
        }

        public double getDnyKalReal() {
            return dnyKalReal;
        }

        public void setDnyKalReal(double dnyKalReal) {
            this.dnyKalReal = dnyKalReal;
        }

        public double getDnyPrac() {
            return dnyPrac;
        }

        public void setDnyPrac(double dnyPrac) {
            this.dnyPrac = dnyPrac;
        }

        public double getDnySvatek() {
            return dnySvatek;
        }

        public void setDnySvatek(double dnySvatek) {
            this.dnySvatek = dnySvatek;
        }

        public double getHodiny() {
            return hodiny;
        }

        public void setHodiny(double hodiny) {
            this.hodiny = hodiny;
        }

        public double getHodinySvatek() {
            return hodinySvatek;
        }

        public void setHodinySvatek(double hodinySvatek) {
            this.hodinySvatek = hodinySvatek;
        }

        public double getProcMzd() {
            return procMzd;
        }

        public void setProcMzd(double procMzd) {
            this.procMzd = procMzd;
        }

        public Calendar getDatumOd() {
            return datumOd;
        }

        public void setDatumOd(Calendar datumOd) {
            this.datumOd = datumOd;
        }

        public Calendar getDatumDo() {
            return datumDo;
        }

        public void setDatumDo(Calendar datumDo) {
            this.datumDo = datumDo;
        }
    }
    
    /**
     * Vraci filter pro vobdobi - pro WSFilters
     * podle toho, zda se obdobi prekriva s zadanym
     * @param odData
     * @param doData
     * @return
     */
    public WSFilter createFilterVobdobi(Calendar odData, Calendar doData) {
        // Overlap test with inclusive bounds: a record matches when it starts on or before doData
        // and is either open-ended or ends on or after odData. Example: for a range from the 1st
        // to the 31st, a record ending on the 1st matches, and one ending the day before the 1st
        // does not.
        return and(
            le("platiOd", doData), 
            or(isNull("platiDo"), 
               ge("platiDo", odData)));
    }

    /**
     * Ověřuje, zda se nepřítomnost kryje s obdobím, kdy existuje nevypočtená zamčená mzda.
     * 
     * @param vo
     * @return
     * @throws WSDaoException
     */
    public boolean isKolizeNevypocteneMzdy(final Nepritomnost vo) throws WSDaoException {
        // Only persistent records are checked. The range is widened to cover both the stored and
        // the edited dates: the earlier platiOd, and for the end, the stored platiDo when it is
        // open or later than the edited one. An edited open end stays open. The count comes from
        // readNevypocteneZamceneMzdyCount for the edited PracPom, through a separate WSBaseService
        // that the try-with-resources closes afterwards.
        try (final WSBaseService bs = new WSBaseService(UctoFormConstants.ZAMKY_ID, null, getProject())) {
            if (!vo.isPersistent()) {
                return false;
            }

            Calendar kontrolaOd = vo.getPlatiOd();
            Calendar kontrolaDo = vo.getPlatiDo();

            Nepritomnost puvVo = ((NepritomnostBLImpl) bs.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID)).findByPk(vo.getId());

            if (kontrolaOd.after(puvVo.getPlatiOd())) {
                kontrolaOd = puvVo.getPlatiOd();
            }
            if (kontrolaDo != null && (puvVo.getPlatiDo() == null || kontrolaDo.before(puvVo.getPlatiDo()))) {
                kontrolaDo = puvVo.getPlatiDo();
            }
            try {
                MzdSlozBLImpl mzdaBL = (MzdSlozBLImpl) bs.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
                int count = mzdaBL.readNevypocteneZamceneMzdyCount(kontrolaOd, kontrolaDo, vo.getPracPom());

                return count > 0;
            } catch (WSDaoException ex) {
                throw new WSDaoException("Chyba při zjišťování existence nevypočtených mezd.", ex);
            }
        }
    }

    /**
     * Ověřuje, zda se nepřítomnost kryje s obdobím, kdy existuje zamčená mzda.
     * 
     * @param vo
     * @return
     * @throws WSDaoException
     */
    public boolean isKolizeZamky(final Nepritomnost vo) throws WSDaoException {
        // A new record checks its own range; a persistent one starts from the union of stored and
        // edited ranges. If PracPom, CisMzdSloz, platiOd and hodin1Den are unchanged, only the
        // tail differs, so the start moves to the earlier of the two ends. It moves one day
        // further when that end day's hours are empty or zero, since that day is fully absent in
        // both versions. Example: stored end 20th and edited end 25th, no hours, gives a check
        // from the 21st to the 25th. Changing nothing at all returns false without querying locks.
        try (final WSBaseService bs = new WSBaseService(UctoFormConstants.ZAMKY_ID, null, getProject())) {
            Calendar kontrolaOd = vo.getPlatiOd();
            Calendar kontrolaDo = vo.getPlatiDo();

            if (vo.isPersistent()) {
                Nepritomnost puvVo = ((NepritomnostBLImpl) bs.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID)).findByPk(vo.getId());

                if (kontrolaOd.after(puvVo.getPlatiOd())) {
                    kontrolaOd = puvVo.getPlatiOd();
                }
                if (kontrolaDo != null && (puvVo.getPlatiDo() == null || kontrolaDo.before(puvVo.getPlatiDo()))) {
                    kontrolaDo = puvVo.getPlatiDo();
                }
                if (WSValidationUtil.equals(puvVo.getPracPom(), vo.getPracPom())
                        && WSValidationUtil.equals(puvVo.getCisMzdSloz(), vo.getCisMzdSloz())
                        && WSValidationUtil.equals(puvVo.getPlatiOd(), vo.getPlatiOd())
                        && WSValidationUtil.equals(puvVo.getHodin1Den(), vo.getHodin1Den())) {
                    if (WSValidationUtil.equals(vo.getPlatiDo(), puvVo.getPlatiDo())) {
                        if (WSValidationUtil.equals(vo.getHodinXDen(), puvVo.getHodinXDen())) {
                            return false;
                        }
                        kontrolaOd = vo.getPlatiDo();
                    } else {
                        Double hodinXden;
                        if (vo.getPlatiDo() != null && (puvVo.getPlatiDo() == null || !vo.getPlatiDo().after(puvVo.getPlatiDo()))) {
                            kontrolaOd = vo.getPlatiDo();
                            hodinXden = vo.getHodinXDen();
                        } else {
                            kontrolaOd = puvVo.getPlatiDo();
                            hodinXden = puvVo.getHodinXDen();
                        }
                        if (hodinXden == null || hodinXden.doubleValue() == 0.0D) {
                            kontrolaOd = (Calendar) kontrolaOd.clone();
                            kontrolaOd.add(Calendar.DAY_OF_MONTH, 1);
                        }
                    }
                }
            }

            // The master BL of a service created for the ZAMKY form runs the range query;
            // kontrolaDo may be null here.
            ZamekBLImpl zamekBL = (ZamekBLImpl) bs.getMasterVoBL();
            return zamekBL.existZamekMezdVobdobi(kontrolaOd, kontrolaDo);
        }
    }

    /**
     * Returns the first other record of the same PracPom whose dates overlap with inclusive
     * bounds, or null. Partial hours on vo's first or last day relax the bound on that side only.
     */
    private Nepritomnost isKolizeJinaNepritomnost(Nepritomnost vo) throws WSDaoException {
        List<WSFilter> filters = new ArrayList<>();

        // zjistuju, zda neexistuje jina nepritomnost u tohoto pracPomu, ktera se kryje s aktualni
        WSFilter filterOd = ge("platiDo", vo.getPlatiOd());

        // With partial hours on vo's first day, a record ending that day collides only if its last
        // day is full (hodinXDen empty or zero) and it does not itself start that day with partial
        // first-day hours. Records ending later always collide. Example: a record ending on vo's
        // start day with hodinXDen 4 does not collide.
        if (vo.getHodin1Den() != null && vo.getHodin1Den() != 0.0) {
            // pri castecnem prvnim dni koliduje jina nepritomnost koncici v tento den jen tehdy, kdyz v nem trva cely den
            filterOd = or(
                gt("platiDo", vo.getPlatiOd()),
                and(eq("platiDo", vo.getPlatiOd()),
                    and(or(isNull("hodinXDen"), eq("hodinXDen", 0)),
                        or(ne("platiOd", vo.getPlatiOd()), isNull("hodin1Den"), eq("hodin1Den", 0)))));
        }

        // Open-ended records satisfy the lower bound whatever their start.
        filterOd = or(isNull("platiDo"), filterOd);

        filters.add(filterOd);

        // An open-ended vo has no upper bound, so any record of the PracPom that meets the lower
        // bound collides.
        if (vo.getPlatiDo() != null) {
            WSFilter filterDo = le("platiOd", vo.getPlatiDo());

            // Example: vo ends on the 10th with hodinXDen 3. A record starting on the 10th with
            // hodin1Den 5 is accepted, while one starting on the 9th collides.
            if (vo.getHodinXDen() != null && vo.getHodinXDen() != 0.0) {
                // pri castecnem poslednim dni koliduje jina nepritomnost zacinajici v tento den jen tehdy, kdyz v nem trva cely den
                filterDo = or(
                    lt("platiOd", vo.getPlatiDo()),
                    and(eq("platiOd", vo.getPlatiDo()),
                        or(isNull("hodin1Den"), eq("hodin1Den", 0))));
            }
            filters.add(filterDo);
        }

        filters.add(eq("pracPom", vo.getPracPom()));

        // The record's own stored row is excluded so that editing it does not report a clash with
        // itself.
        if (vo.isPersistent()) {
            filters.add(ne("id", vo));
        }

        WSFilter filter = and(filters);
        Nepritomnost m = findFirstTO(filter, false);

        return m;
    }

    @Override
    public void validate(Nepritomnost vo) throws WSValidationException, WSDaoException {
        super.validate(vo);
        
        String cisloRozhodnuti = vo.getCisloRozhodnuti();
        if (isCisloRozhodnutiSupported(vo)) {
            WSValidationException ex = isCisloRozhodnutiNevalidni(cisloRozhodnuti, vo);
            if (ex != null) {
                throw ex;
            }
        }

        // hodinXDen describes the last day, so it is rejected on an open-ended record.
        if (vo.getHodinXDen() != null && vo.getPlatiDo() == null) {
            String msg = getMessage("mzdyHodinyXNeniDatumDo", "Musí být vyplněn datum ukončení.");
            throw new WSValidationException("hodinXDen", msg);
        }
        
        if (vo.getPlatiDo() != null && vo.getPlatiDo().before(vo.getPlatiOd())) {
            String msg = getMessage("mzdyPrekrizeniDatumu", "Datum ukončení nemůže předcházet datu zahájení.");
            throw new WSValidationException(null, msg);
        }
        
        Nepritomnost jinaNepritomnost = isKolizeJinaNepritomnost(vo);

        if (jinaNepritomnost != null) {
            String msg = getMessage("mzdyNepritomnostExistJina", 
                    "V zadaném termínu nepřítomnosti %p se již vyskytuje jiná nepřítomnost %p.", new Object[]{vo, jinaNepritomnost});
            throw new WSValidationException(null, msg);
        }

        if (isKolizeNevypocteneMzdy(vo)) {
            String msg = getMessage("mzdyNepritomnostNevypocteneMzdy", 
                    "Uložení nepřítomnosti %p není možné, protože v období nepřítomnosti existují nevypočtené mzdy v zamčeném období.", new Object[]{vo});
            throw new WSValidationException(null, msg);
        }

        if (isKolizeZamky(vo)) {
            String msg = getMessage("mzdyNepritomnostZamceno", 
                    "Uložení nepřítomnosti %p není možné, protože by došlo k ovlivnění mezd v zamčeném období.", new Object[]{vo});
            throw new WSValidationException(null, msg);
        }

        // trvani has to lie between platiOd and platiDo; the two calls check each adjacent pair.
        validatePosloupnostPlatiOdPlatiDo("trvani",      "platiOd",  "trvani",  vo.getPlatiOd(),  vo.getTrvani(), true, 110);
        validatePosloupnostPlatiOdPlatiDo("trvani",      "trvani",   "platiDo", vo.getTrvani(),   vo.getPlatiDo(), true, 110);
        
        validateCisMzdSloz(vo);


        // isNempri25 also returns true when platiOd is missing. validateOsobyBlizkeError reports
        // persons of other people and too many persons as errors. The following calls pass false
        // as their error flag.
        if(isNempri25(vo)) {
        	validateOsobyBlizkeError(vo, true);
        	validateOsobyBlizke(vo, false);
        	validateDuvodOCR(vo, false);
        	validateNazevSkoly(vo, false);
        	validateIcSkoly(vo, false);
        	validateDuvodOtcovske(vo, false);
        }
        
        validatePracovniPomerOsoba(vo);
        validatePracovniPomerNastoupil(vo);
        
        // These three compare the record's dates with the validity range of its CisMzdSloz at day
        // precision and report errors.
        validateZacatekNepritomnostiError(vo);
        validateKonecNepritomnostiError(vo);
        validateVyplnenKonecNepritomnostiError(vo);
        
        // Problems with the employment range are reported as warnings here. The generator
        // separately skips days before aktivniOd and stops after konecPomeru.
        validateNepritomnostVAktivnimPomeru(vo, false);
    }

    /**
     * Validace zda nepřítomnost probíhá v rámci aktivního vztahu zaměstnance
     * @param vo
     * @param error
     * @throws WSValidationException 
     */
    public void validateNepritomnostVAktivnimPomeru(Nepritomnost vo, boolean error) throws WSValidationException {
	// Start problem: platiOd before aktivniOd, or, for an open-ended record only, platiOd after
	// konecPomeru. End problem: platiDo after konecPomeru. All comparisons are by day. With error
	// true, a message is thrown, both joined by a line separator when both exist. Otherwise each
	// field gets its message, possibly null, at warning severity. Without a PracPom there is
	// nothing to check.
	PracPomHlav pracPom = vo.getPracPom();
	if (pracPom == null) {
	    return;
	}

	Calendar konecPomeru = pracPom.getKonecPomeru();

	String msgOd = null;

	if (isPredVznikemPomeru(vo)) {
	    msgOd = getMessage("mzdyNepritomnostPredVznikemPomeru", "Začátek nepřítomnosti %p je před datem, od kterého je pracovní poměr aktivní (%p). Placená nepřítomnost proto nezakládá nárok na náhradu před tímto dnem.", new Object[] {
		WSFormatUtil.formatToShortDateNoZeroes(vo.getPlatiOd()),
		WSFormatUtil.formatToShortDateNoZeroes(pracPom.getAktivniOd()) });

	} else if (konecPomeru != null && vo.getPlatiDo() == null && vo.getPlatiOd() != null) {
	    if (WSCalendarUtil.getStartOfThisDay(vo.getPlatiOd()).after(WSCalendarUtil.getStartOfThisDay(konecPomeru))) {
		msgOd = getMessage("mzdyNepritomnostZacatekPoUkonceniPomeru", "Začátek nepřítomnosti %p je po ukončení pracovního poměru (%p).", new Object[] {
		    WSFormatUtil.formatToShortDateNoZeroes(vo.getPlatiOd()),
		    WSFormatUtil.formatToShortDateNoZeroes(konecPomeru) });
	    }
	}

	String msgDo = null;

	if (konecPomeru != null && vo.getPlatiDo() != null) {
	    if (WSCalendarUtil.getStartOfThisDay(vo.getPlatiDo()).after(WSCalendarUtil.getStartOfThisDay(konecPomeru))) {
		msgDo = getMessage("mzdyNepritomnostPoUkonceniPomeru", "Konec nepřítomnosti %p je po ukončení pracovního poměru (%p).", new Object[] {
		    WSFormatUtil.formatToShortDateNoZeroes(vo.getPlatiDo()),
		    WSFormatUtil.formatToShortDateNoZeroes(konecPomeru) });
	    }
	}

	if (error) {
	    if (msgOd != null && msgDo != null) {
		throw new WSValidationException("platiOd", msgOd + System.lineSeparator() + msgDo);
	    } else if (msgOd != null) {
		throw new WSValidationException("platiOd", msgOd);
	    } else if (msgDo != null) {
		throw new WSValidationException("platiDo", msgDo);
	    }
	} else {
	    finishValidation("platiOd", msgOd, true, WSValidationConstants.WARNING_SEVERITY);
	    finishValidation("platiDo", msgDo, true, WSValidationConstants.WARNING_SEVERITY);
	}

    }
    
    /**
     * Error when the CisMzdSloz validity starts on a later day than platiOd. Any missing date
     * skips the comparison, and finishValidation then receives a null message.
     */
    public void validateZacatekNepritomnostiError(Nepritomnost vo) throws WSValidationException {
    	// začátek nepřítomnosti nesmí předcházet začátku platnosti složky důvodu nepřítomnosti
    	CisMzdSloz duvodN = vo.getCisMzdSloz();
    	String msg = null;
    	
    	if (duvodN != null && duvodN.getPlatiOd() != null && vo.getPlatiOd() != null) {
    		if(WSCalendarUtil.getStartOfThisDay(duvodN.getPlatiOd()).after(WSCalendarUtil.getStartOfThisDay(vo.getPlatiOd()))) {
                msg = getMessage("mzdyPreSavePlatnostCisNepritZac",
                "Začátek nepřítomnosti %p je před začátkem platnosti složky důvodu nepřítomnosti (%p).",
                new Object[]{WSFormatUtil.formatToShortDateNoZeroes(vo.getPlatiOd()),
                             WSFormatUtil.formatToShortDateNoZeroes(duvodN.getPlatiOd())
                            });
    		}
    	}
        finishValidation("platiOd", msg, true, WSValidationConstants.ERROR_SEVERITY);
    }
    
    /**
     * Error when platiDo falls after the end of the CisMzdSloz validity, compared by day.
     * Open-ended records are left to validateVyplnenKonecNepritomnostiError.
     */
    public void validateKonecNepritomnostiError(Nepritomnost vo) throws WSValidationException {
    	// Konec musí být menší nebo roven konci platnosti slozky duvodu nepritomnosti
    	CisMzdSloz duvodN = vo.getCisMzdSloz();
		String msg = null;

		if (duvodN != null && duvodN.getPlatiDo() != null && vo.getPlatiDo() != null) {
			if (WSCalendarUtil.getStartOfThisDay(duvodN.getPlatiDo())
					.before(WSCalendarUtil.getStartOfThisDay(vo.getPlatiDo()))) {
				msg = getMessage("mzdyPreSavePlatnostCisNepritKonec",
						"Konec nepřítomnosti %p je po konci platnosti složky důvodu nepřítomnosti (%p).",
						new Object[] { WSFormatUtil.formatToShortDateNoZeroes(vo.getPlatiDo()),
								WSFormatUtil.formatToShortDateNoZeroes(duvodN.getPlatiDo()) });
			}
		}
		finishValidation("platiDo", msg, true, WSValidationConstants.ERROR_SEVERITY);
    }
    
    public void validateVyplnenKonecNepritomnostiError(Nepritomnost vo) throws WSValidationException {
    	// Konec je nevyplněn, ale slozka duvodu ma ukonceno dnem
    	CisMzdSloz duvodN = vo.getCisMzdSloz();
    	String msg = null;
    	
    	if (duvodN != null && duvodN.getPlatiDo() != null && vo.getPlatiDo() == null) {
            msg = getMessage("mzdyPreSavePlatnostCisNepritKonecNevyplnen",
            "Konec nepřítomnosti není vyplněn, ale složka platnosti důvodu nepřítomnosti má ukončenou platnost ke dni %p. Nepřítomnost by měla být ukončena nejpozději k tomuto dni.",
            new Object[]{WSFormatUtil.formatToShortDateNoZeroes(duvodN.getPlatiDo())});
    	}
        finishValidation("platiDo", msg, true, WSValidationConstants.ERROR_SEVERITY);
    }
    
    /**
     * Validace, že důvod nepřítomnosti patří do skupin nepřítomností.
     * 
     * @param vo
     * @throws WSValidationException 
     */
    public void validateCisMzdSloz(Nepritomnost vo) throws WSValidationException {
        // A null skupSlozkyK fails as well; a record with no CisMzdSloz passes this check.
        CisMzdSloz cisMzdSloz = vo.getCisMzdSloz();
        if (cisMzdSloz != null) {
            String skupSlozkyK = cisMzdSloz.getSkupSlozkyK();
            if (skupSlozkyK == null || !MzdyLokCiselniky.SKUPINY_NEPRITOMNOSTI.contains(skupSlozkyK)) {
                String msg = getMessage("mzdyNepritomnostSpatnyDuvod", "Důvod nepřítomnosti (%p) nelze vybrat.", new Object[]{cisMzdSloz});
                finishValidation("cisMzdSloz", msg, true, WSValidationConstants.ERROR_SEVERITY);
            }
        }
    }
    
    /**
     * Validace, že PracPom patří pod dané Osobě.
     * 
     * @param vo
     * @throws WSValidationException 
     */
    public void validatePracovniPomerOsoba(Nepritomnost vo) throws WSValidationException {
        // Persons are compared ignoring version, and a PracPom without a person counts as a
        // mismatch. A missing pracPom or osoba skips the check.
        PracPomHlav pracPomHlav = vo.getPracPom();
        OsobaHlav osobaHlav = vo.getOsoba();
        
        if (pracPomHlav != null && osobaHlav != null) {
            OsobaHlav osobaFromPracPom = pracPomHlav.getOsoba();
            
            // osoby se porovnávají bez ohledu na verzi
            if (osobaFromPracPom == null || !osobaFromPracPom.equalsIgnoreVersion(osobaHlav)) {
                String msg = getMessage("mzdyNepritomnostPracPomNeodpovidaOsobe", "Zvolený pracovní poměr (%p) nepatří k osobě (%p).", new Object[] {pracPomHlav,osobaHlav});
                finishValidation("pracPom", msg, true, WSValidationConstants.ERROR_SEVERITY);
            }
        }
    }
    
    /**
     * Validace, že PracPom není označen jako Zaměstnanec nenastoupil.
     * 
     * @param vo
     * @throws WSValidationException 
     */
    public void validatePracovniPomerNastoupil(Nepritomnost vo) throws WSValidationException {
        // Any PracPom flagged isZamNenastoupil is an error, whatever the dates.
        PracPomHlav pracPomHlav = vo.getPracPom();
        if (pracPomHlav != null && pracPomHlav.isZamNenastoupil()) {
            String msg = getMessage("mzdyNepritomnostPracPomNenastoupil", 
                    "Na pracovní poměr (%p) s příznakem \"Zaměstnanec nenastoupil\" nelze zadat nepřítomnost.", 
                    new Object[]{pracPomHlav});
            finishValidation("pracPom", msg, true, WSValidationConstants.ERROR_SEVERITY);
        }
    }
    
    /**
     * Validace OsobaBlizka.
     * Uzivateli staci jako var. %p poslat seznam osob oddeleny carkou.
     * @param vo
     * @throws WSValidationException 
     */
    public void validateOsobyBlizkeError(Nepritomnost vo, boolean finishValidation) throws WSValidationException {
        // Osoba ošetřované osoby musí patřit osobě
        List<String> invalidList = getInvalidOsobyIdentifiers(vo);
        // Persons linked to a different osoba are rejected by throwing, whatever the
        // finishValidation flag; their names are joined with commas into one message.
        if (!invalidList.isEmpty()) {
            String msg = getMessage("mzdyNepritomnostCiziOsoby", "Ošetřované osoby (%p) nepatří k této osobě.", new Object[]{String.join(", ", invalidList)});
            throw new WSValidationException("osobyBlizkeHlav", msg);
        }

        CisMzdSloz cisMzdSloz = vo.getCisMzdSloz();
        if (cisMzdSloz == null) {
            return;
        }

        String msg = null;
        try {
            // The maximum is 1 for OTCOVSKA_DOVOLENA, OCR and DLOUHODOBE_OSETROVNE, 10 for
            // MATERSKA DOVOLENA, and 0 for any other reason. With finishValidation true, an
            // overflow is reported at error severity, and the message is null when within the
            // limit. With false it is thrown.
            validateOsobaBlizkaMaxCount(vo, getNepritomnostOsobaBlizkaMaxCount(vo));
        } catch (WSValidationException ex) {
            if (!finishValidation) {
                throw ex;
            }
            msg = ex.getMessage();
        }

        if (finishValidation) {
            finishValidation("osobyBlizkeHlav", msg, true, WSValidationConstants.ERROR_SEVERITY);
        }
        
    }

    /**
     * Validace počtu a druhu osob blízkých podle důvodu nepřítomnosti.
     * @param vo
     * @throws WSValidationException 
     */
    public void validateOsobyBlizke(Nepritomnost vo, boolean error) throws WSValidationException {
        getInvalidOsobyIdentifiers(vo);

        CisMzdSloz cisMzdSloz = vo.getCisMzdSloz();
        if (cisMzdSloz == null) {
            return;
        }
        
        String msg = null;
        try {
            // OTCOVSKA_DOVOLENA needs exactly one person, and all of them must pass
            // isDetiVCelemObdobi. MATERSKA DOVOLENA allows only such persons and, when
            // csszDuvodPrevzetiPpmK is set, needs at least one. OCR and DLOUHODOBE_OSETROVNE need
            // exactly one person of any kind. Every other reason needs none.
            String cisMzdSlozUuid = cisMzdSloz.getUuid();

            if ("OTCOVSKA_DOVOLENA".equals(cisMzdSlozUuid)) {
                validateOnlyDetiSelected(vo);
                validateOsobaBlizkaCount(vo, 1);
            } else if("MATERSKA DOVOLENA".equals(cisMzdSlozUuid)) {
            	validateOnlyDetiSelected(vo);
            	if(vo.getCsszDuvodPrevzetiPpmK() != null) {
            		validateOsobaBlizkaCount(vo, 1, 10);
            	}
            } else if (isDuvodNepritOCR(cisMzdSlozUuid) || "DLOUHODOBE_OSETROVNE".equals(cisMzdSlozUuid)) {
                validateOsobaBlizkaCount(vo, 1);
            } else {
                validateOsobaBlizkaCount(vo, 0);
            }
        } catch (WSValidationException ex) {
            // error true rethrows. false turns the message, or null when everything passed, into a
            // warning on osobyBlizkeHlav.
            if (error) {
                throw ex;
            }
            msg = ex.getMessage();
        }

        if (!error) {
            finishValidation("osobyBlizkeHlav", msg, true, WSValidationConstants.WARNING_SEVERITY);
        }
    }

    private int getNepritomnostOsobaBlizkaMaxCount(Nepritomnost nepritomnost) {
        if (nepritomnost == null || nepritomnost.getCisMzdSloz() == null) {
            return 0;
        }
        String cisMzdSlozUuid = nepritomnost.getCisMzdSloz().getUuid();
        if ("OTCOVSKA_DOVOLENA".equals(cisMzdSlozUuid) || "OCR".equals(cisMzdSlozUuid) || "DLOUHODOBE_OSETROVNE".equals(cisMzdSlozUuid)) {
            return 1;
        } else if ("MATERSKA DOVOLENA".equals(cisMzdSlozUuid)) {
            return 10;
        } else {
            return 0;
        }
    }

    /**
     * Lists each related person whose osoba differs, ignoring version, from the record's osoba. It
     * uses the person's toString, or ? when that is blank, so the message never holds an empty
     * name. getOsobyBlizkeHlav must not be null here.
     */
    private static List<String> getInvalidOsobyIdentifiers(Nepritomnost vo) {
        List<String> invalidList = new ArrayList<>();
        for (OsobaBlizkaHlav osobaBlizka : vo.getOsobyBlizkeHlav()) {
            if (!osobaBlizka.getOsoba().equalsIgnoreVersion(vo.getOsoba())) {
                String invalidName = osobaBlizka.toString();
                if (invalidName.isBlank()) {
                    invalidName = "?";
                }
                invalidList.add(invalidName);
            }
        }
        return invalidList;
    }

    /**
     * Ověří, zda jsou vybrány pouze děti osoby.
     * 
     * @param vo
     * @throws WSValidationException 
     */
    private void validateOnlyDetiSelected(Nepritomnost vo) throws WSValidationException {
        OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl) getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_ID);
        
        // A null list passes. Otherwise every person must satisfy isDetiVCelemObdobi over platiOd
        // to platiDo, with the last flag false.
        if (vo.getOsobyBlizkeHlav() != null && !OsobaBlizkaBLImpl.isDetiVCelemObdobi(vo.getOsobyBlizkeHlav(),vo.getPlatiOd(),vo.getPlatiDo(),false)) {
            
            String msg = getMessage("mzdyNepritomnostNotOnlyDeti", "Pro tento důvod nepřítomnosti lze zvolit pouze syny/dcery.");
            throw new WSValidationException("osobyBlizkeHlav", msg);
        }
    }
    
    /**
     * Kontrola přesného počtu ošetřovaných osob.
     * 
     * @param vo
     * @param count
     * @throws WSValidationException 
     */
    private void validateOsobaBlizkaCount(Nepritomnost vo, int count) throws WSValidationException {
        validateOsobaBlizkaCount(vo, count, count);
    }
    
    /**
     * Kontrola minimálního a maximálního počtu ošetřovaných osob.
     * 
     * @param vo
     * @param minCount
     * @param maxCount
     * @throws WSValidationException 
     */
    private void validateOsobaBlizkaCount(Nepritomnost vo, int minCount, int maxCount) throws WSValidationException {
        // A null list counts as zero. Equal bounds require exactly that count, with a separate
        // message for one; different bounds check only the minimum.
        int count = vo.getOsobyBlizkeHlav() == null ? 0 : vo.getOsobyBlizkeHlav().size();

        if (minCount == maxCount) {
            // konkretni pocet osob
            if (count != minCount) {
                String msg = getMessage("mzdyNepritomnostExactCount", "Pro tento důvod nepřítomnosti musí být zvoleno přesně %p osob.", new Object[] {minCount});
                if (minCount == 1) {
                    msg = getMessage("mzdyNepritomnostExactCountOne", "Pro tento důvod nepřítomnosti musí být zvolena jedna osoba.");
                }
                
                throw new WSValidationException("osobyBlizkeHlav", msg);
            }
        } else {
            // minimalni pocet osob
            if (count < minCount) {
                String msg = getMessage("mzdyNepritomnostMinCount", "Minimální počet osob pro tento důvod nepřítomnosti je %p.", new Object[] {minCount});
                throw new WSValidationException("osobyBlizkeHlav", msg);
            }
        }
    }
    
    /**
     * Kontrola maximálního počtu ošetřovaných osob.
     * 
     * @param vo
     * @param maxCount
     * @throws WSValidationException 
     */
    private void validateOsobaBlizkaMaxCount(Nepritomnost vo, int maxCount) throws WSValidationException {
        // A null list counts as zero. Only going over maxCount fails, so maxCount 0 forbids any
        // person.
        int count = vo.getOsobyBlizkeHlav() == null ? 0 : vo.getOsobyBlizkeHlav().size();

        if (count > maxCount) {
            String msg = getMessage("mzdyNepritomnostMaxCount", "Maximální počet osob pro tento důvod nepřítomnosti je %p.", new Object[] {maxCount});
            throw new WSValidationException("osobyBlizkeHlav", msg);
        }
    }
    
    /**
     * Validace důvodu ošetřovného podle důvodu nepřítomnosti.
     * 
     * @param vo
     * @throws WSValidationException 
     */
    public void validateDuvodOCR(Nepritomnost vo, boolean error) throws WSValidationException {
        // OCR requires csszDuvodOsetrovneK, with the severity chosen by the error flag. Any other
        // reason, or no reason, must leave it empty, and that is always reported at error
        // severity.
        CisMzdSloz cisMzdSloz = vo.getCisMzdSloz();
        String msg = null;
        if (cisMzdSloz != null && isDuvodNepritOCR(cisMzdSloz.getUuid())) {
            if (vo.getCsszDuvodOsetrovneK() == null) {
                msg = getMessage("mzdyNepritomnostChybiDuvodOsetrovne", "Musí být zadán důvod ošetřovného.");
                finishValidation("csszDuvodOsetrovneK", msg, true, error ? 120 : 110);
            }
        } else {
            if (vo.getCsszDuvodOsetrovneK() != null) {
                msg = getMessage("mzdyNepritomnostNavicDuvodOsetrovne", "Důvod ošetřovného nelze vyplnit pro tuto nepřítomnost.");
                finishValidation("csszDuvodOsetrovneK", msg, true, WSValidationConstants.ERROR_SEVERITY);
            }
        }
    }
    
    /**
     * The school name is required exactly when csszDuvodOsetrovneK is the uzavrenaSkola value, and
     * forbidden otherwise. The error flag sets the severity for a missing value, while a forbidden
     * value is always an error.
     */
    public void validateNazevSkoly(Nepritomnost vo, boolean error) throws WSValidationException {
        boolean schoolDetailsRequired = isDuvodOsetrovneUzavrenaSkola(vo);
        if (schoolDetailsRequired) {
            if (vo.getCsszNazevSkoly() == null) {
                finishValidation("csszNazevSkoly", getMessage("mzdyNepritomnostChybiSkolaNazev", "Musí být zadán název školy."), true, error ? 120 : 110);
            }
        } else {
            if (vo.getCsszNazevSkoly() != null) {
                finishValidation("csszNazevSkoly", getMessage("mzdyNepritomnostNavicSkolaNazev", "Název školy nelze vyplnit pro tuto nepřítomnost."), true, WSValidationConstants.ERROR_SEVERITY);
            }
        }
    }
    
    /**
     * Same rule as the school name, applied to csszIcSkoly.
     */
    public void validateIcSkoly(Nepritomnost vo, boolean error) throws WSValidationException {
        boolean schoolDetailsRequired = isDuvodOsetrovneUzavrenaSkola(vo);
        if (schoolDetailsRequired) {
            if (vo.getCsszIcSkoly() == null) {
                finishValidation("csszIcSkoly", getMessage("mzdyNepritomnostChybiSkolaIc", "Musí být zadáno IČ školy."), true, error ? 120 : 110);
            }
        } else {
            if (vo.getCsszIcSkoly() != null) {
                finishValidation("csszIcSkoly", getMessage("mzdyNepritomnostNavicSkolaIc", "IČ školy nelze vyplnit pro tuto nepřítomnost."), true, WSValidationConstants.ERROR_SEVERITY);
            }
        }
    }

    public boolean isDuvodOsetrovneUzavrenaSkola(Nepritomnost vo) {
        return "csszDuvodOsetrovne.uzavrenaSkola".equals(vo.getCsszDuvodOsetrovneK());
    }

    /**
     * Validace důvodu otcovské podle důvodu nepřítomnosti.
     * @param vo
     * @throws WSValidationException
     */
    public void validateDuvodOtcovske(Nepritomnost vo, boolean error) throws WSValidationException {
        // Only OTCOVSKA_DOVOLENA takes csszDuvodOtcovskeK. If it is missing there, the severity
        // follows the error flag; if it is present for another reason, that is an error. With no
        // CisMzdSloz, neither check runs.
        CisMzdSloz cisMzdSloz = vo.getCisMzdSloz();
        if (cisMzdSloz != null) {
            if ("OTCOVSKA_DOVOLENA".equals(cisMzdSloz.getUuid()) && vo.getCsszDuvodOtcovskeK() == null) {
                String msg = getMessage("mzdyNepritomnostChybiDuvodOtcovske", "Musí být zadán důvod otcovské.");
                finishValidation("csszDuvodOtcovskeK", msg, true, error ? 120 : 110);
            } else if (!"OTCOVSKA_DOVOLENA".equals(cisMzdSloz.getUuid()) && vo.getCsszDuvodOtcovskeK() != null) {
                String msg = getMessage("mzdyNepritomnostNavicDuvodOtcovske", "Důvod otcovské nelze vyplnit pro tuto nepřítomnost.");
                finishValidation("csszDuvodOtcovskeK", msg, true, WSValidationConstants.ERROR_SEVERITY);
            }
        }
    }

    public boolean isDuvodNepritWithOsobyBlizke(Nepritomnost vo) {
        return vo != null && vo.getCisMzdSloz() != null && isDuvodNepritWithOsobyBlizke(vo.getCisMzdSloz().getUuid());
    }
    
    /**
     * These four reasons may carry related persons; postValCisMzdSloz empties the list for any
     * other reason.
     */
    public boolean isDuvodNepritWithOsobyBlizke(String cisMzdSlozUuid) {
        return isDuvodNepritOCR(cisMzdSlozUuid)
                || "DLOUHODOBE_OSETROVNE".equals(cisMzdSlozUuid)
                || "MATERSKA DOVOLENA".equals(cisMzdSlozUuid)
                || "OTCOVSKA_DOVOLENA".equals(cisMzdSlozUuid);
    }
    
    /**
     * Vrací true pro důvod nepřítomnosti OCR.
     * 
     * @param cisMzdSlozUuid
     * @return 
     */
    public boolean isDuvodNepritOCR(String cisMzdSlozUuid) {
        return "OCR".equals(cisMzdSlozUuid);
    }

    /**
     * cisloRozhodnuti is validated and kept only for CisMzdSloz entries flagged isVsCisDoklNem.
     */
    public boolean isCisloRozhodnutiSupported(Nepritomnost vo) {
        return vo != null && vo.getCisMzdSloz() != null && vo.getCisMzdSloz().isVsCisDoklNem();
    }

    
    @Override
    public boolean isVoDeletable(Nepritomnost neprit) {
        // New records can always be deleted. A persistent one is deletable only while no wage lock
        // exists in its platiOd to platiDo range, and a DAO failure in that check answers false.
        // The ZamekBLImpl is created for this call and closed by try-with-resources.
        if (!neprit.isPersistent()) {
            return true;
        }
        try (ZamekBLImpl zamekBL = (ZamekBLImpl) WSBLFactory.createBL(UctoFormConstants.ZAMKY_ID, getProject())){
            return !zamekBL.existZamekMezdVobdobi(neprit.getPlatiOd(), neprit.getPlatiDo());
        } catch (WSDaoException ex) {
            return false;
        }
    }

    @Override
    public void normalizeData(Nepritomnost vo) {
        super.normalizeData(vo);
        
        // Trims cisloRozhodnuti and turns a blank value into null, so later checks see either text
        // or null.
        vo.setCisloRozhodnuti(WSStringUtils.trimToNull(vo.getCisloRozhodnuti()));
    }
    
    
    
    @Override
    public NepritomnostAccessor createAccessor() {
        return new NepritomnostAccessor(this);
    }
    
    /**
     * Po změně důvodu nepřítomnosti vymaže údaje, které pro nový důvod nelze vyplnit.
     * 
     * @param vo
     * @param oldPropState
     * @param newPropState
     */
    public void postValCisMzdSloz(
            Nepritomnost vo, 
            WSPropertyState oldPropState,
            WSPropertyState newPropState) {
        // Runs after cisMzdSloz changes. cisloRozhodnuti is cleared when the new reason does not
        // support it. If the reason allows no related persons, an existing list is emptied and a
        // warning is fired, and in that case the OK result is not fired. csszDuvodOsetrovneK and
        // both school fields are cleared for every reason other than OCR.
        String propName = "cisMzdSloz";
        CisMzdSloz oldValue = (CisMzdSloz) oldPropState.getValue();
        CisMzdSloz newValue = (CisMzdSloz) newPropState.getValue();

        if (vo.getCisloRozhodnuti() != null && !isCisloRozhodnutiSupported(vo)) {
            vo.setCisloRozhodnuti(null);
        }

        if (vo.getCisMzdSloz() != null) {

            // osoby blizke jsou povoleny jen u OCR, dlouhodobeho osetrovneho, materske a otcovske
            String cisMzdSlozUuid = newValue.getUuid();
            boolean isOsobyBlizkeSetAllowed = isDuvodNepritWithOsobyBlizke(cisMzdSlozUuid);

            boolean warning = false;
            if (!isOsobyBlizkeSetAllowed && vo.getOsobyBlizkeHlav() != null) {
                vo.getOsobyBlizkeHlav().clear();
                warning = true;
                firePostValidationResult("osobyBlizkeHlav", WSValidationConstants.WARNING_SEVERITY, getMessage("nepritomnostNelzeVyberOsob", "Pro tento důvod nepřítomnosti nelze mít zvolené ošetřované osoby!"));
            }

            boolean isOcr = isDuvodNepritOCR(cisMzdSlozUuid);
            if (!isOcr) {
                vo.setCsszDuvodOsetrovneK(null);
                vo.setCsszIcSkoly(null);
                vo.setCsszNazevSkoly(null);
            }

            if (warning) {
                return;
            }
        }

        fireOkPostValidationResult(propName);
    }

    /**
     * Validace při vyplnění trvání neschopnosti.
     * 
     * @param vo
     * @param oldPropState
     * @param newPropState
     * @throws WSValidationException
     */
    public void postValTrvani(final Nepritomnost vo,
            final WSPropertyState oldPropState,
            final WSPropertyState newPropState) throws WSValidationException {
        // Moving trvani to an earlier date than before only produces a warning; the ordering
        // checks against platiOd and platiDo run either way.
        Calendar oldTrvani = (Calendar) oldPropState.getValue();
        Calendar newTrvani = (Calendar) newPropState.getValue();
        
        if (oldTrvani != null && newTrvani != null && oldTrvani.after(newTrvani)) {
            firePostValidationResult("trvani", WSValidationConstants.WARNING_SEVERITY, getMessage("importNeschopenkaTrvaniNekonzistentni", "Datum trvání neschopnosti předchází již vyplněnému datu."));
        }
        
        validatePosloupnostPlatiOdPlatiDo("trvani",      "platiOd",   "trvani",  vo.getPlatiOd(),   vo.getTrvani(), true, 110);
        validatePosloupnostPlatiOdPlatiDo("trvani",       "trvani",   "platiDo", vo.getTrvani(),   vo.getPlatiDo(),  true, 110);
    }
    
    /**
     * Pokud důvod ošetřovného není uzavřená škola, vymaže:
     * - NazevSkoly
     * - IcSkoly
     * 
     * @param vo
     * @param oldPropState
     * @param newPropState
     * @throws WSValidationException
     * @throws WSDaoException 
     */
    public void postValCsszDuvodOsetrovneK(final Nepritomnost vo,
            final WSPropertyState oldPropState,
            final WSPropertyState newPropState) 
            throws WSValidationException, WSDaoException {

        String propName = "csszDuvodOsetrovneK";
        String newValue = newPropState.stringValue();

        // Any value other than uzavrenaSkola, null included, clears both school fields; the OK
        // result is fired in every case.
        if (!"csszDuvodOsetrovne.uzavrenaSkola".equals(newValue)) {

            if(vo.getCsszNazevSkoly() != null || vo.getCsszIcSkoly() != null) {
                vo.setCsszNazevSkoly(null);
                vo.setCsszIcSkoly(null);
            }
        }

        fireOkPostValidationResult(propName);
    }
    
    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();

        // Adds osobyBlizkeHlav with flag true on top of the activity states set by the superclass.
        final Object[] PROPERTIES_ACCESSIBILITY = {
             "osobyBlizkeHlav", true
        };
          putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);    
    }

    /**
     * Přegeneruje mzdové složky nepřítomností a doplní seznamy složek k uložení a ke smazání.
     */
    public void repairNepritomnosti(List<MzdSloz> save, List<MzdSloz> delete) throws WSDaoException {
        // Rebuilds the MzdSloz of records that started by now and are open or end on or after a
        // fixed cutoff, up to the current month. It fills save and delete only for months that are
        // either computed for that person or covered by the last wage lock, and persists nothing.
        // With no matching records it returns and leaves both lists untouched.
        Calendar now = WSCalendarUtil.getActualCalendar();
        int rok = now.get(Calendar.YEAR);
        int mesic = now.get(Calendar.MONTH) + 1;

        WSFilter filterNep = and(le("platiOd", now),
                or(isNull("platiDo"), ge("platiDo", new GregorianCalendar(2012, 0, 1))));
        List<Nepritomnost> neprits = readTO(filterNep, false);
        if (neprits.isEmpty()) {
            return; //netreba nic opravovat
        }

        WSFilter filterSlozNep = in("nepritomnost", neprits);
        MzdSlozBLImpl slozBL = (MzdSlozBLImpl) getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
        List<MzdSloz> slozkyNep = slozBL.readTO(filterSlozNep, false);

        // Every record first gets a key with an empty list, so records without rows are
        // regenerated too. Rows are then attached through a HashMap lookup, which relies on
        // Nepritomnost equality.
        Map<Nepritomnost, List<MzdSloz>> slozky = new HashMap<>();

        //seskupi existujici slozky k jejich nepritomnosti
        Calendar oldestNep = now;
        // oldestNep ends up as the earliest platiOd, or now if none is earlier; it sets the first
        // month of the computed rows read below.
        for (Nepritomnost neprit : neprits) {
            slozky.put(neprit, new ArrayList<>());
            if (neprit.getPlatiOd().before(oldestNep)) {
                oldestNep = neprit.getPlatiOd();
            }
        }
        for (MzdSloz mzdSloz : slozkyNep) {
            slozky.get(mzdSloz.getNepritomnost()).add(mzdSloz);
        }

        // Rows of group doba and type kopie with datumOd set, from oldestNep's month onward, mark
        // that month as computed for their person.
        WSFilter filterSlozVyp = and(eq("skupSlozkyK", "skupinaSlozky.doba"), eq("typSlozkyK", "typSlozky.kopie"), isNotNull("datumOd"), or(gt("rok", oldestNep.get(Calendar.YEAR)), and(eq("rok", oldestNep.get(Calendar.YEAR)), ge("mesic", oldestNep.get(Calendar.MONTH) + 1))));
        List<MzdSloz> slozVyp = slozBL.readTO(filterSlozVyp, false);
        Map<Integer, Set<OsobaHlav>> vypocteno = new HashMap<>();

        //osoby s vypoctenou mzdou podle mesice
        for (MzdSloz sloz : slozVyp) {
            // Each month maps to one integer, rok*12+mesic: rok 10 with mesic 12 gives 132, and
            // rok 11 with mesic 1 gives 133.
            int kdy = sloz.getRok().intValue() * 12 + sloz.getMesic().intValue();
            Set<OsobaHlav> vypOs = vypocteno.computeIfAbsent(kdy, k -> new HashSet<>());
            vypOs.add(sloz.getOsoba());
        }
        ZamekBLImpl zamekBL = (ZamekBLImpl) getVoBL(UctoFormConstants.ZAMKY_ID);
        Calendar zamekDo = zamekBL.findPosledniZamceneObdobiMezd();

        // pregeneruje slozky kazde nepritomnosti az do aktualniho mesice
        for (Nepritomnost neprit : slozky.keySet()) {
            // Each record is regenerated to the current month, with its own rows as the existing
            // input.
            VysledekMzdSloz vysl = (VysledekMzdSloz) generateMzdSloz(neprit, true, slozky.get(neprit), neprit.getPracPom().getKonecPomeru(), Integer.valueOf(rok), Integer.valueOf(mesic));

            // ulozi jen zmenene slozky ve vypoctenych nebo zamcenych mesicich
            for (MzdSlozData mzdSlozData : vysl.getMzdSlozForSave()) {
                MzdSloz mzdSloz = mzdSlozData.getMzdSloz();
                int kdy = mzdSloz.getRok().intValue() * 12 + mzdSloz.getMesic().intValue();
                Set<OsobaHlav> osoby = vypocteno.get(kdy);
                // A row goes further only if its person has that month computed, or the month is
                // not after the last lock. isNeedSave(false) then decides and copies the values,
                // and rows flagged isZmenaCasu are skipped.
                if ((osoby != null && osoby.contains(mzdSloz.getOsoba())) || isBeforeZamek(mzdSloz, zamekDo)) {
                    if (!mzdSloz.isZmenaCasu() && mzdSlozData.isNeedSave(false)) {
                        save.add(mzdSloz);
                    }
                }
            }

            //smaze neplatne slozky ve vypoctenych nebo zamcenych mesicich
            for (MzdSlozData mzdSlozData : vysl.getMzdSlozForDelete()) {
                MzdSloz mzdSloz = mzdSlozData.getMzdSloz();
                int kdy = mzdSloz.getRok().intValue() * 12 + mzdSloz.getMesic().intValue();
                Set<OsobaHlav> osoby = vypocteno.get(kdy);
                // Stale rows are deleted under the same month condition; stale rows in other
                // months stay.
                if ((osoby != null && osoby.contains(mzdSloz.getOsoba())) || isBeforeZamek(mzdSloz, zamekDo)) {
                    delete.add(mzdSloz);
                }
            }
        }
    }

    /**
     * True when the first day of the row's month is not after zamekDo, so any row in the lock's
     * own month counts. No lock at all gives false.
     */
    private boolean isBeforeZamek(MzdSloz mzdSloz, Calendar zamekDo) {
        if (zamekDo == null) {
            return false;
        }
        return !new GregorianCalendar(mzdSloz.getRok().intValue(), mzdSloz.getMesic().intValue() - 1, 1).after(zamekDo);
    }
    
    /**
     * Kontrola patternu na číslo rozhodnutí
     * @param cislo
     * @return 
     */
    public WSValidationException isCisloRozhodnutiNevalidni(String cislo, Nepritomnost nepritomnost) {
        // Blank values are allowed by default, and isNempri25 picks the rule set.
        return isCisloRozhodnutiNevalidni(cislo, nepritomnost, true);
    }
    
    public WSValidationException isCisloRozhodnutiNevalidni(String cislo, Nepritomnost nepritomnost, boolean povolPrazdne) {
        return isCisloRozhodnutiNevalidni(cislo, nepritomnost, povolPrazdne, isNempri25(nepritomnost));
    }
    
    /**
     * @param cislo
     * @param nepritomnost
     * @param povolPrazdne
     * @param validovatDleNempri25
     * @return 
     */
    public WSValidationException isCisloRozhodnutiNevalidni(String cislo, Nepritomnost nepritomnost, boolean povolPrazdne, boolean validovatDleNempri25) {
        // With povolPrazdne, a blank value is valid. Records outside isNempri25 get the fixed
        // pattern check. Others go to CsszPrilohaZadostiHelper with DruhDavky.druhDavky of their
        // CisMzdSloz and csszDuvodPrevzetiPpmK.
        if (povolPrazdne && WSValidationUtil.isBlank(cislo)) {
            return null;
        }
        
        if (!validovatDleNempri25) {
            return isCisloRozhodnutiNevalidni(cislo);
        } else {
            CsszPrilohaZadostiHelper helper = new CsszPrilohaZadostiHelper(this);
            return helper.validateCisloRozhodnuti(cislo, DruhDavky.druhDavky(nepritomnost.getCisMzdSloz()), nepritomnost.getCsszDuvodPrevzetiPpmK());
        }
    }
    
    /**
     * Kontrola formátu čísla rozhodnutí.
     * 
     * @param cislo
     * @return 
     */
    public WSValidationException isCisloRozhodnutiNevalidni(String cislo) {
        String msg = getMessage("mzdyNepritomnostCisloRozhodnutiNevalidni", "Číslo rozhodnutí je nevalidní. Číslo rozhodnutí obsahuje 18 číslic, 10 číslic, písmeno a 6-7 číslic nebo 6-7 číslic následovaných písmenem." );
        // Blank input fails here, so callers that accept blanks must filter them out first. The
        // exception is returned, not thrown.
        if (StringUtils.isBlank(cislo)) {
            return new WSValidationException(null, msg);
        }

        // matches() requires the whole string to fit one alternative: exactly 10 digits, exactly
        // 18 digits, one letter followed by 6 or 7 digits, or 6 or 7 digits followed by one
        // letter. A1234567 passes; 12345678 does not.
        Pattern PATTERN_CISLO_ROZHODNUTI = Pattern.compile("[0-9]{10}|[0-9]{18}|[A-Za-z][0-9]{6,7}|[0-9]{6,7}[A-Za-z]");
        Matcher matcher = PATTERN_CISLO_ROZHODNUTI.matcher(cislo);
        if (!matcher.matches()) {
            return new WSValidationException(null, msg);
        }

        return null;
    }
    
    /**
     * @param nepritomnost
     * @return 
     */
    public static boolean isNempri25(Nepritomnost nepritomnost) {
        // True for a null record or one without platiOd. Otherwise it returns
        // WSCalendarUtil.isAfterOrSameDay with NEMPRI25_PLATNE_OD as the first argument and
        // platiOd as the second.
        return nepritomnost == null || nepritomnost.getPlatiOd() == null || WSCalendarUtil.isAfterOrSameDay(NepritomnostBLImpl.NEMPRI25_PLATNE_OD, nepritomnost.getPlatiOd()); 
    }

    /**
     * Returns a new DateFilterUtil bound to this BL on every call.
     */
    public DateFilterUtil getDateFilterUtil() {
        return new DateFilterUtil(this);
    }
    
    @Override
    protected WSValueObjectBLImpl.WSFilterGroupsPreparer createFiltersPreparer() {
    	return new NepritomnostFilterGroupsPreparer();
    }
    
    /**
     * Připraví skupiny filtrů pro přehled nepřítomností.
     */
    public class NepritomnostFilterGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {
        @Override
        public WSFilterGroups prepare() {
            // The groups appear in this order: year and month of platiOd, person, PracPom type,
            // cisMzdSloz.
            WSFilterGroups fgroups = new WSFilterGroups(service);
            
            fgroups.add(createRokFilterGroup());
            fgroups.add(createMesicFilterGroup());
            fgroups.add(createOsobaFilterGroup());
            fgroups.add(createPracPomFilterGroup());
            fgroups.add(createDuvodNepritomnostiFilterGroup());
            
            return fgroups;
        }
        
        private WSFilterGroup<Integer> createRokFilterGroup() {
            return getDateFilterUtil().createRokPreparedFilter("platiOd", false);
        }
        
        private WSFilterGroup<Integer> createMesicFilterGroup() {
            return getDateFilterUtil().createMesicPreparedFilter("platiOd", false);
        }
        
        protected WSFilterGroup<Osoba> createOsobaFilterGroup() {
            WSFilterGroup<Osoba> fgroup = new WSFilterGroup<Osoba>("osoba", service, "osoba");
            fgroup.setToolTipKey("filterOsobyDesc");
            fgroup.addNeomezenoItem("filterOsobaMzdyNeomezena");
            return fgroup;
        }

        protected WSFilterGroup<Object> createPracPomFilterGroup() {
            // Items come from the PER_TYP_PRAC_POM form rather than from PracPom rows. Each item
            // filters records through a subselect on pracPom whose kod equals the item's kod.
            WSFilterGroup<Object> fgroup = new WSFilterGroup<Object>("filterTypPracPom", service, "pracPom", MzdyFormConstants.PER_TYP_PRAC_POM_ID) {
                @Override
                protected List<WSValueObject> readVoItems() throws WSDaoLocalizedException {
                    // All entries are read through a BL created for the group's form and closed
                    // afterwards. A DAO failure becomes a WSDaoLocalizedException naming the list
                    // and the form id.
                    try (WSValueObjectBL wsValueObjectBL = NepritomnostFilterGroupsPreparer.this.service.createVoBL(getFormId());) {
                        return wsValueObjectBL.readAll();
                    } catch (WSDaoException ex) {
                        // read VO items failed
                        String errMsg = NepritomnostBLImpl.this.getMessage("daoZaznamySeznamuSeNepodariloNacist", "Záznamy pro seznam '%p' (#%p) se nepodařilo načíst z datového zdroje.", new Object[]{"perTypPracPom", getFormId()});
                        throw new WSDaoLocalizedException(errMsg, ex);
                    }
                }

                @Override
                public WSFilterObject<Object> addVoItem(Object vo) {
                	// Items must implement WSKodable, or the cast fails.
                	WSFilter filter = WSFilters.subselect("pracPom", WSFilters.eq("kod", ((WSKodable)vo).getKod()));
                	
                    return addItem(createItemKey(vo), filter, vo.toString(), vo);
                }
            };

            fgroup.setToolTipKey("filterTypPracPom");
            fgroup.addNeomezenoItem("filterTypPracPomMzdyNeomezen");
            return fgroup;
        }

        private WSFilterGroup<CisMzdSloz> createDuvodNepritomnostiFilterGroup() {
            WSFilterGroup<CisMzdSloz> fgroup = new WSFilterGroup<CisMzdSloz>("cisMzdSloz", service, "cisMzdSloz", MzdyFormConstants.CIS_MZD_SLOZ_NEPRI_ID);
            fgroup.setToolTipKey("filterDuvodNepritomnosti");
            fgroup.addNeomezenoItem("filterDuvodNepritomnostiMzdyNeomezen");
            return fgroup;
        }
    }


    /**
     * Ověří, zda je osoba v první den nepřítomnosti nepřítomna celou směnu.
     * 
     * @param nepritomnost
     * @throws WSDaoException 
     */
    public boolean isNepritomenCelyPrvniDenNepritomnosti(Nepritomnost nepritomnost) throws WSDaoException {
        return isNepritomenCelyDenVeDniNepritomnosti(nepritomnost, "platiOd", "hodin1Den");
    }
    
    /**
     * Ověří, zda je osoba v poslední den nepřítomnosti nepřítomna celou směnu.
     * @param nepritomnost
     * @return
     * @throws WSDaoException 
     */
    public boolean isNepritomenCelyPosledniDenNepritomnosti(Nepritomnost nepritomnost) throws WSDaoException {
        return isNepritomenCelyDenVeDniNepritomnosti(nepritomnost, "platiDo", "hodinXDen");
    }
    
    /**
     * @param nepritomnost
     * @param denNepritProp
     * @param hoidnyXDenProp
     * @return
     * @throws WSDaoException 
     */
    private boolean isNepritomenCelyDenVeDniNepritomnosti(Nepritomnost nepritomnost, String denNepritProp, String hoidnyXDenProp) throws WSDaoException {
        // A null record is never fully absent. The shift length comes from getDelkuSmenyKeDni for
        // that day and PracPom, or is 0 when the day property is null. Missing hours count as the
        // whole shift. Example: an 8-hour shift with 6 hours entered gives false; with 8 hours or
        // none entered it gives true.
        if (nepritomnost == null) {
            return false;
        }
        
        SmenyBLImpl smenyBL = (SmenyBLImpl) getVoBL(MzdyFormConstants.PER_SMENY_ID);
        Object denNeprit = nepritomnost.getValue(denNepritProp);
        Double delkaSmeny = denNeprit == null ? 0 : smenyBL.getDelkuSmenyKeDni((Calendar) denNeprit, nepritomnost.getPracPom()).doubleValue();

        Object hodinyNepritomnostiDen = nepritomnost.getValue(hoidnyXDenProp);		//hodiny - parametr

        Double hod1Den = hodinyNepritomnostiDen == null ? delkaSmeny : (Double) hodinyNepritomnostiDen;

        return hod1Den >= delkaSmeny;
    }
}
