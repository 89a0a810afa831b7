/*
 * Holds a realizaceObj request as a JAXB-bound object: unmarshalling fills the header fields and a
 * list of Polozka rows from XML, and callers then read them through the getters. Only type is an
 * XML attribute; the other mapped properties are child elements. A Boolean flag stays null when
 * its element is absent, and the is... helpers turn null into false for callers. Each Polozka also
 * has cenik, vyrobniCislo and sourceVo, which are kept out of XML, so code must set them after
 * unmarshalling before anything reads them.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.ucto.realizace.PolozkaRealizace;

import java.util.Calendar;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Silences unused-declaration inspections for accessors that JAXB calls through reflection.
 */
@SuppressWarnings("UnusedDeclaration")
@XmlRootElement(name = "realizaceObj")
public class RealizaceObj {

	/**
	 * Equals the name of the Polozka.cenikNeboVyrobniCislo property, so code can refer to that
	 * property by name; keep the two in step if either is renamed.
	 */
	public static final String CENIK_NEBO_VYROBNI_CISLO = "cenikNeboVyrobniCislo";

	private String type;

	/**
	 * Odkaz na obchDoklad
	 */
	private String id;

	/**
	 * Typ dokladu, se kterym se ma zauctovat novy doklad
	 */
	private String typDokl;

	/**
	 * Sklad, se kterym se ma pracovat
	 */
	private String sklad;

	/**
	 * Skladovy typ dokladu hlavicky
	 */
	private String typDoklSkl;

	/**
	 * Definuje zda vygenerovat pozadavky na vydej nebo ne
	 */
	private Boolean generovatPozadavky;

	/**
	 * Definuje zda odecist zalohy
	 */
	private Boolean odpocetZaloh;

	/**
	 * Definuje zda zahrnout skladove doklady
	 */
	private Boolean zahrnoutSkladoveDoklady;

	/**
	 * Cislo dosle
	 */
	private String cisDosle;

	/**
	 * Variabilni symbol
	 */
	private String varSym;

	/**
	 * Datum splatnosti
	 */
	private String datSplat;

	/**
	 * Polozky, ktere chceme realizovat
	 */
	private List<Polozka> polozkyObchDokladu;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@XmlAttribute
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypDokl() {
		return typDokl;
	}

	public void setTypDokl(String typDokl) {
		this.typDokl = typDokl;
	}

	public String getTypDoklSkl() {
		return typDoklSkl;
	}

	public void setTypDoklSkl(String typDoklSkl) {
		this.typDoklSkl = typDoklSkl;
	}

	public String getSklad() {
		return sklad;
	}

	public void setSklad(String sklad) {
		this.sklad = sklad;
	}

	public Boolean getGenerovatPozadavky() {
		return generovatPozadavky;
	}

	public void setGenerovatPozadavky(Boolean generovatPozadavky) {
		this.generovatPozadavky = generovatPozadavky;
	}

	/**
	 * Kept out of the XML mapping; null (element absent) and an explicit false both give false, so
	 * callers need no null check.
	 */
	@XmlTransient
	public boolean isGenerovatPozadavkyNaVydej() {
		return generovatPozadavky != null && generovatPozadavky;
	}

	public Boolean getOdpocetZaloh() {
		return odpocetZaloh;
	}

	public void setOdpocetZaloh(Boolean odpocetZaloh) {
		this.odpocetZaloh = odpocetZaloh;
	}

	/**
	 * Folds null the same way: Boolean.TRUE gives true, while null or FALSE gives false.
	 */
	@XmlTransient
	public boolean isOdpocitatZalohy() {
		return odpocetZaloh != null && odpocetZaloh;
	}

	/**
	 * Same null-to-false rule for zahrnoutSkladoveDoklady.
	 */
	@XmlTransient
	public boolean isZahrnovatSkladDoklady() {
		return zahrnoutSkladoveDoklady != null && zahrnoutSkladoveDoklady;
	}

	public Boolean getZahrnoutSkladoveDoklady() {
		return zahrnoutSkladoveDoklady;
	}

	public void setZahrnoutSkladoveDoklady(Boolean zahrnoutSkladoveDoklady) {
		this.zahrnoutSkladoveDoklady = zahrnoutSkladoveDoklady;
	}

	public String getCisDosle() {
		return cisDosle;
	}

	public void setCisDosle(String cisDosle) {
		this.cisDosle = cisDosle;
	}

	public String getVarSym() {
		return varSym;
	}

	public void setVarSym(String varSym) {
		this.varSym = varSym;
	}

	public String getDatSplat() {
		return datSplat;
	}

	public void setDatSplat(String datSplat) {
		this.datSplat = datSplat;
	}

	/**
	 * Items sit inside a polozkyObchDokladu wrapper element and may be named either polozka or
	 * polozkyObchDokladu-item; the field starts null, so check it before iterating.
	 */
	@XmlElementWrapper(name = "polozkyObchDokladu")
	@XmlElements( { @XmlElement(name = "polozka"), @XmlElement(name = "polozkyObchDokladu-item") })
	public List<Polozka> getPolozkyObchDokladu() {
		return polozkyObchDokladu;
	}

	public void setPolozkyObchDokladu(List<Polozka> polozkyObchDokladu) {
		this.polozkyObchDokladu = polozkyObchDokladu;
	}

	/**
	 * Static, so JAXB can create a row through the implicit no-arg constructor without needing an
	 * enclosing RealizaceObj.
	 */
	public static class Polozka {

		/**
		 * Fields are package-private, so the XML mapping goes through the public getters and
		 * setters.
		 */
		String id;

		/**
		 * Boxed, so it is null when the element is missing; using it where an int is needed, as
		 * the exception constructor does, requires a non-null value.
		 */
		Integer cisRad;

		/**
		 * Kod ceniku nebo vyrobni cislo
		 */
		String cenikNeboVyrobniCislo;

		/**
		 * Prekonvertovany kod na cenik
		 */
		Cenik cenik;

		/**
		 * Prekonvertovany kod na vyrobniCislo
		 */
		String vyrobniCislo;

		/**
		 * Mnozstvi
		 */
		Double mj;

		/**
		 * Vyrobni cisla
		 */
		List<String> vyrobniCisla;

		/**
		 * Sarze polozky
		 */
		String sarze;

		/**
		 * Expirace polozky
		 */
		Calendar expirace;

		/**
		 * Polozka, ze ktere je realizovano
		 */
		PolozkaRealizace sourceVo;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public Integer getCisRad() {
			return cisRad;
		}

		public void setCisRad(Integer cisRad) {
			this.cisRad = cisRad;
		}

		public String getCenikNeboVyrobniCislo() {
			return cenikNeboVyrobniCislo;
		}

		public void setCenikNeboVyrobniCislo(String cenikNeboVyrobniCislo) {
			this.cenikNeboVyrobniCislo = cenikNeboVyrobniCislo;
		}

		/**
		 * Not mapped to XML, so it stays null until code sets it.
		 */
		@XmlTransient
		public Cenik getCenik() {
			return cenik;
		}

		public void setCenik(Cenik cenik) {
			this.cenik = cenik;
		}

		/**
		 * Also not mapped to XML, so it is null until code sets it.
		 */
		@XmlTransient
		public String getVyrobniCislo() {
			return vyrobniCislo;
		}

		public void setVyrobniCislo(String vyrobniCislo) {
			this.vyrobniCislo = vyrobniCislo;
		}

		/**
		 * Boxed Double, so it is null when the element is missing, not 0.
		 */
		public Double getMj() {
			return mj;
		}

		public void setMj(Double mj) {
			this.mj = mj;
		}

		/**
		 * Uses the same wrapper pattern as the item list: entries under vyrobniCisla may be named
		 * vyrobniCislo or vyrobniCisla-item.
		 */
		@XmlElementWrapper(name = "vyrobniCisla")
		@XmlElements( { @XmlElement(name = "vyrobniCislo"), @XmlElement(name = "vyrobniCisla-item") })
		public List<String> getVyrobniCisla() {
			return vyrobniCisla;
		}

		public void setVyrobniCisla(List<String> vyrobniCisla) {
			this.vyrobniCisla = vyrobniCisla;
		}

		public String getSarze() {
			return sarze;
		}

		public void setSarze(String sarze) {
			this.sarze = sarze;
		}

		/**
		 * Returns the stored Calendar itself, which is mutable, so changing it changes this row's
		 * expirace.
		 */
		public Calendar getExpirace() {
			return expirace;
		}

		public void setExpirace(Calendar expirace) {
			this.expirace = expirace;
		}

		/**
		 * Not mapped to XML; it links the row back to a PolozkaRealizace only after code sets it.
		 */
		@XmlTransient
		public PolozkaRealizace getSourceVo() {
			return sourceVo;
		}

		public void setSourceVo(PolozkaRealizace sourceVo) {
			this.sourceVo = sourceVo;
		}
	}
}
