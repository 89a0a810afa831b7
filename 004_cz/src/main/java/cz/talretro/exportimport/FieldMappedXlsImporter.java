/*
 * Reads a fixed set of sheet cells, each described by an XlsFieldDefinition, into a map keyed by
 * field name, converting each cell according to its type id. Definitions must be added before
 * importPredefinedFields is called; they are processed in insertion order, and the result map
 * keeps that order. Cell problems are passed to logError rather than thrown, so one bad cell does
 * not stop the others. Logic-typed definitions that carry an option value act as radio options:
 * checked ones are grouped by field name and resolved afterwards by processRadioMap.
 */
package cz.talretro.exportimport;

import cz.talretro.config.WSConfig;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.service.WSBusinessException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;

public class FieldMappedXlsImporter extends XlsImporter {
    /**
     * Several definitions may share one field name when they are radio options for that field.
     */
    private final List<XlsFieldDefinition> fields = new ArrayList<>();

    public FieldMappedXlsImporter(String fileName) throws IOException, WSBusinessException {
        super(fileName);
    }

    public void addFieldDefinitions(Collection<XlsFieldDefinition> defs) {
        this.fields.addAll(defs);
    }

    public void addFieldDefinitions(XlsFieldDefinition... defs) {
        Collections.addAll(this.fields, defs);
    }

    public Map<String, Object> importPredefinedFields() throws WSBusinessException {
        // A fresh error list per call keeps errors from an earlier import out of this one.
        this.errorList = new ArrayList<>();
        Map<String, Object> result = new LinkedHashMap<>();
        Map<String, List<XlsFieldDefinition>> radioMap = new HashMap<>();

        for (XlsFieldDefinition def : this.fields) {
            Row row = this.sheet.getRow(def.getRowIndex());
            // A missing optional row is skipped, so its field gets no entry in the result at all,
            // not even null.
            if (row == null) {
                if (def.isMandatory()) {
                    String msg = WSConfig.getMessageTitle("importXlsNeniVyplnenoMandatory", "povinná buňka není vyplněna.");
                    logError(def.getRowIndex(), def.getColumnIndex(), msg);
                    continue;
                }
            } else {
                Object value;
                try {
                    value = readCellValue(def, row);
                } catch (ImportXlsException ex) {
                    logError(def.getRowIndex(), def.getColumnIndex(), ex.getMessage());
                    continue;
                }

                // The error is logged but the loop goes on, so a non-radio mandatory field still
                // receives a null entry.
                if (def.isMandatory() && value == null) {
                    String msg = WSConfig.getMessageTitle("importXlsNeniVyplnenoMandatory", "povinná buňka není vyplněna.");
                    logError(def.getRowIndex(), def.getColumnIndex(), msg);
                }

                // Unchecked options are dropped, so a radio field with no checked option ends up
                // with no entry.
                if (def.getOptionValue() != null && def.getTypeId() == WSValSettingConstants.TYPE_ID_LOGIC) {
                    Boolean boolVal = value instanceof Boolean ? (Boolean) value : null;
                    if (Boolean.TRUE.equals(boolVal)) {
                        radioMap.computeIfAbsent(def.getFieldName(), k -> new ArrayList<>()).add(def);
                    }
                } else {
                    result.put(def.getFieldName(), value);
                }
            }
        }

        processRadioMap(radioMap, result);
        return result;
    }

    /**
     * Both date types are read as a calendar, and any unrecognised type id falls back to reading a
     * string.
     */
    protected Object readCellValue(XlsFieldDefinition def, Row row) throws XlsImporter.ImportXlsException {
        switch (def.getTypeId()) {
            case WSValSettingConstants.TYPE_ID_INTEGER: return importInt(row, def.getColumnIndex());
            case WSValSettingConstants.TYPE_ID_NUMERIC: return importDouble(row, def.getColumnIndex());
            case WSValSettingConstants.TYPE_ID_DATE:
            case WSValSettingConstants.TYPE_ID_DATETIME: return importCalendar(row, def.getColumnIndex());
            case WSValSettingConstants.TYPE_ID_LOGIC: return importBoolean(row, def.getColumnIndex(), true);
            default: return importString(row, def.getColumnIndex());
        }
    }

    private void processRadioMap(Map<String, List<XlsFieldDefinition>> radioMap, Map<String, Object> result) throws WSBusinessException {
        for (var entry : radioMap.entrySet()) {
            String fieldName = entry.getKey();
            List<XlsFieldDefinition> checkedDefs = entry.getValue();
            if (checkedDefs.isEmpty()) {
                continue;
            }

            // With two of three options checked, both checked cells get an error and the field
            // gets no value; exactly one checked option supplies its option value.
            if (checkedDefs.size() > 1) {
                String msg = WSConfig.getMessageTitle("importXlsImportPouzeJednaMoznost", "Pro pole %p je zvolena více než jedna možnost.", fieldName);
                for (XlsFieldDefinition def : checkedDefs) {
                    logError(def.getRowIndex(), def.getColumnIndex(), msg);
                }
            } else {
                XlsFieldDefinition singleChecked = checkedDefs.get(0);
                result.put(fieldName, singleChecked.getOptionValue());
            }
        }
    }

    /**
     * Row-based import is refused because this importer only reads cells at predefined positions.
     */
    @Override
    public Map<String, Object> importRow(int rowIndex) {
        throw new UnsupportedOperationException("Use importPredefinedFields() instead of row-based import.");
    }
}
