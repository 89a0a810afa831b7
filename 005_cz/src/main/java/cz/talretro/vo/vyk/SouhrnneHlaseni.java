/*
 * Maps one row of a summary report, under AbstractVykaz, as a plain bean. Each row holds a state
 * code and a VAT state code, a tax id, a supply code, a supply count and a base sum. No method
 * computes or validates anything.
 */
package cz.talretro.vo.vyk;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;

@Entity
public class SouhrnneHlaseni extends AbstractVykaz {

	/**
	 * The name constants equal both the field names and the literal column names used in the
	 * annotations below.
	 */
	public static final boolean CACHEABLE = false;
	
	public static final String KOD_STATU = "kodStatu";
	public static final String KOD_DPH_STATU = "kodDphStatu";
	public static final String DIC = "dic";
	public static final String KOD_PLNENI = "kodPlneni";
	public static final String POCET_PLNENI = "pocetPlneni";
	public static final String SUM_ZKL = "sumZkl";
	
	/**
	 * Primary key as a primitive long, so an unset id reads as 0.
	 */
	private long idSouhrnneHlaseni;
	private String kodStatu;
	private String kodDphStatu;
	private String dic;
	private String kodPlneni;
	/**
	 * A primitive int, so it can never be null and defaults to 0.
	 */
	private int pocetPlneni;
	private double sumZkl;
	
	@Id
	@Column(name = "idSouhrnneHlaseni")
	public long getIdSouhrnneHlaseni() {
		return idSouhrnneHlaseni;
	}
	
	
	public void setIdSouhrnneHlaseni(long idSouhrnneHlaseni) {
		this.idSouhrnneHlaseni = idSouhrnneHlaseni;
	}


	@Column(name = "kodStatu")
	public String getKodStatu() {
		return kodStatu;
	}


	public void setKodStatu(String kodStatu) {
		this.kodStatu = kodStatu;
	}

	@Column(name = "kodDphStatu")
	public String getKodDphStatu() {
		return kodDphStatu;
	}


	public void setKodDphStatu(String kodDphStatu) {
		this.kodDphStatu = kodDphStatu;
	}


	@Column(name = "dic")
	public String getDic() {
		return dic;
	}


	public void setDic(String dic) {
		this.dic = dic;
	}

	@Column(name = "kodPlneni")
	public String getKodPlneni() {
		return kodPlneni;
	}

	
	public void setKodPlneni(String kodPlneni) {
		this.kodPlneni = kodPlneni;
	}

	@Column(name = "pocetPlneni")
	public int getPocetPlneni() {
		return pocetPlneni;
	}

	
	public void setPocetPlneni(int pocetPlneni) {
		this.pocetPlneni = pocetPlneni;
	}

	@Column(name = "sumZkl")
	public double getSumZkl() {
		return sumZkl;
	}


	public void setSumZkl(double sumZkl) {
		this.sumZkl = sumZkl;
	}
	
	
}
