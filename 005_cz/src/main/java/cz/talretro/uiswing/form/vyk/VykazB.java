/*
 * Base browser for report forms. Its table controller builds no file toolbar, removes the find
 * button from the extended toolbar and turns off quick search in the table.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.WSValueObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base browser form for reports.
 * 
 * NOTE: file toolbar is excluded
 * 
 * @param <T>
 *            specific type of value object or its sub-type
 */
public class VykazB<T extends WSValueObject> extends UctoFormB<T> {

	private static final Logger LOG = LoggerFactory
			.getLogger(VykazB.class);

	public VykazB(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected void postInitComponents() {
		super.postInitComponents();
	}

	@Override
	protected WSTableBController createDefaultTableBController(
			WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		// Subclasses replace this controller by overriding the method, as the report browsers in
		// this package do.
		return new VykazTableController(this, tableModel, tableType);
	}

	protected class VykazTableController extends UctoTableBController {

		public VykazTableController(WSFormPane parentForm,
				WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
			super(parentForm, tm, tableType);
		}
		
		@Override
		protected WSToolBar createFileToolBar(int toolBarId) {
			// Null means this controller creates no file toolbar.
			return null;
		}	
		
		/**
		 * toolBarId is a bit mask; for example, FIND_ACTION combined with one other flag leaves
		 * only that other flag.
		 */
		@Override
		protected WSToolBar createExtendedToolBar(int toolBarId) {
			// drop the find button from the extended toolbar
			toolBarId = toolBarId & ~FIND_ACTION;
			// Other bits pass through unchanged.
			return super.createExtendedToolBar(toolBarId);
		}		
		
		/**
		 * Quick search in the table is turned off for this controller.
		 */
		protected boolean isTableQuickSearchSupported() {
			return false;
		}
		
	}
	
}
