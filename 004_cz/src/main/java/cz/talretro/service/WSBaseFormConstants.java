/*
 * Holds fixed int identifiers for forms, dialogs and actions, plus a separator id and code, read
 * statically by callers; the private constructor prevents instances.
 */
package cz.talretro.service;

public final class WSBaseFormConstants {

	private WSBaseFormConstants(){};

	public static final int ROOT_ID = 0;
	public static final int NEZOBR_ID = 1;
	public static final int DESKTOP_ID = 2;
	public static final int LOGIN_DIALOG_ID = 3;

	public static final int LOGIN_ACTION = 4;

	public static final int ABOUT_ID = 5;

	public static final int KONEC_ID = 6;

	public static final int SCANNER_FORM_ID = 7;

	// Lokalizovane ciselniky
	public static final int CIS_LOKCIS_ID = 100;

	public static final int COLUMN_ID = 101;

	public static final int OKNO_ID = 102;

	public static final int DB_VERSION_ID = 103;

	public static final int SETTING_ID = 104;

	public static final int PDF_MAIL_WIZARD = 105;

	public static final int SETTING_SHARED_ID = 106;

	public static final int SEPARATOR_OFFSET_ID = 1000000;

	/**
	 * Aliases the separator code of the code-list interface, so both names always hold the same
	 * string.
	 */
	public static final String SEPARATOR_OFFSET_CODE = WSCiselnikBL.KOD_SEPARATOR;
}
