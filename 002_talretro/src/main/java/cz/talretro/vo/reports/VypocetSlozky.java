package cz.talretro.vo.reports;

/**
 * All arrays are null until set. Setters keep the caller's array without copying and getters
 * return that same array, so changes on either side are shared.
 */
public class VypocetSlozky {

  /**
   * Nothing here requires slozkyVsechny to contain the other groups, or the groups to be disjoint.
   */
  private String[] slozkyVsechny;

  private String[] slozkyOdprac;

  private String[] slozkyDovol;

  private String[] slozkyNemoc;

  private String[] slozkyVolnoPlac;

  private String[] slozkyPrekazky;

  private String[] zahrnovanePP;

  /**
   * @return the slozkyVsechny
   */
  public String[] getSlozkyVsechny() {
    return slozkyVsechny;
  }

  /**
   * @param slozkyVsechny
   *          the slozkyVsechny to set
   */
  public void setSlozkyVsechny(String[] slozkyVsechny) {
    this.slozkyVsechny = slozkyVsechny;
  }

  /**
   * @return the slozkyOdprac
   */
  public String[] getSlozkyOdprac() {
    return slozkyOdprac;
  }

  /**
   * @param slozkyOdprac
   *          the slozkyOdprac to set
   */
  public void setSlozkyOdprac(String[] slozkyOdprac) {
    this.slozkyOdprac = slozkyOdprac;
  }

  /**
   * @return the slozkyDovol
   */
  public String[] getSlozkyDovol() {
    return slozkyDovol;
  }

  /**
   * @param slozkyDovol
   *          the slozkyDovol to set
   */
  public void setSlozkyDovol(String[] slozkyDovol) {
    this.slozkyDovol = slozkyDovol;
  }

  /**
   * @return the slozkyNemoc
   */
  public String[] getSlozkyNemoc() {
    return slozkyNemoc;
  }

  /**
   * @param slozkyNemoc
   *          the slozkyNemoc to set
   */
  public void setSlozkyNemoc(String[] slozkyNemoc) {
    this.slozkyNemoc = slozkyNemoc;
  }

  /**
   * @return the slozkyVolnoPlac
   */
  public String[] getSlozkyVolnoPlac() {
    return slozkyVolnoPlac;
  }

  /**
   * @param slozkyVolnoPlac
   *          the slozkyVolnoPlac to set
   */
  public void setSlozkyVolnoPlac(String[] slozkyVolnoPlac) {
    this.slozkyVolnoPlac = slozkyVolnoPlac;
  }

  /**
   * @return the slozkyPrekazky
   */
  public String[] getSlozkyPrekazky() {
    return slozkyPrekazky;
  }

  /**
   * @param slozkyPrekazky
   *          the slozkyPrekazky to set
   */
  public void setSlozkyPrekazky(String[] slozkyPrekazky) {
    this.slozkyPrekazky = slozkyPrekazky;
  }

  public String[] getZahrnovanePP() {
    return zahrnovanePP;
  }

  public void setZahrnovanePP(String[] zahrnovanePP) {
    this.zahrnovanePP = zahrnovanePP;
  }

}
