/*
 * Carries the employer-level totals of the report as nullable fields grouped by prefix: danUdaje
 * for tax figures, zamestnavatelUdajeRok for yearly employer data and specifickaSkutecnost for one
 * event. The class only stores values; no sums, rounding or checks are done here.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * Employer summary of the report: monthly and yearly tax data, yearly employer data and a specific event. Every field starts as null.
 */
public class JmhzSouhrn {

	/**
	 * Monthly tax figures (danUdajeMesic) and yearly ones (danUdajeRok) are separate fields, and
	 * none is derived from another here.
	 */
	private BigDecimal danUdajeMesicZalohaPoSleve;
	private BigDecimal danUdajeMesicBonus;
	private BigDecimal danUdajeRokPreplatek;
	private BigDecimal danUdajeRokBonusDoplatek;
	/**
	 * A text value kept as given, with no check against a code list.
	 */
	private String zamestnavatelUdajeRokFormaVlastnictvi;
	/**
	 * Null until set. The getter and setter pass the same list object, so changes through either
	 * side are shared.
	 */
	private List<String> zamestnavatelUdajeRokKolektivniSmlouvy;
	/**
	 * Held as BigDecimal, so fractional values such as 12.5 are accepted; the scale is whatever
	 * the caller gives.
	 */
	private BigDecimal zamestnavatelUdajeRokZecPocetPrepRok;
	private BigDecimal zamestnavatelUdajeRokZecPocetPrepOzpRok;
	/**
	 * A share kept as BigDecimal; the code does not fix whether it is a fraction or a percentage.
	 */
	private BigDecimal zamestnavatelUdajeRokPodilZamZtp;
	/**
	 * The type and date of the event are set apart, so either can be null while the other is
	 * filled.
	 */
	private String specifickaSkutecnostTyp;
	private Calendar specifickaSkutecnostDatum;

	public BigDecimal getDanUdajeMesicZalohaPoSleve() {
		return danUdajeMesicZalohaPoSleve;
	}

	public void setDanUdajeMesicZalohaPoSleve(BigDecimal danUdajeMesicZalohaPoSleve) {
		this.danUdajeMesicZalohaPoSleve = danUdajeMesicZalohaPoSleve;
	}

	public BigDecimal getDanUdajeMesicBonus() {
		return danUdajeMesicBonus;
	}

	public void setDanUdajeMesicBonus(BigDecimal danUdajeMesicBonus) {
		this.danUdajeMesicBonus = danUdajeMesicBonus;
	}

	public BigDecimal getDanUdajeRokPreplatek() {
		return danUdajeRokPreplatek;
	}

	public void setDanUdajeRokPreplatek(BigDecimal danUdajeRokPreplatek) {
		this.danUdajeRokPreplatek = danUdajeRokPreplatek;
	}

	public BigDecimal getDanUdajeRokBonusDoplatek() {
		return danUdajeRokBonusDoplatek;
	}

	public void setDanUdajeRokBonusDoplatek(BigDecimal danUdajeRokBonusDoplatek) {
		this.danUdajeRokBonusDoplatek = danUdajeRokBonusDoplatek;
	}

	public String getZamestnavatelUdajeRokFormaVlastnictvi() {
		return zamestnavatelUdajeRokFormaVlastnictvi;
	}

	public void setZamestnavatelUdajeRokFormaVlastnictvi(String zamestnavatelUdajeRokFormaVlastnictvi) {
		this.zamestnavatelUdajeRokFormaVlastnictvi = zamestnavatelUdajeRokFormaVlastnictvi;
	}

	public List<String> getZamestnavatelUdajeRokKolektivniSmlouvy() {
		return zamestnavatelUdajeRokKolektivniSmlouvy;
	}

	public void setZamestnavatelUdajeRokKolektivniSmlouvy(List<String> zamestnavatelUdajeRokKolektivniSmlouvy) {
		this.zamestnavatelUdajeRokKolektivniSmlouvy = zamestnavatelUdajeRokKolektivniSmlouvy;
	}

	public BigDecimal getZamestnavatelUdajeRokZecPocetPrepRok() {
		return zamestnavatelUdajeRokZecPocetPrepRok;
	}

	public void setZamestnavatelUdajeRokZecPocetPrepRok(BigDecimal zamestnavatelUdajeRokZecPocetPrepRok) {
		this.zamestnavatelUdajeRokZecPocetPrepRok = zamestnavatelUdajeRokZecPocetPrepRok;
	}

	public BigDecimal getZamestnavatelUdajeRokZecPocetPrepOzpRok() {
		return zamestnavatelUdajeRokZecPocetPrepOzpRok;
	}

	public void setZamestnavatelUdajeRokZecPocetPrepOzpRok(BigDecimal zamestnavatelUdajeRokZecPocetPrepOzpRok) {
		this.zamestnavatelUdajeRokZecPocetPrepOzpRok = zamestnavatelUdajeRokZecPocetPrepOzpRok;
	}

	public BigDecimal getZamestnavatelUdajeRokPodilZamZtp() {
		return zamestnavatelUdajeRokPodilZamZtp;
	}

	public void setZamestnavatelUdajeRokPodilZamZtp(BigDecimal zamestnavatelUdajeRokPodilZamZtp) {
		this.zamestnavatelUdajeRokPodilZamZtp = zamestnavatelUdajeRokPodilZamZtp;
	}

	public String getSpecifickaSkutecnostTyp() {
		return specifickaSkutecnostTyp;
	}

	public void setSpecifickaSkutecnostTyp(String specifickaSkutecnostTyp) {
		this.specifickaSkutecnostTyp = specifickaSkutecnostTyp;
	}

	public Calendar getSpecifickaSkutecnostDatum() {
		return specifickaSkutecnostDatum;
	}

	public void setSpecifickaSkutecnostDatum(Calendar specifickaSkutecnostDatum) {
		this.specifickaSkutecnostDatum = specifickaSkutecnostDatum;
	}

}
