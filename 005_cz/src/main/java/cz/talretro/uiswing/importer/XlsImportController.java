/*
 * Lets the user choose which entity properties map to spreadsheet columns, converts an xls or xlsx
 * file to XML, and hands the result to the inherited XML import through importFile. preProcess
 * drives the flow: selectColumnsForImport builds the candidate columns from the importer's
 * property list, preselects them from the saved choice or from defaults, and shows a chooser
 * dialog with extra checkboxes. A file is then picked and converted by ConvertXlsToXml. The fields
 * ignorovatPrvniRadku and atomicFalse are filled from the dialog and then read by the conversion
 * and by modifyXmlImporter, so the column selection has to run first. The chosen columns are
 * stored per form id as property names joined by semicolons.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.api.EvidenceType;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.exportimport.ConvertXlsToXml;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;
import cz.talretro.vo.WSKodable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XlsImportController extends XmlImportController {
  /**
   * Setting key that stores the "skip first row" checkbox state; it is also used as the label key
   * for that checkbox.
   */
  public static final String IGNOROVAT_PRVNI_RADKU_SETTING_KEY = "importXlsIgnorovatPrvniRadku";
  /**
   * Setting key that stores the "separate transactions" checkbox state; it is also used as the
   * label key for that checkbox.
   */
  public static final String ATOMIC_FALSE_SETTING_KEY = "importXlsAtomicFalse";
  /**
   * Copied from the dialog only when the user accepts it; if the dialog is cancelled, the values
   * from the previous run stay.
   */
  protected boolean ignorovatPrvniRadku = false;
  protected boolean atomicFalse;

  private static final Logger LOG = LoggerFactory.getLogger(XlsImportController.class);
  /**
   * The form id is appended, so each form keeps its own saved column list, e.g.
   * "xlsImport.columnsForID.42".
   */
  private static final String SAVED_COLUMNS_SETTING_KEY = "xlsImport.columnsForID.";
  private static final String SAVED_COLUMNS_SEPARATOR = ";";

  public XlsImportController(int formId, WSProject project, WSGUIPanel gui, WSFormPane ownerForm) {
    super(formId, project, gui, ownerForm);
  }

  @Override
  protected void preProcess() {
    // Each early return leaves importFile untouched. A null selection (cancelled dialog) also
    // skips the file chooser entirely.
    List<WSValSetting> selectedColumns;
    try {
      selectedColumns = selectColumnsForImport();
    } catch (WSBusinessException ex) {
      WSHlaseni.showError(ex.getMessage());
      return;
    }
    if (selectedColumns != null) {
      String xlsFile = selectFile(new String[] { "xlsx", "xls" }, new String[] {
          "fileChooserSesitMicrosftExcelXlsx", "fileChooserSesitMicrosftExcel" });
      if (xlsFile != null && !xlsFile.isEmpty()) {
        ConvertXlsToXml converted;
        try {
          EvidenceType evidenceType = EvidenceTypeMapping.getEvidenceTypeForVoBL(logika);
          converted = new ConvertXlsToXml(xlsFile, selectedColumns, getXmlIdFromXls(),
              createXlsRowAdjuster(), evidenceType, ignorovatPrvniRadku, atomicFalse);
        } catch (WSBusinessException e) {
          WSHlaseni.showError(e.getMessage());
          return;
        }
        // If the user did not choose separate transactions, any conversion error shows the result
        // dialog and stops before importFile is set. Otherwise the errors are appended to the
        // inherited errorList and the import continues.
        if (converted.hasErrors()) {
          if (!atomicFalse) {
            showResult(ownerForm == null ? gui.getFrame() : ownerForm, "Xls", converted
                .getErrors());
            return;
          } else {
            if (errorList == null) {
              errorList = new ArrayList<>();
            }
            errorList.addAll(converted.getErrors());
          }
        }
        // Set only when a file was chosen and conversion either succeeded or was allowed to
        // proceed with errors.
        importFile = converted.getConvertedXmlFileName();
      }
    }
  }


  /**
   * Returns null, so the converter receives no row adjuster unless a subclass returns one.
   */
  public ConvertXlsToXml.XlsRowAdjuster createXlsRowAdjuster() {
    return null;
  }

  @Override
  public void modifyXmlImporter(XmlImporter importer) {
    // Shifts the importer's row numbering by one to account for the spreadsheet row that was
    // skipped.
    if (ignorovatPrvniRadku) {
      importer.setRowNumberOffset(1);
    }
  }

  /**
   * BY_CODE also makes "kod" mandatory in getMandatoryProperties, provided the importer offers
   * that property.
   */
  public ConvertXlsToXml.XmlIdFromXls getXmlIdFromXls() {
    return ConvertXlsToXml.XmlIdFromXls.BY_CODE;
  }

  /**
   * Definice properites, které jsou povinné pro import do agendy. Pokud agenda nemá žádné
   * povinné položky, vrátí prázdný seznam.
   * 
   * @return Povinné hodnoty
   * @throws WSBusinessException
   */
  public List<String> getMandatoryProperties() throws WSBusinessException {
    // For example, with BY_CODE and imported properties [kod, nazev, id] the result is [kod].
    // Without a "kod" property the result is empty.
    List<String> result = new ArrayList<>();
    if(getXmlIdFromXls() == ConvertXlsToXml.XmlIdFromXls.BY_CODE
        && getImportedProperties().contains("kod")) {
        result.add("kod");
    }
    return result;
  }

  protected List<String> getImportedProperties() throws WSBusinessException {
    // Appends the automatic "id" property to the importer's list whenever the logic reports it as
    // active.
    List<String> result = getImporter(logika).getImportedPropetiesList();
    // automaticka polozka id objektu
    if(logika.isActiveProperty("id")){
      result.add("id");
    }

    return result;
  }

  protected String getColumnsSettingKey(int formId) {
    return SAVED_COLUMNS_SETTING_KEY + formId;
  }

  protected List<String> getDefaultPreselectedFieldNames() {
    return null;
  }

  /**
   * Returns an empty list when nothing is saved. Saved names that no longer resolve are dropped:
   * "kod;nazev;x", where x has no validation setting, yields two columns.
   */
  private List<ColumnType> loadSelectedColumnsForImport(int formId) {
    List<ColumnType> result = new ArrayList<>();
    WSDbSettingHelper helper = logika.getProject().getDbSettingHelper();
    String savedValue = helper.getValueString(getColumnsSettingKey(formId));
    if (savedValue != null && !savedValue.isEmpty()) {
      String[] splittedSavedValue = savedValue.split(";");
      for (String propertyName : splittedSavedValue) {
        ColumnType typSloupce = createColumnType(propertyName);
        if (typSloupce != null) {
          result.add(typSloupce);
        }
      }
    }
    return result;
  }

  /**
   * Joins the property names in list order, e.g. [kod, nazev] gives "kod;nazev". An empty list
   * stores a null value.
   */
  private void saveSelectedColumnsForImport(int formId, List<ColumnType> sloupce) {
    WSDbSettingHelper helper = logika.getProject().getDbSettingHelper();
    String value = null;
    for (ColumnType sloupec : sloupce) {
      String propertyName = sloupec.getValSetting().getName();
      if (value == null) {
        value = propertyName;
      } else {
        value += SAVED_COLUMNS_SEPARATOR + propertyName;
      }
    }
    helper.putValue(getColumnsSettingKey(formId), value);
  }

  /**
   * Returns null when the property has no validation setting, which keeps it out of the chooser.
   * The display title falls back to the raw property name.
   */
  protected ColumnType createColumnType(String propertyName) {
    WSValSetting valSetting = logika.getValidationSetting(propertyName);
    if (valSetting == null) {
      return null;
    }
    String jmeno = logika.getBundle().getFullTitle(WSBundleConstants.GID_BEANS, logika.getVoClassName(), propertyName, false);
    if (jmeno == null) {
      jmeno = propertyName;
    }
    ColumnType typSloupce = new ColumnType(valSetting,jmeno);
    return typSloupce;
  }

  protected boolean isColumnImportable(String propertyName, ColumnType typSloupce) {
    // odkaz na jinou agendu lze importovat jen tehdy, ma-li odkazovana agenda kod
    if (WSValSettingConstants.TYPE_ID_OBJECT == typSloupce.getValSetting().getTypeId()) {
      WSValueObjectBLImpl fkVoBL = (WSValueObjectBLImpl) getVoBL().createVoBL(propertyName);
      try {
        if (!WSKodable.class.isAssignableFrom(fkVoBL.getVoClass())) {
          return false;
        }
      } finally {
        if (fkVoBL != null) {
          fkVoBL.close();
        }
      }
    }
    return true;
  }

  /**
   * Returns the validation settings of the accepted columns in chooser order, or null when the
   * dialog is cancelled.
   */
  protected List<WSValSetting> selectColumnsForImport() throws WSBusinessException {
    List<ColumnType> allColumnTypes = new ArrayList<>();
    List<ColumnType> preselectedColumTypes = new ArrayList<>();
    UctoProject up = (UctoProject) gui.getProject();
    for (String propertyName : getImportedProperties()) {
      ColumnType typSloupce = createColumnType(propertyName);
      if (typSloupce == null || !isColumnImportable(propertyName, typSloupce)) {
        continue;
      }
      allColumnTypes.add(typSloupce);
      // Mandatory columns are preselected here, but this list is replaced below when a saved or
      // default selection exists.
      if (getMandatoryProperties().contains(propertyName)) {
        preselectedColumTypes.add(typSloupce);
      }
    }
    // zobrazit naposledy vybrane sloupce nebo dat uzivateli
    // moznost z metodu getDefaultPreselectedFieldNames definovat defaultni sloupce,
    // ktere jsou vybrane JEDENKRAT, pokud jiz uzivatel vybral, necha se jeho vyber
    List<ColumnType> lastSelectedColumns =
        loadSelectedColumnsForImport(logika.getFormInfo().getId());
    // The saved selection wins. Defaults apply only while nothing is saved, and an accepted dialog
    // saves a choice, so the defaults are used at most once.
    if (!lastSelectedColumns.isEmpty()) {
      preselectedColumTypes = lastSelectedColumns;
    } else {
        List<String> defaultFieldNames = getDefaultPreselectedFieldNames();
        if (defaultFieldNames != null && !defaultFieldNames.isEmpty()) {
            preselectedColumTypes = new ArrayList<>();
            // Preselection follows the order of the default names. Names missing from the
            // importable columns are silently skipped.
            for (String fieldName : defaultFieldNames) {
                for (ColumnType ct : allColumnTypes) {
                    if (fieldName.equals(ct.getValSetting().getName())) {
                        preselectedColumTypes.add(ct);
                        break;
            }
          }
        }
      }
    }
    List<ColumnType> selectedColumnTypes = new ArrayList<>();
    List<WSValSetting> selectedValSettings = new ArrayList<>();
    ColumnTypesListChooser valSetingChooser =
        new ColumnTypesListChooser(gui, ownerForm, WSConfig.getLabelTitle(
            "importXlsVyberteSloupce", "Vyberte sloupce pro import"));
    valSetingChooser.setItems(allColumnTypes.toArray(new ColumnType[allColumnTypes.size()]), true);
    valSetingChooser.setSelectedItems(preselectedColumTypes);
    // Lets the chooser refuse deselection of mandatory columns.
    valSetingChooser.setMandatoryProperties(getMandatoryProperties());
    String selectedItemsTitle =
        WSConfig.getLabelTitle("importXlsVybraneSloupce", "Vybrané sloupce");
    valSetingChooser.setSelectedItemsTitle(selectedItemsTitle);
    String deselectedItemsTitle =
        WSConfig.getLabelTitle("importXlsDostupneSloupce", "Dostupné sloupce");
    valSetingChooser.setDeselectedItemsTitle(deselectedItemsTitle);
    valSetingChooser.showForm();
    if (valSetingChooser.isAccepted()) {
      Object[] selected = valSetingChooser.getSelectedItems();
      for (Object object : selected) {
        ColumnType columnType = (ColumnType) object;
        selectedColumnTypes.add(columnType);
        selectedValSettings.add(columnType.getValSetting());
      }
      // The checkbox states are read only on acceptance, so the conversion in preProcess sees the
      // values just chosen.
      ignorovatPrvniRadku = valSetingChooser.isIgnorovatPrvniRadku();
      atomicFalse = valSetingChooser.isAtomicFalse();

      showColumnTypesProperties(selectedColumnTypes);

      // po pouziti ulozit vybrane sloupce pro pristi import
      saveSelectedColumnsForImport(logika.getFormInfo().getId(), selectedColumnTypes);

      return selectedValSettings;
    } else {
      return null;
    }
  }

  /**
   * List chooser that blocks removal of mandatory columns and adds the "skip first row" and
   * optional "separate transactions" checkboxes below the lists.
   */
  private static class ColumnTypesListChooser extends WSListChooserForm<ColumnType> {
    private List<String> mandatoryProperties = null;
    private WSCheckBox ignorovatPrvniRadkuCH;
    private WSCheckBox atomicFalseCH;

    public ColumnTypesListChooser(WSGUIPanel gui, WSFormPane ownerForm, String title) {
      super(gui, ownerForm, title);
    }

    public void setMandatoryProperties(List<String> mandatoryProperties) {
      this.mandatoryProperties = mandatoryProperties;
    }

    @Override
    protected boolean isDeselectionPossible(ColumnType item) {
      // Matching is by validation setting name; the user gets a warning and the item stays
      // selected.
      if (mandatoryProperties != null && mandatoryProperties.contains(item.getValSetting().getName())) {
        String msg =
            WSConfig.getMessageTitle("importXlsPolozkuNelzeOdstranit",
                "Vybraná položka musí být importována.");
        WSHlaseni.showWarning(msg);
        return false;
      } else {
        return true;
      }
    }

    @Override
    protected JComponent createBottomPane() {

      // moznost nastavit + ukladarovani ignoreFirstRow
      if (ignorovatPrvniRadkuCH == null) {
        ignorovatPrvniRadkuCH = new WSCheckBox();
      }
      ignorovatPrvniRadkuCH.setPreferredSize(null);
      ignorovatPrvniRadkuCH.setText(WSConfig.getLabelTitle(
          IGNOROVAT_PRVNI_RADKU_SETTING_KEY, "Ignorovat první řádku (názvy sloupců)"));
      WSDbSettingHelper settingHelper = getGui().getProject().getDbSettingHelper();
      boolean selected = settingHelper.getValueBoolean(IGNOROVAT_PRVNI_RADKU_SETTING_KEY);
      ignorovatPrvniRadkuCH.setSelected(selected);

      ParamProvider pp = ((UctoProject) getGui().getProject()).getParamProvider();
      Boolean atomicFalsePossible = pp
          .getBooleanValue(ParamConstants.Parameter.IMPORT_XLS_ATOMIC_FALSE_POSSIBLE);
      // A null parameter counts as false. In that case atomicFalseCH stays null and the option is
      // not shown.
      if (atomicFalsePossible != null && atomicFalsePossible) {
        if (atomicFalseCH == null) {
          atomicFalseCH = new WSCheckBox();
        }
        atomicFalseCH.setPreferredSize(null);
        atomicFalseCH.setText(WSConfig.getLabelTitle(
            ATOMIC_FALSE_SETTING_KEY,
            "Importovat v oddělených transakcích (bezchybné bude uloženo)"));
        boolean atomicFalse = settingHelper.getValueBoolean(ATOMIC_FALSE_SETTING_KEY);
        atomicFalseCH.setSelected(atomicFalse);
      }

      // Falls back to a new BorderLayout panel when the parent provides no bottom pane. The
      // checkboxes use the NORTH and CENTER positions.
      JPanel attrPN = (JPanel) super.createBottomPane();
      if (attrPN == null) {
        attrPN = new JPanel(new BorderLayout());
      }
      attrPN.setBorder(new EmptyBorder(5, 0, 0, 0));

      attrPN.add(ignorovatPrvniRadkuCH, BorderLayout.NORTH);
      if (atomicFalseCH != null) {
        attrPN.add(atomicFalseCH, BorderLayout.CENTER);
      }

      return attrPN;
    }

    @Override
    protected void accept() {
      super.accept();

      WSDbSettingHelper settingHelper = getGui().getProject().getDbSettingHelper();
      // Persists both states so the next dialog opens with them. False is stored when the
      // separate-transactions checkbox is absent.
      settingHelper.putValue(IGNOROVAT_PRVNI_RADKU_SETTING_KEY, ignorovatPrvniRadkuCH.isSelected());
      settingHelper.putValue(ATOMIC_FALSE_SETTING_KEY, isAtomicFalse());
    }

    public boolean isIgnorovatPrvniRadku() {
      // Requires createBottomPane to have run, since that is where the checkbox is created.
      return ignorovatPrvniRadkuCH.isSelected();
    }

    public boolean isAtomicFalse() {
      // Returns false when the option was not offered.
      return atomicFalseCH != null ? atomicFalseCH.isSelected() : false;
    }
  }
}
