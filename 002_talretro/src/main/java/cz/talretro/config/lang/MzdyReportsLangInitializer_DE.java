/*
 * Provides the German wording of the payroll report labels as one fixed table that getReports
 * builds on every call and returns as an Object[][]. The rows come in pairs: a one-element row
 * naming a report section, then a row of WSLangSetting objects holding that section's label keys
 * and German texts. The constructor gives the base class a bundle name and the language code, and
 * that is the only place the language is stated, because the table rows carry no language marker.
 * The English initializer below passes the same bundle name and lists the same 25 sections in the
 * same order, so the two tables line up pair by pair.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Declares no fields and no methods besides the constructor and getReports, so all behaviour
 * beyond returning the table comes from WSAbstractLangInitializer. To add or change a German
 * label, edit the matching WSLangSetting inside its section row and spell its key exactly as in
 * MzdyReportsLangInitializer_EN. Keys are plain strings, so a misspelled key still compiles and
 * just produces a key the English table does not have.
 */
public class MzdyReportsLangInitializer_DE extends WSAbstractLangInitializer {

	/**
	 * Takes no parameters, so every instance is bound to the same bundle name and to German, and a
	 * caller cannot choose another language through this class.
	 */
	public MzdyReportsLangInitializer_DE() {
		// The first argument is the same string, character for character, that
		// MzdyReportsLangInitializer_EN passes, and the second is the lowercase two-letter ISO
		// 639-1 code for German. These two arguments are the only difference in how the German and
		// English classes are constructed. Everything else that separates the two languages lies
		// in the texts returned by getReports.
		super("lang.mzdy.reports", "de");
	}

	/**
	 * Reads no fields and calls nothing but the WSLangSetting constructor, so its result depends
	 * only on the literal below and every call returns the same content. The outer array always
	 * has 50 rows: 25 section-name rows, each followed by one settings row. After the leading
	 * global entry the section names are in case-insensitive alphabetical order, and inside each
	 * section the keys after _title are sorted the same way. This class does not rely on that
	 * order, but it lets the German and English tables be compared line by line. Every section
	 * except global and nepritomnost starts its settings with _title.
	 */
	@Override
	public Object[][] getReports() {
        // Row 2k holds one section name and row 2k+1 holds that section's settings. For example,
        // global is at 0 with its empty row at 1, cerpaniDovolene is at 2 with its single _title
        // setting at 3, and zdrPrehledPoj closes the table at 48 and 49. Removing a name row or a
        // settings row shifts every later pair by one and matches names with the wrong settings.
        // An empty settings row has length zero; it is not null. Keys are distinct within a
        // section but repeat across sections, such as srazkovaDan in two sections. Every
        // WSLangSetting passes only a key and a text, with null for the six other arguments.
        Object[][] LANG_SETTINGS = {
	
	// --------------------------------------------------------------------------------------                    		
		{"global"},		
    {},
           
   // --------------------------------------------------------------------------------------                    
      {"cerpaniDovolene"}, 
      {
    	new WSLangSetting("_title", "Urlaub nehmen", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"dovolena"}, 
      {
    	new WSLangSetting("_title", "Urlaub", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"finPodkladyDan"}, 
      {
    	new WSLangSetting("_title", "Unterlagen für Berechnung der Vorschusssteuer aus nichtselbständiger Arbeit.", null, null, null, null, null, null), 
    	new WSLangSetting("bonus", "Bonus", null, null, null, null, null, null), 
    	new WSLangSetting("mesic", "Monat", null, null, null, null, null, null), 
    	new WSLangSetting("opravaBonusu", "Berechtigung von Bonus", null, null, null, null, null, null), 
    	new WSLangSetting("opravaDane", "Berechtigung von Steuer", null, null, null, null, null, null), 
    	new WSLangSetting("pocetZamestnancu", "Anzahl der Arbeitnehmer", null, null, null, null, null, null), 
    	new WSLangSetting("vyuctovaniPredchoziho", "Verrechnung vom Vorgehenden", null, null, null, null, null, null), 
    	new WSLangSetting("zalohovaDan", "Vorschusssteuer", null, null, null, null, null, null), 
    	new WSLangSetting("zaRok", "für das Jahr", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"finPodkladyDanSrazka"}, 
      {
    	new WSLangSetting("_title", "Unterlagen für Verrechnung der Abzugssteuer aus nichtselbständiger Arbeit", null, null, null, null, null, null), 
    	new WSLangSetting("mesic", "Monat", null, null, null, null, null, null), 
    	new WSLangSetting("opravaDane", "Berechtigung von Steuer", null, null, null, null, null, null), 
    	new WSLangSetting("srazkovaDan", "Abzugssteuer", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"finPrehledDan"}, 
      {
    	new WSLangSetting("_title", "Übersicht Einkommensteuer - Vorschusssteuer", null, null, null, null, null, null), 
    	new WSLangSetting("danovyZaklad", "Steuergrundlage", null, null, null, null, null, null), 
    	new WSLangSetting("rezidentDan", "Steuer Inländer", null, null, null, null, null, null), 
    	new WSLangSetting("srazkovaDan", "Abzugssteuer", null, null, null, null, null, null), 
    	new WSLangSetting("zalohovaDan", "Vorschusssteuer", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"finPrehledDanSrazka"}, 
      {
    	new WSLangSetting("_title", "Übersicht Einkommensteuer - Abzugssteuer", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"mzdSlozVstupAVybery"}, 
      {
    	new WSLangSetting("_title", "Übersicht der Lohnkomponenten (Input und Auswahl)", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"neodpracDobaNemocPojist"}, 
      {
    	new WSLangSetting("_title", "Nicht geleistete Arbeitszeit - Krankenversicherung", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"nepritomnost"}, 
      {
    	new WSLangSetting("castMzd", "Summe", null, null, null, null, null, null), 
    	new WSLangSetting("cisSlozky", "Komponentennummer", null, null, null, null, null, null), 
    	new WSLangSetting("datumDo", "Datum bis", null, null, null, null, null, null), 
    	new WSLangSetting("datumOd", "Datum von", null, null, null, null, null, null), 
    	new WSLangSetting("dnyKalen", "Kalendertage", null, null, null, null, null, null), 
    	new WSLangSetting("dnyPrac", "Arbeitstage", null, null, null, null, null, null), 
    	new WSLangSetting("hlavicka", "Haftpflichtversicherung", null, null, null, null, null, null), 
    	new WSLangSetting("hodiny", "Stunden", null, null, null, null, null, null), 
    	new WSLangSetting("vymerZakl", "Bemessungsgrundlage", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"pracovniPomery"}, 
      {
    	new WSLangSetting("_title", "Arbeitsverhältnisse", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"pracPravPrumer"}, 
      {
    	new WSLangSetting("_title", "Übersicht der arbeitsrechtlichen Durchschnitte", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"prehledMzdSlozek"}, 
      {
    	new WSLangSetting("_title", "Liste der Lohnkomponenten", null, null, null, null, null, null), 
    	new WSLangSetting("pocetPolozek", "Anzahl", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"prehledZamestnancu"}, 
      {
    	new WSLangSetting("_title", "Liste der Arbeitnehmer", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"prepPocZam"}, 
      {
    	new WSLangSetting("_title", "Umgerechnete Zahl der Angestellten", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"socPojOdpovednosti"}, 
      {
    	new WSLangSetting("_title", "Haftpflichtversicherung Organisation", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"socPrehledPoj"}, 
      {
    	new WSLangSetting("_title", "Übersicht der Sozialversicherung", null, null, null, null, null, null), 
    	new WSLangSetting("celkem", "Insgesamt", null, null, null, null, null, null), 
    	new WSLangSetting("firma", "Firma", null, null, null, null, null, null), 
    	new WSLangSetting("pracovnik", "Arbeitnehmer", null, null, null, null, null, null), 
    	new WSLangSetting("pracovniPomery", "Arbeitsverhältnisse", null, null, null, null, null, null), 
    	new WSLangSetting("zaklad", "Grundlage", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"vycetkaPlatidel"}, 
      {
    	new WSLangSetting("_title", "Verzeichnis der Zahlungsmittel", null, null, null, null, null, null), 
    	new WSLangSetting("castka", "Summe", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"vyplatniPaska"}, 
      {
    	new WSLangSetting("_title", "Lohnbescheinigung", null, null, null, null, null, null), 
    	new WSLangSetting("pojisteni", "Versicherung", null, null, null, null, null, null), 
    	new WSLangSetting("pojistne", "Versicherungsbeitrag", null, null, null, null, null, null), 
    	new WSLangSetting("prehledSlozekCastkaMzdy", "[CZK]", null, null, null, null, null, null), 
    	new WSLangSetting("prehledSlozekDny", "[Tage]", null, null, null, null, null, null), 
    	new WSLangSetting("prehledSlozekHodiny", "[Stunden]", null, null, null, null, null, null), 
    	new WSLangSetting("prehledSlozekZaklad", "Grundlage", null, null, null, null, null, null), 
    	new WSLangSetting("prijmeniJmenoATitul", "Familienname, Name und Titel", null, null, null, null, null, null), 
    	new WSLangSetting("shrnuti", "Zusammenfassung", null, null, null, null, null, null), 
    	new WSLangSetting("zdravotniPojistovna", "Krankenkasse", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"zamestnanci"}, 
      {
    	new WSLangSetting("_title", "Personaliswesen - Übersicht", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"zamMzdovyList"}, 
      {
    	new WSLangSetting("_title", "Lohnkarte", null, null, null, null, null, null), 
    	new WSLangSetting("deti", "Kinder", null, null, null, null, null, null), 
    	new WSLangSetting("detiJmeno", "Vorname, Nachname", null, null, null, null, null, null), 
    	new WSLangSetting("detiRC", "Personenkennzahl", null, null, null, null, null, null), 
    	new WSLangSetting("detiSleva", "Nachlass für Kind", null, null, null, null, null, null), 
    	new WSLangSetting("detiSleva1", "1. Kind (%p CZK/Monat)", null, null, null, null, null, null), 
    	new WSLangSetting("detiSleva1Min", "1. Kind (%p CZK/Monat; %p CZK/Monat ab der Gültigkeit des Gesetzes Nr. 125/2016 Slg.)", null, null, null, null, null, null), 
    	new WSLangSetting("detiSleva2", "2. Kind (%p CZK/Monat)", null, null, null, null, null, null), 
    	new WSLangSetting("detiSleva2Min", "2. Kind (%p CZK/Monat; %p CZK/Monat ab der Gültigkeit des Gesetzes Nr. 125/2016 Slg.)", null, null, null, null, null, null), 
    	new WSLangSetting("detiSleva3", "Weiteres Kind (%p CZK/Monat)", null, null, null, null, null, null), 
    	new WSLangSetting("detiSleva3Min", "Weiteres Kind (%p CZK/Monat; %p CZK/Monat ab der Gültigkeit des Gesetzes Nr. 125/2016 Slg.)", null, null, null, null, null, null), 
    	new WSLangSetting("detiZTP", "Menschen mit Behinderung", null, null, null, null, null, null), 
    	new WSLangSetting("dite", "Kind", null, null, null, null, null, null), 
    	new WSLangSetting("do", "bis", null, null, null, null, null, null), 
    	new WSLangSetting("invalidita", "Behinderung", null, null, null, null, null, null), 
    	new WSLangSetting("nezRodCis", "Personenkennzahl des Partners", null, null, null, null, null, null), 
    	new WSLangSetting("od", "seit", null, null, null, null, null, null), 
    	new WSLangSetting("odpracovanaDoba", "Geleistete Zeit", null, null, null, null, null, null), 
    	new WSLangSetting("prechodnaAdresa", "Vorübergehender Wohnort", null, null, null, null, null, null), 
    	new WSLangSetting("rodneJmeno", "Geburtsname", null, null, null, null, null, null), 
    	new WSLangSetting("rok", "Jahr", null, null, null, null, null, null), 
    	new WSLangSetting("spolecneProPomery", "Gemeinsam für alle Arbeitsverhältnisse", null, null, null, null, null, null), 
    	new WSLangSetting("trvalaAdresa", "Dauerwohnsitz", null, null, null, null, null, null), 
    	new WSLangSetting("uplatnenaSlevaNaDeti", "Angerechneter Kinderfreibetrag", null, null, null, null, null, null), 
    	new WSLangSetting("vetaVypocetDane", "Bei der Durchführung der Abrechnung der Lohnsteuer ist integrierender Bestandteil des Lohnscheins das Formblatt Berechnung der Steuer und der Steuerbegünstigung.", null, null, null, null, null, null), 
    	new WSLangSetting("vsSocPoj", "VS Sozialversicherung", null, null, null, null, null, null), 
    	new WSLangSetting("zalohaNaDanPoSleve", "Steuervorschuss nach Steuermäßigung", null, null, null, null, null, null), 
    	new WSLangSetting("zalohaNaDanPoZvyhodneni", "Steuervorschuss nach Begünstigung", null, null, null, null, null, null), 
    	new WSLangSetting("zamestnance", "Arbeitnehmer", null, null, null, null, null, null), 
    	new WSLangSetting("zdravotniPojistovna", "Krankenkasse", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"zamPodpisArch"}, 
      {
    	new WSLangSetting("_title", "Auszahlung der Löhne - Unterschriftenliste", null, null, null, null, null, null), 
    	new WSLangSetting("dobirka", "Nachzahlung", null, null, null, null, null, null), 
    	new WSLangSetting("odpracovanoDnu", "Geleistet - Tage", null, null, null, null, null, null), 
    	new WSLangSetting("odpracovanoHodin", "Geleistet - Stunden", null, null, null, null, null, null), 
    	new WSLangSetting("podpis", "Unterschrift", null, null, null, null, null, null), 
    	new WSLangSetting("srazky", "Abzüge", null, null, null, null, null, null), 
    	new WSLangSetting("zaloha", "Vorauszahlung", null, null, null, null, null, null), 
    	new WSLangSetting("zalohaMimoradna", "Sondervorauszahlung", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"zamPrehledMezd"}, 
      {
    	new WSLangSetting("_title", "Übersicht der Löhne für Arbeitnehmer", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"zapoctak"}, 
      {
    	new WSLangSetting("_title", "Arbeitsbestätigung (Arbeitslaufzettel)", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"zdrPrehledPoj"}, 
      {
    	new WSLangSetting("_title", "Übersicht der Krankenversicherung", null, null, null, null, null, null), 
    	new WSLangSetting("zdrPojNull", "Krankenkasse nicht ausgefüllt", null, null, null, null, null, null)
      }
   };
      // Returns the array created in this call. Because the array literal is evaluated anew each
      // time, each caller gets its own outer array, its own row arrays and its own WSLangSetting
      // objects. A caller that edits or reorders the result therefore does not change what a later
      // call returns. The %p markers in the detiSleva texts are returned exactly as written, two
      // in each Min variant and one in the others; nothing in this class fills them in.
      return LANG_SETTINGS;
	}
}
