/*
 * Extends the company schema version info with a second, low version track read from the dbversion
 * table, and judges the database by both tracks together. getInstance loads the base info first,
 * then queries the highest reimport-flagged version below 1220 as the low version. The overridden
 * checks combine the base result with a comparison of that low version against the fixed 1195.
 * getHighVersionInfo and getLowVersionInfo split the pair back into single-track views.
 */
package cz.talretro.sql.v;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public final class DualCompanySchemaVersionInfo extends CompanySchemaVersionInfo {

	public static final int DB_FIRMA_VERSION_LOW = 1195;
	public static final int DB_FIRMA_VERSION_HIGH_STARTS_FROM = 1220;

	private int currentVersionLow;

	private DualCompanySchemaVersionInfo(int currentVersion, int currentCodedUpgradesNum, VersionStatus versionStatus, int currentVersionLow) {
		super(currentVersion, currentCodedUpgradesNum, versionStatus);
		this.currentVersionLow = currentVersionLow;
	}

	public static DualCompanySchemaVersionInfo getInstance(Connection connection) {
		CompanySchemaVersionInfo info = CompanySchemaVersionInfo.getInstance(connection);
		return new DualCompanySchemaVersionInfo(info.getCurrentVersion(), info.getCurrentCodedUpgradesNum(), info.getVersionStatus(), getCurrentVersionLow(connection));
	}

	private static int getCurrentVersionLow(Connection connection) {
		try (Statement stmt = connection.createStatement()) {
			try (ResultSet rs = stmt.executeQuery("SELECT max(dbversion) FROM dbversion WHERE needreimport AND dbversion < "
					+ DB_FIRMA_VERSION_HIGH_STARTS_FROM)) {
				// max() over no matching rows still yields one row holding NULL, which getInt
				// reads as 0, so an empty table gives a low version of 0.
				return rs.next() ? rs.getInt(1) : 0;
			}
		} catch (SQLException e) {
			throw new SchemaVersionInfoException("Cannot get the current LOW version of database from the dbversion table.", e);
		}
	}

	public int getNewestVersionLow() {
		return DB_FIRMA_VERSION_LOW;
	}

	public int getCurrentVersionLow() {
		return currentVersionLow;
	}
	
	@Override
	public boolean canRunUpdate() {
		// A low version above 1195, say 1200, blocks the update even when the base check allows
		// it.
		return super.canRunUpdate() && getCurrentVersionLow() <= getNewestVersionLow();
	}
	
	@Override
	public boolean isCurrentVersionNewest() {
		return super.isCurrentVersionNewest() && getCurrentVersionLow() == getNewestVersionLow();
	}

	@Override
	public boolean isCurrentVersionOld() {
		// Either track being behind marks the database old; a low version of 1190 does so on its
		// own.
		return super.isCurrentVersionOld() || getCurrentVersionLow() < getNewestVersionLow();
	}
	
	@Override
	public String getUpdateInfoMessage(String databaseName) {
		return String.format("Updating database '%s' from version %d/%d to version %d/%d.", 
				databaseName, getCurrentVersionLow(), getCurrentVersion(), getNewestVersionLow(), getNewestVersion());
	}

	public SqlSchemaVersionInfo getHighVersionInfo() {
		// Raises the high version to at least 1219, so a current version of 1100 is reported as
		// 1219, just below where the high track starts.
		return new CompanySchemaVersionInfo(Math.max(getCurrentVersion(), DB_FIRMA_VERSION_HIGH_STARTS_FROM - 1), getCurrentCodedUpgradesNum(), getVersionStatus());
	}

	public SqlSchemaVersionInfo getLowVersionInfo() {
		// Compares the low version against 1195 instead of the base newest version; the coded
		// upgrades belong to the high track, so the low track is up to date at 1195.
		return new CompanySchemaVersionInfo(getCurrentVersionLow(), getCurrentCodedUpgradesNum(), VersionStatus.UP_TO_DATE) {
			@Override
			public int getNewestVersion() {
				return DualCompanySchemaVersionInfo.this.getNewestVersionLow();
			}
		};
	}
	
}
