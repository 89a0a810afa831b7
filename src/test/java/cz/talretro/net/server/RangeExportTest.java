/*
 * Creates a new company database once for the class, stores its user and settings, and opens its
 * project. The test then checks that an export restricted to records 3 through 5 yields three
 * records, so both ends of the range count. A private subclass of the export controller, whose
 * process hooks do nothing, makes the protected iterator reachable from the test. The records are
 * counted inside a business task of the service's master business logic. The company is dropped
 * after the last test.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Iterator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cz.talretro.WSApplicationException;
import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.vo.WSValueObject;

/**
 * Job: an XML or XLS export of the records "from - to" writes every record of that inclusive range.
 */
public class RangeExportTest {

	private static final String COMPANY = "unittest_ucto_range_export";
	private static CentralDatabase central;
	private static UctoProject project;

	@BeforeClass
	public static void createCompany() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		central = LocalDatabase.withNewCompany(conf, COMPANY, "PODNIKATELE", "UCTO");
		// The user and settings are committed before the project is opened below, so they are
		// stored by the time it reads the company.
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			LocalDatabase.insertUserAndSettings(s);
			c.commit();
		}
		project = LocalDatabase.openProject(central, conf, COMPANY);
	}

	@AfterClass
	public static void dropCompany() throws Exception {
		// Null when company creation threw before the database existed, and then there is nothing
		// to drop.
		if (central != null) {
			// The company's Hibernate setup is closed first, because PostgreSQL refuses to drop a
			// database that still has open connections.
			WSHibernateUtil.closeHibernateUtil(COMPANY);
			central.dropDatabase(COMPANY);
		}
	}

	/** Records 3 to 5 of the chart of accounts are three records. */
	@Test
	public void rangeExportReadsTheLastRecordOfTheRange() throws Exception {
		WSBaseService service = new WSBaseService(2001, null, project);
		try {
			final WSValueObjectBL<?> bl = service.getMasterVoBL();
			final RangeExport export = new RangeExport(bl);
			export.setTypVyberuDat(WSAbstractExportController.TypVyberuDat.ZAZNAMY_OD_DO);
			export.setDataOd(3);
			export.setDataDo(5);
			int count = bl.doBusinessTask(new WSBusinessTxTask<Integer>() {
				@Override
				public Integer execute() throws cz.talretro.service.WSBusinessException {
					int n = 0;
					// next() in the update step only advances the iterator; each record is
					// counted, not inspected, so records 3, 4 and 5 give n = 3.
					for (Iterator<WSValueObject> it = export.iterator(); it.hasNext(); it.next()) {
						n++;
					}
					return n;
				}
			});
			assertEquals(3, count);
		} finally {
			service.close();
		}
	}

	/** The records an export reads, as XmlExportController and XlsExportController read them. */
	private static class RangeExport extends WSAbstractExportController {

		RangeExport(WSValueObjectBL<?> bl) {
			super(bl);
		}

		/**
		 * Exposes the protected getIterator to the test, which sets the range on this controller
		 * beforehand.
		 */
		Iterator<WSValueObject> iterator() throws cz.talretro.service.WSBusinessException {
			return getIterator();
		}

		@Override
		protected boolean isProcessReadyForRun() {
			return false;
		}

		@Override
		protected void preProcess() {
		}

		@Override
		protected void process() {
		}

		@Override
		protected void postProcessSuccess() {
		}

		@Override
		protected void postProcessError(WSApplicationException ex) {
		}

		@Override
		protected String getProcessDescrition() {
			return "";
		}
	}
}
