/*
 * Before the inherited XML import runs, preProcess has the user pick columns from a fixed property
 * list, with kod always included, and then an XLS workbook. ConvertXlsToXml turns the workbook
 * into XML keyed by code. Its file name goes into importFile. Cancelling, a conversion failure or
 * conversion errors end preProcess without touching importFile. The last accepted column choice is
 * kept in a static field and offered again by every later instance.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.api.EvidenceType;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.ConvertXlsToXml;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.WSBusinessException;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Controller implementuje import XLS souboru do XML souboru pro aktualizaci ceniku.
 * 
 */
public class AktualizaceCenikuImportController extends XmlImportController {

    /**
     * Only these properties are offered in the chooser, in this order.
     */
    private static final String[] IMPORTABLE_PROPERTIES = new String[] { "kod", "nazev", "nazevA", "nazevB", "nazevC", "cenaZakl", "nakupCena",
            "cenaBezna", "desetinMj", "popis", "poznam", "eanKod", "kodPlu", "zaruka", "objem", "hmotMj", "hmotObal", "baleniNazev1",
            "baleniNazev2", "baleniNazev3", "baleniNazev4", "baleniNazev5", "baleniMj1", "baleniMj2", "baleniMj3", "baleniMj4", "baleniMj5",
            "baleniEan1", "baleniEan2", "baleniEan3", "baleniEan4", "baleniEan5", "zatrid", "dodavatel", "mj1", "mj2", "mj3", "mjHmot", "mjObj",
            "mjZarukyK" };

    /**
     * Properties here are preselected on the first run and cannot be deselected in the chooser.
     */
    private static final Set<String> MANDATORY_PROPERTIES = new HashSet<String>(Arrays.asList(new String[] { "kod" }));

    public AktualizaceCenikuImportController(int formInfoId, WSProject project, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfoId, project, gui, ownerForm);
    }

    @Override
    protected void preProcess() {
        List<WSValSetting> selectedColumns;
        try {
            selectedColumns = selectColumnsForImport();
        } catch (WSBusinessException ex) {
            WSHlaseni.showError(ex.getMessage());
            // The error is shown and preProcess ends with importFile unchanged.
            return;
        }

        // Null means the chooser was cancelled, so no file is asked for.
        if (selectedColumns != null) {
            String xlsFile = selectFile("xls", "fileChooserSesitMicrosftExcel");
            if (xlsFile != null && !xlsFile.isEmpty()) {
                ConvertXlsToXml converted;
                try {
                    EvidenceType evidenceType = EvidenceTypeMapping.getEvidenceTypeForVoBL(logika);
                    // Rows are matched to records by code, and CENIK_ROW_ADJUSTER adds values to
                    // rows that create records.
                    converted = new ConvertXlsToXml(xlsFile, selectedColumns, ConvertXlsToXml.XmlIdFromXls.BY_CODE, CENIK_ROW_ADJUSTER, evidenceType, false, false);
                } catch (WSBusinessException e) {
                    WSHlaseni.showError(e.getMessage());
                    return;
                }

                // Conversion errors are listed under the title "Xls" and importFile is not set.
                if (converted.hasErrors()) {
                    showResult(ownerForm, "Xls", converted.getErrors());
                    return;
                }

                importFile = converted.getConvertedXmlFileName();
            }

        }
    }

    /**
     * New records without a nazev column get the placeholder "..." and always get typZasobyK
     * "typZasoby.zbozi". Updates are left as they are.
     */
    private static final ConvertXlsToXml.XlsRowAdjuster CENIK_ROW_ADJUSTER = new ConvertXlsToXml.XlsRowAdjuster() {
        public void forCreate(Map<String, Object> values, DataWriter xmlWriter) throws IOException {
            if (!values.containsKey("nazev")) {
                xmlWriter.value("nazev", "...");
            }
            xmlWriter.value("typZasobyK", "typZasoby.zbozi");
        }

        public void forUpdate(Map<String, Object> values, DataWriter xmlWriter) {
        }
    };

    /**
     * Static, so the choice is shared by all controller instances. It is only written when the
     * chooser is accepted.
     */
    private static List<ColumnType> lastSelectedColumns;

    private List<WSValSetting> selectColumnsForImport() throws WSBusinessException {
        List<ColumnType> allColumnTypes = new ArrayList<ColumnType>();
        List<ColumnType> preselectedColumTypes = new ArrayList<ColumnType>();
        for (String propertyName : IMPORTABLE_PROPERTIES) {
            WSValSetting valSetting = logika.getValidationSetting(propertyName);
            // Uses the configured abbreviation as the column label and falls back to the raw
            // property name, such as "cenaZakl".
            String jmeno = WSConfig.getAbbreviation(WSBundleConstants.GID_BEANS, logika.getVoClassName(), propertyName);
            if (jmeno == null) {
                jmeno = propertyName;
            }
            ColumnType typSloupce = new ColumnType(valSetting, jmeno);
            allColumnTypes.add(typSloupce);
            if (MANDATORY_PROPERTIES.contains(propertyName)) {
                preselectedColumTypes.add(typSloupce);
            }
        }

        // After the first accepted choice, the remembered columns replace the default kod-only
        // preselection.
        if (lastSelectedColumns != null) {
            preselectedColumTypes = lastSelectedColumns;
        }

        List<ColumnType> selectedColumnTypes = new ArrayList<ColumnType>();
        List<WSValSetting> selectedValSettings = new ArrayList<WSValSetting>();

        WSListChooserForm<ColumnType> valSetingChooser = new ColumnTypesListChooser(gui, ownerForm, WSConfig.getLabelTitle("importXlsVyberteSloupce",
                "Vyberte sloupce pro import"));
        valSetingChooser.setItems(allColumnTypes.toArray(new ColumnType[allColumnTypes.size()]), true);
        valSetingChooser.setSelectedItems(preselectedColumTypes);
        valSetingChooser.showForm();
        // Only an accepted chooser returns settings, in the order of the chooser's selected items.
        if (valSetingChooser.isAccepted()) {
            Object[] selected = valSetingChooser.getSelectedItems();
            for (Object object : selected) {
                ColumnType columnType = (ColumnType) object;
                selectedColumnTypes.add(columnType);
                selectedValSettings.add(columnType.getValSetting());
            }
            showColumnTypesProperties(selectedColumnTypes);
            lastSelectedColumns = selectedColumnTypes;
            return selectedValSettings;
        } else {
            // Null tells preProcess to stop without asking for a file.
            return null;
        }
    }

    /**
     * Chooser that refuses to deselect a mandatory column and shows a warning instead.
     */
    private static class ColumnTypesListChooser extends WSListChooserForm<ColumnType> {

        public ColumnTypesListChooser(WSGUIPanel gui, WSFormPane ownerForm, String title) {
            super(gui, ownerForm, title);
        }

        @Override
        protected boolean isDeselectionPossible(ColumnType item) {
            // Matches the column by its validation setting name, for example "kod".
            if (MANDATORY_PROPERTIES.contains(item.getValSetting().getName())) {
                String msg = WSConfig.getMessageTitle("importXlsPolozkuNelzeOdstranit", "Vybraná položka musí být importována.");
                WSHlaseni.showWarning(msg);
                return false;
            } else {
                return true;
            }
        }

    }

}
