package cz.talretro.service.dok.impl.uhrada;

import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.FormaUhradyCisBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHelper;
import cz.talretro.service.dok.impl.parovani.Rozdil;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds and checks cash payment documents for an invoice: amounts, rates, dates, allowed types
 * and cash desks, rounding and exchange differences.
 */
public class HotovostniUhradaHelper {
    private static final Logger LOG = LoggerFactory.getLogger(HotovostniUhradaHelper.class);

    /**
     * Database setting key holding the primary key of the default cash document type.
     */
    public static final String TYP_DOKL_NAME = "hotovostniUhradaTypDokl";
    /**
     * Database setting key holding the primary key of the default cash desk.
     */
    public static final String BSP_NAME = "hotovostniUhradaBsp";

    private DoklFakBLImpl fakturaBL = null;


    public HotovostniUhradaHelper(DoklFakBLImpl fakturaBL) {
        this.fakturaBL = fakturaBL;
    }

    public double getZbyvaUhraditUhradou(DoklFak doklFak) {
        DoklIntBLImpl pokladnaBL = (DoklIntBLImpl)fakturaBL.getBaseService().getVoBL(UctoFormConstants.POK_AKT_ID);
        return pokladnaBL.getParovaniUhrad().getZbyvaUhraditUhradou(doklFak);
    }

    /**
     * With no date, the accounting date falls back to the invoice issue date, and the tax point
     * dates copy the invoice accounting date, which may be null. With a date, all dates become
     * that date. Tax point dates are set only when the invoice is a VAT payer.
     */
    public void copyDatum(DoklInt doklad, DoklFak faktura, Calendar datum) throws WSBusinessException {
        if (datum == null) {
            doklad.setDatUcto(faktura.getDatUcto() == null ? faktura.getDatVyst() : faktura.getDatUcto());
            if (fakturaBL.isPlatceDph(faktura)) {
                doklad.setDuzpUcto(faktura.getDatUcto());
                doklad.setDuzpPuv(faktura.getDatUcto());
            }
            doklad.setDatVyst(faktura.getDatVyst());
        } else {
            doklad.setDatUcto(datum);
            doklad.setDatVyst(datum);

            if (fakturaBL.isPlatceDph(faktura)) {
                doklad.setDuzpUcto(datum);
                doklad.setDuzpPuv(datum);
            }
        }

    }

    /**
     * Nastaví doklad součtovým polím.
     * @param doklad Doklad pro naplnění údaji.
     * @param faktura Faktura, podle které se doklad plní.
     * @param castka Částka uhrady, může být i záporná.
     * @throws WSBusinessException Chyba
     */
    public void fillSum(DoklInt doklad, DoklFak faktura, double castka) throws WSBusinessException {
        fillSum(doklad, faktura, castka, false);
    }
    /**
     * Nastaví doklad součtovým polím.
     * @param doklad Doklad pro naplnění údaji.
     * @param faktura Faktura, podle které se doklad plní.
     * @param castka Částka uhrady, může být i záporná.
     * @param kurzKDatuUhrady Při hotovostní platbě použít kurz, jenž platil ke dni DUZP, případně vystavení dokladu.
     * @throws WSBusinessException Chyba
     */
    public void fillSum(DoklInt doklad, DoklFak faktura, double castka, boolean kurzKDatuUhrady) throws WSBusinessException {
        // The rate date is the tax point date if set, otherwise the issue date. copyDatum must run
        // first, or this throws.
        Calendar datum = doklad.getDatVyst();
        if (doklad.getDuzpUcto() != null) {
            datum = doklad.getDuzpUcto();
        }
        if (datum == null) {
            throw new WSBusinessException();
        }
        KurzBLImpl kurzBL = (KurzBLImpl) fakturaBL.getBaseService().getVoBL(UctoFormConstants.CIS_KURZY_ID);
        double kurzKoef = faktura.getKurz();
        double kurzMnozstvi = faktura.getKurzMnozstvi();

        if (kurzKDatuUhrady) {
            try {
                Kurz k = kurzBL.findKurzByDatum(faktura.getMena(), datum);
                kurzKoef = k.getKurz();
                kurzMnozstvi = k.getKurzMnozstvi();
            } catch (KurzBLImpl.KurzNotFoundException e) { // kurz faktury zůstává

            } catch (WSDaoException e) {
                String msg = kurzBL.getMessage("polDoklKurzNenalezen", "Chyba při hledání kurzu.");
                throw new WSBusinessException(msg, e);
            }
        }
        
        // Both values are boxed here and never null, so the overload below uses them directly and
        // does no rescaling.
        fillSum(doklad, faktura, castka, kurzKoef, kurzMnozstvi);
        
    }
    
    /**
     * Nastaví doklad součtovým polím.
     * @param doklad Doklad pro naplnění údaji.
     * @param faktura Faktura, podle které se doklad plní.
     * @param castka Částka uhrady, může být i záporná.
     * @param kurzKoef Kurzový koeficient k zohlednění do dokladu - k jeho přepočtu na základní měnu, nebo <code>null</code> pro použití z Faktury.
     * @param kurzMnozstvi Kurzové množství k zohlednění do dokladu - k jeho přepočtu na základní měnu, nebo <code>null</code> pro použití z Faktury.
     */
    public void fillSum(DoklInt doklad, DoklFak faktura, double castka, Double kurzKoef, Double kurzMnozstvi) {
        
        doklad.setMena(faktura.getMena());
       
        if (fakturaBL.isCiziMena(faktura)) {
            boolean isInvertedExchangeRate = fakturaBL.getProject().isInvertedExchangeRate();

            double kurzForHotovostniPlatbu = getKurzForHotovostniPlatbu(isInvertedExchangeRate, faktura, kurzKoef, kurzMnozstvi);
            double kurzMnozstviForHotovostniPlatbu = getKurzMnozstviForHotovostniPlatbu(isInvertedExchangeRate, faktura, kurzKoef, kurzMnozstvi);

            // Rate and quantity must be set on the document before the VAT calculator is created
            // and getKurzZaJednotku is read, because both take them from the document.
            doklad.setKurz(kurzForHotovostniPlatbu);
            doklad.setKurzMnozstvi(kurzMnozstviForHotovostniPlatbu);
            doklad.setSumOsvMen(castka);
            doklad.setSumCelkemMen(castka);

            DphCalculatorUtil dphUtil = fakturaBL.createDphCalculator(doklad);
            // Applying the per-unit rate and then refreshing all sums derives the base-currency
            // totals from the currency amounts set above.
            dphUtil.setKurz(doklad.getKurzZaJednotku());
            dphUtil.applyKurz();

            DoklIntBLImpl pokladnaBL = (DoklIntBLImpl) fakturaBL.getBaseService().getVoBL(UctoFormConstants.POK_AKT_ID);
            pokladnaBL.refreshAllSumy(doklad, dphUtil);
        } else {
            doklad.setSumOsv(castka);
            doklad.setSumCelkem(castka);
        }
        
    }

    private static double getKurzMnozstviForHotovostniPlatbu(boolean isInvertedExchangeRate, DoklFak faktura,
                                                             Double kurzKoef, Double kurzMnozstvi)
    {
        if (kurzMnozstvi != null) {
            return kurzMnozstvi;
        }

        // Reached only when no quantity was given. The quantity is rescaled only for inverted
        // rates when the caller's rate differs from the invoice rate, so the given rate stays
        // comparable with the invoice quantity; otherwise the invoice quantity is kept.
        if (isInvertedExchangeRate && kurzKoef != null && kurzKoef.doubleValue() != faktura.getKurz()) {
            return WSMath.calcFraction(kurzKoef.doubleValue(), faktura.getKurzMnozstvi(), faktura.getKurz(), 2).doubleValue();
        } else {
            return faktura.getKurzMnozstvi();
        }
    }

    private static double getKurzForHotovostniPlatbu(boolean isInvertedExchangeRate, DoklFak faktura, Double kurzKoef,
                                                     Double kurzMnozstvi)
    {
        if (kurzKoef != null) {
            return kurzKoef;
        }

        // Reached only when no rate was given. The invoice rate is rescaled only when rates are
        // not inverted and the caller fixed a quantity different from the invoice's; otherwise the
        // invoice rate is kept as is.
        if (!isInvertedExchangeRate && kurzMnozstvi != null && faktura.getKurzMnozstvi() != kurzMnozstvi) {
            return WSMath.calcFraction(kurzMnozstvi, faktura.getKurz(), faktura.getKurzMnozstvi(), 2).doubleValue();
        } else {
            return faktura.getKurz();
        }
    }

    /**
     * Vytvoří automaticky pokladní doklad na základě faktury a zadaných údajů.
     * @param faktura Faktura, ke které se má vytvořit úhradový doklad.
     * @param pokladnaBsp Pokladna, ze které se má platit.
     * @param pokladnaTypDokl Typ dokladu, který se má použít.
     * @param rada Číselná řada
     * @param clenDph Člen DPH
     * @param castka Částka úhrady; záporná částka obrací typ pohybu faktury.
     * @param datum Datum vystavení, zpl., plnění. Pokud je <code>null</code>, nastaví se podle faktury.
     * @param kurzKoeficient Kurzový koeficient k přepočtu, nebo <code>null</code> pro standardní přepočet z měny faktury.
     * @param kurzMnozstvi Kurzové množství k přepočtu, definuje formát kurzKoeficient.
     * @param kurzKDatuUhrady Zda hotovostní úhradu přepočítávat kurzem platným k datu úhrady, jinak kurzem faktury.
     *          Použije se, jen pokud není zadán kurzKoeficient ani kurzMnozstvi.
     * @return nový objekt pokladního dladu tvořený na základě zadaných údajů a faktury.
     * @throws WSBusinessException podrobnější informaci o chybě naleznete ve vyjímce
     */
    public DoklInt createUhrazujiciDoklad(DoklFak faktura, Bsp pokladnaBsp, TypDokl pokladnaTypDokl,
                    Rada rada, ClenDph clenDph, double castka,
                    Calendar datum, Double kurzKoeficient, Double kurzMnozstvi, boolean kurzKDatuUhrady
                    ) throws WSBusinessException {

        DoklIntBLImpl pokladnaBL = (DoklIntBLImpl) fakturaBL.getBaseService().getVoBL(UctoFormConstants.POK_AKT_ID);
        DoklInt doklad = pokladnaBL.newVoInstance();
        pokladnaBL.initNewVoDefaults(doklad);

        doklad.setModul("POK");
        
        // A negative amount reverses the invoice's movement type; zero keeps it.
        doklad.setTypPohybuK(getTypPohybu(castka, faktura.getTypPohybuK()));
        
        // Must precede fillSum, which reads the issue and tax point dates set here.
        copyDatum(doklad, faktura, datum);
        pokladnaBL.fillByBsp(doklad, pokladnaBsp, null, true);
        pokladnaBL.fillDokladTypemDokladu(doklad, pokladnaTypDokl);
        // The series is replaced only when it differs from the one set by the cash desk and
        // document type.
        if (rada != null && !Rada.equals(doklad.getRada(), rada)) {
            pokladnaBL.refreshRadu(doklad, rada);
        }

        doklad.setClenDph(clenDph);
        pokladnaBL.refreshClenKonVykDph(doklad, doklad.getClenKonVykDph(), doklad.getClenDph(), doklad.getTypDokl(), false, new DokladBLImpl.ClenKonVykDphSetter(doklad));
        // Fallback order for the VAT state: the VAT line's state, then the legislation state valid
        // at the given date.
        if (doklad.getStatDph() == null) {
            if (clenDph != null) {
                doklad.setStatDph(clenDph.getStat());
            } else {
                doklad.setStatDph(pokladnaBL.getUctoProject().getStatLegislativa(datum));
            }
        }
        pokladnaBL.refreshSazbyDph(doklad);
        pokladnaBL.fillZaklUdajeOFirme(doklad, faktura.getFirma());

        doklad.setBezPolozek(true);
        if (kurzMnozstvi == null && kurzKoeficient == null) {
            // The amount is always positive on the document; its sign is carried only by the
            // movement type set above. If either rate value is given, the other may be null and
            // falls back to the invoice, and kurzKDatuUhrady is ignored.
            fillSum(doklad, faktura, Math.abs(castka), kurzKDatuUhrady);
        } else {
            fillSum(doklad, faktura, Math.abs(castka), kurzKoeficient, kurzMnozstvi);
        }
        if (!WSValidationUtil.isBlank(faktura.getCisDosle())) {
            doklad.setCisDosle(faktura.getCisDosle());
        }
        if (!WSValidationUtil.isBlank(faktura.getVarSym())) {
            doklad.setVarSym(faktura.getVarSym());
        }

        doklad.setPopis(pokladnaBL.getLabelText("hotovostniUhradaUhradDokladuC") + faktura.getKod());
        
        // Cost centre priority: document type, then cash desk, then invoice.
        if (pokladnaTypDokl.getStredisko() != null) {
            doklad.setStredisko(pokladnaTypDokl.getStredisko());
        } else if (pokladnaBsp.getStredisko() != null) {
            doklad.setStredisko(pokladnaBsp.getStredisko());
        } else {
            doklad.setStredisko(faktura.getStredisko());
        }
        doklad.setZakazka(faktura.getZakazka());
        // The cash desk account is primary and the invoice's primary account becomes the counter
        // account.
        doklad.setPrimUcet(pokladnaBsp.getPrimUcet());
        doklad.setProtiUcet(faktura.getPrimUcet());
        
        return doklad;
    }

    /**
     * Vrátí správný typ pohybu dle částky
     */
    public String getTypPohybu(double castka, String typPohybu) {
        // BigDecimal.valueOf keeps the sign test exact; zero counts as non-negative.
        return (WSMath.isNeg(BigDecimal.valueOf(castka))) ? DoklFakBLImpl.getOpacnyTypPohybu(typPohybu) : typPohybu;
    }
    
    /**
     * Vyzvedne správnou číselnou řadu podle typu pohybu a hodnot v pokladně a typu dokladu.
     * @param pokladna Pokladna, jejíž řada se použije, pokud ji typ dokladu nemá.
     * @param pokladnaTypDokl Typ dokladu, jehož řada má přednost.
     * @param typPohybuK Typ pohybu výsledného dokladu, na kterého se má hledat číselná řada.
     * @return Číselná řada nebo <code>null</code>.
     */
    public Rada getRada(Bsp pokladna, TypDokl pokladnaTypDokl, String typPohybuK) {
        Rada rada = null;
        // An unknown or null movement type gives null. The document type's series takes priority
        // over the cash desk's.
        if ("typPohybu.vydej".equals(typPohybuK)) {
            rada = pokladnaTypDokl.getRadaVydej();
            if (rada == null) {
                rada = pokladna.getRadaVydej();
            }
        } else if ("typPohybu.prijem".equals(typPohybuK)) {
            rada = pokladnaTypDokl.getRadaPrijem();
            if (rada == null) {
                rada = pokladna.getRadaPrijem();
            }
        }
        return rada;
    }

    /**
     * Pokud je potřeba, vytvoří kurzový rozdíl pro danou úhradu.
     * 
     * @param uhrazovanaFak Faktura, jejíž úhrada je právě uhrazována.
     * @param uhrazujiciDokl Doklad, jehož částka je použita pro úhradu.
     * @param castkaUhrady Částka úhrady.
     * @return Rozdíl s nastaveným typem dokladu, číselnou řadou atp. 
     *         nebo <code>null</code>, pokud není potřeba kurzový rozdíl vytvářet.
     * @throws WSBusinessException Chyba, například když není nastaven typ dokladu pro kurzový rozdíl.
     */
    public Rozdil createKurzovyRozdilPriUhrade(DoklFak uhrazovanaFak, DoklInt uhrazujiciDokl, double castkaUhrady) 
    throws WSBusinessException {
        DoklIntBLImpl doklIntBL = (DoklIntBLImpl) fakturaBL.getBaseService().getVoBL(UctoFormConstants.POK_AKT_ID);
        ParovaniUhradHelper parovaniUhrad = doklIntBL.getParovaniUhrad();
        doklIntBL.loadVazbyDokl(uhrazujiciDokl);
        fakturaBL.loadVazbyDokl(uhrazovanaFak);
        
        Rada krRada;
        TypDokl krTypDokl;
        double krCastka = 0;
        // An exchange difference is computed only for an accounting invoice paid by a document in
        // a foreign currency. Both documents' links are loaded first for the calculation.
        if (uhrazovanaFak.isUcetni() && doklIntBL.isCiziMena(uhrazujiciDokl)) {
            krCastka = parovaniUhrad.calcKurzovyRozdil(uhrazujiciDokl, uhrazovanaFak, castkaUhrady, null, false);
            // An exact zero difference needs no document.
            if (krCastka != 0) {
                krTypDokl = parovaniUhrad.createKurzovyRozdilHelper().getTypDoklProKurzRozdil(uhrazovanaFak, krCastka);
                if (krTypDokl == null) {
                    throw new WSBusinessException(fakturaBL.getMessage("kurzRozdilNeniTypDokl",
                            "Není vybrán typ dokladu pro zaúčtování kurzového rozdílu"));
                } else {
                    // The receipt series of the type is taken whatever the sign of the difference;
                    // when that series is null, no difference is returned.
                    krRada = krTypDokl.getRadaPrijem();
                }
            } else {
                krTypDokl = null;
                krRada = null;
            }
        } else {
            krTypDokl = null;
            krRada = null;
        }
        
        if (krRada == null) {
            return null;
        }
        
        return Rozdil.kurzovyRozdil(krTypDokl, krRada, krCastka, doklIntBL);
    }
    
    /**
     * Na faktuře nastaví formu úhrady podle zvoleného dokladu.
     * @param doklad faktura, které se nastaví forma úhrady
     * @param pokladniDoklad pokladní doklad, jehož forma úhrady se použije; pokud ji nemá, použije se výchozí hotovostní forma úhrady
     * @throws WSDaoException chyba při načítání formy úhrady z databáze
     */
    public void upravUhrazovanyDokladProHotovUhr(DoklFak doklad, DoklInt pokladniDoklad)
    throws WSDaoException
    {
        FormaUhradyCis fuc = pokladniDoklad.getFormaUhradyCis();
        if (fuc == null) {
            fuc = ((FormaUhradyCisBLImpl) fakturaBL.getVoBL(UctoFormConstants.CIS_FORMA_UHRADY_FAK_ID)).findDefaultFuc("formaUhr.hotove");
        }
        // If the payment document has no form and no default cash form exists, the invoice is left
        // unchanged.
        if (fuc != null) {
            fakturaBL.fillFormaUhrady(doklad, fuc);
        }
    }
    
    public TypDokl vychoziTypDokladuProHotovostniUhradu() throws WSBusinessException {
        try {
            TypDoklBLImpl typDoklBl = (TypDoklBLImpl)fakturaBL.getVoBL(UctoFormConstants.POK_TYP_ID);
            WSDbSettingHelper settingsHelper = fakturaBL.getProject().getDbSettingHelper();
            Integer typDoklId = settingsHelper.getValueInteger(HotovostniUhradaHelper.TYP_DOKL_NAME);
            // With no setting saved, there is no default type and null is returned.
            if (typDoklId == null) {
                return null;
            } else {
                return typDoklBl.findByPk(typDoklId);
            }
        } catch (WSDaoException e) {
            throw new WSBusinessException(fakturaBL.getMessage("hotovUhrCastkaNepodariloSeNacistTypDokl",
                    "Nepodařilo se načíst typy pokladních dokladů."));
        }       
    }
    
    public List<TypDokl> typyDokladuProHotovostniUhradu(DoklFak doklFak) throws WSBusinessException {
        TypDoklBLImpl typDoklBl = (TypDoklBLImpl)fakturaBL.getVoBL(UctoFormConstants.POK_TYP_ID);
        try {
            // Offers types whose movement type matches the sign of the invoice total, plus types
            // with no movement type.
            WSFilters.WSFilter filter = WSFilters.or(WSFilters.eq("typPohybuK", getTypPohybu(doklFak.getSumCelkem(), doklFak.getTypPohybuK())),
                                       WSFilters.isNull("typPohybuK"));

            switch (eetOmezeni(doklFak)) {
                case JEN_S_EET:
                    filter = WSFilters.and(
                        filter,
                        WSFilters.in("eetTypK", new String[] {"eetTyp.anoBezny", "eetTyp.anoZjednoduseny"})
                    );
                    break;
                case JEN_BEZ_EET:
                    filter = WSFilters.and(
                        filter,
                        WSFilters.or(
                            WSFilters.eq("eetTypK", "eetTyp.ne"),
                            WSFilters.isNull("eetTypK")
                        )
                    );
                    break;
                default:
                    break;
            }
            return typDoklBl.readTO(filter);
        } catch (WSDaoException e) {
            throw new WSBusinessException(fakturaBL.getMessage("hotovUhrCastkaNepodariloSeNacistTypDokl",
                    "Nepodařilo se načíst typy pokladních dokladů."));
        }
    }

    public String validateTypDoklPodleEet(DoklFak doklFak, TypDokl typDokl) throws WSBusinessException {
        try {
            if (isTypDoklPovolenPodleEet(doklFak, typDokl)) {
                return null;
            }
        } catch (WSDaoException e) {
            throw new WSBusinessException(fakturaBL.getMessage("hotovUhrCastkaNepodariloSeNacistTypDokl",
                    "Nepodařilo se načíst typy pokladních dokladů."), e);
        }
        return fakturaBL.getMessage(
            "hotovUhrTypDoklMimoNabidku",
            "Typ pokladního dokladu '%p' nelze kvůli EET použít pro hotovostní úhradu dokladu '%p'.",
            new Object[] {typDokl.getKod(), doklFak.getKod()}
        );
    }

    /**
     * These rules must match the filters in typyDokladuProHotovostniUhradu, or a type offered
     * there would fail validation here. Without a restriction every type passes.
     */
    private boolean isTypDoklPovolenPodleEet(DoklFak doklFak, TypDokl typDokl) throws WSDaoException {
        String eetTypK = typDokl.getEetTypK();
        switch (eetOmezeni(doklFak)) {
            case JEN_S_EET:
                return "eetTyp.anoBezny".equals(eetTypK) || "eetTyp.anoZjednoduseny".equals(eetTypK);
            case JEN_BEZ_EET:
                return eetTypK == null || "eetTyp.ne".equals(eetTypK);
        }
        return true;
    }

    private enum EetOmezeni {
        BEZ_OMEZENI,
        JEN_S_EET,
        JEN_BEZ_EET
    }

    /**
     * A FAP invoice, or one that is itself EET, allows only non-EET types. Otherwise, once any
     * existing payment is EET, only EET types are allowed. This reads the payments from the
     * database on every call.
     */
    private HotovostniUhradaHelper.EetOmezeni eetOmezeni(DoklFak doklFak) throws WSDaoException {
        if ("FAP".equals(doklFak.getModul()) || doklFak.isDokladEet()) {
            return HotovostniUhradaHelper.EetOmezeni.JEN_BEZ_EET;
        }

        if (existsUhradaEet(findUhrady(doklFak))) {
            return HotovostniUhradaHelper.EetOmezeni.JEN_S_EET;
        } else {
            return HotovostniUhradaHelper.EetOmezeni.BEZ_OMEZENI;
        }
    }

    public List<Bsp> pokladnyProHotovostniUhradu(DoklFak doklFak) throws WSBusinessException {
        BspBLImpl bspBl = (BspBLImpl)fakturaBL.getVoBL(UctoFormConstants.POK_BSP_ID);
        try {
            WSFilters.WSFilter filter = null;
            // A foreign-currency invoice allows only cash desks in that currency. A domestic one
            // also allows desks without a currency, and with no invoice currency only those.
            if (fakturaBL.isCiziMena(doklFak)) {
                filter = WSFilters.eq("mena", doklFak.getMena());
            } else {
                if (doklFak.getMena() != null) {
                    filter = WSFilters.or(
                                WSFilters.eq("mena", doklFak.getMena()),
                                WSFilters.isNull("mena"));
                } else {
                    filter = WSFilters.isNull("mena");
                }
            }
            return bspBl.readTO(filter);
        } catch (WSDaoException e) {
            throw new WSBusinessException(fakturaBL.getMessage("hotovUhrCastkaNepodariloSeNacistBsp",
                    "Nepodařilo se načíst pokladny."), e);
        }
    }
    
    public Bsp vychoziPokladnaProHotovostniUhradu() throws WSBusinessException {
        BspBLImpl bspBl = (BspBLImpl)fakturaBL.getVoBL(UctoFormConstants.POK_BSP_ID);
        try {
            WSDbSettingHelper settingsHelper = new WSDbSettingHelper(fakturaBL.getProject());
            Integer bspId = settingsHelper.getValueInteger(BSP_NAME);
            // With no setting saved, there is no default cash desk and null is returned.
            if (bspId == null) {
                return null;
            } else {
                return bspBl.findByPk(bspId);
            }
        } catch (WSDaoException e) {
            throw new WSBusinessException(fakturaBL.getMessage("hotovUhrCastkaNepodariloSeNacistBsp",
                    "Nepodařilo se načíst pokladny."), e);
        }        
    }
    
    
    public List<DoklInt> findUhrady(DoklFak faktura) throws WSDaoException {
        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl)fakturaBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        return vazbaBL.findUhrazujiciDoklady(faktura, true, true);
    }
    
    public boolean existsUhradaEet(List<DoklInt> uhrady) {
        // An empty list gives false.
        for (DoklInt doklInt : uhrady) {
            if (doklInt.isDokladEet()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Kontroluje <code>castka</code>, zda není větší nebo menší, než částka, která se dá uhradit.
     * @param uhrazovanaFak Faktura, jejíž úhrada je právě uhrazována.
     * @param castka Částka úhrady, má být kladné číslo pro příjmové doklady a záporné pro výdajové.
     * @param zbytekZauctovat zda je zvolen příznak zaúčtovat zbytek
     * @param zaokrouhlit zda je zvolen příznak zaokrouhlení
     * @throws WSBusinessException chyba
     */
    public void validateCastku(DoklFak uhrazovanaFak, Double castka, boolean zbytekZauctovat, boolean zaokrouhlit) throws WSBusinessException {
        // An exact payment is checked against the unrounded remainder; with either flag set, the
        // remainder is rounded by the invoice rounding. Foreign invoices use the remainder in
        // their currency.
        boolean presnaUhrada = !zbytekZauctovat && !zaokrouhlit;
        
        double maxCastkaDokl = fakturaBL.isCiziMena(uhrazovanaFak) ? uhrazovanaFak.getZbyvaUhraditMen() : uhrazovanaFak.getZbyvaUhradit();
        double maxCastka = presnaUhrada ? maxCastkaDokl : MathBL.round(maxCastkaDokl, uhrazovanaFak.getZaokrJakSumK(), uhrazovanaFak.getZaokrNaSumK());

        // Example with a remainder of 250: 0 or -5 fails, 260 fails unless the rest is to be
        // posted, 250 passes. A negative remainder mirrors this, and a zero remainder accepts only
        // 0.
        if (maxCastka == 0) {
            if (castka != 0) {
                String msg = fakturaBL.getMessage("hotovUhrCastkaNula", "Zvolená částka musí být 0.");
                throw new WSBusinessException(msg);
            }
        } else if (maxCastka > 0) {
            if (!zbytekZauctovat && castka > maxCastka) {
                throw new WSBusinessException(fakturaBL.getMessage("hotovUhrCastkaVelka",
                        "Zvolená částka nesmí být větší než %p.", new Object[] {Double.valueOf(maxCastka)}));
            } else if (castka <= 0) {
                throw new WSBusinessException(fakturaBL.getMessage("hotovUhrCastkaMala",
                        "Zvolená částka musí být větší než 0."));
            }
        } else { // maxCastka < 0
            if (!zbytekZauctovat && castka < maxCastka) {
                throw new WSBusinessException(fakturaBL.getMessage("hotovUhrCastkaMensiX",
                        "Zvolená částka nesmí být menší než %p.", new Object[] {Double.valueOf(maxCastka)}));
            } else if (castka >= 0) {
                throw new WSBusinessException(fakturaBL.getMessage("hotovUhrCastkaMensiNula",
                        "Zvolená částka musí být menší než 0."));
            }
        }
    }
    
    /**
     * Vrátí zaokrouhlení pro hotovostní úhradu, nebo vypnuté zaokrouhlení, pokud nemá na částku vliv.
     */
    public Zaokrouhleni getZaokrouhleni(DoklFak uhrazovanaDoklFak, TypDokl typDokl, boolean bCiziMena, double maxCastka) {
        // Rounding is disabled for foreign currency and when no type is given.
        if (bCiziMena || typDokl == null) {
            return Zaokrouhleni.disabled();
        }
        
        Mena mena = WSUtils.defaultIfNull(uhrazovanaDoklFak.getMena(),
                    fakturaBL.getUctoProject().getZaklMena());
        boolean isMenaCZK = ("CZK".equals(mena.getKod()));
        String zaokrJak = "zaokrJak.matem";
        // Default is mathematical rounding, to units for CZK and to hundredths otherwise.
        String zaokrNa = isMenaCZK ? "zaokrNa.jednotky" : "zaokrNa.setiny";

        String klicZdrojZaokJak = "zdrojDefault";
        String klicZdrojZaokNa = "zdrojDefault";

        FormaUhradyCis fuc = typDokl.getFormaUhradyCis();
        // The rounding target of the type's payment form takes priority over the type's own; the
        // rounding method comes only from the type.
        if (fuc != null && fuc.getZaokrNaSumK() != null) {
            zaokrNa = fuc.getZaokrNaSumK();
            klicZdrojZaokNa = "zdrojFormaUhrady";
        } else if (typDokl.getZaokrNaSumK() != null) {
            zaokrNa = typDokl.getZaokrNaSumK();
            klicZdrojZaokNa = "zdrojTypDokladu";
        }
        if (typDokl.getZaokrJakSumK() != null) {
            zaokrJak = typDokl.getZaokrJakSumK();
            klicZdrojZaokJak = "zdrojTypDokladu";
        }
        Zaokrouhleni zaokr = new Zaokrouhleni(zaokrJak, zaokrNa, klicZdrojZaokJak, klicZdrojZaokNa);

        // Rounding is also disabled when it would leave the maximum amount unchanged.
        return "zaokrNa.zadne".equals(zaokrNa) || getMaxCastka(zaokr, maxCastka) == maxCastka ?
            Zaokrouhleni.disabled() : zaokr;
    }

    public double getMaxCastka(Zaokrouhleni zaokr, double maxCastka) {
       return MathBL.round(maxCastka, zaokr.getZaokrJak(), zaokr.getZaokrNa());
    }

    public boolean isZbytekZauctovat(boolean isCiziMena, DoklFak uhrazovanyDoklad) {
        // Posting the rest is offered only for an accounting document in the domestic currency;
        // null gives false.
        return !isCiziMena && uhrazovanyDoklad != null && uhrazovanyDoklad.isUcetni();
    }
}
