/*
 * Supplies the English strings for the "lang.majetek" group as four arrays of WSLangSetting
 * entries. Each array is built from literals on every call and is paired with an identifier key:
 * toolbar-style actions, dialog titles, messages and form labels. The texts cover asset records,
 * leasing schedules, depreciation, bulk operations and a tax depreciation check. The class keeps
 * no state, so the four getters can be called in any order and any number of times. The only
 * per-instance data is the pair of strings the constructor hands to the base class.
 */
package cz.talretro.config.lang;

import java.awt.event.KeyEvent;

import cz.talretro.config.WSLangSetting;

/**
 * Declares no fields and overrides the four getters of WSAbstractLangInitializer. Every instance
 * therefore returns equal content, and nothing here depends on when or how often the getters run.
 * Changing a text means editing a literal below. Changing a key changes the identifier under which
 * that text is delivered, so a key should only be renamed together with every place that asks for
 * it.
 */
public class MajetekLangInitializer_EN extends WSAbstractLangInitializer {
	/**
	 * Takes no arguments, so every instance is configured the same way. The group name and the
	 * language code are fixed here rather than passed in.
	 */
	public MajetekLangInitializer_EN() {
		// Hands "lang.majetek" and "en" to the base constructor. These two strings are the only
		// values the subclass gives its parent besides the arrays returned by the getters. A
		// sibling initializer for another language would pass the same first string with a
		// different second one. The keys in the arrays are plain identifiers, such as
		// "deleteLeasing" or "hromOperace.datum", and none of them repeats the "lang.majetek"
		// prefix.
		super("lang.majetek", "en");
	}

	/**
	 * Returns the action entries, the only ones here that fill more than the first two constructor
	 * arguments. Each entry has a key and a caption, then null, then a longer descriptive
	 * sentence, then a PNG resource path under "win/", then either a KeyEvent key code or null,
	 * then two nulls. The dialog, message and label entries leave all six trailing arguments null.
	 */
	@Override
	public WSLangSetting[] getActions() {
		// The two delete entries pass KeyEvent.VK_D, and their descriptive text names "Alt+D". The
		// key code and the wording must be changed together or the text will describe a key that
		// is not set. The other four entries pass null for the key code and share
		// "win/generate.png" as their path. The keys "hromOperace" and "majetekStavKDatu" also
		// appear as prefixes of dotted keys in the message and label arrays, such as
		// "hromOperace.title" and "majetekStavKDatu.welcome". Those dotted entries are separate
		// keys with their own texts, not children resolved from this entry.
		final WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
			new WSLangSetting("deleteLeasing", //
					"Delete leased asset", //
					null, "Remove selected leasing (hot key Alt+D)", "win/erase.png", KeyEvent.VK_D, null, null),
			new WSLangSetting("deleteMajetek", //
					"Delete owned asset", //
					null, "Remove selected property (hot key Alt+D)", "win/erase.png", KeyEvent.VK_D, null, null),
			new WSLangSetting("genLeas", //
					"Generate lease plan", //
					null, "Generate schedule of payments", "win/generate.png", null, null, null),
			new WSLangSetting("genMaj", //
					"Generate tax rebate", //
					null, "Generate tax rebate", "win/generate.png", null, null, null),
			new WSLangSetting("hromOperace", //
					"Bulk operations", //
					null, "Performance of bulk operation above the selected assets", "win/generate.png", null, null, null),
			new WSLangSetting("majetekStavKDatu", //
					"Balance of assets as at", //
					null, "Calculate the balance of assets by the entered date", "win/generate.png", null, null, null)
		};
		// The array is created inside the method, so each call returns a new six-element array. A
		// caller that modifies or reorders it cannot change what later calls return. Upper-case
		// naming aside, it is a local variable, not a shared constant.
		return LANG_SETTINGS;
	}

	/**
	 * Returns two entries that carry only a key and an English caption. Both are leasing related:
	 * a document series selection and a generation guide.
	 */
	@Override
	public WSLangSetting[] getDialogs() {
		// Unlike the message and label arrays, this initializer and the action array end without a
		// trailing comma after the last entry. Adding an entry after the last one therefore means
		// adding a comma to the previous line first. Java accepts a trailing comma in an array
		// initializer, which is why the longer arrays below can take new entries at their end
		// without touching the line above.
		final WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
			new WSLangSetting("leasingVyberRaduZavazkum", "Select leasing document series", null, null, null, null, null, null),
			new WSLangSetting("leasingGenerovani", "Leasing generation guide", null, null, null, null, null, null)
		};
		// As with the other getters, a fresh two-element array is built per call.
		return LANG_SETTINGS;
	}

	/**
	 * Returns the message texts: validation errors for asset and leasing forms, failures of
	 * generation and update steps, confirmation questions, progress text, and the results of bulk
	 * operations and the tax depreciation check. Several texts carry placeholders that are kept
	 * literally in the string. Most use "%p", while "udalostNeexistujiUcetPolozky" uses "{0}". A
	 * translation must keep the same kind, count and order of markers as the entry it replaces.
	 */
	@Override
	public WSLangSetting[] getMessages() {
		// Example of marker counts: "leasingNelzeGenerovatNeplatnyZavazek" holds three "%p"
		// markers, for the leasing, the date and the code, and ends with a colon.
		// "majetekNelzeGenerovatUdalost" holds two, for the date and the amount. Each
		// "majKontrolaRuzna…" entry holds two in the order correct then current. Dropping or
		// swapping a marker changes which value lands where. "majKontrolaKonec" uses the Java
		// escape \n, so the stored string contains real line breaks: "\n\n\n" gives two empty
		// lines between blocks. Its angle-bracket phrases are plain text, not markers.
		final WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
			new WSLangSetting("danOdpisPrepocitatDanOdpisyChyba", "Tax write-off exceeds tax depreciation basis.", null, null, null, null, null, null),
			new WSLangSetting("danOdpisPrepocitatUcetOdpisyChyba", "Accounting depreciation exceeds tax depreciation basis.", null, null, null, null, null, null),
			new WSLangSetting("danOdpisNepodariloAktualizovat", "Tax depreciation update failed.", null, null, null, null, null, null),
			new WSLangSetting("danOdpisUcetNeniVyplnen", "Account must be filled in case, that no accounting depreciation is generated.", null, null, null, null, null, null),
			new WSLangSetting("leasingWizNenalezenaSazbaDph", "Rate value wasn't found for given VAT rate type. Instalments will not be calculated correctly.", null, null, null, null, null, null),
			new WSLangSetting("leasingWizSazbyNenacteny", "Reading of valid VAT rates settings failed. Generation of lease payments won't work correctly.", null, null, null, null, null, null),
			new WSLangSetting("leasingNepodariloVygenerovat", "Generate leasing payments schedule failed.", null, null, null, null, null, null),
			new WSLangSetting("leasingNelzeGenerovatPredUcetnimObdobi", "It is not possible to generate schedule of payments and tax expenses of leasing before current accounting period.", null, null, null, null, null, null),
			new WSLangSetting("leasingNelzeGenerovatNeplatnyZavazek", "Error has occurred during validation of obligation to leasing '%p' and to schedule of payments with date '%p' and code '%p' :", null, null, null, null, null, null),
			new WSLangSetting("leasingWizChybaNevyplnenaPole", "You must fill in all fields in form.", null, null, null, null, null, null),
			new WSLangSetting("leasingWizardBezSplNeboVypl", "On the form you must fill in all data or zero number of payments.", null, null, null, null, null, null),
			new WSLangSetting("leasingWizardSplatkySePrekryvaji", "Lease instalment not overlap. Check the entered dates.", null, null, null, null, null, null),
			new WSLangSetting("leasingWizChybiRadaDokladu", "Filled type of document doesn't have document row number entered and none is specified.", null, null, null, null, null, null),
			new WSLangSetting("leasingWizChybiRocniPolozkaRady", "Selected document type does not specify a numerical range of annual appropriations for the next financial year.", null, null, null, null, null, null),
			new WSLangSetting("leasingWizChybaKontrolyRady", "Error occurred during row number verification.", null, null, null, null, null, null),
			new WSLangSetting("leasingNemaVstupniCenaSplatKalSPoradim", "No schedule of payments exists to the leasing for '%p' to instalment with order '%p'.", null, null, null, null, null, null),
			new WSLangSetting("leasingNelzeGenerovatZavazekUhrazen", "It is not possible to generate the leasing because obligation has already been settled.", null, null, null, null, null, null),
			new WSLangSetting("leasingNelzeSmazatZavazekUhrazen", "Leasing cannot be removed because obligation has already been settled.", null, null, null, null, null, null),
			new WSLangSetting("leasingChybaPriMazaniZavazku", "Leasing obligation cannot by removed.", null, null, null, null, null, null),
			new WSLangSetting("majetekSpadaDoJinehoObdobi", "It is not possible to record property that is entered into a different accounting period.", null, null, null, null, null, null),
			new WSLangSetting("majetekOdpisyNevygenerovany", "Generation of depreciation schedule failed.", null, null, null, null, null, null),
			new WSLangSetting("majetekNehmotnyChybnyZpusOdpK", "For the selected type of assets the wrong method of depreciation is selected.", null, null, null, null, null, null),
			new WSLangSetting("majetekNelzeGenerovatMimoObdobi", "It is not possible to generate depreciation schedule outside the accounting period in which the property was capitalized.", null, null, null, null, null, null),
			new WSLangSetting("majetekNelzeGenerovatUdalost", "It is not possible to generate event with date %p and amount %p. Property price would be negative or zero.", null, null, null, null, null, null),
			new WSLangSetting("majetekNeodepisovanySOdpisy", "Non-depreciable property cannot be depreciated. Depreciation transactions will be removed.", null, null, null, null, null, null),
			new WSLangSetting("majetekNeodepisovanyNelzeGenerovat", "It is not possible to generate depreciation schedule for non-depreciable property.", null, null, null, null, null, null),
			new WSLangSetting("majetekOdpisyDanDatumZacatkuPredZaraz", "Tax write-off date may not precede property capitalization date.", null, null, null, null, null, null),
			new WSLangSetting("majetekOdpisyUcetDatumZacatkuPredZaraz", "Accounting depreciation start date may not precede property filing date.", null, null, null, null, null, null),
			new WSLangSetting("majetekNevyplnenoZrychOdepis", "It is necessary to fill in the depreciation in the first year to enable accelerated depreciation.", null, null, null, null, null, null),
			new WSLangSetting("majetekNevyplnenoTypMajetku", "It is necessary to fill in property type.", null, null, null, null, null, null),
			new WSLangSetting("majetekNevyplnenoSazba", "It is necessary to fill in depreciable group.", null, null, null, null, null, null),
			new WSLangSetting("majetekNevyplnenoUcetniOdpisy", "It is necessary to confirm whether you want to calculate accounting depreciation.", null, null, null, null, null, null),
			new WSLangSetting("majetekNevyplnenoDatumZarazeni", "Capitalization date is not filled in.", null, null, null, null, null, null),
			new WSLangSetting("majetekNevyplnenoPrimarniUcet", "Primary account is not filled in.", null, null, null, null, null, null),
			new WSLangSetting("majetekNevyplnenoProtiUcet", "Offset account is not filled in.", null, null, null, null, null, null),
			new WSLangSetting("majetekNevyplnenoOdpisovyUcet", "Asset depreciation account is not filled in.", null, null, null, null, null, null),
			new WSLangSetting("majetekNevyplnenoOpravnyUcet", "Accumulated depreciation account is not filled in.", null, null, null, null, null, null),
			new WSLangSetting("majetekNevyplnenoZacDanOdpisu", "Tax write-off date is not filled in.", null, null, null, null, null, null),
			new WSLangSetting("majetekNevyplnenoZacUcetOdpisu", "Accounting depreciation start date is not filled in.", null, null, null, null, null, null),
			new WSLangSetting("majetekNevyplnenoZpusobOdepis", "Depreciation method has not been selected.", null, null, null, null, null, null),
			new WSLangSetting("majetekDatVystNelzeDoMinulosti", "Issue date must be in current account period or earlier.", null, null, null, null, null, null),
			new WSLangSetting("majetekNenalezenyOdpovidajiSazby", "No depreciable rates were found for selected depreciation method.", null, null, null, null, null, null),
			new WSLangSetting("majetekPocetMesicuNeniNenulovy", "Number of months must have non-zero value.", null, null, null, null, null, null),
			new WSLangSetting("majetekUcetniOdpisyVDE", "Accounting depreciation cannot be generated in the tax record.", null, null, null, null, null, null),
			new WSLangSetting("majetekNenulovyDanZustOdepsaneho", "Property has a non-zero balance, but it should have been already deducted according to the rate.", null, null, null, null, null, null),
			new WSLangSetting("majetekProcentoNeniNenulove", "Percent per year must have non-zero value.", null, null, null, null, null, null),
			new WSLangSetting("majetekChybnyTypOdpisu", "Select depreciation method appropriate to selected property type.", null, null, null, null, null, null),
			new WSLangSetting("majetekChybiSazbaOdpisu", "You must select depreciative rate for selected depreciation method.", null, null, null, null, null, null),
			new WSLangSetting("majetekChybnaSazbaOdpisu", "Selected depreciation rate is incompatible with selected depreciation method.", null, null, null, null, null, null),
			new WSLangSetting("majetekNepodariloSeNajitDokladProVytvoreniMajetku", "It was not possible to find document for generate of property card.", null, null, null, null, null, null),
			new WSLangSetting("majetekGenPoMigraciStatus", "Generating property accounting depreciation:", null, null, null, null, null, null),
			new WSLangSetting("odpisyZmenaObdobiZamceno", "Failed to change the depreciation value, because the period (%p) is locked.", null, null, null, null, null, null),
			new WSLangSetting("sazbaChybaZjisteniNavazanychMajetku", "It was not possible to verify whether there are already-registered properties linked to depreciation rate.", null, null, null, null, null, null),
			new WSLangSetting("udalostPredDatemZarazeni", "Event date may be older than property capitalization date.", null, null, null, null, null, null),
			new WSLangSetting("udalostNePoVyrazeni", "No event may occur after event retirement of the property.", null, null, null, null, null, null),
			new WSLangSetting("udalostNePredZarazenim", "No event may occur before capitalization.", null, null, null, null, null, null),
			new WSLangSetting("udalostNaDanOpdisyPredZacDanOdpisu", "Event date must be later than initiation of accounting depreciation.", null, null, null, null, null, null),
			new WSLangSetting("udalostNaUceOpdisyPredZacUceOdpisu", "Event date must be later than initialization of accounting depreciation.", null, null, null, null, null, null),
			new WSLangSetting("udalostNesmiBytPredZacOdpisu", "Event date must be later than initiation of tax and accounting depreciation.", null, null, null, null, null, null),
			new WSLangSetting("udalostMusiMitDatVystVAktualnimObdobi", "Event date must be in a period that is valid for current project.", null, null, null, null, null, null),
			new WSLangSetting("udalostNemaVyplnenoStredisko", "Event must include valid cost centre.", null, null, null, null, null, null),
			new WSLangSetting("udalostZarazeniJizObsazena", "Capitalization event is already included in event list.", null, null, null, null, null, null),
			new WSLangSetting("udalostNelzePridatVyrazeni", "It is not possible to add new event after retiring property.", null, null, null, null, null, null),
			new WSLangSetting("udalostVyrazeniObsazena", "Property has already been retired.", null, null, null, null, null, null),
			new WSLangSetting("udalostVyrazeniNesmazat", "It is not possible to remove retirement event, if other events are linked to it.", null, null, null, null, null, null),
			new WSLangSetting("udalostVyplnitVsechnyUcty", "All accounts must be filled in during this event.", null, null, null, null, null, null),
			new WSLangSetting("udalostMinHodnotaPolozky", "Minimal item value", null, null, null, null, null, null),
			new WSLangSetting("udalostZmenaDobyOdpis", "Change of depreciation period", null, null, null, null, null, null),
			new WSLangSetting("udalostNeexistujiUcetPolozky", "No accounting depreciation would exist to date {0}", null, null, null, null, null, null),
			new WSLangSetting("udalostDveNeboViceZarazeni", "It is possible to capitalize property only once.", null, null, null, null, null, null),
			new WSLangSetting("udalostDveNeboViceVyrazeni", "It is possible to retire a property only once.", null, null, null, null, null, null),
			new WSLangSetting("udalostPoPreruseniJenomUrciteUdal", "It is not possible to add this event, because depreciation was aborted.", null, null, null, null, null, null),
			new WSLangSetting("udalostOpetZahDanBezPreruseni", "It is not possible to re-initiate tax depreciation, because tax depreciation has not been interrupted.", null, null, null, null, null, null),
			new WSLangSetting("udalostOpetZahUcetBezPreruseni", "It is not possible to re-initiate accounting depreciation, because accounting depreciation has not been interrupted", null, null, null, null, null, null),
			new WSLangSetting("udalostPrerDanOdpJizPreruseno", "It is not possible to interrupt tax depreciation, because tax depreciation has already been interrupted.", null, null, null, null, null, null),
			new WSLangSetting("udalostPrerUcetOdpJizPreruseno", "It is not possible to interrupt accounting depreciation, because accounting depreciation has already been interrupted.", null, null, null, null, null, null),			
			new WSLangSetting("udalostZarazeniMusiBytPredZacOdpisu", "Capitalization must precede initiation of depreciation.", null, null, null, null, null, null),
			new WSLangSetting("splatKalSumDphNevyplneno", "VAT must be filled in for given VAT rate.", null, null, null, null, null, null),
			new WSLangSetting("majetekNelzeVlozitDoZamcenehoObdobi", "Property cannot be inserted into a locked period.", null, null, null, null, null, null),
			new WSLangSetting("majetekNelzeGenerovatCasVyrazeni", "It is not possible to generate event with date %p and amount %p. Property value would be either negative or equal to zero.", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.vPoradku", "Bulk operation was successful.", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.seznamChyb", "Errors occurred with the following assets", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.vysledek", "Result of bulk operation", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.uzJeVyrazeno", "Asset %p has already been excluded.", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.chybaPriNacitani", "Asset could not be loaded.", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.chyba", "An error occurred during performance of bulk operation.", null, null, null, null, null, null),
			new WSLangSetting("kontrolaDanOdpisuProbiha", "Checking the tax depreciation ...", null, null, null, null, null, null),
			new WSLangSetting("konrolaDanOdpisuUkoncitProcesDotaz", "Do you really want to stop the running tax depreciation check?", null, null, null, null, null, null),
			new WSLangSetting("kontrolaDanOpisuChyba", "The tax depreciation check failed.", null, null, null, null, null, null),
			new WSLangSetting("majKontrolaOk", "No discrepancies were found in the tax depreciation of the assets active in the accounting period %p.", null, null, null, null, null, null),
			new WSLangSetting("majKontrolaRuznaDelkaOdpisu", "The depreciation period does not match (correct %p / current %p).", null, null, null, null, null, null),
			new WSLangSetting("majKontrolaNeniNovyOdpis", "The asset has depreciation entries although it should have none.", null, null, null, null, null, null),
			new WSLangSetting("majKontrolaNeniStaryOdpis", "The asset has no depreciation entries although it should have some.", null, null, null, null, null, null),
			new WSLangSetting("majKontrolaRuznaCastkaPoslOdpisu", "The amount of the last depreciation does not match (correct %p / current %p).", null, null, null, null, null, null),
			new WSLangSetting("majKontrolaRuznyZustPoslOdpisu", "The balance of the last depreciation does not match (correct %p / current %p).", null, null, null, null, null, null),
			new WSLangSetting("majKontrolaRuznySoucetOdpisu", "The sum of the depreciation does not match (correct %p / current %p).", null, null, null, null, null, null),
			new WSLangSetting("majKontrolaUvod", "The tax depreciation check found differences between the stored and the newly computed tax depreciation. We recommend checking them and correcting them by a user change of the depreciation (see below how to compute the correct amount). Differences were found for the following assets:", null, null, null, null, null, null),
			new WSLangSetting("majKontrolaKonec", "Recommended way to compute the amount to set in the Tax depreciation field: \n\n\nTax depreciation = \n\n+ <sum of the correct depreciation including the month in which the depreciation is changed>\n\n- <sum of the wrong depreciation excluding the month in which the depreciation is changed>\n\n\n(the aim is that the sum of the tax depreciation reaches the correct amount, so that the next computation starts from the correct residual value)\n\n Set the correct balance in the Balance field.\n", null, null, null, null, null, null),
		};
		// A new array is returned per call. Entries are delivered by key, so their order inside
		// the initializer only matters for readability. Keys such as "hromOperace.vPoradku" and
		// "hromOperace.chyba" are independent strings despite the shared dotted prefix.
		return LANG_SETTINGS;
	}
	
	/**
	 * Returns the label texts for panels, leasing and asset wizards, list filters, rights
	 * definitions, the balance-as-at guide and the bulk operation guide. Many keys end in "PN" and
	 * carry short panel-style captions such as "Main" or "Events". The wizard prompts end with a
	 * colon where they precede an input.
	 */
	@Override
	public WSLangSetting[] getLabels() {
		// Different keys may carry identical English text. "filterDruhMajetku" and
		// "filterTypMajetku" both read "Filter by property type", "filterDruhLeasingu" and
		// "filterTypLeasingu" both read "Filter by leasing type", and "leasingWizDatum" and
		// "hromOperace.datum" both read "Date:". Because each is looked up by its own key, editing
		// one of them leaves the others unchanged. "majetekStavKDatu.title" contains one "%p"
		// marker that is kept literally in the text. "majetekPocetMesicu" states the range 1-12
		// only in its wording; nothing in this array enforces it.
		final WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
			new WSLangSetting("parametryPN", "Parameters", null, null, null, null, null, null),
			new WSLangSetting("zakladniListPN", "Main", null, null, null, null, null, null),
			new WSLangSetting("odepisovaniPN", "Depreciation", null, null, null, null, null, null),
			new WSLangSetting("koeficientyPN", "Coefficient", null, null, null, null, null, null),
			new WSLangSetting("uctovaniPN", "Bookkeeping", null, null, null, null, null, null),
			new WSLangSetting("udalostPN", "Events", null, null, null, null, null, null),
			new WSLangSetting("danOdpisNeexistuje", "Tax depreciation was regenerated by the system.", null, null, null, null, null, null),
			new WSLangSetting("ucetOdpisNeexistuje", "Accounting depreciation was regenerated by the system.", null, null, null, null, null, null),
			new WSLangSetting("leasingWizTitle", "Generating", null, null, null, null, null, null),
			new WSLangSetting("leasingZmenaParametru", "Leasing parameters have been changed. Regenerate?", null, null, null, null, null, null),
			new WSLangSetting("leasingAkontace", "Advance payment of leasing", null, null, null, null, null, null),
			new WSLangSetting("leasingFinnanCinnost", "Instalment - financing activity", null, null, null, null, null, null),
			new WSLangSetting("leasingVstupniCena", "Instalment - entry price", null, null, null, null, null, null),
			new WSLangSetting("leasingWizPocetSplatek", "Number of instalments:", null, null, null, null, null, null),
			new WSLangSetting("leasingWizDatum", "Date:", null, null, null, null, null, null),
			new WSLangSetting("leasingWizMesMeziSpl", "Months between instalments:", null, null, null, null, null, null),
			new WSLangSetting("leasingWizOstatniPN", "Other", null, null, null, null, null, null),
			new WSLangSetting("leasingWizMimSplPN", "Extra instalment", null, null, null, null, null, null),
			new WSLangSetting("leasingWizFinCinPN", "Financing activity", null, null, null, null, null, null),
			new WSLangSetting("leasingWizLeasSplPN", "Lease instalment", null, null, null, null, null, null),
			new WSLangSetting("leasingWizMimSplVyzva", "Enter extra instalment first", null, null, null, null, null, null),
			new WSLangSetting("leasingWizMimFCVyzva", "Enter financing activity (completion of a contract etc.)", null, null, null, null, null, null),
			new WSLangSetting("leasingWizPrvSplVyzva", "Enter initial instalment", null, null, null, null, null, null),
			new WSLangSetting("leasingWizObecSplVyzva", "Enter general instalment", null, null, null, null, null, null),
			new WSLangSetting("leasingWizPoslSplVyzva", "Enter last instalment", null, null, null, null, null, null),
			new WSLangSetting("leasingWizPosledniVyzva", "Fill in following data.", null, null, null, null, null, null),
			new WSLangSetting("majetekZmenaParametru", "Property parameters have been changed. Regenerate deprecation?", null, null, null, null, null, null),
			new WSLangSetting("majetekPuvZarazeni", "Original filing date:", null, null, null, null, null, null),
			new WSLangSetting("majetekPocetMesicu", "Number of month (1-12):", null, null, null, null, null, null),
			new WSLangSetting("majetekPocetMesicuStari", "Remains to be depreciated [months]:", null, null, null, null, null, null),
			new WSLangSetting("majetekProcentoRocne", "Percent per year:", null, null, null, null, null, null),
			new WSLangSetting("majetekPregenerovatUzZmeneneOdpisy", "There exist depreciations (changed by user), which will be overgenerated.", null, null, null, null, null, null),
			new WSLangSetting("sazbaZrychOdp", "Accelerated depreciation", null, null, null, null, null, null),
			new WSLangSetting("sazbaRovnOdp", "Straight-line depreciation", null, null, null, null, null, null),
			new WSLangSetting("sazbaENelzeUpravovat", "It is not possible to adjust groups that are given by legislation or already used groups.", null, null, null, null, null, null),
			new WSLangSetting("typMajEOdpisUctoPN", "Depreciation and accounting", null, null, null, null, null, null),
			new WSLangSetting("zapujckaKontaktniUdaje", "Contact data", null, null, null, null, null, null),
			new WSLangSetting("filterDruhMajetku", "Filter by property type", null, null, null, null, null, null),
			new WSLangSetting("filterDruhMajetkuNeomezen", "Property type unlimited", null, null, null, null, null, null),
			new WSLangSetting("filterTypMajetku", "Filter by property type", null, null, null, null, null, null),
			new WSLangSetting("filterTypMajetkuNeomezen", "Property type unlimited", null, null, null, null, null, null),
			new WSLangSetting("filterRokZarazeni", "Filter by capitalization year", null, null, null, null, null, null),
			new WSLangSetting("filterMesicZarazeni", "Filter by period from capitalization date", null, null, null, null, null, null),
			new WSLangSetting("filterMesicZarazeniNeomezen", "Capitalization month unlimited", null, null, null, null, null, null),
			new WSLangSetting("filterDruhLeasingu", "Filter by leasing type", null, null, null, null, null, null),
			new WSLangSetting("filterDruhLeasinguNeomezen", "Leasing type unlimited", null, null, null, null, null, null),
			new WSLangSetting("filterTypLeasingu", "Filter by leasing type", null, null, null, null, null, null),
			new WSLangSetting("filterTypLeasinguNeomezen", "Leasing type unlimited", null, null, null, null, null, null),
			new WSLangSetting("filterRokZahajeni", "Filter by starting year of leasing", null, null, null, null, null, null),
			new WSLangSetting("filterMesicZahajeni", "Filter by period from starting date of leasing", null, null, null, null, null, null),
			new WSLangSetting("filterMesicZahajeniNeomezen", "Starting month unlimited", null, null, null, null, null, null),
			new WSLangSetting("dPravDefMajSeznam", "Property type list", null, null, null, null, null, null),
			new WSLangSetting("dPravDefMajUzivatele", "List of users in property", null, null, null, null, null, null),
			new WSLangSetting("dPravDefLeaSeznam", "Leasing type list", null, null, null, null, null, null),
			new WSLangSetting("dPravDefLeaUzivatele", "List of users in leasing", null, null, null, null, null, null),
			new WSLangSetting("majetekStavKDatu.title", "Balance of assets as at %p", null, null, null, null, null, null),
			new WSLangSetting("majetekStavKDatu.welcome", "Welcome to the guide to formation of the balance of assets by the date.", null, null, null, null, null, null),
			new WSLangSetting("majetekStavKDatu.info1", "Choose the date by which you want to process the assembled batch.", null, null, null, null, null, null),
			new WSLangSetting("majetekStavKDatu.datum", "Processing date:", null, null, null, null, null, null),
			new WSLangSetting("majetekStavKDatu.datumObdobiOd", "Period start:", null, null, null, null, null, null),
			new WSLangSetting("majetek.dlouhodoby", "Long-term", null, null, null, null, null, null),
			new WSLangSetting("vozidloPN", "Vehicle", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.title", "Guide to bulk operations", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.welcome", "Configuration of bulk operation", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.uplneVyrazeni", "Complete exclusion of assets", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.preruseniUcetOdpisu", "Interruption of accounting depreciation", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.preruseniDanOdpisu", "Interruption of tax write-off", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.zahajeniUcetOdpisu", "Restart of accounting depreciation", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.zahajeniDanOdpisu", "Restart of tax write-off", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.zmenaZauctovaniDan", "Change to settlement of tax write-off from date", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.zmenaZauctovaniUcet", "Change to settlement of accounting depreciation from date", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.prepocetDanOdpisuOdAktObdobi", "Recalculation of tax write-off from the current period", null, null, null, null, null, null),
			new WSLangSetting("majetekCenaUcetni", "Accounting price:", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.datum", "Date:", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.ucetMD", "Debit Account:", null, null, null, null, null, null),
			new WSLangSetting("hromOperace.ucetDal", "Credit Account:", null, null, null, null, null, null),
		};
		// Like the other getters, this builds and returns a new array on each call. The
		// initializer ends with a trailing comma, so a further label can be appended as a new line
		// without editing the previous one.
		return LANG_SETTINGS;
	}

}
