/*
 * Writes value objects to a spreadsheet through XLSExporter, one row per call, starting with a
 * header row. setHeaders must run before setValues, because it records the property code of each
 * column in order, and setValue reads every row's cells by those codes; rows are numbered from 0
 * by a counter that each header or value row advances.
 */
package cz.talretro.uiswing.export;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.XLSExporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.uiswing.table.WSLocalizedTableModel;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VoExporter {
   
	/**
	 * Starts at -1 so the first getFirstFreeRow call yields row 0.
	 */
	private int lastWritenRow = -1;
	
	private List<String> propertiesNames = new ArrayList<String>();
	
	private boolean nativniExport = false;
	
	protected XLSExporter exporter;
	
	public VoExporter(String fileName) {
		exporter = new XLSExporter(fileName);
	}
	
	public void setTypes(List<WSValSetting> valSettings) {
		exporter.setColumnTypes(valSettings);
	}
	
	public void setColumnWidths(List<Integer> columnWidths) {
		// Index i is the column; null widths leave the column untouched, and widths of 1 or less,
		// such as 0, become 70.
		for (int i = 0; i < columnWidths.size(); i++) {
			Integer size = columnWidths.get(i);
			if (size != null) {
			    if (size.intValue() <= 1) {
			    	//prilis mala sirka se nahradi vychozi
			    	size = new Integer(70);
			    }
				exporter.setColumnWidth(i, size);
			}
		}
	}
	
	public void setHeaders(WSLocalizedTableModel.WSColumnHeader[] columnHeaders) throws WSBusinessException {
		int rowId = getFirstFreeRow();
		for (int i = 0; i < columnHeaders.length; i++) {
			WSLocalizedTableModel.WSColumnHeader columnHeader = columnHeaders[i];
			// Null headers are skipped without leaving a gap, so for headers [A, null, B] code B
			// lands in column 1.
			if (null == columnHeader) {
				continue;
			}
			propertiesNames.add(columnHeader.getCode());
			exporter.writeHeader(rowId, propertiesNames.size() - 1, columnHeader.getUserTitle() != null ? columnHeader.getUserTitle() : columnHeader.getFullTitle());
		}
	}	
	
	public void setNativniExport(boolean bNativni) {
		nativniExport = bNativni;
	}
	
	public void setValues(Iterator<WSValueObject> iterator) throws WSBusinessException {
		if (null == propertiesNames) throw new IllegalStateException("Nejsou nadefinovany nazvy sloupcu pro export");
		while (iterator.hasNext()) {
			WSValueObject object = iterator.next();
			setValue(object);
		}
	}	
	
	protected void setValue(WSValueObject object) throws WSBusinessException {
		int rowId = getFirstFreeRow();
		for (int j = 0; j < propertiesNames.size(); j++) {
			String propertyName = propertiesNames.get(j);
			Object value = getValue(object, propertyName);
			// Values of properties whose code ends in K are cast to String and translated through
			// the dials bundle unless native export is on; other WSKodable values are written as
			// their code.
			if (propertyName != null && value != null && propertyName.endsWith("K")) {
				if ( ! nativniExport) {
					value = WSConfig.getTitle(WSBundleConstants.GID_DIALS, (String)value, true);
				}
			} else if (value instanceof WSKodable) {
				value = ((WSKodable)value).getKod();
			}
			exporter.write(rowId, j, value);
		}
	}
	
	protected Object getValue(WSValueObject object, String propertyName) throws WSBusinessException {
		return object.getValue(propertyName);
	}
	
	public void close() throws WSBusinessException {
		exporter.close();
	}
	
	private int getFirstFreeRow() {
		lastWritenRow++;
		return lastWritenRow;
	}	
}
