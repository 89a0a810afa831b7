package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import org.junit.Test;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.impl.WSDataStoreBLImpl;
import cz.talretro.vo.WSVoShortCut;

/**
 * A lookup field on a new company database (the local PostgreSQL as in CentralDatabaseTest): the
 * bank codes offered while a code or a name is typed into the bank code of a bank account.
 */
public class FindMatchedItemsTest {

	/** Job: "01" offers the bank of code 0100, "spoř" the one whose name holds it, "99" nothing. */
	@Test
	public void bankCodesMatchTheTypedText() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_lookup";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "typOrganizace.obchodniSpolecnost", null);
		try {
			try (Connection c = central.open(company); Statement s = c.createStatement()) {
				LocalDatabase.insertUserAndSettings(s);
				c.commit();
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			WSDataStoreBLImpl<?> bl = (WSDataStoreBLImpl<?>) WSBLFactory.createBL(20010, project);
			List<WSVoShortCut> items = bl.findSuitableRows("01", 0, 110);
			assertEquals(1, items.size());
			assertEquals("0100: Komerční banka", items.get(0).getTitle());
			assertEquals("0800: Česká spořitelna", bl.findSuitableRows("spoř", 0, 110).get(0).getTitle());
			assertTrue(bl.findSuitableRows("99", 0, 110).isEmpty());
		} finally {
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}
}
