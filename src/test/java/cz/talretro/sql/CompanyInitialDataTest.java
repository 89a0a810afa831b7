package cz.talretro.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.LocalDate;

import org.junit.Test;

import cz.talretro.service.vyk.impl.EkokomVykazBLImpl;
import cz.talretro.sql.jdbc.PgDbServer;

/**
 * A new company (Czech entrepreneur, double entry) created by the schema manager on the local
 * PostgreSQL (role talretro, as CentralDatabaseTest) gets the base data its documents rest on.
 */
public class CompanyInitialDataTest {

	private static final String URL = "jdbc:postgresql://localhost:" + Integer.getInteger("talretro.port", 5432) + "/";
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

	/** A new company's schema in a fresh database, in a transaction the caller rolls back. */
	private static Connection newCompany() throws Exception {
		return newCompany("UCTO");
	}

	/** The same, of a Czech entrepreneur in double-entry bookkeeping (UCTO) or keeping tax records (DE). */
	private static Connection newCompany(String ucto) throws Exception {
		dropAndMaybeCreate(true);
		Connection c = DriverManager.getConnection(URL + DB, USER, PASSWORD);
		c.setAutoCommit(false);
		// the shared fragments (toInclude) as the server's CentralDatabase hands them on
		new CompanySqlSchemaManager(c, new VarResourceProvider().getReplacements(DB, USER, USER, "test"),
				new IncludeResourceProvider().getReplacements()).create("CZ", "PODNIKATELE", ucto, false);
		return c;
	}

	@Test
	public void newCompanyGetsPeriodVatRatesAndInvoiceSeries() throws Exception {
		try (Connection c = newCompany()) {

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

	/** Either kind of Czech entrepreneur gets a cash desk, bank account and warehouse with their document types; only the double-entry one gets their accounts and posting rules. */
	@Test
	public void entrepreneurGetsCashDeskBankAndWarehouseOfEitherBookkeeping() throws Exception {
		String sql = "SELECT string_agg(b.modul || ' ' || t.kod || ' ' || r.kod || ' ' || coalesce(u.kod, '-') || ' ' || coalesce(o.kod, '-'), ', ' ORDER BY b.modul) "
				+ "FROM dbsp b JOIN dtypdokl t ON t.idbsp = b.idbsp JOIN drady r ON r.idrady = t.idradyprijem "
				+ "LEFT JOIN uucty u ON u.iducet = b.idprimucet LEFT JOIN utypucop o ON o.idtypucop = t.idtypucopp";
		try {
			try (Connection c = newCompany("UCTO")) {
				assertEquals("BAN STANDARD BAN 221000 PŘÍJEM, POK POKLADNA PPD 211000 PŘÍJEM, SKL SKLAD PRI 132000 PŘÍJEM NA SKLAD", one(c, sql));
				c.rollback();
			}
			try (Connection c = newCompany("DE")) {
				assertEquals("BAN STANDARD BAN - -, POK POKLADNA PPD - -, SKL SKLAD PRI - -", one(c, sql));
				assertEquals("0", one(c, "SELECT count(*) FROM dtypdokl WHERE idprimucet IS NOT NULL OR idtypucopp IS NOT NULL OR idtypucopv IS NOT NULL"));
				c.rollback();
			}
		} finally {
			dropAndMaybeCreate(false);
		}
	}

	/** The Intrastat item query passes the joined state row to isStatClenEu, so it takes a row as well as a state id. */
	@Test
	public void stateRowIsEuMemberByDate() throws Exception {
		try (Connection c = newCompany()) {
			assertEquals("DE=true DE=true GB=true GB=false US=false US=false", one(c, "SELECT string_agg(s.kod || '=' || isStatClenEu(s, d), ' ' ORDER BY s.kod, d) "
					+ "FROM astaty s, (VALUES (date '2020-06-30'), (date '2026-11-01')) v (d) WHERE s.kod IN ('DE', 'GB', 'US')"));
			c.rollback();
		} finally {
			dropAndMaybeCreate(false);
		}
	}

	/** The EKO-KOM packaging report's SQL runs: the schema holds the key function the report groups by. */
	@Test
	public void ekokomReportSqlRuns() throws Exception {
		try (Connection c = newCompany()) {
			String sql = EkokomVykazBLImpl.SQL.replace(":datumOd", "2026-01-01").replace(":datumDo", "2026-03-31");
			assertEquals("0", one(c, "SELECT count(*) FROM " + sql + " AS a"));
			c.rollback();
		} finally {
			dropAndMaybeCreate(false);
		}
	}
}
