package cz.talretro.service.w.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.mzdy.MzdSlozBLAPI;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.Zamekable;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.Zamek;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementace businesslogiky na spravu zamku kalendare
 */
public class ZamekBLImpl extends UctoBLImpl<Zamek> {

    private static final Logger LOG = LoggerFactory.getLogger(ZamekBLImpl.class);

    private static final Class<Zamek> VO_CLAZZ = Zamek.class;

    /**
     * Mapa kodu modulu jednotlivych evidenci na nazev property pro dany modul
     */
    private static final Map<String, String> MAPPING = Stream.of(new String[][] {
            { "FAV", "modulFav" }, { "FAP", "modulFap" }, { "PHL", "modulPhl" }, { "ZAV", "modulZav" },
            { "TXP", "modulTxp" }, { "TXZ", "modulTxz" }, { "BAN", "modulBan" }, { "POK", "modulPok" },
            { "INT", "modulInt" }, { "SKL", "modulSkl" }, { "PPP", "modulPpp" }, { "PPV", "modulPpv" },
            { "NAP", "modulNap" }, { "NAV", "modulNav" }, { "OBP", "modulObp" }, { "OBV", "modulObv" },
            { "MAJ", "modulMaj" }, { "LEA", "modulLea" }, { "MZD", "modulMzd" } }).collect(
                    Collectors.toMap(e -> e[0], e -> e[1]));

    /**
     * @param sessionManager
     *            spravce session
     */
    public ZamekBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public ZamekAccessor createAccessor() {
        return new ZamekAccessor(this);
    }

    /**
     * @param vo
     *            Zamekable
     * @return je dané vo zamćeno nastavením zámku dokladu, zámku účetní
     *         položky...
     */
    public boolean isZamknuto(Zamekable vo) {
        return isZamknuto(vo.getZamekK());
    }

    /**
     * @param zamekK
     *            kod zamku
     * @return je dané vo zamćeno nastavením zámku dokladu, zámku účetní
     *         položky...
     */
    public boolean isZamknuto(String zamekK) {
        return isZamknuto(zamekK, getUctoProject().getUzivatel());
    }

    /**
     * @param zamekK
     *            kod zamku
     * @param uzivatel
     *            uzivatel
     * @return je dané vo zamćeno nastavením zámku dokladu, zámku účetní
     *         položky...
     */
    public static boolean isZamknuto(String zamekK, Uzivatel uzivatel) {
        // && binds tighter than ||, so "zamek.zamceno" always locks, while "zamek.polozamceno"
        // locks only users that UzivatelBLImpl.isUcetni rejects. Any other code, including null,
        // is unlocked.
        return "zamek.zamceno".equals(zamekK)
                || "zamek.polozamceno".equals(zamekK) && !UzivatelBLImpl.isUcetni(uzivatel);
    }

    /**
     * @param modul
     *            kod modulu
     * @return zamcene obdobi s nejvetsim datem "plati do" (pro dany modul,
     *         pokud je zadan)
     * @throws WSDaoException
     *             pri chybe ve service vrstve
     */
    public Zamek findLastZamceneObdobi(
            String modul) throws WSDaoException {
        WSFilter filter;
        // Accountants are not bound by half locks (see isZamknuto), so for them only full locks
        // count as the last locked period.
        if (getUctoProject().isUzivUcetni()) {
            // ucetni, jen zamcena obdobi
            filter = WSFilters.eq("zamekK", "zamek.zamceno");
        } else {
            // ostatni uzivatele
            filter = WSFilters.or(WSFilters.eq("zamekK", "zamek.polozamceno"),
                    WSFilters.eq("zamekK", "zamek.zamceno"));
        }
        // With a null module, locks of every module are considered. Otherwise only locks with that
        // module's flag set are considered.
        if (modul != null) {
            String modulPropertyName = convertModulToPropertyName(modul);
            WSFilter modulFilter = WSFilters.eq(modulPropertyName, true);
            filter = WSFilters.and(filter, modulFilter);
        }
        // razeni sestupne podle data "plati do", puvodni razeni se obnovi
        IOrder[] oldOrder = getOrder();
        // The order is state of this BL instance and other reads use it too. It is restored in
        // finally so it comes back even when the query throws.
        setOrder(WSOrder.desc("platiDoData"));
        try {
            // Under the descending order, the first record is the lock with the latest
            // platiDoData. The result is null when no lock matches.
            return findFirstTO(filter);
        } finally {
            setOrder(oldOrder);
        }
    }

    /**
     * @param cal
     *            datum
     * @param modul
     *            kod modulu
     * @param ucetni
     *            pokud je false, hledaji se jen zamky s priznakem neucetni
     * @return zamek platny k danemu datu, null pokud neexistuje
     * @throws WSDaoException
     *             při chybě ve službě
     */
    public Zamek findZamek(Calendar cal,
            String modul, Boolean ucetni) throws WSDaoException {
        // With no date there is no lock, so isDatumVZamcenemObdobi answers false for null.
        if (cal == null) {
            return null;
        }
        // plati Od
        List<WSFilter> filters = new ArrayList<>();
        // Both bounds are inclusive and a null bound is open-ended. A date equal to platiDoData
        // still falls inside the lock.
        WSFilter filterPlatiOd = WSFilters.or(WSFilters.isNull("platiOdData"),
                WSFilters.le("platiOdData", cal));
        filters.add(filterPlatiOd);
        // plati Do
        WSFilter filterPlatiDo = WSFilters.or(WSFilters.isNull("platiDoData"),
                WSFilters.ge("platiDoData", cal));
        filters.add(filterPlatiDo);
        // modul
        if (modul != null) {
            String modulPropertyName = convertModulToPropertyName(modul);
            WSFilter modulFilter = WSFilters.eq(modulPropertyName, true);
            filters.add(modulFilter);
        }
        // neucetni (pokud je nastaveno)
        if (ucetni != null && !ucetni) {
            WSFilter ucetniFilter = WSFilters.eq("neucetni", true);
            filters.add(ucetniFilter);
        }
        WSFilter filter = WSFilters.and(filters.toArray(new WSFilter[filters.size()]));

        List<Zamek> list = readTO(filter);
        if (list.isEmpty()) {
            return null;
        } else if (list.size() > 1) {
            throw new UnsupportedOperationException(
                    "Pokud se povolilo prekryvani zamknutych období, tak je nutne vybrat obdobi s nejprisnejsim zamkem");
        } else {
            return list.get(0);
        }
    }

    /**
     * @param modul
     *            kod modulu
     * @return nazev property pro dany modul
     */
    private String convertModulToPropertyName(String modul) {
        // Returns null for a code that is not a key of MAPPING. Collectors.toMap throws on a
        // duplicate key, so a code listed twice in MAPPING would fail class initialisation.
        return MAPPING.get(modul);
    }

    /**
     * @param cal
     *            calendar
     * @param modul
     *            kod modulu
     * @param ucetni
     *            pokud je false, uvazuji se jen zamky s priznakem neucetni
     * @return je dane datum v zamknutem obdobi
     * @throws WSDaoException
     *             pri chybe ve service vrstve
     */
    public boolean isDatumVZamcenemObdobi(Calendar cal,
            String modul, Boolean ucetni) throws WSDaoException {
        // A lock can cover the date and still be unlocked for the current user, depending on its
        // zamekK.
        Zamek zamek = findZamek(cal, modul, ucetni);
        if (zamek == null) {
            return false;
        } else {
            // test (toho, jestli je zamceno)
            return isZamknuto(zamek.getZamekK());
        }
    }

    /**
     * Vraci TRUE pokud dané datum (cal) je v rámci uzavřeného období
     *
     * @param cal
     *            Kontrolovane datum
     * @param modul
     *            kod modulu
     * @param ucetni
     *            pokud je false, uvazuji se jen zamky s priznakem neucetni
     * @return vraci TRUE pokud dane datum (cal) je v rámci uzavreneho obdobi
     *         nebo pokud se to nepodarilo zjistit
     */
    public boolean isDatumVZamcenemObdobiNoExc(Calendar cal,
            String modul, Boolean ucetni) {
        try {
            return isDatumVZamcenemObdobi(cal, modul, ucetni);
        } catch (WSDaoException ex) {
            // A database error is logged and answered as locked, so callers refuse the change
            // rather than allow it into a period that may be closed.
            LOG.error("Ignored exception; returning true.", ex);
            return true;
        }
    }

    /**
     * Vraci TRUE pokud alespon jedno datum v seznamu dat ze vstupu je v
     * uzavřeném období
     *
     * @param calendars
     *            Seznam dat ktere chcete zkontrolovat
     * @param modul
     *            kod modulu
     * @param ucetni
     *            true/false uzivatel je/neni ucetni
     * @return true/false jedno z dat je/neni v zamcenym obdobi
     */
    public boolean isDatumVZamcenemObdobiNoExc(Collection<Calendar> calendars,
            String modul, Boolean ucetni) {
        // An empty collection gives false. Each date is a separate query, and the loop stops at
        // the first locked date.
        for (Calendar cal : calendars) {
            if (isDatumVZamcenemObdobiNoExc(cal, modul, ucetni)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Vraci TRUE pokud dané datum (cal) je v rámci uzavřeného období
     *
     * @param cal
     *            Kontrolovane datum
     * @param modul
     *            kod modulu
     * @param ucetni
     *            true/false uzivatel je ucetni
     * @param project
     *            session context (projekt)
     * @return vraci TRUE pokud dane datum (cal) je v rámci uzavreneho obdobi
     */
    public static boolean isDatumVZamcenemObdobiNoExcNewSession(Calendar cal,
            String modul, Boolean ucetni, WSProject project) {
        // The BL is created for this call and closed in finally. The factory id must produce a
        // ZamekBLImpl, or the cast throws ClassCastException.
        ZamekBLImpl zamkyBL = (ZamekBLImpl) WSBLFactory.createBL(UctoFormConstants.ZAMKY_ID, project);
        try {
            return zamkyBL.isDatumVZamcenemObdobiNoExc(cal, modul, ucetni);
        } finally {
            zamkyBL.close();
        }
    }

    /**
     * Vraci TRUE pokud alespon jedno datum v seznamu je v rámci uzavřeného
     * období
     *
     * @param calendars
     *            Seznam dat ktere chcete zkontrolovat
     * @param modul
     *            kod modulu
     * @param ucetni
     *            true/false uzivatel je ucetni
     * @param project
     *            session context (projekt)
     * @return vraci TRUE pokud nektere z dat je v rámci uzavreneho obdobi
     */
    public static boolean isDatumVZamcenemObdobiNoExcNewSession(Collection<Calendar> calendars,
            String modul, Boolean ucetni, WSProject project) {
        // One BL instance serves every date in the collection and is closed afterwards.
        ZamekBLImpl zamkyBL = (ZamekBLImpl) WSBLFactory.createBL(UctoFormConstants.ZAMKY_ID, project);
        try {
            return zamkyBL.isDatumVZamcenemObdobiNoExc(calendars, modul, ucetni);
        } finally {
            zamkyBL.close();
        }
    }

    /**
     * Nastavi zadanym zaznamum zamek v nove session.
     *
     * @param formId
     *            id formulare, ktere zamykam
     * @param ids
     *            ids zamykanych dokladů
     * @param zamekK
     *            kod zamku
     * @param project
     *            session context (projekt)
     * @throws WSDaoException
     *             pri chybe ve service vrstve
     */
    public static void nastavZamkyNewSession(int formId, List<Integer> ids,
            String zamekK, WSProject project) throws WSDaoException {
        // Sets zamekK on every listed id regardless of its current lock. The service is closed by
        // try-with-resources.
        try (WSBaseService service = new WSBaseService(formId, null, project)) {
            service.getMasterVoBL().update("zamekK", zamekK, ids);
        }
    }

    /**
     * Zaznamum, ktere nejsou zamcene ani polozamcene, nastavi zamek podle
     * mapy. Z mapy se odstrani id zaznamu, ktere neexistuji.
     *
     * @param formId
     *            id formulare, ktereho se zamykani tyka
     * @param odemcene
     *            mapa id(zaznamu)->kod zamku, ktery se ma nastavit
     * @param project
     *            session context (projekt)
     * @return vraci pocet zamknutych zaznamu
     * @throws WSDaoException
     *             pri chybe ve service vrstve
     */
    public static int zamkniOdemceneNewSession(int formId,
            Map<Integer, String> odemcene, WSProject project) throws WSDaoException {
        try (WSBaseService service = new WSBaseService(formId, null, project)) {
            WSValueObjectBL<?> voBL = service.getMasterVoBL();
            // The caller's map is changed in place: retainAll on its keySet view drops ids with no
            // record. Records that are already locked stay in the map even though they are not
            // updated.
            List<? extends WSValueObject> vos = voBL.readTO(WSFilters.in("id", odemcene.keySet()), false);
            // v mape ponecham jen existujici zaznamy
            odemcene.keySet().retainAll(vos.stream().map(WSValueObject::getId).collect(Collectors.toSet()));
            // seskupeni id podle zamku, ktery se ma nastavit
            Map<String, List<Integer>> idsPodleZamku = new HashMap<>();
            for (WSValueObject vo : vos) {
                // The cast requires the form's master VO to implement Zamekable. Existing full or
                // half locks are left as they are and never overwritten.
                if (!isZamcenoNeboPolozamceno(((Zamekable) vo).getZamekK())) {
                    // Ids are grouped by target code so each distinct code costs one update. For
                    // example, ids 1 and 2 mapped to zamceno and id 3 to polozamceno give two
                    // updates.
                    idsPodleZamku.computeIfAbsent(odemcene.get(vo.getId()), k -> new ArrayList<>())
                            .add(vo.getId());
                }
            }
            int zamknuto = 0;
            for (Map.Entry<String, List<Integer>> zamekIds : idsPodleZamku.entrySet()) {
                // The result is the sum of the counts reported by update, so ids skipped above are
                // not counted.
                zamknuto += voBL.update("zamekK", zamekIds.getKey(), zamekIds.getValue());
            }
            return zamknuto;
        }
    }

    /**
     * @param zamekK
     *            kod zamku
     * @return je kod zamku zamceno nebo polozamceno
     */
    public static boolean isZamcenoNeboPolozamceno(String zamekK) {
        // Null and any other code give false. The current user's role is not considered here,
        // unlike in isZamknuto.
        return "zamek.zamceno".equals(zamekK) || "zamek.polozamceno".equals(zamekK);
    }

    /**
     * @param rok
     *            rok
     * @param mesic
     *            mesic
     * @return je dany mesic roku zamknuty pro mzdy
     * @throws WSDaoException
     *             pri chybe ve service vrstve
     */
    public boolean isMzdyZamcene(int rok, int mesic) throws WSDaoException {
        // A single month: the range runs from its first day to its last day.
        return existZamekMezdVobdobi(rok, mesic, rok, mesic);
    }

    /**
     * @param calOd
     *            datum zacatku obdobi
     * @param calDo
     *            null or datum konnce obdobi
     * @return existuje zámek pro období mezd
     * @throws WSDaoException
     *             pri chybe ve service vrstve
     */
    public boolean existZamekMezdVobdobi(Calendar calOd, Calendar calDo)
            throws WSDaoException {
        WSFilter filter = getZamekMezdFiltr(calOd, calDo);

        return existZamekMezdVobdobi(filter);
    }

    /**
     * @param calOd
     *            datum zacatku obdobi
     * @param calDo
     *            null or datum konnce obdobi
     * @return filtr zámku pro období mezd
     */
    private static WSFilter getZamekMezdFiltr(Calendar calOd, Calendar calDo) {
        // Cloned so the caller's calendar is not changed. It is moved to day 1 so a lock ending
        // anywhere in the start month matches. For example, a start on the 15th gives platiDoData
        // >= the 1st.
        Calendar tmpCalOd = (Calendar) calOd.clone();
        tmpCalOd.set(Calendar.DAY_OF_MONTH, 1);
        WSFilter filter = WSFilters.ge("platiDoData", tmpCalOd);
        // A null calDo leaves the range without an upper bound.
        if (calDo != null) {
            Calendar tmpCalDo = WSCalendarUtil.getEndOfThisMonth(calDo);
            filter = WSFilters.and(filter, WSFilters.le("platiOdData", tmpCalDo));
        }
        return filter;
    }

    /**
     * @param calOd
     *            datum zacatku obdobi
     * @param calDo
     *            null or datum konnce obdobi
     * @return vraci zámky aplikujíci se na výplaty v daném období
     * @throws WSDaoException
     *             pri chybe ve service vrstve
     */
    public List<Zamek> getZamkyMezdVObdobi(Calendar calOd, Calendar calDo)
            throws WSDaoException {
        WSFilter filter = getZamekMezdFiltr(calOd, calDo);
        return getZamkyMezdVObdobi(filter);
    }

    /**
     * A null filter is allowed. andSkipNulls then leaves only the module and lock-state
     * conditions.
     */
    public List<Zamek> getZamkyMezdVObdobi(WSFilter filter)
            throws WSDaoException {
        WSFilter mzdFilter = getZamekMezdVObdobiFilter(filter);
        return readTO(mzdFilter);
    }

    /**
     * @param rokOd
     *            rok od
     * @param mesicOd
     *            mesic od
     * @param rokDo
     *            rok do
     * @param mesicDo
     *            mesic do
     * @return existuje zámek pro období mezd
     * @throws WSDaoException
     *             pri chybe ve service vrstve
     */
    public boolean existZamekMezdVobdobi(int rokOd, int mesicOd, int rokDo,
            int mesicDo) throws WSDaoException {
        // Months are passed 1-based, while GregorianCalendar counts from 0. So mesicOd 3 is March,
        // and the range runs from 1 March to the end of mesicDo.
        Calendar calOd = new GregorianCalendar(rokOd, mesicOd - 1, 1);
        Calendar calDo = new GregorianCalendar(rokDo, mesicDo - 1, 1);
        calDo = WSCalendarUtil.getEndOfThisMonth(calDo);
        // Overlap test: the lock starts no later than the range end and ends no earlier than the
        // range start.
        WSFilter filter = WSFilters.and(WSFilters.le("platiOdData", calDo),
                WSFilters.ge("platiDoData", calOd));
        return existZamekMezdVobdobi(filter);
    }

    /**
     * @param rokOd
     *            rok od
     * @param mesicOd
     *            mesic od
     * @param rokDo
     *            rok do
     * @param mesicDo
     *            mesic do
     * @return existuje zámek pro období mezd
     * @throws WSDaoException
     *             pri chybe ve service vrstve
     */
    public boolean existZamekMezdVobdobiNullable(Integer rokOd, Integer mesicOd, Integer rokDo, Integer mesicDo)
            throws WSDaoException {
        // A bound is used only when both its year and its month are given. Without either bound,
        // any payroll lock counts.
        WSFilter filterDo = null;
        if (rokDo != null && mesicDo != null) {
            Calendar calDo = new GregorianCalendar(rokDo, mesicDo - 1, 1);
            calDo = WSCalendarUtil.getEndOfThisMonth(calDo);
            filterDo = WSFilters.le("platiOdData", calDo);
        }
        WSFilter filterOd = null;
        if (rokOd != null && mesicOd != null) {
            Calendar calOd = new GregorianCalendar(rokOd, mesicOd - 1, 1);
            filterOd = WSFilters.ge("platiDoData", calOd);
        }
        WSFilter filter = WSFilters.andSkipNulls(filterOd, filterDo);
        return existZamekMezdVobdobi(filter);
    }

    /**
     * @param obdobiFilter
     *            filtr pro provedeni uzivatelem zadaneho rozsahu obdobi
     * @return filtr vyberu zamku mezd v obdobi
     */
    public WSFilter getZamekMezdVObdobiFilter(WSFilter obdobiFilter) {
        // Both full and half locks count here, whatever the user's role.
        return WSFilters.andSkipNulls(
                WSFilters.eq("modulMzd", true),
                WSFilters.in("zamekK", new String[]{"zamek.zamceno", "zamek.polozamceno"}),
                obdobiFilter);
    }

    /**
     * @param obdobiFilter
     *            filtr pro provedeni uzivatelem zadaneho rozsahu obdobi
     * @return existuje zámek pro období mezd
     * @throws WSDaoException
     *             pri chybe ve service vrstve
     */
    public boolean existZamekMezdVobdobi(WSFilter obdobiFilter) throws WSDaoException {
        WSFilter filter = getZamekMezdVObdobiFilter(obdobiFilter);
        // Counts rows only and loads no records.
        return readRowCount(filter) > 0;
    }

    /**
     * @return posledni zamceny mesic pro mzdy, null, pokud neexistují žádné
     *         zámky
     * @throws WSDaoException
     *             pri chybe ve service vrstve
     */
    public Calendar findPosledniZamceneObdobiMezd() throws WSDaoException {
        setOrder(WSOrder.desc("platiDoData"));
        WSFilter filter = WSFilters.and(WSFilters.eq("modulMzd", Boolean.TRUE),
                WSFilters.in("zamekK", new String[] { "zamek.zamceno",
                        "zamek.polozamceno" }));
        Zamek lastZamek = findFirstTO(filter);
        // The answer is widened to the last day of the month of the latest platiDoData. It is null
        // when no payroll lock exists.
        return lastZamek != null ? WSCalendarUtil.getEndOfThisMonth(lastZamek.getPlatiDoData()) : null;
    }

    /**
     * nastavi modulum zamku danou hodnotu
     *
     * @param zamek
     *            zamek
     * @param value
     *            hodnota
     */
    public void checkAllModuls(Zamek zamek, boolean value) {
        zamek.setModulFav(value);
        zamek.setModulFap(value);
        zamek.setModulPhl(value);
        zamek.setModulZav(value);
        zamek.setModulTxp(value);
        zamek.setModulTxz(value);
        zamek.setModulBan(value);
        zamek.setModulPok(value);
        zamek.setModulInt(value);
        zamek.setModulSkl(value);
        zamek.setModulPpp(value);
        zamek.setModulPpv(value);
        zamek.setModulNap(value);
        zamek.setModulNav(value);
        zamek.setModulObp(value);
        zamek.setModulObv(value);
        zamek.setModulMaj(value);
        zamek.setModulMzd(value);
    }

    /**
     * @param zamek
     *            zamek
     * @return existuje nezauctovany doklad pro nektery z modulu zamku v
     *         obdobi zamku
     * @throws WSDaoLocalizedException
     *             v pripade chyby pri nacitani
     */
    public boolean existNezauctovaneDoklady(Zamek zamek) throws WSDaoLocalizedException {
        // Module codes come from the lock's flags for each form id. For 7003 no codes are
        // collected, so an empty list is passed.
        int[] doklFormIds = { 30004, 30005, 7003 };
        for (int formId : doklFormIds) {
            List<String> moduly = new ArrayList<>();
            if (formId == UctoFormConstants.DOKLFAK_MODULFREE_ID) {
                // faktury
                if (zamek.isModulFav()) {
                    moduly.add("FAV");
                }
                if (zamek.isModulFap()) {
                    moduly.add("FAP");
                }
                if (zamek.isModulPhl()) {
                    moduly.add("PHL");
                }
                if (zamek.isModulZav()) {
                    moduly.add("ZAV");
                }
                if (zamek.isModulTxp()) {
                    moduly.add("TXP");
                }
                if (zamek.isModulTxz()) {
                    moduly.add("TXZ");
                }
            } else if (formId == UctoFormConstants.DOKLINT_MODULFREE_ID) {
                // banky
                if (zamek.isModulBan()) {
                    moduly.add("BAN");
                }
                if (zamek.isModulPok()) {
                    moduly.add("POK");
                }
                if (zamek.isModulInt()) {
                    moduly.add("INT");
                }
            }
            DokladBLImpl dokladBL = (DokladBLImpl) getVoBL(formId);
            // Stops at the first form id that reports an unposted document in the lock's period.
            if (dokladBL.readNezauctovaneCount(moduly, zamek.getPlatiOdData(), zamek.getPlatiDoData()) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param zamek
     *            zamek
     * @return existuje nevypoctena mzda v obdobi zamku s modulem mzdy
     * @throws WSDaoLocalizedException
     *             v pripade chyby pri nacitani
     */
    public boolean existNevypocteneMzdy(Zamek zamek) throws WSDaoLocalizedException {
        // test modulu mzd
        if (zamek.isModulMzd()) {
            // A lock without the payroll module answers false without any query.
            WSValueObjectBL bl = null;
            try {
                // The BL is created for this check and closed in finally. The factory id must
                // produce an MzdSlozBLAPI for the cast to succeed.
                bl = WSBLFactory.createBL(UctoFormConstants.PER_MZD_SLOZ_ID,
                        getProject());
                int count = ((MzdSlozBLAPI) bl).readNevypocteneMzdyCount(
                        zamek.getPlatiOdData(),
                        zamek.getPlatiDoData());
                return count > 0;
            } catch (WSDaoException ex) {
                String errMsg = getMessage("dokladTestNezauctovaneChyba", // NOI18N
                        "Chyba během zjišťování nezaúčtovaných dokladů."); // NOI18N
                // WSDaoException is rethrown as a localized exception carrying the original cause.
                throw new WSDaoLocalizedException(errMsg, ex);
            } finally {
                if (bl != null) {
                    bl.close();
                }
            }
        }
        return false;
    }

    /**
     * @param datum
     *            datum
     * @return filtr zamku pro dane datum, zamek ma dané datum v rozsahu
     *         [od, do], prazdna hranice se bere jako neomezena
     */
    public WSFilter createFiltrPlatnosti(Calendar datum) {
        // Matches locks whose period contains datum, because start and end are the same date.
        return createFiltrPlatnosti(datum, datum);
    }

    /**
     * filtr zamku, jejichz platnost se prekryva se zadanym obdobim
     *
     * @param datumOd
     *            datum
     * @param datumDo
     *            datum
     * @return filtr
     */
    public WSFilter createFiltrPlatnosti(Calendar datumOd, Calendar datumDo) {
        // Overlap test with open-ended null bounds. Range days 10 to 20 overlaps a lock of days 15
        // to 30 because 15 <= 20 and 30 >= 10.
        WSFilter platiOd = WSFilters.or(WSFilters.isNull("platiOdData"),
                WSFilters.le("platiOdData", datumDo));
        WSFilter platiDo = WSFilters.or(WSFilters.isNull("platiDoData"),
                WSFilters.ge("platiDoData", datumOd));

        return WSFilters.and(platiOd, platiDo);
    }

    // ---------PODPORA IMPLEMENTACE VALIDOVANEHO

    @Override
    public void validate(Zamek zamek) throws WSValidationException, WSDaoException {
        // The period check runs after the inherited validation and queries the database for
        // overlapping locks.
        super.validate(zamek);
        // kontrola obdobi
        validateObdobi(zamek, "platiOdData", zamek.getPlatiOdData(), zamek.getPlatiDoData());
    }

    /**
     * kontroluje obdobi bez ohledu na typ (plati od/plati do)
     *
     * @param zamek
     *            zamek
     * @param propName
     *            kode property
     * @param datumOd
     *            datum od
     * @param datumDo
     *            datum do
     * @throws WSValidationException
     *             v případě chyby validace
     */
    private void validateObdobi(Zamek zamek, String propName, Calendar datumOd, Calendar datumDo)
            throws WSValidationException {
        validatePosloupnostPlatiOdPlatiDo(
                propName, "platiOdData", "platiDoData",
                datumOd, datumDo, false);
        postValidateObdobiBounds(zamek, propName, datumOd, datumDo);
    }

    /**
     * @param zamek
     *            edited object
     * @param oldPropState
     *            old prop value state
     * @param newPropState
     *            new prop value state
     * @throws cz.talretro.service.WSValidationException
     *             v případě chyby validace
     */
    public void postValPlatiOdData(Zamek zamek, WSPropertyState oldPropState,
                                   WSPropertyState newPropState) throws WSValidationException {
        // The new value is not on zamek yet, so it comes from newPropState and the other bound
        // from the object.
        validateObdobi(zamek, "platiOdData", newPropState.calendarValue(), zamek.getPlatiDoData());
    }

    /**
     * @param zamek
     *            edited object
     * @param oldPropState
     *            old prop value state
     * @param newPropState
     *            new prop value state
     * @throws cz.talretro.service.WSValidationException
     *             v případě chyby validace
     */
    public void postValPlatiDoData(Zamek zamek, WSPropertyState oldPropState,
                                   WSPropertyState newPropState) throws WSValidationException {
        validateObdobi(zamek, "platiDoData", zamek.getPlatiOdData(), newPropState.calendarValue());
    }

    /**
     * kontroluje, zda se obdobi zamku neprekryva s jinym zamkem v DB
     *
     * @param zamek
     *            zamek
     * @param propName
     *            kod property
     * @param datumOd
     *            datum od
     * @param datumDo
     *            datum do
     * @throws WSValidationException
     *             pokud se obdobi prekryva nebo to nelze overit
     */
    private void postValidateObdobiBounds(Zamek zamek, String propName, Calendar datumOd,
                                          Calendar datumDo) throws WSValidationException {
        try {
            // The lock's own id is excluded so that editing a lock does not collide with itself.
            if (existAnotherObdobiBetween(datumOd, datumDo, zamek.getId())) {
                String errMsg = getMessage("obdobiSePrekryvaji", "Období se nesmí překrývat."); // NOI18N
                // firing result
                firePostValidationResult("platiOdData", WSValidationConstants.ERROR_SEVERITY, errMsg);
                firePostValidationResult("platiDoData", WSValidationConstants.ERROR_SEVERITY, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
            // vse v poradku
            firePostValidationResult("platiOdData", WSValidationConstants.OK_SEVERITY);
            firePostValidationResult("platiDoData", WSValidationConstants.OK_SEVERITY);
        } catch (WSValidationException ex) {
            throw ex;
        } catch (WSDaoException ex) {
            // fire validation result
            String errorMsg = getMessage("obdobiUnikatnostNeoverena",
                    "Nepodařilo se ověřit unikátnost období v daném čase."); // NOI18N
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
            throw new WSValidationException(propName, errorMsg, ex);
        }
    }

    // pro pomocne dotazy

    /**
     * @param platiOd
     *            datum od na prekryv s jinym
     * @param platiDo
     *            datum do na prekryv s jinym
     * @param excludedId
     *            id zamku, ktery se do kontroly nezahrnuje
     * @return existuje jiny zamek, jehoz obdobi se prekryva se zadanym
     * @throws WSDaoException
     *             v pripade chyby pri komunikaci s DB
     */
    private boolean existAnotherObdobiBetween(Calendar platiOd, Calendar platiDo,
                                              int excludedId) throws WSDaoException {
        // Validating a lock with neither date reaches this. postValidateObdobiBounds does not
        // catch IllegalArgumentException, so it propagates.
        if (platiOd == null && platiDo == null) {
            throw new IllegalArgumentException();
        }
        List<WSFilter> filtersList = new ArrayList<>();
        // od
        if (platiOd != null) {
            // A missing input bound drops its condition, which treats the input period as open on
            // that side.
            WSFilter filterPlatiDo = WSFilters.or(WSFilters.isNull("platiDoData"),
                    WSFilters.ge("platiDoData", platiOd));
            filtersList.add(filterPlatiDo);
        }
        // do
        if (platiDo != null) {
            WSFilter filterPlatiOd = WSFilters.or(WSFilters.isNull("platiOdData"),
                    WSFilters.le("platiOdData", platiDo));
            filtersList.add(filterPlatiOd);
        }
        // id
        filtersList.add(WSFilters.ne("id", excludedId));
        WSFilter[] filtersAr = filtersList.toArray(new WSFilter[filtersList.size()]);
        WSFilter filter = WSFilters.and(filtersAr);
        int count = readRowCount(filter);
        return count > 0;
    }
}
