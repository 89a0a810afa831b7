/*
 * Simulates user load through base services. Each run reads page 0 from every service's master
 * object, passing the configured custom value. A service is closed when a random draw selects it
 * or when any error occurs, and one new service is then opened for each closed one, so the count
 * stays as it was.
 */
package cz.talretro.uiswing.util.testclient;

import cz.talretro.service.WSBaseService;
import cz.talretro.service.cen.impl.CenikViewBLImpl;

import java.util.Iterator;

/**
 * Simuluje zátìž.
 */
public class SimulateLoadTestCase extends TestCaseWithBaseServices {

	/** pravdìpodobnost uzavøení kliknutý tlaèítkem X*/
	private static final double CLOSE_CHANCE = 0.1;

	@Override
	public void performTest() {
		Iterator<WSBaseService> it = services.iterator();
		int toCreate = 0;
		while (it.hasNext()) {
			WSBaseService service = it.next();
			CenikViewBLImpl cenikBL = (CenikViewBLImpl) service.getMasterVoBL();
			try {
				cenikBL.readPage(0, settings.getCustom());
				// Math.random is in [0,1), so roughly one service in ten is closed per run.
				if (Math.random() <= CLOSE_CHANCE) {
					service.close();
					it.remove();
					toCreate++;
				}
			} catch (Exception e) {
				TestClientUtil.getInstance().appendExceptionToXML(e, TestClientAction.KeepConnection);
				service.close();
				it.remove();
				toCreate++;
			}
		}
		for (int i = 0; i < toCreate; i++) {
			openNewBS();
		}
	}

	@Override
	protected int getVOBLID() {
		return 6008;
	}

	@Override
	protected TestClientAction getAction() {
		return TestClientAction.SimulateLoad;
	}
}
