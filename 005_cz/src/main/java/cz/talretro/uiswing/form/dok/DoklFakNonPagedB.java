/*
 * A modal invoice list form that shows a list of invoices handed to it through setData, held in a
 * WSVoTableModel that is set before components are initialised. After the parent finishes
 * initialisation, sorting is switched on in the table controller.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSVoTableModel;
import cz.talretro.vo.dok.DoklFak;

import java.util.List;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Modalni formular se seznamem faktur bez strankovani.
 */
public class DoklFakNonPagedB extends DoklFakB {
    private static final Logger LOG = LoggerFactory.getLogger(DoklFakNonPagedB.class);

    public DoklFakNonPagedB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);

        setModal(true);
    }

    @Override
    protected void preInitComponents() {
        setTableModel(new WSVoTableModel());
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
        
		// zapne razeni seznamu i bez strankovani
		getTableBController().enableTableSorter();
    }

    /**
     * Returns null, so this form supplies no panel of function buttons.
     */
    protected JPanel createFunctionButtonsPanel() {
        return null;
    }

    /**
     * Replaces the table model's rows with the given list.
     */
    public void setData(List<DoklFak> data) {
        getTableBController().getTableModel().setData(data);
    }

}
