/*
 * Lists the kinds of evidence entries, each tied to a lowercase XML value through @XmlEnumValue;
 * toString returns that same string, e.g. EVIDENCE_ACTION gives "evidence-action".
 */
package cz.talretro.api;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum EvidenceKind {
  @XmlEnumValue("agenda")
  AGENDA("agenda"),
  @XmlEnumValue("item")
  ITEM("item"),
  @XmlEnumValue("report")
  REPORT("report"),
  @XmlEnumValue("evidence-action")
  EVIDENCE_ACTION("evidence-action"),
  @XmlEnumValue("url-action")
  URL_ACTION("url-action");

  private final String value;

  private EvidenceKind(String value) {
    this.value = value;
  }

  public String toString() {
    return this.value;
  }
}
