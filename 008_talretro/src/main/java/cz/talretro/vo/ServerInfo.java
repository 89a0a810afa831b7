/*
 * Serializable snapshot of server state: the initialization flag, the server, database and Java
 * versions, cloud and warranty flags, schema and restore-skip-list markers, and the installer
 * version. The two shorter constructors chain into the full one with defaults. The full one also
 * reads the Java version, the current time and the installer version itself, so those reflect the
 * moment of construction. Getters return the stored values, and the two database version getters
 * prefer the coded string form.
 */
package cz.talretro.vo;

import cz.talretro.system.InstallerInfo;
import cz.talretro.util.WSUtils;

import java.io.Serializable;
import java.util.Calendar;

public class ServerInfo implements Serializable {
    private static final long serialVersionUID = 1520664838443205485L;
    private final boolean isInitialized;
    private final String serverVersion;
    private final String dbServerVersion;
    private final String pgsqlVersion;
    private final String javaVersion;
    private final boolean isCloud;
    @Deprecated
    private final int dbCsVersion;
    @Deprecated
    private final int databaseVersion;
    private final String dbCsCodedVersion;
    private final String databaseCodedVersion;
    private final boolean warrantyToExpired;
    private final boolean isOldDatabaseSchema;
    private final Calendar serverTime;
    private final boolean restoreSkipListPresent;
    private final String internalInstallerVersion;

    public ServerInfo(boolean isInitialized, String serverVersion, boolean isCloud) {
        // Defaults: no database server or PostgreSQL version, coded database versions "0", and
        // warranty and old-schema flags false. The ten-argument form then sets
        // restoreSkipListPresent to false.
        this(isInitialized, serverVersion, null, null, "0", "0", false, false, isCloud);
    }

    public ServerInfo(boolean isInitialized, String serverVersion, String dbServerVersion, String pgsqlVersion, String dbCsVersion, String databaseVersion, boolean warrantyToExpired,
                      boolean isOldDatabaseSchema, boolean isCloud) {
        this(isInitialized, serverVersion, dbServerVersion, pgsqlVersion, dbCsVersion, databaseVersion, warrantyToExpired, isOldDatabaseSchema, isCloud, false);
    }

    public ServerInfo(boolean isInitialized, String serverVersion, String dbServerVersion, String pgsqlVersion, String dbCsVersion, String databaseVersion, boolean warrantyToExpired,
                      boolean isOldDatabaseSchema, boolean isCloud, boolean restoreSkipListPresent) {
        this.isInitialized = isInitialized;
        this.serverVersion = serverVersion;
        // The numeric versions are fixed at -1 here; the version strings go to the coded fields
        // instead.
        this.dbCsVersion = -1;
        this.databaseVersion = -1;
        this.dbCsCodedVersion = dbCsVersion;
        this.databaseCodedVersion = databaseVersion;
        this.dbServerVersion = dbServerVersion;
        this.pgsqlVersion = pgsqlVersion;
        this.javaVersion = WSUtils.getJavaVersion();
        this.warrantyToExpired = warrantyToExpired;
        this.isOldDatabaseSchema = isOldDatabaseSchema;
        this.serverTime = Calendar.getInstance();
        this.isCloud = isCloud;
        this.restoreSkipListPresent = restoreSkipListPresent;
        // Kept in text form and parsed again in getInternalInstallerVersion.
        this.internalInstallerVersion = InstallerInfo.getInternalInstallerVersion().toString();
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public String getDbCsVersion() {
        // Returns the coded string when it is set. Only a null one falls back to the int, which
        // gives "-1" from the full constructor.
        return dbCsCodedVersion != null ? dbCsCodedVersion : String.valueOf(dbCsVersion);
    }

    public String getDatabaseVersion() {
        return databaseCodedVersion != null ? databaseCodedVersion : String.valueOf(databaseVersion);
    }

    public String getDbServerVersion() {
        return dbServerVersion;
    }

    public String getPgsqlVersion() {
        return pgsqlVersion;
    }

    public String getJavaVersion() {
        return javaVersion;
    }

    public boolean isWarrantyToExpired() {
        return warrantyToExpired;
    }

    public boolean isOldDatabaseSchema() {
        return isOldDatabaseSchema;
    }

    public Calendar getServerTime() {
        return serverTime;
    }

    public boolean isCloud() {
        return isCloud;
    }

    public boolean isRestoreSkipListPresent() {
        return restoreSkipListPresent;
    }

    public InstallerInfo.Version getInternalInstallerVersion() {
        // Parses on every call. When parsing yields nothing, Version.DEFAULT is returned instead
        // of an empty value.
        return InstallerInfo.Version.parse(internalInstallerVersion).orElse(InstallerInfo.Version.DEFAULT);
    }
}
