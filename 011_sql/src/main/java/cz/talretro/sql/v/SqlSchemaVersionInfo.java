/*
 * Decides whether a database schema is older than, equal to or newer than the schema this code
 * ships. It uses two sources: the highest numeric version in dbversion and the set of coded
 * upgrades recorded there. Static helpers query dbversion over a JDBC connection, wrap each
 * SQLException in SchemaVersionInfoException and read only rows with needreimport set. Subclass
 * factories call getVersionStatusFromUpgradeCodes and getCurrentVersion, then pass both results to
 * the constructor, which settles the final status.
 */
package cz.talretro.sql.v;

import cz.talretro.sql.CodedUpgrade;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SqlSchemaVersionInfo {

    private static final Logger LOG = LoggerFactory
            .getLogger(SqlSchemaVersionInfo.class);

    private final int currentVersion;

    /**
     * Count of coded upgrades found in the database; it is shown on the left side of
     * getUpdateInfoMessage.
     */
    private final int currentCodedUpgradesNum;

    /**
     * Assigned only in the constructor.
     */
    private VersionStatus versionStatus;

    public enum VersionStatus {
        /**
         * The current DB version is the same as the newest schema number (no
         * upgrade is needed)
         */
        UP_TO_DATE,
        /**
         * The current DB version is older than the newest schema number (an
         * upgrade can be performed)
         */
        OLD,
        /**
         * Current DB version is higher than then the newest schema number (this
         * handling is not supported)
         */
        NEWER;
    }

    /**
     * @throws SchemaVersionInfoException
     */
    public static int getCurrentVersion(Connection connection) throws SchemaVersionInfoException {
        try (Statement stmt = connection.createStatement();
             ResultSet rs = stmt.executeQuery("SELECT max(dbversion) FROM dbversion WHERE needreimport")) {
            // max() returns one row even when nothing matches, and its NULL reads as 0 through
            // getInt, so a table without flagged rows yields version 0.
            return rs.next() ? rs.getInt(1) : 0;
        } catch (SQLException e) {
            throw new SchemaVersionInfoException("Cannot get the current version of database from the dbversion table.", e);
        }
    }

    /**
     * @return pair of {@link VersionStatus} and the number of recognized
     *         upgrade codes
     * @throws SchemaVersionInfoException
     */
    public static Pair<VersionStatus, Integer> getVersionStatusFromUpgradeCodes(Connection connection,
                                                                                List<CodedUpgrade> upgradeCodes) throws SchemaVersionInfoException {
        // Read once and reused by both checks below, which scan it repeatedly.
        Set<CodedUpgrade> importedUpgradeCodes = getImportedUpgradeCodes(connection);

        // An expected upgrade counts as pending when no imported entry matches it through
        // CodedUpgrade.matches.
        boolean existsToImport = upgradeCodes.stream().anyMatch(
                toImport -> importedUpgradeCodes.stream().noneMatch(toImport::matches));

        // Compares codes only with equals, so any imported code unknown to this build marks the
        // database as newer. For example, imported {A, B, X} against known {A, B} finds X.
        boolean importedNotExists = importedUpgradeCodes.stream().map(CodedUpgrade::getCode).anyMatch(
                imported -> upgradeCodes.stream().map(CodedUpgrade::getCode)
                        .noneMatch(toImport -> Objects.equals(toImport, imported)));

        VersionStatus versionStatus;
        // NEWER takes precedence over OLD: a database with both an unknown code and a pending one
        // is reported NEWER.
        if (importedNotExists) {
            LOG.error("Database contains upgrades missing in the current server: {}",
                    getUnexpectedUpgradeCodes(importedUpgradeCodes, upgradeCodes));
            versionStatus = VersionStatus.NEWER;
        } else if (existsToImport) {
            versionStatus = VersionStatus.OLD;
        } else {
            versionStatus = VersionStatus.UP_TO_DATE;
        }

        // The count covers all imported codes, including any unknown to this build.
        return Pair.of(versionStatus, importedUpgradeCodes.size());
    }

    /**
     * Uses the same code comparison as importedNotExists, but collects the offending codes for the
     * log message.
     */
    private static List<String> getUnexpectedUpgradeCodes(Set<CodedUpgrade> importedUpgradeCodes,
                                                          List<CodedUpgrade> upgradeCodes) {
        return importedUpgradeCodes.stream().map(CodedUpgrade::getCode)
                .filter(imported -> upgradeCodes.stream().map(CodedUpgrade::getCode)
                        .noneMatch(toImport -> Objects.equals(toImport, imported)))
                .collect(Collectors.toList());
    }

    /**
     * @return {@code true} if the given version number is registered in the
     *         dbversion table.
     */
    public static boolean isVersionRegistered(Connection connection, int version) throws SchemaVersionInfoException {
        // Filters on needreimport like getCurrentVersion, so a row with that flag cleared is
        // reported as not registered.
        try (PreparedStatement stmt = connection
                .prepareStatement("SELECT 1 FROM dbversion "
                        + "WHERE needreimport AND dbversion = ?")) {
            stmt.setInt(1, version);
            try (ResultSet rs = stmt.executeQuery()) {
                return rs.next();
            }
        } catch (SQLException e) {
            throw new SchemaVersionInfoException(
                    "Cannot get the current version of database from the dbversion table.", e);
        }
    }

    /**
     * @return {@code true} if the given upgrade code is registered in the
     *         dbversion table.
     */
    public static boolean isVersionRegistered(Connection connection, String upgradeCode)
            throws SchemaVersionInfoException {
        // Same lookup, but by upgrade code; the code is bound as a statement parameter.
        try (PreparedStatement stmt = connection
                .prepareStatement("SELECT 1 FROM dbversion "
                        + "WHERE needreimport AND upgradeCode = ?")) {
            stmt.setString(1, upgradeCode);
            try (ResultSet rs = stmt.executeQuery()) {
                return rs.next();
            }
        } catch (SQLException e) {
            throw new SchemaVersionInfoException(
                    "Cannot get the current version of database from the dbversion table.", e);
        }
    }

    /**
     * @return The list of all upgrade codes imported in this database. In case
     *         the newer version of flexibee was used there may more upgrade
     *         codes than are supported by our implementation.
     */
    public static Set<CodedUpgrade> getImportedUpgradeCodes(Connection connection) throws SchemaVersionInfoException {
        // In case schema with hash was not upgraded
        try(Statement stm = connection.createStatement()) {
            // Querying upgradeCode on a dbversion table without that column would fail. A missing
            // column therefore yields an empty set, which callers see as zero imported codes and
            // no unknown ones.
            ResultSet resultSet = stm.executeQuery(
                    """
                                    SELECT EXISTS (
                                      SELECT 1 FROM information_schema.columns\s
                                      WHERE table_name = 'dbversion'\s
                                        AND column_name = 'upgradecode'
                                    ) AS column_exists;"""
            );
            if (resultSet.next()) {
                boolean columnExists = resultSet.getBoolean("column_exists");
                if (!columnExists) {
                    return Set.of();
                }
            }
        } catch (SQLException e) {
            throw new SchemaVersionInfoException(
                    "Cannot get the current version of database from the dbversion table.", e);
        }

        try (PreparedStatement stmt = connection
                .prepareStatement("SELECT upgradeCode, upgradeHash FROM dbversion "
                        + "WHERE needreimport AND upgradeCode IS NOT NULL")) {

            Set<CodedUpgrade> upgradeCodes = new HashSet<>();
            try (ResultSet rs = stmt.executeQuery()) {
                while (rs.next()) {
                    String hash = rs.getString(2);
                    // The hash column is read as a string and parsed to Integer. A null hash stays
                    // null, while non-numeric text throws NumberFormatException, which the catch
                    // below does not handle.
                    upgradeCodes.add(new CodedUpgrade(rs.getString(1), hash == null ? null : Integer.parseInt(hash)));
                }
            }
            return upgradeCodes;
        } catch (SQLException e) {
            throw new SchemaVersionInfoException(
                    "Cannot get the current version of database from the dbversion table.", e);
        }
    }

    SqlSchemaVersionInfo(int currentVersion, int currentCodedUpgradesNum, VersionStatus upgradeCodeVersionStatus) {
        this.currentVersion = currentVersion;
        this.currentCodedUpgradesNum = currentCodedUpgradesNum;

        // The numeric version decides first; the code-based status applies only when it equals
        // getNewestVersion. For example, with newest 30: stored 29 gives OLD even with no pending
        // codes, 31 gives NEWER, and 30 takes the passed status. getNewestVersion runs before
        // subclass fields are set, so overrides must not read instance fields; the existing ones
        // return static constants.
        if (getNewestVersion() == currentVersion) {
            this.versionStatus = upgradeCodeVersionStatus;
        } else if (getNewestVersion() < currentVersion) {
            this.versionStatus = VersionStatus.NEWER;
        } else {
            this.versionStatus = VersionStatus.OLD;
        }
    }

    public abstract int getNewestVersion();

    public int getCurrentVersion() {
        return currentVersion;
    }

    public boolean isCurrentVersionNewest() {
        return getVersionStatus() == VersionStatus.UP_TO_DATE;
    }

    public boolean isCurrentVersionOld() {
        return getVersionStatus() == VersionStatus.OLD;
    }

    /**
     * OLD and UP_TO_DATE allow an update; NEWER blocks it.
     */
    public boolean canRunUpdate() {
        return getVersionStatus() == VersionStatus.OLD || getVersionStatus() == VersionStatus.UP_TO_DATE;
    }

    VersionStatus getVersionStatus() {
        return versionStatus;
    }

    int getCurrentCodedUpgradesNum() {
        return currentCodedUpgradesNum;
    }

    /**
     * Produces, for example, "Updating database 'x' from version 29+3 to version 30+5.", pairing
     * each numeric version with the imported and the known coded-upgrade counts.
     */
    public String getUpdateInfoMessage(String databaseName) {
        return String.format(
                "Updating database '%s' from version %d+%d to version %d+%d.",
                databaseName, getCurrentVersion(),
                getCurrentCodedUpgradesNum(),
                getNewestVersion(), getAllCodedUpgradesNum());
    }

    /**
     * Number of coded upgrades this build knows; it is the right-hand count in
     * getUpdateInfoMessage.
     */
    protected abstract int getAllCodedUpgradesNum();

    public boolean supportsCodableUpgrade() {
        return true;
    }

    @Override
    public String toString() {
        return super.toString() + "[" + "current='" + getCurrentVersion() + "', newest='"
                + getNewestVersion() + "']";
    }
}
