package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import org.junit.Test;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.impl.WSColumnBLImpl;
import cz.talretro.vo.WSColumn;

/**
 * The column settings of a table saved in a new company's database (the local PostgreSQL as in
 * CentralDatabaseTest), the way the client saves them.
 */
public class ColumnSettingsTest {

	/** Job: the columns of the batches' expiry list, a default bean key of 53 characters, are saved and read back. */
	@Test
	public void longBeanKeyIsSaved() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_columns";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "typOrganizace.obchodniSpolecnost", null);
		try {
			try (Connection c = central.open(company); Statement s = c.createStatement()) {
				LocalDatabase.insertUserAndSettings(s);
				c.commit();
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			WSColumnBLImpl bl = (WSColumnBLImpl) WSBLFactory.createBL(101, project);
			String beanKey = "cz.talretro.vo.skl.DPolSkladF$$sklSarzeExpirace$$7019";
			bl.persistInTransaction(List.of(new WSColumn("sklad", beanKey, 108, true, 0)), null);
			assertEquals(108, bl.findBeanColumns(beanKey, 0, null).get("sklad").getSirka());
		} finally {
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}
}
