/*
 * Supplies the Slovak texts for one set of user-interface strings as arrays of WSLangSetting
 * records. The constructor hands the group name "lang.core" and the language code "sk" to
 * WSAbstractLangInitializer. Five getters each build and return a new array: actions, buttons,
 * dialogs, messages and labels. Every entry pairs a string key with display text; the action
 * entries also widely fill an optional tooltip, an icon path and three integers, which the other
 * groups mostly leave null. The class declares no fields, so the getters share no state of their
 * own and can be called in any order and any number of times.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Holds only data: each getter builds WSLangSetting arrays, and the class reaches the superclass
 * only through the two strings passed in the constructor. Some keys appear in more than one
 * getter, sometimes with different texts. For example, "filter" is "Filter" in getActions but
 * "Nastavenie filtrácie" in getDialogs, and "sort" is "Radenie" against "Nastavenie radenia". A
 * key therefore identifies an entry only together with the getter it came from.
 */
public class CoreLangInitializer_SK extends WSAbstractLangInitializer {
		
	/**
	 * Takes no arguments, so every instance is set up the same way; the group and language are
	 * fixed strings, not parameters.
	 */
	public CoreLangInitializer_SK() {
		// Passes the group name first and the language code second. "sk" should stay consistent
		// with the language of the texts returned below, since nothing here checks that the two
		// match.
		super("lang.core", "sk");
	}

	/**
	 * Builds the action entries, the group here that fills the optional arguments most often. Each
	 * WSLangSetting call passes eight values in a fixed order: key, display text, a third value
	 * that is null in every entry of this class, tooltip, icon path, and three integers that
	 * accept null. The three integers are set independently of each other. "new" passes 78, 78, 2;
	 * "delete" passes null, 127, 0; "exportXLS" passes 88, null, null; and many entries pass three
	 * nulls. The returned entries therefore hold any mix of present and missing values.
	 */
	public WSLangSetting[] getActions() {
		// The array and every WSLangSetting in it are allocated anew on each call, so a caller
		// that edits the returned array or its entries does not change what later calls return.
		// Banner comments split the listing into an actions part and a buttons part, but the array
		// itself is flat and keeps the listing order. Icon paths are relative strings, most under
		// "win/" but some, such as "empty.png" and "erase.png", without a folder; entries with no
		// icon pass null. "print" and "printNow" share text and tooltip and differ only in icon
		// and integers.
		WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
		/////// AKCE ///////
		new WSLangSetting("new", "Nový", null, "Vytvoriť nový záznam (skratka Alt+N)", "win/new.png", 78, 78, 2),
		new WSLangSetting("newWithCopy", "Vytvoriť kópiu", null, "Vytvoriť kópiu záznamu (skratka Alt+K)", "win/new-copy.png", null, null, null),		
		new WSLangSetting("add", "Pridať", null, "Pridať nový záznam (skratka Alt+P)", "win/new.png", 80, 80, 2),
		new WSLangSetting("open", "Otvoriť", null, "Otvoriť vybraný záznam", "win/open.png", 79, 79, 2),
		new WSLangSetting("saveAndNew", "Uložiť a nový",null,"Uloží záznam a otvorí nový (skratka Alt+N)", null, 78, 78, 2),
		new WSLangSetting("saveAndClose", "Uložiť a zatvoriť", null, "Uložiť otvorený záznam a zatvoriť jeho okno (skratka Alt+U)", null, 85, 83, 2),
		new WSLangSetting("openNewWindow", "Otvoriť v novom okne", null, "Otvoriť vybraný záznam v novom okne", "win/open.png", 79, 79, 2),
		new WSLangSetting("save", "Uložiť", null, "Uložiť otvorený záznam (skratka Alt+U)", "win/save.png", 85, 83, 2),
		new WSLangSetting("edit", "Zmeniť", null, "Zmeniť vybraný záznam (skratka Alt+E)", "win/edit.png", 69, 69, 2),			
		new WSLangSetting("delete", "Zmazať", null, "Zmazať vybraný záznam (skratka DEL)", "win/erase.png", null, 127, 0),
		new WSLangSetting("print", "Tlač", null, "Tlačiť (skratka Alt+P)", "win/print.png", 80, 80, 2),
		new WSLangSetting("printNow", "Tlač", null, "Tlačiť (skratka Alt+P)", "win/print-now.png", null, null, null),
		new WSLangSetting("printNahled", "Náhľad", null, "Zobrazenie náhľadu", "win/current-print.png", null, null, null),
		new WSLangSetting("printTiskarna", "Tlač", null, "Tlač na tlačiareň", "win/print.png", null, null, null),	
		new WSLangSetting("printPdf", "PDF", null, "Tlač do PDF", "win/pdf.png", null, null, null),
		new WSLangSetting("printXls", "XLS", null, "Tlač do Xls", "win/excel.png", null, null, null),
		new WSLangSetting("excel", "Excel", null, "Export/Import z Excelu", "win/excel.png", null, null, null),
		new WSLangSetting("xml", "XML", null, "Export/Import z XML", "win/xml.png", null, null, null),
		new WSLangSetting("exportImport", "Export/Import", null, "Export/Import z XML a Excelu", "win/import-export.png", null, null, null),
		new WSLangSetting("mail", "Odoslať", null, "Odoslať mailom vo forme PDF", "win/mail.png", null, null, null),
		new WSLangSetting("exportXLS", "Export do Excelu", null, "Exportovať do Excelu (skratka Alt+X)", "win/excel-export.png", 88, null, null), 
		new WSLangSetting("importXls", "Import z Excelu", null, "Importovať z Excelu", "win/excel-import.png", null, null, null), 
		new WSLangSetting("exportXml", "Export XML", null, "Exportovať do XML", "win/xml-export.png", null, null, null), 
		new WSLangSetting("importXml", "Import XML", null, "Importovať z XML", "win/xml-import.png", null, null, null), 
		new WSLangSetting("exportVCard", "Export vizitky vCard", null, "Exportovať ako vizitky vCard", "win/vcard-export.png", null, null, null),
		new WSLangSetting("exportICal", "Export kalendára iCal", null, "Exportovať do súboru kalendára iCal", "win/ical-export.png", null, null, null),
		new WSLangSetting("find", "Nájsť", null, "Nájsť hodnotu v ľubovoľnom stĺpci (skratka Alt+S)", "win/find.png", 83, 70, 2),
		new WSLangSetting("fullTextSearch", "Nájsť", null, "Fulltextové vyhľadávanie (skratka Ctrl-F)", "win/find.png", null, null, null),
		new WSLangSetting("extSearch", "Rozšírené hľadanie", null, "Nájsť hodnotu v ľubovoľnom stĺpci (skratka Alt-S)", "win/find.png", null, null, null),
		new WSLangSetting("sort", "Radenie", null, "Nastavenie radenia záznamov v tabuľke", "win/sort-az.png", null, null, null),
		new WSLangSetting("sort-az", "Vzostupné radenie", null, "Vzostupné radenie 0-9, A-Z", "win/sort-az.png", null, null, null),
		new WSLangSetting("sort-za", "Zostupné radenie", null, "Zostupné radenie Z-A, 9-0", "win/sort-za.png", null, null, null),
		new WSLangSetting("filter", "Filter", null, "Filter - Definícia podmienky výberu v tabuľke (skratka Alt+I)", "win/filter.png", 73, 70, 1),
		new WSLangSetting("filterNew", "Nový", null, "Vytvoriť nové nastavenie filtrácie (skratka Alt+N)", "win/new.png", null, null, null),
		new WSLangSetting("filterOpen", "Otvoriť", null, "Otvoriť uložené nastavení filtrace (zkratka Alt+O)", "win/open.png", null, null, null),
		new WSLangSetting("filterSave", "Uložiť", null, "Uložiť aktuálne nastavenie filtrácie (skratka Alt+U)", "win/save.png", null, null, null),
		new WSLangSetting("filterOther", "Ďalšie filtre...", null, null, "win/filter.png", null, null, null),
		new WSLangSetting("sum", "Sumácia", null, "Nastavenie sumácií záznamov z tabuľky", "win/sum.png", null, null, null),			
		new WSLangSetting("help", "Nápoveda", null, "Nápoveda", "win/help.png", 112, 112, 0),
		new WSLangSetting("contextHelp", "Nápoveda", null, "Kontextová nápoveda", "win/contexthelp.png", null, null, null),
		new WSLangSetting("columnSelection", "Výber stĺpcov", null, "Výber zobrazených stĺpcov a ich poradie", "empty.png", null, null, null),
		new WSLangSetting("saveColumnAsDefault", "Ulož nastavenie ako východzie", null, "Uložiť nastavenie ako východzie všetkým užívateľom", "empty.png", null, null, null),
		new WSLangSetting("selectAll", "Označiť všetko", null, null, null, null, null, null),
		new WSLangSetting("deselectAll", "Odznačit všetko", null, null, null, null, null, null),
		new WSLangSetting("next", "Ďalší", null, "Skok na ďalší záznam tabuľky (Alt+\u2192)", "win/ar-next.png", 39, null, null),
		new WSLangSetting("prev", "Predchádzajúci", null, "Skok na predchádzajúci záznam tabuľky (Alt+\u2190)", "win/ar-prev.png", 37, null, null),
		new WSLangSetting("first", "Prvý", null, "Skok na prvý záznam tabuľky", "win/ar-first.png", 36, null, null),
		new WSLangSetting("last", "Posledný", null, "Skok na posledný záznam tabuľky", "win/ar-last.png", 35, null, null),
		new WSLangSetting("top", "###T", null, "###Nejvyšší priorita u vybraného pole", "win/arrow-top.png", null, null, null),
		new WSLangSetting("up", "U", null, "Zvýšiť prioritu u vybraného poľa", "win/arrow-up.png", null, null, null),
		new WSLangSetting("down", "D", null, "Znížiť prioritu u vybraného poľa", "win/arrow-down.png", null, null, null),
		new WSLangSetting("bottom", "###B", null, "###Nejnižší priorita u vybraného pole", "win/arrow-bottom.png", null, null, null),
		new WSLangSetting("pridat", "U", null, "Pridať vybrané pole", "win/ar-next.png", null, null, null),
		new WSLangSetting("pridatVse", ">>", null, "Pridať všetky polia", "win/ar-next-all.png", null, null, null),
		new WSLangSetting("odebrat", "D", null, "Odobrať vybrané pole", "win/ar-prev.png", null, null, null),
		new WSLangSetting("odebratVse", "<<", null, "Odobrať všetky polia", "win/ar-prev-all.png", null, null, null),
		new WSLangSetting("clearField", "Vymazať pole", null, null, "erase.png", null, null, null),
		new WSLangSetting("refresh", "Obnoviť", null, "Vykoná sa opätovné načítanie dát z databázy (skratka Alt+R)", "win/refresh.png", 82, null,null),
		/////// TLACITKA ///////
		new WSLangSetting("cancel", "Zrušiť", null, null, null, null, null, null),
		new WSLangSetting("choose", "Zvoliť", null, "Potvrdí výber aktuálne označeného záznamu", "empty.png", null, null, null),
		new WSLangSetting("close", "Zatvoriť", null, "Zatvoriť", "empty.png", 90, 67, 2),
		new WSLangSetting("ok", "OK", null, null, null, null, null, null),
		new WSLangSetting("upItem", "Nahor", null, "Posunúť položku nahor", "win/arrow-up.png", null, null, null),
		new WSLangSetting("downItem", "Dole", null, "Posunúť položku dole", "win/arrow-down.png", null, null, null),
		new WSLangSetting("sluzby", "Služby", null, null, "win/generate.png", null, null, null),		
		new WSLangSetting("zmenitFiltraci", "Upraviť filtráciu", null, null, null, null, null, null),
		new WSLangSetting("zrusitFiltraci", "Zrušiť filtráciu", null, null, null, null, null, null),
		new WSLangSetting("ostatniAkce", "Ostatní", null, null, null, null, null, null),
		new WSLangSetting("hromZmenaWizard", "Hromadné zmeny", null, "Vykoná zámenu vo vybranom poli v zadanom filtri (zaškrtnutie riadku nemá vplyv)", "win/edit.png", null, null, null),
		new WSLangSetting("hromZmenaVseWizard", "###Vše zobrazené", null, "###Provede záměnu ve vybraném poli v zobrazených položkách", null, null, null, null),
		new WSLangSetting("hromZmenaVybraneWizard", "###Pouze vybrané", null, "###Provede záměnu ve vybraném poli ve vybraných položkách", null, null, null, null),
		new WSLangSetting("aktualizujManyToMany", "Pridať/odobrať", null, null, null, null, null, null),
		new WSLangSetting("graph", "Grafy", null, null, "win/graph.png", null, null, null)
		};
		// Returns the local array directly; because it is rebuilt on every call, there is no
		// shared instance for callers to disturb.
		return LANG_SETTINGS;
	}
	
	
	/**
	 * Builds button captions, grouped under banner comments that carry component names. Only
	 * "cancel" and "skip" carry a tooltip. Every entry leaves the icon and all three integers
	 * null, so these records differ from the action records mainly in what they leave empty.
	 */
	public WSLangSetting[] getButtons() {		
		// Several keys overlap getActions ("ok", "cancel", "delete", "print"), and the overlapping
		// entries are not identical. For example, "cancel" in getActions has no tooltip while here
		// it has one, and "print" there has an icon and integers but none here. Keys with dots are
		// ordinary strings that this code never splits. "konVykDph.nasledne" and
		// "konVykDph.nasledne.opravne" are therefore two separate entries, and renaming one leaves
		// the other untouched.
		WSLangSetting[] BUTTONS = new WSLangSetting[] {
		//////////////////
		// WSActionPane //
		//////////////////				
		new WSLangSetting("ok","OK", null, null, null, null, null, null),				
		new WSLangSetting("cancel", "Zruši\u0165", null, "Zatvorí okno (skratka ESC)", null, null, null, null),		
		new WSLangSetting("moreInfo", "Viac info", null, null, null, null, null, null),			
						
		///////////////////
		// WSQueryDialog //
		///////////////////
		new WSLangSetting("delete","Zmazať", null, null, null, null, null, null), 								
			
		/////////////////////
		// WSSelectorPanel //
		/////////////////////
		new WSLangSetting("pouzit", "Použiť", null, null, null, null, null, null), 
					
		//////////////////
		// WSQueryPanel //
		//////////////////
		new WSLangSetting("ano", "Áno", null, null, null, null, null, null),
		new WSLangSetting("ne", "Nie", null, null, null, null, null, null),
		new WSLangSetting("vybrat", "Vybrať", null, null, null, null, null, null), 
		new WSLangSetting("vypocet", "Výpočet", null, null, null, null, null, null),
				
		///////////////////
		// WSOptionPanel //
		///////////////////	
		new WSLangSetting("findFormNajit","Nájsť ďalší", null, null, null, null, null, null),
		new WSLangSetting("generovat","Generovať", null, null, null, null, null, null),
		new WSLangSetting("jenUlozit","Len uložiť", null, null, null, null, null, null),
		
		////////////////////////
		// WSLoginDialogPanel //
		////////////////////////			
		new WSLangSetting("prihlasit","Prihlásiť", null, null, null, null, null, null), 
				
		/////////////////	
		// LogoutPanel //		
		/////////////////	
		new WSLangSetting("ukoncit","Ukončiť", null, null, null, null, null, null),
		new WSLangSetting("zavrit","Zatvoriť", null, null, null, null, null, null),
		
		/////////////////	
		// OverviewPane //
		/////////////////	
		new WSLangSetting("pdf","PDF", null, null, null, null, null, null),
		new WSLangSetting("nahled","Náhľad", null, null, null, null, null, null),
		new WSLangSetting("print","Tlač", null, null, null, null, null, null),		
		
		/////////////////	
		new WSLangSetting("wizPredchozi", "< Predchádzajúci", null, null, null, null, null, null),
		new WSLangSetting("wizNasledujici", "Ďalší >", null, null, null, null, null, null),
		new WSLangSetting("wizDokoncit", "Dokončiť", null, null, null, null, null, null),
		new WSLangSetting("wizVyber", "Výber", null, null, null, null, null, null),
		new WSLangSetting("spojit" , "Spojiť", null, null, null, null, null, null),
		new WSLangSetting("odpojit", "Odpojiť", null, null, null, null, null, null),
		
		new WSLangSetting("vyberQueryForm", "Výber", null, null, null, null, null, null),
		new WSLangSetting("settingColumnsSaveSetAsDefault", "Nastaviť ako východzie", null, null, null, null, null, null),
		
		new WSLangSetting("taskMonitorWait", "Počkať", null, null, null, null, null, null),
		new WSLangSetting("taskMonitorEndTasks", "Zrušiť úlohy", null, null, null, null, null, null),
		new WSLangSetting("multiPdfMailNMailuPrijemciRB", "Viac mailov jednému príjemcovi", null, null, null, null, null, null),
		new WSLangSetting("multiPdfMail1MailPrijemciRB", "Jeden mail jednému príjemcovi", null, null, null, null, null, null),
		new WSLangSetting("multiPdfMail1MailVsechnaDataRB", "Jeden mail so všetkými dátami", null, null, null, null, null, null),

		// SKONSOLIDOVAT SO STAROU MNOZINOU !!!
		new WSLangSetting("restart", "###Restart", null, null, null, null, null, null),
		new WSLangSetting("newElection", "###Nová volba", null, null, null, null, null, null),
		
		new WSLangSetting("konVykDph.radne", "###řádné", null, null, null, null, null, null),
		new WSLangSetting("konVykDph.opravne", "###opravné", null, null, null, null, null, null),
		new WSLangSetting("konVykDph.nasledne", "###následné", null, null, null, null, null, null),
		new WSLangSetting("konVykDph.nasledne.opravne", "###následné/opravné", null, null, null, null, null, null),

		new WSLangSetting("konVykDph.rychlaOdpoved.nema", "###Nemám povinnost podat KH (nulové KH).", null, null, null, null, null, null),
		new WSLangSetting("konVykDph.rychlaOdpoved.potvr", "###Potvrzuji správnost naposledy podaného KH.", null, null, null, null, null, null),
		
		new WSLangSetting("skip", "###Přeskočit", null, "###Přeskočí aktuální záznam", null, null, null, null)
		};
		// Returns the freshly built button array; as with getActions, nothing keeps a reference to
		// it after the call.
		return BUTTONS;		
	}
	
	/**
	 * Builds dialog titles. The first entry, "aplikace-ikona", has a null display text and sets
	 * only an icon path, so code reading this array meets at least one entry whose text is null.
	 * All other entries give a title and nothing else.
	 */
	public WSLangSetting[] getDialogs() {		
		// The titles "filter", "find" and "sort" reuse action keys, two of them with longer
		// wording, so looking a key up in the wrong group yields a different text.
		// "webHooksInfo.status" here and the "webHooksInfo.status.*" keys in getLabels share only
		// a prefix; the code links them in no other way.
		WSLangSetting[] DIALOGS = new WSLangSetting[] {						
		new WSLangSetting("aplikace-ikona", null, null, null, "talretro-16x16.png", null, null, null),		
		///////////////////
		// WSFilterPanel //
		///////////////////
		new WSLangSetting("filter", "Nastavenie filtrácie", null, null, null, null, null, null),
		new WSLangSetting("userFilterOpen", "Otvoriť uložené nastavení filtrace", null, null, null, null, null, null),

		///////////////////////
		// WSQueryTextPaneel //
		///////////////////////			
		new WSLangSetting("find", "Nájsť", null, null, null, null, null, null),								
		
		///////////////////
		// WSSortingPane //
		///////////////////	
		new WSLangSetting("sort", "Nastavenie radenia", null, null, null, null, null, null),
								
		///////////////////
		// WSDateChooser //
		///////////////////
        new WSLangSetting("dateChooserDialogTitle", "Výber data", null, null, null, null, null, null),					
		
		//////////////////////
		// WSQueryDialogMulti //
		//////////////////////		
		new WSLangSetting("vyberZeSeznamu", "Vyberte prvok zo záznamu", null, null, null, null, null, null),
		
		new WSLangSetting("hromZmenyWizard", "Sprievodca hromadnými zmenami", null, null, null, null, null, null),
		new WSLangSetting("chartWizardCreator", "Sprievodca grafmi", null, null, null, null, null, null),
		
		new WSLangSetting("webHooks", "###Web Hooks", null, null, null, null, null, null),
		new WSLangSetting("webHooksInfo.status", "###Stav zpracování Web Hooks", null, null, null, null, null, null)
		};
		// Returns the dialog array built above; each call yields a separate array of new entries.
		return DIALOGS;		
	}
	
	
	/**
	 * Builds message texts: error reports, confirmation questions, progress descriptions and a few
	 * fixed values, all with only key and text set. Many texts contain %p markers, and some
	 * contain embedded \n line breaks that split them over several lines. The markers follow the
	 * word order of each sentence: "validace.minZnaku" names the field first and the minimum count
	 * second, and "importXlsCellLocation" gives the row first and the column second. A reworded
	 * text should keep the same number of markers, each standing for the same thing in the same
	 * order.
	 */
	public WSLangSetting[] getMessages() {		
		//////////////////
		// CHYBOVE HLASKY
		//////////////////
		WSLangSetting[] MESSAGES = new WSLangSetting[] {	
		///////////////
		// WSMessage //
		///////////////
		new WSLangSetting("formZdrojNenalezen", "Požadovaný zdroj nebol nájdený.", null, null, null, null, null, null),
		new WSLangSetting("aplikaceBezPripojeniDbNelzePokracovat", "Bez pripojena k dátovemu zdroju nie je možné ďalej pokračovať.", null, null, null, null, null, null),
		new WSLangSetting("aplikaceBudeUkoncena", "Aplikácia bude ukončená.", null, null, null, null, null, null),			
		new WSLangSetting("nelzeNaleztJavu", "Nepodarilo sa nájsť Javu %p alebo vyššiu.", null, null, null, null, null, null),
		new WSLangSetting("progressZrusen", "Úloha bola prerušená.", null, null, null, null, null, null),		
		////////////////////		
		// WSValidationUtil //
		////////////////////		
		new WSLangSetting("validace.chybiVS", "Chýbajúce nastavenie vo validačnom XML pre [bean='%p',prop='%p']", null, null, null, null, null, null),
		new WSLangSetting("validace.notNull", "Pole '%p' musí byť vyplnené.", null, null, null, null, null, null),
		new WSLangSetting("validace.unknownType", "Neznámy typ vo validačnom XML pre [bean='%p',prop='%p']", null, null, null, null, null, null),
		new WSLangSetting("validace.notEmpty", "Pole '%p' musí byť vyplnené.", null, null, null, null, null, null),
		new WSLangSetting("validace.notAvailableValue", "###Pole '%p' musí být vyplněno jednou z hodnot %p.", null, null, null, null, null, null),
		new WSLangSetting("restrictedProtocol", "###Protokol '%p' není povolen.", null, null, null, null, null, null),
		new WSLangSetting("validace.invalidCombination", "###Hodnota vlastnosti '%p' v kombinaci s hodnotou vlastnosti '%p' není platná.", null, null, null, null, null, null),
		new WSLangSetting("validace.minZnaku", "Pole '%p' musí obsahovať aspoň %p znakov.", null, null, null, null, null, null),
		new WSLangSetting("validace.maxZnaku", "Pole '%p' nesmie byť dlhšie než %p znakov.", null, null, null, null, null, null),
		new WSLangSetting("validace.notZero", "Hodnota poľa '%p' musí byť nenulová.", null, null, null, null, null, null),
		new WSLangSetting("validace.mocCislic", "Hodnota poľa '%p' nesmie obsahovať viac než %p číslic.", null, null, null, null, null, null),
		new WSLangSetting("validace.mocDesCis", "Hodnota poľa '%p' nesmie obsahovať viac než %p desatinných miest.", null, null, null, null, null, null),
		new WSLangSetting("validace.minValue", "Hodnota poľa '%p' nesmie byť menšia než %p.", null, null, null, null, null, null),
		new WSLangSetting("validace.maxValue", "Hodnota poľa '%p' nesmie byť väčšia než %p.", null, null, null, null, null, null),
		new WSLangSetting("validace.kodNotExist", "Pole '%p': Záznam so zadanou skratkou v databáze neexistuje.", null, null, null, null, null, null),
		new WSLangSetting("validace.valChyba", "Pole '%p': Chyba behom validácie.", null, null, null, null, null, null),		
		new WSLangSetting("validace.neplatnyCiselnik", "Pole '%p' obsahuje neplatnú položku číselníka.", null, null, null, null, null, null),
		new WSLangSetting("validace.zadano", "Zadané '%p'.", null, null, null, null, null, null),
		new WSLangSetting("validaceZadanoPole", "Zadané pole", null, null, null, null, null, null),
		new WSLangSetting("postvalidaceZadanoPole", "Zadané pole", null, null, null, null, null, null),
		
		//////////////
		// WSChyba //
		//////////////
		// DAO :: DB		
		new WSLangSetting("daoNejdeSmazatOdkaz", "Záznam nie je možné zmazať, pretože je na neho naviazaný iný záznam.",	null, null, null, null, null, null),
		new WSLangSetting("daoNeniUnikatniKod", "Pod zadaným kódom už existuje záznam. Zadaný kód musí byť unikátny.", null, null, null, null, null, null),
		new WSLangSetting("daoZaznamNepodariloNacist", "Požadovaný záznam sa nepodarilo načítať z databázy.", null, null, null, null, null, null),
		new WSLangSetting("daoZaznamyCiselnikSeNepodariloNacist", "Záznamy pre číselník '%p' (#%p) sa nepodarilo načítať z dátového zdroja.", null, null, null, null, null, null),
		new WSLangSetting("daoZaznamyFormulareSeNepodariloNacist", "Záznamy pre formulár '%p' (#%p) sa nepodarilo načítať z dátového zdroja.", null, null, null, null, null, null),
		new WSLangSetting("daoZaznamySeznamuSeNepodariloNacist", "Záznamy pre zoznam '%p' (#%p) sa nepodarilo načítať z dátového zdroja.", null, null, null, null, null, null),
		new WSLangSetting("daoZaznamyLokCiselnikSeNepodariloNacist", "Záznamy pre lokalizovaný číselník (#%p) sa nepodarilo načítať z dátového zdroja.", null, null, null, null, null, null),
		new WSLangSetting("daoZaznamyParamNeexistuje", "###Nebyl nalezen záznam dle parametrů: %p.", null, null, null, null, null, null),
		new WSLangSetting("daoZaznamyParamVice", "###Nalezeno více záznamů dle parametrů: %p.", null, null, null, null, null, null),
		new WSLangSetting("daoNekonzistDatabazeViceZaznamu", "Nekonzistencia v databáze.\nNájdených viac záznamov so zhodným kódom '%p'.", null, null, null, null, null, null),
		new WSLangSetting("daoNekonzistDatabazeViceZaznamuDleCUctu", "###Nekonzistence v databázi.\nNalezeno více záznamů se shodným číslem účtu '%p'.", null, null, null, null, null, null),
		new WSLangSetting("daoPocetRadekMimoRozsah", "Počet riadkov v tabuľke je mimo vymedzený rozsah.", null, null, null, null, null, null),		
		new WSLangSetting("daoZaznamNepodariloUlozit", "Záznam sa nepodarilo uložiť do databázy.", null, null, null, null, null, null),		
		new WSLangSetting("daoDetekovanKonkurenciPristup", "Detekovaný konkurenčný prístup k tomuto záznamu.", null, null, null, null, null, null),		
		new WSLangSetting("daoNepodariloOdstranitZDatabaze", "Záznam sa nepodarilo odstrániť z databázy.", null, null, null, null, null, null),
		new WSLangSetting("daoChybaPraceSDatabazi", "Nastala chyba pri práci s databázou.", null, null, null, null, null, null),		
		new WSLangSetting("daoSelhaloPripojeniKDatovemuZdroji", "Zlyhalo pripojenie k dátovému zdroju.", null, null, null, null, null, null),
		new WSLangSetting("daoPoruseniIntegrity", "Porušenie integritných obmedzení.", null, null, null, null, null, null),
		new WSLangSetting("daoChybaProvadeniUlozeneProcedury", "Chyba behom vykonávania uloženej procedúry.", null, null, null, null, null, null),
		new WSLangSetting("notUniqueIdentifier", "###Zadaný identifikátor není unikátní! Bylo nalezeno více záznamů, které mají vlastnost '%p' s hodnotou '%p'.", null, null, null, null, null, null),
		
		new WSLangSetting("queryNelzeNastavitPozadovanyFiltr", "Pre tento typ nie je možné zostaviť požadovaný filter typu '%p'.", null, null, null, null, null, null),
		new WSLangSetting("unsupportedDataTypeLike", "###Operátory like, begins, ends vyžadují argument typu řetězec.", null, null, null, null, null, null),
		
		new WSLangSetting("connectionNepodariloZiskat", "Nepodarilo sa získať spojenie k dátovému zdroju.", null, null, null, null, null, null),
		
		new WSLangSetting("transakceNepodariloZahajit", "Transakciu se nepodarilo začať.", null, null, null, null, null, null),
		new WSLangSetting("transakceNepodariloCommit", "Nepodarilo sa vykonať uloženie transakcie.", null, null, null, null, null, null),
		new WSLangSetting("transakceNepodariloRollback", "Nepodarilo sa vykonať vrátenie transakcie.", null, null, null, null, null, null),
		
		new WSLangSetting("sessionChybaOtevirani", "Chyba behom otvárania session.", null, null, null, null, null, null),		
		new WSLangSetting("sessionChybaUzavirani", "Chyba behom uzatvárania session.", null, null, null, null, null, null),		
		new WSLangSetting("sessionChybaDetasovaniDatObjektu", "Chyba behom detašovania dátových objektov z pracovnej session.", null, null, null, null, null, null),		
		new WSLangSetting("sessionChybaVkladaniDatObjektu", "Chyba behom vkladánia dátových objektov do pracovnej session.", null, null, null, null, null, null),
		
		new WSLangSetting("staleStateResolverZmenenyZaznam", "Od otvorenia záznamu bol záznam zmenený iným užívateľom.\n(Prípadne mohol iný užívateľ zmeniť nadriadený záznam, ktorý obsahuje tento záznam.)", null, null, null, null, null, null),
				
		new WSLangSetting("duvod", "Dôvod", null, null, null, null, null, null),
		
		new WSLangSetting("zaznamNepodariloNacist", "Záznamy sa nepodarilo načítať z databázy.", null, null, null, null, null, null),
		new WSLangSetting("zaznamSeNepodarilNacist", "Záznam sa nepodarilo načítať z dátového zdroja..", null, null, null, null, null, null),
		new WSLangSetting("zaznamChybaHledani", "Chyba behom hľadania záznamu v dátovom zdroji.", null, null, null, null, null, null),
		new WSLangSetting("zaznamChybaHledaniNeboNacitani", "Chyba behom hľadania alebo načítania záznamu v databáze.", null, null, null, null, null, null),
		new WSLangSetting("zaznamNelzeOtevrit", "Nie je možné otvoriť požadovaný záznam", null, null, null, null, null, null),
		
		new WSLangSetting("zaznamNelzeEditovat", "V tabuľke nie je vybraná žiadna položka pre editáciu.", null, null, null, null, null, null),
		new WSLangSetting("zaznamNelzeSmazat", "V tabuľke nie je vybraná žiadna položka pre vymazanie.", null, null, null, null, null, null),
		new WSLangSetting("zaznamJizSmazan", "Tento záznam už niekto odstránil z dátového zdroja.", null, null, null, null, null, null), 		
		new WSLangSetting("zaznamNepodariloSmazat", "Záznam sa nepodarilo zmazať.", null, null, null, null, null, null),
		
		new WSLangSetting("zaznamNeniVybranaPolozka", "V tabuľke nie je vybraná žiadna položka.", null, null, null, null, null, null),
		new WSLangSetting("zaznamChybaNacitaniPoctu", "Chyba behom načítania počtu záznamov.", null, null, null, null, null, null),
		new WSLangSetting("zaznamChybaNacitaniStranky", "Chyba behom načítania stránky záznamov.", null, null, null, null, null, null),
		
		new WSLangSetting("zaznamJizNeexistujeNelzeUlozit", "Zmeny vykonané na otvorenom zázname nemôžu byť uložené,\npretože ho niekto odstránil z dátového zdroja.", null, null, null, null, null, null),
		new WSLangSetting("zaznamJizNeexistujeNelzeOdstranit", "Tento záznam nemôže byť odstránený,\npretože ho už niekto odstránil z dátového zdroja.", null, null, null, null, null, null),
		new WSLangSetting("zaznamVDatabaziNovejsiDataOdEditace","Od začatia úprav záznamu bol záznam zmenený iným užívateľom.", null, null, null, null, null, null),
		new WSLangSetting("zaznamVDatabaziNovejsiDataOdOtevreni","Od otvorenia záznamu bol záznam zmenený iným užívateľom.", null, null, null, null, null, null),
		
		new WSLangSetting("zaznamUlozeniPrepiseZmeny", "Ak uložíte záznam, prepíšete zmeny vykonané iným užívateľom.",	null, null, null, null, null, null),
		new WSLangSetting("zaznamChceteUlozit", "Chcete vykonané zmeny uložiť?", null, null, null, null, null, null),
		new WSLangSetting("zaznamOpravduUlozit", "Skutočne chcete uložiť záznam?", null, null, null, null, null, null),
		new WSLangSetting("zaznamOpravduOdstranit", "Skutočne chcete odstrániť záznam?", null, null, null, null, null, null),
		new WSLangSetting("zaznamOpravduSmazatVybranyZaznam", "Skutočne chcete zmazať vybraný záznam?", null, null, null, null, null, null),
		new WSLangSetting("zaznamOpravduSmazatNeco", "###Opravdu chcete smazat %p?", null, null, null, null, null, null),
		new WSLangSetting("zaznamAktualniZaznam", "###aktuální záznam", null, null, null, null, null, null),
		new WSLangSetting("zaznamVybraneZaznamy", "###vybrané záznamy", null, null, null, null, null, null),		
		new WSLangSetting("zaznamNemateOpravneni", "Nemáte oprávnenie pre zobrazenie tohoto záznamu.", null, null, null, null, null, null),
		
				
		//////////////////////
		// WSCiselnikDialog //
		//////////////////////
		new WSLangSetting("ciselnikDuplicitniZkratka", "Skratku '%p' už používa iný záznam.", null, null, null, null, null, null),
		new WSLangSetting("ciselnikMimoObdobi", "Nie je povolené nastaviť platnosť mimo aktuálne účtovné obdobie.", null, null, null, null, null, null),
		new WSLangSetting("ciselnikDaoChybaMaximalniKod", "Hodnotu maximálneho kódu sa nepodarilo získať z dátového zdroja.", null, null, null, null, null, null),
		new WSLangSetting("ciselnikDaoChybaPosledniKod", "Hodnotu posledného kódu se nepodarilo získať z dátového zdroja.", null, null, null, null, null, null),
		
		
	
		///////////////	
		// WSSetting //
		///////////////
		new WSLangSetting("settingChybaNacitaniElementu", "Chyba pri načítaní elementu", null, null, null, null, null, null),		
		new WSLangSetting("settingIniSouborNenalezen", "Inicializačný súbor '%p' nebol nájdený.", null, null, null, null, null, null),
		new WSLangSetting("settingIniChybnySoubor", "Chybný inicializačný súbor", null, null, null, null, null, null),
		new WSLangSetting("settingL10nSelhaloUkladani", "Zlyhalo ukladanie lokalizačného nastavenia do XML súboru!", null, null, null, null, null, null),
		
		///////////////////
		// WSSettingsVal //
		///////////////////
		new WSLangSetting("settingValLoadError", "Načítanie validačného nastavenia zlyhalo.", null, null, null, null, null, null),
		new WSLangSetting("settingValNastaveniProblem", "Problém so súborom s validačnými nastaveniami", null, null, null, null, null, null),
		new WSLangSetting("settingValVicenasobnyElement", "Validačný XML obsahuje niekoľkokrát rovnaký element", null, null, null, null, null, null),
		new WSLangSetting("settingValSelhaloUkladani", "Zlyhalo ukladanie validačného nastavenia do XML súboru!", null, null, null, null, null, null),
		
		//////////////////////
		// WSSettingColumns //
		//////////////////////						
		new WSLangSetting("settingColumnsDefaultInfo", "Ak budete pokračovať, nastavíte toto rozloženie stĺpcov ako východzie\nvšetkým užívateľom aplikacie u tejto firmy.", null, null, null, null, null, null),
		new WSLangSetting("settingColumnsLoadError", "Načítanie nastavenia stĺpcov zlyhalo.", null, null, null, null, null, null),
		new WSLangSetting("settingColumnsSaveError", "Uloženie nastavenia stĺpcov zlyhalo.", null, null, null, null, null, null),
		
		new WSLangSetting("settingColumnsLoadBeanError", "Zlyhalo načítanie užívateľského nastavenia stĺpcov pre objekt: '%p'.", null, null, null, null, null, null),
		new WSLangSetting("settingColumnsSouborProblem", "Problém so súborom s nastaveniami stĺpcov tabuľky", null, null, null, null, null, null),
		new WSLangSetting("settingColumnsSelhaloUkladaniSloupcu", "Zlyhalo ukladanie nastavenia stĺpcov tabuľky do XML súboru.", null, null, null, null, null, null),
		new WSLangSetting("settingColumnsSaveBeanError", "Zlyhalo ukladanie užívateľského nastavenia stĺpcov pre objekt: '%p'.", null, null, null, null, null, null),		
		new WSLangSetting("settingColumnsStaleStateWhenSave", "Pri ukladaní stĺpcov nastal problém konkurenčného prístupu.\nIný užívateľ už zmenil nastavenie stĺpcov objektu: '%p'.", null, null, null, null, null, null),		
		new WSLangSetting("settingColumnsStaleStateWhenSaveUnspec", "Pri ukladaní stĺpcov nastal problém konkurenčného prístupu.", null, null, null, null, null, null),		
		new WSLangSetting("settingColumnsDeletePropertyError", "Zlyhalo mazanie užívateľského nastavenia stĺpca pre objekt: '%p'.", null, null, null, null, null, null),
		new WSLangSetting("settingColumnsDeleteError", "Zlyhalo mazanie užívateľského nastavenia pre objekt: '%p'.", null, null, null, null, null, null),
		
		
	
		///////////////////////
		// WSSettingsWindows //
		///////////////////////
		new WSLangSetting("settingWindowsReadError2", "Zlyhalo načítanie užívateľskeho nastavenia okien pre užívateľa '%p'.", null, null, null, null, null, null),
		new WSLangSetting("settingWindowsSaveError", "Zlyhalo ukladanie užívateľského nastavenia okna '%p' pre užívateľa '%p'.", null, null, null, null, null, null),
		
		//////////////////////
		// WSSettingsWindows //
		//////////////////////
		new WSLangSetting("settingsReadError", "Zlyhalo načítanie vlastností '%p' pre užívateľa '%p'.", null, null, null, null, null, null),
		new WSLangSetting("settingsWriteError", "Zlyhalo ukladanie vlastností '%p' pre užívateľa '%p'.", null, null, null, null, null, null),
		
		
		
		
		/////////////////
		// WSFormPanel //
		/////////////////				
		new WSLangSetting("formularNenastaven", "Pre entitu '%p' nie je nastavený editačný formulár.", null, null, null, null, null, null),
		new WSLangSetting("formularPristupOdepren", "K tomuto formuláru nemáte povolený prístup.", null, null, null, null, null, null),
		new WSLangSetting("akcePristupOdepren", "K tejto akcii nemáte prístup.", null, null, null, null, null, null),
		new WSLangSetting("formularPrilisMnohoOken", "Máte otvorených príliš veľa okien\nNajskôr je nutné niektoré zatvoriť.", null, null, null, null, null, null),
		new WSLangSetting("formNejdePrejitNovyZaznam","Nie je možné prejsť na nový záznam.", null, null, null, null, null, null),
		new WSLangSetting("formNejdeOtevritZaznam", "Nie je možné otvoriť požadovaný záznam.", null, null, null, null, null, null),
		new WSLangSetting("formZaznamNenalezen", "Záznam nebol v dátovom zdroji nájdený.", null, null, null, null, null, null),
		
		
		new WSLangSetting("formNeopravnenyPokusSmazani", "Neoprávnený pokus o zmazanie záznamu", null, null, null, null, null, null), 
		
		new WSLangSetting("formZnovunacneniProblem", "Pri opätovnom načítaní uloženého záznamu nastala chyba.", null, null, null, null, null, null),
		new WSLangSetting("formUkladaniSelhalo", "Ukladanie zlyhalo.", null, null, null, null, null, null),
		new WSLangSetting("formDaoException", "Nastal problém v komunikácii s dátovým zdrojom.", null, null, null, null, null, null),
						
		new WSLangSetting("formBudeUzavren", "Formulár bude uzatvorený.", null, null, null, null, null, null),
				
		new WSLangSetting("formInterruptFormBudeUzavren", "Nastala kritická chyba, kvôli ktorej bude nutné uzatvoriť formulár.", null, null, null, null, null, null),
		new WSLangSetting("formInterruptFormNelzeOtevrit", "Nastala kritická chyba, kvôli ktorej se nepodarilo otvoriť formulár.", null, null, null, null, null, null),
		
		new WSLangSetting("formChybaAktualizaceBOkna", "Chyba behom aktualizácie B-okna", null, null, null, null, null, null),
		new WSLangSetting("formZaznamNelzeUlozit", "Záznam nie je možné uložiť.", null, null, null, null, null, null),
		new WSLangSetting("formPreSaveChcesUlozit", "Chcete pokračovať?", null, null, null, null, null, null),
		
		new WSLangSetting("formEVerifikaceSelhala", "Nepodarilo sa vykonať kontrolu správnosti vyplnenia dát.", null, null, null, null, null, null),
		///////////////////////
		// WSTableViewerPane //
		///////////////////////					
		new WSLangSetting("tableNepodariloPosunout", "Nepodarilo sa posunúť záznam.", null, null, null, null, null, null),
		new WSLangSetting("tableNelzePosunNahoru", "Prvý záznam v tabuľke nie je možné posunúť nahor.", null, null, null, null, null, null),
		new WSLangSetting("tableNelzePosunDolu", "Posledný záznam v tabuľke nie je možné posunúť dole.", null, null, null, null, null, null),
		new WSLangSetting("tableNelzePosouvatPolozku", "V tabuľke nie je vybraná žiadna položka pre posun.", null, null, null, null, null, null),		
		new WSLangSetting("tableRowNumberChyba", "Chyba behom zisťovania čísla riadku v tabuľke.", null, null, null, null, null, null),
		
		//////////////////////////////
		// WSVectorObjectSelectorPane //
		//////////////////////////////
		new WSLangSetting("voSelektorNepodariloNacistZaznam", "Z dátového zdroja se nepodarilo načítať vybraný záznam.", null, null, null, null, null, null),
		

		// WSFilterForm
		new WSLangSetting("filterFormLoadDataFailed", "Nepodarilo sa načítať dáta do formulára pre nastavenie filtrov.", null, null, null, null, null, null),
		new WSLangSetting("filterFormFiltrProVlastnostChybaPreset", "Porušené nastavenie filtrácie pre pole %p.", null, null, null, null, null, null),
		new WSLangSetting("filterFormIgnorovanFiltrProVlastnost", "Ignorované nastavenie filtrácie pre vlastnosť %p.", null, null, null, null, null, null),
		new WSLangSetting("filterFormZadejteNazevFiltru", "Zadajte názov ukladaného nastavenia filtrácie.", null, null, null, null, null, null),
		new WSLangSetting("filterFormNazevFiltruMusiBytVyplnen", "Názov filtra musí byť vyplnený.", null, null, null, null, null, null),
		new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.message", "Chcete prepísať pôvodne nastavenie filtrácie alebo ho uložiť ako nové?", null, null, null, null, null, null),
		new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.title", "Uloženie nastavenia filtrácie", null, null, null, null, null, null),
		new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.prepsat", "Prepísať", null, null, null, null, null, null), 
		new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.novy", "Nové", null, null, null, null, null, null),
		new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.zrusit", "Zrušiť", null, null, null, null, null, null),
		new WSLangSetting("filterFormChybaPriUlozeniFiltru", "Aktuálne nastavenie filtrácie sa nepodarilo uložiť.", null, null, null, null, null, null), 

		// UserFilterOpenForm
		new WSLangSetting("userFilterOpen.vyberteFiltry", "Vyberte užívateľské nastavenie filtrácie, ktoré chcete otvoriť.", null, null, null, null, null, null),
		new WSLangSetting("userFilterOpen.header", "Voľba uloženého nastavenia filtrácie", null, null, null, null, null, null),
		new WSLangSetting("userFilterOpen.musiteVybratFiltr", "Najskôr musíte vybrať nejaké nastavenie filtrácie", null, null, null, null, null, null),
		new WSLangSetting("userFilterOpen.opravduSmazatFiltr", "Skutočne chcete zmazať vybrané  nastavenie filtrácie?", null, null, null, null, null, null), 
		new WSLangSetting("userFilterOpen.chybaPriMazaniFiltru", "Nastavenie filtrácie sa nepodarilo vymazať.", null, null, null, null, null, null),
		new WSLangSetting("filtrAplikovan", "Práve je aplikovaný filter:", null, null, null, null, null, null), 
		
				
		/////////////////////////
		// WSQueryMultipleForm //
		/////////////////////////		
		new WSLangSetting("queryFormMultipleChybaNacitani", "Chyba pri načítaní položiek pre výber.", null, null, null, null, null, null),				
				
		//////////////////			
		// WSReportImpl //
		//////////////////	
		new WSLangSetting("reportImplNepodariloVytisknout", "Nepodarilo sa vytlačiť tlačovú zostavu.", null, null, null, null, null, null),
		new WSLangSetting("reportImplNeniPripojenaTiskarna", "Nie je pripojená žiadna tlačiareň.", null, null, null, null, null, null),
		////////////////////////			
		// WSQueryReportPanel //
		////////////////////////	
		new WSLangSetting("reportPaneNepodariloNacistSeznamReportu", "Nepodarilo sa načítať zoznam reportov.",	null, null, null, null, null, null),
		///////////////////			
		// WSReportToolbar //
		///////////////////	
		new WSLangSetting("reportNezdarilSeTisk", "Tlač zostavy sa nepodarila.", null, null, null, null, null, null),
		///////////////////////			
		// WSReportPreviewFrame //
		///////////////////////	
		new WSLangSetting("reportChybaZobrazeni", "Behom zobrazenia náhľadu reportu sa vyskytla chyba.", null, null, null, null, null, null),
		///////////////////////			
		// WSReportPdfAction //
		///////////////////////	
		new WSLangSetting("reportNepodariloSePDF", "Nepodarilo se vygenerovať súbor PDF.", null, null, null, null, null, null),
		new WSLangSetting("reportPDFExportUspesny", "Export do PDF prebehol úspešne.", null, null, null, null, null, null),
		/////////////////////////
		// WSReportXLSAction //
		/////////////////////////		
		new WSLangSetting("reportNepodariloSeXls", "Nepodarilo sa vygenerovať súbor Xls.", null, null, null, null, null, null),
		new WSLangSetting("reportNepodariloSeXlsx", "###Nepodařilo se vygenerovat soubor Xlsx.", null, null, null, null, null, null),
		new WSLangSetting("reportXlsExportUspesny", "Export do Xls prebehol úspešne.", null, null, null, null, null, null),		
		new WSLangSetting("reportXlsxExportUspesny", "###Export do Xlsx proběhl úspěšně.", null, null, null, null, null, null),		
		
		new WSLangSetting("reportZadneStranky", "Report neobsahuje žiadne stránky.", null, null, null, null, null, null),
		new WSLangSetting("reportKontaktujteVyrobce", "V reporte sa vyskytla chyba. Kontaktujte výrobcu reportu.", null, null, null, null, null, null),
		new WSLangSetting("reportNebylNalezen", "Report nebol v datovom zdroji nájdený.", null, null, null, null, null, null),
		
		new WSLangSetting("reportTvorbaPrerusena", "Tvorba reportu bola prerušená. Skúste to znovu.", null, null, null, null, null, null),
		
		new WSLangSetting("reportNacitamPocetZaznamu", "###Načítám počet záznamů.", null, null, null, null, null, null),
		new WSLangSetting("reportNepodariloSeNacistPocetZaznamu", "###Počet záznamů se nepodařilo načíst.", null, null, null, null, null, null),
		
		new WSLangSetting("reportChybneHesloJenAscii", "###Zadané heslo bohužel nemůže být použito pro zašifrování tiskové sestavy.\nZadejte prosím heslo bez diakritiky.", null, null, null, null, null, null),

		new WSLangSetting("filePrepsatSoubor", "Chcete súbor prepísať?", null, null, null, null, null, null),		
		//WSExcelUtilsImpl		
		new WSLangSetting("fileNepodariloSeUzavritSoubor", "Nepodarilo sa uzatvoriť súbor.", null, null, null, null, null, null), 
		//////////////////	
		// WSExportExcel //
		//////////////////	
		new WSLangSetting("exportXlsProbehlUspesne", "Export do Excelu prebehol úspešne.", null, null, null, null, null, null),
		new WSLangSetting("exportXlsNeprobehlUspesne", "Export do Excelu se nepodaril.", null, null, null, null, null, null),		
		new WSLangSetting("exportXlsPrekrocenLimitPocetRadek", "###Byl překročen limit pro počet řádek (65536) formátu XLS. Použijte formát XLSX.", null, null, null, null, null, null),	
		////////////////			
		// WSExportXml //
		////////////////				
		new WSLangSetting("exportXmlProbehlUspesne", "Export do XML prebehol úspešne.", null, null, null, null, null, null),		
		new WSLangSetting("exportXmlNeprobehlUspesne", "Export do XML sa nepodaril.", null, null, null, null, null, null),
		new WSLangSetting("exportXmlProgresDesc", "Prebieha export do XML...", null, null, null, null, null, null),
		
		//////////////////
		// WSExportVCard //
		//////////////////	
		new WSLangSetting("exportVCardProbehlUspesne", "Export do vCard prebehol úspešne.", null, null, null, null, null, null),
		new WSLangSetting("exportVCardNeprobehlUspesne", "Export do vCard sa nepodaril.", null, null, null, null, null, null),
		new WSLangSetting("exportVCardProgresDesc", "Prebieha export do vCard...", null, null, null, null, null, null),
		
		///////////////////			
		// WSExportICal //
		///////////////////	
		new WSLangSetting("exportICalProbehlUspesne", "Export do iCal prebehol úspešne.", null, null, null, null, null, null),
		new WSLangSetting("exportICalNeprobehlUspesne", "Export do iCal sa nepodaril.", null, null, null, null, null, null),
		new WSLangSetting("exportICalProgresDesc", "Prebieha export do iCal...", null, null, null, null, null, null),
		
		/////////////
		// ERROR 	//
		/////////////
		
		new WSLangSetting("postgreSQLExceptionNeexistujeKurzSklad", "V tabuľke kurzu neexistuje kurz pre ponuku skladu.", null, null, null, null, null, null),				
		new WSLangSetting("postgreSQLExceptionZapornySklad", "Nie je povolený záporný stav skladu.", null, null, null, null, null, null),		
		new WSLangSetting("postgreSQLExceptionZustavajiVazbyPolozky", "Vo väzobnej tabuľke zostávajú väzby na položku dokladu.", null, null, null, null, null, null),				
		new WSLangSetting("postgreSQLExceptionZustavajiVazbyDoklad", "Vo väzobnej tabuľke zostávajú väzby na doklad.", null, null, null, null, null, null),
		new WSLangSetting("postgreSQLExceptionZPrijemkyCerpaVydejka", "Nie je možné vymazať alebo stornovať príjemku z ktorej už čerpá výdajka.", null, null, null, null, null, null),
		new WSLangSetting("postgreSQLzboziZpolozkyVyskladneno", "Tovar z položky už bol vyskladnený.", null, null, null, null, null, null),
		new WSLangSetting("postgreSQLduplVyrCis", "###Duplicitní výrobní číslo %p.", null, null, null, null, null, null),
		//////////
		// CWizard
		//////////		
		new WSLangSetting("zalohovatDBQuestion", "Chcete pred ukončením programu vykonať zálohovanie účtovníctva firmy?", null, null, null, null, null, null),
		new WSLangSetting("zalohovatDBError", "Chyba pri zálohovaní účtovníctva firmy.", null, null, null, null, null, null),
		new WSLangSetting("zalohovatDBChybaPrikazu", "Chyba pri spustení príkazu pre zálohovanie.", null, null, null, null, null, null),
		new WSLangSetting("zalohovatDBChybaPrejmenovani", "Chyba pri premenovaní súboru s heslami do DB.", null, null, null, null, null, null),
		new WSLangSetting("zalohovatDBChybaPrikazuChmod", "Chyba pri spúšťaní príkazu pre zmenu práv k súboru chmod.", null, null, null, null, null, null),		
		new WSLangSetting("zalohaJizExistuje", "Záloha pod týmto menom už existuje. Prajete si ju prepísať?", null, null, null, null, null, null),
		new WSLangSetting("zalohovatDBChybaUkoncit", "Prajete si aplikáciu ukončiť?", null, null, null, null, null, null),		
		new WSLangSetting("zalohovatDBPGPassNenalezen", "Nie je možné nájsť súbor s nastavením pripojenia do DB.", null, null, null, null, null, null),
		new WSLangSetting("zalohovatNenalezenPgDump", "Nebola nájdena inštalácia nástroja pg_dump. Je PostgreSQL skutočne nainštalovaný?", null, null, null, null, null, null),
		new WSLangSetting("zalohovatNenalezenChmod", "Nebol nájdený príkaz pre zmenu práv k súboru chmod.", null, null, null, null, null, null),
		new WSLangSetting("zalohovatNelzeVytvoritAdresarProPgConf", "Nie je možné vytvoriť adresár pre uloženie súboru s pgconf.", null, null, null, null, null, null),
		new WSLangSetting("zalohovatDBNenalezenPgDump", "Nepodarilo sa nájsť cestu k nástroju na zálohovanie firmy.", null, null, null, null, null, null),

		///////////////////
		// ZALOHOVANI TR //
		///////////////////
		new WSLangSetting("zalohovatServerZalohuje", "Vytváram zálohu firmy...", null, null, null, null, null, null),
		new WSLangSetting("zalohovatPrubeh", "Sťahujem dáta... %p z %p.", null, null, null, null, null, null),
    new WSLangSetting("zalohaNedostatekMista", "Pre zálohu o veľkosti %p nie je dostatok miesta na disku.", null, null, null, null, null, null),
		new WSLangSetting("zalohaSouborNenalezen", "Súbor pre zálohu %p nenájdený alebo k nemu nemáte dostatočné práva.", null, null, null, null, null, null),
		new WSLangSetting("souborNelzeZapisovat", "###K zápisu na dané cestě nemáte dostatečná oprávnění.", null, null, null, null, null, null),
		new WSLangSetting("zalohaProbehlaUspesne", "Zálohovanie prebehlo úspešne.", null, null, null, null, null, null),
		

		///////////////////
		// OBNOVOVANI TR //
		///////////////////
		new WSLangSetting("obnovitDBProbehloUspesne", "Databáza bola úspešne obnovená.", null, null, null, null, null, null),
		new WSLangSetting("obnovitDBPridaniCsUzivatele", "\nNa centrálnom serveri boli pridaní následujúci užívatelia, ktorým je treba zmeniť heslo, aby sa mohli prihlásiť.\n", null, null, null, null, null, null),
		new WSLangSetting("obnovitDBError", "Chyba pri obnove účtovníctva firmy.", null, null, null, null, null, null),		
		new WSLangSetting("obnovitDBSouborNeexistuje", "Súbor so zálohou ešte neexistuje. Prajete si vybrať iný súbor?", null, null, null, null, null, null),
		new WSLangSetting("obnovitDBZadatJmenoServeruTitulek", "Zadajte meno databázy pre novú firmu.", null, null, null, null, null, null),
		new WSLangSetting("obnovitDBZadatJmenoSeveruVyzva", "Meno databázy firmy:", null, null, null, null, null, null),
		new WSLangSetting("obnovitDBServerNezadan", "Nebolo zadané meno súboru. Prajete si meno zadať znovu?", null, null, null, null, null, null),
		new WSLangSetting("obnovitDBNepodariloSePripojit", "Nepodarilo sa pripojiť na centrálny server.", null, null, null, null, null, null),
		new WSLangSetting("obnovitDBNenalezenNastrojPgRestore", "Nepodarilo sa nájsť cestu k nástroju pre obnovenie firmy.", null, null, null, null, null, null),
		new WSLangSetting("obnovitDBChybaPrikazu", "Chyba pri spustení príkazu pre obnovenie databázy.", null, null, null, null, null, null),
		new WSLangSetting("obnovitDBNenalezenPgRestore", "Nebola nájdena inštalácia nástroja pg_restore. Je PostgreSQL skutočne nainštalovaný?", null, null, null, null, null, null),
		new WSLangSetting("obnovitDBChybaPrideleniPrav", "Chyba pri priradzovaní práv databázovým objektom.", null, null, null, null, null, null),	
		new WSLangSetting("obnovitDBChybaOldAppServer", "###Verze databáze firmy %p je novější než verze FlexiBee Serveru.", null, null, null, null, null, null),
				
		new WSLangSetting("connectionBindError", "Nepodarilo sa pripojiť k databáze. Skontrolujte jej adresu a port.", null, null, null, null, null, null),
		new WSLangSetting("connectionCloseError", "Nepodarilo sa ukončiť pripojenie k databáze.", null, null, null, null, null, null),
		new WSLangSetting("connectionBindDetailError", "Nepodarilo sa pripojiť k databáze. Server vrátil chybu: %p", null, null, null, null, null, null),
		new WSLangSetting("dbCreatingError", "Chyba pri vytváraní databázy.", null, null, null, null, null, null),
		new WSLangSetting("dbCreatingImportInitialFailed", "Chyba pri importovaní východzích dát.", null, null, null, null, null, null),
		new WSLangSetting("upgradovatDBChyba", "Nepodarilo sa spustiť upgrade databázy.", null, null, null, null, null, null),
		new WSLangSetting("upgradovatDBChybaSpousteniSkriptu", "Chyba pri aktualizácii databázy. Nepodarilo sa vykonať skript %p.", null, null, null, null, null, null),
		new WSLangSetting("upgradovatDBChybaNahravaniLokCiselniku", "Chyba pri aktualizácii databázy. Nepodarilo sa nahrať lokalizované číselníky.", null, null, null, null, null, null),
		new WSLangSetting("upgradovatDBChybaOpravyLobu", "###Chyba při aktualizaci databáze. Nepodařilo se nastavit práva stávajících příloh.", null, null, null, null, null, null),
		
		
		new WSLangSetting("i18nFieldZobrazitOstatniJazyky", "Zobraziť ostatné jazyky.", null, null, null, null, null, null),					
		new WSLangSetting("i18nFieldSchovatOstatniJazyky", "Skryť ostatné jazyky.", null, null, null, null, null, null),
		
		new WSLangSetting("comboTextAreaTooltip", "Otvoriť v okne.", null, null, null, null, null, null),		
		
		new WSLangSetting("desktopErrorOpeningBrowser", "Nepodarilo sa otvoriť východzí webový prehliadač.\nProsím navštívte adresu %p.", null, null, null, null, null, null),
		new WSLangSetting("desktopErrorOpeningMail", "Nepodaril sa otvoriť východzí poštový klient.\nNapíšte na adresu %p.", null, null, null, null, null, null),
		new WSLangSetting("desktopErrorOpeningFile", "Nepodarilo sa otvoriť súbor %p.\nOtvorte si ho prosím ručne.", null, null, null, null, null, null),
		new WSLangSetting("urlReaction", "https://support.example/reakce/", null, null, null, null, null, null),
		new WSLangSetting("urlSupport", "https://support.example/redirect/support-w10/", null, null, null, null, null, null),
		
		new WSLangSetting("helpChceteOtevritNapoveduKProblemu", "Chcete otvoriť nápovedu k tomuto problému?", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogChybaNacitaniIP", "Nepodarilo sa získať IP adresu miestneho počítača.", null, null, null, null, null, null),
		
		//////////////
		// APLIKACNI
		/////////////
		new WSLangSetting("importUkoncitProcesDotaz", "Skutočne chcete ukončiť prebiehajúci import?", null, null, null, null, null, null),
		new WSLangSetting("featureNotSupportedByLicence", "###Vaše licence Vás neoprávňuje k použití této funkce.", null, null, null, null, null, null),
		new WSLangSetting("importXlsCellLocation", "Riadok %p, stĺpec %p - ", null, null, null, null, null, null),
		new WSLangSetting("importXlsCellLocationProperty", "Riadok %p, vlastnosť %p - ", null, null, null, null, null, null),
		new WSLangSetting("importXlsBunkaNeniString", "bunka nie je reťazec.", null, null, null, null, null, null),
		new WSLangSetting("importXlsBunkaNeniDouble", "bunka nie je desatinné číslo.", null, null, null, null, null, null),
		new WSLangSetting("importXlsBunkaNeniInteger", "bunka nie je celé číslo.", null, null, null, null, null, null),
		new WSLangSetting("importXlsBunkaNeniCalendar", "bunka nie je dátum.", null, null, null, null, null, null),
		new WSLangSetting("importXlsBunkaNeniBoolean", "bunka nie je logická hodnota.", null, null, null, null, null, null),
		new WSLangSetting("importXlsNeniVyplnenoMandatory", "povinná bunka nie je vyplnená.", null, null, null, null, null, null),
		new WSLangSetting("importXlsNeplatnyLokCiselnik", "bunka neobsahuje platny kód lokalizovaného číselníka %p.", null, null, null, null, null, null),
		new WSLangSetting("importXlsSkladKartaNeniVybranTypDokl", "Nie je vybraný typ skladového dokladu.", null, null, null, null, null, null),
		new WSLangSetting("importXlsNeniMozneImportovatNecodableObjekt", "###Není možné vyhledat objekt jinak než podle zkratky (%p).", null, null, null, null, null, null),	
				
		new WSLangSetting("importXmlNeplatnyCiselnik", "%p nie je platný kód lokalizovaného číselníka %p.", null, null, null, null, null, null),
		new WSLangSetting("importXmlNepodporovanyUzel", "Nájdený nepodporovaný uzol %p", null, null, null, null, null, null),
		new WSLangSetting("importXmlNeexistujeStitek", "Neexistuje štítok s kódom %p.", null, null, null, null, null, null),
		new WSLangSetting("importXmlNepodporujeExtId", "%p nepodoruje extern identifikátory.", null, null, null, null, null, null),
		new WSLangSetting("importXmlZaznamObsahujeChybu", "Záznam č. %p obsahuje chybu: %p", null, null, null, null, null, null),
		new WSLangSetting("importXmlNove", "nové", null, null, null, null, null, null),
		new WSLangSetting("importXmlKAktualizaci", "k aktualizácii", null, null, null, null, null, null),
		new WSLangSetting("importXmlKSmazani", "k zmazaniu", null, null, null, null, null, null),		
		new WSLangSetting("importXmlChceteProvestImport", "Chcete uskutočniť import následujúcich záznamov?", null, null, null, null, null, null),
		new WSLangSetting("importXlsNeproslaValidace", "Nepodarilo sa zvalidovať objekt.", null, null, null, null, null, null),
		new WSLangSetting("importXlsNeexistujeObjekt", "Neexistuje objekt typu %p s hodnotou kódu %p.", null, null, null, null, null, null),
		new WSLangSetting("importXlsImportProbehlUspesne", "Import prebehol úspešne.", null, null, null, null, null, null),
		new WSLangSetting("importXlsImportSeNezdaril", "Import sa nepodaril.", null, null, null, null, null, null),
		new WSLangSetting("importXlsNepodariloSeNacistSoubor", "Nepodarilo sa načítať súbor pre import.", null, null, null, null, null, null),
		new WSLangSetting("importXlsChybnyFormatXls", "Súbor sa nepodarilo načítať.\nChcete zobraziť nápovedu k problému?", null, null, null, null, null, null),
		new WSLangSetting("importXlsPolozkuNelzeOdstranit", "Vybraná položka musí byť importovaná.", null, null, null, null, null, null),
		new WSLangSetting("importSeNepodarilZDuvodu", "Import z %p sa nepodaril.\nOpravte problémy popísané nižšie a skúste import znova.", null, null, null, null, null, null),
		new WSLangSetting("importSkoncilSVarovanim", "Import z %p skončil s varovaním.\nSkontrolujte varovanie nižšie, prípadne import opakujte.", null, null, null, null, null, null),
		new WSLangSetting("importXlsZadnaNovaDataNebylaNaimportovana", "Žiadne nové dáta neboli nájdené.", null, null, null, null, null, null),
		new WSLangSetting("importXlsNepodariloSeOtevritSoubor", "Súbor sa nepodarilo otvoriť.", null, null, null, null, null, null),			
		new WSLangSetting("importXlsSelhalZapisDoSouboru", "Zlyhal zápis do súboru.", null, null, null, null, null, null),
		new WSLangSetting("importXmlObjektNepodporujeExterniId", "%p nepodporuje externý id.", null, null, null, null, null, null),
		
		new WSLangSetting("importXmlNeopravnenyUpdate", "Nemáte oprávnenie na zmenu záznamu v tabuľke %p.", null, null, null, null, null, null),
		new WSLangSetting("importXmlNeopravnenyCreate", "Nemáte oprávnenie na vytvorenie záznamu v tabuľke %p.", null, null, null, null, null, null),
		new WSLangSetting("importXmlSchaziPravoZamykat", "Nemáte oprávnenie k zamykaniu dokladov.", null, null, null, null, null, null),
		new WSLangSetting("importXmlJeZamceno", "Záznam je uzámknutý.", null, null, null, null, null, null),
		new WSLangSetting("importXmlNonScalarIdValue", "Hodnota '%p' elementu '%p' nie je skalárna.", null, null, null, null, null, null),
		new WSLangSetting("importXmlIdentRuznychObjektu", "Identifikátor %p špecifikuje iný záznam než %p.", null, null, null, null, null, null),
		new WSLangSetting("importXmlEmptyIdentifier", "Prázdna hodnota identifikátora (%p).", null, null, null, null, null, null),
		new WSLangSetting("importXmlActionNotSupported", "###Atribut 'action' obsahuje špatnou hodnotu. Pro daný objekt smí obsahovat jen: %p", null, null, null, null, null, null),		
		
		new WSLangSetting("aplikacniNastaveniChybaNacitani", "Súbor %p s aplikačným nastavením nie je možné načítať.", null, null, null, null, null, null),
		new WSLangSetting("aplikacniNastaveniChybaZapisu", "Nepodarilo sa uložiť nastavenie aplikácie.", null, null, null, null, null, null),
		
		new WSLangSetting("filterFind", "Hľadať: ", null, null, null, null, null, null),
		
		new WSLangSetting("scannerNoCodeEntered", "###Časový limit pro zadání EAN kódu vypršel.", null, null, null, null, null, null),
		new WSLangSetting("scannerEnterKeyStroke", "Prefix EAN čítačky:", null, null, null, null, null, null),
		new WSLangSetting("scannerEnterKeyStrokeTitle", "Zadajte hodnotu", null, null, null, null, null, null),
		
		new WSLangSetting("mailDefaultBody", "Dobrý deň,\n\nv prílohe Vám zasielame sľúbený dokument.\n\nS pozdravom\n\n", null, null, null, null, null, null),
		new WSLangSetting("mailDefaultFooter", "Vygenerované ekonomickým systémom %p", null, null, null, null, null, null),
		
		new WSLangSetting("mailNepodariloSeOdeslat", "Nepodarilo sa odoslať e-mail.", null, null, null, null, null, null),
		
		/////////////////////
		// ERROR HLASKY CS //
		/////////////////////
		new WSLangSetting("centServerChybneJmenoCiHeslo", "Zadané meno alebo heslo nebolo správne.", null, null, null, null, null, null),
		new WSLangSetting("centServerChybaKomunikace", "Pri komunikácii s centrálnym serverom nastala chyba.", null, null, null, null, null, null),
		new WSLangSetting("centServerChybaNavazani", "Pri nadväzovaní spojenia s centrálnym serverom nastala chyba.", null, null, null, null, null, null),
		new WSLangSetting("centServerChybaIO", "Vstupno/výstupná chyba pri komunikácii s centrálnym serverom.", null, null, null, null, null, null),
		new WSLangSetting("centServerNepripojen", "Nie ste pripojení k centrálnemu serveru.", null, null, null, null, null, null),
		new WSLangSetting("centServerBlokovanyUzivatel", "Zadaný užívateľský účet je blokovaný.", null, null, null, null, null, null),
		
		new WSLangSetting("centServerNotAuthorizedOperation", "Užívateľ nemá oprávnenie (%p) k vykonaniu požadovanej operácie.", null, null, null, null, null, null),
		new WSLangSetting("centServerCompanyStateException", "Firma '%p' je v stave '%p'.", null, null, null, null, null, null),
		new WSLangSetting("centServerNotApplicationUser", "###Uživatel typu %p není oprávněn používat uživatelské rozhraní.", null, null, null, null, null, null),
		new WSLangSetting("centServerStartingException", "###Centrální server startuje, prosím vyčkejte.", null, null, null, null, null, null),
				
		new WSLangSetting("taskMonitorEndTasksQuestion", "Na pozadí bežia nedokončené úlohy. Dôrazne doporučujeme počkať na ich dokončenie.", null, null, null, null, null, null),
		
		// PREKLADOVE
		new WSLangSetting("souborJizExistuje", "Súbor s týmto menom už existuje. Prajete si ho prepísať?", null, null, null, null, null, null),		
		
		// WIZARDY NOVE
		new WSLangSetting("hromZmenyWizard.header", "Nastavenie hromadnej zmeny", null, null, null, null, null, null),					
		new WSLangSetting("hromZmenyWizard.vyberte", "Vyberte pole a zadajte požadovanú hodnotu.", null, null, null, null, null, null),
		new WSLangSetting("hromZmenyWizard.updateDotaz", "Skutočne chcete vykonať hromadnú zmenu?", null, null, null, null, null, null),
		new WSLangSetting("hromZmenyWizard.updateError", "Hromadnú zmenu se nepodarilo vykonať.", null, null, null, null, null, null),
		new WSLangSetting("hromZmenyWizard.nothingSelected", "###Není vybraná žádná položka.", null, null, null, null, null, null),
		
		new WSLangSetting("manyToManyCtrl.OdeberVyberObjekt", "Nejprv musíte zvoliť objekt, ktorý sa má odobrať.", null, null, null, null, null, null),
		
		new WSLangSetting("progressDlg.ukoncitProcesDotaz", "Skutočne chcete ukončiť prebiehajúci proces?", null, null, null, null, null, null),
		new WSLangSetting("progressDlg.ukoncitUlozitProcesDotaz", "###Probíhající proces bude ukončen. Přejete si uložit provedené změny?", null, null, null, null, null, null),
		new WSLangSetting("inputParamContr.nevyplnen", "Parameter '%p' musí byť vyplnený.", null, null, null, null, null, null),
		new WSLangSetting("massUpdateProgressInfo", "Prebieha hromadná zmena...", null, null, null, null, null, null),
		new WSLangSetting("authSessionClosed", "###Vaše sezení bylo ukončeno.", null, null, null, null, null, null),		
		new WSLangSetting("pleaseRelogin", "###Přihlašte se prosím znovu.", null, null, null, null, null, null),
		new WSLangSetting("versionWarning", "###Spustili jste testovací verzi, při jejím použití dojde k nevratnému poškození dat.\nTato verze je určena pro ověření nových funkcí ABRA FlexiBee\na nesmí být použita v produkčním prostředí, proto vždy pracujte pouze s kopií dat.", null, null, null, null, null, null),
		new WSLangSetting("licencePoRentToInfo", "Skontrolujte, prosím, úhradu poplatku za používanie ABRA FlexiBee po %p. V prípade nejasností kontakujte ", null, null, null, null, null, null),
		new WSLangSetting("licenceBudeZablokovanaInfo", "Z dôvodu neuhradenia poplatku za používanie ABRA FlexiBee po %p, bude služba čoskoro pozastavená. Skontrolujte, prosím, jeho úhradu. V prípade nejasností kontakujte ", null, null, null, null, null, null),
		new WSLangSetting("licenceReadOnlyInfo", "Z dôvodu neuhradenia poplatku za používanie ABRA FlexiBee po %p, je služba prístupná iba pre čítanie. Skontrolujte, prosím, jeho úhradu. V prípade nejasností kontakujte ", null, null, null, null, null, null),
		new WSLangSetting("loginDialogBlokovanaLicenceUzivatele", "Zadaný uživateľ má blokovanú licenciu: %p V prípade nejasností kontaktujte ", null, null, null, null, null, null),
		new WSLangSetting("licenseObchOddeleniLink", "obchodné oddelenie", null, null, null, null, null, null),
		new WSLangSetting("licenseAFB", "ABRA FlexiBee.", null, null, null, null, null, null),						
		new WSLangSetting("licenseRentToExpiredTitle", "Uplynutí doby prenájmu licencie", null, null, null, null, null, null),						
		new WSLangSetting("licenseBlockedTitle", "Zablokovaná licencie", null, null, null, null, null, null),						
		new WSLangSetting("licenceRentToExpired", "licencie má vypršaný pronájom.", null, null, null, null, null, null),
		new WSLangSetting("licenceRentToExpiredShutDown", "Z dôvodu neuhradenia poplatku za používanie ABRA FlexiBee po %p, je služba zablokována. Skontrolujte, prosím, jeho úhradu. V prípade nejasností kontakujte ", null, null, null, null, null, null),
		new WSLangSetting("licenceReadOnlyDialog", "Licence nemá vyplnené dátum platnosti, a preto je služba prístupná iba pre čítanie. Prosím kontaktujte ", null, null, null, null, null, null),
		
		// Mesice
		new WSLangSetting("month0", "január", null, null, null, null, null, null),
		new WSLangSetting("month1", "február", null, null, null, null, null, null),
		new WSLangSetting("month2", "marec", null, null, null, null, null, null),
		new WSLangSetting("month3", "april", null, null, null, null, null, null),				
		new WSLangSetting("month4", "máj", null, null, null, null, null, null),
		new WSLangSetting("month5", "jún", null, null, null, null, null, null),
		new WSLangSetting("month6", "jul", null, null, null, null, null, null),				
		new WSLangSetting("month7", "august", null, null, null, null, null, null),
		new WSLangSetting("month8", "september", null, null, null, null, null, null),
		new WSLangSetting("month9", "október", null, null, null, null, null, null),
		new WSLangSetting("month10", "november", null, null, null, null, null, null),		
		new WSLangSetting("month11", "december", null, null, null, null, null, null),
				
		// DULEZITE HLASKY
		new WSLangSetting("xmlStreamExceptionContentIsNotAllowedInProlog", "###Soubor neobsahuje validní XML.\n(Content is not allowed in prolog)",  null, null, null, null, null, null),
		new WSLangSetting("xmlStreamExceptionInvalidByte1ofUTF8", "###Importovaný soubor XML se pokoušíme načíst v kódování UTF-8, ale soubor\nje pravděpodobně uložen v jiném kódování. Požádejte o soubor uložený\nv kódování UTF-8 nebo jej v tomto kódování uložte sami.",  null, null, null, null, null, null),
		new WSLangSetting("longExceptionMessageCut", "###Zbytek textu oříznut.",  null, null, null, null, null, null)
		};
		// The returned array also carries values that are not messages. "urlReaction" and
		// "urlSupport" hold address strings. "month0" to "month11" hold month names with
		// zero-based numbering: month0 is "január", month11 is "december", twelve entries in all.
		// Several texts keep trailing characters as part of the value, such as
		// "importXlsCellLocation" ending in "- " and the licence notices ending in a space.
		return MESSAGES;		
	}
	
	
	/**
	 * Builds label texts, again with only key and text set. Some values keep layout characters as
	 * part of the text: "formETitleNew" starts with " - ", while "operace" and "filterFind" end in
	 * ": ". The four "multiPdfMail…LB"/"Uvod" labels are wrapped in <html>…</html>, one of them
	 * with a <br> break. "filterFind" also appears in getMessages with the same text. "pridat" and
	 * "odebrat" appear in getActions with the captions "U" and "D", so each group keeps its own
	 * value for those keys.
	 */
	public WSLangSetting[] getLabels() {		
		//////////////
		// LABELS 	//
		//////////////
		WSLangSetting[] LABELS = new WSLangSetting[] {	
		new WSLangSetting("oProgramu", "O aplikácii FlexiBee", null, null, null, null, null, null),
		new WSLangSetting("directoryBackup", "Záloha dát", null, null, null, null, null, null),
		new WSLangSetting("directoryExport", "Export", null, null, null, null, null, null),
		new WSLangSetting("directoryImport", "Import", null, null, null, null, null, null),
		
		/// spolecne ///
		new WSLangSetting("chyba", "Chyba", null, null, null, null, null, null),			
		new WSLangSetting("informace", "Informácia", null, null, null, null, null, null),
		new WSLangSetting("varovani", "Varovanie", null, null, null, null, null, null),
		new WSLangSetting("dotaz", "Otázka", null, null, null, null, null, null),
		new WSLangSetting("interniChyba", "Interná chyba", null, null, null, null, null, null), 
		new WSLangSetting("neniImplementovano", "Táto funkcia nie je zatiaľ implementovaná.", null, null, null, null, null, null),
		
		// tester
		new WSLangSetting("testerPane", "TesterPane", null, null, null, null, null, null),
		////////////
		// QUERY  //
		////////////				
		// QueryDialogMulti
		new WSLangSetting("zaskrtnuto", "Zaškrtnuté", null, null, null, null, null, null),
		new WSLangSetting("nezaskrnuto", "Nezaškrtnuté", null, null, null, null, null, null),										
		
		// ListChooserForm
		new WSLangSetting("pridat", "Pridať", null, null, null, null, null, null),
		new WSLangSetting("odebrat", "Odobrať", null, null, null, null, null, null),
		new WSLangSetting("upravit", "Upraviť", null, null, null, null, null, null),
		new WSLangSetting("operace", "Operácia: ", null, null, null, null, null, null),
		new WSLangSetting("hodnota1", "Hodnota1: ", null, null, null, null, null, null),
		new WSLangSetting("hodnota2", "Hodnota2: ", null, null, null, null, null, null),
		new WSLangSetting("od", "Od", null, null, null, null, null, null),
		new WSLangSetting("do", "Do", null, null, null, null, null, null),
		
		//SORTING DIALOG
		new WSLangSetting("razeni", "Radenie", null, null, null, null, null, null),
		new WSLangSetting("neomezen", "Neobmedzený", null, null, null, null, null, null),
		new WSLangSetting("neomezena", "Neobmedzená", null, null, null, null, null, null),
		
		// Staly Stav
		new WSLangSetting("staleStateDatabaze", "databáza", null, null, null, null, null, null),
		new WSLangSetting("staleStateUzivatel", "užívateľ", null, null, null, null, null, null),
		new WSLangSetting("vlastnost", "Vlastnosť", null, null, null, null, null, null),
		new WSLangSetting("vaseHodnota", "vaša hodnota", null, null, null, null, null, null),
		new WSLangSetting("hodnotaVDatabazi", "hodnota v databáze", null, null, null, null, null, null),
		
		// LINK LABEL
		new WSLangSetting("linkLabelTooltip", "Otvorí prehliadač na adrese: ", null, null, null, null, null, null), 
		
		/////////////////////
		// FILTR			//
		/////////////////////
		new WSLangSetting("filter.obsahuje", "obsahuje", null, null, null, null, null, null),
		new WSLangSetting("filter.neobsahuje", "neobsahuje", null, null, null, null, null, null),
		new WSLangSetting("filter.rovno", "rovné", null, null, null, null, null, null),
		new WSLangSetting("filter.nerovno", "nerovné", null, null, null, null, null, null),
		new WSLangSetting("filter.zacinaS", "začína s", null, null, null, null, null, null),
		new WSLangSetting("filter.inelements", "obsahujú", null, null, null, null, null, null),
		new WSLangSetting("filter.notinelements", "neobsahujú", null, null, null, null, null, null),
		new WSLangSetting("filter.konci", "končí", null, null, null, null, null, null),
		new WSLangSetting("filter.odDo", "od..do", null, null, null, null, null, null),
		new WSLangSetting("filter.od", "od", null, null, null, null, null, null),
		new WSLangSetting("filter.do", "do", null, null, null, null, null, null),
		new WSLangSetting("filter.prazdny", "prázdny", null, null, null, null, null, null),
		new WSLangSetting("filter.neprazdny", "neprázdny", null, null, null, null, null, null),
		new WSLangSetting("filter.mensiNez", "menší než", null, null, null, null, null, null),
		new WSLangSetting("filter.mensiNeboRovnoNez", "menšie alebo rovné ako", null, null, null, null, null, null),
		new WSLangSetting("filter.vetsiNez", "väčšie ako", null, null, null, null, null, null),
		new WSLangSetting("filter.vetsiNeboRovnoNez", "väčšie alebo rovné ako", null, null, null, null, null, null),
		new WSLangSetting("filter.ano", "áno", null, null, null, null, null, null),
		new WSLangSetting("filter.ne", "nie", null, null, null, null, null, null),
		new WSLangSetting("filter.interval", "v", null, null, null, null, null, null),
		new WSLangSetting("filter.neinterval", "nie je v", null, null, null, null, null, null),
		new WSLangSetting("filter.dnyPredPo", "počet dní pred/po", null, null, null, null, null, null),
		new WSLangSetting("filter.or", "alebo", null, null, null, null, null, null),
		new WSLangSetting("filter.and", "a zároveň", null, null, null, null, null, null),
		new WSLangSetting("filter.kodableOmezeno", "%p rovné %p", null, null, null, null, null, null),
		new WSLangSetting("filter.inSubtree", "%p v podstrome %p", null, null, null, null, null, null),
		
		
		/////////////////////
		// FINDDIALOG		//
		/////////////////////
		new WSLangSetting("findFormNajitVeSloupci", "Nájsť v stĺpci", null, null, null, null, null, null),
		new WSLangSetting("findFormHledat", "Hľadať", null, null, null, null, null, null), 		
		new WSLangSetting("findFormDolu", "dole", null, null, null, null, null, null),
		new WSLangSetting("findFormVse", "všetko", null, null, null, null, null, null),
		new WSLangSetting("findFormDokonceno", "Prehľadávanie tabuľky bolo dokončené.", null, null, null, null, null, null),
		new WSLangSetting("findFormNenalezeno", "Nebol nájdený žiadny záznam splňujúci danú podmienku pre stĺpec '%p'.", null, null, null, null, null, null),
		new WSLangSetting("findFormKonecTabulky", "Bol dosiahnutý koniec tabuľky. Hľadať od začiatku?", null, null, null, null, null, null),
		
		
		//////////////////////
		// COLUMN PANEL 	//
		/////////////////////
		new WSLangSetting("columnsNezobrazenaPole", "Nezobrazené polia", null, null, null, null, null, null),
		new WSLangSetting("columnsZobrazenaPole", "Zobrazené polia", null, null, null, null, null, null),
		new WSLangSetting("orderRaditPodlePole", "Radiť podľa polí", null, null, null, null, null, null),
		
		////////////////
		// ATTR LIST 	//
		/////////////////				
		new WSLangSetting("attrListItems", "Zoznam položiek", null, null, null, null, null, null),
		new WSLangSetting("attrListAttributes", "Vlastnosti položky", null, null, null, null, null, null),
		
		//////////////////////////	
		// LIST CHOOSER FORM 	//
		//////////////////////////			
		new WSLangSetting("listChooserFormDostPole", "Dostupné polia", null, null, null, null, null, null),
		new WSLangSetting("listChooserFormDostHodnoty", "Dostupné hodnoty", null, null, null, null, null, null),
		new WSLangSetting("listChooserFormVybPole", "Vybrané polia", null, null, null, null, null, null),
		new WSLangSetting("listChooserFormVybHodnoty", "Vybrané hodnoty", null, null, null, null, null, null),
		
		//////////////////////////////	
		// LIST CHOOSER WIZARD FORM 	//
		//////////////////////////////		
		new WSLangSetting("listChooserWizardForm.musiteVybratPolozku", "Najskôr musíte vybrať nejakú položku.", null, null, null, null, null, null),
		
		//////////////////////////	
		// E - FORM 					//
		//////////////////////////		
		new WSLangSetting("formETitleNew", " - Nový záznam", null, null, null, null, null, null), 
		new WSLangSetting("formETitleEdit", " - Zmena záznamu", null, null, null, null, null, null),
		new WSLangSetting("voFieldDefaultTooltip", "Stlačte klávesu F2 pre zobrazenie dialógu výberu", null, null, null, null, null, null),
		
		//////////////////////////	
		// CISELNIK				//
		//////////////////////////
		new WSLangSetting("ciselnikRokPlatnost", "Platnosť sa udáva v kalendárnych rokoch, pre neobmedzenú platnosť zadajte 0-9999.", null, null, null, null, null, null),		
		new WSLangSetting("ciselnikObdPlatnost", "Platnosť sa udáva v účtovných obdobiach, pre neobmedzenú platnosť nechajte polia nevyplnené.", null, null, null, null, null, null),
		//////////
		// ABOUT
		//////////		
		new WSLangSetting("aboutDialogPopis", "Ekonomický software.", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogAutori", "Autori", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogDistributor", "Distribúcia a podpora", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogPodpora", "Pre podporu navštívte stránky:", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogDetaily", "Detaily o aplikácii", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogAutoriPopis", "Kontakt na autorov programu.", null, null, null, null, null, null), 
		new WSLangSetting("aboutDialogVlastnost", "Vlastnosť", null, null, null, null, null, null), 		
		new WSLangSetting("aboutDialogHodnota", "Hodnota", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogVerze", "Verzia", null, null, null, null, null, null),		
		new WSLangSetting("aboutDialogVerzeCentralServeru", "Verzia centrálneho servera", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogVerzeCentralDatabase", "Verzia centrálnej databázy", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogVerzeDatabazeFirmy", "Verzia databázy firmy", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogVerzeJavy", "Verzia Javy", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogVerzeJavyServer", "###Verze Javy na serveru", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogOperacniSystem", "Operačný systém", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogPamet", "Pamäť (akt./halda/celk.)", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogJazyk", "Jazyk", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogGrafickeProstredi", "Grafické prostredie", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogDetailyDBServeru", "Databázový server", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogIPAdresa", "IP adresa", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogCsAdresa", "Adresa centrálneho servera", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogDobaOdezvy", "Doba odozvy (akt./min./max./priem.)", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogDobaOdezvyWeb", "###Odezva webu (akt./min./max./prům./ztráta)", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogDobaOdezvyProxy", "###Odezva proxy (akt./min./max./prům./ztráta)", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogWeb", "Web:", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogMail", "E-mail:", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogTel", "Telefón:", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogAutoriPodpora", "Podpora:", null, null, null, null, null, null),
		new WSLangSetting("aboutDialogAutoriObchod", "Obchod:", null, null, null, null, null, null),
		
		// STATUS BAR
		new WSLangSetting("statusBar.cisloZakaznika", "ČZ:", null, null, null, null, null, null),
		
		///////////////////////////////////
		// TALKBACK						//
		//////////////////////////////////
		new WSLangSetting("talkbackTitle", "Chyba aplikácie", null, null, null, null, null, null),
		new WSLangSetting("talkbackDescriptionUnknownError", "V aplikácii sa vyskytla chyba.", null, null, null, null, null, null),		
		new WSLangSetting("talkbackDescriptionConnectionError", "Komunikácia s dátovým serverom bola prerušená v dôsledku chyby siete.", null, null, null, null, null, null),		
		new WSLangSetting("talkbackDescriptionHowSendInfo", "Ťuknutím na tlačidlo Odoslať informáciu o chybe odošlete chybové hlásenie.", null, null, null, null, null, null),		
		new WSLangSetting("talkbackDetail", "Detail chyby:", null, null, null, null, null, null),		
		new WSLangSetting("talkbackDetailUnknown", "Detail chyby sa nepodarilo získať.", null, null, null, null, null, null),
		
		////////////////////////////////////
		// FILTER FORM VYBER MULTIPLE 	 //
		////////////////////////////////////
		new WSLangSetting("filterFormVyberMultipleTitle", "Výber požadovaných polí", null, null, null, null, null, null),
		new WSLangSetting("filterFormMultipleAndFilter", "Všetky", null, null, null, null, null, null),
		new WSLangSetting("filterFormMultipleOrFilter", "Aspoň jeden", null, null, null, null, null, null),
		new WSLangSetting("filterFormMultipleNoneFilter", "Žiadny", null, null, null, null, null, null),
		new WSLangSetting("filterFormPrivatni", "Privátny", null, null, null, null, null, null),
		
		////////////////////////////////////
		// PROGRES DLG	 				 //
		////////////////////////////////////
		new WSLangSetting("progressDesc", "Čakajte prosím...", null, null, null, null, null, null),
		new WSLangSetting("progressInterupted", "Ukončujem proces...", null, null, null, null, null, null),
		new WSLangSetting("databazeProgressPripojeniDesc", "Pripojujem sa k dátovému zdroju...", null, null, null, null, null, null),
		new WSLangSetting("databazeFirmyNepripojena", "Nie ste pripojení k databáze firmy.", null, null, null, null, null, null),
		new WSLangSetting("poslatReakciOsloveni", "Môžete nám poslať reakciu:", null, null, null, null, null, null),
		
		/////////////////
		// REPORT		//
		/////////////////
		new WSLangSetting("reportJazykReportu", "Jazyk reportu", null, null, null, null, null, null),
		new WSLangSetting("reportVyberReportu", "Výber tlačovej zostavy", null, null, null, null, null, null),			
		new WSLangSetting("reportNahledTisku", "Náhľad tlače", null, null, null, null, null, null),
		new WSLangSetting("reportVytiskl", "Vytlačil", null, null, null, null, null, null),
		new WSLangSetting("reportTisknoutRozsirenouVerzi", "Rozšírená verzia tlačovej zostavy", null, null, null, null, null, null),
		new WSLangSetting("reportTisknoutVodiciCary", "Tlačiť vodiace čiary", null, null, null, null, null, null),
		new WSLangSetting("reportTisknoutVse", "Všetky záznamy", null, null, null, null, null, null),
		new WSLangSetting("reportTisknoutAktualniZaznam", "Aktuálny záznam", null, null, null, null, null, null),
		new WSLangSetting("reportTisknoutVybrane", "Vybrané záznamy", null, null, null, null, null, null),
		new WSLangSetting("reportTisknoutZaznamyOdDo", "Záznamy", null, null, null, null, null, null),
		new WSLangSetting("reportProgresDesc", "Prebieha plnenie reportu...", null, null, null, null, null, null),
		new WSLangSetting("exportOtevritPoUlozeni", "Po uložení otvoriť v Excele", null, null, null, null, null, null),
		new WSLangSetting("exportProgresDesc", "Prebieha export do Excelu...", null, null, null, null, null, null),
		
		////////////////////////////////////
		// WSEXPORTDLG	 				 //
		////////////////////////////////////
		new WSLangSetting("exportVyberteSloupce", "Vyberte stĺpce, ktoré sa majú exportovať", null, null, null, null, null, null),
		new WSLangSetting("exportVybraneSloupce", "Exportované stĺpce", null, null, null, null, null, null),
		new WSLangSetting("exportNevybraneSloupce", "Neexportované stĺpce", null, null, null, null, null, null),
		new WSLangSetting("exportXlsNativni", "###Exportovat ve formátu vhodném pro import", null, null, null, null, null, null),
		
		////////////////////////////////////
		// ZALOHOVANI					//
		////////////////////////////////////		
		new WSLangSetting("zalohaProgressTitle", "Zálohujem firmu...", null, null, null, null, null, null),
		
		///////////////////
		// OBNOVOVANI 	//
		///////////////////
		new WSLangSetting("obnovitDBProgressTitle", "Obnovujem firmu...", null, null, null, null, null, null),		
		new WSLangSetting("upgradovatDBSpousteniSkriptu", "Spúšťam skripty na aktualizáciu databázy firmy...", null, null, null, null, null, null),
		
		////////////////////
		// IMPORTXLS	   //
		////////////////////
		new WSLangSetting("importXlsVyplnenoPriImportu", "Vyplnené pri importe", null, null, null, null, null, null),
		new WSLangSetting("importXlsVyberteSloupce", "Vyberte stĺpce pre import", null, null, null, null, null, null),
		new WSLangSetting("importXlsVybraneSloupce", "###Vybrané sloupce", null, null, null, null, null, null),
		new WSLangSetting("importXlsDostupneSloupce", "###Dostupné sloupce", null, null, null, null, null, null),		
		new WSLangSetting("importXlsProbihaImport", "Prebieha import...", null, null, null, null, null, null),
		new WSLangSetting("importXlsVysledekImportu", "Výsledok importu", null, null, null, null, null, null),
		new WSLangSetting("importXlsVyberTabulky", "Ktorú tabuľku chcete importovať?", null, null, null, null, null, null),
		
		// Verifikace
		new WSLangSetting("importXlsMinLength", "min. dĺžka", null, null, null, null, null, null),
		new WSLangSetting("importXlsMaxLength", "max. dĺžka", null, null, null, null, null, null),
		new WSLangSetting("importXlsMinValue", "min. hodnota", null, null, null, null, null, null),
		new WSLangSetting("importXlsMaxValue", "max.hodnota", null, null, null, null, null, null),
		new WSLangSetting("importXlsDigits", "počet číslic", null, null, null, null, null, null),
		new WSLangSetting("importXlsObject", "objekt", null, null, null, null, null, null),		
		new WSLangSetting("importXlsInteger", "celé číslo", null, null, null, null, null, null),
		new WSLangSetting("importXlsNumeric", "desatinné číslo", null, null, null, null, null, null),
		new WSLangSetting("importXlsString", "reťazec", null, null, null, null, null, null),
		new WSLangSetting("importXlsDate", "dátum", null, null, null, null, null, null),
		new WSLangSetting("importXlsDatetime", "dátum a čas", null, null, null, null, null, null),
		new WSLangSetting("importXlsLogic", "logická hodnota", null, null, null, null, null, null),
		
		new WSLangSetting("importXlsVlastnostiSloupcu", "Vlastnosti importovaných stĺpcov", null, null, null, null, null, null),
		
		/////////////////////
		// FILTR FIND		//
		/////////////////////
		new WSLangSetting("filterFind", "Hľadať: ",  null, null, null, null, null, null),
		
		///////////////////////////
		// SETTINGS - KOSMETIKA?  
		///////////////////////////
		new WSLangSetting("settingColumnsDefaultDeleteColSettings", "Vymazať existujúce nastavenie stĺpcov všetkých užívateľov a použiť toto.",  null, null, null, null, null, null),

		///////////////////////////
		// FILE CHOOSER
		////////////////////////////
		new WSLangSetting("fileChooserSesitMicrosftExcel", "Zošit Microsoft Office Excel", null, null, null, null, null, null),
		new WSLangSetting("fileChooserSesitMicrosftExcelXlsx", "Zošit Microsoft Office Excel", null, null, null, null, null, null),
		new WSLangSetting("fileChooserTalretroXml", "FlexiBee XML", null, null, null, null, null, null),
		new WSLangSetting("fileChooserZip", "###ZIP archiv", null, null, null, null, null, null),
		new WSLangSetting("fileFilterPdf", "Adobe PDF", null, null, null, null, null, null),
		new WSLangSetting("fileFilterVcf", "Vizitky vCard", null, null, null, null, null, null),
		new WSLangSetting("fileFilterIcal", "Kalendáre iCal", null, null, null, null, null, null),
		new WSLangSetting("fileFilterTxt", "Textový súbor", null, null, null, null, null, null),
		new WSLangSetting("migraceNazevSouboru", "Migrácia", null, null, null, null, null, null),
		
		/////////////////
		// OPEN WINDOW //
		/////////////////
		new WSLangSetting("openWindowStart", "Otvoriť", null, null, null, null, null, null),
		new WSLangSetting("openWindowInNew", "v novom okne", null, null, null, null, null, null),
		
		///////////////////
		// multiPdfMail //
		///////////////////
		new WSLangSetting("multiPdfMailUvod", "<html>Vo výbere je zastúpena firma viackrát.<br>Chcete pre túto firmu zoskupiť doklady do 1 správy alebo ich poslať samostatne?</html>", null, null, null, null, null, null),
		new WSLangSetting("multiPdfMailNMailuPrijemciLB", "<html>Každý doklad priloží ako prílohu do samostatného mailu.</html>", null, null, null, null, null, null),
		new WSLangSetting("multiPdfMail1MailPrijemciLB", "<html>Z dokladov pre konkrétnu firmu urobí jednu prílohu do samostatného mailu.</html>", null, null, null, null, null, null),
		new WSLangSetting("multiPdfMail1MailVsechnaDataLB", "<html>Zo všetkých dokladov urobí jednu prílohu a priloží ju do samostatného mailu.</html>", null, null, null, null, null, null),
		
		
		new WSLangSetting("hromZmenyWizard.pole", "Pole", null, null, null, null, null, null),
		new WSLangSetting("hromZmenyWizard.hodnota", "Hodnota", null, null, null, null, null, null),
		
		new WSLangSetting("manyToMany.vyberteTitle", "Vyberte ", null, null, null, null, null, null),
				

		/////////////////
		// WIZARD GRAFU
		/////////////////
		new WSLangSetting("chartWizard.typGrafu.header", "Typ grafu", null, null, null, null, null, null),
		new WSLangSetting("chartWizard.typGrafu.vyberte", "Vyberte typ grafu.", null, null, null, null, null, null),
		new WSLangSetting("chartWizard.typGrafu.oblastni", "Oblastný", null, null, null, null, null, null),
		new WSLangSetting("chartWizard.typGrafu.sloupcovy", "Stĺpcový", null, null, null, null, null, null),
		new WSLangSetting("chartWizard.typGrafu.carovy", "Čiarový", null, null, null, null, null, null),
		new WSLangSetting("chartWizard.typGrafu.kolacovy", "Koláčový", null, null, null, null, null, null),
		
		/////////////////
		// ostatní
		/////////////////
		new WSLangSetting("chart.data.ostatni", "Ostatné", null, null, null, null, null, null), 
		
		/////////////////////		
		// ZALOHOVAT DB TR //
		/////////////////////		
		new WSLangSetting("zalohovatDBUkoncit", "###Po úspěšném zálohování ihned ukončit", null, null, null, null, null, null),
		
		
		// SKONSOLIDOVAT SO STAROU MNOZINOU !!!
		new WSLangSetting("remoteLogoutHeading", "###Vzdálené odhlášení", null, null, null, null, null, null),
		new WSLangSetting("remoteLogoutQuestion", "###Váš účet je současně používán i na jiném zařízení.\nChcete pokračovat v tomto sezení a zneplatnit tak ostatní?", null, null, null, null, null, null),
		new WSLangSetting("remoteLogoutAction", "###Obnovuji sezení a čekám na odhlášení ostatních zařízení…", null, null, null, null, null, null),
		new WSLangSetting("clientVersionMissmatch", "###Na serveru došlo k aktualizaci ABRA FlexiBee. Prosím uložte rozdělanou práci a proveďte restart aplikace, bude aktualizována. Pokud tak neučiníte, dojde k automatickému ukončení ABRA FlexiBee a přijdete o neuložené změny.", null, null, null, null, null, null),
		
		// WEBHOOKS
		new WSLangSetting("webHooksInfo.status.enabled", "###Zpracování povoleno", null, null, null, null, null, null),
		new WSLangSetting("webHooksInfo.status.dedicated", "###Preferovaný server", null, null, null, null, null, null),
		new WSLangSetting("webHooksInfo.status.priority", "###Priorita serveru", null, null, null, null, null, null),
		new WSLangSetting("webHooksInfo.status.currentWatcherPriority", "###Priorita zvoleného serveru", null, null, null, null, null, null),
		
		new WSLangSetting("webHooksInfo.status.watchingState", "###Stav sledování změn", null, null, null, null, null, null),
		
		new WSLangSetting("webHooksInfo.status.notifyHooksExecutor", "###Notifikace hooků", null, null, null, null, null, null),
		new WSLangSetting("webHooksInfo.status.firingHooksExecutor", "###Odesílání hooků", null, null, null, null, null, null),
		
		new WSLangSetting("webHooksInfo.status.notifiedCompanies", "###Aktuálně notifikované firmy", null, null, null, null, null, null),
		new WSLangSetting("webHooksInfo.status.scheduledHooks", "###Naplánované hooky", null, null, null, null, null, null),
		new WSLangSetting("webHooksInfo.status.firingHooks", "###Aktuálně odesílané hooky", null, null, null, null, null, null),
		
		new WSLangSetting("webHooksInfo.status.executorState", "###Stav", null, null, null, null, null, null),
		new WSLangSetting("webHooksInfo.status.executorPoolSize", "###Velikost poolu", null, null, null, null, null, null),
		new WSLangSetting("webHooksInfo.status.executorPoolSizeMax", "###Max. velikost poolu", null, null, null, null, null, null),
		new WSLangSetting("webHooksInfo.status.executorActiveThreads", "###Aktivních vláken", null, null, null, null, null, null),
		new WSLangSetting("webHooksInfo.status.executorWaitingTasks", "###Čekajících úloh", null, null, null, null, null, null),
		new WSLangSetting("webHooksInfo.status.executorCompletedTasks", "###Dokončených úloh", null, null, null, null, null, null),
		
		new WSLangSetting("webHooksInfo.status.watchedCompanies", "###Sledované firmy", null, null, null, null, null, null),
		
		new WSLangSetting("webHooksInfo.status.httpClient", "###Stav HTTP", null, null, null, null, null, null),
		
		new WSLangSetting("webHooksInfo.httpStatus.pool", "###Statistika spojení", null, null, null, null, null, null),
		new WSLangSetting("webHooksInfo.httpStatus.routes", "###Seznam tras", null, null, null, null, null, null),
		
		new WSLangSetting("status", "###Stav", null, null, null, null, null, null),
		
		new WSLangSetting("restartChangesWatcher.description", "###Nová volba Web Hooks uzlu (bez restartu komponent)", null, null, null, null, null, null),
		new WSLangSetting("restartWebHooks.description", "###Kompletní restart Web Hooks (včetně komponent)", null, null, null, null, null, null),
		
		new WSLangSetting("dayDatePart", "###den", null, null, null, null, null, null),
		new WSLangSetting("weekDatePart", "###týden", null, null, null, null, null, null),
		new WSLangSetting("monthDatePart", "###měsíc", null, null, null, null, null, null),
		new WSLangSetting("quarterDatePart", "###čtvrtletí", null, null, null, null, null, null),
		new WSLangSetting("yearDatePart", "###rok", null, null, null, null, null, null),
		new WSLangSetting("substringPart", "###podřetězec", null, null, null, null, null, null),
		
		new WSLangSetting("fiscal-yearDatePart", "###fiskální rok", null, null, null, null, null, null),
		
		new WSLangSetting("floating-dayDatePart", "###relativní den", null, null, null, null, null, null),
		new WSLangSetting("floating-n-daysDatePart", "###relativních n dní", null, null, null, null, null, null),
		new WSLangSetting("floating-weekDatePart", "###relativní týden", null, null, null, null, null, null),
		new WSLangSetting("floating-monthDatePart", "###relativní měsíc", null, null, null, null, null, null),
		new WSLangSetting("floating-quarterDatePart", "###relativní čtvrtletí", null, null, null, null, null, null),
		new WSLangSetting("floating-yearDatePart", "###relativní rok", null, null, null, null, null, null),

		new WSLangSetting("centServerUserType", "###Typ uživatele", null, null, null, null, null, null),
		new WSLangSetting("technickePodrobnosti", "###Technické podrobnosti", null, null, null, null, null, null),
		
		// EAN SCANNER
		new WSLangSetting("eanScanner.mnoz", "###Množství:", null, null, null, null, null, null),
		new WSLangSetting("eanScanner.ean", "###EAN:", null, null, null, null, null, null)

		};
		// Returns the label array. Like the other getters it caches nothing, so each call rebuilds
		// every entry, including the two-marker "filter.kodableOmezeno" and "filter.inSubtree"
		// texts.
		return LABELS;		
	}
}
