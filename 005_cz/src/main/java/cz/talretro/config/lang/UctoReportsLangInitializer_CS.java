/*
 * Supplies the Czech texts for printed reports as one static table of key and text pairs, grouped
 * by report name. The constructor hands a bundle name and the language code "cs" to the base
 * class, and getReports builds and returns the table on each call. The table alternates rows: a
 * one-element row holding a group name, then a row of WSLangSetting entries for that group,
 * starting with a "global" group. The texts keep literal markers such as "%p" and
 * "%currency-symbol" and embedded "\n" line breaks unchanged; nothing in this class fills them in.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Holds no fields and no state of its own, so all of its behaviour beyond getReports and the
 * constructor arguments comes from WSAbstractLangInitializer. Adding a text for a report means
 * adding a WSLangSetting to that report's group row, or adding a new pair of rows for a new group.
 */
public class UctoReportsLangInitializer_CS extends WSAbstractLangInitializer {


	/**
	 * Takes no arguments, so the bundle name and language for these texts are fixed here and
	 * cannot be chosen by the caller.
	 */
	public UctoReportsLangInitializer_CS() {
		// Passes the bundle name first and the language code second; "cs" matches the Czech texts
		// that getReports returns, so changing only one of the two would pair Czech texts with
		// another language code.
		super("lang.ucto.reports", "cs");
	}


	/**
	 * Builds the table inside the method, so each call creates new arrays and new WSLangSetting
	 * objects, and a caller that changes the returned arrays does not affect later calls. Row 0 is
	 * { "global" }, row 1 holds its settings, row 2 is { "adresar" }, row 3 holds its two
	 * settings, and so on: even indexes hold group names and odd indexes hold settings. The table
	 * has no single-row group, so its length is always even. Nothing here checks for duplicate
	 * group names.
	 */
	public Object[][] getReports() {

		final Object LANG_SETTINGS[][] = {
			{ "global" },
			{

				// GLOBALNI KONTEXT --------------------------------------------------------------

				new WSLangSetting("celkem","Celkem:",null,null,null,null,null,null),
				new WSLangSetting("celkemKc","Celkem v %currency-symbol",null,null,null,null,null,null),
				new WSLangSetting("celkemMena","Celkem v měně",null,null,null,null,null,null),
				new WSLangSetting("celkemNeucetni","Celkem neúčetní:",null,null,null,null,null,null),
				new WSLangSetting("celkemPrijem","Celkem příjem:",null,null,null,null,null,null),
				new WSLangSetting("celkemUcetni","Celkem účetní:",null,null,null,null,null,null),
				new WSLangSetting("celkemVydej","Celkem výdej:",null,null,null,null,null,null),
				new WSLangSetting("clenEU","Člen EU",null,null,null,null,null,null),
				new WSLangSetting("developerMode","Neplatný tisk",null,null,null,null,null,null),
				new WSLangSetting("dodaciList","Dodací list",null,null,null,null,null,null),
				new WSLangSetting("dodavatel","Dodavatel",null,null,null,null,null,null),
				new WSLangSetting("dph","DPH",null,null,null,null,null,null),
				new WSLangSetting("eetBkp","BKP",null,null,null,null,null,null),
				new WSLangSetting("error","CHYBA",null,null,null,null,null,null),
				new WSLangSetting("juh","Již uhrazeno",null,null,null,null,null,null),
				new WSLangSetting("konSymbol","Konst. symbol",null,null,null,null,null,null),
				new WSLangSetting("konverzniKurz","konverzní kurz",null,null,null,null,null,null),
				new WSLangSetting("kUhrade","K úhradě",null,null,null,null,null,null),
				new WSLangSetting("kUhradekDatu","K úhradě k datu",null,null,null,null,null,null),
				new WSLangSetting("kUhradeMen","K úhradě [měna]",null,null,null,null,null,null),
				new WSLangSetting("mena","měna",null,null,null,null,null,null),
				new WSLangSetting("predvaha","Obratová předvaha",null,null,null,null,null,null),
				new WSLangSetting("merJed","Měrné jednotky",null,null,null,null,null,null),
				new WSLangSetting("mesic","Měsíc",null,null,null,null,null,null),
				new WSLangSetting("mobil","Mobil",null,null,null,null,null,null),
				new WSLangSetting("nazFirmy","Název firmy",null,null,null,null,null,null),
				new WSLangSetting("nevyplnen","Nevyplněn",null,null,null,null,null,null),
				new WSLangSetting("odberatel","Odběratel",null,null,null,null,null,null),
				new WSLangSetting("PenUstav","Peněžní ústav",null,null,null,null,null,null),
				new WSLangSetting("prevzalDne","Převzal dne",null,null,null,null,null,null),
				new WSLangSetting("prodejkaNeplatce","Zjednodušený doklad",null,null,null,null,null,null),
				new WSLangSetting("prodejkaZaHotove","Prodejka za hotové",null,null,null,null,null,null),
				new WSLangSetting("prodejkaZaHotoveDobropis","Prodejka za hotové - Dobropis",null,null,null,null,null,null),
				new WSLangSetting("provozovna","Provozovna",null,null,null,null,null,null),
				new WSLangSetting("razitko","Razítko",null,null,null,null,null,null),
				new WSLangSetting("reportVytiskl","Vytiskl",null,null,null,null,null,null),
				new WSLangSetting("rozdil","Rozdíl",null,null,null,null,null,null),
				new WSLangSetting("rozvaha","Rozvaha (Bilance)",null,null,null,null,null,null),
				new WSLangSetting("specSymbol","Specifický symbol",null,null,null,null,null,null),
				new WSLangSetting("stornovano","Stornováno",null,null,null,null,null,null),
				new WSLangSetting("stranka","Stránka",null,null,null,null,null,null),
				new WSLangSetting("sumacePotlacena"," (bez sumací)",null,null,null,null,null,null),
				new WSLangSetting("sumCelkemMen","Celkem [měna]",null,null,null,null,null,null),
				new WSLangSetting("syntetickyUcet","Syntetický účet",null,null,null,null,null,null),
				new WSLangSetting("tisknutoDne","Tisknuto dne",null,null,null,null,null,null),
				new WSLangSetting("ucetniObdobiNeniUzavreno","Účetní období není uzavřeno!",null,null,null,null,null,null),
				new WSLangSetting("uhrazeneDoklady","Uhrazené doklady",null,null,null,null,null,null),
				new WSLangSetting("varSymbol","Variabilní symbol",null,null,null,null,null,null),
				new WSLangSetting("vysledovka","Výkaz zisku a ztráty",null,null,null,null,null,null),
				new WSLangSetting("vytistenoSystemem","Vytištěno systémem %p",null,null,null,null,null,null),
				new WSLangSetting("ZbyvaUhradit","Zbývá k úhradě",null,null,null,null,null,null)

			},
			{ "adresar" },
			{

				// ADRESAR ------------------------------------------------------------------

				new WSLangSetting("_title","Adresář",null,null,null,null,null,null),
				new WSLangSetting("nastaveniSidlo","Adresa sídla",null,null,null,null,null,null)

			},
			{ "adrUdalosti" },
			{

				// ADRESAR UDALOSTI ---------------------------------------------------------

				new WSLangSetting("_title","Události",null,null,null,null,null,null)

			},
			{ "analyzaZakazky" },
			{

				// ANALYZA ZAKAZKY ----------------------------------------------------------

				new WSLangSetting("_title","Účetní analýza zakázky",null,null,null,null,null,null),
				new WSLangSetting("sumaZaUcet","Suma za účet",null,null,null,null,null,null),
				new WSLangSetting("sumaZaZakazku","Suma za zakázku",null,null,null,null,null,null),
				new WSLangSetting("zisk","Zisk",null,null,null,null,null,null)

			},
			{ "analyzaZakazkyRozsirena" },
			{

				// KARTA ZAKAZKY ------------------------------------------------------------

				new WSLangSetting("_title","Karta zakázky",null,null,null,null,null,null),
				new WSLangSetting("celkovaBilanceZakazky","Celková bilance zakázky",null,null,null,null,null,null),
				new WSLangSetting("cisDokl","Doklad",null,null,null,null,null,null),
				new WSLangSetting("naklad","Náklady",null,null,null,null,null,null),
				new WSLangSetting("polozkyFaktur","Položky faktur",null,null,null,null,null,null),
				new WSLangSetting("polozkyPokladny","Položky pokladních dokladů",null,null,null,null,null,null),
				new WSLangSetting("polozkySkladu","Položky skladových dokladů",null,null,null,null,null,null),
				new WSLangSetting("rozdil","Bilance",null,null,null,null,null,null),
				new WSLangSetting("ucetniAnalyzaZakazky","Účetní analýza zakázky",null,null,null,null,null,null),
				new WSLangSetting("vynos","Výnosy",null,null,null,null,null,null)

			},
			{ "analyzaZakazkyRozsirena$$NES" },
			{

				// KARTA ZAKAZKY (bez sumací) -----------------------------------------------

				new WSLangSetting("_title","Analýza zakázky",null,null,null,null,null,null)

			},
			{ "balikNaPostu" },
			{

				// BALIK NA POSTU -----------------------------------------------------------

				new WSLangSetting("_title","Balík na poštu/Balík do ruky",null,null,null,null,null,null)

			},
			{ "balikovyPodaciArch" },
			{

				// BALIKOVY PODACI ARCH (ceskaposta) ---------------------------------------

				new WSLangSetting("_title","Poštovní podací arch na balíky",null,null,null,null,null,null)

			},
			{ "Bsp$$BAN" },
			{

				// SEZNAM BANKOVNICH UCTU ---------------------------------------------------

				new WSLangSetting("_title","Seznam bankovních účtů",null,null,null,null,null,null)

			},
			{ "Bsp$$POK" },
			{

				// SEZNAM POKLADEN ----------------------------------------------------------

				new WSLangSetting("_title","Seznam pokladen",null,null,null,null,null,null)

			},
			{ "Bsp$$SKL" },
			{

				// SEZNAM SKLADU ------------------------------------------------------------

				new WSLangSetting("_title","Seznam skladů",null,null,null,null,null,null)

			},
			{ "cashFlow" },
			{

				// CASH FLOW ----------------------------------------------------------------

				new WSLangSetting("_title","Přehled o peněžních tocích",null,null,null,null,null,null),
				new WSLangSetting("cashFlow","Přehled o peněžních tocích",null,null,null,null,null,null)

			},
			{ "cashFlow$$MIN_OBDOBI" },
			{

				// CASH FLOW ----------------------------------------------------------------

				new WSLangSetting("_title","Přehled o peněžních tocích (včetně údajů za minulé období)",null,null,null,null,null,null),
				new WSLangSetting("cashFlow","Přehled o peněžních tocích",null,null,null,null,null,null)

			},
			{ "cenHladPrehled" },
			{

				// PREHLED CENOVYCH UROVNI --------------------------------------------------

				new WSLangSetting("_title","Přehled cenových úrovní",null,null,null,null,null,null)

			},
			{ "cenik" },
			{

				// CENIK S NAKUPNIMI CENAMI -------------------------------------------------

				new WSLangSetting("_title","Ceník s nákupními cenami",null,null,null,null,null,null),
				new WSLangSetting("cenaBezDph","Cena bez DPH",null,null,null,null,null,null),
				new WSLangSetting("cenaSDph","Cena s DPH",null,null,null,null,null,null)

			},
			{ "cenikBezNakupni" },
			{

				// CENIK BEZ NAKUPNICH CEN --------------------------------------------------

				new WSLangSetting("_title","Ceník bez nákupních cen",null,null,null,null,null,null)

			},
			{ "cenikIndividualniVystupni" },
			{

				// PRODEJNI CENIK -----------------------------------------------------------

				new WSLangSetting("_title","Prodejní ceník",null,null,null,null,null,null)

			},
			{ "cenikIndividualniVystupniMnoz" },
			{

				// PRODEJNI CENIK MNOZ SLEVY ------------------------------------------------

				new WSLangSetting("_title","Prodejní ceník (množstevní slevy, bez DPH)",null,null,null,null,null,null),
				new WSLangSetting("od","od",null,null,null,null,null,null)

			},
			{ "cenikIndividualniVystupniMnozDph" },
			{

				// PRODEJNI CENIK MNOZ SLEVY -------------------------------------------------

				new WSLangSetting("_title","Prodejní ceník (množstevní slevy, s DPH)",null,null,null,null,null,null)

			},
			{ "cenikNakupProdej" },
			{

				// CENIK S NAKUPNIMI A PRODEJNIMI CENAMI ------------------------------------

				new WSLangSetting("_title","Ceník s nákupními a prodejními cenami",null,null,null,null,null,null)

			},
			{ "cenikVystupni" },
			{

				// PRODEJNI CENIK -----------------------------------------------------------

				new WSLangSetting("_title","Prodejní ceník",null,null,null,null,null,null)

			},
			{ "cenikVystupniSPoplatky" },
			{

				// PRODEJNI CENIK S POPLATKY ------------------------------------------------

				new WSLangSetting("_title","Prodejní ceník (s poplatky)",null,null,null,null,null,null),
				new WSLangSetting("cenaVcetnePoplatku","Cena včetně poplatků:",null,null,null,null,null,null),
				new WSLangSetting("poplatky","Poplatky:",null,null,null,null,null,null)

			},
			{ "chart-landscape" },
			{

				// GRAF ---------------------------------------------------------------------

				new WSLangSetting("_title","-",null,null,null,null,null,null)

			},
			{ "cisClenDph" },
			{

				// CIS CLEN DPH -------------------------------------------------------------

				new WSLangSetting("_title","Řádek DPH",null,null,null,null,null,null)

			},
			{ "danovaEvidence" },
			{

				// DANOVA EVIDENCE ----------------------------------------------------------

				new WSLangSetting("_title","Výkaz daňové evidence",null,null,null,null,null,null),
				new WSLangSetting("danEvid.NeDa","Nespadá do daňové evidence",null,null,null,null,null,null),
				new WSLangSetting("danEvid.Par1","§10",null,null,null,null,null,null),
				new WSLangSetting("danEvid.Par7","§7",null,null,null,null,null,null),
				new WSLangSetting("danEvid.Par8","§8",null,null,null,null,null,null),
				new WSLangSetting("danEvid.Par9","§9",null,null,null,null,null,null),
				new WSLangSetting("danEvid.SocP","Platba sociálního pojištění",null,null,null,null,null,null),
				new WSLangSetting("danEvid.Zdra","Platba zdravotního pojištění",null,null,null,null,null,null),
				new WSLangSetting("nevyplnenTypUcOp","Nevyplněn předpis zaúčtování",null,null,null,null,null,null),
				new WSLangSetting("rozdilPrijemVydej","Rozdíl příjmů a výdajů:",null,null,null,null,null,null)

			},
			{ "dodaciList" },
			{

				// DODACI LIST --------------------------------------------------------------

				new WSLangSetting("_title","Dodací list",null,null,null,null,null,null),
				new WSLangSetting("hmotnost","Hmotnost [kg]",null,null,null,null,null,null),
				new WSLangSetting("kFAVtypPohybu.prijem","k vydané faktuře",null,null,null,null,null,null),
				new WSLangSetting("kPOKtypPohybu.prijem","k příjmovému pokladnímu dokladu",null,null,null,null,null,null),
				new WSLangSetting("kPOKtypPohybu.vydej","k výdajovému pokladnímu dokladu",null,null,null,null,null,null),
				new WSLangSetting("kSKLtypPohybu.prijem","k příjemce",null,null,null,null,null,null),
				new WSLangSetting("kSKLtypPohybu.vydej","k výdejce",null,null,null,null,null,null),
				new WSLangSetting("prevzatoDne","Převzato dne",null,null,null,null,null,null)

			},
			{ "dodaciList$$SUM_CEN" },
			{

				// DODACI LIST S PRODEJNIMI CENAMI ------------------------------------------

				new WSLangSetting("_title","Dodací list s prodejními cenami",null,null,null,null,null,null)

			},
			{ "Doklady" },
			{

				// DOKLADY ------------------------------------------------------------------

				new WSLangSetting("_title","Přehled dokladů",null,null,null,null,null,null)

			},
			{ "Doklady$$FAV" },
			{

				// DOKLADY FAV --------------------------------------------------------------

				new WSLangSetting("_title","Seznam vydaných faktur",null,null,null,null,null,null)

			},
			{ "Doklady$$PHL" },
			{

				// DOKLADY PHL --------------------------------------------------------------

				new WSLangSetting("_title","Seznam ostatních pohledávek",null,null,null,null,null,null)

			},
			{ "Doklady$$ZAV" },
			{

				// DOKLADY ZAV --------------------------------------------------------------

				new WSLangSetting("_title","Seznam ostatních závazků",null,null,null,null,null,null)

			},
			{ "DokladyAdresar$$FAV" },
			{

				// ADRESAR DOKLADY FAV ------------------------------------------------------

				new WSLangSetting("_title","Seznam vydaných faktur (sumace podle firmy)",null,null,null,null,null,null)

			},
			{ "DokladyAdresarFAP$$FAP" },
			{

				// ADRESAR DOKLADY FAP ------------------------------------------------------

				new WSLangSetting("_title","Seznam přijatých faktur (sumace podle firmy)",null,null,null,null,null,null)

			},
			{ "DokladyBanPok$$BAN" },
			{

				// BANKOVNI DOKLADY ---------------------------------------------------------

				new WSLangSetting("_title","Seznam bankovních dokladů",null,null,null,null,null,null)

			},
			{ "DokladyBanPok$$POK" },
			{

				// POKLADNI DOKLADY ---------------------------------------------------------

				new WSLangSetting("_title","Seznam pokladních dokladů",null,null,null,null,null,null)

			},
			{ "DokladyFAP$$FAP" },
			{

				// DOKLADY FAP (na šířku) ---------------------------------------------------

				new WSLangSetting("_title","Seznam přijatých faktur (na šířku)",null,null,null,null,null,null)

			},
			{ "DokladyINT$$INT" },
			{

				// INTERNI DOKLADY ----------------------------------------------------------

				new WSLangSetting("_title","Seznam interních dokladů",null,null,null,null,null,null)

			},
			{ "dokladyObchod" },
			{

				// DOKLADY OBCHOD -----------------------------------------------------------

				new WSLangSetting("zbyvaRealizovat","Zbývá realizovat",null,null,null,null,null,null)

			},
			{ "dokladyObchod$$NAP" },
			{

				// DOKLADY OBCHOD -----------------------------------------------------------

				new WSLangSetting("_title","Přehled přijatých nabídek ",null,null,null,null,null,null)

			},
			{ "dokladyObchod$$NAV" },
			{

				// DOKLADY OBCHOD -----------------------------------------------------------

				new WSLangSetting("_title","Přehled vydaných nabídek",null,null,null,null,null,null)

			},
			{ "dokladyObchod$$OBP" },
			{

				// DOKLADY OBCHOD -----------------------------------------------------------

				new WSLangSetting("_title","Přehled přijatých objednávek",null,null,null,null,null,null)

			},
			{ "dokladyObchod$$OBV" },
			{

				// DOKLADY OBCHOD -----------------------------------------------------------

				new WSLangSetting("_title","Přehled vydaných objednávek",null,null,null,null,null,null)

			},
			{ "dokladyObchod$$PPP" },
			{

				// DOKLADY OBCHOD -----------------------------------------------------------

				new WSLangSetting("_title","Přehled přijatých poptávek",null,null,null,null,null,null)

			},
			{ "dokladyObchod$$PPV" },
			{

				// DOKLADY OBCHOD -----------------------------------------------------------

				new WSLangSetting("_title","Přehled vydaných poptávek",null,null,null,null,null,null)

			},
			{ "dokladySRekapitulaciDph" },
			{

				// SEZNAM DOKLADU S REKAPITULACI DPH ----------------------------------------

				new WSLangSetting("_title","Seznam dokladů s rekapitulací DPH",null,null,null,null,null,null),
				new WSLangSetting("celkemNeucetniPrijem","Celkem neúčetní příjem:",null,null,null,null,null,null),
				new WSLangSetting("celkemNeucetniVydej","Celkem neúčetní výdej:",null,null,null,null,null,null),
				new WSLangSetting("celkemUcetniPrijem","Celkem účetní příjem:",null,null,null,null,null,null),
				new WSLangSetting("celkemUcetniVydej","Celkem účetní výdej:",null,null,null,null,null,null),
				new WSLangSetting("datVyst","Vystaveno",null,null,null,null,null,null),
				new WSLangSetting("duzpUcto","DUZP",null,null,null,null,null,null),
				new WSLangSetting("kod","Číslo dokladu",null,null,null,null,null,null),
				new WSLangSetting("snizena","Snížená",null,null,null,null,null,null),
				new WSLangSetting("sumCelkem","Celkem [%currency-symbol]",null,null,null,null,null,null),
				new WSLangSetting("sumDph","Dph [%currency-symbol]",null,null,null,null,null,null),
				new WSLangSetting("sumOsv","Osvobozeno [%currency-symbol]",null,null,null,null,null,null),
				new WSLangSetting("sumZkl","Základ [%currency-symbol]",null,null,null,null,null,null),
				new WSLangSetting("ucetni","Účetní",null,null,null,null,null,null),
				new WSLangSetting("zakladni","Základní",null,null,null,null,null,null)

			},
			{ "dokladySRekapitulaciDph$$BAN" },
			{

				// SEZNAM DOKLADU S REKAPITULACI DPH ----------------------------------------

				new WSLangSetting("_title","Seznam bankovních dokladů (s rekapitulací DPH)",null,null,null,null,null,null)

			},
			{ "dokladySRekapitulaciDph$$FAP" },
			{

				// SEZNAM DOKLADU S REKAPITULACI DPH ----------------------------------------

				new WSLangSetting("_title","Seznam přijatých faktur (s rekapitulací DPH)",null,null,null,null,null,null)

			},
			{ "dokladySRekapitulaciDph$$FAV" },
			{

				// SEZNAM DOKLADU S REKAPITULACI DPH ----------------------------------------

				new WSLangSetting("_title","Seznam vydaných faktur (s rekapitulací DPH)",null,null,null,null,null,null)

			},
			{ "dokladySRekapitulaciDph$$INT" },
			{

				// SEZNAM DOKLADU S REKAPITULACI DPH ----------------------------------------

				new WSLangSetting("_title","Seznam interních dokladů (s rekapitulací DPH)",null,null,null,null,null,null)

			},
			{ "dokladySRekapitulaciDph$$PHL" },
			{

				// SEZNAM DOKLADU S REKAPITULACI DPH ----------------------------------------

				new WSLangSetting("_title","Seznam ostatních pohledávek (s rekapitulací DPH)",null,null,null,null,null,null)

			},
			{ "dokladySRekapitulaciDph$$POK" },
			{

				// SEZNAM DOKLADU S REKAPITULACI DPH ----------------------------------------

				new WSLangSetting("_title","Seznam pokladních dokladů (s rekapitulací DPH)",null,null,null,null,null,null)

			},
			{ "dokladySRekapitulaciDph$$ZAV" },
			{

				// SEZNAM DOKLADU S REKAPITULACI DPH ----------------------------------------

				new WSLangSetting("_title","Seznam ostatních závazků (s rekapitulací DPH)",null,null,null,null,null,null)

			},
			{ "doklSklad" },
			{

				// SEZNAM SKLADOVYCH DOKLADU ------------------------------------------------

				new WSLangSetting("_title","Seznam skladových dokladů",null,null,null,null,null,null)

			},
			{ "eetOznameni" },
			{

				// EET OZNAMENI -------------------------------------------------------------

				new WSLangSetting("duleziteOznameni","Informační oznámení",null,null,null,null,null,null),
				new WSLangSetting("textBezny","Podle zákona o evidenci tržeb je prodávající povinen vystavit kupujícímu účtenku.\nZároveň je povinen zaevidovat přijatou tržbu\nu správce daně online; v případě technického výpadku pak nejpozději do 48 hodin.",null,null,null,null,null,null),
				new WSLangSetting("textZjednoduseny","Podle zákona o evidenci tržeb je prodávající povinen vystavit kupujícímu účtenku.\nPříjemce tržby eviduje tržby ve zjednodušeném režimu, tzn. je povinen zaevidovat přijatou tržbu u správce daně nejpozději do 5 dnů.",null,null,null,null,null,null)

			},
			{ "eetOznameni$$NES" },
			{

				// EET OZNAMENI (zjednodušený režim) ----------------------------------------

				new WSLangSetting("_title","Informační oznámení EET - zjednodušený režim",null,null,null,null,null,null)

			},
			{ "eetOznameni$$SUM" },
			{

				// EET OZNAMENI (běžný režim) -----------------------------------------------

				new WSLangSetting("_title","Informační oznámení EET - běžný režim",null,null,null,null,null,null)

			},
			{ "fakPol$$FAP" },
			{

				// FAKTURAČNÍ POLOŽKY ------------------------------------------------------

				new WSLangSetting("_title","Přehled položek přijatých faktur",null,null,null,null,null,null)

			},
			{ "fakPol$$FAV" },
			{

				// FAKTURAČNÍ POLOŽKY ------------------------------------------------------

				new WSLangSetting("_title","Přehled položek vydaných faktur",null,null,null,null,null,null)

			},
			{ "fakPol$$NAP" },
			{

				// FAKTURAČNÍ POLOŽKY ------------------------------------------------------

				new WSLangSetting("_title","Přehled položek přijatých nabídek",null,null,null,null,null,null)

			},
			{ "fakPol$$NAV" },
			{

				// FAKTURAČNÍ POLOŽKY ------------------------------------------------------

				new WSLangSetting("_title","Přehled položek vydaných nabídek",null,null,null,null,null,null)

			},
			{ "fakPol$$OBP" },
			{

				// FAKTURAČNÍ POLOŽKY ------------------------------------------------------

				new WSLangSetting("_title","Přehled položek přijatých objednávek",null,null,null,null,null,null)

			},
			{ "fakPol$$OBV" },
			{

				// FAKTURAČNÍ POLOŽKY ------------------------------------------------------

				new WSLangSetting("_title","Přehled položek vydaných objednávek",null,null,null,null,null,null)

			},
			{ "fakPol$$POK" },
			{

				// FAKTURAČNÍ POLOŽKY ------------------------------------------------------

				new WSLangSetting("_title","Přehled položek pokladních dokladů",null,null,null,null,null,null)

			},
			{ "fakPol$$PPP" },
			{

				// FAKTURAČNÍ POLOŽKY ------------------------------------------------------

				new WSLangSetting("_title","Přehled položek přijatých poptávek",null,null,null,null,null,null)

			},
			{ "fakPol$$PPV" },
			{

				// FAKTURAČNÍ POLOŽKY ------------------------------------------------------

				new WSLangSetting("_title","Přehled položek vydaných poptávek",null,null,null,null,null,null)

			},
			{ "Fakt_PRI" },
			{

				// FAKTURY PRIJATE ----------------------------------------------------------

				new WSLangSetting("konSymbol","Konstantní",null,null,null,null,null,null),
				new WSLangSetting("specSymbol","Specifický",null,null,null,null,null,null),
				new WSLangSetting("SymbolPlateb","Symbol plateb",null,null,null,null,null,null),
				new WSLangSetting("varSymPrikaz","Variabilní",null,null,null,null,null,null)

			},
			{ "Fakt_VYD" },
			{

				// FAKTURY VYDANE -----------------------------------------------------------

				new WSLangSetting("datSmir","datum smíru",null,null,null,null,null,null),
				new WSLangSetting("datUp1","Datum 1. upomínky",null,null,null,null,null,null),
				new WSLangSetting("datUp2","2. upomínky",null,null,null,null,null,null),
				new WSLangSetting("stav","Stav dokladu",null,null,null,null,null,null)

			},
			{ "faktura" },
			{

				// FAKTURA ------------------------------------------------------------------

				new WSLangSetting("banka","Banka",null,null,null,null,null,null),
				new WSLangSetting("celkem","Celkem",null,null,null,null,null,null),
				new WSLangSetting("celkemBezZaloh","Celkem bez záloh",null,null,null,null,null,null),
				new WSLangSetting("celkemDph","Celkem DPH",null,null,null,null,null,null),
				new WSLangSetting("celkemFakturovano","Celkem fakturováno",null,null,null,null,null,null),
				new WSLangSetting("celkemKUhrade","Celkem k úhradě",null,null,null,null,null,null),
				new WSLangSetting("celkemPredSlevou","Celkem před slevou",null,null,null,null,null,null),
				new WSLangSetting("celkemZaklad","Celkem základ",null,null,null,null,null,null),
				new WSLangSetting("danOdvadiPrijemce","Daň odvede zákazník.",null,null,null,null,null,null),
				new WSLangSetting("danPriPrijetiPlatby","Daň se uplatňuje na základě přijetí platby.",null,null,null,null,null,null),
				new WSLangSetting("datumZdanitelnehoPlneni","Datum uskutečnění zdanitelného plnění",null,null,null,null,null,null),
				new WSLangSetting("datumZdanitelnehoPlneniOsobUpravaDph","Datum dodání",null,null,null,null,null,null),
				new WSLangSetting("dodavatel-sidlo","Dodavatel - sídlo",null,null,null,null,null,null),
				new WSLangSetting("doprava","Způsob dopravy",null,null,null,null,null,null),
				new WSLangSetting("dph19","DPH 19%",null,null,null,null,null,null),
				new WSLangSetting("dph9","DPH 9%",null,null,null,null,null,null),
				new WSLangSetting("dphCelkem","DPH celkem",null,null,null,null,null,null),
				new WSLangSetting("formaDopravy","Forma dopravy",null,null,null,null,null,null),
				new WSLangSetting("jizUhrazeno","Již uhrazeno",null,null,null,null,null,null),
				new WSLangSetting("mistoUrceni","Místo určení",null,null,null,null,null,null),
				new WSLangSetting("nejsemPlatceDph","Neplátce DPH",null,null,null,null,null,null),
				new WSLangSetting("objednavka","Objednávka",null,null,null,null,null,null),
				new WSLangSetting("odberatel-sidlo","Odběratel - sídlo",null,null,null,null,null,null),
				new WSLangSetting("oznaceniDodavky","Označení dodávky",null,null,null,null,null,null),
				new WSLangSetting("postovniAdresa","Poštovní adresa",null,null,null,null,null,null),
				new WSLangSetting("predSlevou","Před slevou",null,null,null,null,null,null),
				new WSLangSetting("preplatky","Přeplatky",null,null,null,null,null,null),
				new WSLangSetting("puvodniDoklad","Původní doklad č.",null,null,null,null,null,null),
				new WSLangSetting("razitkoAPodpis","Razítko a podpis",null,null,null,null,null,null),
				new WSLangSetting("registraceU","Registrace",null,null,null,null,null,null),
				new WSLangSetting("rekapitulaceDph","Rekapitulace DPH v CZK",null,null,null,null,null,null),
				new WSLangSetting("rekapitulaceDphV","Rekapitulace DPH v",null,null,null,null,null,null),
				new WSLangSetting("sazbaDph","Sazba DPH",null,null,null,null,null,null),
				new WSLangSetting("za","za",null,null,null,null,null,null),
				new WSLangSetting("zaklad","Základ",null,null,null,null,null,null),
				new WSLangSetting("zaklad0","Základ 0%",null,null,null,null,null,null),
				new WSLangSetting("zaklad19","Základ 19%",null,null,null,null,null,null),
				new WSLangSetting("zaklad9","Základ 9%",null,null,null,null,null,null),
				new WSLangSetting("zakladCelkem","Základ celkem",null,null,null,null,null,null),
				new WSLangSetting("zakladOdpocet","Zál. daň. dokl. základ",null,null,null,null,null,null),
				new WSLangSetting("zbyvaUhradit","Zbývá uhradit",null,null,null,null,null,null),
				new WSLangSetting("zeDne","Datum vystavení původního dokladu",null,null,null,null,null,null)

			},
			{ "fakturaKB" },
			{

				// FAKTURA KB ---------------------------------------------------------------

				new WSLangSetting("_title","Faktura",null,null,null,null,null,null),
				new WSLangSetting("bspBan","Bankovní účet",null,null,null,null,null,null),
				new WSLangSetting("konSym","Konst. sym.",null,null,null,null,null,null),
				new WSLangSetting("specSym","Spec. sym.",null,null,null,null,null,null),
				new WSLangSetting("varSym","Var. sym.",null,null,null,null,null,null)

			},
			{ "fakturaKB$$R_DPH_V_MENE" },
			{

				// FAKTURA KB ---------------------------------------------------------------

				new WSLangSetting("_title","Faktura (rekapitulace DPH v měně dokladu)",null,null,null,null,null,null)

			},
			{ "fakturaKB$$SUM_BEZ_QR" },
			{

				// FAKTURA KB ---------------------------------------------------------------

				new WSLangSetting("_title","Faktura (bez QR kódu)",null,null,null,null,null,null)

			},
			{ "geisPredavaciProtokol" },
			{

				// GEIS Predavaci protokol --------------------------------------------------

				new WSLangSetting("_title","Geis Předávací protokol",null,null,null,null,null,null),
				new WSLangSetting("adresat","Adresát",null,null,null,null,null,null),
				new WSLangSetting("balikCislo","Balík číslo",null,null,null,null,null,null),
				new WSLangSetting("celkemBaliku","Celkem balíků",null,null,null,null,null,null),
				new WSLangSetting("celkemCod","Celkem COD",null,null,null,null,null,null),
				new WSLangSetting("cod","Dob. (COD)",null,null,null,null,null,null),
				new WSLangSetting("datum","Datum",null,null,null,null,null,null),
				new WSLangSetting("exw","EXW",null,null,null,null,null,null),
				new WSLangSetting("geisNazev","GEIS Parcel CZ s.r.o",null,null,null,null,null,null),
				new WSLangSetting("paticka1","Přepravy se uskuteční dle Všeobecných obchodních podmínek, aktuální stav GEIS PARCEL CZ, spol. s r. o., IČO: 63077051.",null,null,null,null,null,null),
				new WSLangSetting("paticka2","Společnost je zapsaná v obchodním rejstříku vedeném Krajským soudem v Plzni, oddíl C, číslo vložky 9503.",null,null,null,null,null,null),
				new WSLangSetting("podpisOdesilatele","Podpis odesílatele",null,null,null,null,null,null),
				new WSLangSetting("podpisRidice","Podpis řidiče",null,null,null,null,null,null),
				new WSLangSetting("potvrzeniOPrevzeti","Předávací protokol",null,null,null,null,null,null),
				new WSLangSetting("poz","Poz.",null,null,null,null,null,null),
				new WSLangSetting("poznam","Poznámka",null,null,null,null,null,null),
				new WSLangSetting("prikazce","Příkazce (odesílatel)",null,null,null,null,null,null),
				new WSLangSetting("pripojisteni","Připojištění",null,null,null,null,null,null),
				new WSLangSetting("strana","Strana",null,null,null,null,null,null),
				new WSLangSetting("varSym","Var. symbol",null,null,null,null,null,null),
				new WSLangSetting("zasilkyBezPoskozeni","Výše uvedené zásilky byly předány bez poškození",null,null,null,null,null,null)

			},
			{ "geisstitek" },
			{

				// GEIS Etiketa -------------------------------------------------------------

				new WSLangSetting("_title","Geis Etiketa (arch A4)",null,null,null,null,null,null),
				new WSLangSetting("geisNazev","Geis Parcel CZ, s.r.o.",null,null,null,null,null,null),
				new WSLangSetting("odesilatel","Odesílatel",null,null,null,null,null,null),
				new WSLangSetting("prijemce","Příjemce",null,null,null,null,null,null),
				new WSLangSetting("tel","Tel.",null,null,null,null,null,null),
				new WSLangSetting("vs","VS",null,null,null,null,null,null)

			},
			{ "Hl_Kniha" },
			{

				// HLAVNI KNIHA -------------------------------------------------------------

				new WSLangSetting("_title","Hlavní kniha",null,null,null,null,null,null),
				new WSLangSetting("doklad","Interní číslo",null,null,null,null,null,null),
				new WSLangSetting("duzpUcto","Upl.zd.pl.",null,null,null,null,null,null),
				new WSLangSetting("obratDAL","Obrat DAL",null,null,null,null,null,null),
				new WSLangSetting("obratMD","Obrat MD",null,null,null,null,null,null),
				new WSLangSetting("sledovaneObdobi","Sledované období",null,null,null,null,null,null),
				new WSLangSetting("sumDal","Částka DAL",null,null,null,null,null,null),
				new WSLangSetting("sumMd","Částka MD",null,null,null,null,null,null),
				new WSLangSetting("varSym","Var.sym.",null,null,null,null,null,null),
				new WSLangSetting("zacatek","Začátek",null,null,null,null,null,null),
				new WSLangSetting("zuctovano","Zaúčt.",null,null,null,null,null,null)

			},
			{ "intPol" },
			{

				// INTERNI POLOZKY ---------------------------------------------------------

				new WSLangSetting("doklad","Doklad",null,null,null,null,null,null)

			},
			{ "intPol$$BAN$$SUM_BAN" },
			{

				// INTERNI POLOZKY ---------------------------------------------------------

				new WSLangSetting("_title","Přehled položek bankovních dokladů",null,null,null,null,null,null)

			},
			{ "intPol$$BAN$$SUM_ZAP" },
			{

				// INTERNI POLOZKY ---------------------------------------------------------

				new WSLangSetting("_title","Přehled položek zápočtů",null,null,null,null,null,null)

			},
			{ "intPol$$INT" },
			{

				// INTERNI POLOZKY ---------------------------------------------------------

				new WSLangSetting("_title","Přehled položek interních dokladů",null,null,null,null,null,null)

			},
			{ "intPol$$PHL" },
			{

				// INTERNI POLOZKY ---------------------------------------------------------

				new WSLangSetting("_title","Přehled položek ostatních pohledávek",null,null,null,null,null,null)

			},
			{ "intPol$$ZAV" },
			{

				// INTERNI POLOZKY ---------------------------------------------------------

				new WSLangSetting("_title","Přehled položek ostatních závazků",null,null,null,null,null,null)

			},
			{ "intPol$$TXP" },
			{

				// INTERNI POLOZKY ---------------------------------------------------------

				new WSLangSetting("_title","Přehled položek daňových pohledávek",null,null,null,null,null,null)

			},
			{ "intPol$$TXZ" },
			{

				// INTERNI POLOZKY ---------------------------------------------------------

				new WSLangSetting("_title","Přehled položek daňových závazků",null,null,null,null,null,null)

			},
			{ "inventarizacePohledavek" },
			{

				// INVENTARIZACE POHLEDAVEK A ZAVAZKU ---------------------------------------

				new WSLangSetting("_title","Inventarizace pohledávek a závazků",null,null,null,null,null,null),
				new WSLangSetting("datSplat","Splatnost",null,null,null,null,null,null),
				new WSLangSetting("datVyst","Vystaveno",null,null,null,null,null,null),
				new WSLangSetting("dekujeme","Děkujeme za spolupráci a jsme s\u00a0pozdravem",null,null,null,null,null,null),
				new WSLangSetting("dokladyVMene","Jednotlivé doklady pohledávek v měně",null,null,null,null,null,null),
				new WSLangSetting("dokladyVTuz","Jednotlivé doklady pohledávek v %currency-symbol",null,null,null,null,null,null),
				new WSLangSetting("firma","Firma:",null,null,null,null,null,null),
				new WSLangSetting("inventurizace","Inventarizace pohledávek a závazků k datu",null,null,null,null,null,null),
				new WSLangSetting("juhSum","Již uhrazeno",null,null,null,null,null,null),
				new WSLangSetting("kod","Int.č.dokl.",null,null,null,null,null,null),
				new WSLangSetting("pokud","Pokud neobdržíme potvrzený doklad nebo Vaše vyjádření ke stavu pohledávek do %p, považujeme pohledávky za odsouhlasené a uznané.",null,null,null,null,null,null),
				new WSLangSetting("potvrzeny","Potvrzený tiskopis s\u00a0event. vyčíslenými rozdíly zašlete obratem na naši adresu nebo e-mailem na adresu ",null,null,null,null,null,null),
				new WSLangSetting("sumCelkem","Celkem",null,null,null,null,null,null),
				new WSLangSetting("varSym","Var.symbol",null,null,null,null,null,null),
				new WSLangSetting("vDne","V %p dne %p",null,null,null,null,null,null),
				new WSLangSetting("zadame","Žádáme Vás o porovnání námi vykazovaného stavu a Vámi vedené evidence. U rozdílných pohledávek uveďte, prosím, Vámi evidovanou hodnotu, popř. doložte příslušnými doklady vztahujícími se k\u00a0rozdílu.",null,null,null,null,null,null),
				new WSLangSetting("zakon","Ve smyslu zákona č.563/1991 Sb o účetnictví, ve znění pozdějších předpisů, Vás žádáme o odsouhlasení pohledávek naší organizace ve stavu k\u00a0datu",null,null,null,null,null,null),
				new WSLangSetting("zakonSk","Ve smyslu zákona č.431/2002 Sb o účetnictví, ve znění pozdějších předpisů, Vás žádáme o odsouhlasení pohledávek naší organizace ve stavu k\u00a0datu",null,null,null,null,null,null),
				new WSLangSetting("zbyvaUhradit","Zbývá uhradit",null,null,null,null,null,null)

			},
			{ "inventura" },
			{

				// INVENTURNI SOUPIS ZBOZI BEZ ROZDILU -------------------------------------

				new WSLangSetting("_title","Inventurní soupis zboží",null,null,null,null,null,null)

			},
			{ "inventura$$SUM_ROZDILY" },
			{

				// INVENTURNI SOUPIS ZBOZI S ROZDILAMI -------------------------------------

				new WSLangSetting("_title","Inventurní soupis zboží (rozdíly)",null,null,null,null,null,null)

			},
			{ "inventuraUctu" },
			{

				// INVENTURA UCTU ----------------------------------------------------------

				new WSLangSetting("_title","Inventura účtů",null,null,null,null,null,null),
				new WSLangSetting("datum","Datum",null,null,null,null,null,null),
				new WSLangSetting("podpisInventarizacniKomise","Podpis inventarizační komise",null,null,null,null,null,null)

			},
			{ "kartaZakazky" },
			{

				// KARTA ZAKAZKY ------------------------------------------------------------

				new WSLangSetting("_title","Karta zakázky",null,null,null,null,null,null)

			},
			{ "knihaFakCzk" },
			{

				// KNIHA FAKTUR V CZK -------------------------------------------------------

				new WSLangSetting("nedoplatek","Nedoplatek [%currency-symbol]",null,null,null,null,null,null),
				new WSLangSetting("nedoplatekMen","Nedoplatek [Měna]",null,null,null,null,null,null),
				new WSLangSetting("sumaCastka","Suma částka:",null,null,null,null,null,null),
				new WSLangSetting("sumaNedoplatek","Suma nedoplatek:",null,null,null,null,null,null)

			},
			{ "knihaFakCzk$$FAP" },
			{

				// KNIHA FAKTUR V CZK -------------------------------------------------------

				new WSLangSetting("_title","Seznam přijatých faktur (saldo, dle firmy)",null,null,null,null,null,null)

			},
			{ "knihaFakCzk$$FAP$$SUM_USERORDER" },
			{

				// KNIHA FAKTUR V CZK -------------------------------------------------------

				new WSLangSetting("_title","Seznam přijatých faktur (saldo, dle řazení uživatele)",null,null,null,null,null,null)

			},
			{ "knihaFakCzk$$FAV" },
			{

				// KNIHA FAKTUR V CZK -------------------------------------------------------

				new WSLangSetting("_title","Seznam vydaných faktur (saldo, dle firmy)",null,null,null,null,null,null)

			},
			{ "knihaFakCzk$$FAV$$SUM_USERORDER" },
			{

				// KNIHA FAKTUR V CZK -------------------------------------------------------

				new WSLangSetting("_title","Seznam vydaných faktur (saldo, dle řazení uživatele)",null,null,null,null,null,null)

			},
			{ "knihaFakCzk$$PHL" },
			{

				// KNIHA FAKTUR V CZK -------------------------------------------------------

				new WSLangSetting("_title","Seznam ostatních pohledávek (saldo, dle firmy)",null,null,null,null,null,null)

			},
			{ "knihaFakCzk$$PHL$$SUM_USERORDER" },
			{

				// KNIHA FAKTUR V CZK -------------------------------------------------------

				new WSLangSetting("_title","Seznam ostatních pohledávek (saldo, dle řazení uživatele)",null,null,null,null,null,null)

			},
			{ "knihaFakCzk$$vykazSaldoKdatu" },
			{

				// KNIHA FAKTUR V CZK -------------------------------------------------------

				new WSLangSetting("_title","Stav úhrad k datu (dle firmy)",null,null,null,null,null,null)

			},
			{ "knihaFakCzk$$vykazSaldoKdatu$$SUM_USERORDER" },
			{

				// KNIHA FAKTUR V CZK -------------------------------------------------------

				new WSLangSetting("_title","Stav úhrad k datu (dle řazení uživatele)",null,null,null,null,null,null)

			},
			{ "knihaFakCzk$$ZAV" },
			{

				// KNIHA FAKTUR V CZK -------------------------------------------------------

				new WSLangSetting("_title","Seznam ostatních závazků (saldo, dle firmy)",null,null,null,null,null,null)

			},
			{ "knihaFakCzk$$ZAV$$SUM_USERORDER" },
			{

				// KNIHA FAKTUR V CZK -------------------------------------------------------

				new WSLangSetting("_title","Seznam ostatních závazků (saldo, dle řazení uživatele)",null,null,null,null,null,null)

			},
			{ "knihaFakMen$$FAP" },
			{

				// KNIHA FAKTUR V MENE -------------------------------------------------------

				new WSLangSetting("_title","Seznam přijatých faktur (saldo v měně)",null,null,null,null,null,null)

			},
			{ "knihaFakMen$$FAV" },
			{

				// KNIHA FAKTUR V MENE -------------------------------------------------------

				new WSLangSetting("_title","Seznam vydaných faktur (saldo v měně)",null,null,null,null,null,null)

			},
			{ "knihaFakMen$$PHL" },
			{

				// KNIHA FAKTUR V MENE -------------------------------------------------------

				new WSLangSetting("_title","Seznam ostatních pohledávek (saldo v měně)",null,null,null,null,null,null)

			},
			{ "knihaFakMen$$vykazSaldoKdatu" },
			{

				// KNIHA FAKTUR V MENE -------------------------------------------------------

				new WSLangSetting("_title","Stav úhrad k datu v měně",null,null,null,null,null,null)

			},
			{ "knihaFakMen$$ZAV" },
			{

				// KNIHA FAKTUR V MENE -------------------------------------------------------

				new WSLangSetting("_title","Seznam ostatních závazků (saldo v měně)",null,null,null,null,null,null)

			},
			{ "konSym" },
			{

				// KONSTANTNI SYMBOLY -------------------------------------------------------

				new WSLangSetting("_title","Konstantní symboly",null,null,null,null,null,null)

			},
			{ "kontakty" },
			{

				// KONTAKTY -----------------------------------------------------------------

				new WSLangSetting("_title","Kontakty",null,null,null,null,null,null)

			},
			{ "kontrolniVykazPrehled" },
			{

				// KONTROLNI VYKAZ DPH SLOVACKY -----------------------------------------------

				new WSLangSetting("_title","Kontrolní výkaz DPH (slovenský přehled)",null,null,null,null,null,null)

			},
			{ "kontrolniVykazPrehledCZ" },
			{

				// KONTROLNI VYKAZ DPH CESKY -----------------------------------------------------


				new WSLangSetting("44zdph","§44 ZDPH",null,null,null,null,null,null),
				new WSLangSetting("_title","Kontrolní hlášení DPH (český přehled)",null,null,null,null,null,null),
				new WSLangSetting("duzp","DUZP",null,null,null,null,null,null),
				new WSLangSetting("kod","Evidenční číslo\ndaňového dokladu",null,null,null,null,null,null),
				new WSLangSetting("kodPredmetuPlneni","Kód předmětu plnění",null,null,null,null,null,null),
				new WSLangSetting("kodRezimuPlneni","Kód režimu plnění",null,null,null,null,null,null),
				new WSLangSetting("pouzityPomer","Použitý poměr",null,null,null,null,null,null)

			},
			{ "kontrolniVykazPrehledCZ$$SUM" },
			{

				// KONTROLNI VYKAZ DPH CESKY -----------------------------------------------------

				new WSLangSetting("_title","Kontrolní řádky na Daňové přiznání k DPH (DaP)",null,null,null,null,null,null)

			},
			{ "kontrolniVykazPrehledCZ$$SUMACE" },
			{

				// KONTROLNI VYKAZ DPH CESKY -----------------------------------------------------

				new WSLangSetting("_title","Kontrolní hlášení DPH (český přehled, jen sumační řádky)",null,null,null,null,null,null)

			},
			{ "kurzy" },
			{

				// KURZY --------------------------------------------------------------------

				new WSLangSetting("_title","Kurzy",null,null,null,null,null,null)

			},
			{ "kusovnik" },
			{

				// KUSOVNIK BEZ NAKUPNICH CEN -----------------------------------------------

				new WSLangSetting("_title","Kusovník",null,null,null,null,null,null),
				new WSLangSetting("celkem","Celkem bez DPH",null,null,null,null,null,null),
				new WSLangSetting("celkemMj","Celkem MJ",null,null,null,null,null,null),
				new WSLangSetting("cenaBezDph","Cena bez DPH za MJ",null,null,null,null,null,null),
				new WSLangSetting("cenaSDph","Cena s DPH za MJ",null,null,null,null,null,null)

			},
			{ "kusovnikNakup" },
			{

				// KUSOVNIK S NAKUPNIMI CENAMI -----------------------------------------------

				new WSLangSetting("_title","Kusovník s nákupními cenami",null,null,null,null,null,null),
				new WSLangSetting("nakupCenaCelkem","Nákupní cena celkem",null,null,null,null,null,null),
				new WSLangSetting("nakupCenaZaMj","Nákupní cena za MJ",null,null,null,null,null,null)

			},
			{ "leasing" },
			{

				// LEASING ------------------------------------------------------------------

				new WSLangSetting("_title","Přehled leasingu",null,null,null,null,null,null),
				new WSLangSetting("kartaLeasingu","Karta leasingu: ",null,null,null,null,null,null)

			},
			{ "leasingWithSubreports" },
			{

				// LEASING ------------------------------------------------------------------

				new WSLangSetting("_title","Leasing (Splátkový kalendář, Daňové náklady)",null,null,null,null,null,null)

			},
			{ "Majetek" },
			{

				// MAJETEK -----------------------------------------------------------------

				new WSLangSetting("datVyst","Datum vyřazení",null,null,null,null,null,null),
				new WSLangSetting("datZar","Datum zařazení",null,null,null,null,null,null)

			},
			{ "majetek$$SUM" },
			{

				// MAJETEK -----------------------------------------------------------------

				new WSLangSetting("_title","Přehled majetku",null,null,null,null,null,null)

			},
			{ "majetekStav" },
			{

				// MAJETEK STAV -------------------------------------------------------------

				new WSLangSetting("_title","Přehled stavu majetku",null,null,null,null,null,null),
				new WSLangSetting("aktualniCena","Aktuální cena [%currency-symbol]",null,null,null,null,null,null),
				new WSLangSetting("cenaZarazeni","Cena zařazení [%currency-symbol]",null,null,null,null,null,null),
				new WSLangSetting("datVyr","Vyřazeno",null,null,null,null,null,null),
				new WSLangSetting("datZacatDan","Daň. zač",null,null,null,null,null,null),
				new WSLangSetting("datZacatUcet","Úč. zač",null,null,null,null,null,null),
				new WSLangSetting("datZar","Zařazeno",null,null,null,null,null,null),
				new WSLangSetting("odpisovaSkupina","Odpis. skup. daňová",null,null,null,null,null,null),
				new WSLangSetting("pocetUcetnichOdpisu","Počet úč. odpisů",null,null,null,null,null,null),
				new WSLangSetting("rokDanOdpis","Daň. odp. za období",null,null,null,null,null,null),
				new WSLangSetting("rokUcetOdpis","Úč. odp. za období",null,null,null,null,null,null),
				new WSLangSetting("sumDanOdpis","Celkový daňový odpis",null,null,null,null,null,null),
				new WSLangSetting("sumUcetOdpis","Celkový účetní odpis",null,null,null,null,null,null)

			},
			{ "majetekStavKDatu" },
			{

				// MAJETEK STAV -------------------------------------------------------------

				new WSLangSetting("_title","Přehled stavu majetku",null,null,null,null,null,null),
				new WSLangSetting("cenaAktualni","Aktuální\ncena [%currency-symbol]",null,null,null,null,null,null),
				new WSLangSetting("cenaZarazeni","Cena\nzařazení [%currency-symbol]",null,null,null,null,null,null),
				new WSLangSetting("danoveOdpisy","Daň. odpis\ncelkový",null,null,null,null,null,null),
				new WSLangSetting("danoveOdpisyObdobi","Daň. odpis\nza období",null,null,null,null,null,null),
				new WSLangSetting("datPuvZar","Zařazeno",null,null,null,null,null,null),
				new WSLangSetting("datVyr","Vyřazeno",null,null,null,null,null,null),
				new WSLangSetting("datZacDan","Začátek\ndaň.odpisů",null,null,null,null,null,null),
				new WSLangSetting("datZacUcet","Začátek\núčet.odpisů",null,null,null,null,null,null),
				new WSLangSetting("dobaOdp","Doba odepisování [měsíc]",null,null,null,null,null,null),
				new WSLangSetting("kod","Inventární\nčíslo",null,null,null,null,null,null),
				new WSLangSetting("odpisovaSkupina","Odpis. skup. daňová",null,null,null,null,null,null),
				new WSLangSetting("pocetUcetnichOdpisu","Počet úč. odpisů",null,null,null,null,null,null),
				new WSLangSetting("ucetniOdpisy","Účet. odpis\ncelkový",null,null,null,null,null,null),
				new WSLangSetting("ucetniOdpisyObdobi","Účet. odpis\nza období",null,null,null,null,null,null),
				new WSLangSetting("zustatekDanovy","Daňový\nzůstatek",null,null,null,null,null,null),
				new WSLangSetting("zustatekUcetni","Účetní\nzůstatek",null,null,null,null,null,null)

			},
			{ "majetekStavKDatu$$SUM" },
			{

				// MAJETEK STAV -------------------------------------------------------------

				new WSLangSetting("_title","Přehled stavu majetku (se sumacemi za skupiny)",null,null,null,null,null,null)

			},
			{ "majetekWithSubreports" },
			{

				// MAJETEK KARTA ------------------------------------------------------------

				new WSLangSetting("_title","Majetek (Daňové odpisy, Události, Účetní odpisy)",null,null,null,null,null,null),
				new WSLangSetting("danoveAUcetniStejne","Daňové odpisy jsou stejné jako účetní",null,null,null,null,null,null),
				new WSLangSetting("kartaMajetku","Karta majetku: ",null,null,null,null,null,null),
				new WSLangSetting("schvalilVyrazeni","Schválil vyřazení",null,null,null,null,null,null),
				new WSLangSetting("schvalilZarazeni","Schválil zařazení",null,null,null,null,null,null)

			},
			{ "majOdpisSkup" },
			{

				// MAJOD SKUP ---------------------------------------------------------------

				new WSLangSetting("_title","Majetek - odpisové skupiny",null,null,null,null,null,null),
				new WSLangSetting("koefProZrychOdpis","Koef. pro zrychlené odpisy",null,null,null,null,null,null),
				new WSLangSetting("procProRovnOdpis","Proc. pro rovnoměrné odpisy",null,null,null,null,null,null)

			},
			{ "majTyp" },
			{

				// MAJTYP --------------------------------------------------------------------

				new WSLangSetting("_title","Typy majetků",null,null,null,null,null,null)

			},
			{ "majUdalosti" },
			{

				// MAJUDALOSTI ---------------------------------------------------------------

				new WSLangSetting("_title","Majetek - události",null,null,null,null,null,null)

			},
			{ "majUmisteni" },
			{

				// MAJUMISTENI ---------------------------------------------------------------

				new WSLangSetting("_title","Majetek - umístění",null,null,null,null,null,null)

			},
			{ "meny" },
			{

				// MENY ---------------------------------------------------------------------

				new WSLangSetting("_title","Měny",null,null,null,null,null,null)

			},
			{ "merJed" },
			{

				// MERNE JEDNOTKY ------------------------------------------------------------

				new WSLangSetting("_title","Měrné jednotky",null,null,null,null,null,null)

			},
			{ "obalkaC5" },
			{

				// OBALKA C5 ----------------------------------------------------------------

				new WSLangSetting("_title","Adresa na obálku C5 (162x229mm)",null,null,null,null,null,null)

			},
			{ "obalkaC6" },
			{

				// OBALKA C6 ----------------------------------------------------------------

				new WSLangSetting("_title","Adresa na obálku C6 (114x162mm)",null,null,null,null,null,null)

			},
			{ "obalkaDL" },
			{

				// OBALKA DL ----------------------------------------------------------------

				new WSLangSetting("_title","Adresa na obálku DL (110x220mm)",null,null,null,null,null,null)

			},
			{ "obchodDoklad" },
			{

				// OBCHODNI DOKLAD -----------------------------------------------------------

				new WSLangSetting("_title","Interní opis dokladu",null,null,null,null,null,null),
				new WSLangSetting("celkem","Celkem",null,null,null,null,null,null),
				new WSLangSetting("celkemZakladniSazba","Včetně DPH - základní sazba",null,null,null,null,null,null),
				new WSLangSetting("ciziMena","Měna",null,null,null,null,null,null),
				new WSLangSetting("domaciMena","Domácí měna",null,null,null,null,null,null),
				new WSLangSetting("dphSnizenaSazba","DPH - snížená sazba",null,null,null,null,null,null),
				new WSLangSetting("dphZakladniSazba","DPH - základní sazba",null,null,null,null,null,null),
				new WSLangSetting("hotovo","Hotovo",null,null,null,null,null,null),
				new WSLangSetting("nakladyNaDoklad","Náklady na doklad",null,null,null,null,null,null),
				new WSLangSetting("odberatelDodavatel","Odběratel / dodavatel",null,null,null,null,null,null),
				new WSLangSetting("titleNAP","Nabídka přijatá",null,null,null,null,null,null),
				new WSLangSetting("titleNAV","Nabídka vydaná",null,null,null,null,null,null),
				new WSLangSetting("titleOBP","Objednávka přijatá",null,null,null,null,null,null),
				new WSLangSetting("titleOBV","Objednávka vydaná",null,null,null,null,null,null),
				new WSLangSetting("titlePPP","Poptávka přijatá",null,null,null,null,null,null),
				new WSLangSetting("titlePPV","Poptávka vydaná",null,null,null,null,null,null),
				new WSLangSetting("zakladOsvobozeno","Osvobozeno nebo bez vlivu na DPH",null,null,null,null,null,null),
				new WSLangSetting("zakladSnizenaSazba","Základ - snížená sazba",null,null,null,null,null,null),
				new WSLangSetting("zakladZakladniSazba","Základ - základní sazba",null,null,null,null,null,null)

			},
			{ "obchodDoklad$$NES" },
			{

				// OBCHODNI DOKLAD -----------------------------------------------------------

				new WSLangSetting("_title","Interní opis dokladu (bez sumací)",null,null,null,null,null,null)

			},
			{ "obchodDokladVystupni" },
			{

				// OBCHODNI DOKLAD VYSTUPNI --------------------------------------------------

				new WSLangSetting("_title","Doklad pro klienta",null,null,null,null,null,null)

			},
			{ "obchodDokladVystupni$$BEZ" },
			{

				// OBCHODNI DOKLAD VYSTUPNI --------------------------------------------------

				new WSLangSetting("_title","Doklad pro klienta (bez cen)",null,null,null,null,null,null)

			},
			{ "obchodDokladVystupni$$NES" },
			{

				// OBCHODNI DOKLAD VYSTUPNI (NESUMACNI) -------------------------------------

				new WSLangSetting("_title","Doklad pro klienta (bez sumací)",null,null,null,null,null,null)

			},
			{ "obchodDokladVystupni$$NES_BEZ_DPH" },
			{

				// OBCHODNI DOKLAD VYSTUPNI (NESUMACNI) -------------------------------------

				new WSLangSetting("_title","Doklad pro klienta (bez dph, bez sumací)",null,null,null,null,null,null)

			},
			{ "obchodDokladVystupni$$SUM_BEZ_DPH" },
			{

				// OBCHODNI DOKLAD VYSTUPNI -------------------------------------------------

				new WSLangSetting("_title","Doklad pro klienta (bez dph)",null,null,null,null,null,null)

			},
			{ "obchodDokladVystupniOBP" },
			{

				// OBCHODNI DOKLAD VYSTUPNI OBP ----------------------------------------------

				new WSLangSetting("_title","Doklad pro klienta",null,null,null,null,null,null),
				new WSLangSetting("cisDosle","Došlé číslo objednávky",null,null,null,null,null,null)

			},
			{ "obchodDokladVystupniOBP$$NES" },
			{

				// OBCHODNI DOKLAD VYSTUPNI OBP (NESUMACNI) ----------------------------------

				new WSLangSetting("_title","Doklad pro klienta (bez sumací)",null,null,null,null,null,null)

			},
			{ "obratyPocatky" },
			{

				// OBRATY POCATKY -----------------------------------------------------------

				new WSLangSetting("_title","Počáteční stavy účtů",null,null,null,null,null,null)

			},
			{ "opisDokladu" },
			{

				// OPIS DOKLADU -------------------------------------------------------------

				new WSLangSetting("_title","Opis dokladu",null,null,null,null,null,null)

			},
			{ "opravaSkladu" },
			{

				// OPRAVA SKLADU ------------------------------------------------------------

				new WSLangSetting("_title","Položky dostávající se do záporu",null,null,null,null,null,null),
				new WSLangSetting("idPolSklad","ID Položky skladového dokladu",null,null,null,null,null,null),
				new WSLangSetting("idSkladKarty","ID Skladové karty",null,null,null,null,null,null),
				new WSLangSetting("pocetRozbiti","Počet položek v záporu",null,null,null,null,null,null)

			},
			{ "penezniDenik" },
			{

				// PENEZNI DENIK ------------------------------------------------------------

				new WSLangSetting("_title","Peněžní deník",null,null,null,null,null,null),
				new WSLangSetting("castka","Částka v %currency-symbol",null,null,null,null,null,null),
				new WSLangSetting("doklad","Číslo dokladu",null,null,null,null,null,null),
				new WSLangSetting("prijem","Příjem",null,null,null,null,null,null),
				new WSLangSetting("vydej","Výdej",null,null,null,null,null,null)

			},
			{ "podaciListek" },
			{

				// PODACI LISTEK ------------------------------------------------------------

				new WSLangSetting("_title","Podací lístek",null,null,null,null,null,null)

			},
			{ "podkladyDPH" },
			{

				// PODKLADY DPH -------------------------------------------------------------

				new WSLangSetting("bezDane","Bez daně",null,null,null,null,null,null),
				new WSLangSetting("castkaZaPlneni","Částka za plnění",null,null,null,null,null,null),
				new WSLangSetting("celkem","Celkem",null,null,null,null,null,null),
				new WSLangSetting("ctvrtleti","čtvrtletí",null,null,null,null,null,null),
				new WSLangSetting("dalsiUdaje","Další údaje:",null,null,null,null,null,null),
				new WSLangSetting("danNaVystupu","Daň na výstupu",null,null,null,null,null,null),
				new WSLangSetting("danoveIdentifikacniCislo","Daňové identifikační číslo",null,null,null,null,null,null),
				new WSLangSetting("datum","Datum",null,null,null,null,null,null),
				new WSLangSetting("dodaniProstrednikem","Dodání zboží prostřední osobou",null,null,null,null,null,null),
				new WSLangSetting("dodatecne","dodatečné",null,null,null,null,null,null),
				new WSLangSetting("doplnujiciUdaje","Doplňující údaje",null,null,null,null,null,null),
				new WSLangSetting("dph","daň z přidané hodnoty",null,null,null,null,null,null),
				new WSLangSetting("duvodyProDodatecne","Důvody pro podání dodatečného\ndaňového přiznání zjištěny dne",null,null,null,null,null,null),
				new WSLangSetting("financnimuUradu","Finančnímu úřadu v, ve, pro",null,null,null,null,null,null),
				new WSLangSetting("financniUradPriznanouDanVymeril","Finanční úřad přiznanou daň vyměřil/dodatečně vyměřil a předepsal podle § 46 zákona ČNR č. 337/1992 Sb., o správě daní a poplatků, ve znění",null,null,null,null,null,null),
				new WSLangSetting("fyzickaOsoba","Fyzická osoba:",null,null,null,null,null,null),
				new WSLangSetting("hlavniEkonomickaCinnost","Hlavní ekonomická činnost",null,null,null,null,null,null),
				new WSLangSetting("hodnota","Hodnota",null,null,null,null,null,null),
				new WSLangSetting("kDPH","k dani z přidané hodnoty",null,null,null,null,null,null),
				new WSLangSetting("keDni","ke dni",null,null,null,null,null,null),
				new WSLangSetting("koeficient","Koeficient",null,null,null,null,null,null),
				new WSLangSetting("kraceniRadek1","Vypočtená poměrná část odpočtu daně (§ 76)",null,null,null,null,null,null),
				new WSLangSetting("kraceniRadek2","Vypořádání odpočtu daně (§ 76 odst 7-10)",null,null,null,null,null,null),
				new WSLangSetting("kraceniRadek3","Úprava odpočtu daně (§ 78)",null,null,null,null,null,null),
				new WSLangSetting("kraceniRadek4","Vyrovnání odpočtu daně (§ 79)",null,null,null,null,null,null),
				new WSLangSetting("kraceniVyporadavaniUprava","Krácení, vypořádávání, úprava a vyrovnání odpočtu daně",null,null,null,null,null,null),
				new WSLangSetting("kracenyNarok","Krácený nárok",null,null,null,null,null,null),
				new WSLangSetting("kraj","Kraj",null,null,null,null,null,null),
				new WSLangSetting("MFin5401","25 5401  MFin 5401 - vzor č. 14",null,null,null,null,null,null),
				new WSLangSetting("narokNaOdpocet","Nárok na odpočet daně z plnění za",null,null,null,null,null,null),
				new WSLangSetting("nazevPravnickeOsoby","Název právnické osoby",null,null,null,null,null,null),
				new WSLangSetting("neplatceDane","Neplátce daně § 19 / 5, 6, § 108",null,null,null,null,null,null),
				new WSLangSetting("nezZacnete","Než začnete vyplňovat tiskopis, přečtěte si, prosím, pokyny.",null,null,null,null,null,null),
				new WSLangSetting("oddil","ODDÍL",null,null,null,null,null,null),
				new WSLangSetting("odOsobNeregistrovanych","Od osob neregistrovaných k dani v jiném členském státě (§ 19 odst. 4)",null,null,null,null,null,null),
				new WSLangSetting("odOsobRegistrovanych","Od osob registrovaných k dani v jiném členském státě (§ 19 odst. 3)",null,null,null,null,null,null),
				new WSLangSetting("odpocetDane","Odpočet daně",null,null,null,null,null,null),
				new WSLangSetting("odpocetRadek1","Přijatá zdanitelná plnění s místem plnění v tuzemsku",null,null,null,null,null,null),
				new WSLangSetting("odpocetRadek7","Při změně režimu",null,null,null,null,null,null),
				new WSLangSetting("odpocetRadek8","Celková suma pro krácení nároku na odpočet daně\n(ř. 310 + 315 + 320 + 325 + 330 + 335 + 340 + 345 + 350 + 355 + 360 + 365 + 370)",null,null,null,null,null,null),
				new WSLangSetting("odpocetRadek9","Celková suma plného nároku na odpočet daně\n(ř. 310 + 315 + 320 + 325 + 330 + 335 + 340 + 345 + 350 + 355 + 360 + 365 + 370)",null,null,null,null,null,null),
				new WSLangSetting("opravne","opravné",null,null,null,null,null,null),
				new WSLangSetting("osobaIdentifikovanaKDani","Osoba identifikovaná k dani § 96",null,null,null,null,null,null),
				new WSLangSetting("osobaOpravnenaKPodpisu","Osoba oprávněná k podpisu za daňový subjekt",null,null,null,null,null,null),
				new WSLangSetting("otiskRazitka","Otisk razítka",null,null,null,null,null,null),
				new WSLangSetting("otiskRazitkaFU","otisk prezentačního razítka finančního úřadu",null,null,null,null,null,null),
				new WSLangSetting("platceDane","Plátce daně § 94",null,null,null,null,null,null),
				new WSLangSetting("plnyNarok","Plný nárok",null,null,null,null,null,null),
				new WSLangSetting("podpis","Podpis",null,null,null,null,null,null),
				new WSLangSetting("podpisOpravnenehoPracovnikaDPH","Podpis oprávněného pracovníka správce daně",null,null,null,null,null,null),
				new WSLangSetting("porizeniProstrednikem","Pořízení zboží prostřední osobou",null,null,null,null,null,null),
				new WSLangSetting("postaveniVzhledemKPravnickeOsobe","U právnické osoby: postavení vzhledem k právnické osobě",null,null,null,null,null,null),
				new WSLangSetting("povinnostPriznatDanZa","Povinnost přiznat daň za",null,null,null,null,null,null),
				new WSLangSetting("pozdejsichPredpisu","pozdějších předpisů, dne",null,null,null,null,null,null),
				new WSLangSetting("pravnickaOsoba","Právnická osoba:",null,null,null,null,null,null),
				new WSLangSetting("priznani","PŘIZNÁNÍ",null,null,null,null,null,null),
				new WSLangSetting("priznaniSestavil","Přiznání sestavil",null,null,null,null,null,null),
				new WSLangSetting("priznatRadek1","Uskutečněná zdanitelná plnění s místem plnění v tuzemsku",null,null,null,null,null,null),
				new WSLangSetting("priznatRadek2","Pořízení zboží z jiného členského státu (§ 16 a § 17 odst. 6 písm. e); mimo § 19)",null,null,null,null,null,null),
				new WSLangSetting("priznatRadek3","Poskytnutí služby osobou registrovanou k dani v jiném členském státě (§ 15 a § 13 odst. 8)",null,null,null,null,null,null),
				new WSLangSetting("priznatRadek4","Zasílání zboží z jiného členského státu s místem plnění v tuzemsku (§ 18)",null,null,null,null,null,null),
				new WSLangSetting("priznatRadek5","Pořízení nového dopravního prostředku",null,null,null,null,null,null),
				new WSLangSetting("priznatRadek6","Dovoz zboží (§ 20)",null,null,null,null,null,null),
				new WSLangSetting("priznatRadek7","Poskytnutí služby zahraniční osobou povinnou k dani(§ 15 a § 13 odst. 8)",null,null,null,null,null,null),
				new WSLangSetting("prohlaseni","Prohlašuji, že všechny mnou uvedené údaje v tomto přiznání jsou pravdivé a úplné.",null,null,null,null,null,null),
				new WSLangSetting("proskrtneteNevzniklaDanovaPovinnost","Proškrtněte (X) nevznikla-li daňová povinnost",null,null,null,null,null,null),
				new WSLangSetting("radek","ř.",null,null,null,null,null,null),
				new WSLangSetting("radne","řádné",null,null,null,null,null,null),
				new WSLangSetting("rok","rok",null,null,null,null,null,null),
				new WSLangSetting("sDani","S daní",null,null,null,null,null,null),
				new WSLangSetting("sidloNeboBydliste","Sídlo právnické osoby nebo trvalé bydliště fyzické osoby:",null,null,null,null,null,null),
				new WSLangSetting("sSnizSazbou","Se sníženou sazbou daně",null,null,null,null,null,null),
				new WSLangSetting("sZklSazbou","Se základní sazbou daně",null,null,null,null,null,null),
				new WSLangSetting("ulice","Ulice a č. orientační (nebo část obce a č. popisné)",null,null,null,null,null,null),
				new WSLangSetting("uskutecnenaCelkemRadek1","Celková částka uskutečněných plnění s nárokem na odpočet daně (§ 72 odst. 2 písm. a) až d)",null,null,null,null,null,null),
				new WSLangSetting("uskutecnenaCelkemRadek2","Uskutečněná plnění, která se nezapočítávají do výpočtu koeficientu (§ 76 odst. 3) z uvedených v ř. 510",null,null,null,null,null,null),
				new WSLangSetting("uskutecnenaCelkemRadek3","Celková částka uskutečněných plnění osvobozených od daně bez nároku na odpočet daně (§ 51)",null,null,null,null,null,null),
				new WSLangSetting("uskutecnenaCelkemRadek4","Uskutečněná plnění, která se nezapočítávají do výpočtu koeficientu (§ 76 odst. 3) z uvedených v ř. 530",null,null,null,null,null,null),
				new WSLangSetting("uskutecnenaPlneniCelkem","Uskutečněná plnění celkem",null,null,null,null,null,null),
				new WSLangSetting("uskutecnenaPlneniOsvobozena","Uskutečněná plnění osvobozená od daně s nárokem na odpočet daně",null,null,null,null,null,null),
				new WSLangSetting("uskutecnenaRadek1","Dodání zboží do jiného členského státu (§ 64 mimo § 64 odst. 2 a § 17 odst. 2)",null,null,null,null,null,null),
				new WSLangSetting("uskutecnenaRadek2","Dodání nového dopravního prostředku do jiného členského státu (§ 64 odst. 2)\nosobě registrované k dani v členském státě",null,null,null,null,null,null),
				new WSLangSetting("uskutecnenaRadek3","Dodání nového dopravního prostředku do jiného členského státu (§ 64 odst. 2)\nosobě neregistrované k dani v členském státě",null,null,null,null,null,null),
				new WSLangSetting("uskutecnenaRadek4","Vývoz zboží (§ 66)",null,null,null,null,null,null),
				new WSLangSetting("uskutecnenaRadek5","Ostatní plnění osvobozená od daně s nárokem na odpočet daně",null,null,null,null,null,null),
				new WSLangSetting("uvedeniHodnotyPriZjednoduseni","Uvedení hodnoty při užití zjednodušeného postupu\npři dodání zboží uvnitř území Evropského společenství formou třístranného obchodu (§ 17)",null,null,null,null,null,null),
				new WSLangSetting("vraceniDane","Vrácení daně (§ 84)",null,null,null,null,null,null),
				new WSLangSetting("vraceniDaneRadek1","Vrácení daně",null,null,null,null,null,null),
				new WSLangSetting("vypocetDaneRadek1","Vypořádání daně na výstupu (§ 91)",null,null,null,null,null,null),
				new WSLangSetting("vypocetDaneRadek2","Daň na výstupu (ř. 210 + 215 + 220 + 225 + 230 + 235 + 240 + 245 + 250 + 255 + 260 + 265 + 270 + 275 - 600 + 710)",null,null,null,null,null,null),
				new WSLangSetting("vypocetDaneRadek3","Odpočet daně (ř. 390 + 550 + 560 + 570 + 580)",null,null,null,null,null,null),
				new WSLangSetting("vypocetDaneRadek4","Vlastní daňová povinnost (ř. 730 - 750)",null,null,null,null,null,null),
				new WSLangSetting("vypocetDaneRadek5","Nadměrný odpočet (ř. 750 - 730)",null,null,null,null,null,null),
				new WSLangSetting("vypocetDaneRadek6","Změna daňové povinnosti při podání dodatečného přiznání (ř. 730 - 750)",null,null,null,null,null,null),
				new WSLangSetting("vypocetDanovePovinnosti","Výpočet daňové povinnosti",null,null,null,null,null,null),
				new WSLangSetting("zakladDane","Základ daně",null,null,null,null,null,null),
				new WSLangSetting("zaObdobi","Za zdaňovací období: měsíc",null,null,null,null,null,null),
				new WSLangSetting("zauctovanoVObdobi","Zaúčtováno v období",null,null,null,null,null,null),
				new WSLangSetting("zmenaOdpoctuDane","Změna odpočtu daně",null,null,null,null,null,null)

			},
			{ "podkladyDph$$NES" },
			{

				// PODKLADY DPH -------------------------------------------------------------

				new WSLangSetting("_title","Podklady DPH dle data zaúčtování",null,null,null,null,null,null)

			},
			{ "podkladyDph$$SUM" },
			{

				// PODKLADY DPH -------------------------------------------------------------

				new WSLangSetting("_title","Podklady DPH",null,null,null,null,null,null)

			},
			{ "podkladyDphBezUctovani$$NES" },
			{

				// PODKLADY DPH BEZ UCTOVANI -------------------------------------------------

				new WSLangSetting("_title","Podklady DPH dle data zaúčtování (seskupené)",null,null,null,null,null,null)

			},
			{ "podkladyDphBezUctovani$$SUM" },
			{

				// PODKLADY DPH BEZ UCTOVANI -------------------------------------------------

				new WSLangSetting("_title","Podklady DPH (seskupené)",null,null,null,null,null,null)

			},
			{ "podkladyDphNaVysku$$SUMACE" },
			{

				// PODKLADY DPH NA VYSKU -----------------------------------------------------

				new WSLangSetting("_title","Podklady DPH (jen sumační řádky)",null,null,null,null,null,null)

			},
			{ "pohybyNaUctech" },
			{

				// POHYBY NA UCTECH ---------------------------------------------------------

				new WSLangSetting("_title","Pohyby na účtech",null,null,null,null,null,null)

			},
			{ "pohybyNaUctechZjednodusene" },
			{

				// POHYBY NA UCTECH ---------------------------------------------------------

				new WSLangSetting("_title","Inventura účtů",null,null,null,null,null,null),
				new WSLangSetting("doklad","Doklad",null,null,null,null,null,null),
				new WSLangSetting("pocatek","Počátek",null,null,null,null,null,null),
				new WSLangSetting("sumTuzDal","Obrat DAL [%currency-symbol]",null,null,null,null,null,null),
				new WSLangSetting("sumTuzMd","Obrat MD [%currency-symbol]",null,null,null,null,null,null),
				new WSLangSetting("ucetDAL","Účet DAL",null,null,null,null,null,null),
				new WSLangSetting("ucetMD","Účet MD",null,null,null,null,null,null),
				new WSLangSetting("zustatek","Zůstatek",null,null,null,null,null,null),
				new WSLangSetting("zustatekTuz","Zůstatek [%currency-symbol]",null,null,null,null,null,null)

			},
			{ "pohybyNaUctechZjednodusene$$SUM" },
			{

				// POHYBY NA UCTECH ---------------------------------------------------------

				new WSLangSetting("_title","Pohyby na účtech - Inventura",null,null,null,null,null,null)

			},
			{ "pokDoklad" },
			{

				// POKLADNI DOKLAD -----------------------------------------------------------

				new WSLangSetting("_title","Pokladní doklad",null,null,null,null,null,null),
				new WSLangSetting("bezDane2","DPH 0%",null,null,null,null,null,null),
				new WSLangSetting("castkaSlovy","Částka slovy",null,null,null,null,null,null),
				new WSLangSetting("dan2","DPH",null,null,null,null,null,null),
				new WSLangSetting("dne","Dne",null,null,null,null,null,null),
				new WSLangSetting("podpisPokladnika","Podpis pokladníka",null,null,null,null,null,null),
				new WSLangSetting("prevzal","Převzal",null,null,null,null,null,null),
				new WSLangSetting("prijatoOd","Přijato od",null,null,null,null,null,null),
				new WSLangSetting("prijmovyDoklad","Příjmový pokladní doklad",null,null,null,null,null,null),
				new WSLangSetting("prijmovyDokladVratka","Příjmový pokladní doklad - vratka",null,null,null,null,null,null),
				new WSLangSetting("schvalil","Schválil",null,null,null,null,null,null),
				new WSLangSetting("soucet","Součet",null,null,null,null,null,null),
				new WSLangSetting("ucel","Účel",null,null,null,null,null,null),
				new WSLangSetting("vydejovyDoklad","Výdajový pokladní doklad",null,null,null,null,null,null),
				new WSLangSetting("vydejovyDokladVratka","Výdajový pokladní doklad - vratka",null,null,null,null,null,null),
				new WSLangSetting("vyplacenoKomu","Vyplaceno komu",null,null,null,null,null,null),
				new WSLangSetting("zaklad","Základ",null,null,null,null,null,null),
				new WSLangSetting("zauctoval","Zaúčtoval",null,null,null,null,null,null)

			},
			{ "pokDoklad$$SUM_UHR_DOKL" },
			{

				// POKLADNI DOKLAD -----------------------------------------------------------

				new WSLangSetting("_title","Pokladní doklad (s uhrazenými doklady)",null,null,null,null,null,null)

			},
			{ "pokDoklad$$SUM_ZAUCT" },
			{

				// POKLADNI DOKLAD -----------------------------------------------------------

				new WSLangSetting("_title","Pokladní doklad (se zaúčtováním)",null,null,null,null,null,null)

			},
			{ "PokladniDenik" },
			{

				// POKLADNI DENIK ------------------------------------------------------------

				new WSLangSetting("hotove","Hotově",null,null,null,null,null,null),
				new WSLangSetting("kartou","Platební kartou",null,null,null,null,null,null),
				new WSLangSetting("koncovyZustatek","Koncový zůstatek:",null,null,null,null,null,null),
				new WSLangSetting("pocatecniZustatek","Počáteční zůstatek:",null,null,null,null,null,null),
				new WSLangSetting("prijem","Příjem",null,null,null,null,null,null),
				new WSLangSetting("vydej","Výdej",null,null,null,null,null,null),
				new WSLangSetting("zustatek","Zůstatek",null,null,null,null,null,null)

			},
			{ "PokladniDenik$$BAN" },
			{

				// PEN. A BANK. DENIKY ------------------------------------------------------

				new WSLangSetting("_title","Bankovní kniha",null,null,null,null,null,null)

			},
			{ "PokladniDenik$$POK" },
			{

				// PEN. A BANK. DENIKY ------------------------------------------------------

				new WSLangSetting("_title","Pokladní kniha",null,null,null,null,null,null)

			},
			{ "PokladniDenikPort$$BAN" },
			{

				// PEN. A BANK. DENIKY ------------------------------------------------------

				new WSLangSetting("_title","Bankovní kniha (na výšku)",null,null,null,null,null,null)

			},
			{ "PokladniDenikPort$$POK" },
			{

				// PEN. A BANK. DENIKY ------------------------------------------------------

				new WSLangSetting("_title","Pokladní kniha (na výšku)",null,null,null,null,null,null)

			},
			{ "polozkyFaktur" },
			{

				// POLOZKY FAKTUR -----------------------------------------------------------

				new WSLangSetting("_title","Analýza prodeje",null,null,null,null,null,null),
				new WSLangSetting("idCenik","Zboží",null,null,null,null,null,null),
				new WSLangSetting("idFirmy","Firma",null,null,null,null,null,null),
				new WSLangSetting("idMistUrc","Místo určení",null,null,null,null,null,null),
				new WSLangSetting("idSkladu","Sklad",null,null,null,null,null,null),
				new WSLangSetting("idSkupCen","Ceníková skupina",null,null,null,null,null,null),
				new WSLangSetting("idSkupFir","Skupina firem",null,null,null,null,null,null),
				new WSLangSetting("idSkupZboz","Skupina zboží",null,null,null,null,null,null),
				new WSLangSetting("idStred","Středisko",null,null,null,null,null,null),
				new WSLangSetting("idZakazky","Zakázka",null,null,null,null,null,null),
				new WSLangSetting("idZodpOsoba","Zodpovědná osoba z dokladu",null,null,null,null,null,null),
				new WSLangSetting("idZodpOsobaAdresar","Zodpovědná osoba z adresáře",null,null,null,null,null,null),
				new WSLangSetting("procObchodniRozpeti","% Rozpětí",null,null,null,null,null,null),
				new WSLangSetting("procSumZkl","% Celkem",null,null,null,null,null,null)

			},
			{ "polozkyFaktur$$NES" },
			{

				// POLOZKY FAKTUR (bez sumací) ----------------------------------------------

				new WSLangSetting("_title","Analýza prodeje (bez sumací)",null,null,null,null,null,null)

			},
			{ "polozkyFaktur$$NES_NAKUP" },
			{

				// POLOZKY FAKTUR (bez sumací) ----------------------------------------------

				new WSLangSetting("_title","Analýza nákupu (bez sumací)",null,null,null,null,null,null)

			},
			{ "polozkyFaktur$$SUM_NAKUP" },
			{

				// POLOZKY FAKTUR -----------------------------------------------------------

				new WSLangSetting("_title","Analýza nákupu",null,null,null,null,null,null)

			},
			{ "poSplatnosti" },
			{

				// POHLEDAVKY / ZAVAZKY PO SPLATNOSTI ---------------------------------------

				new WSLangSetting("_title","Neuhrazené pohledávky/závazky po splatnosti",null,null,null,null,null,null),
				new WSLangSetting("celkem","Celkem",null,null,null,null,null,null),
				new WSLangSetting("celkemPoSplatnosti","Celkem po splatnosti",null,null,null,null,null,null),
				new WSLangSetting("datSplat","Splatnost",null,null,null,null,null,null),
				new WSLangSetting("datUcto","Účtování",null,null,null,null,null,null),
				new WSLangSetting("firma","Firma",null,null,null,null,null,null),
				new WSLangSetting("firmaNevyplnena","Není vyplněna firma",null,null,null,null,null,null),
				new WSLangSetting("kod","Číslo dokladu",null,null,null,null,null,null),
				new WSLangSetting("neuhrazenePohledavky","Neuhrazené pohledávky po splatnosti",null,null,null,null,null,null),
				new WSLangSetting("neuhrazeneZavazky","Neuhrazené závazky po splatnosti",null,null,null,null,null,null),
				new WSLangSetting("rozmezi","%p až %p dní po splatnosti",null,null,null,null,null,null),
				new WSLangSetting("rozmeziKonec","%p a více dní po splatnosti",null,null,null,null,null,null),
				new WSLangSetting("symbolSplatnosti.stav0","Nejsou po splatnosti",null,null,null,null,null,null),
				new WSLangSetting("symbolSplatnosti.stavZnevyplneno","Splatnost není vyplněna",null,null,null,null,null,null),
				new WSLangSetting("uhrazeno","Uhrazeno",null,null,null,null,null,null),
				new WSLangSetting("zbyva","Zbývá",null,null,null,null,null,null)

			},
			{ "poSplatnostiDleDokladu" },
			{

				// POHLEDAVKY / ZAVAZKY PO SPLATNOSTI dle dokladu ---------------------------------------

				new WSLangSetting("_title","Neuhrazené pohledávky/závazky dle splatnosti",null,null,null,null,null,null),
				new WSLangSetting("neuhrazenePohledavky","Neuhrazené pohledávky dle splatnosti",null,null,null,null,null,null),
				new WSLangSetting("neuhrazeneZavazky","Neuhrazené závazky dle splatnosti",null,null,null,null,null,null)

			},
			{ "poSplatnostiDleFirmy" },
			{

				// POHLEDAVKY / ZAVAZKY PO SPLATNOSTI ---------------------------------------

				new WSLangSetting("_title","Neuhrazené pohledávky/závazky po splatnosti (dle firmy)",null,null,null,null,null,null),
				new WSLangSetting("neuhrazenePohledavky","Neuhrazené pohledávky po splatnosti (dle firmy)",null,null,null,null,null,null),
				new WSLangSetting("neuhrazeneZavazky","Neuhrazené závazky po splatnosti (dle firmy)",null,null,null,null,null,null)

			},
			{ "postovniPodaciArch" },
			{

				// POSTOVNI PODACI ARCH -----------------------------------------------------

				new WSLangSetting("_title","Poštovní podací arch",null,null,null,null,null,null)

			},
			{ "pplstitek" },
			{

				// PPL ETIKETA ---------------------------------------------------------------

				new WSLangSetting("_title","PPL Etiketa (arch A4)",null,null,null,null,null,null),
				new WSLangSetting("dobirka","Dobírka:",null,null,null,null,null,null),
				new WSLangSetting("dokladCislo","Číslo dokladu:",null,null,null,null,null,null),
				new WSLangSetting("email","email: info@ppl.cz",null,null,null,null,null,null),
				new WSLangSetting("expresnibalikovasluzba","expresní balíková služba",null,null,null,null,null,null),
				new WSLangSetting("flexibee","FlexiBee",null,null,null,null,null,null),
				new WSLangSetting("modralinka","infolinka: 840 775 775",null,null,null,null,null,null),
				new WSLangSetting("odesilatel","Consignor/Odesilatel:",null,null,null,null,null,null),
				new WSLangSetting("prijemce","Consignee/Příjemce:",null,null,null,null,null,null),
				new WSLangSetting("www","http://www.ppl.cz",null,null,null,null,null,null)

			},
			{ "pplstitekJeden" },
			{

				// PPL ETIKETA ---------------------------------------------------------------

				new WSLangSetting("_title","PPL Etiketa (jednotlivé, 102x126mm)",null,null,null,null,null,null)

			},
			{ "predvaha" },
			{

				// PREDVAHA -----------------------------------------------------------------

				new WSLangSetting("_title","Obratová předvaha",null,null,null,null,null,null),
				new WSLangSetting("dal","DAL",null,null,null,null,null,null),
				new WSLangSetting("koncovyZustatek","Koncový zůstatek",null,null,null,null,null,null),
				new WSLangSetting("md","MD",null,null,null,null,null,null),
				new WSLangSetting("obratyZaObdobi","Obraty za období",null,null,null,null,null,null),
				new WSLangSetting("pocatecniZustatek","Počáteční zůstatek",null,null,null,null,null,null),
				new WSLangSetting("uctovaTrida","Účtová třída",null,null,null,null,null,null)

			},
			{ "Predvaha$$SUM" },
			{

				// PREDVAHA -----------------------------------------------------------------

				new WSLangSetting("_title","Obratová předvaha",null,null,null,null,null,null)

			},
			{ "PredvahaPort" },
			{

				// PREDVAHA (na výšku) -------------------------------------------------------

				new WSLangSetting("_title","Obratová předvaha (na výšku)",null,null,null,null,null,null)

			},
			{ "prehled_a4$$FAP" },
			{

				// PREHLED A4 NEKONKRETNI DOKLADU (na výšku) --------------------------------

				new WSLangSetting("_title","Seznam přijatých faktur (na výšku)",null,null,null,null,null,null)

			},
			{ "prehledSmluv" },
			{

				// Prehled smluv ------------------------------------------------------------

				new WSLangSetting("_title","Přehled smluv",null,null,null,null,null,null)

			},
			{ "prehledSmluv$$SUM_POL" },
			{

				// Prehled smluv ------------------------------------------------------------

				new WSLangSetting("_title","Přehled smluv (s výpisem položek)",null,null,null,null,null,null)

			},
			{ "prijemkaVydejka" },
			{

				// PRIJEMKA NEBO VYDEJKA ----------------------------------------------------

				new WSLangSetting("_title","Příjemka nebo výdejka",null,null,null,null,null,null),
				new WSLangSetting("cisFak","Číslo faktury",null,null,null,null,null,null),
				new WSLangSetting("cislo","číslo",null,null,null,null,null,null),
				new WSLangSetting("maFakturu","Má fakturu",null,null,null,null,null,null),
				new WSLangSetting("prijemkaVydejkaUmisteni","Příjemka nebo výdejka (s umístěním)",null,null,null,null,null,null),
				new WSLangSetting("typPohybu.prijem","Příjemka",null,null,null,null,null,null),
				new WSLangSetting("typPohybu.vydej","Výdejka",null,null,null,null,null,null),
				new WSLangSetting("umisteni","Umístění",null,null,null,null,null,null),
				new WSLangSetting("vydal","Vydal",null,null,null,null,null,null)

			},
			{ "Prikaz$$BAN$$elInkaso" },
			{

				// HROMADNA INKASA BANKOVNI PRIKAZY -----------------------------------------

				new WSLangSetting("_title","HROMADNÝ PŘÍKAZ K INKASU",null,null,null,null,null,null)

			},
			{ "Prikaz$$BAN$$elPrikaz" },
			{

				// HROMADNE BANKOVNI PRIKAZY -------------------------------------------------

				new WSLangSetting("_title","HROMADNÝ PŘÍKAZ K ÚHRADĚ",null,null,null,null,null,null)

			},
			{ "prikazDoVyroby" },
			{

				// PRIKAZ DO VYROBY ------------------------------------

				new WSLangSetting("_title","Příkaz do výroby",null,null,null,null,null,null),
				new WSLangSetting("cisloPrikazu","Číslo příkazu",null,null,null,null,null,null),
				new WSLangSetting("datumVyhotoveni","Datum vyhotovení",null,null,null,null,null,null),
				new WSLangSetting("mezioperacniKontrola","Meziopera\u010dn\u00ed kontrola",null,null,null,null,null,null),
				new WSLangSetting("ostatniSuroviny","Ostatní suroviny a od\u016fvodn\u011bní",null,null,null,null,null,null),
				new WSLangSetting("sarze","Šarže",null,null,null,null,null,null),
				new WSLangSetting("skladVyrobku","Sklad v\u00fdrobk\u016f",null,null,null,null,null,null),
				new WSLangSetting("uzavreni","Uzav\u0159en\u00ed",null,null,null,null,null,null),
				new WSLangSetting("vystupniKontrola","Výstupní kontrola",null,null,null,null,null,null),
				new WSLangSetting("zamestnanci","Zam\u011bstnanci",null,null,null,null,null,null)

			},
			{ "Prikazy_kniha$$BAN$$elInkaso" },
			{

				// KNIHA PRIKAZU K INKASU ---------------------------------------------------

				new WSLangSetting("_title","Kniha příkazů k inkasu",null,null,null,null,null,null)

			},
			{ "Prikazy_kniha$$BAN$$elPrikaz" },
			{

				// KNIHA PRIKAZU K UHRADE ---------------------------------------------------

				new WSLangSetting("_title","Kniha příkazů k úhradě",null,null,null,null,null,null)

			},
			{ "priznaniDPH" },
			{

				// PRIZNANI K DPH 14 -------------------------------------------------------------

				new WSLangSetting("_title","Přiznání DPH vzor č. 14 (od 1.1.2008)",null,null,null,null,null,null)

			},
			{ "priznaniDPH2009" },
			{

				// PRIZNANI K DPH 15 -------------------------------------------------------------

				new WSLangSetting("_title","Přiznání DPH vzor č. 15 (od 1.1.2009)",null,null,null,null,null,null)

			},
			{ "priznaniDPH2009SK" },
			{

				// PRIZNANI K DPH (slovensky tiskopis) -------------------------------------------

				new WSLangSetting("_title","Přiznání DPH (Slovenský tiskopis)",null,null,null,null,null,null)

			},
			{ "priznaniDPH2010" },
			{

				// PRIZNANI K DPH 16 -------------------------------------------------------------

				new WSLangSetting("_title","Přiznání DPH vzor č. 16 (od 1.1.2010)",null,null,null,null,null,null)

			},
			{ "priznaniDPH2010SK" },
			{

				// Přiznání DPH - 01 (od 1.1.2010) (Slovenský tiskopis)     ----------------------

				new WSLangSetting("_title","Přiznání DPH 2010 - 01 (od 1.1.2010) (Slovenský tiskopis)",null,null,null,null,null,null)

			},
			{ "priznaniDPH2011" },
			{

				// PRIZNANI K DPH 17 -------------------------------------------------------------

				new WSLangSetting("_title","Přiznání DPH vzor č. 17 (od 1.1.2011)",null,null,null,null,null,null)

			},
			{ "priznaniDPH2011SK" },
			{

				// Přiznání DPH - 01 (od 1.1.2011) (Slovenský tiskopis)     ----------------------

				new WSLangSetting("_title","Přiznání DPH 2011 - 01 (od 1.1.2011) (Slovenský tiskopis)",null,null,null,null,null,null)

			},
			{ "priznaniDPH2012SK" },
			{

				// Přiznání DPH - 01 (od 1.1.2012) (Slovenský tiskopis)     ----------------------

				new WSLangSetting("_title","Přiznání DPH 2012 - 01 (od 1.1.2012) (Slovenský tiskopis)",null,null,null,null,null,null)

			},
			{ "priznaniDPH2013" },
			{

				// PRIZNANI K DPH 18 -------------------------------------------------------------

				new WSLangSetting("_title","Přiznání DPH vzor č. 18 (od 1.1.2013)",null,null,null,null,null,null)

			},
			{ "priznaniDPH2015" },
			{

				// PRIZNANI K DPH 19 -------------------------------------------------------------

				new WSLangSetting("_title","Přiznání DPH vzor č. 19 (od 1.1.2015)",null,null,null,null,null,null)

			},
			{ "priznaniDPH2016" },
			{

				// PRIZNANI K DPH 20 -------------------------------------------------------------

				new WSLangSetting("_title","Přiznání DPH vzor č. 20 (od 29.7.2016)",null,null,null,null,null,null)

			},
			{ "prodejka" },
			{

				// PRODEJKA NEUCETNICH - DOKLADY CTVERCOVE ---------------------------------------

				new WSLangSetting("_title","Zjednodušený daňový doklad",null,null,null,null,null,null),
				new WSLangSetting("celkem","Celkem",null,null,null,null,null,null)

			},
			{ "prodejka60mm" },
			{

				// PRODEJKA NEUCETNICH - DOKLADY CTVERCOVE ---------------------------------------

				new WSLangSetting("_title","Zjednodušený daňový doklad (60mm)",null,null,null,null,null,null),
				new WSLangSetting("celkem","Celkem",null,null,null,null,null,null),
				new WSLangSetting("celkemV","Celkem v",null,null,null,null,null,null),
				new WSLangSetting("datVyst","Datum",null,null,null,null,null,null),
				new WSLangSetting("duzp","DUZP",null,null,null,null,null,null),
				new WSLangSetting("mj","MJ",null,null,null,null,null,null)

			},
			{ "prodejkaZaHotove" },
			{

				// PRODEJKA NEUCETNICH - DOKLADY CTVERCOVE --------------------------------------

				new WSLangSetting("_title","Prodejka za hotové",null,null,null,null,null,null)

			},
			{ "prodejniPrehled" },
			{

				// PRODEJNI PREHLED ---------------------------------------------------------------------------------

				new WSLangSetting("_title","Prodejní přehled",null,null,null,null,null,null),
				new WSLangSetting("celkem","Celkem",null,null,null,null,null,null),
				new WSLangSetting("sumCelkem","Celkem [%p]",null,null,null,null,null,null),
				new WSLangSetting("sumDph","DPH [%p]",null,null,null,null,null,null),
				new WSLangSetting("sumZkl","Základ [%p]",null,null,null,null,null,null),
				new WSLangSetting("uhrazeno","Uhrazeno",null,null,null,null,null,null)

			},
			{ "pruvodka" },
			{

				// PRUVODKA DOKLADU --------------------------------------------------------------------------------

				new WSLangSetting("_title","Průvodka",null,null,null,null,null,null),
				new WSLangSetting("celkem","Celkem",null,null,null,null,null,null),
				new WSLangSetting("kBAN","Bankovního dokladu",null,null,null,null,null,null),
				new WSLangSetting("kFAP","Přijaté faktury",null,null,null,null,null,null),
				new WSLangSetting("kFAV","Vydané faktury",null,null,null,null,null,null),
				new WSLangSetting("kINT","Interního dokladu",null,null,null,null,null,null),
				new WSLangSetting("kPHL","Pohledávky",null,null,null,null,null,null),
				new WSLangSetting("kPOK","Pokladního dokladu",null,null,null,null,null,null),
				new WSLangSetting("kSKL","Skladového dokladu",null,null,null,null,null,null),
				new WSLangSetting("kZapoctu","Vzájemného zápočtu",null,null,null,null,null,null),
				new WSLangSetting("kZAV","Závazku",null,null,null,null,null,null),
				new WSLangSetting("rekapitulaceDph","Rekapitulace DPH",null,null,null,null,null,null),
				new WSLangSetting("sazbaDph","Sazba DPH",null,null,null,null,null,null),
				new WSLangSetting("suma","Součet",null,null,null,null,null,null),
				new WSLangSetting("ucetDal","Účet Dal",null,null,null,null,null,null),
				new WSLangSetting("ucetMD","Účet MD",null,null,null,null,null,null),
				new WSLangSetting("uctovani","Účtování",null,null,null,null,null,null),
				new WSLangSetting("zdanitelnePlneni","Zdanitelné plnění",null,null,null,null,null,null)

			},
			{ "radkySestavy" },
			{

				// RADKY SESTAVY -----------------------------------------------------------------------------------

				new WSLangSetting("rozsahPredSestavy","Předcházející období od:",null,null,null,null,null,null),
				new WSLangSetting("rozsahSestavy","Za období od:",null,null,null,null,null,null),
				new WSLangSetting("rozsahSestavyDo","do:",null,null,null,null,null,null)

			},
			{ "rady" },
			{

				// RADY ---------------------------------------------------------------

				new WSLangSetting("_title","Dokladové řady",null,null,null,null,null,null)

			},
			{ "rozvaha" },
			{

				// ROZVAHA -----------------------------------------------------------------------------------------

				new WSLangSetting("_title","Rozvaha v plném rozsahu",null,null,null,null,null,null),
				new WSLangSetting("bilance","(bilance)",null,null,null,null,null,null),
				new WSLangSetting("doDne","do",null,null,null,null,null,null),
				new WSLangSetting("keDni","ke dni",null,null,null,null,null,null),
				new WSLangSetting("nazevASidloUcetniJednotky","Sídlo, bydliště nebo místo\npodnikání účetní jednotky",null,null,null,null,null,null),
				new WSLangSetting("obchodniFirma","Obchodní firma nebo jiný\nnázev účetní jednotky",null,null,null,null,null,null),
				new WSLangSetting("odDne","od",null,null,null,null,null,null),
				new WSLangSetting("okamzikSestaveni","Okamžik sestavení",null,null,null,null,null,null),
				new WSLangSetting("podpisOrganu","Podpisový záznam statutárního orgánu nebo fyzické osoby, která je účetní jednotkou",null,null,null,null,null,null),
				new WSLangSetting("podpisOsoby","Podpisový záznam osoby odpovědné za sestavení účetní uzávěrky",null,null,null,null,null,null),
				new WSLangSetting("pravniFormaUcetniJednotky","Právní forma účetní jednotky",null,null,null,null,null,null),
				new WSLangSetting("predmetPodnikani","Předmět podnikání nebo jiné činnosti",null,null,null,null,null,null),
				new WSLangSetting("rozvaha","Rozvaha",null,null,null,null,null,null),
				new WSLangSetting("schvalenoMFCR","Zpracované v souladu s vyhláškou č. 500/2002\nSb. ve znění pozdějších předpisů",null,null,null,null,null,null),
				new WSLangSetting("schvalenoMFCRnezisk","Zpracované v souladu s vyhláškou č. 504/2002\nSb. ve znění pozdějších předpisů",null,null,null,null,null,null),
				new WSLangSetting("schvalenoMFCRprispevk","Zpracované v souladu s vyhláškou č. 505/2002\nSb. ve znění pozdějších předpisů",null,null,null,null,null,null),
				new WSLangSetting("schvalenoMFCRprispevk2010","Zpracované v souladu s vyhláškou č. 410/2009\nSb. ve znění pozdějších předpisů",null,null,null,null,null,null),
				new WSLangSetting("schvalenoMFCRslovaci","Zpracované v souladu s vyhláškou č. 500/2002\nSb. ve znění pozdějších předpisů",null,null,null,null,null,null),
				new WSLangSetting("vKC","(v celých tisících %currency-symbol)",null,null,null,null,null,null),
				new WSLangSetting("zakladniVerze","v základním rozsahu",null,null,null,null,null,null),
				new WSLangSetting("zjednodusenaVerze","ve zjednodušeném rozsahu",null,null,null,null,null,null),
				new WSLangSetting("zkracenaVerze","ve zkráceném rozsahu",null,null,null,null,null,null)

			},
			{ "rozvaha$$SUM" },
			{

				// ROZVAHA -----------------------------------------------------------------------------------------

				new WSLangSetting("_title","Rozvaha ve zjednodušeném rozsahu",null,null,null,null,null,null)

			},
			{ "rozvaha$$SUM_ZAKL" },
			{

				// ROZVAHA -----------------------------------------------------------------------------------------

				new WSLangSetting("_title","Rozvaha v základním rozsahu",null,null,null,null,null,null)

			},
			{ "rozvahaPoUctechObraty" },
			{

				// ROZVAHA PO UCTECH -------------------------------------------------------------------------------

				new WSLangSetting("_title","Soupis aktiv a pasiv (obraty)",null,null,null,null,null,null)

			},
			{ "rozvahaPoUctechStavy" },
			{

				// ROZVAHA PO UCTECH -------------------------------------------------------------------------------

				new WSLangSetting("_title","Soupis aktiv a pasiv (zůstatky)",null,null,null,null,null,null)

			},
			{ "rozvahaVysledovkaPoUctech$$vykazRozvahaPoUctech$$SUM" },
			{
				new WSLangSetting("_title", "Soupis aktiv a pasiv", null, null, null, null, null, null)
			},
			{ "rozvahaVysledovkaPoUctech$$vykazVysledovkaPoUctech$$SUM" },
			{
				new WSLangSetting("_title", "Soupis nákladů a výnosů", null, null, null, null, null, null)
			},
			{ "rozvahaVysledovkaPoUctech" },
			{

				// ROZVAHA PO UCTECH -------------------------------------------------------------------------------

				new WSLangSetting("aktiva","Aktiva",null,null,null,null,null,null),
				new WSLangSetting("konecnyZustatek","Konečný zůstatek",null,null,null,null,null,null),
				new WSLangSetting("naklady","Náklady",null,null,null,null,null,null),
				new WSLangSetting("pasiva","Pasiva",null,null,null,null,null,null),
				new WSLangSetting("soucet","Celkem",null,null,null,null,null,null),
				new WSLangSetting("uctovaTrida","Účt. tř.",null,null,null,null,null,null),
				new WSLangSetting("vynosy","Výnosy",null,null,null,null,null,null),
				new WSLangSetting("vysledek","Výsledek",null,null,null,null,null,null)

			},
			{ "saldo" },
			{

				// SALDO --------------------------------------------------------------------------------------------

				new WSLangSetting("_title","Saldo",null,null,null,null,null,null)

			},
			{ "saldo$$GRUP" },
			{

				// SALDO --------------------------------------------------------------------------------------------

				new WSLangSetting("_title","Saldo (seskupené)",null,null,null,null,null,null)

			},
			{ "saldoNaVysku" },
			{

				// SALDO --------------------------------------------------------------------------------------------

				new WSLangSetting("_title","Saldo (na výšku)",null,null,null,null,null,null)

			},
			{ "saldoNaVysku$$GRUP" },
			{

				// SALDO --------------------------------------------------------------------------------------------

				new WSLangSetting("_title","Saldo (na výšku, seskupené)",null,null,null,null,null,null)

			},
			{ "Sazby_DPH" },
			{

				// SAZBY DPH ---------------------------------------------------------------------------------------------

				new WSLangSetting("_title","Sazby DPH",null,null,null,null,null,null)

			},
			{ "sesRadky" },
			{

				// SESTAVY -----------------------------------------------------------------------------------------

				new WSLangSetting("_title","Řádky sestavy",null,null,null,null,null,null)

			},
			{ "sesRadkyPort$$SES$$uSestavy$$BEZ_ROZPADU" },
			{

				// SESTAVY -----------------------------------------------------------------------------------------

				new WSLangSetting("_title","Řádky sestavy",null,null,null,null,null,null)

			},
			{ "sesRadkyPort$$SES$$uSestavy$$ROZPAD_PREDPIS" },
			{

				// SESTAVY -----------------------------------------------------------------------------------------

				new WSLangSetting("_title","Řádky sestavy (Standardní předpis, Uživatelský předpis)",null,null,null,null,null,null)

			},
			{ "sesRadkyPort$$SES$$uSestavy$$ROZPAD_UCET" },
			{

				// SESTAVY -----------------------------------------------------------------------------------------

				new WSLangSetting("_title","Řádky sestavy (Rozpad na účty)",null,null,null,null,null,null)

			},
			{ "sesRadkyRozpadUce" },
			{

				// SESTAVY -----------------------------------------------------------------------------------------

				new WSLangSetting("_title","Řádky sestavy (Rozpad na účty)",null,null,null,null,null,null)

			},
			{ "sesRadkyStdPred" },
			{

				// SESTAVY -----------------------------------------------------------------------------------------

				new WSLangSetting("_title","Řádky sestavy (Standardní předpis, Uživatelský předpis)",null,null,null,null,null,null)

			},
			{ "sestavy" },
			{

				// SESTAVY -----------------------------------------------------------------------------------------

				new WSLangSetting("_title","Účetní sestavy",null,null,null,null,null,null)

			},
			{ "skladKarty" },
			{

				// SKLADOVE KARTY - PREHLED ------------------------------------------------------------------------

				new WSLangSetting("_title","Přehled skladových karet",null,null,null,null,null,null),
				new WSLangSetting("cenaTuz","Cena [%currency-symbol]",null,null,null,null,null,null),
				new WSLangSetting("poslCenaTuz","Poslední",null,null,null,null,null,null),
				new WSLangSetting("prumCenaTuz","Průměrná",null,null,null,null,null,null),
				new WSLangSetting("stav","Stav zásob",null,null,null,null,null,null),
				new WSLangSetting("stavMen","[měna]",null,null,null,null,null,null),
				new WSLangSetting("stavMJ","v MJ",null,null,null,null,null,null),
				new WSLangSetting("stavTuz","[%currency-symbol]",null,null,null,null,null,null),
				new WSLangSetting("sumPrijem","Příjem:",null,null,null,null,null,null),
				new WSLangSetting("sumVydej","Výdej:",null,null,null,null,null,null)

			},
			{ "skladKarty$$SKL$$NES" },
			{

				// SKLADOVE KARTY - PREHLED ------------------------------------------------------------------------

				new WSLangSetting("_title","Přehled skladových karet (s pohyby)",null,null,null,null,null,null)

			},
			{ "skladKarty$$SKL$$NES_STR" },
			{

				// SKLADOVE KARTY - PREHLED ------------------------------------------------------------------------

				new WSLangSetting("_title","Přehled skladových karet (s pohyby, stránkovaný)",null,null,null,null,null,null)

			},
			{ "skladKartyInventura" },
			{

				// SKLADOVE KARTY - INVENTURNI PREHLED -------------------------------------------------------------

				new WSLangSetting("_title","Inventurní soupis zboží",null,null,null,null,null,null),
				new WSLangSetting("naSklade","Skutečný stav",null,null,null,null,null,null)

			},
			{ "skladKartyInventura$$NES" },
			{

				// SKLADOVE KARTY - INVENTURNI PREHLED -------------------------------------------------------------

				new WSLangSetting("_title","Inventurní soupis zboží (bez stavů)",null,null,null,null,null,null)

			},
			{ "sklPol$$SKL" },
			{

				// SKLADOVE POLOZKY ---------------------------------------------------------------------------------

				new WSLangSetting("_title","Seznam skladových pohybů",null,null,null,null,null,null)

			},
			{ "sklRezervace" },
			{

				// SKLADOVE REZERVACE -------------------------------------------------------------------------------

				new WSLangSetting("_title","Seznam rezervací",null,null,null,null,null,null)

			},
			{ "sklVyrCis" },
			{

				// SKLADOVA VYROBNI CISLA ----------------------------------------------------------------------------

				new WSLangSetting("_title","Seznam výrobních čísel",null,null,null,null,null,null)

			},
			{ "skupFir" },
			{

				// SKUPINY FIREM ------------------------------------------------------------------------------------

				new WSLangSetting("_title","Skupiny firem",null,null,null,null,null,null)

			},
			{ "skupZboz" },
			{

				// SKUPINY ZBOZI ------------------------------------------------------------------------------------

				new WSLangSetting("_title","Skupiny zboží",null,null,null,null,null,null)

			},
			{ "slozenkaA" },
			{

				// SLOZENKA A -------------------------------------------------------------

				new WSLangSetting("_title","Poštovní dobírková poukázka A",null,null,null,null,null,null)

			},
			{ "smerKod" },
			{

				// KODY BANK ----------------------------------------------------------------

				new WSLangSetting("_title","Kódy bank",null,null,null,null,null,null)

			},
			{ "souhrnneHlaseni" },
			{

				// SOUHRNNE HLASENI ---------------------------------------------------------------------------------

				new WSLangSetting("_title","Souhrnné hlášení (platné do 2009)",null,null,null,null,null,null)

			},
			{ "Staty" },
			{

				// Staty ---------------------------------------------------------

				new WSLangSetting("_title","Státy",null,null,null,null,null,null)

			},
			{ "stavSkladu" },
			{

				// STAV SKLADU --------------------------------------------------------------------------------------

				new WSLangSetting("_title","Stav skladu k datu",null,null,null,null,null,null)

			},
			{ "stavyHlavniKniha" },
			{

				// HLAVNI KNIHA -------------------------------------------------------------------------------------

				new WSLangSetting("_title","Hlavní kniha (souhrnné obraty za měsíc)",null,null,null,null,null,null)

			},
			{ "stavyUctu" },
			{

				// STAVY UCTU ----------------------------------------------------------------------------------

				new WSLangSetting("_title","Stavy účtů",null,null,null,null,null,null),
				new WSLangSetting("Dal","Dal",null,null,null,null,null,null),
				new WSLangSetting("Md","Má dáti",null,null,null,null,null,null),
				new WSLangSetting("obrat","Obrat",null,null,null,null,null,null),
				new WSLangSetting("zaUcetObdobi","Za účetní období",null,null,null,null,null,null),
				new WSLangSetting("zustatek","Zůstatek",null,null,null,null,null,null)

			},
			{ "stavyUctuPocatky" },
			{

				// POCATECNI STAVY UCTU -----------------------------------------------------------------------------

				new WSLangSetting("_title","Počáteční stavy účtů - kontrolní tisk",null,null,null,null,null,null)

			},
			{ "stitky" },
			{

				// STITKY -------------------------------------------------------------------------------------------

				new WSLangSetting("_title","Regálové štítky (70x30 mm)",null,null,null,null,null,null),
				new WSLangSetting("za","za",null,null,null,null,null,null)

			},
			{ "strediska" },
			{

				// STREDISKA ---------------------------------------------------------------------------------------

				new WSLangSetting("_title","Střediska",null,null,null,null,null,null)

			},
			{ "TypDokl" },
			{

				// TYPY DOKLADU - PREHLED --------------------------------------------------------------------------

				new WSLangSetting("_title","Přehled typů dokladů",null,null,null,null,null,null)

			},
			{ "TypDokl$$BAN" },
			{

				// TYPDOKL / BANKOVNI DOKLAD - PREHLED -------------------------------------------------------------

				new WSLangSetting("_title","Seznam typů bankovních dokladů",null,null,null,null,null,null)

			},
			{ "TypDokl$$POK" },
			{

				// TYPDOKL / POKLADNI DOKLAD - PREHLED -------------------------------------------------------------

				new WSLangSetting("_title","Seznam typů pokladních dokladů",null,null,null,null,null,null)

			},
			{ "typDoklSkl$$SKL" },
			{

				// TYP SKLADOVEHO DOKL - VYPIS --------------------------------------------------------------------------

				new WSLangSetting("_title","Seznam typů skladových dokladů",null,null,null,null,null,null)

			},
			{ "typLeasingu" },
			{

				// TYPY LEASINGU ---------------------------------------------------------------------------------

				new WSLangSetting("_title","Typy leasingů",null,null,null,null,null,null)

			},
			{ "typUcetOp" },
			{

				// PREDPISY ZAUCTOVANI --------------------------------------------------------------------------------------

				new WSLangSetting("_title","Seznam předpisů zaúčtování",null,null,null,null,null,null)

			},
			{ "ucetniDenik" },
			{

				// UCETNI DENIK ------------------------------------------------------------------------------------

				new WSLangSetting("_title","Účetní deník",null,null,null,null,null,null)

			},
			{ "ucetniObdobi" },
			{

				// UCETNI OBDOBI -----------------------------------------------------------------------------------

				new WSLangSetting("_title","Účetní období",null,null,null,null,null,null)

			},
			{ "ucetniOsnova" },
			{

				// UCETNI OSNOVA ----------------------------------------------------------------------------------------

				new WSLangSetting("_title","Účetní osnova",null,null,null,null,null,null)

			},
			{ "ucetniRozvrh" },
			{

				// UCETNI ROZVRH ---------------------------------------------------------

				new WSLangSetting("_title","Účtový rozvrh",null,null,null,null,null,null)

			},
			{ "uhrazeneDoklady" },
			{

				// UHRAZENE DOKLADY -----------------------------------------------------------------------------------

				new WSLangSetting("_title","Uhrazené doklady",null,null,null,null,null,null),
				new WSLangSetting("castka","Částka",null,null,null,null,null,null),
				new WSLangSetting("sumCelkem","Celkem",null,null,null,null,null,null),
				new WSLangSetting("zbyvaSparovat","Zbývá spárovat",null,null,null,null,null,null),
				new WSLangSetting("zbyvaUhradit","Zbývá uhradit",null,null,null,null,null,null)

			},
			{ "upominka" },
			{

				// UPOMINKA ----------------------------------------------------------------------------------------

				new WSLangSetting("_title","Upomínka",null,null,null,null,null,null),
				new WSLangSetting("adresaDodavatele","Adresa dodavatele:",null,null,null,null,null,null)

			},
			{ "uzaverkoveOperace" },
			{

				// UCETNI UZAVERKOVE OPERACE -----------------------------------------------------------------------

				new WSLangSetting("_title","Uzávěrkové operace",null,null,null,null,null,null),
				new WSLangSetting("celkem","Celkem",null,null,null,null,null,null),
				new WSLangSetting("mezisoucetObratu","Mezisoučet obratů",null,null,null,null,null,null),
				new WSLangSetting("zisk","Zisk 710 / 702",null,null,null,null,null,null),
				new WSLangSetting("ztrata","Ztráta 702 / 710",null,null,null,null,null,null)

			},
			{ "vykazCenPohyby" },
			{

				// VYKAZ CEN - POHYBY ------------------------------------------------------------------------------

				new WSLangSetting("_title","Nákupní, prodejní a skladové pohyby",null,null,null,null,null,null),
				new WSLangSetting("sumCelkemFAP","Faktury přijaté",null,null,null,null,null,null),
				new WSLangSetting("sumCelkemFAV","Faktury vydané",null,null,null,null,null,null),
				new WSLangSetting("sumCelkemPOKPrijem","Pokladna - příjem",null,null,null,null,null,null),
				new WSLangSetting("sumCelkemPOKVydej","Pokladna - výdej",null,null,null,null,null,null),
				new WSLangSetting("sumCelkemSKLPrijem","Sklad - příjem",null,null,null,null,null,null),
				new WSLangSetting("sumCelkemSKLVydej","Sklad - výdej",null,null,null,null,null,null)

			},
			{ "vykazHospodareni" },
			{

				// VYKAZ HOSPODARENI ------------------------------------------------------------------------------------

				new WSLangSetting("_title","Výkaz hospodaření",null,null,null,null,null,null),
				new WSLangSetting("mesic","Měsíc",null,null,null,null,null,null),
				new WSLangSetting("rok","Rok",null,null,null,null,null,null),
				new WSLangSetting("vykazHospodareniZa","Výkaz hospodaření za měsíc",null,null,null,null,null,null),
				new WSLangSetting("zahrnovany","zahrnované",null,null,null,null,null,null),
				new WSLangSetting("ziskZtrata","Zisk (+), ztráta (-)",null,null,null,null,null,null)

			},
			{ "vykazMossPrehled" },
			{

				// VYKAZ MOSS PREHLED ---------------------------------------------------------------------------

				new WSLangSetting("_title","Daňové přiznání MOSS (přehled)",null,null,null,null,null,null)

			},
			{ "vykazOssPrehled" },
			{

				// VYKAZ OSS PREHLED ----------------------------------------------------------------------------

				new WSLangSetting("_title","Daňové přiznání OSS (přehled)",null,null,null,null,null,null)

			},
			{ "vykazPrenDphPrehled" },
			{

				// VYKAZ PRENESENI DANOVE POVINNOSTI PREHLED ----------------------------------------------------

				new WSLangSetting("_title","Evidence dle §92a (přehled)",null,null,null,null,null,null)

			},
			{ "vysledovka" },
			{

				// VYSLEDOVKA ----------------------------------------------------------------------------------------------

				new WSLangSetting("_title","Výkaz zisku a ztráty v plném rozsahu",null,null,null,null,null,null),
				new WSLangSetting("vysledovka","Výkaz zisku a ztráty",null,null,null,null,null,null)

			},
			{ "vysledovka$$NES" },
			{

				// VYSLEDOVKA - NEZKRACENY ---------------------------------------------------------------------------------

				new WSLangSetting("_title","Výkaz zisku a ztráty v plném rozsahu",null,null,null,null,null,null)

			},
			{ "vysledovka$$SUM" },
			{

				// VYSLEDOVKA - ZJEDNODUSENA -------------------------------------------------------------------------------

				new WSLangSetting("_title","Výkaz zisku a ztráty ve zjednodušeném rozsahu",null,null,null,null,null,null)

			},
			{ "vysledovka$$SUM_ZAKL" },
			{

				// VYSLEDOVKA - ZAKLADNI -----------------------------------------------------------------------------------

				new WSLangSetting("_title","Výkaz zisku a ztráty v základním rozsahu",null,null,null,null,null,null)

			},
			{ "vysledovkaPoUctechObraty" },
			{

				// VYSLEDOVKA PO UCTECH ------------------------------------------------------------------------------

				new WSLangSetting("_title","Soupis nákladů a výnosů (obraty)",null,null,null,null,null,null)

			},
			{ "vysledovkaPoUctechStavy" },
			{

				// VYSLEDOVKA PO UCTECH ------------------------------------------------------------------------------

				new WSLangSetting("_title","Soupis nákladů a výnosů (zůstatky)",null,null,null,null,null,null)

			},
			{ "Zakazka" },
			{

				// ZAKAZKA -------------------------------------------------------------------------------------------

				new WSLangSetting("_title","Zakázky",null,null,null,null,null,null)

			},
			{ "zapocetPohledavek" },
			{

				// ZAPOCET POHLEDAVEK ---------------------------------------------------------------------------------

				new WSLangSetting("_title","Dohoda o vzájemném zápočtu pohledávek",null,null,null,null,null,null),
				new WSLangSetting("a","a",null,null,null,null,null,null),
				new WSLangSetting("celkemZapocteno","Celkem započteno:",null,null,null,null,null,null),
				new WSLangSetting("cisDokl","Doklad",null,null,null,null,null,null),
				new WSLangSetting("cisloZapoctu","Číslo zápočtu",null,null,null,null,null,null),
				new WSLangSetting("datSplat","Splatnost",null,null,null,null,null,null),
				new WSLangSetting("datVyst","Vystaveno",null,null,null,null,null,null),
				new WSLangSetting("dohoda","Dohoda o vzájemném započtení pohledávek",null,null,null,null,null,null),
				new WSLangSetting("obeStrany","Obě strany se ke dni %p dohodly na vzájemném zápočtu částky %p %p.",null,null,null,null,null,null),
				new WSLangSetting("podleParagrafu","podle §364 Obchodního zákoníku a §580 Občanského zákoníku",null,null,null,null,null,null),
				new WSLangSetting("podleParagrafu1982","podle §1982 Občanského zákoníku",null,null,null,null,null,null),
				new WSLangSetting("pohledavka","pohledávka firmy %p za firmu %p:",null,null,null,null,null,null),
				new WSLangSetting("potvrzenouKopii","Potvrzenou kopii zašlete, prosím, zpět na naši adresu.",null,null,null,null,null,null),
				new WSLangSetting("seDohodli","uzavírají dohodu o vzájemném zápočtu níže uvedených pohledávek a závazků",null,null,null,null,null,null),
				new WSLangSetting("sumCelkem","Fakturováno",null,null,null,null,null,null),
				new WSLangSetting("varSym","VS",null,null,null,null,null,null),
				new WSLangSetting("za","za %p",null,null,null,null,null,null),
				new WSLangSetting("zapocteno","Započteno",null,null,null,null,null,null),
				new WSLangSetting("zavazek","závazek firmy %p vůči firmě %p:",null,null,null,null,null,null),
				new WSLangSetting("zbyvaUhradit","Zbývá uhradit",null,null,null,null,null,null)

			},
			{ "zapocetPohledavekJednostranny" },
			{

				// JEDNOSTRANNY ZAPOCET POHLEDAVEK --------------------------------------------------------------------

				new WSLangSetting("_title","Jednostranný zápočet pohledávek",null,null,null,null,null,null),
				new WSLangSetting("dohoda","Jednostranný zápočet pohledávek a závazků",null,null,null,null,null,null),
				new WSLangSetting("podleParagrafu","podle §364-368 Obchodního zákoníku a §580-581 Občanského zákoníku",null,null,null,null,null,null),
				new WSLangSetting("podleParagrafu1982","podle §1982 Občanského zákoníku",null,null,null,null,null,null),
				new WSLangSetting("sdelujemeVam","Sdělujeme Vám, že ke dni %p započítáváme níže uvedené pohledávky a závazky:",null,null,null,null,null,null),
				new WSLangSetting("sPozdravem","S pozdravem",null,null,null,null,null,null),
				new WSLangSetting("vSidloOrganizaceDne","V %p dne %p.",null,null,null,null,null,null)

			},
			{ "zapujcky" },
			{

				// Majetek - zapujcky ----------------------------------------------------------------------------------

				new WSLangSetting("_title","Majetek - zápůjčky",null,null,null,null,null,null)

			},
			{ "zebraStitkyMaster$$cenAkt$$SUM" },
			{

				// Regalove stitky zebra --------------------------------------------------------------------------------

				new WSLangSetting("_title","Regálové štítky (Zebra, 50x30mm)",null,null,null,null,null,null)

			},
			{ "zebraStitkyMaster$$NES" },
			{

				// Stitky zebra ---------------------------------------------------------------------------------------

				new WSLangSetting("_title","Štítky (Zebra, 50x30mm, pro kus na položce dokladu)",null,null,null,null,null,null)

			},
			{ "zebraStitkyMaster$$SUM" },
			{

				// Stitky zebra ---------------------------------------------------------------------------------------

				new WSLangSetting("_title","Štítky (Zebra, 50x30mm, pro položku dokladu)",null,null,null,null,null,null)

			}

		};

		// Returns the table built by this call; the final modifier only stops the local variable
		// from being reassigned and does not make the arrays or their entries read-only.
		return LANG_SETTINGS;
	}

}
