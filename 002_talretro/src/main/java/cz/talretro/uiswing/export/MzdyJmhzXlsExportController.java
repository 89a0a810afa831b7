/*
 * Base for native-mode XLS exports of payroll data. It builds a VoExporter whose cell values pass
 * first through subclass virtual columns, then through special handling of person references and
 * kod properties. It also builds column headers from field names and bundle titles, and keeps the
 * native export checkbox switched on. Subclasses name the value-object class whose bundle titles
 * are used.
 */
package cz.talretro.uiswing.export;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.uiswing.table.WSLocalizedTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public abstract class MzdyJmhzXlsExportController extends XlsExportController {

  public MzdyJmhzXlsExportController(WSTableBController tbc) {
    super(tbc);
  }

  /**
   * Nazev tridy neboli nazev modulu prislusneho vo
   * @return nazev tridy
   */
  protected abstract String getVoClassName();

  /**
   * Vraci virtualni hodnotu sloupce; null, pokud sloupec virtualni neni.
   */
  protected Object getVirtualColumnValue(WSValueObject object, String propertyName)
      throws WSBusinessException {
    // Returning null means no virtual column, so getValue falls through to the stored value.
    return null;
  }

  protected VoExporter createVoExporter(String exportFileName) {
    VoExporter exporter = new VoExporter(exportFileName) {
      @Override
      protected Object getValue(WSValueObject object, String propertyName)
          throws WSBusinessException {
        // A non-null virtual value wins outright; null hands the property to the normal lookup.
        Object virtualValue = MzdyJmhzXlsExportController.this.getVirtualColumnValue(object, propertyName);
        if (virtualValue != null) return virtualValue;
        Object value = super.getValue(object, propertyName);
        // OsobaHlav references are exported as their osbCis rather than as the object.
        if (value instanceof OsobaHlav) {
          return ((OsobaHlav) value).getOsbCis();
        } else if (value instanceof String && propertyName.endsWith("K")) {
          // u kodu se exportuje cast za posledni teckou, pokud mozno jako cislo
          String strValue = (String) value;
          int dotIndex = strValue.lastIndexOf('.');
          // Example: "A.B.12" yields Integer 12 and "A.xy" yields "xy"; a value with no dot skips
          // this branch and is returned as is.
          if (dotIndex >= 0) {
            String suffix = strValue.substring(dotIndex + 1);
            try {
              return Integer.parseInt(suffix);
            } catch (NumberFormatException ex) {
              return suffix;
            }
          }
        }
        return value;
      }
    };
    exporter.setNativniExport(true);
    return exporter;
  }

  protected List<WSLocalizedTableModel.WSColumnHeader> createColumnHeaders(List<String> jmhzFields, String voClassName,
                                                     boolean excludeId) {
    List<WSLocalizedTableModel.WSColumnHeader> result = new ArrayList<>();
    // index counts only the headers actually added, so a skipped id leaves no gap: fields id, a, b
    // with excludeId give a index 0 and b index 1.
    int index = 0;
    for (String fieldName : jmhzFields) {
      if (excludeId && "id".equals(fieldName)) continue;
      String title = logika.getBundle().getFullTitle(WSBundleConstants.GID_BEANS, voClassName, fieldName, false);
      // A missing or empty bundle title falls back to the raw field name, which then fills both
      // title arguments of the header.
      if (title == null || title.isEmpty()) {
        title = fieldName;
      }
      result.add(new WSLocalizedTableModel.WSColumnHeader(index++, fieldName, title, title));
    }
    return result;
  }

  protected Integer getColumnWidth(String propName) {
    return 100;
  }

  @Override
  protected JPanel createRozsirujiciPanel() {
    JPanel panel = super.createRozsirujiciPanel();
    // Native export is fixed for this controller, so the checkbox is ticked and hidden and the
    // user cannot switch it off.
    nativniExportCH.setSelected(true);
    nativniExportCH.setVisible(false);
    return panel;
  }
}
