/*
 * Gives the report descriptor an English XML form: the root element is named report, and four
 * getters are overridden only to attach English element names. Each override returns the
 * superclass value unchanged, so data, state and constructor behaviour all come from
 * ReportDescriptor.
 */
package cz.talretro.api;

import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Serializes report descriptor to XML using English element names
 * 
 */
@XmlRootElement(name = "report")
public class ReportDescriptorEn extends ReportDescriptor {

    private static final long serialVersionUID = 1L;

    /**
     * JAXB needs this no-argument constructor to create instances while unmarshalling.
     */
    public ReportDescriptorEn() {
        super();
    }

    public ReportDescriptorEn(String reportId, String name, boolean isDefault,
            String predvybranyPocet, boolean rozsiritelna,
            boolean sumovana, String description, String sumKod, String reportCode,
            String autoTiskReport, Map<String, String> languages) {
        // Passes every argument to the superclass in the same order, so both classes always hold
        // identical field values.
        super(reportId, name, isDefault, predvybranyPocet, rozsiritelna, sumovana,
                description, sumKod, reportCode, autoTiskReport, languages);
    }

    @Override
    @XmlElement(name = "preselectedNumber")
    public String getPredvybranyPocet() {
        return super.getPredvybranyPocet();
    }

    @Override
    @XmlElement(name = "expandable")
    public boolean getRozsiritelna() {
        return super.getRozsiritelna();
    }

    @Override
    @XmlElement(name = "summarized")
    public boolean getSumovana() {
        return super.getSumovana();
    }

    @Override
    @XmlElement(name = "sumCode")
    public String getSumKod() {
        return super.getSumKod();
    }

}
