/*
 * JPA entity for table wLokCis, where the unique constraint allows one row per kod within a
 * ciselnik, held in a read-only second-level cache. Besides the mapped columns it derives a
 * non-persisted nazev from kod through WSConfig.getTitle and caches it together with the kod it
 * was computed for. toString, toDescription and compareTo all build on that derived value, and the
 * setters follow the store-then-fire property-change pattern.
 */
package cz.talretro.vo;

import cz.talretro.api.ApiHelper;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.persistence.UniqueConstraint;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The read-only cache strategy is meant for rows that are not updated after loading; Hibernate
 * rejects updates to entities cached this way.
 */
@Entity
@Table(name = "wLokCis", uniqueConstraints = @UniqueConstraint(columnNames = {"kod", "ciselnik"}))
@SequenceGenerator(name = "SEQ_WLOKCIS", sequenceName = "seq_wLokCis", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class WSLokCiselnik extends WSVersionedValueObject implements WSCiselnikAPI, Comparable<WSLokCiselnik> {

	private static final Logger LOG = LoggerFactory.getLogger(WSLokCiselnik.class);
	public static final boolean CACHEABLE = true;

	public static final String KOD = "kod";
	public static final String CISELNIK = "ciselnik";

	public static final String PORADI = "poradi";
	public static final String PLATI_OD = "platiOd";
	public static final String PLATI_DO = "platiDo";
	public static final String VISIBLE = "visible";
	
	// Calls the base defaults, then mirrors the column defaults: poradi 0, platiOd 0, platiDo
	// 9999, visible true.
	protected void initDefaults() {
		super.initDefaults();
		this.poradi = 0;
		this.platiOd = 0;
		this.platiDo = 9999;
		this.visible = true;
	}
    
	public String toDescription() {
		return getNazev();
	}
	
	// Output depends on the global ApiHelper.isV2 switch: kod when it is true, otherwise the
	// looked-up nazev.
	public String toString() {
		return ApiHelper.isV2() ? getKod() : getNazev();
	}
	
	
    // Orders by nazev using case-sensitive String.compareTo and treats null as empty, so an
    // instance without nazev sorts before one with any text; each getNazev call may trigger a
    // title lookup.
    public int compareTo(final WSLokCiselnik ls) {
        final String nazev1 = getNazev() != null ? getNazev() : "";
        final String nazev2 = ls.getNazev() != null ? ls.getNazev() : "";
        return nazev1.compareTo(nazev2);
    }
	
    private String kod;
    private String ciselnik;
    private int poradi;
    private int platiOd;
    private int platiDo;
    private boolean visible;

    
    // Recomputes nazev only when kod differs from lastKod. For example, with kod X the first call
    // looks up the title and sets lastKod to X, and later calls return the cached value. A
    // setKod(Y) then causes one new lookup, and a null kod clears both fields.
    @Override
    @Transient
	public String getNazev() {
    	final String actKod = getKod();
		if (actKod == null) {
    		if (nazev != null || lastKod != null) {
    			nazev = null;
    			lastKod = null;
    		}
    	} else if (lastKod == null || !lastKod.equals(actKod)) {
			nazev = WSConfig.getTitle(WSBundleConstants.GID_DIALS, actKod, true);
			lastKod = actKod;
    	}
		return nazev;
	}

	// Also sets lastKod to the current kod, so the given value survives getNazev until kod
	// changes; with kod null, the next getNazev clears it.
	public void setNazev(String nazev) {
		String newValue = nazev;
		String oldValue = this.nazev;
		this.nazev = newValue;
		this.lastKod = kod;
		firePropertyChange("nazev", oldValue, newValue);
	}

	// Plain fields with no mapped getter of their own, so they are not persisted.
	private String nazev;
	private String lastKod;
    
    
    // Annotations on getters select property access, so Hibernate fills the entity through its
    // setters.
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WLOKCIS")
	@Column(name = "IdLokCis")
	public int getId() {
		return super.getId();
	}
    
    @Override
	@Column(name = "Kod", nullable = false, unique = false)
    public String getKod() {
        return kod;
    }
    
    public void setKod (String kod) {
        String newValue = kod;
        String oldValue = this.kod;
        this.kod = newValue;
        firePropertyChange("kod", oldValue, newValue);
    }

	@Column(name = "Ciselnik", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getCiselnik() {
        return ciselnik;
    }
    
    public void setCiselnik (String ciselnik) {
        String newValue = ciselnik;
        String oldValue = this.ciselnik;
        this.ciselnik = newValue;
        firePropertyChange("ciselnik", oldValue, newValue);
    }
    
    @Column(name = "Poradi", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getPoradi() {
        return poradi;
    }
    
    public void setPoradi(int poradi) {
        int newValue = poradi;
        int oldValue = this.poradi;
        this.poradi = newValue;
        firePropertyChange("poradi", oldValue, newValue);
    }
    
    @Column(name = "PlatiOd", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getPlatiOd() {
        return platiOd;
    }
    
    public void setPlatiOd(int platiOd) {
        int newValue = platiOd;
        int oldValue = this.platiOd;
        this.platiOd = newValue;
        firePropertyChange("platiOd", oldValue, newValue);
    }    
    
    @Column(name = "PlatiDo", nullable = false, unique = false, columnDefinition = "integer not null Default 9999")
    public int getPlatiDo() {
        return platiDo;
    }
    
    public void setPlatiDo(int platiDo) {
        int newValue = platiDo;
        int oldValue = this.platiDo;
        this.platiDo = newValue;
        firePropertyChange("platiDo", oldValue, newValue);
    }    
    
    // The visible property is stored in a column named Show.
    @Column(name = "Show", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isVisible() {
        return visible;
    }
    
    public void setVisible(boolean visible) {
        boolean newValue = visible;
        boolean oldValue = this.visible;
        this.visible = newValue;
        firePropertyChange("visible", oldValue, newValue);
    }    
    
}
