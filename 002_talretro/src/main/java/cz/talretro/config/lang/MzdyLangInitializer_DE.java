package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Holds the German texts registered under the group "lang.mzdy" for the language code "de". Each
 * getter returns one category: actions, buttons, dialogs, messages or labels. Every entry takes a
 * string identifier first and the display text second. The identifiers are not translated and are
 * written exactly as they stand, dots and spelling included. Some values begin with "###" and are
 * written in Czech. This class passes them through unchanged, so the prefix is part of the stored
 * text. The file holds non-ASCII literals such as ü, ß and Č, so it must be compiled with the
 * encoding it is saved in. Otherwise these characters come out garbled.
 */
public class MzdyLangInitializer_DE extends WSAbstractLangInitializer {

	public MzdyLangInitializer_DE() {
		// Both arguments are literals, so every instance registers under the same group and
		// language. Java requires the super call to stay the first statement of the constructor.
		super("lang.mzdy", "de");
	}

	/**
	 * Action texts. For the first eight entries the fourth argument is a longer sentence and the
	 * fifth is an image path under "win/". The last two entries pass null in both places, so they
	 * have no sentence and no image. "rekapitulaceSlozek" passes "" rather than null as its fourth
	 * argument. "generujZavazky" and "rekapitulaceSlozek" use the same image path. The paths are
	 * plain strings, so renaming an image file means editing every entry that names it.
	 */
	public WSLangSetting[] getActions() {
	    // The array is local and built from literals on every call, so each call creates new
	    // WSLangSetting objects. The capitalised name does not make it a shared constant.
	    WSLangSetting[] LANG_SETTINGS = {
	        new WSLangSetting("vypoctiMzdy", "Löhne berechnen", null,
	                "Berechnet Löhne für den gewählten Monat.",
	                "win/computation.png", null, null, null),
	        new WSLangSetting(
	                "generujZavazky",
	                "Liste von Kostenaufwand und Erträgen",
	                null,
	                "Generiert die Verbindlichkeiten für den gewählten Monat.",
	                "win/generate.png", null, null, null),
	        new WSLangSetting(
	                "tiskVycetPlatidel",
	                "Verzeichnis der Zahlungsmittel",
	                null,
	                "Verzeichnis der Zahlungsmittel für Arbeitnehmer für Bargeldzahlung wird ausgedruckt.",
	                "win/platidlo.png", null, null, null),
	        new WSLangSetting("tiskExportVyplatnichPasek",
	                "Export der Gehaltsabrechnungen", null,
	                "Exportiert die Gehaltsabrechnungen in das bestimmte Verzeichnis",
	                "win/pdf.png", null, null, null),
	        new WSLangSetting("rekapitulaceSlozek", "Rekapitulation der Komponenten:", null, "", "win/generate.png", null, null, null),
	        new WSLangSetting("aktualizaceNepritomnosti", "Abwesenheit aktualisieren", null, null, "win/aktualizuj-nepritomnost.png", null, null, null),
	        new WSLangSetting("prepoctiMzdu", "Lohn berechnen", null, null, "win/prepocti-mzdu.png", null, null, null),
	        new WSLangSetting("zrusVypocetMzdy", "Berechnung aufheben", null, null, "win/erase.png", null, null, null),
	        /* Prominutí SP na firmu */
	        new WSLangSetting("zapnoutProminutiSPFirma", "###Zapnout prominutí SP za firmu", null, null, null, null, null, null),
	        new WSLangSetting("vypnoutProminutiSPFirma", "###Vypnout prominutí SP za firmu", null, null, null, null, null, null)
	    };

	    // The caller receives the array just built and may change it without affecting later
	    // calls.
	    return LANG_SETTINGS;
	}

	/**
	 * Button captions. Every argument after the text is null, so no button entry carries a
	 * sentence or an image path. The last nine entries come in sets that differ in one word, such
	 * as regular, corrected and subsequent. Each needs its own key and its own text.
	 */
	public WSLangSetting[] getButtons() {
	    // A new array on every call, like the other getters. Nothing here is cached or shared
	    // between callers.
	    WSLangSetting[] LANG_SETTINGS = {
	        new WSLangSetting("mzdyVystupSouborOutVyberOk", "auswählen", null,
	                null, null, null, null, null),
	        new WSLangSetting("mzdyOsobaDetiOdpocVyber", "Wählen Sie aus", null,
	                null, null, null, null, null),
	        new WSLangSetting("mzdyVystupVytvoritAOtevritPdf",
	                "Datei im PDF-Format erstellen und öffnen", null, null, null,
	                null, null, null),
	        new WSLangSetting("mzdyVystupVytvoritTisk", "###Vytisknout", null,
	                null, null, null, null, null),
	        new WSLangSetting("mzdyVystupVytvoritTiskZalDan",
	                "###Vytisknout podklady pro zálohou daň", null, null, null,
	                null, null, null),
	        new WSLangSetting("mzdyVystupVytvoritTiskSrazDan",
	                "###Vytisknout podklady pro srážkovou daň", null, null,
	                null, null, null, null),
	        new WSLangSetting("mzdyVystupUlozitDoXml",
	                "In XML-Format speichern ( Unterlage für elektronische Kommunikation mit ČSSZ)",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupUlozitDoXmlZalDan",
	                "###Zálohová daň - export do formátu XML", null, null,
	                null, null, null, null),
	        new WSLangSetting("mzdyVystupUlozitDoXmlSrazDan",
	                "###Srážková daň - export do formátu XML", null, null,
	                null, null, null, null),
	        new WSLangSetting("prehledMzdSlozSumStredisek",
	                "Summarisierung der Kostenstellen", null, null, null, null,
	                null, null),
	        new WSLangSetting("mzdyPlatiOdDoAdd", "Einstellung zugeben", null, null, null, null, null, null),
	        new WSLangSetting("mzdyPlatiOdDoDelete", "Einstellung löschen", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupZamknoutPdf", "Editierung nicht ermöglichen", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupPotOZdanPrijmechZal", "Bestätigung über die Steuervorauszahlung", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupPotOZdanPrijmechSraz", "Bestätigung über die Abzugssteuer", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupCsszOznameniAuto", "Automatisch bestimmen, ob es sich um den Beginn oder Schluss handelt", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupCsszOznameniNastup", "Meldung Beschäftigungsanfang", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupCsszOznameniKonec", "Meldung Ende der Beschäftigung", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupRadneHlaseni", "ordnungsmäßige Meldung", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupOpravneHlaseni", "berichtigte Meldung", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupNasledneHlaseni", "nachträgliche Meldung", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupRadneVyuc", "ordentliche Abrechnung", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupOpravneVyuc", "berichtigte Abrechnung", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupDodatecneVyuc", "nachträgliche Abrechnung", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupDodatecneOpravneVyuc", "nachträgliche berichtigte Abrechnung", null, null, null, null, null, null)
	    };

	    // The caller receives the array just built and may change it without affecting later
	    // calls.
	    return LANG_SETTINGS;
	}

	/**
	 * Dialog titles. Several match label entries word for word: "prehledMzdSlozek" and
	 * "mzdyVyst.prehledMzdSlozNadpis", "zdrPojGenerovaniTitle" and
	 * "mzdyVyst.zdrPojPrehledOPlatbeNadpis", "potOZdanPrijmechTitle" and
	 * "mzdyVyst.finUrPotOZdanPrijmechNadpis", and "zdrPojHromadneOzn" and
	 * "mzdyVyst.zdrPojHromadneOznNadpis". These are separate literals, so changing one leaves the
	 * other as it was. Both must be edited to keep them equal.
	 */
	public WSLangSetting[] getDialogs() {
	    // A new array on every call. Entry order is the order written here.
	    WSLangSetting[] LANG_SETTINGS = {
	        new WSLangSetting("mzdyVystupSouborOutVyber",
	                "Auswahl der Datei für die Speicherung.", null, null, null,
	                null, null, null),
	        new WSLangSetting("mzdyVypocetVyberMesice",
	                "Monat für die Lohnberechnung.", null, null, null, null,
	                null, null),
	        new WSLangSetting(
	                "mzdyGeneraceZavVyberMesice",
	                "Monat für Generieren der Verbindlichkeiten.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyOsobaDetiOdpoc",
	                "Auswahl der Kinder für Kinderfreibetrag", null, null, null,
	                null, null, null),
	        new WSLangSetting("zdrPojGenerovaniTitle",
	                "Übersicht der Zahlung des Versicherungsbeitrags", null,
	                null, null, null, null, null),
	        new WSLangSetting("zdrPojHromadneOzn",
	                "Sammelmeldung für Krankenkassen", null, null, null, null,
	                null, null),
	        new WSLangSetting("potOZdanPrijmechTitle",
	                "Bestätigung der steuerbaren Einkommen", null, null, null,
	                null, null, null),
	        new WSLangSetting("mzdyVycetPlatidelVyberMesice",
	                "Parameter für Druck vom Verzeichnis der Zahlungsmittel",
	                null, null, null, null, null, null),
	        new WSLangSetting("prehledMzdSlozek",
	                "Bildung der Frage für Lohnkomponenten", null, null, null,
	                null, null, null),
	        new WSLangSetting("prilohaZadostiForm", "Anlage des Antrags", null,
	                null, null, null, null, null),
	        new WSLangSetting("hzupnForm",
	                "Bericht des Arbeitgebers über die Beendigung der Arbeitsunfähigkeit",
	                null, null, null, null, null, null)
	    };
	    // The caller receives the array just built and may change it without affecting later
	    // calls.
	    return LANG_SETTINGS;
	}

	/**
	 * Error, warning and confirmation texts. A "%p" marker is part of the value, and each one
	 * stands where a value goes into the sentence. Several entries carry two markers, and a
	 * rewording has to keep both: "mzdyUlozeniZamceno" as "%p/%p", "mzdyVypocetLicenceNespocteno",
	 * "mzdyPreSavePlatnostCisNepritZac", "mzdyPreSavePlatnostCisNepritKonec",
	 * "prominutiSPWizard.infoZapnuto" and "prominutiSPWizard.infoVypnuto". Not every percent sign
	 * is a marker. In "mzdyVystupNahrProcZaPoj" the "%" is followed by a space and is part of the
	 * sentence, and in "praceStredObdobiMocProcent" "100%" is plain text. The figures written into
	 * sentences, such as the 200 characters in "mzdyVystupHzupnDuvodNenavradDoPraceMaxDelka" and
	 * the 6 or 12 months in "mzdyChybnyPocetMesOdmeny", enforce nothing here. Editing them changes
	 * only the wording.
	 */
	public WSLangSetting[] getMessages() {
	    // A new array on every call. With more than a hundred entries, this is the largest table
	    // in the class.
	    WSLangSetting[] LANG_SETTINGS = {
	        new WSLangSetting("osobaDuplicitniOsbCis",
	                "Personal -Nr. '%p' wird schon von einem Arbeitnehmer benutzt.",
	                null, null, null, null, null, null),
	        new WSLangSetting("osobaZdravPojPovinne",
	                "Bei dem Arbeitnehmer muss die Krankenkasse eingegeben werden.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "osobaZdravPojNevyplneno",
	                "Bei dem Arbeitnehmer ist keine Krankenkasse eingetragen. Wollen Sie fortschreiten?",
	                null, null, null, null, null, null),
	        new WSLangSetting("osobaZpusPlatbyPovinne",
	                "Beim Arbeitnehmer muss die Zahlungsweise ausgefüllt werden",
	                null, null, null, null, null, null),
	        new WSLangSetting("osobaRodCisPovinne",
	                "Bei dem Arbeitnehmer muss die Personenkennzahl eingegeben werden..",
	                null, null, null, null, null, null),
	        new WSLangSetting("osobaStaleMzdoveSlozkyPrazdne",
	                "Feste Lohnkomponenten sind leer.", null, null, null, null,
	                null, null),
	        new WSLangSetting("osobaSlevyNaDaniPrazdne",
	                "Steuernachlass ist leer.", null, null, null, null, null,
	                null),
	        new WSLangSetting("osobaDiteViceOdpoctu",
	                "Das Kind '%p' ist an mehreren Stellen für den Abzug ausgewählt.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "pracPomAktivniOdPovinne",
	                "Bei dem Arbeitsverhältnis muss das Feld 'Aktiv von' eingegeben werden..",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupPracPomKonecPomeru",
	                "Das Feld 'Ende des Arbeitsverhältnisses' muss eingetragen werden.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupChybaNacitaniDuchodu",
	                "Es ist zu einem Fehler während des Einlesens der Rente gekommen.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "pracPomUvazHodDnuZacPracDobyPovinne",
	                "Bei dem regelmäßigen Arbeitsverhältnis muss folgendes eingegeben werden: Stunden täglich, wöchentlich,Tage in der Woche, Beginn der Arbeitszeit",
	                null, null, null, null, null, null),
	        new WSLangSetting("pracPomInitSlozkyPrazdne",
	                "Initialisierungskomponenten sind leer.", null, null, null,
	                null, null, null),
	        new WSLangSetting(
	                "pracPomNepravNulujSmeny",
	                "Arbeitsverteilung war früher regelmäßig, aber zur Zeit ist nicht mehr Wollen Sie die Arbeitsschichten annullieren?",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "pracPomZkraceniPomeru",
	                "Warnung. Wird das Arbeitsverhältnis gekürzt, werden die bereits bestehenden Rechnungsbelege nicht beseitigt.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupNeniAdrSocPoj2",
	                "Keine Bankverbindung für die Sozialversicherung eingegeben. Die Bankverbindung fügen Sie hinzu, indem Sie die Eintragung OSSZ editieren \nin der Einstellung -> Module -> Angestellten -> Versicherung -> Adresse und Bankverbindung.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupNeniVsSocPoj",
	                "Bei der Bankverbindung für die Sozialversicherung ist das variable Symbol nicht eingegeben. Die Bankverbindung wird durch die Datenaufbereitung von OSSZ \nin der Einstellung -> Module -> Arbeitnehmer -> Versicherung -> Adresse und Bankverbindung.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupSouborChyba",
	                "Beim Speichern der Datei ist ein Fehler vorgekommen.", null,
	                null, null, null, null, null),
	        new WSLangSetting("mzdyVystupSouborPovinny",
	                "Sie müssen den Weg zur Zieldatei eingeben.", null, null,
	                null, null, null, null),
	        new WSLangSetting("mzdyVystupOsobaPovinna",
	                "Sie müssen die Person eingeben.", null, null, null, null,
	                null, null),
	        new WSLangSetting("mzdyVystupPracPomPovinny",
	                "Beschäftigung ist verpflichtet.", null, null, null, null,
	                null, null),
	        new WSLangSetting("mzdyVystupNepritomnostPovinna",
	                "Abwesenheit ist verpflichtet.", null, null, null, null,
	                null, null),
	        new WSLangSetting(
	                "mzdyVystupHzupnDatNavratPovinny",
	                "Wenn es sich um eine Rückkehr zur Arbeit handelt, muss das Rückgabetermin vervollständigt werden.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupHzupnDuvodNenavradDoPracePovinny",
	                "Wenn es sich nicht um eine Rückkehr zur Arbeit handelt, muss ausgefüllt werden, warum der Mitarbeiter seine Arbeit nicht aufgenommen hat.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupHzupnDuvodNenavradDoPraceMaxDelka",
	                "Der Grund, warum der Mitarbeiter seine Arbeit nicht aufgenommen hat, kann bis zu 200 Zeichen umfassen.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "hzupnPracDobaHodPoslDenToolTip",
	                "Schichtdauer letzter Tag der Arbeitsunfähigkeit. Kann auf der Registerkarte Mitarbeiter geändert werden.",
	                null, null, null, null, null, null),
	        new WSLangSetting("hzupnZadnaNepritomnost",
	                "Es wurde keine Abwesenheit festgestellt.", null, null,
	                null, null, null, null),
	        new WSLangSetting("mzdyVystupHzupnPovinnyDatVyst",
	                "Meldedatum ist verpflichtend.", null, null, null, null,
	                null, null),
	        new WSLangSetting(
	                "mzdyVystupHzupnNenalezenaZadnaNepritomnost",
	                "In der aktuellen Abrechnungsperiode ist für das ausgewählte Arbeitsverhältnis des ausgewählten Mitarbeiters keine Abwesenheit eingetragen.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupOpravaEldpDatumPovinne",
	                "Sie müssen das Datum des von Ihnen korrigierten ELDP eingeben.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupNevybranyOsoby",
	                "Sie müssen wenigstens eine Person wählen.", null, null,
	                null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupNahrProcZaPoj",
	                "Auf dem Weg zur Datei müssen Sie das Symbol % einführen, das durch das Datum und Code der jeweiligen Krankenkasse ersetzt wird.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupNarokNaBonus",
	                "Überprüfen Sie, ob der Anspruch auf Bonuszahlung besteht. Das für die Geltendmachung der Bonusse erforderliche Mindesteinkommen wurde nicht erreicht.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupExportUspech",
	                "Die Übersicht ist erfolgreich expediert worden.", null,
	                null, null, null, null, null),
	        new WSLangSetting("mzdyVystupPrilohaNeniZpusobPlatby",
	                "Keine Zahlungsweise für Mitarbeiter %p angegeben.", null,
	                null, null, null, null, null),
	        new WSLangSetting("mzdyVystupPrilohaNeniCUctu",
	                "Keine Kontonummer für Mitarbeiter %p angegeben.", null,
	                null, null, null, null, null),
	        new WSLangSetting("mzdyVystupPrilohaNeniUcet",
	                "Für Mitarbeiter %p wurde kein Bankkonto angegeben.", null,
	                null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupPrilohaNeniKodBanky",
	                "Für das Mitarbeiterkonto %p ist keine Bankleitzahl angegeben.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupPrilohaNeniIban",
	                "Für das Auslandskonto %p des Mitarbeiters ist keine IBAN angegeben.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupPrilohaNeniStat",
	                "Für das Auslandskonto des Mitarbeiters %p ist kein Bundesland angegeben.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupPrilohaNeniAdresaObec",
	                "Die Abrechnungsadresse Gemeinde ist für die Mitarbeiteradresse %p nicht angegeben.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupPrilohaNeniAdresaUlice",
	                "Payroll Address Street ist nicht für Employee Address %p angegeben.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupPrilohaNeniAdresaPsc",
	                "Die Adresse von Mitarbeiter %p hat keine Paycode-Adresse.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupPrilohaChybaZpusobPlatby",
	                "Unbekannte Zahlungsweise für %p.", null, null, null, null,
	                null, null),
	        new WSLangSetting(
	                "mzdyGeneraceZavJizExistuji",
	                "Für die gewählte Periode bestehen schon Verpflichtungen oder interne Belege\n Wollen Sie diese löschen?",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyGeneraceZavZamceno",
	                "Die Belege kann man nicht generieren, da die gewählte Periode geschlossen ist.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyGeneraceZavOsobaNemaPojistovnu",
	                "Bei Person %p ist keine Krankenkasse eingegeben.", null,
	                null, null, null, null, null),
	        new WSLangSetting("mzdyGeneraceZavOsobaNemaStredisko",
	                "Bei Person %p ist keine Kostenstelle eingegeben.", null,
	                null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyGeneraceZavNastaveniNevyplneneTd",
	                "In der Einstellung der Firma sind nicht alle Belegtypen eingegeben, die für die Bildung der Verbindlichkeiten notwendig sind.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyGeneraceZavTdNemaRadu",
	                "Bei dem Belegtyp '%p' keine Belegreihe ausgewählt.", null,
	                null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyGeneraceZavSmazatPrikazChyba",
	                "Eine der Verbindlichkeiten ist nicht zu löschen, da diese im Zahlungsauftrag beinhaltet ist.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyGeneraceZavProgressInfo",
	                "Generieren der Verbindlichkeiten verläuft...", null, null,
	                null, null, null, null),
	        new WSLangSetting(
	                "mzdyGeneraceZavPraceStredPrekrocenaDoba",
	                "Bei dem Arbeitnehmer '%p' überschreitet der Arbeitsumfang für die Kostenstelle/die Aufträge/die Tätigkeiten den Arbeitszeitfond.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyGeneraceZavNeniVypocteno",
	                "Im gewählten Monat kein Lohn folgender Personen berechnet:",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyGeneraceIntNastaveniNevyplneneTd",
	                "Es ist nicht gelungen,für ein Arbeitsverhältnis einen notwendigen Typ des internen Beleges zu finden.\n Reihenfolge des Suchens: Arbeitsverhältnis, Gruppe von Personen, Einstellung",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyGeneraceZavNeniMzda",
	                "In dem gewählten Monat gibt es keinen Lohn.", null, null,
	                null, null, null, null),
	        new WSLangSetting("nepodariloSeNacistMzdoveSlozky",
	                "Es ist nicht gelungen, die Lohnkomponenten einzulesen.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "nepodariloSeNacistNeukonceneStdPP",
	                "###Nepodařilo se načíst neukončení standardní pracovní poměry.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdovyListSeNepodaril",
	                "Es ist nicht gelungen, die Daten für die Lohnkarte zu verarbeiten.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupNelzeNacistMzdyZDB",
	                "Es ist nicht gelungen, die Löhne aus der Datenbasis einzulesen.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupNelzeNacistOsobyZDB",
	                "Es ist nicht gelungen, die Personen aus der Datenbasis einzulesen.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupNelzeNacistNastOsobDB",
	                "Es ist nicht gelungen, die Historie der Einstellung der Person einzulesen.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVypocetZamceno",
	                "Man kann die Löhne nicht berechnen, da die gewählte Periode geschlossen ist.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyNepritomnostZamceno",
	                "Es ist nicht möglich, die Abwesenheit zu speichern, da die Löhne der geschlossenen Periode beeinflusst wären.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyNepritomnostNevypocteneMzdy",
	                "Die Speicherung der Abwesenheit ist nicht möglich, weil in dem Zeitraum der Abwesenheit die nicht berechneten Löhne im gesperrten Zeitraum existieren.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyPrekrizeniDatumu",
	                "Beendigungsdatum kann dem Eröffnungsdatum nicht vorkommen.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyHodinyXNeniDatumDo",
	                "###Musí být vyplněn datum ukončení.", null, null, null,
	                null, null, null),
	        new WSLangSetting("mzdyUlozVyplatniPaskyNejsouData",
	                "Für den Export der Gehaltsabrechnungen liegen keine Daten vor.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyUlozVyplatniPaskyUspech",
	                "Die Gehaltsabrechnungen wurden erfolgreich exportiert.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyUlozVyplatniPaskyChyba",
	                "Es ist nicht gelungen, die Gehaltsabrechnungen zu exportieren.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyUlozVyplatniPaskyProbiha",
	                "Die Gehaltsabrechnungen werden exportiert", null, null,
	                null, null, null, null),
	        new WSLangSetting(
	                "mzdyNepritomnostExistJina",
	                "Im gewählten Termin der Abwesenheit gibt es schon eine andere Abwesenheit.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyZamekTestChyba",
	                "Fehler beim Prüfen der Schlösser von Löhnen,", null, null,
	                null, null, null, null),
	        new WSLangSetting("mzdyUlozeniZamceno",
	                "Die Speicherung ist nicht möglich, da die Löhne der geschlossenen Periode %p/%p beeinflusst wären.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupDBChybaOsoba",
	                "Fehler während des Einlesens der Personen aus der Datenbasis.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupDBChybaNeprit",
	                "Fehler während dem Finden der Abwesenheit aus der Datenbasis.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupZdrPrehledNeniZdrPoj",
	                "Bei Person %p müssen Sie die Krankenkasse eintragen.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupVsePovinne",
	                "Alle Angaben müssen eingetragen sein.", null, null, null,
	                null, null, null),
	        new WSLangSetting("mzdyPlatiOdDoNovePlatneOd",
	                "Bildung der Einstellung gültig von:", null, null, null,
	                null, null, null),
	        new WSLangSetting("mzdyPlatiOdDoNelzeSmazatJedine",
	                "Man kann nicht die eine einzige bestehende Einstellung löschen.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyPlatiOdDoOpravduSmazat",
	                "Wollen Sie wirklich aktuelle Einstellung löschen?", null,
	                null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVypocetNeniKalkulacka",
	                "Für gewählte Periode %p gibt es im Programm keine Vorschrift für die Lohnberechnung.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVypocetNemocProplatVarov",
	                "###Před výpočtem je vhodné zkontrolovat období proplacení náhrad nemocí.", null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVypocetNastaveniDetiVarov",
	                "Wenn der Arbeitnehmer die Steuervergünstigung für Kinder geltend macht,\nist nötig, eine neue Einstellung durchzuführen, damit der Abzug nach der gültigen Gesetzgebung erfolgt.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVypocetUpozorneniOdmeny",
	                "Die Lohnberechnung ab Januar 2018 wird richtig die Vergütungen für mehrere Monate berücksichtigen.\n\nDie Korrektur wird in der legislativen Januar-Aktualisierung (ABRA FlexiBee 2018.1) zugänglich, aber schon jetzt können Sie in die Löhne die Vergütungen unter Verwendung der Komponente \"Außerordentliche Vergütung\" mit dem ausgefüllten Betrag und der Anzahl der Monate eingeben. \nNach der Januar-Aktualisierung wird der richtige aliquote Teil dieser Vergütung auf den Durchschnittsverdienst angerechnet.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVypocetUpozorneniZapnutiProminutiSPFirma",
	                "###Za období <i>červen - srpen 2020</i> je možné, při splnění zákonných podmínek, využít <b>prominutí sociálního pojištění za firmu</b>.\nProminutí je nutné aktivovat ještě před výpočtem mezd zapnutím volby \"%p\" v nastavení jednotlivých pracovních poměrů s platnostní od 1.\u202f6.\u202f2020 (ev. později).\nPřípadně lze zapnout hromadně pro všechny standardní pracovní poměry službou v Personalistice.\n\nPokračovat ve výpočtu mezd?",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVypocetUpozorneniVypnutiProminutiSPFirma",
	                "###Za období <i>červen - srpen 2020</i> bylo možné, při splnění zákonných podmínek, využít <b>prominutí sociálního pojištění za firmu</b>.\nProminutí bylo v nastavení pracovních poměrů zapnuté, je třeba jej s platností od 1.\u202f9.\u202f2020 vypnout. Případně lze vypnout hromadně službou v Personalistice.\nPokud byly již vypočteny mzdy za září, je třeba je po vypnutí znovu přepočítat a zkontrolovat.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVypocetNastaveniDruhyPilirVarov",
	                "In Bezug auf die Aufhebung des II. Pfeilers ab 1.1.2016 ist nötig, bei den Arbeitnehmern, die Teilnehmer des II. Pfeilers waren, im Personalwesen eine neue Einstellung des Arbeitnehmers zuzugeben und den II. Pfeiler aufzuheben (Personenwesen - Lohnparameter - Sozialversicherung - Er ist Rentenversicherter).\n\nDurch die Fortsetzung kommt es zu einer falschen Berechnung der Sozialversicherung.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVypocetInfoOdmenyPrepocet",
	                "###Došlo k aktualizaci mzdových složek, které mají vliv na výpočet PPP.\nPokud jste v minulém roce použili odměny za více měsíců a v aktuálním roce máte vypočtené mzdy, přepočtětě pro správný PPP mzdy.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVypocetLicenceNespocteno",
	                "Infolge der Lizenzbegrenzungen sind nicht Löhne für %p Personen berechnet worden.\nDie Lizenz ermöglicht, die Löhne für maximal %p Personen monatlich zu berechnen.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVypocetJedneLicenceNespocteno",
	                "Es ist nicht möglich, den Lohn zu berechnen. Lizenzlimit sind %p berechnete Löhne monatlich.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVypocetProgressInfo",
	                "Lohnberechnung verläuft...", null, null, null, null, null,
	                null),
	        new WSLangSetting(
	                "mzdyVypocetDovolenaZaporna",
	                "Nach der Lohnberechnung ist der Resturlaub negativ.", null,
	                null, null, null, null, null),
	        new WSLangSetting("mzdyVypocetDovoleneZaporne",
	                "Bei folgenden Person ist der Resturlaub negativ:", null,
	                null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVypocetPracujeVic",
	                "Angestellter hat gegebenes Limit der geleisteten Arbeitsstunden überschritten.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVypocetPracujouVic",
	                "Folgende Personen haben gegebenes Limit der geleisteten Arbeitsstunden überschritten:",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupDanVypocetPresMax",
	                "Maximaler zulässiger Wert für diese Zeile ist %p.\nEingegebener Wert ist bearbeitet worden.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupNevytvariOznameni",
	                "Für diesen Typ des Arbeitsverhältnisses macht man keine Meldung.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "pracPomPrekryvKoncu",
	                "Das Datum der Beendigung des Arbeitsverhältnisses darf nicht später als das Datum von \"aktiv bis\" sein.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "zrusVypocetMzdy.uzivZmeny",
	                "Möchten Sie die Benutzeränderungen aufheben?", null, null,
	                null, null, null, null),
	        new WSLangSetting(
	                "praceStredObdobiMocProcent",
	                "In einer der Perioden sind mehr als 100% des Arbeitszeitfonds.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupPrepPocZamNeniUvazek",
	                "Alle Arbeitnehmer müssen wöchentliche Arbeitszeit an mindestens einer von folgenden Stellen eingetragen haben:\nArbeitsverhältnis, Gruppe von Personen, Firmeneinstellung",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyNeukoncenaNepritomnost",
	                "Der Arbeitnehmer '%p' hat nicht beendete Abwesenheit, aber sein Arbeitsverhältnis hat schon geendet.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyChybnyPocetMesOdmeny",
	                "Die Vergütung kann nur für 6 oder 12 Monate eingegeben werden.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyPreSavePlatnostCisNepritZac",
	                "###Začátek nepřítomnosti %p je před začátkem platnosti důvodu nepřítomnosti (%p).",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyPreSavePlatnostCisNepritKonec",
	                "###Konec nepřítomnosti %p je po konci platnosti důvodu nepřítomnosti (%p).",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "prominutiSPWizard.zapnoutPro",
	                "###Vyberte, od jakého měsíce, si přejete zapnout <b>na standardních PP</b> prominutí SP za firmu.\nPokud dochází ke změně, vznikne k 1. dni zvoleného měsíce nové nastavení PP:",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "prominutiSPWizard.vypnoutPro",
	                "###Vyberte, od jakého měsíce, si přejete <b>na všech PP</b> vypnout prominutí SP za firmu.\nPokud dochází ke změně, vznikne k 1. dni zvoleného měsíce nové nastavení PP:",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "prominutiSPWizard.zapnoutProHeader",
	                "###Zapnutí prominutí SP za firmu",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "prominutiSPWizard.vypnoutProHeader",
	                "###Vypnutí prominutí SP za firmu",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "prominutiSPWizard.infoZapnuto",
	                "###Bylo vytvořeno %p nových nastavení pracovních poměrů, %p pracovním poměrům bylo zapnuto prominutí SP za firmu.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "prominutiSPWizard.infoVypnuto",
	                "###Bylo vytvořeno %p nových nastavení pracovních poměrů, %p pracovním poměrům bylo vypnuto prominutí SP za firmu.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "konrolaMzdovychSlozekUkoncitProcesDotaz",
	                "###Opravdu chcete ukončit probíhající kontrolu mzdových složek?",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "konrolaMzdovychSlozekProbiha",
	                "###Probíhá kontrola mzdových složek...",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyKontrolaUvod",
	                "###Při kontrole mzdových složek, bylo zjištěno, že v následujících případech není vyplněna pomocná složka rozpadu odměny za více měsíců. Tato složka má vliv na výši PPP v následujícím čtvrtletí.\n\nOsobní číslo: měsíce, ve kterých složka není\n",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyKontrolaKonec",
	                "###Přejete si složky do výše uvedených měsíců doplnit?\nDoplnění složky má vliv na výpočet pracovně právního průměru. Po přepočtu mezd v následujících obdobích může dojít ke změně částek mzdy, kde byl pracovně právní průměr použit.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyKontrolaChyba",
	                "###Kontrola mzdových složek se nezdařila.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyKontrolaNicNenalezeno",
	                "###Při kontrole mzdových složek nebyly nalezeny žádné mzdové složky, které je třeba opravit.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyKontrolaOpraveno",
	                "###Mzdové složky byly doplněny.",
	                null, null, null, null, null, null)
	    };

	    // The caller receives the array just built and may change it without affecting later
	    // calls.
	    return LANG_SETTINGS;
	}

	public WSLangSetting[] getLabels() {
	    WSLangSetting[] LANG_SETTINGS = {
	        new WSLangSetting("osobaOstatniPN", "Sonstige", null, null, null,
	                null, null, null),
	        new WSLangSetting("osobaNezaopParPN", "Unversorgter Partner", null,
	                null, null, null, null, null),
	        new WSLangSetting("osobaAdresaPN", "Adresse", null, null, null,
	                null, null, null),
	        new WSLangSetting("osobaMzdyPN", "Parameter von Lohn", null, null,
	                null, null, null, null),
	        new WSLangSetting("osobaStitkyPN", "Etiketten und Anmerkung", null,
	                null, null, null, null, null),
	        new WSLangSetting("osobaAdrTrvalaPN", "Adresse - Dauerwohnsitz",
	                null, null, null, null, null, null),
	        new WSLangSetting("osobaAdrKonPN", "Korrespondenzadresse", null,
	                null, null, null, null, null),
	        new WSLangSetting("osobaAdrKonTuzPN",
	                "Adresse im Inland (Dauerwohnsitz ist im Ausland)", null,
	                null, null, null, null, null),
	        new WSLangSetting("osobaMzdZaklPN", "Grunddaten", null, null, null,
	                null, null, null),
	        new WSLangSetting("osobaMzdSlevyDanPN", "Steuernachlässe", null,
	                null, null, null, null, null),
	        new WSLangSetting("osobaMzdZdrPojPN", "Krankenversicherung", null,
	                null, null, null, null, null),
	        new WSLangSetting("osobaMzdCiziPojPN", "Fremdversicherung", null,
	                null, null, null, null, null),
	        new WSLangSetting("osobaNastaveni", "Einstellung der Person:", null,
	                null, null, null, null, null),
	        new WSLangSetting("pracPomPocatekPN", "Beginn", null, null, null,
	                null, null, null),
	        new WSLangSetting("pracPomUctovaniPN", "Verbuchung", null, null,
	                null, null, null, null),
	        new WSLangSetting("pracPomUvazekPN", "Arbeitsverpflichtung", null,
	                null, null, null, null, null),
	        new WSLangSetting("pracPomKonecPN", "Beendigung", null, null, null,
	                null, null, null),
	        new WSLangSetting("pracPomNastaveni",
	                "Einstellung des Arbeitsverhältnisses:", null, null, null,
	                null, null, null),
	        new WSLangSetting("pracPomDniUvazku", "Arbeitstage", null, null,
	                null, null, null, null),
	        new WSLangSetting("cisMzdSlozViditelnost",
	                "Sichtbarkeit von Feldern - Lohnkomponente", null, null,
	                null, null, null, null),
	        new WSLangSetting("filterSkupOsobNeomezena",
	                "Gruppe von Personen nicht begrenzt", null, null, null,
	                null, null, null),
	        new WSLangSetting("filterOsobaMzdyNeomezena",
	                "Person nicht begrenzt", null, null, null, null, null, null),
	        new WSLangSetting("filterRokMzdyNeomezen",
	                "Jahr nicht begrenzt", null, null, null, null, null, null),
	        new WSLangSetting("filterMesicMzdyNeomezen",
	                "Monat nicht begrenzt", null, null, null, null, null, null),
	        new WSLangSetting("filterSkupSlozkyNeomezena",
	                "Gruppe der Komponenten nicht begrenzt.", null, null, null,
	                null, null, null),
	        new WSLangSetting("filterSlozkaMzdyNeomezena",
	                "Komponente nicht begrenzt", null, null, null, null, null,
	                null),
	        new WSLangSetting("filterTypPracPomNeomezen",
	                "Typ des Arbeitsverhältnisses nicht begrenzt", null, null,
	                null, null, null, null),
	        new WSLangSetting("mzdyVyst.zdrPojHromadneOznNadpis",
	                "Sammelmeldung für Krankenkassen", null, null, null, null,
	                null, null),
	        new WSLangSetting(
	                "mzdyVyst.zdrPojHromadneOznPopis",
	                "Wählen Sie den Monat und das Jahr der gemeldeten Änderungen und die Zieldatei aus.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVyst.zdrPojHromadneOznPopis2",
	                "Wählen Sie die Personen für Voreintragung ins Formular der Krankenkasse.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVyst.zdrPojPrehledOPlatbeNadpis",
	                "Übersicht der Zahlung des Versicherungsbeitrags", null,
	                null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVyst.zdrPojPrehledOPlatbePopis",
	                "<html>Wählen Sie den Monat und das Jahr für das Formular der monatlichen Meldung<br> der Zahlung des Versicherungsbeitrags von dem Arbeitgeber.</html>",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVyst.finUrPotOZdanPrijmechNadpis",
	                "Bestätigung der steuerbaren Einkommen", null, null, null,
	                null, null, null),
	        new WSLangSetting(
	                "mzdyVyst.finUrPotOZdanPrijmechPopis",
	                "Wählen Sie das Jahr und die Person, für die Sie ds Formular generieren möchten.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVyst.prehledPojNadpis",
	                "Übersicht von der Höhe des Versicherungsbeitrags", null,
	                null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVyst.prehledPojPopis",
	                "Wählen Sie den Monat und Jahr der Übersicht. Sie können auch das Ausgangsformat wählen.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVyst.pojDuchHlaseniNadpis",
	                "Meldung zur Vorauszahlung Rentenversicherung", null, null,
	                null, null, null, null),
	        new WSLangSetting("mzdyVyst.pojDuchHlaseniPopis",
	                "Wählen Sie Monat, Jahr und Meldungstyp.", null, null, null,
	                null, null, null),
	        new WSLangSetting("mzdyVyst.pojDuchVyuctovaniNadpis",
	                "Abrechnung des Beitrags zum Rentensparen", null, null,
	                null, null, null, null),
	        new WSLangSetting(
	                "mzdyVyst.pojDuchVyuctovaniPopis",
	                "Wählen Sie das Jahr aus und wählen Sie den Abrechnungstyp.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupOsoba", "Person:", null, null, null,
	                null, null, null),
	        new WSLangSetting("mzdyVystupPracPomer", "Arbeitsverhältnis:", null,
	                null, null, null, null, null),
	        new WSLangSetting("mzdyVystupNepritomnost", "Abwesenheit:", null,
	                null, null, null, null, null),
	        new WSLangSetting("mzdyVystupRok", "Jahr", null, null, null, null,
	                null, null),
	        new WSLangSetting("mzdyVystupCtvrtleti", "Quartal:", null, null,
	                null, null, null, null),
	        new WSLangSetting("mzdyVystupMesic", "Monat", null, null, null,
	                null, null, null),
	        new WSLangSetting("mzdyVystupMesicOd", "Monat ab:", null, null,
	                null, null, null, null),
	        new WSLangSetting("mzdyVystupMesicDo", "Monat bis:", null, null,
	                null, null, null, null),
	        new WSLangSetting("mzdyVystupSouborOut", "Zieldatei", null, null,
	                null, null, null, null),
	        new WSLangSetting("mzdyVystupZalohovaDan", "Vorschusssteuer", null,
	                null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupPodklVyucDane",
	                "###Podklady pro vyúčtování daně z příjmu ze závislé činnosti",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupSrazkovaDan", "Abzugssteuer", null,
	                null, null, null, null, null),
	        new WSLangSetting("mzdyVyst.prehledMzdSlozNadpis",
	                "Bildung der Frage für Lohnkomponenten", null, null, null,
	                null, null, null),
	        new WSLangSetting(
	                "mzdyVyst.prehledMzdSlozPopis",
	                "Geben Sie die Eigenschaften der angezeigten Lohnkomponenten ein.",
	                null, null, null, null, null, null),
	        new WSLangSetting("prehledMzdSlozObdobi", "Periode", null, null,
	                null, null, null, null),
	        new WSLangSetting("prehledMzdSlozStredisko", "Kostenstelle:", null,
	                null, null, null, null, null),
	        new WSLangSetting("prehledMzdSlozSkupSlozek",
	                "Gruppe von Komponenten:", null, null, null, null, null,
	                null),
	        new WSLangSetting("prehledMzdSlozCelyRok", "Das ganze Jahr", null,
	                null, null, null, null, null),
	        new WSLangSetting("prehledMzdSlozKvartal", "Quartal", null, null,
	                null, null, null, null),
	        new WSLangSetting("prehledMzdSlozPololeti", "Halbjahr", null, null,
	                null, null, null, null),
	        new WSLangSetting("mzdyVypocetMesic",
	                "Wählen Sie den Monat für die Lohnberechnung aus.", null,
	                null, null, null, null, null),
	        new WSLangSetting("mzdyGeneraceZavMesic",
	                "Wählen Sie den Monat für Generieren der Verbindlichkeiten.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdoveListy.vitejte",
	                "Willkommen im Begleiter der Bildung der Lohnkarten.", null,
	                null, null, null, null, null),
	        new WSLangSetting(
	                "mzdoveListy.info1",
	                "Sie können die Parameter der Bildung der Lohnkarten spezifizieren.",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdoveListy.info2",
	                "Nur die Angaben werden abgebildet, die allen eingegebenen Kriterien entsprechen.",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdoveListy.obdobi", "Jahr:", null, null, null,
	                null, null, null),
	        new WSLangSetting("mzdoveListy.skupOsob", "Gruppe von Personen:",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdoveListy.osoba", "Person:", null, null, null,
	                null, null, null),
	        new WSLangSetting("mzdyVycetPlatidelMesic",
	                "Wählen Sie den Monat für Verzeichnis der Zahlungsmittel:",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVycetPlatidelPole",
	                "Ursprungsfeld der Summe für Verzeichnis der Zahlungsmittel:",
	                null, null, null, null, null, null),
	        new WSLangSetting("dPravDefSkupOsob", "Liste der Gruppen von Personen",
	                null, null, null, null, null, null),
	        new WSLangSetting("vsichniZamestnanci", "Alle Arbeitnehmer", null,
	                null, null, null, null, null),
	        new WSLangSetting("vsechnySkupinyMzdSlozek", "Alle Gruppen", null,
	                null, null, null, null, null),
	        new WSLangSetting("mzdyPlatiOdDoNeomezeno", "Nicht begrenzt", null, null, null, null, null, null),
	        new WSLangSetting("mzdyIspvInfo", "Wählen Sie Jahr, Quartal und Zieldatei für Bildung von Output ISPV.", null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupPrilZadPopis",
	                "###<html>Vyberte měsíc a rok předcházející měsíci, ve kterém vznikla sociální událost.<br/>Dále uveďte upřesňující parametry typu žádosti.</html>",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupPrilZadNemTyp", "Antragstyp:", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupPrilZadNemTypNem", "Krankengeld", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupPrilZadNemTypOset", "Pflegegeld", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupPrilZadNemTypPenPom", "Mutterschaftsgeld", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupPrilZadNemTypVyrov", "Kompensationszuschuss in der Schwangerschaft und Mutterschaft", null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupPrilZadNemTypOtcovska",
	                "###Otcovská dovolená",
	                null, null, null, null, null, null),
	        new WSLangSetting(
	                "mzdyVystupPrilZadNemTypDlouhOsetrovne",
	                "###Dlouhodobé ošetřovné",
	                null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupPrilZadNemCislo", "Bestätigungsnummer:", null, null, null, null, null, null),
	        /* HZUPN */
	        new WSLangSetting(
	                "mzdyVystupHzupnPopis",
	                "Geben Sie die erforderlichen Informationen für den Arbeitgeberinvaliditätsbericht ein.",
	                null,
	                null, null, null, null, null),
	        new WSLangSetting("mzdyVystupOpravnePodaniHzupn", "Korrekturmeldung:", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupDatumVystaveniHzupn", "Ausstellungsdatum:", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupNavratDoPraceHzupn", "Kehre zur Arbeit zurück:", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupPoslDenPnHzupn", "Der letzte Tag der Arbeitsunfähigkeit", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupDuvodNenavratDoPraceHzupn", "Der Mitarbeiter hat keine Arbeit aufgenommen, weil:", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupDatumNavratDoPraceHzupn", "Datum der Rückkehr zur Arbeit:", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupPocetOdpracHodPoslDenHzupn", "Arbeitsstunden letzter Tag der Arbeitsunfähigkeit:", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupPracDobaHodPoslDenHzupn", "Schichtdauer letzter Tag der Arbeitsunfähigkeit:", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupHzupnCislo", "Anzahl der langfristigen Arbeitsunfähigkeitsentscheidungen:", null, null, null, null, null, null),

	        /* ELDP */
	        new WSLangSetting("mzdyVystupEldpTyp", "Typ ELDP:", null, null, null, null, null, null),
	        new WSLangSetting("mzdyVystupOpravaEldp", "Korrektur von ELDP vom:", null, null, null, null, null, null)
	    };
	    // The caller receives the array just built and may change it without affecting later
	    // calls.
	    return LANG_SETTINGS;
	}
}
