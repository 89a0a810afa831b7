/*
 * Supplies Slovak display texts for printed reports as a table of key/text pairs. The constructor
 * registers the table with the base initializer under the name "lang.ucto.reports" and the
 * language code "sk". The only other method, getReports, builds the table. In that table each
 * group name is followed by the list of settings that belong to it. The group headings are report
 * identifiers, some with "$$"-separated variant suffixes, plus a shared "global" group. Nothing is
 * computed at run time: every entry is a literal key and a literal text.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Subclass of WSAbstractLangInitializer that adds no fields and no state of its own. Its data
 * exists only inside getReports, so adding or changing a text means editing that array literal and
 * nothing else in this class.
 */
public class UctoReportsLangInitializer_SK extends WSAbstractLangInitializer {

  /**
   * No-argument constructor, so a caller can create the class without knowing its bundle name or
   * language. Both values are fixed here rather than passed in by the caller.
   */
  public UctoReportsLangInitializer_SK() {
    // The first argument, "lang.ucto.reports", is the bundle name and the second, "sk", is the
    // language code. Both go to the base class unchanged, and this class never reads them again. A
    // sibling class for another language would pass the same bundle name with a different code.
    super("lang.ucto.reports", "sk");
  }

  /**
   * Builds and returns a new two-dimensional array in which the rows alternate. An even-indexed
   * row has one element, the group name as a String, for example {"cenik"}. The odd-indexed row
   * after it holds that group's WSLangSetting objects. A group name therefore always sits at index
   * 2k and its settings at index 2k+1, and the outer array always has an even length. Each
   * WSLangSetting gets a key, the Slovak text and six nulls. Some group rows and settings rows end
   * with a trailing comma inside the braces, which Java ignores, so those rows still have exactly
   * one element.
   */
  @Override
  public Object[][] getReports() {
    // ROZSIRUJ TU TESLE VHODNE RADKY
    Object[][] LANG_SETTINGS = {
      {"global"},
      {
        new WSLangSetting("celkem", "Celkom:", null, null, null, null, null, null),
        new WSLangSetting("celkemKc", "Celkom v %currency-symbol", null, null, null, null, null, null),
        new WSLangSetting("celkemMena", "Celkom v mene", null, null, null, null, null, null),
        new WSLangSetting("celkemNeucetni", "Celkom neúčtovný:", null, null, null, null, null, null),
        new WSLangSetting("celkemPrijem", "Celkom príjem:", null, null, null, null, null, null),
        new WSLangSetting("celkemUcetni", "Celkom účtovný:", null, null, null, null, null, null),
        new WSLangSetting("celkemVydej", "Celkom výdaj:", null, null, null, null, null, null),
        new WSLangSetting("clenEU", "Člen EU", null, null, null, null, null, null),
        new WSLangSetting("developerMode", "Neplatná tlač", null, null, null, null, null, null),
        new WSLangSetting("dodaciList", "Dodací list", null, null, null, null, null, null),
        new WSLangSetting("dodavatel", "Dodávateľ", null, null, null, null, null, null),
        new WSLangSetting("dph", "DPH", null, null, null, null, null, null),
        new WSLangSetting("eetBkp", "###BKP", null, null, null, null, null, null),
        new WSLangSetting("error", "CHYBA", null, null, null, null, null, null),
        new WSLangSetting("juh", "Už uhradené", null, null, null, null, null, null),
        new WSLangSetting("konSymbol", "Konšt. symbol", null, null, null, null, null, null),
        new WSLangSetting("konverzniKurz", "konverzný kurz", null, null, null, null, null, null),
        new WSLangSetting("kUhrade", "K úhrade", null, null, null, null, null, null),
        new WSLangSetting("kUhradekDatu", "K úhrade k dátumu", null, null, null, null, null, null),
        new WSLangSetting("kUhradeMen", "K úhrade [mena]", null, null, null, null, null, null),
        new WSLangSetting("mena", "mena", null, null, null, null, null, null),
        new WSLangSetting("merJed", "Merné jednotky", null, null, null, null, null, null),
        new WSLangSetting("mesic", "Mesiac", null, null, null, null, null, null),
        new WSLangSetting("mobil", "Mobil", null, null, null, null, null, null),
        new WSLangSetting("nazFirmy", "Názov firmy", null, null, null, null, null, null),
        new WSLangSetting("nevyplnen", "Nevyplnený", null, null, null, null, null, null),
        new WSLangSetting("odberatel", "Odberateľ", null, null, null, null, null, null),
        new WSLangSetting("PenUstav", "Peňažný ústav", null, null, null, null, null, null),
        new WSLangSetting("prevzalDne", "Prevzal dňa", null, null, null, null, null, null),
        new WSLangSetting("prodejkaNeplatce", "Zjednodušený doklad", null, null, null, null, null, null),
        new WSLangSetting("prodejkaZaHotove", "Predajka za hotové", null, null, null, null, null, null),
        new WSLangSetting("prodejkaZaHotoveDobropis", "Predajka za hotové - Dobropis", null, null, null, null, null, null),
        new WSLangSetting("provozovna", "Prevádzka", null, null, null, null, null, null),
        new WSLangSetting("razitko", "Pečiatka", null, null, null, null, null, null),
        new WSLangSetting("reportVytiskl", "Vytlačil", null, null, null, null, null, null),
        new WSLangSetting("rozdil", "Rozdiel", null, null, null, null, null, null),
        new WSLangSetting("rozvaha", "Súvaha (Bilancia)", null, null, null, null, null, null),
        new WSLangSetting("specSymbol", "Špecifický symbol", null, null, null, null, null, null),
        new WSLangSetting("stornovano", "Stornované", null, null, null, null, null, null),
        new WSLangSetting("stranka", "Strana", null, null, null, null, null, null),
        new WSLangSetting("sumacePotlacena", " (bez sumácií)", null, null, null, null, null, null),
        new WSLangSetting("sumCelkemMen", "Celkom [mena]", null, null, null, null, null, null),
        new WSLangSetting("syntetickyUcet", "Syntetický účet", null, null, null, null, null, null),
        new WSLangSetting("tisknutoDne", "vytlačené dňa", null, null, null, null, null, null),
        new WSLangSetting("ucetniObdobiNeniUzavreno", "Účtovné obdobie nie je uzatvorené!", null, null, null, null, null, null),
        new WSLangSetting("uhrazeneDoklady", "Uhradené doklady", null, null, null, null, null, null),
        new WSLangSetting("varSymbol", "Variabilný symbol", null, null, null, null, null, null),
        new WSLangSetting("vysledovka", "Výkaz ziskov a strát", null, null, null, null, null, null),
        new WSLangSetting("vytistenoSystemem", "Vytlačené systémom %p", null, null, null, null, null, null),
        new WSLangSetting("ZbyvaUhradit", "Zostáva k úhrade", null, null, null, null, null, null)
      },

      {"adresar"},
      {
        new WSLangSetting("_title", "Adresár", null, null, null, null, null, null),
        new WSLangSetting("nastaveniSidlo", "Adresa sídla", null, null, null, null, null, null)
      },

      {"adrUdalosti"},
      {
        new WSLangSetting("_title", "Udalosti", null, null, null, null, null, null)
      },

      {"analyzaZakazky"},
      {
        new WSLangSetting("_title", "Účtovná analýza zákazky", null, null, null, null, null, null),
        new WSLangSetting("sumaZaUcet", "Suma za účet", null, null, null, null, null, null),
        new WSLangSetting("sumaZaZakazku", "Suma za zákazku", null, null, null, null, null, null),
        new WSLangSetting("zisk", "Zisk", null, null, null, null, null, null)
      },

      {"analyzaZakazkyRozsirena"},
      { 
        new WSLangSetting("_title", "###Karta zakázky", null, null, null, null, null, null),
        new WSLangSetting("celkovaBilanceZakazky", "###Celková bilance zakázky", null, null, null, null, null, null),
        new WSLangSetting("cisDokl", "###Doklad", null, null, null, null, null, null),
        new WSLangSetting("naklad", "###Náklady", null, null, null, null, null, null),
        new WSLangSetting("polozkyFaktur", "###Položky faktur", null, null, null, null, null, null),
        new WSLangSetting("polozkyPokladny", "###Položky pokladních dokladů", null, null, null, null, null, null),
        new WSLangSetting("polozkySkladu", "###Položky skladových dokladů", null, null, null, null, null, null),
        new WSLangSetting("rozdil", "###Bilance", null, null, null, null, null, null),
        new WSLangSetting("ucetniAnalyzaZakazky", "###Účetní analýza zakázky", null, null, null, null, null, null),
        new WSLangSetting("vynos", "###Výnosy", null, null, null, null, null, null)
      },
      {"analyzaZakazkyRozsirena$$NES"},
      { 
        new WSLangSetting("_title", "###Analýza zakázky", null, null, null, null, null, null),
      },
      {"balikNaPostu"},
      {
        new WSLangSetting("_title", "Balík na poštu/Balík do ruky", null, null, null, null, null, null)
      },

      {"balikovyPodaciArch"},
      { 
        new WSLangSetting("_title", "Poštový podací arch na balíky", null, null, null, null, null, null),
      },

      {"Bsp$$BAN"},
      {
        new WSLangSetting("_title", "Zoznam bankových účtov", null, null, null, null, null, null)
      },

      {"Bsp$$POK"},
      {
        new WSLangSetting("_title", "Zoznam pokladní", null, null, null, null, null, null)
      },

      {"Bsp$$SKL"},
      {
        new WSLangSetting("_title", "Zoznam skladov", null, null, null, null, null, null)
      },

      {"cashFlow"},
      {
        new WSLangSetting("_title", "###Přehled o peněžních tocích", null, null, null, null, null, null),
        new WSLangSetting("cashFlow", "###Přehled o peněžních tocích", null, null, null, null, null, null)
      },

      {"cashFlow$$MIN_OBDOBI"},
      {
        new WSLangSetting("_title", "###Přehled o peněžních tocích (včetně údajů za minulé období)", null, null, null, null, null, null),
        new WSLangSetting("cashFlow", "###Přehled o peněžních tocích", null, null, null, null, null, null)
      },

      {"cenHladPrehled"},
      {
        new WSLangSetting("_title", "Prehľad cenových úrovní", null, null, null, null, null, null)
      },

      {"cenik"},
      {
        new WSLangSetting("_title", "Cenník s nákupnými cenami", null, null, null, null, null, null),
        new WSLangSetting("cenaBezDph", "Cena bez DPH", null, null, null, null, null, null),
        new WSLangSetting("cenaSDph", "Cena s DPH", null, null, null, null, null, null)
      },

      {"cenikBezNakupni"},
      {
        new WSLangSetting("_title", "Cenník bez nákupných cien", null, null, null, null, null, null)
      },

      {"cenikIndividualniVystupni"},
      {
        new WSLangSetting("_title", "Predajný cenník", null, null, null, null, null, null)
      },

      {"cenikIndividualniVystupniMnoz"},
      {
        new WSLangSetting("_title", "Predejný cenník (množstevné zľavy, bez DPH)", null, null, null, null, null, null),
        new WSLangSetting("od", "od", null, null, null, null, null, null)
      },

      {"cenikIndividualniVystupniMnozDph"},
      {
        new WSLangSetting("_title", "Predejný cenník (množstevné zľavy, s DPH)", null, null, null, null, null, null)
      },

      {"cenikNakupProdej"},
      {
        new WSLangSetting("_title", "Cenník s nákupnými a predajnými cenami", null, null, null, null, null, null)
      },

      {"cenikVystupni"},
      {
        new WSLangSetting("_title", "Predajný cenník", null, null, null, null, null, null)
      },

      {"cenikVystupniSPoplatky"},
      {
        new WSLangSetting("_title", "Predajný cenník (s poplatkami)", null, null, null, null, null, null),
        new WSLangSetting("cenaVcetnePoplatku", "Cena vrátane poplatkov:", null, null, null, null, null, null),
        new WSLangSetting("poplatky", "Poplatky:", null, null, null, null, null, null)
      },

      {"chart-landscape"},
      {
        new WSLangSetting("_title", "-", null, null, null, null, null, null)
      },

      {"cisClenDph"},
      {
        new WSLangSetting("_title", "Riadok DPH", null, null, null, null, null, null)
      },

      {"danovaEvidence"},
      {
        new WSLangSetting("_title", "Výkaz daňovej evidencie", null, null, null, null, null, null),
        new WSLangSetting("danEvid.NeDa", "Nespadá do daňovej evidencie", null, null, null, null, null, null),
        new WSLangSetting("danEvid.Par1", "§10", null, null, null, null, null, null),
        new WSLangSetting("danEvid.Par7", "§7", null, null, null, null, null, null),
        new WSLangSetting("danEvid.Par8", "§8", null, null, null, null, null, null),
        new WSLangSetting("danEvid.Par9", "§9", null, null, null, null, null, null),
        new WSLangSetting("danEvid.SocP", "Platba sociálneho poistenia", null, null, null, null, null, null),
        new WSLangSetting("danEvid.Zdra", "Platba zdravotného poistenia", null, null, null, null, null, null),
        new WSLangSetting("nevyplnenTypUcOp", "Nevyplnený predpis zaúčtovania", null, null, null, null, null, null),
        new WSLangSetting("rozdilPrijemVydej", "Rozdiel príjmov a výdajov:", null, null, null, null, null, null)
      },

      {"dodaciList"},
      {
        new WSLangSetting("_title", "Dodací list", null, null, null, null, null, null),
        new WSLangSetting("hmotnost", "###Hmotnost [kg]", null, null, null, null, null, null),
        new WSLangSetting("kFAVtypPohybu.prijem", "k vydanej faktúre", null, null, null, null, null, null),
        new WSLangSetting("kPOKtypPohybu.prijem", "k príjmovému pokladničnému dokladu", null, null, null, null, null, null),
        new WSLangSetting("kPOKtypPohybu.vydej", "k výdavkovému pokladničnému dokladu", null, null, null, null, null, null),
        new WSLangSetting("kSKLtypPohybu.prijem", "k príjemke", null, null, null, null, null, null),
        new WSLangSetting("kSKLtypPohybu.vydej", "k výdajke", null, null, null, null, null, null),
        new WSLangSetting("prevzatoDne", "Prevzaté dňa", null, null, null, null, null, null)
      },

      {"dodaciList$$SUM_CEN"},
      {
        new WSLangSetting("_title", "Dodací list s predajnými cenami", null, null, null, null, null, null)
      },

      {"Doklady"},
      {
        new WSLangSetting("_title", "Prehľad dokladov", null, null, null, null, null, null)
      },

      {"Doklady$$FAV"},
      {
        new WSLangSetting("_title", "Zoznam vydaných faktúr", null, null, null, null, null, null)
      },

      {"Doklady$$PHL"},
      {
        new WSLangSetting("_title", "Zoznam ostatných pohľadávok", null, null, null, null, null, null)
      },

      {"Doklady$$ZAV"},
      {
        new WSLangSetting("_title", "Zoznam ostatných záväzkov", null, null, null, null, null, null)
      },

      {"DokladyAdresar$$FAV"},
      {
        new WSLangSetting("_title", "Zoznam vydaných faktúr (sumácia podľa firmy)", null, null, null, null, null, null)
      },

      {"DokladyAdresarFAP$$FAP"},
      {
        new WSLangSetting("_title", "Zoznam prijatých faktúr (sumácia podľa firmy)", null, null, null, null, null, null)
      },

      {"DokladyBanPok$$BAN"},
      {
        new WSLangSetting("_title", "Zoznam bankových dokladov", null, null, null, null, null, null)
      },

      {"DokladyBanPok$$POK"},
      {
        new WSLangSetting("_title", "Zoznam pokladničných dokladov", null, null, null, null, null, null)
      },

      {"DokladyFAP$$FAP"},
      {
        new WSLangSetting("_title", "Zoznam prijatých faktúr (na šírku)", null, null, null, null, null, null)
      },

      {"DokladyINT$$INT"},
      {
        new WSLangSetting("_title", "Zoznam interných dokladov", null, null, null, null, null, null)
      },

      {"dokladyObchod"},
      {
        new WSLangSetting("zbyvaRealizovat", "Zostáva realizovať", null, null, null, null, null, null)
      },

      {"dokladyObchod$$NAP"},
      {
        new WSLangSetting("_title", "Prehľad prijatých ponúk", null, null, null, null, null, null)
      },

      {"dokladyObchod$$NAV"},
      {
        new WSLangSetting("_title", "Prehľad vydaných ponúk", null, null, null, null, null, null)
      },

      {"dokladyObchod$$OBP"},
      {
        new WSLangSetting("_title", "Prehľad prijatých objednávok", null, null, null, null, null, null)
      },

      {"dokladyObchod$$OBV"},
      {
        new WSLangSetting("_title", "Prehľad vydaných objednávok", null, null, null, null, null, null)
      },

      {"dokladyObchod$$PPP"},
      {
        new WSLangSetting("_title", "Prehľad prijatých dopytov", null, null, null, null, null, null)
      },

      {"dokladyObchod$$PPV"},
      {
        new WSLangSetting("_title", "Prehľad vydaných dopytov", null, null, null, null, null, null)
      },

      {"dokladySRekapitulaciDph"},
      {
        new WSLangSetting("_title", "ZOznam dokladov s rekapituláciou DPH", null, null, null, null, null, null),
        new WSLangSetting("celkemNeucetniPrijem", "Celkom neúčtovný príjem:", null, null, null, null, null, null),
        new WSLangSetting("celkemNeucetniVydej", "Celkom neúčtovný výdaj:", null, null, null, null, null, null),
        new WSLangSetting("celkemUcetniPrijem", "Celkom účtovný príjem:", null, null, null, null, null, null),
        new WSLangSetting("celkemUcetniVydej", "Celkom účtovný výdaj:", null, null, null, null, null, null),
        new WSLangSetting("datVyst", "Vystavené", null, null, null, null, null, null),
        new WSLangSetting("duzpUcto", "DUZP", null, null, null, null, null, null),
        new WSLangSetting("kod", "Číslo dokladu", null, null, null, null, null, null),
        new WSLangSetting("snizena", "Znížená", null, null, null, null, null, null),
        new WSLangSetting("sumCelkem", "Celkom [%currency-symbol]", null, null, null, null, null, null),
        new WSLangSetting("sumDph", "Dph [%currency-symbol]", null, null, null, null, null, null),
        new WSLangSetting("sumOsv", "Oslobodené [%currency-symbol]", null, null, null, null, null, null),
        new WSLangSetting("sumZkl", "Základ [%currency-symbol]", null, null, null, null, null, null),
        new WSLangSetting("ucetni", "Účtovný", null, null, null, null, null, null),
        new WSLangSetting("zakladni", "Základný", null, null, null, null, null, null)
      },

      {"dokladySRekapitulaciDph$$BAN"},
      {
        new WSLangSetting("_title", "Zoznam bankových dokladov (s rekapituláciou DPH)", null, null, null, null, null, null)
      },

      {"dokladySRekapitulaciDph$$FAP"},
      {
        new WSLangSetting("_title", "Zoznam prijatých faktúr (s rekapituláciou DPH)", null, null, null, null, null, null)
      },

      {"dokladySRekapitulaciDph$$FAV"},
      {
        new WSLangSetting("_title", "Zoznam vydaných faktúr (s rekapituláciou DPH)", null, null, null, null, null, null)
      },

      {"dokladySRekapitulaciDph$$INT"},
      {
        new WSLangSetting("_title", "Zoznam interných dokladov (s rekapituláciou DPH)", null, null, null, null, null, null)
      },

      {"dokladySRekapitulaciDph$$PHL"},
      {
        new WSLangSetting("_title", "Zoznam ostatných pohľadávok (s rekapituláciou DPH)", null, null, null, null, null, null)
      },

      {"dokladySRekapitulaciDph$$POK"},
      {
        new WSLangSetting("_title", "Zoznam pokladničných dokladov (s rekapituláciou DPH)", null, null, null, null, null, null)
      },

      {"dokladySRekapitulaciDph$$ZAV"},
      {
        new WSLangSetting("_title", "Zoznam ostatýích záväzkov (s rekapituláciou DPH)", null, null, null, null, null, null)
      },

      {"doklSklad"},
      {
        new WSLangSetting("_title", "Zoznam skladových dokladov", null, null, null, null, null, null)
      },

      {"eetOznameni"},
      {
        new WSLangSetting("duleziteOznameni", "###Informační oznámení", null, null, null, null, null, null),
        new WSLangSetting("textBezny", "###Podle zákona o evidenci tržeb je prodávající povinen vystavit kupujícímu účtenku.\nZároveň je povinen zaevidovat přijatou tržbu\nu správce daně online; v případě technického výpadku pak nejpozději do 48 hodin.", null, null, null, null, null, null),
        new WSLangSetting("textZjednoduseny", "###Podle zákona o evidenci tržeb je prodávající povinen vystavit kupujícímu účtenku.\nPříjemce tržby eviduje tržby ve zjednodušeném režimu, tzn. je povinen zaevidovat přijatou tržbu u správce daně nejpozději do 5 dnů.", null, null, null, null, null, null)
      },

      {"eetOznameni$$NES"},
      {
        new WSLangSetting("_title", "###Informační oznámení EET - zjednodušený režim", null, null, null, null, null, null)
      },

      {"eetOznameni$$SUM"},
      {
        new WSLangSetting("_title", "###Informační oznámení EET - běžný režim", null, null, null, null, null, null)
      },

      {"fakPol$$FAP"},
      {
        new WSLangSetting("_title", "Prehľad položiek prijatých faktúr", null, null, null, null, null, null)
      },

      {"fakPol$$FAV"},
      {
        new WSLangSetting("_title", "Prehľad položiek vydaných faktúr", null, null, null, null, null, null)
      },

      {"fakPol$$NAP"},
      {
        new WSLangSetting("_title", "Prehľad položiek prijatých ponúk", null, null, null, null, null, null)
      },

      {"fakPol$$NAV"},
      {
        new WSLangSetting("_title", "Prehľad položiek vydaných ponúk", null, null, null, null, null, null)
      },

      {"fakPol$$OBP"},
      {
        new WSLangSetting("_title", "Prehľad položiek prijatých objednávok", null, null, null, null, null, null)
      },

      {"fakPol$$OBV"},
      {
        new WSLangSetting("_title", "Prehľad položiek vydaných objednávok", null, null, null, null, null, null)
      },

      {"fakPol$$POK"},
      {
        new WSLangSetting("_title", "Prehľad položiek pokladničných dokladov", null, null, null, null, null, null)
      },

      {"fakPol$$PPP"},
      {
        new WSLangSetting("_title", "Prehľad položiek prijatých dopytov", null, null, null, null, null, null)
      },

      {"fakPol$$PPV"},
      {
        new WSLangSetting("_title", "Prehľad položiek vydaných dopytov", null, null, null, null, null, null)
      },

      {"Fakt_PRI"},
      {
        new WSLangSetting("konSymbol", "Konštantný", null, null, null, null, null, null),
        new WSLangSetting("specSymbol", "Špecifický", null, null, null, null, null, null),
        new WSLangSetting("SymbolPlateb", "Symbol platieb", null, null, null, null, null, null),
        new WSLangSetting("varSymPrikaz", "Variabilný", null, null, null, null, null, null)
      },

      {"Fakt_VYD"},
      {
        new WSLangSetting("datSmir", "dátum zmieru", null, null, null, null, null, null),
        new WSLangSetting("datUp1", "Dátum 1. upomienky", null, null, null, null, null, null),
        new WSLangSetting("datUp2", "2. upomienky", null, null, null, null, null, null),
        new WSLangSetting("stav", "Stav dokladu", null, null, null, null, null, null)
      },

      {"faktura"},
      {
        new WSLangSetting("banka", "Banka", null, null, null, null, null, null),
        new WSLangSetting("celkem", "Celkom", null, null, null, null, null, null),
        new WSLangSetting("celkemBezZaloh", "###Celkem bez záloh", null, null, null, null, null, null),
        new WSLangSetting("celkemDph", "###Celkem DPH", null, null, null, null, null, null),
        new WSLangSetting("celkemFakturovano", "###Celkem fakturováno", null, null, null, null, null, null),
        new WSLangSetting("celkemKUhrade", "Celkom k úhrade", null, null, null, null, null, null),
        new WSLangSetting("celkemPredSlevou", "Celkom pred zľavou", null, null, null, null, null, null),
        new WSLangSetting("celkemZaklad", "###Celkem základ", null, null, null, null, null, null),
        new WSLangSetting("danOdvadiPrijemce", "Prenesenie daňovej povinnosti.", null, null, null, null, null, null),
        new WSLangSetting("danPriPrijetiPlatby", "Daň sa uplatňuje na základe prijatia platby.", null, null, null, null, null, null),
        new WSLangSetting("datumZdanitelnehoPlneni", "Dátum daňovej povinnosti", null, null, null, null, null, null),
        new WSLangSetting("datumZdanitelnehoPlneniOsobUpravaDph", "Dátum dodania", null, null, null, null, null, null),
        new WSLangSetting("dodavatel-sidlo", "Dodávateľ - sídlo", null, null, null, null, null, null),
        new WSLangSetting("doprava", "Spôsob dopravy", null, null, null, null, null, null),
        new WSLangSetting("dph19", "DPH 19%", null, null, null, null, null, null),
        new WSLangSetting("dph9", "DPH 10%", null, null, null, null, null, null),
        new WSLangSetting("dphCelkem", "###DPH celkem", null, null, null, null, null, null),
        new WSLangSetting("formaDopravy", "Forma dopravy", null, null, null, null, null, null),
        new WSLangSetting("jizUhrazeno", "Už uhradené", null, null, null, null, null, null),
        new WSLangSetting("mistoUrceni", "Miesto určenia/prevádzka", null, null, null, null, null, null),
        new WSLangSetting("nejsemPlatceDph", "Nie som platcom DPH", null, null, null, null, null, null),
        new WSLangSetting("objednavka", "Objednávka", null, null, null, null, null, null),
        new WSLangSetting("odberatel-sidlo", "Odberateľ - sídlo", null, null, null, null, null, null),
        new WSLangSetting("oznaceniDodavky", "Označenie dodávky", null, null, null, null, null, null),
        new WSLangSetting("postovniAdresa", "Poštová adresa", null, null, null, null, null, null),
        new WSLangSetting("predSlevou", "Pred zľavou", null, null, null, null, null, null),
        new WSLangSetting("preplatky", "Preplatky", null, null, null, null, null, null),
        new WSLangSetting("puvodniDoklad", "Pôvodný doklad č.", null, null, null, null, null, null),
        new WSLangSetting("razitkoAPodpis", "Pečiatka a podpis", null, null, null, null, null, null),
        new WSLangSetting("registraceU", "Registrácia", null, null, null, null, null, null),
        new WSLangSetting("rekapitulaceDph", "Rekapitulácia DPH v SKK", null, null, null, null, null, null),
        new WSLangSetting("rekapitulaceDphV", "Rekapitulácia DPH v", null, null, null, null, null, null),
        new WSLangSetting("sazbaDph", "Sadzba DPH", null, null, null, null, null, null),
        new WSLangSetting("za", "za", null, null, null, null, null, null),
        new WSLangSetting("zaklad", "Základ", null, null, null, null, null, null),
        new WSLangSetting("zaklad0", "Základ 0%", null, null, null, null, null, null),
        new WSLangSetting("zaklad19", "Základ 19%", null, null, null, null, null, null),
        new WSLangSetting("zaklad9", "Základ 10%", null, null, null, null, null, null),
        new WSLangSetting("zakladCelkem", "###Základ celkem", null, null, null, null, null, null),
        new WSLangSetting("zakladOdpocet", "###Zál. daň. dokl. základ", null, null, null, null, null, null),
        new WSLangSetting("zbyvaUhradit", "Zostáva uhradiť", null, null, null, null, null, null),
        new WSLangSetting("zeDne", "Dátum vystavenia pôvodného dokladu", null, null, null, null, null, null)
      },

      {"fakturaKB"},
      {
        new WSLangSetting("_title", "Faktúra", null, null, null, null, null, null),
        new WSLangSetting("bspBan", "Bankový účet", null, null, null, null, null, null),
        new WSLangSetting("konSym", "Konst. sym.", null, null, null, null, null, null),
        new WSLangSetting("specSym", "Spec. sym.", null, null, null, null, null, null),
        new WSLangSetting("varSym", "Var. sym.", null, null, null, null, null, null)
      },

      {"fakturaKB$$R_DPH_V_MENE"},
      {
        new WSLangSetting("_title", "Faktúra (rekapitulácia DPH v mene dokladu)", null, null, null, null, null, null)
      },

      {"fakturaKB$$SUM_BEZ_QR"},
      {
        new WSLangSetting("_title", "Faktúra (bez QR kódu)", null, null, null, null, null, null)
      },

      {"geisPredavaciProtokol"},
      {
        new WSLangSetting("_title", "###Geis Předávací protokol", null, null, null, null, null, null),
        new WSLangSetting("adresat", "###Adresát", null, null, null, null, null, null),
        new WSLangSetting("balikCislo", "###Balík číslo", null, null, null, null, null, null),
        new WSLangSetting("celkemBaliku", "###Celkem balíků", null, null, null, null, null, null),
        new WSLangSetting("celkemCod", "###Celkem COD", null, null, null, null, null, null),
        new WSLangSetting("cod", "###Dob. (COD)", null, null, null, null, null, null),
        new WSLangSetting("datum", "###Datum", null, null, null, null, null, null),
        new WSLangSetting("exw", "###EXW", null, null, null, null, null, null),
        new WSLangSetting("geisNazev", "###GEIS Parcel CZ s.r.o", null, null, null, null, null, null),
        new WSLangSetting("paticka1", "Prepravy sa uskutočňujú podľa Všeobecných obchodných podmienok, aktuálny stav GEIS PARCEL CZ, spol. s r. o., IČO: 46489592.", null, null, null, null, null, null),
        new WSLangSetting("paticka2", "Spoločnosť je zapísaná v obchodnom registri Okresného súdu Banská Bystrica, vložka číslo 21503/S.", null, null, null, null, null, null),
        new WSLangSetting("podpisOdesilatele", "###Podpis odesílatele", null, null, null, null, null, null),
        new WSLangSetting("podpisRidice", "###Podpis řidiče", null, null, null, null, null, null),
        new WSLangSetting("potvrzeniOPrevzeti", "Potvrdenie o prevzatí zásielok na prepravu", null, null, null, null, null, null),
        new WSLangSetting("poz", "###Poz.", null, null, null, null, null, null),
        new WSLangSetting("poznam", "###Poznámka", null, null, null, null, null, null),
        new WSLangSetting("prikazce", "###Příkazce (odesílatel)", null, null, null, null, null, null),
        new WSLangSetting("pripojisteni", "###Připojištění", null, null, null, null, null, null),
        new WSLangSetting("strana", "###Strana", null, null, null, null, null, null),
        new WSLangSetting("varSym", "###Var. symbol", null, null, null, null, null, null),
        new WSLangSetting("zasilkyBezPoskozeni", "Vyššie uvedené zásielky boli prevzaté bez poškodenia.", null, null, null, null, null, null)
      },

      {"geisstitek"},
      {
        new WSLangSetting("_title", "###Geis Etiketa (arch A4)", null, null, null, null, null, null),
        new WSLangSetting("geisNazev", "###Geis Parcel CZ, s.r.o.", null, null, null, null, null, null),
        new WSLangSetting("odesilatel", "###Odesílatel", null, null, null, null, null, null),
        new WSLangSetting("prijemce", "###Příjemce", null, null, null, null, null, null),
        new WSLangSetting("tel", "###Tel.", null, null, null, null, null, null),
        new WSLangSetting("vs", "###VS", null, null, null, null, null, null)
      },

      {"Hl_Kniha"},
      {
        new WSLangSetting("_title", "Hlavná kniha", null, null, null, null, null, null),
        new WSLangSetting("doklad", "###Interní číslo", null, null, null, null, null, null),
        new WSLangSetting("duzpUcto", "###Upl.zd.pl.", null, null, null, null, null, null),
        new WSLangSetting("obratDAL", "Obrat DAL", null, null, null, null, null, null),
        new WSLangSetting("obratMD", "Obrat MD", null, null, null, null, null, null),
        new WSLangSetting("sledovaneObdobi", "Sledované obdobie", null, null, null, null, null, null),
        new WSLangSetting("sumDal", "Čiastka DAL", null, null, null, null, null, null),
        new WSLangSetting("sumMd", "Čiastka MD", null, null, null, null, null, null),
        new WSLangSetting("varSym", "###Var.sym.", null, null, null, null, null, null),
        new WSLangSetting("zacatek", "Začiatok", null, null, null, null, null, null),
        new WSLangSetting("zuctovano", "###Zaúčt.", null, null, null, null, null, null)
      },

      {"intPol"},
      {
        new WSLangSetting("doklad", "Doklad", null, null, null, null, null, null)
      },

      {"intPol$$BAN$$SUM_BAN"},
      {
        new WSLangSetting("_title", "###Přehled položek bankovních dokladů", null, null, null, null, null, null)
      },

      {"intPol$$BAN$$SUM_ZAP"},
      {
        new WSLangSetting("_title", "###Přehled položek zápočtů", null, null, null, null, null, null)
      },

      {"intPol$$INT"},
      {
        new WSLangSetting("_title", "Prehľad položiek interných dokladov", null, null, null, null, null, null)
      },

      {"intPol$$PHL"},
      {
        new WSLangSetting("_title", "Prehľad položiek ostatných pohľadávok", null, null, null, null, null, null)
      },

      {"intPol$$ZAV"},
      {
        new WSLangSetting("_title", "Prehľad položiek ostatných záväzkov", null, null, null, null, null, null)
      },

      {"inventarizacePohledavek"},
      {
        new WSLangSetting("_title", "Inventarizácia pohľadávok a záväzkov", null, null, null, null, null, null),
        new WSLangSetting("datSplat", "Splatnosť", null, null, null, null, null, null),
        new WSLangSetting("datVyst", "Vystavené", null, null, null, null, null, null),
        new WSLangSetting("dekujeme", "Ďakujeme za spoluprácu a ostávame s\u00a0pozdravom", null, null, null, null, null, null),
        new WSLangSetting("dokladyVMene", "Jednotlivé doklady pohľadávok v měně", null, null, null, null, null, null),
        new WSLangSetting("dokladyVTuz", "Jednotlivé doklady pohľadávok v %currency-symbol", null, null, null, null, null, null),
        new WSLangSetting("firma", "Firma:", null, null, null, null, null, null),
        new WSLangSetting("inventurizace", "Inventarizácia pohľadávok a záväzkov k dátumu", null, null, null, null, null, null),
        new WSLangSetting("juhSum", "Už uhradené", null, null, null, null, null, null),
        new WSLangSetting("kod", "Int.č.dokl.", null, null, null, null, null, null),
        new WSLangSetting("pokud", "Pokiaľ neobdržíme potvrdený doklad alebo Vaše vyjadrenie k stavu pohľadávok do %p, považujeme pohľadávky za odsúhlasené a uznané.", null, null, null, null, null, null),
        new WSLangSetting("potvrzeny", "Potvrdené tlačivo s\u00a0event. vyčíslenými rozdielmi zašlite obratom na našu adresu alebo e-mailom na adresu ", null, null, null, null, null, null),
        new WSLangSetting("sumCelkem", "Celkom", null, null, null, null, null, null),
        new WSLangSetting("varSym", "Var.symbol", null, null, null, null, null, null),
        new WSLangSetting("vDne", "V %p dňa %p", null, null, null, null, null, null),
        new WSLangSetting("zadame", "Žiadame Vás o porovnanie nami vykazovaného stavu a Vami vedenou evidenciou. U rozdielnych pohľadávok uveďte, prosím, Vami evidovanú hodnotu, popr. doložte příslušnými dokladmi vzťahujucími sa k\u00a0rozdielu.", null, null, null, null, null, null),
        new WSLangSetting("zakon", "V zmysle zákona č.563/1991 Sb o účtovníctve, v znení neskorších predpisov, Vás žiadame o odsúhlasenie pohľadávok našej organizácie v stave k\u00a0dátumu", null, null, null, null, null, null),
        new WSLangSetting("zakonSk", "V zmysle zákona č.431/2002 Z. z. o účtovníctve, v znení neskorších predpisov, Vás žiadame o odsúhlasenie pohľadávok našej organizácie v stave k\u00a0dátumu", null, null, null, null, null, null),
        new WSLangSetting("zbyvaUhradit", "Zostáva uhradiť", null, null, null, null, null, null)
      },

      {"inventura"},
      {
        new WSLangSetting("_title", "Inventúrny súpis tovarov", null, null, null, null, null, null)
      },

      {"inventura$$SUM_ROZDILY"},
      {
        new WSLangSetting("_title", "Inventúrny súpis tovarov (rozdiely)", null, null, null, null, null, null)
      },

      {"inventuraUctu"},
      {
        new WSLangSetting("_title", "Inventúra účtov", null, null, null, null, null, null),
        new WSLangSetting("datum", "Dátum", null, null, null, null, null, null),
        new WSLangSetting("podpisInventarizacniKomise", "Podpis inventurizačnej komisie", null, null, null, null, null, null)
      },

      {"kartaZakazky"},
      {
        new WSLangSetting("_title", "Karta zákazky", null, null, null, null, null, null)
      },

      {"knihaFakCzk"},
      {
        new WSLangSetting("nedoplatek", "Nedoplatok [%currency-symbol]", null, null, null, null, null, null),
        new WSLangSetting("nedoplatekMen", "Nedoplatok [Mena]", null, null, null, null, null, null),
        new WSLangSetting("sumaCastka", "Suma čiastka:", null, null, null, null, null, null),
        new WSLangSetting("sumaNedoplatek", "Suma nedoplatok:", null, null, null, null, null, null)
      },

      {"knihaFakCzk$$FAP"},
      {
        new WSLangSetting("_title", "Zoznam prijatých faktúr (saldo)", null, null, null, null, null, null)
      },

      {"knihaFakCzk$$FAP$$SUM_USERORDER"},
      {
        new WSLangSetting("_title", "###Seznam přijatých faktur (saldo, dle řazení uživatele)", null, null, null, null, null, null)
      },

      {"knihaFakCzk$$FAV"},
      {
        new WSLangSetting("_title", "Zoznam vydaných faktúr (saldo)", null, null, null, null, null, null)
      },

      {"knihaFakCzk$$FAV$$SUM_USERORDER"},
      {
        new WSLangSetting("_title", "###Seznam vydaných faktur (saldo, dle řazení uživatele)", null, null, null, null, null, null)
      },

      {"knihaFakCzk$$PHL"},
      {
        new WSLangSetting("_title", "Zoznam ostatných pohľadávok (saldo)", null, null, null, null, null, null)
      },

      {"knihaFakCzk$$PHL$$SUM_USERORDER"},
      {
        new WSLangSetting("_title", "###Seznam ostatních pohledávek (saldo, dle řazení uživatele)", null, null, null, null, null, null)
      },

      {"knihaFakCzk$$vykazSaldoKdatu"},
      {
        new WSLangSetting("_title", "Stav úhrad k dátumu", null, null, null, null, null, null)
      },

      {"knihaFakCzk$$vykazSaldoKdatu$$SUM_USERORDER"},
      {
        new WSLangSetting("_title", "###Stav úhrad k datu (dle řazení uživatele)", null, null, null, null, null, null)
      },

      {"knihaFakCzk$$ZAV"},
      {
        new WSLangSetting("_title", "Zoznam ostatných záväzkov (saldo)", null, null, null, null, null, null)
      },

      {"knihaFakCzk$$ZAV$$SUM_USERORDER"},
      {
        new WSLangSetting("_title", "###Seznam ostatních závazků (saldo, dle řazení uživatele)", null, null, null, null, null, null)
      },

      {"knihaFakMen$$FAP"},
      {
        new WSLangSetting("_title", "Zoznam prijatých faktúr (saldo v mene)", null, null, null, null, null, null)
      },

      {"knihaFakMen$$FAV"},
      {
        new WSLangSetting("_title", "Zoznam vydaných faktúr (saldo v mene)", null, null, null, null, null, null)
      },

      {"knihaFakMen$$PHL"},
      {
        new WSLangSetting("_title", "Zoznam ostatných pohľadávok (saldo v mene)", null, null, null, null, null, null)
      },

      {"knihaFakMen$$vykazSaldoKdatu"},
      {
        new WSLangSetting("_title", "Stav úhrad k dátumu v mene", null, null, null, null, null, null)
      },

      {"knihaFakMen$$ZAV"},
      {
        new WSLangSetting("_title", "Zoznam ostatných záväzkov (saldo v mene)", null, null, null, null, null, null)
      },

      {"konSym"},
      {
        new WSLangSetting("_title", "Konštantný symbol", null, null, null, null, null, null)
      },

      {"kontakty"},
      {
        new WSLangSetting("_title", "Kontakty", null, null, null, null, null, null)
      },

      {"kontrolniVykazPrehled"},
      {
        new WSLangSetting("_title", "Kontrolný výkaz DPH (slovenský prehľad)", null, null, null, null, null, null)
      },

      {"kontrolniVykazPrehledCZ"},
      {
        new WSLangSetting("44zdph", "###§44 ZDPH", null, null, null, null, null, null),
        new WSLangSetting("_title", "###Kontrolní hlášení DPH (český přehled)", null, null, null, null, null, null),
        new WSLangSetting("duzp", "###DUZP", null, null, null, null, null, null),
        new WSLangSetting("kod", "###Evidenční číslo\ndaňového dokladu", null, null, null, null, null, null),
        new WSLangSetting("kodPredmetuPlneni", "###Kód předmětu plnění", null, null, null, null, null, null),
        new WSLangSetting("kodRezimuPlneni", "###Kód režimu plnění", null, null, null, null, null, null),
        new WSLangSetting("pouzityPomer", "###Použitý poměr", null, null, null, null, null, null)
      },

      {"kontrolniVykazPrehledCZ$$SUM"},
      {
        new WSLangSetting("_title", "###Kontrolní řádky na Daňové přiznání k DPH (DaP)", null, null, null, null, null, null)
      },

      {"kontrolniVykazPrehledCZ$$SUMACE"},
      {
        new WSLangSetting("_title", "###Kontrolní hlášení DPH (český přehled, jen sumační řádky)", null, null, null, null, null, null)
      },

      {"kurzy"},
      {
        new WSLangSetting("_title", "Kurzy", null, null, null, null, null, null)
      },

      {"kusovnik"},
      {
        new WSLangSetting("_title", "Kusovník", null, null, null, null, null, null),
        new WSLangSetting("celkem", "Celkom bez DPH", null, null, null, null, null, null),
        new WSLangSetting("celkemMj", "###Celkem MJ", null, null, null, null, null, null),
        new WSLangSetting("cenaBezDph", "Cena bez DPH za MJ", null, null, null, null, null, null),
        new WSLangSetting("cenaSDph", "Cena s DPH za MJ", null, null, null, null, null, null)
      },

      {"kusovnikNakup"},
      {
        new WSLangSetting("_title", "Kusovník s nákupnými cenami", null, null, null, null, null, null),
        new WSLangSetting("nakupCenaCelkem", "Nákupná cena celkom", null, null, null, null, null, null),
        new WSLangSetting("nakupCenaZaMj", "Nákupná cena za MJ", null, null, null, null, null, null)
      },

      {"leasing"},
      {
        new WSLangSetting("_title", "Prehľad leasingu", null, null, null, null, null, null),
        new WSLangSetting("kartaLeasingu", "Karta leasingu: ", null, null, null, null, null, null)
      },

      {"leasingWithSubreports"},
      {
        new WSLangSetting("_title", "Leasing (Splátkový kalendár, Daňové náklady)", null, null, null, null, null, null)
      },

      {"Majetek"},
      {
        new WSLangSetting("datVyst", "Dátum vyradenia", null, null, null, null, null, null),
        new WSLangSetting("datZar", "Dátum zaradenia", null, null, null, null, null, null)
      },

      {"majetek$$SUM"},
      {
        new WSLangSetting("_title", "Prehľad majetku", null, null, null, null, null, null)
      },

      {"majetekStav"},
      {
        new WSLangSetting("_title", "Prehľad stavu majetku", null, null, null, null, null, null),
        new WSLangSetting("aktualniCena", "Aktuálna cena [%currency-symbol]", null, null, null, null, null, null),
        new WSLangSetting("cenaZarazeni", "Cena zaradenia [%currency-symbol]", null, null, null, null, null, null),
        new WSLangSetting("datVyr", "Vyradené", null, null, null, null, null, null),
        new WSLangSetting("datZacatDan", "Daň. zač", null, null, null, null, null, null),
        new WSLangSetting("datZacatUcet", "Úč. zač", null, null, null, null, null, null),
        new WSLangSetting("datZar", "Zaradené", null, null, null, null, null, null),
        new WSLangSetting("odpisovaSkupina", "Odpis. skup. daňová", null, null, null, null, null, null),
        new WSLangSetting("pocetUcetnichOdpisu", "Počet úč. odpisov", null, null, null, null, null, null),
        new WSLangSetting("rokDanOdpis", "Daňový odpis za obdobie", null, null, null, null, null, null),
        new WSLangSetting("rokUcetOdpis", "Účtovný odpis za obdobie", null, null, null, null, null, null),
        new WSLangSetting("sumDanOdpis", "Celkový daňový odpis", null, null, null, null, null, null),
        new WSLangSetting("sumUcetOdpis", "Celkový účtovný odpis", null, null, null, null, null, null)
      },

      {"majetekStavKDatu"},
      {
        new WSLangSetting("_title", "Prehľad stavu majetku", null, null, null, null, null, null),
        new WSLangSetting("cenaAktualni", "Aktuálna\ncena [%currency-symbol]", null, null, null, null, null, null),
        new WSLangSetting("cenaZarazeni", "Cena\nzaradenia [%currency-symbol]", null, null, null, null, null, null),
        new WSLangSetting("danoveOdpisy", "Daň. odpis\ncelkový", null, null, null, null, null, null),
        new WSLangSetting("danoveOdpisyObdobi", "Daň. odpis\nza obdobie", null, null, null, null, null, null),
        new WSLangSetting("datPuvZar", "Zaradené", null, null, null, null, null, null),
        new WSLangSetting("datVyr", "Vyradené", null, null, null, null, null, null),
        new WSLangSetting("datZacDan", "Začiatok\ndaň.odpisov", null, null, null, null, null, null),
        new WSLangSetting("datZacUcet", "Začiatok\núčt.odpisov", null, null, null, null, null, null),
        new WSLangSetting("dobaOdp", "Doba odpisovania [mesiac]", null, null, null, null, null, null),
        new WSLangSetting("kod", "Inventárne\nčíslo", null, null, null, null, null, null),
        new WSLangSetting("odpisovaSkupina", "Odpis. skup. daňová", null, null, null, null, null, null),
        new WSLangSetting("pocetUcetnichOdpisu", "Počet úč. odpisov", null, null, null, null, null, null),
        new WSLangSetting("ucetniOdpisy", "Účt. odpis\ncelkový", null, null, null, null, null, null),
        new WSLangSetting("ucetniOdpisyObdobi", "Účt. odpis\nza obdobie", null, null, null, null, null, null),
        new WSLangSetting("zustatekDanovy", "Daňový\nzostatok", null, null, null, null, null, null),
        new WSLangSetting("zustatekUcetni", "Účtovný\nzostatok", null, null, null, null, null, null)
      },

      {"majetekStavKDatu$$SUM"},
      {
        new WSLangSetting("_title", "Prehľad stavu majetku (so sumáciami za skupiny)", null, null, null, null, null, null)
      },

      {"majetekWithSubreports"},
      {
        new WSLangSetting("_title", "Majetok (Daňové odpisy, Udalosti, Účtovné odpisy)", null, null, null, null, null, null),
        new WSLangSetting("danoveAUcetniStejne", "Daňové odpisy sú rovnaké ako účtovné", null, null, null, null, null, null),
        new WSLangSetting("kartaMajetku", "Karta majetku: ", null, null, null, null, null, null),
        new WSLangSetting("schvalilVyrazeni", "Schválil vyradenie", null, null, null, null, null, null),
        new WSLangSetting("schvalilZarazeni", "Schválil zaradenie", null, null, null, null, null, null)
      },

      {"majOdpisSkup"},
      {
        new WSLangSetting("_title", "Majetok - odpisové skupiny", null, null, null, null, null, null),
        new WSLangSetting("koefProZrychOdpis", "Koef. pre zrýchlené odpisy", null, null, null, null, null, null),
        new WSLangSetting("procProRovnOdpis", "Perc. pre rovnomerné odpisy", null, null, null, null, null, null)
      },

      {"majTyp"},
      {
        new WSLangSetting("_title", "Typy majetkov", null, null, null, null, null, null)
      },

      {"majUdalosti"},
      {
        new WSLangSetting("_title", "Majetok - udalosti", null, null, null, null, null, null)
      },

      {"majUmisteni"},
      {
        new WSLangSetting("_title", "Majetok - umiestnenie", null, null, null, null, null, null)
      },

      {"meny"},
      {
        new WSLangSetting("_title", "Meny", null, null, null, null, null, null)
      },

      {"merJed"},
      {
        new WSLangSetting("_title", "Merné jednotky", null, null, null, null, null, null)
      },

      {"obalkaC5"},
      {
        new WSLangSetting("_title", "Adresa na obálku C5 (162x229mm)", null, null, null, null, null, null)
      },

      {"obalkaC6"},
      {
        new WSLangSetting("_title", "Adresa na obálku C6 (114x162mm)", null, null, null, null, null, null)
      },

      {"obalkaDL"},
      {
        new WSLangSetting("_title", "Adresa na obálku DL (110x220mm)", null, null, null, null, null, null)
      },

      {"obchodDoklad"},
      {
        new WSLangSetting("_title", "Interný opis dokladu", null, null, null, null, null, null),
        new WSLangSetting("celkem", "Celkom", null, null, null, null, null, null),
        new WSLangSetting("celkemZakladniSazba", "Vrátane DPH - základná sadzba", null, null, null, null, null, null),
        new WSLangSetting("ciziMena", "Mena", null, null, null, null, null, null),
        new WSLangSetting("domaciMena", "Domáca mena", null, null, null, null, null, null),
        new WSLangSetting("dphSnizenaSazba", "DPH - znížená sadzba", null, null, null, null, null, null),
        new WSLangSetting("dphZakladniSazba", "DPH - základná sadzba", null, null, null, null, null, null),
        new WSLangSetting("hotovo", "Hotovo", null, null, null, null, null, null),
        new WSLangSetting("nakladyNaDoklad", "Náklady na doklad", null, null, null, null, null, null),
        new WSLangSetting("odberatelDodavatel", "Odberateľ / dodávateľ", null, null, null, null, null, null),
        new WSLangSetting("titleNAP", "Ponuka prijatá", null, null, null, null, null, null),
        new WSLangSetting("titleNAV", "Ponuka vydaná", null, null, null, null, null, null),
        new WSLangSetting("titleOBP", "Objednávka prijatá", null, null, null, null, null, null),
        new WSLangSetting("titleOBV", "Objednávka vydaná", null, null, null, null, null, null),
        new WSLangSetting("titlePPP", "Dopyt prijatý", null, null, null, null, null, null),
        new WSLangSetting("titlePPV", "Dopyt vydaný", null, null, null, null, null, null),
        new WSLangSetting("zakladOsvobozeno", "Oslobodené alebo bez vplyvu na DPH", null, null, null, null, null, null),
        new WSLangSetting("zakladSnizenaSazba", "Základ - znížená sadzba", null, null, null, null, null, null),
        new WSLangSetting("zakladZakladniSazba", "Základ - základná sadzba", null, null, null, null, null, null)
      },

      {"obchodDoklad$$NES"},
      {
        new WSLangSetting("_title", "Interný opis dokladu (bez sumácií)", null, null, null, null, null, null)
      },

      {"obchodDokladVystupni"},
      {
        new WSLangSetting("_title", "Doklad pre klienta", null, null, null, null, null, null)
      },

      {"obchodDokladVystupni$$BEZ"},
      {
        new WSLangSetting("_title", "Doklad pre klienta (bez cien)", null, null, null, null, null, null)
      },

      {"obchodDokladVystupni$$NES"},
      {
        new WSLangSetting("_title", "Doklad pre klienta (bez sumácií)", null, null, null, null, null, null)
      },

      {"obchodDokladVystupni$$NES_BEZ_DPH"},
      {
        new WSLangSetting("_title", "Doklad pre klienta (bez dph, bez sumácií)", null, null, null, null, null, null)
      },

      {"obchodDokladVystupni$$SUM_BEZ_DPH"},
      {
        new WSLangSetting("_title", "Doklad pe klienta (bez dph)", null, null, null, null, null, null)
      },

      {"obchodDokladVystupniOBP"},
      {
        new WSLangSetting("_title", "Doklad pre klienta", null, null, null, null, null, null),
        new WSLangSetting("cisDosle", "Došlé číslo objednávky", null, null, null, null, null, null)
      },

      {"obchodDokladVystupniOBP$$NES"},
      {
        new WSLangSetting("_title", "Doklad pre klienta (bez sumácií)", null, null, null, null, null, null)
      },

      {"obratyPocatky"},
      {
        new WSLangSetting("_title", "Počiatočné stavy účtov", null, null, null, null, null, null)
      },

      {"opisDokladu"},
      {
        new WSLangSetting("_title", "###Opis dokladu", null, null, null, null, null, null)
      },

      {"opravaSkladu"},
      {
        new WSLangSetting("_title", "Položky dostávajúce sa do zápora", null, null, null, null, null, null),
        new WSLangSetting("idPolSklad", "ID Položky skladového dokladu", null, null, null, null, null, null),
        new WSLangSetting("idSkladKarty", "ID Skladové karty", null, null, null, null, null, null),
        new WSLangSetting("pocetRozbiti", "Počet položiek v zápore", null, null, null, null, null, null)
      },

      {"penezniDenik"},
      {
        new WSLangSetting("_title", "Peňažný denník", null, null, null, null, null, null),
        new WSLangSetting("castka", "Čiastka v %currency-symbol", null, null, null, null, null, null),
        new WSLangSetting("doklad", "Číslo dokladu", null, null, null, null, null, null),
        new WSLangSetting("prijem", "Príjem", null, null, null, null, null, null),
        new WSLangSetting("vydej", "Výdaj", null, null, null, null, null, null)
      },

      {"podaciListek"},
      {
        new WSLangSetting("_title", "Podací lístok", null, null, null, null, null, null)
      },

      {"podkladyDPH"},
      {
        new WSLangSetting("bezDane", "Bez dane", null, null, null, null, null, null),
        new WSLangSetting("castkaZaPlneni", "Čiastka za plnenie", null, null, null, null, null, null),
        new WSLangSetting("celkem", "Celkom", null, null, null, null, null, null),
        new WSLangSetting("ctvrtleti", "štvrťrok", null, null, null, null, null, null),
        new WSLangSetting("dalsiUdaje", "Ďalšie údaje:", null, null, null, null, null, null),
        new WSLangSetting("danNaVystupu", "Daň na výstupe", null, null, null, null, null, null),
        new WSLangSetting("danoveIdentifikacniCislo", "Daňové identifikačné číslo", null, null, null, null, null, null),
        new WSLangSetting("datum", "Dátum", null, null, null, null, null, null),
        new WSLangSetting("dodaniProstrednikem", "Dodanie tovarov treťou osobou", null, null, null, null, null, null),
        new WSLangSetting("dodatecne", "dodatočné", null, null, null, null, null, null),
        new WSLangSetting("doplnujiciUdaje", "Doplňujúce údaje", null, null, null, null, null, null),
        new WSLangSetting("dph", "daň z pridanej hodnoty", null, null, null, null, null, null),
        new WSLangSetting("duvodyProDodatecne", "Dôvody pre podanie dodatočného\ndaňového priznania zistené dňa", null, null, null, null, null, null),
        new WSLangSetting("financnimuUradu", "Daňovému úradu v, pre", null, null, null, null, null, null),
        new WSLangSetting("financniUradPriznanouDanVymeril", "Daňový úrad priznanú daň vymeral/dodatočne vymeral a predpísal podľa § 46 zákona ČNR č. 337/1992 Sb., o správe daní a poplatkov, v znení", null, null, null, null, null, null),
        new WSLangSetting("fyzickaOsoba", "Fyzická osoba:", null, null, null, null, null, null),
        new WSLangSetting("hlavniEkonomickaCinnost", "Hlavná ekonomická činnosť", null, null, null, null, null, null),
        new WSLangSetting("hodnota", "Hodnota", null, null, null, null, null, null),
        new WSLangSetting("kDPH", "k dani z pridanej hodnoty", null, null, null, null, null, null),
        new WSLangSetting("keDni", "ku dňu", null, null, null, null, null, null),
        new WSLangSetting("koeficient", "Koeficient", null, null, null, null, null, null),
        new WSLangSetting("kraceniRadek1", "Vypočítaná pomerná časť odpočtu dane (§ 76)", null, null, null, null, null, null),
        new WSLangSetting("kraceniRadek2", "Vysporiadanie odpočtu dane (§ 76 odst 7-10)", null, null, null, null, null, null),
        new WSLangSetting("kraceniRadek3", "Úprava odpočtu dane (§ 78)", null, null, null, null, null, null),
        new WSLangSetting("kraceniRadek4", "Vyrovnanie odpočtu dane (§ 79)", null, null, null, null, null, null),
        new WSLangSetting("kraceniVyporadavaniUprava", "Krátenie, vysporiadavanie, úprava a vyrovnanie odpočtu dane", null, null, null, null, null, null),
        new WSLangSetting("kracenyNarok", "Krátený nárok", null, null, null, null, null, null),
        new WSLangSetting("kraj", "Kraj", null, null, null, null, null, null),
        new WSLangSetting("MFin5401", "25 5401  MFin 5401 - vzor č. 14", null, null, null, null, null, null),
        new WSLangSetting("narokNaOdpocet", "Nárok na odpočet dane z plnenia za", null, null, null, null, null, null),
        new WSLangSetting("nazevPravnickeOsoby", "Názov právnickej osoby", null, null, null, null, null, null),
        new WSLangSetting("neplatceDane", "Neplatca dane § 19 / 5, 6, § 108", null, null, null, null, null, null),
        new WSLangSetting("nezZacnete", "Než začnete vyplňovať formulár, prečítajte si, prosím, pokyny.", null, null, null, null, null, null),
        new WSLangSetting("oddil", "ODDIEL", null, null, null, null, null, null),
        new WSLangSetting("odOsobNeregistrovanych", "Od osôb neregistrovaných k dani v inom členskom štáte (§ 19 odst. 4)", null, null, null, null, null, null),
        new WSLangSetting("odOsobRegistrovanych", "Od osôb registrovaných k dani v inom členskom štáte (§ 19 odst. 3)", null, null, null, null, null, null),
        new WSLangSetting("odpocetDane", "Odpočet dane", null, null, null, null, null, null),
        new WSLangSetting("odpocetRadek1", "Prijaté zdaniteľné plnenia s miestom plnenia v tuzemsku", null, null, null, null, null, null),
        new WSLangSetting("odpocetRadek7", "Pri zmene režimu", null, null, null, null, null, null),
        new WSLangSetting("odpocetRadek8", "Celková suma pre krátenie nároku na odpočet dane\n(ř. 310 + 315 + 320 + 325 + 330 + 335 + 340 + 345 + 350 + 355 + 360 + 365 + 370)", null, null, null, null, null, null),
        new WSLangSetting("odpocetRadek9", "Celková suma plného nároku na odpočet dane\n(ř. 310 + 315 + 320 + 325 + 330 + 335 + 340 + 345 + 350 + 355 + 360 + 365 + 370)", null, null, null, null, null, null),
        new WSLangSetting("opravne", "opravné", null, null, null, null, null, null),
        new WSLangSetting("osobaIdentifikovanaKDani", "Osoba identifikovaná k dani § 96", null, null, null, null, null, null),
        new WSLangSetting("osobaOpravnenaKPodpisu", "Osoba oprávnená k podpisu za daňový subjekt", null, null, null, null, null, null),
        new WSLangSetting("otiskRazitka", "Odtlačok pečiatky", null, null, null, null, null, null),
        new WSLangSetting("otiskRazitkaFU", "Odtlačok prezentačnej pečiatky daňového úradu", null, null, null, null, null, null),
        new WSLangSetting("platceDane", "Platca dane § 94", null, null, null, null, null, null),
        new WSLangSetting("plnyNarok", "Plný nárok", null, null, null, null, null, null),
        new WSLangSetting("podpis", "Podpis", null, null, null, null, null, null),
        new WSLangSetting("podpisOpravnenehoPracovnikaDPH", "Podpis oprávneného pracovníka správcu dane", null, null, null, null, null, null),
        new WSLangSetting("porizeniProstrednikem", "Obstaranie tovarov treťou osobou", null, null, null, null, null, null),
        new WSLangSetting("postaveniVzhledemKPravnickeOsobe", "U právnickej osoby: postavenie vzhľadom k právnickej osobe", null, null, null, null, null, null),
        new WSLangSetting("povinnostPriznatDanZa", "Povinnosť priznať daň za", null, null, null, null, null, null),
        new WSLangSetting("pozdejsichPredpisu", "neskorších predpisov, dňa", null, null, null, null, null, null),
        new WSLangSetting("pravnickaOsoba", "Právnická osoba:", null, null, null, null, null, null),
        new WSLangSetting("priznani", "PRIZNANIE", null, null, null, null, null, null),
        new WSLangSetting("priznaniSestavil", "Priznanie zostavil", null, null, null, null, null, null),
        new WSLangSetting("priznatRadek1", "Uskutočnené zdaniteľné plnenia s miestom plnenia v tuzemsku", null, null, null, null, null, null),
        new WSLangSetting("priznatRadek2", "Obstaranie tovaru z iného členského štátu (§ 16 a § 17 odst. 6 písm. e); mimo § 19)", null, null, null, null, null, null),
        new WSLangSetting("priznatRadek3", "Poskytnutie služby osobou registrovanou k dani v inom členskom štáte (§ 15 a § 13 odst. 8)", null, null, null, null, null, null),
        new WSLangSetting("priznatRadek4", "Zasielanie tovaru z iného členského štátu s miestom plnenia v tuzemsku (§ 18)", null, null, null, null, null, null),
        new WSLangSetting("priznatRadek5", "Obstaranie nového dopravného prostriedku", null, null, null, null, null, null),
        new WSLangSetting("priznatRadek6", "Dovoz tovaru (§ 20)", null, null, null, null, null, null),
        new WSLangSetting("priznatRadek7", "Poskytnutie služby zahraničnou osobou povinnou k dani(§ 15 a § 13 odst. 8)", null, null, null, null, null, null),
        new WSLangSetting("prohlaseni", "Prehlasujem, že všetky mnou uvedené údaje v tomto priznaní sú pravdivé a úplné.", null, null, null, null, null, null),
        new WSLangSetting("proskrtneteNevzniklaDanovaPovinnost", "Zaškrtnite (X) ak nevznikla daňová povinnosť", null, null, null, null, null, null),
        new WSLangSetting("radek", "r.", null, null, null, null, null, null),
        new WSLangSetting("radne", "riadne", null, null, null, null, null, null),
        new WSLangSetting("rok", "rok", null, null, null, null, null, null),
        new WSLangSetting("sDani", "S daňou", null, null, null, null, null, null),
        new WSLangSetting("sidloNeboBydliste", "Sídlo právnickej osoby alebo trvalé bydlisko fyzickej osoby:", null, null, null, null, null, null),
        new WSLangSetting("sSnizSazbou", "So zníženou sazbou dane", null, null, null, null, null, null),
        new WSLangSetting("sZklSazbou", "So základnou sazbou dane", null, null, null, null, null, null),
        new WSLangSetting("ulice", "Ulica a č. orientačné (alebo časť obce a č. popisné)", null, null, null, null, null, null),
        new WSLangSetting("uskutecnenaCelkemRadek1", "Celková čiastka uskutočnených plnení s nárokom na odpočet dane (§ 72 odst. 2 písm. a) až d)", null, null, null, null, null, null),
        new WSLangSetting("uskutecnenaCelkemRadek2", "Uskutočnené plnenia, ktoré sa nezapočítavajú do výpočtu koeficientu (§ 76 odst. 3) z uvedených v r. 510", null, null, null, null, null, null),
        new WSLangSetting("uskutecnenaCelkemRadek3", "Celková čiastka uskutočnených plnení oslobodených od dane bez nároku na odpočet dane (§ 51)", null, null, null, null, null, null),
        new WSLangSetting("uskutecnenaCelkemRadek4", "Uskutočnené plnenia, ktoré sa nezapočítavajú do výpočtu koeficientu (§ 76 odst. 3) z uvedených v r. 530", null, null, null, null, null, null),
        new WSLangSetting("uskutecnenaPlneniCelkem", "Uskutočnené plnenia celkom", null, null, null, null, null, null),
        new WSLangSetting("uskutecnenaPlneniOsvobozena", "Uskutočnené plnenia oslobodené od dane s nárokom na odpočet dane", null, null, null, null, null, null),
        new WSLangSetting("uskutecnenaRadek1", "Dodanie tovaru do iného členského štátu (§ 64 mimo § 64 odst. 2 a § 17 odst. 2)", null, null, null, null, null, null),
        new WSLangSetting("uskutecnenaRadek2", "Dodanie nového dopravného prostriedku do iného členského štátu (§ 64 odst. 2)\nosobe registrovanej k dani v členskom štáte", null, null, null, null, null, null),
        new WSLangSetting("uskutecnenaRadek3", "Dodanie nového dopravného prostriedku do iného členského štátu (§ 64 odst. 2)\nosobe neregistrovanej k dani v členskom štáte", null, null, null, null, null, null),
        new WSLangSetting("uskutecnenaRadek4", "Vývoz tovaru (§ 66)", null, null, null, null, null, null),
        new WSLangSetting("uskutecnenaRadek5", "Ostatné plnenia oslobodené od dane s nárokom na odpočet dane", null, null, null, null, null, null),
        new WSLangSetting("uvedeniHodnotyPriZjednoduseni", "Uvedenie hodnoty pri použití zjednodušeného postupu\npri dodaní tovaru vo vnútri územia Evropského spoločenstva formou trojstranného obchodu (§ 17)", null, null, null, null, null, null),
        new WSLangSetting("vraceniDane", "Vrátenie dane (§ 84)", null, null, null, null, null, null),
        new WSLangSetting("vraceniDaneRadek1", "Vrátenie dane", null, null, null, null, null, null),
        new WSLangSetting("vypocetDaneRadek1", "Vysporiadanie dane na výstupe (§ 91)", null, null, null, null, null, null),
        new WSLangSetting("vypocetDaneRadek2", "Daň na výstupe (r. 210 + 215 + 220 + 225 + 230 + 235 + 240 + 245 + 250 + 255 + 260 + 265 + 270 + 275 - 600 + 710)", null, null, null, null, null, null),
        new WSLangSetting("vypocetDaneRadek3", "Odpočet dane (r. 390 + 550 + 560 + 570 + 580)", null, null, null, null, null, null),
        new WSLangSetting("vypocetDaneRadek4", "Vlastná daňová povinnosť (r. 730 - 750)", null, null, null, null, null, null),
        new WSLangSetting("vypocetDaneRadek5", "Nadmerný odpočet (r. 750 - 730)", null, null, null, null, null, null),
        new WSLangSetting("vypocetDaneRadek6", "Zmena daňovej povinnosti pri podaní dodatočného priznania (r. 730 - 750)", null, null, null, null, null, null),
        new WSLangSetting("vypocetDanovePovinnosti", "Výpočet daňovej povinnosti", null, null, null, null, null, null),
        new WSLangSetting("zakladDane", "Základ dane", null, null, null, null, null, null),
        new WSLangSetting("zaObdobi", "Za zdaňovacie obdobie: mesiac", null, null, null, null, null, null),
        new WSLangSetting("zauctovanoVObdobi", "Zaúčtované v období", null, null, null, null, null, null),
        new WSLangSetting("zmenaOdpoctuDane", "Zmena odpočtu dane", null, null, null, null, null, null)
      },

      {"podkladyDph$$NES"},
      {
        new WSLangSetting("_title", "Podklady DPH podľa dátumu zaúčtovania", null, null, null, null, null, null)
      },

      {"podkladyDph$$SUM"},
      {
        new WSLangSetting("_title", "Podklady DPH", null, null, null, null, null, null)
      },

      {"podkladyDphBezUctovani$$NES"},
      {
        new WSLangSetting("_title", "Podklady DPH podľa dátumu zaúčtovania (zoskupené)", null, null, null, null, null, null)
      },

      {"podkladyDphBezUctovani$$SUM"},
      {
        new WSLangSetting("_title", "Podklady DPH (zoskupené)", null, null, null, null, null, null)
      },

      {"podkladyDphNaVysku$$SUMACE"},
      {
        new WSLangSetting("_title", "###Podklady DPH (jen sumační řádky)", null, null, null, null, null, null)
      },

      {"pohybyNaUctech"},
      {
        new WSLangSetting("_title", "Pohyby na účtoch", null, null, null, null, null, null)
      },

      {"pohybyNaUctechZjednodusene"},
      {
        new WSLangSetting("_title", "Inventúra účtov", null, null, null, null, null, null),
        new WSLangSetting("doklad", "Doklad", null, null, null, null, null, null),
        new WSLangSetting("pocatek", "Počiatok", null, null, null, null, null, null),
        new WSLangSetting("sumTuzDal", "Obrat DAL [%currency-symbol]", null, null, null, null, null, null),
        new WSLangSetting("sumTuzMd", "Obrat MD [%currency-symbol]", null, null, null, null, null, null),
        new WSLangSetting("ucetDAL", "Účet DAL", null, null, null, null, null, null),
        new WSLangSetting("ucetMD", "Účet MD", null, null, null, null, null, null),
        new WSLangSetting("zustatek", "Zostatok", null, null, null, null, null, null),
        new WSLangSetting("zustatekTuz", "Zostatok [%currency-symbol]", null, null, null, null, null, null)
      },

      {"pohybyNaUctechZjednodusene$$SUM"},
      {
        new WSLangSetting("_title", "###Pohyby na účtech - Inventura", null, null, null, null, null, null)
      },

      {"pokDoklad"},
      {
        new WSLangSetting("_title", "Pokladničný doklad", null, null, null, null, null, null),
        new WSLangSetting("bezDane2", "DPH 0%", null, null, null, null, null, null),
        new WSLangSetting("castkaSlovy", "Čiastka slovom", null, null, null, null, null, null),
        new WSLangSetting("dan2", "DPH", null, null, null, null, null, null),
        new WSLangSetting("dne", "Dňa", null, null, null, null, null, null),
        new WSLangSetting("podpisPokladnika", "Podpis pokladníka", null, null, null, null, null, null),
        new WSLangSetting("prevzal", "Prevzal", null, null, null, null, null, null),
        new WSLangSetting("prijatoOd", "Prijaté od", null, null, null, null, null, null),
        new WSLangSetting("prijmovyDoklad", "Príjmový pokladničný doklad", null, null, null, null, null, null),
        new WSLangSetting("prijmovyDokladVratka", "Príjmový pokladničný doklad - vratka", null, null, null, null, null, null),
        new WSLangSetting("schvalil", "Schválil", null, null, null, null, null, null),
        new WSLangSetting("soucet", "Súčet", null, null, null, null, null, null),
        new WSLangSetting("ucel", "Účel", null, null, null, null, null, null),
        new WSLangSetting("vydejovyDoklad", "Výdajový pokladničný doklad", null, null, null, null, null, null),
        new WSLangSetting("vydejovyDokladVratka", "Výdavkový pokladničný doklad - vratka", null, null, null, null, null, null),
        new WSLangSetting("vyplacenoKomu", "Vyplatené komu", null, null, null, null, null, null),
        new WSLangSetting("zaklad", "Základ", null, null, null, null, null, null),
        new WSLangSetting("zauctoval", "Zaúčtoval", null, null, null, null, null, null)
      },

      {"pokDoklad$$SUM_UHR_DOKL"},
      {
        new WSLangSetting("_title", "Pokladničný doklad (s uhradenými dokladmi)", null, null, null, null, null, null)
      },

      {"pokDoklad$$SUM_ZAUCT"},
      {
        new WSLangSetting("_title", "Pokladničný doklad (so zaúčtovaním)", null, null, null, null, null, null)
      },

      {"PokladniDenik"},
      {
        new WSLangSetting("hotove", "Hotovostne", null, null, null, null, null, null),
        new WSLangSetting("kartou", "Platobnou kartou", null, null, null, null, null, null),
        new WSLangSetting("koncovyZustatek", "Koncový zostatok:", null, null, null, null, null, null),
        new WSLangSetting("pocatecniZustatek", "Počiatočný zostatok:", null, null, null, null, null, null),
        new WSLangSetting("prijem", "Príjem", null, null, null, null, null, null),
        new WSLangSetting("vydej", "Výdaj", null, null, null, null, null, null),
        new WSLangSetting("zustatek", "Zostatok", null, null, null, null, null, null)
      },

      {"PokladniDenik$$BAN"},
      {
        new WSLangSetting("_title", "Banková kniha", null, null, null, null, null, null)
      },

      {"PokladniDenik$$POK"},
      {
        new WSLangSetting("_title", "Pokladničná kniha", null, null, null, null, null, null)
      },

      {"PokladniDenikPort$$BAN"},
      {
        new WSLangSetting("_title", "Banková kniha (na výšku)", null, null, null, null, null, null)
      },

      {"PokladniDenikPort$$POK"},
      {
        new WSLangSetting("_title", "Pokladničná kniha (na výšku)", null, null, null, null, null, null)
      },

      {"polozkyFaktur"},
      {
        new WSLangSetting("_title", "Analýza predaja", null, null, null, null, null, null),
        new WSLangSetting("idCenik", "Tovar", null, null, null, null, null, null),
        new WSLangSetting("idFirmy", "Firma", null, null, null, null, null, null),
        new WSLangSetting("idMistUrc", "Miesto určenia", null, null, null, null, null, null),
        new WSLangSetting("idSkladu", "Sklad", null, null, null, null, null, null),
        new WSLangSetting("idSkupCen", "Cenníková skupina", null, null, null, null, null, null),
        new WSLangSetting("idSkupFir", "Skupina firiem", null, null, null, null, null, null),
        new WSLangSetting("idSkupZboz", "Skupina tovarov", null, null, null, null, null, null),
        new WSLangSetting("idStred", "Stredisko", null, null, null, null, null, null),
        new WSLangSetting("idZakazky", "Zákazka", null, null, null, null, null, null),
        new WSLangSetting("idZodpOsoba", "Zodpovedná osoba", null, null, null, null, null, null),
        new WSLangSetting("idZodpOsobaAdresar", "###Zodpovědná osoba z adresáře", null, null, null, null, null, null),
        new WSLangSetting("procObchodniRozpeti", "% Rozpätie", null, null, null, null, null, null),
        new WSLangSetting("procSumZkl", "% Celkom", null, null, null, null, null, null)
      },

      {"polozkyFaktur$$NES"},
      {
        new WSLangSetting("_title", "Analýza predeja (bez sumácií)", null, null, null, null, null, null)
      },

      {"polozkyFaktur$$NES_NAKUP"},
      {
        new WSLangSetting("_title", "Analýza nákupu (bez sumácií)", null, null, null, null, null, null)
      },

      {"polozkyFaktur$$SUM_NAKUP"},
      {
        new WSLangSetting("_title", "Analýza nákupu", null, null, null, null, null, null)
      },

      {"poSplatnosti"},
      {
        new WSLangSetting("_title", "Neuhradené pohľadávky/záväzky po splatnosti", null, null, null, null, null, null),
        new WSLangSetting("celkem", "Celkom", null, null, null, null, null, null),
        new WSLangSetting("celkemPoSplatnosti", "Celkom po splatnosti", null, null, null, null, null, null),
        new WSLangSetting("datSplat", "Splatnosť", null, null, null, null, null, null),
        new WSLangSetting("datUcto", "Účtovanie", null, null, null, null, null, null),
        new WSLangSetting("firma", "Firma", null, null, null, null, null, null),
        new WSLangSetting("firmaNevyplnena", "Nie je vyplnená firma", null, null, null, null, null, null),
        new WSLangSetting("kod", "Číslo dokladu", null, null, null, null, null, null),
        new WSLangSetting("neuhrazenePohledavky", "Neuhradené pohľadávky po splatnosti", null, null, null, null, null, null),
        new WSLangSetting("neuhrazeneZavazky", "Neuhradené záväzky po splatnosti", null, null, null, null, null, null),
        new WSLangSetting("rozmezi", "%p až %p dní po splatnosti", null, null, null, null, null, null),
        new WSLangSetting("rozmeziKonec", "%p a viac dní po splatnosti", null, null, null, null, null, null),
        new WSLangSetting("symbolSplatnosti.stav0", "Nie sú po splatnosti", null, null, null, null, null, null),
        new WSLangSetting("symbolSplatnosti.stavZnevyplneno", "Splatnosť nie je vyplnená", null, null, null, null, null, null),
        new WSLangSetting("uhrazeno", "Uhradené", null, null, null, null, null, null),
        new WSLangSetting("zbyva", "Zostáva", null, null, null, null, null, null)
      },

      {"poSplatnostiDleDokladu"},
      {
        new WSLangSetting("_title", "Neuhradené pohľadávky/záväzky podľa splatnosti", null, null, null, null, null, null),
        new WSLangSetting("neuhrazenePohledavky", "Neuhradené pohľadávky podľa splatnosti", null, null, null, null, null, null),
        new WSLangSetting("neuhrazeneZavazky", "Neuhradené záväzky podľa splatnosti", null, null, null, null, null, null)
      },

      {"poSplatnostiDleFirmy"},
      {
        new WSLangSetting("_title", "Neuhradené pohľadávky/záväzky po splatnosti (dľa firmy)", null, null, null, null, null, null),
        new WSLangSetting("neuhrazenePohledavky", "Neuhradené pohľadávky po splatnosti (dľa firmy)", null, null, null, null, null, null),
        new WSLangSetting("neuhrazeneZavazky", "Neuhradené záväzky po splatnosti (dľa firmy)", null, null, null, null, null, null)
      },

      {"postovniPodaciArch"},
      {
        new WSLangSetting("_title", "Poštový podací arch", null, null, null, null, null, null)
      },

      {"pplstitek"},
      {
        new WSLangSetting("_title", "PPL Etiketa (arch A4)", null, null, null, null, null, null),
        new WSLangSetting("dobirka", "Dobierka:", null, null, null, null, null, null),
        new WSLangSetting("dokladCislo", "Číslo dokladu:", null, null, null, null, null, null),
        new WSLangSetting("email", "email: info@ppl.cz", null, null, null, null, null, null),
        new WSLangSetting("expresnibalikovasluzba", "expresná balíková služba", null, null, null, null, null, null),
        new WSLangSetting("flexibee", "FlexiBee", null, null, null, null, null, null),
        new WSLangSetting("modralinka", "infolinka: 840 775 775", null, null, null, null, null, null),
        new WSLangSetting("odesilatel", "Consignor/Odosielateľ:", null, null, null, null, null, null),
        new WSLangSetting("prijemce", "Consignee/Príjemca:", null, null, null, null, null, null),
        new WSLangSetting("www", "http://www.ppl.cz", null, null, null, null, null, null)
      },

      {"pplstitekJeden"},
      {
        new WSLangSetting("_title", "PPL Etiketa (jednotlivé, 102x126mm)", null, null, null, null, null, null)
      },

      {"predvaha"},
      {
        new WSLangSetting("dal", "DAL", null, null, null, null, null, null),
        new WSLangSetting("koncovyZustatek", "Koncový zostatok", null, null, null, null, null, null),
        new WSLangSetting("md", "MD", null, null, null, null, null, null),
        new WSLangSetting("obratyZaObdobi", "Obraty za obdobie", null, null, null, null, null, null),
        new WSLangSetting("pocatecniZustatek", "Počiatočný zostatok", null, null, null, null, null, null),
        new WSLangSetting("uctovaTrida", "Účtovná trieda", null, null, null, null, null, null)
      },

      {"Predvaha$$SUM"},
      {
        new WSLangSetting("_title", "Obratová predvaha", null, null, null, null, null, null)
      },

      {"PredvahaPort"},
      {
        new WSLangSetting("_title", "Obratová predvaha (na výšku)", null, null, null, null, null, null)
      },

      {"prehled_a4$$FAP"},
      {
        new WSLangSetting("_title", "Zoznam prijatých faktúr (na výšku)", null, null, null, null, null, null)
      },

      {"prehledSmluv"},
      {
        new WSLangSetting("_title", "Prehľad zmlúv", null, null, null, null, null, null)
      },

      {"prehledSmluv$$SUM_POL"},
      {
        new WSLangSetting("_title", "Prehľad zmlúv (s výpisom položiek)", null, null, null, null, null, null)
      },

      {"prijemkaVydejka"},
      {
        new WSLangSetting("_title", "Príjemka alebo výdajka", null, null, null, null, null, null),
        new WSLangSetting("cisFak", "Číslo faktúry", null, null, null, null, null, null),
        new WSLangSetting("cislo", "číslo", null, null, null, null, null, null),
        new WSLangSetting("maFakturu", "Má faktúru", null, null, null, null, null, null),
        new WSLangSetting("prijemkaVydejkaUmisteni", "Príjemka alebo výdajka (s umiestnením)", null, null, null, null, null, null),
        new WSLangSetting("typPohybu.prijem", "Príjemka", null, null, null, null, null, null),
        new WSLangSetting("typPohybu.vydej", "Výdajka", null, null, null, null, null, null),
        new WSLangSetting("umisteni", "Umiestnenie", null, null, null, null, null, null),
        new WSLangSetting("vydal", "Vydal", null, null, null, null, null, null)
      },

      {"Prikaz$$BAN$$elInkaso"},
      {
        new WSLangSetting("_title", "HROMADNÝ PRÍKAZ K INKASU", null, null, null, null, null, null)
      },

      {"Prikaz$$BAN$$elPrikaz"},
      {
        new WSLangSetting("_title", "HROMADNÝ PRÍKAZ K ÚHRADE", null, null, null, null, null, null)
      },

      {"prikazDoVyroby"},
      {
        new WSLangSetting("_title", "Príkaz do výroby", null, null, null, null, null, null),
        new WSLangSetting("cisloPrikazu", "Číslo príkazu", null, null, null, null, null, null),
        new WSLangSetting("datumVyhotoveni", "Dátum vyhotovenia", null, null, null, null, null, null),
        new WSLangSetting("mezioperacniKontrola", "Medzioperačná kontrola", null, null, null, null, null, null),
        new WSLangSetting("ostatniSuroviny", "Ostatné suroviny a odôvodnenie", null, null, null, null, null, null),
        new WSLangSetting("sarze", "Šarža", null, null, null, null, null, null),
        new WSLangSetting("skladVyrobku", "Sklad výrobkov", null, null, null, null, null, null),
        new WSLangSetting("uzavreni", "Uzatvorenie", null, null, null, null, null, null),
        new WSLangSetting("vystupniKontrola", "Výstupná kontrola", null, null, null, null, null, null),
        new WSLangSetting("zamestnanci", "Zamestnanci", null, null, null, null, null, null)
      },

      {"Prikazy_kniha$$BAN$$elInkaso"},
      {
        new WSLangSetting("_title", "Kniha príkazov k inkasu", null, null, null, null, null, null)
      },

      {"Prikazy_kniha$$BAN$$elPrikaz"},
      {
        new WSLangSetting("_title", "Kniha príkazov k úhrade", null, null, null, null, null, null)
      },

      {"priznaniDPH"},
      {
        new WSLangSetting("_title", "Priznanie DPH (platné do roku 2008)", null, null, null, null, null, null)
      },

      {"priznaniDPH2009"},
      {
        new WSLangSetting("_title", "Priznanie DPH (platné od roku 2009)", null, null, null, null, null, null)
      },

      {"priznaniDPH2009SK"},
      {
        new WSLangSetting("_title", "Priznanie DPH (Slovenská tlačovina)", null, null, null, null, null, null)
      },

      {"priznaniDPH2010"},
      {
        new WSLangSetting("_title", "Priznanie DPH vzor č. 16 (od 1.1.2010)", null, null, null, null, null, null)
      },

      {"priznaniDPH2010SK"},
      {
        new WSLangSetting("_title", "Priznanie DPH 2010 - 01 (od 1.1.2010) (Slovenské tlačivo)", null, null, null, null, null, null)
      },

      {"priznaniDPH2011"},
      {
        new WSLangSetting("_title", "Priznanie DPH vzor č. 17 (od 1.1.2011)", null, null, null, null, null, null)
      },

      {"priznaniDPH2011SK"},
      {
        new WSLangSetting("_title", "Priznanie DPH 2011 - 01 (od 1.1.2011) (Slovenské tlačivo)", null, null, null, null, null, null)
      },


      {"priznaniDPH2012SK"},
      {
        new WSLangSetting("_title", "Priznanie DPH 2012 - 01 (od 1.1.2012) (Slovenské tlačivo)", null, null, null, null, null, null)
      },

      {"priznaniDPH2013"},
      {
        new WSLangSetting("_title", "Priznanie DPH vzor č. 18 (od 1.1.2013)", null, null, null, null, null, null)
      },

      {"priznaniDPH2015"},
      {
        new WSLangSetting("_title", "###Přiznání DPH vzor č. 19 (od 1.1.2015)", null, null, null, null, null, null)
      },

      {"priznaniDPH2016"},
      {
        new WSLangSetting("_title", "###Přiznání DPH vzor č. 20 (od 29.7.2016)", null, null, null, null, null, null)
      },

      {"prodejka"},
      {
        new WSLangSetting("_title", "Zjednodušený daňový doklad", null, null, null, null, null, null),
        new WSLangSetting("celkem", "Celkom", null, null, null, null, null, null)
      },

      {"prodejka60mm"},
      {
        new WSLangSetting("_title", "Zjednodušený daňový doklad (60mm)", null, null, null, null, null, null),
        new WSLangSetting("celkem", "Celkom", null, null, null, null, null, null),
        new WSLangSetting("celkemV", "Celkom v", null, null, null, null, null, null),
        new WSLangSetting("datVyst", "Dátum", null, null, null, null, null, null),
        new WSLangSetting("duzp", "DUZP", null, null, null, null, null, null),
        new WSLangSetting("mj", "MJ", null, null, null, null, null, null)
      },

      {"prodejkaZaHotove"},
      {
        new WSLangSetting("_title", "Predajka za hotové", null, null, null, null, null, null)
      },

      {"prodejniPrehled"},
      {
        new WSLangSetting("_title", "Predajný prehľad", null, null, null, null, null, null),
        new WSLangSetting("celkem", "###Celkem", null, null, null, null, null, null),
        new WSLangSetting("sumCelkem", "###Celkem [%p]", null, null, null, null, null, null),
        new WSLangSetting("sumDph", "###DPH [%p]", null, null, null, null, null, null),
        new WSLangSetting("sumZkl", "###Základ [%p]", null, null, null, null, null, null),
        new WSLangSetting("uhrazeno", "Uhradené", null, null, null, null, null, null)
      },

      {"pruvodka"},
      {
        new WSLangSetting("_title", "Sprievodka", null, null, null, null, null, null),
        new WSLangSetting("celkem", "Celkom", null, null, null, null, null, null),
        new WSLangSetting("kBAN", "Bankového dokladu", null, null, null, null, null, null),
        new WSLangSetting("kFAP", "Prijaté faktúry", null, null, null, null, null, null),
        new WSLangSetting("kFAV", "Vydané faktúry", null, null, null, null, null, null),
        new WSLangSetting("kINT", "Interného dokladu", null, null, null, null, null, null),
        new WSLangSetting("kPHL", "Pohľadávky", null, null, null, null, null, null),
        new WSLangSetting("kPOK", "Pokladničného dokladu", null, null, null, null, null, null),
        new WSLangSetting("kSKL", "Skladového dokladu", null, null, null, null, null, null),
        new WSLangSetting("kZapoctu", "Vzájomného zápočtu", null, null, null, null, null, null),
        new WSLangSetting("kZAV", "Záväzku", null, null, null, null, null, null),
        new WSLangSetting("rekapitulaceDph", "Rekapitulácia DPH", null, null, null, null, null, null),
        new WSLangSetting("sazbaDph", "Sadzba DPH", null, null, null, null, null, null),
        new WSLangSetting("suma", "Súčet", null, null, null, null, null, null),
        new WSLangSetting("ucetDal", "Účet Dal", null, null, null, null, null, null),
        new WSLangSetting("ucetMD", "Účet MD", null, null, null, null, null, null),
        new WSLangSetting("uctovani", "Účtovanie", null, null, null, null, null, null),
        new WSLangSetting("zdanitelnePlneni", "Zdaniteľné plnenia", null, null, null, null, null, null)
      },

      {"radkySestavy"},
      {
        new WSLangSetting("rozsahPredSestavy", "Predchádzajúce obdobie od:", null, null, null, null, null, null),
        new WSLangSetting("rozsahSestavy", "Za obdobie od:", null, null, null, null, null, null),
        new WSLangSetting("rozsahSestavyDo", "do:", null, null, null, null, null, null)
      },

      {"rady"},
      {
        new WSLangSetting("_title", "Dokladové rady", null, null, null, null, null, null)
      },

      {"rozvaha"},
      {
        new WSLangSetting("_title", "Súvaha v plnom rozsahu", null, null, null, null, null, null),
        new WSLangSetting("bilance", "(bilancia)", null, null, null, null, null, null),
        new WSLangSetting("doDne", "do", null, null, null, null, null, null),
        new WSLangSetting("keDni", "ku dňu", null, null, null, null, null, null),
        new WSLangSetting("nazevASidloUcetniJednotky", "Sídlo, bydlisko alebo miesto\npodnikania účtovnej jednotky", null, null, null, null, null, null),
        new WSLangSetting("obchodniFirma", "Obchodná firma alebo iný\nnázov účtovnej jednotky", null, null, null, null, null, null),
        new WSLangSetting("odDne", "od", null, null, null, null, null, null),
        new WSLangSetting("okamzikSestaveni", "Okamžik zostavenia", null, null, null, null, null, null),
        new WSLangSetting("podpisOrganu", "Podpisový záznam štatutárneho orgánu alebo fyzickej osoby, ktorá je účtovnou jednotkou", null, null, null, null, null, null),
        new WSLangSetting("podpisOsoby", "Podpisový záznam osoby zodpovednej za zostavenie účtovnej uzávierky", null, null, null, null, null, null),
        new WSLangSetting("pravniFormaUcetniJednotky", "Právna forma účtovnej jednotky", null, null, null, null, null, null),
        new WSLangSetting("predmetPodnikani", "Predmet podnikania alebo inej činnosti", null, null, null, null, null, null),
        new WSLangSetting("rozvaha", "Súvaha", null, null, null, null, null, null),
        new WSLangSetting("schvalenoMFCR", "Spracované v súlade s vyhláškou č. 500/2002\nZb. v znení neskorších predpisov", null, null, null, null, null, null),
        new WSLangSetting("schvalenoMFCRnezisk", "###Zpracované v souladu s vyhláškou č. 504/2002\nSb. ve znění pozdějších předpisů", null, null, null, null, null, null),
        new WSLangSetting("schvalenoMFCRprispevk", "Spracované v súlade s vyhláškou č. 505/2002\nZb. v znení neskorších predpisov", null, null, null, null, null, null),
        new WSLangSetting("schvalenoMFCRprispevk2010", "Spracované v súlade s vyhláškou č. 410/2009\nZb. v znení neskorších predpisov", null, null, null, null, null, null),
        new WSLangSetting("schvalenoMFCRslovaci", "Spracované v súlade s vyhláškou č. 500/2002\nZb. ve znění neskorších predpisov", null, null, null, null, null, null),
        new WSLangSetting("vKC", "(v celých tisícoch %currency-symbol)", null, null, null, null, null, null),
        new WSLangSetting("zakladniVerze", "###v základním rozsahu", null, null, null, null, null, null),
        new WSLangSetting("zjednodusenaVerze", "v zjednodušenom rozsahu", null, null, null, null, null, null),
        new WSLangSetting("zkracenaVerze", "v skráteném rozsahu", null, null, null, null, null, null)
      },

      {"rozvaha$$SUM"},
      {
        new WSLangSetting("_title", "Súvaha v zjednodušenom rozsahu", null, null, null, null, null, null)
      },

      {"rozvaha$$SUM_ZAKL"},
      {
        new WSLangSetting("_title", "###Rozvaha v základním rozsahu", null, null, null, null, null, null)
      },

      {"rozvahaPoUctechObraty"},
      {
        new WSLangSetting("_title", "Súpis aktív a pasív (obraty)", null, null, null, null, null, null)
      },

      {"rozvahaPoUctechStavy"},
      {
        new WSLangSetting("_title", "Súpis aktív a pasív (zostatky)", null, null, null, null, null, null)
      },

      {"rozvahaVysledovkaPoUctech"},
      {
        new WSLangSetting("aktiva", "Aktíva", null, null, null, null, null, null),
        new WSLangSetting("konecnyZustatek", "Konečný zostatok", null, null, null, null, null, null),
        new WSLangSetting("naklady", "Náklady", null, null, null, null, null, null),
        new WSLangSetting("pasiva", "Pasíva", null, null, null, null, null, null),
        new WSLangSetting("soucet", "###Celkem", null, null, null, null, null, null),
        new WSLangSetting("uctovaTrida", "###Účt. tř.", null, null, null, null, null, null),
        new WSLangSetting("vynosy", "Výnosy", null, null, null, null, null, null),
        new WSLangSetting("vysledek", "Výsledok", null, null, null, null, null, null)
      },

      {"saldo"},
      {
        new WSLangSetting("_title", "Saldo", null, null, null, null, null, null)
      },

      {"saldo$$GRUP"},
      {
        new WSLangSetting("_title", "Saldo (zoskupené)", null, null, null, null, null, null)
      },

      {"saldoNaVysku"},
      {
        new WSLangSetting("_title", "Saldo (na výšku)", null, null, null, null, null, null)
      },

      {"saldoNaVysku$$GRUP"},
      {
        new WSLangSetting("_title", "Saldo (na výšku, zoskupené)", null, null, null, null, null, null)
      },

      {"Sazby_DPH"},
      {
        new WSLangSetting("_title", "Sadzby DPH", null, null, null, null, null, null)
      },

      {"sesRadky"},
      {
        new WSLangSetting("_title", "Riadky zostavy", null, null, null, null, null, null)
      },

      {"sesRadkyPort$$SES$$uSestavy$$BEZ_ROZPADU"},
      {
        new WSLangSetting("_title", "Riadky zostavy", null, null, null, null, null, null)
      },

      {"sesRadkyPort$$SES$$uSestavy$$ROZPAD_PREDPIS"},
      {
        new WSLangSetting("_title", "Riadky zostavy (Štandartný predpis, Užívateľský predpis)", null, null, null, null, null, null)
      },

      {"sesRadkyPort$$SES$$uSestavy$$ROZPAD_UCET"},
      {
        new WSLangSetting("_title", "Riadky zostavy (Rozpad na účty)", null, null, null, null, null, null)
      },

      {"sesRadkyRozpadUce"},
      {
        new WSLangSetting("_title", "Riadky zostavy (Rozpad na účty)", null, null, null, null, null, null)
      },

      {"sesRadkyStdPred"},
      {
        new WSLangSetting("_title", "Riadky zostavy (Štandartný predpis, Užívateľský predpis)", null, null, null, null, null, null)
      },

      {"sestavy"},
      {
        new WSLangSetting("_title", "Účtovné zostavy", null, null, null, null, null, null)
      },

      {"skladKarty"},
      {
        new WSLangSetting("_title", "Prehľad skladových kariet", null, null, null, null, null, null),
        new WSLangSetting("cenaTuz", "Cena [%currency-symbol]", null, null, null, null, null, null),
        new WSLangSetting("poslCenaTuz", "Posledná", null, null, null, null, null, null),
        new WSLangSetting("prumCenaTuz", "Priemerná", null, null, null, null, null, null),
        new WSLangSetting("stav", "Stav zásob", null, null, null, null, null, null),
        new WSLangSetting("stavMen", "[mena]", null, null, null, null, null, null),
        new WSLangSetting("stavMJ", "v MJ", null, null, null, null, null, null),
        new WSLangSetting("stavTuz", "[%currency-symbol]", null, null, null, null, null, null),
        new WSLangSetting("sumPrijem", "Príjem:", null, null, null, null, null, null),
        new WSLangSetting("sumVydej", "Výdaj:", null, null, null, null, null, null)
      },

      {"skladKarty$$SKL$$NES"},
      {
        new WSLangSetting("_title", "Prehľad skladových kariet (s pohybmi)", null, null, null, null, null, null)
      },

      {"skladKarty$$SKL$$NES_STR"},
      {
        new WSLangSetting("_title", "Prehľad skladových kariet (s pohybmi, stránkovaný)", null, null, null, null, null, null)
      },

      {"skladKartyInventura"},
      {
        new WSLangSetting("_title", "Inventurný súpis tovaru", null, null, null, null, null, null),
        new WSLangSetting("naSklade", "Skutočný stav", null, null, null, null, null, null)
      },

      {"skladKartyInventura$$NES"},
      {
        new WSLangSetting("_title", "Inventurný súpis tovaru (bez stavov)", null, null, null, null, null, null)
      },

      {"sklPol$$SKL"},
      {
        new WSLangSetting("_title", "Zoznam skladových pohybů", null, null, null, null, null, null)
      },

      {"sklRezervace"},
      {
        new WSLangSetting("_title", "Zoznam rezervací", null, null, null, null, null, null)
      },

      {"sklVyrCis"},
      {
        new WSLangSetting("_title", "Zoznam výrobných čísiel", null, null, null, null, null, null)
      },

      {"skupFir"},
      {
        new WSLangSetting("_title", "Skupiny firiem", null, null, null, null, null, null)
      },

      {"skupZboz"},
      {
        new WSLangSetting("_title", "Skupiny tovarov", null, null, null, null, null, null)
      },

      {"slozenkaA"},
      {
        new WSLangSetting("_title", "Poštová dobierková poukážka A", null, null, null, null, null, null)
      },

      {"smerKod"},
      {
        new WSLangSetting("_title", "Kódy bánk", null, null, null, null, null, null)
      },

      {"souhrnneHlaseni"},
      {
        new WSLangSetting("_title", "Súhrnné hlásenie", null, null, null, null, null, null)
      },

      {"Staty"},
      {
        new WSLangSetting("_title", "Štáty", null, null, null, null, null, null)
      },

      {"stavSkladu"},
      {
        new WSLangSetting("_title", "Stav skladu k dátumu", null, null, null, null, null, null)
      },

      {"stavyHlavniKniha"},
      {
        new WSLangSetting("_title", "Hlavná kniha (súhrnné obraty za mesiac)", null, null, null, null, null, null)
      },

      {"stavyUctu"},
      {
        new WSLangSetting("_title", "Stavy účtov", null, null, null, null, null, null),
        new WSLangSetting("Dal", "Dal", null, null, null, null, null, null),
        new WSLangSetting("Md", "Má dať", null, null, null, null, null, null),
        new WSLangSetting("obrat", "Obrat", null, null, null, null, null, null),
        new WSLangSetting("zaUcetObdobi", "Za účtovné obdobie", null, null, null, null, null, null),
        new WSLangSetting("zustatek", "Zostatok", null, null, null, null, null, null)
      },

      {"stavyUctuPocatky"},
      {
        new WSLangSetting("_title", "Počiatočné stavy účtov - kontrolná tlač", null, null, null, null, null, null)
      },

      {"stitky"},
      {
        new WSLangSetting("_title", "Regálové štítky (70x30 mm)", null, null, null, null, null, null),
        new WSLangSetting("za", "za", null, null, null, null, null, null)
      },

      {"strediska"},
      {
        new WSLangSetting("_title", "Strediská", null, null, null, null, null, null)
      },

      {"TypDokl"},
      {
        new WSLangSetting("_title", "Prehľad typov dokladov", null, null, null, null, null, null)
      },

      {"TypDokl$$BAN"},
      {
        new WSLangSetting("_title", "Zoznam typov bankových dokladov", null, null, null, null, null, null)
      },

      {"TypDokl$$POK"},
      {
        new WSLangSetting("_title", "Zoznam typov pokladničných dokladov", null, null, null, null, null, null)
      },

      {"typDoklSkl$$SKL"},
      {
        new WSLangSetting("_title", "Zoznam typov skladových dokladov", null, null, null, null, null, null)
      },

      {"typLeasingu"},
      {
        new WSLangSetting("_title", "Typy leasingov", null, null, null, null, null, null)
      },

      {"typUcetOp"},
      {
        new WSLangSetting("_title", "Zoznam predpisov zaúčtovania", null, null, null, null, null, null)
      },

      {"ucetniDenik"},
      {
        new WSLangSetting("_title", "Účtovný denník", null, null, null, null, null, null)
      },

      {"ucetniObdobi"},
      {
        new WSLangSetting("_title", "Účtovné obdobie", null, null, null, null, null, null)
      },

      {"ucetniOsnova"},
      {
        new WSLangSetting("_title", "Účtovná osnova", null, null, null, null, null, null)
      },

      {"ucetniRozvrh"},
      {
        new WSLangSetting("_title", "Účtovný rozvrh", null, null, null, null, null, null)
      },

      {"uhrazeneDoklady"},
      {
        new WSLangSetting("_title", "Uhradené doklady", null, null, null, null, null, null),
        new WSLangSetting("castka", "###Částka", null, null, null, null, null, null),
        new WSLangSetting("sumCelkem", "Celkom", null, null, null, null, null, null),
        new WSLangSetting("zbyvaSparovat", "Zostáva spárovať", null, null, null, null, null, null),
        new WSLangSetting("zbyvaUhradit", "Zostáva uhradiť", null, null, null, null, null, null)
      },

      {"upominka"},
      {
        new WSLangSetting("_title", "Upomienka", null, null, null, null, null, null),
        new WSLangSetting("adresaDodavatele", "Adresa dodávateľa:", null, null, null, null, null, null)
      },

      {"uzaverkoveOperace"},
      {
        new WSLangSetting("_title", "Uzávierkové operácie", null, null, null, null, null, null),
        new WSLangSetting("celkem", "Celkom", null, null, null, null, null, null),
        new WSLangSetting("mezisoucetObratu", "Medzisúčet obratov", null, null, null, null, null, null),
        new WSLangSetting("zisk", "Zisk 710 / 702", null, null, null, null, null, null),
        new WSLangSetting("ztrata", "Strata 702 / 710", null, null, null, null, null, null)
      },

      {"vykazCenPohyby"},
      {
        new WSLangSetting("_title", "Nákupné, predajné a skladové pohyby", null, null, null, null, null, null),
        new WSLangSetting("sumCelkemFAP", "Faktúry prijaté", null, null, null, null, null, null),
        new WSLangSetting("sumCelkemFAV", "Faktúry vydané", null, null, null, null, null, null),
        new WSLangSetting("sumCelkemPOKPrijem", "Pokladňa - príjem", null, null, null, null, null, null),
        new WSLangSetting("sumCelkemPOKVydej", "Pokladňa - výdaj", null, null, null, null, null, null),
        new WSLangSetting("sumCelkemSKLPrijem", "Sklad - príjem", null, null, null, null, null, null),
        new WSLangSetting("sumCelkemSKLVydej", "Sklad - výdaj", null, null, null, null, null, null)
      },

      {"vykazHospodareni"},
      {
        new WSLangSetting("_title", "Výkaz hospodárenia", null, null, null, null, null, null),
        new WSLangSetting("mesic", "Mesiac", null, null, null, null, null, null),
        new WSLangSetting("rok", "Rok", null, null, null, null, null, null),
        new WSLangSetting("vykazHospodareniZa", "Výkaz hospodárenia za mesiac", null, null, null, null, null, null),
        new WSLangSetting("zahrnovany", "zahrňované", null, null, null, null, null, null),
        new WSLangSetting("ziskZtrata", "Zisk (+), strata (-)", null, null, null, null, null, null)
      },

      {"vykazMossPrehled"},
      {
        new WSLangSetting("_title", "###Daňové přiznání MOSS (přehled)", null, null, null, null, null, null)
      },

      {"vysledovka"},
      {
        new WSLangSetting("vysledovka", "Výkaz ziskov a strát", null, null, null, null, null, null)
      },

      {"vysledovka$$NES"},
      {
        new WSLangSetting("_title", "Výkaz ziskov a strát v plnom rozsahu", null, null, null, null, null, null)
      },

      {"vysledovka$$SUM"},
      {
        new WSLangSetting("_title", "Výkaz ziskov a strát ve zjednodušenom rozsahu", null, null, null, null, null, null)
      },

      {"vysledovka$$SUM_ZAKL"},
      {
        new WSLangSetting("_title", "###Výkaz zisku a ztráty v základním rozsahu", null, null, null, null, null, null)
      },

      {"vysledovkaPoUctechObraty"},
      {
        new WSLangSetting("_title", "Súpis nákladov a výnosov (obraty)", null, null, null, null, null, null)
      },

      {"vysledovkaPoUctechStavy"},
      {
        new WSLangSetting("_title", "Súpis nákladov a výnosov (zostatky)", null, null, null, null, null, null)
      },

      {"Zakazka"},
      {
        new WSLangSetting("_title", "Zákazky", null, null, null, null, null, null)
      },

      {"zapocetPohledavek"},
      {
        new WSLangSetting("_title", "Dohoda o vzájomnom zápočte pohľadávok", null, null, null, null, null, null),
        new WSLangSetting("a", "a", null, null, null, null, null, null),
        new WSLangSetting("celkemZapocteno", "Celkom započítané:", null, null, null, null, null, null),
        new WSLangSetting("cisDokl", "Doklad", null, null, null, null, null, null),
        new WSLangSetting("cisloZapoctu", "Číslo zápočtu", null, null, null, null, null, null),
        new WSLangSetting("datSplat", "Splatnosť", null, null, null, null, null, null),
        new WSLangSetting("datVyst", "Vystavené", null, null, null, null, null, null),
        new WSLangSetting("dohoda", "Dohoda o vzájomnom započítaní pohľadávok", null, null, null, null, null, null),
        new WSLangSetting("obeStrany", "Obe strany sa ku dňu %p dohodli na vzájomnom zápočte čiastky %p %p.", null, null, null, null, null, null),
        new WSLangSetting("podleParagrafu", "podľa §364 Obchodného zákonníka a §580 Občianskeho zákonníka", null, null, null, null, null, null),
        new WSLangSetting("podleParagrafu1982", "podľa §1982 Občianskeho zákonníka", null, null, null, null, null, null),
        new WSLangSetting("pohledavka", "pohľadávka firmy %p za firmu %p:", null, null, null, null, null, null),
        new WSLangSetting("potvrzenouKopii", "Potvrdenú kópiu zašlite, prosím, späť na našu adresu.", null, null, null, null, null, null),
        new WSLangSetting("seDohodli", "uzatvárajú dohodu o vzájomnom zápočte nižšie uvedených pohľadávok a záväzkov", null, null, null, null, null, null),
        new WSLangSetting("sumCelkem", "Fakturované", null, null, null, null, null, null),
        new WSLangSetting("varSym", "VS", null, null, null, null, null, null),
        new WSLangSetting("za", "za %p", null, null, null, null, null, null),
        new WSLangSetting("zapocteno", "Započítané", null, null, null, null, null, null),
        new WSLangSetting("zavazek", "záväzok firmy %p voči firme %p:", null, null, null, null, null, null),
        new WSLangSetting("zbyvaUhradit", "Zostáva uhradiť", null, null, null, null, null, null)
      },

      {"zapocetPohledavekJednostranny"},
      {
        new WSLangSetting("_title", "Jednostranný zápočet pohľadávok", null, null, null, null, null, null),
        new WSLangSetting("dohoda", "Jednostranný zápočet pohľadávok a záväzkov", null, null, null, null, null, null),
        new WSLangSetting("podleParagrafu", "podľa §364-368 Obchodného zákonníka a §580-581 Občianského zákonníka", null, null, null, null, null, null),
        new WSLangSetting("podleParagrafu1982", "podľa §1982 Občianského zákonníka", null, null, null, null, null, null),
        new WSLangSetting("sdelujemeVam", "Oznamujeme Vám, že ku dňu %p započítavame nižšie uvedené pohľadávky a záväzky:", null, null, null, null, null, null),
        new WSLangSetting("sPozdravem", "S pozdravom", null, null, null, null, null, null),
        new WSLangSetting("vSidloOrganizaceDne", "V %p dňa %p.", null, null, null, null, null, null)
      },

      {"zapujcky"},
      {
        new WSLangSetting("_title", "Majetok - zápožičky", null, null, null, null, null, null)
      },

      {"zebraStitkyMaster$$cenAkt$$SUM"},
      {
        new WSLangSetting("_title", "Regálové štítky (Zebra, 50x30mm)", null, null, null, null, null, null)
      },

      {"zebraStitkyMaster$$NES"},
      {
        new WSLangSetting("_title", "Štítky (Zebra, 50x30mm, pre kus na položke dokladu)", null, null, null, null, null, null)
      },

      {"zebraStitkyMaster$$SUM"},
      {
        new WSLangSetting("_title", "Štítky (Zebra, 50x30mm, pre položku dokladu)", null, null, null, null, null, null)
      },

    };
    return LANG_SETTINGS;
  }

}
