/*
 * Maps Parametr, a WSVersionedValueObject, to table wParam. It holds a paramK key, a text hodnota,
 * an optional kodReportu, an enabled flag and eight optional many-to-one links: uzivatel, role,
 * stredisko, bsp, typDokl, firma, skupFir and zakazka. Unlike the other entities in this package
 * listing, it is second-level cached and batch-loaded. Every setter captures the old value,
 * assigns the new one and then calls firePropertyChange with the matching constant.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Zakazka;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wParam")
@SequenceGenerator(name = "SEQ_WPARAM", sequenceName = "seq_wParam", allocationSize = 1)
@org.hibernate.annotations.BatchSize(size = 30)
@org.hibernate.annotations.Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Parametr extends WSVersionedValueObject {

    private static final Logger LOG = LoggerFactory.getLogger(Parametr.class);

    /**
     * True here, matching the Cache annotation on the class.
     */
    public static final boolean CACHEABLE = true;

    public static final String PARAM_K = "paramK";

    public static final String HODNOTA = "hodnota";

    public static final String KOD_REPORTU = "kodReportu";

    public static final String ENABLED = "enabled";

    public static final String UZIVATEL = "uzivatel";

    public static final String ROLE = "role";

    public static final String STREDISKO = "stredisko";

    public static final String BSP = "bsp";

    public static final String TYP_DOKL = "typDokl";

    public static final String FIRMA = "firma";

    public static final String SKUP_FIR = "skupFir";

    public static final String ZAKAZKA = "zakazka";

    private String paramK;

    private String hodnota;

    private String kodReportu;

    private boolean enabled;

    private Uzivatel uzivatel;

    private Role role;

    private Stredisko stredisko;

    private Bsp bsp;

    private TypDokl typDokl;

    private Adresar firma;

    private SkupFir skupFir;

    private Zakazka zakazka;

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // A Java boolean field starts as false, so without this line new objects would begin
        // disabled while the column default is true.
        enabled = true;
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WPARAM")
    @Column(name = "IdParam")
    public int getId() {
        return super.getId();
    }

    /**
     * ParamK is nullable and not unique, so the table may hold several rows with the same key, or
     * rows with no key at all.
     */
    @Column(name = "ParamK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getParamK() {
        return paramK;
    }

    public void setParamK(String paramK) {
        String oldValue = this.paramK;
        String newValue = paramK;
        this.paramK = paramK;
        firePropertyChange(PARAM_K, oldValue, newValue);
    }

    /**
     * The text column has no length limit, unlike the varchar(50) used for paramK.
     */
    @Column(name = "Hodnota", nullable = true, unique = false, columnDefinition = "text")
    public String getHodnota() {
        return hodnota;
    }

    public void setHodnota(String hodnota) {
        String oldValue = this.hodnota;
        String newValue = hodnota;
        this.hodnota = hodnota;
        firePropertyChange(HODNOTA, oldValue, newValue);
    }

    @Column(name = "KodReportu", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getKodReportu() {
        return kodReportu;
    }

    public void setKodReportu(String kodReportu) {
        String oldValue = this.kodReportu;
        String newValue = kodReportu;
        this.kodReportu = kodReportu;
        firePropertyChange(KOD_REPORTU, oldValue, newValue);
    }

    /**
     * The primitive type matches the not null column, so this getter never returns null.
     */
    @Column(name = "Enabled", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        boolean oldValue = this.enabled;
        boolean newValue = enabled;
        this.enabled = enabled;
        firePropertyChange(ENABLED, oldValue, newValue);
    }

    /**
     * Like every association below, this link is optional, so IdUzivatel may be null. The target
     * is loaded by a separate select only when the proxy is first used, and that needs an open
     * session at that moment.
     */
    @ManyToOne()
    @JoinColumn(name = "IdUzivatel" )
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getUzivatel() {
        return uzivatel;
    }

    /**
     * The field already holds the new reference when firePropertyChange runs.
     */
    public void setUzivatel(Uzivatel uzivatel) {
        Uzivatel oldValue = this.uzivatel;
        Uzivatel newValue = uzivatel;
        this.uzivatel = uzivatel;
        firePropertyChange(UZIVATEL, oldValue, newValue);
    }

    @ManyToOne()
    @JoinColumn(name = "IdRole" )
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        Role oldValue = this.role;
        Role newValue = role;
        this.role = role;
        firePropertyChange(ROLE, oldValue, newValue);
    }

    @ManyToOne()
    @JoinColumn(name = "IdStred" )
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stredisko getStredisko() {
        return stredisko;
    }

    public void setStredisko(Stredisko stredisko) {
        Stredisko oldValue = this.stredisko;
        Stredisko newValue = stredisko;
        this.stredisko = stredisko;
        firePropertyChange(STREDISKO, oldValue, newValue);
    }

    @ManyToOne()
    @JoinColumn(name = "IdBsp" )
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Bsp getBsp() {
        return bsp;
    }

    public void setBsp(Bsp bsp) {
        Bsp oldValue = this.bsp;
        Bsp newValue = bsp;
        this.bsp = bsp;
        firePropertyChange(BSP, oldValue, newValue);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTypDokl" )
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTypDokl() {
        return typDokl;
    }

    public void setTypDokl(TypDokl typDokl) {
        TypDokl oldValue = this.typDokl;
        TypDokl newValue = typDokl;
        this.typDokl = typDokl;
        firePropertyChange(TYP_DOKL, oldValue, newValue);
    }

    /**
     * The Adresar reference is exposed as firma and stored in column IdFirmy, so the property
     * name, the type and the column name all differ.
     */
    @ManyToOne()
    @JoinColumn(name = "IdFirmy" )
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getFirma() {
        return firma;
    }

    public void setFirma(Adresar firma) {
        Adresar oldValue = this.firma;
        Adresar newValue = firma;
        this.firma = firma;
        firePropertyChange(FIRMA, oldValue, newValue);
    }

    @ManyToOne()
    @JoinColumn(name = "IdSkupFir" )
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SkupFir getSkupFir() {
        return skupFir;
    }

    public void setSkupFir(SkupFir skupFir) {
        SkupFir oldValue = this.skupFir;
        SkupFir newValue = skupFir;
        this.skupFir = skupFir;
        firePropertyChange(SKUP_FIR, oldValue, newValue);
    }

    @ManyToOne()
    @JoinColumn(name = "IdZakazky" )
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Zakazka getZakazka() {
        return zakazka;
    }

    public void setZakazka(Zakazka zakazka) {
        Zakazka oldValue = this.zakazka;
        Zakazka newValue = zakazka;
        this.zakazka = zakazka;
        firePropertyChange(ZAKAZKA, oldValue, newValue);
    }
}
