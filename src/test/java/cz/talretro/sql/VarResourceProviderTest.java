package cz.talretro.sql;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VarResourceProviderTest {

	/**
	 * The variables of the company scripts: fixed names quoted as identifiers, the version as a
	 * literal, and each var/NAME.var file as %NAME%, inserted literally ($ and \ included).
	 */
	@Test
	public void replacementsForCompanyScripts() {
		SqlReplacementSet set = new VarResourceProvider().getReplacements("firma_a", "role$1", "owner", "2026.1");
		assertEquals("\"firma_a\" \"role$1\" role$1 \"owner\" '2026.1' 'a$1\\b'",
				set.apply("%firmaDbName% %firmaRole% %firmaRoleNoQuotes% %admin% %appVersion% %testVar%", "create1.sql"));
	}

	/** The central server scripts get the admin user without quotes. */
	@Test
	public void replacementsForCentralServer() {
		SqlReplacementSet set = VarResourceProvider.getCentralServerReplacements("postgres", "1.0");
		assertEquals("grant x to postgres; '1.0' %firmaDbName%",
				set.apply("grant x to %admin%; %appVersion% %firmaDbName%", "csupgrade1.sql"));
	}
}
