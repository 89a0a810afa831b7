/*
 * Replaces a document's accounting items with items built from allocation rows, then validates and
 * saves the document. checkDataAndPersistChanges runs checkData first. checkData rejects rows that
 * carry VAT without a rate or with the exempt rate type, and rejects rows whose total differs from
 * the document total. For foreign-currency documents it also stores a calculator over the current
 * items in oldTuzMenaDphCalc. persistChanges then swaps the items, books the difference against
 * that stored calculator as a correction item, validates and updates. It reads that field, so it
 * depends on checkData having just run for the same document.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSErrorException;
import cz.talretro.service.WSInfoException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.importer.actions.iRozuctovani;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Holds per-call state in oldTuzMenaDphCalc, so one instance should process one document at a
 * time.
 */
public class RozuctovaniDokladuHelper<T extends Doklad> {

    /**
     * Supplies messages, currency and movement-type checks, DPH calculators, validation and the
     * final update.
     */
    private final DokladBLImpl<T> dokladBL;
    /**
     * Creates, initialises, fills and validates the individual items.
     */
    private final PolDoklBLImpl polDoklBL;

    // Cache puvodni sumy polozek v cizi mene
    private DphCalculatorUtil oldTuzMenaDphCalc;

    public RozuctovaniDokladuHelper(DokladBLImpl<T> dokladBL, PolDoklBLImpl polDoklBL) {
        this.dokladBL = dokladBL;
        this.polDoklBL = polDoklBL;
    }

    /**
     * checkData either returns true or throws, so persistChanges runs whenever no exception
     * escapes the check.
     */
    public boolean checkDataAndPersistChanges(T d, Collection<? extends iRozuctovani> radkyRozuctovani)
            throws WSErrorException {
        return checkData(d, radkyRozuctovani) && persistChanges(d, radkyRozuctovani);
    }

    private boolean checkData(T d, Collection<? extends iRozuctovani> radkyRozuctovani) throws WSErrorException {
        // Kontrola správnosti sazby DPH
        for (iRozuctovani radek : radkyRozuctovani) {
            SazbaDph sazbaDph = radek.getSazbaDph();
            double sumDph = radek.getSumDph();
            // Není povolen stav bez sazby DPH (nebo s osvobozenou sazbou) s nenulovou hodnotou DPH
            if (sumDph != 0.0 && (sazbaDph == null || "typSzbDph.dphOsv".equals(sazbaDph.getTypSzbDphK()))) {
                throw new WSErrorException(dokladBL.getMessage(
                        "dokladRozuctovani.nulovaSazbaDph", "Sazba DPH neodpovídá sumě DPH."));
            }
        }

        // Kontrola zda suma jednotlivych polozek nesouhlasi se sumou dokladu
        double sumCelkemRadky = getRowsSumCelkem(radkyRozuctovani);
        // The document total is taken in the foreign currency for foreign-currency documents, so
        // rows are compared in the document's own currency. For example, rows of 100 + 21 and 50 +
        // 10.5 give 181.5, which must match the document total.
        double sumCelkemDoklad = getSumCelkCelkem(d);
        if (!WSMath.eq(sumCelkemRadky, sumCelkemDoklad)) {
            String errMsg = dokladBL.getMessage("dokladRozuctovani.kontrolaSumCelkem",
                    "Suma položek nesouhlasí se sumou dokladu.");
            throw new WSErrorException(errMsg);
        }

        // Cleared on every call so that a domestic document never reuses a calculator left over
        // from an earlier foreign-currency call.
        oldTuzMenaDphCalc = null; // Vynulovat cache
        if (dokladBL.isCiziMena(d)) {
            // Pro doklady v cizi mene je treba zacashovat puvodni sumy polozek
            oldTuzMenaDphCalc = dokladBL.createDphCalculator(d, d.getPolozkyDokladu());
            oldTuzMenaDphCalc.getMultiDphCalcProCiziMenu().resetAllValues(); // Vynulovat puvodni tuz
        }
        return true;
    }

    private boolean persistChanges(T d, Collection<? extends iRozuctovani> radkyRozuctovani)
            throws WSErrorException {
        // Nastavit posledni typ polozky na ucetni
        polDoklBL.setLastTypPolozky("typPolozky.ucetni", false);

        // Zpupavit stavem platnosti dokladu => polozky je treba prepocitat
        d.setDirty(true);

        // Smaz vsechny ucetni polozky puvodniho dokladu
        PolDokl[] polDoklAr = d.getPolozkyDokladu().toArray(new PolDokl[0]);
        // Iterates over the array copy because removePolDokl changes the item collection. Only
        // accounting items are removed; text, rounding and correction items stay.
        for (PolDokl pol : polDoklAr) {
            if (isSupportedTypPolozky(pol.getTypPolozkyK())) {
                d.removePolDokl(pol);
            }
        }
        // A document marked as having no items would conflict with the new items added below.
        if (d.isBezPolozek()) {
            // Zrusit bezPolozek - doklad bude mit polozky
            d.setBezPolozek(false);
        }
        try {
            // vygenerovat nove polozky
            for (iRozuctovani radek : radkyRozuctovani) {
                // Each item is attached to d before defaults and row values are applied, so
                // initNewVoDefaults and fillPolDoklByRow work on an item that already belongs to
                // the document.
                PolDokl pol = polDoklBL.newPolDoklInstance(d);
                d.addPolDokl(pol);
                polDoklBL.initNewVoDefaults(pol);
                fillPolDoklByRow(d, pol, radek);
            }
            DphCalculatorUtil newKorekceDphCalcUtil = null;
            // Only set for foreign-currency documents, so domestic documents skip the correction
            // step.
            if (oldTuzMenaDphCalc != null) {
                // Rozdil soucasnych a puvodnich sum polozky -> dopocist jako zaokrouhleni v polDokladu
                DphCalculatorUtil newPolDphCalcUtil = dokladBL.createDphCalculator(d, d.getPolozkyDokladu());
                newPolDphCalcUtil.getMultiDphCalcProCiziMenu().resetAllValues(); // NE puvodni TUZ (!)
                // Suma korekcnich (tuz) polozek dokladu se odecte od novych sum
                DphCalculatorUtil korekceDphCalcUtil = dokladBL.createDphCalculator(d,
                        d.getKorekceTuzPolozkyDokladu().values());
                newPolDphCalcUtil = DphCalculatorUtil.minus(newPolDphCalcUtil, korekceDphCalcUtil);
                newKorekceDphCalcUtil = DphCalculatorUtil.minus(oldTuzMenaDphCalc, newPolDphCalcUtil);
            }
            // Generates correction items for the domestic amounts from the computed difference.
            if (newKorekceDphCalcUtil != null) {
                KorekceCastekHelper.processZaokrPolDoklGeneration(d,
                        newKorekceDphCalcUtil, dokladBL, KorekceCastekHelper.TypKorekce.TuzCastkyDokladu);
            }
            // The document and then every item are validated before update, so a failed check
            // leaves nothing saved by this call.
            dokladBL.validate(d);
            for (PolDokl pol : d.getPolozkyDokladu()) {
                polDoklBL.validate(pol);
            }
            dokladBL.update(d);
            return true;
        }
        catch (WSValidationException ex) {
            // Validation failures keep their own message; other business failures below are
            // reported with a generic save-failed message.
            throw new WSErrorException(ex.getLocalizedMessage(), ex);
        }
        catch (WSBusinessException ex) {
            String errMsg = dokladBL.getMessage("dokladRozuctovani.ukladaniSelhalo",
                    "Rozúčtování dokladu se nepodařilo uložit.");
            throw new WSErrorException(errMsg, ex);
        }
    }

    /**
     * Copies one row onto a new item. Most values are copied only when the row value is non-null
     * and differs from the item's value ignoring version. Before each copied value is set, the
     * matching kop flag is set to false.
     */
    private void fillPolDoklByRow(T d, PolDokl pol, iRozuctovani radek) throws WSBusinessException {
        // Sazba DPH
        // Nastavit sazbu Dph, pokud se lisi od sazby polozky a doklad je platce DPH
        SazbaDph sazbaDph = radek.getSazbaDph();
        // A null rate from the row is copied too, but only for a VAT payer. Accounts are then
        // re-taken from the document for the new rate type.
        if (!SazbaDph.equalsIgnoreVersion(sazbaDph, pol.getSazbaDph()) && dokladBL.isPlatceDph(d)) {
            polDoklBL.fillSazbaDph(pol, sazbaDph);
            String typSzbDphK = (sazbaDph != null)
                ? sazbaDph.getTypSzbDphK() : null;
            polDoklBL.copyUctyFromDoklad(pol, d, typSzbDphK);
        }

        // Kód účetní operace
        TypUcOp tuo = radek.getTypUcOp();
        // fillPolDoklByTypUcOp fills accounts here, before the row's explicit accounts below, so
        // those row accounts overwrite the ones it set.
        if (tuo != null && !TypUcOp.equalsIgnoreVersion(tuo, pol.getTypUcOp())) {
            pol.setKopTypUcOp(false); // Preset
            pol.setTypUcOp(tuo);
            // Napln kodem ucetni operace predkontaci ucetnich uctu
            polDoklBL.fillPolDoklByTypUcOp(pol, tuo);
        }

        // (M) Účet protistrany 
        // (M) Účet daně 
        if (canEditableMaDati(d, dokladBL)) {
            Ucet zklMdUcet = radek.getZklMdUcet();
            if (zklMdUcet != null && !Ucet.equalsIgnoreVersion(zklMdUcet, pol.getZklMdUcet())) {
                pol.setKopZklMdUcet(false);
                pol.setZklMdUcet(zklMdUcet);
            }
            if (!polDoklBL.isTaxKeyUsed()) {
                // Aby je nevymazal prepocet contextualniho TaxKey
                Ucet dphMdUcet = radek.getDphMdUcet();
                if (dphMdUcet != null && !Ucet.equalsIgnoreVersion(dphMdUcet, pol.getDphMdUcet())) {
                    pol.setKopDphMdUcet(false);
                    pol.setDphMdUcet(dphMdUcet);
                }
            }
        }
        // (D) Účet protistrany
        // (D) Účet daně
        if (canEditableDal(d, dokladBL)) {
            Ucet zklDalUcet = radek.getZklDalUcet();
            if (zklDalUcet != null && !Ucet.equalsIgnoreVersion(zklDalUcet, pol.getZklDalUcet())) {
                pol.setKopZklDalUcet(false);
                pol.setZklDalUcet(zklDalUcet);
            }
            if (!polDoklBL.isTaxKeyUsed()) {
                // Aby je nevymazal prepocet contextualniho TaxKey
                Ucet dphDalUcet = radek.getDphDalUcet();
                if (dphDalUcet != null && !Ucet.equalsIgnoreVersion(dphDalUcet, pol.getDphDalUcet())) {
                    pol.setKopDphDalUcet(false);
                    pol.setDphDalUcet(dphDalUcet);
                }
            }
        }
        // (TaxKey)
        if (polDoklBL.isTaxKeyUsed() && radek.getTaxKey() != null
                && !TaxKey.equalsIgnoreVersion(radek.getTaxKey(), pol.getTaxKey())) {
           pol.setKopTaxKey(false);
           pol.setTaxKey(radek.getTaxKey());
           polDoklBL.fillUctyByTaxKey(pol, radek.getTaxKey());
        }

        // Suma polozky
        double sumZkl = radek.getSumZkl();
        double sumDph = radek.getSumDph();
        // For example, sumZkl 100.0 and sumDph 21.0 give a rounded total of 121.0.
        double sumCelkem = WSMath.roundFraction(sumZkl + sumDph);
        if (!dokladBL.isCiziMena(d)) {
            // V tuzemske mene
            pol.setSumZkl(sumZkl);
            pol.setSumDph(sumDph);
            pol.setSumCelkem(sumCelkem);
        }
        else {
            // V cizi mene
            pol.setSumZklMen(sumZkl);
            pol.setSumDphMen(sumDph);
            pol.setSumCelkemMen(sumCelkem);
            // Spocitat ekvivalenty v tuzem mene
            DphCalculatorUtil dphCalc = polDoklBL.createDphCalculator(pol);
            dphCalc.applyKurz();
            polDoklBL.refreshSumyForZaklMena(pol, dphCalc);
        }
        // Clen Dph
        ClenDph clenDph = radek.getClenDph();
        // Unlike the other dimensions, a null VAT member is copied, and its kop flag is cleared
        // even when the value is unchanged.
        if (!ClenDph.equalsIgnoreVersion(clenDph, pol.getClenDph())) {
            pol.setClenDph(clenDph);
        }
        pol.setKopClenDph(false);
        // Clen kontrolniho vykazu
        ClenKonVykDph clenKonVyk = radek.getClenKonVykDph();
        if (clenKonVyk != null && !ClenKonVykDph.equalsIgnoreVersion(clenKonVyk, pol.getClenKonVykDph())) {
            pol.setKopClenKonVykDph(false); // Preset
            pol.setClenKonVykDph(clenKonVyk);
        }
        // Stredisko
        Stredisko stred = radek.getStredisko();
        if (stred != null && !Stredisko.equalsIgnoreVersion(stred, pol.getStredisko())) {
            pol.setKopStred(false); // Preset
            pol.setStredisko(stred);
        }
        // Cinnost
        Cinnost cinnost = radek.getCinnost();
        if (cinnost != null && !Cinnost.equalsIgnoreVersion(cinnost, pol.getCinnost())) {
            pol.setKopCinnost(false); // Preset
            pol.setCinnost(cinnost);
        }
        // Zakazka
        Zakazka zakazka = radek.getZakazka();
        if (zakazka != null && !Zakazka.equalsIgnoreVersion(zakazka, pol.getZakazka())) {
            pol.setKopZakazku(false); // Preset
            pol.setZakazka(zakazka);
        }
    }

    // Vrati sumu dokladu pro okamzik validace
    private double getSumCelkCelkem(T d) {
        // Chooses the total that matches the currency the rows are entered in.
        return (!dokladBL.isCiziMena(d))
                ? d.getSumCelkem() : d.getSumCelkemMen();
    }

    /**
     * Sums the raw values and rounds once at the end.
     */
    private static double getRowsSumZkl(
            Collection<? extends iRozuctovani> radkyRozuctovani) {
        double sum = 0.0;
        for (iRozuctovani radek : radkyRozuctovani) {
            sum += radek.getSumZkl();
        }
        return WSMath.roundFraction(sum);
    }

    private double getRowsSumDph(Collection<? extends iRozuctovani> radkyRozuctovani) {
        double sum = 0.0;
        for (iRozuctovani radek : radkyRozuctovani) {
            sum += radek.getSumDph();
        }
        return WSMath.roundFraction(sum);
    }

    /**
     * Each part is rounded before being added, and the sum is rounded again. For example, base
     * 150.0 and VAT 31.5 give 181.5.
     */
    private double getRowsSumCelkem(Collection<? extends iRozuctovani> radkyRozuctovani) {
        return WSMath.roundFraction(getRowsSumZkl(radkyRozuctovani)
                + getRowsSumDph(radkyRozuctovani));
    }

    /**
     * Debit-side accounts are editable only for issue documents.
     */
    public static <T extends Doklad> boolean canEditableMaDati(T d, DokladBLImpl<T> dBL) {
        return dBL.isTypPohybuVydej(d);
    }

    /**
     * Credit-side accounts are editable only for receipt documents.
     */
    public static <T extends Doklad> boolean canEditableDal(T d, DokladBLImpl<T> dBL) {
        return dBL.isTypPohybuPrijem(d);
    }

    public static double getRowsSumZkl(String typSzbDphK,
            Collection<? extends iRozuctovani> radkyRozuctovani) {
        return getRowsSum(typSzbDphK, "sumZkl", radkyRozuctovani);
    }

    public static double getRowsSumDph(String typSzbDphK,
            Collection<? extends iRozuctovani> radkyRozuctovani) {
        return getRowsSum(typSzbDphK, "sumDph", radkyRozuctovani);
    }

    /**
     * Rows without a rate count as exempt. Any propertyName other than sumZkl or sumDph adds
     * nothing, so the result is 0.0. For example, a null-rate row with base 50 and a standard-rate
     * row with base 100 give 50 for the exempt type.
     */
    public static double getRowsSum(String typSzbDphK, String propertyName,
            Collection<? extends iRozuctovani> radkyRozuctovani) {
        double sum = 0.0;
        for (iRozuctovani radek : radkyRozuctovani) {
            SazbaDph sazbaDph = radek.getSazbaDph();
            String radekTypSzbDphK = (sazbaDph != null)
                    ? sazbaDph.getTypSzbDphK() : null;
            if (radekTypSzbDphK == null) {
                // dphOsv je defaultni hodnota pro SazbaDph
                radekTypSzbDphK = "typSzbDph.dphOsv";
            }
            // Spocitat jen hodnoty pro pozadovanou sazbu DPH
            if (typSzbDphK.equals(radekTypSzbDphK)) {
                if ("sumZkl".equals(propertyName)) {
                    sum += radek.getSumZkl();
                }
                else if ("sumDph".equals(propertyName)) {
                    sum += radek.getSumDph();
                }
            }
        }
        return WSMath.roundFraction(sum);
    }

    /**
     * Je zarizeno vytvoreni a zobrazeni dokladu rozuctovani?
     */
    public static boolean isRozuctovaniDokladuSupported(DokladBL dokladBL, Doklad d)
            throws WSInfoException {
        if (!dokladBL.isRozuctovaniEnabled(d)) {
            String message = dokladBL.getMessage("dokladRozuctovani.nepodporovano",
                    "Funkce rozúčtování dokladu zde není dostupná.");
            throw new WSInfoException(message);
        }
        for (PolDokl pol : d.getPolozkyDokladu()) {
            String typPolozkyK = pol.getTypPolozkyK();
            // Every item must be an accounting item or one of the ignored types; the first other
            // type stops the check.
            if (isSupportedTypPolozky(typPolozkyK) || isIgnoredTypPolozky(typPolozkyK)) {
                continue;
            }
            String errMsg = dokladBL.getMessage("dokladRozuctovani.nepodporovanoUPolozekTypu",
                    "Funkce rozúčtování dokladu není dostupná u dokladů obsahující položku typu %p.",
                    new Object[]{dokladBL.getDialText(typPolozkyK)});
            throw new WSInfoException(errMsg);
        }
        return true;
    }

    public static boolean isSupportedTypPolozky(String typPolozkyK) {
        // Only accounting items are replaced by the allocation.
        return "typPolozky.ucetni".equals(typPolozkyK);
    }

    public static boolean isIgnoredTypPolozky(String typPolozkyK) {
        // Typy položek, které nebrání zpracování dokladu rozúčtování
        List<String> ignored = Arrays.asList("typPolozky.text", "typPolozky.dorovnaniTuz",
                "typPolozky.korekceTuz", "typPolozky.korekceKRZisk", "typPolozky.korekceKRZtrata");
        // These types may be present without blocking the allocation; persistChanges leaves them
        // untouched.
        return ignored.contains(typPolozkyK);
    }
}
