/*
 * Supplies Russian ("ru") label texts for printed reports under the name "lang.ucto.reports". The
 * constructor hands that name and language code to WSAbstractLangInitializer, and getReports
 * builds the table of texts. The table pairs each report key with the labels that report uses.
 * Every WSLangSetting here sets only its first two arguments, a label key and its text, and leaves
 * the other six null. The class holds no fields of its own, so it keeps no state between calls.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Inicializace slovniku v ruskem jazyce pro sestavy.
 */
public class UctoReportsLangInitializer_RU extends WSAbstractLangInitializer {

	/**
	 * Konstruktor.
	 */
	public UctoReportsLangInitializer_RU() {
		// Passes the dictionary name and the language tag to the base class; "ru" is the ISO 639-1
		// code for Russian. Both strings must match exactly whatever looks this dictionary up,
		// because a different name or tag would register these texts somewhere else.
		super("lang.ucto.reports","ru");
	}

	/**
	 * The override annotation makes the compiler reject this method if its signature stops
	 * matching one in the base class. Without it, a drifted signature would compile as a separate
	 * method that the base class never calls.
	 */
	@Override
	public Object[][] getReports() {
		final Object[][] LANG_SETTINGS = new Object[][]{
			{"global"},
			{
				new WSLangSetting("celkem", "Итого:", null, null, null, null, null, null),
				new WSLangSetting("celkemKc", "Итого в %currency-symbol", null, null, null, null, null, null),
				new WSLangSetting("celkemMena", "Итого в валюте", null, null, null, null, null, null),
				new WSLangSetting("celkemNeucetni", "Итого не бухг.:", null, null, null, null, null, null),
				new WSLangSetting("celkemPrijem", "Итого доход:", null, null, null, null, null, null),
				new WSLangSetting("celkemUcetni", "Итого бухг.:", null, null, null, null, null, null),
				new WSLangSetting("celkemVydej", "Итого расход:", null, null, null, null, null, null),
				new WSLangSetting("clenEU", "Член ЕС", null, null, null, null, null, null),
				new WSLangSetting("developerMode", "Недействительная распечатка", null, null, null, null, null, null),
				new WSLangSetting("dodaciList", "Накладная", null, null, null, null, null, null),
				new WSLangSetting("dodavatel", "Поставщик", null, null, null, null, null, null),
				new WSLangSetting("dph", "НДС", null, null, null, null, null, null),
				new WSLangSetting("eetBkp", "BKP / защитный код плательщика", null, null, null, null, null, null),
				new WSLangSetting("error", "###CHYBA", null, null, null, null, null, null),
				new WSLangSetting("juh", "Уже оплачено", null, null, null, null, null, null),
				new WSLangSetting("konSymbol", "Конст.символ", null, null, null, null, null, null),
				new WSLangSetting("konverzniKurz", "курс обмена", null, null, null, null, null, null),
				new WSLangSetting("kUhrade", "К оплате", null, null, null, null, null, null),
				new WSLangSetting("kUhradekDatu", "К оплате к дате", null, null, null, null, null, null),
				new WSLangSetting("kUhradeMen", "К оплате [валюта]", null, null, null, null, null, null),
				new WSLangSetting("mena", "валюта", null, null, null, null, null, null),
				new WSLangSetting("merJed", "Измерительная единица", null, null, null, null, null, null),
				new WSLangSetting("mesic", "Месяц", null, null, null, null, null, null),
				new WSLangSetting("mobil", "###Mobil", null, null, null, null, null, null),
				new WSLangSetting("nazFirmy", "Название фирмы", null, null, null, null, null, null),
				new WSLangSetting("nevyplnen", "Невыполнено", null, null, null, null, null, null),
				new WSLangSetting("odberatel", "Получатель", null, null, null, null, null, null),
				new WSLangSetting("PenUstav", "Денежный институт", null, null, null, null, null, null),
				new WSLangSetting("prevzalDne", "###Převzal dne", null, null, null, null, null, null),
				new WSLangSetting("prodejkaNeplatce", "Упрощённый документ", null, null, null, null, null, null),
				new WSLangSetting("prodejkaZaHotove", "Чек за наличный расчёт", null, null, null, null, null, null),
				new WSLangSetting("prodejkaZaHotoveDobropis", "Чек за наличный расчёт - Сторно-фактура", null, null, null, null, null, null),
				new WSLangSetting("provozovna", "Предприятие", null, null, null, null, null, null),
				new WSLangSetting("razitko", "Печать", null, null, null, null, null, null),
				new WSLangSetting("reportVytiskl", "Распечатал", null, null, null, null, null, null),
				new WSLangSetting("rozdil", "Разница", null, null, null, null, null, null),
				new WSLangSetting("rozvaha", "Баланс (Итог)", null, null, null, null, null, null),
				new WSLangSetting("specSymbol", "Специфический символ", null, null, null, null, null, null),
				new WSLangSetting("stornovano", "Отменено", null, null, null, null, null, null),
				new WSLangSetting("stranka", "Страница", null, null, null, null, null, null),
				new WSLangSetting("sumacePotlacena", "(без суммирования)", null, null, null, null, null, null),
				new WSLangSetting("sumCelkemMen", "Итого [валюта]", null, null, null, null, null, null),
				new WSLangSetting("syntetickyUcet", "Синтетический счёт", null, null, null, null, null, null),
				new WSLangSetting("tisknutoDne", "Дата распечатки", null, null, null, null, null, null),
				new WSLangSetting("ucetniObdobiNeniUzavreno", "Отчётный период не закрыт!", null, null, null, null, null, null),
				new WSLangSetting("uhrazeneDoklady", "###Uhrazené doklady", null, null, null, null, null, null),
				new WSLangSetting("varSymbol", "Вариативный код", null, null, null, null, null, null),
				new WSLangSetting("vysledovka", "Сводка убытков и прибыли", null, null, null, null, null, null),
				new WSLangSetting("vytistenoSystemem", "Отпечатано системой %p", null, null, null, null, null, null),
				new WSLangSetting("ZbyvaUhradit", "Остаток к оплате", null, null, null, null, null, null)
			},
			
			//CIS_ADRESAR
			{"adresar"},
			{
					new WSLangSetting("_title", "###Adresář", null, null, null, null, null, null),
					new WSLangSetting("nastaveniSidlo", "###Adresa sídla", null, null, null, null, null, null)
			},
			
			
			//G_ADR_UDALOSTI
			{"adrUdalosti"},
			{
					new WSLangSetting("_title", "###Události", null, null, null, null, null, null)
			},
			
			
			//UZ_ANALYZA_ZAKAZKY
			{"analyzaZakazky"},
			{	
					new WSLangSetting("_title", "###Účetní analýza zakázky", null, null, null, null, null, null),
					new WSLangSetting("sumaZaUcet", "###Suma za účet", null, null, null, null, null, null),
					new WSLangSetting("sumaZaZakazku", "###Suma za zakázku", null, null, null, null, null, null),
					new WSLangSetting("zisk", "###Zisk", null, null, null, null, null, null)
			},
			
			
			//UZ_ANALYZA_ROZSIRENA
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
			
			
			//UZ_ANALYZA_ZAKAZKY_NESUM
			{"analyzaZakazkyRozsirena$$NES"},
			{	
					new WSLangSetting("_title", "###Analýza zakázky", null, null, null, null, null, null)
			},
			
			
			//BAL_BALIK_NA_POSTU
			{"balikNaPostu"},
			{	
					new WSLangSetting("_title", "###Balík na poštu/Balík do ruky", null, null, null, null, null, null)
			},
			//BAL_BALIKOVY_PODACI_ARCH
			{"balikovyPodaciArch"},
			{	
					new WSLangSetting("_title", "###Poštovní podací arch na balíky", null, null, null, null, null, null)
			},
				
			//C_BANKY_SEZNAM
			{"Bsp$$BAN"},
			{		
					new WSLangSetting("_title", "###Seznam bankovních účtů", null, null, null, null, null, null)
			},
			
			
			//C_POKLADNA_SEZNAM
			{"Bsp$$POK"},
			{	
					new WSLangSetting("_title", "###Seznam pokladen", null, null, null, null, null, null)
			},
			
			
			//C_SKLADY_SEZNAM
			{"Bsp$$SKL"},
			{	
					new WSLangSetting("_title", "###Seznam skladů", null, null, null, null, null, null)
			},
			
			
			//UTC_CASHFLOW
			{"cashFlow"},
			{	
					new WSLangSetting("_title", "###Přehled o peněžních tocích", null, null, null, null, null, null),
					new WSLangSetting("cashFlow", "###Přehled o peněžních tocích", null, null, null, null, null, null)
			},
			
			
			//UTC_CASHFLOW_MINULY_ROK
			{"cashFlow$$MIN_OBDOBI"},
			{	
					new WSLangSetting("_title", "###Přehled o peněžních tocích (včetně údajů za minulé období)", null, null, null, null, null, null),
					new WSLangSetting("cashFlow", "###Přehled o peněžních tocích", null, null, null, null, null, null)
			},
			
			
			//C_CEN_HLADINA_PREHLED
			{"cenHladPrehled"},
			{	
					new WSLangSetting("_title", "###Přehled cenových úrovní", null, null, null, null, null, null)
			},
			
			//C_ZBOZI
			{"cenik"},
			{	
					new WSLangSetting("_title", "###Ceník s nákupními cenami", null, null, null, null, null, null),
					new WSLangSetting("cenaBezDph", "###Cena bez DPH", null, null, null, null, null, null),
					new WSLangSetting("cenaSDph", "###Cena s DPH", null, null, null, null, null, null)
			},
			
			
			//C_ZBOZI_SUM2
			{"cenikBezNakupni"},
			{	
					new WSLangSetting("_title", "###Ceník bez nákupních cen", null, null, null, null, null, null)
			},
			
			
			//CENIK_INDIVIDUALNI_VYSTUPNI
			{"cenikIndividualniVystupni"},
			{	
					new WSLangSetting("_title", "###Prodejní ceník", null, null, null, null, null, null)
			},
			
			
			//CENIK_INDIVIDUALNI_VYSTUPNI_MNOZ
			{"cenikIndividualniVystupniMnoz"},
			{	
					new WSLangSetting("_title", "###Prodejní ceník (množstevní slevy, bez DPH)", null, null, null, null, null, null),
					new WSLangSetting("od", "###od", null, null, null, null, null, null)
			},
			
			
			//CENIK_INDIVIDUALNI_VYSTUPNI_MNOZ_DPH
			{"cenikIndividualniVystupniMnozDph"},
			{	
					new WSLangSetting("_title", "###Prodejní ceník (množstevní slevy, s DPH)", null, null, null, null, null, null)
			},
			
			
			//C_ZBOZI_NAKUP_PRODEJ
			{"cenikNakupProdej"},
			{	
					new WSLangSetting("_title", "###Ceník s nákupními a prodejními cenami", null, null, null, null, null, null)
			},
			
			
			//CENIK_VYSTUPNI
			{"cenikVystupni"},
			{	
					new WSLangSetting("_title", "###Prodejní ceník", null, null, null, null, null, null)
			},
			
			
			//C_VYSTUPNI_CENIK_SPOPLATKY
			{"cenikVystupniSPoplatky"},
			{	
					new WSLangSetting("_title", "###Prodejní ceník (s poplatky)", null, null, null, null, null, null),
					new WSLangSetting("cenaVcetnePoplatku", "###Cena včetně poplatků:", null, null, null, null, null, null),
					new WSLangSetting("poplatky", "###Poplatky:", null, null, null, null, null, null)
			},
			
			
			//C_ZBOZI_BEZ
			{"chart-landscape"},
			{	
					new WSLangSetting("_title", "###-", null, null, null, null, null, null)
			},
			
			
			//C_CIS_CLEN_DPH
			{"cisClenDph"},
			{	
					new WSLangSetting("_title", "###Řádek DPH", null, null, null, null, null, null)
			},
			
			
			//C_DANOVA_EVIDENCE_U
			{"danovaEvidence"},
			{	
					new WSLangSetting("_title", "###Výkaz daňové evidence", null, null, null, null, null, null),
					new WSLangSetting("danEvid.NeDa", "###Nespadá do daňové evidence", null, null, null, null, null, null),
					new WSLangSetting("danEvid.Par1", "###§10", null, null, null, null, null, null),
					new WSLangSetting("danEvid.Par7", "###§7", null, null, null, null, null, null),
					new WSLangSetting("danEvid.Par8", "###§8", null, null, null, null, null, null),
					new WSLangSetting("danEvid.Par9", "###§9", null, null, null, null, null, null),
					new WSLangSetting("danEvid.SocP", "###Platba sociálního pojištění", null, null, null, null, null, null),
					new WSLangSetting("danEvid.Zdra", "###Platba zdravotního pojištění", null, null, null, null, null, null),
					new WSLangSetting("nevyplnenTypUcOp", "###Nevyplněn předpis zaúčtování", null, null, null, null, null, null),
					new WSLangSetting("rozdilPrijemVydej", "###Rozdíl příjmů a výdajů:", null, null, null, null, null, null)
			},
			
			
			//UZ_DODACI_LIST
			{"dodaciList"},
			{	
					new WSLangSetting("_title", "Накладная", null, null, null, null, null, null),
					new WSLangSetting("hmotnost", "###Hmotnost [kg]", null, null, null, null, null, null),
					new WSLangSetting("kFAVtypPohybu.prijem", "к выданной фактуре", null, null, null, null, null, null),
					new WSLangSetting("kPOKtypPohybu.prijem", "к доходному кассовому документу", null, null, null, null, null, null),
					new WSLangSetting("kPOKtypPohybu.vydej", "к расходному кассовому документу", null, null, null, null, null, null),
					new WSLangSetting("kSKLtypPohybu.prijem", "к торг.-трансп. накладной", null, null, null, null, null, null),
					new WSLangSetting("kSKLtypPohybu.vydej", "к акту о приход.", null, null, null, null, null, null),
					new WSLangSetting("prevzatoDne", "Принято", null, null, null, null, null, null)
			},
			
			
			//UZ_DODACI_LIST_CENY
			{"dodaciList$$SUM_CEN"},
			{	
					new WSLangSetting("_title", "Накладная с продажными ценами", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY
			{"Doklady"},
			{	
					new WSLangSetting("_title", "###Přehled dokladů", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_FAV
			{"Doklady$$FAV"},
			{	
					new WSLangSetting("_title", "###Seznam vydaných faktur", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_PHL
			{"Doklady$$PHL"},
			{	
					new WSLangSetting("_title", "###Seznam ostatních pohledávek", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_ZAV
			{"Doklady$$ZAV"},
			{	
					new WSLangSetting("_title", "###Seznam ostatních závazků", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_ADRESAR_FAV
			{"DokladyAdresar$$FAV"},
			{	
					new WSLangSetting("_title", "###Seznam vydaných faktur (sumace podle firmy)", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_ADRESAR_FAP
			{"DokladyAdresarFAP$$FAP"},
			{	
					new WSLangSetting("_title", "###Seznam přijatých faktur (sumace podle firmy)", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_BAN
			{"DokladyBanPok$$BAN"},
			{	
					new WSLangSetting("_title", "###Seznam bankovních dokladů", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_POK
			{"DokladyBanPok$$POK"},
			{	
					new WSLangSetting("_title", "###Seznam pokladních dokladů", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_FAP
			{"DokladyFAP$$FAP"},
			{	
					new WSLangSetting("_title", "###Seznam přijatých faktur (na šířku)", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_INT
			{"DokladyINT$$INT"},
			{	
					new WSLangSetting("_title", "###Seznam interních dokladů", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_SUMY
			{"dokladyObchod"},
			{	
					new WSLangSetting("zbyvaRealizovat", "###Zbývá realizovat", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_NAP
			{"dokladyObchod$$NAP"},
			{	
					new WSLangSetting("_title", "###Přehled přijatých nabídek ", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_NAV
			{"dokladyObchod$$NAV"},
			{	
					new WSLangSetting("_title", "###Přehled vydaných nabídek", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_OBP
			{"dokladyObchod$$OBP"},
			{	
					new WSLangSetting("_title", "###Přehled přijatých objednávek", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_OBV
			{"dokladyObchod$$OBV"},
			{	
					new WSLangSetting("_title", "###Přehled vydaných objednávek", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_PPP
			{"dokladyObchod$$PPP"},
			{	
					new WSLangSetting("_title", "###Přehled přijatých poptávek", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_PPV
			{"dokladyObchod$$PPV"},
			{	
					new WSLangSetting("_title", "###Přehled vydaných poptávek", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_DPH
			{"dokladySRekapitulaciDph"},
			{	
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
					new WSLangSetting("zakladni", "###Základní", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_DPH_BAN
			{"dokladySRekapitulaciDph$$BAN"},
			{	
					new WSLangSetting("_title", "###Seznam bankovních dokladů (s rekapitulací DPH)", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_DPH_FAP
			{"dokladySRekapitulaciDph$$FAP"},
			{	
					new WSLangSetting("_title", "###Seznam přijatých faktur (s rekapitulací DPH)", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_DPH_FAV
			{"dokladySRekapitulaciDph$$FAV"},
			{	
					new WSLangSetting("_title", "###Seznam vydaných faktur (s rekapitulací DPH)", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_DPH_INT
			{"dokladySRekapitulaciDph$$INT"},
			{	
					new WSLangSetting("_title", "###Seznam interních dokladů (s rekapitulací DPH)", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_DPH_PHL
			{"dokladySRekapitulaciDph$$PHL"},
			{	
					new WSLangSetting("_title", "###Seznam ostatních pohledávek (s rekapitulací DPH)", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_DPH_POK
			{"dokladySRekapitulaciDph$$POK"},
			{	
					new WSLangSetting("_title", "###Seznam pokladních dokladů (s rekapitulací DPH)", null, null, null, null, null, null)
			},
			
			
			//UZ_DOKLADY_DPH_ZAV
			{"dokladySRekapitulaciDph$$ZAV"},
			{	
					new WSLangSetting("_title", "###Seznam ostatních závazků (s rekapitulací DPH)", null, null, null, null, null, null)
			},
			
			
			//UZ_SKLADOVE_DOKLADY
			{"doklSklad"},
			{	
					new WSLangSetting("_title", "###Seznam skladových dokladů", null, null, null, null, null, null)
			},
			
			
			//C_EET_OZNAMENI
			{"eetOznameni"},
			{	
					new WSLangSetting("duleziteOznameni", "###Informační oznámení", null, null, null, null, null, null),
					new WSLangSetting("textBezny", "###Podle zákona o evidenci tržeb je prodávající povinen vystavit kupujícímu účtenku.\nZároveň je povinen zaevidovat přijatou tržbu\nu správce daně online; v případě technického výpadku pak nejpozději do 48 hodin.", null, null, null, null, null, null),
					new WSLangSetting("textZjednoduseny", "###Podle zákona o evidenci tržeb je prodávající povinen vystavit kupujícímu účtenku.\nPříjemce tržby eviduje tržby ve zjednodušeném režimu, tzn. je povinen zaevidovat přijatou tržbu u správce daně nejpozději do 5 dnů.", null, null, null, null, null, null)
			},
			
			
			//C_EET_OZNAMENI_ZJEDNODUSENY
			{"eetOznameni$$NES"},
			{	
					new WSLangSetting("_title", "###Informační oznámení EET - zjednodušený režim", null, null, null, null, null, null)
			},
			
			
			//C_EET_OZNAMENI_BEZNY
			{"eetOznameni$$SUM"},
			{	
					new WSLangSetting("_title", "###Informační oznámení EET - běžný režim", null, null, null, null, null, null)
			},
			
			
			//UZ_POL_FAP
			{"fakPol$$FAP"},
			{	
					new WSLangSetting("_title", "###Přehled položek přijatých faktur", null, null, null, null, null, null)
			},
			
			
			//UZ_POL_FAV
			{"fakPol$$FAV"},
			{	
					new WSLangSetting("_title", "###Přehled položek vydaných faktur", null, null, null, null, null, null)
			},
			
			
			//UZ_POL_NAP
			{"fakPol$$NAP"},
			{	
					new WSLangSetting("_title", "###Přehled položek přijatých nabídek", null, null, null, null, null, null)
			},
			
			
			//UZ_POL_NAV
			{"fakPol$$NAV"},
			{	
					new WSLangSetting("_title", "###Přehled položek vydaných nabídek", null, null, null, null, null, null)
			},
			
			
			//UZ_POL_OBP
			{"fakPol$$OBP"},
			{	
					new WSLangSetting("_title", "###Přehled položek přijatých objednávek", null, null, null, null, null, null)
			},
			
			
			//UZ_POL_OBV
			{"fakPol$$OBV"},
			{	
					new WSLangSetting("_title", "###Přehled položek vydaných objednávek", null, null, null, null, null, null)
			},
			
			
			//UZ_POL_POK
			{"fakPol$$POK"},
			{	
					new WSLangSetting("_title", "###Přehled položek pokladních dokladů", null, null, null, null, null, null)
			},
			
			
			//UZ_POL_PPP
			{"fakPol$$PPP"},
			{	
					new WSLangSetting("_title", "###Přehled položek přijatých poptávek", null, null, null, null, null, null)
			},
			
			
			//UZ_POL_PPV
			{"fakPol$$PPV"},
			{	
					new WSLangSetting("_title", "###Přehled položek vydaných poptávek", null, null, null, null, null, null)
			},
			
			
			//C_FAKTURA_DOKLAD_PRIKAZ
			{"Fakt_PRI"},
			{	
					new WSLangSetting("konSymbol", "###Konstantní", null, null, null, null, null, null),
					new WSLangSetting("specSymbol", "###Specifický", null, null, null, null, null, null),
					new WSLangSetting("SymbolPlateb", "###Symbol plateb", null, null, null, null, null, null),
					new WSLangSetting("varSymPrikaz", "###Variabilní", null, null, null, null, null, null)
			},
			
			
			//C_FAKTURA_DOKLAD_VYDANY
			{"Fakt_VYD"},
			{	
					new WSLangSetting("datSmir", "###datum smíru", null, null, null, null, null, null),
					new WSLangSetting("datUp1", "###Datum 1. upomínky", null, null, null, null, null, null),
					new WSLangSetting("datUp2", "###2. upomínky", null, null, null, null, null, null),
					new WSLangSetting("stav", "###Stav dokladu", null, null, null, null, null, null),
			},
			
			
			//UZ_FAK
			{"faktura"},
			{	
				new WSLangSetting("banka", "Банк", null, null, null, null, null, null),
				new WSLangSetting("celkem", "Итого", null, null, null, null, null, null),
				new WSLangSetting("celkemBezZaloh", "Итого без авансовых платежей", null, null, null, null, null, null),
				new WSLangSetting("celkemDph", "Итого НДС", null, null, null, null, null, null),
				new WSLangSetting("celkemFakturovano", "Итого выставлены счета-фактуры", null, null, null, null, null, null),
				new WSLangSetting("celkemKUhrade", "Итого к оплате", null, null, null, null, null, null),
				new WSLangSetting("celkemPredSlevou", "Итого до скидки", null, null, null, null, null, null),
				new WSLangSetting("celkemZaklad", "Итого налоговая база", null, null, null, null, null, null),
				new WSLangSetting("danOdvadiPrijemce", "Налог платит клиент.", null, null, null, null, null, null),
				new WSLangSetting("danPriPrijetiPlatby", "Налог платится на основе получения платежа.", null, null, null, null, null, null),
				new WSLangSetting("datumZdanitelnehoPlneni", "Дата реализации для целей налогообложения", null, null, null, null, null, null),
				new WSLangSetting("datumZdanitelnehoPlneniOsobUpravaDph", "Дата поставки", null, null, null, null, null, null),
				new WSLangSetting("dodavatel-sidlo", "Поставщик - место", null, null, null, null, null, null),
				new WSLangSetting("doprava", "Способ транспортировки", null, null, null, null, null, null),
				new WSLangSetting("dph19", "НДС 19%", null, null, null, null, null, null),
				new WSLangSetting("dph9", "НДС 9%", null, null, null, null, null, null),
				new WSLangSetting("dphCelkem", "Итого НДС", null, null, null, null, null, null),
				new WSLangSetting("formaDopravy", "видом транспорта", null, null, null, null, null, null),
				new WSLangSetting("jizUhrazeno", "Уже заплачено", null, null, null, null, null, null),
				new WSLangSetting("mistoUrceni", "Место назначения", null, null, null, null, null, null),
				new WSLangSetting("nejsemPlatceDph", "Неплательщик НДС", null, null, null, null, null, null),
				new WSLangSetting("objednavka", "Заказ", null, null, null, null, null, null),
				new WSLangSetting("odberatel-sidlo", "Клиент - место", null, null, null, null, null, null),
				new WSLangSetting("oznaceniDodavky", "Обозначение поставки", null, null, null, null, null, null),
				new WSLangSetting("postovniAdresa",  "Почтовый адрес", null, null, null, null, null, null),
				new WSLangSetting("predSlevou", "До скидки", null, null, null, null, null, null),
				new WSLangSetting("preplatky", "###Přeplatky", null, null, null, null, null, null),
				new WSLangSetting("puvodniDoklad", "Изначальный документ №", null, null, null, null, null, null),
				new WSLangSetting("razitkoAPodpis", "Печать и подпись", null, null, null, null, null, null),
				new WSLangSetting("registraceU", "Регистрация", null, null, null, null, null, null),
				new WSLangSetting("rekapitulaceDph", "Сводная ведомость  НДС в CZK", null, null, null, null, null, null),
				new WSLangSetting("rekapitulaceDphV", "Резюме НДС в", null, null, null, null, null, null),
				new WSLangSetting("sazbaDph", "Ставка НДС", null, null, null, null, null, null),
				new WSLangSetting("za", "за", null, null, null, null, null, null),
				new WSLangSetting("zaklad", "Налог. база", null, null, null, null, null, null),
				new WSLangSetting("zaklad0", "Основа 0%", null, null, null, null, null, null),
				new WSLangSetting("zaklad19", "Основа 19%", null, null, null, null, null, null),
				new WSLangSetting("zaklad9", "Основа 9%", null, null, null, null, null, null),
				new WSLangSetting("zakladCelkem", "Итого база", null, null, null, null, null, null),
				new WSLangSetting("zakladOdpocet", "Аванс. док. нал. учета налоговая база", null, null, null, null, null, null),
				new WSLangSetting("zbyvaUhradit", "Оставшаяся доплата", null, null, null, null, null, null),
				new WSLangSetting("zeDne", "Дата выставления изначального документа", null, null, null, null, null, null)
			},
			
			
			//UZ_FAKTURA_KB
			{"fakturaKB"},
			{	
				new WSLangSetting("_title", "Фактура", null, null, null, null, null, null),
				new WSLangSetting("bspBan", "Банк. счет", null, null, null, null, null, null),
				new WSLangSetting("konSym", "Пост. код", null, null, null, null, null, null),
				new WSLangSetting("specSym", "Спец. код", null, null, null, null, null, null),
				new WSLangSetting("varSym", "Вар. код", null, null, null, null, null, null)
			},
			
			
			//UZ_FAKTURA_KB_RDPHVM
			{"fakturaKB$$R_DPH_V_MENE"},
			{	
				new WSLangSetting("_title", "###Фактура (Сводная ведомость НДС в měně dokladu)", null, null, null, null, null, null)
			},
			
			
			//UZ_FAKTURA_KB_BEZ_QR_KODU
			{"fakturaKB$$SUM_BEZ_QR"},
			{	
				new WSLangSetting("_title", "###Faktura (bez QR kódu)", null, null, null, null, null, null)
			},
			
			
			//UZ_PREDAVACI_PROTOKOL_GEIS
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
					new WSLangSetting("zasilkyBezPoskozeni", "###Výše uvedené zásilky byly předány bez poškození", null, null, null, null, null, null)
			},
			
			
			//UZ_GEIS_STITKY
			{"geisstitek"},
			{	
					new WSLangSetting("_title", "###Geis Etiketa (arch A4)", null, null, null, null, null, null),
					new WSLangSetting("geisNazev", "###Geis Parcel CZ, s.r.o.", null, null, null, null, null, null),
					new WSLangSetting("odesilatel", "###Odesílatel", null, null, null, null, null, null),
					new WSLangSetting("prijemce", "###Příjemce", null, null, null, null, null, null),
					new WSLangSetting("tel", "###Tel.", null, null, null, null, null, null),
					new WSLangSetting("vs", "###VS", null, null, null, null, null, null)
			},
			
			
			//UZ_HLAVNI_KNIHA
			{"Hl_Kniha"},
			{	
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
					new WSLangSetting("zuctovano", "###Zaúčt.", null, null, null, null, null, null)
			},
			
			
			//CIS_INTPOL
			{"intPol"},
			{	
					new WSLangSetting("doklad", "###Doklad", null, null, null, null, null, null)
			},
			
			
			//UZ_POL_BAN_INT_SUM
			{"intPol$$BAN$$SUM_BAN"},
			{	
					new WSLangSetting("_title", "###Přehled položek bankovních dokladů", null, null, null, null, null, null)
			},
			
			
			//UZ_POL_BAN_INTZAP_SUM
			{"intPol$$BAN$$SUM_ZAP"},
			{	
					new WSLangSetting("_title", "###Přehled položek zápočtů", null, null, null, null, null, null)
			},
			
			
			//UZ_POL_INT_SUM
			{"intPol$$INT"},
			{	
					new WSLangSetting("_title", "###Přehled položek interních dokladů", null, null, null, null, null, null)
			},
			
			
			//UZ_POL_PHL_SUM
			{"intPol$$PHL"},
			{	
					new WSLangSetting("_title", "###Přehled položek ostatních pohledávek", null, null, null, null, null, null)
			},
			
			
			//UZ_POL_ZAV_SUM
			{"intPol$$ZAV"},
			{	
					new WSLangSetting("_title", "###Přehled položek ostatních závazků", null, null, null, null, null, null)
			},
			
			
			//UZ_INVENTARIZACE_POHLEDAVEK
			{"inventarizacePohledavek"},
			{	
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
					new WSLangSetting("zbyvaUhradit", "###Zbývá uhradit", null, null, null, null, null, null)
			},
			
			
			//C_INVENTURA_SOUPIS
			{"inventura"},
			{	
					new WSLangSetting("_title", "###Inventurní soupis zboží", null, null, null, null, null, null)
			},

			
			//C_INVENTURA_SOUPIS_ROZDILY
			{"inventura$$SUM_ROZDILY"},
			{	
					new WSLangSetting("_title", "###Inventurní soupis zboží (rozdíly)", null, null, null, null, null, null)
			},
			
			
			//UTC_INVENTURA_UCTU
			{"inventuraUctu"},
			{	
					new WSLangSetting("_title", "###Inventura účtů", null, null, null, null, null, null),
					new WSLangSetting("datum", "###Datum", null, null, null, null, null, null),
					new WSLangSetting("podpisInventarizacniKomise", "###Podpis inventarizační komise", null, null, null, null, null, null)
			},
			
			
			//UZ_KARTA_ZAKAZKY
			{"kartaZakazky"},
			{	
					new WSLangSetting("_title", "###Karta zakázky", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_FAK
			{"knihaFakCzk"},
			{	
					new WSLangSetting("nedoplatek", "###Nedoplatek [%currency-symbol]", null, null, null, null, null, null),
					new WSLangSetting("nedoplatekMen", "###Nedoplatek [Měna]", null, null, null, null, null, null),
					new WSLangSetting("sumaCastka", "###Suma částka:", null, null, null, null, null, null),
					new WSLangSetting("sumaNedoplatek", "###Suma nedoplatek:", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_FAP
			{"knihaFakCzk$$FAP"},
			{	
					new WSLangSetting("_title", "###Seznam přijatých faktur (saldo)", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_FAP_USER_ORDER
			{"knihaFakCzk$$FAP$$SUM_USERORDER"},
			{	
					new WSLangSetting("_title", "###Seznam přijatých faktur (saldo, dle řazení uživatele)", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_FAV
			{"knihaFakCzk$$FAV"},
			{	
					new WSLangSetting("_title", "###Seznam vydaných faktur (saldo)", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_FAV_USER_ORDER
			{"knihaFakCzk$$FAV$$SUM_USERORDER"},
			{	
					new WSLangSetting("_title", "###Seznam vydaných faktur (saldo, dle řazení uživatele)", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_PHL
			{"knihaFakCzk$$PHL"},
			{	
					new WSLangSetting("_title", "###Seznam ostatních pohledávek (saldo)", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_PHL_USER_ORDER
			{"knihaFakCzk$$PHL$$SUM_USERORDER"},
			{	
					new WSLangSetting("_title", "###Seznam ostatních pohledávek (saldo, dle řazení uživatele)", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_VYKAZ_SALDO_KDATU
			{"knihaFakCzk$$vykazSaldoKdatu"},
			{	
					new WSLangSetting("_title", "###Stav úhrad k datu", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_VYKAZ_SALDO_KDATU_USER_SORT
			{"knihaFakCzk$$vykazSaldoKdatu$$SUM_USERORDER"},
			{	
					new WSLangSetting("_title", "###Stav úhrad k datu (dle řazení uživatele)", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_ZAV
			{"knihaFakCzk$$ZAV"},
			{	
					new WSLangSetting("_title", "###Seznam ostatních závazků (saldo)", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_ZAV_USER_ORDER
			{"knihaFakCzk$$ZAV$$SUM_USERORDER"},
			{	
					new WSLangSetting("_title", "###Seznam ostatních závazků (saldo, dle řazení uživatele)", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_FAP_MEN
			{"knihaFakMen$$FAP"},
			{	
					new WSLangSetting("_title", "###Seznam přijatých faktur (saldo v měně)", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_FAV_MEN
			{"knihaFakMen$$FAV"},
			{	
					new WSLangSetting("_title", "###Seznam vydaných faktur (saldo v měně)", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_PHL_MEN
			{"knihaFakMen$$PHL"},
			{	
					new WSLangSetting("_title", "###Seznam ostatních pohledávek (saldo v měně)", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_VYKAZ_SALDO_KDATU_MEN
			{"knihaFakMen$$vykazSaldoKdatu"},
			{	
					new WSLangSetting("_title", "###Stav úhrad k datu v měně", null, null, null, null, null, null)
			},
			
			
			//UZ_KNIHA_ZAV_MEN
			{"knihaFakMen$$ZAV"},
			{	
					new WSLangSetting("_title", "###Seznam ostatních závazků (saldo v měně)", null, null, null, null, null, null)
			},
			
			
			//C_KON_SYM
			{"konSym"},
			{	
					new WSLangSetting("_title", "###Konstantní symboly", null, null, null, null, null, null)
			},
			
			
			//C_KONTAKTY
			{"kontakty"},
			{	
					new WSLangSetting("_title", "###Kontakty", null, null, null, null, null, null)
			},
			
			
			//UZ_KONTROLNI_VYKAZ_DPH_PREHLED
			{"kontrolniVykazPrehled"},
			{	
					new WSLangSetting("_title", "###Kontrolní výkaz DPH (přehled)", null, null, null, null, null, null)
			},
			
			
			//UZ_KONTROLNI_VYKAZ_DPH_PREHLED_ROZPAD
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
			
			
			//UZ_KONTROLNI_VYKAZ_DPH_PREHLED_ROZPAD_SUM
			{"kontrolniVykazPrehledCZ$$SUM"},
			{	
				new WSLangSetting("_title", "###Kontrolní řádky na Daňové přiznání k DPH (DaP)", null, null, null, null, null, null)
			},
			
			
			//UZ_KONTROLNI_VYKAZ_DPH_PREHLED_ROZPAD_SUMACE
			{"kontrolniVykazPrehledCZ$$SUMACE"},
			{	
				new WSLangSetting("_title", "###Kontrolní hlášení DPH (český přehled, jen sumační řádky)", null, null, null, null, null, null)
			},
			
			
			//C_KURZY
			{"kurzy"},
			{	
					new WSLangSetting("_title", "###Kurzy", null, null, null, null, null, null)
			},
			
			
			//C_KUSOVNIK
			{"kusovnik"},
			{	
					new WSLangSetting("_title", "###Kusovník", null, null, null, null, null, null),
					new WSLangSetting("celkem", "###Celkem bez DPH", null, null, null, null, null, null),
					new WSLangSetting("celkemMj", "###Celkem MJ", null, null, null, null, null, null),
					new WSLangSetting("cenaBezDph", "###Cena bez DPH za MJ", null, null, null, null, null, null),
					new WSLangSetting("cenaSDph", "###Cena s DPH za MJ", null, null, null, null, null, null)
			},
			
			
			//C_KUSOVNIK_NAKUP
			{"kusovnikNakup"},
			{	
					new WSLangSetting("_title", "###Kusovník s nákupními cenami", null, null, null, null, null, null),
					new WSLangSetting("nakupCenaCelkem", "###Nákupní cena celkem", null, null, null, null, null, null),
					new WSLangSetting("nakupCenaZaMj", "###Nákupní cena za MJ", null, null, null, null, null, null)
			},
			
			
			//C_DOKUMENTY_LEASING
			{"leasing"},
			{	
					new WSLangSetting("_title", "###Přehled leasingu", null, null, null, null, null, null),
					new WSLangSetting("kartaLeasingu", "###Karta leasingu: ", null, null, null, null, null, null)
			},
			
			
			{"leasingWithSubreports"},
			{	
					new WSLangSetting("_title", "###Leasing (Splátkový kalendář, Daňové náklady)", null, null, null, null, null, null)
			},
			
			
			//C_DOKUMENTY_MAJETEK
			{"Majetek"},
			{	
					new WSLangSetting("datVyst", "###Datum vyřazení", null, null, null, null, null, null),
					new WSLangSetting("datZar", "###Datum zařazení", null, null, null, null, null, null)
			},
			
			
			//C_DOKUMENTY_MAJETEK_SUM
			{"majetek$$SUM"},
			{	
					new WSLangSetting("_title", "###Přehled majetku", null, null, null, null, null, null)
			},
			
			
			//C_MAJETEK_STAV
			{"majetekStav"},
			{	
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
					new WSLangSetting("sumUcetOdpis", "###Celkový účetní odpis", null, null, null, null, null, null)
			},
			
			
			//C_MAJETEK_STAV_KDATU
			{"majetekStavKDatu"},
			{	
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
					new WSLangSetting("zustatekUcetni", "###Účetní\nzůstatek", null, null, null, null, null, null)
			},
			
			
			//C_MAJETEK_STAV_KDATU_SUM
			{"majetekStavKDatu$$SUM"},
			{	
					new WSLangSetting("_title", "###Přehled stavu majetku (se sumacemi za skupiny)", null, null, null, null, null, null)
			},
			
			
			//PR_MAJETEK
			{"majetekWithSubreports"},
			{	
					new WSLangSetting("_title", "###Majetek (Daňové odpisy, Události, Účetní odpisy)", null, null, null, null, null, null),
					new WSLangSetting("danoveAUcetniStejne", "###Daňové odpisy jsou stejné jako účetní", null, null, null, null, null, null),
					new WSLangSetting("kartaMajetku", "###Karta majetku: ", null, null, null, null, null, null),
					new WSLangSetting("schvalilVyrazeni", "###Schválil vyřazení", null, null, null, null, null, null),
					new WSLangSetting("schvalilZarazeni", "###Schválil zařazení", null, null, null, null, null, null)
			},
			
			
			//C_MAJETEK_ODPISOVE_SKUPINY
			{"majOdpisSkup"},
			{	
					new WSLangSetting("_title", "###Majetek - odpisové skupiny", null, null, null, null, null, null),
					new WSLangSetting("koefProZrychOdpis", "###Koef. pro zrychlené odpisy", null, null, null, null, null, null),
					new WSLangSetting("procProRovnOdpis", "###Proc. pro rovnoměrné odpisy", null, null, null, null, null, null)
			},
			
			
			//C_MAJETEK_TYPY
			{"majTyp"},
			{	
					new WSLangSetting("_title", "###Typy majetků", null, null, null, null, null, null)
			},
			
			
			//C_MAJETEK_UDALOSTI
			{"majUdalosti"},
			{	
					new WSLangSetting("_title", "###Majetek - události", null, null, null, null, null, null)
			},
			
			
			//C_MAJETEK_UMISTENI
			{"majUmisteni"},
			{	
					new WSLangSetting("_title", "###Majetek - umístění", null, null, null, null, null, null)
			},
			
			
			//C_MENY
			{"meny"},
			{	
					new WSLangSetting("_title", "###Měny", null, null, null, null, null, null)
			},
			
			
			//C_MERNE_JEDNOTKY
			{"merJed"},
			{	
					new WSLangSetting("_title", "###Měrné jednotky", null, null, null, null, null, null)
			},
			
			
			//ADR_OBALKA_C5
			{"obalkaC5"},
			{	
					new WSLangSetting("_title", "###Adresa na obálku C5 (162x229mm)", null, null, null, null, null, null)
			},
			
			
			//ADR_OBALKA_C6
			{"obalkaC6"},
			{	
					new WSLangSetting("_title", "###Adresa na obálku C6 (114x162mm)", null, null, null, null, null, null)
			},
			
			
			//ADR_OBALKA_DL
			{"obalkaDL"},
			{	
					new WSLangSetting("_title", "###Adresa na obálku DL (110x220mm)", null, null, null, null, null, null)
			},
			
			
			//UZ_OBCH_DOKLAD
			{"obchodDoklad"},
			{	
					new WSLangSetting("_title", "###Interní opis dokladu", null, null, null, null, null, null),
					new WSLangSetting("celkem", "###Celkem", null, null, null, null, null, null),
					new WSLangSetting("celkemZakladniSazba", "###Včetně DPH - základní sazba", null, null, null, null, null, null),
					new WSLangSetting("ciziMena", "###Měna", null, null, null, null, null, null),
					new WSLangSetting("domaciMena", "###Domácí měna", null, null, null, null, null, null),
					new WSLangSetting("dphSnizenaSazba", "###DPH - snížená sazba", null, null, null, null, null, null),
					new WSLangSetting("dphZakladniSazba", "###DPH - základní sazba", null, null, null, null, null, null),
					new WSLangSetting("hotovo", "Готово", null, null, null, null, null, null),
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
					new WSLangSetting("zakladZakladniSazba", "###Základ - základní sazba", null, null, null, null, null, null)
			},
			
			
			//UZ_OBCH_DOKLAD_NES
			{"obchodDoklad$$NES"},
			{	
					new WSLangSetting("_title", "###Interní opis dokladu (bez sumací)", null, null, null, null, null, null)
			},
			
			
			//UZ_OBCH_DOKLAD_VYSTUPNI
			{"obchodDokladVystupni"},
			{	
					new WSLangSetting("_title", "###Doklad pro klienta", null, null, null, null, null, null)
			},
			
			
			//UZ_OBCH_DOKLAD_VYSTUPNI_BEZ_CEN
			{"obchodDokladVystupni$$BEZ"},
			{	
					new WSLangSetting("_title", "###Doklad pro klienta (bez cen)", null, null, null, null, null, null)
			},
			
			
			//UZ_OBCH_DOKLAD_VYSTUPNI_BEZ_SUM
			{"obchodDokladVystupni$$NES"},
			{	
					new WSLangSetting("_title", "###Doklad pro klienta (bez sumací)", null, null, null, null, null, null)
			},
			
			
			//UZ_OBCH_DOKLAD_VYSTUPNI_B14s
			{"obchodDokladVystupni$$NES_BEZ_DPH"},
			{	
					new WSLangSetting("_title", "###Doklad pro klienta (bez dph, bez sumací)", null, null, null, null, null, null)
			},
			
			
			//UZ_OBCH_DOKLAD_VYSTUPNI_B14c
			{"obchodDokladVystupni$$SUM_BEZ_DPH"},
			{	
					new WSLangSetting("_title", "###Doklad pro klienta (bez dph)", null, null, null, null, null, null)
			},
			
			
			//UZ_OBCH_DOKLAD_VYSTUPNI_OBP
			{"obchodDokladVystupniOBP"},
			{	
					new WSLangSetting("_title", "###Doklad pro klienta", null, null, null, null, null, null),
					new WSLangSetting("cisDosle", "###Došlé číslo objednávky", null, null, null, null, null, null)
			},
			
			
			//UZ_OBCH_DOKLAD_VYSTUPNI_OBP_BEZ
			{"obchodDokladVystupniOBP$$NES"},
			{	
					new WSLangSetting("_title", "###Doklad pro klienta (bez sumací)", null, null, null, null, null, null)
			},
			
			
			//C_POC_STAV_UCTU
			{"obratyPocatky"},
			{	
					new WSLangSetting("_title", "###Počáteční stavy účtů", null, null, null, null, null, null)
			},
			
			
			//OPIS_DOKLADU
			{"opisDokladu"},
			{	
					new WSLangSetting("_title", "###Opis dokladu", null, null, null, null, null, null)
			},
			
			
			//C_SKLADY_OPRAVA
			{"opravaSkladu"},
			{	
					new WSLangSetting("_title", "###Položky dostávající se do záporu", null, null, null, null, null, null),
					new WSLangSetting("idPolSklad", "###ID Položky skladového dokladu", null, null, null, null, null, null),
					new WSLangSetting("idSkladKarty", "###ID Skladové karty", null, null, null, null, null, null),
					new WSLangSetting("pocetRozbiti", "###Počet položek v záporu", null, null, null, null, null, null)
			},
			
			
			//UZ_PENEZNI_DENIK
			{"penezniDenik"},
			{	
					new WSLangSetting("_title", "###Peněžní deník", null, null, null, null, null, null),
					new WSLangSetting("castka", "###Částka v %currency-symbol", null, null, null, null, null, null),
					new WSLangSetting("doklad", "###Číslo dokladu", null, null, null, null, null, null),
					new WSLangSetting("prijem", "###Příjem", null, null, null, null, null, null),
					new WSLangSetting("vydej", "###Výdej", null, null, null, null, null, null)
			},
			
			
			//G_ADR_PODACI_ARCH
			{"podaciListek"},
			{	
					new WSLangSetting("_title", "###Podací lístek", null, null, null, null, null, null)
			},
			
			
			//UZ_DANOVE_PODKLADY
			{"podkladyDPH"},
			{	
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
					new WSLangSetting("zmenaOdpoctuDane", "###Změna odpočtu daně", null, null, null, null, null, null)
			},
			
			
			//UZ_DANOVE_PODKLADY_NES
			{"podkladyDph$$NES"},
			{	
					new WSLangSetting("_title", "###Podklady DPH dle data zaúčtování", null, null, null, null, null, null)
			},
			
			//UZ_DANOVE_PODKLADY_SUM
			{"podkladyDph$$SUM"},
			{	
					new WSLangSetting("_title", "###Podklady DPH", null, null, null, null, null, null)
			},
			
			
			//UZ_DANOVE_PODKLADY_NES2
			{"podkladyDphBezUctovani$$NES"},
			{	
					new WSLangSetting("_title", "###Podklady DPH dle data zaúčtování (seskupené)", null, null, null, null, null, null)
			},
			
			
			//UZ_DANOVE_PODKLADY_SUM2
			{"podkladyDphBezUctovani$$SUM"},
			{	
					new WSLangSetting("_title", "###Podklady DPH (seskupené)", null, null, null, null, null, null)
			},
			
			
			//UZ_DANOVE_PODKLADY_SUMACE
			{"podkladyDphNaVysku$$SUMACE"},
			{	
					new WSLangSetting("_title", "###Podklady DPH (jen sumační řádky)", null, null, null, null, null, null)
			},
			
			
			//UTC_POHYBY_NA_UCTECH
			{"pohybyNaUctech"},
			{
					new WSLangSetting("_title", "###Pohyby na účtech", null, null, null, null, null, null)
			},
			
			
			//UTC_POHYBY_NA_UCTECH_XLSX
			{"pohybyNaUctechZjednodusene"},
			{	
					new WSLangSetting("_title", "###Inventura účtů", null, null, null, null, null, null),
					new WSLangSetting("doklad", "###Doklad", null, null, null, null, null, null),
					new WSLangSetting("pocatek", "###Počátek", null, null, null, null, null, null),
					new WSLangSetting("sumTuzDal", "###Obrat DAL [%currency-symbol]", null, null, null, null, null, null),
					new WSLangSetting("sumTuzMd", "###Obrat MD [%currency-symbol]", null, null, null, null, null, null),
					new WSLangSetting("ucetDAL", "###Účet DAL", null, null, null, null, null, null),
					new WSLangSetting("ucetMD", "###Účet MD", null, null, null, null, null, null),
					new WSLangSetting("zustatek", "###Zůstatek", null, null, null, null, null, null),
					new WSLangSetting("zustatekTuz", "###Zůstatek [%currency-symbol]", null, null, null, null, null, null)
			},
			
			
			//UTC_POHYBY_NA_UCTECH_XLSX_SUM
			{"pohybyNaUctechZjednodusene$$SUM"},
			{	
					new WSLangSetting("_title", "###Pohyby na účtech - Inventura", null, null, null, null, null, null)
			},
			
			
			//UZ_POKLADNI_DOKLAD
			{"pokDoklad"},
			{	
					new WSLangSetting("_title", "###Pokladní doklad", null, null, null, null, null, null),
					new WSLangSetting("bezDane2", "###DPH 0%", null, null, null, null, null, null),
					new WSLangSetting("castkaSlovy", "###Částka slovy", null, null, null, null, null, null),
					new WSLangSetting("dan2", "###DPH", null, null, null, null, null, null),
					new WSLangSetting("dne", "###Dne", null, null, null, null, null, null),
					new WSLangSetting("podpisPokladnika", "###Podpis pokladníka", null, null, null, null, null, null),
					new WSLangSetting("prevzal", "###Převzal", null, null, null, null, null, null),
					new WSLangSetting("prijatoOd", "###Přijato od", null, null, null, null, null, null),
					new WSLangSetting("prijmovyDoklad", "###Příjmový pokladní doklad", null, null, null, null, null, null),
					new WSLangSetting("prijmovyDokladVratka", "###Příjmový pokladní doklad - vratka", null, null, null, null, null, null),
					new WSLangSetting("schvalil", "###Schválil", null, null, null, null, null, null),
					new WSLangSetting("soucet", "###Součet", null, null, null, null, null, null),
					new WSLangSetting("ucel", "###Účel", null, null, null, null, null, null),
					new WSLangSetting("vydejovyDoklad", "###Výdajový pokladní doklad", null, null, null, null, null, null),
					new WSLangSetting("vydejovyDokladVratka", "###Výdajový pokladní doklad - vratka", null, null, null, null, null, null),
					new WSLangSetting("vyplacenoKomu", "###Vyplaceno komu", null, null, null, null, null, null),
					new WSLangSetting("zaklad", "###Základ", null, null, null, null, null, null),
					new WSLangSetting("zauctoval", "###Zaúčtoval", null, null, null, null, null, null)
			},
			
			
			//UZ_POKLADNI_DOKLAD_BEZ_SUM
			{"pokDoklad$$SUM_UHR_DOKL"},
			{	
					new WSLangSetting("_title", "###Pokladní doklad (s uhrazenými doklady)", null, null, null, null, null, null)
			},
			
			
			//UZ_POKLADNI_DOKLAD_BEZ_SUM
			{"pokDoklad$$SUM_ZAUCT"},
			{	
					new WSLangSetting("_title", "###Pokladní doklad (se zaúčtováním)", null, null, null, null, null, null)
			},
			
			
			//UZ_POKLADNI_KNIHA
			{"PokladniDenik"},
			{	
					new WSLangSetting("hotove", "###Hotově", null, null, null, null, null, null),
					new WSLangSetting("kartou", "###Platební kartou", null, null, null, null, null, null),
					new WSLangSetting("koncovyZustatek", "###Koncový zůstatek:", null, null, null, null, null, null),
					new WSLangSetting("pocatecniZustatek", "###Počáteční zůstatek:", null, null, null, null, null, null),
					new WSLangSetting("prijem", "###Příjem", null, null, null, null, null, null),
					new WSLangSetting("vydej", "###Výdej", null, null, null, null, null, null),
					new WSLangSetting("zustatek", "###Zůstatek", null, null, null, null, null, null)
			},
			
			
			//UZ_POKLADNI_KNIHA_BAN
			{"PokladniDenik$$BAN"},
			{	
					new WSLangSetting("_title", "###Bankovní kniha", null, null, null, null, null, null)
			},
			
			
			//UZ_POKLADNI_KNIHA_POK
			{"PokladniDenik$$POK"},
			{	
					new WSLangSetting("_title", "###Pokladní kniha", null, null, null, null, null, null)
			},
			
			
			//UZ_POKLADNI_KNIHA_NA_VYSKU_BAN
			{"PokladniDenikPort$$BAN"},
			{	
					new WSLangSetting("_title", "###Bankovní kniha (na výšku)", null, null, null, null, null, null)
			},
			
			
			//UZ_POKLADNI_KNIHA_NA_VYSKU_POK
			{"PokladniDenikPort$$POK"},
			{	
					new WSLangSetting("_title", "###Pokladní kniha (na výšku)", null, null, null, null, null, null)
			},
			
			
			//UZ_ANALYZA_PRODEJE
			{"polozkyFaktur"},
			{	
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
					new WSLangSetting("procSumZkl", "###% Celkem", null, null, null, null, null, null)
			},
			
			
			//UZ_ANALYZA_PRODEJE_NES
			{"polozkyFaktur$$NES"},
			{	
					new WSLangSetting("_title", "###Analýza prodeje (bez sumací)", null, null, null, null, null, null)
			},
			
			
			//UZ_ANALYZA_PRODEJE_NAKUPY_NES
			{"polozkyFaktur$$NES_NAKUP"},
			{	
					new WSLangSetting("_title", "###Analýza nákupu (bez sumací)", null, null, null, null, null, null)
			},
			
			
			//UZ_ANALYZA_PRODEJE_NAKUPY
			{"polozkyFaktur$$SUM_NAKUP"},
			{	
					new WSLangSetting("_title", "###Analýza nákupu", null, null, null, null, null, null)
			},
			
			
			//UZ_PO_SPLATNOSTI
			{"poSplatnosti"},
			{	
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
					new WSLangSetting("zbyva", "###Zbývá", null, null, null, null, null, null)
			},
			
			
			//UZ_PO_SPLATNOSTI_DLE_DOKLADU
			{"poSplatnostiDleDokladu"},
			{	
					new WSLangSetting("_title", "###Neuhrazené pohledávky/závazky dle splatnosti", null, null, null, null, null, null),
					new WSLangSetting("neuhrazenePohledavky", "###Neuhrazené pohledávky dle splatnosti", null, null, null, null, null, null),
					new WSLangSetting("neuhrazeneZavazky", "###Neuhrazené závazky dle splatnosti", null, null, null, null, null, null)
			},
			
			
			//UZ_PO_SPLATNOSTI_DLE_FIREM
			{"poSplatnostiDleFirmy"},
			{	
					new WSLangSetting("_title", "###Neuhrazené pohledávky/závazky po splatnosti (dle firmy)", null, null, null, null, null, null),
					new WSLangSetting("neuhrazenePohledavky", "###Neuhrazené pohledávky po splatnosti (dle firmy)", null, null, null, null, null, null),
					new WSLangSetting("neuhrazeneZavazky", "###Neuhrazené závazky po splatnosti (dle firmy)", null, null, null, null, null, null)
			},
			
			
			//C_ODVOZ_ARCH_POSTA
			{"postovniPodaciArch"},
			{	
					new WSLangSetting("_title", "###Poštovní podací arch", null, null, null, null, null, null)
			},
			
			
			//PPL_STITKY
			{"pplstitek"},
			{	
					new WSLangSetting("_title", "###PPL Etiketa (arch A4)", null, null, null, null, null, null),
					new WSLangSetting("dobirka", "###Dobírka:", null, null, null, null, null, null),
					new WSLangSetting("dokladCislo", "###Číslo dokladu:", null, null, null, null, null, null),
					new WSLangSetting("email", "###email: info@ppl.cz", null, null, null, null, null, null),
					new WSLangSetting("expresnibalikovasluzba", "###expresní balíková služba", null, null, null, null, null, null),
					new WSLangSetting("flexibee", "###FlexiBee", null, null, null, null, null, null),
					new WSLangSetting("modralinka", "###infolinka: 840 775 775", null, null, null, null, null, null),
					new WSLangSetting("odesilatel", "###Consignor/Odesilatel:", null, null, null, null, null, null),
					new WSLangSetting("prijemce", "###Consignee/Příjemce:", null, null, null, null, null, null),
					new WSLangSetting("www", "###http://www.ppl.cz", null, null, null, null, null, null)
			},
			
			
			//PPL_STITKY_JEDEN
			{"pplstitekJeden"},
			{	
					new WSLangSetting("_title", "###PPL Etiketa (jednotlivé, 102x126mm)", null, null, null, null, null, null)
			},
			
			
			//UTC_PREDVAHA
			{"predvaha"},
			{	
					new WSLangSetting("dal", "###DAL", null, null, null, null, null, null),
					new WSLangSetting("koncovyZustatek", "###Koncový zůstatek", null, null, null, null, null, null),
					new WSLangSetting("md", "###MD", null, null, null, null, null, null),
					new WSLangSetting("obratyZaObdobi", "###Obraty za období", null, null, null, null, null, null),
					new WSLangSetting("pocatecniZustatek", "###Počáteční zůstatek", null, null, null, null, null, null),
					new WSLangSetting("uctovaTrida", "###Účtová třída", null, null, null, null, null, null)
			},
			
			
			//UTC_PREDVAHA2
			{"Predvaha$$SUM"},
			{	
					new WSLangSetting("_title", "###Obratová předvaha", null, null, null, null, null, null)
			},
			
			
			//UTC_PREDVAHA_NA_VYSKU
			{"PredvahaPort"},
			{	
					new WSLangSetting("_title", "###Obratová předvaha (na výšku)", null, null, null, null, null, null)
			},
			
			
			//UZ_PREHLED_NA_VYSKU_FAP_SUM
			{"prehled_a4$$FAP"},
			{	
					new WSLangSetting("_title", "###Seznam přijatých faktur (na výšku)", null, null, null, null, null, null)
			},
			
			
			//UZ_PREHLED_SMLUV
			{"prehledSmluv"},
			{	
					new WSLangSetting("_title", "###Přehled smluv", null, null, null, null, null, null)
			},
			
			
			//UZ_PREHLED_SMLUV_SPOL
			{"prehledSmluv$$SUM_POL"},
			{	
					new WSLangSetting("_title", "###Přehled smluv (s výpisem položek)", null, null, null, null, null, null)
			},
			
			
			//UZ_PRIJEMKY_VYDEJKY
			{"prijemkaVydejka"},
			{	
					new WSLangSetting("_title", "###Příjemka nebo výdejka", null, null, null, null, null, null),
					new WSLangSetting("cisFak", "###Číslo faktury", null, null, null, null, null, null),
					new WSLangSetting("cislo", "###číslo", null, null, null, null, null, null),
					new WSLangSetting("maFakturu", "###Má fakturu", null, null, null, null, null, null),
					new WSLangSetting("prijemkaVydejkaUmisteni", "###Příjemka nebo výdejka (s umístěním)", null, null, null, null, null, null),
					new WSLangSetting("typPohybu.prijem", "###Příjemka", null, null, null, null, null, null),
					new WSLangSetting("typPohybu.vydej", "###Výdejka", null, null, null, null, null, null),
					new WSLangSetting("umisteni", "Размещение", null, null, null, null, null, null),
					new WSLangSetting("vydal", "###Vydal", null, null, null, null, null, null)
			},
			
			
			{"Prikaz$$BAN$$elInkaso"},
			{	
					new WSLangSetting("_title", "###HROMADNÝ PŘÍKAZ K INKASU", null, null, null, null, null, null)
			},
			
			
			//UZ_PRIKAZ_K_UHRADE
			{"Prikaz$$BAN$$elPrikaz"},
			{	
					new WSLangSetting("_title", "###HROMADNÝ PŘÍKAZ K ÚHRADĚ", null, null, null, null, null, null)
			},
			
			
			//C_PRIKAZ_DO_VYROBY
			{"prikazDoVyroby"},
			{	
					new WSLangSetting("_title", "###Příkaz do výroby", null, null, null, null, null, null),
					new WSLangSetting("cisloPrikazu", "###Číslo příkazu", null, null, null, null, null, null),
					new WSLangSetting("datumVyhotoveni", "###Datum vyhotovení", null, null, null, null, null, null),
					new WSLangSetting("mezioperacniKontrola", "###Mezioperační kontrola", null, null, null, null, null, null),
					new WSLangSetting("ostatniSuroviny", "###Ostatní suroviny a odůvodnění", null, null, null, null, null, null),
					new WSLangSetting("sarze", "###Šarže", null, null, null, null, null, null),
					new WSLangSetting("skladVyrobku", "###Sklad výrobků", null, null, null, null, null, null),
					new WSLangSetting("uzavreni", "###Uzavření", null, null, null, null, null, null),
					new WSLangSetting("vystupniKontrola", "###Výstupní kontrola", null, null, null, null, null, null),
					new WSLangSetting("zamestnanci", "###Zaměstnanci", null, null, null, null, null, null)
			},
			
			
			//C_KNIHA_PRIKAZU_K_INKASU
			{"Prikazy_kniha$$BAN$$elInkaso"},
			{	
					new WSLangSetting("_title", "###Kniha příkazů k inkasu", null, null, null, null, null, null)
			},
			
			
			//C_KNIHA_PRIKAZU_K_UHRADE
			{"Prikazy_kniha$$BAN$$elPrikaz"},
			{	
					new WSLangSetting("_title", "###Kniha příkazů k úhradě", null, null, null, null, null, null)
			},
			
			
			//UZ_DPH_PRIZNANI
			{"priznaniDPH"},
			{	
					new WSLangSetting("_title", "###Přiznání DPH vzor č. 14 (od 1.1.2008)", null, null, null, null, null, null)
			},
			
			
			//UZ_DPH_PRIZNANI_2009
			{"priznaniDPH2009"},
			{	
					new WSLangSetting("_title", "###Přiznání DPH vzor č. 15 (od 1.1.2009)", null, null, null, null, null, null)
			},
			
			
			//UZ_DPH_PRIZNANI_2009_SK
			{"priznaniDPH2009SK"},
			{	
					new WSLangSetting("_title", "###Přiznání DPH (Slovenský tiskopis)", null, null, null, null, null, null)
			},
			
			
			//UZ_DPH_PRIZNANI_2010
			{"priznaniDPH2010"},
			{	
					new WSLangSetting("_title", "###Přiznání DPH vzor č. 16 (od 1.1.2010)", null, null, null, null, null, null)
			},
			
			
			//UZ_DPH_PRIZNANI_2010_SK
			{"priznaniDPH2010SK"},
			{	
					new WSLangSetting("_title", "###Přiznání DPH 2010 - 01 (od 1.1.2010) (Slovenský tiskopis)", null, null, null, null, null, null)
			},
			
			
			//UZ_DPH_PRIZNANI_2011
			{"priznaniDPH2011"},
			{	
					new WSLangSetting("_title", "###Přiznání DPH vzor č. 17 (od 1.1.2011)", null, null, null, null, null, null)
			},
			
			
			//UZ_DPH_PRIZNANI_2011_SK
			{"priznaniDPH2011SK"},
			{	
					new WSLangSetting("_title", "###Přiznání DPH 2011 - 01 (od 1.1.2011) (Slovenský tiskopis)", null, null, null, null, null, null)
			},
			
			
			//UZ_DPH_PRIZNANI_2012_SK
			{"priznaniDPH2012SK"},
			{	
					new WSLangSetting("_title", "###Přiznání DPH 2012 - 01 (od 1.1.2012) (Slovenský tiskopis)", null, null, null, null, null, null)
			},
			
			
			//UZ_DPH_PRIZNANI_2013
			{"priznaniDPH2013"},
			{	
					new WSLangSetting("_title", "###Přiznání DPH vzor č. 18 (od 1.1.2013)", null, null, null, null, null, null)
			},
			
			
			//UZ_DPH_PRIZNANI_2015
			{"priznaniDPH2015"},
			{	
					new WSLangSetting("_title", "###Přiznání DPH vzor č. 19 (od 1.1.2015)", null, null, null, null, null, null)
			},
			
			
			//UZ_DPH_PRIZNANI_2016
			{"priznaniDPH2016"},
			{	
					new WSLangSetting("_title", "###Přiznání DPH vzor č. 20 (od 29.7.2016)", null, null, null, null, null, null)
			},
			
			
			{"prodejka"},
			{	
					new WSLangSetting("_title", "###Zjednodušený daňový doklad", null, null, null, null, null, null),
					new WSLangSetting("celkem", "Итого", null, null, null, null, null, null)
			},
			
			
			//KSK_PRODEJKA_60mm
			{"prodejka60mm"},
			{	
					new WSLangSetting("_title", "###Zjednodušený daňový doklad (60mm)", null, null, null, null, null, null),
					new WSLangSetting("celkem", "###Celkem", null, null, null, null, null, null),
					new WSLangSetting("celkemV", "###Celkem v", null, null, null, null, null, null),
					new WSLangSetting("datVyst", "###Datum", null, null, null, null, null, null),
					new WSLangSetting("duzp", "###DUZP", null, null, null, null, null, null),
					new WSLangSetting("mj", "###MJ", null, null, null, null, null, null)
			},
			
			
			{"prodejkaZaHotove"},
			{	
					new WSLangSetting("_title", "###Prodejka za hotové", null, null, null, null, null, null)
			},
			
			
			//UZ_PRODEJNI_PREHLED
			{"prodejniPrehled"},
			{	
					new WSLangSetting("_title", "###Prodejní přehled", null, null, null, null, null, null),
					new WSLangSetting("celkem", "###Celkem", null, null, null, null, null, null),
					new WSLangSetting("sumCelkem", "###Celkem [%p]", null, null, null, null, null, null),
					new WSLangSetting("sumDph", "###DPH [%p]", null, null, null, null, null, null),
					new WSLangSetting("sumZkl", "###Základ [%p]", null, null, null, null, null, null),
					new WSLangSetting("uhrazeno", "###Uhrazeno", null, null, null, null, null, null)
			},
			
			
			{"pruvodka"},
			{	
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
					new WSLangSetting("suma", "Сумма", null, null, null, null, null, null),
					new WSLangSetting("ucetDal", "Кредитовый счет", null, null, null, null, null, null),
					new WSLangSetting("ucetMD", "Дебетовый счет", null, null, null, null, null, null),
					new WSLangSetting("uctovani", "###Účtování", null, null, null, null, null, null),
					new WSLangSetting("zdanitelnePlneni", "###Zdanitelné plnění", null, null, null, null, null, null)
			},
			
			
			//CIS_RADKY
			{"radkySestavy"},
			{	
					new WSLangSetting("rozsahPredSestavy", "###Předcházející období od:", null, null, null, null, null, null),
					new WSLangSetting("rozsahSestavy", "###Za období od:", null, null, null, null, null, null),
					new WSLangSetting("rozsahSestavyDo", "###do:", null, null, null, null, null, null)
			},
			
			
			//C_CIS_RADA
			{"rady"},
			{	
					new WSLangSetting("_title", "###Dokladové řady", null, null, null, null, null, null)
			},
			
		
			//UTC_ROZVAHA
			{"rozvaha"},
			{	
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
					new WSLangSetting("zkracenaVerze", "###ve zkráceném rozsahu", null, null, null, null, null, null)
			},
			
			
			//UTC_ROZVAHA2
			{"rozvaha$$SUM"},
			{	
					new WSLangSetting("_title", "###Rozvaha ve zjednodušeném rozsahu", null, null, null, null, null, null)
			},
			
			
			//UTC_ROZVAHA_ZJEDNODUSENA
			{"rozvaha$$SUM_ZAKL"},
			{	
					new WSLangSetting("_title", "###Rozvaha v základním rozsahu", null, null, null, null, null, null)
			},
			
			
			//UTC_ROZVAHA_UCETNI_TRIDY_OBRATY
			{"rozvahaPoUctechObraty"},
			{	
					new WSLangSetting("_title", "###Soupis aktiv a pasiv (obraty)", null, null, null, null, null, null)
			},
			
			
			//UTC_ROZVAHA_UCETNI_TRIDY_STAVY
			{"rozvahaPoUctechStavy"},
			{	
					new WSLangSetting("_title", "###Soupis aktiv a pasiv (zůstatky)", null, null, null, null, null, null)
			},
			
			
			//UTC_ROZVAHA_VYSLEDOVKA_PO_UCTECH
			{"rozvahaVysledovkaPoUctech"},
			{	
					new WSLangSetting("aktiva", "###Aktiva", null, null, null, null, null, null),
					new WSLangSetting("konecnyZustatek", "###Konečný zůstatek", null, null, null, null, null, null),
					new WSLangSetting("naklady", "###Náklady", null, null, null, null, null, null),
					new WSLangSetting("pasiva", "###Pasiva", null, null, null, null, null, null),
					new WSLangSetting("soucet", "###Celkem", null, null, null, null, null, null),
					new WSLangSetting("uctovaTrida", "###Účt. tř.", null, null, null, null, null, null),
					new WSLangSetting("vynosy", "###Výnosy", null, null, null, null, null, null),
					new WSLangSetting("vysledek", "###Výsledek", null, null, null, null, null, null)
			},
			
			
			//UTC_SALDO
			{"saldo"},
			{	
					new WSLangSetting("_title", "###Saldo", null, null, null, null, null, null)
			},
			
			
			//UTC_SALDO2
			{"saldo$$GRUP"},
			{	
					new WSLangSetting("_title", "###Saldo (seskupené)", null, null, null, null, null, null)
			},
			
			
			//UTC_SALDO_NA_VYSKU
			{"saldoNaVysku"},
			{	
					new WSLangSetting("_title", "###Saldo (na výšku)", null, null, null, null, null, null)
			},
			
			
			//UTC_SALDO_NA_VYSKU2
			{"saldoNaVysku$$GRUP"},
			{	
					new WSLangSetting("_title", "###Saldo (na výšku, seskupené)", null, null, null, null, null, null)
			},
			
			
			//C_KZD_SAZBY_DPH
			{"Sazby_DPH"},
			{	
					new WSLangSetting("_title", "###Sazby DPH", null, null, null, null, null, null)
			},
			
			
			//CIS_RADEK
			{"sesRadky"},
			{	
					new WSLangSetting("_title", "###Řádky sestavy", null, null, null, null, null, null)
			},
			
			
			{"sesRadkyPort$$SES$$uSestavy$$BEZ_ROZPADU"},
			{	
					new WSLangSetting("_title", "###Řádky sestavy", null, null, null, null, null, null)
			},
			
			
			{"sesRadkyPort$$SES$$uSestavy$$ROZPAD_PREDPIS"},
			{	
					new WSLangSetting("_title", "###Řádky sestavy (Standardní předpis, Uživatelský předpis)", null, null, null, null, null, null)
			},
			
			
			{"sesRadkyPort$$SES$$uSestavy$$ROZPAD_UCET"},
			{	
					new WSLangSetting("_title", "###Řádky sestavy (Rozpad na účty)", null, null, null, null, null, null)
			},
			
			
			{"sesRadkyRozpadUce"},
			{	
					new WSLangSetting("_title", "###Řádky sestavy (Rozpad na účty)", null, null, null, null, null, null)
			},
			
			
			{"sesRadkyStdPred"},
			{	
					new WSLangSetting("_title", "###Řádky sestavy (Standardní předpis, Uživatelský předpis)", null, null, null, null, null, null)
			},
			
			
			//C_KZD_SESTAV
			{"sestavy"},
			{	
					new WSLangSetting("_title", "###Účetní sestavy", null, null, null, null, null, null)
			},
			
			
			//UZ_PREHLED_SKLADOVYCH_KARET
			{"skladKarty"},
			{	
					new WSLangSetting("_title", "###Přehled skladových karet", null, null, null, null, null, null),
					new WSLangSetting("cenaTuz", "###Cena [%currency-symbol]", null, null, null, null, null, null),
					new WSLangSetting("poslCenaTuz", "###Poslední", null, null, null, null, null, null),
					new WSLangSetting("prumCenaTuz", "###Průměrná", null, null, null, null, null, null),
					new WSLangSetting("stav", "###Stav zásob", null, null, null, null, null, null),
					new WSLangSetting("stavMen", "###[měna]", null, null, null, null, null, null),
					new WSLangSetting("stavMJ", "###v MJ", null, null, null, null, null, null),
					new WSLangSetting("stavTuz", "###[%currency-symbol]", null, null, null, null, null, null),
					new WSLangSetting("sumPrijem", "###Příjem:", null, null, null, null, null, null),
					new WSLangSetting("sumVydej", "###Výdej:", null, null, null, null, null, null)
			},
			
			
			//UZ_PREHLED_SKLADOVYCH_KARET_S_POHYBY
			{"skladKarty$$SKL$$NES"},
			{	
					new WSLangSetting("_title", "###Přehled skladových karet (s pohyby)", null, null, null, null, null, null)
			},
			
			
			//UZ_PREHLED_SKLADOVYCH_KARET_S_POHYBY_STR
			{"skladKarty$$SKL$$NES_STR"},
			{	
					new WSLangSetting("_title", "###Přehled skladových karet (s pohyby, stránkovaný)", null, null, null, null, null, null)
			},
			
			
			//UZ_PREHLED_SKLADOVYCH_KARET_INVENTURA
			{"skladKartyInventura"},
			{	
					new WSLangSetting("_title", "###Inventurní soupis zboží", null, null, null, null, null, null),
					new WSLangSetting("naSklade", "###Skutečný stav", null, null, null, null, null, null)
			},
			
			
			//UZ_PREHLED_SKLADOVYCH_KARET_INVENTURA_BEZ_STAVU
			{"skladKartyInventura$$NES"},
			{	
					new WSLangSetting("_title", "###Inventurní soupis zboží (bez stavů)", null, null, null, null, null, null)
			},
			
			
			//UZ_SKLAD_POHYBY
			{"sklPol$$SKL"},
			{	
					new WSLangSetting("_title", "###Seznam skladových pohybů", null, null, null, null, null, null)
			},
			
			
			//C_REZERVACE_SEZNAM
			{"sklRezervace"},
			{	
					new WSLangSetting("_title", "###Seznam rezervací", null, null, null, null, null, null)
			},
			
			
			//UZ_SKLAD_VYROBNI_CISLA
			{"sklVyrCis"},
			{	
					new WSLangSetting("_title", "###Seznam výrobních čísel", null, null, null, null, null, null)
			},
			
			
			//C_SKUPINY_FIREM
			{"skupFir"},
			{	
					new WSLangSetting("_title", "###Skupiny firem", null, null, null, null, null, null)
			},
			
			
			//C_SKUPINY_ZBOZI
			{"skupZboz"},
			{	
					new WSLangSetting("_title", "###Skupiny zboží", null, null, null, null, null, null)
			},
			
			
			//UZ_SLOZENKA_A
			{"slozenkaA"},
			{	
					new WSLangSetting("_title", "###Poštovní dobírková poukázka A", null, null, null, null, null, null)
			},
			
			
			//C_SMEROVY_KODY
			{"smerKod"},
			{	
					new WSLangSetting("_title", "###Kódy bank", null, null, null, null, null, null)
			},
			
			
			//UZ_SOUHRNNE_HLASENI
			{"souhrnneHlaseni"},
			{	
					new WSLangSetting("_title", "###Souhrnné hlášení (platné do 2009)", null, null, null, null, null, null)
			},
			
			
			{"Staty"},
			{	
					new WSLangSetting("_title", "###Státy", null, null, null, null, null, null)
			},
			
			
			//UZ_SKLAD_STAV
			{"stavSkladu"},
			{	
					new WSLangSetting("_title", "###Stav skladu k datu", null, null, null, null, null, null)
			},
			
			
			//UZ_HLAVNI_KNIHA_MESICNI_OBRATY
			{"stavyHlavniKniha"},
			{	
					new WSLangSetting("_title", "###Hlavní kniha (souhrnné obraty za měsíc)", null, null, null, null, null, null)
			},
			
			
			//UZ_HLAVNI_KNIHA_STAVY
			{"stavyUctu"},
			{	
					new WSLangSetting("_title", "###Stavy účtů", null, null, null, null, null, null),
					new WSLangSetting("Dal", "###Dal", null, null, null, null, null, null),
					new WSLangSetting("Md", "###Má dáti", null, null, null, null, null, null),
					new WSLangSetting("obrat", "###Obrat", null, null, null, null, null, null),
					new WSLangSetting("zaUcetObdobi", "###Za účetní období", null, null, null, null, null, null),
					new WSLangSetting("zustatek", "###Zůstatek", null, null, null, null, null, null)
			},
			
			
			//UZ_HLAVNI_KNIHA_STAVY_POCATEK
			{"stavyUctuPocatky"},
			{	
					new WSLangSetting("_title", "###Počáteční stavy účtů - kontrolní tisk", null, null, null, null, null, null)
			},
			
			
			//C_RGLOV_STITEK
			{"stitky"},
			{	
					new WSLangSetting("_title", "###Regálové štítky (70x30 mm)", null, null, null, null, null, null),
					new WSLangSetting("za", "###za", null, null, null, null, null, null)
			},
			
			
			//C_STREDISKA
			{"strediska"},
			{	
					new WSLangSetting("_title", "###Střediska", null, null, null, null, null, null)
			},
			
			
			//C_TYP_DOKLADU
			{"TypDokl"},
			{	
					new WSLangSetting("_title", "###Přehled typů dokladů", null, null, null, null, null, null)
			},
			
			
			//C_BANKY_TYPDOKL
			{"TypDokl$$BAN"},
			{	
					new WSLangSetting("_title", "###Seznam typů bankovních dokladů", null, null, null, null, null, null)
			},
			
			
			//C_POKLADNY_TYPDOKL
			{"TypDokl$$POK"},
			{	
					new WSLangSetting("_title", "###Seznam typů pokladních dokladů", null, null, null, null, null, null)
			},
			
			
			//C_SKLADY_TYPDOKL
			{"typDoklSkl$$SKL"},
			{	
					new WSLangSetting("_title", "###Seznam typů skladových dokladů", null, null, null, null, null, null)
			},
			
			
			//C_LEASINGOVE_TYPY
			{"typLeasingu"},
			{	
					new WSLangSetting("_title", "###Typy leasingů", null, null, null, null, null, null)
			},
			
			
			//C_TYP_UCT_OP
			{"typUcetOp"},
			{	
					new WSLangSetting("_title", "###Seznam předpisů zaúčtování", null, null, null, null, null, null)
			},
			
			
			//UZ_UCETNI_KNIHA
			{"ucetniDenik"},
			{	
					new WSLangSetting("_title", "###Účetní deník", null, null, null, null, null, null)
			},
			
			
			//C_UCETNI_OBDOBI
			{"ucetniObdobi"},
			{	
					new WSLangSetting("_title", "###Účetní období", null, null, null, null, null, null)
			},
			
			
			//C_UCETNI_OSNOVA
			{"ucetniOsnova"},
			{	
					new WSLangSetting("_title", "###Účetní osnova", null, null, null, null, null, null)
			},
			
			//C_UCETNI_ROZVRH
			{"ucetniRozvrh"},
			{	
					new WSLangSetting("_title", "###Účtový rozvrh", null, null, null, null, null, null)
			},

			
			//UZ_ZAUCTOVANE_NEZAUCTOVANE_DOKLADY
			{"uhrazeneDoklady"},
			{	
					new WSLangSetting("_title", "###Uhrazené doklady", null, null, null, null, null, null),
					new WSLangSetting("castka", "Сумма", null, null, null, null, null, null),
					new WSLangSetting("sumCelkem", "Итого", null, null, null, null, null, null),
					new WSLangSetting("zbyvaSparovat", "###Zbývá spárovat", null, null, null, null, null, null),
					new WSLangSetting("zbyvaUhradit", "Оставшаяся доплата", null, null, null, null, null, null)
			},
			
			
			//UZ_UPOMINKA
			{"upominka"},
			{	
					new WSLangSetting("_title", "###Upomínka", null, null, null, null, null, null),
					new WSLangSetting("adresaDodavatele", "###Adresa dodavatele:", null, null, null, null, null, null)
			},
			
			
			//UZ_UZAVERKOVE_OPERACE
			{"uzaverkoveOperace"},
			{	
					new WSLangSetting("_title", "###Uzávěrkové operace", null, null, null, null, null, null),
					new WSLangSetting("celkem", "###Celkem", null, null, null, null, null, null),
					new WSLangSetting("mezisoucetObratu", "###Mezisoučet obratů", null, null, null, null, null, null),
					new WSLangSetting("zisk", "###Zisk 710 / 702", null, null, null, null, null, null),
					new WSLangSetting("ztrata", "###Ztráta 702 / 710", null, null, null, null, null, null)
			},
			
			
			//UZ_CENOVE_POHYBY
			{"vykazCenPohyby"},
			{	
					new WSLangSetting("_title", "###Nákupní, prodejní a skladové pohyby", null, null, null, null, null, null),
					new WSLangSetting("sumCelkemFAP", "###Faktury přijaté", null, null, null, null, null, null),
					new WSLangSetting("sumCelkemFAV", "###Faktury vydané", null, null, null, null, null, null),
					new WSLangSetting("sumCelkemPOKPrijem", "###Pokladna - příjem", null, null, null, null, null, null),
					new WSLangSetting("sumCelkemPOKVydej", "###Pokladna - výdej", null, null, null, null, null, null),
					new WSLangSetting("sumCelkemSKLPrijem", "###Sklad - příjem", null, null, null, null, null, null),
					new WSLangSetting("sumCelkemSKLVydej", "###Sklad - výdej", null, null, null, null, null, null)
			},
			
			
			//UZ_VYKAZ_CINNOSTI
			{"vykazHospodareni"},
			{	
					new WSLangSetting("_title", "###Výkaz hospodaření", null, null, null, null, null, null),
					new WSLangSetting("mesic", "###Měsíc", null, null, null, null, null, null),
					new WSLangSetting("rok", "###Rok", null, null, null, null, null, null),
					new WSLangSetting("vykazHospodareniZa", "###Výkaz hospodaření za měsíc", null, null, null, null, null, null),
					new WSLangSetting("zahrnovany", "###zahrnované", null, null, null, null, null, null),
					new WSLangSetting("ziskZtrata", "###Zisk (+), ztráta (-)", null, null, null, null, null, null)
			},
			
			
			//UZ_DANOVE_PRIZNANI_MOSS
			{"vykazMossPrehled"},
			{	
					new WSLangSetting("_title", "###Daňové přiznání MOSS (přehled)", null, null, null, null, null, null)
			},
			
			
			//UTC_VYSLEDOVKA
			{"vysledovka"},
			{	
					new WSLangSetting("vysledovka", "###Výkaz zisku a ztráty", null, null, null, null, null, null)
			},
			
			
			//VYSLEDOVKA2
			{"vysledovka$$NES"},
			{	
					new WSLangSetting("_title", "###Výkaz zisku a ztráty v plném rozsahu", null, null, null, null, null, null)
			},
			
			
			//UTC_VYSLEDOVKA2
			{"vysledovka$$SUM"},
			{	
					new WSLangSetting("_title", "###Výkaz zisku a ztráty ve zjednodušeném rozsahu", null, null, null, null, null, null)
			},
			
			
			//UTC_VYSLEDOVKA_ZJEDNODUSENA
			{"vysledovka$$SUM_ZAKL"},
			{	
					new WSLangSetting("_title", "###Výkaz zisku a ztráty v základním rozsahu", null, null, null, null, null, null)
			},
			
			
			//UTC_VYSLEDOVKA_UCETNI_TRIDY_OBRATY
			{"vysledovkaPoUctechObraty"},
			{	
					new WSLangSetting("_title", "###Soupis nákladů a výnosů (obraty)", null, null, null, null, null, null)
			},
			
			
			//UTC_VYSLEDOVKA_UCETNI_TRIDY_STAVY
			{"vysledovkaPoUctechStavy"},
			{	
					new WSLangSetting("_title", "###Soupis nákladů a výnosů (zůstatky)", null, null, null, null, null, null)
			},
			
			
			//UZ_ZAKAZKY
			{"Zakazka"},
			{	
					new WSLangSetting("_title", "###Zakázky", null, null, null, null, null, null)
			},
			
			
			//UZ_ZAPOCET
			{"zapocetPohledavek"},
			{	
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
					new WSLangSetting("zbyvaUhradit", "###Zbývá uhradit", null, null, null, null, null, null)
			},
			
			
			//UZ_ZAPOCET_JEDNOSTRANNY
			{"zapocetPohledavekJednostranny"},
			{	
					new WSLangSetting("_title", "###Jednostranný zápočet pohledávek", null, null, null, null, null, null),
					new WSLangSetting("dohoda", "###Jednostranný zápočet pohledávek a závazků", null, null, null, null, null, null),
					new WSLangSetting("podleParagrafu", "###podle §364-368 Obchodního zákoníku a §580-581 Občanského zákoníku", null, null, null, null, null, null),
					new WSLangSetting("podleParagrafu1982", "###podle §1982 Občanského zákoníku", null, null, null, null, null, null),
					new WSLangSetting("sdelujemeVam", "###Sdělujeme Vám, že ke dni %p započítáváme níže uvedené pohledávky a závazky:", null, null, null, null, null, null),
					new WSLangSetting("sPozdravem", "###S pozdravem", null, null, null, null, null, null),
					new WSLangSetting("vSidloOrganizaceDne", "###V %p dne %p.", null, null, null, null, null, null)
			},
			
			
			//UTC_ZAPUJCKY
			{"zapujcky"},
			{	
					new WSLangSetting("_title", "###Majetek - zápůjčky", null, null, null, null, null, null)
			},
			
			
			//G_ADR_STITKY_ZEBRA_2
			{"zebraStitkyMaster$$cenAkt$$SUM"},
			{	
					new WSLangSetting("_title", "###Regálové štítky (Zebra, 50x30mm)", null, null, null, null, null, null)
			},
			
			
			//G_ADR_STITKY_ZEBRA_NES
			{"zebraStitkyMaster$$NES"},
			{	
					new WSLangSetting("_title", "###Štítky (Zebra, 50x30mm, pro kus na položce dokladu)", null, null, null, null, null, null)
			},
			
			
			//G_ADR_STITKY_ZEBRA
			{"zebraStitkyMaster$$SUM"},
			{	
					new WSLangSetting("_title", "###Štítky (Zebra, 50x30mm, pro položku dokladu)", null, null, null, null, null, null)
			}
		};
		// LANG_SETTINGS is a local variable, so each call builds and returns a new array with new
		// WSLangSetting objects. A caller that changes the returned array does not affect what
		// later calls return.
		return LANG_SETTINGS;
	}

}
