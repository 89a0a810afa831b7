/*
 * Maintains accounting periods: create, update and delete run in a transaction and recalculate
 * asset depreciation over the affected dates. Update (only when dates change) and delete also
 * remove invoice revaluation links at the old period end. Finders locate periods by date, by the
 * extreme dates and as neighbours. initNewVoDefaults proposes dates and a code that follow the
 * last period. The validators enforce a unique code, whole months, no overlap, continuity and at
 * most 23 months. uzavriUcetniObdobi runs the closing steps in a fixed order and ends by clearing
 * the unclosed flag zmenaZaver, which nastavZmenaUzaverky sets again when a past period's dates
 * change.
 */
package cz.talretro.service.nast.impl;

import cz.talretro.api.ImportResult;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.RadaBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniObdobi;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.maj.LeasingAktualizaceAPI;
import cz.talretro.service.maj.MajetekAktualizaceAPI;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.ucto.impl.UzavreniObdobiHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.PolozkaRady;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Ucet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logic for UcetniObdobi built on UctoBLImpl; besides the inherited DAO state, its only
 * own mutable field is stareUcetniObdobi, so one instance should not be shared between callers
 * that set different values there or different sort orders.
 */
public class UcetniObdobiBLImpl extends UctoBLImpl<UcetniObdobi> {
    private static final Logger LOG = LoggerFactory.getLogger(UcetniObdobiBLImpl.class);

    private static final Class<UcetniObdobi> VO_CLAZZ = UcetniObdobi.class;

    /**
     * Period the caller is working with, injected through setStareUcetniObdobi; it is null until
     * set and is read only by isPosledniUcetniObdobi.
     */
    private UcetniObdobi stareUcetniObdobi;

    public UcetniObdobiBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * The accessor is bound to this BL instance, so it shares its session, filters and order.
     */
    @Override
    public UctoAccessor<UcetniObdobi> createAccessor() {
        return new UcetniObdobiAccessor(this);
    }

    /**
     * Passing null as the task means the depreciation recalculation runs without progress
     * reporting.
     */
    @Override
    public void create(UcetniObdobi ucetniObdobi) throws WSDaoException {
        createWithProgress(ucetniObdobi, null);
    }


    /**
     * Persists the period and then recalculates depreciation for its whole range
     * platiOdData..platiDoData. beginTransaction reports whether this call opened the transaction,
     * and that flag goes back to endTransaction together with resultTx. resultTx becomes true only
     * after both steps succeed, so a failing insert or recalculation reaches endTransaction as an
     * unsuccessful result.
     */
    public void createWithProgress(UcetniObdobi ucetniObdobi, WSRunnableTask rTask)
            throws WSDaoException {
        LOG.debug("create(ucetniObdobi={}, rTask={})", ucetniObdobi, rTask);
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            super.create(ucetniObdobi);
            try {
                // The recalculation reads the dates from the object just saved, so the dates
                // passed here are the ones that were persisted.
                aktualizujOdpisyMajetku(ucetniObdobi.getPlatiOdData(), ucetniObdobi.getPlatiDoData(), rTask);
                resultTx = true;
            } catch (WSBusinessException exc) {
                // The original message is only logged; the caller gets the localized text with the
                // original exception attached as the cause.
                LOG.error(exc.getMessage());
                String errMsg = getMessage("ucetniObdobiNepodariloSeAktualizovatMajetky",
                        "Při změně účetního období se nepodařilo přepočítat odpisy majetků.");
                throw new WSDaoLocalizedException(errMsg, exc);
            }
        } catch (WSDaoException ex) {
            throw ex;
        } finally {
            // Runs on every exit, including the rethrow paths above, so the transaction bracket
            // opened here is always closed.
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Plain insert with no transaction bracket and no depreciation recalculation, for callers that
     * handle the recalculation themselves or do not need it.
     */
    public void createObdobiNeprepocitejOdpisy(UcetniObdobi ucetniObdobi) throws WSStaleStateException, WSDaoException {
        LOG.debug("createObdobiNeprepocitejOdpisy(ucetniObdobi={})", ucetniObdobi);
        super.create(ucetniObdobi);
    }

    @Override
    public void update(UcetniObdobi ucetniObdobi) throws WSStaleStateException, WSDaoException {
        // Null task: the recalculation below runs without progress reporting.
        updateWithProgress(ucetniObdobi, null);
    }

    /**
     * Compares the edited period with its stored state. The update is saved first; when either
     * bound changed, depreciation is then recalculated over the union of the old and new ranges,
     * and the revaluation links at the old end date are deleted. All of this happens inside one
     * transaction bracket, and resultTx is set only after every step has finished.
     */
    public void updateWithProgress(UcetniObdobi ucetniObdobi, final WSRunnableTask rTask) throws WSDaoException {
        LOG.debug("update(ucetniObdobi={})", ucetniObdobi);

        // Loaded through a separate BL instance so the comparison sees the stored values and not
        // the object being edited. This happens before the transaction opens and before
        // super.update overwrites the row.
        UcetniObdobi uoDB = getUcetniObdobiZDB(ucetniObdobi.getId());
        boolean zmenaDatumu = !uoDB.getPlatiDoData().equals(ucetniObdobi.getPlatiDoData())
                || !uoDB.getPlatiOdData().equals(ucetniObdobi.getPlatiOdData());

        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            try {
                // Must run before super.update so that a zmenaZaver set to true here is saved with
                // the same update.
                nastavZmenaUzaverky(uoDB, ucetniObdobi);
                super.update(ucetniObdobi);
                if (zmenaDatumu) {
                    // Takes the earlier start and the later end so that both the old and the new
                    // range get recalculated. Example: stored 2023-01-01..2023-12-31 and edited
                    // 2023-02-01..2024-01-31 give odData 2023-01-01 and doData 2024-01-31. When
                    // the two values are equal, the edited one is taken, which is the same
                    // instant.
                    Calendar odData = uoDB.getPlatiOdData().before(ucetniObdobi.getPlatiOdData())
                            ? uoDB.getPlatiOdData()
                            : ucetniObdobi.getPlatiOdData();
                    Calendar doData = uoDB.getPlatiDoData().after(ucetniObdobi.getPlatiDoData())
                            ? uoDB.getPlatiDoData()
                            : ucetniObdobi.getPlatiDoData();

                    try {
                        aktualizujOdpisyMajetku(odData, doData, rTask);
                    } catch (WSDaoException exc) {
                        LOG.error(exc.getMessage());
                        String errMsg = getMessage("ucetniObdobiNepodariloSeAktualizovatMajetky",
                                "Při změně účetního období se nepodařilo přepočítat odpisy majetků.");
                        throw new WSDaoLocalizedException(errMsg, exc);
                    }
                    try {
                        // Uses the stored end date (uoDB), not the new one, so the links tied to
                        // the end of the period as it was before the change are the ones removed.
                        deleteInterniDokladySPrecenenim(uoDB.getPlatiDoData());
                    } catch (WSBusinessException exc) {
                        LOG.error(exc.getMessage());
                        // The caller receives only the localized message; the original failure
                        // text goes to the log on the previous line.
                        throw new WSBusinessException(
                                getMessage("dokladDeleteVazbyPreceneniPohlZavChyba",
                                        "Nepodařilo se smazat vazby přecenění faktur."));
                    }
                }
            } catch (WSDaoException ex) {
                throw ex;
            } catch (WSBusinessException ex) {
                // Business failures from the steps above leave the method as WSDaoException, the
                // only checked exception its signature declares.
                throw new WSDaoException(ex);
            }
            // Reached only when no step threw, so endTransaction sees success only in that case.
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    public void delete(UcetniObdobi ucetniObdobi) throws WSStaleStateException, WSDaoException {
        LOG.debug("delete(ucetniObdobi={})", ucetniObdobi);
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            super.delete(ucetniObdobi);
            try {
                // The two-argument overload runs the recalculation without a progress task.
                aktualizujOdpisyMajetku(ucetniObdobi.getPlatiOdData(), ucetniObdobi.getPlatiDoData());
            } catch (WSDaoException exc) {
                LOG.error(exc.getMessage());
                String errMsg = getMessage("ucetniObdobiNepodariloSeAktualizovatMajetky",
                        "Při změně účetního období se nepodařilo přepočítat odpisy majetků.");
                throw new WSDaoLocalizedException(errMsg, exc);
            }
            try {
                deleteInterniDokladySPrecenenim(ucetniObdobi.getPlatiDoData());
                resultTx = true;
            } catch (WSBusinessException exc) {
                LOG.error(exc.getMessage());
                throw new WSBusinessException(
                        getMessage("dokladDeleteVazbyPreceneniPohlZavChyba",
                                "Nepodařilo se smazat vazby přecenění faktur."));
            }
        } catch (WSDaoException ex) {
            throw ex;
        } catch (WSBusinessException ex) {
            // Keeps the declared exception types by wrapping business failures in WSDaoException.
            throw new WSDaoException(ex);
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Runs a max projection over the given property with no filter, so it covers every period in
     * the table. It returns the single projected value, or null when the result is null or empty,
     * for example when no period exists yet.
     */
    private Calendar findPosledniUcetniObdobiDatum(String propertyName) throws WSDaoException {
        LOG.debug("findPosledniUcetniObdobiDatum(propertyName={})", propertyName);
        List<Calendar> posledniDatum =
                read(WSProjections.max(propertyName), null, null, true);
        if (posledniDatum != null && posledniDatum.size() != 0) {
            return posledniDatum.get(0);
        }
        return null;
    }

    /**
     * Counterpart of findPosledniUcetniObdobiDatum that uses a min projection; it returns null
     * when there are no periods.
     */
    private Calendar findPrvniUcetniObdobiDatum(String propertyName) throws WSDaoException {
        LOG.debug("findPrvniUcetniObdobiDatum(propertyName={})", propertyName);
        List<Calendar> prvniDatum =
                read(WSProjections.min(propertyName), null, null, true);
        if (prvniDatum != null && prvniDatum.size() != 0) {
            return prvniDatum.get(0);
        }
        return null;
    }

    /**
     * Najde neuzavrene ucetni obdobi, ktere konci pred koncem posledniho ucetniho obdobi.
     *
     * @return null pokud takove obdobi neexistuje
     */
    public UcetniObdobi findStareNeuzavrene() throws WSDaoLocalizedException {
        LOG.debug("findStareNeuzavrene()");
        try {
            // Latest platiDoData of all periods; with no periods at all there can be no old
            // unclosed one.
            Calendar datumPosl = findPosledniDenPoslednihoObdobi();
            if (datumPosl == null) {
                return null;
            }
            // zmenaZaver true marks a period as not closed; oznacObdobiZaPrevedene clears it at
            // closing and nastavZmenaUzaverky sets it again.
            WSFilter filterNeuz = WSFilters.eq("zmenaZaver", true);
            // Strictly less than the last end, so the latest period itself never matches; only
            // earlier ones count as old.
            WSFilter filterDatum = WSFilters.lt("platiDoData", datumPosl);
            WSFilter filter = WSFilters.and(filterNeuz, filterDatum);
            // Returns the first match in this instance's current sort order, or null when nothing
            // matches.
            return findFirstTO(filter);
        } catch (WSDaoException ex) {
            String errMsg = getMessage("uzaverkaChybaZjistNeuz",
                    "Nepodařilo se zjistit zda existuje nějaké neuzavřené období.");
            throw new WSDaoLocalizedException(errMsg, ex);
        }
    }

    /**
     * Prvni ucetni obdobi neuzavrene ucetni obdobi (pres minulost) k zadanemu dni v tomto obdobi
     *
     * @throws WSDaoException chyba
     * @return null pokud neexistuje
     */
    public UcetniObdobi findPrvniNeuzavreneUcetniObdobi(Calendar datum) throws WSDaoException {
        LOG.debug("findPrvniNeuzavreneUcetniObdobi(datum={})", WSValidationUtil.toLocalDateTime(datum));
        UcetniObdobi uo = null;
        // The sort order is state of this BL instance, so it is saved, replaced by ascending
        // platiOdData to make findFirstTO return the earliest unclosed period starting on or
        // before datum, and then put back for later queries.
        IOrder[] razeni = getOrder();
        WSFilters.WSFilter filter = WSFilters.and(
                WSFilters.eq("zmenaZaver", true),
                WSFilters.le("platiOdData", datum));
        IOrder noveRazeni[] = {WSOrder.asc("platiOdData")};
        setOrder(noveRazeni);
        uo = findFirstTO(filter, false);
        setOrder(razeni);
        return uo;
    }

    /**
     * Returns a period whose range contains cal, with both bounds inclusive, or null when none
     * does. If several rows match, the first in the current order wins. DAO failures are logged
     * and rethrown as a localized exception.
     */
    public UcetniObdobi findUcetniObdobiKDatu(Calendar cal) throws WSDaoException {
        LOG.debug("findUcetniObdobiKDatu(cal={})", WSValidationUtil.toLocalDateTime(cal));
        try {
            WSFilters.WSFilter filter = WSFilters.and(
                    WSFilters.ge("platiDoData", cal),
                    WSFilters.le("platiOdData", cal));
            List<UcetniObdobi> ucetniObdobi = readTO(filter);
            if (ucetniObdobi == null || ucetniObdobi.isEmpty()) {
                return null;
            }
            return ucetniObdobi.get(0);
        } catch (WSDaoException ex) {
            String msg = getMessage("ucetniObdobiNepodariloZiskat", "Nepodařilo se získat účetní období.");
            LOG.error(msg + ": " + ex.getMessage(), ex.getCause());
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Latest end date over all periods, or null when none exist; initNewVoDefaults and
     * findStareNeuzavrene rely on that null.
     */
    public Calendar findPosledniDenPoslednihoObdobi() throws WSDaoException {
        return findPosledniUcetniObdobiDatum("platiDoData");
    }

    /**
     * Earliest start date over all periods, or null when none exist.
     */
    public Calendar findPrvniDenPrvnihoObdobi() throws WSDaoException {
        return findPrvniUcetniObdobiDatum("platiOdData");
    }

    /**
     * Pokud existuje účetní období k zadanému datu, vrací jej.
     * Pokud ne, vrací poslední účetní období začínající před zadaným datem, jinak první nalezené účetní období.
     */
    public UcetniObdobi findNejblizsiUcetniObdobiKDatu(Calendar cal) throws WSDaoException {
        LOG.debug("findNejblizsiUcetniObdobiKDatu(cal={})", WSValidationUtil.toLocalDateTime(cal));
        UcetniObdobi uo = findUcetniObdobiKDatu(cal);
        LOG.trace("Found uo: {}", uo);
        if (uo == null) {
            // A separate BL instance is used so that forcing a descending order does not change
            // the order of this instance; it is closed in the finally block below.
            UcetniObdobiBLImpl tmpUoBL = (UcetniObdobiBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, null, getProject());
            try {
                // filter na ucetni obdobi
                tmpUoBL.setOrder(new IOrder[]{WSOrder.desc("platiOdData")});
                // With descending platiOdData, the first match is the latest period that starts on
                // or before cal.
                WSFilter filter = WSFilters.le("platiOdData", cal);
                UcetniObdobi tmpUo = tmpUoBL.findFirstTO(filter);
                if (tmpUo != null) {
                    // Reloaded by primary key through this instance, because the temporary BL that
                    // found it is closed right afterwards.
                    uo = findByPk(tmpUo.getId());
                }
            } finally {
                if (tmpUoBL != null) {
                    tmpUoBL.close();
                }
            }
        }
        // Reached when cal lies before every period, or when there are no periods; it then falls
        // back to the first period in the current order, which is null for an empty table.
        if (uo == null) {
            uo = findFirstTO(null);
        }
        return uo;
    }

    /**
     * Sets zmenaZaver to true when a period that ended before the project's current period start
     * gets new dates, marking the past period as unclosed again. Example: the current period
     * starts 2024-01-01 and the edited period ended 2023-12-31 with a changed start, so the flag
     * is set. The method never sets the flag back to false.
     */
    private void nastavZmenaUzaverky(UcetniObdobi ucetniObdobiZDB, UcetniObdobi ucetniObdobi) {
        if (ucetniObdobiZDB.getPlatiDoData().before(getProject().getUcetniObdobiPlatiOd())
                && zmenenoDatum(ucetniObdobiZDB, ucetniObdobi)) {
            ucetniObdobi.setZmenaZaver(true);
        }
    }

    /**
     * Compares the instants in milliseconds, so two Calendars for the same moment count as
     * unchanged even if their other settings differ.
     */
    private boolean zmenenoDatum(UcetniObdobi uo1, UcetniObdobi uo2) {
        return uo1.getPlatiDoData().getTimeInMillis() != uo2.getPlatiDoData().getTimeInMillis()
                || uo1.getPlatiOdData().getTimeInMillis() != uo2.getPlatiOdData().getTimeInMillis();
    }

    /**
     * Returns true when the project holds no periods, or when stareUcetniObdobi, matched through
     * equals, is the last element of the project's list. For a project that is not an UctoProject
     * it returns false. lastIndexOf gives -1 when the period is absent, which can equal size - 1
     * only for an empty list, and that case is already handled.
     */
    public boolean isPosledniUcetniObdobi() {
        if (getProject() instanceof UctoProject) {
            List<UcetniObdobi> ucObdList = ((UctoProject) getProject()).getAllUcetniObdobi();
            if (ucObdList.isEmpty()
                    || ucObdList.lastIndexOf(stareUcetniObdobi) == ucObdList.size() - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Convenience overload that passes no progress task.
     */
    public void aktualizujOdpisyMajetku(final Calendar odData, final Calendar doData) throws WSBusinessException {
        aktualizujOdpisyMajetku(odData, doData, null);
    }

    /**
     * Proveden přepocet odpisu majetku, kterými je ovlivněný účetní období mezi dny odData a doData
     *
     * @throws WSBusinessException v případě chyby při přepočtu odpisu majetku
     */
    public void aktualizujOdpisyMajetku(final Calendar odData, final Calendar doData, final WSRunnableTask rTask)
            throws WSBusinessException {
        LOG.debug("aktualizujOdpisyMajetku(odData={}, doData={})", odData, doData);
        MajetekAktualizaceAPI<?> maAPI = null;
        try {
            // createVoBLIfExists gives null when no asset module implementation is registered; the
            // recalculation is then skipped with only a warning, and the callers treat that as
            // success.
            maAPI = (MajetekAktualizaceAPI<?>) createVoBLIfExists(UctoFormConstants.MAJ_MAJETEK_ID);
            if (maAPI == null) {
                LOG.warn("aktualizujOdpisyMajetku was not executed, there is no registered implementation.");
                return;
            }
            // The anonymous task class can only capture an effectively final variable, and maAPI
            // is reassigned, so a final copy is made.
            final MajetekAktualizaceAPI<?> finalMaAPI = maAPI;
            doBusinessTask(new WSBusinessTxTask<Void>() {
                @Override
                public Void execute() throws WSBusinessException {
                    finalMaAPI.aktualizujOdpisyMajetku(odData, doData, rTask);
                    return null;
                }
            }, WSDaoConstants.WSFlushMode.COMMIT);
        } finally {
            // Runs on the early return as well, where maAPI is null and nothing is closed.
            if (maAPI != null) {
                maAPI.close();
            }
        }
    }

    /**
     * Smaže vazby přecenění faktur k zadanému datu přecenění.
     *
     * @param datPreceneni datum přecenění
     * @throws WSBusinessException při chybě mazání vazeb
     */
    private void deleteInterniDokladySPrecenenim(Calendar datPreceneni) throws WSBusinessException {
        // Finds the revaluation links of invoices for the given date and deletes them through the
        // same BL, which is closed even when the lookup or the delete fails.
        VazbaDoklBLImpl vazbaDoklBL = (VazbaDoklBLImpl) createVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        try {
            List<VazbaDokl> vazbyPreceneni = vazbaDoklBL.findVazbyPreceneniFaktur(datPreceneni);
            vazbaDoklBL.deleteVazbyPreceneni(vazbyPreceneni, true);
        } finally {
            if (vazbaDoklBL != null) {
                vazbaDoklBL.close();
            }
        }
    }

    /**
     * Loads the period by primary key through a new, separately closed BL instance, so the
     * returned object is independent of the one being edited in this BL.
     */
    private UcetniObdobi getUcetniObdobiZDB(int pk) throws WSDaoException {
        UcetniObdobiBLImpl uoBL = null;
        try {
            uoBL = (UcetniObdobiBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, null, getProject());
            return uoBL.findByPk(pk);
        } finally {
            if (uoBL != null) {
                uoBL.close();
            }
        }
    }

    @Override
    public void initNewVoDefaults(UcetniObdobi ucetObd) throws WSDaoLocalizedException {
        LOG.debug("initNewVoDefaults(ucetObd={})", ucetObd);
        // The parent defaults are applied first; the code, dates and rokProRadu below overwrite
        // whatever the parent set for those fields.
        super.initNewVoDefaults(ucetObd);
        try {
            Calendar posledniDatum = findPosledniDenPoslednihoObdobi();
            int rok;
            Calendar platiOd;
            Calendar platiDo;

            // With no period yet, the proposal covers the current calendar year.
            if (posledniDatum == null) {
                Calendar cal = WSCalendarUtil.getActualCalendar();
                rok = cal.get(Calendar.YEAR);
                // The month is set before the day so that the day's minimum and maximum are taken
                // from the right month.
                cal.set(Calendar.MONTH, cal.getActualMinimum(Calendar.MONTH));
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
                platiOd = (Calendar) cal.clone();
                // Switching to the last month before asking for its maximum day yields December
                // 31; in the other order the day would be limited by the current month.
                cal.set(Calendar.MONTH, cal.getActualMaximum(Calendar.MONTH));
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                platiDo = (Calendar) cal.clone();
            } else {
                // The next period starts the day after the last end and ends one year after that
                // end. Example: last end 2024-06-30 gives 2024-07-01..2025-06-30 with rok 2024.
                // The code clones before each change so that the proposed dates are separate
                // objects.
                platiOd = (Calendar) posledniDatum.clone();
                platiOd.add(Calendar.DATE, 1);
                rok = platiOd.get(Calendar.YEAR);
                posledniDatum.add(Calendar.YEAR, 1);
                platiDo = (Calendar) posledniDatum.clone();
            }

            // Tries the bare year first and then appends a counter until a code is free. Example:
            // with "2024" and "2024-1" taken, the candidates are "2024", "2024-1" and then
            // "2024-2", and the last one is used.
            boolean isUnikatni = false;
            String kod = String.valueOf(rok);
            int citac = 0;
            do {
                if (citac > 0) {
                    kod = String.valueOf(rok) + '-' + String.valueOf(citac);
                }
                if (isUniqueKod(kod, ucetObd)) {
                    isUnikatni = true;
                }
                citac++;
            } while (!isUnikatni);

            // The setters come after every lookup, so a failed lookup leaves these fields as the
            // parent set them.
            ucetObd.setKod(kod);
            ucetObd.setPlatiOdData(platiOd);
            ucetObd.setPlatiDoData(platiDo);
            // Derived from the dates just set; it must follow setPlatiOdData and setPlatiDoData.
            nastavRokProRadu(ucetObd);
            LOG.debug("UcetniObdobi initialized: {}", ucetObd);
        } catch (WSBusinessException ex) {
            // Failures are only logged; the record stays usable and the user can fill the values
            // by hand.
            LOG.error("Chyba pri ziskani posledniho dne v obdobi", ex);
        }
    }

    public void setStareUcetniObdobi(UcetniObdobi stareUcetniObdobi) {
        this.stareUcetniObdobi = stareUcetniObdobi;
    }

    /**
     * Checks whether kod is free. For a persistent edited record, the only allowed match is that
     * record itself, matched through equals, so saving a period under its own code passes. For a
     * new record, any match makes the code taken.
     */
    private boolean isUniqueKod(String kod, UcetniObdobi edited) throws WSDaoException {
        WSFilter filter = WSFilters.eq("kod", kod);
        List<UcetniObdobi> ucetniObdobi = readTO(filter);
        if (edited != null && edited.isPersistent()) {
            return ucetniObdobi == null
                    || ucetniObdobi.size() == 0
                    || (ucetniObdobi.size() == 1
                    && ucetniObdobi.get(0).equals(edited));
        } else {
            return ucetniObdobi == null || ucetniObdobi.size() == 0;
        }
    }

    private boolean existAnotherUcetniObdobiBetween(Calendar platiOd, Calendar platiDo, int ucetniObdobiId) throws WSDaoException {
        LOG.debug("existAnotherUcetniObdobiBetween(platiOd={}, platiDo={}, ucetniObdobiId={})",
                WSValidationUtil.toLocalDateTime(platiOd), WSValidationUtil.toLocalDateTime(platiDo), ucetniObdobiId);
        // The range filters below need both bounds.
        if (platiOd == null || platiDo == null) {
            throw new IllegalArgumentException("platiOd or platiDo is null!");
        }
        // Another period counts as a clash when its start or its end falls inside
        // platiOd..platiDo, both ends inclusive, or when it encloses that range. The period
        // being edited is excluded by id.
        WSFilter filterPlatiOd = WSFilters.and(
                WSFilters.ge("platiOdData", platiOd),
                WSFilters.le("platiOdData", platiDo),
                WSFilters.ne("id", ucetniObdobiId));
        WSFilter filterPlatiDo = WSFilters.and(
                WSFilters.ge("platiDoData", platiOd),
                WSFilters.le("platiDoData", platiDo),
                WSFilters.ne("id", ucetniObdobiId));
        WSFilter filterObsahuje = WSFilters.and(
                WSFilters.le("platiOdData", platiOd),
                WSFilters.ge("platiDoData", platiDo),
                WSFilters.ne("id", ucetniObdobiId));
        // Example: for 2024-01-01..2024-12-31, a period 2023-07-01..2024-06-30 is caught by
        // filterPlatiDo, and a period 2023-01-01..2025-12-31 is caught by filterObsahuje.
        WSFilter filter = WSFilters.or(WSFilters.or(filterPlatiOd, filterPlatiDo), filterObsahuje);
        // Only the count is needed, so the rows are counted instead of loaded.
        int count = readRowCount(filter);
        return count > 0;
    }

    /**
     * Zjisti, zda existuje nejake ucetni obdobi, ktere konci pred zadanym datem.
     */
    public boolean isPredchoziObdobi(Calendar cal) throws WSDaoException {
        // The date is shifted by -1 before the comparison, so a period ending on the shifted date
        // or earlier counts as preceding.
        cal = WSValidationUtil.getRelativeCalendar(cal, -1);
        WSFilter filter = WSFilters.le("platiDoData", cal);
        List<UcetniObdobi> ucetniObdobi = readTO(filter);
        return (ucetniObdobi != null && ucetniObdobi.size() > 0);
    }

    /**
     * A new helper is created on each call, bound to this BL; uzavriUcetniObdobi takes one as a
     * parameter.
     */
    public UzavreniObdobiHelper getUzavreniObdobiHelper() {
        return new UzavreniObdobiHelper(this);
    }

    /**
     * Closes oldO in this order: revalue unpaid invoices, revalue banks and cash desks, close the
     * ledgers, create opening postings, transfer stock cards, then post asset and leasing items
     * into newO. Finally it clears the unclosed flags of oldO, reloads it and sets it on the
     * project. rTask must not be null, because setProgressMessage is called on it at least once on
     * every run. The method opens no transaction itself.
     */
    public void uzavriUcetniObdobi(WSRunnableTask rTask, UzavreniObdobiHelper helper,
                                   UcetniObdobi oldO, UcetniObdobi newO, Ucet ucet701, Ucet ucet702, Ucet ucet710, Ucet ucet431,
                                   ArrayList<Integer> neuhrDokladyFaktur, Map<String, Kurz> kurzyPreceneni,
                                   List<Integer> skladoveKartyProVynechani, boolean prevedSklad,
                                   boolean zrusNoveNepouzite, boolean vynechatNulove, boolean precenitFaktury,
                                   boolean precenitBankyAPokladny, int pocetDniBezPohybu, TypDokl typDokl,
                                   List<Bsp> banAPokSPohybemVJineMene, Rada rada)
            throws WSDaoLocalizedException, KurzBLImpl.KurzNotFoundException, WSBusinessException {
        LOG.debug("uzavriUcetniObdobi(rTask, helper, oldO={}, newO={}, ucet701={}, ucet702={}, ucet710={}, ucet431={}, " +
                        "neuhrDokladyFaktur, kurzyPreceneni, skladoveKartyProVynechani, prevedSklad={}, " +
                        "zrusNoveNepouzite={}, vynechatNulove={}, precenitFaktury={}, pocetDniBezPohybu={}, typDokl={}, rada={})",
                oldO, newO, ucet701, ucet702, ucet710, ucet431, prevedSklad, zrusNoveNepouzite,
                vynechatNulove, precenitFaktury, pocetDniBezPohybu, typDokl, rada);

        // Preceneni neuhrazenych dokladu
        if (precenitFaktury) {
            rTask.setProgressMessage(WSConfig.getMessageTitle("uzaverkaPreceneniNeuhrDokl", ""));
            helper.processPreceneniFaktur(rTask, neuhrDokladyFaktur, kurzyPreceneni);
        }

        // Preceneni bank a pokladen
        if (precenitBankyAPokladny) {
            rTask.setProgressMessage(WSConfig.getMessageTitle("uzaverkaPreceneniBanAPok", ""));
            helper.processPreceneniBankAPokladen(rTask, oldO, kurzyPreceneni, banAPokSPohybemVJineMene);
        }

        // Uzavreme ucetni knihy, pouze je-li legislativa ucetni
        if (isUcto()) {
            // isUcto excludes DACH legislation and the next block requires it, so at most one of
            // these two steps runs.
            rTask.setProgressMessage(WSConfig.getMessageTitle("uzaverkaUcetniKnihy", ""));
            helper.uzavreniUcetniKnihy(oldO, newO, ucet701, ucet702, ucet710, ucet431);
        }

        if (getProject().isDachLegislativa()) {
            rTask.setProgressMessage(WSConfig.getMessageTitle("uzaverkaOpeningPostings", ""));
            helper.createOpeningPostings(oldO, newO);
        }

        // Prevod skladovych karet do noveho obdobi
        if (prevedSklad) {
            // Stock card transfer uses the caller's skip list and options; pocetDniBezPohybu is
            // passed through unchanged.
            rTask.setProgressMessage(WSConfig.getMessageTitle("uzaverkaSkladovychKaret", ""));
            helper.prevedSklKarty(rTask, oldO, newO, skladoveKartyProVynechani, zrusNoveNepouzite,
                    vynechatNulove, pocetDniBezPohybu);
        }

        try {
            rTask.setProgressMessage(WSConfig.getMessageTitle("uzaverkaMajetku", ""));
            // Asset and leasing items are posted for newO's date range with the chosen document
            // type and series.
            zapocitejMajetekNaPristiUcetniObdobi(newO, typDokl, rada);
        } catch (WSDaoException exc) {
            String errMsg = getMessage("uzaverkaChybaZapocitaniMajetku",
                    "Nepodařilo se započítat položky majetku z následujícího období do účetnictví.");
            // Only the localized message reaches the caller; the DAO exception is not attached.
            throw new WSDaoLocalizedException(errMsg);
        }
        // Runs last, so if any earlier step throws, oldO keeps zmenaZaver true and still counts as
        // unclosed.
        oznacObdobiZaPrevedene(oldO);
        // The flags were changed by an HQL bulk update, which does not update objects already
        // loaded, so oldO is refreshed before it is handed to the project.
        refresh(oldO);
        getUctoProject().setUcetniObdobi(oldO);
    }

    private void oznacObdobiZaPrevedene(final UcetniObdobi obdobi) throws WSBusinessException {
        // Sets zmenaZaver and chybaPreceneni to false in one row update. The versioned keyword
        // makes Hibernate also increment the version column. No matched row means the id was not
        // found, which is reported as an error. The count is returned only because the task lambda
        // must return a value.
        doBusinessTask(() -> {
            String hql = "update versioned " + getVoClassName() + " set ";
            hql += "zmenaZaver= false, chybaPreceneni= false where id=" + obdobi.getId();
            Session session = getDao().currentSession();
            Query query = session.createQuery(hql);
            int i = query.executeUpdate();
            if (i == 0) {
                String errMsg = getMessage("uzaverkaChybaOznaceni",
                        "Nepodařilo se označit účetní období za uzavřené.");
                throw new WSBusinessException(errMsg);
            }
            return i;
        });
    }

    /**
     * Posts asset items and then leasing items into newO's range, each through its own BL. Each
     * one is closed in a finally block when it is a WSValueObjectBL, so the leasing step starts
     * only after the asset BL has been closed.
     */
    private void zapocitejMajetekNaPristiUcetniObdobi(UcetniObdobi newO, TypDokl typDokl, Rada rada) throws WSDaoException, WSBusinessException {
        MajetekAktualizaceAPI maAPI = null;
        try {
            // Zauctovani polozek majetku v novem obdobi
            maAPI = (MajetekAktualizaceAPI) createVoBL(UctoFormConstants.MAJ_MAJETEK_ID);
            maAPI.zauctujPolozkyMajetku(newO.getPlatiOdData(), newO.getPlatiDoData());
        } finally {
            if (maAPI instanceof WSValueObjectBL) {
                ((WSValueObjectBL) maAPI).close();
            }
        }

        LeasingAktualizaceAPI leasingAPI = null;
        try {
            // Zauctovani polozek leasingu v novem obdobi
            leasingAPI = (LeasingAktualizaceAPI) createVoBL(UctoFormConstants.MAJ_LEASING_ID);
            leasingAPI.zauctujPolozkyLeasingu(newO.getPlatiOdData(), newO.getPlatiDoData(), typDokl, rada);
        } finally {
            if (leasingAPI instanceof WSValueObjectBL) {
                ((WSValueObjectBL) leasingAPI).close();
            }
        }
    }

    /**
     * A period inside one calendar year gets that year. A period spanning two years gets the last
     * two digits of each year joined together: 2023-07..2024-06 gives "23" + "24" = 2324. Leading
     * zeros are lost in parseInt, so 2009..2010 gives "0910", which becomes 910. Periods spanning
     * three years still use only the start and end years.
     */
    private void nastavRokProRadu(UcetniObdobi ucetniObdobi) {
        final int platiOdRok = ucetniObdobi.getPlatiOdData().get(Calendar.YEAR);
        final int platiDoRok = ucetniObdobi.getPlatiDoData().get(Calendar.YEAR);

        if (platiOdRok == platiDoRok) {
            ucetniObdobi.setRokProRadu(platiOdRok);
        } else {
            String strRok;
            strRok = String.valueOf(platiOdRok).substring(2);
            strRok += String.valueOf(platiDoRok).substring(2);
            ucetniObdobi.setRokProRadu(Integer.parseInt(strRok));
        }
    }

    public boolean isUcto() {
        // True only for accounting legislation that is not DACH; uzavriUcetniObdobi uses it to
        // choose between closing the ledgers and creating opening postings.
        return getProject().isUcto() && !getProject().isDachLegislativa();
    }

    @Override
    public void validate(UcetniObdobi uObdobi) throws WSValidationException, WSDaoException {
        super.validate(uObdobi);
        checkKod(uObdobi, false);
        checkRokProRadu(uObdobi, false);
        checkPosloupnostDat(uObdobi, "platiOdData", false);
        checkPlatiOdFirstDayOfMonth(uObdobi.getPlatiOdData(), false);
        checkPlatiDoLastDayOfMonth(uObdobi.getPlatiDoData(), true);
        checkUcetniObdobiBounds("platiOdData", uObdobi, false);
        checkDelkaObdobi(uObdobi, false);
    }

    /**
     * Fails when the inclusive month count exceeds 23, attaching the result to platiDoData as a
     * normal or post-validation result depending on the flag.
     */
    private void checkDelkaObdobi(UcetniObdobi uObdobi, boolean postValidace) throws WSValidationException {
        if (pocetMesicu(uObdobi) > 23) {
            String errMsg = getMessage("ucetniObdobiPrilisDlouhe", "Účetní období delší než 23 měsíců není podporováno.");
            if (postValidace) {
                firePostValidationResult("platiDoData", WSValidationConstants.ERROR_SEVERITY, errMsg);
            } else {
                fireValidationResult("platiDoData", WSValidationConstants.ERROR_SEVERITY, errMsg);
            }
            throw new WSValidationException("platiDoData", errMsg);
        } else {
            if (postValidace) {
                fireOkPostValidationResult("platiDoData");
            } else {
                fireValidationResult("platiDoData", WSValidationConstants.OK_SEVERITY);
            }
        }
    }

    /**
     * The +1 counts the starting month as well, so the result is the number of months the period
     * touches according to diffCalendars.
     */
    public static long pocetMesicu(UcetniObdobi obdobi) {
        return WSCalendarUtil.diffCalendars(Calendar.MONTH, obdobi.getPlatiDoData(), obdobi.getPlatiOdData()) + 1;
    }

    /**
     * Fires an error and throws when the code is taken. A DAO failure during the check gets its
     * own message and is thrown with the cause. Only a unique code reaches the OK result at the
     * end.
     */
    private void checkKod(UcetniObdobi uObdobi, boolean postValidace) throws WSValidationException {
        String propName = "kod";
        String kod = uObdobi.getKod();
        try {
            if (!isUniqueKod(kod, uObdobi)) {
                String errorMessage = getMessage("ucetniObdobiKod", "Kód účetního období musí být unikátní!");
                if (postValidace) {
                    firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMessage);
                } else {
                    fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMessage);
                }
                throw new WSValidationException(propName, errorMessage);
            }
        } catch (WSDaoException ex) {
            String errorMsg = getMessage("ucetniObdobiChybaOverovaniPlatnosti",
                    "Při ověřování unikátnosti kód účetního období nastala chyba.");
            if (postValidace) {
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
            } else {
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
            }
            throw new WSValidationException(propName, errorMsg, ex);
        }
        if (postValidace) {
            firePostValidationResult(propName, WSValidationConstants.OK_SEVERITY);
        } else {
            fireValidationResult(propName, WSValidationConstants.OK_SEVERITY);
        }
    }

    /**
     * Both date properties receive the same result, because an error in either date concerns the
     * pair. The thrown exception names propName, chosen by the caller. compareTo > 0 lets start
     * and end be equal.
     */
    private void checkPosloupnostDat(UcetniObdobi ucetObd, String propName, boolean postValidace)
            throws WSValidationException {
        if (ucetObd.getPlatiOdData() == null) {
            String errorMsg = getMessage("ucetniObdobiPlatiOdNevyplneno", "Hodnota Platí od není vyplněna.");
            if (postValidace) {
                firePostValidationResult("platiOdData", WSValidationConstants.ERROR_SEVERITY, errorMsg);
                firePostValidationResult("platiDoData", WSValidationConstants.ERROR_SEVERITY, errorMsg);
            } else {
                fireValidationResult("platiOdData", WSValidationConstants.ERROR_SEVERITY, errorMsg);
                fireValidationResult("platiDoData", WSValidationConstants.ERROR_SEVERITY, errorMsg);
            }
            throw new WSValidationException(propName, errorMsg);

        }
        if (ucetObd.getPlatiDoData() == null) {
            String errorMsg = getMessage("ucetniObdobiPlatiDoNevyplneno", "Hodnota Platí do není vyplněna.");
            if (postValidace) {
                firePostValidationResult("platiOdData", WSValidationConstants.ERROR_SEVERITY, errorMsg);
                firePostValidationResult("platiDoData", WSValidationConstants.ERROR_SEVERITY, errorMsg);
            } else {
                fireValidationResult("platiOdData", WSValidationConstants.ERROR_SEVERITY, errorMsg);
                fireValidationResult("platiDoData", WSValidationConstants.ERROR_SEVERITY, errorMsg);
            }
            throw new WSValidationException(propName, errorMsg);
        }
        if (ucetObd.getPlatiOdData().compareTo(ucetObd.getPlatiDoData()) > 0) {
            String errorMsg = getMessage("ucetniObdobiPorovnaniPlatnosti", "Datum počátku platnosti musí předcházet datu konce platnosti.");
            if (postValidace) {
                firePostValidationResult("platiOdData", WSValidationConstants.ERROR_SEVERITY, errorMsg);
                firePostValidationResult("platiDoData", WSValidationConstants.ERROR_SEVERITY, errorMsg);
            } else {
                fireValidationResult("platiOdData", WSValidationConstants.ERROR_SEVERITY, errorMsg);
                fireValidationResult("platiDoData", WSValidationConstants.ERROR_SEVERITY, errorMsg);
            }
            throw new WSValidationException(propName, errorMsg);
        }
        if (postValidace) {
            firePostValidationResult("platiOdData", WSValidationConstants.OK_SEVERITY);
            firePostValidationResult("platiDoData", WSValidationConstants.OK_SEVERITY);
        } else {
            fireValidationResult("platiOdData", WSValidationConstants.OK_SEVERITY);
            fireValidationResult("platiDoData", WSValidationConstants.OK_SEVERITY);
        }
    }

    /**
     * Runs two checks: first no overlap with other periods, then continuity. If another period
     * ends on or before reqPrevPlatiDo, one of them must end exactly on it. Example: with
     * reqPrevPlatiDo 2024-01-31 and the previous period ending 2023-12-31, the error is raised. A
     * period with nothing before it passes. Both checks exclude the edited period by id.
     */
    private void checkUcetniObdobiBounds(String propName, UcetniObdobi ucetniObdobi, boolean postValidace)
            throws WSValidationException {
        try {
            if (existAnotherUcetniObdobiBetween(ucetniObdobi.getPlatiOdData(), ucetniObdobi.getPlatiDoData(),
                    ucetniObdobi.getId())) {
                String errMsg = getMessage("ucetniObdobiObsahujeUcetniObdobi", "Účetní období se nesmí překrývat.");
                if (postValidace) {
                    firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                } else {
                    fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                }
                throw new WSValidationException(propName, errMsg);
            }
        } catch (WSValidationException ex) {
            throw ex;
        } catch (WSDaoException ex) {
            String errorMsg = getMessage("ucetniObdobiUnikatnostNeoverena",
                    "Nepodařilo se ověřit unikátnost účetního období v daném čase.");
            if (postValidace) {
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
            } else {
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
            }
            throw new WSValidationException(propName, errorMsg, ex);
        }
        try {
            WSFilter ignoreUoFilter = WSFilters.ne("id", ucetniObdobi.getId());
            Calendar reqPrevPlatiDo = WSValidationUtil.getRelativeCalendar(ucetniObdobi.getPlatiOdData(), -1);
            WSFilter prevUcetObdFilter = WSFilters.le("platiDoData", reqPrevPlatiDo);
            prevUcetObdFilter = WSFilters.and(ignoreUoFilter, prevUcetObdFilter);
            if (readRowCount(prevUcetObdFilter) > 0) {
                WSFilter filter = WSFilters.eq("platiDoData", reqPrevPlatiDo);
                filter = WSFilters.and(ignoreUoFilter, filter);
                if (readRowCount(filter) == 0) {
                    String errorMsg = getMessage("ucetniObdobiNenavazuje",
                            "Zadané účetní období nenavazuje plynule na to předchozí.");
                    if (postValidace) {
                        firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
                    } else {
                        fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
                    }
                    throw new WSValidationException(propName, errorMsg);
                }
            }
        } catch (WSValidationException ex) {
            throw ex;
        } catch (WSDaoException ex) {
            String errorMsg = getMessage("ucetniObdobiNepodariloOveritUnikatnost",
                    "Nepodařilo se ověřit unikátnost účetního období v daném čase.");
            if (postValidace) {
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
            } else {
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
            }
            throw new WSValidationException(propName, errorMsg);
        }

        if (postValidace) {
            firePostValidationResult("platiOdData", WSValidationConstants.OK_SEVERITY);
            firePostValidationResult("platiDoData", WSValidationConstants.OK_SEVERITY);
        } else {
            fireValidationResult("platiOdData", WSValidationConstants.OK_SEVERITY);
            fireValidationResult("platiDoData", WSValidationConstants.OK_SEVERITY);
        }
    }

    /**
     * Fails unless the start is day 1 of its month; it fires no OK result itself.
     */
    private void checkPlatiOdFirstDayOfMonth(Calendar platiOd, boolean postValidace) throws WSValidationException {
        String propName = "platiOdData";
        if (platiOd.get(Calendar.DAY_OF_MONTH) != 1) {
            String errMsg = getMessage("ucetniObdobiPlatiOdNeniPrvniDenVMesici",
                    "Datum začátku platnosti musí být prvním dnem v měsíci.");
            if (postValidace) {
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            } else {
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            }
            throw new WSValidationException(propName, errMsg);
        }
    }

    /**
     * Compares with the actual maximum for that month and year, so February 28 is valid in a
     * common year and February 29 in a leap year.
     */
    private void checkPlatiDoLastDayOfMonth(Calendar platiDo, boolean postValidace) throws WSValidationException {
        String propName = "platiDoData";
        if (platiDo.getActualMaximum(Calendar.DAY_OF_MONTH) != platiDo.get(Calendar.DAY_OF_MONTH)) {
            String errorMsg = getMessage("ucetniObdobiplatiDoNeniPosledniDenVMesici",
                    "Datum konce platnosti musí být posledním dnem v měsíci.");
            if (postValidace) {
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
            } else {
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
            }
            throw new WSValidationException(propName, errorMsg);
        }
    }

    /**
     * Checks the decimal length of rokProRadu: 2324 passes and 12345 fails. The result is fired as
     * a normal or post-validation result depending on the flag.
     */
    private void checkRokProRadu(UcetniObdobi ucetniObdobi, boolean postValidace) throws WSValidationException {
        String propName = "rokProRadu";
        String rokProRaduStr = String.valueOf(ucetniObdobi.getRokProRadu());
        if (rokProRaduStr.length() > 4) {
            String errorMessage = getMessage("ucetniObdobiRokProRaduNeplatny",
                    "Kód roku pro řadu může být maximálně čtyřmístný.");
            if (postValidace) {
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMessage);
            } else {
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMessage);
            }
            throw new WSValidationException(propName, errorMessage);
        } else {
            if (postValidace) {
                fireOkPostValidationResult(propName);
            } else {
                fireOkValidationResult(propName);
            }
        }
    }

    /**
     * Post-validation after platiOdData changes: the start date is taken from the new property
     * state, the pair and bounds are checked, and rokProRadu is derived again before the length
     * check, because the year may have changed.
     */
    public void postValPlatiOdData(UcetniObdobi ucetObd, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "platiOdData";
        final Calendar platiOd = newPropState.calendarValue();
        checkPosloupnostDat(ucetObd, propName, true);
        checkPlatiOdFirstDayOfMonth(platiOd, true);
        checkUcetniObdobiBounds(propName, ucetObd, true);
        nastavRokProRadu(ucetObd);
        checkDelkaObdobi(ucetObd, true);
        fireOkPostValidationResult(propName);
    }

    /**
     * Mirror of postValPlatiOdData for the end date; the end-of-month check uses the value from
     * the new property state.
     */
    public void postValPlatiDoData(UcetniObdobi ucetObd, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "platiDoData";
        final Calendar platiDo = newPropState.calendarValue();
        checkPosloupnostDat(ucetObd, propName, true);
        checkPlatiDoLastDayOfMonth(platiDo, true);
        checkUcetniObdobiBounds(propName, ucetObd, true);
        nastavRokProRadu(ucetObd);
        checkDelkaObdobi(ucetObd, true);
        fireOkPostValidationResult(propName);
    }

    /**
     * Kontroluje unikátnost kódu
     */
    public void postValKod(UcetniObdobi ucetObd, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        final String propName = "kod";
        // The code is taken from the new property state rather than from ucetObd.
        final String kod = newPropState.getText();
        // Unlike checkKod, this only fires results and never throws; a lookup failure is reported
        // as an error result and logged.
        try {
            if (!isUniqueKod(kod, ucetObd)) {
                String errorMessage = getMessage("ucetniObdobiKod", "Kód účetního období musí být unikátní!");
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMessage);
            } else {
                firePostValidationResult(propName, WSValidationConstants.OK_SEVERITY);
            }
        } catch (WSBusinessException ex) {
            String errorMsg = getMessage("ucetniObdobiChybaOverovaniPlatnosti",
                    "Při ověřování unikátnosti kód účetního období nastala chyba.");
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
            LOG.error("Při ověřování unikátnosti kód účetního období nastala chyba: " + ex.getMessage(), ex);
        }
    }

    public void postValRokProRadu(UcetniObdobi ucetObd, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "rokProRadu";
        // Length check only; rokProRadu is not derived again here.
        checkRokProRadu(ucetObd, true);
        fireOkPostValidationResult(propName);
    }

    /**
     * Nalezne předchozí účetní období.
     *
     * @return předchozí účetní období nebo null jestliže nic není
     */
    public UcetniObdobi getPredchoziUcetniObdobi() throws WSDaoLocalizedException {
        // Based on the start of the project's current period.
        return getPredchoziUcetniObdobi(getProject().getUcetniObdobiPlatiOd());
    }

    /**
     * Nalezne účetní období končící den před předaným datem.
     *
     * @return předchozí účetní období nebo null jestliže nic není
     */
    public UcetniObdobi getPredchoziUcetniObdobi(Calendar aktualniUcetniObdobiPlatiOd) throws WSDaoLocalizedException {
        // Only a period ending exactly on the shifted date is accepted, so a gap before the
        // current period yields null. If several match, the first in the current order is
        // returned.
        Calendar cal = WSCalendarUtil.getRelativeCalendar(aktualniUcetniObdobiPlatiOd, -1);
        try {
            WSFilter filter = WSFilters.eq("platiDoData", cal);
            List<UcetniObdobi> ucetniObdobi = readTO(filter);
            if (ucetniObdobi == null || ucetniObdobi.size() <= 0) {
                return null;
            }
            return ucetniObdobi.get(0);
        } catch (WSDaoException exc) {
            String errMsg = getMessage("ucetniObdobiChybaPriHledaniPredchoziho",
                    "Nastala chyba při hledání předchozího účetního období.");
            LOG.error(errMsg, exc);
            throw new WSDaoLocalizedException(errMsg, exc);
        }
    }

    /**
     * Najde nasledujici uctovaci obdobi.
     *
     * @param uo uctovaci obdobi
     * @return nasledujici uctovaci obdobi.
     * @throws WSDaoLocalizedException lokalizovana chyba pristupu k databazi
     */
    public UcetniObdobi getNasledujiciUcetniObdobi(UcetniObdobi uo) throws WSDaoLocalizedException {
        try {
            // Any period starting after uo ends qualifies, and the first in this instance's
            // current sort order is returned, which is the nearest one only if that order is
            // ascending by date.
            WSFilter filter = WSFilters.gt("platiOdData", uo.getPlatiDoData());
            List<UcetniObdobi> ucetniObdobi = readTO(filter);
            if (ucetniObdobi == null || ucetniObdobi.size() <= 0) {
                return null;
            }
            return ucetniObdobi.iterator().next();
        } catch (WSDaoException exc) {
            String errMsg = getMessage("ucetniObdobiChybaPriHledaniNasledujiciho",
                    "Nastala chyba při hledání následujícího účetního období.");
            LOG.error(errMsg, exc);
            throw new WSDaoLocalizedException(errMsg, exc);
        }
    }

    /**
     * Nalezne nasledujici účetní období.
     *
     * @return nasledujici účetní období nebo null jestliže nic není
     */
    public UcetniObdobi getNasledujiciUcetniObdobi() throws WSDaoLocalizedException {
        // Requires a period starting exactly one step after the project's current end, so a gap
        // yields null.
        Calendar cal = WSCalendarUtil.getRelativeCalendar(getProject().getUcetniObdobiPlatiDo(), 1);
        try {
            WSFilter filter = WSFilters.eq("platiOdData", cal);
            List<UcetniObdobi> ucetniObdobi = readTO(filter);
            if (ucetniObdobi == null || ucetniObdobi.size() <= 0) {
                return null;
            }
            return ucetniObdobi.get(0);
        } catch (WSDaoException exc) {
            String errMsg = getMessage("ucetniObdobiChybaPriHledaniNasledujiciho",
                    "Nastala chyba při hledání následujícího účetního období.");
            LOG.error(errMsg, exc);
            throw new WSDaoLocalizedException(errMsg, exc);
        }
    }

    /**
     * Zjisti jestli existuje nejaky předchozí období.
     *
     * @return existuje předchozí období
     */
    public boolean existujePredchoziUcetniObdobi() throws WSDaoLocalizedException {
        // With a current period, looks for one starting before it; without one, any stored period
        // counts.
        Calendar cal = getProject().getUcetniObdobiPlatiOd();
        try {
            List<UcetniObdobi> ucetniObdobi = null;
            if (cal != null) {
                WSFilter filter = WSFilters.lt("platiOdData", cal);
                ucetniObdobi = readTO(filter);
            } else {
                // pokud neexistuje aktualni obodbi, libovolne je platne
                ucetniObdobi = readAll();
            }
            return !(ucetniObdobi == null || ucetniObdobi.isEmpty());
        } catch (WSDaoException exc) {
            String errMsg = getMessage("ucetniObdobiChybaPriHledaniPredchoziho",
                    "Nastala chyba při hledání předchozího účetního období.");
            LOG.error(errMsg, exc);
            throw new WSDaoLocalizedException(errMsg, exc);
        }
    }

    /**
     * Zjisti jestli existuje nasledujici ucetni obdobi.
     *
     * @return existuje nasledujici ucetni obdobi
     */
    public boolean existujeNasledujiciUcetniObdobi() throws WSDaoLocalizedException {
        // With a current period, looks for one ending after it; without one, any stored period
        // counts.
        Calendar cal = getProject().getUcetniObdobiPlatiDo();
        try {
            List<UcetniObdobi> ucetniObdobi = null;
            if (cal != null) {
                WSFilter filter = WSFilters.gt("platiDoData", cal);
                ucetniObdobi = readTO(filter);
            } else {
                // pokud neexistuje aktualni obodbi, libovolne je platne
                ucetniObdobi = readAll();
            }
            return !(ucetniObdobi == null || ucetniObdobi.isEmpty());
        } catch (WSBusinessException exc) {
            String errMsg = getMessage("ucetniObdobiChybaPriHledaniNasledujiciho",
                    "Nastala chyba při hledání následujícího účetního období.");
            LOG.error(errMsg, exc);
            throw new WSDaoLocalizedException(errMsg, exc);
        }
    }

    /**
     * Zkontroluje, zda existuje nasledujici ucetni obdobi.
     *
     * @param obdobi ucetni obodbi
     * @throws WSBusinessException chyba pri neexistenci
     */
    public void checkNasledujiciUcetniObdobi(UcetniObdobi obdobi) throws WSBusinessException {
        // Takes the result of a lookup such as getNasledujiciUcetniObdobi and turns null into a
        // localized business error.
        if (obdobi == null) {
            String errMsg = getMessage("uzaverkaNeexistujeNasledujici",
                    "Neexistuje následující účetní období. Prosím založte ho.");
            throw new WSBusinessException(errMsg);
        }
    }

    /**
     * Returns nothing for DACH legislation. Otherwise it builds one ImportResult per FAV or OBP
     * document type with a non-standard VAT rounding precision, each holding one error on
     * zaokrNaDphK. The %p placeholders are filled in order with the type code, the dialog text of
     * the setting, its raw value and the legal reference.
     */
    public List<ImportResult> collectFavObpSeSpatnymZaokrouhlenimDphErrors() throws WSDaoException {
        if (getProject().isDachLegislativa()) {
            return Collections.emptyList();
        }
        String msgZdph = msgZdphForLegislativa();

        List<TypDokl> typyDokladuDph = findFavObpSeSpatnymZaokrouhlenimDPH();
        return typyDokladuDph.stream().map(td -> {
            String msg = getMessage("uzaverkaZaokrouhleniDphInvalidTypuDokladuCz", "Typ dokladu [%p] má nestandardně nastavené zaokrouhlení DPH: '%p' (%p). Očekávané je zaokrouhlení na setiny nebo jednotky, %p.",
                    td.getKod(), getDialText(td.getZaokrNaDphK()), td.getZaokrNaDphK(), msgZdph);
            ImportResultMessage irm = new ImportResultMessage("zaokrNaDphK", td.getZaokrNaDphK(), msg, 0, null);
            ImportResult ir = createImportResultForVo(td);
            ir.getErrors().add(irm);
            return ir;
        }).collect(Collectors.toList());
    }

    /**
     * Same report as the previous method, but for the rounding method zaokrJakDphK, which is
     * expected to be mathematical.
     */
    public List<ImportResult> collectFavObpSeSpatnymZpusobemZaokrouhlenimDphErrors() throws WSDaoException {
        if (getProject().isDachLegislativa()) {
            return Collections.emptyList();
        }
        String msgZdph = msgZdphForLegislativa();

        List<TypDokl> typyDokladuDph = findFavObpSeSpatnymZpusobemZaokrouhlenimDph();
        return typyDokladuDph.stream().map(td -> {
            String msg = getMessage("uzaverkaZaokrouhleniDphJakInvalidTypuDokladuCz", "Typ dokladu [%p] má nestandardně nastavený způsob zaokrouhlení DPH: '%p' (%p). Očekávané je zaokrouhlení matematicky, %p.",
                    td.getKod(), getDialText(td.getZaokrJakDphK()), td.getZaokrJakDphK(), msgZdph);
            ImportResultMessage irm = new ImportResultMessage("zaokrJakDphK", td.getZaokrJakDphK(), msg, 0, null);
            ImportResult ir = createImportResultForVo(td);
            ir.getErrors().add(irm);
            return ir;
        }).collect(Collectors.toList());
    }

    public String msgZdphForLegislativa() {
        // Czech and Slovak projects get their legal reference and DACH gets an empty one; any
        // other legislation throws. The collect methods return early for DACH before calling this.
        if (getUctoProject().isCeskaLegislativa()) {
            return getMessage("uzaverkaZaokrouhleniTypuDokladuOdkazDphCz", "viz § 37 ZDPH");
        } else if (getUctoProject().isSlovenskaLegislativa()) {
            return getMessage("uzaverkaZaokrouhleniTypuDokladuOdkazDphSk", "viz § 26 ZDPH");
        } else if (getProject().isDachLegislativa()) {
            return ("");
        } else {
            throw new IllegalStateException("Neznama legislativa");
        }
    }

    /**
     * Zkontroluje, zda existuje rocni polozka zadane rady pro dane obdobi.
     *
     * @param rada       rada
     * @param obdobi     obdobi
     * @param needTypDokl zda je potreba typ dokladu
     * @throws WSBusinessException duvod
     */
    public void checkRada(Rada rada, UcetniObdobi obdobi, boolean needTypDokl) throws WSBusinessException {
        // Without a document type there is nothing to check.
        if (!needTypDokl) {
            return;
        }
        // The series is reloaded by primary key so that its items are read fresh, and the BL is
        // closed by try-with-resources. The check passes as soon as one item's period equals
        // obdobi. Only the local parameter is reassigned; the caller's reference is unchanged.
        try (RadaBLImpl radaBL = (RadaBLImpl) WSBLFactory.createBL(UctoFormConstants.FAV_RADY_ID, getProject())) {
            rada = radaBL.findByPk(rada.getId());
            for (PolozkaRady polRady : rada.getPolozkyRady()) {
                if (polRady.getUcetObdobi().equals(obdobi)) {
                    return;
                }
            }
        }
        // Reached only when no item of the series belongs to obdobi.
        String errMsg = getMessage("leasingWizChybiRocniPolozkaRady",
                "Vybraná řada typu dokladu nemá zadanou roční položku číselné řady k následujícímu účetnímu období.");
        throw new WSBusinessException(errMsg);
    }

    private List<TypDokl> findFavObpSeSpatnymZaokrouhlenimDPH() throws WSDaoException {
        // Rounding to hundredths is always accepted and rounding to units only under Czech
        // legislation; any other value, for example units in a Slovak project, is reported.
        List<String> validRoundings = new ArrayList<>();
        validRoundings.add("zaokrNa.setiny");
        if (getUctoProject().isCeskaLegislativa()) {
            validRoundings.add("zaokrNa.jednotky");
        }
        return findTypyFavObpSeSpatnymNastavenim(WSFilters.notIn("zaokrNaDphK", validRoundings));
    }

    private List<TypDokl> findFavObpSeSpatnymZpusobemZaokrouhlenimDph() throws WSDaoException {
        // Every method other than mathematical rounding is reported.
        return findTypyFavObpSeSpatnymNastavenim(WSFilters.ne("zaokrJakDphK", "zaokrJak.matem"));
    }

    private List<TypDokl> findTypyFavObpSeSpatnymNastavenim(WSFilter filterKontroly) throws WSDaoException {
        TypDoklBLImpl typDoklBL = (TypDoklBLImpl) getVoBL(UctoFormConstants.TYP_DOKL_MODULFREE_ID);
        // Restricts the check to document types of the FAV and OBP modules and adds the given
        // setting filter with and.
        WSFilters.WSFilter filter = WSFilters.in("modul", new String[]{"FAV", "OBP"});
        filter = WSFilters.and(filter, filterKontroly);
        return typDoklBL.readTO(filter);
    }

    /**
     * Vraci filtr dokladu v rozsahu obdobi pro parovani: neucetni doklady podle data vystaveni,
     * ucetni doklady podle data zauctovani.
     *
     * @return filtr
     */
    public WSFilter getUcetniObdobiFilterProParovani(ParovaniObdobi parovaniObdobi) throws WSDaoLocalizedException {
        UcetniObdobi aktualniUO = getUctoProject().getUcetniObdobi();
        // With AKTUALNI_PREDCHOZI the range starts at the previous period's start, falling back to
        // the current start when there is no contiguous predecessor. The end is always the current
        // period's end. Example: previous 2023-01-01..2023-12-31 and current 2024 give
        // 2023-01-01..2024-12-31.
        UcetniObdobi pocatecniObdobi =
                ParovaniObdobi.AKTUALNI_PREDCHOZI.equals(parovaniObdobi) ? getPredchoziUcetniObdobi() : aktualniUO;
        Calendar odData = pocatecniObdobi != null ? pocatecniObdobi.getPlatiOdData() : aktualniUO.getPlatiOdData();
        Calendar doData = aktualniUO.getPlatiDoData();

        return WSFilters.or(
                WSFilters.and(WSFilters.eq("ucetni", false), WSFilters.between("datVyst", odData, doData)),
                WSFilters.and(WSFilters.eq("ucetni", true), WSFilters.between("datUcto", odData, doData)));
    }

}
