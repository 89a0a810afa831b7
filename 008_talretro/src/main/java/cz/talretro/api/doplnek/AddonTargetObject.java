/*
 * Holds one addon install target, a parameter name paired with an object identifier, which JAXB
 * reads and writes directly through its fields.
 */
package cz.talretro.api.doplnek;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AddonTargetObject {
    private String paramName;
    /**
     * Boxed, so a missing value stays null instead of becoming zero.
     */
    private Integer objectIdentifier;

    /**
     * JAXB needs this no-argument constructor to create instances while unmarshalling.
     */
    public AddonTargetObject() {
    }

    /**
     * Fills both fields at once for code that builds targets directly.
     */
    public AddonTargetObject(String paramName, Integer objectIdentifier) {
        this.paramName = paramName;
        this.objectIdentifier = objectIdentifier;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public Integer getObjectIdentifier() {
        return objectIdentifier;
    }

    public void setObjectIdentifier(Integer objectIdentifier) {
        this.objectIdentifier = objectIdentifier;
    }
}
