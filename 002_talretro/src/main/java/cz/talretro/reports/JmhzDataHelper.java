/*
 * Builds the monthly employer report objects (JmhzVykaz) for one year and month from stored
 * payroll component records, with one form per employment relation and the forms grouped into
 * batches. The constructor finds the people behind the regular, corrective and cancelling
 * relations and fixes the month bounds. createVykazMh then loads all needed components in a few
 * bulk queries into maps keyed by relation header or person header, for the reported month and the
 * previous month, validates the input, splits people into batches and builds each batch. For each
 * relation a form type is derived from the CSSZ relation code, and the section builders read every
 * amount through ziskejHodnotu, which picks the right preloaded map. The maps must be loaded
 * before any builder runs, and messages that do not stop the export collect in a warnings list
 * that callers read afterwards.
 */
package cz.talretro.reports;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoBL;
import cz.talretro.service.mzdy.MhGuidGenerator;
import cz.talretro.service.mzdy.MhGuidGenerator.GuidPracPom;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper.LegislVystupyException;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.service.mzdy.impl.OsobaBlizkaBLImpl;
import cz.talretro.service.mzdy.impl.OsobaHlavBLImpl;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.mzdy.HlavPodaniJmhz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizka;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.PrepPocZam;
import cz.talretro.vo.reports.jmhz.JmhzBezPriznaku;
import cz.talretro.vo.reports.jmhz.JmhzCinnostKS;
import cz.talretro.vo.reports.jmhz.JmhzDocasnePrideleni;
import cz.talretro.vo.reports.jmhz.JmhzEldpItem;
import cz.talretro.vo.reports.jmhz.JmhzEldpObdobi;
import cz.talretro.vo.reports.jmhz.JmhzIdentifikace;
import cz.talretro.vo.reports.jmhz.JmhzJinyPrijem;
import cz.talretro.vo.reports.jmhz.JmhzMzdaBezPriznaku;
import cz.talretro.vo.reports.jmhz.JmhzMzdaCista;
import cz.talretro.vo.reports.jmhz.JmhzMzdaRozpad;
import cz.talretro.vo.reports.jmhz.JmhzNahrady;
import cz.talretro.vo.reports.jmhz.JmhzNeodpracovaneHodiny;
import cz.talretro.vo.reports.jmhz.JmhzOdecitaneDny;
import cz.talretro.vo.reports.jmhz.JmhzOdlozenyPrijem;
import cz.talretro.vo.reports.jmhz.JmhzOdpracovaneHodiny;
import cz.talretro.vo.reports.jmhz.JmhzOsoba;
import cz.talretro.vo.reports.jmhz.JmhzPodaniHlavicka;
import cz.talretro.vo.reports.jmhz.JmhzPojisteni;
import cz.talretro.vo.reports.jmhz.JmhzPojistne;
import cz.talretro.vo.reports.jmhz.JmhzPrijem;
import cz.talretro.vo.reports.jmhz.JmhzPrijmy;
import cz.talretro.vo.reports.jmhz.JmhzPriplatky;
import cz.talretro.vo.reports.jmhz.JmhzPrispevekZamestnavatele;
import cz.talretro.vo.reports.jmhz.JmhzProhlaseniPoplatnikaDane;
import cz.talretro.vo.reports.jmhz.JmhzPrubehZamestnaniBezPriznaku;
import cz.talretro.vo.reports.jmhz.JmhzPvpoj;
import cz.talretro.vo.reports.jmhz.JmhzRocniUhrny;
import cz.talretro.vo.reports.jmhz.JmhzSleva;
import cz.talretro.vo.reports.jmhz.JmhzSlevaZamestnance;
import cz.talretro.vo.reports.jmhz.JmhzSlevaZamestnavatele;
import cz.talretro.vo.reports.jmhz.JmhzSouhrn;
import cz.talretro.vo.reports.jmhz.JmhzSouhrnDataZec;
import cz.talretro.vo.reports.jmhz.JmhzSrazky;
import cz.talretro.vo.reports.jmhz.JmhzTrvani;
import cz.talretro.vo.reports.jmhz.JmhzVezen;
import cz.talretro.vo.reports.jmhz.JmhzVydelekOsobOZP;
import cz.talretro.vo.reports.jmhz.JmhzVykaz;
import cz.talretro.vo.reports.jmhz.JmhzVykaz.JmhzFormularOsoby;
import cz.talretro.vo.reports.jmhz.JmhzVykonavanaPozice;
import cz.talretro.vo.reports.jmhz.JmhzVylouceneDny;
import cz.talretro.vo.reports.jmhz.JmhzVymerovaciZaklad;
import cz.talretro.vo.reports.jmhz.JmhzVymerovaciZakladParagraf5;
import cz.talretro.vo.reports.jmhz.JmhzVyzivovaneDite;
import cz.talretro.vo.reports.jmhz.JmhzZalohaNaDan;
import cz.talretro.vo.reports.jmhz.JmhzZvlastniSazbaDane;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.in;
import static cz.talretro.dao.query.WSFilters.or;
import static cz.talretro.dao.query.WSQuery.createInstance;
import static cz.talretro.reports.JmhzDataHelper.JmhzFormType.NEPODPOROVANO;
import static cz.talretro.reports.JmhzSlozkaDef.*;
import static cz.talretro.service.mzdy.MzdyConstants.LIMIT_DPP;
import static cz.talretro.service.mzdy.MzdyConstants.LIMIT_UCAST_NEM_POJ;
import static cz.talretro.service.mzdy.MzdyConstants.SPOR_STARI_LIMIT;
import static cz.talretro.service.mzdy.impl.LegislVystupyHelper.getPrimBanSpoj;
import static cz.talretro.service.mzdy.impl.LegislVystupyHelper.isPracPomDpc;
import static cz.talretro.service.mzdy.impl.LegislVystupyHelper.isPracPomDpp;
import static cz.talretro.service.mzdy.impl.LegislVystupyHelper.isPracPomForPrepocData;
import static cz.talretro.service.mzdy.impl.LegislVystupyHelper.isPracPomForPrepocDataJmhz;
import static cz.talretro.service.mzdy.impl.LegislVystupyHelper.prunikDatumu;
import static cz.talretro.service.mzdy.impl.LegislVystupyHelper.rozdilDnu;
import static cz.talretro.util.MzdyUtil.formatRcBezLomitka;
import static cz.talretro.util.WSCalendarUtil.isAfterOrSameDay;
import static cz.talretro.util.WSMath.bd;
import static cz.talretro.util.WSMath.divide;
import static cz.talretro.util.WSMath.isNotZero;
import static cz.talretro.util.WSMath.isZero;
import static cz.talretro.util.WSMath.lt;
import static cz.talretro.util.WSMath.max;
import static cz.talretro.util.WSMath.roundUp;
import static cz.talretro.util.WSStringUtils.isEmpty;
import static cz.talretro.util.WSStringUtils.isNotBlank;
import static cz.talretro.util.WSStringUtils.isNotEmpty;
import static cz.talretro.util.WSValidationUtil.isValidRodneCislo;
import static cz.talretro.util.WSValueObjectUtils.equalsIfDefined;
import static cz.talretro.vo.MzdyLokCiselniky.removeTypPodaniPrefix;
import static java.math.RoundingMode.HALF_UP;
import static org.apache.commons.lang3.StringUtils.substringAfterLast;

/**
 * State for a single reporting month. The component maps stay null until createVykazMh fills them,
 * so the private section builders only work when reached from that method.
 */
public class JmhzDataHelper {

    /**
     * Upper bound applied separately to sickness and quarantine compensation days when the ELDP
     * excluded days are split into a paid part and an over-limit part; for 20 sickness days the
     * paid part is 14 and 6 go over the limit.
     */
    public static final int PROPLAC_DNI_NEMOCI = 14;

    private final int rok;
    private final int mesic;
    private final boolean rocni;
    private final String typPodaniK;
    /**
     * Map of each person to their relations, built in the constructor and including cancelled
     * relations; validation, batching and the per-person income sums all walk it, and its
     * iteration order becomes the batch order.
     */
    private final Map<Osoba, List<PracPom>> osobyPomy;
    private final WSValueObjectBL bl;
    private final MzdSlozBLImpl mzdSlozBL;
    private final Calendar zacMesice;
    private final Calendar konecMesice;
    private final LegislVystupyHelper legHelper;
    /**
     * Messages that do not stop the export, added by validaceSp and createMzdaBezPriznaku; nothing
     * in this class clears it, so repeated builds on one instance keep appending.
     */
    private final List<String> warnings = new ArrayList<>();
    /**
     * Current-month components keyed by relation header and then by component uuid, holding every
     * matching record; filled only with definitions that are current-month and not shared per
     * person.
     */
    private Map<PracPomHlav, Map<String, List<MzdSloz>>> pomerySlozkyMap;
    /**
     * Same shape as pomerySlozkyMap but keyed first by CSSZ relation code; only the "S" entry is
     * filled, and soucetNespolZaOsobu reads it when a code is passed.
     */
    private Map<String, Map<PracPomHlav, Map<String, List<MzdSloz>>>> pomerySlozkyKodPPMap;
    /**
     * Current-month components kept per person rather than per relation, keyed by person header.
     */
    private Map<OsobaHlav, Map<String, List<MzdSloz>>> osobySlozkyMap;
    /**
     * Previous-month per-relation components, loaded for definitions whose isAktMesic flag is
     * false.
     */
    private Map<PracPomHlav, Map<String, List<MzdSloz>>> pomerySlozkyMapPredchMesic;
    /**
     * Previous-month per-person components, the fourth of the four disjoint groups.
     */
    private Map<OsobaHlav, Map<String, List<MzdSloz>>> osobySlozkyMapPredchMesic;
    /**
     * Batch size limit counted in relations, not people; rozdelPracPomyDoBaliku splits by it and
     * fillJmhzFormulareOsob throws when a batch's forms exceed it.
     */
    private static final Integer MAX_POMERU_V_BALIKU = 1500;
    private final MhGuidGenerator guidGenerator;
    /**
     * Taken once when the helper is created, so every batch of one run reports the same fill-in
     * date.
     */
    private final Calendar datumVyplneni = WSCalendarUtil.getActualCalendarTime();
    /**
     * Cancelled relations; isStorno matches them by header ID, so any version of a cancelled
     * relation counts as cancelled.
     */
    private final Set<PracPom> stornoPomery;
    /**
     * Definitions loaded into the "S" entry of pomerySlozkyKodPPMap and read by the non-resident
     * amounts in the employee summary.
     */
    private static final JmhzSlozkaDef[] SLOZKY_S = {JmhzSlozkaDef.HRUBA_MZDA_DILCI, JmhzSlozkaDef.ZAKLAD_DANE_NEZAOKR};

    /**
     * Version string written into each JmhzVykaz by createSingleVykazMh.
     */
    private String getVerze() {
        return "1.4.3";
    }

    /**
     * Fixes the reporting month and finds the people. Calendar months are zero-based, so mesic 3
     * gives month index 2 and zacMesice is the first day of that month, while konecMesice is its
     * last day. All three relation lists go to the GUID generator and to the person lookup as of
     * the first day of the month. If no person is found for any relation, construction fails with
     * a business exception.
     */
    public JmhzDataHelper(int rok, int mesic, String typPodaniK, List<PracPom> pracPomRadne, List<PracPom> pracPomOpravne,
                          List<PracPom> pracPomStorno, WSValueObjectBL bl, boolean rocni, HlavPodaniJmhz selectedHlavPodani) throws WSBusinessException {
        this.rok = rok;
        this.mesic = mesic;
        this.typPodaniK = typPodaniK;
        this.bl = bl;
        this.rocni = rocni;
        // The copy is only scanned by header ID in isStorno, so the set's own equality does not
        // decide which relations count as cancelled.
        this.stornoPomery = new HashSet<>(pracPomStorno);
        // The cast requires the registered component business object to be an MzdSlozBLImpl;
        // otherwise a ClassCastException is thrown here.
        this.mzdSlozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
        this.zacMesice = new GregorianCalendar(rok, mesic - 1, 1);
        this.konecMesice = WSCalendarUtil.getEndOfThisMonth(zacMesice);
        this.legHelper = new LegislVystupyHelper(bl);
        this.guidGenerator = new MhGuidGenerator(bl, pracPomRadne, pracPomOpravne, pracPomStorno, typPodaniK, selectedHlavPodani);
        OsobaBLImpl osobaBL = (OsobaBLImpl) bl.getVoBL(UctoFormConstants.PER_OSOBA_ID);
        // Cancelled relations are included so they still receive a form, which then carries only
        // its identifiers.
        this.osobyPomy = osobaBL.findOsobyKpomerumPlatneKDatu(Stream.concat(pracPomRadne.stream(), Stream.concat(pracPomOpravne.stream(), pracPomStorno.stream())).collect(Collectors.toList()), zacMesice);
        if (osobyPomy.isEmpty()) {
            // Fails early because every later step walks this map and would otherwise produce an
            // empty report.
            throw new WSBusinessException("Pro žádný ze zadaných pracovních poměrů nebyla nalezena osoba.");
        }
    }

    /**
     * Nakupí objekty JmhzVýkazu pro jednotlivé fyzické osoby evidované na zadaný rok a měsíc.
     *
     * @return List&lt;JmhzVykaz&gt; vnitřní objekty JmhzFormular zajišťující výpis nakupených dat
     */
    public List<JmhzVykaz> createVykazMh() throws WSBusinessException {
        // Uses the default build options, with whatever validation and checks they enable.
        return createVykazMh(JmhzBuildOptions.defaults());
    }

    /**
     * Nakupí objekty JmhzVýkazu pro jednotlivé fyzické osoby evidované na zadaný rok a měsíc.
     * Varianta, která umožňuje vypnout validaci vstupních dat a kontrolu sociálního pojištění (SP).
     */
    public List<JmhzVykaz> createVykazMh(JmhzBuildOptions opts) throws WSBusinessException {
        // A null options object is treated as the defaults, so callers may pass null.
        if (opts == null) {
            opts = JmhzBuildOptions.defaults();
        }
        // The year/month filter is registered on the shared business object before the component
        // queries below run.
        WSFilter filter = and(
                eq("rok", rok),
                eq("mesic", mesic)
        );
        bl.putSecondaryFilter(filter);

        // nacteme slozky pro hromadny zdroj naraz pro usporu dotazu
        List<PracPomHlav> pracPomHlavs = osobyPomy.values().stream().flatMap(List::stream).map(PracPom::getPracPomHlav).collect(Collectors.toList());
        // Must exist before nactiSlozkyProKodPP puts into it; it is recreated on each build, so
        // per-code data from an earlier run does not survive.
        this.pomerySlozkyKodPPMap = new HashMap<>();
        nactiSlozkyProKodPP(rok, mesic, "S", SLOZKY_S);
        List<OsobaHlav> osobaHlavs = osobyPomy.keySet().stream().map(Osoba::getOsobaHlav).collect(Collectors.toList());
        // JmhzSlozkaDef values are split by two flags into four disjoint groups: current month per
        // relation, current month per person, previous month per relation and previous month per
        // person, each loaded in one query. vyberSlozkyMap later picks from the same four maps
        // with the same flag logic, so a definition's flags must match the map its values are read
        // from.
        pomerySlozkyMap = mzdSlozBL.nactiSlozkyPracPomyDate(rok, mesic,
                Arrays.stream(JmhzSlozkaDef.values()).filter(d -> d.isAktMesic() && !d.isSpolecna())
                        .map(JmhzSlozkaDef::getUuid).toArray(String[]::new), pracPomHlavs);
        osobySlozkyMap = mzdSlozBL.nactiSlozkyOsobyDate(rok, mesic,
                Arrays.stream(JmhzSlozkaDef.values()).filter(d -> d.isAktMesic() && d.isSpolecna())
                        .map(JmhzSlozkaDef::getUuid).toArray(String[]::new), osobaHlavs);
        // End of the previous month; for mesic 1 this is the last day of December of rok - 1, so
        // the YEAR and MONTH + 1 reads below yield rok - 1 and 12.
        Calendar predchMesicCal = WSCalendarUtil.getEndOfPreviousMonth(new GregorianCalendar(rok, mesic - 1, 1));
        pomerySlozkyMapPredchMesic = mzdSlozBL.nactiSlozkyPracPomyDate(predchMesicCal.get(Calendar.YEAR), predchMesicCal.get(Calendar.MONTH) + 1,
                Arrays.stream(JmhzSlozkaDef.values()).filter(d -> !d.isAktMesic() && !d.isSpolecna())
                        .map(JmhzSlozkaDef::getUuid).toArray(String[]::new), pracPomHlavs);
        osobySlozkyMapPredchMesic = mzdSlozBL.nactiSlozkyOsobyDate(predchMesicCal.get(Calendar.YEAR), predchMesicCal.get(Calendar.MONTH) + 1,
                Arrays.stream(JmhzSlozkaDef.values()).filter(d -> !d.isAktMesic() && d.isSpolecna())
                        .map(JmhzSlozkaDef::getUuid).toArray(String[]::new), osobaHlavs);

        // Validation runs after loading because validateSlozkaNonNegative reads the maps; any
        // collected message stops the build with a LegislVystupyException carrying all problems at
        // once.
        if (!opts.isSkipInputValidation()) {
            String errMsg = validuj();
            if(StringUtils.isNotBlank(errMsg)) {
                throw new LegislVystupyException(errMsg);
            }
        }

        List<JmhzVykaz> vykazy = new ArrayList<>();
        int poradiBaliku = 1;
        // Batch order follows osobyPomy iteration; batch numbers start at 1, and only batch 1 gets
        // the company-level blocks.
        List<Map<Osoba, List<PracPom>>> baliky = rozdelPracPomyDoBaliku(osobyPomy, MAX_POMERU_V_BALIKU);
        for (Map<Osoba, List<PracPom>> balik : baliky) {
            JmhzVykaz vykaz = createSingleVykazMh(poradiBaliku++, balik);
            vykazy.add(vykaz);
        }

        // Totals across batches are only known after all batches exist, hence the second pass that
        // writes them into every header. For example, batches with 302 and 150 forms give 2
        // batches and 452 forms in each header.
        int balikyPocet = vykazy.size();
        int formularePocetCelkem = vykazy.stream().mapToInt(v -> v.getHlavicka().getFormularePocetVBaliku()).sum();

        // projdeme jmhz a naplnime pomocne udaje balikyPocet a formularePocetCelkem
        vykazy.forEach(v -> {
            v.getHlavicka().setBalikyPocet(balikyPocet);
            v.getHlavicka().setFormularePocetCelkem(formularePocetCelkem);
        });

        // These checks only add warnings; they do not throw.
        if (!opts.isSkipSpChecks()) {
            validaceSp(vykazy);
        }

        return vykazy;
    }

    /**
     * Cross-checks the insurance block of each report. Only batch 1 has a Pvpoj, so in practice
     * the loop inspects that one. The employee premium must equal the per-relation recomputed sum,
     * and the total premium must equal the employer total plus the employee premium. Null values
     * count as zero, and each failed condition adds a warning with the shared explanatory suffix.
     */
    private void validaceSp(List<JmhzVykaz> vykazy) {
        String warningSuffix = bl.getMessage("jmhzValidaceSpSuffix",
                "\nToto je způsobeno rozdílným výpočtem odvodu sociálního pojištění za zaměstnance v " +
                        "případě zaměstnance s více pracovními poměry a odvodem SP. V Měsíčním hlášení se vykazuje " +
                        "odvod SP za zaměstnance na jeden pracovní poměr, ale výpočet v Ekonomis před verzí 2026.3.11 " +
                        "vycházel ze součtu základů pracovních poměrů zaměstnance.\n" +
                        "\n" +
                        "Pro opravu je potřeba provést ve vykazovaném měsíci přepočet mezd zaměstnanců, kteří mají více " +
                        "pracovních poměrů. Tímto dojde ke změně výše odvedeného SP za zaměstnance a ke změně celkové " +
                        "hodnoty odvedeného pojistného. Bude ovlivněna i vypočtená celková mzda.");
        // Computed once, since it does not depend on the report being checked.
        BigDecimal sumPojisteniZamestnancu = sumPojisteniZamestnanecNapricPomery();

        for (JmhzVykaz vykaz : vykazy) {
            if(vykaz.getPvpoj() != null && vykaz.getPvpoj().getPojistne() != null) {
                JmhzPojistne pojistne = vykaz.getPvpoj().getPojistne();
                BigDecimal pojistneZaZamestnance = pojistne.getPojistneZamestnance() != null ? pojistne.getPojistneZamestnance() : BigDecimal.ZERO;
                // compareTo is used so values that differ only in scale, such as 100 and 100.00,
                // count as equal.
                if (pojistneZaZamestnance.compareTo(sumPojisteniZamestnancu) != 0) {
                    warnings.add(bl.getMessage("jmhzPojistneOdpovidaVsemZamestnancum",
                            "Není splněna podmínka, že Pojistné za zaměstnance odpovídá součtu Pojistného všech zaměstnanců.") + warningSuffix);
                }

                BigDecimal pojistneCelkem = pojistne.getPojistneCelkem() != null ? pojistne.getPojistneCelkem() : BigDecimal.ZERO;
                BigDecimal pojistneZaZamestnavateleCelkem = pojistne.getPojistneZamestnavateleCelkem() != null ? pojistne.getPojistneZamestnavateleCelkem() : BigDecimal.ZERO;
                if (pojistneCelkem.compareTo(pojistneZaZamestnavateleCelkem.add(pojistneZaZamestnance)) != 0) {
                    warnings.add(bl.getMessage("jmhzPojistneCelkemSum",
                                    "Není splněna podmínka, že Pojistné celkem = Pojistné za zaměstnavatele celkem + Pojistné za zaměstnance.") + warningSuffix);
                }
            }
        }
    }

    /**
     * Loads current-month per-relation components for relations with the given CSSZ code and
     * stores the map under that code. Definitions that are previous-month or per-person are
     * dropped by the filter, so only definitions that fit pomerySlozkyMap's shape are loaded.
     */
    private void nactiSlozkyProKodPP(int rok, int mesic, String kodPp, JmhzSlozkaDef[] slozkyDef) throws WSDaoException {
        List<PracPomHlav> pracPomHlavs = getFilteredPracPoms(kodPp);
        String[] uuids = Arrays.stream(slozkyDef).filter(d -> d.isAktMesic() && !d.isSpolecna()).map(JmhzSlozkaDef::getUuid).toArray(String[]::new);
        pomerySlozkyKodPPMap.put(kodPp, mzdSlozBL.nactiSlozkyPracPomyDate(rok, mesic, uuids, pracPomHlavs));
    }

    /**
     * Exact, case-sensitive code match; relations with a null code never match because equals is
     * called on the argument.
     */
    private List<PracPomHlav> getFilteredPracPoms(String kodPP) {
        return osobyPomy.values().stream().flatMap(List::stream)
                .filter(pp -> kodPP.equals(pp.getKodCsszPP()))
                .map(PracPom::getPracPomHlav).collect(Collectors.toList());
    }

    /**
     * Collects every problem instead of stopping at the first, returning one string with
     * blank-line separators, or an empty string when nothing is wrong. Checks cover the social
     * insurance variable symbol, December-only settings, a person whose children are supported by
     * another person, and, per relation, the code, ELDP code, dates, weekly hours, place of work,
     * computed wage and non-negative key components. Cancelled relations are skipped.
     */
    private String validuj() throws WSDaoException {
        PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
        StringBuilder errMsg = new StringBuilder();
        try {
            // Only the thrown message matters here; the same lookup runs again for each batch
            // header and throws there if it fails.
            getOsszVs();
        } catch (WSBusinessException e) {
            errMsg.append(e.getLocalizedMessage()).append("\n\n");
        }
        // pro prosinec kontroluj mzdFormaKontrolyK, mzdTypKolSmlouvaK
        if(mesic == 12) {
            Nastaveni nastaveni = getNastaveniKonecMesice();
            if (StringUtils.isBlank(nastaveni.getMzdFormaKontrolyK())) {
                errMsg.append(bl.getMessage("jmhzFormaKontrolyNevyplnena", "V Nastavení -> Moduly -> Zaměstnanci -> Ostatní musí být vyplněna Forma hospodářské a finanční kontroly. Měsíční hlášení za prosinec ji vyžaduje."));
                errMsg.append("\n\n");
            }
            if (StringUtils.isBlank(nastaveni.getMzdTypKolSmlouvaK())) {
                errMsg.append(bl.getMessage("jmhzTypKolSmlouvyNevyplnen", "V Nastavení -> Moduly -> Zaměstnanci -> Ostatní musí být vyplněn Typ kolektivní smlouvy. Měsíční hlášení za prosinec ho vyžaduje."));
                errMsg.append("\n\n");
            }
        }
        // Fetched once for the month, so the per-relation check below is a set lookup.
        Set<Integer> vypoctenePracPomIds = mzdSlozBL.findPracPomHlavIdsSVypoctenouMzdou(rok, mesic);
        for (Map.Entry<Osoba, List<PracPom>> entry : osobyPomy.entrySet()) {
            Osoba osoba = entry.getKey();

            // The error is only for a person flagged this way with no supporting person chosen;
            // createProhlaseniPoplatnika reads that person without a null check.
            if (osoba.isDetiVyzivujeJinaOsoba()
                    && osoba.getOsobaVyzivDeti() == null) {
                errMsg.append(bl.getMessage("jmhzOsobaVyzivDetiNeni",
                        "Zaměstnanec %p: Je označeno, že děti vyživuje i jiná osoba, ale není vybrána která.",
                        osoba.toString()));
                errMsg.append("\n\n");
            }

            for (PracPom pracPom : entry.getValue()) {
                if (isStorno(pracPom)) {
                    continue;
                }

                List<String> pracPomErrList = new ArrayList<>();
                JmhzFormType formType = getJmhzFormType(pracPom);
                // A single-digit code with a blank detail falls into NEPODPOROVANO; this flag lets
                // such a relation go on to the detailed checks, which report the blank detail, and
                // makes the place-of-work fields required. For example, code "1" with no detail
                // sets the flag, while code "L" does not.
                boolean chybiBlizsiUrceniPpv = NEPODPOROVANO == formType &&
                        jeStandardniKodPPCssz(pracPom.getKodCsszPP()) &&
                        StringUtils.isBlank(pracPom.getBlizsiUrceniPpvK());
                // Other unsupported codes get one message and skip the rest of their checks. A
                // blank code is also NEPODPOROVANO but fails isNotBlank, so it falls through and
                // is reported by the blank-code check below.
                if(NEPODPOROVANO == formType
                        && StringUtils.isNotBlank(pracPom.getKodCsszPP())
                        && !chybiBlizsiUrceniPpv) {
                    errMsg.append(nepodporovanyKodCinnostiPpMsg(pracPom, osoba));
                    errMsg.append("\n\n");
                    continue;
                }

                // ELDP code rules apply to the regular forms only, not to deferred or other
                // income.
                if(JmhzFormType.ODLOZENY_PRIJEM != formType
                        && JmhzFormType.JINY_PRIJEM != formType) {
                    try {
                        // Each failure is collected as a message, so later checks still run for
                        // the same relation.
                        pracPomBL.validujKodEldp(pracPom, false, true, true);
                    } catch (LegislVystupyException e) {
                        pracPomErrList.add(e.getMessage());
                    }
                }

                if (pracPom.getZacatek() == null) {
                    pracPomErrList.add(bl.getMessage("csszMhNeniDatumZacatkuPomeru",
                            "Datum začátku pracovního poměru musí mít vyplněno."));
                }

                // The validity start is platiOd when set, otherwise the relation start; a relation
                // that starts after the last day of the month cannot be reported.
                Calendar zacatekPlatnosti = pracPom.getPlatiOd() != null ? pracPom.getPlatiOd() : pracPom.getZacatek();
                if (zacatekPlatnosti != null && zacatekPlatnosti.after(konecMesice)) {
                    pracPomErrList.add(bl.getMessage("jmhzPracPomNeplatnyProObdobi",
                            "Pracovní poměr není platný pro vykazované období – jeho platnost začíná až po konci vykazovaného měsíce."));
                }

                // Deferred income needs an ELDP code whose character right after the relation
                // prefix is 'P', except where neuvadetEldpUOdlozenehoPrijmu says the ELDP is left
                // out. For example, a code starting "1P" passes, and for the prefix "ZA" the third
                // character is tested.
                if(JmhzFormType.ODLOZENY_PRIJEM == formType) {
                    if(WSStringUtils.isBlank(pracPom.getKodELDP())) {
                        pracPomErrList.add(bl.getMessage("jmhzOdlozenyPrijemKodEldpNevyplnen",
                                "Kód ELDP musí být pro odložený příjem vyplněn."));
                    } else if(!neuvadetEldpUOdlozenehoPrijmu(pracPom)
                            && getDruhaPoziceKodEldp(pracPom.getKodELDP()) != 'P') {
                        pracPomErrList.add(bl.getMessage("mzdyVystupKodEldpZnakZaPrefixemKonkretneP",
                                "Znak ELDP následující po kódu PP musí být P."));
                    }
                }

                // Weekly working time is taken from the relation, then from the person's group,
                // then from the settings; only when all three are null is it an error.
                if (isPracPomForPrepocData(pracPom)) {
                    String uvazekK = pracPom.getTydenPracDobaK();
                    if (uvazekK == null && osoba.getSkupOsob() != null) {
                        uvazekK = osoba.getSkupOsob().getTydenPracDobaK();
                    }
                    if (uvazekK == null) {
                        uvazekK = getNastaveni().getMzdTydenPracDobaK();
                    }
                    if (uvazekK == null) {
                        pracPomErrList.add(bl.getMessage("jmhzNeznamaPracDoba", "Pole Týdenní pracovní doba musí být vyplněno."));
                    }
                }

                if (StringUtils.isBlank(pracPom.getKodCsszPP())) {
                    pracPomErrList.add(bl.getMessage("csszMhNeniKodPpCssz",
                            "Kód pracovního poměru pro ČSSZ musí být vyplněn."));
                }
                if (StringUtils.isBlank(pracPom.getBlizsiUrceniPpvK())) {
                    pracPomErrList.add(bl.getMessage("csszMhNeniBlizsiUrceniPpv",
                            "Bližší určení PPV musí být vyplěno."));
                }

                PracPomHlav pracPomHlav = pracPom.getPracPomHlav();
                // A relation without a header, or whose header has no computed wage this month,
                // cannot be reported.
                if (pracPomHlav == null || !vypoctenePracPomIds.contains(pracPomHlav.getId())) {
                    pracPomErrList.add(bl.getMessage("csszVpdppNeniVypoctenaMzda",
                            "Není vypočtená mzda."));
                }

                // Place-of-work fields are required for the forms that carry a position section,
                // and for a standard code that is missing its detail, which validation treats the
                // same way.
                if(JmhzFormType.BEZ_PRIZNAKU == formType
                        || JmhzFormType.CINNOST_KS == formType
                        || chybiBlizsiUrceniPpv) {
                    if (StringUtils.isBlank(pracPom.getMistoVykPraceObec())) {
                        pracPomErrList.add(bl.getMessage("jmhzMistoVykPraceObecNevyplnen",
                                "Obec výkonu práce musí být vyplněna."));
                    }
                    if (StringUtils.isBlank(pracPom.getMistoVykPraceObecKod())) {
                        pracPomErrList.add(bl.getMessage("jmhzMistoVykPraceObecKodNevyplnen",
                                "Kód obce výkonu práce musí být vyplněn."));
                    }
                    if (pracPom.getStatMistoVykPrace() == null) {
                        pracPomErrList.add(bl.getMessage("jmhzMistoVykPraceStatNevyplnen",
                                "Stát výkonu práce musí být vyplněn."));
                    }
                }

                // ziskejHodnotu returns zero when a component is missing, so only stored negative
                // values fail these checks.
                validateSlozkaNonNegative(pracPomErrList, pracPom, JmhzSlozkaDef.ZAKL_SOC_POJ_1_POMER);
                validateSlozkaNonNegative(pracPomErrList, pracPom, JmhzSlozkaDef.ZAKLAD_DANE);
                validateSlozkaNonNegative(pracPomErrList, pracPom, JmhzSlozkaDef.ZAKLAD_SRAZ_DANE);
                validateSlozkaNonNegative(pracPomErrList, pracPom, JmhzSlozkaDef.ZAKL_ZP_1_PRAC_POMER_ZAKL);

                // formatPracPomErrors returns an empty string when there are no errors, so
                // appending is harmless.
                errMsg.append(formatPracPomErrors(pracPom, pracPomErrList));
            }
        }
        return errMsg.toString();
    }

    /**
     * Wraps the relation's messages under a heading that names the person and the relation type,
     * one message per line.
     */
    private String formatPracPomErrors(PracPom pracPom, List<String> pracPomErrList) {
        if (pracPomErrList.isEmpty()) {
            return "";
        }

        return bl.getMessage("csszMhVysledekValidace",
                "Při validaci zaměstnanece %p - pracovní poměr %p byly nalezeny tyto nedostatky, které brání podání výkazu:\n",
                        pracPom.getOsoba().toString(), pracPom.getTypPracPom().getKod()) +
                WSStringUtils.join(pracPomErrList, "\n") + "\n";
    }

    private void validateSlozkaNonNegative(List<String> pracPomErrList, PracPom pracPom, JmhzSlozkaDef slozka) {
        if(WSMath.lt(ziskejHodnotu(pracPom, slozka), BigDecimal.ZERO)) {
            pracPomErrList.add(bl.getMessage("jmhzZapornaHodnotaSlozky", "Složka %p má zápornou hodnotu. Tu Měsíční hlášení nedovoluje.", slozka.getUuid()));
        }
    }


    /**
     * @param input map, pro kterou hledáme rozdělení
     * @param limit omezení
     * @return List&lt;Map&gt; seznam na sebe navazujících map, které společně obsahují všechny prvky ze vstupní mapy.
     * Žádná jednotlivá mapa neobsahuje v součtu více pracovních poměrů než limit.
     */
    public List<Map<Osoba, List<PracPom>>> rozdelPracPomyDoBaliku(Map<Osoba, List<PracPom>> input, int limit) {
        // Greedy, order-preserving packing of whole people into batches of at most limit
        // relations. For example, with limit 1500 and people holding 1000, 400 and 200 relations,
        // 1000 + 400 = 1400 fits, but adding 200 would give 1600, so the third person starts a
        // second batch. A person is never split, so one person above the limit throws
        // IllegalArgumentException. A null list counts as zero, and empty input gives an empty
        // list.
        List<Map<Osoba, List<PracPom>>> result = new ArrayList<>();
        Map<Osoba, List<PracPom>> current = new LinkedHashMap<>();
        int currentCount = 0;

        for (Map.Entry<Osoba, List<PracPom>> e : input.entrySet()) {
            int size = e.getValue() == null ? 0 : e.getValue().size();
            if (size > limit) {
                throw new IllegalArgumentException("Nelze: jedna položka (" + e.getKey() + ") má " + size +
                        " prvků, což je více než limit " + limit + ".");
            }
            // pokud v aktualni mape uz neco je a dalsi by zpusobil preteceni,
            // uzavri aktualni mapu a zacni novou
            if (!current.isEmpty() && (currentCount + size) > limit) {
                result.add(current);
                current = new LinkedHashMap<>();
                currentCount = 0;
            }
            current.put(e.getKey(), e.getValue());
            currentCount += size;
        }
        // The last open batch is added only when it holds something.
        if (!current.isEmpty()) {
            result.add(current);
        }
        return result;
    }

    /**
     * Builds one batch. The header gets the submission GUID, the type without its prefix, the
     * variable symbol, the period and the fill-in date. Batch 1 also gets the company summary and
     * the insurance block, which count as two forms; for example, 300 relation forms in batch 1
     * give 302 forms in the batch. getOsszVs throws when the variable symbol is missing or
     * malformed, even when input validation was skipped.
     */
    private JmhzVykaz createSingleVykazMh(int poradiBaliku, Map<Osoba, List<PracPom>> pomyVDavce) throws WSBusinessException {
        JmhzVykaz jmhzVykaz = new JmhzVykaz();
        jmhzVykaz.setVerze(getVerze());

        JmhzPodaniHlavicka hlavicka = new JmhzPodaniHlavicka();
        hlavicka.setIdPodani(getIdPodani());
        hlavicka.setTypPodani(removeTypPodaniPrefix(typPodaniK));
        hlavicka.setVariabilniSymbol(getOsszVs());
        hlavicka.setMesic(mesic);
        hlavicka.setRok(rok);
        hlavicka.setDatumVyplneni(datumVyplneni);
        hlavicka.setBalikPoradi(poradiBaliku);
        jmhzVykaz.setHlavicka(hlavicka);

        int pocetSouhrn = 0;
        // Company-level blocks appear only once per submission, in the first batch.
        if (poradiBaliku == 1) {
            JmhzSouhrn souhrnFirma = fillJmhzSouhrnFirma();
            jmhzVykaz.setSouhrn(souhrnFirma);
            JmhzPvpoj jmhzPvpoj = fillJmhzPvpoj();
            jmhzVykaz.setPvpoj(jmhzPvpoj);
            pocetSouhrn = 2;
        }

        List<JmhzFormularOsoby> formulareOsob = fillJmhzFormulareOsob(pomyVDavce);
        jmhzVykaz.setFormulareOsob(formulareOsob);

        hlavicka.setFormularePocetVBaliku(formulareOsob.size() + pocetSouhrn);

        // nastavit zamestnanecke pojistne do souhrnu pojistneho prvniho baliku
        if (poradiBaliku == 1 && jmhzVykaz.getPvpoj() != null && jmhzVykaz.getPvpoj().getPojistne() != null) {
            setPojistneZamestnanecHlavicka(jmhzVykaz.getPvpoj().getPojistne());
        }

        return jmhzVykaz;
    }

    private void setPojistneZamestnanecHlavicka(JmhzPojistne pojistne) {
        pojistne.setPojistneZamestnance(sumPojisteniZamestnanecNapricPomery());
    }

    /**
     * Recomputes the employees' social insurance as a sum of per-relation premiums. For each
     * relation header, the newer base component is used if it has records, otherwise the older
     * one; the first non-null value is multiplied by 0.071 and rounded by roundUp to whole units
     * before summing. For example, bases 25000 and 20000 give 1775 and 1420, a total of 3195.
     */
    private BigDecimal sumPojisteniZamestnanecNapricPomery() {
        JmhzSlozkaDef novaSlozka = ZAKLAD_PRO_VYPOCET_1_PP_ZAKL;
        JmhzSlozkaDef staraSlozka = ZAKL_SP_1_PRAC_POMER_ZAKL;

        return pomerySlozkyMap.values().stream()
                .map(slozkyMap -> {
                    JmhzSlozkaDef pouzita = !slozkyMap.getOrDefault(novaSlozka.getUuid(), Collections.emptyList()).isEmpty() ? novaSlozka : staraSlozka;
                    return slozkyMap.getOrDefault(pouzita.getUuid(), Collections.emptyList()).stream()
                            .map(s -> s.getDouble(pouzita.getPole()))
                            .filter(Objects::nonNull)
                            .findFirst()
                            .orElse(null);
                })
                .filter(Objects::nonNull)
                .map(BigDecimal::valueOf)
                .map(zaklSp -> WSMath.roundUp(zaklSp.multiply(bd(0.071)), 0))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * This method and getGuidMh both delegate to the same generator call.
     */
    private String getIdPodani() throws WSBusinessException {
        return guidGenerator.getGuidMH();
    }

    public String getGuidMh() throws WSBusinessException {
        return guidGenerator.getGuidMH();
    }

    /**
     * @return instanci GuidGeneratoru pro použití v JmhzDataHelperu
     */
    public MhGuidGenerator getGuidGenerator() {
        // Returns the generator used here, so callers share its GUID state with this helper.
        return guidGenerator;
    }

    public Calendar getDatumVyplneni() {
        return datumVyplneni;
    }

    /**
     * @return seznam varovaných hlášek převzatých z procesu čtení dat, který nebrání exportu vstupních dat
     */
    public List<String> getWarnings() {
        // Returns a copy, so callers cannot change the collected list.
        return new ArrayList<>(warnings);
    }

    private String getOsszVs() throws WSBusinessException {
        return getOsszVs(mzdSlozBL, rok, mesic);
    }

    /**
     * Reads the social insurance office address from the settings valid on the first day of the
     * month and returns the variable symbol of its primary bank connection, which must be exactly
     * 8 or 10 characters long; a 9-character symbol throws. A missing address or an address with
     * no bank connections throws a different message. The cast to WSLocalizedBL requires the
     * passed object to implement that type.
     */
    public static String getOsszVs(UctoBL bl, int rok, int mesic) throws WSBusinessException {
        Adresar ossz = getNastaveni(bl, rok, mesic).getMzdAdrSocPoj();
        if (ossz != null && !ossz.getBankovniSpojeni().isEmpty()) {
            BanSpoj socSpoj = getPrimBanSpoj(ossz.getBankovniSpojeni());
            if (socSpoj.getVarSym() != null && (socSpoj.getVarSym().length() == 8 || socSpoj.getVarSym().length() == 10)) {
                return socSpoj.getVarSym();
            } else {
                throw new WSBusinessException(((WSLocalizedBL)bl).getMessage("csszVsNevalidniDelka", "Variabilní symbol musí mít délku 8 nebo 10 znaků."));
            }
        }
        String msg = ((WSLocalizedBL)bl).getMessage("mzdyVystupNeniAdrSocPoj2",
                "Není zadáno bankovní spojení pro sociální pojištění. " +
                        "Bankovní spojení přidáte editací záznamu OSSZ \n" +
                        "uvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.");
        throw new WSBusinessException(msg);
    }

    /**
     * Builds the company insurance block from summed components. The group A base and premium come
     * from the per-relation sums, groups B and C are zero, and the employer total equals group A.
     * The pensioner and fruit-growing discounts arrive as two-element arrays of base and premium,
     * with null read as zero and decimals dropped by intValue. The total adds both discounts to
     * SOC_POJ_CELKEM, and the payment subtracts them again along with the employer discount:
     * 100000 + 2000 + 500 = 102500, minus 1000, 2000 and 500, gives 99000.
     */
    private JmhzPvpoj fillJmhzPvpoj() throws WSDaoException {
        JmhzPvpoj jmhzPvpoj = new JmhzPvpoj();
        JmhzPojistne pojistne = new JmhzPojistne();
        pojistne.setZakladZamestnavateleA(sumZakladSp());
        pojistne.setPojistneZamestnavateleA(sumSlozkyNapricPomery(SOC_POJ_FIRMA));
        pojistne.setZakladZamestnavateleB(BigDecimal.ZERO);
        pojistne.setPojistneZamestnavateleB(BigDecimal.ZERO);
        pojistne.setZakladZamestnavateleC(BigDecimal.ZERO);
        pojistne.setPojistneZamestnavateleC(BigDecimal.ZERO);
        pojistne.setPojistneZamestnavateleCelkem(pojistne.getPojistneZamestnavateleA());
        // For batch 1 this value is later overwritten by setPojistneZamestnanecHlavicka.
        pojistne.setPojistneZamestnance(sumSlozkyNapricPomery(SOC_POJ_PRACOVNIK));

        JmhzSleva slevaZamestnavatele = new JmhzSleva();
        slevaZamestnavatele.setUhrnVymerovacichZakladu(bd(mzdSlozBL.getSumZklSlevaSpFirma(rok, mesic)));
        slevaZamestnavatele.setPojistneSleva(bd(mzdSlozBL.vypoctiSlevaSpFirma(rok, mesic)));
        slevaZamestnavatele.setPocetZamestnancu(mzdSlozBL.getPocetOsobSpFirma(rok, mesic));

        JmhzSleva slevaDuchodci = new JmhzSleva();
        Object[] slevaSpDuchodci = mzdSlozBL.getSumSlevaSpDuchodci(rok, mesic);
        slevaDuchodci.setUhrnVymerovacichZakladu(slevaSpDuchodci[0] == null ? BigDecimal.ZERO : bd(((Number) slevaSpDuchodci[0]).intValue()));
        slevaDuchodci.setPojistneSleva(slevaSpDuchodci[1] == null ? BigDecimal.ZERO : bd(((Number) slevaSpDuchodci[1]).intValue()));
        slevaDuchodci.setPocetZamestnancu(mzdSlozBL.getPocetOsobSlevaSpDuchodci(rok, mesic));

        JmhzSleva slevaOvocnari = new JmhzSleva();
        Object[] slevaSpOvocnari = mzdSlozBL.getSumSlevaSpOvocnari(rok, mesic);
        slevaOvocnari.setUhrnVymerovacichZakladu(slevaSpOvocnari[0] == null ? BigDecimal.ZERO : bd(((Number) slevaSpOvocnari[0]).intValue()));
        slevaOvocnari.setPojistneSleva(slevaSpOvocnari[1] == null ? BigDecimal.ZERO : bd(((Number) slevaSpOvocnari[1]).intValue()));
        slevaOvocnari.setPocetZamestnancu(mzdSlozBL.getPocetOsobSlevaSpOvocnari(rok, mesic));

        pojistne.setPojistneCelkem(sumSlozkyNapricPomery(SOC_POJ_CELKEM).add(slevaDuchodci.getPojistneSleva().add(slevaOvocnari.getPojistneSleva())));
        jmhzPvpoj.setPojistne(pojistne);
        jmhzPvpoj.setSlevaZamestnavatele(slevaZamestnavatele);
        jmhzPvpoj.setSlevyZamestnancu(slevaDuchodci);
        jmhzPvpoj.setSlevyZamestnancuOvoZel(slevaOvocnari);
        jmhzPvpoj.setPojistneUhrada(pojistne.getPojistneCelkem().subtract(slevaZamestnavatele.getPojistneSleva()).subtract(slevaDuchodci.getPojistneSleva()).subtract(slevaOvocnari.getPojistneSleva()));
        return jmhzPvpoj;
    }

    /**
     * Company summary: the month's tax advance and tax bonus, summed over the loaded data. Only
     * December adds the ownership form and collective agreement codes. It also adds the counts and
     * the share of disabled employees as a percentage, but only when the recalculated annual
     * headcount exceeds 25; for example, 40 and 2 give 2 / 40 × 100 = 5.
     */
    private JmhzSouhrn fillJmhzSouhrnFirma() throws WSBusinessException {
        LegislVystupyHelper legislVystupyHelper = new LegislVystupyHelper(bl);
        JmhzSouhrn souhrn = new JmhzSouhrn();
        souhrn.setDanUdajeMesicZalohaPoSleve(sumSlozkyNapricPomery(ZALOHA_NA_DAN));
        souhrn.setDanUdajeMesicBonus(sumSlozkyNapricPomery(DAN_BONUS));
        if (rocni) {
        }
        if (mesic == 12) {
            Nastaveni nastaveni = getNastaveniKonecMesice();
            // substringAfterLast keeps the part after the last dot of the stored key; a null key
            // gives null and a key without a dot gives an empty string.
            souhrn.setZamestnavatelUdajeRokFormaVlastnictvi(substringAfterLast(nastaveni.getMzdFormaKontrolyK(), "."));
            souhrn.setZamestnavatelUdajeRokKolektivniSmlouvy(Arrays.asList(substringAfterLast(nastaveni.getMzdTypKolSmlouvaK(), ".")));
            // Recalculated headcounts are taken over months 1 to 12 of the reported year.
            PrepPocZam prepPocZam = legislVystupyHelper.createPrepocData(rok, 1, 12);
            if (prepPocZam.getPrepocPocZam() > 25.0D) {
                souhrn.setZamestnavatelUdajeRokZecPocetPrepRok(bd(prepPocZam.getPrepocPocZam()));
                souhrn.setZamestnavatelUdajeRokZecPocetPrepOzpRok(bd(prepPocZam.getPrepocPocZtp()));
                souhrn.setZamestnavatelUdajeRokPodilZamZtp(
                        divide(souhrn.getZamestnavatelUdajeRokZecPocetPrepOzpRok(), souhrn.getZamestnavatelUdajeRokZecPocetPrepRok()).multiply(bd(100.0D)));
            }
        }
        return souhrn;
    }

    /**
     * Makes one form per relation, person by person, and stops with an error as soon as the
     * batch's forms exceed MAX_POMERU_V_BALIKU.
     */
    private List<JmhzVykaz.JmhzFormularOsoby> fillJmhzFormulareOsob(Map<Osoba, List<PracPom>> osobyPomy) throws WSBusinessException {
        List<JmhzVykaz.JmhzFormularOsoby> formulareList = new ArrayList<>();
        for (Map.Entry<Osoba, List<PracPom>> e : osobyPomy.entrySet()) {
            List<JmhzFormularOsoby> formulareOsoby = fillOsoba(e.getValue(), e.getKey().getOsobaHlav());
            formulareList.addAll(formulareOsoby);
            // The check runs after each whole person, so the error appears at the first person
            // whose forms push the count over the limit.
            if(formulareList.size() > MAX_POMERU_V_BALIKU) {
                throw new WSBusinessException("Překročen maximální počet pracovních poměrů v balíku.");
            }
        }
        return formulareList;
    }

    /**
     * The oldest valid non-main relation of the person is looked up once and shared by all of that
     * person's forms, so when it exists, only forms with its header are marked primary.
     */
    private List<JmhzVykaz.JmhzFormularOsoby> fillOsoba(List<PracPom> pracPoms, OsobaHlav osobaHlav) throws WSBusinessException {
        List<JmhzFormularOsoby> formulareList = new ArrayList<>();
        PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
        PracPom nejstarsiPP = pracPomBL.findNejstarsiPlatnyNehlavniPP(osobaHlav, rok, mesic, true);
        for (PracPom pracPom : pracPoms) {
            JmhzVykaz.JmhzFormularOsoby formularOsoby = createOsoba(pracPom, nejstarsiPP);
            formulareList.add(formularOsoby);
        }
        return formulareList;
    }

    /**
     * Fills a form's identity: the GUID and form type from the generator, and the primary flag.
     * When an oldest non-main relation was found, the form is primary if it shares that relation's
     * header; otherwise the relation's own main flag decides. Cancelled relations get only these
     * fields and no data sections.
     */
    private JmhzFormularOsoby createOsoba(PracPom pracPom, PracPom nejstarsiPP) throws WSBusinessException {
        JmhzFormularOsoby formularOsoby = new JmhzFormularOsoby();
        OsobaHlav osobaHlav = pracPom.getOsoba();
        OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) bl.getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
        Osoba osoba = osobaHlavBL.findNastaveni(osobaHlav, zacMesice);
        GuidPracPom guidPracPom = guidGenerator.getGuidPracPom(pracPom);
        formularOsoby.setIdFormulare(guidPracPom.getGuid());
        formularOsoby.setTypFormulare(removeTypPodaniPrefix(guidPracPom.getTypPodaniK()));
        boolean hlavni = nejstarsiPP == null ? pracPom.isHlavni() : equalsIfDefined(pracPom.getPracPomHlav(), nejstarsiPP.getPracPomHlav());
        formularOsoby.setPrimarniPpv(hlavni);
        if (!isStorno(pracPom)) {
            fillPracPomData(formularOsoby, pracPom, osoba, hlavni);
        }
        return formularOsoby;
    }

    private boolean isStorno(PracPom pracPom) {
        return stornoPomery.stream().anyMatch(pom -> pom.getPracPomHlav().getId() == pracPom.getPracPomHlav().getId());
    }

    /**
     * Dispatches on form type. The primary flag is passed as souhrn, so only the primary form
     * carries the employee summary block. NEPODPOROVANO throws here, which can happen when input
     * validation was skipped.
     */
    private void fillPracPomData(JmhzFormularOsoby formularOsoby, PracPom pracPom, Osoba osoba, boolean souhrn) throws WSBusinessException {
        JmhzFormType formType = getJmhzFormType(pracPom);
        switch (formType) {
            case BEZ_PRIZNAKU:
                JmhzBezPriznaku bezPriznaku = createBezPriznaku(pracPom, osoba, souhrn);
                formularOsoby.setBezPriznaku(bezPriznaku);
                break;
            case CINNOST_KS:
                JmhzCinnostKS cinnostKS = createCinnostKS(pracPom, osoba, souhrn);
                formularOsoby.setCinnostKS(cinnostKS);
                break;
            case VEZEN:
                JmhzVezen vezen = createVezen(pracPom, osoba, souhrn);
                formularOsoby.setVezen(vezen);
                break;
            case ODLOZENY_PRIJEM:
                JmhzOdlozenyPrijem odlozenyPrijem = createOdlozenyPrijem(pracPom, osoba, souhrn);
                formularOsoby.setOdlozenyPrijem(odlozenyPrijem);
                break;
            case JINY_PRIJEM:
                JmhzJinyPrijem jinyPrijem = createJinyPrijem(pracPom, osoba, souhrn);
                formularOsoby.setJinyPrijem(jinyPrijem);
                break;
            case NEPODPOROVANO:
                throw new WSBusinessException(nepodporovanyKodCinnostiPpMsg(pracPom, osoba));
            default: // NOP
        }
    }

    /**
     * Message naming the CSSZ code, the person and the relation code.
     */
    private String nepodporovanyKodCinnostiPpMsg(PracPom pracPom, Osoba osoba) {
        return bl.getMessage("jmhzNepodporovanyKodCinnostiPp",
                "Pro pracovní poměr s kódem činnosti PP %p není podpora vytváření Měsíčního hlášení (%p).",
                pracPom.getKodCsszPP(), osoba + " – " + pracPom.getKod());
    }

    /**
     * The fullest form variant: identity, optional summary, insurance, position, employment
     * course, income and wage, each built separately from component values.
     */
    private JmhzBezPriznaku createBezPriznaku(PracPom pracPom, Osoba osoba, boolean souhrn) throws WSBusinessException {
        JmhzBezPriznaku bezPriznaku = new JmhzBezPriznaku();

        JmhzIdentifikace identifikace;
        identifikace = createIdentifikace(osoba, pracPom);
        bezPriznaku.setIdentifikace(identifikace);

        if (souhrn) {
            JmhzSouhrnDataZec souhrnPP = createSouhrnDataZamestnance(osoba, pracPom);
            bezPriznaku.setSouhrnDataZec(souhrnPP);
        }

        JmhzPojisteni pojisteni = createPojisteniZamestnance(pracPom, osoba);
        bezPriznaku.setPojisteni(pojisteni);

        JmhzVykonavanaPozice vykonavanaPozice = createVykonavanaPozice(pracPom, osoba);
        bezPriznaku.setVykonavanaPozice(vykonavanaPozice);

        JmhzPrubehZamestnaniBezPriznaku prubezZamestnani = createPrubehZamestnaniBezPriznaku(pracPom);
        bezPriznaku.setPrubehZamestnani(prubezZamestnani);

        JmhzPrijem prijem = createPrijem(pracPom);
        bezPriznaku.setPrijem(prijem);

        JmhzMzdaBezPriznaku mzda = createMzdaBezPriznaku(pracPom);
        bezPriznaku.setMzda(mzda);

        return bezPriznaku;
    }

    /**
     * Like the no-flag form, but without the employment course and wage sections.
     */
    private JmhzCinnostKS createCinnostKS(PracPom pracPom, Osoba osoba, boolean souhrn) throws WSBusinessException {
        JmhzCinnostKS cinnostKS = new JmhzCinnostKS();

        JmhzIdentifikace identifikace = createIdentifikace(osoba, pracPom);
        cinnostKS.setIdentifikace(identifikace);

        if (souhrn) {
            JmhzSouhrnDataZec souhrnPP = createSouhrnDataZamestnance(osoba, pracPom);
            cinnostKS.setSouhrnDataZec(souhrnPP);
        }

        JmhzPojisteni pojisteni = createPojisteniZamestnance(pracPom, osoba);
        cinnostKS.setPojisteni(pojisteni);

        JmhzVykonavanaPozice vykonavanaPozice = createVykonavanaPozice(pracPom, osoba);
        cinnostKS.setVykonavanaPozice(vykonavanaPozice);

        JmhzPrijem prijem = createPrijem(pracPom);
        cinnostKS.setPrijem(prijem);

        return cinnostKS;
    }

    /**
     * Carries worked hours and the sickness compensation amount instead of a position section.
     */
    private JmhzVezen createVezen(PracPom pracPom, Osoba osoba, boolean souhrn) throws WSBusinessException {
        JmhzVezen vezen = new JmhzVezen();

        JmhzIdentifikace identifikace = createIdentifikace(osoba, pracPom);
        vezen.setIdentifikace(identifikace);

        if (souhrn) {
            JmhzSouhrnDataZec souhrnPP = createSouhrnDataZamestnance(osoba, pracPom);
            vezen.setSouhrnDataZec(souhrnPP);
        }

        JmhzPojisteni pojisteni = createPojisteniZamestnance(pracPom, osoba);
        vezen.setPojisteni(pojisteni);

        JmhzOdpracovaneHodiny odpracovaneHodiny = createOdpracovaneHodiny(pracPom);
        vezen.setOdpracovaneHodiny(odpracovaneHodiny);

        JmhzPrijem prijem = createPrijem(pracPom);
        vezen.setPrijem(prijem);

        // intValue drops any decimals of the amount.
        vezen.setMzdaNahradyDocasnaNeschopnost(ziskejHodnotu(pracPom, NAHRADA_PRAC_NESCH).intValue());

        return vezen;
    }

    /**
     * Sets the deferred-income type first, then identity, optional summary, insurance and income.
     */
    private JmhzOdlozenyPrijem createOdlozenyPrijem(PracPom pracPom, Osoba osoba, boolean souhrn) throws WSBusinessException {
        JmhzOdlozenyPrijem odlozenyPrijem = new JmhzOdlozenyPrijem();
        odlozenyPrijem.setTyp(getTypOdlozenehoPrijmu(pracPom));

        JmhzIdentifikace identifikace = createIdentifikace(osoba, pracPom);
        odlozenyPrijem.setIdentifikace(identifikace);

        if (souhrn) {
            JmhzSouhrnDataZec souhrnPP = createSouhrnDataZamestnance(osoba, pracPom);
            odlozenyPrijem.setSouhrnDataZec(souhrnPP);
        }

        JmhzPojisteni pojisteni = createPojisteniZamestnance(pracPom, osoba);
        odlozenyPrijem.setPojisteni(pojisteni);

        JmhzPrijem prijem = createPrijem(pracPom);
        odlozenyPrijem.setPrijem(prijem);

        return odlozenyPrijem;
    }

    /**
     * The smallest variant: identity, optional summary and income only.
     */
    private JmhzJinyPrijem createJinyPrijem(PracPom pracPom, Osoba osoba, boolean souhrn) throws WSBusinessException {
        JmhzJinyPrijem jinyPrijem = new JmhzJinyPrijem();
        JmhzIdentifikace identifikace = createIdentifikace(osoba, pracPom);
        jinyPrijem.setIdentifikace(identifikace);

        if (souhrn) {
            JmhzSouhrnDataZec souhrnPP = createSouhrnDataZamestnance(osoba, pracPom);
            jinyPrijem.setSouhrnDataZec(souhrnPP);
        }

        JmhzPrijem prijem = createPrijem(pracPom);
        jinyPrijem.setPrijem(prijem);
        return jinyPrijem;
    }

    /**
     * The type depends on the year and on the tax settlement component. From the year threshold
     * onward, a nonzero settlement gives "6" when the partial gross wage is positive and "4"
     * otherwise; every other case gives "1".
     */
    private String getTypOdlozenehoPrijmu(PracPom pracPom) {
        BigDecimal rocniZuctovani = ziskejHodnotu(pracPom ,ZUCTOVANI_DANE);
        if(rok >= 2027 && WSMath.isNotZero(rocniZuctovani)) {
            BigDecimal hrubaMzdaDilci = ziskejHodnotu(pracPom, HRUBA_MZDA_DILCI);
            if (WSMath.gt(hrubaMzdaDilci, BigDecimal.ZERO)) {
                return "6"; // Odložený příjem vč. zúčtování daně
            } else {
                return "4"; // Zúčtování daně
            }
        } else {
            return "1"; // Odložený příjem bez zúčtování daně.
        }
    }

    /**
     * The MPSV person ID and the employment ID always go in. Name, birth date, start date and
     * relation code are added only when either ID is empty, so the recipient can match the person
     * another way.
     */
    private JmhzIdentifikace createIdentifikace(Osoba osoba, PracPom pracPom) {
        OsobaHlav osobaHlav = osoba.getOsobaHlav();
        JmhzIdentifikace identifikace = new JmhzIdentifikace();
        identifikace.setIkMpsv(osobaHlav.getOic());
        identifikace.setIdPpv(pracPom.getIdPpv());

        if (isEmpty(identifikace.getIkMpsv()) || isEmpty(identifikace.getIdPpv())) {
            identifikace.setPrijmeni(osobaHlav.getPrijmeni());
            identifikace.setJmeno(osobaHlav.getJmeno());
            identifikace.setDatumNarozeni(osoba.getDatNaroz());
            identifikace.setDatumNastupu(pracPom.getSkutecnyNastup());
            identifikace.setDruhCinnosti(pracPom.getKodCsszPP());
        }
        return identifikace;
    }

    /**
     * Tax declaration details. The basic credit is always filled; every other item is skipped when
     * bNeniCzMaProhlaseni is true. The supported children listed are those studying on the first
     * day of the month, with birth numbers included only when they pass validation.
     */
    private JmhzProhlaseniPoplatnikaDane createProhlaseniPoplatnika(PracPom pracPom, Osoba osoba, boolean bNeniCzMaProhlaseni) throws WSBusinessException {
        JmhzProhlaseniPoplatnikaDane prohlaseni = new JmhzProhlaseniPoplatnikaDane();

        OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) bl.getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
        OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl ) bl.getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_ID);

        prohlaseni.setZakladniSleva(ziskejHodnotu(pracPom, SLEVA_NA_POPLATNIKA));

        if (!bNeniCzMaProhlaseni) {
            prohlaseni.setZakladniSlevaInvalidita12(ziskejHodnotu(pracPom, SLEVA_IN_DUCH_1_2));
            prohlaseni.setRozsirenaSlevaInvalidita3(ziskejHodnotu(pracPom, SLEVA_IN_DUCH_3));
            prohlaseni.setSlevaZTPP(ziskejHodnotu(pracPom, SLEVA_ZTP_P));
            prohlaseni.setDanoveZvyhodneniDetiMesic(ziskejHodnotu(pracPom, DAN_ZVYHOD_DETI));
            prohlaseni.setZvyhodneniDetiMesicVyzivujeJinaOsoba(osoba.isDetiVyzivujeJinaOsoba());

            if (osoba.isDetiVyzivujeJinaOsoba()) {
                OsobaBlizkaHlav osobaBlizkaVyzivDeti = osoba.getOsobaVyzivDeti();
                JmhzOsoba osobaVyzivDeti = new JmhzOsoba();
                osobaVyzivDeti.setJmeno(osobaBlizkaVyzivDeti.getJmeno());
                osobaVyzivDeti.setPrijmeni(osobaBlizkaVyzivDeti.getPrijmeni());
                osobaVyzivDeti.setDatumNarozeni(osobaBlizkaVyzivDeti.getDatNaroz());
                String rcVyzivDeti = osobaBlizkaVyzivDeti.getRodCis();
                // isValidRodneCislo returns null for a valid number here, so only valid numbers
                // are written, without the slash; invalid ones are left out rather than failing
                // the build.
                if (rcVyzivDeti != null && isValidRodneCislo(rcVyzivDeti) == null) {
                    osobaVyzivDeti.setRodneCislo(formatRcBezLomitka(rcVyzivDeti));
                }
                prohlaseni.setZvyhodneniDetiMesicJineOsoby(Arrays.asList(osobaVyzivDeti));
            }

            List<OsobaBlizkaHlav> studujiciDetiKDatu = osobaHlavBL.getStudujiciDetiKDatu(pracPom.getOsoba(), zacMesice);
            if(!studujiciDetiKDatu.isEmpty()) {
                List<JmhzVyzivovaneDite> vyzivovaneDeti = new ArrayList<>();
                for (OsobaBlizkaHlav dite : studujiciDetiKDatu) {
                    JmhzVyzivovaneDite jmhzDite = new JmhzVyzivovaneDite();
                    JmhzOsoba os = new JmhzOsoba();
                    os.setJmeno(dite.getJmeno());
                    os.setPrijmeni(dite.getPrijmeni());
                    String rcDite = dite.getRodCis();
                    if(rcDite != null && isValidRodneCislo(rcDite) == null) {
                        os.setRodneCislo(formatRcBezLomitka(rcDite));
                    }
                    os.setDatumNarozeni(dite.getDatNaroz());
                    jmhzDite.setDite(os);
                    // Each child's disability card flag comes from the child's settings valid on
                    // the first day of the month.
                    OsobaBlizka diteNast = osobaBlizkaBL.findNastaveni(dite, zacMesice);
                    jmhzDite.setPrukazZtpp(diteNast.isZtp_P());
                    jmhzDite.setPoradi(OsobaBLImpl.getPoradi(dite, osoba).getPoradi());
                    vyzivovaneDeti.add(jmhzDite);
                }
                prohlaseni.setZvyhodneniDetiMesicVyzivovaneDeti(vyzivovaneDeti);
            }

            // sleva na dítě = daňové zvýhodnění snížené o bonus, nejvýše do výše zálohy na daň
            BigDecimal danZvyh = ziskejHodnotu(pracPom, DAN_ZVYHOD_DETI).subtract(ziskejHodnotu(pracPom, DAN_BONUS));
            // The advance is summed over all the person's relations when it is a per-relation
            // component. For example, relief 2000 minus bonus 500 is 1500; with an advance of
            // 1200, the child credit is 1200.
            prohlaseni.setSlevaDite(danZvyh.min(ziskejHodnotu(pracPom, ZALOHA_NA_DAN_DILCI, true)));
        }

        return prohlaseni;
    }

    /**
     * Employee summary, written only on the primary form, so amounts read with souhrn true add up
     * per-relation components over all the person's relations. Exempt income is the untaxed total
     * minus the travel and home-office items; total income is the tax base plus the withholding
     * base plus exempt income. For example, 3000 − 1000 − 500 − 0 = 1500 exempt and 30000 + 0 +
     * 1500 = 31500 total. The declaration flags and the limit checks then decide which tax fields
     * are filled.
     */
    private JmhzSouhrnDataZec createSouhrnDataZamestnance(Osoba osoba, PracPom pracPom) throws WSBusinessException {
        JmhzSouhrnDataZec souhrnZamestnanec = new JmhzSouhrnDataZec();

        JmhzFormType formType = getJmhzFormType(pracPom);

        JmhzPrijmy prijmy = new JmhzPrijmy();
        // Zúčtovaný příjem celkem (součet přes všechny pracovní poměry zaměstnance)
        BigDecimal osvobozeno = ziskejHodnotu(pracPom, NEZDAN_CASTKY_CELKEM, true)
                .subtract(ziskejHodnotu(pracPom, CESTOVNE_DO_LIMITU, true))
                .subtract(ziskejHodnotu(pracPom, HOMEOFFICE_DO_LIMITU, true))
                .subtract(ziskejHodnotu(pracPom, HOMEOFFICE_NAKLADY, true));
        BigDecimal zuctovanoCelkem = ziskejHodnotu(pracPom, ZAKLAD_DANE_NEZAOKR, true).add(ziskejHodnotu(pracPom, ZAKLAD_SRAZKOVE_DANE, true)).add(osvobozeno);
        prijmy.setZuctovanoCelkem(zuctovanoCelkem);
        boolean hasIncome = WSMath.isNotZero(zuctovanoCelkem);

        boolean podpisProhl = osoba.isPodpisProhl();
        String kodStatu = osoba.getStatRezidentstvi() != null ? osoba.getStatRezidentstvi().getKod() : null;
        // For a signed declaration exactly one of these is true, depending on the residence state;
        // a signed declaration with no residence state counts as non-CZ, and without a declaration
        // both are false.
        boolean bCzMaProhlaseni = podpisProhl && "CZ".equals(kodStatu);
        boolean bNeniCzMaProhlaseni = podpisProhl && !"CZ".equals(kodStatu);

        souhrnZamestnanec.setPrijmy(prijmy);

        JmhzZalohaNaDan zalohaNaDan = new JmhzZalohaNaDan();
        // Advance fields are skipped only for a person without a declaration whose incomes stay
        // below both limits.
        if(!isKontrolaBezProhlSrazDan(osoba)) {
            zalohaNaDan.setZakladDane(ziskejHodnotu(pracPom, ZAKLAD_DANE_NEZAOKR, true));
            zalohaNaDan.setVypoctenaZaloha(ziskejHodnotu(pracPom, VYPOCET_DANE, true));
            zalohaNaDan.setDanZalohaPoSleve(ziskejHodnotu(pracPom, ZALOHA_NA_DAN, true));
        }

        if(bCzMaProhlaseni) {
            // The tax bonus is reported only with a CZ declaration.
            zalohaNaDan.setDanBonus(ziskejHodnotu(pracPom, DAN_BONUS, true));
        }
        souhrnZamestnanec.setZalohaNaDan(zalohaNaDan);

        JmhzZvlastniSazbaDane zvlastniSazbaDane = new JmhzZvlastniSazbaDane();
        // Evaluated on the fresh prijmy object, before any non-resident amount is written into it
        // below.
        boolean bKontrolaZalohovaDan = isKontrolaZalohovaDan(osoba, prijmy);

        // The withholding base goes in when there is no CZ declaration and isKontrolaZalohovaDan
        // does not hold.
        if (!bCzMaProhlaseni && !bKontrolaZalohovaDan) {
            zvlastniSazbaDane.setZakladDane(ziskejHodnotu(pracPom, ZAKLAD_SRAZKOVE_DANE, true));
        }

        // Exempt income, the non-resident items and the employer contribution are filled only when
        // total income is nonzero.
        if (hasIncome) {
            prijmy.setOsvobozenoCelkem(osvobozeno);

            if(!bKontrolaZalohovaDan && !bNeniCzMaProhlaseni && !bCzMaProhlaseni) {
                zvlastniSazbaDane.setSrazenaDan(ziskejHodnotu(pracPom, SRAZKOVA_DAN, true));
            }

            // For non-residents, the base is summed only over relations with code "S" and rounded
            // by roundUp at scale -2, that is to hundreds, before the tax on it is computed; the
            // withheld tax is left out when any declaration is signed.
            if ( osoba.isDanNerezid() &&
                    ( JmhzFormType.BEZ_PRIZNAKU == formType ||
                            JmhzFormType.CINNOST_KS == formType ||
                            JmhzFormType.ODLOZENY_PRIJEM == formType
                    )) {
                BigDecimal zakladDaneS = ziskejHodnotu(pracPom, ZAKLAD_DANE_NEZAOKR, "S", true);
                zakladDaneS = roundUp(zakladDaneS, -2);
                zvlastniSazbaDane.setOdmenaNerezident(zakladDaneS);

                if(!bCzMaProhlaseni && !bNeniCzMaProhlaseni) {
                    zvlastniSazbaDane.setSrazenaDanNerezident(bd(LegislVystupyHelper.vypoctiDan(zakladDaneS.doubleValue(), 0, rok, mesic, false)));
                }
            }
            if (JmhzFormType.BEZ_PRIZNAKU == formType
                || JmhzFormType.CINNOST_KS == formType
                || JmhzFormType.ODLOZENY_PRIJEM == formType
            ) {
                if(osoba.isDanNerezid() && !bCzMaProhlaseni) {
                    // Whole units only; intValue drops decimals.
                    prijmy.setOdmenyNerezident(ziskejHodnotu(pracPom, HRUBA_MZDA_DILCI, "S", true).intValue());
                }
                JmhzPrispevekZamestnavatele prispevekZamestnavatele = createPrispevekZamestnavatele(pracPom);
                prijmy.setPrispevekZamestnavatele(prispevekZamestnavatele);
            }
        }

        souhrnZamestnanec.setZvlastniSazbaDane(zvlastniSazbaDane);

        // createRocniUhrny returns null after March, so later months have no annual block.
        JmhzRocniUhrny rocniUhrny = createRocniUhrny();
        souhrnZamestnanec.setRocniUhrny(rocniUhrny);

        souhrnZamestnanec.setProhlaseniPoplatnika(osoba.isPodpisProhl());

        if(osoba.isPodpisProhl()) {
            // The declaration block exists only with a signed declaration; bNeniCzMaProhlaseni
            // limits what goes into it.
            JmhzProhlaseniPoplatnikaDane prohlaseni = createProhlaseniPoplatnika(pracPom, osoba, bNeniCzMaProhlaseni);
            souhrnZamestnanec.setProhlaseniPoplatnikaDane(prohlaseni);
        }

        // Net wage only for these form types; the health insurance fields below follow their own
        // lists of types.
        if (JmhzFormType.BEZ_PRIZNAKU == formType
            || JmhzFormType.VEZEN == formType
            || JmhzFormType.ODLOZENY_PRIJEM == formType
        ) {
            JmhzMzdaCista cistaMzda = createCistaMzda(pracPom, osoba);
            souhrnZamestnanec.setMzdaCista(cistaMzda);
        }

        if(JmhzFormType.BEZ_PRIZNAKU == formType
            || JmhzFormType.ODLOZENY_PRIJEM == formType) {
            souhrnZamestnanec.setZdravPojZamestnavatel(ziskejHodnotu(pracPom, ZDRAV_POJ_FIRMA, true));
        }

        if( JmhzFormType.BEZ_PRIZNAKU == formType
            || JmhzFormType.CINNOST_KS == formType
            || JmhzFormType.ODLOZENY_PRIJEM == formType
        ) {
            souhrnZamestnanec.setZdravPojZamestnanec(ziskejHodnotu(pracPom, ZDRAV_POJ_PRAC, true));
        }
        return souhrnZamestnanec;
    }

    /**
     * True only for a person without a signed declaration whose summed income from relations
     * accepted by isPracPomDpp is below LIMIT_DPP and whose other income is below
     * LIMIT_UCAST_NEM_POJ; a null person gives false.
     */
    private boolean isKontrolaBezProhlSrazDan(Osoba osoba) {
        if(osoba != null && !osoba.isPodpisProhl()) {
            return lt(sumPrijmu10535DppZaOsobu(osoba), LIMIT_DPP)
                    && lt(sumPrijmu10535OstatniZaOsobu(osoba), LIMIT_UCAST_NEM_POJ);
        } else {
            return false;
        }
    }

    /**
     * When no non-resident amount is recorded, true when both sums reach their limits; any
     * recorded non-resident amount gives false. It is not the negation of
     * isKontrolaBezProhlSrazDan: a person below one limit and above the other makes both false.
     */
    private boolean isKontrolaZalohovaDan(Osoba osoba, JmhzPrijmy prijmy) {
        if (prijmy.getOdmenyNerezident() == null || prijmy.getOdmenyNerezident() == 0) {
            return !lt(sumPrijmu10535DppZaOsobu(osoba), LIMIT_DPP)
                    && !lt(sumPrijmu10535OstatniZaOsobu(osoba), LIMIT_UCAST_NEM_POJ);
        } else {
            return false;
        }
    }

    /**
     * Sums the createPrijem tax bases over all relations in osobyPomy with the same person header,
     * keeping only those isPracPomDpp accepts.
     */
    private BigDecimal sumPrijmu10535DppZaOsobu(Osoba osoba) {
        return osobyPomy.entrySet().stream()
                .filter(e -> Objects.equals(e.getKey().getOsobaHlav(), osoba.getOsobaHlav()))
                .flatMap(e -> e.getValue().stream())
                .filter(LegislVystupyHelper::isPracPomDpp)
                .map(pp -> createPrijem(pp).getZakladDane())
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * The complement of the previous sum over the same relations, so the two sums together cover
     * every relation of the person.
     */
    private BigDecimal sumPrijmu10535OstatniZaOsobu(Osoba osoba) {
        return osobyPomy.entrySet().stream()
                .filter(e -> Objects.equals(e.getKey().getOsobaHlav(), osoba.getOsobaHlav()))
                .flatMap(e -> e.getValue().stream())
                .filter(pp -> !LegislVystupyHelper.isPracPomDpp(pp))
                .map(pp -> createPrijem(pp).getZakladDane())
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * Insurance section: insurance period, bases, ELDP items with excluded and deducted days,
     * premiums and discounts, each gated by form type. Deferred income has no period and gets a
     * separate ELDP period instead of the item list; the prisoner form has no base block and no
     * premiums. All premium amounts derive from the same per-relation social insurance base.
     */
    private JmhzPojisteni createPojisteniZamestnance(PracPom pracPom, Osoba osoba) throws WSDaoException {
        JmhzPojisteni pojisteni = new JmhzPojisteni();
        JmhzFormType formType = getJmhzFormType(pracPom);

        if(JmhzFormType.ODLOZENY_PRIJEM != formType) {
            JmhzTrvani trvani = new JmhzTrvani();

            // The period is clipped to the month using isAfterOrSameDay; a relation without an end
            // runs to the last day of the month.
            trvani.setPojisteniOd(isAfterOrSameDay(zacMesice, pracPom.getZacatek()) ? pracPom.getZacatek() : zacMesice);
            trvani.setPojisteniDo(pracPom.getKonecPomeru() != null && !isAfterOrSameDay(konecMesice, pracPom.getKonecPomeru())
                            ? pracPom.getKonecPomeru()
                            : konecMesice);
            pojisteni.setTrvani(trvani);
        }

        // Uses the newer base component when present, else the older one, the same rule as in the
        // company totals.
        BigDecimal zaklSp1pp = ziskejZakladSp1pp(pracPom);

        if(JmhzFormType.VEZEN != formType) {
            JmhzVymerovaciZaklad vymerovaciZaklad = new JmhzVymerovaciZaklad();
            vymerovaciZaklad.setCastkaOdvodPojistneho(zaklSp1pp);
            // The uninsured-activity income field reads the total base component, not the
            // one-relation base.
            vymerovaciZaklad.setPrijemNepojistenaCinnost(ziskejHodnotu(pracPom, ZAKL_SOC_POJ_1_PP_CELKOVY_ZAKL));
            pojisteni.setVymerovaciZaklad(vymerovaciZaklad);
        }

        // The paragraph 5 block repeats the same base under letter A, only for no-flag and
        // deferred forms.
        if(JmhzFormType.BEZ_PRIZNAKU == formType
            || JmhzFormType.ODLOZENY_PRIJEM == formType) {
            JmhzVymerovaciZakladParagraf5 vymerovaciZakladParagraf5 = new JmhzVymerovaciZakladParagraf5();
            vymerovaciZakladParagraf5.setPismenoA(zaklSp1pp);
            pojisteni.setVymerovaciZakladParagraf5(vymerovaciZakladParagraf5);
        }

        if(JmhzFormType.ODLOZENY_PRIJEM != formType) {
            List<JmhzEldpItem> eldpItemList = new ArrayList<>();
            // One item is produced for each ELDP fragment of the relation in the month.
            List<PracPomEldp> ppVMesici = getPracPomsEldp(pracPom.getPracPomHlav());
            for (PracPomEldp pp : ppVMesici) {
                JmhzEldpItem eldpItem = new JmhzEldpItem();
                // The dates come from the relation's actual start and end intersected with the
                // month, not from the fragment's own dates.
                Calendar[] pracDat = prunikDatumu(new Calendar[]{zacMesice, konecMesice}, new Calendar[]{pracPom.getSkutecnyNastup(), pracPom.getKonecPomeru()});

                if(isZero(zaklSp1pp)) { // nulovy zaklad - zadne zapocitane dny
                    eldpItem.setPocetDnu(0);
                } else {
                    // mesic bez pojisteni z duvodu neplacenych nepritomnosti
                    boolean bezPojVMesici = legHelper.isBezPojM(osoba, rok, mesic, legHelper.getNeplaceneNepritomnostiEldp(pracPom.getPracPomHlav(), zacMesice, konecMesice));
                    int dnyZapoc = LegislVystupyHelper.rozdilDnu(pracDat);
                    // dny bez pojisteni je treba odecist
                    if (bezPojVMesici) {
                        // pracDat already lies inside the month, so intersecting it with the month
                        // again subtracts all of its days, and a month without insurance ends with
                        // 0 counted days.
                        dnyZapoc -= LegislVystupyHelper.rozdilDnu(
                                prunikDatumu(pracDat, new Calendar[]{zacMesice, konecMesice}));
                    }
                    eldpItem.setPocetDnu(dnyZapoc);
                }

                // The code and validity dates are set only for items with counted days, so a
                // zero-day item keeps a blank code and skips the base and the zeroing step below.
                if(eldpItem.getPocetDnu() > 0) {
                    eldpItem.setKod(pp.getKod());
                    eldpItem.setPlatnostOd(pp.odData);
                    eldpItem.setPlatnostDo(pp.doData);
                }

                // With a single fragment, the base is written whenever the code is set; with
                // several fragments, only for those with nonzero days.
                if(isNotBlank(eldpItem.getKod())
                        && (ppVMesici.size() > 1 && eldpItem.getPocetDnu() != 0 || ppVMesici.size() == 1)) {
                    eldpItem.setVymerovaciZaklad(bd(vypoctiVymerZaklEldp(pracPom, osoba)));
                }

                NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) bl.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);

                // The absence query is built and run for each fragment, with the same filter each
                // time.
                WSFilter filterNep = and(
                        eq("pracPom", pracPom.getPracPomHlav()),
                        nepritBL.createFilterVobdobi(zacMesice, konecMesice)
                );
                WSQuery nepritQuery = createInstance(Nepritomnost.class);
                nepritQuery.add(filterNep).createQuery("cisMzdSloz").add(
                        // nepritomnosti dle skupiny slozek nemoc/karantena a vybranych slozek (OCR, dlouhodobe osetrovne, ...)
                        or(
                                in("skupSlozkyK", new String[]{"skupinaSlozky.nepritNemoc", "skupinaSlozky.nepritKaran"}),
                                in("uuid", new String[]{"OCR", "OTCOVSKA_DOVOLENA", "DLOUHODOBE_OSETROVNE",
                                        "MATERSKA DOVOLENA", "NAHR. ZA PRAC.NESCH.", "RODICOVSKA DOVOLENA",
                                        "VOLNO NEPLACENE", "VOJ.CVIC.NEPLACENE", "OSTATNI NEPLACENE",
                                        "ABSENCE NEOMLUVENA"})));
                List<Nepritomnost> nemoci = nepritBL.readViewRS(nepritQuery);

                // Without matching absences no excluded-days block is attached, and the totals
                // check below then counts zero excluded days.
                if (!nemoci.isEmpty()) {
                    int vyloucNemoci = 0, vyloucOsetrovne = 0, vyloucOtcovska = 0, vyloucMaterska = 0, neplacene = 0, neomluvenaAbsence = 0;

                    for (Nepritomnost neprit : nemoci) { // pocet dnu pruniku nepritomnosti s obdobim pomeru
                        // Each absence contributes its overlap with the relation's dates, adjusted
                        // by upravVyloucDoby; the compound += narrows the double result to int.
                        double rozdilDnu = LegislVystupyHelper.upravVyloucDoby(neprit, pracPom, rozdilDnu(prunikDatumu(pracDat, new Calendar[]{neprit.getPlatiOd(), neprit.getPlatiDo()})), rok, mesic);
                        // The group is tested before the uuids, so an absence that is both in a
                        // sickness group and listed by uuid counts as sickness.
                        if ("skupinaSlozky.nepritNemoc".equals(neprit.getCisMzdSloz().getSkupSlozkyK()) || "skupinaSlozky.nepritKaran".equals(neprit.getCisMzdSloz().getSkupSlozkyK()))// nemoc nebo karantena
                        {
                            vyloucNemoci += rozdilDnu;
                        } else if ("OCR".equals(neprit.getCisMzdSloz().getUuid()) || "DLOUHODOBE_OSETROVNE".equals(neprit.getCisMzdSloz().getUuid()))//ocr nebo dlouhodobe osetrovne
                        {
                            vyloucOsetrovne += rozdilDnu;
                        } else if ("OTCOVSKA_DOVOLENA".equals(neprit.getCisMzdSloz().getUuid()))// OTCOVSKA_DOVOLENA
                        {
                            vyloucOtcovska += rozdilDnu;
                        } else if ("MATERSKA DOVOLENA".equals(neprit.getCisMzdSloz().getUuid()))// MATERSKA DOVOLENA
                        {
                            vyloucMaterska += rozdilDnu;
                        } else if ("RODICOVSKA DOVOLENA".equals(neprit.getCisMzdSloz().getUuid()) || "VOLNO NEPLACENE".equals(neprit.getCisMzdSloz().getUuid())
                                || "VOJ.CVIC.NEPLACENE".equals(neprit.getCisMzdSloz().getUuid()) || "OSTATNI NEPLACENE".equals(neprit.getCisMzdSloz().getUuid())) {
                            neplacene += rozdilDnu;
                        } else if ("ABSENCE NEOMLUVENA".equals(neprit.getCisMzdSloz().getUuid())) {
                            neomluvenaAbsence += rozdilDnu;
                        }
                    }

                    JmhzVylouceneDny vylouceneDny = new JmhzVylouceneDny();

                    // Compensation days are capped at PROPLAC_DNI_NEMOCI for sickness and
                    // quarantine separately, and the excess goes to the over-limit count. For
                    // example, 20 sickness and 3 quarantine days give 14 + 3 = 17 paid days and 6
                    // + 0 = 6 over the limit.
                    int vyloucNemociNemociProplac = Math.min(ziskejHodnotu(pracPom, NAHR_NEMOC_DNY).intValue(), PROPLAC_DNI_NEMOCI);
                    int vyloucNemociKarantenaProplac = Math.min(ziskejHodnotu(pracPom, NAHR_KARANTENA_DNY).intValue(), PROPLAC_DNI_NEMOCI);
                    int vyloucNemociProplac = vyloucNemociNemociProplac + vyloucNemociKarantenaProplac;

                    int vyloucNemociNemociNadLimit = Math.max(ziskejHodnotu(pracPom, NAHR_NEMOC_DNY).intValue() - vyloucNemociNemociProplac, 0);
                    int vyloucNemociKarantenaNadLimit = Math.max(ziskejHodnotu(pracPom, NAHR_KARANTENA_DNY).intValue() - vyloucNemociKarantenaProplac, 0);
                    int vyloucNemociNadLimit = vyloucNemociNemociNadLimit + vyloucNemociKarantenaNadLimit;

                    // Incapacity and maternity days are written only for items with counted days;
                    // maternity days are computed for the fragment's own dates.
                    if(eldpItem.getPocetDnu()>0) {
                        vylouceneDny.setDocasNeschopnost(vyloucNemoci);
                        vylouceneDny.setPenezitaPomocMaterstvi(
                                legHelper.getVylouceneDnyMaterskeEldp(filterNep, pracPom.getOsoba(),
                                        new Calendar[] {pp.odData, pp.doData}));
                        if (JmhzFormType.BEZ_PRIZNAKU == formType || JmhzFormType.CINNOST_KS == formType) {
                            vylouceneDny.setOsetrovaniClenaRodiny(vyloucOsetrovne);
                            vylouceneDny.setOtcovska(vyloucOtcovska);
                        }
                    }
                    // These three fields are written even for zero-day items.
                    if (JmhzFormType.BEZ_PRIZNAKU == formType || JmhzFormType.CINNOST_KS == formType) {
                            vylouceneDny.setOmluvenaNepritomnost(neplacene);
                            vylouceneDny.setPracovniNeschopnost(vyloucNemociProplac);
                            vylouceneDny.setVyplaceniDavek(vyloucOsetrovne + vyloucOtcovska + vyloucMaterska + vyloucNemociNadLimit);
                    }

                    // Always set: unpaid days plus paid sickness, care, paternity, maternity and
                    // over-limit days; for example, 2 + 17 + 3 + 0 + 0 + 6 = 28.
                    int vylPar18 = neplacene + vyloucNemociProplac + vyloucOsetrovne + vyloucOtcovska + vyloucMaterska + vyloucNemociNadLimit;
                    vylouceneDny.setVyloucenePar18(vylPar18);

                    if(eldpItem.getPocetDnu()>0) {

                        if (JmhzFormType.VEZEN == formType) {
                            // Prisoner forms count only incapacity and maternity in the total.
                            vylouceneDny.setVylouceneDobyCelkem(bd(vyloucNemoci + vylouceneDny.getPenezitaPomocMaterstvi()));
                        } else {
                            vylouceneDny.setVylouceneDobyCelkem(bd(vyloucNemoci + vyloucOsetrovne + vylouceneDny.getPenezitaPomocMaterstvi() + vyloucOtcovska));
                        }

                        // Deducted days are added for a person flagged as not drawing a full
                        // pension when the fragment ends after the pension age date.
                        if (osoba.isNepobiraDuchodVPlneVysi() && pp.doData.after(osoba.getDuchVekOd())) {
                            JmhzOdecitaneDny odecitaneDny = new JmhzOdecitaneDny();
                            odecitaneDny.setPracovniNeschopnost(vyloucNemoci);
                            odecitaneDny.setMaterstvi(vyloucMaterska);
                            if (JmhzFormType.BEZ_PRIZNAKU == formType || JmhzFormType.CINNOST_KS == formType) {
                                odecitaneDny.setOsetrovaniSNarokem(vyloucOsetrovne);
                                odecitaneDny.setOtcovska(vyloucOtcovska);
                                odecitaneDny.setNeplaceneVolno(neplacene);
                                odecitaneDny.setNeomluveneAbsence(neomluvenaAbsence);
                            }
                            if (JmhzFormType.VEZEN == formType) {
                                odecitaneDny.setOdecitaneDobyCelkem(bd(vyloucNemoci + vyloucMaterska));
                            } else {
                                odecitaneDny.setOdecitaneDobyCelkem(bd(vyloucNemoci + vyloucMaterska + vyloucOsetrovne + vyloucOtcovska + neplacene + neomluvenaAbsence));
                            }
                            eldpItem.setOdecitaneDny(odecitaneDny);
                        }
                    }
                    eldpItem.setVylouceneDny(vylouceneDny);
                }

                // pokud vyloucene doby pokryvaji vsechny dny a kod ELDP nema znak D, vyloucene doby celkem se nuluji
                if(isNotBlank(eldpItem.getKod())) {
                    int vylDobyCelkem = eldpItem.getVylouceneDny() != null && eldpItem.getVylouceneDny().getVylouceneDobyCelkem() != null
                            ? eldpItem.getVylouceneDny().getVylouceneDobyCelkem().intValue()
                            : 0;
                    // For example, 30 counted days that are all excluded, with a code whose second
                    // position is not 'D', leave an excluded total of zero.
                    if (eldpItem.getPocetDnu() == vylDobyCelkem && getDruhaPoziceKodEldp(eldpItem.getKod()) != 'D' && eldpItem.getVylouceneDny() != null) {
                        eldpItem.getVylouceneDny().setVylouceneDobyCelkem(BigDecimal.ZERO);
                    }
                }

                // Every fragment adds an item, even one with zero days and no code.
                eldpItemList.add(eldpItem);
            }
            pojisteni.setEldpSeznam(eldpItemList);
        }

        if(JmhzFormType.ODLOZENY_PRIJEM == formType
            && isNotBlank(pracPom.getKodELDP())
        ) {
            // Deferred income gets a separate ELDP period for the reported month with one zero-day
            // item, unless the ELDP is to be left out for this relation.
            if(!neuvadetEldpUOdlozenehoPrijmu(pracPom)) {
                // U odloženého příjmu se ELDP neuvádí u DPP a u prací malého rozsahu s nestandardním kódem PP.

                JmhzEldpItem eldpItem = new JmhzEldpItem();
                eldpItem.setKod(pracPom.getKodELDP());
                // The start date is written only when the relation has an end date.
                if (pracPom.getKonecPomeru() != null) {
                    eldpItem.setPlatnostOd(zacMesice);
                }
                eldpItem.setPlatnostDo(konecMesice);
                eldpItem.setVymerovaciZaklad(bd(vypoctiVymerZaklEldp(pracPom, osoba)));
                eldpItem.setPocetDnu(0);
                JmhzEldpObdobi eldpObdobi = new JmhzEldpObdobi();
                eldpObdobi.setMesic(mesic);
                eldpObdobi.setRok(rok);
                // This period list is separate from the eldpSeznam set above, which deferred
                // income never gets.
                eldpObdobi.addEldp(eldpItem);
                pojisteni.addEldpObdobi(eldpObdobi);
            }
        }

        // The employee premium is 0.071 and the employer premium 0.248 of the base, both rounded
        // by roundUp to whole units; a base of 20000 gives 1420 and 4960. Prisoner forms get
        // neither.
        BigDecimal pojZamce = roundUp(zaklSp1pp.multiply(bd(0.071)), 0);

        if(JmhzFormType.VEZEN != formType) {
            pojisteni.setPojisteniZamestnanec(pojZamce);
            BigDecimal pojZamestnavatel = roundUp(zaklSp1pp.multiply(bd(0.248)), 0);
            pojisteni.setPojisteniZamestnavatel(pojZamestnavatel);
        }

        JmhzSlevaZamestnance slevaZamestnance = new JmhzSlevaZamestnance();
        // The pensioner discount flag comes from the person, not the relation.
        slevaZamestnance.setSlevaZamestnanceEvidovana(osoba.isSlevaSpPracDuchodce());
        if (slevaZamestnance.getSlevaZamestnanceEvidovana()) {
            // For example, 20000 × 0.065 gives 1300.
            BigDecimal vyseSlevy = roundUp(zaklSp1pp.multiply(bd(0.065)), 0);
            slevaZamestnance.setVyseSlevy(vyseSlevy);
        }

        // The fruit-growing flag is a component whose value is exactly 1; its discount equals the
        // whole employee premium.
        boolean slevaOvocnarstvi = WSMath.eq(ziskejHodnotu(pracPom, SLEVA_SP_OVOCNARSTVI_A_N), BigDecimal.ONE);
        slevaZamestnance.setSlevaZamestnanceOvoZelEvidovana(slevaOvocnarstvi);
        if (slevaOvocnarstvi) {
            slevaZamestnance.setVyseSlevyOvoZel(pojZamce);
        }

        // The discount block is attached only when at least one discount applies.
        if (slevaZamestnance.getSlevaZamestnanceEvidovana() || slevaZamestnance.getSlevaZamestnanceOvoZelEvidovana()) {
            pojisteni.setSlevaZamestnance(slevaZamestnance);
        }

        if(JmhzFormType.BEZ_PRIZNAKU == formType
            || JmhzFormType.ODLOZENY_PRIJEM == formType
        ) {
            JmhzSlevaZamestnavatele slevaZamestnavatele = new JmhzSlevaZamestnavatele();
            // The employer discount is recorded when the relation's discount amount component is
            // positive.
            boolean bSleva = WSMath.gt(ziskejHodnotu(pracPom, SLEVA_SP_FIRMA_1P_CASTKA), BigDecimal.ZERO);
            slevaZamestnavatele.setSlevaZamestnavateleEvidovana(bSleva);
            if(bSleva) {
                // The reason code is the part after the first dot of the stored key, uppercased,
                // and empty for null. Reason G carries no shorter working time; any other reason
                // writes the weekly hours.
                String duvodUplatneni = StringUtils.substringAfter(pracPom.getDuvodSlevaSPFirmaK() == null ? "" : pracPom.getDuvodSlevaSPFirmaK(), ".").toUpperCase();
                slevaZamestnavatele.setDuvodUplatneni(duvodUplatneni);
                if(!"G".equals(duvodUplatneni)) {
                    slevaZamestnavatele.setPracovniDobaKratsi(bd(pracPom.getUvazHodTydne()));
                }
            }
            pojisteni.setSlevaZamestnavatele(slevaZamestnavatele);
        }

        return pojisteni;
    }

    /**
     * Looks up the oldest valid non-main relation again on each call and passes its ID, or null,
     * to the helper that computes the ELDP base.
     */
    private int vypoctiVymerZaklEldp(PracPom pracPom, Osoba osoba) throws WSDaoException {
        PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
        PracPom nejstarsiPP = pracPomBL.findNejstarsiPlatnyNehlavniPP(osoba.getOsobaHlav(), rok, mesic, true);
        return legHelper.getVymerZakl(
                pracPom,
                rok,
                nejstarsiPP == null ? null : nejstarsiPP.getId(),
                mesic);
    }

    /**
     * Position section: place of work, labour-market contribution and working-time funds.
     * Functional benefits are written as false.
     */
    private JmhzVykonavanaPozice createVykonavanaPozice(PracPom pracPom, Osoba osoba) throws WSDaoLocalizedException {
        JmhzVykonavanaPozice vykonavanaPozice = new JmhzVykonavanaPozice();

        vykonavanaPozice.setMistoObec(pracPom.getMistoVykPraceObec());
        vykonavanaPozice.setMistoKodObce(pracPom.getMistoVykPraceObecKod());
        // A missing country leaves the state code null instead of failing.
        vykonavanaPozice.setMistoKodStatu(pracPom.getStatMistoVykPrace() == null ? null : pracPom.getStatMistoVykPrace().getKod());

        vykonavanaPozice.setUplatnujiPrispevekApz(pracPom.isPrispevekApz());
        if(vykonavanaPozice.getUplatnujiPrispevekApz() && isNotEmpty(pracPom.getNastrojApzK())) {
            // The tool code is the part after the first dot, parsed as an integer; a non-numeric
            // suffix throws NumberFormatException.
            vykonavanaPozice.setNastrojApzKod(Integer.parseInt(StringUtils.substringAfter(pracPom.getNastrojApzK(), ".")));
        }

        vykonavanaPozice.setFunkcniPozitky(false);

        vykonavanaPozice.setDocasnePrideleniEvidovano(false);
        if(vykonavanaPozice.getDocasnePrideleniEvidovano()) {
            JmhzDocasnePrideleni docasnePrideleni = new JmhzDocasnePrideleni();
            vykonavanaPozice.setDocasnePrideleni(docasnePrideleni);
        }

        // pro Činnost KS se fond stanovený ani sjednaný nevyplňuje
        vykonavanaPozice.setFondStanovenyFond(JmhzFormType.CINNOST_KS == getJmhzFormType(pracPom) ? BigDecimal.ZERO : getFondSta(pracPom, osoba));

        BigDecimal fondSje;

        // Regular schedules derive the agreed fund as the month fund plus the holiday fund minus
        // hours before the start and holiday hours before the start, for example 168 + 8 − 16 − 0
        // = 160; other schedules read the stored fund.
        if(JmhzFormType.CINNOST_KS == getJmhzFormType(pracPom)) {
            fondSje = BigDecimal.ZERO;
        } else if ("pracRozvrh.pravidelny".equals(pracPom.getPracRozvrhK())) {
            // pro pravidelný rozvrh je fond pracovní doby odvozen
            fondSje = ziskejHodnotu(pracPom, FOND_V_MESICI_HOD);
            fondSje = fondSje.add(ziskejHodnotu(pracPom, FOND_V_MESICI_HOD_SVATEK))
                    .subtract(ziskejHodnotu(pracPom, DNY_PRED_NASTUPEM_HODINY))
                    .subtract(ziskejHodnotu(pracPom, DNY_PRED_NASTUPEM_HODINY_SVATEK))
            ;
        } else {
            fondSje = ziskejHodnotu(pracPom, FOND_PRACOVNI_DOBY);
        }
        vykonavanaPozice.setFondSjednanyFond(fondSje);

        // For relations that isPracPomForPrepocDataJmhz accepts, weekly hours come from the helper
        // with the settings default; all others get 99.
        BigDecimal fondStaTyden = isPracPomForPrepocDataJmhz(pracPom) ? bd(legHelper.getUvazekTydne(pracPom, osoba, getNastaveni().getMzdTydenPracDobaK())) : bd(99.0);
        vykonavanaPozice.setFondStanovenaTydenniDoba(fondStaTyden);

        return vykonavanaPozice;
    }

    /**
     * Takes the set fund from the relation, then from the person's group, then from the settings.
     * Null or zero gives zero; otherwise the value is divided by 5 to two decimals (HALF_UP) and
     * multiplied by MESICU_PRACUJE_CAST_MZD, for example 40 / 5 = 8.00 × 21 = 168.
     */
    private BigDecimal getFondSta(PracPom pracPom, Osoba osoba) throws WSDaoLocalizedException {
        Double fondSta = null;

        if (pracPom != null)
            fondSta = pracPom.getFondSta();

        if ((fondSta == null) && (osoba != null) && (osoba.getSkupOsob() != null))
            fondSta = osoba.getSkupOsob().getFondSta();

        if (fondSta == null)
            fondSta = getNastaveni().getMzdFondSta();

        return (fondSta == null || fondSta == 0) ? BigDecimal.ZERO :
                bd(fondSta).divide(bd(5.0), 2, HALF_UP).multiply(ziskejHodnotu(pracPom, MESICU_PRACUJE_CAST_MZD, false));
    }

    /**
     * Employment course for the no-flag form: record-state days, worked hours, hours not worked
     * split by kind, and obstacles on each side.
     */
    private JmhzPrubehZamestnaniBezPriznaku createPrubehZamestnaniBezPriznaku(PracPom pracPom) {
        JmhzPrubehZamestnaniBezPriznaku prubehZamestnani = new JmhzPrubehZamestnaniBezPriznaku();

        // Record-state days are counted only outside DPP and DPC, from the later of the relation
        // start and month start to the earlier of the relation end and month end; the +1 counts
        // both end days.
        if (!isPracPomDpp(pracPom) && !isPracPomDpc(pracPom)) {
            Calendar calOd = (pracPom.getZacatek() != null && !pracPom.getZacatek().before(zacMesice)) ? pracPom.getZacatek() : zacMesice;
            Calendar calDo = (pracPom.getKonecPomeru() != null && !pracPom.getKonecPomeru().after(konecMesice)) ? pracPom.getKonecPomeru()
                    : konecMesice;
            prubehZamestnani.setDnyEvidencniStav(Math.toIntExact(WSCalendarUtil.getDaysBetween(calOd, calDo) + 1));
        } else {
            prubehZamestnani.setDnyEvidencniStav(0);
        }

        JmhzOdpracovaneHodiny odpracovaneHodiny = createOdpracovaneHodiny(pracPom);
        prubehZamestnani.setOdpracovaneHodiny(odpracovaneHodiny);

        // Paid leave and idle time are computed once, because both the compensated hours and the
        // obstacle fields use them.
        BigDecimal sumVolnoPlacene = ziskejHodnotu(pracPom, VOLNO_PLACENE_CELKEM_HOD );
        BigDecimal sumProstoje = ziskejHodnotu(pracPom, PROSTOJ_60_HOD)
                .add(ziskejHodnotu(pracPom, PROSTOJ_80_HOD))
                .add(ziskejHodnotu(pracPom, PROSTOJ_100_HOD));

        JmhzNeodpracovaneHodiny neodpracHodiny = new JmhzNeodpracovaneHodiny();
        BigDecimal nahrNemoc = ziskejHodnotu(pracPom, NAHR_NEMOC_HOD);
        BigDecimal nahrKarantena = ziskejHodnotu(pracPom, NAHR_KARANTENA_HOD);
        // hodiny s náhradou v období nemoci a karantény
        neodpracHodiny.setHodinyNeodpracNeschop(nahrNemoc.add(nahrKarantena));

        /*
        ● Hodiny neodpracované s náhradou – hodiny, za které zaměstnanci přísluší průměrný výdělek nebo náhrada mzdy.
         */
        BigDecimal neodpracovanoNahr = ziskejHodnotu(pracPom, STUDIUM_HOD)
                .add(ziskejHodnotu(pracPom, PREKAZKY_OSOBNI_HOD))
                .add(ziskejHodnotu(pracPom, OBECNY_ZAJEM_HOD))
                .add(sumVolnoPlacene)
                .add(sumProstoje)
                .add(ziskejHodnotu(pracPom, SKOLENI_HOD))
                .add(ziskejHodnotu(pracPom, KURZARBEIT_HOD))
                .add(ziskejHodnotu(pracPom, DOVOLENA_HOD))
                .add(ziskejHodnotu(pracPom, SVATEK_V_NEMOCI_HOD))
                .add(neodpracHodiny.getHodinyNeodpracNeschop())
                .add(ziskejHodnotu(pracPom, HODINY_SVATEK));
        // Besides leave and obstacles, this includes the sickness and quarantine hours with
        // compensation.
        neodpracHodiny.setHodinyNeodpracNahrada(neodpracovanoNahr);

        BigDecimal nemociHod = ziskejHodnotu(pracPom, NEMOC_HOD)
                .add(ziskejHodnotu(pracPom, KARANTENA_HOD))
                .add(ziskejHodnotu(pracPom, NEMOC_Z_POVOLANI_HOD))
                .add(ziskejHodnotu(pracPom, PRACOVNI_URAZ_HOD))
                .add(ziskejHodnotu(pracPom, NEPRACOVNI_URAZ_HOD))
                ;
        // Hodiny neodpracované bez náhrady – nemoc, karanténa, nemoc z povolání a úrazy nad rámec hodin s náhradou.
        neodpracHodiny.setHodinyNeodpracBezNahrady( nemociHod.subtract(neodpracHodiny.getHodinyNeodpracNeschop()));

        neodpracHodiny.setHodinyNeodpracDovol(ziskejHodnotu(pracPom, DOVOLENA_HOD));
        neodpracHodiny.setHodinyNeodpracOcr(ziskejHodnotu(pracPom, OCR));

        // The total adds OCR hours to both sub-totals, and leave hours are already part of the
        // compensated hours; for example, 40 compensated + 8 without compensation + 0 OCR gives
        // 48.
        neodpracHodiny.setHodinyNeodpracCelkem(
                neodpracHodiny.getHodinyNeodpracNahrada()
                        .add(neodpracHodiny.getHodinyNeodpracBezNahrady())
                        .add(neodpracHodiny.getHodinyNeodpracOcr())
        );
        prubehZamestnani.setNeodpracovaneHodiny(neodpracHodiny);

        // osobni prekazky v sekci prubeh zamestnani
        prubehZamestnani.setPrekazkaZamestnanec(
            nahrNemoc.add(nahrKarantena)
            .add(ziskejHodnotu(pracPom, PREKAZKY_OSOBNI_HOD))
            .add(sumVolnoPlacene)
            .add(ziskejHodnotu(pracPom, OBECNY_ZAJEM_HOD))
        );
        // Employer-side obstacles are the idle-time hours at all three rates plus the short-time
        // work hours.
        prubehZamestnani.setPrekazkaZamestnavatel(
            sumProstoje .add(ziskejHodnotu(pracPom, KURZARBEIT_HOD))
        );

        return prubehZamestnani;
    }

    /**
     * Worked hours. The computed hours lose the holiday hours unless holidays are paid at the
     * average, never dropping below zero; overtime and overtime up to the agreed time are then
     * added. For example, 160 − 8 = 152, plus 10 and 2, gives 164, with overtime reported as 10.
     */
    private JmhzOdpracovaneHodiny createOdpracovaneHodiny(PracPom pracPom) {
        JmhzOdpracovaneHodiny odpracovaneHodiny = new JmhzOdpracovaneHodiny();

        BigDecimal hodinySvatek = ziskejHodnotu(pracPom, HODINY_SVATEK);
        BigDecimal odpracovanoVypocet = ziskejHodnotu(pracPom, ODPRACOVANO_VYPOCET);

        if (!pracPom.isSvatkyPrumer()) {
            odpracovanoVypocet = max(odpracovanoVypocet.subtract(hodinySvatek), BigDecimal.ZERO);
        }

        // pocet zahrnuje i prescas a prescas do TPD, pole prescas jen samotny prescas
        odpracovaneHodiny.setPocet( odpracovanoVypocet.add(ziskejHodnotu(pracPom, PRESCAS).add(ziskejHodnotu(pracPom, PRESCAS_DO_TPD))) );
        odpracovaneHodiny.setPrescas( max(ziskejHodnotu(pracPom, PRESCAS),BigDecimal.ZERO) );
        return odpracovaneHodiny;
    }

    /**
     * Tax base plus withholding base of one relation; also used by the per-person limit sums.
     */
    private JmhzPrijem createPrijem(PracPom pracPom) {
        JmhzPrijem prijem = new JmhzPrijem();
        prijem.setZakladDane(ziskejHodnotu(pracPom, ZAKLAD_DANE_NEZAOKR)
                .add(ziskejHodnotu(pracPom, ZAKLAD_SRAZ_DANE)));
        return prijem;
    }

    /**
     * Wage section. The accounted wage is the partial gross wage minus severance, both stand-by
     * items, jubilee pay and the compensations other than sickness; for example, 40000 − 0 − 1000
     * − 500 − 0 − 5000 = 33500.
     */
    private JmhzMzdaBezPriznaku createMzdaBezPriznaku(PracPom pracPom) {
        JmhzMzdaBezPriznaku mzda = new JmhzMzdaBezPriznaku();

        JmhzNahrady nahrady = createNahrady(pracPom);
        mzda.setNahrady(nahrady);

        BigDecimal mzdaZuctovana =
                ziskejHodnotu(pracPom, HRUBA_MZDA_DILCI).
                        subtract(ziskejHodnotu(pracPom, ODSTUPNE)).
                        subtract(ziskejHodnotu(pracPom, POHOTOVOST)).
                        subtract(ziskejHodnotu(pracPom, POHOTOVOST_MIMO)).
                        subtract(ziskejHodnotu(pracPom, JUBILEUM)).
                        subtract(bd(sumNahradBezPn(nahrady)));

        // zaporna precerpana dovolena se k mzde pricte, pokud mzda nepokryje slozky rozpadu
        BigDecimal precerpanaDovolena = ziskejHodnotu(pracPom, PRECERPANA_DOVOLENA_CAST_MZD);
        JmhzMzdaRozpad mzdaRozpad = createMzdaRozpad(pracPom);
        BigDecimal slozkyMzdy = bd(mzdaRozpad.getTarif())
                .add(bd(mzdaRozpad.getOdmenyPravidelne()))
                .add(bd(mzdaRozpad.getOdmenyNepravidelne()))
                .add(bd(mzdaRozpad.getPriplatky().getCelkem()))
                .add(bd(mzdaRozpad.getPriplatky().getPrescas()));

        // A negative overdrawn-leave deduction is added back only when the wage is below the sum
        // of its breakdown items, and a warning records the adjustment. For example, a deduction
        // of −2000 and a wage of 30000 against items totalling 31000 give 32000.
        if (WSMath.lt(precerpanaDovolena, BigDecimal.ZERO) && WSMath.lt(mzdaZuctovana, slozkyMzdy)) {
            mzdaZuctovana = mzdaZuctovana.subtract(precerpanaDovolena);

            String msg = bl.getMessage("jmhzUpravaMzdyZuctovane", "U pracovního poměru %p (ID PPV: %p) byl atribut Mzda zúčtovaná (10328) navýšen o částku Srážky za přečerpanou dovolenou. Tím projde validace na Mzdu zúčtovanou, ale správný postup dle ČSSZ je <a href=\"%p\">Návod jak postupovat při záporných částkách</a>",
                    pracPom.getOsoba().toString(), pracPom.getIdPpv(), "https://napoveda.example/cs/articles/jmhz-zaporne-castky");
            warnings.add(msg);
        }

        // intValue drops decimals, and the breakdown is attached only for a nonzero whole wage.
        mzda.setMzdaZuctovana(mzdaZuctovana.intValue());
        if (mzdaZuctovana.intValue() != 0) {
            mzda.setMzdaRozpad(mzdaRozpad);
        }

        // Only off-site stand-by is reported here, although both stand-by items were subtracted
        // above.
        mzda.setOdmenyPohotovost(ziskejHodnotu(pracPom, POHOTOVOST_MIMO).intValue());
        mzda.setVydelekPrumernyHod(ziskejHodnotu(pracPom, PRAC_PRAVNI_PRUMER));
        return mzda;
    }

    /**
     * Wage breakdown; each group is summed and cut to whole units with intValue.
     */
    private JmhzMzdaRozpad createMzdaRozpad(PracPom pracPom) {
        JmhzMzdaRozpad mzdaRozpad = new JmhzMzdaRozpad();

        mzdaRozpad.setTarif(
        ziskejHodnotu(pracPom, MESICNI_MZDA_CAST_MZD)
        .add(ziskejHodnotu(pracPom, HODINOVA_MZDA))
        .add(ziskejHodnotu(pracPom, UKOLOVA_MZDA))
        .add(ziskejHodnotu(pracPom, PODILOVA_MZDA))
        .intValue()
        );

        mzdaRozpad.setOdmenyPravidelne(
            ziskejHodnotu(pracPom, MESICNI_ODMENA)
                .add(ziskejHodnotu(pracPom, ODMENY_OSTATNI))
                .add(ziskejHodnotu(pracPom, ODMENY_UZIV_01))
                .add(ziskejHodnotu(pracPom, ODMENY_UZIV_02))
                .add(ziskejHodnotu(pracPom, ODMENY_UZIV_03))
                .add(ziskejHodnotu(pracPom, ODMENY_UZIV_04))
                .add(ziskejHodnotu(pracPom, ODMENY_UZIV_05))
                .add(ziskejHodnotu(pracPom, ODMENY_UZIV_06))
                .add(ziskejHodnotu(pracPom, ODMENY_UZIV_07))
                .add(ziskejHodnotu(pracPom, ODMENY_UZIV_08))
                .add(ziskejHodnotu(pracPom, ODMENY_UZIV_09))
                .add(ziskejHodnotu(pracPom, ODMENY_UZIV_10))
                .add(ziskejHodnotu(pracPom, PREMIE_PROC))
                .add(ziskejHodnotu(pracPom, PREMIE_PROC_UKAZATELE))
                .add(ziskejHodnotu(pracPom, PREMIE_PEVNA))
                .intValue()
        );

        mzdaRozpad.setOdmenyNepravidelne(
            ziskejHodnotu(pracPom, VYNALEZ)
                .add(ziskejHodnotu(pracPom, MIMORADNA_ODM_VICE_M))
                .add(ziskejHodnotu(pracPom, ODMENY_NEPRAV_UZIV_01))
                .add(ziskejHodnotu(pracPom, ODMENY_NEPRAV_UZIV_02))
                .add(ziskejHodnotu(pracPom, ODMENY_NEPRAV_UZIV_03))
                .intValue()
        );

        JmhzPriplatky priplatky = new JmhzPriplatky();
        priplatky.setPrescas(ziskejHodnotu(pracPom, PRIPLATEK_PRESCAS).intValue());
        priplatky.setNocni(ziskejHodnotu(pracPom, NOCNI_PRIPLATEK).intValue());
        priplatky.setSobotaNedele(ziskejHodnotu(pracPom, PRIPLATEK_S_N).intValue());
        priplatky.setSvatek(ziskejHodnotu(pracPom, PRIPLATEK_SVATEK).intValue());
        BigDecimal priplOstatni =
                ziskejHodnotu(pracPom, PRIPL_ZA_PROSTREDI26)
                .add(ziskejHodnotu(pracPom, PRIPLATEK_UZIV_01))
                .add(ziskejHodnotu(pracPom, PRIPLATEK_UZIV_02))
                .add(ziskejHodnotu(pracPom, PRIPLATEK_UZIV_03))
                .add(ziskejHodnotu(pracPom, PRIPLATEK_UZIV_04))
                .add(ziskejHodnotu(pracPom, PRIPLATEK_UZIV_05))
                .add(ziskejHodnotu(pracPom, PRIPLATEK_UZIV_06))
                .add(ziskejHodnotu(pracPom, PRIPLATEK_UZIV_07))
                .add(ziskejHodnotu(pracPom, PRIPLATEK_UZIV_08))
                .add(ziskejHodnotu(pracPom, PRIPLATEK_UZIV_09))
                .add(ziskejHodnotu(pracPom, PRIPLATEK_UZIV_10));

        // Do položky <celkem> se zahrnují i ostatní příplatky.
        priplatky.setCelkem(
                priplatky.getNocni() + priplatky.getSobotaNedele() + priplatky.getSvatek() + priplOstatni.intValue()
        );

        // The overtime premium is kept separate and left out of the total; createMzdaBezPriznaku
        // adds it back when comparing against the wage.
        mzdaRozpad.setPriplatky(priplatky);

        return mzdaRozpad;

    }

    /**
     * Compensation amounts. The accounted wages sum the compensation components, including
     * overdrawn leave, and add the sickness compensation except for DPP and DPC. Accounted wages
     * and leave are floored at zero; the other fields may be negative.
     */
    private JmhzNahrady createNahrady(PracPom pracPom) {
        JmhzNahrady nahrady = new JmhzNahrady();

        BigDecimal dovolenaCastka = ziskejHodnotu(pracPom, DOVOLENA_CELKEM_CASTKA);
        BigDecimal volnoPlraceneCastka = ziskejHodnotu(pracPom, VOLNO_PLACENE_CELKEM_CAST_MZD);
        BigDecimal prostojeCastka = ziskejHodnotu(pracPom, PROSTOJ_60_CAST_MZD)
                .add(ziskejHodnotu(pracPom, PROSTOJ_80_CAST_MZD))
                .add(ziskejHodnotu(pracPom, PROSTOJ_100_CAST_MZD));
        BigDecimal nahradSvatek = ziskejHodnotu(pracPom, NAHRADA_SVATEK);
        BigDecimal nahrPracNesch = ziskejHodnotu(pracPom, NAHRADA_PRAC_NESCH);

        BigDecimal mzdyZuctovane = ziskejHodnotu(pracPom, STUDIUM_CAST_MZD)
                .add(ziskejHodnotu(pracPom, PREKAZKY_OSOBNI_CAST_MZD))
                .add(ziskejHodnotu(pracPom, OBECNY_ZAJEM_CAST_MZD))
                .add(volnoPlraceneCastka)
                .add(prostojeCastka)
                .add(ziskejHodnotu(pracPom, SKOLENI_CAST_MZD))
                .add(
                        ziskejHodnotu(pracPom, KURZARBEIT_CAST_MZD)
                                .add(dovolenaCastka)
                                .add(nahradSvatek))
                // vcetne precerpane dovolene
                .add(ziskejHodnotu(pracPom, PRECERPANA_DOVOLENA_CAST_MZD));
        // u DPP a DPC se nahrada pri pracovni neschopnosti do mezd zuctovanych nezapocitava
        if(!LegislVystupyHelper.isPracPomDpc(pracPom)
            && !LegislVystupyHelper.isPracPomDpp(pracPom)) {
            mzdyZuctovane = mzdyZuctovane.add(nahrPracNesch);
        }

        nahrady.setMzdyZuctovane(WSMath.max(mzdyZuctovane, BigDecimal.ZERO).intValue());
        nahrady.setDovolena(WSMath.max(dovolenaCastka, BigDecimal.ZERO).intValue());
        nahrady.setSvatky(nahradSvatek.intValue());
        nahrady.setPrekazkyZamestnavatel(prostojeCastka.intValue());
        nahrady.setPrekazkyZamestnanec(volnoPlraceneCastka.intValue());
        nahrady.setDocasnaNeschopnost(nahrPracNesch.intValue());
        return nahrady;
    }

    /**
     * The compensation total without sickness compensation, which createMzdaBezPriznaku subtracts;
     * all four fields are set in createNahrady, so unboxing them is sound.
     */
    private Integer sumNahradBezPn(JmhzNahrady nahrady) {
        return nahrady.getDovolena() + nahrady.getSvatky() + nahrady.getPrekazkyZamestnanec() + nahrady.getPrekazkyZamestnavatel();
    }

    /**
     * The pension savings and insurance contributions are summed and capped at SPOR_STARI_LIMIT.
     */
    private JmhzPrispevekZamestnavatele createPrispevekZamestnavatele(PracPom pracPom) {
        JmhzPrispevekZamestnavatele prispevek = new JmhzPrispevekZamestnavatele();
        BigDecimal sumSporStari = ziskejHodnotu(pracPom, SPOR_STARI_DO_LIM_PP)
                .add(ziskejHodnotu(pracPom, PRISP_PEN_POJ_RIZIK_DOPLN))
                .add(ziskejHodnotu(pracPom, PRISP_PEN_POJ_RIZIK_STAT));
        prispevek.setPrispevekZelSporeniOsvob(sumSporStari.min(SPOR_STARI_LIMIT));
        return prispevek;
    }

    /**
     * Annual totals go only into reports for months 1 to 3; later months get null.
     */
    private JmhzRocniUhrny createRocniUhrny() {
        if(this.mesic > 3) {
            return null;
        }

        JmhzRocniUhrny rocniUhrny = new JmhzRocniUhrny();

        if(this.mesic == 1 && rok > 2026) {
        }
        JmhzRocniUhrny.VysledekRocnihoZuctovani vysledekZuctovani = new JmhzRocniUhrny.VysledekRocnihoZuctovani();
        rocniUhrny.setVysledekRocnihoZuctovani(vysledekZuctovani);
        return rocniUhrny;
    }

    /**
     * Net wage is total gross pay minus employee premiums and tax, floored at zero. Deductions are
     * flagged when the execution or other legal deduction components are nonzero. The block for
     * employees with disabilities is added only when the settings enable it.
     */
    private JmhzMzdaCista createCistaMzda(PracPom pracPom, Osoba osoba) throws WSDaoLocalizedException {

        JmhzMzdaCista cistaMzda = new JmhzMzdaCista();

        BigDecimal mzdaCista = ziskejHodnotu(pracPom, HRUBA_MZDA_CELKEM)
        .subtract(ziskejHodnotu(pracPom, POJISTNE_PRACOVNIK))
        .subtract(ziskejHodnotu(pracPom, CELKOVA_DAN));

        cistaMzda.setMzdaCista(WSMath.max(mzdaCista, BigDecimal.ZERO).intValue());

        cistaMzda.setSrazkyZeMzdyEvidovany(
                WSMath.isNotZero(ziskejHodnotu(pracPom, EXEKUCE))
                        || WSMath.isNotZero(ziskejHodnotu(pracPom, SRAZKA_VYKON_ROZHODNUTI))
                        || WSMath.isNotZero(ziskejHodnotu(pracPom, SRAZKY_DLE_OBC_ZAKONIKU))
        );

        if(pracPom.isPrispevekApz()) {
        }

        if(getNastaveni().isMzdChranTrhPrace()) {
            JmhzVydelekOsobOZP vydelekOzp = new JmhzVydelekOsobOZP();
            // Cash payment is recognised by the person's payment method key.
            vydelekOzp.setMzdaOzpHotovost("zpusobPlatby.pokladna".equals(osoba.getZpusPlatbyK()));

            BigDecimal srazkaPlneniZel = ziskejHodnotu(pracPom, SRAZKA_PLNENI_ZAMESTNAVATELE_OZ, true);
            BigDecimal srazkaSkodaZec = ziskejHodnotu(pracPom, SRAZKA_UHRADA_SKODY, true);
            BigDecimal srazkaStrava = ziskejHodnotu(pracPom, SRAZKA_ZAVODNI_STRAVOVANI, true);
            BigDecimal srazkaZavazkyZec = ziskejHodnotu(pracPom, SRAZKA_ZAVAZKY_ZAMESTNANCE_ZP, true);

            // The four deduction amounts are summed over the person's relations, and the detail
            // block is added only when at least one is nonzero.
            boolean mzdaOzpSrazka = isNotZero(srazkaPlneniZel)
                    || isNotZero(srazkaSkodaZec)
                    || isNotZero(srazkaStrava)
                    || isNotZero(srazkaZavazkyZec)
                    ;
            vydelekOzp.setMzdaOzpSrazka(mzdaOzpSrazka);
            if(mzdaOzpSrazka) {
                JmhzSrazky srazky = new JmhzSrazky();
                srazky.setSrazkaPlneniZel(srazkaPlneniZel);
                srazky.setSrazkaSkodaZec(srazkaSkodaZec);
                srazky.setSrazkaStrava(srazkaStrava);
                srazky.setSrazkaZavazkyZec(srazkaZavazkyZec);
                cistaMzda.setSrazky(srazky);
            }
            cistaMzda.setVydelekOZP(vydelekOzp);
        }
        return cistaMzda;
    }

    /**
     * Settings valid on the first day of the month.
     */
    private Nastaveni getNastaveni() throws WSDaoLocalizedException {
        return getNastaveni(mzdSlozBL, rok, mesic);
    }

    /**
     * Settings valid on the last day of the month, used for the December items.
     */
    private Nastaveni getNastaveniKonecMesice() throws WSDaoLocalizedException {
        return getNastaveni(mzdSlozBL, konecMesice);
    }

    private static Nastaveni getNastaveni(UctoBL bl, int rok, int mesic) throws WSDaoLocalizedException {
        return getNastaveni(bl, new GregorianCalendar(rok, mesic - 1, 1));
    }

    /**
     * The cast requires a WSValueObjectBL for the session manager lookup.
     */
    private static Nastaveni getNastaveni(UctoBL bl, Calendar datum) throws WSDaoLocalizedException {
        return bl.getUctoProject().getNastaveni(datum, ((WSValueObjectBL) bl).getBaseService().getMasterVoBL().getSessionManager());
    }

    /**
     * Form type from the relation code and detail, where the order of checks matters. An empty
     * code gives NEPODPOROVANO; a relation that ended before the month gives ODLOZENY_PRIJEM
     * whatever its code; "13" and "14" give JINY_PRIJEM. Then: BEZ_PRIZNAKU for a standard code
     * with detail .1 or a first letter A–J or T–Z; CINNOST_KS for detail .3, K or N–S; VEZEN for
     * detail .2; anything else, such as "L" or "10", is unsupported.
     */
    private JmhzFormType getJmhzFormType(PracPom pracPom) {
        if (isEmpty(pracPom.getKodCsszPP())) return NEPODPOROVANO;

        // Only an end strictly before the first day counts, so a relation ending on the first day
        // of the month is still reported normally.
        if (pracPom.getKonecPomeru() != null && zacMesice.after(pracPom.getKonecPomeru())) {
            return JmhzFormType.ODLOZENY_PRIJEM;
        }

        String kodPP = pracPom.getKodCsszPP();

        if ("13".equals(kodPP) || "14".equals(kodPP)) return JmhzFormType.JINY_PRIJEM;

        char prvniZnakKodPP = kodPP.charAt(0);

        boolean isStandard = jeStandardniKodPPCssz(kodPP);

        // && binds tighter than ||, so the detail only matters for single-digit codes, while
        // letter codes are decided by their first character alone; "ZA" starts with Z and counts
        // as no-flag.
        if (isStandard && "mzdyBlizsiUrceniPPV.1".equals(pracPom.getBlizsiUrceniPpvK()) ||
                (prvniZnakKodPP >= 'A' && prvniZnakKodPP <= 'J') ||
                (prvniZnakKodPP >= 'T' && prvniZnakKodPP <= 'Z')
        ) {
            return JmhzFormType.BEZ_PRIZNAKU;
        }

        if ((isStandard && "mzdyBlizsiUrceniPPV.3".equals(pracPom.getBlizsiUrceniPpvK()) ||
                prvniZnakKodPP == 'K' ||
                prvniZnakKodPP >= 'N' && prvniZnakKodPP <= 'S')
        ) {
            return JmhzFormType.CINNOST_KS;
        }

        if (isStandard && "mzdyBlizsiUrceniPPV.2".equals(pracPom.getBlizsiUrceniPpvK())) {
            return JmhzFormType.VEZEN;
        }

        return NEPODPOROVANO;
    }


    /**
     * Vrací fragmenty ELDP vztahující se ke konkrétnímu pracovnímu poměru (PpH).
     * Fragment je logicky spojitý interval:
     *  - menšího ze dvou konců PpP a vykazovaného měsíce,
     *  - většího ze dvou začátků PpP a vykazovaného měsíce.
     *
     * Po sobě jdoucí PpP bez podstatné změny kódu ELDP se slučují do jednoho fragmentu.
     */
    private List<PracPomEldp> getPracPomsEldp(PracPomHlav pracPomHlav) throws WSDaoException {
        // Builds ELDP fragments from the relation versions active in the month, in the order the
        // query returns them. A new fragment starts at the first version or wherever
        // isZmenaKoduPPeldp finds a change; otherwise the current fragment's end moves to the
        // version's end. Dates are clipped to the month. For example, codes "1AB", "1CB" and "1DB"
        // give two fragments: A to C merges, C to D splits.
        PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
        List<PracPom> pracPomList = pracPomBL.findPracPomForPracPomHlavAktivniVMesici(pracPomHlav, rok, mesic);
        List<PracPomEldp> eldpList = new ArrayList<>();

        PracPomEldp pomEldp = null;
        for (PracPom pp : pracPomList) {
            if (pomEldp == null || isZmenaKoduPPeldp(pomEldp.pracPom, pp)) { // novy fragment
                Calendar platiOd = pp.getPlatiOd() == null ? pp.getZacatek() : pp.getPlatiOd();
                Calendar platiDo = pp.getPlatiDo() == null ? pp.getKonecPomeru() : pp.getPlatiDo();
                if (platiOd == null || platiOd.before(zacMesice)) {
                    platiOd = zacMesice;
                }
                if (platiDo == null || platiDo.after(konecMesice)) {
                    platiDo = konecMesice;
                }
                pomEldp = new PracPomEldp(pp, pp.getKodELDP(), platiOd, platiDo);
                eldpList.add(pomEldp);
            } else {
                // Only platiDo is used when extending, and a null platiDo extends the fragment to
                // the month end.
                pomEldp.doData = (pp.getPlatiDo() == null || pp.getPlatiDo().after(konecMesice)) ? konecMesice : pp.getPlatiDo();
            }
        }

        return eldpList;
    }


    /** <p>Detekuje, zda došlo mezi dvěma položkami pracovního poměru ke změně kódu ELDP,
     * která je „podstatná“ z hlediska výkazů.</p>
     *
     * <p>Podstatná je změna mezi vyplněným a nevyplněným kódem ELDP a změna druhého znaku kódu
     * na <em>znak D</em>.</p>
     *
     * @param pracPom1 předchozí pracovní poměr
     * @param pracPom2 následující pracovní poměr
     * @return true, pokud došlo ke změně kriticky důležité pro výkazy
     */
    private boolean isZmenaKoduPPeldp(PracPom pracPom1, PracPom pracPom2) {
        // Blank to blank is no change; filled to blank or blank to filled is a change; otherwise
        // only a switch of the second position to 'D' counts, so a change from 'D' to another
        // letter merges.
        if(isNeVyplnenyKodEldp(pracPom1) && isNeVyplnenyKodEldp(pracPom2))
            return false;

        if((!isNeVyplnenyKodEldp(pracPom1) && isNeVyplnenyKodEldp(pracPom2))
                || (isNeVyplnenyKodEldp(pracPom1) && !isNeVyplnenyKodEldp(pracPom2)))
            return true;

        char druhZnak1 = getDruhaPoziceKodEldp(pracPom1.getKodELDP());
        char druhZnak2 = getDruhaPoziceKodEldp(pracPom2.getKodELDP());

        return druhZnak2 == 'D' && druhZnak1 != 'D';
    }

    private boolean isNeVyplnenyKodEldp(PracPom pracPom) {
        // A code shorter than three characters after trimming counts as blank.
        return isEmpty(pracPom.getKodELDP()) || pracPom.getKodELDP().trim().length() < 3;
    }

    /**
     * Sums a component over every key of the map chosen by its flags, adding all records that have
     * a value; missing values are skipped, and no values give zero.
     */
    private BigDecimal sumSlozkyNapricPomery(JmhzSlozkaDef slozka) {
        Map<?, Map<String, List<MzdSloz>>> zdroj;

        if (slozka.isSpolecna() && slozka.isAktMesic()) {
            zdroj = osobySlozkyMap;
        } else if (slozka.isSpolecna() && !slozka.isAktMesic()) {
            zdroj = osobySlozkyMapPredchMesic;
        } else if (!slozka.isSpolecna() && !slozka.isAktMesic()) {
            zdroj = pomerySlozkyMapPredchMesic;
        } else {
            zdroj = pomerySlozkyMap;
        }

        return zdroj.values().stream()
                .map(vnitrniMapa -> vnitrniMapa.getOrDefault(slozka.getUuid(), Collections.emptyList()))
                .flatMap(List::stream)
                .map(cis -> cis.getDouble(slozka.getPole()))
                .filter(Objects::nonNull)
                .map(BigDecimal::valueOf)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * Uses the newer base component when the relation has records for it, else the older one.
     */
    private BigDecimal ziskejZakladSp1pp(PracPom pracPom) {
        JmhzSlozkaDef novaSlozka = ZAKLAD_PRO_VYPOCET_1_PP_ZAKL;
        Map<String, List<MzdSloz>> slozky = vyberSlozkyMap(pracPom, novaSlozka);

        if (slozky != null && !slozky.getOrDefault(novaSlozka.getUuid(), Collections.emptyList()).isEmpty()) {
            return ziskejHodnotu(pracPom, novaSlozka);
        }

        return ziskejHodnotu(pracPom, JmhzSlozkaDef.ZAKL_SP_1_PRAC_POMER_ZAKL);
    }

    /**
     * Company base sum; for each relation the first non-null value is taken rather than the sum of
     * its records.
     */
    private BigDecimal sumZakladSp() {
        JmhzSlozkaDef novaSlozka = ZAKLAD_PRO_VYPOCET_1_PP_ZAKL;
        JmhzSlozkaDef staraSlozka = JmhzSlozkaDef.ZAKL_SP_1_PRAC_POMER_ZAKL;

        return pomerySlozkyMap.values().stream()
                .map(slozkyMap -> {
                    JmhzSlozkaDef pouzita = !slozkyMap.getOrDefault(novaSlozka.getUuid(), Collections.emptyList()).isEmpty() ? novaSlozka : staraSlozka;
                    return slozkyMap.getOrDefault(pouzita.getUuid(), Collections.emptyList()).stream()
                            .map(s -> s.getDouble(pouzita.getPole()))
                            .filter(Objects::nonNull)
                            .findFirst()
                            .orElse(null);
                })
                .filter(Objects::nonNull)
                .map(BigDecimal::valueOf)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * Value for one relation, or per person for shared components; a missing value gives zero.
     */
    private BigDecimal ziskejHodnotu(PracPom pracPom, JmhzSlozkaDef slozka) {
        return ziskejHodnotu(pracPom, slozka, false);
    }

    private BigDecimal ziskejHodnotu(PracPom pracPom, JmhzSlozkaDef slozka, boolean souhrn) {
        return ziskejHodnotu(pracPom, slozka, null, souhrn);
    }

    /**
     * With souhrn and a per-relation component, sums over all of the person's relations; a shared
     * component is already per person, so souhrn changes nothing for it. The relation code only
     * matters on the summing path.
     */
    private BigDecimal ziskejHodnotu(PracPom pracPom, JmhzSlozkaDef slozka, String kodPpCssz, boolean souhrn) {
        if (souhrn && !slozka.isSpolecna()) {
            // Součet slozek pro stejneho zamestnance pres vsechny pomery - pro souhrnny blok zamestnance.
            return soucetNespolZaOsobu(pracPom.getOsoba(), slozka, kodPpCssz);
        }
        Map<String, List<MzdSloz>> slozky = vyberSlozkyMap(pracPom, slozka);
        Double d = vytahniDouble(slozky, slozka);
        // BigDecimal.valueOf uses the double's canonical string, so a value like 0.1 keeps that
        // form instead of the binary expansion.
        return d != null ? BigDecimal.valueOf(d) : BigDecimal.ZERO;
    }

    /**
     * With a code, the per-code map is used whatever the component's month flag, and only the "S"
     * entry is loaded here. Entries are matched by the person of each header.
     */
    private BigDecimal soucetNespolZaOsobu(OsobaHlav osoba, JmhzSlozkaDef slozka, String kodPpCssz) {
        Map<PracPomHlav, Map<String, List<MzdSloz>>> zdrojPomery;
        if (kodPpCssz != null) {
            zdrojPomery = pomerySlozkyKodPPMap.get(kodPpCssz);
        } else {
            zdrojPomery = slozka.isAktMesic() ? pomerySlozkyMap : pomerySlozkyMapPredchMesic;
        }

        // Entries with a null header key are skipped.
        return zdrojPomery.entrySet().stream()
                .filter(e -> e.getKey() != null && Objects.equals(e.getKey().getOsoba(), osoba))
                .map(Map.Entry::getValue)
                .map(m -> vytahniDouble(m, slozka))
                .filter(Objects::nonNull)
                .map(BigDecimal::valueOf)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * Picks one of the four loaded maps by the component's flags; returns null when the relation
     * or person has no records.
     */
    private Map<String, List<MzdSloz>> vyberSlozkyMap(PracPom pracPom, JmhzSlozkaDef slozka) {
        if (slozka.isSpolecna()) {
            return slozka.isAktMesic() ? osobySlozkyMap.get(pracPom.getOsoba()) : osobySlozkyMapPredchMesic.get(pracPom.getOsoba());
        } else {
            return slozka.isAktMesic() ? pomerySlozkyMap.get(pracPom.getPracPomHlav()) : pomerySlozkyMapPredchMesic.get(pracPom.getPracPomHlav());
        }
    }

    /**
     * Returns null rather than zero when no record has a value, so callers can tell a missing
     * value from zero; several records are summed, for example 1000 and 250 give 1250.
     */
    private Double vytahniDouble(Map<String, List<MzdSloz>> slozky, JmhzSlozkaDef slozka) {
        if (slozky == null)
            return null;
        List<MzdSloz> list = slozky.get(slozka.getUuid());
        if (list == null || list.isEmpty())
            return null;
        // secte vyplnene hodnoty vsech zaznamu slozky
        double sum = 0.0;
        boolean found = false;

        for (MzdSloz mzdSloz : list) {
            Double d = mzdSloz.getDouble(slozka.getPole());
            if (d != null) {
                sum += d;
                found = true;
            }
        }

        return found ? sum : null;

    }

    /**
     * Returns the character after the relation prefix, which is two characters for ZA, ZB, ZC, 13
     * and 14 and one otherwise. For example, "ZAP" gives 'P' and "1D" gives 'D'; blank or too
     * short codes give '\0'.
     */
    static char getDruhaPoziceKodEldp(String kodEldp) {
        if (WSStringUtils.isBlank(kodEldp)) {
            return '\0';
        }
        // kody PP ZA, ZB, ZC, 13 a 14 jsou dvouznakove
        int prefixDelka = kodEldp.startsWith("ZA") || kodEldp.startsWith("ZB") || kodEldp.startsWith("ZC")
                || kodEldp.startsWith("13") || kodEldp.startsWith("14") ? 2 : 1;
        return kodEldp.length() > prefixDelka ? kodEldp.charAt(prefixDelka) : '\0';
    }

    /**
     * True for DPP relations and for small-scope work with a non-standard code.
     */
    private static boolean neuvadetEldpUOdlozenehoPrijmu(PracPom pracPom) {
        if (isPracPomDpp(pracPom)) {
            return true;
        }
        return pracPom.isMalyRozsah() && !jeStandardniKodPPCssz(pracPom.getKodCsszPP());
    }

    // standardni kod PP je jedina cislice 1-9
    private static boolean jeStandardniKodPPCssz(String kodCsszPP) {
        // Trimming makes " 3 " count as standard, and null counts as empty; "0" and "12" are not
        // standard.
        String kod = WSStringUtils.trimToEmpty(kodCsszPP);
        return kod.length() == 1 && kod.charAt(0) >= '1' && kod.charAt(0) <= '9';
    }

    /**
     * Form variants chosen by getJmhzFormType; NEPODPOROVANO blocks validation and throws when a
     * form is built.
     */
    enum JmhzFormType {
        BEZ_PRIZNAKU, CINNOST_KS, VEZEN, ODLOZENY_PRIJEM, JINY_PRIJEM, NEPODPOROVANO
    }

    /**
     * Pomocná třída pro rozdělení pracovního poměru do dílčích segmentů
     * na základě ELDP. Každý segment obsahuje:
     *  - odkaz na původní PpP,
     *  - vlastní kód ELDP,
     *  - počáteční a koncové datum platnosti.
     *
     * Slouží k výpočtu částek závislých na daném kódu a období.
     */
    class PracPomEldp {

        /**
         * One ELDP fragment; doData is mutable because merging later versions moves the fragment's
         * end.
         */
        private final PracPom pracPom;
        private final String kod;
        private Calendar odData;
        private Calendar doData;

        public PracPomEldp(PracPom pracPom, String kod, Calendar odData, Calendar doData) {
            this.doData = doData;
            this.kod = kod;
            this.odData = odData;
            this.pracPom = pracPom;
        }

        public Calendar getDoData() {
            return doData;
        }

        public String getKod() {
            return kod;
        }

        public Calendar getOdData() {
            return odData;
        }

        public PracPom getPracPom() {
            return pracPom;
        }
    }
}
