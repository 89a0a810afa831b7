/*
 * Maps one row of table cCenHlad as a JPA entity. The row holds a pair of nullable validity dates,
 * a base percentage with four further quantity-limit and percentage pairs, several varchar(50)
 * code fields and boolean flags. It also links to an optional Stredisko and holds five
 * collections: owned UctoExtId rows plus four many-to-many link sets. Because the mapping
 * annotations sit on getters, Hibernate reads and writes through the accessors, so every scalar
 * and Stredisko setter raises a property-change event with the old and new value, even while a row
 * is being loaded. Collection getters raise a property-access event before handing out the live
 * set, while collection setters replace the set silently.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.w.UctoExtId;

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
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each insert draws its id from sequence seq_cCenHlad; allocationSize=1 makes the provider fetch
 * one sequence value per new row instead of reserving a block of ids in memory.
 */
@Entity
@Table(name="cCenHlad")
@SequenceGenerator(name="SEQ_CCENHLAD", sequenceName="seq_cCenHlad", allocationSize=1)
public class CenHlad extends RokCiselnik implements ExtIdsHaving {
    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(CenHlad.class);
    public static final boolean CACHEABLE = false;
    
    /**
     * These are the property names used as event keys in the setters and access calls below; each
     * string equals the bean property name (for example TYP_CENY_VYCHOZI_2_5_K holds
     * "typCenyVychozi25K", matching getTypCenyVychozi25K), so a renamed accessor should be
     * mirrored here to keep event keys and property names in step.
     */
    public final static String DOCASNOST = "docasnost";
    public final static String PLATI_OD_DATA = "platiOdData";
    public final static String PLATI_DO_DATA = "platiDoData";
    public final static String TYP_CENY_VYCHOZI_K = "typCenyVychoziK";
    public final static String TYP_VYP_CENY_K = "typVypCenyK";
    public final static String PROC_ZAKL = "procZakl";
    public final static String TYP_CENY_VYCHOZI_2_5_K = "typCenyVychozi25K";
    public final static String TYP_VYP_CENY_2_5_K = "typVypCeny25K";
    public final static String LIM_MNOZ_2 = "limMnoz2";
    public final static String LIM_MNOZ_3 = "limMnoz3";
    public final static String LIM_MNOZ_4 = "limMnoz4";
    public final static String LIM_MNOZ_5 = "limMnoz5";
    public final static String PROCENTO_2 = "procento2";
    public final static String PROCENTO_3 = "procento3";
    public final static String PROCENTO_4 = "procento4";
    public final static String PROCENTO_5 = "procento5";
    public final static String RUCNE_VYBRAT = "rucneVybrat";
    public final static String ZAOKR_JAK_K = "zaokrJakK";
    public final static String ZAOKR_NA_K = "zaokrNaK";
    public final static String VSECHNY_SKUP_ZBOZ = "vsechnySkupZboz";
    public final static String VSECHNY_FIRMY = "vsechnyFirmy";
    public final static String ZAKAZ_SLEVA_DOKL = "zakazSlevaDokl";
    public final static String STREDISKO = "stredisko";
    public static final String EXT_IDS_SET = "extIds";
    public static final String SKUPINY_ZBOZI_SET = "skupinyZbozi";
    public static final String FIRMY_SET = "firmy";
    public static final String SKUPINY_CEN_SET = "skupinyCen";
    public static final String CENIKY_SET = "ceniky";
    
    /**
     * These backing fields are read and written only through the annotated accessors; the String,
     * Calendar and Stredisko fields stay null until set.
     */
    private boolean docasnost;
    private Calendar platiOdData;
    private Calendar platiDoData;
    private String typCenyVychoziK;
    private String typVypCenyK;
    private double procZakl;
    private String typCenyVychozi25K;
    private String typVypCeny25K;
    private double limMnoz2;
    private double limMnoz3;
    private double limMnoz4;
    private double limMnoz5;
    private double procento2;
    private double procento3;
    private double procento4;
    private double procento5;
    private boolean rucneVybrat;
    private String zaokrJakK;
    private String zaokrNaK;
    private boolean vsechnySkupZboz;
    private boolean vsechnyFirmy;
    private boolean zakazSlevaDokl;
    private Stredisko stredisko;
    /**
     * Each collection starts as an empty insertion-ordered set, so a new, unsaved entity can be
     * filled without a null check; when Hibernate loads the entity it passes its own persistent
     * collection to the setter in place of these.
     */
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
    private Set<SkupZboz> skupinyZbozi = new LinkedHashSet<SkupZboz>();
    private Set<Adresar> firmy = new LinkedHashSet<Adresar>();
    private Set<SkupCen> skupinyCen = new LinkedHashSet<SkupCen>();
    private Set<Cenik> ceniky = new LinkedHashSet<Cenik>();

    /**
     * Calls the parent defaults first, then sets the numeric fields to 0.0 and the flags to false,
     * the same values the column definitions give as Default, so an unsaved object agrees with
     * what the database stores for omitted columns; the date, code and Stredisko fields are left
     * untouched.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        this.docasnost = false;
        this.procZakl = 0.0;
        this.limMnoz2 = 0.0;
        this.limMnoz3 = 0.0;
        this.limMnoz4 = 0.0;
        this.limMnoz5 = 0.0;
        this.procento2 = 0.0;
        this.procento3 = 0.0;
        this.procento4 = 0.0;
        this.procento5 = 0.0;
        this.rucneVybrat = false;
        this.vsechnySkupZboz = false;
        this.vsechnyFirmy = false;
        this.zakazSlevaDokl = false;
    }

    @Override
    @Id @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_CCENHLAD")
    @Column(name="IdCenHlad")
    public int getId() {  return super.getId(); }

    /**
     * Stored as a not-null boolean defaulting to false, matching the primitive field.
     */
    @Column(name="Docasnost", unique=false, nullable=false, columnDefinition="boolean not null Default false")
    public boolean isDocasnost() {  return this.docasnost; }
    /**
     * The old value is read before the assignment so the event can report the change; listeners
     * run after the field already holds the new value, so a listener calling the getter sees the
     * new value.
     */
    public void setDocasnost(boolean docasnost) {  
        boolean oldValue = this.docasnost;
        boolean newValue = docasnost;
        this.docasnost = docasnost;
        this.firePropertyChange(DOCASNOST, oldValue, newValue); 
    }

    /**
     * This is a date-only column, so any time of day in the Calendar is not kept after a round
     * trip; both bounds are nullable and nothing in this class orders PlatiOdData before
     * PlatiDoData.
     */
    @Column(name="PlatiOdData", unique=false, nullable=true, columnDefinition="date")
    public Calendar getPlatiOdData() {  return this.platiOdData; }
    /**
     * Stores the caller's Calendar reference itself, so mutating that Calendar afterwards changes
     * this entity without any property-change event.
     */
    public void setPlatiOdData(Calendar platiOdData) {  
        Calendar oldValue = this.platiOdData;
        Calendar newValue = platiOdData;
        this.platiOdData = platiOdData;
        this.firePropertyChange(PLATI_OD_DATA, oldValue, newValue); 
    }

    @Column(name="PlatiDoData", unique=false, nullable=true, columnDefinition="date")
    public Calendar getPlatiDoData() {  return this.platiDoData; }
    public void setPlatiDoData(Calendar platiDoData) {  
        Calendar oldValue = this.platiDoData;
        Calendar newValue = platiDoData;
        this.platiDoData = platiDoData;
        this.firePropertyChange(PLATI_DO_DATA, oldValue, newValue); 
    }

    /**
     * Free text of up to 50 characters, nullable; this class does not validate which values are
     * allowed.
     */
    @Column(name="TypCenyVychoziK", unique=false, nullable=true, columnDefinition="varchar (50)")
    public String getTypCenyVychoziK() {  return this.typCenyVychoziK; }
    public void setTypCenyVychoziK(String typCenyVychoziK) {  
        String oldValue = this.typCenyVychoziK;
        String newValue = typCenyVychoziK;
        this.typCenyVychoziK = typCenyVychoziK;
        this.firePropertyChange(TYP_CENY_VYCHOZI_K, oldValue, newValue); 
    }

    @Column(name="TypVypCenyK", unique=false, nullable=true, columnDefinition="varchar (50)")
    public String getTypVypCenyK() {  return this.typVypCenyK; }
    public void setTypVypCenyK(String typVypCenyK) {  
        String oldValue = this.typVypCenyK;
        String newValue = typVypCenyK;
        this.typVypCenyK = typVypCenyK;
        this.firePropertyChange(TYP_VYP_CENY_K, oldValue, newValue); 
    }

    /**
     * numeric(6,2) keeps at most four integer and two decimal digits, so a value such as 12.345
     * comes back with two decimals and anything from 10000 upward cannot be stored.
     */
    @Column(name="ProcZakl", unique=false, nullable=false, columnDefinition="numeric (6,2) not null Default 0.0")
    public double getProcZakl() {  return this.procZakl; }
    public void setProcZakl(double procZakl) {  
        double oldValue = this.procZakl;
        double newValue = procZakl;
        this.procZakl = procZakl;
        this.firePropertyChange(PROC_ZAKL, oldValue, newValue); 
    }

    @Column(name="TypCenyVychozi25K", unique=false, nullable=true, columnDefinition="varchar (50)")
    public String getTypCenyVychozi25K() {  return this.typCenyVychozi25K; }
    public void setTypCenyVychozi25K(String typCenyVychozi25K) {  
        String oldValue = this.typCenyVychozi25K;
        String newValue = typCenyVychozi25K;
        this.typCenyVychozi25K = typCenyVychozi25K;
        this.firePropertyChange(TYP_CENY_VYCHOZI_2_5_K, oldValue, newValue); 
    }

    @Column(name="TypVypCeny25K", unique=false, nullable=true, columnDefinition="varchar (50)")
    public String getTypVypCeny25K() {  return this.typVypCeny25K; }
    public void setTypVypCeny25K(String typVypCeny25K) {  
        String oldValue = this.typVypCeny25K;
        String newValue = typVypCeny25K;
        this.typVypCeny25K = typVypCeny25K;
        this.firePropertyChange(TYP_VYP_CENY_2_5_K, oldValue, newValue); 
    }

    /**
     * numeric(19,6) allows thirteen integer digits and six decimals, much wider than the
     * percentage columns; like LimMnoz3 to LimMnoz5 it is not null with Default 0.0, and this
     * class does not require the four limits to ascend.
     */
    @Column(name="LimMnoz2", unique=false, nullable=false, columnDefinition="numeric (19,6) not null Default 0.0")
    public double getLimMnoz2() {  return this.limMnoz2; }
    public void setLimMnoz2(double limMnoz2) {  
        double oldValue = this.limMnoz2;
        double newValue = limMnoz2;
        this.limMnoz2 = limMnoz2;
        this.firePropertyChange(LIM_MNOZ_2, oldValue, newValue); 
    }

    @Column(name="LimMnoz3", unique=false, nullable=false, columnDefinition="numeric (19,6) not null Default 0.0")
    public double getLimMnoz3() {  return this.limMnoz3; }
    public void setLimMnoz3(double limMnoz3) {  
        double oldValue = this.limMnoz3;
        double newValue = limMnoz3;
        this.limMnoz3 = limMnoz3;
        this.firePropertyChange(LIM_MNOZ_3, oldValue, newValue); 
    }

    @Column(name="LimMnoz4", unique=false, nullable=false, columnDefinition="numeric (19,6) not null Default 0.0")
    public double getLimMnoz4() {  return this.limMnoz4; }
    public void setLimMnoz4(double limMnoz4) {  
        double oldValue = this.limMnoz4;
        double newValue = limMnoz4;
        this.limMnoz4 = limMnoz4;
        this.firePropertyChange(LIM_MNOZ_4, oldValue, newValue); 
    }

    @Column(name="LimMnoz5", unique=false, nullable=false, columnDefinition="numeric (19,6) not null Default 0.0")
    public double getLimMnoz5() {  return this.limMnoz5; }
    public void setLimMnoz5(double limMnoz5) {  
        double oldValue = this.limMnoz5;
        double newValue = limMnoz5;
        this.limMnoz5 = limMnoz5;
        this.firePropertyChange(LIM_MNOZ_5, oldValue, newValue); 
    }

    /**
     * Procento2 to Procento4 are numeric(6,2) not null, the same shape as ProcZakl.
     */
    @Column(name="Procento2", unique=false, nullable=false, columnDefinition="numeric (6,2) not null Default 0.0")
    public double getProcento2() {  return this.procento2; }
    public void setProcento2(double procento2) {  
        double oldValue = this.procento2;
        double newValue = procento2;
        this.procento2 = procento2;
        this.firePropertyChange(PROCENTO_2, oldValue, newValue); 
    }

    @Column(name="Procento3", unique=false, nullable=false, columnDefinition="numeric (6,2) not null Default 0.0")
    public double getProcento3() {  return this.procento3; }
    public void setProcento3(double procento3) {  
        double oldValue = this.procento3;
        double newValue = procento3;
        this.procento3 = procento3;
        this.firePropertyChange(PROCENTO_3, oldValue, newValue); 
    }

    @Column(name="Procento4", unique=false, nullable=false, columnDefinition="numeric (6,2) not null Default 0.0")
    public double getProcento4() {  return this.procento4; }
    public void setProcento4(double procento4) {  
        double oldValue = this.procento4;
        double newValue = procento4;
        this.procento4 = procento4;
        this.firePropertyChange(PROCENTO_4, oldValue, newValue); 
    }

    /**
     * Declared nullable with Default 0.0, unlike Procento2 to Procento4, while the Java field is
     * still a primitive that initDefaults sets to 0.0.
     */
    @Column(name="Procento5", unique=false, nullable=true, columnDefinition="numeric (6,2) Default 0.0")
    public double getProcento5() {  return this.procento5; }
    public void setProcento5(double procento5) {  
        double oldValue = this.procento5;
        double newValue = procento5;
        this.procento5 = procento5;
        this.firePropertyChange(PROCENTO_5, oldValue, newValue); 
    }

    /**
     * The boolean flags from here down are not null with Default false, mirroring initDefaults.
     */
    @Column(name="RucneVybrat", unique=false, nullable=false, columnDefinition="boolean not null Default false")
    public boolean isRucneVybrat() {  return this.rucneVybrat; }
    public void setRucneVybrat(boolean rucneVybrat) {  
        boolean oldValue = this.rucneVybrat;
        boolean newValue = rucneVybrat;
        this.rucneVybrat = rucneVybrat;
        this.firePropertyChange(RUCNE_VYBRAT, oldValue, newValue); 
    }

    /**
     * ZaokrJakK and ZaokrNaK are nullable varchar(50) codes with no default.
     */
    @Column(name="ZaokrJakK", unique=false, nullable=true, columnDefinition="varchar (50)")
    public String getZaokrJakK() {  return this.zaokrJakK; }
    public void setZaokrJakK(String zaokrJakK) {  
        String oldValue = this.zaokrJakK;
        String newValue = zaokrJakK;
        this.zaokrJakK = zaokrJakK;
        this.firePropertyChange(ZAOKR_JAK_K, oldValue, newValue); 
    }

    @Column(name="ZaokrNaK", unique=false, nullable=true, columnDefinition="varchar (50)")
    public String getZaokrNaK() {  return this.zaokrNaK; }
    public void setZaokrNaK(String zaokrNaK) {  
        String oldValue = this.zaokrNaK;
        String newValue = zaokrNaK;
        this.zaokrNaK = zaokrNaK;
        this.firePropertyChange(ZAOKR_NA_K, oldValue, newValue); 
    }

    @Column(name="VsechnySkupZboz", unique=false, nullable=false, columnDefinition="boolean not null Default false")
    public boolean isVsechnySkupZboz() {  return this.vsechnySkupZboz; }
    public void setVsechnySkupZboz(boolean vsechnySkupZboz) {  
        boolean oldValue = this.vsechnySkupZboz;
        boolean newValue = vsechnySkupZboz;
        this.vsechnySkupZboz = vsechnySkupZboz;
        this.firePropertyChange(VSECHNY_SKUP_ZBOZ, oldValue, newValue); 
    }

    @Column(name="VsechnyFirmy", unique=false, nullable=false, columnDefinition="boolean not null Default false")
    public boolean isVsechnyFirmy() {  return this.vsechnyFirmy; }
    public void setVsechnyFirmy(boolean vsechnyFirmy) {  
        boolean oldValue = this.vsechnyFirmy;
        boolean newValue = vsechnyFirmy;
        this.vsechnyFirmy = vsechnyFirmy;
        this.firePropertyChange(VSECHNY_FIRMY, oldValue, newValue); 
    }

    @Column(name="ZakazSlevaDokl", unique=false, nullable=false, columnDefinition="boolean not null Default false")
    public boolean isZakazSlevaDokl() {  return this.zakazSlevaDokl; }
    public void setZakazSlevaDokl(boolean zakazSlevaDokl) {  
        boolean oldValue = this.zakazSlevaDokl;
        boolean newValue = zakazSlevaDokl;
        this.zakazSlevaDokl = zakazSlevaDokl;
        this.firePropertyChange(ZAKAZ_SLEVA_DOKL, oldValue, newValue); 
    }

    /**
     * An optional many-to-one through IdStred, so null is allowed; with the PROXY and SELECT
     * settings the getter can return an uninitialised proxy that runs its own query on first use
     * and needs an open session at that moment.
     */
    @ManyToOne()
    @JoinColumn(name="IdStred")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stredisko getStredisko() {  return this.stredisko; }
    /**
     * Fires an event carrying both the old and the new reference, either of which may be a proxy.
     */
    public void setStredisko(Stredisko stredisko) {  
        Stredisko oldValue = this.stredisko;
        Stredisko newValue = stredisko;
        this.stredisko = stredisko;
        this.firePropertyChange(STREDISKO, oldValue, newValue); 
    }

    /**
     * extId
     * @return vraci extId
     */
    @Override
    @OneToMany(mappedBy="cenHlad",orphanRemoval=true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy(value="id")
    @Where(clause="idCenHlad is not null")
    public Set<UctoExtId> getExtIds() {
    	// The set is owned by UctoExtId through its cenHlad property, so adding an element here
    	// does not link it unless that side is also set. Cascade ALL with orphan removal deletes
    	// an element removed from this set at flush. The @Where clause skips rows whose idCenHlad
    	// is null, and elements load ordered by id. The access event fires before the live set is
    	// returned, so callers change the entity's own collection.
    	firePropertyAccess(EXT_IDS_SET, this.extIds);
        return this.extIds;
    }

    /**
     * Assigns without a property-change event; because of orphan removal Hibernate tracks the
     * collection instance it supplied, so on a managed entity change the returned set's contents
     * rather than swapping in a new set, or the flush can fail.
     */
    public void setExtIds(Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }

    @ManyToMany(targetEntity=cz.talretro.vo.cen.SkupZboz.class)
    @Cascade({CascadeType.DETACH,CascadeType.MERGE,CascadeType.PERSIST,CascadeType.SAVE_UPDATE})
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name="cchl_skz",joinColumns={@JoinColumn(name="IdCenHlad")},inverseJoinColumns={@JoinColumn(name="IdSkupZboz")})
    public Set<SkupZboz> getSkupinyZbozi() {
    	// This is the owning side of a many-to-many through table cchl_skz (IdCenHlad,
    	// IdSkupZboz); the cascades cover persist, merge, save-update and detach but not delete,
    	// so removing this entity or an element drops only join-table rows, never SkupZboz rows.
    	firePropertyAccess(SKUPINY_ZBOZI_SET, this.skupinyZbozi);
        return this.skupinyZbozi;
    }

    /**
     * Like the other link-set setters, replaces the reference without firing any event.
     */
    public void setSkupinyZbozi(Set<SkupZboz> skupinyZbozi) {
        this.skupinyZbozi = skupinyZbozi;
    }

    @ManyToMany(targetEntity=cz.talretro.vo.adr.Adresar.class)
    @Cascade({CascadeType.DETACH,CascadeType.MERGE,CascadeType.PERSIST,CascadeType.SAVE_UPDATE})
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name="cchl_adr",joinColumns={@JoinColumn(name="IdCenHlad")},inverseJoinColumns={@JoinColumn(name="IdFirmy")})
    public Set<Adresar> getFirmy() {
    	// Follows the same pattern as skupinyZbozi, linking Adresar rows through cchl_adr with the
    	// foreign column IdFirmy; for a new entity the set is empty, not null.
    	firePropertyAccess(FIRMY_SET, this.firmy);
        return this.firmy;
    }

    public void setFirmy(Set<Adresar> firmy) {
        this.firmy = firmy;
    }

    @ManyToMany(targetEntity=cz.talretro.vo.cen.SkupCen.class)
    @Cascade({CascadeType.DETACH,CascadeType.MERGE,CascadeType.PERSIST,CascadeType.SAVE_UPDATE})
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name="cskc_chl",joinColumns={@JoinColumn(name="IdCenHlad")},inverseJoinColumns={@JoinColumn(name="IdSkupCen")})
    public Set<SkupCen> getSkupinyCen() {
    	// Links SkupCen through cskc_chl keyed by IdCenHlad and IdSkupCen; because the set is
    	// lazy, a query fills it on first use, which needs an open session.
    	firePropertyAccess(SKUPINY_CEN_SET, this.skupinyCen);
        return this.skupinyCen;
    }

    public void setSkupinyCen(Set<SkupCen> skupinyCen) {
        this.skupinyCen = skupinyCen;
    }

    @ManyToMany(targetEntity=cz.talretro.vo.cen.Cenik.class)
    @Cascade({CascadeType.DETACH,CascadeType.MERGE,CascadeType.PERSIST,CascadeType.SAVE_UPDATE})
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name="cchl_cen",joinColumns={@JoinColumn(name="IdCenHlad")},inverseJoinColumns={@JoinColumn(name="IdCenik")})
    public Set<Cenik> getCeniky() {
    	// Links Cenik through cchl_cen; as with the other link sets, persist and merge cascade to
    	// new Cenik objects added here, but removal never does.
    	firePropertyAccess(CENIKY_SET, this.ceniky);
        return this.ceniky;
    }

    /**
     * Assigns the set as given, so passing null leaves getCeniky returning null.
     */
    public void setCeniky(Set<Cenik> ceniky) {
        this.ceniky = ceniky;
    }

}
