/*
 * Load test that writes invoices through base services. init opens the services and loads, for
 * each one, the first document type with module "FAV" into a map keyed by service. Each run
 * creates one new invoice per service, filled from that service's type. A service whose save fails
 * is closed, removed from both list and map, and replaced by a new service with its own type
 * loaded. cleanup can empty the invoice table over a direct JDBC connection before closing the
 * services.
 */
package cz.talretro.uiswing.util.testclient;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.jdbc.JdbcTemplate;
import cz.talretro.util.jdbc.Parameter;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.TypDokl;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Uklada data
 * 
 */
public class WriteDataTestCase extends TestCaseWithBaseServices {

	/**
	 * A service has no entry when loading its type failed, because readTypDoklForService only logs
	 * the error, so get returns null for it.
	 */
	HashMap<WSBaseService, TypDokl> typyDokladu;

	@Override
	public void init() {
		// super.init must come first because it fills the services list iterated below.
		super.init();
		typyDokladu = new HashMap<WSBaseService, TypDokl>();
		for (WSBaseService service : services) {
			readTypDoklForService(service);
		}
	}

	@Override
	public void performTest() {
		Iterator<WSBaseService> it = services.iterator();
		int toCreate = 0;
		while (it.hasNext()) {
			WSBaseService service = it.next();
			DoklFakBLImpl doklkBl = (DoklFakBLImpl) service.getMasterVoBL();
			try {
				DoklFak dokl = new DoklFak();
				doklkBl.initNewVoDefaults(dokl);
				doklkBl.fillDokladTypemDokladu(dokl, typyDokladu.get(service));
				doklkBl.create(dokl);
			} catch (Exception e) {
				TestClientUtil.getInstance().appendExceptionToXML(e, TestClientAction.KeepConnection);
				logError("Error saving invoice.", e);
				service.close();
				it.remove();
				// The map entry goes with the removed service so closed services are not kept as
				// keys.
				typyDokladu.remove(service);
				toCreate++;
			}
		}
		for (int i = 0; i < toCreate; i++) {
			// openNewBS returns the new service already in the list, and its type is read
			// immediately so the next run finds it.
			readTypDoklForService(openNewBS());
		}
	}

	@Override
	protected int getVOBLID() {
		return 8002;
	}

	@Override
	public void cleanup() {
		// Deletion happens only when the client-wide cleanup flag is set.
		if (TestClientUtil.getInstance().getSettings().isCleanup()) {
			try {
				TestClientSettings clientSettings = TestClientUtil.getInstance().getSettings();
				String user = clientSettings.getUserName();
				String password = clientSettings.getPassword();
				String url = ConnectionUtil.getConnectionUrlFromHostAndDatabase(clientSettings.getHost() + ":"
						+ clientSettings.getPort(), clientSettings.getCompany());
				JdbcTemplate template = new JdbcTemplate(ConnectionUtil.createConnection(url, user, password));
				// User triggers are disabled so the truncate does not fire them, and they are
				// re-enabled in finally even if the truncate fails. CASCADE also truncates tables
				// that reference ddoklfak.
				template.update("ALTER TABLE ddoklfak DISABLE TRIGGER USER", new Parameter[] {});
				try {
					template.update("TRUNCATE ddoklfak CASCADE", new Parameter[] {});
				} finally {
					template.update("ALTER TABLE ddoklfak ENABLE TRIGGER USER", new Parameter[] {});
				}
			} catch (Exception ex) {
				logError("Error while deleting created invoices.", ex);
			}
		}
		// Called after the deletion so the overrun is still reported and the services are still
		// closed when the deletion fails.
		super.cleanup();
	}

	@Override
	protected TestClientAction getAction() {
		return TestClientAction.WriteData;
	}

	private void readTypDoklForService(WSBaseService service) {
		try {
			TypDoklBLImpl typDoklBl = (TypDoklBLImpl) service.getVoBL(UctoFormConstants.TYP_DOKL_MODULFREE_ID);
			typyDokladu.put(service, typDoklBl.findFirstTO(WSFilters.eq("modul", "FAV")));
		} catch (WSDaoException ex) {
			logError("Error while loading TypDokl.", ex);
		}
	}
}
