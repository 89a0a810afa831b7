/*
 * Persists one row of table uSesUzivPred, linking a Radek to a Ucet with a column number, a text
 * value and two flags, plus a cascaded set of UctoExtId children. Setters store the value, then
 * report name, old and new value through firePropertyChange, and reading extIds reports through
 * firePropertyAccess. Mappings sit on getters, so Hibernate uses property access and calls these
 * setters on load as well.
 */
package cz.talretro.vo.uses;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.ucto.Ucet;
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
 * allocationSize 1 makes each insert take exactly one value from seq_uSesUzivPred.
 */
@Entity
@Table(name = "uSesUzivPred")
@SequenceGenerator(name = "SEQ_USESUZIVPRED", sequenceName = "seq_uSesUzivPred", allocationSize = 1)
public class UzivPredpis extends WSVersionedValueObject implements ExtIdsHaving {

    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(UzivPredpis.class);

    /**
     * Cacheovani
     */
    public static final boolean CACHEABLE = false;

    /**
     * Property names for firePropertyChange; each matches the field it names, so listeners can
     * compare against these constants.
     */
    public static final String CIS_SLOUP = "cisSloup";
    public static final String ZPUSOB_VYP_K = "zpusobVypK";
    public static final String PREVRAT_ZNAM = "prevratZnam";
    public static final String JEN_KLADNE = "jenKladne";
    public static final String RADEK = "radek";
    public static final String CISLO_UCTU_ANA = "cisloUctuAna";

    public static final String EXT_IDS_SET = "extIds";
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

    /**
     * Unlike StdPredpis, this points to a Ucet through column IdUcet, and there is no druhUctuK
     * property.
     */
    private Ucet cisloUctuAna;

    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

    @Override
    protected void initDefaults() {
        super.initDefaults();

        // Matches the column default false for both flags, so objects built in code and rows
        // inserted without these columns agree.
        this.prevratZnam = false;
        this.jenKladne = false;
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_USESUZIVPRED")
    @Column(name = "IdSesUzivPred")
    public int getId() {
        return super.getId();
    }

    /**
     * The column is not null while the Integer field starts as null, so cisSloup must be set
     * before flush or the insert fails.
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
     * Required at flush because optional is false; the Radek is a lazy proxy loaded by a separate
     * select on first use, which needs an open session.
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

    /**
     * Same required, lazy proxy mapping as radek, through IdUcet.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Ucet getCisloUctuAna() {
        return this.cisloUctuAna;
    }

    public void setCisloUctuAna(Ucet cisloUctuAna) {
        Ucet newValue = cisloUctuAna;
        Ucet oldValue = this.cisloUctuAna;
        this.cisloUctuAna = newValue;
        this.firePropertyChange(CISLO_UCTU_ANA, oldValue, newValue);
    }

    /**
     * UctoExtId owns the foreign key through its uzivPredpis property, so only setting that
     * property links a child. Cascade ALL carries saves and deletes, orphanRemoval deletes
     * children dropped from the set, and the load returns only rows with idSesUzivPred set, in id
     * order.
     */
    @Override
    @OneToMany(mappedBy = "uzivPredpis", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idSesUzivPred is not null")
    public Set<UctoExtId> getExtIds() {
        firePropertyAccess(EXT_IDS_SET, this.extIds);
        return this.extIds;
    }

    /**
     * Replaces the reference with no event; on a managed entity, modify the returned set, since
     * Hibernate rejects a dereferenced orphan-removing collection at flush.
     */
    public void setExtIds(Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }
}
