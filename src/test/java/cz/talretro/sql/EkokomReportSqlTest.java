package cz.talretro.sql;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

import cz.talretro.service.vyk.impl.EkokomVykazBLImpl;
import cz.talretro.sql.jdbc.PgDbServer;

/**
 * The EKO-KOM packaging report's SQL runs on a new company schema (local PostgreSQL, role
 * talretro, as CompanyInitialDataTest): the schema holds the key function the report groups by.
 */
public class EkokomReportSqlTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/";
	private static final String USER = System.getProperty("talretro.user", "talretro");
	private static final String PASSWORD = System.getProperty("talretro.password", "talretro");
	private static final String DB = "unittest_ekokom_report";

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

	@Test
	public void reportSqlRunsOnNewCompany() throws Exception {
		dropAndMaybeCreate(true);
		try (Connection c = DriverManager.getConnection(URL + DB, USER, PASSWORD)) {
			c.setAutoCommit(false);
			new CompanySqlSchemaManager(c, new VarResourceProvider().getReplacements(DB, USER, USER, "test"),
					new SqlReplacementSet()).create("CZ", "PODNIKATELE", "UCTO", false);
			String sql = EkokomVykazBLImpl.SQL.replace(":datumOd", "2026-01-01").replace(":datumDo", "2026-03-31");
			try (ResultSet rs = c.createStatement().executeQuery("SELECT count(*) FROM " + sql + " AS a")) {
				rs.next();
				assertEquals(0, rs.getInt(1));
			}
			c.rollback();
		} finally {
			dropAndMaybeCreate(false);
		}
	}
}
