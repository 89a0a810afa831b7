/*
 * Composite export controller that runs a list of child controllers as one process. Readiness
 * needs every child to be ready; the pre-process, process, post-success and dispose steps go to
 * each child in list order, while error handling and the description come from the first child
 * alone.
 */
package cz.talretro.uiswing.export;

import cz.talretro.WSApplicationException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.util.List;

public class MultiExportController extends WSAbstractExportController
{
	private List<WSAbstractExportController> controllers;

	public MultiExportController(WSGUIPanel gui, WSFormPane ownerForm, List<WSAbstractExportController> controllers)
	{
		super(gui, ownerForm);
		this.controllers = controllers;
	}

	@Override
	protected boolean isProcessReadyForRun()
	{
		// Stops at the first child that is not ready; an empty list counts as ready.
		for (WSAbstractExportController controller : controllers)
		{
			if (!controller.isProcessReadyForRun())
			{
				return false;
			}
		}
		return true;
	}

	@Override
	protected void preProcess()
	{
		for (WSAbstractExportController controller : controllers)
		{
			controller.preProcess();
		}
	}

	@Override
	protected void process() throws WSBusinessException
	{
		for (WSAbstractExportController controller : controllers)
		{
			// A WSBusinessException from one child ends the loop, so later children are not
			// processed.
			controller.process();
		}
	}

	@Override
	protected void postProcessSuccess()
	{
		for (WSAbstractExportController controller : controllers)
		{
			controller.postProcessSuccess();
		}
	}

	@Override
	protected void postProcessError(WSApplicationException ex)
	{
		if (controllers != null && controllers.size() > 0)
		{
			controllers.get(0).postProcessError(ex);
		}
	}

	@Override
	protected String getProcessDescrition()
	{
		if (controllers == null || controllers.size() == 0)
		{
			return "";
		}

		return controllers.get(0).getProcessDescrition();
	}

	@Override
	public void dispose()
	{
		for (WSAbstractExportController controller : controllers)
		{
			controller.dispose();
		}
	}

}
