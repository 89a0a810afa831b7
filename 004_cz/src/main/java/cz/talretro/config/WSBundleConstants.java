package cz.talretro.config;

/**
 * Konstanty pro {@link WSBundle}.
 * 
 */
public interface WSBundleConstants {
	/** Id skupiny specifickych konstant. */
	public static final int GID_SPECIF = 0;
	/** Id skupiny akci. */
	public static final int GID_ACTIONS = 1;
	/** Id skupiny tlacitek. */
	public static final int GID_BUTTONS = 2;
	/** Id skupiny dialogu. */
	public static final int GID_DIALOGS = 3;
	/** Id skupiny hlasek. */
	public static final int GID_MESSAGES = 4;
	/** Id skupiny formularu. */
	public static final int GID_FORMS_INFO = 5;
	/** Id skupiny popisku. */
	public static final int GID_LABELS = 6;
	/** Id skupiny ciselniku. */
	public static final int GID_DIALS = 7;
	/** Id skupiny JavaBeans. */
	public static final int GID_BEANS = 8;
	/** Id skupiny tiskovych sestav. */
	public static final int GID_REPORTS = 9;
}
