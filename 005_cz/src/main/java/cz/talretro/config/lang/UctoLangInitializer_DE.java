/*
 * Supplies the German display texts for the accounting module as four arrays of WSLangSetting:
 * actions, buttons, dialogs and labels. Each entry is a constructor call with eight arguments. The
 * first is a string key and the second is the German text. The other six slots are filled only
 * where an entry needs them. The constructor hands a fixed group name and language code to
 * WSAbstractLangInitializer. The four getters share no state and read no fields, so they can be
 * called in any order and any number of times.
 */
package cz.talretro.config.lang;

import java.awt.event.KeyEvent;

import cz.talretro.config.WSLangSetting;

/**
 * German language settings for the action entries of the accounting module.
 */
public class UctoLangInitializer_DE extends WSAbstractLangInitializer {

	/**
	 * Takes no arguments, so every instance is built the same way. All that sets this language set
	 * apart is the pair of fixed strings passed on to the superclass.
	 */
	public UctoLangInitializer_DE() {
		// Gives the superclass the group name "lang.ucto" and the language code "de". Both are
		// literals, so every instance reports the same pair. Editing the arrays below never
		// touches these values.
		super("lang.ucto", "de");
	}

	/**
	 * Builds the action entries. It is the only array here that fills slots beyond the fourth. The
	 * fifth slot carries an icon path, mostly under "win/", and is null on a few entries such as
	 * vyrobniCisla or workflowAddComment. Slots six to eight stay null except on the delete and
	 * tree entries. Each delete entry passes 83, KeyEvent.VK_DELETE and 0. Each tree entry puts a
	 * KeyEvent letter constant in slot six, and that letter matches the Alt shortcut named in its
	 * fourth-slot text: VK_Z goes with "Alt+Z", VK_O with "Alt+O", VK_X with "Alt+X".
	 */
	@Override
	public WSLangSetting[] getActions() {
		WSLangSetting[] LANG_SETTINGS = {
				new WSLangSetting("newPolozkaObecna", "Posten", null, "Neuen Posten schafften (Abk\u00fcrzung Alt+N)", "win/new.png", null, null, null),
				new WSLangSetting("newPolozkaTextova", "Textzeile", null, "Eine neue Textzeile bilden (Abk\u00fcrzung Alt+T)","win/new.png",null, null, null),
				new WSLangSetting("newPolozkaUcetni", "Posten f\u00fcr Verbuchung", null, "Neuen Posten f\u00fcr Verbuchung schaffen (Abk\u00fcrzung Alt+Z)", "win/new.png", null, null, null),
				new WSLangSetting("newDoklSkladPrijem", "Neue Empfangsbest\u00e4tigung", null, "Neue Empfangsbest\u00e4tigung bilden", "win/new.png", null, null, null),
				new WSLangSetting("newDoklSkladVydej", "Neuer Ausgabeschein", null, "Neuen Ausgabeschein bilden", "win/new.png", null, null, null),
				new WSLangSetting("newDoklSkladPrevod", "Neuer \u00dcbergabeschein", null, "Neuen \u00dcbergabeschein bilden", "win/new.png", null, null, null),
				new WSLangSetting("newDoklIntPrijemPOK", "Neuer Kasseneinnahmebeleg", null, "Neuen Kasseneinnahmebeleg schaffen", "win/new.png", null, null, null),
				new WSLangSetting("newDoklIntVydejPOK", "Neuer Kassenauszahlungsbeleg", null, "Neuen Kassenauszahlungsbeleg schaffen", "win/new.png", null, null, null),
				new WSLangSetting("newDoklIntPrijemBAN", "Neuer Eingang", null, "Einen neuen Bankbeleg f\u00fcr Eingang bilden", "win/new.png", null, null, null),
				new WSLangSetting("newDoklIntVydejBAN", "Neue Ausgabe", null, "Einen neuen Bankbeleg f\u00fcr Ausgabe bilden", "win/new.png", null, null, null),
				new WSLangSetting("openDokl", "Beleg \u00f6ffnen", null, "Ausgew\u00e4hlten Beleg \u00f6ffnen", "win/open.png", null, null, null),
				new WSLangSetting("openDoklady", "Belege \u00f6ffnen", null, "Belege,die ausgew\u00e4hlte Zeile bilden, \u00f6ffnen.", "win/open.png", null, null, null),
				new WSLangSetting("openDokladyComboButton", "Belege", null, null, "win/folder-open.png", null, null, null),
				new WSLangSetting("openDoklady$$BAN", "Bank", null, null, "win/banka.png", null, null, null),
				new WSLangSetting("openDoklady$$FAP", "Angenommene Rechnungen", null, null, "win/fak-prijate.png", null, null, null),
				new WSLangSetting("openDoklady$$FAV", "Ausgestellte Rechnungen", null, null, "win/fak-vydane.png", null, null, null),
				new WSLangSetting("openDoklady$$INT", "Interne Belege", null, null, "win/int-dok.png", null, null, null),
				new WSLangSetting("openDoklady$$NAP", "Angenommene Angebote", null, null, "win/nabidka-prijata.png", null, null, null),
				new WSLangSetting("openDoklady$$NAV", "Ausgestellte Angebote", null, null, "win/nabidka-vydana.png", null, null, null),
				new WSLangSetting("openDoklady$$OBP", "Angenommene Bestellungen", null, null, "win/objednavka-prijata.png", null, null, null),
				new WSLangSetting("openDoklady$$OBV", "Ausgestellte Bestellungen", null, null, "win/objednavka-vydana.png", null, null, null),
				new WSLangSetting("openDoklady$$PHL", "Sonstige Forderungen", null, null, "win/ostatni-pohledavky.png", null, null, null),
				new WSLangSetting("openDoklady$$POK", "Kasse", null, null, "win/pokladna.png", null, null, null),
				new WSLangSetting("openDoklady$$PPP", "Angenommene Anfragen", null, null, "win/poptavka-prijata.png", null, null, null),
				new WSLangSetting("openDoklady$$PPV", "Ausgestellte Anfragen", null, null, "win/poptavka-vydana.png", null, null, null),
				new WSLangSetting("openDoklady$$SKL", "Lager", null, null, "win/prijem-vydej.png", null, null, null),
				new WSLangSetting("openDoklady$$ZAV", "Sonstige Verbindlichkeiten", null, null, "win/ostatni-zavazky.png", null, null, null),
				new WSLangSetting("openDoklFakPrijem", "angenommene Rechnung \u00f6ffnen", null, null, "win/open.png", null, null, null),
				new WSLangSetting("openDoklFakVydej", "ausgestellte Rechnung \u00f6ffnen", null, null, "win/open.png", null, null, null),
				new WSLangSetting("openDoklIntPrijem", "Kasseneinnahmebeleg \u00f6ffnen", null, null, "win/open.png", null, null, null),
				new WSLangSetting("openDoklIntVydej", "Kassenauszahlungsbeleg \u00f6ffnen", null, null, "win/open.png", null, null, null),
				new WSLangSetting("openDoklSkladPrijem", "Empfangsbest\u00e4tigung \u00f6ffnen", null, null, "win/open.png", null, null, null),
				new WSLangSetting("openDoklSkladVydej", "Ausgabeschein \u00f6ffnen", null, null, "win/open.png", null, null, null),
				new WSLangSetting("openPohyb", "Bewegungen f\u00fcr die ausgew\u00e4hlte Periode \u00f6ffnen", null, "Bewegungen f\u00fcr die ausgew\u00e4hlte Rechnung f\u00fcr die ausgew\u00e4hlte Periode \u00f6ffnen", "win/open.png", null, null, null),
				new WSLangSetting("openUcet", "Konto \u00f6ffnen", null, "Ausgew\u00e4hltes Konto \u00f6ffnen", "win/open.png", null, null, null),
				new WSLangSetting("openUdalostiDokladu", "Belegsereignisse", null, null, "win/open.png", null, null, null),
				new WSLangSetting("openPriloha", "Anlage \u00f6ffnen", null, "Ausgew\u00e4hlte Anlage \u00f6ffnen", "win/open.png", null, null,null),
				new WSLangSetting("jednaPlusJedna", "1+1 Gratis", null, "F\u00fcr den Beleg wird die Aktion 1+1 angewendet (Abk\u00fcrzung Alt+1)", "win/generate.png", null, null, null),
				new WSLangSetting("openCenik", "Preisliste \u00f6ffnen", null, null, "win/open.png", null, null, null),
				new WSLangSetting("saveAsPriloha", "Speichern als", null, "Gew\u00e4hlte Anlage speichern - als", "win/save.png", null, null, null),
				new WSLangSetting("scanPriloha", "Anlage scannen", null, "Pdf als Anlage scannen (Abk\u00fcrzung F9)", "win/scanner.png", null, null, null),
				new WSLangSetting("setupScanner", "Scannen einstellen", null, null, "win/scanner-nastaveni.png", null, null, null),
				new WSLangSetting("deleteDoklad", "Beleg l\u00f6schen", null, "Ausgew\u00e4hlten Beleg l\u00f6schen (Abk\u00fcrzung Alt+S)", "win/erase.png", 83, KeyEvent.VK_DELETE, 0),
				new WSLangSetting("deleteMena", "W\u00e4hrung l\u00f6schen", null, "Ausgew\u00e4hlte W\u00e4hrung l\u00f6schen (Abk\u00fcrzung Alt+S)", "win/erase.png", 83, KeyEvent.VK_DELETE, 0),
				new WSLangSetting("deleteSestava", "Zusammenstellung l\u00f6schen", null, "Ausgew\u00e4hlte Zusammenstellung l\u00f6schen (Abk\u00fcrzung Alt+ S)", "win/erase.png", 83, KeyEvent.VK_DELETE, 0),
				new WSLangSetting("deleteAdresa", "Adresse l\u00f6schen", null, "Ausgew\u00e4hlte Adresse l\u00f6schen (Abk\u00fcrzung Alt+ S)", "win/erase.png", 83, KeyEvent.VK_DELETE, 0),
				new WSLangSetting("deleteRada", "Reihe l\u00f6schen", null, "Ausgew\u00e4hlte Reihe l\u00f6schen (Abk\u00fcrzung Alt+S)", "win/erase.png", 83, KeyEvent.VK_DELETE, 0),
				new WSLangSetting("deletePrikaz", "Auftrag l\u00f6schen", null, "Ausgew\u00e4hlten Auftrag l\u00f6schen (Abk\u00fcrzung Alt+ S)", "win/erase.png", 83, KeyEvent.VK_DELETE, 0),
				new WSLangSetting("deletePolozka", "Reihenposten l\u00f6schen", null, "Ausgew\u00e4hlten Reihenposten l\u00f6schen (Abk\u00fcrzung Alt+S)", "win/erase.png", 83, KeyEvent.VK_DELETE, 0),
				new WSLangSetting("deleteHladina", "Ebene l\u00f6schen", null, "Ausgew\u00e4hlte Ebene l\u00f6schen (Abk\u00fcrzung Alt+S)", "win/erase.png", 83, KeyEvent.VK_DELETE, 0),
				new WSLangSetting("deleteSkladKarta", "Lagerkarte l\u00f6schen", null, "Ausgew\u00e4hlte Lagerkarte l\u00f6schen (Abk\u00fcrzung Alt+ S)", "win/erase.png", 83, KeyEvent.VK_DELETE, 0),
				new WSLangSetting("deleteRadek", "Zeile der Zusammenstellung l\u00f6schen", null, "Ausgew\u00e4hlte Zeile der Zusammenstellung l\u00f6schen (Abk\u00fcrzung Alt+S)", "win/erase.png", 83, KeyEvent.VK_DELETE, 0),
				new WSLangSetting("zamekNastavit", "Schloss", null, null, "win/zamek.png", null, null, null),
				new WSLangSetting("zamekOtevrit", "Schloss aufl\u00f6sen", null, null, "win/odemknout-zamek.png", null, null, null),
				new WSLangSetting("zamekProhlednuto", "Angeschaut", null, null, "win/prohlednuto.png", null, null, null),
				new WSLangSetting("zamekPolozamknout", "f\u00fcr alle au\u00dfer Buchhalter schlie\u00dfen", null, null, "win/zamek-ucetni.png", null, null, null),
				new WSLangSetting("zamekZamknout", "schliessen", null, null, "win/zamek.png", null, null, null),
				new WSLangSetting("nactiVypis","Lies Ausz\u00fcge ein",null,"Einlesung der elektronischen Ausz\u00fcge","win/logs.png",null, null, null),
				new WSLangSetting("nactiVypisOnline","Online-Ausz\u00fcge downloaden",null,"Downloaden und Einlesung der elektronischen Ausz\u00fcge","win/logs.png",null, null, null),
				new WSLangSetting("hotovostniUhrada","Bargeldzahlung",null,"Die Bargeldzahlung wird durchgef\u00fchrt","win/pay-cash.png",null, null, null),
				new WSLangSetting("nakladyVynosy", "Verteilung der Kosten und Ertr\u00e4ge", null, "Generieren der Kosten- und Ertr\u00e4genverteilung wird durchgef\u00fchrt", "win/generate.png", null, null, null),
				new WSLangSetting("prehledUhrad", "\u00dcbersicht der Belegzahlungen", null, "Bindungen der Zahlungsbelege", "win/pay-cash.png", null, null, null),
				new WSLangSetting("generovaniPenale", "Generieren der P\u00f6nalisierungen", null, "P\u00f6nalisierungs-Rechnungen werden generiert", "win/generate.png", null, null, null),
				new WSLangSetting("vypisZapornePolozky", "Auszug negativer Posten", null, "Die Liste der zu korrigierenden Posten wird vorbereitet (Posten haben Lagerkarte mit negativen Werten)","win/generate.png",null, null, null),
				new WSLangSetting("zapisDatVystDoDatSklad", "Daten synchronisieren", null, "Daten werden nach Lagerbewegungen (Datum der Ausstellung) synchronisiert","win/generate.png",null, null, null),
				new WSLangSetting("vytvoritMajetek", "Verm\u00f6genskarte bilden", null, "Die Verm\u00f6genskarte wird mit Ausf\u00fcllung von einigen Werten geschaffen","win/add-prop.png",null, null, null),
				new WSLangSetting("dokladPodepsatKUhrade", "Zur Zahlung unterschreiben", null, "Unterschrift notieren","win/sign.png",null, null, null),
				new WSLangSetting("dokladPodepsatKUhradeZrusit", "Unterschrift zur Zahlung aufheben", null, null,"win/sign.png",null, null, null),
				new WSLangSetting("dokladKorekceCastek","Abrundung der Belegpreise",null,null,"win/generate.png",null, null, null),
				new WSLangSetting("dokladKorekceTuzCastek","Korrektur der Preise in der inl\u00e4ndischen W\u00e4hrung",null,null,"win/generate.png",null, null, null),
				new WSLangSetting("dokladRozuctovaniNakladu", "Die Nebenkosten auf Lager verteilen", null, null, "win/generate.png", null, null, null),
				new WSLangSetting("dokladRozuctovaniNakladuIntrastat", "Verteilen die Nebenkosten f\u00fcr Intrastat", null, null, "win/generate.png",null,null,null),
				new WSLangSetting("dokladRozuctovani","Kostenverteilung des Belegs",null,null,"win/generate.png",null,null,null),
				new WSLangSetting("dokladKalkulatorSlev", "Kalkulator der Preisnachl\u00e4sse", null, "<html>Bei einem neuen leeren Posten wird das Prozent des Nachlasses eingegeben.<br/>Das Programm berechnet den negativen, dem Nachlass entsprechenden Betrag aus der Summe des Belegs und tr\u00e4gt den Wert in den Posten ein.</html>", "win/generate.png",null,null,null),
				new WSLangSetting("parovaniUhradVytvorNeboZrus","Bindung der Zahlung schaffen/stornieren","Zusammenpaaren","Es wird die Bindung der Belege mit Zahlung geschaffen oder storniert","win/join.png",null, null, null),
				new WSLangSetting("parovaniUhradVytvor","Bindung der Zahlung schaffen","Zusammen paaren","Es wird die Bindung der Belege mit Zahlung geschaffen","win/join.png",null, null, null),
				new WSLangSetting("parovaniUhradZrus", "Die Bindung der Zahlung stornieren", "lospaaren", "Es wird die Bindung der Belege mit Zahlung storniert", "win/join.png", null, null, null),
				new WSLangSetting("parovaniUhradAutomaticke", "Automatische Bindung der Zahlung", "Automatische Bindung der Zahlung", "Automatische Bindung der Zahlung starten", "win/join.png", null, null, null),
				new WSLangSetting("parovaniUhradAutomatickeDragon", "Automatische Bindung der Zahlung (Dragon)", "Automatische Bindung der Zahlung (Dragon)", "Starten automatische Bindung der Zahlung", "win/join.png", null, null, null),
				new WSLangSetting("parovaniUhradRucne", "Bindung der Zahlung manuell",null,"Den Begleiter durch die manuelle Bildung der Bindung der Zahlung \u00f6ffnen.","win/join.png",null, null, null),
				new WSLangSetting("parovaniUhradPreplatky","Von den Mehrzahlungen in der Bank und Kasse bezahlen",null,null,"win/join.png",null, null, null),
				new WSLangSetting("vytvorPreplatek","Mehrzahlung bilden",null,null,"win/join.png",null, null, null),
				new WSLangSetting("vytvorZDD","Vorschusssteuerbeleg schaffen","Vorschusssteuerbeleg schaffen","Es wird der Vorschusssteuerbeleg geschaffen","win/join.png",null, null, null),
				new WSLangSetting("vytvorZDDWithoutQuestions","Erstellen den Vorschusssteuerbeleg ohne Fragen","Erstellen den Vorschusssteuerbeleg ohne Fragen","Erstellt den Vorschusssteuerbeleg (Beleg \u00fcber den Erhalt der Zahlung) ohne Fragen","win/join.png",null, null, null),
				new WSLangSetting("vytvorFakturuZeZaloh","Die Rechnung aufgrund der bezahlten Vorsch\u00fcsse bilden",null,"Die Rechnung wird aufgrund der bezahlten Vorsch\u00fcsse gebildet.","win/join.png",null, null, null),
				new WSLangSetting("vytvorFakturuZeZalohy","Rechnung aufgrund des Vorschusses bilden",null,"Rechnung wird aufgrund des Vorschusses gebildet","win/join.png",null,null,null),
				new WSLangSetting("parovaniZDD","Bindung von Vorschusssteuerbeleg schaffen/stornieren",null,"Es wird die Bindung von Vorschusssteuerbeleg mit der Zahlung geschaffen/storniert","win/join.png",null, null, null),
				new WSLangSetting("odpocetZalohyOrZdd","Vorschussabzug/VSB",null,"Dem Beleg werden Posten des Vorschussabzugs oder Vorschusssteuerbeleg zugeordnet.", "win/generate.png",null,null,null),
				new WSLangSetting("polFakPridatPolVydejek","Sammelrechnung - Ausgabescheine",null,"Ordnet dem Beleg Posten der Ausgabescheine.","win/generate.png",null, null, null),
				new WSLangSetting("polFakPridatPolPrijemek","Sammelrechnung von Empfangsbest\u00e4tigungen",null,"Dem Beleg werden Posten der ausgew\u00e4hlten Empfangsbest\u00e4tigungen beigef\u00fcgt.", "win/generate.png",null,null,null),
				new WSLangSetting("polFakPridatPolObjednavka","Fakturierung der Bestellung",null,"<In Beleg werden Posten der gew\u00e4hlten Bestellung aufgenommen.", "win/generate.png", null, null, null),
				new WSLangSetting("stornoDoklad","Storno des Beleges",null,"Storno des Beleges","win/storno.png", null, null, null),
				new WSLangSetting("stornoPolDokl","Storno",null,"Storno des Belegpostens","win/storno.png", null, null, null),
				new WSLangSetting("stornoFiscalKasa","Storno - fiskalische Kasse",null,"Sendet die Stornoanforderung in die Hardware-Verkaufskasse ab","win/storno.png", null, null, null),
				new WSLangSetting("transakceTerminal","###Transakce - platebn\u00ed termin\u00e1l",null,"###Zjist\u00ed v\u00fdsledek posledn\u00ed proveden\u00e9 transakce na platebn\u00edm termin\u00e1lu","win/generate.png", null, null, null),
				new WSLangSetting("vazbyDoklad","Bindungen",null,"Die Taste Bindungen bildet die Liste von allen aufgebundenen Belegen (Zahlungen,Vorauszahlungen,Empangsbest\u00e4tigungen/Ausgabescheine) ab.","win/join.png", null, null, null),
				new WSLangSetting("copyCSUser","Benutzer aus einer anderen Firma zugeben",null,"Schafft einen neuen Benutzer aus einer anderen Firma.","win/new.png", null, null, null),
				new WSLangSetting("sumyDoklad","Summen",null,"Die Taste Summe bildet die Summationen in der aktuellen Auswahl von Belegen ab","win/pay-cash.png", null, null, null),
				new WSLangSetting("sumyPolDokl","Summen",null,"Taste Summen zeigt Summationen in der aktuellen Auswahl der Belegposten an","win/pay-cash.png", null, null, null),
				new WSLangSetting("smlouvaGenerujFakturu","Rechnungen generieren",null,"Rechnungen werden aus Vertr\u00e4gen generiert.","win/pay-cash.png", null, null, null),
				new WSLangSetting("smlouvaOtevriZurnalSmlouvy","Journal vom Generieren",null,"\u00d6ffnet Journal des Generierung des Rechnungen aus Vertr\u00e4gen","win/open.png", null, null, null),
				new WSLangSetting("smlouvaOtevriDoklFavsSmlouvy","Rechnungen",null,"Die auf Vertrag aufgebundenen Rechnungen werden abgebildet","win/open.png", null, null, null),
				new WSLangSetting("smlouvaValorizovatSmlouvy","Vertr\u00e4ge valorisieren",null,"Gew\u00e4hlte Vertr\u00e4ge valorisieren","win/generate.png", null, null, null),
				new WSLangSetting("udalostiOtevriRuUdalosti","Vorfall Workflow",null,"Workflow wird abgebildet","win/open.png", null, null, null),
				new WSLangSetting("stavSkladu","Lagerbestand",null,"Leitfaden f\u00fcr den Lagerbestand bis zum Datum wird abgebildet","win/computation.png", null, null, null),
				new WSLangSetting("dokladTiskAktualniho","Druck des aktuellen Beleges",null,"F\u00fchrt den Druck des aktuellen Beleges ohne Druckdialoge durch","win/current-print.png", null, null, null),
				new WSLangSetting("souhrnneInfoFirma","Zusammenfassende Informationen \u00fcber die Firma",null,"Bildet die zusammenfassenden Informationen \u00fcber die Firma ab","win/summary.png", null, null, null),
				new WSLangSetting("upominky","Mahnungen",null,"Der Leitfaden f\u00fcr das Generieren der Mahnungen wird gestartet.","win/upominka.png", null, null, null),
				new WSLangSetting("sluzbaUpominky","Absenden die Mahnungen",null,"Sendet die Mahnungen ab","win/upominka.png", null, null, null),
				new WSLangSetting("upominkaVytvorit","Mahnung",null,null,"win/upominka.png", null, null, null),
				new WSLangSetting("adresarAktInternet","Per Internet aktualisieren",null,"Informationen von der Firma aktualisieren.","win/vcard-import.png", null, null, null),
				new WSLangSetting("adresarAktInternetVse","Alles aktualisieren",null,"Alle Informationen \u00fcber Firmen aus Internet aktualisieren","win/vcard-import.png", null, null, null),
				new WSLangSetting("cenikEditSklady","Platzierung im Lager definieren",null,"Durch die Platzierung der Ware im Lager schaffen Sie gleichzeitig die Lagerkarte", null, null, null, null),
				new WSLangSetting("sestavaVypocet","Berechnung",null,"Berechnung der Zusammenstellung","win/computation.png", null, null, null),
				new WSLangSetting("sestavaGenerovat","Generieren",null,"Benutzervorschrift generieren","win/generate.png", null, null, null),
				new WSLangSetting("prikazVybFakDefault","W\u00e4hle aus/Storniere Auswahl",null,null, null, null, null, null),
				new WSLangSetting("prikazOdeslat","Abschicken",null,"Zahlungsauftrag abschicken","win/generate.png", null, null, null),
				new WSLangSetting("prikazZrusOdesl","Storniere Abschicken",null,"Gibt die durch das Abschicken des Auftrags verursachten \u00c4nderungen zur\u00fcck","win/generate.png", null, null, null),
				new WSLangSetting("obchodRezervovatOBP", "reservieren", null, "Reserviert bestellte Waren", "win/generate.png", null, null, null),
				new WSLangSetting("obchodNabidnoutPPP", "Ausgegebenes Angebot schaffen", null, "Schafft das Angebot", "win/generate.png", null, null, null),
				new WSLangSetting("obchodNabidnoutPPV", "Angenommenes Angebot schaffen", null, "Schafft das Angebot", "win/generate.png", null, null, null),
				new WSLangSetting("obchodObjednatPPP", "Angenommene Bestellung schaffen", null, "Schafft die Bestellung", "win/generate.png", null, null, null),
				new WSLangSetting("obchodObjednatPPV", "Ausgegebene Bestellung schaffen", null, "Schafft die Bestellung", "win/generate.png", null, null, null),
				new WSLangSetting("obchodObjednatNAV", "Angenommene Bestellung schaffen", null, "Schafft die Bestellung", "win/generate.png", null, null, null),
				new WSLangSetting("obchodObjednatNAP", "Ausgegebene Bestellung schaffen", null, "Schafft die Bestellung", "win/generate.png", null, null, null),
				new WSLangSetting("obchodZalohovatOBP", "Vorauszahlung bilden", null, "Vorauszahlung bilden", "win/generate.png", null, null, null),
				new WSLangSetting("obchodFakturovatOBP", "Ausgegebene Rechnung schaffen", null, "Schafft die Rechnung", "win/generate.png", null, null, null),
				new WSLangSetting("obchodFakturovatOBV", "Angenommene Rechnung schaffen", null, "Schafft die Rechnung", "win/generate.png", null, null, null),
				new WSLangSetting("obchodProdejkovatOBP", "Verkaufsbeleg bilden", null, "Verkaufsbeleg wird gebildet", "win/generate.png", null, null, null),
				new WSLangSetting("obchodSkladovatOBP", "Ausgabeschein schaffen", null, "Schafft die Ausgabescheing", "win/generate.png", null, null, null),
				new WSLangSetting("obchodSkladovatOBV", "Empfangsbest\u00e4tigung schaffen", null, "Schafft Empfangsbest\u00e4tigung", "win/generate.png", null, null, null),
				new WSLangSetting("obchodPoptatObp", "Ausgegebene Anfrage schaffen", null, "Schafft ausgegebene Anfrage", "win/generate.png", null, null, null),
				new WSLangSetting("obchodObjednatObp","Ausgegebene Bestellung schaffen",null,"Schafft ausgegebene Bestellung", "win/generate.png", null, null, null),
				new WSLangSetting("obchodPoptatJindePPV", "Bei einem anderen Lieferanten nachfragen", null, "Schafft die f\u00fcr einen anderen Lieferanten ausgegebene Anfrage", "win/generate.png", null, null, null),
				new WSLangSetting("obchodPoptatJindeOBV", "Bei einem anderen Lieferanten bestellen", null, "Schafft die f\u00fcr einen anderen Lieferanten ausgegebene Bestellung", "win/generate.png", null, null, null),
				new WSLangSetting("obchodPoptatJindeNAV", "Variante des Angebotes schaffen", null, "Schafft das Angebot als Variante des ausgegebenen", "win/generate.png", null, null, null),
				new WSLangSetting("obchodPoptatHromadne", "Sammelanfrage schaffen", null, "Schafft ausgegebene Sammelanfrage", "win/generate.png", null, null, null),
				new WSLangSetting("obchodObjednatHromadne", "Sammelbestellung schaffen", null, "Schafft ausgegebene Sammelbestellung", "win/generate.png", null, null, null),
				new WSLangSetting("obchodObjednatVyroba", "Bestellung f\u00fcr die Produktion schaffen", null, "Bestellung f\u00fcr die Produktion wird geschaffen.", "win/generate.png", null, null, null),
				new WSLangSetting("obchodObjednatHromadneVyroba", "Menge in der verb\u00fcndeten ME", null, "Sammelbestellung f\u00fcr die Produktion wird geschaffen.", "win/generate.png", null, null, null),
				new WSLangSetting("obchodObjednatMinimum", "Bis Minimum bestellen", null, "Bestellungen werden gebildet", "win/generate.png", null, null, null),
				new WSLangSetting("obchodObjednatDotazem", "Aufgrund der Beantwortung der Frage bestellen", null, "Bestellungen werden aufgrund der Beantwortung der gespeicherten Frage gebildet.", "win/generate.png", null, null, null),
				new WSLangSetting("obchodRefreshRealizovatelnost", "Realisierbarkeit in Prozenten umrechnen", null, "Realisierbarkeit der Bestellungen in Prozenten wird aufgrund der aktuellen Lagerbest\u00e4nde umgerechnet", "win/generate.png", null, null, null),
				new WSLangSetting("obchodCopyRadekFakturace", "", null, "Erstellen eine Kopie der Zeile", "win/new-copy.png", null, null, null),
				new WSLangSetting("fakturovatSklad","Rechnung schaffen",null,"Schafft angenommene oder ausgegebene Rechnung aufgrund der Bewegungen der Lagerbelege.","win/generate.png", null, null, null),
				new WSLangSetting("zaplatitSklad","Kassenbeleg schaffen",null,"Schafft Kasseneinnahme- und Kassenauszahlungsbeleg aufgrund der Bewegungen der Lagerbelege.","win/generate.png", null, null, null),
				new WSLangSetting("prevestSklad","\u00dcbergabeschein beenden",null,"Schafft aufgrund des Ausgabescheins die Empfangsbest\u00e4tigung f\u00fcr ein anderes Lager.","win/generate.png", null, null, null),
				new WSLangSetting("realizujPozadavky","Aktualisierung der Auslagerungsauftr\u00e4ge",null,"Aktualisierung der Warenaforderungen f\u00fcr Lagerausgabe wird durchgef\u00fchrt.","win/generate.png", null, null, null),
				new WSLangSetting("importMzdy","Import von L\u00f6hnen",null,"Importiert die L\u00f6hne aus der Datei auf","win/generate.png", null, null, null),
				new WSLangSetting("inventuraPridejMulti","Posten eintragen",null,"Inventurposten werden eingetragen","win/generate.png", null, null, null),
				new WSLangSetting("inventuraGenerujDoklady","Belege generieren",null,"Lagerbelege f\u00fcr Inventurunterschiede werden generiert","win/generate.png", null, null, null),
				new WSLangSetting("inventuraAktualizujMnozstvi","St\u00e4nde aktualisieren",null,"Aktualisierung der Programmst\u00e4nde wird durchgef\u00fchrt","win/generate.png", null, null, null),
				new WSLangSetting("isDocFAV","Export der E-Rechnung ISDOC",null,"Exportiert den ausgew\u00e4hlten Beleg in elektronisches Format ISDOC.","win/isdoc-export.png", null, null, null),
				new WSLangSetting("isDocFAP","Import der E-Fakturya ISDOC",null,"Importiert den Beleg aus dem elektronischen Format ISDOC","win/isdoc-import.png", null, null, null),
				new WSLangSetting("vyrobniCisla","Fabriknummern",null,"Eingeben der Fabriknummern",null,null, null, null),
				new WSLangSetting("textyPlus",null,null,"F\u00fcgt den Text in die Liste der vordefinierten Texte ein. (F3)","win/plus.png", null, null, null),
				new WSLangSetting("textyBrowser",null,null,"Es wird das Fenster mit der Liste der vordefinierten Texte ge\u00f6ffnet.(F2))","find.png",null, null, null),
				new WSLangSetting("synchIObchod","synchronisieren",null,"mit Online - Shop synchronisieren","win/sync.png", null, null, null),
				new WSLangSetting("stromEditovatSlozku","\u00c4ndern",null,"Ausgew\u00e4hlten Posten \u00e4ndern (Abk\u00fcrzung Alt+Z)","win/tree-edit.png",KeyEvent.VK_Z, null, null),
				new WSLangSetting("stromPridatPodslozku","Untekomponente beif\u00fcgen",null,"Der ausgew\u00e4hlten Komponente eine Komponente beif\u00fcgen (Abk\u00fcrzung Alt+O)","win/tree-new.png",KeyEvent.VK_O, null, null),
				new WSLangSetting("stromSmazatSlozku", "Posten l\u00f6schen",null,"Posten l\u00f6schen (Abk\u00fcrzung Alt+X)","win/tree-delete.png",KeyEvent.VK_X, null, null),
				new WSLangSetting("stromPripojitPolozky", "Posten beif\u00fcgen",null,"Der ausgew\u00e4hlten Komponente Posten beif\u00fcgen (Abk\u00fcrzung Alt+A)","win/tree-add.png",KeyEvent.VK_A, null, null),
				new WSLangSetting("stromSmazatPolozky","Alle Posten abschalten",null,"Alle Posten der ausgew\u00e4hlten Komponente abschalten (Abk\u00fcrzung Alt+W)","win/tree-remove-all.png",KeyEvent.VK_W, null, null),
				new WSLangSetting("stromSmazatPolozku","Posten abschalten",null,"Posten der ausgew\u00e4hlten Komponente abschalten (Abk\u00fcrzung Alt+D)","win/tree-remove.png",KeyEvent.VK_D, null, null),
				new WSLangSetting("stromZobrazSkryj","Baum anzeigen/verdecken",null,"Baum anzeigen/verdecken (F4)","win/tree.png", null, null, null),
				new WSLangSetting("kusovnikZalozit","neue St\u00fcckliste",null,"neue St\u00fcckliste gr\u00fcnden (Abk\u00fcrzung Alt+N)","win/tree-new.png", null, null, null),
				new WSLangSetting("kusovnikEditovat","\u00e4ndern",null,"ausgew\u00e4hlte St\u00fcckliste \u00e4ndern (Abk\u00fcrzung Alt+Z)","win/tree-edit.png", null, null, null),
				new WSLangSetting("kusovnikPridatPodkus","St\u00fcckliste zugeben",null,"Der ausgew\u00e4hlten St\u00fcckliste die St\u00fcckliste zugeben.(Abk\u00fcrzung Alt+O)","win/tree-new.png", null, null, null),
				new WSLangSetting("kusovnikSmazat","St\u00fcckliste l\u00f6schen",null,"St\u00fcckliste l\u00f6schen (Abk\u00fcrzung Alt+X)","win/tree-delete.png", null, null, null),
				new WSLangSetting("kusovnikPrepoctiNakupniCenu","Einkaufspreis umrechnen",null,"Einkaufspreis umrechnen", "win/computation.png", null, null, null),
				new WSLangSetting("kusovnikPrepoctiProdejniCenu","Verkaufspreis umrechnen",null,"Verkaufspreis umrechnen", "win/sum.png", null, null, null),
				new WSLangSetting("souHlaseniXml","Sammelmeldung VIES",null,"Sammelmeldung VIES generieren","win/generate.png", null, null, null),
				new WSLangSetting("zauctujProdejky","Verkaufsbelege verrechnen",null,"Kassenbeleg generieren","win/generate.png", null, null, null),
				new WSLangSetting("prodejkaUhradit","Zahlung",null,null,null, null, null, null),
				new WSLangSetting("upravitUpominku","Bearbeiten",null,"Es wird die Mahnung f\u00fcr eine Rechnungsauswahl bearbeitet.",null, null, null, null),
				new WSLangSetting("importObpEDI", "Import der Bestellung aus EDI", null, null, "win/edi-import.png",null,null,null),
				new WSLangSetting("exportObvEDI","Export der Bestellung in EDI",null,null,"win/edi-export.png",null,null,null),
				new WSLangSetting("importFapEDI", "Import der Rechnung aus EDI", null, null, "win/edi-import.png",null,null,null),
				new WSLangSetting("importSklEDI", "Import der Quittung aus EDI", null,null,"win/edi-import.png",null,null,null),
				new WSLangSetting("exportFavEDI","Expor der Rechnung in EDI",null,null,"win/edi-export.png",null,null,null),
				new WSLangSetting("exportSklVydejEDI", "Export des Ausgabescheins in EDI", null,null,"win/edi-export.png",null,null,null),
				new WSLangSetting("copyVyrCisla","Kopieren",null,"Fabriknummern in Kasten kopieren",null,null,null,null),
				new WSLangSetting("pasteVyrCisla","Einf\u00fcgen",null,"Fabriknummern in Kasten einf\u00fcgen",null,null,null,null),
				new WSLangSetting("cutVyrCisla","Entfernen",null,"Fabriknummern entfernen",null,null,null,null),
				new WSLangSetting("selectAllVyrCisla","Alles ausw\u00e4hlen",null,"Alle Fabriknummern EAN ausw\u00e4hlen",null,null,null,null),
				new WSLangSetting("deleteVyrCisla","L\u00f6schen",null,"Gew\u00e4hlte Fabriknummern l\u00f6schen",null,null,null,null),
				new WSLangSetting("copyCode","Nummer kopieren",null,"Fabriknummer in Kasten kopieren (Abk\u00fcrzung Alt+O)",null,null,null,null),
				new WSLangSetting("najitFirmu","",null,"Die Firma aufgrund der Bankkontonummer und des Bankcodes finden","find.png",null,null,null),
				new WSLangSetting("dotazSpustitVybrany","",null,"Gew\u00e4hlte Frage starten","win/uzivatelsky-dotaz.png",null,null,null),
				new WSLangSetting("workflowSpustitVybrany", "Workflow starten", null, "Gew\u00e4hlte Workflow starten", "win/uzivatelsky-dotaz.png",null,null,null),
				new WSLangSetting("workflowAddComment","Kommentar hinzuf\u00fcgen",null,null,null,null,null,null),
				new WSLangSetting("workflowPrevzit", "\u00dcbernehmen", null, "\u00dcbernehmen", null, null, null, null),
				new WSLangSetting("workflowVyresit", "L\u00f6sen", null, "L\u00f6sen", null, null, null, null),
				new WSLangSetting("novaPrilohaSoubor","Datei",null,null,"win/new.png",null,null,null),
				new WSLangSetting("novaPrilohaWebOdkaz", "Link zum Internet", null, null, "win/join.png", null, null, null),
				new WSLangSetting("novaPrilohaSouborOdkaz", "Link zur Datei", null, null, "win/join.png", null, null, null),
				new WSLangSetting("dphPrenXml", "Evidenzausweis laut \u00a792a", null, "Evidenzausweis laut \u00a792a generieren", "win/generate.png", null, null, null),
				new WSLangSetting("cenikIndividualniCenik", "Individuelle Preisliste", null, "Es wird eine neu berechnete bis zum eingegebenen Datum geltende Preisliste f\u00fcr gew\u00e4hlte Firma oder Preislistengruppe abgebildet.", "win/prehled.png", null, null, null),
				new WSLangSetting("sestavaDoPdf","Zusammenstellung in PDF",null,null,"win/generate.png", null, null, null),
				new WSLangSetting("sestavaDoXml","Zusammenstellung in XML",null,null,"win/generate.png", null, null, null),
				new WSLangSetting("sestavaDoXmlSkUctovnaZavierka","Jahresabschluss",null,null,"win/generate.png", null, null, null),
				new WSLangSetting("aktualizaceCenikuZExcelu", "Aktualisierung der Preisliste aus Excel", null, "Aktualisierung der Preisliste aus Excel", "win/excel-import.png", null, null, null),
				new WSLangSetting("saldoKdatu", "Berechnung vom Stand bis zum Datum", null, null, "win/generate.png", null, null, null),
				new WSLangSetting("vazbyZobrazit", "Bindungen", null, "Benutzerbindungen abbilden", "win/join.png", null, null, null),
				new WSLangSetting("cenikAktualizujAtributy","Bearbeiten",null,"Attribute bearbeiten", "win/edit.png",null,null,null),
				new WSLangSetting("cenikPridejAtribut","Attribut zuf\u00fcgen",null,"Gew\u00e4hlte Attribute zuf\u00fcgen", "win/new.png",null,null,null),
				new WSLangSetting("cenikOdeberAtribut","",null,"Attribut abnehmen", "win/erase.png",null,null,null),
				new WSLangSetting("cenikPridejTypZbozi","Attributengruppe zuf\u00fcgen",null,"Attribute der gew\u00e4hlten Gruppe werden zugef\u00fcgt", "win/new.png",null,null,null),
				new WSLangSetting("zustatekNaKurzoru","Saldo",null,"Saldo der gew\u00e4hlten Eintragung wird abgebildet.", "win/computation.png",null,null,null),
				new WSLangSetting("nactiWorkflowDefinici", "Workflow einlesen", null, "Definition vom Workflow-Prozess wird eingelesen", "win/logs.png", null, null, null),
				new WSLangSetting("opravSkladKartu", "Lagerkarte umrechnen", null, "Gew\u00e4hlte Lagerkarte wird umgerechnet", "win/generate.png", null, null, null),
				new WSLangSetting("parovaniDobropisuj", "Gutschrift bilden", null, "W\u00e4hlen Sie diejenigen Belegposten, die in Gutschrift kommen","win/generate.png",null,null,null),
				new WSLangSetting("parovaniNavazDobropis", "Erstellen/Aufheben die Bindung der Gutschrift", null, "Es erm\u00f6glicht, die Gutschrift mit dem Beleg zu verbinden, auf welchen sie sich bezieht.","win/generate.png",null,null,null),
				new WSLangSetting("stavySkladu","Lagerbest\u00e4nde",null,"Tabelle mit Stand ME in allen Lagern wird abgebildet (F3)", "win/generate.png", null, null, null),
				new WSLangSetting("cislujBaliky","Paketlieferer - Nummerierung, Etiketten, XML",null,"Dialog f\u00fcr Bildung der Unterlagen f\u00fcr Lieferer - Paketnummer generieren, Etikettendruck, XML Generieren f\u00fcr Import in Lieferer-Applikation", "win/generate.png", null, null, null),
				new WSLangSetting("dopravciCiselniky","###Dopravci bal\u00edk\u016f - importovat \u010d\u00edseln\u00edky",null,"###Import ZIP archivu obsahuj\u00edc\u00ed \u010d\u00edseln\u00edky pro trasov\u00e1n\u00ed", "win/generate.png", null, null, null),
				new WSLangSetting("konVykDphXml","MwSt.-Kontrollausweis XML",null,"Generiert XML des MwSt.-Kontrollausweises", "win/generate.png", null, null, null),
				new WSLangSetting("uhradZapoctem","Bezahlen durch gegenseitige Aufrechnung",null,"Es bezahlt die Rechnung durch automatisierte gegenseitige Aufrechnung", "win/join.png",null, null, null),
				new WSLangSetting("loginDialogCServerSprava",null,null,"Verwaltung der Datenquellen","win/generate.png",null, null, null),
				new WSLangSetting("odeslatDokladEet","Absenden den Beleg nach EET",null,"Absenden den Beleg nach EET","win/generate.png",null,null,null),
				new WSLangSetting("eetOdeslatAction","Absenden die Belege nach EET",null,"Absenden die nicht abgesendeten Belege nach EET","win/generate.png",null,null,null),
				new WSLangSetting("eetDokladKomunikace","Anzeigen die Kommunikation EET",null,"Anzeigen die Kommunikation EET f\u00fcr ausgew\u00e4hlten Beleg","win/generate.png",null,null,null),
		};

		// Returns the array just built. The literal is evaluated on every call, so each caller
		// gets its own array and its own WSLangSetting objects. Changing one returned array has no
		// effect on the next call.
		return LANG_SETTINGS;
	}




    /**
     * Builds the button captions. Almost every entry fills only the key and the German text. A
     * handful also set the fourth slot: cenikPrepocitat, vybKliceVyber, vybKliceAktualizace,
     * dataPravaPravaPristupu and showDashboard. Some keys contain a dot, as in "sestava.zobrazit"
     * or "paromod.jenVar". They are plain strings here like any other key, so the dot carries no
     * meaning within this class.
     */
    public WSLangSetting[] getButtons() {

        // The texts of osCertNovyUvodServerRB and osCertNovyUvodDiskRB are wrapped in
        // <html><b>…</b></html>, and that markup is stored as part of the string. The key
        // "upominky" also occurs among the actions, and each array holds its own separate entry
        // for it. The trailing comma after the last entry is legal in a Java array initializer.
        // New entries can therefore be appended without editing the line above.
        final WSLangSetting[] LANG_SETTINGS = new WSLangSetting[]{
            new WSLangSetting("nastaveniSazbyDPH", "MWST.- Sätze", null, null, null, null, null, null),
            new WSLangSetting("nastaveniLogoNahore", "Logo oben", null, null, null, null, null, null),
            new WSLangSetting("nastaveniLogoVlevo", "Logo links", null, null, null, null, null, null),
            new WSLangSetting("nastaveniUprUcetObd", "Buchungsperiode", null, null, null, null, null, null),
            new WSLangSetting("nastaveniDoklRadyInterniDoklady", "Belegreihen für interne Belege", null, null, null, null, null, null),
            new WSLangSetting("nastaveniDoklRadyProPohledavky", "Belegreihen für Forderungen", null, null, null, null, null, null),
            new WSLangSetting("nastaveniDoklRadyProZavazky", "Belegreihen für Verbindlichkeiten", null, null, null, null, null, null),
            new WSLangSetting("nastaveniDoklRadyVydaneFaktury", "Belegreihen für ausgegebene Rechnungen", null, null, null, null, null, null),
            new WSLangSetting("nastaveniDoklRadyPrijateFaktury", "Belegreihen für angenommene Rechnungen", null, null, null, null, null, null),
            new WSLangSetting("nastaveniDoklRadyBanka", "Belegreihen für die Bank", null, null, null, null, null, null),
            new WSLangSetting("nastaveniDoklRadyPokladna", "Belegreihen für die Kasse", null, null, null, null, null, null),
            new WSLangSetting("nastaveniDoklRadySklad", "Belegreihen für das Lager", null, null, null, null, null, null),
            new WSLangSetting("nastaveniDoklRadyPpp", "Angenommene Anfragen", null, null, null, null, null, null),
            new WSLangSetting("nastaveniDoklRadyNav", "Ausgegebene Angebote", null, null, null, null, null, null),
            new WSLangSetting("nastaveniDoklRadyObp", "Angenommene Bestellungen", null, null, null, null, null, null),
            new WSLangSetting("nastaveniDoklRadyPpv", "Ausgegebene Anfragen", null, null, null, null, null, null),
            new WSLangSetting("nastaveniDoklRadyNap", "Angenommene Angebote", null, null, null, null, null, null),
            new WSLangSetting("nastaveniDoklRadyObv", "Ausgegebene Bestellungen", null, null, null, null, null, null),
            new WSLangSetting("nastaveniDoklRadyProdejna", "Belegreihen für die Verkaufsstelle", null, null, null, null, null, null),
            new WSLangSetting("nastaveniSmazLogo", "Logo abnehmen", null, null, null, null, null, null),
            new WSLangSetting("nastaveniSmazPodRaz", "abnehmen", null, null, null, null, null, null),
            new WSLangSetting("nastaveniPromitnout", "in folgende Einstellungen", null, null, null, null, null, null),
            new WSLangSetting("nastaveniNepromitat", "in aktuelle Einstellung", null, null, null, null, null, null),
            new WSLangSetting("nastaveniPrefixCtecky", "Präfix des EAN Lesers", null, null, null, null, null, null),
            new WSLangSetting("nastaveniZurnalButton", "Einschalten/ausschalten", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaVytvorCsFirmaBT", "Firma schaffen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaTestVytvorCsFirmaBT", "Testfirma schaffen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaMigraceBT", "Firma migrieren", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaNastaveniBT", "Einstellung von Firma ausfüllen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaUzivateleBT", "Weitere Benutzer schaffen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaUcetniObdobiBT", "Rechnungsperiode anpassen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaStrediskaBT", "Verwaltung von Kostenstellen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaUcetniRozvrhBT", "Verwaltung des Kontoplans", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaInterniDokladyBT", "Interne Belege", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaVydaneFakturyBT", "Ausgegebene Rechnungen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaPrijateFakturyBT", "Angenommene Rechnungen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaPohledavkyBT", "Forderungen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaZavazkyBT", "Verbindlichkeiten", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaSkladBT", "Lager", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaBankaBT", "Bank", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaPokladnaBT", "Kasse", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaKurzyMenBT", "Währungskurse eingeben", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaAdresarBT", "Adressbuch öffnen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaSkupinyFiremBT", "Firmengruppen öffnen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaKatalogBT", "Preisliste/Katalog öffnen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaSkupinyZboziBT", "Warengruppen öffnen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaSBankSpojBT", "Liste von Bankverbindungen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaSPokladnaBT", "Liste von Kassen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaSSkladBT", "Liste von Lagern", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaTInterniDokladyBT", "Typen von internen Belegen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaTVydaneFakturyBT", "Typen von ausgegebenen Rechnungen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaTPrijateFakturyBT", "Typen von angenommenen Rechnungen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaTPohledavkyBT", "Typen der Forderungen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaTZavazkyBT", "Typen von Verbindlichkeiten", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaTMajetekBT", "Typen von Vermögen", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaTLeasingBT", "Typen von Leasing", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaNastaveniKonecBT", "Einstellung der Firma öffnen", null, null, null, null, null, null),
            new WSLangSetting("vyberFirmyNovaFirmaBT", "neue Firma gründen", null, null, null, null, null, null),
            new WSLangSetting("vyberFirmyZvolitFirmuBT", "Firma wählen", null, null, null, null, null, null),
            new WSLangSetting("vyberFirmyPrejmenovat", "Umbenennen", null, null, null, null, null, null),
            new WSLangSetting("vyberFirmyOdpojit", "Firma abschalten", null, null, null, null, null, null),
            new WSLangSetting("vyberFirmyOdpojeneFirmy", "Abgeschaltete Firmen", null, null, null, null, null, null),
            new WSLangSetting("vyberFirmyObnovitFirmu", "Aus Vorauszahlung erneuern", null, null, null, null, null, null),
            new WSLangSetting("vyberFirmySmazatFirmu", "Firma löschen", null, null, null, null, null, null),
            new WSLangSetting("smazatFirmuZaloha", "Vorauszahlung durchführen", null, null, null, null, null, null),
            new WSLangSetting("spravaUcetnichObdobi", "Verwaltung der Rechnungsperioden", null, null, null, null, null, null),
            new WSLangSetting("odpojeneFirmyPripojit", "Anschließen", null, null, null, null, null, null),
            new WSLangSetting("odpojeneFirmySmazat", "löschen", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerDialogPridat", "Beifügen", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerDialogUpravit", "Anpassen", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerDialogOdebrat", "Abnehmen", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerDialogVychozi", "Ausgehend", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerDialogNalezt", "Finden", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerDialogNovyPridat", "Beifügen", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerDialogNovyUpravit", "Korrigieren", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradVyhledatFakturu", "Rechnung fsuchen", null, null, null, null, null, null),
            new WSLangSetting("parovaniZalohBanka", "Bank", null, null, null, null, null, null),
            new WSLangSetting("parovaniZalohPokladna", "Kasse", null, null, null, null, null, null),
            new WSLangSetting("parovaniZalohDoklad", "Beleg", null, null, null, null, null, null),
            new WSLangSetting("parovaniZalohPolozka", "Posten", null, null, null, null, null, null),
            new WSLangSetting("cenikPrepocitat", "umrechnen", null, "Verkaufspreise werden umgerechnet.", null, null, null, null),
            new WSLangSetting("prikazVyberDoklady", "Auswahl von Belegen zur Zahlung", null, null, null, null, null, null),
            new WSLangSetting("sestava.zobrazit", "Abbilden", null, null, null, null, null, null),
            new WSLangSetting("sestava.prepocitat", "Umrechnen", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaPrevodSkladu", "Übersicht Einkommensteuer - Abzugssteuer", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaDoklRadaProZavSplatKal", "Reihe der Verbindlichkeiten", null, null, null, null, null, null),
            new WSLangSetting("vybKliceSprava", "Verwaltung der Auswahlschlüssel", null, null, null, null, null, null),
            new WSLangSetting("vybKliceVyber", "Schlüssel anschließen", null, "Durch die Anbindung von Auswahlschlüsseln können Sie später die Daten nach den individuellen Kriterien filtern.", null, null, null, null),
            new WSLangSetting("vybKliceAktualizace", "Aktualisierung der Schilder", null, "Wenn Sie die Etiketten beifügen,können Sie später die Daten nach individuellen Kriterien filtern.", null, null, null, null),
            new WSLangSetting("prvniSpusteniVytvorit", "Benutzer gründen", null, null, null, null, null, null),
            new WSLangSetting("prvniSpusteniUkoncit", "Beenden", null, null, null, null, null, null),
            new WSLangSetting("prvniSpusteniNedelatNic", "Nichts machen", null, null, null, null, null, null),
            new WSLangSetting("prvniSpusteniSpustit", "Starten", null, null, null, null, null, null),
            new WSLangSetting("prvniSpusteniOpakovat", "Anmeldung wiederholen", null, null, null, null, null, null),
            new WSLangSetting("prvniSpusteniSpravaCS", "Verwaltung der Datenquellen", null, null, null, null, null, null),
            new WSLangSetting("prvniSpusteniZavrit", "Schließen", null, null, null, null, null, null),
            new WSLangSetting("pravaFirmaPovol", "Genehmige", null, null, null, null, null, null),
            new WSLangSetting("pravaFirmaZakaz", "Verbiete", null, null, null, null, null, null),
            new WSLangSetting("pravaFirmaPridej", "Füge von CS bei", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.pocitatNekatalogove", "Auch die Nicht-Katalogposten berechnen", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.vyloucitNeucetni", "Nicht buchhalterische Belege aussondern", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.sumaMesice", "Summen in einzelnen Monaten anzeigen", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaVse", "Alles auswählen", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaNic", "Alles abnehmen", null, null, null, null, null, null),
            new WSLangSetting("ulozit", "Speichern", null, null, null, null, null, null),
            new WSLangSetting("nastavServerSitovyZachovat", "Netzzugriff bewahren", null, null, null, null, null, null),
            new WSLangSetting("nastavServerSitovyVypnout", "Den Netzzugriff ausschalten", null, null, null, null, null, null),
            new WSLangSetting("dataPravaPravaPristupu", "Sichtbarkeit von Daten - Rechte", null, "Für den ausgewählten Benutzer stellen Sie eine Maske ein, die die Daten in allen Listen der Belege und der Belegtypen sehen und aktualisieren kann,", null, null, null, null),
            new WSLangSetting("osCertNovyUvodServerRB", "<html><b>Auf sicheren Lagerplatz im Server speichern.</b></html>", null, null, null, null, null, null),
            new WSLangSetting("osCertNovyUvodDiskRB", "<html><b>Das Zertifikat immer aus Ihrem Computer einlesen.</b></html>", null, null, null, null, null, null),
            new WSLangSetting("adrCertNovyImportovat", "importieren", null, null, null, null, null, null),
            new WSLangSetting("unlockCertOdemknout", "Schloss auflösen", null, null, null, null, null, null),
            new WSLangSetting("autCertNovyImportovat", "importieren", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardVyber", "Auswahl", null, null, null, null, null, null),
            new WSLangSetting("polDoklEvyrobniCisla", "Fabriknummern", null, null, null, null, null, null),
            new WSLangSetting("nastavHesloOk", "Kennwort ändern", null, null, null, null, null, null),
            new WSLangSetting("interObchWizUlozitHeslo", "Kennwort nicht vergessen", null, null, null, null, null, null),
            new WSLangSetting("interObchSynchCenSkl", "Preisliste und Lager", null, null, null, null, null, null),
            new WSLangSetting("interObchSynchOdObrazky", "auch Bilder absenden", null, null, null, null, null, null),
            new WSLangSetting("interObchSynchPrObrazky", "auch Bilder annehmen", null, null, null, null, null, null),
            new WSLangSetting("interObchSynchObjAdr", "Bestellungen und Adressbuch", null, null, null, null, null, null),
            new WSLangSetting("interObchSynchPrZmeny", "Änderungen akzeptieren", null, null, null, null, null, null),
            new WSLangSetting("interObchSynchPrVse", "alles akzeptieren", null, null, null, null, null, null),
            new WSLangSetting("interObchSynchOdZmeny", "Änderungen absenden", null, null, null, null, null, null),
            new WSLangSetting("interObchSynchOdVse", "alles absenden", null, null, null, null, null, null),
            new WSLangSetting("interObchPokrBezHesla", "fortschreiten", null, null, null, null, null, null),
            new WSLangSetting("interObchZadatHeslo", "Kennwort eingeben", null, null, null, null, null, null),
            new WSLangSetting("sestavaZaokrWiz.ok", "zurechnen", null, null, null, null, null, null),
            new WSLangSetting("sestavaZaokrWiz.storno", "ignorieren", null, null, null, null, null, null),
            new WSLangSetting("uzelEsmazatObrazek", "löschen", null, null, null, null, null, null),
            new WSLangSetting("oznacitVseBT", "alles markieren", null, null, null, null, null, null),
            new WSLangSetting("odznacitVseBT", "Markieren aufheben", null, null, null, null, null, null),
            new WSLangSetting("mapSkladEVseStred", "für alle Kostenstellen", null, null, null, null, null, null),
            new WSLangSetting("mapSkladEVybStred", "für ausgewählte", null, null, null, null, null, null),
            new WSLangSetting("mapSkladEVseZbozi", "für alle Waren", null, null, null, null, null, null),
            new WSLangSetting("mapSkladESkupZboz", "für Warengruppe", null, null, null, null, null, null),
            new WSLangSetting("mapSkladECenik", "für Preislistenposten", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprPridavat", "Neue beifügen", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprMazat", "Löschen", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprStorno", "Stornieren", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprMenit", "Bestehende ändern", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprSlevaZmenaCeny", "Preisnachlass und Preisänderung genehmigen", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprSumace", "Summierung", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprNakupCena", "Einkaufspreis sehen", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprMenitZauctovani", "Verrechnung ändern", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprMenitTuo", "Verrechnungsvorschrift ändern", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprKusovnik", "Stückliste", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprExport", "Export", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprImport", "Import", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprOteviratDetail", "Detail öffnen", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprSloupce", "Spalter ändern", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprSluzby", "Dienstleistungen", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprVazby", "Bindungen", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprHromZmeny", "Sammeländerungen", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprGenerovatZeSmluv", "Rechnungen aus Verträgen generieren", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprPodepsatFaktury", "Rechnungen unterschreiben", null, null, null, null, null, null),
            new WSLangSetting("pristPravaUprProdejPodMinMarzi", "Unter Minimalmarge verkaufen", null, null, null, null, null, null),
            new WSLangSetting("priznaniDphPapirove", "MwSt. Erklärung auf Papier", null, null, null, null, null, null),
            new WSLangSetting("priznaniDphElektronicky", "Elektronische MwSt. Erklärung im Format für elektronische Annahmestelle", null, null, null, null, null, null),
            new WSLangSetting("priznaniDphElektronickySlovensko", "Elektronisch im Format für die Applikation eDANE", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.radne", "Ordnungsmäßige MwSt.- Erklärung", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.dodatecne", "Nachträgliche MwSt.- Erklärung", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.opravne", "Korrigierte MwSt.-Erklärung", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.radneOpravne", "Ordnungsmäßige korrigierte MwSt.-Erklärung", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.dodatecneOpravne", "Nachträgliche korrigierte MwSt.-Erklärung", null, null, null, null, null, null),
            new WSLangSetting("upominkyVyberUpominku", "Auswahl der Mahnung", null, null, null, null, null, null),
            new WSLangSetting("upominkyUpravUpominku", "Die Mahnung vor dem Druck bearbeiten", null, null, null, null, null, null),
            new WSLangSetting("upominkyZapsat", "Eintragen", null, null, null, null, null, null),
            new WSLangSetting("upominkyNezapisovat", "Nicht eintragen", null, null, null, null, null, null),
            new WSLangSetting("zapocty.vyberDokladuBTN", "Wählen Sie Belege aus.", null, null, null, null, null, null),
            new WSLangSetting("zapocty.pomociPruvodce", "Mit Leitfaden", null, null, null, null, null, null),
            new WSLangSetting("zapocty.rucne", "Manuell", null, null, null, null, null, null),
            new WSLangSetting("upominky", "Mahnungen", null, null, null, null, null, null),
            new WSLangSetting("stromCenikOdpojit", "Abschalten", null, null, null, null, null, null),
            new WSLangSetting("stromCenikPripojit", "anschließen", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjRezOtevrit", "Beleg öffnen", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjRezUlozit", "Speichern", null, null, null, null, null, null),
            new WSLangSetting("csCreateCompany", "Firmen gründen", null, null, null, null, null, null),
            new WSLangSetting("csManageAll", "Alle Firmen betreten", null, null, null, null, null, null),
            new WSLangSetting("csCreateUser", "Den Benutzer gründen", null, null, null, null, null, null),
            new WSLangSetting("csChangePassword", "Benutzerkennwort ändern", null, null, null, null, null, null),
            new WSLangSetting("csDeleteCompany", "Firmen löschen", null, null, null, null, null, null),
            new WSLangSetting("csGrantPermission", "Berechtigungen zuteilen", null, null, null, null, null, null),
            new WSLangSetting("csLicenseMgmt", "Lizenzen verwalten", null, null, null, null, null, null),
            new WSLangSetting("migraceFiremMigruj", "Firmen migrieren", null, null, null, null, null, null),
            new WSLangSetting("intrWizardPolozky", "Die in Intrastat eintretenden Posten", null, null, null, null, null, null),
            new WSLangSetting("intrWizardRadky", "Zeilen von Intrastat", null, null, null, null, null, null),
            new WSLangSetting("intrWizardVykaz", "Bericht für Intrastat", null, null, null, null, null, null),
            new WSLangSetting("intrWizardIdes", "Daten für Programm IDES", null, null, null, null, null, null),
            new WSLangSetting("intrWizardIstat", "Daten im CSV Format Instat", null, null, null, null, null, null),
            new WSLangSetting("intrWizardXls", "Daten im Format Excel", null, null, null, null, null, null),
            new WSLangSetting("intrWizardXml", "Daten im XML Format", null, null, null, null, null, null),
            new WSLangSetting("intrWizardIntrastatCS", "Daten für Intrastat-CS Programm", null, null, null, null, null, null),
            new WSLangSetting("intrWizardPrijem", "Wareneingang", null, null, null, null, null, null),
            new WSLangSetting("intrWizardVydej", "Warenausgabe", null, null, null, null, null, null),
            new WSLangSetting("scannerDoubleSided", "Beiderseits", null, null, null, null, null, null),
            new WSLangSetting("dokladRozuctovaniNakladu.podleCenyButton", "nach dem Preis", null, null, null, null, null, null),
            new WSLangSetting("dokladRozuctovaniNakladu.podleKusuButton", "nach der Stückzahl", null, null, null, null, null, null),
            new WSLangSetting("dokladRozuctovani.pridatPolozku", "Posten zufügen", null, null, null, null, null, null),
            new WSLangSetting("dotazVlozParam", "Parameter einlegen", null, null, null, null, null, null),
            new WSLangSetting("dotazVytvorParam", "Parameter bilden", null, null, null, null, null, null),
            new WSLangSetting("dotazCreateProps", "Eigenschaften bilden", null, null, null, null, null, null),
            new WSLangSetting("dotazSpustitDotaz", "Frage starten", null, null, null, null, null, null),
            new WSLangSetting("paromod.varCasUcet", "nach var. Symbol, Summe und Konto paaren", null, null, null, null, null, null),
            new WSLangSetting("paromod.varCas", "nach dem var. Symbol und der Summe paaren", null, null, null, null, null, null),
            new WSLangSetting("paromod.jenVar", "nach variablem Symbol paaren", null, null, null, null, null, null),
            new WSLangSetting("paromod.jenCastka", "anschließen - paaren, wenn die Summe übereinstimmt und var. Symbol nicht übereinstimmt", null, null, null, null, null, null),
            new WSLangSetting("paromod.jenUcet", "anschließen - nach Kontonummer paaren, var. Symbol und Summen stimmen nicht überein", null, null, null, null, null, null),
            new WSLangSetting("kasaUlozit", "Speichern", null, null, null, null, null, null),
            new WSLangSetting("kasaUpresnit", "Annähern", null, null, null, null, null, null),
            new WSLangSetting("kasaUhradit", "Zahlung", null, null, null, null, null, null),
            new WSLangSetting("kasaNaFakturu", "Auf Rechnung überführen", null, null, null, null, null, null),
            new WSLangSetting("dphPren.dodavatel", "Lieferant", null, null, null, null, null, null),
            new WSLangSetting("dphPren.odberatel", "Abnehmer", null, null, null, null, null, null),
            new WSLangSetting("mesicne", "monatlich", null, null, null, null, null, null),
            new WSLangSetting("ctvrtletne", "für Quartal", null, null, null, null, null, null),
            new WSLangSetting("zaObdobi", "für Periode", null, null, null, null, null, null),
            new WSLangSetting("cenyView.firma", "Für Firma:", null, null, null, null, null, null),
            new WSLangSetting("cenyView.skupCen", "Für Preislistengruppe:", null, null, null, null, null, null),
            new WSLangSetting("migS3ucDenik", "Kontobuch migrieren", null, null, null, null, null, null),
            new WSLangSetting("migS3PocStavy", "Anfangskontostände migrieren", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.seZustatky", "Kontobewegungen mit Saldo", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.sFiltraci", "Kontobewegungen mit größeren Möglichkeiten der Filterung", null, null, null, null, null, null),
            new WSLangSetting("prevestNaDe", "Buchungsform überführen", null, null, null, null, null, null),
            new WSLangSetting("saldoKdatu.uctovaniRB", "Buchung", null, null, null, null, null, null),
            new WSLangSetting("saldoKdatu.vystaveniRB", "Ausstellung", null, null, null, null, null, null),
            new WSLangSetting("zauctovaniProdejek.tisk", "Gebildeten Kassenbeleg drucken (Report muss an der Kasse ausgewählt sein)", null, null, null, null, null, null),
            new WSLangSetting("zauctovaniProdejek.denniUzavPokl", "Durchführen an der Kasse den Tagesabschluss", null, null, null, null, null, null),
            new WSLangSetting("vazbaTyp.rucni", "Manuell gebildete Bindung", null, null, null, null, null, null),
            new WSLangSetting("vazbaTyp.automaticka", "Automatisch gebildete Bindung", null, null, null, null, null, null),
            new WSLangSetting("ekokomVykaz.papirove", "Postenübersicht", null, null, null, null, null, null),
            new WSLangSetting("ekokomVykaz.elektronicky", "Elektronisch im Format 602 filler", null, null, null, null, null, null),
            new WSLangSetting("odberatelE.proVsechny", "Für alle Firmen:", null, null, null, null, null, null),
            new WSLangSetting("odberatelE.proFirmu", "Für die Firma:", null, null, null, null, null, null),
            new WSLangSetting("odberatelE.proCenSkup", "Für die Preislistengruppe:", null, null, null, null, null, null),
            new WSLangSetting("realObjHrom.sklStop", "Bestellung nicht automatisch in Rechnung stellen", null, null, null, null, null, null),
            new WSLangSetting("realObjHrom.sklNefak", "Bestellung automatisch in Rechnung stellen, aber ohne Lagerbelege", null, null, null, null, null, null),
            new WSLangSetting("realObjHrom.sklFak", "In Rechnung stellen einschl. der verbundenen Belege", null, null, null, null, null, null),
            new WSLangSetting("realObjHrom.zalNeodp", "Bestellung automatisch in Rechnung stellen, aber ohne Abzug der Vorschüsse", null, null, null, null, null, null),
            new WSLangSetting("realObjHrom.zalOdp", "In Rechnung stellen einschl. der verbundenen Vorschüsse", null, null, null, null, null, null),
            new WSLangSetting("cislujBaliky.tisk", "Etikettendruck für Pakete", null, null, null, null, null, null),
            new WSLangSetting("cislujBaliky.export", "Export von Paketinformationen nach XML", null, null, null, null, null, null),
            new WSLangSetting("loggedOutIgnorovat", "Fortsetzen die Arbeit", null, null, null, null, null, null),
            new WSLangSetting("loggedOutUkoncit", "Beenden die Anwendung", null, null, null, null, null, null),
            new WSLangSetting("datoveZdrojeRucne", "Manuell einstellen", null, null, null, null, null, null),
            new WSLangSetting("activationDialogNahrat", "Datei uploaden", null, null, null, null, null, null),
            new WSLangSetting("poskoditData", "Daten beschädigen", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.rezimEURB", "EU-Regime", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.rezimNonEURB", "Non-EU-Regime", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.polozkyRB", "In die Erklärung eintretende Posten", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.radkyRB", "Zeilen der Erklärung", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.xmlRB", "Erklärung in XML", null, null, null, null, null, null),
            new WSLangSetting("ebanVyberBT", "Auswählen", null, null, null, null, null, null),
            new WSLangSetting("ebanCancelBT", "Stornieren", null, null, null, null, null, null),
            new WSLangSetting("rezimRezervaci.rucni", "Nur manuell", null, null, null, null, null, null),
            new WSLangSetting("rezimRezervaci.zObj", "Bei Bestellaufnahme automatisch", null, null, null, null, null, null),
            new WSLangSetting("rezimRezervaci.zObjPriNaskladneni", "Bei der Bestellaufnahme und bei der Warenbestellung automatisch", null, null, null, null, null, null),
            new WSLangSetting("showDashboard", "Anzeigen", null, "Liste anzeigen", null, null, null, null),

        };
        // As with the actions, a fresh array with newly constructed entries is returned on every
        // call, and this class keeps no copy.
        return LANG_SETTINGS;
    }


    /**
     * German texts for dialog titles and prompts.
     */
    public WSLangSetting[] getDialogs() {
        // Every entry in this array fills only the key and the text, and the remaining six slots
        // are null. Some keys also appear in other arrays with different wording. For example,
        // dokladRozuctovaniNakladu reads "Die Nebenkosten auf Lager verteilen" as an action but
        // "Nebenkosten für Lager kalkulieren" here. konektorWizTitle and konektorETitle reappear
        // among the labels, and parovaniUhradRucne appears among the actions. Each array keeps its
        // own entry for such keys. The last entry here has no trailing comma, so appending one
        // means adding a comma after it first.
        final WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting("doklIntZvolteTypDokladuZauctovaniKurzRozdilu", "Wählen Sie den Belegtyp für die Verbuchung der Kursdifferenz ...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteTypDokladuZauctovaniKurzZisku", "Wählen Sie den Belegtyp für die Verbuchung des Kursgewinns ...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteTypDokladuZauctovaniKurzZtraty", "Wählen Sie den Belegtyp für die Verbuchung des Kursverlustes ...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteTypDokladuZauctovaniZbytku", "Wählen Sie den Belegtyp für die Verbuchung des Restes ...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteTypDokladuZauctovaniZbytkuZisku", "Wählen Sie den Belegtyp für die Verbuchung des Restes...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteTypDokladuZauctovaniZbytkuZtraty", "Wählen Sie den Belegtyp für Verbuchung des Verlustrestes ...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteTypDokladuZauctovaniPreplatku", "Wählen Sie den Belegtyp für Verbuchung der Mehrzahlung ...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteRaduZauctovaniKurzRozdilu", "Wählen Sie die Belegreihe für die Verbuchung der Kursdifferenz ...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteRaduZauctovaniKurzZisku", "Wählen Sie die Belegreihe für die Verbuchung des Kursgewinns ...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteRaduZauctovaniKurzZtraty", "Wählen Sie die Belegreihe für die Verbuchung des Kursverlustes ...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteRaduZauctovaniZbytku", "Wählen Sie die Belegreihe für die Verbuchung des Restes ...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteRaduZauctovaniZbytkuZisku", "Wählen Sie die Belegreihe für die Verbuchung des Gewinnrestes ...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteRaduZauctovaniZbytkuZtraty", "Wählen Sie die Belegreihe für Verbuchung des Verlustrestes...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteRaduZauctovaniPreplatku", "Wählen Sie die Belegreihe für Verbuchung der Mehrzahlung...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteTypDoklZDD", "Wählen Sie den Belegtyp für die Bildung des Vorschusssteuerbeleges ...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteRaduZDD", "Wählen Sie die Belegreihe für die Bildung des Vorschusssteuerbeleges ...", null, null, null, null, null, null),
                new WSLangSetting("doklIntZvolteClenDphZDD", "Wählen Sie die MwSt. - Zeile für die Bildung des Vorschusssteuerbeleges ...", null, null, null, null, null, null),
                new WSLangSetting("zvoltePokladnu", "Wählen Sie die Kasse ...", null, null, null, null, null, null),
                new WSLangSetting("zvolteDoklRadu", "Wählen Sie die Belegreihe ...", null, null, null, null, null, null),
                new WSLangSetting("zvolteTypDokl", "Wählen Sie den Belegtyp ...", null, null, null, null, null, null),
                new WSLangSetting("zvolteClenDph", "Wählen Sie die MwSt. - Zeile ...", null, null, null, null, null, null),
                new WSLangSetting("nastaveniFirmy", "Leitfaden für die Einstellung der Firma", null, null, null, null, null, null),
                new WSLangSetting("pravaKFirme", "Einstellung der Rechte zur Firma", null, null, null, null, null, null),
                new WSLangSetting("vytvorNastaveniNadpis", "Bildung/Aktualisierung der Einstellung", null, null, null, null, null, null),
                new WSLangSetting("sestavaWizTitle", "Präzisierung der Platzierung von Kontos in der Zusammenstellung", null, null, null, null, null, null),
                new WSLangSetting("uzaverkaWizTitle", "Leitfaden für den Abschluss der Buchungsperiode", null, null, null, null, null, null),
                new WSLangSetting("castkyDaneTitle", "Wählen Sie, in welche Steuer der Betrag gehört ...", null, null, null, null, null, null),
                new WSLangSetting("zadejteKurzyKMenam", "Geben Sie die Kurse zu den Währungen ein ...", null, null, null, null, null, null),
                new WSLangSetting("skladKartyVyberProVynechani", "Wählen Sie die Lagerkarten aus, die auszulassen sind...", null, null, null, null, null, null),
                new WSLangSetting("vyberSkladu", "Lagerauswahl", null, null, null, null, null, null),
                new WSLangSetting("obnoveniFirmy", "Erneuerung der Firma", null, null, null, null, null, null),
                new WSLangSetting("obchodGenerZalohaTitle", "Eingabe der Vorschusssumme", null, null, null, null, null, null),
                new WSLangSetting("obchodGenerFakturaTitle", "Auswahl der Posten für die Realisierung", null, null, null, null, null, null),
                new WSLangSetting("obchodGenerFakturaTitleDobropis", "Auswahl der Posten und der Menge für Gutschriftbildung/korrigierten Steuerbeleg", null, null, null, null, null, null),
                new WSLangSetting("obchodGenerHromObjTitle", "Auswahl von Waren für Bestellung", null, null, null, null, null, null),
                new WSLangSetting("obchodGenerHromPopTitle", "Auswahl der Waren für Anfrage", null, null, null, null, null, null),
                new WSLangSetting("obchodGenerRezervaceTitle", "Auswahl von Waren für Reservierung", null, null, null, null, null, null),
                new WSLangSetting("osCertNovyTitle", "Bildung des neuen Zertifikats - Führer", null, null, null, null, null, null),
                new WSLangSetting("adrCertNovyTitle", "Das Zertifikat dem Adressbuch beifügen", null, null, null, null, null, null),
                new WSLangSetting("autCertNovyTitle", "Zertifizierungsautorität beifügen", null, null, null, null, null, null),
                new WSLangSetting("unlockCertDialog", "ungültiges Kennwort", null, null, null, null, null, null),
                new WSLangSetting("isDocImportTitle", "Import der Rechnung aus dem elektronischen Format ISDOC", null, null, null, null, null, null),
                new WSLangSetting("isDocExportCertifikat", "Auswahl von Zertifikat für Unterschrift der exportierten ISDOC Dokumente.", null, null, null, null, null, null),
                new WSLangSetting("dokumentExportCertifikat", "Auswahl des Zertifikats für Unterschrift des Dokuments.", null, null, null, null, null, null),
                new WSLangSetting("prilohaNovyTitle", "Anlage beilegen", null, null, null, null, null, null),
                new WSLangSetting("konektorWizTitle", "Leitfaden für den Anschluss von neuem Konnektor", null, null, null, null, null, null),
                new WSLangSetting("konektorETitle", "Einstellung von Konnektor", null, null, null, null, null, null),
                new WSLangSetting("konektorSynchTitle", "Synchronisierung von Konnektor", null, null, null, null, null, null),
                new WSLangSetting("chooserSkupinZbozi", "Auswahl von Warengruppen", null, null, null, null, null, null),
                new WSLangSetting("chooserOsob", "Auswahl der Personen", null, null, null, null, null, null),
                new WSLangSetting("interObchSynchTitle", "Synchronisierung mit dem Online - Shop", null, null, null, null, null, null),
                new WSLangSetting("sestavaZaokrWizTitle", "Auswahl der Zeile für Zurechnung des Unterschiedes", null, null, null, null, null, null),
                new WSLangSetting("hotovUhrCastkaTitle", "Leitfaden für die Bargeldzahlung", null, null, null, null, null, null),
                new WSLangSetting("adresarAktInternetTitle", "Aktualisierung per Internet", null, null, null, null, null, null),
                new WSLangSetting("odpocetZalohyCastkaTitle", "Wahl der Summe für Abzug", null, null, null, null, null, null),
                new WSLangSetting("dokladKorekceCastek", "Abrundung der Belegpreise", null, null, null, null, null, null),
                new WSLangSetting("dokladKorekceTuzCastek", "Korrektur der Preise in der inländischen Währung", null, null, null, null, null, null),
                new WSLangSetting("dokladRozuctovaniNakladu", "Nebenkosten für Lager kalkulieren", null, null, null, null, null, null),
                new WSLangSetting("dokladRozuctovaniNakladuIntrastat", "Nebenkostenverteilung für Intrastat", null, null, null, null, null, null),
                new WSLangSetting("dokladRozuctovaniDokladu", "Kostenverteilung von Beleg", null, null, null, null, null, null),
                new WSLangSetting("zauctovaniProdejekWizard", "Begleiter durch die Verbuchung der Verkaufsbelege", null, null, null, null, null, null),
                new WSLangSetting("upominkyTitle", "Begleiter durch Generieren der Mahnungen", null, null, null, null, null, null),
                new WSLangSetting("upominkaVyber", "Wählen Sie die Mahnung aus", null, null, null, null, null, null),
                new WSLangSetting("parovaniUhradRucne", "Manuelle Bildung der Bindung der Zahlung", null, null, null, null, null, null),
                new WSLangSetting("parovaniUhradAutoParomod", "Automatische Bildung der Zahlungsbindung", null, null, null, null, null, null),
                new WSLangSetting("generovaniIntrastat", "Generieren von Intrastat", null, null, null, null, null, null),
                new WSLangSetting("doplneniVyrCisel", "Ergänzung der Fabriknummern", null, null, null, null, null, null),
                new WSLangSetting("importObpEDIVyberSklad", "Geben Sie das Lager der Posten der angenommenen Bestellungen ein", null, null, null, null, null, null),
                new WSLangSetting("sumStavSkladuTitle", "Summen vom Lagerbestand", null, null, null, null, null, null),
                new WSLangSetting("dotaz.mistaPouziti", "Anwendungsstellen", null, null, null, null, null, null),
                new WSLangSetting("vazbaVytvorWizard", "Neue Bindung schaffen", null, null, null, null, null, null),
                new WSLangSetting("vazbaDoklMulti", "Bindungen", null, null, null, null, null, null),
                new WSLangSetting("cislujBalikyWizard", "Begleiter durch Paket-Nummerierung", null, null, null, null, null, null),
                new WSLangSetting("specialniSluzbyWizard", "Spezielle Transportdienstleistungen", null, null, null, null, null, null),
                new WSLangSetting("doklOdeslatEet", "Absendung von Erlösen nach EET", null, null, null, null, null, null)
        };
        // Returns the dialog array built above. A new array and new entries are produced on each
        // call.
        return LANG_SETTINGS;
    }


	/**
	 * Builds the largest array: panel captions, field labels, filter texts, wizard prompts and
	 * longer explanatory paragraphs. Most entries fill only the key and the text. A few, such as
	 * faAdresaPN, dokladEBUvodPN, dokladEBPrilohyPN and the typOrganizace entries, also fill the
	 * fourth slot. Several texts carry the tokens %p and %currency-symbol, which are stored
	 * verbatim. Nothing in this class replaces them.
	 */
	public WSLangSetting[] getLabels() {

		// Texts needing line breaks use one of two forms. Some use <br> inside an <html> wrapper,
		// as in smazatFirmuText. Others use \n in a plain string, as in realObjHrom.info and
		// sestavaZaokrWiz.info2. Both forms are kept exactly as written. Embedded double quotes
		// are escaped with a backslash, as in polDoklInfoKopirovaniUctu and cenikInfoSklad. Keys
		// are grouped loosely by prefix, for example ucetniDenik., podkladyDph., poSplatnosti.,
		// the filter entries and formaDopravySpecSluzby. A new label for an existing screen
		// therefore sits most naturally beside its prefix group. The last entry has no trailing
		// comma.
		WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {

				new WSLangSetting("uctoPN", "Buchung", null, null, null, null, null, null),

				new WSLangSetting("uctoADphPN", "Verbuchung und MwSt. Zeile", null, null, null, null, null, null),

				new WSLangSetting("dePN", "Steuerevidenz", null, null, null, null, null, null),

				new WSLangSetting("radekDphPN", "MwSt. Zeile", null, null, null, null, null, null),

				new WSLangSetting("specifDokladuPN", "Spezifikation der Belege", null, null, null, null, null, null),

				new WSLangSetting("fakturacePN", "Fakturierung:", null, null, null, null, null, null),

				new WSLangSetting("zatrideniPN", "Eingliederung", null, null, null, null, null, null),

				new WSLangSetting("intrastatPN", "Intrastat", null, null, null, null, null, null),

				new WSLangSetting("intrHraniceMaleHodnotyLB", "Limit für Kleinwertsendung [CZK]:", null, null, null,
						null, null, null),

				new WSLangSetting("zodpOsobaPN", "Zuständige Person:", null, null, null, null, null, null),

				new WSLangSetting("textyDokladPN", "Text für den Beleg", null, null, null, null, null, null),

				new WSLangSetting("textyPN", "Texte", null, null, null, null, null, null),

				new WSLangSetting("spravaPN", "Verwaltung", null, null, null, null, null, null),

				new WSLangSetting("poznamka", "Vermerk", null, null, null, null, null, null),

				new WSLangSetting("adresaPN", "Adresse", null, null, null, null, null, null),

				new WSLangSetting("faAdresaPN", "Postanschrift", null,
						"Postanschrift, an die die Rechnung geliefert werden soll.", null, null, null, null),

				new WSLangSetting("bankaPN", "Bank", null, null, null, null, null, null),

				new WSLangSetting("bankaPokladnaPN", "Bank/Kasse", null, null, null, null, null, null),

				new WSLangSetting("zaklInformacePN", "Grundinfos", null, null, null, null, null, null),

				new WSLangSetting("dalsiInformacePN", "Weitere Informationen", null, null, null, null, null, null),

				new WSLangSetting("sestavaPN", "Zusammenstellungen", null, null, null, null, null, null),

				new WSLangSetting("firmaPN", "Firma", null, null, null, null, null, null),

				new WSLangSetting("dodavatelPN", "Lieferant", null, null, null, null, null, null),

				new WSLangSetting("odberatelPN", "Abnehmer", null, null, null, null, null, null),

				new WSLangSetting("dodavatel_odberatelPN", "Lieferant/Abnehmer", null, null, null, null, null, null),

				new WSLangSetting("legislativaPN", "Legislative", null, null, null, null, null, null),

				new WSLangSetting("fakturaPN", "Rechnung", null, null, null, null, null, null),

				new WSLangSetting("typyDokladuProdejPN", "Belegtypen für automatische Generierung", null, null, null,
						null, null, null),

				new WSLangSetting("prodejPN", "Verkauf", null, null, null, null, null, null),

				new WSLangSetting("logoPN", "Logo", null, null, null, null, null, null),

				new WSLangSetting("podRazPN", "Unterschrift und Firmenstempel", null, null, null, null, null, null),

				new WSLangSetting("penizePN", "Geld", null, null, null, null, null, null),

				new WSLangSetting("zboziPN", "Waren", null, null, null, null, null, null),

				new WSLangSetting("nakupPN", "Einkauf", null, null, null, null, null, null),

				new WSLangSetting("prodejnaPN", "Verkaufsstelle", null, null, null, null, null, null),

				new WSLangSetting("adresarPN", "Verzeichnis", null, null, null, null, null, null),

				new WSLangSetting("ucetnictviPN", "Buchhaltung", null, null, null, null, null, null),

				new WSLangSetting("logoNahledPN", "Datensicht", null, null, null, null, null, null),

				new WSLangSetting("zakladniPN", "Grund", null, null, null, null, null, null),

				new WSLangSetting("hlavniPN", "Haupt", null, null, null, null, null, null),

				new WSLangSetting("generacePN", "Einstellung vom Generieren:", null, null, null, null, null, null),

				new WSLangSetting("typDoklEBzaokrouhleniObPN", "Abrundungsart", null, null, null, null, null, null),

				new WSLangSetting("typUcOpPN", "Buchungsvorschriften", null, null, null, null, null, null),

				new WSLangSetting("informaceBankaPN", "Information über die Bank", null, null, null, null, null, null),

				new WSLangSetting("elektronickaBankaPN", "Elektronische Bank", null, null, null, null, null, null),

				new WSLangSetting("typyDokladuPN", "Belegtypen", null, null, null, null, null, null),

				new WSLangSetting("uctyAutOperacePN", "Konten für automatische Transaktionen", null, null, null, null,
						null, null),

				new WSLangSetting("zvlRezimAOPN", "Sonderregime der MwSt.", null, null, null, null, null, null),

				new WSLangSetting("onlineBankaPN", "Online", null, null, null, null, null, null),

				new WSLangSetting("exportExportovatStornovane", "Auch stornierte Belege exportieren", null, null, null,
						null, null, null),

				new WSLangSetting("specifikacePN", "Spezifikation", null, null, null, null, null, null),

				new WSLangSetting("dalsiSpecifikacePN", "Weitere Spezifizierung", null, null, null, null, null, null),

				new WSLangSetting("internetPN", "Internet", null, null, null, null, null, null),

				new WSLangSetting("cenotvorbaPN", "Preisbildung", null, null, null, null, null, null),

				new WSLangSetting("upresneniPN", "Präzisierung", null, null, null, null, null, null),

				new WSLangSetting("hladinaPN", "Niveau", null, null, null, null, null, null),

				new WSLangSetting("popisPN", "Beschreibung", null, null, null, null, null, null),

				new WSLangSetting("poznamkaPN", "Vermerk", null, null, null, null, null, null),

				new WSLangSetting("klicePN", "Schlüssel", null, null, null, null, null, null),

				new WSLangSetting("souhrnInfoPN", "Zusammenfassende Infos", null, null, null, null, null, null),

				new WSLangSetting("dokladEBHlavniPN", "Haupt", null, null, null, null, null, null),
				new WSLangSetting("dokladEBHlavniBaPN", "Haupt", null, null, null, null, null, null),
				new WSLangSetting("dokladEBHlavniObPN", "Haupt", null, null, null, null, null, null),

				new WSLangSetting("dokladEBDoplnekPN", "Ergänzung", null, null, null, null, null, null),

				new WSLangSetting("dokladEBUpominkyPN", "Mahnungen", null, null, null, null, null, null),

				new WSLangSetting("dokladEBPoznamPN", "Vermerk", null, null, null, null, null, null),

				new WSLangSetting("dokladEBUvodPN", "Einleitung", null, "Einleitungstext vor den Belegposten gedruckt",
						null, null, null, null),

				new WSLangSetting("dokladEBZaverPN", "Schluss", null, "Schlusstext hinter den Belegposten gedruckt",
						null, null, null, null),

				new WSLangSetting("dokladEBPrilohyPN", "Anlagen", null, "die zu dem Beleg beigelegten Anlagen", null,
						null, null, null),

				new WSLangSetting("pridaniPrilohyOdkazVyzva", "Geben Sie den Link zur Anlage ein:", null, null, null,
						null, null, null),

				new WSLangSetting("dokladEBMurPN", "Bestimmung", null, null, null, null, null, null),

				new WSLangSetting("dokladEBBanSpojVfPN", "Bankverbindung", null, null, null, null, null, null),

				new WSLangSetting("dokladEBUcetAdresar", "Firmenkonto", null, null, null, null, null, null),

				new WSLangSetting("dokladEBUcetDodavatele", "Konto des Lieferanten", null, null, null, null, null, null),

				new WSLangSetting("dokladEBUcetOdberatele", "Abnehmerkonto", null, null, null, null, null, null),

				new WSLangSetting("dokladEBPlatbaNaUcet", "Zahlung aufs Konto", null, null, null, null, null, null),

				new WSLangSetting("dokladEBPlatbaZUctu", "Zahlung vom Konto", null, null, null, null, null, null),

				new WSLangSetting("dokladEBKcPN", "%currency-symbol", null, null, null, null, null, null),

				new WSLangSetting("dokladEBMenaPN", "Währung", null, null, null, null, null, null),

				new WSLangSetting("dokladEBEetPN", "EET", null, null, null, null, null, null),

				new WSLangSetting("dokladSkladPN", "Lager", null, null, null, null, null, null),

				new WSLangSetting("kontaktyPN", "Kontakte", null, null, null, null, null, null),

				new WSLangSetting("osobyPN", "Personen", null, null, null, null, null, null),

				new WSLangSetting("kontaktyDetailPN", "Kontaktdetail", null, null, null, null, null, null),

				new WSLangSetting("dokladEBSmerKodAKonstSym", "Richtungscode, Konstantes Symbol", null, null, null,
						null, null, null),

				new WSLangSetting("dokladEB.vcetneDph", "Inkl. MwSt.:", null, null, null, null, null, null),

				new WSLangSetting("dokladEB.suma", "Summe", null, null, null, null, null, null),

				new WSLangSetting("dokladEBHlavicka", "Belegkopf", null, null, null, null, null, null),

				new WSLangSetting("dokladEBPolozky", "Posten", null, null, null, null, null, null),

				new WSLangSetting("dokladEBIntUcty", "Kontos", null, null, null, null, null, null),

				new WSLangSetting("polDoklUcet...", "Konto ...", null, null, null, null, null, null),

				new WSLangSetting("polDoklCenaCelkem", "Preis insgesamt", null, null, null, null, null, null),

				new WSLangSetting("polDoklTvorbaCenyZaMJ", "Preisgestaltung für ME", null, null, null, null, null,
						null),

				new WSLangSetting("polDoklKopirovatZDokladu", "Vom Beleg kopieren ...", null, null, null, null, null,
						null),

				new WSLangSetting("polDoklZaokrouhleni...", "Aufrunden...", null, null, null, null, null, null),

				new WSLangSetting("polDoklInfoKopirovaniUctu",
						"Wenn Sie das Ankreuzen beim betreffenden Konto, bei der Kostenstelle oder beim Auftrag auflösen, können Sie einen anderen Wert beifügen, als er im Belegkopf liegt. Bei der Wertänderung im Belegkopf werden nur die Werte umgeschrieben, bei denen \"Kopieren aus ...\" angekreuzt ist.",
						null, null, null, null, null, null),

				new WSLangSetting("polDoklInfoVybratSklad",
						"Durch die Lagerauswahl filtern Sie die Liste der Preisliste/des Katalogs. Die Rechnungsposten können verschiedene Lager enthalten.",
						null, null, null, null, null, null),

				new WSLangSetting("polDoklSkladMj", "Lagerbestand", null, null, null, null, null, null),

				new WSLangSetting("polDoklSkladMjRezer", "Lager verfügbar", null, null, null, null, null, null),

				new WSLangSetting("polDoklSkladRezMj", "reserviert", null, null, null, null, null, null),

				new WSLangSetting("typDoklEBUctoPN", "Buchung", null, null, null, null, null, null),

				new WSLangSetting("typDoklEBZaokrouhleni", "Aufrundungsart", null, null, null, null, null, null),

				new WSLangSetting("polDoklE.hlavniTab", "Haupt", null, null, null, null, null, null),

				new WSLangSetting("polDoklE.upresneniTab", "Buchung/Präzisierung", null, null, null, null, null, null),

				new WSLangSetting("polObchE.upresneniTab", "Präzisierung", null, null, null, null, null, null),

				new WSLangSetting("cenHladEBCenotvorbaPN", "Preisgestaltung", null, null, null, null, null, null),

				new WSLangSetting("cenHladEBVybraneSkupinyPN", "Ausgewählte Gruppen", null, null, null, null, null,
						null),

				new WSLangSetting("cenHladEBChlSkzPN", "Warengruppen", null, null, null, null, null, null),

				new WSLangSetting("cenikEZaokrouhleniCenyPN", "Preisaufrundung", null, null, null, null, null, null),

				new WSLangSetting("cenikETvorbaProdejniCenyPN", "Verkaufspreisgestaltung", null, null, null, null,
						null, null),

				new WSLangSetting("cenikETvorbaPCMnozstSleva", "Verkaufspreisgestaltung mit Mengenrabatten", null,
						null, null, null, null, null),

				new WSLangSetting("cenikELimMnozLB", "Ab Menge", null, null, null, null, null, null),

				new WSLangSetting("cenikEProcSkutLB", "wirkl. %", null, null, null, null, null, null),

				new WSLangSetting("cenikECenaLB", "Preis", null, null, null, null, null, null),

				new WSLangSetting("cenikEKusovnikPN", "Stückliste", null, null, null, null, null, null),

				new WSLangSetting("cenikInfoSklad",
						"Für den Vorratstyp \"Ware auf Lager\" oder \"Erzeugnis\" müssen Sie definieren, in welchen Lagern sich die Ware befindet. Mit der Taste \"Platzierung im Lager definieren\" aktualisieren Sie die Liste \"Die Ware ist auf Lagern\". Für diese Liste bildet das Programm die Lagerkarten automatisch.",
						null, null, null, null, null, null),

				new WSLangSetting("cenikZboziVeSkladech", "Die Ware ist auf den Lagern", null, null, null, null, null,
						null),

				new WSLangSetting("cenikDostupneSklady", "Zugängliche Lager", null, null, null, null, null, null),

				new WSLangSetting("cenikVybraneSklady", "Ausgewählte Lager", null, null, null, null, null, null),

				new WSLangSetting("cenikBaleni", "Verpackung", null, null, null, null, null, null),

				new WSLangSetting("skupZbozZCenotvorbaPN", "Grundpreisniveau", null, null, null, null, null, null),

				new WSLangSetting("skupZbozProtiuctyPN", "Gegenkontos", null, null, null, null, null, null),

				new WSLangSetting("skupZbozZZaokrPN", "Preisaufrundung", null, null, null, null, null, null),

				new WSLangSetting("skupZbozPcZaklPN", "Preisbildungsart des Verkaufspreises (PC)", null, null, null,
						null, null, null),

				new WSLangSetting("skupZbozPc25PN", "Preisbildungsart des Verkaufspreises (PC) mit den Mengenrabatten",
						null, null, null, null, null, null),

				new WSLangSetting("skupFirPrimarniUcty", "Primärkontos", null, null, null, null, null, null),

				new WSLangSetting("ucetPrijem", "Eingang", null, null, null, null, null, null),

				new WSLangSetting("ucetVydej", "Ausgabe", null, null, null, null, null, null),

				new WSLangSetting("ucetEPrucPN", "Als Gegenkonto im Modul anbieten:", null, null, null, null, null,
						null),

				new WSLangSetting("typUcOpUcetDphMd", "Konto MwSt. Soll", null, null, null, null, null, null),

				new WSLangSetting("typUcOpUcetDphDal", "Konto MwSt. Haben", null, null, null, null, null, null),

				new WSLangSetting("typUcOpUcetMd", "Sollkonto", null, null, null, null, null, null),

				new WSLangSetting("typUcOpUcetDal", "Habenkonto", null, null, null, null, null, null),

				new WSLangSetting("prikazVsechnyUcty", "Alle Kontos", null, null, null, null, null, null),

				new WSLangSetting("prikazPolTuzemskyPN", "Allgemeine", null, null, null, null, null, null),

				new WSLangSetting("prikazPolZahranicniPN", "Ausländische", null, null, null, null, null, null),

				new WSLangSetting("prikazPolBankaPrijemcePN", "Bank des Empfängers", null, null, null, null, null,
						null),

				new WSLangSetting("prikazPolPrijemcePN", "Empfänger", null, null, null, null, null, null),

				new WSLangSetting("prikazTyp", "Auftragstyp:", null, null, null, null, null, null),

				new WSLangSetting("prikazTypTuzemsky", "Inländisch", null, null, null, null, null, null),

				new WSLangSetting("prikazTypZahranicni", "Ausländisch", null, null, null, null, null, null),

				new WSLangSetting("prikazFormaOdeslani", "Form des Abschickens des Auftrags:", null, null, null, null,
						null, null),

				new WSLangSetting("prikazFormaOdeslaniElek", "Elektronisch", null, null, null, null, null, null),

				new WSLangSetting("prikazFormaOdeslaniTisk", "Per Druck", null, null, null, null, null, null),

				new WSLangSetting("prikazCelkemCastka", "Gesamtsumme:", null, null, null, null, null, null),

				new WSLangSetting("sazbaDphUkonceniPlatnosti", "Beendigung der Gültigkeit des MwSt. - Satzes", null,
						null, null, null, null, null),

				new WSLangSetting("nastaveniEvyber", "Einstellung gültig ab:", null, null, null, null, null, null),

				new WSLangSetting("nastaveniEFyzOs", "Vorname, Familienname, Titel", null, null, null, null, null,
						null),

				new WSLangSetting("nastaveniEPokrocileInfo",
						"In den folgenden Feldern können Sie die Belegtypen für automatische Generation ausfüllen.",
						null, null, null, null, null, null),

				new WSLangSetting("nastaveniEUpresneniPN", "Präzisierung", null, null, null, null, null, null),

				new WSLangSetting("nastaveniEUModulyPN", "Modulen", null, null, null, null, null, null),

				new WSLangSetting("nastaveniMossCHToolTip",
						"Die Firma ist ins Sonderregime einer Verwaltungsstelle, sog. Mini One Stop Shop eingetragen.",
						null, null, null, null, null, null),

				new WSLangSetting("autoOperacePN", "Automatische Operationen", null, null, null, null, null, null),

				new WSLangSetting("ostatniPN", "Sonstige", null, null, null, null, null, null),

				new WSLangSetting("sidloPN", "Sitz/Dauerwohnsitz", null, null, null, null, null, null),

				new WSLangSetting("statKodyDleIsoLB", "Codes laut ISO 3166-1", null, null, null, null, null, null),

				new WSLangSetting("statNastFinSpravaPN", "Einstellung für Finanzverwaltung", null, null, null, null,
						null, null),

				new WSLangSetting("statNastProStatPN", "Einstellung der Firma für den Staat", null, null, null, null,
						null, null),

				new WSLangSetting("postovniPN", "Post. Adresse", null, null, null, null, null, null),

				new WSLangSetting("fakturacniPN", "Rechnungsadresse", null, null, null, null, null, null),

				new WSLangSetting("logoPodRazPN", "Logo und Stempel", null, null, null, null, null, null),

				new WSLangSetting("nastaveniEULogoPN", "Logo:", null, null, null, null, null, null),

				new WSLangSetting("nastaveniPodRazPN", "Stempel und Unterschrift", null, null, null, null, null, null),

				new WSLangSetting("nastaveniAktualizaceKurzuPN", "Aktualisierungsart der Kurse", null, null, null, null,
						null, null),

				new WSLangSetting("nastaveniAutoSendMailPN", "Einstellung der automatischen Absendung der E-Mails", null,
						null, null, null, null, null),

				new WSLangSetting("nastaveniEUUdajeProTiskAVPN", "Angaben für den Druck von AV-Postanweisungen", null,
						null, null, null, null, null),

				new WSLangSetting("nastaveniETypDokladuProAutGenerPN", "Vorschusssteuerbeleg", null, null, null, null,
						null, null),

				new WSLangSetting("nastaveniNastaveniCteckyPN", "Einstellung der Parameter des EAN Lesers", null, null,
						null, null, null, null),

				new WSLangSetting("nastaveniEElektronickaPokladnaPN", "Elektronische Kasse:", null, null, null, null,
						null, null),

				new WSLangSetting("nastaveniETypDokladuProGeneraciPN", "Belegtypen für Generierung...", null, null,
						null, null, null, null),
				new WSLangSetting("nastaveniESlozkaProPN", "Bestandteil für...", null, null, null, null, null, null),
				new WSLangSetting("nastaveniETypyDokladuProAutGenerPN",
						"Belegtypen für automatische Generierung ...", null, null, null, null, null, null),

				new WSLangSetting("nastaveniDoklRady", "Belegreihen für.", null, null, null, null, null, null),

				new WSLangSetting("nastaveniPlatiOd", "Änderung sind gültig ab:", null, null, null, null, null, null),

				new WSLangSetting("nastaveniLogoCesta", "Weg", null, null, null, null, null, null),

				new WSLangSetting("nastaveniPodRazLabel", "Weg", null, null, null, null, null, null),

				new WSLangSetting("nastaveniPrvniNastaveni", "(erste Einstellung)", null, null, null, null, null,
						null),

				new WSLangSetting("nastaveniHistoriePrazdna", "(Leerwert)", null, null, null, null, null, null),

				new WSLangSetting("nastaveniFyzickaOsoba", "Natürliche Person", null, null, null, null, null, null),

				new WSLangSetting("nastaveniPravnickaOsoba", "Juristische Person", null, null, null, null, null, null),

				new WSLangSetting("nastaveniSklMetoda", "Verfahren der Vorratsbewertung", null, null, null, null, null,
						null),

				new WSLangSetting("nastaveniSklMetodaFifo", "Fifo- Verfahren", null, null, null, null, null, null),

				new WSLangSetting("nastaveniSklMetodaPrumCeny", "Verfahren der Durchschnittspreise", null, null, null,
						null, null, null),

				new WSLangSetting("nastaveniSklRezervace", "Reservierung", null, null, null, null, null, null),

				new WSLangSetting("nastaveniKurzoveRozdily", "Kursunterschiede", null, null, null, null, null, null),

				new WSLangSetting("nastaveniZbytkoveRozdily", "Restunterschiede", null, null, null, null, null, null),

				new WSLangSetting("nastaveniPreplatky", "Mehrzahlungen", null, null, null, null, null, null),

				new WSLangSetting("nastaveniOpravnenaOsoba", "Berechtigte Person", null, null, null, null, null, null),

				new WSLangSetting("nastaveniZastupce", "Vertreter", null, null, null, null, null, null),

				new WSLangSetting("nastaveniUctyZaokrouhleni", "Kontos für den Abrundungsunterschied", null, null,
						null, null, null, null),

				new WSLangSetting("nastaveniUctyKrOdpoctu", "Kontos für den Kursunterschied der Abrechnung", null, null,
						null, null, null, null),

				new WSLangSetting("nastaveniMzdySocPojPN", "Sozialversicherung", null, null, null, null, null, null),

				new WSLangSetting("nastaveniMzdyZdrPojPN", "Krankenversicherung", null, null, null, null, null, null),

				new WSLangSetting("nastaveniMzdyDanZalPN", "Vorschusssteuer", null, null, null, null, null, null),

				new WSLangSetting("nastaveniMzdyDanSraPN", "Abzugssteuer", null, null, null, null, null, null),

				new WSLangSetting("nastaveniMzdyDanRezPN", "Aufwand [%currency-symbol]", null, null, null, null, null,
						null),

				new WSLangSetting("nastaveniMzdyModulPN", "Arbeitnehmer", null, null, null, null, null, null),

				new WSLangSetting("nastaveniMzdyPojisteniPN", "Versicherung", null, null, null, null, null, null),

				new WSLangSetting("nastaveniMzdyDanPN", "Steuer", null, null, null, null, null, null),

				new WSLangSetting("nastaveniMzdyOstatniPN", "Sonstige", null, null, null, null, null, null),

				new WSLangSetting("nastaveniMzdyUvazekPN", "Arbeitsverpflichtung", null, null, null, null, null, null),

				new WSLangSetting("nastaveniMzdySplatnostiPN", "Fälligkeitsdatum", null, null, null, null, null, null),

				new WSLangSetting("nastaveniMzdyTdPN", "Belegtypen", null, null, null, null, null, null),

				new WSLangSetting("nastaveniPomocDoklPN", "Hilfsbeleg für MwSt.", null, null, null, null, null, null),

				new WSLangSetting("nastaveniUctyPomocDoklPN",
						"Konten für Einbuchung des Hilfsbelegs für MwSt.", null, null, null, null, null, null),

				new WSLangSetting("vytvorNastaveniPopis",
						"Es ist zur Änderung der Einstellung von Firma gekommen. Wollen Sie die ursprüngliche Einstellung der Firma durch diese Änderungen korrigieren oder wünschen Sie sich neue Einstellung der Firma zum gewählten Datum zu gründen?",
						null, null, null, null, null, null),

				new WSLangSetting("vytvorNastaveniVolba1", "Bestehende Einstellung der Firma korrigieren", null,
						null, null, null, null, null),

				new WSLangSetting("vytvorNastaveniVolba2", "Neue Einstellung gültig ab gründen", null, null, null,
						null, null, null),

				new WSLangSetting("vytvorNastaveniVolba3", "Anfangseinstellung gültig bis gründen", null, null, null,
						null, null, null),

				new WSLangSetting("vytvorNastaveniPromitnuti",
						"Änderungen in eventuelle neuere Einstellungen projizieren", null, null, null, null, null,
						null),

				new WSLangSetting("vytvorNastaveniVolba1Desc",
						"Wählen Sie, wenn Sie sich wünschen, bestehende Einstellung zu korrigieren. Die Berichtigung wird ab Datum der Gültigkeit der Einstellung von Firma gültig sein.",
						null, null, null, null, null, null),

				new WSLangSetting("vytvorNastaveniVolba2Desc",
						"Wählen Sie, wenn Sie sich wünschen, neue Einstellung der Firma zu schaffen. Neue Einstellung der Firma wird ab Datum gültig sein und alte Einstellung verliert auf diese Weise ihre Gültigkeit.",
						null, null, null, null, null, null),

				new WSLangSetting("vytvorNastaveniVolba3Desc",
						"Wählen Sie, wenn Sie sich wünschen, die Anfangseinstellung der Firma vor einer schon bestehenden Einstellung zu schaffen. Benutzen Sie diese Wahl, wenn Sie z.B. die Rekonstruktion der Buchhaltung in die Vergangenheit durchführen möchten.",
						null, null, null, null, null, null),

				new WSLangSetting("ucetniObdobi", "Buchungsperiode", null, null, null, null, null, null),

				new WSLangSetting("ucetniObdobiTitle", "Änderung der Buchungsperiode", null, null, null, null, null,
						null),

				new WSLangSetting("ucetniObdobiVolba", "Wählen Sie die Buchungsperiode", null, null, null, null, null,
						null),

				new WSLangSetting("csCentralServerSeznam", "Liste der Datenquellen", null, null, null, null, null,
						null),

				new WSLangSetting("csCentralServerAkce", "Aktion", null, null, null, null, null, null),

				new WSLangSetting("csCentralServerNovyNazev", "Server - Name", null, null, null, null, null, null),

				new WSLangSetting("csCentralServerNovyAdresa", "Server - Adresse", null, null, null, null, null, null),

				new WSLangSetting("csCentralServerNovyPort", "Server - Port", null, null, null, null, null, null),

				new WSLangSetting("csCentralServerNovyNovy", "Neue Datenquelle", null, null, null, null, null, null),

				new WSLangSetting("csCentralServerNovyUpravit", "Bestehende Datenquelle", null, null, null, null, null,
						null),

				new WSLangSetting("csCentralServerNadpis", "Verwaltung der Datenquellen", null, null, null, null, null,
						null),

				new WSLangSetting("csCentralServerNovyPridatTitle", "Datenquelle beifügen", null, null, null, null,
						null, null),

				new WSLangSetting("csCentralServerNovyUpravitTitle", "Datenquelle korrigieren", null, null, null, null,
						null, null),

				new WSLangSetting("csCentralServerNovyDefaultName", "FlexiBee", null, null, null, null, null, null),

				new WSLangSetting("csCentralServerVyhledavaniTitle", "Ich suche die Datenquellen auf", null, null,
						null, null, null, null),

				new WSLangSetting("csFirmaPopis", "Z.B. Meine Firma GmbH", null, null, null, null, null, null),

				new WSLangSetting("csFirmaNazev", "Name der Firma", null, null, null, null, null, null),

				new WSLangSetting("seznamFiremZadnaDostupna", "[keine zugängliche Firma]", null, null, null, null,
						null, null),

				new WSLangSetting("vyberFirmySeznamFiremPN", "Liste der Firmen", null, null, null, null, null, null),

				new WSLangSetting("vyberFirmyPrejmenovaniPopisek", "Geben Sie neuen Namen der Firma ein:", null, null,
						null, null, null, null),

				new WSLangSetting("vyberFirmyNadpis", "Auswahl der Firma", null, null, null, null, null, null),

				new WSLangSetting("vyberFirmyAkce", "Aktion", null, null, null, null, null, null),

				new WSLangSetting("vyberFirmyPamatovatFirmu", "Die Auswahl der Firma nicht vergessen", null, null,
						null, null, null, null),

				new WSLangSetting("odpojeneFirmyNadpis", "Abgeschaltete Firmen", null, null, null, null, null, null),

				new WSLangSetting("odpojeneFirmySeznamFirem", "Liste von abgeschalteten Firmen", null, null, null,
						null, null, null),

				new WSLangSetting("novaFirmaDokladoveRadyLB", "Belegreihen", null, null, null, null, null, null),

				new WSLangSetting("novaFirmaDokladoveRadyTP",
						"Die Belegreihen helfen, die Art der Gestaltung der internen Zahl von allen Belegen zu definieren. Für einzelne Belegtypen definieren Sie verschiedene Belegreihen und dank dazu können Sie nach der Belegnummer seinen Charakter erkennen.",
						null, null, null, null, null, null),

				new WSLangSetting("novaFirmaKurzyMenLB", "Währungskurse", null, null, null, null, null, null),

				new WSLangSetting("novaFirmaKurzyMenTP",
						"Wenn Sie die Belege in fremder Währung bilden werden, ist es zu empfehlen, die Währungskurse und ihre Gültigkeit einzugeben.",
						null, null, null, null, null, null),

				new WSLangSetting("novaFirmaAdresarSkupinyFiremLB", "Firmengruppen, Adressbuch", null, null, null,
						null, null, null),

				new WSLangSetting("novaFirmaAdresarTP",
						"Es ist möglich, die Adressen direkt bei Beleggestaltung zu ergänzen.", null, null, null,
						null, null, null),

				new WSLangSetting("novaFirmaSkupinyFiremTP",
						"Jede Adresse muss in die Firmengruppe eingeordnet werden. Bei der Firmengruppe können Sie die Kontos von Forderungen/Verbindlichkeiten eingeben, die automatisch in die Belege übertragen werden.",
						null, null, null, null, null, null),

				new WSLangSetting("novaFirmaKatalogSkupinyZboziLB", "Preisliste/Katalog, Warengruppen", null,
						null, null, null, null, null),

				new WSLangSetting("novaFirmaKatalogTP",
						"Es ist möglich, die Preisliste/ den Katalog direkt bei der Gestaltung von Belegposten zu ergänzen.",
						null, null, null, null, null, null),

				new WSLangSetting("novaFirmaSkupinyZboziTP",
						"Jeder Posten der Preisliste/ des Katalogs muss in die Warengruppe eingeordnet werden. Bei der Firmengruppe können Sie die Gegenkontos der Forderungen, Verbindlichkeiten und des Lagers eingeben, die automatisch in die Belegposten übertragen werden.",
						null, null, null, null, null, null),

				new WSLangSetting("novaFirmaBankaPokladnaLB", "Banken, Kassen, Lager und Belegtypen", null, null,
						null, null, null, null),

				new WSLangSetting("novaFirmaBankaPokladnaTP",
						"Definieren Sie grundlegende Listen der Belege und Belegtypen. Sie haben einige gemeinsame Parameter.Es handelt sich um Belegreihen, Verbuchung, Kostenstellen, MwSt. Zeile und Währung. Das sind wichtige Angaben, die die Bildung der Belege wesentlich erleichtern. Bei einer richtigen Einstellung der Firmen- und Warengruppen und Belegtypen muss man in 99,99 % der Belege nicht die Buchung ergänzen.",
						null, null, null, null, null, null),

				new WSLangSetting("novaFirmaNastaveniKonecLB", "Fortgeschrittene Einstellungen", null, null, null,
						null, null, null),

				new WSLangSetting("novaFirmaNastaveniKonecTP",
						"Mit dem letzten Schritt gehen wir ins Fenster der Parameter der Firma zurück, wo Sie die Belegtypen für folgende automatisierte Operationen ergänzen.",
						null, null, null, null, null, null),

				new WSLangSetting("novaFirmaUvodLB",
						"Es grüßt Sie der Begleiter durch die Gründung der neuen Firma.", null, null, null, null,
						null, null),

				new WSLangSetting("novaFirmaUvodTP",
						"Mit Hilfe dieses Führers werden Sie eine neue Rechnungsfirma mit allen grundlegenden Angaben, die für die Buchung notwendig sind, gründen können.",
						null, null, null, null, null, null),

				new WSLangSetting("novaFirmaTestUvodTP",
						"Wenn Sie FlexiBee testen möchten, spielen Sie vorbereitete Testdaten ein.", null, null,
						null, null, null, null),

				new WSLangSetting("novaFirmaMigraceTP",
						"Sie können mit den aus einem anderen Buchungssystem migrierten Daten eine Firma gründen.",
						null, null, null, null, null, null),

				new WSLangSetting("novaFirmaNastaveniLB", "Einstellung der", null, null, null, null, null, null),

				new WSLangSetting("novaFirmaNastaveniTP",
						"In der Einstellung der Firma ist es nötig, die Grundangaben einzugeben, wie Firmenname, ihr Sitz oder die Grundangaben, von denen sich die Buchungsart abwickeln wird. Einige Einstellungen sind implizit auf die am häufigsten gewählten Werte eingestellt.",
						null, null, null, null, null, null),

				new WSLangSetting("osobUpravaDphTitle", "Sonderregime nach § 68d des slowakischen MwSt.-Gesetzes",
						null, null, null, null, null, null),

				new WSLangSetting("novaFirmaUzivateleLB", "Liste der Benutzer", null, null, null, null, null, null),

				new WSLangSetting("novaFirmaUzivateleTP",
						"In die Firma wurde automatisch der angemeldete Benutzer als ihr Verwalter beigefügt. Wenn Sie weitere Benutzer beifügen wollen, klicken Sie auf die Taste unten.",
						null, null, null, null, null, null),

				new WSLangSetting("novaFirmaUcetniObdobiLB", "Buchungsperiode", null, null, null, null, null, null),

				new WSLangSetting("novaFirmaUcetniObdobiTP",
						"Es wurde neue Buchungsperiode geschaffen, die mit dem aktuellen Kalenderjahr identisch ist. Wenn Sie sie korrigieren wollen, klicken Sie auf die Taste unten.",
						null, null, null, null, null, null),

				new WSLangSetting("novaFirmaStrediskaRozvrhLB", "Kostenstellen, Kontenplan", null, null, null,
						null, null, null),

				new WSLangSetting("novaFirmaStrediskaLB", "Kostenstellen", null, null, null, null, null, null),

				new WSLangSetting("novaFirmaRozvrhLB", "Kontenplan", null, null, null, null, null, null),

				new WSLangSetting("novaFirmaStrediskaTP", "Geben Sie die Kostenstellen Ihrer Firma ein.", null,
						null, null, null, null, null),

				new WSLangSetting("novaFirmaUcetniRozvrhTP", "Geben Sie den Kontenplan ein.", null, null, null,
						null, null, null),

				new WSLangSetting("novaFirmaProgressTitle", "Ich gründe eine neue Firma...", null, null, null,
						null, null, null),

				new WSLangSetting("novaFirmaProgressZalozeniDatabaze", "Ich gründe eine neue Firma...", null,
						null, null, null, null, null),

				new WSLangSetting("novaFirmaProgressUpgradeDatabaze", "Aktualisierung der Firmendatenbasis.", null,
						null, null, null, null, null),

				new WSLangSetting("novaFirmaProgressPrirazeniPravUzivatelum",
						"Ich bereite die Tabelle der Benutzer für die Firma ... vor", null, null, null, null, null,
						null),

				new WSLangSetting("novaFirmaProgressImportDemoDat", "Ich importiere Testdaten...", null, null,
						null, null, null, null),

				new WSLangSetting("novaFirmaProgressVytvareniNastaveni", "Ich bilde Einstellung...", null, null,
						null, null, null, null),

				new WSLangSetting("pravaFirmaModPrav", "Rechte dem Benutzer oder der Firma zuordnen:", null, null,
						null, null, null, null),

				new WSLangSetting("pravaFirmaPovoleneFirmy", "hat Rechte zu:", null, null, null, null, null, null),

				new WSLangSetting("pravaFirmaPovolenPristupUzivatelu", "hat Rechte:", null, null, null, null, null,
						null),

				new WSLangSetting("pravaFirmaZakazanPristupUzivatelu", "hat keine Rechte:", null, null, null, null,
						null, null),

				new WSLangSetting("pravaFirmaZakazaneFirmy", "hat keine Rechte zu:", null, null, null, null, null,
						null),

				new WSLangSetting("pravaFirmaFiremniMod", "Zur Firma", null, null, null, null, null, null),

				new WSLangSetting("pravaFirmaUzivatelskyMod", "Benutzer", null, null, null, null, null, null),

				new WSLangSetting("pravaFirmaPridejTooltip",
						"Fügt den Benutzer aus dem Zentralserver in diese Firma bei.", null, null, null, null, null,
						null),

				new WSLangSetting("pravaFirmaCSUzivateleLB", "Benutzer auf CS:", null, null, null, null, null, null),

				new WSLangSetting("loginDialogNadpis", "Anmeldung", null, null, null, null, null, null),

				new WSLangSetting("loginDialogUzivatel", "Benutzer", null, null, null, null, null, null),

				new WSLangSetting("loginDialogHeslo", "Kennwort", null, null, null, null, null, null),

				new WSLangSetting("loginDialogCentralniServer", "Datenquelle", null, null, null, null, null, null),

				new WSLangSetting("loginDialogPokrocile", "Fortgeschrittene Möglichkeiten", null, null, null, null,
						null, null),

				new WSLangSetting("uzivatelEPrihlUdajePN", "Anmeldedaten", null, null, null, null, null, null),

				new WSLangSetting("uzivatelEPravaPristupu", "Zugriffsrechte", null, null, null, null, null, null),

				new WSLangSetting("dataPravaNadpis", "Wählen Sie zugängliche Objekte.", null, null, null, null, null,
						null),

				new WSLangSetting("uzivatelENastaveniHesla", "Kennwort:", null, null, null, null, null, null),

				new WSLangSetting("uzivatelENastaveniHesla2", "Wieder Kennwort:", null, null, null, null, null, null),

				new WSLangSetting("uzivatelVyberTitle", "Auswahl des Benutzers", null, null, null, null, null, null),

				new WSLangSetting("uzivatelPridatZCSPrompt",
						"Name und Kennwort von ausgewähltem Benutzer aus einer anderen Firma übertragen.", null, null,
						null, null, null, null),

				new WSLangSetting("sestavaWiz.odMes", "Von:", null, null, null, null, null, null),

				new WSLangSetting("sestavaWiz.doMes", "Bis:", null, null, null, null, null, null),

				new WSLangSetting("sestavaWiz.obdobi", "Periode:", null, null, null, null, null, null),

				new WSLangSetting("sestavaWiz.vsechnyStred", "Alle Kostenstellen", null, null, null, null, null,
						null),

				new WSLangSetting("sestavaWiz.vypocetSes", "Berechnung der Zusammenstellung", null, null, null,
						null, null, null),

				new WSLangSetting("sestavaWiz.nezaokr", "Nicht abrunden", null, null, null, null, null, null),

				new WSLangSetting("sestavaWiz.zaokrJednotky", "Auf Einheiten abrunden", null, null, null, null,
						null, null),

				new WSLangSetting("sestavaWiz.zaokrTisice", "Auf volle Tausende aufrunden", null, null, null, null,
						null, null),

				new WSLangSetting("sestavaWiz.predchoziObdobi", "Vergangene Ausgangsperiode ändern", null, null,
						null, null, null, null),

				new WSLangSetting("sestavaWizUcet", "Konto", null, null, null, null, null, null),

				new WSLangSetting("sestavaGenerovaniHotovo", "Benutzervorschriften wurden erfolgreich generiert.",
						null, null, null, null, null, null),

				new WSLangSetting("sestavaSloupce13", "Spalten 1-3", null, null, null, null, null, null),

				new WSLangSetting("sestavaSloupce46", "Spalten 4-6", null, null, null, null, null, null),

				new WSLangSetting("sestava.infoAdd",
						"Zu einer Zeile der aktuellen Zusammenstellung (Zielreihe) ist es möglich, die Ergebnisse der Zeile von anderer Zusammenstellung zuzurechnen.",
						null, null, null, null, null, null),

				new WSLangSetting("sestava.addPN", "Zurechnung", null, null, null, null, null, null),

				new WSLangSetting("ucetniVystupyPruvodce.infoUcty",
						"Sie können die Kontos, bzw. ihren Umfang,durch das Komma getrennt eingeben. Beispiel- 311000,32,3-4,oder aus der Liste auswählen.Es werden die mindestens auf eine Art eingegebenen Kontos ausgewählt werden.",
						null, null, null, null, null, null),

				new WSLangSetting("ucetniDenik.vitejte", "Willkommen im Begleiter der Kontobuchgestaltung.", null,
						null, null, null, null, null),

				new WSLangSetting("ucetniDenik.info1", "Sie können die Parameter des Kontobuches spezifizieren.",
						null, null, null, null, null, null),

				new WSLangSetting("ucetniDenik.info2",
						"Es werden nur die Angaben abgebildet, die allen eingegebenen Kriterien entsprechen.", null,
						null, null, null, null, null),

				new WSLangSetting("ucetniDenik.info3",
						"Es ist nicht nötig, keine Angabe pflichtig auszufüllen, es werden nur diejenigen verarbeitet, die sie eingeben.",
						null, null, null, null, null, null),

				new WSLangSetting("ucetniDenik.infoDalsi",
						"Für die Eingabe von weiteren Bedingungen, setzen Sie durch Tastendruck Weitere fort.", null,
						null, null, null, null, null),

				new WSLangSetting("ucetniDenik.infoPredchozi",
						"Zur Eingabe der vorgehenden Bedingungen können Sie durch Tastendruck Vorgehende zurückkommen.",
						null, null, null, null, null, null),

				new WSLangSetting("ucetniDenik.infoDokoncit",
						"Für die Bestätigung von Auswahl und Abbildung des Kontobuches drücken Sie die Taste Beenden.",
						null, null, null, null, null, null),

				new WSLangSetting("ucetniDenik.infoDatum",
						"Sie können die Daten für die Auswahlbegrenzung eingeben.", null, null, null, null, null,
						null),

				new WSLangSetting("ucetniDenik.infoUcty1",
						"Sie können die Kontos, bzw. ihren Umfang, durch das Komma getrennt eingeben, Beispiel : 311000,32, 3-4",
						null, null, null, null, null, null),

				new WSLangSetting("ucetniDenik.infoUcty2",
						"oder aus der Liste auswählen. Es werden die mindestens auf eine Art eingegebenen Kontos ausgewählt werden.",
						null, null, null, null, null, null),

				new WSLangSetting("ucetniDenik.infoModuly",
						"Sie können die Modulen auswählen, bzw. die Kostenstellen, die das Kontobuch betreffen soll.",
						null, null, null, null, null, null),

				new WSLangSetting("ucetniDenik.infoZakazky",
						"Sie können die Aufträge, bzw. die Firmen auswählen, die das Kontobuch betreffen soll.", null,
						null, null, null, null, null),

				new WSLangSetting("ucetniDenik.vybraneCinnosti", "Gewählte Tätigkeiten:", null, null, null, null,
						null, null),

				new WSLangSetting("ucetniDenik.vybraneModuly", "Ausgewählte Modulen:", null, null, null, null, null,
						null),

				new WSLangSetting("ucetniDenik.vybranaStrediska", "Ausgewählte Kostenstellen:", null, null, null,
						null, null, null),

				new WSLangSetting("ucetniDenik.vybraneZakazky", "Ausgewählte Aufträge:", null, null, null, null,
						null, null),

				new WSLangSetting("ucetniDenik.vybraneFirmy", "Ausgewählte Firmen:", null, null, null, null, null,
						null),

				new WSLangSetting("ucetniDenik.popis", "Beschreibung:", null, null, null, null, null, null),

				new WSLangSetting("ucetniDenik.okUctovano", "OK verbucht:", null, null, null, null, null, null),

				new WSLangSetting("ucetniDenik.okUctovanoAno", "Ja", null, null, null, null, null, null),

				new WSLangSetting("ucetniDenik.okUctovanoNe", "Nein", null, null, null, null, null, null),

				new WSLangSetting("ucetniDenik.datumUctovani", "Datum der Buchung von - bis:", null, null, null, null,
						null, null),

				new WSLangSetting("ucetniDenik.datumVystaveni", "Datum der Ausstellung des Beleges von - bis:", null,
						null, null, null, null, null),

				new WSLangSetting("ucetniDenik.datumPlneni", "Datum der steuerpflichtigen Leistung von - bis:", null,
						null, null, null, null, null),

				new WSLangSetting("ucetniDenik.uctyMD", "Sollkontos:", null, null, null, null, null, null),

				new WSLangSetting("ucetniDenik.uctyDal", "Habenkontos:", null, null, null, null, null, null),

				new WSLangSetting("ucetniDenik.castka", "Summe von - bis:", null, null, null, null, null, null),

				new WSLangSetting("ucetniDenik.castkaMen", "Summe in der Währung von - bis:", null, null, null,
						null, null, null),

				new WSLangSetting("ucetniDenik.vyberModuly", "Auswahl von Modulen", null, null, null, null, null,
						null),

				new WSLangSetting("ucetniDenik.vyberStrediska", "Auswahl von Kostenstellen", null, null, null, null,
						null, null),

				new WSLangSetting("ucetniDenik.vyberZakazky", "Auswahl der Aufträge", null, null, null, null, null,
						null),

				new WSLangSetting("ucetniDenik.vyberFirmy", "Auswahl der Firmen", null, null, null, null, null,
						null),

				new WSLangSetting("ucetniDenik.vyberUctyMD", "Auswahl der Soll - Kontos", null, null, null, null,
						null, null),

				new WSLangSetting("ucetniDenik.vyberUctyDal", "Auswahl der Haben - Kontos", null, null, null, null,
						null, null),

				new WSLangSetting("ucetniDenik.zauctovaneDoklady", "nur gebuchte", null, null, null, null, null,
						null),

				new WSLangSetting("ucetniDenik.nezauctovaneDoklady", "nur nicht gebuchte", null, null, null, null,
						null, null),

				new WSLangSetting("pokladniDenik.welcome", "Willkommen im Begleiter der Gestaltung des Kassenbuches",
						null, null, null, null, null, null),

				new WSLangSetting("pokladniDenik.zvolteTypDokl", "Kasse:", null, null, null, null, null, null),

				new WSLangSetting("pokladniDenik.zvolteDatumOdDo", "Ausstellungsdatum von - bis:", null, null, null,
						null, null, null),

				new WSLangSetting("bankovniDenik.welcome",
						"Willkommen im Begleiter der Gestaltung des Bankbuches", null, null, null, null, null, null),

				new WSLangSetting("bankovniDenik.zvolteTypDokl", "Bankkonto:", null, null, null, null, null, null),

				new WSLangSetting("pohybyNaUctech.vitejte",
						"Willkommen im Begleiter für Gestaltung der Bewegungen auf Kontos", null, null, null, null,
						null, null),

				new WSLangSetting("pohybyNaUctech.info1",
						"Sie können die Parameter der Bewegungen auf Kontos spezifizieren.", null, null, null, null,
						null, null),

				new WSLangSetting("pohybyNaUctech.infoDokoncit",
						"Für die Bestätigung der Auswahl und Abbildung von Bewegungen auf den Kontos drücken Sie die Taste Beenden.",
						null, null, null, null, null, null),

				new WSLangSetting("pohybyNaUctech.infoModuly",
						"Sie können die Modulen, bzw. Kostenstellen auswählen, die die Bewegungen auf den Kontos betreffen sollen.",
						null, null, null, null, null, null),

				new WSLangSetting("pohybyNaUctech.infoZakazky",
						"Sie können die Aufträge, bzw. Firmen auswählen,die die Bewegungen auf den Kontos betreffen sollen.",
						null, null, null, null, null, null),

				new WSLangSetting("pohybyNaUctech.vybranaStrediska", "Ausgewählte Kostenstellen:", null, null,
						null, null, null, null),

				new WSLangSetting("pohybyNaUctech.vybraneZakazky", "Ausgewählte Aufträge:", null, null, null, null,
						null, null),

				new WSLangSetting("pohybyNaUctech.ucty", "Kontos:", null, null, null, null, null, null),

				new WSLangSetting("pohybyNaUctech.protiucty", "Gegenkontos:", null, null, null, null, null, null),

				new WSLangSetting("pohybyNaUctech.castkaMD", "Soll - Summe von - bis:", null, null, null, null, null,
						null),

				new WSLangSetting("pohybyNaUctech.castkaMDMen", "Soll - Summe in der Währung von - bis:", null,
						null, null, null, null, null),

				new WSLangSetting("pohybyNaUctech.castkaDal", "Haben - Summe von - bis:", null, null, null, null,
						null, null),

				new WSLangSetting("pohybyNaUctech.castkaDalMen", "Haben - Summe in der Währung von - bis:", null,
						null, null, null, null, null),

				new WSLangSetting("pohybyNaUctech.vyberUcty", "Auswahl der Kontos", null, null, null, null, null,
						null),

				new WSLangSetting("pohybyNaUctech.vyberProtiucty", "Auswahl der Gegenkontos", null, null, null,
						null, null, null),

				new WSLangSetting("poSplatnosti.datumVypoctu", "Berechnungsdatum:", null, null, null, null, null,
						null),

				new WSLangSetting("poSplatnosti.vitejte2",
						"Willkommen im Begleiter durch Forderungen/Verbindlichkeiten nach dem Fälligkeitsdatum.", null,
						null, null, null, null, null),

				new WSLangSetting("poSplatnosti.info",
						"Wählen Sie das Datum, zu dem Sie die Zusammenstellung berechnen möchten.", null, null, null,
						null, null, null),

				new WSLangSetting("poSplatnosti.infoPhlZav",
						"Entscheiden Sie, ob man Verbindlichkeiten oder Forderungen analysieren soll.", null, null,
						null, null, null, null),

				new WSLangSetting("poSplatnosti.vyberPhlZav", "Datenquelle", null, null, null, null, null, null),

				new WSLangSetting("poSplatnosti.pohledavky", "Forderungen", null, null, null, null, null, null),

				new WSLangSetting("poSplatnosti.zavazky", "Verbindlichkeiten", null, null, null, null, null, null),

				new WSLangSetting("poSplatnosti.info2",
						"Wählen Sie erforderliche Schnittstellen der Zahlungen in Tagen", null, null, null, null, null,
						null),

				new WSLangSetting("poSplatnosti.kriterium1", "Schnittstelle 1 [Tage] (30)", null, null, null, null,
						null, null),

				new WSLangSetting("poSplatnosti.kriterium2", "Schnittstelle 2 [Tage] (60)", null, null, null, null,
						null, null),

				new WSLangSetting("poSplatnosti.kriterium3", "Schnittstelle 3 [Tage] (90)", null, null, null, null,
						null, null),

				new WSLangSetting("poSplatnosti.kriterium4", "Schnittstelle 4 [Tage] (180)", null, null, null,
						null, null, null),

				new WSLangSetting("poSplatnosti.kriterium5", "Schnittstelle 5 [Tage] (360)", null, null, null,
						null, null, null),

				new WSLangSetting("poSplatnosti.kriterium6", "Schnittstelle 6 [Tage] (720)", null, null, null,
						null, null, null),

				new WSLangSetting("poSplatnosti.infoModuly",
						"Wählen Sie Module, die in Zusammenstellung einzuschließen sind.", null, null, null, null,
						null, null),

				new WSLangSetting("saldoKdatu.vitejte",
						"Willkommen im Begleiter durch Zahlungsstände bis zum Datum", null, null, null, null, null,
						null),

				new WSLangSetting("saldoKdatu.noveOkno", "Im neuen Fenster öffnen", null, null, null, null, null,
						null),

				new WSLangSetting("saldoKdatu.datumyNadpis",
						"Berechnung und Abbildung der Belege dem Datum nach", null, null, null, null, null, null),

				new WSLangSetting("analyzaZakazky.vitejte",
						"Willkommen im Begleiter durch die Bildung der Rechnungsanalyse eines Auftrags.", null, null,
						null, null, null, null),

				new WSLangSetting("analyzaZakazky.info1",
						"Können Sie die Parameter der Rechnungsanalyse des Auftrags spezifizieren?", null, null, null,
						null, null, null),

				new WSLangSetting("analyzaZakazky.infoStrediska",
						"Sie können die Kostenstellen, bzw. Tätigkeiten, die die Auftragsanalyse betreffen soll, auswählen.",
						null, null, null, null, null, null),

				new WSLangSetting("podkladyDph.vitejte",
						"Willkommen im Begleiter der Gestaltung der Unterlagen für MwSt.", null, null, null, null,
						null, null),

				new WSLangSetting("podkladyDph.info1",
						"Sie können die Parameter der Unterlagen für MwSt. spezifizieren.", null, null, null, null,
						null, null),

				new WSLangSetting("podkladyDph.infoDatum",
						"Sie können die Daten eingeben und die Modulen für die Auswahlbegrenzung auswählen.", null,
						null, null, null, null, null),

				new WSLangSetting("podkladyDph.infoDokoncit",
						"Für die Bestätigung der Auswahl und die Abbildung der Unterlagen für die MwSt. drücken Sie die Taste Beenden.",
						null, null, null, null, null, null),

				new WSLangSetting("podkladyDph.infoCastky",
						"Sie können die Summen eingeben und die MWSt.-Staaten auswählen.", null, null, null, null,
						null, null),

				new WSLangSetting("podkladyDph.infoDph", "MwSt. - Einstellung", null, null, null, null, null, null),

				new WSLangSetting("podkladyDph.infoStrediska",
						"Sie können die Kostenstellen, bzw. die Firmen auswählen, die die Unterlagen für MwSt. betreffen sollen.",
						null, null, null, null, null, null),

				new WSLangSetting("podkladyDph.uctyZklMD", "Kontos der Sollgrundlage:", null, null, null, null,
						null, null),

				new WSLangSetting("podkladyDph.uctyZklDal", "Kontos der Habengrundlage:", null, null, null, null,
						null, null),

				new WSLangSetting("podkladyDph.uctyDphMD", "Kontos der Sollsteuer :", null, null, null, null, null,
						null),

				new WSLangSetting("podkladyDph.uctyDphDal", "Kontos der Habensteuer:", null, null, null, null, null,
						null),

				new WSLangSetting("podkladyDph.castkaZkl", "Summe der Grundlage von - bis:", null, null, null, null,
						null, null),

				new WSLangSetting("podkladyDph.castkaDph", "Summe der Steuer von - bis:", null, null, null, null,
						null, null),

				new WSLangSetting("podkladyDph.vybraneStatyDph", "Ausgewählte MwSt.- Staaten:", null, null, null,
						null, null, null),

				new WSLangSetting("podkladyDph.vybranaCleneniDph", "Ausgewählte MwSt.- Zeilen:", null, null, null,
						null, null, null),

				new WSLangSetting("podkladyDph.sazbaDph", "MwSt. - Satz:", null, null, null, null, null, null),

				new WSLangSetting("podkladyDph.typPlneniDph", "MwSt. - Leistungstyp:", null, null, null, null, null,
						null),

				new WSLangSetting("podkladyDph.vyloucitNezahrnuteDph", "In MwSt. nicht einbezogene ausscheiden",
						null, null, null, null, null, null),

				new WSLangSetting("podkladyDph.vyberStaty", "Auswahl der Staaten", null, null, null, null, null,
						null),

				new WSLangSetting("podkladyDph.vyberCleneni", "Auswahl der MwSt. - Zeilen", null, null, null, null,
						null, null),

				new WSLangSetting("podkladyDph.vyberTypUcOp", "Auswahl der Buchungsvorschrift", null, null, null,
						null, null, null),

				new WSLangSetting("podkladyDph.vyberDanEvid", "Auswahl der Steuerevidenz", null, null, null, null,
						null, null),

				new WSLangSetting("podkladyDph.infoTypUcOp", "Sie können die Buchungsvorschrift auswählen.", null,
						null, null, null, null, null),

				new WSLangSetting("podkladyDph.infoDanEvid", "Sie können Steuerevidenzen auswählen.", null, null,
						null, null, null, null),

				new WSLangSetting("podkladyDph.typUcOp", "Buchungsvorschriften:", null, null, null, null, null, null),

				new WSLangSetting("podkladyDph.de", "Steuerevidenz:", null, null, null, null, null, null),

				new WSLangSetting("podkladyDph.vybraneTypyUcOp", "Gewählte Buchungsvorschriften:", null, null, null,
						null, null, null),

				new WSLangSetting("prehledPolozekFaktur.vitejte",
						"Willkommen im Begleiter durch Bildung von Belegsübersichten.", null, null, null, null, null,
						null),

				new WSLangSetting("prehledPolozekFaktur.tvorbaMezisouctu",
						"Sie können die Bedingungen für Bildung der Zwischensummen spezifizieren.", null, null, null,
						null, null, null),

				new WSLangSetting("prehledPolozekFaktur.groupColumn1", "Summierung Hauptspalte", null, null, null,
						null, null, null),

				new WSLangSetting("prehledPolozekFaktur.groupColumn2", "Summierung Nebenspalte", null, null, null,
						null, null, null),

				new WSLangSetting("prehledPolozekFaktur.zbozi1", "Warenbewegungen", null, null, null, null, null,
						null),

				new WSLangSetting("prehledPolozekFaktur.sklad1", "Lagerumsätze", null, null, null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.skupinzbozi1", "Bewegung nach Warengruppen", null, null,
						null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.vyrobce1", "Umsätze nach Hersteller", null, null, null,
						null, null, null),

				new WSLangSetting("prehledPolozekFaktur.stredisko1", "Umsätze der Kostenstellen", null, null, null,
						null, null, null),

				new WSLangSetting("prehledPolozekFaktur.zakazka1", "Umsätze - Aufträge", null, null, null, null,
						null, null),

				new WSLangSetting("prehledPolozekFaktur.firma1", "Verkauf an Firmen", null, null, null, null, null,
						null),

				new WSLangSetting("prehledPolozekFaktur.skupinfirem1", "Umsätze der Firmengruppen", null, null,
						null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.skupinCen1", "Umsätze nach Preislistengruppen", null, null,
						null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.mistourceni1", "Umsätze nach Bestimmungsort", null, null,
						null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.zodposoba1", "Umsätze nach zuständiger Person", null, null,
						null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.zadneGrupace", "Ohne Zwischensummen", null, null, null,
						null, null, null),

				new WSLangSetting("prehledPolozekFaktur.zbozi2", "nach Waren", null, null, null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.sklad2", "Nach Lagern", null, null, null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.skupinzbozi2", "nach Warengruppen", null, null, null, null,
						null, null),

				new WSLangSetting("prehledPolozekFaktur.vyrobce2", "... nach Hersteller", null, null, null, null,
						null, null),

				new WSLangSetting("prehledPolozekFaktur.stredisko2", "nach Kostenstellen", null, null, null, null,
						null, null),

				new WSLangSetting("prehledPolozekFaktur.zakazka2", "nach Aufträgen", null, null, null, null, null,
						null),

				new WSLangSetting("prehledPolozekFaktur.firma2", "nach Firmen", null, null, null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.skupinfirem2", "nach Firmengruppen", null, null, null, null,
						null, null),

				new WSLangSetting("prehledPolozekFaktur.skupinCen2", "nach Preislistengruppen", null, null, null,
						null, null, null),

				new WSLangSetting("prehledPolozekFaktur.mistourceni2", "nach Bestimmungsort", null, null, null,
						null, null, null),

				new WSLangSetting("prehledPolozekFaktur.zodposoba2", "... nach der zuständigen Person", null, null,
						null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.cilAnalyzy", "Wählen Sie, was Sie analysieren wollen.", null,
						null, null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.firmy",
						"Mit welchem Abnehmer habe ich den größten Gewinn gemacht.", null, null, null, null, null,
						null),

				new WSLangSetting("prehledPolozekFaktur.skupinyFirem",
						"Mit welcher Abnehmergruppe habe ich den größten Gewinn gemacht.", null, null, null, null,
						null, null),

				new WSLangSetting("prehledPolozekFaktur.skupinyCen",
						"Mit welcher Preislistengruppe habe ich den größten Gewinn gemacht.", null, null, null,
						null, null, null),

				new WSLangSetting("prehledPolozekFaktur.zbozi",
						"Mit welchen Waren habe ich den größten Gewinn gemacht.", null, null, null, null, null,
						null),

				new WSLangSetting("prehledPolozekFaktur.zboziFirmy",
						"Was habe ich dem gewählten Abnehmer verkauft.", null, null, null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.firmyZbozi",
						"Wem habe ich die gewählte Ware verkauft.", null, null, null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.vlastni", "Eigene Einstellung der Analyse", null, null,
						null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.cenik", "Nur die Preisliste analysieren:", null, null, null,
						null, null, null),

				new WSLangSetting("prehledPolozekFaktur.firma", "Nur die Firma analysieren:", null, null, null,
						null, null, null),

				new WSLangSetting("prehledPolozekFaktur.od", "von", null, null, null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.do", "bis", null, null, null, null, null, null),

				new WSLangSetting("prehledPolozekFaktur.az", "bis zum", null, null, null, null, null, null),

				new WSLangSetting("analyzaNakupu.vitejte", "Willkommen im Begleiter durch Einkaufsanalyse", null,
						null, null, null, null, null),

				new WSLangSetting("analyzaNakupu.firmy", "Bei welchem Lieferanten habe ich am meisten eingekauft?",
						null, null, null, null, null, null),

				new WSLangSetting("analyzaNakupu.skupinyFirem",
						"Bei welcher Lieferantengruppe habe ich am meisten eingekauft?", null, null, null, null, null,
						null),

				new WSLangSetting("analyzaNakupu.skupinyCen",
						"Von welcher Preislistengruppe habe ich am meisten gekauft?", null, null, null, null, null,
						null),

				new WSLangSetting("analyzaNakupu.zbozi", "Welche Waren habe ich am meisten gekauft?", null, null,
						null, null, null, null),

				new WSLangSetting("analyzaNakupu.zboziFirmy", "Was habe ich vom gewählten Liefereanten gekauft?",
						null, null, null, null, null, null),

				new WSLangSetting("analyzaNakupu.firmyZbozi", "Von wem habe ich gewählte Waren gekauft?", null,
						null, null, null, null, null),

				new WSLangSetting("analyzaNakupu.firma1", "Einkauf von Firmen", null, null, null, null, null, null),

				new WSLangSetting("rozvahaPoUctech.vitejte",
						"Willkommen im Begleiter der Bildung der Liste von Aktiva und Passiva.", null, null, null,
						null, null, null),

				new WSLangSetting("rozvahaPoUctech.info1",
						"Können Sie die Parameter der Liste von Aktiva und Passiva spezifizieren", null, null, null,
						null, null, null),

				new WSLangSetting("rozvahaPoUctech.infoDokoncit",
						"Drücken Sie die Taste Beenden, um die Auswahl und Darstellung der Liste von Aktiva und Passiva zu bestätigen.",
						null, null, null, null, null, null),

				new WSLangSetting("rozvahaPoUctech.infoStrediska",
						"Sie können die Kostenstellen, bzw. Währungen wählen, die die Liste von Aktiva und Passiva betreffen soll.",
						null, null, null, null, null, null),

				new WSLangSetting("vykazHospodareni.vitejte",
						"Willkommen im Begleiter durch die Bildung eines Wirtschaftsberichtes.", null, null, null,
						null, null, null),

				new WSLangSetting("vykazHospodareni.info1",
						"Können Sie die Parameter des Wirtschaftsberichtes spezifizieren?", null, null, null, null,
						null, null),

				new WSLangSetting("vykazHospodareni.infoDokoncit",
						"Für Bestätigung der Auswahl und Anzeigen des Wirtschaftsberichtes drücken Sie Taste Beenden.",
						null, null, null, null, null, null),

				new WSLangSetting("vykazHospodareni.infoStrediska",
						"Wählen Sie die Kostenstellen,bzw. Währungen, die der Bericht betreffen soll.", null, null,
						null, null, null, null),

				new WSLangSetting("vykazHospodareni.mesic", "Wählen Sie den Monat für den Bericht:", null, null,
						null, null, null, null),

				new WSLangSetting("vysledovkaPoUctech.vitejte",
						"Willkommen im Begleiter der Bildung der Liste von Kostenaufwand und Erträgen", null, null,
						null, null, null, null),

				new WSLangSetting("vysledovkaPoUctech.info1",
						"Können Sie die Parameter der Liste von Kostenaufwand und Erträgen spezifizieren?", null,
						null, null, null, null, null),

				new WSLangSetting("vysledovkaPoUctech.infoDokoncit",
						"Drücken Sie die Taste Beenden, um die Auswahl und Darstellung der Liste von Kostenaufwand und Erträgen zu bestätigen.",
						null, null, null, null, null, null),

				new WSLangSetting("vysledovkaPoUctech.infoStrediska",
						"Sie können die Kostenstellen, bzw. die Währungen wählen, die die Liste von Kostenaufwand und Erträgen betreffen soll.",
						null, null, null, null, null, null),

				new WSLangSetting("stavyUctu.vitejte", "Willkommen im Begleiter der Kontostand-Einstellung", null,
						null, null, null, null, null),

				new WSLangSetting("stavyUctu.info1",
						"Sie können die Parameter der Kontostände spezifizieren.", null, null, null, null, null, null),

				new WSLangSetting("stavyUctu.infoDokoncit",
						"Für die Bestätigung der Auswahl und der Abbildung der Kontostände drücken Sie die Taste Beenden.",
						null, null, null, null, null, null),

				new WSLangSetting("stavyUctu.infoStrediska",
						"Sie können die Kostenstellen, bzw. die Währungen auswählen, die die Kontostände betreffen sollen.",
						null, null, null, null, null, null),

				new WSLangSetting("stavyUctu.ucetniObdobi", "Buchungsperiode:", null, null, null, null, null, null),

				new WSLangSetting("stavyUctu.cinnosti", "Tätigkeiten:", null, null, null, null, null, null),

				new WSLangSetting("stavyUctu.meny", "Währungen:", null, null, null, null, null, null),

				new WSLangSetting("stavyUctu.vyberCinnosti", "Auswahl von Tätigkeiten:", null, null, null, null,
						null, null),

				new WSLangSetting("stavyUctu.vyberMeny", "Auswahl der Währungen", null, null, null, null, null,
						null),

				new WSLangSetting("stavyUctu.danNedan", "Steuerlich und nicht steuerlich", null, null, null, null,
						null, null),

				new WSLangSetting("stavyUctu.danove", "Steuerliche", null, null, null, null, null, null),

				new WSLangSetting("stavyUctu.nedanove", "Nicht steuerlich", null, null, null, null, null, null),

				new WSLangSetting("obratovaPredvaha.vitejte", "Willkommen im Begleiter der Probebilanzgestaltung",
						null, null, null, null, null, null),

				new WSLangSetting("hlavniKniha.vitejte", "Willkommen im Begleiter der Hauptbuchgestaltung", null,
						null, null, null, null, null),

				new WSLangSetting("obratovaPredvaha.info1",
						"Sie können die Parameter der Probebilanz spezifizieren.", null, null, null, null, null, null),

				new WSLangSetting("hlavniKniha.info1",
						"Sie können die Parameter des Hauptbuches spezifizieren.", null, null, null, null, null, null),

				new WSLangSetting("obratovaPredvaha.infoDokoncit",
						"Für die Bestätigung der Auswahl und Abbildung von Probebilanz drücken Sie die Taste Beenden",
						null, null, null, null, null, null),

				new WSLangSetting("hlavniKniha.infoDokoncit",
						"Um die Auswahl und Darstellung von Hauptbuch zu bestätigen, drücken Sie die Taste Beenden.",
						null, null, null, null, null, null),

				new WSLangSetting("obratovaPredvaha.infoStrediska",
						"Sie können die Währungen, bzw. die Kostenstellen auswählen, die die Probebilanz betreffen soll.",
						null, null, null, null, null, null),

				new WSLangSetting("hlavniKniha.infoStrediska",
						"Sie können Währungen, bzw. Kostenstellen ,die das Hauptbuch betrifft, wählen.", null,
						null, null, null, null, null),

				new WSLangSetting("obratovaPredvaha.mesicDo", "Umsätze binnen eines Monates :", null, null, null,
						null, null, null),

				new WSLangSetting("obratovaPredvaha.mesicu", "Monatszahl im Umsatz:", null, null, null, null, null,
						null),

				new WSLangSetting("obratovaPredvaha.jednotlivePohyby",
						"einschließlich einzelner Bewegungen der Kontos", null, null, null, null, null, null),

				new WSLangSetting("obratovaPredvaha.souhrnneObraty", "nur Sammelumsatz (monatlich)", null, null,
						null, null, null, null),

				new WSLangSetting("saldo.vitejte", "Willkommen im Begleiter der Saldo-Einstellung", null, null,
						null, null, null, null),

				new WSLangSetting("saldo.info1",
						"Sie können die Saldo-Parameter spezifizieren.", null, null, null, null, null, null),

				new WSLangSetting("saldo.infoDokoncit",
						"Für die Bestätigung der Auswahl und der Abbildung von Saldo drücken Sie die Taste Beenden.",
						null, null, null, null, null, null),

				new WSLangSetting("saldo.infoModuly",
						"Sie können die Modulen auswählen, die der Saldo betrifft.", null, null, null, null, null, null),

				new WSLangSetting("saldo.infoCisDokl",
						"In den drei folgenden Feldern können Sie mehrere Werte durch das Komma getrennt eingeben.", null,
						null, null, null, null, null),

				new WSLangSetting("saldo.infoStrediska",
						"Sie können die Kostenstellen auswählen, die der Saldo betreffen soll.", null, null, null, null,
						null, null),

				new WSLangSetting("saldo.infoZakazky",
						"Sie können die Aufträge, bzw. die Firmen auswählen, die der Saldo betreffen soll.", null, null,
						null, null, null, null),

				new WSLangSetting("saldo.intCisDokl", "Interne Belegnummer:", null, null, null, null, null, null),

				new WSLangSetting("saldo.varSymbol", "Variables Symbol:", null, null, null, null, null, null),

				new WSLangSetting("saldo.parSymbol", "Paar-Symbol:", null, null, null, null, null, null),

				new WSLangSetting("priznaniDph.vitejte",
						"Willkommen im Begleiter der Gestaltung von MwSt. - Erklärung.", null, null, null, null, null,
						null),

				new WSLangSetting("priznaniDph.info",
						"Wählen Sie die Periode, für die Sie die MwSt. - Erklärung verarbeiten wollen.", null, null, null,
						null, null, null),

				new WSLangSetting("priznaniDph.rok", "Jahr der Erklärung:", null, null, null, null, null, null),

				new WSLangSetting("priznaniDph.infoKoef",
						"Koeffizient für die Berechnung des Quartal-Betrags beim Steuerabzug (§ 76).", null, null,
						null, null, null, null),

				new WSLangSetting("priznaniDph.koeficient", "Koeffizient:", null, null, null, null, null, null),

				new WSLangSetting("priznaniDph.infoSumaOdpocet",
						"Summe des für die vorgehende Steuerperiode ausgewiesenen übermäßigen Abzugs", null, null, null,
						null, null, null),

				new WSLangSetting("priznaniDph.sumaOdpocet", "Summe:", null, null, null, null, null, null),

				new WSLangSetting("priznaniDph.mesic", "Monat:", null, null, null, null, null, null),

				new WSLangSetting("priznaniDph.ctvrtleti", "Quartal:", null, null, null, null, null, null),

				new WSLangSetting("priznaniDph.vyporadaciKoeficient", "Koeffizient", null, null, null, null,
						null, null),

				new WSLangSetting("priznaniDph.zmenaOdpoctu", "Änderung des Abzuges", null, null, null, null,
						null, null),

				new WSLangSetting("priznaniDph.infoVyporadaciKoef",
						"Realisierung - Steuerabzug ( § 76 Abs. 7 bis 10).", null, null, null, null, null,
						null),

				new WSLangSetting("priznaniDph.infoZaplacenyPreddavok",
						"Bezahlter Vorschuss laut § 78a Ges.", null, null, null, null, null, null),

				new WSLangSetting("priznaniDph.preddavok", "Vorauszahlung:", null, null, null, null, null, null),

				new WSLangSetting("priznaniDph.souborOut", "Platzierung der Datei:", null, null, null, null, null,
						null),

				new WSLangSetting("priznaniDph.zvolteKodZdanObd",
						"Wählen Sie bitte den Code der Buchungsperiode folgenden Jahres.", null, null, null, null,
						null, null),

				new WSLangSetting("priznaniDph.kodZdanObd", "Code der Buchungsperiode:", null, null, null, null,
						null, null),

				new WSLangSetting("priznaniDph.datumZjisteniZmen", "Datum der Feststellung der Änderungen:", null,
						null, null, null, null, null),

				new WSLangSetting("priznaniDph.danKUhradeR38", "Zu zahlende Steuer Zeile 38:", null, null, null,
						null, null, null),

				new WSLangSetting("priznaniDph.splneniPodminek", "Bedingungen laut §79 Abs.2 Ges. erfüllt", null,
						null, null, null, null, null),

				new WSLangSetting("konVykDph.vitejte",
						"Willkommen im Begleiter der Erstellung des MwSt.-Kontrollausweises.", null, null, null, null,
						null, null),

				new WSLangSetting("konVykDph.info",
						"Wählen Sie den Zeitraum, für welchen Sie den MwSt.-Kontrollausweis verarbeiten wollen.", null,
						null, null, null, null, null),

				new WSLangSetting("konVykDph.rok", "Jahr:", null, null, null, null, null, null),

				new WSLangSetting("konVykDph.stat", "Staat:", null, null, null, null, null, null),

				new WSLangSetting("konVykDph.statVolba",
						"Zählen Sie den Staat, für welchen Sie den MwSt.-Kontrollausweis verarbeiten wollen.", null,
						null, null, null, null, null),

				new WSLangSetting("konVykDph.druh", "Wählen Sie die Art der Kontrollmeldung:", null, null, null,
						null, null, null),

				new WSLangSetting("konVykDph.druhPlatce", "Wählen Sie, welcher MwSt.-Zahler Sie sind:", null,
						null, null, null, null, null),

				new WSLangSetting("konVykDph.druhPlatce.mesicni", "monatlich", null, null, null, null, null, null),

				new WSLangSetting("konVykDph.druhPlatce.ctvrletni", "vierteljährlich", null, null, null, null,
						null, null),

				new WSLangSetting("konVykDph.radne", "ordentlich", null, null, null, null, null, null),

				new WSLangSetting("konVykDph.opravne", "korrigierend", null, null, null, null, null, null),

				new WSLangSetting("konVykDph.nasledne", "anschließend", null, null, null, null, null, null),

				new WSLangSetting("konVykDph.nasledne.opravne", "anschließend/korrigierend", null, null, null,
						null, null, null),

				new WSLangSetting("konVykDph.duvody",
						"Die Gründe für die Abgabe der anschließenden Kontrollmeldung wurden festgestellt am:",
						null, null, null, null, null, null),

				new WSLangSetting("konVykDph.cisloJednaci", "Geschäftszahl der Aufforderung:", null, null, null,
						null, null, null),

				new WSLangSetting("konVykDph.cisloJednaci.invalid",
						"Die Geschäftszahl der Aufforderung hat ein unrichtiges Format. Erwartet wird die Nummer in Form 99999999/99/9999-99999-999999.",
						null, null, null, null, null, null),

				new WSLangSetting("konVykDph.rychlaOdpoved", "Schnelle Antwort auf Aufforderung", null, null,
						null, null, null, null),

				new WSLangSetting("konVykDph.rychlaOdpoved.nema",
						"Ich bin nicht verpflichtet, die Kontrollmeldung abzugeben (Null-KM).", null, null, null,
						null, null, null),

				new WSLangSetting("konVykDph.rychlaOdpoved.potvr",
						"Ich bestätige die Richtigkeit der zum letzten Mal abgegebenen Kontrollmeldung.", null, null,
						null, null, null, null),

				new WSLangSetting("konVykDph.zakladyDane", "Summe Steuergrundlagen im Teil", null, null, null,
						null, null, null),

				new WSLangSetting("konVykDph.1mesic", "1. Monat", null, null, null, null, null, null),

				new WSLangSetting("konVykDph.2mesic", "2. Monat", null, null, null, null, null, null),

				new WSLangSetting("konVykDph.zaklad.zakladA1Tooltip",
						"A.1. Realisierte steuerbare Leistungen im Regime der Übertragung der Steuerpflicht, bei welchen der Empfänger der Leistung gemäß § 92a verpflichtet ist, die Steuer zu deklarieren. ",
						null, null, null, null, null, null),

				new WSLangSetting("konVykDph.zaklad.zakladA2Tooltip",
						"A.2. Angenommene steuerbare Leistungen, bei welchen der Empfänger der Leistung gemäß § 108 Abs. 1 lit. b) und c) (§ 24, § 25) verpflichtet ist, die Steuererklärung abzugeben.",
						null, null, null, null, null, null),

				new WSLangSetting("konVykDph.zaklad.zakladA4A5Tooltip",
						"<html>A.4. Realisierte steuerbare Leistungen und angenommene Entgelte mit der Pflicht zur Abgabe der Steuererklärung gemäß § 108 Abs. 1 lit. a) mit einem Wert von mehr als 10.000,- CZK inkl. der Steuer und alle durchgeführten Korrekturen gemäß § 44 ohne Bezug auf das Limit<br>A.5. Sonstige realisierte steuerbare Leistungen und angenommene Entgelte mit der Pflicht, die Steuer gemäß § 108 Abs. 1 lit. a) zu deklarieren, mit einem Wert von mehr als 10.000,- CZK inkl. der Steuer, oder die Leistungen, bei welchen die Pflicht nicht entstanden ist, einen Steuerbeleg auszustellen</html>",
						null, null, null, null, null, null),

				new WSLangSetting("konVykDph.zaklad.zakladB1Tooltip",
						"B.1. Angenommene steuerbaren Leistungen im Regime der Übertragung der Steuerpflicht, bei welchen der Empfänger gemäß § 92a verpflichtet ist, die Steuer zu deklarieren.",
						null, null, null, null, null, null),

				new WSLangSetting("konVykDph.zaklad.zakladB2B3Tooltip",
						"<html>B.2. Angenommene steuerbare Leistungen und gewährte Entgelte, bei welchen der Empfänger den Anspruch auf Steuerabzug gemäß § 73 Abs. 1 lit. a) mit einem Wert von mehr als 10.000,- CZK inkl. der Steuer geltend macht und alle angenommenen Korrekturen gemäß § 44 ohne Bezug auf das Limit<br>B.3. Angenommene steuerbare Leistungen und gewährte Entgelte, bei welchen der Empfänger den Anspruch auf Steuerabzug gemäß § 73 Abs. 1 lit. a) mit einem Wert von bis 10.000,- CZK inkl. der Steuer geltend macht</html>",
						null, null, null, null, null, null),

				new WSLangSetting("konVykDph.zaklad.zakladA4A5LB", "A.4. + A.5. Grundsatz", null, null, null, null,
						null, null),

				new WSLangSetting("konVykDph.zaklad.zakladA4A5snizLB",
						"A.4. + A.5. erster ermäßigter und zweiter ermäßigter MwSt.-Satz", null, null, null, null,
						null, null),

				new WSLangSetting("konVykDph.zaklad.zakladB1LB", "B.1. Grundsatz", null, null, null, null, null,
						null),

				new WSLangSetting("konVykDph.zaklad.zakladB1SnizLB",
						"B.1. erster ermäßigter und zweiter ermäßigter MwSt.-Satz", null, null, null, null, null,
						null),

				new WSLangSetting("konVykDph.zaklad.zakladB2B3LB", "B.2. + B.3. MwSt.-Grundsatz", null, null,
						null, null, null, null),

				new WSLangSetting("konVykDph.zaklad.zakladB2B3SnizLB",
						"B.2. + B.3. erster ermäßigter und zweiter ermäßigter MwSt.-Satz", null, null, null, null,
						null, null),

				new WSLangSetting("konVykDph.radek.nazev.B.3.1",
						"Angaben von allen angenommenen vereinfachten Rechnungen gemäß § 74 Abs. 3 lit. a) bis c) MwSt.-Gesetz, von welchen der Leistungsempfänger den Abzug der Steuer geltend macht (wenn der Gesamtbetrag der abgezogenen Steuer für den jeweiligen Steuerzeitrum weniger als 3 000 Euro beträgt)",
						null, null, null, null, null, null),

				new WSLangSetting("konVykDph.radek.nazev.B.3.2",
						"Angaben von allen angenommenen vereinfachten Rechnungen gemäß § 74 Abs. 3 lit. a) bis c) MwSt.-Gesetz, von welchen der Leistungsempfänger den Abzug der Steuer geltend macht (wenn der Gesamtbetrag der abgezogenen Steuer für den jeweiligen Steuerzeitrum 3 000 Euro und mehr beträgt)",
						null, null, null, null, null, null),

				new WSLangSetting("priznDanPo.druh", "Wählen Sie die Art der Erklärung aus:", null, null, null, null,
						null, null),

				new WSLangSetting("priznDanPo.rozsah", "Umfang der Liste:", null, null, null, null, null, null),

				new WSLangSetting("priznDanPo.radne", "ordentlich", null, null, null, null, null, null),

				new WSLangSetting("priznDanPo.radne.opravne", "ordentlich/korrigierend", null, null, null, null,
						null, null),

				new WSLangSetting("priznDanPo.dodatecne", "nachträglich", null, null, null, null, null, null),

				new WSLangSetting("priznDanPo.dodatecne.opravne", "nachträglich/korrigierend", null, null, null,
						null, null, null),

				new WSLangSetting("priznDanPo.rozsah.plne", "voll", null, null, null, null, null, null),

				new WSLangSetting("priznDanPo.rozsah.zjednodus", "vereinfacht", null, null, null, null, null, null),

				new WSLangSetting("vykMoss.vitejte", "Willkommen im Begleiter der Erstellung von DAP MOSS.", null,
						null, null, null, null, null),

				new WSLangSetting("vykMoss.infoLB",
						"Wählen Sie den Zeitraum aus, für welchen Sie DAP MOOS verarbeiten wollen.", null, null, null,
						null, null, null),

				new WSLangSetting("vykMoss.datumDoLB", "bis:", null, null, null, null, null, null),

				new WSLangSetting("vykMoss.datumOdLB", "Datum von:", null, null, null, null, null, null),

				new WSLangSetting("vykMoss.ucetLB", "Konto:", null, null, null, null, null, null),

				new WSLangSetting("vykMoss.obanLB", "OBAN:", null, null, null, null, null, null),

				new WSLangSetting("vykMoss.voesLB", "VOES:", null, null, null, null, null, null),

				new WSLangSetting("vykMoss.vatLB", "VAT:", null, null, null, null, null, null),

				new WSLangSetting("vykMoss.rezimLB", "Wählen Sie den Typ der Erklärung aus:", null, null, null,
						null, null, null),

				new WSLangSetting("vykMoss.typVystupuLB",
						"Wählen Sie den Typ der Ausgabe der MwSt.- Erklärung aus", null, null, null, null, null,
						null),

				new WSLangSetting("vykMoss.kurzPopisLB",
						"Füllen Sie den Kurs der Europäischen Zentralbank zum letzten Tag des Zeitraums aus.", null,
						null, null, null, null, null),

				new WSLangSetting("vykMoss.kurzZeSupportPopisLB",
						"Automatisch festgestellter Kurs der Europäischen Zentralbank zum %p.", null, null, null,
						null, null, null),

				new WSLangSetting("vykMoss.kurzUlozenyPopisLB",
						"Kurs zum %p, eingegeben von Ihnen bei der vorigen Generierung von DAP MOSS.", null, null,
						null, null, null, null),

				new WSLangSetting("vykMoss.kurzLinkText", "Kurse der Europäischen Zentralbank.", null, null, null,
						null, null, null),

				new WSLangSetting("vykMoss.kurzLinkURL",
						"https://www.ecb.europa.eu/stats/exchange/eurofxref/html/index.en.html", null, null, null,
						null, null, null),

				new WSLangSetting("souhrnneHlaseni.vitejte",
						"Willkommen im Begleiter durch die Bildung der Sammelmeldung von MwSt.", null, null, null,
						null, null, null),

				new WSLangSetting("souhrnneHlaseni.info",
						"Wählen Sie die Periode, für die Sie die Sammelmeldung verarbeiten möchten?", null, null, null,
						null, null, null),

				new WSLangSetting("souhrnneHlaseni.mesicni", "Monatliche Abgabe der Sammelmeldung", null, null,
						null, null, null, null),

				new WSLangSetting("souhrnneHlaseni.ctvrtletni", "Quartal-Abgabe der Sammelmeldung", null, null,
						null, null, null, null),

				new WSLangSetting("danovaEvidence.vitejte",
						"Willkommen im Begleiter der Gestaltung des Ausgangs von Steuerevidenz", null, null, null, null,
						null, null),

				new WSLangSetting("danovaEvidence.info1",
						"Sie können die Parameter des Ausweises der Steuerevidenz spezifizieren", null, null, null,
						null, null, null),

				new WSLangSetting("danovaEvidence.infoDokoncit",
						"Für die Bestätigung und die Abbildung des Ausweises der Steuerevidenz drücken Sie die Taste Beenden.",
						null, null, null, null, null, null),

				new WSLangSetting("danovaEvidence.infoStrediska",
						"Sie können die Kostenstellen, bzw. die Gliederung auswählen, die der Ausweis der Steuerevidenz betreffen soll.",
						null, null, null, null, null, null),

				new WSLangSetting("danovaEvidence.infoMeny",
						"Sie können die Währungen auswählen, die der Ausweis der Steuerevidenz betreffen soll.",
						null, null, null, null, null, null),

				new WSLangSetting("danovaEvidence.vyberCleneni", "Auswahl der Gliederung der Steuerevidenz", null,
						null, null, null, null, null),

				new WSLangSetting("danovaEvidence.vybranaCleneni", "Gliederung der Evidenz", null, null, null,
						null, null, null),

				new WSLangSetting("uzaverkaUcetZaver", "Konto des Abschlusses des Kontobuches:", null, null, null,
						null, null, null),

				new WSLangSetting("uzaverkaUcetOtevreni", "Konto der Öffnung des Kontobuches:", null, null, null,
						null, null, null),

				new WSLangSetting("uzaverkaUcetPrevod", "Konto der Übertragung des Wirtschaftsergebnisses:", null,
						null, null, null, null, null),

				new WSLangSetting("uzaverkaUcetVysledek", "Konto des Wirtschaftsergebnisses im Genehmigungsverfahren:",
						null, null, null, null, null, null),

				new WSLangSetting("uzaverkaVynechatNulove", "Karten mit nullwertigem Rest auslassen:", null, null,
						null, null, null, null),

				new WSLangSetting("uzaverkaDnuBezObratu", "Zahl der Tage ohne Bewegung für Wegfall.:", null, null,
						null, null, null, null),

				new WSLangSetting("uzaverkaPotvrzeniVynechani", "Wegfall der Karte bestätigen:", null, null, null,
						null, null, null),

				new WSLangSetting("uzaverkaZrusitStare",
						"In neuer Buchungsperiode nicht gebrauchte alte Karten stornieren.:", null, null, null, null,
						null, null),

				new WSLangSetting("uzaverkaTypZavProSplatKal",
						"Belegtyp für Generierung der Verbindlichkeiten von Leasingraten:", null, null, null, null,
						null, null),

				new WSLangSetting("uzaverkaTitle", "Abschluss der Buchungsperiode", null, null, null, null, null,
						null),

				new WSLangSetting("vybKliceVyberTitle", "Auswahl von Auswahlschlüsseln", null, null, null, null,
						null, null),

				new WSLangSetting("vybKliceDostupne", "Zugängliche Auswahlschlüssel", null, null, null, null, null,
						null),

				new WSLangSetting("vybKliceVybrane", "Ausgewählte Auswahlschlüssel", null, null, null, null, null,
						null),

				new WSLangSetting("vybKliceViditelnost", "Sichtbarkeit in den Modulen", null, null, null, null, null,
						null),

				new WSLangSetting("filterSkupFirDesc", "Filter nach der Firmengruppe", null, null, null, null, null,
						null),

				new WSLangSetting("filterSkupFirNeomezena", "Firmengruppe nicht begrenzt", null, null, null, null,
						null, null),

				new WSLangSetting("filterSmlouvaOdRokDesc", "Filter nach dem Jahr des Vertragsabschlusses", null,
						null, null, null, null, null),

				new WSLangSetting("filterSmlouvaOdMesicDesc", "Filter nach dem Monat des Vertragsabschlusses", null,
						null, null, null, null, null),

				new WSLangSetting("filterSmlouvaOdMesicNeomezen", "Monat nicht begrenzt", null, null, null, null,
						null, null),

				new WSLangSetting("filterStavSmlDesc", "Filter nach dem Vertragsstand", null, null, null, null, null,
						null),

				new WSLangSetting("filterStavSmlNeomezen", "Vertragsstand nicht begrenzt", null, null, null, null,
						null, null),

				new WSLangSetting("filterTypSmlDesc", "Filter nach dem Vertragstyp", null, null, null, null, null,
						null),

				new WSLangSetting("filterTypSmlNeomezen", "Vertragstyp nicht begrenzt", null, null, null, null, null,
						null),

				new WSLangSetting("filterTypVztahuDesc", "Filter nach dem Typ der Geschäftsbeziehung", null, null,
						null, null, null, null),

				new WSLangSetting("filterTypVztahuNeomezen", "Typ der Beziehung nicht begrenzt", null, null, null,
						null, null, null),

				new WSLangSetting("filterTypZapoctuDesc", "Filter nach dem Aufrechnungstyp", null, null, null, null,
						null, null),

				new WSLangSetting("filterTypZapoctuNeomezen", "Aufrechnungstyp nicht begrenzt", null, null, null,
						null, null, null),

				new WSLangSetting("filterFirma", "Filter nach der Firma", null, null, null, null, null, null),

				new WSLangSetting("filterFirmaNeomezena", "Firma auswählen", null, null, null, null, null, null),

				new WSLangSetting("filterFirmaNevyplnena", "Firma nicht eingegeben", null, null, null, null, null,
						null),

				new WSLangSetting("filterFirmaVyplnena", "Firma eingegeben", null, null, null, null, null, null),

				new WSLangSetting("filterStatDesc", "Filter nach dem Staat", null, null, null, null, null, null),

				new WSLangSetting("filterStatNeomezen", "Staat nicht begrenzt", null, null, null, null, null, null),

				new WSLangSetting("filterSkupinaZbozi", "Filter nach der Warengruppe", null, null, null, null, null,
						null),

				new WSLangSetting("filterSkupinaZboziNeomezena", "Warengruppe nicht begrenzt", null, null, null,
						null, null, null),

				new WSLangSetting("filterTypZasoby", "Filter nach dem Vorratstyp", null, null, null, null, null,
						null),

				new WSLangSetting("filterTypZasobyNeomezen", "Vorratstyp nicht begrenzt", null, null, null, null,
						null, null),

				new WSLangSetting("filterSklad", "Filter nach dem Lager", null, null, null, null, null, null),

				new WSLangSetting("filterSkladNeomezen", "Lager nicht begrenzt", null, null, null, null, null, null),

				new WSLangSetting("filterStavSkladK", "Filter nach dem Stand des Lagerbelegs.", null, null, null,
						null, null, null),

				new WSLangSetting("filterStavSkladNeomezen", "Stand nicht begrenzt", null, null, null, null, null,
						null),

				new WSLangSetting("filterStavSklad.nevyplnen", "Stand nicht eingetragen", null, null, null, null,
						null, null),

				new WSLangSetting("filterSkupZboz", "Filter nach Warengruppen", null, null, null, null, null, null),

				new WSLangSetting("filterSkupZbozNeomezen", "Warengruppe unbeschränkt", null, null, null, null, null,
						null),

				new WSLangSetting("filterStavZakazkyDesc", "Filter nach Auftragsstand", null, null, null, null,
						null, null),

				new WSLangSetting("filterStavZakazkyNeomezen", "Auftragsstand nicht unbeschränkt.", null, null,
						null, null, null, null),

				new WSLangSetting("filterTypZakazkyDesc", "Filter nach dem Auftragstyp", null, null, null, null,
						null, null),

				new WSLangSetting("filterTypZakazkyNeomezen", "Auftragstyp unbeschränkt.", null, null, null, null,
						null, null),

				new WSLangSetting("filterDatVystRok", "Filter nach dem Ausstellungsjahr", null, null, null, null,
						null, null),

				new WSLangSetting("filterDatVystMesic", "Filter nach der Periode vom Ausstellungsdatum", null, null,
						null, null, null, null),

				new WSLangSetting("filterRokNeomezen", "Jahr nicht begrenzt", null, null, null, null, null, null),

				new WSLangSetting("filterMesicVystaveniNeomezen", "Monat der Ausstellung nicht begrenzt", null, null,
						null, null, null, null),

				new WSLangSetting("filterObdobiDph", "Filter nach der MwSt. - Periode", null, null, null, null, null,
						null),

				new WSLangSetting("filterMesicDPHNeomezen", "MwSt. - Periode nicht begrenzt", null, null, null, null,
						null, null),

				new WSLangSetting("filterAktualniDen", "Aktueller Tag", null, null, null, null, null, null),

				new WSLangSetting("filterAktualniTyden", "Aktuelle Woche", null, null, null, null, null, null),

				new WSLangSetting("filterAktualniMesic", "Aktueller Monat", null, null, null, null, null, null),

				new WSLangSetting("filterPoslednich7Dni", "Die letzten 7 Tage", null, null, null, null, null, null),

				new WSLangSetting("filterPoslednich35Dni", "Die letzten 35 Tage", null, null, null, null, null, null),

				new WSLangSetting("filter1ctvrtleti", "1. Quartal", null, null, null, null, null, null),

				new WSLangSetting("filter2ctvrtleti", "2. Quartal", null, null, null, null, null, null),

				new WSLangSetting("filter3ctvrtleti", "3. Quartal", null, null, null, null, null, null),

				new WSLangSetting("filter4ctvrtleti", "4. Quartal", null, null, null, null, null, null),

				new WSLangSetting("filterTypDoklNeomezen", "Belegtyp nicht begrenzt", null, null, null, null, null,
						null),

				new WSLangSetting("filterTypPolozkyNeomezen", "Postentyp nicht begrenzt", null, null, null, null,
						null, null),

				new WSLangSetting("filterBankovniUcet", "Filter nach dem Bankkonto", null, null, null, null, null,
						null),

				new WSLangSetting("filterBankovniUcetNeomezen", "Konto nicht begrenzt", null, null, null, null, null,
						null),

				new WSLangSetting("filterPokladna", "Filter nach der Kasse", null, null, null, null, null, null),

				new WSLangSetting("filterPokladnaNeomezen", "Kasse nicht beschränkt", null, null, null, null, null,
						null),

				new WSLangSetting("filterSparovanoDesc", "Filter nach gepaarten/ nicht gepaarten Belegen", null,
						null, null, null, null, null),

				new WSLangSetting("filterSparovanoNeomezen", "gepaart / nicht gepaart", null, null, null, null, null,
						null),

				new WSLangSetting("filterSparovanoSparovano", "gepaarte Belege", null, null, null, null, null, null),

				new WSLangSetting("filterSparovanoNesparovano", "nicht gepaarte Belege", null, null, null, null, null,
						null),

				new WSLangSetting("filterStavUhrK", "Filter nach dem Zahlungsstand", null, null, null, null, null,
						null),

				new WSLangSetting("filterStavUhrNeomezen", "Stand der Zahlung nicht begrenzt", null, null, null,
						null, null, null),

				new WSLangSetting("filterStavUhr.neuhraz", "Nicht bezahlt", null, null, null, null, null, null),

				new WSLangSetting("filterStavUhr.neuhrazPoSplatnosti", "Nach dem Fälligkeitsdatum", null, null,
						null, null, null, null),

				new WSLangSetting("filterFormaUhrK", "Filter nach der Zahlungsform", null, null, null, null, null,
						null),

				new WSLangSetting("filterFormaUhrNeomezena", "Zahlungsform nicht beschränkt", null, null, null, null,
						null, null),

				new WSLangSetting("filterFormaUhrPrevPrazdny", "per Überweisung oder nicht ausgefüllt.", null, null,
						null, null, null, null),

				new WSLangSetting("filterObsazenPrikazK", "Filter nach Einbeziehung in Zahlungsauftrag", null, null,
						null, null, null, null),

				new WSLangSetting("filterObsazenPrikazNeomezen", "Einbeziehung im Auftrag nicht begrenzt", null,
						null, null, null, null, null),

				new WSLangSetting("filterObsazenPrikazNeobsazen", "Im Auftrag nicht einbezogen", null, null, null,
						null, null, null),

				new WSLangSetting("filterAutor", "Filter nach dem Autor", null, null, null, null, null, null),

				new WSLangSetting("filterUzivatelNeomezen", "Benutzer nicht begrenzt", null, null, null, null, null,
						null),

				new WSLangSetting("filterStavDoklObchDesc", "Filter nach dem Belegstand", null, null, null, null,
						null, null),

				new WSLangSetting("filterStavDoklObchNeomezen", "Stand nicht begrenzt", null, null, null, null, null,
						null),

				new WSLangSetting("filterStavDoklObchNehotovo", "Nicht fertig", null, null, null, null, null, null),

				new WSLangSetting("filterModulVisibilityDesc", "Filter nach der Sichtbarkeit im Modul.", null, null,
						null, null, null, null),

				new WSLangSetting("filterModulVisibilityNeomezen", "Modul unbeschränkt.", null, null, null, null,
						null, null),

				new WSLangSetting("filterModulVisibilityBanka", "Bank - Eingang/Ausgabe", null, null, null, null,
						null, null),

				new WSLangSetting("filterModulVisibilityPokladna", "Kasse - Eingang/Ausgabe", null, null, null, null,
						null, null),

				new WSLangSetting("filterModulVisibilitySklad", "Lager - Annahme/ Ausgabe", null, null, null, null,
						null, null),

				new WSLangSetting("filterTypPohybuNeomezen", "Bewegungstyp nicht beschränkt.", null, null, null,
						null, null, null),

				new WSLangSetting("filterTypPohybu", "Filter nach dem Bewegungstyp", null, null, null, null, null,
						null),

				new WSLangSetting("filter.skladJeRoven", "Lager beschränkt auf %p", null, null, null, null, null,
						null),

				new WSLangSetting("filter.skupinaZboziJeRovna", "Warengruppe begrenzt auf %p", null, null, null,
						null, null, null),

				new WSLangSetting("filter.stavUhradyNeuhrazeno", "Stand der Zahlung begrenzt auf \" nicht bezahlt\"",
						null, null, null, null, null, null),

				new WSLangSetting("filterVydanoNevydano", "Nicht ausgestellte Fabriknummern", null, null, null,
						null, null, null),

				new WSLangSetting("filterVydanoVydano", "Ausgestellte Fabriknummern", null, null, null, null, null,
						null),

				new WSLangSetting("filterVydanoNeomezen", "Fabriknummern nicht beschränkt", null, null, null, null,
						null, null),

				new WSLangSetting("filterVydano", "Filter nach dem Stand der Fabriknummer", null, null, null, null,
						null, null),

				new WSLangSetting("filterCenik", "Filter nach der Preisliste", null, null, null, null, null, null),

				new WSLangSetting("filterCenikNeomezen", "Preisliste nicht beschränkt", null, null, null, null, null,
						null),

				new WSLangSetting("filterPlatnyVUcetnimObdobi", "Gültig in der Buchungsperiode %p", null, null, null,
						null, null, null),

				new WSLangSetting("filterPlatnyVRoce", "Gültig im Jahr %p", null, null, null, null, null, null),

				new WSLangSetting("filterKurzyCenotvorba", "für Preisgestaltung", null, null, null, null, null, null),

				new WSLangSetting("filterKurzyIntrastat", "Für Intrastat", null, null, null, null, null, null),

				new WSLangSetting("filterEetOdeslaniDesc", "Filter nach den Stand der Absendung", null, null, null,
						null, null, null),

				new WSLangSetting("filterEetOdeslaniNeomezeno", "Stand der Absendung unbeschränkt", null, null, null,
						null, null, null),

				new WSLangSetting("eetOdeslaniOdeslano", "Abgesendet", null, null, null, null, null, null),

				new WSLangSetting("eetOdeslaniNeodeslano", "Nicht abgesendet", null, null, null, null, null, null),

				new WSLangSetting("filterEetTypKomunikaceDesc", "Filter nach dem Betriebstyp", null, null, null,
						null, null, null),

				new WSLangSetting("filterEetTypKomunikaceNeomezeno", "Betriebstyp unbeschränkt", null, null, null,
						null, null, null),

				new WSLangSetting("filterEetTypKomunikaceOstra", "Routinemäßige Betrieb", null, null, null, null,
						null, null),

				new WSLangSetting("filterEetTypKomunikaceTest", "Testbetrieb", null, null, null, null, null, null),

				new WSLangSetting("vybranaObdobi", "Ausgewählte Buchungsperiode", null, null, null, null, null,
						null),

				new WSLangSetting("vybranaObdobiOdDo", "Ausgewählte Periode", null, null, null, null, null, null),

				new WSLangSetting("vybraneUcty", "Ausgewählte Konten", null, null, null, null, null, null),

				new WSLangSetting("vybraneMeny", "Ausgewählte Währungen", null, null, null, null, null, null),

				new WSLangSetting("vybranaStrediska", "Ausgewählte Kostenstellen", null, null, null, null, null,
						null),

				new WSLangSetting("vybraneModuly", "Ausgewählte Module", null, null, null, null, null, null),

				new WSLangSetting("vybraneFirmy", "Ausgewählte Firmen", null, null, null, null, null, null),

				new WSLangSetting("vybraneNevyplneno", "Nicht ausgefüllt", null, null, null, null, null, null),

				new WSLangSetting("vybraneDatumyUctovani", "Rechnungsdatum", null, null, null, null, null, null),

				new WSLangSetting("vybraneDatumyVystaveni", "Datum der Ausstellung", null, null, null, null, null,
						null),

				new WSLangSetting("vybraneDatumyPlneni", "Datum der steuerbaren Leistung", null, null, null, null,
						null, null),

				new WSLangSetting("vybranaCastka", "Summe", null, null, null, null, null, null),

				new WSLangSetting("vybranaCastkaMen", "Summe in Währung", null, null, null, null, null, null),

				new WSLangSetting("vybranaCastkaMD", "Summe Soll", null, null, null, null, null, null),

				new WSLangSetting("vybranaCastkaMDMen", "Summe Soll in Währung", null, null, null, null, null, null),

				new WSLangSetting("vybranaCastkaDal", "Summe Haben", null, null, null, null, null, null),

				new WSLangSetting("vybranaCastkaDalMen", "Summe Haben in Währung", null, null, null, null, null,
						null),

				new WSLangSetting("vybranaCastkaZkl", "Summe Grundlage", null, null, null, null, null, null),

				new WSLangSetting("vybranaCastkaDph", "Summe MwSt.", null, null, null, null, null, null),

				new WSLangSetting("prvniSpusteniNadpis", "Erster Start", null, null, null, null, null, null),

				new WSLangSetting("prvniSpusteniPopis",
						"Es grüßt Sie erster Start von FlexiBee. Bei der Arbeit mit der Buchhaltung müssen Sie zuerst den Anmeldenamen und das Kennwort eingeben, unter dem Sie sich in die Applikation anmelden werden.",
						null, null, null, null, null, null),

				new WSLangSetting("prvniSpusteniLogin", "Anmeldename:", null, null, null, null, null, null),

				new WSLangSetting("prvniSpusteniHeslo", "Kennwort:", null, null, null, null, null, null),

				new WSLangSetting("prvniSpusteniHesloZnovu", "Kennwort wieder:", null, null, null, null, null, null),

				new WSLangSetting("prvniSpusteniInitNadpis", "Initialisierung", null, null, null, null, null, null),

				new WSLangSetting("prvniSpusteniInitPopis",
						"Es verläuft die Überprüfung der Datenquelle...", null, null, null, null, null, null),

				new WSLangSetting("zalohyCastkyInfo",
						"Wählen Sie die Summen der einzelnen MwSt. - Zeilen für den Beleg %p.", null, null, null,
						null, null, null),

				new WSLangSetting("zalohyCastkyInfoDan", "Steuer", null, null, null, null, null, null),

				new WSLangSetting("zalohyCastkyInfoBezDane", "Ohne Steuer", null, null, null, null, null, null),

				new WSLangSetting("zalohyCastkyInfoJenDan", "Nur Steuer", null, null, null, null, null, null),

				new WSLangSetting("zalohyCastkyInfoSDani", "Mit Steuer", null, null, null, null, null, null),

				new WSLangSetting("zalohyCastkyInfoCelkem", "Gesamt", null, null, null, null, null, null),

				new WSLangSetting("souhrneInfoCelkFakt", "Gesamt fakturiert", null, null, null, null, null, null),

				new WSLangSetting("souhrneInfoNezaplaceno", "Nicht bezahlt", null, null, null, null, null, null),

				new WSLangSetting("souhrneInfoLimitFak", "Rechnungslegungslimit", null, null, null, null, null, null),

				new WSLangSetting("souhrneInfoDefSplat", "Definierte Fälligkeit", null, null, null, null, null,
						null),

				new WSLangSetting("souhrneInfoNezaplPoDatSplat", "Nicht bezahlt nach dem Fälligkeitsdatum", null,
						null, null, null, null, null),

				new WSLangSetting("souhrneInfoPrumProdleva", "Durchschnittlicher Zahlungsverzug", null, null, null,
						null, null, null),

				new WSLangSetting("souhrneInfoNeuzPpp", "Nicht abgeschlossene angenommene Anfragen", null, null,
						null, null, null, null),

				new WSLangSetting("souhrneInfoNeuzNav", "Nicht abgeschlossene ausgegebene Angebote", null, null,
						null, null, null, null),

				new WSLangSetting("souhrneInfoNeuzObp", "Nicht fakturierte angenommene Bestellungen", null, null,
						null, null, null, null),

				new WSLangSetting("souhrneInfoNeuzPpv", "Nicht abgeschlossene ausgegebene Anfragen", null, null,
						null, null, null, null),

				new WSLangSetting("souhrneInfoNeuzNap", "Nicht abgeschlossene angenommene Angebote", null, null,
						null, null, null, null),

				new WSLangSetting("souhrneInfoNeuzObv", "Nicht ausgelagerte ausgegebene Bestellungen", null, null,
						null, null, null, null),

				new WSLangSetting("hotovostniUhradaUhradDokladuC", "Deckung des Beleges Nr.", null, null, null, null,
						null, null),

				new WSLangSetting("polozkaRadyPreview", "Sicht:", null, null, null, null, null, null),

				new WSLangSetting("parovaniUhradKreditDebet", "Kredit / Debit", null, null, null, null, null, null),

				new WSLangSetting("parovaniUhradUhradaDokladuC", "Zahlung des Beleges Nr.", null, null, null, null,
						null, null),

				new WSLangSetting("parovaniUhradUhradaDokladuZrusena", "Zahlung des Beleges Nr. storniert", null,
						null, null, null, null, null),

				new WSLangSetting("parovaniUhradRucne.doklIntCastka", "Bank/Kasse", null, null, null, null, null,
						null),

				new WSLangSetting("parovaniUhradRucne.doklFakAktualniUhrCastka", "Zahlung der gewählten Rechnung",
						null, null, null, null, null, null),

				new WSLangSetting("parovaniUhradRucne.doklFakCelkemUhrCastka", "Zahlung der Rechnungen insgesamt",
						null, null, null, null, null, null),

				new WSLangSetting("parovaniUhradRucne.rozdilCastka", "Unterschied", null, null, null, null, null,
						null),

				new WSLangSetting("parovaniUhradRucne.zauctovatCheckBox", "Verrechnen", null, null, null, null, null,
						null),

				new WSLangSetting("parovaniUhradRucne.preplatekCheckBox", "Mehrzahlung", null, null, null, null, null,
						null),

				new WSLangSetting("parovaniUhradRucne.kurzovyRozdilZisk", "Kursunterschied - Gewinn", null, null,
						null, null, null, null),

				new WSLangSetting("parovaniUhradRucne.kurzovyRozdilZtrata", "Kursunterschied - Verlust", null, null,
						null, null, null, null),

				new WSLangSetting("parovaniUhradRucne.zbytkovyRozdilNaklad", "Restunterschied - Kosten", null, null,
						null, null, null, null),

				new WSLangSetting("parovaniUhradRucne.zbytkovyRozdilVynos", "Restunterschied - Ertrag", null, null,
						null, null, null, null),

				new WSLangSetting("parovaniUhradRucne.preplatekZav", "Mehrzahlung - Verpflichtung", null, null, null,
						null, null, null),

				new WSLangSetting("parovaniUhradRucne.preplatekPhl", "Mehrzahlung - Forderung", null, null, null,
						null, null, null),

				new WSLangSetting("parovaniUhradRucne.typDokl", "Belegtyp", null, null, null, null, null, null),

				new WSLangSetting("parovaniUhradRucne.rada", "Belegreihe", null, null, null, null, null, null),

				new WSLangSetting("parovaniUhrad.nesparovanoBanPok", "Ungepaarte Summen in der Bank/in der Kasse", null,
						null, null, null, null, null),

				new WSLangSetting("dokladRozuctovaniNakladuIntrastat.sumCena", "Posten für Intrastat gesamt", null,
						null, null, null, null, null),

				new WSLangSetting("dokladRozuctovaniNakladuIntrastat.sumCenaCelkem", "Preis der Posten gesamt", null,
						null, null, null, null, null),

				new WSLangSetting("dokladRozuctovaniNakladu.sumCenaPoriz", "Lagerposten insgesamt", null, null,
						null, null, null, null),

				new WSLangSetting("dokladRozuctovaniNakladu.sumCenaNakl", "Kosten zur Verteilung", null, null, null,
						null, null, null),

				new WSLangSetting("dokladRozuctovaniNakladu.sumCenaCelkem", "Beschaffungspreis der Posten insgesamt",
						null, null, null, null, null, null),

				new WSLangSetting("dokladRozuctovaniNakladu.zpusobRozuctovani",
						"Wählen Sie die Art der Kostenverteilung", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerZalohaCastkaDokl", "Belegsumme:", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerZalohaJizZalohovano", "Gebildete Vorschüsse:", null, null, null, null,
						null, null),

				new WSLangSetting("obchodGenerZalohaProcenta", "Prozenten:", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerZalohaCastka", "Vorschusssumme:", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerZalohaPopisZal", "Vorschuss zu OBP Nr. %p", null, null, null, null,
						null, null),

				new WSLangSetting("obchodGenerFakturaKod", "Code", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerFakturaNazev", "Name", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerFakturaMj", "ME", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerFakturaObjednano", "Bestellt", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerFakturaObjednanoDobropis", "Menge", null, null, null, null, null,
						null),

				new WSLangSetting("obchodGenerFakturaRealizovano", "Realisiert", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerFakturaRealizovanoDobropis", "Gutgeschrieben", null, null, null, null,
						null, null),

				new WSLangSetting("obchodGenerFakturaZbyva", "Es bleibt realisieren", null, null, null, null, null,
						null),

				new WSLangSetting("obchodGenerFakturaZbyvaDobropis", "Bleibt Gutschr.", null, null, null, null, null,
						null),

				new WSLangSetting("obchodGenerFakturaNevyfakt", "Nicht fakt. auslag.", null, null, null, null, null,
						null),

				new WSLangSetting("obchodGenerFakturaStav", "Auf Lager", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerFakturaVysledek", "Realisieren", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerFakturaVysledekDobropis", "Gutschrift", null, null, null, null, null,
						null),

				new WSLangSetting("obchodGenerFakturaNakupCen", "Einkaufspreis", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerFakturaSarze", "Charge", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerFakturaExpirace", "Expiration", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerFakturaVyrCis", "Fabriknummern", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerFakturaZahrnout", "Einschließen", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjVyberDod", "Lieferanten auswählen:", null, null, null, null,
						null, null),

				new WSLangSetting("obchodGenerHromObjVyberSklad", "Lager auswählen:", null, null, null, null, null,
						null),

				new WSLangSetting("obchodGenerHromObjSkrytNulove", "Die nicht zu bestellten Posten verdecken", null,
						null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjVyberVse", "Alles", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjObjednat", "bestellen", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjPoptat", "Nachfragen", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjZbozi", "Ware", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjSklad", "Lager", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjSkladem", "auf Lager", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjKObjednani", "Zur Best.", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjJizObjednano", "Bereits best.", null, null, null, null, null,
						null),

				new WSLangSetting("obchodGenerHromObjJizRezervovano", "Bereits res.", null, null, null, null, null,
						null),

				new WSLangSetting("obchodGenerHromObjMinSklad", "Min. Lag.", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjObjednatMj", "bestellen", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjPoptatMj", "Nachfragen", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjDodavatel", "Lieferant", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjSkladDodavatel", "Lag. Lief.", null, null, null, null, null,
						null),

				new WSLangSetting("obchodGenerHromObjCenaDod", "Preis", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjKodDod", "Lieferantencode", null, null, null, null, null,
						null),

				new WSLangSetting("obchodGenerHromObjRezFirma", "Hat bestellt:", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromPopRezFirma", "Hat nachgefragt:", null, null, null, null, null,
						null),

				new WSLangSetting("obchodGenerHromObjRezDatum", "Datum:", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjRezMnoz", "Menge:", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjRezTermin", "Termin:", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjRezRezer", "Reservieren:", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjNazBaleni", "Verpackungsname", null, null, null, null, null,
						null),

				new WSLangSetting("obchodGenerHromObjMjBaleni", "ME in Verpackung", null, null, null, null, null,
						null),

				new WSLangSetting("obchodGenerHromObjMnozMj", "Menge ME", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerHromObjChybiMj", "ME auf Lager fehlen", null, null, null, null, null,
						null),

				new WSLangSetting("obchodGenerRezerZbozi", "Ware", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerRezerObjednano", "bestellt", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerRezerStavSklad", "auf Lager", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerRezerRezervovat", "reservieren", null, null, null, null, null, null),

				new WSLangSetting("obchodGenerRezerRezervovatMj", "Menge", null, null, null, null, null, null),

				new WSLangSetting("firmaInfoFirmNameTooltip",
						"Öffnet die Seite mit den präzisierten Infos über die Firma", null, null, null, null, null,
						null),

				new WSLangSetting("firmaInfoIcTooltip",
						"Öffnet die Seite mit den präzisierten Infos über die Identifikationsnummer", null, null,
						null, null, null, null),

				new WSLangSetting("firmaInfoDicTooltip",
						"Öffnet die Seite mit präzisierten Infos über den MwSt. - Zahler", null, null, null, null,
						null, null),

				new WSLangSetting("firmaInfoMapTooltip",
						"Öffnet die Seite mit der auf der Landkarte abgebildeten Adresse", null, null, null, null,
						null, null),

				new WSLangSetting("csFirmaStat", "Staat der Firma", null, null, null, null, null, null),

				new WSLangSetting("csFirmaTypOrg", "Typ der Organisation", null, null, null, null, null, null),

				new WSLangSetting("csFirmaDisableEet", "Ausschalten Absendung EET", null, null, null, null, null,
						null),

				new WSLangSetting("csFirmaDisableSmlouvyAutoMail",
						"Ausschalten automatische Absendung von E-Mails aus Verträgen", null, null, null, null, null,
						null),

				new WSLangSetting("csFirmaDisableWebHooks", "Ausschalten Web Hooks", null, null, null, null, null,
						null),

				new WSLangSetting("csFirmaRestoreTesting", "Erneuerung der Testfirma", null, null, null, null, null,
						null),

				new WSLangSetting("csFirmaRestoreProduction", "Erneuerung der Produktionsfirma", null, null, null,
						null, null, null),

				new WSLangSetting("statLegislativyCZ", "Tschechische Republik", null, null, null, null, null, null),

				new WSLangSetting("statLegislativySK", "Slowakei", null, null, null, null, null, null),

				new WSLangSetting("typOrganizacepodnikatele", "Unternehmer", null, null, null, null, null, null),

				new WSLangSetting("typOrganizacepodnikatelePodvoj", "Unternehmer - Doppelbuchhaltung", null,
						"Gesellschaften mit beschränkter Haftung, Aktiengesellschaften, offene Handelsgesellschaften, Kommanditgesellschaften und die Buchhaltung führenden physischen Personen",
						null, null, null, null),

				new WSLangSetting("typOrganizacepodnikateleDanEvid", "Unternehmer - Steuerevidenz", null,
						"Gewerbetreibende (OSVČ), die die Steuerevidenz führenden physischen Personen (max. Umsatz 15 Millionen Kronen).",
						null, null, null, null),

				new WSLangSetting("typOrganizaceprispevkove", "Zuschussbetrieb", null,
						"Nicht kommerzielle Organisationen", null, null, null, null),

				new WSLangSetting("typOrganizaceneziskove", "Nicht kommerziellen Organisationen", null,
						"Gemeinnützige Nichtregierungsorganisationen wie Bürgervereinigungen, gemeinnützige Gesellschaften,Stiftungen und Stiftungsfonds und kirchliche juristische Personen.",
						null, null, null, null),

				new WSLangSetting("vsechnaStrediska", "alle Kostenstellen", null, null, null, null, null, null),

				new WSLangSetting("launcherOvereniVerze", "Ich überprüfe die Version der Applikation...", null, null,
						null, null, null, null),

				new WSLangSetting("launcherDownloadSouboru", "Ich lade die Dateien zurück...", null, null, null,
						null, null, null),

				new WSLangSetting("launcherKopirovaniSouboru", "Ich kopiere die Dateien ...", null, null, null, null,
						null, null),

				new WSLangSetting("smazatFirmuText",
						"<html>Sie bereiten sich vor, die Daten <br>der gebuchten Firma %p <br> <br> unwiederbringlich zu löschen. Wir empfehlen die Firma zuerst neu zu speichern. </html>",
						null, null, null, null, null, null),

				new WSLangSetting("smazatFirmuPotvrzeni", "Firma wirklich löschen", null, null, null, null, null,
						null),

				new WSLangSetting("nastavServerMessage",
						"<html>Folgende Einstellung ermöglicht FlexiBee<br>für die Arbeit im Netz einzustellen. Änderungen erscheinen erst nach dem Neustart<br>der Dienstleistung aus dem Server.</html>",
						null, null, null, null, null, null),

				new WSLangSetting("nastavServerVSiti", "Dienstleistung FlexiBee im Netz leisten", null, null, null,
						null, null, null),

				new WSLangSetting("nastavServerMzdyPristup", "Zugang für FlexiBee Löhne ermöglichen", null, null,
						null, null, null, null),

				new WSLangSetting("nastavServerSitovy", "Ausschaltung von Netzzugriff", null, null, null, null, null,
						null),

				new WSLangSetting("nastavServerSitovyMessage",
						"<html>Sie kommen gerade auf dem Netz zum FlexiBee Server und versuchen die Dienstleistung von FlexiBee im Netz auszuschalten. Es ist möglich, dass Sie keinen Netzzugriff zum Server haben werden.>Erneute Einschaltung des Netzzugriffes werden Sie direkt vom Server durchführen müssen.</html>",
						null, null, null, null, null, null),

				new WSLangSetting("importMzdyInfo",
						"Wählen Sie Format zum Import der Löhne und die Datei, aus der die Löhne importiert werden.",
						null, null, null, null, null, null),

				new WSLangSetting("importMzdyFormat", "Format", null, null, null, null, null, null),

				new WSLangSetting("importMzdySoubor", "Datei", null, null, null, null, null, null),

				new WSLangSetting("dataPravaDesc",
						"Stellen Sie bitte Zugriffsrechte auf Objekte für den gewählten Benutzer ein. Sie können auch Zugriff auf mehrere Objekte gleichzeitig einstellen.",
						null, null, null, null, null, null),

				new WSLangSetting("dPravDefAdrSkupFir", "Liste der zugänglichen Firmengruppen", null, null, null,
						null, null, null),

				new WSLangSetting("dPravDefSmlTypSmlouvy", "Liste der zugänglichen Vertragstypen", null, null, null,
						null, null, null),

				new WSLangSetting("dPravDefSklSeznam", "Liste der zugänglichen Lager", null, null, null, null, null,
						null),

				new WSLangSetting("dPravaDefSklTypDokl", "Liste der zugänglichen Lagerbelegstypen", null, null, null,
						null, null, null),

				new WSLangSetting("dPravDefSklUzivVPrijVydej",
						"Liste der Benutzer in der Empfangsbestätigung und in dem Ausgabeschein", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefSklDoklRad", "Liste der zugänglichen Belegreihen", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefTypUcOp", "Liste der zugänglichen Buchungsvorschriften", null, null, null,
						null, null, null),

				new WSLangSetting("dPravDefTypUcOpZboP",
						"Liste der zugänglichen Buchungsvorschriften für Empfangsbestätigungen", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefTypUcOpZboV", "Liste der Buchungsvorschriften für Ausgabeschein", null,
						null, null, null, null, null),

				new WSLangSetting("dPravDefTypUcOpP",
						"Liste der zugänglichen Buchungsvorschriften für Eingang", null, null, null, null, null, null),

				new WSLangSetting("dPravDefTypUcOpV",
						"Liste der zugänglichen Buchungsvorschriften für Ausgabe", null, null, null, null, null, null),

				new WSLangSetting("dPravDefCenikSkupZb", "Liste der Warengruppen", null, null, null, null, null,
						null),

				new WSLangSetting("dPravDefSklKarTypSk", "Liste der zugänglichen Lager", null, null, null, null, null,
						null),

				new WSLangSetting("dPravDefFavTypDokl", "Liste der Typen", null, null, null, null, null, null),

				new WSLangSetting("dPravDefFavUzivatele", "Liste der Benutzer", null, null, null, null, null, null),

				new WSLangSetting("dPravDefFavDoklRad", "Liste der zugänglichen Belegreihen", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefPppTypDokl", "Liste der Typen", null, null, null, null, null, null),

				new WSLangSetting("dPravDefPppUzivatele", "Liste der Benutzer", null, null, null, null, null, null),

				new WSLangSetting("dPravDefPppDoklRad", "Liste der zugänglichen Belegreihen", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefNavTypDokl", "Liste der Typen", null, null, null, null, null, null),

				new WSLangSetting("dPravDefNavUzivatele", "Liste der Benutzer", null, null, null, null, null, null),

				new WSLangSetting("dPravDefNavDoklRad", "Liste der zugänglichen Belegreihen", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefObpTypDokl", "Liste der Typen", null, null, null, null, null, null),

				new WSLangSetting("dPravDefObpUzivatele", "Liste der Benutzer", null, null, null, null, null, null),

				new WSLangSetting("dPravDefObpDoklRad", "Liste der zugänglichen Belegreihen", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefFavTypProdejky", "Typenliste", null, null, null, null, null, null),

				new WSLangSetting("dPravDefBanTypZapocty", "Typenliste", null, null, null, null, null, null),

				new WSLangSetting("dPravDefFapTypDokl", "Liste der Typen", null, null, null, null, null, null),

				new WSLangSetting("dPravDefFapUzivatele", "Liste der Benutzer", null, null, null, null, null, null),

				new WSLangSetting("dPravDefFapDoklRad", "Liste der zugänglichen Belegreihen", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefPpvTypDokl", "Liste der Typen", null, null, null, null, null, null),

				new WSLangSetting("dPravDefPpvUzivatele", "Liste der Benutzer", null, null, null, null, null, null),

				new WSLangSetting("dPravDefPpvDoklRad", "Liste der zugänglichen Belegreihen", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefNapTypDokl", "Liste der Typen", null, null, null, null, null, null),

				new WSLangSetting("dPravDefNapUzivatele", "Liste der Benutzer", null, null, null, null, null, null),

				new WSLangSetting("dPravDefNapDoklRad", "Liste der zugänglichen Belegreihen", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefObvTypDokl", "Liste der Typen", null, null, null, null, null, null),

				new WSLangSetting("dPravDefObvUzivatele", "Liste der Benutzer", null, null, null, null, null, null),

				new WSLangSetting("dPravDefObvDoklRad", "Liste der zugänglichen Belegreihen", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefPokSeznam", "Liste der Kassen", null, null, null, null, null, null),

				new WSLangSetting("dPravDefPokTypDokl", "Liste der zugänglichen Kassenbelegstypen", null, null, null,
						null, null, null),

				new WSLangSetting("dPravDefPokUzivatele", "Liste der Benutzer", null, null, null, null, null, null),

				new WSLangSetting("dPravDefPokDoklRad", "Liste der zugänglichen Belegreihen", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefBanSeznam", "Liste der Banken", null, null, null, null, null, null),

				new WSLangSetting("dPravDefBanTypDokl", "Liste der zugänglichen Bankbelegstypen", null, null, null,
						null, null, null),

				new WSLangSetting("dPravDefBanUzivatele", "Liste der Benutzer", null, null, null, null, null, null),

				new WSLangSetting("dPravDefBanDoklRad", "Liste der zugänglichen Belegreihen", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefIntTypDokl", "Liste der Typen", null, null, null, null, null, null),

				new WSLangSetting("dPravDefIntUzivatele", "Liste der Benutzer", null, null, null, null, null, null),

				new WSLangSetting("dPravDefIntDoklRad", "Liste der zugänglichen Belegreihen", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefPhlTypDokl", "Liste der Typen", null, null, null, null, null, null),

				new WSLangSetting("dPravDefPhlUzivatele", "Liste der Benutzer", null, null, null, null, null, null),

				new WSLangSetting("dPravDefPhlDoklRad", "Liste der zugänglichen Belegreihen", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefZavTypDokl", "Liste der Typen", null, null, null, null, null, null),

				new WSLangSetting("dPravDefZavUzivatele", "Liste der Benutzer", null, null, null, null, null, null),

				new WSLangSetting("dPravDefZavDoklRad", "Liste der zugänglichen Belegreihen", null, null, null, null,
						null, null),

				new WSLangSetting("dPravDefCisStrediska", "Liste der zugänglichen Kostenstellen", null, null, null,
						null, null, null),

				new WSLangSetting("dPravDefZodpOsobaAdr", "Adressbuch", null, null, null, null, null, null),

				new WSLangSetting("dPravDefZodpOsobaDokl", "Belege", null, null, null, null, null, null),

				new WSLangSetting("dPravDefZodpOsobaSml", "Verträge", null, null, null, null, null, null),

				new WSLangSetting("osCertNovyUvodTitle", "Zertifikat der elektronischen Unterschrift beifügen",
						null, null, null, null, null, null),

				new WSLangSetting("osCertNovyUvodVyzva",
						"Zertifikat der elektronischen Unterschrift dient zum Unterschreiben der Dokumente.", null,
						null, null, null, null, null),

				new WSLangSetting("osCertNovyServerTitle", "Zertifikat der elektronischen Unterschrift einlesen",
						null, null, null, null, null, null),

				new WSLangSetting("osCertNovyServerVyzva",
						"<html>Jetzt finden Sie die Datei mit dem Zertifikat des elektronischen Schlüssels. Falls diese mit Kennwort versehen ist, ,<br> werden Sie gebeten, das Kennwort einzugeben.Das Zertifikat wird dann mit Kennwort auf Server gespeichert. <br><html>",
						null, null, null, null, null, null),

				new WSLangSetting("osCertNovyServerSoubor", "Datei", null, null, null, null, null, null),

				new WSLangSetting("osCertNovyDiskTitle", "Auswahl von Zertifikat der elektronischen Unterschrift.",
						null, null, null, null, null, null),

				new WSLangSetting("osCertNovyUcelTitle",
						"Auswahl des Zwecks des Zertifikats der elektronischen Signatur", null, null, null, null, null,
						null),

				new WSLangSetting("osCertNovyUcelVyzva",
						"<html>Wählen Sie jetzt den Zweck für das Zertifikat der elektronischen Signatur aus.</html>",
						null, null, null, null, null, null),

				new WSLangSetting("osCertNovyUcel", "Zweck:", null, null, null, null, null, null),

				new WSLangSetting("osCertProvozovna", "Betriebsstätte:", null, null, null, null, null, null),

				new WSLangSetting("osCertNovyDiskVyzva",
						"<html>Jetzt finden Sie die Datei mit dem Zertifikat mit dem elektronischen Schlüssel. Auf Server <br> wird die Platzierung der Datei gespeichert. Bei jeder Unterschrift wird <br> Zertifikat erneut eingelesen und zur Unterschrift genutzt. Der Lagerplatz muss bei jeder Unterschrift voni<br> erreichbar sein.</html>",
						null, null, null, null, null, null),

				new WSLangSetting("osCertNovyDiskUmisteni", "Platzierung", null, null, null, null, null, null),

				new WSLangSetting("osCertEHlavniPN", "Haupt", null, null, null, null, null, null),

				new WSLangSetting("osCertEDetailyPN", "Details", null, null, null, null, null, null),

				new WSLangSetting("osCertJizNeniPlatny",
						"Gültigkeitsdauer des Zertifikats der elektronischen Unterschrift ist abgelaufen.", null, null,
						null, null, null, null),

				new WSLangSetting("osCertJesteNeniPlatny",
						"Zertifikat der elektronischen Unterschrift ist noch nicht gültig.", null, null, null, null, null,
						null),

				new WSLangSetting("osCertPlatny", "Zertifikat der elektronischen Unterschrift ist gültig.", null,
						null, null, null, null, null),

				new WSLangSetting("osCertNelzeOverit", "Gültigkeit des Zertifikats kann man nicht prüfen.", null,
						null, null, null, null, null),

				new WSLangSetting("osCertNeobsahujeAttribut", "ist nicht Bestandteil des Zertifikats", null, null,
						null, null, null, null),

				new WSLangSetting("osCertEVydPro", "herausgegeben für", null, null, null, null, null, null),

				new WSLangSetting("osCertECN", "Allgemeiner Name (CN)", null, null, null, null, null, null),

				new WSLangSetting("osCertEO", "Organisation (O)", null, null, null, null, null, null),

				new WSLangSetting("osCertEOU", "Organisationseinheit (OU)", null, null, null, null, null, null),

				new WSLangSetting("osCertESerCis", "Seriennummer", null, null, null, null, null, null),

				new WSLangSetting("osCertEVydal", "herausgegeben von", null, null, null, null, null, null),

				new WSLangSetting("osCertEPlatnost", "Gültigkeit", null, null, null, null, null, null),

				new WSLangSetting("osCertEPlatiOd", "herausgegeben am", null, null, null, null, null, null),

				new WSLangSetting("osCertEPlatiDo", "gültig bis", null, null, null, null, null, null),

				new WSLangSetting("osCertEOtisky", "Abdrücke", null, null, null, null, null, null),

				new WSLangSetting("osCertESHA", "Abdruck SHA1", null, null, null, null, null, null),

				new WSLangSetting("osCertEMD5", "Abdruck MD5", null, null, null, null, null, null),

				new WSLangSetting("osCertNovyUvodServerDetailRB",
						"<html>Aufgrund dieser Wahl wird das Zertifikat auf Server eingespielt, auf dem es mit Kennwort versehen wird.Das Zertifikat ist dann im Internet in jedem Computer zugänglich.</html>",
						null, null, null, null, null, null),

				new WSLangSetting("osCertNovyUvodDiskDetailRB",
						"<html>Aufgrund dieser Wahl bleibt das Zertifikat in Ihrem Computer und bei jeder Unterschrift <br> wird dieses eingelesen. Es wird nur aus Ihrem Computer zugänglich. </html>",
						null, null, null, null, null, null),

				new WSLangSetting("osCertZadejHeslo", "Geben Sie das Kennwort für die Datei mit Zertifikat ein.:",
						null, null, null, null, null, null),

				new WSLangSetting("osCertNaServeru", "im Server gespeichert.", null, null, null, null, null, null),

				new WSLangSetting("osCertNaDisku", "eingelesen aus Weg %p", null, null, null, null, null, null),

				new WSLangSetting("vyrobniCislaZadani", "Fabriknummern eingeben", null, null, null, null, null,
						null),

				new WSLangSetting("vyrobniCislaVyber", "Auswahl von Fabriknummern", null, null, null, null, null,
						null),

				new WSLangSetting("vyrobniCislaVybrana", "Ausgewählte Fabriknummern", null, null, null, null, null,
						null),

				new WSLangSetting("vyrobniCislaDostupna", "Zugängliche Fabriknummern", null, null, null, null, null,
						null),

				new WSLangSetting("vyrobniCislaZadaniPrompt2", "Geben Sie Fabriknummern ein:", null, null, null,
						null, null, null),

				new WSLangSetting("adrCertNovyNadpis",
						"Import von Zertifikat der elektronischen Unterschrift des Partners.", null, null, null, null,
						null, null),

				new WSLangSetting("adrCertNovyVyzva",
						"<html>Jetzt finden Sie die Datei mit dem Zertifikat der elektronischen Unterschrift, das Sie von <br> Ihrem. Geschäftspartner gewinnen. Folglich werden Sie die Herkunft von Dokumenten <br>, die in ein ökonomisches System importiert wurden, prüfen können.</html>",
						null, null, null, null, null, null),

				new WSLangSetting("adrCertNovySoubor", "Datei", null, null, null, null, null, null),

				new WSLangSetting("unlockCertHeslo", "Kennwort", null, null, null, null, null, null),

				new WSLangSetting("unlockCertVyzva",
						"<html>Das Benutzerkennwort wurde abgeändert. Geben Sie bitte das Kennwort für Entschlüsselung des Speicherplatzes der Schlüssel ein.</html>",
						null, null, null, null, null, null),

				new WSLangSetting("unlockCertTitle", "Entschlüsselung des elektronischen Schlüssels", null, null,
						null, null, null, null),

				new WSLangSetting("autCertNovyNadpis", "Import von Zertifikat der Zertifizierungsautorität", null,
						null, null, null, null, null),

				new WSLangSetting("autCertNovyVyzva",
						"<html>Jetzt finden Sie die Datei mit dem Zertifikat der elektronischen Unterschrift , die sie von der Zertifizierungsautorität gewinnen.<br>. Folglich werden Sie Zuverlässigkeit der von dieser Autorität unterschriebenen Zertifikate prüfen können.</html>",
						null, null, null, null, null, null),

				new WSLangSetting("autCertNovySoubor", "Datei", null, null, null, null, null, null),

				new WSLangSetting("osCertExtensions", "Dateien mit Zertifikat", null, null, null, null, null, null),

				new WSLangSetting("isDocImportWizardWelcome",
						"Willkommen im Begleiter zum Import von Rechnungen im Format ISDOC", null, null, null, null,
						null, null),

				new WSLangSetting("isDocImportWizardInfo1",
						"Im ersten Schritt wählen Sie die Datei mit der Rechnung aus, die Sie importieren möchten. Die Auswahl bestätigen Sie, indem Sie die Taste \"weiter\" drücken.",
						null, null, null, null, null, null),

				new WSLangSetting("isDocImportWizardSoubor", "Datei für Import:", null, null, null, null, null,
						null),

				new WSLangSetting("isDocImportWizardInfo2",
						"Prüfen Sie, ob Sie die Rechnung importieren möchten. Unten werden grundlegende Informationen über die Rechnung abgebildet.",
						null, null, null, null, null, null),

				new WSLangSetting("isDocImportWizardFirma", "Lieferant", null, null, null, null, null, null),

				new WSLangSetting("isDocImportWizardCastka", "entrichtender Betrag", null, null, null, null, null,
						null),

				new WSLangSetting("isDocImportWizardInfoTypDokl",
						"Falls die Angaben in Ordnung sind, wählen Sie den Belegtyp der Rechnung, die Sie gerade importieren.Belegtypen werden nach dem Typ des importierten Dokuments angeboten (z. B. geläufige Rechnung, Vorauszahlung,...)",
						null, null, null, null, null, null),

				new WSLangSetting("isDocImportWizardTypDokl", "Belegtyp", null, null, null, null, null, null),

				new WSLangSetting("isDocImportWizardInfo3",
						"Im nächsten Schritt ist bei den Lagerposten, bei denen mehrere Lager zulässig sind, das Lager zu wählen.",
						null, null, null, null, null, null),

				new WSLangSetting("isDocImportWizardKodPol", "Postencode", null, null, null, null, null, null),

				new WSLangSetting("isDocImportWizardSklad", "Lager", null, null, null, null, null, null),

				new WSLangSetting("isDocImportWizardInfo4",
						"Weiter ist es notwendig, den eingelesenen abgerechneten Vorschüssen die Vorschussbelege einzuordnen.Falls ein passender Vorschussbeleg schon besteht, wird dieser vorgewählt. Falls Sie nicht Belege für alle Vorschüsse auswählen, werden Sie nicht weiter fortsetzen können.",
						null, null, null, null, null, null),

				new WSLangSetting("isDocImportWizardInfo5",
						"Im nächsten Schritt ist es nötig, den eingelesenen abgerechneten Steuervorschüssen die Vorschusssteuerbelege einzuordnen.Falls es schon ein passender Vorschusssteuerbeleg besteht, wird dieser vorgewählt.Wenn Sie nicht Belege für alle Vorschüsse wählen, können Sie nicht fortsetzen.",
						null, null, null, null, null, null),

				new WSLangSetting("isDocImportWizardKonecUspech", "Import war erfolgreich", null, null, null, null,
						null, null),

				new WSLangSetting("isDocImportWizardKonecUspechInfo", "Die Rechnung wurde als Beleg %p. gespeichert.",
						null, null, null, null, null, null),

				new WSLangSetting("isDocImportWizardKonecChyba", "Fehler beim Import", null, null, null, null, null,
						null),

				new WSLangSetting("isDocImportWizardKonecChybaInfo",
						"Beim Speichern des Beleges ist ein Fehler vorgekommen. Drücken Sie die Taste \"beenden\" und öffnen Sie den eingelesenen Beleg im Editationsfenster.",
						null, null, null, null, null, null),

				new WSLangSetting("isDocImportWizardFileFilter", "Elektronische Rechnung ISDOC", null, null, null,
						null, null, null),

				new WSLangSetting("isDocImportWizardZalKod", "eingelesener Code", null, null, null, null, null, null),

				new WSLangSetting("isDocImportWizardZalVs", "eingelesenes variables Symbol", null, null, null, null,
						null, null),

				new WSLangSetting("isDocImportWizardZalCastka", "Summe", null, null, null, null, null, null),

				new WSLangSetting("isDocImportWizardZalVyber", "ausgewählter Beleg", null, null, null, null, null,
						null),

				new WSLangSetting("textyViditelnostPouziti", "Sichtbarkeit in Anwendungsstellen", null, null, null,
						null, null, null),

				new WSLangSetting("taskAddAttachment", "Einspielen", null, null, null, null, null, null),

				new WSLangSetting("taskOpenAttachment", "Einlesen", null, null, null, null, null, null),

				new WSLangSetting("taskSaveAsAttachment", "Speichern:", null, null, null, null, null, null),

				new WSLangSetting("filterMistoPouzitiNeomezeno", "Anwendungsstelle nicht begrenzt", null, null, null,
						null, null, null),

				new WSLangSetting("filterModulyPouzitiNeomezeno", "Anwendungsmodul nicht begrenzt", null, null, null,
						null, null, null),

				new WSLangSetting("nastavHesloNove", "neues Kennwort", null, null, null, null, null, null),

				new WSLangSetting("nastavHesloKontrola", "Kontrolle von Kennwort", null, null, null, null, null,
						null),

				new WSLangSetting("nastavHesloStare", "altes Kennwort", null, null, null, null, null, null),

				new WSLangSetting("konektorWizTitle", "Konnektor zugeben", null, null, null, null, null, null),

				new WSLangSetting("konektorWizVyzva",
						"Zuerst wählen Sie den Konnektortyp aus. Seine Parameter spezifizieren Sie in dem nächsten Schritt.",
						null, null, null, null, null, null),

				new WSLangSetting("commonKonWizTitle", "Synchronisierung mit %p zugeben", null, null, null, null,
						null, null),

				new WSLangSetting("commonKonWizVyzva",
						"<html>Geben Sie Benutzername und Passwort zu der angeführten Webseite ein.</html>", null, null,
						null, null, null, null),

				new WSLangSetting("commonKonWizPripojeno", "Testanschluss zu %p verlief erfolgreich.", null, null,
						null, null, null, null),

				new WSLangSetting("interObchWizTitle", "Online-Shop beifügen", null, null, null, null, null, null),

				new WSLangSetting("interObchWizVyzva",
						"<html>Fügen Sie Anschluss für Online-Shop ein.Dieser Online-Shop <br> muss installierten Adapter für FlexiBee haben.</html>",
						null, null, null, null, null, null),

				new WSLangSetting("interObchWizAdresa", "Adresse", null, null, null, null, null, null),

				new WSLangSetting("interObchWizLogin", "Name", null, null, null, null, null, null),

				new WSLangSetting("interObchWizHeslo", "Kennwort", null, null, null, null, null, null),

				new WSLangSetting("interObchWizPripojeno", "Testanschluss an Online-Shop erfolgreich verlaufen.",
						null, null, null, null, null, null),

				new WSLangSetting("interObchWizNazev", "Name", null, null, null, null, null, null),

				new WSLangSetting("interObchWizOrganizace", "Organisation", null, null, null, null, null, null),

				new WSLangSetting("interObchWizTyp", "Typ", null, null, null, null, null, null),

				new WSLangSetting("doklFakSplatnostFaktury", "Fälligkeit der Rechnung", null, null, null, null, null,
						null),

				new WSLangSetting("konektorETitle", "Einstellung vom Konnektor", null, null, null, null, null, null),

				new WSLangSetting("interObchEautPN", "Angaben für Autorisierung", null, null, null, null, null, null),

				new WSLangSetting("interObchEnastPN", "Einstellung", null, null, null, null, null, null),

				new WSLangSetting("interObchEobecnyPN", "Allgemein", null, null, null, null, null, null),

				new WSLangSetting("interObchodVysledky", "Ergebnisse der Autorisierung mit Online-Shop", null, null,
						null, null, null, null),

				new WSLangSetting("interObchSynchProgressTitle", "Synchronisierung von Online-Shop", null, null,
						null, null, null, null),

				new WSLangSetting("konektorSynchProgressTitle", "Synchronisierung: %p", null, null, null, null, null,
						null),

				new WSLangSetting("konektorSynchUspechTasku", "Synchronisierung %p erfolgreich beendet.", null, null,
						null, null, null, null),

				new WSLangSetting("konektorSynchVysledky", "Ergebnisse der Konnektor-Synchronisierung", null, null,
						null, null, null, null),

				new WSLangSetting("interObchodErrNadpis", "Beim Lesen aus dem Server ist ein Fehler vorgekommen.", null,
						null, null, null, null, null),

				new WSLangSetting("interObchodErrAdresa", "Adresse", null, null, null, null, null, null),

				new WSLangSetting("interObchodErrChyba", "Fehler:", null, null, null, null, null, null),

				new WSLangSetting("interObchNeuvedeno", "nicht angeführt", null, null, null, null, null, null),

				new WSLangSetting("konektorImportCenikuResult",
						"Anzahl der in Online-Shop %p importierten Preislisten.", null, null, null, null, null, null),

				new WSLangSetting("konektorImportCenikuChyba",
						"Es ist ein Fehler bei der Vorbereitung der Preislisten für Online-Shop % p vorgekommen.", null,
						null, null, null, null, null),

				new WSLangSetting("konektorSynchPrerusena",
						"Synchronisierung mit Online- Shop ist von dem Benutzer unterbrochen worden.", null, null, null,
						null, null, null),

				new WSLangSetting("konektorExportObjednavek",
						"Anzahl der exportierten Bestellungen aus Online-Shop %p.", null, null, null, null, null, null),

				new WSLangSetting("konektorExportObjednavekChyba",
						"Es ist ein Fehler bei der Verarbeitung der Bestellungen von Online-Shop vorgekommen: %p", null,
						null, null, null, null, null),

				new WSLangSetting("konektorExportCenikuChyba",
						"Es ist ein Fehler bei der Verarbeitung der Preisliste von Online-Shop vorgekommen.: %p.", null,
						null, null, null, null, null),

				new WSLangSetting("konektorExportCeniku",
						"Die Anzahl der exportierten Aufnahmen von Preislisten aus Online-Shop %p.", null, null, null,
						null, null, null),

				new WSLangSetting("konektorImportStavuObjednavek",
						"Die Anzahl der exportierten Stände der Bestellungen für Online-Shop%p.", null, null, null, null,
						null, null),

				new WSLangSetting("konektorImportStavuObjednavekChyba",
						"Fehler %p ist bei der Vorbereitung des Bestellstatus im E-Shop vorgekommen.", null, null, null,
						null, null, null),

				new WSLangSetting("konektorNepodporovaneFce",
						"Online -Shop unterstützt nicht folgende geforderte Funktionen.", null, null, null, null, null,
						null),

				new WSLangSetting("sestava.rozdilPN", "Unterschied:", null, null, null, null, null, null),

				new WSLangSetting("sestavaZaokrWiz.info",
						"Infolge der Abrundung auf volle Tausend stimmen bei der Berechnung der Rechnungsbilanz die Aktiva und Passiva nicht überein. Sie können die Zeile der Rechnungsbilanz wählen, in die der entstandene Unterschied zugerechnet wird.",
						null, null, null, null, null, null),

				new WSLangSetting("sestavaZaokrWiz.info2",
						"Infolge des Aufrundens stimmt die angeführte Zeile nicht. Sie müssen die Zeile wählen, in die der Unterschied zugerechnet werden soll.\nZeile: %p",
						null, null, null, null, null, null),

				new WSLangSetting("sestavaZaokrWiz.rozdil", "Unterschied in der aktuellen Periode", null, null, null,
						null, null, null),

				new WSLangSetting("sestavaZaokrWiz.rozdilMin", "Unterschied in der vergangenen Periode", null, null,
						null, null, null, null),

				new WSLangSetting("sestavaZaokrWiz.rozdilVtisicich", "(in Tausenden)", null, null, null, null, null,
						null),

				new WSLangSetting("sestavaZaokrWiz.radek", "Zeile für Zurechnung des Unterschiedes", null, null, null,
						null, null, null),

				new WSLangSetting("sestavaRadek.hodnoty", "Werte", null, null, null, null, null, null),

				new WSLangSetting("sestava.nesouhlasiMDaDalInfo", "Anfangskontostände stimmen nicht.", null, null,
						null, null, null, null),

				new WSLangSetting("sestava.nesouhlasiMDaDalMD", "Sollseite", null, null, null, null, null, null),

				new WSLangSetting("sestava.nesouhlasiMDaDalDal", "Habenseite:", null, null, null, null, null, null),

				new WSLangSetting("sestava.nesouhlasiMDaDalRozdil", "Unterschied:", null, null, null, null, null,
						null),

				new WSLangSetting("sestava.nesouhlasiMDaDalPokracovat", "Wollen Sie in der Berechnung fortsetzen?",
						null, null, null, null, null, null),

				new WSLangSetting("uzelNepripojeneSeznam", "Nicht angeschlossene Posten", null, null, null, null,
						null, null),

				new WSLangSetting("uzelPripojeneSeznam", "Angeschlossene Posten", null, null, null, null, null, null),

				new WSLangSetting("zamekPlatnostVModulech", "Gültigkeit in den Modulen", null, null, null, null, null,
						null),

				new WSLangSetting("uzelEPoradi", "Reihenfolge", null, null, null, null, null, null),

				new WSLangSetting("uzelECestaObrazek", "Weg zur Ikone", null, null, null, null, null, null),

				new WSLangSetting("stromCenikNazev", "Baum der Preisliste", null, null, null, null, null, null),

				new WSLangSetting("saldo.stavUhr", "Zahlungsstand", null, null, null, null, null, null),

				new WSLangSetting("saldo.stavUhrVse", "alle", null, null, null, null, null, null),

				new WSLangSetting("saldo.stavUhrUhr", "bezahlt", null, null, null, null, null, null),

				new WSLangSetting("saldo.stavUhrNeuhr", "nicht bezahlt", null, null, null, null, null, null),

				new WSLangSetting("hotovUhrCastkaBsp", "Kasse:", null, null, null, null, null, null),

				new WSLangSetting("hotovUhrCastkaTypDokl", "Belegtyp:", null, null, null, null, null, null),

				new WSLangSetting("hotovUhrCastkaWelcome", "Begleiter durch die Bildung der Bargeldzahlung", null,
						null, null, null, null, null),

				new WSLangSetting("hotovUhrCastkaCastka", "Summe zur Zahlung", null, null, null, null, null, null),

				new WSLangSetting("hotovUhrCastkaDatum", "Zahlungsdatum:", null, null, null, null, null, null),

				new WSLangSetting("hotovUhrCastkaTisknout", "Den entstandenen Beleg drucken", null, null, null, null,
						null, null),

				new WSLangSetting("typUcOpPrijemDe", "für Eingang", null, null, null, null, null, null),

				new WSLangSetting("typUcOpVydejDe", "für Ausgabe", null, null, null, null, null, null),

				new WSLangSetting("vizNavazaneUhrazeneDoklady", "sieh angebundene bezahlte Belege", null, null, null,
						null, null, null),

				new WSLangSetting("zarukaRok", "Jahr", null, null, null, null, null, null),

				new WSLangSetting("zarukaRoky", "Jahre", null, null, null, null, null, null),

				new WSLangSetting("zarukaRoku", "Zahl der Jahre", null, null, null, null, null, null),

				new WSLangSetting("zarukaMesic", "Monat", null, null, null, null, null, null),

				new WSLangSetting("zarukaMesice", "Monate", null, null, null, null, null, null),

				new WSLangSetting("zarukaMesicu", "Zahl der Monate", null, null, null, null, null, null),

				new WSLangSetting("zarukaDen", "Tag", null, null, null, null, null, null),

				new WSLangSetting("zarukaDny", "Tage", null, null, null, null, null, null),

				new WSLangSetting("zarukaDni", "Tage", null, null, null, null, null, null),

				new WSLangSetting("mapSkladEstrediskoPN", "Auswahl der Kostenstelle", null, null, null, null, null,
						null),

				new WSLangSetting("mapSkladEcenZboziPN", "Auswahl der Waren", null, null, null, null, null, null),

				new WSLangSetting("mapSkladEskladPN", "Vorgewählter Lager", null, null, null, null, null, null),

				new WSLangSetting("mapSkladEtypDoklPN", "Vorgewählter Lagerbeleg-Typ", null, null, null, null, null,
						null),

				new WSLangSetting("reportNastaveniPN", "Einstellung von Report", null, null, null, null, null, null),

				new WSLangSetting("adresarAktEvidovaneLabel", "Erfasst", null, null, null, null, null, null),

				new WSLangSetting("adresarAktInternetLabel", "Internet", null, null, null, null, null, null),

				new WSLangSetting("odpocetZalohyCastkaCastka", "Summe für Abzug:", null, null, null, null, null, null),

				new WSLangSetting("odpocetZddCastkyInfo",
						"Wählen Sie die Summen einzelner MwSt. -Sätze für Abzug.", null, null, null, null, null,
						null),

				new WSLangSetting("autoTiskPN", "Druck", null, null, null, null, null, null),

				new WSLangSetting("nastaveniJakyTypPN", "Wahl des Typs neuer Belege", null, null, null, null, null,
						null),

				new WSLangSetting("nastaveniTdBanVypisPN", "Wahl vom Beleg-Typ für eingelesene Bankauszüge",
						null, null, null, null, null, null),

				new WSLangSetting("filterNaSkladeNeomezen", "Lagerstand nicht begrenzt", null, null, null, null,
						null, null),

				new WSLangSetting("filterNaSkladeJe", "Ist auf Lager", null, null, null, null, null, null),

				new WSLangSetting("filterNaSkladeJeNeni", "Nur Lager", null, null, null, null, null, null),

				new WSLangSetting("filterNaSkladeJeNesklad", "Ist auf Lager + ist nicht auf Lager", null, null,
						null, null, null, null),

				new WSLangSetting("filterNaSkladeNeni", "Nicht auf Lager", null, null, null, null, null, null),

				new WSLangSetting("filterVyrobceNeomezen", "Hersteller nicht begrenzt", null, null, null, null, null,
						null),

				new WSLangSetting("filterVyrobce", "Filter nach Hersteller", null, null, null, null, null, null),

				new WSLangSetting("filterNaSklade", "Filter nach Lagerbestand", null, null, null, null, null, null),

				new WSLangSetting("roleNovaNadpis", "Bildung einer neuen Rolle", null, null, null, null, null, null),

				new WSLangSetting("roleNovaPopis",
						"<html>Um neue Rolle zu bilden, müssen Sie zuerst die Musterrolle wählen. Die neue Rolle hat dann die gleich eingestellten Zugriffsrechte <br> wie die gewählte Rolle.</html>",
						null, null, null, null, null, null),

				new WSLangSetting("roleNeaktivniVlastnosti",
						"<html>Die in Klammern angeführten Eigenschaften sind auf dem Beleg verboten, und deshalb kann man diese auf den Belegposten erlauben. (%p)</html>",
						null, null, null, null, null, null),

				new WSLangSetting("stavViditelnosti_NEVIDET", "Unzugänglich", null, null, null, null, null, null),

				new WSLangSetting("stavViditelnosti_VIDET", "Nur sehen", null, null, null, null, null, null),

				new WSLangSetting("stavViditelnosti_EDITOVAT", "Sehen und editieren", null, null, null, null, null,
						null),

				new WSLangSetting("upominkyNadpis", "Mahnungen generieren", null, null, null, null, null, null),

				new WSLangSetting("upominkyPopis",
						"Stellen Sie die Filter für die Begrenzung der ausgestellten Rechnungen ein, zu denen Mahnungen generiert werden.",
						null, null, null, null, null, null),

				new WSLangSetting("upominkyPoSplat", "Zeit nach der Fälligkeit [Tag]", null, null, null, null, null,
						null),

				new WSLangSetting("upominkyNadCastku", "Höher als Summe [CZK]", null, null, null, null, null, null),

				new WSLangSetting("upominkySkupFir", "Gruppe von Firmen", null, null, null, null, null, null),

				new WSLangSetting("upominkyFirma", "Firma", null, null, null, null, null, null),

				new WSLangSetting("upominkyTyp", "Mahnungstyp", null, null, null, null, null, null),

				new WSLangSetting("zapocty.vitejte", "Willkommen im Begleiter durch Bildung der Aufrechnung", null,
						null, null, null, null, null),

				new WSLangSetting("zapocty.zpusobZapoctu",
						"Wählen Sie die Weise aus, wie Sie die Aufrechnung eingeben möchten.", null, null, null, null,
						null, null),

				new WSLangSetting("zapocty.vyberFirmy",
						"Wählen Sie die Firma aus, mit der Sie die Aufrechnung realisieren möchten.", null, null,
						null, null, null, null),

				new WSLangSetting("zapocty.firma", "Firma:", null, null, null, null, null, null),

				new WSLangSetting("zapocty.vyberDokladu",
						"Wählen Sie Belege für gegenseitige Aufrechnung aus.", null, null, null, null, null, null),

				new WSLangSetting("zapocty.pohledavky", "Forderungen:", null, null, null, null, null, null),

				new WSLangSetting("zapocty.zavazky", "Verbindlichkeiten:", null, null, null, null, null, null),

				new WSLangSetting("zapocty.parametryZapoctu",
						"Geben Sie erforderliche Eigenschaften der Aufrechnung ein.", null, null, null, null, null, null),

				new WSLangSetting("zapocty.cisloZapoctu", "Aufrechnungsnummer:", null, null, null, null, null, null),

				new WSLangSetting("zapocty.datumZapoctu", "Aufrechnungsdatum:", null, null, null, null, null, null),

				new WSLangSetting("zapocty.typZapoctu", "Aufrechnungstyp:", null, null, null, null, null, null),

				new WSLangSetting("zapocty.zapocetCastka", "Aufrechnungssumme:", null, null, null, null, null, null),

				new WSLangSetting("zapocty.mena", "Währung:", null, null, null, null, null, null),

				new WSLangSetting("zapocty.kurz", "Kurs", null, null, null, null, null, null),

				new WSLangSetting("zapocty.tdKrZisk", "Belegtyp KU Gewinn:", null, null, null, null, null, null),

				new WSLangSetting("zapocty.tdKrZtrata", "Belegtyp KU Verlust:", null, null, null, null, null, null),

				new WSLangSetting("zapocty.radaZisk", "Reihe KU Gewinn:", null, null, null, null, null, null),

				new WSLangSetting("zapocty.radaZtrata", "Reihe KU Verlust:", null, null, null, null, null, null),

				new WSLangSetting("sestavaProgressTitle", "Berechnung der Zusammensetzung", null, null, null, null,
						null, null),

				new WSLangSetting("sestavaProgressPocitamSestavu", "Zusammensetzung wird berechnet...", null, null,
						null, null, null, null),

				new WSLangSetting("filterTypAktNeomezen", "Aktivitätstyp nicht begrenzt", null, null, null, null,
						null, null),

				new WSLangSetting("filterTypAktDesc", "Filter nach dem Aktivitätstyp", null, null, null, null, null,
						null),

				new WSLangSetting("filterDruhUdalDesc", "Filter nach dem Vorfalltyp", null, null, null, null, null,
						null),

				new WSLangSetting("filterDruhUdalVsechnyUkoly", "Alle Aufgaben", null, null, null, null, null, null),

				new WSLangSetting("filterDruhUdalNedokonceneUkoly", "Nicht beendete Aufgaben", null, null, null,
						null, null, null),

				new WSLangSetting("filterDruhUdalVse", "Vorfalltyp nicht begrenzt", null, null, null, null, null,
						null),

				new WSLangSetting("filterOsobyDesc", "Filter nach Personen", null, null, null, null, null, null),

				new WSLangSetting("filterOsobaZodpPrac", "Ich bin zuständige Person.", null, null, null, null, null,
						null),

				new WSLangSetting("filterOsobaUcastnik", "Ich bin Teilnehmer", null, null, null, null, null, null),

				new WSLangSetting("filterOsobaVse", "Person nicht begrenzt", null, null, null, null, null, null),

				new WSLangSetting("filterTerminDesc", "Filter nach dem Termin", null, null, null, null, null, null),

				new WSLangSetting("filterTerminUkolyPo", "Aufgaben nach dem Termin", null, null, null, null, null,
						null),

				new WSLangSetting("filterTerminVse", "Termin nicht begrenzt", null, null, null, null, null, null),

				new WSLangSetting("kusCenaCelkem", "Preis insgesamt", null, null, null, null, null, null),

				new WSLangSetting("overujiLicencniSoubor", "Lizenzdatei wird geprüft", null, null, null, null, null,
						null),

				new WSLangSetting("nacitamData", "Daten werden geladen", null, null, null, null, null, null),

				new WSLangSetting("overujiPlatnostLicence", "Gültigkeit der Lizenz im Server wird geprüft", null,
						null, null, null, null, null),

				new WSLangSetting("updateLicencePrepsat", "Wollen Sie diese umschreiben?", null, null, null, null,
						null, null),

				new WSLangSetting("newVersionTitle", "Information über neue Version %p", null, null, null, null, null,
						null),

				new WSLangSetting("newVersionInfo", "Für mehr Info besuchen Sie:", null, null, null, null, null,
						null),

				new WSLangSetting("newVersionLink", "Webseiten", null, null, null, null, null, null),

				new WSLangSetting("migraceFiremTitle", "Migration der Firmen aus XML Dateien", null, null, null,
						null, null, null),

				new WSLangSetting("kalkulaceVyrobku", "Produktberechnung", null, null, null, null, null, null),

				new WSLangSetting("intrastatNeplatnePolozky", "Ungültige Intrastat-Posten", null, null, null, null,
						null, null),

				new WSLangSetting("scannerPixelType", "Tiefe der Farben", null, null, null, null, null, null),

				new WSLangSetting("scannerDpi", "Dpi", null, null, null, null, null, null),

				new WSLangSetting("scannerSource", "Scanner", null, null, null, null, null, null),

				new WSLangSetting("scannerSetupTitle", "Einstellung von Scanner", null, null, null, null, null, null),

				new WSLangSetting("stavSkladu.uvod", "Lagerberechnung bis zum Datum", null, null, null, null, null,
						null),

				new WSLangSetting("stavSkladu.info",
						"<html>Funktion dient zur Kontrolle des Lagerbestands in Bezug auf Lagerbestand in der Buchhaltung. Sie geben das Datum ein, zu dem Sie den Lagerbestand feststellen wollen und das Programm summiert alle Bewegungen bis zu dem eingegebenen Datum (einschließlich).</html>",
						null, null, null, null, null, null),

				new WSLangSetting("stavSkladu.sklad", "Lager", null, null, null, null, null, null),

				new WSLangSetting("stavSkladu.datum", "Datum", null, null, null, null, null, null),

				new WSLangSetting("stavSkladuChybiPovinne", "Sie müssen das Lager und das Datum eintragen.", null,
						null, null, null, null, null),

				new WSLangSetting("stavSkladuFormTitle", "Lagerbestand bis zum %p", null, null, null, null, null,
						null),

				new WSLangSetting("dotazPN", "Frage", null, null, null, null, null, null),

				new WSLangSetting("detailPN", "Detail", null, null, null, null, null, null),

				new WSLangSetting("skladKartaMenaUmisteniPN", "Währung/Platzierung", null, null, null, null, null,
						null),

				new WSLangSetting("nazevDokladOBP", "Angenommene Bestellung", null, null, null, null, null, null),

				new WSLangSetting("nazevDokladOBV", "Ausgestellte Bestellung", null, null, null, null, null, null),

				new WSLangSetting("dphPren.title",
						"<html>Evidenzauszug für Steuerzwecke laut § 92a MwSt.-Gesetztes geführt</html>", null,
						null, null, null, null, null),

				new WSLangSetting("dphPrenNeplatnePolozky", "Ungültige Evidenzposten laut § 92a", null, null,
						null, null, null, null),

				new WSLangSetting("cenyView.welcome",
						"Willkommen im Begleiter durch die Bildung der individuellen Preisliste.", null, null, null,
						null, null, null),

				new WSLangSetting("cenyView.info1",
						"Geben Sie bitte Firma, bzw. Preislistengruppe, für die Sie die Preisliste bilden wollen, ein.",
						null, null, null, null, null, null),

				new WSLangSetting("cenyView.datum", "Bis zum Datum:", null, null, null, null, null, null),

				new WSLangSetting("cenyView.mena", "Für die Währung:", null, null, null, null, null, null),

				new WSLangSetting("cenyView.stredisko", "Für die Kostenstelle:", null, null, null, null, null, null),

				new WSLangSetting("cenyViewB.title", "Preisliste für '%p'", null, null, null, null, null, null),

				new WSLangSetting("migS3Title", "Datenüberführung aus MoneyS3", null, null, null, null, null, null),

				new WSLangSetting("migS3Uvod",
						"Wählen Sie die Agende und den Umfang der Daten für die Überführung aus.", null, null, null,
						null, null, null),

				new WSLangSetting("migS3Agenda", "Agende", null, null, null, null, null, null),

				new WSLangSetting("migS3RokOd", "Seit dem Jahr", null, null, null, null, null, null),

				new WSLangSetting("migS3RokDo", "Bis zum Jahr", null, null, null, null, null, null),

				new WSLangSetting("migS3ucDenikInfo",
						"<html>Verm. Um Kontobuch migrieren zu können, muss Programm installiert sein:</html>", null, null,
						null, null, null, null),

				new WSLangSetting("migS3dbfExporter", "Export der Datenbasen Money S3 in DBF Format", null, null,
						null, null, null, null),

				new WSLangSetting("migS3dbfExporterLink",
						"http://www.money.cz/download/Software/ostatnisw/dbfexport.exe", null, null, null, null, null,
						null),

				new WSLangSetting("rozsahSestavyPN", "Umfang der Zusammenstellung", null, null, null, null, null,
						null),

				new WSLangSetting("zeDne", "vom", null, null, null, null, null, null),

				new WSLangSetting("priznaniDph.stavPriznaniDph", "Wählen Sie Typ der MWSt.-Erklärung", null, null,
						null, null, null, null),

				new WSLangSetting("penaleWizard.welcome", "Begleiter durch Bildung der Pönalisierungsrechnungen",
						null, null, null, null, null, null),

				new WSLangSetting("penaleWizard.typDokl", "Belegtyp der Pönalisierungsrechnungen:", null, null, null,
						null, null, null),

				new WSLangSetting("penaleWizard.procPenale", "Pönalisierungs-Prozentsatz:", null, null, null, null,
						null, null),

				new WSLangSetting("penaleWizard.datumOd", "Datum seit:", null, null, null, null, null, null),

				new WSLangSetting("penaleWizard.datumDo", "Datum bis:", null, null, null, null, null, null),

				new WSLangSetting("penaleWizard.title", "Bildung der Pönalisierungsrechnungen", null, null, null,
						null, null, null),

				new WSLangSetting("formaUhrady.uhradaPN", "Zahlung", null, null, null, null, null, null),

				new WSLangSetting("formaUhrady.pouzitiPN", "Anwendung", null, null, null, null, null, null),

				new WSLangSetting("interObchPN", "Inter. Geschäfte", null, null, null, null, null, null),

				new WSLangSetting("prevestNaDeText",
						"<html>Indem die Rechnungsform überführt wird, kommt es zu einem kompletten Löschen der Verrechnung.<br>Bei allen Belegen ist dann die Verrechnung neu einzustellen.</html>",
						null, null, null, null, null, null),

				new WSLangSetting("prevestNaDePotvrzeni",
						"Ich verstehe und ich wünsche mir, die Verrechnung zu löschen.", null, null, null, null,
						null, null),

				new WSLangSetting("zauctovaniProdejek.datum", "Verrechnung der Kassenbelege vom", null, null, null,
						null, null, null),

				new WSLangSetting("zauctovaniProdejek.typProd", "Kassenverkaufsbelege:", null, null, null, null,
						null, null),

				new WSLangSetting("zauctovaniProdejek.typPok", "Kassenbelegtyp:", null, null, null, null, null, null),

				new WSLangSetting("zauctovaniProdejek.pok", "Kasse:", null, null, null, null, null, null),

				new WSLangSetting("zauctovaniProdejek.dokoncit", "|Beenden Sie Verrechnung der Verkaufsbelege.",
						null, null, null, null, null, null),

				new WSLangSetting("zauctovaniProdejek.zvolit",
						"Die Forderungstypen sind bei der bargeldlosen Zahlung zu wählen:", null, null, null, null,
						null, null),

				new WSLangSetting("vazbaTyp.detailPN", "Bindung", null, null, null, null, null, null),

				new WSLangSetting("vazbaTyp.autoPrimKey", "Auf Formular abbilden:", null, null, null, null, null,
						null),

				new WSLangSetting("vazbaTyp.autoSecKey", "Daten aus dem Formular:", null, null, null, null, null,
						null),

				new WSLangSetting("vazbaTyp.autoSecProp", "Wo entspricht folgendes Feld der primären Eintragung:",
						null, null, null, null, null, null),

				new WSLangSetting("cenikEditaceAtributu", "Attribute- editieren", null, null, null, null, null,
						null),

				new WSLangSetting("rozpadUhradyEditace", "Zahlungen des Belegs", null, null, null, null, null, null),

				new WSLangSetting("filterVazbaTypNeomezen", "Bindungstyp nicht beschränkt", null, null, null, null,
						null, null),

				new WSLangSetting("filterVazbaDoklNeomezeno", "Alle aufgebundenen Belege", null, null, null, null,
						null, null),

				new WSLangSetting("filterVazbaDoklUhrady", "Zahlungen", null, null, null, null, null, null),

				new WSLangSetting("vlna1PN", "1. Welle", null, null, null, null, null, null),

				new WSLangSetting("vlna2PN", "2. Welle", null, null, null, null, null, null),

				new WSLangSetting("vlna3PN", "3. Welle", null, null, null, null, null, null),

				new WSLangSetting("vlna4PN", "4. Welle", null, null, null, null, null, null),

				new WSLangSetting("ekokomPN", "Ekokom", null, null, null, null, null, null),

				new WSLangSetting("ekokomVykaz.vitejte",
						"Willkommen im Begleiter durch Bericht der Produktion der Verpackungen EKO-KOM", null, null,
						null, null, null, null),

				new WSLangSetting("ekokomVykaz.info", "Wählen Sie die Periode für Bearbeitung des Berichts.", null,
						null, null, null, null, null),

				new WSLangSetting("ekokomVykaz.rok", "Jahr", null, null, null, null, null, null),

				new WSLangSetting("ekokomVykaz.ctvrtleti", "Quartal", null, null, null, null, null, null),

				new WSLangSetting("ekokomVykaz.ekokomId", "Ekokom-ID", null, null, null, null, null, null),

				new WSLangSetting("ekokomVykaz.cisObj", "Ihre Bestellnummer", null, null, null, null, null, null),

				new WSLangSetting("ekokomVykaz.verzeFormulare", "Formularversion", null, null, null, null, null,
						null),

				new WSLangSetting("ekokomVykaz.typVystupu", "Wählen Sie den Output-Typ", null, null, null, null, null,
						null),

				new WSLangSetting("generovaniNakladuVynosu.title",
						"Begleiter durch die Verteilung der Kosten und der Erträge", null, null, null, null, null, null),

				new WSLangSetting("generovaniNakladuVynosu.welcome",
						"Willkommen im Begleiter der Verteilung der Kosten und Erträge.", null, null, null, null, null,
						null),

				new WSLangSetting("generovaniNakladuVynosu.info",
						"Geben Sie bitte die für die Verteilung der Kosten und Erträge erforderlichen Parameter ein.",
						null, null, null, null, null, null),

				new WSLangSetting("generovaniNakladuVynosu.pocet", "Zahl der gebildeten Belege:", null, null, null,
						null, null, null),

				new WSLangSetting("generovaniNakladuVynosu.typDokl", "Typ von dem internen Beleg:", null, null, null,
						null, null, null),

				new WSLangSetting("generovaniNakladuVynosu.datumOdDo", "Datum von-bis:", null, null, null, null, null,
						null),

				new WSLangSetting("cislaBalPN", "Paketnummern", null, null, null, null, null, null),

				new WSLangSetting("bspTokenVyplnen", "eingetragen", null, null, null, null, null, null),

				new WSLangSetting("vypisPolozekVZaporu.title", "Liste der negativen Posten", null, null, null, null,
						null, null),

				new WSLangSetting("vypisPolozekVZaporu.uvod", "Begleiter durch Liste der negativen Posten", null,
						null, null, null, null, null),

				new WSLangSetting("vypisPolozekVZaporu.info",
						"Funktion dient der Kontrolle und Berichtigung der Posten vor der Aktivierung der Funktion der Datensynchronisierung.",
						null, null, null, null, null, null),

				new WSLangSetting("vypisPolozekVZaporu.datumOd", "Seit", null, null, null, null, null, null),

				new WSLangSetting("vypisPolozekVZaporu.datumDo", "Bis zum Datum", null, null, null, null, null, null),

				new WSLangSetting("valorizaceWizard.title", "Vertragsvalorisierung", null, null, null, null, null,
						null),

				new WSLangSetting("valorizaceWizard.welcome", "Begleiter durch Vertragsvalorisierung", null, null,
						null, null, null, null),

				new WSLangSetting("valorizaceWizard.procValorizace", "Prozentsatz der Valorisierung:", null, null,
						null, null, null, null),

				new WSLangSetting("valorizaceWizard.rok", "Jahr:", null, null, null, null, null, null),

				new WSLangSetting("dodatNaPN", "Auf Adresse liefern", null, null, null, null, null, null),

				new WSLangSetting("realObjHrom.info",
						"Wollen Sie die Rechnungen automatisch erstellen?\nBei der automatischen Rechnungsstellung werden nur die Belege verarbeitet, die voll realisierbar sind und für welche eine weitere Benutzereingabe nicht erforderlich sein wird.\nDurch die Einstellung der folgenden Parameter kann die Menge der Belege erhöht werden, die automatisch realisierbar sein werden.",
						null, null, null, null, null, null),

				new WSLangSetting("realObjHrom.typDokl", "Typ des Belegs, wenn nicht anderes bestimmt:", null, null,
						null, null, null, null),

				new WSLangSetting("realObjHrom.fakSklTitle", "Rechnungsstellung verknüpfter Lagerbelege", null,
						null, null, null, null, null),

				new WSLangSetting("realObjHrom.odpZalTitle", "Abzug verknüpfter Vorschüsse", null, null, null, null,
						null, null),

				new WSLangSetting("cislujBaliky.vitejte",
						"Willkommen im Leitfaden für Erstellung von Paketnummern", null, null, null, null, null, null),

				new WSLangSetting("cislujBaliky.formaDopravy", "Transportform:", null, null, null, null, null, null),

				new WSLangSetting("cislujBaliky.soubor", "Zieldatei:", null, null, null, null, null, null),

				new WSLangSetting("cislujBaliky.hotovo",
						"Transaktion fertiggestellt. Für die Durchführung einer weiteren Transaktion kehren Sie mit der Taste Vorige zurück.",
						null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.GEIS.EXWORKS", "Ex Works", null, null, null, null, null,
						null),

				new WSLangSetting("formaDopravySpecSluzby.GEIS.DOBIRKA", "Zustellung per Nachnahme", null, null,
						null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.GEIS.DORUCENIDO12HOD", "Zustellung innerhalb von 12 Uhr",
						null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.GEIS.GARANTDORUCENI", "Garantierte Zustellung", null, null,
						null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.GEIS.PRIPOJISTENI", "Zusatzversicherung", null, null, null,
						null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.GEIS.SOUKROMAADRESA", "Private Adresse", null, null, null,
						null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.GEIS.VYDEJNIMISTO", "Ausgabestelle", null, null, null, null,
						null, null),

				new WSLangSetting("formaDopravySpecSluzby.GEIS.PLATBAKARTOU", "Zahlung mit Karte", null, null, null,
						null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DOVLASTNICHRUKOU", "Zu eigenen Händen", null, null,
						null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.SLOZENKAPS", "Erlagschein PS", null, null, null, null,
						null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DODEJKA", "Zustellurkunde", null, null, null, null, null,
						null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DOBIRKAPKA", "Nachnahme Pk A", null, null, null, null,
						null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DOBIRKAPKC", "Nachnahme Pk C", null, null, null, null,
						null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.ODPOVEDNIZASILKA", "Antwortsendung", null, null, null,
						null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.UDANACENA", "Angegebener Preis", null, null, null, null,
						null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DOVLASTRUKVYHRADR",
						"Zu eigenen Händen ausschließlich nur des Empfängers", null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.PRIORITAIRE",
						"Prioritaire (Luftpost) – nur bei Sendungen nach Ausland.", null, null, null, null, null,
						null),

				new WSLangSetting("formaDopravySpecSluzby.CP.NESKLADNE", "Sperrig", null, null, null, null, null,
						null),

				new WSLangSetting("formaDopravySpecSluzby.CP.KREHCE", "Fragil", null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.ULOZIT7DNU", "Lagern 7 Tage", null, null, null, null,
						null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.OPISPODSTVR", "Abschrift des Aufgabescheins", null,
						null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.GARANTCASDOD",
						"Garantierte Lieferzeit (nur beim Produkt Paket Zu eigenen Händen mit dem Präfix DE)", null,
						null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.PILNE", "Eifrig", null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.NEPRODLUZODBERLH", "Abnahmefrist nicht verlängern",
						null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.GARANTDODVSOB", "Garantierte Lieferung am Samstag", null,
						null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DORUCNEASTSVATEK",
						"Zustellung SO und staatl. Feiertag (nur bei EMS national oder Paket Zu eigenen Händen mit dem Dienst Garantierte Lieferzeit)",
						null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.NEUKLADAT", "Nicht lagern", null, null, null, null, null,
						null),

				new WSLangSetting("formaDopravySpecSluzby.CP.ULOZIT3DNY", "Lagern 3 Tage", null, null, null, null,
						null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.ULOZIT10DNU", "Lagern 10 Tage", null, null, null, null,
						null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.ZMESKALA", "Versäumt", null, null, null, null, null,
						null),

				new WSLangSetting("formaDopravySpecSluzby.CP.KOMPLEXNIDORUCENI",
						"Komplexe Zustellung (nur für das Produkt Paket Zu eigenen Händen und Übermaß)", null, null,
						null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.ODVOZSTAREHOSPOTR",
						"Abtransportieren eines Altgerätes (nur für das Produkt Paket Zu eigenen Händen und Übermaß)",
						null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.ULOZIT90DNU",
						"Lagern 90 Tage (nur für die Sendungen mit dem Präfix RT)", null, null, null, null, null,
						null),

				new WSLangSetting("formaDopravySpecSluzby.CP.NEDOSILAT", "Nicht absenden", null, null, null, null,
						null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.VYZVZASTRETIOSOB",
						"Abholung der Sendung durch einen Dritten", null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.SLEVA15",
						"Nachlass 15% (nur für mehrere Sendungen, die einem Empfänger bestimmt sind)", null, null,
						null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DRNAD30KG", "DR über 30 kg", null, null, null, null,
						null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.PRODLOUZODBERLHUT", "Verlängerung der Abnahmefrist",
						null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.POSTERESTANTE", "Poste restante", null, null, null, null,
						null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DDJKADOVLRU",
						"Empfangsbestätigung und zu eigenen Händen", null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DDJKADOVLRUVYHADR",
						"Empfangsbestätigung und zu eigenen Händen ausschließlich nur des Empfängers", null, null,
						null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.AVIZOADRESATSMS", "Aviso Empfänger – SMS", null, null,
						null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.NEVRVLOZDOSCHR",
						"Nicht zurücksenden – einlegen in Briefkasten", null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.NEVKLADATDOSCHR", "Nicht einlegen in Briefkasten", null,
						null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DODANIFIRME",
						"Lieferung der Firma (Nachlass nach den Postbedingungen)", null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.BEZDOKLADOVADOBIR", "Nachnahme ohne Beleg", null, null,
						null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DOKUMENT", "Dokument (nur für Sendungen ins Ausland)",
						null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.ZBOZIDAREK",
						"Ware/Geschenk (nur für Sendungen ins Ausland)", null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.ZBOZISVDD",
						"Ware mit VDD (nur für Sendungen ins Ausland mit Zollzone)", null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.AVIZADRESSMSEMAIL",
						"Aviso des Empfängers - SMS+E-Mail", null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.AVIZOADRESATEMAIL", "Aviso Empfänger – E-Mail",
						null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.NEKLOPIT",
						"Nicht stürzen (nur bei überdimensionalen Sendungen BN und Paket zu eigenen Händen DR und DV über 30kg)",
						null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.OVERENIUDAJU", "Überprüfung der Angaben", null, null,
						null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DOPORUCENAZASILKA", "Eingeschriebene Sendung", null,
						null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DOPORUCZASILKASTD", " Eingeschriebene Sendung Standard",
						null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DOPORUCSLEPZASIL", "Eingeschriebene Blindensendung",
						null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DOPORUCZASDOZAHR", "Eingeschriebene Sendung ins Ausland",
						null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DOPSLEPZASDOZAHR",
						"Eingeschriebene Blindensendung ins Ausland", null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DOPTISKPYTDOZAHR",
						"Eingeschriebener Drucksachen-Sack ins Ausland", null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.UREDNIPSANI", "Amtliche Schreiben", null, null, null,
						null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.UREDPSANISTANDARD", "Amtliche Schreiben Standard", null,
						null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.DOPAEROGRAMDOZAHR",
						"Eingeschriebener Aerogramm ins Ausland", null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.FIREMNIPSANIDOP", "Firmenbrief eingeschrieben", null,
						null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.PALETA", "Palette (für Paket Übermaß)", null, null, null,
						null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.VICEKZASILKAII",
						"Mehrstücksendung II (Dienstleistung ist nur für Paket Übermaß bestimmt)", null, null, null,
						null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.VICEKUSOVAZASILKA", "Mehrstücksendung ", null, null, null,
						null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.CONSIGNMENT", "Consignment", null, null, null, null, null,
						null),

				new WSLangSetting("formaDopravySpecSluzby.CP.EDODEJKASMS", "eEmpfangsbestätigung SMS", null, null,
						null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.EDODEJKAEMAIL", "eEmpfangsbestätigung E-Mail", null,
						null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.CP.EDODEJKASMSEMAIL",
						"eEmpfangsbestätigung SMS + E-Mail", null, null, null, null, null, null),

				new WSLangSetting("formaDopravySpecSluzby.PPL.DOBIRKA", "Nachnahme", null, null, null, null, null,
						null),

				new WSLangSetting("namedUserType.NORMAL", "Normal", null, null, null, null, null, null),

				new WSLangSetting("namedUserType.READ_ONLY", "Nur zum Lesen", null, null, null, null, null, null),

				new WSLangSetting("namedUserType.REST_API", "REST API", null, null, null, null, null, null),

				new WSLangSetting("namedUserType.REST_API_INACTIVE", "Inaktive REST API", null, null, null, null,
						null, null),

				new WSLangSetting("namedUserType.AUTOMATIC", "Automatisch", null, null, null, null, null, null),

				new WSLangSetting("activationDialogNadpis", "Aktivierung der Anwendung", null, null, null, null,
						null, null),

				new WSLangSetting("activationDialogVysvetleni1",
						"Zuerst müssen Sie die Konfigurationsdatei oder die Datei mit Lizenz laden, die Sie nach der Beendigung der Registrierung heruntergeladen haben.",
						null, null, null, null, null, null),

				new WSLangSetting("activationDialogVysvetleni2",
						"Wenn Sie die Datei nicht haben, finden Sie sie in der gesendeten E-Mail.", null, null, null,
						null, null, null),

				new WSLangSetting("activationDialogVysvetleni3", "Wenn Sie sich nicht registriert haben,", null,
						null, null, null, null, null),

				new WSLangSetting("activationDialogRegistraceLink",
						"https://support.vendor.example/redirect/create-new/", null, null, null, null, null, null),

				new WSLangSetting("adrUpdateAllTitle", "Aktualisierung der Firmen aus dem Internet", null, null,
						null, null, null, null),

				new WSLangSetting("adrUpdateAllInProgress", "Die Aktualisierung erfolgt...", null, null, null, null,
						null, null),

				new WSLangSetting("ebanPrikazVyberSlozky", "Ordner für Speicherung des Befehls", null, null, null,
						null, null, null),

				new WSLangSetting("ebanPrikazVyberSlozkyTitle", "Auswahl des Ordners für Speicherung des Befehls",
						null, null, null, null, null, null),

				new WSLangSetting("ebanPrikazVyberSlozkyInfo",
						"Der Ordner für Speicherung des Befehls ist nicht eingestellt. Wählen Sie aus, wohin der Befehl gespeichert werden sollt.",
						null, null, null, null, null, null),

				new WSLangSetting("ebanVypisVyberSlozkyTitle", "Auswahl des Ordners für Ladung des Auszugs", null,
						null, null, null, null, null),

				new WSLangSetting("ebanVypisVyberSlozky", "Ordner für Ladung des Kontoauszugs %p", null, null, null,
						null, null, null),

				new WSLangSetting("ebanVypisVyberSlozkyInfo",
						"Bei einigen Konten sind die Ordner mit Auszügen nicht eingestellt. Wenn Sie die Auszüge laden wollen, wählen Sie die Ordner mit Auszügen aus.",
						null, null, null, null, null, null),

				new WSLangSetting("jednaPlusJednaTitle", "Anwendung der Aktion 1+1 gratis", null, null, null, null,
						null, null),

				new WSLangSetting("jednaPlusJednaFailed",
						"Bei der Anwendung der Aktion 1+1 gratis ist ein Fehler aufgetreten.", null, null, null, null,
						null, null),

				new WSLangSetting("jednaPlusJednaAfterStornoFailed",
						"Nach der Stornierung des Postens ist die Anwendung der Aktion 1+1 gratis fehlgeschlagen. Bei der Speicherung des Belegs sollte eine Berichtigung vorgenommen werden.",
						null, null, null, null, null, null),

				new WSLangSetting("dokladJednaPlusJednaJenUJednohoKusu",
						"Auf dem Beleg ist die Aktion 1+1 gratis aktiv, aber sie enthält die Ausgabe des Postens mit der Menge ≠ 1.",
						null, null, null, null, null, null),

				new WSLangSetting("polDoklJednaPlusJednaJenUJednohoKusu",
						"Der neue Typ des Belegs hat die Aktion 1+1 gratis aktiv, aber dieser Beleg enthält auch die Ausgabe des Postens mit der Menge ≠ 1.",
						null, null, null, null, null, null),

				new WSLangSetting("typDoklVypnoutJednaPlusJednaError",
						"Die Einstellung Aktion 1+1 gratis kann bei dem Typ des Belegs nicht geändert werden, für welchen die Belege schon existieren.",
						null, null, null, null, null, null),

				new WSLangSetting("polDoklMnozMjJednaPlusJednaError",
						"Auf dem Beleg ist die Aktion 1+1 gratis aktiv, die Menge muss 1 sein.", null, null, null, null,
						null, null),

				new WSLangSetting("generovanyTypDoklJednaPlusJednaError",
						"Auf dem generierten Typ des Belegs ist die Aktion 1+1 gratis aktiv, aber der Beleg enthält die Ausgabe des Postens mit der Menge ≠ 1.",
						null, null, null, null, null, null),

				new WSLangSetting("rozpadUhradyWiz.juh", "Schon bezahlt [%currency-symbol]", null, null, null,
						null, null, null),

				new WSLangSetting("rozpadUhradyWiz.aktUhr", "Jetzt verteilt [%currency-symbol]", null, null, null,
						null, null, null),

				new WSLangSetting("rozpadUhradyWiz.celkUhr", "Gesamt bezahlt nach Verteilung [%currency-symbol]",
						null, null, null, null, null, null),

				new WSLangSetting("rozpadUhradyWiz.kUhrade", "Betrag zur Zahlung [%currency-symbol]", null, null,
						null, null, null, null),

				new WSLangSetting("rozpadUhradyWiz.rozdel", "Aufgeteilter Betrag [%currency-symbol]", null, null,
						null, null, null, null),

				new WSLangSetting("rozpadUhradyWiz.juh.title",
						"Betrag, durch welchen die Rechnung aktuell bezahlt ist (vor der aktuellen Zahlung).", null,
						null, null, null, null, null),

				new WSLangSetting("rozpadUhradyWiz.aktUhr.title", "In Posten aktuell aufgeteilter Betrag der Zahlung.",
						null, null, null, null, null, null),

				new WSLangSetting("rozpadUhradyWiz.celkUhr.title",
						"Gesamt aufgeteilter Betrag - d.h. Betrag schon bezahlt + Betrag jetzt bezahlt.", null, null,
						null, null, null, null),

				new WSLangSetting("rozpadUhradyWiz.kUhrade.title",
						"Gesamtbetrag der Rechnung, der bezahlt werden muss.", null, null, null, null, null, null),

				new WSLangSetting("rozpadUhradyWiz.rozdel.title", "Betrag der Zahlung, der aufgeteilt werden muss.",
						null, null, null, null, null, null),

				new WSLangSetting("userDisplayCelkem", "GESAMT", null, null, null, null, null, null),

				new WSLangSetting("importXlsIgnorovatPrvniRadku", "Ignorieren die erste Zeile (Namen der Spalten)",
						null, null, null, null, null, null),

				new WSLangSetting("importXlsAtomicFalse",
						"Importieren in getrennten Transaktionen (fehlerlos wird gespeichert)", null, null, null, null,
						null, null),

				new WSLangSetting("odeslaniEetVysledekImportu", "Ergebnis der Absendung der Daten nach EET", null,
						null, null, null, null, null),

				new WSLangSetting("odeslaniEetProgresDesc", "Daten werden nach EET abgesendet...", null, null, null,
						null, null, null),

				new WSLangSetting("eetZprava", "1. Nachricht", null, null, null, null, null, null),

				new WSLangSetting("eetOdpoved", "1. Antwort", null, null, null, null, null, null),

				new WSLangSetting("eetZpravaPosl", "Letzte Nachricht", null, null, null, null, null, null),

				new WSLangSetting("eetOdpovedPosl", "Letzte Antwort", null, null, null, null, null, null),

				new WSLangSetting("formatEDIVysledekImportu", "Importergebnis aus EDI.", null, null, null, null,
						null, null),

				new WSLangSetting("prodejkaKarta", "Mit Karte (Abkürzung Alt+K)", null, null, null, null, null,
						null),

				new WSLangSetting("prodejkaDokoncit", "Fertigstellen (Abkürzung Alt+D)", null, null, null, null,
						null, null)

		};
		// Returns the newly built label array. Like the other getters, it keeps no reference to
		// the array, so nothing here is shared between calls.
		return LANG_SETTINGS;

	}
}
