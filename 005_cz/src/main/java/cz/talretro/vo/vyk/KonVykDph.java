/*
 * Holds one report row as a JPA entity whose mapping sits on the getters, with every property
 * hidden from XML binding. The flag castkyVCiziMene redirects the five main amount getters from
 * the base fields to their Men counterparts, while the setters always write the base fields.
 * Setting the clause clenKonVykDph or the unit mj copies values from it into transient fields,
 * which the related getters then prefer. Transient per-rate buckets (Osv, Sniz2, Sniz, Zakl) are
 * filled through the add methods, and the Zkl and Dph buckets fall back to the whole-row amount
 * while still zero and the row's rate type matches. Rows are grouped through sloucene and
 * kolektor, and getClenKonVykDphVysledny derives the output row code for SK clauses.
 */
package cz.talretro.vo.vyk;

import cz.talretro.util.WSMath;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.DphPren;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

@Entity
public class KonVykDph extends AbstractDoklVykazAPI {
	/** Switch for caching on/off */
	public static final boolean CACHEABLE = false;

	/**
	 * Primitive long, so a row that has not been given an id reads as 0, never null.
	 */
	private long idKonVykDph;
	private String vatId;

	private String dic;

	private String kod;

	private String kodDokl;

	private String kodPuv;

	private Calendar duzpUcto;

	private Calendar duzpPuv;

	/**
	 * Unlike most amount fields this one starts null, so getSumZkl and the zero-bucket fallbacks
	 * that call it can return null until it is set.
	 */
	private Double sumZkl;

	private Double sumZklPuv = 0d;

	private Double sumDph = 0d;

	private Double sumDphPuv = 0d;

	private Double sumOdpocDph = 0d;

	private double szbDph;

	private double sumCelkemBezNeucetniZalohy;

	private String typSzbDphK;

	private ClenKonVykDph clenKonVykDph;

	private String clenKonVykDphKodTransakce;

	private String clenKonVykDphVysledny;

	private boolean vyplnDruh;

	private boolean vyplnCisKod;

	private Integer skupina;

	private ClenDph clenDph;

	private DphPren dphPren;

	private MerJed mj;

	private String mjKod;

	private String druhZbozi;
	private String ciselnyKodZbozi;
	/**
	 * Starts null, like sumMnozMjPuv, so readers of the quantity must allow for a missing value.
	 */
	private Double sumMnozMj;

	private Double sumMnozMjPuv;

	private Stat stat;
	private Calendar datNaroz;
	private String nazev;
	private String ulice;
	private String psc;
	private String mesto;

	private Integer idFirmy;

	/**
	 * Foreign-currency counterparts, returned by the main amount getters instead of the base
	 * fields when castkyVCiziMene is true; they start at 0, so switching the flag on yields 0
	 * rather than null unless one is set to null.
	 */
	private Double sumZklMen = 0d;
	private Double sumZklMenPuv = 0d;
	private Double sumDphMen = 0d;
	private Double sumDphMenPuv = 0d;
	private Double sumOdpocDphMen = 0d;

	/**
	 * Per-rate buckets start at 0 because the add methods and the zero tests in the getters unbox
	 * them; setting one to null makes those calls throw NullPointerException.
	 */
	private Double sumZklOsv = 0d;

	private Double sumZklSniz2 = 0d;

	private Double sumZklSniz = 0d;

	private Double sumZklZakl = 0d;

	private Double sumDphOsv = 0d;

	private Double sumDphSniz2 = 0d;

	private Double sumDphSniz = 0d;

	private Double sumDphZakl = 0d;

	private Double sumOdpocDphOsv = 0d;

	private Double sumOdpocDphSniz2 = 0d;

	private Double sumOdpocDphSniz = 0d;

	private Double sumOdpocDphZakl = 0d;

	private Double sumDphBezKr = 0d;

	private String kodOpravy;

	/**
	 * LinkedHashSet keeps rows in the order they were added; there is no setter, so callers fill
	 * the set returned by getSloucene.
	 */
	private Set<KonVykDph> sloucene = new LinkedHashSet<KonVykDph>();

	private KonVykDph kolektor;
	/**
	 * Null is allowed and makes both B3 limit checks in getClenKonVykDphVysledny fail, so a B3 row
	 * then falls through to the kod checks.
	 */
	private Double sumSkB3;

	private boolean castkyVCiziMene = false;

	public static final String ID_KON_VYK_DPH = "idKonVykDph";
	public static final String VAT_ID = "vatId";
	public static final String KOD = "kod";
	public static final String KOD_DOKL = "kodDokl";
	public static final String KOD_PUV = "kodPuv";
	public static final String DUZP_UCTO = "duzpUcto";
	public static final String DUZP_PUV = "duzpPuv";
	public static final String DIC = "dic";
	public static final String SUM_ZKL = "sumZkl";
	public static final String SUM_ZKL_PUV = "sumZklPuv";
	public static final String SUM_DPH = "sumDph";
	public static final String SUM_DPH_PUV = "sumDphPuv";
	public static final String SUM_ODPOC_DPH = "sumOdpocDph";
	public static final String SZB_DPH = "szbDph";
	public static final String TYP_SZB_DPH_K = "typSzbDphK";
	public static final String CLEN_KON_VYK_DPH = "clenKonVykDph";
	public static final String CLEN_KON_VYK_DPH_VYSLEDNY = "clenKonVykDphVysledny";
	public static final String SKUPINA = "skupina";
	public static final String CLEN_DPH = "clenDph";
	public static final String DPH_PREN = "dphPren";
	public static final String DOKLAD = "doklad";
	public static final String MJ = "mj";
	public static final String DRUH_ZBOZI = "druhZbozi";
	public static final String CISELNY_KOD_ZBOZI = "ciselnyKodZbozi";
	public static final String SUM_MNOZ_MJ = "sumMnozMj";
	public static final String SUM_MNOZ_MJ_PUV = "sumMnozMjPuv";
	public static final String SUMSKB3 = "sumSkB3";
	public static final String DAT_NAROZ = "datNaroz";
	public static final String NAZEV = "nazev";
	public static final String ULICE = "ulice";
	public static final String PSC = "psc";
	public static final String MESTO = "mesto";
	public static final String STAT = "stat";
	public static final String KOD_OPRAVY = "kodOpravy";

	/**
	 * Mapping annotations are on the getters, so JPA uses property access and reads and writes
	 * state through these accessors rather than the fields.
	 */
	@Id
	@Column(name = ID_KON_VYK_DPH)
	@XmlTransient
	public long getIdKonVykDph() {
		return idKonVykDph;
	}

	public void setIdKonVykDph(long idKonVykDph) {
		this.idKonVykDph = idKonVykDph;
	}

	@XmlTransient
	@Column(name = VAT_ID)
	public String getVatId() {
		return vatId;
	}

	public void setVatId(String vatId) {
		this.vatId = vatId;
	}

	@XmlTransient
	@Column(name = DIC)
	public String getDic() {
		return dic;
	}

	public void setDic(String dic) {
		this.dic = dic;
	}

	@XmlTransient
	@Column(name = KOD)
	public String getKod() {
		return kod;
	}

	public void setKod(String kod) {
		this.kod = kod;
	}

	@XmlTransient
	@Column(name = KOD_DOKL)
	public String getKodDokl() {
		return kodDokl;
	}

	public void setKodDokl(String kodDokl) {
		this.kodDokl = kodDokl;
	}

	@XmlTransient
	@Column(name = KOD_PUV)
	public String getKodPuv() {
		return kodPuv;
	}

	public void setKodPuv(String kodPuv) {
		this.kodPuv = kodPuv;
	}

	@XmlTransient
	@Column(name = DUZP_UCTO)
	public Calendar getDuzpUcto() {
		return duzpUcto;
	}

	public void setDuzpUcto(Calendar duzpUcto) {
		this.duzpUcto = duzpUcto;
	}

	@XmlTransient
	@Column(name = DUZP_PUV)
	public Calendar getDuzpPuv() {
		return duzpPuv;
	}

	public void setDuzpPuv(Calendar duzpPuv) {
		this.duzpPuv = duzpPuv;
	}

	@XmlTransient
	@Column(name = SUM_ZKL)
	public Double getSumZkl() {
		// With the flag on, the Men value is returned although the column is sumZkl, while
		// setSumZkl still writes the base field, so a set followed by a get can return a different
		// value; every reader of this getter, the per-rate fallbacks included, sees the switched
		// value.
		if (castkyVCiziMene)
			return sumZklMen;
		else
			return sumZkl;
	}

	public void setSumZkl(Double sumZkl) {
		this.sumZkl = sumZkl;
	}

	@XmlTransient
	@Column(name = SUM_ZKL_PUV)
	public Double getSumZklPuv() {
		// Same switch as getSumZkl: the flag picks sumZklMenPuv over sumZklPuv.
		if (castkyVCiziMene)
			return sumZklMenPuv;
		else
			return sumZklPuv;
	}

	public void setSumZklPuv(Double sumZklPuv) {
		this.sumZklPuv = sumZklPuv;
	}

	@XmlTransient
	@Column(name = SUM_DPH)
	public Double getSumDph() {
		// Same switch; getSumDphSniz2, getSumDphSniz and getSumDphZakl fall back to this value, so
		// they also follow the flag.
		if (castkyVCiziMene)
			return sumDphMen;
		else
			return sumDph;
	}

	public void setSumDph(Double sumDph) {
		this.sumDph = sumDph;
	}

	@XmlTransient
	@Column(name = SUM_DPH_PUV)
	public Double getSumDphPuv() {
		if (castkyVCiziMene)
			return sumDphMenPuv;
		else
			return sumDphPuv;
	}

	public void setSumDphPuv(Double sumDphPuv) {
		this.sumDphPuv = sumDphPuv;
	}

	@XmlTransient
	@Column(name = SUM_ODPOC_DPH)
	public Double getSumOdpocDph() {
		if (castkyVCiziMene)
			return sumOdpocDphMen;
		else
			return sumOdpocDph;
	}

	public void setSumOdpocDph(Double sumOdpocDph) {
		this.sumOdpocDph = sumOdpocDph;
	}

	@XmlTransient
	@Column(name = SZB_DPH)
	public double getSzbDph() {
		return szbDph;
	}

	public void setSzbDph(double szbDph) {
		this.szbDph = szbDph;
	}

	@XmlTransient
	@Column(name = "sumCelkemBezNeucetniZalohy")
	public double getSumCelkemBezNeucetniZalohy() {
		return sumCelkemBezNeucetniZalohy;
	}

	public void setSumCelkemBezNeucetniZalohy(double sumCelkemBezNeucetniZalohy) {
		this.sumCelkemBezNeucetniZalohy = sumCelkemBezNeucetniZalohy;
	}

	@XmlTransient
	@Column(name = TYP_SZB_DPH_K)
	public String getTypSzbDphK() {
		return typSzbDphK;
	}

	public void setTypSzbDphK(String typSzbDphK) {
		this.typSzbDphK = typSzbDphK;
	}

	@XmlTransient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idClenKonVykDph")
	public ClenKonVykDph getClenKonVykDph() {
		return clenKonVykDph;
	}

	/**
	 * Copies the transaction code and both fill flags from the clause at the time of the call; a
	 * null clause clears only the reference and leaves earlier copies in place, and later changes
	 * on the clause are not reflected in the copies.
	 */
	public void setClenKonVykDph(ClenKonVykDph clenKonVykDph) {
		this.clenKonVykDph = clenKonVykDph;
		if (clenKonVykDph != null) {
			clenKonVykDphKodTransakce = clenKonVykDph.getKodTransakce();
			vyplnDruh = clenKonVykDph.isVyplnDruh();
			vyplnCisKod = clenKonVykDph.isVyplnCisKod();
		}
	}

	@XmlTransient
	@Transient
	public String getClenKonVykDphKodTransakce() {
		// Reads the clause live only when no code has been copied, for example when the clause
		// itself returned a null code at set time.
		if (clenKonVykDphKodTransakce == null && clenKonVykDph != null)
			return clenKonVykDph.getKodTransakce();
		else
			return clenKonVykDphKodTransakce;
	}

	public void setClenKonVykDphKodTransakce(String clenKonVykDphKodTransakce) {
		this.clenKonVykDphKodTransakce = clenKonVykDphKodTransakce;
	}

	@XmlTransient
	@Transient
	public boolean isVyplnDruh() {
		// The fallback is keyed on the copied transaction code, not on a flag of its own: while
		// that code is null and a clause is set, the clause's value wins over anything passed to
		// setVyplnDruh.
		if (clenKonVykDphKodTransakce == null && clenKonVykDph != null)
			return clenKonVykDph.isVyplnDruh();
		else
			return vyplnDruh;
	}

	public void setVyplnDruh(boolean vyplnDruh) {
		this.vyplnDruh = vyplnDruh;
	}

	@XmlTransient
	@Transient
	public boolean isVyplnCisKod() {
		// Same rule as isVyplnDruh: the null transaction code decides whether the clause or the
		// local copy answers.
		if (clenKonVykDphKodTransakce == null && clenKonVykDph != null)
			return clenKonVykDph.isVyplnCisKod();
		else
			return vyplnCisKod;
	}

	public void setVyplnCisKod(boolean vyplnCisKod) {
		this.vyplnCisKod = vyplnCisKod;
	}

	@XmlTransient
	@Transient
	public String getClenKonVykDphVysledny() {
		// With no clause the value last stored through the setter or by an earlier call is
		// returned; for a clause whose state is not SK the stored value is also returned unchanged
		// and nothing is derived.
		if (getClenKonVykDph() == null)
			return this.clenKonVykDphVysledny;
		// for Slovak rows the code is mapped to the row used in the resulting report
		else if ("SK".equals(getClenKonVykDph().getStat().getKod())) {
			// Only a B3 transaction with a known sumSkB3 is split by the 3000 limit: 2999.99 gives
			// B.3.1 and 3000 gives B.3.2; the KR, MJ and SLUŽBY variants are cut back to their
			// base code, and any other kod is passed through as is.
			if ("B3".equals(getClenKonVykDph().getKodTransakce())
				&& getSumSkB3() != null && getSumSkB3() < 3000)
				clenKonVykDphVysledny = "B.3.1";
			else if ("B3".equals(getClenKonVykDph().getKodTransakce())
				&& getSumSkB3() != null && getSumSkB3() >= 3000)
				clenKonVykDphVysledny = "B.3.2";
			else if ("B.1.-KR".equals(getClenKonVykDph().getKod()))
				clenKonVykDphVysledny = "B.1.";
			else if ("B.2.-KR".equals(getClenKonVykDph().getKod()))
				clenKonVykDphVysledny = "B.2.";
			else if ("C.1.-MJ".equals(getClenKonVykDph().getKod()))
				clenKonVykDphVysledny = "C.1.";
			else if ("C.1.-SLUŽBY".equals(getClenKonVykDph().getKod()))
				clenKonVykDphVysledny = "C.1.";
			else if ("A.2.-SLUŽBY".equals(getClenKonVykDph().getKod()))
				clenKonVykDphVysledny = "A.2.";
			else if ("C.2.-KR".equals(getClenKonVykDph().getKod()))
				clenKonVykDphVysledny = "C.2.";
			else if ("C.2.-53B-KR".equals(getClenKonVykDph().getKod()))
				clenKonVykDphVysledny = "C.2.-53B";
			else
				clenKonVykDphVysledny = getClenKonVykDph().getKod();
		}
		// The SK result is written into the field, so this getter has a side effect and overwrites
		// any value set earlier through setClenKonVykDphVysledny.
		return clenKonVykDphVysledny;
	}

	public void setClenKonVykDphVysledny(String clenKonVykDphVysledny) {
		this.clenKonVykDphVysledny = clenKonVykDphVysledny;
	}

	@XmlTransient
	@Transient
	public Integer getSkupina() {
		return skupina;
	}

	public void setSkupina(Integer skupina) {
		this.skupina = skupina;
	}

	@XmlTransient
	@Column(name = SUMSKB3)
	public Double getSumSkB3() {
		return sumSkB3;
	}

	public void setSumSkB3(Double sumSkB3) {
		this.sumSkB3 = sumSkB3;
	}

	@XmlTransient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idDphPren")
	public DphPren getDphPren() {
		return dphPren;
	}

	public void setDphPren(DphPren dphPren) {
		this.dphPren = dphPren;
	}

	@XmlTransient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IdClenDph")
	public ClenDph getClenDph() {
		return clenDph;
	}

	public void setClenDph(ClenDph clenDph) {
		this.clenDph = clenDph;
	}

	@XmlTransient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idMj")
	public MerJed getMj() {
		return mj;
	}

	public void setMj(MerJed mj) {
		this.mj = mj;
		// mjKod is derived here from the unit, but setMjKod can later change it independently of
		// mj.
		mjKod = mj == null ? null : mj.getKod();
	}

	/**
	 * @return the mjKod
	 */
	@XmlTransient
	@Transient
	public String getMjKod() {
		return mjKod;
	}

	/**
	 * @param mjKod
	 *            the mjKod to set
	 */
	public void setMjKod(String mjKod) {
		this.mjKod = mjKod;
	}

	/**
	 * Gets the value of the druhZbozi property.
	 * 
	 */
	@XmlTransient
	@Column(name = "druhZbozi")
	public String getDruhZbozi() {
		return druhZbozi;
	}

	/**
	 * Sets the value of the druhZbozi property.
	 * 
	 */
	public void setDruhZbozi(String value) {
		this.druhZbozi = value;
	}

	/**
	 * Gets the value of the ciselnyKodZbozi property.
	 * 
	 */
	@XmlTransient
	@Column(name = "ciselnykodZbozi")
	public String getCiselnyKodZbozi() {
		return ciselnyKodZbozi;
	}

	/**
	 * Sets the value of the ciselnyKodZbozi property.
	 * 
	 */
	public void setCiselnyKodZbozi(String value) {
		this.ciselnyKodZbozi = value;
	}

	@XmlTransient
	@Column(name = "sumMnozMj")
	public Double getSumMnozMj() {
		return sumMnozMj;
	}

	public void setSumMnozMj(Double sumMnozMj) {
		this.sumMnozMj = sumMnozMj;
	}

	@XmlTransient
	@Column(name = "sumMnozMjPuv")
	public Double getSumMnozMjPuv() {
		return sumMnozMjPuv;
	}

	public void setSumMnozMjPuv(Double sumMnozMjPuv) {
		this.sumMnozMjPuv = sumMnozMjPuv;
	}

	/**
	 * Returns the raw foreign-currency field whatever castkyVCiziMene holds, unlike getSumZkl.
	 */
	@Deprecated
	@XmlTransient
	@Column(name = "sumZklMen")
	public Double getSumZklMen() {
		return sumZklMen;
	}

	public void setSumZklMen(Double sumZklMen) {
		this.sumZklMen = sumZklMen;
	}

	@Deprecated
	@XmlTransient
	@Column(name = "sumDphMen")
	public Double getSumDphMen() {
		return sumDphMen;
	}

	public void setSumDphMen(Double sumDphMen) {
		this.sumDphMen = sumDphMen;
	}

	@Deprecated
	@XmlTransient
	@Column(name = "sumDphMenPuv")
	public Double getSumDphMenPuv() {
		return sumDphMenPuv;
	}

	public void setSumDphMenPuv(Double sumDphMenPuv) {
		this.sumDphMenPuv = sumDphMenPuv;
	}

	@Deprecated
	@XmlTransient
	@Column(name = "sumOdpocDphMen")
	public Double getSumOdpocDphMen() {
		return sumOdpocDphMen;
	}

	public void setSumOdpocDphMen(Double sumOdpocDphMen) {
		this.sumOdpocDphMen = sumOdpocDphMen;
	}

	// za v puvodnim cizi mene
	@Deprecated
	@XmlTransient
	@Column(name = "sumZklMenPuv")
	public Double getSumZklMenPuv() {
		return sumZklMenPuv;
	}

	public void setSumZklMenPuv(Double sumZklMenPuv) {
		this.sumZklMenPuv = sumZklMenPuv;
	}

	/**
	 * Chooses between base and Men fields in the five main amount getters; it does not convert any
	 * amount.
	 */
	@XmlTransient
	public boolean isCastkyVCiziMene() {
		return castkyVCiziMene;
	}

	@Column(name = "castkyVCiziMene")
	public void setCastkyVCiziMene(boolean castkyVCiziMene) {
		this.castkyVCiziMene = castkyVCiziMene;
	}

	@XmlTransient
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "stat")
	public Stat getStat() {
		return stat;
	}

	@XmlTransient
	@Column(name = "datnaroz")
	public Calendar getDatNaroz() {
		return datNaroz;
	}

	/**
	 * @param datNaroz
	 *            the datNaroz to set
	 */
	public void setDatNaroz(Calendar datNaroz) {
		this.datNaroz = datNaroz;
	}

	/**
	 * @return the nazev
	 */
	@XmlTransient
	@Column(name = "nazev")
	public String getNazev() {
		return nazev;
	}

	/**
	 * @param nazev
	 *            the nazev to set
	 */
	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	/**
	 * @return the ulice
	 */
	@XmlTransient
	@Column(name = "ulice")
	public String getUlice() {
		return ulice;
	}

	/**
	 * @param ulice
	 *            the ulice to set
	 */
	public void setUlice(String ulice) {
		this.ulice = ulice;
	}

	/**
	 * @return the psc
	 */
	@XmlTransient
	@Column(name = "psc")
	public String getPsc() {
		return psc;
	}

	/**
	 * @param psc
	 *            the psc to set
	 */
	public void setPsc(String psc) {
		this.psc = psc;
	}

	/**
	 * @return the mesto
	 */
	@XmlTransient
	@Column(name = "mesto")
	public String getMesto() {
		return mesto;
	}

	@XmlTransient
	@Column(name = "idfirmy")
	public Integer getIdFirmy() {
		return idFirmy;
	}

	public void setIdFirmy(Integer idFirmy) {
		this.idFirmy = idFirmy;
	}

	/**
	 * @param mesto the mesto to set
	 */
	public void setMesto(String mesto) {
		this.mesto = mesto;
	}

	/**
	 * @param stat the stat to set
	 */
	public void setStat(Stat stat) {
		this.stat = stat;
	}

	/**
	 * The exempt bucket has no rate type to match, so unlike the Zkl and Dph buckets it has no
	 * fallback.
	 */
	@XmlTransient
	@Transient
	public Double getSumZklOsv() {
		return sumZklOsv;
	}

	public void setSumZklOsv(Double sumZklOsv) {
		this.sumZklOsv = sumZklOsv;
	}

	/**
	 * Each addition goes through WSMath.roundFraction, so rounding is applied at every step rather
	 * than once on the final total; a null argument fails on unboxing.
	 */
	public void addSumZklOsv(Double sumZklOsv) {
		this.sumZklOsv = WSMath.roundFraction(this.sumZklOsv + sumZklOsv);
	}

	@XmlTransient
	@Transient
	public Double getSumZklSniz2() {
		// While nothing has been added and the rate type is dphSniz2, the whole-row base is
		// reported here. Example: type typSzbDph.dphSniz2, sumZkl 1000, bucket 0 gives 1000; after
		// addSumZklSniz2(200) it gives 200. The test is exact zero, so additions that sum back to
		// 0 bring the fallback back.
		if (sumZklSniz2 == 0d && isSniz2Sazba())
			return getSumZkl();
		else
			return sumZklSniz2;
	}

	public void setSumZklSniz2(Double sumZklSniz2) {
		this.sumZklSniz2 = sumZklSniz2;
	}

	public void addSumZklSniz2(Double sumZklSniz2) {
		this.sumZklSniz2 = WSMath.roundFraction(this.sumZklSniz2 + sumZklSniz2);
	}

	@XmlTransient
	@Transient
	public Double getSumZklSniz() {
		// Same fallback for the type typSzbDph.dphSniz; since typSzbDphK holds one string, at most
		// one of the three Zkl fallbacks applies to a row.
		if (sumZklSniz == 0d && isSnizSazba())
			return getSumZkl();
		else
			return sumZklSniz;
	}

	public void setSumZklSniz(Double sumZklSniz) {
		this.sumZklSniz = sumZklSniz;
	}

	public void addSumZklSniz(Double sumZklSniz) {
		this.sumZklSniz = WSMath.roundFraction(this.sumZklSniz + sumZklSniz);
	}

	@XmlTransient
	@Transient
	public Double getSumZklZakl() {
		// Same fallback for the type typSzbDph.dphZakl.
		if (sumZklZakl == 0d && isZaklSazba())
			return getSumZkl();
		else
			return sumZklZakl;
	}

	public void setSumZklZakl(Double sumZklZakl) {
		this.sumZklZakl = sumZklZakl;
	}

	public void addSumZklZakl(Double sumZklZakl) {
		this.sumZklZakl = WSMath.roundFraction(this.sumZklZakl + sumZklZakl);
	}

	@XmlTransient
	@Transient
	public Double getSumDphOsv() {
		return sumDphOsv;
	}

	public void setSumDphOsv(Double sumDphOsv) {
		this.sumDphOsv = sumDphOsv;
	}

	public void addSumDphOsv(Double sumDphOsv) {
		this.sumDphOsv = WSMath.roundFraction(this.sumDphOsv + sumDphOsv);
	}

	@XmlTransient
	@Transient
	public Double getSumDphSniz2() {
		// The tax buckets mirror the base buckets and fall back to getSumDph, which follows
		// castkyVCiziMene like getSumZkl.
		if (sumDphSniz2 == 0d && isSniz2Sazba())
			return getSumDph();
		else
			return sumDphSniz2;
	}

	public void setSumDphSniz2(Double sumDphSniz2) {
		this.sumDphSniz2 = sumDphSniz2;
	}

	public void addSumDphSniz2(Double sumDphSniz2) {
		this.sumDphSniz2 = WSMath.roundFraction(this.sumDphSniz2 + sumDphSniz2);
	}

	@XmlTransient
	@Transient
	public Double getSumDphSniz() {
		if (sumDphSniz == 0d && isSnizSazba())
			return getSumDph();
		else
			return sumDphSniz;
	}

	public void setSumDphSniz(Double sumDphSniz) {
		this.sumDphSniz = sumDphSniz;
	}

	public void addSumDphSniz(Double sumDphSniz) {
		this.sumDphSniz = WSMath.roundFraction(this.sumDphSniz + sumDphSniz);
	}

	@XmlTransient
	@Transient
	public Double getSumDphZakl() {
		if (sumDphZakl == 0d && isZaklSazba())
			return getSumDph();
		else
			return sumDphZakl;
	}

	public void setSumDphZakl(Double sumDphZakl) {
		this.sumDphZakl = sumDphZakl;
	}

	public void addSumDphZakl(Double sumDphZakl) {
		this.sumDphZakl = WSMath.roundFraction(this.sumDphZakl + sumDphZakl);
	}

	/**
	 * Deductible buckets have no fallback and return only what was set or added.
	 */
	@XmlTransient
	@Transient
	public Double getSumOdpocDphOsv() {
		return sumOdpocDphOsv;
	}

	public void setSumOdpocDphOsv(Double sumOdpocDphOsv) {
		this.sumOdpocDphOsv = sumOdpocDphOsv;
	}

	public void addSumOdpocDphOsv(Double sumOdpocDphOsv) {
		this.sumOdpocDphOsv = WSMath.roundFraction(this.sumOdpocDphOsv + sumOdpocDphOsv);
	}

	@XmlTransient
	@Transient
	public Double getSumOdpocDphSniz2() {
		return sumOdpocDphSniz2;
	}

	public void setSumOdpocDphSniz2(Double sumOdpocDphSniz2) {
		this.sumOdpocDphSniz2 = sumOdpocDphSniz2;
	}

	public void addSumOdpocDphSniz2(Double sumOdpocDphSniz2) {
		this.sumOdpocDphSniz2 = WSMath.roundFraction(this.sumOdpocDphSniz2 + sumOdpocDphSniz2);
	}

	@XmlTransient
	@Transient
	public Double getSumOdpocDphSniz() {
		return sumOdpocDphSniz;
	}

	public void setSumOdpocDphSniz(Double sumOdpocDphSniz) {
		this.sumOdpocDphSniz = sumOdpocDphSniz;
	}

	public void addSumOdpocDphSniz(Double sumOdpocDphSniz) {
		this.sumOdpocDphSniz = WSMath.roundFraction(this.sumOdpocDphSniz + sumOdpocDphSniz);
	}

	@XmlTransient
	@Transient
	public Double getSumOdpocDphZakl() {
		return sumOdpocDphZakl;
	}

	public void setSumOdpocDphZakl(Double sumOdpocDphZakl) {
		this.sumOdpocDphZakl = sumOdpocDphZakl;
	}

	public void addSumOdpocDphZakl(Double sumOdpocDphZakl) {
		this.sumOdpocDphZakl = WSMath.roundFraction(this.sumOdpocDphZakl + sumOdpocDphZakl);
	}

	@XmlTransient
	@Transient
	public Double getSumDphBezKr() {
		return sumDphBezKr;
	}

	public void setSumDphBezKr(Double sumDphBezKr) {
		this.sumDphBezKr = sumDphBezKr;
	}

	public void addSumDphBezKr(Double sumDphBezKr) {
		this.sumDphBezKr = WSMath.roundFraction(this.sumDphBezKr + sumDphBezKr);
	}

	@XmlTransient
	@Transient
	public String getKodOpravy() {
		return kodOpravy;
	}

	public void setKodOpravy(String kodOpravy) {
		this.kodOpravy = kodOpravy;
	}

	@XmlTransient
	@Transient
	private boolean isSnizSazba() {
		// Exact, case-sensitive match against the stored key string; a null or any other type
		// gives false, so no bucket falls back to the row amount.
		return typSzbDphK != null && ("typSzbDph.dphSniz".equals(typSzbDphK));
	}

	@XmlTransient
	@Transient
	private boolean isSniz2Sazba() {
		return typSzbDphK != null && ("typSzbDph.dphSniz2".equals(typSzbDphK));
	}

	@XmlTransient
	@Transient
	private boolean isZaklSazba() {
		return typSzbDphK != null && ("typSzbDph.dphZakl".equals(typSzbDphK));
	}

	@XmlTransient
	@Transient
	public Set<KonVykDph> getSloucene() {
		return sloucene;
	}

	@XmlTransient
	@Transient
	public KonVykDph getKolektor() {
		return kolektor;
	}

	public void setKolektor(KonVykDph kolektor) {
		this.kolektor = kolektor;
	}
}
