/*
 * Supplies the German texts for the core user-interface strings, sorted into five tables: actions,
 * buttons, dialog titles, messages and labels. The constructor gives the base class a group name
 * and a language code. Each of the five overridden getters then builds and returns its own array
 * of WSLangSetting entries, each keyed by an identifier string. No state is kept between calls,
 * and the getters need no particular call order. Each table has its own keys, so ok, cancel,
 * delete and print appear both as actions and as buttons, each with separate settings.
 */
package cz.talretro.config.lang;

import java.awt.event.KeyEvent;

import cz.talretro.config.WSLangSetting;

/**
 * Init purpose: Create translations that are independent on modules.
 */
public class CoreLangInitializer_DE extends WSAbstractLangInitializer {

	
	/**
	 * Takes no arguments and passes the fixed group name lang.core and the code de, matching the
	 * German texts below. Every instance is therefore configured identically, and a caller cannot
	 * choose another group or language through this constructor.
	 */
	public CoreLangInitializer_DE() {
		super("lang.core","de");
	}

    
	/**
	 * Builds the action table again on every call. The array initializer allocates a new array and
	 * new WSLangSetting objects each time, so a caller that edits the returned array or its slots
	 * does not change what the next call returns. Inline section comments group the entries:
	 * record actions, table navigation, priority arrows, field moves, other actions, menu items
	 * and wizard items. Nothing in this method reads the array order; the grouping only eases
	 * editing. Keys such as sort-az and sort-za contain hyphens, which are part of the key string.
	 */
	@Override
	public WSLangSetting[] getActions() {
		// Each entry passes eight arguments. They are the key, the German caption, a third
		// argument that is null in every entry here, and a description that is null for some keys,
		// e.g. selectAll and ok. Next come an image path, mostly under win/, and three number
		// slots. The sixth and seventh slots take plain integers or KeyEvent.VK_ constants, as in
		// delete (83, VK_DELETE), and either may be null alone, as exportXLS (69, null, null)
		// shows. The eighth is 0, 1, 2 or null. Shortcut hints inside descriptions are literal
		// text, so editing a number slot leaves the hint unchanged.
		WSLangSetting[] LANG_SETTINGS = {
        
		// ------------ Akce

		new WSLangSetting("new","Neu", null,
                "Neue Eintragung bilden (Abkürzung Alt+N)","win/new.png",78,78,2),
        
		new WSLangSetting("newWithCopy", "Kopie bilden", null,
        		"Kopie der Eintragung bilden (Abkürzung Alt+K)","win/new-copy.png",null,null,null),
		
		
		new WSLangSetting("add","Beifügen", null,
                "Neue Eintragung zugeben (Abkürzung Alt+P)","win/new.png",80,80,2),
        
        
		new WSLangSetting("open","Öffnen", null,
                "Ausgewählte Eintragung öffnen","win/open.png",79,79,2),
        
		new WSLangSetting("saveAndNew","Speichern und neu",null,
				"Speichert die Eintragung und öffnet neue (Abkürzung Alt + N)",null,78,78,2),
        
		
		new WSLangSetting("saveAndClose", "Speichern und schließen", null,
		        "Geöffnete Eintragung speichern und ihr Fenster schließen (Abkürzung Alt+U)", null, 85,83,2),
		
		new WSLangSetting("openNewWindow", "Im neuen Fenster öffnen", null, 
		        "Ausgewählte Eintragung im neuen Fenster öffnen","win/open.png",79,79,2),
        
        
		new WSLangSetting("save", "Speichern", null,
                "Geöffnete Eintragung speichern (Abkürzung Alt+U)","win/save.png",85,83,2),
        
        
		new WSLangSetting("edit", "Ändern", null,
                "Ausgewählte Eintragung ändern (Abkürzung Alt+Z)","win/edit.png",90,69,2),

		new WSLangSetting("delete", "Löschen", null,
                "Ausgewählte Eintragung löschen (Abkürzung Alt+S)","win/erase.png",83,KeyEvent.VK_DELETE,0),

		new WSLangSetting("print", "Druck", null,
                "Drucken (Abkürzung Alt+T)","win/print.png",84,80,2),

		new WSLangSetting("printNow", "Druck", null,
                "Drucken (Abkürzung Alt+P)","win/print-now.png",null,null,null),
		
		new WSLangSetting("printNahled", "Sicht", null,
                "Sichtabbildung","win/current-print.png",null,null,null),
        
		new WSLangSetting("printTiskarna", "Druck", null,
                "Druck am Drucker","win/print.png",null,null,null),
        
		new WSLangSetting("printPdf", "PDF", null, 
				"Druck in PDF","win/pdf.png",null,null,null),
		
		new WSLangSetting("printXls", "XLS", null, 
				"Druck in XLS","win/excel.png",null,null,null),
        
		new WSLangSetting("excel", "Excel", null,
                "Export/Import aus Excel","win/excel.png",null,null,null),
        
		new WSLangSetting("xml", "XML", null,
                "Export/Import aus XML","win/xml.png",null,null,null),
        
		new WSLangSetting("exportImport", "Export/Import", null,
				"Export/Import aus XML und Excel","win/import-export.png",null,null,null),
		
		new WSLangSetting("mail", "Abschicken", null,
				"Durch E-Mail in PDF-Form abschicken","win/mail.png",null,null,null),
		
		new WSLangSetting("exportXLS", "Export in Excel", null,
                "In Excel exportieren (Abkürzung Alt+E)","win/excel-export.png",69,null,null),

		new WSLangSetting("importXls", "Import aus Excel", null,
                "Aus Excel importieren","win/excel-import.png",null,null,null),

        
		new WSLangSetting("exportXml", "Export XML", null,
                "in XML exportieren","win/xml-export.png",null,null,null),
        
		new WSLangSetting("importXml", "Import XML", null,
                "aus XML importieren","win/xml-import.png",null,null,null),
        
		new WSLangSetting("exportVCard", "Export von Visitenkarte vCard", null, 
				"als Visitenkarten vCard exportieren","win/vcard-export.png",null,null,null),

		new WSLangSetting("exportICal", "Export von Kalender iCal", null, 
				"in Datei von Kalender iCal exportieren","win/ical-export.png",null,null,null),
        
		new WSLangSetting("find","Finden", null,
                "Den Wert in beliebiger Spalte finden (Abkürzung Alt+A)","win/find.png",KeyEvent.VK_A,KeyEvent.VK_F,2),
        
		new WSLangSetting("fullTextSearch","Suche", null,
				"Volltextsuche (Abkürzung Ctrl-F)","win/find.png",null,null,null),
        

		new WSLangSetting("extSearch","Erweiterte Suche", null,
                "Den Wert in einer beliebigen Spalte suchen (Abkürzung Alt-S)","win/find.png",null,null,null),
        
		new WSLangSetting("sort","Reihung", null,
                "Einstellung von Reihung der Eintragungen in der Tabelle","win/sort-az.png",null,null,null),
               
		new WSLangSetting("sort-az","Steigende Reihung", null,
                "Steigende Reihung 0-9, A-Z","win/sort-az.png",null,null,null),
        
		new WSLangSetting("sort-za","Absteigende Reihung", null,
                "Absteigende Reihung Z-A, 9-0","win/sort-za.png",null,null,null),

        
		new WSLangSetting("filter","Filter", null,
                "Filter - Definition der Auswahlbedingung in der Tabelle (Abkürzung Alt+F)","win/filter.png",KeyEvent.VK_I,KeyEvent.VK_I,1),

        
		new WSLangSetting("filterNew", "Neu", null,
                "Neue Einstellung der Filterung schaffen (Abkürzung Alt+N)","win/new.png",null,null,null),

		new WSLangSetting("filterOpen", "Öffnen", null,
                "Aktuelle Einstellung der Filterung öffnen (Abkürzung Alt+O)","win/open.png",null,null,null),

		new WSLangSetting("filterSave", "Speichern", null,
                "Aktuelle Einstellung der Filterung speichern (Abkürzung Alt+U)","win/save.png",null,null,null),
        
            
		new WSLangSetting("filterOther", "Weitere Filter...", null,
				null,"win/filter.png",null,null,null),
        
		new WSLangSetting("sum", "Summierung", null,
                "Einstellung von Summierungen der Eintragungen aus der Tabelle","win/sum.png",null,null,null),
         		
		new WSLangSetting("help", "Hilfe", null,
                "Hilfe","win/help.png",112,112,0),

		new WSLangSetting("contextHelp", "Hilfe", null,
                "Kontexthilfe","win/contexthelp.png",null,null,null),

        
		new WSLangSetting("columnSelection", "Spaltenauswahl", null,
                "Auswahl von abgebildeten Spalten und ihre Reihenfolge","empty.png",null,null,null),

		new WSLangSetting("saveColumnAsDefault", "Speichere die Einstellung als ausgehend", null,
                "Einstellung als ausgehend allen Benutzern speichern","empty.png",null,null,null),
        

// --------- Table akce
      	

		
		new WSLangSetting("selectAll","alles markieren", null, null, null, null, null, null),
		
		new WSLangSetting("deselectAll","Markierung aufheben", null, null, null, null, null, null),
		

		new WSLangSetting("next","Weitere", null, 
                "Sprung auf weitere Eintragung der Tabelle (Alt+→)", "win/ar-next.png",KeyEvent.VK_RIGHT,null,null),

		new WSLangSetting("prev","Vorgehende", null,
                "Sprung auf vorgehende Eintragung der Tabelle (Alt+←)", "win/ar-prev.png",KeyEvent.VK_LEFT,null,null),

		new WSLangSetting("first","Erste", null, 
                "Sprung auf die erste Eintragung der Tabelle", "win/ar-first.png",KeyEvent.VK_HOME,null,null),
        
		
		new WSLangSetting("last","Letzte", null, 
                "Sprung auf die letzte Eintragung der Tabelle", "win/ar-last.png",KeyEvent.VK_END,null,null),


		
// --------- Priorita
        
		new WSLangSetting("top","T", null, 
                "Höchste Priorität beim ausgewählten Feld", "win/arrow-top.png",null,null,null),

		new WSLangSetting("up","U", null, 
                "Priorität beim ausgewählten Feld erhöhen", "win/arrow-up.png",null,null,null),

		new WSLangSetting("down","D", null, 
                "Priorität beim ausgewählten Feld senken", "win/arrow-down.png",null,null,null),

		new WSLangSetting("bottom","B", null, 
                "Niedrigste Priorität beim ausgewählten Feld", "win/arrow-bottom.png",null,null,null),


// --------- Field

		new WSLangSetting("pridat","U", null, 
                "Ausgewähltes Feld zugeben", "win/ar-next.png",null,null,null),

		new WSLangSetting("pridatVse","alles zugeben", null, 
                "alle Felder zugeben", "win/ar-next-all.png",null,null,null),

		new WSLangSetting("odebrat","abnehmen", null, 
                "Ausgewähltes Feld abnehmen", "win/ar-prev.png",null,null,null),

		new WSLangSetting("odebratVse","alles abnehmen", null, 
                "alle Felder abnehmen", "win/ar-prev-all.png",null,null,null),

		new WSLangSetting("clearField","Feld löschen", null, 
				null, "erase.png",null,null,null),


// --------- Other akce

		new WSLangSetting("refresh","Erneuern", null, 
                "Wiedereinlesen von Daten aus der Datenbank wird durchgeführt", "win/refresh.png",KeyEvent.VK_R,null,null),

		new WSLangSetting("cancel","Aufheben", null,null,null,null,null,null),
        
        
		new WSLangSetting("choose" , "Wählen", null, 
                "Bestätigt die Auswahl der aktuell markierten Eintragung","empty.png",null,null,null),

		new WSLangSetting("close","Schließen", null,
                "Schließen","empty.png",KeyEvent.VK_Z,KeyEvent.VK_C,2),
        
        
		new WSLangSetting("ok","OK", null,null,null,null,null,null),

		
		new WSLangSetting("upItem","Nach oben", null,
				"Den Posten nach oben schieben","win/arrow-up.png",null,null,null),
		
		new WSLangSetting("downItem","Nach unten", null,
				"Den Posten nach unten schieben","win/arrow-down.png",null,null,null),
		


//---actions menu
		

		new WSLangSetting("sluzby","Dienstleistungen", null,
            null,"win/generate.png",null,null,null),

            
//--- filter label menu items
		
		new WSLangSetting("zmenitFiltraci", "Filterung bearbeiten", null, 
				null, null, null, null, null),
		
		new WSLangSetting("zrusitFiltraci", "Filterung aufheben", null, 
				null, null, null, null, null),
				
		new WSLangSetting("ostatniAkce", "Sonstige", null, 
				null, null, null, null, null),
        
		new WSLangSetting("hromZmenaWizard","Sammeländerungen",null,
                "Änderung im gewählten Feld wird durchgeführt (Markierung der Zeile hat keinen Einfluss)",
                "win/edit.png",null,null,null),
        
		new WSLangSetting("hromZmenaVseWizard","Alles Angezeigte",null,
                "Führen Sie die Änderung im gewählten Feld in den angezeigten Posten",
                null,null,null,null),

		new WSLangSetting("hromZmenaVybraneWizard","Nur gewählte",null,
                "Änderung im gewählten Feld in den gewählten Posten wird durchgeführt",
                null,null,null,null),
		
//MANY TO MANY stuff
		new WSLangSetting("aktualizujManyToMany","Zugeben/abnehmen",null,			
                null,null,null,null,null),
        
		new WSLangSetting("graph","Graphen",null,			
                null,"win/graph.png",null,null,null)
        
		
		}; return LANG_SETTINGS;}




	
	/**
	 * Returns button captions, again as a fresh array on each call. Most entries fill only the key
	 * and caption. The cancel and skip entries also carry a description, and the image and number
	 * slots are null throughout. Arrow characters in the wizard pair, < Vorgehend and Weitere >,
	 * belong to the visible caption. Dotted keys such as konVykDph.radne,
	 * konVykDph.nasledne.opravne and konVykDph.rychlaOdpoved.potvr group related choices under one
	 * prefix. The dot is just a character of the key; this method does not split on it.
	 */
	@Override
	public WSLangSetting[] getButtons() {WSLangSetting[] LANG_SETTINGS = {
			new WSLangSetting("ok","OK", null,null,null,null,null,null),
            new WSLangSetting("cancel","Aufheben",null,"Schließt das Fenster (Abkürzung ESC)",null,null,null,null),
            new WSLangSetting("moreInfo","Mehr Infos",null,null,null,null,null,null),
            
            
            
            
            new WSLangSetting("delete","Löschen",null,null,null,null,null,null),
            new WSLangSetting("pouzit","Verwenden",null,null,null,null,null,null),
            new WSLangSetting("ano","Ja",null,null,null,null,null,null),
            new WSLangSetting("ne","Nein",null,null,null,null,null,null),
            new WSLangSetting("vybrat","Auswählen",null,null,null,null,null,null),
            new WSLangSetting("vypocet","Berechnung",null,null,null,null,null,null),
            new WSLangSetting("findFormNajit","Weitere finden",null,null,null,null,null,null),

            
            new WSLangSetting("generovat","Generieren",null,null,null,null,null,null),
            new WSLangSetting("jenUlozit","Nur speichern",null,null,null,null,null,null),
            new WSLangSetting("prihlasit","Anmelden",null,null,null,null,null,null),
            new WSLangSetting("ukoncit","Beenden",null,null,null,null,null,null),
            new WSLangSetting("zavrit","Schließen",null,null,null,null,null,null),
            new WSLangSetting("pdf","PDF",null,null,null,null,null,null),
            new WSLangSetting("nahled","Sicht",null,null,null,null,null,null),
            new WSLangSetting("print","Druck",null,null,null,null,null,null),
            new WSLangSetting("wizPredchozi","< Vorgehend",null,null,null,null,null,null),
            new WSLangSetting("wizNasledujici","Weitere >",null,null,null,null,null,null),
            new WSLangSetting("wizDokoncit","Abschließen",null,null,null,null,null,null),
            new WSLangSetting("wizVyber","Auswahl",null,null,null,null,null,null),

            
            new WSLangSetting("spojit","Verbinden",null,null,null,null,null,null),
            new WSLangSetting("odpojit","Abstellen",null,null,null,null,null,null),
            
            new WSLangSetting("vyberQueryForm","Wähle",null,null,null,null,null,null),
            new WSLangSetting("settingColumnsSaveSetAsDefault","Als ausgehend einstellen",null,null,null,null,null,null),
            new WSLangSetting("taskMonitorWait","warten",null,null,null,null,null,null),
            new WSLangSetting("taskMonitorEndTasks","Aufgaben aufheben",null,null,null,null,null,null),
            new WSLangSetting("multiPdfMailNMailuPrijemciRB","Mehrere E-Mails an einen Empfänger",null,null,null,null,null,null),
            new WSLangSetting("multiPdfMail1MailPrijemciRB","Eine E-Mail einem Empfänger",null,null,null,null,null,null),
            new WSLangSetting("multiPdfMail1MailVsechnaDataRB","Eine E-Mail mit allen Daten",null,null,null,null,null,null),
            new WSLangSetting("restart","Neustart",null,null,null,null,null,null),
            new WSLangSetting("newElection","Neue Wahl",null,null,null,null,null,null),
            new WSLangSetting("konVykDph.radne","ordentlich",null,null,null,null,null,null),
            new WSLangSetting("konVykDph.opravne","berichtigend",null,null,null,null,null,null),
            new WSLangSetting("konVykDph.nasledne","anschließend",null,null,null,null,null,null),
            new WSLangSetting("konVykDph.nasledne.opravne","anschließend/berichtigend",null,null,null,null,null,null),
            new WSLangSetting("konVykDph.rychlaOdpoved.nema","Ich bin nicht verpflichtet, die Kontrollmeldung einzureichen (Null-Kontrollmeldung).",null,null,null,null,null,null),
            new WSLangSetting("konVykDph.rychlaOdpoved.potvr","Ich bestätige die Richtigkeit der zuletzt eingereichten Kontrollmeldung.",null,null,null,null,null,null),
            new WSLangSetting("skip","###Přeskočit",null,"###Přeskočí aktuální záznam",null,null,null,null),
		};return LANG_SETTINGS;}


	
	/**
	 * Returns dialog titles plus one image-only entry. The entry aplikace-ikona has a null caption
	 * and only an image path, so an entry here may carry just an image. The other ten carry only a
	 * key and a title. The trailing comma after the last initializer is legal Java and adds no
	 * element, so the array has exactly eleven entries. The key webHooksInfo.status is also the
	 * prefix of the webHooksInfo.status.* keys in getLabels; that shared prefix is only a naming
	 * convention in this class.
	 */
	@Override
	public WSLangSetting[] getDialogs() {WSLangSetting[] LANG_SETTINGS = {
			new WSLangSetting("aplikace-ikona",null,null,null,"talretro-16x16.png",null,null,null),
			new WSLangSetting("filter","Einstellung der Filterung",null,null,null,null,null,null),
			new WSLangSetting("userFilterOpen","Gespeicherte Filtereinstellung öffnen",null,null,null,null,null,null),
			new WSLangSetting("find","Finden",null,null,null,null,null,null),
			new WSLangSetting("sort","Einstellung der Reihung",null,null,null,null,null,null),
			new WSLangSetting("dateChooserDialogTitle", "Datum-Auswahl",null,null,null,null,null,null),
			new WSLangSetting("vyberZeSeznamu", "Wählen Sie ein Element aus der Liste",null,null,null,null,null,null),
			new WSLangSetting("hromZmenyWizard","Begleiter durch Sammeländerungen",null,null,null,null,null,null),
			new WSLangSetting("chartWizardCreator","Begleiter durch Graphen",null,null,null,null,null,null),
			new WSLangSetting("webHooks","Web Hooks",null,null,null,null,null,null),
			new WSLangSetting("webHooksInfo.status","Verarbeitungsstand Web Hooks",null,null,null,null,null,null),
		};return LANG_SETTINGS;}

	
	
	/**
	 * Returns message texts, with only the key and text set in every entry. %p marks a slot inside
	 * a text. Some texts have one and others two, e.g. validace.minZnaku has the field name in
	 * quotes, then the character count. An embedded \n splits a message over lines, as in
	 * daoNekonzistDatabazeViceZaznamu. Keys month0 to month11 count months from zero, so month0 is
	 * Januar and month11 Dezember, matching the numbering of java.util.Calendar month fields. The
	 * entries urlReaction and urlSupport hold web addresses, not prose. A trailing comma ends the
	 * list without adding an element.
	 */
	@Override
	public WSLangSetting[] getMessages() {WSLangSetting[] LANG_SETTINGS = {
			new WSLangSetting("formZdrojNenalezen","Die geforderte Quelle nicht gefunden.",null,null,null,null,null,null),
			new WSLangSetting("aplikaceBezPripojeniDbNelzePokracovat","Ohne Anschluss zur Datenquelle kann man nicht weiter fortschreiten.",null,null,null,null,null,null),
			new WSLangSetting("aplikaceBudeUkoncena","Applikation wird beendet werden.",null,null,null,null,null,null),
			new WSLangSetting("nelzeNaleztJavu","Es ist nicht gelungen, java %p oder höher zu finden.",null,null,null,null,null,null),
			new WSLangSetting("progressZrusen","Die Aufgabe wurde unterbrochen.",null,null,null,null,null,null),
			
			// VALIDACE
			new WSLangSetting("validace.chybiVS","Fehlende Einstellung in der Validations-XML für [bean='%p',prop='%p']",null,null,null,null,null,null),
			new WSLangSetting("validace.notNull","Das Feld '%p' muss ausgefüllt werden.",null,null,null,null,null,null),
			new WSLangSetting("validace.unknownType","Unbekannter Typ in der Validations-XML für [bean='%p',prop='%p']",null,null,null,null,null,null),
			new WSLangSetting("validace.notEmpty","Das Feld '%p'muss ausgefüllt werden.",null,null,null,null,null,null),
			new WSLangSetting("validace.notAvailableValue","Das Feld '%p' muss mit einem der Werte %p ausgefüllt sein.",null,null,null,null,null,null),
			new WSLangSetting("restrictedProtocol","Das Protokoll '%p' ist nicht genehmigt.",null,null,null,null,null,null),
			new WSLangSetting("validace.invalidCombination","Der Wert der Eigenschaft '%p' in der Kombination mit dem Wert der Eigenschaft '%p' ist nicht gültig.",null,null,null,null,null,null),
			new WSLangSetting("validace.minZnaku","Das Feld '%p' muss mindestens %p der Zeichen beinhalten.",null,null,null,null,null,null),
			new WSLangSetting("validace.maxZnaku","Das Feld '%p'darf nicht länger als %p der Zeichen sein.",null,null,null,null,null,null),
			new WSLangSetting("validace.notZero","Der Wert des Feldes '%p' muss nicht-nullwertig sein.",null,null,null,null,null,null),
			new WSLangSetting("validace.mocCislic","Der Wert des Feldes'%p' darf nicht mehr als %p der Ziffern beinhalten.",null,null,null,null,null,null),
			new WSLangSetting("validace.mocDesCis","Der Wert des Feldes '%p' darf nicht mehr als %p der Dezimalstellen beinhalten.",null,null,null,null,null,null),
			new WSLangSetting("validace.minValue","Der Wert des Feldes '%p' darf nicht kleiner als %p sein.",null,null,null,null,null,null),
			new WSLangSetting("validace.maxValue","Der Wert des Feldes '%p' darf nicht höher als %p sein.",null,null,null,null,null,null),
			new WSLangSetting("validace.kodNotExist","Feld '%p': Die Eintragung mit der eingegebenen Abkürzung existiert in der Datenbank nicht.",null,null,null,null,null,null),
			new WSLangSetting("validace.valChyba","Feld '%p': Fehler während der Validation.",null,null,null,null,null,null),
			new WSLangSetting("validace.neplatnyCiselnik","Das Feld '%p' beinhaltet den ungültigen Posten des Nummernverzeichnisses",null,null,null,null,null,null),
			new WSLangSetting("validace.zadano","Eingegeben '%p'.",null,null,null,null,null,null),
			new WSLangSetting("validaceZadanoPole","Das Feld eingegeben",null,null,null,null,null,null),
			new WSLangSetting("postvalidaceZadanoPole","Das Feld eingegeben",null,null,null,null,null,null),
			
			// KRITICKE CHYBY
			new WSLangSetting("daoNejdeSmazatOdkaz","Die Eintragung ist nicht zu löschen, weil eine andere Eintragung darauf gebunden ist.",null,null,null,null,null,null),
			new WSLangSetting("daoNeniUnikatniKod","Unter dem eingegebenen Code besteht schon eine Eintragung. Der eingegebene Code muss einzigartig sein.",null,null,null,null,null,null),
			new WSLangSetting("daoZaznamNepodariloNacist","Es ist nicht gelungen, die gewünschte Eintragung aus der Datenbank einzulesen.",null,null,null,null,null,null),
			new WSLangSetting("daoZaznamyCiselnikSeNepodariloNacist","Es ist nicht gelungen, die Eintragungen für das Nummernverzeichnis '%p' (#%p) aus der Datenquelle einzulesen",null,null,null,null,null,null),
			new WSLangSetting("daoZaznamyFormulareSeNepodariloNacist","Es ist nicht gelungen, die Eintragungen für das Formular '%p' (#%p) aus der Datenquelle einzulesen",null,null,null,null,null,null),
			new WSLangSetting("daoZaznamySeznamuSeNepodariloNacist","Es ist nicht gelungen, die Aufnahmen für die Liste '%p' (#%p) von der Datenquelle einzulesen.",null,null,null,null,null,null),
			new WSLangSetting("daoZaznamyLokCiselnikSeNepodariloNacist","Es ist nicht gelungen, die Eintragungen für das lokalisierte Nummernverzeichnis (#%p) aus der Datenquelle einzulesen",null,null,null,null,null,null),
			new WSLangSetting("daoZaznamyParamNeexistuje","Es wurde die Eintragung nach den Parameters nicht gefunden: %p.",null,null,null,null,null,null),
			new WSLangSetting("daoZaznamyParamVice","Mehrere Eintragungen nach den Parametern wurden gefunden: %p.",null,null,null,null,null,null),
			new WSLangSetting("daoNekonzistDatabazeViceZaznamu","Inkonsistenz in der Datenbank.\nEs wurden mehrere Eintragungen mit dem identischen Code '%p' gefunden.",null,null,null,null,null,null),
			new WSLangSetting("daoNekonzistDatabazeViceZaznamuDleCUctu","Inkonsistenz in der Datenbank.\nEs wurden mehrere Eintragungen mit der identischen Kontonummer '%p‘ gefunden.",null,null,null,null,null,null),
			new WSLangSetting("daoPocetRadekMimoRozsah","Die Reihenzahl in der Tabelle ist außer dem begrenzten Bereich.",null,null,null,null,null,null),
			new WSLangSetting("daoZaznamNepodariloUlozit","Es ist nicht gelungen, die Eintragung in die Datenbank zu speichern.",null,null,null,null,null,null),
			new WSLangSetting("daoDetekovanKonkurenciPristup","Konkurrenzzugriff zu dieser Eintragung entdeckt.",null,null,null,null,null,null),
			new WSLangSetting("daoNepodariloOdstranitZDatabaze","Es ist nicht gelungen, die Eintragung aus der Datenbank zu entfernen.",null,null,null,null,null,null),
			new WSLangSetting("daoChybaPraceSDatabazi","Der Fehler ist bei der Arbeit mit der Datenbank entstanden.",null,null,null,null,null,null),
			new WSLangSetting("daoSelhaloPripojeniKDatovemuZdroji","Der Anschluss zur Datenquelle ist ausgefallen.",null,null,null,null,null,null),
			new WSLangSetting("daoPoruseniIntegrity","Störung der integrierten Einschränkungen",null,null,null,null,null,null),
			new WSLangSetting("daoChybaProvadeniUlozeneProcedury","Der Fehler während der Durchführung der gespeicherten Prozedur.",null,null,null,null,null,null),
			new WSLangSetting("notUniqueIdentifier","Der eingegebene Identifikator ist nicht einmalig! Es wurden mehrere Eintragungen gefunden, die die Eigenschaft '%p' mit dem Wert '%p‘ haben.",null,null,null,null,null,null),
			new WSLangSetting("queryNelzeNastavitPozadovanyFiltr","Für diesen Typ ist der gewünschte Filtertyp '%p' nicht zusammenzustellen.",null,null,null,null,null,null),
			new WSLangSetting("unsupportedDataTypeLike","Die Operatoren like, begins, ends erfordern das Argument des Typs Kette.",null,null,null,null,null,null),
			new WSLangSetting("connectionNepodariloZiskat","Es ist nicht gelungen, sich an die Datenquelle anzuschließen.",null,null,null,null,null,null),
			new WSLangSetting("transakceNepodariloZahajit","Es ist nicht gelungen, die Transaktion aufzunehmen.",null,null,null,null,null,null),
			new WSLangSetting("transakceNepodariloCommit","Es ist nicht gelungen, die Sicherung von Transaktion durchzuführen.",null,null,null,null,null,null),
			new WSLangSetting("transakceNepodariloRollback","Es ist nicht gelungen, die Rückkehr der Transaktion durchzuführen.",null,null,null,null,null,null),
			new WSLangSetting("sessionChybaOtevirani","Fehler im Laufe von Session - Öffnen",null,null,null,null,null,null),
			new WSLangSetting("sessionChybaUzavirani","Fehler im Laufe von Session - Schließen.",null,null,null,null,null,null),
			new WSLangSetting("sessionChybaDetasovaniDatObjektu","Fehler im Laufe von Detachieren der Datenobjekte aus Arbeitssession.",null,null,null,null,null,null),
			new WSLangSetting("sessionChybaVkladaniDatObjektu","Fehler während der Einlegung der Datenobjekte in Arbeitssession.",null,null,null,null,null,null),
			new WSLangSetting("staleStateResolverZmenenyZaznam","Seit der Eröffnung der Eintragung wurde die Eintragung von einem anderen Benutzer geändert.\nBzw. konnte ein anderer Benutzer die übergeordnete Eintragung verändern, die diese Eintragung beinhaltet.",null,null,null,null,null,null),
			
			//spravy k db objektum
			new WSLangSetting("duvod","Grund",null,null,null,null,null,null),
			
			// CHYBY
			new WSLangSetting("zaznamNepodariloNacist","Es ist nicht gelungen, die Eintragungen aus der Datenbank einzulesen.",null,null,null,null,null,null),
			new WSLangSetting("zaznamSeNepodarilNacist","Es ist nicht gelungen, die Eintragung aus der Datenquelle einzulesen.",null,null,null,null,null,null),
			new WSLangSetting("zaznamChybaHledani","Fehler während des Suchens der Eintragung in der Datenquelle",null,null,null,null,null,null),
			new WSLangSetting("zaznamChybaHledaniNeboNacitani","Fehler während des Suchens oder Einlesens der Eintragung in der Datenbank.",null,null,null,null,null,null),
			new WSLangSetting("zaznamNelzeOtevrit","Die gewünschte Eintragung ist nicht zu öffnen.",null,null,null,null,null,null),
			new WSLangSetting("zaznamNelzeEditovat","In der Tabelle ist kein Posten für die Erfassung ausgewählt.",null,null,null,null,null,null),
			new WSLangSetting("zaznamNelzeSmazat","In der Tabelle ist kein Posten für das Löschen ausgewählt.",null,null,null,null,null,null),
			new WSLangSetting("zaznamJizSmazan","Diese Eintragung hat schon jemand aus der Datenquelle beseitigt.",null,null,null,null,null,null),
			new WSLangSetting("zaznamNepodariloSmazat","Es ist nicht gelungen, die Eintragung zu löschen.",null,null,null,null,null,null),
			new WSLangSetting("zaznamNeniVybranaPolozka","In der Tabelle ist kein Posten ausgewählt.",null,null,null,null,null,null),
			new WSLangSetting("zaznamChybaNacitaniPoctu","Fehler während des Einlesens der Eintragungszahl.",null,null,null,null,null,null),
			new WSLangSetting("zaznamChybaNacitaniStranky","Fehler während des Einlesens der Seite von Eintragungen.",null,null,null,null,null,null),
			new WSLangSetting("zaznamJizNeexistujeNelzeUlozit","Die auf der geöffneten Eintragung gemachten Änderungen können nicht gespeichert werden,\nweil sie jemand aus der Datenquelle entfernt hat.",null,null,null,null,null,null),
			new WSLangSetting("zaznamJizNeexistujeNelzeOdstranit","Diese Eintragung kann nicht entfernt werden,\nweil sie jemand schon aus der Datenquelle entfernt hat.",null,null,null,null,null,null),
			new WSLangSetting("zaznamVDatabaziNovejsiDataOdEditace","Seit der Eröffnung der Eintragungskorrekturen wurde die Eintragung von einem anderen Benutzer verändert.",null,null,null,null,null,null),
			new WSLangSetting("zaznamVDatabaziNovejsiDataOdOtevreni","Seit der Öffnung der Eintragung wurde die Eintragung von einem anderen Benutzer verändert.",null,null,null,null,null,null),
			
			new WSLangSetting("zaznamUlozeniPrepiseZmeny","Wenn Sie die Eintragung speichern, schreiben Sie die von einem anderen Benutzer durchgeführten Änderungen um.",null,null,null,null,null,null),
			
			// DOTAZY
			new WSLangSetting("zaznamChceteUlozit","Wollen Sie die durchgeführten Änderungen speichern?",null,null,null,null,null,null),
			new WSLangSetting("zaznamOpravduUlozit","Wollen Sie die Eintragung wirklich speichern?",null,null,null,null,null,null),
			new WSLangSetting("zaznamOpravduOdstranit","Wollen Sie die Eintragung wirklich entfernen?",null,null,null,null,null,null),
			new WSLangSetting("zaznamOpravduSmazatVybranyZaznam","Wollen Sie die ausgewählte Eintragung wirklich löschen?",null,null,null,null,null,null),
			new WSLangSetting("zaznamOpravduSmazatNeco","Wollen Sie %p wirklich löschen?",null,null,null,null,null,null),
			new WSLangSetting("zaznamAktualniZaznam","aktuelle Eintragung",null,null,null,null,null,null),
			new WSLangSetting("zaznamVybraneZaznamy","ausgewählte Eintragungen",null,null,null,null,null,null),
			
			
			// AUTORIZACE
			new WSLangSetting("zaznamNemateOpravneni","Sie haben keine Berechtigung zur Abbildung der Eintragung..",null,null,null,null,null,null),
			
			// CISELNIKY
			new WSLangSetting("ciselnikDuplicitniZkratka","Die Abkürzung '%p' benutzt schon eine andere Eintragung.",null,null,null,null,null,null),
			new WSLangSetting("ciselnikMimoObdobi","Es ist nicht erlaubt, die Gültigkeit außer aktueller Buchungsperiode einzustellen.",null,null,null,null,null,null),
			new WSLangSetting("ciselnikDaoChybaMaximalniKod","Es ist nicht gelungen, den Wert des maximalen Codes aus der Datenquelle zu gewinnen.",null,null,null,null,null,null),
			new WSLangSetting("ciselnikDaoChybaPosledniKod","Es ist nicht gelungen, den Wert des letzten Codes aus der Datenquelle zu gewinnen.",null,null,null,null,null,null),
			
			// SETTING
			new WSLangSetting("settingChybaNacitaniElementu","Fehler beim Einlesen des Elementes",null,null,null,null,null,null),
			new WSLangSetting("settingIniSouborNenalezen","Initialisierungsdatei '%p' wurde nicht gefunden.",null,null,null,null,null,null),
			new WSLangSetting("settingIniChybnySoubor","Initialisierungsfehlerdatei",null,null,null,null,null,null),
			new WSLangSetting("settingL10nSelhaloUkladani","Die Speicherung der Lokalisationseinstellung in die XML-Datei hat versagt!",null,null,null,null,null,null),
			new WSLangSetting("settingValLoadError","Das Einlesen der Validationseinstellung hat versagt.",null,null,null,null,null,null),
			new WSLangSetting("settingValNastaveniProblem","Problem mit der Datei mit den Validationseinstellungen",null,null,null,null,null,null),
			new WSLangSetting("settingValVicenasobnyElement","Validations - XML beinhaltet mehrmals identisches Element",null,null,null,null,null,null),			
			new WSLangSetting("settingValSelhaloUkladani","Die Speicherung der Validationseinstellung in die XML - Datei hat versagt!",null,null,null,null,null,null),
			
			new WSLangSetting("settingColumnsDefaultInfo","Wenn Sie weiterführen werden, stellen Sie die Verteilung von Spalten als ausgehend\nfür alle Benutzer dieser Applikation bei dieser Firma.",null,null,null,null,null,null),
			new WSLangSetting("settingColumnsLoadError","Das Einlesen der Einstellungen von Spalten hat versagt.",null,null,null,null,null,null),
			new WSLangSetting("settingColumnsSaveError","Die Speicherung der Einstellung von Spalten hat versagt.",null,null,null,null,null,null),
			new WSLangSetting("settingColumnsLoadBeanError","Das Einlesen der Benutzereinstellung für das Objekt: '%p' hat versagt",null,null,null,null,null,null),
			new WSLangSetting("settingColumnsSouborProblem","Problem mit der Datei mit den Einstellungen der Spalten der Tabelle",null,null,null,null,null,null),	
			new WSLangSetting("settingColumnsSelhaloUkladaniSloupcu","Die Speicherung der Einstellung der Spalten der Tabelle in die XML - Datei hat versagt.",null,null,null,null,null,null),
			new WSLangSetting("settingColumnsSaveBeanError","Die Speicherung der Benutzereinstellung der Spalten für das Objekt: '%p' hat versagt.",null,null,null,null,null,null),
			new WSLangSetting("settingColumnsStaleStateWhenSave","Bei der Speicherung von Spalten ist das Problem des Konkurrenzzugriffs entstanden.\nEin anderer Benutzer hat schon die Einstellung der Spalten des Objektes: '%p'.",null,null,null,null,null,null),
			new WSLangSetting("settingColumnsStaleStateWhenSaveUnspec","Bei der Speicherung der Spalten ist das Problem des Konkurrenzzugriffs entstanden.",null,null,null,null,null,null),
			new WSLangSetting("settingColumnsDeletePropertyError","Das Löschen der Benutzereinstellung der Spalte für das Objekt: '%p' hat versagt.",null,null,null,null,null,null),
			new WSLangSetting("settingColumnsDeleteError","Das Löschen der Benutzereinstellung für das Objekt '%p' hat versagt.",null,null,null,null,null,null),
			
			new WSLangSetting("settingWindowsReadError2","Das Einlesen der Benutzereinstellung von Fenstern für die Benutzer '%p' hat versagt.",null,null,null,null,null,null),
			new WSLangSetting("settingWindowsSaveError","Die Speicherung der Benutzereinstellung des Fensters '%p' für den Benutzer '%p' hat versagt.",null,null,null,null,null,null),
			
			new WSLangSetting("settingsReadError","Das Einlesen der Eigenschaft '%p' für den Benutzer '%p' hat versagt.",null,null,null,null,null,null),
			new WSLangSetting("settingsWriteError","Die Speicherung der Eigenschaft '%p' für den Benutzer '%p' hat versagt.",null,null,null,null,null,null),
			
			
			
			// FORMULARE
			new WSLangSetting("formularNenastaven","Für die Entität '%p' ist das Editationsformular nicht eingestellt.",null,null,null,null,null,null),
			new WSLangSetting("formularPristupOdepren","Zu diesem Formular haben Sie keinen erlaubten Zugriff.",null,null,null,null,null,null),			
			new WSLangSetting("akcePristupOdepren","Sie haben keinen Zutritt.",null,null,null,null,null,null),			
			new WSLangSetting("formularPrilisMnohoOken","Sie haben zu viele geöffnete Fenster\nZuerst ist es nötig, einige zu schließen.",null,null,null,null,null,null),
			new WSLangSetting("formNejdePrejitNovyZaznam","Es ist unmöglich, auf neue Eintragung zu übergehen.",null,null,null,null,null,null),
			new WSLangSetting("formNejdeOtevritZaznam","Es ist unmöglich, gewünschte Eintragung zu öffnen.",null,null,null,null,null,null),
			new WSLangSetting("formZaznamNenalezen","Die Eintragung wurde in der Datenquelle nicht gefunden.",null,null,null,null,null,null),
			new WSLangSetting("formNeopravnenyPokusSmazani","Unberechtigter Versuch um das Löschen der Eintragung.",null,null,null,null,null,null),
			new WSLangSetting("formZnovunacneniProblem","Beim Wiedereinlesen der gespeicherten Eintragung ist ein Fehler vorgekommen.",null,null,null,null,null,null),
			new WSLangSetting("formUkladaniSelhalo","Das Speichern hat versagt.",null,null,null,null,null,null),
			new WSLangSetting("formDaoException","Es ist ein Problem in der Kommunikation mit der Datenquelle vorgekommen.",null,null,null,null,null,null),
			new WSLangSetting("formBudeUzavren","Das Formular wird geschlossen werden.",null,null,null,null,null,null),
			new WSLangSetting("formInterruptFormBudeUzavren","Es ist kritischer Fehler vorgekommen, deswegen wird es nötig sein, das Formular zu schließen.",null,null,null,null,null,null),
			new WSLangSetting("formInterruptFormNelzeOtevrit","Es ist kritischer Fehler vorgekommen, deswegen ist es nicht gelungen, das Formular zu öffnen.",null,null,null,null,null,null),
			new WSLangSetting("formChybaAktualizaceBOkna","Fehler bei der Aktualisierung des B - Fensters",null,null,null,null,null,null),
			new WSLangSetting("formZaznamNelzeUlozit","Die Eintragung kann man nicht speichern.",null,null,null,null,null,null),
			new WSLangSetting("formPreSaveChcesUlozit","Wollen Sie fortschreiten?",null,null,null,null,null,null),
			
			
			new WSLangSetting("formEVerifikaceSelhala","Es ist nicht gelungen, die Kontrolle der Richtigkeit von Datenausfüllen durchzuführen.",null,null,null,null,null,null),
			
			// TABULKA
			new WSLangSetting("tableNepodariloPosunout","Es ist nicht gelungen, die Eintragung zu verschieben.",null,null,null,null,null,null),
			new WSLangSetting("tableNelzePosunNahoru","Die erste Eintragung in der Tabelle kann man nach oben nicht verschieben.",null,null,null,null,null,null),
			new WSLangSetting("tableNelzePosunDolu","Die letzte Eintragung kann man in der Tabelle nach unten nicht verschieben.",null,null,null,null,null,null),
			new WSLangSetting("tableNelzePosouvatPolozku","In der Tabelle ist kein Posten für den Schub ausgewählt.",null,null,null,null,null,null),
			new WSLangSetting("tableRowNumberChyba","Fehler bei der Feststellung der Reihenzahl in der Tabelle.",null,null,null,null,null,null),
			
			// VO SELEKTOR
			new WSLangSetting("voSelektorNepodariloNacistZaznam","Aus der Datenquelle ist es nicht gelungen, die ausgewählte Eintragung einzulesen.",null,null,null,null,null,null),
			
			// FILTER
			new WSLangSetting("filterFormLoadDataFailed","Es ist nicht gelungen, die Daten ins Formular für die Einstellung von Filtern einzulesen.",null,null,null,null,null,null),
			new WSLangSetting("filterFormFiltrProVlastnostChybaPreset","Die Einstellung der Filterung für Feld %p ist beschädigt.",null,null,null,null,null,null),
			new WSLangSetting("filterFormIgnorovanFiltrProVlastnost","Filtereinstellung für Eigenschaft %p ignoriert.",null,null,null,null,null,null),
			new WSLangSetting("filterFormZadejteNazevFiltru","Geben Sie bitte den Namen der zu speichernden Filtereinstellung ein.",null,null,null,null,null,null),
			new WSLangSetting("filterFormNazevFiltruMusiBytVyplnen","Name des Filters muss eingetragen sein.",null,null,null,null,null,null),
			new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.message","Wollen Sie die ursprüngliche Filtereinstellung umschreiben oder diese neu speichern?",null,null,null,null,null,null),
			new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.title","Speicherung der Filtereinstellung.",null,null,null,null,null,null),
			new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.prepsat","Umschreiben",null,null,null,null,null,null),
			new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.novy","Neu",null,null,null,null,null,null),
			new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.zrusit","Aufheben",null,null,null,null,null,null),
			new WSLangSetting("filterFormChybaPriUlozeniFiltru","Es ist nicht gelungen, die aktuelle Filtereinstellung zu speichern.",null,null,null,null,null,null),
			
			// FILTER OPEN
			new WSLangSetting("userFilterOpen.vyberteFiltry","Wählen Sie bitte Benutzereinstellung der Filterung, die Sie öffnen wollen.",null,null,null,null,null,null),
			new WSLangSetting("userFilterOpen.header","Wahl der gespeicherten Filtereinstellung.",null,null,null,null,null,null),
			new WSLangSetting("userFilterOpen.musiteVybratFiltr","Zuerst müssen Sie eine Filtereinstellung wählen.",null,null,null,null,null,null),
			new WSLangSetting("userFilterOpen.opravduSmazatFiltr","Soll man die gewählte Einstellung der Filterung wirklich löschen?",null,null,null,null,null,null),
			new WSLangSetting("userFilterOpen.chybaPriMazaniFiltru","Es ist nicht gelungen, die Einstellung der Filterung zu löschen.",null,null,null,null,null,null),
			
			// FILTROVANI
			new WSLangSetting("filtrAplikovan","Der Filter wird gerade appliziert.",null,null,null,null,null,null),
			new WSLangSetting("queryFormMultipleChybaNacitani","Fehler beim Einlesen der Posten für die Auswahl.",null,null,null,null,null,null),
			
			// REPORT
			new WSLangSetting("reportImplNepodariloVytisknout","Es ist nicht gelungen, die Druckzusammenstellung zu drucken.",null,null,null,null,null,null),
			new WSLangSetting("reportImplNeniPripojenaTiskarna","Es ist kein Drucker angeschlossen.",null,null,null,null,null,null),
			new WSLangSetting("reportPaneNepodariloNacistSeznamReportu","Es ist nicht gelungen, die Liste von Reports einzulesen.",null,null,null,null,null,null),
			new WSLangSetting("reportNezdarilSeTisk","Der Druck der Zusammenstellung ist nicht gelungen.",null,null,null,null,null,null),
			new WSLangSetting("reportChybaZobrazeni","Während der Abbildung der Report-Ansicht ist ein Fehler vorgekommen.",null,null,null,null,null,null),
			new WSLangSetting("reportNepodariloSePDF","Es ist nicht gelungen, die PDF-Datei zu generieren.",null,null,null,null,null,null),
			new WSLangSetting("reportPDFExportUspesny","Export in PDF ist erfolgreich verlaufen.",null,null,null,null,null,null),
			new WSLangSetting("reportNepodariloSeXls","Es ist nicht gelungen, XLS Datei zu generieren.",null,null,null,null,null,null),
			new WSLangSetting("reportNepodariloSeXlsx","Es ist nicht gelungen, Xlsx Datei zu generieren.",null,null,null,null,null,null),
			new WSLangSetting("reportXlsExportUspesny","Export in XLS war erfolgreich.",null,null,null,null,null,null),
			new WSLangSetting("reportXlsxExportUspesny","Export in Xlsx war erfolgreich.",null,null,null,null,null,null),
			new WSLangSetting("reportZadneStranky","Report beinhaltet keine Seiten.",null,null,null,null,null,null),
			new WSLangSetting("reportKontaktujteVyrobce","Ein Fehler im Report. Verbinden Sie sich mit dem Autor des Reports.",null,null,null,null,null,null),
			new WSLangSetting("reportNebylNalezen","Report in der Datenquelle nicht gefunden.",null,null,null,null,null,null),
			new WSLangSetting("reportTvorbaPrerusena","Reportbildung unterbrochen. Versuchen Sie es noch einmal.",null,null,null,null,null,null),
			new WSLangSetting("reportNacitamPocetZaznamu","Einlesen der Anzahl der Eintragungen.",null,null,null,null,null,null),
			new WSLangSetting("reportNepodariloSeNacistPocetZaznamu","Es ist nicht gelungen, die Anzahl der Eintragungen einzulesen.",null,null,null,null,null,null),
			new WSLangSetting("reportChybneHesloJenAscii","Das eingegebene Passwort kann leider für die Verschlüsselung der Druckliste nicht verwendet werden.\nGeben Sie bitte das Passwort ohne Diakritika ein.",null,null,null,null,null,null),
			
			// UKLADANI
			new WSLangSetting("filePrepsatSoubor","Wollen Sie die Datei umschreiben?",null,null,null,null,null,null),
			new WSLangSetting("fileNepodariloSeUzavritSoubor","Es ist nicht gelungen, die Datei zu schließen.",null,null,null,null,null,null),
			
			// EXPORT
			new WSLangSetting("exportXlsProbehlUspesne","Export in Excel ist erfolgreich verlaufen.",null,null,null,null,null,null),			
			new WSLangSetting("exportXlsNeprobehlUspesne","Export in Excel ist nicht gelungen.",null,null,null,null,null,null),			
			new WSLangSetting("exportXlsPrekrocenLimitPocetRadek","Limit für die Zeilenanzahl (65536) des Formats XLS überschritten. Verwenden Sie das Format XLSX.",null,null,null,null, null, null),
			new WSLangSetting("exportXmlProbehlUspesne","Export in XML war erfolgreich.",null,null,null,null,null,null),
			new WSLangSetting("exportXmlNeprobehlUspesne","Export in XML war nicht erfolgreich.",null,null,null,null,null,null),
			new WSLangSetting("exportXmlProgresDesc","Export in XML verläuft.",null,null,null,null,null,null),
			new WSLangSetting("exportVCardProbehlUspesne","Export in vCard war erfolgreich..",null,null,null,null,null,null),
			new WSLangSetting("exportVCardNeprobehlUspesne","Export in vCard war nicht erfolgreich.",null,null,null,null,null,null),
			new WSLangSetting("exportVCardProgresDesc","Export in vCard verläuft.",null,null,null,null,null,null),
			new WSLangSetting("exportICalProbehlUspesne","Export in iCal war erfolgreich.",null,null,null,null,null,null),
			new WSLangSetting("exportICalNeprobehlUspesne","Export in iCal war nicht erfolgreich..",null,null,null,null,null,null),
			new WSLangSetting("exportICalProgresDesc","Export in iCal verläuft..",null,null,null,null,null,null),
			
			
			// POSTGRESQL errors
			new WSLangSetting("postgreSQLExceptionNeexistujeKurzSklad","In der Kurs - Tabelle existiert kein Kurs für das Angebot des Lagers.",null,null,null,null,null,null),
			new WSLangSetting("postgreSQLExceptionZapornySklad","Der negative Lagerstand ist nicht bewilligt.",null,null,null,null,null,null),
			new WSLangSetting("postgreSQLExceptionZustavajiVazbyPolozky","In der Bindungstabelle bleiben die Bindungen auf den Belegposten.",null,null,null,null,null,null),
			new WSLangSetting("postgreSQLExceptionZustavajiVazbyDoklad","In der Bindungstabelle bleiben die Bindungen auf den Beleg.",null,null,null,null,null,null),
			new WSLangSetting("postgreSQLExceptionZPrijemkyCerpaVydejka","Die Empfangsbestätigung ist nicht mehr zu löschen oder zu stornieren ( es existiert schon Ausgabeschein)",null,null,null,null,null,null),
			new WSLangSetting("postgreSQLzboziZpolozkyVyskladneno","Waren von diesem Posten sind schon ausgelagert.",null,null,null,null,null,null),
			
			new WSLangSetting("postgreSQLduplVyrCis", "Doppelte Produktionsnummer %p.", null, null, null, null, null, null),
			
			// ZALOHA DATABAZE
			new WSLangSetting("zalohovatDBQuestion","Wollen Sie vor der Beendigung des Programms die Sicherung von Buchhaltung der Firma durchführen?",null,null,null,null,null,null),
			new WSLangSetting("zalohovatDBError","Fehler bei der Sicherung der Buchhaltung der Firma.",null,null,null,null,null,null),
			new WSLangSetting("zalohovatDBChybaPrikazu","Fehler beim Start des Befehls für die Sicherung.",null,null,null,null,null,null),
			new WSLangSetting("zalohovatDBChybaPrejmenovani","Fehler bei der Umbenennung der Datei mit den Kennwörtern in DB.",null,null,null,null,null,null),
			new WSLangSetting("zalohovatDBChybaPrikazuChmod","Fehler beim Start des Befehls für die Änderung der Rechte zur Datei chmod.",null,null,null,null,null,null),
			new WSLangSetting("zalohaJizExistuje","Die Sicherung unter diesem Namen existiert schon. Wollen Sie sie umschreiben?",null,null,null,null,null,null),			
			new WSLangSetting("zalohovatDBChybaUkoncit","Wollen Sie die Applikation beenden?",null,null,null,null,null,null),
			new WSLangSetting("zalohovatDBPGPassNenalezen","Die Datei mit der Einstellung des Anschlusses zur Datenbank ist nicht zu finden.",null,null,null,null,null,null),
			new WSLangSetting("zalohovatNenalezenPgDump","Die Installation des Gerätes pg_dump wurde nicht gefunden. Ist PostgreSQL wirklich installiert?",null,null,null,null,null,null),
			new WSLangSetting("zalohovatNenalezenChmod","Der Befehl für die Änderung der Rechte zur Datei chmod wurde nicht gefunden.",null,null,null,null,null,null),
			new WSLangSetting("zalohovatNelzeVytvoritAdresarProPgConf","Das Adressbuch für die Speicherung der Datei mit pgconf ist nicht zu schaffen.",null,null,null,null,null,null),
			new WSLangSetting("zalohovatDBNenalezenPgDump","Es ist nicht gelungen, den Weg zum Gerät für die Sicherung der Firma zu finden.",null,null,null,null,null,null),
			new WSLangSetting("zalohovatServerZalohuje","Die Einstellung der Firma wird gebildet...",null,null,null,null,null,null),
			new WSLangSetting("zalohovatPrubeh","Daten %p werden aus %p heruntergeladen.",null,null,null,null,null,null),
			new WSLangSetting("zalohaNedostatekMista","Auf der Platte gibt es nicht genug Platz für Speicherung, die %p gross ist.",null,null,null,null,null,null),
			new WSLangSetting("zalohaSouborNenalezen","Datei für Sicherung %p nicht gefunden oder Sie sind nicht berechtigt.",null,null,null,null,null,null),
			new WSLangSetting("souborNelzeZapisovat","Zur Eintragung auf dem gegebenen Weg sind Sie nicht ausreichend berechtigt.",null,null,null,null,null,null),
			new WSLangSetting("zalohaProbehlaUspesne","Die Sicherung ist erfolgreich verlaufen.",null,null,null,null,null,null),
			
			// OBNOVA DATABAZE
			new WSLangSetting("obnovitDBProbehloUspesne","Die Datenbank wurde erfolgreich erneuert.",null,null,null,null,null,null),
			new WSLangSetting("obnovitDBPridaniCsUzivatele","Auf Zentralserver waren die folgenden Benutzer, bei denen ist es nötig das Kennwort zu ändern, damit sie sich anmelden können.\n",null,null,null,null,null,null),
			new WSLangSetting("obnovitDBError","Fehler bei der Erneuerung der Buchhaltung der Firma.",null,null,null,null,null,null),
			new WSLangSetting("obnovitDBSouborNeexistuje","Die Datei mit der Sicherung existiert noch nicht. Wollen Sie eine andere Datei wählen?",null,null,null,null,null,null),
			new WSLangSetting("obnovitDBZadatJmenoServeruTitulek","Geben Sie den Namen der Datenbank für neue Firma ein.",null,null,null,null,null,null),
			new WSLangSetting("obnovitDBZadatJmenoSeveruVyzva","Name der Datenbank der Firma.",null,null,null,null,null,null),
			new WSLangSetting("obnovitDBServerNezadan","Der Dateiname wurde nicht eingegeben. Wollen Sie den Namen wieder eingeben?",null,null,null,null,null,null),
			new WSLangSetting("obnovitDBNepodariloSePripojit","Es ist nicht gelungen , sich zum Zentralserver anzuschließen.",null,null,null,null,null,null),
			new WSLangSetting("obnovitDBNenalezenNastrojPgRestore","Es ist nicht gelungen, den Weg zum Gerät für die Erneuerung der Firma zu finden.",null,null,null,null,null,null),
			new WSLangSetting("obnovitDBChybaPrikazu","Fehler beim Start des Befehls für die Erneuerung der Datenbank.",null,null,null,null,null,null),
			new WSLangSetting("obnovitDBNenalezenPgRestore","Es wurde keine Installation des Gerätes pg_restore gefunden. Ist PostgreSQL wirklich installiert?",null,null,null,null,null,null),
			new WSLangSetting("obnovitDBChybaPrideleniPrav","Fehler bei der Zuordnung der Rechte den Datenbank - Objekten.",null,null,null,null,null,null),			
			new WSLangSetting("obnovitDBChybaOldAppServer","Die Version der Datenbank der Firma %p ist neuer als die Version des Acme Ledger Servers.",null,null,null,null,null,null),
			
			// CHYBY - DB connection
			new WSLangSetting("connectionBindError","Es ist nicht gelungen, sich an die Datenbank anzuschließen. Kontrollieren Sie ihre Adresse und Port.",null,null,null,null,null,null),
			new WSLangSetting("connectionCloseError","Es ist nicht gelungen, den Anschluss an Datenbank zu beenden.",null,null,null,null,null,null),
			new WSLangSetting("connectionBindDetailError","Es ist nicht gelungen, sich zur Datenbank anzuschließen. Server hat den Fehler zurückgegeben : %p",null,null,null,null,null,null),
			new WSLangSetting("dbCreatingError","Fehler bei der Gestaltung der Datenbank.",null,null,null,null,null,null),
			new WSLangSetting("dbCreatingImportInitialFailed","Fehler beim Importieren der Ausgangsdaten.",null,null,null,null,null,null),
			new WSLangSetting("upgradovatDBChyba","Es ist nicht gelungen, das Upgrade der  Datenbank starten.",null,null,null,null,null,null),
			new WSLangSetting("upgradovatDBChybaSpousteniSkriptu","Fehler bei der Aktualisierung der Datenbank. Es ist nicht gelungen, den Skript %p durchzuführen.",null,null,null,null,null,null),
			new WSLangSetting("upgradovatDBChybaNahravaniLokCiselniku","Fehler bei der Aktualisierung der Datenbank. Es ist nicht gelungen, lokalisierte Nummernverzeichnisse aufzunehmen.",null,null,null,null,null,null),
			new WSLangSetting("upgradovatDBChybaOpravyLobu","Fehler bei der Aktualisierung der Datenbank. Es ist nicht gelungen, die Rechte der bestehenden Anlagen einzustellen.",null,null,null,null,null,null),
			new WSLangSetting("i18nFieldZobrazitOstatniJazyky","Sonstige Sprachen abbilden.",null,null,null,null,null,null),
			new WSLangSetting("i18nFieldSchovatOstatniJazyky","Sonstige Sprachen verhüllen.",null,null,null,null,null,null),
			new WSLangSetting("comboTextAreaTooltip","Im Fenster öffnen.",null,null,null,null,null,null),
			
			// DESKTOP
			new WSLangSetting("desktopErrorOpeningBrowser","Es ist nicht gelungen, den Ausgangswebbrowser zu öffnen.\nBesuchen Sie bitte die Adresse %p.",null,null,null,null,null,null),
			new WSLangSetting("desktopErrorOpeningMail","Es ist nicht gelungen, den postalischen Ausgangsklienten zu öffnen.\nSchreiben Sie an die Adresse %p.",null,null,null,null,null,null),
			new WSLangSetting("desktopErrorOpeningFile","Es ist nicht gelungen, Datei %p zu öffnen.\n Öffnen sie diese bitte manuell.",null,null,null,null,null,null),
			new WSLangSetting("urlReaction","https://support.app.example/reakce/",null,null,null,null,null,null),
			new WSLangSetting("urlSupport","https://support.app.example/redirect/support-w10/",null,null,null,null,null,null),
			
			
			// HELP
			new WSLangSetting("helpChceteOtevritNapoveduKProblemu","Wollen Sie die Hilfe zu diesem Problem öffnen?",null,null,null,null,null,null),
			
			// ABOUT
			new WSLangSetting("aboutDialogChybaNacitaniIP","Es ist nicht gelungen, die IP -Adresse des Computers vor Ort zu gewinnen.",null,null,null,null,null,null),
			
			// XLS import
			new WSLangSetting("importUkoncitProcesDotaz","Wollen Sie wirklich den verlaufenden Import beenden?",null,null,null,null,null,null),
			new WSLangSetting("featureNotSupportedByLicence","Ihre Lizenz berechtigt Sie nicht zur Verwendung dieser Funktion.",null,null,null,null,null,null),

			
			
			
			// IMPORT - chyby v importu
			new WSLangSetting("importXlsCellLocation", "Zeile %p, Spalte %p -", null, null, null, null, null, null),
			new WSLangSetting("importXlsCellLocationProperty", "Zeile %p, Eigenschaft %p -", null, null, null, null, null, null),
			new WSLangSetting("importXlsBunkaNeniString", "Die Zelle ist keine Kette.", null, null, null, null, null, null),
			new WSLangSetting("importXlsBunkaNeniDouble", "Die Zelle ist keine Dezimalzahl.", null, null, null, null, null, null),
			new WSLangSetting("importXlsBunkaNeniInteger", "Die Zelle ist keine ganze Zahl.", null, null, null, null, null, null),
			new WSLangSetting("importXlsBunkaNeniCalendar", "Die Zelle ist kein Datum.", null, null, null, null, null, null),
			new WSLangSetting("importXlsBunkaNeniBoolean", "die Zelle ist kein logischer Wert", null, null, null, null, null, null),
			new WSLangSetting("importXlsNeniVyplnenoMandatory", "Die Pflichtzelle ist nicht ausgefüllt.", null, null, null, null, null, null),
			new WSLangSetting("importXlsNeplatnyLokCiselnik", "Die Zelle beinhaltet den gültigen Code des lokalisierten Nummernverzeichnisses nicht.", null, null, null, null, null, null),
			new WSLangSetting("importXlsSkladKartaNeniVybranTypDokl", "Kein Lager Belegtyp ausgewählt.", null, null, null, null, null, null),
			new WSLangSetting("importXlsNeniMozneImportovatNecodableObjekt", "Es ist nicht möglich, das Objekt anders als nach der Abkürzung (%p) auszusuchen.", null, null, null, null, null, null),
			
			new WSLangSetting("importXmlNeplatnyCiselnik", "%p ist kein gültiger Code des lokalisierten Nummernverzeichnisses %p.", null, null, null, null, null, null),
			new WSLangSetting("importXmlNepodporovanyUzel", "Nicht unterstützter Knoten %p gefunden.", null, null, null, null, null, null),
			new WSLangSetting("importXmlNeexistujeStitek", "Es gibt keine Etikette mit Code %p.", null, null, null, null, null, null),
			new WSLangSetting("importXmlNepodporujeExtId", "%p unterstützt nicht externe Identifizierer.", null, null, null, null, null, null),
			new WSLangSetting("importXmlZaznamObsahujeChybu", "Eintragung Nr.. %p beinhaltet Fehler: %p", null, null, null, null, null, null),
			new WSLangSetting("importXmlNove", "neu", null, null, null, null, null, null),
			new WSLangSetting("importXmlKAktualizaci", "zur Aktualisierung", null, null, null, null, null, null),
			new WSLangSetting("importXmlKSmazani", "zum Löschen", null, null, null, null, null, null),
			new WSLangSetting("importXmlChceteProvestImport", "Wollen Sie folgende Eintragungen importieren?", null, null, null, null, null, null),
			
			new WSLangSetting("importXlsNeproslaValidace", "Es ist nicht gelungen das Objekt zu validieren.", null, null, null, null, null, null),
			new WSLangSetting("importXlsNeexistujeObjekt", "Es gibt kein Objekt des Typs %p mit dem Wert des Codes %p.", null, null, null, null, null, null),

			//vysledky importu
			new WSLangSetting("importXlsImportProbehlUspesne", "Der Import ist erfolgreich verlaufen.", null, null, null, null, null, null),
			new WSLangSetting("importXlsImportSeNezdaril", "Der Import ist nicht gelungen.", null, null, null, null, null, null),
			new WSLangSetting("importXlsNepodariloSeNacistSoubor", "Es ist nicht gelungen, die Datei für den Import einzulesen.", null, null, null, null, null, null),
			new WSLangSetting("importXlsChybnyFormatXls", "Es ist nicht gelungen, die Datei einzulesen.\nWollen Sie die Hilfe zum Problem abbilden?", null, null, null, null, null, null),			
			
			new WSLangSetting("importXlsPolozkuNelzeOdstranit", "Der ausgewählte Posten muss importiert werden.", null, null, null, null, null, null),
			
			new WSLangSetting("importSeNepodarilZDuvodu", "Import aus %p hat versagt. .\n Beseitigen Sie unten beschriebene Probleme und importieren Sie noch einmal.", null, null, null, null, null, null),
			new WSLangSetting("importSkoncilSVarovanim", "Import aus %p endete mit Warnung.\n Kontrollieren Sie oben beschriebene Warnung, wiederholen Sie eventuell den Import.", null, null, null, null, null, null),
			new WSLangSetting("importXlsZadnaNovaDataNebylaNaimportovana", "Keine neuen Daten wurden gefunden.", null, null, null, null, null, null),
			new WSLangSetting("importXlsNepodariloSeOtevritSoubor", "Das Öffnen der Datei versagte.", null, null, null, null, null, null),
			new WSLangSetting("importXlsSelhalZapisDoSouboru", "Die Eintragung in die Datei hat versagt", null, null, null, null, null, null),
			
			new WSLangSetting("importXmlObjektNepodporujeExterniId", "%p unterstützt nicht externe id.", null, null, null, null, null, null),
			new WSLangSetting("importXmlNeopravnenyUpdate", "Sie sind nicht berechtigt, die Eintragung in der Tabelle %p zu ändern.", null, null, null, null, null, null),
			new WSLangSetting("importXmlNeopravnenyCreate", "Sie sind nicht berechtigt, die Eintragung in der Tabelle %p zu schaffen..", null, null, null, null, null, null),
			new WSLangSetting("importXmlSchaziPravoZamykat", "Sie sind nicht berechtigt, die Belege zu schließen.", null, null, null, null, null, null),
			new WSLangSetting("importXmlJeZamceno", "Die Eintragung ist geschlossen.", null, null, null, null, null, null),
			new WSLangSetting("importXmlNonScalarIdValue", "Wert '%p' Elements '%p' ist kein Skalarwert.", null, null, null, null, null, null),
			new WSLangSetting("importXmlIdentRuznychObjektu", "Identifizierer %p spezifiziert eine andere Eintragung als %p.", null, null, null, null, null, null),
			new WSLangSetting("importXmlEmptyIdentifier", "Leerer Wert von Identzifizierer (%p).", null, null, null, null, null, null),
			new WSLangSetting("importXmlActionNotSupported", "Das Attribut 'action' enthält einen schlechten Wert. Für das gegebene Objekt darf es nur enthalten: %p", null, null, null, null, null, null),
			
			
			
			new WSLangSetting("aplikacniNastaveniChybaNacitani","Die Datei %p mit der Applikationseinstellung ist nicht einzulesen.",null,null,null,null,null,null),			
			new WSLangSetting("aplikacniNastaveniChybaZapisu","Es ist nicht gelungen, die Einstellung der Applikation zu speichern.",null,null,null,null,null,null),			
			
			new WSLangSetting("filterFind","Suchen:",null,null,null,null,null,null),
			
			
			// EAN Scanner
			new WSLangSetting("scannerNoCodeEntered","Das Zeitlimit für die Eingabe des EAN Codes ist abgelaufen.", null, null, null, null, null, null),
			new WSLangSetting("scannerEnterKeyStroke","Präfix von EAN Lese:", null, null, null, null, null, null),
			new WSLangSetting("scannerEnterKeyStrokeTitle","Geben Sie den Wert ein", null, null, null, null, null, null),
			
			//mail
			new WSLangSetting("mailDefaultBody", "Guten Tag\nals Anlage senden wir Ihnen das versprochene\nMit freundlichem Gruß\n", null, null, null, null, null, null),
			new WSLangSetting("mailDefaultFooter", "Durch das ökonomische System %p generiert", null, null, null, null, null, null),
			new WSLangSetting("mailNepodariloSeOdeslat", "Es ist nicht gelungen, die E-Mail zu schicken.", null, null, null, null, null, null),
			
			//central server errors
			new WSLangSetting("centServerChybneJmenoCiHeslo","Der eingegebene Name oder das eingegebene Passwort war nicht richtig",null,null,null,null,null,null),
			new WSLangSetting("centServerChybaKomunikace","Bei der Kommunikation mit dem Zentralserver ist ein Fehler vorgekommen.",null,null,null,null,null,null),
			new WSLangSetting("centServerChybaNavazani","Bei der Anknüpfung der Verbindung mit dem Zentralserver ist ein Fehler vorgekommen.",null,null,null,null,null,null),
			new WSLangSetting("centServerChybaIO","Eingangs-/Ausgangsfehler bei der Kommunikation mit dem Zentralserver.",null,null,null,null,null,null),
			new WSLangSetting("centServerNepripojen","Sie sind nicht zum Zentralserver angeschlossen.",null,null,null,null,null,null),
			new WSLangSetting("centServerBlokovanyUzivatel","Eingegebenes Benutzerkonto ist blockiert.",null,null,null,null,null,null),
			new WSLangSetting("centServerNotAuthorizedOperation","Benutzer ist nicht berechtigt (%p) zur Durchführung der verlangten Operation.",null,null,null,null,null,null),
			new WSLangSetting("centServerCompanyStateException","Firma '%p' ist im Stand '%p'.",null,null,null,null,null,null),
			new WSLangSetting("centServerNotApplicationUser","Benutzer des Typs %p ist nicht berechtigt, die Benutzerschnittstelle zu verwenden." , null,null,null,null,null,null),
			new WSLangSetting("centServerStartingException","Der Zentralserver startet, warten Sie bitte.",null,null,null,null,null,null),
			
			//task monitor
			new WSLangSetting("taskMonitorEndTasksQuestion","im Hintergrund verlaufen nicht beendete Aufgaben.Warten Sie bitte auf Ihre Beendigung!.",null,null,null,null,null,null),
			new WSLangSetting("souborJizExistuje","Es besteht schon eine Datei mit diesem Namen. Wollen Sie sie umschreiben?", null, null, null, null, null, null),
			
			
			new WSLangSetting("hromZmenyWizard.header", "Einstellung der Sammeländerung", null, null, null, null, null, null),
			new WSLangSetting("hromZmenyWizard.vyberte", "Wählen Sie das Feld aus und geben Sie den verlangten Wert ein.", null, null, null, null, null, null),
			new WSLangSetting("hromZmenyWizard.updateDotaz", "Wollen Sie wirklich Sammeländerung durchführen?", null, null, null, null, null, null),
			new WSLangSetting("hromZmenyWizard.updateError", "Es ist nicht gelungen, die Sammeländerung durchzuführen.", null, null, null, null, null, null),
			new WSLangSetting("hromZmenyWizard.nothingSelected", "Kein Posten ist ausgewählt.", null, null, null, null, null, null),
			new WSLangSetting("manyToManyCtrl.OdeberVyberObjekt","Zuerst ist das Objekt auszuwählen, das Sie abnehmen wollen.",null,null,null,null,null,null),
			new WSLangSetting("progressDlg.ukoncitProcesDotaz","Wollen Sie wirklich den verlaufenden Prozess beenden?",null,null,null,null,null,null),
			new WSLangSetting("progressDlg.ukoncitUlozitProcesDotaz","Der verlaufende Prozess wird beendet. Wünschen Sie, die durchgeführten Änderungen zu speichern?",null,null,null,null,null,null),
			new WSLangSetting("inputParamContr.nevyplnen","Parameter '%p' muss eingetragen sein.",null,null,null,null,null,null),
			new WSLangSetting("massUpdateProgressInfo", "Sammeländerung verläuft...", null, null, null, null, null, null),
			
			//errory z WS a webclienta
			new WSLangSetting("authSessionClosed", "Ihre Session wurde beendet.", null, null, null, null, null, null),
			new WSLangSetting("pleaseRelogin", "Melden Sie sich bitte wieder an.", null, null, null, null, null, null),
			
			new WSLangSetting("versionWarning","Sie haben die Testversion gestartet, bei deren Verwendung die Daten irreversibel geschädigt werden.\nDiese Version ist für die Überprüfung neuer Funktionen Acme Ledger\na bestimmt, sie darf in der Produktionsumgebung nicht verwendet werden, deshalb arbeiten Sie immer nur mit einer Kopie der Daten.",null,null,null,null,null,null),
		

			new WSLangSetting("licencePoRentToInfo","Überprüfen Sie, bitte, die Gebührenbezahlung für Acme Ledger nach %p. Beim Unklarheit kontaktieren Sie bitte",null,null,null,null,null,null),
			new WSLangSetting("licenceBudeZablokovanaInfo","Weil Sie die Gebühr für Acme Ledger nach %p nicht bezahlen haben, wird der Dienst bald eingestellt. Bitte, kontrollieren Sie Ihre Bezahlung. Bei Unklarheiten kontaktieren Sie bitte",null,null,null,null,null,null),
			new WSLangSetting("licenceReadOnlyInfo","Weil Sie die Gebühr für Acme Ledger nach %p nicht bezahlen haben, ist der Dienst nur für Lesen verfügbar. Bitte, kontrollieren Sie Ihre Bezahlung. Bei Unklarheit kontaktieren Sie bitte",null,null,null,null,null,null),
			new WSLangSetting("loginDialogBlokovanaLicenceUzivatele","Der eingegebene Benutzer hat blockiert Lizenz: %p Bei Unklarheit kontaktieren Sie bitte",null,null,null,null,null,null),
			
			new WSLangSetting("licenseObchOddeleniLink","die Geschäftsabteilung",null,null,null,null,null,null),
			new WSLangSetting("licenseAFB","Acme Ledger.",null,null,null,null,null,null),
			new WSLangSetting("licenseRentToExpiredTitle","Der verginge Vermietungsdauer",null,null,null,null,null,null),
			new WSLangSetting("licenseBlockedTitle","Die gesperrte Lizenz", null, null, null, null, null, null),
			new WSLangSetting("licenceRentToExpired","die Lizenz hat verginge Vermietung",null,null,null,null,null,null),
			new WSLangSetting("licenceRentToExpiredShutDown","Weil Sie die Gebühr für Acme Ledger nach %p nicht bezahlen haben, ist der Dienst gesperrt. Bitte, kontrollieren Sie ihre Bezahlung. Bei Unklarheit kontaktieren Sie bitte",null,null,null,null,null,null),
			new WSLangSetting("licenceReadOnlyDialog", "Die Lizenz hat keine Vermietungsdauer erfasst, darum ist der Dienst nur zum Lesen. Kontaktieren Sie bitte",null,null,null,null,null,null),
			
			new WSLangSetting("month0","Januar",null,null,null,null,null,null),
			new WSLangSetting("month1","Februar",null,null,null,null,null,null),
			new WSLangSetting("month2","März",null,null,null,null,null,null),
			new WSLangSetting("month3","April",null,null,null,null,null,null),
			new WSLangSetting("month4","Mai",null,null,null,null,null,null),
			new WSLangSetting("month5","Juni",null,null,null,null,null,null),
			new WSLangSetting("month6","Juli",null,null,null,null,null,null),
			new WSLangSetting("month7","August",null,null,null,null,null,null),
			new WSLangSetting("month8","September",null,null,null,null,null,null),
			new WSLangSetting("month9","Oktober",null,null,null,null,null,null),
			new WSLangSetting("month10","November",null,null,null,null,null,null),
			new WSLangSetting("month11","Dezember",null,null,null,null,null,null),
			
			new WSLangSetting("xmlStreamExceptionContentIsNotAllowedInProlog", "Die Datei enthält valide XML.\n(Content is not allowed in prolog)", null, null, null, null, null, null),
			new WSLangSetting("xmlStreamExceptionInvalidByte1ofUTF8", "Wir versuchen, die importierte Datei XML in der Codierung UTF-8 einzulesen, aber die Datei\n ist wahrscheinlich in einer anderen Codierung gespeichert. Ersuchen Sie um eine in der Codierung UTF-8 gespeicherte\n Datei oder speichern Sie sie in dieser Codierung selbst.", null, null, null, null, null, null),
			new WSLangSetting("longExceptionMessageCut", "Der Rest des Textes zugeschnitten.", null, null, null, null, null, null),
			
			
			
	}; return LANG_SETTINGS;}
	
	
	/**
	 * Returns short captions for forms, panes and status views, with only the key and text set in
	 * each entry. A few multiPdfMail texts are wrapped in <html>...</html> and use <br>, so they
	 * contain markup, not plain prose. Filter operator captions share the filter. prefix. The
	 * kodableOmezeno caption is just two %p slots joined by an equals sign. Date-part keys end in
	 * DatePart, some with hyphens, e.g. fiscal-yearDatePart and floating-n-daysDatePart. The key
	 * filterFind appears here and in getMessages, both with Suchen:. The trailing comma adds no
	 * element.
	 */
	@Override
	public WSLangSetting[] getLabels() {WSLangSetting[] LANG_SETTINGS = {
			new WSLangSetting("oProgramu","Über die Applikation Acme Ledger",null,null,null,null,null,null),
			new WSLangSetting("directoryBackup","Datensicherung",null,null,null,null,null,null),
			new WSLangSetting("directoryExport","Export",null,null,null,null,null,null),
			new WSLangSetting("directoryImport","Import",null,null,null,null,null,null),
			new WSLangSetting("chyba","Fehler",null,null,null,null,null,null),
			new WSLangSetting("informace","Information",null,null,null,null,null,null),
			new WSLangSetting("varovani","Warnung",null,null,null,null,null,null),
			new WSLangSetting("dotaz","Frage",null,null,null,null,null,null),
			new WSLangSetting("interniChyba","Interner Fehler",null,null,null,null,null,null),
			new WSLangSetting("neniImplementovano","Diese Funktion ist nicht vorläufig implementiert.",null,null,null,null,null,null),
			new WSLangSetting("testerPane","Tester - Panne",null,null,null,null,null,null),
			
			// VYBEROVY DIALOG
			new WSLangSetting("zaskrtnuto","Angekreuzt",null,null,null,null,null,null),
			new WSLangSetting("nezaskrnuto","Nicht angekreuzt",null,null,null,null,null,null),
			new WSLangSetting("pridat","Zugeben",null,null,null,null,null,null),
			new WSLangSetting("odebrat","Abnehmen",null,null,null,null,null,null),
			new WSLangSetting("upravit","Bearbeiten",null,null,null,null,null,null),
			
			// FILTER
			new WSLangSetting("operace","Operation:",null,null,null,null,null,null),
			new WSLangSetting("hodnota1","Wert 1:",null,null,null,null,null,null),
			new WSLangSetting("hodnota2","Wert 2:",null,null,null,null,null,null),
			new WSLangSetting("od","Von",null,null,null,null,null,null),
			new WSLangSetting("do","Bis",null,null,null,null,null,null),
			new WSLangSetting("razeni","Reihung",null,null,null,null,null,null),
			new WSLangSetting("neomezen","Nicht begrenzt",null,null,null,null,null,null),
			new WSLangSetting("neomezena","Nicht begrenzt",null,null,null,null,null,null),
			
			// STALE STATE
			new WSLangSetting("staleStateDatabaze","Datenbank",null,null,null,null,null,null),
			new WSLangSetting("staleStateUzivatel","Benutzer",null,null,null,null,null,null),
			new WSLangSetting("vlastnost","Eigenschaft",null,null,null,null,null,null),
			new WSLangSetting("vaseHodnota","Ihr Wert",null,null,null,null,null,null),
			new WSLangSetting("hodnotaVDatabazi","Wert in der Datenbank",null,null,null,null,null,null),
			new WSLangSetting("linkLabelTooltip","Öffnet den Browser an der Adresse:",null,null,null,null,null,null),
			
			new WSLangSetting("filter.obsahuje","beinhaltet",null,null,null,null,null,null),
			new WSLangSetting("filter.neobsahuje","beinhaltet nicht",null,null,null,null,null,null),
			new WSLangSetting("filter.rovno","gleich",null,null,null,null,null,null),
			new WSLangSetting("filter.nerovno","nicht gleich",null,null,null,null,null,null),
			new WSLangSetting("filter.zacinaS","beginnt mit",null,null,null,null,null,null),
			new WSLangSetting("filter.inelements","beinhalten",null,null,null,null,null,null),
			new WSLangSetting("filter.notinelements","beinhalten nicht",null,null,null,null,null,null),
			new WSLangSetting("filter.konci","endet",null,null,null,null,null,null),
			new WSLangSetting("filter.odDo","von..bis",null,null,null,null,null,null),
			new WSLangSetting("filter.od","ab",null,null,null,null,null,null),
			new WSLangSetting("filter.do","bis",null,null,null,null,null,null),
			new WSLangSetting("filter.prazdny","leer",null,null,null,null,null,null),
			new WSLangSetting("filter.neprazdny","nicht leer",null,null,null,null,null,null),
			new WSLangSetting("filter.mensiNez","kleiner als",null,null,null,null,null,null),
			new WSLangSetting("filter.mensiNeboRovnoNez","kleiner als oder gleich wie",null,null,null,null,null,null),
			new WSLangSetting("filter.vetsiNez","größer als",null,null,null,null,null,null),
			new WSLangSetting("filter.vetsiNeboRovnoNez","größer als oder gleich wie",null,null,null,null,null,null),
			new WSLangSetting("filter.ano","ja",null,null,null,null,null,null),
			new WSLangSetting("filter.ne","nein",null,null,null,null,null,null),
			new WSLangSetting("filter.interval","in",null,null,null,null,null,null),
			new WSLangSetting("filter.neinterval","ist nicht in",null,null,null,null,null,null),
			new WSLangSetting("filter.dnyPredPo","Anzahl der Tage vor / nach",null,null,null,null,null,null),
			new WSLangSetting("filter.or","oder",null,null,null,null,null,null),
			new WSLangSetting("filter.and","und gleichzeitig",null,null,null,null,null,null),
			new WSLangSetting("filter.kodableOmezeno","%p = %p",null,null,null,null,null,null),
			new WSLangSetting("filter.inSubtree","%p filim Unterbaum %p",null,null,null,null,null,null),
			
			//FIND form
			new WSLangSetting("findFormNajitVeSloupci","In der Spalte finden",null,null,null,null,null,null),
			new WSLangSetting("findFormHledat","Suchen",null,null,null,null,null,null),
			new WSLangSetting("findFormDolu","nach unten",null,null,null,null,null,null),
			new WSLangSetting("findFormVse","alles",null,null,null,null,null,null),
			new WSLangSetting("findFormDokonceno","Durchsuchen der Tabelle wurde beendet.",null,null,null,null,null,null),
			new WSLangSetting("findFormNenalezeno","Keine Eintragung, die die gegebene Bedingung für die Spalte '%p' erfüllt, wurde gefunden.",null,null,null,null,null,null),
			new WSLangSetting("findFormKonecTabulky","Das Ende der Tabelle wurde erreicht. Vom Anfang suchen?",null,null,null,null,null,null),
			
			// VYBER sloupců
			new WSLangSetting("columnsNezobrazenaPole","Nicht abgebildete Felder",null,null,null,null,null,null),
			new WSLangSetting("columnsZobrazenaPole","Abgebildete Felder",null,null,null,null,null,null),
			
			// ORDER SLOUPCŮ
			new WSLangSetting("orderRaditPodlePole","Nach den Feldern reihen",null,null,null,null,null,null),
			
			// listAttr modal
			new WSLangSetting("attrListItems","Liste der Posten",null,null,null,null,null,null),
			new WSLangSetting("attrListAttributes","Eigenschaften des Postens",null,null,null,null,null,null),
			
			new WSLangSetting("listChooserFormDostPole","Zugängliche Felder",null,null,null,null,null,null),
			new WSLangSetting("listChooserFormDostHodnoty","erreichbare Werte",null,null,null,null,null,null),
			new WSLangSetting("listChooserFormVybPole","Ausgewählte Felder",null,null,null,null,null,null),
			new WSLangSetting("listChooserFormVybHodnoty","ausgewählte Werte",null,null,null,null,null,null),
			new WSLangSetting("listChooserWizardForm.musiteVybratPolozku","Zuerst müssen Sie einen Posten auswählen.",null,null,null,null,null,null),
			
			// EDIT FORM 
			new WSLangSetting("formETitleNew","Neue Eintragung",null,null,null,null,null,null),
			new WSLangSetting("formETitleEdit","Änderung der Eintragung",null,null,null,null,null,null),
			
			new WSLangSetting("voFieldDefaultTooltip","Drücken Sie die Taste F2 für die Abbildung des Auswahldialogs",null,null,null,null,null,null),
			
			new WSLangSetting("ciselnikRokPlatnost","Die Gültigkeit wird in den Kalenderjahren angegeben, geben Sie für die unbegrenzte Gültigkeit 0-9999 ein.",null,null,null,null,null,null),
			new WSLangSetting("ciselnikObdPlatnost","Die Gültigkeit wird in den Buchungsperioden angegeben, für unbegrenzte Gültigkeit füllen Sie das Feld nicht aus.",null,null,null,null,null,null),
		
			// About
			new WSLangSetting("aboutDialogPopis","Ökonomische Software.",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogAutori","Autoren",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogDistributor","Verteilung und Unterstützung",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogPodpora","Für Unterstützung besuchen Sie die Seiten:",null,null,null,null,null,null),

			new WSLangSetting("aboutDialogDetaily","Details über die Applikation",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogAutoriPopis","Kontakt an die Autoren des Programms.",null,null,null,null,null,null),

			new WSLangSetting("aboutDialogVlastnost","Eigenschaft",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogHodnota","Wert",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogVerze","Version",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogVerzeCentralServeru","Version des Zentralservers",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogVerzeCentralDatabase","Version der Zentraldatenbank",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogVerzeDatabazeFirmy","Version der Datenbank der Firma",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogVerzeJavy","Java - Version",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogVerzeJavyServer","Version von Java auf dem Server",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogOperacniSystem","Operationssystem",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogPamet","Speicher aktuell, Stack, Gesamt/Speicher]",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogJazyk","Sprache",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogGrafickeProstredi","Graphische Umgebung",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogDetailyDBServeru","Datenbank - Server",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogIPAdresa","IP Adresse",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogCsAdresa","Adresse des Zentralservers",null,null,null,null,null,null),
			
			new WSLangSetting("aboutDialogDobaOdezvy","Antwortzeit (akt./min./max./durchschn.)",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogDobaOdezvyWeb","Antwortzeit der Web (akt./min./max./durchschn./Verlust)",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogDobaOdezvyProxy","Antwortzeit von Proxy (akt./min./max./durchschn./Verlust)",null,null,null,null,null,null),
						
			new WSLangSetting("aboutDialogWeb","Web:",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogMail","E-Mail:",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogTel","Telefon:",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogAutoriPodpora","Unterstützung:",null,null,null,null,null,null),
			new WSLangSetting("aboutDialogAutoriObchod","Geschäft:",null,null,null,null,null,null),

			// statusBar 
			new WSLangSetting("statusBar.cisloZakaznika","Kundennummer:",null,null,null,null,null,null),			

			//talkback
			new WSLangSetting("talkbackTitle","Applikationsfehler",null,null,null,null,null,null),
			new WSLangSetting("talkbackDescriptionUnknownError","Fehler in der Applikation.",null,null,null,null,null,null),
			new WSLangSetting("talkbackDescriptionConnectionError","Die Kommunikation mit dem Daten-Server wurde aufgrund von Netzwerk-Fehler unterbrochen.",null,null,null,null,null,null),
			new WSLangSetting("talkbackDescriptionHowSendInfo","Sie senden die Fehlermeldung ab, indem Sie auf die Taste Fehlermeldung absenden klicken.",null,null,null,null,null,null),
			new WSLangSetting("talkbackDetail","Detail des Fehlers:",null,null,null,null,null,null),
			new WSLangSetting("talkbackDetailUnknown","Es ist nicht gelungen, das Fehlerdetail zu gewinnen.",null,null,null,null,null,null),
			
			// MULTIPLE FILTER
			new WSLangSetting("filterFormVyberMultipleTitle","Auswahl von gewünschten Feldern",null,null,null,null,null,null),
			
			new WSLangSetting("filterFormMultipleAndFilter","Alle",null,null,null,null,null,null),
			new WSLangSetting("filterFormMultipleOrFilter","Mindestens ein",null,null,null,null,null,null),
			new WSLangSetting("filterFormMultipleNoneFilter","Kein",null,null,null,null,null,null),
			new WSLangSetting("filterFormPrivatni","Privat",null,null,null,null,null,null),
			
			// PROGRESS DIALOG
			new WSLangSetting("progressDesc","Warten Sie bitte...",null,null,null,null,null,null),
			new WSLangSetting("progressInterupted","Ich beende den Prozess...",null,null,null,null,null,null),
			
			// CONNECTING TO DATABASE
			new WSLangSetting("databazeProgressPripojeniDesc","Ich schließe mich an die Datenquelle an...",null,null,null,null,null,null),
			new WSLangSetting("databazeFirmyNepripojena","Sie sind nicht zur Datenbank der Firma angeschlossen.",null,null,null,null,null,null),
			
			// Napoveda
			new WSLangSetting("poslatReakciOsloveni","Sie können uns die Reaktion schicken:",null,null,null,null,null,null),

			// REPORTING
			new WSLangSetting("reportJazykReportu","Sprache des Reportes",null,null,null,null,null,null),
			new WSLangSetting("reportVyberReportu","Auswahl der Druckliste",null,null,null,null,null,null),
			new WSLangSetting("reportNahledTisku","Drucksicht",null,null,null,null,null,null),
			new WSLangSetting("reportVytiskl","Gedruckt",null,null,null,null,null,null),
			new WSLangSetting("reportTisknoutRozsirenouVerzi","Erweiterte Version der Drucklisten",null,null,null,null,null,null),
			new WSLangSetting("reportTisknoutVodiciCary","Leitlinien drucken",null,null,null,null,null,null),
			new WSLangSetting("reportTisknoutVse","Alle Eintragungen drucken",null,null,null,null,null,null),
			new WSLangSetting("reportTisknoutAktualniZaznam","Aktuelle Eintragung",null,null,null,null,null,null),
			new WSLangSetting("reportTisknoutVybrane","Ausgewählte Eintragungen",null,null,null,null,null,null),
			new WSLangSetting("reportTisknoutZaznamyOdDo","Eintragungen",null,null,null,null,null,null),
			new WSLangSetting("reportProgresDesc","Reporterfüllung verläuft...",null,null,null,null,null,null),

			// EXPORT XLS
			new WSLangSetting("exportOtevritPoUlozeni","Nach Speicherung in Excel öffnen",null,null,null,null,null,null),
			new WSLangSetting("exportProgresDesc","Export in Excel verläuft...",null,null,null,null,null,null),
			
			// EXPORT XLS/XML - výběr sloupců
			new WSLangSetting("exportVyberteSloupce","Wählen Sie die Spalten aus, die zu exportieren sind",null,null,null,null,null,null),
			new WSLangSetting("exportVybraneSloupce","Exportierte Spalten",null,null,null,null,null,null),
			new WSLangSetting("exportNevybraneSloupce","Nicht exportierte Spalten",null,null,null,null,null,null),
			new WSLangSetting("exportXlsNativni","Exportieren in dem für den Import geeigneten Format",null,null,null,null,null,null),
			
			// ZALOHA DATABAZE
			new WSLangSetting("zalohaProgressTitle", "Ich sichere die Firma ...", null, null, null, null, null, null),			
			
			// OBNOVA DATABAZE
			new WSLangSetting("obnovitDBProgressTitle","Ich nehme die Firma wieder auf...",null,null,null,null,null,null),			
			new WSLangSetting("upgradovatDBSpousteniSkriptu","Ich starte die Skripten für die Aktualisierung der Datenbank der Firma...",null,null,null,null,null,null),			
			
			// IMPORT
			new WSLangSetting("importXlsVyplnenoPriImportu", "Beim Import ausgefüllt", null, null, null, null, null, null),			
			new WSLangSetting("importXlsVyberteSloupce" , "Wählen Sie die Spalten für Import",null,null,null,null,null,null),
			new WSLangSetting("importXlsVybraneSloupce" , "Ausgewählte Spalten",null,null,null,null,null,null),
			new WSLangSetting("importXlsDostupneSloupce" , "Zugängliche Spalten",null,null,null,null,null,null),
			new WSLangSetting("importXlsProbihaImport" , "Import verläuft...",null,null,null,null,null,null),
			new WSLangSetting("importXlsVysledekImportu" , "Importergebnis",null,null,null,null,null,null),
			new WSLangSetting("importXlsVyberTabulky" , "Welche Tabelle wollen Sie importieren?",null,null,null,null,null,null),
			
			new WSLangSetting("importXlsMinLength" , "min. Länge",null,null,null,null,null,null),
			new WSLangSetting("importXlsMaxLength" , "max. Länge",null,null,null,null,null,null),
			new WSLangSetting("importXlsMinValue" , "min. Wert",null,null,null,null,null,null),
			new WSLangSetting("importXlsMaxValue" , "max. Wert",null,null,null,null,null,null),
			new WSLangSetting("importXlsDigits" , "Zahl von Zahlen",null,null,null,null,null,null),
			new WSLangSetting("importXlsObject" , "Objekt",null,null,null,null,null,null),
			new WSLangSetting("importXlsInteger" , "ganze Zahl",null,null,null,null,null,null),
			new WSLangSetting("importXlsNumeric" , "Dezimalzahl",null,null,null,null,null,null),
			new WSLangSetting("importXlsString" , "Kette",null,null,null,null,null,null),
			new WSLangSetting("importXlsDate" , "Datum",null,null,null,null,null,null),
			new WSLangSetting("importXlsDatetime" , "Datum und Zeit",null,null,null,null,null,null),
			new WSLangSetting("importXlsLogic" , "logischer Wert",null,null,null,null,null,null),

			new WSLangSetting("importXlsVlastnostiSloupcu" , "Eigenschaften der importierten Spalten", null, null, null, null,null, null),

			new WSLangSetting("filterFind" , "Suchen:", null, null, null, null, null, null),

			// nastaveni sloupcu
			new WSLangSetting("settingColumnsDefaultDeleteColSettings","Die Einstellung der Spalten von allen Benutzern löschen und dieses benutzen.", null,null,null,null,null,null),
			
			// fileChooser
			new WSLangSetting("fileChooserSesitMicrosftExcel","Heft Microsoft Office Excel", null,null,null,null,null,null),
			new WSLangSetting("fileChooserSesitMicrosftExcelXlsx","Heft Microsoft Office Excel", null,null,null,null,null,null),
			new WSLangSetting("fileChooserTalretroXml","Acme Ledger XML", null,null,null,null,null,null),
			new WSLangSetting("fileChooserZip","###ZIP archiv", null,null,null,null,null,null),
			new WSLangSetting("fileFilterPdf","Adobe PDF", null,null,null,null,null,null),
			new WSLangSetting("fileFilterVcf","Visitenkarten vCard", null,null,null,null,null,null),
			new WSLangSetting("fileFilterIcal","Kalender iCal", null,null,null,null,null,null),
			new WSLangSetting("fileFilterTxt","Textdatei", null,null,null,null,null,null),

			// migrace
			new WSLangSetting("migraceNazevSouboru","Migration", null,null,null,null,null,null),
			
			new WSLangSetting("openWindowStart","öffnen", null,null,null,null,null,null),
			new WSLangSetting("openWindowInNew","im neuen Fenster", null,null,null,null,null,null),
			
			// multi pdf mail
			new WSLangSetting("multiPdfMailUvod","<html>In der Auswahl ist die Firma mehrmals vertreten.<br> Möchten Sie die Belege für diese Firma getrennt oder in einer Nachricht schicken?</html>", null, null, null, null, null, null),
			new WSLangSetting("multiPdfMailNMailuPrijemciLB","<html>Jeder Beleg wird als Anlage einer selbständigen e-Mail geschickt..</html>", null, null, null, null, null, null),
			new WSLangSetting("multiPdfMail1MailPrijemciLB","<html>Aus den Belegen für eine konkrete Firma wird eine Anlage einer selbständigen e-Mail geschaffen.</html>", null, null, null, null, null, null),
			new WSLangSetting("multiPdfMail1MailVsechnaDataLB","<html>Aus allen Belegen wird eine Anlage einer selbständigen e-Mail geschaffen.</html>", null, null, null, null, null, null),

			// hromný změny wizard
			new WSLangSetting("hromZmenyWizard.pole", "Felder", null, null, null, null, null, null),
			new WSLangSetting("hromZmenyWizard.hodnota", "Wert", null, null, null, null, null, null),

			// many to many wizard
			new WSLangSetting("manyToMany.vyberteTitle", "Wählen Sie aus", null, null, null, null, null, null),

			// CHART konstrukter
			new WSLangSetting("chartWizard.typGrafu.header", "Graphtyp", null, null, null, null, null, null),
			new WSLangSetting("chartWizard.typGrafu.vyberte", "Wählen Sie den Graphtyp.", null, null, null, null, null, null),
			new WSLangSetting("chartWizard.typGrafu.oblastni", "Lokal", null, null, null, null, null, null),
			new WSLangSetting("chartWizard.typGrafu.sloupcovy", "Spalten", null, null, null, null, null, null),
			new WSLangSetting("chartWizard.typGrafu.carovy", "Strichcode", null, null, null, null, null, null),
			new WSLangSetting("chartWizard.typGrafu.kolacovy", "Kreisdiagramm", null, null, null, null, null, null),
			//grafy - $OSTATNI
			new WSLangSetting("chart.data.ostatni", "Sonstige", null, null, null, null, null, null),
			//zalohovani & ukončení
			new WSLangSetting("zalohovatDBUkoncit", "Nach erfolgreicher Sicherung sofort beenden", null, null, null, null, null, null),
			//confirmace  odhlášení ostatních
			new WSLangSetting("remoteLogoutHeading", "Fernabmeldung", null, null, null, null, null, null),
			new WSLangSetting("remoteLogoutQuestion", "Ihr Konto wird gleichzeitig auch auf einer anderen Einrichtung verwendet.\nWollen Sie diese Session fortsetzen und so die sonstigen ungültig machen?", null, null, null, null, null, null),
			new WSLangSetting("remoteLogoutAction", "Ich erneuere die Session und warte auf die Abmeldung sonstiger Einrichtungen…", null, null, null, null, null, null),
			

			//klient - liší se verze klienta a serveru
			new WSLangSetting("clientVersionMissmatch", "###Na serveru došlo k aktualizaci Acme Ledger. Prosíme uložte rozdělanou práci a proveďte restart aplikace, bude aktualizována. Pokud tak neučiníte, dojde k automatickému ukončení Acme Ledger a přijdete o neuložené změny.", null, null, null, null, null, null),
		
			// web hooks status
			new WSLangSetting("webHooksInfo.status.enabled", "Verarbeitung genehmigt", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.dedicated", "Bevorzugter Server", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.priority", "Priorität des Servers", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.currentWatcherPriority", "Priorität des gewählten Servers", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.watchingState", "Stand der Verfolgung der Änderungen", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.notifyHooksExecutor", "Notifizierung von Hooks", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.firingHooksExecutor", "Absendung von Hooks", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.notifiedCompanies", "Aktuell notifizierte Firmen", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.scheduledHooks", "Geplante Hooks", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.firingHooks", "Aktuell abgesendete Hooks", null, null, null, null, null, null),
			
			new WSLangSetting("webHooksInfo.status.executorState", "Stand", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.executorPoolSize", "Poolgröße", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.executorPoolSizeMax", "Max. Poolgröße", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.executorActiveThreads", "Der aktiven Faser", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.executorWaitingTasks", "Der wartenden Aufgaben", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.executorCompletedTasks", "Der beendeten Aufgaben", null, null, null, null, null, null),
			
			new WSLangSetting("webHooksInfo.status.watchedCompanies", "Verfolgte Firmen", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.status.httpClient", "Stand von HTTP", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.httpStatus.pool", "Verbindungsstatistik", null, null, null, null, null, null),
			new WSLangSetting("webHooksInfo.httpStatus.routes", "Liste der Strecken", null, null, null, null, null, null),

			new WSLangSetting("status", "Stand", null, null, null, null, null, null),

			new WSLangSetting("restartChangesWatcher.description", "Neue Wahl des Web Hooks Knotens (ohne Neustart der Komponenten)", null, null, null, null, null, null),
			new WSLangSetting("restartWebHooks.description", "Kompletter Neustart von Web Hooks (inkl. der Komponenten)", null, null, null, null, null, null),

			new WSLangSetting("dayDatePart", "Tag", null, null, null, null, null, null),
			new WSLangSetting("weekDatePart", "Woche", null, null, null, null, null, null),
			new WSLangSetting("monthDatePart", "Monat", null, null, null, null, null, null),
			new WSLangSetting("quarterDatePart", "Quartal", null, null, null, null, null, null),
			new WSLangSetting("yearDatePart", "Jahr", null, null, null, null, null, null),
			new WSLangSetting("substringPart", "Unterkette", null, null, null, null, null, null),
			new WSLangSetting("fiscal-yearDatePart", "Fiskaljahr", null, null, null, null, null, null),			
			new WSLangSetting("floating-dayDatePart", "relativer Tag", null, null, null, null, null, null),
			new WSLangSetting("floating-n-daysDatePart", "relative n Tage", null, null, null, null, null, null),
			new WSLangSetting("floating-weekDatePart", "relative Woche", null, null, null, null, null, null),
			new WSLangSetting("floating-monthDatePart", "relativer Monat", null, null, null, null, null, null),
			new WSLangSetting("floating-quarterDatePart", "relatives Quartal", null, null, null, null, null, null),
			new WSLangSetting("floating-yearDatePart", "relatives Jahr", null, null, null, null, null, null),

			new WSLangSetting("centServerUserType", "Typ des Benutzers", null, null, null, null, null, null),
			new WSLangSetting("technickePodrobnosti", "Technische Details", null, null, null, null, null, null),
			
			new WSLangSetting("eanScanner.mnoz", "Menge:", null, null, null, null, null, null),
			new WSLangSetting("eanScanner.ean", "EAN:", null, null, null, null, null, null),
			
			
			
			
	}; return LANG_SETTINGS;}




}
