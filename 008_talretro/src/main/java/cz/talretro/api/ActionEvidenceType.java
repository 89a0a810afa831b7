/*
 * Lists the action endpoints, each with a Czech path, an English path and optional alias paths;
 * three of the four are built as sub-paths of an EvidenceType. toString gives the Czech path, and
 * getResourceClass throws UnsupportedOperationException for every constant.
 */
package cz.talretro.api;

public enum ActionEvidenceType implements EvidenceTypeContract {

	/**
	 * The Czech path uses string concatenation, so it takes EvidenceType's toString, while the
	 * English path calls getPathEn() explicitly.
	 */
	INICIALIZACE_OBDOBI(EvidenceType.UCETNI_OBDOBI + "/inicializace-noveho-obdobi",
			EvidenceType.UCETNI_OBDOBI.getPathEn() + "/init-new-period", "inicializace-obdobi"),

	VYTVORENI_ZALOHY("backup", "backup"),

	REALIZACE_POZADAVU(EvidenceType.SKLAD + "/aktualizace-pozadavku",
			EvidenceType.SKLAD.getPathEn() + "/update-requests"),

	NASTAVENI_SMTP(EvidenceType.NASTAVENI + "/smtp", EvidenceType.NASTAVENI.getPathEn() + "/smtp");

	private final String path;
	private final String pathEn;
	/**
	 * Never null: a constant listed without aliases gets an empty varargs array.
	 */
	private final String[] aliasPaths;

	private ActionEvidenceType(String path, String pathEn, String... aliasPaths) {
		this.path = path;
		this.pathEn = pathEn;
		this.aliasPaths = aliasPaths;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public String getPathEn() {
		return pathEn;
	}

	@Override
	public String[] getAliasPaths() {
		return aliasPaths;
	}

	@Override
	public String getResourceClass() {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		return getPath();
	}

}
