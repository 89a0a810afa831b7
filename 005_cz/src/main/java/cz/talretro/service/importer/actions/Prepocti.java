/*
 * JAXB-bound payload of a prepocti XML element. The root carries selected rows (each an account
 * and a row), a Parametry block and a flag for ignoring a debit/credit difference. It also holds
 * up to two rows for adding the difference. Parametry holds the current and previous accounting
 * period, each as an identifier string plus start and end year and month. It also lists cost
 * centres and carries rounding settings. The constants double as element names in the @XmlElement
 * annotations, so changing a constant changes the XML format.
 */
package cz.talretro.service.importer.actions;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "prepocti")
public class Prepocti {

  /**
   * Element-name constants referenced by the annotations below; each name is fixed by the XML
   * format.
   */
  public static final String VYBRANE_RADKY = "vybraneRadky";

  public static final String VYBRANY_RADEK = "vybranyRadek";

  public static final String PARAMETRY = "parametry";

  public static final String IGNOROVAT_ROZDIL_MD_DAL = "ignorovatRozdilMdDal";

  public static final String RADEK_PRO_PRICTENI_ROZDILU_ONE = "radekProPricteniRozdilu";

  public static final String RADEK_PRO_PRICTENI_ROZDILU_TWO = "radekProPricteniRozdilu2";

  /**
   * Stays null when the vybraneRadky wrapper is absent from the input.
   */
  private List<Vyber> vybraneRadky;

  private Parametry parametry;

  /**
   * Starts as FALSE, so the primitive getter does not unbox null when the element is missing; the
   * primitive setter cannot store null either.
   */
  private Boolean ignorovatRozdilMdDal = Boolean.FALSE;

  /**
   * The field name ends in 1 but the element name is radekProPricteniRozdilu, without a digit; the
   * second row uses radekProPricteniRozdilu2.
   */
  private String radekProPricteniRozdilu1;

  private String radekProPricteniRozdilu2;

  /**
   * Inside the vybraneRadky wrapper each item may be named either vybranyRadek or
   * vybraneRadky-item; both map to Vyber.
   */
  @XmlElementWrapper(name = VYBRANE_RADKY)
  @XmlElements(
      {
          @XmlElement(name = VYBRANY_RADEK),
          @XmlElement(name = VYBRANE_RADKY + "-item")
      })
  public List<Vyber> getVybraneRadky() {
    return vybraneRadky;
  }

  public void setVybraneRadky(List<Vyber> vybraneRadky) {
    this.vybraneRadky = vybraneRadky;
  }

  @XmlElement(name = PARAMETRY)
  public Parametry getParametry() {
    return parametry;
  }

  public void setParametry(Parametry parametry) {
    this.parametry = parametry;
  }

  @XmlElement(name = IGNOROVAT_ROZDIL_MD_DAL)
  public boolean isIgnorovatRozdilMdDal() {
    return ignorovatRozdilMdDal;
  }

  public void setIgnorovatRozdilMdDal(boolean ignorovatRozdilMdDal) {
    this.ignorovatRozdilMdDal = ignorovatRozdilMdDal;
  }

  /**
   * Maps to the element named by RADEK_PRO_PRICTENI_ROZDILU_ONE, which carries no trailing digit.
   */
  @XmlElement(name = RADEK_PRO_PRICTENI_ROZDILU_ONE)
  public String getRadekProPricteniRozdilu1() {
    return radekProPricteniRozdilu1;
  }

  @XmlElement(name = RADEK_PRO_PRICTENI_ROZDILU_TWO)
  public String getRadekProPricteniRozdilu2() {
    return radekProPricteniRozdilu2;
  }

  public void setRadekProPricteniRozdilu1(String radekProPricteniRozdilu1) {
    this.radekProPricteniRozdilu1 = radekProPricteniRozdilu1;
  }

  public void setRadekProPricteniRozdilu2(String radekProPricteniRozdilu2) {
    this.radekProPricteniRozdilu2 = radekProPricteniRozdilu2;
  }

  /**
   * One selected row: an account identifier and a row identifier, both kept as unparsed strings.
   */
  static class Vyber {

    public static final String UCET = "ucet";

    public static final String RADEK = "radek";

    private String ucet;

    private String radek;

    @XmlElement(name = UCET)
    public String getUcet() {
      return ucet;
    }

    public void setUcet(String ucet) {
      this.ucet = ucet;
    }

    @XmlElement(name = RADEK)
    public String getRadek() {
      return radek;
    }

    public void setRadek(String radek) {
      this.radek = radek;
    }
  }

  /**
   * Period and rounding parameters. Current and previous periods are each an identifier string
   * plus start and end year and month.
   */
  public static class Parametry {

    public static final String UCETNI_OBDOBI = "ucetniObdobi";

    public static final String POCATECNI_ROK = "pocatecniRok";

    public static final String POCATECNI_MESIC = "pocatecniMesic";

    public static final String KONCOVY_ROK = "koncovyRok";

    public static final String KONCOVY_MESIC = "koncovyMesic";

    public static final String MINULE_UCETNI_OBDOBI = "minuleUcetniObdobi";

    public static final String MINULY_POCATECNI_ROK = "minulyPocatecniRok";

    public static final String MINULY_POCATECNI_MESIC = "minulyPocatecniMesic";

    public static final String MINULY_KONCOVY_ROK = "minulyKoncovyRok";

    public static final String MINULY_KONCOVY_MESIC = "minulyKoncovyMesic";

    public static final String STREDISKA = "strediska";

    public static final String STREDISKO = "stredisko";

    public static final String ZAOKROUHLIT_NA = "zaokrouhlitNa";

    public static final String CO_ZAOKROUHLIT = "coZaokrouhlit";

    /**
     * Period identifier stays a raw string; this class does not check it against the year and
     * month fields.
     */
    private String ucetniObdobi;

    /**
     * The year and month fields are primitive ints, so a missing element leaves 0 rather than
     * null; callers cannot tell absent from zero.
     */
    private int pocatecniRok;

    private int pocatecniMesic;

    private int koncovyRok;

    private int koncovyMesic;

    /**
     * The previous-period fields mirror the current-period ones, with the same zero-when-absent
     * behaviour.
     */
    private String minuleUcetniObdobi;

    private int minulyPocatecniRok;

    private int minulyPocatecniMesic;

    private int minulyKoncovyRok;

    private int minulyKoncovyMesic;

    /**
     * Cost-centre identifiers; null when the strediska wrapper is absent.
     */
    private List<String> strediska;

    /**
     * Defaults to the text NEZAOKROUHLOVAT. Because the field is a String, unmarshalling accepts
     * any text here, not only the names of ZaokrouhlitNa.
     */
    private String zaokrouhlitNa = ZaokrouhlitNa.NEZAOKROUHLOVAT.toString();

    /**
     * No default, so it stays null when the element is absent.
     */
    private String coZaokrouhlit;

    @XmlElement(name = UCETNI_OBDOBI)
    public String getUcetniObdobi() {
      return ucetniObdobi;
    }

    public void setUcetniObdobi(String ucetniObdobi) {
      this.ucetniObdobi = ucetniObdobi;
    }

    @XmlElement(name = POCATECNI_ROK)
    public int getPocatecniRok() {
      return pocatecniRok;
    }

    public void setPocatecniRok(int pocatecniRok) {
      this.pocatecniRok = pocatecniRok;
    }

    @XmlElement(name = POCATECNI_MESIC)
    public int getPocatecniMesic() {
      return pocatecniMesic;
    }

    public void setPocatecniMesic(int pocatecniMesic) {
      this.pocatecniMesic = pocatecniMesic;
    }

    @XmlElement(name = KONCOVY_ROK)
    public int getKoncovyRok() {
      return koncovyRok;
    }

    public void setKoncovyRok(int koncovyRok) {
      this.koncovyRok = koncovyRok;
    }

    @XmlElement(name = KONCOVY_MESIC)
    public int getKoncovyMesic() {
      return koncovyMesic;
    }

    public void setKoncovyMesic(int koncovyMesic) {
      this.koncovyMesic = koncovyMesic;
    }

    @XmlElement(name = MINULE_UCETNI_OBDOBI)
    public String getMinuleUcetniObdobi() {
      return minuleUcetniObdobi;
    }

    public void setMinuleUcetniObdobi(String minuleUcetniObdobi) {
      this.minuleUcetniObdobi = minuleUcetniObdobi;
    }

    @XmlElement(name = MINULY_POCATECNI_ROK)
    public int getMinulyPocatecniRok() {
      return minulyPocatecniRok;
    }

    public void setMinulyPocatecniRok(int minulyPocatecniRok) {
      this.minulyPocatecniRok = minulyPocatecniRok;
    }

    @XmlElement(name = MINULY_POCATECNI_MESIC)
    public int getMinulyPocatecniMesic() {
      return minulyPocatecniMesic;
    }

    public void setMinulyPocatecniMesic(int minulyPocatecniMesic) {
      this.minulyPocatecniMesic = minulyPocatecniMesic;
    }

    @XmlElement(name = MINULY_KONCOVY_ROK)
    public int getMinulyKoncovyRok() {
      return minulyKoncovyRok;
    }

    public void setMinulyKoncovyRok(int minulyKoncovyRok) {
      this.minulyKoncovyRok = minulyKoncovyRok;
    }

    @XmlElement(name = MINULY_KONCOVY_MESIC)
    public int getMinulyKoncovyMesic() {
      return minulyKoncovyMesic;
    }

    public void setMinulyKoncovyMesic(int minulyKoncovyMesic) {
      this.minulyKoncovyMesic = minulyKoncovyMesic;
    }

    /**
     * Items may be named stredisko or strediska-item inside the strediska wrapper.
     */
    @XmlElementWrapper(name = STREDISKA)
    @XmlElements(
        {
            @XmlElement(name = STREDISKO),
            @XmlElement(name = STREDISKA + "-item")
        })
    public List<String> getStrediska() {
      return strediska;
    }

    public void setStrediska(List<String> strediska) {
      this.strediska = strediska;
    }

    @XmlElement(name = ZAOKROUHLIT_NA)
    public String getZaokrouhlitNa() {
      return zaokrouhlitNa;
    }

    public void setZaokrouhlitNa(String zaokrouhlitNa) {
      this.zaokrouhlitNa = zaokrouhlitNa;
    }

    @XmlElement(name = CO_ZAOKROUHLIT)
    public String getCoZaokrouhlit() {
      return coZaokrouhlit;
    }

    public void setCoZaokrouhlit(String coZaokrouhlit) {
      this.coZaokrouhlit = coZaokrouhlit;
    }
  }

  /**
   * Rounding targets whose names serve as the string values of zaokrouhlitNa; NEZAOKROUHLOVAT is
   * the default.
   */
  public enum ZaokrouhlitNa {
    TISICE,
    JEDNOTKY,
    NEZAOKROUHLOVAT
  }
}
