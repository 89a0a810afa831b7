/*
 * Serves company settings (Nastaveni) by validity date from a caller-supplied map keyed by
 * platiOdData, loading records lazily. The first request fills the map with every known validity
 * date mapped to null, using LocalDate.MIN for a missing date. A record is read and stored the
 * first time its date is needed. Lookups pick the latest date not after a given day, an exact
 * date, the earliest dated record, or every record from a day onward. clearCache empties the map,
 * so the next request reloads the date list.
 */
package cz.talretro.service.importer;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.nast.Nastaveni;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class NastaveniProvider {

    /**
     * Key LocalDate.MIN stands for a record without platiOdData, and a null value marks a date
     * whose record is not loaded yet.
     */
    private final Map<LocalDate, Nastaveni> cache;

    public NastaveniProvider(Map<LocalDate, Nastaveni> cache) {
        this.cache = cache;
    }

    public void clearCache() {
        cache.clear();
    }

    private void prepareNastaveniCacheIfNeeded(WSProject project, WSSessionManager sessionManager) throws WSDaoException {
        // Only an empty map triggers a reload, so with no settings rows the dates are queried
        // again on every call.
        if (cache.isEmpty()) {
            cache.putAll(reloadNastaveniCache(project, sessionManager));
        }
    }

    private Map<LocalDate, Nastaveni> reloadNastaveniCache(WSProject project, WSSessionManager sessionManager) throws WSDaoException {
        List<Calendar> nastavenis;
        try (NastaveniBLImpl nastBL = (NastaveniBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_NASTAVENI_ID, sessionManager, project)) {
            nastavenis = nastBL.readAll(new String[]{"platiOdData"});
        }
        Map<LocalDate, Nastaveni> map = new HashMap<>();
        // Only dates are read here, and each becomes a key with a null value, so full records are
        // fetched later one date at a time.
        nastavenis.stream()
                .map(WSCalendarUtil::toLocalDate)
                .map(v -> Optional.ofNullable(v).orElse(LocalDate.MIN))
                .forEach(v -> map.put(v, null));
        return map;
    }

    private void addNastaveniToCache(WSProject project, Nastaveni nastaveni) {
        // Records for an ImportUctoProject go through invokeTotalLazyLoading before they are
        // cached.
        if (project instanceof ImportUctoProject) {
            ((ImportUctoProject) project).invokeTotalLazyLoading(nastaveni, new HashSet<>());
        }
        // Uses the same MIN key as reloadNastaveniCache for a null platiOdData, so the loaded
        // record replaces its null placeholder.
        LocalDate ld = WSUtils.defaultIfNull(WSCalendarUtil.toLocalDate(nastaveni.getPlatiOdData()), LocalDate.MIN);
        cache.put(ld, nastaveni);
    }

    private static WSDaoLocalizedException getDaoExceptionWithDate(Calendar cal, WSProject project, WSDaoException ex) {
        return new WSDaoLocalizedException(project.getBundle().getMessageTitle("nastaveniFirmyNepodariloZiskat",
                "Problém během získávání nastavení firmy k datu %p.",
                WSFormatUtil.formatToShortDate(cal)), ex);
    }

    private static WSDaoLocalizedException getDaoException(WSProject project, WSDaoException ex) {
        return new WSDaoLocalizedException(project.getBundle().getMessageTitle("listNastaveniFirmyNepodariloZiskat",
                "Problém během získávání všech nastavení firmy."), ex);
    }


    public Nastaveni getNastaveniForDate(Calendar cal, WSProject project, boolean exactDate, WSSessionManager sessionManager) throws WSDaoLocalizedException {
        try {
            prepareNastaveniCacheIfNeeded(project, sessionManager);
        } catch (WSDaoException e) {
            throw getDaoExceptionWithDate(cal, project, e);
        }
        
        LocalDate date;
        // A null cal with exactDate asks for the undated record (key MIN), while a null cal
        // without exactDate means the current day.
        if (cal == null && exactDate) {
            date = LocalDate.MIN;
        } else {
            if (cal == null) {
                cal = Calendar.getInstance();
            }
            date = WSCalendarUtil.toLocalDate(cal);
        }

        // Example: with keys MIN, D1 and D2 (D1 before D2) and a day between them, the filter
        // keeps MIN and D1 and max picks D1. MIN passes for every day, so the undated record is
        // the fallback before the first dated one.
        Predicate<LocalDate> isAfterOrEqual = other -> date.isAfter(other) || date.equals(other);
        if (exactDate) {
            isAfterOrEqual = other -> date.isEqual(other);
        }

        Optional<LocalDate> first = cache.keySet().stream()
                .filter(isAfterOrEqual)
                .max(Comparator.naturalOrder());

        // Only exact lookups return null on no match, while a non-exact lookup with no key at or
        // before the date throws.
        if (exactDate && !first.isPresent()) {
            return null;
        }

        Calendar finalCal = cal;
        LocalDate ld = first.orElseThrow(() -> getDaoExceptionWithDate(finalCal, project, null));
        Nastaveni nastaveni = cache.get(ld);
        // First use of this date: the record is read and cached.
        if (nastaveni == null) {
            try (NastaveniBLImpl nastBL = (NastaveniBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_NASTAVENI_ID, sessionManager, project)) {
                nastaveni = nastBL.readNastaveniFirmy(
                        // Nastavení bez data platnosti (LocalDate.MIN) se načte k požadovanému datu
                        LocalDate.MIN.equals(ld) ? cal : WSCalendarUtil.toCalendar(ld)
                );
                addNastaveniToCache(project, nastaveni);
            } catch (WSDaoException ex) {
                throw getDaoExceptionWithDate(cal, project, ex);
            }
        }

        return nastaveni;
    }

    public Nastaveni getPrvniSPlatnostiOd(UctoProject project, WSSessionManager sessionManager) throws WSDaoException {
        prepareNastaveniCacheIfNeeded(project, sessionManager);
        // Skips the undated key and picks the earliest dated record, returning null when no dated
        // record exists. Unlike the other lookups, DAO errors propagate unwrapped.
        Optional<LocalDate> prvni = cache.keySet().stream()
                // NULL datum je v cache ulozeno jako LocalDate.MIN
                .filter(LocalDate.MIN::isBefore)
                .min(Comparator.naturalOrder());
        if (!prvni.isPresent()) {
            return null;
        }
        Nastaveni nastaveni = cache.get(prvni.get());
        if (nastaveni == null) {
            try (NastaveniBLImpl nastBL = (NastaveniBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_NASTAVENI_ID, sessionManager, project)) {
                nastaveni = nastBL.readNastaveniFirmy(WSCalendarUtil.toCalendar(prvni.get()));
                addNastaveniToCache(project, nastaveni);
            }
        }
        return nastaveni;
    }

    public List<Nastaveni> getAllNastaveniFrom(UctoProject project, Calendar from, WSSessionManager sessionManager) throws WSDaoLocalizedException {
        try {
            prepareNastaveniCacheIfNeeded(project, sessionManager);
        } catch (WSDaoException e) {
            throw getDaoException(project, e );
        }

        LocalDate fromLD = (from == null) ? LocalDate.MIN : WSCalendarUtil.toLocalDate(from);
        // The latest key at or before from is the record in force on that day, so it is included.
        // With no such key, or a null from, the start is MIN and every key passes the next filter.
        LocalDate prvniNalezeneNastaveni = cache.keySet().stream()
                .filter(d -> !d.isAfter(fromLD))
                .max(LocalDate::compareTo)
                .orElse(LocalDate.MIN);

        // No sort is applied, so the result follows the map's key iteration order.
        List<LocalDate> vsechnaHledanaNastaveni = cache.keySet().stream()
                .filter(d -> !d.isBefore(prvniNalezeneNastaveni))
                .collect(Collectors.toList());

        // One filter is built per key still holding null, and they are OR-ed so all missing
        // records come back in a single read.
        List<WSFilters.WSFilter> nastaveniPotrebnaNacistZDB = vsechnaHledanaNastaveni.stream()
                .filter(d -> cache.get(d) == null)
                .map(d ->
                        // U null data v kolekci filtrujme namisto LocalDate.MIN na NULL
                        LocalDate.MIN.equals(d) ?
                                WSFilters.isNull("platiOdData") :
                                WSFilters.eq("platiOdData", WSCalendarUtil.toCalendar(d))
                )
                .collect(Collectors.toList());

        if (!nastaveniPotrebnaNacistZDB.isEmpty()) {
            WSFilters.WSFilter filterNastaveni = WSFilters.or(nastaveniPotrebnaNacistZDB);
            try (NastaveniBLImpl nastBL = (NastaveniBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_NASTAVENI_ID, sessionManager, project)) {
                List<Nastaveni> nastaveniZDB = nastBL.readTO(filterNastaveni);
                nastaveniZDB.forEach(n -> addNastaveniToCache(project, n));
            } catch (WSDaoException ex) {
                throw getDaoException(project, ex);
            }
        }

        // A key whose record the read did not return stays null and shows up as a null entry in
        // the list.
        return vsechnaHledanaNastaveni.stream()
                .map(cache::get)
                .collect(Collectors.toList());
    }
}
