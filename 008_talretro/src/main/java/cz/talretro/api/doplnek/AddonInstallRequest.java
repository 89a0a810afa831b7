/*
 * Binds a JAXB document whose root element is talretro to a list of AddonTargetObject entries,
 * each read from one objects element.
 */
package cz.talretro.api.doplnek;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "talretro")
@XmlAccessorType(XmlAccessType.FIELD)
public class AddonInstallRequest {

    /**
     * The list starts empty, so a fresh instance with no objects returns an empty list rather than
     * null.
     */
    @XmlElement(name = "objects")
    private List<AddonTargetObject> objects = new ArrayList<AddonTargetObject>();

    public List<AddonTargetObject> getObjects() {
        return objects;
    }

    /**
     * Null is replaced by a new empty list, so getObjects keeps returning a list.
     */
    public void setObjects(List<AddonTargetObject> objects) {
        this.objects = objects != null ? objects : new ArrayList<AddonTargetObject>();
    }
}
