/*
 * A JPA/Hibernate entity for the wDefiniceUcelu table, built on Ciselnik and implementing
 * Platiable and Standardable. Because @Id sits on a getter, Hibernate uses property access, so it
 * reads state through the getters and loads it through the setters. Each scalar setter remembers
 * the old value, stores the new one and calls firePropertyChange with the matching name constant.
 * The two collection getters call firePropertyAccess before returning. The entity links to one
 * responsible Uzivatel, owns a cascaded set of Subjekt rows, and holds a many-to-many set of
 * Uzivatel through a join table.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.Standardable;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Calendar;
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

/**
 * With allocationSize 1, each insert takes exactly one value from seq_wDefiniceUcelu, so the ids
 * match the sequence one to one and no block of ids is held in memory.
 */
@Entity
@Table(name = "wDefiniceUcelu")
@SequenceGenerator(name = "SEQ_WDEFINICEUCELU", sequenceName = "seq_wDefiniceUcelu", allocationSize = 1)
public class DefiniceUcelu extends Ciselnik implements Platiable, Standardable {

   /** Logger */
   private static final Logger LOG = LoggerFactory.getLogger(DefiniceUcelu.class);
   public static final boolean CACHEABLE = false;

   /**
    * These strings are the property names passed to firePropertyChange and firePropertyAccess, and
    * they match the names derived from the getters. If you rename a property, update its constant
    * too, or listeners will receive the old name.
    */
   public static final String PLATI_OD = "platiOd";
   public static final String PLATI_DO = "platiDo";
   public static final String PLATNOST_DEN = "platnostDen";
   public static final String PLATNOST_MESIC = "platnostMesic";
   public static final String PLATNOST_ROK = "platnostRok";
   public static final String BEAN_KEY = "beanKey";
   public static final String COLUMN_KEYS = "columnKeys";
   public static final String POSTUP_PO_VYPRSENI = "postupPoVyprseni";
   public static final String TYP_OSOBNI_UDAJE = "typOsobniUdaje";
   public static final String ZPUSOB_PRACE_DATA = "zpusobPraceData";
   public static final String RELATION_KEYS = "relationKeys";
   public static final String TYP_PRAVNI_TITUL_K = "typPravniTitulK";
   public static final String TYP_VZTAHU_K = "typVztahuK";
   public static final String TYP_PLATNOSTI_K = "typPlatnostiK";
   public static final String STANDARD = "standard";
   public static final String AUTOMATICKY = "automaticky";
   public static final String PLATCE_DPH = "platceDph";
   public static final String VSECHNY_SUBJEKTY = "vsechnySubjekty";
   public static final String ZODP_OSOBA = "zodpOsoba";
   public static final String SUBJEKTY_SET = "subjekty";
   public static final String UZIVATELE_SET = "uzivatele";

   /**
    * Primitive booleans start as false, while the Integer and String fields start as null, which
    * the nullable columns can store as "no value".
    */
   private Calendar platiOd;
   private Calendar platiDo;
   private Integer platnostDen;
   private Integer platnostMesic;
   private Integer platnostRok;
   private String beanKey;
   private String columnKeys;
   private String postupPoVyprseni;
   private String typOsobniUdaje;
   private String zpusobPraceData;
   private String relationKeys;
   private String typPravniTitulK;
   private String typVztahuK;
   private String typPlatnostiK;
   private boolean standard;
   private boolean automaticky;
   private boolean platceDph;
   private boolean vsechnySubjekty;
   private Uzivatel zodpOsoba;
   /**
    * Both sets start empty and insertion-ordered, so getSubjekty and getUzivatele on a new,
    * unloaded instance return an empty set instead of null.
    */
   private Set<Subjekt> subjekty = new LinkedHashSet<Subjekt>();
   private Set<Uzivatel> uzivatele = new LinkedHashSet<Uzivatel>();

   // Inicializacni metody

   @Override
   protected void initDefaults() {
      // The base defaults run first. The four flags are then reset explicitly, matching the
      // "Default false" in their column definitions.
      super.initDefaults();
      this.standard = false;
      this.automaticky = false;
      this.platceDph = false;
      this.vsechnySubjekty = false;
   }

   // Properties

   @Override
   @Id
   @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WDEFINICEUCELU")
   @Column(name = "Iddefiniceucelu")
   public int getId() {
      // The @Id on this getter, rather than on a field, is what switches the whole entity to
      // property access. As a result, even loading from the database goes through the setters and
      // fires change events.
      return super.getId();
   }

   /**
    * The column is declared as date, so only the calendar date of this Calendar is meant to be
    * stored.
    */
   @Override
   @Column(name = "PlatiOd", nullable = true, unique = false, columnDefinition = "date")
   public Calendar getPlatiOd() {
      return this.platiOd;
   }

   @Override
   public void setPlatiOd(Calendar platiOd) {
      // The old value is taken before the assignment so that listeners receive both the previous
      // and the new value. The same three steps repeat in every scalar setter below.
      Calendar pOld = this.platiOd;
      this.platiOd = platiOd;
      firePropertyChange(PLATI_OD, pOld, this.platiOd);
   }

   @Override
   @Column(name = "PlatiDo", nullable = true, unique = false, columnDefinition = "date")
   public Calendar getPlatiDo() {
      return this.platiDo;
   }

   @Override
   public void setPlatiDo(Calendar platiDo) {
      Calendar pOld = this.platiDo;
      this.platiDo = platiDo;
      firePropertyChange(PLATI_DO, pOld, this.platiDo);
   }

   /**
    * Stored as Integer rather than int, so null ("not set") stays distinct from 0. The same
    * applies to PlatnostMesic and PlatnostRok.
    */
   @Column(name = "PlatnostDen", nullable = true, unique = false, columnDefinition = "integer")
   public Integer getPlatnostDen() {
      return this.platnostDen;
   }

   public void setPlatnostDen(Integer platnostDen) {
      Integer pOld = this.platnostDen;
      this.platnostDen = platnostDen;
      firePropertyChange(PLATNOST_DEN, pOld, this.platnostDen);
   }

   @Column(name = "PlatnostMesic", nullable = true, unique = false, columnDefinition = "integer")
   public Integer getPlatnostMesic() {
      return this.platnostMesic;
   }

   public void setPlatnostMesic(Integer platnostMesic) {
      Integer pOld = this.platnostMesic;
      this.platnostMesic = platnostMesic;
      firePropertyChange(PLATNOST_MESIC, pOld, this.platnostMesic);
   }

   @Column(name = "PlatnostRok", nullable = true, unique = false, columnDefinition = "integer")
   public Integer getPlatnostRok() {
      return this.platnostRok;
   }

   public void setPlatnostRok(Integer platnostRok) {
      Integer pOld = this.platnostRok;
      this.platnostRok = platnostRok;
      firePropertyChange(PLATNOST_ROK, pOld, this.platnostRok);
   }

   @Column(name = "BeanKey", nullable = true, unique = false, columnDefinition = "text")
   public String getBeanKey() {
      return this.beanKey;
   }

   public void setBeanKey(String beanKey) {
      String pOld = this.beanKey;
      this.beanKey = beanKey;
      firePropertyChange(BEAN_KEY, pOld, this.beanKey);
   }

   @Column(name = "ColumnKeys", nullable = true, unique = false, columnDefinition = "text")
   public String getColumnKeys() {
      return this.columnKeys;
   }

   public void setColumnKeys(String columnKeys) {
      String pOld = this.columnKeys;
      this.columnKeys = columnKeys;
      firePropertyChange(COLUMN_KEYS, pOld, this.columnKeys);
   }

   @Column(name = "PostupPoVyprseni", nullable = true, unique = false, columnDefinition = "text")
   public String getPostupPoVyprseni() {
      return this.postupPoVyprseni;
   }

   public void setPostupPoVyprseni(String postupPoVyprseni) {
      String pOld = this.postupPoVyprseni;
      this.postupPoVyprseni = postupPoVyprseni;
      firePropertyChange(POSTUP_PO_VYPRSENI, pOld, this.postupPoVyprseni);
   }

   @Column(name = "TypOsobniUdaje", nullable = true, unique = false, columnDefinition = "text")
   public String getTypOsobniUdaje() {
      return this.typOsobniUdaje;
   }

   public void setTypOsobniUdaje(String typOsobniUdaje) {
      String pOld = this.typOsobniUdaje;
      this.typOsobniUdaje = typOsobniUdaje;
      firePropertyChange(TYP_OSOBNI_UDAJE, pOld, this.typOsobniUdaje);
   }

   @Column(name = "ZpusobPraceData", nullable = true, unique = false, columnDefinition = "text")
   public String getZpusobPraceData() {
      return this.zpusobPraceData;
   }

   public void setZpusobPraceData(String zpusobPraceData) {
      String pOld = this.zpusobPraceData;
      this.zpusobPraceData = zpusobPraceData;
      firePropertyChange(ZPUSOB_PRACE_DATA, pOld, this.zpusobPraceData);
   }

   @Column(name = "RelationKeys", nullable = true, unique = false, columnDefinition = "text")
   public String getRelationKeys() {
      return this.relationKeys;
   }

   public void setRelationKeys(String relationKeys) {
      String pOld = this.relationKeys;
      this.relationKeys = relationKeys;
      firePropertyChange(RELATION_KEYS, pOld, this.relationKeys);
   }

   /**
    * TypPravniTitulK, TypVztahuK and TypPlatnostiK are the only scalar columns declared not null,
    * with at most 50 characters. The setters do not check this, so each of them must hold a short
    * non-null value before the entity is flushed.
    */
   @Column(name = "TypPravniTitulK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
   public String getTypPravniTitulK() {
      return this.typPravniTitulK;
   }

   public void setTypPravniTitulK(String typPravniTitulK) {
      String pOld = this.typPravniTitulK;
      this.typPravniTitulK = typPravniTitulK;
      firePropertyChange(TYP_PRAVNI_TITUL_K, pOld, this.typPravniTitulK);
   }

   @Column(name = "TypVztahuK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
   public String getTypVztahuK() {
      return this.typVztahuK;
   }

   public void setTypVztahuK(String typVztahuK) {
      String pOld = this.typVztahuK;
      this.typVztahuK = typVztahuK;
      firePropertyChange(TYP_VZTAHU_K, pOld, this.typVztahuK);
   }

   @Column(name = "TypPlatnostiK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
   public String getTypPlatnostiK() {
      return this.typPlatnostiK;
   }

   public void setTypPlatnostiK(String typPlatnostiK) {
      String pOld = this.typPlatnostiK;
      this.typPlatnostiK = typPlatnostiK;
      firePropertyChange(TYP_PLATNOSTI_K, pOld, this.typPlatnostiK);
   }

   /**
    * The four boolean columns are nullable with a false default, but the getters return
    * primitives, so an unset flag reads as false.
    */
   @Column(name = "Standard", nullable = true, unique = false, columnDefinition = "boolean Default false")
   public boolean isStandard() {
      return this.standard;
   }

   public void setStandard(boolean standard) {
      boolean pOld = this.standard;
      this.standard = standard;
      firePropertyChange(STANDARD, pOld, this.standard);
   }

   @Column(name = "Automaticky", nullable = true, unique = false, columnDefinition = "boolean Default false")
   public boolean isAutomaticky() {
      return this.automaticky;
   }

   public void setAutomaticky(boolean automaticky) {
      boolean pOld = this.automaticky;
      this.automaticky = automaticky;
      firePropertyChange(AUTOMATICKY, pOld, this.automaticky);
   }

   @Column(name = "PlatceDph", nullable = true, unique = false, columnDefinition = "boolean Default false")
   public boolean isPlatceDph() {
      return this.platceDph;
   }

   public void setPlatceDph(boolean platceDph) {
      boolean pOld = this.platceDph;
      this.platceDph = platceDph;
      firePropertyChange(PLATCE_DPH, pOld, this.platceDph);
   }

   @Column(name = "VsechnySubjekty", nullable = true, unique = false, columnDefinition = "boolean Default false")
   public boolean isVsechnySubjekty() {
      return this.vsechnySubjekty;
   }

   public void setVsechnySubjekty(boolean vsechnySubjekty) {
      boolean pOld = this.vsechnySubjekty;
      this.vsechnySubjekty = vsechnySubjekty;
      firePropertyChange(VSECHNY_SUBJEKTY, pOld, this.vsechnySubjekty);
   }

   /**
    * The responsible user is loaded lazily as a proxy, with its own select on first access. The
    * join column IdZodpOsoba has no not-null rule, so null is allowed.
    */
   @ManyToOne
   @LazyToOne(LazyToOneOption.PROXY)
   @JoinColumn(name = "IdZodpOsoba")
   @Fetch(FetchMode.SELECT)
   public Uzivatel getZodpOsoba() {
      return this.zodpOsoba;
   }

   /**
    * Changing this reference changes the IdZodpOsoba foreign key at the next flush.
    */
   public void setZodpOsoba(Uzivatel zodpOsoba) {
      Uzivatel pOld = this.zodpOsoba;
      this.zodpOsoba = zodpOsoba;
      firePropertyChange(ZODP_OSOBA, pOld, this.zodpOsoba);
   }

   /**
    * Subjekt's definiceUcel property owns this relation, so adding to this set alone does not
    * write the foreign key. Cascade ALL with orphanRemoval means that deleting this entity deletes
    * its subjects, and removing a Subjekt from the loaded set deletes that row at flush. The
    * subjects are loaded ordered by id.
    */
   @OneToMany(mappedBy = "definiceUcel", orphanRemoval = true)
   @Cascade(value = { org.hibernate.annotations.CascadeType.ALL })
   @LazyCollection(LazyCollectionOption.TRUE)
   @OrderBy("id")
   public Set<Subjekt> getSubjekty() {
      // The live set is returned, not a copy, so callers that add or remove elements change the
      // entity directly. Access is reported before the return.
      firePropertyAccess(SUBJEKTY_SET, this.subjekty);
      return this.subjekty;
   }

   /**
    * Unlike the scalar setters, this fires no change event. On a loaded entity, change the set
    * returned by getSubjekty instead of passing a new set, because Hibernate tracks orphan removal
    * on the collection instance it supplied.
    */
   public void setSubjekty(Set<Subjekt> subjekty) {
      this.subjekty = subjekty;
   }

   /**
    * This side owns the relation, because there is no mappedBy; rows in WUCELDEF_WUZIVATEL pair
    * IdDefiniceUcelu with IdUzivatel. Cascade leaves out delete, so deleting this entity removes
    * only its join rows, never the users.
    */
   @ManyToMany(targetEntity = Uzivatel.class)
   @Cascade( { org.hibernate.annotations.CascadeType.DETACH, org.hibernate.annotations.CascadeType.MERGE,
         org.hibernate.annotations.CascadeType.PERSIST, org.hibernate.annotations.CascadeType.SAVE_UPDATE })
   @LazyCollection(LazyCollectionOption.TRUE)
   @JoinTable(name = "WUCELDEF_WUZIVATEL", joinColumns = { @JoinColumn(name = "IdDefiniceUcelu") }, inverseJoinColumns = { @JoinColumn(name = "IdUzivatel") })
   public Set<Uzivatel> getUzivatele() {
      // As with getSubjekty, the returned set is the live collection. Membership changes become
      // join-table inserts or deletes at flush.
      firePropertyAccess(UZIVATELE_SET, this.uzivatele);
      return this.uzivatele;
   }

   /**
    * No change event is fired here. The set replaces the current one whole, and the join rows are
    * rewritten from it when the entity is flushed.
    */
   public void setUzivatele(Set<Uzivatel> uzivatele) {
      this.uzivatele = uzivatele;
   }

}
