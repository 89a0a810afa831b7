/*
 * A browser form over SmlouvaView rows, built on VykazB, that swaps in its own table controller so
 * the grid gets the extra tools of this form. The controller routes the XLS and XML export flags
 * into one combined export/import button, and fills the user toolbar with up to six buttons: mass
 * update, invoice generation, a view of documents tied to the selected row, another browser form,
 * and a valorisation wizard. Business logic is reached through getVoBL, cast to SmlouvaViewBLImpl,
 * and the SmlouvaBLImpl it exposes supplies the mass-update form id and properties.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.SmlouvaBLImpl;
import cz.talretro.service.dok.impl.SmlouvaViewBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSMassUpdateController;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.vyk.VykazB;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.dok.SmlouvaView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmlouvaViewB extends VykazB<SmlouvaView> {

	private static final Logger LOG = LoggerFactory.getLogger(SmlouvaViewB.class);

	public SmlouvaViewB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) throws WSAccessDeniedException,
			WSDaoException {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected void preInitComponents() {
		super.preInitComponents();
	}

	@Override
	protected void postInitComponents() {
		super.postInitComponents();
		// Enables the table checker on the controller only after the inherited initialisation has
		// run.
		getTableBController().enableTableChecker();
	}

	public SmlouvaViewBLImpl getSmlouvaViewBL() {
		// The cast assumes the BL set up for this form is a SmlouvaViewBLImpl; any other type
		// fails here with a ClassCastException.
		return (SmlouvaViewBLImpl) getVoBL();
	}

	@Override
	protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel,
			WSTableConstants.TableType tableType) {
		// Every grid of this form gets the controller below instead of the inherited default.
		return new SmlouvaViewTableController(this, tableModel, tableType);
	}

	/**
	 * A non-static inner class, so it can reach the enclosing form's project and form id through
	 * SmlouvaViewB.this.
	 */
	protected class SmlouvaViewTableController extends UctoTableBController<SmlouvaView> {

		public SmlouvaViewTableController(WSFormPane parentForm, WSDefaultTableModel tm,
				WSTableConstants.TableType tableType) {
			super(parentForm, tm, tableType);
		}

		public SmlouvaBLImpl getSmlouvaBL() {
			return getSmlouvaViewBL().getSmlouvaBL();
		}

		public SmlouvaViewBLImpl getSmlouvaViewBL() {
			return (SmlouvaViewBLImpl) getVoBL();
		}

		@Override
		protected WSReportChooser createReportPane() {
			return new UctoReportChooser<SmlouvaView>(getSmlouvaViewBL(), getGui(), getParentForm(), this);
		}

		@Override
		protected WSToolBar createExtendedToolBar(int toolBarId) {
			// ext. akce řešíme manuálně, není potřeba mít je v superclass
			boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
			// Both flags are read before toolBarId is changed, because the bits are cleared next
			// and would no longer be visible.
			boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);
			if (bXls || bXml) {
				// Clears both export bits so the superclass builds no separate export buttons;
				// e.g. an id of EXPORT_XLS_ACTION | EXPORT_XML_ACTION | X leaves just X.
				toolBarId &= ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
			}

			WSToolBar toolBar = super.createExtendedToolBar(toolBarId);

			if (bXls || bXml) {
				ImportUtil importUtil = new ImportUtil(this);
				// XLS import is never offered, while XML import appears exactly when XML export
				// does.
				toolBar.add(importUtil.createExportImportButton(/* exportXls */bXls, /* importXls */false, /* exportXml */bXml,
						/* importXml */bXml));
			}

			return toolBar;
		}

		@Override
		protected WSToolBar createUserToolBar() {
			WSToolBar toolBar = super.createUserToolBar();
			// The superclass may return no user toolbar, so an empty rollover toolbar is made here
			// to hold this form's buttons.
			if (toolBar == null) {
				toolBar = new WSToolBar();
				toolBar.setRollover(true);
			}

			// The mass-update button needs both project support for mass changes and the HromZmeny
			// privilege on this form.
			if (SmlouvaViewB.this.getUctoProject().isHromadneZmenySupported()
					&& SmlouvaViewB.this.getUctoProject().hasFeaturePrivilege(SmlouvaViewB.this.getFormId(),
							UctoPristPravaFeatures.HromZmeny)) {
				WSMassUpdateController hzCtrl = new UctoMassUpdateController(SmlouvaViewB.this, getSmlouvaBL().getFormId());
				hzCtrl.setAvailableProperties(getSmlouvaBL().listMassUpdateProperties());
				WSComboButton button = hzCtrl.createMassUpdateComboButton();
				// The enabled state is taken once, when the toolbar is built, from
				// isEditationEnabled.
				button.setEnabled(isEditationEnabled());
				toolBar.add(button);
			}

			// The cast holds when the controller was created by createDefaultTableBController,
			// which passes the SmlouvaViewB itself as parent form.
			SmlouvaViewB smlouvaViewB = (SmlouvaViewB) getParentForm();
			UctoProject project = smlouvaViewB.getUctoProject();
			// Unlike the mass-update check, this uses the privilege-or-undefined-feature variant,
			// keyed by the parent form's info id.
			if (project.hasFeaturePrivilegeOrUndefinedFeature(getParentForm().getFormInfo().getId(),
					UctoPristPravaFeatures.GenerovatZeSmluv)) {
				toolBar.addLargeButton(createFakturujAction());
			}

			// These three buttons are added regardless of any privilege check.
			toolBar.addLargeButton(createOpenDoklFavSmlouvyAction());
			toolBar.addLargeButton(createOpenZurnalSmlouvyAction());
			Action valorizaceAction = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// A new wizard is built on each click.
					ValorizaceSmluvWizard wizard = new ValorizaceSmluvWizard(getGui(), getParentForm());
					wizard.showForm();
				}
			};
			WSUIUtil.initActionProps(valorizaceAction, WSBundleConstants.GID_ACTIONS, "smlouvaValorizovatSmlouvy");
			toolBar.addLargeButton(valorizaceAction);
			return toolBar;
		}

		public Action createFakturujAction() {
			Action act = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The parent form is passed as SmlouvaViewB so invoice generation can work
					// from this form.
					GeneraceSmluvController.generujFaktury((SmlouvaViewB) getParentForm());
				}
			};
			WSUIUtil.initActionProps(act, WSBundleConstants.GID_ACTIONS, "smlouvaGenerujFakturu");
			return act;
		}

		public Action createOpenZurnalSmlouvyAction() {
			Action act = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						// Opens browser form 4113 from this parent; an access denial is shown to
						// the user as an error instead of propagating.
						WSFormFactory.showBrowserForm(4113, getParentForm(), true,
								false);
					} catch (WSAccessDeniedException ex) {
						WSHlaseni.showError(ex.getLocalizedMessage());
					}
				}
			};
			WSUIUtil.initActionProps(act, WSBundleConstants.GID_ACTIONS, "smlouvaOtevriZurnalSmlouvy");
			return act;
		}

		public Action createOpenDoklFavSmlouvyAction() {
			Action act = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// With no row selected the click does nothing; otherwise the row's id, nazev
					// and typPohybuK are handed to SmlouvaB.
					SmlouvaView vsml = (SmlouvaView) getSelectedRowVo();
					if (vsml != null) {
						SmlouvaB.showDoklFakSmlouvy(getParentForm(), vsml.getInt("id"), vsml.getString("nazev"),
								vsml.getString("typPohybuK"));
					}
				}
			};
			WSUIUtil.initActionProps(act, WSBundleConstants.GID_ACTIONS, "smlouvaOtevriDoklFavsSmlouvy");
			return act;
		}
	} // class SmlouvaViewTableController

}
