/*
 * Supplies the Czech texts, under language code "cs", for five groups of interface strings:
 * actions, buttons, dialog titles, messages and labels. The constructor passes the fixed pair
 * "lang.core" and "cs" to WSAbstractLangInitializer. Each of the five getters builds a
 * WSLangSetting array from an inline initializer and returns it. Every entry pairs a string key
 * with its Czech text, and action entries may also carry a description, an icon path and boxed key
 * codes. The getters share no fields and can be called in any order, because each call allocates
 * its own array.
 */
package cz.talretro.config.lang;

import java.awt.event.KeyEvent;

import cz.talretro.config.WSLangSetting;

/**
 * Declares no fields, so every text lives in a local array inside a getter. Two instances
 * therefore differ only in whatever the superclass keeps from the constructor call. To add a text,
 * add an entry to the array of the matching getter; the position within the array is free, since
 * nothing in this class reads entries by index.
 */
public class CoreLangInitializer_CS extends WSAbstractLangInitializer
{
	/**
	 * Takes no arguments, so the caller cannot pick the group name or the language. An instance of
	 * this class can only stand for the "cs" variant of "lang.core", and any change to that pair
	 * means editing the literals in the call below.
	 */
	public CoreLangInitializer_CS()
	{
		// Passes the group name "lang.core" first and the code "cs" second. "cs" is the ISO 639-1
		// code for Czech, which matches the Czech texts in every getter. Java requires this super
		// call to be the constructor's first statement. It is also the only place where either
		// literal appears, while the keys inside the arrays stay independent of it.
		super ( "lang.core","cs" );
	}

	// --------------------------------------------
	// Texty akci
	// --------------------------------------------
	public WSLangSetting[] getActions()
	{
		// Each entry passes eight values by position. They are a key, the Czech caption, a third
		// value left null here, a longer description, and an icon path such as "win/new.png". Then
		// come two key codes from java.awt.event.KeyEvent and a last Integer. The codes and the
		// last value are boxed with Integer.valueOf, so that null can mark a slot as empty. Print,
		// export and sort rows use that to leave all three null. For example, "new" reads key
		// "new", caption "Nový", icon "win/new.png", then VK_N, VK_N and 2.
		WSLangSetting[] LANG_SETTINGS =
		{
			new WSLangSetting( "new"            ,"Nový"              ,null  ,"Vytvořit nový záznam (zkratka Alt+N)"   ,"win/new.png"          ,Integer.valueOf(KeyEvent.VK_N ),Integer.valueOf(KeyEvent.VK_N),Integer.valueOf(2) ),
			new WSLangSetting( "newWithCopy"    ,"Vytvořit kopii"    ,null  ,"Vytvořit kopii záznamu (zkratka Alt+K)"  ,"win/new-copy.png"     ,Integer.valueOf(KeyEvent.VK_K ),Integer.valueOf(KeyEvent.VK_K),Integer.valueOf(2) ),
			new WSLangSetting( "add"            ,"Přidat"            ,null  ,"Přidat nový záznam (zkratka Alt+P)"     ,"win/new.png"          ,Integer.valueOf(KeyEvent.VK_P ),Integer.valueOf(KeyEvent.VK_P),Integer.valueOf(2) ),
			new WSLangSetting( "open"           ,"Otevřít"           ,null  ,"Otevřít vybraný záznam"                 ,"win/open.png"         ,null                       ,Integer.valueOf(KeyEvent.VK_O),Integer.valueOf(2) ),
			new WSLangSetting( "saveAndNew"     ,"Uložit a nový"     ,null  ,"Uloží záznam a otevře nový (zkratka Alt+N)"  ,null                       ,Integer.valueOf(KeyEvent.VK_N ),Integer.valueOf(KeyEvent.VK_N),Integer.valueOf(2) ),
			new WSLangSetting( "saveAndClose"   ,"Uložit a zavřít"   ,null  ,"Uložit otevřený záznam a zavřít jeho okno (zkratka Alt+U)"  ,null  ,Integer.valueOf(KeyEvent.VK_U ),Integer.valueOf(KeyEvent.VK_S),Integer.valueOf(2) ),
			new WSLangSetting( "openNewWindow"  ,"Otevřít v novém okně"  ,null  ,"Otevřít vybraný záznam v novém okně" ,"win/open.png"         ,null                       ,Integer.valueOf(KeyEvent.VK_O),Integer.valueOf(2) ),
			new WSLangSetting( "save"           ,"Uložit"            ,null  ,"Uložit otevřený záznam (zkratka Alt+U)" ,"win/save.png"         ,null            ,Integer.valueOf(KeyEvent.VK_S),Integer.valueOf(2) ),
			new WSLangSetting( "edit"           ,"Změnit"            ,null  ,"Změnit vybraný záznam (zkratka Alt+E)"  ,"win/edit.png"         ,Integer.valueOf(KeyEvent.VK_E ),Integer.valueOf(KeyEvent.VK_E),Integer.valueOf(2) ),
			new WSLangSetting( "delete"         ,"Smazat"            ,null  ,"Smazat vybraný záznam (zkratka DEL)"    ,"win/erase.png"        ,null                       ,Integer.valueOf(KeyEvent.VK_DELETE),Integer.valueOf(0) ),
			new WSLangSetting( "print"          ,"Tisk"              ,null  ,"Tisknout (zkratka Alt+P)"               ,"win/print.png"        ,Integer.valueOf(KeyEvent.VK_P ),Integer.valueOf(KeyEvent.VK_P),Integer.valueOf(2) ),
			new WSLangSetting( "printNow"       ,"Tisk"              ,null  ,"Tisknout (zkratka Alt+P)"               ,"win/print-now.png"        ,Integer.valueOf(KeyEvent.VK_P ),Integer.valueOf(KeyEvent.VK_P),Integer.valueOf(2) ),
			// tiskove akce
			new WSLangSetting( "printNahled"    ,"Náhled"            ,null  ,"Zobrazení náhledu"                      ,"win/current-print.png" ,null ,null ,null ),
			new WSLangSetting( "printTiskarna"  ,"Tisk"              ,null  ,"Tisk na tiskárnu"                       ,"win/print.png" ,null ,null ,null ),
			new WSLangSetting( "printPdf"       ,"PDF"               ,null  ,"Tisk do PDF"                            ,"win/pdf.png" ,null ,null ,null ),
			new WSLangSetting( "printXls"       ,"XLS"               ,null  ,"Tisk do Xls"                            ,"win/excel.png" ,null ,null ,null ),
			// import, export 
			new WSLangSetting( "excel"          ,"Excel"             ,null  ,"Export/Import z Excelu"                 ,"win/excel.png" ,null ,null ,null ),
			new WSLangSetting( "xml"            ,"XML"               ,null  ,"Export/Import z XML"                    ,"win/xml.png" ,null ,null ,null ),
			new WSLangSetting( "exportImport"   ,"Export/Import"     ,null  ,"Export/Import"                          ,"win/import-export.png" ,null ,null ,null ),
			new WSLangSetting( "mail"           ,"Odeslat"           ,null  ,"Odeslat mailem ve formě PDF"            ,"win/mail.png" ,null ,null ,null ),
			new WSLangSetting( "exportXLS"      ,"Export do Excelu"  ,null  ,"Exportovat do Excelu (zkratka Alt+X)"  ,"win/excel-export.png" ,Integer.valueOf(KeyEvent.VK_X) ,null ,null ),
			new WSLangSetting( "importXls"      ,"Import z Excelu"   ,null  ,"Importovat z Excelu"                    ,"win/excel-import.png" ,null ,null ,null ),
			new WSLangSetting( "exportXml"      ,"Export XML"        ,null  ,"Exportovat do XML"                      ,"win/xml-export.png" ,null ,null ,null ),
			new WSLangSetting( "importXml"      ,"Import XML"        ,null  ,"Importovat z XML"                       ,"win/xml-import.png" ,null ,null ,null ),
			new WSLangSetting( "exportVCard"    ,"Export vizitky vCard", null, "Exportovat jako vizitky vCard",        "win/vcard-export.png" ,null ,null ,null ),
			new WSLangSetting( "exportICal"     ,"Export kalendáře iCal", null, "Exportovat do souboru kalendáře iCal", "win/ical-export.png" ,null ,null ,null ),

			new WSLangSetting( "find"           ,"Najít"             ,null  ,"Najít hodnotu v libovolném sloupci (zkratka Alt+S)"   ,"win/find.png"           ,Integer.valueOf(KeyEvent.VK_S),Integer.valueOf(KeyEvent.VK_F),Integer.valueOf(2) ),
			new WSLangSetting( "fullTextSearch" ,"Najít"             ,null  ,"Fulltextové vyhledávání (zkratka Ctrl-F)"   ,"win/find.png",null,null,null   ),
			new WSLangSetting( "extSearch"      ,"Rozšířené hledání" ,null  ,"Najít hodnotu v libovolném sloupci (zkratka Alt-S)" ,"win/find.png" ,Integer.valueOf(KeyEvent.VK_S), Integer.valueOf(KeyEvent.VK_F), Integer.valueOf(2)),
			new WSLangSetting( "sort"           ,"Řazení"            ,null  ,"Nastavení řazení záznamů v tabulce"     ,"win/sort-az.png"      ,null                       ,null ,null ),
			new WSLangSetting( "sort-az"        ,"Vzestupné řazení"  ,null  ,"Vzestupné řazení 0-9, A-Z"              ,"win/sort-az.png"      ,null                       ,null ,null ),
			new WSLangSetting( "sort-za"        ,"Sestupné řazení"   ,null  ,"Sestupné řazení Z-A, 9-0"               ,"win/sort-za.png"      ,null                       ,null ,null ),
			new WSLangSetting( "filter"         ,"Filtr"             ,null  ,"Filtr - Definice podmínky výběru v tabulce (zkratka Alt+I)"    ,"win/filter.png"      ,Integer.valueOf(KeyEvent.VK_I ),Integer.valueOf(KeyEvent.VK_F),Integer.valueOf(1) ),
			new WSLangSetting( "filterNew"      ,"Nový"              ,null  ,"Vytvořit nové nastavení filtrace (zkratka Alt+N)"  ,"win/new.png"      ,Integer.valueOf(KeyEvent.VK_N ),Integer.valueOf(KeyEvent.VK_N),Integer.valueOf(2) ),
			new WSLangSetting( "filterOpen"     ,"Otevřít"           ,null  ,"Otevřít uložené nastavení filtrace (zkratka Alt+O)" ,"win/open.png"      ,Integer.valueOf(KeyEvent.VK_O ),Integer.valueOf(KeyEvent.VK_O),Integer.valueOf(2) ),
			new WSLangSetting( "filterSave"     ,"Uložit"            ,null  ,"Uložit aktuální nastavení filtrace (zkratka Alt+U)"   ,"win/save.png"      ,null                       ,Integer.valueOf(KeyEvent.VK_S),Integer.valueOf(2) ),
			new WSLangSetting( "filterOther"    ,"Další filtry..."   ,null  ,null   ,"win/filter.png"  ,null                       ,null ,null ),
			new WSLangSetting( "sum"            ,"Sumace"            ,null  ,"Nastavení sumací záznamů z tabulky"     ,"win/sum.png"          ,null                       ,null ,null ),
			new WSLangSetting( "help"           ,"Nápověda"          ,null  ,"Nápověda"                               ,"win/help.png"         ,Integer.valueOf(KeyEvent.VK_F1 ),Integer.valueOf(KeyEvent.VK_F1),Integer.valueOf(0) ),
			new WSLangSetting( "contextHelp"    ,"Nápověda"          ,null  ,"Kontextová nápověda"                    ,"win/contexthelp.png"  ,null                       ,null ,null              ),
			new WSLangSetting( "columnSelection",  "Výběr sloupců",  null, "Výběr zobrazených sloupců a jejich pořadí", "empty.png", null, null, null), 
			new WSLangSetting( "saveColumnAsDefault", "Ulož nastavení jako výchozí", null, "Uložit nastavení jako výchozí všem uživatelům", "empty.png", null, null, null), 
			new WSLangSetting( "selectAll"      ,"Označit vše"       ,null  ,null ,null ,null ,null ,null ),
			new WSLangSetting( "deselectAll"    ,"Odznačit vše"      ,null  ,null ,null ,null ,null ,null ),

			new WSLangSetting( "next"           ,"Další"             ,null  ,"Skok na další záznam tabulky (Alt+→)"         ,"win/ar-next.png"      ,Integer.valueOf(KeyEvent.VK_RIGHT)    ,null,null ),
			new WSLangSetting( "prev"           ,"Předchozí"         ,null  ,"Skok na předchozí záznam tabulky (Alt+←)"     ,"win/ar-prev.png"      ,Integer.valueOf(KeyEvent.VK_LEFT),null,null ),
			new WSLangSetting( "first"          ,"První"             ,null  ,"Skok na první záznam tabulky"           ,"win/ar-first.png"     ,Integer.valueOf(KeyEvent.VK_HOME) ,null,null ),
			new WSLangSetting( "last"           ,"Poslední"          ,null  ,"Skok na poslední záznam tabulky"        ,"win/ar-last.png"      ,Integer.valueOf(KeyEvent.VK_END)  ,null,null ),

			new WSLangSetting( "top", "T", null, "Nejvyšší priorita u vybraného pole", "win/arrow-top.png", null, null, null),
			new WSLangSetting( "up", "U",null, "Zvýšit prioritu u vybraného pole", "win/arrow-up.png", null, null, null),
			new WSLangSetting( "down", "D",null, "Snížit prioritu u vybraného pole", "win/arrow-down.png", null, null, null),
			new WSLangSetting( "bottom", "B",null, "Nejnižší priorita u vybraného pole", "win/arrow-bottom.png", null, null, null),

			new WSLangSetting( "pridat", "U",null, "Přidat vybrané pole", "win/ar-next.png", null, null, null),
			new WSLangSetting( "pridatVse", ">>",null, "Přidat všechny pole", "win/ar-next-all.png", null, null, null),

			new WSLangSetting( "odebrat", "D",null, "Odebrat vybrané pole", "win/ar-prev.png", null, null, null),
			new WSLangSetting( "odebratVse", "<<",null, "Odebrat všechny pole", "win/ar-prev-all.png", null, null, null),

			new WSLangSetting( "clearField", "Vymazat pole", null, null, "erase.png", null, null, null),
			new WSLangSetting( "refresh"        ,"Obnovit"           ,null  ,"Provede se opětovné načtení dat z databáze (zkratka Alt+R)"  ,"win/refresh.png"  ,Integer.valueOf(KeyEvent.VK_R) ,null,null ),
			new WSLangSetting( "cancel"         , "Zrušit",null,null,null,null,null,null),
			new WSLangSetting( "choose"         ,"Zvolit"            ,null  ,"Potvrdí výběr aktuálně označeného záznamu"    ,"empty.png"                 ,null,null,null ),

			new WSLangSetting( "close"          ,"Zavřít"            ,null  ,"Zavřít"                                 ,"empty.png"            ,null,Integer.valueOf(KeyEvent.VK_C),Integer.valueOf(2) ),
			new WSLangSetting( "ok",  "OK", null, null, null, null, null, null),

			new WSLangSetting( "upItem"          ,"Nahoru"    ,null  ,"Posunout položku nahoru"  ,"win/arrow-up.png", null,null,null ),
			new WSLangSetting( "downItem"          ,"Dolů"    ,null  ,"Posunout položku dolů"  ,"win/arrow-down.png", null,null,null ),

			new WSLangSetting( "sluzby"         ,"Služby",       null , null, "win/generate.png", Integer.valueOf(KeyEvent.VK_L),null,null),

			// filtrace
			new WSLangSetting( "zmenitFiltraci"      ,"Upravit filtraci"           ,null  ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "zrusitFiltraci"      ,"Zrušit filtraci"           ,null  ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "ostatniAkce"      ,"Ostatní"                ,null  ,null ,null ,null ,null ,null  ),
			                                                      
			new WSLangSetting( "hromZmenaWizard"      ,"Hromadné změny"      ,null  ,"Provede záměnu ve vybraném poli v zadaném filtru", "win/edit.png" ,null ,null ,null ),
			new WSLangSetting( "hromZmenaVseWizard"      ,"Vše zobrazené"      ,null  ,"Provede záměnu ve vybraném poli v zobrazených položkách" ,null ,null ,null ,null ), 
			new WSLangSetting( "hromZmenaVybraneWizard"      ,"Pouze vybrané"      ,null  ,"Provede záměnu ve vybraném poli ve vybraných položkách" ,null ,null ,null ,null ),

			new WSLangSetting("aktualizujManyToMany"      , "Přidat/odebrat", null, null, null, null, null, null), 
			new WSLangSetting("graph", "Grafy", null, null, "win/graph.png", null, null, null)
		};
		// Returns the array just built. The initializer runs again on every call, so each caller
		// gets its own array and its own WSLangSetting objects, and changing the result does not
		// reach the next call. Several descriptions name a shortcut in the text, and the sixth
		// argument holds the matching letter key. For example, "edit" says Alt+E and passes VK_E,
		// and "find" says Alt+S and passes VK_S, while its seventh slot is VK_F. Nothing links the
		// text to the code, so changing one means changing the other by hand.
		return LANG_SETTINGS;
	}

	// --------------------------------------------
	// Popisky tlacitek
	// --------------------------------------------
	public WSLangSetting[] getButtons()
	{
		// Button captions fill the key and caption slots. Only "cancel" and "skip" also set a
		// description, and every entry leaves the icon and the three Integer slots null. Some keys
		// also appear in getActions ("ok", "cancel", "delete", "print") with their own entries.
		// Those are separate objects in a separate array, so a caption edited here leaves the
		// action text as it was. Dotted keys such as "konVykDph.radne" group related choices under
		// one prefix; the dot is simply part of the key string.
		WSLangSetting[] LANG_SETTINGS =
		{
			new WSLangSetting( "ok"             ,"OK"             ,null  ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "cancel"         ,"Zrušit"         ,null  ,"Zavře okno (zkratka ESC)" ,null ,null ,null ,null ),
			new WSLangSetting( "moreInfo"       ,"Více info"         ,null  ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "delete"         ,"Smazat"            ,null  ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "pouzit"         ,"Použít"            ,null  ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "ano",  "Ano", null, null, null, null,null,null),      
			new WSLangSetting( "ne",  "Ne", null, null, null, null, null, null),         
			new WSLangSetting( "vybrat" ,"Vybrat"            ,null  ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "vypocet" ,"Výpočet"            ,null  ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "findFormNajit" ,"Najít další"            ,null  ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "generovat" ,"Generovat"            ,null  ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "jenUlozit" ,"Jen uložit"            ,null  ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "prihlasit" ,"Přihlásit"            ,null  ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "ukoncit" ,"Ukončit"            ,null  ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "zavrit" ,"Zavřít"            ,null  ,null ,null ,null ,null ,null  ),

			new WSLangSetting( "pdf" ,"PDF"            ,null  ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "nahled" ,"Náhled"            ,null  ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "print" ,"Tisk"            ,null  ,null ,null ,null ,null ,null  ),

			// wizard
			new WSLangSetting( "wizPredchozi",  "< Předchozí", null, null, null, null, null, null),    
			new WSLangSetting( "wizNasledujici",  "Další >", null, null, null, null, null, null),    
			new WSLangSetting( "wizDokoncit",  "Dokončit", null, null, null, null, null, null),    
			new WSLangSetting( "wizVyber",  "Výběr", null, null, null, null, null, null),    

			new WSLangSetting( "spojit",  "Spojit", null, null, null, null, null, null),  
			new WSLangSetting( "odpojit",  "Odpojit", null, null, null, null, null, null),  
			new WSLangSetting( "vyberQueryForm",  "Vyber", null, null, null, null, null, null),  

			new WSLangSetting( "settingColumnsSaveSetAsDefault", "Nastavit jako výchozí", null, null, null, null, null, null),

			new WSLangSetting( "taskMonitorWait",  "Počkat", null, null, null, null, null, null),  
			new WSLangSetting( "taskMonitorEndTasks",  "Zrušit úlohy", null, null, null, null, null, null),  

			new WSLangSetting( "multiPdfMailNMailuPrijemciRB",  "Více mailů jednomu příjemci", null, null, null, null, null, null),  
			new WSLangSetting( "multiPdfMail1MailPrijemciRB",  "Jeden mail jednomu příjemci", null, null, null, null, null, null),  
			new WSLangSetting( "multiPdfMail1MailVsechnaDataRB",  "Jeden mail se všemi daty", null, null, null, null, null, null),  

			new WSLangSetting( "restart",  "Restart", null, null, null, null, null, null),  
			new WSLangSetting( "newElection",  "Nová volba", null, null, null, null, null, null), 
			
			new WSLangSetting( "konVykDph.radne",  "řádné", null, null, null, null, null, null), 
			new WSLangSetting( "konVykDph.opravne",  "opravné", null, null, null, null, null, null), 
			new WSLangSetting( "konVykDph.nasledne",  "následné", null, null, null, null, null, null), 
			new WSLangSetting( "konVykDph.nasledne.opravne",  "následné/opravné", null, null, null, null, null, null), 
			new WSLangSetting( "konVykDph.rychlaOdpoved.nema",  "Nemám povinnost podat KH (nulové KH).", null, null, null, null, null, null), 
			new WSLangSetting( "konVykDph.rychlaOdpoved.potvr",  "Potvrzuji správnost naposledy podaného KH.", null, null, null, null, null, null),
			
			new WSLangSetting( "skip",  "Přeskočit", null, "Přeskočí aktuální záznam",null, null, null, null)
		};
		// Returns a fresh array on each call. The entries follow the groups marked by the inline
		// comments (general buttons, print, wizard navigation and so on), but nothing in this
		// class depends on that order. A new caption can therefore sit next to its group. The
		// wizard captions carry their arrows as plain characters, "< Předchozí" and "Další >", so
		// the arrows belong to the text, not to an icon slot.
		return LANG_SETTINGS;
	}

	// --------------------------------------------
	// Titulky dialogu
	// --------------------------------------------
	public WSLangSetting[] getDialogs()
	{
		// Maps a dialog key to its title in the caption slot. The first entry differs from the
		// rest: its caption is null and only the fifth slot, an icon file name, is set, so this
		// row supplies an icon path and no text. "filter" and "find" are also keys in getActions.
		// Here they hold the dialog titles "Nastavení filtrace" and "Najít", not the toolbar
		// captions, and the two arrays are edited separately.
		WSLangSetting[] LANG_SETTINGS =
		{
			new WSLangSetting( "aplikace-ikona", null, null, null, "talretro-16x16.png", null, null, null),
			new WSLangSetting( "filter",  "Nastavení filtrace", null, null, null, null, null, null),
			new WSLangSetting( "userFilterOpen",  "Otevřít uložené nastavení filtrace", null, null, null, null, null, null),
			new WSLangSetting( "find",  "Najít", null, null, null, null, null, null),
			new WSLangSetting( "sort",  "Nastavení řazení", null, null, null, null, null, null),      
			new WSLangSetting( "dateChooserDialogTitle",  "Výběr data", null, null, null, null, null, null),      
			new WSLangSetting( "vyberZeSeznamu",  "Vyberte prvek ze seznamu", null, null, null, null, null, null),      

			new WSLangSetting("hromZmenyWizard", "Průvodce hromadnými změnami", null, null, null, null, null, null),   
			new WSLangSetting("chartWizardCreator", "Průvodce grafy", null, null, null, null, null, null),   

			new WSLangSetting("webHooks", "Web Hooks", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status", "Stav zpracování Web Hooks", null, null, null, null, null, null)
		};
		// Returns a new array of eleven entries each time it is called. The key
		// "webHooksInfo.status" shares its prefix with many keys in getLabels, such as
		// "webHooksInfo.status.enabled". Those live in a different array, so the dialog title and
		// the field labels stay independent, and renaming one does not rename the others.
		return LANG_SETTINGS;
	}

	// --------------------------------------------
	// Texty hlasek
	// --------------------------------------------
	public WSLangSetting[] getMessages()
	{
		// Message texts, mostly errors and questions, again use only the key and caption slots.
		// Many contain %p markers where a runtime value belongs, and some have more than one. In
		// "validace.minZnaku" the field name comes first and the minimum character count second,
		// and "zalohovatPrubeh" has two counts in a row. Rewording or translating such a text must
		// keep the same number of markers in the same order, since the markers carry no names.
		// Embedded \n splits long texts over several lines, and the licence texts end with a
		// trailing space before whatever is placed after them.
		WSLangSetting[] LANG_SETTINGS =
		{
			new WSLangSetting( "formZdrojNenalezen",  "Požadovaný zdroj nebyl nalezen.", null, null, null, null, null, null),

			new WSLangSetting( "aplikaceBezPripojeniDbNelzePokracovat",  "Bez připojení k datovému zdroji nelze dále pokračovat.", null, null, null, null, null, null),
			new WSLangSetting( "aplikaceBudeUkoncena",  "Aplikace bude ukončena.", null, null, null, null, null, null),
			new WSLangSetting( "nelzeNaleztJavu",  "Nepodařilo se nalézt javu %p nebo vyšší.", null, null, null, null, null, null),

			new WSLangSetting( "progressZrusen",  "Úloha byla přerušena.", null, null, null, null, null, null),

			// validace - vyvstala technicka chyba
			new WSLangSetting( "validace.chybiVS",  "Chybějící nastavení ve validačním XML pro [bean='%p',prop='%p']", null, null, null, null, null, null ),   
			// validace - zakladni typy
			new WSLangSetting( "validace.notNull",  "Pole '%p' musí být vyplněno.", null, null, null, null, null, null ),   
			// validace - vyvstala technicka chyba
			new WSLangSetting( "validace.unknownType",  "Neznámý typ ve validačním XML pro [bean='%p',prop='%p']", null, null, null, null, null, null ),   
			new WSLangSetting( "validace.notEmpty",  "Pole '%p' musí být vyplněno.", null, null, null, null, null, null ),   
			new WSLangSetting( "validace.notAvailableValue",  "Pole '%p' musí být vyplněno jednou z hodnot %p.", null, null, null, null, null, null ),
			new WSLangSetting( "restrictedProtocol",  "Protokol '%p' není povolen.", null, null, null, null, null, null),
			new WSLangSetting( "validace.invalidCombination", "Hodnota vlastnosti '%p' v kombinaci s hodnotou vlastnosti '%p' není platná.", null, null, null, null, null, null), 
			new WSLangSetting( "validace.minZnaku", "Pole '%p' musí obsahovat alespoň %p znaků.", null, null, null, null, null, null),
			new WSLangSetting( "validace.maxZnaku", "Pole '%p' nesmí být delší než %p znaků.", null, null, null, null, null, null),
			new WSLangSetting( "validace.notZero",  "Hodnota pole '%p' musí být nenulová.", null, null, null, null, null, null ),
			new WSLangSetting( "validace.mocCislic",  "Hodnota pole '%p' nesmí obsahovat více než %p číslic.", null, null, null, null, null, null ),
			new WSLangSetting( "validace.mocDesCis",  "Hodnota pole '%p' nesmí obsahovat více než %p desetinných míst.", null, null, null, null, null, null ),
			new WSLangSetting( "validace.minValue",  "Hodnota pole '%p' nesmí být menší než %p.", null, null, null, null, null, null ),
			new WSLangSetting( "validace.maxValue",  "Hodnota pole '%p' nesmí být větší než %p.", null, null, null, null, null, null ),
			new WSLangSetting( "validace.kodNotExist",  "Pole '%p': Záznam se zadanou zkratkou v databázi neexistuje.", null, null, null, null, null, null ),
			new WSLangSetting( "validace.valChyba",  "Pole '%p': Chyba během validace.", null, null, null, null, null, null ),
			new WSLangSetting( "validace.neplatnyCiselnik",  "Pole '%p' obsahuje neplatnou položku číselníku.", null, null, null, null, null, null ),
			new WSLangSetting( "validace.zadano", "Zadáno '%p'.", null, null, null, null, null, null ), 

			new WSLangSetting( "validaceZadanoPole", "Zadáno pole", null, null, null, null, null, null), 
			new WSLangSetting( "postvalidaceZadanoPole", "Zadáno pole", null, null, null, null, null, null), 

			new WSLangSetting( "daoNejdeSmazatOdkaz",  "Záznam nelze smazat, protože je na něj navázán jiný záznam.", null, null, null, null, null, null ), 
			new WSLangSetting( "daoNeniUnikatniKod",  "Pod zadaným kódem již existuje záznam. Zadaný kód musí být unikátní.", null, null, null, null, null, null ), 
			new WSLangSetting( "daoZaznamNepodariloNacist",  "Požadovaný záznam se nepodařilo načíst z databáze.", null, null, null, null, null, null ),

			new WSLangSetting( "daoZaznamyCiselnikSeNepodariloNacist",  "Záznamy pro číselník '%p' (#%p) se nepodařilo načíst z datového zdroje.", null, null, null, null, null, null ),
			new WSLangSetting( "daoZaznamyFormulareSeNepodariloNacist",  "Záznamy pro formulář '%p' (#%p) se nepodařilo načíst z datového zdroje.", null, null, null, null, null, null ),
			new WSLangSetting( "daoZaznamySeznamuSeNepodariloNacist",  "Záznamy pro seznam '%p' (#%p) se nepodařilo načíst z datového zdroje.", null, null, null, null, null, null ),
			new WSLangSetting( "daoZaznamyLokCiselnikSeNepodariloNacist",  "Záznamy pro lokalizovaný číselník (#%p) se nepodařilo načíst z datového zdroje.", null, null, null, null, null, null ),
			new WSLangSetting( "daoZaznamyParamNeexistuje", "Nebyl nalezen záznam dle parametrů: %p.", null, null, null, null, null, null ),
			new WSLangSetting( "daoZaznamyParamVice", "Nalezeno více záznamů dle parametrů: %p.", null, null, null, null, null, null ),
			new WSLangSetting( "daoNekonzistDatabazeViceZaznamu",  "Nekonzistence v databázi.\nNalezeno více záznamů se shodným kódem '%p'.", null, null, null, null, null, null ),
			new WSLangSetting( "daoNekonzistDatabazeViceZaznamuDleCUctu",  "Nekonzistence v databázi.\nNalezeno více záznamů se shodným číslem účtu '%p'.", null, null, null, null, null, null ),
			new WSLangSetting( "daoPocetRadekMimoRozsah",  "Počet řádek v tabulce je mimo vymezený rozsah.", null, null, null, null, null, null ),
			new WSLangSetting( "daoZaznamNepodariloUlozit",  "Záznam se nepodařilo uložit do databáze.", null, null, null, null, null, null ),

			new WSLangSetting( "daoDetekovanKonkurenciPristup",  "Detekován konkurenční přístup k tomuto záznamu.", null, null, null, null, null, null ),
			new WSLangSetting( "daoNepodariloOdstranitZDatabaze",  "Záznam se nepodařilo odstranit z databáze.", null, null, null, null, null, null ),
			new WSLangSetting( "daoChybaPraceSDatabazi",  "Nastala chyba při práci s databází.", null, null, null, null, null, null ),
			new WSLangSetting( "daoSelhaloPripojeniKDatovemuZdroji",  "Selhalo připojení k datovému zdroji.", null, null, null, null, null, null ),
			new WSLangSetting( "daoPoruseniIntegrity",  "Porušení integritních omezení.", null, null, null, null, null, null ),
			new WSLangSetting( "daoChybaProvadeniUlozeneProcedury",  "Chyba během provádění uložené procedury.", null, null, null, null, null, null ),
			new WSLangSetting( "notUniqueIdentifier",  "Zadaný identifikátor není unikátní! Bylo nalezeno více záznamů, které mají vlastnost '%p' s hodnotou '%p'.", null, null, null, null, null, null),
			new WSLangSetting( "queryNelzeNastavitPozadovanyFiltr",  "Pro tento typ nelze sestavit požadovaný filtr typu '%p'.", null, null, null, null, null, null ),
			new WSLangSetting( "unsupportedDataTypeLike",  "Operátory like, begins, ends vyžadují argument typu řetězec.", null, null, null, null, null, null ),
			new WSLangSetting( "connectionNepodariloZiskat",  "Nepodařilo se získat spojení k datovému zdroji.", null, null, null, null, null, null ),
			new WSLangSetting( "transakceNepodariloZahajit",  "Transakci se nepodařilo zahájit.", null, null, null, null, null, null ),
			new WSLangSetting( "transakceNepodariloCommit",  "Nepodařilo se provést uložení transakce.", null, null, null, null, null, null ),
			new WSLangSetting( "transakceNepodariloRollback",  "Nepodařilo se provést vrácení transakce.", null, null, null, null, null, null ),
			new WSLangSetting( "sessionChybaOtevirani",  "Chyba během otevírání session.", null, null, null, null, null, null ),
			new WSLangSetting( "sessionChybaUzavirani",  "Chyba během uzavírání session.", null, null, null, null, null, null ),
			new WSLangSetting( "sessionChybaDetasovaniDatObjektu",  "Chyba během detašování datových objektů z pracovní session.", null, null, null, null, null, null ),
			new WSLangSetting( "sessionChybaVkladaniDatObjektu",  "Chyba během vkládání datových objektů do pracovní session.", null, null, null, null, null, null ),
			new WSLangSetting( "staleStateResolverZmenenyZaznam",  "Od otevření záznamu byl záznam změněn jiným uživatelem.\n(Případně mohl jiný uživatel změnit nadřízený záznam, který obsahuje tento záznam.)", null, null, null, null, null, null ),
			new WSLangSetting( "duvod",  "Důvod", null, null, null, null, null, null ),

			// zaznam
			new WSLangSetting( "zaznamNepodariloNacist",  "Záznamy se nepodařilo načíst z datového zdroje.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamSeNepodarilNacist",  "Záznam se nepodařilo načíst z datového zdroje.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamChybaHledani",  "Chyba během hledání záznamu v datovém zdroji.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamChybaHledaniNeboNacitani",  "Chyba během hledání nebo načítání záznamu v datovém zdroji.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamNelzeOtevrit",  "Nelze otevřít požadovaný záznam", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamNelzeEditovat",  "V tabulce není vybrána žádná položka pro editaci.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamNelzeSmazat",  "V tabulce není vybrána žádná položka pro smazání.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamJizSmazan",  "Tento záznam již někdo odstranil z datového zdroje.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamNepodariloSmazat",  "Záznam se nepodařilo smazat.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamNeniVybranaPolozka",  "V tabulce není vybrána žádná položka.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamChybaNacitaniPoctu",  "Chyba během načítání počtu záznamů.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamChybaNacitaniStranky",  "Chyba během načítání stránky záznamů.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamJizNeexistujeNelzeUlozit", "Změny provedené na otevřeném záznamu nemohou být uloženy,\nprotože ho někdo odstranil z datového zdroje.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamJizNeexistujeNelzeOdstranit", "Tento záznam nemůže být odstraněn,\nprotože ho již někdo odstranil z datového zdroje.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamVDatabaziNovejsiDataOdEditace", "Od zahájení úprav záznamu byl záznam změněn jiným uživatelem.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamVDatabaziNovejsiDataOdOtevreni", "Od otevření záznamu byl záznam změněn jiným uživatelem.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamUlozeniPrepiseZmeny", "Jestliže uložíte záznam, přepíšete změny provedené jiným uživatelem.", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamChceteUlozit", "Chcete provedené změny uložit?", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamOpravduUlozit", "Opravdu chcete uložit záznam?", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamOpravduOdstranit", "Opravdu chcete odstranit záznam?", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamOpravduSmazatVybranyZaznam", "Opravdu chcete smazat vybraný záznam?", null, null, null, null, null, null ),

			new WSLangSetting( "zaznamOpravduSmazatNeco", "Opravdu chcete smazat %p?", null, null, null, null, null, null ),
			new WSLangSetting( "zaznamAktualniZaznam", "aktuální záznam", null, null, null, null, null, null),
			new WSLangSetting( "zaznamVybraneZaznamy", "vybrané záznamy", null, null, null, null, null, null), 
			// opravneni
			new WSLangSetting( "zaznamNemateOpravneni",  "Nemáte oprávnění pro zobrazení tohoto záznamu.", null, null, null, null, null, null ),

			// ciselnik
			new WSLangSetting( "ciselnikDuplicitniZkratka",  "Zkratku '%p' již používá jiný záznam.", null, null, null, null, null, null ),
			new WSLangSetting( "ciselnikMimoObdobi",  "Není povoleno nastavit platnost mimo aktuální účetní období.", null, null, null, null, null, null ),
			new WSLangSetting( "ciselnikDaoChybaMaximalniKod",  "Hodnotu maximálního kódu se nepodařilo získat z datového zdroje.", null, null, null, null, null, null ),
			new WSLangSetting( "ciselnikDaoChybaPosledniKod",  "Hodnotu posledního kódu se nepodařilo získat z datového zdroje.", null, null, null, null, null, null ),

			// nastaveni
			new WSLangSetting( "settingChybaNacitaniElementu",  "Chyba při načítání elementu", null, null, null, null, null, null  ),
			new WSLangSetting( "settingIniSouborNenalezen",  "Inicializační soubor '%p' nebyl nalezen.", null, null, null, null, null, null ),
			new WSLangSetting( "settingIniChybnySoubor",  "Chybný inicializační soubor", null, null, null, null, null, null ),
			new WSLangSetting( "settingL10nSelhaloUkladani",  "Selhalo ukládání lokalizačního nastavení do XML souboru!", null, null, null, null, null, null ),
			new WSLangSetting( "settingValLoadError",  "Načtení validačního nastavení selhalo.", null, null, null, null, null, null ),
			new WSLangSetting( "settingValNastaveniProblem",  "Problém se souborem s validačními nastaveními", null, null, null, null, null, null ),
			new WSLangSetting( "settingValVicenasobnyElement",  "Validační XML obsahuje několikrát stejný element", null, null, null, null, null, null ),
			new WSLangSetting( "settingValSelhaloUkladani",  "Selhalo ukládání validačního nastavení do XML souboru!", null, null, null, null, null, null ),
			new WSLangSetting( "settingColumnsDefaultInfo", "Pokud budete pokračovat, nastavíte toto rozložení sloupců jako výchozí\nvšem uživatelům aplikace u této firmy.", null, null, null, null, null, null ),

			new WSLangSetting( "settingColumnsLoadError",  "Načtení nastavení sloupců selhalo.", null, null, null, null, null, null ),
			new WSLangSetting( "settingColumnsSaveError",  "Uložení nastavení sloupců selhalo.", null, null, null, null, null, null ),
			new WSLangSetting( "settingColumnsLoadBeanError",  "Selhalo načítání uživatelského nastavení sloupců pro objekt: '%p'.", null, null, null, null, null, null ),
			new WSLangSetting( "settingColumnsSouborProblem",  "Problém se souborem s nastaveními sloupců tabulky", null, null, null, null, null, null ),
			new WSLangSetting( "settingColumnsSelhaloUkladaniSloupcu",  "Selhalo ukládání nastavení sloupců tabulky do XML souboru.", null, null, null, null, null, null ),
			new WSLangSetting( "settingColumnsSaveBeanError",  "Selhalo ukládání uživatelského nastavení sloupců pro objekt: '%p'.", null, null, null, null, null, null ),
			new WSLangSetting( "settingColumnsStaleStateWhenSave",  "Při ukládání sloupců nastal problém konkurenčního přístupu.\nJiný uživatel již změnil nastavení sloupců objektu: '%p'.", null, null, null, null, null, null ),
			new WSLangSetting( "settingColumnsStaleStateWhenSaveUnspec",  "Při ukládání sloupců nastal problém konkurenčního přístupu.", null, null, null, null, null, null ),
			new WSLangSetting( "settingColumnsDeletePropertyError",  "Selhalo mazání uživatelského nastavení sloupce pro objekt: '%p'.", null, null, null, null, null, null ),
			new WSLangSetting( "settingColumnsDeleteError",  "Selhalo mazání uživatelského nastavení pro objekt: '%p'.", null, null, null, null, null, null ),

			new WSLangSetting( "settingWindowsReadError2",  "Selhalo načítání uživatelského nastavení oken pro uživatele '%p'.", null, null, null, null, null, null ),
			new WSLangSetting( "settingWindowsSaveError",  "Selhalo ukládání uživatelského nastavení okna '%p' pro uživatele '%p'.", null, null, null, null, null, null ),
			new WSLangSetting( "settingsReadError",  "Selhalo načítání vlastnosti '%p' pro uživatele '%p'.", null, null, null, null, null, null ),
			new WSLangSetting( "settingsWriteError",  "Selhalo ukládání vlastnosti '%p' pro uživatele '%p'.", null, null, null, null, null, null ),

			// formular
			new WSLangSetting( "formularNenastaven",  "Pro entitu '%p' není nastaven editační formulář.", null, null, null, null, null, null ),
			new WSLangSetting( "formularPristupOdepren",  "K tomuto formuláři nemáte povolen přístup.", null, null, null, null, null, null ),
			new WSLangSetting( "akcePristupOdepren",  "K této akci nemáte přístup.", null, null, null, null, null, null ),
			new WSLangSetting( "formularPrilisMnohoOken",  "Máte otevřeno příliš mnoho oken\nNejdříve je nutné některá zavřít.", null, null, null, null, null, null ),
			new WSLangSetting( "formNejdePrejitNovyZaznam",  "Nelze přejít na nový záznam.", null, null, null, null, null, null ),
			new WSLangSetting( "formNejdeOtevritZaznam",  "Nelze otevřít požadovaný záznam.", null, null, null, null, null, null ),
			new WSLangSetting( "formZaznamNenalezen",  "Záznam nebyl v datovém zdroji nalezen.", null, null, null, null, null, null ),
			new WSLangSetting( "formNeopravnenyPokusSmazani",  "Neoprávněný pokus o smazání záznamu", null, null, null, null, null, null ),
			new WSLangSetting( "formZnovunacneniProblem",  "Při opětovném načítání uloženého záznamu nastala chyba.", null, null, null, null, null, null ),
			new WSLangSetting( "formUkladaniSelhalo",  "Ukládání selhalo.", null, null, null, null, null, null ),
			new WSLangSetting( "formDaoException",  "Nastal problém v komunikaci s datovým zdrojem.", null, null, null, null, null, null ),
			new WSLangSetting( "formBudeUzavren",  "Formulář bude uzavřen.", null, null, null, null, null, null ),
			new WSLangSetting( "formInterruptFormBudeUzavren",  "Nastala kritická chyba, kvůli které bude nutné uzavřít formulář.", null, null, null, null, null, null ),
			new WSLangSetting( "formInterruptFormNelzeOtevrit",  "Nastala kritická chyba, kvůli které se nepodařilo otevřít formulář.", null, null, null, null, null, null ),
			new WSLangSetting( "formChybaAktualizaceBOkna",  "Chyba během aktualizace B-okna", null, null, null, null, null, null ),
			new WSLangSetting( "formZaznamNelzeUlozit",  "Záznam nelze uložit.", null, null, null, null, null, null ),
			new WSLangSetting( "formPreSaveChcesUlozit",  "Chcete pokračovat?", null, null, null, null, null, null ),
			new WSLangSetting( "formEVerifikaceSelhala",  "Nepodařilo se provést kontrolu správnosti vyplnění dat.", null, null, null, null, null, null ),

			// tabulka
			new WSLangSetting( "tableNepodariloPosunout",  "Nepodařilo se posunout záznam.", null, null, null, null, null, null ),
			new WSLangSetting( "tableNelzePosunNahoru",  "První záznam v tabulce nelze posunout nahoru.", null, null, null, null, null, null ),
			new WSLangSetting( "tableNelzePosunDolu",  "Poslední záznam v tabulce nelze posunout dolů.", null, null, null, null, null, null ),
			new WSLangSetting( "tableNelzePosouvatPolozku",  "V tabulce není vybrána žádná položka pro posun.", null, null, null, null, null, null ),
			new WSLangSetting( "tableRowNumberChyba",  "Chyba během zjišťování čísla řádky v tabulce.", null, null, null, null, null, null ),
 
			new WSLangSetting( "voSelektorNepodariloNacistZaznam",  "Z datového zdroje se nepodařilo načíst vybraný záznam.", null, null, null, null, null, null ),
			new WSLangSetting( "filterFormLoadDataFailed",  "Nepodařilo se načíst data do formuláře pro nastavení filtrů.", null, null, null, null, null, null ),

			// filtr value
			new WSLangSetting( "filterFormFiltrProVlastnostChybaPreset",  "Porušené nastavení filtrace pro pole %p.", null, null, null, null, null, null ),
			new WSLangSetting( "filterFormIgnorovanFiltrProVlastnost",  "Ignorováno nastavení filtrace pro pole %p.", null, null, null, null, null, null ),
			
			// filtr
			new WSLangSetting( "filterFormZadejteNazevFiltru",  "Zadejte název ukládaného nastavení filtrace.", null, null, null, null, null, null ),
			new WSLangSetting( "filterFormNazevFiltruMusiBytVyplnen",  "Název filtru musí být vyplněn.", null, null, null, null, null, null ),
			new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.message" , "Chcete přepsat původní nastavení filtrace nebo ho uložit jako nové?", null, null, null, null, null, null), 
			new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.title" , "Uložení nastavení filtrace", null, null, null, null, null, null), 
			new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.prepsat" , "Přepsat", null, null, null, null, null, null), 
			new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.novy" , "Nové", null, null, null, null, null, null), 
			new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.zrusit" , "Zrušit", null, null, null, null, null, null), 
			new WSLangSetting( "filterFormChybaPriUlozeniFiltru",  "Aktuální nastavení filtrace se nepodařilo uložit.", null, null, null, null, null, null ),

			// otevreni filtru
			new WSLangSetting( "userFilterOpen.vyberteFiltry",  "Vyberte uživatelské nastavení filtrace, které chcete otevřít.", null, null, null, null, null, null ),
			new WSLangSetting( "userFilterOpen.header",  "Volba uloženého nastavení filtrace", null, null, null, null, null, null ),
			new WSLangSetting( "userFilterOpen.musiteVybratFiltr",  "Nejprve musíte vybrat nějaké nastavení filtrace", null, null, null, null, null, null ),
			new WSLangSetting( "userFilterOpen.opravduSmazatFiltr",  "Opravdu chcete smazat vybrané  nastavení filtrace?", null, null, null, null, null, null ),
			new WSLangSetting( "userFilterOpen.chybaPriMazaniFiltru",  "Nastavení filtrace se nepodařilo vymazat.", null, null, null, null, null, null ),

			new WSLangSetting( "filtrAplikovan",  "Právě je aplikován filtr:", null, null, null, null, null, null ),

			new WSLangSetting( "queryFormMultipleChybaNacitani",  "Chyba při načítání položek pro výběr.", null, null, null, null, null, null ),

			// reporty
			new WSLangSetting( "reportImplNepodariloVytisknout",  "Nepodařilo se vytisknout tiskovou sestavu.", null, null, null, null, null, null ),
			new WSLangSetting( "reportImplNeniPripojenaTiskarna",  "Není připojena žádná tiskárna.", null, null, null, null, null, null ),
			new WSLangSetting( "reportPaneNepodariloNacistSeznamReportu",  "Nepodařilo se načíst seznam reportů.", null, null, null, null, null, null ),
			new WSLangSetting( "reportNezdarilSeTisk",  "Tisk sestavy se nepodařil.", null, null, null, null, null, null ),
			new WSLangSetting( "reportChybaZobrazeni",  "Během zobrazení náhledu reportu se vyskytla chyba.", null, null, null, null, null, null ),
			new WSLangSetting( "reportNepodariloSePDF",  "Nepodařilo se vygenerovat soubor PDF.", null, null, null, null, null, null ),
			new WSLangSetting( "reportPDFExportUspesny",  "Export do PDF proběhl úspěšně.", null, null, null, null, null, null ),
			new WSLangSetting( "reportNepodariloSeXls",  "Nepodařilo se vygenerovat soubor Xls.", null, null, null, null, null, null ),
			new WSLangSetting( "reportNepodariloSeXlsx",  "Nepodařilo se vygenerovat soubor Xlsx.", null, null, null, null, null, null ),
			new WSLangSetting( "reportXlsExportUspesny",  "Export do Xls proběhl úspěšně.", null, null, null, null, null, null ),
			new WSLangSetting( "reportXlsxExportUspesny",  "Export do Xlsx proběhl úspěšně.", null, null, null, null, null, null ),
			new WSLangSetting( "reportZadneStranky",  "Report neobsahuje žádné stránky.", null, null, null, null, null, null ),
			new WSLangSetting( "reportKontaktujteVyrobce",  "V reportu se vyskytla chyba. Kontaktujte výrobce reportu.", null, null, null, null, null, null ),
			new WSLangSetting( "reportNebylNalezen",  "Report nebyl v datovém zdroji nalezen.", null, null, null, null, null, null ),
			new WSLangSetting( "reportTvorbaPrerusena",  "Tvorba reportu byla přerušena. Zkuste to znovu.", null, null, null, null, null, null ),
			new WSLangSetting( "reportNacitamPocetZaznamu",  "Načítám počet záznamů.", null, null, null, null, null, null ),
			new WSLangSetting( "reportNepodariloSeNacistPocetZaznamu",  "Počet záznamů se nepodařilo načíst.", null, null, null, null, null, null ),
			new WSLangSetting( "reportChybneHesloJenAscii",  "Zadané heslo bohužel nemůže být použito pro zašifrování tiskové sestavy.\nZadejte prosím heslo bez diakritiky.", null, null, null, null, null, null ),

			//soubor
			new WSLangSetting( "filePrepsatSoubor",  "Chcete soubor přepsat?", null, null, null, null, null, null ),
			new WSLangSetting( "fileNepodariloSeUzavritSoubor",  "Nepodařilo se uzavřít soubor.", null, null, null, null, null, null ),

			// XLS
			new WSLangSetting( "exportXlsProbehlUspesne",  "Export do Excelu proběhl úspěšně.", null, null, null, null, null, null ),
			new WSLangSetting( "exportXlsNeprobehlUspesne",  "Export do Excelu se nepodařil.", null, null, null, null, null, null ),
			new WSLangSetting( "exportXlsPrekrocenLimitPocetRadek", "Byl překročen limit pro počet řádek (65536) formátu XLS. Použijte formát XLSX.", null, null, null, null, null, null ),

			// XML
			new WSLangSetting( "exportXmlProbehlUspesne",  "Export do XML proběhl úspěšně.", null, null, null, null, null, null ),
			new WSLangSetting( "exportXmlNeprobehlUspesne",  "Export do XML se nepodařil.", null, null, null, null, null, null ),
			new WSLangSetting( "exportXmlProgresDesc",  "Probíhá export do XML...", null, null, null, null, null, null ),

			// vCard
			new WSLangSetting( "exportVCardProbehlUspesne",  "Export do vCard proběhl úspěšně.", null, null, null, null, null, null ),
			new WSLangSetting( "exportVCardNeprobehlUspesne",  "Export do vCard se nepodařil.", null, null, null, null, null, null ),
			new WSLangSetting( "exportVCardProgresDesc",  "Probíhá export do vCard...", null, null, null, null, null, null ),

			// iCal
			new WSLangSetting( "exportICalProbehlUspesne",  "Export do iCal proběhl úspěšně.", null, null, null, null, null, null ),
			new WSLangSetting( "exportICalNeprobehlUspesne",  "Export do iCal se nepodařil.", null, null, null, null, null, null ),
			new WSLangSetting( "exportICalProgresDesc",  "Probíhá export do iCal...", null, null, null, null, null, null ),

			// POSTGRES errory
			new WSLangSetting("postgreSQLExceptionNeexistujeKurzSklad", "V tabulce kurzu neexistuje kurz pro nabídku skladu.", null, null, null, null, null, null),
			new WSLangSetting("postgreSQLExceptionZapornySklad", "Není povolen záporný stav skladu.", null, null, null, null, null, null),
			new WSLangSetting("postgreSQLExceptionZustavajiVazbyPolozky", "Ve vazební tabulce zůstávají vazby na položku dokladu.", null, null, null, null, null, null),
			new WSLangSetting("postgreSQLExceptionZustavajiVazbyDoklad", "Ve vazební tabulce zůstávají vazby na doklad.", null, null, null, null, null, null),
			new WSLangSetting("postgreSQLExceptionZPrijemkyCerpaVydejka", "Nelze smazat nebo stornovat příjemku, ze které již čerpá výdejka.", null, null, null, null, null, null),
			new WSLangSetting("postgreSQLzboziZpolozkyVyskladneno", "Zboží z položky již bylo vyskladněno.", null, null, null, null, null, null),
			new WSLangSetting("postgreSQLduplVyrCis", "Duplicitní výrobní číslo %p.", null, null, null, null, null, null),

			// zalohovani
			new WSLangSetting( "zalohovatDBQuestion",  "Chcete před ukončením programu provést zálohování účetnictví firmy?", null, null, null, null, null, null ),
			new WSLangSetting( "zalohovatDBError",  "Chyba při zálohování účetnictví firmy.", null, null, null, null, null, null ),
			new WSLangSetting( "zalohovatDBChybaPrikazu",  "Chyba při spouštění příkazu pro zálohování.", null, null, null, null, null, null ),
			new WSLangSetting( "zalohovatDBChybaPrejmenovani",  "Chyba při přejmenování souboru s hesly do DB.", null, null, null, null, null, null ),
			new WSLangSetting( "zalohovatDBChybaPrikazuChmod",  "Chyba při spouštění příkazu pro změnu práv k souboru chmod.", null, null, null, null, null, null ),
			new WSLangSetting( "zalohaJizExistuje",  "Záloha pod tímto jménem již existuje. Přejete si ji přepsat?", null, null, null, null, null, null ),
			new WSLangSetting( "zalohovatDBChybaUkoncit",  "Přejete si aplikaci ukončit?", null, null, null, null, null, null ),
			new WSLangSetting( "zalohovatDBPGPassNenalezen",  "Nelze nalézt soubor s nastavením připojení do DB.", null, null, null, null, null, null ),
			new WSLangSetting( "zalohovatNenalezenPgDump",  "Nebyla nalezena instalace nástroje pg_dump. Je PostgreSQL skutečně nainstalován?", null, null, null, null, null, null ),
			new WSLangSetting( "zalohovatNenalezenChmod",  "Nebyl nenalezen příkaz pro změnu práv k souboru chmod.", null, null, null, null, null, null ),
			new WSLangSetting( "zalohovatNelzeVytvoritAdresarProPgConf",  "Nelze vytvořit adresář pro uložení souboru s pgconf.", null, null, null, null, null, null ),
			new WSLangSetting( "zalohovatDBNenalezenPgDump",  "Nepodařilo se nalézt cestu k nástroji na zálohování firmy.", null, null, null, null, null, null ),
			new WSLangSetting( "zalohovatServerZalohuje",  "Vytvářím zálohu firmy...", null, null, null, null, null, null ),
			new WSLangSetting( "zalohovatPrubeh",  "Stahuji data... %p z %p.", null, null, null, null, null, null ),
			new WSLangSetting( "zalohaNedostatekMista",  "Pro zálohu o velikosti %p není dostatek místa na disku.", null, null, null, null, null, null ),
			new WSLangSetting( "zalohaSouborNenalezen",  "Soubor pro zálohu %p nenalezen nebo k němu nemáte dostatečná práva.", null, null, null, null, null, null ),
			new WSLangSetting( "souborNelzeZapisovat",  "K zápisu na dané cestě nemáte dostatečná oprávnění.", null, null, null, null, null, null ),
			new WSLangSetting( "zalohaProbehlaUspesne",  "Zálohování proběhlo úspěšně.", null, null, null, null, null, null ),

			// Obnovit
			new WSLangSetting( "obnovitDBProbehloUspesne",  "Databáze byla úspěšně obnovena.", null, null, null, null, null, null ),
			new WSLangSetting( "obnovitDBPridaniCsUzivatele",  "\nNa centrálním serveru byli přidáni následujicí uživatelé, kterým je potřeba změnit heslo, aby se mohli přihlásit.\n", null, null, null, null, null, null ),
			new WSLangSetting( "obnovitDBError",  "Chyba při obnově účetnictví firmy.", null, null, null, null, null, null ),
			new WSLangSetting( "obnovitDBSouborNeexistuje",  "Soubor se zálohou ještě neexistuje. Přejete si vybrat jiný soubor?", null, null, null, null, null, null ),
			new WSLangSetting( "obnovitDBZadatJmenoServeruTitulek",  "Zadejte jméno databáze pro novou firmu.", null, null, null, null, null, null ),
			new WSLangSetting( "obnovitDBZadatJmenoSeveruVyzva",  "Jméno databáze firmy:", null, null, null, null, null, null ),
			new WSLangSetting( "obnovitDBServerNezadan",  "Nebylo zadáno jméno souboru. Přejete si jméno zadat znovu?", null, null, null, null, null, null ),
			new WSLangSetting( "obnovitDBNepodariloSePripojit",  "Nepodařilo se připojit na centrální server.", null, null, null, null, null, null ),
			new WSLangSetting( "obnovitDBNenalezenNastrojPgRestore",  "Nepodařilo se nalézt cestu k nástroji pro obnovení firmy.", null, null, null, null, null, null ),
			new WSLangSetting( "obnovitDBChybaPrikazu",  "Chyba při spouštění příkazu pro obnovení databáze.", null, null, null, null, null, null ),
			new WSLangSetting( "obnovitDBNenalezenPgRestore",  "Nebyla nalezena instalace nástroje pg_restore. Je PostgreSQL skutečně nainstalován?", null, null, null, null, null, null ),
			new WSLangSetting( "obnovitDBChybaPrideleniPrav",  "Chyba při přiřazování práv databázovým objektům.", null, null, null, null, null, null ),
			new WSLangSetting( "obnovitDBChybaOldAppServer",  "Verze databáze firmy %p je novější než verze Ledgero Serveru.", null, null, null, null, null, null ),

			// pripojeni
			new WSLangSetting( "connectionBindError",  "Nepodařilo se připojit k databázi. Zkontrolujte její adresu a port.", null, null, null, null, null, null ),
			new WSLangSetting( "connectionCloseError",  "Nepovedlo se ukončit připojení k databázi.", null, null, null, null, null, null ),
			new WSLangSetting( "connectionBindDetailError",  "Nepovedlo se připojit k databázi. Server vrátil chybu: %p", null, null, null, null, null, null ),

			// vytvoreni databaze
			new WSLangSetting( "dbCreatingError",  "Chyba při vytváření databáze.", null, null, null, null, null, null ),
			new WSLangSetting( "dbCreatingImportInitialFailed",  "Chyba při importování výchozích dat.", null, null, null, null, null, null ),
			new WSLangSetting( "upgradovatDBChyba",  "Nepodařilo se spustit upgrade databáze.", null, null, null, null, null, null ),
			new WSLangSetting( "upgradovatDBChybaSpousteniSkriptu",  "Chyba při aktualizaci databáze. Nepodařilo se provést skript %p.", null, null, null, null, null, null ),
			new WSLangSetting( "upgradovatDBChybaNahravaniLokCiselniku",  "Chyba při aktualizaci databáze. Nepodařilo se nahrát lokalizované číselníky.", null, null, null, null, null, null ),
			new WSLangSetting( "upgradovatDBChybaOpravyLobu",  "Chyba při aktualizaci databáze. Nepodařilo se nastavit práva stávajících příloh.", null, null, null, null, null, null ),

			// i18n
			new WSLangSetting( "i18nFieldZobrazitOstatniJazyky", "Zobrazit ostatní jazyky.",null, null, null, null, null, null), 
			new WSLangSetting( "i18nFieldSchovatOstatniJazyky", "Skrýt ostatní jazyky.",null, null, null, null, null, null), 

			// comboTextArea
			new WSLangSetting("comboTextAreaTooltip" ,"Otevřít v okně.", null,null, null, null, null, null ), 

			// desktop, otevreni browseru
			new WSLangSetting( "desktopErrorOpeningBrowser", "Nepodařilo se otevřít výchozí webový prohlížeč.\nProsím navštivte adresu %p.", null, null, null, null, null, null ), 
			new WSLangSetting( "desktopErrorOpeningMail", "Nepodařil se otevřít výchozí poštovní klient.\nNapište na adresu %p.", null, null, null, null, null, null ), 
			new WSLangSetting( "desktopErrorOpeningFile", "Nepodařilo se otevřít soubor %p.\nOtevřete si ho prosím ručně.", null, null, null, null, null, null ), 

			// odkazy
			new WSLangSetting( "urlReaction", "https://support.vendor.example/reakce/", null, null, null, null, null, null ), 
			new WSLangSetting( "urlSupport", "https://support.vendor.example/redirect/support-w10/", null, null, null, null, null, null ), 

			new WSLangSetting( "helpChceteOtevritNapoveduKProblemu", "Chcete otevřít nápovědu k tomuto problému?", null, null, null, null, null, null ), 

			// aboutDialog
			new WSLangSetting( "aboutDialogChybaNacitaniIP", "Nepodařilo se získat IP adresu místního počítače.", null, null, null, null, null, null ), 

			new WSLangSetting("importUkoncitProcesDotaz", "Opravdu chcete ukončit probíhající import?", null, null, null, null, null, null), 

			// licence
			new WSLangSetting("featureNotSupportedByLicence", "Vaše licence Vás neoprávňuje k použití této funkce.", null, null, null, null, null, null), 

			// import z xls / xml
			new WSLangSetting( "importXlsCellLocation", "Řádek %p, sloupec %p - ", null, null, null, null, null, null),
			new WSLangSetting( "importXlsCellLocationProperty", "Řádek %p, vlastnost %p - ", null, null, null, null, null, null),
			new WSLangSetting( "importXlsBunkaNeniString", "buňka není řetězec.", null, null, null, null, null, null),
			new WSLangSetting( "importXlsBunkaNeniDouble", "buňka není desetinné číslo.", null, null, null, null, null, null),
			new WSLangSetting( "importXlsBunkaNeniInteger", "buňka není celé číslo.", null, null, null, null, null, null),
			new WSLangSetting( "importXlsBunkaNeniCalendar", "buňka není datum.", null, null, null, null, null, null),
			new WSLangSetting( "importXlsBunkaNeniBoolean", "buňka není logická hodnota.", null, null, null, null, null, null),
			new WSLangSetting( "importXlsNeniVyplnenoMandatory", "povinná buňka není vyplněna.", null, null, null, null, null, null),
			new WSLangSetting( "importXlsNeplatnyLokCiselnik", "buňka neobsahuje platny kód lokalizovaného číselníku %p.", null, null, null, null, null, null),

			// import z xls
			new WSLangSetting( "importXlsSkladKartaNeniVybranTypDokl", "Není vybrán typ skladového dokladu.", null, null, null, null, null, null),
			new WSLangSetting( "importXlsNeniMozneImportovatNecodableObjekt", "Není možné vyhledat objekt jinak než podle zkratky (%p).", null, null, null, null, null, null),

			// import xml
			new WSLangSetting( "importXmlNeplatnyCiselnik", "%p není platný kód lokalizovaného číselníku %p.", null, null, null, null, null, null),
 
			new WSLangSetting( "importXmlNepodporovanyUzel", "Nalezen nepodporovaný uzel %p", null, null, null, null, null, null), 
			new WSLangSetting( "importXmlNeexistujeStitek", "Neexistuje štítek s kódem %p.", null, null, null, null, null, null), 
			new WSLangSetting( "importXmlNepodporujeExtId", "%p nepodporuje externí identifikátory.", null, null, null, null, null, null), 

			new WSLangSetting( "importXmlZaznamObsahujeChybu", "Záznam č. %p obsahuje chybu: %p", null, null, null, null, null, null), 

			new WSLangSetting( "importXmlNove", "nové", null, null, null, null, null, null),
			new WSLangSetting( "importXmlKAktualizaci", "k aktualizaci", null, null, null, null, null, null),
			new WSLangSetting( "importXmlKSmazani", "k smazání", null, null, null, null, null, null), 
			new WSLangSetting( "importXmlChceteProvestImport", "Chcete provést import následujících záznamů?", null, null, null, null, null, null) ,

			// xls/xml import
			new WSLangSetting("importXlsNeproslaValidace", "Nepodařilo se zvalidovat objekt.", null, null, null, null, null, null), 
			new WSLangSetting("importXlsNeexistujeObjekt", "Neexistuje objekt typu %p s hodnotou kódu %p.", null, null, null, null, null, null),

			new WSLangSetting("importXlsImportProbehlUspesne", "Import proběhl úspěšně.", null, null, null, null, null, null), 
			new WSLangSetting("importXlsImportSeNezdaril", "Import se nezdařil.", null, null, null, null, null, null), 
			new WSLangSetting("importXlsNepodariloSeNacistSoubor", "Nepodařilo se načíst soubor pro import.", null, null, null, null, null, null), 
			new WSLangSetting("importXlsChybnyFormatXls", "Soubor se nepodařilo načíst.\nChcete zobrazit nápovědu k problému?", null, null, null, null, null, null), 

			new WSLangSetting("importXlsPolozkuNelzeOdstranit", "Vybraná položka musí být importována.", null, null, null, null, null, null), 
			new WSLangSetting("importSeNepodarilZDuvodu", "Import z %p se nezdařil.\nOpravte problémy popsané níže a zkuste import znovu.", null, null, null, null, null, null), 
			new WSLangSetting("importSkoncilSVarovanim", "Import z %p skončil s varováním.\nZkontrolujte varování níže, případně import opakujte.", null, null, null, null, null, null),
			new WSLangSetting("importXlsZadnaNovaDataNebylaNaimportovana","Žádná nová data nebyla nalezena.", null, null, null, null, null, null),
			new WSLangSetting("importXlsNepodariloSeOtevritSoubor", "Soubor se nepodařilo otevřít.", null, null, null, null, null, null),
			new WSLangSetting("importXlsSelhalZapisDoSouboru", "Selhal zápis do souboru.", null, null, null, null, null, null),

			new WSLangSetting("importXmlObjektNepodporujeExterniId", "%p nepodporuje externí id.", null, null, null, null, null, null), 
			new WSLangSetting("importXmlNeopravnenyUpdate", "Nemáte oprávnění na změnu záznamu v tabulce %p.", null, null, null, null, null, null),
			new WSLangSetting("importXmlNeopravnenyCreate", "Nemáte oprávnění na vytvoření záznamu v tabulce %p.", null, null, null, null, null, null),
			new WSLangSetting("importXmlSchaziPravoZamykat", "Nemáte oprávnění k zamykání dokladů.", null, null, null, null, null, null),
			new WSLangSetting("importXmlJeZamceno", "Záznam je zamčený.", null, null, null, null, null, null),
			new WSLangSetting( "importXmlNonScalarIdValue",  "Hodnota '%p' elementu '%p' není skalární.", null, null, null, null, null, null),
			new WSLangSetting( "importXmlIdentRuznychObjektu",  "Identifikátor %p specifikuje jiný záznam než %p.", null, null, null, null, null, null),

			// xml import
			new WSLangSetting("importXmlEmptyIdentifier", "Prázdná hodnota identifikátoru (%p).", null, null, null, null, null, null),
			new WSLangSetting("importXmlActionNotSupported", "Atribut 'action' obsahuje špatnou hodnotu. Pro daný objekt smí obsahovat jen: %p", null, null, null, null, null, null),

			// aplikacni nastaveni
			new WSLangSetting("aplikacniNastaveniChybaNacitani", "Soubor %p s aplikačním nastavením nelze načíst.", null, null, null, null, null, null),
			new WSLangSetting("aplikacniNastaveniChybaZapisu", "Nepodařilo se uložit nastavení aplikace.", null, null, null, null, null, null),

			new WSLangSetting("filterFind", "Hledat: ", null, null, null, null, null, null), 

			// scanner eannumber
			new WSLangSetting("scannerNoCodeEntered", "Časový limit pro zadání EAN kódu vypršel.", null, null, null, null, null, null),
			new WSLangSetting("scannerEnterKeyStroke", "Prefix EAN čtečky:", null, null, null, null, null, null),
			new WSLangSetting("scannerEnterKeyStrokeTitle", "Zadejte hodnotu", null, null, null, null, null, null),
				
			// eMail 
			new WSLangSetting("mailDefaultBody", "Dobrý den,\n\nv příloze Vám zasíláme slíbený dokument.\n\nS pozdravem\n\n", null, null, null, null, null, null),
			new WSLangSetting("mailDefaultFooter", "Vygenerováno ekonomickým systémem %p", null, null, null, null, null, null),
			new WSLangSetting("mailNepodariloSeOdeslat", "Nepodařilo se odeslat e-mail.", null, null, null, null, null, null), 

			// centralniServer
			new WSLangSetting("centServerChybneJmenoCiHeslo", "Zadané jméno nebo heslo nebylo správné.", null, null, null, null, null, null), 
			new WSLangSetting("centServerChybaKomunikace", "Při komunikaci s centrálním serverem nastala chyba.", null, null, null, null, null, null), 
			new WSLangSetting("centServerChybaNavazani", "Při navazování spojení s centrálním serverm nastala chyba.", null, null, null, null, null, null), 
			new WSLangSetting("centServerChybaIO", "Vstupně/výstupní chyba při komunikaci s centrálním serverem.", null, null, null, null, null, null), 
			new WSLangSetting("centServerNepripojen", "Nejste připojeni k centrálnímu serveru.", null, null, null, null, null, null), 
			new WSLangSetting("centServerBlokovanyUzivatel", "Zadaný uživatelský účet je blokovaný.", null, null, null, null, null, null),
			new WSLangSetting("centServerNotAuthorizedOperation", "Uživatel nemá oprávnění (%p) k provedení požadované operace.", null, null, null, null, null, null),

			new WSLangSetting("centServerCompanyStateException", "Firma '%p' je ve stavu '%p'.", null, null, null, null, null, null),
			new WSLangSetting("centServerNotApplicationUser", "Uživatel typu %p není oprávněn používat uživatelské rozhraní.", null, null, null, null, null, null),
			new WSLangSetting("centServerStartingException", "Centrální server startuje, prosím vyčkejte.", null, null, null, null, null, null), 

			new WSLangSetting("taskMonitorEndTasksQuestion", "Na pozadí běží nedokončené úlohy. Důrazně doporučujeme počkat na jejich dokončení.", null, null, null, null, null, null), 

			new WSLangSetting("souborJizExistuje", "Soubor s tímto jménem již existuje. Přejete si ho přepsat?", null, null, null, null, null, null),

			// hromadne zmeny
			new WSLangSetting("hromZmenyWizard.header", "Nastavení hromadné změny", null, null, null, null, null, null),
			new WSLangSetting("hromZmenyWizard.vyberte", "Vyberte pole a zadejte požadovanou hodnotu.", null, null, null, null, null, null), 

			new WSLangSetting("hromZmenyWizard.updateDotaz", "Opravdu chcete provést hromadnou změnu?", null, null, null, null, null, null),
			new WSLangSetting("hromZmenyWizard.updateError", "Hromadnou změnu se nepodařilo provést.", null, null, null, null, null, null),
			new WSLangSetting("hromZmenyWizard.nothingSelected", "Není vybraná žádná položka.", null, null, null, null, null, null),

			new WSLangSetting( "manyToManyCtrl.OdeberVyberObjekt",  "Nejprve musíte zvolit objekt, který se má odebrat.", null, null, null, null, null, null),

			new WSLangSetting("progressDlg.ukoncitProcesDotaz", "Opravdu chcete ukončit probíhající proces?", null, null, null, null, null, null),
			new WSLangSetting("progressDlg.ukoncitUlozitProcesDotaz", "Probíhající proces bude ukončen. Přejete si uložit provedené změny?", null, null, null, null, null, null),

			new WSLangSetting("inputParamContr.nevyplnen", "Parametr '%p' musí být vyplněn.", null, null, null, null, null, null),
			new WSLangSetting("massUpdateProgressInfo", "Probíhá hromadná změna...", null, null, null, null, null, null),
			 
			new WSLangSetting("authSessionClosed", "Vaše sezení bylo ukončeno.", null, null, null, null, null, null),
			new WSLangSetting("pleaseRelogin", "Přihlašte se prosím znovu.", null, null, null, null, null, null),
			
			new WSLangSetting("versionWarning", "Spustili jste testovací verzi, při jejím použití dojde k nevratnému poškození dat.\nTato verze je určena pro ověření nových funkcí Acme Ledgero\na nesmí být použita v produkčním prostředí, proto vždy pracujte pouze s kopií dat.", null, null, null, null, null, null),			
			// licence
			new WSLangSetting("licencePoRentToInfo", "Zkontrolujte, prosím, úhradu poplatku za používání Acme Ledgero po %p. V případě nejasností kontakujte ", null, null, null, null, null, null),			
			new WSLangSetting("licenceBudeZablokovanaInfo", "Z důvodu neuhrazení poplatku za používání Acme Ledgero po %p, bude služba brzy pozastavena. Zkontrolujte, prosím, jeho úhradu. V případě nejasností kontakujte ", null, null, null, null, null, null),			
			new WSLangSetting("licenceReadOnlyInfo", "Z důvodu neuhrazení poplatku za používání Acme Ledgero po %p, je služba přístupná pouze pro čtení. Zkontrolujte, prosím, jeho úhradu. V případě nejasností kontakujte ", null, null, null, null, null, null),			
			
			new WSLangSetting("loginDialogBlokovanaLicenceUzivatele", "Zadaný uživatel má blokovanou licenci: %p V případě nejasností kontaktujte ", null, null, null, null, null, null),			
			new WSLangSetting("licenseObchOddeleniLink", "obchodní oddělení", null, null, null, null, null, null),			
			new WSLangSetting("licenseAFB", "Acme Ledgero.", null, null, null, null, null, null),			
			new WSLangSetting("licenseRentToExpiredTitle", "Uplynutí doby pronájmu licence", null, null, null, null, null, null), 
			new WSLangSetting("licenseBlockedTitle", "Zablokovaná licence", null, null, null, null, null, null),
			
			new WSLangSetting("licenceRentToExpired", "licence má prošlý pronájem.", null, null, null, null, null, null),			
			new WSLangSetting("licenceRentToExpiredShutDown", "Z důvodu neuhrazení poplatku za používání Acme Ledgero po %p, je služba zablokována. Zkontrolujte, prosím, jeho úhradu. V případě nejasností kontakujte ", null, null, null, null, null, null),			

			new WSLangSetting("licenceReadOnlyDialog", "Licence nemá vyplněné datum platnosti, a proto je služba přístupná pouze pro čtení. Prosím kontaktujte ", null, null, null, null, null, null),			 
				
			// mesice
			new WSLangSetting("month0", "leden", null, null, null, null, null, null),			
			new WSLangSetting("month1", "únor", null, null, null, null, null, null),			
			new WSLangSetting("month2", "březen", null, null, null, null, null, null),			
			new WSLangSetting("month3", "duben", null, null, null, null, null, null),			
			new WSLangSetting("month4", "květen", null, null, null, null, null, null),			
			new WSLangSetting("month5", "červen", null, null, null, null, null, null),			
			new WSLangSetting("month6", "červenec", null, null, null, null, null, null),			
			new WSLangSetting("month7", "srpen", null, null, null, null, null, null),			
			new WSLangSetting("month8", "září", null, null, null, null, null, null),			
			new WSLangSetting("month9", "říjen", null, null, null, null, null, null),			
			new WSLangSetting("month10", "listopad", null, null, null, null, null, null),			
			new WSLangSetting("month11", "prosinec", null, null, null, null, null, null),			

			new WSLangSetting("xmlStreamExceptionContentIsNotAllowedInProlog",  "Soubor neobsahuje validní XML.\n(Content is not allowed in prolog)", null, null, null, null, null, null), 

			new WSLangSetting("xmlStreamExceptionInvalidByte1ofUTF8",  "Importovaný soubor XML se pokoušíme načíst v kódování UTF-8, ale soubor\nje pravděpodobně uložen v jiném kódování. Požádejte o soubor uložený\nv kódování UTF-8 nebo jej v tomto kódování uložte sami.", null, null, null, null, null, null), 

			new WSLangSetting("longExceptionMessageCut" , "Zbytek textu oříznut.", null, null, null, null, null, null)
				
		};
		
		// Returns a new array per call. The twelve month names are keyed from "month0" (leden) to
		// "month11" (prosinec), so the key for the n-th month is "month" followed by n minus 1.
		// For example, the fifth month, květen, has key "month4". "filterFind" appears both here
		// and in getLabels with the same text "Hledat: ". The two are separate entries, so they
		// only stay equal if both are edited together.
		return LANG_SETTINGS;
	}


	// --------------------------------------------
	// Ostatni popisky
	// --------------------------------------------
	public WSLangSetting[] getLabels()
	{
		// Labels, short captions and text pieces, again filling only the key and caption slots.
		// Several texts carry leading or trailing spaces and separators, which must be kept.
		// "formETitleNew" starts with " - ", "manyToMany.vyberteTitle" ends with a space, and
		// "operace" and "hodnota1" end with ": ". Entries starting with "<html>" contain <br>
		// markup and keep their closing tag. "filter.kodableOmezeno" and "filter.inSubtree" each
		// hold two %p markers in a fixed order. The comma after the last entry is legal in a Java
		// array initializer.
		WSLangSetting[] LANG_SETTINGS =
		{
			new WSLangSetting( "oProgramu"      ,"O aplikaci Ledgero" ,null ,null ,null ,null ,null ,null  ),         // o programu
			new WSLangSetting( "directoryBackup","Záloha dat" ,null ,null ,null ,null ,null ,null  ),         // adresar pro zalohu
			new WSLangSetting( "directoryExport","Export" ,null ,null ,null ,null ,null ,null  ),         // adresar pro export
			new WSLangSetting( "directoryImport","Import" ,null ,null ,null ,null ,null ,null  ),         // adresar pro import
			new WSLangSetting( "chyba"     ,"Chyba" ,null ,null ,null ,null ,null ,null           ),         // typy hlaseni
			new WSLangSetting( "informace" ,"Informace" ,null ,null ,null ,null ,null ,null       ),
			new WSLangSetting( "varovani"       ,"Varování" ,null ,null ,null ,null ,null ,null           ),
			new WSLangSetting( "dotaz"          ,"Dotaz" ,null ,null ,null ,null ,null ,null              ),
			new WSLangSetting( "interniChyba"   ,"Interní chyba" ,null ,null ,null ,null ,null ,null         ),
			new WSLangSetting( "neniImplementovano","Tato funkce není prozatím implementována." ,null ,null ,null ,null ,null ,null),

			new WSLangSetting( "testerPane" ,"TesterPane" ,null ,null ,null ,null ,null ,null ),
			
			new WSLangSetting( "zaskrtnuto" ,"Zaškrtnuto" ,null ,null ,null ,null ,null ,null  ),         // checkboxove hodnoty
			new WSLangSetting( "nezaskrnuto","Nezaškrtnuto" ,null ,null ,null ,null ,null ,null  ),
			new WSLangSetting( "pridat"    ,"Přidat" ,null ,null ,null ,null ,null ,null            ),
			new WSLangSetting( "odebrat"   ,"Odebrat" ,null ,null ,null ,null ,null ,null          ),
			new WSLangSetting( "upravit"   ,"Upravit" ,null ,null ,null ,null ,null ,null          ),
			new WSLangSetting( "operace"   ,"Operace: " ,null ,null ,null ,null ,null ,null          ),
			new WSLangSetting( "hodnota1"   ,"Hodnota1: " ,null ,null ,null ,null ,null ,null          ),
			new WSLangSetting( "hodnota2"   ,"Hodnota2: " ,null ,null ,null ,null ,null ,null          ),
			new WSLangSetting( "od"         ,"Od" ,null ,null ,null ,null ,null ,null                ),
			new WSLangSetting( "do"         ,"Do" ,null ,null ,null ,null ,null ,null                ),
			new WSLangSetting( "razeni"     ,"Řazení" ,null ,null ,null ,null ,null ,null            ),
			new WSLangSetting( "aktivni"    ,"Aktivní" ,null ,null ,null ,null ,null ,null           ),
			new WSLangSetting( "viditelne"  ,"Viditelné" ,null ,null ,null ,null ,null ,null         ),
			new WSLangSetting( "skryte"     ,"Skryté" ,null ,null ,null ,null ,null ,null            ),
			new WSLangSetting( "neomezen"   ,"Neomezen" ,null ,null ,null ,null ,null ,null          ),
			new WSLangSetting( "neomezena"   ,"Neomezena" ,null ,null ,null ,null ,null ,null          ),

			// staleState
			new WSLangSetting( "staleStateDatabaze",  "databáze", null, null, null, null, null, null ),
			new WSLangSetting( "staleStateUzivatel",  "uživatel", null, null, null, null, null, null ),

			new WSLangSetting( "vlastnost",  "Vlastnost", null, null, null, null, null, null ),
			new WSLangSetting( "vaseHodnota",  "vaše hodnota", null, null, null, null, null, null ),
			new WSLangSetting( "hodnotaVDatabazi",  "hodnota v databázi", null, null, null, null, null, null ),


			new WSLangSetting( "linkLabelTooltip"  ,"Otevře prohlížeč na adrese: " ,null ,null ,null ,null ,null ,null        ),

			new WSLangSetting( "filter.obsahuje"  ,"obsahuje" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "filter.neobsahuje"  ,"neobsahuje" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "filter.rovno"  ,"rovno" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "filter.nerovno"  ,"nerovno" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "filter.zacinaS",  "začíná s", null, null, null, null, null, null ),

			new WSLangSetting( "filter.inelements",  "obsahují", null, null, null, null, null, null ),
			new WSLangSetting( "filter.notinelements",  "neobsahují", null, null, null, null, null, null ),


			new WSLangSetting( "filter.konci"     ,"končí" ,null ,null ,null ,null ,null ,null       ),

			new WSLangSetting( "filter.odDo"  ,"od..do" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "filter.od"  ,"od" ,null ,null ,null ,null ,null ,null        ),    
			new WSLangSetting( "filter.do"  ,"do" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "filter.prazdny"  ,"prázdný" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "filter.neprazdny"  ,"neprázdný" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "filter.mensiNez"  ,"menší než" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "filter.mensiNeboRovnoNez"  ,"menší nebo rovno než" ,null ,null ,null ,null ,null ,null        ),

			new WSLangSetting( "filter.vetsiNez"  ,"větší než" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "filter.vetsiNeboRovnoNez", "větší nebo rovno než", null, null, null, null, null, null ),
			new WSLangSetting( "filter.ano"  ,"ano" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "filter.ne"  ,"ne" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "filter.interval"  ,"v" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "filter.neinterval"  ,"není v" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "filter.dnyPredPo"  ,"počet dnů před/po" ,null ,null ,null ,null ,null ,null        ),

			new WSLangSetting( "filter.or", "nebo", null, null, null, null, null, null ),
			new WSLangSetting( "filter.and", "a zároveň", null, null, null, null, null, null ),

			new WSLangSetting( "filter.kodableOmezeno",  "%p rovno %p", null, null, null, null, null, null ),
			new WSLangSetting( "filter.inSubtree",  "%p v podstromu %p", null, null, null, null, null, null ),

			new WSLangSetting( "findFormNajitVeSloupci"  ,"Najít ve sloupci" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "findFormHledat"  ,"Hledat" ,null ,null ,null ,null ,null ,null        ),

			new WSLangSetting( "findFormDolu"  ,"dolů" ,null ,null ,null ,null ,null ,null        ),    
			new WSLangSetting( "findFormVse"  ,"vše" ,null ,null ,null ,null ,null ,null        ),    
			new WSLangSetting( "findFormDokonceno"  ,"Prohledávání tabulky bylo dokončeno." ,null ,null ,null ,null ,null ,null        ),    
			new WSLangSetting( "findFormNenalezeno"  ,"Nebyl nalezen žádný záznam splňující danou podmínku pro sloupec '%p'." ,null ,null ,null ,null ,null ,null        ),    
			new WSLangSetting( "findFormKonecTabulky"  ,"Bylo dosaženo konce tabulky. Hledat od začátku?" ,null ,null ,null ,null ,null ,null        ), 

			new WSLangSetting( "columnsNezobrazenaPole"  ,"Nezobrazená pole" ,null ,null ,null ,null ,null ,null        ), 
			new WSLangSetting( "columnsZobrazenaPole"  ,"Zobrazená pole" ,null ,null ,null ,null ,null ,null        ), 

			new WSLangSetting( "orderRaditPodlePole"  ,"Řadit podle polí" ,null ,null ,null ,null ,null ,null        ), 

			new WSLangSetting( "attrListItems"  ,"Seznam položek" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "attrListAttributes"  ,"Vlastnosti položky" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "listChooserFormDostPole"  ,"Dostupná pole" ,null ,null ,null ,null ,null ,null        ), 
			new WSLangSetting( "listChooserFormDostHodnoty"  ,"Dostupné hodnoty" ,null ,null ,null ,null ,null ,null        ),
			new WSLangSetting( "listChooserFormVybPole"  ,"Vybraná pole" ,null ,null ,null ,null ,null ,null        ), 
			new WSLangSetting( "listChooserFormVybHodnoty"  ,"Vybrané hodnoty" ,null ,null ,null ,null ,null ,null        ),

			new WSLangSetting("listChooserWizardForm.musiteVybratPolozku", "Nejprve musíte vybrat nějakou položku.", null, null, null, null, null, null), 

			new WSLangSetting("formETitleNew", " - Nový záznam", null, null, null, null, null, null),
			new WSLangSetting("formETitleEdit", " - Změna záznamu", null, null, null, null, null, null),

			new WSLangSetting( "voFieldDefaultTooltip"  ,"Stiskněte klávesu F2 pro zobrazení dialogu výběru" ,null ,null ,null ,null ,null ,null ),
			new WSLangSetting( "ciselnikRokPlatnost"  ,"Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999." ,null ,null ,null ,null ,null ,null ),
			new WSLangSetting( "ciselnikObdPlatnost"  ,"Platnost se udává v účetních obdobích, pro neomezenou platnost nechte pole nevyplněné." ,null ,null ,null ,null ,null ,null ),

			// aboutDialog
			new WSLangSetting("aboutDialogPopis" ,"Ekonomický software." ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("aboutDialogAutori" ,"Autoři" ,null ,null ,null ,null ,null ,null ),
			new WSLangSetting("aboutDialogDistributor" ,"Distribuce a podpora" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("aboutDialogPodpora" ,"Pro podporu navštivte stránky:" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("aboutDialogDetaily" ,"Detaily o aplikaci" ,null ,null ,null ,null ,null ,null ),
			new WSLangSetting("aboutDialogAutoriPopis" ,"Kontakt na autory programu." ,null ,null ,null ,null ,null ,null ),
			new WSLangSetting("aboutDialogVlastnost" ,"Vlastnost" ,null ,null ,null ,null ,null ,null ),
			new WSLangSetting("aboutDialogHodnota" ,"Hodnota" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("aboutDialogVerze" ,"Verze" ,null ,null ,null ,null ,null ,null ),     
			new WSLangSetting("aboutDialogVerzeCentralServeru" ,"Verze centrálního serveru" ,null ,null ,null ,null ,null ,null ),   
			new WSLangSetting("aboutDialogVerzeCentralDatabase" ,"Verze centrální databáze" ,null ,null ,null ,null ,null ,null ),   
			new WSLangSetting("aboutDialogVerzeDatabazeFirmy" ,"Verze databáze firmy" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("aboutDialogVerzeJavy" ,"Verze Javy" ,null ,null ,null ,null ,null ,null ),
			new WSLangSetting("aboutDialogVerzeJavyServer" ,"Verze Javy na serveru" ,null ,null ,null ,null ,null ,null ),  
			new WSLangSetting("aboutDialogOperacniSystem" , "Operační systém" ,null ,null ,null ,null ,null ,null ),  
			new WSLangSetting("aboutDialogPamet" ,"Paměť (akt./halda/celk.)" ,null ,null ,null ,null ,null ,null ),  
			new WSLangSetting("aboutDialogJazyk" ,"Jazyk" ,null ,null ,null ,null ,null ,null ),  
			new WSLangSetting("aboutDialogGrafickeProstredi" ,"Grafické prostředí" ,null ,null ,null ,null ,null ,null ),  
			new WSLangSetting("aboutDialogDetailyDBServeru" ,"Databázový server" ,null ,null ,null ,null ,null ,null ),  
			new WSLangSetting("aboutDialogIPAdresa" ,"IP adresa" ,null ,null ,null ,null ,null ,null ),  
			new WSLangSetting("aboutDialogCsAdresa" ,"Adresa centrálního serveru" ,null ,null ,null ,null ,null ,null ),       

			new WSLangSetting("aboutDialogDobaOdezvy" , "Odezva serveru (akt./min./max./prům.)" ,null ,null ,null ,null ,null ,null ),  

			new WSLangSetting("aboutDialogDobaOdezvyWeb" , "Odezva webu (akt./min./max./prům./ztráta)" ,null ,null ,null ,null ,null ,null ),  
			new WSLangSetting("aboutDialogDobaOdezvyProxy" , "Odezva proxy (akt./min./max./prům./ztráta)" ,null ,null ,null ,null ,null ,null ),  
			new WSLangSetting("aboutDialogConfigDir", "Adresář nastavení", null, null, null, null, null, null),
			new WSLangSetting("aboutDialogUserDir", "Pracovní adresář", null, null, null, null, null, null),
			new WSLangSetting("aboutDialogTmpDir", "Dočasný adresář", null, null, null, null, null, null),
			new WSLangSetting("aboutDialogLicenceTretichStranTab", "Licence třetích stran", null, null, null, null, null, null),

			new WSLangSetting("aboutDialogWeb" ,"Web:" ,null ,null ,null ,null ,null ,null),  
			new WSLangSetting("aboutDialogMail" ,"E-mail:" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("aboutDialogTel" ,"Telefon:" ,null ,null ,null ,null ,null ,null ),  
			new WSLangSetting("aboutDialogAutoriPodpora" ,"Podpora:" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("aboutDialogAutoriObchod" ,"Obchod:" ,null ,null ,null ,null ,null ,null ), 

			new WSLangSetting("statusBar.cisloZakaznika" ,"ČZ:" ,null ,null ,null ,null ,null ,null ), 

			// talkback
			new WSLangSetting( "talkbackTitle", "Chyba aplikace" ,null ,null ,null ,null ,null ,null ),
			new WSLangSetting( "talkbackDescriptionUnknownError", "V aplikaci se vyskytla chyba." ,null ,null ,null ,null ,null ,null ),
			new WSLangSetting( "talkbackDescriptionConnectionError", "Komunikace s datovým serverem byla přerušena z důsledku chyby sítě." ,null ,null ,null ,null ,null ,null ),
			new WSLangSetting( "talkbackDescriptionHowSendInfo", "Klepnutím na tlačítko Odeslat informaci o chybě odešlete chybové hlášení." ,null ,null ,null ,null ,null ,null ),
			new WSLangSetting( "talkbackDetail", "Detail chyby:" ,null ,null ,null ,null ,null ,null ),
			new WSLangSetting( "talkbackDetailUnknown", "Detail chyby se nepodařilo získat." ,null ,null ,null ,null ,null ,null ),

			// filtr
			new WSLangSetting("filterFormVyberMultipleTitle", "Výběr požadovaných polí", null, null, null, null, null, null),

			new WSLangSetting("filterFormMultipleAndFilter", "Všechny", null, null, null, null, null, null),
			new WSLangSetting("filterFormMultipleOrFilter", "Alespoň jeden", null, null, null, null, null, null),
			new WSLangSetting("filterFormMultipleNoneFilter", "Žádný", null, null, null, null, null, null), 
			new WSLangSetting("filterFormPrivatni",  "Privátní", null, null, null, null, null, null),

			// progress
			new WSLangSetting("progressDesc"  ,"Čekejte prosím..." ,null ,null ,null ,null ,null ,null),
			new WSLangSetting("progressInterupted" , "Ukončuji proces..." ,null ,null ,null ,null ,null ,null ),
			new WSLangSetting("databazeProgressPripojeniDesc"  ,"Připojuji se k datovému zdroji..." ,null ,null ,null ,null ,null ,null),

			new WSLangSetting("databazeFirmyNepripojena" , "Nejste připojeni k databázi firmy." ,null ,null ,null ,null ,null ,null), 

			new WSLangSetting("poslatReakciOsloveni" ,"Můžete nám poslat reakci:" ,null ,null ,null ,null ,null ,null ), 

			new WSLangSetting("reportJazykReportu" ,"Jazyk reportu" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("reportVyberReportu" ,"Výběr tiskové sestavy" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("reportNahledTisku", "Náhled tisku" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("reportVytiskl", "Vytiskl" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("reportTisknoutRozsirenouVerzi", "Rozšířená verze tiskové sestavy" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("reportTisknoutVodiciCary", "Tisknout vodící čáry" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("reportTisknoutVse", "Všechny záznamy" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("reportTisknoutAktualniZaznam", "Aktuální záznam" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("reportTisknoutVybrane", "Vybrané záznamy" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("reportTisknoutZaznamyOdDo", "Záznamy" ,null ,null ,null ,null ,null ,null ), 
			new WSLangSetting("reportProgresDesc", "Probíhá plnění reportu..." ,null ,null ,null ,null ,null ,null ), 

			// export v excelu
			new WSLangSetting("exportOtevritPoUlozeni" , "Po uložení otevřít v Excelu" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("exportProgresDesc" , "Probíhá export do Excelu..." ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("exportVyberteSloupce", "Vyberte sloupce, které se mají exportovat" ,null ,null ,null ,null ,null ,null),
			new WSLangSetting("exportVybraneSloupce", "Exportované sloupce" ,null ,null ,null ,null ,null ,null),
			new WSLangSetting("exportNevybraneSloupce", "Neexportované sloupce" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting( "exportXlsNativni", "Exportovat ve formátu vhodném pro import" ,null ,null ,null ,null ,null ,null),
			//backup
			new WSLangSetting("zalohaProgressTitle" , "Zálohuji firmu..." ,null ,null ,null ,null ,null ,null), 
			//obnovit
			new WSLangSetting("obnovitDBProgressTitle" , "Obnovuji firmu..." ,null ,null ,null ,null ,null ,null), 
			//upgradovat
			new WSLangSetting("upgradovatDBSpousteniSkriptu" , "Spouštím skripty na aktualizaci databáze firmy..." ,null ,null ,null ,null ,null ,null), 

			// import
			new WSLangSetting("importXlsVyplnenoPriImportu" , "Vyplněno při importu" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsVyberteSloupce" , "Vyberte sloupce pro import" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsVybraneSloupce" , "Vybrané sloupce" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsDostupneSloupce" , "Dostupné sloupce" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsProbihaImport" , "Probíhá import..." ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsVysledekImportu" , "Výsledek importu" ,null ,null ,null ,null ,null ,null), 

			new WSLangSetting("importXlsVyberTabulky" , "Kterou tabulku chcete importovat?" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsMinLength" , "min. délka" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsMaxLength" , "max. délka" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsMinValue" , "min. hodnota" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsMaxValue" , "max.hodnota" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsDigits" , "počet číslic" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsObject" , "objekt" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsInteger" , "celé číslo" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsNumeric" , "desetinné číslo" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsString" , "řetězec" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsDate" , "datum" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsDatetime" , "datum a čas" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsLogic" , "logická hodnota" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("importXlsVlastnostiSloupcu" , "Vlastnosti importovaných sloupců" ,null ,null ,null ,null ,null ,null), 
			
			// filter
			new WSLangSetting("filterFind", "Hledat: ", null, null, null, null, null, null), 

			new WSLangSetting("settingColumnsDefaultDeleteColSettings", "Vymazat existující nastavení sloupců všech uživatelů a použít toto.", null, null, null, null, null, null), 

			// filechooser
			new WSLangSetting("fileChooserSesitMicrosftExcel", "Sešit Microsoft Office Excel 97-2003" ,null ,null ,null ,null ,null ,null),
			new WSLangSetting("fileChooserSesitMicrosftExcelXlsx", "Sešit Microsoft Office Excel" ,null ,null ,null ,null ,null ,null),
			new WSLangSetting("fileChooserTalretroXml" , "Ledgero XML" ,null ,null ,null ,null ,null ,null),
			new WSLangSetting("fileChooserZip" , "ZIP archiv" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("fileFilterPdf", "Adobe PDF" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("fileFilterVcf", "Vizitky vCard" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("fileFilterIcal", "Kalendáře iCal" ,null ,null ,null ,null ,null ,null),
			new WSLangSetting("fileFilterTxt", "Textový soubor" ,null ,null ,null ,null ,null ,null),

			new WSLangSetting("migraceNazevSouboru", "Migrace" ,null ,null ,null ,null ,null ,null), 

			new WSLangSetting("openWindowStart", "Otevřít" ,null ,null ,null ,null ,null ,null),
			new WSLangSetting("openWindowInNew", "v novém okně" ,null ,null ,null ,null ,null ,null),

			// multi mail
			new WSLangSetting("multiPdfMailUvod", "<html>Ve výběru je zastoupena firma vícekrát.<br>Chcete pro tuto firmu seskupit doklady do 1 zprávy nebo je poslat samostatně?</html>" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("multiPdfMailNMailuPrijemciLB", "<html>Každý doklad přiloží jako přílohu do samostatného mailu.</html>" ,null ,null ,null ,null ,null ,null), 

			new WSLangSetting("multiPdfMail1MailPrijemciLB", "<html>Z dokladů pro konkrétní firmu udělá jednu přílohu do samostatného mailu.</html>" ,null ,null ,null ,null ,null ,null), 
			new WSLangSetting("multiPdfMail1MailVsechnaDataLB", "<html>Ze všech dokladů udělá jednu přílohu a přiloží ji do samostatného mailu.</html>" ,null ,null ,null ,null ,null ,null),

			// hromadne zmeny
			new WSLangSetting("hromZmenyWizard.pole", "Pole", null, null, null, null, null, null),
			new WSLangSetting("hromZmenyWizard.hodnota", "Hodnota", null, null, null, null, null, null),

			new WSLangSetting("manyToMany.vyberteTitle", "Vyberte ", null, null, null, null, null, null),

			// grafy
			new WSLangSetting("chartWizard.typGrafu.header", "Typ grafu", null, null, null, null, null, null),
			new WSLangSetting("chartWizard.typGrafu.vyberte", "Vyberte typ grafu.", null, null, null, null, null, null),
			new WSLangSetting("chartWizard.typGrafu.oblastni", "Oblastní", null, null, null, null, null, null),
			new WSLangSetting("chartWizard.typGrafu.sloupcovy", "Sloupcový", null, null, null, null, null, null),
			new WSLangSetting("chartWizard.typGrafu.carovy", "Čárový", null, null, null, null, null, null),
			new WSLangSetting("chartWizard.typGrafu.kolacovy", "Koláčový", null, null, null, null, null, null),

			new WSLangSetting("chart.data.ostatni", "Ostatní", null, null, null, null, null, null),

			// zalohovani
			new WSLangSetting("zalohovatDBUkoncit", "Po úspěšném zálohování ihned ukončit", null, null, null, null, null, null),

			new WSLangSetting("remoteLogoutHeading", "Vzdálené odhlášení", null, null, null, null, null, null),
			new WSLangSetting("remoteLogoutQuestion", "Váš účet je současně používán i na jiném zařízení.\nChcete pokračovat v tomto sezení a zneplatnit tak ostatní?", null, null, null, null, null, null),
			new WSLangSetting("remoteLogoutAction", "Obnovuji sezení a čekám na odhlášení ostatních zařízení…", null, null, null, null, null, null),

			new WSLangSetting("clientVersionMissmatch", "Na serveru došlo k aktualizaci Acme Ledgero. Prosím uložte rozdělanou práci a proveďte restart aplikace, bude aktualizována. Pokud tak neučiníte, dojde k automatickému ukončení Acme Ledgero a přijdete o neuložené změny.", null, null, null, null, null, null),

			// web hooks
			new WSLangSetting("webHooksInfo.status.enabled", "Zpracování povoleno" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.dedicated", "Preferovaný server" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.priority", "Priorita serveru" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.currentWatcherPriority", "Priorita zvoleného serveru" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.watchingState", "Stav sledování změn" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.notifyHooksExecutor", "Notifikace hooků" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.firingHooksExecutor", "Odesílání hooků" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.notifiedCompanies", "Aktuálně notifikované firmy" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.scheduledHooks", "Naplánované hooky" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.firingHooks", "Aktuálně odesílané hooky" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.executorState", "Stav" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.executorPoolSize", "Velikost poolu" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.executorPoolSizeMax", "Max. velikost poolu" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.executorActiveThreads", "Aktivních vláken" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.executorWaitingTasks", "Čekajících úloh" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.executorCompletedTasks", "Dokončených úloh" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.watchedCompanies", "Sledované firmy" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.httpClient", "Stav HTTP" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.httpStatus.pool", "Statistika spojení" , null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.httpStatus.routes", "Seznam tras" , null, null, null, null, null, null),

			new WSLangSetting("status", "Stav", null, null, null, null, null, null),

			new WSLangSetting("restartChangesWatcher.description", "Nová volba Web Hooks uzlu (bez restartu komponent)" , null, null, null, null, null, null),
			new WSLangSetting("restartWebHooks.description", "Kompletní restart Web Hooks (včetně komponent)" , null, null, null, null, null, null),

			// date part
			new WSLangSetting("dayDatePart", "den" , null, null, null, null, null, null),
			new WSLangSetting("weekDatePart", "týden" , null, null, null, null, null, null),
			new WSLangSetting("monthDatePart", "měsíc" , null, null, null, null, null, null),
			new WSLangSetting("quarterDatePart", "čtvrtletí" , null, null, null, null, null, null),
			new WSLangSetting("yearDatePart", "rok" , null, null, null, null, null, null),
			new WSLangSetting("substringPart", "podřetězec" , null, null, null, null, null, null),
			new WSLangSetting("fiscal-yearDatePart", "fiskální rok" , null, null, null, null, null, null),
			new WSLangSetting("floating-dayDatePart", "relativní den" , null, null, null, null, null, null),
			new WSLangSetting("floating-n-daysDatePart", "relativních n dní" , null, null, null, null, null, null),
			new WSLangSetting("floating-weekDatePart", "relativní týden" , null, null, null, null, null, null),
			new WSLangSetting("floating-monthDatePart", "relativní měsíc" , null, null, null, null, null, null),
			new WSLangSetting("floating-quarterDatePart", "relativní čtvrtletí" , null, null, null, null, null, null),
			new WSLangSetting("floating-yearDatePart", "relativní rok" , null, null, null, null, null, null),
			
			new WSLangSetting("centServerUserType", "Typ uživatele" , null, null, null, null, null, null),
			
			new WSLangSetting("technickePodrobnosti", "Technické podrobnosti" , null, null, null, null, null, null),

			// eanScanner 
			new WSLangSetting("eanScanner.mnoz", "Množství:" , null, null, null, null, null, null),
			new WSLangSetting("eanScanner.ean", "EAN:" , null, null, null, null, null, null),
		};
		// Returns the label array built on this call. Like the other getters it caches nothing, so
		// every call creates every WSLangSetting again. The date-part group keeps absolute and
		// relative variants as separate entries: "dayDatePart" is "den" and "floating-dayDatePart"
		// is "relativní den". Changing one therefore does not change its counterpart. Keys in this
		// array mix camel case, dotted prefixes and hyphens, and each key is used exactly as
		// written.
		return LANG_SETTINGS;
	}
}
