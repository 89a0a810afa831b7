/*
 * Supplies the English display text, description text, icon paths and keyboard key codes for a
 * core set of interface entries, all built from literal values as arrays of WSLangSetting. The
 * constructor passes the fixed pair "lang.core" and "en" to the superclass. The five overridden
 * getters then each return one group: actions, buttons, dialogs, messages and labels. The class
 * keeps no fields, so the getters share no state and need no particular call order, and each call
 * builds a fresh array of new objects. Each entry starts with a string key, and the same key can
 * appear in more than one group with different content, for example "cancel" in both getActions
 * and getButtons.
 */
package cz.talretro.config.lang;

import java.awt.event.KeyEvent;

import cz.talretro.config.WSLangSetting;

/**
 * The class adds no fields or helper methods; everything it contributes is the constructor
 * arguments and the literal data inside the getter arrays. Changing what an entry shows means
 * editing the matching WSLangSetting constructor call in the right group, because the same key in
 * another group is a separate object with its own values.
 */
public class CoreLangInitializer_EN extends WSAbstractLangInitializer {

	/**
	 * Takes no arguments, so every instance is configured the same way and holds the same data.
	 */
	public CoreLangInitializer_EN() {
		// Passes the literal strings "lang.core" and "en" up to WSAbstractLangInitializer. Apart
		// from the arrays returned by the getters, this is the only data the class hands over, and
		// it does not vary between instances.
		super("lang.core", "en");
	}

	/**
	 * Returns the command entries, the only group in this class that passes icons and key codes
	 * together. The sixth argument is the key code: either null, or a boxed AWT virtual key such
	 * as Integer.valueOf(KeyEvent.VK_E) for "edit". Eleven entries set it: new, edit, print,
	 * exportXLS, find, filter, next, prev, first, last and refresh. Shortcut names written inside
	 * description strings, such as "(shortcut Alt+K)", are plain text; editing them does not
	 * change any key code.
	 */
	@Override
	public WSLangSetting[] getActions() {
		// The array initializer runs on every call, so each call creates new WSLangSetting
		// objects, and a caller that replaces or reorders elements of the returned array does not
		// affect later calls. Each entry passes its arguments in this order: the key, the display
		// text, a null, a description (null for entries such as "selectAll" and "cancel"), an icon
		// path, the key code or null, and two nulls. Icon paths appear with the "win/" prefix, as
		// in "win/new.png", or without it, as in "empty.png" and "erase.png", and are passed
		// exactly as written. The boxed key codes carry AWT's fixed values, for example VK_E is 69
		// (the same as 'E'), VK_RIGHT is 39, VK_LEFT is 37, VK_HOME is 36 and VK_END is 35.
		WSLangSetting LANG_SETTINGS[] = {

		new WSLangSetting("new", "New", null, "Create new record (shortcut Alt+N)"
				, "win/new.png", Integer.valueOf(KeyEvent.VK_N), null, null), new WSLangSetting("newWithCopy",
				"Copy as new", null, "Copy record as new one (shortcut Alt+K)", "win/new-copy.png",
				null, null, null), new WSLangSetting("add", "Add", null, "Add new record (shortcut Alt+P)"
				, "win/new.png", null, null, null), new WSLangSetting("open", "Open", null,
				"Open selected record", "win/open.png", null, null, null),
				new WSLangSetting("saveAndNew", "Save & new", null, "Saves record and opens new (shortcut Alt+N)"
						, null, null, null, null), new WSLangSetting("saveAndClose", "Save & close",
						null, "Save open record and close its window (shortcut Alt+U)", null, null, null,
						null), new WSLangSetting("openNewWindow", "New window...", null,
						"Open selected record in new window", "win/open.png", null, null, null),
				new WSLangSetting("save", "Save", null, "Save opened record", "win/save.png", null, null, null), 
				new WSLangSetting("edit", "Edit", null, "Edit selected record (shortcut Alt+E)"
				, "win/edit.png", Integer.valueOf(KeyEvent.VK_E), null, null),
				new WSLangSetting("delete", "Delete", null, "Delete selected record (shortcut DEL)",
						"win/erase.png", null, null, null), new WSLangSetting("print", "Print", null,
						"Print (shortcut Alt+P)", "win/print.png", Integer.valueOf(KeyEvent.VK_P), null,
						null), new WSLangSetting("printNow", "Print", null,
						"Print (shortcut Alt+P)", "win/print-now.png", null, null, null), new WSLangSetting(
						"printNahled", "Preview", null, "Shows preview", "win/current-print.png"
						, null, null, null), new WSLangSetting("printTiskarna", "Print", null,
						"Print to printer", "win/print.png", null, null, null), new WSLangSetting("printPdf",
						"PDF", null, "Print to PDF", "win/pdf.png", null, null, null), new WSLangSetting(
						"printXls", "XLS", null, "Print to Xls", "win/excel.png", null, null, null),
				new WSLangSetting("excel", "Excel", null, "Export/Import to/from Excel", "win/excel.png",
						null, null, null), new WSLangSetting("xml", "XML", null,
						"Export/Import from XML", "win/xml.png", null, null, null), new WSLangSetting(
						"exportImport", "Export/Import", null, "Export/Import", "win/import-export.png",
						null, null, null), new WSLangSetting("mail", "Mail", null, "Send by e-mail as PDF",
						"win/mail.png", null, null, null), new WSLangSetting("exportXLS",
						"Export to Excel", null, "Export to Excel (shortcut Alt+X)", "win/excel-export.png"
						, Integer.valueOf(KeyEvent.VK_X), null, null), new WSLangSetting("importXls",
						"Import from Excel", null, "Import from Excel", "win/excel-import.png", null,
						null, null), new WSLangSetting("exportXml", "Export to XML", null,
						"Export to XML", "win/xml-export.png", null, null, null), new WSLangSetting(
						"importXml", "Import from XML", null, "Import from XML", "win/xml-import.png"
						, null, null, null),
		new WSLangSetting("exportVCard", "Biz card vCard export", null, "Export as vCard business card."
				, "win/vcard-export.png", null,	null, null),
		new WSLangSetting("exportICal", "Calendar iCal export", null,
				"Export to iCal calendar file.", "win/ical-export.png", null, null, null), 
				new WSLangSetting(	"find", "Find", null, "Find value in any column (shortcut Alt+S)", "win/find.png",
						Integer.valueOf(KeyEvent.VK_S), null, null),
		new WSLangSetting("fullTextSearch", "Search", null, "Fulltext search (shortcut Ctrl-F)"
				, "win/find.png", null, null, null), 
				new WSLangSetting("extSearch", "Advanced search", null, "Find value in all columns (shortcut Alt-S)", "win/find.png", null,
						null, null), new WSLangSetting("sort", "Sort", null,
						"Arrange by records in table", "win/sort-az.png", null, null, null),
				new WSLangSetting("sort-az", "Sort A to Z", null, "Ascending sort in table", "win/sort-az.png"
						, null, null, null), new WSLangSetting("sort-za", "Sort Z to A", null,
						"Descending sort in table", "win/sort-za.png", null, null, null),
				new WSLangSetting("filter", "Filter", null, "Set filtering condition in table (shortcut Alt+I)",
						"win/filter.png", Integer.valueOf(KeyEvent.VK_I), null, null), new WSLangSetting(
						"filterNew", "New filter", null, "Create new filtration settings (shortcut Alt+N)",
						"win/new.png", null, null, null), new WSLangSetting("filterOpen",
						"Open filter", null, "Open stored filtration settings (shortcut Alt+O)",
						"win/open.png", null, null, null), new WSLangSetting("filterSave",
						"Save filter", null, "Save current filtration settings (shortcut Alt+U)",
						"win/save.png", null, null, null), new WSLangSetting("filterOther",
						"Other filters", null, null, "win/filter.png", null, null, null),
				new WSLangSetting("sum", "Sum", null, "Set sum records in table", "win/sum.png", null, null, null),
				new WSLangSetting("help", "Help", null, "Help", "win/help.png", null, null, null), new WSLangSetting(
						"contextHelp", "Context help", null, "Context help", "win/contexthelp.png", null,
						null, null), new WSLangSetting("columnSelection", "Column selection", null,
						"Column selection end their order", "empty.png", null, null, null),
				new WSLangSetting("saveColumnAsDefault", "Save column settings", null,
						"Save settings as initial for all users", "empty.png", null, null, null), new WSLangSetting(
						"selectAll", "Select all", null, null, null, null, null, null), 
						new WSLangSetting("deselectAll", "Deselect all", null, null, null, null, null, null),
				      new WSLangSetting("next", "Next", null, "Skip on next record in table (Alt+→)", "win/ar-next.png",
						Integer.valueOf(KeyEvent.VK_RIGHT), null, null),
			          new WSLangSetting("prev", "Previous", null, "Skip on previous record in table (Alt+←)"
				        , "win/ar-prev.png", Integer.valueOf(KeyEvent.VK_LEFT), null, null),
			          new WSLangSetting("first", "First", null, "Skip on first record in table", "win/ar-first.png", Integer.valueOf(KeyEvent.VK_HOME), null, null),
			          new WSLangSetting("last", "Last", null, "Skip on last record in table", "win/ar-last.png",
						Integer.valueOf(KeyEvent.VK_END), null, null),
					  new WSLangSetting("top", "T", null, "The highest priority for the selected field", "win/arrow-top.png", null, null, null),
			          new WSLangSetting("up", "Up", null, "Up priority of selected field", "win/arrow-up.png", null, null, null),
				      new WSLangSetting("down", "Down", null, "Down priority of selected field",
						"win/arrow-down.png", null, null, null), new WSLangSetting("bottom", "B", null,
						"The lowest priority for the selected field", "win/arrow-bottom.png", null, null,
						null), new WSLangSetting("pridat", "Add", null, "Add selected field",
						"win/ar-next.png", null, null, null), new WSLangSetting("pridatVse", "Add >>",
						null, "Add all fields", "win/ar-next-all.png", null, null, null),
				new WSLangSetting("odebrat", "Remove", null, "Remove selected field", "win/ar-prev.png",
						null, null, null), new WSLangSetting("odebratVse", "Remove <<", null,
						"Remove all fields", "win/ar-prev-all.png", null, null, null), new WSLangSetting(
						"clearField", "Clear field", null, null, "erase.png", null, null, null),
				new WSLangSetting("refresh", "Refresh",	null, "Refresh data in table from database (shortcut Alt+R)", "win/refresh.png",
				Integer.valueOf(KeyEvent.VK_R),	null, null), new WSLangSetting("cancel", "Cancel", null, null, null, null, null, null), 
				new WSLangSetting("choose", "Choose", null, "Choose selected record", "empty.png", null, null, null),
			    new WSLangSetting("close", "Close", null, "Close", "empty.png", null, null, null), 
				new WSLangSetting("ok", "OK", null, null, null, null, null, null),
			    new WSLangSetting("upItem", "Up item", null, "Move item up", "win/arrow-up.png", null, null, null), 
				new WSLangSetting("downItem", "Down item", null, "Move item down", "win/arrow-down.png", null, null, null), 
				new WSLangSetting("sluzby", "Services", null, null, "win/generate.png", null, null, null),
			    new WSLangSetting("zmenitFiltraci", "Modify filters", null, null, null, null, null, null),
			    new WSLangSetting("zrusitFiltraci", "Cancel filters", null, null, null, null, null, null), 
				new WSLangSetting("ostatniAkce", "Others", null, null, null, null, null, null),
			    new WSLangSetting("hromZmenaWizard", "Batch changes", null, "Performs replacement in the selected field in the assigned filter", "win/edit.png",
						null, null, null),
				new WSLangSetting("hromZmenaVseWizard", "All displayed", null, "Performs replacement in the selected field in the displayed items", null, null, null, null),
			    new WSLangSetting("hromZmenaVybraneWizard", "Only selected", null, "Performs replacement in the selected field in the selected items", null, null, null, null),
			    new WSLangSetting("aktualizujManyToMany", "Add/Remove", null, null, null, null, null, null),
				new WSLangSetting("graph", "Graphs", null, null, "win/graph.png", null, null, null)


		};
		// Returns the array in declaration order, from "new" to "graph". Nothing in this class
		// reads it again after returning it.
		return LANG_SETTINGS;
	}

	/**
	 * Returns the button captions. In this group, nearly every entry sets only the key and the
	 * display text. Only "cancel" and "skip" also carry a fourth argument, the description, and no
	 * entry has an icon or key code. The "cancel" here therefore differs from the "cancel" in
	 * getActions, which has a null description. Dotted keys such as "konVykDph.radne" and
	 * "konVykDph.nasledne.opravne" group related choices under a shared prefix.
	 */
	@Override
	public WSLangSetting[] getButtons() {
		// A fresh array is built on every call, as in the other getters. The three
		// multiPdfMail...RB keys here share their stems with the multiPdfMail...LB entries in
		// getLabels, which hold the longer explanation for each choice. If one of these choices is
		// added or renamed, the matching entry in the other group needs the same change.
		WSLangSetting LANG_SETTINGS[] = {

		new WSLangSetting("ok", "OK", null, null, null, null, null, null), new WSLangSetting("cancel",
				"Cancel", null, "Close window (shortcut ESC)", null, null, null, null),
				new WSLangSetting("moreInfo", "More info", null, null, null, null, null, null),
				new WSLangSetting("delete", "Delete", null, null, null, null, null, null),
				new WSLangSetting("pouzit", "Apply", null, null, null, null, null, null),
				new WSLangSetting("ano", "Yes", null, null, null, null, null, null),
				new WSLangSetting("ne", "No", null, null, null, null, null, null),
				new WSLangSetting("vybrat", "Choose", null, null, null, null, null, null),
				new WSLangSetting("vypocet", "Calc", null, null, null, null, null, null),
				new WSLangSetting("findFormNajit", "Find & next", null, null, null, null, null, null),
				new WSLangSetting("generovat", "Generate", null, null, null, null, null, null),
				new WSLangSetting("jenUlozit", "Save", null, null, null, null, null, null),
				new WSLangSetting("prihlasit", "Log in", null, null, null, null, null, null),
				new WSLangSetting("ukoncit", "Exit", null, null, null, null, null, null),
				new WSLangSetting("zavrit", "Close", null, null, null, null, null, null),
				new WSLangSetting("pdf", "PDF", null, null, null, null, null, null),
				new WSLangSetting("nahled", "Preview", null, null, null, null, null, null),
				new WSLangSetting("print", "Print", null, null, null, null, null, null),
				new WSLangSetting("wizPredchozi", "< Previous", null, null, null, null, null, null),
				new WSLangSetting("wizNasledujici", "Next >", null, null, null, null, null, null),
				new WSLangSetting("wizDokoncit", "Finish", null, null, null, null, null, null),
				new WSLangSetting("wizVyber", "Select", null, null, null, null, null, null),
				new WSLangSetting("spojit", "Connect", null, null, null, null, null, null),
				new WSLangSetting("odpojit", "Disconnect", null, null, null, null, null, null),
				new WSLangSetting("vyberQueryForm", "Select", null, null, null, null, null, null),
				new WSLangSetting("settingColumnsSaveSetAsDefault", "Save as default", null, null, null, null, null,
						null), new WSLangSetting("taskMonitorWait", "Wait", null, null, null, null, null, null),
				new WSLangSetting("taskMonitorEndTasks", "Cancel tasks", null, null, null, null, null, null),
				new WSLangSetting("multiPdfMailNMailuPrijemciRB", "Multiple mails to one recipient.", null, null, null, null,
						null, null), new WSLangSetting("multiPdfMail1MailPrijemciRB",
						"One mail to one recipient.", null, null, null, null, null, null),
				new WSLangSetting("multiPdfMail1MailVsechnaDataRB", "One mail with all the data.", null, null,
						null, null, null, null), new WSLangSetting("restart", "Restart", null, null, null, null,
						null, null), new WSLangSetting("newElection", "New choice", null, null, null, null, null,
						null), new WSLangSetting("konVykDph.radne", "regular", null, null, null, null, null, null),
				new WSLangSetting("konVykDph.opravne", "corrective", null, null, null, null, null, null),
				new WSLangSetting("konVykDph.nasledne", "subsequent", null, null, null, null, null, null),
				new WSLangSetting("konVykDph.nasledne.opravne", "subsequent/corrective", null, null, null, null,
						null, null), 
						new WSLangSetting("konVykDph.rychlaOdpoved.nema", "I am not required to submit control reporting (zero CR).", null, null, null, null,
								null, null), new WSLangSetting("konVykDph.rychlaOdpoved.potvr", "I confirm the accuracy of the most recently submitted CR.", null, null, null,
								null, null, null),
new WSLangSetting("skip", "###Přeskočit", null, "###Přeskočí aktuální záznam", null, null, null, null)


		};
		// Returns the array in declaration order, ending with "skip".
		return LANG_SETTINGS;
	}

	/**
	 * Returns the window and dialog titles, eleven entries. All of them except "aplikace-ikona"
	 * set only a key and a display text. "aplikace-ikona" has a null display text and an icon path
	 * as its only value, so code reading this group will meet a null second argument at least
	 * once. Dotted keys such as "webHooksInfo.status" sit beside matching "webHooksInfo.status.*"
	 * captions in getLabels.
	 */
	@Override
	public WSLangSetting[] getDialogs() {
		// A new array and new WSLangSetting objects are created on each call. The order runs from
		// "aplikace-ikona" to "webHooksInfo.status".
		WSLangSetting LANG_SETTINGS[] = {

		new WSLangSetting("aplikace-ikona", null, null, null, "talretro-16x16.png", null, null,
						null), new WSLangSetting("filter", "Filter", null, null, null, null, null, null),
				new WSLangSetting("userFilterOpen", "Open stored settings for filtration", null, null, null, null,
						null, null), new WSLangSetting("find", "Find", null, null, null, null, null, null),
				new WSLangSetting("sort", "Sort", null, null, null, null, null, null),
				new WSLangSetting("dateChooserDialogTitle", "Select data", null, null, null, null, null, null),
				new WSLangSetting("vyberZeSeznamu", "Select from list", null, null, null, null, null, null),
				new WSLangSetting("hromZmenyWizard", "Batch changes wizard", null, null, null, null, null, null),
				new WSLangSetting("chartWizardCreator", "Graph wizard", null, null, null, null, null, null),
				new WSLangSetting("webHooks", "Web Hooks", null, null, null, null, null, null),
				new WSLangSetting("webHooksInfo.status", "Web Hooks processing status", null, null, null, null,
						null, null)

		};
		// Returns the dialog array to the caller. No copy of it is kept in the instance.
		return LANG_SETTINGS;
	}

	/**
	 * Returns the largest group: error, confirmation, progress and status texts. Every entry here
	 * sets only the key and the display text; the other six arguments are null. Many texts contain
	 * "%p" markers, sometimes more than one. "settingWindowsSaveError" and "settingsReadError"
	 * each hold two, and "validace.chybiVS" names bean then prop, so keep the number and order of
	 * markers when rewording. Texts also embed "\n" line breaks, as in "formularPrilisMnohoOken",
	 * to split the message into lines.
	 */
	@Override
	public WSLangSetting[] getMessages() {
		// Built fresh on each call, like the other groups. The keys "month0" to "month11" map a
		// zero-based index to month names, matching numbering such as java.util.Calendar, where
		// JANUARY is 0. A one-based month number needs 1 subtracted: March, month 3, is "month2".
		// The figure 65536 in "exportXlsPrekrocenLimitPocetRadek" is 2^16, the row ceiling of the
		// older XLS format, which is why that text points to XLSX. "filterFind" also appears in
		// getLabels, with the same text, as a separate object.
		WSLangSetting LANG_SETTINGS[] = {

		new WSLangSetting("formZdrojNenalezen", "Required source wasn't found.", null, null, null, null, null,
						null), new WSLangSetting("aplikaceBezPripojeniDbNelzePokracovat",
						"Impossible to continue without data source connection", null, null, null, null, null,
						null), new WSLangSetting("aplikaceBudeUkoncena", "Application will be closed.", null,
						null, null, null, null, null), new WSLangSetting("nelzeNaleztJavu",
						"Java %p or newer version not found", null, null, null, null, null, null),
				new WSLangSetting("progressZrusen", "Action was cancelled.", null, null, null, null, null, null),
				new WSLangSetting("validace.chybiVS", "Missing setting in validation XML for [bean='%p',prop='%p']",
						null, null, null, null, null, null), new WSLangSetting("validace.notNull", "Field '%p' must be filled in.",
						null, null, null, null, null, null), new WSLangSetting("validace.unknownType",
						"Unknown type in validation XML for [bean='%p',prop='%p']", null, null, null, null, null,
						null), new WSLangSetting("validace.notEmpty", "Field '%p' must be filled in.", null, null,
						null, null, null, null), new WSLangSetting("validace.notAvailableValue",
						"Field '%p' must be completed with one of the %p values.", null, null, null, null, null,
						null), new WSLangSetting("restrictedProtocol", "Protocol '%p' is not permitted.", null, null,
						null, null, null, null), new WSLangSetting("validace.invalidCombination",
						"The value of property '%p' in combination with the value of property '%p' is not valid."
						, null, null, null, null, null, null), new WSLangSetting("validace.minZnaku",
						"Field '%p' must contain at least %p characters.", null, null, null, null, null, null),
				new WSLangSetting("validace.maxZnaku", "Field '%p' must not be longer than %p characters.", null,
						null, null, null, null, null), new WSLangSetting("validace.notZero", "Value of field '%p' must not be zero.",
				null, null, null, null, null, null), new WSLangSetting("validace.mocCislic",
			    "Value of field '%p' must not contain more than %p digits." ,
			    null, null, null, null, null, null), new WSLangSetting("validace.mocDesCis",
					"Value of field '%p' must not contain more than %p decimal places." ,null, null, null, null, null, null),
		        new WSLangSetting("validace.minValue", "Value of field '%p' must not be lower than %p.",
				null, null, null, null, null, null), new WSLangSetting("validace.maxValue",
				"Value of field '%p' must not be higher than %p.", null, null, null, null, null,
				null), new WSLangSetting("validace.kodNotExist", "Field '%p': Record with shortcut entered does not exist in database."
						, null, null, null, null, null, null), new WSLangSetting("validace.valChyba",
								"Field '%p': Error during validation.", null, null, null, null, null, null),
				        new WSLangSetting("validace.neplatnyCiselnik", "Field '%p' contains invalid dial item."
						, null, null, null, null, null, null), new WSLangSetting("validace.zadano", "Set '%p'.",
						null, null, null, null, null, null), new WSLangSetting("validaceZadanoPole", "Set field",
						null, null, null, null, null, null), new WSLangSetting("postvalidaceZadanoPole",
						"Set field", null, null, null, null, null, null), new WSLangSetting("daoNejdeSmazatOdkaz",
						"Record can not be erased, because other record is related to it.", null, null, null, null,
						null, null), new WSLangSetting("daoNeniUnikatniKod",
						"Record already exist uder the entered code. Entered code must be unique.", null, null,
						null, null, null, null), new WSLangSetting("daoZaznamNepodariloNacist",
						"Loading of requested record from database failed.", null, null, null, null, null, null),
				new WSLangSetting("daoZaznamyCiselnikSeNepodariloNacist",
						"Impossible to read records for dial '%p' (#%p) from the data source.", null, null, null,
						null, null, null), new WSLangSetting("daoZaznamyFormulareSeNepodariloNacist",
						"Impossible to read records for form '%p' (#%p) from the data source.", null, null, null,
						null, null, null), new WSLangSetting("daoZaznamySeznamuSeNepodariloNacist",
						"Impossible to read records for list '%p' (#%p) from the data source.", null, null, null,
						null, null, null), new WSLangSetting("daoZaznamyLokCiselnikSeNepodariloNacist",
						"Impossible to read records for localized dial '%p' (#%p) from the data source.", null, null,
						null, null, null, null), new WSLangSetting("daoZaznamyParamNeexistuje",
						"No record was found based on the parameters: %p.", null, null, null, null, null, null),
				new WSLangSetting("daoZaznamyParamVice",
						"Multiple records were found based on the parameters: %p.", null, null, null, null,
						null, null), new WSLangSetting("daoNekonzistDatabazeViceZaznamu",
						"Inconsistancy in database.\nFound more record with identical code '%p'.", null, null,
						null, null, null, null), new WSLangSetting("daoNekonzistDatabazeViceZaznamuDleCUctu",
						"Inconsistency in the database.\n Multiple records found with the same '%p' account number."
						, null, null,
						null, null, null, null), new WSLangSetting("daoPocetRadekMimoRozsah",
						"Number of chart rows out of defined range.", null, null, null, null, null,
						null), new WSLangSetting("daoZaznamNepodariloUlozit", "Record save failed.", null,
						null, null, null, null, null), new WSLangSetting("daoDetekovanKonkurenciPristup",
						"Detected competing access to this record.", null, null, null, null, null, null),
				new WSLangSetting("daoNepodariloOdstranitZDatabaze", "Deleting record from database failed.",
						null, null, null, null, null, null), new WSLangSetting("daoChybaPraceSDatabazi",
						"Error occurred during database processing.", null, null, null, null, null, null),
				new WSLangSetting("daoSelhaloPripojeniKDatovemuZdroji", "Connection to data source failed.", null,
						null, null, null, null, null), new WSLangSetting("daoPoruseniIntegrity",
						"Infringement of integrational restrictions.", null, null, null, null, null, null),
				new WSLangSetting("daoChybaProvadeniUlozeneProcedury", "Error during executing saved procedure.",
						null, null, null, null, null, null), new WSLangSetting("notUniqueIdentifier",
						"The entered indicator is not unique! Multiple records were found, which have the property ‘%p’ with the value ‘%p’."
						, null, null, null, null, null, null),
						new WSLangSetting("queryNelzeNastavitPozadovanyFiltr",
								"For this type, It is not possible to set up requested filter of type '%p'.", null, null, null,
								null, null, null), new WSLangSetting("unsupportedDataTypeLike",
								"Operators like, begins, ends require a chain type argument.", null, null, null, null, null,
								null), new WSLangSetting("connectionNepodariloZiskat",
								"Can't acquire access to data source", null, null, null, null, null, null),
								new WSLangSetting("transakceNepodariloZahajit", "Transaction initiation failed.", null, null,
										null, null, null, null), new WSLangSetting("transakceNepodariloCommit",
										"Transaction save failed.", null, null, null, null, null, null), new WSLangSetting(
												"transakceNepodariloRollback", "Transaction roll-back failed .", null, null, null,
												null, null, null), new WSLangSetting("sessionChybaOtevirani",
														"Error during session opening.", null, null, null, null, null, null),
														new WSLangSetting("sessionChybaUzavirani", "Error during session closing.",
																null, null, null, null, null, null), new WSLangSetting(
																		"sessionChybaDetasovaniDatObjektu",
																		"Error during data objects detachment from working session.", null, null,
																		null, null, null, null), new WSLangSetting("sessionChybaVkladaniDatObjektu",
																				"Error during data objects insertion to working session.", null, null,
																				null, null, null, null),
																				new WSLangSetting("staleStateResolverZmenenyZaznam",
																						"Record was changed by another user from the last opening of the report.\n(Another user could possibly change superior record, that contains this record)",
																						null, null, null, null, null, null),
new WSLangSetting("duvod", "Reason", null, null, null, null, null, null), new WSLangSetting("zaznamNepodariloNacist",
		"Records' loading from database failed.", null, null, null, null, null, null),
		new WSLangSetting("zaznamSeNepodarilNacist", "Reading record from data source failed.", null,
				null, null, null, null, null), new WSLangSetting("zaznamChybaHledani",
				"Error during searching for record in the data source.", null, null, null, null, null, null),
				new WSLangSetting("zaznamChybaHledaniNeboNacitani",
						"Error during search or loading record from database.", null, null, null, null, null, null),
				new WSLangSetting("zaznamNelzeOtevrit", "Required record can not be open.", null, null, null, null,
						null, null), new WSLangSetting("zaznamNelzeEditovat",
						"No item in the chart selected for editing.", null, null, null, null, null, null),
				new WSLangSetting("zaznamNelzeSmazat", "No item in the chart selected for deleting.", null, null,
						null, null, null, null), new WSLangSetting("zaznamJizSmazan",
						"Someone has already deleted this record from data source.", null, null, null, null, null, null),
				new WSLangSetting("zaznamNepodariloSmazat", "Record delete failed.", null, null, null, null, null, null),
				new WSLangSetting("zaznamNeniVybranaPolozka", "No item selected in the chart.", null, null, null, null, null, null),
				new WSLangSetting("zaznamChybaNacitaniPoctu", "Error during loading records' count.", null, null, null, null, null, null),
				new WSLangSetting("zaznamChybaNacitaniStranky", "Error during loading records' page.", null, null, null, null, null, null),
				new WSLangSetting("zaznamJizNeexistujeNelzeUlozit",
						"The changes in open record can not be saved,\nbecause someone has deleted in from data source.", null, null, null,
						null, null, null), new WSLangSetting("zaznamJizNeexistujeNelzeOdstranit",
								"This record can not be deleted ,\nbecause someone has deleted in from data source."
								, null, null, null, null, null, null), new WSLangSetting("zaznamVDatabaziNovejsiDataOdEditace",
										"Record was changed by another user since beginning of its modification.", null, null, null, null,
										null, null), new WSLangSetting("zaznamVDatabaziNovejsiDataOdOtevreni",
												"Record was changed by another user since opening the record.", null, null, null, null, null,
												null), new WSLangSetting("zaznamUlozeniPrepiseZmeny",
														"If you save record, another user changes will be overwritten.", null, null, null, null, null,
														null), new WSLangSetting("zaznamChceteUlozit",
																"Do you want to save the changes made?", null, null, null, null, null, null),
																new WSLangSetting("zaznamOpravduUlozit", "Really save record?", null, null, null, null, null,
																		null), new WSLangSetting("zaznamOpravduOdstranit", "Really remove record?", null,
																				null, null, null, null, null),
																				new WSLangSetting("zaznamOpravduSmazatVybranyZaznam", "Really delete selected record?", null,
																						null, null, null, null, null), new WSLangSetting("zaznamOpravduSmazatNeco",
																								"Do you really want to delete %p?", null, null, null, null, null, null),
																								new WSLangSetting("zaznamAktualniZaznam", "the current record", null, null, null, null,
																										null, null), new WSLangSetting("zaznamVybraneZaznamy", "selected records", null,
																												null, null, null, null, null), new WSLangSetting("zaznamNemateOpravneni",
																														"You are not entitled to display this record.", null, null, null, null, null,
																														null), new WSLangSetting("ciselnikDuplicitniZkratka",
																																"Shortcut '%p' already used by other record.", null, null, null, null, null,
																																null), new WSLangSetting("ciselnikMimoObdobi",
																																		"It is not allowed to set validity outside current accounting period.",
																																		null, null, null, null, null, null),
																																		new WSLangSetting("ciselnikDaoChybaMaximalniKod",
																																				"Value of maximum code was not obtained from data source.", null, null, null,
																																				null, null, null), new WSLangSetting("ciselnikDaoChybaPosledniKod",
																																						"Value of last code was not obtained from data source.", null, null, null,
																																						null, null, null), new WSLangSetting("settingChybaNacitaniElementu",
																																								"Error when loading element", null, null, null, null, null, null),
																																								new WSLangSetting("settingIniSouborNenalezen",
																																										"Initialization file '%p' wasn't found.", null, null, null, null, null,
																																										null), new WSLangSetting("settingIniChybnySoubor",
																																												"Incorrect initialization file.", null, null, null, null, null, null),
																																												new WSLangSetting("settingL10nSelhaloUkladani",
																																														"Save of localization setting to XML file failed!", null, null, null, null,
																																														null, null), new WSLangSetting("settingValLoadError",
																																																"Reading of validation setting failed.", null, null, null, null, null,
																																																null), new WSLangSetting("settingValNastaveniProblem",
																																																		"Problem with the file with validation settings", null, null, null, null,
																																																		null, null), new WSLangSetting("settingValVicenasobnyElement",
																																																				"Validation XML contains several identical elements", null, null, null,
																																																				null, null, null), new WSLangSetting("settingValSelhaloUkladani",
																																																						"Saving validation setting to XML file failed!", null, null, null, null,
																																																						null, null), new WSLangSetting("settingColumnsDefaultInfo",
																																																								"If you continue you will set this column spreading as initial\n for all users of this application in this company."
																																																						, null, null, null, null,
																																																								null, null), new WSLangSetting("settingColumnsLoadError",
																																																										"Reading of column setting failed.", null, null, null, null, null, null),
																																																										new WSLangSetting("settingColumnsSaveError", "Saving of column setting failed.",
																																																												null, null, null, null, null, null), new WSLangSetting(
																																																														"settingColumnsLoadBeanError",
																																																														"Loading user setting of columns for object failed: '%p'.", null, null, null,
																																																														null, null, null), new WSLangSetting("settingColumnsSouborProblem",
																																																																"Problem with the file with setting of chart columns", null, null, null,
																																																																null, null, null), new WSLangSetting(
																																																																		"settingColumnsSelhaloUkladaniSloupcu",
																																																																		"Saving chart columns to XML file failed.", null, null, null, null, null,
																																																																		null),
																																																																		new WSLangSetting("settingColumnsSaveBeanError",
																																																																				"Saving user columns' setting for object failed: '%p'.", null, null, null,
																																																																				null, null, null), new WSLangSetting(
																																																																						"settingColumnsStaleStateWhenSave",
																																																																						"Competitive access problem has occurred during columns saving.\nAnother user has already changed columns setting of the object: '%p'."
																																																																						, null, null,
																																																																				null, null, null, null), new WSLangSetting(
																																																																						"settingColumnsStaleStateWhenSaveUnspec",
																																																																						"Competitive access problem has occurred during columns saving.", null, null,
																																																																						null, null, null, null), new WSLangSetting("settingColumnsDeletePropertyError",
																																																																								"Erasing user colmumns' setting for object failed: '%p'.", null, null, null, null, null,
																																																																								null), new WSLangSetting("settingColumnsDeleteError",
																																																																										"Deletion of user setting for object: '%p' failed.", null, null, null, null,
																																																																										null, null), new WSLangSetting("settingWindowsReadError2",
																																																																												"Reading of user's window setting for user '%p' failed.", null, null, null,
																																																																												null, null, null), new WSLangSetting("settingWindowsSaveError",
																																																																														"Saving window user setting failed '%p' for user '%p'.", null, null, null, null,
																																																																														null, null), new WSLangSetting("settingsReadError",
																																																																																"Feature '%p' reading for user '%p' failed.", null, null, null, null, null, null),
																																																																																new WSLangSetting("settingsWriteError", "Feature '%p' saving for user '%p' failed.",
																																																																																		null, null, null, null, null, null), new WSLangSetting("formularNenastaven",
																																																																																				"For entity '%p' no editing form set.", null, null, null, null, null, null),
																																																																																				new WSLangSetting("formularPristupOdepren", "Access to this form denied.", null,
																																																																																						null, null, null, null, null), new WSLangSetting("akcePristupOdepren",
																																																																																								"You don't have permission to this action.", null, null, null, null,
																																																																																								null, null), new WSLangSetting("formularPrilisMnohoOken",
																																																																																										"Too many windows open\nclose some first.", null, null, null, null, null,
																																																																																										null), new WSLangSetting("formNejdePrejitNovyZaznam",
																																																																																												"Not possible to go over to new record.", null, null, null, null, null,
																																																																																												null), new WSLangSetting("formNejdeOtevritZaznam",
																																																																																														"Not possible to open required record.", null, null, null, null, null,
																																																																																														null), new WSLangSetting("formZaznamNenalezen",
																																																																																																"Record not found in data source.", null, null, null, null, null, null),
																																																																																																new WSLangSetting("formNeopravnenyPokusSmazani",
																																																																																																		"Unauthorised attempt to erase record", null, null, null, null, null,
																																																																																																		null), new WSLangSetting("formZnovunacneniProblem",
																																																																																																				"An error occurred when re-loading saved record.", null, null, null, null,
																																																																																																				null, null), new WSLangSetting("formUkladaniSelhalo",
																																																																																																						"Saving failed.", null, null, null, null, null, null),
																																																																																																						new WSLangSetting("formDaoException",
																																																																																																								"Problem occurred in communication with data source.", null, null, null,
																																																																																																								null, null, null), new WSLangSetting("formBudeUzavren",
																																																																																																										"Form will be closed.", null, null, null, null, null, null), new WSLangSetting(
																																																																																																												"formInterruptFormBudeUzavren",
																																																																																																												"Critical error has occurred, because of which it is necessary to close the form.", null, null,
																																																																																																												null, null, null, null), new WSLangSetting("formInterruptFormNelzeOtevrit",
																																																																																																														"Critical error has occurred, because of which form opening failed.", null, null, null,
																																																																																																														null, null, null), new WSLangSetting("formChybaAktualizaceBOkna",
																																																																																																																"Error during b-window update.", null, null, null, null, null, null),
																																																																																																																new WSLangSetting("formZaznamNelzeUlozit", "Record can not be saved.", null,
																																																																																																																		null, null, null, null, null), new WSLangSetting("formPreSaveChcesUlozit",
																																																																																																																				"Do you want to continue?", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																						"formEVerifikaceSelhala", "Check of correct data entering failed.", null, null, null,
																																																																																																																						null, null, null), new WSLangSetting("tableNepodariloPosunout",
																																																																																																																								"Moving record failed.", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																										"tableNelzePosunNahoru",
																																																																																																																										"Not possible to move up first record in table", null, null, null, null, null, null),
																																																																																																																										new WSLangSetting("tableNelzePosunDolu",
																																																																																																																												"Not possible to move down last record in table", null, null, null, null, null,
																																																																																																																												null), new WSLangSetting("tableNelzePosouvatPolozku",
																																																																																																																														"No selected item in table for move", null, null, null, null, null, null),
																																																																																																																														new WSLangSetting("tableRowNumberChyba",
																																																																																																																																"Error during row number identifying in table.", null, null, null, null, null,
																																																																																																																																null), new WSLangSetting("voSelektorNepodariloNacistZaznam",
																																																																																																																																		"Selected record reading from data source failed.", null, null, null, null, null,
																																																																																																																																		null), new WSLangSetting("filterFormLoadDataFailed",
																																																																																																																																				"Reading data into form for filter settings failed.", null, null, null, null,
																																																																																																																																				null, null), new WSLangSetting("filterFormFiltrProVlastnostChybaPreset",
																																																																																																																																						"Failed filter settings for the field %p.", null, null, null, null, null, null),
																																																																																																																																						new WSLangSetting("filterFormIgnorovanFiltrProVlastnost",
																																																																																																																																								"Ignored filter settings for the property %p.", null, null, null, null, null,
																																																																																																																																								null), new WSLangSetting("filterFormZadejteNazevFiltru",
																																																																																																																																										"Enter a name for the filter settings.", null, null, null, null, null, null),
																																																																																																																																										new WSLangSetting("filterFormNazevFiltruMusiBytVyplnen",
																																																																																																																																												"Filter name must be filled.", null, null, null, null, null, null),
																																																																																																																																												new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.message",
																																																																																																																																														"Do you want to re-write the original filter setting or save it as new?", null,
																																																																																																																																														null, null, null, null, null), new WSLangSetting(
																																																																																																																																																"filterFormUlozeniPrepsatNeboNovy.title", "Save filter setting.", null, null, null, null,
																																																																																																																																																null, null), new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.prepsat",
																																																																																																																																																		"Overwrite", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																																																				"filterFormUlozeniPrepsatNeboNovy.novy", "New", null, null, null, null, null, null),
																																																																																																																																																				new WSLangSetting("filterFormUlozeniPrepsatNeboNovy.zrusit", "Cancel", null, null,
																																																																																																																																																						null, null, null, null), new WSLangSetting("filterFormChybaPriUlozeniFiltru",
																																																																																																																																																								"Current filtration settings can't be stored.", null, null, null, null, null, null),
																																																																																																																																																								new WSLangSetting("userFilterOpen.vyberteFiltry",
																																																																																																																																																										"Select user filter settings that you want to open.", null, null, null, null, null,
																																																																																																																																																										null), new WSLangSetting("userFilterOpen.header",
																																																																																																																																																												"Choose stored filtration settings.", null, null, null, null, null, null),
																																																																																																																																																												new WSLangSetting("userFilterOpen.musiteVybratFiltr",
																																																																																																																																																														"You must find stored settings at first.", null, null, null, null, null, null),
																																																																																																																																																														new WSLangSetting("userFilterOpen.opravduSmazatFiltr",
																																																																																																																																																																"Are you sure you want to delete the selected filter settings?", null, null, null,
																																																																																																																																																																null, null, null), new WSLangSetting("userFilterOpen.chybaPriMazaniFiltru",
																																																																																																																																																																		"Filter settings failed to clear.", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																																																																				"filtrAplikovan", "Filter is applied at the moment:", null, null, null, null, null, null),
																																																																																																																																																																				new WSLangSetting("queryFormMultipleChybaNacitani",
																																																																																																																																																																						"Error during items for selection reading.", null, null, null, null, null, null),
																																																																																																																																																																						new WSLangSetting("reportImplNepodariloVytisknout",
																																																																																																																																																																								"Print report printing failed.", null, null, null, null, null, null),
																																																																																																																																																																								new WSLangSetting("reportImplNeniPripojenaTiskarna",
																																																																																																																																																																										"No printer is connected.", null, null, null, null, null, null),
																																																																																																																																																																										new WSLangSetting("reportPaneNepodariloNacistSeznamReportu",
																																																																																																																																																																												"Report list reading failed.", null, null, null, null, null, null),
																																																																																																																																																																												new WSLangSetting("reportNezdarilSeTisk",
																																																																																																																																																																														"Print of the report wasn't successful.", null, null, null, null, null, null),
																																																																																																																																																																														new WSLangSetting("reportChybaZobrazeni",
																																																																																																																																																																																"Error has occurred during report preview displaying.", null, null, null,
																																																																																																																																																																																null, null, null), new WSLangSetting("reportNepodariloSePDF",
																																																																																																																																																																																		"PDF file generation failed.", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																																																																																				"reportPDFExportUspesny", "Export to PDF was successful.", null, null, null, null, null,
																																																																																																																																																																																				null), new WSLangSetting("reportNepodariloSeXls",
																																																																																																																																																																																						"Failed to generate xls file.", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																																																																																								"reportNepodariloSeXlsx", "Failed to generate xlsx file.", null, null, null, null,
																																																																																																																																																																																								null, null), new WSLangSetting("reportXlsExportUspesny", "Export to xls successful.",
																																																																																																																																																																																										null, null, null, null, null, null), new WSLangSetting("reportXlsxExportUspesny",
																																																																																																																																																																																												"Export to xlsx successful.", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																																																																																														"reportZadneStranky", "Report doesn't contain any pages.", null, null, null, null,
																																																																																																																																																																																														null, null), new WSLangSetting("reportKontaktujteVyrobce",
																																																																																																																																																																																																"A report error has occurred. Contact the author of the report.", null, null, null,
																																																																																																																																																																																																null, null, null), new WSLangSetting("reportNebylNalezen",
																																																																																																																																																																																																		"Report was not found in data source.", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																																																																																																				"reportTvorbaPrerusena", "Report generation was interrupted. Please try again.", null,
																																																																																																																																																																																																				null, null, null, null, null), new WSLangSetting("reportNacitamPocetZaznamu",
																																																																																																																																																																																																						"Loading the number of records.", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																																																																																																								"reportNepodariloSeNacistPocetZaznamu", "The number of records could not be loaded.",
																																																																																																																																																																																																								null, null, null, null, null, null), new WSLangSetting("reportChybneHesloJenAscii",
																																																																																																																																																																																																										"The entered password unfortunately cannot be used for encrypting the print layout.\nPlease enter the password without diacritics.",
																																																																																																																																																																																																										null, null, null, null, null, null), new WSLangSetting("filePrepsatSoubor",
																																																																																																																																																																																																												"Do you want to overwrite the file?", null, null, null, null, null, null), new WSLangSetting(
																																																																																														"fileNepodariloSeUzavritSoubor", "File closing failed.", null, null,
																																																																																														null, null, null, null), new WSLangSetting("exportXlsProbehlUspesne",
																																																																																																"Export to Excel was successful.", null, null, null, null, null, null),
																																																																																																new WSLangSetting("exportXlsNeprobehlUspesne", "Export to Excel wasn't successful."
																																																																																																		, null, null, null, null, null, null), new WSLangSetting("exportXlsPrekrocenLimitPocetRadek",
																																																																																																				"Limit exceeded for the number of rows (65536) in XLS format. Use the format XLSX."
																																																																																																				, null, null, null, null, null, null), new WSLangSetting("exportXmlProbehlUspesne",
																																																																																																						"Export to XML was successful.", null, null, null, null, null, null),
																																																																																																						new WSLangSetting("exportXmlNeprobehlUspesne", "Export to XML failed.", null, null,
																																																																																																								null, null, null, null), new WSLangSetting("exportXmlProgresDesc", "Export to XML running..."
																																																																																																										, null, null,
																																																																																																										null, null, null, null), new WSLangSetting("exportVCardProbehlUspesne",
																																																																																																												"Export to vCard was successful.", null, null, null, null, null, null), new WSLangSetting(
																																																																																																														"exportVCardNeprobehlUspesne", "Export to vCard failed.", null, null, null, null, null, null),
																																																																																																														new WSLangSetting("exportVCardProgresDesc", "Export to vCard running.", null, null, null, null,
																																																																																																																null, null), new WSLangSetting("exportICalProbehlUspesne", "Export to iCal was successful."
																																																																																																																		, null, null, null, null, null, null), new WSLangSetting("exportICalNeprobehlUspesne",
																																																																																																																				"Export to iCal failed.", null, null, null, null, null, null), new WSLangSetting("exportICalProgresDesc",
																																																																																																																						"Export to iCal running...", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																								"postgreSQLExceptionNeexistujeKurzSklad", "Exchange rate for stock supply does not exist in the table of exchange rates."
																																																																																																																								, null, null, null, null, null, null), new WSLangSetting(
																																																																																																																										"postgreSQLExceptionZapornySklad", "Negative stock level is not allowed.", null, null, null, null,
																																																																																																																										null, null), new WSLangSetting("postgreSQLExceptionZustavajiVazbyPolozky",
																																																																																																																												"Links to document item stay in the linking table.", null, null, null, null, null, null),
																																																																																																																												new WSLangSetting("postgreSQLExceptionZustavajiVazbyDoklad", "Links to document stay in the linking table."
																																																																																																																														, null, null,
																																																																																																																														null, null, null, null), new WSLangSetting("postgreSQLExceptionZPrijemkyCerpaVydejka",
																																																																																																																																"It is not possible to delete or cancel the receipt card from which the issue card already draws on."
																																																																																																																																, null, null, null, null, null, null), new WSLangSetting(
																																																																																																																																		"postgreSQLzboziZpolozkyVyskladneno", "The goods from the item have already been released.", null,
																																																																																																																																		null, null, null, null, null), new WSLangSetting("postgreSQLduplVyrCis", "Duplicate production number %p.",
																																																																																																																																				null, null, null, null, null, null), new WSLangSetting("zalohovatDBQuestion",
																																																																																																																																						"Do you want to back up company's accountancy before program closing?", null, null, null, null,
																																																																																																																																						null, null), new WSLangSetting("zalohovatDBError",
																																																																																																																																								"Error during making back up of company's accountancy."
																																																																																																																																								, null, null, null, null, null, null),
																																																																																																																																								new WSLangSetting("zalohovatDBChybaPrikazu",
																																																																																																																																										"Error during running the command for back up making.",
																																																																																																																																										null, null, null, null, null, null),
																																																																																																																																										new WSLangSetting("zalohovatDBChybaPrejmenovani",
																																																																																																																																												"Error during rename of the file with passwords to DB", null, null, null,
																																																																																																																																												null, null, null), new WSLangSetting(
																																																																																																																																														"zalohovatDBChybaPrikazuChmod",
																																																																																																																																														"Error during running the command for changing rights to chmod file.", null,
																																																																																																																																														null, null, null, null, null), new WSLangSetting("zalohaJizExistuje",
																																																																																																																																																"Back up under this name already exists. Do you wish to overwrite it?", null, null, null, null,
																																																																																																																																																null, null), new WSLangSetting("zalohovatDBChybaUkoncit",
																																																																																																																																																		"Do you wish to quit application?", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																																																				"zalohovatDBPGPassNenalezen",
																																																																																																																																																				"It is not possible to find the file with settings of connection to DB.", null,
																																																																																																																																																				null, null, null, null, null), new WSLangSetting("zalohovatNenalezenPgDump",
																																																																																																																																																						"Installation of the tool pg_dump wasn't found. Is PostgreSQL really installed?", null, null, null,
																																																																																																																																																						null, null, null), new WSLangSetting("zalohovatNenalezenChmod",
																																																																																																																																																								"No command for changing rights to chmod file was found.", null, null, null, null, null,
																																																																																																																																																								null), new WSLangSetting("zalohovatNelzeVytvoritAdresarProPgConf",
																																																																																																																																																										"It is not possible to create directory for file pgconf saving.", null, null, null,
																																																																																																																																																										null, null, null), new WSLangSetting("zalohovatDBNenalezenPgDump",
																																																																																																																																																												"It wasn't successful to find the path to the tool for making back up of the company.",
																																																																																																																																																												null, null, null, null, null, null), new WSLangSetting("zalohovatServerZalohuje",
																																																																																																																																																														"Creating company backup...", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																																																																"zalohovatPrubeh", "Downloading data... %p of %p.", null, null, null, null, null,
																																																																																																																																																																null), new WSLangSetting("zalohaNedostatekMista", "You don't have enough space for backup with size %p."
																																																																																																																																																																		, null, null,
																																																																																																																																																																		null, null, null, null), new WSLangSetting("zalohaSouborNenalezen",
																																																																																																																																																																				"File %p for backup not found or you don't have enough permissions."
																																																																																																																																																																				, null, null,
																																																																																																																																																																				null, null, null, null), new WSLangSetting("souborNelzeZapisovat",
																																																																																																																																																																						"You do not have sufficient permissions to create an entry to the particular path."
																																																																																																																																																																						, null, null,
																																																																																																																																																																						null, null, null, null), new WSLangSetting("zalohaProbehlaUspesne",
																																																																																																																																																																								"Back up made successfully.", null, null, null, null, null, null),
																																																																																																																																																																								new WSLangSetting("obnovitDBProbehloUspesne",
																																																																																																																																																																										"Database was successfully recovered.", null, null, null,
																																																																																																																																																																										null, null, null), new WSLangSetting("obnovitDBPridaniCsUzivatele",
																																																																																																																																																																												"\nFollowing users (whose password need to be changed, so that they would be able to register) were found on central server."
																																																																																																																																																																												, null, null, null,
																																																																																																																																																																												null, null, null), new WSLangSetting("obnovitDBError",
																																																																																																																																																																														"Error during company accountancy restoration.", null, null, null, null, null,
																																																																																																																																																																														null), new WSLangSetting("obnovitDBSouborNeexistuje",
																																																																																																																																																																																"File with back up isn't existing yet. Do you wish to select another file?",
																																																																																																																																																																																null, null,
																																																																																																																																																																																null, null, null, null),
																																																																																																																																																																																new WSLangSetting("obnovitDBZadatJmenoServeruTitulek",
																																																																																																																																																																																		"Enter database name for new company.", null, null, null, null, null, null),
																																																																																																																																																																																		new WSLangSetting("obnovitDBZadatJmenoSeveruVyzva",
																																																																																																																																																																																				"Company database name:", null, null, null, null, null, null),
																																																																																																																																																																																				new WSLangSetting("obnovitDBServerNezadan",
																																																																																																																																																																																						"File name wasn't entered. Do you wish to enter it again?",
																																																																																																																																																																																						null, null, null,
																																																																																																																																																																																						null, null, null),
																																																																																																																																																																																						new WSLangSetting("obnovitDBNepodariloSePripojit",
																																																																																																																																																																																								"Connection to the central server failed.", null, null,
																																																																																																																																																																																								null, null, null, null),
																																																																																																																																																																																								new WSLangSetting("obnovitDBNenalezenNastrojPgRestore",
																																																																																																																																																																																										"It wasn't successful to find the path to the tool for company restoration.",
																																																																																																																																																																																										null, null,
																																																																																																																																																																																										null, null, null, null),
																																																																																																																																																																																										new WSLangSetting(
																																																																																																																																																																																												"obnovitDBChybaPrikazu",
																																																																																																																																																																																												"Error during running the command for database recovery.",
																																																																																																																																																																																												null, null,
																																																																																																																																																																																												null, null, null, null),
																																																																																																																																																																																												new WSLangSetting(
																																																																																																																																																																																														"obnovitDBNenalezenPgRestore",
																																																																																																																																																																																														"Installation of the tool pg_restore wasn't found. Is PostgreSQL really installed?",
																																																																																																																																																																																														null,
																																																																																																																																																																																														null, null, null,
																																																																																																																																																																																														null, null),
																																																																																																																																																																																														new WSLangSetting(
																																																																																																																																																																																																"obnovitDBChybaPrideleniPrav",
																																																																																																																																																																																																"Error during rights assignment to database objects.",
																																																																																																																																																																																																null, null, null, null, null, null),
																																																																																																																																																																																																new WSLangSetting(
																																																																																																																																																																																																		"obnovitDBChybaOldAppServer",
																																																																																																																																																																																																		"The database version of the company %p is newer than the FlexiBee Server version.",
																																																																																																																																																																																																		null, null, null, null, null, null),
																																																																																																																																																																																																		new WSLangSetting(
																																																																																																																																																																																																				"connectionBindError",
																																																																																																																																																																																																				"Database connection failed. Check its address and port.",
																																																																																																																																																																																																				null, null, null, null, null, null),
																																																																																																																																																																																																				new WSLangSetting(
																																																																																																																																																																																																						"connectionCloseError",
																																																																																																																																																																																																						"It wasn't possible to end connection to the database.",
																																																																																																																																																																																																						null, null, null, null, null, null),
																																																																																																																																																																																																						new WSLangSetting(
																																																																																																																																																																																																								"connectionBindDetailError",
																																																																																																																																																																																																								"It wasn't possible to connect to the database. Server announced error: %p",
																																																																																																																																																																																																								null, null, null, null, null, null),
																																																																																																																																																																																																								new WSLangSetting(
																																																																																																																																																																																																										"dbCreatingError",
																																																																																																																																																																																																										"Error during database creation.",
																																																																																																																																																																																																										null, null, null, null, null,
																																																																																																																																																																																																										null),
																																																																																																																																																																																																										new WSLangSetting(
																																																																																																																																																																																																												"dbCreatingImportInitialFailed",
																																																																																																																																																																																																												"Error during default data import.",
																																																																																																																																																																																																												null, null, null, null, null, null),
																																																																																																																																																																																																												new WSLangSetting(
																																																																																																																																																																																																														"upgradovatDBChyba",
																																																																																																																																																																																																														"Database upgrade launching wasn't successful.",
																																																																																																																																																																																																														null, null, null, null, null, null),
																																																																																																																																																																																																														new WSLangSetting(
																																																																																																																																																																																																																"upgradovatDBChybaSpousteniSkriptu",
																																																																																																																																																																																																																"Error during database update. Script %p executing failed."
																																																																																																																																																																																																																, null, null, null, null, null, null),
																																																																																																																																																																																																																new WSLangSetting(
																																																																																																																																																																																																																		"upgradovatDBChybaNahravaniLokCiselniku",
																																																																																																																																																																																																																		"Error during database update. Localized code-book reading failed.",
																																																																																																																																																																																																																		null, null, null, null, null, null),
																																																																																																																																																																																																																		new WSLangSetting(
																																																																																																																																																																																																																				"upgradovatDBChybaOpravyLobu",
																																																																																																																																																																																																																				"Error updating the database. Failed to set the rights for the existing attachments.",
																																																																																																																																																																																																																				null, null, null, null, null, null),
																																																																																																																																																																																																																				new WSLangSetting(
																																																																																																																																																																																																																						"i18nFieldZobrazitOstatniJazyky",
																																																																																																																																																																																																																						"Display other languages.",
																																																																																																																																																																																																																						null, null, null, null, null,
																																																																																																																																																																																																																						null),
																																																																																																																																																																																																																						new WSLangSetting(
																																																																																																																																																																																																																								"i18nFieldSchovatOstatniJazyky",
																																																																																																																																																																																																																								"Hide other languages.",
																																																																																																																																																																																																																								null, null, null, null, null,
																																																																																																																																																																																																																								null),
																																																																																																																																																																																																																								new WSLangSetting(
																																																																																																																																																																																																																										"comboTextAreaTooltip",
																																																																																																																																																																																																																										"Open in window.",
																																																																																																																																																																																																																										null, null, null, null, null,
																																																																																																																																																																																																																										null),
																																																																																																																																																																																																																										new WSLangSetting(
																																																																																																																																																																																																																												"desktopErrorOpeningBrowser",
																																																																																																																																																																																																																												"It wasn't successful to open default web browser.\nPlease visit the address %p.",
																																																																																																																																																																																																																												null, null, null, null, null,
																																																																																																																																																																																																																												null),
																																																																																																																																																																																																																												new WSLangSetting(
																																																																																																																																																																																																																														"desktopErrorOpeningMail",
																																																																																																																																																																																																																														"It wasn't possible to open default postal client.\nWrite on address %p.",
																																																																																																																																																																																																																														null, null, null, null, null,
																																																																																																																																																																																																																														null),
																																																																																																																																																																																																																														new WSLangSetting(
																																																																																																																																																																																																																																"desktopErrorOpeningFile",
																																																																																																																																																																																																																																"Opening file %p failed.\nPlease open it manually.",
																																																																																																																																																																																																																																null, null, null, null, null,
																																																																																																																																																																																																																																null),
																																																																																																																																																																																																																																new WSLangSetting(
																																																																																																																																																																																																																																		"urlReaction",
																																																																																																																																																																																																																																		"https://support.vendor.example/redirect/reaction/"
																																																																																																																																																																																																																																		, null, null, null, null, null, null),
																																																																																																																																																																																																																																		new WSLangSetting("urlSupport",
																																																																																																																																																																																																																																				"https://support.vendor.example/redirect/support-w10/"
																																																																																																																																																																																																																																				, null, null, null, null, null, null),
																																																																																																																																																																																																																																				new WSLangSetting(
																																																																																																																																																																																																																																						"helpChceteOtevritNapoveduKProblemu",
																																																																																																																																																																																																																																						"Do you want to open help to this problem?",
																																																																																																																																																																																																																																						null, null, null, null, null,
																																																																																																																																																																																																																																						null),
																																																																																																																																																																																																																																						new WSLangSetting(
																																																																																																																																																																																																																																								"aboutDialogChybaNacitaniIP",
																																																																																																																																																																																																																																								"Obtaining of local computer IP address failed.",
																																																																																																																																																																																																																																								null, null, null, null, null,
																																																																																																																																																																																																																																								null),
																																																																																																																																																																																																																																								new WSLangSetting(
																																																																																																																																																																																																																																										"importUkoncitProcesDotaz",
																																																																																																																																																																																																																																										"Are you sure you want to cancel the running import?",
																																																																																																																																																																																																																																										null, null, null, null, null,
																																																																																																																																																																																																																																										null),
																																																																																																																																																																																																																																										new WSLangSetting(
																																																																																																																																																																																																																																												"featureNotSupportedByLicence",
																																																																																																																																																																																																																																												"Your license does not authorize you to use this feature.",
																																																																																																																																																																																																																																												null, null, null, null, null,
																																																																																																																																																																																																																																												null),
																																																																																																																																																																																																																																												new WSLangSetting(
																																																																																																																																																																																																																																														"importXlsCellLocation",
																																																																																																																																																																																																																																														"Row %p, column %p -",
																																																																																																																																																																																																																																														null, null, null, null, null,
																																																																																																																																																																																																																																														null),
																																																																																																																																																																																																																																														new WSLangSetting(
																																																																																																																																																																																																																																																"importXlsCellLocationProperty",
																																																																																																																																																																																																																																																"Row %p, property %p -",
																																																																																																																																																																																																																																																null, null, null, null, null,
																																																																																																																																																																																																																																																null),
																																																																																																																																																																																																																																																new WSLangSetting(
																																																																																																																																																																																																																																																		"importXlsBunkaNeniString",
																																																																																																																																																																																																																																																		"Cell isn't a string character.",
																																																																																																																																																																																																																																																		null, null, null, null, null,
																																																																																																																																																																																																																																																		null),
																																																																																																																																																																																																																																																		new WSLangSetting(
																																																																																																																																																																																																																																																				"importXlsBunkaNeniDouble",
																																																																																																																																																																																																																																																				"Cell isn't a decimal number.", null, null, null,
																																																																																																																																																																																																																																																				null, null, null),
																																																																																																																																																																																																																																																				new WSLangSetting(
																																																																																																																																																																																																																																																						"importXlsBunkaNeniInteger",
																																																																																																																																																																																																																																																						"Cell isn't an integer number.", null, null, null, null, null, null),
																																																																																																																																																																																																																																																						new WSLangSetting("importXlsBunkaNeniCalendar",
																																																																																																																																																																																																																																																								"Cell isn't a date.", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																																																																																																																																																										"importXlsBunkaNeniBoolean", "Cell is not a logical value.", null, null, null,
																																																																																																																																																																																																																																																										null, null, null), new WSLangSetting("importXlsNeniVyplnenoMandatory",
																																																																																																																																																																																																																																																												"Mandatory cell isn't filled in.", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																																																																																																																																																														"importXlsNeplatnyLokCiselnik", "Cell doesn't contain valid code of localized code-book."
																																																																																																																																																																																																																																																														, null, null, null, null, null, null), new WSLangSetting(
																																																																																																																																																																																																																																																																"importXlsSkladKartaNeniVybranTypDokl", "Warehouse document type not selected.", null, null,
																																																																																																																																																																																																																																																																null, null, null, null), new WSLangSetting("importXlsNeniMozneImportovatNecodableObjekt",
																																																																																																																																																																																																																																																																		"It is not possible to search for an object otherwise than by abbreviation search (%p).",
																																																																																																																																																																																																																																																																		null, null, null, null, null, null), new WSLangSetting("importXmlNeplatnyCiselnik",
																																																																																																																																																																																																																																																																				"%p isn't valid code of localized code-book", null, null, null, null, null, null),
																																																																																																																																																																																																																																																																				new WSLangSetting("importXmlNepodporovanyUzel", "Unsupported node %p found", null, null, null,
																																																																																																																																																																																																																																																																						null, null, null), new WSLangSetting("importXmlNeexistujeStitek",
																																																																																																																																																																																																																																																																								"Label with code %p does not exist.", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																																																																																																																																																																										"importXmlNepodporujeExtId",
																																																																																																																																																																																																																																																																										"%p doesn't support external identifiers",
																																																																																																																																																																																																																																																																										null, null, null, null,
																																																																																																																																																																																																																																																																										null, null),
																																																																																																																																																																																																																																																																										new WSLangSetting(
																																																																																																																																																																																																																																																																												"importXmlZaznamObsahujeChybu",
																																																																																																																																																																																																																																																																												"Record No. %p contains error: %p",
																																																																																																																																																																																																																																																																												null, null, null, null, null,
																																																																																																																																																																																																																																																																												null),
																																																																																																																																																																																																																																																																												new WSLangSetting(
																																																																																																																																																																																																																																																																														"importXmlNove", "New", null, null, null, null,
																																																																																																																																																																																																																																																																														null,
																																																																																																																																																																																																																																																																														null),
																																																																																																																																																																																																																																																																														new WSLangSetting(
																																																																																																																																																																																																																																																																																"importXmlKAktualizaci", "Update", null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																new WSLangSetting(
																																																																																																																																																																																																																																																																																		"importXmlKSmazani", "Delete", null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																		new WSLangSetting(
																																																																																																																																																																																																																																																																																				"importXmlChceteProvestImport",
																																																																																																																																																																																																																																																																																				"Do you want to import of following records?", null,
																																																																																																																																																																																																																																																																																				null, null, null, null, null),
																																																																																																																																																																																																																																																																																				new WSLangSetting(
																																																																																																																																																																																																																																																																																						"importXlsNeproslaValidace",
																																																																																																																																																																																																																																																																																						"Object validation failed.",
																																																																																																																																																																																																																																																																																						null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																						new WSLangSetting(
																																																																																																																																																																																																																																																																																								"importXlsNeexistujeObjekt",
																																																																																																																																																																																																																																																																																								"Object type %p with code value %p doesn't exist.",
																																																																																																																																																																																																																																																																																								null, null, null, null, null,
																																																																																																																																																																																																																																																																																								null),
																																																																																																																																																																																																																																																																																								new WSLangSetting(
																																																																																																																																																																																																																																																																																										"importXlsImportProbehlUspesne",
																																																																																																																																																																																																																																																																																										"Import was successful.",
																																																																																																																																																																																																																																																																																										null, null, null, null, null,
																																																																																																																																																																																																																																																																																										null),
																																																																																																																																																																																																																																																																																										new WSLangSetting(
																																																																																																																																																																																																																																																																																												"importXlsImportSeNezdaril",
																																																																																																																																																																																																																																																																																												"Import wasn't successful.",
																																																																																																																																																																																																																																																																																												null, null, null, null, null,
																																																																																																																																																																																																																																																																																												null),
																																																																																																																																																																																																																																																																																												new WSLangSetting(
																																																																																																																																																																																																																																																																																														"importXlsNepodariloSeNacistSoubor",
																																																																																																																																																																																																																																																																																														"Import of a file for reading failed."
																																																																																																																																																																																																																																																																																														, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																														new WSLangSetting(
																																																																																																																																																																																																																																																																																																"importXlsChybnyFormatXls",
																																																																																																																																																																																																																																																																																																"File reading failed.\nDo you want to open help with this topic?"
																																																																																																																																																																																																																																																																																																, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																new WSLangSetting(
																																																																																																																																																																																																																																																																																																		"importXlsPolozkuNelzeOdstranit",
																																																																																																																																																																																																																																																																																																		"Selected item must be imported."
																																																																																																																																																																																																																																																																																																		, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																		new WSLangSetting(
																																																																																																																																																																																																																																																																																																				"importSeNepodarilZDuvodu",
																																																																																																																																																																																																																																																																																																				"Import from %p failed.\nCorrect the problems described below and try the import again."
																																																																																																																																																																																																																																																																																																				, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																				new WSLangSetting(
																																																																																																																																																																																																																																																																																																						"importSkoncilSVarovanim",
																																																																																																																																																																																																																																																																																																						"Import from %p ended with a warning.\nCheck the warning below, repeat import if necessary."
																																																																																																																																																																																																																																																																																																						, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																						new WSLangSetting(
																																																																																																																																																																																																																																																																																																								"importXlsZadnaNovaDataNebylaNaimportovana",
																																																																																																																																																																																																																																																																																																								"No new data were found.",
																																																																																																																																																																																																																																																																																																								null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																								new WSLangSetting(
																																																																																																																																																																																																																																																																																																										"importXlsNepodariloSeOtevritSoubor",
																																																																																																																																																																																																																																																																																																										"File opening failed.",
																																																																																																																																																																																																																																																																																																										null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																										new WSLangSetting(
																																																																																																																																																																																																																																																																																																												"importXlsSelhalZapisDoSouboru",
																																																																																																																																																																																																																																																																																																												"Writing to file failed.",
																																																																																																																																																																																																																																																																																																												null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																												new WSLangSetting(
																																																																																																																																																																																																																																																																																																														"importXmlObjektNepodporujeExterniId",
																																																																																																																																																																																																																																																																																																														"%p doesn't support external id."
																																																																																																																																																																																																																																																																																																														, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																														new WSLangSetting(
																																																																																																																																																																																																																																																																																																																"importXmlNeopravnenyUpdate",
																																																																																																																																																																																																																																																																																																																"You aren't entitled to change record in table %p.",
																																																																																																																																																																																																																																																																																																																null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																new WSLangSetting(
																																																																																																																																																																																																																																																																																																																		"importXmlNeopravnenyCreate",
																																																																																																																																																																																																																																																																																																																		"You aren't entitled to create record in table %p."
																																																																																																																																																																																																																																																																																																																		, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																		new WSLangSetting(
																																																																																																																																																																																																																																																																																																																				"importXmlSchaziPravoZamykat",
																																																																																																																																																																																																																																																																																																																				"You do not have permission to lock the documents."
																																																																																																																																																																																																																																																																																																																				, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																				new WSLangSetting(
																																																																																																																																																																																																																																																																																																																						"importXmlJeZamceno",
																																																																																																																																																																																																																																																																																																																						"Record is locked."
																																																																																																																																																																																																																																																																																																																						, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																						new WSLangSetting(
																																																																																																																																																																																																																																																																																																																								"importXmlNonScalarIdValue",
																																																																																																																																																																																																																																																																																																																								"Value '%p' element '%p' is not scalar."
																																																																																																																																																																																																																																																																																																																								, null, null, null, null,
																																																																																																																																																																																																																																																																																																																								null, null),
																																																																																																																																																																																																																																																																																																																								new WSLangSetting(
																																																																																																																																																																																																																																																																																																																										"importXmlIdentRuznychObjektu",
																																																																																																																																																																																																																																																																																																																										"Identifier %p specifies another record than %p."
																																																																																																																																																																																																																																																																																																																										, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																										new WSLangSetting(
																																																																																																																																																																																																																																																																																																																												"importXmlEmptyIdentifier",
																																																																																																																																																																																																																																																																																																																												"Blank identifier value (%p)."
																																																																																																																																																																																																																																																																																																																												, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																												new WSLangSetting(
																																																																																																																																																																																																																																																																																																																														"importXmlActionNotSupported",
																																																																																																																																																																																																																																																																																																																														"The attribute 'action' contains the wrong value. For the particular object, it is permitted to contain only: %p"
																																																																																																																																																																																																																																																																																																																														, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																														new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																"aplikacniNastaveniChybaNacitani",
																																																																																																																																																																																																																																																																																																																																"File %p with application setting cannot be read up.",
																																																																																																																																																																																																																																																																																																																																null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																new WSLangSetting("aplikacniNastaveniChybaZapisu",
																																																																																																																																																																																																																																																																																																																																		"Application settings saving failed.", null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																		new WSLangSetting("filterFind", "Search:", null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																				new WSLangSetting("scannerNoCodeEntered", "The time limit for entering the EAN code has expired."
																																																																																																																																																																																																																																																																																																																																						, null, null, null, null, null,
																																																																																																																																																																																																																																																																																																																																						null),
																																																																																																																																																																																																																																																																																																																																						new WSLangSetting("scannerEnterKeyStroke", "Bar code reader EAN prefix:", null,
																																																																																																																																																																																																																																																																																																																																								null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																								new WSLangSetting("scannerEnterKeyStrokeTitle", "Enter value", null,
																																																																																																																																																																																																																																																																																																																																										null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																										new WSLangSetting("mailDefaultBody",
																																																																																																																																																																																																																																																																																																																																												"We wish you good day\n\n we send you promised document as an attachment\n\n With regards\n\n"
																																																																																																																																																																																																																																																																																																																																												, null, null, null
																																																																																																																																																																																																																																																																																																																																												, null, null, null),
																																																																																																																																																																																																																																																																																																																																												new WSLangSetting("mailDefaultFooter", "Generated by economic system '%p'",
																																																																																																																																																																																																																																																																																																																																														null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																														new WSLangSetting("mailNepodariloSeOdeslat", "E-mail sending failed.", null,
																																																																																																																																																																																																																																																																																																																																																null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																new WSLangSetting("centServerChybneJmenoCiHeslo",
																																																																																																																																																																																																																																																																																																																																																		"Username or password you entered is wrong.", null, null, null,
																																																																																																																																																																																																																																																																																																																																																		null, null, null),
																																																																																																																																																																																																																																																																																																																																																		new WSLangSetting("centServerChybaKomunikace",
																																																																																																																																																																																																																																																																																																																																																				"Error has occurred during communication with the central server."
																																																																																																																																																																																																																																																																																																																																																				, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																				new WSLangSetting("centServerChybaNavazani",
																																																																																																																																																																																																																																																																																																																																																						"Error has occurred during launching the connection with the central server."
																																																																																																																																																																																																																																																																																																																																																						, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																						new WSLangSetting("centServerChybaIO",
																																																																																																																																																																																																																																																																																																																																																								"Input/output error has occurred during communication with the central server."
																																																																																																																																																																																																																																																																																																																																																								, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																								new WSLangSetting("centServerNepripojen",
																																																																																																																																																																																																																																																																																																																																																										"You are not connected to the central server.", null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																										new WSLangSetting("centServerBlokovanyUzivatel",
																																																																																																																																																																																																																																																																																																																																																												"The entered user account is blocked.", null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																												new WSLangSetting("centServerNotAuthorizedOperation",
																																																																																																																																																																																																																																																																																																																																																														"The user does not have permission (%p) to carry out the requested operations.",
																																																																																																																																																																																																																																																																																																																																																														null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																														new WSLangSetting("centServerCompanyStateException",
																																																																																																																																																																																																																																																																																																																																																																"Company '%p' is in status '%p'.", null, null, null, null,
																																																																																																																																																																																																																																																																																																																																																																null, null),
																																																																																																																																																																																																																																																																																																																																																																new WSLangSetting("centServerNotApplicationUser",
																																																																																																																																																																																																																																																																																																																																																																		"User type %p is not authorized to use the user interface.",
																																																																																																																																																																																																																																																																																																																																																																		null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																																		new WSLangSetting("centServerStartingException",
																																																																																																																																																																																																																																																																																																																																																																				"Central server is starting up, please wait.", null, null,
																																																																																																																																																																																																																																																																																																																																																																				null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																																				new WSLangSetting("taskMonitorEndTasksQuestion",
																																																																																																																																																																																																																																																																																																																																																																						"Unfinished tasks are running at the background. We strongly recommend to wait until their finishing."
																																																																																																																																																																																																																																																																																																																																																																						, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																																						new WSLangSetting("souborJizExistuje",
																																																																																																																																																																																																																																																																																																																																																																								"File with this name already exists. Do you wish to overwrite it?", null, null,
																																																																																																																																																																																																																																																																																																																																																																								null, null, null, null), new WSLangSetting("hromZmenyWizard.header",
																																																																																																																																																																																																																																																																																																																																																																										"Setting batch changes", null, null, null, null, null, null), new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																																																												"hromZmenyWizard.vyberte", "Select fields and input requested value.", null, null, null, null,
																																																																																																																																																																																																																																																																																																																																																																												null, null), new WSLangSetting("hromZmenyWizard.updateDotaz",
																																																																																																																																																																																																																																																																																																																																																																														"Are you sure you want to execute batch over-write?", null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																																														new WSLangSetting("hromZmenyWizard.updateError",
																																																																																																																																																																																																																																																																																																																																																																																"Batch overwrite was unsuccessful.", null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																																																new WSLangSetting("hromZmenyWizard.nothingSelected",
																																																																																																																																																																																																																																																																																																																																																																																		"No item has been selected.", null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																																																		new WSLangSetting("manyToManyCtrl.OdeberVyberObjekt",
																																																																																																																																																																																																																																																																																																																																																																																				"First you must select the object that you want to remove.", null, null, null,
																																																																																																																																																																																																																																																																																																																																																																																				null, null, null),
																																																																																																																																																																																																																																																																																																																																																																																				new WSLangSetting("progressDlg.ukoncitProcesDotaz",
																																																																																																																																																																																																																																																																																																																																																																																						"Do you really want to cancel current process?", null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																																																						new WSLangSetting("progressDlg.ukoncitUlozitProcesDotaz",
																																																																																																																																																																																																																																																																																																																																																																																								"The ongoing process will be terminated. Do you want to save changes you have made?"
																																																																																																																																																																																																																																																																																																																																																																																								, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																																																								new WSLangSetting("inputParamContr.nevyplnen",
																																																																																																																																																																																																																																																																																																																																																																																										"Parameter '%p' must be filled in.", null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																																																										new WSLangSetting("massUpdateProgressInfo", "Batch change in progress...", null, null,
																																																																																																																																																																																																																																																																																																																																																																																												null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																																																												new WSLangSetting("authSessionClosed",
																																																																																																																																																																																																																																																																																																																																																																																														"Your session has been terminated.", null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																																																														new WSLangSetting("pleaseRelogin", "Please login again.", null, null, null, null, null,
																																																																																																																																																																																																																																																																																																																																																																																																null),
																																																																																																																																																																																																																																																																																																																																																																																																new WSLangSetting("versionWarning",
																																																																																																																																																																																																																																																																																																																																																																																																		"You have launched the testing version, and its use will lead to irreversible damage in the data.\nThis version is intended for verification of new functions of ABRA FlexiBee\nand may not be used in a production environment, so you should always work only with copies of data."
																																																																																																																																																																																																																																																																																																																																																																																																		, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																																																																		new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																																																																																				"licencePoRentToInfo",
																																																																																																																																																																																																																																																																																																																																																																																																				"Please, check charge payment for using ABRA FlexiBee after %p. In case of doubts, please contact"
																																																																																																																																																																																																																																																																																																																																																																																																				, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																																																																				new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																																																																																						"licenceBudeZablokovanaInfo",
																																																																																																																																																																																																																																																																																																																																																																																																						"The service will be soon stopped due to lack of the charge payment for using ABRA FlexiBee after %p. Please, check the payment. In case of doubts, please contact"
																																																																																																																																																																																																																																																																																																																																																																																																						, null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																																																																						new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																																																																																								"licenceReadOnlyInfo",
																																																																																																																																																																																																																																																																																																																																																																																																								"The service is available only in read-only mode due to lack of the charge payment for using ABRA FlexiBee after %p., the service is available in read-only mode. Please check payment for the service unpaid. In case of doubts, please contact",
																																																																																																																																																																																																																																																																																																																																																																																																								null, null, null, null, null, null),
																																																																																																																																																																																																																																																																																																																																																																																																								new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																																																																																										"loginDialogBlokovanaLicenceUzivatele",
																																																																																																																																																																																																																																																																																																																																																																																																										"The entered user has blocked license: %p In case of doubts, please contact"
																																																																																																																																																																																																																																																																																																																																																																																																										, null, null,
																																																																																																																																																																																																																																																																																																																																																																																																										null, null,
																																																																																																																																																																																																																																																																																																																																																																																																										null, null),
																																																																																																																																																																																																																																																																																																																																																																																																										new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																																																																																												"licenseObchOddeleniLink",
																																																																																																																																																																																																																																																																																																																																																																																																												"business department",
																																																																																																																																																																																																																																																																																																																																																																																																												null, null,
																																																																																																																																																																																																																																																																																																																																																																																																												null, null,
																																																																																																																																																																																																																																																																																																																																																																																																												null, null),
																																																																																																																																																																																																																																																																																																																																																																																																												new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																																																																																														"licenseAFB",
																																																																																																																																																																																																																																																																																																																																																																																																														"ABRA FlexiBee.",
																																																																																																																																																																																																																																																																																																																																																																																																														null, null,
																																																																																																																																																																																																																																																																																																																																																																																																														null, null,
																																																																																																																																																																																																																																																																																																																																																																																																														null, null),
																																																																																																																																																																																																																																																																																																																																																																																																														new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																																																																																																"licenseRentToExpiredTitle",
																																																																																																																																																																																																																																																																																																																																																																																																																"License rental expiration",
																																																																																																																																																																																																																																																																																																																																																																																																																null, null,
																																																																																																																																																																																																																																																																																																																																																																																																																null, null,
																																																																																																																																																																																																																																																																																																																																																																																																																null, null),
																																																																																																																																																																																																																																																																																																																																																																																																																new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																																																																																																		"licenseBlockedTitle",
																																																																																																																																																																																																																																																																																																																																																																																																																		"Blocked license",
																																																																																																																																																																																																																																																																																																																																																																																																																		null, null,
																																																																																																																																																																																																																																																																																																																																																																																																																		null, null,
																																																																																																																																																																																																																																																																																																																																																																																																																		null, null),
																																																																																																																																																																																																																																																																																																																																																																																																																		new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																																																																																																				"licenceRentToExpired",
																																																																																																																																																																																																																																																																																																																																																																																																																				"the license rental has been expired.",
																																																																																																																																																																																																																																																																																																																																																																																																																				null, null,
																																																																																																																																																																																																																																																																																																																																																																																																																				null, null,
																																																																																																																																																																																																																																																																																																																																																																																																																				null, null),
																																																																																																																																																																																																																																																																																																																																																																																																																				new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																																																																																																						"licenceRentToExpiredShutDown",
																																																																																																																																																																																																																																																																																																																																																																																																																						"The service is blocked due to lack of the charge payment for using ABRA FlexiBee after %p. Please, check the payment. In case of doubts, please contact"
																																																																																																																																																																																																																																																																																																																																																																																																																						,
																																																																																																																																																																																																																																																																																																																																																																																																																						null, null,
																																																																																																																																																																																																																																																																																																																																																																																																																						null, null,
																																																																																																																																																																																																																																																																																																																																																																																																																						null, null),
																																																																																																																																																																																																																																																																																																																																																																																																																						new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																																																																																																								"licenceReadOnlyDialog",
																																																																																																																																																																																																																																																																																																																																																																																																																								"The license lack date of validity. Please contact",
																																																																																																																																																																																																																																																																																																																																																																																																																								null, null,
																																																																																																																																																																																																																																																																																																																																																																																																																								null, null,
																																																																																																																																																																																																																																																																																																																																																																																																																								null, null),
																																																																																																																																																																																																																																																																																																																																																																																																																								new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																																																																																																										"month0",
																																																																																																																																																																																																																																																																																																																																																																																																																										"January", null,
																																																																																																																																																																																																																																																																																																																																																																																																																										null, null,
																																																																																																																																																																																																																																																																																																																																																																																																																										null, null,
																																																																																																																																																																																																																																																																																																																																																																																																																										null),
																																																																																																																																																																																																																																																																																																																																																																																																																										new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																																																																																																												"month1",
																																																																																																																																																																																																																																																																																																																																																																																																																												"February",
																																																																																																																																																																																																																																																																																																																																																																																																																												null, null,
																																																																																																																																																																																																																																																																																																																																																																																																																												null, null,
																																																																																																																																																																																																																																																																																																																																																																																																																												null, null),
																																																																																																																																																																																																																																																																																																																																																																																																																												new WSLangSetting(
																																																																																																																																																																																																																																																																																																																																																																																																																														"month2",
																																																																																																																																																																																																																																																																																																																																																																																																																														"March",
																																																																																																																																																																																																																																																																																																																																																																																																																														null, null,
																																																																																																																																																																																																																																																																																																																																																																																																																														null, null,
                                                                                                                                                             null, null),
                                                                                                                                                             new WSLangSetting(
                                                                                                                                                                     "month3",
                                                                                                                                                                     "April",
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null),
                                                                                                                                                             new WSLangSetting(
                                                                                                                                                                     "month4",
                                                                                                                                                                     "May",
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null),
                                                                                                                                                             new WSLangSetting(
                                                                                                                                                                     "month5",
                                                                                                                                                                     "June",
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null),
                                                                                                                                                             new WSLangSetting(
                                                                                                                                                                     "month6",
                                                                                                                                                                     "July",
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null),
                                                                                                                                                             new WSLangSetting(
                                                                                                                                                                     "month7",
                                                                                                                                                                     "August",
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null),
                                                                                                                                                             new WSLangSetting(
                                                                                                                                                                     "month8",
                                                                                                                                                                     "September",
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null),
                                                                                                                                                             new WSLangSetting(
                                                                                                                                                                     "month9",
                                                                                                                                                                     "October",
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null),
                                                                                                                                                             new WSLangSetting(
                                                                                                                                                                     "month10",
                                                                                                                                                                     "November",
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null),
                                                                                                                                                             new WSLangSetting(
                                                                                                                                                                     "month11",
                                                                                                                                                                     "December",
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null,
                                                                                                                                                                     null, null),
                                                    new WSLangSetting(
                                                            "xmlStreamExceptionContentIsNotAllowedInProlog",
                                                            "File does not contain a valid XML.\n(Content is not allowed in prolog)"
                                                            , null, null, null, null, null, null),
                                                    new WSLangSetting(
                                                            "xmlStreamExceptionInvalidByte1ofUTF8"
                                                            , "We are trying to read the imported XML file in UTF-8 encoding, but the file\nis probably saved in different encoding. Request file saved\nin encoding UTF-8, or save it in this encoding yourself."
                                                            , null, null, null, null, null, null),
                                                    new WSLangSetting(
                                                            "longExceptionMessageCut",
                                                            "The rest of the text string will be cut short.",
                                                            null, null, null, null, null, null)};
		// Returns the message array, whose last entry is "longExceptionMessageCut".
		return LANG_SETTINGS;
	}

	/**
	 * Returns captions and short labels: generic dialog headings such as "chyba", filter operator
	 * words under "filter.*", find-form, about-dialog, report, export and import captions, chart
	 * wizard choices, "webHooksInfo.status.*" status captions and date-part names. As in
	 * getMessages, each entry sets only the key and the display text. Some texts keep "%p"
	 * markers, such as "filter.kodableOmezeno" ("%p equal %p") and "findFormNenalezeno", so their
	 * marker count and order need the same care.
	 */
	@Override
	public WSLangSetting[] getLabels() {
		// A new array and new objects are created on each call. The multiPdfMail entries wrap
		// their text in "<html>" with "<br>" for line breaks; if shown in a Swing component, that
		// text is rendered as HTML, so a plain "\n" would not break the line there. "neomezen" and
		// "neomezena" are separate keys that both hold "Unlimited". "pridat" and "odebrat" here
		// are separate objects from the same keys in getActions and carry different texts.
		WSLangSetting LANG_SETTINGS[] = {

		new WSLangSetting("oProgramu", "About FlexiBee", null, null, null, null, null, null),
				new WSLangSetting("directoryBackup", "Data back up.", null, null, null, null, null, null),
				new WSLangSetting("directoryExport", "Export", null, null, null, null, null, null),
				new WSLangSetting("directoryImport", "Import", null, null, null, null, null, null),
				new WSLangSetting("chyba", "Error", null, null, null, null, null, null),
				new WSLangSetting("informace", "Information", null, null, null, null, null, null),
				new WSLangSetting("varovani", "Warning", null, null, null, null, null, null),
				new WSLangSetting("dotaz", "Query", null, null, null, null, null, null),
				new WSLangSetting("interniChyba", "Internal error", null, null, null, null, null, null),
				new WSLangSetting("neniImplementovano", "Not implemented function.", null, null, null, null, null,
						null), new WSLangSetting("testerPane", "TesterPane", null, null, null, null, null, null),
				new WSLangSetting("zaskrtnuto", "Check ON", null, null, null, null, null, null),
				new WSLangSetting("nezaskrnuto", "Check OFF", null, null, null, null, null, null),
				new WSLangSetting("pridat", "Add", null, null, null, null, null, null), new WSLangSetting(
						"odebrat", "Away", null, null, null, null, null, null), new WSLangSetting("upravit",
						"Adjust", null, null, null, null, null, null), new WSLangSetting("operace", "Operation:",
						null, null, null, null, null, null), new WSLangSetting("hodnota1", "Value 1:", null, null,
						null, null, null, null), new WSLangSetting("hodnota2", "Value2:", null, null, null, null,
						null, null), new WSLangSetting("od", "From", null, null, null, null, null, null),
				new WSLangSetting("aktivni", "Active", null, null, null, null, null, null),
				new WSLangSetting("viditelne", "Visible", null, null, null, null, null, null),
				new WSLangSetting("skryte", "Hidden", null, null, null, null, null, null),
				new WSLangSetting("do", "To", null, null, null, null, null, null), new WSLangSetting("razeni",
						"Sorting", null, null, null, null, null, null), new WSLangSetting("neomezen",
						"Unlimited", null, null, null, null, null, null), new WSLangSetting("neomezena",
						"Unlimited", null, null, null, null, null, null), new WSLangSetting("staleStateDatabaze",
						"Database", null, null, null, null, null, null), new WSLangSetting("staleStateUzivatel",
						"User", null, null, null, null, null, null), new WSLangSetting("vlastnost", "Feature",
						null, null, null, null, null, null), new WSLangSetting("vaseHodnota", "Your value", null,
						null, null, null, null, null), new WSLangSetting("hodnotaVDatabazi", "Value in database",
						null, null, null, null, null, null), new WSLangSetting("linkLabelTooltip",
						"This will open browser on address:", null, null, null, null, null, null),
						new WSLangSetting("filter.obsahuje", "includes", null, null, null, null, null, null),
				new WSLangSetting("filter.neobsahuje", "doesn't include", null, null, null, null, null, null),
				new WSLangSetting("filter.rovno", "equals", null, null, null, null, null, null),
				new WSLangSetting("filter.nerovno", "doesn't equal", null, null, null, null, null, null),
				new WSLangSetting("filter.zacinaS", "starts with", null, null, null, null, null, null),
				new WSLangSetting("filter.inelements", "contains", null, null, null, null, null, null),
				new WSLangSetting("filter.notinelements", "does not contains", null, null, null, null, null, null),
				new WSLangSetting("filter.konci", "ends", null, null, null, null, null, null),
				new WSLangSetting("filter.odDo", "from...to", null, null, null, null, null, null),
				new WSLangSetting("filter.od", "from", null, null, null, null, null, null),
				new WSLangSetting("filter.do", "to", null, null, null, null, null, null),
				new WSLangSetting("filter.prazdny", "empty", null, null, null, null, null, null),
				new WSLangSetting("filter.neprazdny", "not empty", null, null, null, null, null, null),
				new WSLangSetting("filter.mensiNez", "less than", null, null, null, null, null, null),
				new WSLangSetting("filter.mensiNeboRovnoNez", "less or equal", null, null, null, null, null, null),
				new WSLangSetting("filter.vetsiNez", "greater than", null, null, null, null, null, null),
				new WSLangSetting("filter.vetsiNeboRovnoNez", "more or equal", null, null, null, null, null, null),
				new WSLangSetting("filter.ano", "yes", null, null, null, null, null, null),
				new WSLangSetting("filter.ne", "no", null, null, null, null, null, null), new WSLangSetting("filter.interval",
						"in", null, null, null, null, null, null), new WSLangSetting("filter.neinterval", "isn't in",
						null, null, null, null, null, null), new WSLangSetting("filter.dnyPredPo",
						"number of days before/after", null, null, null, null, null, null), new WSLangSetting("filter.or",
						"or", null, null, null, null, null, null), new WSLangSetting("filter.and", "and also", null,
						null, null, null, null, null), new WSLangSetting("filter.kodableOmezeno", "%p equal %p", null,
						null, null, null, null, null), new WSLangSetting("filter.inSubtree", "%p in sub-tree %p", null,
						null, null, null, null, null), new WSLangSetting("findFormNajitVeSloupci", "Find in column", null,
						null, null, null, null, null), new WSLangSetting("findFormHledat", "Search", null, null, null, null,
						null, null), new WSLangSetting("findFormDolu", "down", null, null, null, null, null, null),
				new WSLangSetting("findFormVse", "all", null, null, null, null, null, null), new WSLangSetting(
						"findFormDokonceno", "Table searching was finished.", null, null, null, null, null, null),
				new WSLangSetting("findFormNenalezeno", "No record for column '%p' condition.", null, null, null,
						null, null, null), new WSLangSetting("findFormKonecTabulky", "End of table. search from beginning?"
						, null, null, null, null, null, null), new WSLangSetting("columnsNezobrazenaPole",
						"Non-displayed fields", null, null, null, null, null, null), new WSLangSetting("columnsZobrazenaPole",
						"Displayed fields", null, null, null, null, null, null), new WSLangSetting("orderRaditPodlePole",
						"Classify by fields", null, null, null, null, null, null), new WSLangSetting("attrListItems",
						"List of items", null, null, null, null, null, null), new WSLangSetting("attrListAttributes",
						"Item properties", null, null, null, null, null, null), new WSLangSetting("listChooserFormDostPole",
						"Available fields", null, null, null, null, null, null), new WSLangSetting("listChooserFormDostHodnoty",
						"Available values", null, null, null, null, null, null), new WSLangSetting("listChooserFormVybPole",
						"Chosen fields", null, null, null, null, null, null), new WSLangSetting("listChooserFormVybHodnoty",
						"Selected values", null, null, null, null, null, null), new WSLangSetting(
						"listChooserWizardForm.musiteVybratPolozku", "You have to select an item first.", null, null, null,
						null, null, null), new WSLangSetting("formETitleNew", "- New record", null, null, null, null, null,
						null), new WSLangSetting("formETitleEdit", "- Record change", null, null, null, null, null, null),
				new WSLangSetting("voFieldDefaultTooltip", "Push key F2 to display selection dialogue", null, null,
						null, null, null, null), new WSLangSetting("ciselnikRokPlatnost",
						"Validity is quoted in calendar years, enter 0-9999 for unlimited validity.", null, null, null,
						null, null, null), new WSLangSetting("ciselnikObdPlatnost",
						"Validity is quoted in accounting periods, leave the field blank for unlimited validity.", null,
						null, null, null, null, null), new WSLangSetting("aboutDialogPopis",
						"Economic software.", null, null, null, null, null, null), new WSLangSetting("aboutDialogAutori",
						"Authors", null, null, null, null, null, null), new WSLangSetting("aboutDialogDistributor",
						"Distribution and support", null, null, null, null, null, null), new WSLangSetting("aboutDialogPodpora",
						"Visit web-site for support:", null, null, null, null, null, null), new WSLangSetting("aboutDialogDetaily",
						"Application details", null, null, null, null, null, null), new WSLangSetting("aboutDialogAutoriPopis",
						"Contact to software authors.", null, null, null, null, null, null), new WSLangSetting(
						"aboutDialogVlastnost", "Feature", null, null, null, null, null, null), new WSLangSetting(
						"aboutDialogHodnota", "Value", null, null, null, null, null, null), new WSLangSetting("aboutDialogVerze",
						"Version", null, null, null, null, null, null), new WSLangSetting("aboutDialogVerzeCentralServeru",
						"Central server version", null, null, null, null, null, null), new WSLangSetting(
						"aboutDialogVerzeCentralDatabase", "Central database version", null, null, null, null, null, null),
				new WSLangSetting("aboutDialogVerzeDatabazeFirmy", "Company database version", null, null, null, null,
						null, null), new WSLangSetting("aboutDialogVerzeJavy", "Java version", null, null, null, null,
						null, null), new WSLangSetting("aboutDialogVerzeJavyServer", "Java version on server", null, null,
						null, null, null, null), new WSLangSetting("aboutDialogOperacniSystem", "Operating system", null,
						null, null, null, null, null), new WSLangSetting("aboutDialogPamet",
						"Memory (curr/stack/total)", null, null, null, null, null, null), new WSLangSetting(
						"aboutDialogJazyk", "Language", null, null, null, null, null, null), new WSLangSetting(
						"aboutDialogGrafickeProstredi", "Graphic setting", null, null, null, null, null, null),
				new WSLangSetting("aboutDialogDetailyDBServeru", "Details of database server version.", null, null,
						null, null, null, null), new WSLangSetting("aboutDialogIPAdresa", "IP address", null, null, null,
						null, null, null), new WSLangSetting("aboutDialogCsAdresa", "Central server address", null, null,
						null, null, null, null), new WSLangSetting("aboutDialogDobaOdezvy",
						"Response time (current/min./max./avg.)", null, null, null, null, null, null),
				new WSLangSetting("aboutDialogDobaOdezvyWeb",
						"Web response time (current/min./max./avg./loss)", null, null, null, null, null,
						null), new WSLangSetting("aboutDialogDobaOdezvyProxy",
						"Proxy response time (current/min./max./avg./loss)", null, null, null, null, null, null),
				new WSLangSetting("aboutDialogConfigDir", "Configuration directory", null, null, null, null, null, null),
				new WSLangSetting("aboutDialogUserDir", "Working directory", null, null, null, null, null, null),
				new WSLangSetting("aboutDialogTmpDir", "Temporary directory", null, null, null, null, null, null),
				new WSLangSetting("aboutDialogLicenceTretichStranTab", "Third-party licences", null, null, null, null, null, null),
				new WSLangSetting("aboutDialogWeb", "Web:", null, null, null, null, null, null), new WSLangSetting(
						"aboutDialogMail", "E-mail:", null, null, null, null, null, null), new WSLangSetting(
						"aboutDialogTel", "Phone:", null, null, null, null, null, null), new WSLangSetting(
						"aboutDialogAutoriPodpora", "Tech Support:", null, null, null, null, null, null),
				new WSLangSetting("aboutDialogAutoriObchod", "Sales:", null, null, null, null, null, null),
				new WSLangSetting("statusBar.cisloZakaznika", "CN:", null, null, null, null, null, null),
				new WSLangSetting("talkbackTitle", "Application error", null, null, null, null, null, null),
				new WSLangSetting("talkbackDescriptionUnknownError", "An application error occurred.", null, null,
						null, null, null, null), new WSLangSetting("talkbackDescriptionConnectionError",
						"Communication with data server was interrupted - network error.", null, null, null,
						null, null, null), new WSLangSetting("talkbackDescriptionHowSendInfo",
						"Press button to send information about the error to Tech support.", null, null, null,
						null, null, null), new WSLangSetting("talkbackDetail", "Error detail:", null, null, null,
						null, null, null), new WSLangSetting("talkbackDetailUnknown", "Error detail obtaining failed.",
						null, null, null, null, null, null), new WSLangSetting("filterFormVyberMultipleTitle",
						"Requested fields selection", null, null, null, null, null, null), new WSLangSetting(
						"filterFormMultipleAndFilter", "All", null, null, null, null, null, null),
				new WSLangSetting("filterFormMultipleOrFilter", "At least one", null, null, null, null, null, null),
				new WSLangSetting("filterFormMultipleNoneFilter", "None", null, null, null, null, null, null),
				new WSLangSetting("filterFormPrivatni", "Private", null, null, null, null, null, null),
				new WSLangSetting("progressDesc", "Please wait...", null, null, null, null, null, null),
				new WSLangSetting("progressInterupted", "Ending operation...", null, null, null, null, null, null),
				new WSLangSetting("databazeProgressPripojeniDesc", "Connecting to data source...", null, null, null,
						null, null, null), new WSLangSetting("databazeFirmyNepripojena",
						"You are not connected to company database.", null, null, null, null, null, null),
				new WSLangSetting("poslatReakciOsloveni", "You can send us your response:", null, null, null, null,
						null, null), new WSLangSetting("reportJazykReportu", "Report language", null, null, null,
						null, null, null), new WSLangSetting("reportVyberReportu", "Print report selection", null,
						null, null, null, null, null), new WSLangSetting("reportNahledTisku", "Print preview", null,
						null, null, null, null, null), new WSLangSetting("reportVytiskl", "Printed by", null, null,
						null, null, null, null), new WSLangSetting("reportTisknoutRozsirenouVerzi",
						"Extended version of report", null, null, null, null, null, null), new WSLangSetting(
						"reportTisknoutVodiciCary", "Print guidelines", null, null, null, null, null, null),
				new WSLangSetting("reportTisknoutVse", "All records", null, null, null, null, null, null),
				new WSLangSetting("reportTisknoutAktualniZaznam", "Current record", null, null, null, null, null,
						null), new WSLangSetting("reportTisknoutVybrane", "Selected entries", null, null, null,
						null, null, null), new WSLangSetting("reportTisknoutZaznamyOdDo", "Records", null, null, null,
						null, null, null), new WSLangSetting("reportProgresDesc", "Report filling executing...", null,
						null, null, null, null, null), new WSLangSetting("exportOtevritPoUlozeni",
						"Open in Excel after saving", null, null, null, null, null, null), new WSLangSetting(
						"exportProgresDesc", "Export to Excel executing...", null, null, null, null, null, null),
				new WSLangSetting("exportVyberteSloupce", "Select columns, that are to be exported", null, null,
						null, null, null, null), new WSLangSetting("exportVybraneSloupce", "Exported columns", null,
						null, null, null, null, null), new WSLangSetting("exportNevybraneSloupce", "Non-exported columns",
						null, null, null, null, null, null), new WSLangSetting("exportXlsNativni",
						"Export in a format suitable for importing", null, null, null, null, null, null),
				new WSLangSetting("zalohaProgressTitle", "Making company back up...", null, null, null, null, null,
						null), new WSLangSetting("obnovitDBProgressTitle", "Restoring back up...", null, null, null,
						null, null, null), new WSLangSetting("upgradovatDBSpousteniSkriptu",
						"Launching scripts for company database update...", null, null, null, null, null, null),
				new WSLangSetting("importXlsVyplnenoPriImportu", "Filled in during import", null, null, null,
						null, null, null), new WSLangSetting("importXlsVyberteSloupce", "Select columns for import",
						null, null, null, null, null, null), new WSLangSetting("importXlsVybraneSloupce",
						"Selected columns", null, null, null, null, null, null), new WSLangSetting(
						"importXlsDostupneSloupce", "Available columns", null, null, null, null, null, null),
				new WSLangSetting("importXlsProbihaImport", "Import is running...", null, null, null, null, null,
						null), new WSLangSetting("importXlsVysledekImportu", "Import result", null, null, null,
						null, null, null), new WSLangSetting("importXlsVyberTabulky",
						"Which table do you want to import?", null, null, null, null, null, null),
				new WSLangSetting("importXlsMinLength", "min. length", null, null, null, null, null, null),
				new WSLangSetting("importXlsMaxLength", "max. length", null, null, null, null, null, null),
				new WSLangSetting("importXlsMinValue", "min. value", null, null, null, null, null, null),
				new WSLangSetting("importXlsMaxValue", "max. value", null, null, null, null, null, null),
				new WSLangSetting("importXlsDigits", "number of numerals", null, null, null, null, null, null),
				new WSLangSetting("importXlsObject", "object", null, null, null, null, null, null),
				new WSLangSetting("importXlsInteger", "integer number", null, null, null, null, null, null),
				new WSLangSetting("importXlsNumeric", "decimal number", null, null, null, null, null, null),
				new WSLangSetting("importXlsString", "string", null, null, null, null, null, null),
				new WSLangSetting("importXlsDate", "date", null, null, null, null, null, null),
				new WSLangSetting("importXlsDatetime", "Date and time", null, null, null, null, null, null),
				new WSLangSetting("importXlsLogic", "logical value", null, null, null, null, null, null),
				new WSLangSetting("importXlsVlastnostiSloupcu", "Features of imported columns", null, null, null,
						null, null, null), new WSLangSetting("filterFind", "Search:", null, null, null, null, null, null),
				new WSLangSetting("settingColumnsDefaultDeleteColSettings",
						"Delete existing setting of columns of all users and use this one.", null, null, null,
						null, null, null), new WSLangSetting("fileChooserSesitMicrosftExcel",
						"Spreadsheet Microsoft Office Excel", null, null, null, null, null, null),
				new WSLangSetting("fileChooserSesitMicrosftExcelXlsx",
						"Spreadsheet Microsoft Office Excel", null, null, null, null, null, null),
				new WSLangSetting("fileChooserTalretroXml", "FlexiBee XML", null, null, null, null, null, null),
				new WSLangSetting("fileChooserZip", "###ZIP archiv", null, null, null, null, null, null),
				new WSLangSetting("fileFilterPdf", "Adobe PDF", null, null, null, null, null, null),
				new WSLangSetting("fileFilterVcf", "Business cards vCard", null, null, null, null, null, null),
				new WSLangSetting("fileFilterIcal", "Calendars iCal", null, null, null, null, null, null),
				new WSLangSetting("fileFilterTxt", "Text file", null, null, null, null, null, null),
				new WSLangSetting("migraceNazevSouboru", "Migration", null, null, null, null, null, null),
				new WSLangSetting("openWindowStart", "Open", null, null, null, null, null, null),
				new WSLangSetting("openWindowInNew", "in new window", null, null, null, null, null, null),
				new WSLangSetting("multiPdfMailUvod",
						"<html>The firm is represented more than once in the selection.<br>Do you want to put the firm’s documents into one file or send each document separately?</html>"
						, null, null, null, null, null, null), new WSLangSetting("multiPdfMailNMailuPrijemciLB",
						"<html>Each document will be attached as an annex to a separate mail.</html>", null, null, null,
						null, null, null), new WSLangSetting("multiPdfMail1MailPrijemciLB",
						"<html>Documents for a specific firm will make one attachment in a separate mail.</html>", null,
						null, null, null, null, null), new WSLangSetting("multiPdfMail1MailVsechnaDataLB",
						"<html>All documents will make one attachment in a separate mail.</html>", null, null, null, null,
						null, null), new WSLangSetting("hromZmenyWizard.pole", "Field", null, null, null, null, null,
						null), new WSLangSetting("hromZmenyWizard.hodnota", "Value", null, null, null, null, null,
						null), new WSLangSetting("manyToMany.vyberteTitle", "Choose", null, null, null, null, null,
						null), new WSLangSetting("chartWizard.typGrafu.header", "Graph type", null, null, null, null,
						null, null), new WSLangSetting("chartWizard.typGrafu.vyberte", "Choose graph type.", null, null,
						null, null, null, null), new WSLangSetting("chartWizard.typGrafu.oblastni", "Area", null, null,
						null, null, null, null), new WSLangSetting("chartWizard.typGrafu.sloupcovy", "Columns", null,
						null, null, null, null, null), new WSLangSetting("chartWizard.typGrafu.carovy", "barcodes", null,
						null, null, null, null, null), new WSLangSetting("chartWizard.typGrafu.kolacovy", "Pie charts",
						null, null, null, null, null, null), new WSLangSetting("chart.data.ostatni", "Others", null, null,
						null, null, null, null), new WSLangSetting("zalohovatDBUkoncit",
						"End immediately after successful backup", null, null, null, null, null, null),
				new WSLangSetting("remoteLogoutHeading", "Remote logoff", null, null, null, null, null, null),
				new WSLangSetting("remoteLogoutQuestion",
						"Your account is currently being used on another device.\nDo you want to continue with this session and end all others?"
						, null, null, null, null, null, null), new WSLangSetting("remoteLogoutAction",
						"Restoring session and waiting for other devices to log off...", null, null, null, null, null,
						null), new WSLangSetting("clientVersionMissmatch",
						"###Na serveru došlo k aktualizaci ABRA FlexiBee. Prosím uložte rozdělanou práci a proveďte restart aplikace, bude aktualizována. Pokud tak neučiníte, dojde k automatickému ukončení ABRA FlexiBee a přijdete o neuložené změny."
						, null, null, null, null, null, null),  new WSLangSetting("webHooksInfo.status.enabled",
						"Processing enabled", null, null, null, null, null, null), new WSLangSetting(
						"webHooksInfo.status.dedicated", "Preferred server", null, null, null, null, null, null),
				new WSLangSetting("webHooksInfo.status.priority", "Server priority", null, null, null, null, null,
						null), new WSLangSetting("webHooksInfo.status.currentWatcherPriority",
						"Selected server priority", null, null, null, null, null, null), new WSLangSetting(
						"webHooksInfo.status.watchingState", "Change tracking status", null, null, null, null, null,
						null), new WSLangSetting("webHooksInfo.status.notifyHooksExecutor", "Notification hooks", null,
						null, null, null, null, null), new WSLangSetting("webHooksInfo.status.firingHooksExecutor",
						"Sending hooks", null, null, null, null, null, null), new WSLangSetting(
						"webHooksInfo.status.notifiedCompanies", "Currently notified companies", null, null, null, null,
						null, null), new WSLangSetting("webHooksInfo.status.scheduledHooks", "Schedule-based hooks",
						null, null, null, null, null, null), new WSLangSetting("webHooksInfo.status.firingHooks",
						"Currently sent hooks", null, null, null, null, null, null), new WSLangSetting(
						"webHooksInfo.status.executorState", "Status", null, null, null, null, null, null),
				new WSLangSetting("webHooksInfo.status.executorPoolSize", "Pool size", null, null, null, null, null,
						null), new WSLangSetting("webHooksInfo.status.executorPoolSizeMax", "Max. pool size", null,
						null, null, null, null, null), new WSLangSetting("webHooksInfo.status.executorActiveThreads",
						"of active fibres", null, null, null, null, null, null), new WSLangSetting(
						"webHooksInfo.status.executorWaitingTasks", "of waiting jobs", null, null, null, null, null,
						null), new WSLangSetting("webHooksInfo.status.executorCompletedTasks", "of completed jobs",
						null, null, null, null, null, null), new WSLangSetting("webHooksInfo.status.watchedCompanies",
						"Tracked companies", null, null, null, null, null, null), new WSLangSetting(
						"webHooksInfo.status.httpClient", "HTTP Status", null, null, null, null, null, null),
				new WSLangSetting("webHooksInfo.httpStatus.pool", "Connection statistics", null, null, null, null, null,
						null), new WSLangSetting("webHooksInfo.httpStatus.routes", "List of routes", null, null, null,
						null, null, null), new WSLangSetting("status", "Status", null, null, null, null, null, null),
				new WSLangSetting("restartChangesWatcher.description",
						"New Web Hooks node selection (without component restart)", null, null, null, null, null, null),
				new WSLangSetting("restartWebHooks.description",
						"Complete restart of Web Hooks (including components)", null, null, null, null, null, null),
				new WSLangSetting("dayDatePart", "day", null, null, null, null, null, null), new WSLangSetting(
						"weekDatePart", "week", null, null, null, null, null, null), new WSLangSetting("monthDatePart",
						"month", null, null, null, null, null, null), new WSLangSetting("quarterDatePart", "quarter",
						null, null, null, null, null, null), new WSLangSetting("yearDatePart", "year", null, null, null,
						null, null, null), new WSLangSetting("substringPart", "substring", null, null, null, null, null,
						null), new WSLangSetting("fiscal-yearDatePart", "fiscal year", null, null, null, null, null,
						null), new WSLangSetting("floating-dayDatePart", "relative day", null, null, null, null, null,
						null), new WSLangSetting("floating-n-daysDatePart", "relative n days", null, null, null, null,
						null, null), new WSLangSetting("floating-weekDatePart", "relative week", null, null, null, null,
						null, null), new WSLangSetting("floating-monthDatePart", "relative month", null, null, null, null,
						null, null), new WSLangSetting("floating-quarterDatePart", "relative quarter", null, null, null,
						null, null, null), new WSLangSetting("floating-yearDatePart", "relative year", null, null, null,
						null, null, null), new WSLangSetting("centServerUserType", "User type", null, null, null, null,
						null, null), new WSLangSetting("technickePodrobnosti", "Technical details", null, null, null,
						null, null, null), new WSLangSetting("eanScanner.mnoz", "Amount:", null, null, null, null, null,
						null), new WSLangSetting("eanScanner.ean", "EAN:", null, null, null, null, null, null)

		};
		// Returns the label array in declaration order, ending with "eanScanner.ean".
		return LANG_SETTINGS;
	}
}
