/*
 * Supplies the Czech ("cs") display texts for the payroll forms and print outputs under the
 * identifier "lang.mzdy.forms". The constructor hands that identifier and language code to
 * WSAbstractLangInitializer. getFormsInfo returns the entries as WSLangSetting objects, each
 * pairing a form key with its Czech title and, for some forms, a longer help text, an image path
 * under "win/" and an integer. The class holds no state of its own, so the two calls do not depend
 * on each other beyond the base class being set up by the constructor first.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Holds only Czech data. Changing a label or help text here changes only these eight-argument
 * constructor calls; no parsing or lookup logic lives in this class. The base class decides how
 * the entries are read, and this file does not show that.
 */
public class MzdyFormsLangInitializer_CS extends WSAbstractLangInitializer {

	/**
	 * Takes no arguments, so every instance is tied to the same identifier and language. Another
	 * language would need its own initializer rather than a parameter here.
	 */
	public MzdyFormsLangInitializer_CS() {
		// "cs" is the ISO 639-1 code for Czech. It matches the _CS class suffix and the language
		// of every text below. The first argument groups these entries under the forms section of
		// the payroll texts, as opposed to other language sets with their own initializers.
		super("lang.mzdy.forms", "cs");
	}

	/**
	 * Builds a new array of new WSLangSetting objects on every call, so a caller that changes the
	 * result does not affect later calls. In the entries as written, each key appears once. The
	 * key is the first argument, an identifier such as "perOsoba" or "mzdyVystupEldp", and the
	 * Czech title is the second. Some titles repeat under different keys: "Pracovní poměr" for
	 * perPracPom and perPracPomHlav, "Nepřítomnost" for perNeprit and perMzdSlozNeprit, and
	 * "Aktualizace mezd" for perAktualMzdy and perAktualMzdyE. A text therefore cannot be used to
	 * find its key.
	 */
	public WSLangSetting[] getFormsInfo() {
		// Every entry passes exactly eight arguments, and the third, seventh and eighth are null
		// in all of them. The rest follow a few shapes. Most entries give only key and title, as
		// perDite does. Others add just the integer, as mzdyVystOssz does with 79.
		// prehledZamestnancu adds an image and an integer but no help text. The richest entries,
		// such as perOsoba with "win/personalistika.png" and 80, add help text, image and integer.
		// Any entry with a help text also has an image and an integer. Help texts escape inner
		// quotes as \" because they name buttons and functions, such as "Uložit a nový" and
		// "Aktualizace mezd". The last of these is also the title stored under perAktualMzdy, so
		// renaming that title may leave a help text naming the old one. A new entry must keep to
		// the same eight positions, since the constructor is always called with eight arguments.
		return new WSLangSetting[] {
			new WSLangSetting("perDite","Dítě",null,null,null,null,null,null),
			new WSLangSetting("perOsoba","Personalistika",null,"Všechny informace o zaměstnanci nebo o uchazeči o zaměstnání zadáte zde. Zadání je rozděleno do záložek podle významu údajů. V horní části jsou základní informace a parametry pro výpočet mzdy. V dolní části jsou pracovní poměry, stále složky mzdy, srážky, děti atd. Stále složky mzdy obsahují předpis, které složky mzdy se pravidelně opakují. Program je automaticky doplní do každého měsíce podle rozsahu platnosti","win/personalistika.png",80,null,null),
			new WSLangSetting("perOsobaHlav","Hlavičky osob",null,null,null,null,null,null),
			new WSLangSetting("perNeprit","Nepřítomnost",null,null,null,null,null,null),
			new WSLangSetting("perCisMzdSloz","Číselník mzdových složek",null,null,null,null,null,null),
			new WSLangSetting("perCisMzdSlozUziv","Nastavení mzdových složek",null,"Zde můžete změnit parametry příplatků. Dále číselník obsahuje tzv. uživatelsky definovatelné složky příplatků, odměn a srážek","win/numbers.png",69,null,null),
			new WSLangSetting("perPracPom","Pracovní poměr",null,null,null,null,null,null),
			new WSLangSetting("perPracPomHlav","Pracovní poměr",null,null,null,null,null,null),
			new WSLangSetting("perTypPracPom","Typ pracovního poměru",null,null,null,null,null,null),
			new WSLangSetting("perPrumer","Průměr",null,null,null,null,null,null),
			new WSLangSetting("perPraceStred","Práce pro střediska",null,null,null,null,null,null),
			new WSLangSetting("perSkupOsob","Skupiny osob",null,"Skupiny osob umožnují členit zaměstnance nebo uchazeče o zaměstnání do skupin společných vlastností. Například dělníci, rolníci nebo pracující inteligence.","win/type-skupiny-osob.png",83,null,null),
			new WSLangSetting("perSmeny","Směny",null,null,null,null,null,null),
			new WSLangSetting("perSrazka","Srážka",null,null,null,null,null,null),
			new WSLangSetting("perMzdSloz","Mzdové složky - vstup a výběry",null,"Vstup a výběr mzdových složek má tři základní funkce. První funkcí je možnost vstupu mezd ne podle zaměstnanců ale podle složek. Příkladem může být hromadné zadávání odměn. Ve vstupním okně si zvolíte příslušnou složku odměny, vyberete období a zaměstnance. Zadáte částku a po stisku tlačítka \"Uložit a nový\" program automaticky nabídne dalšího zaměstnance kde zadáte jinou částku (Mzdy je potom nutné zpracovat ve funkci \"Aktualizace mezd\"). Druhou funkcí je možnost snadné filtrace ve všech složkách mzdy a následného tisku. Třetí funkce umožňuje rekapitulaci mzdových složek (seskupování) podle roků, čtvrletí, středisek atd.","win/mzdove-slozky.png",90,null,null),
			new WSLangSetting("perStalaMzdSloz","Stálá mzdová složka",null,null,null,null,null,null),
			new WSLangSetting("perAktualMzdy","Aktualizace mezd",null,"Mzdy můžete aktualizovat ve všech měsících, které nejsou oprávněným uživatelem uzamčeny. Vypočítat mzdu můžete pro všechny zaměstnance v seznamu nebo individuálně pro každého samosatně. Nepřítomnost zadáte pomocí tlačítka \"Aktualizace nepřítomnosti\". Zadání je nezávislé na nastaveném obodbí.  Můžete klidně zadat nepřítomnost, která začíná v jednom měsíci a končí v jiném. Dojde k automatickému vygenerování \"měsíčních složek\" pro každý měsíc zvlášť.","win/aktualizace-mezd.png",65,null,null),
			new WSLangSetting("perAktualMzdyE","Aktualizace mezd",null,null,null,null,null,null),
			new WSLangSetting("perMzdCalcHlav","Hlavička mzdové kalkulačky",null,null,null,72,null,null),
			new WSLangSetting("perMzdCalcInit","Inicializační řádka mzdové kalkulačky",null,null,null,null,null,null),
			new WSLangSetting("perMzdCalc","Řádka mzdové kalkulačky",null,null,null,null,null,null),
			new WSLangSetting("perTypPracPomParam","Parametr typu pracovního poměru",null,null,null,null,null,null),
			new WSLangSetting("perMzdCalcHrom","Hromadná operace mzdového calculátoru",null,null,null,null,null,null),
			new WSLangSetting("perBanSpojMzdy","Bankovní spojení",null,null,null,null,null,null),
			new WSLangSetting("prehledZamestnancu","Přehled zaměstnanců",null,null,"win/adresar.png",72,null,null),
			new WSLangSetting("mzdyVystup000","Tiskové výstupy",null,"Legislativní tiskové výstupy pro ČSSZ, zdravotná pojišťovny a finanční úřady.","win/predpis.png",84,null,null),
			new WSLangSetting("mzdyVystOssz","Pro OSSZ",null,null,null,79,null,null),
			new WSLangSetting("mzdyVystJmhz", "Jednotné měsíční hlášení zaměstnavatele", null, null, null, null, null, null),
			new WSLangSetting("mzdyVystupCsszRegzec", "Registrace zaměstnance (REGZEC, PREZEC)", null, null, null, null, null, null),
			new WSLangSetting("mzdyVystupJmhz", "Měsíční hlášení (JMHZ)", null, null, null, null, null, null),
			new WSLangSetting("mzdyVystUrPrace", "Pro úřad práce", null, null, null, null, null, null),
			new WSLangSetting("mzdyVystupPrijmyZam", "Doložení příjmů zaměstnance", null, null, null, null, null, null),
			new WSLangSetting("prehledPracPomJmhz", "Přehled pracovních poměrů pro JMHZ", null, null, null, null, null, null),
			new WSLangSetting("mzdyKontrolaSlozek", "Kontrola mzdových složek", null, null, null, null, null, null),
			new WSLangSetting("mzdyVystZdrPoj","Pro zdravotní pojišťovny",null,null,null,90,null,null),
			new WSLangSetting("mzdyVystFinUr","Pro finanční úřad",null,null,null,70,null,null),
			new WSLangSetting("mzdyVystMzdVyst","Mzdové výstupy",null,null,null,77,null,null),
			new WSLangSetting("mzdyVystOst","Ostatní",null,null,null,84,null,null),
			new WSLangSetting("mzdyVystupCsszPrehledPoj","Přehled o výši pojistného (Zákon č. 589/1992 Sb.)",null,null,null,80,null,null),
			new WSLangSetting("mzdyVystupCsszOznam","Oznámení o nástupu do zaměstnání (skončení zaměstnání)",null,null,null,79,null,null),
			new WSLangSetting("mzdyVystupCsszEldp","ELDP",null,null,null,69,null,null),
			new WSLangSetting("mzdyVystupHzupn", "Hlášení o ukončení pracovní neschopnosti (HZUPN)", null, null, null, null, null, null),
			new WSLangSetting("mzdyVystupCsszOzuspoj", "Oznámení o uplatňování slevy na pojistném (OZUSPOJ)", null, null, null, null, null, null),
			new WSLangSetting("mzdyVystupCsszVpdpp", "Výkaz příjmů z dohod o provedení práce (VPDPP)", null, null, null, null, null, null),
			new WSLangSetting("mzdyVystupDanVypocet","Výpočet daně a daňového zvýhodnění",null,null,null,68,null,null),
			new WSLangSetting("mzdyVystupPodklVyucDane","Podklady pro vyúčtování daně z příjmu ze závislé činnosti",null,null,null,80,null,null),
			new WSLangSetting("mzdyVystupMzdovyList","Mzdové listy",null,null,null,76,null,null),
			new WSLangSetting("mzdyVystupZapoctak","Potvrzení o zaměstnání (Zápočtový list)",null,null,null,84,null,null),
			new WSLangSetting("prehledMzdSlozek","Rekapitulace mzdových složek",null,null,null,77,null,null),
			new WSLangSetting("mzdyVystupPracPravPrum","Pracovněprávní průměry",null,null,null,80,null,null),
			new WSLangSetting("mzdyVystupDovolCerpani","Přehled čerpání dovolené",null,null,null,69,null,null),
			new WSLangSetting("mzdyVystupPrehlPracPom","Přehled pracovních poměrů",null,null,null,72,null,null),
			new WSLangSetting("mzdyVystupPrilZadosti","Příloha k žádosti o nemocenské, ...",null,null,null,68,null,null),
			new WSLangSetting("mzdyVystupZdrHromOzn","Hromadné oznámení zaměstnavatele",null,null,null,72,null,null),
			new WSLangSetting("mzdyVystupZdrPrehledPoj","Přehled o platbě pojistného",null,null,null,66,null,null),
			new WSLangSetting("mzdyVystupPojOdpovednosti","Zákonné pojištění odpovědnosti",null,null,null,75,null,null),
			new WSLangSetting("mzdyVystupIspv","ISPV",null,null,null,73,null,null),
			new WSLangSetting("mzdyPotOZdanPrijmech","Potvrzení o zdanitelných příjmech",null,null,null,90,null,null),
			new WSLangSetting("mzdyDuchSporHlaseni","Pojistné na důchodové spoření",null,null,null,83,null,null),
			new WSLangSetting("mzdyDuchSporVyuc","Vyúčtování pojistného na důchodové spoření",null,null,null,86,null,null),
			new WSLangSetting("mzdyVystupPrepPocZam","Přepočtený počet zaměstnanců",null,null,null,90,null,null),
			new WSLangSetting("mzdyVystupPrumCistyVyd","Výpočet průměrného čistého výdělku",null,null,null,86,null,null),
			new WSLangSetting("perMzdSlozFond","Fond pracovní doby",null,null,null,null,null,null),
			new WSLangSetting("perMzdSlozNeprit","Nepřítomnost",null,null,null,null,null,null),
			new WSLangSetting("perMzdSlozZaklMzda","Základní mzda",null,null,null,null,null,null),
			new WSLangSetting("perMzdSlozOdmeny","Odměny",null,null,null,null,null,null),
			new WSLangSetting("perMzdSlozDan","Daň",null,null,null,null,null,null),
			new WSLangSetting("perMzdSlozZdrPoj","Zdravotní pojištění",null,null,null,null,null,null),
			new WSLangSetting("perMzdSlozSocPoj","Sociální pojištění",null,null,null,null,null,null),
			new WSLangSetting("perMzdSlozSrazky","Srážky",null,null,null,null,null,null),
			new WSLangSetting("perMzdSlozSum","Sumarizace",null,null,null,null,null,null),
			new WSLangSetting("perMzdSlozHruba","Hrubá mzda",null,null,null,null,null,null),
			new WSLangSetting("perMzdSlozIspv","ISPV",null,null,null,null,null,null),
			new WSLangSetting("mzdExternalId", "Externí ID pro mzdy", null, null, null, null, null, null),
		};
	}
}
