/*
 * Maps table pPraceStred. Each record ties a required OsobaHlav and PracPomHlav to an optional
 * Stredisko, Zakazka and Cinnost for a year and month, with a date range, hours, a percentage, a
 * note and a set of MzdyExtId children. Ids come from sequence seq_pPraceStred. Every setter
 * except setExtIds stores the new value and then calls firePropertyChange, inherited from
 * WSVersionedValueObject, with the old and new values. getExtIds reports reads through
 * firePropertyAccess, so listeners on the base class see both changes and collection access.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.PracPomable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.MzdyExtId;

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

@Entity
@Table(name = "pPraceStred")
@SequenceGenerator(name = "SEQ_PPRACESTRED", sequenceName = "seq_pPraceStred", allocationSize = 1)
public class PraceStred extends WSVersionedValueObject implements Osobable, PracPomable, ExtIdsHaving {

    private static final Logger LOG = LoggerFactory.getLogger(PraceStred.class);
	
	public static final boolean CACHEABLE = false;        
    
	public static final String ROK = "rok";
	public static final String MESIC = "mesic";
	public static final String DATUM_OD = "datumOd";
	public static final String DATUM_DO = "datumDo";
	public static final String HODIN = "hodin";
	public static final String POZNAM = "poznam";
	public static final String PROCENTO = "procento";
	
	public static final String OSOBA = "osoba";
	public static final String PRAC_POM = "pracPom";
	public static final String STREDISKO = "stredisko";
	public static final String ZAKAZKA = "zakazka";
	public static final String CINNOST = "cinnost";
	
	public static final String EXT_IDS_SET = "extIds";
	
	private Integer rok;
	private int mesic;
	private Calendar datumOd;
	private Calendar datumDo;
	private Double hodin;
	private String poznam;
	private double procento;

	private OsobaHlav osoba;
	private PracPomHlav pracPom;
	private Stredisko stredisko;
	private Zakazka zakazka;
	private Cinnost cinnost;

	private Set<MzdyExtId> extIds = new LinkedHashSet<MzdyExtId>();
	
	/**
	 * The base defaults run first, then mesic and procento are set to zero. This agrees with the
	 * column defaults of 0 declared on their getters.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		mesic = 0;
		procento = 0;
	}
	
	/**
	 * This override only attaches the id mapping and sequence. The value itself is held and
	 * returned by the base class.
	 */
	@Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PPRACESTRED")
    @Column(name = "IdPraceStred")
    public int getId() {
        return super.getId();
    }	

	/**
	 * rok is an Integer, so it can be null, whereas mesic below is a primitive int that reads as 0
	 * when unset, even though its column is declared nullable.
	 */
	@Column(name = "Rok", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getRok() {
		return this.rok;
	}

	/**
	 * The old value is captured before assignment so that firePropertyChange receives both the old
	 * and the new value. Every scalar and reference setter below follows this order.
	 */
	public void setRok(Integer rok) {
		Integer oldV = this.rok;
		this.rok = rok;
		firePropertyChange(ROK, oldV, rok);
	}
	@Column(name = "Mesic", nullable = true, unique = false, columnDefinition = "smallint Default 0")
	public int getMesic() {
		return this.mesic;
	}

	public void setMesic(int mesic) {
		int oldV = this.mesic;
		this.mesic = mesic;
		firePropertyChange(MESIC, oldV, mesic);
	}

	@Column(name = "DatumOd", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatumOd() {
		return this.datumOd;
	}

	public void setDatumOd(Calendar datumOd) {
		Calendar oldV = this.datumOd;
		this.datumOd = datumOd;
		firePropertyChange(DATUM_OD, oldV, datumOd);
	}

	@Column(name = "DatumDo", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatumDo() {
		return this.datumDo;
	}

	public void setDatumDo(Calendar datumDo) {
		Calendar oldV = this.datumDo;
		this.datumDo = datumDo;
		firePropertyChange(DATUM_DO, oldV, datumDo);
	}

	/**
	 * numeric(6,2) holds up to four digits before the point and two after, so a value such as
	 * 1234.56 fits. hodin is a Double and may stay null.
	 */
	@Column(name = "Hodin", nullable = true, unique = false, columnDefinition = "numeric (6,2)")
	public Double getHodin() {
		return this.hodin;
	}

	public void setHodin(Double hodin) {
		Double oldV = this.hodin;
		this.hodin = hodin;
		firePropertyChange(HODIN, oldV, hodin);
	}
	@Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
	public String getPoznam() {
		return this.poznam;
	}

	public void setPoznam(String poznam) {
		String oldV = this.poznam;
		this.poznam = poznam;
		firePropertyChange(POZNAM, oldV, poznam);
	}
	/**
	 * procento has the same numeric(6,2) range as hodin. Its column default of 0.0 matches the
	 * zero set in initDefaults.
	 */
	@Column(name = "Procento", nullable = true, unique = false, columnDefinition = "numeric (6,2) Default 0.0")
	public double getProcento() {
		return this.procento;
	}

	public void setProcento(double procento) {
		double oldV = this.procento;
		this.procento = procento;
		firePropertyChange(PROCENTO, oldV, procento);
	}
	
	/**
	 * optional = false makes osoba required when the entity is persisted. With SELECT fetch and a
	 * PROXY, the referenced row is loaded by its own query only when the proxy is first used.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdOsoba")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public OsobaHlav getOsoba() {
		return this.osoba;
	}
	
	@Override
	public void setOsoba(OsobaHlav osoba) {
		OsobaHlav oldV = this.osoba;
		this.osoba = osoba;
		firePropertyChange(OSOBA, oldV, osoba);
	}
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdPracPom")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public PracPomHlav getPracPom() {
		return this.pracPom;
	}
	
	@Override
	public void setPracPom(PracPomHlav pracPom) {
		PracPomHlav oldV = this.pracPom;
		this.pracPom = pracPom;
		firePropertyChange(PRAC_POM, oldV, pracPom);
	}
	
	/**
	 * Unlike osoba and pracPom, this link is optional and may be null, and the same holds for
	 * zakazka and cinnost. All three are still loaded lazily through a proxy.
	 */
	@ManyToOne()
	@JoinColumn(name = "IdStredisko")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stredisko getStredisko() {
		return this.stredisko;
	}

	public void setStredisko(Stredisko stredisko) {
		Stredisko oldV = this.stredisko;
		this.stredisko = stredisko;
		firePropertyChange(STREDISKO, oldV, stredisko);
	}	
	
	@ManyToOne()
	@JoinColumn(name = "IdZakazka")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Zakazka getZakazka() {
		return this.zakazka;
	}

	public void setZakazka(Zakazka zakazka) {
		Zakazka oldV = this.zakazka;
		this.zakazka = zakazka;
		firePropertyChange(ZAKAZKA, oldV, zakazka);
	}	
	
	@ManyToOne()
	@JoinColumn(name = "IdCinnost")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Cinnost getCinnost() {
		return this.cinnost;
	}

	public void setCinnost(Cinnost cinnost) {
		Cinnost oldV = this.cinnost;
		this.cinnost = cinnost;
		firePropertyChange(CINNOST, oldV, cinnost);
	}	
	
	/**
	 * The MzdyExtId side owns the foreign key through its praceStred property. Cascade ALL passes
	 * every operation on to the children, and orphanRemoval deletes any child dropped from this
	 * set. Rows load ordered by id and only where idPraceStred is not null.
	 */
	@OneToMany(mappedBy = "praceStred", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idPraceStred is not null")	
    public Set<MzdyExtId> getExtIds() {
        // Access is reported before the set is returned, so the event fires even when the caller
        // only reads the set.
        firePropertyAccess(EXT_IDS_SET, this.extIds);
        return this.extIds;
    }

    /**
     * Unlike the other setters, this one fires no change event. With orphanRemoval, Hibernate
     * watches the collection instance it loaded, so the children of a managed entity are changed
     * by adding to or removing from the set that getExtIds returns.
     */
    public void setExtIds(Set<MzdyExtId> extIds) {
        this.extIds = extIds;
    }	
}
