/*
 * Contract for the column configuration of value objects, addressed by value-object name. It
 * covers reading single columns or all of them, synchronizing and applying default column lists,
 * updating columns for list and form views, and setting the current and default filter ids.
 * dispose ends the object's use, and isDisposed reports whether that has happened.
 */
package cz.talretro.config;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSColumn;

import java.util.Map;

public interface WSColumnSetting {

   final static int DEFAULT_USER_ID = -1;
   final static int DEFAULT_FILTR_DB_ID = 0;
   final static int DEFAULT_FILTR_CACHE_ID = -1;

   public Map<String, WSColumn> getColumns(String voName) throws WSDaoLocalizedException;

   public void synchronizeColumnsSettings(String voName, String[] columns,
         WSValueObjectBL valueObjectBL) throws WSDaoLocalizedException;

   public void putDefaultColumnsSetting(String voName, String[] columns,
         WSValueObjectBL valueObjectBL);

   public void applyDefaultColumnsSetting(String voName, String[] columns)
         throws WSDaoLocalizedException;

   public WSColumn getColumn(String voName, String columnName) throws WSDaoLocalizedException;

   public void updateColumns(String voName, boolean isListForm, boolean isList)
         throws WSDaoLocalizedException;

   public void dispose();

   public boolean isDisposed();

   public void setFilterId(int filterId);

   public void setDefaultFilterId(int defaultFilterId);

}
