/*
 * JAXB-bound payload of a puvodniNastaveni XML element: an id, a nullable first-setting flag and
 * the date until which that setting applies.
 */
package cz.talretro.service.importer.actions;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "puvodniNastaveni")
public class PuvodniNastaveni {

  public static final String PRVNI_NASTAVENI = "prvniNastaveni";

  public static final String PRVNI_NASTAVENI_PLATI_DO_DATA = "prvniNastaveniPlatiDoData";

  private String id;

  /**
   * Boxed, so it stays null when the element is missing.
   */
  private Boolean prvniNastaveni;

  /**
   * The date is kept as unparsed text; no format is checked here.
   */
  private String prvniNastaveniPlatiDoData;

  @XmlElement(name = "id")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  @XmlElement(name = PRVNI_NASTAVENI)
  public Boolean getPrvniNastaveni() {
    return prvniNastaveni;
  }

  public void setPrvniNastaveni(Boolean prvniNastaveni) {
    this.prvniNastaveni = prvniNastaveni;
  }

  @XmlElement(name = PRVNI_NASTAVENI_PLATI_DO_DATA)
  public String getPrvniNastaveniPlatiDoData() {
    return prvniNastaveniPlatiDoData;
  }

  public void setPrvniNastaveniPlatiDoData(String prvniNastaveniPlatiDoData) {
    this.prvniNastaveniPlatiDoData = prvniNastaveniPlatiDoData;
  }
}
