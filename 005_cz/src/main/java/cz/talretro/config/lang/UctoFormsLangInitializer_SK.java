/*
 * Supplies the Slovak labels for the application's forms, menu items and dialogs as a fixed table
 * of WSLangSetting entries. The class passes two fixed strings to its parent through the
 * no-argument constructor. It hands the table out through the getFormsInfo override. getFormsInfo
 * keeps no state between calls: each call builds a new array of new WSLangSetting objects and
 * returns it. The table's order follows the array initializer, and nothing in this class sorts,
 * filters or looks up entries. Any lookup by key or use of the extra fields is left to the callers
 * and the parent type.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Language-specific subclass whose whole contribution is the two constructor arguments and the
 * table returned by getFormsInfo. The rest of the behaviour comes from WSAbstractLangInitializer.
 * Adding or changing a label means editing the array below; the class has no other place where
 * text is held.
 */
public class UctoFormsLangInitializer_SK extends WSAbstractLangInitializer {
	/**
	 * Takes no arguments, so every instance is set up the same way. It passes "lang.ucto.forms"
	 * and "sk" to the parent constructor unchanged. "sk" matches the ISO 639-1 code for Slovak,
	 * the language of the labels below, and "lang.ucto.forms" is the same for every instance. What
	 * the parent does with these two strings is decided there. Changing either value changes what
	 * the parent receives for every entry this class supplies.
	 */
	public UctoFormsLangInitializer_SK() {
		super("lang.ucto.forms", "sk");
	}

	/**
	 * Overrides the parent's table accessor. It is called without arguments and returns the
	 * complete set of form settings for this language at once, never null and never empty. Callers
	 * receive a new array on every call, so changes made to the returned array or its elements do
	 * not carry over to later calls.
	 */
	@Override
	public WSLangSetting[] getFormsInfo() {
		// Local constant built from an array initializer, so Java evaluates every WSLangSetting
		// constructor again on each call. The eight arguments are, in order: the key string, the
		// Slovak label, a third value that every entry here passes as null, an optional
		// description, an optional icon path of the form "win/name.png", and three optional
		// Integers. The object types allow null wherever a value is absent. For example,
		// "napoveda" passes null, null, null, then 78, 112 and 0; it is the only entry that fills
		// the last two slots, and all other entries leave them null.
		final WSLangSetting[] LANG_SETTINGS = {
		
			new WSLangSetting("root000", "FlexiBee", null, null, null, null, null, null),    // root
			new WSLangSetting("desktop000", "Pracovná plocha", null, null, null, null, null, null),      // desktop filtr
			new WSLangSetting("dashboard000", "###Přehledy", null, null, "win/dashboard.png", null, null, null),		// dashboard filtr
			new WSLangSetting("dashboard", "###Přehled", null, null, "win/dashboard-vlastni.png", null, null, null),		// vlastni dashboard
			new WSLangSetting("dashboard000-konkretni", "###Přehledy", null, null, "win/dashboard-konkretni.png", null, null, null),		// dashboard filtr
			new WSLangSetting("dashboard-konkretni", "###Přehled", null, null, "win/dashboard-vlastni-konkretni.png", null, null, null),		// vlastni dashboard
			new WSLangSetting("test000", "* TEST *", null, null, null, null, null, null),
			new WSLangSetting("firma000", "Firma", null, null, null, Integer.valueOf(70), null, null),          // firma
            new WSLangSetting("novaFirma", "Nová firma", null, null, null, Integer.valueOf(78), null, null),   // novy inicializator firmy
            new WSLangSetting("initFirmaWiz", "Sprievodca nastavením firmy", null, null, null, Integer.valueOf(83), null, null),
            new WSLangSetting("novaFirmaWiz", "Založenie novej firmy", null, null, null, Integer.valueOf(78), null, null),   // novy inicializator firmy
            new WSLangSetting("pravaFirma", "Práva k firmám", null, null, null, Integer.valueOf(80), null, null),
			new WSLangSetting("zmenaParFirmy", "Parametre firmy", null, null, null, Integer.valueOf(81), null, null),
			new WSLangSetting("vyberFirmyAction", "Výber firmy", null, null, null, Integer.valueOf(86), null, null),
			new WSLangSetting("zmenaUcetniObdobi000", "Zmena alebo pridanie účtovného obdobia", null, null, null, Integer.valueOf(90), null, null),
			new WSLangSetting("zalohaDB", "Záloha firmy", null, "Uloženie zálohy dát na lokálny počítač. Zálohu je možné potom neskôr obnoviť i do systému FlexiBee.", null, Integer.valueOf(72), null, null),
			new WSLangSetting("souKonec", "Ukončiť aplikáciu", null, null, null, Integer.valueOf(75), null, null),
			new WSLangSetting("nImport", "Import", null, null, null, Integer.valueOf(73), null, null),
			new WSLangSetting("importExcel", "Import z Excelu", null, null, null, Integer.valueOf(73), null, null),
			new WSLangSetting("importIsDoc", "Import e-faktúry ISDOC", null, null, null, Integer.valueOf(77), null, null),
			new WSLangSetting("importXml", "Import z XML", null, null, null, Integer.valueOf(80), null, null),
			new WSLangSetting("opravSklad", "Prepočet skladu", null, null, null, Integer.valueOf(80), null, null),
			new WSLangSetting("realizujPozadavky", "Aktualizácia požiadaviek na výdaj", null, null, null, Integer.valueOf(65), null, null),    // realizace pož. na výdej
			new WSLangSetting("partneri000", "Obch. partneri", null, null, "win/obch-partneri.png", Integer.valueOf(65), null, null),   // partneri filtr
			new WSLangSetting("zbozi000", "Tovar", null, null, "win/zbozi.png", Integer.valueOf(84), null, null),      // zbozi filtr
			new WSLangSetting("prodej000", "Predaj", null, null, "win/prodej.png", Integer.valueOf(68), null, null),   // prodej filtr
			new WSLangSetting("prodejTypy", "Typy", null, null, "win/folder.png", Integer.valueOf(84), null, null),
			new WSLangSetting("prodejTuo", "Predpisy zaúčtovania", null, null, "win/predpis.png", Integer.valueOf(69), null, null),    // filtr typy účt. osnov
			new WSLangSetting("prodejRady", "Rady", null, null, "win/numbers.png", Integer.valueOf(82), null, null),
			new WSLangSetting("nakup000", "Nákup", null, null, "win/nakup.png", Integer.valueOf(75), null, null),    // nákup filtr
			new WSLangSetting("nakupTypy", "Typy", null, null, "win/folder.png", Integer.valueOf(84), null, null),
			new WSLangSetting("nakupTuo", "Predpisy zaúčtovania", null, null, "win/predpis.png", Integer.valueOf(69), null, null),    // filtr typy účt. osnov
			new WSLangSetting("nakupRady", "Rady", null, null, "win/numbers.png", Integer.valueOf(82), null, null),
			new WSLangSetting("penize000", "Peniaze", null, null, "win/penize.png", Integer.valueOf(90), null, null),    // peníze filtr
			new WSLangSetting("penizePolDokl", "Prehľady položiek dokladov", null, "Prehľady všetkých pohybov v jednotlivých zoznamoch bankového a pokladničného modulu. Jedná sa o položky banky a pokladne. Pomocou štandartnej filtrácie vytvárate prehľady položiek uvedených dokladov alebo môžete vyhľadávať skupiny pohybov podľa zadaných kritérií nezávisle na dokladoch, v ktorých položky vznikali.", "win/faktury-polozky.png", Integer.valueOf(72), null, null),
			new WSLangSetting("penizeTypy", "Typy dokladov", null, null, "win/folder.png", Integer.valueOf(84), null, null),
			new WSLangSetting("penizeTuo", "Predpisy zaúčtovania", null, null, "win/predpis.png", Integer.valueOf(69), null, null),    // filtr typy účt. osnov
			new WSLangSetting("penizeRady", "Rady", null, null, "win/numbers.png", Integer.valueOf(82), null, null),
			new WSLangSetting("majetek000", "Majetok", null, null, "win/majetek.png", Integer.valueOf(77), null, null),   // majetek filtr
			new WSLangSetting("majetekTypy", "Typy", null, null, null, Integer.valueOf(84), null, null),
			new WSLangSetting("zamestnanc000", "Zamestnanci", null, null, "win/zamestnanci.png", Integer.valueOf(83), null, null),  // zamestnanci filtr
			new WSLangSetting("ucetnictvi000", "Účtovníctvo", null, null, "win/ucetnictvi.png", Integer.valueOf(67), null, null),  // účtovnictví filtr
            new WSLangSetting("ucetnictviPolDokl", "Prehľady položiek dokladov", null, "Prehľady všetkých pohybov v jednotlivých zoznamoch interných dokladov, ostatných pohľadávok a záväzkov. Jedná sa o položky banky a pokladne. Pomocou štandartnej filtrácie vytvárate prehľady položiek uvedených dokladov alebo môžete vyhľadávať skupiny pohybov podľa zadaných kritérií nezávisle na dokladoch, v ktorých položky vznikali.", "win/faktury-polozky.png", Integer.valueOf(72), null, null),  // účtovnictví filtr - polozky vsech pol. dokladu
			new WSLangSetting("ucetnictviTypy", "Typy", null, null, "win/folder.png", Integer.valueOf(84), null, null),
			new WSLangSetting("ucetnictviTuo", "Predpisy zaúčtovania", null, null, "win/predpis.png", Integer.valueOf(69), null, null),    // filtr typy účt. osnov
			new WSLangSetting("ucetnictviRady", "Dokladové rady", null, null, "win/numbers.png", Integer.valueOf(79), null, null),  // účtovnictví filtr - rady dokladů
			new WSLangSetting("nastav000", "Nástroje", null, null, null, Integer.valueOf(74), null, null),      // nastaveni
            new WSLangSetting("ucetniVystup000", "Účtovné výstupy", null, null, "win/logs.png", Integer.valueOf(86), null, null),   // ucetni vystupy root
            new WSLangSetting("pomoc000", "Nápoveda", null, null, null, Integer.valueOf(79), null, null),        // pomoc a podpora
			new WSLangSetting("poslatReakci", "Pošlite názor na FlexiBee", null, null, null, Integer.valueOf(82), null, null),
            new WSLangSetting("koupitTalreTro", "Kúpiť licenciu", null, null, null, Integer.valueOf(75), null, null),
            new WSLangSetting("aktualLicenci", "Moj FlexiBee", null, null, null, Integer.valueOf(77), null, null),
            new WSLangSetting("podpora", "Užívateľská podpora", null, null, null, Integer.valueOf(80), null, null),
            new WSLangSetting("oAplikaci", "O aplikácii FlexiBee", null, null, null, Integer.valueOf(79), null, null),
            new WSLangSetting("napoveda", "Nápoveda k programu", null, null, null, Integer.valueOf(78), Integer.valueOf(112), Integer.valueOf(0)),
            new WSLangSetting("casteDotazy", "Časté otázky", null, null, null, Integer.valueOf(65), null, null),

            new WSLangSetting("nastavProgram", "Nastavenie programu a modulov", null, null, null, null, null, null),
			new WSLangSetting("uSazbyDph", "Sadzby DPH", null, null, null, Integer.valueOf(66), null, null),       // sazby DPH
			new WSLangSetting("nNastav", "Nastavenie",null, "Nastavenie základných údajov firmy, loga a pečiatky, legislatívnych parametrov a automatických operácií.", null, Integer.valueOf(65), null, null),		// formular nastaveni
			new WSLangSetting("nCiselniky", "Číselníky", null, null, null, Integer.valueOf(76), null, null),        // ciselniky nastaveni
			new WSLangSetting("zodpOsoba", "Zodpovedná osoba", null, null, null, null, null, null),
			new WSLangSetting("nUcetniObdobi", "Účtovné obdobia", null, null, null, null, null, null),
			new WSLangSetting("ucDoklUcty", "Účtovný rozvrh", null, "Aktualizácia účtovného rozvrhu, nastavenie vlastností štandartnej rozvahy a výkazu zisku a strát.", "win/folder.png", Integer.valueOf(82), null, null),        // filtr ucetni rozvrh
			new WSLangSetting("ucPocObraty", "Počiatočné stavy účtov", null, null, "win/folder.png", Integer.valueOf(73), null, null),
			new WSLangSetting("intDokl", "Interné doklady", null, "Aktualizácia a vytváranie interných účtovných dokladov v nastavenom účtovnom období.", "win/int-dok.png", Integer.valueOf(68), null, null),
            new WSLangSetting("intDoklNovy", "Nový interný doklad", null, null, "win/plus.png", null, null, null),
            new WSLangSetting("intPol", "Položky interných dokladov", null, null, null, Integer.valueOf(73), null, null),
            new WSLangSetting("intRady", "Dokladové rady - interné doklady", null, "Nastavenie dokladových radov pre aktualizáciu interných dokladov.", "win/numbers.png", Integer.valueOf(73), null, null),
            new WSLangSetting("intTyp", "Typy interných dokladov", null, "Typy interných dokladov umožňujú nastaviť základné parametre. Jedná sa o zaúčtovanie, dokladové rady ... ", "win/typ-interni-doklad.png", Integer.valueOf(68), null, null),
			new WSLangSetting("adrDodavatel", "Dodávatelia", null, "Aktualizácia dodávateľov, kontaktov, udalostí a bankových spojení dodávateľov.", "win/adresar.png", null, null, null), // adresar dodavatelu
			new WSLangSetting("adrOdberatel", "Odberatelia", null, "Aktualizácia odberateľov kontaktov, udalostí a bankových spojení odberateľov.", "win/adresar.png", null, null, null), // adresar odberatelu
			new WSLangSetting("adrSkupFir", "Skupiny firiem", null, null, "win/skupiny-firem.png", Integer.valueOf(83), null, null),  // skupiny firem
            new WSLangSetting("adrAdresarNovy", "Nová adresa firmy", null, null, "win/plus.png", null, null, null),
			new WSLangSetting("adrAdresar", "Adresy firiem", null, "Aktualizácia všetkých adries, kontaktov, bankových spojení a udalostí.", "win/adresar.png", Integer.valueOf(65), null, null), // filtr adresy
			new WSLangSetting("adrKontakty", "Kontakty", null, "Zoznam všetkých kontaktov, ktoré máte evidované u firiem. V zozname môžete vyhľadávať kontakty podľa zadaných kritérií naprieč firmami. U každej firmy v aktualizačnom formulári vidíte kontakty viazané na konkrétnu adresu. U kontaktu zadávate firmu, funkciu alebo hodnosť, telefón, e-mail, poznámky a štítky pre zatriedenie a vyhľadávanie kontaktu.", "win/kontakty.png", Integer.valueOf(75), null, null),  // kontakty
			new WSLangSetting("adrUdalosti", "Udalosti", null, "Zoznam všetkých udalostí, ktoré sú spojené s partnerom. Udalosť môžeme tiež chápať ako zápis z rokovania s parnerom alebo tiež ako úlohu, kterú je nutné splniť do určitého termínu. V editačnom okne adresy vidíte zoznam udalostí vzhľadom k vybranému partnerovi. Dobre vedený zoznam udalostí umožní manažerovi firmy prideľovanie úloh zamestnancom a sledovanie stavu riešení.", "win/udalosti.png", Integer.valueOf(85), null, null),	// udalosti
            new WSLangSetting("adrRuUdalosti", "Udalosti z worflow", null, "Zoznam všetkých udalostí z workflow", "win/udalosti.png", Integer.valueOf(68), null, null),  // udalosti
            new WSLangSetting("adrNaklAkt", "Náklady na udalosti / aktivity", null, null, null, null, null, null),  // naklady na udalosti
            new WSLangSetting("adrTypAkt", "Typy udalostí / aktivit", null, "Užívateľské zadanie typických udalostí alebo aktivít vo vašej firme.", "win/folder.png", Integer.valueOf(84), null, null),  // ciselnik typu aktivit
            new WSLangSetting("adrTypNaklAkt", "Typy nákladov na udalosti / aktivity", null, "Zoznam všetkých typov nákladov,ktoré súvisia s aktivitou alebo udalosťou. Obsahuje väzbu na cenník.", "win/folder.png", Integer.valueOf(89), null, null),  // typy nákladů na aktivity
            new WSLangSetting("adrBanSpoj", "Bankové spojenie", null, null, null, null, null, null),  // bankovní spojení partnera
			new WSLangSetting("adrMistUrc", "Miesta určenia", null, "###Seznam všech míst určení.", "win/mista-urceni.png", Integer.valueOf(77), null, null),  // místa určení
			new WSLangSetting("adrSmlAkt", "zmluvy", null, "Zoznam všetkých zmlúv.", "win/prehled.png", null, null, null),
			new WSLangSetting("adrSmlAktView", "zmluvy", null, "Zoznam všetkých zmlúv.", "win/prehled.png", Integer.valueOf(90), null, null),
			new WSLangSetting("adrSmlDodavAkt", "Dodávateľské zmluvy", null, "Zoznam všetkých dodávateľských zmlúv.", "win/prehled.png", null, null, null),
			new WSLangSetting("adrSmlDodavAktView", "Dodávateľské zmluvy", null, "Zoznam všetkých dodávateľských zmlúv.", "win/prehled.png", Integer.valueOf(86), null, null),
            new WSLangSetting("adrPolSml", "Položky zmlúv", null, null, null, null, null, null),  // polozky smluv
			new WSLangSetting("adrPolSmlInt", "Štandardné položky zmlúv", null, null, null, null, null, null),
			new WSLangSetting("adrPolSmlExt", "Externé položky zmlúv", null, null, null, null, null, null),
			new WSLangSetting("adrTypSml", "Typy zmlúv", null, null, "win/folder.png", Integer.valueOf(80), null, null),   // typ smluv
            new WSLangSetting("adrTypDodavSml", "Typy dodávateľských zmlúv", null, null, "win/folder.png", Integer.valueOf(69), null, null),
			new WSLangSetting("adrStavSml", "Stavy zmlúv", null, null, null, Integer.valueOf(65), null, null),
			new WSLangSetting("adrZurnalSml", "Žurnál pre zmluvy", null, null, null, null, null, null),
			new WSLangSetting("adrDodavateleView", "Dodáva tovar", null, null, null, null, null, null),
			new WSLangSetting("adrOdberateleView", "Individuálne ceny", null, null, null, null, null, null),
			new WSLangSetting("cenSku", "Skupiny tovarov a materiálu", null, "Skupiny tovarov a materiálu umožňujú členiť cenník do prehľadných skupín, definície zaúčtovania týchto skupín a tiež nastavenie cenotvorby pre tieto skupiny.", "win/folder.png", Integer.valueOf(77), null, null),                 // skupiny cenotvorby filtr
			new WSLangSetting("cenSkupCen", "Cenníkové skupiny", null, "Cenníkové skupiny", "win/folder.png", Integer.valueOf(201), null, null),
            new WSLangSetting("cenHlad", "Cenové úrovne", null, "Cenové úrovne vytvárajú väzbu medzi skupinou tovarov a skupinou odberateľov a tým jasne definovanú cenotvorbu.", "win/cenove-urovne.png", Integer.valueOf(69), null, null),  // hladiny cenotvorby filtr
			new WSLangSetting("cenAkt", "Cenník", null, "Cenník obsahuje kompletný prehľad tovarov, materiálu a služieb. Všetko je členené do skupín. U tovaru definujete jeho umiestnenie v skladoch.", "win/katalog.png", Integer.valueOf(67), null, null),         // cenik
            new WSLangSetting("cenAktNovy", "Nová položka cenníka", null, null, "win/plus.png", null, null, null),
			new WSLangSetting("cenSady", "Sady", null, null, null, null, null, null),                               // sady
			new WSLangSetting("cenPoplatky", "Poplatky", null, null, null, null, null, null),
			new WSLangSetting("cenPodobne", "Podobné", null, null, null, null, null, null),          // cenník podobných položek
			new WSLangSetting("cenSpec", "Špeciálny cenník", null, null, null, null, null, null),
			new WSLangSetting("cenDodavatele", "Dodávatelia", null, null, null, null, null, null), 
			new WSLangSetting("cenDodavateleView", "Dodávatelia", null, null, null, null, null, null), 
			new WSLangSetting("cenOdberateleView", "Ceny pre odberateľov/skupiny odberateľov, špeciálné kódy", null, null, null, null, null, null), 
			new WSLangSetting("cenEkoKom", "Evidencia obalov EkoKom", null, null, null, null, null, null),
			new WSLangSetting("sklInventura", "Inventúry", null, null, "win/computation.png", Integer.valueOf(73), null, null),   // inventura
			new WSLangSetting("sklInventuraPol", "Položky inventúr", null, null, null, null, null, null),                // položky inventury
			new WSLangSetting("sklTyp", "Typy skladových pohybov", null, null, "win/seznam.png", Integer.valueOf(89), null, null),  // typy skl. pohybů
            new WSLangSetting("sklKar", "Skladové karty", null, "V cenníku sa zakladajú skladové karty. Vytvoríte položku cenníka a definujete umiestnenie tovaru alebo materiálu v skladoch. Tu máte prehľad stavu skladu a pohybov na kartách vrátane prehľadných tlačových výstupov.", "win/skladove-karty.png", Integer.valueOf(75), null, null),         // sklad
			new WSLangSetting("sklAkt", "Príjemky/výdajky", null, "Vytváranie skladových dokladov a ich aktualizácia. Zoznam skladov obsahuje základné parametre pre účtovanie dokladov.", "win/prijem-vydej.png", Integer.valueOf(86), null, null),
			new WSLangSetting("sklVyrCis", "Výrobné čísla", null, "Prehľad výrobných čísiel", "win/generate.png", Integer.valueOf(79), null, null),            // vyrobni cisla 
			new WSLangSetting("sklVyrCisVyb", "Výber výrobných čísiel", null, "Výber výrobných čísiel", "win/generate.png", null, null, null),          // vyrobni cisla vybrane 
			new WSLangSetting("sklVyrCisView", "Doklady výrobných čísiel", null, "Prehľad dokladov výrobných čísiel", "win/logs.png", null, null, null),      // vyrobni cisla pohyby
			new WSLangSetting("sklVyrCisHlavView", "Výrobné čísla", null, "Prehľad výrobných čísiel", "win/logs.png", Integer.valueOf(79), null, null),        // vyrobni cisla hlavicka
			new WSLangSetting("sklVyrCisHlav", "Hlavička výrobných čísiel", null, null, null, null, null, null),
			new WSLangSetting("sklMapSklad", "Mapovanie skladov", null, "Určuje priority použitia skladov", "win/folder.png", Integer.valueOf(65), null, null),   // priorita skladu
			new WSLangSetting("sklAktNovy", "Vystaviť príjemku/výdajku", null, null, "win/plus.png", null, null, null),   // hlavicka skladového dokladu
			new WSLangSetting("sklPol", "Položky príjemky/výdajky", null, "Súhrnný prehľad všetkých skladových pohybov. Pomocou štandartnej filtrácie vytvárate prehľady skladových položiek alebo môžete vyhľadávať skupiny pohybov podľa zadaných kritérií nezávisle na skladových kartách alebo dokladoch.", null, null, null, null),	// polozky sklad.dokl. napric systemem
			new WSLangSetting("sklPolPrehled", "Skladové pohyby - prehľad", null, "Súhrnný prehľad všetkých skladových pohybov. Pomocou štandartnej filtrácie vytvárate prehľady skladových položiek alebo môžete vyhľadávať skupiny pohybov podľa zadaných kritérií nezávisle na skladových kartách alebo dokladoch.", "win/skladove-pohyby.png", Integer.valueOf(80), null, null),	// polozky sklad.dokl. napric systemem
			new WSLangSetting("stavSklWizard", "Stav skladu k dátumu", null, "Prehľad stavu všetkých položiek cenníka s ich množstvom na konkrétnom sklade k zadanému dátumu.", "win/computation.png", Integer.valueOf(76), null, null),                 // skladové stavy k datumu
			new WSLangSetting("stavSkl", "Stav skladu k dátumu", null, null, null, null, null, null),                  // skladové stavy k datumu
			new WSLangSetting("sklArch", "Archív", null, null, null, null, null, null),                        // archiv
			new WSLangSetting("sklRady", "Dokladové rady - sklad", null, "Nastavenie dokladových radov pre aktualizáciu príjemky a výdajky.", "win/numbers.png", Integer.valueOf(68), null, null),
			new WSLangSetting("sklProtiUcty", "Protiúčty sklad", null, null, null, null, null, null),          // protiucty sklad
			new WSLangSetting("sklRezervace", "Rezervácia", null, null, "win/rezervace.png", Integer.valueOf(82), null, null),    // rezervace skladu
			new WSLangSetting("favTyp", "Typy vydaných faktúr", null, "Typy vydaných faktúr umožňujú nastaviť základné parametre. Je to zaúčtovanie, spôsob platby, dokladové rady... ", "win/typ-vydana-faktura.png", Integer.valueOf(70), null, null), // typ fak. vydané, typy vydaných faktur
            new WSLangSetting("favAkt", "Vydané faktúry", null, "Aktualizácia vydaných faktúr v nastavenom účtovnom období. Fakturácia zo skladu automaticky vytvára výdajky. Tlačidlo \"Služby\" umožní tlač aktuálnej faktúry, dáva súhrnné informácie o odberateľovi a vytvorí hotovostnú úhradu.", "win/fak-vydane.png", Integer.valueOf(70), null, null),    // vydane faktury pohledne
            new WSLangSetting("favAktNovy", "Vydať novú faktúru", null, null, "win/plus.png", null, null, null),
			new WSLangSetting("favPol", "Položky vydaných faktúr", null, "Súhrnný prehľad všetkých fakturačných položiek. Pomocou štandartnej filtrácie vytvárate prehľady fakturačných položiek alebo môžete vyhľadávať skupiny položiek podľa zadaných kritérií nezávisle na dokladoch. Príklad použitia: Chcete vidieť, ktorým firmám ste faktúrovali konkrétny tovar posledné dva mesiace.", "win/faktury-polozky.png", Integer.valueOf(70), null, null),   // polozky vyd. fak.
            new WSLangSetting("favTypProdejky", "Zoznam predajných kás", null, null, "win/typ-vydana-faktura.png", Integer.valueOf(90), null, null),
			new WSLangSetting("favProdejky", "Predajná kasa", null, "Predajná kasa je určená pre hotovostný predaj. Jedná sa o maximálne zjednodušenú formu vytvorenia predajného dokladu. Raz denne nahrajete predaje do pokladne, která je pripojená k predajnej kase. Väzba je definovaná v zozname predajných kás.", "win/pokladna.png", Integer.valueOf(80), null, null),
			new WSLangSetting("favProdPlat", "###Úhrada", null, "###Úhrady dokladů v prodejní kase.", null, null, null, null),
			new WSLangSetting("cisZakazky", "Číselníky zakázok", null, null, "win/folder.png", Integer.valueOf(83), null, null),
			new WSLangSetting("cisTypZak", "Typy zakázok", null, null, null, Integer.valueOf(84), null, null),
			new WSLangSetting("cisStavZak", "Stavy zakázok", null, null, null, Integer.valueOf(83), null, null),
			new WSLangSetting("cisVyhZak", "Vyhodnotenie zakázok", null, null, null, Integer.valueOf(86), null, null),
            new WSLangSetting("polDoklPrehProdej", "Prehľady položiek dokladov", null, "Prehľady všetkých pohybov v jednotlivých zoznamoch predajného modulu. Jedná sa o položky vydaných faktúr, prijatých dopytov, vydaných ponúk a prijatých objednávok. Pomocou štandartnej filtrácie vytvárate prehľady položiek uvedených dokladov alebo môžete vyhľadávať skupiny pohybov podľa zadaných kritérií nezávisle na dokladoch, v ktorých položky vznikali.", "win/faktury-polozky.png", Integer.valueOf(72), null, null),
			new WSLangSetting("favUpo", "Upomienky", null, null, null, null, null, null),  // vydane upominky
			new WSLangSetting("favArch", "Archív", null, null, null, null, null, null),
            new WSLangSetting("favRady", "Dokladové rady - vydané faktúry", null, "Nastavenie dokladových radov pre aktualizáciu vydaných faktúr.", "win/numbers.png", Integer.valueOf(70), null, null),
			new WSLangSetting("fapTyp", "Typy prijatých faktúr", null, null, "win/typ-prijata-faktura.png", Integer.valueOf(70), null, null), // typ fak. prijate
            new WSLangSetting("fapAkt", "Prijaté faktúry", null, "Aktualizácia prijatých faktúr v nastavenom účtovnom období. Prijaté faktúry so skladovými položkami automatiky vytvárajú príjemky. Tlačidlo \"Služby\" umožní tlač aktuálnej faktúry, dáva súhrnné informácie o odberateľovi a vytvorí hotovostnú úhradu.", "win/fak-prijate.png", Integer.valueOf(70), null, null),     // prijate faktury pohledne
			new WSLangSetting("fapAktNovy", "Prijať novú faktúru", null, null, "win/plus.png", null, null, null),
			new WSLangSetting("fapPol", "Položky prijatých faktúr", null, "Súhrnný prehľad všetkých fakturačných položiek. Pomocou štandartnej filtrácie vytvárate prehľady fakturačných položiek alebo môžete vyhľadávať skupiny položiek podľa zadaných kritérií nezávisle na dokladoch. Príklad použitia: Chcete vidieť, ktoré firmy vám faktúrovali konkrétny tovar posledné dva mesiace.", "win/faktury-polozky.png", Integer.valueOf(70), null, null),  // polozky prij. fak.
			new WSLangSetting("polDoklNakupProdej", "Prehľady položiek dokladov", null, "Prehľady všetkých pohybov v jednotlivých zoznamoch nákupného modulu. Jedná sa o položky faktúr prijatých,  dopytov vydaných, ponúk prijatých  a objednávok vydaných. Pomocou štandartnej filtrácie vytvárate prehľady položiek uvedených dokladov alebo môžete vyhľadávať skupiny pohybov podľa zadaných kritérií nezávisle na dokladoch, v ktorých položky vznikali.", "win/faktury-polozky.png", Integer.valueOf(72), null, null),
            new WSLangSetting("fapRady", "Dokladové rady - prijaté faktúry", null, "Nastavenie dokladových radov pre aktualizáciu prijatých faktúr.", "win/numbers.png", Integer.valueOf(70), null, null),
			new WSLangSetting("fapProtiUcty", "Protiúčty prijaté", null, null, null, null, null, null),
			new WSLangSetting("phlTyp", "Typy ostatných pohľadávok", null, "Typy ostatných pohľadávok umožňujú nastaviť základné parametre. Jedná sa o zaúčtovanie, dokladové rady... ", "win/typ-ostatni-pohledavka.png", Integer.valueOf(80), null, null), // typ ost. pohledavky
            new WSLangSetting("phlAkt", "Ostatné pohľadávky", null, "Aktualizácia a vytváranie pohľadávok v nastavenom účtovnom období, ktoré nie sú zaradené vo vydaných faktúrach. Napríklad predpis pre platbu nájomného vo vašich objektoch.", "win/ostatni-pohledavky.png", Integer.valueOf(80), null, null),
			new WSLangSetting("phlAktNovy", "Nová pohľadávka", null, null, "win/plus.png", null, null, null),
			new WSLangSetting("phlPol", "Položky ostatných pohľadávok", null, null, null, Integer.valueOf(79), null, null),
            new WSLangSetting("phlRady", "Dokladové rady - pohľadávky", null, "Nastavenie dokladových radov pre pohľadávky", "win/numbers.png", Integer.valueOf(80), null, null),
			new WSLangSetting("zavTyp", "Typy ostatných záväzkov", null, "Typy ostatných záväzkov umožňujú nastaviť základné parametre. Je to zaúčtovanie, dokladové rady...", "win/typ-ostatni-zavazky.png", Integer.valueOf(90), null, null), // typ ost. závazky
            new WSLangSetting("zavAkt", "Ostatné záväzky", null, "Aktualizácia a vytváranie záväzkov v nastavenom účtovnom období, ktoré nie sú zaradené v prijatých faktúrach. Napríklad leasing, nájom atd.", "win/ostatni-zavazky.png", Integer.valueOf(90), null, null),
			new WSLangSetting("zavAktNovy", "Nový záväzok", null, null, "win/plus.png", null, null, null),
			new WSLangSetting("zavPol", "Položky ostatných záväzkov", null, null, null, Integer.valueOf(90), null, null),
            new WSLangSetting("zavRady", "Dokladové rady - záväzky", null, "Nastavenie dokladových radov pre záväzky.", "win/numbers.png", Integer.valueOf(90), null, null),
			new WSLangSetting("banTyp", "Zoznam bankových účtov", null, null, "win/bank-ucty.png", Integer.valueOf(84), null, null),	// typ banky
			new WSLangSetting("banTypZapocty", "Zoznam typov zápočtov", null, null, "win/bank-ucty.png", Integer.valueOf(78), null, null),	// typ banky zapoctu
            new WSLangSetting("banAkt", "Banka", null, "Aktualizácia a vytváranie položiek bankových výpisov v nastavenom účtovnom období. Tlačidlo \"Služby\" umožní tlač aktuálneho dokladu, spárovať doklad s faktúrou, pohľadávkou alebo záväzkom.", "win/banka.png", Integer.valueOf(66), null, null),
            new WSLangSetting("banZapocty", "Vzájomné zápočty", null, "Tvorba vzájomného zápočtu je možná pomocou sprievodcu, kde zadáte firmu s ktorou uskutočňujete vzájomný zápočet. Potom zvolíte doklady pre započítanie. Tvorbu zápočtu môžete tiež tvoriť doklad po doklade podobne ako pri tvorbe položiek bankových výpisov", "win/vzajemne-zapocty.png", Integer.valueOf(86), null, null),	// tvorba vzajemneho zapoctu
			new WSLangSetting("banDenik", "Banková kniha", null, "Vykoná výpočet a tlač bankovej knihy ", "win/logs.png", Integer.valueOf(65), null, null),  // tisk bankovní knihy
			new WSLangSetting("banAktNovy", "Nový bankový doklad", null, null, "win/plus.png", null, null, null),
			new WSLangSetting("banPol", "Položky bankových dokladov", null, null, null, Integer.valueOf(79), null, null),
			new WSLangSetting("banZapoctyPol", "Položky zápočtov", null, null, null, Integer.valueOf(76), null, null),     
			new WSLangSetting("banBanZapoctyPol", "###Položky vzájemných zápočtů", null, null, null, null, null, null),    
            new WSLangSetting("banRady", "Dokladové rady - bankové doklady", null, "Nastavenie dokladových radov pre aktualizáciu bankových výpisov.", "win/numbers.png", Integer.valueOf(66), null, null),
			new WSLangSetting("banProtiUcty", "Protiúčty banka", null, null, null, null, null, null),
			new WSLangSetting("pokTyp", "Zoznam pokladní", null, null, "win/pokladna.png", Integer.valueOf(75), null, null),
            new WSLangSetting("pokAkt", "Pokladňa", null, "Aktualizácia a vytváranie pokladničných dokladov v nastavenom účtovnom období. Tlačidlo \"Služby\" umožní tlač aktuálneho dokladu, spárovať doklad s faktúrou, pohľadávkou alebo záväzkom. ", "win/pokladna.png", Integer.valueOf(80), null, null),
            new WSLangSetting("pokDenik", "Pokladničná kniha", null, "Vykoná výpočet a tlač pokladničnej knihy ", "win/logs.png", Integer.valueOf(79), null, null),
			new WSLangSetting("pokAktNovy", "Nový pokladničný doklad", null, null, "win/plus.png", null, null, null),
			new WSLangSetting("pokPol", "Položky pokladničných dokladov", null, null, null, Integer.valueOf(80), null, null),
            new WSLangSetting("pokRady", "Dokladové rady - pokladničné doklady", null, "Nastavenie dokladových radov pre aktualizáciu pokladničných dokladov.", "win/numbers.png", Integer.valueOf(80), null, null),
			new WSLangSetting("bspModulFree", "Banky/pokladne/sklady", null, null, null, null, null, null),
            new WSLangSetting("banBsp", "Zoznam bankových účtov", null, "Zoznam bankových účtov firmy vrátane definície spôsobu elektronickej komunikácie.", "win/bank-ucty.png", Integer.valueOf(78), null, null),
            new WSLangSetting("pokBsp", "Zoznam pokladní", null, "Aktualizácia zoznamu pokladní", "win/seznam.png", Integer.valueOf(75), null, null),
            new WSLangSetting("sklBsp", "Zoznam skladov", null, null, "win/seznam.png", Integer.valueOf(83), null, null),
            new WSLangSetting("obchodNapDokl", "Prijaté ponuky", null, "Prijaté ponuky môžete vytvárať ručne alebo kópiou vydaného dopytu. Kópiou dopytu do ponuky ušetríte čas zadávaním položiek ponuky a stačí len modifikovať ceny upresnené vaším dodávateľom.", "win/nabidka-prijata.png", Integer.valueOf(80), null, null),   // prijate nabidky
            new WSLangSetting("obchodNapPol", "Položky prijatej ponuky", null, null, "win/faktury-polozky.png", Integer.valueOf(80), null, null),
            new WSLangSetting("obchodNapTyp", "Typy prijatých ponúk", null, null, "win/typ-nabidka-prijata.png", Integer.valueOf(80), null, null),
            new WSLangSetting("obchodNapRady", "Dokladové rady - prijaté ponuky", null, "Nastavenie dokladových radov pre prijaté ponuky", "win/numbers.png", Integer.valueOf(80), null, null),
			new WSLangSetting("obchodNavDokl", "Vydané ponuky", null, "Zoznam eviduje všetky vydané ponuky, ktoré boli vašim odberateľom odoslané. Obsah ponuky je možné kopírovať do prijatej objednávky. Vydaná ponuka môže vzniknúť kópiou prijatého dopytu.", "win/nabidka-vydana.png", Integer.valueOf(78), null, null),       // vydane nabidky
            new WSLangSetting("obchodNavPol", "Položky vydanej ponuky", null, null, "win/faktury-polozky.png", Integer.valueOf(80), null, null),
            new WSLangSetting("obchodNavTyp", "Typy vydaných ponúk", null, null, "win/typ-nabidka-vydana.png", Integer.valueOf(80), null, null),
            new WSLangSetting("obchodNavRady", "Dokladové rady - vydané ponuky", null, "Nastavenie dokladových radov pre vydané ponuky", "win/numbers.png", Integer.valueOf(80), null, null),
            new WSLangSetting("obchodPppDokl", "Prijaté dopyty", null, "Zoznam prijatých dopytov eviduje všetky dopyty vašich súčasných alebo potencionálnych odberateľov. Obsah jedného dopytu je možné kopírovať do vydanej ponuky alebo priamo do prijatej objednávky. ", "win/poptavka-prijata.png", Integer.valueOf(68), null, null),       // prijate poptavky
            new WSLangSetting("obchodPppPol", "Položky prijaté dopyty", null, null, "win/faktury-polozky.png", Integer.valueOf(68), null, null),
            new WSLangSetting("obchodPppTyp", "Typy prijatých dopytov", null, null, "win/typ-poptavka-prijata.png", Integer.valueOf(68), null, null),
            new WSLangSetting("obchodPppRady", "Dokladové rady - prijaté dopyty", null, "Nastavenie dokladových radov pre prijaté dopyty", "win/numbers.png", Integer.valueOf(68), null, null),
            new WSLangSetting("obchodPpvDokl", "Vydané dopyty", null, "Vydané dopyty môžu vzniknúť ručne alebo kópiou prijatej objednávky. Na tomto mieste sa rozbieha opačný proces oproti predaju, keď vy potrebujete nakúpiť tovar alebo materiál u vašich dodávateľov.", "win/poptavka-vydana.png", Integer.valueOf(68), null, null),       // vydane poptavky
            new WSLangSetting("obchodPpvPol", "Položky vydané dopyty", null, null, "win/faktury-polozky.png", Integer.valueOf(68), null, null),
            new WSLangSetting("obchodPpvTyp", "Typy vydaných dopytov", null, null, "win/typ-poptavka-vydana.png", Integer.valueOf(68), null, null),
            new WSLangSetting("obchodPpvRady", "Dokladové rady - vydané dopyty", null, "Nastavenie dokladových radov pre vydané dopyty", "win/numbers.png", Integer.valueOf(68), null, null),
            new WSLangSetting("obchodObpDokl", "Prijaté objednávky", null, "Prijaté objednávky slúžia k evidencii požiadavok vašich odberateľov. U položiek objednávky je uvedená dohodnutá predajná cena. Pri tvorbe faktúry môžete objednávku tzv. realizovať, t.j. kopírovať jej obsah do faktúry.", "win/objednavka-prijata.png", Integer.valueOf(79), null, null),      // prijate objednavky
            new WSLangSetting("obchodObpDoklNovy", "Prijať novú objednávku", null, null, "win/plus.png", null, null, null),                      // prijate objednavky
            new WSLangSetting("obchodObpPol", "Položky prijatej objednávky", null, null, "win/faktury-polozky.png", Integer.valueOf(79), null, null),
            new WSLangSetting("obchodObpTyp", "Typy prijatých objednávok", null, null, "win/typ-objednavka-prijata.png", Integer.valueOf(79), null, null),
            new WSLangSetting("obchodObpRady", "Dokladové rady - prijaté objednávky", null, "Nastavenie dokladových radov pre prijaté objednávky", "win/numbers.png", Integer.valueOf(79), null, null),
            new WSLangSetting("obchodObvDokl", "Vydané objednávky", null, "Obsahovo sú vydané objednávky podobné prijatým objednávkam s tým, že smer objednávania je otočený a ceny sú nákupné. Vydanú objednávku je možné vytvoriť na základe prijatej objednávky, to znamená, že od svojich dodaváteľov budete požadovať to, čo od vás požadujú vaši odberatelia.", "win/objednavka-vydana.png", Integer.valueOf(79), null, null),        // vydane objednavky
            new WSLangSetting("obchodObvDoklNovy", "Vydať novú objednávku", null, null, "win/plus.png", null, null, null),    // vydane objednavky novy
            new WSLangSetting("obchodObvPol", "Položky vydanej objednávky", null, null, "win/faktury-polozky.png", Integer.valueOf(79), null, null),
            new WSLangSetting("obchodObvTyp", "Typy vydaných objednávok", null, null, "win/typ-objednavka-vydana.png", Integer.valueOf(79), null, null),
            new WSLangSetting("obchodObvRady", "Dokladové rady - vydané objednávky", null, "Nastavenie dokladových radov pre vydané objednávky", "win/numbers.png", Integer.valueOf(79), null, null),
            new WSLangSetting("upominky", "Upomienky", null, null, null, Integer.valueOf(85), null, null),   // upominky
			new WSLangSetting("majSku", "Odpisové skupiny", null, null, null, null, null, null), // odpisové skupiny majětku
            new WSLangSetting("majAkt", "Majetok", null, null, null, null, null, null),     // majetek
			new WSLangSetting("uSesStdPred", "Štandartný predpis zostavy", null, null, null, null, null, null),
			new WSLangSetting("uSesRadky", "Riadok zostavy", null, null, null, null, null, null),
			new WSLangSetting("uSesRozpadUce", "Rozpad riadkov zostavy na účty", null, null, null, null, null, null),
            new WSLangSetting("uSestavy", "Zoznam zostáv", null, "Nastavenie a výpočet užívateľských zostáv. Funkcia vám umožní definovať ľubovoľnú účtovnú zostavu, nastaviť umiestnenie a hodnotu účtov a aktivovať výpočet pre ľubovoľný rozsah v mesiacoch.", "win/seznam.png", Integer.valueOf(83), null, null),
			new WSLangSetting("uSesSumace", "Sumácia v zostavách", null, null, null, null, null, null),
			new WSLangSetting("ucDoklObrat", "Obraty", null, null, null, null, null, null),
			new WSLangSetting("ucDanEvid", "Daňová evidencia", null, null, null, null, null, null),
			new WSLangSetting("ucTypOrg", "Typ organizácie", null, null, null, null, null, null),
			new WSLangSetting("uSesUzivPred", "Predpis zostavy", null, null, null, null, null, null),
			new WSLangSetting("cisStr", "Strediská", null, null, null, Integer.valueOf(69), null, null),
			new WSLangSetting("cisCinnost", "Činnosť", null, null, null, Integer.valueOf(83), null, null),
			new WSLangSetting("cisZak", "Zákazky", null, "Zoznam zákazok. Každý doklad môže obsahovať odkaz na zákazku. Pomocou štandartných prehľadov môžete analyzovať náklady na konkrétnu zákazku.", "win/zakazky.png", Integer.valueOf(90), null, null),
			new WSLangSetting("cisKlic", "Štítky", null, null, null, null, null, null),
			new WSLangSetting("cisStaty", "Štáty", null, null, null, Integer.valueOf(89), null, null),
			new WSLangSetting("cisMeny", "Meny", null, null, null, Integer.valueOf(77), null, null),
			new WSLangSetting("cisKurzy", "Kurzy", null, null, null, Integer.valueOf(75), null, null),
			new WSLangSetting("cisKurzyCen", "Kurzy pre cenotvorbu", null, null, null, Integer.valueOf(90), null, null),
			new WSLangSetting("cisKurzyIntr", "Kurzy pre Intrastat", null, null, null, Integer.valueOf(73), null, null),
			new WSLangSetting("cisKonSym", "Konštantné symboly", null, null, null, Integer.valueOf(352), null, null),
			new WSLangSetting("cisSmerKod", "Peňažné ústavy", null, null, null, Integer.valueOf(80), null, null),
			new WSLangSetting("cisTexDok", "Pomocné texty na doklad", null, null, null, null, null, null),
			new WSLangSetting("cisMj", "Merné jednotky ", null, null, null, Integer.valueOf(74), null, null),
			new WSLangSetting("cisPsc", "Poštové smerovacie čísla", null, null, null, Integer.valueOf(86), null, null),
			new WSLangSetting("cisVazbyMj", "Väzby MJ", null, null, null, null, null, null),
            new WSLangSetting("cisUceRoz", "Štandartná účtovná osnova", null, null, null, Integer.valueOf(78), null, null),
			new WSLangSetting("cisOsoby", "Osoby a užívatelia", null, null, null, Integer.valueOf(79), null, null),
			new WSLangSetting("zastupnosti", "Zástupnosti", null, null, null, Integer.valueOf(84), null, null),
			new WSLangSetting("role", "Užívateľské úlohy", null, null, null, Integer.valueOf(85), null, null),
			new WSLangSetting("pristPrava", "Prístupové práva", null, null, null, null, null, null),
			new WSLangSetting("zmenHeslo", "Zmeniť heslo", null, null, null, Integer.valueOf(90), null, null),
			new WSLangSetting("nasServer", "Nastavenie servera", null, null, null, Integer.valueOf(69), null, null), // nastaveni serveru
			new WSLangSetting("nastavZurnal", "Nastavenie žurnálu", null, null, null, null, null, null),
			new WSLangSetting("uzivPristup", "###Práva viditelnosti dat", null, null, null, null, null, null),
			new WSLangSetting("osCert", "Certifikáty", null, null, null, Integer.valueOf(67), null, null),          // formular certifikaty
			new WSLangSetting("osCertOsobni", "###Osobní certifikáty", null, null, null, null, null, null),   // filtr certifikaty uzivatele
			new WSLangSetting("osCertEet", "###EET certifikáty", null, null, null, null, null, null),
			new WSLangSetting("osCertPrehled", "Certifikáty", null, null, null, null, null, null),
			new WSLangSetting("adrCert", "Certifikáty firmy", null, null, null, null, null, null),      // certifikáty firmy
			new WSLangSetting("autCert", "Certifikačné autority", null, null, null, Integer.valueOf(67), null, null),
			new WSLangSetting("actDefinice", "Definícia workflow", null, null, null, Integer.valueOf(68), null, null),
			new WSLangSetting("actSkupiny", "Skupiny pre workflow", null, null, null, Integer.valueOf(89), null, null),
			new WSLangSetting("actClenstvi", "Členstvo workflow", null, null, null, Integer.valueOf(87), null, null),
			new WSLangSetting("actRunProcess", "Spustiť workflow", null, null, "win/folder.png", null, null, null),
			new WSLangSetting("interObch", "Internetové obchody", null, null, null, Integer.valueOf(78), null, null),
            new WSLangSetting("cisClenDph", "Riadky priznánie DPH", null, "Riadok DPH určuje do akého riadku formulára priznania DPH patria čiastky dokladu (klávesa F2).", null, Integer.valueOf(68), null, null), // clenení DPH
			new WSLangSetting("cisClenKonVykDph", "Riadky kontrolného výkazu DPH", null, null, null, Integer.valueOf(76), null, null),
			new WSLangSetting("cisDphPren", "Zoznam tovarov v režime prenesenia DPH", null, "Evidencia pre daňové účely podľa §92a zákona o DPH", null, Integer.valueOf(381), null, null), // tovary v rezimu přenesení DPH
			new WSLangSetting("cisLokCis", "Lokalizovaný číselník", null, null, null, null, null, null),
			new WSLangSetting("cisTypUcOp", "Predpisy zaúčtovania", null, null, "win/predpis.png", Integer.valueOf(82), null, null),
			new WSLangSetting("cisTypUcOpBan", "Predpisy zaúčtovania - bankové doklady", null, null, "win/predpis.png", Integer.valueOf(68), null, null),
			new WSLangSetting("cisTypUcOpFap", "Predpisy zaúčtovania - prijaté faktúry", null, null, "win/predpis.png", Integer.valueOf(69), null, null),
			new WSLangSetting("cisTypUcOpFav", "Predpisy zaúčtovania - vydané faktúry", null, null, "win/predpis.png", Integer.valueOf(69), null, null),
			new WSLangSetting("cisTypUcOpInt", "Predpisy zaúčtovania - interné doklady", null, null, "win/predpis.png", Integer.valueOf(69), null, null),
			new WSLangSetting("cisTypUcOpPhl", "Predpisy zaúčtovania - ostatné pohľadávky", null, null, "win/predpis.png", Integer.valueOf(68), null, null),
			new WSLangSetting("cisTypUcOpPok", "Predpisy zaúčtovania - pokladničné doklady", null, null, "win/predpis.png", Integer.valueOf(69), null, null),
			new WSLangSetting("cisTypUcOpSkl", "Predpisy zaúčtovania - sklad", null, null, "win/predpis.png", Integer.valueOf(84), null, null),
			new WSLangSetting("cisTypUcOpZav", "Predpisy zaúčtovania - ostatné záväzky", null, null, "win/predpis.png", Integer.valueOf(80), null, null),
			new WSLangSetting("servIntr", "Intrastat", null, null, null, Integer.valueOf(73), null, null),
			new WSLangSetting("intrDodPodm", "Dodacie podmienky", null, null, null, Integer.valueOf(80), null, null),
			new WSLangSetting("intrDruhDopr", "Druh dopravy", null, null, null, Integer.valueOf(68), null, null),
			new WSLangSetting("intrKrajUrc", "Kraje určenia", null, null, null, Integer.valueOf(75), null, null),
			new WSLangSetting("intrNomenkla", "Kódy nomenklatúry", null, null, null, Integer.valueOf(78), null, null),
			new WSLangSetting("intrMerJed", "Merné jednotky", null, null, null, Integer.valueOf(74), null, null),
			new WSLangSetting("intrObchTrans", "Obchodné transakcie", null, null, null, Integer.valueOf(84), null, null),
			new WSLangSetting("intrZvlPoh", "Zvláštne pohyby", null, null, null, Integer.valueOf(90), null, null),
			new WSLangSetting("intrVystupy", "Výstup", null, null, null, null, null, null), // intrastat
			new WSLangSetting("majUmisteni", "Umiestnenie", null, "Zoznam použiteľných umiestnení položiek majetku. Je rozdelený na 3 kategórie - budova, sekcia a miestnosť.", "win/folder.png", Integer.valueOf(85), null, null), // umisteni v majetku
			new WSLangSetting("majSazby", "Odpisové skupiny", null, "Skupiny odpisov obsahujú štandardné hodnoty definované aktuálnou legislatívou. Ďálej umožňujú definovať vlastné neštandartné skupiny.", "win/folder.png", Integer.valueOf(83), null, null),       // majetek odpisove skupiny
			new WSLangSetting("majTypMaj", "Typy majetkov", null, "Typy majetku vám umožnia rozčleniť majetok do dopredu zadefinovaných skupín. Je tým zaručená možnosť výberu a väčšia prehľadnosť.", "win/typ-majetek.png", Integer.valueOf(77), null, null),
			new WSLangSetting("majTypLeas", "Typy leasingov", null, "Typy leasingu vám umožnia rozčleniť leasing do dopredu zadefinovaných skupín.", "win/typ-leasing.png", Integer.valueOf(76), null, null),
			new WSLangSetting("majZapujcky", "Zápožičky", null, null, null, null, null, null),              // majetek zapujcky

			new WSLangSetting("majMajetekNovy", "Zaradiť nový majetok", null, null, "win/plus.png", null, null, null),            // hlavicka majetku
			new WSLangSetting("majLeasingNovy", "Pridať nový leasing", null, null, "win/plus.png", null, null, null),             // hlavicka leasingu

			new WSLangSetting("majMajetek", "Majetok", null, "Aktualizácia dlhodobého, drobného a neodpisovaného majetku. Karta odpisovaného majetku obsahuje daňové odpisy, účtovné odpisy, udalosti a evidenciu zápožičiek, respektíve zodpovedných osôb. Odpisovanie môžete kedykoľvek prerušiť. Dobu účtovných odpisov môžete behom života majetku modifikovať.", "win/maj.png", Integer.valueOf(77), null, null), // doklady v majetku
			new WSLangSetting("majBwithE", "Majetok", null, "Aktualizácia dlhodobého, drobného a neodpisovaného majetku. ", null, null, null, null), // doklady v majetku


			new WSLangSetting("majUdalosti", "Udalosti", null, null, null, null, null, null),              // udalosti majetku
			new WSLangSetting("majDanOdpisy", "Daňové odpisy", null, null, null, null, null, null),           // danove odpisy majetku
			new WSLangSetting("majUcetOdpisy", "Účtovné odpisy", null, null, null, null, null, null),          // uctove odpisy majetku
			new WSLangSetting("majLeasing", "Leasing", null, "Aktualizácia leasingu, určenie splátkového kalendára a vytvorenie účtovných nákladov. Pri generácii splátkového kalendára vznikajú automaticky záväzky v účtovnom module.", "win/leas.png", Integer.valueOf(76), null, null),
			new WSLangSetting("majSplatKal", "Splátkový kalendár", null, null, null, null, null, null),            // splatkovy kalendar
			new WSLangSetting("majDanNakl", "Daňové náklady", null, null, null, null, null, null),             // danove naklady

			new WSLangSetting("majExternalId", "Externý ID pre majetek", null, null, null, null, null, null),               
			new WSLangSetting("nezRadyRok", "Ročné položky dokladového radu", null, null, null, null, null, null),
			new WSLangSetting("nezRadyDiry", "Diery v dokladovom rade", null, null, null, null, null, null),
			new WSLangSetting("elPrikaz", "Príkaz k úhrade", null, "Definicia príkazu k úhrade zo zoznamu prijatých faktúr a záväzkov s možnosťou jeho doplnenia. Program podporuje export príkazu do elektronických formátov väčšiny bankových ústavov.", "win/prehled.png", Integer.valueOf(90), null, null),
			new WSLangSetting("elPrikazPol", "Položka príkazu k úhrade", null, null, null, null, null, null),
			new WSLangSetting("elPrikazFak", "Výber dokladov k uhradeniu", null, null, null, null, null, null),
			new WSLangSetting("elInkaso", "Príkaz k inkasu", null, "Definícia príkazu k inkasu zo zoznamu vydaných faktúr a pohľadávok s možnosťou jeho doplnenia. Program podporuje export príkazu do elektronických formátov väčšiny bankových ústavov.", "win/prehled.png", Integer.valueOf(73), null, null),
			new WSLangSetting("elInkasoPol", "Položka inkasa", null, null, null, null, null, null),
			new WSLangSetting("elInkasoFak", "Výber dokladov k uhradeniu", null, null, null, null, null, null),
			new WSLangSetting("externalId", "Externé identifikátory", null, null, null, null, null, null), 
	
			new WSLangSetting("vykazCenPohyby", "Nákupné, predajné a skladové pohyby", null, null, null, Integer.valueOf(78), null, null), 
			new WSLangSetting("vykazUcetniDenik", "Účtovný denník", null, null, null, null, null, null), 
			new WSLangSetting("vykazObratPolozkaView", "###Položky obratů", null, null, "win/logs.png", null, null, null), 
			new WSLangSetting("vykazUcetniDenikZjednoduseny", "###Účetní deník - zjednodušený", null, null, "win/logs.png", null, null, null), 
			new WSLangSetting("vykazUcetniDenikWizard", "Účtovný denník", null, null, "win/logs.png", Integer.valueOf(75), null, null), 
			new WSLangSetting("vykazPohybyNaUctech", "Pohyby na účtoch", null, null, null, null, null, null), 
			new WSLangSetting("vykazPohybyNaUctechWizard", "Pohyby na účtoch", null, null, "win/logs.png", Integer.valueOf(80), null, null), 
			new WSLangSetting("vykazPoSplatnostiWizard", "Neuhradené pohľadávky/záväzky po splatnosti", null, null, "win/logs.png", Integer.valueOf(85), null, null), 
			new WSLangSetting("vykazSaldo", "Saldo", null, null, null, null, null, null), 
			new WSLangSetting("vykazSaldoKdatu", "Stav úhrad k dátumu", null, null, null, null, null, null), 	
			new WSLangSetting("vykazSaldoKdatuWizard", "Výpočet stavu úhrad k dátumu", null, null, null, null, null, null), 	
					
			new WSLangSetting("vykazSaldoWizard", "Saldo", null, null, "win/logs.png", Integer.valueOf(65), null, null), 

			new WSLangSetting("vykazAnalyzaZakazky", "Účtovná analýza zákazky", null, null, "win/logs.png", Integer.valueOf(89), null, null), 
			new WSLangSetting("vykazStavyUctu", "Stavy účtov", null, null, null, null, null, null), 
			new WSLangSetting("vykazStavyUctuWizard", "Stavy účtov", null, null, "win/logs.png", Integer.valueOf(83), null, null),
			new WSLangSetting("vykazPodkladyDph", "Podklady DPH", null, null, null, null, null, null),
			new WSLangSetting("vykazPodkladyDphWizard", "Podklady DPH", null, null, "win/logs-low.png", Integer.valueOf(68), null, null),
			new WSLangSetting("vykazPriznaniDph", "Priznanie DPH", null, null, "win/logs-low.png", Integer.valueOf(78), null, null),
			new WSLangSetting("vykazObratovaPredvaha", "Obratová predvaha", null, null, null, null, null, null), 
			new WSLangSetting("vykazObratovaPredvahaWizard", "Obratová predvaha", null, null, "win/logs-low.png", Integer.valueOf(79), null, null), 
			new WSLangSetting("vykazHlavniKniha", "Hlavná kniha", null, null, "win/logs-low.png", Integer.valueOf(72), null, null), 	
			new WSLangSetting("uctovnaUzaverka", "###Účtovná závierka", null, null, "win/logs-low.png", null, null, null), 	
			new WSLangSetting("priznaniDanPo", "###Rozvaha a výkaz zisku a ztráty v XML", null, null, "win/logs-low.png", null, null, null), 
			new WSLangSetting("vykazRadekPriznaniDph", "Uložené riadky priznania DPH", null, null, "win/logs-low.png", null, null, null),
			new WSLangSetting("vykazRozvaha", "Súvaha", null, null, "win/logs-low.png", Integer.valueOf(86), null, null),
			new WSLangSetting("vykazRozvahaPoUctech", "Súpis aktív a pasív", null, null, "win/logs-low.png", Integer.valueOf(84), null, null), 			
			new WSLangSetting("vykazVysledovka", "Výkaz zisku a strát", null, null, "win/logs-low.png", Integer.valueOf(90), null, null), 
			new WSLangSetting("vykazVysledovkaPoUctech", "Súpis nákladov a výnosov", null, null, "win/logs-low.png", Integer.valueOf(73), null, null),
			new WSLangSetting("vykazCashflow", "###Přehled o peněžních tocích", null, null, "win/logs-low.png", null, null, null), 
			new WSLangSetting("vykazVykazHospodareni", "Výkaz hospodárenia za mesiac", null, null, "win/logs-low.png", Integer.valueOf(82), null, null), 
            new WSLangSetting("vykazPolozkyFaktur", "Analýza predaja", null, null, null, null, null, null), 
			//všechny faktury ziskové pohledy	
            new WSLangSetting("vykazPolozkyFakturZiskOdberatele", "Analýza predaja - Predaj firmám", null, null, null, null, null, null), 
            new WSLangSetting("vykazPolozkyFakturZiskSkupinyFirem", "Analýza predaja - Obraty skupín firiem", null, null, null, null, null, null), 
            new WSLangSetting("vykazPolozkyFakturZiskSkupinyCen", "Analýza predaja - Obraty cenníkových skupín", null, null, null, null, null, null), 
            new WSLangSetting("vykazPolozkyFakturZiskZbozi", "Analýza predaja - Pohyb tovaru", null, null, null, null, null, null), 
			new WSLangSetting("vykazPolozkyFakturZboziOdberatele", "Analýza predaja - Predaj firmám podľa tovaru", null, null, null, null, null, null), 
			new WSLangSetting("vykazPolozkyFakturOdberatelZbozi", "Analýza predaja - Pohyb tovaru podľa firmy", null, null, null, null, null, null),
			//obecná
			new WSLangSetting("vykazPolozkyFakturVlastni", "Analýza predaja - Vlastná", null, null, null, null, null, null), 
			//wizard
			new WSLangSetting("vykazPolozkyFakturWizard", "Analýza predaja", null, "Analýza predaja vám môže poskytnúť následujúce informácie: Obrat a obchodné rozpätie (zisk) podľa odberateľov / skupín odb./ predaného tovaru / skupín tovarov / stredisiek atď.(zadanie je v roletovom zozname \"Čo chcete analyzovať\"). Ďalej môžete zadať ďalšie podrobnejšie členenie (zadanie je v ďalšom zozname \"Aké bude ďalšie členenie\") opäť podľa vymenovaných atributov . Výsledkom môže byť napríklad analýza predaja jednotlivým firmám s podrobným členením ktorý tovar firma odobrala. Všetko analyzujete v danom časovom rozsahu.", "win/prehled.png", Integer.valueOf(65), null, null), 
			
			new WSLangSetting("analyzaNakupu", "###Analýza nákupu", null, null, null, null, null, null), 
			//všechny ziskové pohledy faktury	
            new WSLangSetting("analyzaNakupuZiskOdberatele", "Analýza nákupu - Nákupy od firiem", null, null, null, null, null, null), 
            new WSLangSetting("analyzaNakupuZiskSkupinyFirem", "Analýza nákupu - Nákupy od skupín firiem", null, null, null, null, null, null), 
            new WSLangSetting("analyzaNakupuZiskSkupinyCen", "Analýza nákupu - Nákupy od cenníkových skupín", null, null, null, null, null, null), 
            new WSLangSetting("analyzaNakupuZiskZbozi", "Analýza nákupu - Nákup tovaru", null, null, null, null, null, null), 
			new WSLangSetting("analyzaNakupuZboziOdberatele", "Analýza nákupu - Nákup od firiem podľa tovaru", null, null, null, null, null, null), 
			new WSLangSetting("analyzaNakupuOdberatelZbozi", "Analýza nákupu - Nákup tovaru podľa firmy", null, null, null, null, null, null),
			//obecná
			new WSLangSetting("analyzaNakupuVlastni", "Analýza nákupu - Vlastná", null, null, null, null, null, null), 
			//wizard
			new WSLangSetting("analyzaNakupuWizard", "Analýza nákupu", null, "Analýza nákupu vám môže poskytnúť následujúce informácie: Obrat podľa odberateľov / skupín odb./ predaného tovaru / skupín tovarov / stredísk atď.(zadanie je v roletovom zozname \"Čo chcete analyzovať\"). Ďalej môžete zadať ďalšie podrobnejšie členenie (zadanie je v ďalšom zozname \"Aké bude ďalšie členenie\") opäť podľa vymenovaných atribútov . Výsledkom môže byť napríklad analýza nákupu od jednotlivých firiem s podrobným členením ktorý tovar firma dodala. Všetko analyzujete v danom časovom rozsahu.", "win/prehled.png", Integer.valueOf(65), null, null), 
             
			new WSLangSetting("vykazSouhrnneHlaseni", "Súhrnné hlásenie k DPH", null, null, null, null, null, null), 
			new WSLangSetting("vykazSouhrnneHlaseniWizard", "Súhrnné hlásenie k DPH", null, null, "win/logs-low.png", Integer.valueOf(76), null, null), 
			new WSLangSetting("vykazPrenDph", "Evidencia podľa §92a", null, null, null, null, null, null), 
			new WSLangSetting("vykazPrenDphWizard", "Evidence podľa §92a", null, null, "win/logs-low.png", Integer.valueOf(67), null, null), 
          new WSLangSetting("vykazVazbyDokladu", "Naviazané doklady", null, null, null, null, null, null), 
          
			new WSLangSetting("vykazDanEvid", "Výkaz daňovej evidencie", null, null, null, null, null, null), 
			new WSLangSetting("vykazDanEvidWizard", "Výkaz daňovej evidencie", null, null, "win/logs.png", Integer.valueOf(69), null, null), 

			new WSLangSetting("intrastatWizard", "Generovanie Intrastatu", null, null, "win/logs.png", Integer.valueOf(71), null, null),   
			new WSLangSetting("intrastatPol", "Položky vstupujúce do Intrastatu", null, null, null, null, null, null),
			new WSLangSetting("intrastatRadka", "Riadky Intrastatu", null, null, null, null, null, null),
			
			new WSLangSetting("uUzaverka", "Uzatvorenie obdobia", null, null, null, Integer.valueOf(85), null, null),
			new WSLangSetting("banNonPaged", "Banka", null, null, null, null, null, null),                     // banka
			new WSLangSetting("pokNonPaged", "Pokladňa", null, null, null, null, null, null),                   // pokladna
			new WSLangSetting("fapNonPaged", "Prijaté faktúry", null, null, null, null, null, null),            // prijate faktury pohledne
			new WSLangSetting("favNonPaged", "Vydané faktúry", null, null, null, null, null, null),
			new WSLangSetting("nezVazbyDokl", "Väzby dokladu", null, null, null, null, null, null),      // vazby dokladů
			new WSLangSetting("nezFifoVazby", "FIFO Väzby", null, null, null, null, null, null),      // vazby dokladů
			new WSLangSetting("nezVazbyPolSklad", "FIFO väzby rozpadu výdajok", null, null, null, null, null, null),      // vazby polozek skladovych dokladu
			new WSLangSetting("nezDPolSkladF", "Pohľad DPolSkladF", null, null, null, null, null, null),
			new WSLangSetting("doklFakBezModulu", "Pohľadávky/záväzky", null, null, null, null, null, null),
			new WSLangSetting("doklIntBezModulu", "Bankové/pokladničné/interné doklady", null, null, null, null, null, null),
			new WSLangSetting("typDoklBezModulu", "Typy dokladov", null, null, null, null, null, null),
			new WSLangSetting("radaBezModulu", "dokladové rady", null, null, null, null, null, null),
			new WSLangSetting("cisVybKlice", "Štítky", null, null, null, Integer.valueOf(84), null, null),
			new WSLangSetting("cisSkupVybKlic", "Skupiny štítkov", null, null, null, Integer.valueOf(205), null, null),
			new WSLangSetting("loginDialog000", "Prihlásenie do aplikácie", null, null, null, null, null, null),
			new WSLangSetting("activationDialog", "###Aktivovat aplikaci", null, null, null, null, null, null),
			new WSLangSetting("prvniSpusteni", "Prvé spustenie", null, null, null, null, null, null),
			new WSLangSetting("cServerDialog", "Správa dátových zdrojov", null, null, null, null, null, null),
			new WSLangSetting("cServerDialogNovy", "Pridať dátový zdroj", null, null, null, null, null, null),
			new WSLangSetting("vyberFirmy", "Výber firmy", null, null, null, null, null, null), // vybrane firmy
			new WSLangSetting("odpojeneFirmy", "Odpojené firmy", null, null, null, null, null, null), // odpojene firmy
			new WSLangSetting("migraceFirem", "Migrácia firiem z XML súborov", null, null, null, null, null, null), //migrace firem z XML
			new WSLangSetting("importLicense", "Import licencie", null, null, null, Integer.valueOf(73), null, null),                                // import licence
			new WSLangSetting("licence", "Licencia aplikácie", null, null, null, Integer.valueOf(76), null, null),                           // licence aplikace
			new WSLangSetting("startVerzeDialog", "ABRA FlexiBee", null, null, null, null, null, null),
			new WSLangSetting("koupitLicenci", "FlexiBee", null, null, null, null, null, null),
			new WSLangSetting("registrovatLicenci", "Registrácia FlexiBee Start", null, null, null, null, null, null),
			new WSLangSetting("aktivaceProduktu", "Sprievodca aktiváciou produktu FlexiBee", null, null, null, null, null, null),                           // aktivace produktu 
            new WSLangSetting("nastrojePrepocet", "Prepočet stavov účtov", null, null, null, Integer.valueOf(83), null, null), 
            new WSLangSetting("nastrojePrepocetDe", "Prepočet daňové evidencie", null, null, null, Integer.valueOf(82), null, null),
			new WSLangSetting("priloha", "Príloha", null, null, null, null, null, null), 
			new WSLangSetting("prilohaData", "Dáta prílohy", null, null, null, null, null, null), 
			new WSLangSetting("strom", "Všeobecný strom", null, null, null, null, null, null), 
			new WSLangSetting("uzel", "Uzol stromu", null, null, null, null, null, null), 
			new WSLangSetting("vazUzel", "Väzba uzla na objekt", null, null, null, null, null, null), 
			new WSLangSetting("cisTexty", "Preddefinované texty", null, null, null, Integer.valueOf(70), null, null), 
			new WSLangSetting("zamky", "Zamykanie obdobia", null, null, null, Integer.valueOf(77), null, null), 
			new WSLangSetting("zurnal", "Žurnál", null, null, null, null, null, null), 
			new WSLangSetting("scanner", "Zadanie počtu EAN kódov", null, null, null, null, null, null),  
			new WSLangSetting("kusovnik", "Kusovník", null, null, null, null, null, null), 
			new WSLangSetting("report", "Užívateľske reporty", null, null, null, Integer.valueOf(86), null, null), 
			new WSLangSetting("reportData", "Dáta pre užívateľske reporty", null, null, null, null, null, null), 
			new WSLangSetting("autoTisk", "Automatická tlač", null, null, null, null, null, null), 
			new WSLangSetting("filtry", "Užívateľske filtre", null, null, null, null, null, null), 
			new WSLangSetting("parametry", "Pokročilá parametrizácia pomocou parametrov", null, null, null, null, null, null), 
			new WSLangSetting("customButton", "Používateľské tlačidlo", null, null, null, null, null, null), 
			new WSLangSetting("settings", "Úložisko nastavenia", null, null, null, null, null, null), 
			new WSLangSetting("dashboardPanel", "Správa prehľadov", null, null, "win/folder.png", null, null, null), 
			new WSLangSetting("dashboardSharing", "Zdieľanie prehľadov", null, null, null, null, null, null), 
			new WSLangSetting("pravaServeru", "Práva servera", null, null, null, null, null, null), 
			new WSLangSetting("dotaz", "Užívateľské dotazy", null, null, null, Integer.valueOf(75), null, null), 
			new WSLangSetting("dotazParam", "Parametre", null, null, null, null, null, null), 
			new WSLangSetting("dotazProp", "Vlastnosti", null, null, null, null, null, null), 
			new WSLangSetting("dotazView", "Užívateľský dotaz", null, null, null, null, null, null),
			new WSLangSetting("xslt", "###Uživatelské transformace", null, null, null, null, null, null),
			new WSLangSetting("sklUmisteni", "Umiestnenie v sklade", null, null, "win/folder.png", Integer.valueOf(85), null, null),
			new WSLangSetting("cenyView", "Individuálny cenník", null, null, null, null, null, null),
			new WSLangSetting("cenyViewWizard", "Individuálny cenník", null, null, "win/folder.png", Integer.valueOf(193), null, null),
			new WSLangSetting("formaUhrCis", "Formy úhrady", null, null, "win/folder.png", Integer.valueOf(218), null, null),
			new WSLangSetting("formaUhrZauc", "Zaúčtovanie formy úhrady", null, null, null, null, null, null),
			new WSLangSetting("formaDopravy", "Formy dopravy", null, null, null, Integer.valueOf(79), null, null),
			new WSLangSetting("cisloBal", "Čísla balíkov", null, null, null, null, null, null),
			new WSLangSetting("migraceS3", "Migrácia agendy z Money S3", null, null, null, Integer.valueOf(71), null, null),
			new WSLangSetting("majStavKDatu", "Stav majetku k dátumu", null, null, null, null, null, null),
			new WSLangSetting("majStavKDatuWizard", "Stav majetku k dátumu", null, null, null, null, null, null),   
			
			new WSLangSetting("cenPrislusenstvi", "Príslušenstvo", null, null, null, null, null, null),
			
			new WSLangSetting("cenStav", "Stavy položky cenníka", null, null, "win/folder.png", Integer.valueOf(78), null, null),
			new WSLangSetting("cenAtribut", "Atribúty", null, null, null, null, null, null),
			
			new WSLangSetting("cenTypAtributu", "Typy atribútov", null, null, null, Integer.valueOf(84), null, null),
			new WSLangSetting("cenTypAtributuStandard", "###Standardní typy atributů", null, null, null, null, null, null),
			
			new WSLangSetting("cenTypZbozi", "Skupiny atribútov", null, null, null, Integer.valueOf(83), null, null),
			new WSLangSetting("cenTypZboziStandard", "###Standardní skupiny atributů", null, null, null, null, null, null),
			
			new WSLangSetting("cenCisAtribut000", "Číselníky atribútov", null, null, "win/logs.png", Integer.valueOf(66), null, null),
			new WSLangSetting("vazbaTyp", "Typy užívateľských väzieb", null, null, "win/folder.png", Integer.valueOf(72), null, null),
			new WSLangSetting("vazbaUziv", "Užívateľské väzby", null, null, null, null, null, null),
			new WSLangSetting("vazbaUzivView", "Naviazané záznamy", null, null, null, null, null, null),
            new WSLangSetting("vykazEkokom", "Výkaz o produkcii obalov EKO-KOM", null, null, "win/logs.png", null, null, null),
            new WSLangSetting("vykazEkokomWizard", "Výkaz o produkcii obalov EKO-KOM", null, null, "win/logs.png", Integer.valueOf(90), null, null),			
            new WSLangSetting("vykazKonVykDphWizard", "Kontrolný výkaz DPH", null, null, "win/logs.png", Integer.valueOf(221), null, null),
            new WSLangSetting("vykazKonVykDph", "###Kontrolní výkaz DPH", null, null, "win/logs.png", null, null, null),
            new WSLangSetting("vykazMossWizard", "###Daňové přiznání MOSS", null, null, "win/logs.png", null, null, null),
            new WSLangSetting("vykazMoss", "###Daňové přiznání MOSS", null, null, "win/logs.png", null, null, null),
            new WSLangSetting("cisElBanFormaty", "###Bankovní formáty", null, null, null, null, null, null),
            new WSLangSetting("eetKom", "###EET komunikace", null, null, null, null, null, null),
            new WSLangSetting("eetKomView", "###EET komunikace", null, null, null, null, null, null),
            
            new WSLangSetting("diskUsage", "Obsadenie disku", null, null, null, Integer.valueOf(66), null, null), 
            new WSLangSetting("wLocks", "###Zámky záznamu", null, null, null, null, null, null), 
            new WSLangSetting("zarizeniKom", "###Komunikace s ext. zařízením", null, null, null, null, null, null)
			
		};	
		// Returns the array built above directly, with no copy or filtering, in the same order as
		// the initializer. Because the array is local and rebuilt per call, the reference handed
		// out here is not shared with any earlier or later caller.
		return LANG_SETTINGS;
	}
}
