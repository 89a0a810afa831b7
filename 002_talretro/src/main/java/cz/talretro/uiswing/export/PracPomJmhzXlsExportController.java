/*
 * Exports employment relationships (PracPom) of people chosen in a person table. Person ids come
 * from the checked rows, or else from every row of the base iterator. Those ids feed one read of
 * currently valid PracPom records whose head is either open-ended or active until now or later.
 * The result is then sorted into the order of the ids. The PracPom BL is fetched lazily by each
 * entry point, and string-typed validation settings for properties ending in K are exported as
 * integers.
 */
package cz.talretro.uiswing.export;

import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.JmhzFieldConstants;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.uiswing.table.WSLocalizedTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PracPomJmhzXlsExportController extends MzdyJmhzXlsExportController {

  /**
   * Holds the same controller passed to super, typed for Osoba rows through an unchecked raw
   * assignment.
   */
  private final WSTableBController<Osoba> osobaTbc;
  private PracPomBLImpl pracPomBL;

  public PracPomJmhzXlsExportController(WSTableBController tbc) {
    super(tbc);
    this.osobaTbc = tbc;
  }

  @Override
  protected String getVoClassName() {
    return PracPom.class.getName();
  }

  protected String getExportTitle() {
    return "Personalistika-Prac.Pom";
  }

  protected List<WSLocalizedTableModel.WSColumnHeader> getPreselectedColumns() {
    // Makes sure pracPomBL is set before the headers are built; the same call guards every entry
    // point.
    initPracPomBL();
    return createColumnHeaders(JmhzFieldConstants.getPracPomJmhzFields(), getVoClassName(), true);
  }

  protected List<WSLocalizedTableModel.WSColumnHeader> getAllAvailableColumns() {
    initPracPomBL();
    return createColumnHeaders(JmhzFieldConstants.getPracPomJmhzFields(), getVoClassName(), false);
  }

  @Override
  protected Iterator<WSValueObject> getIterator() throws WSBusinessException {
    initPracPomBL();
    // Each id is the person's head id, or the person's own id when it has no head, as built by
    // getOsobaHlavIds.
    List<Integer> osobaHlavIds = getOsobaHlavIds();
    // With no ids, the read is skipped and an empty iterator is returned.
    if (osobaHlavIds.isEmpty()) {
      return Collections.emptyIterator();
    }
    // The current moment is the cutoff. A relationship whose head has aktivniDo null counts as
    // open-ended; otherwise aktivniDo must not be before now.
    Calendar today = Calendar.getInstance();
    List<PracPom> activePracPoms = pracPomBL.readTO(WSFilters.and(WSFilters.in("osoba.id", osobaHlavIds.toArray()), Platiable.createAktualniFilter(), WSFilters.or(WSFilters.isNull("pracPomHlav.aktivniDo"), WSFilters.ge("pracPomHlav.aktivniDo", today))), false);
    // The read order does not follow the selection order, so records are re-sorted into the order
    // of osobaHlavIds.
    sortByOsobaOrder(activePracPoms, osobaHlavIds);
    return new ArrayList<WSValueObject>(activePracPoms).iterator();
  }

  // Orders by the position of the person in osobaHlavIds, then by id; unknown persons go last
  private void sortByOsobaOrder(List<PracPom> pracPoms, final List<Integer> osobaHlavIds) {
    final Map<Integer, Integer> orderMap = new HashMap<Integer, Integer>();
    // Ids are not deduplicated here, so a repeated id keeps its last index. [7, 3, 7] gives {7:2,
    // 3:1}, and person 3's records sort before person 7's.
    for (int i = 0; i < osobaHlavIds.size(); i++) {
      orderMap.put(osobaHlavIds.get(i), i);
    }
    pracPoms.sort(new Comparator<PracPom>() {
      @Override
      public int compare(PracPom pp1, PracPom pp2) {
        int cmp = getOsobaOrder(pp1).compareTo(getOsobaOrder(pp2));
        if (cmp != 0) {
          return cmp;
        }
        return Integer.compare(pp1.getId(), pp2.getId());
      }

      private Integer getOsobaOrder(PracPom pp) {
        if (pp.getOsoba() == null) {
          // A record without a person sorts after all known persons, and ties among such records
          // are broken by id.
          return Integer.MAX_VALUE;
        }
        Integer order = orderMap.get(pp.getOsoba().getId());
        return order != null ? order : Integer.MAX_VALUE;
      }
    });
  }

  private void initPracPomBL() {
    if (pracPomBL == null) {
      pracPomBL = (PracPomBLImpl) logika.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
    }
  }

  /**
   * Validation uses the PracPom BL, initialized on demand.
   */
  protected WSValueObjectBL<?> getValidationBL() {
    initPracPomBL();
    return pracPomBL;
  }

  @Override
  protected WSValSetting getValidationSettingForExport(String propName) {
    WSValSetting setting = super.getValidationSettingForExport(propName);
    // Only string-typed settings of properties ending in K are replaced. The copy carries just the
    // name and the integer type, so the shared setting returned by super is left unmodified.
    if (setting != null && propName.endsWith("K") && setting.getTypeId() == WSValSettingConstants.TYPE_ID_STRING) {
      WSValSetting copy = new WSValSetting(setting.getName());
      copy.setTypeId(WSValSettingConstants.TYPE_ID_INTEGER);
      return copy;
    }
    return setting;
  }

  private List<Integer> getOsobaHlavIds() throws WSBusinessException {
    List<Integer> ids = new ArrayList<Integer>();
    if (osobaTbc.isTableCheckerEnabled()) {
      int[] selectedKeys = osobaTbc.getTableChecker().getSelectedOrderedKeys();
      Object[] selectedObjects = osobaTbc.getTableChecker().getSelectedOrderedObjects();
      if (selectedKeys.length > 0) {
        for (Object obj : selectedObjects) {
          // Checked objects that are not Osoba are skipped. Duplicates are kept, and later ones
          // decide their sort position.
          if (obj instanceof Osoba) {
            Osoba osoba = (Osoba) obj;
            // Falls back to the person's own id when it has no head.
            Integer hlavId = osoba.getOsobaHlav() != null ? osoba.getOsobaHlav().getId() : osoba.getId();
            ids.add(hlavId);
          }
        }
        return ids;
      }
    }
    Iterator<WSValueObject> iter = super.getIterator();
    while (iter.hasNext()) {
      WSValueObject vo = iter.next();
      if (vo instanceof Osoba) {
        Osoba osoba = (Osoba) vo;
        Integer hlavId = osoba.getOsobaHlav() != null ? osoba.getOsobaHlav().getId() : osoba.getId();
        ids.add(hlavId);
      } else {
        // Rows that are not Osoba contribute their own id unchanged.
        ids.add(vo.getId());
      }
    }
    return ids;
  }
}
