/*
 * Describes one property as a Serializable value object: its names, type, foreign-key link details
 * and display flags. Most fields are public and exposed again through getters, while fkFormId,
 * fkEvidenceAccessible and originalPropertyName are private, and only originalPropertyName has a
 * setter.
 */
package cz.talretro.api;

import java.io.Serializable;

public class PropertyDescriptor implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The constants are lowercase, so name() and valueOf() use exactly these words, for example
	 * "yearMonth".
	 */
	public enum PropertyType implements Serializable {
		string, integer, numeric, date, datetime, logic, relation, select, blob, collection, array, byteType, yearMonth, other;
		
		PropertyType() {
		}
	}
	
    public boolean showToUser;
	public String propertyName;
	public String dbName;
	public String name;
	public String title;
	public PropertyType type;
	public PropertyType itemType;
	public String fkName; // column name of foreign key
	public String fkPropertyName; // property name of foreign key
	public String fkEvidencePath;
	public EvidenceType fkEvidenceType;
	/**
	 * Private with no setter, so it is only filled by the full constructor and stays 0 on an
	 * instance made with the no-argument constructor.
	 */
	private int fkFormId;
	private Boolean fkEvidenceAccessible;
	public boolean isVisible;
	/**
	 * Defaults to true, so an instance built with the no-argument constructor is sortable while
	 * the other boolean flags start false.
	 */
	public boolean isSortable = true;
	public Integer width;
	public boolean isHighlight;
	private String originalPropertyName;

	public PropertyDescriptor() {
		
	}
	
	/**
	 * dbName and originalPropertyName are not parameters here and stay null unless assigned later;
	 * note that fkEvidenceType comes before fkName in the parameter order, unlike the field order.
	 */
	public PropertyDescriptor(final boolean showToUser, String propertyName, String name, String title, PropertyType type, PropertyType itemType, EvidenceType fkEvidenceType, String fkName, String fkPropertyName, String fkEvidencePath, int fkFormId, Boolean fkEvidenceAccessible, boolean isSortable, boolean isVisible, Integer width, boolean isHighlight) {

		this.name = name;
		this.title = title;
        this.propertyName = propertyName;
		this.type = type;
		this.itemType = itemType;
		this.fkName = fkName;
		this.fkPropertyName = fkPropertyName;
		this.fkEvidencePath = fkEvidencePath;
		this.fkEvidenceType = fkEvidenceType;
		this.fkFormId = fkFormId;
        this.fkEvidenceAccessible = fkEvidenceAccessible;
        this.showToUser = showToUser;
		this.isSortable = isSortable;
		this.isVisible = isVisible;
		this.width = width;
		this.isHighlight = isHighlight;
	}
	
	public String getPropertyName() {
		return propertyName;
	}

	public String getDbName() {
		return dbName;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public PropertyType getType() {
		return type;
	}

	public PropertyType getItemType() {
		return itemType;
	}

	public String getFkName() {
		return fkName;
	}

	public String getFkPropertyName() {
		return fkPropertyName;
	}

	public String getFkEvidencePath() {
		return fkEvidencePath;
	}

	public EvidenceType getFkEvidenceType() {
		return fkEvidenceType;
	}

	public int getFkFormId() {
		return fkFormId;
	}

	public Boolean getFkEvidenceAccessible() {
		return fkEvidenceAccessible;
	}

	public boolean getShowToUser() {
		return showToUser;
	}

	/**
	 * Boolean getters use the get prefix, so getIsSortable maps to a bean property named
	 * isSortable, the same as the field.
	 */
	public boolean getIsSortable() {
		return isSortable;
	}

	public boolean getIsVisible() {
		return isVisible;
	}

	public Integer getWidth() {
		return width;
	}

	public boolean getIsHighlight() {
		return isHighlight;
	}

	public String getOriginalPropertyName() {
		return originalPropertyName;
	}

	/**
	 * The only setter in the class; the rest of the state comes from the constructor or direct
	 * field access.
	 */
	public void setOriginalPropertyName(String originalPropertyName) {
		this.originalPropertyName = originalPropertyName;
	}
}
