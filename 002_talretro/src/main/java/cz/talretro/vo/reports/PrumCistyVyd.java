package cz.talretro.vo.reports;

import java.util.Calendar;

/**
 * Plain value holder with no validation: every field is whatever the caller last set.
 */
public class PrumCistyVyd {

  private String firma;
  
  private String ico;

  private String adrFir;

  private String jmenoZam;

  private Calendar datNaroz;

  private String adrZam;

  /**
   * Three independent flags. Nothing here stops more than one, or none, from being true.
   */
  private boolean stdPom;

  private boolean dpcPom;

  private boolean dppPom;

  /**
   * datPocat and datKonec are not checked against each other, so the end may come before the
   * start.
   */
  private Calendar datPocat;

  private Calendar datKonec;

  /**
   * duchOd and duchDo are set separately. Nothing here keeps the two arrays the same length.
   */
  private Calendar[] duchOd;

  private Calendar[] duchDo;

  /**
   * A primitive double, so it reads 0.0 when never set and cannot be told apart from a real zero.
   */
  private double prumCistyVyd;

  /**
   * Set separately from prumCistyVyd. Changing one never updates the other, so callers have to
   * keep them in step.
   */
  private String prumCistyVydSlovy;

  private String zpracoval;

  private String telefon;

  private Calendar dne;

  /**
   * Gets the value of the firma property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getFirma() {
    return firma;
  }

  /**
   * Sets the value of the firma property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setFirma(String value) {
    this.firma = value;
  }

  /**
   * Gets the value of the ico property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getIco() {
    return ico;
  }

  /**
   * Sets the value of the ico property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setIco(String value) {
    this.ico = value;
  }

  /**
   * Gets the value of the adrFir property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getAdrFir() {
    return adrFir;
  }

  /**
   * Sets the value of the adrFir property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setAdrFir(String value) {
    this.adrFir = value;
  }

  /**
   * Gets the value of the jmenoZam property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getJmenoZam() {
    return jmenoZam;
  }

  /**
   * Sets the value of the jmenoZam property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setJmenoZam(String value) {
    this.jmenoZam = value;
  }

  /**
   * Gets the value of the datNaroz property.
   * 
   * @return possible object is {@link Calendar }
   * 
   */
  public Calendar getDatNaroz() {
    return datNaroz;
  }

  /**
   * Sets the value of the datNaroz property.
   * 
   * @param value
   *          allowed object is {@link Calendar }
   * 
   */
  public void setDatNaroz(Calendar value) {
    this.datNaroz = value;
  }

  /**
   * Gets the value of the adrZam property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getAdrZam() {
    return adrZam;
  }

  /**
   * Sets the value of the adrZam property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setAdrZam(String value) {
    this.adrZam = value;
  }

  /**
   * Gets the value of the stdPom property.
   * 
   */
  public boolean isStdPom() {
    return stdPom;
  }

  /**
   * Sets the value of the stdPom property.
   * 
   */
  public void setStdPom(boolean value) {
    this.stdPom = value;
  }

  /**
   * Gets the value of the dpcPom property.
   * 
   */
  public boolean isDpcPom() {
    return dpcPom;
  }

  /**
   * Sets the value of the dpcPom property.
   * 
   */
  public void setDpcPom(boolean value) {
    this.dpcPom = value;
  }

  /**
   * Gets the value of the dppPom property.
   * 
   */
  public boolean isDppPom() {
    return dppPom;
  }

  /**
   * Sets the value of the dppPom property.
   * 
   */
  public void setDppPom(boolean value) {
    this.dppPom = value;
  }

  /**
   * Gets the value of the datPocat property.
   * 
   * @return possible object is {@link Calendar }
   * 
   */
  public Calendar getDatPocat() {
    return datPocat;
  }

  /**
   * Sets the value of the datPocat property.
   * 
   * @param value
   *          allowed object is {@link Calendar }
   * 
   */
  public void setDatPocat(Calendar value) {
    this.datPocat = value;
  }

  /**
   * Gets the value of the datKonec property.
   * 
   * @return possible object is {@link Calendar }
   * 
   */
  public Calendar getDatKonec() {
    return datKonec;
  }

  /**
   * Sets the value of the datKonec property.
   * 
   * @param value
   *          allowed object is {@link Calendar }
   * 
   */
  public void setDatKonec(Calendar value) {
    this.datKonec = value;
  }

  /**
   * @return the duchOd
   */
  public Calendar[] getDuchOd() {
    return duchOd;
  }

  /**
   * @param duchOd
   *          the duchOd to set
   */
  public void setDuchOd(Calendar[] duchOd) {
    // Stores the caller's array reference without copying. Edits made through either reference are
    // seen by both.
    this.duchOd = duchOd;
  }

  /**
   * @return the duchDo
   */
  public Calendar[] getDuchDo() {
    return duchDo;
  }

  /**
   * @param duchDo
   *          the duchDo to set
   */
  public void setDuchDo(Calendar[] duchDo) {
    // Same as setDuchOd: the array is shared with the caller, not copied.
    this.duchDo = duchDo;
  }

  /**
   * Gets the value of the prumCistyVyd property.
   * 
   * @return possible object is {@link double }
   * 
   */
  public double getPrumCistyVyd() {
    return prumCistyVyd;
  }

  /**
   * Sets the value of the prumCistyVyd property.
   * 
   * @param value
   *          allowed object is {@link double }
   * 
   */
  public void setPrumCistyVyd(double value) {
    this.prumCistyVyd = value;
  }

  /**
   * Gets the value of the prumCistyVydSlovy property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getPrumCistyVydSlovy() {
    return prumCistyVydSlovy;
  }

  /**
   * Sets the value of the prumCistyVydSlovy property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setPrumCistyVydSlovy(String value) {
    this.prumCistyVydSlovy = value;
  }

  /**
   * Gets the value of the zpracoval property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getZpracoval() {
    return zpracoval;
  }

  /**
   * Sets the value of the zpracoval property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setZpracoval(String value) {
    this.zpracoval = value;
  }

  /**
   * Gets the value of the telefon property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTelefon() {
    return telefon;
  }

  /**
   * Sets the value of the telefon property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setTelefon(String value) {
    this.telefon = value;
  }

  /**
   * Gets the value of the dne property.
   * 
   * @return possible object is {@link Calendar }
   * 
   */
  public Calendar getDne() {
    return dne;
  }

  /**
   * Sets the value of the dne property.
   * 
   * @param value
   *          allowed object is {@link Calendar }
   * 
   */
  public void setDne(Calendar value) {
    this.dne = value;
  }

}
