/*
 * Builds the label table for printed reports in the "pl" language. The texts are grouped under
 * report keys, with one shared "global" group. The constructor passes a resource group name and
 * that language code to the base class. getReports returns the whole table as pairs of rows: a row
 * naming a report key, then a row of WSLangSetting entries for that report. Each entry pairs a
 * label key with its display text and leaves its six remaining constructor arguments null. Nothing
 * is cached: every call builds and returns a new table, so the class holds no state beyond what
 * the base class keeps.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * The only code here is a constructor that fixes the group name and language, and an override that
 * returns the label table. Further languages follow the same pattern: extend
 * WSAbstractLangInitializer, pass a different language code, and return a table with the same
 * pair-of-rows layout.
 */
public class UctoReportsLangInitializer_PL extends WSAbstractLangInitializer{

	/**
	 * Takes no arguments, so the group name and language code cannot be changed by the caller. A
	 * new instance always refers to "lang.ucto.reports" and "pl".
	 */
	public UctoReportsLangInitializer_PL() {
		// Both values go straight to the base class constructor. The group name has to match the
		// one the sibling initializers for other languages use if their tables are meant to cover
		// the same reports. The base class decides how the two strings are used.
		super("lang.ucto.reports", "pl");
	}

	/**
	 * Assembles the table inside the method body on every call and keeps no copy in a field. Each
	 * call therefore allocates a fresh outer array and fresh WSLangSetting objects. A caller that
	 * edits the returned array or its rows changes only its own copy, never a later call's result.
	 */
	@Override
	public Object[][] getReports() {
		// The outer array alternates between two kinds of row. Even indexes (0, 2, 4, …) each hold
		// a one-element Object[] with the report key as a String, and the next odd index holds
		// that report's WSLangSetting entries. For example, index 0 is {"global"} and index 1 is
		// its settings, and index 2 is {"adresar"} and index 3 is its two entries. Adding a group
		// therefore needs both rows, in that order. Leaving one out shifts every later key onto a
		// settings row. The trailing commas after the last elements add no extra elements. A label
		// key such as "celkem" may appear in several groups with different texts, because each key
		// is only looked up within its own group. Placeholder tokens such as %currency-symbol and
		// %p stay in the text exactly as written, since this method does no substitution. Keys
		// that share a base name but differ after "$$" (for example "dodaciList" and
		// "dodaciList$$SUM_CEN") are separate groups here, each with its own settings row.
		final Object[][] LANG_SETTINGS = new Object[][] {
				{"global"}, new Object[] {
						new WSLangSetting("celkem", "Razem:", null, null, null, null, null, null),
						new WSLangSetting("celkemKc", "Ogółem w %currency-symbol", null, null, null, null, null, null),
						new WSLangSetting("celkemMena", "Ogółem w walucie:", null, null, null, null, null, null),
						new WSLangSetting("celkemNeucetni", "Razem nieksięgowa:", null, null, null, null, null, null),
						new WSLangSetting("celkemPrijem", "Ogółem przyjęto:", null, null, null, null, null, null),
						new WSLangSetting("celkemUcetni", "Razem księgowa:", null, null, null, null, null, null),
						new WSLangSetting("celkemVydej", "Ogółem vydano:", null, null, null, null, null, null),
						new WSLangSetting("clenEU", "Członek UE", null, null, null, null, null, null),
						new WSLangSetting("developerMode", "Nieważny druk", null, null, null, null, null, null),
						new WSLangSetting("dodaciList", "Kwit dostawy", null, null, null, null, null, null),
						new WSLangSetting("dodavatel", "Dostawca", null, null, null, null, null, null),
						new WSLangSetting("dph", "VAT", null, null, null, null, null, null),
						new WSLangSetting("eetBkp", "BKP", null, null, null, null, null, null),
						new WSLangSetting("error", "BŁĄD", null, null, null, null, null, null),
						new WSLangSetting("juh", "Już zapłacono", null, null, null, null, null, null),
						new WSLangSetting("konSymbol", "Symbol stały", null, null, null, null, null, null),
						new WSLangSetting("konverzniKurz", "kurs konwersji", null, null, null, null, null, null),
						new WSLangSetting("kUhrade", "Do zapłacenia", null, null, null, null, null, null),
						new WSLangSetting("kUhradekDatu", "Do zapłaty do dnia", null, null, null, null, null, null),
						new WSLangSetting("kUhradeMen", "Do zapłacenia [waluta]", null, null, null, null, null, null),
						new WSLangSetting("mena", "waluta", null, null, null, null, null, null),
						new WSLangSetting("merJed", "Jednostki miary", null, null, null, null, null, null),
						new WSLangSetting("mesic", "Miesiąc", null, null, null, null, null, null),
						new WSLangSetting("mobil", "Komórka", null, null, null, null, null, null),
						new WSLangSetting("nazFirmy", "Nazwa firmy", null, null, null, null, null, null),
						new WSLangSetting("nevyplnen", "Nie wypełniony", null, null, null, null, null, null),
						new WSLangSetting("odberatel", "Odbiorca", null, null, null, null, null, null),
						new WSLangSetting("PenUstav", "Instytucja finansowa", null, null, null, null, null, null),
						new WSLangSetting("prevzalDne", "Przejął dnia", null, null, null, null, null, null),
						new WSLangSetting("prodejkaNeplatce", "Dokument uproszczony", null, null, null, null, null, null),
						new WSLangSetting("prodejkaZaHotove", "Dokument sprzedaży za gotówkę", null, null, null, null, null, null),
						new WSLangSetting("prodejkaZaHotoveDobropis", "Dokument sprzedaży za gotówkę - Zapis kredytowy", null, null, null, null, null, null),
						new WSLangSetting("provozovna", "Oddział", null, null, null, null, null, null),
						new WSLangSetting("razitko", "Pieczęć", null, null, null, null, null, null),
						new WSLangSetting("reportVytiskl", "Wydrukował", null, null, null, null, null, null),
						new WSLangSetting("rozdil", "Różnica", null, null, null, null, null, null),
						new WSLangSetting("rozvaha", "Bilans", null, null, null, null, null, null),
						new WSLangSetting("specSymbol", "Specyficzny symbol", null, null, null, null, null, null),
						new WSLangSetting("stornovano", "Stornowano", null, null, null, null, null, null),
						new WSLangSetting("stranka", "Strona", null, null, null, null, null, null),
						new WSLangSetting("sumacePotlacena", "(bez sumowania)", null, null, null, null, null, null),
						new WSLangSetting("sumCelkemMen", "Razem [waluta]", null, null, null, null, null, null),
						new WSLangSetting("syntetickyUcet", "Rachunek syntetyczny", null, null, null, null, null, null),
						new WSLangSetting("tisknutoDne", "Wydrukowano dnia", null, null, null, null, null, null),
						new WSLangSetting("ucetniObdobiNeniUzavreno", "Okres rozliczeniowy nie jest zamknięty!", null, null, null, null, null, null),
						new WSLangSetting("uhrazeneDoklady", "Zapłacone dokumenty", null, null, null, null, null, null),
						new WSLangSetting("varSymbol", "Symbol zmienny", null, null, null, null, null, null),
						new WSLangSetting("vysledovka", "Wykaz zysków i strat", null, null, null, null, null, null),
						new WSLangSetting("vytistenoSystemem", "Wydrukowano w systemie %p", null, null, null, null, null, null),
						new WSLangSetting("ZbyvaUhradit", "Pozostaje do zapłacenia", null, null, null, null, null, null),
				},

				{"adresar"}, new Object[] {
						new WSLangSetting("_title", "###Adresář", null, null, null, null, null, null),
						new WSLangSetting("nastaveniSidlo", "###Adresa sídla", null, null, null, null, null, null)
				},

				{"adrUdalosti"}, new Object[] {
						new WSLangSetting("_title", "###Události", null, null, null, null, null, null)
				},

				{"analyzaZakazky"}, new Object[] {
						new WSLangSetting("_title", "###Účetní analýza zakázky", null, null, null, null, null, null),
						new WSLangSetting("sumaZaUcet", "###Suma za účet", null, null, null, null, null, null),
						new WSLangSetting("sumaZaZakazku", "###Suma za zakázku", null, null, null, null, null, null),
						new WSLangSetting("zisk", "###Zisk", null, null, null, null, null, null),
				},

				{"analyzaZakazkyRozsirena"}, new Object[] {
						new WSLangSetting("_title", "###Karta zakázky", null, null, null, null, null, null),
						new WSLangSetting("celkovaBilanceZakazky", "###Celková bilance zakázky", null, null, null, null, null, null),
						new WSLangSetting("cisDokl", "###Doklad", null, null, null, null, null, null),
						new WSLangSetting("naklad", "###Náklady", null, null, null, null, null, null),
						new WSLangSetting("polozkyFaktur", "###Položky faktur", null, null, null, null, null, null),
						new WSLangSetting("polozkyPokladny", "###Položky pokladních dokladů", null, null, null, null, null, null),
						new WSLangSetting("polozkySkladu", "###Položky skladových dokladů", null, null, null, null, null, null),
						new WSLangSetting("rozdil", "###Bilance", null, null, null, null, null, null),
						new WSLangSetting("ucetniAnalyzaZakazky", "###Účetní analýza zakázky", null, null, null, null, null, null),
						new WSLangSetting("vynos", "###Výnosy", null, null, null, null, null, null),
				},

				{"analyzaZakazkyRozsirena$$NES"}, new Object[] {
						new WSLangSetting("_title", "###Analýza zakázky", null, null, null, null, null, null)
				},

				{"balikNaPostu"}, new Object[] {
						new WSLangSetting("_title", "###Balík na poštu/Balík do ruky", null, null, null, null, null, null)
				},

				{"balikovyPodaciArch"}, new Object[] {
						new WSLangSetting("_title", "###Poštovní podací arch na balíky", null, null, null, null, null, null)
				},

				{"Bsp$$BAN"}, new Object[] {
						new WSLangSetting("_title", "###Seznam bankovních účtů", null, null, null, null, null, null)
				},

				{"Bsp$$POK"}, new Object[] {
						new WSLangSetting("_title", "###Seznam pokladen", null, null, null, null, null, null)
				},

				{"Bsp$$SKL"}, new Object[] {
						new WSLangSetting("_title", "###Seznam skladů", null, null, null, null, null, null)
				},

				{"cashFlow"}, new Object[] {
						new WSLangSetting("_title", "###Přehled o peněžních tocích", null, null, null, null, null, null),
						new WSLangSetting("cashFlow", "###Přehled o peněžních tocích", null, null, null, null, null, null),
				},

				{"cashFlow$$MIN_OBDOBI"}, new Object[] {
						new WSLangSetting("_title", "###Přehled o peněžních tocích (včetně údajů za minulé období)", null, null, null, null, null, null),
						new WSLangSetting("cashFlow", "###Přehled o peněžních tocích", null, null, null, null, null, null),
				},

				{"cenHladPrehled"}, new Object[] {
						new WSLangSetting("_title", "###Přehled cenových úrovní", null, null, null, null, null, null)
				},

				{"cenik"}, new Object[] {
						new WSLangSetting("_title", "###Ceník s nákupními cenami", null, null, null, null, null, null),
						new WSLangSetting("cenaBezDph", "###Cena bez DPH", null, null, null, null, null, null),
						new WSLangSetting("cenaSDph", "###Cena s DPH", null, null, null, null, null, null),
				},

				{"cenikBezNakupni"}, new Object[] {
						new WSLangSetting("_title", "###Ceník bez nákupních cen", null, null, null, null, null, null)
				},

				{"cenikIndividualniVystupni"}, new Object[] {
						new WSLangSetting("_title", "###Prodejní ceník", null, null, null, null, null, null)
				},

				{"cenikIndividualniVystupniMnoz"}, new Object[] {
						new WSLangSetting("_title", "###Prodejní ceník (množstevní slevy, bez DPH)", null, null, null, null, null, null),
						new WSLangSetting("od", "###od", null, null, null, null, null, null),
				},

				{"cenikIndividualniVystupniMnozDph"}, new Object[] {
						new WSLangSetting("_title", "###Prodejní ceník (množstevní slevy, s DPH)", null, null, null, null, null, null)
				},

				{"cenikNakupProdej"}, new Object[] {
						new WSLangSetting("_title", "###Ceník s nákupními a prodejními cenami", null, null, null, null, null, null)
				},

				{"cenikVystupni"}, new Object[] {
						new WSLangSetting("_title", "###Prodejní ceník", null, null, null, null, null, null)
				},

				{"cenikVystupniSPoplatky"}, new Object[] {
						new WSLangSetting("_title", "###Prodejní ceník (s poplatky)", null, null, null, null, null, null),
						new WSLangSetting("cenaVcetnePoplatku", "###Cena včetně poplatků:", null, null, null, null, null, null),
						new WSLangSetting("poplatky", "###Poplatky:", null, null, null, null, null, null),
				},

				{"chart-landscape"}, new Object[] {
						new WSLangSetting("_title", "###-", null, null, null, null, null, null)
				},

				{"cisClenDph"}, new Object[] {
						new WSLangSetting("_title", "###Řádek DPH", null, null, null, null, null, null)
				},

				{"danovaEvidence"}, new Object[] {
						new WSLangSetting("_title", "###Výkaz daňové evidence", null, null, null, null, null, null),
						new WSLangSetting("danEvid.NeDa", "###Nespadá do daňové evidence", null, null, null, null, null, null),
						new WSLangSetting("danEvid.Par1", "###§10", null, null, null, null, null, null),
						new WSLangSetting("danEvid.Par7", "###§7", null, null, null, null, null, null),
						new WSLangSetting("danEvid.Par8", "###§8", null, null, null, null, null, null),
						new WSLangSetting("danEvid.Par9", "###§9", null, null, null, null, null, null),
						new WSLangSetting("danEvid.SocP", "###Platba sociálního pojištění", null, null, null, null, null, null),
						new WSLangSetting("danEvid.Zdra", "###Platba zdravotního pojištění", null, null, null, null, null, null),
						new WSLangSetting("nevyplnenTypUcOp", "###Nevyplněn předpis zaúčtování", null, null, null, null, null, null),
						new WSLangSetting("rozdilPrijemVydej", "###Rozdíl příjmů a výdajů:", null, null, null, null, null, null),
				},

				{"dodaciList"}, new Object[] {
						new WSLangSetting("_title", "List przewozowy", null, null, null, null, null, null),
						new WSLangSetting("hmotnost", "###Hmotnost [kg]", null, null, null, null, null, null),
						new WSLangSetting("kFAVtypPohybu.prijem", "dla wydanej faktury", null, null, null, null, null, null),
						new WSLangSetting("kPOKtypPohybu.prijem", "dla kasowego dokumentu przychodowego", null, null, null, null, null, null),
						new WSLangSetting("kPOKtypPohybu.vydej", "dla kasowego dokumentu rozchodowego", null, null, null, null, null, null),
						new WSLangSetting("kSKLtypPohybu.prijem", "dla kasowego dokumentu przychodowego", null, null, null, null, null, null),
						new WSLangSetting("kSKLtypPohybu.vydej", "dla kasowego dokumentu rozchodowego", null, null, null, null, null, null),
						new WSLangSetting("prevzatoDne", "Przyjęto dnia", null, null, null, null, null, null),
				},

				{"dodaciList$$SUM_CEN"}, new Object[] {
						new WSLangSetting("_title", "List przewozowy z cenami sprzedaży", null, null, null, null, null, null)
				},

				{"Doklady"}, new Object[] {
						new WSLangSetting("_title", "###Přehled dokladů", null, null, null, null, null, null)
				},

				{"Doklady$$FAV"}, new Object[] {
						new WSLangSetting("_title", "###Seznam vydaných faktur", null, null, null, null, null, null)
				},

				{"Doklady$$PHL"}, new Object[] {
						new WSLangSetting("_title", "###Seznam ostatních pohledávek", null, null, null, null, null, null)
				},

				{"Doklady$$ZAV"}, new Object[] {
						new WSLangSetting("_title", "###Seznam ostatních závazků", null, null, null, null, null, null)
				},

				{"DokladyAdresar$$FAV"}, new Object[] {
						new WSLangSetting("_title", "###Seznam vydaných faktur (sumace podle firmy)", null, null, null, null, null, null)
				},

				{"DokladyAdresarFAP$$FAP"}, new Object[] {
						new WSLangSetting("_title", "###Seznam přijatých faktur (sumace podle firmy)", null, null, null, null, null, null)
				},

				{"DokladyBanPok$$BAN"}, new Object[] {
						new WSLangSetting("_title", "###Seznam bankovních dokladů", null, null, null, null, null, null)
				},

				{"DokladyBanPok$$POK"}, new Object[] {
						new WSLangSetting("_title", "###Seznam pokladních dokladů", null, null, null, null, null, null)
				},

				{"DokladyFAP$$FAP"}, new Object[] {
						new WSLangSetting("_title", "###Seznam přijatých faktur (na šířku)", null, null, null, null, null, null)
				},

				{"DokladyINT$$INT"}, new Object[] {
						new WSLangSetting("_title", "###Seznam interních dokladů", null, null, null, null, null, null)
				},

				{"dokladyObchod"}, new Object[] {
						new WSLangSetting("zbyvaRealizovat", "###Zbývá realizovat", null, null, null, null, null, null)
				},

				{"dokladyObchod$$NAP"}, new Object[] {
						new WSLangSetting("_title", "###Přehled přijatých nabídek ", null, null, null, null, null, null)
				},

				{"dokladyObchod$$NAV"}, new Object[] {
						new WSLangSetting("_title", "###Přehled vydaných nabídek", null, null, null, null, null, null)
				},

				{"dokladyObchod$$OBP"}, new Object[] {
						new WSLangSetting("_title", "###Přehled přijatých objednávek", null, null, null, null, null, null)
				},

				{"dokladyObchod$$OBV"}, new Object[] {
						new WSLangSetting("_title", "###Přehled vydaných objednávek", null, null, null, null, null, null)
				},

				{"dokladyObchod$$PPP"}, new Object[] {
						new WSLangSetting("_title", "###Přehled přijatých poptávek", null, null, null, null, null, null)
				},

				{"dokladyObchod$$PPV"}, new Object[] {
						new WSLangSetting("_title", "###Přehled vydaných poptávek", null, null, null, null, null, null)
				},

				{"dokladySRekapitulaciDph"}, new Object[] {
						new WSLangSetting("_title", "###Seznam dokladů s rekapitulací DPH", null, null, null, null, null, null),
						new WSLangSetting("celkemNeucetniPrijem", "###Celkem neúčetní příjem:", null, null, null, null, null, null),
						new WSLangSetting("celkemNeucetniVydej", "###Celkem neúčetní výdej:", null, null, null, null, null, null),
						new WSLangSetting("celkemUcetniPrijem", "###Celkem účetní příjem:", null, null, null, null, null, null),
						new WSLangSetting("celkemUcetniVydej", "###Celkem účetní výdej:", null, null, null, null, null, null),
						new WSLangSetting("datVyst", "###Vystaveno", null, null, null, null, null, null),
						new WSLangSetting("duzpUcto", "###DUZP", null, null, null, null, null, null),
						new WSLangSetting("kod", "###Číslo dokladu", null, null, null, null, null, null),
						new WSLangSetting("snizena", "###Snížená", null, null, null, null, null, null),
						new WSLangSetting("sumCelkem", "###Celkem [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("sumDph", "###Dph [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("sumOsv", "###Osvobozeno [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("sumZkl", "###Základ [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("ucetni", "###Účetní", null, null, null, null, null, null),
						new WSLangSetting("zakladni", "###Základní", null, null, null, null, null, null),
				},

				{"dokladySRekapitulaciDph$$BAN"}, new Object[] {
						new WSLangSetting("_title", "###Seznam bankovních dokladů (s rekapitulací DPH)", null, null, null, null, null, null)
				},

				{"dokladySRekapitulaciDph$$FAP"}, new Object[] {
						new WSLangSetting("_title", "###Seznam přijatých faktur (s rekapitulací DPH)", null, null, null, null, null, null)
				},

				{"dokladySRekapitulaciDph$$FAV"}, new Object[] {
						new WSLangSetting("_title", "###Seznam vydaných faktur (s rekapitulací DPH)", null, null, null, null, null, null)
				},

				{"dokladySRekapitulaciDph$$INT"}, new Object[] {
						new WSLangSetting("_title", "###Seznam interních dokladů (s rekapitulací DPH)", null, null, null, null, null, null)
				},

				{"dokladySRekapitulaciDph$$PHL"}, new Object[] {
						new WSLangSetting("_title", "###Seznam ostatních pohledávek (s rekapitulací DPH)", null, null, null, null, null, null)
				},

				{"dokladySRekapitulaciDph$$POK"}, new Object[] {
						new WSLangSetting("_title", "###Seznam pokladních dokladů (s rekapitulací DPH)", null, null, null, null, null, null)
				},

				{"dokladySRekapitulaciDph$$ZAV"}, new Object[] {
						new WSLangSetting("_title", "###Seznam ostatních závazků (s rekapitulací DPH)", null, null, null, null, null, null)
				},

				{"doklSklad"}, new Object[] {
						new WSLangSetting("_title", "###Seznam skladových dokladů", null, null, null, null, null, null)
				},

				{"eetOznameni"}, new Object[] {
						new WSLangSetting("duleziteOznameni", "###Informační oznámení", null, null, null, null, null, null),
						new WSLangSetting("textBezny", "###Podle zákona o evidenci tržeb je prodávající povinen vystavit kupujícímu účtenku.\nZároveň je povinen zaevidovat přijatou tržbu\nu správce daně online; v případě technického výpadku pak nejpozději do 48 hodin.", null, null, null, null, null, null),
						new WSLangSetting("textZjednoduseny", "###Podle zákona o evidenci tržeb je prodávající povinen vystavit kupujícímu účtenku.\nPříjemce tržby eviduje tržby ve zjednodušeném režimu, tzn. je povinen zaevidovat přijatou tržbu u správce daně nejpozději do 5 dnů.", null, null, null, null, null, null),
				},

				{"eetOznameni$$NES"}, new Object[] {
						new WSLangSetting("_title", "###Informační oznámení EET - zjednodušený režim", null, null, null, null, null, null)
				},

				{"eetOznameni$$SUM"}, new Object[] {
						new WSLangSetting("_title", "###Informační oznámení EET - běžný režim", null, null, null, null, null, null)
				},

				{"fakPol$$FAP"}, new Object[] {
						new WSLangSetting("_title", "###Přehled položek přijatých faktur", null, null, null, null, null, null)
				},

				{"fakPol$$FAV"}, new Object[] {
						new WSLangSetting("_title", "###Přehled položek vydaných faktur", null, null, null, null, null, null)
				},

				{"fakPol$$NAP"}, new Object[] {
						new WSLangSetting("_title", "###Přehled položek přijatých nabídek", null, null, null, null, null, null)
				},

				{"fakPol$$NAV"}, new Object[] {
						new WSLangSetting("_title", "###Přehled položek vydaných nabídek", null, null, null, null, null, null)
				},

				{"fakPol$$OBP"}, new Object[] {
						new WSLangSetting("_title", "###Přehled položek přijatých objednávek", null, null, null, null, null, null)
				},

				{"fakPol$$OBV"}, new Object[] {
						new WSLangSetting("_title", "###Přehled položek vydaných objednávek", null, null, null, null, null, null)
				},

				{"fakPol$$POK"}, new Object[] {
						new WSLangSetting("_title", "###Přehled položek pokladních dokladů", null, null, null, null, null, null)
				},

				{"fakPol$$PPP"}, new Object[] {
						new WSLangSetting("_title", "###Přehled položek přijatých poptávek", null, null, null, null, null, null)
				},

				{"fakPol$$PPV"}, new Object[] {
						new WSLangSetting("_title", "###Přehled položek vydaných poptávek", null, null, null, null, null, null)
				},

				{"Fakt_PRI"}, new Object[] {
						new WSLangSetting("konSymbol", "###Konstantní", null, null, null, null, null, null),
						new WSLangSetting("specSymbol", "###Specifický", null, null, null, null, null, null),
						new WSLangSetting("SymbolPlateb", "###Symbol plateb", null, null, null, null, null, null),
						new WSLangSetting("varSymPrikaz", "###Variabilní", null, null, null, null, null, null),
				},

				{"Fakt_VYD"}, new Object[] {
						new WSLangSetting("datSmir", "###datum smíru", null, null, null, null, null, null),
						new WSLangSetting("datUp1", "###Datum 1. upomínky", null, null, null, null, null, null),
						new WSLangSetting("datUp2", "###2. upomínky", null, null, null, null, null, null),
						new WSLangSetting("stav", "###Stav dokladu", null, null, null, null, null, null),
				},

				{"faktura"}, new Object[] {
						new WSLangSetting("banka", "Bank", null, null, null, null, null, null),
						new WSLangSetting("celkem", "Razem", null, null, null, null, null, null),
						new WSLangSetting("celkemBezZaloh", "Razem bez zaliczek", null, null, null, null, null, null),
						new WSLangSetting("celkemDph", "Razem VAT", null, null, null, null, null, null),
						new WSLangSetting("celkemFakturovano", "Razem fakturowano", null, null, null, null, null, null),
						new WSLangSetting("celkemKUhrade", "Razem do zapłacenia", null, null, null, null, null, null),
						new WSLangSetting("celkemPredSlevou", "Razem przed zniżką", null, null, null, null, null, null),
						new WSLangSetting("celkemZaklad", "Razem podstawa", null, null, null, null, null, null),
						new WSLangSetting("danOdvadiPrijemce", "Podatek zapłaci klient.", null, null, null, null, null, null),
						new WSLangSetting("danPriPrijetiPlatby", "Podatek nakłada się na podstawie przyjęcia płatności.", null, null, null, null, null, null),
						new WSLangSetting("datumZdanitelnehoPlneni", "Data powstania obowiązku podatkowego", null, null, null, null, null, null),
						new WSLangSetting("datumZdanitelnehoPlneniOsobUpravaDph", "Data dostawy", null, null, null, null, null, null),
						new WSLangSetting("dodavatel-sidlo", "Dostawca - siedziba", null, null, null, null, null, null),
						new WSLangSetting("doprava", "Sposób transportu", null, null, null, null, null, null),
						new WSLangSetting("dph19", "VAT 19%", null, null, null, null, null, null),
						new WSLangSetting("dph9", "VAT 9%", null, null, null, null, null, null),
						new WSLangSetting("dphCelkem", "VAT razem", null, null, null, null, null, null),
						new WSLangSetting("formaDopravy", "Forma transportu", null, null, null, null, null, null),
						new WSLangSetting("jizUhrazeno", "Już zapłacono", null, null, null, null, null, null),
						new WSLangSetting("mistoUrceni", "Miejsce dostawy", null, null, null, null, null, null),
						new WSLangSetting("nejsemPlatceDph", "Niepłatnik VAT", null, null, null, null, null, null),
						new WSLangSetting("objednavka", "Zamówienie", null, null, null, null, null, null),
						new WSLangSetting("odberatel-sidlo", "Odbiorca - siedziba", null, null, null, null, null, null),
						new WSLangSetting("oznaceniDodavky", "Oznaczenie dostawy", null, null, null, null, null, null),
						new WSLangSetting("postovniAdresa", "Adres pocztowy", null, null, null, null, null, null),
						new WSLangSetting("predSlevou", "Przed zniżką", null, null, null, null, null, null),
						new WSLangSetting("preplatky", "Nadpłaty", null, null, null, null, null, null),
						new WSLangSetting("puvodniDoklad", "Pierwotny dokument nr", null, null, null, null, null, null),
						new WSLangSetting("razitkoAPodpis", "Pieczątka i podpis", null, null, null, null, null, null),
						new WSLangSetting("registraceU", "Rejestracja", null, null, null, null, null, null),
						new WSLangSetting("rekapitulaceDph", "Podsumowanie VAT w CZK", null, null, null, null, null, null),
						new WSLangSetting("rekapitulaceDphV", "Rekapitulacja VAT w", null, null, null, null, null, null),
						new WSLangSetting("sazbaDph", "Stawka VAT", null, null, null, null, null, null),
						new WSLangSetting("za", "za", null, null, null, null, null, null),
						new WSLangSetting("zaklad", "Podstawa", null, null, null, null, null, null),
						new WSLangSetting("zaklad0", "Podstawa  0 %", null, null, null, null, null, null),
						new WSLangSetting("zaklad19", "Podstawa  19 %", null, null, null, null, null, null),
						new WSLangSetting("zaklad9", "Podstawa  9 %", null, null, null, null, null, null),
						new WSLangSetting("zakladCelkem", "Podstawa razem", null, null, null, null, null, null),
						new WSLangSetting("zakladOdpocet", "Zal. dok. pod. podstawa", null, null, null, null, null, null),
						new WSLangSetting("zbyvaUhradit", "Pozostaje do zapłacenia", null, null, null, null, null, null),
						new WSLangSetting("zeDne", "Data wystawienia pierwotnego dokumentu", null, null, null, null, null, null),
				},

				{"fakturaKB"}, new Object[] {
						new WSLangSetting("_title", "Faktura", null, null, null, null, null, null),
						new WSLangSetting("bspBan", "Rachunek bank.", null, null, null, null, null, null),
						new WSLangSetting("konSym", "Symbol stały", null, null, null, null, null, null),
						new WSLangSetting("specSym", "Symbol spec.", null, null, null, null, null, null),
						new WSLangSetting("varSym", "Symbol zm.", null, null, null, null, null, null),
				},

				{"fakturaKB$$R_DPH_V_MENE"}, new Object[] {
						new WSLangSetting("_title", "Faktura (podsumowanie VAT w walucie dokumentu)", null, null, null, null, null, null)
				},

				{"fakturaKB$$SUM_BEZ_QR"}, new Object[] {
						new WSLangSetting("_title", "Faktura (bez kodu QR)", null, null, null, null, null, null)
				},

				{"geisPredavaciProtokol"}, new Object[] {
						new WSLangSetting("_title", "###Geis Předávací protokol", null, null, null, null, null, null),
						new WSLangSetting("adresat", "###Adresát", null, null, null, null, null, null),
						new WSLangSetting("balikCislo", "###Balík číslo", null, null, null, null, null, null),
						new WSLangSetting("celkemBaliku", "###Celkem balíků", null, null, null, null, null, null),
						new WSLangSetting("celkemCod", "###Celkem COD", null, null, null, null, null, null),
						new WSLangSetting("cod", "###Dob. (COD)", null, null, null, null, null, null),
						new WSLangSetting("datum", "###Datum", null, null, null, null, null, null),
						new WSLangSetting("exw", "###EXW", null, null, null, null, null, null),
						new WSLangSetting("geisNazev", "###GEIS Parcel CZ s.r.o", null, null, null, null, null, null),
						new WSLangSetting("paticka1", "###Přepravy se uskutečňují dle Všeobecných obchodních podmínek, aktuální stav GEIS PARCEL CZ, spol. s r. o., IČO: 63077051.", null, null, null, null, null, null),
						new WSLangSetting("paticka2", "###Společnost je zapsaná v obchodním rejstříku vedeném Krajským soudem v Plzni, oddíl C, číslo vložky 9503.", null, null, null, null, null, null),
						new WSLangSetting("podpisOdesilatele", "###Podpis odesílatele", null, null, null, null, null, null),
						new WSLangSetting("podpisRidice", "###Podpis řidiče", null, null, null, null, null, null),
						new WSLangSetting("potvrzeniOPrevzeti", "###Předávací protokol", null, null, null, null, null, null),
						new WSLangSetting("poz", "###Poz.", null, null, null, null, null, null),
						new WSLangSetting("poznam", "###Poznámka", null, null, null, null, null, null),
						new WSLangSetting("prikazce", "###Příkazce (odesílatel)", null, null, null, null, null, null),
						new WSLangSetting("pripojisteni", "###Připojištění", null, null, null, null, null, null),
						new WSLangSetting("strana", "###Strana", null, null, null, null, null, null),
						new WSLangSetting("varSym", "###Var. symbol", null, null, null, null, null, null),
						new WSLangSetting("zasilkyBezPoskozeni", "###Výše uvedené zásilky byly předány bez poškození", null, null, null, null, null, null),
				},

				{"geisstitek"}, new Object[] {
						new WSLangSetting("_title", "###Geis Etiketa (arch A4)", null, null, null, null, null, null),
						new WSLangSetting("geisNazev", "###Geis Parcel CZ, s.r.o.", null, null, null, null, null, null),
						new WSLangSetting("odesilatel", "###Odesílatel", null, null, null, null, null, null),
						new WSLangSetting("prijemce", "###Příjemce", null, null, null, null, null, null),
						new WSLangSetting("tel", "###Tel.", null, null, null, null, null, null),
						new WSLangSetting("vs", "###VS", null, null, null, null, null, null),
				},

				{"Hl_Kniha"}, new Object[] {
						new WSLangSetting("_title", "###Hlavní kniha", null, null, null, null, null, null),
						new WSLangSetting("doklad", "###Interní číslo", null, null, null, null, null, null),
						new WSLangSetting("duzpUcto", "###Upl.zd.pl.", null, null, null, null, null, null),
						new WSLangSetting("obratDAL", "###Obrat DAL", null, null, null, null, null, null),
						new WSLangSetting("obratMD", "###Obrat MD", null, null, null, null, null, null),
						new WSLangSetting("sledovaneObdobi", "###Sledované období", null, null, null, null, null, null),
						new WSLangSetting("sumDal", "###Částka DAL", null, null, null, null, null, null),
						new WSLangSetting("sumMd", "###Částka MD", null, null, null, null, null, null),
						new WSLangSetting("varSym", "###Var.sym.", null, null, null, null, null, null),
						new WSLangSetting("zacatek", "###Začátek", null, null, null, null, null, null),
						new WSLangSetting("zuctovano", "###Zaúčt.", null, null, null, null, null, null),
				},

				{"intPol"}, new Object[] {
						new WSLangSetting("doklad", "###Doklad", null, null, null, null, null, null)
				},

				{"intPol$$BAN$$SUM_BAN"}, new Object[] {
						new WSLangSetting("_title", "###Přehled položek bankovních dokladů", null, null, null, null, null, null)
				},

				{"intPol$$BAN$$SUM_ZAP"}, new Object[] {
						new WSLangSetting("_title", "###Přehled položek zápočtů", null, null, null, null, null, null)
				},

				{"intPol$$INT"}, new Object[] {
						new WSLangSetting("_title", "###Přehled položek interních dokladů", null, null, null, null, null, null)
				},

				{"intPol$$PHL"}, new Object[] {
						new WSLangSetting("_title", "###Přehled položek ostatních pohledávek", null, null, null, null, null, null)
				},

				{"intPol$$ZAV"}, new Object[] {
						new WSLangSetting("_title", "###Přehled položek ostatních závazků", null, null, null, null, null, null)
				},

				{"inventarizacePohledavek"}, new Object[] {
						new WSLangSetting("_title", "###Inventarizace pohledávek a závazků", null, null, null, null, null, null),
						new WSLangSetting("datSplat", "###Splatnost", null, null, null, null, null, null),
						new WSLangSetting("datVyst", "###Vystaveno", null, null, null, null, null, null),
						new WSLangSetting("dekujeme", "###Děkujeme za spolupráci a jsme s\u00a0pozdravem", null, null, null, null, null, null),
						new WSLangSetting("dokladyVMene", "###Jednotlivé doklady pohledávek v měně", null, null, null, null, null, null),
						new WSLangSetting("dokladyVTuz", "###Jednotlivé doklady pohledávek v %currency-symbol", null, null, null, null, null, null),
						new WSLangSetting("firma", "###Firma:", null, null, null, null, null, null),
						new WSLangSetting("inventurizace", "###Inventarizace pohledávek a závazků k datu", null, null, null, null, null, null),
						new WSLangSetting("juhSum", "###Již uhrazeno", null, null, null, null, null, null),
						new WSLangSetting("kod", "###Int.č.dokl.", null, null, null, null, null, null),
						new WSLangSetting("pokud", "###Pokud neobdržíme potvrzený doklad nebo Vaše vyjádření ke stavu pohledávek do %p, považujeme pohledávky za odsouhlasené a uznané.", null, null, null, null, null, null),
						new WSLangSetting("potvrzeny", "###Potvrzený tiskopis s\u00a0event. vyčíslenými rozdíly zašlete obratem na naši adresu nebo e-mailem na adresu ", null, null, null, null, null, null),
						new WSLangSetting("sumCelkem", "###Celkem", null, null, null, null, null, null),
						new WSLangSetting("varSym", "###Var.symbol", null, null, null, null, null, null),
						new WSLangSetting("vDne", "###V %p dne %p", null, null, null, null, null, null),
						new WSLangSetting("zadame", "###Žádáme Vás o porovnání námi vykazovaného stavu a Vámi vedené evidence. U rozdílných pohledávek uveďte, prosím, Vámi evidovanou hodnotu, popř. doložte příslušnými doklady vztahujícími se k\u00a0rozdílu.", null, null, null, null, null, null),
						new WSLangSetting("zakon", "###Ve smyslu zákona č.563/1991 Sb o účetnictví, ve znění pozdějších předpisů, Vás žádáme o odsouhlasení pohledávek naší organizace ve stavu k\u00a0datu", null, null, null, null, null, null),
						new WSLangSetting("zakonSk", "###Ve smyslu zákona č.431/2002 Sb o účetnictví, ve znění pozdějších předpisů, Vás žádáme o odsouhlasení pohledávek naší organizace ve stavu k\u00a0datu", null, null, null, null, null, null),
						new WSLangSetting("zbyvaUhradit", "###Zbývá uhradit", null, null, null, null, null, null),
				},

				{"inventura"}, new Object[] {
						new WSLangSetting("_title", "###Inventurní soupis zboží", null, null, null, null, null, null)
				},

				{"inventura$$SUM_ROZDILY"}, new Object[] {
						new WSLangSetting("_title", "###Inventurní soupis zboží (rozdíly)", null, null, null, null, null, null)
				},

				{"inventuraUctu"}, new Object[] {
						new WSLangSetting("_title", "###Inventura účtů", null, null, null, null, null, null),
						new WSLangSetting("datum", "###Datum", null, null, null, null, null, null),
						new WSLangSetting("podpisInventarizacniKomise", "###Podpis inventarizační komise", null, null, null, null, null, null),
				},

				{"kartaZakazky"}, new Object[] {
						new WSLangSetting("_title", "###Karta zakázky", null, null, null, null, null, null)
				},

				{"knihaFakCzk"}, new Object[] {
						new WSLangSetting("nedoplatek", "###Nedoplatek [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("nedoplatekMen", "###Nedoplatek [Měna]", null, null, null, null, null, null),
						new WSLangSetting("sumaCastka", "###Suma částka:", null, null, null, null, null, null),
						new WSLangSetting("sumaNedoplatek", "###Suma nedoplatek:", null, null, null, null, null, null),
				},

				{"knihaFakCzk$$FAP"}, new Object[] {
						new WSLangSetting("_title", "###Seznam přijatých faktur (saldo)", null, null, null, null, null, null)
				},

				{"knihaFakCzk$$FAP$$SUM_USERORDER"}, new Object[] {
						new WSLangSetting("_title", "###Seznam přijatých faktur (saldo, dle řazení uživatele)", null, null, null, null, null, null)
				},

				{"knihaFakCzk$$FAV"}, new Object[] {
						new WSLangSetting("_title", "###Seznam vydaných faktur (saldo)", null, null, null, null, null, null)
				},

				{"knihaFakCzk$$FAV$$SUM_USERORDER"}, new Object[] {
						new WSLangSetting("_title", "###Seznam vydaných faktur (saldo, dle řazení uživatele)", null, null, null, null, null, null)
				},

				{"knihaFakCzk$$PHL"}, new Object[] {
						new WSLangSetting("_title", "###Seznam ostatních pohledávek (saldo)", null, null, null, null, null, null)
				},

				{"knihaFakCzk$$PHL$$SUM_USERORDER"}, new Object[] {
						new WSLangSetting("_title", "###Seznam ostatních pohledávek (saldo, dle řazení uživatele)", null, null, null, null, null, null)
				},

				{"knihaFakCzk$$vykazSaldoKdatu"}, new Object[] {
						new WSLangSetting("_title", "###Stav úhrad k datu", null, null, null, null, null, null)
				},

				{"knihaFakCzk$$vykazSaldoKdatu$$SUM_USERORDER"}, new Object[] {
						new WSLangSetting("_title", "###Stav úhrad k datu (dle řazení uživatele)", null, null, null, null, null, null)
				},

				{"knihaFakCzk$$ZAV"}, new Object[] {
						new WSLangSetting("_title", "###Seznam ostatních závazků (saldo)", null, null, null, null, null, null)
				},

				{"knihaFakCzk$$ZAV$$SUM_USERORDER"}, new Object[] {
						new WSLangSetting("_title", "###Seznam ostatních závazků (saldo, dle řazení uživatele)", null, null, null, null, null, null)
				},

				{"knihaFakMen$$FAP"}, new Object[] {
						new WSLangSetting("_title", "###Seznam přijatých faktur (saldo v měně)", null, null, null, null, null, null)
				},

				{"knihaFakMen$$FAV"}, new Object[] {
						new WSLangSetting("_title", "###Seznam vydaných faktur (saldo v měně)", null, null, null, null, null, null)
				},

				{"knihaFakMen$$PHL"}, new Object[] {
						new WSLangSetting("_title", "###Seznam ostatních pohledávek (saldo v měně)", null, null, null, null, null, null)
				},

				{"knihaFakMen$$vykazSaldoKdatu"}, new Object[] {
						new WSLangSetting("_title", "###Stav úhrad k datu v měně", null, null, null, null, null, null)
				},

				{"knihaFakMen$$ZAV"}, new Object[] {
						new WSLangSetting("_title", "###Seznam ostatních závazků (saldo v měně)", null, null, null, null, null, null)
				},

				{"konSym"}, new Object[] {
						new WSLangSetting("_title", "###Konstantní symboly", null, null, null, null, null, null)
				},

				{"kontakty"}, new Object[] {
						new WSLangSetting("_title", "###Kontakty", null, null, null, null, null, null)
				},

				{"kontrolniVykazPrehled"}, new Object[] {
						new WSLangSetting("_title", "###Kontrolní výkaz DPH (přehled)", null, null, null, null, null, null)
				},

				{"kontrolniVykazPrehledCZ"}, new Object[] {
						new WSLangSetting("44zdph", "###§44 ZDPH", null, null, null, null, null, null),
						new WSLangSetting("_title", "###Kontrolní hlášení DPH (český přehled)", null, null, null, null, null, null),
						new WSLangSetting("duzp", "###DUZP", null, null, null, null, null, null),
						new WSLangSetting("kod", "###Evidenční číslo\ndaňového dokladu", null, null, null, null, null, null),
						new WSLangSetting("kodPredmetuPlneni", "###Kód předmětu plnění", null, null, null, null, null, null),
						new WSLangSetting("kodRezimuPlneni", "###Kód režimu plnění", null, null, null, null, null, null),
						new WSLangSetting("pouzityPomer", "###Použitý poměr", null, null, null, null, null, null),
				},

				{"kontrolniVykazPrehledCZ$$SUM"}, new Object[] {
						new WSLangSetting("_title", "###Kontrolní řádky na Daňové přiznání k DPH (DaP)", null, null, null, null, null, null)
				},

				{"kontrolniVykazPrehledCZ$$SUMACE"}, new Object[] {
						new WSLangSetting("_title", "###Kontrolní hlášení DPH (český přehled, jen sumační řádky)", null, null, null, null, null, null)
				},

				{"kurzy"}, new Object[] {
						new WSLangSetting("_title", "###Kurzy", null, null, null, null, null, null)
				},

				{"kusovnik"}, new Object[] {
						new WSLangSetting("_title", "###Kusovník", null, null, null, null, null, null),
						new WSLangSetting("celkem", "###Celkem bez DPH", null, null, null, null, null, null),
						new WSLangSetting("celkemMj", "###Celkem MJ", null, null, null, null, null, null),
						new WSLangSetting("cenaBezDph", "###Cena bez DPH za MJ", null, null, null, null, null, null),
						new WSLangSetting("cenaSDph", "###Cena s DPH za MJ", null, null, null, null, null, null),
				},

				{"kusovnikNakup"}, new Object[] {
						new WSLangSetting("_title", "###Kusovník s nákupními cenami", null, null, null, null, null, null),
						new WSLangSetting("nakupCenaCelkem", "###Nákupní cena celkem", null, null, null, null, null, null),
						new WSLangSetting("nakupCenaZaMj", "###Nákupní cena za MJ", null, null, null, null, null, null),
				},

				{"leasing"}, new Object[] {
						new WSLangSetting("_title", "###Přehled leasingu", null, null, null, null, null, null),
						new WSLangSetting("kartaLeasingu", "###Karta leasingu: ", null, null, null, null, null, null),
				},

				{"leasingWithSubreports"}, new Object[] {
						new WSLangSetting("_title", "###Leasing (Splátkový kalendář, Daňové náklady)", null, null, null, null, null, null)
				},

				{"Majetek"}, new Object[] {
						new WSLangSetting("datVyst", "###Datum vyřazení", null, null, null, null, null, null),
						new WSLangSetting("datZar", "###Datum zařazení", null, null, null, null, null, null),
				},

				{"majetek$$SUM"}, new Object[] {
						new WSLangSetting("_title", "###Přehled majetku", null, null, null, null, null, null)
				},

				{"majetekStav"}, new Object[] {
						new WSLangSetting("_title", "###Přehled stavu majetku", null, null, null, null, null, null),
						new WSLangSetting("aktualniCena", "###Aktuální cena [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("cenaZarazeni", "###Cena zařazení [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("datVyr", "###Vyřazeno", null, null, null, null, null, null),
						new WSLangSetting("datZacatDan", "###Daň. zač", null, null, null, null, null, null),
						new WSLangSetting("datZacatUcet", "###Úč. zač", null, null, null, null, null, null),
						new WSLangSetting("datZar", "###Zařazeno", null, null, null, null, null, null),
						new WSLangSetting("odpisovaSkupina", "###Odpis. skup. daňová", null, null, null, null, null, null),
						new WSLangSetting("pocetUcetnichOdpisu", "###Počet úč. odpisů", null, null, null, null, null, null),
						new WSLangSetting("rokDanOdpis", "###Daň. odp. za období", null, null, null, null, null, null),
						new WSLangSetting("rokUcetOdpis", "###Úč. odp. za období", null, null, null, null, null, null),
						new WSLangSetting("sumDanOdpis", "###Celkový daňový odpis", null, null, null, null, null, null),
						new WSLangSetting("sumUcetOdpis", "###Celkový účetní odpis", null, null, null, null, null, null),
				},

				{"majetekStavKDatu"}, new Object[] {
						new WSLangSetting("_title", "###Přehled stavu majetku", null, null, null, null, null, null),
						new WSLangSetting("cenaAktualni", "###Aktuální\ncena [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("cenaZarazeni", "###Cena\nzařazení [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("danoveOdpisy", "###Daň. odpis\ncelkový", null, null, null, null, null, null),
						new WSLangSetting("danoveOdpisyObdobi", "###Daň. odpis\nza období", null, null, null, null, null, null),
						new WSLangSetting("datPuvZar", "###Zařazeno", null, null, null, null, null, null),
						new WSLangSetting("datVyr", "###Vyřazeno", null, null, null, null, null, null),
						new WSLangSetting("datZacDan", "###Začátek\ndaň.odpisů", null, null, null, null, null, null),
						new WSLangSetting("datZacUcet", "###Začátek\núčet.odpisů", null, null, null, null, null, null),
						new WSLangSetting("dobaOdp", "###Doba odepisování [měsíc]", null, null, null, null, null, null),
						new WSLangSetting("kod", "###Inventární\nčíslo", null, null, null, null, null, null),
						new WSLangSetting("odpisovaSkupina", "###Odpis. skup. daňová", null, null, null, null, null, null),
						new WSLangSetting("pocetUcetnichOdpisu", "###Počet úč. odpisů", null, null, null, null, null, null),
						new WSLangSetting("ucetniOdpisy", "###Účet. odpis\ncelkový", null, null, null, null, null, null),
						new WSLangSetting("ucetniOdpisyObdobi", "###Účet. odpis\nza období", null, null, null, null, null, null),
						new WSLangSetting("zustatekDanovy", "###Daňový\nzůstatek", null, null, null, null, null, null),
						new WSLangSetting("zustatekUcetni", "###Účetní\nzůstatek", null, null, null, null, null, null),
				},

				{"majetekStavKDatu$$SUM"}, new Object[] {
						new WSLangSetting("_title", "###Přehled stavu majetku (se sumacemi za skupiny)", null, null, null, null, null, null)
				},

				{"majetekWithSubreports"}, new Object[] {
						new WSLangSetting("_title", "###Majetek (Daňové odpisy, Události, Účetní odpisy)", null, null, null, null, null, null),
						new WSLangSetting("danoveAUcetniStejne", "###Daňové odpisy jsou stejné jako účetní", null, null, null, null, null, null),
						new WSLangSetting("kartaMajetku", "###Karta majetku: ", null, null, null, null, null, null),
						new WSLangSetting("schvalilVyrazeni", "###Schválil vyřazení", null, null, null, null, null, null),
						new WSLangSetting("schvalilZarazeni", "###Schválil zařazení", null, null, null, null, null, null),
				},

				{"majOdpisSkup"}, new Object[] {
						new WSLangSetting("_title", "###Majetek - odpisové skupiny", null, null, null, null, null, null),
						new WSLangSetting("koefProZrychOdpis", "###Koef. pro zrychlené odpisy", null, null, null, null, null, null),
						new WSLangSetting("procProRovnOdpis", "###Proc. pro rovnoměrné odpisy", null, null, null, null, null, null),
				},

				{"majTyp"}, new Object[] {
						new WSLangSetting("_title", "###Typy majetků", null, null, null, null, null, null)
				},

				{"majUdalosti"}, new Object[] {
						new WSLangSetting("_title", "###Majetek - události", null, null, null, null, null, null)
				},

				{"majUmisteni"}, new Object[] {
						new WSLangSetting("_title", "###Majetek - umístění", null, null, null, null, null, null)
				},

				{"meny"}, new Object[] {
						new WSLangSetting("_title", "###Měny", null, null, null, null, null, null)
				},

				{"merJed"}, new Object[] {
						new WSLangSetting("_title", "###Měrné jednotky", null, null, null, null, null, null)
				},

				{"obalkaC5"}, new Object[] {
						new WSLangSetting("_title", "###Adresa na obálku C5 (162x229mm)", null, null, null, null, null, null)
				},

				{"obalkaC6"}, new Object[] {
						new WSLangSetting("_title", "###Adresa na obálku C6 (114x162mm)", null, null, null, null, null, null)
				},

				{"obalkaDL"}, new Object[] {
						new WSLangSetting("_title", "###Adresa na obálku DL (110x220mm)", null, null, null, null, null, null)
				},

				{"obchodDoklad"}, new Object[] {
						new WSLangSetting("_title", "###Interní opis dokladu", null, null, null, null, null, null),
						new WSLangSetting("celkem", "Razem", null, null, null, null, null, null),
						new WSLangSetting("celkemZakladniSazba", "###Včetně DPH - základní sazba", null, null, null, null, null, null),
						new WSLangSetting("ciziMena", "###Měna", null, null, null, null, null, null),
						new WSLangSetting("domaciMena", "###Domácí měna", null, null, null, null, null, null),
						new WSLangSetting("dphSnizenaSazba", "###DPH - snížená sazba", null, null, null, null, null, null),
						new WSLangSetting("dphZakladniSazba", "###DPH - základní sazba", null, null, null, null, null, null),
						new WSLangSetting("hotovo", "Gotowe", null, null, null, null, null, null),
						new WSLangSetting("nakladyNaDoklad", "###Náklady na doklad", null, null, null, null, null, null),
						new WSLangSetting("odberatelDodavatel", "###Odběratel / dodavatel", null, null, null, null, null, null),
						new WSLangSetting("titleNAP", "###Nabídka přijatá", null, null, null, null, null, null),
						new WSLangSetting("titleNAV", "###Nabídka vydaná", null, null, null, null, null, null),
						new WSLangSetting("titleOBP", "###Objednávka přijatá", null, null, null, null, null, null),
						new WSLangSetting("titleOBV", "###Objednávka vydaná", null, null, null, null, null, null),
						new WSLangSetting("titlePPP", "###Poptávka přijatá", null, null, null, null, null, null),
						new WSLangSetting("titlePPV", "###Poptávka vydaná", null, null, null, null, null, null),
						new WSLangSetting("zakladOsvobozeno", "###Osvobozeno nebo bez vlivu na DPH", null, null, null, null, null, null),
						new WSLangSetting("zakladSnizenaSazba", "###Základ - snížená sazba", null, null, null, null, null, null),
						new WSLangSetting("zakladZakladniSazba", "###Základ - základní sazba", null, null, null, null, null, null),
				},

				{"obchodDoklad$$NES"}, new Object[] {
						new WSLangSetting("_title", "###Interní opis dokladu (bez sumací)", null, null, null, null, null, null)
				},

				{"obchodDokladVystupni"}, new Object[] {
						new WSLangSetting("_title", "###Doklad pro klienta", null, null, null, null, null, null)
				},

				{"obchodDokladVystupni$$BEZ"}, new Object[] {
						new WSLangSetting("_title", "###Doklad pro klienta (bez cen)", null, null, null, null, null, null)
				},

				{"obchodDokladVystupni$$NES"}, new Object[] {
						new WSLangSetting("_title", "###Doklad pro klienta (bez sumací)", null, null, null, null, null, null)
				},

				{"obchodDokladVystupni$$NES_BEZ_DPH"}, new Object[] {
						new WSLangSetting("_title", "###Doklad pro klienta (bez dph, bez sumací)", null, null, null, null, null, null)
				},

				{"obchodDokladVystupni$$SUM_BEZ_DPH"}, new Object[] {
						new WSLangSetting("_title", "###Doklad pro klienta (bez dph)", null, null, null, null, null, null)
				},

				{"obchodDokladVystupniOBP"}, new Object[] {
						new WSLangSetting("_title", "###Doklad pro klienta", null, null, null, null, null, null),
						new WSLangSetting("cisDosle", "###Došlé číslo objednávky", null, null, null, null, null, null),
				},

				{"obchodDokladVystupniOBP$$NES"}, new Object[] {
						new WSLangSetting("_title", "###Doklad pro klienta (bez sumací)", null, null, null, null, null, null)
				},

				{"obratyPocatky"}, new Object[] {
						new WSLangSetting("_title", "###Počáteční stavy účtů", null, null, null, null, null, null)
				},

				{"opisDokladu"}, new Object[] {
						new WSLangSetting("_title", "###Opis dokladu", null, null, null, null, null, null)
				},

				{"opravaSkladu"}, new Object[] {
						new WSLangSetting("_title", "###Položky dostávající se do záporu", null, null, null, null, null, null),
						new WSLangSetting("idPolSklad", "###ID Položky skladového dokladu", null, null, null, null, null, null),
						new WSLangSetting("idSkladKarty", "###ID Skladové karty", null, null, null, null, null, null),
						new WSLangSetting("pocetRozbiti", "###Počet položek v záporu", null, null, null, null, null, null),
				},

				{"penezniDenik"}, new Object[] {
						new WSLangSetting("_title", "###Peněžní deník", null, null, null, null, null, null),
						new WSLangSetting("castka", "###Částka v %currency-symbol", null, null, null, null, null, null),
						new WSLangSetting("doklad", "###Číslo dokladu", null, null, null, null, null, null),
						new WSLangSetting("prijem", "###Příjem", null, null, null, null, null, null),
						new WSLangSetting("vydej", "###Výdej", null, null, null, null, null, null),
				},

				{"podaciListek"}, new Object[] {
						new WSLangSetting("_title", "###Podací lístek", null, null, null, null, null, null)
				},

				{"podkladyDPH"}, new Object[] {
						new WSLangSetting("bezDane", "###Bez daně", null, null, null, null, null, null),
						new WSLangSetting("castkaZaPlneni", "###Částka za plnění", null, null, null, null, null, null),
						new WSLangSetting("celkem", "###Celkem", null, null, null, null, null, null),
						new WSLangSetting("ctvrtleti", "###čtvrtletí", null, null, null, null, null, null),
						new WSLangSetting("dalsiUdaje", "###Další údaje:", null, null, null, null, null, null),
						new WSLangSetting("danNaVystupu", "###Daň na výstupu", null, null, null, null, null, null),
						new WSLangSetting("danoveIdentifikacniCislo", "###Daňové identifikační číslo", null, null, null, null, null, null),
						new WSLangSetting("datum", "###Datum", null, null, null, null, null, null),
						new WSLangSetting("dodaniProstrednikem", "###Dodání zboží prostřední osobou", null, null, null, null, null, null),
						new WSLangSetting("dodatecne", "###dodatečné", null, null, null, null, null, null),
						new WSLangSetting("doplnujiciUdaje", "###Doplňující údaje", null, null, null, null, null, null),
						new WSLangSetting("dph", "###daň z přidané hodnoty", null, null, null, null, null, null),
						new WSLangSetting("duvodyProDodatecne", "###Důvody pro podání dodatečného\ndaňového přiznání zjištěny dne", null, null, null, null, null, null),
						new WSLangSetting("financnimuUradu", "###Finančnímu úřadu v, ve, pro", null, null, null, null, null, null),
						new WSLangSetting("financniUradPriznanouDanVymeril", "###Finanční úřad přiznanou daň vyměřil/dodatečně vyměřil a předepsal podle § 46 zákona ČNR č. 337/1992 Sb., o správě daní a poplatků, ve znění", null, null, null, null, null, null),
						new WSLangSetting("fyzickaOsoba", "###Fyzická osoba:", null, null, null, null, null, null),
						new WSLangSetting("hlavniEkonomickaCinnost", "###Hlavní ekonomická činnost", null, null, null, null, null, null),
						new WSLangSetting("hodnota", "###Hodnota", null, null, null, null, null, null),
						new WSLangSetting("kDPH", "###k dani z přidané hodnoty", null, null, null, null, null, null),
						new WSLangSetting("keDni", "###ke dni", null, null, null, null, null, null),
						new WSLangSetting("koeficient", "###Koeficient", null, null, null, null, null, null),
						new WSLangSetting("kraceniRadek1", "###Vypočtená poměrná část odpočtu daně (§ 76)", null, null, null, null, null, null),
						new WSLangSetting("kraceniRadek2", "###Vypořádání odpočtu daně (§ 76 odst 7-10)", null, null, null, null, null, null),
						new WSLangSetting("kraceniRadek3", "###Úprava odpočtu daně (§ 78)", null, null, null, null, null, null),
						new WSLangSetting("kraceniRadek4", "###Vyrovnání odpočtu daně (§ 79)", null, null, null, null, null, null),
						new WSLangSetting("kraceniVyporadavaniUprava", "###Krácení, vypořádávání, úprava a vyrovnání odpočtu daně", null, null, null, null, null, null),
						new WSLangSetting("kracenyNarok", "###Krácený nárok", null, null, null, null, null, null),
						new WSLangSetting("kraj", "###Kraj", null, null, null, null, null, null),
						new WSLangSetting("MFin5401", "###25 5401  MFin 5401 - vzor č. 14", null, null, null, null, null, null),
						new WSLangSetting("narokNaOdpocet", "###Nárok na odpočet daně z plnění za", null, null, null, null, null, null),
						new WSLangSetting("nazevPravnickeOsoby", "###Název právnické osoby", null, null, null, null, null, null),
						new WSLangSetting("neplatceDane", "###Neplátce daně § 19 / 5, 6, § 108", null, null, null, null, null, null),
						new WSLangSetting("nezZacnete", "###Než začnete vyplňovat tiskopis, přečtěte si, prosím, pokyny.", null, null, null, null, null, null),
						new WSLangSetting("oddil", "###ODDÍL", null, null, null, null, null, null),
						new WSLangSetting("odOsobNeregistrovanych", "###Od osob neregistrovaných k dani v jiném členském státě (§ 19 odst. 4)", null, null, null, null, null, null),
						new WSLangSetting("odOsobRegistrovanych", "###Od osob registrovaných k dani v jiném členském státě (§ 19 odst. 3)", null, null, null, null, null, null),
						new WSLangSetting("odpocetDane", "###Odpočet daně", null, null, null, null, null, null),
						new WSLangSetting("odpocetRadek1", "###Přijatá zdanitelná plnění s místem plnění v tuzemsku", null, null, null, null, null, null),
						new WSLangSetting("odpocetRadek7", "###Při změně režimu", null, null, null, null, null, null),
						new WSLangSetting("odpocetRadek8", "###Celková suma pro krácení nároku na odpočet daně\n(ř. 310 + 315 + 320 + 325 + 330 + 335 + 340 + 345 + 350 + 355 + 360 + 365 + 370)", null, null, null, null, null, null),
						new WSLangSetting("odpocetRadek9", "###Celková suma plného nároku na odpočet daně\n(ř. 310 + 315 + 320 + 325 + 330 + 335 + 340 + 345 + 350 + 355 + 360 + 365 + 370)", null, null, null, null, null, null),
						new WSLangSetting("opravne", "###opravné", null, null, null, null, null, null),
						new WSLangSetting("osobaIdentifikovanaKDani", "###Osoba identifikovaná k dani § 96", null, null, null, null, null, null),
						new WSLangSetting("osobaOpravnenaKPodpisu", "###Osoba oprávněná k podpisu za daňový subjekt", null, null, null, null, null, null),
						new WSLangSetting("otiskRazitka", "###Otisk razítka", null, null, null, null, null, null),
						new WSLangSetting("otiskRazitkaFU", "###otisk prezentačního razítka finančního úřadu", null, null, null, null, null, null),
						new WSLangSetting("platceDane", "###Plátce daně § 94", null, null, null, null, null, null),
						new WSLangSetting("plnyNarok", "###Plný nárok", null, null, null, null, null, null),
						new WSLangSetting("podpis", "###Podpis", null, null, null, null, null, null),
						new WSLangSetting("podpisOpravnenehoPracovnikaDPH", "###Podpis oprávněného pracovníka správce daně", null, null, null, null, null, null),
						new WSLangSetting("porizeniProstrednikem", "###Pořízení zboží prostřední osobou", null, null, null, null, null, null),
						new WSLangSetting("postaveniVzhledemKPravnickeOsobe", "###U právnické osoby: postavení vzhledem k právnické osobě", null, null, null, null, null, null),
						new WSLangSetting("povinnostPriznatDanZa", "###Povinnost přiznat daň za", null, null, null, null, null, null),
						new WSLangSetting("pozdejsichPredpisu", "###pozdějších předpisů, dne", null, null, null, null, null, null),
						new WSLangSetting("pravnickaOsoba", "###Právnická osoba:", null, null, null, null, null, null),
						new WSLangSetting("priznani", "###PŘIZNÁNÍ", null, null, null, null, null, null),
						new WSLangSetting("priznaniSestavil", "###Přiznání sestavil", null, null, null, null, null, null),
						new WSLangSetting("priznatRadek1", "###Uskutečněná zdanitelná plnění s místem plnění v tuzemsku", null, null, null, null, null, null),
						new WSLangSetting("priznatRadek2", "###Pořízení zboží z jiného členského státu (§ 16 a § 17 odst. 6 písm. e); mimo § 19)", null, null, null, null, null, null),
						new WSLangSetting("priznatRadek3", "###Poskytnutí služby osobou registrovanou k dani v jiném členském státě (§ 15 a § 13 odst. 8)", null, null, null, null, null, null),
						new WSLangSetting("priznatRadek4", "###Zasílání zboží z jiného členského státu s místem plnění v tuzemsku (§ 18)", null, null, null, null, null, null),
						new WSLangSetting("priznatRadek5", "###Pořízení nového dopravního prostředku", null, null, null, null, null, null),
						new WSLangSetting("priznatRadek6", "###Dovoz zboží (§ 20)", null, null, null, null, null, null),
						new WSLangSetting("priznatRadek7", "###Poskytnutí služby zahraniční osobou povinnou k dani(§ 15 a § 13 odst. 8)", null, null, null, null, null, null),
						new WSLangSetting("prohlaseni", "###Prohlašuji, že všechny mnou uvedené údaje v tomto přiznání jsou pravdivé a úplné.", null, null, null, null, null, null),
						new WSLangSetting("proskrtneteNevzniklaDanovaPovinnost", "###Proškrtněte (X) nevznikla-li daňová povinnost", null, null, null, null, null, null),
						new WSLangSetting("radek", "###ř.", null, null, null, null, null, null),
						new WSLangSetting("radne", "###řádné", null, null, null, null, null, null),
						new WSLangSetting("rok", "###rok", null, null, null, null, null, null),
						new WSLangSetting("sDani", "###S daní", null, null, null, null, null, null),
						new WSLangSetting("sidloNeboBydliste", "###Sídlo právnické osoby nebo trvalé bydliště fyzické osoby:", null, null, null, null, null, null),
						new WSLangSetting("sSnizSazbou", "###Se sníženou sazbou daně", null, null, null, null, null, null),
						new WSLangSetting("sZklSazbou", "###Se základní sazbou daně", null, null, null, null, null, null),
						new WSLangSetting("ulice", "###Ulice a č. orientační (nebo část obce a č. popisné)", null, null, null, null, null, null),
						new WSLangSetting("uskutecnenaCelkemRadek1", "###Celková částka uskutečněných plnění s nárokem na odpočet daně (§ 72 odst. 2 písm. a) až d)", null, null, null, null, null, null),
						new WSLangSetting("uskutecnenaCelkemRadek2", "###Uskutečněná plnění, která se nezapočítávají do výpočtu koeficientu (§ 76 odst. 3) z uvedených v ř. 510", null, null, null, null, null, null),
						new WSLangSetting("uskutecnenaCelkemRadek3", "###Celková částka uskutečněných plnění osvobozených od daně bez nároku na odpočet daně (§ 51)", null, null, null, null, null, null),
						new WSLangSetting("uskutecnenaCelkemRadek4", "###Uskutečněná plnění, která se nezapočítávají do výpočtu koeficientu (§ 76 odst. 3) z uvedených v ř. 530", null, null, null, null, null, null),
						new WSLangSetting("uskutecnenaPlneniCelkem", "###Uskutečněná plnění celkem", null, null, null, null, null, null),
						new WSLangSetting("uskutecnenaPlneniOsvobozena", "###Uskutečněná plnění osvobozená od daně s nárokem na odpočet daně", null, null, null, null, null, null),
						new WSLangSetting("uskutecnenaRadek1", "###Dodání zboží do jiného členského státu (§ 64 mimo § 64 odst. 2 a § 17 odst. 2)", null, null, null, null, null, null),
						new WSLangSetting("uskutecnenaRadek2", "###Dodání nového dopravního prostředku do jiného členského státu (§ 64 odst. 2)\nosobě registrované k dani v členském státě", null, null, null, null, null, null),
						new WSLangSetting("uskutecnenaRadek3", "###Dodání nového dopravního prostředku do jiného členského státu (§ 64 odst. 2)\nosobě neregistrované k dani v členském státě", null, null, null, null, null, null),
						new WSLangSetting("uskutecnenaRadek4", "###Vývoz zboží (§ 66)", null, null, null, null, null, null),
						new WSLangSetting("uskutecnenaRadek5", "###Ostatní plnění osvobozená od daně s nárokem na odpočet daně", null, null, null, null, null, null),
						new WSLangSetting("uvedeniHodnotyPriZjednoduseni", "###Uvedení hodnoty při užití zjednodušeného postupu\npři dodání zboží uvnitř území Evropského společenství formou třístranného obchodu (§ 17)", null, null, null, null, null, null),
						new WSLangSetting("vraceniDane", "###Vrácení daně (§ 84)", null, null, null, null, null, null),
						new WSLangSetting("vraceniDaneRadek1", "###Vrácení daně", null, null, null, null, null, null),
						new WSLangSetting("vypocetDaneRadek1", "###Vypořádání daně na výstupu (§ 91)", null, null, null, null, null, null),
						new WSLangSetting("vypocetDaneRadek2", "###Daň na výstupu (ř. 210 + 215 + 220 + 225 + 230 + 235 + 240 + 245 + 250 + 255 + 260 + 265 + 270 + 275 - 600 + 710)", null, null, null, null, null, null),
						new WSLangSetting("vypocetDaneRadek3", "###Odpočet daně (ř. 390 + 550 + 560 + 570 + 580)", null, null, null, null, null, null),
						new WSLangSetting("vypocetDaneRadek4", "###Vlastní daňová povinnost (ř. 730 - 750)", null, null, null, null, null, null),
						new WSLangSetting("vypocetDaneRadek5", "###Nadměrný odpočet (ř. 750 - 730)", null, null, null, null, null, null),
						new WSLangSetting("vypocetDaneRadek6", "###Změna daňové povinnosti při podání dodatečného přiznání (ř. 730 - 750)", null, null, null, null, null, null),
						new WSLangSetting("vypocetDanovePovinnosti", "###Výpočet daňové povinnosti", null, null, null, null, null, null),
						new WSLangSetting("zakladDane", "###Základ daně", null, null, null, null, null, null),
						new WSLangSetting("zaObdobi", "###Za zdaňovací období: měsíc", null, null, null, null, null, null),
						new WSLangSetting("zauctovanoVObdobi", "###Zaúčtováno v období", null, null, null, null, null, null),
						new WSLangSetting("zmenaOdpoctuDane", "###Změna odpočtu daně", null, null, null, null, null, null),
				},

				{"podkladyDph$$NES"}, new Object[] {
						new WSLangSetting("_title", "###Podklady DPH dle data zaúčtování", null, null, null, null, null, null)
				},

				{"podkladyDph$$SUM"}, new Object[] {
						new WSLangSetting("_title", "###Podklady DPH", null, null, null, null, null, null)
				},

				{"podkladyDphBezUctovani$$NES"}, new Object[] {
						new WSLangSetting("_title", "###Podklady DPH dle data zaúčtování (seskupené)", null, null, null, null, null, null)
				},

				{"podkladyDphBezUctovani$$SUM"}, new Object[] {
						new WSLangSetting("_title", "###Podklady DPH (seskupené)", null, null, null, null, null, null)
				},

				{"podkladyDphNaVysku$$SUMACE"}, new Object[] {
						new WSLangSetting("_title", "###Podklady DPH (jen sumační řádky)", null, null, null, null, null, null)
				},

				{"pohybyNaUctech"}, new Object[] {
						new WSLangSetting("_title", "###Pohyby na účtech", null, null, null, null, null, null)
				},

				{"pohybyNaUctechZjednodusene"}, new Object[] {
						new WSLangSetting("_title", "###Inventura účtů", null, null, null, null, null, null),
						new WSLangSetting("doklad", "###Doklad", null, null, null, null, null, null),
						new WSLangSetting("pocatek", "###Počátek", null, null, null, null, null, null),
						new WSLangSetting("sumTuzDal", "###Obrat DAL [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("sumTuzMd", "###Obrat MD [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("ucetDAL", "###Účet DAL", null, null, null, null, null, null),
						new WSLangSetting("ucetMD", "###Účet MD", null, null, null, null, null, null),
						new WSLangSetting("zustatek", "###Zůstatek", null, null, null, null, null, null),
						new WSLangSetting("zustatekTuz", "###Zůstatek [%currency-symbol]", null, null, null, null, null, null),
				},

				{"pohybyNaUctechZjednodusene$$SUM"}, new Object[] {
						new WSLangSetting("_title", "###Pohyby na účtech - Inventura", null, null, null, null, null, null)
				},

				{"pokDoklad"}, new Object[] {
						new WSLangSetting("_title", "Dokument kasowy", null, null, null, null, null, null),
						new WSLangSetting("bezDane2", "VAT 0%", null, null, null, null, null, null),
						new WSLangSetting("castkaSlovy", "Kwota słownie", null, null, null, null, null, null),
						new WSLangSetting("dan2", "VAT", null, null, null, null, null, null),
						new WSLangSetting("dne", "Dnia", null, null, null, null, null, null),
						new WSLangSetting("podpisPokladnika", "Podpis kasjera", null, null, null, null, null, null),
						new WSLangSetting("prevzal", "Odebrał", null, null, null, null, null, null),
						new WSLangSetting("prijatoOd", "Przyjęto od", null, null, null, null, null, null),
						new WSLangSetting("prijmovyDoklad", "Przychodowy dokument kasowy", null, null, null, null, null, null),
						new WSLangSetting("prijmovyDokladVratka", "Przychodowy dokument kasowy - zwrot", null, null, null, null, null, null),
						new WSLangSetting("schvalil", "Zatwierdził", null, null, null, null, null, null),
						new WSLangSetting("soucet", "Suma", null, null, null, null, null, null),
						new WSLangSetting("ucel", "Cel", null, null, null, null, null, null),
						new WSLangSetting("vydejovyDoklad", "Rozchodowy dokument kasowy", null, null, null, null, null, null),
						new WSLangSetting("vydejovyDokladVratka", "Rozchodowy dokument kasowy - zwrot", null, null, null, null, null, null),
						new WSLangSetting("vyplacenoKomu", "Wypłacono komu", null, null, null, null, null, null),
						new WSLangSetting("zaklad", "Podstawa", null, null, null, null, null, null),
						new WSLangSetting("zauctoval", "Zaksięgował", null, null, null, null, null, null),
				},

				{"pokDoklad$$SUM_UHR_DOKL"}, new Object[] {
						new WSLangSetting("_title", "Dokument księgowy (z rozliczonymi dokumentami)", null, null, null, null, null, null)
				},

				{"pokDoklad$$SUM_ZAUCT"}, new Object[] {
						new WSLangSetting("_title", "Dokument księgowy (z zaksięgowaniem)", null, null, null, null, null, null)
				},

				{"PokladniDenik"}, new Object[] {
						new WSLangSetting("hotove", "###Hotově", null, null, null, null, null, null),
						new WSLangSetting("kartou", "###Platební kartou", null, null, null, null, null, null),
						new WSLangSetting("koncovyZustatek", "###Koncový zůstatek:", null, null, null, null, null, null),
						new WSLangSetting("pocatecniZustatek", "###Počáteční zůstatek:", null, null, null, null, null, null),
						new WSLangSetting("prijem", "###Příjem", null, null, null, null, null, null),
						new WSLangSetting("vydej", "###Výdej", null, null, null, null, null, null),
						new WSLangSetting("zustatek", "###Zůstatek", null, null, null, null, null, null),
				},

				{"PokladniDenik$$BAN"}, new Object[] {
						new WSLangSetting("_title", "###Bankovní kniha", null, null, null, null, null, null)
				},

				{"PokladniDenik$$POK"}, new Object[] {
						new WSLangSetting("_title", "###Pokladní kniha", null, null, null, null, null, null)
				},

				{"PokladniDenikPort$$BAN"}, new Object[] {
						new WSLangSetting("_title", "###Bankovní kniha (na výšku)", null, null, null, null, null, null)
				},

				{"PokladniDenikPort$$POK"}, new Object[] {
						new WSLangSetting("_title", "###Pokladní kniha (na výšku)", null, null, null, null, null, null)
				},

				{"polozkyFaktur"}, new Object[] {
						new WSLangSetting("_title", "###Analýza prodeje", null, null, null, null, null, null),
						new WSLangSetting("idCenik", "###Zboží", null, null, null, null, null, null),
						new WSLangSetting("idFirmy", "###Firma", null, null, null, null, null, null),
						new WSLangSetting("idMistUrc", "###Místo určení", null, null, null, null, null, null),
						new WSLangSetting("idSkladu", "###Sklad", null, null, null, null, null, null),
						new WSLangSetting("idSkupCen", "###Ceníková skupina", null, null, null, null, null, null),
						new WSLangSetting("idSkupFir", "###Skupina firem", null, null, null, null, null, null),
						new WSLangSetting("idSkupZboz", "###Skupina zboží", null, null, null, null, null, null),
						new WSLangSetting("idStred", "###Středisko", null, null, null, null, null, null),
						new WSLangSetting("idZakazky", "###Zakázka", null, null, null, null, null, null),
						new WSLangSetting("idZodpOsoba", "###Zodpovědná osoba", null, null, null, null, null, null),
						new WSLangSetting("idZodpOsobaAdresar", "###Zodpovědná osoba z adresáře", null, null, null, null, null, null),
						new WSLangSetting("procObchodniRozpeti", "###% Rozpětí", null, null, null, null, null, null),
						new WSLangSetting("procSumZkl", "###% Celkem", null, null, null, null, null, null),
				},

				{"polozkyFaktur$$NES"}, new Object[] {
						new WSLangSetting("_title", "###Analýza prodeje (bez sumací)", null, null, null, null, null, null)
				},

				{"polozkyFaktur$$NES_NAKUP"}, new Object[] {
						new WSLangSetting("_title", "###Analýza nákupu (bez sumací)", null, null, null, null, null, null)
				},

				{"polozkyFaktur$$SUM_NAKUP"}, new Object[] {
						new WSLangSetting("_title", "###Analýza nákupu", null, null, null, null, null, null)
				},

				{"poSplatnosti"}, new Object[] {
						new WSLangSetting("_title", "###Neuhrazené pohledávky/závazky po splatnosti", null, null, null, null, null, null),
						new WSLangSetting("celkem", "###Celkem", null, null, null, null, null, null),
						new WSLangSetting("celkemPoSplatnosti", "###Celkem po splatnosti", null, null, null, null, null, null),
						new WSLangSetting("datSplat", "###Splatnost", null, null, null, null, null, null),
						new WSLangSetting("datUcto", "###Účtování", null, null, null, null, null, null),
						new WSLangSetting("firma", "###Firma", null, null, null, null, null, null),
						new WSLangSetting("firmaNevyplnena", "###Není vyplněna firma", null, null, null, null, null, null),
						new WSLangSetting("kod", "###Číslo dokladu", null, null, null, null, null, null),
						new WSLangSetting("neuhrazenePohledavky", "###Neuhrazené pohledávky po splatnosti", null, null, null, null, null, null),
						new WSLangSetting("neuhrazeneZavazky", "###Neuhrazené závazky po splatnosti", null, null, null, null, null, null),
						new WSLangSetting("rozmezi", "###%p až %p dní po splatnosti", null, null, null, null, null, null),
						new WSLangSetting("rozmeziKonec", "###%p a více dní po splatnosti", null, null, null, null, null, null),
						new WSLangSetting("symbolSplatnosti.stav0", "###Nejsou po splatnosti", null, null, null, null, null, null),
						new WSLangSetting("symbolSplatnosti.stavZnevyplneno", "###Splatnost není vyplněna", null, null, null, null, null, null),
						new WSLangSetting("uhrazeno", "###Uhrazeno", null, null, null, null, null, null),
						new WSLangSetting("zbyva", "###Zbývá", null, null, null, null, null, null),
				},

				{"poSplatnostiDleDokladu"}, new Object[] {
						new WSLangSetting("_title", "###Neuhrazené pohledávky/závazky dle splatnosti", null, null, null, null, null, null),
						new WSLangSetting("neuhrazenePohledavky", "###Neuhrazené pohledávky dle splatnosti", null, null, null, null, null, null),
						new WSLangSetting("neuhrazeneZavazky", "###Neuhrazené závazky dle splatnosti", null, null, null, null, null, null),
				},

				{"poSplatnostiDleFirmy"}, new Object[] {
						new WSLangSetting("_title", "###Neuhrazené pohledávky/závazky po splatnosti (dle firmy)", null, null, null, null, null, null),
						new WSLangSetting("neuhrazenePohledavky", "###Neuhrazené pohledávky po splatnosti (dle firmy)", null, null, null, null, null, null),
						new WSLangSetting("neuhrazeneZavazky", "###Neuhrazené závazky po splatnosti (dle firmy)", null, null, null, null, null, null),
				},

				{"postovniPodaciArch"}, new Object[] {
						new WSLangSetting("_title", "###Poštovní podací arch", null, null, null, null, null, null)
				},

				{"pplstitek"}, new Object[] {
						new WSLangSetting("_title", "###PPL Etiketa (arch A4)", null, null, null, null, null, null),
						new WSLangSetting("dobirka", "###Dobírka:", null, null, null, null, null, null),
						new WSLangSetting("dokladCislo", "###Číslo dokladu:", null, null, null, null, null, null),
						new WSLangSetting("email", "###email: info@ppl.cz", null, null, null, null, null, null),
						new WSLangSetting("expresnibalikovasluzba", "###expresní balíková služba", null, null, null, null, null, null),
						new WSLangSetting("flexibee", "###FlexiBee", null, null, null, null, null, null),
						new WSLangSetting("modralinka", "###infolinka: 840 775 775", null, null, null, null, null, null),
						new WSLangSetting("odesilatel", "###Consignor/Odesilatel:", null, null, null, null, null, null),
						new WSLangSetting("prijemce", "###Consignee/Příjemce:", null, null, null, null, null, null),
						new WSLangSetting("www", "###http://www.ppl.cz", null, null, null, null, null, null),
				},

				{"pplstitekJeden"}, new Object[] {
						new WSLangSetting("_title", "###PPL Etiketa (jednotlivé, 102x126mm)", null, null, null, null, null, null)
				},

				{"predvaha"}, new Object[] {
						new WSLangSetting("dal", "###DAL", null, null, null, null, null, null),
						new WSLangSetting("koncovyZustatek", "###Koncový zůstatek", null, null, null, null, null, null),
						new WSLangSetting("md", "###MD", null, null, null, null, null, null),
						new WSLangSetting("obratyZaObdobi", "###Obraty za období", null, null, null, null, null, null),
						new WSLangSetting("pocatecniZustatek", "###Počáteční zůstatek", null, null, null, null, null, null),
						new WSLangSetting("uctovaTrida", "###Účtová třída", null, null, null, null, null, null),
				},

				{"Predvaha$$SUM"}, new Object[] {
						new WSLangSetting("_title", "###Obratová předvaha", null, null, null, null, null, null)
				},

				{"PredvahaPort"}, new Object[] {
						new WSLangSetting("_title", "###Obratová předvaha (na výšku)", null, null, null, null, null, null)
				},

				{"prehled_a4$$FAP"}, new Object[] {
						new WSLangSetting("_title", "###Seznam přijatých faktur (na výšku)", null, null, null, null, null, null)
				},

				{"prehledSmluv"}, new Object[] {
						new WSLangSetting("_title", "###Přehled smluv", null, null, null, null, null, null)
				},

				{"prehledSmluv$$SUM_POL"}, new Object[] {
						new WSLangSetting("_title", "###Přehled smluv (s výpisem položek)", null, null, null, null, null, null)
				},

				{"prijemkaVydejka"}, new Object[] {
						new WSLangSetting("_title", "###Příjemka nebo výdejka", null, null, null, null, null, null),
						new WSLangSetting("cisFak", "###Číslo faktury", null, null, null, null, null, null),
						new WSLangSetting("cislo", "###číslo", null, null, null, null, null, null),
						new WSLangSetting("maFakturu", "###Má fakturu", null, null, null, null, null, null),
						new WSLangSetting("prijemkaVydejkaUmisteni", "###Příjemka nebo výdejka (s umístěním)", null, null, null, null, null, null),
						new WSLangSetting("typPohybu.prijem", "###Příjemka", null, null, null, null, null, null),
						new WSLangSetting("typPohybu.vydej", "###Výdejka", null, null, null, null, null, null),
						new WSLangSetting("umisteni", "Umieszczenie", null, null, null, null, null, null),
						new WSLangSetting("vydal", "###Vydal", null, null, null, null, null, null),
				},

				{"Prikaz$$BAN$$elInkaso"}, new Object[] {
						new WSLangSetting("_title", "###HROMADNÝ PŘÍKAZ K INKASU", null, null, null, null, null, null)
				},

				{"Prikaz$$BAN$$elPrikaz"}, new Object[] {
						new WSLangSetting("_title", "###HROMADNÝ PŘÍKAZ K ÚHRADĚ", null, null, null, null, null, null)
				},

				{"prikazDoVyroby"}, new Object[] {
						new WSLangSetting("_title", "###Příkaz do výroby", null, null, null, null, null, null),
						new WSLangSetting("cisloPrikazu", "###Číslo příkazu", null, null, null, null, null, null),
						new WSLangSetting("datumVyhotoveni", "###Datum vyhotovení", null, null, null, null, null, null),
						new WSLangSetting("mezioperacniKontrola", "###Mezioperační kontrola", null, null, null, null, null, null),
						new WSLangSetting("ostatniSuroviny", "###Ostatní suroviny a odůvodnění", null, null, null, null, null, null),
						new WSLangSetting("sarze", "###Šarže", null, null, null, null, null, null),
						new WSLangSetting("skladVyrobku", "###Sklad výrobků", null, null, null, null, null, null),
						new WSLangSetting("uzavreni", "###Uzavření", null, null, null, null, null, null),
						new WSLangSetting("vystupniKontrola", "###Výstupní kontrola", null, null, null, null, null, null),
						new WSLangSetting("zamestnanci", "###Zaměstnanci", null, null, null, null, null, null),
				},

				{"Prikazy_kniha$$BAN$$elInkaso"}, new Object[] {
						new WSLangSetting("_title", "###Kniha příkazů k inkasu", null, null, null, null, null, null)
				},

				{"Prikazy_kniha$$BAN$$elPrikaz"}, new Object[] {
						new WSLangSetting("_title", "###Kniha příkazů k úhradě", null, null, null, null, null, null)
				},

				{"priznaniDPH"}, new Object[] {
						new WSLangSetting("_title", "###Přiznání DPH vzor č. 14 (od 1.1.2008)", null, null, null, null, null, null)
				},

				{"priznaniDPH2009"}, new Object[] {
						new WSLangSetting("_title", "###Přiznání DPH vzor č. 15 (od 1.1.2009)", null, null, null, null, null, null)
				},

				{"priznaniDPH2009SK"}, new Object[] {
						new WSLangSetting("_title", "###Přiznání DPH (Slovenský tiskopis)", null, null, null, null, null, null)
				},

				{"priznaniDPH2010"}, new Object[] {
						new WSLangSetting("_title", "###Přiznání DPH vzor č. 16 (od 1.1.2010)", null, null, null, null, null, null)
				},

				{"priznaniDPH2010SK"}, new Object[] {
						new WSLangSetting("_title", "###Přiznání DPH 2010 - 01 (od 1.1.2010) (Slovenský tiskopis)", null, null, null, null, null, null)
				},

				{"priznaniDPH2011"}, new Object[] {
						new WSLangSetting("_title", "###Přiznání DPH vzor č. 17 (od 1.1.2011)", null, null, null, null, null, null)
				},

				{"priznaniDPH2011SK"}, new Object[] {
						new WSLangSetting("_title", "###Přiznání DPH 2011 - 01 (od 1.1.2011) (Slovenský tiskopis)", null, null, null, null, null, null)
				},

				{"priznaniDPH2012SK"}, new Object[] {
						new WSLangSetting("_title", "###Přiznání DPH 2012 - 01 (od 1.1.2012) (Slovenský tiskopis)", null, null, null, null, null, null)
				},

				{"priznaniDPH2013"}, new Object[] {
						new WSLangSetting("_title", "###Přiznání DPH vzor č. 18 (od 1.1.2013)", null, null, null, null, null, null)
				},

				{"priznaniDPH2015"}, new Object[] {
						new WSLangSetting("_title", "###Přiznání DPH vzor č. 19 (od 1.1.2015)", null, null, null, null, null, null)
				},

				{"priznaniDPH2016"}, new Object[] {
						new WSLangSetting("_title", "###Přiznání DPH vzor č. 20 (od 29.7.2016)", null, null, null, null, null, null)
				},

				{"prodejka"}, new Object[] {
						new WSLangSetting("_title", "Uproszczony dokument kasowy", null, null, null, null, null, null),
						new WSLangSetting("celkem", "Razem", null, null, null, null, null, null)
				},

				{"prodejka60mm"}, new Object[] {
						new WSLangSetting("_title", "Uproszczony dokument podatkowy (60mm)", null, null, null, null, null, null),
						new WSLangSetting("celkem", "Ogółem", null, null, null, null, null, null),
						new WSLangSetting("celkemV", "Razem w", null, null, null, null, null, null),
						new WSLangSetting("datVyst", "Data", null, null, null, null, null, null),
						new WSLangSetting("duzp", "Data wykonawstwa podlegającego opodatkowaniu", null, null, null, null, null, null),
						new WSLangSetting("mj", "###MJ", null, null, null, null, null, null),
				},

				{"prodejkaZaHotove"}, new Object[] {
						new WSLangSetting("_title", "Dokument sprzedaży za gotówkę", null, null, null, null, null, null)
				},

				{"prodejniPrehled"}, new Object[] {
						new WSLangSetting("_title", "###Prodejní přehled", null, null, null, null, null, null),
						new WSLangSetting("celkem", "###Celkem", null, null, null, null, null, null),
						new WSLangSetting("sumCelkem", "###Celkem [%p]", null, null, null, null, null, null),
						new WSLangSetting("sumDph", "###DPH [%p]", null, null, null, null, null, null),
						new WSLangSetting("sumZkl", "###Základ [%p]", null, null, null, null, null, null),
						new WSLangSetting("uhrazeno", "###Uhrazeno", null, null, null, null, null, null),
				},

				{"pruvodka"}, new Object[] {
						new WSLangSetting("_title", "###Průvodka", null, null, null, null, null, null),
						new WSLangSetting("celkem", "###Celkem", null, null, null, null, null, null),
						new WSLangSetting("kBAN", "###Bankovního dokladu", null, null, null, null, null, null),
						new WSLangSetting("kFAP", "###Přijaté faktury", null, null, null, null, null, null),
						new WSLangSetting("kFAV", "###Vydané faktury", null, null, null, null, null, null),
						new WSLangSetting("kINT", "###Interního dokladu", null, null, null, null, null, null),
						new WSLangSetting("kPHL", "###Pohledávky", null, null, null, null, null, null),
						new WSLangSetting("kPOK", "###Pokladního dokladu", null, null, null, null, null, null),
						new WSLangSetting("kSKL", "###Skladového dokladu", null, null, null, null, null, null),
						new WSLangSetting("kZapoctu", "###Vzájemného zápočtu", null, null, null, null, null, null),
						new WSLangSetting("kZAV", "###Závazku", null, null, null, null, null, null),
						new WSLangSetting("rekapitulaceDph", "###Rekapitulace DPH", null, null, null, null, null, null),
						new WSLangSetting("sazbaDph", "###Sazba DPH", null, null, null, null, null, null),
						new WSLangSetting("suma", "Suma", null, null, null, null, null, null),
						new WSLangSetting("ucetDal", "Rachunek Dał", null, null, null, null, null, null),
						new WSLangSetting("ucetMD", "Rachunek MD", null, null, null, null, null, null),
						new WSLangSetting("uctovani", "Księgowanie", null, null, null, null, null, null),
						new WSLangSetting("zdanitelnePlneni", "###Zdanitelné plnění", null, null, null, null, null, null),
				},

				{"radkySestavy"}, new Object[] {
						new WSLangSetting("rozsahPredSestavy", "###Předcházející období od:", null, null, null, null, null, null),
						new WSLangSetting("rozsahSestavy", "###Za období od:", null, null, null, null, null, null),
						new WSLangSetting("rozsahSestavyDo", "###do:", null, null, null, null, null, null),
				},

				{"rady"}, new Object[] {
						new WSLangSetting("_title", "###Dokladové řady", null, null, null, null, null, null)
				},

				{"rozvaha"}, new Object[] {
						new WSLangSetting("_title", "###Rozvaha v plném rozsahu", null, null, null, null, null, null),
						new WSLangSetting("bilance", "###(bilance)", null, null, null, null, null, null),
						new WSLangSetting("doDne", "###do", null, null, null, null, null, null),
						new WSLangSetting("keDni", "###ke dni", null, null, null, null, null, null),
						new WSLangSetting("nazevASidloUcetniJednotky", "###Sídlo, bydliště nebo místo\npodnikání účetní jednotky", null, null, null, null, null, null),
						new WSLangSetting("obchodniFirma", "###Obchodní firma nebo jiný\nnázev účetní jednotky", null, null, null, null, null, null),
						new WSLangSetting("odDne", "###od", null, null, null, null, null, null),
						new WSLangSetting("okamzikSestaveni", "###Okamžik sestavení", null, null, null, null, null, null),
						new WSLangSetting("podpisOrganu", "###Podpisový záznam statutárního orgánu nebo fyzické osoby, která je účetní jednotkou", null, null, null, null, null, null),
						new WSLangSetting("podpisOsoby", "###Podpisový záznam osoby odpovědné za sestavení účetní uzávěrky", null, null, null, null, null, null),
						new WSLangSetting("pravniFormaUcetniJednotky", "###Právní forma účetní jednotky", null, null, null, null, null, null),
						new WSLangSetting("predmetPodnikani", "###Předmět podnikání nebo jiné činnosti", null, null, null, null, null, null),
						new WSLangSetting("rozvaha", "###Rozvaha", null, null, null, null, null, null),
						new WSLangSetting("schvalenoMFCR", "###Zpracované v souladu s vyhláškou č. 500/2002\nSb. ve znění pozdějších předpisů", null, null, null, null, null, null),
						new WSLangSetting("schvalenoMFCRnezisk", "###Zpracované v souladu s vyhláškou č. 504/2002\nSb. ve znění pozdějších předpisů", null, null, null, null, null, null),
						new WSLangSetting("schvalenoMFCRprispevk", "###Zpracované v souladu s vyhláškou č. 505/2002\nSb. ve znění pozdějších předpisů", null, null, null, null, null, null),
						new WSLangSetting("schvalenoMFCRprispevk2010", "###Zpracované v souladu s vyhláškou č. 410/2009\nSb. ve znění pozdějších předpisů", null, null, null, null, null, null),
						new WSLangSetting("schvalenoMFCRslovaci", "###Zpracované v souladu s vyhláškou č. 500/2002\nSb. ve znění pozdějších předpisů", null, null, null, null, null, null),
						new WSLangSetting("vKC", "###(v celých tisících %currency-symbol)", null, null, null, null, null, null),
						new WSLangSetting("zakladniVerze", "###v základním rozsahu", null, null, null, null, null, null),
						new WSLangSetting("zjednodusenaVerze", "###ve zjednodušeném rozsahu", null, null, null, null, null, null),
						new WSLangSetting("zkracenaVerze", "###ve zkráceném rozsahu", null, null, null, null, null, null),
				},

				{"rozvaha$$SUM"}, new Object[] {
						new WSLangSetting("_title", "###Rozvaha ve zjednodušeném rozsahu", null, null, null, null, null, null)
				},

				{"rozvaha$$SUM_ZAKL"}, new Object[] {
						new WSLangSetting("_title", "###Rozvaha v základním rozsahu", null, null, null, null, null, null)
				},

				{"rozvahaPoUctechObraty"}, new Object[] {
						new WSLangSetting("_title", "###Soupis aktiv a pasiv (obraty)", null, null, null, null, null, null)
				},

				{"rozvahaPoUctechStavy"}, new Object[] {
						new WSLangSetting("_title", "###Soupis aktiv a pasiv (zůstatky)", null, null, null, null, null, null)
				},

				{"rozvahaVysledovkaPoUctech"}, new Object[] {
						new WSLangSetting("aktiva", "###Aktiva", null, null, null, null, null, null),
						new WSLangSetting("konecnyZustatek", "###Konečný zůstatek", null, null, null, null, null, null),
						new WSLangSetting("naklady", "###Náklady", null, null, null, null, null, null),
						new WSLangSetting("pasiva", "###Pasiva", null, null, null, null, null, null),
						new WSLangSetting("soucet", "###Celkem", null, null, null, null, null, null),
						new WSLangSetting("uctovaTrida", "###Účt. tř.", null, null, null, null, null, null),
						new WSLangSetting("vynosy", "###Výnosy", null, null, null, null, null, null),
						new WSLangSetting("vysledek", "###Výsledek", null, null, null, null, null, null),
				},

				{"saldo"}, new Object[] {
						new WSLangSetting("_title", "###Saldo", null, null, null, null, null, null)
				},

				{"saldo$$GRUP"}, new Object[] {
						new WSLangSetting("_title", "###Saldo (seskupené)", null, null, null, null, null, null)
				},

				{"saldoNaVysku"}, new Object[] {
						new WSLangSetting("_title", "###Saldo (na výšku)", null, null, null, null, null, null)
				},

				{"saldoNaVysku$$GRUP"}, new Object[] {
						new WSLangSetting("_title", "###Saldo (na výšku, seskupené)", null, null, null, null, null, null)
				},

				{"Sazby_DPH"}, new Object[] {
						new WSLangSetting("_title", "###Sazby DPH", null, null, null, null, null, null)
				},

				{"sesRadky"}, new Object[] {
						new WSLangSetting("_title", "###Řádky sestavy", null, null, null, null, null, null)
				},

				{"sesRadkyPort$$SES$$uSestavy$$BEZ_ROZPADU"}, new Object[] {
						new WSLangSetting("_title", "###Řádky sestavy", null, null, null, null, null, null)
				},

				{"sesRadkyPort$$SES$$uSestavy$$ROZPAD_PREDPIS"}, new Object[] {
						new WSLangSetting("_title", "###Řádky sestavy (Standardní předpis, Uživatelský předpis)", null, null, null, null, null, null)
				},

				{"sesRadkyPort$$SES$$uSestavy$$ROZPAD_UCET"}, new Object[] {
						new WSLangSetting("_title", "###Řádky sestavy (Rozpad na účty)", null, null, null, null, null, null)
				},

				{"sesRadkyRozpadUce"}, new Object[] {
						new WSLangSetting("_title", "###Řádky sestavy (Rozpad na účty)", null, null, null, null, null, null)
				},

				{"sesRadkyStdPred"}, new Object[] {
						new WSLangSetting("_title", "###Řádky sestavy (Standardní předpis, Uživatelský předpis)", null, null, null, null, null, null)
				},

				{"sestavy"}, new Object[] {
						new WSLangSetting("_title", "###Účetní sestavy", null, null, null, null, null, null)
				},

				{"skladKarty"}, new Object[] {
						new WSLangSetting("_title", "###Přehled skladových karet", null, null, null, null, null, null),
						new WSLangSetting("cenaTuz", "###Cena [%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("poslCenaTuz", "###Poslední", null, null, null, null, null, null),
						new WSLangSetting("prumCenaTuz", "###Průměrná", null, null, null, null, null, null),
						new WSLangSetting("stav", "###Stav zásob", null, null, null, null, null, null),
						new WSLangSetting("stavMen", "###[měna]", null, null, null, null, null, null),
						new WSLangSetting("stavMJ", "###v MJ", null, null, null, null, null, null),
						new WSLangSetting("stavTuz", "###[%currency-symbol]", null, null, null, null, null, null),
						new WSLangSetting("sumPrijem", "###Příjem:", null, null, null, null, null, null),
						new WSLangSetting("sumVydej", "###Výdej:", null, null, null, null, null, null),
				},

				{"skladKarty$$SKL$$NES"}, new Object[] {
						new WSLangSetting("_title", "###Přehled skladových karet (s pohyby)", null, null, null, null, null, null)
				},

				{"skladKarty$$SKL$$NES_STR"}, new Object[] {
						new WSLangSetting("_title", "###Přehled skladových karet (s pohyby, stránkovaný)", null, null, null, null, null, null)
				},

				{"skladKartyInventura"}, new Object[] {
						new WSLangSetting("_title", "###Inventurní soupis zboží", null, null, null, null, null, null),
						new WSLangSetting("naSklade", "###Skutečný stav", null, null, null, null, null, null),
				},

				{"skladKartyInventura$$NES"}, new Object[] {
						new WSLangSetting("_title", "###Inventurní soupis zboží (bez stavů)", null, null, null, null, null, null)
				},

				{"sklPol$$SKL"}, new Object[] {
						new WSLangSetting("_title", "###Seznam skladových pohybů", null, null, null, null, null, null)
				},

				{"sklRezervace"}, new Object[] {
						new WSLangSetting("_title", "###Seznam rezervací", null, null, null, null, null, null)
				},

				{"sklVyrCis"}, new Object[] {
						new WSLangSetting("_title", "###Seznam výrobních čísel", null, null, null, null, null, null)
				},

				{"skupFir"}, new Object[] {
						new WSLangSetting("_title", "###Skupiny firem", null, null, null, null, null, null)
				},

				{"skupZboz"}, new Object[] {
						new WSLangSetting("_title", "###Skupiny zboží", null, null, null, null, null, null)
				},

				{"slozenkaA"}, new Object[] {
						new WSLangSetting("_title", "###Poštovní dobírková poukázka A", null, null, null, null, null, null)
				},

				{"smerKod"}, new Object[] {
						new WSLangSetting("_title", "###Kódy bank", null, null, null, null, null, null)
				},

				{"souhrnneHlaseni"}, new Object[] {
						new WSLangSetting("_title", "###Souhrnné hlášení (platné do 2009)", null, null, null, null, null, null)
				},

				{"Staty"}, new Object[] {
						new WSLangSetting("_title", "###Státy", null, null, null, null, null, null)
				},

				{"stavSkladu"}, new Object[] {
						new WSLangSetting("_title", "###Stav skladu k datu", null, null, null, null, null, null)
				},

				{"stavyHlavniKniha"}, new Object[] {
						new WSLangSetting("_title", "###Hlavní kniha (souhrnné obraty za měsíc)", null, null, null, null, null, null)
				},

				{"stavyUctu"}, new Object[] {
						new WSLangSetting("_title", "###Stavy účtů", null, null, null, null, null, null),
						new WSLangSetting("Dal", "###Dal", null, null, null, null, null, null),
						new WSLangSetting("Md", "###Má dáti", null, null, null, null, null, null),
						new WSLangSetting("obrat", "###Obrat", null, null, null, null, null, null),
						new WSLangSetting("zaUcetObdobi", "###Za účetní období", null, null, null, null, null, null),
						new WSLangSetting("zustatek", "###Zůstatek", null, null, null, null, null, null),
				},

				{"stavyUctuPocatky"}, new Object[] {
						new WSLangSetting("_title", "###Počáteční stavy účtů - kontrolní tisk", null, null, null, null, null, null)
				},

				{"stitky"}, new Object[] {
						new WSLangSetting("_title", "###Regálové štítky (70x30 mm)", null, null, null, null, null, null),
						new WSLangSetting("za", "###za", null, null, null, null, null, null),
				},

				{"strediska"}, new Object[] {
						new WSLangSetting("_title", "###Střediska", null, null, null, null, null, null)
				},

				{"TypDokl"}, new Object[] {
						new WSLangSetting("_title", "###Přehled typů dokladů", null, null, null, null, null, null)
				},

				{"TypDokl$$BAN"}, new Object[] {
						new WSLangSetting("_title", "###Seznam typů bankovních dokladů", null, null, null, null, null, null)
				},

				{"TypDokl$$POK"}, new Object[] {
						new WSLangSetting("_title", "###Seznam typů pokladních dokladů", null, null, null, null, null, null)
				},

				{"typDoklSkl$$SKL"}, new Object[] {
						new WSLangSetting("_title", "###Seznam typů skladových dokladů", null, null, null, null, null, null)
				},

				{"typLeasingu"}, new Object[] {
						new WSLangSetting("_title", "###Typy leasingů", null, null, null, null, null, null)
				},

				{"typUcetOp"}, new Object[] {
						new WSLangSetting("_title", "###Seznam předpisů zaúčtování", null, null, null, null, null, null)
				},

				{"ucetniDenik"}, new Object[] {
						new WSLangSetting("_title", "###Účetní deník", null, null, null, null, null, null)
				},

				{"ucetniObdobi"}, new Object[] {
						new WSLangSetting("_title", "###Účetní období", null, null, null, null, null, null)
				},

				{"ucetniOsnova"}, new Object[] {
						new WSLangSetting("_title", "###Účetní osnova", null, null, null, null, null, null)
				},

				{"ucetniRozvrh"}, new Object[] {
						new WSLangSetting("_title", "###Účtový rozvrh", null, null, null, null, null, null)
				},

				{"uhrazeneDoklady"}, new Object[] {
						new WSLangSetting("_title", "###Uhrazené doklady", null, null, null, null, null, null),
						new WSLangSetting("castka", "Kwota", null, null, null, null, null, null),
						new WSLangSetting("sumCelkem", "Razem", null, null, null, null, null, null),
						new WSLangSetting("zbyvaSparovat", "###Zbývá spárovat", null, null, null, null, null, null),
						new WSLangSetting("zbyvaUhradit", "Pozostaje do zapłacenia", null, null, null, null, null, null),
				},

				{"upominka"}, new Object[] {
						new WSLangSetting("_title", "Upomnienie", null, null, null, null, null, null),
						new WSLangSetting("adresaDodavatele", "Adres dostawcy:", null, null, null, null, null, null),
				},

				{"uzaverkoveOperace"}, new Object[] {
						new WSLangSetting("_title", "###Uzávěrkové operace", null, null, null, null, null, null),
						new WSLangSetting("celkem", "###Celkem", null, null, null, null, null, null),
						new WSLangSetting("mezisoucetObratu", "###Mezisoučet obratů", null, null, null, null, null, null),
						new WSLangSetting("zisk", "###Zisk 710 / 702", null, null, null, null, null, null),
						new WSLangSetting("ztrata", "###Ztráta 702 / 710", null, null, null, null, null, null),
				},

				{"vykazCenPohyby"}, new Object[] {
						new WSLangSetting("_title", "###Nákupní, prodejní a skladové pohyby", null, null, null, null, null, null),
						new WSLangSetting("sumCelkemFAP", "###Faktury přijaté", null, null, null, null, null, null),
						new WSLangSetting("sumCelkemFAV", "###Faktury vydané", null, null, null, null, null, null),
						new WSLangSetting("sumCelkemPOKPrijem", "###Pokladna - příjem", null, null, null, null, null, null),
						new WSLangSetting("sumCelkemPOKVydej", "###Pokladna - výdej", null, null, null, null, null, null),
						new WSLangSetting("sumCelkemSKLPrijem", "###Sklad - příjem", null, null, null, null, null, null),
						new WSLangSetting("sumCelkemSKLVydej", "###Sklad - výdej", null, null, null, null, null, null),
				},

				{"vykazHospodareni"}, new Object[] {
						new WSLangSetting("_title", "###Výkaz hospodaření", null, null, null, null, null, null),
						new WSLangSetting("mesic", "###Měsíc", null, null, null, null, null, null),
						new WSLangSetting("rok", "###Rok", null, null, null, null, null, null),
						new WSLangSetting("vykazHospodareniZa", "###Výkaz hospodaření za měsíc", null, null, null, null, null, null),
						new WSLangSetting("zahrnovany", "###zahrnované", null, null, null, null, null, null),
						new WSLangSetting("ziskZtrata", "###Zisk (+), ztráta (-)", null, null, null, null, null, null),
				},

				{"vykazMossPrehled"}, new Object[] {
						new WSLangSetting("_title", "###Daňové přiznání MOSS (přehled)", null, null, null, null, null, null)
				},

				{"vysledovka"}, new Object[] {
						new WSLangSetting("vysledovka", "###Výkaz zisku a ztráty", null, null, null, null, null, null)
				},

				{"vysledovka$$NES"}, new Object[] {
						new WSLangSetting("_title", "###Výkaz zisku a ztráty v plném rozsahu", null, null, null, null, null, null)
				},

				{"vysledovka$$SUM"}, new Object[] {
						new WSLangSetting("_title", "###Výkaz zisku a ztráty ve zjednodušeném rozsahu", null, null, null, null, null, null)
				},

				{"vysledovka$$SUM_ZAKL"}, new Object[] {
						new WSLangSetting("_title", "###Výkaz zisku a ztráty v základním rozsahu", null, null, null, null, null, null)
				},

				{"vysledovkaPoUctechObraty"}, new Object[] {
						new WSLangSetting("_title", "###Soupis nákladů a výnosů (obraty)", null, null, null, null, null, null)
				},

				{"vysledovkaPoUctechStavy"}, new Object[] {
						new WSLangSetting("_title", "###Soupis nákladů a výnosů (zůstatky)", null, null, null, null, null, null)
				},

				{"Zakazka"}, new Object[] {
						new WSLangSetting("_title", "###Zakázky", null, null, null, null, null, null)
				},

				{"zapocetPohledavek"}, new Object[] {
						new WSLangSetting("_title", "###Dohoda o vzájemném zápočtu pohledávek", null, null, null, null, null, null),
						new WSLangSetting("a", "###a", null, null, null, null, null, null),
						new WSLangSetting("celkemZapocteno", "###Celkem započteno:", null, null, null, null, null, null),
						new WSLangSetting("cisDokl", "###Doklad", null, null, null, null, null, null),
						new WSLangSetting("cisloZapoctu", "###Číslo zápočtu", null, null, null, null, null, null),
						new WSLangSetting("datSplat", "###Splatnost", null, null, null, null, null, null),
						new WSLangSetting("datVyst", "###Vystaveno", null, null, null, null, null, null),
						new WSLangSetting("dohoda", "###Dohoda o vzájemném započtení pohledávek", null, null, null, null, null, null),
						new WSLangSetting("obeStrany", "###Obě strany se ke dni %p dohodly na vzájemném zápočtu částky %p %p.", null, null, null, null, null, null),
						new WSLangSetting("podleParagrafu", "###podle §364 Obchodního zákoníku a §580 Občanského zákoníku", null, null, null, null, null, null),
						new WSLangSetting("podleParagrafu1982", "###podle §1982 Občanského zákoníku", null, null, null, null, null, null),
						new WSLangSetting("pohledavka", "###pohledávka firmy %p za firmu %p:", null, null, null, null, null, null),
						new WSLangSetting("potvrzenouKopii", "###Potvrzenou kopii zašlete, prosím, zpět na naši adresu.", null, null, null, null, null, null),
						new WSLangSetting("seDohodli", "###uzavírají dohodu o vzájemném zápočtu níže uvedených pohledávek a závazků", null, null, null, null, null, null),
						new WSLangSetting("sumCelkem", "###Fakturováno", null, null, null, null, null, null),
						new WSLangSetting("varSym", "###VS", null, null, null, null, null, null),
						new WSLangSetting("za", "###za %p", null, null, null, null, null, null),
						new WSLangSetting("zapocteno", "###Započteno", null, null, null, null, null, null),
						new WSLangSetting("zavazek", "###závazek firmy %p vůči firmě %p:", null, null, null, null, null, null),
						new WSLangSetting("zbyvaUhradit", "###Zbývá uhradit", null, null, null, null, null, null),
				},

				{"zapocetPohledavekJednostranny"}, new Object[] {
						new WSLangSetting("_title", "###Jednostranný zápočet pohledávek", null, null, null, null, null, null),
						new WSLangSetting("dohoda", "###Jednostranný zápočet pohledávek a závazků", null, null, null, null, null, null),
						new WSLangSetting("podleParagrafu", "###podle §364-368 Obchodního zákoníku a §580-581 Občanského zákoníku", null, null, null, null, null, null),
						new WSLangSetting("podleParagrafu1982", "###podle §1982 Občanského zákoníku", null, null, null, null, null, null),
						new WSLangSetting("sdelujemeVam", "###Sdělujeme Vám, že ke dni %p započítáváme níže uvedené pohledávky a závazky:", null, null, null, null, null, null),
						new WSLangSetting("sPozdravem", "###S pozdravem", null, null, null, null, null, null),
						new WSLangSetting("vSidloOrganizaceDne", "###V %p dne %p.", null, null, null, null, null, null),
				},

				{"zapujcky"}, new Object[] {
						new WSLangSetting("_title", "###Majetek - zápůjčky", null, null, null, null, null, null)
				},

				{"zebraStitkyMaster$$cenAkt$$SUM"}, new Object[] {
						new WSLangSetting("_title", "###Regálové štítky (Zebra, 50x30mm)", null, null, null, null, null, null)
				},

				{"zebraStitkyMaster$$NES"}, new Object[] {
						new WSLangSetting("_title", "###Štítky (Zebra, 50x30mm, pro kus na položce dokladu)", null, null, null, null, null, null)
				},

				{"zebraStitkyMaster$$SUM"}, new Object[] {
						new WSLangSetting("_title", "###Štítky (Zebra, 50x30mm, pro položku dokladu)", null, null, null, null, null, null)
				},
		};

		// Hands back the local array itself; the UPPER_CASE name is only a local variable, not a
		// shared constant. An empty or reordered table would go unnoticed here, because the method
		// does not check the row pairing or any group's contents before returning.
		return LANG_SETTINGS;
	}

}
