/*
 * Maps a read view of links (vazby) as an AbstractVykaz row with a Long key. Each row records the
 * link id, the source agenda's bean key, module, code and name, an amount and a date, a formatted
 * description and a note. Two lazy many-to-one associations reach the full Vazba and VazbaTyp
 * entities through the idVazba and idVazbaTyp columns. No method computes anything; all accessors
 * read or assign fields.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.w.Vazba;
import cz.talretro.vo.w.VazbaTyp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Přehled vazeb
 */
@Entity
public class VazbaView extends AbstractVykaz implements Serializable {
	/**
	 * The remaining name constants double as column names in the annotations below, so renaming
	 * one changes the mapped column.
	 */
	public static final boolean CACHEABLE = false;
	/**
	 * ID kvuli db evidence
	 */
	public static final String ID_VAZBA_VIEW = "idVazbaView";

	/**
	 * ID vazby
	 */
	public static final String VAZ_ID = "vazId";

	/**
	 * beanKey agendy ze ktere pochazi
	 */
	public static final String BEAN_KEY = "beanKey";

	/**
	 * Modul ze ktereho pochazi
	 */
	public static final String MODUL = "modul";

	/**
	 * Kod agendy
	 */
	public static final String KOD = "kod";

	/**
	 * nazev agendy
	 */
	public static final String NAZEV = "nazev";

	/***
	 * Castka k vazbe
	 */
	public static final String CASTKA = "castka";

	/**
	 * Datum vazby
	 */
	public static final String DATUM = "datum";

	/**
	 * naformatovany popis vazby
	 */
	public static final String POPIS = "popis";

	/**
	 * Poznamka u vazby
	 */
	public static final String POZNAM = "poznam";

	/**
	 * Vazba, ke ktere zaznam patri
	 */
	public static final String VAZBA = "vazba";

	/**
	 * Name of the association property only; the join column is the literal idVazbaTyp.
	 */
	public static final String VAZBA_TYP = "vazbaTyp";

	/**
	 * A boxed Long, so a new instance has a null id rather than 0.
	 */
	private Long idVazbaView;
	/**
	 * A primitive int, unlike idVazbaView and castka, so it reads 0 when unset.
	 */
	private int vazId;
	private String beanKey;
	private String modul;
	private String kod;
	private String nazev;
	/**
	 * A Double, so a row with no amount reads as null instead of 0.
	 */
	private Double castka;
	/**
	 * Stored and returned by reference; changing the returned Calendar changes this row's date.
	 */
	private Calendar datum;
	private String popis;
	private String poznam;

	private Vazba vazba;
	private VazbaTyp vazbaTyp;

	@Id
	@Column(name = ID_VAZBA_VIEW)
	public Long getIdVazbaView() {
		return idVazbaView;
	}

	public void setIdVazbaView(Long idVazbaView) {
		this.idVazbaView = idVazbaView;
	}

	@Column(name = VAZ_ID)
	public int getVazId() {
		return vazId;
	}

	public void setVazId(int vazId) {
		this.vazId = vazId;
	}

	@Column(name = BEAN_KEY)
	public String getBeanKey() {
		return beanKey;
	}

	public void setBeanKey(String beanKey) {
		this.beanKey = beanKey;
	}

	@Column(name = MODUL)
	public String getModul() {
		return modul;
	}

	public void setModul(String modul) {
		this.modul = modul;
	}

	@Column(name = KOD)
	public String getKod() {
		return kod;
	}

	public void setKod(String kod) {
		this.kod = kod;
	}

	@Column(name = NAZEV)
	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	@Column(name = CASTKA)
	public Double getCastka() {
		return castka;
	}

	public void setCastka(Double castka) {
		this.castka = castka;
	}

	@Column(name = DATUM)
	public Calendar getDatum() {
		return datum;
	}

	public void setDatum(Calendar datum) {
		this.datum = datum;
	}

	@Column(name = POPIS)
	public String getPopis() {
		return popis;
	}

	public void setPopis(String popis) {
		this.popis = popis;
	}

	@Column(name = POZNAM)
	public String getPoznam() {
		return poznam;
	}

	public void setPoznam(String poznam) {
		this.poznam = poznam;
	}

	/**
	 * With LAZY fetch the getter may return a proxy whose data loads on first access, and that
	 * load needs an open persistence context. The same applies to getVazbaTyp.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idVazba")
	public Vazba getVazba() {
		return vazba;
	}

	public void setVazba(Vazba vazba) {
		this.vazba = vazba;
	}

	/**
	 * Joined through idVazbaTyp, separately from the vazba link, so the two associations can point
	 * at rows that are not related.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idVazbaTyp")
	public VazbaTyp getVazbaTyp() {
		return vazbaTyp;
	}

	public void setVazbaTyp(VazbaTyp vazbaTyp) {
		this.vazbaTyp = vazbaTyp;
	}

}
