/*
 * JAXB-bound form of a dobropisuj XML element: the referenced document string, a list of Polozka
 * items, the vytvorZapocet flag and the typDoklZapocet string. All mapping is declared on getters,
 * so the unmarshaller fills an instance through the matching setters. Polozka and its nested
 * VyrobniCislaSady follow the same pattern, one level deeper each.
 */
package cz.talretro.service.importer.actions;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "dobropisuj")
public class Dobropisuj {

	/**
	 * Public so other code can name this element without repeating the literal used in the getter
	 * annotation.
	 */
	public static final String DOBROPISOVANY_DOKL = "dobropisovanyDokl";

	private String dobropisovanyDoklad;
	/**
	 * Has no initial value, unlike the lists inside Polozka, so it stays null unless the
	 * unmarshaller or a caller sets it.
	 */
	private List<Polozka> polozkyDokladu;
	/**
	 * Primitive, so a missing vytvorZapocet element leaves it false.
	 */
	private boolean vytvorZapocet;
	private String typDoklZapocet;

	@XmlElement(name = DOBROPISOVANY_DOKL)
	public String getDobropisovanyDoklad() {
		return dobropisovanyDoklad;
	}

	@XmlElement(name = "vytvorZapocet")
	public boolean isVytvorZapocet() {
		return vytvorZapocet;
	}

	@XmlElement(name = "typDoklZapocet")
	public String getTypDoklZapocet() {
		return typDoklZapocet;
	}

	/**
	 * Children named either polozka or polozkyDokladu-item inside the polozkyDokladu wrapper are
	 * both read into this one list.
	 */
	@XmlElementWrapper(name = "polozkyDokladu")
	@XmlElements({ @XmlElement(name = "polozka"), @XmlElement(name = "polozkyDokladu-item") })
	public List<Polozka> getPolozkyDokladu() {
		return polozkyDokladu;
	}

	public void setDobropisovanyDoklad(final String dobropisovanyDoklad) {
		this.dobropisovanyDoklad = dobropisovanyDoklad;
	}

	public void setPolozkyDokladu(final List<Polozka> polozkyDokladu) {
		this.polozkyDokladu = polozkyDokladu;
	}

	public void setVytvorZapocet(boolean vytvorZapocet) {
		this.vytvorZapocet = vytvorZapocet;
	}

	public void setTypDoklZapocet(String typDoklZapocet) {
		this.typDoklZapocet = typDoklZapocet;
	}

	/**
	 * The mnozMj getter has no annotation, so under JAXB defaults the public getter/setter pair
	 * maps to an element named after the property.
	 */
	static class Polozka {

		public static final String VYROBNI_CISLO_ID = "vyrobniCisloId";
		public static final String VYROBNI_CISLA_ID = "vyrobniCislaId";
		public static final String VYROBNI_CISLA_SAD = "vyrobniCislaSad";

		private String id;
		private Double mnozMj;
		/**
		 * Both lists start empty, so a missing wrapper element yields an empty list rather than
		 * null, unless a setter is handed null.
		 */
		private List<Integer> vyrobniCislaId = new ArrayList<Integer>();
		private List<VyrobniCislaSady> vyrobniCislaSad = new ArrayList<VyrobniCislaSady>();

		@XmlElement(name = "id")
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public Double getMnozMj() {
			return mnozMj;
		}

		public void setMnozMj(Double mnozMj) {
			this.mnozMj = mnozMj;
		}

		/**
		 * The wrapper vyrobniCislaId holds vyrobniCisloId or vyrobniCislaId-item children, and
		 * each one is parsed as an Integer.
		 */
		@XmlElementWrapper(name = VYROBNI_CISLA_ID)
		@XmlElements({ @XmlElement(name = VYROBNI_CISLO_ID), @XmlElement(name = "vyrobniCislaId-item") })
		public List<Integer> getVyrobniCislaId() {
			return vyrobniCislaId;
		}

		public void setVyrobniCislaId(List<Integer> vyrobniCislaId) {
			this.vyrobniCislaId = vyrobniCislaId;
		}

		@XmlElementWrapper(name = VYROBNI_CISLA_SAD)
		@XmlElements({ @XmlElement(name = "vyrobniCisloSady"), @XmlElement(name = "vyrobniCislaSad-item") })
		public List<VyrobniCislaSady> getVyrobniCislaSad() {
			return vyrobniCislaSad;
		}

		public void setVyrobniCislaSad(List<VyrobniCislaSady> vyrobniCislaSad) {
			this.vyrobniCislaSad = vyrobniCislaSad;
		}

		/**
		 * A sadaId with its own id list; that list has no initial value, so it can be null when
		 * its wrapper is missing.
		 */
		static class VyrobniCislaSady {

			public static final String SADA_ID = "sadaId";

			private Integer sadaId;
			private List<Integer> vyrobniCislaId;

			@XmlElement(name = SADA_ID)
			public Integer getSadaId() {
				return sadaId;
			}

			public void setSadaId(Integer sadaId) {
				this.sadaId = sadaId;
			}

			/**
			 * These literals equal the values of Polozka's VYROBNI_CISLA_ID and VYROBNI_CISLO_ID,
			 * so a set's ids use the same XML shape as an item's ids.
			 */
			@XmlElementWrapper(name = "vyrobniCislaId")
			@XmlElements({ @XmlElement(name = "vyrobniCisloId"), @XmlElement(name = "vyrobniCislaId-item") })
			public List<Integer> getVyrobniCislaId() {
				return vyrobniCislaId;
			}

			public void setVyrobniCislaId(List<Integer> vyrobniCislaId) {
				this.vyrobniCislaId = vyrobniCislaId;
			}
		}
	}
}
