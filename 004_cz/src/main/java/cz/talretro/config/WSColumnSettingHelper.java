/*
 * Resets columns to their default settings and makes copies of columns for a given user and
 * filter. applyDefaulSettings copies sort order, poradi, sirka and visibility from the default map
 * onto the matching column and marks changed columns dirty. clone copies a column with id -1.
 */
package cz.talretro.config;

import cz.talretro.vo.WSColumn;

import java.util.Map;

public class WSColumnSettingHelper {

    public void applyDefaulSettings(String[] propNames, Map<String, WSColumn> columns,
            Map<String, WSColumn> columnsDefault) {
        for (String propName : propNames) {
            WSColumn col = columns.get(propName);
            WSColumn colDef = columnsDefault.get(propName);
            // A name missing from either map is skipped.
            if (col == null || colDef == null) {
                continue;
            }

            // If either value differs, both are copied as a pair.
            if ((col.getOrderIndex() != colDef.getOrderIndex()) || (col.isOrderDesc() != colDef.isOrderDesc())) {
                col.setOrderIndex(colDef.getOrderIndex());
                col.setOrderDesc(colDef.isOrderDesc());
                col.setDirty(true);
            }
            if ((col.getPoradi() != colDef.getPoradi()) || (col.getSirka() != colDef.getSirka())) {
                col.setPoradi(colDef.getPoradi());
                col.setSirka(colDef.getSirka());
                col.setDirty(true);
            }
            if (col.isVisible() != colDef.isVisible()) {
                col.setVisible(colDef.isVisible());
                col.setDirty(true);
            }
        }
    }

    public WSColumn clone(WSColumn column, int userId, Integer filterId) {
        // A null filter is stored as 0.
        if (filterId == null) {
            filterId = 0;
        }

        WSColumn copy = (WSColumn) column.clone();
        copy.setId(-1);
        copy.setUzivatelId(userId);
        copy.setFiltrId(filterId);

        return copy;
    }
}
