/*
 * Converts a spreadsheet into a temporary XML import file and keeps the file path and the errors
 * gathered while converting. The work happens in the constructor: a private importer reads each
 * non-empty row into a map and writes one or more evidence elements per row under a "talretro"
 * root. XmlIdFromXls supplies the element id, and XlsRowAdjuster can wrap elements, rewrite
 * values, add create- or update-only content and emit extra action elements. Cell values become
 * XML text by column type: dates, rounded decimals, prefixed codes or trimmed strings.
 */
package cz.talretro.exportimport;

import cz.talretro.api.EvidenceType;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.stapler.export.XMLDataWriter;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSToXml;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXmlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Prevadi soubor XLS do docasneho XML souboru pro import.
 *
 */
public final class ConvertXlsToXml {

	private final String convertedXmlFileName;
	private final List<String> errors;

	public ConvertXlsToXml(String xlsFileName, List<WSValSetting> typeOfColumns, final XmlIdFromXls idGenerator, final XlsRowAdjuster rowAdjuster, EvidenceType evidenceType, boolean ignorovatPrvniRadku, boolean atomicFalse) throws WSBusinessException {
		ConvertingXlsImporter xlsImporter = null;
		try {
			xlsImporter = new ConvertingXlsImporter(xlsFileName, idGenerator, rowAdjuster, evidenceType);
			xlsImporter.setTypeOfColumns(typeOfColumns);
			xlsImporter.setIgnorovatPrvniRadku(ignorovatPrvniRadku);
			xlsImporter.setAtomicFalse(atomicFalse);
			// Conversion finishes before the fields are set, so a failure leaves no partly built
			// object; IOException is wrapped and WSBusinessException passes through.
			xlsImporter.convert();
		} catch (IOException e) {
			throw new WSBusinessException(e);
		}

		// Only the absolute path of the generated file is kept.
		this.convertedXmlFileName = xlsImporter.getConvertedXml().getAbsolutePath();
		this.errors = xlsImporter.getErrorList();
	}

	public String getConvertedXmlFileName() {
		return convertedXmlFileName;
	}

	public List<String> getErrors() {
		return errors;
	}

	public boolean hasErrors(){
		// A null list counts as no errors.
		return errors != null && errors.size() > 0;
	}

	/**
	 * Generuje id zaznamu z hodnot bunek v jednotlivych radcich XLS.
	 */
	public static abstract class XmlIdFromXls {

		/**
		 * Generuje id z radku jako text, pripadne null.
		 */
		public abstract String generateId(Map<String, Object> row);

		/**
		 * Zapise vygenerovane id jako hodnotu "id" do elementu radku; pokud id neni, nezapise nic.
		 */
		public void generateId(Map<String, Object> row, DataWriter xmlWriter, RowGeneratingMode mode) throws IOException {
			// The base version ignores mode and writes nothing when the id is null.
			String id = generateId(row);
			if (id != null) {
				xmlWriter.value("id", id);
			}
		}

		/**
		 * Generuje id s prefixem "code:" z hodnoty v klici "kod".
		 */
		public static final XmlIdFromXls BY_CODE = new XmlIdFromXls() {
			@Override
			public String generateId(Map<String, Object> row) {
				// Example: a "kod" cell " A1 " gives "code:A1"; a non-string value is appended
				// through its string form without trimming; a row without the key gets no id.
				if (row.containsKey("kod")) {
					Object zkratka = row.get("kod");
					if (zkratka instanceof String) {
						zkratka = ((String) zkratka).trim();
					}
					return "code:" + zkratka;
				} else {
					return null;
				}
			}
		};
	}

	public static abstract class XlsRowAdjuster {

		public abstract void forCreate(Map<String, Object> row, DataWriter xmlWriter) throws IOException;

		public abstract void forUpdate(Map<String, Object> row, DataWriter xmlWriter) throws IOException;

		public List<String> forActions(Map<String, Object> row) {
			return null;
		}

		public boolean isCreateEnabled() {
			return true;
		}

		public boolean isUpdateEnabled() {
			return true;
		}

		/**
		 * The returned mode is written as the if-not-found attribute of reference columns.
		 */
		public String getIfNotFoundMode(String propertyName) {
			return "create";
		}

		public void startXml(EvidenceType evidenceType, DataWriter xmlWriter, Map<String, Object> row) throws IOException {
			xmlWriter.startObject(evidenceType.getPath());
		}

		public void endXml(DataWriter xmlWriter) throws IOException {
			xmlWriter.endObject();
		}

		public void writeValue(DataWriter xmlWriter, String propertyName,  String propertyValue) throws IOException {
			xmlWriter.value(propertyName, propertyValue);
		}
	}

	public static enum RowGeneratingMode {
		UNIVERSAL, FOR_CREATE, FOR_UPDATE, FOR_ACTIONS;
	}

	public static void generateId(XmlIdFromXls idGenerator, Map<String, Object> row, DataWriter xmlWriter, RowGeneratingMode mode) throws IOException {
		// A null generator leaves the element without an id.
		if (idGenerator != null) {
			idGenerator.generateId(row, xmlWriter, mode);
		}
	}

	private static final class ConvertingXlsImporter extends XlsImporter {

		private final XmlIdFromXls idGenerator;
		private final XlsRowAdjuster rowAdjuster;
		private final EvidenceType evidenceType;
		private final File convertedXml;

		private ConvertingXlsImporter(String fileName, XmlIdFromXls idGenerator, XlsRowAdjuster rowAdjuster, EvidenceType evidenceType) throws IOException, WSBusinessException {
			super(fileName);
			this.idGenerator = idGenerator;
			this.rowAdjuster = rowAdjuster;
			this.evidenceType = evidenceType;
			// The temp file is named after the source file with ".xml" appended.
			this.convertedXml = WSFileUtil.createTempFile(new File(fileName).getName() + ".xml", true);
		}

		private void convert() throws IOException, WSBusinessException {
			// Errors start empty for each conversion; the outer class exposes this list.
			errorList = new ArrayList<>();
			errorList.clear();
			FileOutputStream out = null;
			XMLStreamWriter xmlStreamWriter = null;
			try {
				DataWriter writer;
				try {
					// Failures opening the file or the stream writer are reported as
					// WSBusinessException.
					out = new FileOutputStream(convertedXml);
					xmlStreamWriter = WSToXml.createXMLStreamWriter(out);
					writer = new XMLDataWriter(xmlStreamWriter, null, null);
				} catch (XMLStreamException e) {
					throw new WSBusinessException(e);
				} catch (IOException e) {
					throw new WSBusinessException(e);
				}

				beginXml(writer);

				final int lastRowIndex = sheet.getLastRowNum();
				// The last row index is included; empty rows and rows that importRow maps to null
				// produce no XML.
				for (int i = 0; i <= lastRowIndex; i++) {
					if (isEmptyRow(i)) {
						continue;
					}

					Map<String, Object> row = importRow(i);
					if (row != null) {
						// With a generator and an adjuster allowing create or update, a row
						// becomes separate create-only and update-only elements followed by its
						// action elements; otherwise it becomes one universal element.
						if ((idGenerator != null) && (rowAdjuster != null) && (rowAdjuster.isCreateEnabled() || rowAdjuster.isUpdateEnabled())) {
							if (rowAdjuster.isCreateEnabled()) {
								rowToXml(row, writer, RowGeneratingMode.FOR_CREATE, rowAdjuster);
							}
							if (rowAdjuster.isUpdateEnabled()) {
								rowToXml(row, writer, RowGeneratingMode.FOR_UPDATE, rowAdjuster);
							}
							rowActionsToXml(row, writer);
						} else {
							rowToXml(row, writer, RowGeneratingMode.UNIVERSAL, rowAdjuster);
						}
					}
				}

				// The root is closed and the stream writer closed before the file stream, so
				// buffered XML reaches the file.
				endXml(writer);
				try {
					xmlStreamWriter.close();
				} catch (XMLStreamException e) {
					throw new WSBusinessException(e);
				}
				out.close();
			} finally {
				// The nested finally closes the file stream and then the importer even when
				// conversion or the first close fails.
				try {
					if (out != null) {
						out.close();
					}
				} finally {
					close();
				}
			}
		}

		private void beginXml(DataWriter xmlWriter) throws IOException {
			xmlWriter.startObject("talretro");
			xmlWriter.writeAttribute("version", "1.0");
			xmlWriter.writeAttribute("source", "xls-import");
			// The atomic attribute is written only when requested and otherwise left out.
			if (atomicFalse) {
				xmlWriter.writeAttribute("atomic", "false");
			}
		}

		private void rowActionsToXml(Map<String, Object> row, DataWriter xmlWriter) throws IOException {
			String evidence = evidenceType.getPath();
			if (rowAdjuster != null) {
				List<String> actions = rowAdjuster.forActions(row);
				// Each action becomes its own element carrying the action name and the row id,
				// with no properties.
				if ((actions != null) && !actions.isEmpty()) {
					for (String action : actions) {
						xmlWriter.startObject(evidence);
						xmlWriter.writeAttribute("action", action);
						ConvertXlsToXml.generateId(idGenerator, row, xmlWriter, RowGeneratingMode.FOR_ACTIONS);
						xmlWriter.endObject();
					}
				}
			}
		}

		private void rowToXml(Map<String, Object> row, DataWriter xmlWriter, RowGeneratingMode mode, XlsRowAdjuster adjuster) throws IOException {
			// item
			if (adjuster != null) {
				adjuster.startXml(evidenceType, xmlWriter, row);
			} else {
				xmlWriter.startObject(evidenceType.getPath());
			}

			switch (mode) {
			case FOR_CREATE:
				xmlWriter.writeAttribute("update", "ignore");
				break;

			case FOR_UPDATE:
				xmlWriter.writeAttribute("create", "ignore");
				break;

			default:
				break;
			}

			// item @id
			ConvertXlsToXml.generateId(idGenerator, row, xmlWriter, mode);

			// item subproperties
			for (WSValSetting column : typeOfColumns) {
				// Only columns present in the row map are written, in the order of typeOfColumns.
				if (row.containsKey(column.getName())) {
					// atribut if-not-found definice importniho rezimu pro vazby
					if (WSValSettingConstants.TYPE_ID_OBJECT == column.getTypeId()) {
						Map<String, Object> v = new LinkedHashMap<String, Object>();

						String ifNotFoundMode = "create";
						if (rowAdjuster != null) {
							ifNotFoundMode = rowAdjuster.getIfNotFoundMode(column.getName());
						}
						v.put("if-not-found", ifNotFoundMode);

						xmlWriter.valueWithAttribute(column.getName(), convert(row.get(column.getName()), column), v);
					} else {

						String propertyName = column.getName();
						String propertyValue = convert(row.get(propertyName), column);

						if (rowAdjuster != null) {
							rowAdjuster.writeValue(xmlWriter, propertyName, propertyValue);
						} else {
							xmlWriter.value(propertyName, propertyValue);
						}
					}
				}
			}

			// Mode-specific hooks run after the common properties, so they add to the same
			// still-open element.
			if (rowAdjuster != null) {
				switch (mode) {
				case FOR_CREATE:
					rowAdjuster.forCreate(row, xmlWriter);
					break;

				case FOR_UPDATE:
					rowAdjuster.forUpdate(row, xmlWriter);
					break;

				default:
					break;
				}
			}

			if (adjuster != null) {
				adjuster.endXml(xmlWriter);
			} else {
				xmlWriter.endObject();
			}
		}

		/**
		 * Convert data written into XLS into string representation of data used in final XML. Convert numbers and dates into XML
		 * formats, trim strings, add prefix code for codes of value sets entries but keep prefix ext for codes from external
		 * application.
		 */
		private String convert(Object value, WSValSetting valSetting) {
			if (value instanceof Calendar) {
				// Datetime columns get a full xs:dateTime; any other calendar value gets only the
				// date part.
				if (WSValSettingConstants.TYPE_ID_DATETIME == valSetting.getTypeId()) {
					return DatatypeConverter.printDateTime((Calendar) value);
				} else {
					return DatatypeConverter.printDate((Calendar) value);
				}
			} else if (value instanceof Double) {
				BigDecimal decimal;
				// A missing setting or a negative decimal count falls back to roundFraction.
				if ((valSetting != null) && (valSetting.getDecimal() >= 0)) {
					decimal = BigDecimal.valueOf(WSMath.round(((Double) value).doubleValue(), valSetting.getDecimal()));
				} else {
					decimal = BigDecimal.valueOf(WSMath.roundFraction(((Double) value).doubleValue()));
				}
				return DatatypeConverter.printDecimal(decimal);
			} else if (value != null && valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_OBJECT && !WSValidationUtil.isBlank((String) value)) {
				// The prefix check ignores case; values starting with "ext:" are kept verbatim,
				// others are trimmed, case-fixed and prefixed, so " ab " with isLowerCase false
				// gives "code:AB".
				if (((String) value).toLowerCase().startsWith("ext:")) { // keep original prefix
					return (String) value;
				} else {
					return "code:" + fixCodeCase(value.toString().trim(), valSetting);
				}
			} else {
				// null becomes an empty string; other values are trimmed and stripped of
				// characters invalid in XML.
				return (value != null ? normalize(value.toString()) : "");
			}
		}

		private String normalize(final String s) {
			return WSXmlUtil.removeInvalidCharacters(s.trim());
		}

		private String fixCodeCase(String value, WSValSetting valSetting) {
			return valSetting.isLowerCase() ? value.toLowerCase() : value.toUpperCase();
		}

		private void endXml(DataWriter xmlWriter) throws IOException {
			xmlWriter.endObject();
		}

		@Override
		public Collection<Map<String, Object>> importDocument() throws WSBusinessException {
			// This importer works only through convert; calling importDocument throws
			// AssertionError.
			throw new AssertionError();
		}

		public File getConvertedXml() {
			return convertedXml;
		}
	}
}
