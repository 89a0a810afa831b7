/*
 * Supplies German display texts for one group of screens, handing them to the shared base class as
 * four arrays of WSLangSetting entries: actions, dialogs, messages and labels. The constructor
 * passes a group key and the language code "de" up to the base. Each getter then builds and
 * returns a new array, with one entry per text. No getter reads fields, takes input or depends on
 * another getter, so they can be called in any order and any number of times. The only thing that
 * differs between the four categories is how many constructor arguments each entry fills in.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Every text this class provides is written directly in the getter bodies, and the class declares
 * no fields. Adding, removing or rewording a German text means editing the matching array literal
 * below. Each entry pairs a string key with its German text. Any caller that looks an entry up by
 * key must use exactly the same spelling, dots included. Some keys are reused as prefixes: the
 * action key "hromOperace" appears again as "hromOperace.vPoradku" among the messages and
 * "hromOperace.title" among the labels.
 */
public class MajetekLangInitializer_DE extends WSAbstractLangInitializer {

    /**
     * The constructor is public and takes no arguments, so the class can be created with a plain
     * new call and no setup. It does nothing except call the superclass constructor. Whatever the
     * base class does with the group key and the language code therefore happens while the object
     * is being built, before any getter can be called. The getters never depend on that state
     * themselves, because each one returns only the literals written in its own body.
     */
    public MajetekLangInitializer_DE() {
        // Both arguments are fixed literals, so every instance carries the same pair: the group
        // key "lang.majetek" and the language code "de". The code matches the German wording used
        // throughout the arrays. In Java the call to super must be the first statement of a
        // constructor, so this line has to stay first. Copying this class for another language
        // would mean changing both this code and every text in the four arrays together. Otherwise
        // the new language code would be paired with German texts.
        super("lang.majetek", "de");
    }

    /**
     * Returns the action entries, which are the only entries here that fill more than the key and
     * the text. Every action passes null as the third argument, a longer description as the fourth
     * and an image path as the fifth. The path is "win/erase.png" for the two delete actions and
     * "win/generate.png" for the other four. Only "deleteLeasing" also sets the last three
     * arguments, to 83, 127 and 0. All the other actions pass null there, including
     * "deleteMajetek", even though its description text mentions Alt+S.
     */
    public WSLangSetting[] getActions() {
        // The array is a local variable declared final, so it cannot be reassigned inside the
        // method. Its elements can still be replaced by whoever receives it. The initializer runs
        // again on every call, which gives each caller a new array of new WSLangSetting objects.
        // Changing a returned array has no effect on later calls. The comma after the last entry
        // is allowed by Java and adds no element, so the array holds six entries in the order they
        // are written, starting with "deleteLeasing" and ending with "majetekStavKDatu".
        final WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting(
                        "deleteLeasing",
                        "Leasing löschen",
                        null,
                        "Ausgewähltes Leasing löschen",
                        "win/erase.png",
                        83,
                        127,
                        0
                ),
                new WSLangSetting(
                        "deleteMajetek",
                        "Vermögen löschen",
                        null,
                        "Ausgewähltes Vermögen löschen (Abkürzung (Alt+S)",
                        "win/erase.png",
                        null,
                        null,
                        null
                ),
                new WSLangSetting(
                        "genLeas",
                        "Zahlungskalender generieren",
                        null,
                        "Zahlungskalender und Steuerkosten nach eingegebenen Parametern generieren",
                        "win/generate.png",
                        null,
                        null,
                        null
                ),
                new WSLangSetting(
                        "genMaj",
                        "Abschreibungen generieren",
                        null,
                        "Steuerabschreibungen, buchmäßige Abschreibungen und Eingliederungsfall generieren",
                        "win/generate.png",
                        null,
                        null,
                        null
                ),
                new WSLangSetting(
                        "hromOperace",
                        "Massentransaktionen",
                        null,
                        "Durchführung einer Massentransaktion Transaktion über die ausgewählten Vermögen",
                        "win/generate.png",
                        null,
                        null,
                        null
                ),
                new WSLangSetting(
                        "majetekStavKDatu",
                        "Vermögensstand bis zum Datum",
                        null,
                        "Vermögensstand bis zu eingegebenem Datum wird berechnet",
                        "win/generate.png",
                        null,
                        null,
                        null
                ),

        };

        // The array goes back to the caller directly, with no copy and no filtering. Its order and
        // its length of six match the source exactly. Removing an entry from the literal above
        // removes it from every caller's result. In the same way, a key that is misspelled above
        // is returned misspelled. No check anywhere in this class compares keys between categories
        // or against any other source.
        return LANG_SETTINGS;
    }

    /**
     * Returns the two dialog entries, "leasingVyberRaduZavazkum" and "leasingGenerovani", in that
     * order. Each entry passes only a key and a German text and leaves the remaining six arguments
     * null. So unlike the actions, no dialog entry carries a description, an image path or any of
     * the numeric values. The first text ends in an ellipsis that is part of the literal string
     * itself. Nothing in this method adds, trims or formats it.
     */
    public WSLangSetting[] getDialogs() {
        // Each call builds a new two-element array, just as the action getter does. The last entry
        // has no trailing comma here, but with or without one the length would still be two. When
        // adding a dialog text, put a comma between the new entry and the one before it. That is
        // all the array syntax requires, and the order of entries in the literal is the order
        // callers receive.
        final WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting(
                        "leasingVyberRaduZavazkum",
                        "Wählen Sie die Belegreihe für die Bildung des Steuerbelegs der Verbindlichkeit...",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingGenerovani",
                        "Begleiter durch Leasing-Generierung",
                        null, null, null, null, null, null
                )

        };

        // The array literal is handed back unchanged. Because the local array is rebuilt on every
        // call, two calls return two separate arrays holding equal contents. Code that compares
        // the results by reference will see them as different objects each time.
        return LANG_SETTINGS;
    }

    /**
     * Returns the message entries, the largest of the first three categories. They include
     * validation texts, error texts, and texts for the "hromOperace." group, which is listed last.
     * Every entry fills only the key and the German text and sets the other six arguments to null.
     * Several texts contain %p tokens. "leasingNelzeGenerovatNeplatnyZavazek" has three,
     * "majetekNelzeGenerovatUdalost" and "majetekNelzeGenerovatCasVyrazeni" have two each, and
     * "odpisyZmenaObdobiZamceno" and "hromOperace.uzJeVyrazeno" have one each. This class keeps
     * those tokens as literal characters. Filling them is left to whoever displays the text.
     */
    public WSLangSetting[] getMessages() {
        // Long texts are split over several source lines with the + operator. All the parts are
        // string literals, so Java joins each text into a single constant at compile time. Each
        // joined string is exactly the parts placed side by side, with no separator added. A space
        // between two parts exists only where one of the literals already contains it. The joined
        // texts are built once and reused across calls, while the array and the entry objects are
        // new on every call.
        final WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting(
                        "danOdpisPrepocitatDanOdpisyChyba",
                        "Es ist nicht gelungen, die Steuerabschreibungen umzurechnen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "danOdpisPrepocitatUcetOdpisyChyba",
                        "Es ist nicht gelungen,die Steuerabschreibungen umzurechnen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "danOdpisNepodariloAktualizovat",
                        "Es ist nicht gelungen, die Steuerabschreibungen des Vermögens zu aktualisieren.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "danOdpisUcetNeniVyplnen",
                        "Das Konto muss in dem Fall ausgefüllt werden, wenn buchmäßige Abschreibungen nicht generiert sind.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizNenalezenaSazbaDph",
                        "Für die gegebene MwSt. - Satztyp wurde kein Satzwert gefunden. Die Raten werden also ungültig sein.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizSazbyNenacteny",
                        "Es ist nicht gelungen, die Einstellung der gültigen MwSt.-Sätze einzulesen. Das Generieren wird nicht korrekt funktionieren.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingNepodariloVygenerovat",
                        "Es ist nicht gelungen das Zahlungskalender zu generieren.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingNelzeGenerovatPredUcetnimObdobi",
                        "Das Zahlungskalender und die Steuerkosten des Leasings sind vor der aktuellen Buchungsperiode nicht zu generieren.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingNelzeGenerovatNeplatnyZavazek",
                        "Bei der Validierung der Verbindlichkeit zum Leasing '%p'"
                                + "und zum Zahlungskalender mit dem Datum'%p' und dem Code '%p'"
                                + "ist ein Fehler vorgekommen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizChybaNevyplnenaPole",
                        "Sie haben alle Felder im Formular einzugeben.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizardBezSplNeboVypl",
                        "Im Formular müssen alle Angaben oder Nullabzahlung eingetragen sein.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizardSplatkySePrekryvaji",
                        "Leasingabzahlungen dürfen sich nicht decken. Überprüfen Sie eingegebene Daten.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizChybiRadaDokladu",
                        "Der ausgefüllte Belegtyp hat keine Belegreihe eingegeben "
                                + "und keine ist spezifiziert.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizChybiRocniPolozkaRady",
                        "Bei der gewählten Reihe des Belegtyps ist kein Jahresposten der Nummernreihe "
                                + "für nächste Periode eingegeben.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizChybaKontrolyRady",
                        "Bei dem Prüfen der Reihe ist ein Fehler der Datenbasis vorgekommen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingNemaVstupniCenaSplatKalSPoradim",
                        "Zum Leasing besteht kein Zahlungskalender für '%p' zur Abzahlung"
                                + " mit der Reihenfolge '%p'.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingNelzeGenerovatZavazekUhrazen",
                        "Das Leasing ist nicht wieder zu generieren, weil zu ihm eine entrichtete "
                                + "Verbindlichkeit schon besteht.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingNelzeSmazatZavazekUhrazen",
                        "Das Leasing ist nicht zu löschen, weil zu ihm eine entrichtete "
                                + "Verbindlichkeit schon besteht.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingChybaPriMazaniZavazku",
                        "Es ist nicht gelungen, die Verbindlichkeit zum Leasing zu löschen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekSpadaDoJinehoObdobi",
                        "Das in andere Buchungsperiode fallende Vermögen ist nicht in Evidenz zu führen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekOdpisyNevygenerovany",
                        "Es ist nicht gelungen, die Abschreibungen zu generieren.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNehmotnyChybnyZpusOdpK",
                        "Für den gewählten Vermögenstyp wurde eine fehlerhafte Abschreibungsart ausgewählt.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNelzeGenerovatMimoObdobi",
                        "Die Abschreibungen sind nur in der Buchungsperiode zu generieren, "
                                + "in der das Vermögen in Evidenz eingegliedert wurde.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNelzeGenerovatUdalost",
                        "Es ist nicht möglich, den Vorfall mit dem Datum %p und der Summe %p zu generieren."
                                + " Der Preis des Vermögens wäre negativ oder Null gleich.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNeodepisovanySOdpisy",
                        "Das nicht abgeschriebene Vermögen darf keine Abschreibungen haben."
                                + " Alle bestehenden Abschreibungen werden gelöscht werden.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNeodepisovanyNelzeGenerovat",
                        "Fürs nicht abgeschriebene Vermögen sind die Abschreibungen nicht zu generieren",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekOdpisyDanDatumZacatkuPredZaraz",
                        "Das Datum des Beginns von Steuerabschreibungen darf dem Datum der Vermögenseingliederung nicht vorgehen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekOdpisyUcetDatumZacatkuPredZaraz",
                        "Das Datum von buchmäßigen Abschreibungen darf nicht dem Datum der Vermögenseingliederung vorgehen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNevyplnenoZrychOdepis",
                        "Bei der beschleunigten Abschreibung ist die Abschreibung im ersten Jahr auszufüllen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNevyplnenoTypMajetku",
                        "Der Vermögenstyp ist auszufüllen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNevyplnenoSazba",
                        "Es ist nötig, die Abschreibungsgruppe auszufüllen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNevyplnenoUcetniOdpisy",
                        "Es ist nötig die Information auszufüllen, ob man buchmäßige Abschreibungen bilden soll.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNevyplnenoDatumZarazeni",
                        "Das Eingliederungsdatum wurde nicht ausgefüllt.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNevyplnenoPrimarniUcet",
                        "Primärkonto wurde nicht ausgefüllt.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNevyplnenoProtiUcet",
                        "Das Gegenkonto wurde nicht ausgefüllt.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNevyplnenoOdpisovyUcet",
                        "Das Abschreibungskonto wurde nicht ausgefüllt.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNevyplnenoOpravnyUcet",
                        "Das Korrekturkonto wurde nicht ausgefüllt.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNevyplnenoZacDanOdpisu",
                        "Das Datum des Beginns von Steuerabschreibungen ist nicht ausgefüllt.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNevyplnenoZacUcetOdpisu",
                        "Das Datum des Beginns der buchmäßigen Abschreibungen ist nicht ausgefüllt.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNevyplnenoZpusobOdepis",
                        "Das Abschreibungsverfahren wurde nicht gewählt.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekDatVystNelzeDoMinulosti",
                        "Das Ausstellungsdatum muss in der aktuellen oder jüngeren Buchungsperiode sein.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNenalezenyOdpovidajiSazby",
                        "Die entsprechenden Abschreibungssätze für das gegebene "
                                + "Abschreibungsverfahren wurden nicht gefunden.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekPocetMesicuNeniNenulovy",
                        "Die Zahl von Monaten darf nicht-nullwertig sein.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekUcetniOdpisyVDE",
                        "In der Steuerevidenz kann man nicht Rechnungsabschreibungen generieren.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNenulovyDanZustOdepsaneho",
                        "Das Vermögen hat einen nicht-nullwertigen Steuerrest,"
                                + " dem Satz nach sollte aber dieses schon abgeschrieben werden.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekProcentoNeniNenulove",
                        "Das Prozent jährlich darf nicht-nulwertig sein.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekChybnyTypOdpisu",
                        "Für die gewählte Vermögensart müssen Sie das richtige Abschreibungsverfahren auswählen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekChybiSazbaOdpisu",
                        "Für das gewählte Abschreibungsverfahren müssen Sie den Abschreibungssatz auswählen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekChybnaSazbaOdpisu",
                        "Für das gewählte Abschreibungsverfahren ist schlechter Abschreibungssatz ausgewählt.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNepodariloSeNajitDokladProVytvoreniMajetku",
                        "Es ist nicht gelungen, den Beleg für die Vermögensbildung zu finden.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekGenPoMigraciStatus",
                        "Generierung von Abschreibungen",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "odpisyZmenaObdobiZamceno",
                        "Es ist nicht gelungen, die Abschreibung zu ändern, weil der Zeitraum (%p) gesperrt ist.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "sazbaChybaZjisteniNavazanychMajetku",
                        "Es ist nicht gelungen zu überprüfen, ob die registrierten "
                                + "Vermögen auf den Abschreibungssatz gebunden sind.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostPredDatemZarazeni",
                        "Das Datum des Vorfalls darf erst nach dem Datum der Eingliederung von Vermögen sein.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostNePoVyrazeni",
                        "Kein Vorfall darf nach dem Vorfall völliger Ausbuchung vorkommen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostNePredZarazenim",
                        "Kein Vorfall darf vor dem Vorfall der Eingliederung oder an demselben Tag vorkommen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostNaDanOpdisyPredZacDanOdpisu",
                        "Das Ausstellungsdatum des Vorfalls darf nicht dem Beginn der Steuerabschreibungen vorgehen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostNaUceOpdisyPredZacUceOdpisu",
                        "Das Ausstellungsdatum des Vorfalls darf nicht dem Beginn der Steuerabschreibungen vorgehen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostNesmiBytPredZacOdpisu",
                        "Das Ausstellungsdatum des Vorfalls darf nicht dem Beginn der "
                                + "Steuer- und Rechnungsabschreibungen vorgehen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostMusiMitDatVystVAktualnimObdobi",
                        "Der Vorfall muss das Datum der Ausstellung in der für das ganze"
                                + " Projekt gültigen Periode haben.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostNemaVyplnenoStredisko",
                        "Der Vorfall muss die ausgefüllte Kostenstelle haben.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostZarazeniJizObsazena",
                        "Der Vorfall der Eingliederung ist schon in der Vorfallliste beinhaltet.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostNelzePridatVyrazeni",
                        "Neuer Vorfall ist nach dem Abgang von Vermögen nicht beizufügen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostVyrazeniObsazena",
                        "Ereignis der Aussonderung ist schon in der Ereignisliste beinhaltet",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostVyrazeniNesmazat",
                        "Der Vorfall der Eingliederung ist nicht zu löschen, wenn weitere"
                                + " Vorfälle an ihn aufbinden.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostVyplnitVsechnyUcty",
                        "Bei diesem Vorfall müssen alle Kontos ausgefüllt werden.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostMinHodnotaPolozky",
                        "Minimaler Postenwert",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostZmenaDobyOdpis",
                        "'Veränderung der Abschreibungszeit'",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostNeexistujiUcetPolozky",
                        "Zum Datum (O) gäbe es keine Rechnungsabschreibungen",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostDveNeboViceZarazeni",
                        "Der Vorfall der Eingliederung ist nur einmal beizufügen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostDveNeboViceVyrazeni",
                        "Der Vorfall völligen Abgangs ist nur einmal beizufügen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostPoPreruseniJenomUrciteUdal",
                        "Dieses Ereignis ist nicht einzugeben,"
                                + "weil die Abschreibung unterbrochen wurde.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostOpetZahDanBezPreruseni",
                        "Der Vorfall Wiedereröffnung von Steuerabschreibungen ist nicht "
                                + "einzugeben, weil die entsprechende Unterbrechung von Steuerabschreibungen nicht vorgeht.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostOpetZahUcetBezPreruseni",
                        "Der Vorfall Wiedereröffnung von buchmäßigen Abschreibungen ist"
                                + " nicht einzugeben, weil die entsprechende Unterbrechung von buchmäßigen Abschreibungen nicht vorgeht.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostPrerDanOdpJizPreruseno",
                        "Der Vorfall Unterbrechung von Steuerabschreibungen ist nicht einzugeben."
                                + " Die Steuerabschreibungen sind schon unterbrochen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostPrerUcetOdpJizPreruseno",
                        "Der Vorfall Unterbrechung von buchmäßigen Abschreibungen ist nicht einzugeben."
                                + " Die buchmäßigen Abschreibungen sind schon unterbrochen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostZarazeniMusiBytPredZacOdpisu",
                        "Eingliederungsvorfall muss vor dem Beginn der Abschreibungen sein.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "splatKalSumDphNevyplneno",
                        "Für den eingegebenen MwSt. - Satz ist die MwSt. unbedingt auszufüllen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNelzeVlozitDoZamcenehoObdobi",
                        "Vermögen kann man nicht in geschlossene Periode einlegen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekNelzeGenerovatCasVyrazeni",
                        "Es ist nicht möglich, den Vorfall mit Datum %p und Summe %p zu generieren."
                                + " Der Vermögenswert wäre negativ oder nullwertig.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.vPoradku",
                        "Die sammelhafte Transaktion ist erfolgreich abgeschlossen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.seznamChyb",
                        "Bei folgendem Vermögen sind Fehler aufgetreten",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.vysledek",
                        "Ergebnis der Massentransaktion",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.uzJeVyrazeno",
                        "Der Abgang des Vermögens %p ist schon erfolgt.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.chybaPriNacitani",
                        "Es ist nicht gelungen, das Vermögen einzulesen.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.chyba",
                        "Bei der Durchführung einer Massentransaktion ist ein Fehler aufgetreten.",
                        null, null, null, null, null, null
                )
        };

        // Returns the message array in source order, with no copy and no filtering. Keys with the
        // same prefix, such as the "hromOperace." group, sit next to one another only because they
        // were written that way. Nothing in the return enforces any grouping or sorting. An entry
        // added in the middle of the literal changes the position of every entry after it. Callers
        // that rely on position rather than on key would be affected.
        return LANG_SETTINGS;
    }

    /**
     * Returns the label entries. They include titles for tabs and panes, prompts for the wizard
     * steps, filter captions and the texts for the "majetekStavKDatu." and "hromOperace." groups.
     * Just like the dialogs and messages, each label fills only the key and the German text and
     * passes null for the remaining six arguments. "majetekStavKDatu.title" is the only label that
     * contains a %p token. It keeps that token literally, as the messages do. Several labels end
     * in a colon that is part of the text, for example "Datum:" and "Soll-Konto:".
     */
    public WSLangSetting[] getLabels() {
        // This array is rebuilt on each call as well, one new WSLangSetting per label, in the
        // order written below. Any entry can be reworded without affecting the others, because no
        // entry refers to another entry's key or text. Adding a label only requires a new
        // constructor call with the same pattern of eight arguments: key, text, then six nulls. It
        // also needs a comma separating it from the neighbouring entry.
        final WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting(
                        "parametryPN",
                        "Parameter",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "zakladniListPN",
                        "Grundblatt",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "odepisovaniPN",
                        "Abschreiben",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "koeficientyPN",
                        "Koeffizienten",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "uctovaniPN",
                        "Buchung",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "udalostPN",
                        "Vorfall",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "danOdpisNeexistuje",
                        "Die Steuerabschreibung wurde systemgemäß umgeneriert.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "ucetOdpisNeexistuje",
                        "Buchmäßige Abschreibung wurde systemgemäß umgeneriert.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizTitle",
                        "Generieren des Zahlungskalenders",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingZmenaParametru",
                        "Es ist zur Änderung der Leasingparameter gekommen. "
                                + "Sollen die Abzahlungen und Kosten generiert werden?",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingAkontace",
                        "Akontozahlung des Leasings",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingFinnanCinnost",
                        "Abzahlung - Finanztätigkeit",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingVstupniCena",
                        "Abzahlung - Eingangspreis",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizPocetSplatek",
                        "Anzahl der Abzahlungen",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizDatum",
                        "Datum",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizMesMeziSpl",
                        "Monate zwischen Abzahlungen",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizOstatniPN",
                        "Andere",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizMimSplPN",
                        "Außergewöhnliche Abzahlung",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizFinCinPN",
                        "Finanztätigkeit",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizLeasSplPN",
                        "Leasingabzahlung",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizMimSplVyzva",
                        "Zuerst geben Sie außergewöhnliche Abzahlung ein.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizMimFCVyzva",
                        "Geben Sie die Finanztätigkeit ein (Gebühr für den Vertragsabschluss)",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizPrvSplVyzva",
                        "Geben Sie die Nullabzahlung ein.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizObecSplVyzva",
                        "Geben Sie die allgemeine Abzahlung ein.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizPoslSplVyzva",
                        "Geben Sie die letzte Abzahlung ein.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "leasingWizPosledniVyzva",
                        "Zum Schluss füllen Sie folgende Angaben aus.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekZmenaParametru",
                        "Es ist zur Änderung von Vermögensparametern gekommen."
                                + "Sollen die Änderungen auch in die Abschreibungen projiziert werden?",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekPuvZarazeni",
                        "Datum der ursprünglichen Eingliederung:",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekPocetMesicu",
                        "Zahl von Monaten:",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekPocetMesicuStari",
                        "Bleibt abzuschreiben [Monate]:",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekProcentoRocne",
                        "Prozent jährlich:",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekPregenerovatUzZmeneneOdpisy",
                        "Es gibt die benutzerweise geänderten Abschreibungen, "
                                + "die umgeneriert werden.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "sazbaZrychOdp",
                        "Beschleunigte Abschreibung",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "sazbaRovnOdp",
                        "Gleichmäßige Abschreibung",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "sazbaENelzeUpravovat",
                        "Die durch Gesetzgebung gegebenen Gruppen oder schon benutzte Gruppen sind nicht anzupassen",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "typMajEOdpisUctoPN",
                        "Abschreibung und Buchung",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "zapujckaKontaktniUdaje",
                        "Kontaktdaten",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "filterDruhMajetku",
                        "Filter nach der Vermögensart",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "filterDruhMajetkuNeomezen",
                        "Vermögensart unbeschränkt",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "filterTypMajetku",
                        "Filter nach dem Vermögenstyp",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "filterTypMajetkuNeomezen",
                        "Vermögenstyp unbeschränkt",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "filterRokZarazeni",
                        "Filter nach dem Jahr der Eingliederung",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "filterMesicZarazeni",
                        "Filter nach der Periode vom Eingliederungsdatum",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "filterMesicZarazeniNeomezen",
                        "Eingliederungsmonat nicht begrenzt",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "filterDruhLeasingu",
                        "Filter nach der Leasingart",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "filterDruhLeasinguNeomezen",
                        "Leasingart nicht begrenzt",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "filterTypLeasingu",
                        "Filter nach dem Leasingtyp",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "filterTypLeasinguNeomezen",
                        "Leasingtyp nicht begrenzt",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "filterRokZahajeni",
                        "Filter nach dem Jahr des Beginns von Leasing",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "filterMesicZahajeni",
                        "Filter nach der Periode vom Datum der Eröffnung von Leasing",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "filterMesicZahajeniNeomezen",
                        "Monat des Beginns unbeschränkt",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "dPravDefMajSeznam",
                        "Liste der Vermögenstypen",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "dPravDefMajUzivatele",
                        "Liste der Benutzer - Vermögen",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "dPravDefLeaSeznam",
                        "Liste der Leasingtypen",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "dPravDefLeaUzivatele",
                        "Liste der Benutzer -Leasing",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekStavKDatu.title",
                        "Vermögensstand bis zum Datum %p",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekStavKDatu.welcome",
                        "Willkommen im Begleiter durch Bildung des Vermögensstand bis zum Datum.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekStavKDatu.info1",
                        "Wählen Sie das Datum, zu dem die Zusammenstellung bearbeitet werden soll.",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekStavKDatu.datum",
                        "Verarbeitungsdatum:",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetekStavKDatu.datumObdobiOd",
                        "Beginn der Periode:",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "majetek.dlouhodoby",
                        "Langfristig",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "vozidloPN",
                        "Fahrzeug",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.title",
                        "Begleiter durch Massentransaktionen",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.welcome",
                        "Einstellung einer Massentransaktion",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.uplneVyrazeni",
                        "Voller Abgang des Vermögens",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.preruseniUcetOdpisu",
                        "Unterbrechung der handelsrechtlichen Abschreibungen",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.preruseniDanOdpisu",
                        "Unterbrechung der steuerrechtlichen Abschreibungen",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.zahajeniUcetOdpisu",
                        "Wiederaufnahme der handelsrechtlichen Abschreibungen",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.zahajeniDanOdpisu",
                        "Wiederaufnahme der steuerrechtlichen Abschreibungen",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.zmenaZauctovaniDan",
                        "Buchungsänderung der steuerrechtlichen Abschreibungen ab",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.zmenaZauctovaniUcet",
                        "Buchungsänderung der handelsrechtlichen Abschreibungen ab",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.datum",
                        "Datum:",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.ucetMD",
                        "Soll-Konto:",
                        null, null, null, null, null, null
                ),
                new WSLangSetting(
                        "hromOperace.ucetDal",
                        "Haben-Konto:",
                        null, null, null, null, null, null
                )
        };

        // The label array is returned as it stands. With this, the fourth getter, every German
        // text in the class has been handed out. No getter retains the array it returns, so
        // whatever the caller does with the entries affects only that caller's copy.
        return LANG_SETTINGS;
    }
}
