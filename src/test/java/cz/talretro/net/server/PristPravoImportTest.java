/*
 * Checks that the access-rights importer finds an existing right by its id when the XML element
 * gives no role. The test builds a throwaway company and inserts one right with groupkey 8002 for
 * the lowest role. It then builds a pristPravo element carrying that id and a groupKey child, and
 * asserts that the importer's lookup returns the right with the same id. The database is dropped
 * in finally whether the test passes or fails.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.importer.PristPravoXmlImporter;
import cz.talretro.service.w.impl.PristPravoBLImpl;
import cz.talretro.vo.w.PristPravo;

/**
 * The import of access rights on their own, without a role (the local PostgreSQL as in
 * CentralDatabaseTest).
 */
public class PristPravoImportTest {

	/** Job: a right given by its id and its groupKey is found by the id when no role is set. */
	@Test
	public void rightWithGroupKeyIsFoundByIdWithoutRole() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_prist_prava";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "PODNIKATELE", "UCTO");
		try {
			int id;
			try (Connection c = central.open(company); Statement s = c.createStatement()) {
				LocalDatabase.insertUserAndSettings(s);
				// This right is the only row, so the query that follows reads its id.
				s.execute("INSERT INTO wpristprava (idpristprava, groupkey, typek, idrole)"
						+ " SELECT nextval('seq_wpristprava'), '8002', 'typPristPrav.pouzeCist', min(idrole) FROM wrole");
				// Committed so that the project opened afterwards sees the right.
				c.commit();
				try (ResultSet rs = s.executeQuery("SELECT idpristprava FROM wpristprava")) {
					rs.next();
					id = rs.getInt(1);
				}
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element pravo = doc.createElement("pristPravo");
			// The element has an id and a groupKey, but no role element.
			pravo.setAttribute("id", Integer.toString(id));
			pravo.appendChild(doc.createElement("groupKey")).setTextContent("8002");
			try (WSBaseService service = new WSBaseService(UctoFormConstants.PRIST_PRAVA_ID, null, project)) {
				// The anonymous subclass wraps findValueObject so the test can call it on a bare
				// element.
				var importer = new PristPravoXmlImporter((PristPravoBLImpl) service.getMasterVoBL(), null) {
					PristPravo find(Element e) throws Exception {
						return findValueObject(e);
					}
				};
				assertEquals(id, importer.find(pravo).getId());
				importer.dispose();
			}
		} finally {
			// Hibernate is closed before the drop, because PostgreSQL will not drop a database
			// that still has open connections.
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}
}
