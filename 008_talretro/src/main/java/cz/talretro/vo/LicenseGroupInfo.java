/*
 * Serializable JAXB root element describing a license group: an OpaqueId, a name, a licenseVariant
 * and a defaultGroup flag. The annotated getters are written in propOrder sequence, and the
 * setters fill the fields when reading.
 */
package cz.talretro.vo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlType(propOrder = {"id", "name", "licenseVariant", "defaultGroup"})
public class LicenseGroupInfo implements Serializable {

    private OpaqueId id;
    private String name;
    private String licenseVariant;
    private boolean defaultGroup;

    // for JAXB
    public LicenseGroupInfo() {
    }

    public LicenseGroupInfo(OpaqueId id, String name, String licenseVariant, boolean defaultGroup) {
        this.id = id;
        this.name = name;
        this.licenseVariant = licenseVariant;
        this.defaultGroup = defaultGroup;
    }

    @XmlElement
    public OpaqueId getId() {
        return id;
    }

    public void setId(OpaqueId id) {
        this.id = id;
    }

    @XmlElement
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement
    public String getLicenseVariant() {
        return licenseVariant;
    }

    public void setLicenseVariant(String licenseVariant) {
        this.licenseVariant = licenseVariant;
    }

    // propOrder refers to the property as defaultGroup, but the element is written as default.
    @XmlElement(name = "default")
    public boolean isDefaultGroup() {
        return defaultGroup;
    }

    public void setDefaultGroup(boolean defaultGroup) {
        this.defaultGroup = defaultGroup;
    }
}
