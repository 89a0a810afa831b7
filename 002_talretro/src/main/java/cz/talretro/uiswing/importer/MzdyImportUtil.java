package cz.talretro.uiswing.importer;

import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

/**
 * Utilita pro vytvoření controlleru pro import.
 *
 */
public final class MzdyImportUtil {

	
	/**
	 * Konstruktor.
	 */
	private MzdyImportUtil() {
	}
	
	/**
	 * Vytvoří controller pro import podle zadaného id formuláře.
	 * 
	 * @param formId id formuláře
	 * @param gui
	 * @param ownerForm
	 * @return controller nebo null
	 */
	public static XlsImportController createXlsImportController(
			Integer formId, WSGUIPanel gui, WSFormPane ownerForm) {
		
		// Only the two form ids below get a controller; null or any other id returns null. gui
		// must be non-null for the matched ids.
		XlsImportController controller = null;
		
		if (formId == null) {
			return controller;
		}
		
		if (58102 == formId.intValue()) {
			controller = new OsobaXlsImportController(formId, gui.getProject(), gui, ownerForm);
		} else if (58113 == formId.intValue()) {
			controller = new PracPomXlsImportController(formId, gui.getProject(), gui, ownerForm);
		} 
		
		return controller;
	}
}
