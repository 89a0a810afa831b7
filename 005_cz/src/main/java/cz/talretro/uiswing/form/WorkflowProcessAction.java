/*
 * Lets the user pick a workflow process definition and starts that process. doActionPerformed
 * takes the GUI panel from the event and passes it to selectAndStartProcess, which can also be
 * called with a panel directly. The process is started by its definition code through the
 * project's workflow manager. The service created for the start is closed in a finally block.
 */
package cz.talretro.uiswing.form;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WorkflowManagerImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.actions.WSGUIAbstractAction;
import cz.talretro.vo.w.ActDefinice;

import java.awt.event.ActionEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Akce spusteni workflow procesu z formulare
 *
 */
public class WorkflowProcessAction extends WSGUIAbstractAction {

	private static final Logger LOG = LoggerFactory.getLogger(WorkflowProcessAction.class);

	@Override
	public void doActionPerformed(ActionEvent evt) {
		final WSGUIPanel guiPanel = getGui(evt);
		selectAndStartProcess(guiPanel);
	}

	/**
	 * Otevre davku pro vybrani procesu z nabidky a pote z nabidky procesu zkusi spustit vybrany proces.
	 * @param gui okno
	 */
	public void selectAndStartProcess(WSGUIPanel gui) {
		ActDefinice actDef = WorkflowController.selectProcess(gui, null, -1, (UctoProject) gui.getProject());
		// A null selection ends the call without starting anything or creating a service.
		if (actDef != null) {
            WSBaseService service = new WSBaseService(UctoFormConstants.ACT_DEFINICE_ID, null, gui.getProject());
			try {
				WorkflowManagerImpl workflowManager = (WorkflowManagerImpl) ((UctoProject) gui.getProject()).getWorkflowManager();
				workflowManager.startProcess(service, actDef.getKod());
			} finally {
				// Runs even when startProcess throws, so the service is closed on every path.
				service.close();
			}
		}
	}
}
