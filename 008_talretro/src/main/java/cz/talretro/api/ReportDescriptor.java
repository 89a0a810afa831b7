/*
 * Describes one report as a Serializable value that maps to a "report" XML root element, including
 * the languages it is available in. The full constructor converts a language map of code to name
 * into a list of ReportLanguage entries for the XML languages wrapper. XmlSeeAlso adds
 * ReportDescriptorEn to any JAXB context built for this class.
 */
package cz.talretro.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement(name=ReportDescriptor.XML_ROOT_ELEMENT_NAME)
@XmlSeeAlso(ReportDescriptorEn.class)
public class ReportDescriptor implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Used as the name in the XmlRootElement annotation, so the root element is "report".
	 */
	protected static final String XML_ROOT_ELEMENT_NAME = "report";

	public String reportId;
	public String reportName;
	public boolean isDefault;
	public String predvybranyPocet;
	public boolean rozsiritelna;
	public boolean sumovana;
	public String description;
	public String sumKod;
	public String reportCode;
	public String autotiskReport;
	
	@XmlElementWrapper(name="languages")
	@XmlElement(name="language")
	public ArrayList<ReportLanguage> languages;
	
	/**
	 * languages must not be null, because its entry set is streamed. The map is copied into a new
	 * ArrayList whose order follows the map's iteration order, so later changes to the map do not
	 * affect this descriptor.
	 */
	public ReportDescriptor(String reportId, String reportName, boolean isDefault,String predzvybranyPocet, boolean rozsiritelna, boolean sumovana, String description, String sumKod, String reportCode, String autotiskReport, Map<String,String> languages) {
		this.reportId = reportId;
		this.reportName = reportName;
		this.isDefault = isDefault;
		this.predvybranyPocet = predzvybranyPocet;
		this.rozsiritelna = rozsiritelna;
		this.sumovana = sumovana;
		this.description = description;
		this.sumKod = sumKod;
		this.reportCode = reportCode;
		this.autotiskReport = autotiskReport;
		this.languages=languages.entrySet().stream().map(e->new ReportLanguage(e.getKey(),e.getValue())).collect(Collectors.toCollection(ArrayList::new));
	}

	/**
	 * Leaves every field at its default, including languages as null; JAXB needs a no-argument
	 * constructor to unmarshal.
	 */
	public ReportDescriptor() {
	}

	public String getReportId() {
		return reportId;
	}


	public String getReportName() {
		return reportName;
	}


	public boolean getIsDefault() {
		return isDefault;
	}


	public String getDescription() {
		return description;
	}
	
	public String getPredvybranyPocet() {
		return predvybranyPocet;
	}
	
	public boolean getRozsiritelna() {
		return rozsiritelna;
	}
	
	public boolean getSumovana() {
		return sumovana;
	}
	
	public String getSumKod() {
		return sumKod;
	}
	
	public String getReportCode() {
		return reportCode;
	}

	public String getAutotiskReport() {
		return autotiskReport;
	}


	/**
	 * Static nested, so it holds no reference to a ReportDescriptor; code takes the map key and
	 * name takes the map value.
	 */
	public static class ReportLanguage implements Serializable {
		private static final long serialVersionUID = 1L;
		
		public String code;
		public String name;

		/**
		 * No-argument constructor for JAXB unmarshalling; both fields start null.
		 */
		public ReportLanguage() {
		}
		
		public ReportLanguage(String code, String name) {
			this.code = code;
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}
	}
}
