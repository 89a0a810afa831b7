package cz.talretro.util;

/**
 * Checks of backup files to restore.
 */
public final class WSRestoreUtil {

    /** The header a PostgreSQL custom-format dump starts with. */
    private static final String PG_DUMP_MAGIC = "PGDMP"; //$NON-NLS-1$

    private WSRestoreUtil() {
    }

    /**
     * Whether the file header is that of a pg_dump archive; false for null.
     */
    public static boolean isPgDump(String header) {
        return header != null && header.startsWith(PG_DUMP_MAGIC);
    }
}
