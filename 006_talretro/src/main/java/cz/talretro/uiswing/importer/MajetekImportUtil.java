package cz.talretro.uiswing.importer;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

public final class MajetekImportUtil {

    private MajetekImportUtil() {

    }

    /**
     * Vrací XLS import controller podle předaného identifikátoru formuláře
     * @param formId    ID formuláře
     * @param gui       gui
     * @param ownerForm form, ze kterého je volán
     * @return XLS import controller, nebo null, nejedná-li se o předpokládaný typ formuláře
     */
    public static XlsImportController createXlsImportController(Integer formId, WSGUIPanel gui, WSFormPane ownerForm) {
        // The null check must come first; comparing a null Integer with 57002 would throw
        // NullPointerException on unboxing.
        if (formId == null) {
            return null;
        }
        // Only this form id gets a controller; every other id yields null.
        if (UctoFormConstants.MAJ_MAJETEK_ID == formId) {
            return new MajetekXlsImportController(formId, gui.getProject(), gui, ownerForm);
        }
        return null;
    }
}
