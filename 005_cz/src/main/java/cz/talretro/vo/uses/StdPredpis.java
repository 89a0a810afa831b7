/*
 * Persists one row of table uSesStdPred through property-style getters and setters. Each setter
 * stores the new value, then reports the property name, old value and new value through
 * firePropertyChange; reading extIds reports through firePropertyAccess instead. Two required,
 * lazily loaded references tie the row to a Radek and a StdUcet, and a cascaded, orphan-removing
 * set holds its UctoExtId children. The mapping annotations sit on getters, so Hibernate uses
 * property access and calls these same setters when it loads a row.
 */
package cz.talretro.vo.uses;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.ucto.StdUcet;
import cz.talretro.vo.w.UctoExtId;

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
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Identifiers come from seq_uSesStdPred; allocationSize 1 means each insert takes one value from
 * the sequence and no block of ids is reserved in memory.
 */
@Entity
@Table(name = "uSesStdPred")
@SequenceGenerator(name = "SEQ_USESSTDPRED", sequenceName = "seq_uSesStdPred", allocationSize = 1)
public class StdPredpis extends WSVersionedValueObject implements ExtIdsHaving {

    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(StdPredpis.class);

    /**
     * Cacheovani
     */
    public static final boolean CACHEABLE = false;

    /**
     * Property names passed to firePropertyChange; each equals the field it names, so listeners
     * can match on these constants instead of literals.
     */
    public static final String DRUH_UCTU_K = "druhUctuK";
    public static final String CIS_SLOUP = "cisSloup";
    public static final String ZPUSOB_VYP_K = "zpusobVypK";
    public static final String PREVRAT_ZNAM = "prevratZnam";
    public static final String JEN_KLADNE = "jenKladne";
    public static final String RADEK = "radek";
    public static final String CISLO_UCTU_SYN = "cisloUctuSyn";

    public static final String EXT_IDS_SET = "extIds";
    private String druhUctuK;
    /**
     * Cislo sloupce, do ktereho se predpis zapocita
     */
    private Integer cisSloup;
    /**
     * Nazev operace nebo vlastni predpis
     */
    private String zpusobVypK;
    /**
     * Zda je pri predpisu nebo obratu mit prevraceny znaminko
     */
    private boolean prevratZnam;
    /**
     * Zda sum_(X+1) k aktualnimu predpisu/obratu se ma brat jen v pripade $&gt;0.
     */
    private boolean jenKladne;
    private Radek radek;
    private StdUcet cisloUctuSyn;

    /**
     * Starts empty rather than null so an unsaved instance can take children at once; on load,
     * Hibernate puts its own collection here through setExtIds.
     */
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

    @Override
    protected void initDefaults() {
        super.initDefaults();

        // Matches the column default false, so an object built in code and a row inserted without
        // these columns agree.
        this.prevratZnam = false;
        this.jenKladne = false;
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_USESSTDPRED")
    @Column(name = "IdSesStdPred")
    public int getId() {
        return super.getId();
    }

    @Column(name = "DruhUctuK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getDruhUctuK() {
        return this.druhUctuK;
    }

    public void setDruhUctuK(String druhUctuK) {
        String newValue = druhUctuK;
        String oldValue = this.druhUctuK;
        this.druhUctuK = newValue;
        this.firePropertyChange(DRUH_UCTU_K, oldValue, newValue);
    }

    /**
     * The column is not null but the Integer field starts as null, so cisSloup must be set before
     * the entity is flushed or the insert fails.
     */
    @Column(name = "CisSloup", nullable = false, unique = false, columnDefinition = "integer not null")
    public Integer getCisSloup() {
        return this.cisSloup;
    }

    public void setCisSloup(Integer cisSloup) {
        Integer newValue = cisSloup;
        Integer oldValue = this.cisSloup;
        this.cisSloup = newValue;
        this.firePropertyChange(CIS_SLOUP, oldValue, newValue);
    }

    @Column(name = "ZpusobVypK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getZpusobVypK() {
        return this.zpusobVypK;
    }

    public void setZpusobVypK(String zpusobVypK) {
        String newValue = zpusobVypK;
        String oldValue = this.zpusobVypK;
        this.zpusobVypK = newValue;
        this.firePropertyChange(ZPUSOB_VYP_K, oldValue, newValue);
    }

    @Column(name = "PrevratZnam", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isPrevratZnam() {
        return this.prevratZnam;
    }

    public void setPrevratZnam(boolean prevratZnam) {
        boolean newValue = prevratZnam;
        boolean oldValue = this.prevratZnam;
        this.prevratZnam = newValue;
        this.firePropertyChange(PREVRAT_ZNAM, oldValue, newValue);
    }

    @Column(name = "JenKladne", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isJenKladne() {
        return this.jenKladne;
    }

    public void setJenKladne(boolean jenKladne) {
        boolean newValue = jenKladne;
        boolean oldValue = this.jenKladne;
        this.jenKladne = newValue;
        this.firePropertyChange(JEN_KLADNE, oldValue, newValue);
    }

    /**
     * optional = false makes a null radek invalid at flush; the Radek is loaded as a proxy by a
     * separate select when a non-id property is first touched, which needs an open session.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdSesRadky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Radek getRadek() {
        return this.radek;
    }

    public void setRadek(Radek radek) {
        Radek newValue = radek;
        Radek oldValue = this.radek;
        this.radek = newValue;
        this.firePropertyChange(RADEK, oldValue, newValue);
    }

    @ManyToOne(optional = false)
    @JoinColumn(name = "IdStdUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public StdUcet getCisloUctuSyn() {
        return this.cisloUctuSyn;
    }

    public void setCisloUctuSyn(StdUcet cisloUctuSyn) {
        StdUcet newValue = cisloUctuSyn;
        StdUcet oldValue = this.cisloUctuSyn;
        this.cisloUctuSyn = newValue;
        this.firePropertyChange(CISLO_UCTU_SYN, oldValue, newValue);
    }

    /**
     * UctoExtId owns the foreign key through its stdPredpis property, so adding a child to this
     * set alone does not fill the column. Cascade ALL carries saves and deletes to children,
     * orphanRemoval deletes a child dropped from the set, and the lazy load returns only rows with
     * idsesstdpred set, in id order.
     */
    @Override
    @OneToMany(mappedBy = "stdPredpis", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idsesstdpred is not null")
    public Set<UctoExtId> getExtIds() {
        firePropertyAccess(EXT_IDS_SET, this.extIds);
        return this.extIds;
    }

    public void setExtIds(Set<UctoExtId> extIds) {
        // Swaps the reference with no event. On a managed entity, change the returned set instead,
        // because Hibernate rejects an orphan-removing collection that is no longer referenced
        // when it flushes.
        this.extIds = extIds;
    }
}
