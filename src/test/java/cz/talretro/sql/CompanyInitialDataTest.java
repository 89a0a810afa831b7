package cz.talretro.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.LocalDate;

import org.junit.Test;

import cz.talretro.sql.jdbc.PgDbServer;

/**
 * A new company (Czech entrepreneur, double entry) created by the schema manager on the local
 * PostgreSQL (role talretro, as CentralDatabaseTest) gets the base data its documents rest on.
 */
public class CompanyInitialDataTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/";
	private static final String USER = System.getProperty("talretro.user", "talretro");
	private static final String PASSWORD = System.getProperty("talretro.password", "talretro");
	private static final String DB = "unittest_initial_data";

	private static void dropAndMaybeCreate(boolean create) throws Exception {
		try (Connection c = DriverManager.getConnection(URL + "postgres", USER, PASSWORD)) {
			PgDbServer server = new PgDbServer(c);
			if (server.isDatabase(DB)) {
				server.dropDatabase(DB);
			}
			if (create) {
				server.createDatabase(DB, null);
			}
		}
	}

	private static String one(Connection c, String sql) throws Exception {
		try (ResultSet rs = c.createStatement().executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	@Test
	public void newCompanyGetsPeriodVatRatesAndInvoiceSeries() throws Exception {
		dropAndMaybeCreate(true);
		try (Connection c = DriverManager.getConnection(URL + DB, USER, PASSWORD)) {
			c.setAutoCommit(false);
			new CompanySqlSchemaManager(c, new VarResourceProvider().getReplacements(DB, USER, USER, "test"),
					new SqlReplacementSet()).create("CZ", "PODNIKATELE", "UCTO", false);

			int year = LocalDate.now().getYear();
			assertEquals(String.valueOf(year), one(c, "SELECT kod FROM nucetobdobi WHERE current_date BETWEEN platioddata AND platidodata"));
			assertEquals("typSzbDph.dphOsv=0.00 typSzbDph.dphSniz=12.00 typSzbDph.dphZakl=21.00", one(c,
					"SELECT string_agg(typszbdphk || '=' || szbdph, ' ' ORDER BY typszbdphk) FROM usazbydph JOIN astaty USING (idstatu) "
					+ "WHERE kod = 'CZ' AND platioddata <= current_date AND (platidodata IS NULL OR platidodata >= current_date)"));
			assertEquals("typDokladu.faktura FAV", one(c, "SELECT t.typdoklk || ' ' || r.kod FROM dtypdokl t "
					+ "JOIN drady r ON r.idrady = t.idradyprijem WHERE t.modul = 'FAV'"));

			// the series numbers the period's documents the way the document logic reads them: a cursor of (number, error)
			try (CallableStatement s = c.prepareCall("{ call dGetCisDokl ( ?, ?, ?, ?, ? ) }")) {
				s.setInt(1, -1);
				s.setInt(2, Integer.parseInt(one(c, "SELECT idrady FROM drady WHERE kod = 'FAV'")));
				s.setInt(3, Integer.parseInt(one(c, "SELECT iducetobdobi FROM nucetobdobi WHERE rokproradu = " + year)));
				s.setString(4, "FAV");
				s.setString(5, "typPohybu.prijem");
				try (ResultSet rs = s.executeQuery()) {
					assertTrue(rs.next());
					try (ResultSet row = (ResultSet) rs.getObject(1)) {
						assertTrue(row.next());
						assertEquals("FAV0001/" + year, row.getString(1));
						assertEquals(0, row.getInt(2));
					}
				}
			}
			c.rollback();
		} finally {
			dropAndMaybeCreate(false);
		}
	}
}
