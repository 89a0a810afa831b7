/*
 * JAXB-bound payload of a preplatek XML element holding a document type and a series, both as
 * plain strings.
 */
package cz.talretro.service.importer.actions;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "preplatek")
public class Preplatek {

  /**
   * These constants are the XML element names, so renaming one changes the accepted format.
   */
  public static final String TYP_DOKL = "typDokl";

  public static final String RADA = "rada";

  private String typDokl;

  private String rada;

  @XmlElement(name = TYP_DOKL)
  public String getTypDokl() {
    return typDokl;
  }

  public void setTypDokl(String typDokl) {
    this.typDokl = typDokl;
  }

  @XmlElement(name = RADA)
  public String getRada() {
    return rada;
  }

  public void setRada(String rada) {
    this.rada = rada;
  }
}
