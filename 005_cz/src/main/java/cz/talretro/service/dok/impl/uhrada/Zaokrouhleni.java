/*
 * A mutable bean holding two string values, zaokrJak and zaokrNa, plus the keys klicZdrojZaokrJak
 * and klicZdrojZaokrNa that accompany each of them. Whether it is enabled depends on zaokrNa
 * alone. disabled() gives an instance with all four fields null, and a later non-null setZaokrNa
 * switches that instance on.
 */
package cz.talretro.service.dok.impl.uhrada;

public class Zaokrouhleni {
  String zaokrJak;
  String zaokrNa;
  String klicZdrojZaokrJak;
  String klicZdrojZaokrNa;
  
  public Zaokrouhleni(String zaokrJak, String zaokrNa, String klicZdrojZaokrJak, String klicZdrojZaokrNa) {
    this.zaokrJak = zaokrJak;
    this.zaokrNa = zaokrNa;
    this.klicZdrojZaokrJak = klicZdrojZaokrJak;
    this.klicZdrojZaokrNa = klicZdrojZaokrNa;
  }
  
  public static Zaokrouhleni disabled() {
    return new Zaokrouhleni(null, null, null, null);
  }
  
  /**
   * Only zaokrNa counts here, so an instance with zaokrJak or either key set but zaokrNa null
   * still reports false.
   */
  public boolean isEnabled() {
    return zaokrNa != null;
  }
  
  public String getZaokrJak() {
    return zaokrJak;
  }
  
  public void setZaokrJak(String zaokrJak) {
    this.zaokrJak = zaokrJak;
  }
  
  public String getZaokrNa() {
    return zaokrNa;
  }
  
  public void setZaokrNa(String zaokrNa) {
    this.zaokrNa = zaokrNa;
  }
  
  public String getKlicZdrojZaokrJak() {
    return klicZdrojZaokrJak;
  }
  
  public void setKlicZdrojZaokrJak(String klicZdrojZaokrJak) {
    this.klicZdrojZaokrJak = klicZdrojZaokrJak;
  }
  
  public String getKlicZdrojZaokrNa() {
    return klicZdrojZaokrNa;
  }
  
  public void setKlicZdrojZaokrNa(String klicZdrojZaokrNa) {
    this.klicZdrojZaokrNa = klicZdrojZaokrNa;
  }
}
