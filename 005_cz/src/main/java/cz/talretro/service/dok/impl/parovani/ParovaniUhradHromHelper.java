/*
 * Finds unpaired payment documents (DoklInt) and pairs them in bulk with open invoices (DoklFak),
 * as a resumable background task that reports progress. paruj moves through stages recorded in
 * stav. In one business transaction it pages through eligible payments and, for each one, searches
 * for a single matching invoice by variable symbol, account, amount or a tolerance, depending on
 * the Paromod taken from ParoSetting; the pairs it finds are deduplicated per invoice. During the
 * search it notes whether exchange-rate or remainder differences occur and picks a document type
 * and series for posting each kind. If any of these is missing, the task stops in
 * STAV_CHYBI_KR_TYPDOKL_A_RADA so a caller can supply them through the setters and call paruj
 * again. Each pair is then written in its own transaction.
 */
package cz.talretro.service.dok.impl.parovani;

import static cz.talretro.dao.query.WSFilters.*;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.exportimport.PagingIterator;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.RadaBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Mena;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the search results between runs, so a second paruj call after a stop resumes from the
 * recorded stav and does not search again.
 */
public class ParovaniUhradHromHelper extends WSRunnableTask
{
    private static final Logger LOG = LoggerFactory.getLogger(ParovaniUhradHromHelper.class);

    /**
     * Stage values kept in stav, in increasing order; paruj compares them with less-than, so their
     * order matters. STAV_CHYBI_KR_TYPDOKL_A_RADA is above STAV_PROHLEDANO and below
     * STAV_PAROVANI, so a rerun from it skips loading and searching and only repeats the pairing
     * check.
     */
    public static final int STAV_RESET = 0;
    public static final int STAV_NACTENO = 1;
    public static final int STAV_PROHLEDANO = 2;
    public static final int STAV_CHYBI_KR_TYPDOKL_A_RADA = 3;
    public static final int STAV_PAROVANI = 4;
    public static final int STAV_HOTOVO = 5;

    private int diFormId;
    private WSProject project;
    private WSFilters.WSFilter diFilter;
    private IOrder[] diOrder;

    private ParoSetting paroSetting;
    private Paromod paromod;
    private WSBaseService service;
    private DoklIntBLImpl doklIntBL;
    private ParovaniUhradHelper helper;

    private PagingIterator<DoklInt> diList;
    private List<Uhrada> uhrady;
    private boolean bExistsKrZisk;
    private boolean bExistsKrZtrata;
    private TypDokl krTypDoklZisk;
    private TypDokl krTypDoklZtrata;
    private Rada krRadaZisk;
    private Rada krRadaZtrata;
    private boolean bExistsZbZisk;
    private boolean bExistsZbZtrata;
    private TypDokl zbTypDoklZisk;
    private TypDokl zbTypDoklZtrata;
    private Rada zbRadaZisk;
    private Rada zbRadaZtrata;

    /**
     * Current stage; only reset() and paruj change it.
     */
    private int stav;
    /**
     * Share of the progress range set aside for the pairing phase, equal to one third of
     * pocetPlateb (integer division).
     */
    private int parProgressMax;
    private int pocetPlateb;

    /**
     * Invoice id to the candidate pair that claimed it. Entries stay in the map even after their
     * pair is dropped from the list, so an invoice claimed once is never offered again by
     * getNejstarsiFakturu.
     */
    private Map<Integer, Uhrada> uhradyFakturMap;

    public ParovaniUhradHromHelper(int formId, WSProject project, WSFilters.WSFilter filter, IOrder[] order)
    {
        this.diFormId = formId;
        this.project = project;
        this.diFilter = filter;
        this.diOrder = order;

        this.paroSetting = new ParoSetting();
        this.paromod = paroSetting.getParomod();

        // The service has to be opened before the first message is built, because
        // createProhledanoMessage reads message text through doklIntBL.
        openService();
        reset();
        setIndeterminate(false);
        setMessage(createProhledanoMessage(0, 0, 0));
    }

    /**
     * Clears search results and the chosen difference types and series, and returns to STAV_RESET.
     * It leaves the service, ParoSetting and uhradyFakturMap as they are; najdiPary recreates the
     * map.
     */
    public void reset()
    {
        this.diList = null;
        this.uhrady = null;
        this.bExistsKrZisk = false;
        this.bExistsKrZtrata = false;
        this.krTypDoklZisk = null;
        this.krTypDoklZtrata = null;
        this.krRadaZisk = null;
        this.krRadaZtrata = null;
        this.bExistsZbZisk = false;
        this.bExistsZbZtrata = false;
        this.zbTypDoklZisk = null;
        this.zbTypDoklZtrata = null;
        this.zbRadaZisk = null;
        this.zbRadaZtrata = null;
        this.stav = STAV_RESET;
        this.parProgressMax = 0;
        this.pocetPlateb = 0;
    }

    /**
     * Does nothing if a service is already open, so it is safe to call again after dispose(). It
     * installs the caller's filter and order on the DoklInt BL and builds the helper that every
     * search and pairing step uses.
     */
    public void openService()
    {
        if (this.service == null) {
            this.service = new WSBaseService(diFormId, null, this.project);
            this.doklIntBL = (DoklIntBLImpl) this.service.getMasterVoBL();
            doklIntBL.putSecondaryFilter(diFilter);
            this.doklIntBL.setOrder(this.diOrder);
            this.helper = new ParovaniUhradHelper(this.doklIntBL);
        }
    }

    /**
     * Closes the service and drops the BL and helper. Setters that call the helper, and paruj
     * itself, need openService() to be called again first.
     */
    public void dispose()
    {
        LOG.info("dispose()");
        if (this.service != null) {
            this.service.close();
            this.service = null;
            this.doklIntBL = null;
            this.helper = null;
        }
    }

    public DoklIntBLImpl getDoklIntBL()
    {
        return doklIntBL;
    }

    public Paromod getParomod()
    {
        return paromod;
    }

    public ParoSetting getParoSetting()
    {
        return paroSetting;
    }

    /**
     * Also refreshes the cached paromod. Changing the setting after a search does not redo the
     * search unless reset() is called.
     */
    public void setParoSetting(ParoSetting paroSetting)
    {
        this.paroSetting = paroSetting;
        this.paromod = paroSetting.getParomod();
    }

    public int getStav()
    {
        return stav;
    }

    /**
     * Counts the pairs found by the search, whether or not they have been written yet; it returns
     * 0 before the search and after reset().
     */
    public int getPocetSparovanych()
    {
        return uhrady == null ? 0 : uhrady.size();
    }

    //Kurzove rozdily
    public boolean existsKurzoveRozdily()
    {
        return bExistsKrZisk || bExistsKrZtrata;
    }

    public boolean existsKrZisk()
    {
        return bExistsKrZisk;
    }

    public boolean existsKrZtrata()
    {
        return bExistsKrZtrata;
    }

    public TypDokl getKrTypDoklZisk()
    {
        return krTypDoklZisk;
    }

    /**
     * Also derives the series for this type through KurzovyRozdilHelper; a null type leaves the
     * current series unchanged. It needs the helper, so it fails after dispose().
     * setKrTypDoklZtrata works the same way.
     */
    public void setKrTypDoklZisk(TypDokl krTypDokl)
    {
        krTypDoklZisk = krTypDokl;
        if (krTypDokl != null) {
            KurzovyRozdilHelper krHelper = helper.createKurzovyRozdilHelper();
            Rada krRada = krHelper.getRadaProKurzRozdil(krTypDokl);
            setKrRadaZisk(krRada);
        }
    }

    public TypDokl getKrTypDoklZtrata()
    {
        return krTypDoklZtrata;
    }

    public void setKrTypDoklZtrata(TypDokl krTypDokl)
    {
        krTypDoklZtrata = krTypDokl;
        if (krTypDokl != null) {
            KurzovyRozdilHelper krHelper = helper.createKurzovyRozdilHelper();
            Rada krRada = krHelper.getRadaProKurzRozdil(krTypDokl);
            setKrRadaZtrata(krRada);
        }
    }

    public Rada getKrRadaZisk()
    {
        return krRadaZisk;
    }

    public void setKrRadaZisk(Rada krRada)
    {
        krRadaZisk = krRada;
    }

    public Rada getKrRadaZtrata()
    {
        return krRadaZtrata;
    }

    public void setKrRadaZtrata(Rada krRada)
    {
        krRadaZtrata = krRada;
    }

    //Zbytky
    public boolean existsZbytkoveRozdily()
    {
        return bExistsZbZisk || bExistsZbZtrata;
    }

    public boolean existsZbZisk()
    {
        return bExistsZbZisk;
    }

    public boolean existsZbZtrata()
    {
        return bExistsZbZtrata;
    }

    public TypDokl getZbTypDoklZisk()
    {
        return zbTypDoklZisk;
    }

    /**
     * Takes the receipt series (getRadaPrijem) of the chosen type, for remainder gains and for
     * losses alike (see setZbTypDoklZtrata).
     */
    public void setZbTypDoklZisk(TypDokl zbTypDokl)
    {
        zbTypDoklZisk = zbTypDokl;
        if (zbTypDokl != null) {
            Rada zbRada = zbTypDokl.getRadaPrijem();
            setZbRadaZisk(zbRada);
        }
    }

    public TypDokl getZbTypDoklZtrata()
    {
        return zbTypDoklZtrata;
    }

    public void setZbTypDoklZtrata(TypDokl zbTypDokl)
    {
        zbTypDoklZtrata = zbTypDokl;
        if (zbTypDokl != null) {
            Rada zbRada = zbTypDokl.getRadaPrijem();
            setZbRadaZtrata(zbRada);
        }
    }

    public Rada getZbRadaZisk()
    {
        return zbRadaZisk;
    }

    public void setZbRadaZisk(Rada zbRada)
    {
        zbRadaZisk = zbRada;
    }

    public Rada getZbRadaZtrata()
    {
        return zbRadaZtrata;
    }

    public void setZbRadaZtrata(Rada zbRada)
    {
        zbRadaZtrata = zbRada;
    }

    /**
     * Disposes the service only when the run was interrupted or finished. After a stop in
     * STAV_CHYBI_KR_TYPDOKL_A_RADA, or after an exception, the service stays open so the setters
     * and a further paruj call still work.
     */
    @Override
    public void processRun() throws Throwable
    {
        try {
            LOG.info("procetRun-BEGIN");
            paruj();
        } finally {
            LOG.info("procetRun-FINALLY");
            if (isInterrupted() || stav == STAV_HOTOVO) {
                LOG.info("procetRun-internal call of dispose()");
                dispose();
            }
        }
    }

    /**
     * Loading and searching share one business transaction because the PagingIterator reads lazily
     * while najdiPary consumes it. Pairing happens afterwards, one transaction per pair. A false
     * result means the transaction part was interrupted, and stav keeps the last completed stage.
     */
    public void paruj() throws WSStaleStateException, WSDaoException, WSBusinessException
    {
        boolean result = doklIntBL.doBusinessTask(new WSBusinessTxTask<Boolean>() {
            @Override
            public Boolean execute() throws WSBusinessException, WSDaoException
            {
                // Each stage runs only when stav is below it, so a repeated call skips stages
                // already done.
                if (stav < STAV_NACTENO) {
                    diList = loadDoklIntList();
                    if (isInterrupted()) {
                        return false;
                    }
                    stav = STAV_NACTENO;
                }
                if (stav < STAV_PROHLEDANO) {
                    uhrady = najdiPary(diList);
                    if (isInterrupted()) {
                        return false;
                    }
                    stav = STAV_PROHLEDANO;
                }
                return true;
            }
        });
        if (!result) {
            return;
        }
        if (stav < STAV_PAROVANI) {
            // A missing difference type or series stops the run before anything is written; the
            // caller is expected to fill them in and call paruj again.
            if (!isParovaniPrepared(uhrady)) {
                stav = STAV_CHYBI_KR_TYPDOKL_A_RADA;
                return;
            }

            stav = STAV_PAROVANI;
            // Splits the pairing share of the progress bar evenly. For example, 300 payments give
            // parProgressMax 100, and 40 pairs give a unit of 2 (integer division). With no pairs
            // the unit is 0 and the division is avoided.
            int parUnit = uhrady.size() > 0 ? this.parProgressMax / uhrady.size() : 0;
            sparujUhradou(uhrady, parUnit);
            if (isInterrupted()) {
                return;
            }
            stav = STAV_HOTOVO;
            finish();
        }
    }

    private void finish()
    {
        // Jumps the progress to the maximum, because the per-pair units may not add up to
        // parProgressMax exactly.
        setProgress(getMaximum());
        String message = doklIntBL.getMessage("parovaniUhradAutoHotovo", "Hotovo.");
        setMessage("<html><br>" + message + "</html>");
        // Pauses the worker thread for 500 ms after the final message; an interrupt during the
        // pause is ignored.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            ;
        }
    }

    private PagingIterator<DoklInt> loadDoklIntList() throws WSDaoException
    {
        // Eligible payments are those not marked sparovano, not cancelled, and passing the
        // helper's not-locked filter. The modes that pair by variable symbol also require a
        // non-blank varSym.
        WSFilters.WSFilter filter = and(ne("sparovano", true), eq("storno", false), helper.createFilterNeniZamceno());
        if (paromod == Paromod.VAR_CAS_UCET
                || paromod == Paromod.VAR_CAS
                || paromod == Paromod.JEN_VAR) {
            filter = and(filter, isNotEmpty("varSym", EmptyType.BLANK_TEXT_OR_NULL));
        }
        PagingIterator<DoklInt> rslt = new PagingIterator<DoklInt>(doklIntBL, filter, true, false, null, null);
        // The row count uses the same filter as the iterator, so the progress range matches the
        // number of rows the search will visit.
        nastavInfoPole(doklIntBL.readRowCount(filter, true));
        return rslt;
    }

    /**
     * Splits the progress range into three parts: a tenth of the payment count as the starting
     * offset, one step per searched payment, and a third for pairing. For example, 300 payments
     * give k 30, parProgressMax 100 and a maximum of 430, with the bar starting at 30.
     */
    private void nastavInfoPole(int pocetDoklInt)
    {
        this.pocetPlateb = pocetDoklInt;
        this.parProgressMax = this.pocetPlateb * 1 / 3;
        int k = pocetPlateb / 10;
        int max = k + pocetPlateb + parProgressMax;
        setMaximum(max);
        setProgress(k);
    }

    /**
     * Calls najdiPar for each payment. It returns null when interrupted, which paruj reports as an
     * unfinished stage.
     */
    private List<Uhrada> najdiPary(PagingIterator<DoklInt> diList) throws KurzBLImpl.KurzNotFoundException, WSBusinessException, WSDaoException
    {
        List<Uhrada> uhrady = new ArrayList<Uhrada>();
        uhradyFakturMap = new HashMap<Integer, ParovaniUhradHromHelper.Uhrada>();
        int i = 0;
        while (diList.hasNext()) {
            DoklInt di = diList.next();
            // Passes only the id, because najdiPar reloads the payment and the iterated entity is
            // evicted below.
            Uhrada u = najdiPar(di.getId());
            if (u != null) {
                addUhradu(u, uhrady, this.uhradyFakturMap);
            }
            // Also true on the first row (i equals 0), so the session is cleared then and every
            // 5000 rows after that, keeping memory bounded over long lists.
            if (i % 5000 == 0) {
                doklIntBL.evictAll();
            }
            setProgress(getProgress() + 1);
            setMessage(createProhledanoMessage(i + 1, pocetPlateb, uhrady.size()));
            if (isInterrupted()) {
                return null;
            }
            i++;
            // Evicts each payment after it is processed; i is incremented first so the message
            // above shows 1-based counts.
            doklIntBL.evict(di);
        }
        doklIntBL.evictAll();
        return uhrady;
    }

    /**
     * Keeps at most one pair per invoice and returns true only when u ended up in the list. When
     * two payments hit the same invoice, a match by variable symbol beats one without it; if both
     * matched the same way, the invoice is left unpaired. Because the map keeps the displaced
     * entry, a third candidate is judged against it: with three variable-symbol matches the first
     * is removed on the second match and the third is not added.
     */
    private boolean addUhradu(Uhrada u, List<Uhrada> uhrady, Map<Integer, Uhrada> uhradyMap)
    {
        boolean result = false;
        int idDoklFak = u.df;
        if (!uhradyMap.containsKey(idDoklFak)) {
            uhrady.add(u);
            uhradyMap.put(idDoklFak, u);
            result = true;
        } else {
            Uhrada u0 = uhradyMap.get(idDoklFak);
            if (u.bVarSym) {
                if (u0.bVarSym) {
                    // Both matched by variable symbol, so the match is ambiguous; the earlier pair
                    // is dropped and the new one is not kept.
                    uhrady.remove(u0);
                } else {
                    uhrady.remove(u0);
                    uhrady.add(u);
                    uhradyMap.put(idDoklFak, u);
                    result = true;
                }
            } else {
                // The earlier pair matched by variable symbol and wins, so the new pair is
                // discarded.
                if (u0.bVarSym) {
                    //ignor, u0 je s VS, ale u je bez VS
                } else {
                    // Neither matched by variable symbol, so both are dropped as ambiguous.
                    uhrady.remove(u0);
                }
            }
        }
        return result;
    }

    /**
     * Tries the matching strategies in order and returns the first pair found, or null. Each
     * attempt builds a filter over unpaid invoices; for the modes that use it, the first attempt
     * requires the account to match and the second drops that requirement. Every attempt through
     * createPar(doklInt, doklFakBL, bUcet) still requires a variable-symbol match.
     */
    private Uhrada najdiPar(int doklIntId) throws KurzBLImpl.KurzNotFoundException, WSBusinessException, WSDaoException
    {
        LOG.debug("najdiPar(doklIntId={})", doklIntId);
        int formId = UctoFormConstants.DOKLFAK_UHRADY_MODULFREE_ID;
        DoklFakBLImpl doklFakBL = (DoklFakBLImpl) doklIntBL.getVoBL(formId);
        // With invoices ordered by issue date, getNejstarsiFakturu keeps the first of several
        // invoices that share the oldest date.
        doklFakBL.setOrder(new IOrder[]{WSOrder.asc("datVyst")});

        DoklInt doklInt = doklIntBL.findByPk(doklIntId);
        // Payments the BL marks as not pairable with several items are skipped.
        if (doklIntBL.isZakazanoParovaniVicePolozek(doklInt)) {
            return null;
        }
        doklIntBL.loadVazbyDokl(doklInt);
        doklIntBL.loadSparovaneFakturyUhradou(doklInt);
        // In these modes only payments with nothing paired yet qualify: the full total must still
        // be left to pair.
        if (paromod == Paromod.VAR_CAS_UCET || paromod == Paromod.VAR_CAS || paromod == Paromod.JEN_CASTKA) {
            if (helper.getSumCelkem(doklInt) != helper.getZbyvaSparovatUhradou(doklInt)) {
                return null;
            }
        }
        if (paromod == Paromod.VAR_CAS_UCET
                || paromod == Paromod.VAR_CAS
                || paromod == Paromod.JEN_VAR
                || paromod == Paromod.JEN_CASTKA
                || paromod == Paromod.JEN_UCET) {
            Uhrada uhrada = createPar(doklInt, doklFakBL, true);
            if (uhrada != null) {
                return uhrada;
            }
        }
        if (paromod == Paromod.VAR_CAS
                || paromod == Paromod.JEN_VAR
                || paromod == Paromod.JEN_CASTKA) {
            Uhrada uhrada = createPar(doklInt, doklFakBL, false);
            if (uhrada != null) {
                return uhrada;
            }
        }
        // A pure amount match without a variable symbol or account. It first looks for the exact
        // total and accepts only a single hit, because several hits are ambiguous. When there is
        // no hit and a tolerance is configured, it retries with the range.
        if (paromod == Paromod.JEN_CASTKA) {
            WSFilters.WSFilter filter = createDoklFakFilter(doklInt, false, false, 0.0);
            List<DoklFak> dfList = doklFakBL.readTOSql(filter, true);
            if (dfList.size() == 1) {
                return createPar(doklInt, dfList.get(0), false);
            } else if (dfList.size() > 1) {
                return null;
            } else {
                if (this.paroSetting.getDeltaRozdil() != 0.0) {
                    filter = createDoklFakFilter(doklInt, false, false, this.paroSetting.getDeltaRozdil());
                    dfList = doklFakBL.readTOSql(filter, true);
                    if (dfList.size() == 1) {
                        return createPar(doklInt, dfList.get(0), false);
                    } else if (dfList.size() > 1) {
                        return null;
                    }
                }
            }
        }
        if (paromod == Paromod.JEN_UCET) {
        }
        return null;
    }

    /**
     * First looks for an exact-amount match (delta 0.0). If none is found, JEN_VAR retries with
     * delta null, which matches any invoice whose total has the right sign. The other modes retry
     * within the configured tolerance, and skip the retry when that tolerance is 0.
     */
    private Uhrada createPar(DoklInt doklInt, DoklFakBLImpl doklFakBL, boolean bUcet) throws WSDaoException, KurzBLImpl.KurzNotFoundException, WSBusinessException
    {
        Uhrada uhrada = createPar(doklInt, doklFakBL, createDoklFakFilter(doklInt, true, bUcet, 0.0));
        if (uhrada != null) {
            return uhrada;
        }
        //Zkusi vybrat podle VS s delta rozdilem
        if (paromod != Paromod.JEN_VAR
                && this.paroSetting.getDeltaRozdil() == 0.0) {
            // Without a tolerance a second query would repeat the first one, so the search gives
            // up here.
            return null;
        }
        //Pokud je parovani JEN_VAR, tak nebude pouzivat delta rozdil
        Double deltaRozdil = paromod == Paromod.JEN_VAR ? null : this.paroSetting.getDeltaRozdil();
        return createPar(doklInt, doklFakBL, createDoklFakFilter(doklInt, true, bUcet, deltaRozdil));
    }

    /**
     * When several invoices match, the oldest one not yet claimed by another pair is used; null
     * when all of them are claimed. Pairs created here are always marked as matched by variable
     * symbol.
     */
    private Uhrada createPar(DoklInt doklInt, DoklFakBLImpl doklFakBL, WSFilters.WSFilter filter) throws WSDaoException, KurzBLImpl.KurzNotFoundException, WSBusinessException
    {
        List<DoklFak> dfList = doklFakBL.readTOSql(filter, true);
        if (dfList.isEmpty()) {
            return null;
        }
        DoklFak doklFak = dfList.size() == 1 ? dfList.get(0) : getNejstarsiFakturu(doklInt, dfList);
        if (doklFak == null) {
            return null;
        }
        return createPar(doklInt, doklFak, true);
    }

    /**
     * For bank payments (modul "BAN") the filter also accepts invoices with the opposite movement
     * type and sign, joined by OR.
     */
    public WSFilters.WSFilter createDoklFakFilter(DoklInt doklInt, boolean bVarSym, boolean bUcet, Double delta) throws WSDaoException
    {
        WSFilters.WSFilter filter;
        if ("BAN".equals(doklInt.getModul())) {
            //Je to banka, tak znamenka mohou byt naopak
            filter = or(createDoklFakHalfFilter(doklInt, bVarSym, bUcet, delta, false),
                    createDoklFakHalfFilter(doklInt, bVarSym, bUcet, delta, true));
        } else {
            filter = createDoklFakHalfFilter(doklInt, bVarSym, bUcet, delta, false);
        }
        return filter;
    }

    /**
     * Combines, with AND, the account, variable-symbol, unpaid-invoice, currency, amount and
     * period conditions. When bProhodZnamenka is set, the movement type and the amount sign are
     * flipped.
     */
    public WSFilters.WSFilter createDoklFakHalfFilter(DoklInt doklInt, boolean bVarSym, boolean bUcet, Double delta,
            boolean bProhodZnamenka)
            throws WSDaoException
    {
        int formId = UctoFormConstants.DOKLFAK_UHRADY_MODULFREE_ID;
        DoklFakBLImpl doklFakBL = (DoklFakBLImpl) doklIntBL.getVoBL(formId);

        List<WSFilters.WSFilter> filters = new ArrayList<WSFilters.WSFilter>();
        if (bUcet) {
            String buc = doklInt.getBuc();
            String iban = doklInt.getIban();
            SmerKod smerKod = doklInt.getSmerKod();
            // A payment with no account number, IBAN or bank code matches only invoices that also
            // have none of them.
            if (WSValidationUtil.isBlank(buc) && WSValidationUtil.isBlank(iban) && smerKod == null) {
                WSFilters.WSFilter filter = and(isEmpty("buc", EmptyType.BLANK_TEXT_OR_NULL), isEmpty("iban", EmptyType.BLANK_TEXT_OR_NULL),
                        isNull("smerKod"));
                filters.add(filter);
            } else {
                // Otherwise the account number and bank code must both match where present, or
                // else the IBAN must match. Whichever of these exist are OR-ed together.
                WSFilters.WSFilter banFilter = andSkipNulls(WSValidationUtil.isBlank(buc) ? null : eq("buc", buc),
                        smerKod == null ? null : eq("smerKod", smerKod));
                if (banFilter != null && !WSValidationUtil.isBlank(iban)) {
                    filters.add(or(banFilter, eq("iban", iban)));
                } else if (banFilter != null) {
                    filters.add(banFilter);
                } else if (!WSValidationUtil.isBlank(iban)) {
                    filters.add(eq("iban", iban));
                }
            }
        }
        String varSym = doklInt.getVarSym();
        if (bVarSym) {
            if (!WSValidationUtil.isBlank(varSym)) {
                // Compares variable symbols without leading zeros: the payment value is stripped
                // and the invoice column is passed through ltrim with "0". So a payment "00123"
                // matches an invoice "123".
                filters.add(WSFilters.eqFunction("varSym", "ltrim", WSStringUtils.stripLeadingZeroes(doklInt.getVarSym()),
                        "varSym", "0"));
            } else {
                filters.add(isEmpty("varSym", EmptyType.BLANK_TEXT_OR_NULL));
            }
        }
        String typPohybuFak = doklInt.getTypPohybuK();
        if (bProhodZnamenka) {
            // Any movement type other than "typPohybu.prijem", including null, becomes prijem
            // after the swap.
            typPohybuFak = "typPohybu.prijem".equals(typPohybuFak) ? "typPohybu.vydej" : "typPohybu.prijem";
        }
        String[] moduly = helper.getModulyFaktur(typPohybuFak);
        // Only invoices with no payment state, in the modules matching the movement type, qualify.
        WSFilters.WSFilter neuhrazenoFilter = and(isNull("stavUhrK"), in("modul", moduly));
        filters.add(neuhrazenoFilter);
        filters.add(eq("storno", false));

        WSFilters.WSFilter uhrTypDokl = helper.getJeUhrazovanoFilter(moduly, doklFakBL);
        filters.add(uhrTypDokl);
        // hledani castky
        Mena mena = doklInt.getMena();
        boolean bCiziMena = doklIntBL.isCiziMena(doklInt);
        WSFilters.WSFilter menaFilter;
        String celkemProperty;
        double celkem;
        // A payment in the base currency matches invoices with no currency or the base currency
        // and compares sumCelkem. A foreign-currency payment requires the same currency and
        // compares sumCelkemMen.
        if (!bCiziMena) {
            menaFilter = or(isNull("mena"), eq("mena", doklIntBL.getUctoProject().getZaklMena()));
            celkemProperty = "sumCelkem";
            celkem = doklInt.getSumCelkem();
        } else {
            menaFilter = eq("mena", mena);
            celkemProperty = "sumCelkemMen";
            celkem = doklInt.getSumCelkemMen();
        }
        // Without a tolerance only the sign is checked: positive totals normally, negative ones
        // when swapped.
        if (delta == null) { // bez delta rozdilu hledam faktury jen podle znamenka celkem
            WSFilters.WSFilter castkaFilter;
            if (!bProhodZnamenka) {
                castkaFilter = gt(celkemProperty, 0.0);
            } else {
                castkaFilter = lt(celkemProperty, 0.0);
            }
            filters.add(castkaFilter);
        }
        //Ruzne meny se paruji jen podle VS, bez filtru podle uctu a bez delta rozdilu,
        //a to pouze pokud to povoluje parametr
        boolean bParovatRuzneMeny = bVarSym && (!bUcet) && (delta == null)
                && doklIntBL.getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.PAROVANI_BANKA_FAKTURA_RUZNE_MENY);
        // The currency condition is dropped only for a variable-symbol match without account and
        // without tolerance, and only when the project parameter allows pairing across currencies.
        if (!bParovatRuzneMeny) {
            filters.add(menaFilter);
        }
        // The swapped half looks for the negated amount, so a payment of 1000 matches an invoice
        // total of -1000.
        if (bProhodZnamenka) {
            celkem = -celkem;
        }
        if (delta != null) { // s delta rozdilem hledam castku v rozsahu celkem +- delta
            double d = delta;
            WSFilters.WSFilter sumCelkemFilter;
            // A tolerance of 0 means an exact amount. Otherwise both bounds are rounded and
            // min/max orders them, so a negative delta also works. For example, 1000 with delta
            // 0.5 gives 999.5 to 1000.5.
            if (d == 0) {
                sumCelkemFilter = eq(celkemProperty, celkem);
            } else {
                double value1 = WSMath.roundFraction(celkem - d);
                double value2 = WSMath.roundFraction(celkem + d);
                sumCelkemFilter = between(celkemProperty, Math.min(value1, value2), Math.max(value1, value2));
            }
            filters.add(sumCelkemFilter);
        }
        if (this.paroSetting.getParovaniObdobi().isObdobiFilterNeeded()) {
            UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl) doklIntBL.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
            filters.add(ucetniObdobiBL.getUcetniObdobiFilterProParovani(this.paroSetting.getParovaniObdobi()));
        }
        return and(filters);
    }

    /**
     * Returns the invoice with the earliest issue date among those whose ids are not in
     * uhradyFakturMap, or null. The comparison is strict, so on equal dates the earlier list entry
     * is kept.
     */
    private DoklFak getNejstarsiFakturu(DoklInt doklInt, List<DoklFak> doklFaks)
    {
        Set<Integer> pouziteDoklFakIds = uhradyFakturMap.keySet();
        DoklFak retDoklFak = null;
        for (DoklFak doklFak : doklFaks) {
            if (!pouziteDoklFakIds.contains(doklFak.getId())
                    && (retDoklFak == null || doklFak.getDatVyst().before(retDoklFak.getDatVyst()))) {
                retDoklFak = doklFak;
            }
        }
        return retDoklFak;
    }

    /**
     * Computes the amount to pay and any remainder or exchange-rate difference. The first time a
     * kind of difference (gain or loss) appears, it picks the document type and series for it;
     * later pairs do not overwrite a choice the caller has made.
     */
    private Uhrada createPar(DoklInt doklInt, DoklFak doklFak, boolean bVarSym) throws KurzBLImpl.KurzNotFoundException, WSBusinessException
    {
        Uhrada u = new Uhrada(doklInt, doklFak, bVarSym);
        // Run before the amounts are calculated; its return value is used only in sparujUhradou.
        helper.opravDobropis(doklFak, doklInt);
        u.bCiziMena = doklIntBL.getUctoProject().isCiziMena(doklInt.getMena());
        u.uhrada = helper.calcParUhradu(doklInt, doklFak);
        boolean bCiziMenaFak = doklIntBL.getUctoProject().isCiziMena(doklFak.getMena());
        boolean ciziMena = u.bCiziMena || bCiziMenaFak;
        // Currencies count as the same when neither side is foreign or both have the same
        // currency; the remainder is calculated only in that case.
        u.bShodneMeny = !ciziMena || Objects.equals(doklFak.getMena(), doklInt.getMena());
        if (u.bShodneMeny) {
            u.zbCastka = helper.calcRozdil(doklInt, doklFak);
        }
        // Zbytky
        if (u.zbCastka != 0) {
            // With a remainder, JEN_VAR pairs a partial payment when one is allowed and posts no
            // remainder. In the other modes, when a partial payment is allowed, the payment amount
            // is set to what is left to pay on the invoice, so it is not marked partial.
            u.bCastUhrada = helper.isCastecnaUhradaAvailable(doklInt, doklFak);
            if (u.bCastUhrada && paromod == Paromod.JEN_VAR) {
                u.bCastUhrada = true;
                u.zbCastka = 0.0;
            } else if (u.bCastUhrada) {
                u.bCastUhrada = false;
                u.uhrada = helper.getZbyvaUhraditUhradou(doklFak);
            }
            u.bZbZisk = ParovaniUhradHelper.isZbytekZisk(doklInt, u.zbCastka);
            // Remainder document types are needed only when the setting says remainders are to be
            // posted.
            if (u.zbCastka != 0 && this.paroSetting.isZauctovatZbytek()) {
                if (u.bZbZisk) {
                    if (!bExistsZbZisk) {
                        bExistsZbZisk = true;
                        TypDokl zbTypDokl = helper.getTypDoklProZbytek(u.bZbZisk);
                        setZbTypDoklZisk(zbTypDokl);
                    }
                } else {
                    if (!bExistsZbZtrata) {
                        bExistsZbZtrata = true;
                        TypDokl zbTypDokl = helper.getTypDoklProZbytek(u.bZbZisk);
                        setZbTypDoklZtrata(zbTypDokl);
                    }
                }
            }
        }
        // kurzove rozdily
        if (ciziMena && doklFak.isUcetni()) {
            // Exchange-rate differences arise only for accounting invoices when a foreign currency
            // is involved. With the same currency the helper calculates the difference, using a
            // negated amount for credit notes. With different currencies it is the payment's
            // remaining amount minus the invoice's remaining amount.
            if (u.bShodneMeny) {
                boolean jeDobropis = ParovaniUhradHelper.getJeDobropis(doklInt, doklFak);
                u.krCastka = helper.calcKurzovyRozdil(doklInt, doklFak, jeDobropis ? -u.uhrada : u.uhrada, null, false);
            } else {
                u.krCastka = doklInt.getSumZbyvaSparovatUhradou() - doklFak.getZbyvaUhradit();
            }
            if (u.krCastka != 0) {
                KurzovyRozdilHelper krHelper = helper.createKurzovyRozdilHelper();
                u.bKrZisk = KurzovyRozdilHelper.isKurzovyZisk(doklFak, u.krCastka);
                if (u.bKrZisk) {
                    if (!bExistsKrZisk) {
                        bExistsKrZisk = true;
                        TypDokl krTypDokl = krHelper.getTypDoklProKurzRozdil(doklFak, u.krCastka);
                        setKrTypDoklZisk(krTypDokl);
                    }
                } else {
                    if (!bExistsKrZtrata) {
                        bExistsKrZtrata = true;
                        TypDokl krTypDokl = krHelper.getTypDoklProKurzRozdil(doklFak, u.krCastka);
                        setKrTypDoklZtrata(krTypDokl);
                    }
                }
            }
        }
        return u;
    }

    /**
     * Keeps only the ids and the calculated amounts and flags, so entities can be evicted after
     * the search and reloaded inside each pairing transaction.
     */
    private class Uhrada
    {
        int di;
        int df;
        boolean bVarSym;
        boolean bCiziMena;
        double uhrada;
        boolean bCastUhrada;
        boolean bShodneMeny;
        double zbCastka;
        boolean bZbZisk;
        double krCastka;
        boolean bKrZisk;

        public Uhrada(DoklInt di, DoklFak df, boolean bVarSym)
        {
            this.di = di.getId();
            this.df = df.getId();
            this.bVarSym = bVarSym;
        }
    }

    /**
     * Fills the %p placeholders with the counters and turns line breaks into <br> for an HTML
     * label.
     */
    private String createProhledanoMessage(int actDoklad, int pocetDokladu, int pocetUhrad)
    {
        String message = doklIntBL.getMessage("parovaniUhradAutoStavProhledavani",
                "Prohledáno %p z %p dokladů.\nNalezené úhrady ... %p", actDoklad, pocetDokladu, pocetUhrad);
        message = "<html>" + message.replace("\n", "<br>") + "</html>";
        return message;
    }

    private String createParujiMessage(StopWatch stopWatch, int act, int pocet)
    {
        return doklIntBL.getMessage("parovaniUhradAutoStavParovani",
                "Páruji %p. z %p dokladů.\n%p", act, pocet, getPairsPerMinute(stopWatch, act) + " / min");
    }

    /**
     * Integer rate of pairs per minute. Elapsed time is taken in whole seconds with a minimum of
     * 1, so the result is never divided by zero. For example, 120 pairs in 90 s give 120*60/90 =
     * 80.
     */
    public static int getPairsPerMinute(StopWatch stopWatch, int pairsCount)
    {
        int pairingTimeInSeconds = Math.max(1, (int) stopWatch.getTime() / 1000);
        return pairsCount * 60 / pairingTimeInSeconds;
    }

    /**
     * Checks every found pair for a missing type or series on the side (gain or loss) it needs.
     * Remainder types are required only when remainders are to be posted.
     */
    private boolean isParovaniPrepared(List<Uhrada> uhrady)
    {
        for (Uhrada u : uhrady) {
            if (u.krCastka != 0) {
                if ((u.bKrZisk && (krTypDoklZisk == null || krRadaZisk == null))
                        || (!u.bKrZisk && (krTypDoklZtrata == null || krRadaZtrata == null))) {
                    return false;
                }
            }
            if (u.zbCastka != 0) {
                if (this.paroSetting.isZauctovatZbytek()) {
                    if ((u.bZbZisk && (zbTypDoklZisk == null || zbRadaZisk == null))
                            || (!u.bZbZisk && (zbTypDoklZtrata == null || zbRadaZtrata == null))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Checks against the gain and loss flags set during the search rather than against individual
     * pairs, so a caller can ask whether the setters are still needed.
     */
    public boolean isParovaniPrepared()
    {
        if ((bExistsKrZisk && (krTypDoklZisk == null || krRadaZisk == null))
                || (bExistsKrZtrata && (krTypDoklZtrata == null || krRadaZtrata == null))) {
            return false;
        }
        if (this.paroSetting.isZauctovatZbytek()) {
            if ((bExistsZbZisk && (zbTypDoklZisk == null || zbRadaZisk == null))
                    || (bExistsZbZtrata && (zbTypDoklZtrata == null || zbRadaZtrata == null))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the pairs in list order, each in its own business transaction, so a failure or an
     * interrupt leaves the earlier pairs already stored.
     */
    private void sparujUhradou(final List<Uhrada> uhrady, int progressUnit)
            throws WSStaleStateException, WSDaoException, WSBusinessException
    {
        // Repeated here because the setters may have changed the types and series since paruj last
        // checked them.
        if (!isParovaniPrepared(uhrady)) {
            throw new WSBusinessRTException("Nejsou pripravena potrebna data pro parovani");
        }
        StopWatch pairingStopWatch = new StopWatch();
        pairingStopWatch.start();
        for (int i = 0; i < uhrady.size(); i++) {
            setProgress(getProgress() + progressUnit);
            setMessage(createParujiMessage(pairingStopWatch, i + 1, uhrady.size()));
            final Uhrada uhrada = uhrady.get(i);
            doklIntBL.doBusinessTask(() -> {
                sparujUhradou(uhrada);
                return null;
            });
            // Clears the session every 10 pairs, starting with the first, so memory stays bounded.
            if (i % 10 == 0) {
                doklIntBL.evictAll();
            }
            if (isInterrupted()) {
                return;
            }
        }
        pairingStopWatch.stop();
    }

    /**
     * Sparuje jednu nalezenou uhradu platby s fakturou.
     */
    private void sparujUhradou(final Uhrada uhrada)
            throws WSStaleStateException, WSDaoException, WSBusinessException
    {
        // Rebuilds the entities from ids inside the current transaction. The chosen types and
        // series are also reloaded by id so they belong to this session and not to the one that
        // found them.
        final DoklFakBLImpl doklFakBL = (DoklFakBLImpl) doklIntBL.getVoBL(UctoFormConstants.DOKLFAK_UHRADY_MODULFREE_ID);
        final TypDoklBLImpl typDoklBL = (TypDoklBLImpl) doklIntBL.getVoBL(UctoFormConstants.INT_TYP_ID);
        final RadaBLImpl radaBL = (RadaBLImpl) doklIntBL.getVoBL(UctoFormConstants.INT_RADY_ID);

        DoklFak df = doklFakBL.findByPk(uhrada.df);
        DoklInt di = doklIntBL.findByPk(uhrada.di);
        doklIntBL.loadVazbyDokl(di);
        doklIntBL.loadSparovaneFakturyUhradou(di);
        // Its result records whether the credit-note handling turned the payment around, and it is
        // passed on to the stored payment.
        boolean bOtoceno = helper.opravDobropis(df, di);
        String jakUhrK = uhrada.bVarSym
                ? (uhrada.bShodneMeny ? "jakUhrazeno.autoVs" : "jakUhrazeno.autoVsRuzneMeny")
                : "jakUhrazeno.autoBezVs";
        di.setJakUhrK(jakUhrK);
        Rozdil kurzRozdil = null;
        if (uhrada.krCastka != 0) {
            TypDokl krTypDokl = uhrada.bKrZisk ? krTypDoklZisk : krTypDoklZtrata;
            Rada krRada = uhrada.bKrZisk ? krRadaZisk : krRadaZtrata;
            TypDokl managedKrTypDokl = typDoklBL.findByPk(krTypDokl.getId());
            Rada managedKrRada = radaBL.findByPk(krRada.getId());
            kurzRozdil = Rozdil.kurzovyRozdilIfExists(managedKrTypDokl, managedKrRada, uhrada.krCastka, doklIntBL);
        }
        Rozdil zbytek = null;
        if (uhrada.zbCastka != 0) {
            // A remainder is posted as a document only for accounting invoices when the setting
            // asks for it; otherwise it is recorded as an ignored difference.
            if (this.paroSetting.isZauctovatZbytek() && df.isUcetni()) {
                TypDokl zbTypDokl = uhrada.bZbZisk ? zbTypDoklZisk : zbTypDoklZtrata;
                Rada zbRada = uhrada.bZbZisk ? zbRadaZisk : zbRadaZtrata;
                TypDokl managedZbTypDokl = typDoklBL.findByPk(zbTypDokl.getId());
                Rada managedZbRada = radaBL.findByPk(zbRada.getId());
                zbytek = Rozdil.zbytekRozdilIfExists(managedZbTypDokl, managedZbRada, uhrada.zbCastka, doklIntBL);
            } else {
                zbytek = Rozdil.ignorovatRozdil();
            }
        }
        // The service-layer payment object, not the inner Uhrada of this class; it carries the
        // amounts and flags into updateDokladyAndCreateSparovaniUhrady.
        cz.talretro.service.dok.impl.uhrada.Uhrada uhr = new cz.talretro.service.dok.impl.uhrada.Uhrada(di, df,
                uhrada.uhrada);
        uhr.setCastecnaUhrada(uhrada.bCastUhrada);
        uhr.setKurzRozdil(kurzRozdil);
        uhr.setZbytek(zbytek);
        uhr.setUhradaOtocena(bOtoceno);
        doklIntBL.updateDokladyAndCreateSparovaniUhrady(uhr);
    }
}
