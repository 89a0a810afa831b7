/*
 * Maps one row of table dPolSkladF to a Jakarta Persistence entity whose key comes from sequence
 * seq_dPolSkladF. The persistence annotations sit on the getters, so Hibernate reads and writes
 * state through the getter and setter pairs rather than through the fields. Every setter first
 * stores the new value and then calls the inherited firePropertyChange with the matching name
 * constant and the old and new values. Five references (Cenik, Bsp, SkladKarta, VyrobniCislo,
 * Zakazka) are many-to-one links, each loaded by its own SELECT.
 */
package cz.talretro.vo.skl;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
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

import java.util.Calendar;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entita tabulky dPolSkladF
 */
@Entity
@Table(name = "dPolSkladF")
@SequenceGenerator(name = "SEQ_DPOLSKLADF", sequenceName = "seq_dPolSkladF", allocationSize = 1)
public class DPolSkladF extends WSValueObject {

    private static final Logger LOG = LoggerFactory.getLogger(DPolSkladF.class);

    public static final boolean CACHEABLE = false;

    ///////////////////////////
    // Nazvy poli ve tride //
    //////////////////////////
    public static final String POCET = "pocet";
    /**
     * Each constant equals the bean property name of its getter and setter pair and is the name
     * passed to firePropertyChange, so renaming a property without its constant makes events carry
     * a name that no longer matches any property.
     */
    public static final String CENA_MJ = "cenaMj";
    public static final String DAT_VYST = "datVyst";
    public static final String EXPIRACE = "expirace";
    public static final String DAT_TRVAN = "datTrvan";
    public static final String DAT_VYROBY = "datVyroby";
    public static final String SARZE = "sarze";
    public static final String EVID_VYR_CIS = "evidVyrCis";
    public static final String EVID_SARZE = "evidSarze";
    public static final String EVIDEXPIR = "evidexpir";
    public static final String CENIK = "cenik";
    public static final String SKLAD = "sklad";
    public static final String SKLAD_KARTA = "skladKarta";
    public static final String VYROBNI_CISLO = "vyrobniCislo";
    public static final String ZAKAZKA = "zakazka";

    /////////////
    // Promenne //
    /////////////
    private double pocet;
    private double cenaMj;
    /**
     * Calendar fields keep the reference given to their setters, so changing that Calendar object
     * afterwards alters this entity without a change event.
     */
    private Calendar datVyst;
    private Calendar expirace;
    private Calendar datTrvan;
    private Calendar datVyroby;
    private String sarze;
    private boolean evidVyrCis;
    private boolean evidSarze;
    private boolean evidexpir;
    /**
     * A null link here means the matching join column is NULL in the row.
     */
    private Cenik cenik;
    private Bsp sklad;
    private SkladKarta skladKarta;
    private VyrobniCislo vyrobniCislo;
    private Zakazka zakazka;

    @Override
    protected void initDefaults() {
        // The superclass defaults run first; then the numeric fields go to 0.0 and the three evid
        // flags to false, the same values the Default clauses give in the DDL.
        super.initDefaults();
        pocet = 0.0;
        cenaMj = 0.0;
        evidVyrCis = false;
        evidSarze = false;
        evidexpir = false;
    }

    /**
     * Re-declares the inherited id getter only to attach the key mapping to column IdPolSklad;
     * allocationSize 1 makes each insert take one value from seq_dPolSkladF, with no block of ids
     * reserved ahead.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DPOLSKLADF")
    @Column(name = "IdPolSklad")
    public int getId() {
        return super.getId();
    }

    /**
     * The column keeps six decimal places, so digits beyond the sixth are not kept, e.g. 1.2345678
     * cannot be stored as given. columnDefinition only shapes generated DDL; inserts through this
     * entity always send the field value, so Default 0.0 affects only rows written by other means.
     */
    @Column(name = "Pocet", nullable = true, unique = false, columnDefinition = "numeric (19,6) Default 0.0")
    public double getPocet() {
        return pocet;
    }

    /**
     * With property access Hibernate also calls this setter when it loads a row, so the change
     * event fires during loading too, with the field's previous value as oldValue.
     */
    public void setPocet(double pocet) {
        double newValue = pocet;
        double oldValue = this.pocet;
        this.pocet = newValue;
        // The field is assigned before the event, so any code run from it already sees the new
        // value through getPocet.
        firePropertyChange(POCET, oldValue, newValue);
    }

    /**
     * Same six-decimal scale and default rules as Pocet.
     */
    @Column(name = "CenaMj", nullable = true, unique = false, columnDefinition = "numeric (19,6) Default 0.0")
    public double getCenaMj() {
        return cenaMj;
    }

    public void setCenaMj(double cenaMj) {
        double newValue = cenaMj;
        double oldValue = this.cenaMj;
        this.cenaMj = newValue;
        firePropertyChange(CENA_MJ, oldValue, newValue);
    }

    /**
     * A date column holds no time of day, so the hour and minute parts of the Calendar are not
     * kept by the column.
     */
    @Column(name = "DatVyst", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatVyst() {
        return datVyst;
    }

    public void setDatVyst(Calendar datVyst) {
        Calendar newValue = datVyst;
        Calendar oldValue = this.datVyst;
        this.datVyst = newValue;
        firePropertyChange(DAT_VYST, oldValue, newValue);
    }

    @Column(name = "Expirace", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getExpirace() {
        return expirace;
    }

    public void setExpirace(Calendar expirace) {
        Calendar newValue = expirace;
        Calendar oldValue = this.expirace;
        this.expirace = newValue;
        firePropertyChange(EXPIRACE, oldValue, newValue);
    }

    @Column(name = "DatTrvan", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatTrvan() {
        return datTrvan;
    }

    public void setDatTrvan(Calendar datTrvan) {
        Calendar newValue = datTrvan;
        Calendar oldValue = this.datTrvan;
        this.datTrvan = newValue;
        firePropertyChange(DAT_TRVAN, oldValue, newValue);
    }

    @Column(name = "DatVyroby", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatVyroby() {
        return datVyroby;
    }

    public void setDatVyroby(Calendar datVyroby) {
        Calendar newValue = datVyroby;
        Calendar oldValue = this.datVyroby;
        this.datVyroby = newValue;
        firePropertyChange(DAT_VYROBY, oldValue, newValue);
    }

    /**
     * The column takes at most 255 characters; null leaves it empty.
     */
    @Column(name = "Sarze", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getSarze() {
        return sarze;
    }

    public void setSarze(String sarze) {
        String newValue = sarze;
        String oldValue = this.sarze;
        this.sarze = newValue;
        firePropertyChange(SARZE, oldValue, newValue);
    }

    /**
     * The three evid flags are separate columns; nothing in this class ties them to sarze,
     * expirace or vyrobniCislo being set.
     */
    @Column(name = "EvidVyrCis", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isEvidVyrCis() {
        return evidVyrCis;
    }

    public void setEvidVyrCis(boolean evidVyrCis) {
        boolean newValue = evidVyrCis;
        boolean oldValue = this.evidVyrCis;
        this.evidVyrCis = newValue;
        firePropertyChange(EVID_VYR_CIS, oldValue, newValue);
    }

    @Column(name = "EvidSarze", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isEvidSarze() {
        return evidSarze;
    }

    public void setEvidSarze(boolean evidSarze) {
        boolean newValue = evidSarze;
        boolean oldValue = this.evidSarze;
        this.evidSarze = newValue;
        firePropertyChange(EVID_SARZE, oldValue, newValue);
    }

    @Column(name = "Evidexpir", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isEvidexpir() {
        return evidexpir;
    }

    public void setEvidexpir(boolean evidexpir) {
        boolean newValue = evidexpir;
        boolean oldValue = this.evidexpir;
        this.evidexpir = newValue;
        firePropertyChange(EVIDEXPIR, oldValue, newValue);
    }

    /**
     * Many-to-one link through IdCenik; FetchMode.SELECT reads the referenced row with its own
     * query instead of a join, so reading many rows can cost one more query per distinct
     * referenced row.
     */
    @ManyToOne
    @JoinColumn(name = "IdCenik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() {
        return cenik;
    }

    /**
     * Passing null writes NULL into IdCenik on flush; the event carries the entity references, not
     * their ids.
     */
    public void setCenik(Cenik cenik) {
        Cenik newValue = cenik;
        Cenik oldValue = this.cenik;
        this.cenik = newValue;
        firePropertyChange(CENIK, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdSkladu")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Bsp getSklad() {
        return sklad;
    }

    public void setSklad(Bsp sklad) {
        Bsp newValue = sklad;
        Bsp oldValue = this.sklad;
        this.sklad = newValue;
        firePropertyChange(SKLAD, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdKarty")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SkladKarta getSkladKarta() {
        return skladKarta;
    }

    public void setSkladKarta(SkladKarta skladKarta) {
        SkladKarta newValue = skladKarta;
        SkladKarta oldValue = this.skladKarta;
        this.skladKarta = newValue;
        firePropertyChange(SKLAD_KARTA, oldValue, newValue);
    }

    /**
     * The row can point at only one VyrobniCislo, through IdVyrobniCislo.
     */
    @ManyToOne
    @JoinColumn(name = "IdVyrobniCislo")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public VyrobniCislo getVyrobniCislo() {
        return vyrobniCislo;
    }

    public void setVyrobniCislo(VyrobniCislo vyrobniCislo) {
        VyrobniCislo newValue = vyrobniCislo;
        VyrobniCislo oldValue = this.vyrobniCislo;
        this.vyrobniCislo = newValue;
        firePropertyChange(VYROBNI_CISLO, oldValue, newValue);
    }

    /**
     * IdZakazky is loaded the same way as the other links, with its own SELECT.
     */
    @ManyToOne
    @JoinColumn(name = "IdZakazky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Zakazka getZakazka() {
        return zakazka;
    }

    public void setZakazka(Zakazka zakazka) {
        Zakazka newValue = zakazka;
        Zakazka oldValue = this.zakazka;
        this.zakazka = newValue;
        firePropertyChange(ZAKAZKA, oldValue, newValue);
    }
}
