/*
 * Serializable company description that JAXB binds field by field. XML names such as country, type
 * and currency differ from the field names, while propOrder lists field names to fix the order.
 * kurzDualMena and podvojUcto stay out of XML and are set only by the constructors, setPodvojUcto
 * or setupCurrenciesIfUndefined; force comes from an attribute. Boolean wrappers keep unset values
 * as null, and the is-methods turn null into false.
 */
package cz.talretro.vo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = {"id", "name", "regNo", "vatId", "kodStat", "kodTypOrg",
		"kodMena", "kodMenaDual", "licenseGroup", "show" })
public class CompanyInfo implements Serializable {

	private static final long serialVersionUID = 4897433124846014325L;
	public static final int MAX_NAZEV_LENGTH = 250;
	public static final int MAX_IC_LENGTH = 20;
	public static final int MAX_DIC_LENGTH = 20;
	public static final String UCTO_DIR = "UCTO";
	public static final String DE_DIR = "DE";

	@XmlElement(name = "id")
	private String id;
	@XmlElement(name = "name")
	private String name;
	@XmlElement(name = "country")
	private String kodStat;
	@XmlElement(name = "type")
	private String kodTypOrg;
	@XmlElement(name = "currency")
	private String kodMena;
	@XmlElement(name = "currencyDual")
	private String kodMenaDual;
	@XmlTransient
	private Double kurzDualMena;
	@XmlTransient
	private Boolean podvojUcto;

	@XmlElement(name = "regNo")
	private String regNo;
	@XmlElement(name = "vatId")
	private String vatId;
	@XmlElement(name = "licenseGroup")
	private OpaqueId licenseGroup;
	@XmlElement(name = "show")
	private Boolean show;

	@XmlAttribute(name = "force")
	private Boolean force;

	public CompanyInfo() {
	}

	// Delegates to the full constructor with regNo and vatId null.
	public CompanyInfo(String kodStat, String kodTypOrg, boolean podvojUcto,
            String kodMena, String kodMenaDual, double kurzDualMena) {
		this(kodStat, kodTypOrg, podvojUcto, kodMena, kodMenaDual, kurzDualMena, (String)null, (String)null);
	}

	public CompanyInfo(String kodStat, String kodTypOrg, boolean podvojUcto,
            String kodMena, String kodMenaDual, double kurzDualMena, String regNo, String vatId) {
		super();
		this.kodStat = kodStat;
		this.kodTypOrg = kodTypOrg;
		this.podvojUcto = podvojUcto;
		this.kodMena = kodMena;
		this.kodMenaDual = kodMenaDual;
		this.kurzDualMena = kurzDualMena;
		this.regNo = regNo;
		this.vatId = vatId;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getKodStat() {
		return kodStat;
	}

    public String getKodTypOrg() { return kodTypOrg; }

	/**
	 * @param kodTypOrg the kodTypOrg to set
	 */
	@XmlTransient
	public void setKodTypOrg(String kodTypOrg)
	{
		this.kodTypOrg = kodTypOrg;
	}

	public String getKodMena() {
		return kodMena;
	}

	public String getKodMenaDual() {
		return kodMenaDual;
	}

	public double getKurzDualMena() {
		return kurzDualMena;
	}

	public Boolean getPodvojUcto() {
		return this.podvojUcto;
	}

	// A null flag counts as false, so an instance read from XML, where podvojUcto is never bound,
	// returns false.
	public boolean isPodvojUcto() {
		return Boolean.TRUE.equals(podvojUcto);
	}

	/**
	 * @param podvojUcto the podvojUcto to set
	 */
	@XmlTransient
	public void setPodvojUcto(boolean podvojUcto)
	{
		this.podvojUcto = podvojUcto;
	}

	// For example, podvojUcto true gives "UCTO", while false or null gives "DE".
	public String getUctoDir() {
		return isPodvojUcto() ? UCTO_DIR : DE_DIR;
	}

	public String getRegNo() {
		return regNo;
	}

	public String getVatId() {
		return vatId;
	}

	public OpaqueId getLicenseGroup() {
		return this.licenseGroup;
	}

	public Boolean getShow() {
		return show;
	}

	public boolean isShow() {
		return Boolean.TRUE.equals(show);
	}

	public boolean isForce() {
		return Boolean.TRUE.equals(force);
	}

	// Fills each currency field from the country only while it is still null, so values from the
	// constructor or XML win. country is dereferenced only for the fields that need filling.
	public void setupCurrenciesIfUndefined(StatInfo country) {
		if (kodMena == null) kodMena = country.getKodMeny();
		if (kodMenaDual == null) kodMenaDual = country.getKodMenyDual();
		if (kurzDualMena == null) kurzDualMena = country.getKurzDualMeny();
	}

	@Override
	public String toString() {
		// Falls back from id to name to regNo, and returns null when all three are null.
		return id != null ? id : name != null ? name : regNo;
	}
}
