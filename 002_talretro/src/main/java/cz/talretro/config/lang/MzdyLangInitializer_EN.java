/*
 * Supplies the English display texts for a payroll user interface as fixed tables of WSLangSetting
 * records, one table per kind of interface element: actions, buttons, dialogs, messages and
 * labels. The constructor passes a dotted name and the language code en to
 * WSAbstractLangInitializer. Each overridden getter then builds and returns its own array from
 * literals. Most records pair an identifier key with a visible English text, and some action
 * records add a sentence of description and an image path. The getters share no state and read no
 * input, so they can be called in any order and any number of times with the same result.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Declares no fields, so an instance carries nothing beyond what the superclass constructor
 * stores. All text lives inside the five getter bodies. To add or change a text, edit the
 * WSLangSetting constructor call in the getter that matches the kind of element. Keep the
 * eight-argument shape: the key first, the visible text second, and the remaining positions as the
 * neighbouring entries use them. In this class the last three arguments are null in every entry,
 * in all five getters.
 */
public class MzdyLangInitializer_EN extends WSAbstractLangInitializer {

    /**
     * Takes no arguments, so every instance of this class is configured identically and differs
     * only by object identity.
     */
    public MzdyLangInitializer_EN() {
        // Passes two fixed literals: the dotted name lang.mzdy and the two-letter code en. Their
        // meaning is defined by WSAbstractLangInitializer, so changing either string changes how
        // the superclass identifies this set of texts, not the texts themselves.
        super("lang.mzdy", "en");
    }

    /**
     * Returns the texts for actions, the commands a user can trigger. This is the only getter in
     * the class that fills the fifth argument, with a path under win/ ending in .png. Some entries
     * also fill the fourth argument with a sentence describing what the action does. Entries with
     * null in those positions carry only a key and a short caption. When adding an action, copy
     * the argument layout of a similar existing entry so the image and description end up in the
     * same positions.
     */
    @Override
    public WSLangSetting[] getActions() {
        // The array is a local variable named in constant style, but the initializer runs on every
        // call. Each call therefore creates a new array and new WSLangSetting objects, and a
        // caller that reorders or overwrites slots in one result does not affect the next call.
        // The trailing comma after the last element is legal in a Java array initializer, so
        // entries can be appended or moved without touching the separators. Blank lines inside the
        // braces only group entries visually and add no elements.
        WSLangSetting[] LANG_SETTINGS = {
            new WSLangSetting("vypoctiMzdy", "Calculate wages", null, "This will calculate wages for selected month", "win/computation.png", null, null, null),
            new WSLangSetting("generujZavazky", "Generate wage liabilities", null, "This will generate wage liabilities for selected month", "win/generate.png", null, null, null),
            new WSLangSetting("tiskVycetPlatidel", "Currency note specification wage statement", null, "This will print Currency note wage statement for employee for cash payment.", "win/platidlo.png", null, null, null),
            new WSLangSetting("tiskExportVyplatnichPasek", "Payroll export", null, "Exports pay slips to a defined directory", "win/pdf.png", null, null, null),
            new WSLangSetting("rekapitulaceSlozek", "Items summary", null, "", "win/generate.png", null, null, null),
            new WSLangSetting("aktualizaceNepritomnosti", "Update absences", null, null, "win/aktualizuj-nepritomnost.png", null, null, null),
            new WSLangSetting("prepoctiMzdu", "Recalculate wages", null, null, "win/prepocti-mzdu.png", null, null, null),
            new WSLangSetting("zrusVypocetMzdy", "Cancel wage calculation", null, null, "win/erase.png", null, null, null),
            new WSLangSetting("importOsobaJmhzXls", "Import persons from XLS (JMHZ)", null, null, null, null, null, null),
            new WSLangSetting("importPracPomJmhzXls", "Import employments from XLS (JMHZ)", null, null, null, null, null, null),
            new WSLangSetting("importPracPomJmhzCsszXls", "Import employments from CSSZ XLS (JMHZ)", null, null, null, null, null, null),
            new WSLangSetting("exportOsobaJmhzXls", "Export persons to XLS (JMHZ)", null, null, null, null, null, null),
            new WSLangSetting("exportPracPomJmhzXls", "Export employments to XLS (JMHZ)", null, null, null, null, null, null),
            new WSLangSetting("importXmlNeschopenka", "Import sick note from XML", null, null, null, null, null, null),
            new WSLangSetting("importXlsOznameniZamestnavateli", "Import employer notices from XLS", null, null, null, null, null, null),
            new WSLangSetting("exportXlsOznameniZamestnavateli", "Export employer notices to XLS", null, null, null, null, null, null),
            new WSLangSetting("mailNepritomnost", "Send by e-mail", null, null, null, null, null, null),
            new WSLangSetting("zmenaCisMzdSlozAction", "Change of wage item code list", null, null, null, null, null, null),
            
            new WSLangSetting("zapnoutProminutiSPFirma", "###Zapnout prominutí SP za firmu", null, null, null, null, null, null),
            new WSLangSetting("vypnoutProminutiSPFirma", "###Vypnout prominutí SP za firmu", null, null, null, null, null, null),
        };
        // Returns the array just built, which is never null or empty. Its element order is exactly
        // the source order of the initializer above.
        return LANG_SETTINGS;
    }

    /**
     * Returns the texts for buttons and similar choice controls. Several different keys carry the
     * same visible text, for example Select, Cancellation and End. Each is a separate record, so
     * editing one key's text leaves the others unchanged. Keys here include dotted forms such as
     * jmhz.radne and regzecAkce.A1, which are ordinary strings to this class; the dot has no
     * special handling in this code. Two entries, mzdyVystupPrihlaskaCH and mzdyVystupOdhlaskaCH,
     * leave the second argument null and put their text in the fourth position instead. Any code
     * reading these two must look there rather than at the caption.
     */
    @Override
    public WSLangSetting[] getButtons() {
        // Built the same way as in getActions, as a fresh array on each call. In this getter every
        // entry leaves the fifth argument null, so none of these records names an image. Apart
        // from the two entries with text in the fourth position, each record supplies only its key
        // and caption, with nulls everywhere else.
        WSLangSetting[] LANG_SETTINGS = {
            new WSLangSetting("mzdyVystupSouborOutVyberOk", "Select", null, null, null, null, null, null),
            new WSLangSetting("mzdyOsobaDetiOdpocVyber", "Select", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupVytvoritAOtevritPdf", "Create and open PDF", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupVytvoritTisk", "###Vytisknout", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupVytvoritTiskZalDan", "###Vytisknout podklady pro zálohou daň", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupVytvoritTiskSrazDan", "###Vytisknout podklady pro srážkovou daň", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupUlozitDoXml", "Save in XML format (data for electronic communication with CSSZ)", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupUlozitDoXmlZalDan", "###Zálohová daň - export do formátu XML", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupUlozitDoXmlSrazDan", "###Srážková daň - export do formátu XML", null, null, null, null, null, null),     
            new WSLangSetting("prehledMzdSlozSumStredisek", "Summation of cost centres", null, null, null, null, null, null),
            new WSLangSetting("mzdyPlatiOdDoAdd", "Add settings", null, null, null, null, null, null),
            new WSLangSetting("mzdyPlatiOdDoDelete", "Delete settings", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupZamknoutPdf", "Disable modifications", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPotOZdanPrijmechZal", "Confirmation of advance tax", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPotOZdanPrijmechSraz", "Confirmation of the withholding tax", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupCsszOznameniAuto", "Automatically determine whether the starting or termination is involved", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupCsszOznameniNastup", "Notification of employment start", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupCsszOznameniKonec", "Notification of employment termination", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupRadneHlaseni", "Regular reporting", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupOpravneHlaseni", "Corrective reporting", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupNasledneHlaseni", "Subsequent reporting", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupRadneVyuc", "Regular settlement", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupOpravneVyuc", "Corrective settlement", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupDodatecneVyuc", "Additional settlement", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupDodatecneOpravneVyuc", "Additional corrective settlement", null, null, null, null, null, null),
            new WSLangSetting("jmhz.radne", "Regular", null, null, null, null, null, null),
            new WSLangSetting("jmhz.opravne", "Corrective", null, null, null, null, null, null),
            new WSLangSetting("jmhz.storno", "Cancellation", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupOtevritVProhlizeci", "Open in browser", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupUlozitDoZip", "Save as ZIP", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrijmyZamXml", "Save as XML", null, null, null, null, null, null),
            new WSLangSetting("regzecDoregistrace", "Additional registration", null, null, null, null, null, null),
            new WSLangSetting("regzecAkce.A1", "A1 - Employee registration", null, null, null, null, null, null),
            new WSLangSetting("regzecAkce.A2", "A2 - Employee deregistration", null, null, null, null, null, null),
            new WSLangSetting("regzecAkce.A3", "A3 - Change of data", null, null, null, null, null, null),
            new WSLangSetting("regzecAkce.A4", "A4 - Correction", null, null, null, null, null, null),
            new WSLangSetting("regzecAkce.A8", "A8 - Cancellation", null, null, null, null, null, null),
            new WSLangSetting("regzecAkce.P1", "P1 - Preliminary registration (PREZEC)", null, null, null, null, null, null),
            new WSLangSetting("regzecAkce.P2", "P2 - Cancellation of the preliminary registration (PREZEC)", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupCsszOzuspojUplatneni", "Claim", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupCsszOzuspojSkonceni", "End", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupCsszOzuspojStorno", "Cancellation", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupCsszVpdppVykazPrijmu", "Income statement", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupCsszVpdppNastup", "Start", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupCsszVpdppSkonceni", "End", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupCsszVpdppOprava", "Correction", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupCsszVpdppStorno", "Cancellation", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrihlaskaCH", null, null, "Include employee registrations", null, null, null, null),
            new WSLangSetting("mzdyVystupOdhlaskaCH", null, null, "Include employee deregistrations", null, null, null, null),
            new WSLangSetting("zmenaCisSlozZamcene", "change the items in the locked period too", null, null, null, null, null, null),
            new WSLangSetting("zmenaCisSlozBezZamceneho", "do not change the items in the locked period", null, null, null, null, null, null),
        };
        // Returns the freshly built button array in source order. Entries sharing a caption are
        // still distinct elements, so the array length equals the number of constructor calls
        // above, duplicates of text included.
        return LANG_SETTINGS;
    }

    /**
     * Returns the texts used as titles of dialogs and wizard windows. Every entry fills only the
     * key and the title string; the other six arguments are null throughout this getter. One key,
     * zmenaCiselnikuSlozky.title, uses a dotted suffix, while its related body text sits under
     * zmenaCiselnikuSlozky.popis in getLabels. Related texts are therefore spread across getters
     * by element kind rather than kept together. Renaming a key here does not rename its
     * companions elsewhere.
     */
    @Override
    public WSLangSetting[] getDialogs() {
        // A new array per call, as in the other getters. Titles here are short phrases without
        // markers or escape sequences, so they are plain text exactly as written.
        WSLangSetting[] LANG_SETTINGS = {
            new WSLangSetting("mzdyVystupSouborOutVyber", "Select file to save", null, null, null, null, null, null),
            new WSLangSetting("mzdyVypocetVyberMesice", "Select month(s) for calculation of wages", null, null, null, null, null, null),
            new WSLangSetting("mzdyGeneraceZavVyberMesice", "Select month(s) for generation of wage obligations", null, null, null, null, null, null),
            new WSLangSetting("mzdyOsobaDetiOdpoc", "Children selection for deduction", null, null, null, null, null, null),
            new WSLangSetting("zdrPojGenerovaniTitle", "Health insurance overview", null, null, null, null, null, null),
            new WSLangSetting("zdrPojHromadneOzn", "Health insurance fund statement - multiple", null, null, null, null, null, null),
            new WSLangSetting("potOZdanPrijmechTitle", "Confirmation of taxable wages", null, null, null, null, null, null),
            new WSLangSetting("mzdyVycetPlatidelVyberMesice", "Select parameters for bank wage statement printout", null, null, null, null, null, null),
            new WSLangSetting("prehledMzdSlozek", "Overview of wages", null, null, null, null, null, null),
            new WSLangSetting("prilohaZadostiForm", "Application supplement", null, null, null, null, null, null),
            new WSLangSetting("hzupnForm", "Report of the employer on termination of incapacity for work", null, null, null, null, null, null),
            new WSLangSetting("vytvorOsobaNadpis", "Person settings creation/update", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupSouborInVyber", "Select request file", null, null, null, null, null, null),
            new WSLangSetting("zmenaCiselnikuSlozky.title", "Change of wage item code list", null, null, null, null, null, null),
        };
        // Returns the dialog title array in the order written above; the array is never null or
        // empty.
        return LANG_SETTINGS;
    }

    /**
     * Returns the texts for error, warning, confirmation and progress messages. Many texts contain
     * %p markers, and this class never replaces them. Whatever fills them depends on how many
     * markers a text has and where they sit, so a translation edit should keep the markers intact.
     * For example, mzdyVypocetLicenceNespocteno has two markers. If they are replaced in order by
     * 3 and 10, it reads that wages for 3 of people were not calculated, then, on a new line, that
     * the licence permits calculation for maximum 10 persons monthly. Some texts end in a
     * question, and their wording expects a yes or no answer.
     */
    @Override
    public WSLangSetting[] getMessages() {
        // Each Java escape inside these literals becomes a single character in the stored string.
        // For example, \n becomes one newline, so mzdyGeneraceZavJizExistuji shows its question on
        // a second line. In pracPomPrekryvKoncu, \" becomes a plain double quote around active to.
        // Texts that wrap a marker in single quotes, such as '%p', keep those quotes as literal
        // characters around whatever value ends up there. Blank lines between groups only separate
        // related messages visually: liability generation, database reading errors, locks, pay
        // slip export, validity settings and calculation warnings.
        WSLangSetting[] LANG_SETTINGS = {
            new WSLangSetting("osobaDuplicitniOsbCis", "Select another employee number - No. '%p' has already been used.", null, null, null, null, null, null),
            new WSLangSetting("osobaZdravPojPovinne", "Employee health insurance is obligatory.", null, null, null, null, null, null),
            new WSLangSetting("osobaZdravPojNevyplneno", "Employee's health insurance information has not been provided. Continue?", null, null, null, null, null, null),
            new WSLangSetting("osobaZpusPlatbyPovinne", "Employee payment method is obligatory.", null, null, null, null, null, null),
            new WSLangSetting("osobaRodCisPovinne", "Employee birth identification number is obligatory.", null, null, null, null, null, null),
            new WSLangSetting("osobaStaleMzdoveSlozkyPrazdne", "Permanent wage information components are missing.", null, null, null, null, null, null),
            new WSLangSetting("osobaSlevyNaDaniPrazdne", "Tax deductions information is missing.", null, null, null, null, null, null),
            new WSLangSetting("osobaDiteViceOdpoctu", "Child '%p' is selected in more places for tax deduction.", null, null, null, null, null, null),
            new WSLangSetting("pracPomAktivniOdPovinne", "Labour engagement field 'Active from' is missing.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPracPomKonecPomeru", "Labour engagement field 'End ratio' is missing.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupChybaNacitaniDuchodu", "Error occurred while loading pension information from database.", null, null, null, null, null, null),
            new WSLangSetting("pracPomUvazHodDnuZacPracDobyPovinne", "Labor engagement hours daily, days weekly and work start missing.", null, null, null, null, null, null),
            new WSLangSetting("pracPomInitSlozkyPrazdne", "Initialization files information is missing.", null, null, null, null, null, null),
            new WSLangSetting("pracPomNepravNulujSmeny", "Work shifts used to be regular and now isn't. Do you wish reset work shifts to regular?", null, null, null, null, null, null),
            new WSLangSetting("pracPomZkraceniPomeru", "Warning! Shortening the duration of the labour engagement does not delete already-generated accounting transactions.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupNeniAdrSocPoj2", "Bank connection for social insurance were not entered. To add bank connection you have to edit OSSZ files \\in the Settings -> Modules -> Employees -> Insurance -> Address and bank connection.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupNeniVsSocPoj", "No variable symbol is entered for the bank account information for social insurance. Adjust the bank account information by editing the District Social Security Administration record /nspecified in Settings -> Modules -> Employees -> Insurance -> Address and bank account information.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupSouborChyba", "Error during file saving.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupSouborPovinny", "Please enter path to destination file.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupOsobaPovinna", "Please enter person.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPracPomPovinny", "Employment is mandatory.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupNepritomnostPovinna", "Absence is mandatory.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupHzupnDatNavratPovinny", "If it is a return to work, the return date must be completed.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupHzupnDuvodNenavradDoPracePovinny", "If it is not a return to work, it must be completed why the employee did not start work.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupHzupnDuvodNenavradDoPraceMaxDelka", "The reason why the employee did not start work can be up to 200 characters long.", null, null, null, null, null, null),
            new WSLangSetting("hzupnPracDobaHodPoslDenToolTip", "Length of shift last day of incapacity for work. Can be changed on the Employees tab.", null, null, null, null, null, null),
            new WSLangSetting("hzupnZadnaNepritomnost", "No absence was found.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupHzupnPovinnyDatVyst", "Reporting date is mandatory.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupHzupnNenalezenaZadnaNepritomnost", "In the current accounting period, no absence is entered for the selected employment relationship of the selected employee.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupOpravaEldpDatumPovinne", "You must enter the date of the ELDP (Entry Sheet of Pension Insurance) that you are amending.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupNevybranyOsoby", "Please enter at least one person.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupNahrProcZaPoj", "Use the '%' symbol in the file-path to replace date and code of corresponding health insurance fund.", null, null, null, null, null, null),                     
            new WSLangSetting("mzdyVystupNarokNaBonus", "Verify whether there is entitlement to payout of bonuses. The minimum income necessary for application of bonuses was not achieved.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupExportUspech", "Overview was exported successfully.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilohaNeniZpusobPlatby", "No payment method specified for employee %p.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilohaNeniCUctu", "No account number specified for employee %p.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilohaNeniUcet", "No bank account specified for employee %p.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilohaNeniKodBanky", "Bank code is not specified for employee account %p.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilohaNeniIban", "IBAN is not specified for employee's foreign account %p.", null, null, null, null, null, null), 
            new WSLangSetting("mzdyVystupPrilohaNeniStat", "State is not specified for employee's %p foreign account.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilohaNeniAdresaObec", "The payroll address municipality is not specified for employee address %p.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilohaNeniAdresaUlice", "Payroll Address Street is not specified for Employee Address %p.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilohaNeniAdresaPsc", "Employee's %p address does not have a paycode address.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilohaChybaZpusobPlatby", "Unknown form of payment for %p.", null, null, null, null, null, null),
            
            new WSLangSetting("mzdyGeneraceZavJizExistuji", "Liability or internal transactions already exist for the selected period.\nDo you want to delete them?", null, null, null, null, null, null),
            new WSLangSetting("mzdyGeneraceZavZamceno", "Generation of liabilities cannot be executed because selected period is locked.", null, null, null, null, null, null),
            new WSLangSetting("mzdyGeneraceZavOsobaNemaPojistovnu", "Health insurance fund information is missing for person %.", null, null, null, null, null, null),
            new WSLangSetting("mzdyGeneraceZavOsobaNemaStredisko", "Centre is missing for person %.", null, null, null, null, null, null),
            new WSLangSetting("mzdyGeneraceZavNastaveniNevyplneneTd", "One or more document types required for generation of liability transactions are missing in company settings.", null, null, null, null, null, null),
            new WSLangSetting("mzdyGeneraceZavTdNemaRadu", "Document row has not been selected for document type '%p'.", null, null, null, null, null, null),
            new WSLangSetting("mzdyGeneraceZavSmazatPrikazChyba", "Liability(ies) cannot be deleted because it' is already linked to a payment instruction.", null, null, null, null, null, null),
            new WSLangSetting("mzdyGeneraceZavProgressInfo", "Generating liability transactions ...", null, null, null, null, null, null),
            new WSLangSetting("mzdyGeneraceZavPraceStredPrekrocenaDoba", "Cost centre/project/activity of working time fund exceeded for employee '%p'.", null, null, null, null, null, null),
            new WSLangSetting("mzdyGeneraceZavNeniVypocteno","In the selected month, the wages have not been calculated for the following persons:", null, null, null, null, null, null),
            new WSLangSetting("mzdyGeneraceIntNastaveniNevyplneneTd", "Required internal document type not found for some labour engagements. \nSearch order:Labour engagement, Group of persons, Settings", null, null, null, null, null, null),            
            new WSLangSetting("mzdyGeneraceZavNeniMzda", "No wage information in selected wage period.", null, null, null, null, null, null),
            
            new WSLangSetting("nepodariloSeNacistMzdoveSlozky", "Error during reading of wage components.", null, null, null, null, null, null),
            new WSLangSetting("nepodariloSeNacistNeukonceneStdPP", "###Nepodařilo se načíst neukončení standardní pracovní poměry.", null, null, null, null, null, null),
            new WSLangSetting("mzdovyListSeNepodaril", "Error during processing of earning records data.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupNelzeNacistMzdyZDB", "Error during reading of wages form database.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupNelzeNacistOsobyZDB", "Error during reading of persons form database.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupNelzeNacistNastOsobDB", "Error during reading of person's settings history.", null, null, null, null, null, null),
            
            new WSLangSetting("mzdyVypocetZamceno", "Wages calculation cannot be executed because selected period is locked.", null, null, null, null, null, null),
            new WSLangSetting("mzdyNepritomnostZamceno", "Impossible to save information about absences, it would influence wages in locked period.", null, null, null, null, null, null),
            new WSLangSetting("mzdyNepritomnostNevypocteneMzdy", "Saving the absence is not possible, because at the time of absence uncalculated wages exist in the locked period.", null, null, null, null, null, null),
            new WSLangSetting("mzdyPrekrizeniDatumu", "Date of separation cannot preceed date of initiation.", null, null, null, null, null, null),
            new WSLangSetting("mzdyHodinyXNeniDatumDo", "###Musí být vyplněn datum ukončení.", null, null, null, null, null, null),
            
            new WSLangSetting("mzdyUlozVyplatniPaskyNejsouData", "No data are available for export of pay slips.", null, null, null, null, null, null),
            new WSLangSetting("mzdyUlozVyplatniPaskyUspech", "The pay slips have been exported successfully.", null, null, null, null, null, null),
            new WSLangSetting("mzdyUlozVyplatniPaskyChyba", "The pay slips could not be exported.", null, null, null, null, null, null),
            new WSLangSetting("mzdyUlozVyplatniPaskyProbiha", "Exporting pay slips", null, null, null, null, null, null),
            new WSLangSetting("mzdyNepritomnostExistJina", "Information about absences already entered in the selected absence period.", null, null, null, null, null, null),
            new WSLangSetting("mzdyZamekTestChyba", "Error when verifying locks of wages.", null, null, null, null, null, null),
            new WSLangSetting("mzdyUlozeniZamceno", "Saving isn't possible, it would influence wages in locked period %p/%p.", null, null, null, null, null, null),
                        
            new WSLangSetting("mzdyVystupDBChybaOsoba", "Error during reading list of persons from database.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupDBChybaNeprit", "Error finding absence.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupZdrPrehledNeniZdrPoj", "Health insurance fund must be entered in person %.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupVsePovinne", "Please fill in all data.", null, null, null, null, null, null),
            
            new WSLangSetting("mzdyPlatiOdDoNovePlatneOd", "Create setting valid from:", null, null, null, null, null, null),
            new WSLangSetting("mzdyPlatiOdDoNelzeSmazatJedine", "Impossible to delete only existing setting.", null, null, null, null, null, null),
            new WSLangSetting("mzdyPlatiOdDoOpravduSmazat", "Do you really want to delete current setting?", null, null, null, null, null, null),
            
            new WSLangSetting("mzdyVypocetNeniKalkulacka", "No wages calculation rule for selected period %p.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVypocetNemocProplatVarov", "Check period of sickness-benefit compensation payment before calculation.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVypocetNastaveniDetiVarov", "If the employee applies tax advantages for children,\nit is necessary to carry out new configuration, so that the deduction occurs in accordance with valid legislation.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVypocetUpozorneniOdmeny", "Calculation of wages from January 2018 will take into account the remuneration for multiple months.\n\nThe correction will be available in the January legislative update (ABRA FlexiBee 2018.1), but now you can enter into the wages remuneration using the 'Bonus wage\" item with the completed amount value and the number of months. \nAfter the January update, the correct proportion of these remuneration amounts will be figured into the average earnings.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVypocetUpozorneniZapnutiProminutiSPFirma", "###Za období <i>červen - srpen 2020</i> je možné, při splnění zákonných podmínek, využít <b>prominutí sociálního pojištění za firmu</b>.\nProminutí je nutné aktivovat ještě před výpočtem mezd zapnutím volby \"%p\" v nastavení jednotlivých pracovních poměrů s platnostní od 1.\u202f6.\u202f2020 (ev. později).\nPřípadně lze zapnout hromadně pro všechny standardní pracovní poměry službou v Personalistice.\n\nPokračovat ve výpočtu mezd?",null,null,null,null,null,null),
            new WSLangSetting("mzdyVypocetUpozorneniVypnutiProminutiSPFirma", "###Za období <i>červen - srpen 2020</i> bylo možné, při splnění zákonných podmínek, využít <b>prominutí sociálního pojištění za firmu</b>.\nProminutí bylo v nastavení pracovních poměrů zapnuté, je třeba jej s platností od 1.\u202f9.\u202f2020 vypnout. Případně lze vypnout hromadně službou v Personalistice.\nPokud byly již vypočteny mzdy za září, je třeba je po vypnutí znovu přepočítat a zkontrolovat.",null,null,null,null,null,null),
            new WSLangSetting("mzdyVypocetNastaveniDruhyPilirVarov", "In view of the cancellation of pillar II as at 1/1/2016 it is necessary for employees who have been participants in pillar II to add in the HR section new employee settings and to cancel pillar II (HR - Wage parameters - Social insurance - Participant in retirement savings).\n\nContinuation will lead to an erroneous calculation of social insurance.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVypocetInfoOdmenyPrepocet", "###Došlo k aktualizaci mzdových složek, které mají vliv na výpočet PPP.\nPokud jste v minulém roce použili odměny za více měsíců a v aktuálním roce máte vypočtené mzdy, přepočtětě pro správný PPP mzdy.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVypocetLicenceNespocteno", "Wages for %p of people were not calculated.\nLicence permits wages calculation for maximum %p persons monthly.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVypocetJedneLicenceNespocteno", "Licence permits wages calculation for maximum %p persons monthly.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVypocetProgressInfo", "Wages are being calculated...", null, null, null, null, null, null),
            new WSLangSetting("mzdyVypocetDovolenaZaporna", "After the calculation of wages, the remaining leave entitlement is negative.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVypocetDovoleneZaporne", "For the following persons, the remaining leave entitlement turned out negative:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVypocetPracujeVic", "The employee has exceeded the defined limit of hours worked.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVypocetPracujouVic", "The following persons have exceeded the defined limit of hours worked:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupDanVypocetPresMax", "Maximum permitted value for this row is %p.\nRequested value has been overridden.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupNevytvariOznameni", "No notice is generated for this type of labour engagement.", null, null, null, null, null, null),
            new WSLangSetting("pracPomPrekryvKoncu", "Separation date for labour engagement cannot be later than \"active to\" date.", null, null, null, null, null, null),
            new WSLangSetting("zrusVypocetMzdy.uzivZmeny", "Cancel user changes?", null, null, null, null, null, null),            
            
            new WSLangSetting("praceStredObdobiMocProcent", "In one or more periods more than 100% of the work time fund has been allocated.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrepPocZamNeniUvazek", "It is necessary to have for all employees a completed weekly work period at least on one of the following locations:\nEmployment, Group of persons,  Company settings", null, null, null, null, null, null),
            new WSLangSetting("mzdyNeukoncenaNepritomnost", "Employee '%p' has unfinished absence, but the employee’s employment has already been terminated.", null, null, null, null, null, null),
            new WSLangSetting("mzdyChybnyPocetMesOdmeny", "Remuneration can only be entered for 6 or 12 months.", null, null, null, null, null, null),
            new WSLangSetting("mzdyPreSavePlatnostCisNepritZac", "###Začátek nepřítomnosti %p je před začátkem platnosti důvodu nepřítomnosti (%p).", null, null, null, null, null, null),
            new WSLangSetting("mzdyPreSavePlatnostCisNepritKonec", "###Konec nepřítomnosti %p je po konci platnosti důvodu nepřítomnosti (%p).", null, null, null, null, null, null),
            
            new WSLangSetting("prominutiSPWizard.zapnoutPro", "###Vyberte, od jakého měsíce, si přejete zapnout <b>na standardních PP</b> prominutí SP za firmu.\nPokud dochází ke změně, vznikne k 1. dni zvoleného měsíce nové nastavení PP:", null, null, null, null, null, null),
            new WSLangSetting("prominutiSPWizard.vypnoutPro", "###Vyberte, od jakého měsíce, si přejete <b>na všech PP</b> vypnout prominutí SP za firmu.\nPokud dochází ke změně, vznikne k 1. dni zvoleného měsíce nové nastavení PP:", null, null, null, null, null, null),
            new WSLangSetting("prominutiSPWizard.zapnoutProHeader", "###Zapnutí prominutí SP za firmu", null, null, null, null, null, null),
            new WSLangSetting("prominutiSPWizard.vypnoutProHeader", "###Vypnutí prominutí SP za firmu", null, null, null, null, null, null),
            new WSLangSetting("prominutiSPWizard.infoZapnuto", "###Bylo vytvořeno %p nových nastavení pracovních poměrů, %p pracovním poměrům bylo zapnuto prominutí SP za firmu.", null, null, null, null, null, null),
            new WSLangSetting("prominutiSPWizard.infoVypnuto", "###Bylo vytvořeno %p nových nastavení pracovních poměrů, %p pracovním poměrům bylo vypnuto prominutí SP za firmu.", null, null, null, null, null, null),
            
            new WSLangSetting("konrolaMzdovychSlozekUkoncitProcesDotaz", "###Opravdu chcete ukončit probíhající kontrolu mzdových složek?", null, null, null, null, null, null),
            new WSLangSetting("konrolaMzdovychSlozekProbiha", "###Probíhá kontrola mzdových složek...", null, null, null, null, null, null),
            new WSLangSetting("mzdyKontrolaUvod", "###Při kontrole mzdových složek, bylo zjištěno, že v následujících případech není vyplněna pomocná složka rozpadu odměny za více měsíců. Tato složka má vliv na výši PPP v následujícím čtvrtletí.\n\nOsobní číslo: měsíce, ve kterých složka není\n", null, null, null, null, null, null),
            new WSLangSetting("mzdyKontrolaKonec", "###Přejete si složky do výše uvedených měsíců doplnit?\nDoplnění složky má vliv na výpočet pracovně právního průměru. Po přepočtu mezd v následujících období může dojít ke změně částek mzdy, kde byl pracovně právní průměr použit.", null, null, null, null, null, null),
            new WSLangSetting("mzdyKontrolaChyba", "###Kontrola mzdových složek se nezdařila.", null, null, null, null, null, null),
            new WSLangSetting("mzdyKontrolaNicNenalezeno", "###Při kontrole mzdových složek nebyly nalezeny žádné mzdové složky, které je třeba opravit.", null, null, null, null, null, null),
            new WSLangSetting("mzdyKontrolaOpraveno", "###Mzdové složky byly doplněny.", null, null, null, null, null, null),
        };
        // Returns the message array exactly as built, with one element per constructor call above.
        return LANG_SETTINGS;
    }

    /**
     * Returns the texts for static labels: tab captions, field captions, wizard descriptions and
     * filter placeholders. Captions that precede an input end with a colon, while section and tab
     * captions carry none. A few values start with <html> and use <br> or <br/> for line breaks.
     * These tags are plain characters in the string, and how they are displayed depends on the
     * component that shows them, so keep the opening and closing tags balanced when editing.
     * Filter entries, with keys starting with filter, describe the unrestricted state of each
     * filter, such as Year unlimited or Person unlimited.
     */
    @Override
    public WSLangSetting[] getLabels() {
        // Built afresh on each call, like the other arrays. Keys here mix plain names, mzdyVyst.*
        // and mzdoveListy.* prefixes, and short names such as verze or zamec. Short keys are not
        // namespaced by this code, so a new short key must not be reused for a different text
        // within the same getter. Label texts with %p markers, such as jmhzPodaniZ and
        // jmhzPodaniId, follow the same marker rule as the messages: keep the marker when changing
        // the wording.
        WSLangSetting[] LANG_SETTINGS = {
            new WSLangSetting("osobaOstatniPN", "Other", null, null, null, null, null, null),
            new WSLangSetting("osobaNezaopParPN", "Unprovided partner", null, null, null, null, null, null),
            new WSLangSetting("osobaAdresaPN", "Address", null, null, null, null, null, null),
            new WSLangSetting("osobaMzdyPN", "Wages", null, null, null, null, null, null),
            new WSLangSetting("osobaStitkyPN", "Labels and notes", null, null, null, null, null, null),
            new WSLangSetting("osobaAdrTrvalaPN", "Permanent", null, null, null, null, null, null),
            new WSLangSetting("osobaAdrKonPN", "Contact", null, null, null, null, null, null),
            new WSLangSetting("osobaAdrKonTuzPN", "Domestic address (permanent residence is abroad)", null, null, null, null, null, null),
            new WSLangSetting("osobaMzdZaklPN", "Basic data", null, null, null, null, null, null),
            new WSLangSetting("osobaMzdSlevyDanPN", "Tax deductions", null, null, null, null, null, null),
            new WSLangSetting("osobaMzdZdrPojPN", "Health insurance", null, null, null, null, null, null),
            new WSLangSetting("osobaMzdCiziPojPN", "Foreign Health insurance", null, null, null, null, null, null),
            new WSLangSetting("osobaNastaveni", "Person settings:", null, null, null, null, null, null),
            new WSLangSetting("pracPomPocatekPN", "Start", null, null, null, null, null, null),
            new WSLangSetting("pracPomUctovaniPN", "Bookkeeping", null, null, null, null, null, null),
            new WSLangSetting("pracPomUvazekPN", "Work load", null, null, null, null, null, null),
            new WSLangSetting("pracPomKonecPN", "End", null, null, null, null, null, null),
            new WSLangSetting("pracPomNastaveni", "Labour relation setting", null, null, null, null, null, null),
            new WSLangSetting("pracPomDniUvazku", "Working days", null, null, null, null, null, null),
            new WSLangSetting("pracPomVykPozicePN", "Position held", null, null, null, null, null, null),
            new WSLangSetting("pracPomTypyDokladuPN", "Document types", null, null, null, null, null, null),
            new WSLangSetting("pracPomZapoctovyListPN", "Employment certificate", null, null, null, null, null, null),
            new WSLangSetting("pracPomCsszPN", "CSSA", null, null, null, null, null, null),
            new WSLangSetting("vytvorOsobaPopis", "Person data were changed. Do you want to rewrite the existing person record, or create a new record valid from the selected date?", null, null, null, null, null, null),
            new WSLangSetting("vytvorOsobaVolba1", "Rewrite existing person record", null, null, null, null, null, null),
            new WSLangSetting("vytvorOsobaVolba2", "Create new record valid from", null, null, null, null, null, null),
            new WSLangSetting("vytvorOsobaVolba1Desc", "Choose, if you wish to rewrite the current data of the existing person. The correction will be valid from the current validity date of the record.", null, null, null, null, null, null),
            new WSLangSetting("vytvorOsobaVolba2Desc", "Choose, if you wish to create a new person record. The new record will be valid from the selected date and the old record will expire.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrijmyZamNadpis", "Proof of employee income", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrijmyZamPopis", "Select the employee, the period and the request file for the proof of income.", null, null, null, null, null, null),
            new WSLangSetting("uuidVyzvy", "Request UUID:", null, null, null, null, null, null),
            new WSLangSetting("cisloJednaci", "Reference number:", null, null, null, null, null, null),
            new WSLangSetting("ikMPSV", "IK MPSV:", null, null, null, null, null, null),
            new WSLangSetting("zamec", "Employee:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupSouborIn", "Request file:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupZahranicniHzupn", "Incapacity certified abroad:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.zdrPojHromadnePrihlaskaCB", "Employee registrations", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.zdrPojHromadneOdhlaskaCB", "Employee deregistrations", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.format", "Format:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.FormatPdf", "PDF", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.FormatXml", "XML", null, null, null, null, null, null),
            new WSLangSetting("verze", "Version:", null, null, null, null, null, null),
            new WSLangSetting("mzdyNazevDilcichXml", "Name of the partial XML files:", null, null, null, null, null, null),
            new WSLangSetting("jmhzPodaniZ", "of %p", null, null, null, null, null, null),
            new WSLangSetting("jmhzPodaniId", "(ID %p)", null, null, null, null, null, null),
            new WSLangSetting("jmhzPracPomKPodani", "Employments to report", null, null, null, null, null, null),
            new WSLangSetting("jmhzPracPomRadne", "Employments in the regular report", null, null, null, null, null, null),
            new WSLangSetting("jmhzPracPomOpravne", "Employments to correct", null, null, null, null, null, null),
            new WSLangSetting("jmhzPracPomKeStorno", "Employments to cancel", null, null, null, null, null, null),
            new WSLangSetting("jmhzKPodaniRadneDesc", "Select the employments to include in the regular monthly report.", null, null, null, null, null, null),
            new WSLangSetting("jmhzKPodaniOpravnyDesc", "Select the employments to include in the corrective monthly report.", null, null, null, null, null, null),
            new WSLangSetting("jmhzRadnePodaniDesc", "The employments already included in the regular report of the month.", null, null, null, null, null, null),
            new WSLangSetting("jmhzKOpraveDesc", "Select the employments whose report is to be corrected.", null, null, null, null, null, null),
            new WSLangSetting("jmhzKeStornoDesc", "Select the employments whose report is to be cancelled.", null, null, null, null, null, null),
            new WSLangSetting("zmenaCiselnikuSlozky.popis", "<html>Select the item of the wage item code list that will be replaced by a new one for the selected employees.<br/>The replacement is made whether or not the item is in calculated wages or in a closed period.<br/>If you limit the period, only the items in the selected period are changed.</html>", null, null, null, null, null, null),
            new WSLangSetting("zmenaCiselnikuSlozky.puvodniSlozka", "Original item:", null, null, null, null, null, null),
            new WSLangSetting("zmenaCiselnikuSlozky.novaSlozka", "New item:", null, null, null, null, null, null),
            new WSLangSetting("zmenaCiselnikuSlozky.zamceneObdobiInfo", "There are locked wages in the selected period. Which items do you wish to change?", null, null, null, null, null, null),
            new WSLangSetting("cisMzdSlozViditelnost", "Fields visibility on wage item", null, null, null, null, null, null),
            new WSLangSetting("filterSkupOsobNeomezena", "Group of persons unlimited", null, null, null, null, null, null),
            new WSLangSetting("filterOsobaMzdyNeomezena", "Person unlimited", null, null, null, null, null, null),
            new WSLangSetting("filterRokMzdyNeomezen", "Year unlimited", null, null, null, null, null, null),
            new WSLangSetting("filterTypPracPomMzdyNeomezen", "Employment type unlimited", null, null, null, null, null, null),
            new WSLangSetting("filterDuvodNepritomnostiMzdyNeomezen", "Absence reason unlimited", null, null, null, null, null, null),
            new WSLangSetting("filterMesicMzdyNeomezen", "Month unlimited", null, null, null, null, null, null),
            new WSLangSetting("filterSkupSlozkyNeomezena", "Group of units unlimited", null, null, null, null, null, null),
            new WSLangSetting("filterSlozkaMzdyNeomezena", "Unit unlimited", null, null, null, null, null, null),
            new WSLangSetting("filterTypPracPomNeomezen", "Labour relation type unlimited", null, null, null, null, null, null),
                      
            new WSLangSetting("mzdyVyst.zdrPojHromadneOznNadpis", "Multiple notification for health insurance companies", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.zdrPojHromadneOznPopis", "Select the month and year of reported changes and the target file.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.zdrPojHromadneOznPopis2", "Choose persons for pre-filling in the health insurance form.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.zdrPojPrehledOPlatbeNadpis", "Overview of the payments of the premium.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.zdrPojPrehledOPlatbePopis", "<html>Select the month and the year for the monthly report form<br>about payment of health insurance premiums of employers.</html>", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.finUrPotOZdanPrijmechNadpis", "Confirmation of taxable income.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.finUrPotOZdanPrijmechPopis", "Select the year and the person for whom you want to generate the form.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.prehledPojNadpis", "Overview of the premium amount.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.prehledPojPopis", "Select the month and year of the overview. You can also choose the output format.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.pojDuchHlaseniNadpis", "Reporting for advance payment in premium for retirement savings", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.pojDuchHlaseniPopis", "Select month, year and select the type of report.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.pojDuchVyuctovaniNadpis", "Calculation of premiums for retirement savings", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.pojDuchVyuctovaniPopis", "Select year and select the type of calculation.", null, null, null, null, null, null),
            
            new WSLangSetting("mzdyVystupOsoba", "Person:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPracPomer", "Labour engagement:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupNepritomnost", "Absence:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupRok", "Year:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupCtvrtleti", "Quarter:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupMesic", "Month:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupMesicOd", "Month from:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupMesicDo", "Month to:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupSouborOut", "Target file:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupZalohovaDan", "Advance tax", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPodklVyucDane", "###Podklady pro vyúčtování daně z příjmu ze závislé činnosti", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupSrazkovaDan", "Withholding tax", null, null, null, null, null, null),
            
            new WSLangSetting("mzdyVyst.prehledMzdSlozNadpis", "Create a query for wage components", null, null, null, null, null, null),
            new WSLangSetting("mzdyVyst.prehledMzdSlozPopis", "Enter properties of displayed wage components.", null, null, null, null, null, null),
            new WSLangSetting("prehledMzdSlozObdobi", "Period:", null, null, null, null, null, null),
            new WSLangSetting("prehledMzdSlozStredisko", "Centre:", null, null, null, null, null, null),
            new WSLangSetting("prehledMzdSlozSkupSlozek", "Group of units", null, null, null, null, null, null),
            new WSLangSetting("prehledMzdSlozCelyRok", "Entire year", null, null, null, null, null, null),
            new WSLangSetting("prehledMzdSlozKvartal", "quarter", null, null, null, null, null, null),
            new WSLangSetting("prehledMzdSlozPololeti", "half-year", null, null, null, null, null, null),
            
            new WSLangSetting("mzdyVypocetMesic", "Select month for wage calculation:", null, null, null, null, null, null),
            
            new WSLangSetting("mzdyGeneraceZavMesic", "Select month for generation of liabilities:", null, null, null, null, null, null),
            
            new WSLangSetting("mzdoveListy.vitejte", "Welcome to the wage earning record creation wizard!", null, null, null, null, null, null),
            new WSLangSetting("mzdoveListy.info1", "Specify parameters of wage earning record creation.", null, null, null, null, null, null),
            new WSLangSetting("mzdoveListy.info2", "Only data that meet all entered criteria will be displayed.", null, null, null, null, null, null),
            new WSLangSetting("mzdoveListy.obdobi", "Year:", null, null, null, null, null, null),
            new WSLangSetting("mzdoveListy.skupOsob", "Group of persons:", null, null, null, null, null, null),
            new WSLangSetting("mzdoveListy.osoba", "Person:", null, null, null, null, null, null),
            
            new WSLangSetting("mzdyVycetPlatidelMesic", "Select month for wire transfer instruction:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVycetPlatidelPole", "Source field of amount for list of bank note specification card slip:", null, null, null, null, null, null),
            
            new WSLangSetting("dPravDefSkupOsob", "Group of persons list", null, null, null, null, null, null),
            
            new WSLangSetting("vsichniZamestnanci", "All employees", null, null, null, null, null, null),
            new WSLangSetting("vsechnySkupinyMzdSlozek", "All groups", null, null, null, null, null, null),
            new WSLangSetting("mzdyPlatiOdDoNeomezeno", "Unlimited", null, null, null, null, null, null),
            
            new WSLangSetting("mzdyIspvInfo", "Select a year, quarter and a target file to create output ISPV.", null, null, null, null, null, null),
            
            new WSLangSetting("mzdyVystupPrilZadPopis", "###<html>Vyberte měsíc a rok předcházející měsíci, ve kterém vznikla sociální událost.<br/>Dále uveďte upřesňující parametry typu žádosti.</html>", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilZadNemTyp", "Request type:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilZadNemTypNem", "Sickness benefit", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilZadNemTypOset", "Treatment benefit", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilZadNemTypPenPom", "Maternity benefit", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilZadNemTypVyrov", "Equalization benefit - pregnancy and maternity", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilZadNemTypOtcovska", "###Otcovská dovolená", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilZadNemTypDlouhOsetrovne", "###Dlouhodobé ošetřovné", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPrilZadNemCislo", "Confirmation No.:", null, null, null, null, null, null),
            
            new WSLangSetting("mzdyVystupHzupnPopis", "Enter the information required for the Employer Disability Report.", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupOpravnePodaniHzupn", "Corrective submission:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupDatumVystaveniHzupn", "Date of Issue:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupNavratDoPraceHzupn", "Return to work:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPoslDenPnHzupn", "The last day of incapacity for work", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupDuvodNenavratDoPraceHzupn", "The employee did not start work because of:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupDatumNavratDoPraceHzupn", "Date of return to work:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPocetOdpracHodPoslDenHzupn", "Hours worked last day of incapacity for work:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupPracDobaHodPoslDenHzupn", "Length of shift last day of incapacity for work hours:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupHzupnCislo", "Number of long-term incapacity for work decision:", null, null, null, null, null, null),
            
            new WSLangSetting("mzdyVystupEldpTyp", "ELDP type:", null, null, null, null, null, null),
            new WSLangSetting("mzdyVystupOpravaEldp", "Correction of ELDP as at:", null, null, null, null, null, null),
        };
        // Returns the label array in source order and completes the last of the getters. Each
        // getter returns an independent array, so no call here depends on any earlier call.
        return LANG_SETTINGS;
    }

}
