/*
 * Maps each row behind this entity to an object holding a Long id, two Double amounts obrMd and
 * obrDal, a Calendar datUcto, and lazily loaded many-to-one references to Ucet, Mena, Stredisko,
 * Cinnost, Zakazka and Adresar. @Id sits on a getter, so the persistence provider reads and writes
 * state through the getter/setter pairs rather than the fields, and the annotations on each getter
 * define its mapping. The public String constants spell the Java property names, so they suit JPQL
 * or criteria paths, not raw column names.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.io.Serializable;
import java.util.Calendar;

@SuppressWarnings("serial")
@Entity
public class ObratPolozkaView extends AbstractVykaz implements Serializable {

	public static final boolean CACHEABLE = false;
	
	/**
	 * Each constant equals the name of a property below, so ID_OBRAT_VIEW is "idObratPolozkaView",
	 * and a query built from these constants names the same attribute the getter maps.
	 */
	public static final String ID_OBRAT_VIEW = "idObratPolozkaView";
	public static final String UCET = "ucet";
	public static final String MENA = "mena";
	public static final String OBR_MD = "obrMd";	
	public static final String OBR_DAL = "obrDal";	
	public static final String STREDISKO = "stredisko";	
	public static final String CINNOST = "cinnost";	
	
	public static final String FIRMA = "firma";
	public static final String ZAKAZKA = "zakazka";
	public static final String DAT_UCTO = "datUcto";
	
	/**
	 * Boxed types let a NULL column load as null instead of having no primitive value to map to.
	 */
	private Long idObratPolozkaView;
	private Ucet ucet;
	private Mena mena;
	/**
	 * obrMd and obrDal are Double, so a row without an amount yields null rather than 0.0, and
	 * code that adds them must check for null first.
	 */
	private Double obrMd;
	private Double obrDal;
	
	private Stredisko stredisko;
	private Cinnost cinnost;
	private Zakazka zakazka;	
	private Adresar firma;
	
	private Calendar datUcto;

	/**
	 * JPA needs this no-argument constructor to create an instance before filling it through the
	 * setters.
	 */
	public ObratPolozkaView() {
	}

	@Id
    @Column(name = "idObratPolozkaView")
	public Long getIdObratPolozkaView() {
		return this.idObratPolozkaView;
	}

	public void setIdObratPolozkaView(Long idObratPolozkaView) {
		this.idObratPolozkaView = idObratPolozkaView;
	}

	/**
	 * With LAZY fetching the Ucet may come back as an uninitialised proxy that loads on first
	 * access, which needs the persistence context still open; idUcet is the foreign key column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idUcet")
	public Ucet getUcet() {
		return this.ucet;
	}

	public void setUcet(Ucet ucet) {
		this.ucet = ucet;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idMeny")
	public Mena getMena() {
		return this.mena;
	}

	public void setMena(Mena mena) {
		this.mena = mena;
	}

	@Column(name = "obrMd")
	public Double getObrMd() {
		return this.obrMd;
	}

	public void setObrMd(Double obrMd) {
		this.obrMd = obrMd;
	}

	@Column(name = "obrDal")
	public Double getObrDal() {
		return this.obrDal;
	}

	public void setObrDal(Double obrDal) {
		this.obrDal = obrDal;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idStredisko")
	public Stredisko getStredisko() {
		return this.stredisko;
	}

	public void setStredisko(Stredisko stredisko) {
		this.stredisko = stredisko;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idCinnost")
	public Cinnost getCinnost() {
		return this.cinnost;
	}

	public void setCinnost(Cinnost cinnost) {
		this.cinnost = cinnost;
	}
	
	@Column(name = "datUcto")
	public Calendar getDatUcto() {
		return this.datUcto;
	}

	public void setDatUcto(Calendar datUcto) {
		this.datUcto = datUcto;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idZakazka")
	public Zakazka getZakazka() {
		return this.zakazka;
	}
	
	public void setZakazka(Zakazka zakazka) {
		this.zakazka = zakazka;
	}
	
	/**
	 * The foreign key column here is idFirma, while PoSplatnosti joins Adresar through idFirmy, so
	 * each mapping must keep the name its own source uses.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idFirma")
	public Adresar getFirma() {
		return this.firma;
	}
	
	public void setFirma(Adresar firma) {
		this.firma = firma;
	}
}
