/*
 * Builds a new company database with one stock item counted in KS, its card in the warehouse SKLAD
 * and a stocktaking of that warehouse, then runs the stocktaking's item-insert job and checks the
 * unit on the row it creates. The class setup fills the database and opens the project before the
 * test runs, and the test's service works on that project. The teardown closes the company's
 * Hibernate state before it drops the database.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.skl.impl.InventuraBLImpl;
import cz.talretro.service.skl.impl.PolInventuraBLImpl;
import cz.talretro.vo.skl.Inventura;

/**
 * Stocktaking on a new company database (the local PostgreSQL as in CentralDatabaseTest): the
 * stock item SESIT counted in KS, with a card in the warehouse SKLAD.
 */
public class StocktakingItemsTest {

	private static final String COMPANY = "unittest_inventura";
	private static CentralDatabase central;
	private static UctoProject project;

	@BeforeClass
	public static void createCompany() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		central = LocalDatabase.withNewCompany(conf, COMPANY, "PODNIKATELE", "UCTO");
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			LocalDatabase.insertUserAndSettings(s);
			// The unit id comes from the KS row of the unit table, so the item exists only if the
			// new company has that unit; otherwise the SELECT returns no row and nothing is
			// inserted.
			s.execute("INSERT INTO ccenik (idcenik, kod, nazev, typvypoctuhlidatmink, typzasobyk, skladove, idmj1) SELECT nextval('seq_ccenik'), "
					+ "'SESIT', 'Sešit', 'typVypoctuHlidatMin.nehlidat', 'typZasoby.zbozi', true, idmj FROM cmerjed WHERE kod = 'KS'");
			// currval('seq_ccenik') ties the card to the item just inserted on this same
			// connection; the card gets the accounting period whose validity covers today.
			s.execute("INSERT INTO skarty (idkarty, idcenik, idskladu, iducetobdobi) SELECT nextval('seq_skarty'), currval('seq_ccenik'), "
					+ "b.idbsp, o.iducetobdobi FROM dbsp b, nucetobdobi o WHERE b.kod = 'SKLAD' AND current_date BETWEEN o.platioddata AND o.platidodata");
			s.execute("INSERT INTO sinventura (idinventura, datzahaj, typinventury, idsklad) SELECT nextval('seq_sinventura'), current_date, "
					+ "'INV1', idbsp FROM dbsp WHERE kod = 'SKLAD'");
			// The rows are committed so that the project opened next and the test's own connection
			// can see them.
			c.commit();
		}
		project = LocalDatabase.openProject(central, conf, COMPANY);
	}

	@AfterClass
	public static void dropCompany() throws Exception {
		// central stays null if setup failed before the company was created, and then there is
		// nothing to drop.
		if (central != null) {
			// Closed first because PostgreSQL refuses to drop a database that still has open
			// connections.
			WSHibernateUtil.closeHibernateUtil(COMPANY);
			central.dropDatabase(COMPANY);
		}
	}

	/** Job: Insert items (as the stocktaking form runs it) gives the card's row the item's unit KS. */
	@Test
	public void insertedItemsHaveTheUnit() throws Exception {
		try (WSBaseService service = new WSBaseService(7026, null, project);
				Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			InventuraBLImpl bl = (InventuraBLImpl) service.getMasterVoBL();
			// Both ids come from scalar subqueries, which works only because setup made exactly
			// one stocktaking and one card.
			ResultSet ids = s.executeQuery("SELECT (SELECT idinventura FROM sinventura), (SELECT idkarty FROM skarty)");
			ids.next();
			Inventura inventura = (Inventura) bl.findByPk(ids.getInt(1));
			int idKarty = ids.getInt(2);
			PolInventuraBLImpl polBL = (PolInventuraBLImpl) bl.getVoBL(7027);
			// The job gets the single card id and must report one inserted item.
			assertEquals(Integer.valueOf(1), polBL.doTask(() -> polBL.insertPolozky(inventura, Collections.singletonList(idKarty), null)));
			// The LEFT JOIN keeps the row even if it has no unit, so a missing unit reads as null
			// and fails the next assertion instead of leaving no row to read.
			ResultSet rs = s.executeQuery("SELECT m.kod FROM spolinventura p LEFT JOIN cmerjed m USING (idmj)");
			rs.next();
			assertEquals("KS", rs.getString(1));
		}
	}
}
