/*
 * Base for test cases that work through WSBaseService instances. init opens as many services as
 * configured, openNewBS creates one for the VOBL ID the subclass supplies and adds it to the
 * shared list, and cleanup closes every listed service.
 */
package cz.talretro.uiswing.util.testclient;

import cz.talretro.service.WSBaseService;
import cz.talretro.uiswing.form.WSFormFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class TestCaseWithBaseServices extends TestCase {

	protected List<WSBaseService> services;

	@Override
	public void init() {
		services = new ArrayList<WSBaseService>(settings.getNumInstances());
		for (int i = 0; i < settings.getNumInstances(); i++) {
			openNewBS();
		}
	}

	@Override
	public void cleanup() {
		super.cleanup();
		for (WSBaseService service : services) {
			try {
				service.close();
			} catch (Exception e) {
				logError("Error closing BaseService.", e);
			}
		}
	}

	/**
	 * Adding to the list here lets subclasses replace a removed service just by calling this, and
	 * the return value lets them prepare it.
	 */
	protected WSBaseService openNewBS() {
		WSBaseService baseService = new WSBaseService(getVOBLID(), null, WSFormFactory.getGUIPanel().getProject());
		services.add(baseService);
		return baseService;
	}

	protected abstract int getVOBLID();



	
}
