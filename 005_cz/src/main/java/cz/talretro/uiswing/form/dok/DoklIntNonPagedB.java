/*
 * Shows the DoklIntB form modally, with table data supplied by the caller through setData.
 * preInitComponents skips the parent and installs a WSVoTableModel, postInitComponents then
 * enables table sorting, and no function-button panel is created because
 * createFunctionButtonsPanel returns null.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSVoTableModel;
import cz.talretro.vo.dok.DoklInt;

import java.util.List;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoklIntNonPagedB
	extends DoklIntB
{
	private static final Logger LOG = LoggerFactory.getLogger(DoklIntNonPagedB.class);

	public DoklIntNonPagedB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm)
	{
		super(formInfo, gui, ownerForm);
		setModal(true);
	}
	
	@Override
	protected void preInitComponents()
	{
		// nestránkovaný model tabulky, bez volání předka
		setTableModel(new WSVoTableModel());
	}
	
	@Override
	protected void postInitComponents()
	{
		super.postInitComponents();
		getTableBController().enableTableSorter();
	}
	
	protected JPanel createFunctionButtonsPanel()
	{
		return null;
	}
	
	public void setData(List<DoklInt> data)
	{
		getTableBController().getTableModel().setData(data);
	}
	
}
