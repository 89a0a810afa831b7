package cz.talretro.service.dok.impl.splatnost;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.RozpadUhradyHelper;
import cz.talretro.service.importer.DoWithFlushMode;
import cz.talretro.service.vyk.impl.NeuhrazenePoSplatnosti2BLImpl;
import cz.talretro.service.vyk.impl.NeuhrazenePoSplatnostiAbstractBLImpl;
import cz.talretro.service.vyk.impl.NeuhrazenePoSplatnostiBLImpl;
import cz.talretro.service.vyk.impl.VykIntervalOdDo;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.vyk.NeuhrazenePoSplatnostiAbstract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocná třída pro výpočet a tvorbu dokladů vrácení/obnovení DPH u faktur po splatnosti.
 */
public class NeuhrazenePoSplatnostiHelper {
    private static final Logger LOG = LoggerFactory.getLogger(NeuhrazenePoSplatnostiHelper.class);
    public static final Calendar PLATI_OD_CZ = new GregorianCalendar(2025, Calendar.JANUARY, 1);
    public static final Calendar PLATI_OD_SK = new GregorianCalendar(2023, Calendar.JANUARY, 1);

    private final DoklFakBLImpl fakBL;
    private DoklFak taxDokl;
    private final NeuhrazenePoSplatnostiBLImpl neuhrazenePoSplatnostiBL;
    private final NeuhrazenePoSplatnosti2BLImpl neuhrazenePoSplatnosti2BL;

    public NeuhrazenePoSplatnostiHelper(WSValueObjectBL<?> bl) {
        // The cast throws ClassCastException if getVoBL returns another type.
        fakBL = (DoklFakBLImpl) bl.getVoBL(UctoFormConstants.DOKLFAK_MODULFREE_ID);
        neuhrazenePoSplatnostiBL = (NeuhrazenePoSplatnostiBLImpl) bl.getVoBL(UctoFormConstants.VYS_NEUHRAZENE_PO_SPLATNOSTI_ID);
        neuhrazenePoSplatnosti2BL = (NeuhrazenePoSplatnosti2BLImpl) bl.getVoBL(UctoFormConstants.VYS_NEUHRAZENE_PO_SPLATNOSTI_2_ID);
    }

    /**
     * Pomocná metoda pro vytvoření genrického dokladu na vrácení DPH u faktur přijatých po splatnosti.
     *
     * @param zdrojFak zdrojový doklad po splatnosti
     * @param mesic    měsíc (pokud je null tak kontroluje čtvrtletí)
     * @param rok      kontrolovaný rok
     * @return genrický doklad na vrácení DPH u faktur přijatých po splatnosti
     */
    public DoklFak vytvorDoklVraceniDph(DoklFak zdrojFak, Integer mesic, Integer ctvrtleti, Integer rok, final Double koeficient) throws WSBusinessException {
        // An existing return-VAT document for the source invoice is an error, checked before any
        // period or input validation.
        DoklFak existPomDoklVraceniDph = fakBL.findDokladVraceniDph(zdrojFak);
        if (existPomDoklVraceniDph != null) {
            throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiDoklVraceniDphExistuje",
                    "Doklad na vrácení DPH už existuje (%p).", new Object[]{existPomDoklVraceniDph.getKod()}));
        }

        // The field carries the result out of the write lambda. It is cleared first so a result
        // from an earlier call is never returned.
        taxDokl = null;
        ObdobiData obdobi = nastavObdobi(mesic, ctvrtleti, rok);
        // Computed before the validations, so an unsupported legislation fails here first. The
        // same date is passed to the created document.
        Calendar datPoSplatnosti = getPoSplatnostiDuzp(zdrojFak, obdobi.mesic);
        validujVstup(zdrojFak, obdobi.mesic, obdobi.ctvrtleti, obdobi.rok, koeficient);
        validujPoSplatnosti(zdrojFak, obdobi.mesic, obdobi.ctvrtleti, obdobi.rok);

        // The document is created inside the write flush mode of the invoice BL.
        DoWithFlushMode.onWrite(fakBL, () -> {
            RozpadUhradyHelper helper = new RozpadUhradyHelper(fakBL);
            taxDokl = helper.createPoSplatnostiVraceniDphDoklad(zdrojFak, datPoSplatnosti, koeficient);
        });

        return taxDokl;
    }

    /**
     * Pomocná metoda pro vytvoření genrického dokladu na uplatnění DPH u faktur přijatých po splatnosti.
     *
     * @param zdrojFak zdrojový doklad po splatnosti
     * @param mesic    měsíc (pokud je null tak kontroluje čtvrtletí)
     * @param rok      kontrolovaný rok
     * @return genrický doklad na uplatnění DPH u faktur přijatých po splatnosti
     */
    public List<DoklFak> vytvorDoklUplatneniDph(DoklFak zdrojFak, DoklInt uhrada,
                                                Integer mesic, Integer ctvrtleti, Integer rok, final Double koeficient)
            throws WSBusinessException {
        // An empty list means the payment does not fall into the chosen period, which is not an
        // error.
        final List<DoklFak> taxDokls = new ArrayList<>();
        ObdobiData obdobi = nastavObdobi(mesic, ctvrtleti, rok);
        validujVstup(zdrojFak, obdobi.mesic, obdobi.ctvrtleti, obdobi.rok, koeficient);

        if (uhrada == null) {
            throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiDoklUplatneniNeniUhrada",
                    "Není zadána úhrada."));
        }

        if (!isValidUhrada(zdrojFak, uhrada, obdobi.rok, obdobi.mesic, obdobi.ctvrtleti)) {
            return taxDokls;
        }

        DoWithFlushMode.onWrite(fakBL, () -> {
            RozpadUhradyHelper helper = new RozpadUhradyHelper(fakBL);
            // Only the payment link between this payment and this invoice counts. Its amount, not
            // the whole payment, is the base for the claimed VAT.
            VazbaDokl vazbaDokl = fakBL.getVazbyDoklBL().findVazbu(uhrada, zdrojFak, "typVazbyDokl.uhrada");
            if (vazbaDokl == null) {
                throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiDoklUplatneniNeniVazbaUhrada",
                        "Mezi zadanou fakturou a úhradou neexistuje vazba úhrady."));
            }
            double castka = vazbaDokl.getCastka();
            DoklFak taxDokl = helper.createPoSplatnostiUplatneniDphDoklad(zdrojFak, uhrada, WSMath.bd(castka), koeficient);
            taxDokls.add(taxDokl);
        });

        return taxDokls;
    }

    /**
     * Testuje, zda je vhodná úhrada dle atributů, které užívá uživatel v pomocníkovi.
     *
     * @param zdrojFak FAP
     * @param uhrada   Přijatá úhrada
     * @param rok      Sledovaný rok
     * @param mesic    Sledovaný měsíc (kontroluje se i čtvrtletí)
     * @return zda lze vytvořit pomocný doklad
     */
    private boolean isValidUhrada(DoklFak zdrojFak, DoklInt uhrada, Integer rok, Integer mesic, Integer ctvrtleti)
            throws WSBusinessException {
        // The payment's original tax point date decides the period. Without it the payment never
        // qualifies.
        Calendar duzpPuv = uhrada.getDuzpPuv();
        if (duzpPuv == null) {
            return false;
        }
        int duzpRok = duzpPuv.get(Calendar.YEAR);
        if (!Objects.equals(rok, duzpRok)) {
            return false;
        }
        if (mesic != null && mesic != -1) {
            // Both sides are 0-based, because nastavObdobi has already shifted the month.
            int duzpMesic = duzpPuv.get(Calendar.MONTH);
            if (!Objects.equals(mesic, duzpMesic)) {
                return false;
            }
        }
        if (ctvrtleti != null && ctvrtleti != -1) {
            int duzpMesic = duzpPuv.get(Calendar.MONTH);
            // Quarters are 1-based here, so month 7 (August) gives 7 / 3 + 1 = 3.
            int duzpCtvrtleti = (duzpMesic / 3) + 1;
            if (!Objects.equals(ctvrtleti, duzpCtvrtleti)) {
                return false;
            }
        }

        // Pokud k úhradě existuje doklad uplatnění DPH, tak doklad vytvořit nemůžeme.
        DoklFak existingDokl = fakBL.findDokladUplatneniDph(zdrojFak, uhrada);
        if (existingDokl != null) {
            throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiDoklUplatneniDphExistuje",
                    "Doklad na uplatnění DPH už existuje (%p).", new Object[]{existingDokl.getKod()}));
        }

        // Only Czech and Slovak legislation check the deadline. A payment dated before the end of
        // the overdue period is rejected rather than skipped.
        if (fakBL.getUctoProject().isSlovenskaLegislativa() || fakBL.getUctoProject().isCeskaLegislativa()) {
            Calendar poSplatnosti = getPoSplatnostiDuzp(zdrojFak, mesic);
            if (uhrada.getDuzpUcto().before(poSplatnosti)) {
                throw new WSBusinessException(fakBL.getUctoProject().isSlovenskaLegislativa()
                        ? fakBL.getMessage("neuhrPoSplatnostiDoklUplatneniUhradaPred101Dnem",
                        "Úhrada %p proběhla %p, tj. před 101. dnem, který je %p.",
                        new Object[]{uhrada.getKod(), WSFormatUtil.formatToShortDate(uhrada.getDuzpUcto()), WSFormatUtil.formatToShortDate(poSplatnosti)})
                        : fakBL.getMessage("neuhrPoSplatnostiDoklUplatneniUhradaPred6Mesici",
                        "Úhrada %p proběhla %p, tj. uplynutím 6 měsíců po splatnosti, tj. před %p.",
                        new Object[]{uhrada.getKod(), WSFormatUtil.formatToShortDate(uhrada.getDuzpUcto()), WSFormatUtil.formatToShortDate(poSplatnosti)}));
            }
        }

        return true;
    }

    private void validujVstup(DoklFak zdrojFak, Integer mesic, Integer ctvrtleti, Integer rok, Double koeficient)
            throws WSBusinessException {
        // Year and at least one of month or quarter must be set before the later checks use them.
        validujObdobi(mesic, ctvrtleti, rok);

        if (!zdrojFak.isUcetni()) {
            throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiNeniUcetni",
                    "Pro vytváření dokladů po splatnosti musí být zdrojová faktura účetní."));
        }

        Modul modul = Modul.of(zdrojFak.getModul());

        if (!modul.isFap() && !modul.isZav()) {
            throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiNepodporovanyModul",
                    "Doklady po splatnosti lze vytvářet jen pro přijaté faktury a závazky."));
        }

        // Only the manually-paid state stops creation here. Other payment states pass.
        if ("stavUhr.uhrazenoRucne".equals(zdrojFak.getStavUhrK())) {
            throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiJizUhrazeno",
                    "Doklad %p je už plně uhrazen.", new Object[]{zdrojFak.getKod()}));
        }

        // Source invoices with a tax point date before PLATI_OD_CZ or PLATI_OD_SK, depending on
        // legislation, are rejected.
        if ((fakBL.getUctoProject().isCeskaLegislativa() && zdrojFak.getDuzpUcto().before(PLATI_OD_CZ))
                || (fakBL.getUctoProject().isSlovenskaLegislativa() && zdrojFak.getDuzpUcto().before(PLATI_OD_SK))) {
            throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiDuzpPredPlatnostiZakona",
                    "Doklad %p má datum uskutečnění zdanitelného plnění %p před datem platnosti zákona.",
                    new Object[]{zdrojFak.getKod(), WSFormatUtil.formatToShortDate(zdrojFak.getDuzpUcto())}));
        }

        // A missing coefficient is accepted. The bounds 0 and 100 are inclusive.
        if (koeficient != null && (koeficient < 0 || koeficient > 100)) {
            throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiKoeficientNeniVRozmezi",
                    "Zadaný koeficient není v požadovaném rozmezí 0 - 100."));
        }

        validujClenDph(zdrojFak, modul);

        // The tax point must fall no later than the last day of the chosen month or quarter.
        Calendar konecObdobi = getKonecObdobi(rok, mesic, ctvrtleti);
        if (zdrojFak.getDuzpUcto() == null || zdrojFak.getDuzpUcto().after(konecObdobi)) {
            throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiDuzpUctoNeniPredDatemPriznani",
                    "Doklad %p musí mít datum uplatnění zdanitelného plnění před koncem období, " +
                            "za které se pomocný doklad vytváří.", new Object[]{zdrojFak.getKod()}));
        }
    }

    private void validujObdobi(Integer mesic, Integer ctvrtleti, Integer rok) throws WSBusinessException {
        if (rok == null) {
            throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiNeniRok",
                    "Nebyl zadán rok, ve kterém se vytváří doklad po splatnosti."));
        }

        if (mesic == null && ctvrtleti == null) {
            throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiNeniMesicAniCtvrtleti",
                    "Nebyl zadán měsíc ani čtvrtletí, ve kterém se vytváří doklad po splatnosti."));
        }
    }

    private void validujPoSplatnosti(DoklFak zdrojFak, Integer mesic, Integer ctvrtleti, Integer rok)
            throws WSBusinessException {
        Calendar datPoSplatnosti = getPoSplatnostiDuzp(zdrojFak, mesic);

        // The overdue deadline must fall in the chosen year, then in the chosen month, or, with no
        // month, in the chosen quarter.
        if (datPoSplatnosti.get(Calendar.YEAR) != rok) {
            throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiNeniVeZvolenemRoce",
                    "Lhůta po splatnosti uplyne v jiném než zadaném roce (%p).",
                    new Object[]{WSFormatUtil.formatToShortDate(datPoSplatnosti)}));
        } else if (mesic != null && mesic != -1 && datPoSplatnosti.get(Calendar.MONTH) != mesic) {
            throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiNeniVeZvolenemMesici",
                    "Lhůta po splatnosti uplyne v jiném než zadaném měsíci (%p).",
                    new Object[]{WSFormatUtil.formatToShortDate(datPoSplatnosti)}));
        } else if (ctvrtleti != null && ctvrtleti != -1) {
            // měsíce jsou číslovány od 0, čtvrtletí pokrývá měsíce mesicCtvrt - 3 až mesicCtvrt - 1
            int mesicCtvrt = ctvrtleti * 3;
            // Example: quarter 2 gives mesicCtvrt 6, so only Calendar months 3 to 5 (April to
            // June) pass.
            if (datPoSplatnosti.get(Calendar.MONTH) < mesicCtvrt - 3
                    || datPoSplatnosti.get(Calendar.MONTH) >= mesicCtvrt) {
                throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiNeniVeZvolenemCtvrtleti",
                        "Lhůta po splatnosti uplyne v jiném než zadaném čtvrtletí (%p).",
                        new Object[]{WSFormatUtil.formatToShortDate(datPoSplatnosti)}));
            }
        }
    }

    private Calendar getPoSplatnostiDuzp(DoklFak uhrazovanaFak, Integer mesic) throws WSBusinessException {
        // Slovak rule: a fixed number of days after the due date. The month argument is not used.
        if (fakBL.getUctoProject().isSlovenskaLegislativa()) {
            return get101den(uhrazovanaFak.getDatSplat());
        } else if (fakBL.getUctoProject().isCeskaLegislativa()) {
            // Cloned so add does not change the invoice's due date.
            Calendar cal = (Calendar) uhrazovanaFak.getDatSplat().clone();
            cal.add(Calendar.MONTH, NeuhrazenePoSplatnostiAbstractBLImpl.CZ_OFFSET_MONTHS);
            // With a month given, the deadline is the end of the month reached after the offset.
            // Otherwise it is the end of that quarter.
            cal = mesic != null && mesic != -1 ? WSCalendarUtil.getEndOfThisMonth(cal)
                    : WSCalendarUtil.getEndOfThisQuarter(cal);
            return cal;
        }

        // Any other legislation stops every operation that needs this date.
        throw new WSBusinessException(fakBL.getMessage("neuhrPoSplatnostiNepodporovanaLeg",
                "Nepodporovaná legislativa pro doklady po splatnosti."));
    }

    private void validujClenDph(DoklFak zdrojFak, Modul modul) throws WSBusinessException {
        // Typ plnění záleží na module
        String typPlneniK = modul.isFakturaceVydej() ? "typPlneni.prijata" : "typPlneni.uskutecnena";
        String msgPlneni = modul.isFakturaceVydej()
                ? fakBL.getMessage("neuhrPoSplatnostiNeniTuzemskoPrijata",
                "Doklady po splatností lze vytvářet jen pro tuzemská přijatá plnění.")
                : fakBL.getMessage("neuhrPoSplatnostiNeniTuzemskoUskutecnena",
                "Doklady po splatností lze vytvářet jen pro tuzemská uskutečněná plnění.");
        // Stačí alespoň jedna položka s vhodným členem DPH
        boolean existujeSpravnaPol = false;
        // Items without a VAT code do not count. An invoice with no items always fails.
        for (PolDokl pol : zdrojFak.getPolozkyDokladu()) {
            ClenDph clenDph = pol.getClenDph();
            if (isClenDphProPoSplatnosti(clenDph, typPlneniK)) {
                existujeSpravnaPol = true;
                break;
            }
        }

        if (!existujeSpravnaPol) {
            throw new WSBusinessException(msgPlneni);
        }
    }

    /**
     * Je člen DPH vhodný pro doklady po splatnosti (tuzemské plnění s DPH typu odpovídajícího modulu)?
     *
     * @param clenDph člen DPH
     * @param modul   modul dokladu
     * @return zda člen DPH odpovídá dokladům po splatnosti
     */
    public static boolean isClenDphProPoSplatnosti(ClenDph clenDph, Modul modul) {
        // This overload tests isFakturaceOrTaxVydej, while validujClenDph tests isFakturaceVydej,
        // so tax issue modules can get a different supply type here.
        String typPlneniK = modul.isFakturaceOrTaxVydej() ? "typPlneni.prijata" : "typPlneni.uskutecnena";
        return isClenDphProPoSplatnosti(clenDph, typPlneniK);
    }

    public static boolean isClenDphProPoSplatnosti(ClenDph clenDph, String typPlneniK) {
        // Codes without VAT never qualify, whatever their trade and supply type.
        if (clenDph == null || !clenDph.isJeDph()) {
            return false;
        }

        return "typObchodu.tuzem".equals(clenDph.getTypObchoduK())
                && typPlneniK.equals(clenDph.getTypPlneniK());
    }

    public static boolean isClenDphKR(DoklFak zdrojFak) {
        // Cancelled items are not searched.
        for (PolDokl pol : zdrojFak.getNestornovanePolozkyDokladu()) {
            if (isClenDphKR(pol.getClenDph())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Obsahuje kód člena DPH s DPH označení KR?
     *
     * @param clenDph člen DPH
     * @return zda jde o člena DPH s DPH, jehož kód obsahuje KR
     */
    public static boolean isClenDphKR(ClenDph clenDph) {
        if (clenDph == null || !clenDph.isJeDph()) {
            return false;
        }

        // Case-sensitive substring test, so any code containing KR matches.
        return clenDph.getKod().contains("KR");
    }

    /**
     * Jde o položku se slovenským členem kontrolního výkazu DPH s označením KR,
     * jejíž člen DPH je bez DPH a přitom má položka kladnou částku DPH?
     *
     * @param polFak položka
     * @return zda položka odpovídá uvedené výjimce
     */
    public static boolean isSkKraceni(PolFak polFak) {
        if (polFak.getClenKonVykDph() != null) {
            // Only Slovak control statement codes qualify. Such an item must have both stat and
            // clenDph set.
            if ("SK".equals(polFak.getClenKonVykDph().getStat().getKod())) {
                boolean khDphKr = isClenKonVykDphKr(polFak.getClenKonVykDph());
                boolean clenDphJeDph = polFak.getClenDph().isJeDph();
                // The item's VAT code carries no VAT, yet the item has a positive VAT sum.
                return !clenDphJeDph && khDphKr && polFak.getSumDph() > 0.0;
            }
        }
        return false;
    }

    /**
     * Obsahuje kód člena kontrolního výkazu DPH označení KR?
     *
     * @param clenKonVykDph člen kontrolního výkazu DPH
     * @return zda kód člena obsahuje KR
     */
    public static boolean isClenKonVykDphKr(ClenKonVykDph clenKonVykDph) {
        return clenKonVykDph.getKod().contains("KR");
    }

    /**
     * Požadované datum uplatnění DPH při úhradě faktury přijaté v SK při splnění výjimky.
     *
     * @param datSplat datum splatnosti
     * @return datum uplatnění
     */
    public static Calendar get101den(Calendar datSplat) {
        // Cloned so the due date passed in stays unchanged.
        Calendar cal = (Calendar) datSplat.clone();
        cal.add(Calendar.DAY_OF_MONTH, NeuhrazenePoSplatnostiAbstractBLImpl.SK_OFFSET_DAYS);
        return cal;
    }

    private static class ObdobiData {
        final Integer mesic;
        final Integer ctvrtleti;
        final Integer rok;

        ObdobiData(Integer mesic, Integer ctvrtleti, Integer rok) {
            this.mesic = mesic;
            this.ctvrtleti = ctvrtleti;
            this.rok = rok;
        }
    }

    private ObdobiData nastavObdobi(Integer mesic, Integer ctvrtleti, Integer rok) {
        Integer upravenyMesic = mesic;
        // -1 means no month and stays -1. Any other value goes from 1-based to the 0-based
        // Calendar month, e.g. 3 (March) becomes 2.
        if (mesic != null && mesic != -1) {
            upravenyMesic = (int) mesic - 1;
        }
        Integer finalRok = rok;
        Integer finalMesic = upravenyMesic;
        Integer finalCtvrtleti = ctvrtleti;

        // Bez zadaného období se použije předchozí měsíc
        if (rok == null && upravenyMesic == null && ctvrtleti == null) {
            Calendar cal = WSCalendarUtil.getActualCalendar();
            cal.add(Calendar.MONTH, -1);
            finalRok = cal.get(Calendar.YEAR);
            finalMesic = cal.get(Calendar.MONTH);
        }

        return new ObdobiData(finalMesic, finalCtvrtleti, finalRok);
    }

    private Calendar getKonecObdobi(Integer rok, Integer mesic, Integer ctvrtleti) {
        VykIntervalOdDo intervalOdDo = new VykIntervalOdDo();
        if (mesic != null && mesic != -1) {
            // Converts back to the 1-based month VykIntervalOdDo expects, so Calendar month 2 is
            // passed as 3.
            intervalOdDo.setObdobiMesic(rok, mesic + 1);
        } else {
            // Reached when the month is null or -1. The quarter is 1-based.
            intervalOdDo.setObdobiCtvrtleti(rok, ctvrtleti);
        }
        // A copy, so callers cannot change the interval's end date.
        return (Calendar) intervalOdDo.getDatumDo().clone();
    }

    /**
     * Získá kódy dokladů po splatnosti (pro vrácení DPH nebo obnovení DPH) ve stanoveném období.
     * Kódy nejsou řazeny, ale mají stejné pořadí, jako doklady vrácené z view.
     *
     * @param vraceniDph if true then data for vraceni DPH, else data for obnoveni DPH
     * @param rok        rok období, pro který hledám doklady po splatnosti. Pokud je null, nehledá žádné (vrací prázdný List).
     * @param mesic      měsíc období, pro který hledám doklady po splatnosti. Pokud je null, filtruje podle čtvrtletí.
     * @param ctvrtleti  čtvrtletí období, pro který hledám doklady po splatnosti.
     * @param maxCount   počet kódů, po jehož dosažení se hledání ukončí
     * @return kódy dokladů po splatnosti, v pořadí, ve kterém byly získané z view
     */
    public List<String> getDokladyKody(boolean vraceniDph, Integer rok, Integer mesic, Integer ctvrtleti, int maxCount)
            throws WSBusinessException {
        List<String> kody = new ArrayList<>();
        // true reads return-VAT data, false reads restored-VAT data.
        NeuhrazenePoSplatnostiAbstractBLImpl<? extends NeuhrazenePoSplatnostiAbstract> bl =
                vraceniDph ? neuhrazenePoSplatnostiBL : neuhrazenePoSplatnosti2BL;

        if (rok == null) {
            return kody;
        }

        // The BL instances live as long as this helper, so period parameters from a previous call
        // are cleared before the new ones are set.
        bl.clearTimePeriodParameters();
        bl.setSelectedYear(rok);

        // The month is passed on as given, without the shift done in nastavObdobi.
        if (mesic != null) {
            bl.setSelectedMonth(mesic);
        }

        if (ctvrtleti != null) {
            bl.setSelectedQuarter(ctvrtleti);
        }

        // Dates must be computed before the report parameters are rebuilt and the view is read.
        bl.calculateDates();

        // Sestavení parametrů pro sestavu
        bl.rebuildParameters();

        // Získám doklady z view
        List<? extends NeuhrazenePoSplatnostiAbstract> doklady = bl.readAll();

        // Vynechávají se doklady, ke kterým už vrácení/obnova DPH existuje
        int addedCount = 0;
        for (NeuhrazenePoSplatnostiAbstract doklad : doklady) {
            if (doklad == null) {
                continue;
            }

            boolean shouldInclude;
            if (vraceniDph) {
                shouldInclude = !doklad.isVraceniDph();
            } else {
                shouldInclude = !doklad.isObnovaDph();
            }

            if (shouldInclude) {
                String kod = doklad.getKod();
                // A null code is kept as an empty string, so every included document still adds
                // one entry.
                kod = kod == null ? "" : kod;
                kody.add(kod);
                // Only included documents count. The loop stops once maxCount codes have been
                // collected.
                if (++addedCount >= maxCount) {
                    break;
                }
            }

        }
        return kody;
    }
}
