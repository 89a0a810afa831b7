/*
 * Links a deduction item (polOdpocet) to what it deducts: either another invoice item or an
 * advance document (odecitanaZaloha). Each constructor fills exactly one of the two targets and
 * leaves the other null, so callers must check which getter is non-null.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.PolFak;

public class PolozkaOdpoctu  {

  private final PolFak polOdpocet;
  private final PolFak odecitanaPol;
  private final DoklFak odecitanaZaloha;

  public PolozkaOdpoctu(PolFak polOdpocet, DoklFak odecitanaZaloha) {
    this.polOdpocet = polOdpocet;
    this.odecitanaPol = null;
    this.odecitanaZaloha = odecitanaZaloha;
  }

  public PolozkaOdpoctu(PolFak polOdpocet, PolFak odecitanaPol) {
    this.polOdpocet = polOdpocet;
    this.odecitanaPol = odecitanaPol;
    this.odecitanaZaloha = null;
  }

  public PolFak getPolOdpocet() {
    return polOdpocet;
  }

  public PolFak getOdecitanaPol() {
    return odecitanaPol;
  }

  public DoklFak getOdecitanaZaloha() {
    return odecitanaZaloha;
  }
}
