/*
 * Browses VyrCisla rows with two filter combos, for issued state and for warehouse, and a
 * copy-code toolbar button. A caller narrows the list to one header through setFilterVyrCislaHlav,
 * which reloads the table only when the header id differs from the one kept in aktIdVyrCis. The
 * copy action puts the code of the current value object on the system clipboard. It is created
 * once, the first time the user toolbar is built.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.vyk.impl.VyrCislaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.vyk.VyrCisla;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BrowserB of vyrCislaB.
 * 
 */
public class VyrCislaB extends DoklVykazB<VyrCisla> {

	private static final Logger LOG = LoggerFactory
			.getLogger(VyrCislaB.class);

	private WSComboBox vydanoCB, skladCB;

	/**
	 * Last header id passed to the business layer; it is compared so the same id does not trigger
	 * another reload.
	 */
	private Integer aktIdVyrCis = null;
	private Action copyCodeAction;

	public VyrCislaB(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected void preInitComponents() {
		super.preInitComponents();
		initFilters();
	}
	
	/**
	 * Sets filter of vzcv header id. 
	 * 
	 * @param idHlav
	 */
	public void setFilterVyrCislaHlav(Integer idHlav) {
		if (!WSValidationUtil.equals(idHlav, aktIdVyrCis)) {
			aktIdVyrCis = idHlav;
			VyrCislaBLImpl bl = (VyrCislaBLImpl) getVoBL();
			bl.setFilterVyrCislaHlav(idHlav);
			// The reload is needed so the table shows the rows of the new header.
			getTableBController().refreshOrReloadData();
		}
	}	
	
	/**
	 * Inits all available filters.
	 */
	private void initFilters() {
		createFilterVydano();
		createFilterSklad();
	}	

	/**
	 * Creates skladove filter combobox.
	 */
	private void createFilterSklad() {
		// Stores the combo returned for the sklad property; the unrestricted label text is passed
		// in.
		skladCB = addFilterComboBox(
				"sklad", getLabelText("filterSkladNeomezen"));
	}	
	
	/**
	 * Inits the vydat combo box.
	 * 
	 * @return WSComboBox
	 */
	protected final WSComboBox createFilterVydano() {
		vydanoCB = new WSComboBox();
		vydanoCB.setName("filterVydano");
		vydanoCB.setToolTipText(getLabelText("filterVydano"));
		// Three items: no filter, vydano true and vydano false.
		vydanoCB.addItem(createFilterObject("filterVydanoNeomezen", null,
				WSFilterObject.KeyType.LABEL));
		vydanoCB.addItem(createFilterObject("filterVydanoVydano", 
				WSFilters.eq("vydano", true),
				WSFilterObject.KeyType.LABEL));
		vydanoCB.addItem(createFilterObject("filterVydanoNevydano", 
				WSFilters.eq("vydano", false),
				WSFilterObject.KeyType.LABEL));
		addFilterComboBox(vydanoCB);
		return vydanoCB;
	}

	protected Action createCopyCodeAction() {
		Action action = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// With no current value object the click does nothing; no clipboard owner is
				// passed.
				if (getVo() != null) {
					StringSelection ss = new StringSelection(getVo().getKod());
					Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "copyCode");
		return action;
	}	
	
	@Override
	protected WSTableBController createDefaultTableBController(
			WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		return new DoklVykazTableController(this, tableModel, tableType) {
			
			@Override
			protected WSToolBar createUserToolBar() {
				WSToolBar userToolBar = super.createUserToolBar();
				// When the inherited toolbar is null, a new rollover toolbar is created so the
				// copy button still has a place.
				if (userToolBar == null) {
					userToolBar = new WSToolBar();
					userToolBar.setRollover(true);
				}
				
				// add copy code action
				if (copyCodeAction == null) {
					// Created on first use and reused whenever the toolbar is built again.
					copyCodeAction = createCopyCodeAction();
				}
				userToolBar.addLargeButton(copyCodeAction);
				
				return userToolBar;
			}
			
		};
	}
	
}
