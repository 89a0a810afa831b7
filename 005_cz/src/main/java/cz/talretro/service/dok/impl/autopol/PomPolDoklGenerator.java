/*
 * Keeps the auxiliary items of a document without items in step with its per-rate sums, one item
 * per VAT rate type whose total is nonzero. generateAutoPolozky first indexes the existing items
 * by rate type. It then walks the four types in TYP_SZB_DPH_VALUES order, reusing or creating an
 * item, filling it through the inherited fillPolozkuWithCommon and fillPolozkuWithSzbDph and the
 * local amount copiers, and numbering it above the data items. An existing item whose rate total
 * is zero is removed.
 */
package cz.talretro.service.dok.impl.autopol;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSUncorrectDataException;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.Ucet;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Generátor pomocných položek dokladu bez položek - jedna položka za každou sazbu DPH s nenulovou sumou.
 */
public class PomPolDoklGenerator extends PolDoklGenerator {

    public PomPolDoklGenerator(DokladBLImpl dokladBL) {
        super(dokladBL);
    }

    @Override
    public void initGenerator(DokladBLImpl<?> dokladBL) {
        // není potřeba žádné nastavení
    }

    @Override
    protected int getRelativeOffset() {
        // Equals 8: the base offset 0 plus 3 non-exempt rate types gives the rounding offset 3,
        // plus 4 rate types gives 7, plus 1. Generated rows therefore start 8 above max(last data
        // row + 1, 9984).
        return POMOCNA_CISLO_RADKY_OFFSET;
    }

    /**
     * Nastavení částek položky u sazby bez daně.
     */
    private void fillPolozkuWithCastkyForSzbOsv(PolDokl pol, Doklad d) {
        // The exempt rate carries no VAT, so the base and the total are both the document's exempt
        // sum, in home and foreign currency alike.
        pol.setSumZkl(d.getSumOsv());
        pol.setSumDph(0.0);
        pol.setSumCelkem(d.getSumOsv());

        pol.setSumZklMen(d.getSumOsvMen());
        pol.setSumDphMen(0.0);
        pol.setSumCelkemMen(d.getSumOsvMen());
    }

    /**
     * Nastavení částek položky u snížené sazby.
     */
    private void fillPolozkuWithCastkyForSzbSniz(PolDokl pol, Doklad d) {
        // Amounts are copied as the document already holds them, not recomputed from base and
        // rate, so the item's total equals the document's rate total exactly.
        pol.setSumZkl(d.getSumZklSniz());
        pol.setSumDph(d.getSumDphSniz());
        pol.setSumCelkem(d.getSumCelkSniz());

        pol.setSumZklMen(d.getSumZklSnizMen());
        pol.setSumDphMen(d.getSumDphSnizMen());
        pol.setSumCelkemMen(d.getSumCelkSnizMen());
    }

    /**
     * Nastavení částek položky u snížené II sazby.
     */
    private void fillPolozkuWithCastkyForSzbSniz2(PolDokl pol, Doklad d) {
        pol.setSumZkl(d.getSumZklSniz2());
        pol.setSumDph(d.getSumDphSniz2());
        pol.setSumCelkem(d.getSumCelkSniz2());

        pol.setSumZklMen(d.getSumZklSniz2Men());
        pol.setSumDphMen(d.getSumDphSniz2Men());
        pol.setSumCelkemMen(d.getSumCelkSniz2Men());
    }

    /**
     * Nastavení částek položky u základní sazby.
     */
    private void fillPolozkuWithCastkyForSzbZakl(PolDokl pol, Doklad d) {
        pol.setSumZkl(d.getSumZklZakl());
        pol.setSumDph(d.getSumDphZakl());
        pol.setSumCelkem(d.getSumCelkZakl());

        pol.setSumZklMen(d.getSumZklZaklMen());
        pol.setSumDphMen(d.getSumDphZaklMen());
        pol.setSumCelkemMen(d.getSumCelkZaklMen());
    }

    /**
     * Nastaví položce částky dle daňové sazby.
     */
    private void fillPolozkuWithCastky(PolDokl pol, Doklad d, String typSzbDphK) {
        // A type outside the four known codes leaves the amounts untouched. This overloads the
        // inherited five-argument fillPolozkuWithCastky rather than overriding it, so no rounding
        // of totals happens here.
        if ("typSzbDph.dphOsv".equals(typSzbDphK)) {
            fillPolozkuWithCastkyForSzbOsv(pol, d);
        } else if ("typSzbDph.dphSniz".equals(typSzbDphK)) {
            fillPolozkuWithCastkyForSzbSniz(pol, d);
        } else if ("typSzbDph.dphSniz2".equals(typSzbDphK)) {
            fillPolozkuWithCastkyForSzbSniz2(pol, d);
        } else if ("typSzbDph.dphZakl".equals(typSzbDphK)) {
            fillPolozkuWithCastkyForSzbZakl(pol, d);
        }
    }

    @Override
    public void generateAutoPolozky(Doklad d) throws WSDaoLocalizedException {
        // An itemized document fails with UnsupportedOperationException before anything is
        // changed.
        if (!d.isBezPolozek()) {
            throw new UnsupportedOperationException("Pro položkový doklad nelze generovat automatické položky");
        }

        // A null rate in this map later yields szbDph 0.0 in fillPolozkuWithSzbDph.
        Map<String, SazbaDph> sazbyDphMap = new HashMap<>();
        sazbyDphMap.put("typSzbDph.dphOsv", d.getSazbaDphOsv());
        sazbyDphMap.put("typSzbDph.dphSniz", d.getSazbaDphSniz());
        sazbyDphMap.put("typSzbDph.dphSniz2", d.getSazbaDphSniz2());
        sazbyDphMap.put("typSzbDph.dphZakl", d.getSazbaDphZakl());

        Map<String, PolDokl> tmpPolMap = new HashMap<>();

        // existující položky dle typu sazby DPH, bez sazby se bere jako osvobozená
        Collection<PolDokl> polozky = d.getPolozkyDokladu();
        // Each existing item is keyed by its rate type, a null type counting as exempt. A second
        // item of the same key, including one exempt item plus one with no type, raises
        // WSUncorrectDataException before any item is modified.
        for (PolDokl pol : polozky) {
            String typSzbDphK = pol.getTypSzbDphK() != null ? pol.getTypSzbDphK()
                    : "typSzbDph.dphOsv";

            if (tmpPolMap.containsKey(typSzbDphK)) {
                throw new WSUncorrectDataException(d, "Duplicitní automatická položka dokladu pro typSzbDphK="
                        + pol.getTypSzbDphK());
            }
            tmpPolMap.put(typSzbDphK, pol);
        }

        // Indexes must follow TYP_SZB_DPH_VALUES (exempt, reduced, reduced II, basic), not the
        // sorted array, because index i both picks the rate type and is added to the row number.
        double[] sumCastky = { d.getSumOsv(), d.getSumCelkSniz(), d.getSumCelkSniz2(), d.getSumCelkZakl() };

        for (int i = 0; i < sumCastky.length; i++) {
            PolDokl pol = tmpPolMap.get(TYP_SZB_DPH_VALUES[i]);
            // A zero total removes an existing item and otherwise does nothing. The comparison is
            // exact, so any nonzero double, however small, keeps an item.
            if (sumCastky[i] != 0) {
                if (pol == null) {
                	// New items get defaults for typPolozkyK and a quantity of -1 when polBL
                	// classes them as a credit note or return, 1 otherwise. They are then added to
                	// the document.
                	pol = polBL.newPolDoklInstance(d); 
                    polBL.initNewVoDefaults(pol, typPolozkyK);
                    
                    
                    // u dobropisu a vratky je množství záporné
                    pol.setMnozMj(polBL.isDobropisOrVratka(pol)?-1.0:1.0);

                    d.addPolDokl(pol);
                }
                // Name and rate are refreshed on reused items too, so changes to the document's
                // description or rates reach them.
                pol.setNazev(d.getPopis());
                
                SazbaDph sazbaDph = sazbyDphMap.get(TYP_SZB_DPH_VALUES[i]);
                pol.setSazbaDph(sazbaDph);
                
                // The common fill runs first: it sets the rate type and accounts. For the exempt
                // type with a nonzero reduced or basic total, it also sets the VAT member without
                // VAT effect.
                fillPolozkuWithCommon(pol, d, TYP_SZB_DPH_VALUES[i]);
                fillPolozkuWithSzbDph(pol, sazbyDphMap, TYP_SZB_DPH_VALUES[i]);
                fillPolozkuWithCastky(pol, d, TYP_SZB_DPH_VALUES[i]);
                pol.setAutogen(true);
                // Example: data rows up to 5 give max(6, 9984) + 8 = 9992, so exempt gets 9992 and
                // basic gets 9995. This replaces any row number set by fillPolozkuWithCommon.
                int cisRad = getOffsetCislaRadkyGenPolozky(d) + i;
                pol.setCisRad(cisRad);
            } else if (pol != null) {
                // odmazat
                d.removePolDokl(pol);
            }
        }

    }

    /** Pomocná metoda pro vytvoření vzorové faktury. 
     * @return vzorová faktura, kterou můžeme použít k testování */
    @SuppressWarnings("unused")
    private static Doklad createTestDoklad(DokladBLImpl doklBL) {
        Doklad d = new DoklFak();

        d.setSzbDphSniz(5.0);
        d.setSzbDphZakl(19.0);
        d.setBezPolozek(true);

        DphCalculatorUtil dphCalc = doklBL.createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
        dphCalc.getMultiDphCalcProCiziMenu();

        // test mode
        dphCalc.setKurz(0.0);
        zaklMenaCalc.setOsv(100.0);
        zaklMenaCalc.setCelkSniz(100.0, true);
        zaklMenaCalc.setCelkZakl(200.0, true);
        
        doklBL.refreshAllSumyForZaklMena(d, dphCalc);
        doklBL.refreshAllSumyForCiziMena(d, dphCalc);

        System.out.println("d.getSumOsv()=" + d.getSumOsv());
        System.out.println("d.getSumZklSniz()=" + d.getSumZklSniz());
        System.out.println("d.getSumDphSniz()=" + d.getSumDphSniz());
        System.out.println("d.getSumCelkSniz()=" + d.getSumCelkSniz());
        System.out.println("d.getSumZklZakl()=" + d.getSumZklZakl());
        System.out.println("d.getSumDphZakl()=" + d.getSumDphZakl());
        System.out.println("d.getSumCelkZakl()=" + d.getSumCelkZakl());
        System.out.println("d.getSumZklCelkem()=" + d.getSumZklCelkem());
        System.out.println("d.getSumDphCelkem()=" + d.getSumDphCelkem());
        System.out.println("d.getSumCelkem()=" + d.getSumCelkem());

        d.setModul("FAV");
        d.setMena(null);

        Ucet primUcet = new Ucet();
        primUcet.setId(1001);
        primUcet.setKod("311000");

        Ucet protiUcet = new Ucet();
        protiUcet.setId(1002);
        protiUcet.setKod("604000");

        Ucet dphSnizUcet = new Ucet();
        dphSnizUcet.setId(1003);
        dphSnizUcet.setKod("343100");

        Ucet dphZaklUcet = new Ucet();
        dphZaklUcet.setId(1004);
        dphZaklUcet.setKod("343200");

        d.setPrimUcet(primUcet);
        d.setProtiUcet(protiUcet);
        d.setDphSnizUcet(dphSnizUcet);
        d.setDphZaklUcet(dphZaklUcet);

        return d;
    }

}
