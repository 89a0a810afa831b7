package cz.talretro.sql;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

import cz.talretro.sql.jdbc.PgDbServer;

/**
 * The Intrastat item query passes the joined state row to isStatClenEu, so a new company's schema
 * takes it with a row as well as with a state id (local PostgreSQL, as CompanyInitialDataTest).
 */
public class IntrastatStateTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/";
	private static final String USER = System.getProperty("talretro.user", "talretro");
	private static final String PASSWORD = System.getProperty("talretro.password", "talretro");
	private static final String DB = "unittest_intrastat_state";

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
	public void stateRowIsEuMemberByDate() throws Exception {
		dropAndMaybeCreate(true);
		try (Connection c = DriverManager.getConnection(URL + DB, USER, PASSWORD)) {
			c.setAutoCommit(false);
			new CompanySqlSchemaManager(c, new VarResourceProvider().getReplacements(DB, USER, USER, "test"),
					new SqlReplacementSet()).create("CZ", "PODNIKATELE", "UCTO", false);
			try (ResultSet rs = c.createStatement().executeQuery("SELECT string_agg(s.kod || '=' || isStatClenEu(s, d), ' ' ORDER BY s.kod, d) "
					+ "FROM astaty s, (VALUES (date '2020-06-30'), (date '2026-11-01')) v (d) WHERE s.kod IN ('DE', 'GB', 'US')")) {
				rs.next();
				assertEquals("DE=true DE=true GB=true GB=false US=false US=false", rs.getString(1));
			}
			c.rollback();
		} finally {
			dropAndMaybeCreate(false);
		}
	}
}
