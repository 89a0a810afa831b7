/*
 * Serializable XML bean carrying two string identifiers (cenik, sklad), five double quantities, a
 * nullable Double objednat and an optional list of Baleni rows. The public string constants hold
 * the element names that the getter annotations use, so other code can refer to the same names.
 * equals and hashCode both work by reflection over the instance fields, including the Baleni list.
 * Baleni pairs an id with a quantity that is converted through MnozMjDoubleAdapter.
 */
package cz.talretro.api.objednani;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ZboziProVyrobu implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public static final String ZBOZI = "zbozi";
	
	public static final String CENIK = "cenik";
	public static final String SKLAD = "sklad";
	public static final String SKLADEM = "skladem";
	public static final String OBJEDNANO = "objednano";
	public static final String JIZ_OBJEDNANO = "jizObjednano";
	public static final String JIZ_REZERVOVANO = "jizRezervovano";
	public static final String SKL_MINIMUM = "sklMinimum";
	public static final String OBJEDNAT = "objednat";
	public static final String OBJEDNAT_BALENI = "objednatBaleni";
	
	private String cenik;
	private String sklad;
	private double skladem;
	private double objednano;
	private double jizObjednano;
	private double jizRezervovano;
	private double sklMinimum;
	/**
	 * Boxed so that the value can be absent; a null value is left out of the XML output.
	 */
	private Double objednat;
	private List<Baleni> objednatBaleni;

	public ZboziProVyrobu() {
		super();
	} 
	
	/**
	 * Takes jizObjednano as a Double so callers can pass null; objednatBaleni is not set here and
	 * stays null.
	 */
	public ZboziProVyrobu(String cenik, String sklad, double skladem,
			double objednano, Double jizObjednano, double jizRezervovano, 
			double sklMinimum, Double objednat) {
		super();
		this.cenik = cenik;
		this.sklad = sklad;
		this.skladem = skladem;
		this.objednano = objednano;
		// Unboxing null into the primitive field would throw NullPointerException, so null is
		// stored as 0; e.g. null gives 0.0 and 3.5 stays 3.5.
		this.jizObjednano = (jizObjednano != null) ? jizObjednano : 0;
		this.jizRezervovano = jizRezervovano;
		this.sklMinimum = sklMinimum;
		this.objednat = objednat;
	}
	
	@XmlElement(name=CENIK)
	public String getCenik() {
		return cenik;
	}

	public void setCenik(String cenik) {
		this.cenik = cenik;
	}
	
	@XmlElement(name=SKLAD)
	public String getSklad() {
		return sklad;
	}

	public void setSklad(String sklad) {
		this.sklad = sklad;
	}
	
	@XmlElement(name=SKLADEM)
	public double getSkladem() {
		return skladem;
	}

	public void setSkladem(double skladem) {
		this.skladem = skladem;
	}
	
	@XmlElement(name=OBJEDNANO)
	public double getObjednano() {
		return objednano;
	}

	public void setObjednano(double objednano) {
		this.objednano = objednano;
	}
	
	@XmlElement(name=JIZ_OBJEDNANO)
	public double getJizObjednano() {
		return jizObjednano;
	}

	public void setJizObjednano(double jizObjednano) {
		this.jizObjednano = jizObjednano;
	}
	
	@XmlElement(name=JIZ_REZERVOVANO)
	public double getJizRezervovano() {
		return jizRezervovano;
	}

	public void setJizRezervovano(double jizRezervovano) {
		this.jizRezervovano = jizRezervovano;
	}
	
	@XmlElement(name=SKL_MINIMUM)
	public double getSklMinimum() {
		return sklMinimum;
	}

	public void setSklMinimum(double sklMinimum) {
		this.sklMinimum = sklMinimum;
	}
	
	@XmlElement(name=OBJEDNAT)
	public Double getObjednat() {
		return objednat;
	}

	public void setObjednat(Double objednat) {
		this.objednat = objednat;
	}
	
	/**
	 * The rows sit inside an objednatBaleni wrapper; on reading, items named either baleni or
	 * objednatBaleni-item are both bound as Baleni.
	 */
	@XmlElementWrapper(name=OBJEDNAT_BALENI)
    @XmlElements({
        @XmlElement(name="baleni"),
        @XmlElement(name=OBJEDNAT_BALENI + "-item")
    })
	public List<Baleni> getObjednatBaleni() {
		return objednatBaleni;
	}

	public void setObjednatBaleni(List<Baleni> objednatBaleni) {
		this.objednatBaleni = objednatBaleni;
	}

	/**
	 * Compares every instance field by reflection; Baleni has no equals of its own, so two lists
	 * of separately built Baleni with the same id and mnozMj count as different.
	 */
	@Override
	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj);
	}

	/**
	 * Uses the same reflective field set as equals, so any field added to the class changes both
	 * results together.
	 */
	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

	public static class Baleni implements Serializable {

		public static final String ID = "id";
		public static final String MNOZ_MJ = "mnozMj";

		private Integer id;
		private Double mnozMj;

		@XmlElement(name = ID)
		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		/**
		 * mnozMj is turned to and from XML text by MnozMjDoubleAdapter, which defines its format.
		 */
		@XmlElement(name = MNOZ_MJ)
		@XmlJavaTypeAdapter(MnozMjDoubleAdapter.class)
		public Double getMnozMj() {
			return mnozMj;
		}

		public void setMnozMj(Double mnozstvi) {
			this.mnozMj = mnozstvi;
		}
	}
}
