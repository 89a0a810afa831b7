package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

import cz.talretro.api.ServerConfiguration;

/**
 * The server's start on the local PostgreSQL that .ci/run (and the README) set up: role talretro,
 * password talretro, unless -Dtalretro.user/-Dtalretro.password say otherwise.
 */
public class CentralDatabaseTest {

	@Test
	public void createsCentralAndCompanyDatabases() throws Exception {
		ServerConfiguration conf = LocalDatabase.configuration();
		CentralDatabase central = new CentralDatabase(conf);

		central.createOrUpdate();
		central.createOrUpdate(); // an up-to-date central database is left as it is
		assertTrue(central.existsDatabase("centralServer"));

		String company = "unittest_company";
		if (central.existsDatabase(company)) {
			central.dropDatabase(company);
		}
		try {
			central.createCompanyDatabase(company, "CZ", "typOrganizace.obchodniSpolecnost", null, false);
			central.updateCompanyDatabase(company, false); // an up-to-date company database is left as it is
			try (Connection c = central.open(company);
					ResultSet rs = c.createStatement().executeQuery(
							"SELECT count(*) FROM information_schema.tables WHERE table_name IN ('aadresar', 'ddoklfak', 'dpolfak')")) {
				rs.next();
				assertEquals(3, rs.getInt(1));
			}
			// a new company opens in the accounting period of the current year
			try (Connection c = central.open(company);
					ResultSet rs = c.createStatement().executeQuery(
							"SELECT count(*) FROM nucetobdobi WHERE platioddata <= current_date AND current_date <= platidodata")) {
				rs.next();
				assertEquals(1, rs.getInt(1));
			}
		} finally {
			central.dropDatabase(company);
		}
		assertFalse(central.existsDatabase(company));
	}
}
