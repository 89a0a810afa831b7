package cz.talretro.uiswing.table;

public interface WSTableConstants {
    public enum TableType {
        AUTOLOADING_WITHOUT_PAGING, AUTOLOADING_WITH_PAGING, WITHOUT_AUTOLOADING
    }

//  ----------   akce tabulky ----------------------------------------------------
    int FIRST_ACTION                = 1;
    /**
     * Each action is a distinct power of two, so sets combine with | and are tested with &; e.g.
     * TOOLBAR_NAVIG is 1|2|4|8|32 = 47.
     */
    int LAST_ACTION                 = 2;
    int PREV_ACTION                 = 4;
    int NEXT_ACTION                 = 8;
    int REFRESH_ACTION              = 32;
    int NEW_ACTION                  = 1024;
    int EDIT_ACTION                 = 2048;
    int DELETE_ACTION               = 4096;
    int DELETE_ACTUAL_ACTION        = 8192;
    int NEW_WITH_COPY_ACTION        = 16384;
    int FIND_ACTION                 = 32768;
    int FILTER_ACTION               = 65536;
    int SORT_ACTION                 = 131072;
    int PRINT_ACTION                = 262144;
    int MAIL_ACTION                 = 524288;
    /**
     * The export actions belong to no group; only TOOLBAR_FULL, which is -1 with all bits set,
     * includes them and every other flag.
     */
    int EXPORT_XLS_ACTION           = 1048576;
    int EXPORT_XML_ACTION           = 2097152;
    int HELP_ACTION                 = 4194304;

    /**
     * Jen tlacitka navigace.
     */
    int TOOLBAR_NAVIG = FIRST_ACTION | LAST_ACTION | PREV_ACTION | NEXT_ACTION | REFRESH_ACTION;
    /**
     * <br>Jen akce pro praci s 'obyovckou' tabulkou bez navigace.
     */
    int TOOLBAR_FILE = NEW_ACTION | EDIT_ACTION | DELETE_ACTION;
    /**
     * <br>Funkcni akce: hledani, filtr, razeni, tisk a posta.
     */
    int TOOLBAR_FUNCTION =
            FIND_ACTION | FILTER_ACTION | SORT_ACTION | PRINT_ACTION | MAIL_ACTION;
    /**
     * Pomoc k poli.
     */
    int TOOLBAR_HELP = HELP_ACTION;
    /**
     * <br>Neukazuje zadne tlacitko.
     */
    int TOOLBAR_NONE = 0;
    /**
     * <br>Navigace, prace se zaznamy a napoveda.
     */
    int TOOLBAR_REDUCED = TOOLBAR_NAVIG | TOOLBAR_FILE | TOOLBAR_HELP;
    /**
     * <br>Ukazuje vsechna tlacitka.
     */
    int TOOLBAR_FULL = -1;


}
