/*
 * Sets up a new company with one issued FAV invoice dated today, whose single item, Servis, has no
 * price list entry. It then runs the sales analysis over an issue-date window from yesterday to
 * tomorrow, with uncatalogued items counted. The one row returned must carry the item's name, its
 * base total and no base price. Hibernate and the database are dropped in a finally block whatever
 * the outcome.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.vyk.impl.PrehledPolozekFakturBLImpl;
import cz.talretro.vo.vyk.PrehledPolozekFaktur;

/**
 * The sales analysis over a new company's issued invoice (local PostgreSQL as in
 * CentralDatabaseTest), with the settings its wizard hands over.
 */
public class SalesAnalysisTest {

	/** Job: with uncatalogued items counted, an invoice item outside the price list is listed, without a base price. */
	@Test
	public void listsUncataloguedItems() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_sales_analysis";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "PODNIKATELE", "UCTO");
		try {
			try (Connection c = central.open(company); Statement s = c.createStatement()) {
				LocalDatabase.insertUserAndSettings(s);
				// min(idtypdokl) picks one FAV document type from the new company's base data for
				// the invoice.
				s.execute("INSERT INTO ddoklfak (iddoklfak, datvyst, kod, modul, typpohybuk, idtypdokl, ucetni, storno)"
						+ " SELECT nextval('seq_ddoklfak'), current_date, 'FAV-1', 'FAV', 'typPohybu.prijem', min(idtypdokl), true, false"
						+ " FROM dtypdokl WHERE modul = 'FAV'");
				// Inserts one item per ddoklfak row, and that table holds only the invoice above.
				// 2 pieces at 500 give sumzkl 1000, and no idcenik is set, so the item is outside
				// the price list.
				s.execute("INSERT INTO dpolfak (idpolfak, datvyst, datucto, modul, typpolozkyk, iddoklfak, nazev, mnozmj, cenamj, sumzkl,"
						+ " typcenydphk, szbdph, ucetni, storno, stornopol) SELECT nextval('seq_dpolfak'), current_date, current_date, 'FAV',"
						+ " 'typPolozky.obecny', iddoklfak, 'Servis', 2, 500, 1000, 'typCeny.bezDph', 21, true, false, false FROM ddoklfak");
				c.commit();
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			PrehledPolozekFakturBLImpl bl = (PrehledPolozekFakturBLImpl) WSBLFactory.createBL(24027, project);
			try {
				// A window of one day on either side keeps today's invoice inside it at any time
				// of day.
				Calendar from = Calendar.getInstance();
				from.add(Calendar.DAY_OF_MONTH, -1);
				Calendar to = Calendar.getInstance();
				to.add(Calendar.DAY_OF_MONTH, 1);
				bl.setAnalyzaProdeje(true);
				bl.setFiltrDatumVystaveni(from, to);
				bl.setGroupItem1(bl.getGroupItems(true, false).get(0));
				bl.setGroupItem2(bl.getGroupItems(true, true).get(0));
				bl.setPocitatNekatalogove(true);
				// Runs after every setter above and before readAll.
				bl.rebuildParameters();
				List<PrehledPolozekFaktur> rows = bl.readAll();
				assertEquals(1, rows.size());
				assertEquals("Servis", rows.get(0).getNazev());
				// The expected 1000 is the inserted sumzkl, 2 × 500.
				assertEquals(1000, rows.get(0).getSumSumZkl(), 0.001);
				assertNull(rows.get(0).getCenaZakl());
			} finally {
				bl.close();
			}
		} finally {
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}
}
