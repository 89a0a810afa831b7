/*
 * Models a node of the data-rights navigation tree. Each node has an id, a parent id, a label
 * code, a target form, a data type and arrays of DataPravaRealType property mappings. Children are
 * attached by DataPravaSettings during registration. The hasRestrictions flags are kept consistent
 * up the tree by updateRestrictionsTree, which looks up ancestors through DataPravaSettings by
 * parent id.
 */
package cz.talretro.service.dp;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;

import java.util.LinkedList;
import java.util.List;

public class DataPravaType {

  private int idPrava;

  private int navigParent;

  private String kod;

  private Integer targetFormId;

  private boolean leaf;

  private boolean hasRestrictions;

  private List<DataPravaType> navigNodeList;

  private DataPravaRealType[] mapping;

  private DataPravaRealType[] condMapping;

  private UctoDataPravaDefinitions.TYP_DAT typDat;

  private String modul;

  private String editObjectProperty;

  public DataPravaType(int idPrava, String kod, int navigParent) {
    // Builds a grouping node: no module, type PRAZDNY, target form -1, empty mappings and no edit
    // property, because the eight-argument call resolves to the constructor that passes null for
    // it. The node is then marked as non-leaf.
    this(idPrava, kod, navigParent, "",
        UctoDataPravaDefinitions.TYP_DAT.PRAZDNY, -1, new DataPravaRealType[] { },
       new DataPravaRealType[] { });
    leaf = false;
  }

  public DataPravaType(int idPrava, int navigParent, UctoDataPravaDefinitions.TYP_DAT typDat) {
    this(idPrava, "", navigParent, "",
        typDat, -1, new DataPravaRealType[] { }, new DataPravaRealType[] { });
  }

  public DataPravaType(int idPrava, String kod, int navigParent, String modul,
      UctoDataPravaDefinitions.TYP_DAT typDat, int targetFormId, DataPravaRealType[] mapping) {
    // Delegates with no edit-object property and an empty conditional mapping.
    this(idPrava, kod, navigParent, modul, typDat, targetFormId, null, mapping, new DataPravaRealType[] {});
  }

  public DataPravaType(int idPrava, String kod, int navigParent, String modul,
      UctoDataPravaDefinitions.TYP_DAT typDat, int targetFormId, DataPravaRealType[] mapping, DataPravaRealType[] condMapping) {
    this(idPrava, kod, navigParent, modul, typDat, targetFormId, null, mapping, condMapping);
  }

  public DataPravaType(int idPrava, String kod, int navigParent, String modul,
      UctoDataPravaDefinitions.TYP_DAT typDat, int targetFormId, String editObjectProperty,
      DataPravaRealType[] mapping) {
    this(idPrava, kod, navigParent, modul, typDat, targetFormId, editObjectProperty, mapping, new DataPravaRealType[] {});
  }

  public DataPravaType(int idPrava, String kod, int navigParent, String modul,
      UctoDataPravaDefinitions.TYP_DAT typDat, int targetFormId, String editObjectProperty,
      DataPravaRealType[] mapping, DataPravaRealType[] condMapping) {
    this.idPrava = idPrava;
    this.navigParent = navigParent;
    this.kod = kod;
    this.navigNodeList = new LinkedList<DataPravaType>();
    // Every constructor makes a leaf; only the code-and-parent constructor resets this afterwards.
    this.leaf = true;
    this.hasRestrictions = false;
    this.mapping = mapping;
    this.targetFormId = targetFormId;
    this.typDat = typDat;
    this.modul = modul;
    this.editObjectProperty = editObjectProperty;
    this.condMapping = condMapping;
  }

  @Override
  public String toString() {
    // Leaf nodes take their label from the code directly. Grouping nodes instead use the form-info
    // title for the code.
    return isLeafNode() ? WSConfig.getLabelTitle(kod, "")
        : WSConfig.getTitle(WSBundleConstants.GID_FORMS_INFO, kod, true);
  }

  public int getIdPrava() {
    return idPrava;
  }

  public int getNavigParent() {
    return navigParent;
  }

  public String getKod() {
    return kod;
  }

  public Integer getTargetFormId() {
    return targetFormId;
  }

  public String getTypDat() {
    return typDat.toString();
  }

  public String getModul() {
    return modul;
  }

  public String getEditObjectProperty() {
    return editObjectProperty;
  }

  public boolean isLeafNode() {
    return leaf;
  }

  public boolean hasRestrictions() {
    return hasRestrictions;
  }

  public void setHasRestrictions(boolean hasRestrictions) {
    this.hasRestrictions = hasRestrictions;
  }

  /**
   * Sets this node's flag and propagates the change upward through parents found by id. When
   * setting, it marks ancestors until one already flagged is reached. For example, with chain
   * C→B→A and A flagged, C and B are set and the walk stops at A. When clearing, it climbs while
   * the next ancestor is flagged and has no flagged child. For example, if C is B's only child,
   * clearing C also clears B, and the walk stops at A if A has another flagged child.
   */
  public void updateRestrictionsTree(boolean hasRestrictions) {
    DataPravaType actDpt = this;
    if (!hasRestrictions) {
      do {
        actDpt.setHasRestrictions(hasRestrictions);
        actDpt = DataPravaSettings.getDataPravaType(actDpt.getNavigParent());
      } while (!hasRestrictedChild(actDpt) && actDpt.hasRestrictions());
    } else {
      do {
        actDpt.setHasRestrictions(hasRestrictions);
        actDpt = DataPravaSettings.getDataPravaType(actDpt.getNavigParent());
      } while (!actDpt.hasRestrictions());
    }
  }

  /**
   * Reports whether any listed child of the given node currently has its restriction flag set.
   */
  private boolean hasRestrictedChild(DataPravaType dpt) {
    for (DataPravaType child : dpt.getNavigNodeList()) {
      if (child.hasRestrictions() && !child.equals(dpt)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the stored array itself, so callers share it.
   */
  public DataPravaRealType[] getMapping() {
    return mapping;
  }

  public DataPravaRealType[] getCondMapping() {
    return condMapping;
  }

  /**
   * Called from DataPravaSettings when a child right is registered.
   */
  public void addNavigNodeChild(DataPravaType dpt) {
    this.navigNodeList.add(dpt);
  }

  public List<DataPravaType> getNavigNodeList() {
    return navigNodeList;
  }
}
