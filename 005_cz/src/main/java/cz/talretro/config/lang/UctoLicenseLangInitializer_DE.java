/*
 * Supplies German display texts about licensing, registration and product activation as key and
 * text pairs grouped into buttons, dialog titles, messages and labels. The constructor hands the
 * superclass the group name "lang.ucto.license" and the language code "de". Each of the four
 * getters builds and returns its own array of WSLangSetting entries, and they share no state.
 * Every entry passes a key, a German text and six nulls. Nothing in this class fills in the nulls
 * or replaces the %p markers inside the texts, and it needs no particular order of calls.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Holds no fields, so every getter result depends only on the literals written in it and stays the
 * same across instances and calls.
 */
public class UctoLicenseLangInitializer_DE extends WSAbstractLangInitializer {

	/**
	 * Takes no arguments, so every instance is tied to the same group name and language code given
	 * to the superclass.
	 */
	public UctoLicenseLangInitializer_DE() {
		// The group name and the language code are fixed literals here, and both reach the
		// superclass unchanged.
		super("lang.ucto.license","de");
	}
	
	/**
	 * Returns the button captions, keyed by the dialog and button each one belongs to.
	 */
	public WSLangSetting[] getButtons() {
		// Uppercase naming aside, this is a local variable, so each call allocates a fresh array
		// and fresh WSLangSetting objects. A caller that changes or reorders the returned array
		// therefore has no effect on later calls. The same text can sit under several keys:
		// "Registrieren" is stored under both registerLicenseDialogRegister and
		// licenseDialogRegister. Changing the caption on one of those buttons therefore means
		// editing each key on its own.
		WSLangSetting[] LANG_SETTINGS = {
				new WSLangSetting("registerLicenseDialogRegister", "Registrieren", null, null, null, null, null, null),
				new WSLangSetting("startLicenceDialogPokracovat", "Fortschreiten", null, null, null, null, null, null),
				new WSLangSetting("startLicenceDialogImportovat", "Lizenz aufnehmen", null, null, null, null, null, null),
				new WSLangSetting("startLicenceDialogAktivovat", "Version kostenlos aktivieren",	null, null, null, null, null, null),
				new WSLangSetting("startLicenceDialogBuy", "Lizenz kaufen", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogZavrit", "Schließen", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogImportovat", "Lizenz importieren", null, null, null, null, null, null), 
				new WSLangSetting("licenseDialogRegister", "Registrieren", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogNewsLetter", "Ich möchte die Informationen über neue Versionen erhalten.", null, null, null, null, null, null),
				new WSLangSetting("licenseShowUsers", "Angemeldete Benutzer", null, null, null, null, null, null)
			};
		// Hands the new array to the caller without keeping a reference, so the caller owns it.
		return LANG_SETTINGS;
	}

	/**
	 * Returns the dialog titles; at present the array holds a single entry, keyed aktivaceProdukt.
	 */
	public WSLangSetting[] getDialogs() {
		// Built anew on each call like the other arrays, so adding a second dialog title only
		// means adding another WSLangSetting line inside these braces.
		WSLangSetting[] LANG_SETTINGS = {
				new WSLangSetting("aktivaceProduktu", "Begleiter durch Aktivierung von Produkt FlexiBee", null, null, null, null, null, null)
			};
		// The returned array has length one, so a caller that loops over it sees only the
		// activation title.
		return LANG_SETTINGS;
	}

	/**
	 * Returns the message texts for license errors, limit checks, import results and registration
	 * or activation input checks. It also returns two entries whose values are web addresses
	 * rather than sentences.
	 */
	public WSLangSetting[] getMessages() {
		// Several texts carry a %p marker for a value that comes from outside this class. Examples
		// are an expiry date in licenseProslaZaruka and a count in
		// licenceCheckLimitVycerpanNelzeNovyZaznam. Changing a text here should keep its %p,
		// because the marker is left in the string exactly as written. Texts such as
		// licenceCheckUsersLimitVycerpan use the escape \n to split a short headline from its
		// explanation, so the stored string spans two lines. The keys urlBuy and urlActivate store
		// full https addresses in the text slot rather than German wording.
		WSLangSetting[] LANG_SETTINGS = {
				new WSLangSetting("licenceChybaPodepisovani", "Es ist nicht gelungen, die Lizenz zu unterschreiben.", null, null, null, null, null, null),
				new WSLangSetting("licenceChybaNacitani", "Beim Einlesen der Lizenz ist ein Fehler entstanden.", null, null, null, null, null, null),
				new WSLangSetting("licenceChybaStruktury", "Die Lizenz hat beschädigte Struktur.", null, null, null, null, null, null),
				new WSLangSetting("licencePrepsat", "Die Lizenz besteht schon in der Datenquelle. Wünschen Sie sich sie umzuschreiben?", null, null, null, null, null, null),
				new WSLangSetting("licenceChybaVytvareni", "Bei der Lizenzbildung ist ein Fehler entstanden.", null, null, null, null, null, null),
				new WSLangSetting("licenceNeniPlatnyTyp", "Die Datei mit der Lizenz ist ungültig. Ist sie wirklich unterschrieben?", null, null, null, null, null, null),
				new WSLangSetting("licenceNeniPlatna", "Die Lizenz ist nicht gültig. Geben Sie bitte gültige Lizenz ein.", null, null, null, null, null, null),
				new WSLangSetting("licenceNotOnPremisesServer", "Ihre Lizenz genehmigt nicht den Betrieb auf dem eigenen Server. Für die Lizenzänderung nehmen Sie bitte Kontakt mit der Geschäftsabteilung auf.", null, null, null, null, null, null),
				new WSLangSetting("licenseProslaZaruka", "Die Garantie der Lizenz, die Sie einspielen wollen, ist am %p abgelaufen. Die Applikation ist jedoch neuer, und deshalb kann man die Lizenz nicht einspielen.", null, null, null, null, null, null),
				new WSLangSetting("licenceImportDotaz", "Sie haben die Datei mit der Lizenz von FlexiBee gestartet. Wünschen Sie sie importieren?", null, null, null, null, null, null),
				new WSLangSetting("licenseImportTitleOk", "Die Lizenz wurde importiert.", null, null, null, null, null, null),
				new WSLangSetting("licenseImportMessageOk", "Die Lizenz wurde erfolgreich importiert.", null, null, null, null, null, null),
				new WSLangSetting("licenceCheckLimitChybaPriKontrole", "Es ist nicht gelungen, die Kontrolle der Zahl von Eintragungen laut Lizenz durchzuführen.", null, null, null, null, null, null),
				new WSLangSetting("licenceCheckLimitVycerpanNelzeNovyZaznam", "Neue Eintragung ist nicht zu bilden.\nIhre Lizenz ermöglicht in diesem Modul nur %p von Eintragungen zu bilden.", null, null, null, null, null, null),
				new WSLangSetting("licenceCheckLimitVycerpanNelzeNovyDoklad", "Neuer Beleg ist nicht zu bilden.\nIhre Lizenz ermöglicht in diesem Modul nur %p von Belegen zu bilden.", null, null, null, null, null, null),
				new WSLangSetting("licenceCheckValidToPrekrocenNaDokladech", "Die Lizenz läuft %p ab.\nDie Belege mit dem Ausstellungsdatum, die nach diesem Datum folgen, sind nicht einzugeben.", null, null, null, null, null, null),
				new WSLangSetting("licenceCheckUsersLimitVycerpan", "Der weitere Benutzer ist nicht beizufügen.\nIhre Lizenz ermöglicht nur %p von Benutzern zu verwalten.", null, null, null, null, null, null),
				new WSLangSetting("licenceCheckCompaniesLimitVycerpan", "Die weitere Firma ist nicht beizufügen.\nLaut Ihrer Lizenz kann maximale Zahl von gegründeten Firmen sein: %p", null, null, null, null, null, null),
				new WSLangSetting("licenceNeumoznujePodvojneUcetnictvi", "Die Lizenz ermöglicht nicht, eine Firma mit der doppelten Buchführung zu schaffen.", null, null, null, null, null, null),
				new WSLangSetting("licenceChybaPriOverovaniLicence", "Nicht spezifizierter Fehler bei Lizenzprüfung", null, null, null, null, null, null),
				new WSLangSetting("licenceCheckApplicationCount", "Die maximale Zahl von durch Lizenz genehmigten Benutzern wurde überschritten.", null, null, null, null, null, null),
				new WSLangSetting("licenceUzivatelPrihlasenYindeChceteYindeOdhlasit", "Sie sind auf einer anderen Einrichtung angemeldet. Wollen Sie sich dort abmelden?", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogPodekovaniTitle", "Erfolgreich registriert.", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogPodekovaniText", "Danke für Registrierung von FlexiBee Start.", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogNotMandatory", "Sie müssen alle Felder ausfüllen, die mit einem Sternchen bezeichnet sind.", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogUnvalidEmail",	"Ungültiges E-Mail-Format. Geben Sie die E-Mail in Form ein: Name@server.domena", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogUnvalidTelephone",	"Ungültiges Telefon-Format. Geben Sie +420 XXX XXX XXX ein, wo X Ihre Telefonnummer ersetzt.", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogRegisterError",	"Bei der Registrierung über Applikation ist ein Fehler entstanden. Registrieren Sie sich bitte über Web-Interface.", null, null, null, null, null, null),
				new WSLangSetting("aktivaceProduktuTestNotMandatory", "Sie müssen alle Felder von Verkaufs- und Aktivierungscode ausfüllen..", null, null, null, null, null, null),
				new WSLangSetting("aktivaceProduktuNotMandatory", "Sie müssen alle fett gedruckten Felder ausfüllen.", null, null, null, null, null, null),
				new WSLangSetting("aktivaceProduktuJizProbehla", "Der eingegebene Code ist schon einmal aktiviert worden.", null, null, null, null, null, null),
				new WSLangSetting("aktivaceProduktuChybaServeru", "Es ist nicht möglich, die Aktivierung durchzuführen. Versuchen Sie es später.", null, null, null, null, null, null),
				new WSLangSetting("licenceNepodporujePristupSpecAplikaci", "Ihre Lizenz unterstützt nicht den Zutritt durch eine spezielle Applikation.", null, null, null, null, null, null),
				new WSLangSetting("urlBuy", "https://support.vendor.example/redirect/buy/",	null, null, null, null, null, null),
				new WSLangSetting("urlActivate", "https://support.vendor.example/redirect/use-for-free/", null, null, null, null, null, null)
			};
		// The array goes back to the caller as built, with entries in the order written above.
		return LANG_SETTINGS;
	}

	/**
	 * Returns the label texts for the license status screens, the license details dialog, the
	 * registration form, the start-version dialog and the product activation form.
	 */
	public WSLangSetting[] getLabels() {
		// Keys beginning licenseService join a part prefix (Nadpis, Text1, Text2, Link, Accept,
		// Cancel) with a case suffix such as Konci, NemaJinaVerze, UzNeplatna or JesteNeplatna.
		// Not every prefix appears with every suffix. For example, JesteNeplatna has Nadpis, Text1
		// and Accept entries but no Text2 or Link entry. A new case therefore needs each of its
		// parts added by key. Several Link entries hold the same address, and each must be edited
		// separately if that address changes. licenseDialogOdkazAktHtml starts with <html> and
		// holds a <br> break, so its value is markup rather than plain text.
		// licenseDialogOdkazLink and licenseKonciTitle hold %p markers inside an address and a
		// title respectively. Some address values begin with a scheme and others, such as
		// registerLicenseDialogStartRegisterLink and aktivaceProduktuServerLink, begin directly
		// with the host name. startLicenceDialogTextInfo uses \n to put its two sentences on
		// separate lines.
		WSLangSetting[] LANG_SETTINGS = {
				new WSLangSetting("importLicenseJenomLicenseMgmt", "Nur Benutzer mit dem Verwaltungsrecht darf die Lizenz importieren.", null, null, null, null, null, null),				
				new WSLangSetting("licenseServiceNadpisKonci", "Die Lizenz läuft bald ab.", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceNadpisNemaJinaVerze", "Lizenzimport", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceNadpisUzNeplatna", "Die Lizenz ist nicht mehr gültig.", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceNadpisJesteNeplatna", "Die Lizenz ist noch nicht gültig.", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceNadpisMiniNeViceJazyku", "Lizenz Mini erlaubt nicht diese Sprache.", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceNadpisNeVzdalenyPristup", "Lizenz unterstützt nicht den Fernzugriff.", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceText1Konci", "Die Lizenz, die Sie verwenden, läuft am Tag %p ab.", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceText1NemaJinaVerze", "Die Applikation hat keine gültige Lizenz.", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceText1UzNeplatna", "Die Gültigkeit der Lizenz ist am Tag %p abgelaufen.", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceText1JesteNeplatna", "Die Gültigkeit der Lizenz beginnt am Tag %p.", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceText2MiniNeViceJazyku", "Um andere Sprachen kaufen zu können, kaufen Sie die Lizenz auf :", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceText2MiniNeVzdalenyPristup", "Um den Fernzugriff benutzen zu können, kaufen Sie die Lizenz auf:", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceText2Konci", "Beantragen Sie bitte die Verlängerung der Lizenz an der Adresse:", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceText2NemaJinaVerze", "Importieren Sie die Lizenz, die Sie an der Adresse gewinnen:", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceText2UzNeplatna", "Erhalten Sie eine neue Lizenz an der Adresse:", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceLinkKonci", "http://www.vendor.example", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceLinkNemaJinaVerze", "http://www.vendor.example/licence", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceLinkUzNeplatna", "http://www.vendor.example/licence", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceLinkMiniNeViceJazyku", "http://www.vendor.example/licence", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceLinkMiniNeVzdalenyPristup", "http://www.vendor.example/licence", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceAcceptKonci", "Lizenz importieren", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceAcceptNemaJinaVerze", "Lizenz importieren", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceAcceptUzNeplatna", "Neue Lizenz importieren", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceAcceptJesteNeplatna", "Andere Lizenz importieren", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceAcceptMiniNeViceJazyku", "Andere Lizenz importieren.", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceAcceptMiniNeVzdalenyPristup", "Andere Lizenz importieren.", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceCancelUkonci", "Applikation beenden", null, null, null, null, null, null),
				new WSLangSetting("licenseServiceCancelPokracuj", "Fortschreiten", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogNapis", "Lizenz", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogVarianta", "Lizenzvariante:", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogRegistrovan", "Registrierung für:", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogCisloZakaznika", "Kundennummer:", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogPlatnostDo", "Gültigkeit bis:", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogZarukaDo", "Einjahrunterstützung bis:", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogPronajemDo", "Vermietung bis:", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogFirem", "Firmenzahl:", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogAktualne", "Aktuell:", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogPripojeno", "Angeschlossen:", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogUzivatelu", "Benutzerzahl:", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogLicUzivatelu", "Anzahl der lizenz. Benutzer:", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogOdkazAktHtml", "<html>Die Lizenz können Sie auf <br>aktualisieren.:</html>", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogOdkaz", "http://www.vendor.example", null, null, null, null, null, null),
				new WSLangSetting("licenseDialogOdkazLink", "http://www.vendor.example/licence/info/%p/", null, null, null, null, null, null),
				new WSLangSetting("licenseUnlimited", "Nicht begrenzt",	null, null, null, null, null, null),
				new WSLangSetting("licenseNeuvedeno", "Nicht angeführt", null, null, null, null, null, null),
				new WSLangSetting("licenseFileFilter", "Dateien mit Lizenz", null, null, null, null, null, null),
				new WSLangSetting("licenseKonciTitle", "Die Lizenz läuft %p ab", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogAdress", "Adresse:", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogCompany", "Gesellschaft:", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogEmail", "E-Mail:", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogFirstname", "Name:", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogJobPosition", "Position:", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogFillDataRequest", "Füllen Sie bitte folgende Daten aus:", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogSurname", "Familienname:",	null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogTelephone", "Telefon:", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogTitle", "Registrierung FlexiBee Start", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogZipcode", "PLZ:", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogInfo", "Sie verwenden gerade nicht registrierte Applikation FlexiBee Start. Durch die Registrierung gewinnen Sie die Möglichkeit, mehrere Posten zu erfassen und auch automatisch die Informationen über die neuen Programmversionen zu bekommen.", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogStartRegisterLink", "support.vendor.example/redirect/register-start/", null, null, null, null, null, null),
				new WSLangSetting("registerLicenseDialogStartLicenseServerLink","https://support.vendor.example/remote/register/start/", null, null, null, null, null, null),
				new WSLangSetting("startLicenceDialogNadpis", "Nicht registrierte Version", null, null, null, null, null, null),
				new WSLangSetting("startLicenceDialogKoupit", "Applikation kaufen", null, null, null, null, null, null),
				new WSLangSetting("startLicenceDialogTextImportovatNeboAktivovat", "Falls Sie die Applikation gekauft haben , können Sie:", null, null, null, null, null, null),
				new WSLangSetting("startLicenceDialogTextImportovat", "Falls Sie die Lizenz schon gekauft haben, spielen Sie diese in die Applikation ein.", null, null, null, null,	null, null),
				new WSLangSetting("startLicenceDialogTextInfo", "Sie haben die Installation der Buchhaltungssoftware ABRA FlexiBee durchgeführt.\nSie befinden sich im beschränkten Grundbetrieb, wo alle Funktionen nicht verfügbar sind.", null, null, null, null,	null, null),
				new WSLangSetting("startLicenceDialogKoupitLink", "http://www.vendor.example/licence/",	null, null, null, null, null, null),
				new WSLangSetting("startLicenceDialogImportovatTooltip", "Ermöglicht die Lizenzdatei auszuwählen.", null, null, null, null, null, null),
				new WSLangSetting("buyLicenceDialogKoupit", "In der Version Start können Sie alle Operationen mit begrenzter Zahl von Eintragungen durchführen. Alle Beschränkungen beseitigen Sie durch den Kauf der Applikation.", null, null, null, null, null, null),
				new WSLangSetting("aktivaceProduktuNadpis", "Produktaktivierung durch Aktivierungscode", null, null, null, null, null, null),
				new WSLangSetting("aktivaceProduktuKontrolaProlog", "Falls Sie das Produkt in einer Filiale kauften, ist dieses zu aktivieren. Sie werden dann technische Unterstützung ausnutzen und Aktualisierungen gewinnen können.", null, null, null, null, null, null),
				new WSLangSetting("aktivaceProduktuVyzva", "Eingeben von Aktivierungscode", null, null, null, null, null, null),
				new WSLangSetting("aktivaceProduktuProdejKod", "Verkaufscode", null, null, null, null, null, null),
				new WSLangSetting("aktivaceProduktuAktivaceKod", "Aktivierungscode:", null, null, null, null, null, null),
				new WSLangSetting("aktivaceProduktuAktivaceProlog", "Um technische Unterstützung und Aktualisierung gewinnen zu können, müssen Sie folgende Informationen ausfüllen.", null, null, null, null, null, null),
				new WSLangSetting("aktivaceProduktuIc", "Id.Nr.:", null, null, null, null, null, null),
				new WSLangSetting("aktivaceProduktuDic", "USt.I-d.Nr.:", null, null, null, null, null, null),
				new WSLangSetting("aktivaceProduktuMesto", "Stadt:", null, null, null, null, null, null),
				new WSLangSetting("aktivaceProduktuServerLink",	"support.vendor.example/remote/activation/", null, null, null, null, null, null)
		};
		// Like the other getters, this returns a freshly built array, so repeated calls give equal
		// but separate arrays.
		return LANG_SETTINGS;
	}
}
