package cz.talretro.sql.sets;

import cz.talretro.sql.jdbc.PgDbServer;

import java.sql.Connection;
import java.sql.SQLException;

public final class SqlFileSetResolver {

    /**
     * Holds only static factory methods and is not instantiable.
     */
    private SqlFileSetResolver() {

    }

    /**
     * Version 13.0.0
     */
    public static final int MINIMAL_SUPPORTED_POSTGRES_VERSION = 13_00_00;

    /**
     * Autodetected the {@link CentralServerSqlFileSet} for connected database
     *
     * @param connection Central server database connection
     * @return SQL file set for connected database
     * @throws IllegalStateException is thrown when database version does not meet the {@link #MINIMAL_SUPPORTED_POSTGRES_VERSION}
     */
    public static CentralServerSqlFileSet forCentralServer(Connection connection) {
        try {
            // Reads the server version and delegates to the int overload, so the minimum-version
            // check applies here too.
            return forCentralServer(new PgDbServer(connection).getPostgresVersion());
        } catch (SQLException e) {
            // Failures while detecting the version are wrapped, so callers see
            // IllegalStateException both for detection errors and for unsupported versions.
            throw new IllegalStateException("Could not detect the Postgres database version!", e);
        }
    }

    /**
     * Autodetected the {@link CompanySqlFileSet} for connected database
     *
     * @param connection Company database connection
     * @return SQL file set for connected database
     * @throws IllegalStateException is thrown when database version does not meet the {@link #MINIMAL_SUPPORTED_POSTGRES_VERSION}
     */
    public static CompanySqlFileSet forCompany(Connection connection) {
        try {
            return forCompany(new PgDbServer(connection).getPostgresVersion());
        } catch (SQLException e) {
            throw new IllegalStateException("Could not detect the Postgres database version!", e);
        }
    }

    /**
     * Returns corresponding {@link CentralServerSqlFileSet} for given version
     *
     * @param postgresVersionNum Version of Postgres server in INTEGER format. Use {@link PgDbServer#getPostgresVersion} to determinate the version number.
     * @return SQL file set for connected database
     * @throws IllegalStateException is thrown when database version does not meet the {@link #MINIMAL_SUPPORTED_POSTGRES_VERSION}
     */
    public static CentralServerSqlFileSet forCentralServer(int postgresVersionNum) {
        checkMinimalSupportedPostgresVersion(postgresVersionNum);
        // Every accepted version gets the same file set; the Pg10Plus set serves all versions at
        // or above the minimum.
        return new CentralServerSqlFileSetPg10Plus();
    }

    /**
     * Returns corresponding {@link CompanySqlFileSet} for given version
     *
     * @param postgresVersionNum Version of Postgres server in INTEGER format. Use {@link PgDbServer#getPostgresVersion} to determinate the version number.
     * @return SQL file set for connected database
     * @throws IllegalStateException is thrown when database version does not meet the {@link #MINIMAL_SUPPORTED_POSTGRES_VERSION}
     */
    public static CompanySqlFileSet forCompany(int postgresVersionNum) {
        checkMinimalSupportedPostgresVersion(postgresVersionNum);
        // Every accepted version gets the same company file set.
        return new CompanySqlFileSetPg10Plus();
    }

    /**
     * Compares the raw integer version numbers, e.g. 120005 is rejected and 130000 itself is
     * accepted.
     */
    public static void checkMinimalSupportedPostgresVersion(int currentPostgresVersion) {
        if (currentPostgresVersion < MINIMAL_SUPPORTED_POSTGRES_VERSION) {
            // The message shows major versions from PgDbServer.getDatabaseMajorVersion rather than
            // the raw integers.
            throw new IllegalStateException(String.format("Postgres database version less than %s is not supported, current version is %s!",
                    PgDbServer.getDatabaseMajorVersion(MINIMAL_SUPPORTED_POSTGRES_VERSION),
                    PgDbServer.getDatabaseMajorVersion(currentPostgresVersion)));
        }
    }

}
