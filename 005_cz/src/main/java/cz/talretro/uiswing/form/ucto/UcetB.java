/*
 * Browse form for Ucet records whose table controller replaces the separate XLS and XML export
 * toolbar actions with one combined export/import button built by ImportUtil.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.ucto.Ucet;

public class UcetB extends UctoFormB<Ucet>
{

	public UcetB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm)
	{
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType)
	{
		// The anonymous UctoTableBController overrides only the extended toolbar and inherits all
		// other behaviour.
		return new UctoTableBController(this, tableModel, tableType)
		{
			@Override
			protected WSToolBar createExtendedToolBar(int toolBarId)
			{
				boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
				boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);

				if (bXls || bXml)
				{
					// the Excel and XML import actions are offered through the combined export/import button instead
					toolBarId &= ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
				}

				// The export bits were cleared above, so super builds the toolbar without its own
				// XLS and XML buttons. For example, when both are requested, both bits are removed
				// and the single combined button added below takes their place.
				final WSToolBar toolBar = super.createExtendedToolBar(toolBarId);

				if (bXls || bXml)
				{
					final ImportUtil importUtil = new ImportUtil(this);
					// Each format flag is passed twice, so a format's import is offered exactly
					// when its export was requested. The ImportUtil is created with this
					// controller.
					toolBar.add(importUtil.createExportImportButton(bXls, bXls, bXml, bXml));
				}
				return toolBar;
			}
		};
	}
}
