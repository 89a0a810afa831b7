/*
 * Maps one row of table uRadekPriznaniOss: a period given as year, month, quarter and date, EUR
 * tax and base amounts, a computed tax amount, a rate, two code strings, a correction flag, and
 * three required many-to-one links to Uzivatel, Stat and Mena. Each setter passes a property-name
 * constant, the old value and the new value to the inherited firePropertyChange. The mapping
 * annotations sit on the getters, so JPA reads and writes the state through these accessors, and
 * the setters run when rows are loaded. Ids come from seq_uRadekPriznaniOss, one sequence value
 * per insert.
 */
package cz.talretro.vo.ucto;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.Uzivatelable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.w.Uzivatel;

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

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Radek priznani OSS.
 */
@Entity
@Table(name = "uRadekPriznaniOss")
@SequenceGenerator(name = "SEQ_URADEKPRIZNANIOSS", sequenceName = "seq_uRadekPriznaniOss", allocationSize = 1)
@BatchSize(size = 30)
public class RadekPriznaniOss extends WSVersionedValueObject implements Uzivatelable {
    private static final Logger LOG = LoggerFactory.getLogger(RadekPriznaniOss.class);
    public static final boolean CACHEABLE = false;
    /**
     * Each constant equals the name of the field its setter reports, and is passed as the first
     * argument of firePropertyChange.
     */
    public static final String ROK = "rok";
    public static final String MESIC = "mesic";
    public static final String CTVRTLETI = "ctvrtleti";
    public static final String DATUM = "datum";
    public static final String SUM_DPH_EUR = "sumDphEur";
    public static final String SUM_ZKL_EUR = "sumZklEur";
    public static final String SUM_DPH_VYPOCTENO = "sumDphVypocteno";
    public static final String KURZ = "kurz";
    public static final String KOD_PLNENI_K = "kodPlneniK";
    public static final String TYP_SZB_DPH_K = "typSzbDphK";
    
    public static final String OPRAVNY = "opravny";
    
    public static final String UZIVATEL = "uzivatel";
    public static final String STAT_SPOTREBY = "statSpotreby";
    public static final String MENA = "mena";

    /**
     * Rok, za ktery je plneni zadano.
     */
    private int rok;
    
    /**
     * Mesic, za ktery je plneni zadano.
     */
    private int mesic;
    
    /**
     * Ctvrtleti, za ktere je plneni zadano.
     */
    private int ctvrtleti;
    
    /**
     * Datum plneni.
     */
    private Calendar datum;
    
    /**
     * Castka dane v EUR.
     */
    private double sumDphEur;
    
    /**
     * Zaklad dane v EUR.
     */
    private double sumZklEur;
    
    /**
     * Castka dane vypoctena.
     */
    private double sumDphVypocteno;
    
    /**
     * Kurz.
     */
    private double kurz;
    
    /**
     * Kod plneni, ktere je v tomto radku podani reportovano.
     */
    private String kodPlneniK;
    
    /**
     * Stored as up to 50 characters in TypSzbDphK and may be null, like kodPlneniK.
     */
    private String typSzbDphK;
    
    /**
     * Priznak opravneho reportu.
     */
    private boolean opravny;
    
    /**
     * Uzivatel.
     */
    private Uzivatel uzivatel;
    
    /**
     * Stat spotreby pro plneni.
     */
    private Stat statSpotreby;
    
    /**
     * Required link, mapped through IdMeny in the same way as the user and state links.
     */
    private Mena mena;

    @Override
    protected void initDefaults() {
        // Superclass defaults run first; only the numeric fields and the flag are reset here, so
        // the code strings, date and links are left as they are.
        super.initDefaults();
        
        rok = 0;
        mesic = 0;
        ctvrtleti = 0;
        sumDphEur = 0;
        sumZklEur = 0;
        sumDphVypocteno = 0;
        kurz = 0;
        
        opravny = false;
    }
    
    @Override
    public String toString() {
        // With kodPlneniK set, the result is its title from the dials bundle, a space, the zeDne
        // label, a space, the short-formatted date and, when a user is linked, the user's text in
        // parentheses; a null kodPlneniK drops only the first part and its space.
        String result = kodPlneniK != null ? WSConfig.getTitle(
                WSBundleConstants.GID_DIALS, kodPlneniK, true) + " " : "";
        result += WSConfig.getTitle(WSBundleConstants.GID_LABELS, "zeDne", true) + " ";
        result += WSFormatUtil.formatToShortDate(datum);
        
        // Reads the user through the getter, not the field; with no user nothing is appended.
        result += getUzivatel() != null ? " (" + getUzivatel().toString() + ")" : "";
        
        return result;
    }

    /**
     * Overridden only so the inherited id can carry its mapping: with allocationSize 1 every
     * insert takes its own value from seq_uRadekPriznaniOss, and the id is stored in
     * IdRadekPriznaniOss.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_URADEKPRIZNANIOSS")
    @Column(name = "IdRadekPriznaniOss")
    @Override
    public int getId() {
        return super.getId();
    } 
    
    /**
     * The column is non-null with default 0, the same value initDefaults sets.
     */
    @Column(name = "Rok", nullable = false, columnDefinition = "integer not null Default 0")
    public int getRok() {
        return rok;
    }

    public void setRok(int rok) {
        // Java evaluates arguments left to right, so this.rok is read as the old value before the
        // assignment stores the new one; every setter here uses this idiom.
        firePropertyChange(ROK, this.rok, this.rok = rok);
    }
    
    /**
     * Unlike Rok, the Mesic and Ctvrtleti columns are not declared non-null, though the Java
     * fields are primitive ints that start at 0.
     */
    @Column(name = "Mesic", columnDefinition = "integer Default 0")
    public int getMesic() {
        return mesic;
    }

    public void setMesic(int mesic) {
        firePropertyChange(MESIC, this.mesic, this.mesic = mesic);
    }    
    
    @Column(name = "Ctvrtleti", columnDefinition = "integer Default 0")
    public int getCtvrtleti() {
        return ctvrtleti;
    }

    public void setCtvrtleti(int ctvrtleti) {
        firePropertyChange(CTVRTLETI, this.ctvrtleti, this.ctvrtleti = ctvrtleti);
    }

    /**
     * Mapped to an SQL date column; a null Calendar is accepted by the setter.
     */
    @Column(name = "Datum", columnDefinition = "date")
    public Calendar getDatum() {
        return datum;
    }

    public void setDatum(Calendar datum) {
        firePropertyChange(DATUM, this.datum, this.datum = datum);
    }

    /**
     * The three amounts and the rate share numeric(19,6), at most 19 digits with 6 after the
     * point, so a double such as 0.1234567 keeps only six decimal places in the database.
     */
    @Column(name = "SumDphEur", nullable = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getSumDphEur() {
        return sumDphEur;
    }

    public void setSumDphEur(double sumDphEur) {
        firePropertyChange(SUM_DPH_EUR, this.sumDphEur, this.sumDphEur = sumDphEur);
    }    
    
    @Column(name = "SumZklEur", nullable = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getSumZklEur() {
        return sumZklEur;
    }

    public void setSumZklEur(double sumZklEur) {
        firePropertyChange(SUM_ZKL_EUR, this.sumZklEur, this.sumZklEur = sumZklEur);
    }
    
    @Column(name = "SumDphVypocteno", nullable = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getSumDphVypocteno() {
        return sumDphVypocteno;
    }

    public void setSumDphVypocteno(double sumDphVypocteno) {
        firePropertyChange(SUM_DPH_VYPOCTENO, this.sumDphVypocteno, this.sumDphVypocteno = sumDphVypocteno);
    }
    
    @Column(name = "Kurz", nullable = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getKurz() {
        return kurz;
    }

    public void setKurz(double kurz) {
        firePropertyChange(KURZ, this.kurz, this.kurz = kurz);
    }

    /**
     * toString looks this code up in the dials bundle only when it is not null.
     */
    @Column(name = "KodPlneniK", columnDefinition = "varchar (50)")
    public String getKodPlneniK() {
        return kodPlneniK;
    }

    public void setKodPlneniK(String kodPlneniK) {
        firePropertyChange(KOD_PLNENI_K, this.kodPlneniK, this.kodPlneniK = kodPlneniK);
    }
    
    @Column(name = "TypSzbDphK", columnDefinition = "varchar (50)")
    public String getTypSzbDphK() {
        return typSzbDphK;
    }

    public void setTypSzbDphK(String typSzbDphK) {
        firePropertyChange(TYP_SZB_DPH_K, this.typSzbDphK, this.typSzbDphK = typSzbDphK);
    }    

    /**
     * Non-null column with default false, matching initDefaults.
     */
    @Column(name = "Opravny", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isOpravny() {
        return opravny;
    }

    public void setOpravny(boolean opravny) {
        firePropertyChange(OPRAVNY, this.opravny, this.opravny = opravny);
    }

    /**
     * optional = false makes the link mandatory; the user is loaded lazily as a proxy with a
     * separate select, and toString reaches it through this getter.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdUzivatel")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getUzivatel() {
        return uzivatel;
    }

    public void setUzivatel(Uzivatel uzivatel) {
        firePropertyChange(UZIVATEL, this.uzivatel, this.uzivatel = uzivatel);
    }

    /**
     * Required link through IdStatSpotreby, fetched lazily by separate select like the user.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdStatSpotreby")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStatSpotreby() {
        return statSpotreby;
    }

    public void setStatSpotreby(Stat statSpotreby) {
        firePropertyChange(STAT_SPOTREBY, this.statSpotreby, this.statSpotreby = statSpotreby);
    }    
    
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdMeny")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Mena getMena() {
        return mena;
    }
    
    public void setMena(Mena mena) {
        firePropertyChange(MENA, this.mena, this.mena = mena);
    }
}
