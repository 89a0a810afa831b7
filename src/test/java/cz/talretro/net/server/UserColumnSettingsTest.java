package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import org.junit.Test;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.config.WSColumnSettingBL;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.impl.WSColumnBLImpl;
import cz.talretro.vo.WSColumn;

/**
 * The user's saved columns of a table that has no settings key of its own (its defaults are put
 * before the settings are read), in a new company's database as in ColumnSettingsTest.
 */
public class UserColumnSettingsTest {

	/** Job: the item's VAT-rates table reopened in a new session gets the saved row, so a save updates it instead of inserting it twice. */
	@Test
	public void savedColumnIsReadAfterDefaultIsPut() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_user_columns";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "typOrganizace.obchodniSpolecnost", null);
		try {
			try (Connection c = central.open(company); Statement s = c.createStatement()) {
				LocalDatabase.insertUserAndSettings(s);
				c.commit();
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			WSColumnSettingBL columns = project.getColumnHelper();
			String beanKey = "cz.talretro.vo.cen.TypSazbyDph";
			WSColumn saved = new WSColumn("cenik", beanKey, 120, false, 4);
			saved.setUzivatelId(columns.getLoggedUserId());
			WSColumnBLImpl bl = (WSColumnBLImpl) WSBLFactory.createBL(101, project);
			bl.persistInTransaction(List.of(saved), null);
			columns.putColumn(beanKey, "cenik", new WSColumn("cenik", beanKey, 100, false, 0));
			assertTrue(columns.getColumns(beanKey).get("cenik").isPersistent());
		} finally {
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}

	/** Job: a table whose one column was read first still gets all its columns, the saved one among them. */
	@Test
	public void columnReadFirstKeepsOtherColumns() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_column_first";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "typOrganizace.obchodniSpolecnost", null);
		try {
			try (Connection c = central.open(company); Statement s = c.createStatement()) {
				LocalDatabase.insertUserAndSettings(s);
				c.commit();
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			WSColumnSettingBL columns = project.getColumnHelper();
			String beanKey = "cz.talretro.vo.skl.DPolSkladF$$sklSarzeExpirace$$7019";
			WSColumn saved = new WSColumn("cenaMj", beanKey, 99, true, 2);
			saved.setUzivatelId(columns.getLoggedUserId());
			((WSColumnBLImpl) WSBLFactory.createBL(101, project)).persistInTransaction(List.of(saved), null);
			assertEquals(99, columns.getColumn(beanKey, "cenaMj").getSirka());
			assertEquals(10, columns.getColumns(beanKey).size());
			String fifo = "cz.talretro.vo.skl.FifoVazba";
			assertEquals(40, columns.getColumn(fifo, "id").getSirka());
			assertEquals(5, columns.getColumns(fifo).size());
		} finally {
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}
}
