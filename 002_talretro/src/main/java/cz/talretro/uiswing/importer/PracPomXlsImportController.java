/*
 * Import controller for employment relationships that reuses the generic XLS import and only adds
 * osoba to the columns the import requires.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.util.List;

/**
 * Xls controller pro import pracovních poměrů.
 * Controller doplňuje povinný sloupec osoba.
 */
public class PracPomXlsImportController extends XlsImportController {

    public PracPomXlsImportController(int formId, WSProject project, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formId, project, gui, ownerForm);
    }

    @Override
    public List<String> getMandatoryProperties() throws WSBusinessException {
        List<String> result = super.getMandatoryProperties();
        // The column is added to the list the superclass returns, so every mandatory column
        // defined there stays required alongside osoba.
        result.add("osoba");
        return result;
    }
}
