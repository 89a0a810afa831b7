/*
 * Carries one OsobaHlav and one PracPomHlav with their hour figures and results as a mutable
 * holder. The constructor fixes the person, the relation, the hodFond and hodZapoc totals and the
 * two results prepocZam and prepocZamZtp. The five hodZapoc breakdown values and the two inval
 * flags are filled afterwards through setters. No method here computes anything; every value
 * arrives from the caller. Because it implements WSReportable, instances can be passed wherever
 * that interface is accepted.
 */
package cz.talretro.vo.reports;

import cz.talretro.vo.WSReportable;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPomHlav;

public class VypocetPrepocPocetZam implements WSReportable {

  private OsobaHlav osoba;

  private PracPomHlav pracPom;

  /**
   * Hour totals and results are boxed Double, so each may be null; a caller that unboxes one for
   * arithmetic gets a NullPointerException.
   */
  private Double hodFond;

  private Double hodZapoc;

  private Double hodZapocDovolena;

  private Double hodZapocOdpracovano;

  private Double hodZapocNemoc;

  private Double hodZapocVolnoPlacene;

  private Double hodZapocPrekazky;

  /**
   * Primitive flags, false unless a setter runs; the constructor never touches them.
   */
  private boolean inval12st;

  private boolean invali3st;

  private Double prepocZam;

  private Double prepocZamZtp;

  /**
   * Stores the six arguments as given and leaves the five breakdown fields null; e.g. new
   * VypocetPrepocPocetZam(os, pp, 160.0, 120.0, 0.5, 0.0) still returns null from getHodZapocNemoc
   * until a setter assigns it.
   */
  public VypocetPrepocPocetZam(OsobaHlav os, PracPomHlav pp, Double hodFond, Double hodZapoc,
      Double prepocZam, Double prepocZamZtp) {
    this.osoba = os;
    this.pracPom = pp;
    this.hodFond = hodFond;
    this.hodZapoc = hodZapoc;
    this.prepocZam = prepocZam;
    this.prepocZamZtp = prepocZamZtp;
  }

  public OsobaHlav getOsoba() {
    return osoba;
  }

  public void setOsoba(OsobaHlav osoba) {
    this.osoba = osoba;
  }

  public PracPomHlav getPracPom() {
    return pracPom;
  }

  public void setPracPom(PracPomHlav pracPom) {
    this.pracPom = pracPom;
  }

  public Double getHodFond() {
    return hodFond;
  }

  public void setHodFond(Double hodFond) {
    this.hodFond = hodFond;
  }

  public Double getHodZapoc() {
    return hodZapoc;
  }

  public void setHodZapoc(Double hodZapoc) {
    this.hodZapoc = hodZapoc;
  }

  /**
   * @return the hodZapocDovolena
   */
  public Double getHodZapocDovolena() {
    return hodZapocDovolena;
  }

  /**
   * @param hodZapocDovolena
   *          the hodZapocDovolena to set
   */
  public void setHodZapocDovolena(Double hodZapocDovolena) {
    this.hodZapocDovolena = hodZapocDovolena;
  }

  /**
   * @return the hodZapocOdpracovano
   */
  public Double getHodZapocOdpracovano() {
    return hodZapocOdpracovano;
  }

  /**
   * @param hodZapocOdpracovano
   *          the hodZapocOdpracovano to set
   */
  public void setHodZapocOdpracovano(Double hodZapocOdpracovano) {
    this.hodZapocOdpracovano = hodZapocOdpracovano;
  }

  /**
   * @return the hodZapocNemoc
   */
  public Double getHodZapocNemoc() {
    return hodZapocNemoc;
  }

  /**
   * @param hodZapocNemoc
   *          the hodZapocNemoc to set
   */
  public void setHodZapocNemoc(Double hodZapocNemoc) {
    this.hodZapocNemoc = hodZapocNemoc;
  }

  /**
   * @return the hodZapocVolnoPlacene
   */
  public Double getHodZapocVolnoPlacene() {
    return hodZapocVolnoPlacene;
  }

  /**
   * @param hodZapocVolnoPlacene
   *          the hodZapocVolnoPlacene to set
   */
  public void setHodZapocVolnoPlacene(Double hodZapocVolnoPlacene) {
    this.hodZapocVolnoPlacene = hodZapocVolnoPlacene;
  }

  /**
   * @return the hodZapocPrekazky
   */
  public Double getHodZapocPrekazky() {
    return hodZapocPrekazky;
  }

  /**
   * @param hodZapocPrekazky
   *          the hodZapocPrekazky to set
   */
  public void setHodZapocPrekazky(Double hodZapocPrekazky) {
    this.hodZapocPrekazky = hodZapocPrekazky;
  }

  /**
   * Overload of setHodZapoc that writes only the five breakdown fields, taking them in the order
   * odpracovano, nemoc, dovolena, volnoPlacene, prekazky, which differs from their declaration
   * order. All five are Double, so swapped arguments still compile. It leaves hodZapoc itself
   * unchanged and does not sum the parts, so the total and the breakdown agree only if the caller
   * keeps them so.
   */
  public void setHodZapoc(Double hodZapocOdpracovano, Double hodZapocNemoc, Double hodZapocDovolena,
      Double hodZapocVolnoPlacene, Double hodZapocPrekazky) {
    this.hodZapocOdpracovano = hodZapocOdpracovano;
    this.hodZapocNemoc = hodZapocNemoc;
    this.hodZapocDovolena = hodZapocDovolena;
    this.hodZapocVolnoPlacene = hodZapocVolnoPlacene;
    this.hodZapocPrekazky = hodZapocPrekazky;
  }

  /**
   * @return the inval12st
   */
  public boolean isInval12st() {
    return inval12st;
  }

  /**
   * @param inval12st
   *          the inval12st to set
   */
  public void setInval12st(boolean inval12st) {
    this.inval12st = inval12st;
  }

  /**
   * @return the invali3st
   */
  public boolean isInvali3st() {
    return invali3st;
  }

  /**
   * @param invali3st
   *          the invali3st to set
   */
  public void setInvali3st(boolean invali3st) {
    this.invali3st = invali3st;
  }

  public Double getPrepocZam() {
    return prepocZam;
  }

  public void setPrepocZam(Double prepocZam) {
    this.prepocZam = prepocZam;
  }

  public Double getPrepocZamZtp() {
    return prepocZamZtp;
  }

  public void setPrepocZamZtp(Double prepocZamZtp) {
    this.prepocZamZtp = prepocZamZtp;
  }

}
