/*
 * Mutable holder for one label row that bundles a Cenik, a VyrobniCislo and a PolDokl with two
 * prices; all fields are references and start as null.
 */
package cz.talretro.service.report;

import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.skl.VyrobniCislo;

public class StitekInfo {
  private Cenik cenik;
  private VyrobniCislo vc;
  private PolDokl polDokl;
  /**
   * Boxed Double, so an unset price stays null instead of reading as 0.0.
   */
  private Double cenaBezDph;
  private Double cenaSDph;

  public Cenik getCenik() {
    return cenik;
  }

  public void setCenik(Cenik cenik) {
    this.cenik = cenik;
  }

  public VyrobniCislo getVc() {
    return vc;
  }

  public void setVc(VyrobniCislo vc) {
    this.vc = vc;
  }

  public PolDokl getPolDokl() {
    return polDokl;
  }

  public void setPolDokl(PolDokl polDokl) {
    this.polDokl = polDokl;
  }

  public Double getCenaBezDph() {
    return cenaBezDph;
  }

  public void setCenaBezDph(Double cenaBezDph) {
    this.cenaBezDph = cenaBezDph;
  }

  public Double getCenaSDph() {
    return cenaSDph;
  }

  public void setCenaSDph(Double cenaSDph) {
    this.cenaSDph = cenaSDph;
  }
}
