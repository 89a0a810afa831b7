package cz.talretro.service.maj.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.maj.impl.odpisy.IOdpisyGen;
import cz.talretro.service.maj.impl.ucetOdpisy.UcetOdpisyGenMesicni;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSGenOdpisyUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.maj.DanOdpis;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.maj.UcetOdpis;
import cz.talretro.vo.maj.Udalost;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.w.Zamek;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Business logika udalosti majetku.
 *
 */
public class UdalostBLImpl extends UctoBLImpl<Udalost> {

    /**
     * The logger is registered under the Udalost class.
     */
    private static final Logger LOG = LoggerFactory.getLogger(Udalost.class);
    private static final Class<Udalost> VO_CLAZZ = Udalost.class;
    public static final List<String> UDAL_PO_PRERUSENI;
    public static final List<String> UDAL_POZASTAVITELNE;
    public static final List<String> UDAL_SPOUSTEJICI;
    public static final List<String> UDAL_NE_PO_PRERUSENI;
    public static final List<String> UDAL_OVLINUJE_JEN_DAN;
    public static final List<String> UDAL_OVLIVNUJE_JEN_UCE;

    static {
        // Types allowed on or after a date when depreciation is interrupted.
        String[] typyPoPreruseni = new String[]{"typUdal.techZhod", "typUdal.casVyr", "typUdal.uplVyr", "typUdal.zmenaVstupniCeny", "typUdal.zmenaVstupniCenyDan", "typUdal.zmenaVstupniCenyUcet", "typUdal.zmenHodDan", "typUdal.zmenHodUcet", "typUdal.rozdilCenyAZustatku", "typUdal.uzivatelska"};
        UDAL_PO_PRERUSENI = Collections.unmodifiableList(Arrays.asList(typyPoPreruseni));

        String[] typyPozastavitelne = new String[]{"typUdal.techZhod", "typUdal.casVyr"};
        UDAL_POZASTAVITELNE = Collections.unmodifiableList(Arrays.asList(typyPozastavitelne));

        String[] typySpoustejici = new String[]{"typUdal.uplVyr"};
        UDAL_SPOUSTEJICI = Collections.unmodifiableList(Arrays.asList(typySpoustejici));

        String[] typyNePoPreruseni = new String[]{"typUdal.zmenDob", "typUdal.zarazeni"};
        UDAL_NE_PO_PRERUSENI = Collections.unmodifiableList(Arrays.asList(typyNePoPreruseni));

        // Types with these codes are checked only against the tax depreciation start. The list
        // below holds those checked only against the accounting start.
        String[] typyOvlinujeJenDan = new String[]{"typUdal.zahOdpDan", "typUdal.prerOdpDan", "typUdal.zmenHodDan", "typUdal.zmenaVstupniCenyDan"};
        UDAL_OVLINUJE_JEN_DAN = Collections.unmodifiableList(Arrays.asList(typyOvlinujeJenDan));

        String[] typyOvlivnujeJenUce = new String[]{"typUdal.zahOdpUcet", "typUdal.prerOdpUcet", "typUdal.zmenHodUcet", "typUdal.zmenaVstupniCenyUcet"};
        UDAL_OVLIVNUJE_JEN_UCE = Collections.unmodifiableList(Arrays.asList(typyOvlivnujeJenUce));
    }

    //jedná se o rozšířené lokální číselníky pro typUdal a zobrazí se podle podmínek v getTypUdalostiLokCiselnikName
    public static final List<String> LC_TYP_UDAL_VARIANTY = Collections.unmodifiableList(Arrays.asList(
            "typUdal", "typUdalDan", "typUdalZH",//klasicke
            "typUdalD", //drobny majetek
            "typUdalUO", "typUdalUOZH", //ucetni odpisy
            "typUdalMIM2009", "typUdalMIM2020", //mim.
            "typUdalNEODEP", //majetek mimo odpisy
            "typUdalHMDan", "typUdalHMUO", "typUdalHMUOZH" //hmotny majetek
            ));

    /**
     * Konstruktor
     *
     * @param sessionManager správce hibernate sezení
     */
    public UdalostBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * @inheritDoc
     */
    @Override
    public UdalostAccessor createAccessor() {
        return new UdalostAccessor(this);
    }

    /**
     * Vytvori defaultni nastaveni sloupcu k zobrazeni.
     */
    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();

        // mimo ucetnictvi se ucty udalosti nezobrazuji
        if (!WSUIUtil.testColumnsSaveToXml && !getProject().isUcto()) {
            vp.remove("zklMdUcet");
            vp.remove("zklDalUcet");
            vp.remove("dphMdUcet");
            vp.remove("dphDalUcet");
        }

        return vp;
    }

    /**
     * Toto by melo byt volany v transakci!!!
     *
     * @param majetek majetek
     * @param udalost udalost
     *
     */
    private void aktualizujMajetek(Majetek majetek, Udalost udalost) {
        MajetekBLImpl majetekBLImpl = (MajetekBLImpl) getVoBL(UctoFormConstants.MAJ_MAJETEK_ID);
        // The asset price follows sumZkl of the placement event, and cena post-validation is run
        // with the old and new values. Other event types leave the price alone.
        if (isUdalostZarazeni(udalost) && majetek.getCena() != udalost.getSumZkl()) {
            double oldCena = majetek.getCena();
            majetek.setCena(udalost.getSumZkl());
            majetekBLImpl.postValidate("cena", oldCena, majetek.getCena(), majetek);
        }
        majetekBLImpl.vyplnDatUdal(majetek, udalost);
    }

    /**
     * Generuje udalost zarazeni pro zadany datum vystaveni.
     *
     * @param sumZkl sumZkl
     * @param zklMdUcet zklMdUcet
     * @param zklDalUcet zklDalUcet
     * @param dateVyst dateVyst
     * @param majetek majetek
     * @return vygenerovana udalost
     *
     */
    public Udalost generujUdalostZarazeni(Majetek majetek, Double sumZkl, Ucet zklMdUcet, Ucet zklDalUcet, Calendar dateVyst) throws WSDaoLocalizedException {
        Udalost uZarazeni = new Udalost();
        initNewVoDefaults(uZarazeni);
        uZarazeni.setMajetek(majetek);
        uZarazeni.setDatUcto(dateVyst);
        uZarazeni.setDatVyst(dateVyst);
        uZarazeni.setKod(WSCalendarUtil.getKodFromCalendar(dateVyst));
        uZarazeni.setUcetni(majetek.getTypMajetku().isJeOdpis());
        uZarazeni.setTypUdalostiK("typUdal.zarazeni");
        uZarazeni.setSumZkl(sumZkl);
        uZarazeni.setZklMdUcet(zklMdUcet);
        uZarazeni.setZklDalUcet(zklDalUcet);
        uZarazeni.setStredisko(majetek.getStredisko());
        uZarazeni.setZakazka(majetek.getZakazka());
        uZarazeni.setNahrUcetOdpK(majetek.getNahrUcetOdpK());
        // The new event is added to the asset's event set but not saved here.
        majetek.getUdalosti().add(uZarazeni);

        return uZarazeni;
    }

    @Override
    public void initNewVoDefaults(Udalost vo) throws WSDaoLocalizedException {
        LOG.debug("initNewVoDefaults(vo={})", vo);
        super.initNewVoDefaults(vo);
        vo.setUcetni(true);
        Majetek majetek = vo.getMajetek();
        if (majetek != null) {
            vo.setStredisko(majetek.getStredisko());
            vo.setZakazka(majetek.getZakazka());
            vo.setNahrUcetOdpK(majetek.getNahrUcetOdpK());
        }

        Calendar now = WSCalendarUtil.getActualCalendar();
        // The default issue date is today, clamped into the accounting period. A future period
        // gives its first day, and a past period gives its last day.
        if (getProject().getUcetniObdobiPlatiOd().after(now)) {
            vo.setDatVyst(getProject().getUcetniObdobiPlatiOd());
        } else if (getProject().getUcetniObdobiPlatiDo().before(now)) {
            vo.setDatVyst(getProject().getUcetniObdobiPlatiDo());
        } else {
            vo.setDatVyst(now);
        }

        // The code and the accounting date are derived from the clamped issue date.
        vo.setKod(WSCalendarUtil.getKodFromCalendar(vo.getDatVyst()));
        vo.setDatUcto(vo.getDatVyst());
    }

    /**
     * Testuje, zda existuje udalost daneho typu u majetku.
     *
     * @param majetek majetek k testovani
     * @param typ typ udalosti k testovani
     * @return true=existuje dana udalost
     *
     */
    public boolean hasUdalost(Majetek majetek, String typ) {
        Set<Udalost> udalosti = majetek.getUdalosti();
        if (udalosti != null && !udalosti.isEmpty()) {
            for (Udalost udalost : udalosti) {
                if (WSValidationUtil.equals(udalost.getTypUdalostiK(), typ)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Vrati pocet udalosti daneho typu.
     *
     * @param majetek majetek k testovani
     * @param typ typ udalosti k testovani
     * @return pocet testovanych udalosti
     *
     */
    public int getPocetUdalosti(Majetek majetek, String typ) {
        // Unlike hasUdalost, this expects a non-null event set.
        Set<Udalost> udalosti = majetek.getUdalosti();
        int pocet = 0;
        for (Udalost udalost : udalosti) {
            if (WSValidationUtil.equals(udalost.getTypUdalostiK(), typ)) {
                pocet++;
            }
        }

        return pocet;
    }

    /**
     * Vrati prvni udalost daneho typu (zarazeni/uplvyr).
     *
     * @param majetek majetek
     * @param typ typ udalosti k testovani
     * @return prvni udalost daneho typu
     *
     */
    public Udalost getUdalost(Majetek majetek, String typ) {
        // Returns the first match in the set's iteration order, or null.
        Set<Udalost> udalosti = majetek.getUdalosti();
        for (Udalost udalost : udalosti) {
            if (WSValidationUtil.equals(udalost.getTypUdalostiK(), typ)) {
                return udalost;
            }
        }

        return null;
    }

    /**
     * Vrati datum prvni spousteci udalosti po danem datu
     *
     * @param majetek majetek
     * @param odData datum
     * @param typSpousUdal typ udalosti
     * @return datum prvni spousteci udalosti po danem datu
     *
     */
    public Calendar getDatumSpousteciUdalosti(Majetek majetek, Calendar odData, String typSpousUdal) {
        Set<Udalost> udalosti = majetek.getUdalosti();
        for (Udalost udalost : udalosti) {
            // Returns the first later match in set order. That match is the earliest date only if
            // the set iterates by date.
            if (udalost.getDatVyst().after(odData)) {
                // A full disposal always stops the search, as well as the requested type.
                if (UDAL_SPOUSTEJICI.contains(udalost.getTypUdalostiK()) || typSpousUdal.equals(udalost.getTypUdalostiK())) {
                    return udalost.getDatVyst();
                }
            }
        }

        return null;
    }

    /**
     * Testuje, zda pro dany majetek existuje udalost po vyrazeni.
     *
     * @param udalost udalost k testovani
     * @return true existuje udalost po vyrazeni
     */
    private boolean hasUdalostPoVyrazeni(Udalost udalost) {
        // A full disposal is rejected if any event of the asset is dated strictly later than it.
        boolean vyrPred = WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.uplVyr") && hasUdalostStarsiNez(udalost.getMajetek(), udalost.getDatVyst());

        Udalost udVyrazeni = getUdalost(udalost.getMajetek(), "typUdal.uplVyr");
        // Any other event is rejected if an existing full disposal is dated strictly earlier than
        // it.
        boolean udalPoVyrazeni = udVyrazeni != null && udVyrazeni.getDatVyst().compareTo(udalost.getDatVyst()) < 0;

        return vyrPred || udalPoVyrazeni;
    }

    private boolean hasUdalostStarsiNez(Majetek majetek, Calendar datum) {
        // This returns true when some event is dated strictly after datum. The tested event itself
        // is therefore never counted.
        for (Udalost udalost : majetek.getUdalosti()) {
            if (udalost.getDatVyst().after(datum)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Vrati true, je-li typ udalost takový, že vyžaduje, aby bylo vyplněno
     * středisko.
     */
    private boolean isUdalostSVyplnenymStrediskem(Udalost udalost) {
        // Placement, disposals, technical improvement and entry-price changes require a cost
        // centre.
        return WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zarazeni") || isUdalostVyrazeni(udalost) || WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.techZhod") || isUdalostZmenaVstupniCeny(udalost);
    }

    /**
     * Vrati true, pokud je udalost "Uplne vyrazeni" nebo "Casove vyrazeni".
     *
     * @param udalost udalost pro test
     * @return true, pokud je udalost "Uplne vyrazeni" nebo "Casove vyrazeni"
     */
    public boolean isUdalostVyrazeni(Udalost udalost) {
        return "typUdal.casVyr".equals(udalost.getTypUdalostiK()) || "typUdal.uplVyr".equals(udalost.getTypUdalostiK());
    }

    /**
     * Vrati true, pokud je udalost "Zarazeni majetku".
     *
     * @param udalost udalost pro test
     * @return true, pokud je udalost "Zarazeni majetku"
     */
    public boolean isUdalostZarazeni(Udalost udalost) {
        return "typUdal.zarazeni".equals(udalost.getTypUdalostiK());
    }

    /**
     * Vrati true, je-li udalost "Prerusni odpisu".
     *
     * @param udalost udalost pro test
     * @return true, je-li udalost "Prerusni odpisu"
     */
    public boolean isUdalostPreruseni(Udalost udalost) {
        return "typUdal.prerOdpDan".equals(udalost.getTypUdalostiK()) || "typUdal.prerOdpUcet".equals(udalost.getTypUdalostiK());
    }

    /**
     * Vrati true, je-li udalost "Zahajeni odpisu".
     *
     * @param udalost udalost testuje se zda je
     * @return true, je-li udalost "Zahajeni odpisu"
     */
    public boolean isUdalostZahajeni(Udalost udalost) {
        return "typUdal.zahOdpDan".equals(udalost.getTypUdalostiK()) || "typUdal.zahOdpUcet".equals(udalost.getTypUdalostiK());
    }

    /**
     * Vrati true, je-li udalost "Technicke zhodnoceni".
     *
     * @param udalost udalost testuje se zda je
     * @return true, je-li udalost "Technicke zhodnoceni"
     */
    public boolean isUdalostTechZhodnoceni(Udalost udalost) {
        return "typUdal.techZhod".equals(udalost.getTypUdalostiK());
    }

    /**
     * Vrati true, je-li udalost "Zmena hodnoty majetku".
     *
     * @param udalost udalost testuje se zda je
     * @return true, je-li udalost "Zmena hodnoty"
     */
    public boolean isUdalostZmenaHodnoty(Udalost udalost) {
        return "typUdal.zmenHodDan".equals(udalost.getTypUdalostiK()) || "typUdal.zmenHodUcet".equals(udalost.getTypUdalostiK());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<WSLokCiselnik> readLokCiselnikValuesForExportImport(String propertyName, String lokCiselnikName) throws WSDaoException {
        if ("typUdalostiK".equals(propertyName) && "typUdal".equals(lokCiselnikName)) {
            Map<String, WSLokCiselnik> vsechnyTypy = new LinkedHashMap<>();
            for (String varianta : LC_TYP_UDAL_VARIANTY) {
                // Variants are read in list order, and putIfAbsent keeps the first entry for each
                // code. Reordering LC_TYP_UDAL_VARIANTY changes which entry is exported for a
                // shared code.
                for (WSLokCiselnik typUdalosti : super.readLokCiselnikValuesForExportImport(propertyName, varianta)) {
                    vsechnyTypy.putIfAbsent(typUdalosti.getKod(), typUdalosti);
                }
            }
            return new ArrayList<>(vsechnyTypy.values());
        }
        return super.readLokCiselnikValuesForExportImport(propertyName, lokCiselnikName);
    }

    /**
     * Pro typ udalosti vraci hodnoty ciselniku odpovidajiciho majetku udalosti.
     */
    @Override
    public List<WSLokCiselnik> readImportableLokCiselnikValues(String propertyName, String lokCiselnikName, Udalost vo) throws WSDaoException {
        if (vo != null && "typUdalostiK".equals(propertyName) && "typUdal".equals(lokCiselnikName)) {
            // For a known event, only the values of the list matching its asset are offered.
            return super.readLokCiselnikValuesForExportImport(propertyName, getTypUdalostiLokCiselnikName(vo.getMajetek()));
        }
        return super.readImportableLokCiselnikValues(propertyName, lokCiselnikName, vo);
    }

    /**
     * Vrati nazev lokalniho ciselniku typu udalosti podle majetku.
     */
    public String getTypUdalostiLokCiselnikName(Majetek majetek) {
        // The order of tests sets precedence: DE project, no asset, small asset, special rate,
        // accounting depreciation, non-depreciating type, then the default.
        if (getUctoProject().isDe()) {
            return "typUdalDan";
        }
        boolean zmenaHodnotyPossible = getUctoProject().getParamProvider().getBooleanValue(ParamConstants.Parameter.ZMENA_ZUSTATKOVE_HODNOTY_POSSIBLE, new Object[]{null});
        if (majetek == null) {
            return zmenaHodnotyPossible ? "typUdalZH" : "typUdal";
        }
        if ("druhMaj.drobny".equals(majetek.getDruhK())) {
            return "typUdalD";
        }
        if (SazbaBLImpl.isMimoradnaSazba(majetek.getSazba())) {
            // A special rate with isMimoradnaSazba2020 selects the 2020 list. Any other special
            // rate selects the 2009 list.
            return SazbaBLImpl.isMimoradnaSazba2020(majetek.getSazba()) ? "typUdalMIM2020" : "typUdalMIM2009";
        }
        boolean hmotny = "druhMaj.hmDl".equals(majetek.getDruhK());
        if ("nahrUcet.aPocMes".equals(majetek.getNahrUcetOdpK())) {
            if (zmenaHodnotyPossible) {
                return hmotny ? "typUdalHMUOZH" : "typUdalUOZH";
            }
            return hmotny ? "typUdalHMUO" : "typUdalUO";
        }
        // A missing asset type falls through to the tax lists.
        if (majetek.getTypMajetku() != null && !majetek.getTypMajetku().isJeOdpis()) {
            return "typUdalNEODEP";
        }
        return hmotny ? "typUdalHMDan" : "typUdalDan";
    }

    /**
     * Vrati true, pokud je udalost "Zmena vstupni ceny".
     *
     * @param udalost udalost pro test
     * @return true, pokud je udalost "Zmena vstupni ceny"
     */
    public boolean isUdalostZmenaVstupniCeny(Udalost udalost) {
        return "typUdal.zmenaVstupniCeny".equals(udalost.getTypUdalostiK()) || "typUdal.zmenaVstupniCenyDan".equals(udalost.getTypUdalostiK()) || "typUdal.zmenaVstupniCenyUcet".equals(udalost.getTypUdalostiK());
    }

    /**
     * Indikuje zda muze byt udalost zmena vstupni ceny ucetni.
     *
     * @param udalost udalost zmeny vstupni ceny
     * @return true=udalost muze byt ucetni
     *
     */
    private boolean muzeBytZmenaVstupniCenyUcetni(Udalost udalost) {
        Majetek majetek = udalost.getMajetek();
        return muzeBytZmenaVstupniCenyUcetni(udalost, majetek != null ? majetek.getNahrUcetOdpK() : null);
    }

    /**
     * Indikuje zda muze byt udalost zmena vstupni ceny ucetni
     * pri zadanem typu ucetniho odepisovani majetku.
     *
     * @param udalost udalost zmeny vstupni ceny
     * @param nahrUcetOdpK stavajici typ odepisovani
     * @return true=udalost muze byt ucetni
     *
     */
    private boolean muzeBytZmenaVstupniCenyUcetni(Udalost udalost, String nahrUcetOdpK) {
        String typUdalostiK = udalost.getTypUdalostiK();

        if ("typUdal.zmenaVstupniCeny".equals(typUdalostiK) || "typUdal.zmenaVstupniCenyUcet".equals(typUdalostiK)) {
            return true;
        }

        // The tax variant may be accounting only when accounting depreciation is not
        // "nahrUcet.aPocMes". Non-entry-price types always return false.
        if ("typUdal.zmenaVstupniCenyDan".equals(typUdalostiK)) {
            return !"nahrUcet.aPocMes".equals(nahrUcetOdpK);
        }
        return false;
    }

    /**
     * Je-li udalost danovou zmenou vstupni ceny, nastavi se ukazatel
     * ucetni dle toho, muze-li byt udalost ucetni.
     *
     * @param udalost udalost testuje se zda je
     * @param nahrUcetOdpK typ ucetniho odepisovani
     */
    public void srovnejUcetniZmenyVstupniCenyDan(Udalost udalost, String nahrUcetOdpK) {
        if ("typUdal.zmenaVstupniCenyDan".equals(udalost.getTypUdalostiK())) {
            //majetek by mel byt nastaven
            udalost.setUcetni(muzeBytZmenaVstupniCenyUcetni(udalost, nahrUcetOdpK) && udalost.getMajetek().getTypMajetku().isJeOdpis());
        }
    }

    /**
     *
     * Vrátí, zda má pro právě provedenou změnu vstupní ceny smysl zobrazit volby
     * účtů
     *
     * @param udalost událost
     * @return zda má smysl volby zobrazit
     */
    public boolean maZmenaVstupniCenyDostupneUcty(Udalost udalost) {
        return isUdalostZmenaVstupniCeny(udalost) && udalost.isUcetni();
    }

    /**
     * Vrati, zda je u udalosti editovatelny priznak ucetni.
     *
     * @param udalost udalost
     * @return true, pokud je priznak ucetni editovatelny
     */
    public boolean isJeUcetniEditovatelne(Udalost udalost) {
        // Only the tax entry-price change has a conditional flag. All other types keep it
        // editable.
        if (!"typUdal.zmenaVstupniCenyDan".equals(udalost.getTypUdalostiK())) {
            return true;
        }

        return muzeBytZmenaVstupniCenyUcetni(udalost);
    }

    /**
     * Vrati true, pokud je udalost "Rozdil ceny a zustatku".
     *
     * @param udalost udalost pro test
     * @return true, pokud je udalost "Rozdil ceny a zustatku"
     */
    public boolean isUdalostRozdilCenyAZustatku(Udalost udalost) {
        return "typUdal.rozdilCenyAZustatku".equals(udalost.getTypUdalostiK());
    }

    public boolean isUdalostUzivatelska(Udalost udalost) {
        return "typUdal.uzivatelska".equals(udalost.getTypUdalostiK());
    }

    /**
     * Indikuje, zda je majetek zamcen a datum vystaveni udalosti spada do
     * zamceneho obdobi MAJ.
     *
     * @param uda událost
     * @return true, pokud je majetek zamcen a udalost je v zamcenem obdobi
     * @throws WSDaoException
     */
    public boolean isZamknutMajetekAObdobi(Udalost uda) throws WSDaoException {
        return isZamknutMajetekAObdobi(uda, uda.getDatVyst());
    }

    /**
     * <p>
     * Indikuje zda je je nastaven zámek majetku a zadane datum spada do
     * zamceneho obdobi MAJ.
     * </p>
     * @param uda Událost
     * @param datum testovane datum
     * @return true jestliže je nastaven zámek a dané datum je nejpozději ke dni
     * posledního zamčeného období
     * @throws WSDaoException
     */
    public boolean isZamknutMajetekAObdobi(Udalost uda, Calendar datum) throws WSDaoException {
        // The period is consulted only when the asset itself is locked for the current user.
        if (ZamekBLImpl.isZamknuto(uda.getMajetek().getZamekK(), getUctoProject().getUzivatel())) {
            ZamekBLImpl zamekBL = (ZamekBLImpl) WSBLFactory.createBL(UctoFormConstants.ZAMKY_ID, getProject());
            try {
                Zamek zamek = zamekBL.findLastZamceneObdobi("MAJ");
                // A date on or before platiDo of the last locked MAJ period counts as locked. A
                // null date, or no locked period, does not.
                return (datum != null) && ((zamek != null) && (!datum.after(zamek.getPlatiDoData())));
            } finally {
                // The lock BL is closed even when the lookup throws.
                zamekBL.close();
            }
        }
        return false;
    }

    /**
     * <p>
     * Verze {@link #isZamknutMajetekAObdobi(Udalost) } bez vyjimky.
     * V případě chyby vraci true.
     * </p>
     *
     * @param uda Událost
     * @return true jestliže je nastaven zámek a daná událost je v zamčeném období
     */
    public boolean isZamknutMajetekAObdobiNoExc(Udalost uda) {
        return isZamknutMajetekAObdobiNoExc(uda, uda.getDatVyst());
    }

    /**
     * <p>
     * Verze {@link #isZamknutMajetekAObdobi(Udalost, Calendar) } bez vyjimky.
     * V případě chyby vraci true.
     * </p>
     *
     * @param uda Událost
     * @param datum testovane datum
     * @return true jestliže je nastaven zámek a dané datum je v zamčeném období
     */
    public boolean isZamknutMajetekAObdobiNoExc(Udalost uda, Calendar datum) {
        try {
            return isZamknutMajetekAObdobi(uda, datum);
        } catch (WSDaoException ex) {
            // A failed lookup is treated as locked, so callers err on the side of refusing
            // changes.
            return true;
        }
    }

    @Override
    public void create(Udalost udalost) throws WSStaleStateException, WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            // User-defined events and price/balance-difference events do not change the asset.
            if (!isUdalostUzivatelska(udalost) && !isUdalostRozdilCenyAZustatku(udalost)) {
                Majetek majetek = udalost.getMajetek();
                aktualizujMajetek(majetek, udalost);
            }
            super.create(udalost);
            // resultTx becomes true only after a successful save. Any exception reaches
            // endTransaction with false, together with the flag from beginTransaction.
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    public void update(Udalost udalost) throws WSStaleStateException, WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            if (!isUdalostUzivatelska(udalost) && !isUdalostRozdilCenyAZustatku(udalost)) {
                Majetek majetek = udalost.getMajetek();
                aktualizujMajetek(majetek, udalost);
            }
            super.update(udalost);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Validuje parametry udalosti.
     */
    @Override
    public void validate(Udalost udalost) throws WSValidationException, WSDaoException {
        super.validate(udalost);

        // A disposal of a depreciating asset outside DE must have both second accounts. The credit
        // account is checked first.
        if (isUdalostVyrazeni(udalost) && !"druhMaj.neodepis".equals(udalost.getMajetek().getDruhK()) && !getUctoProject().isDe() && udalost.getMajetek().getTypMajetku().isJeOdpis()) {
            String errMsg = getMessage("udalostVyplnitVsechnyUcty", "Při této události musí být vyplněny všechny účty.");
            String propName = "dphDalUcet";

            if (udalost.getDphDalUcet() == null) {
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                throw new WSValidationException(propName, errMsg);
            }

            propName = "dphMdUcet";
            if (udalost.getDphMdUcet() == null) {
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        }

        validateZmenaDobyOdpis(udalost, udalost.getZmenaDobyOdpis(), true);

        validateSumZkl(udalost, udalost.getSumZkl(), true);

        // These are reached only when no check above threw.
        fireOkValidationResult("dphMdUcet");
        fireOkValidationResult("dphDalUcet");
    }

    /**
     * Predvypocty (provedou se po zmene typu udalosti). Kontroly (vyvola
     * validacni vyjimku v pripade neplatne hodnoty) => modifikuje se VO !!!
     */
    public void postValTypUdalostiK(
            Udalost udalost,
            WSPropertyState oldPropertyState,
            WSPropertyState newPropertyState)
            throws WSValidationException, WSDaoException {
        // resetUcetni must run before checkTypUdalostiK. resetUcetUdalosti reads isUcetni (through
        // maZmenaVstupniCenyDostupneUcty) when choosing the accounts of an entry-price change.
        resetUcetni(udalost);
        checkTypUdalostiK(udalost, false);
        checkDatVyst(udalost);

        // The value resets come after the checks. zapoctiUdalostVyrazeni has already filled sumZkl
        // for a full disposal, and resetSumZkl clears only interruption, start and period-change
        // events, so that value survives.
        resetZustCena(udalost);
        resetZmenaDobyOdpis(udalost);
        resetSumZkl(udalost);

        fireOkPostValidationResult("typUdalostiK");
    }

    /**
     * Testuje pocty a poradi udalosti majetku.
     *
     * @param majetek majetek
     * @param udalost testovana udalost
     * @throws WSValidationException
     * @throws WSDaoException
     */
    public void testujUdalostiMajetku(Majetek majetek, Udalost udalost) throws WSValidationException, WSDaoException {
        testujUdalostiMajetku(majetek, udalost, false);
    }

    /**
     * Testuje pocty a poradi udalosti majetku.
     *
     * @param majetek majetek
     * @param udalost testovana udalost
     * @param bValidation true pri validaci
     * @throws WSValidationException
     * @throws WSDaoException
     */
    public void testujUdalostiMajetku(Majetek majetek, Udalost udalost, boolean bValidation) throws WSValidationException, WSDaoException {
        testujMaximalniPoctyUdalosti(majetek);

        if (udalost != null) {
            testujSpravnePoradiUdalosti(majetek, udalost);
            testujDostupnostVariantyZmenaVstupniCeny(majetek, udalost);
            testujUdalostZmenaVstupniCeny(udalost, "typUdalostiK", bValidation);
        }
    }

    /**
     * Testuje, zda lze danovou ci ucetni variantu zmeny vstupni ceny
     * pouzit pro dany majetek.
     *
     * @param udalost udalost
     * @param majetek majetek
     * @throws WSValidationException
     */
    private void testujDostupnostVariantyZmenaVstupniCeny(Majetek majetek, Udalost udalost) throws WSValidationException {
        String typUdalostiK = udalost.getTypUdalostiK();
        boolean danova = "typUdal.zmenaVstupniCenyDan".equals(typUdalostiK);
        boolean ucetni = "typUdal.zmenaVstupniCenyUcet".equals(typUdalostiK);

        if (!danova && !ucetni) {
            return;
        }

        String propName = "typUdalostiK";
        // The tax and accounting variants of the entry-price change are allowed only for tangible
        // long-term assets. The accounting variant also needs "nahrUcet.aPocMes".
        if (!"druhMaj.hmDl".equals(majetek.getDruhK())) {
            String errMsg = getMessage("udalostZmenaVstupniCenyVariantaJenHmotny",
                    "Události změny vstupní ceny daňové a účetní lze použít pouze pro hmotný dlouhodobý majetek.");
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        if (ucetni && !"nahrUcet.aPocMes".equals(majetek.getNahrUcetOdpK())) {
            String errMsg = getMessage("udalostZmenaVstupniCenyUcetniJenPriUcetnichOdpisech",
                    "Událost změny vstupní ceny účetní lze použít pouze při zapnutých účetních odpisech.");
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }
    }

    /**
     * Rovnou test maximalnich poctu udalosti (a vyhodime vyjimku)
     *
     * @param majetek majetek
     * @throws WSValidationException
     */
    private void testujMaximalniPoctyUdalosti(Majetek majetek) throws WSValidationException {
        String propName = "typUdalostiK";
        // The counts include the tested event if it is already in the asset's set. A second
        // placement or a second full disposal is rejected.
        if (getPocetUdalosti(majetek, "typUdal.zarazeni") > 1) {
            String errMsg = getMessage("udalostDveNeboViceZarazeni",
                    "Událost zařazení lze přidat pouze jednou.");
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        if (getPocetUdalosti(majetek, "typUdal.uplVyr") > 1) {
            String errMsg = getMessage("udalostDveNeboViceVyrazeni",
                    "Událost úplné vyřazení lze přidat pouze jednou.");
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }
    }

    public void zapoctiUdalostVyrazeni(Majetek majetek, String typUdalosti, Udalost udalost) {
        if (WSValidationUtil.equals(typUdalosti, "typUdal.uplVyr")) {
            double cena = majetek.getCena();
            // Full disposal: the disposed amount is the price plus technical improvements and
            // entry-price changes, minus partial disposals, each counted up to the disposal date.
            // For example, 100000 + 20000 + 5000 - 10000 = 115000. Other types leave sumZkl
            // untouched.
            cena += WSGenOdpisyUtil.getSumZklProMajetekATypUdalostiBez(
                    majetek, "typUdal.techZhod", udalost.getDatVyst(), false);
            cena += WSGenOdpisyUtil.getSumZklZmenaVstupniCenyBez(
                    majetek, udalost.getDatVyst(), false);

            cena -= WSGenOdpisyUtil.getSumZklProMajetekATypUdalosti(
                    majetek, majetek.getUdalosti(), "typUdal.casVyr", udalost.getDatVyst(), false, "sumZkl", false);

            udalost.setSumZkl(cena);
        }
    }

    public void testujUdalostZmenaVstupniCeny(Udalost udalost, String propName, boolean validation) throws WSValidationException, WSDaoException {
        if (!isUdalostZmenaVstupniCeny(udalost)) {
            return;
        }

        // testuje se jen zaporny zustatek

        String typUdalostiK = udalost.getTypUdalostiK();
        // The plain "typUdal.zmenaVstupniCeny" affects both balances. The Dan and Ucet variants
        // each affect only their own balance.
        boolean ovlivnujeDan = "typUdal.zmenaVstupniCeny".equals(typUdalostiK) || "typUdal.zmenaVstupniCenyDan".equals(typUdalostiK);
        boolean ovlivnujeUcet = "typUdal.zmenaVstupniCeny".equals(typUdalostiK) || "typUdal.zmenaVstupniCenyUcet".equals(typUdalostiK);

        if (ovlivnujeDan) {
            String msgTypUdalostK = getMessage("udalostZmenaVstupniCenyNelzeProDanoveOdepsanyMaj",
                    "Událost změna vstupní ceny nelze použít pro majetek, který byl již daňově plně odepsán.");
            String msgOstatni = getMessage("udalostZmenaVstupniCenyDanovyZustatekNesmiBytZaporny",
                    "Zůstatek daňových odpisů nesmí být po události změny vstupní ceny záporný.");
            // The tax balance is checked at severity 120. The accounting balance below uses 110,
            // which matches its warning text, and only when accounting depreciation is
            // "nahrUcet.aPocMes".
            validujZustatekZaporny(getDanOdpisBL(), udalost, propName, validation, WSValidationConstants.ERROR_SEVERITY, msgTypUdalostK, msgOstatni, true);
        }

        if (ovlivnujeUcet && "nahrUcet.aPocMes".equals(udalost.getMajetek().getNahrUcetOdpK())) {
            String msgTypUdalostK = getMessage("udalostZmenaVstupniCenyNelzeProUcetneOdepsanyMaj",
                    "Událost změna vstupní ceny je použita pro majetek, který byl již účetně plně odepsán.");
            String msgOstatni = getMessage("udalostZmenaVstupniCenyUcetniJeZapornaWarn",
                    "Zůstatek účetních odpisů bude po události změny vstupní ceny záporný.");
            validujZustatekZaporny(getUcetOdpisBL(), udalost, propName, validation, WSValidationConstants.WARNING_SEVERITY, msgTypUdalostK, msgOstatni, false);
        }
    }

    private void validujZustatekZaporny(OdpisBLImpl odpisBL, Udalost udalost, String propName, boolean validation, int severity,
            String msgTypUdalostK, String msgOstatni, boolean isDanove) throws WSDaoException, WSValidationException {
        String errMsg;
        Odpis odpis = odpisBL.getPosledniOdpisPredDatem(udalost);
        Majetek majetek = udalost.getMajetek();
        // Tax checks start from cenaProDanoveOdpisy and accounting checks from cena.
        double vychoziCena = isDanove ? majetek.getCenaProDanoveOdpisy() : majetek.getCena();
        // bez predchoziho odpisu se vychazi z ceny majetku
        double zustPoOdp = (odpis == null) ? vychoziCena : odpis.getZustPoOdp();
        // The balance after the change is sumZkl plus the balance after the last earlier
        // depreciation, or plus the starting price if there is none. For example, sumZkl -30000
        // and zustPoOdp 20000 give -10000, which is rejected.
        BigDecimal zustatek = WSMath.bd(udalost.getSumZkl()).add(WSMath.bd(zustPoOdp));
        if (WSMath.lt(zustatek, BigDecimal.ZERO)) {
            // When the check is triggered by the event type, the message says the asset is already
            // written off. When it is triggered by the amount, the message says the balance would
            // be negative.
            errMsg = "typUdalostiK".equals(propName) ? msgTypUdalostK : msgOstatni;
            finishValidation(propName, errMsg, validation, severity);
        }

    }

    /**
     * Testuji spravne poradi udalosti, resp. zda udalost nenasleduje po
     * preruseni odpisu, zda zahajeni odpisu predchazi preruseni a zda zadna
     * udalost nenastava pred zarazenim.
     *
     * @param majetek majetek
     * @param udalost testovana udalost
     * @throws WSValidationException
     */
    private void testujSpravnePoradiUdalosti(Majetek majetek, Udalost udalost) throws WSValidationException {
        String propName = "typUdalostiK";
        Udalost udZarazeni = getUdalost(udalost.getMajetek(), "typUdal.zarazeni");

        for (Udalost naslUd : majetek.getUdalosti()) {
            if (naslUd.getDatVyst() == null) {
                continue;
            }

            // Only events dated on or after this event are checked against the interruption state
            // at their own dates.
            if (!naslUd.getDatVyst().before(udalost.getDatVyst())) {
                // nasledujici akce provedena po datumu udalosti
                boolean prerOdepDan = WSGenOdpisyUtil.prerusenoOdepisovaniDan(majetek, naslUd.getDatVyst());
                boolean prerOdepUcet = WSGenOdpisyUtil.prerusenoOdepisovaniUcet(majetek, naslUd.getDatVyst());
                boolean prerusenoOdepisovani = prerOdepDan || prerOdepUcet;

                // While depreciation is interrupted, only types in UDAL_PO_PRERUSENI may follow,
                // unless the event being tested is itself a start or an interruption.
                if (prerusenoOdepisovani && !UDAL_PO_PRERUSENI.contains(naslUd.getTypUdalostiK()) && !isUdalostZahajeni(udalost) && !isUdalostPreruseni(udalost)) {
                    String errMsg = getMessage(
                      "udalostPoPreruseniJenomUrciteUdal",
                      "Tuto událost nelze zadat, protože bylo přerušeno odepisování.");
                    throw new WSValidationException(propName, errMsg);
                } else if ("typUdal.zahOdpDan".equals(naslUd.getTypUdalostiK()) && !prerOdepDan) {
                    String errMsg = getMessage(
                            "udalostOpetZahDanBezPreruseni",
                            "Událost opětovné zahájení daňových odpisů nelze zadat, protože nepředchází odpovídající přerušení daňových odpisů.");
                    throw new WSValidationException(propName, errMsg);
                } else if ("typUdal.zahOdpUcet".equals(naslUd.getTypUdalostiK()) && !prerOdepUcet) {
                    String errMsg = getMessage(
                            "udalostOpetZahUcetBezPreruseni",
                            "Událost opětovné zahájení účetních odpisů nelze zadat, protože nepředchází odpovídající přerušení účetních odpisů.");
                    throw new WSValidationException(propName, errMsg);
                } else if (prerOdepDan && "typUdal.prerOdpDan".equals(naslUd.getTypUdalostiK())) {
                    String errMsg = getMessage("udalostPrerDanOdpJizPreruseno",
                            "Událost přerušení daňových odpisů nelze zadat. Daňové odpisy jsou již přerušeny.");
                    throw new WSValidationException(propName, errMsg);
                } else if (prerOdepUcet && "typUdal.prerOdpUcet".equals(naslUd.getTypUdalostiK())) {
                    String errMsg = getMessage("udalostPrerUcetOdpJizPreruseno",
                            "Událost přerušení účetních odpisů nelze zadat. Účetní odpisy jsou již přerušeny.");
                    throw new WSValidationException(propName, errMsg);
                }
            }

            // Every other event must be strictly later than the placement event. The same day
            // counts as before, and the placement itself is excluded by equals.
            if (udZarazeni != null && !udZarazeni.getDatVyst().before(naslUd.getDatVyst())
                    && !udZarazeni.equals(naslUd)) {
                // tato udalost nesmi nastat pred zarazenim
                String errMsg = getMessage(
                        "udalostNePredZarazenim",
                        "Žádná událost se nesmí vyskytovat před událostí zařazení nebo ve stejný den.");
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        }
    }

    /**
     * Predvypocty (provedou se po zmene data vystaveni). Kontroly (vyvola
     * validacni vyjimku v pripade neplatne hodnoty) => modifikuje se VO !!!
     */
    public void postValDatVyst(
            Udalost udalost,
            WSPropertyState oldPropertyState,
            WSPropertyState newPropertyState)
            throws WSValidationException, WSDaoException {
        String propName = "datVyst";
        // Here the date is checked first, because the type checks below compare this event's date
        // with the other events.
        checkDatVyst(udalost);
        resetUcetni(udalost);
        checkTypUdalostiK(udalost, false);

        resetZustCena(udalost);
        resetZmenaDobyOdpis(udalost);
        resetSumZkl(udalost);

        // The accounting date and the code always follow the issue date.
        udalost.setDatUcto(udalost.getDatVyst());
        udalost.setKod(WSCalendarUtil.getKodFromCalendar(udalost.getDatVyst()));
        fireOkPostValidationResult(propName);
    }

    /**
     * Postvalidace :) středisko - musí být povinně vyplněno u určitých typů
     * událostí.
     */
    public void postValStredisko(
            Udalost udalost,
            WSPropertyState oldPropertyState,
            WSPropertyState newPropertyState)
            throws WSValidationException {
        String propName = "stredisko";

        if (isUdalostSVyplnenymStrediskem(udalost) && udalost.getStredisko() == null) {
            String errMsg = getMessage("udalostNemaVyplnenoStredisko", "Událost musí mít vyplněné středisko.");
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        fireOkPostValidationResult(propName);
    }

    /**
     * Postvalidace vlastnosti ucetni. U zmeny vstupni ceny nastavi ucty
     * udalosti => modifikuje se VO !!!
     */
    public void postValUcetni(
            Udalost udalost,
            WSPropertyState oldPropertyState,
            WSPropertyState newPropertyState)
            throws WSValidationException {
        if (isUdalostZmenaVstupniCeny(udalost)) {
            resetUcetUdalosti(udalost.getMajetek(), udalost);
        }

        fireOkPostValidationResult("ucetni");
    }

    /**
     * Postvalidace vlastnosti sumZkl.
     */
    public void postValSumZkl(
            Udalost udalost,
            WSPropertyState oldPropertyState,
            WSPropertyState newPropertyState)
            throws WSValidationException, WSDaoException {
        double newSumZkl = ((Double) newPropertyState.getValue()).doubleValue();
        validateSumZkl(udalost, newSumZkl, false);
    }

    private void validateSumZkl(Udalost udalost, double sumZkl, boolean bValidation) throws WSValidationException, WSDaoException {
        String errMsg;

        String propName = "sumZkl";

        // A technical improvement may not lower the value.
        if (isUdalostTechZhodnoceni(udalost) && sumZkl < 0) {
            errMsg = getMessage("udalostSumZklTZNesmiBytZaporna",
                    "Hodnota pole %p nesmí být u technického zhodnocení záporná.",
                    new Object[]{getPropertyTitle(propName)});

            finishValidation(propName, errMsg, bValidation, WSValidationConstants.ERROR_SEVERITY);
        }

        // overeni zustatku odpisu po zmene vstupni ceny
        testujUdalostZmenaVstupniCeny(udalost, "sumZkl", bValidation);

        fireOkValidationResult(propName);
    }

    /**
     * Postvalidace vlastnosti zmenaDobyOdpis.
     */
    public void postValZmenaDobyOdpis(
            Udalost udalost,
            WSPropertyState oldPropertyState,
            WSPropertyState newPropertyState)
            throws WSValidationException {
        ((Integer) oldPropertyState.getValue()).intValue();
        int newZmenaDobyOdpis = ((Integer) newPropertyState.getValue()).intValue();
        validateZmenaDobyOdpis(udalost, newZmenaDobyOdpis, false);
    }

    private void validateZmenaDobyOdpis(Udalost udalost,
            int zmenaDobyOdpis,
            boolean bValidation)
            throws WSValidationException {
        String errMsg = null;

        String propName = "zmenaDobyOdpis";

        Majetek majetek = udalost.getMajetek();
        Set<Odpis> ucetniOdpisy = null;
        Integer zbyvMesicu = null;
        UcetOdpisyGenMesicni uOdpisGenerator = null;

        UcetOdpisBLImpl ucetOdpisyBL = (UcetOdpisBLImpl) getVoBL(UctoFormConstants.MAJ_UCETODPISY_ID);
        IOdpisyGen gen = ucetOdpisyBL.getOdpisGenerator(majetek);
        if (gen instanceof UcetOdpisyGenMesicni) {
            uOdpisGenerator = (UcetOdpisyGenMesicni) gen;

            // The generator works on a new set built from the asset's accounting depreciation, not
            // on the asset's own collection. The same set is reused by
            // testExistenceUcetnichOdpisu.
            ucetniOdpisy = new HashSet<>(majetek.getUcetniOdpisy());
            zbyvMesicu = uOdpisGenerator.getZbyvaMesicu(ucetniOdpisy, majetek, udalost, udalost.getDatVyst());
        }

        ParamProvider paramProvider = getUctoProject().getParamProvider();
        boolean povolitNuloveProdlouzeni = paramProvider.isTrue(ParamConstants.Parameter.MAJETEK_POVOLIT_NULOVE_PRODLOUZENI_U_TZ, new Object[0]);
        boolean isVytvaretUcOdp = "nahrUcet.aPocMes".equals(majetek.getNahrUcetOdpK());

        if (!povolitNuloveProdlouzeni && isUdalostTechZhodnoceni(udalost) && isVytvaretUcOdp) {
            // nezbyvaji-li zadne mesice odpisovani, musi TZ dobu odpisu prodlouzit
            if (zbyvMesicu != null && zbyvMesicu <= 0 && zmenaDobyOdpis <= 0) {
                errMsg = getMessage("udalostMinHodnotaProdlouzeni", "Hodnota pole %p musí být větší než nula.",
                        new Object[]{getPropertyTitle(propName)});

            }
        }

        // zmenaDobyOdpis by mela mit minimalni hodnotu, tak aby zbyvajici
        // pocet mesicu odpisovani nebyl zaporny
        if (!bValidation && errMsg == null && isVytvaretUcOdp && zmenaDobyOdpis != 0 && zbyvMesicu != null) {
            if (zbyvMesicu < 0) {
                // Builds the lowest allowed change when the remaining months would go negative.
                // For example, zbyvMesicu -3 and zmenaDobyOdpis -5 give maxZkraceni = -3 + 5 - 1 =
                // 1, and the message shows -1.
                int maxZkraceni = zbyvMesicu + (-1 * zmenaDobyOdpis) - 1;
                errMsg = getMessage(
                        "udalostMinHodnotaPolozky",
                        "Minimální hodnota položky ")
                        + getMessage(
                                "udalostZmenaDobyOdpis",
                                "\"Změna doby odpisu\"")
                        + ": " + (-1 * maxZkraceni);
            } else // test zda budou po udalostech zmeny doby existovat ucetni odpisy
            {
                testExistenceUcetnichOdpisu(ucetniOdpisy, majetek, uOdpisGenerator, propName);
            }
        }

        // With errMsg null nothing is reported. Otherwise finishValidation reports at severity 120
        // in the mode chosen by bValidation.
        finishValidation(propName, errMsg, bValidation, WSValidationConstants.ERROR_SEVERITY);
    }

    /**
     * Indikuje zda v mesici daneho data existuje udalost technického
     * zhodnocení.
     *
     * @param datum testovane datum
     * @param majetek majetek
     * @return true, pokud v mesici daneho data existuje technické zhodnocení
     */
    public boolean isUdalostTechZhodnoceniVMesici(Calendar datum, Majetek majetek) {
        // The bounds are taken from the calendar helpers around datum.
        Calendar odDat = WSCalendarUtil.getEndOfPreviousMonth(datum);
        Calendar doDat = WSCalendarUtil.getStartOfNextMonth(datum);

        boolean exTz = false;

        // This looks for a technical improvement dated strictly after odDat and strictly before
        // doDat.
        for (Udalost udalost : majetek.getUdalosti()) {
            if ("typUdal.techZhod".equals(udalost.getTypUdalostiK())) {
                if (udalost.getDatVyst().after(odDat) && udalost.getDatVyst().before(doDat)) {
                    exTz = true;
                    break;
                }
            }
        }

        return exTz;
    }

    /**
     * Resetuje vlastnost ucetni udalosti majetku.
     *
     * @param udalost udalost k datu
     *
     */
    private void resetUcetni(Udalost udalost) {
        // Types not listed here never carry the accounting flag. Listed types take it from whether
        // the asset type depreciates.
        if (!WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zarazeni")
                && !WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.uplVyr")
                && !WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.casVyr")
                && !WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.techZhod")
                && !isUdalostZmenaVstupniCeny(udalost)
                && !WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zmenHodDan")
                && !WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zmenHodUcet")
                && !WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.rozdilCenyAZustatku")
                && !WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.uzivatelska")) {
            udalost.setUcetni(false);
        } else if (isUdalostZmenaVstupniCeny(udalost)) {
            // An entry-price change is accounting only if muzeBytZmenaVstupniCenyUcetni allows it
            // and the asset type depreciates.
            if (!muzeBytZmenaVstupniCenyUcetni(udalost)) {
                udalost.setUcetni(false);
            } else {
                udalost.setUcetni(udalost.getMajetek().getTypMajetku().isJeOdpis());
            }
        } else {
            udalost.setUcetni(udalost.getMajetek().getTypMajetku().isJeOdpis());
        }
    }

    /**
     * Resetuje vlastnost zustCena udalosti majetku.
     *
     * @param udalost udalost k datu
     *
     */
    private void resetZustCena(Udalost udalost) {
        // Remaining values are kept only for full and partial disposals.
        if (!WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.uplVyr")
                && !WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.casVyr")) {
            udalost.setSumDph(0.0);
            udalost.setSumDphDanove(0.0);
        }
    }

    /**
     * Resetuje vlastnost zmenaDobyOdpis udalosti majetku.
     *
     * @param udalost udalost k datu
     *
     */
    private void resetZmenaDobyOdpis(Udalost udalost) {
        // Only partial disposal, technical improvement and period change keep a period change. All
        // other types reset it to 0.
        if (!WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.casVyr")
                && !WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.techZhod")
                && !WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zmenDob")) {
            udalost.setZmenaDobyOdpis(0);
        }
    }

    /**
     * Resetuje vlastnost sumZkl udalosti majetku.
     *
     * @param udalost udalost k datu
     *
     */
    private void resetSumZkl(Udalost udalost) {
        // nuluje se jen u preruseni, zahajeni a zmeny doby odpisu
        if (isUdalostPreruseni(udalost) || isUdalostZahajeni(udalost)
                || WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zmenDob")) {
            udalost.setSumZkl(0.0);
        }
    }

    /**
     * Resetuje ucty udalosti majetku.
     *
     * @param majetek majetek k udalosti
     *
     * @param udalost udalost k datu
     *
     */
    private void resetUcetUdalosti(
            Majetek majetek,
            Udalost udalost)
            throws WSValidationException {
        // The primary account is the default credit account for the second pair. The branches
        // below overwrite it or clear it.
        udalost.setDphDalUcet(majetek.getPrimarniUcet());

        if (WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zarazeni")) {
            udalost.setZklMdUcet(majetek.getPrimarniUcet());
            udalost.setZklDalUcet(majetek.getProtiUcetZarazeni());
        } else if (WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.techZhod")) {
            udalost.setZklMdUcet(majetek.getPrimarniUcet());
            udalost.setDphDalUcet(null);
            udalost.setDphMdUcet(null);
        } else if (isUdalostZmenaVstupniCeny(udalost)) {
            // An entry-price change gets a debit base account only when it is accounting. The
            // credit base account is not changed here.
            if (maZmenaVstupniCenyDostupneUcty(udalost)) {
                udalost.setZklMdUcet(majetek.getPrimarniUcet());
            } else {
                udalost.setZklMdUcet(null);
            }
            udalost.setDphDalUcet(null);
            udalost.setDphMdUcet(null);
        } else if (isUdalostVyrazeni(udalost)) {
            udalost.setZklMdUcet(majetek.getOpravnyUcet());
            udalost.setZklDalUcet(majetek.getPrimarniUcet());
            udalost.setDphDalUcet(majetek.getOpravnyUcet());
            udalost.setDphMdUcet(majetek.getZustVyrazUcet());
        } else if (!isUdalostPreruseni(udalost) && !isUdalostZahajeni(udalost)
                && !WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zmenDob")) {
            // Other types not named above keep the base accounts they already have and only keep
            // the default credit account set above.
            if (isUdalostZmenaHodnoty(udalost) || isUdalostRozdilCenyAZustatku(udalost) || isUdalostUzivatelska(udalost)) {
                udalost.setZklDalUcet(null);
                udalost.setZklMdUcet(null);
                udalost.setDphDalUcet(null);
                udalost.setDphMdUcet(null);
            }
        } else {
            udalost.setZklDalUcet(null);
            udalost.setZklMdUcet(null);
            udalost.setDphDalUcet(null);
            udalost.setDphMdUcet(null);
        }
    }

    /**
     * Testuje, zda k datu kazde udalosti zmeny doby odpisu zustanou
     * nejake ucetni odpisy.
     *
     * @param ucetniOdpisy ucetni odpisy majetku
     * @param majetek majetek
     * @param uOdpisGenerator generator mesicnich ucetnich odpisu
     * @param propName testovana vlastnost
     *
     */
    private void testExistenceUcetnichOdpisu(
            Set<Odpis> ucetniOdpisy,
            Majetek majetek,
            UcetOdpisyGenMesicni uOdpisGenerator,
            String propName)
            throws WSValidationException {
        // Every period-change event must leave at least zero remaining accounting months at its
        // own date.
        for (Udalost ud : majetek.getUdalosti()) {
            int zbyvMesicu;
            if (!WSValidationUtil.equals(ud.getTypUdalostiK(), "typUdal.zmenDob")) {
                continue;
            }

            zbyvMesicu = uOdpisGenerator.getZbyvaMesicu(ucetniOdpisy, majetek, ud, ud.getDatVyst());

            if (zbyvMesicu < 0) {
                String errMsg = getMessage(
                        "udalostNeexistujiUcetPolozky",
                        "K datu {0} by neexistovali žádné účetní odpisy");
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY,
                        MessageFormat.format(errMsg, WSFormatUtil.formatToShortDate(ud.getDatVyst())));
                throw new WSValidationException(propName, errMsg);
            }
        }
    }

    /**
     * Provede kontrolu zadaneho datumu vystaveni udalosti, resp. testuje zdali
     * je po datumu zarazeni majetku, zda se nevyskytuje po uplnem vyrazeni
     * majetku a zda lezi v aktualnim ucetnim obdobi.
     *
     * @param udalost udalost testují se data
     *
     */
    private void checkDatVyst(Udalost udalost) throws WSValidationException {
        String propName = "datVyst";

        // A missing date passes without any check.
        if (udalost.getDatVyst() == null) {
            fireOkPostValidationResult(propName);
            return;
        }

        // tato udalost nesmi nastat pred zarazenim
        if (udalost.getDatVyst().before(udalost.getMajetek().getDatZar())) {
            String errMsg = getMessage(
                    "udalostPredDatemZarazeni",
                    "Datum události smí být až po datu zařazení majetku.");
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        // tato udalost nesmi nastat po vyrazeni
        if (hasUdalostPoVyrazeni(udalost)) {
            String errMsg = getMessage(
                    "udalostNePoVyrazeni",
                    "Žádná událost se nesmí vyskytovat po události úplné vyřazení.");
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        Udalost udZarazeni = getUdalost(udalost.getMajetek(), "typUdal.zarazeni");
        if (udZarazeni != null && !udZarazeni.getDatVyst().before(udalost.getDatVyst())
                && !udZarazeni.equals(udalost)) {
            // tato udalost nesmi nastat pred zarazenim
            String errMsg = getMessage(
                    "udalostNePredZarazenim",
                    "Žádná událost se nesmí vyskytovat před událostí zařazení nebo ve stejný den.");
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        if (getProject() instanceof UctoProject) {
            UcetniObdobi ucObd = ((UctoProject) getProject()).getUcetniObdobi();
            // Both period bounds are inclusive. Only an UctoProject with a set accounting period
            // is checked.
            if (ucObd != null && (ucObd.getPlatiOdData().after(udalost.getDatVyst())
                    || ucObd.getPlatiDoData().before(udalost.getDatVyst()))) {
                String errMsg = getMessage(
                        "udalostMusiMitDatVystVAktualnimObdobi",
                        "Událost musí mít datum vystavení v aktuálním účetním období.");
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        }

        // The placement must come no later than both depreciation starts. It fails if either start
        // date lies after it.
        if ("typUdal.zarazeni".equals(udalost.getTypUdalostiK()) && !isPredZacatkyOdpisu(udalost)) {
            String errMsg = getMessage(
                    "udalostZarazeniMusiBytPredZacOdpisu",
                    "Událost zařazení musí být před začátky odpisů.");
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        Majetek majetek = udalost.getMajetek();
        // Start-of-depreciation rules apply only to depreciating assets whose kind is not
        // "druhMaj.neodepis".
        if (!"druhMaj.neodepis".equals(majetek.getDruhK()) && majetek.getTypMajetku().isJeOdpis()) {
            if (UDAL_OVLINUJE_JEN_DAN.contains(udalost.getTypUdalostiK())) {
                if (isPredZacatkemDanOdpisu(udalost)) {
                    String errMsg = getMessage(
                            "udalostNaDanOpdisyPredZacDanOdpisu",
                            "Událost musí mít datum vystavení po začátku daňových odpisů.");
                    firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                    throw new WSValidationException(propName, errMsg);
                }
            } else if (UDAL_OVLIVNUJE_JEN_UCE.contains(udalost.getTypUdalostiK())) {
                if (isPredZacatkemUcetOdpisu(udalost)) {
                    String errMsg = getMessage(
                            "udalostNaUceOpdisyPredZacUceOdpisu",
                            "Událost musí mít datum vystavení po začátku účetních odpisů.");
                    firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                    throw new WSValidationException(propName, errMsg);
                }
            } else {
                // Placement is excluded here because it is handled by its own rule above.
                if (isPredZacatkyOdpisu(udalost) && !"typUdal.zarazeni".equals(udalost.getTypUdalostiK())) {
                    String errMsg = getMessage(
                            "udalostNesmiBytPredZacOdpisu",
                            "Událost nesmí mít datum vystavení před začátkem daňových a účetních odpisů.");
                    firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                    throw new WSValidationException(propName, errMsg);
                }
            }
        }

        fireOkValidationResult(propName);
    }

    private boolean isPredZacatkyOdpisu(Udalost udalost) {
        return isPredZacatkemDanOdpisu(udalost) || isPredZacatkemUcetOdpisu(udalost);
    }

    private boolean isPredZacatkemDanOdpisu(Udalost udalost) {
        Majetek majetek = udalost.getMajetek();
        // A missing tax start date never blocks an event.
        return majetek.getDatZacDan() != null && majetek.getDatZacDan().after(udalost.getDatVyst());
    }

    private boolean isPredZacatkemUcetOdpisu(Udalost udalost) {
        Majetek majetek = udalost.getMajetek();
        // The accounting start date counts only with "nahrUcet.aPocMes". Otherwise no event is
        // before it.
        if ("nahrUcet.aPocMes".equals(majetek.getNahrUcetOdpK())) {
            return majetek.getDatZacUcet() != null && majetek.getDatZacUcet().after(udalost.getDatVyst());
        }
        return false;
    }

    /**
     * Validace typu udalosti
     *
     *
     * @param udalost udalost k datu
     * @param bValidation true pri validaci
     * @throws WSValidationException
     * @throws WSDaoException
     */
    private void checkTypUdalostiK(Udalost udalost, boolean bValidation) throws WSValidationException, WSDaoException {
        String propName = "typUdalostiK";
        Majetek majetek = udalost.getMajetek();
        testujUdalostiMajetku(majetek, udalost, bValidation);
        zapoctiUdalostVyrazeni(majetek, udalost.getTypUdalostiK(), udalost);
        resetUcetUdalosti(majetek, udalost);
        fireOkPostValidationResult(propName);
    }

    /**
     * Prepocita zustatkovou cenu (sumDph, resp. sumDphDanove) udalosti
     * uplneho nebo castecneho vyrazeni.
     *
     * @param udalost přidávaná nebo aktualizovaná udalost
     * @param odpisy odpisy majetku
     * @param danove true pro danove odpisy
     * @throws WSDaoException
     *
     */
    public void resetSumDph(Udalost udalost, Set<Odpis> odpisy, boolean danove) throws WSDaoException {
        if (udalost.getTypUdalostiK() == null || udalost.getDatVyst() == null) {
            return;
        }

        Majetek majetek = udalost.getMajetek();
        // Only the first depreciation in the set is checked, so the set is expected to hold one
        // kind only, either tax or accounting. With an empty set these early returns are skipped
        // and the generator below is null.
        if (!odpisy.isEmpty()) {
            Odpis odpis = odpisy.iterator().next();
            if ((odpis instanceof UcetOdpis) && "nahrUcet.ne".equals(majetek.getNahrUcetOdpK())) {
                return;
            } else if (majetek.getNahrUcetOdpK() == null) {
                return;
            }
        }

        if (!isUdalostVyrazeni(udalost)) {
            return;
        }
        final boolean isUplneVyrazeni = WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.uplVyr");
        final boolean isCastVyrazeni = WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.casVyr");

        IOdpisyGen odpisGen = getOdpisyGenerator(majetek, odpisy);
        // The tax balance is used unless accounting depreciation is switched on with
        // "nahrUcet.aPocMes" and danove is false.
        double zustatekPriPorizeni = (danove || !"nahrUcet.aPocMes".equals(majetek.getNahrUcetOdpK()))
                ? majetek.getZustDan() : majetek.getZustUcet();
        // Remaining value at the disposal date is the starting balance, plus technical
        // improvements and entry-price changes, minus partial disposals and the depreciation
        // already posted. For example, 100000 + 20000 + 0 - 10000 - 50000 = 60000.
        double nZustatek = zustatekPriPorizeni
                + WSGenOdpisyUtil.getSumZklProMajetekATypUdalosti(majetek, "typUdal.techZhod", udalost.getDatVyst(), isUplneVyrazeni, danove)
                + WSGenOdpisyUtil.getSumZklZmenaVstupniCeny(majetek, udalost.getDatVyst(), isUplneVyrazeni, danove)
                - WSGenOdpisyUtil.getSumZklProMajetekATypUdalosti(majetek, "typUdal.casVyr", udalost.getDatVyst(), isUplneVyrazeni, danove)
                - WSGenOdpisyUtil.getSoucetOdpisuProMajetek(odpisy, udalost.getDatVyst(), odpisGen, udalost.getTypUdalostiK());

        // Recalculation happens only when isZmena is false. Otherwise the stored sumDph /
        // sumDphDanove are kept as they are.
        if (!udalost.isZmena() && isUplneVyrazeni) {
            if (danove) {
                udalost.setSumDphDanove(WSMath.roundFraction(nZustatek));
            } else {
                udalost.setSumDph(WSMath.roundFraction(nZustatek));
            }
        } else if (!udalost.isZmena() && isCastVyrazeni) {
            // Partial disposal: nKoeficientPodil becomes the base that sumZkl is set against. It
            // is the starting value plus technical improvements and entry-price changes, minus
            // earlier partial disposals, each counted up to the disposal date.
            Double nKoeficientPodil = zustatekPriPorizeni;

            // For an asset with a non-zero stariPor, the share is measured against the purchase
            // price (the tax price for tax depreciation) rather than against the balance at
            // acquisition.
            if (majetek.getStariPor() != 0) {
                nKoeficientPodil = (danove) ? majetek.getCenaProDanoveOdpisy() : majetek.getCena();
            }

            nKoeficientPodil += WSGenOdpisyUtil.getSumZklProMajetekATypUdalostiBez(majetek, "typUdal.techZhod", udalost.getDatVyst(), danove);
            nKoeficientPodil += WSGenOdpisyUtil.getSumZklZmenaVstupniCenyBez(majetek, udalost.getDatVyst(), danove);
            nKoeficientPodil -= WSGenOdpisyUtil.getSumZklProMajetekATypUdalostiBez(majetek, "typUdal.casVyr", udalost.getDatVyst(), danove);

            //pozn.: pro udalost s 'nulovou' vstupni cenou
            if (nKoeficientPodil.equals(0.0)) {
                if (danove) {
                    udalost.setSumDphDanove(0.0);
                } else {
                    udalost.setSumDph(0.0);
                }
            } else {
                // The written-off share is the remaining value scaled by the part of the base
                // being disposed of. For example, nZustatek 60000, nKoeficientPodil 100000 and
                // sumZkl 25000 give a coefficient of 0.25, so sumDph is 15000 after rounding to 2
                // places.
                double nKoeficient = udalost.getSumZkl() / nKoeficientPodil;

                double sumDph = nZustatek * nKoeficient;
                if (danove) {
                    udalost.setSumDphDanove(WSMath.round(sumDph, 2));
                } else {
                    udalost.setSumDph(WSMath.round(sumDph, 2));
                }
            }
        }
    }

    public IOdpisyGen getOdpisyGenerator(Majetek majetek, Set<Odpis> odpisy) {
        if (odpisy.isEmpty()) {
            return null;
        }
        DanOdpisBLImpl danOdpisyBL = null;
        UcetOdpisBLImpl ucetOdpisBL = null;

        // The kind of the first element decides which generator is returned. An empty set or an
        // unknown subtype yields null.
        if (odpisy.iterator().next() instanceof DanOdpis) {
            danOdpisyBL = (DanOdpisBLImpl) getVoBL(UctoFormConstants.MAJ_DANODPISY_ID);
            return danOdpisyBL.getOdpisGenerator(majetek);
        }

        if (odpisy.iterator().next() instanceof UcetOdpis) {
            ucetOdpisBL = (UcetOdpisBLImpl) getVoBL(UctoFormConstants.MAJ_UCETODPISY_ID);
            return ucetOdpisBL.getOdpisGenerator(majetek);
        }

        return null;
    }

    public DanOdpisBLImpl getDanOdpisBL() {
        return (DanOdpisBLImpl) getVoBL(UctoFormConstants.MAJ_DANODPISY_ID);
    }

    public UcetOdpisBLImpl getUcetOdpisBL() {
        return (UcetOdpisBLImpl) getVoBL(UctoFormConstants.MAJ_UCETODPISY_ID);
    }
}
