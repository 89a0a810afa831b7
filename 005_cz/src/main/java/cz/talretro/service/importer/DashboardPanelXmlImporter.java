/*
 * Imports DashboardPanel from XML and can initialise the public dashboard panels of the project's
 * user.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.DashboardPanelBLImpl;
import cz.talretro.vo.w.DashboardPanel;

import java.util.List;

public class DashboardPanelXmlImporter extends UctoXmlImporter<DashboardPanel> {

	public DashboardPanelXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
		
	}

	/**
	 * Reads the public panels for the project user's id and hands them to the logic's
	 * initDashboardPanels with a null second argument. The cast requires getVoBL() to be a
	 * DashboardPanelBLImpl.
	 */
	public void initDashboardPanels() throws WSDaoException {
		DashboardPanelBLImpl voBL = (DashboardPanelBLImpl)getVoBL();
		List<DashboardPanel> panels = voBL.findPublicDashboardPanelsForUser(project().getUzivId());
		voBL.initDashboardPanels(panels, null);
	}
}
