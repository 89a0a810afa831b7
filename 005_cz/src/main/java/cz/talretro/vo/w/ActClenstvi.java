/*
 * Maps one membership row to table wActClenstvi, linking a role type to an ActSkupina group, a
 * user, an order, a company and a cost centre. Each setter saves the previous value, assigns the
 * new one and passes the property-name constant with both values to the inherited
 * firePropertyChange, so listeners see every change. The id comes from sequence seq_wActClenstvi.
 * Associations are loaded lazily through proxies with a separate SELECT.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Adresar;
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

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wActClenstvi")
@SequenceGenerator(name = "SEQ_WACTCLENSTVI", sequenceName = "seq_wActClenstvi", allocationSize = 1)
public class ActClenstvi extends WSVersionedValueObject {

    /**
     * Declared but never used in this class, hence the suppressed warning.
     */
    @SuppressWarnings("unused")
    private final static Logger LOG = LoggerFactory.getLogger(ActClenstvi.class);
    public final static boolean CACHEABLE = false;

    /**
     * These constants also serve as the property names passed to firePropertyChange by the setters
     * below.
     */
    public final static String TYP_ROLE_K = "typRoleK";
    public final static String ACT_SKUPINA = "actSkupina";
    public final static String UZIVATEL = "uzivatel";
    public final static String ZAKAZKA = "zakazka";
    public final static String FIRMA = "firma";
    public final static String STREDISKO = "stredisko";

    private String typRoleK;
    private ActSkupina actSkupina;
    private Uzivatel uzivatel;
    private Zakazka zakazka;
    private Adresar firma;
    private Stredisko stredisko;

    @Override
    protected void initDefaults() {
    	super.initDefaults();
    }

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WACTCLENSTVI")
    @Column(name = "IdActClenstvi")
    @Override
    public int getId() {
        return super.getId();
    }

    /**
     * Nullable column of at most 50 characters, so a membership may have no role type.
     */
    @Column(name = "TypRoleK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypRoleK(){
    	return typRoleK;
    }
	
	/**
	 * The old value is read before assignment so that the change notification can carry both the
	 * old and the new value.
	 */
	public void setTypRoleK(String typRoleK) {
		String oldValue = this.typRoleK;
		this.typRoleK = typRoleK;
		firePropertyChange(TYP_ROLE_K, oldValue, typRoleK);
	}

	/**
	 * FetchMode.SELECT together with the PROXY option means the group is loaded by its own query
	 * only when the proxy is first touched.
	 */
	@ManyToOne
	@JoinColumn(name = "IdActSkupina")
	@Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public ActSkupina getActSkupina() {
		return actSkupina;
	}
	public void setActSkupina(ActSkupina actSkupina) {
		ActSkupina oldValue = this.actSkupina;
		this.actSkupina = actSkupina;
		firePropertyChange(ACT_SKUPINA, oldValue, actSkupina);
	}

	@ManyToOne
	@JoinColumn(name = "IdUzivatel")
	@Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getUzivatel() {
		return uzivatel;
	}
	public void setUzivatel(Uzivatel uzivatel) {
		Uzivatel oldValue = this.uzivatel;
		this.uzivatel = uzivatel;
		firePropertyChange(UZIVATEL, oldValue, uzivatel);
	}

	@ManyToOne
	@JoinColumn(name = "IdZakazky")
	@Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public Zakazka getZakazka() {
		return zakazka;
	}
	public void setZakazka(Zakazka zakazka) {
		Zakazka oldValue = this.zakazka;
		this.zakazka = zakazka;
		firePropertyChange(ZAKAZKA, oldValue, zakazka);
	}
	
	@ManyToOne
	@JoinColumn(name = "IdFirmy")
	@Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public Adresar getFirma() {
		return firma;
	}
	/**
	 * Same pattern as the other setters: save the old value, assign, then notify under the FIRMA
	 * name.
	 */
	public void setFirma(Adresar firma) {
		Adresar oldValue = this.firma;
		this.firma = firma;
		firePropertyChange(FIRMA, oldValue, firma);
	}
	
	@ManyToOne
	@JoinColumn(name = "IdStred")
	@Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public Stredisko getStredisko() {
		return stredisko;
	}
	public void setStredisko(Stredisko stredisko) {
		Stredisko oldValue = this.stredisko;
		this.stredisko = stredisko;
		firePropertyChange(STREDISKO, oldValue, stredisko);
	}

}
