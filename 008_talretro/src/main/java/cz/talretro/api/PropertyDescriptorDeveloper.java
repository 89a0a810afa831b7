/*
 * Extends the property description with validation limits, section membership flags, writability
 * flags, value lists, links, evidence variants and a GDPR type, and maps it to XML as a "property"
 * element. The full constructor hands the shared fields to the parent constructor and assigns the
 * rest itself. The possible values are also offered as a lazily built map keyed by each value's
 * key, which is kept out of both Java serialization and the XML output.
 */
package cz.talretro.api;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name="property")
public class PropertyDescriptorDeveloper extends PropertyDescriptor implements Serializable {

    private static final long serialVersionUID = 1L;
    public boolean inId;
    public boolean inSummary;
    public boolean inDetail;
    public boolean inExpensive;
    public boolean inMassUpdateable;
    /**
     * Boxed, so it can be null as well as true or false; the getter returns the value unchanged.
     */
    public Boolean mandatory;
    public Integer minLength;
    public Integer maxLength;
    public Integer digits;
    public Integer decimal;
    public Double minValue;
    public Double maxValue;
    public String mask;
    /**
     * Set only by the full constructor and has no setter, unlike importableValues below.
     */
    private List<LokCisDescriptor> possibleValues;
	private List<LokCisDescriptor> importableValues;
    private List<String> links;
    public boolean isWritable;
	public boolean isOverWritable;	// je property prepsatelna?
    public boolean hasBusinessLogic;
    private Set<String> evidenceVariants;
    private Set<EvidenceType> evidenceTypeVariants;
    public boolean isUpperCase;
    public boolean isLowerCase;
    /**
     * No constructor assigns url, so it stays null unless the public field is set directly.
     */
    public String url;
    public String gdprType;

    public PropertyDescriptorDeveloper() {

    }

    /**
     * dbName is assigned here because the parent constructor takes no dbName. The isId, isSummary
     * and isDetail parameters fill inId, inSummary and inDetail. The lists and sets are stored by
     * reference, not copied, and importableValues and url are not set.
     */
    public PropertyDescriptorDeveloper(final boolean showToUser, String propertyName, String dbName, String name, String title, PropertyType type, PropertyType itemType, boolean isSortable, boolean isVisible, Integer width, boolean isHighlight, boolean isWritable, boolean isOverwritable,
                                       boolean hasBusinessLogic, List<LokCisDescriptor> possibleValues, EvidenceType fkEvidenceType, String fkName, String fkPropertyName, String fkEvidencePath, int fkFormId, Boolean fkEvidenceAccessible, Boolean mandatory, Integer minLength, Integer maxLength, Integer digits, Integer decimal,
                                       Double minValue, Double maxValue, String mask, boolean isId, boolean isSummary, boolean isDetail, boolean inExpensive, boolean inMassUpdateable, List<String> links, boolean isUpperCase, boolean isLowerCase, Set<String> evidenceVariants, Set<EvidenceType> evidenceTypeVariants, String gdprType) {
        // The parent constructor must run first, so the shared fields are set before this
        // constructor assigns its own.
        super(showToUser, propertyName, name, title, type, itemType, fkEvidenceType, fkName, fkPropertyName, fkEvidencePath, fkFormId, fkEvidenceAccessible, isSortable, isVisible, width, isHighlight);
        this.dbName = dbName;
        this.mandatory = mandatory;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.digits = digits;
        this.decimal = decimal;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.mask = mask;
        this.inId = isId;
        this.inSummary = isSummary;
        this.inDetail = isDetail;
        this.inExpensive = inExpensive;
        this.inMassUpdateable = inMassUpdateable;
        this.possibleValues = possibleValues;
        this.isWritable = isWritable;
		this.isOverWritable = isOverwritable;
        this.hasBusinessLogic = hasBusinessLogic;
        this.links = links;
        this.isUpperCase = isUpperCase;
        this.isLowerCase = isLowerCase;
        this.evidenceVariants = evidenceVariants;
        this.evidenceTypeVariants = evidenceTypeVariants;
        this.gdprType = gdprType;
    }

    /**
     * The wrapper annotation nests the list in XML as a values element holding one value element
     * per entry.
     */
    @XmlElementWrapper(name = "values")
    @XmlElement(name="value")
    public List<LokCisDescriptor> getPossibleValues() {
        return possibleValues;
    }

	@XmlElementWrapper(name = "importableValues")
	@XmlElement(name = "value")
	public List<LokCisDescriptor> getImportableValues() {
		return importableValues;
	}

	public void setImportableValues(List<LokCisDescriptor> importableValues) {
		this.importableValues = importableValues;
	}

	/**
	 * Transient, so Java serialization skips it; after deserialization it is null again and is
	 * rebuilt on the next getPossibleValuesMap call.
	 */
	private transient Map<String, LokCisDescriptor> possibleValuesMap = null;

    /**
     * Built once on first use and then cached, so later changes to the possibleValues list are not
     * reflected. A null list yields an empty map. With duplicate keys the later entry wins: keys
     * A, B, A give two entries, with A mapped to the third value.
     */
    @XmlTransient
    public Map<String, LokCisDescriptor> getPossibleValuesMap() {
        if (possibleValuesMap == null) {
            possibleValuesMap = new HashMap<>();
            if (this.possibleValues != null) {
            for (LokCisDescriptor lok : this.possibleValues) {
                possibleValuesMap.put(lok.getKey(), lok);
            }
            }
        }
        return possibleValuesMap;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public Integer getDecimal() {
        return decimal;
    }

    public Integer getDigits() {
        return digits;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public String getMask() {
        return mask;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public Integer getMinLength() {
        return minLength;
    }

    public Double getMinValue() {
        return minValue;
    }

    public boolean isInDetail() {
        return inDetail;
    }

    public boolean isInId() {
        return inId;
    }

    public boolean isInSummary() {
        return inSummary;
    }
    
    public boolean isInExpensive() {
        return inExpensive;
    }

    public boolean isInMassUpdateable() {
        return inMassUpdateable;
    }

    /**
     * Follows the same get-prefixed boolean naming as the parent, so the bean property is named
     * isWritable.
     */
    public boolean getIsWritable() {
        return isWritable;
    }

	public boolean getIsOverWritable() {
		return this.isOverWritable;
	}

	public boolean getHasBusinessLogic() {
        return hasBusinessLogic;
    }

    public boolean getIsUpperCase() {
        return isUpperCase;
    }

    public boolean getIsLowerCase() {
        return isLowerCase;
    }

    public String getUrl() {
        return url;
    }

    public String getGdprType() {
        return gdprType;
    }

    /**
     * Written in XML as a links element holding one link element per string.
     */
    @XmlElementWrapper(name="links")
    @XmlElement(name="link")
    public List<String> getLinks() {
        return links;
    }

    @XmlElementWrapper(name = "evidenceVariants")
    @XmlElement(name = "evidenceVariant")
    public Set<String> getEvidenceVariants() {
        return evidenceVariants;
    }

    /**
     * Kept out of XML, while the string form in evidenceVariants above is written as
     * evidenceVariant elements.
     */
    @XmlTransient
    public Set<EvidenceType> getEvidenceTypeVariants() {
        return evidenceTypeVariants;
    }
}
