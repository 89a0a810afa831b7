/*
 * Provides a form for Dotaz records whose table controller reshapes the toolbar and adds an action
 * that opens a view of the selected row. The base form receives this controller through the
 * createDefaultTableBController hook, and postInitComponents then turns on the table checker. When
 * the requested toolbar flags include XLS or XML export, those bits are cleared before the
 * superclass builds the toolbar, and one combined export/import button is added instead. The view
 * action is created once and cached, and refreshActions enables it only while a row is selected.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSBundleConstants;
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
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Dotaz;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DotazB<T extends WSValueObject> extends UctoFormB<Dotaz> {

	private static final Logger LOG = LoggerFactory.getLogger(DotazB.class);

	public DotazB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	protected void preInitComponents() {
		super.preInitComponents();
	}

	protected void postInitComponents() {
		super.postInitComponents();
		
		// Runs only after the base initialization in super.postInitComponents has finished.
		getTableBController().enableTableChecker();
	}
	
	@Override
    protected WSTableBController createDefaultTableBController(
            WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
	    // Overrides the base hook so that the form gets this controller, with its custom toolbar
	    // and view action, instead of the default one.
	    return new DotazTableController(this, tableModel, tableType);
    }
	
	protected class DotazTableController extends UctoTableBController {
        
        public DotazTableController(WSFormPane parentForm, WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
            super(parentForm, tableModel, tableType);
        }
        
        @Override
        protected WSToolBar createExtendedToolBar(int toolBarId) {
			// The flags are bits in toolBarId, so they are read here before the masking below
			// clears them.
			boolean xlsNeeded = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
			boolean xmlNeeded = isActionNeeded(toolBarId, EXPORT_XML_ACTION);
			// the default XLS/XML actions are replaced by a single export/import button
			if(xlsNeeded || xmlNeeded) {
				// Both default XLS and XML actions are dropped from the superclass toolbar.
				toolBarId = toolBarId & ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
			}
	    	WSToolBar toolBar = super.createExtendedToolBar(toolBarId);
			if(xlsNeeded || xmlNeeded) {
				ImportUtil importUtil = new ImportUtil(this);
				// The button is built from the flags saved before masking, so it reflects what the
				// caller originally asked for.
				toolBar.add(importUtil.createExportImportButton(xlsNeeded, false, xmlNeeded, xmlNeeded)
				);
			}
            // This button is added to every toolbar, whatever toolBarId holds, and it uses the
            // single cached action.
            toolBar.addSmallButton(getShowDotazViewAction());
            return toolBar;
        }       
        
        /**
         * Stays null until the first call to getShowDotazViewAction.
         */
        private Action showDotazViewAction;
        
        protected Action createSelectAndShowViewAction() {
            Action action = new AbstractAction(){
                public void actionPerformed(ActionEvent e){
                    // A new view controller is built on each click, bound to the parent form and
                    // to the project from getVoBL.
                    DotazViewController dotazViewController = new DotazViewController(getParentForm(), getVoBL().getProject());
                    // Uses the selected row, and does nothing when none is selected.
                    Dotaz dotaz = (Dotaz) getSelectedRowVo();
                    if (dotaz != null) {
                        dotazViewController.showDotazView(dotaz);
                    }
                }
            };
            
            // The action's display properties come from the actions resource group under the key
            // dotazSpustitVybrany.
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "dotazSpustitVybrany");
            return action;
        }

        public Action getShowDotazViewAction() {
            if (showDotazViewAction == null) {
            	// The action is created on the first call and reused afterwards, so the toolbar
            	// button and refreshActions work on one instance.
            	showDotazViewAction = createSelectAndShowViewAction();
            }
            return showDotazViewAction;
        }
        
        public void refreshActions() {
            super.refreshActions();
            Dotaz selectedDotaz = (Dotaz) getSelectedRowVo();
            boolean anyRowSelected =  this.isAnySelected();
            boolean persistentSelected = selectedDotaz != null && selectedDotaz.isPersistent();

            // The enabled state follows isAnySelected, so the button is disabled whenever no row
            // is selected.
            if (getShowDotazViewAction() != null) getShowDotazViewAction().setEnabled(anyRowSelected);
        }
    }
}
