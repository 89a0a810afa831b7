/*
 * Supplies the German texts for the payroll form group. The constructor passes the group name
 * "lang.mzdy.forms" and the language code "de" to the base class, and getFormsInfo returns one
 * WSLangSetting per form key, built from literals. Each entry pairs a key with a German caption,
 * and a few also carry a help paragraph, an image path and an integer. The English class in this
 * package uses the same group name and holds every key found here plus ten more. When a key is
 * added or renamed, both tables share it.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Has no fields and no logic of its own. Everything it supplies comes from the two constructor
 * arguments and the literal table below, so changing a German text means editing the matching
 * literal and nothing else.
 */
public class MzdyFormsLangInitializer_DE extends WSAbstractLangInitializer {

	/**
	 * Fixes the group and language for the whole table. The group string is identical to the one
	 * the English class passes, and only the second argument differs. Both strings must stay in
	 * step with the English class's "lang.mzdy.forms"/"en" pair for the two tables to cover the
	 * same group.
	 */
	public MzdyFormsLangInitializer_DE() {
		super("lang.mzdy.forms", "de");
	}

	/**
	 * Builds the whole table from literals on every call and caches nothing. Each caller therefore
	 * receives a new array holding new WSLangSetting objects, and editing or reordering the
	 * returned array does not change what the next call returns.
	 */
	@Override
	public WSLangSetting[] getFormsInfo() {
		// Every entry follows one positional pattern: key, German caption, null, help paragraph or
		// null, image path under win/ or null, integer or null, null, null. The third, seventh and
		// eighth arguments are null in every entry. Keys are unique, but captions are not:
		// perNeprit and perMzdSlozNeprit both read "Abwesenheit", and perPracPom and
		// perPracPomHlav both read "Arbeitsverhältnis". Seven entries carry an image path. Six of
		// those also carry a help paragraph; prehledZamestnancu is the one that has an image and
		// an integer but no help text.
		final WSLangSetting[] LANG_SETTINGS = {
			// forms
			new WSLangSetting("perDite", "Lohnbescheinigung", null, null, null, null, null, null),
			new WSLangSetting("perOsoba", "Personalwesen", null, "Alle Informationen über Arbeitnehmer oder Bewerber geben Sie hier ein. Eingabe ist mit Hilfe der Lesezeichen nach Bedeutung der Angaben gegliedert. Im oberen Teil sind Grundinformationen und Parameter für die Lohnberechnung . Im unteren Teil gibt es Arbeitsverhältnisse, feste Lohnkomponenten, Abzüge, Kinder usw. Feste Lohnkomponenten beinhalten auch Vorschrift, welche Lohnkomponenten sich regelmäßig wiederholen.Das Programm ergänzt diese automatisch in jeden Monat je nach Umfang der Gültigkeit.", "win/personalistika.png", 80, null, null),
			new WSLangSetting("perOsobaHlav", "Kopfzeile Personen", null, null, null, null, null, null),
			new WSLangSetting("perNeprit", "Abwesenheit", null, null, null, null, null, null),
			new WSLangSetting("perCisMzdSloz", "Nummernverzeichnis von Lohnkomponenten", null, null, null, null, null, null),
			new WSLangSetting("perCisMzdSlozUziv", "Einstellung der Lohnkomponenten", null, "Hier können Sie die Parameter der Zuschläge ändern Das Nummernverzeichnis beinhaltet vom Anwender definierte Komponenten der Zuschläge, Entlohnungen und Abzüge", "win/numbers.png", 78, null, null),

			new WSLangSetting("perPracPom", "Arbeitsverhältnis", null, null, null, null, null, null),
			new WSLangSetting("perPracPomHlav", "Arbeitsverhältnis", null, null, null, null, null, null),
			new WSLangSetting("perTypPracPom", "Typ von Arbeitsverhältnis", null, null, null, null, null, null),
			new WSLangSetting("perPrumer", "Durchschnitt", null, null, null, null, null, null),

			new WSLangSetting("perPraceStred", "Arbeit für Kostenstellen", null, null, null, null, null, null),
			new WSLangSetting("perSkupOsob", "Gruppen von Personen", null, "Gruppen von Personen ermöglichen, die Arbeitnehmer oder Bewerber in Gruppen nach gemeinsamen Eigenschaften zu gliedern, z. B. Arbeiter, Landwirte, Geistesarbeiter.", "win/type-skupiny-osob.png", 71, null, null),
			new WSLangSetting("perSmeny", "Schichten", null, null, null, null, null, null),
			new WSLangSetting("perSrazka", "Abzug", null, null, null, null, null, null),

			new WSLangSetting("perMzdSloz", "Arbeitsverteilung", null, "Input und Auswahl von Lohnkomponenten hat drei wichtige Funktionen. Die erste Funktion stellt die Möglichkeit dar, die Löhne nicht nach Arbeitnehmern, sondern nach Komponenten einzugehen.Ein Beispiel kann Sammeleingabe von Prämien sein. In dem Inputfeld wählen Sie die Komponente der Entlohnung, dann Periode und Arbeitnehmer. Sie geben die Summe ein und drücken Tasten \"Speichern neu\". Programm bietet automatisch den nächsten Arbeitnehmer und Sie geben eine andere Summe ein (Die Löhne sind dann in der Funktion \"Aktualisierung von Löhnen\" zu bearbeiten). Die zweite Funktion ist die Möglichkeit einer einfachen Filterung in allen Lohnkomponenten und des folgenden Ausdruckens. Die dritte Funktion ermöglicht die Rekapitulation von Lohnkomponenten (Gruppierung) nach Jahren, Quartalen, Kostenstellen usw.", "win/mzdove-slozky.png", 86, null, null),
			new WSLangSetting("perStalaMzdSloz", "feste Lohnkomponente", null, null, null, null, null, null),
			new WSLangSetting("perAktualMzdy", "Übersicht der Löhne für Arbeitnehmer", null, "Sie können die Löhne in allen Monaten aktualisieren, die von dem berechtigten Benutzer nicht geschlossen sind. Sie können den Lohn für alle Arbeitnehmer in der Liste oder für jeden Arbeitnehmer getrennt berechnen. Abwesenheit geben Sie mit der Taste \"Aktualisierung der Abwesenheit\" ein. Die Eingabe ist nicht von der eingestellten Periode abhängig.. Sie können Abwesenheit eingeben, die in einem Monat beginnt und in einem anderen endet. Es kommt zur automatischen Generierung der \"monatlichen Komponenten\" für jeden Monat getrennt.", "win/aktualizace-mezd.png", 65, null, null),
			new WSLangSetting("perAktualMzdyE", "Aktualisierung von Löhnen", null, null, null, null, null, null),
			new WSLangSetting("perMzdCalcHlav", "Kopfzeile - Lohnkalkulator", null, null, null, null, null, null),
			new WSLangSetting("perMzdCalcInit", "Intialisierungszeile von Lohnkalkulator", null, null, null, null, null, null),
			new WSLangSetting("perMzdCalc", "Lohnberechnung", null, null, null, null, null, null),
			new WSLangSetting("perTypPracPomParam", "Parameter - Typ von Arbeitsverhältnis", null, null, null, null, null, null),
			new WSLangSetting("perMzdCalcHrom", "Sammeloperation von Lohnkalkulator", null, null, null, null, null, null),
			new WSLangSetting("perBanSpojMzdy", "Bankverbindung", null, null, null, null, null, null),

			new WSLangSetting("prehledZamestnancu", "Liste der Arbeitnehmer", null, null, "win/adresar.png", 73, null, null),

			new WSLangSetting("mzdyVystup000", "Lohn - Outputs", null, "Legislative Lohn-Outputs für ČSSZ, Krankenkassen und Finanzamt.", "win/predpis.png", 76, null, null),
			new WSLangSetting("mzdyVystOssz", "Für OSSZ", null, null, null, 70, null, null),
			new WSLangSetting("mzdyVystZdrPoj", "Für Krankenkassen", null, null, null, 82, null, null),
			new WSLangSetting("mzdyVystFinUr", "Für Finanzamt", null, null, null, 73, null, null),
			new WSLangSetting("mzdyVystMzdVyst", "Lohnoutputs", null, null, null, 76, null, null),
			new WSLangSetting("mzdyVystOst", "Sonstige", null, null, null, 83, null, null),

			new WSLangSetting("mzdyVystupCsszPrehledPoj", "Übersicht von der Höhe des Versicherungsbeitrags (Ges. Nr.. 589/1992 Slg.)", null, null, null, 83, null, null),
			new WSLangSetting("mzdyVystupCsszOznam", "Mitteilung - Berufseinstieg/Berufsende", null, null, null, 77, null, null),
			new WSLangSetting("mzdyVystupCsszEldp", "ELDP", null, null, null, 69, null, null),

			new WSLangSetting("mzdyVystupDanVypocet", "Verrechnung von Steuer und Steuerbegünstigung", null, null, null, 86, null, null),
			new WSLangSetting("mzdyVystupPodklVyucDane", "Verrechnung vom Vorgehenden", null, null, null, 69, null, null),

			new WSLangSetting("mzdyVystupMzdovyList", "Lohnkarten", null, null, null, 76, null, null),
			new WSLangSetting("mzdyVystupZapoctak", "Arbeitsbestätigung (Arbeitslaufzettel)", null, null, null, 65, null, null),
			new WSLangSetting("prehledMzdSlozek", "Rekapitulation der Lohnkomponenten", null, null, null, 82, null, null),
			new WSLangSetting("mzdyVystupPracPravPrum", "Arbeitsrechtliche Durchschnitte", null, null, null, 65, null, null),
			new WSLangSetting("mzdyVystupDovolCerpani", "Übersicht des genommenen Urlaubs", null, null, null, 85, null, null),

			new WSLangSetting("mzdyVystupPrehlPracPom", "Übersicht der Arbeitsverhältnisse", null, null, null, 66, null, null),
			new WSLangSetting("mzdyVystupPrilZadosti", "Anlage - Antrag auf Krankengeld", null, null, null, 65, null, null),
			new WSLangSetting("mzdyVystupZdrHromOzn", "Sammelmeldung der Arbeitgeber", null, null, null, 83, null, null),
			new WSLangSetting("mzdyVystupZdrPrehledPoj", "Übersicht der Zahlung des Versicherungsbeitrags", null, null, null, 90, null, null),
			new WSLangSetting("mzdyVystupPojOdpovednosti", "Haftpflichtversicherung", null, null, null, 72, null, null),

			new WSLangSetting("mzdyVystupIspv", "ISPV", null, null, null, 73, null, null),
			new WSLangSetting("mzdyPotOZdanPrijmech", "Bestätigung der steuerbaren Einkommen", null, null, null, 66, null, null),
			new WSLangSetting("mzdyDuchSporHlaseni", "Versicherungshöhe für Rentenversicherung", null, null, null, 82, null, null),
			new WSLangSetting("mzdyDuchSporVyuc", "Abrechnung des Beitrags zum Rentensparen", null, null, null, 65, null, null),
			new WSLangSetting("mzdyVystupPrepPocZam", "Umgerechnete Zahl der Angestellten", null, null, null, 85, null, null),
			new WSLangSetting("mzdyVystupPrumCistyVyd", "Berechnung des durchschnittlichen Nettolohns", null, null, null, 66, null, null),

			new WSLangSetting("perMzdSlozFond", "Arbeitszeitfonds", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozNeprit", "Abwesenheit", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozZaklMzda", "Grundlohn", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozOdmeny", "Prämien", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozDan", "Steuer", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozZdrPoj", "Krankenversicherung", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozSocPoj", "Sozialversicherung", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozSrazky", "Abzüge", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozSum", "Summe", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozHruba", "Bruttolohn", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozIspv", "ISPV", null, null, null, null, null, null),

			new WSLangSetting("mzdExternalId", "Externes ID für Löhne", null, null, null, null, null, null)

		};
		// Entries come back in literal order; the blank lines in the initializer only group them
		// visually. The report entries from mzdyVystOssz to mzdyVystupPrumCistyVyd carry an
		// integer between 65 and 90 but no image or help text. The perMzdSloz entries and
		// mzdExternalId carry only a caption. Quotes inside help texts, such as \"Speichern neu\",
		// are escaped Java string quotes and reach the caller as plain quotation marks.
		return LANG_SETTINGS;
	}
}
