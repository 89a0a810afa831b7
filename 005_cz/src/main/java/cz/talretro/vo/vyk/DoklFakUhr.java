/*
 * Adds payment state to the DokladGen document: a status code, two paid totals, a payment-form
 * code, two remaining amounts and a many-to-many set of VybKlic keys. Four setters report changes
 * through the inherited firePropertyChange, passing both the previous and the new value. The two
 * remaining-amount setters assign without notifying anyone. Mapping uses property access, and
 * getId is overridden so the inherited id can carry @Id and the IdDoklFak column.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.dok.DokladGen;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
public class DoklFakUhr extends DokladGen {

  private static final Logger LOG = LoggerFactory.getLogger(DoklFakUhr.class);

  public static final boolean CACHEABLE = false;
  public static final String STAV_UHR_K = "stavUhrK";
  public static final String JUH_SUM = "juhSum";
  public static final String JUH_SUM_MEN = "juhSumMen";
  public static final String FORMA_UHR_K = "formaUhrK";
  public static final String ZBYVA_UHRADIT = "zbyvaUhradit";
  public static final String ZBYVA_UHRADIT_MEN = "zbyvaUhraditMen";

  private String stavUhrK;
  private double juhSum;
  private double juhSumMen;
  private String formaUhrK;
  private double zbyvaUhradit;
  private double zbyvaUhraditMen;

  /**
   * LinkedHashSet keeps insertion order for a new instance; once the entity is loaded, the
   * provider may replace it with its own collection through setVybKlice.
   */
  private Set<VybKlic> vybKlice = new LinkedHashSet<>();

  @Override
  @Id
  @Column(name = "IdDoklFak")
  public int getId() {/*Override*/
    return super.getId();
  }/*getId*/

  @Column(name = "StavUhrK", nullable = true, unique = false, columnDefinition = "varchar (50)")
  public String getStavUhrK() {
    return this.stavUhrK;
  }/*getStavUhrK*/

  public void setStavUhrK(String stavUhrK) {
    // The old value is captured before the field is overwritten; reading it afterwards would send
    // the new value as both old and new to listeners.
    String oldValue = this.stavUhrK;
    String newValue = stavUhrK;
    this.stavUhrK = newValue;
    firePropertyChange(STAV_UHR_K, oldValue, newValue);
  }/*setStavUhrK*/

  /**
   * columnDefinition only shapes generated DDL (numeric(15,2), default 0.0). In memory the value
   * is still a double, so extra decimals persist until the database rounds them on save.
   */
  @Column(name = "JuhSum", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
  public double getJuhSum() {
    return this.juhSum;
  }/*getJuhSum*/

  public void setJuhSum(double juhSum) {
    double oldValue = this.juhSum;
    double newValue = juhSum;
    this.juhSum = newValue;
    firePropertyChange(JUH_SUM, oldValue, newValue);
  }/*setJuhSum*/

  @Column(name = "JuhSumMen", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
  public double getJuhSumMen() {
    return this.juhSumMen;
  }/*getJuhSumMen*/

  public void setJuhSumMen(double juhSumMen) {
    double oldValue = this.juhSumMen;
    double newValue = juhSumMen;
    this.juhSumMen = newValue;
    firePropertyChange(JUH_SUM_MEN, oldValue, newValue);
  }/*setJuhSumMen*/

  @Column(name = "FormaUhrK", nullable = true, unique = false, columnDefinition = "varchar (50)")
  public String getFormaUhrK() {
    return formaUhrK;
  }/*getFormaUhrK*/

  public void setFormaUhrK(String formaUhrK) {
    String oldValue = this.formaUhrK;
    String newValue = formaUhrK;
    this.formaUhrK = newValue;
    firePropertyChange(FORMA_UHR_K, oldValue, newValue);
  }/*setFormaUhrK*/

  @Column(name = "ZbyvaUhradit")
  public double getZbyvaUhradit() {
    return zbyvaUhradit;
  }

  /**
   * Unlike the four setters above, this one fires no property change, so listeners are not told
   * when the remaining amount changes.
   */
  public void setZbyvaUhradit(double zbyvaUhradit) {
    this.zbyvaUhradit = zbyvaUhradit;
  }

  @Column(name = "ZbyvaUhraditMen")
  public double getZbyvaUhraditMen() {
    return zbyvaUhraditMen;
  }

  public void setZbyvaUhraditMen(double zbyvaUhraditMen) {
    this.zbyvaUhraditMen = zbyvaUhraditMen;
  }

  /**
   * Join table WKLI_DOKLFAK pairs IdDoklFak with IdVybKlic, and LazyCollectionOption.TRUE defers
   * loading the set until it is first accessed.
   */
  @Override
  @ManyToMany(targetEntity = VybKlic.class)
  @LazyCollection(value = LazyCollectionOption.TRUE)
  @JoinTable(name = "WKLI_DOKLFAK"
          , joinColumns = @JoinColumn(name = "IdDoklFak")
          , inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
  public Set<VybKlic> getVybKlice() {
    return vybKlice;
  }/*getVybKlice*/

  @Override
  public void setVybKlice(Set<VybKlic> vybKlice) {
    this.vybKlice = vybKlice;
  }
}
