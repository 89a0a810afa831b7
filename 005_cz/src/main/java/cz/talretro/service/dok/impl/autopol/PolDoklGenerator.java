package cz.talretro.service.dok.impl.autopol;

import cz.cymebex.fixopia.Fixopia;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSUncorrectDataException;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.ClenDph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Základ generátorů automatických položek dokladu (pomocných a zaokrouhlovacích).<br/>
 * <br/>
 * Podtřídy v metodě {@link #generateAutoPolozky(Doklad)} vytvářejí a synchronizují automatické položky za jednotlivé
 * sazby DPH.
 */
public abstract class PolDoklGenerator {

    /**
     * Logger for failures while looking up the no-VAT-effect report member in
     * fillPolozkuWithCommon; those failures are logged and do not stop item generation.
     */
    private static final Logger LOG = LoggerFactory.getLogger(PolDoklGenerator.class);

    /**
     * Same four rate codes as TYP_SZB_DPH_VALUES, but with dphSniz2 placed before dphSniz.
     */
    protected static final String[] TYP_SZB_DPH_VALUES_SORTED =
    { "typSzbDph.dphOsv", "typSzbDph.dphSniz2", "typSzbDph.dphSniz", "typSzbDph.dphZakl" };

    /**
     * The index in this array gives each generated item its row offset (offset + i).
     * PomPolDoklGenerator also pairs its document sum array with it by index, so the order must
     * not change.
     */
    protected static final String[] TYP_SZB_DPH_VALUES =
    { "typSzbDph.dphOsv", "typSzbDph.dphSniz", "typSzbDph.dphSniz2", "typSzbDph.dphZakl" };

    /**
     * {@link #TYP_SZB_DPH_VALUES} bez osvobozené sazby
     */
    protected static final List<String> TYP_SZB_DPH_NONZERO_VALUES;

    /**
     * Derived in the static block: 3 non-exempt rates and 4 rates in total.
     */
    private static final int MAX_ITEMS_NONZERO;
    private static final int MAX_ITEMS_INC_ZERO;

    /**
     * Nejmenší číslo řádku generovaných položek.
     */
    public static final int GENERATED_POLDOKL_CISLO_RADKY_INDEX = 4 * 2496;

    protected static final int KOREKCE_REKAPITULACE_DPH_CISLO_RADKY_OFFSET = 0;

    protected static final int ZAOKROUHLENI_CISLO_RADKY_OFFSET;

    protected static final int KOREKCE_ODPOCTU_ZALOH_CISLO_RADKY_OFFSET;

    protected static final int POMOCNA_CISLO_RADKY_OFFSET;

    protected static final int KOREKCE_TUZ_CISLO_RADKY_OFFSET;

    protected static final int ZAOKROUHLENI_ZALOH_CISLO_RADKY_OFFSET;

    static {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and remove
        // on it would throw UnsupportedOperationException.
        List<String> vals = new ArrayList<>(Arrays.asList(TYP_SZB_DPH_VALUES));
        vals.remove("typSzbDph.dphOsv");
        TYP_SZB_DPH_NONZERO_VALUES = vals;

        MAX_ITEMS_NONZERO = TYP_SZB_DPH_NONZERO_VALUES.size();
        MAX_ITEMS_INC_ZERO = TYP_SZB_DPH_VALUES.length;

        // With 3 and 4 rates the resulting offsets are: zaokrouhleni 3, korekce odpoctu zaloh 7,
        // pomocna 8, korekce tuz 7, zaokrouhleni zaloh 11.
        ZAOKROUHLENI_CISLO_RADKY_OFFSET = KOREKCE_REKAPITULACE_DPH_CISLO_RADKY_OFFSET + MAX_ITEMS_NONZERO;
        KOREKCE_ODPOCTU_ZALOH_CISLO_RADKY_OFFSET = ZAOKROUHLENI_CISLO_RADKY_OFFSET + MAX_ITEMS_INC_ZERO;
        POMOCNA_CISLO_RADKY_OFFSET = KOREKCE_ODPOCTU_ZALOH_CISLO_RADKY_OFFSET + 1;
        KOREKCE_TUZ_CISLO_RADKY_OFFSET = ZAOKROUHLENI_CISLO_RADKY_OFFSET + MAX_ITEMS_INC_ZERO;
        ZAOKROUHLENI_ZALOH_CISLO_RADKY_OFFSET = KOREKCE_TUZ_CISLO_RADKY_OFFSET + MAX_ITEMS_INC_ZERO;
    }

    protected DokladBLImpl doklBL;
    protected PolDoklBLImpl polBL;
    private ClenDph clenDphBezVlivuNaDph;
    protected String typPolozkyK = "typPolozky.ucetni";

    public PolDoklGenerator(DokladBLImpl dokladBL) {
        this.doklBL = dokladBL;
        // The cast expects the BL returned by the document BL to be a PolDoklBLImpl.
        this.polBL = (PolDoklBLImpl) doklBL.getPolDoklBL();
    }

    /**
     * @return {@link #clenDphBezVlivuNaDph}
     */
    public ClenDph getClenDphBezVlivuNaDph() {
        return clenDphBezVlivuNaDph;
    }

    /**
     * Tento člen DPH se použije jako člen DPH na generovaných položkách bez vlivu na DPH.
     *
     * @param clenDphBezVlivuNaDph Člen DPH, který nebude mít vliv na přiznání k DPH.
     */
    public void setClenDphBezVlivuNaDph(ClenDph clenDphBezVlivuNaDph) {
        this.clenDphBezVlivuNaDph = clenDphBezVlivuNaDph;
    }

    /**
     * @return Počáteční číslo řádku generovaných položek: větší z čísla za poslední datovou položkou a
     *         {@link PolDoklGenerator#GENERATED_POLDOKL_CISLO_RADKY_INDEX}, posunuté o relativní offset podtřídy.
     */
    protected final int getOffsetCislaRadkyGenPolozky(Doklad d) {
        // Example: if the last data row is 12, then max(13, 9984) = 9984, and a generator with
        // offset 8 starts at 9992. Data rows above 9983 push generated rows up with them.
        int maxCisRad = polBL.getMaxCisloRadkyDatovePolozky(d);
        return Math.max(maxCisRad + 1, GENERATED_POLDOKL_CISLO_RADKY_INDEX) + getRelativeOffset();
    }

    /**
     * @return offset pro číslo řádky položky pro podtřídy PolDoklGenerator
     */
    protected abstract int getRelativeOffset();

    /**
     * Nastavení výchozích kopírovacích hodnot dokladu, účetních hodnot, typ položky a také daňové sazby.
     */
    protected void fillPolozkuWithCommon(PolDokl pol, Doklad d, String typSzbDphK) {
        pol.setKopZklMdUcet(true);
        pol.setKopZklDalUcet(true);
        pol.setKopDphMdUcet(true);
        pol.setKopDphDalUcet(true);
        pol.setKopTypUcOp(true);
        pol.setKopStred(true);
        pol.setKopCinnost(true);
        pol.setKopZakazku(true);

        pol.setKopDatUcto(true);

        pol.setKopKlice(true);

        // Items with a real VAT rate keep copying their VAT members from the document.
        if (typSzbDphK != null && !"typSzbDph.dphOsv".equals(typSzbDphK)) {
            pol.setKopClenDph(true);
            pol.setKopClenKonVykDph(true);
        } else {
            // Pokud jsou na dokladu nenulové částky základů, musíme
            // automaticky vygenerované položky bez základu označit
            // jako položky bez vlivu na DPH.
            if (d.getSumCelkSniz() == 0.0 && d.getSumCelkZakl() == 0.0) {
                pol.setKopClenDph(true);
                pol.setKopClenKonVykDph(true);
            } else {
                pol.setKopClenDph(false);
                pol.setClenDph(getClenDphBezVlivuNaDph());

                pol.setKopClenKonVykDph(false);
                try {
                    pol.setClenKonVykDph(doklBL.findClenKonVykDphBezDph(d));
                } catch (WSDaoLocalizedException e1) {
                    LOG.error(e1.getMessage(), e1);
                }
            }
        }

        // Zkopíruje výchozí hodnoty z dokladu
        polBL.copyDefaultsFromDoklad(pol, d, polBL.isTypTextova(pol));

        // Kód typu sazby daně
        pol.setTypSzbDphK(typSzbDphK);
        polBL.copyUctyFromDoklad(pol, d, typSzbDphK);

        pol.setTypPolozkyK(typPolozkyK);

        // Must come after setTypPolozkyK, because it receives the item type just set.
        polBL.refreshUcetni(pol, d.isUcetni(), pol.getTypPolozkyK());

        pol.setTypCenyDphK(null);

        // nová položka dostane pořadí za poslední položkou dokladu
        if (pol.getCisRad() == 0) {
            final Set<PolDokl> polozky = pol.getDoklad().getPolozkyDokladu();
            int poradi = polozky.size();
            if (!polozky.contains(pol)) {
                poradi++;
            }
            pol.setCisRad(poradi);
        }
    }

    /**
     * Nastavení správné sazby daně.
     */
    protected void fillPolozkuWithSzbDph(PolDokl pol, Map<String, SazbaDph> sazbyDphMap, String typSzbDphK) {
        SazbaDph sazbaDph = sazbyDphMap.get(typSzbDphK);
        // A missing rate in the map gives the item a 0.0 rate.
        if (sazbaDph != null) {
            pol.setSzbDph(sazbaDph.getSzbDph());
        } else {
            pol.setSzbDph(0.0);
        }
    }

    /**
     * Nastavení částek položky.
     */
    protected void fillPolozkuWithCastky(PolDokl pol, double zkl, double dph, double zklMen, double dphMen) {
        // Only the totals are rounded. Base and VAT are stored exactly as passed in.
        double celkem = MathBL.round(zkl + dph, "sumCelkem", polBL);
        double celkemMen = MathBL.round(zklMen + dphMen, "sumCelkemMen", polBL);
        pol.setSumZkl(zkl);
        pol.setSumDph(dph);
        pol.setSumCelkem(celkem);
        pol.setSumZklMen(zklMen);
        pol.setSumDphMen(dphMen);
        pol.setSumCelkemMen(celkemMen);
    }

    /**
     * Primární metoda pro generování a synchronizaci automatických položek dle parametrů na dokladu.
     *
     * @param d Doklad.
     * @throws WSDaoLocalizedException
     */
    public abstract void generateAutoPolozky(Doklad d) throws WSDaoLocalizedException;

    /**
     * Vrací generátor pomocných položek.
     */
    public static PolDoklGenerator createPomPolDoklGenerator(DokladBLImpl dokladBL) {
        // This generator's initGenerator does nothing, so calling it here has no effect.
        PomPolDoklGenerator pomPolDoklGenerator = new PomPolDoklGenerator(dokladBL);
        pomPolDoklGenerator.initGenerator(dokladBL);
        return pomPolDoklGenerator;
    }

    /**
     * Vrací pomocnou instanci pro vyrábění zaokrouhlovaných položek
     *
     * @return pomocná instance pro vyrábění zaokrouhlovaných položek
     */
    public static PolDoklGenerator createZaokrPolDoklGenerator(DokladBLImpl dokladBL) {
        // The wrapper constructor already calls initGenerator, so it runs twice here and must
        // tolerate repeated calls.
        ZaokrPolDoklGeneratorWrapper zaokrPolDoklGeneratorWrapper = new ZaokrPolDoklGeneratorWrapper(dokladBL);
        zaokrPolDoklGeneratorWrapper.initGenerator(dokladBL);
        return zaokrPolDoklGeneratorWrapper;
    }

    public void checkDuplicitniZaokrouhlovaciPol(Doklad d) {
        try {
            // Called only for its check, which throws WSUncorrectDataException when rounding items
            // are duplicated. The debug mail is sent and then the exception is rethrown unchanged.
            d.getZaokrPolozkyDokladu();
        } catch (WSUncorrectDataException e) {
            Fixopia.sendDebugMail("FB-2621 Duplicitní zaokrouhlovací položka dokladu: " + d.buildInfoAboutPolDokls());
            throw e;
        }
    }

    public abstract void initGenerator(DokladBLImpl<?> dokladBL);

}
