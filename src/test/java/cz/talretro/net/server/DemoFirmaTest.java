/*
 * Fills a new company with demo data for three CompanyInfo types: two Czech types that differ in
 * one flag, and a Slovak one in EUR. For each type it creates and registers the company and writes
 * the settings the new-company wizard would. It then builds the process-wide default Hibernate
 * session factory for that database and runs DemoFirmaHelper.importDemoData with the database
 * renamed "Demo Test". The company must end up with 2 address-book rows, 2 price-list items, 1 FAV
 * and 1 FAP invoice, and the central record must keep the name "Demo Test". The preferred
 * connector and authenticator are static and are cleared in finally.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.client.KonektorAuthenticator;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.net.connector.PreferredAuthenticator;
import cz.talretro.net.connector.PreferredTalreTroConnector;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.cs.DemoFirmaHelper;
import cz.talretro.vo.CompanyInfo;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.UserInfo;

/**
 * The test company of the company chooser: the demo data of a new company (local PostgreSQL as in
 * CentralDatabaseTest) fill its address book, price list and issued and received invoices, and the
 * company keeps the name it was created with.
 */
public class DemoFirmaTest {

	private static final String USER = "unittest_demo_user";

	private static final String COMPANY = "unittest_demo";

	/** Job: "Create test company" imports the bundled demo data of each type that offers one. */
	@Test
	public void demoDataFillTheMainAgendas() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		CentralDatabase central = new CentralDatabase(conf);
		central.createOrUpdate();
		CentralServerConnector connector = new CentralServerConnector(central, conf);
		try {
			clean(central);
			sql(central, "INSERT INTO csuzivatel (username, manageall, createcompany) VALUES (?, true, true)", USER);
			connector.resetPassword(USER, "demo123");
			// Set globally, so code called later finds this connector and this user's session.
			PreferredTalreTroConnector.set(connector);
			PreferredAuthenticator.set(connector.authentificateUser(new KonektorAuthenticator(USER, "demo123")));
			UserInfo user = connector.findUserInfo(USER);
			for (CompanyInfo type : new CompanyInfo[] {new CompanyInfo("CZ", "PODNIKATELE", true, "CZK", null, 0),
					new CompanyInfo("CZ", "PODNIKATELE", false, "CZK", null, 0),
					new CompanyInfo("SK", "PODNIKATELIA", true, "EUR", null, 0)}) {
				// Every type reuses the same database name, which works only because clean at the
				// end of each pass drops it.
				central.createCompanyDatabase(COMPANY, type.getKodStat(), type.getKodTypOrg(), type.getUctoDir(), false);
				connector.registerRestoredCompany(user, COMPANY, "Demo");
				try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
					// Inserts settings for CZK, CZ and PODNIKATELE; the UPDATE below overwrites
					// them with the type's own values.
					LocalDatabase.insertUserAndSettings(s);
					// the settings of the type, as the new-company wizard saves them
					try (PreparedStatement ps = c.prepareStatement("UPDATE nnastav SET podvojucto = ?, platcedph = true, "
							+ "idstatuleg = (SELECT idstatu FROM astaty WHERE kod = ?), idstatu = (SELECT idstatu FROM astaty WHERE kod = ?), "
							+ "idmeny = (SELECT idmeny FROM umeny WHERE kod = ?), idtyporg = (SELECT idtyporg FROM utyporg WHERE kod = ?)")) {
						ps.setBoolean(1, type.isPodvojUcto());
						// Parameters 2 and 3 both take the state code, because the legal state and
						// the state are set alike.
						ps.setString(2, type.getKodStat());
						ps.setString(3, type.getKodStat());
						ps.setString(4, type.getKodMena());
						ps.setString(5, type.getKodTypOrg());
						ps.executeUpdate();
					}
					// Committed so the helper, working through its own Hibernate session, sees the
					// user and settings.
					c.commit();
				}
				// the helper works on the company of its process, as the client's does
				WSHibernateUtil.createDefaultHibernateUtil(central.getUrl(COMPANY), conf.getDbUser(), conf.getDbPassword()).buildSessionFactory();
				// Closed in finally, so a failed import does not leave the default factory on a
				// database that clean drops.
				try {
					DatabaseInfo di = connector.findDatabase(COMPANY);
					// The name is set only on this object; the later assert checks that the import
					// stores it centrally.
					di.setNazev("Demo Test");
					new DemoFirmaHelper().importDemoData(di, type);
				} finally {
					WSHibernateUtil.closeDefaultHibernateUtil();
				}

				try (Connection c = central.open(COMPANY); Statement st = c.createStatement()) {
					// The four counts joined into one string, e.g. "2/2/1/1", so a single assert
					// reports every agenda at once.
					String counts = "SELECT (SELECT count(*) FROM aadresar) || '/' || (SELECT count(*) FROM ccenik) || '/' "
							+ "|| (SELECT count(*) FROM ddoklfak WHERE modul = 'FAV') || '/' || (SELECT count(*) FROM ddoklfak WHERE modul = 'FAP')";
					// The type's getUctoDir value is the failure message, to tell the passes
					// apart.
					assertEquals(type.getUctoDir(), "2/2/1/1", query(st, counts));
				}
				assertEquals("Demo Test", connector.findDatabase(COMPANY).getNazev());
				// Drops this type's company before the next pass recreates it under the same name.
				clean(central);
			}
		} finally {
			// Cleared so later tests do not pick up this test's connector or session.
			PreferredAuthenticator.set(null);
			PreferredTalreTroConnector.set(null);
			clean(central);
			// The user is removed only here, since all three passes share it.
			sql(central, "DELETE FROM csuzivatel WHERE username = ?", USER);
		}
	}

	private static void clean(CentralDatabase central) throws Exception {
		if (central.existsDatabase(COMPANY)) {
			central.dropDatabase(COMPANY);
		}
		sql(central, "DELETE FROM csdatabaze WHERE dbnazev = ?", COMPANY);
	}

	private static void sql(CentralDatabase central, String sql, String param) throws Exception {
		try (Connection c = central.open(); PreparedStatement st = c.prepareStatement(sql)) {
			st.setString(1, param);
			st.executeUpdate();
			c.commit();
		}
	}

	/**
	 * Returns the first column of the first row as a string.
	 */
	private static String query(Statement st, String sql) throws Exception {
		try (ResultSet rs = st.executeQuery(sql)) {
			rs.next();
			return rs.getString(1);
		}
	}
}
