/*
 * Excel export of documents that adds one option: whether cancelled (storno) documents are
 * exported. The checkbox goes into the extension panel with its state loaded from the database
 * setting "exportStorno", and saveValues writes it back. readData drops cancelled documents when
 * the box is unchecked, and rows are written by DokladVoExporter, which strikes out cancelled
 * ones.
 */
package cz.talretro.uiswing.export;

import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class DokladXlsExportController extends XlsExportController {
    private static final String EXPORT_STORNO_SETTING_KEY = "exportStorno";
	private WSCheckBox exportStornoCH = new WSCheckBox();
	
	/**
     * Vytvor novy controller
     * @param tbc kontroler tabulky
	 */
	public DokladXlsExportController(WSTableBController tbc) {
		super(tbc);
	}
	
	/** Creates a new instance of DokladXlsExportController */
    public DokladXlsExportController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc) {
        super(bl, gui, ownerForm, tbc);
    }
    
	@Override
	protected JPanel createRozsirujiciPanel() {
		JPanel panel = super.createRozsirujiciPanel();
		
		this.exportStornoCH.setText(this.tbc.getParentForm().getLabelText("exportExportovatStornovane"));
		
		WSDbSettingHelper settingHelper = this.tbc.getVoBL().getProject().getDbSettingHelper();
		boolean selected =  settingHelper.getValueBoolean(EXPORT_STORNO_SETTING_KEY);
		this.exportStornoCH.setSelected(selected);
		// A null preferred size lets Swing compute the size from the label text again.
		this.exportStornoCH.setPreferredSize(null);
		
		panel.add(this.exportStornoCH, BorderLayout.SOUTH);
	
		return panel;
	}
    
    @Override
    protected void saveValues() {
    	super.saveValues();
    	
    	WSDbSettingHelper settingHelper = this.tbc.getVoBL().getProject().getDbSettingHelper();
    	settingHelper.putValue(EXPORT_STORNO_SETTING_KEY, this.exportStornoCH.isSelected());
    }
	
    @Override
    protected List<WSValueObject> readData(WSValueObjectBL voBL) throws WSBusinessException {
    	List<WSValueObject> data = super.readData(voBL);
    	
    	if (this.exportStornoCH.isSelected()) {
    		return data;
    	}
    	
    	// Without the option, a new list keeps only the non-cancelled documents in their original
    	// order. Every row must be a Doklad, otherwise the cast throws ClassCastException.
    	List<WSValueObject> result = new ArrayList<WSValueObject>();
    	for (WSValueObject vo : data) {
			Doklad dok = (Doklad) vo;
    		if (!dok.isStorno()) {
    			result.add(dok);
    		}    		
    	}
    	
    	return result;
    }

    @Override
    protected VoExporter createVoExporter(String exportFileName) {
    	return new DokladVoExporter(exportFileName);
    }
}
