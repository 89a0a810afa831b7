/*
 * Supplies the English texts for the same payroll form group as the German class. The constructor
 * passes "lang.mzdy.forms" with the language code "en" to the base class, and getFormsInfo builds
 * and returns a table of WSLangSetting entries from literals. Each entry maps a form key to an
 * English caption. A minority also carry a help paragraph, an image path or an integer. This table
 * holds every key of the German one plus ten more, among them the JMHZ, REGZEC, HZUPN, OZUSPOJ and
 * VPDPP report entries, so it is the wider of the two.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Like its German counterpart, it holds no state. Per-language differences live only in the
 * language code passed up and in the literal values. That includes the integers, which are set
 * separately for each language: perOsoba has 72 here and 80 in the German table, and perMzdSloz
 * has 65 here and 86 there.
 */
public class MzdyFormsLangInitializer_EN extends WSAbstractLangInitializer {

	/**
	 * The group string matches the German class exactly, with "en" in place of "de". These two
	 * arguments are the only input this class hands to the base class. If the group name drifted
	 * from the German one, the two tables would no longer describe the same group.
	 */
	public MzdyFormsLangInitializer_EN() {
		super("lang.mzdy.forms", "en");
	}

	/**
	 * Creates a new array of new WSLangSetting objects on every call, with no caching. A caller
	 * that edits, nulls out or reorders elements of the returned array does not affect what the
	 * next call returns.
	 */
	@Override
	public WSLangSetting[] getFormsInfo() {
		// Entries use the same positional layout as the German table: key, English caption, null,
		// help paragraph or null, image path or null, integer or null, null, null. Distinct keys
		// may share a caption: perAktualMzdy and perAktualMzdyE both read "Wage update", and
		// mzdyVystup000 and mzdyVystMzdVyst both read "Wage outputs". The same seven keys as in
		// German carry an image path, and the same six of them carry a help paragraph, with
		// prehledZamestnancu again the exception.
		final WSLangSetting[] LANG_SETTINGS = {
			// forms
			new WSLangSetting("perDite", "Child", null, null, null, null, null, null),

			new WSLangSetting("perOsoba", "Human resources management", null, "You enter all data about employee or job applicant. Entry is divided into sections according to meaning of data. Basic information and parameters for wage calculation are in the upper part. Labour relations, permanent wage components, deductions, children, etc. are in the lower part. Permanent wage components include rule which wage components are regularly repeated. Program will automatically fill them into each month according to their validity extent.", "win/personalistika.png", 72, null, null),
			new WSLangSetting("perOsobaHlav", "Headings of persons", null, null, null, null, null, null),

			new WSLangSetting("perNeprit", "Absence", null, null, null, null, null, null),

			new WSLangSetting("perCisMzdSloz", "Wage items codelist", null, null, null, null, null, null),
			new WSLangSetting("perCisMzdSlozUziv", "Codelist of wage units", null, "You can change here parameters of surcharges. Codebook also includes so-called user defined files of surcharges, bonuses and deductions.", "win/numbers.png", 68, null, null),

			new WSLangSetting("perPracPom", "Labour engagement", null, null, null, null, null, null),
			new WSLangSetting("perPracPomHlav", "Employment relationship", null, null, null, null, null, null),
			new WSLangSetting("perTypPracPom", "Labour engagement type", null, null, null, null, null, null),
			new WSLangSetting("perPrumer", "Average", null, null, null, null, null, null),

			new WSLangSetting("perPraceStred", "Work for centres", null, null, null, null, null, null),
			new WSLangSetting("perSkupOsob", "Groups of persons", null, "Group of persons enable to classify employees or job applicants into groups with common characteristics. For example workers, farmers or working intelligence.", "win/type-skupiny-osob.png", 71, null, null),
			new WSLangSetting("perSmeny", "Shifts", null, null, null, null, null, null),
			new WSLangSetting("perSrazka", "Deduction", null, null, null, null, null, null),

			new WSLangSetting("perMzdSloz", "Wage item", null, "Input and selection of wage components has three basic functions. First function is the possibility of wage input not according to employees but according to components. Multiple bonus entry can be a good example. In the initial window you select corresponding bonus component, period and employees. After entering amount and pushing the button \"save and new\", program will automatically offer next employee where you enter different amount (It's necessary to process the function \"Update wages\"). Second function is the possibility of easy filtration in all components of wage and following print. Third function enables recapitulation of wage components (grouping) by years, quarters, centres, etc.", "win/mzdove-slozky.png", 65, null, null),
			new WSLangSetting("perStalaMzdSloz", "Permanent wage item", null, null, null, null, null, null),
			new WSLangSetting("perAktualMzdy", "Wage update", null, "You can update wages in all months that aren't locked by entitled user. You can calculate wage for all employees in list or individually for each employee. Entering absence with the button \"Update absence\". Entry is independent of set period. You can easily enter absence that starts in one month and ends in a different one. Automatic generation of \"month components\" separately for each month will be executed.", "win/aktualizace-mezd.png", 85, null, null),
			new WSLangSetting("perAktualMzdyE", "Wage update", null, null, null, null, null, null),
			new WSLangSetting("perMzdCalcHlav", "Wage calculator heading", null, null, null, null, null, null),
			new WSLangSetting("perMzdCalcInit", "Initialize line of wage calculator", null, null, null, null, null, null),
			new WSLangSetting("perMzdCalc", "Wage calculator line", null, null, null, null, null, null),
			new WSLangSetting("perTypPracPomParam", "Labour engagement type parameter", null, null, null, null, null, null),
			new WSLangSetting("perMzdCalcHrom", "Wage calculator mass operation", null, null, null, null, null, null),
			new WSLangSetting("perBanSpojMzdy", "Bank connection", null, null, null, null, null, null),

			new WSLangSetting("prehledZamestnancu", "Employee overview", null, null, "win/adresar.png", 77, null, null),

			new WSLangSetting("mzdyVystup000", "Wage outputs", null, "Legislative wage outputs for ČSSZ, health insurance funds and revenue authorities.", "win/predpis.png", 87, null, null),
			new WSLangSetting("mzdyVystOssz", "For OSSZ", null, null, null, 70, null, null),
			new WSLangSetting("mzdyVystJmhz", "Employer's monthly report", null, null, null, null, null, null),
			new WSLangSetting("mzdyVystupCsszRegzec", "Employee registration (REGZEC, PREZEC)", null, null, null, null, null, null),
			new WSLangSetting("mzdyVystupJmhz", "Monthly report (JMHZ)", null, null, null, null, null, null),
			new WSLangSetting("mzdyVystUrPrace", "For labour office", null, null, null, null, null, null),
			new WSLangSetting("mzdyVystupPrijmyZam", "Employee income statement", null, null, null, null, null, null),
			new WSLangSetting("prehledPracPomJmhz", "Employments for the monthly report", null, null, null, null, null, null),
			new WSLangSetting("mzdyKontrolaSlozek", "Check of wage items", null, null, null, null, null, null),
			new WSLangSetting("mzdyVystZdrPoj", "For health insurance funds", null, null, null, 79, null, null),
			new WSLangSetting("mzdyVystFinUr", "For financial regulator", null, null, null, 82, null, null),
			new WSLangSetting("mzdyVystMzdVyst", "Wage outputs", null, null, null, 87, null, null),
			new WSLangSetting("mzdyVystOst", "Other", null, null, null, 84, null, null),

			new WSLangSetting("mzdyVystupCsszPrehledPoj", "Social insurance overview", null, null, null, 83, null, null),
			new WSLangSetting("mzdyVystupCsszOznam", "Advice of start/end of working period", null, null, null, 65, null, null),
			new WSLangSetting("mzdyVystupCsszEldp", "ELDP", null, null, null, 69, null, null),
			new WSLangSetting("mzdyVystupHzupn", "Report on the end of sick leave (HZUPN)", null, null, null, null, null, null),
			new WSLangSetting("mzdyVystupCsszOzuspoj", "Notice of social insurance discount (OZUSPOJ)", null, null, null, null, null, null),
			new WSLangSetting("mzdyVystupCsszVpdpp", "Statement of agreement to perform work income (VPDPP)", null, null, null, null, null, null),

			new WSLangSetting("mzdyVystupDanVypocet", "Calculation of tax and tax preferences", null, null, null, 67, null, null),
			new WSLangSetting("mzdyVystupPodklVyucDane", "Inputs for accounting income tax withholding from dependent activities", null, null, null, 73, null, null),

			new WSLangSetting("mzdyVystupMzdovyList", "Wage slips", null, null, null, 71, null, null),
			new WSLangSetting("mzdyVystupZapoctak", "Certificate of employment (list of offsets)", null, null, null, 67, null, null),
			new WSLangSetting("prehledMzdSlozek", "Wage components summary", null, null, null, 67, null, null),
			new WSLangSetting("mzdyVystupPracPravPrum", "Employment averages", null, null, null, 65, null, null),
			new WSLangSetting("mzdyVystupDovolCerpani", "Overview of leave taking", null, null, null, 76, null, null),

			new WSLangSetting("mzdyVystupPrehlPracPom", "Overview of employment relationships", null, null, null, 69, null, null),
			new WSLangSetting("mzdyVystupPrilZadosti", "Supplement to sickness benefit application", null, null, null, 85, null, null),
			new WSLangSetting("mzdyVystupZdrHromOzn", "Health Insurance funds - Employer batch notice", null, null, null, 77, null, null),
			new WSLangSetting("mzdyVystupZdrPrehledPoj", "Health insurance funds - Premium payment overview", null, null, null, 72, null, null),
			new WSLangSetting("mzdyVystupPojOdpovednosti", "Legal liability insurance", null, null, null, 76, null, null),

			new WSLangSetting("mzdyVystupIspv", "ISPV", null, null, null, 73, null, null),
			new WSLangSetting("mzdyPotOZdanPrijmech", "Confirmation of taxable earnings", null, null, null, 65, null, null),
			new WSLangSetting("mzdyDuchSporHlaseni", "Premiums for retirement savings", null, null, null, 80, null, null),
			new WSLangSetting("mzdyDuchSporVyuc", "Calculation of premiums for retirement savings", null, null, null, 76, null, null),
			new WSLangSetting("mzdyVystupPrepPocZam", "Recounted number of employees", null, null, null, 82, null, null),
			new WSLangSetting("mzdyVystupPrumCistyVyd", "Calculation of average net earnings", null, null, null, 69, null, null),

			new WSLangSetting("perMzdSlozFond", "Working time fund", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozNeprit", "Absences", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozZaklMzda", "Basic wage", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozOdmeny", "Bonuses", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozDan", "Income tax", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozZdrPoj", "Health insurance", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozSocPoj", "Social insurance", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozSrazky", "Deductions", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozSum", "Summarization", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozHruba", "Gross wage", null, null, null, null, null, null),
			new WSLangSetting("perMzdSlozIspv", "ISPV", null, null, null, null, null, null),

			new WSLangSetting("mzdExternalId", "External ID for wage", null, null, null, null, null, null)

		};
		// Entries are returned in literal order. Between mzdyVystOssz and mzdyVystupPrumCistyVyd,
		// the ten keys absent from the German table are the only ones with a null integer. Seven
		// of them sit between mzdyVystOssz and mzdyVystZdrPoj, and three follow
		// mzdyVystupCsszEldp. Every other entry in that stretch carries an integer between 65 and
		// 87. The perMzdSloz entries at the end and mzdExternalId carry only a caption, as in the
		// German table.
		return LANG_SETTINGS;
	}
}
