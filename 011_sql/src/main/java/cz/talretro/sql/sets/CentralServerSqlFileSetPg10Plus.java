package cz.talretro.sql.sets;

/**
 * SQL file set for PostgreSQL database server version 10.0+
 */
class CentralServerSqlFileSetPg10Plus extends CentralServerSqlFileSet {

    @Override
    public String[] getSqlCreateFiles() {
        // The version-specific script is listed before the shared cscreate.sql.
        return new String[]{"cscreate-pg10plus.sql", "cscreate.sql"};
    }

}
