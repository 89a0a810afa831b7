/*
 * Supplies the Czech texts for one language group as five tables of WSLangSetting records:
 * actions, buttons, dialogs, messages and labels. Each record pairs a string key with a displayed
 * text, plus optional extras such as a longer description or an icon path. The constructor hands a
 * fixed group identifier and language code to WSAbstractLangInitializer, and each overriding
 * getter builds its array from literals whenever it is called. The class keeps no fields, so the
 * getters share no state, need no particular call order and return equal content on every call.
 * The texts cover wage computation, employees, employment relations, absences, tax and insurance
 * forms and statutory reports.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * All of this class's content lives in its five overridden getters; it adds no fields and no
 * helper methods. Extending the table means adding one WSLangSetting line to the getter for the
 * matching category. Every record passes eight constructor arguments: the key first, then the
 * displayed text, then six optional values that stay null unless a record needs them. Keys are the
 * strings other code looks texts up by, so a key here and every place that looks it up have to
 * change together, letter for letter and with the same case.
 */
public class MzdyLangInitializer_CS extends WSAbstractLangInitializer {

    /**
     * Takes no arguments, so every instance carries the same group identifier and language code.
     * What these two strings select, and when the getters are read, is decided by
     * WSAbstractLangInitializer and not by this class.
     */
    public MzdyLangInitializer_CS() {
        // "cs" is the ISO 639-1 code for Czech, the language of the texts below. "lang.mzdy" is
        // passed exactly as written. The superclass receives both before any getter can run on
        // this object.
        super("lang.mzdy", "cs");
    }

    /**
     * Action entries are the only records in this class that fill the fifth argument, a resource
     * path under win/ ending in .png. The first eight actions use it, and later ones pass null.
     * Where a fourth argument is given, it holds a sentence describing what the action does. One
     * entry passes an empty string rather than null there, so code reading that slot meets two
     * different empty forms, and a translation should keep each as it is. The path
     * win/generate.png serves two actions, so replacing that file changes both.
     */
    @Override
    public WSLangSetting[] getActions() {
        // The array is a local created from literals on each call, so every call allocates a new
        // array and 20 new WSLangSetting objects. A caller that reorders or overwrites elements of
        // the returned array does not change what the next call returns. The upper-case name does
        // not make this a shared constant: final only stops the local reference from being
        // reassigned, not elements from being replaced. The trailing comma after the last element
        // is legal in a Java array initializer and lets a new line be appended without editing the
        // one before it.
        final WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting("vypoctiMzdy", "Vypočti mzdy", null, "Vypočte mzdy pro zvolený měsíc", "win/computation.png", null, null, null),
                new WSLangSetting("generujZavazky", "Generuj závazky", null, "Vygeneruje závazky pro zvolený měsíc", "win/generate.png", null, null, null),
                new WSLangSetting("tiskVycetPlatidel", "Výčet platidel", null, "Vytiskne výčet platidel pro zaměstnance pro platbu v hotovosti", "win/platidlo.png", null, null, null),
                new WSLangSetting("tiskExportVyplatnichPasek", "Export pásek", null, "Vyexportuje výplatní pásky do určeného adresáře", "win/pdf.png", null, null, null),
                new WSLangSetting("rekapitulaceSlozek", "Rekapitulace složek", null, "", "win/generate.png", null, null, null),
                new WSLangSetting("aktualizaceNepritomnosti", "Aktualizuj nepřítomnost", null, null, "win/aktualizuj-nepritomnost.png", null, null, null),
                new WSLangSetting("prepoctiMzdu", "Přepočti mzdu", null, null, "win/prepocti-mzdu.png", null, null, null),
                new WSLangSetting("zrusVypocetMzdy", "Zruš výpočet", null, null, "win/erase.png", null, null, null),
                new WSLangSetting("importOsobaJmhzXls", "Import osob z XLS (JMHZ)", null, null, null, null, null, null),
                new WSLangSetting("importPracPomJmhzXls", "Import pracovních poměrů z XLS (JMHZ)", null, null, null, null, null, null),
                new WSLangSetting("importPracPomJmhzCsszXls", "Import pracovních poměrů z XLS ČSSZ (JMHZ)", null, null, null, null, null, null),
                new WSLangSetting("exportOsobaJmhzXls", "Export osob do XLS (JMHZ)", null, null, null, null, null, null),
                new WSLangSetting("exportPracPomJmhzXls", "Export pracovních poměrů do XLS (JMHZ)", null, null, null, null, null, null),
                new WSLangSetting("importXmlNeschopenka", "Import e-neschopenky z XML", null, null, null, null, null, null),
                new WSLangSetting("importXlsOznameniZamestnavateli", "Import oznámení zaměstnavateli z XLS", null, null, null, null, null, null),
                new WSLangSetting("exportXlsOznameniZamestnavateli", "Export oznámení zaměstnavateli do XLS", null, null, null, null, null, null),
                new WSLangSetting("mailNepritomnost", "Odeslat e-mailem", null, null, null, null, null, null),
                new WSLangSetting("zmenaCisMzdSlozAction", "Změna číselníku mzdových složek", null, null, null, null, null, null),
                new WSLangSetting("zapnoutProminutiSPFirma", "Zapnout prominutí SP za firmu", null, null, null, null, null, null),
                new WSLangSetting("vypnoutProminutiSPFirma", "Vypnout prominutí SP za firmu", null, null, null, null, null, null),
        };

        // Returns the new array in source order, so anything that walks it by position sees the
        // actions in the order written above. Moving a line moves that entry. No reference is kept
        // here, so later changes a caller makes to the array stay invisible to this class.
        return LANG_SETTINGS;
    }

    /**
     * Button entries mostly set only the key and the caption. The two entries whose keys end in CH
     * pass null as the caption and put their text in the fourth argument instead, the slot that
     * action entries use for descriptions. Moving that text into the second slot would change
     * which slot a reader of those records finds filled. Several captions repeat under different
     * keys, such as "Storno" under three keys and "Skončení" under two. Because each is its own
     * record, any one of them can be reworded without touching the others.
     */
    @Override
    public WSLangSetting[] getButtons() {
        // Built fresh on every call like the action table, here with 51 records. Keys mix plain
        // camel-case identifiers with dotted ones such as regzecAkce.A1 or jmhz.radne. The dot is
        // just a character of the key, so a lookup has to use the whole dotted string exactly.
        // Some captions, such as the one keyed mzdyVystupRadneHlaseni and the entries after it,
        // begin with a lower-case letter. They are stored exactly so, and nothing here changes
        // their case.
        final WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting("mzdyVystupSouborOutVyberOk", "Vybrat", null, null, null, null, null, null),
                new WSLangSetting("mzdyOsobaDetiOdpocVyber", "Vyber", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupVytvoritAOtevritPdf", "Vytvořit a otevřít soubor formátu PDF", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupVytvoritTisk", "Vytisknout", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupVytvoritTiskZalDan", "Vytisknout podklady pro zálohou daň", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupVytvoritTiskSrazDan", "Vytisknout podklady pro srážkovou daň", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupUlozitDoXml", "Uložit do formátu XML (podklad pro elektronickou komunikaci s ČSSZ)", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupUlozitDoXmlZalDan", "Zálohová daň - export do formátu XML", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupUlozitDoXmlSrazDan", "Srážková daň - export do formátu XML", null, null, null, null, null, null),
                new WSLangSetting("prehledMzdSlozSumStredisek", "Sumace středisek", null, null, null, null, null, null),
                new WSLangSetting("mzdyPlatiOdDoAdd", "Přidej nastavení", null, null, null, null, null, null),
                new WSLangSetting("mzdyPlatiOdDoDelete", "Smaž nastavení", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupZamknoutPdf", "Neumožnit editaci", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPotOZdanPrijmechZal", "Potvrzení o zálohové dani", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPotOZdanPrijmechSraz", "Potvrzení o srážkové dani", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupCsszOznameniAuto", "Automaticky určit zda se jedná o nástup či ukončení", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupCsszOznameniNastup", "Oznámení nástupu do zaměstnání", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupCsszOznameniKonec", "Oznámení skončení zaměstnání", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupRadneHlaseni", "řádné hlášení", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupOpravneHlaseni", "opravné hlášení", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupNasledneHlaseni", "následné hlášení", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupRadneVyuc", "řádné vyúčtování", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupOpravneVyuc", "opravné vyúčtování", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupDodatecneVyuc", "dodatečné vyúčtování", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupDodatecneOpravneVyuc", "dodatečné opravné vyúčtování", null, null, null, null, null, null),
                new WSLangSetting("jmhz.radne", "Řádný", null, null, null, null, null, null),
                new WSLangSetting("jmhz.opravne", "Opravný", null, null, null, null, null, null),
                new WSLangSetting("jmhz.storno", "Storno", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupOtevritVProhlizeci", "Otevřít v prohlížeči", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupUlozitDoZip", "Uložit do formátu ZIP", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrijmyZamXml", "Uložit do formátu XML", null, null, null, null, null, null),
                new WSLangSetting("regzecDoregistrace", "Doregistrace", null, null, null, null, null, null),
                new WSLangSetting("regzecAkce.A1", "A1 - Přihlášení zaměstnance", null, null, null, null, null, null),
                new WSLangSetting("regzecAkce.A2", "A2 - Odhlášení zaměstnance", null, null, null, null, null, null),
                new WSLangSetting("regzecAkce.A3", "A3 - Změna údajů", null, null, null, null, null, null),
                new WSLangSetting("regzecAkce.A4", "A4 - Oprava", null, null, null, null, null, null),
                new WSLangSetting("regzecAkce.A8", "A8 - Zrušení", null, null, null, null, null, null),
                new WSLangSetting("regzecAkce.P1", "P1 - Předběžné přihlášení (PREZEC)", null, null, null, null, null, null),
                new WSLangSetting("regzecAkce.P2", "P2 - Zrušení předběžného přihlášení (PREZEC)", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupCsszOzuspojUplatneni", "Uplatnění", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupCsszOzuspojSkonceni", "Skončení", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupCsszOzuspojStorno", "Storno", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupCsszVpdppVykazPrijmu", "Výkaz příjmů", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupCsszVpdppNastup", "Nástup", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupCsszVpdppSkonceni", "Skončení", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupCsszVpdppOprava", "Oprava", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupCsszVpdppStorno", "Storno", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrihlaskaCH", null, null, "Zahrnout přihlášky zaměstnanců", null, null, null, null),
                new WSLangSetting("mzdyVystupOdhlaskaCH", null, null, "Zahrnout odhlášky zaměstnanců", null, null, null, null),
                new WSLangSetting("zmenaCisSlozZamcene", "chci změnit i složky v zamčeném období", null, null, null, null, null, null),
                new WSLangSetting("zmenaCisSlozBezZamceneho", "nechci změnit složky v zamčeném období", null, null, null, null, null, null),
        };

        // Hands back the array built above; as with every getter here, each call yields its own
        // array and its own record objects.
        return LANG_SETTINGS;
    }

    /**
     * Dialog entries fill only the key and the second argument; the six remaining arguments are
     * null in every entry. mzdyVystupSouborOutVyber here and mzdyVystupSouborOutVyberOk among the
     * buttons differ only by a suffix. They are separate records, so neither text stands in for
     * the other, and a rename has to pick the right one.
     */
    @Override
    public WSLangSetting[] getDialogs() {
        // 14 records, built per call as in the other getters. Several dialog texts repeat word for
        // word under other keys. zmenaCiselnikuSlozky.title matches the caption of the action
        // zmenaCisMzdSlozAction. prehledMzdSlozek, zdrPojHromadneOzn, zdrPojGenerovaniTitle and
        // potOZdanPrijmechTitle match label texts whose keys end in Nadpis. These are independent
        // string literals, so editing one copy leaves the others unchanged until they are edited
        // too.
        final WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting("mzdyVystupSouborOutVyber", "Výběr souboru pro uložení", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetVyberMesice", "Měsíc pro výpočet mzdy", null, null, null, null, null, null),
                new WSLangSetting("mzdyGeneraceZavVyberMesice", "Měsíc pro generaci závazků", null, null, null, null, null, null),
                new WSLangSetting("mzdyOsobaDetiOdpoc", "Výběr dětí pro uplatnění odpočtu", null, null, null, null, null, null),
                new WSLangSetting("zdrPojGenerovaniTitle", "Přehled o platbě pojistného", null, null, null, null, null, null),
                new WSLangSetting("zdrPojHromadneOzn", "Hromadné oznámení pro zdravotní pojišťovny", null, null, null, null, null, null),
                new WSLangSetting("potOZdanPrijmechTitle", "Potvrzení o zdanitelných příjmech", null, null, null, null, null, null),
                new WSLangSetting("mzdyVycetPlatidelVyberMesice", "Parametry pro tisk výčtu platidel", null, null, null, null, null, null),
                new WSLangSetting("prehledMzdSlozek", "Tvorba dotazu pro mzdové složky", null, null, null, null, null, null),
                new WSLangSetting("prilohaZadostiForm", "Příloha žádosti o", null, null, null, null, null, null),
                new WSLangSetting("hzupnForm", "Hlášení zaměstnavatele o ukončení pracovní neschopnosti", null, null, null, null, null, null),
                new WSLangSetting("vytvorOsobaNadpis", "Vytvoření/aktualizace nastavení osoby", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupSouborInVyber", "Výběr souboru výzvy", null, null, null, null, null, null),
                new WSLangSetting("zmenaCiselnikuSlozky.title", "Změna číselníku mzdových složek", null, null, null, null, null, null),
        };

        // Returns the dialog array; the order above is the order callers receive.
        return LANG_SETTINGS;
    }

    /**
     * Message entries, like the rest of this class, fill only the key and the second argument, but
     * their texts are the longest and most structured. Many contain the marker %p, kept literally
     * in the string. Some contain two, such as mzdyUlozeniZamceno with "%p/%p" and
     * mzdyVypocetLicenceNespocteno, whose first %p stands before the count not computed and whose
     * second before the monthly maximum, in reading order. A translation that drops, adds or
     * reorders a marker changes what any formatting of that text receives. \n splits a message
     * into lines.
     */
    @Override
    public WSLangSetting[] getMessages() {
        final WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting("osobaDuplicitniOsbCis", "Osobní číslo '%p' již používá jiný zaměstnanec.", null, null, null, null, null, null),
                new WSLangSetting("osobaZdravPojPovinne", "U zaměstnance musí být vyplněna zdravotní pojišťovna.", null, null, null, null, null, null),
                new WSLangSetting("osobaZdravPojNevyplneno", "U zaměstnance není vyplněna zdravotní pojišťovna. Chcete pokračovat?", null, null, null, null, null, null),
                new WSLangSetting("osobaZpusPlatbyPovinne", "U zaměstnance musí být vyplněn způsob platby.", null, null, null, null, null, null),
                new WSLangSetting("osobaRodCisPovinne", "U zaměstnance musí být vyplněno rodné číslo.", null, null, null, null, null, null),
                new WSLangSetting("osobaStaleMzdoveSlozkyPrazdne", "Stálé mzdové složky jsou prázdné.", null, null, null, null, null, null),
                new WSLangSetting("osobaSlevyNaDaniPrazdne", "Slevy na dani jsou prázdné.", null, null, null, null, null, null),
                new WSLangSetting("osobaDiteViceOdpoctu", "Dítě '%p' je vybráno na více místech pro odpočet.", null, null, null, null, null, null),
                new WSLangSetting("pracPomAktivniOdPovinne", "U pracovního poměru musí být vyplněno pole 'Aktivní od'.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPracPomKonecPomeru", "U pracovního poměru musí být vyplněno pole 'Konec poměru'.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupChybaNacitaniDuchodu", "Při načítání důchodu z databáze nastala chyba.", null, null, null, null, null, null),
                new WSLangSetting("pracPomUvazHodDnuZacPracDobyPovinne", "U pravidelného pracovního poměru musí být vyplněno hodiny denně, dny týdně a začátek pracovní doby.", null, null, null, null, null, null),
                new WSLangSetting("pracPomInitSlozkyPrazdne", "Inicializační složky jsou prázdné.", null, null, null, null, null, null),
                new WSLangSetting("pracPomNepravNulujSmeny", "Pracovní rozvrh byl dříve pravidelný a nyní již není. Přejete si vynulovat pracovní směny?", null, null, null, null, null, null),
                new WSLangSetting("pracPomZkraceniPomeru", "Varování. Při zkrácení trvání pracovního poměru nedojde k odstranění již existujích účetních dokladů.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupNeniAdrSocPoj2", "Není zadáno bankovní spojení pro sociální pojištění. Bankovní spojení přidáte editací záznamu OSSZ \nuvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupNeniVsSocPoj", "Na bankovním spojení pro sociální pojištění není zadán variabilní symbol. Bankovní spojení upravíte editací záznamu OSSZ \nuvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupSouborPovinny", "Musíte zadat cestu k cílovému souboru.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupOsobaPovinna", "Musíte vyplnit osobu.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPracPomPovinny", "Pracovní poměr je povinný.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupNepritomnostPovinna", "Nepřítomnost je povinná.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupHzupnDatNavratPovinny", "Pokud se jedná o návrat do práce, musí být vyplněn datum návratu.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupHzupnDuvodNenavradDoPracePovinny", "Pokud se nejedná o návrat do práce, musí být vyplněno, proč nezačal zaměstnanec vykonávat zaměstnání.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupHzupnDuvodNenavradDoPraceMaxDelka", "Důvod, proč nezačal zaměstnanec vykonávat zaměstnání, může být dlouhý maximálně 200 znaků.", null, null, null, null, null, null),
                new WSLangSetting("hzupnPracDobaHodPoslDenToolTip", "Délka směny poslední den PN. Lze změnit na kartě zaměstnance.", null, null, null, null, null, null),
                new WSLangSetting("hzupnZadnaNepritomnost", "Nebyla nalezena žádná nepřítomnost.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupHzupnPovinnyDatVyst", "Datum vystavení Hlášení je povinný.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupHzupnNenalezenaZadnaNepritomnost", "V aktuálním účetním období není zadána žádná nepřítomnost pro zvolený pracnovní poměr zvoleného zaměstnance.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupOpravaEldpDatumPovinne", "Musíte zadat datum ELDP, které opravujete.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupNevybranyOsoby", "Musíte vybrat nejméně jednu osobu.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupNahrProcZaPoj", "V cestě k souboru musíte uvést znak procenta, který bude nahrazen za datum a kód příslušné zdrav. pojišťovny.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupNarokNaBonus", "Ověřte zda je nárok na výplatu bonusů. Nebylo dosaženo minimálního příjmu potřebného pro uplatnění bonusů.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupExportUspech", "Přehled byl úspěšně vyexportován.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilohaNeniZpusobPlatby", "U zaměstnance %p není zadán způsob platby.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilohaNeniCUctu", "U zaměstnance %p není zadáno číslo účtu.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilohaNeniUcet", "U zaměstnance %p není zadáno bankovní spojení.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilohaNeniKodBanky", "U účtu zaměstnance %p není zadán kód banky.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilohaNeniIban", "U zahraničního účtu zaměstnance %p není zadán IBAN.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilohaNeniStat", "U zahraničního účtu zaměstnance %p není zadán stát.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilohaNeniAdresaObec", "U adresy zaměstnance %p není zadána obec adresy pro výplatu.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilohaNeniAdresaUlice", "U adresy zaměstnance %p není zadána ulice adresy pro výplatu.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilohaNeniAdresaPsc", "U adresy zaměstnance %p není zadáno PSČ adresy pro výplatu.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilohaChybaZpusobPlatby", "Neznámý způsob platby u změstnance %p.", null, null, null, null, null, null),
                new WSLangSetting("mzdyGeneraceZavJizExistuji", "Pro vybrané období již existují závazky nebo interní doklady.\nChcete je smazat?", null, null, null, null, null, null),
                new WSLangSetting("mzdyGeneraceZavZamceno", "Generaci dokladů nelze provést, protože zvolené období je zamčené.", null, null, null, null, null, null),
                new WSLangSetting("mzdyGeneraceZavOsobaNemaPojistovnu", "Osoba %p nemá zadanou zdravotní pojišťovnu.", null, null, null, null, null, null),
                new WSLangSetting("mzdyGeneraceZavOsobaNemaStredisko", "Osoba %p nemá zadané středisko.", null, null, null, null, null, null),
                new WSLangSetting("mzdyGeneraceZavNastaveniNevyplneneTd", "V nastavení firmy nejsou zadané všechny typy dokladů potřebné pro vytvoření závazků.", null, null, null, null, null, null),
                new WSLangSetting("mzdyGeneraceZavTdNemaRadu", "U typu dokladu '%p' není vybrána dokladová řada.", null, null, null, null, null, null),
                new WSLangSetting("mzdyGeneraceZavSmazatPrikazChyba", "Některý ze závazků není možno smazat, protože je obsažen v příkazu k úhradě.", null, null, null, null, null, null),
                new WSLangSetting("mzdyGeneraceZavProgressInfo", "Probíhá generace závazků...", null, null, null, null, null, null),
                new WSLangSetting("mzdyGeneraceZavPraceStredPrekrocenaDoba", "U zaměstnance '%p' překračuje zadání práce pro střediska/zakázky/činnosti fond pracovní doby.", null, null, null, null, null, null),
                new WSLangSetting("mzdyGeneraceZavNeniVypocteno", "Ve zvoleném měsíci není vypočtena mzda následujících osob:", null, null, null, null, null, null),
                new WSLangSetting("mzdyGeneraceIntNastaveniNevyplneneTd", "V nastavení Flexibee není zadán potřebný typ interního dokladu. \n (Nastavení-Moduly-Zaměstnanci-Typy dokladů)", null, null, null, null, null, null),
                new WSLangSetting("mzdyGeneraceZavNeniMzda", "Ve zvoleném měsíci není žádná mzda.", null, null, null, null, null, null),
                new WSLangSetting("nepodariloSeNacistMzdoveSlozky", "Nepodařilo se načíst mzdové složky.", null, null, null, null, null, null),
                new WSLangSetting("nepodariloSeNacistNeukonceneStdPP", "Nepodařilo se načíst neukončení standardní pracovní poměry.", null, null, null, null, null, null),
                new WSLangSetting("mzdovyListSeNepodaril", "Nepodařilo se zpracovat data pro mzdový list.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupNelzeNacistMzdyZDB", "Nepodařilo se načíst mzdy z databáze.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupNelzeNacistOsobyZDB", "Nepodařilo se načíst osoby z databáze.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupNelzeNacistNastOsobDB", "Nepodařilo se načíst historii nastavení osoby.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetZamceno", "Výpočet mezd nelze provést, protože zvolené období je zamčené.", null, null, null, null, null, null),
                new WSLangSetting("mzdyNepritomnostZamceno", "Uložení nepřítomnosti není možné, protože by došlo k ovlivnění mezd v zamčeném období.", null, null, null, null, null, null),
                new WSLangSetting("mzdyNepritomnostNevypocteneMzdy", "Uložení nepřítomnosti není možné, protože v období nepřítomnosti existují nevypočtené mzdy v zamčeném období.", null, null, null, null, null, null),
                new WSLangSetting("mzdyPrekrizeniDatumu", "Datum ukončení nemůže předcházet datu zahájení.", null, null, null, null, null, null),
                new WSLangSetting("mzdyHodinyXNeniDatumDo", "Musí být vyplněn datum ukončení.", null, null, null, null, null, null),
                new WSLangSetting("mzdyUlozVyplatniPaskyNejsouData", "Pro export výplatních pásek nejsou dostupná žádná data.", null, null, null, null, null, null),
                new WSLangSetting("mzdyUlozVyplatniPaskyUspech", "Výplatní pásky byly úspěšně vyexportovány.", null, null, null, null, null, null),
                new WSLangSetting("mzdyUlozVyplatniPaskyChyba", "Výplatní pásky se napodařilo vyexportovat.", null, null, null, null, null, null),
                new WSLangSetting("mzdyUlozVyplatniPaskyProbiha", "Probíhá export výplatních pásek", null, null, null, null, null, null),
                new WSLangSetting("mzdyNepritomnostExistJina", "V zadaném termínu nepřítomnosti se již vyskytuje jiná nepřítomnost.", null, null, null, null, null, null),
                new WSLangSetting("mzdyZamekTestChyba", "Chyba během ověřování zámků mezd.", null, null, null, null, null, null),
                new WSLangSetting("mzdyUlozeniZamceno", "Uložení není možné, protože by došlo k ovlivnění mezd v zamčeném období %p/%p.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupDBChybaOsoba", "Chyba při načítání seznamu osob z databáze.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupDBChybaNeprit", "Chyba při hledání nepřítomnosti.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupZdrPrehledNeniZdrPoj", "Pro osobu %p musíte vyplnit zdravotní pojištovnu.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupVsePovinne", "Musíte vyplnit všechny údaje.", null, null, null, null, null, null),
                new WSLangSetting("mzdyPlatiOdDoNovePlatneOd", "Vytvořit nastavení platné od:", null, null, null, null, null, null),
                new WSLangSetting("mzdyPlatiOdDoNelzeSmazatJedine", "Nelze smazat jediné existující nastavení.", null, null, null, null, null, null),
                new WSLangSetting("mzdyPlatiOdDoOpravduSmazat", "Opravdu chcete smazat aktuální nastavení?", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetNeniKalkulacka", "Pro zvolené období %p není v programu obsažen předpis pro výpočet mezd.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetNemocProplatVarov", "Před výpočtem je vhodné zkontrolovat období proplacení náhrad nemocí.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetNastaveniDetiVarov", "V případě, že zaměstnanec uplatňuje daňové zvýhodnění na děti,\nje potřeba provést nové nastavení, aby odpočet proběhl dle platné legislativy.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetUpozorneniOdmeny", "Výpočet mezd od ledna 2018 bude správně zohledňovat odměny za více měsíců.\n\nOprava bude dostupná v lednové legislativní aktualizaci (ABRA FlexiBee 2018.1), ale již nyní můžete zadávat do mezd odměny s použitím složky \"Mimořádná odměna\" s vyplněnou částkou a počtem měsíců. \nPo lednové aktualizaci se bude započítávat do průměrného výdělku správná poměrná část těchto odměn.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetUpozorneniZapnutiProminutiSPFirma", "Za období <i>červen - srpen 2020</i> je možné, při splnění zákonných podmínek, využít <b>prominutí sociálního pojištění za firmu</b>.\nProminutí je nutné aktivovat ještě před výpočtem mezd zapnutím volby \"%p\" v nastavení jednotlivých pracovních poměrů s platnostní od 1.\u202f6.\u202f2020 (ev. později).\nPřípadně lze zapnout hromadně pro všechny standardní pracovní poměry službou v Personalistice.\n\nPokračovat ve výpočtu mezd?", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetUpozorneniVypnutiProminutiSPFirma", "Za období <i>červen - srpen 2020</i> bylo možné, při splnění zákonných podmínek, využít <b>prominutí sociálního pojištění za firmu</b>.\nProminutí bylo v nastavení pracovních poměrů zapnuté, je třeba jej s platností od 1.\u202f9.\u202f2020 vypnout. Případně lze vypnout hromadně službou v Personalistice.\nPokud byly již vypočteny mzdy za září, je třeba je po vypnutí znovu přepočítat a zkontrolovat.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetNastaveniDruhyPilirVarov", "Vzhledem ke zrušení II. pilíře od 1.1.2016 je nutné u zaměstnaců, kteří byli účastníky II. pilíře, přidat v Personalistice nové nastavení zaměstnance a zrušit II. pilíř (Personalistika - Parametry mzdy - Sociální pojištění - Je účastníkem důchodového spoření).\n\nPokračováním dojde k chybnému výpočtu sociálního pojištění.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetInfoOdmenyPrepocet", "Došlo k aktualizaci mzdových složek, které mají vliv na výpočet PPP.\nPokud jste v minulém roce použili odměny za více měsíců a v aktuálním roce máte vypočtené mzdy, přepočtětě pro správný PPP mzdy.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetLicenceNespocteno", "Z důvodu licenčních omezení nebyli spočteny mzdy pro %p osob.\nLicence dovoluje spočítat mzdu pro maximálně %p osob měsíčně.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetJedneLicenceNespocteno", "Není možné spočítat mzdu z důvodu licenčního omezení na %p spočtených mezd měsíčně.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetProgressInfo", "Probíhá výpočet mezd...", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetDovolenaZaporna", "Po výpočtu mzdy je zbývající dovolená záporná.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetDovoleneZaporne", "U následujících osob vyšla zbývající dovolená záporná:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetPracujeVic", "Zaměstnanec překročil stanovený limit odpracovaných hodin.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetPracujouVic", "Následující osoby překročily stanovený limit odpracovaných hodin:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupDanVypocetPresMax", "Maximální přípustná hodnota pro tento řádek je %p.\nZadaná hodnota byla upravena.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupNevytvariOznameni", "Pro tento typ pracovního poměru se nevytváří oznámení.", null, null, null, null, null, null),
                new WSLangSetting("pracPomPrekryvKoncu", "Datum konec pracovního poměru nesmí být pozdější než datum aktivní do.", null, null, null, null, null, null),
                new WSLangSetting("zrusVypocetMzdy.uzivZmeny", "Chcete zrušit i uživatelské změny?", null, null, null, null, null, null),
                new WSLangSetting("praceStredObdobiMocProcent", "V některém období je rozděleno víc než sto procent fondu pracovní doby.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrepPocZamNeniUvazek", "Je třeba mít pro všechny zaměstnance vyplněnu týdenní pracovní dobu alespoň na jednom z následujících míst:\nPracovní poměr, Skupina osob, Nastavení firmy", null, null, null, null, null, null),
                new WSLangSetting("mzdyNeukoncenaNepritomnost", "Zaměstnanec '%p' má neukončenou nepřítomnost, ale jeho pracovní poměr již skončil.", null, null, null, null, null, null),
                new WSLangSetting("mzdyChybnyPocetMesOdmeny", "Odměnu lze zadat jen za 6 nebo 12 měsíců.", null, null, null, null, null, null),
                new WSLangSetting("mzdyPreSavePlatnostCisNepritZac", "Začátek nepřítomnosti %p je před začátkem platnosti důvodu nepřítomnosti (%p).", null, null, null, null, null, null),
                new WSLangSetting("mzdyPreSavePlatnostCisNepritKonec", "Konec nepřítomnosti %p je po konci platnosti důvodu nepřítomnosti (%p).", null, null, null, null, null, null),

                new WSLangSetting("prominutiSPWizard.zapnoutPro", "Vyberte, od jakého měsíce, si přejete zapnout <b>na standardních PP</b> prominutí SP za firmu.\nPokud dochází ke změně, vznikne k 1. dni zvoleného měsíce nové nastavení PP:", null, null, null, null, null, null),
                new WSLangSetting("prominutiSPWizard.vypnoutPro", "Vyberte, od jakého měsíce, si přejete <b>na všech PP</b> vypnout prominutí SP za firmu.\nPokud dochází ke změně, vznikne k 1. dni zvoleného měsíce nové nastavení PP:", null, null, null, null, null, null),
                new WSLangSetting("prominutiSPWizard.zapnoutProHeader", "Zapnutí prominutí SP za firmu", null, null, null, null, null, null),
                new WSLangSetting("prominutiSPWizard.vypnoutProHeader", "Vypnutí prominutí SP za firmu", null, null, null, null, null, null),
                new WSLangSetting("prominutiSPWizard.infoZapnuto", "Bylo vytvořeno %p nových nastavení pracovních poměrů, %p pracovním poměrům bylo zapnuto prominutí SP za firmu.", null, null, null, null, null, null),
                new WSLangSetting("prominutiSPWizard.infoVypnuto", "Bylo vytvořeno %p nových nastavení pracovních poměrů, %p pracovním poměrům bylo vypnuto prominutí SP za firmu.", null, null, null, null, null, null),

                new WSLangSetting("konrolaMzdovychSlozekUkoncitProcesDotaz", "Opravdu chcete ukončit probíhající kontrolu mzdových složek?", null, null, null, null, null, null),
                new WSLangSetting("konrolaMzdovychSlozekProbiha", "Probíhá kontrola mzdových složek...", null, null, null, null, null, null),
                new WSLangSetting("mzdyKontrolaUvod", "Při kontrole mzdových složek, bylo zjištěno, že v následujících případech není vyplněna pomocná složka rozpadu odměny za více měsíců. Tato složka má vliv na výši PPP v následujícím čtvrtletí.\n\nOsobní číslo: měsíce, ve kterých složka není\n", null, null, null, null, null, null),
                new WSLangSetting("mzdyKontrolaKonec", "Přejete si složky do výše uvedených měsíců doplnit?\nDoplnění složky má vliv na výpočet pracovně právního průměru. Po přepočtu mezd v následujících období může dojít ke změně částek mzdy, kde byl pracovně právní průměr použit.", null, null, null, null, null, null),
                new WSLangSetting("mzdyKontrolaChyba", "Kontrola mzdových složek se nezdařila.", null, null, null, null, null, null),
                new WSLangSetting("mzdyKontrolaNicNenalezeno", "Při kontrole mzdových složek nebyly nalezeny žádné mzdové složky, které je třeba opravit.", null, null, null, null, null, null),
                new WSLangSetting("mzdyKontrolaOpraveno", "Mzdové složky byly doplněny.", null, null, null, null, null, null),
        };

        // Returns the message array in source order, including both grouped families.
        return LANG_SETTINGS;
    }

    /**
     * Label entries, like messages and dialogs, fill only the key and the second argument. Some
     * texts wrap the whole string in <html>…</html> and mark breaks with <br> or <br/> instead of
     * \n, and the closing tag is part of the string. jmhzPodaniZ and jmhzPodaniId are short
     * fragments with one %p each rather than whole sentences. Several labels end in a colon,
     * stored as part of the text, so a translation changes the colon along with the words.
     */
    @Override
    public WSLangSetting[] getLabels() {
        // The largest of the five tables, built per call like the others. The filter keys come in
        // near-identical pairs: filterTypPracPomMzdyNeomezen and filterTypPracPomNeomezen carry
        // the same text but are distinct keys, so each is looked up and edited on its own. The
        // 200-character limit in the message keyed mzdyVystupHzupnDuvodNenavradDoPraceMaxDelka,
        // and the 6 or 12 months in mzdyChybnyPocetMesOdmeny, are plain wording that this class
        // neither checks nor enforces. The same holds for the menu path written out in the
        // mzdyVystupNeniAdrSocPoj2 and mzdyVystupNeniVsSocPoj messages.
        final WSLangSetting[] LANG_SETTINGS = {
                new WSLangSetting("osobaOstatniPN", "Ostatní", null, null, null, null, null, null),
                new WSLangSetting("osobaNezaopParPN", "Nezaopatřený partner", null, null, null, null, null, null),
                new WSLangSetting("osobaAdresaPN", "Adresa", null, null, null, null, null, null),
                new WSLangSetting("osobaMzdyPN", "Parametry mzdy", null, null, null, null, null, null),
                new WSLangSetting("osobaStitkyPN", "Štítky a poznámka", null, null, null, null, null, null),
                new WSLangSetting("osobaAdrTrvalaPN", "Trvalá", null, null, null, null, null, null),
                new WSLangSetting("osobaAdrKonPN", "Kontaktní", null, null, null, null, null, null),
                new WSLangSetting("osobaAdrKonTuzPN", "Pobyt v tuzemsku (trvalý je mimo)", null, null, null, null, null, null),
                new WSLangSetting("osobaMzdZaklPN", "Základní údaje", null, null, null, null, null, null),
                new WSLangSetting("osobaMzdSlevyDanPN", "Slevy na dani", null, null, null, null, null, null),
                new WSLangSetting("osobaMzdZdrPojPN", "Zdravotní pojištění", null, null, null, null, null, null),
                new WSLangSetting("osobaMzdCiziPojPN", "Cizí pojištění", null, null, null, null, null, null),
                new WSLangSetting("osobaNastaveni", "Nastavení osoby:", null, null, null, null, null, null),
                new WSLangSetting("pracPomPocatekPN", "Počátek", null, null, null, null, null, null),
                new WSLangSetting("pracPomUctovaniPN", "Účtování", null, null, null, null, null, null),
                new WSLangSetting("pracPomUvazekPN", "Úvazek", null, null, null, null, null, null),
                new WSLangSetting("pracPomKonecPN", "Ukončení", null, null, null, null, null, null),
                new WSLangSetting("pracPomNastaveni", "Nastavení pracovního poměru:", null, null, null, null, null, null),
                new WSLangSetting("pracPomDniUvazku", "Pracovní dny", null, null, null, null, null, null),
                new WSLangSetting("pracPomVykPozicePN", "Vykonávaná pozice", null, null, null, null, null, null),
                new WSLangSetting("pracPomTypyDokladuPN", "Typy dokladů", null, null, null, null, null, null),
                new WSLangSetting("pracPomZapoctovyListPN", "Zápočtový list", null, null, null, null, null, null),
                new WSLangSetting("pracPomCsszPN", "ČSSZ", null, null, null, null, null, null),
                new WSLangSetting("vytvorOsobaPopis", "Došlo ke změně údajů osoby. Chcete upravit existující záznam osoby, nebo vytvořit nový záznam platný od zvoleného data?", null, null, null, null, null, null),
                new WSLangSetting("vytvorOsobaVolba1", "Opravit existující záznam osoby", null, null, null, null, null, null),
                new WSLangSetting("vytvorOsobaVolba2", "Založit nový záznam platný od", null, null, null, null, null, null),
                new WSLangSetting("vytvorOsobaVolba1Desc", "Zvolte, pokud si přejete upravit aktuální údaje existující osoby. Úprava bude platná od současného data platnosti záznamu.", null, null, null, null, null, null),
                new WSLangSetting("vytvorOsobaVolba2Desc", "Zvolte, pokud si přejete vytvořit nový záznam osoby. Nový záznam bude platný od vybraného data a starý záznam tím ukončí svou platnost.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrijmyZamNadpis", "Doložení příjmů zaměstnance", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrijmyZamPopis", "Vyberte zaměstnance, období a soubor výzvy k doložení příjmů.", null, null, null, null, null, null),
                new WSLangSetting("uuidVyzvy", "UUID výzvy:", null, null, null, null, null, null),
                new WSLangSetting("cisloJednaci", "Číslo jednací:", null, null, null, null, null, null),
                new WSLangSetting("ikMPSV", "IK MPSV:", null, null, null, null, null, null),
                new WSLangSetting("zamec", "Zaměstnanec:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupSouborIn", "Soubor výzvy:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupZahranicniHzupn", "Neschopnost vystavena v zahraničí:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.zdrPojHromadnePrihlaskaCB", "Přihlášky zaměstnanců", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.zdrPojHromadneOdhlaskaCB", "Odhlášky zaměstnanců", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.format", "Formát:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.FormatPdf", "PDF", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.FormatXml", "XML", null, null, null, null, null, null),
                new WSLangSetting("verze", "Verze:", null, null, null, null, null, null),
                new WSLangSetting("mzdyNazevDilcichXml", "Název dílčích XML:", null, null, null, null, null, null),
                new WSLangSetting("jmhzPodaniZ", "ze dne %p", null, null, null, null, null, null),
                new WSLangSetting("jmhzPodaniId", "(ID %p)", null, null, null, null, null, null),
                new WSLangSetting("jmhzPracPomKPodani", "Pracovní poměry k podání", null, null, null, null, null, null),
                new WSLangSetting("jmhzPracPomRadne", "Pracovní poměry v řádném podání", null, null, null, null, null, null),
                new WSLangSetting("jmhzPracPomOpravne", "Pracovní poměry k opravě", null, null, null, null, null, null),
                new WSLangSetting("jmhzPracPomKeStorno", "Pracovní poměry ke stornu", null, null, null, null, null, null),
                new WSLangSetting("jmhzKPodaniRadneDesc", "Vyberte pracovní poměry, které budou zahrnuty do řádného měsíčního hlášení.", null, null, null, null, null, null),
                new WSLangSetting("jmhzKPodaniOpravnyDesc", "Vyberte pracovní poměry, které budou zahrnuty do opravného měsíčního hlášení.", null, null, null, null, null, null),
                new WSLangSetting("jmhzRadnePodaniDesc", "Pracovní poměry již zahrnuté v řádném hlášení za měsíc.", null, null, null, null, null, null),
                new WSLangSetting("jmhzKOpraveDesc", "Vyberte pracovní poměry, jejichž hlášení se má opravit.", null, null, null, null, null, null),
                new WSLangSetting("jmhzKeStornoDesc", "Vyberte pracovní poměry, jejichž hlášení se má stornovat.", null, null, null, null, null, null),
                new WSLangSetting("zmenaCiselnikuSlozky.popis", "<html>Vyberte složku z číselníku mzdových složek, která bude u vybraných zaměstnanců nahrazena za novou.<br/>Nahrazení se provede bez ohledu na to, jestli je složka ve výpočtených mzdách, v uzavřeném období.<br/>Pokud omezíte období, budou měněny složky jen ve zvoleném období.</html>", null, null, null, null, null, null),
                new WSLangSetting("zmenaCiselnikuSlozky.puvodniSlozka", "Původní složka:", null, null, null, null, null, null),
                new WSLangSetting("zmenaCiselnikuSlozky.novaSlozka", "Nová složka:", null, null, null, null, null, null),
                new WSLangSetting("zmenaCiselnikuSlozky.zamceneObdobiInfo", "Ve zvoleném období existují zamčené mzdy. Které složky si přejete změnit?", null, null, null, null, null, null),
                new WSLangSetting("cisMzdSlozViditelnost", "Viditelnost polí na mzdové složce", null, null, null, null, null, null),
                new WSLangSetting("filterSkupOsobNeomezena", "Skupina osob neomezena", null, null, null, null, null, null),
                new WSLangSetting("filterOsobaMzdyNeomezena", "Osoba neomezena", null, null, null, null, null, null),
                new WSLangSetting("filterRokMzdyNeomezen", "Rok neomezen", null, null, null, null, null, null),
                new WSLangSetting("filterTypPracPomMzdyNeomezen", "Typ pracovního poměru neomezen", null, null, null, null, null, null),
                new WSLangSetting("filterDuvodNepritomnostiMzdyNeomezen", "Důvod nepřítomnosti neomezen", null, null, null, null, null, null),
                new WSLangSetting("filterMesicMzdyNeomezen", "Měsíc neomezen", null, null, null, null, null, null),
                new WSLangSetting("filterSkupSlozkyNeomezena", "Skupina složky neomezena", null, null, null, null, null, null),
                new WSLangSetting("filterSlozkaMzdyNeomezena", "Složka neomezena", null, null, null, null, null, null),
                new WSLangSetting("filterTypPracPomNeomezen", "Typ pracovního poměru neomezen", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.zdrPojHromadneOznNadpis", "Hromadné oznámení pro zdravotní pojišťovny", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.zdrPojHromadneOznPopis", "Vyberte měsíc a rok ohlašovaných změn a cílový soubor.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.zdrPojHromadneOznPopis2", "Zvolte osoby pro předvyplnění do formuláře zdravotní pojišťovny.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.zdrPojPrehledOPlatbeNadpis", "Přehled o platbě pojistného", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.zdrPojPrehledOPlatbePopis", "<html>Vyberte měsíc a rok pro formulář měsíční hlášení<br>o platbě pojistného na zdravotní pojištění zaměstnavatele.</html>", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.finUrPotOZdanPrijmechNadpis", "Potvrzení o zdanitelných příjmech", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.finUrPotOZdanPrijmechPopis", "Vyberte rok a osobu, pro kterou chcete generovat formulář.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.prehledPojNadpis", "Přehled o výši pojistného", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.prehledPojPopis", "Vyberte měsíc a rok přehledu. Můžete si také zvolit výstupní formát.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.pojDuchHlaseniNadpis", "Hlášení k záloze na pojistné na důchodové spoření", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.pojDuchHlaseniPopis", "Vyberte měsíc, rok a zvolte typ hlášení.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.pojDuchVyuctovaniNadpis", "Vyúčtování pojistného na důchodové spoření", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.pojDuchVyuctovaniPopis", "Vyberte rok a zvolte typ vyúčtování.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupOsoba", "Osoba:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPracPomer", "Pracovní poměr:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupNepritomnost", "Nepřítomnost:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupRok", "Rok:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupCtvrtleti", "Čtvrtletí:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupMesic", "Měsíc:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupMesicOd", "Měsíc od:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupMesicDo", "Měsíc do:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupSouborOut", "Cílový soubor:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupZalohovaDan", "Zálohová daň", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPodklVyucDane", "Podklady pro vyúčtování daně z příjmu ze závislé činnosti", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupSrazkovaDan", "Srážková daň", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.prehledMzdSlozNadpis", "Tvorba dotazu pro mzdové složky", null, null, null, null, null, null),
                new WSLangSetting("mzdyVyst.prehledMzdSlozPopis", "Zadejte vlastnosti zobrazených mzdových složek.", null, null, null, null, null, null),
                new WSLangSetting("prehledMzdSlozObdobi", "Období:", null, null, null, null, null, null),
                new WSLangSetting("prehledMzdSlozStredisko", "Středisko:", null, null, null, null, null, null),
                new WSLangSetting("prehledMzdSlozSkupSlozek", "Skupina složek:", null, null, null, null, null, null),
                new WSLangSetting("prehledMzdSlozCelyRok", "Celý rok", null, null, null, null, null, null),
                new WSLangSetting("prehledMzdSlozKvartal", "kvartál", null, null, null, null, null, null),
                new WSLangSetting("prehledMzdSlozPololeti", "pololetí", null, null, null, null, null, null),
                new WSLangSetting("mzdyVypocetMesic", "Vyberte měsíc pro výpočet mzdy:", null, null, null, null, null, null),
                new WSLangSetting("mzdyGeneraceZavMesic", "Vyberte měsíc pro generaci závazků:", null, null, null, null, null, null),
                new WSLangSetting("mzdoveListy.vitejte", "Vítejte v průvodci tvorby mzdových listů", null, null, null, null, null, null),
                new WSLangSetting("mzdoveListy.info1", "Můžete specifikovat parametry tvorby mzdových listů.", null, null, null, null, null, null),
                new WSLangSetting("mzdoveListy.info2", "Zobrazí se jen ty údaje, které vyhovují všem zadaným kritériím.", null, null, null, null, null, null),
                new WSLangSetting("mzdoveListy.obdobi", "Rok:", null, null, null, null, null, null),
                new WSLangSetting("mzdoveListy.skupOsob", "Skupina osob:", null, null, null, null, null, null),
                new WSLangSetting("mzdoveListy.osoba", "Osoba:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVycetPlatidelMesic", "Vyberte měsíc pro výčet platidel:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVycetPlatidelPole", "Zdrojové pole částky pro výčet platidel:", null, null, null, null, null, null),
                new WSLangSetting("dPravDefSkupOsob", "Seznam skupin osob", null, null, null, null, null, null),
                new WSLangSetting("vsichniZamestnanci", "Všichni zaměstnanci", null, null, null, null, null, null),
                new WSLangSetting("vsechnySkupinyMzdSlozek", "Všechny skupiny", null, null, null, null, null, null),
                new WSLangSetting("mzdyPlatiOdDoNeomezeno", "Neomezeno", null, null, null, null, null, null),
                new WSLangSetting("mzdyIspvInfo", "Vyberte rok, čtvrtletí a cílový soubor pro vytvoření výstupu ISPV.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilZadPopis", "<html>Vyberte měsíc a rok předcházející měsíci, ve kterém vznikla sociální událost.<br/>Dále uveďte upřesňující parametry typu žádosti.</html>", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilZadNemTyp", "Typ žádosti:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilZadNemTypNem", "Nemocenské", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilZadNemTypOset", "Ošetřovné", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilZadNemTypPenPom", "Peněžitá pomoc v mateřství", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilZadNemTypVyrov", "Vyrovnávací příspěvek v těhotenství a mateřství", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilZadNemTypOtcovska", "Otcovská dovolená", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilZadNemTypDlouhOsetrovne", "Dlouhodobé ošetřovné", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPrilZadNemCislo", "Číslo potvrzení:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupHzupnPopis", "Zadejte údaje potřebné pro Hlášení zaměstnavatele o ukončení pracovní neschopnosti.", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupOpravnePodaniHzupn", "Opravné podání:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupDatumVystaveniHzupn", "Datum vystavení:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupNavratDoPraceHzupn", "Návrat do práce:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPoslDenPnHzupn", "Poslední den pracovní neschopnosti", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupDuvodNenavratDoPraceHzupn", "Zaměstnanec nezačal vykonávat zaměstnání z důvodu:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupDatumNavratDoPraceHzupn", "Datum návratu do práce:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPocetOdpracHodPoslDenHzupn", "Odprac. posl. den PN [hod]:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupPracDobaHodPoslDenHzupn", "Délka směny posl. den PN [hod]:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupHzupnCislo", "Číslo rozhodnutí o DPN:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupEldpTyp", "Typ ELDP:", null, null, null, null, null, null),
                new WSLangSetting("mzdyVystupOpravaEldp", "Oprava ELDP ze dne:", null, null, null, null, null, null),
        };

        // Returns the label array, the last of the five tables this initializer supplies.
        return LANG_SETTINGS;
    }

}
