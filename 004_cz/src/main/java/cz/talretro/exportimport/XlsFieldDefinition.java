/*
 * Holds an immutable description of one spreadsheet field: the value-object field name, its fixed
 * row and column, a type id, whether it is mandatory, an optional option value and customizer, and
 * whether it applies to import, export or both. The shorter constructors delegate to the full one
 * and pass null for whatever they omit.
 */
package cz.talretro.exportimport;

public class XlsFieldDefinition {

	/**
	 * Definuje název parametru změněný s ohledem na public api name
	 */
	private final String fieldName;
	private final int rowIndex;
	private final int columnIndex;
	/**
	 * Definuje typ hodnoty sloupce dle Type
	 */
	private final int typeId;
	private final boolean mandatory;
	/**
	 * Specifická hodnota pro optimalizaci některých sloupců, kdy data v datovém zdroji mají jinou podobu
	 */
	private final String optionValue;

	/**
	 * Umožňuje nastavit custom importní logiku
	 */
	
	private final XlsFieldCustomizer fieldCustomizer;
	/**
	 * Tells whether the field takes part in import, export or both.
	 */
	private final DefinitionMode definitionMode;

	public static enum DefinitionMode  {
		IMPORT, EXPORT, BOTH
	}

	public XlsFieldDefinition(String fieldName, int rowIndex, int columnIndex, int typeId, boolean mandatory, String optionValue, XlsFieldCustomizer fieldCustomizer, DefinitionMode definitionMode) {
		super();
		this.fieldName = fieldName;
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
		this.typeId = typeId;
		this.mandatory = mandatory;
		this.optionValue = optionValue;
		this.fieldCustomizer = fieldCustomizer;
		this.definitionMode = definitionMode;
	}
	
	/**
	 * For fields with no option value and no customizer.
	 */
	public XlsFieldDefinition(String fieldName, int rowIndex, int columnIndex, int typeId, boolean mandatory, DefinitionMode definitionMode) {
		this(fieldName, rowIndex, columnIndex, typeId, mandatory, null, null, definitionMode);
	}

	/**
	 * For fields with an option value but no customizer.
	 */
	public XlsFieldDefinition(String fieldName, int rowIndex, int columnIndex, int typeId, boolean mandatory, String optionValue, DefinitionMode definitionMode) {
		this(fieldName, rowIndex, columnIndex, typeId, mandatory, optionValue, null, definitionMode);
	}
	
	public String getFieldName() {
		return fieldName;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public int getTypeId() {
		return typeId;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public String getOptionValue() {
		return optionValue;
	}

	public XlsFieldCustomizer getFieldCustomizer() {
		return this.fieldCustomizer;
	}
	
	public DefinitionMode getDefinitionMode() {
		return definitionMode;
	}
}
