/*
 * Holds four quantities and a Bsp as a plain, unmapped bean with no JPA annotations and no change
 * events. No setter checks or derives anything, so zustatek is stored exactly as passed. It agrees
 * with pocStav, prijem and vydej only if the caller sets it that way.
 */
package cz.talretro.vo.skl;

import cz.talretro.vo.dok.Bsp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SkladInfo {

  private static final Logger LOG = LoggerFactory.getLogger(SkladInfo.class);

  // Properties names
  public static final String POC_STAV = "pocStav";
  public static final String PRIJEM = "prijem";
  public static final String VYDEJ = "vydej";
  public static final String ZUSTATEK = "zustatek";

  private double pocStav;
  private double prijem;
  private double vydej;
  private double zustatek;
  private Bsp sklad;


  public double getPocStav() {
    return pocStav;
  }

  public void setPocStav(double pocStav) {
    this.pocStav = pocStav;
  }

  public double getPrijem() {
    return prijem;
  }

  public void setPrijem(double prijem) {
    this.prijem = prijem;
  }

  public double getVydej() {
    return vydej;
  }

  public void setVydej(double vydej) {
    this.vydej = vydej;
  }

  public double getZustatek() {
    return zustatek;
  }

  public void setZustatek(double zustatek) {
    this.zustatek = zustatek;
  }

  public Bsp getSklad() {
    return sklad;
  }

  public void setSklad(Bsp sklad) {
    this.sklad = sklad;
  }
}
