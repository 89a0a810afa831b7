package cz.talretro.config;

/**
 * Keys used in the per-user application settings map read and written by WSAppSettingsHelper.
 */
public interface WSAppSettingsConstants {

   String LANGUAGE      = "language";
   String DATA_SOURCE   = "dataSource";
   String LOGIN_NAME    = "loginName";
   /**
    * This value ends in '-' and so is a different key from COMPANY_OLD. The same trailing dash
    * appears in AUTO_OPEN_COMP_PREFIX and MD5_TO_CONNECT.
    */
   String COMPANY       = "company-";
   String COMPANY_OLD   = "company";
   String BACKUP_DIR    = "backupDirectory";
   String IMPORT_DIR    = "importDirectory";
   String EXPORT_DIR    = "exportDirectory";
   String MIGRACE_TXT_DIR  = "migraceTxtDir";     // adresář pro textové migrační soubory
   String SCANNER_PREFIX = "scannerPrefix";
   String SCANNER_SOUND = "scannerSound";
   String OS_CERT_DIR = "privateCertDir";
   String ADR_CERT_DIR = "addressBookCertDir";
   String AUT_CERT_DIR = "authorizationCertDir";
   String AUTO_OPEN_COMP_PREFIX = "openCompany-";

   /** Adresář pro přílohy */
   String ATTACHMENTS_DIR = "attachmentDir";

   String  MD5_TO_CONNECT = "useMd5ToConnect-";

   /** nastaveni pro scanovani */
   String SCAN_PIXEL_TYPE = "scanPixelType";
   String SCAN_DPI        = "scanDpi";
   String SCAN_DOUBLE_SIDED   = "scanDoubleSided";
   String SCAN_SOURCE     = "scanSource";

   /** informace o nove verzi WinStromu */
   String NEW_VERSION_INFO = "newVersionInfo";

   String WINDOW_WIDTH = "windowWidth";
   String WINDOW_HEIGHT = "windowHeight";
   /**
    * The stored key is "windowsMaximized". Changing the text would stop values already saved under
    * it from being found.
    */
   String WINDOW_MAXIMIZED = "windowsMaximized";

   String WINDOW_COMPANY_WIDTH = "windowCompanyWidth";
   String WINDOW_COMPANY_HEIGHT = "windowCompanyHeight";

   String WINDOW_LIST_CHOOSER_WIDTH = "windowListChooserWidth";
   String WINDOW_LIST_CHOOSER_HEIGHT = "windowListChooserHeight";

   /** preskocit dialog aktivace produktu */
   String SKIP_ACTIVATION_DIALOG = "skipActivationDialog";
   /** zobrazeni Swing souboroveho dialogu na Mac OS X */
   String MAC_SHOW_SWING_FILE_CHOOSER = "macShowSwingFileChooser";
   /** zobrazeni Swing listy menu na Mac OS X */
   String MAC_SHOW_SWING_MENU_BAR = "macShowSwingMenuBar";
}
