/*
 * Maps table dRady as a RokCiselnik that satisfies WSModulable through its required modul code and
 * carries an optional typPohybuK string. It is the parent of PolozkaRady rows, whose rada field
 * holds the link, and cascades every operation to them. Setters keep the old value, assign, then
 * fire a change event.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.WSModulable;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name="dRady")
@SequenceGenerator(name="SEQ_DRADY", sequenceName="seq_dRady", allocationSize=1)
public class Rada
    extends RokCiselnik
    implements WSModulable
{
  private static final Logger LOG = LoggerFactory.getLogger(Rada.class);

  public static final boolean CACHEABLE = false;

  // Konstanty zde
  public static final String MODUL = "modul";
  public static final String TYP_POHYBU_K = "typPohybuK";
  public static final String MODUL_EN = "module";
  public static final String TYP_POHYBU_K_EN = "moveTypeK";
  public static final String POLOZKY_RADY_SET = "polozkyRady";
  public static final String POLOZKY_RADY_SET_EN = "seriesItems";


	// Atributy - s get-ry i set-ry
  private String modul;
  private String typPohybuK;
  private Set<PolozkaRady> polozkyRady = new LinkedHashSet<PolozkaRady>();


  @Override
  protected void initDefaults() {
    // Adds no defaults of its own, so modul stays null until set even though its column is not
    // null.
    super.initDefaults();
  }

  // PK setters/getters
  @Override
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DRADY")
  @Column(name = "IdRady")
  public int getId() {
    return super.getId();
  }

  // Properties setters/getters

  @Override
  @Column(name = "Modul", nullable = false, unique = false, columnDefinition = "varchar (3) not null")
  public String getModul() {
    // The column holds at most 3 characters and no null; the setter checks neither.
    return modul;
  }

  public void setModul(String modul) {
    String oldModul = this.modul;
    this.modul = modul;
    firePropertyChange(MODUL, oldModul, modul);
  }


  @Column(name = "TypPohybuK", nullable = true, unique = false, columnDefinition = "varchar (50)")
  public String getTypPohybuK() {
    return typPohybuK;
  }

  public void setTypPohybuK(String typPohybuK) {
    String oldTypPohybuK = this.typPohybuK;
    this.typPohybuK = typPohybuK;
    firePropertyChange(TYP_POHYBU_K, oldTypPohybuK, typPohybuK);
  }


  // Childs
  @OneToMany(mappedBy = "rada", orphanRemoval= true)
  @Cascade(value = { CascadeType.ALL })
  @LazyCollection(value = LazyCollectionOption.TRUE)
  @OrderBy("ucetObdobi")
  public Set<PolozkaRady> getPolozkyRady()
  {
    // Ordered by ucetObdobi on load; since the link lives in PolozkaRady.rada, a child added here
    // without its setRada has no IdRady and cannot be saved.
    firePropertyAccess(POLOZKY_RADY_SET, polozkyRady);
    return polozkyRady;
  }

  public void setPolozkyRady(Set<PolozkaRady> polozkyRady) {
    // Replacing rather than editing the managed set breaks orphan tracking; no change event is
    // fired.
    this.polozkyRady = polozkyRady;
  }
}
