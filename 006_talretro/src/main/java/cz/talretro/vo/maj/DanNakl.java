/*
 * Maps one row of the `mDanNakl` table as a JPA entity, with ids drawn from the `seq_mDanNakl`
 * sequence. It holds two dates, two amounts, a flag, a note, a module code, a code and lazy
 * references. The references point to a leasing, two accounts, a cost centre and a contract, and
 * only the leasing and the cost centre are required. Every setter follows the same pattern: it
 * reads the old value, stores the new one, then calls `firePropertyChange` with the matching name
 * constant. `initDefaults` fills the primitive fields to match the column defaults. The caller
 * must set the required dates, codes and references before the row is saved.
 */
package cz.talretro.vo.maj;

import cz.talretro.vo.Strediskable;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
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

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Value object for table {@code mDanNakl}.
 */
@Entity
@Table(name = "mDanNakl")
@SequenceGenerator(name = "SEQ_MDANNAKL", sequenceName = "seq_mDanNakl", allocationSize = 1)
@BatchSize(size = 30)
public class DanNakl extends WSVersionedValueObject implements WSModulable, Strediskable {

    private static final Logger LOG = LoggerFactory.getLogger(DanNakl.class);

    /**
     * This cache parameter defines if VO of this class will be cached.
     */
    public static final boolean CACHEABLE = false;
    /**
     * Each constant names the property whose setter passes it to `firePropertyChange`, so a
     * listener can tell which field changed.
     */
    public static final String UCETNI = "ucetni";
    public static final String DAT_VYST = "datVyst";
    public static final String SUM_ZKL = "sumZkl";
    public static final String SUM_ZKL_MEN = "sumZklMen";
    public static final String POZNAM = "poznam";
    public static final String MODUL = "modul";
    public static final String KOD = "kod";
    public static final String DAT_UCTO = "datUcto";
    public static final String LEASING = "leasing";
    public static final String ZKL_MD_UCET = "zklMdUcet";
    public static final String ZKL_DAL_UCET = "zklDalUcet";
    public static final String STREDISKO = "stredisko";
    public static final String ZAKAZKA = "zakazka";

    /**
     * Primitive fields never hold null, while the `Calendar`, `String` and entity fields start as
     * null until they are set.
     */
    private boolean ucetni;
    private Calendar datVyst;
    private double sumZkl;
    private double sumZklMen;
    private String poznam;
    private String modul;
    private String kod;
    private Calendar datUcto;
    private Leasing leasing;
    private Ucet zklMdUcet;
    private Ucet zklDalUcet;
    private Stredisko stredisko;
    private Zakazka zakazka;

    /**
     * These defaults match the column defaults, false and 0.0. `datVyst`, `modul`, `kod`,
     * `leasing` and `stredisko` are not set here, even though their columns or joins are required.
     */
    @Override
	protected void initDefaults() {
		super.initDefaults();
		this.ucetni = false;
		this.sumZkl = 0.0;
		this.sumZklMen = 0.0;
	}

    /**
     * The override only carries the sequence mapping. The id value is kept by the superclass.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_MDANNAKL")
    @Column(name = "IdDanNakl")
    public int getId() {
    	return super.getId();
    }


    /**
     * Both the mapping and the database default the column to false, which agrees with
     * `initDefaults`.
     */
    @Column(name = "Ucetni", nullable = false,
        columnDefinition="boolean not null Default false"
    )
    public boolean isUcetni() {
        return ucetni;
    }

    public void setUcetni(boolean ucetni) {
    	// This is the pattern all setters use: the old value is read first, the new one is stored,
    	// and then the change is reported with both values.
    	boolean oldValue = this.ucetni;
    	boolean newValue = ucetni;
		this.ucetni = newValue;
		firePropertyChange(UCETNI, oldValue, newValue);
    }


    /**
     * The column is date-only and not null, so `datVyst` must be set before the row is saved.
     */
    @Column(name = "DatVyst", nullable = false,
        columnDefinition="date not null"
    )
    public Calendar getDatVyst() {
        return datVyst;
    }

    public void setDatVyst(Calendar datVyst) {
    	Calendar oldValue = this.datVyst;
    	Calendar newValue = datVyst;
		this.datVyst = newValue;
		firePropertyChange(DAT_VYST, oldValue, newValue);
    }


    /**
     * The database column is `numeric(15,2)`, so the double is stored with two decimal places and
     * at most 13 digits before the point.
     */
    @Column(name = "SumZkl", nullable = false,
        columnDefinition="numeric (15,2) not null Default 0.0"
    )
    public double getSumZkl() {
        return sumZkl;
    }

    public void setSumZkl(double sumZkl) {
    	// The primitive old and new values are passed to `firePropertyChange` as its arguments,
    	// like the reference values in the other setters.
    	double oldValue = this.sumZkl;
    	double newValue = sumZkl;
		this.sumZkl = newValue;
		firePropertyChange(SUM_ZKL, oldValue, newValue);
    }


    /**
     * `sumZklMen` has the same scale and default as `sumZkl` and is stored in its own column.
     */
    @Column(name = "SumZklMen", nullable = false,
        columnDefinition="numeric (15,2) not null Default 0.0"
    )
    public double getSumZklMen() {
        return sumZklMen;
    }

    public void setSumZklMen(double sumZklMen) {
    	double oldValue = this.sumZklMen;
    	double newValue = sumZklMen;
		this.sumZklMen = newValue;
		firePropertyChange(SUM_ZKL_MEN, oldValue, newValue);
    }


    /**
     * `poznam` is optional, unbounded text.
     */
    @Column(name = "Poznam", nullable = true,
        columnDefinition="text"
    )
    public String getPoznam() {
        return poznam;
    }

    public void setPoznam(String poznam) {
    	String oldValue = this.poznam;
    	String newValue = poznam;
		this.poznam = newValue;
		firePropertyChange(POZNAM, oldValue, newValue);
    }


    /**
     * The column holds at most three characters and may not be null, so a longer module code does
     * not fit in it.
     */
    @Column(name = "Modul", nullable = false,
        columnDefinition="varchar (3) not null"
    )
    public String getModul() {
        return modul;
    }

    public void setModul(String modul) {
    	String oldValue = this.modul;
    	String newValue = modul;
		this.modul = newValue;
		firePropertyChange(MODUL, oldValue, newValue);
    }


    /**
     * No column definition is given here, so the column type comes from the default mapping of
     * `String`. The column is still not null.
     */
    @Column(name = "Kod", nullable = false
    )
    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
    	String oldValue = this.kod;
    	String newValue = kod;
		this.kod = newValue;
		firePropertyChange(KOD, oldValue, newValue);
    }


    /**
     * `datUcto` may stay null, unlike `datVyst`.
     */
    @Column(name = "DatUcto", nullable = true,
        columnDefinition="date"
    )
    public Calendar getDatUcto() {
        return datUcto;
    }

    public void setDatUcto(Calendar datUcto) {
    	Calendar oldValue = this.datUcto;
    	Calendar newValue = datUcto;
		this.datUcto = newValue;
		firePropertyChange(DAT_UCTO, oldValue, newValue);
    }


    /**
     * `optional = false` makes the leasing required. The leasing loads as a lazy proxy by a
     * separate select.
     */
    @ManyToOne(
        optional = false
    )
    @JoinColumn(name = "IdLeasing")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Leasing getLeasing() {
        return leasing;
    }

    public void setLeasing(Leasing leasing) {
    	Leasing oldValue = this.leasing;
    	Leasing newValue = leasing;
		this.leasing = newValue;
		firePropertyChange(LEASING, oldValue, newValue);
    }


    /**
     * This account reference is optional and loads lazily.
     */
    @ManyToOne
    @JoinColumn(name = "IdZklMdUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Ucet getZklMdUcet() {
        return zklMdUcet;
    }

    public void setZklMdUcet(Ucet zklMdUcet) {
    	Ucet oldValue = this.zklMdUcet;
    	Ucet newValue = zklMdUcet;
		this.zklMdUcet = newValue;
		firePropertyChange(ZKL_MD_UCET, oldValue, newValue);
    }


    /**
     * Like `zklMdUcet`, this account reference is optional and has its own join column.
     */
    @ManyToOne
    @JoinColumn(name = "IdZklDalUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Ucet getZklDalUcet() {
        return zklDalUcet;
    }

    public void setZklDalUcet(Ucet zklDalUcet) {
    	Ucet oldValue = this.zklDalUcet;
    	Ucet newValue = zklDalUcet;
		this.zklDalUcet = newValue;
		firePropertyChange(ZKL_DAL_UCET, oldValue, newValue);
    }


    /**
     * The cost centre is required (`optional = false`), which matters for code that works through
     * the `Strediskable` interface.
     */
    @ManyToOne(
        optional = false
    )
    @JoinColumn(name = "IdStred")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stredisko getStredisko() {
        return stredisko;
    }

    public void setStredisko(Stredisko stredisko) {
    	Stredisko oldValue = this.stredisko;
    	Stredisko newValue = stredisko;
		this.stredisko = newValue;
		firePropertyChange(STREDISKO, oldValue, newValue);
    }


    /**
     * The contract reference may be null and loads lazily when it is set.
     */
    @ManyToOne
    @JoinColumn(name = "IdZakazky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Zakazka getZakazka() {
        return zakazka;
    }

    public void setZakazka(Zakazka zakazka) {
    	Zakazka oldValue = this.zakazka;
    	Zakazka newValue = zakazka;
		this.zakazka = newValue;
		firePropertyChange(ZAKAZKA, oldValue, newValue);
    }

}
