/*
 * Checks how CompanySchemaVersionInfo classes a company database as old, newest or newer, and
 * whether it may be updated, from its numbered version and the status of its coded upgrades. It
 * also checks the version thresholds for the journal and changelog features, and the message shown
 * before an update. Every case is built by the info helper.
 */
package cz.talretro.sql.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cz.talretro.sql.v.SqlSchemaVersionInfo.VersionStatus;

public class CompanySchemaVersionInfoTest {

	/**
	 * The program's own version number; each case steps one below it, sits on it or steps one
	 * above it.
	 */
	private static final int NEWEST = CompanySchemaVersionInfo.DB_FIRMA_VERSION;

	private static CompanySchemaVersionInfo info(int version, VersionStatus codedStatus) {
		// The middle argument is fixed at 2, and the update message shows it after the plus of the
		// old version: 27 becomes "27+2".
		return new CompanySchemaVersionInfo(version, 2, codedStatus);
	}

	/** The numbered version decides; the coded-upgrade status counts only at the newest number. */
	@Test
	public void statusFromVersionAndCodedUpgrades() {
		assertTrue(info(NEWEST - 1, VersionStatus.UP_TO_DATE).isCurrentVersionOld());
		// At the newest number, a pending coded upgrade (OLD) still makes the version old.
		assertTrue(info(NEWEST, VersionStatus.OLD).isCurrentVersionOld());
		assertTrue(info(NEWEST, VersionStatus.UP_TO_DATE).isCurrentVersionNewest());
		// One number above the program's version is neither newest nor old.
		assertFalse(info(NEWEST + 1, VersionStatus.UP_TO_DATE).isCurrentVersionNewest());
		assertFalse(info(NEWEST + 1, VersionStatus.UP_TO_DATE).isCurrentVersionOld());
	}

	/** A database newer than this program, by number or by unknown coded upgrades, is never updated. */
	@Test
	public void newerDatabaseIsNotUpdated() {
		assertFalse(info(NEWEST + 1, VersionStatus.UP_TO_DATE).canRunUpdate());
		assertFalse(info(NEWEST, VersionStatus.NEWER).canRunUpdate());
		assertTrue(info(NEWEST, VersionStatus.UP_TO_DATE).canRunUpdate());
		// Below the newest number, a NEWER coded status does not block the update.
		assertTrue(info(NEWEST - 1, VersionStatus.NEWER).canRunUpdate());
	}

	/** Journal from 622, changelog from 613; an upgrade switches the journal on for old and bug-hit versions. */
	@Test
	public void featureThresholds() {
		assertFalse(info(621, VersionStatus.UP_TO_DATE).isJournalSupported());
		assertTrue(info(622, VersionStatus.UP_TO_DATE).isJournalSupported());
		assertFalse(info(612, VersionStatus.UP_TO_DATE).isChangeLogSupported());
		assertTrue(info(613, VersionStatus.UP_TO_DATE).isChangeLogSupported());
		// 621 lacks journal support, yet an upgrade should switch the journal on; 1222 should too,
		// 1225 should not.
		assertTrue(info(621, VersionStatus.UP_TO_DATE).shouldBeJournalEnabled());
		assertTrue(info(1222, VersionStatus.UP_TO_DATE).shouldBeJournalEnabled());
		assertFalse(info(1225, VersionStatus.UP_TO_DATE).shouldBeJournalEnabled());
	}

	@Test
	public void updateMessage() {
		// The source side takes 27 and the constructor's 2; the target side takes NEWEST and the
		// program's count of all coded upgrades.
		assertEquals("Updating database 'firma_a' from version 27+2 to version " + NEWEST + "+"
				+ info(27, VersionStatus.OLD).getAllCodedUpgradesNum() + ".",
				info(27, VersionStatus.OLD).getUpdateInfoMessage("firma_a"));
	}
}
