/*
 * Supplies the German texts for the accounting report layouts as one nested table. The constructor
 * hands a resource name and the language code "de" to WSAbstractLangInitializer, and getReports
 * returns the table. Its rows alternate: a one-element row holding a section name, then a row of
 * WSLangSetting entries, each built from a key and its German text. So the pairing works purely by
 * position, and a key such as "celkem" or "rozdil" can carry different text in different sections.
 * The method only builds and returns data and fills in no placeholders.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Adds a single method over the base class and holds no fields, so an instance carries no state
 * beyond what the superclass constructor keeps.
 */
public class UctoReportsLangInitializer_DE extends WSAbstractLangInitializer {

    /**
     * Takes no arguments; the resource name and the language are fixed here rather than passed in
     * by the caller.
     */
    public UctoReportsLangInitializer_DE() {
        // Both values go to the superclass unchanged. The language code "de" matches the German
        // strings that getReports returns, so the two must be changed together.
        super("lang.ucto.reports", "de");
    }

    /**
     * Reading pairs by index: rows 0, 2, 4 and onward each hold one section name, and the odd row
     * after each holds that section's settings. For example, row 0 is "global" and row 1 holds its
     * entries from "celkem" to "ZbyvaUhradit". Section names are written exactly as given,
     * including case and "$$" parts, so "predvaha" and "Predvaha$$SUM" are different strings.
     * Texts keep "%p", "%currency-symbol" and "\n" verbatim. "obeStrany" holds three "%p" tokens
     * and "vDne" holds two, so any code that fills them must supply that many values.
     */
    public Object[][] getReports() {
        // The initializer runs on every call, so each call builds a new outer array and new
        // WSLangSetting objects. "final" only stops the local variable from being reassigned; it
        // does not stop the rows from being changed. When adding a section, insert the name row
        // and its settings row together, so that every section name stays at an even index.
        final Object[][] LANG_SETTINGS = { 
            {
                "global"
            }, 
            {
                new WSLangSetting("celkem", "Insgesamt:", null, null, null, null, null, null),
                new WSLangSetting("celkemKc", "Insgesamt in %currency-symbol", null, null, null, null, null, null),
                new WSLangSetting("celkemMena", "Insgesamt in der Währung", null, null, null, null, null, null),
                new WSLangSetting("celkemNeucetni", "Insgesamt nicht buchhalterisch:", null, null, null, null, null, null),
                new WSLangSetting("celkemPrijem", "Insgesamt Annahme:", null, null, null, null, null, null),
                new WSLangSetting("celkemUcetni", "Insgesamt buchhalterisch:", null, null, null, null, null, null),
                new WSLangSetting("celkemVydej", "Insgesamt Ausgabe:", null, null, null, null, null, null),
                new WSLangSetting("clenEU", "EU - Mitglied", null, null, null, null, null, null),
                new WSLangSetting("developerMode", "Ungültiger Druck", null, null, null, null, null, null),
                new WSLangSetting("dodaciList", "Lieferschein", null, null, null, null, null, null),
                new WSLangSetting("dodavatel", "Lieferant", null, null, null, null, null, null),
                new WSLangSetting("dph", "MwSt.", null, null, null, null, null, null),
                new WSLangSetting("eetBkp", "BKP", null, null, null, null, null, null),
                new WSLangSetting("error", "Fehler", null, null, null, null, null, null),
                new WSLangSetting("juh", "Schon bezahlt", null, null, null, null, null, null),
                new WSLangSetting("konSymbol", "Konstantes Symbol", null, null, null, null, null, null),
                new WSLangSetting("konverzniKurz", "Konversionskurs", null, null, null, null, null, null),
                new WSLangSetting("kUhrade", "Zur Zahlung", null, null, null, null, null, null),
                new WSLangSetting("kUhradekDatu", "Zur Zahlung zum Datum", null, null, null, null, null, null),
                new WSLangSetting("kUhradeMen", "Zur Zahlung (Währung)", null, null, null, null, null, null),
                new WSLangSetting("mena", "Währung", null, null, null, null, null, null),
                new WSLangSetting("merJed", "Maßeinheiten", null, null, null, null, null, null),
                new WSLangSetting("mesic", "Monat", null, null, null, null, null, null),
                new WSLangSetting("mobil", "Handy", null, null, null, null, null, null),
                new WSLangSetting("nazFirmy", "Name der Firma", null, null, null, null, null, null),
                new WSLangSetting("nevyplnen", "nicht ausgefüllt", null, null, null, null, null, null),
                new WSLangSetting("odberatel", "Abnehmer", null, null, null, null, null, null),
                new WSLangSetting("PenUstav", "Finanzinstitut", null, null, null, null, null, null),
                new WSLangSetting("prevzalDne", "Übernommen am", null, null, null, null, null, null),
                new WSLangSetting("prodejkaNeplatce", "Vereinfachter Beleg", null, null, null, null, null, null),
                new WSLangSetting("prodejkaZaHotove", "Verkaufsbeleg - Bargeld", null, null, null, null, null, null),
                new WSLangSetting("prodejkaZaHotoveDobropis", "Verkaufsbeleg - Bargeld - Gutschein", null, null, null, null, null, null),
                new WSLangSetting("provozovna", "Betriebsstelle", null, null, null, null, null, null),
                new WSLangSetting("razitko", "Stempel", null, null, null, null, null, null),
                new WSLangSetting("reportVytiskl", "Gedruckt", null, null, null, null, null, null),
                new WSLangSetting("rozdil", "Unterschied", null, null, null, null, null, null),
                new WSLangSetting("rozvaha", "Bilanz (Rechnungsbilanz)", null, null, null, null, null, null),
                new WSLangSetting("specSymbol", "Spezifisches Symbol", null, null, null, null, null, null),
                new WSLangSetting("stornovano", "Storniert", null, null, null, null, null, null),
                new WSLangSetting("stranka", "Seite", null, null, null, null, null, null),
                new WSLangSetting("sumacePotlacena", "(ohne Zusammenfassungen)", null, null, null, null, null, null),
                new WSLangSetting("sumCelkemMen", "Gesamt (Währung)", null, null, null, null, null, null),
                new WSLangSetting("syntetickyUcet", "Synthetisches Konto", null, null, null, null, null, null),
                new WSLangSetting("tisknutoDne", "Gedruckt am Tag", null, null, null, null, null, null),
                new WSLangSetting("ucetniObdobiNeniUzavreno", "Die Buchungsperiode ist nicht geschlossen.", null, null, null, null, null, null), 
                new WSLangSetting("uhrazeneDoklady", "Bezahlte Belege", null, null, null, null, null, null),
                new WSLangSetting("varSymbol", "Variables Symbol", null, null, null, null, null, null),
                new WSLangSetting("vysledovka", "Ausweis von Verlust und Gewinn", null, null, null, null, null, null),
                new WSLangSetting("vytistenoSystemem", "Mit dem System %p gedruckt", null, null, null, null, null, null),
                new WSLangSetting("ZbyvaUhradit", "Bleibt zu zahlen", null, null, null, null, null, null)
            }, 
            {
                "adresar"
            }, 
            {
                new WSLangSetting("_title", "Adressbuch", null, null, null, null, null, null), 
                new WSLangSetting("nastaveniSidlo", "Adresse des Firmensitzes", null, null, null, null, null, null)
            }, 
            {
                "adrUdalosti"
            }, 
            {
                new WSLangSetting("_title", "Vorfälle", null, null, null, null, null, null)
            }, 
            {
                "analyzaZakazky"
            }, 
            {
                new WSLangSetting("_title", "Rechnungsanalyse des Auftrags", null, null, null, null, null, null),
                new WSLangSetting("sumaZaUcet", "Summe für Konto", null, null, null, null, null, null),
                new WSLangSetting("sumaZaZakazku", "Summe für Auftrag", null, null, null, null, null, null),
                new WSLangSetting("zisk", "Gewinn", null, null, null, null, null, null)
            }, 
            {
                "analyzaZakazkyRozsirena"
            }, 
            {
                new WSLangSetting("_title", "Karte des Auftrags", null, null, null, null, null, null),
                new WSLangSetting("celkovaBilanceZakazky", "Gesamtbilanz des Auftrags", null, null, null, null, null, null), 
                new WSLangSetting("cisDokl", "Beleg", null, null, null, null, null, null),
                new WSLangSetting("naklad", "Kosten", null, null, null, null, null, null),
                new WSLangSetting("polozkyFaktur", "Posten der Rechnungen", null, null, null, null, null, null),
                new WSLangSetting("polozkyPokladny", "Posten der Kassenbelege", null, null, null, null, null, null),
                new WSLangSetting("polozkySkladu", "Posten der Lagerbelege", null, null, null, null, null, null),
                new WSLangSetting("rozdil", "Bilanz", null, null, null, null, null, null), 
                new WSLangSetting("ucetniAnalyzaZakazky", "Buchhaltungsanalyse des Auftrags", null, null, null, null, null, null),
                new WSLangSetting("vynos", "Erträge", null, null, null, null, null, null)
            }, 
            {
                "analyzaZakazkyRozsirena$$NES"
            }, 
            {
                new WSLangSetting("_title", "Analyse des Auftrags", null, null, null, null, null, null)
            }, 
            {
                "balikNaPostu"
            }, 
            {
                new WSLangSetting("_title", "Paket per Post/persönliche Abholung", null, null, null, null, null, null)
            }, 
            {
                "balikovyPodaciArch"
            }, 
            {
                new WSLangSetting("_title", "Aufgabeschein für Pakete", null, null, null, null, null, null)
            }, 
            {
                "Bsp$$BAN"
            }, 
            {
                new WSLangSetting("_title", "Liste der Bankkonten", null, null, null, null, null, null)
            }, 
            {
                "Bsp$$POK"
            }, 
            {
                new WSLangSetting("_title", "Liste der Kassen", null, null, null, null, null, null)
            }, 
            {
                "Bsp$$SKL"
            }, 
            {
                new WSLangSetting("_title", "Liste der Lager", null, null, null, null, null, null)
            }, 
            {
                "cashFlow"
            }, 
            {
                new WSLangSetting("_title", "Kapitalflussrechnung", null, null, null, null, null, null), 
                new WSLangSetting("cashFlow", "Kapitalflussrechnung", null, null, null, null, null, null)
            }, 
            {
                "cashFlow$$MIN_OBDOBI"
            }, 
            {
                new WSLangSetting("_title", "###Přehled o peněžních tocích (včetně údajů za minulé období)", null, null, null, null, null, null), 
                new WSLangSetting("cashFlow", "###Přehled o peněžních tocích", null, null, null, null, null, null)
            }, 
            {
                "cenHladPrehled"
            }, 
            {
                new WSLangSetting("_title", "Übersicht von Preisniveaus", null, null, null, null, null, null)
            }, 
            {
                "cenik"
            }, 
            {
                new WSLangSetting("_title", "Preisliste/Katalog", null, null, null, null, null, null), 
                new WSLangSetting("cenaBezDph", "Preis ohne MwSt.", null, null, null, null, null, null),
                new WSLangSetting("cenaSDph", "Preis mit MwSt.", null, null, null, null, null, null)
            }, 
            {
                "cenikBezNakupni"
            }, 
            {
                new WSLangSetting("_title", "Preisliste ohne Einkaufspreise", null, null, null, null, null, null)
            }, 
            {
                "cenikIndividualniVystupni"
            }, 
            {
                new WSLangSetting("_title", "Verkaufspreisliste", null, null, null, null, null, null)
            }, 
            {
                "cenikIndividualniVystupniMnoz"
            }, 
            {
                new WSLangSetting("_title", "Verkaufspreisliste (Mengenrabatts, ohne MwSt.)", null, null, null, null, null, null),
                new WSLangSetting("od", "von", null, null, null, null, null, null)
            }, 
            {
                "cenikIndividualniVystupniMnozDph"
            }, 
            {
                new WSLangSetting("_title", "Verkaufspreisliste (Mengenrabatts, mit MwSt.)", null, null, null, null, null, null)
            }, 
            {
                "cenikNakupProdej"
            }, 
            {
                new WSLangSetting("_title", "Preisliste mit Einkaufs- und Verkaufspreisen", null, null, null, null, null, null)
            }, 
            {
                "cenikVystupni"
            }, 
            {
                new WSLangSetting("_title", "Verkaufspreisliste", null, null, null, null, null, null)
            }, 
            {
                "cenikVystupniSPoplatky"
            }, 
            {
                new WSLangSetting("_title", "Verkaufspreisliste (mit Gebühren)", null, null, null, null, null, null), 
                new WSLangSetting("cenaVcetnePoplatku", "Preis einschl.Gebühren", null, null, null, null, null, null),
                new WSLangSetting("poplatky", "Gebühren:", null, null, null, null, null, null)
            }, 
            {
                "chart-landscape"
            }, 
            {
                new WSLangSetting("_title", "-", null, null, null, null, null, null)
            }, 
            {
                "cisClenDph"
            }, 
            {
                new WSLangSetting("_title", "MwSt. - Zeile", null, null, null, null, null, null)
            }, 
            {
                "danovaEvidence"
            }, 
            {
                new WSLangSetting("_title", "Ausweis der Steuerevidenz", null, null, null, null, null, null), 
                new WSLangSetting("danEvid.NeDa", "Fällt nicht unter die Steuerevidenz", null, null, null, null, null, null),
                new WSLangSetting("danEvid.Par1", "§10", null, null, null, null, null, null),
                new WSLangSetting("danEvid.Par7", "§7", null, null, null, null, null, null),
                new WSLangSetting("danEvid.Par8", "§8", null, null, null, null, null, null),
                new WSLangSetting("danEvid.Par9", "§9", null, null, null, null, null, null),
                new WSLangSetting("danEvid.SocP", "Zahlung der Sozialversicherung", null, null, null, null, null, null),
                new WSLangSetting("danEvid.Zdra", "Zahlung der Krankenversicherung", null, null, null, null, null, null),
                new WSLangSetting("nevyplnenTypUcOp", "Kein Buchungsvorschrift eingetragen", null, null, null, null, null, null),
                new WSLangSetting("rozdilPrijemVydej", "Differenz von Einnahmen und Ausgaben", null, null, null, null, null, null)
            }, 
            {
                "dodaciList"
            }, 
            {
                new WSLangSetting("_title", "Lieferschein", null, null, null, null, null, null), 
                new WSLangSetting("hmotnost", "Gewicht [kg]", null, null, null, null, null, null),
                new WSLangSetting("kFAVtypPohybu.prijem", "Zur ausgegebenen Rechnung", null, null, null, null, null, null),
                new WSLangSetting("kPOKtypPohybu.prijem", "zum Kasseeinnahmebeleg", null, null, null, null, null, null),
                new WSLangSetting("kPOKtypPohybu.vydej", "zum Kassenauszahlungsbeleg", null, null, null, null, null, null),
                new WSLangSetting("kSKLtypPohybu.prijem", "Empfänger", null, null, null, null, null, null),
                new WSLangSetting("kSKLtypPohybu.vydej", "Ausgeber", null, null, null, null, null, null),
                new WSLangSetting("prevzatoDne", "übernommen am Tag", null, null, null, null, null, null)
            }, 
            {
                "dodaciList$$SUM_CEN"
            }, 
            {
                new WSLangSetting("_title", "Lieferschein mit Verkaufspreisen", null, null, null, null, null, null)
            }, 
            {
                "Doklady"
            }, 
            {
                new WSLangSetting("_title", "Belege (Übersicht)", null, null, null, null, null, null)
            }, 
            {
                "Doklady$$FAV"
            }, 
            {
                new WSLangSetting("_title", "Liste der ausgestellten Rechnungen", null, null, null, null, null, null)
            }, 
            {
                "Doklady$$PHL"
            }, 
            {
                new WSLangSetting("_title", "Liste von sonstigen Forderungen", null, null, null, null, null, null)
            }, 
            {
                "Doklady$$ZAV"
            }, 
            {
                new WSLangSetting("_title", "Liste von sonstigen Verbindlichkeiten", null, null, null, null, null, null)
            }, 
            {
                "DokladyAdresar$$FAV"
            }, 
            {
                new WSLangSetting("_title", "Liste der ausgestellten Rechnungen (Summierung laut Firma)", null, null, null, null, null, null)
            }, 
            {
                "DokladyAdresarFAP$$FAP"
            }, 
            {
                new WSLangSetting("_title", "Liste der angenommenen Rechnungen (Summierung laut Firma)", null, null, null, null, null, null)
            }, 
            {
                "DokladyBanPok$$BAN"
            }, 
            {
                new WSLangSetting("_title", "Liste der Bankbelege", null, null, null, null, null, null)
            }, 
            {
                "DokladyBanPok$$POK"
            }, 
            {
                new WSLangSetting("_title", "Liste der Kassenbelege", null, null, null, null, null, null)
            }, 
            {
                "DokladyFAP$$FAP"
            }, 
            {
                new WSLangSetting("_title", "Liste der angenommenen Rechnungen (quer)", null, null, null, null, null, null)
            }, 
            {
                "DokladyINT$$INT"
            }, 
            {
                new WSLangSetting("_title", "Liste der internen Belege", null, null, null, null, null, null)
            }, 
            {
                "dokladyObchod"
            }, 
            {
                new WSLangSetting("zbyvaRealizovat", "Bleibt zu realisieren", null, null, null, null, null, null)
            }, 
            {
                "dokladyObchod$$NAP"
            }, 
            {
                new WSLangSetting("_title", "Übersicht der angenommenen Angebote", null, null, null, null, null, null)
            }, 
            {
                "dokladyObchod$$NAV"
            }, 
            {
                new WSLangSetting("_title", "Übersicht der ausgegebenen Angebote", null, null, null, null, null, null)
            }, 
            {
                "dokladyObchod$$OBP"
            }, 
            {
                new WSLangSetting("_title", "Übersicht der angenommenen Bestellungen", null, null, null, null, null, null)
            }, 
            {
                "dokladyObchod$$OBV"
            }, 
            {
                new WSLangSetting("_title", "Übersicht der ausgegebenen Bestellungen", null, null, null, null, null, null)
            }, 
            {
                "dokladyObchod$$PPP"
            }, 
            {
                new WSLangSetting("_title", "Übersicht der angenommenen Anfragen", null, null, null, null, null, null)
            }, 
            {
                "dokladyObchod$$PPV"
            }, 
            {
                new WSLangSetting("_title", "Übersicht der ausgegebenen Anfragen", null, null, null, null, null, null)
            }, 
            {
                "dokladySRekapitulaciDph"
            }, 
            {
                new WSLangSetting("_title", "Liste der Belege mit der MwSt. Zusammenfassung", null, null, null, null, null, null),
                new WSLangSetting("celkemNeucetniPrijem", "Annahme nicht buchhalterisch insgesamt:", null, null, null, null, null, null),
                new WSLangSetting("celkemNeucetniVydej", "Ausgabe nicht buchhalterisch insgesamt:", null, null, null, null, null, null),
                new WSLangSetting("celkemUcetniPrijem", "Annahme buchhalterisch insgesamt:", null, null, null, null, null, null),
                new WSLangSetting("celkemUcetniVydej", "Ausgabe buchhalterisch insgesamt:", null, null, null, null, null, null),
                new WSLangSetting("datVyst", "Ausgestellt", null, null, null, null, null, null),
                new WSLangSetting("duzpUcto", "Datum der steuerbaren Leistung", null, null, null, null, null, null),
                new WSLangSetting("kod", "Belegnummer", null, null, null, null, null, null),
                new WSLangSetting("snizena", "Ermäßigt", null, null, null, null, null, null),
                new WSLangSetting("sumCelkem", "Insgesamt [%currency-symbol]", null, null, null, null, null, null),
                new WSLangSetting("sumDph", "MwSt. [%currency-symbol]", null, null, null, null, null, null),
                new WSLangSetting("sumOsv", "Befreit [%currency-symbol]", null, null, null, null, null, null),
                new WSLangSetting("sumZkl", "Grundlage [%currency-symbol]", null, null, null, null, null, null),
                new WSLangSetting("ucetni", "Buchhalterisch", null, null, null, null, null, null),
                new WSLangSetting("zakladni", "Grund-", null, null, null, null, null, null)
            }, 
            {
                "dokladySRekapitulaciDph$$BAN"
            }, 
            {
                new WSLangSetting("_title", "Liste der Bankbelege(mit MwSt. Rekapitulation)", null, null, null, null, null, null)
            }, 
            {
                "dokladySRekapitulaciDph$$FAP"
            }, 
            {
                new WSLangSetting("_title", "Liste der angenommenen Rechnungen (mit MwSt. Rekapitulation)", null, null, null, null, null, null)
            }, 
            {
                "dokladySRekapitulaciDph$$FAV"
            }, 
            {
                new WSLangSetting("_title", "Liste der ausgestellten Rechnungen (mit MwSt. Rekapitulation)", null, null, null, null, null, null)
            }, 
            {
                "dokladySRekapitulaciDph$$INT"
            }, 
            {
                new WSLangSetting("_title", "Liste der internen Belege (mit MwSt. Rekapitulation)", null, null, null, null, null, null)
            }, 
            {
                "dokladySRekapitulaciDph$$PHL"
            }, 
            {
                new WSLangSetting("_title", "Liste sonstiger Forderungen (mit MwSt. Rekapitulation)", null, null, null, null, null, null)
            }, 
            {
                "dokladySRekapitulaciDph$$POK"
            }, 
            {
                new WSLangSetting("_title", "Liste der Kassenbelege (mit MwSt. Rekapitulation)", null, null, null, null, null, null)
            }, 
            {
                "dokladySRekapitulaciDph$$ZAV"
            }, 
            {
                new WSLangSetting("_title", "Liste sonstiger Verbindlichkeiten (mit MwSt. Rekapitulation)", null, null, null, null, null, null)
            }, 
            {
                "doklSklad"
            }, 
            {
                new WSLangSetting("_title", "Liste der Lagerbelege", null, null, null, null, null, null)
            }, 
            {
                "eetOznameni"
            }, 
            {
                new WSLangSetting("duleziteOznameni", "Informationsmeldung", null, null, null, null, null, null),
                new WSLangSetting("textBezny", "Nach dem über die Erfassung der Erlöse ist der Verkäufer verpflichtet, eine Quittung dem Käufer auszustellen.\nGleichzeitig ist er verpflichtet, den eingehenden Erlös\nbeim Steuerverwalter online zu erfassen; sollte es zu einem technischen Ausfall kommen, spätestens innerhalb von 48 Stunden.", null, null, null, null, null, null),
                new WSLangSetting("textZjednoduseny", "Nach dem über die Erfassung der Erlöse ist der Verkäufer verpflichtet, eine Quittung dem Käufer auszustellen.\nDer Empfänger des Erlöses erfasst die Erlöse im vereinfachten Regime, d.h. er ist verpflichtet, den eingehenden Erlös beim Steuerverwalter spätestens innerhalb von 5 Tagen zu erfassen.", null, null, null, null, null, null)
            }, 
            {
                "eetOznameni$$NES"
            }, 
            {
                new WSLangSetting("_title", "Informationsmeldung EET - vereinfachtes Regime", null, null, null, null, null, null)
            }, 
            {
                "eetOznameni$$SUM"
            }, 
            {
                new WSLangSetting("_title", "Informationsmeldung EET - normales Regime", null, null, null, null, null, null)
            }, 
            {
                "fakPol$$FAP"
            }, 
            {
                new WSLangSetting("_title", "Übersicht von Posten der angenommenen Rechnungen", null, null, null, null, null, null)
            }, 
            {
                "fakPol$$FAV"
            }, 
            {
                new WSLangSetting("_title", "Übersicht von Posten der ausgegebenen Rechnungen.", null, null, null, null, null, null)
            }, 
            {
                "fakPol$$NAP"
            }, 
            {
                new WSLangSetting("_title", "Übersicht von Posten der angenommenen Angebote.", null, null, null, null, null, null)
            }, 
            {
                "fakPol$$NAV"
            }, 
            {
                new WSLangSetting("_title", "Übersicht von Posten der ausgegebenen Angebote.", null, null, null, null, null, null)
            }, 
            {
                "fakPol$$OBP"
            }, 
            {
                new WSLangSetting("_title", "Übersicht von Posten der angenommenen Bestellungen.", null, null, null, null, null, null)
            }, 
            {
                "fakPol$$OBV"
            }, 
            {
                new WSLangSetting("_title", "Übersicht von Posten der ausgegebenen Bestellungen.", null, null, null, null, null, null)
            }, 
            {
                "fakPol$$POK"
            }, 
            {
                new WSLangSetting("_title", "Postenübersicht der Kassenbelege", null, null, null, null, null, null)
            }, 
            {
                "fakPol$$PPP"
            }, 
            {
                new WSLangSetting("_title", "Übersicht von Posten der angenommenen Anfragen.", null, null, null, null, null, null)
            }, 
            {
                "fakPol$$PPV"
            }, 
            {
                new WSLangSetting("_title", "Übersicht von Posten der ausgestellten Anfragen.", null, null, null, null, null, null)
            }, 
            {
                "Fakt_PRI"
            }, 
            {
                new WSLangSetting("konSymbol", "Konstant", null, null, null, null, null, null),
                new WSLangSetting("specSymbol", "Spezifisch", null, null, null, null, null, null),
                new WSLangSetting("SymbolPlateb", "Symbol der Zahlungen", null, null, null, null, null, null),
                new WSLangSetting("varSymPrikaz", "Variabel", null, null, null, null, null, null)
            }, 
            {
                "Fakt_VYD"
            }, 
            {
                new WSLangSetting("datSmir", "Vergleichsdatum", null, null, null, null, null, null),
                new WSLangSetting("datUp1", "Datum der 1. Mahnung", null, null, null, null, null, null),
                new WSLangSetting("datUp2", "der 2. Mahnung", null, null, null, null, null, null),
                new WSLangSetting("stav", "Stand des Beleges", null, null, null, null, null, null)
            }, 
            {
                "faktura"
            }, 
            {
                new WSLangSetting("banka", "Bank", null, null, null, null, null, null),
                new WSLangSetting("celkem", "Insgesamt", null, null, null, null, null, null),
                new WSLangSetting("celkemBezZaloh", "Gesamt ohne Vorschüsse", null, null, null, null, null, null),
                new WSLangSetting("celkemDph", "Gesamt MwSt.", null, null, null, null, null, null),
                new WSLangSetting("celkemFakturovano", "Gesamt in Rechnung gestellt", null, null, null, null, null, null),
                new WSLangSetting("celkemKUhrade", "Summe zur Zahlung", null, null, null, null, null, null),
                new WSLangSetting("celkemPredSlevou", "Summe vor dem Nachlass", null, null, null, null, null, null),
                new WSLangSetting("celkemZaklad", "Gesamt Grundlage", null, null, null, null, null, null),
                new WSLangSetting("danOdvadiPrijemce", "Steuerschuldnerschaft des Leistungsempfängers.", null, null, null, null, null, null),
                new WSLangSetting("danPriPrijetiPlatby", "Die Steuer wird aufgrund des Empfangs der Zahlung geltend gemacht.", null, null, null, null, null, null),
                new WSLangSetting("datumZdanitelnehoPlneni", "Datum der Lieferung oder der sonstigen Leistung", null, null, null, null, null, null),
                new WSLangSetting("datumZdanitelnehoPlneniOsobUpravaDph", "Lieferdatum", null, null, null, null, null, null),
                new WSLangSetting("dodavatel-sidlo", "Lieferant - Sitz", null, null, null, null, null, null),
                new WSLangSetting("doprava", "Transportart", null, null, null, null, null, null),
                new WSLangSetting("dph19", "MwSt. 19%", null, null, null, null, null, null),
                new WSLangSetting("dph9", "MwSt. 9%", null, null, null, null, null, null),
                new WSLangSetting("dphCelkem", "MwSt. insgesamt", null, null, null, null, null, null),
                new WSLangSetting("formaDopravy", "Transportform", null, null, null, null, null, null),
                new WSLangSetting("jizUhrazeno", "Schon bezahlt", null, null, null, null, null, null),
                new WSLangSetting("mistoUrceni", "Bestimmungsort/Betriebsstätte", null, null, null, null, null, null),
                new WSLangSetting("nejsemPlatceDph", "Ich bin nicht MwSt. - Zahler.", null, null, null, null, null, null),
                new WSLangSetting("objednavka", "Bestellung", null, null, null, null, null, null),
                new WSLangSetting("odberatel-sidlo", "Abnehmer - Sitz", null, null, null, null, null, null),
                new WSLangSetting("oznaceniDodavky", "Bezeichnung der Lieferung", null, null, null, null, null, null),
                new WSLangSetting("postovniAdresa", "Postanschrift", null, null, null, null, null, null),
                new WSLangSetting("predSlevou", "Vor dem Nachlass", null, null, null, null, null, null),
                new WSLangSetting("preplatky", "Mehrzahlungen", null, null, null, null, null, null),
                new WSLangSetting("puvodniDoklad", "Originaldokument Nr.", null, null, null, null, null, null),
                new WSLangSetting("razitkoAPodpis", "Stempel und Unterschrift", null, null, null, null, null, null),
                new WSLangSetting("registraceU", "Registrierung bei", null, null, null, null, null, null),
                new WSLangSetting("rekapitulaceDph", "MwSt.-Rekapitulation in CZK", null, null, null, null, null, null),
                new WSLangSetting("rekapitulaceDphV", "MwSt.-Rekapitulation in", null, null, null, null, null, null),
                new WSLangSetting("sazbaDph", "MwSt. [%]", null, null, null, null, null, null),
                new WSLangSetting("za", "für", null, null, null, null, null, null),
                new WSLangSetting("zaklad", "Grundlage", null, null, null, null, null, null),
                new WSLangSetting("zaklad0", "Grundlage O%", null, null, null, null, null, null),
                new WSLangSetting("zaklad19", "Grundlage 19%", null, null, null, null, null, null),
                new WSLangSetting("zaklad9", "Grundlage 9%", null, null, null, null, null, null),
                new WSLangSetting("zakladCelkem", "Grundlage insgesamt", null, null, null, null, null, null),
                new WSLangSetting("zakladOdpocet", "Vorschusssteuer Beleg Grundlage", null, null, null, null, null, null),
                new WSLangSetting("zbyvaUhradit", "Bleibt zu zahlen", null, null, null, null, null, null),
                new WSLangSetting("zeDne", "Ausgabedatum des Originaldokuments", null, null, null, null, null, null)
            }, 
            {
                "fakturaKB"
            }, 
            {
                new WSLangSetting("_title", "Rechnung", null, null, null, null, null, null),
                new WSLangSetting("bspBan", "Bankkonto", null, null, null, null, null, null),
                new WSLangSetting("konSym", "Konst. sym.", null, null, null, null, null, null),
                new WSLangSetting("specSym", "Spec. sym.", null, null, null, null, null, null),
                new WSLangSetting("varSym", "Var. sym.", null, null, null, null, null, null)
            }, 
            {
                "fakturaKB$$R_DPH_V_MENE"
            }, 
            {
                new WSLangSetting("_title", "Rechnung (MwSt. Rekapitulation in der Währung des Belegs)", null, null, null, null, null, null)
            }, 
            {
                "fakturaKB$$SUM_BEZ_QR"
            }, 
            {
                new WSLangSetting("_title", "Rechnung (ohne QR Code)", null, null, null, null, null, null)
            }, 
            {
                "geisPredavaciProtokol"
            }, 
            {
                new WSLangSetting("_title", "Geis Übergabeprotokoll", null, null, null, null, null, null), 
                new WSLangSetting("adresat", "Adressat", null, null, null, null, null, null),
                new WSLangSetting("balikCislo", "Paket Nr.", null, null, null, null, null, null),
                new WSLangSetting("celkemBaliku", "Gesamtanzahl der Pakete", null, null, null, null, null, null),
                new WSLangSetting("celkemCod", "Gesamt COD", null, null, null, null, null, null),
                new WSLangSetting("cod", "Dob. (COD)", null, null, null, null, null, null),
                new WSLangSetting("datum", "Datum", null, null, null, null, null, null),
                new WSLangSetting("exw", "EXW", null, null, null, null, null, null),
                new WSLangSetting("geisNazev", "GEIS Parcel CZ s.r.o", null, null, null, null, null, null),
                new WSLangSetting("paticka1", "Die Beförderungen erfolgen nach den Allgemeinen Geschäftsbedingungen in der aktueller Fassung der GEIS PARCEL CZ, spol. s r. o., Steuernr.: 63077051.", null, null, null, null, null, null),
                new WSLangSetting("paticka2", "Die Gesellschaft ist im Handelsregister des Bezirksgerichtes in Pilsen, Abteilung C, Einlageblatt-Nr. 9503 eingetragen.", null, null, null, null, null, null),
                new WSLangSetting("podpisOdesilatele", "Unterschrift des Absenders", null, null, null, null, null, null),
                new WSLangSetting("podpisRidice", "Unterschrift des Fahrers", null, null, null, null, null, null),
                new WSLangSetting("potvrzeniOPrevzeti", "Bestätigung über die Übernahme der Sendungen zur Beförderung", null, null, null, null, null, null),
                new WSLangSetting("poz", "Pos.", null, null, null, null, null, null),
                new WSLangSetting("poznam", "Notiz", null, null, null, null, null, null),
                new WSLangSetting("prikazce", "Auftraggeber (Absender)", null, null, null, null, null, null),
                new WSLangSetting("pripojisteni", "Zusatzversicherung", null, null, null, null, null, null),
                new WSLangSetting("strana", "Seite", null, null, null, null, null, null),
                new WSLangSetting("varSym", "Variables Symbol", null, null, null, null, null, null),
                new WSLangSetting("zasilkyBezPoskozeni", "Die vorstehenden Sendungen wurden unbeschädigt übergeben", null, null, null, null, null, null)
            }, 
            {
                "geisstitek"
            }, 
            {
                new WSLangSetting("_title", "Geis Etikette (Bogen A4)", null, null, null, null, null, null), 
                new WSLangSetting("geisNazev", "Geis Parcel CZ, s.r.o.", null, null, null, null, null, null),
                new WSLangSetting("odesilatel", "Absender", null, null, null, null, null, null),
                new WSLangSetting("prijemce", "Empfänger", null, null, null, null, null, null),
                new WSLangSetting("tel", "Tel.", null, null, null, null, null, null),
                new WSLangSetting("vs", "VS", null, null, null, null, null, null)
            }, 
            {
                "Hl_Kniha"
            }, 
            {
                new WSLangSetting("_title", "Hauptbuch", null, null, null, null, null, null),
                new WSLangSetting("doklad", "Interne Nummer", null, null, null, null, null, null),
                new WSLangSetting("duzpUcto", "Steuerbare Leistung", null, null, null, null, null, null),
                new WSLangSetting("obratDAL", "Habenumsatz", null, null, null, null, null, null),
                new WSLangSetting("obratMD", "Sollumsatz", null, null, null, null, null, null),
                new WSLangSetting("sledovaneObdobi", "Berichtsperiode", null, null, null, null, null, null),
                new WSLangSetting("sumDal", "Summe HABEN", null, null, null, null, null, null),
                new WSLangSetting("sumMd", "Summe SOLL", null, null, null, null, null, null),
                new WSLangSetting("varSym", "Var.Sym.", null, null, null, null, null, null),
                new WSLangSetting("zacatek", "Beginn", null, null, null, null, null, null),
                new WSLangSetting("zuctovano", "Verbuch.", null, null, null, null, null, null)
            }, 
            {
                "intPol"
            }, 
            {
                new WSLangSetting("doklad", "Beleg", null, null, null, null, null, null)
            }, 
            {
                "intPol$$BAN$$SUM_BAN"
            }, 
            {
                new WSLangSetting("_title", "Verzeichnis der Posten der Bankbelege", null, null, null, null, null, null)
            }, 
            {
                "intPol$$BAN$$SUM_ZAP"
            }, 
            {
                new WSLangSetting("_title", "Verzeichnis der Posten der Anrechnungen", null, null, null, null, null, null)
            }, 
            {
                "intPol$$INT"
            }, 
            {
                new WSLangSetting("_title", "Postenübersicht der internen Belege", null, null, null, null, null, null)
            }, 
            {
                "intPol$$PHL"
            }, 
            {
                new WSLangSetting("_title", "Postenübersicht von sonstigen Forderungen", null, null, null, null, null, null)
            }, 
            {
                "intPol$$ZAV"
            }, 
            {
                new WSLangSetting("_title", "Postenübersicht von sonstigen Verbindlichkeiten", null, null, null, null, null, null)
            }, 
            {
                "inventarizacePohledavek"
            }, 
            {
                new WSLangSetting("_title", "Inventarisierung von Forderungen und Verpflichtungen", null, null, null, null, null, null),
                new WSLangSetting("datSplat", "Fälligkeitsdatum", null, null, null, null, null, null),
                new WSLangSetting("datVyst", "Ausgestellt", null, null, null, null, null, null),
                new WSLangSetting("dekujeme", "Danke für Ihre Zusammenarbeit. Mit Grüssen", null, null, null, null, null, null),
                new WSLangSetting("dokladyVMene", "Einzelne Belege der Forderungen in Währung", null, null, null, null, null, null),
                new WSLangSetting("dokladyVTuz", "Einzelne Belege der Forderungen in %currency-symbol", null, null, null, null, null, null),
                new WSLangSetting("firma", "Firma:", null, null, null, null, null, null),
                new WSLangSetting("inventurizace", "Inventarisierung der Forderungen und Verpflichtungen bis zum Datum", null, null, null, null, null, null),
                new WSLangSetting("juhSum", "Schon bezahlt", null, null, null, null, null, null),
                new WSLangSetting("kod", "Int.Belegnummer", null, null, null, null, null, null),
                new WSLangSetting("pokud", "Falls wir keinen bestätigten Beleg oder Ihre Äußerung zum Forderungsstand bis zum %p erhalten,halten wir Ihre Forderung für abgestimmt und anerkannt.", null, null, null, null, null, null),
                new WSLangSetting("potvrzeny", "Das bestätigte Formular mit event. bezifferten Differenzen senden Sie umgehend an unsere Adresse oder Per E-Mail an die Adresse", null, null, null, null, null, null),
                new WSLangSetting("sumCelkem", "Insgesamt", null, null, null, null, null, null),
                new WSLangSetting("varSym", "Var.Symbol", null, null, null, null, null, null),
                new WSLangSetting("vDne", "In %p am %p", null, null, null, null, null, null),
                new WSLangSetting("zadame", "Wir bitten Sie um Vergleich den von uns vorgezeigten Stand mit der von Ihnen geführten Evidenz. Bei Unterschieden legen Sie bitte den von Ihnen erfassten Wert, bzw. betreffende Belege an.", null, null, null, null, null, null),
                new WSLangSetting("zakon", "Wir bitten Sie laut Ges. Nr.563/1991 Slg.um die Abstimmung der Forderungen unserer Organisation bis zum Datum", null, null, null, null, null, null),
                new WSLangSetting("zakonSk", "Im Sinne des Gesetzes Nr. 431/2002 Slg. Rechnungslegungsgesetz, in der gültigen Fassung, ersuchen wir Sie um Abstimmung der Forderungen unserer Gesellschaft im Stand zum Datum", null, null, null, null, null, null),
                new WSLangSetting("zbyvaUhradit", "Bleibt zu zahlen", null, null, null, null, null, null)
            }, 
            {
                "inventura"
            }, 
            {
                new WSLangSetting("_title", "Inventurwarenliste", null, null, null, null, null, null)
            }, 
            {
                "inventura$$SUM_ROZDILY"
            }, 
            {
                new WSLangSetting("_title", "Inventurwarenliste (Unterschiede)", null, null, null, null, null, null)
            }, 
            {
                "inventuraUctu"
            }, 
            {
                new WSLangSetting("_title", "Inventur von Kontos", null, null, null, null, null, null),
                new WSLangSetting("datum", "Datum", null, null, null, null, null, null),
                new WSLangSetting("podpisInventarizacniKomise", "Unterschrift der Inventurkommission", null, null, null, null, null, null)
            }, 
            {
                "kartaZakazky"
            }, 
            {
                new WSLangSetting("_title", "Karte von Auftrag", null, null, null, null, null, null)
            }, 
            {
                "knihaFakCzk"
            }, 
            {
                new WSLangSetting("nedoplatek", "Zahlungsrest [%currency-symbol]", null, null, null, null, null, null),
                new WSLangSetting("nedoplatekMen", "Zahlungsrest [Währung]", null, null, null, null, null, null),
                new WSLangSetting("sumaCastka", "Summe Betrag:", null, null, null, null, null, null),
                new WSLangSetting("sumaNedoplatek", "Summe Zahlungsrest:", null, null, null, null, null, null)
            }, 
            {
                "knihaFakCzk$$FAP"
            }, 
            {
                new WSLangSetting("_title", "Liste der angenommenen Rechnungen (Saldo)", null, null, null, null, null, null)
            }, 
            {
                "knihaFakCzk$$FAP$$SUM_USERORDER"
            }, 
            {
                new WSLangSetting("_title", "Liste der eingegangenen Rechnungen (Saldo, nach der Aufstellung des Benutzers)", null, null, null, null, null, null)
            }, 
            {
                "knihaFakCzk$$FAV"
            }, 
            {
                new WSLangSetting("_title", "Liste der ausgestellten Rechnungen (Saldo)", null, null, null, null, null, null)
            }, 
            {
                "knihaFakCzk$$FAV$$SUM_USERORDER"
            }, 
            {
                new WSLangSetting("_title", "Liste der ausgestellten Rechnungen (Saldo, nach der Aufstellung des Benutzers)", null, null, null, null, null, null)
            }, 
            {
                "knihaFakCzk$$PHL"
            }, 
            {
                new WSLangSetting("_title", "Liste sonstiger Forderungen (Saldo)", null, null, null, null, null, null)
            }, 
            {
                "knihaFakCzk$$PHL$$SUM_USERORDER"
            }, 
            {
                new WSLangSetting("_title", "Liste sonstiger Forderungen (Saldo, nach der Aufstellung des Benutzers)", null, null, null, null, null, null)
            }, 
            {
                "knihaFakCzk$$vykazSaldoKdatu"
            }, 
            {
                new WSLangSetting("_title", "Zahlungsstand bis zum Datum", null, null, null, null, null, null)
            }, 
            {
                "knihaFakCzk$$vykazSaldoKdatu$$SUM_USERORDER"
            }, 
            {
                new WSLangSetting("_title", "Zahlungsstand zum Datum (Saldo, nach der Aufstellung des Benutzers)", null, null, null, null, null, null)
            }, 
            {
                "knihaFakCzk$$ZAV"
            }, 
            {
                new WSLangSetting("_title", "Liste sonstiger Verbindlichkeiten (Saldo)", null, null, null, null, null, null)
            }, 
            {
                "knihaFakCzk$$ZAV$$SUM_USERORDER"
            }, 
            {
                new WSLangSetting("_title", "Liste sonstiger Verbindlichkeiten (Saldo, nach der Aufstellung des Benutzers)", null, null, null, null, null, null)
            }, 
            {
                "knihaFakMen$$FAP"
            }, 
            {
                new WSLangSetting("_title", "Liste der angenommenen Rechnungen (Saldo in der Währung)", null, null, null, null, null, null)
            }, 
            {
                "knihaFakMen$$FAV"
            }, 
            {
                new WSLangSetting("_title", "Liste der ausgestellten Rechnungen (Saldo in der Währung)", null, null, null, null, null, null)
            }, 
            {
                "knihaFakMen$$PHL"
            }, 
            {
                new WSLangSetting("_title", "Liste sonstiger Forderungen(Saldo in der Währung)", null, null, null, null, null, null)
            }, 
            {
                "knihaFakMen$$vykazSaldoKdatu"
            }, 
            {
                new WSLangSetting("_title", "Zahlungsstand bis zum Datum in Währung", null, null, null, null, null, null)
            }, 
            {
                "knihaFakMen$$ZAV"
            }, 
            {
                new WSLangSetting("_title", "Liste sonstiger Verbindlichkeiten (Saldo in der Währung)", null, null, null, null, null, null)
            }, 
            {
                "konSym"
            }, 
            {
                new WSLangSetting("_title", "Konstantes Symbole", null, null, null, null, null, null)
            }, 
            {
                "kontakty"
            }, 
            {
                new WSLangSetting("_title", "Kontakte", null, null, null, null, null, null)
            }, 
            {
                "kontrolniVykazPrehled"
            }, 
            {
                new WSLangSetting("_title", "MwSt.-Kontrollausweis (Übersicht)", null, null, null, null, null, null)
            }, 
            {
                "kontrolniVykazPrehledCZ"
            }, 
            {
                new WSLangSetting("44zdph", "§44 MwSt.-Gesetz", null, null, null, null, null, null),
                new WSLangSetting("_title", "MwSt.-Kontrollmeldung (tschechische Übersicht)", null, null, null, null, null, null),
                new WSLangSetting("duzp", "Datum der steuerbaren Leistung", null, null, null, null, null, null),
                new WSLangSetting("kod", "Evidenznummer\ndes Steuerbelegs", null, null, null, null, null, null),
                new WSLangSetting("kodPredmetuPlneni", "Code des Leistungsgegenstandes", null, null, null, null, null, null),
                new WSLangSetting("kodRezimuPlneni", "Code des Leistungsregimes", null, null, null, null, null, null),
                new WSLangSetting("pouzityPomer", "Verwendetes Verhältnis", null, null, null, null, null, null)
            }, 
            {
                "kontrolniVykazPrehledCZ$$SUM"
            }, 
            {
                new WSLangSetting("_title", "Kontrollzeilen auf MwSt.-Steuererklärung (DaP)", null, null, null, null, null, null)
            }, 
            {
                "kontrolniVykazPrehledCZ$$SUMACE"
            }, 
            {
                new WSLangSetting("_title", "MwSt.-Kontrollmeldung (tschechische Übersicht, nur Summenzeilen)", null, null, null, null, null, null)
            }, 
            {
                "kurzy"
            }, 
            {
                new WSLangSetting("_title", "Kurse", null, null, null, null, null, null)
            }, 
            {
                "kusovnik"
            }, 
            {
                new WSLangSetting("_title", "Stückliste", null, null, null, null, null, null), 
                new WSLangSetting("celkem", "Insgesamt ohne MwSt.", null, null, null, null, null, null),
                new WSLangSetting("celkemMj", "Insgesamt ME", null, null, null, null, null, null),
                new WSLangSetting("cenaBezDph", "Preis ohne MwSt. für ME", null, null, null, null, null, null),
                new WSLangSetting("cenaSDph", "Preis mit MwSt. für ME", null, null, null, null, null, null)
            }, 
            {
                "kusovnikNakup"
            }, 
            {
                new WSLangSetting("_title", "Die Stückliste mit Einkaufspreisen", null, null, null, null, null, null), 
                new WSLangSetting("nakupCenaCelkem", "Einkaufspreis insgesamt", null, null, null, null, null, null),
                new WSLangSetting("nakupCenaZaMj", "Einkaufspreis für ME", null, null, null, null, null, null)
            }, 
            {
                "leasing"
            }, 
            {
                new WSLangSetting("_title", "Leasing - Übersicht", null, null, null, null, null, null), 
                new WSLangSetting("kartaLeasingu", "Leasingkarte:", null, null, null, null, null, null)
            }, 
            {
                "leasingWithSubreports"
            }, 
            {
                new WSLangSetting("_title", "Leasing (Zahlungskalender, Steuerkosten)", null, null, null, null, null, null)
            }, 
            {
                "Majetek"
            }, 
            {
                new WSLangSetting("datVyst", "Datum der Aussortierung", null, null, null, null, null, null),
                new WSLangSetting("datZar", "Datum der Eingliederung", null, null, null, null, null, null)
            }, 
            {
                "majetek$$SUM"
            }, 
            {
                new WSLangSetting("_title", "Vermögen - Übersicht", null, null, null, null, null, null)
            }, 
            {
                "majetekStav"
            }, 
            {
                new WSLangSetting("_title", "Vermögensstand", null, null, null, null, null, null),
                new WSLangSetting("aktualniCena", "Aktueller Preis [%currency-symbol]", null, null, null, null, null, null),
                new WSLangSetting("cenaZarazeni", "Preis Eingliederung [%currency-symbol]", null, null, null, null, null, null),
                new WSLangSetting("datVyr", "Aussortiert", null, null, null, null, null, null),
                new WSLangSetting("datZacatDan", "St.Anf.", null, null, null, null, null, null),
                new WSLangSetting("datZacatUcet", "Buch.Anf.", null, null, null, null, null, null),
                new WSLangSetting("datZar", "Eingegliedert", null, null, null, null, null, null),
                new WSLangSetting("odpisovaSkupina", "Steuerabschreibungsgruppe", null, null, null, null, null, null),
                new WSLangSetting("pocetUcetnichOdpisu", "Zahl der buchmäßigen Abschreibungen", null, null, null, null, null, null),
                new WSLangSetting("rokDanOdpis", "Steuerabschreibung für die Periode", null, null, null, null, null, null),
                new WSLangSetting("rokUcetOdpis", "Buchmäßige Abschreibung für die Periode", null, null, null, null, null, null),
                new WSLangSetting("sumDanOdpis", "Steuerabschreibung insgesamt", null, null, null, null, null, null),
                new WSLangSetting("sumUcetOdpis", "buchmäßige Abschreibung insgesamt", null, null, null, null, null, null)
            }, 
            {
                "majetekStavKDatu"
            }, 
            {
                new WSLangSetting("_title", "Übersicht Vermögensstand", null, null, null, null, null, null),
                new WSLangSetting("cenaAktualni", "Aktuell\nPreis [%currency-symbol]", null, null, null, null, null, null),
                new WSLangSetting("cenaZarazeni", "Preis\nEingliederung [%currency-symbol]", null, null, null, null, null, null),
                new WSLangSetting("danoveOdpisy", "St. Abschr.\ngesamt", null, null, null, null, null, null),
                new WSLangSetting("danoveOdpisyObdobi", "St.Absch.\nfür Periode", null, null, null, null, null, null),
                new WSLangSetting("datPuvZar", "Eingegliedert", null, null, null, null, null, null),
                new WSLangSetting("datVyr", "Aussortiert", null, null, null, null, null, null),
                new WSLangSetting("datZacDan", "Anfang\nSt. Abschr.", null, null, null, null, null, null),
                new WSLangSetting("datZacUcet", "Anfang\nBuch.Abschr.", null, null, null, null, null, null),
                new WSLangSetting("dobaOdp", "Abschreibungszeit [Monat]", null, null, null, null, null, null),
                new WSLangSetting("kod", "Inventar\nNummer", null, null, null, null, null, null),
                new WSLangSetting("odpisovaSkupina", "St. Abschr.Gruppe", null, null, null, null, null, null),
                new WSLangSetting("pocetUcetnichOdpisu", "Zahl der Buch. Abschr.", null, null, null, null, null, null),
                new WSLangSetting("ucetniOdpisy", "Buch. Abschr.\ngesamt", null, null, null, null, null, null),
                new WSLangSetting("ucetniOdpisyObdobi", "Buch.Abschr.\nfür Periode", null, null, null, null, null, null),
                new WSLangSetting("zustatekDanovy", "St.\nSaldo", null, null, null, null, null, null),
                new WSLangSetting("zustatekUcetni", "Buch.\nSaldo", null, null, null, null, null, null)
            }, 
            {
                "majetekStavKDatu$$SUM"
            }, 
            {
                new WSLangSetting("_title", "Übersicht Vermögensstand (mit Summationen für Gruppen)", null, null, null, null, null, null)
            }, 
            {
                "majetekWithSubreports"
            }, 
            {
                new WSLangSetting("_title", "Vermögen(Steuerabschreibungen, Vorfälle, buchmäßige Abschreibungen)", null, null, null, null, null, null),
                new WSLangSetting("danoveAUcetniStejne", "Steuerabschreibungen und buchmäßige Abschreibungen sind identisch", null, null, null, null, null, null),
                new WSLangSetting("kartaMajetku", "Vermögenskarte:", null, null, null, null, null, null),
                new WSLangSetting("schvalilVyrazeni", "Aussortierung genehmigte", null, null, null, null, null, null),
                new WSLangSetting("schvalilZarazeni", "Eingliederung genehmigte", null, null, null, null, null, null)
            }, 
            {
                "majOdpisSkup"
            }, 
            {
                new WSLangSetting("_title", "Vermögen - Abschreibungsgruppen", null, null, null, null, null, null),
                new WSLangSetting("koefProZrychOdpis", "Koeffizient für beschleunigte Abschreibungen", null, null, null, null, null, null),
                new WSLangSetting("procProRovnOdpis", "Proz. für gleichmäßige Abschreibungen", null, null, null, null, null, null)
            }, 
            {
                "majTyp"
            }, 
            {
                new WSLangSetting("_title", "Typen der Vermögen", null, null, null, null, null, null)
            }, 
            {
                "majUdalosti"
            }, 
            {
                new WSLangSetting("_title", "Vermögen - Vorfälle", null, null, null, null, null, null)
            }, 
            {
                "majUmisteni"
            }, 
            {
                new WSLangSetting("_title", "Vermögen - Platzierung", null, null, null, null, null, null)
            }, 
            {
                "meny"
            }, 
            {
                new WSLangSetting("_title", "Währungen", null, null, null, null, null, null)
            }, 
            {
                "merJed"
            }, 
            {
                new WSLangSetting("_title", "Maßeinheiten", null, null, null, null, null, null)
            }, 
            {
                "obalkaC5"
            }, 
            {
                new WSLangSetting("_title", "Adresse auf Umschlag C5 (162x229mm)", null, null, null, null, null, null)
            }, 
            {
                "obalkaC6"
            }, 
            {
                new WSLangSetting("_title", "Adresse auf Umschlag C6 (114x162mm)", null, null, null, null, null, null)
            }, 
            {
                "obalkaDL"
            }, 
            {
                new WSLangSetting("_title", "Adresse auf Umschlag DL (110x220mm)", null, null, null, null, null, null)
            }, 
            {
                "obchodDoklad"
            }, 
            {
                new WSLangSetting("_title", "Belege(Abschriften von einzelnen)", null, null, null, null, null, null),
                new WSLangSetting("celkem", "Insgesamt", null, null, null, null, null, null),
                new WSLangSetting("celkemZakladniSazba", "Incl. MwSt. - Grundsatz", null, null, null, null, null, null),
                new WSLangSetting("ciziMena", "Währung", null, null, null, null, null, null),
                new WSLangSetting("domaciMena", "Inlandswährung", null, null, null, null, null, null),
                new WSLangSetting("dphSnizenaSazba", "MwSt. - ermäßigter Satz", null, null, null, null, null, null),
                new WSLangSetting("dphZakladniSazba", "MwSt. - Grundsatz", null, null, null, null, null, null),
                new WSLangSetting("hotovo", "Fertig", null, null, null, null, null, null),
                new WSLangSetting("nakladyNaDoklad", "Kosten auf den Beleg", null, null, null, null, null, null),
                new WSLangSetting("odberatelDodavatel", "Abnehmer/Lieferant", null, null, null, null, null, null),
                new WSLangSetting("titleNAP", "Angenommenes Angebot", null, null, null, null, null, null),
                new WSLangSetting("titleNAV", "Ausgegebenes Angebot", null, null, null, null, null, null),
                new WSLangSetting("titleOBP", "Angenommene Bestellung", null, null, null, null, null, null),
                new WSLangSetting("titleOBV", "Ausgegebene Bestellung", null, null, null, null, null, null),
                new WSLangSetting("titlePPP", "Angenommene Anfrage", null, null, null, null, null, null),
                new WSLangSetting("titlePPV", "Ausgegebene Anfrage", null, null, null, null, null, null),
                new WSLangSetting("zakladOsvobozeno", "Von MwSt. befreit", null, null, null, null, null, null),
                new WSLangSetting("zakladSnizenaSazba", "Grundlage - ermäßigter Satz", null, null, null, null, null, null),
                new WSLangSetting("zakladZakladniSazba", "Grundlage - Grundsatz", null, null, null, null, null, null)
            }, 
            {
                "obchodDoklad$$NES"
            }, 
            {
                new WSLangSetting("_title", "Belege (Abschriften von einzelnen) (ohne Summierungen)", null, null, null, null, null, null)
            }, 
            {
                "obchodDokladVystupni"
            }, 
            {
                new WSLangSetting("_title", "Belege (einzeln)", null, null, null, null, null, null)
            }, 
            {
                "obchodDokladVystupni$$BEZ"
            }, 
            {
                new WSLangSetting("_title", "Beleg für den Kunden (ohne Preise)", null, null, null, null, null, null)
            }, 
            {
                "obchodDokladVystupni$$NES"
            }, 
            {
                new WSLangSetting("_title", "Belege (einzeln) (ohne Summierungen)", null, null, null, null, null, null)
            }, 
            {
                "obchodDokladVystupni$$NES_BEZ_DPH"
            }, 
            {
                new WSLangSetting("_title", "Beleg für den Kunden (ohne MwSt., ohne Summierungen)", null, null, null, null, null, null)
            }, 
            {
                "obchodDokladVystupni$$SUM_BEZ_DPH"
            }, 
            {
                new WSLangSetting("_title", "Beleg für den Kunden (ohne MwSt.)", null, null, null, null, null, null)
            }, 
            {
                "obchodDokladVystupniOBP"
            }, 
            {
                new WSLangSetting("_title", "Beleg für Kunden", null, null, null, null, null, null),
                new WSLangSetting("cisDosle", "Angenommene Bestellung Nr.", null, null, null, null, null, null)
            }, 
            {
                "obchodDokladVystupniOBP$$NES"
            }, 
            {
                new WSLangSetting("_title", "Beleg für Kunden (ohne Summierungen)", null, null, null, null, null, null)
            }, 
            {
                "obratyPocatky"
            }, 
            {
                new WSLangSetting("_title", "Anfangskontostände", null, null, null, null, null, null)
            }, 
            {
                "opisDokladu"
            }, 
            {
                new WSLangSetting("_title", "Abschrift des Belegs", null, null, null, null, null, null)
            }, 
            {
                "opravaSkladu"
            }, 
            {
                new WSLangSetting("_title", "Negative Posten", null, null, null, null, null, null),
                new WSLangSetting("idPolSklad", "ID Lagerbelegposten", null, null, null, null, null, null),
                new WSLangSetting("idSkladKarty", "ID Lagerkarten", null, null, null, null, null, null),
                new WSLangSetting("pocetRozbiti", "Zahl der negativen Posten", null, null, null, null, null, null)
            }, 
            {
                "penezniDenik"
            }, 
            {
                new WSLangSetting("_title", "Geldbuch", null, null, null, null, null, null),
                new WSLangSetting("castka", "Summe in %currency-symbol", null, null, null, null, null, null),
                new WSLangSetting("doklad", "Belegnummer", null, null, null, null, null, null),
                new WSLangSetting("prijem", "Einnahme", null, null, null, null, null, null),
                new WSLangSetting("vydej", "Ausgabe", null, null, null, null, null, null)
            }, 
            {
                "podaciListek"
            }, 
            {
                new WSLangSetting("_title", "Aufgabeschein", null, null, null, null, null, null)
            }, 
            {
                "podkladyDPH"
            }, 
            {
                new WSLangSetting("bezDane", "Ohne Steuer", null, null, null, null, null, null),
                new WSLangSetting("castkaZaPlneni", "Summe für die Leistung", null, null, null, null, null, null),
                new WSLangSetting("celkem", "Insgesamt", null, null, null, null, null, null),
                new WSLangSetting("ctvrtleti", "Quartal", null, null, null, null, null, null),
                new WSLangSetting("dalsiUdaje", "Weitere Angaben:", null, null, null, null, null, null),
                new WSLangSetting("danNaVystupu", "Steuer am Output", null, null, null, null, null, null),
                new WSLangSetting("danoveIdentifikacniCislo", "UID", null, null, null, null, null, null),
                new WSLangSetting("datum", "Datum", null, null, null, null, null, null),
                new WSLangSetting("dodaniProstrednikem", "Warenlieferung durch Vermittler", null, null, null, null, null, null),
                new WSLangSetting("dodatecne", "zusätzlich", null, null, null, null, null, null),
                new WSLangSetting("doplnujiciUdaje", "Ergänzende Angaben", null, null, null, null, null, null),
                new WSLangSetting("dph", "Mehrwertsteuer", null, null, null, null, null, null),
                new WSLangSetting("duvodyProDodatecne", "Gründe für Eingabe der zusätzlichen\nSteuererklärung festgestellt am Tag", null, null, null, null, null, null),
                new WSLangSetting("financnimuUradu", "Dem Finanzamt in für", null, null, null, null, null, null),
                new WSLangSetting("financniUradPriznanouDanVymeril", "Das Finanzamt hat die einbekannte Steuer bemessen/zusätzlich bemessen und laut § 46 des Gesetzes des Tschechischen Nationalrates Nr.337/1992 der Slg. über die Steuer-und Gebührenverwaltung in Wortlaut vorgeschrieben.", null, null, null, null, null, null),
                new WSLangSetting("fyzickaOsoba", "Natürliche Person:", null, null, null, null, null, null),
                new WSLangSetting("hlavniEkonomickaCinnost", "Ökonomische Haupttätigkeit", null, null, null, null, null, null),
                new WSLangSetting("hodnota", "Wert", null, null, null, null, null, null),
                new WSLangSetting("kDPH", "Zur Mehrwertsteuer", null, null, null, null, null, null),
                new WSLangSetting("keDni", "zum Tag", null, null, null, null, null, null),
                new WSLangSetting("koeficient", "Koeffizient", null, null, null, null, null, null),
                new WSLangSetting("kraceniRadek1", "Berechneter aliquoter Teil des Steuerabzuges(§76)", null, null, null, null, null, null),
                new WSLangSetting("kraceniRadek2", "Begleichung des Steuerabzuges (§ 76 Abs.7-10)", null, null, null, null, null, null),
                new WSLangSetting("kraceniRadek3", "Korrektur des Steuerabzuges (§ 78)", null, null, null, null, null, null),
                new WSLangSetting("kraceniRadek4", "Begleichung des Steuerabzuges (§ 79)", null, null, null, null, null, null),
                new WSLangSetting("kraceniVyporadavaniUprava", "Kürzung, Regulierung, Korrektur und Begleichung des Steuerabzuges", null, null, null, null, null, null),
                new WSLangSetting("kracenyNarok", "Gekürzter Anspruch", null, null, null, null, null, null),
                new WSLangSetting("kraj", "Bezirk", null, null, null, null, null, null),
                new WSLangSetting("MFin5401", "25 5401 Finanzministerium 5401 - Muster Nr.14", null, null, null, null, null, null),
                new WSLangSetting("narokNaOdpocet", "Anspruch auf Steuerabzug von der Leistung für", null, null, null, null, null, null),
                new WSLangSetting("nazevPravnickeOsoby", "Name der juristischen Person", null, null, null, null, null, null),
                new WSLangSetting("neplatceDane", "Steuernichtzahler § 19/5,6, § 108", null, null, null, null, null, null),
                new WSLangSetting("nezZacnete", "Bevor Sie anfangen das Formular auszufüllen, lesen Sie bitte die Anweisungen.", null, null, null, null, null, null),
                new WSLangSetting("oddil", "ABSCHNITT", null, null, null, null, null, null),
                new WSLangSetting("odOsobNeregistrovanych", "Von den zur Steuer in einem anderen Mitgliedsstaat nicht registrierten Personen (§ 19 Abs.4)", null, null, null, null, null, null),
                new WSLangSetting("odOsobRegistrovanych", "Von den zur Steuer in einem Mitgliedsstaat registrierten Personen (§ 19 Abs.3)", null, null, null, null, null, null),
                new WSLangSetting("odpocetDane", "Steuerabzug", null, null, null, null, null, null),
                new WSLangSetting("odpocetRadek1", "Angenommene steuerbare Leistung mit dem Leistungsort im Inland.", null, null, null, null, null, null),
                new WSLangSetting("odpocetRadek7", "Bei der Modusänderung", null, null, null, null, null, null),
                new WSLangSetting("odpocetRadek8", "Gesamtsumme für die Kürzung des Anspruch auf Steuerabzug\n(Zeilen 310 + 315 + 320 + 325 + 330 + 335 + 340 + 345 + 350 + 355 + 360 + 365 + 370)", null, null, null, null, null, null),
                new WSLangSetting("odpocetRadek9", "Gesamtsumme des vollen Anspruchs auf Steuerabzug\n(Zeilen 310 + 315 + 320 + 325 + 330 + 335 + 340 + 345 + 350 + 355 + 360 + 365 + 370)", null, null, null, null, null, null),
                new WSLangSetting("opravne", "Korrektions-", null, null, null, null, null, null),
                new WSLangSetting("osobaIdentifikovanaKDani", "Die zur Steuer identifizierte Person 96", null, null, null, null, null, null),
                new WSLangSetting("osobaOpravnenaKPodpisu", "Die für das Steuersubjekt zur Unterschrift berechtigte Person", null, null, null, null, null, null),
                new WSLangSetting("otiskRazitka", "Stempelabdruck", null, null, null, null, null, null),
                new WSLangSetting("otiskRazitkaFU", "Der Abdruck des Präsentationsstempels des Finanzamtes", null, null, null, null, null, null),
                new WSLangSetting("platceDane", "Steuerzahler 94", null, null, null, null, null, null),
                new WSLangSetting("plnyNarok", "Voller Anspruch", null, null, null, null, null, null),
                new WSLangSetting("podpis", "Unterschrift", null, null, null, null, null, null),
                new WSLangSetting("podpisOpravnenehoPracovnikaDPH", "Unterschrift des berechtigten Steuerverwalters", null, null, null, null, null, null),
                new WSLangSetting("porizeniProstrednikem", "Beschaffung von Ware durch Vermittler", null, null, null, null, null, null),
                new WSLangSetting("postaveniVzhledemKPravnickeOsobe", "Bei der juristischen Person: Position in Hinblick auf die juristische Person", null, null, null, null, null, null),
                new WSLangSetting("povinnostPriznatDanZa", "Pflicht die Steuer für zu bekennen", null, null, null, null, null, null),
                new WSLangSetting("pozdejsichPredpisu", "laut späteren Vorschriften, am Tag", null, null, null, null, null, null),
                new WSLangSetting("pravnickaOsoba", "Juristische Person:", null, null, null, null, null, null),
                new WSLangSetting("priznani", "ERKLÄRUNG", null, null, null, null, null, null),
                new WSLangSetting("priznaniSestavil", "Erklärung erstellt vom", null, null, null, null, null, null),
                new WSLangSetting("priznatRadek1", "Durchgeführte steuerbare Leistungen mit dem Leistungsort im Inland", null, null, null, null, null, null),
                new WSLangSetting("priznatRadek2", "Beschaffung von Ware aus anderem Mitgliedsstaat (§ 16 a § 17 Abs. 6 Buchst. e); außer § 19)", null, null, null, null, null, null),
                new WSLangSetting("priznatRadek3", "Die durch die zur Steuer in anderem Mitgliedsstaat registrierte Person geleistete Dienstleistung (§ 15 und § 13 Abs. 8)", null, null, null, null, null, null),
                new WSLangSetting("priznatRadek4", "Verschicken von Ware aus anderem Mitgliedsstaat mit dem Leistungsort im Inland (§ 18)", null, null, null, null, null, null),
                new WSLangSetting("priznatRadek5", "Beschaffung von neuem Transportmittel", null, null, null, null, null, null),
                new WSLangSetting("priznatRadek6", "Wareneinfuhr (§ 20)", null, null, null, null, null, null),
                new WSLangSetting("priznatRadek7", "Die durch die ausländische steuerpflichtige Person geleistete Dienstleistung (§ 15 und § 13 Abs. 8)", null, null, null, null, null, null),
                new WSLangSetting("prohlaseni", "Ich erkläre, dass alle von mir in dieser Erklärung angeführten Angaben wahrhaft und voll sind.", null, null, null, null, null, null),
                new WSLangSetting("proskrtneteNevzniklaDanovaPovinnost", "Bitte durchstreichen (X), wenn keine Steuerpflicht entstanden ist.", null, null, null, null, null, null),
                new WSLangSetting("radek", "Z.", null, null, null, null, null, null),
                new WSLangSetting("radne", "ordentlich", null, null, null, null, null, null),
                new WSLangSetting("rok", "Jahr", null, null, null, null, null, null),
                new WSLangSetting("sDani", "Mit Steuer", null, null, null, null, null, null),
                new WSLangSetting("sidloNeboBydliste", "Sitz der juristischen Person oder fester Wohnsitz der natürlichen Person:", null, null, null, null, null, null),
                new WSLangSetting("sSnizSazbou", "Mit ermäßigtem Steuersatz", null, null, null, null, null, null),
                new WSLangSetting("sZklSazbou", "Mit dem Grundsteuersatz", null, null, null, null, null, null),
                new WSLangSetting("ulice", "Straße und Orientierungsnummer (oder nur Gemeindeteil und Konskriptionsnummer)", null, null, null, null, null, null),
                new WSLangSetting("uskutecnenaCelkemRadek1", "Gesamtsumme der durchgeführten Leistungen mit Anspruch auf Steuerabzug(§ 72 Abs. 2 Buchst. a) und d)", null, null, null, null, null, null),
                new WSLangSetting("uskutecnenaCelkemRadek2", "Die von in der Zeile 510 genannten durchgeführten Leistungen, die nicht in die Koeffizientberechnung einberechnet werden (§ 76 Abs. 3)", null, null, null, null, null, null),
                new WSLangSetting("uskutecnenaCelkemRadek3", "Gesamtsumme von durchgeführten Leistungen, die von der Steuer ohne Anspruch auf Steuerabzug befreit sind. (§ 51)", null, null, null, null, null, null),
                new WSLangSetting("uskutecnenaCelkemRadek4", "Die durchgeführten Leistungen, die in die Koeffizientberechnung nicht einberechnet werden (§ 76 Abs. 3) und die in der Zeile 530 angeführt sind.", null, null, null, null, null, null),
                new WSLangSetting("uskutecnenaPlneniCelkem", "Durchgeführte Leistungen insgesamt", null, null, null, null, null, null),
                new WSLangSetting("uskutecnenaPlneniOsvobozena", "Die von Steuer befreiten durchgeführten Leistungen mit Anspruch auf Steuerabzug", null, null, null, null, null, null),
                new WSLangSetting("uskutecnenaRadek1", "Warenlieferung in anderen Mitgliedsstaat (§ 64 außer § 64 Abs. 2 und § 17 Abs. 2)", null, null, null, null, null, null),
                new WSLangSetting("uskutecnenaRadek2", "Lieferung neuen Transportmittels in anderen Mitgliedsstaat (§ 64 Abs. 2)\n der zur Steuer im Mitgliedsstaat registrierten Person", null, null, null, null, null, null),
                new WSLangSetting("uskutecnenaRadek3", "Lieferung neuen Transportmittels in anderen Mitgliedsstaat (§ 64 Abs.2)\nder zur Steuer im Mitgliedsstaat nicht registrierten Person.", null, null, null, null, null, null),
                new WSLangSetting("uskutecnenaRadek4", "Warenausfuhr (§ 66)", null, null, null, null, null, null),
                new WSLangSetting("uskutecnenaRadek5", "Sonstige von Steuer befreite Leistungen mit Anspruch auf Steuerabzug", null, null, null, null, null, null),
                new WSLangSetting("uvedeniHodnotyPriZjednoduseni", "Wertanführung bei Benutzung des vereinfachten Vorgangs\nbei der Warenlieferung innerhalb von EU-Raum in Form von Dreieckgeschäft (§ 17)", null, null, null, null, null, null),
                new WSLangSetting("vraceniDane", "Steuerrückerstattung (§ 84)", null, null, null, null, null, null),
                new WSLangSetting("vraceniDaneRadek1", "Steuerrückerstattung", null, null, null, null, null, null),
                new WSLangSetting("vypocetDaneRadek1", "Steuerbegleichung am Output (§ 91)", null, null, null, null, null, null),
                new WSLangSetting("vypocetDaneRadek2", "Steuer am Output (Zeilen 210 + 215 + 220 + 225 + 230 + 235 + 240 + 245 + 250 + 255 + 260 + 265 + 270 + 275 - 600 + 710)", null, null, null, null, null, null),
                new WSLangSetting("vypocetDaneRadek3", "Steuerabzug (Zeile 390+550+560+570+580)", null, null, null, null, null, null),
                new WSLangSetting("vypocetDaneRadek4", "Eigene Steuerpflicht (Zeile 730 -750)", null, null, null, null, null, null),
                new WSLangSetting("vypocetDaneRadek5", "Übermäßiger Steuerabzug (Zeile 750-730)", null, null, null, null, null, null),
                new WSLangSetting("vypocetDaneRadek6", "Änderung der Steuerpflicht bei der Eingabe der Zusatzsteuererklärung (Zeile730-750).", null, null, null, null, null, null),
                new WSLangSetting("vypocetDanovePovinnosti", "Berechnung der Steuerpflicht", null, null, null, null, null, null),
                new WSLangSetting("zakladDane", "Steuergrundlage", null, null, null, null, null, null),
                new WSLangSetting("zaObdobi", "Für die Besteuerungsperiode: Monat", null, null, null, null, null, null),
                new WSLangSetting("zauctovanoVObdobi", "Verbucht in der Periode", null, null, null, null, null, null),
                new WSLangSetting("zmenaOdpoctuDane", "Änderung des Steuerabzugs", null, null, null, null, null, null)
            }, 
            {
                "podkladyDph$$NES"
            }, 
            {
                new WSLangSetting("_title", "Unterlagen von MwSt. nach dem Verbuchungsdatum organisiert", null, null, null, null, null, null)
            }, 
            {
                "podkladyDph$$SUM"
            }, 
            {
                new WSLangSetting("_title", "MWSt.- Unterlagen", null, null, null, null, null, null)
            }, 
            {
                "podkladyDphBezUctovani$$NES"
            }, 
            {
                new WSLangSetting("_title", "MwSt. Unterlagen nach dem Verbuchungsdatum (gruppiert)", null, null, null, null, null, null)
            }, 
            {
                "podkladyDphBezUctovani$$SUM"
            }, 
            {
                new WSLangSetting("_title", "MwSt.Unterlagen (gruppiert)", null, null, null, null, null, null)
            }, 
            {
                "podkladyDphNaVysku$$SUMACE"
            }, 
            {
                new WSLangSetting("_title", "MwSt.-Unterlagen (nur Summenzeilen)", null, null, null, null, null, null)
            }, 
            {
                "pohybyNaUctech"
            }, 
            {
                new WSLangSetting("_title", "Bewegungen auf den Kontos", null, null, null, null, null, null)
            }, 
            {
                "pohybyNaUctechZjednodusene"
            }, 
            {
                new WSLangSetting("_title", "Inventur von Kontos", null, null, null, null, null, null),
                new WSLangSetting("doklad", "Beleg", null, null, null, null, null, null),
                new WSLangSetting("pocatek", "Anfang", null, null, null, null, null, null),
                new WSLangSetting("sumTuzDal", "Umsatz HABEN [%currency-symbol]", null, null, null, null, null, null),
                new WSLangSetting("sumTuzMd", "Umsatz SOLL [%currency-symbol]", null, null, null, null, null, null),
                new WSLangSetting("ucetDAL", "Konto HABEN", null, null, null, null, null, null),
                new WSLangSetting("ucetMD", "Konto SOLL", null, null, null, null, null, null),
                new WSLangSetting("zustatek", "Saldo", null, null, null, null, null, null),
                new WSLangSetting("zustatekTuz", "Saldo [%currency-symbol]", null, null, null, null, null, null)
            }, 
            {
                "pohybyNaUctechZjednodusene$$SUM"
            }, 
            {
                new WSLangSetting("_title", "Bewegungen auf den Konten - Bestandsaufnahme", null, null, null, null, null, null)
            }, 
            {
                "pokDoklad"
            }, 
            {
                new WSLangSetting("_title", "Kassenbeleg", null, null, null, null, null, null),
                new WSLangSetting("bezDane2", "MwSt. 0%", null, null, null, null, null, null),
                new WSLangSetting("castkaSlovy", "Summe in Worten", null, null, null, null, null, null),
                new WSLangSetting("dan2", "MwSt.", null, null, null, null, null, null),
                new WSLangSetting("dne", "Am Tag", null, null, null, null, null, null),
                new WSLangSetting("podpisPokladnika", "Unterschrift des Kassenführers", null, null, null, null, null, null),
                new WSLangSetting("prevzal", "Übernommen von", null, null, null, null, null, null),
                new WSLangSetting("prijatoOd", "Angenommen von", null, null, null, null, null, null),
                new WSLangSetting("prijmovyDoklad", "Kassenempfangsbeleg", null, null, null, null, null, null),
                new WSLangSetting("prijmovyDokladVratka", "Kassenempfangsbeleg - Rückzahlung", null, null, null, null, null, null),
                new WSLangSetting("schvalil", "Genehmigt von", null, null, null, null, null, null),
                new WSLangSetting("soucet", "Summe", null, null, null, null, null, null),
                new WSLangSetting("ucel", "Zweck", null, null, null, null, null, null),
                new WSLangSetting("vydejovyDoklad", "Ausgabenkassenbeleg", null, null, null, null, null, null),
                new WSLangSetting("vydejovyDokladVratka", "Kassenauszahlungsbeleg - Rückzahlung", null, null, null, null, null, null),
                new WSLangSetting("vyplacenoKomu", "Ausbezahlt wem", null, null, null, null, null, null),
                new WSLangSetting("zaklad", "Grundlage", null, null, null, null, null, null),
                new WSLangSetting("zauctoval", "Verbucht von", null, null, null, null, null, null)
            }, 
            {
                "pokDoklad$$SUM_UHR_DOKL"
            }, 
            {
                new WSLangSetting("_title", "Kassenbeleg (bezahlte Belege)", null, null, null, null, null, null)
            }, 
            {
                "pokDoklad$$SUM_ZAUCT"
            }, 
            {
                new WSLangSetting("_title", "Kassenbeleg (mit Verbuchung)", null, null, null, null, null, null)
            }, 
            {
                "PokladniDenik"
            }, 
            {
                new WSLangSetting("hotove", "bar", null, null, null, null, null, null),
                new WSLangSetting("kartou", "mit Zahlungskarte", null, null, null, null, null, null),
                new WSLangSetting("koncovyZustatek", "Schlusssaldo", null, null, null, null, null, null),
                new WSLangSetting("pocatecniZustatek", "Anfangssaldo", null, null, null, null, null, null),
                new WSLangSetting("prijem", "Einnahmen", null, null, null, null, null, null),
                new WSLangSetting("vydej", "Ausgabe", null, null, null, null, null, null),
                new WSLangSetting("zustatek", "Saldo", null, null, null, null, null, null)
            }, 
            {
                "PokladniDenik$$BAN"
            }, 
            {
                new WSLangSetting("_title", "Bankbuch", null, null, null, null, null, null)
            }, 
            {
                "PokladniDenik$$POK"
            }, 
            {
                new WSLangSetting("_title", "Kassenbuch", null, null, null, null, null, null)
            }, 
            {
                "PokladniDenikPort$$BAN"
            }, 
            {
                new WSLangSetting("_title", "Bankbuch (hochkant)", null, null, null, null, null, null)
            }, 
            {
                "PokladniDenikPort$$POK"
            }, 
            {
                new WSLangSetting("_title", "Kassenbuch(hochkant)", null, null, null, null, null, null)
            }, 
            {
                "polozkyFaktur"
            }, 
            {
                new WSLangSetting("_title", "Verkaufsanalyse", null, null, null, null, null, null),
                new WSLangSetting("idCenik", "Waren", null, null, null, null, null, null),
                new WSLangSetting("idFirmy", "Firma", null, null, null, null, null, null),
                new WSLangSetting("idMistUrc", "Bestimmungsort", null, null, null, null, null, null),
                new WSLangSetting("idSkladu", "Lager", null, null, null, null, null, null),
                new WSLangSetting("idSkupCen", "Preislistengruppe", null, null, null, null, null, null),
                new WSLangSetting("idSkupFir", "Firmengruppe", null, null, null, null, null, null),
                new WSLangSetting("idSkupZboz", "Warengruppe", null, null, null, null, null, null),
                new WSLangSetting("idStred", "Kostenstellen", null, null, null, null, null, null),
                new WSLangSetting("idZakazky", "Auftrag", null, null, null, null, null, null),
                new WSLangSetting("idZodpOsoba", "Zuständige Person", null, null, null, null, null, null),
                new WSLangSetting("idZodpOsobaAdresar", "Verantwortliche Person aus dem Verzeichnis", null, null, null, null, null, null),
                new WSLangSetting("procObchodniRozpeti", "% Marge", null, null, null, null, null, null),
                new WSLangSetting("procSumZkl", "% insgesamt", null, null, null, null, null, null)
            }, 
            {
                "polozkyFaktur$$NES"
            }, 
            {
                new WSLangSetting("_title", "Verkaufsanalyse (ohne Summierungen)", null, null, null, null, null, null)
            }, 
            {
                "polozkyFaktur$$NES_NAKUP"
            }, 
            {
                new WSLangSetting("_title", "Verkaufsanalyse (ohne Summierungen)", null, null, null, null, null, null)
            }, 
            {
                "polozkyFaktur$$SUM_NAKUP"
            }, 
            {
                new WSLangSetting("_title", "Verkaufsanalyse", null, null, null, null, null, null)
            }, 
            {
                "poSplatnosti"
            }, 
            {
                new WSLangSetting("_title", "Nicht bezahlte Verbindlichkeiten/Forderungen nach dem Fälligkeitsdatum", null, null, null, null, null, null),
                new WSLangSetting("celkem", "Insgesamt", null, null, null, null, null, null),
                new WSLangSetting("celkemPoSplatnosti", "Insgesamt nach der Fälligkeit", null, null, null, null, null, null),
                new WSLangSetting("datSplat", "Fälligkeitsdatum", null, null, null, null, null, null),
                new WSLangSetting("datUcto", "Verbuchung", null, null, null, null, null, null),
                new WSLangSetting("firma", "Firma", null, null, null, null, null, null),
                new WSLangSetting("firmaNevyplnena", "Firma nicht eingetragen", null, null, null, null, null, null),
                new WSLangSetting("kod", "Belegnummer", null, null, null, null, null, null),
                new WSLangSetting("neuhrazenePohledavky", "Nicht bezahlte Forderungen nach dem Fälligkeitsdatum", null, null, null, null, null, null),
                new WSLangSetting("neuhrazeneZavazky", "Nicht bezahlte Verbindlichkeiten nach dem Fälligkeitsdatum", null, null, null, null, null, null),
                new WSLangSetting("rozmezi", "%p bis %p Tage nach Fälligkeitsdatum", null, null, null, null, null, null),
                new WSLangSetting("rozmeziKonec", "%p und mehrere Tage nach Fälligkeitsdatum", null, null, null, null, null, null),
                new WSLangSetting("symbolSplatnosti.stav0", "Sind nicht nach Fälligkeitsdatum", null, null, null, null, null, null),
                new WSLangSetting("symbolSplatnosti.stavZnevyplneno", "Fälligkeitsdatum nicht eingetragen", null, null, null, null, null, null),
                new WSLangSetting("uhrazeno", "Bezahlt", null, null, null, null, null, null),
                new WSLangSetting("zbyva", "Bleibt", null, null, null, null, null, null)
            }, 
            {
                "poSplatnostiDleDokladu"
            }, 
            {
                new WSLangSetting("_title", "Nicht bezahlte Forderungen/Verbindlichkeiten nach Fälligkeitsdatum", null, null, null, null, null, null),
                new WSLangSetting("neuhrazenePohledavky", "Nicht bezahlte Forderungen laut Fälligkeitsdatum", null, null, null, null, null, null),
                new WSLangSetting("neuhrazeneZavazky", "Nicht bezahlte Verbindlichkeiten laut Fälligkeitsdatum", null, null, null, null, null, null)
            }, 
            {
                "poSplatnostiDleFirmy"
            }, 
            {
                new WSLangSetting("_title", "Nicht bezahlte Verbindlichkeiten/Forderungen nach dem Fälligkeitsdatum (nach Firmen)", null, null, null, null, null, null),
                new WSLangSetting("neuhrazenePohledavky", "Nicht bezahlte Forderungen nach dem Fälligkeitsdatum ( nach Firmen)", null, null, null, null, null, null),
                new WSLangSetting("neuhrazeneZavazky", "Nicht bezahlte Verbindlichkeiten nach dem Fälligkeitsdatum (nach Firmen)", null, null, null, null, null, null)
            }, 
            {
                "postovniPodaciArch"
            }, 
            {
                new WSLangSetting("_title", "Aufgabeschein Post", null, null, null, null, null, null)
            }, 
            {
                "pplstitek"
            }, 
            {
                new WSLangSetting("_title", "PPL Etikette (Blatt A4)", null, null, null, null, null, null),
                new WSLangSetting("dobirka", "Postnachnahme:", null, null, null, null, null, null),
                new WSLangSetting("dokladCislo", "Belegnummer:", null, null, null, null, null, null),
                new WSLangSetting("email", "E-Mail: info@ppl.cz", null, null, null, null, null, null),
                new WSLangSetting("expresnibalikovasluzba", "Paketschnelldienst", null, null, null, null, null, null),
                new WSLangSetting("flexibee", "FlexiBee", null, null, null, null, null, null),
                new WSLangSetting("modralinka", "Infoline: 840.775.775", null, null, null, null, null, null),
                new WSLangSetting("odesilatel", "Consignor/Absender:", null, null, null, null, null, null),
                new WSLangSetting("prijemce", "Consignee/Empfänger:", null, null, null, null, null, null),
                new WSLangSetting("www", "http://www.ppl.cz", null, null, null, null, null, null)
            }, 
            {
                "pplstitekJeden"
            }, 
            {
                new WSLangSetting("_title", "PPL Etikette (Einzelblatt, 102x126mm)", null, null, null, null, null, null)
            }, 
            {
                "predvaha"
            }, 
            {
                new WSLangSetting("dal", "Haben", null, null, null, null, null, null),
                new WSLangSetting("koncovyZustatek", "Endsaldo", null, null, null, null, null, null),
                new WSLangSetting("md", "Soll", null, null, null, null, null, null),
                new WSLangSetting("obratyZaObdobi", "Umsätze der Periode", null, null, null, null, null, null),
                new WSLangSetting("pocatecniZustatek", "Anfangssaldo", null, null, null, null, null, null),
                new WSLangSetting("uctovaTrida", "Kontoklasse", null, null, null, null, null, null)
            }, 
            {
                "Predvaha$$SUM"
            }, 
            {
                new WSLangSetting("_title", "Umsatzbilanz", null, null, null, null, null, null)
            }, 
            {
                "PredvahaPort"
            }, 
            {
                new WSLangSetting("_title", "Probebilanz (hochkant)", null, null, null, null, null, null)
            }, 
            {
                "prehled_a4$$FAP"
            }, 
            {
                new WSLangSetting("_title", "Liste der angenommenen Rechnungen (hochkant)", null, null, null, null, null, null)
            }, 
            {
                "prehledSmluv"
            }, 
            {
                new WSLangSetting("_title", "Übersicht Verträge", null, null, null, null, null, null)
            }, 
            {
                "prehledSmluv$$SUM_POL"
            }, 
            {
                new WSLangSetting("_title", "Übersicht Verträge (mit Postenauszug)", null, null, null, null, null, null)
            }, 
            {
                "prijemkaVydejka"
            }, 
            {
                new WSLangSetting("_title", "Lagerbelege - einzeln", null, null, null, null, null, null),
                new WSLangSetting("cisFak", "Rechnungsnummer", null, null, null, null, null, null),
                new WSLangSetting("cislo", "Nummer", null, null, null, null, null, null),
                new WSLangSetting("maFakturu", "Hat Rechnung", null, null, null, null, null, null),
                new WSLangSetting("prijemkaVydejkaUmisteni", "Empfangsbestätigung oder Ausgabeschein (mit Platzierung)", null, null, null, null, null, null),
                new WSLangSetting("typPohybu.prijem", "Empfangsbestätigung", null, null, null, null, null, null),
                new WSLangSetting("typPohybu.vydej", "Ausgabeschein", null, null, null, null, null, null),
                new WSLangSetting("umisteni", "Platzierung", null, null, null, null, null, null),
                new WSLangSetting("vydal", "Ausgegeben von", null, null, null, null, null, null)
            }, 
            {
                "Prikaz$$BAN$$elInkaso"
            }, 
            {
                new WSLangSetting("_title", "SAMMELAUFTRAG INKASSO", null, null, null, null, null, null)
            }, 
            {
                "Prikaz$$BAN$$elPrikaz"
            }, 
            {
                new WSLangSetting("_title", "SAMMELÜBERWEISUNGSAUFTRAG", null, null, null, null, null, null)
            }, 
            {
                "prikazDoVyroby"
            }, 
            {
                new WSLangSetting("_title", "Anweisung für die Produktion", null, null, null, null, null, null),
                new WSLangSetting("cisloPrikazu", "Auftragsnr.", null, null, null, null, null, null),
                new WSLangSetting("datumVyhotoveni", "Ausstellungsdatum", null, null, null, null, null, null),
                new WSLangSetting("mezioperacniKontrola", "Zwischenkontrolle", null, null, null, null, null, null),
                new WSLangSetting("ostatniSuroviny", "Sonstige Materials und Begründung", null, null, null, null, null, null),
                new WSLangSetting("sarze", "Charge", null, null, null, null, null, null),
                new WSLangSetting("skladVyrobku", "Produktlager", null, null, null, null, null, null),
                new WSLangSetting("uzavreni", "Abschluss", null, null, null, null, null, null),
                new WSLangSetting("vystupniKontrola", "Ausgangskontrolle", null, null, null, null, null, null),
                new WSLangSetting("zamestnanci", "Arbeitnehmer", null, null, null, null, null, null)
            }, 
            {
                "Prikazy_kniha$$BAN$$elInkaso"
            }, 
            {
                new WSLangSetting("_title", "Buch mit Inkassoaufträgen", null, null, null, null, null, null)
            }, 
            {
                "Prikazy_kniha$$BAN$$elPrikaz"
            }, 
            {
                new WSLangSetting("_title", "Buch der Überweisungsaufträge", null, null, null, null, null, null)
            }, 
            {
                "priznaniDPH"
            }, 
            {
                new WSLangSetting("_title", "MwSt. - Erklärung", null, null, null, null, null, null)
            }, 
            {
                "priznaniDPH2009"
            }, 
            {
                new WSLangSetting("_title", "MwSt. - Erklärung (gültig ab 2009)", null, null, null, null, null, null)
            }, 
            {
                "priznaniDPH2009SK"
            }, 
            {
                new WSLangSetting("_title", "MwSt. - Erklärung (Slowakischer Vordruck)", null, null, null, null, null, null)
            }, 
            {
                "priznaniDPH2010"
            }, 
            {
                new WSLangSetting("_title", "MwSt. Erklärung Muster Nr. 16 (ab 1.1.2010)", null, null, null, null, null, null)
            }, 
            {
                "priznaniDPH2010SK"
            }, 
            {
                new WSLangSetting("_title", "MwSt. Erklärung 2010 - 01 (seit 1.1.2010) (Slowakischer Vordruck)", null, null, null, null, null, null)
            }, 
            {
                "priznaniDPH2011"
            }, 
            {
                new WSLangSetting("_title", "MwSt.-Erklärung Muster 17 (seit 1.1.2011)", null, null, null, null, null, null)
            }, 
            {
                "priznaniDPH2011SK"
            }, 
            {
                new WSLangSetting("_title", "MwSt.-Erklärung 2011 - 01 (seit 1.1.2011) (Slowakische Druckschrift)", null, null, null, null, null, null)
            }, 
            {
                "priznaniDPH2012SK"
            }, 
            {
                new WSLangSetting("_title", "MwSt.- Erklärung 2012 - 01 (seit 1.1.2012) (Slowakische Druckschrift)", null, null, null, null, null, null)
            }, 
            {
                "priznaniDPH2013"
            }, 
            {
                new WSLangSetting("_title", "MwSt. - Erklärung Muster 18 (seit 1.1.2013)", null, null, null, null, null, null)
            }, 
            {
                "priznaniDPH2015"
            }, 
            {
                new WSLangSetting("_title", "MwSt. - Erklärung Muster 19 (seit 01.01.2015)", null, null, null, null, null, null)
            }, 
            {
                "priznaniDPH2016"
            }, 
            {
                new WSLangSetting("_title", "MwSt.-Erklärung Muster Nr. 20 (seit 29.07.2016)", null, null, null, null, null, null)
            }, 
            {
                "prodejka"
            }, 
            {
                new WSLangSetting("_title", "Vereinfachter Steuerbeleg", null, null, null, null, null, null),
                new WSLangSetting("celkem", "Gesamt", null, null, null, null, null, null)
            }, 
            {
                "prodejka60mm"
            }, 
            {
                new WSLangSetting("_title", "Vereinfachter Steuerbeleg (60mm)", null, null, null, null, null, null),
                new WSLangSetting("celkem", "Insgesamt", null, null, null, null, null, null),
                new WSLangSetting("celkemV", "Insgesamt in", null, null, null, null, null, null),
                new WSLangSetting("datVyst", "Datum", null, null, null, null, null, null),
                new WSLangSetting("duzp", "Leistungserstellungsdatum", null, null, null, null, null, null),
                new WSLangSetting("mj", "ME", null, null, null, null, null, null)
            }, 
            {
                "prodejkaZaHotove"
            }, 
            {
                new WSLangSetting("_title", "Verkaufsbeleg - Bargeld", null, null, null, null, null, null)
            }, 
            {
                "prodejniPrehled"
            }, 
            {
                new WSLangSetting("_title", "Verkaufsübersicht", null, null, null, null, null, null),
                new WSLangSetting("celkem", "Insgesamt", null, null, null, null, null, null),
                new WSLangSetting("sumCelkem", "Gesamt [%p]", null, null, null, null, null, null),
                new WSLangSetting("sumDph", "MwSt. [%p]", null, null, null, null, null, null),
                new WSLangSetting("sumZkl", "Grundlage [%p]", null, null, null, null, null, null),
                new WSLangSetting("uhrazeno", "Bezahlt", null, null, null, null, null, null)
            }, 
            {
                "pruvodka"
            }, 
            {
                new WSLangSetting("_title", "Begleitschein", null, null, null, null, null, null),
                new WSLangSetting("celkem", "Insgesamt", null, null, null, null, null, null),
                new WSLangSetting("kBAN", "Begleitschein des Bankbeleges", null, null, null, null, null, null),
                new WSLangSetting("kFAP", "Angenommener Rechnung", null, null, null, null, null, null),
                new WSLangSetting("kFAV", "Ausgegebener Rechnung", null, null, null, null, null, null),
                new WSLangSetting("kINT", "Internen Beleges", null, null, null, null, null, null),
                new WSLangSetting("kPHL", "Der Forderung", null, null, null, null, null, null),
                new WSLangSetting("kPOK", "Des Kassenbeleges", null, null, null, null, null, null),
                new WSLangSetting("kSKL", "Des Lagerbeleges", null, null, null, null, null, null),
                new WSLangSetting("kZapoctu", "der Aufrechnung", null, null, null, null, null, null),
                new WSLangSetting("kZAV", "Der Verbindlichkeit", null, null, null, null, null, null),
                new WSLangSetting("rekapitulaceDph", "Zusammenfassung der MwSt.", null, null, null, null, null, null),
                new WSLangSetting("sazbaDph", "MwSt.-Satz", null, null, null, null, null, null),
                new WSLangSetting("suma", "Summe", null, null, null, null, null, null),
                new WSLangSetting("ucetDal", "Habenkonto", null, null, null, null, null, null),
                new WSLangSetting("ucetMD", "Sollkonto", null, null, null, null, null, null),
                new WSLangSetting("uctovani", "Buchung", null, null, null, null, null, null),
                new WSLangSetting("zdanitelnePlneni", "Steuerleistung", null, null, null, null, null, null)
            }, 
            {
                "radkySestavy"
            }, 
            {
                new WSLangSetting("rozsahPredSestavy", "Vorgehende Periode von:", null, null, null, null, null, null),
                new WSLangSetting("rozsahSestavy", "Für die Periode von:", null, null, null, null, null, null),
                new WSLangSetting("rozsahSestavyDo", "bis:", null, null, null, null, null, null)
            }, 
            {
                "rady"
            }, 
            {
                new WSLangSetting("_title", "Belegreihen", null, null, null, null, null, null)
            }, 
            {
                "rozvaha"
            }, 
            {
                new WSLangSetting("_title", "Bilanz - komplett", null, null, null, null, null, null), 
                new WSLangSetting("bilance", "(Bilanz)", null, null, null, null, null, null),
                new WSLangSetting("doDne", "bis", null, null, null, null, null, null),
                new WSLangSetting("keDni", "zum Tag", null, null, null, null, null, null),
                new WSLangSetting("nazevASidloUcetniJednotky", "Sitz, Wohnort oder Geschäftsadresse\nder Abrechnungseinheit", null, null, null, null, null, null),
                new WSLangSetting("obchodniFirma", "Handelsfirma oder\nanderer Name der Abrechnungseinheit", null, null, null, null, null, null), 
                new WSLangSetting("odDne", "von", null, null, null, null, null, null),
                new WSLangSetting("okamzikSestaveni", "Zeitpunkt der Zusammenstellung", null, null, null, null, null, null),
                new WSLangSetting("podpisOrganu",
                    "Unterschrifteintragung des satzungsgemäßen Organs oder der physischen Person, die eine Abrechnungseinheit ist.", null, null, null, null, null, null),
                new WSLangSetting("podpisOsoby",
                    "Unterschrifteintragung der für die Zusammenstellung des Buchabschlusses verantwortlichen Person.", null, null, null, null, null, null),
                new WSLangSetting("pravniFormaUcetniJednotky", "Rechtliche Form der Abrechnungseinheit", null, null, null, null, null, null),
                new WSLangSetting("predmetPodnikani", "Gegenstand des Unternehmens oder einer anderen Tätigkeit", null, null, null, null, null, null),
                new WSLangSetting("rozvaha", "Bilanz", null, null, null, null, null, null),
                new WSLangSetting("schvalenoMFCR", "Im Einklang mit Verordnung Nr.500/2002\nder Slg. und im Wortlaut der späteren Vorschriften verarbeitet.", null, null, null, null, null, null),
                new WSLangSetting("schvalenoMFCRnezisk", "Erstellt nach der Verordnung Nr. 504/2002\nSlg., in der gültigen Fassung", null, null, null, null, null, null),
                new WSLangSetting("schvalenoMFCRprispevk", "Im Einklang mit Verordnung Nr. 505/2002\n Slg. und im Wortlaut der späteren Vorschriften verarbeitet..", null, null, null, null, null, null),
                new WSLangSetting("schvalenoMFCRprispevk2010", "Im Einklang mit Verordnung Nr. 410/2009\n Slg. und im Wortlaut der späteren Vorschriften verarbeitet..", null, null, null, null, null, null),
                new WSLangSetting("schvalenoMFCRslovaci", "Im Einklang mit Verordnung Nr. 500/2002\n Slg.und im Wortlaut der späteren Vorschriften verarbeitet.", null, null, null, null, null, null),
                new WSLangSetting("vKC", "(in vollen Tausenden %currency-symbol)", null, null, null, null, null, null), 
                new WSLangSetting("zakladniVerze", "im Grundumfang", null, null, null, null, null, null), 
                new WSLangSetting("zjednodusenaVerze", "vereinfacht", null, null, null, null, null, null),
                new WSLangSetting("zkracenaVerze", "verkürzt", null, null, null, null, null, null)
            }, 
            {
                "rozvaha$$SUM"
            }, 
            {
                new WSLangSetting("_title", "Bilanz - vereinfacht", null, null, null, null, null, null)
            }, 
            {
                "rozvaha$$SUM_ZAKL"
            }, 
            {
                new WSLangSetting("_title", "Bilanz im Grundumfang", null, null, null, null, null, null)
            }, 
            {
                "rozvahaPoUctechObraty"
            }, 
            {
                new WSLangSetting("_title", "Liste von Aktiva und Passiva (Umsätze)", null, null, null, null, null, null)
            }, 
            {
                "rozvahaPoUctechStavy"
            }, 
            {
                new WSLangSetting("_title", "Liste von Aktiva und Passiva (Salden)", null, null, null, null, null, null)
            }, 
            {
                "rozvahaVysledovkaPoUctech"
            }, 
            {
                new WSLangSetting("aktiva", "Aktiva", null, null, null, null, null, null),
                new WSLangSetting("konecnyZustatek", "Endsaldo", null, null, null, null, null, null),
                new WSLangSetting("naklady", "Aufwand", null, null, null, null, null, null),
                new WSLangSetting("pasiva", "Passiva", null, null, null, null, null, null),
                new WSLangSetting("soucet", "Insgesamt", null, null, null, null, null, null),
                new WSLangSetting("uctovaTrida", "Kontoklasse", null, null, null, null, null, null),
                new WSLangSetting("vynosy", "Erträge", null, null, null, null, null, null),
                new WSLangSetting("vysledek", "Ergebnis", null, null, null, null, null, null)
            }, 
            {
                "saldo"
            }, 
            {
                new WSLangSetting("_title", "Saldo", null, null, null, null, null, null)
            }, 
            {
                "saldo$$GRUP"
            }, 
            {
                new WSLangSetting("_title", "Saldo (gruppiert)", null, null, null, null, null, null)
            }, 
            {
                "saldoNaVysku"
            }, 
            {
                new WSLangSetting("_title", "Saldo (hochkant)", null, null, null, null, null, null)
            }, 
            {
                "saldoNaVysku$$GRUP"
            }, 
            {
                new WSLangSetting("_title", "Saldo (hochkant, gruppiert)", null, null, null, null, null, null)
            }, 
            {
                "Sazby_DPH"
            }, 
            {
                new WSLangSetting("_title", "MwSt. - Sätze", null, null, null, null, null, null)
            }, 
            {
                "sesRadky"
            }, 
            {
                new WSLangSetting("_title", "Zeilen der Zusammenstellung", null, null, null, null, null, null)
            }, 
            {
                "sesRadkyPort$$SES$$uSestavy$$BEZ_ROZPADU"
            }, 
            {
                new WSLangSetting("_title", "Zeilen der Zusammenstellung", null, null, null, null, null, null)
            }, 
            {
                "sesRadkyPort$$SES$$uSestavy$$ROZPAD_PREDPIS"
            }, 
            {
                new WSLangSetting("_title", "Zeilen der Zusammenstellung (Standardvorschrift, Benutzervorschrift)", null, null, null, null, null, null)
            }, 
            {
                "sesRadkyPort$$SES$$uSestavy$$ROZPAD_UCET"
            }, 
            {
                new WSLangSetting("_title", "Zeilen der Zusammenstellung (Zerfall auf Kontos)", null, null, null, null, null, null)
            }, 
            {
                "sesRadkyRozpadUce"
            }, 
            {
                new WSLangSetting("_title", "Zeilen der Zusammenstellung (Zerfall auf Kontos)", null, null, null, null, null, null)
            }, 
            {
                "sesRadkyStdPred"
            }, 
            {
                new WSLangSetting("_title", "Zeilen der Zusammenstellung (Standardvorschrift, Benutzervorschrift)", null, null, null, null, null, null)
            }, 
            {
                "sestavy"
            }, 
            {
                new WSLangSetting("_title", "Buchhalterische Zusammenstellungen", null, null, null, null, null, null)
            }, 
            {
                "skladKarty"
            }, 
            {
                new WSLangSetting("_title", "Lagerkarten", null, null, null, null, null, null),
                new WSLangSetting("cenaTuz", "Preis [%currency-symbol]", null, null, null, null, null, null),
                new WSLangSetting("poslCenaTuz", "Letzter", null, null, null, null, null, null),
                new WSLangSetting("prumCenaTuz", "Durchschnittlicher", null, null, null, null, null, null),
                new WSLangSetting("stav", "Lagerbestand", null, null, null, null, null, null),
                new WSLangSetting("stavMen", "[Währung]", null, null, null, null, null, null),
                new WSLangSetting("stavMJ", "in ME", null, null, null, null, null, null),
                new WSLangSetting("stavTuz", "[%currency-symbol]", null, null, null, null, null, null),
                new WSLangSetting("sumPrijem", "Eingang:", null, null, null, null, null, null),
                new WSLangSetting("sumVydej", "Ausgabe:", null, null, null, null, null, null)
            }, 
            {
                "skladKarty$$SKL$$NES"
            }, 
            {
                new WSLangSetting("_title", "Übersicht der Lagerkarten (mit Bewegungen)", null, null, null, null, null, null)
            }, 
            {
                "skladKarty$$SKL$$NES_STR"
            }, 
            {
                new WSLangSetting("_title", "Übersicht der Lagerkarten (mit Bewegungen, seitenweise)", null, null, null, null, null, null)
            }, 
            {
                "skladKartyInventura"
            }, 
            {
                new WSLangSetting("_title", "Inventurverzeichnis", null, null, null, null, null, null),
                new WSLangSetting("naSklade", "Ist-Bestand", null, null, null, null, null, null)
            }, 
            {
                "skladKartyInventura$$NES"
            }, 
            {
                new WSLangSetting("_title", "Inventurverzeichnis Waren (ohne Stände)", null, null, null, null, null, null)
            }, 
            {
                "sklPol$$SKL"
            }, 
            {
                new WSLangSetting("_title", "Liste der Lagerbewegungen", null, null, null, null, null, null)
            }, 
            {
                "sklRezervace"
            }, 
            {
                new WSLangSetting("_title", "Liste der Reservierungen.", null, null, null, null, null, null)
            }, 
            {
                "sklVyrCis"
            }, 
            {
                new WSLangSetting("_title", "Liste der Fabriknummern", null, null, null, null, null, null)
            }, 
            {
                "skupFir"
            }, 
            {
                new WSLangSetting("_title", "Gruppen von Firmen", null, null, null, null, null, null)
            }, 
            {
                "skupZboz"
            }, 
            {
                new WSLangSetting("_title", "Warengruppen", null, null, null, null, null, null)
            }, 
            {
                "slozenkaA"
            }, 
            {
                new WSLangSetting("_title", "Nachnahmeschein A", null, null, null, null, null, null)
            }, 
            {
                "smerKod"
            }, 
            {
                new WSLangSetting("_title", "Richtungscodes", null, null, null, null, null, null)
            }, 
            {
                "souhrnneHlaseni"
            }, 
            {
                new WSLangSetting("_title", "Sammelmeldung", null, null, null, null, null, null)
            }, 
            {
                "Staty"
            }, 
            {
                new WSLangSetting("_title", "Staaten", null, null, null, null, null, null)
            }, 
            {
                "stavSkladu"
            }, 
            {
                new WSLangSetting("_title", "Lagerbestand bis zum Datum", null, null, null, null, null, null)
            }, 
            {
                "stavyHlavniKniha"
            }, 
            {
                new WSLangSetting("_title", "Hauptbuch (Gesamtumsätze - monatlich)", null, null, null, null, null, null)
            }, 
            {
                "stavyUctu"
            }, 
            {
                new WSLangSetting("_title", "Kontostände", null, null, null, null, null, null),
                new WSLangSetting("Dal", "Haben", null, null, null, null, null, null),
                new WSLangSetting("Md", "Soll", null, null, null, null, null, null),
                new WSLangSetting("obrat", "Umsatz", null, null, null, null, null, null),
                new WSLangSetting("zaUcetObdobi", "Für die Buchungsperiode", null, null, null, null, null, null),
                new WSLangSetting("zustatek", "Saldo", null, null, null, null, null, null)
            }, 
            {
                "stavyUctuPocatky"
            }, 
            {
                new WSLangSetting("_title", "Anfangskontostände - Kontrolldruck", null, null, null, null, null, null)
            }, 
            {
                "stitky"
            }, 
            {
                new WSLangSetting("_title", "Regaletiketten (70x30 mm)", null, null, null, null, null, null),
                new WSLangSetting("za", "für", null, null, null, null, null, null)
            }, 
            {
                "strediska"
            }, 
            {
                new WSLangSetting("_title", "Kostenstellen", null, null, null, null, null, null)
            }, 
            {
                "TypDokl"
            }, 
            {
                new WSLangSetting("_title", "Übersicht der Belegtypen", null, null, null, null, null, null)
            }, 
            {
                "TypDokl$$BAN"
            }, 
            {
                new WSLangSetting("_title", "Liste der Bankbelegtypen", null, null, null, null, null, null)
            }, 
            {
                "TypDokl$$POK"
            }, 
            {
                new WSLangSetting("_title", "Liste der Kassenbelegtypen", null, null, null, null, null, null)
            }, 
            {
                "typDoklSkl$$SKL"
            }, 
            {
                new WSLangSetting("_title", "Liste der Lagerbelegtypen", null, null, null, null, null, null)
            }, 
            {
                "typLeasingu"
            }, 
            {
                new WSLangSetting("_title", "Leasingtypen", null, null, null, null, null, null)
            }, 
            {
                "typUcetOp"
            }, 
            {
                new WSLangSetting("_title", "Liste der Buchungsvorschriften", null, null, null, null, null, null)
            }, 
            {
                "ucetniDenik"
            }, 
            {
                new WSLangSetting("_title", "Tagebuch", null, null, null, null, null, null)
            }, 
            {
                "ucetniObdobi"
            }, 
            {
                new WSLangSetting("_title", "Buchungsperiode", null, null, null, null, null, null)
            }, 
            {
                "ucetniOsnova"
            }, 
            {
                new WSLangSetting("_title", "Kontorahmen", null, null, null, null, null, null)
            }, 
            {
                "ucetniRozvrh"
            }, 
            {
                new WSLangSetting("_title", "Kontenplan", null, null, null, null, null, null)
            }, 
            {
                "uhrazeneDoklady"
            }, 
            {
                new WSLangSetting("_title", "Bezahlte Belege", null, null, null, null, null, null),
                new WSLangSetting("castka", "Summe", null, null, null, null, null, null),
                new WSLangSetting("sumCelkem", "Insgesamt", null, null, null, null, null, null),
                new WSLangSetting("zbyvaSparovat", "Bleibt zu paaren", null, null, null, null, null, null),
                new WSLangSetting("zbyvaUhradit", "Bleibt zu zahlen", null, null, null, null, null, null)
            }, 
            {
                "upominka"
            }, 
            {
                new WSLangSetting("_title", "Mahnung", null, null, null, null, null, null),
                new WSLangSetting("adresaDodavatele", "Adresse des Lieferanten:", null, null, null, null, null, null)
            }, 
            {
                "uzaverkoveOperace"
            }, 
            {
                new WSLangSetting("_title", "Abschlussoperationen", null, null, null, null, null, null),
                new WSLangSetting("celkem", "Insgesamt", null, null, null, null, null, null),
                new WSLangSetting("mezisoucetObratu", "Zwischensumme der Umsätze", null, null, null, null, null, null),
                new WSLangSetting("zisk", "Gewinn 710 / 702", null, null, null, null, null, null),
                new WSLangSetting("ztrata", "Verlust 702 / 710", null, null, null, null, null, null)
            }, 
            {
                "vykazCenPohyby"
            }, 
            {
                new WSLangSetting("_title", "Einkaufs-, Verkaufs- und Lagerbewegungen", null, null, null, null, null, null),
                new WSLangSetting("sumCelkemFAP", "Angenommene Rechnungen", null, null, null, null, null, null),
                new WSLangSetting("sumCelkemFAV", "Ausgestellte Rechnungen", null, null, null, null, null, null),
                new WSLangSetting("sumCelkemPOKPrijem", "Kasse - Eingang", null, null, null, null, null, null),
                new WSLangSetting("sumCelkemPOKVydej", "Kasse - Ausgabe", null, null, null, null, null, null),
                new WSLangSetting("sumCelkemSKLPrijem", "Lager - Eingang", null, null, null, null, null, null),
                new WSLangSetting("sumCelkemSKLVydej", "Lager - Ausgabe", null, null, null, null, null, null)
            }, 
            {
                "vykazHospodareni"
            }, 
            {
                new WSLangSetting("_title", "Wirtschaftsbericht", null, null, null, null, null, null),
                new WSLangSetting("mesic", "Monat", null, null, null, null, null, null),
                new WSLangSetting("rok", "Jahr", null, null, null, null, null, null),
                new WSLangSetting("vykazHospodareniZa", "Wirtschaftsbericht - Monat", null, null, null, null, null, null),
                new WSLangSetting("zahrnovany", "inbegriffen", null, null, null, null, null, null),
                new WSLangSetting("ziskZtrata", "Gewinn(+), Verlust (-)", null, null, null, null, null, null)
            }, 
            {
                "vykazMossPrehled"
            }, 
            {
                new WSLangSetting("_title", "Steuererklärung MOSS (Übersicht)", null, null, null, null, null, null)
            }, 
            {
                "vysledovka"
            }, 
            {
                new WSLangSetting("vysledovka", "Ausweis von Gewinn und Verlust", null, null, null, null, null, null)
            }, 
            {
                "vysledovka$$NES"
            }, 
            {
                new WSLangSetting("_title", "Ausweis von Gewinn und Verlust komplett", null, null, null, null, null, null)
            }, 
            {
                "vysledovka$$SUM"
            }, 
            {
                new WSLangSetting("_title", "Ausweis von Gewinn und Verlust vereinfacht", null, null, null, null, null, null)
            }, 
            {
                "vysledovka$$SUM_ZAKL"
            }, 
            {
                new WSLangSetting("_title", "Gewinn- und Verlustrechnung im Grundumfang", null, null, null, null, null, null)
            }, 
            {
                "vysledovkaPoUctechObraty"
            }, 
            {
                new WSLangSetting("_title", "Liste von Kostenaufwand und Erträgen (Umsätze)", null, null, null, null, null, null)
            }, 
            {
                "vysledovkaPoUctechStavy"
            }, 
            {
                new WSLangSetting("_title", "Liste von Kostenaufwand und Erträgen (Saldos)", null, null, null, null, null, null)
            }, 
            {
                "Zakazka"
            }, 
            {
                new WSLangSetting("_title", "Aufträge", null, null, null, null, null, null)
            }, 
            {
                "zapocetPohledavek"
            }, 
            {
                new WSLangSetting("_title", "Aufrechnungsvertrag", null, null, null, null, null, null),
                new WSLangSetting("a", "und", null, null, null, null, null, null),
                new WSLangSetting("celkemZapocteno", "Aufgerechnet insgesamt:", null, null, null, null, null, null),
                new WSLangSetting("cisDokl", "Beleg", null, null, null, null, null, null),
                new WSLangSetting("cisloZapoctu", "Aufrechnungsnummer", null, null, null, null, null, null),
                new WSLangSetting("datSplat", "Fälligkeit", null, null, null, null, null, null),
                new WSLangSetting("datVyst", "Ausgestellt", null, null, null, null, null, null),
                new WSLangSetting("dohoda", "Aufrechnungsvertrag", null, null, null, null, null, null),
                new WSLangSetting("obeStrany", "Beide Vertragsparteien vereinbarten sich zum Datum %p wechselseitige Forderungen - Summe %p %p zu verrechnen.", null, null, null, null, null, null),
                new WSLangSetting("podleParagrafu", "Laut §364 des Handelsgesetzbuches und §580 des bürgerlichen Gesetzbuches", null, null, null, null, null, null), 
                new WSLangSetting("podleParagrafu1982", "Laut §1982 des bürgerlichen Gesetzbuches", null, null, null, null, null, null),
                new WSLangSetting("pohledavka", "Forderung der Firma %p gegen Firma %p:", null, null, null, null, null, null),
                new WSLangSetting("potvrzenouKopii", "Die bestätigte Kopie schicken Sie bitte zurück an unsere Adresse.", null, null, null, null, null, null),
                new WSLangSetting("seDohodli", "Schließen eine Vereinbarung über wechselseitige Aufrechnung der angeführten Forderungen und Verbindlichkeiten", null, null, null, null, null, null),
                new WSLangSetting("sumCelkem", "Fakturiert", null, null, null, null, null, null),
                new WSLangSetting("varSym", "VS", null, null, null, null, null, null),
                new WSLangSetting("za", "für %p", null, null, null, null, null, null),
                new WSLangSetting("zapocteno", "Berechnet", null, null, null, null, null, null),
                new WSLangSetting("zavazek", "Verbindlichkeit der Firma %p gegenüber Firma %p:", null, null, null, null, null, null),
                new WSLangSetting("zbyvaUhradit", "Bleibt zu zahlen", null, null, null, null, null, null)
            }, 
            {
                "zapocetPohledavekJednostranny"
            }, 
            {
                new WSLangSetting("_title", "Einseitige Aufrechnung der Forderungen", null, null, null, null, null, null),
                new WSLangSetting("dohoda", "Einseitige Aufrechnung der Forderungen und Verbindlichkeiten", null, null, null, null, null, null),
                new WSLangSetting("podleParagrafu", "laut §364-368 Handelsgesetzbuch und §580-581 Zivilgesetzbuch", null, null, null, null, null, null),
                new WSLangSetting("podleParagrafu1982", "laut §1982 Zivilgesetzbuch", null, null, null, null, null, null),
                new WSLangSetting("sdelujemeVam", "Wir teilen Ihnen mit, dass wir zum Datum %p angeführte Forderungen und Verbindlichkeiten aufgerechnet haben.", null, null, null, null, null, null),
                new WSLangSetting("sPozdravem", "Mit freundlichen Grüßen", null, null, null, null, null, null),
                new WSLangSetting("vSidloOrganizaceDne", "In %p am %p.", null, null, null, null, null, null)
            }, 
            {
                "zapujcky"
            }, 
            {
                new WSLangSetting("_title", "Vermögen - Darlehen", null, null, null, null, null, null)
            }, 
            {
                "zebraStitkyMaster$$cenAkt$$SUM"
            }, 
            {
                new WSLangSetting("_title", "Regalschilder (Zebra, 50x30mm)", null, null, null, null, null, null)
            }, 
            {
                "zebraStitkyMaster$$NES"
            }, 
            {
                new WSLangSetting("_title", "Schilder (Zebra, 50x30mm, Stück auf Belegposten)", null, null, null, null, null, null)
            }, 
            {
                "zebraStitkyMaster$$SUM"
            }, 
            {
                new WSLangSetting("_title", "Schilder(Zebra, 50x30mm, für Belegposten)", null, null, null, null, null, null)
            } 
        };
        
        // Hands back the array just built, without copying it. A caller that changes it therefore
        // affects only its own result, never the table from a later call.
        return LANG_SETTINGS; 
    }
}
