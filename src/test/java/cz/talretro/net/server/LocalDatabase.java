package cz.talretro.net.server;

import java.sql.Statement;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.UctoProject;

/**
 * The local PostgreSQL that .ci/run (and the README) set up, as the server's tests reach it: role
 * talretro, password talretro, port 5432, unless -Dtalretro.user/password/port say otherwise.
 */
final class LocalDatabase {

	private LocalDatabase() {
	}

	static ServerConfiguration configuration() {
		ServerConfiguration conf = new ServerConfiguration();
		conf.setDbHost("localhost");
		conf.setDbPort(Integer.getInteger("talretro.port", 5432));
		conf.setDbUser(System.getProperty("talretro.user", "talretro"));
		conf.setDbPassword(System.getProperty("talretro.password", "talretro"));
		return conf;
	}

	/** The central database, created or upgraded, beside a new Czech company database of that name. */
	static CentralDatabase withNewCompany(ServerConfiguration conf, String company, String orgType, String ucto)
			throws Exception {
		CentralDatabase central = new CentralDatabase(conf);
		central.createOrUpdate();
		if (central.existsDatabase(company)) {
			central.dropDatabase(company);
		}
		central.createCompanyDatabase(company, "CZ", orgType, ucto, false);
		return central;
	}

	/** What the new-company wizard saves: the first user and the company settings. */
	static void insertUserAndSettings(Statement s) throws Exception {
		s.execute("INSERT INTO wuzivatel (iduzivatel, kod, idrole) SELECT nextval('seq_wuzivatel'), 'admin', min(idrole) FROM wrole");
		s.execute("INSERT INTO nnastav (idnastav, datzacnovelyzdph19, fapdatproduzpuctok, rezimrezervacik, idmeny, idstatuleg, idstatu, idtyporg, nazfirmy)"
				+ " SELECT nextval('seq_nnastav'), DATE '2019-04-01', 'fapDatProDuzpUcto.datVyst', 'rezimRezervaci.zadny', m.idmeny, s.idstatu, s.idstatu, t.idtyporg, 'Test'"
				+ " FROM umeny m, astaty s, utyporg t WHERE m.kod = 'CZK' AND s.kod = 'CZ' AND t.kod = 'PODNIKATELE'");
	}

	/** The company's project as the client opens it, with the program's own test values. */
	static UctoProject openProject(CentralDatabase central, ServerConfiguration conf, String company) throws Exception {
		WSHibernateUtil.createHibernateUtil(company, central.getUrl(company), conf.getDbUser(), conf.getDbPassword()).buildSessionFactory();
		UctoProject project = new UctoProject(company);
		project.initTestValuesFromDataSource();
		return project;
	}
}
