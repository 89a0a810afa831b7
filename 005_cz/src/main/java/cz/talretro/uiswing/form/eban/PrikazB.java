/*
 * Shows a list form of orders (Prikaz) with a filter combo on the "banka" field, whose
 * unrestricted choice is labelled from the label bundle. The table rows are driven by an inner
 * controller that asks the form's business logic whether each row may be deleted.
 */
package cz.talretro.uiswing.form.eban;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.eban.Prikaz;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrikazB extends UctoFormB<Prikaz> {
    
    private static final Logger LOG = LoggerFactory.getLogger(PrikazB.class);
    /**
     * Konstruktor s parametry
     */
    public PrikazB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
    	super.preInitComponents();
    	// The third argument of getTitle is passed as true; the text becomes the combo entry that
    	// applies no restriction.
    	String neomezeno = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "prikazVsechnyUcty", true);
        addFilterComboBox("banka", neomezeno);
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
    }
    
    @Override
    protected WSTableBController createDefaultTableBController(
            WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        return new PrikazTableBController(this, tableModel, tableType);
    }

    /**
     * An inner class so it can reach the form's getVoBL(); deletability is decided per value
     * object instead of by the inherited rule.
     */
    private class PrikazTableBController extends UctoTableBController {

        public PrikazTableBController(WSFormPane parentForm,
                WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
            super(parentForm, tableModel, tableType);
        }
        
        @Override
        public boolean isRowDeletable(WSValueObject vo) {
            return getVoBL().isVoDeletable(vo); 
        }
        
    }

}
