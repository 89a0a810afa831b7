/*
 * Holds one static registry of data rights keyed by their id, backed by a ConcurrentHashMap.
 * Registering rights also links each non-root right into its parent's child list, building the
 * navigation tree that DataPravaType walks.
 */
package cz.talretro.service.dp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DataPravaSettings {

  private static Map<Integer, DataPravaType> dataPravaTypes = new ConcurrentHashMap<>();

  private DataPravaSettings() {
    // intentionally empty
  }

  /**
   * A parent must be registered earlier, either earlier in this iterable or in a prior call.
   * Re-registering an id replaces the map entry but appends the right to its parent's children
   * again.
   */
  public static void putDataPravaDefinitions(Iterable<DataPravaType> dpts) {
    for (DataPravaType dpt : dpts) {
      dataPravaTypes.put(dpt.getIdPrava(), dpt);
      classifyDataPravaType(dpt);
    }
  }

  /**
   * Returns the live map rather than a copy.
   */
  public static Map<Integer, DataPravaType> getDataPravaDefinitions() {
    return dataPravaTypes;
  }

  public static DataPravaType getDataPravaType(int idPrava) {
    return dataPravaTypes.get(idPrava);
  }

  /**
   * Zaradi datove pravo pod jeho rodice v navigacnim stromu
   * (koren s id 0 rodice nema).
   *
   * @param dpt
   */
  private static void classifyDataPravaType(DataPravaType dpt) {
    if (dpt.getIdPrava() != 0) {
      DataPravaType parent = dataPravaTypes.get(dpt.getNavigParent());
      parent.addNavigNodeChild(dpt);
    }
  }
}
