/*
 * Reports a company database's schema version against CompanySqlSchemaManager and derives feature
 * flags from it. getInstance combines the coded-upgrade status with the highest registered
 * version. Unlike the central server variant, the constructor is public, so callers can build an
 * instance from values they already have.
 */
package cz.talretro.sql.v;

import cz.talretro.sql.CodedUpgrade;
import cz.talretro.sql.CompanySqlSchemaManager;

import java.sql.Connection;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public class CompanySchemaVersionInfo extends SqlSchemaVersionInfo {

    public static final int DB_FIRMA_VERSION = CompanySqlSchemaManager.DB_VERSION;

    /**
     * @throws SchemaVersionInfoException
     */
    public static CompanySchemaVersionInfo getInstance(Connection connection) {
        Pair<VersionStatus,Integer> versionStatus = getVersionStatusFromUpgradeCodes(connection, getExistingUpgradeCodes());
        return new CompanySchemaVersionInfo(getCurrentVersion(connection), versionStatus.getValue(), versionStatus.getKey());
    }

    public CompanySchemaVersionInfo(int currentVersion, int currentCodedUpgradesNum, VersionStatus versionStatus) {
        super(currentVersion, currentCodedUpgradesNum, versionStatus);
    }

    protected static List<CodedUpgrade> getExistingUpgradeCodes() {
        return CompanySqlSchemaManager.UPGRADES_WITH_CODE;
    }

    @Override
    public int getNewestVersion() {
        return DB_FIRMA_VERSION;
    }

    @Override
    protected int getAllCodedUpgradesNum() {
        return CompanySqlSchemaManager.UPGRADES_WITH_CODE.size();
    }

    /**
     * Uses strictly greater than, so version 621 lacks the journal and 622 has it; the change-log
     * and DB-username checks follow the same style.
     */
    public boolean isJournalSupported() {
        return getCurrentVersion() > 621;
    }

    public boolean isChangeLogSupported() {
        return getCurrentVersion() > 612;
    }

    public boolean isDbUsernameSupported() {
        return getCurrentVersion() > 716;
    }

    /**
     * Returns true when the version is 621 or below, or lies in 1220–1224 inclusive. For example,
     * 1222 gives true and 1225 gives false.
     */
    public boolean shouldBeJournalEnabled() {
        boolean disabledByBug = getCurrentVersion() >= 1220 && getCurrentVersion() <= 1224;
        return !isJournalSupported() || disabledByBug;
    }

}
