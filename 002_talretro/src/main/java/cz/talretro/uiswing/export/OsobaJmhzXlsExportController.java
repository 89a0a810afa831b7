/*
 * Exports person records to the JMHZ spreadsheet. It first collects distinct head ids: from the
 * checked table rows when any are checked, otherwise from every row the base iterator yields. It
 * then re-reads the currently valid Osoba records for those heads through a lazily obtained
 * OsobaBLImpl. A virtual column, propsatDoBudoucna, is exported as false with a logic validation
 * type.
 */
package cz.talretro.uiswing.export;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.mzdy.JmhzFieldConstants;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.uiswing.table.WSLocalizedTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Osoba;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class OsobaJmhzXlsExportController extends MzdyJmhzXlsExportController {

  /**
   * Stays null until getIterator calls initOsobaBL, and is reused after that.
   */
  private OsobaBLImpl osobaBL;

  public OsobaJmhzXlsExportController(WSTableBController tbc) {
    super(tbc);
  }

  @Override
  protected String getVoClassName() {
    return Osoba.class.getName();
  }

  protected List<WSLocalizedTableModel.WSColumnHeader> getPreselectedColumns() {
    return createColumnHeaders(JmhzFieldConstants.getOsobaJmhzFields(), getVoClassName(), true);
  }

  protected List<WSLocalizedTableModel.WSColumnHeader> getAllAvailableColumns() {
    return createColumnHeaders(JmhzFieldConstants.getOsobaJmhzFields(), getVoClassName(), false);
  }

  @Override
  protected Object getVirtualColumnValue(WSValueObject object, String propertyName) {
    // Osoba has no such property, so every row gets the constant false. Any other virtual property
    // yields null.
    if ("propsatDoBudoucna".equals(propertyName)) {
      return false;
    }
    return null;
  }

  @Override
  protected WSValSetting getValidationSettingForExport(String propName) {
    if ("propsatDoBudoucna".equals(propName)) {
      // The setting is built here with type logic, because the superclass lookup is never
      // consulted for this name.
      WSValSetting valSetting = new WSValSetting(propName);
      valSetting.setTypeName("logic");
      return valSetting;
    }
    return super.getValidationSettingForExport(propName);
  }

  @Override
  protected Iterator<WSValueObject> getIterator() throws WSBusinessException {
    initOsobaBL();
    List<Integer> osobaHlavIds = getOsobaHlavIds();
    // With no heads, the read is skipped and an empty iterator is returned, so no IN filter with
    // an empty array is ever built.
    if (osobaHlavIds.isEmpty()) {
      return Collections.emptyIterator();
    }
    // Re-reads by head id under the current-validity filter, so each head contributes its
    // currently valid records, not necessarily the rows that were shown or checked.
    List<Osoba> activeOsoby = osobaBL.readTO(WSFilters.and(WSFilters.in("osobaHlav.id", osobaHlavIds.toArray()), Platiable.createAktualniFilter()), false);
    // Copying into a List of WSValueObject gives the return type; a List of Osoba cannot be
    // returned as that iterator directly.
    return new ArrayList<WSValueObject>(activeOsoby).iterator();
  }

  private void initOsobaBL() {
    if (osobaBL == null) {
      osobaBL = (OsobaBLImpl) logika.getVoBL(UctoFormConstants.PER_OSOBA_ID);
    }
  }

  private List<Integer> getOsobaHlavIds() throws WSBusinessException {
    List<Integer> ids = new ArrayList<Integer>();
    // Checked rows take precedence only if the checker is enabled and has at least one key. The
    // keys are only counted, and the objects supply the ids.
    if (tbc.isTableCheckerEnabled()) {
      int[] selectedKeys = tbc.getTableChecker().getSelectedOrderedKeys();
      Object[] selectedObjects = tbc.getTableChecker().getSelectedOrderedObjects();
      if (selectedKeys.length > 0) {
        for (Object obj : selectedObjects) {
          Osoba osoba = (Osoba) obj;
          Integer hlavId = osoba.getOsobaHlav().getId();
          // Keeps first-seen order and drops duplicates. Rows A(head 5), B(head 5), C(head 2) give
          // [5, 2].
          if (!ids.contains(hlavId)) {
            ids.add(hlavId);
          }
        }
        return ids;
      }
    }
    // Fallback when nothing is checked: every row from the base iterator, deduplicated the same
    // way.
    Iterator<WSValueObject> iter = super.getIterator();
    while (iter.hasNext()) {
      Osoba osoba = (Osoba) iter.next();
      Integer hlavId = osoba.getOsobaHlav().getId();
      if (!ids.contains(hlavId)) {
        ids.add(hlavId);
      }
    }
    return ids;
  }
}
