package cz.talretro.service.edi;

/**
 * Seznam podporovaných verzí formátu EDI
 */
public enum EdiFormat {
	/**
	 * klasická verze
	 */
	CCV,

	/**
	 * verze EDITEL
	 */
	EDITEL;

	/**
	 * @return počet znaků pole Typ položky v DESADV
	 */
	public int getDesadvTypPolozkyLength() {
		return this == CCV ? 3 : 4;
	}

	/**
	 * @return pocet znaku radku
	 */
	public int getDesadvLineLength() {
		// For example, CCV gives 217 + 3 + 18 = 238 characters, and EDITEL gives 239.
		return 217 + getDesadvTypPolozkyLength() + 18;
	}
}
