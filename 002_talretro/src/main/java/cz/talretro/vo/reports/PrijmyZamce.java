package cz.talretro.vo.reports;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * Holds one employee's monthly income rows for XML output. JAXB binds it through the public
 * getter/setter pairs. Only getUuidVyzvy and getPrijmy name their elements; every other property
 * uses the default JAXB name taken from the property name.
 */
public class PrijmyZamce {

  private String uuidVyzvy;

  private String cisloJednaci;

  /**
   * A primitive boolean defaults to false, so an unset value is written as false rather than left
   * out.
   */
  private boolean bylZamestnancem;

  /**
   * Stays null until setPrijmy is called. It is never replaced by an empty list, so a null list
   * and an empty list stay distinct.
   */
  private List<MesicniPrijemDTO> prijmy;

  private Zamestnanec zamestnanec;

  /**
   * The element name is fixed to UUID here. Renaming the property does not change the XML, but
   * dropping the annotation would.
   */
  @XmlElement(name = "UUID")
  public String getUuidVyzvy() {
    return uuidVyzvy;
  }

  public void setUuidVyzvy(String uuidVyzvy) {
    this.uuidVyzvy = uuidVyzvy;
  }

  public String getCisloJednaci() {
    return cisloJednaci;
  }

  public void setCisloJednaci(String cisloJednaci) {
    this.cisloJednaci = cisloJednaci;
  }

  /**
   * Gets the value of the bylZamestnancem property.
   *
   */
  public boolean isBylZamestnancem() {
      return bylZamestnancem;
  }

  /**
   * Sets the value of the bylZamestnancem property.
   *
   */
  public void setBylZamestnancem(boolean value) {
      this.bylZamestnancem = value;
  }

  /**
   * Gets the value of the prijmy property.
   *
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   *
   */
  @XmlElementWrapper(name = "prijmy")
  @XmlElement(name = "MesicniPrijemDTO")
  public List<MesicniPrijemDTO> getPrijmy() {
    // Each row is written as a MesicniPrijemDTO element inside a single prijmy wrapper element.
    return prijmy;
  }

  /**
   * Keeps the caller's list itself, not a copy, so later changes to that list show up in the
   * output.
   */
  public void setPrijmy(List<MesicniPrijemDTO> mesicniPrijmy) {
    this.prijmy = mesicniPrijmy;
  }

  /**
   * Gets the value of the zamestnanec property.
   *
   */
  public Zamestnanec getZamestnanec() {
      return zamestnanec;
  }

  /**
   * Sets the value of the zamestnanec property.
   *
   */
  public void setZamestnanec(Zamestnanec value) {
      this.zamestnanec = value;
  }

  /**
   * Plain nested holder with no annotations, so JAXB names its elements after the property names.
   * Nothing here checks or requires any of its values.
   */
  public static class Zamestnanec {

    protected String rodneCislo;

    protected String jmeno;

    protected String prijmeni;

    protected Calendar datumNarozeni;

    protected String ikMPSV;

    /**
     * Gets the value of the rodneCislo property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRodneCislo() {
      return rodneCislo;
    }

    /**
     * Sets the value of the rodneCislo property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRodneCislo(String value) {
      this.rodneCislo = value;
    }

    /**
     * Gets the value of the jmeno property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getJmeno() {
      return jmeno;
    }

    /**
     * Sets the value of the jmeno property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setJmeno(String value) {
      this.jmeno = value;
    }

    /**
     * Gets the value of the prijmeni property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPrijmeni() {
      return prijmeni;
    }

    /**
     * Sets the value of the prijmeni property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPrijmeni(String value) {
      this.prijmeni = value;
    }

    /**
     * Gets the value of the datumNarozeni property.
     *
     * @return
     *     possible object is
     *     {@link Calendar }
     *
     */
    public Calendar getDatumNarozeni() {
      return datumNarozeni;
    }

    /**
     * Sets the value of the datumNarozeni property.
     *
     * @param value
     *     allowed object is
     *     {@link Calendar }
     *
     */
    public void setDatumNarozeni(Calendar value) {
      this.datumNarozeni = value;
    }

    /**
     * Gets the value of the ikMPSV property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getIkMPSV() {
      return ikMPSV;
    }

    /**
     * Sets the value of the ikMPSV property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setIkMPSV(String value) {
      this.ikMPSV = value;
    }
  }

  /**
   * One row per month. mesic and rok are ints, default to 0 when unset, and nothing here checks
   * their range. prijemOd and prijemDo are not checked against each other either.
   */
  public static class MesicniPrijemDTO {

    protected int mesic;

    protected int rok;

    protected Calendar prijemOd;

    protected Calendar prijemDo;

    /**
     * Each amount has its own currency string, set separately. Nothing here keeps an amount and
     * its currency both set or both null.
     */
    protected BigDecimal vysePrijmuKodA1;

    protected String vysePrijmuKodA1Mena;

    protected BigDecimal vysePrijmuKodAB;

    protected String vysePrijmuKodABMena;

    /**
     * Gets the value of the mesic property.
     *
     */
    public int getMesic() {
      return mesic;
    }

    /**
     * Sets the value of the mesic property.
     *
     */
    public void setMesic(int value) {
      this.mesic = value;
    }

    /**
     * Gets the value of the rok property.
     *
     */
    public int getRok() {
      return rok;
    }

    /**
     * Sets the value of the rok property.
     *
     */
    public void setRok(int value) {
      this.rok = value;
    }

    /**
     * Gets the value of the prijemOd property.
     *
     * @return
     *     possible object is
     *     {@link Calendar }
     *
     */
    public Calendar getPrijemOd() {
      return prijemOd;
    }

    /**
     * Sets the value of the prijemOd property.
     *
     * @param value
     *     allowed object is
     *     {@link Calendar }
     *
     */
    public void setPrijemOd(Calendar value) {
      this.prijemOd = value;
    }

    /**
     * Gets the value of the prijemDo property.
     *
     * @return
     *     possible object is
     *     {@link Calendar }
     *
     */
    public Calendar getPrijemDo() {
      return prijemDo;
    }

    /**
     * Sets the value of the prijemDo property.
     *
     * @param value
     *     allowed object is
     *     {@link Calendar }
     *
     */
    public void setPrijemDo(Calendar value) {
      this.prijemDo = value;
    }

    /**
     * Gets the value of the vysePrijmuKodA1 property.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getVysePrijmuKodA1() {
      return vysePrijmuKodA1;
    }

    /**
     * Sets the value of the vysePrijmuKodA1 property.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setVysePrijmuKodA1(BigDecimal value) {
      this.vysePrijmuKodA1 = value;
    }

    /**
     * Gets the value of the vysePrijmuKodA1Mena property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getVysePrijmuKodA1Mena() {
      return vysePrijmuKodA1Mena;
    }

    /**
     * Sets the value of the vysePrijmuKodA1Mena property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setVysePrijmuKodA1Mena(String value) {
      this.vysePrijmuKodA1Mena = value;
    }

    /**
     * Gets the value of the vysePrijmuKodAB property.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getVysePrijmuKodAB() {
      return vysePrijmuKodAB;
    }

    /**
     * Sets the value of the vysePrijmuKodAB property.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setVysePrijmuKodAB(BigDecimal value) {
      this.vysePrijmuKodAB = value;
    }

    /**
     * Gets the value of the vysePrijmuKodABMena property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getVysePrijmuKodABMena() {
      return vysePrijmuKodABMena;
    }

    /**
     * Sets the value of the vysePrijmuKodABMena property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setVysePrijmuKodABMena(String value) {
      this.vysePrijmuKodABMena = value;
    }
  }
}
