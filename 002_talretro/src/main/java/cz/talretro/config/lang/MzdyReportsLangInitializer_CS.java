/*
 * Supplies the Czech ("cs") texts for the language group "lang.mzdy.reports", passing both
 * identifiers to the WSAbstractLangInitializer superclass when an instance is built. The one data
 * method, getReports, returns a table whose rows come in pairs. A one-element row names a report
 * key, and the next row holds that report's WSLangSetting entries. Each entry pairs a label key
 * with its Czech text and passes null for the six remaining constructor arguments. The class keeps
 * no state of its own, so the table is rebuilt on every call.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Declares no fields. It contributes only the two constructor arguments and the array built in
 * getReports.
 */
public class MzdyReportsLangInitializer_CS extends WSAbstractLangInitializer
{
	/**
	 * Only a no-argument constructor exists, because the group name and language code are fixed
	 * literals. Every instance therefore describes the same group in the same language.
	 */
	public MzdyReportsLangInitializer_CS()
	{
		// The super call has to be the first statement, so both identifiers are known to the
		// superclass before any other code of this class runs.
		super("lang.mzdy.reports", "cs");
	}

	/**
	 * The returned outer array has an even length. Each even index holds a one-String row with a
	 * report key, and the odd index after it holds that report's settings. For example, index 0 is
	 * {"global"} and index 1 is an empty row, so the global key carries no labels. Index 6 is
	 * {"finPodkladyDan"}, and index 7 holds its nine settings, starting with "_title" and ending
	 * with "zaRok".
	 */
	@Override
	public Object[][] getReports()
	{
		// A new array is allocated on each call, so a caller that alters the returned rows does
		// not change what the next call returns. Thirteen reports carry only a "_title" entry.
		// "nepritomnost" has no "_title" at all and lists field labels only. The same label key
		// can appear under several reports, each time with its own text: "mesic", "srazkovaDan"
		// and "zdravotniPojistovna" each occur twice. The "hlavicka" text under "nepritomnost"
		// embeds \n twice, so it spans three lines. The "%p" markers in the child-relief labels
		// under "zamMzdovyList" and the "[%currency-symbol]" text under "vyplatniPaska" are stored
		// verbatim. Nothing in this class substitutes them. A report row is added by appending a
		// key row and then its settings row, which keeps every key at an even index.
		Object[][] LANG_SETTINGS = new Object[][]
			{
				{"global"},
				new Object[]{},
				{"cerpaniDovolene"},
				{new WSLangSetting("_title","Čerpání dovolené",null,null,null,null,null,null)},
				{"dovolena"},
				{new WSLangSetting("_title","Dovolená",null,null,null,null,null,null)},
				{"finPodkladyDan"},
				{new WSLangSetting("_title","Podklady pro vyúčtování zálohové daně z příjmu ze závislé činnosti",null,null,null,null,null,null),new WSLangSetting("bonus","Bonus",null,null,null,null,null,null),new WSLangSetting("mesic","Měsíc",null,null,null,null,null,null),new WSLangSetting("opravaBonusu","Oprava bonusu",null,null,null,null,null,null),new WSLangSetting("opravaDane","Oprava daně",null,null,null,null,null,null),new WSLangSetting("pocetZamestnancu","Počet zaměstnanců",null,null,null,null,null,null),new WSLangSetting("vyuctovaniPredchoziho","Vyúčtování předchozího",null,null,null,null,null,null),new WSLangSetting("zalohovaDan","Zálohová daň",null,null,null,null,null,null),new WSLangSetting("zaRok","za rok",null,null,null,null,null,null)},
				{"finPodkladyDanSrazka"},
				{new WSLangSetting("_title","Podklady pro vyúčtování srážkové daně ze závislé činnosti",null,null,null,null,null,null),new WSLangSetting("mesic","Měsíc",null,null,null,null,null,null),new WSLangSetting("opravaDane","Oprava daně",null,null,null,null,null,null),new WSLangSetting("srazkovaDan","Srážková daň",null,null,null,null,null,null)},
				{"finPrehledDan"},
				{new WSLangSetting("_title","Přehled daní z příjmu - zálohová daň",null,null,null,null,null,null),new WSLangSetting("danovyZaklad","Základ daně",null,null,null,null,null,null),new WSLangSetting("rezidentDan","Daň rezident",null,null,null,null,null,null),new WSLangSetting("srazkovaDan","Srážková daň",null,null,null,null,null,null),new WSLangSetting("zalohovaDan","Zálohová daň",null,null,null,null,null,null)},
				{"finPrehledDanSrazka"},
				{new WSLangSetting("_title","Přehled daní z příjmu - srážková daň",null,null,null,null,null,null)},
				{"mzdSlozVstupAVybery"},
				{new WSLangSetting("_title","Přehled mzdových složek (vstup a výběry)",null,null,null,null,null,null)},
				{"neodpracDobaNemocPojist"},
				{new WSLangSetting("_title","Neodpracovaná doba - nemocenské pojištění",null,null,null,null,null,null)},
				{"nepritomnost"},
				{new WSLangSetting("castMzd","Částka",null,null,null,null,null,null),new WSLangSetting("cisSlozky","Číslo složky",null,null,null,null,null,null),new WSLangSetting("datumDo","Datum do",null,null,null,null,null,null),new WSLangSetting("datumOd","Datum od",null,null,null,null,null,null),new WSLangSetting("dnyKalen","Dny kalen.",null,null,null,null,null,null),new WSLangSetting("dnyPrac","Dny prac.",null,null,null,null,null,null),new WSLangSetting("hlavicka","Důchod, invalidita, vynětí z evidence \nDávky nemocenského pojištění \nDovolená, ostatní neodpracovaná doba",null,null,null,null,null,null),new WSLangSetting("hodiny","Hodiny",null,null,null,null,null,null),new WSLangSetting("vymerZakl","Vyměř. základ",null,null,null,null,null,null)},
				{"pracovniPomery"},
				{new WSLangSetting("_title","Pracovní poměry",null,null,null,null,null,null)},
				{"pracPravPrumer"},
				{new WSLangSetting("_title","Přehled pracovněprávních průměrů",null,null,null,null,null,null)},
				{"prehledMzdSlozek"},
				{new WSLangSetting("_title","Přehled mzdových složek",null,null,null,null,null,null),new WSLangSetting("pocetPolozek","Počet",null,null,null,null,null,null)},
				{"prehledZamestnancu"},
				{new WSLangSetting("_title","Přehled zaměstnanců",null,null,null,null,null,null)},
				{"prepPocZam"},
				{new WSLangSetting("_title","Přepočtený počet zaměstnanců",null,null,null,null,null,null)},
				{"socPojOdpovednosti"},
				{new WSLangSetting("_title","Zákonné pojištění odpovědnosti organizace",null,null,null,null,null,null)},
				{"socPrehledPoj"},
				{new WSLangSetting("_title","Přehled sociálního pojištění",null,null,null,null,null,null),new WSLangSetting("celkem","Celkem",null,null,null,null,null,null),new WSLangSetting("firma","Firma",null,null,null,null,null,null),new WSLangSetting("pracovnik","Pracovník",null,null,null,null,null,null),new WSLangSetting("pracovniPomery","Pracovní poměry",null,null,null,null,null,null),new WSLangSetting("zaklad","Základ",null,null,null,null,null,null)},
				{"vycetkaPlatidel"},
				{new WSLangSetting("_title","Výčetka platidel",null,null,null,null,null,null),new WSLangSetting("castka","Částka",null,null,null,null,null,null)},
				{"vyplatniPaska"},
				{new WSLangSetting("_title","Výplatní páska",null,null,null,null,null,null),new WSLangSetting("pojisteni","Pojištění",null,null,null,null,null,null),new WSLangSetting("pojistne","Pojistné",null,null,null,null,null,null),new WSLangSetting("prehledSlozekCastkaMzdy","[%currency-symbol]",null,null,null,null,null,null),new WSLangSetting("prehledSlozekDny","[Dny]",null,null,null,null,null,null),new WSLangSetting("prehledSlozekHodiny","[Hod]",null,null,null,null,null,null),new WSLangSetting("prehledSlozekZaklad","Základ",null,null,null,null,null,null),new WSLangSetting("prijmeniJmenoATitul","Příjmení, jméno a titul",null,null,null,null,null,null),new WSLangSetting("shrnuti","Shrnutí",null,null,null,null,null,null),new WSLangSetting("zdravotniPojistovna","Zdravotní pojišťovna",null,null,null,null,null,null)},
				{"zamestnanci"},
				{new WSLangSetting("_title","Personalistika - přehled",null,null,null,null,null,null)},
				{"zamMzdovyList"},
				{new WSLangSetting("_title","Mzdový list",null,null,null,null,null,null),new WSLangSetting("deti","Děti",null,null,null,null,null,null),new WSLangSetting("detiJmeno","Jméno, příjmení",null,null,null,null,null,null),new WSLangSetting("detiRC","Rodné číslo",null,null,null,null,null,null),new WSLangSetting("detiSleva","Sleva na dítě",null,null,null,null,null,null),new WSLangSetting("detiSleva1","1. dítě (%p Kč/měsíc)",null,null,null,null,null,null),new WSLangSetting("detiSleva1Min","1. dítě (%p Kč/měsíc; %p Kč/měsíc do platnosti zákona %p Sb.)",null,null,null,null,null,null),new WSLangSetting("detiSleva2","2. dítě (%p Kč/měsíc)",null,null,null,null,null,null),new WSLangSetting("detiSleva2Min","2. dítě (%p Kč/měsíc; %p Kč/měsíc do platnosti zákona %p Sb.)",null,null,null,null,null,null),new WSLangSetting("detiSleva3","Další dítě (%p Kč/měsíc)",null,null,null,null,null,null),new WSLangSetting("detiSleva3Min","Další dítě (%p Kč/měsíc; %p Kč/měsíc do platnosti zákona %p Sb.)",null,null,null,null,null,null),new WSLangSetting("detiZTP","ZTP",null,null,null,null,null,null),new WSLangSetting("dite","dítě",null,null,null,null,null,null),new WSLangSetting("do","do",null,null,null,null,null,null),new WSLangSetting("invalidita","Invalidita",null,null,null,null,null,null),new WSLangSetting("nezRodCis","Rodné číslo partnera",null,null,null,null,null,null),new WSLangSetting("od","od",null,null,null,null,null,null),new WSLangSetting("odpracovanaDoba","Odpracovaná doba",null,null,null,null,null,null),new WSLangSetting("prechodnaAdresa","Přechodná adresa",null,null,null,null,null,null),new WSLangSetting("rodneJmeno","Rodné jméno",null,null,null,null,null,null),new WSLangSetting("rok","Rok",null,null,null,null,null,null),new WSLangSetting("spolecneProPomery","Společné pro všechny pracovní poměry",null,null,null,null,null,null),new WSLangSetting("trvalaAdresa","Trvalá adresa",null,null,null,null,null,null),new WSLangSetting("uplatnenaSlevaNaDeti","Uplatněná sleva na děti",null,null,null,null,null,null),new WSLangSetting("vetaVypocetDane","V případě provedení vyúčtování daně z příjmu ze závislé činnosti je nedílnou součástí mzdového listu tiskopis Výpočet daně a daňového zvýhodnění.",null,null,null,null,null,null),new WSLangSetting("vsSocPoj","VS Soc. pojišťovny",null,null,null,null,null,null),new WSLangSetting("zalohaNaDanPoSleve","Záloha na daň po slevě",null,null,null,null,null,null),new WSLangSetting("zalohaNaDanPoZvyhodneni","Záloha na daň po zvýhodnění",null,null,null,null,null,null),new WSLangSetting("zamestnance","Zaměstnance",null,null,null,null,null,null),new WSLangSetting("zdravotniPojistovna","Zdravotní pojišťovna",null,null,null,null,null,null)},
				{"zamPodpisArch"},
				{new WSLangSetting("_title","Výplata mezd - Podpisový arch",null,null,null,null,null,null),new WSLangSetting("dobirka","Dobírka",null,null,null,null,null,null),new WSLangSetting("odpracovanoDnu","Odpracováno dnů",null,null,null,null,null,null),new WSLangSetting("odpracovanoHodin","Odpracováno hodin",null,null,null,null,null,null),new WSLangSetting("podpis","Podpis",null,null,null,null,null,null),new WSLangSetting("srazky","Srážky",null,null,null,null,null,null),new WSLangSetting("zaloha","Záloha",null,null,null,null,null,null),new WSLangSetting("zalohaMimoradna","Záloha mimořádná",null,null,null,null,null,null)},
				{"zamPrehledMezd"},
				{new WSLangSetting("_title","Přehled mezd pro zaměstnance",null,null,null,null,null,null)},
				{"zapoctak"},
				{new WSLangSetting("_title","Potvrzení o zaměstnání (Zápočtový list)",null,null,null,null,null,null)},
				{"zdrPrehledPoj"},
				{new WSLangSetting("_title","Přehled zdravotního pojištění",null,null,null,null,null,null),new WSLangSetting("zdrPojNull","Zdravotní pojišťovna nevyplněna",null,null,null,null,null,null)}
			};
		// The local array is returned as built. It has 50 rows: twenty-five key rows, from
		// "global" to "zdrPrehledPoj", each followed by its settings row.
		return LANG_SETTINGS;
	}
}
