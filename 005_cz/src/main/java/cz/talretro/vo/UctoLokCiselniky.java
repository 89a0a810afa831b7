/*
 * Holds the keys of localized code lists as String constants in an interface. Nothing is computed
 * and there is no state: each field is implicitly public, static and final, and a class that
 * implements the interface can use the names unqualified. A value key is mostly its list key plus
 * a dot and a suffix. Some groups add a parallel set of _EN keys under a separate English prefix.
 * Because every field is a compile-time constant, javac copies the string into each class that
 * names it, so editing a value here reaches those classes only when they are recompiled.
 */
package cz.talretro.vo;

/*
 * Klice lokalizovanych ciselniku: LC_* je nazev ciselniku, ostatni konstanty jsou jeho hodnoty.
 */

public interface UctoLokCiselniky {

    /**
     * The value keys of this list are the list key, a dot and a suffix, for example
     * "automationFrequency" + "." + "weekly" equals AUTOMATION_FREQUENCY_WEEKLY. Five values
     * follow. As compile-time constants these strings can serve as case labels in a switch on a
     * String, and that switch compares them with equals, so case matters.
     */
    public static final String LC_AUTOMATION_FREQUENCY = "automationFrequency";
    public static final String AUTOMATION_FREQUENCY_HOURLY = "automationFrequency.hourly";
    public static final String AUTOMATION_FREQUENCY_DAILY = "automationFrequency.daily";
    public static final String AUTOMATION_FREQUENCY_WEEKLY = "automationFrequency.weekly";
    public static final String AUTOMATION_FREQUENCY_MONTHLY = "automationFrequency.monthly";
    public static final String AUTOMATION_FREQUENCY_ONE_TIME = "automationFrequency.oneTime";

    /**
     * Four value keys follow, each shaped as "automationTimeSlot." plus a slot word, so the prefix
     * LC_AUTOMATION_TIME_SLOT + "." matches all four and nothing else in this interface.
     */
    public static final String LC_AUTOMATION_TIME_SLOT = "automationTimeSlot";
    public static final String AUTOMATION_TIME_SLOT_NIGHT = "automationTimeSlot.night";
    public static final String AUTOMATION_TIME_SLOT_MORNING = "automationTimeSlot.morning";
    public static final String AUTOMATION_TIME_SLOT_AFTERNOON = "automationTimeSlot.afternoon";
    public static final String AUTOMATION_TIME_SLOT_EVENING = "automationTimeSlot.evening";

    /**
     * Here the value keys do not begin with the list key: they begin with "httpMethod." and end in
     * the upper-case method names. A test such as startsWith(LC_AUTOMATION_HTTP_METHOD + ".")
     * matches neither of them. Because String.equals is case-sensitive, "httpMethod.get" does not
     * equal AUTOMATION_HTTP_METHOD_GET.
     */
    public static final String LC_AUTOMATION_HTTP_METHOD = "automationHttpMethod";
    public static final String AUTOMATION_HTTP_METHOD_GET = "httpMethod.GET";
    public static final String AUTOMATION_HTTP_METHOD_POST = "httpMethod.POST";

    /**
     * Two value keys follow, both under "automationOwnerType.", one for a company owner and one
     * for a user owner.
     */
    public static final String LC_AUTOMATION_OWNER_TYPE = "automationOwnerType";
    public static final String AUTOMATION_OWNER_TYPE_COMPANY = "automationOwnerType.company";
    public static final String AUTOMATION_OWNER_TYPE_USER = "automationOwnerType.user";

    /**
     * The key suffixes are shortened and do not spell out the constant names:
     * BARVA_MATERIALU_BAREVNE_PRUHLEDNE holds "barvaMaterialu.barevPruhled". A key therefore
     * cannot be rebuilt from a constant name by converting case, and code has to refer to the
     * constants themselves.
     */
    public static final String LC_BARVA_MATERIALU = "barvaMaterialu";
    public static final String BARVA_MATERIALU_TRANSPARENT = "barvaMaterialu.transparent";
    public static final String BARVA_MATERIALU_BAREVNE_PRUHLEDNE = "barvaMaterialu.barevPruhled";
    public static final String BARVA_MATERIALU_BAREVNE_NEPRUHLEDNE = "barvaMaterialu.bareNepruhled";

    /**
     * Three value keys follow under "creditCheck.", named after the colours green, yellow and red.
     */
    public static final String LC_CREDIT_CHECK = "creditCheck";
    public static final String CREDIT_CHECK_GREEN = "creditCheck.green";
    public static final String CREDIT_CHECK_YELLOW = "creditCheck.yellow";
    public static final String CREDIT_CHECK_RED = "creditCheck.red";

    /**
     * Four list keys share one pool of value keys. The Czech and Slovak values below both begin
     * with "danEvid.", not with "danEvidSk" or either wizard key. The prefix of a value therefore
     * cannot tell which of these lists offers it, and this interface does not record which values
     * go into which list.
     */
    public static final String LC_DAN_EVID = "danEvid";
    public static final String LC_DAN_EVID_SK = "danEvidSk";
    public static final String LC_DAN_EVID_WIZARD = "danEvidWizard";
    public static final String LC_DAN_EVID_SK_WIZARD = "danEvidSkWizard";
    /**
     * Eleven Czech value keys, whose suffixes keep capital letters such as "Par7Zivnost".
     * DAN_EVID_PAR7PODILYSPOJ holds "danEvid.Par7PodilySpol", so use the constant and do not
     * rebuild the string from the name.
     */
    public static final String DAN_EVID_NEDANEVID = "danEvid.NeDanEvid";
    public static final String DAN_EVID_PAR7ZIVNOST = "danEvid.Par7Zivnost";
    public static final String DAN_EVID_PAR7ZEMVYROBA = "danEvid.Par7ZemVyroba";
    public static final String DAN_EVID_PAR7JINEPODN = "danEvid.Par7JinePodn";
    public static final String DAN_EVID_PAR7PODILYSPOJ = "danEvid.Par7PodilySpol";
    public static final String DAN_EVID_PAR7PRAVA = "danEvid.Par7Prava";
    public static final String DAN_EVID_PAR8KAPMAJ = "danEvid.Par8KapMaj";
    public static final String DAN_EVID_PAR9PRONAJEM = "danEvid.Par9Pronajem";
    public static final String DAN_EVID_PAR10OSTATNI = "danEvid.Par10Ostatni";
    public static final String DAN_EVID_SOCPOJ = "danEvid.SocPoj";
    public static final String DAN_EVID_ZDRAVPOJ = "danEvid.ZdravPoj";

    /**
     * English counterparts of the eleven keys above, in the same order, under "tax.". For example
     * DAN_EVID_PAR8KAPMAJ ("danEvid.Par8KapMaj") pairs with DAN_EVID_PAR8KAPMAJ_EN
     * ("tax.capital"). The pairing lives only in the _EN name suffix: nothing here maps one string
     * to the other, so a caller that translates between them must keep its own table in step with
     * these lines.
     */
    public static final String DAN_EVID_NEDANEVID_EN = "tax.noTax";
    public static final String DAN_EVID_PAR7ZIVNOST_EN = "tax.selfEmployment";
    public static final String DAN_EVID_PAR7ZEMVYROBA_EN = "tax.agricultural";
    public static final String DAN_EVID_PAR7JINEPODN_EN = "tax.otherIncome";
    public static final String DAN_EVID_PAR7PODILYSPOJ_EN = "tax.partnership";
    public static final String DAN_EVID_PAR7PRAVA_EN = "tax.rights";
    public static final String DAN_EVID_PAR8KAPMAJ_EN = "tax.capital";
    public static final String DAN_EVID_PAR9PRONAJEM_EN = "tax.rental";
    public static final String DAN_EVID_PAR10OSTATNI_EN = "tax.other";
    public static final String DAN_EVID_SOCPOJ_EN = "tax.socialInsurance";
    public static final String DAN_EVID_ZDRAVPOJ_EN = "tax.healthInsurance";

    /**
     * Nine further value keys that also start with "danEvid.", with Slovak-style suffixes such as
     * "predajTovaru". They therefore share the prefix of the Czech values above, and a prefix test
     * cannot separate the two sets.
     */
    public static final String DAN_EVID_SK_PRODEJ_ZBOZI = "danEvid.predajTovaru";
    public static final String DAN_EVID_SK_PRODEJ_VYROBKU_SLUZEB = "danEvid.predajVyrobkovSluzieb";
    public static final String DAN_EVID_SK_OSTATNI_PRIJMY = "danEvid.ostatnePrijmy";
    public static final String DAN_EVID_SK_ZASOBY = "danEvid.zasoby";
    public static final String DAN_EVID_SK_SLUZBY = "danEvid.sluzby";
    public static final String DAN_EVID_SK_MZDY = "danEvid.mzdy";
    public static final String DAN_EVID_SK_POJISTNE = "danEvid.platbyPojistnehoAPrispevkov";
    public static final String DAN_EVID_SK_SOCIALNI_FOND = "danEvid.tvorbaSocialnihoFondu";
    public static final String DAN_EVID_SK_OSTATNI_VYDAJE = "danEvid.ostatneVydavky";

    /**
     * English counterparts of the nine keys above. They reuse the "tax." prefix of the English
     * keys for the Czech values, so both English sets occupy one namespace.
     */
    public static final String DAN_EVID_SK_PRODEJ_ZBOZI_EN = "tax.goodsSale";
    public static final String DAN_EVID_SK_PRODEJ_VYROBKU_SLUZEB_EN = "tax.productAndServiceSale";
    /**
     * Holds "tax.otherIncome", the same string as DAN_EVID_PAR7JINEPODN_EN. Since String.equals
     * and String.hashCode depend only on content, a switch, an equals test or a map keyed by the
     * English string treats both as one entry. A reverse lookup from this string to a Czech key
     * then has two candidates: "danEvid.ostatnePrijmy" and "danEvid.Par7JinePodn".
     */
    public static final String DAN_EVID_SK_OSTATNI_PRIJMY_EN = "tax.otherIncome";
    public static final String DAN_EVID_SK_ZASOBY_EN = "tax.reserves";
    public static final String DAN_EVID_SK_SLUZBY_EN = "tax.services";
    public static final String DAN_EVID_SK_MZDY_EN = "tax.salaries";
    public static final String DAN_EVID_SK_POJISTNE_EN = "tax.insurancePayment";
    public static final String DAN_EVID_SK_SOCIALNI_FOND_EN = "tax.socialFund";
    public static final String DAN_EVID_SK_OSTATNI_VYDAJE_EN = "tax.otherOutcome";

    /**
     * Nine group keys under "danEvidSkupina.". The paragraph groups are zero-padded to two digits
     * ("par07", not "par7"), so sorting the strings orders them by number: "par07" < "par08" <
     * "par09" < "par10", because '0' sorts before '1' at the first differing position.
     */
    public static final String LC_DAN_EVID_SKUPINA = "danEvidSkupina";
    public static final String DAN_EVID_SKUPINA_OSTATNI = "danEvidSkupina.ostatni";
    public static final String DAN_EVID_SKUPINA_NEVYPLNENO = "danEvidSkupina.nevyplneno";
    public static final String DAN_EVID_SKUPINA_NESPADA = "danEvidSkupina.nespada";
    public static final String DAN_EVID_SKUPINA_P7 = "danEvidSkupina.par07";
    public static final String DAN_EVID_SKUPINA_P8 = "danEvidSkupina.par08";
    public static final String DAN_EVID_SKUPINA_P9 = "danEvidSkupina.par09";
    public static final String DAN_EVID_SKUPINA_P10 = "danEvidSkupina.par10";
    public static final String DAN_EVID_SKUPINA_PRIJEM = "danEvidSkupina.prijem";
    public static final String DAN_EVID_SKUPINA_VYDEJ = "danEvidSkupina.vydej";

    /**
     * English group keys under "taxGroup.", in the same order as the Czech ones. They keep the
     * padded numbers, so TAX group seven is "taxGroup.par07" and sorts before "taxGroup.par10" in
     * the same way.
     */
    public static final String DAN_EVID_SKUPINA_OSTATNI_EN = "taxGroup.other";
    public static final String DAN_EVID_SKUPINA_NEVYPLNENO_EN = "taxGroup.notFilled";
    public static final String DAN_EVID_SKUPINA_NESPADA_EN = "taxGroup.noTax";
    public static final String DAN_EVID_SKUPINA_P7_EN = "taxGroup.par07";
    public static final String DAN_EVID_SKUPINA_P8_EN = "taxGroup.par08";
    public static final String DAN_EVID_SKUPINA_P9_EN = "taxGroup.par09";
    public static final String DAN_EVID_SKUPINA_P10_EN = "taxGroup.par10";
    public static final String DAN_EVID_SKUPINA_PRIJEM_EN = "taxGroup.income";
    public static final String DAN_EVID_SKUPINA_VYDEJ_EN = "taxGroup.outcome";

    /**
     * Four visibility keys. SHARED_ALL holds "dashboardPanelVisibility.shared-all", which has a
     * hyphen unlike the camel-case suffixes around it. It also begins with the whole of
     * DASHBOARD_PANEL_VISIBILITY_SHARED, so startsWith(DASHBOARD_PANEL_VISIBILITY_SHARED) is true
     * for both keys; test with equals to tell them apart.
     */
    public static final String LC_DASHBOARD_PANEL_VISIBILITY = "dashboardPanelVisibility";
    public static final String DASHBOARD_PANEL_VISIBILITY_HIDDEN = "dashboardPanelVisibility.hidden";
    public static final String DASHBOARD_PANEL_VISIBILITY_PRIVATE = "dashboardPanelVisibility.private";
    public static final String DASHBOARD_PANEL_VISIBILITY_SHARED = "dashboardPanelVisibility.shared";
    public static final String DASHBOARD_PANEL_VISIBILITY_SHARED_ALL = "dashboardPanelVisibility.shared-all";

    /**
     * Two list keys, "druhUdal" and "druhUdalAll", share the four value keys below, all under
     * "druhUdal.". The list key "druhUdal" is also a prefix of "druhUdalAll", so a startsWith test
     * on list keys matches both.
     */
    public static final String LC_DRUH_UDAL = "druhUdal";
    public static final String LC_DRUH_UDAL_ALL = "druhUdalAll";
    public static final String DRUH_UDAL_UKOL = "druhUdal.ukol";
    public static final String DRUH_UDAL_POZN = "druhUdal.pozn";
    public static final String DRUH_UDAL_UDAL = "druhUdal.udal";
    public static final String DRUH_UDAL_WORKFLOW = "druhUdal.workflow";

    /**
     * Eight list keys, none of which is the prefix "druhUctu." used by the value keys below. The
     * prefix of a value therefore does not name its list, and this interface does not say which
     * values each of the eight lists holds.
     */
    public static final String LC_DRUH_UCTU_SYNT_UCTY = "druhUctuSyntUcty";
    public static final String LC_DRUH_UCTU_ANAL_UCTY = "druhUctuAnalUcty";
    public static final String LC_DRUH_UCTU_ROZVAHOVE = "druhUctuRozvahovy";
    public static final String LC_DRUH_UCTU_ROZVAHOVE_BEZ_VOLBY = "druhUctuRozvahovyBezVolby";
    public static final String LC_DRUH_UCTU_ROZVAHOVE_AKTPAS = "druhUctuRozvahovyAktpas";
    public static final String LC_DRUH_UCTU_VYSLEDKOVE = "druhUctuVysledkovy";
    public static final String LC_DRUH_UCTU_ZAVERKOVE = "druhUctuZaverkovy";
    public static final String LC_DRUH_UCTU_STDPREDPIS = "druhUctuStdPredpis";
    /**
     * Value keys come in Czech groups, each followed by its English partners under
     * "accountClass.". For example DRUH_UCTU_AKTIV_PASIV_VYSL is "druhUctu.aktpasvy", and its
     * partner DRUH_UCTU_AKTIV_PASIV_VYSL_EN is "accountClass.activePassiveResult".
     */
    public static final String DRUH_UCTU_AKTIV_PASIV_VOL = "druhUctu.aktpasvo";
    public static final String DRUH_UCTU_AKTIV_PASIV_VYSL = "druhUctu.aktpasvy";
    public static final String DRUH_UCTU_PASIVNI_HVYSLEDEK = "druhUctu.pasivhvy";
    public static final String DRUH_UCTU_AKTIV_PASIV_VOL_EN = "accountClass.activePassiveChoice";
    public static final String DRUH_UCTU_AKTIV_PASIV_VYSL_EN = "accountClass.activePassiveResult";
    public static final String DRUH_UCTU_PASIVNI_HVYSLEDEK_EN = "accountClass.liabilitiesProfit";
    /**
     * A pair of result-type values and their English partners. The English key for VYNOSY is
     * "accountClass.profit", which differs from the "Profit" wording in
     * DRUH_UCTU_PASIVNI_HVYSLEDEK_EN, so the two cannot be confused by equals.
     */
    public static final String DRUH_UCTU_NAKLADY = "druhUctu.naklady";
    public static final String DRUH_UCTU_VYNOSY = "druhUctu.vynosy";
    public static final String DRUH_UCTU_NAKLADY_EN = "accountClass.costs";
    public static final String DRUH_UCTU_VYNOSY_EN = "accountClass.profit";
    public static final String DRUH_UCTU_AKTIVNI = "druhUctu.aktivni";
    public static final String DRUH_UCTU_PASIVNI = "druhUctu.pasivni";
    public static final String DRUH_UCTU_AKTIVNI_EN = "accountClass.active";
    public static final String DRUH_UCTU_PASIVNI_EN = "accountClass.passive";
    /**
     * Three Czech keys with eight-letter suffixes ("otevknih", "uzavknih", "prhosvys"), followed
     * by their English partners "openLedger", "closeLedger" and "profitTransfer" under
     * "accountClass.".
     */
    public static final String DRUH_UCTU_OTEVRENI_KNIHY = "druhUctu.otevknih";
    public static final String DRUH_UCTU_UZAVRENI_KNIHY = "druhUctu.uzavknih";
    public static final String DRUH_UCTU_PREV_HOSP_VYSLED = "druhUctu.prhosvys";
    public static final String DRUH_UCTU_OTEVRENI_KNIHY_EN = "accountClass.openLedger";
    public static final String DRUH_UCTU_UZAVRENI_KNIHY_EN = "accountClass.closeLedger";
    public static final String DRUH_UCTU_PREV_HOSP_VYSLED_EN = "accountClass.profitTransfer";

    /**
     * Four value keys under "druhStavuZakazky.", for the stages from winning an order to having it
     * cancelled ("storno").
     */
    public static final String LC_DRUH_STAVU_ZAKAZKY = "druhStavuZakazky";
    public static final String DRUH_STAVU_ZAKAZKY_ZISKAVAME = "druhStavuZakazky.ziskavame";
    public static final String DRUH_STAVU_ZAKAZKY_MAME = "druhStavuZakazky.mame";
    public static final String DRUH_STAVU_ZAKAZKY_HOTOVO = "druhStavuZakazky.hotovo";
    public static final String DRUH_STAVU_ZAKAZKY_STORNO = "druhStavuZakazky.storno";

    /**
     * The constant names shorten the prefix to DEF_TYPE_, but the keys spell out
     * "definitionType.". The six values are view, grid, filter, form, aggregation and other.
     */
    public static final String LC_DEFINITION_TYPE = "definitionType";
    public static final String DEF_TYPE_VIEW = "definitionType.view";
    public static final String DEF_TYPE_GRID = "definitionType.grid";
    public static final String DEF_TYPE_FILTER = "definitionType.filter";
    public static final String DEF_TYPE_FORM = "definitionType.form";
    public static final String DEF_TYPE_AGGREGATION = "definitionType.aggregation";
    public static final String DEF_TYPE_OTHER = "definitionType.other";

    /**
     * Five value keys under "ekokom.", each a camel-case phrase that ends in "Obaly".
     */
    public static final String LC_EKOKOM = "ekokom";
    public static final String EKOKOM_ZPOPLATNENE_OBALY = "ekokom.zpoplatneneObaly";
    public static final String EKOKOM_PREDPLACENE_OBALY = "ekokom.predplaceneObaly";
    public static final String EKOKOM_NEZAPLACENE_OBALY = "ekokom.nezaplaceneObaly";
    public static final String EKOKOM_EXPORTOVANE_OBALY = "ekokom.exportovaneObaly";
    public static final String EKOKOM_VYRAZENE_OBALY = "ekokom.vyrazeneObaly";

    /**
     * Two states, "vytvoren" and "odeslan", under "elPrikazStav.".
     */
    public static final String LC_EL_PRIKAZ_STAV = "elPrikazStav";
    public static final String EL_PRIKAZ_STAV_VYTVOREN = "elPrikazStav.vytvoren";
    public static final String EL_PRIKAZ_STAV_ODESLAN = "elPrikazStav.odeslan";

    /**
     * Three fee-bearer keys. The constant names abbreviate the suffix (ODESIL) while the keys
     * spell it out ("elPrikazPoplatek.odesilatel").
     */
    public static final String LC_EL_PRIKAZ_POPLATEK = "elPrikazPoplatek";
    public static final String EL_PRIKAZ_POPLATEK_ODESIL = "elPrikazPoplatek.odesilatel";
    public static final String EL_PRIKAZ_POPLATEK_PRIJEM = "elPrikazPoplatek.prijemce";
    public static final String EL_PRIKAZ_POPLATEK_SPOLEC = "elPrikazPoplatek.spolecne";

    /**
     * Three duplicate-check modes. NEKONTROL holds the full word "nekontrolovat".
     */
    public static final String LC_EL_VYPIS_DUPLICITA = "elVypisDuplicita";
    public static final String EL_VYPIS_DUPLICITA_VYPIS = "elVypisDuplicita.vypis";
    public static final String EL_VYPIS_DUPLICITA_POLOZKA = "elVypisDuplicita.polozka";
    public static final String EL_VYPIS_DUPLICITA_NEKONTROL = "elVypisDuplicita.nekontrolovat";

    /**
     * Two provider keys under "eInvoicingProvider.", which differ only in "Own" versus "Managed"
     * before "Account".
     */
    public static final String LC_EINVOICING_PROVIDER = "eInvoicingProvider";
    public static final String EINVOICING_PROVIDER_EDITEL_OWN_ACCOUNT = "eInvoicingProvider.editelOwnAccount";
    public static final String EINVOICING_PROVIDER_EDITEL_MANAGED_ACCOUNT = "eInvoicingProvider.editelManagedAccount";

    /**
     * Czech keys use "formExport." and the English ones "exportFormat.", the same two words in
     * reverse order. Both suffixes ("edi", "xml") are lower case.
     */
    public static final String LC_FORM_EXPORT = "formExport";
    public static final String FORM_EXPORT_EDI = "formExport.edi";
    public static final String FORM_EXPORT_XML = "formExport.xml";
    public static final String FORM_EXPORT_EDI_EN = "exportFormat.edi";
    public static final String FORM_EXPORT_XML_EN = "exportFormat.xml";

    /**
     * Four list keys for payment forms share ten value keys under "formaUhr.". As elsewhere, the
     * prefix does not show which lists include which value.
     */
    public static final String LC_FORMA_UHR_VSE = "formaUhrVse";
    public static final String LC_FORMA_UHR = "formaUhr";
    public static final String LC_FORMA_UHR_POK = "formaUhrPok";
    public static final String LC_FORMA_UHR_AVIZO = "formaUhrAvizo";
    public static final String FORMA_UHR_PREVOD = "formaUhr.prevod";
    public static final String FORMA_UHR_HOTOVE = "formaUhr.hotove";
    public static final String FORMA_UHR_SLOZENKA = "formaUhr.slozenka";
    public static final String FORMA_UHR_DOBIRKA = "formaUhr.dobirka";
    public static final String FORMA_UHR_PLATKARTA = "formaUhr.platKart";
    public static final String FORMA_UHR_ZAPOCET = "formaUhr.zapocet";
    public static final String FORMA_UHR_NESPEC = "formaUhr.nespec";
    public static final String FORMA_UHR_SEK = "formaUhr.sek";
    public static final String FORMA_UHR_CENINA = "formaUhr.cenina";
    public static final String FORMA_UHR_JINA = "formaUhr.jina";
    /**
     * English partners under "settledType.", in the same order as the ten Czech keys. For example
     * FORMA_UHR_PLATKARTA ("formaUhr.platKart") pairs with FORMA_UHR_PLATKARTA_EN
     * ("settledType.card").
     */
    public static final String FORMA_UHR_PREVOD_EN = "settledType.transfer";
    public static final String FORMA_UHR_HOTOVE_EN = "settledType.cash";
    public static final String FORMA_UHR_SLOZENKA_EN = "settledType.foldout";
    public static final String FORMA_UHR_DOBIRKA_EN = "settledType.cashOnDelivery";
    public static final String FORMA_UHR_PLATKARTA_EN = "settledType.card";
    public static final String FORMA_UHR_ZAPOCET_EN = "settledType.offset";
    public static final String FORMA_UHR_NESPEC_EN = "settledType.unspecified";
    public static final String FORMA_UHR_SEK_EN = "settledType.cheque";
    public static final String FORMA_UHR_CENINA_EN = "settledType.valuable";
    public static final String FORMA_UHR_JINA_EN = "settledType.other";

    /**
     * Four carrier keys under "formaDopravy.". Two of them share the stem "ceskaPosta" and differ
     * in their last letters, "M" and "PO".
     */
    public static final String LC_FORMA_DOPRAVY = "formaDopravy";
    public static final String FORMA_DOPRAVY_PPL = "formaDopravy.ppl";
    public static final String FORMA_DOPRAVY_CESKA_POSTA_M = "formaDopravy.ceskaPostaM";
    public static final String FORMA_DOPRAVY_CESKA_POSTA_PO = "formaDopravy.ceskaPostaPO";
    public static final String FORMA_DOPRAVY_GEIS = "formaDopravy.geis";

    /**
     * Four refresh-frequency keys. "frekAkt.5minut" has a digit right after the dot, so it sorts
     * before the letter-led suffixes ("5" < "d" < "h" < "r").
     */
    public static final String LC_FREK_AKT = "frekAkt";
    public static final String FREK_AKT_RUCNE = "frekAkt.rucne";
    public static final String FREK_AKT_DENNE = "frekAkt.denne";
    public static final String FREK_AKT_HODINU = "frekAkt.hodinu";
    public static final String FREK_AKT_5MINUT = "frekAkt.5minut";

    /**
     * Three choices under "isdocPrilohaMailu.". One defers to the document type ("podleTypDokl"),
     * and the others are a plain yes ("ano") or no ("ne").
     */
    public static final String LC_ISDOC_PRILOHA_MAILU = "isdocPrilohaMailu";
    public static final String ISDOC_PRILOHA_MAILU_TYP_DOKL = "isdocPrilohaMailu.podleTypDokl";
    public static final String ISDOC_PRILOHA_MAILU_ANO = "isdocPrilohaMailu.ano";
    public static final String ISDOC_PRILOHA_MAILU_NE = "isdocPrilohaMailu.ne";

    /**
     * Five integration states under "integrationStatus.". This list is separate from
     * LC_STATUS_INTEGRACE further down, whose keys use "statusIntegrace.".
     */
    public static final String LC_INTEGRATION_STATUS = "integrationStatus";
    public static final String INTEGRATION_STATUS_UNKNOWN = "integrationStatus.unknown";
    public static final String INTEGRATION_STATUS_REGISTERED = "integrationStatus.registered";
    public static final String INTEGRATION_STATUS_READY = "integrationStatus.ready";
    public static final String INTEGRATION_STATUS_CANCELLED = "integrationStatus.cancelled";
    public static final String INTEGRATION_STATUS_REJECTED = "integrationStatus.rejected";

    /**
     * Three ways to pick a document type under "jakyTypDokl.": ask, last used, or primary.
     */
    public static final String LC_JAKY_TYP_DOKL = "jakyTypDokl";
    public static final String JAKY_TYP_DOKL_ZEPTAT = "jakyTypDokl.zeptat";
    public static final String JAKY_TYP_DOKL_POSLEDNI = "jakyTypDokl.posledni";
    public static final String JAKY_TYP_DOKL_PRIMARNI = "jakyTypDokl.primarni";

    /**
     * Nine settlement-method keys. Three suffixes start with "rucne" and six with "auto", so
     * startsWith("jakUhrazeno.auto") selects the six automatic ones. "jakUhrazeno.autoVs" is
     * itself a prefix of "jakUhrazeno.autoVsRuzneMeny", so match single values with equals.
     * JAK_UHRAZENO_AUTO_CASTKA holds "autoBezVs".
     */
    public static final String LC_JAK_UHRAZENO = "jakUhrazeno";
    public static final String JAK_UHRAZENO_RUCNE_1 = "jakUhrazeno.rucne1";
    public static final String JAK_UHRAZENO_RUCNE_N = "jakUhrazeno.rucneN";
    public static final String JAK_UHRAZENO_RUCNE_CAST = "jakUhrazeno.rucneCast";
    public static final String JAK_UHRAZENO_AUTO_VARSYM = "jakUhrazeno.autoVs";
    public static final String JAK_UHRAZENO_AUTO_VARSYM_RUZNE_MENY = "jakUhrazeno.autoVsRuzneMeny";
    public static final String JAK_UHRAZENO_AUTO_CASTKA = "jakUhrazeno.autoBezVs";
    public static final String JAK_UHRAZENO_AUTO_BUC = "jakUhrazeno.autoBuc";
    public static final String JAK_UHRAZENO_AUTO_ZAK = "jakUhrazeno.autoZak";
    public static final String JAK_UHRAZENO_AUTO_KOD = "jakUhrazeno.autoKod";

    /**
     * Three list keys share nineteen value keys under "kodPlneni.". Some keys are prefixes of
     * others: "kodPlneni.sluzby" begins both "sluzbyMOSS" and "sluzbyOSS", and
     * "kodPlneni.prenDanPov" begins "prenDanPovOprava". A startsWith test on a single value thus
     * catches more than one code.
     */
    public static final String LC_KOD_PLNENI = "kodPlneni";
    public static final String LC_KOD_PLNENI_TYPUCOP = "kodPlneniTypUcOp";
    public static final String LC_KOD_PLNENI_TYPUCOP_BEZ_MOSS = "kodPlneniTypUcOpBezMoss";
    public static final String KOD_PLNENI_BEZ_VLIVU = "kodPlneni.bezVlivu";
    public static final String KOD_PLNENI_DODANI_ZBOZI = "kodPlneni.zbozi";
    public static final String KOD_PLNENI_DOPR_PROSTREDEK = "kodPlneni.doprProstr";
    public static final String KOD_PLNENI_OBCHODNI_MAJETEK = "kodPlneni.majetek";
    public static final String KOD_PLNENI_TRISTRANNY_OBCHOD = "kodPlneni.tristran";
    public static final String KOD_PLNENI_SLUZBY = "kodPlneni.sluzby";
    public static final String KOD_PLNENI_OSTATNI = "kodPlneni.ostatni";
    public static final String KOD_PLNENI_OSVOBOZENO = "kodPlneni.osv";
    public static final String KOD_PLNENI_NESPEC = "kodPlneni.nespec";
    public static final String KOD_PLNENI_PRENES_DAN_POVIN = "kodPlneni.prenDanPov";
    public static final String KOD_PLNENI_PRENES_DAN_POVIN_OPRAVA = "kodPlneni.prenDanPovOprava";
    /**
     * The key suffix keeps the upper-case "MOSS", while the OSS keys put "OSS" at the end
     * ("zboziOSS", "dovozOSS"). A case-sensitive endsWith("OSS") therefore matches these five keys
     * as well as "sluzbyMOSS".
     */
    public static final String KOD_PLNENI_MOSS = "kodPlneni.sluzbyMOSS";
    public static final String KOD_PLNENI_OSS_EU_ZBOZI = "kodPlneni.zboziOSS";
    public static final String KOD_PLNENI_OSS_EU_SLUZBY = "kodPlneni.sluzbyOSS";
    public static final String KOD_PLNENI_OSS_MIMO_EU = "kodPlneni.mimoEuOSS";
    public static final String KOD_PLNENI_OSS_DOVOZ = "kodPlneni.dovozOSS";
    public static final String KOD_PLNENI_OPRAVA = "kodPlneni.oprava";
    public static final String KOD_PLNENI_KNIHY = "kodPlneni.knihy";
    public static final String KOD_PLNENI_NEUHR_FAK = "kodPlneni.neuhrazeneFak";

    /**
     * Nineteen English partners under "fulfilmentCode.", in the same order as the Czech codes. For
     * example KOD_PLNENI_PRENES_DAN_POVIN_OPRAVA ("kodPlneni.prenDanPovOprava") pairs with
     * "fulfilmentCode.reverseChargeFix".
     */
    public static final String KOD_PLNENI_BEZ_VLIVU_EN = "fulfilmentCode.noImpact";
    public static final String KOD_PLNENI_DODANI_ZBOZI_EN = "fulfilmentCode.goods";
    public static final String KOD_PLNENI_DOPR_PROSTREDEK_EN = "fulfilmentCode.vehicle";
    public static final String KOD_PLNENI_OBCHODNI_MAJETEK_EN = "fulfilmentCode.property";
    public static final String KOD_PLNENI_TRISTRANNY_OBCHOD_EN = "fulfilmentCode.threeWay";
    public static final String KOD_PLNENI_SLUZBY_EN = "fulfilmentCode.services";
    public static final String KOD_PLNENI_OSTATNI_EN = "fulfilmentCode.other";
    public static final String KOD_PLNENI_OSVOBOZENO_EN = "fulfilmentCode.exempt";
    public static final String KOD_PLNENI_NESPEC_EN = "fulfilmentCode.unspecified";
    public static final String KOD_PLNENI_PRENES_DAN_POVIN_EN = "fulfilmentCode.reverseCharge";
    public static final String KOD_PLNENI_PRENES_DAN_POVIN_OPRAVA_EN = "fulfilmentCode.reverseChargeFix";
    public static final String KOD_PLNENI_MOSS_EN = "fulfilmentCode.miniOneStopShop";
    public static final String KOD_PLNENI_OSS_EU_ZBOZI_EN = "fulfilmentCode.goodsOSS";
    public static final String KOD_PLNENI_OSS_EU_SLUZBY_EN = "fulfilmentCode.servicesOSS";
    public static final String KOD_PLNENI_OSS_MIMO_EU_EN = "fulfilmentCode.outsideEuOSS";
    public static final String KOD_PLNENI_OSS_DOVOZ_EN = "fulfilmentCode.importOSS";
    public static final String KOD_PLNENI_OPRAVA_EN = "fulfilmentCode.correction";
    public static final String KOD_PLNENI_KNIHY_EN = "fulfilmentCode.books";
    public static final String KOD_PLNENI_NEUHR_FAK_EN = "fulfilmentCode.unpaidInvoices";

    /**
     * Two logo placements under "logoPozice.": top and left.
     */
    public static final String LC_LOGO_POZICE = "logoPozice";
    public static final String LOGO_POZICE_NAHORE = "logoPozice.nahore";
    public static final String LOGO_POZICE_VLEVO = "logoPozice.vlevo";

    /**
     * Nine packaging keys under "litterObal.". The constant names carry numbers that the keys do
     * not fully repeat: LITTER_OBAL_PLAST_TASKY_15_50 holds "litterObal.plastTasky50". Refer to
     * the constants and do not build keys from the names.
     */
    public static final String LC_LITTER_OBAL = "litterObal";
    public static final String LITTER_OBAL_NENI = "litterObal.neni";
    public static final String LITTER_OBAL_NADOBY_NA_NAPOJE = "litterObal.nadobyNaNapoje";
    public static final String LITTER_OBAL_SACKY_NA_POTRAV = "litterObal.sackyNaPotraviny";
    public static final String LITTER_OBAL_NAPOJ_KELIMKY_PLAST = "litterObal.napojKelimkyPlast";
    public static final String LITTER_OBAL_NAPOJ_KELIMKY_CAST_PLAST = "litterObal.napojKelimkyCastPlast";
    public static final String LITTER_OBAL_NADOBY_POTRAV_PLAST = "litterObal.nadobyNaPotravinyPlast";
    public static final String LITTER_OBAL_NADOBY_POTRAV_CAST_PLAST = "litterObal.nadobyNaPotravinyCastPlast";
    public static final String LITTER_OBAL_PLAST_TASKY_15 = "litterObal.plastTasky15";
    public static final String LITTER_OBAL_PLAST_TASKY_15_50 = "litterObal.plastTasky50";

    /**
     * Two list keys for languages. "jazyk" is also the text of JAZYK_PREFIX without its trailing
     * dot.
     */
    public static final String LC_JAZYKY = "jazyk";
    public static final String LC_JAZYKY_WITH_NONE = "jazykWithNone";
    /**
     * Each Czech-side language key below is this prefix plus "none" or a two-letter lower-case
     * code. For example JAZYK_PREFIX + "de" equals JAZYK_DE, and
     * "jazyk.de".substring(JAZYK_PREFIX.length()), that is substring(6), gives back "de".
     */
    public static final String JAZYK_PREFIX = "jazyk.";
    public static final String JAZYK_NONE = "jazyk.none";
    public static final String JAZYK_CS = "jazyk.cs";
    public static final String JAZYK_SK = "jazyk.sk";
    public static final String JAZYK_DE = "jazyk.de";
    public static final String JAZYK_EN = "jazyk.en";
    public static final String JAZYK_FR = "jazyk.fr";
    public static final String JAZYK_HU = "jazyk.hu";
    public static final String JAZYK_IT = "jazyk.it";
    public static final String JAZYK_ES = "jazyk.es";
    public static final String JAZYK_PL = "jazyk.pl";
    public static final String JAZYK_RO = "jazyk.ro";
    public static final String JAZYK_RU = "jazyk.ru";
    /**
     * The English-side prefix is nine characters long, so
     * "language.fr".substring(JAZYK_PREFIX_EN.length()) gives "fr". JAZYK_EN is the Czech-side key
     * for English ("jazyk.en"), and JAZYK_EN_EN is its English-side partner ("language.en").
     */
    public static final String JAZYK_PREFIX_EN = "language.";
    public static final String JAZYK_NONE_EN = "language.none";
    public static final String JAZYK_CS_EN = "language.cs";
    public static final String JAZYK_SK_EN = "language.sk";
    public static final String JAZYK_DE_EN = "language.de";
    public static final String JAZYK_EN_EN = "language.en";
    public static final String JAZYK_FR_EN = "language.fr";
    public static final String JAZYK_HU_EN = "language.hu";
    public static final String JAZYK_IT_EN = "language.it";
    public static final String JAZYK_ES_EN = "language.es";
    public static final String JAZYK_PL_EN = "language.pl";
    public static final String JAZYK_RO_EN = "language.ro";
    public static final String JAZYK_RU_EN = "language.ru";

    /**
     * Three warranty units under "mjZaruky.": day, month and year.
     */
    public static final String LC_MJ_ZARUKY = "mjZaruky";
    public static final String MJ_ZARUKY_DEN = "mjZaruky.den";
    public static final String MJ_ZARUKY_MESIC = "mjZaruky.mesic";
    public static final String MJ_ZARUKY_ROK = "mjZaruky.rok";

    /**
     * Packaging material keys under "material.". In the constant names VETSI sits after the group
     * word, but in the keys "Vetsi" is the last word: MATERIAL_MEK_PLAST_VETSI_PET holds
     * "material.mekPlastPetVetsi". Each Vetsi key extends its base key, so
     * startsWith("material.mekPlastPet") matches both, and endsWith("Vetsi") is true only for the
     * Vetsi set.
     */
    public static final String LC_MATERIAL = "material";
    public static final String MATERIAL_MEK_PLAST_PET = "material.mekPlastPet";
    public static final String MATERIAL_MEK_PLAST_PE = "material.mekPlastPe";
    public static final String MATERIAL_MEK_PLAST_PVC = "material.mekPlastPvc";
    public static final String MATERIAL_MEK_PLAST_PP = "material.mekPlastPp";
    public static final String MATERIAL_MEK_PLAST_PS = "material.mekPlastPs";
    public static final String MATERIAL_MEK_PLAST_XPS = "material.mekPlastXps";
    public static final String MATERIAL_MEK_PLAST_EPS = "material.mekPlastEps";
    public static final String MATERIAL_MEK_PLAST_JINE = "material.mekPlastJine";
    public static final String MATERIAL_MEK_PLAST_BIO_ROZLOZIT = "material.mekPlastBioRozlozit";
    public static final String MATERIAL_MEK_PLAST_KOMPOZIT = "material.mekPlastKompozit";
    public static final String MATERIAL_MEK_PLAST_VETSI_PET = "material.mekPlastPetVetsi";
    public static final String MATERIAL_MEK_PLAST_VETSI_PE = "material.mekPlastPeVetsi";
    public static final String MATERIAL_MEK_PLAST_VETSI_PVC = "material.mekPlastPvcVetsi";
    public static final String MATERIAL_MEK_PLAST_VETSI_PP = "material.mekPlastPpVetsi";
    public static final String MATERIAL_MEK_PLAST_VETSI_PS = "material.mekPlastPsVetsi";
    public static final String MATERIAL_MEK_PLAST_VETSI_XPS = "material.mekPlastXpsVetsi";
    public static final String MATERIAL_MEK_PLAST_VETSI_EPS = "material.mekPlastEpsVetsi";
    public static final String MATERIAL_MEK_PLAST_VETSI_JINE = "material.mekPlastJineVetsi";
    public static final String MATERIAL_MEK_PLAST_VETSI_BIO_ROZLOZIT = "material.mekPlastBioRozlozitVetsi";
    public static final String MATERIAL_MEK_PLAST_VETSI_KOMPOZIT = "material.mekPlastKompozitVetsi";
    /**
     * Ten rigid hollow plastic keys followed by their ten Vetsi twins, built like the flexible
     * plastic set above with "pevDutePlast" in place of "mekPlast".
     */
    public static final String MATERIAL_PEV_DUTE_PLAST_PET = "material.pevDutePlastPet";
    public static final String MATERIAL_PEV_DUTE_PLAST_PE = "material.pevDutePlastPe";
    public static final String MATERIAL_PEV_DUTE_PLAST_PVC = "material.pevDutePlastPvc";
    public static final String MATERIAL_PEV_DUTE_PLAST_PP = "material.pevDutePlastPp";
    public static final String MATERIAL_PEV_DUTE_PLAST_PS = "material.pevDutePlastPs";
    public static final String MATERIAL_PEV_DUTE_PLAST_XPS = "material.pevDutePlastXps";
    public static final String MATERIAL_PEV_DUTE_PLAST_EPS = "material.pevDutePlastEps";
    public static final String MATERIAL_PEV_DUTE_PLAST_JINE = "material.pevDutePlastJine";
    public static final String MATERIAL_PEV_DUTE_PLAST_BIO_ROZLOZIT = "material.pevDutePlastBioRozlozit";
    public static final String MATERIAL_PEV_DUTE_PLAST_KOMPOZIT = "material.pevDutePlastKompozit";
    public static final String MATERIAL_PEV_DUTE_PLAST_VETSI_PET = "material.pevDutePlastPetVetsi";
    public static final String MATERIAL_PEV_DUTE_PLAST_VETSI_PE = "material.pevDutePlastPeVetsi";
    public static final String MATERIAL_PEV_DUTE_PLAST_VETSI_PVC = "material.pevDutePlastPvcVetsi";
    public static final String MATERIAL_PEV_DUTE_PLAST_VETSI_PP = "material.pevDutePlastPpVetsi";
    public static final String MATERIAL_PEV_DUTE_PLAST_VETSI_PS = "material.pevDutePlastPsVetsi";
    public static final String MATERIAL_PEV_DUTE_PLAST_VETSI_XPS = "material.pevDutePlastXpsVetsi";
    public static final String MATERIAL_PEV_DUTE_PLAST_VETSI_EPS = "material.pevDutePlastEpsVetsi";
    public static final String MATERIAL_PEV_DUTE_PLAST_VETSI_JINE = "material.pevDutePlastJineVetsi";
    public static final String MATERIAL_PEV_DUTE_PLAST_VETSI_BIO_ROZLOZIT = "material.pevDutePlastBioRozlozitVetsi";
    public static final String MATERIAL_PEV_DUTE_PLAST_VETSI_KOMPOZIT = "material.pevDutePlastKompozitVetsi";
    /**
     * Four metal keys and their four Vetsi twins. In the Vetsi keys the word comes last, after any
     * "Kompozit": MATERIAL_KOVY_VETSI_FE_KOMPOZIT is "material.kovyFeKompozitVetsi".
     */
    public static final String MATERIAL_KOVY_AL = "material.kovyAl";
    public static final String MATERIAL_KOVY_FE = "material.kovyFe";
    public static final String MATERIAL_KOVY_FE_KOMPOZIT = "material.kovyFeKompozit";
    public static final String MATERIAL_KOVY_AL_KOMPOZIT = "material.kovyAlKompozit";
    public static final String MATERIAL_KOVY_VETSI_AL = "material.kovyAlVetsi";
    public static final String MATERIAL_KOVY_VETSI_FE = "material.kovyFeVetsi";
    public static final String MATERIAL_KOVY_VETSI_FE_KOMPOZIT = "material.kovyFeKompozitVetsi";
    public static final String MATERIAL_KOVY_VETSI_AL_KOMPOZIT = "material.kovyAlKompozitVetsi";
    public static final String MATERIAL_NAPOJOVE_KARTONY = "material.napojoveKartony";
    public static final String MATERIAL_NAPOJOVE_KARTONY_VETSI = "material.napojoveKartonyVetsi";
    public static final String MATERIAL_KOMPOZIT = "material.kompozit";
    public static final String MATERIAL_KOMPOZIT_VETSI = "material.kompozitVetsi";
    /**
     * Glass, paper, wood, textile and other keys, which have no Vetsi twins.
     * MATERIAL_DREVO_DREVOTRISKA holds "material.drevoDrevoDrevotriska" exactly, and that string,
     * not the constant name, is what an equals test compares.
     */
    public static final String MATERIAL_SKLO_TRANSPAR = "material.skloTransparent";
    public static final String MATERIAL_SKLO_BAREV = "material.skloBarevne";
    public static final String MATERIAL_SKLO_KOMPOZIT = "material.skloKompozit";
    public static final String MATERIAL_PAPIR_BEZNY = "material.papirBezny";
    public static final String MATERIAL_PAPIR_HLADKA_LEPENKA = "material.papirHladkaLepenka";
    public static final String MATERIAL_PAPIR_VLNITA_LEPENKA = "material.papirVlnitaLepenka";
    public static final String MATERIAL_PAPIR_NASAVANA_KART = "material.papirNasavanaKart";
    public static final String MATERIAL_PAPIR_KOMPOZIT = "material.papirKompozit";
    public static final String MATERIAL_DREVO_DREVOTRISKA = "material.drevoDrevoDrevotriska";
    public static final String MATERIAL_DREVO_KOMPOZIT = "material.drevoKompozit";
    public static final String MATERIAL_TEXTIL = "material.textil";
    public static final String MATERIAL_JINE = "material.jine";

    /**
     * A second material set with shorter keys. "material.papir" is a prefix of six keys (papir,
     * papirBezny, papirHladkaLepenka, papirVlnitaLepenka, papirNasavanaKart, papirKompozit), so
     * use equals to pick MATERIAL_PAPIR alone. The same holds for "material.sklo" and
     * "material.drevo". "material.pevDut5..." does not share a prefix with
     * "material.pevDutePlast...".
     */
    public static final String MATERIAL_PEV_DUT_5_PLAST_PET = "material.pevDut5PlastPet";
    public static final String MATERIAL_PEV_DUT_5_PLAST_PE = "material.pevDut5PlastPe";
    public static final String MATERIAL_PEV_DUT_5_PLAST_PVC = "material.pevDut5PlastPvc";
    public static final String MATERIAL_PEV_DUT_5_PLAST_PP = "material.pevDut5PlastPp";
    public static final String MATERIAL_PEV_DUT_5_PLAST_PS = "material.pevDut5PlastPs";
    public static final String MATERIAL_PEV_DUT_5_PLAST_JINE = "material.pevDut5PlastJine";
    public static final String MATERIAL_VLNITA_LEPENKA = "material.vlnitaLepenka";
    public static final String MATERIAL_KOVY_5_FE = "material.kovy5Fe";
    public static final String MATERIAL_KOVY_5_AL = "material.kovy5Al";
    public static final String MATERIAL_PAPIR = "material.papir";
    public static final String MATERIAL_SKLO = "material.sklo";
    public static final String MATERIAL_DREVO = "material.drevo";

    /**
     * Thirteen accounting-module keys, each "modulUcetni." plus three upper-case letters. The
     * prefix is twelve characters long, so "modulUcetni.FAP".substring(12) gives "FAP".
     */
    public static final String LC_MODUL_UCETNI = "modulUcetni";
    public static final String MODUL_UCETNI_FAP = "modulUcetni.FAP";
    public static final String MODUL_UCETNI_FAV = "modulUcetni.FAV";
    public static final String MODUL_UCETNI_FAH = "modulUcetni.FAH";
    public static final String MODUL_UCETNI_BAN = "modulUcetni.BAN";
    public static final String MODUL_UCETNI_POK = "modulUcetni.POK";
    public static final String MODUL_UCETNI_SKL = "modulUcetni.SKL";
    public static final String MODUL_UCETNI_INT = "modulUcetni.INT";
    public static final String MODUL_UCETNI_PHL = "modulUcetni.PHL";
    public static final String MODUL_UCETNI_ZAV = "modulUcetni.ZAV";
    public static final String MODUL_UCETNI_TXP = "modulUcetni.TXP";
    public static final String MODUL_UCETNI_TXZ = "modulUcetni.TXZ";
    public static final String MODUL_UCETNI_MAJ = "modulUcetni.MAJ";
    public static final String MODUL_UCETNI_LEA = "modulUcetni.LEA";

    /**
     * Three weight units under "mjHmot.". The same suffixes (gram, kilogram, tuna) appear again
     * under "normalMj." further down, so the suffix alone does not tell the lists apart.
     */
    public static final String LC_MJ_HMOT = "mjHmot";
    public static final String MJ_HMOT_GRAM = "mjHmot.gram";
    public static final String MJ_HMOT_KILOGRAM = "mjHmot.kilogram";
    public static final String MJ_HMOT_TUNA = "mjHmot.tuna";

    /**
     * Four numbered keys whose suffix after the dot is the digit in the constant name.
     */
    public static final String LC_MZD_FORMA_KONTROLY = "mzdFormaKontroly";
    public static final String MZD_FORMA_KONTROLY_1 = "mzdFormaKontroly.1";
    public static final String MZD_FORMA_KONTROLY_2 = "mzdFormaKontroly.2";
    public static final String MZD_FORMA_KONTROLY_3 = "mzdFormaKontroly.3";
    public static final String MZD_FORMA_KONTROLY_4 = "mzdFormaKontroly.4";

    /**
     * Six numbered keys, 0 to 5. The text after the last dot is a single digit, so for
     * MZD_KOL_SMLOUVA_3 Integer.parseInt(key.substring(key.lastIndexOf('.') + 1)) gives 3.
     */
    public static final String LC_MZD_KOL_SMLOUVA = "mzdKolSmlouva";
    public static final String MZD_KOL_SMLOUVA_0 = "mzdKolSmlouva.0";
    public static final String MZD_KOL_SMLOUVA_1 = "mzdKolSmlouva.1";
    public static final String MZD_KOL_SMLOUVA_2 = "mzdKolSmlouva.2";
    public static final String MZD_KOL_SMLOUVA_3 = "mzdKolSmlouva.3";
    public static final String MZD_KOL_SMLOUVA_4 = "mzdKolSmlouva.4";
    public static final String MZD_KOL_SMLOUVA_5 = "mzdKolSmlouva.5";

    /**
     * Three normal-unit keys with the same suffixes as LC_MJ_HMOT's values. Their English partners
     * use "standardUnitK." and translate "tuna" as "ton".
     */
    public static final String LC_NORMAL_MJ = "normalMj";
    public static final String NORMAL_MJ_GRAM = "normalMj.gram";
    public static final String NORMAL_MJ_KILOGRAM = "normalMj.kilogram";
    public static final String NORMAL_MJ_TUNA = "normalMj.tuna";
    public static final String NORMAL_MJ_GRAM_EN = "standardUnitK.gram";
    public static final String NORMAL_MJ_KILOGRAM_EN = "standardUnitK.kilogram";
    public static final String NORMAL_MJ_TUNA_EN = "standardUnitK.ton";

    /**
     * Three ordering states under "objednat.". Their English partners under "order." are
     * "doNotOrder", "order" and "alreadyOrdered".
     */
    public static final String LC_OBJEDNAT = "objednat";
    public static final String OBJEDNAT_NEOBJEDNAT = "objednat.neobjednat";
    public static final String OBJEDNAT_OBJEDNAT = "objednat.objednat";
    public static final String OBJEDNAT_OBJEDNANO = "objednat.objednano";
    public static final String OBJEDNAT_NEOBJEDNAT_EN = "order.doNotOrder";
    public static final String OBJEDNAT_OBJEDNAT_EN = "order.order";
    public static final String OBJEDNAT_OBJEDNANO_EN = "order.alreadyOrdered";

    /**
     * Two journal operations that differ only in "manual" versus "auto" before "Generace".
     */
    public static final String LC_OPERACE_ZURNAL_SML = "operaceZurnalSmlouvy";
    public static final String OPERACE_ZURNAL_SML_MANUAL_GENERACE = "operaceZurnalSmlouvy.manualGenerace";
    public static final String OPERACE_ZURNAL_SML_AUTO_GENERACE = "operaceZurnalSmlouvy.autoGenerace";

    /**
     * Two limit keys. The Czech suffix "odCastky100k" pairs with the English "over100kCZK" under
     * "vatTransferLimit.".
     */
    public static final String LC_OMEZ_PREN_DAN_POV = "omezPrenDanPov";
    public static final String OMEZ_PREN_DAN_POV_BEZ_OMEZ = "omezPrenDanPov.bezOmezeni";
    public static final String OMEZ_PREN_DAN_POV_OD_100K = "omezPrenDanPov.odCastky100k";
    public static final String OMEZ_PREN_DAN_POV_BEZ_OMEZ_EN = "vatTransferLimit.withoutLimit";
    public static final String OMEZ_PREN_DAN_POV_OD_100K_EN = "vatTransferLimit.over100kCZK";

    /**
     * Three recalculation modes under "prepocetCen.": auto, none and ask.
     */
    public static final String LC_PREPOCET_CEN = "prepocetCen";
    public static final String PREPOCET_CEN_AUTO = "prepocetCen.auto";
    public static final String PREPOCET_CEN_NONE = "prepocetCen.none";
    public static final String PREPOCET_CEN_ASK = "prepocetCen.ask";

    /**
     * Three list keys (general, natural persons, legal persons) share seven legal-form keys under
     * "pravFormaPodnik.". This interface does not record which values go into which list.
     */
    public static final String LC_PRAV_FORM_PODNIK = "pravFormaPodnik";
    public static final String LC_PRAV_FORM_PODNIK_FYZ = "pravFormaPodnikFyz";
    public static final String LC_PRAV_FORM_PODNIK_PRAV = "pravFormaPodnikPrav";
    public static final String PRAV_FORM_PODNIK_SRO = "pravFormaPodnik.sro";
    public static final String PRAV_FORM_PODNIK_AS = "pravFormaPodnik.as";
    public static final String PRAV_FORM_PODNIK_VOS = "pravFormaPodnik.vos";
    public static final String PRAV_FORM_PODNIK_KS = "pravFormaPodnik.ks";
    public static final String PRAV_FORM_PODNIK_ES = "pravFormaPodnik.es";
    public static final String PRAV_FORM_PODNIK_OSVC = "pravFormaPodnik.osvc";
    public static final String PRAV_FORM_PODNIK_SDRUZENI = "pravFormaPodnik.sdruzeni";

    /**
     * Five priorities, declared from critical to very low. Their strings do not sort in that
     * order: after "priorita." the order is "kriticka" < "nizka" < "stredni" < "velmiNizka" <
     * "vysoka", so a plain string sort puts VYSOKA last. Rank by explicit mapping, not by
     * compareTo.
     */
    public static final String LC_PRIORITA = "priorita";
    public static final String PRIORITA_KRITICKA = "priorita.kriticka";
    public static final String PRIORITA_VYSOKA = "priorita.vysoka";
    public static final String PRIORITA_STREDNI = "priorita.stredni";
    public static final String PRIORITA_NIZKA = "priorita.nizka";
    public static final String PRIORITA_VELMI_NIZKA = "priorita.velmiNizka";

    /**
     * Three reservation modes. "rezimRezervaci.zObj" is a prefix of
     * "rezimRezervaci.zObjPriNaskladneni", so startsWith(REZIM_REZERVACI_Z_OBJ) matches both.
     */
    public static final String LC_REZIM_REZERVACI = "rezimRezervaci";
    public static final String REZIM_REZERVACI_RUCNE = "rezimRezervaci.rucni";
    public static final String REZIM_REZERVACI_Z_OBJ = "rezimRezervaci.zObj";
    public static final String REZIM_REZERVACI_Z_OBJ_NASKLADNENI = "rezimRezervaci.zObjPriNaskladneni";

    /**
     * Seven e-invoicing states. "stavEFakturace.doruceno" is a prefix of
     * "stavEFakturace.dorucenoFS", so match single states with equals.
     */
    public static final String LC_STAV_E_FAKTURACE = "stavEFakturace";
    public static final String STAV_E_FAKTURACE_NEODESLANO = "stavEFakturace.neodeslano";
    public static final String STAV_E_FAKTURACE_ODESILANI = "stavEFakturace.odesilani";
    public static final String STAV_E_FAKTURACE_DORUCENO = "stavEFakturace.doruceno";
    public static final String STAV_E_FAKTURACE_DORUCENO_FS = "stavEFakturace.dorucenoFS";
    public static final String STAV_E_FAKTURACE_SELHALO = "stavEFakturace.selhalo";
    public static final String STAV_E_FAKTURACE_OPRAVNY_DOKLAD = "stavEFakturace.opravnyDoklad";
    public static final String STAV_E_FAKTURACE_PREDANI_NEPOTVRZENO = "stavEFakturace.predaniNepotvrzeno";

    /**
     * Three ways to correct an e-invoice: correct and resend, issue a corrective document, or
     * contact support.
     */
    public static final String LC_JAK_OPRAVIT_E_FAKTURU = "jakOpravitEFakturu";
    public static final String JAK_OPRAVIT_E_FAKTURU_OPRAVIT_A_ODESLAT = "jakOpravitEFakturu.opravitAOdeslat";
    public static final String JAK_OPRAVIT_E_FAKTURU_OPRAVNY_DOKLAD = "jakOpravitEFakturu.opravnyDoklad";
    public static final String JAK_OPRAVIT_E_FAKTURU_KONTAKTOVAT_PODPORU = "jakOpravitEFakturu.kontaktovatPodporu";

    /**
     * Four error types under "typChybyEFakturace.", including a catch-all "jina".
     */
    public static final String LC_TYP_CHYBY_E_FAKTURACE = "typChybyEFakturace";
    public static final String TYP_CHYBY_E_FAKTURACE_ODMITNUTO_PRI_PREDANI = "typChybyEFakturace.odmitnutoPriPredani";
    public static final String TYP_CHYBY_E_FAKTURACE_NEUSPESNY_POKUS = "typChybyEFakturace.neuspesnyPokus";
    public static final String TYP_CHYBY_E_FAKTURACE_ODMITNUTO_SITI = "typChybyEFakturace.odmitnutoSiti";
    public static final String TYP_CHYBY_E_FAKTURACE_JINA = "typChybyEFakturace.jina";

    /**
     * Seven stocktaking states: started, four numbered waves, done and closed. String order
     * differs from stage order: the digit-led "1vlna" to "4vlna" sort first and "zahajena" sorts
     * last.
     */
    public static final String LC_STAV_INVENTURY = "stavInventury";
    public static final String STAV_INVENTURY_ZAHAJENA = "stavInventury.zahajena";
    public static final String STAV_INVENTURY_1VLNA = "stavInventury.1vlna";
    public static final String STAV_INVENTURY_2VLNA = "stavInventury.2vlna";
    public static final String STAV_INVENTURY_3VLNA = "stavInventury.3vlna";
    public static final String STAV_INVENTURY_4VLNA = "stavInventury.4vlna";
    public static final String STAV_INVENTURY_HOTOVA = "stavInventury.hotova";
    public static final String STAV_INVENTURY_UZAVRENA = "stavInventury.uzavrena";

    /**
     * Three mail states. Two of the English partners capitalise the suffix ("emailStatus.Send",
     * "emailStatus.Sent") while the third does not ("emailStatus.doNotSend"). equals is
     * case-sensitive, so "emailStatus.send" would match none of them.
     */
    public static final String LC_STAV_MAIL = "stavMail";
    public static final String STAV_MAIL_NEODESILAT = "stavMail.neodesilat";
    public static final String STAV_MAIL_ODESLAT = "stavMail.odeslat";
    public static final String STAV_MAIL_ODESLANO = "stavMail.odeslano";
    public static final String STAV_MAIL_NEODESILAT_EN = "emailStatus.doNotSend";
    public static final String STAV_MAIL_ODESLAT_EN = "emailStatus.Send";
    public static final String STAV_MAIL_ODESLANO_EN = "emailStatus.Sent";

    /**
     * Three deduction states. The English partners use "deduction." and keep "Zdd" in
     * "createdZdd".
     */
    public static final String LC_STAV_ODP = "stavOdp";
    public static final String STAV_ODP_CAST = "stavOdp.cast";
    public static final String STAV_ODP_KOMPLET = "stavOdp.komplet";
    public static final String STAV_ODP_VYTV_ZDD = "stavOdp.vytvZdd";
    public static final String STAV_ODP_CAST_EN = "deduction.filledPartially";
    public static final String STAV_ODP_KOMPLET_EN = "deduction.filled";
    public static final String STAV_ODP_VYTV_ZDD_EN = "deduction.createdZdd";

    /**
     * Four event states under "stavUdal.": new, in progress, done and rejected.
     */
    public static final String LC_STAV_UDAL = "stavUdal";
    public static final String STAV_UDAL_NOVE = "stavUdal.nove";
    public static final String STAV_UDAL_ROZPRAC = "stavUdal.rozprac";
    public static final String STAV_UDAL_HOTOVO = "stavUdal.hotovo";
    public static final String STAV_UDAL_ZAMITNUTO = "stavUdal.zamitnuto";

    /**
     * Two list keys share three settlement states. "stavUhr.uhrazeno" is a prefix of
     * "stavUhr.uhrazenoRucne", so startsWith(STAV_UHR_UHRAZENO) also accepts the manual state.
     */
    public static final String LC_STAV_UHR = "stavUhr";
    public static final String LC_STAV_UHR_RUCNE = "stavUhrRucne";
    public static final String STAV_UHR_CAST_UHRAZENO = "stavUhr.castUhr";
    public static final String STAV_UHR_UHRAZENO = "stavUhr.uhrazeno";
    public static final String STAV_UHR_UHRAZENO_RUCNE = "stavUhr.uhrazenoRucne";
    public static final String STAV_UHR_CAST_UHRAZENO_EN = "settledStatus.settledPartially";
    public static final String STAV_UHR_UHRAZENO_EN = "settledStatus.settled";
    public static final String STAV_UHR_UHRAZENO_RUCNE_EN = "settledStatus.settledManually";

    /**
     * Nine user states, each followed by or grouped with its "userStatus." partner.
     * "stavUziv.nactenoEl" is a prefix of "stavUziv.nactenoElPosledni", and
     * STAV_UZIV_ZAUCTOVANO_EN holds "userStatus.inCashDesk".
     */
    public static final String LC_STAV_UZIV = "stavUziv";
    public static final String STAV_UZIV_BEZ_PRIK = "stavUziv.bezPrikazu";
    public static final String STAV_UZIV_OBSA_PRIK = "stavUziv.obsaPrikaz";
    public static final String STAV_UZIV_CAST_PRIK = "stavUziv.castPrikaz";
    public static final String STAV_UZIV_CEL_PRIK = "stavUziv.celPrikaz";
    public static final String STAV_UZIV_BEZ_PRIK_EN = "userStatus.withoutOrder";
    public static final String STAV_UZIV_OBSA_PRIK_EN = "userStatus.includedInOrder";
    public static final String STAV_UZIV_CAST_PRIK_EN = "userStatus.partialOrder";
    public static final String STAV_UZIV_CEL_PRIK_EN = "userStatus.wholeOrder";
    public static final String STAV_UZIV_NACTENO_EL = "stavUziv.nactenoEl";
    public static final String STAV_UZIV_NACTENO_EL_EN = "userStatus.electronicInput";
    public static final String STAV_UZIV_NACTENO_EL_POSL = "stavUziv.nactenoElPosledni";
    public static final String STAV_UZIV_NACTENO_EL_POSL_EN = "userStatus.electronicInputLast";
    public static final String STAV_UZIV_GEN_KASA = "stavUziv.genKasa";
    public static final String STAV_UZIV_GEN_KASA_EN = "userStatus.cashDeskGenerated";
    public static final String STAV_UZIV_ZAUCTOVANO = "stavUziv.zauctovano";
    public static final String STAV_UZIV_ZAUC_ZMENA = "stavUziv.zaucZmena";
    public static final String STAV_UZIV_ZAUCTOVANO_EN = "userStatus.inCashDesk";
    public static final String STAV_UZIV_ZAUC_ZMENA_EN = "userStatus.alteredInCashDesk";

    /**
     * The list key is "stavUzivDoklObch", but its ten value keys begin with "stavDoklObch.", so a
     * prefix built from the list key matches none of them. Partial states use "cast" or "castecne"
     * before the full state's word ("castHotovo", "hotovo").
     */
    public static final String LC_STAV_UZIV_DOKLOBCH = "stavUzivDoklObch";
    public static final String STAV_DOKLOBCH_NESPEC = "stavDoklObch.nespec";
    public static final String STAV_DOKLOBCH_PRIPRAVENO = "stavDoklObch.pripraveno";
    public static final String STAV_DOKLOBCH_SCHVALENO = "stavDoklObch.schvaleno";
    public static final String STAV_DOKLOBCH_NA_CESTE = "stavDoklObch.naCeste";
    public static final String STAV_DOKLOBCH_CAST_NA_CESTE = "stavDoklObch.castecneNaCeste";
    public static final String STAV_DOKLOBCH_CAST_VYDANO = "stavDoklObch.castVydano";
    public static final String STAV_DOKLOBCH_VYDANO = "stavDoklObch.vydano";
    public static final String STAV_DOKLOBCH_CAST_HOTOVO = "stavDoklObch.castHotovo";
    public static final String STAV_DOKLOBCH_HOTOVO = "stavDoklObch.hotovo";
    public static final String STAV_DOKLOBCH_STORNO = "stavDoklObch.storno";

    /**
     * Fifteen warehouse states. startsWith("stavSklad.vyfakt") matches four keys (vyfakt,
     * vyfaktCast, vyfaktHrom, vyfaktHromCast), and startsWith("stavSklad.uhrazen") matches four
     * more, so use equals to test a single state.
     */
    public static final String LC_STAV_SKLAD = "stavSklad";
    public static final String STAV_SKLAD_VYGEN_FAKT = "stavSklad.vygenFakt";
    public static final String STAV_SKLAD_VYGEN_FAKT_NEUPLNY = "stavSklad.vygenFaktNeuplny";
    public static final String STAV_SKLAD_VYFAKT = "stavSklad.vyfakt";
    public static final String STAV_SKLAD_VYFAKT_CAST = "stavSklad.vyfaktCast";
    public static final String STAV_SKLAD_VYFAKT_HROM = "stavSklad.vyfaktHrom";
    public static final String STAV_SKLAD_VYFAKT_HROM_CAST = "stavSklad.vyfaktHromCast";
    public static final String STAV_SKLAD_VYGEN_POKL = "stavSklad.vygenPokl";
    public static final String STAV_SKLAD_VYGEN_POKL_NEUPLNY = "stavSklad.vygenPoklNeuplny";
    public static final String STAV_SKLAD_UHRAZEN = "stavSklad.uhrazen";
    public static final String STAV_SKLAD_UHRAZEN_CAST = "stavSklad.uhrazenCast";
    public static final String STAV_SKLAD_UHRAZEN_HROM = "stavSklad.uhrazenHrom";
    public static final String STAV_SKLAD_UHRAZEN_HROM_CAST = "stavSklad.uhrazenHromCast";
    public static final String STAV_SKLAD_PREVODKA = "stavSklad.prevodka";
    public static final String STAV_SKLAD_VYROBA = "stavSklad.vyroba";
    public static final String STAV_SKLAD_NEFAKTUROVATELNE = "stavSklad.nefakturovatelne";

    /**
     * Two raw-material kinds under "surovina.": primary and recycled.
     */
    public static final String LC_SUROVINA = "surovina";
    public static final String SUROVINA_PRIMARNI = "surovina.primarni";
    public static final String SUROVINA_RECYKLAT = "surovina.recyklat";

    /**
     * Four weekly working-time patterns under "tydenPracDoba.".
     */
    public static final String LC_TYDEN_PRAC_DOBA = "tydenPracDoba";
    public static final String TYDEN_PRAC_DOBA_STANDARD = "tydenPracDoba.standard";
    public static final String TYDEN_PRAC_DOBA_DUL = "tydenPracDoba.dul";
    public static final String TYDEN_PRAC_DOBA_TRISMENNY = "tydenPracDoba.trismenny";
    public static final String TYDEN_PRAC_DOBA_DVOUSMENNY = "tydenPracDoba.dvousmenny";

    /**
     * Five attribute data types under "typAtribut.", covering integer, numeric, string, date-time
     * and boolean.
     */
    public static final String LC_TYP_ATRIBUT = "typAtribut";
    public static final String TYP_ATRIBUT_INTEGER = "typAtribut.integer";
    public static final String TYP_ATRIBUT_NUMERIC = "typAtribut.numeric";
    public static final String TYP_ATRIBUT_RETEZEC = "typAtribut.retezec";
    public static final String TYP_ATRIBUT_DATUM_CAS = "typAtribut.datumCas";
    public static final String TYP_ATRIBUT_BOOLEAN = "typAtribut.boolean";

    /**
     * Two bank account kinds under "typBanUctu.": crown and foreign currency.
     */
    public static final String LC_TYP_BAN_UCTU = "typBanUctu";
    public static final String TYP_BAN_UCTU_KC = "typBanUctu.kc";
    public static final String TYP_BAN_UCTU_MENA = "typBanUctu.mena";

    /**
     * The two list keys ("typCenyUzi", "typCenyDef") differ from the value prefix "typCeny.".
     * "typCeny.sDph" is a prefix of "typCeny.sDphKoef". The English partners use "priceType.".
     */
    public static final String LC_TYP_CENY_DPH_UZITI = "typCenyUzi";
    public static final String LC_TYP_CENY_DPH_DEF = "typCenyDef";
    public static final String TYP_CENY_DPH_SDPH = "typCeny.sDph";
    public static final String TYP_CENY_DPH_SDPH_KOEF = "typCeny.sDphKoef";
    public static final String TYP_CENY_DPH_BEZDPH = "typCeny.bezDph";
    public static final String TYP_CENY_DPH_SDPH_EN = "priceType.vatInclude";
    public static final String TYP_CENY_DPH_SDPH_KOEF_EN = "priceType.vatIncludeCoeff";
    public static final String TYP_CENY_DPH_BEZDPH_EN = "priceType.withoutVat";

    /**
     * "typCenyVychoziN" is a prefix of the other list key, "typCenyVychoziNZ", so compare list
     * keys with equals. The three values share "typCenyVychozi.".
     */
    public static final String LC_TYP_CENY_VYCHOZI_N = "typCenyVychoziN";
    public static final String LC_TYP_CENY_VYCHOZI_NZ = "typCenyVychoziNZ";
    public static final String TYP_CENY_VYCHOZI_NAKUP_CENA = "typCenyVychozi.nakCena";
    public static final String TYP_CENY_VYCHOZI_ZADNA = "typCenyVychozi.zadna";
    public static final String TYP_CENY_VYCHOZI_ZAKL_CENA = "typCenyVychozi.zaklCena";

    /**
     * Two activity kinds under "typCinnosti.": main and economic.
     */
    public static final String LC_TYP_CINNOSTI = "typCinnosti";
    public static final String TYP_CINNOSTI_HLAVNI = "typCinnosti.hlavni";
    public static final String TYP_CINNOSTI_HOSPODAR = "typCinnosti.hospodar";

    /**
     * Five list keys share sixteen document-type keys under "typDokladu.". LC_TYP_DOKLADU_PRODEJKA
     * ("typDokladuProdejka") and TYP_DOKLADU_PRODEJKA ("typDokladu.prodejka") differ only by the
     * dot and the case of one letter, so the two are easily swapped. The first is a list key and
     * the second a value.
     */
    public static final String LC_TYP_DOKLADU = "typDokladu";
    public static final String LC_TYP_DOKLADU_CH = "typDokladuCh";
    public static final String LC_TYP_DOKLADU_PRODEJKA = "typDokladuProdejka";
    public static final String LC_TYP_DOKLADU_INT_DOKL = "typDokladuInt";
    public static final String LC_TYP_DOKLADU_PHL_ZAV = "typDokladuPhlZav";
    public static final String TYP_DOKLADU_FAKTURA = "typDokladu.faktura";
    public static final String TYP_DOKLADU_DOBROPIS = "typDokladu.dobropis";
    public static final String TYP_DOKLADU_ZALOHOVA_FAKTURA = "typDokladu.zalohFaktura";
    public static final String TYP_DOKLADU_ZDD = "typDokladu.zdd";
    public static final String TYP_DOKLADU_DODACI_LIST = "typDokladu.dodList";
    public static final String TYP_DOKLADU_PROFORMA = "typDokladu.proforma";
    public static final String TYP_DOKLADU_PRODEJKA = "typDokladu.prodejka";
    public static final String TYP_DOKLADU_OBECNY = "typDokladu.obecny";
    public static final String TYP_DOKLADU_KR_ZISK = "typDokladu.krZisk";
    public static final String TYP_DOKLADU_KR_ZTRATA = "typDokladu.krZtrata";
    public static final String TYP_DOKLADU_ZBYTEK_VYNOS = "typDokladu.zbytekVynos";
    public static final String TYP_DOKLADU_ZBYTEK_NAKLAD = "typDokladu.zbytekNaklad";
    public static final String TYP_DOKLADU_SKONTO_ZISK = "typDokladu.skontoZisk";
    public static final String TYP_DOKLADU_SKONTO_ZTRATA = "typDokladu.skontoZtrata";
    public static final String TYP_DOKLADU_ACT_TAX = "typDokladu.actualTaxation";
    public static final String TYP_DOKLADU_POCATECNI_STAV = "typDokladu.pocatecniStavUctu";

    /**
     * Two connector kinds under "typKonektoru.".
     */
    public static final String LC_TYP_KONEKTORU = "typKonektoru";
    public static final String TYP_KONEKTORU_INTER_OBCH = "typKonektoru.interObch";
    public static final String TYP_KONEKTORU_ATCOMP = "typKonektoru.atcomp";

    /**
     * Four exchange-rate kinds under "typKurzu.".
     */
    public static final String LC_TYP_KURZU = "typKurzu";
    public static final String TYP_KURZU_OBECNY = "typKurzu.obecny";
    public static final String TYP_KURZU_CENOTVORBA = "typKurzu.cenotvorba";
    public static final String TYP_KURZU_INTRASTAT = "typKurzu.intrastat";
    public static final String TYP_KURZU_PRECENENI = "typKurzu.preceneni";

    /**
     * Five unit categories. Their English partners under "unitType." translate "plocha" as
     * "surface" and "hmotnost" as "weight".
     */
    public static final String LC_TYP_MJ = "typMj";
    public static final String TYP_MJ_DELKA = "typMj.delka";
    public static final String TYP_MJ_PLOCHA = "typMj.plocha";
    public static final String TYP_MJ_OBJEM = "typMj.objem";
    public static final String TYP_MJ_HMOTNOST = "typMj.hmotnost";
    public static final String TYP_MJ_CAS = "typMj.cas";
    public static final String TYP_MJ_DELKA_EN = "unitType.length";
    public static final String TYP_MJ_PLOCHA_EN = "unitType.surface";
    public static final String TYP_MJ_OBJEM_EN = "unitType.volume";
    public static final String TYP_MJ_HMOTNOST_EN = "unitType.weight";
    public static final String TYP_MJ_CAS_EN = "unitType.time";

    /**
     * Four packaging types. Three begin with "typObalu.obchod", so startsWith on that stem selects
     * them and leaves out "prumysl".
     */
    public static final String LC_TYP_OBALU = "typObalu";
    public static final String TYP_OBALU_OBCHOD_PRODEJ = "typObalu.obchodProdej";
    public static final String TYP_OBALU_OBCHOD_SKUPINA = "typObalu.obchodSkupina";
    public static final String TYP_OBALU_OBCHOD_PREPRAVA = "typObalu.obchodPreprava";
    public static final String TYP_OBALU_PRUMYSL = "typObalu.prumysl";

    /**
     * Two list keys share four trade types. Two suffixes begin with the upper-case "EU"
     * ("EUplatce", "EUneplat"), so a case-sensitive test for "eu" fails. The English partners use
     * "businessType.".
     */
    public static final String LC_TYP_OBCHODU = "typObchodu";
    public static final String LC_TYP_OBCHODU_CH = "typObchoduCh";
    public static final String TYP_OBCHODU_TUZEMSKO = "typObchodu.tuzem";
    public static final String TYP_OBCHODU_EU_PLATCE = "typObchodu.EUplatce";
    public static final String TYP_OBCHODU_EU_NEPLATCE = "typObchodu.EUneplat";
    public static final String TYP_OBCHODU_MIMO_EU = "typObchodu.cizina";
    public static final String TYP_OBCHODU_TUZEMSKO_EN = "businessType.domestic";
    public static final String TYP_OBCHODU_EU_PLATCE_EN = "businessType.vatPayerEU";
    public static final String TYP_OBCHODU_EU_NEPLATCE_EN = "businessType.vatNonPayerEU";
    public static final String TYP_OBCHODU_MIMO_EU_EN = "businessType.excludeEU";

    /**
     * Two list keys share five fulfilment types. "typPlneni.prijata" is a prefix of
     * "typPlneni.prijataRCH", and likewise for "uskutecnena", so startsWith(TYP_PLNENI_PRIJATA)
     * accepts both.
     */
    public static final String LC_TYP_PLNENI = "typPlneni";
    public static final String LC_TYP_PLNENI_CH = "typPlneniCh";
    public static final String TYP_PLNENI_PRIJATA = "typPlneni.prijata";
    public static final String TYP_PLNENI_USKUTECNENA = "typPlneni.uskutecnena";
    public static final String TYP_PLNENI_PRIJATA_RCH = "typPlneni.prijataRCH";
    public static final String TYP_PLNENI_USKUTECNENA_RCH = "typPlneni.uskutecnenaRCH";
    public static final String TYP_PLNENI_OBOJI_RCH = "typPlneni.obojiRCH";
    public static final String TYP_PLNENI_PRIJATA_EN = "fulfilmentType.received";
    public static final String TYP_PLNENI_USKUTECNENA_EN = "fulfilmentType.realized";
    public static final String TYP_PLNENI_PRIJATA_RCH_EN = "fulfilmentType.receivedRCH";
    public static final String TYP_PLNENI_USKUTECNENA_RCH_EN = "fulfilmentType.realizedRCH";
    public static final String TYP_PLNENI_OBOJI_RCH_EN = "fulfilmentType.bothRCH";

    /**
     * A list key with a single value key here, under "typPlneniEet.".
     */
    public static final String LC_TYP_PLNENI_EET = "typPlneniEet";
    public static final String TYP_PLNENI_EET_UVEST_OSV = "typPlneniEet.uvestOsv";

    /**
     * Two movement directions. Their English partners are "moveType.in" and "moveType.out".
     */
    public static final String LC_TYP_POHYBU = "typPohybu";
    public static final String TYP_POHYBU_PRIJEM = "typPohybu.prijem";
    public static final String TYP_POHYBU_VYDEJ = "typPohybu.vydej";
    public static final String TYP_POHYBU_PRIJEM_EN = "moveType.in";
    public static final String TYP_POHYBU_VYDEJ_EN = "moveType.out";

    /**
     * Four list keys for warehouse movements share seventeen value keys: nine begin with
     * "typPohybuSklad.prijem" and eight with "typPohybuSklad.vydej". "prijemVydejVratka" begins
     * with "prijem", so a startsWith split counts it as a receipt even though its suffix also
     * contains "Vydej".
     */
    public static final String LC_TYP_POHYBU_SKLAD = "typPohybuSklad";
    public static final String LC_TYP_POHYBU_SKLAD_UZIV = "typPohybuSkladUziv";
    public static final String LC_TYP_POHYBU_SKLAD_PRIJEM = "typPohybuSkladPrijem";
    public static final String LC_TYP_POHYBU_SKLAD_VYDEJ = "typPohybuSkladVydej";
    public static final String TYP_POHYBU_SKLAD_PRIJEM_HOLY = "typPohybuSklad.prijemHoly";
    public static final String TYP_POHYBU_SKLAD_PRIJEM_PO_FAK = "typPohybuSklad.prijemPoFak";
    public static final String TYP_POHYBU_SKLAD_PRIJEM_PO_OBCH = "typPohybuSklad.prijemPoObch";
    public static final String TYP_POHYBU_SKLAD_PRIJEM_PRO_FAK = "typPohybuSklad.prijemProFak";
    public static final String TYP_POHYBU_SKLAD_PRIJEM_POLOT = "typPohybuSklad.prijemPolot";
    public static final String TYP_POHYBU_SKLAD_PRIJEM_VYROB = "typPohybuSklad.prijemVyrob";
    public static final String TYP_POHYBU_SKLAD_PRIJEM_PREVOD = "typPohybuSklad.prijemPrevod";
    public static final String TYP_POHYBU_SKLAD_PRIJEM_VRATKA = "typPohybuSklad.prijemVratka";
    public static final String TYP_POHYBU_SKLAD_PRIJEM_VYDEJ_VRATKA = "typPohybuSklad.prijemVydejVratka";
    public static final String TYP_POHYBU_SKLAD_VYDEJ_HOLY = "typPohybuSklad.vydejHoly";
    public static final String TYP_POHYBU_SKLAD_VYDEJ_PO_FAK = "typPohybuSklad.vydejPoFak";
    public static final String TYP_POHYBU_SKLAD_VYDEJ_PO_OBCH = "typPohybuSklad.vydejPoObch";
    public static final String TYP_POHYBU_SKLAD_VYDEJ_PRO_FAK_CENIK = "typPohybuSklad.vydejProFakCenik";
    public static final String TYP_POHYBU_SKLAD_VYDEJ_PRO_FAK_RUCNE = "typPohybuSklad.vydejProFakRucne";
    public static final String TYP_POHYBU_SKLAD_VYDEJ_POLOT = "typPohybuSklad.vydejPolot";
    public static final String TYP_POHYBU_SKLAD_VYDEJ_VYROB = "typPohybuSklad.vydejVyrob";
    public static final String TYP_POHYBU_SKLAD_VYDEJ_PREVOD = "typPohybuSklad.vydejPrevod";

    /**
     * Four list keys share thirteen item types. startsWith("typPolozky.korekce") selects five of
     * them (korekceTuz, korekceKRZisk, korekceKRZtrata, korekceOdpoctu, korekceRekapitulace). The
     * "KR" inside two of these is upper case.
     */
    public static final String LC_TYP_POLOZKY = "typPolozky";
    public static final String LC_TYP_POLOZKY_EXT = "typPolozkyExt";
    public static final String LC_TYP_POLOZKY_OBCHOD = "typPolozkyObchod";
    public static final String LC_TYP_POLOZKY_ALL = "typPolozkyAll";
    public static final String TYP_POLOZKY_OBEC = "typPolozky.obecny";
    public static final String TYP_POLOZKY_KATA = "typPolozky.katalog";
    public static final String TYP_POLOZKY_UCETNI = "typPolozky.ucetni";
    public static final String TYP_POLOZKY_TEXT = "typPolozky.text";
    public static final String TYP_POLOZKY_ODPOCET_ZDD = "typPolozky.odpocetZdd";
    public static final String TYP_POLOZKY_ODPOCET_ZALOHY = "typPolozky.odpocetZalohy";
    public static final String TYP_POLOZKY_DOROVNANI_TUZ = "typPolozky.dorovnaniTuz";
    public static final String TYP_POLOZKY_KOREKCE_TUZ = "typPolozky.korekceTuz";
    public static final String TYP_POLOZKY_KOREKCE_KR_ZISK = "typPolozky.korekceKRZisk";
    public static final String TYP_POLOZKY_KOREKCE_KR_ZTRATA = "typPolozky.korekceKRZtrata";
    public static final String TYP_POLOZKY_KOREKCE_ODPOCTU = "typPolozky.korekceOdpoctu";
    public static final String TYP_POLOZKY_KOREKCE_REKAPITULACE = "typPolozky.korekceRekapitulace";
    public static final String TYP_POLOZKY_ZAOKROUHLENI_PO_ODPOCTU = "typPolozky.zaokrPoOdpoctu";
    /**
     * English item-type keys under "itemType.", in the same order as the thirteen Czech keys. For
     * example TYP_POLOZKY_ODPOCET_ZDD ("typPolozky.odpocetZdd") pairs with
     * "itemType.advanceTaxDoc".
     */
    public static final String TYP_POLOZKY_OBEC_EN = "itemType.general";
    public static final String TYP_POLOZKY_KATA_EN = "itemType.catalogue";
    public static final String TYP_POLOZKY_UCETNI_EN = "itemType.accounting";
    public static final String TYP_POLOZKY_TEXT_EN = "itemType.text";
    public static final String TYP_POLOZKY_ODPOCET_ZDD_EN = "itemType.advanceTaxDoc";
    public static final String TYP_POLOZKY_ODPOCET_ZALOHY_EN = "itemType.advance";
    public static final String TYP_POLOZKY_DOROVNANI_TUZ_EN = "itemType.roundingDomestic";
    public static final String TYP_POLOZKY_KOREKCE_TUZ_EN = "itemType.correctionDomestic";
    public static final String TYP_POLOZKY_KOREKCE_KR_ZISK_EN = "itemType.correctionKrProfit";
    public static final String TYP_POLOZKY_KOREKCE_KR_ZTRATA_EN = "itemType.correctionKrLoss";
    public static final String TYP_POLOZKY_KOREKCE_ODPOCTU_EN = "itemType.correctionOfAdvance";
    public static final String TYP_POLOZKY_KOREKCE_REKAPITULACE_EN = "itemType.correctionOfVatRecap";
    public static final String TYP_POLOZKY_ZAOKROUHLENI_PO_ODPOCTU_EN = "itemType.roundingAfterAdvance";

    /**
     * Two usage kinds. "typPouziti.1pouziti" has a digit right after the dot.
     */
    public static final String LC_TYP_POUZITI = "typPouziti";
    public static final String TYP_POUZITI_1_POUZITI = "typPouziti.1pouziti";
    public static final String TYP_POUZITI_OPAKOVANE = "typPouziti.opakovane";

    /**
     * Two list keys, "typPrav" and "typPravB", share ten access-right keys under "typPrav.". The
     * list key "typPrav" is also the stem of every value key, so a prefix test without the dot
     * would match the other list key too.
     */
    public static final String LC_TYP_PRAV = "typPrav";
    public static final String LC_TYP_PRAV_BASIC = "typPravB";
    public static final String TYP_PRAV_ADMIN = "typPrav.admin";
    public static final String TYP_PRAV_SUPER_UZIVATEL = "typPrav.superUzivatel";
    public static final String TYP_PRAV_UZIVATEL = "typPrav.uzivatel";
    public static final String TYP_PRAV_JEN_CIST = "typPrav.jenCist";
    public static final String TYP_PRAV_ZABLOKOVAN = "typPrav.zablokovan";
    public static final String TYP_PRAV_OBCHODNIK = "typPrav.obchodnik";
    public static final String TYP_PRAV_UCETNI = "typPrav.ucetni";
    public static final String TYP_PRAV_MZDOVY_UCETNI = "typPrav.mzdovyUcetni";
    public static final String TYP_PRAV_SKLADNIK = "typPrav.skladnik";
    public static final String TYP_PRAV_SKLADNIK_S_POKLADNOU = "typPrav.skladnikSPokladnou";

    /**
     * English partners under "accessType.", in the same order. TYP_PRAV_ZABLOKOVAN_EN holds
     * "accessType.nonactive".
     */
    public static final String TYP_PRAV_ADMIN_EN = "accessType.admin";
    public static final String TYP_PRAV_SUPER_UZIVATEL_EN = "accessType.superUser";
    public static final String TYP_PRAV_UZIVATEL_EN = "accessType.user";
    public static final String TYP_PRAV_JEN_CIST_EN = "accessType.readOnly";
    public static final String TYP_PRAV_ZABLOKOVAN_EN = "accessType.nonactive";
    public static final String TYP_PRAV_OBCHODNIK_EN = "accessType.salesman";
    public static final String TYP_PRAV_UCETNI_EN = "accessType.accountant";
    public static final String TYP_PRAV_MZDOVY_UCETNI_EN = "accessType.wagesAccountant";
    public static final String TYP_PRAV_SKLADNIK_EN = "accessType.warehouseman";
    public static final String TYP_PRAV_SKLADNIK_S_POKLADNOU_EN = "accessType.warehousemanCashDesk";

    /**
     * Two order kinds under "typPrikazu.": payment order and direct debit.
     */
    public static final String LC_TYP_PRIKAZU = "typPrikazu";
    public static final String TYP_PRIKAZU_PRIKAZ = "typPrikazu.prikaz";
    public static final String TYP_PRIKAZU_INKASO = "typPrikazu.inkaso";

    /**
     * Five attachment kinds under "typPrilohy.".
     */
    public static final String LC_TYP_PRILOHY = "typPrilohy";
    public static final String TYP_PRILOHY_LOGO = "typPrilohy.logo";
    public static final String TYP_PRILOHY_PODRAZ = "typPrilohy.podRaz";
    public static final String TYP_PRILOHY_OBRAZEK = "typPrilohy.obrazek";
    public static final String TYP_PRILOHY_ODKAZ = "typPrilohy.odkaz";
    public static final String TYP_PRILOHY_OSTATNI = "typPrilohy.ostatni";

    /**
     * Four access levels. TYP_PRIST_PRAV_NEPRISTUPNE holds "typPristPrav.nepripustne", so compare
     * with the constant and not with a spelling derived from its name.
     */
    public static final String LC_TYP_PRIST_PRAV = "typPristPrav";
    public static final String TYP_PRIST_PRAV_PLNY = "typPristPrav.plny";
    public static final String TYP_PRIST_PRAV_POUZE_CIST = "typPristPrav.pouzeCist";
    public static final String TYP_PRIST_PRAV_NEPRISTUPNE = "typPristPrav.nepripustne";
    public static final String TYP_PRIST_PRAV_UPRESNENI = "typPristPrav.upresneni";

    /**
     * A list key with no value keys declared in this interface.
     */
    public static final String LC_TYP_PRODEJ = "typProdej";

    /**
     * Five role scopes, whose key suffixes are abbreviations ("glo", "zak", "adr", "stred", "wf").
     */
    public static final String LC_TYP_ROLE = "typRole";
    public static final String TYP_ROLE_GLOBALNI = "typRole.glo";
    public static final String TYP_ROLE_ZAKAZKA = "typRole.zak";
    public static final String TYP_ROLE_ADRESAR = "typRole.adr";
    public static final String TYP_ROLE_STREDISKO = "typRole.stred";
    public static final String TYP_ROLE_WORKFLOW = "typRole.wf";

    /**
     * Four template kinds: first and second reminder, settlement attempt and inventory.
     */
    public static final String LC_TYP_SABLONY = "typSablony";
    public static final String TYP_SABLONY_PRVNI_UPOMINKA = "typSablony.prvniUpominka";
    public static final String TYP_SABLONY_DRUHA_UPOMINKA = "typSablony.druhaUpominka";
    public static final String TYP_SABLONY_POKUS_O_SMIR = "typSablony.pokusOSmir";
    public static final String TYP_SABLONY_INVENTARIZACE = "typSablony.inventarizace";

    /**
     * Four price-list sync modes under "typSynchCenik.".
     */
    public static final String LC_TYP_SYNCH_CENIK = "typSynchCenik";
    public static final String TYP_SYNCH_CENIK_NA_WEBU = "typSynchCenik.naWebu";
    public static final String TYP_SYNCH_CENIK_VE_W10 = "typSynchCenik.veW10";
    public static final String TYP_SYNCH_CENIK_ZADNA = "typSynchCenik.zadna";
    public static final String TYP_SYNCH_CENIK_RUCNE = "typSynchCenik.rucne";

    /**
     * Four VAT rate types. "typSzbDph.dphSniz" is a prefix of "typSzbDph.dphSniz2", and in English
     * "vatRateType.vatReduced" is a prefix of "vatReduced2", so use equals for both.
     */
    public static final String LC_TYP_SZB_DPH = "typSzbDph";
    public static final String TYP_SZB_DPH_ZAKL = "typSzbDph.dphZakl";
    public static final String TYP_SZB_DPH_SNIZ = "typSzbDph.dphSniz";
    public static final String TYP_SZB_DPH_SNIZ2 = "typSzbDph.dphSniz2";
    public static final String TYP_SZB_DPH_OSV = "typSzbDph.dphOsv";
    public static final String TYP_SZB_DPH_ZAKL_EN = "vatRateType.vatBasic";
    public static final String TYP_SZB_DPH_SNIZ_EN = "vatRateType.vatReduced";
    public static final String TYP_SZB_DPH_SNIZ2_EN = "vatRateType.vatReduced2";
    public static final String TYP_SZB_DPH_OSV_EN = "vatRateType.vatFree";

    /**
     * Six report types. "rozvaha" and "vysledov" each begin their IFRS variant ("rozvahaIfrs",
     * "vysledovIfrs"), so endsWith("Ifrs") separates the IFRS pair while a prefix test does not.
     */
    public static final String LC_TYP_SESTAVY = "typSestavy";
    public static final String TYP_SESTAVY_ROZVAHA = "typSestavy.rozvaha";
    public static final String TYP_SESTAVY_VYSLEDOVKA = "typSestavy.vysledov";
    public static final String TYP_SESTAVY_CASHFLOW = "typSestavy.cashflow";
    public static final String TYP_SESTAVY_OBECNA = "typSestavy.obecna";
    public static final String TYP_SESTAVY_ROZVAHA_IFRS = "typSestavy.rozvahaIfrs";
    public static final String TYP_SESTAVY_VYSLEDOVKA_IFRS = "typSestavy.vysledovIfrs";

    /**
     * Three display scales for reports under "typVypSestavy.".
     */
    public static final String LC_TYP_VYP_SESTAVY = "typVypSestavy";
    public static final String TYP_VYP_SESTAVY_V_TISICICH = "typVypSestavy.vTisicich";
    public static final String TYP_VYP_SESTAVY_V_JEDNOTKACH = "typVypSestavy.vJednotkach";
    public static final String TYP_VYP_SESTAVY_V_KC_PRESNE = "typVypSestavy.vKcPresne";

    /**
     * Three size categories under "typUcJednotky.". The list below uses a different prefix and
     * adds "stredni".
     */
    public static final String LC_TYP_UC_JEDNOTKY = "typUcJednotky";
    public static final String TYP_UC_JEDNOTKY_MIKRO = "typUcJednotky.mikro";
    public static final String TYP_UC_JEDNOTKY_MALA = "typUcJednotky.mala";
    public static final String TYP_UC_JEDNOTKY_VELKA = "typUcJednotky.velka";

    /**
     * Four size categories under "typUcetniJednotkyCz.". Their keys do not equal those of the
     * three-value list above even where the suffix matches, for example "mikro".
     */
    public static final String LC_TYP_UCETNI_JEDNOTKY_CZ = "typUcetniJednotkyCz";
    public static final String TYP_UCETNI_JEDNOTKY_CZ_MIKRO = "typUcetniJednotkyCz.mikro";
    public static final String TYP_UCETNI_JEDNOTKY_CZ_MALA = "typUcetniJednotkyCz.mala";
    public static final String TYP_UCETNI_JEDNOTKY_CZ_STREDNI = "typUcetniJednotkyCz.stredni";
    public static final String TYP_UCETNI_JEDNOTKY_CZ_VELKA = "typUcetniJednotkyCz.velka";

    /**
     * Three list keys share three print types. TYP_TISK_DOKLADU_DOKLAD ("typTiskDokladu.doklad")
     * is a prefix of both other values, so startsWith(TYP_TISK_DOKLADU_DOKLAD) matches all three.
     */
    public static final String LC_TYP_TISK_DOKLADU = "typTiskDokladu";
    public static final String LC_TYP_TISK_DOKLADU_POK = "typTiskDokladuPok";
    public static final String LC_TYP_TISK_DOKLADU_POK_SKL = "typTiskDokladuPokSkl";
    public static final String TYP_TISK_DOKLADU_DOKLAD = "typTiskDokladu.doklad";
    public static final String TYP_TISK_DOKLADU_DOKLAD_POKLADNY = "typTiskDokladu.dokladPokladny";
    public static final String TYP_TISK_DOKLADU_DOKLAD_SKLADU = "typTiskDokladu.dokladSkladu";

    /**
     * Two list keys share five account types. The English partners under "accountType." include
     * "offBalance" and "intercompany".
     */
    public static final String LC_TYP_UCTU = "typUctu";
    public static final String LC_TYP_UCTU_RUCNE = "typUctuRucne";
    public static final String TYP_UCTU_ROZVAHOVY = "typUctu.rozvahovy";
    public static final String TYP_UCTU_VYSLEDKOVY = "typUctu.vysledkovy";
    public static final String TYP_UCTU_ZAVERKOVY = "typUctu.zaverkovy";
    public static final String TYP_UCTU_PODROZVAHOVY = "typUctu.podrozvahovy";
    public static final String TYP_UCTU_VNITROPODNIKOVY = "typUctu.vnitropodnikovy";
    public static final String TYP_UCTU_ROZVAHOVY_EN = "accountType.balance";
    public static final String TYP_UCTU_VYSLEDKOVY_EN = "accountType.income";
    public static final String TYP_UCTU_ZAVERKOVY_EN = "accountType.closing";
    public static final String TYP_UCTU_PODROZVAHOVY_EN = "accountType.offBalance";
    public static final String TYP_UCTU_VNITROPODNIKOVY_EN = "accountType.intercompany";

    /**
     * Three storage-location levels: room, rack and shelf.
     */
    public static final String LC_TYP_UMISTENI_SKLAD = "typUmisteniSklad";
    public static final String TYP_UMISTENI_SKLAD_MISTNOST = "typUmisteniSklad.mistnost";
    public static final String TYP_UMISTENI_SKLAD_REGAL = "typUmisteniSklad.regal";
    public static final String TYP_UMISTENI_SKLAD_POLICE = "typUmisteniSklad.police";

    /**
     * Forty document-link keys under "typVazbyDokl.", with mixed casing ("KR", "ZALOHY", "ZDD",
     * "Dph") and, further down, underscores. "uhrada" is a prefix of "uhradaKR" and
     * "uhradaZALOHY", and "KR" of "KROdpoctu", so compare with equals.
     */
    public static final String LC_TYP_VAZBY_DOKL = "typVazbyDokl";
    public static final String TYP_VAZBY_DOKL_UHRADA = "typVazbyDokl.uhrada";
    public static final String TYP_VAZBY_DOKL_UHRADA_KR = "typVazbyDokl.uhradaKR";
    public static final String TYP_VAZBY_DOKL_KR = "typVazbyDokl.KR";
    public static final String TYP_VAZBY_DOKL_ZB = "typVazbyDokl.ZB";
    public static final String TYP_VAZBY_DOKL_PP = "typVazbyDokl.PP";
    public static final String TYP_VAZBY_DOKL_PRECENENI = "typVazbyDokl.preceneni";
    public static final String TYP_VAZBY_DOKL_UHRAZ_FAK = "typVazbyDokl.uhrazovanaFaktura";
    public static final String TYP_VAZBY_DOKL_UHR_DOKLAD = "typVazbyDokl.uhrazujiciDoklad";
    public static final String TYP_VAZBY_DOKL_SPLAT_VRACENI_DPH = "typVazbyDokl.splatVraceniDPH";
    public static final String TYP_VAZBY_DOKL_SPLAT_OBNOVA_DPH = "typVazbyDokl.splatObnovaDph";
    public static final String TYP_VAZBY_DOKL_SPLAT_OBNOVA_DPH_UHRADA = "typVazbyDokl.splatObnovaDphUhrada";
    public static final String TYP_VAZBY_DOKL_HLAVA_SKL = "typVazbyDokl.hlavaSkl";
    public static final String TYP_VAZBY_DOKL_POLOZKA_SKL = "typVazbyDokl.polozkaSkl";
    public static final String TYP_VAZBY_DOKL_POLOZKA_SADA_SKL = "typVazbyDokl.polozkaSklSada";
    public static final String TYP_VAZBY_DOKL_HLAVA_KUS_SKL = "typVazbyDokl.hlavaSklKus";
    public static final String TYP_VAZBY_DOKL_POLOZKA_KUS_SKL = "typVazbyDokl.polozkaSklKus";
    public static final String TYP_VAZBY_DOKL_HLAVA_PREVOD_SKL = "typVazbyDokl.hlavaSklPrevod";
    public static final String TYP_VAZBY_DOKL_POLOZKA_PREVOD_SKL = "typVazbyDokl.polozkaSklPrevod";
    public static final String TYP_VAZBY_DOKL_HLAVA_DOBROPIS = "typVazbyDokl.hlavaDobropis";
    public static final String TYP_VAZBY_DOKL_POLOZKA_DOBROPIS = "typVazbyDokl.polozkaDobropis";
    public static final String TYP_VAZBY_DOKL_ODPOCET_ZALOHY = "typVazbyDokl.odpocetZALOHY";
    public static final String TYP_VAZBY_DOKL_ODPOCET_ZDD = "typVazbyDokl.odpocetZDD";
    public static final String TYP_VAZBY_DOKL_ODPOCET_ZDD_KR = "typVazbyDokl.odpocetZddKr";
    public static final String TYP_VAZBY_DOKL_ZAL_HLAV_KR = "typVazbyDokl.zalHlavKr";
    public static final String TYP_VAZBY_DOKL_ZAL_POL_KR = "typVazbyDokl.zalPolKr";
    public static final String TYP_VAZBY_DOKL_VAZBA_ZDD = "typVazbyDokl.vazbaZDD";
    public static final String TYP_VAZBY_DOKL_UHRADA_ZALOHY = "typVazbyDokl.uhradaZALOHY";
    public static final String TYP_VAZBY_DOKL_ODPOCET_POL_ZALOHY = "typVazbyDokl.odpocetPolZALOHY";
    public static final String TYP_VAZBY_DOKL_ODPOCET_FAKTURY = "typVazbyDokl.odpocitavanaFaktura";
    public static final String TYP_VAZBY_DOKL_KR_ODPOCTU  = "typVazbyDokl.KROdpoctu";
    /**
     * Eight trade-link keys whose constant names omit DOKL while the keys stay under
     * "typVazbyDokl.". Each suffix is "obchod_", a target word and "_hla" or "_pol", so
     * endsWith("_hla") picks the four header links and endsWith("_pol") the four item links.
     */
    public static final String TYP_VAZBY_OBCH_OBCH_HLA = "typVazbyDokl.obchod_obchod_hla";
    public static final String TYP_VAZBY_OBCH_OBCH_POL = "typVazbyDokl.obchod_obchod_pol";
    public static final String TYP_VAZBY_OBCH_FAK_HLA = "typVazbyDokl.obchod_faktura_hla";
    public static final String TYP_VAZBY_OBCH_FAK_POL = "typVazbyDokl.obchod_faktura_pol";
    public static final String TYP_VAZBY_OBCH_ZAL_HLA = "typVazbyDokl.obchod_zaloha_hla";
    public static final String TYP_VAZBY_OBCH_ZAL_POL = "typVazbyDokl.obchod_zaloha_pol";
    public static final String TYP_VAZBY_OBCH_SKL_HLA = "typVazbyDokl.obchod_sklad_hla";
    public static final String TYP_VAZBY_OBCH_SKL_POL = "typVazbyDokl.obchod_sklad_pol";
    public static final String TYP_VAZBY_DOKL_ZAUC_PRODEJKY = "typVazbyDokl.zaucProdejky";
    public static final String TYP_VAZBY_DOKL_NAKLAD_VYNOS = "typVazbyDokl.nakladVynos";

    /**
     * Four list keys share five price-calculation types under "typVypCeny.". English partners
     * follow under "calculationForm.", with "noSpecify" for the unspecified case.
     */
    public static final String LC_TYP_VYPOCTU_CENY_MR = "typVypCenyMR";
    public static final String LC_TYP_VYPOCTU_CENY_S = "typVypCenyS";
    public static final String LC_TYP_VYPOCTU_CENY_MRSN = "typVypCenyMRSN";
    public static final String LC_TYP_VYPOCTU_CENY_MP = "typVypCenyMP";
    public static final String TYP_VYPOCTU_CENY_MARZE = "typVypCeny.marze";
    public static final String TYP_VYPOCTU_CENY_PRIRAZKA = "typVypCeny.prirazka";
    public static final String TYP_VYPOCTU_CENY_RABAT = "typVypCeny.rabat";
    public static final String TYP_VYPOCTU_CENY_SLEVA = "typVypCeny.sleva";
    public static final String TYP_VYPOCTU_CENY_NEUVEDEN = "typVypCeny.neuveden";
    public static final String TYP_VYPOCTU_CENY_MARZE_EN = "calculationForm.margin";
    public static final String TYP_VYPOCTU_CENY_PRIRAZKA_EN = "calculationForm.markup";
    public static final String TYP_VYPOCTU_CENY_RABAT_EN = "calculationForm.rebate";
    public static final String TYP_VYPOCTU_CENY_SLEVA_EN = "calculationForm.discount";
    public static final String TYP_VYPOCTU_CENY_NEUVEDEN_EN = "calculationForm.noSpecify";

    /**
     * Three origin kinds under "typVzniku.", for goods made in, imported into, or bought in the
     * country.
     */
    public static final String LC_TYP_VZNIKU = "typVzniku";
    public static final String TYP_VZNIKU_VYROBENE_V_CR = "typVzniku.vyrobeneVCr";
    public static final String TYP_VZNIKU_IMPORTOVANE_DO_CR = "typVzniku.importovaneDoCr";
    public static final String TYP_VZNIKU_NAKOUPENE_V_CR = "typVzniku.nakoupeneVCr";

    /**
     * Nine relation types. Both "typVztahu.vyrobce" and "typVztahu.vyrobna" exist, and they differ
     * only in their last letters. The English partners under "relationType." are "producer" and
     * "factory".
     */
    public static final String LC_TYP_VZTAHU = "typVztahu";
    public static final String TYP_VZTAHU_ODBER_DODAV = "typVztahu.odberDodav";
    public static final String TYP_VZTAHU_ODBERATEL = "typVztahu.odberatel";
    public static final String TYP_VZTAHU_DODAVATEL = "typVztahu.dodavatel";
    public static final String TYP_VZTAHU_VYROBCE = "typVztahu.vyrobce";
    public static final String TYP_VZTAHU_SOCIALKA = "typVztahu.socialka";
    public static final String TYP_VZTAHU_ZDRAVOTKA = "typVztahu.zdravotka";
    public static final String TYP_VZTAHU_FINANCNI_URAD = "typVztahu.financniUrad";
    public static final String TYP_VZTAHU_VYROBNA = "typVztahu.vyrobna";
    public static final String TYP_VZTAHU_VSECHNO = "typVztahu.vsechno";
    public static final String TYP_VZTAHU_ODBER_DODAV_EN = "relationType.customerSupplier";
    public static final String TYP_VZTAHU_ODBERATEL_EN = "relationType.customer";
    public static final String TYP_VZTAHU_DODAVATEL_EN = "relationType.supplier";
    public static final String TYP_VZTAHU_VYROBCE_EN = "relationType.producer";
    public static final String TYP_VZTAHU_SOCIALKA_EN = "relationType.socialInsurance";
    public static final String TYP_VZTAHU_ZDRAVOTKA_EN = "relationType.healthInsurance";
    public static final String TYP_VZTAHU_FINANCNI_URAD_EN = "relationType.financialRegulator";
    public static final String TYP_VZTAHU_VYROBNA_EN = "relationType.factory";
    public static final String TYP_VZTAHU_VSECHNO_EN = "relationType.all";

    /**
     * Two order types. "typZak.nevyrob" ends with "vyrob", so endsWith("vyrob") matches both; use
     * equals with TYP_ZAKAZKY_VYROB.
     */
    public static final String LC_TYP_ZAKAZKY = "typZak";
    public static final String TYP_ZAKAZKY_NEVYROB = "typZak.nevyrob";
    public static final String TYP_ZAKAZKY_VYROB = "typZak.vyrob";

    /**
     * Eight stock types under "typZasoby.", from goods and material to service and fee.
     */
    public static final String LC_TYP_ZASOBY = "typZasoby";
    public static final String TYP_ZASOBY_ZBOZI = "typZasoby.zbozi";
    public static final String TYP_ZASOBY_MATERIAL = "typZasoby.material";
    public static final String TYP_ZASOBY_NED_VYROBA = "typZasoby.nedvyroba";
    public static final String TYP_ZASOBY_POLOTOVAR = "typZasoby.polotovar";
    public static final String TYP_ZASOBY_VYROBEK = "typZasoby.vyrobek";
    public static final String TYP_ZASOBY_ZVIRE = "typZasoby.zvire";
    public static final String TYP_ZASOBY_SLUZBA = "typZasoby.sluzba";
    public static final String TYP_ZASOBY_POPLATEK = "typZasoby.poplatek";

    /**
     * Three certificate stores under "typCert.": card, disk and server.
     */
    public static final String LC_TYP_CERT = "typCert";
    public static final String TYP_CERT_KARTA = "typCert.karta";
    public static final String TYP_CERT_DISK = "typCert.disk";
    public static final String TYP_CERT_SERVER = "typCert.server";

    /**
     * The list key ends in "K" ("ucelCertK"), and the three value keys share that exact prefix.
     */
    public static final String LC_UCEL_CERT = "ucelCertK";
    public static final String UCEL_CERT_OSOBNI = "ucelCertK.osobni";
    public static final String UCEL_CERT_EET = "ucelCertK.eet";
    public static final String UCEL_CERT_FINBRICKS = "ucelCertK.finbricks";

    /**
     * Two trust modes. The value constants use the shorter DUV_ prefix while the keys use
     * "duverCert.".
     */
    public static final String LC_DUVER_CERT = "duverCert";
    public static final String DUV_CERT_PTAT_SE = "duverCert.ptatSe";
    public static final String DUV_CERT_DUVEROVAT = "duverCert.duverovat";

    /**
     * Five list keys with no value keys declared in this interface.
     */
    public static final String LC_DATA_PRAVA_DAT_TYP = "dataPravaTyp";
    public static final String LC_DATA_PRAVA_MODUL = "dataPravaModul";
    public static final String LC_PARAM_TYP = "paramTyp";
    public static final String LC_TRANSAKCE_TYP = "transakceTyp";
    public static final String LC_PRAVO_TYP = "pravoTyp";

    /**
     * Three list keys share four lock states. Declared order is open, viewed, half-locked and
     * locked, but the strings sort as otevreno, polozamceno, prohlednuto, zamceno, so string order
     * is not lock order.
     */
    public static final String LC_ZAMEK = "zamek";
    public static final String LC_ZAMEK_OBDOBI = "zamekObdobi";
    public static final String LC_ZAMEK_OMEZENY = "zamekOmezeny";
    public static final String ZAMEK_OTEVRENO = "zamek.otevreno";
    public static final String ZAMEK_PROHLEDNUTO = "zamek.prohlednuto";
    public static final String ZAMEK_POLOZAMCENO = "zamek.polozamceno";
    public static final String ZAMEK_ZAMCENO = "zamek.zamceno";
    public static final String ZAMEK_OTEVRENO_EN = "lock.open";
    public static final String ZAMEK_PROHLEDNUTO_EN = "lock.viewed";
    public static final String ZAMEK_POLOZAMCENO_EN = "lock.halfLocked";
    public static final String ZAMEK_ZAMCENO_EN = "lock.locked";

    /**
     * Three rounding directions. Their English partners use "roundMethod.", the same prefix as
     * METODA_ZAOKR's English keys. The suffixes differ (up, down and math here), so equals keeps
     * them apart but a prefix test does not.
     */
    public static final String LC_ZAOKR_JAK = "zaokrJak";
    public static final String ZAOKR_JAK_NAHORU = "zaokrJak.nahoru";
    public static final String ZAOKR_JAK_DOLU = "zaokrJak.dolu";
    public static final String ZAOKR_JAK_MATEMATICKY = "zaokrJak.matem";
    public static final String ZAOKR_JAK_NAHORU_EN = "roundMethod.up";
    public static final String ZAOKR_JAK_DOLU_EN = "roundMethod.down";
    public static final String ZAOKR_JAK_MATEMATICKY_EN = "roundMethod.math";

    /**
     * Eleven rounding steps. The numeric step appears only in the constant name, and the key uses
     * a word: ZAOKR_NA_0_05 is "zaokrNa.5setiny", with the English partner
     * "roundDegree.5hundredth". Code that needs the number must map each constant to it
     * explicitly.
     */
    public static final String LC_ZAOKR_NA = "zaokrNa";
    public static final String ZAOKR_NA_ZADNE = "zaokrNa.zadne";
    public static final String ZAOKR_NA_0_001 = "zaokrNa.tisiciny";
    public static final String ZAOKR_NA_0_01 = "zaokrNa.setiny";
    public static final String ZAOKR_NA_0_05 = "zaokrNa.5setiny";
    public static final String ZAOKR_NA_0_1 = "zaokrNa.desetiny";
    public static final String ZAOKR_NA_0_5 = "zaokrNa.5desetiny";
    public static final String ZAOKR_NA_1 = "zaokrNa.jednotky";
    public static final String ZAOKR_NA_5 = "zaokrNa.5jednotky";
    public static final String ZAOKR_NA_10 = "zaokrNa.desitky";
    public static final String ZAOKR_NA_100 = "zaokrNa.stovky";
    public static final String ZAOKR_NA_1000 = "zaokrNa.tisice";
    public static final String ZAOKR_NA_ZADNE_EN = "roundDegree.noRounding";
    public static final String ZAOKR_NA_0_001_EN = "roundDegree.thousandths";
    public static final String ZAOKR_NA_0_01_EN = "roundDegree.hundredth";
    public static final String ZAOKR_NA_0_05_EN = "roundDegree.5hundredth";
    public static final String ZAOKR_NA_0_1_EN = "roundDegree.tenths";
    public static final String ZAOKR_NA_0_5_EN = "roundDegree.5tenths";
    public static final String ZAOKR_NA_1_EN = "roundDegree.units";
    public static final String ZAOKR_NA_5_EN = "roundDegree.5units";
    public static final String ZAOKR_NA_10_EN = "roundDegree.tens";
    public static final String ZAOKR_NA_100_EN = "roundDegree.hundreds";
    public static final String ZAOKR_NA_1000_EN = "roundDegree.thousands";

    /**
     * Three rounding methods. Their English keys share "roundMethod." with ZAOKR_JAK's. The six
     * "roundMethod." strings are distinct, so one map can hold them all, but the prefix does not
     * say which list a key came from.
     */
    public static final String LC_METODA_ZAOKR = "metodaZaokr";
    public static final String METODA_ZAOKR_INDIV = "metodaZaokr.individ";
    public static final String METODA_ZAOKR_0_SZB = "metodaZaokr.0sazba";
    public static final String METODA_ZAOKR_ZKL_DPH = "metodaZaokr.zklDph";
    public static final String METODA_ZAOKR_INDIV_EN = "roundMethod.individ";
    public static final String METODA_ZAOKR_0_SZB_EN = "roundMethod.0Vat";
    public static final String METODA_ZAOKR_ZKL_DPH_EN = "roundMethod.baseVat";

    /**
     * Two representative kinds, natural ("fo") and legal ("po") person.
     */
    public static final String LC_ZASTUPCE_TYP = "zastupceTyp";
    public static final String ZASTUPCE_TYP_FO = "zastupceTyp.fo";
    public static final String ZASTUPCE_TYP_PO = "zastupceTyp.po";

    /**
     * Three logo display modes. "zobrLogo.prizFormat" is a prefix of
     * "zobrLogo.prizFormatPomeryStran", so startsWith(ZOBR_LOGO_PRIZ_FORMAT) matches both.
     */
    public static final String LC_ZOBR_LOGO = "zobrLogo";
    public static final String ZOBR_LOGO_ZACHOV_VELIKOST = "zobrLogo.zachovVelikost";
    public static final String ZOBR_LOGO_PRIZ_FORMAT_POMERY_STRAN = "zobrLogo.prizFormatPomeryStran";
    public static final String ZOBR_LOGO_PRIZ_FORMAT = "zobrLogo.prizFormat";

    /**
     * Two invoicing directions, forward and retroactive.
     */
    public static final String LC_ZPUSOB_FAKT = "zpusobFakt";
    public static final String ZPUSOB_FAKT_DOPREDU = "zpusobFakt.dopredu";
    public static final String ZPUSOB_FAKT_ZPETNE = "zpusobFakt.zpetne";

    /**
     * Five calculation modes under "zpusobVypo.". "obrat" is a prefix of "obratMd" and "obratDal",
     * so startsWith(ZPUSOB_VYPOCTU_OBRAT_ZA_OBD) matches three keys.
     */
    public static final String LC_ZPUSOB_VYPOCTU = "zpusobVypo";
    public static final String ZPUSOB_VYPOCTU_STAV_UCTU_NA_POC_OBD = "zpusobVypo.stavPoc";
    public static final String ZPUSOB_VYPOCTU_STAV_UCTU_NA_KON_OBD = "zpusobVypo.stavKon";
    public static final String ZPUSOB_VYPOCTU_OBRAT_ZA_OBD = "zpusobVypo.obrat";
    public static final String ZPUSOB_VYPOCTU_OBRAT_MD = "zpusobVypo.obratMd";
    public static final String ZPUSOB_VYPOCTU_OBRAT_DAL = "zpusobVypo.obratDal";

    /**
     * Four download schedules. Their English partners under "rateDownloadMethod." are never,
     * daily, monthly and annually.
     */
    public static final String LC_ZPUSOB_STAHOVANI_KURZU = "zpusobStahKurz";
    public static final String ZPUSOB_STAHOVANI_KURZU_NIKDY = "zpusobStahKurz.nikdy";
    public static final String ZPUSOB_STAHOVANI_KURZU_DENNE = "zpusobStahKurz.denne";
    public static final String ZPUSOB_STAHOVANI_KURZU_MESICNE = "zpusobStahKurz.mesicne";
    public static final String ZPUSOB_STAHOVANI_KURZU_ROCNE = "zpusobStahKurz.rocne";
    public static final String ZPUSOB_STAHOVANI_KURZU_NIKDY_EN = "rateDownloadMethod.never";
    public static final String ZPUSOB_STAHOVANI_KURZU_DENNE_EN = "rateDownloadMethod.daily";
    public static final String ZPUSOB_STAHOVANI_KURZU_MESICNE_EN = "rateDownloadMethod.monthly";
    public static final String ZPUSOB_STAHOVANI_KURZU_ROCNE_EN = "rateDownloadMethod.annually";

    /**
     * Three daily-rate choices. "denniKurz.aktualniDen" is a prefix of
     * "denniKurz.aktualniDenPrubezne", so match with equals.
     */
    public static final String LC_DENNI_KURZ = "denniKurz";
    public static final String DENNI_KURZ_PREDCHOZI_DEN = "denniKurz.predchoziDen";
    public static final String DENNI_KURZ_AKTUALNI_DEN = "denniKurz.aktualniDen";
    public static final String DENNI_KURZ_PRUBEZNE_DEN = "denniKurz.aktualniDenPrubezne";

    /**
     * Two annual-rate choices, calendar day and working day.
     */
    public static final String LC_ROCNI_KURZ = "rocniKurz";
    public static final String ROCNI_KURZ_KALENDARNI_DEN = "rocniKurz.kalendarniDen";
    public static final String ROCNI_KURZ_PRACOVNI_DEN = "rocniKurz.pracovniDen";

    /**
     * Two preselection choices, current record and all records.
     */
    public static final String LC_PREDVYBRANY_POCET = "predvybranyPocet";
    public static final String PREDVYBRANY_POCET_AKTUALNI_ZAZNAM = "predvybranyPocet.aktualni";
    public static final String PREDVYBRANY_POCET_VSECHNY_ZAZNAMY = "predvybranyPocet.vsechny";

    /**
     * Three print sort orders: code, name and order number.
     */
    public static final String LC_RAZENI_PRO_TISK = "razeniProTisk";
    public static final String RAZENI_PRO_TISK_KOD = "razeniProTisk.kod";
    public static final String RAZENI_PRO_TISK_NAZEV = "razeniProTisk.nazev";
    public static final String RAZENI_PRO_TISK_PORADI = "razeniProTisk.poradi";

    /**
     * The constant names say DOTAZ, but the keys are spelled "datazTypParam" and "datazTypProp",
     * and callers must use these strings as written. Only the first list has value keys here.
     */
    public static final String LC_DOTAZ_TYP_PARAM = "datazTypParam";
    public static final String LC_DOTAZ_TYP_PROP = "datazTypProp";

    /**
     * Eight parameter-type keys, all beginning "datazTypParam.". Two of them, "actId" and
     * "actModul", refer to the current record and module rather than to a data type.
     */
    public static final String DOTAZ_TYP_PARAM_STRING = "datazTypParam.string";
    public static final String DOTAZ_TYP_PARAM_LOGIC = "datazTypParam.logic";
    public static final String DOTAZ_TYP_PARAM_INTEGER = "datazTypParam.integer";
    public static final String DOTAZ_TYP_PARAM_NUMERIC = "datazTypParam.numeric";
    public static final String DOTAZ_TYP_PARAM_DATE = "datazTypParam.date";
    public static final String DOTAZ_TYP_PARAM_OBJECT = "datazTypParam.object";
    public static final String DOTAZ_TYP_PARAM_ACT_ID = "datazTypParam.actId";
    public static final String DOTAZ_TYP_PARAM_ACT_MODUL = "datazTypParam.actModul";

    /**
     * Five VAT return states. "radne" is a prefix of "radneOpravne" and "dodatecne" of
     * "dodatecneOpravne", so startsWith(STAV_PRIZNANI_DPH_RADNE) also accepts the corrective
     * state.
     */
    public static final String LC_STAV_PRIZNANI_DPH = "stavPriznaniDph";
    public static final String STAV_PRIZNANI_DPH_RADNE = "stavPriznaniDph.radne";
    public static final String STAV_PRIZNANI_DPH_DODATECNE = "stavPriznaniDph.dodatecne";
    public static final String STAV_PRIZNANI_DPH_OPRAVNE = "stavPriznaniDph.opravne";
    public static final String STAV_PRIZNANI_DPH_RADNE_OPRAVNE = "stavPriznaniDph.radneOpravne";
    public static final String STAV_PRIZNANI_DPH_DODATECNE_OPRAVNE = "stavPriznaniDph.dodatecneOpravne";

    /**
     * Only the first constant here is a list key. The others have LC_ names but dotted value
     * strings such as "stavPriznaniKonVykDph.radne", so a name prefix does not tell lists from
     * values in this group. "nasledne" is a prefix of "nasledneOpravne".
     */
    public static final String LC_STAV_PRIZNANI_KON_VYK_DPH = "stavPriznaniKonVykDph";
    public static final String LC_STAV_PRIZNANI_KON_VYK_DPH_RADNE = "stavPriznaniKonVykDph.radne";
    public static final String LC_STAV_PRIZNANI_KON_VYK_DPH_DODATECNE = "stavPriznaniKonVykDph.dodatecne";
    public static final String LC_STAV_PRIZNANI_KON_VYK_DPH_OPRAVNE = "stavPriznaniKonVykDph.opravne";
    public static final String LC_STAV_PRIZNANI_KON_VYK_DPH_NASLEDNE = "stavPriznaniKonVykDph.nasledne";
    public static final String LC_STAV_PRIZNANI_KON_VYK_DPH_NASLEDNE_OPRAVNE = "stavPriznaniKonVykDph.nasledneOpravne";

    /**
     * The list key is "fapDatProDuzpUctoK", and its six value keys extend it with a dot. NEPLNIT
     * selects no date.
     */
    public static final String LC_DAT_PRO_DUZP = "fapDatProDuzpUctoK";
    public static final String DAT_PRO_DUZP_DUZPPUV = "fapDatProDuzpUctoK.duzpPuv";
    public static final String DAT_PRO_DUZP_DATVYST = "fapDatProDuzpUctoK.datVyst";
    public static final String DAT_PRO_DUZP_DATUCTO = "fapDatProDuzpUctoK.datUcto";
    public static final String DAT_PRO_DUZP_DATSPLAT = "fapDatProDuzpUctoK.datSplat";
    public static final String DAT_PRO_DUZP_AKTDATUM = "fapDatProDuzpUctoK.aktDatum";
    public static final String DAT_PRO_DUZP_NEPLNIT = "fapDatProDuzpUctoK.neplnit";

    /**
     * Two list keys share four EET types. startsWith("eetTyp.ano") selects the three "ano"
     * variants and leaves out "eetTyp.ne".
     */
    public static final String LC_EET_TYP = "eetTyp";
    public static final String LC_EET_TYP_SK = "eetTypSk";
    public static final String EET_TYP_NE = "eetTyp.ne";
    public static final String EET_TYP_ANO_BEZNY = "eetTyp.anoBezny";
    public static final String EET_TYP_ANO_ZJEDNODUSENY = "eetTyp.anoZjednoduseny";
    public static final String EET_TYP_ANO_EKASA = "eetTyp.anoEkasa";
    /**
     * Six EET states. "eetStav.ne" is a prefix of "neuspech", "neStorno" and "neuspechStorno", so
     * startsWith(EET_STAV_NE) matches four keys. endsWith("Storno") cleanly picks the three storno
     * states.
     */
    public static final String LC_EET_STAV = "eetStav";
    public static final String EET_STAV_NE = "eetStav.ne";
    public static final String EET_STAV_NEUSPECH = "eetStav.neuspech";
    public static final String EET_STAV_ODESLANO = "eetStav.odeslano";
    public static final String EET_STAV_NE_STORNO = "eetStav.neStorno";
    public static final String EET_STAV_NEUSPECH_STORNO = "eetStav.neuspechStorno";
    public static final String EET_STAV_ODESLANO_STORNO = "eetStav.odeslanoStorno";
    /**
     * Five EET modes. "ostry" begins "ostryTest" and "overovaci" begins "overovaciTest", so
     * compare modes with equals.
     */
    public static final String LC_EET_MOD = "eetMod";
    public static final String EET_MOD_NE = "eetMod.ne";
    public static final String EET_MOD_OVEROVACI = "eetMod.overovaci";
    public static final String EET_MOD_OSTRY = "eetMod.ostry";
    public static final String EET_MOD_TEST_OVEROVACI = "eetMod.overovaciTest";
    public static final String EET_MOD_TEST_OSTRY = "eetMod.ostryTest";
    /**
     * Three EET payment types under "eetTypPlatby.".
     */
    public static final String LC_EET_TYP_PLATBY = "eetTypPlatby";
    public static final String EET_TYP_PLATBY_POUKAZ = "eetTypPlatby.poukaz";
    public static final String EET_TYP_PLATBY_CESTOVNI = "eetTypPlatby.cestovni";
    public static final String EET_TYP_PLATBY_POUZITE = "eetTypPlatby.pouzite";

    /**
     * Three mail-sending modes. "autoSendMailMod.odesilat" is a prefix of
     * "autoSendMailMod.odesilatBcc", so use equals to tell plain sending from sending with a blind
     * copy.
     */
    public static final String LC_AUTO_SEND_MAIL_MOD = "autoSendMailMod";
    public static final String AUTO_SEND_MAIL_MOD_ODESILAT = "autoSendMailMod.odesilat";
    public static final String AUTO_SEND_MAIL_MOD_ODESILAT_BCC = "autoSendMailMod.odesilatBcc";
    public static final String AUTO_SEND_MAIL_MOD_NEODESILAT = "autoSendMailMod.neodesilat";

    /**
     * Two display modes for web components, auto and browser.
     */
    public static final String LC_ZOBRAZ_WEB_KOMP_MOD = "zobrazWebKompMod";
    public static final String ZOBRAZ_WEB_KOMP_MOD_AUTO = "zobrazWebKompMod.auto";
    public static final String ZOBRAZ_WEB_KOMP_MOD_BROWSER = "zobrazWebKompMod.browser";

    /**
     * Two fee types, general and recycling.
     */
    public static final String LC_TYP_POPLATKU = "typPoplatku";
    public static final String TYP_POPLATKU_OBECNY = "typPoplatku.obecny";
    public static final String TYP_POPLATKU_RECYKLACNI = "typPoplatku.recyklacni";

    /**
     * Sixteen GDPR legal-basis keys. The ten on the marked lines have suffixes starting "cu" plus
     * a letter a to j, and none of the six plain ones starts with "cu". So
     * startsWith("gdprPravTit.cu") selects exactly those ten.
     */
    public static final String LC_GDPR_PRAVNI_TITUL = "gdprPravTit";
    public static final String GDPR_PRAVNI_TITUL_ZIVOTNE_DULEZITE = "gdprPravTit.zivotDulez";
    public static final String GDPR_PRAVNI_TITUL_OPRAVNENY_ZAJEM = "gdprPravTit.opravZaj";
    public static final String GDPR_PRAVNI_TITUL_SPLNENI_POVINNOSTI = "gdprPravTit.splnPovin";
    public static final String GDPR_PRAVNI_TITUL_PLNENI_SMLOUVY = "gdprPravTit.plnSml";
    public static final String GDPR_PRAVNI_TITUL_SOUHLAS_ZPRACOVANI = "gdprPravTit.souhlZprac";
    public static final String GDPR_PRAVNI_TITUL_VEREJNY_ZAJEM = "gdprPravTit.verejZaj";
    public static final String GDPR_PRAVNI_TITUL_CUA_VYSLOVNY_SOUHLAS = "gdprPravTit.cuaVyslSouhl"; // zvlastni udaje
    public static final String GDPR_PRAVNI_TITUL_CUB_ZPRACOVANI_NEZBYTNE = "gdprPravTit.cubZpracNezb"; // zvlastni udaje
    public static final String GDPR_PRAVNI_TITUL_CUC_OCHRANA_ZAJMU = "gdprPravTit.cucOchrZaj"; // zvlastni udaje
    public static final String GDPR_PRAVNI_TITUL_CUD_CLEN_NEZISKOVKY = "gdprPravTit.cudClenNezis"; // zvlastni udaje
    public static final String GDPR_PRAVNI_TITUL_CUE_ZJEVNE_ZVEREJNENY = "gdprPravTit.cueZjevZver"; // zvlastni udaje
    public static final String GDPR_PRAVNI_TITUL_CUF_PRAVNI_NAROKY = "gdprPravTit.cufPravNarok"; // zvlastni udaje
    public static final String GDPR_PRAVNI_TITUL_CUG_VYZNAMNY_VEREJNY_ZAJEM = "gdprPravTit.cugVyzVerZaj"; // zvlastni udaje
    public static final String GDPR_PRAVNI_TITUL_CUH_LEKARSTVI_OSOBNI = "gdprPravTit.cuhLekarOs"; // zvlastni udaje
    public static final String GDPR_PRAVNI_TITUL_CUI_VEREJNE_ZDRAVI = "gdprPravTit.cuiVerZdr"; // zvlastni udaje
    public static final String GDPR_PRAVNI_TITUL_CUJ_ARCHIV_VYZKUM_STATISTIKA = "gdprPravTit.cujArchVyzStat"; // zvlastni udaje

    /**
     * Seven relationship roles under "gdprTypVztahu.", from controller to representative.
     */
    public static final String LC_GDPR_TYP_VZTAHU = "gdprTypVztahu";
    public static final String GDPR_TYP_VZTAHU_SPRAVCE = "gdprTypVztahu.spravce";
    public static final String GDPR_TYP_VZTAHU_SPOLECNI_SPRAVCI = "gdprTypVztahu.spolSpravce";
    public static final String GDPR_TYP_VZTAHU_ZPRACOVATEL = "gdprTypVztahu.zpracovatel";
    public static final String GDPR_TYP_VZTAHU_SUBZPRACOVATEL = "gdprTypVztahu.subzpracovatel";
    public static final String GDPR_TYP_VZTAHU_PRIJEMCE = "gdprTypVztahu.prijemce";
    public static final String GDPR_TYP_VZTAHU_JEDEN_ZE_ZPRACOVATELU = "gdprTypVztahu.jedenZeZprac";
    public static final String GDPR_TYP_VZTAHU_ZASTUPCE = "gdprTypVztahu.zastupce";

    /**
     * Three validity modes: auto from start, auto from end, or manual.
     */
    public static final String LC_GDPR_PLATNOST = "gdprPlatnost";
    public static final String GDPR_PLATNOST_VZNIK_AUTO_POCATEK = "gdprPlatnost.vznikAutoPocatek";
    public static final String GDPR_PLATNOST_VZNIK_AUTO_KONEC = "gdprPlatnost.vznikAutoKonec";
    public static final String GDPR_PLATNOST_MANUALNE = "gdprPlatnost.manualne";

    /**
     * Seven request types under "pozadavekTyp.", one for each data-subject request such as erasure
     * or objection.
     */
    public static final String LC_POZADAVEK_TYP = "pozadavekTyp";
    public static final String POZADAVEK_TYP_OSOBNIUDAJE = "pozadavekTyp.osobniUdaje";
    public static final String POZADAVEK_TYP_OPRAVA = "pozadavekTyp.oprava";
    public static final String POZADAVEK_TYP_VYMAZ = "pozadavekTyp.vymaz";
    public static final String POZADAVEK_TYP_OMEZENI = "pozadavekTyp.omezeni";
    public static final String POZADAVEK_TYP_OZNAMOVACI = "pozadavekTyp.oznamovaci";
    public static final String POZADAVEK_TYP_PRENOSITELNOST = "pozadavekTyp.prenositelnost";
    public static final String POZADAVEK_TYP_NAMITKA = "pozadavekTyp.namitka";

    /**
     * Three request states: new, in progress and closed.
     */
    public static final String LC_POZADAVEK_STAV = "pozadavekStav";
    public static final String POZADAVEK_STAV_NOVY = "pozadavekStav.novy";
    public static final String POZADAVEK_STAV_ROZPRAC = "pozadavekStav.rozpracovan";
    public static final String POZADAVEK_STAV_UZAVREN = "pozadavekStav.uzavren";

    /**
     * Two recommendation targets, paid and rounded.
     */
    public static final String LC_DOPORUCENI_CIL = "doporuceniCil";
    public static final String DOPORUCENI_CIL_UHRAZENO = "doporuceniCil.uhrazeno";
    public static final String DOPORUCENI_CIL_ZAOKROUHLENO = "doporuceniCil.zaokrouhleno";

    /**
     * Only the first constant is a list key. The following three carry LC_ names but hold dotted
     * value strings ("ledgerType.debtor" and so on), so the dot, not the name prefix, marks the
     * values here.
     */
    public static final String LC_LEDGER_TYPE = "ledgerType";
    public static final String LC_LEDGER_TYPE_DLUZNIK = "ledgerType.debtor";
    public static final String LC_LEDGER_TYPE_VERITEL = "ledgerType.creditor";
    public static final String LC_LEDGER_TYPE_OBECNY = "ledgerType.general";

    /**
     * Three target groups under "target.": products, customers and suppliers.
     */
    public static final String LC_TARGET = "target";
    public static final String TARGET_PRODUCTS = "target.products";
    public static final String TARGET_CUSTOMERS = "target.customers";
    public static final String TARGET_SUPPLIERS = "target.suppliers";

    /**
     * Five add-on states under "statusDoplnku.".
     */
    public static final String LC_STATUS_DOPLNKU = "statusDoplnku";
    public static final String STATUS_DOPLNKU_AKTIVNI = "statusDoplnku.aktivni";
    public static final String STATUS_DOPLNKU_NEAKTIVNI = "statusDoplnku.neaktivni";
    public static final String STATUS_DOPLNKU_NEFUNKCNI = "statusDoplnku.nefunkcni";
    public static final String STATUS_DOPLNKU_CEKAJICI = "statusDoplnku.cekajici";
    public static final String STATUS_DOPLNKU_POZASTAVENY = "statusDoplnku.pozastaveny";

    /**
     * Two integration states. They are separate from LC_INTEGRATION_STATUS above, and the keys do
     * not overlap ("statusIntegrace.aktivni" versus "integrationStatus.ready").
     */
    public static final String LC_STATUS_INTEGRACE = "statusIntegrace";
    public static final String STATUS_INTEGRACE_AKTIVNI = "statusIntegrace.aktivni";
    public static final String STATUS_INTEGRACE_CEKAJICI = "statusIntegrace.cekajici";

    /**
     * Two purposes for temporary objects under "tempObjPurpose.".
     */
    public static final String LC_TEMP_OBJ_PURPOSE = "tempObjPurpose";
    public static final String TEMP_OBJ_PURPOSE_CUSTOM_BUTTON = "tempObjPurpose.customButton";
    public static final String TEMP_OBJ_PURPOSE_JMHZ_XML = "tempObjPurpose.jmhzXml";
}
