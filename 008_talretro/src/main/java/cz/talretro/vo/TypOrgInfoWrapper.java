/*
 * Root element named "talretro" holding a list of license-annotated organisation types, each
 * serialised as an organization-type element. The no-arg constructor and setter let JAXB and
 * Jackson fill it when reading; the list is stored by reference, not copied.
 */
package cz.talretro.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "talretro")
public class TypOrgInfoWrapper extends TalretroWrapper {

    /**
     * Stays null when built with the no-arg constructor and no setter call.
     */
    private List<TypOrgInfoExt> infos;

    public TypOrgInfoWrapper() { }

    public TypOrgInfoWrapper(List<TypOrgInfoExt> infos) {
        this.infos = infos;
    }

    @JsonProperty("organization-type")
    @XmlElement(name = "organization-type")
    public List<TypOrgInfoExt> getInfos() {
        return infos;
    }

    public void setInfos(List<TypOrgInfoExt> infos) {
        this.infos = infos;
    }
}
