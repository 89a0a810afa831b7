/*
 * Holds the data of one VAT return as plain fields with getters and setters, plus a few derived
 * checks. getKodStatu reads the country, and isStatSk and isStatCh build on it. The return-type
 * checks compare stavPriznaniDphK with constants from UctoLokCiselniky; they overlap, so one state
 * can count as several types. The period bounds come from intervalOdDo, which the class creates
 * with the instance and never replaces, so callers change the period in place through
 * getIntervalOdDo.
 */
package cz.talretro.vo.vyk;

import cz.talretro.service.vyk.impl.VykIntervalOdDo;
import cz.talretro.vo.UctoLokCiselniky;
import cz.talretro.vo.adr.Stat;

import java.util.Calendar;

/**
 * Údaje přiznání k DPH (období, druh přiznání, koeficienty, finanční úřad); není entitou JPA.
 */
public class PriznaniDphInfo {

	/**
	 * The period parts are boxed, so a period part that was never set stays null.
	 */
	private Integer rok;
	private Integer mesic;
	private Integer ctvrtleti;
	private Stat stat;
	private String dic;
	private String vatId;
	private String kodFU;
	private String nazevFU;
	private String kodFUuzemPrac;
	private String nazevFUuzemPrac;
	private Double koeficient;
	private Double vyporadaciKoeficient;
	private Double zmenaOdpoctu;
	private String kodZdanObd;
	private String stavPriznaniDphK;
	private Calendar datumZjisteniZmen;
	/**
	 * These two are primitives, unlike the other fields. They start at 0 and false and can never
	 * be null.
	 */
	private double danKUhradeR38;
	private boolean splneniPodminek;
	private String duvodyProDodatecne;

	/** rozsah dat zpracovávaného období */
	private final VykIntervalOdDo intervalOdDo = new VykIntervalOdDo();

	public Integer getRok() {
		return rok;
	}

	public void setRok(Integer rok) {
		this.rok = rok;
	}

	public Integer getMesic() {
		return mesic;
	}

	public void setMesic(Integer mesic) {
		this.mesic = mesic;
	}

	public Integer getCtvrtleti() {
		return ctvrtleti;
	}

	public void setCtvrtleti(Integer ctvrtleti) {
		this.ctvrtleti = ctvrtleti;
	}

	public Stat getStat() {
		return stat;
	}

	public void setStat(Stat stat) {
		this.stat = stat;
	}

	public String getDic() {
		return dic;
	}

	public void setDic(String dic) {
		this.dic = dic;
	}

	public String getVatId() {
		return vatId;
	}

	public void setVatId(String vatId) {
		this.vatId = vatId;
	}

	public String getKodFU() {
		return kodFU;
	}

	public void setKodFU(String kodFU) {
		this.kodFU = kodFU;
	}

	public String getNazevFU() {
		return nazevFU;
	}

	public void setNazevFU(String nazevFU) {
		this.nazevFU = nazevFU;
	}

	public String getKodFUuzemPrac() {
		return kodFUuzemPrac;
	}

	public void setKodFUuzemPrac(String kodFUuzemPrac) {
		this.kodFUuzemPrac = kodFUuzemPrac;
	}

	public String getNazevFUuzemPrac() {
		return nazevFUuzemPrac;
	}

	public void setNazevFUuzemPrac(String nazevFUuzemPrac) {
		this.nazevFUuzemPrac = nazevFUuzemPrac;
	}

	public Double getKoeficient() {
		return koeficient;
	}

	public void setKoeficient(Double koeficient) {
		this.koeficient = koeficient;
	}

	public Double getVyporadaciKoeficient() {
		return vyporadaciKoeficient;
	}

	public void setVyporadaciKoeficient(Double vyporadaciKoeficient) {
		this.vyporadaciKoeficient = vyporadaciKoeficient;
	}

	public Double getZmenaOdpoctu() {
		return zmenaOdpoctu;
	}

	public void setZmenaOdpoctu(Double zmenaOdpoctu) {
		this.zmenaOdpoctu = zmenaOdpoctu;
	}

	public String getKodZdanObd() {
		return kodZdanObd;
	}

	public void setKodZdanObd(String kodZdanObd) {
		this.kodZdanObd = kodZdanObd;
	}

	public String getStavPriznaniDphK() {
		return stavPriznaniDphK;
	}

	public void setStavPriznaniDphK(String stavPriznaniDphK) {
		this.stavPriznaniDphK = stavPriznaniDphK;
	}

	public Calendar getDatumZjisteniZmen() {
		return datumZjisteniZmen;
	}

	public void setDatumZjisteniZmen(Calendar datumZjisteniZmen) {
		this.datumZjisteniZmen = datumZjisteniZmen;
	}

	public double getDanKUhradeR38() {
		return danKUhradeR38;
	}

	public void setDanKUhradeR38(double danKUhradeR38) {
		this.danKUhradeR38 = danKUhradeR38;
	}

	public boolean isSplneniPodminek() {
		return splneniPodminek;
	}

	public void setSplneniPodminek(boolean splneniPodminek) {
		this.splneniPodminek = splneniPodminek;
	}

	public String getDuvodyProDodatecne() {
		return duvodyProDodatecne;
	}

	public void setDuvodyProDodatecne(String duvodyProDodatecne) {
		this.duvodyProDodatecne = duvodyProDodatecne;
	}

	public VykIntervalOdDo getIntervalOdDo() {
		return intervalOdDo;
	}

	public Calendar getFirstDayOfPriznani() {
		// Both period ends are read straight from intervalOdDo. They reflect whatever was last set
		// on it, and they are null until it is filled.
		return intervalOdDo.getDatumOd();
	}

	public Calendar getLastDayOfPriznani() {
		return intervalOdDo.getDatumDo();
	}

	/** kód státu přiznání, null pokud stát není nastaven */
	public String getKodStatu() {
		// When no state is set, this yields null rather than failing, so the country checks below
		// simply return false.
		return stat != null ? stat.getKod() : null;
	}

	public boolean isStatSk() {
		// The constant comes first in equals, so a null code gives false instead of throwing.
		return "SK".equals(getKodStatu());
	}

	public boolean isStatCh() {
		return "CH".equals(getKodStatu());
	}

	/** řádné přiznání (i řádné-opravné) */
	public boolean isTypRadne() {
		// The state STAV_PRIZNANI_DPH_RADNE_OPRAVNE makes both isTypRadne and isTypOpravne true. A
		// null state makes all three type checks false.
		return UctoLokCiselniky.STAV_PRIZNANI_DPH_RADNE.equals(stavPriznaniDphK)
				|| UctoLokCiselniky.STAV_PRIZNANI_DPH_RADNE_OPRAVNE.equals(stavPriznaniDphK);
	}

	/** opravné přiznání (i řádné-opravné a dodatečné-opravné) */
	public boolean isTypOpravne() {
		return UctoLokCiselniky.STAV_PRIZNANI_DPH_OPRAVNE.equals(stavPriznaniDphK)
				|| UctoLokCiselniky.STAV_PRIZNANI_DPH_RADNE_OPRAVNE.equals(stavPriznaniDphK)
				|| UctoLokCiselniky.STAV_PRIZNANI_DPH_DODATECNE_OPRAVNE.equals(stavPriznaniDphK);
	}

	/** dodatečné přiznání (i dodatečné-opravné) */
	public boolean isTypDodatecne() {
		// STAV_PRIZNANI_DPH_DODATECNE_OPRAVNE is true both here and in isTypOpravne.
		return UctoLokCiselniky.STAV_PRIZNANI_DPH_DODATECNE.equals(stavPriznaniDphK)
				|| UctoLokCiselniky.STAV_PRIZNANI_DPH_DODATECNE_OPRAVNE.equals(stavPriznaniDphK);
	}

	/** dodatečné přiznání podle české legislativy */
	public boolean isTypDodatecneCz() {
		// Example: with the state code set to STAV_PRIZNANI_DPH_DODATECNE and no country set,
		// isStatSk is false, so this returns true. With the country SK it returns false.
		return isTypDodatecne() && !isStatSk();
	}
}
