/*
 * Holds the data of one P1 or P2 RegzecActionType entry for a person. The action and a year-month
 * int are fixed at construction, and the remaining values are filled through setters. The
 * constructor rejects any other action, so for every instance exactly one of isP1 and isP2 returns
 * true. Warnings are an optional list, and hasWarnings treats a null list and an empty one the
 * same way.
 */
package cz.talretro.vo.reports;

import java.util.Calendar;
import java.util.List;

public class CsszPrezec {

	private final RegzecActionType actionType;
	private final int rokMesic;

	private int poradoveCislo;
	private Calendar datVyplneni;
	private String varSymbol;

	private String prezecGuid;
	private String prijmeni;
	private String jmeno;
	private String prijmeniRod;
	private String mistoNaroz;
	private String statObcan;
	private String rodneCislo;

	/**
	 * The Calendar is kept by reference, so later mutation of the caller's object changes the
	 * value this getter returns.
	 */
	private Calendar predpokladanyNastup;

	private List<String> warnings;

	/**
	 * A null actionType also fails the check, because null equals neither P1 nor P2. It throws
	 * IllegalArgumentException with "got: null" at the end of the message.
	 */
	public CsszPrezec(RegzecActionType actionType, int rokMesic) {
		if (actionType != RegzecActionType.P1 && actionType != RegzecActionType.P2) {
			throw new IllegalArgumentException("CsszPrezec supports only P1 or P2 actions, got: " + actionType);
		}
		this.actionType = actionType;
		// rokMesic is stored as given, with no check of its range or format.
		this.rokMesic = rokMesic;
	}

	public RegzecActionType getActionType() {
		return actionType;
	}

	public int getRokMesic() {
		return rokMesic;
	}

	public boolean isP1() {
		return actionType == RegzecActionType.P1;
	}

	public boolean isP2() {
		return actionType == RegzecActionType.P2;
	}


	public int getPoradoveCislo() {
		return poradoveCislo;
	}

	public void setPoradoveCislo(final int poradoveCislo) {
		this.poradoveCislo = poradoveCislo;
	}

	public Calendar getDatVyplneni() {
		return datVyplneni;
	}

	public void setDatVyplneni(final Calendar datVyplneni) {
		this.datVyplneni = datVyplneni;
	}

	public String getVarSymbol() {
		return varSymbol;
	}

	public void setVarSymbol(final String varSymbol) {
		this.varSymbol = varSymbol;
	}

	public String getPrezecGuid() {
		return prezecGuid;
	}

	public void setPrezecGuid(final String prezecGuid) {
		this.prezecGuid = prezecGuid;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(final String prijmeni) {
		this.prijmeni = prijmeni;
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(final String jmeno) {
		this.jmeno = jmeno;
	}

	public String getPrijmeniRod() {
		return prijmeniRod;
	}

	public void setPrijmeniRod(final String prijmeniRod) {
		this.prijmeniRod = prijmeniRod;
	}

	public String getMistoNaroz() {
		return mistoNaroz;
	}

	public void setMistoNaroz(final String mistoNaroz) {
		this.mistoNaroz = mistoNaroz;
	}

	public String getStatObcan() {
		return statObcan;
	}

	public void setStatObcan(final String statObcan) {
		this.statObcan = statObcan;
	}

	public String getRodneCislo() {
		return rodneCislo;
	}

	public void setRodneCislo(final String rodneCislo) {
		this.rodneCislo = rodneCislo;
	}

	public Calendar getPredpokladanyNastup() {
		return predpokladanyNastup;
	}

	public void setPredpokladanyNastup(final Calendar predpokladanyNastup) {
		this.predpokladanyNastup = predpokladanyNastup;
	}

	public List<String> getWarnings() {
		return warnings;
	}

	/**
	 * Stores the reference unchanged. Later additions to the caller's list make hasWarnings return
	 * true without another call to this setter.
	 */
	public void setWarnings(final List<String> warnings) {
		this.warnings = warnings;
	}

	/**
	 * Returns false for a null list and for an empty one, and true once at least one entry exists;
	 * for example, a one-element list gives true.
	 */
	public boolean hasWarnings() {
		return warnings != null && !warnings.isEmpty();
	}

}
