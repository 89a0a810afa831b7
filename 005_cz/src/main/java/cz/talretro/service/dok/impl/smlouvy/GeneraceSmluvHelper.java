/*
 * Generates invoices from contract items. generujFaktury first stores a journal record, then reads
 * the contract items due on the generation date, and preparePolozkyProFakturaci computes each
 * item's billing period. Items are grouped by SmlouvaKey, so each distinct key becomes one
 * invoice. For each key, generujFakturu fills a document through fillDokladBySmlouva, using the
 * contract items and any orders whose decisive date falls into the period, then saves it with
 * persistTx inside one business transaction. Checked failures for one key are written to errorList
 * and to the journal's error count, and the loop goes on with the next key.
 */
package cz.talretro.service.dok.impl.smlouvy;

import cz.talretro.WSApplicationException;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.dok.SmlouvaDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.CenHladBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DoklObchBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.DokladCopyUtil;
import cz.talretro.service.dok.impl.GeneracePenaleHelper;
import cz.talretro.service.dok.impl.ParovaniObchoduHelper;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.PolSmlouvyBLImpl;
import cz.talretro.service.dok.impl.SmlouvaBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.ZurnalSmlouvyBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.service.dok.impl.parovani.ZapoctyHelper;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.ucto.impl.ZakazkaBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.TypSmlouvy;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.dok.ZurnalSmlouvy;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Zamek;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Pomocný bean pro generaci smluv
 */
public class GeneraceSmluvHelper {

    /**
     * Project context used to open every WSBaseService here, to read parameters and languages, and
     * to send invoices by mail.
     */
    private UctoProject uctoProject;
    /**
     * Operation code that createZurnalSmlouvy copies into the journal's transakceK.
     */
    private String operaceGeneraceK;
    /**
     * Messages of the current run. It is created anew by generujFaktury, and zpracujChybu appends
     * to it, so zpracujChybu relies on generujFaktury having run first.
     */
    private List<String> errorList;

    /**
     * The helper holds per-run state (errorList, zamkyMap), so one instance serves one generation
     * run.
     */
    public GeneraceSmluvHelper(UctoProject uctoProject, String operaceGeneraceK) {
        this.uctoProject = uctoProject;
        this.operaceGeneraceK = operaceGeneraceK;
    }

    /**
     * Computed billing period of one contract item, as produced by preparePolozkyProFakturaci and
     * read by fillDokladBySmlouva and fillPolozkuBySmlouva. For items with frekFakt 0 the four
     * period dates stay null.
     */
    public static class ResultPolSml {
        public int idPolSml;
        /** vypocitane zacatek aktualniho obdobi */
        public Calendar zacatekObdobi;
        /** vypocitany konec aktualniho obdobi */
        public Calendar konecObdobi;
        /** ke generaci budem pouzivat pouze realny zacatek obdobi - ten pocita z posledni fakturace */
        public Calendar realnyZacatekObdobi;
        /** ke generaci budem pouzivat pouze realny konec obdobi - ten pocita z posledni fakturace a z data platnosti polozky smlouvy */
        public Calendar realnyKonecObdobi;
        /** pocet obdobi, ktera se najednou fakturuji */
        public int pocetObdobi;
        /** frekvence fakturace v mesicich */
        public int frekFakt;
        /** datum generovani, spolecne pro vsechny polozky */
        public Calendar datumFaktury;
    }

    /**
     * One order row returned by the DAO for a contract. Its four dates are tried in field order to
     * find the order's decisive date in readObjednavkyProFakturaci.
     */
    public static class ResultObjSml {
        /** id objednavky */
        public int idObjednavky;
        /** realne datum plneni */
        public Calendar datReal;
        /** datum terminu */
        public Calendar datTermin;
        /** datum objednavky */
        public Calendar datObj;
        /** datum vystaveni dokladu */
        public Calendar datVyst;
    }

    /**
     * Vyhleda polozky smluv k fakturaci.
     *
     * @param datumGenerovani datum generovani smluv
     * @param smlouvyIds      seznam smluv, ze kterych generuji do dokladu (bude pouzit pro vyhledani polozek k fakturaci)
     * @return polozky smluv k fakturaci
     * @throws WSDaoException
     */
    public List<PolSmlouvy> readPolozkyKFakturaci(Calendar datumGenerovani, List<Integer> smlouvyIds, SmlouvaBLImpl smlouvaBL)
            throws WSDaoException {
        SmlouvaDao dao = new SmlouvaDao(smlouvaBL.getDao());
        // The DAO does the selection: due on datumGenerovani, limited to the given contracts, the
        // BL's movement type and its rights filter on data.
        List<PolSmlouvy> polozkySmluv = dao.readPolozkySmluvProFakturaci(datumGenerovani, smlouvyIds, smlouvaBL.getTypPohybuK(),
                                                                         smlouvaBL.getPravaDataFilter());
        return polozkySmluv;
    }

    /**
     * Nacte ke smlouvam id objednavek, jejichz rozhodne datum spada do obdobi fakturace.
     *
     * @param smlouvaBL
     * @param mapaResultPolozek polozky k fakturaci podle klice smlouvy
     * @throws cz.talretro.dao.WSDaoException
     */
    public Map<Integer, List<Integer>> readObjednavkyProFakturaci(SmlouvaBLImpl smlouvaBL, Map<SmlouvaKey,
            List<ResultPolSml>> mapaResultPolozek) throws WSDaoException {
        // Builds a map from contract id to the ids of orders to invoice with it. The window is the
        // earliest zacatekObdobi to the latest konecObdobi of that contract's items.
        SmlouvaDao dao = new SmlouvaDao(smlouvaBL.getDao());
        // Only contracts that still have items to invoice are passed to the DAO.
        Set<Integer> smlouvaIds = getSmlouvaIds(mapaResultPolozek.keySet());
        Map<Integer, List<ResultObjSml>> smlouvyObjednavkyMap =
                dao.readObjednavkyProFakturaci(smlouvaIds, smlouvaBL.getTypPohybuK());
        Map<Integer, List<Integer>> resultMap = new HashMap<Integer, List<Integer>>();
        // A contract can have several keys (different invoice type, firm, symbols). Only the first
        // matching key in the map's iteration order defines the window for its orders.
        for (Integer idSmlouvy : smlouvyObjednavkyMap.keySet()) {
            SmlouvaKey klic = null;
            // zjisteni, kterej z klicu mapaResultPolozek, se rovna jednomu z klicu v mape, ktera je vysledkem dao
            for (SmlouvaKey smlouvaKey : mapaResultPolozek.keySet()) {
                // The Integer key is unboxed here, so the comparison is by value.
                if (smlouvaKey.smlouvaId == idSmlouvy) {
                    klic = smlouvaKey;
                    break;
                }
            }
            List<ResultPolSml> resultPolozky = mapaResultPolozek.get(klic);
            if (resultPolozky != null) {
                Calendar obdobiFakturaceOd = null;
                Calendar obdobiFakturaceDo = null;
                // Running minimum of period starts and maximum of period ends. A null current
                // value is always replaced by the next item's value.
                for (ResultPolSml resultPolSml : resultPolozky) {
                    if (obdobiFakturaceOd == null || (obdobiFakturaceOd != null && resultPolSml.zacatekObdobi != null
                            && obdobiFakturaceOd.after(resultPolSml.zacatekObdobi))) {
                        obdobiFakturaceOd = resultPolSml.zacatekObdobi;
                    }
                    if (obdobiFakturaceDo == null || (obdobiFakturaceDo != null && (resultPolSml.konecObdobi != null && obdobiFakturaceDo
                            .before(resultPolSml.konecObdobi)))) {
                        obdobiFakturaceDo = resultPolSml.konecObdobi;
                    }
                }
                // objednavky ve smlouve se musi spravne filtrovat - dle obdobi polozek smlouv
                List<ResultObjSml> doklObchs = smlouvyObjednavkyMap.get(idSmlouvy);
                for (ResultObjSml doklObch : doklObchs) {
                    // Decisive date fallback: real delivery date, then due term, then order date,
                    // then issue date. The first non-null one wins.
                    Calendar rozhodneDatum = doklObch.datReal;
                    if (rozhodneDatum == null) {
                        rozhodneDatum = doklObch.datTermin;
                    }
                    if (rozhodneDatum == null) {
                        rozhodneDatum = doklObch.datObj;
                    }
                    if (rozhodneDatum == null) {
                        rozhodneDatum = doklObch.datVyst;
                    }
                    if (rozhodneDatum == null) {
                        throw new UnsupportedOperationException("Objednavka nema vyplnene zadne datum");
                    }
                    // Both bounds are inclusive. With a window from day 1 of month 1 to the last
                    // day of month 3, an order realized on the last day of month 3 is included,
                    // and one realized on day 1 of month 4 is not.
                    if ((WSCalendarUtil.diffCalendars(Calendar.DATE, rozhodneDatum, obdobiFakturaceOd) >= 0)
                            && WSCalendarUtil.diffCalendars(Calendar.DATE, rozhodneDatum, obdobiFakturaceDo) <= 0) {
                        List<Integer> resultObj = resultMap.get(idSmlouvy);
                        if (resultObj == null) {
                            resultObj = new ArrayList<Integer>();
                        }
                        resultObj.add(doklObch.idObjednavky);
                        resultMap.put(idSmlouvy, resultObj);
                    }
                }
            }
        }
        return resultMap;
    }

    /**
     * Z polozek smluv k fakturaci vygeneruje jednotlive polozky pro nasledujici generaci faktur.
     *
     * @param datumGenerovani         datum generovani fakturacniho pohybu
     * @param polozkySmluv            polozky smluv, ze kterych chceme generovat pohyby
     * @return odpovidajici polozky z pohybu, ktere se mohou generovat - vychazi se ze smluv
     */
    public Map<SmlouvaKey, List<ResultPolSml>> preparePolozkyProFakturaci(
            Calendar datumGenerovani, List<PolSmlouvy> polozkySmluv) {
        // LinkedHashMap keeps the order of the DAO's items, so invoices are generated in that
        // order.
        Map<SmlouvaKey, List<ResultPolSml>> mapa =
                new LinkedHashMap<SmlouvaKey, List<ResultPolSml>>();

        for (PolSmlouvy polSmlouvy : polozkySmluv) {
            // The item's own frequency in months overrides the contract's. A value of 0 means the
            // item has no periods and is invoiced as a whole.
            int frekFakt = polSmlouvy.getSmlouva().getFrekFakt();
            if (polSmlouvy.getFrekFakt() != null)
                frekFakt = polSmlouvy.getFrekFakt();
            Calendar zacatekObdobiFakturace = null;
            Calendar konecObdobiFakturace = null;
            Calendar realnyZacatekObdobiFakturace = null;
            Calendar realnyKonecObdobiFakturace = null;
            Calendar zacatekObdobiPred = null;
            Smlouva smlouva = polSmlouvy.getSmlouva();
            polSmlouvy.getSmlouva().getTypSml();
            Calendar datPoslFaktObd = null;
            int pocetObdobi = 1;
            // urci se od jakeho data smlouva platí - pozdejsi z data platnosti od smlouvy a polozky smlouvy
            Calendar platiOd = null;
            // Validity start is the later of the item's and the contract's start, or whichever of
            // them is set. The dates are cloned so the shifts below never change the entities.
            if (polSmlouvy.getPlatiOdData() != null && smlouva.getSmlouvaOd() != null) {
                if (WSCalendarUtil.diffCalendars(Calendar.DATE, polSmlouvy.getPlatiOdData(), smlouva.getSmlouvaOd()) > 0) {
                    platiOd = (Calendar) polSmlouvy.getPlatiOdData().clone();
                } else {
                    platiOd = (Calendar) smlouva.getSmlouvaOd().clone();
                }
            } else if (polSmlouvy.getPlatiOdData() != null) {
                platiOd = (Calendar) polSmlouvy.getPlatiOdData().clone();
            } else if (smlouva.getSmlouvaOd() != null) {
                platiOd = (Calendar) smlouva.getSmlouvaOd().clone();
            }
            // urci se do jakeho data smlouva platí - pozdejsi z data platnosti do smlouvy a polozky smlouvy
            Calendar platiDo = null;
            // Validity end is also chosen as the later of the two dates when both exist.
            if (polSmlouvy.getPlatiDoData() != null && smlouva.getSmlouvaDo() != null) {
                if (WSCalendarUtil.diffCalendars(Calendar.DATE, polSmlouvy.getPlatiDoData(), smlouva.getSmlouvaDo()) > 0) {
                    platiDo = (Calendar) polSmlouvy.getPlatiDoData().clone();
                } else {
                    platiDo = (Calendar) smlouva.getSmlouvaDo().clone();
                }
            } else if (polSmlouvy.getPlatiDoData() != null) {
                platiDo = (Calendar) polSmlouvy.getPlatiDoData().clone();
            } else if (smlouva.getSmlouvaDo() != null) {
                platiDo = (Calendar) smlouva.getSmlouvaDo().clone();
            }

            // den po poslednim fakturovanem obdobi, jinak zacatek platnosti
            if (polSmlouvy.getDatPoslFaktObd() != null) {
                datPoslFaktObd = (Calendar) polSmlouvy.getDatPoslFaktObd().clone();
                datPoslFaktObd.add(Calendar.DATE, +1);
            } else if (platiOd != null) {
                datPoslFaktObd = (Calendar) platiOd.clone();
            }
            // mesic a den, od kterych se obdobi fakturace pocitaji
            int mesic = getMesic(polSmlouvy);
            // mesic v ramci frekvence fakturace
            if (frekFakt != 0)
                mesic %= frekFakt;
            int den = getDen(polSmlouvy);

            // zjistim predbezny usek, potom ho posouvam o frekvenci
            if (frekFakt > 0) {
                // Billing in arrears. The invoiced period is the last full period ending before
                // datumGenerovani minus dnyFakt.
                if ("zpusobFakt.zpetne".equals(getZpusFaktK(polSmlouvy))) {
                    Calendar konecObdobiFakturacePred = (Calendar) datumGenerovani.clone();
                    konecObdobiFakturacePred.add(Calendar.DATE, -getDnyFakt(polSmlouvy));
                    // vychozi datum v roce generovani
                    konecObdobiFakturace = new GregorianCalendar(datumGenerovani.get(Calendar.YEAR), mesic - 1, den);

                    // The first loop ensures the anchor lies after the limit. The second steps
                    // back to the last boundary on or before it, whichever side the anchor started
                    // on.
                    while (WSCalendarUtil.diffCalendars(Calendar.DATE, konecObdobiFakturace, konecObdobiFakturacePred) <= 0) {
                        konecObdobiFakturace.add(Calendar.MONTH, +frekFakt);
                    }
                    while (WSCalendarUtil.diffCalendars(Calendar.DATE, konecObdobiFakturace, konecObdobiFakturacePred) > 0) {
                        konecObdobiFakturace.add(Calendar.MONTH, -frekFakt);
                    }
                    // jeste mi proskocilo platiDo, takze zase cofnu
                    if (platiDo != null && WSCalendarUtil.diffCalendars(Calendar.DATE, konecObdobiFakturace, platiDo) > 0) {
                        while (WSCalendarUtil.diffCalendars(Calendar.DATE, konecObdobiFakturace, platiDo) > 0) {
                            konecObdobiFakturace.add(Calendar.MONTH, -frekFakt);
                        }
                        while (WSCalendarUtil.diffCalendars(Calendar.DATE, konecObdobiFakturace, platiDo) <= 0) {
                            konecObdobiFakturace.add(Calendar.MONTH, +frekFakt);
                        }
                    }
                    zacatekObdobiFakturace = (Calendar) konecObdobiFakturace.clone();
                    zacatekObdobiFakturace.add(Calendar.MONTH, -frekFakt);
                    // konec obdobi je den pred zacatkem dalsiho obdobi
                    konecObdobiFakturace.add(Calendar.DATE, -1);
                } else if ("zpusobFakt.dopredu".equals(getZpusFaktK(polSmlouvy))) {
                    // datumGenerovani plus pocet dni dopredu
                    zacatekObdobiPred = (Calendar) datumGenerovani.clone();
                    zacatekObdobiPred.add(Calendar.DATE, +getDnyFakt(polSmlouvy));

                    zacatekObdobiFakturace = new GregorianCalendar(datumGenerovani.get(Calendar.YEAR), mesic - 1, den);
                    // The flag records whether the forward loop ran. Without it, an anchor already
                    // past zacatekObdobiPred would be stepped back one period too many after the
                    // backward loop.
                    boolean bPricetlSemFrekvenci = false;
                    while (WSCalendarUtil.diffCalendars(Calendar.DATE, zacatekObdobiFakturace, zacatekObdobiPred) > 0) {
                        zacatekObdobiFakturace.add(Calendar.MONTH, -frekFakt);
                    }
                    while (WSCalendarUtil.diffCalendars(Calendar.DATE, zacatekObdobiFakturace, zacatekObdobiPred) <= 0) {
                        zacatekObdobiFakturace.add(Calendar.MONTH, +frekFakt);
                        bPricetlSemFrekvenci = true;
                    }
                    if (bPricetlSemFrekvenci) {
                        zacatekObdobiFakturace.add(Calendar.MONTH, -frekFakt);
                    }
                    // jeste mi proskocilo platiDo, takze zase cofnu
                    if (platiDo != null && WSCalendarUtil.diffCalendars(Calendar.DATE, zacatekObdobiFakturace, platiDo) > 0) {
                        while (WSCalendarUtil.diffCalendars(Calendar.DATE, zacatekObdobiFakturace, platiDo) > 0) {
                            zacatekObdobiFakturace.add(Calendar.MONTH, -frekFakt);
                        }
                    }
                    konecObdobiFakturace = (Calendar) zacatekObdobiFakturace.clone();
                    // konec obdobi je den pred zacatkem dalsiho obdobi
                    konecObdobiFakturace.add(Calendar.MONTH, +frekFakt);
                    konecObdobiFakturace.add(Calendar.DATE, -1);
                } else {
                    // An item with a positive frequency but no recognised billing mode on item,
                    // contract or type stops the whole preparation with a runtime exception.
                    throw new WSBusinessRTException("Neni zpusob fakturace");
                }
            }
            // posunuti zacatku k poslednimu fakturovanemu obdobi a spocitani poctu obdobi
            if (frekFakt > 0) {
                // je datum posledniho fakturovaneho data?
                if (datPoslFaktObd != null) {
                    // Counts how many periods are not yet invoiced. Example, quarterly: the
                    // current start is day 1 of month 4 and datPoslFaktObd is day 1 of month 1.
                    // One step back reaches month 1, so pocetObdobi becomes 2 and zacatekObdobi
                    // covers both quarters.
                    while (WSCalendarUtil.diffCalendars(Calendar.DATE, zacatekObdobiFakturace, datPoslFaktObd) > 0) {
                        zacatekObdobiFakturace.add(Calendar.MONTH, -frekFakt);
                        pocetObdobi++;
                    }
                    // The real start is the first day not yet invoiced. Without a history, the
                    // real start is the computed period start.
                    realnyZacatekObdobiFakturace = (Calendar) datPoslFaktObd.clone();
                } else {
                    realnyZacatekObdobiFakturace = (Calendar) zacatekObdobiFakturace.clone();
                }
                // realne obdobi fakturace
                if (platiDo != null && WSCalendarUtil.diffCalendars(Calendar.DATE, konecObdobiFakturace, platiDo) > 0) {
                    realnyKonecObdobiFakturace = (Calendar) platiDo.clone();
                } else {
                    realnyKonecObdobiFakturace = (Calendar) konecObdobiFakturace.clone();
                }
                // obdobi je uz vyfakturovane nebo prazdne - polozku preskocim
                if (datPoslFaktObd != null
                        && WSCalendarUtil.diffCalendars(Calendar.DATE, realnyKonecObdobiFakturace, datPoslFaktObd) < 0
                        || datPoslFaktObd != null
                        && WSCalendarUtil.diffCalendars(Calendar.DATE, realnyZacatekObdobiFakturace, datPoslFaktObd) < 0
                        || WSCalendarUtil.diffCalendars(Calendar.DATE, realnyZacatekObdobiFakturace, realnyKonecObdobiFakturace) > 0
                        || (zacatekObdobiPred != null && WSCalendarUtil.diffCalendars(Calendar.DATE, zacatekObdobiFakturace, zacatekObdobiPred) > 0)
                        ) {
                    continue;
                }
            }

            // For frekFakt 0 the periods stay null and pocetObdobi stays 1.
            ResultPolSml resultPolozka = new ResultPolSml();
            resultPolozka.idPolSml = polSmlouvy.getId();
            resultPolozka.realnyZacatekObdobi = realnyZacatekObdobiFakturace;
            resultPolozka.realnyKonecObdobi = realnyKonecObdobiFakturace;
            resultPolozka.zacatekObdobi = zacatekObdobiFakturace;
            resultPolozka.konecObdobi = konecObdobiFakturace;
            resultPolozka.pocetObdobi = pocetObdobi;
            resultPolozka.datumFaktury = datumGenerovani;
            resultPolozka.frekFakt = frekFakt;
            // Items sharing all key fields go into one list and later into one invoice. A
            // differing invoice type, firm, symbol or timing settings splits a contract into
            // several invoices.
            SmlouvaKey key = createKey(polSmlouvy);
            List<ResultPolSml> seznamPolozek = mapa.get(key);
            if (seznamPolozek == null) {
                seznamPolozek = new ArrayList<ResultPolSml>();
            }
            seznamPolozek.add(resultPolozka);
            mapa.put(key, seznamPolozek);
        }
        return mapa;
    }

    /**
     * Billing mode follows the precedence item, contract, contract type. The same lookup order is
     * used by getDnyFakt, getMesic, getDen and getTypDoklFak.
     */
    private String getZpusFaktK(PolSmlouvy pol) {
        Smlouva sml = pol.getSmlouva();
        TypSmlouvy typ = sml.getTypSml();
        String zpusFaktK = pol.getZpusFaktK() != null ? pol.getZpusFaktK()
                : sml.getZpusFaktK() != null ? sml.getZpusFaktK()
                : typ.getZpusFaktK();

        return zpusFaktK;
    }

    private int getDnyFakt(PolSmlouvy pol) {
        Smlouva sml = pol.getSmlouva();
        TypSmlouvy typ = sml.getTypSml();
        Integer dnyFakt = pol.getDnyFakt() != null ? pol.getDnyFakt()
                : sml.getDnyFakt() != null ? sml.getDnyFakt()
                : typ.getDnyFakt();

        return dnyFakt;
    }

    private int getMesic(PolSmlouvy pol) {
        Smlouva sml = pol.getSmlouva();
        TypSmlouvy typ = sml.getTypSml();
        Integer mesic = pol.getMesic() != null ? pol.getMesic()
                : sml.getMesic() != null ? sml.getMesic()
                : typ.getMesic();

        return mesic != null ? mesic : 1;
    }

    private int getDen(PolSmlouvy pol) {
        Smlouva sml = pol.getSmlouva();
        TypSmlouvy typ = sml.getTypSml();
        Integer den = pol.getDen() != null ? pol.getDen()
                : sml.getDen() != null ? sml.getDen()
                : typ.getDen();

        return den != null ? den : 1;
    }

    private TypDokl getTypDoklFak(PolSmlouvy pol) {
        Smlouva sml = pol.getSmlouva();
        TypSmlouvy typ = sml.getTypSml();
        TypDokl typDokl = pol.getTypDoklFak() != null ? pol.getTypDoklFak()
                : sml.getTypDoklFak() != null ? sml.getTypDoklFak()
                : typ.getTypDoklFak();

        return typDokl;
    }

    /**
     * The billing firm is taken from the item, then the contract's billing firm, then the
     * contract's own firm.
     */
    private Adresar getFirma(PolSmlouvy pol) {
        Smlouva sml = pol.getSmlouva();
        Adresar adr = pol.getFirmaFakt() != null ? pol.getFirmaFakt()
                : sml.getFirmaFakt() != null ? sml.getFirmaFakt()
                : sml.getFirma();

        return adr;
    }

    /**
     * When the contract type (or the contract itself if it ignores its type) has varSymFakt set,
     * null is returned. Otherwise the first non-blank of the item's symbol, the contract's symbol
     * and the contract code is used.
     */
    private String getVarSym(PolSmlouvy pol) {
        Smlouva sml = pol.getSmlouva();
        TypSmlouvy typ = sml.getTypSml();
        String varSym = null;
        boolean varSymFakt = sml.isIgnorovatTypSml() ? sml.isVarSymFakt() : typ.isVarSymFakt();
        if (!varSymFakt) {
            if (!WSValidationUtil.isBlank(pol.getVarSym())) {
                varSym = pol.getVarSym();
            } else if (!WSValidationUtil.isBlank(sml.getVarSym())) {
                varSym = sml.getVarSym();
            } else {
                varSym = sml.getKod();
            }
        }
        return varSym;
    }

    /**
     * Blank values count as missing because of trimToNull, so the item's number falls back to the
     * contract's number, and then to null.
     */
    private String getCisDosle(PolSmlouvy pol) {
        Smlouva sml = pol.getSmlouva();
        String cisDosle = WSStringUtils.trimToNull(pol.getCisDosle());
        if (cisDosle == null) {
            cisDosle = WSStringUtils.trimToNull(sml.getCisDosle());
        }
        return cisDosle;
    }

    /**
     * Grouping key of contract items into invoices. equals compares all nine fields, with the
     * document type and firm compared ignoring version, and hashCode mixes the same fields with
     * factor 23.
     */
    public static class SmlouvaKey {
        public int smlouvaId;
        public String zpusFaktK;
        public int dnyFakt;
        public int mesic;
        public int den;
        public TypDokl typDokl;
        public Adresar firma;
        public String varSym;
        public String cisDosle;

        @Override
        public boolean equals(Object obj) {
            // Falls back to identity-based equality for objects that are not a SmlouvaKey.
            boolean equals = super.equals(obj);
            if (obj instanceof SmlouvaKey) {
                SmlouvaKey key = (SmlouvaKey) obj;
                equals = (this.smlouvaId == key.smlouvaId) && WSValidationUtil.compareTo(this.zpusFaktK, key.zpusFaktK)
                        && (this.dnyFakt == key.dnyFakt) && (this.mesic == key.mesic) && (this.den == key.den)
                        && TypDokl.equalsIgnoreVersion(this.typDokl, key.typDokl) && Adresar.equalsIgnoreVersion(this.firma, key.firma)
                        && WSValidationUtil.compareTo(this.varSym, key.varSym) && WSValidationUtil.compareTo(this.cisDosle, key.cisDosle);
            }
            return equals;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            hash = 23 * hash + this.smlouvaId;
            hash = 23 * hash + (this.zpusFaktK != null ? this.zpusFaktK.hashCode() : 0);
            hash = 23 * hash + this.dnyFakt;
            hash = 23 * hash + this.mesic;
            hash = 23 * hash + this.den;
            hash = 23 * hash + (this.typDokl != null ? this.typDokl.hashCode() : 0);
            hash = 23 * hash + (this.firma != null ? this.firma.hashCode() : 0);
            hash = 23 * hash + (this.varSym != null ? this.varSym.hashCode() : 0);
            hash = 23 * hash + (this.cisDosle != null ? this.cisDosle.hashCode() : 0);
            return hash;
        }
    }

    /**
     * Every field is resolved through the same precedence helpers used by the period computation,
     * so the key matches the settings the item was computed with.
     */
    public SmlouvaKey createKey(PolSmlouvy pol) {
        Smlouva sml = pol.getSmlouva();
        SmlouvaKey key = new SmlouvaKey();
        key.smlouvaId = sml.getId();
        key.zpusFaktK = getZpusFaktK(pol);
        key.dnyFakt = getDnyFakt(pol);
        key.mesic = getMesic(pol);
        key.den = getDen(pol);
        key.typDokl = getTypDoklFak(pol);
        key.firma = getFirma(pol);
        key.varSym = getVarSym(pol);
        key.cisDosle = getCisDosle(pol);

        return key;
    }

    /**
     * Duplicates collapse, so a contract split into several keys appears once.
     */
    public Set<Integer> getSmlouvaIds(Set<SmlouvaKey> keys) {
        Set<Integer> smlouvyIds = new HashSet<Integer>();
        for (SmlouvaKey smlouvaKey : keys) {
            smlouvyIds.add(smlouvaKey.smlouvaId);
        }
        return smlouvyIds;
    }

    /**
     * The BL is chosen by the form id derived from the document type. null is returned when there
     * is no type or the type has no module, and generujFakturu reports that as a missing invoice
     * type.
     */
    private DokladBLImpl<Doklad> getDokladBL(TypDokl typDokl, SmlouvaBLImpl smlouvaBL) {
        String modulCode = null;
        if (typDokl != null) {
            modulCode = typDokl.getModul();
        }
        if (modulCode == null)
            return null;
        int formId = TypDoklBLImpl.getDoklFormIdFromTypDoklVO(typDokl);
        return (DokladBLImpl<Doklad>) smlouvaBL.getVoBL(formId);
    }

    public Doklad generujFakturu(Calendar datumGenerovani, int idSmlouvy, List<ResultPolSml> resultPolozky,
            List<Integer> objednavkyIds, List<DoklFak> fakturyKPenalizaciIds,
            Map<Integer, List<GeneracePenaleHelper.ResultUhrady>> mapaUhrad, int idZurnalSmlouvy,
            SmlouvaKey smlouvaKey) throws WSDaoException {
        // A separate service per invoice. It is closed in the outer finally whatever the result.
        WSBaseService bs = new WSBaseService(UctoFormConstants.ADR_SMLOUVY_ID, null, uctoProject);
        SmlouvaBLImpl smlouvaBL = (SmlouvaBLImpl) bs.getMasterVoBL();
        Smlouva smlouva;
        try {
            smlouva = smlouvaBL.findByPk(idSmlouvy);
            List<DoklObch> objednavky = new ArrayList<DoklObch>();
            // Orders and penalty invoices are loaded as entities from their ids. Penalty invoices
            // are read only when the contract type enables penalties.
            if (objednavkyIds != null && !objednavkyIds.isEmpty()) {
                DoklObchBLImpl doklObchBL = ((DoklObchBLImpl) smlouvaBL
                        .getVoBL(UctoFormConstants.OBP_DOKL_ID));
                WSFilters.WSFilter filter = WSFilters.in("id", objednavkyIds);
                List<DoklObch> doklObchs = doklObchBL.readTO(filter);
                objednavky.addAll(doklObchs);
            }
            List<DoklFak> fakturyKPenalizaci = new ArrayList<DoklFak>();
            TypSmlouvy typSmlouvy = smlouva.getTypSml();
            if (typSmlouvy.isGenPenale() && fakturyKPenalizaciIds != null && !fakturyKPenalizaciIds.isEmpty()) {
                DoklFakBLImpl doklFakBL = ((DoklFakBLImpl) smlouvaBL
                        .getVoBL(UctoFormConstants.FAV_AKT_ID));
                WSFilters.WSFilter filter = WSFilters.in("id", fakturyKPenalizaciIds);
                List<DoklFak> doklFaks = doklFakBL.readTO(filter);
                fakturyKPenalizaci.addAll(doklFaks);
            }

            try {
                DokladBLImpl<Doklad> dokladBL = getDokladBL(smlouvaKey.typDokl, smlouvaBL);
                if (dokladBL == null) {
                    String errMsg = smlouvaBL.getMessage("smlouvaGenerovaniFakturNeniVyplnenTypFaktury",
                            "Není vyplněn typ faktury.");
                    // Records the error for this contract and returns null, so generujFaktury adds
                    // nothing for this key.
                    zpracujChybu(smlouva, idZurnalSmlouvy, errMsg);
                    return null;
                }
                Doklad doklad = dokladBL.newVoInstance();

                boolean persistResult = false;
                try {
                    List<PolSmlouvy> polozkySmlouvyKAktualizaci = new ArrayList<PolSmlouvy>();
                    final Zakazka newZak;
                    // A job order is created from the contract only in memory here. persistTx
                    // stores it and the updated contract inside the transaction.
                    if (smlouva != null && smlouva.getZakazka() == null &&
                            smlouva.getTypSml().isAutoZakazka()) {
                        ZakazkaBLImpl zakBL = (ZakazkaBLImpl) smlouvaBL.getVoBL(UctoFormConstants.CIS_ZAK_ID);
                        newZak = zakBL.createZakazkaFromSmlouva(smlouva);
                        smlouva.setZakazka(newZak);
                    } else {
                        newZak = null;
                    }

                    // Fills the header and lines. It returns the links from order items to the new
                    // invoice lines and collects the contract items whose last-invoiced date was
                    // advanced.
                    final Map<Integer, List<PolDokl>> polObchMapa = fillDokladBySmlouva(doklad, smlouva, resultPolozky,
                            dokladBL, datumGenerovani,
                            polozkySmlouvyKAktualizaci, objednavky, smlouvaKey);

                    final DoklFak penalizacniFaktura;
                    // The penalty invoice is built from the contract type's penalty percentage and
                    // penalty document type, dated by the new invoice's issue date and addressed
                    // to its firm. It is stored only in persistTx.
                    if (typSmlouvy.isGenPenale() && smlouvaBL.getUctoProject().isPenaleSupported()
                            && fakturyKPenalizaci != null && !fakturyKPenalizaci.isEmpty()) {
                        DoklFakBLImpl doklFakBL = ((DoklFakBLImpl) dokladBL.getVoBL(UctoFormConstants.FAV_AKT_ID));
                        TypDokl typDoklPenale = typSmlouvy.getTypDoklFakPenale();
                        GeneracePenaleHelper penaleHelper = new GeneracePenaleHelper(uctoProject, typSmlouvy.getProcPenale());
                        penalizacniFaktura = doklFakBL.newVoInstance();
                        doklFakBL.initNewVoDefaults(penalizacniFaktura);
                        penaleHelper.fillPenalizacniFakturu(penalizacniFaktura, fakturyKPenalizaci, null, doklad.getDatVyst(), doklFakBL,
                                typDoklPenale, doklad.getFirma(), mapaUhrad, true);
                    } else {
                        penalizacniFaktura = null;
                    }

                    // ulozeni dokladu v transakci
                    Doklad persistedDoklad = smlouvaBL.doBusinessTask(new WSBusinessTxTask<Doklad>() {

                        @Override
                        public Doklad execute() throws WSBusinessException, WSDaoException {
                            return persistTx(smlouva, newZak, polozkySmlouvyKAktualizaci, doklad, smlouvaBL, objednavky, polObchMapa,
                                    penalizacniFaktura, idZurnalSmlouvy);
                        }

                    });
                    // info pro metodu ve finally, ze doklad byl vytvoren
                    if (persistedDoklad != null) {
                        persistResult = true;
                        // Mail sending happens only after a successful save, outside the
                        // transaction.
                        if (SmlouvaBLImpl.isAutoMailActive(smlouva, uctoProject, true)) {
                            automatickyOdeslatFakturu(doklad);
                        }
                    }
                } finally {
                    // When saving failed or produced no document, the number taken from the series
                    // is handed back, but only if the document has both a series and a series
                    // item.
                    if (!persistResult) {
                        if (doklad.getRada() != null && doklad.getPolozkaRady() != null) {
                            dokladBL.putBackCisloDokladu(doklad);   // kdyz se nepodarilo ulozit, vratim cislo dokladu do rady
                        }
                    }
                }

                return doklad;

            } catch (WSDaoLocalizedException ex) {
                zpracujChybu(smlouva, idZurnalSmlouvy, ex);
            } catch (WSValidationException ex) {
                zpracujChybu(smlouva, idZurnalSmlouvy, ex);
            } catch (WSDaoException ex) {
                zpracujChybu(smlouva, idZurnalSmlouvy, ex);
            } catch (WSBusinessException ex) {
                zpracujChybu(smlouva, idZurnalSmlouvy, ex);
            }
            return null;
        } finally {
            if (bs != null) {
                bs.close();
            }
        }
    }

    /**
     * Sends the saved invoice by its id through the client connector, using the current firm's
     * database name and user name. Any exception is swallowed, so a sending failure never affects
     * the saved invoice.
     */
    private void automatickyOdeslatFakturu(Doklad faktura) {
        try {
            TalreTroClient.getConnector()
                    .automatickyOdeslatFaktury(uctoProject.getAktualniFirma().getDbNazev(), uctoProject.getUzivJmeno(), Collections.singletonList(faktura.getId()),
                            TalreTroClient.getAuthenticator());
        } catch (Exception e) {
            // chyba pri odesilani faktury se ignoruje
        }
    }

    /**
     * Pokud ma typ faktury automatickou uhradu, nacte vhodne nesparovane interni doklady a pouzije je k uhrade této faktury.
     *
     * @param doklFak
     * @param service základní business servis přes který se dostanu do jiných modulů
     * @return true, jestliže se k úhradě použil alespoň jeden doklad
     * @throws WSDaoException
     * @throws cz.talretro.dao.WSDaoLocalizedException
     */
    private boolean uhradPreplatkem(DoklFak doklFak, WSBaseService service) throws WSDaoException, WSDaoLocalizedException,
            WSBusinessException {
        // Works only when the project supports overpayments and the invoice type has automatic
        // payment set. Otherwise false is returned and nothing changes.
        if (((UctoProject) service.getProject()).isPreplatkySupported() && doklFak.getTypDokl() != null && doklFak.getTypDokl().isUhrAuto()) {
            List<DoklInt> nesparovaneDis = ParovaniUhradHelper.nactiVhodneDoklInt(doklFak, service, true);
            if (nesparovaneDis.isEmpty()) {
                return false;
            }
            // Each suitable internal document is paired with the invoice in turn. Its existing
            // links and already paired invoices are loaded first, because the pairing step works
            // with them.
            for (DoklInt doklInt : nesparovaneDis) {
                DoklIntBLImpl doklIntBL = (DoklIntBLImpl) service.getVoBL(DokladBLImpl.getFormIdForVO(doklInt));
                doklIntBL.getParovaniUhrad();
                try {
                    doklIntBL.loadVazbyDokl(doklInt);
                    doklIntBL.loadSparovaneFakturyUhradou(doklInt);
                } catch (WSDaoException ex) {
                    // A read failure is rethrown as a localized exception, which aborts the
                    // surrounding business transaction.
                    String msg = doklIntBL.getMessage("parovaniUhradRucne.chybaCteniNavazaneDoklFak", "Selhalo načtení již navázaných faktur.");
                    throw new WSDaoLocalizedException(msg, ex);
                }
                doklIntBL.updateDokladyAndCreateSparovaniUhrady(doklInt, doklFak);
                // Stops as soon as the invoice is fully paid, so the remaining internal documents
                // stay unpaired.
                if ("stavUhr.uhrazeno".equals(doklFak.getStavUhrK())) {
                    break;
                }
            }
            return true;
        }
        return false;
    }

    /** Uhrazení nevyrovnané částky faktury zápočtem.
     *
     * @param doklFak
     * @param service
     * @return true, jestliže bylo provedeno a uložen nějaký zápočet
     */
    private boolean uhradZapoctem(DoklFak doklFak, WSBaseService service) throws WSDaoException, WSDaoLocalizedException,
            WSBusinessException {
        // Offsets are also gated by overpayment support. The work is done by ZapoctyHelper through
        // the BL of the offsets form.
        if (!((UctoProject) service.getProject()).isPreplatkySupported()) {
            return false;
        }
        DoklIntBLImpl diZapBL = (DoklIntBLImpl) service.getVoBL(UctoFormConstants.BAN_ZAPOCTY_ID);
        return new ZapoctyHelper(diZapBL).uhradZapoctem(doklFak);
    }

    /** Vytvoří k faktuře automatické odpočty vhodných záloh a daňových dokladů
     *
     * @param doklFak
     * @param service základní business servis přes který se dostanu do jiných modulů
     */
    private boolean uhradOdpoctemZalohyOrZdd(DoklFak doklFak, WSBaseService service) throws WSBusinessException {
        DoklFakBLImpl doklFakBL = (DoklFakBLImpl) service.getVoBL(UctoFormConstants.FAV_AKT_ID);
        ParovaniZalohHelper helper = new ParovaniZalohHelper(doklFakBL);
        // Finds advance and tax documents that can be deducted, lets ParovaniZalohHelper plan the
        // automatic deductions, then applies each one to the invoice.
        Map<DoklFak, Double[]> odpocitatelne = doklFakBL.findDokladyVhodneProOdpocetZaklady(doklFak);
        List<ParovaniZalohHelper.Odpocet> odpocty = helper.createAutomatickeOdpocty(doklFak, odpocitatelne);
        for (ParovaniZalohHelper.Odpocet odpocet : odpocty) {
            PolozkaOdpoctu[] polozkyArray = odpocet.polozky.toArray(new PolozkaOdpoctu[odpocet.polozky.size()]);
            doklFakBL.updateDokladAndCreateVazbyOdpocet(doklFak, odpocet.zaloha, polozkyArray);
        }
        return false;
    }


    /**
     * Generuje faktury podle zadanych smluv ze seznamu vyhledanych polozek
     *
     * @param datumGenerovani
     * @param smlouvyIds      pro jaky smlouvy se budou faktury generovat
     * @param smlouvaFormId   forma smlouvy pro konkretni modul
     * @return vygenerovane doklady
     */
    public List<Doklad> generujFaktury(Calendar datumGenerovani, List<Integer> smlouvyIds, int smlouvaFormId)
            throws WSDaoException {
        // errorList is reset per run, so getErrorList reports only this run's errors.
        errorList = new ArrayList<String>();
        List<Doklad> result = new ArrayList<Doklad>();

        WSBaseService service = new WSBaseService(smlouvaFormId, null, uctoProject);
        SmlouvaBLImpl smlouvaBL = (SmlouvaBLImpl)service.getMasterVoBL();
        try {
            // The journal record is stored before anything else, even when nothing will be
            // invoiced, so its id can be used by the OK and error counters.
            ZurnalSmlouvyBLImpl zurnalBL = (ZurnalSmlouvyBLImpl)service.getVoBL(4113);
            ZurnalSmlouvy zurnal = createZurnalSmlouvy(zurnalBL);
            persistZurnal(zurnal, zurnalBL);

            List<PolSmlouvy> polozkySmluv = readPolozkyKFakturaci(datumGenerovani, smlouvyIds, smlouvaBL);
            // An empty selection or an empty preparation ends the run with an empty list.
            if (polozkySmluv == null || polozkySmluv.isEmpty()) {
                return result;
            }

            Map<SmlouvaKey, List<ResultPolSml>> mapa = preparePolozkyProFakturaci(datumGenerovani, polozkySmluv);
            if (mapa.isEmpty()) {
                return result;
            }

            Map<Integer, List<DoklFak>> mapaFakturKPenalizaci = null;
            Map<Integer, List<GeneracePenaleHelper.ResultUhrady>> mapaUhrad = null;

            // Penalty data is gathered only for the 'typPohybu.prijem' movement type. For other
            // types, empty maps let the remove calls below return null.
            if ("typPohybu.prijem".equals(smlouvaBL.getTypPohybuK())) {
                GeneracePenaleHelper penaleHelper = new GeneracePenaleHelper(uctoProject);
                DoklFakBLImpl doklFakBL = (DoklFakBLImpl) smlouvaBL.getVoBL(UctoFormConstants.FAV_AKT_ID);
                List<DoklFak> fakturyKPenalizaci = penaleHelper.readFakturyKPenalizaci(doklFakBL, datumGenerovani, getSmlouvaIds(mapa.keySet()));
                mapaFakturKPenalizaci = penaleHelper.prepareFakturyKPenalizaciDleSmlouvy(fakturyKPenalizaci);
                List<GeneracePenaleHelper.ResultUhrady> uhrady = penaleHelper.readUhradyFakturKPenalizaci(doklFakBL, datumGenerovani, fakturyKPenalizaci);
                mapaUhrad = penaleHelper.prepareUhrady(fakturyKPenalizaci, uhrady);
            } else {
                mapaFakturKPenalizaci = new HashMap<Integer, List<DoklFak>>();
                mapaUhrad = new HashMap<Integer, List<GeneracePenaleHelper.ResultUhrady>>();
            }
            // Order ids are looked up once for all contracts in the prepared map.
            Map<Integer, List<Integer>> smlouvaObjednavkaMap = readObjednavkyProFakturaci(smlouvaBL, mapa);
            for (SmlouvaKey smlouvaKey : mapa.keySet()) {
                int idSmlouva = smlouvaKey.smlouvaId;
                List<ResultPolSml> resultPolozky = mapa.get(smlouvaKey);
                // remove gives the orders and penalty invoices of a contract only to its first
                // key. Later keys of the same contract get null and carry only their contract
                // items.
                List<Integer> objednavkyIds = smlouvaObjednavkaMap.remove(idSmlouva);
                List<DoklFak> fakturyKPenalizaciProSmlouvu = mapaFakturKPenalizaci.remove(idSmlouva);
                Doklad doklad = generujFakturu(datumGenerovani, idSmlouva, resultPolozky, objednavkyIds,
                        fakturyKPenalizaciProSmlouvu, mapaUhrad, zurnal.getId(), smlouvaKey);
                if (doklad != null) {
                    result.add(doklad);
                }
            }
            return result;
        } finally {
            if (service != null) {
                service.close();
            }
        }
    }

    /**
     * Runs inside the business transaction opened in generujFakturu, and any exception thrown here
     * rolls back the whole invoice.
     */
    private Doklad persistTx(final Smlouva smlouva, final Zakazka zakazka, final List<PolSmlouvy> polozkySmlouv, Doklad doklad,
            SmlouvaBLImpl smlouvaBL, final List<DoklObch> objednavky, final Map<Integer, List<PolDokl>> polVazbyMapa,
            DoklFak penalizacniFaktura, int idZurnalSmlouvy)
            throws WSDaoLocalizedException, WSValidationException, WSStaleStateException, WSDaoException, WSBusinessException {

        int formId = DokladBLImpl.getFormIdForVO(doklad);
        DokladBLImpl<Doklad> dokladBLImpl = (DokladBLImpl<Doklad>)smlouvaBL.getVoBL(formId);
        PolSmlouvyBLImpl polSmlouvyBLImpl = smlouvaBL.getPolSmlouvyBL();
        DoklObchBLImpl doklObchBLImpl = ((DoklObchBLImpl) smlouvaBL.getVoBL(UctoFormConstants.OBP_DOKL_ID));
        VazbaDoklBLImpl vazbaBL = doklObchBLImpl.getVazbyDoklBL();
        DoklFakBLImpl doklFakBL = ((DoklFakBLImpl) smlouvaBL.getVoBL(UctoFormConstants.FAV_AKT_ID));

        // Without the create privilege for the document's form, a business exception is thrown,
        // and generujFakturu logs it as this contract's error.
        if (!smlouvaBL.getUctoProject().hasCreatePrivilege(formId)) {
            String msg = smlouvaBL.getMessage("smlouvaGenerovaniFakturNeniPovolenoVytvoreni",
                    "Uživatel nemá povoleno vytvořit požadovaný doklad.");
            throw new WSBusinessException(msg);
        }

        // When a zero total is not allowed, no document is created. The contract items, orders and
        // the OK counter are still updated below, so the period counts as invoiced.
        if (doklad.getSumCelkem() == 0 && !smlouva.getTypSml().isGenerovatNuloveFaktury()) {
            // nulovy doklad se vytvari jen tehdy, pokud to typ smlouvy povoluje
            doklad = null;
        }
        
        // The job order must exist before the contract that references it is updated.
        if (zakazka != null) {
            ZakazkaBLImpl zakBL = ((ZakazkaBLImpl) smlouvaBL.getVoBL(UctoFormConstants.CIS_ZAK_ID));
            zakBL.create(zakazka);
            smlouvaBL.update(smlouva);
        }

        if (doklad != null) {
            dokladBLImpl.create(doklad);
        }
        // Saves the advanced last-invoiced dates, so the next run starts after this period.
        for (PolSmlouvy polSmlouvy : polozkySmlouv) {
            polSmlouvyBLImpl.update(polSmlouvy);
        }
        // Orders are saved with their state already set to done by the order-line generation. An
        // order-to-invoice link is created only when the result is a DoklFak.
        for (DoklObch doklObch : objednavky) {
            doklObchBLImpl.update(doklObch);
            if (doklad != null && doklad instanceof DoklFak) {
                vazbaBL.createVazbuObchodFaktura(doklObch, (DoklFak) doklad);
            }
        }

        // create VazbaDokl of type 'typVazbyDokl.obchod_faktura_pol'
        if (doklad != null && polVazbyMapa != null) {
            for (Integer idPolObch : polVazbyMapa.keySet()) {
                List<PolDokl> polozkyFaktury = polVazbyMapa.get(idPolObch);
                for (PolDokl polDokl : polozkyFaktury) {
                    VazbaDokl vazba = new VazbaDokl();
                    vazba.setIdTabA(idPolObch);
                    vazba.setModulA("OBP");
                    vazba.setIdTabB(polDokl.getId());
                    vazba.setModulB(polDokl.getModul());
                    vazba.setTypVazbyK("typVazbyDokl.obchod_faktura_pol");
                    vazbaBL.create(vazba);
                }
            }
        }

        if (penalizacniFaktura != null) {
            doklFakBL.create(penalizacniFaktura);
        }


        // u vydane faktury se provedou automaticke odpocty zaloh
        if (doklad instanceof DoklFak && dokladBLImpl.getModul().isFav()
                && ("typDokladu.faktura".equals(doklad.getTypDokl().getTypDoklK()))) {
            uhradOdpoctemZalohyOrZdd((DoklFak) doklad, smlouvaBL.getBaseService());
        }
        if (doklad instanceof DoklFak && dokladBLImpl.getUctoProject().isPreplatkySupported()
                && doklad.getTypDokl() != null && doklad.getTypDokl().isUhrAuto()) {
            uhradPreplatkem((DoklFak) doklad, smlouvaBL.getBaseService());
        }

        // pokus o uhrazeni zapoctem
        if (doklad instanceof DoklFak && dokladBLImpl.getUctoProject().isPreplatkySupported()) {
            uhradZapoctem((DoklFak) doklad, smlouvaBL.getBaseService());
        }

        // inkrementovat do zurnalu OK
        incZurnalOk(idZurnalSmlouvy, smlouvaBL.getBaseService());

        return doklad;
    }

    /**
     * Uses the exception's localized message as the error text.
     */
    private void zpracujChybu(Smlouva smlouva, int idZurnalSmlouvy, WSApplicationException ex) throws WSDaoException {
        zpracujChybu(smlouva, idZurnalSmlouvy, ex.getLocalizedMessage());
    }

    /**
     * Example: contract code K1 and message M give the entry "K1 - M". The journal is updated
     * through its own service, outside the failed transaction.
     */
    private void zpracujChybu(Smlouva smlouva, int idZurnalSmlouvy, String message) throws WSDaoException {
        String errMsg = smlouva.getKod() + " - " + message;
        errorList.add(errMsg);
        incZurnalErrors(idZurnalSmlouvy, errMsg);
    }

    /**
     * A new journal starts with zero counts and an empty error text. It is not stored here.
     */
    private ZurnalSmlouvy createZurnalSmlouvy(ZurnalSmlouvyBLImpl zurnalBL) throws WSDaoLocalizedException {
        ZurnalSmlouvy zurnal = zurnalBL.newVoInstance();

        zurnalBL.initNewVoDefaults(zurnal);

        zurnal.setTransakceK(this.operaceGeneraceK);
        zurnal.setPocetOk(0);
        zurnal.setPocetErr(0);
        zurnal.setChyby("");

        return zurnal;
    }

    /**
     * Reloads the journal by id each time, so the counter increments on the latest stored values.
     */
    private void incZurnalOk(int idZurnalSmlouvy, WSBaseService service) throws WSDaoException {
        ZurnalSmlouvyBLImpl zurnalBL = (ZurnalSmlouvyBLImpl)service.getVoBL(4113);
        ZurnalSmlouvy zurnal = zurnalBL.findByPk(idZurnalSmlouvy);
        zurnal.setPocetOk(zurnal.getPocetOk() + 1);
        persistZurnal(zurnal, zurnalBL);
    }

    /**
     * Opens and closes a dedicated service, so the error is recorded even after the invoice's own
     * service or transaction has failed.
     */
    private void incZurnalErrors(int idZurnalSmlouvy, String errorMsg) throws WSDaoException {
        WSBaseService service = new WSBaseService(4113, null, uctoProject);
        try {
            incZurnalErrors(idZurnalSmlouvy, service, errorMsg);
        } finally {
            if (service != null) {
                service.close();
            }
        }

    }

    private void incZurnalErrors(int idZurnalSmlouvy, WSBaseService service, String errorMsg) throws WSDaoException {
        ZurnalSmlouvyBLImpl zurnalBL = (ZurnalSmlouvyBLImpl)service.getVoBL(4113);
        ZurnalSmlouvy zurnal = zurnalBL.findByPk(idZurnalSmlouvy);
        zurnal.setPocetErr(zurnal.getPocetErr() + 1);
        String chyby = zurnal.getChyby();
        // Errors are separated by newlines. With "A" stored and "B" added the text becomes "A"
        // then a newline then "B". With a null or empty text it becomes just "B".
        if (chyby != null && !chyby.isEmpty()) {
            chyby += "\n";
        } else {
            chyby = "";
        }
        chyby += errorMsg;
        zurnal.setChyby(chyby);

        persistZurnal(zurnal, zurnalBL);
    }

    /**
     * Creates the journal on first save and updates it afterwards.
     */
    private void persistZurnal(ZurnalSmlouvy zurnal, ZurnalSmlouvyBLImpl zurnalBL) throws WSDaoException {
        if (!zurnal.isPersistent()) {
            zurnalBL.create(zurnal);
        } else {
            zurnalBL.update(zurnal);
        }
    }

    /**
     * Fills the header in an order the BL needs: defaults first, then dates, document type, firm,
     * due date, VAT rates, symbols and job order, then lines, then sums. Sums are recomputed
     * before the zero-total checks here and in persistTx.
     */
    private Map<Integer, List<PolDokl>> fillDokladBySmlouva(Doklad doklad, Smlouva smlouva,
            List<ResultPolSml> resultPolozky, DokladBLImpl<Doklad> dokladBLImpl, Calendar datumGenerovani,
            List<PolSmlouvy> polozkySmlouvyKAktualizaci, List<DoklObch> objednavky, SmlouvaKey smlouvaKey) throws WSBusinessException {
        dokladBLImpl.initNewVoDefaults(doklad);
        String zpusobFakturaceK = smlouvaKey.zpusFaktK;

        // priprava na vypocet DUZP
        Calendar duzp = null;
        Calendar zacatekObdobiProDuzp = null;
        Calendar konecObdobiProDuzp = null;
        // In advance billing the tax date is the earliest of datumGenerovani and the items' real
        // (or nominal) period starts.
        if ("zpusobFakt.dopredu".equals(zpusobFakturaceK)) {
            // vezme se nejnizsi datum
            duzp = datumGenerovani;
            for (ResultPolSml resultPolSml : resultPolozky) {
                zacatekObdobiProDuzp = resultPolSml.realnyZacatekObdobi;
                if (zacatekObdobiProDuzp == null) {
                    zacatekObdobiProDuzp = resultPolSml.zacatekObdobi;
                }
                if (duzp == null) {
                    duzp = zacatekObdobiProDuzp;
                } else if (zacatekObdobiProDuzp != null && WSCalendarUtil.diffCalendars(Calendar.DATE, duzp, zacatekObdobiProDuzp) > 0) {
                    duzp = zacatekObdobiProDuzp;
                }
            }
        } else if ("zpusobFakt.zpetne".equals(zpusobFakturaceK)) {
            for (ResultPolSml resultPolSml : resultPolozky) {
                konecObdobiProDuzp = resultPolSml.realnyKonecObdobi;
                if (konecObdobiProDuzp == null) {
                    konecObdobiProDuzp = resultPolSml.konecObdobi;
                }
                if (duzp == null) {
                    duzp = konecObdobiProDuzp;
                } else if (konecObdobiProDuzp != null && WSCalendarUtil.diffCalendars(Calendar.DATE, duzp, konecObdobiProDuzp) > 0) {
                    duzp = konecObdobiProDuzp;
                }
            }
        }

        // When the parameter is on, a tax date inside a locked period is moved past the lock.
        if (duzp != null && isGenSmlouvyPosunZaZamek()) {
            duzp = posunDatumZaZamek(duzp, dokladBLImpl.getBaseService());
        }

        // datum vystaveni
        Calendar datVyst = datumGenerovani;
        // The issue date is the generation date unless the contract (or its type, when the
        // contract does not ignore the type) derives it from the tax date. Then it is the tax date
        // minus dnyFakt in advance billing and plus dnyFakt otherwise. Example: arrears, tax date
        // on the last day of month 3, dnyFakt 5, gives an issue date on day 5 of month 4.
        if (duzp != null && ((!smlouva.isIgnorovatTypSml()
                && smlouva.getTypSml().isDatVystZDuzp()) || (smlouva.isIgnorovatTypSml() && smlouva.isDatVystZDuzp()))) {
            datVyst = (Calendar) duzp.clone();
            if ("zpusobFakt.dopredu".equals(zpusobFakturaceK)) {
                datVyst.add(Calendar.DATE, -smlouvaKey.dnyFakt);
            } else {
                datVyst.add(Calendar.DATE, +smlouvaKey.dnyFakt);
            }
        }
        // The tax date is never later than the issue date, and without a computed tax date it
        // equals the issue date.
        if (duzp == null || WSCalendarUtil.diffCalendars(Calendar.DATE, duzp, datVyst) > 0) {
            duzp = (Calendar) datVyst.clone();
        }

        // datum vystaveni nastavim vzdy
        doklad.setDatVyst(datVyst);
        // Each set field is passed to postValidate with its name and old and new value, in the way
        // the document BL takes field changes.
        dokladBLImpl.postValidate("datVyst", null, datVyst, doklad);

        if (duzp != null) {
            Calendar oldDuzp = doklad.getDuzpPuv();
            doklad.setDuzpPuv(duzp);
            dokladBLImpl.postValidate("duzpPuv", oldDuzp, duzp, doklad);

            Calendar oldUcto = doklad.getDatUcto();
            doklad.setDatUcto(duzp);
            dokladBLImpl.postValidate("datUcto", oldUcto, duzp, doklad);
        }

        TypDokl typDokl = smlouvaKey.typDokl;
        // naplneni dokladu typem dokladu
        dokladBLImpl.fillDokladTypemDokladu(doklad, typDokl);
        // firma fakturace nebo firma smlouvy
        Adresar firmaFakt = smlouvaKey.firma;
        if (firmaFakt != null) {
            doklad.setFirma(firmaFakt);
            dokladBLImpl.postValidate("firma", null, firmaFakt, doklad);
        }
        // For documents whose module isFap reports true, without a due date, the due date is set
        // 14 days after the issue date.
        if (dokladBLImpl.getModul().isFap() && doklad.getDatSplat() == null) {
            Calendar datSplat = (Calendar) doklad.getDatVyst().clone();
            datSplat.add(Calendar.DAY_OF_YEAR, +14);
            doklad.setDatSplat(datSplat);
            dokladBLImpl.postValidate("datSplat", null, firmaFakt, doklad);
        }

        // The accounting tax date copies the original tax date when empty. A
        // TooManySazebDphException while refreshing VAT rates is wrapped as a DAO exception.
        if (doklad.getDuzpUcto() == null) {
            doklad.setDuzpUcto(doklad.getDuzpPuv());
            try {
                dokladBLImpl.refreshSazbyDph(doklad);
            } catch (TooManySazebDphException e) {
                throw new WSDaoException(e);
            }
        }

        // nastavim hodnoty z klice smlouvy
        if (dokladBLImpl.getModul().isFap()) {
            // For documents whose module isFap reports true, both the incoming number and the
            // variable symbol come from the key's symbol, or else from the contract code. For
            // other modules only a non-null key symbol is set.
            if (smlouvaKey.varSym != null) {
                doklad.setCisDosle(smlouvaKey.varSym);
                doklad.setVarSym(smlouvaKey.varSym);
            } else {
                doklad.setCisDosle(smlouva.getKod());
                doklad.setVarSym(smlouva.getKod());
            }
        } else {
            if (smlouvaKey.varSym != null) {
                doklad.setVarSym(smlouvaKey.varSym);
            }
        }
        // A number from the key overrides whatever was set in the branch above.
        if (smlouvaKey.cisDosle != null) {
            doklad.setCisDosle(smlouvaKey.cisDosle);
        }

        // prevezmu zakazku, stredisko a konstantni symbol ze smlouvy
        if (smlouva.getZakazka() != null) {
            doklad.setZakazka(smlouva.getZakazka());
        }

        if (smlouva.getStredisko() != null) {
            doklad.setStredisko(smlouva.getStredisko());
        }
        if (smlouva.getKonSym() != null) {
            doklad.setKonSym(smlouva.getKonSym());
        }
            // generace polozek
            polozkySmlouvyKAktualizaci.addAll(generujPolozkyProDokladZeSmlouvy(smlouva, doklad, dokladBLImpl, resultPolozky));

            // generace polozek pro doklad z objednavky
            final Map<Integer, List<PolDokl>> polObchMapa = generujPolozkyProDokladZObjednavky(doklad, dokladBLImpl, objednavky);

            // prepocet sum dokladu podle pridanych polozek
            dokladBLImpl.refreshAllSumyByPolozky(doklad);

            // navazu doklad na smlouvu
            doklad.setSmlouva(smlouva);
            // Contract lines come first, then order lines, and sums are refreshed from all of them
            // before the document is linked to its contract.
            doklad.setCisSml(smlouva.getKod());

        // automaticky poslat
        if (doklad instanceof DoklFak) {
            DoklFak df = (DoklFak) doklad;
            // Only marks the document for mailing. The actual sending after saving is decided by
            // the other isAutoMailActive call in generujFakturu.
            if (SmlouvaBLImpl.isAutoMailActive(smlouva, uctoProject, false)) {
                df.setStavMailK("stavMail.odeslat");
            }
        }

        // fakturu na částku 0 označí jako uhrazenou ručně
        if (doklad.getSumCelkem() == 0 && doklad instanceof DoklFak) {
            DoklFak doklFak = (DoklFak) doklad;
            doklFak.setStavUhrK("stavUhr.uhrazenoRucne");
        }

            // Validates the filled document and returns the order-line links for persistTx.
            dokladBLImpl.validate(doklad);
        return polObchMapa;
    }

    /**
     * Appends the period to a line name using the label for the given language. Example with the
     * default template: name "Rent", count 2 gives "Rent za 2 období (start - end)", with both
     * dates in that locale's medium format. An empty name or language leaves the name unchanged.
     */
    private String doplnNazevPolozky(String nazev, int pocetObdobi, Calendar realnyZacatekObdobi,
            Calendar realnyKonecObdobi, String localeCode) {
        if (!WSStringUtils.isEmpty(nazev) && !WSStringUtils.isEmpty(localeCode)) {
            //  labely doplním podle zvoleného jazyka textu fakturačních údajů
            WSBundle bundle = WSBundle.getBundle(localeCode, uctoProject.getLegislationCountryCode());
            SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM, new Locale(localeCode));
            nazev += " " + bundle.getLabelTitle(
                    "smlouvaGenerovaniFakturZaObdobi", "za %p období (%p - %p)",
                    new Object[]{pocetObdobi, formatter.format(realnyZacatekObdobi.getTime()), formatter.format(realnyKonecObdobi.getTime())});
        }
        return nazev;
    }

    /**
     * Per-instance cache of the lock found for each date. A date with no lock is stored as null,
     * and containsKey keeps it from being queried again.
     */
    private Map<Calendar, Zamek> zamkyMap = new HashMap<Calendar, Zamek>();

    /**
     * Pokud datum lezi v zamcenem obdobi modulu FAV, posune ho rekurzivne na den po konci zamceneho obdobi.
     *
     * @param cal datum
     * @param service service
     * @return posunute datum
     * @throws WSDaoException
     */
    private Calendar posunDatumZaZamek(Calendar cal, WSBaseService service) throws WSDaoException {
        // Moves a date past locks. When the date falls into a locked lock for which isModulFav
        // reports true, it moves to the day after the lock's end and is checked again, repeating
        // until it lands outside every such lock.
        ZamekBLImpl zamekBL = (ZamekBLImpl) service.getVoBL(UctoFormConstants.ZAMKY_ID);
        // hodim to do mapicky abych to do DAO ptal jen jednou
        if (!zamkyMap.containsKey(cal)) {
            WSFilters.WSFilter filter = zamekBL.createFiltrPlatnosti(cal);
            Zamek zamek = zamekBL.findFirstTO(filter);
            zamkyMap.put(cal, zamek);
        }
        // natahnu platny zamek
        Zamek zamek = zamkyMap.get(cal);
        if (zamek == null) {
            return cal;
        } else if (zamekBL.isZamknuto(zamek.getZamekK()) && zamek.isModulFav()) {
            // datum se nalezi v zamcenem obdobi, takze posunu
            cal = (Calendar) zamek.getPlatiDoData().clone();
            cal.add(Calendar.DATE, +1);
            // a zkontroluju i nove datum
            return posunDatumZaZamek(cal, service);
        }
        return cal;
    }

    /**
     * Prida do faktury kopie polozek objednavky z modulu OBP.
     *
     * @param doklad
     * @param doklObch
     * @param dokladBL
     * @return polozky faktury podle id polozky objednavky, nebo null
     * @throws WSBusinessException
     */
    private Map<Integer, List<PolDokl>> createPolozkyByDoklObch(Doklad doklad, DoklObch doklObch, DokladBLImpl dokladBL) throws WSBusinessException {
        // Only orders whose module is "OBP" are copied. For any other module null is returned and
        // no lines are added. The target is cast to DoklFak, so it must be an invoice.
        Map<Integer, List<PolDokl>> result = null;
        if ("OBP".equals(doklObch.getModul())) {
            Map<PolDokl, Double> objMnozstvi = new LinkedHashMap<PolDokl, Double>();
            Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> polozkyExt = getPolDoklExt(doklObch, objMnozstvi);
            result = DokladCopyUtil.addObpToFav(doklObch, (DoklFak) doklad, dokladBL, objMnozstvi, polozkyExt);
        }
        return result;
    }

    /**
     * Collects, for each order line, the quantity not yet realized. Example: ordered 10, realized
     * 4 gives 6. The quantity goes both into objMnozstvi and into a single PolDoklExt per line.
     * Collectors.toMap throws IllegalStateException if two lines are equal as keys.
     */
    private static Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> getPolDoklExt(DoklObch doklObch, final Map<PolDokl, Double> objMnozstvi) {
        return doklObch.getDatovePolozkyDokladu().stream().collect(Collectors.toMap(polDokl -> {
            double mnozMj = polDokl.getMnozMj() - polDokl.getMnozMjReal();
            objMnozstvi.put(polDokl, mnozMj);
            return polDokl;
        }, polDokl -> {
            double mnozMj = polDokl.getMnozMj() - polDokl.getMnozMjReal();
            ParovaniObchoduHelper.PolDoklExt pExt = new ParovaniObchoduHelper.PolDoklExt();
            pExt.polDoklFrom = polDokl;
            pExt.mnozMj = mnozMj;
            return Collections.singletonList(pExt);
        }));
    }

    /**
     * Naplni polozku faktury souhrnnymi castkami objednavky pro danou sazbu DPH
     *
     * @param polDokl
     * @param doklad
     * @param polDoklBL
     * @param objednavka
     * @param typSzbDphK
     * @return naplnena polozka
     */
    private PolDokl fillPolozkuByObjednavka(PolDokl polDokl, Doklad doklad, PolDoklBLImpl<PolDokl> polDoklBL, DoklObch objednavka, String typSzbDphK) {
        // Builds one accounting line carrying the order's totals for one VAT rate. The rate object
        // comes from the invoice header, so the header's VAT rates must be refreshed first.
        polDokl.setTypPolozkyK("typPolozky.ucetni");
        polDoklBL.initAllPolDoklDefaults(polDokl, polDokl.getTypPolozkyK());
        polDokl.setTypSzbDphK(typSzbDphK);
        polDoklBL.postValidate("typSzbDphK", null, typSzbDphK, polDokl);
        SazbaDph sazba = null;
        double zaklad = 0;
        double dph = 0;
        double celkem = 0;
        // Exempt amounts carry no VAT, so the base and total are both the exempt sum and VAT stays
        // 0. Any other rate code stops generation with a runtime exception.
        if ("typSzbDph.dphOsv".equals(typSzbDphK)) {
            sazba = doklad.getSazbaDphOsv();
            zaklad = objednavka.getSumOsv();
            celkem = objednavka.getSumOsv();
        } else if ("typSzbDph.dphSniz".equals(typSzbDphK)) {
            sazba = doklad.getSazbaDphSniz();
            zaklad = objednavka.getSumZklSniz();
            dph = objednavka.getSumDphSniz();
            celkem = objednavka.getSumCelkSniz();
        } else if ("typSzbDph.dphSniz2".equals(typSzbDphK)) {
            sazba = doklad.getSazbaDphSniz2();
            zaklad = objednavka.getSumZklSniz2();
            dph = objednavka.getSumDphSniz2();
            celkem = objednavka.getSumCelkSniz2();
        } else if ("typSzbDph.dphZakl".equals(typSzbDphK)) {
            sazba = doklad.getSazbaDphZakl();
            zaklad = objednavka.getSumZklZakl();
            dph = objednavka.getSumDphZakl();
            celkem = objednavka.getSumCelkZakl();
        } else {
            throw new WSBusinessRTException("neznama sazba dph " + typSzbDphK);
        }

        polDokl.setSazbaDph(sazba);
        polDoklBL.postValidate("sazbaDph", null, sazba, polDokl);

        // sumy prevezmu z objednavky
        polDokl.setSumZkl(zaklad);
        polDokl.setSumDph(dph);
        polDokl.setSumCelkem(celkem);
        // Appended after the existing lines. Example: with 3 lines the new one gets order number
        // 4.
        polDokl.setCisRad(doklad.getPolozkyDokladu().size() + 1);
        return polDokl;
    }

    /**
     * Nastavi polozce podle vstupnich hodnot
     *
     * @param polDokl         polozka dokladu
     * @param doklad          hlavicka dokladu
     * @param polDoklBL       BL polozky dokladu
     * @param polozkaSmlouvy  polozka smlouvy
     * @param resultPolSml    objekt vypocitaneho obdobi polozky smlouvy
     * @return podle nastaveni naplnena polozka
     * @throws WSValidationException
     */
    private PolDokl fillPolozkuBySmlouva(PolDokl polDokl, Doklad doklad, PolDoklBLImpl<PolDokl> polDoklBL,
            PolSmlouvy polozkaSmlouvy, ResultPolSml resultPolSml) throws WSValidationException, WSBusinessException {
        // rozhodne typ polozky
        boolean bTextPol = polozkaSmlouvy.getMnozMj() == 0;
        // A zero quantity makes a text line. A quantity with a price-list item makes a catalogue
        // line, and anything else is a general line. Text lines skip all pricing and ordering
        // below.
        boolean bKataPol = !bTextPol && polozkaSmlouvy.getCenik() != null;
        String typPolozkyK = "typPolozky.obecny";

        if (bTextPol) {
            typPolozkyK = "typPolozky.text";
        } else if (bKataPol) {
            typPolozkyK = "typPolozky.katalog";
        }

        polDokl.setTypPolozkyK(typPolozkyK);
        polDoklBL.initAllPolDoklDefaults(polDokl, polDokl.getTypPolozkyK());

        if (bKataPol) {
            polDokl.setCenik(polozkaSmlouvy.getCenik());
            polDoklBL.fillPolDoklCenikem(polDokl, polozkaSmlouvy.getCenik(), null);
            if (polozkaSmlouvy.getSklad() != null) {
                // je tam defaultni sklad, ktery prenastavim
                polDokl.setSklad(polozkaSmlouvy.getSklad());
                polDoklBL.postValidate("sklad", null, polozkaSmlouvy.getSklad(), polDokl);
            }
        }

        polDokl.setKod(polozkaSmlouvy.getKod());
        polDokl.setNazev(polozkaSmlouvy.getNazev());
        polDokl.setNazevA(polozkaSmlouvy.getNazevA());
        polDokl.setNazevB(polozkaSmlouvy.getNazevB());
        polDokl.setNazevC(polozkaSmlouvy.getNazevC());

        // doplnim vypocitane datumy obdobi
        if (resultPolSml.realnyZacatekObdobi != null && resultPolSml.realnyKonecObdobi != null) {
            // The period is appended to all four names with the project's four languages in order,
            // so getLangsType must provide at least four entries.
            String[] langTypes = uctoProject.getLangsType();
            // pripojim obdobi k nazvum polozky
            String nazev = doplnNazevPolozky(polDokl.getNazev(), resultPolSml.pocetObdobi, resultPolSml.realnyZacatekObdobi, resultPolSml.realnyKonecObdobi, langTypes[0]);
            polDokl.setNazev(nazev);
            nazev = doplnNazevPolozky(polDokl.getNazevA(), resultPolSml.pocetObdobi, resultPolSml.realnyZacatekObdobi, resultPolSml.realnyKonecObdobi, langTypes[1]);
            polDokl.setNazevA(nazev);
            nazev = doplnNazevPolozky(polDokl.getNazevB(), resultPolSml.pocetObdobi, resultPolSml.realnyZacatekObdobi, resultPolSml.realnyKonecObdobi, langTypes[2]);
            polDokl.setNazevB(nazev);
            nazev = doplnNazevPolozky(polDokl.getNazevC(),resultPolSml.pocetObdobi, resultPolSml.realnyZacatekObdobi, resultPolSml.realnyKonecObdobi, langTypes[3]);
            polDokl.setNazevC(nazev);
        }

        // aplikace nastaveni polozky nad zakladem
        if (!bTextPol) {
            Calendar realnyZacatek = resultPolSml.realnyZacatekObdobi;
            Calendar realnyKonec = resultPolSml.realnyKonecObdobi;
            Calendar zacatek = resultPolSml.zacatekObdobi;
            Calendar konec = resultPolSml.konecObdobi;
            double pocetObdobi = resultPolSml.pocetObdobi;
            // Pro-rata scaling: the count is multiplied by real days over nominal days, both
            // counted inclusively. Example: a 30-day monthly period cut to 15 days by platiDo
            // gives 1 * 15 / 30 = 0.5, and an item quantity of 2 becomes 1.0. When several periods
            // are billed, zacatekObdobi was moved back, so the nominal span covers all of them.
            if (realnyZacatek != null && realnyKonec != null && zacatek != null && konec != null) {
                // spocitat alikvotni hodnotu
                double realnyPocetDni = -WSCalendarUtil.diffCalendars(Calendar.DATE, realnyZacatek, realnyKonec) + 1;
                double pocetDni = -WSCalendarUtil.diffCalendars(Calendar.DATE, zacatek, konec) + 1;
                pocetObdobi = pocetObdobi * realnyPocetDni / pocetDni;
            }

            if (polozkaSmlouvy.isCenaRucne()) {
                polDokl.setCenaMj(polozkaSmlouvy.getCenaMj());
            }
            // A manually set VAT rate code picks the matching rate object from the invoice header.
            // An unknown code stops generation with a runtime exception.
            if (polozkaSmlouvy.isDphRucne()) {
                if (polozkaSmlouvy.getTypCenyDphK() != null) {
                    polDokl.setTypCenyDphK(polozkaSmlouvy.getTypCenyDphK());
                }
                if (polozkaSmlouvy.getTypSzbDphK() != null) {
                    polDokl.setTypSzbDphK(polozkaSmlouvy.getTypSzbDphK());
                    polDoklBL.postValidate("typSzbDphK", null, polozkaSmlouvy.getTypSzbDphK(), polDokl);
                    SazbaDph sazba = null;
                    if ("typSzbDph.dphOsv".equals(polozkaSmlouvy.getTypSzbDphK())) {
                        sazba = doklad.getSazbaDphOsv();
                    } else if ("typSzbDph.dphSniz".equals(polozkaSmlouvy.getTypSzbDphK())) {
                        sazba = doklad.getSazbaDphSniz();
                    } else if ("typSzbDph.dphSniz2".equals(polozkaSmlouvy.getTypSzbDphK())) {
                        sazba = doklad.getSazbaDphSniz2();
                    } else if ("typSzbDph.dphZakl".equals(polozkaSmlouvy.getTypSzbDphK())) {
                        sazba = doklad.getSazbaDphZakl();
                    } else {
                        throw new WSBusinessRTException("neznama sazba dph " + polozkaSmlouvy.getTypSzbDphK());
                    }
                    polDokl.setSazbaDph(sazba);
                    polDoklBL.postValidate("sazbaDph", null, sazba, polDokl);
                }
            }
            // mnozstvi podle poctu fakturovanych obdobi
            double mnozMj = polozkaSmlouvy.getMnozMj() * pocetObdobi;
            // The quantity is rounded with the precision for "mnozMj" before fillByCenaMj
            // recomputes the line prices from it.
            mnozMj = MathBL.round(mnozMj, "mnozMj", polDoklBL);
            polDokl.setMnozMj(mnozMj);
            polDokl.setSlevaPol(polozkaSmlouvy.getSleva());
            polDoklBL.fillByCenaMj(polDokl, polDokl.getCenaMj()); // a vyvolat metodu, ktera spocita ceny
            // An item-level accounting type, centre, activity or job order is set on the line only
            // when it differs from the header. Its copy flag is cleared so the line keeps its own
            // value.
            if (polozkaSmlouvy.getTypUcOp() != null) {
                if (!TypUcOp.equalsIgnoreVersion(polozkaSmlouvy.getTypUcOp(), doklad.getTypUcOp())) {
                    polDokl.setTypUcOp(polozkaSmlouvy.getTypUcOp());
                    polDokl.setKopTypUcOp(false);
                    polDoklBL.fillPolDoklByTypUcOp(polDokl, polozkaSmlouvy.getTypUcOp());
                }
            }

            if (polozkaSmlouvy.getStredisko() != null) {
                if (!Stredisko.equalsIgnoreVersion(polozkaSmlouvy.getStredisko(), doklad.getStredisko())) {
                    polDokl.setStredisko(polozkaSmlouvy.getStredisko());
                    polDokl.setKopStred(false);
                }
            }

            if (polozkaSmlouvy.getCinnost() != null) {
                if (!Cinnost.equalsIgnoreVersion(polozkaSmlouvy.getCinnost(), doklad.getCinnost())) {
                    polDokl.setCinnost(polozkaSmlouvy.getCinnost());
                    polDokl.setKopCinnost(false);
                }
            }

            if (polozkaSmlouvy.getZakazka() != null) {
                if (!Zakazka.equalsIgnoreVersion(polozkaSmlouvy.getZakazka(), doklad.getZakazka())) {
                    polDokl.setZakazka(polozkaSmlouvy.getZakazka());
                    polDokl.setKopZakazku(false);
                }
            }

            // cenova hladina, pokud cena neni zadana rucne
            if (polDoklBL.isCenovaHladinaSupported(polDokl) && polDokl.getCenik() != null && !polozkaSmlouvy.isCenaRucne()) {
                CenHladBLImpl cenHladBL = (CenHladBLImpl) polDoklBL.getVoBL(UctoFormConstants.CEN_HLAD_ID);
                List<CenHlad> cenoveHladiny =
                        cenHladBL.readCenoveHladiny(polDokl.getCenik().getSkupZboz(), polDokl.getCenik(), doklad.getFirma().getSkupCen(),
                                doklad.getFirma(), polDokl.getDatVyst(), polDokl.getStredisko());
                CenHlad newCenHlad = polDoklBL.selectBestCenHlad(polDokl, cenoveHladiny, polDokl.getCenHlad());
                //provereni slevy
                polDokl.setCenHlad(newCenHlad);
                if (polDoklBL.isSlevaSupported()) {
                    if (newCenHlad != null) {
                        if (newCenHlad.isZakazSlevaDokl() && polDokl.isUplSlevaDokl()) {
                            polDokl.setUplSlevaDokl(false);
                        }
                    }
                }
                if (!polDoklBL.getModul().isSkl()) {
                    polDoklBL.refreshCenaMj(polDokl, polDokl.getCenik(), newCenHlad, polDokl.getMnozMj(), polDokl.getSklad());
                }
            }

            // A non-zero order number from the contract item is kept. A zero appends the line
            // after the existing ones.
            if (polozkaSmlouvy.getCisRad() != 0) {
                // je vyplnene cislo z poradí
                polDokl.setCisRad(polozkaSmlouvy.getCisRad());
            } else {
                // nemam vyplnene poradi, tak to dám na konec
                polDokl.setCisRad(doklad.getPolozkyDokladu().size() + 1);
            }
        }

        return polDokl;
    }

    /**
     * Vygeneruje do dokladu polozky z polozek smlouvy.
     *
     * @param smlouva
     * @param doklad
     * @param dokladBL
     * @return polozky smlouvy s aktualizovanym datem posledniho fakturovaneho obdobi
     * @throws WSValidationException
     */
    private List<PolSmlouvy> generujPolozkyProDokladZeSmlouvy(Smlouva smlouva, Doklad doklad, DokladBLImpl<Doklad> dokladBL,
            List<ResultPolSml> polozkySmluv) throws WSValidationException, WSBusinessException {
        PolDoklBLImpl<PolDokl> polDoklBL = (PolDoklBLImpl<PolDokl>) dokladBL.getPolDoklBL();
        PolSmlouvyBLImpl polSmlBL = (PolSmlouvyBLImpl) dokladBL.getVoBL(UctoFormConstants.ADR_POL_SMLOUVY_ID);
        List<PolSmlouvy> polozkySmlouvyKAktualizaci = new ArrayList<PolSmlouvy>();

        for (ResultPolSml resultPolSml : polozkySmluv) {
            // Each item is reloaded by id, and items of another contract are skipped, so a foreign
            // result entry never reaches this invoice.
            PolSmlouvy polozkaSmlouvy = polSmlBL.findByPk(resultPolSml.idPolSml);
            if (polozkaSmlouvy.getSmlouva().getId() != smlouva.getId()) {
                continue;
            }

            PolDokl polDokl = polDoklBL.newPolDoklInstance(doklad);
            polDokl = fillPolozkuBySmlouva(polDokl, doklad, polDoklBL, polozkaSmlouvy, resultPolSml);
            polDoklBL.validate(polDokl);
            doklad.getPolozkyDokladu().add(polDokl);

            // The stored last-invoiced date is the nominal period end, or the generation date for
            // items without a frequency. The items are returned so persistTx can save them.
            if (resultPolSml.frekFakt == 0) {
                polozkaSmlouvy.setDatPoslFaktObd(resultPolSml.datumFaktury);
            } else {
                polozkaSmlouvy.setDatPoslFaktObd(resultPolSml.konecObdobi);
            }
            polozkySmlouvyKAktualizaci.add(polozkaSmlouvy);
        }
        return polozkySmlouvyKAktualizaci;
    }

    private Map<Integer, List<PolDokl>> generujPolozkyProDokladZObjednavky(final Doklad doklad, final DokladBLImpl dokladBL,
            final List<DoklObch> objednavky) throws WSBusinessException {
        Map<Integer, List<PolDokl>> result = null;
        PolDoklBLImpl<PolDokl> polDoklBL = (PolDoklBLImpl<PolDokl>) dokladBL.getPolDoklBL();
        for (DoklObch objednavka : objednavky) {
            // A summary order becomes a text line with the order's invoice text, followed by one
            // accounting line for each VAT rate with a non-zero total.
            if (objednavka.isFaktSouhrn()) {
                // sloucit polozky bude prosty text
                PolDokl polDokl = polDoklBL.newPolDoklInstance(doklad);
                polDokl.setTypPolozkyK("typPolozky.text");
                polDoklBL.initAllPolDoklDefaults(polDokl, "typPolozky.text");
                polDokl.setNazev(objednavka.getFaktTxt());
                polDokl.setCisRad(doklad.getPolozkyDokladu().size() + 1);

                polDoklBL.validate(polDokl);
                doklad.getPolozkyDokladu().add(polDokl);

                if (objednavka.getSumOsv() != 0) {
                    polDokl = polDoklBL.newPolDoklInstance(doklad);
                    polDokl = fillPolozkuByObjednavka(polDokl, doklad, polDoklBL, objednavka, "typSzbDph.dphOsv");
                    polDoklBL.validate(polDokl);
                    doklad.getPolozkyDokladu().add(polDokl);
                }
                if (objednavka.getSumCelkSniz() != 0) {
                    polDokl = polDoklBL.newPolDoklInstance(doklad);
                    polDokl = fillPolozkuByObjednavka(polDokl, doklad, polDoklBL, objednavka, "typSzbDph.dphSniz");
                    polDoklBL.validate(polDokl);
                    doklad.getPolozkyDokladu().add(polDokl);
                }
                if (objednavka.getSumCelkSniz2() != 0) {
                    polDokl = polDoklBL.newPolDoklInstance(doklad);
                    polDokl = fillPolozkuByObjednavka(polDokl, doklad, polDoklBL, objednavka, "typSzbDph.dphSniz2");
                    polDoklBL.validate(polDokl);
                    doklad.getPolozkyDokladu().add(polDokl);
                }
                if (objednavka.getSumCelkZakl() != 0) {
                    polDokl = polDoklBL.newPolDoklInstance(doklad);
                    polDokl = fillPolozkuByObjednavka(polDokl, doklad, polDoklBL, objednavka, "typSzbDph.dphZakl");
                    polDoklBL.validate(polDokl);
                    doklad.getPolozkyDokladu().add(polDokl);
                }

            } else {
                // musi se to kopirovat
                Map<Integer, List<PolDokl>> polDoklMap = createPolozkyByDoklObch(doklad, objednavka, dokladBL);
                if (polDoklMap != null) {
                    if (result == null) {
                        result = new HashMap<Integer, List<PolDokl>>();
                    }
                    result.putAll(polDoklMap);
                }
            }
            // Every processed order is set to the done state through the invoice BL's
            // postValidate. It is stored later in persistTx.
            String oldStavUzivK = objednavka.getStavUzivK();
            objednavka.setStavUzivK("stavDoklObch.hotovo");
            dokladBL.postValidate("stavUzivK", oldStavUzivK, "stavDoklObch.hotovo", objednavka);
        }
        return result;
    }

    /**
     * A missing parameter value counts as false.
     */
    private boolean isGenSmlouvyPosunZaZamek() {
        ParamProvider pp = uctoProject.getParamProvider();
        Boolean value = pp.getBooleanValue(ParamConstants.Parameter.GENERACE_SMLUV_POSUN_ZA_ZAMEK);
        return value != null && value;
    }

    /**
     * Errors of the last generujFaktury run, and null before the first run.
     */
    public List<String> getErrorList() {
        return errorList;
    }

}
