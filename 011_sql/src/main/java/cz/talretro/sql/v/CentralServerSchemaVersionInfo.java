/*
 * Reports a central server database's schema version against CentralServerSqlSchemaManager and
 * answers feature checks keyed on that version. getInstance reads the coded-upgrade status and the
 * highest registered version from the dbversion table, and the base constructor combines them into
 * a VersionStatus.
 */
package cz.talretro.sql.v;

import cz.talretro.sql.CentralServerSqlSchemaManager;
import cz.talretro.sql.CodedUpgrade;

import java.sql.Connection;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public final class CentralServerSchemaVersionInfo extends SqlSchemaVersionInfo {

    public static final int DB_CENTRAL_VERSION = CentralServerSqlSchemaManager.DB_VERSION;

    /**
     * @throws SchemaVersionInfoException
     */
    public static CentralServerSchemaVersionInfo getInstance(Connection connection) {
        // Both lookups throw SchemaVersionInfoException on SQL failure. The pair's key is the
        // code-based status and its value is the count of imported codes.
        Pair<VersionStatus,Integer> versionStatus = getVersionStatusFromUpgradeCodes(connection, getExistingUpgradeCodes());

        return new CentralServerSchemaVersionInfo(getCurrentVersion(connection), versionStatus.getValue(), versionStatus.getKey());
    }

    private static List<CodedUpgrade> getExistingUpgradeCodes() {
        return CentralServerSqlSchemaManager.UPGRADES_WITH_CODE;
    }

    private CentralServerSchemaVersionInfo(int currentVersion, int currentCodedUpgradesNum, VersionStatus versionStatus) {
        super(currentVersion, currentCodedUpgradesNum, versionStatus);
    }

    @Override
    public int getNewestVersion() {
        return DB_CENTRAL_VERSION;
    }

    @Override
    protected int getAllCodedUpgradesNum() {
        return CentralServerSqlSchemaManager.UPGRADES_WITH_CODE.size();
    }

    /**
     * Each check here is a threshold on the stored version. For example, version 25 passes the
     * license, password, delete-flag and reset checks but fails the refresh-token (26) and
     * last-login (28) checks.
     */
    public boolean isLicenseSupported() {
        return getCurrentVersion() >= 7;
    }

    public boolean isDatabasePasswordSupported() {
        return getCurrentVersion() >= 14;
    }

    public boolean isUserDeleteFlagSupported() {
        return getCurrentVersion() >= 21;
    }

    public boolean isPasswordResetSupported() {
        return getCurrentVersion() >= 25;
    }

    public boolean isSecureRefreshTokenSupported() {
        return getCurrentVersion() >= 26;
    }
    
    public boolean isLastLoginDateSupported() {
        return getCurrentVersion() >= 28;
    }
}
