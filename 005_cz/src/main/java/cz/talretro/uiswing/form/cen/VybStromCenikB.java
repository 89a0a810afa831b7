/*
 * Extends the CenikB form with a StromEnhancer and with pre-selected Cenik rows the user cannot
 * change in the checker table. The constructor builds the StromEnhancer and calls constructStrom
 * before creating the manage panel. createManagePanel and setManagePanel both behave differently
 * while stromEnh is still null. Form ids 6003, 6041 and 6042 decide which manage panel variant is
 * built, and 6041 also renames the accept action. The nested table controller merges
 * preSelectedVos into every checker selection and blocks edits on those rows.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.CheckerTableModel;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableChecker;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class VybStromCenikB extends CenikB {
    
    private static final Logger LOG = LoggerFactory.getLogger(VybStromCenikB.class);
    private StromEnhancer stromEnh;
    
    /** Konstruktor formulare */
    public VybStromCenikB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        // stromEnh is null during the super call and is set only after it returns. The order of
        // the next three lines therefore decides which branch createManagePanel and setManagePanel
        // take.
        super(formInfo, gui, ownerForm);                
        stromEnh = new StromEnhancer(this);
        stromEnh.constructStrom();
        setManagePanel(createManagePanel());
    }
    
    @Override
    public void dispose() {
        if (stromEnh != null) {
            stromEnh.dispose();
        }
        super.dispose();
    }
    
    @Override
    protected JPanel createManagePanel() {
        // For 6003 and 6041 no panel is built while stromEnh is null. Once it exists, 6003 gets
        // the plain inherited panel and 6041 the variant with argument true. 6042 always gets the
        // true variant, and any other id gets the plain one.
        if (getFormInfo().getId() == 6003 || getFormInfo().getId() == 6041) {
            if (stromEnh == null) {
                return null;
            }
            return createAddonManagePanel();

        } else if (getFormInfo().getId() == 6042) {
            return super.createManagePanel(true);
        }
        return super.createManagePanel();
    }
    
    private JPanel createAddonManagePanel() {
        JPanel panel = null;
        if (getFormInfo().getId() == 6003) {
            panel = super.createManagePanel();
        } else if (getFormInfo().getId() == 6041) {
            panel = super.createManagePanel(true);
        }
        return panel;
    }
    
    @Override
    public Action createAcceptAction() {
        Action acceptAction = super.createAcceptAction();
        if (getFormInfo().getId() == 6041) {
            // Only for form 6041, the accept action's label comes from the "stromCenikPripojit"
            // button text.
            acceptAction.putValue(Action.NAME, getButtonText("stromCenikPripojit"));
        }
        return acceptAction;
    }
    
    public StromEnhancer getStromEnhancer() {
        return stromEnh;
    }
    
    /**
     * Stores the given list itself, not a copy, so later changes by the caller are seen by the
     * checker logic.
     */
    public void setPreSelectedVos(List<Cenik> preSelectedVos) {
        this.preSelectedVos = preSelectedVos;
    }
    
    @Override
    public void setManagePanel(JPanel managePanel) {       
        // While stromEnh is null the inherited handling applies. Afterwards a non-null panel is
        // added at PAGE_END of this form and a null panel is ignored.
        if (stromEnh == null) {
            super.setManagePanel(managePanel);   
        } else {
            if (managePanel != null) {
                this.add(managePanel, BorderLayout.PAGE_END);
            }
        }
    }
    
    @Override
    public void setChoiceMode(WSFormB.ChoiceMode mode) {
        // Compared before the super call so it sees the previous mode. The tree actions are
        // refreshed only on a real mode change.
        boolean refresh = mode != getChoiceMode();
        super.setChoiceMode(mode);
        if (refresh && stromEnh.getStromStruct() != null) {
            stromEnh.getStromStruct().refreshActions();
        }
    }
    
    private List<Cenik> preSelectedVos = new ArrayList<Cenik>();

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel,
            WSTableConstants.TableType tableType) {
        return new VybCenikTableBController(this, tableModel, tableType);
    }
    
    protected class VybCenikTableBController extends CenikTableBController {
        public VybCenikTableBController(WSFormPane ownerForm, WSDefaultTableModel tm,
                WSTableConstants.TableType tableType) {
            super(ownerForm, tm, tableType);
        }
        
        /**
         * Membership is checked with List.contains, so it depends on Cenik equality.
         */
        public boolean canChangeCheckerState(Cenik cenik) {
            if (preSelectedVos.contains(cenik)) {
                return false;
            }
            return true;
        }
        
        protected WSTableChecker createTableChecker() {
            return new WSTableChecker(getTableBPane(), this) {
                protected CheckerTableModel createCheckerTableModel() {
                    return new CheckerTableModel(VybCenikTableBController.this) {
                        @Override
                        public void setSelectedVos(Collection<WSValueObject> vos) {
                            // The HashSet merges preSelectedVos with the requested set and drops
                            // duplicates. Null vos selects only the pre-selected rows, so they can
                            // never be deselected this way.
                            Collection<WSValueObject> newVos = new HashSet<WSValueObject>();
                            newVos.addAll(preSelectedVos);
                            if (vos != null) {
                                newVos.addAll(vos);
                            }
                            super.setSelectedVos(newVos);
                        }
                        
                        @Override
                        public boolean isCellEditable(int rowIndex, int columnIndex) {
                            // Blocks editing of every column of a pre-selected Cenik row, not only
                            // the checker column. Rows holding other objects follow only the
                            // inherited rule.
                            if (!super.isCellEditable(rowIndex, columnIndex)) {
                                return false;
                            }
                            Object rowObject = getRowObject(rowIndex);
                            if (rowObject instanceof Cenik
                                    && !VybCenikTableBController.this.canChangeCheckerState((Cenik) rowObject)) {
                                return false;
                            }
                            return true;
                        }
                    };
                }
            };
        }
    }
}
