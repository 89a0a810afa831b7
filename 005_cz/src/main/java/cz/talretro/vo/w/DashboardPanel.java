/*
 * Maps a row of table wdashboardpanel as a Hibernate entity, with ids drawn one at a time from
 * seq_wdashboardpanel. The mapping annotations sit on the getters, so the persistence provider
 * reads and writes state through these accessors, and the setters also run when rows are loaded.
 * Each setter keeps the old value, stores the new one, then passes both to firePropertyChange
 * under the matching name constant. Sharing rows hang off the panel through DashboardSharing,
 * which holds the foreign key. They are saved, deleted and orphan-removed along with the panel.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.NazevAbcable;
import cz.talretro.vo.Standardable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSVersionedValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wdashboardpanel")
@SequenceGenerator(name = "SEQ_WDASHBOARDPANEL", sequenceName = "seq_wdashboardpanel", allocationSize = 1)
public class DashboardPanel extends WSVersionedValueObject implements WSKodable, NazevAbcable, Standardable {

  private static final Logger LOG = LoggerFactory.getLogger(DashboardPanel.class);

  public static final boolean CACHEABLE = false;

  /**
   * Each name constant equals the bean property name of its field; setters pass it to
   * firePropertyChange and getSharing passes SHARING_SET to firePropertyAccess.
   */
  public static final String KOD = "kod";
  public static final String NAZEV = "nazev";
  public static final String NAZEV_A = "nazevA";
  public static final String NAZEV_B = "nazevB";
  public static final String NAZEV_C = "nazevC";
  public static final String POPIS = "popis";
  public static final String POPIS_A = "popisA";
  public static final String POPIS_B = "popisB";
  public static final String POPIS_C = "popisC";
  public static final String DEFINITION = "definition";
  public static final String VISIBILITY_K = "visibilityK";
  public static final String PRIORITY = "priority";
  public static final String STANDARD = "standard";
  public static final String AUTHOR = "author";
  public static final String SHARING_SET = "sharing";

  private String kod;
  private String nazev;
  private String nazevA;
  private String nazevB;
  private String nazevC;
  private String popis;
  private String popisA;
  private String popisB;
  private String popisC;
  private String definition;
  private String visibilityK;
  private Integer priority;
  private boolean standard;
  private Uzivatel author;
  /**
   * Starts as an empty LinkedHashSet, so a new panel returns a set rather than null from
   * getSharing and keeps sharings in the order they were added.
   */
  private Set<DashboardSharing> sharing = new LinkedHashSet<>();

  @Override
  protected void initDefaults() {
    // Runs the superclass defaults first so that this class sets only standard on top of them.
    super.initDefaults();
    standard = false;
  }

  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WDASHBOARDPANEL")
  @Column(name = "Idwdashboardpanel")
  @Override
  public int getId() {
    // The id is stored in the superclass; overriding the getter only attaches the sequence mapping
    // and column Idwdashboardpanel.
    return super.getId();
  }

  /**
   * Declared not null and unique, so a schema built from this mapping rejects a missing or
   * repeated kod when the row is flushed.
   */
  @Column(name = "Kod", nullable = false, unique = true)
  @Override
  public String getKod() {
    return this.kod;
  }

  public void setKod(String kod) {
    // The old value is read before the assignment so the change call can report both; reversing
    // the two steps would report the new value twice.
    String oldValue = this.kod;
    this.kod = kod;
    firePropertyChange(KOD, oldValue, kod);
  }

  @Column(name = "Nazev", nullable = false, unique = false,
      columnDefinition = "varchar (255) not null")
  @Override
  public String getNazev() {
    return this.nazev;
  }

  @Override
  public void setNazev(String nazev) {
    String oldValue = this.nazev;
    this.nazev = nazev;
    firePropertyChange(NAZEV, oldValue, nazev);
  }

  @Column(name = "NazevA", nullable = true, unique = false,
      columnDefinition = "varchar (255)")
  @Override
  public String getNazevA() {
    return this.nazevA;
  }

  @Override
  public void setNazevA(String nazevA) {
    String oldValue = this.nazevA;
    this.nazevA = nazevA;
    firePropertyChange(NAZEV_A, oldValue, nazevA);
  }

  @Column(name = "NazevB", nullable = true, unique = false,
      columnDefinition = "varchar (255)")
  @Override
  public String getNazevB() {
    return this.nazevB;
  }

  @Override
  public void setNazevB(String nazevB) {
    String oldValue = this.nazevB;
    this.nazevB = nazevB;
    firePropertyChange(NAZEV_B, oldValue, nazevB);
  }

  @Column(name = "NazevC", nullable = true, unique = false,
      columnDefinition = "varchar (255)")
  @Override
  public String getNazevC() {
    return this.nazevC;
  }

  @Override
  public void setNazevC(String nazevC) {
    String oldValue = this.nazevC;
    this.nazevC = nazevC;
    firePropertyChange(NAZEV_C, oldValue, nazevC);
  }

  @Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
  public String getPopis() {
    return this.popis;
  }

  public void setPopis(String popis) {
    String oldValue = this.popis;
    this.popis = popis;
    firePropertyChange(POPIS, oldValue, popis);
  }

  @Column(name = "PopisA", nullable = true, unique = false, columnDefinition = "text")
  public String getPopisA() {
    return this.popisA;
  }

  public void setPopisA(String popisA) {
    String oldValue = this.popisA;
    this.popisA = popisA;
    firePropertyChange(POPIS_A, oldValue, popisA);
  }

  @Column(name = "PopisB", nullable = true, unique = false, columnDefinition = "text")
  public String getPopisB() {
    return this.popisB;
  }

  public void setPopisB(String popisB) {
    String oldValue = this.popisB;
    this.popisB = popisB;
    firePropertyChange(POPIS_B, oldValue, popisB);
  }

  @Column(name = "PopisC", nullable = true, unique = false, columnDefinition = "text")
  public String getPopisC() {
    return this.popisC;
  }

  public void setPopisC(String popisC) {
    String oldValue = this.popisC;
    this.popisC = popisC;
    firePropertyChange(POPIS_C, oldValue, popisC);
  }

  /**
   * Definition is required: a null passes the setter but is rejected by the not null column on
   * flush.
   */
  @Column(name = "Definition", nullable = false, unique = false,
      columnDefinition = "text not null")
  public String getDefinition() {
    return this.definition;
  }

  public void setDefinition(String definition) {
    String oldValue = this.definition;
    this.definition = definition;
    firePropertyChange(DEFINITION, oldValue, definition);
  }

  @Column(name = "VisibilityK", nullable = true, unique = false,
      columnDefinition = "varchar (50)")
  public String getVisibilityK() {
    return this.visibilityK;
  }

  public void setVisibilityK(String visibilityK) {
    String oldValue = this.visibilityK;
    this.visibilityK = visibilityK;
    firePropertyChange(VISIBILITY_K, oldValue, visibilityK);
  }

  /**
   * Priority is an Integer, so the setter accepts null, yet the column is not null, so every saved
   * panel needs a value; the priority on DashboardSharing is nullable instead.
   */
  @Column(name = "Priority", nullable = false, unique = false,
      columnDefinition = "integer not null")
  public Integer getPriority() {
    return this.priority;
  }

  public void setPriority(Integer priority) {
    Integer oldValue = this.priority;
    this.priority = priority;
    firePropertyChange(PRIORITY, oldValue, priority);
  }

  /**
   * Primitive boolean with a database default of false, matching initDefaults, so a panel is not
   * standard unless set.
   */
  @Column(name = "Standard", nullable = false, unique = false,
      columnDefinition = "boolean not null Default false")
  public boolean isStandard() {
    return this.standard;
  }

  public void setStandard(boolean standard) {
    boolean oldValue = this.standard;
    this.standard = standard;
    firePropertyChange(STANDARD, oldValue, standard);
  }

  /**
   * Optional link through Idauthor, fetched by its own select and handed out as a lazy proxy, so
   * reading author fields needs an open session.
   */
  @ManyToOne
  @JoinColumn(name = "Idauthor")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(value = LazyToOneOption.PROXY)
  public Uzivatel getAuthor() {
    return author;
  }

  public void setAuthor(Uzivatel author) {
    Uzivatel oldValue = this.author;
    this.author = author;
    firePropertyChange(AUTHOR, oldValue, author);
  }

  /**
   * Inverse side of DashboardSharing.dashboardpanel: the foreign key comes from each sharing's own
   * field, so adding a sharing here without calling its setDashboardpanel leaves the link unset.
   * All operations cascade, removing a sharing from this set deletes it, and loaded sets come
   * ordered by id.
   */
  @OneToMany(mappedBy = "dashboardpanel", orphanRemoval = true)
  @Cascade({ CascadeType.ALL })
  @LazyCollection(value = LazyCollectionOption.TRUE)
  @OrderBy("id")
  public Set<DashboardSharing> getSharing() {
    // Every read, including reads by the persistence provider, goes to firePropertyAccess before
    // the live set itself is returned.
    firePropertyAccess(SHARING_SET, sharing);
    return sharing;
  }

  public void setSharing(Set<DashboardSharing> sharing) {
    // Replaces the collection reference directly and, unlike the other setters, calls no
    // firePropertyChange.
    this.sharing = sharing;
  }
}
