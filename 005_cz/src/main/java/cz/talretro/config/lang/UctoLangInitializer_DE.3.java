package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Supplies the German (DE) texts as key/text pairs through WSLangSetting, on top of
 * WSAbstractLangInitializer. This class shows only dialog titles and prompts, and holds no state
 * between calls.
 */
public class UctoLangInitializer_DE extends WSAbstractLangInitializer {

    /**
     * German texts for dialog titles and prompts.
     */
    public WSLangSetting[] getDialogs() {
        // Built as a local, so every call creates a new array with new WSLangSetting objects, and
        // a caller that changes the returned array or its entries does not affect later calls.
        // Each entry sets only two values: the key in the first argument and the German text in
        // the second. The remaining six constructor arguments are always null in this table. Each
        // key appears only once here. Keys are mostly camelCase, but "dotaz.mistaPouziti" contains
        // a dot, so keys are not limited to plain identifiers. The trailing "..." and any spaces
        // inside the texts are part of the shown string, so they are not added elsewhere in this
        // class. The two "Zbytku" type prompts end the same way, and only the key tells them
        // apart.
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
        // Returns the freshly built array in exactly the order written above. No entry is null and
        // the array is never empty.
        return LANG_SETTINGS;
    }
}
