/*
 * Shows the links between documents in a browser whose rows carry a level, and adds a toolbar
 * action that asks the business layer to go one level deeper. The static showVazby methods create
 * the browser through the form factory and hand the document or job to its business layer. They
 * then either put the browser with a related VazbaViewB into a modal tabbed dialog, or show it
 * alone only when the row count says there is something to see. Inside the dialog the browser
 * keeps the dialog in parent, so disposing the browser also disposes the dialog, and the table
 * controller reports the dialog as its parent form.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.VazebniDokladBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.OpenDokladAction;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBCellRenderer;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.vyk.VazebniDoklad;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Browser form displays links between documents.
 */
public class VazebniDokladB extends DoklVykazB<VazebniDoklad> {

	private static final Logger LOG = LoggerFactory
			.getLogger(VazebniDokladB.class);

	/**
	 * Set only by showVazby when the browser is placed in a VazbyMultiForm, and null when the
	 * browser is shown alone. When set, dispose also disposes it and getParentForm of the table
	 * controller returns it.
	 */
	private WSFormPane parent = null;

	/**
	 * Creates browser for given Form info, GUI panel and owner form.
	 * 
	 * @param formInfo
	 *            Form info
	 * @param gui
	 *            GUI panel
	 * @param ownerForm
	 *            Owner form
	 */
	public VazebniDokladB(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected void preInitComponents() {
		super.preInitComponents();
		// Documents opened from a link row use the FORM_E mode of the inherited open action.
		getOpenDoklAction().setFormMode(OpenDokladAction.FormMode.FORM_E);
		initFilters();
	}

	@Override
	protected void postInitComponents() {
		super.postInitComponents();
	}

	/**
	 * Inits all available filters for business objects that implements Doklad.
	 */
	@SuppressWarnings("unchecked")
	protected void initFilters() {
		// The link-type combo is added only when the owner is a WSForm whose business object class
		// implements Doklad; for any other owner the browser has no extra filter.
		if (getOwnerForm() instanceof WSForm<?>) {
			WSValueObjectBL bl = ((WSForm<?>) getOwnerForm()).getVoBL();
			if (WSClassUtil.implementsInterface(bl.getVoClass(), Doklad.class)) {
				createVazbyFilterCB(bl.getModulKey());
			}
		}
	}

	/**
	 * Creates vazby filter combobox.
	 */
	protected void createVazbyFilterCB(String modul) {
		WSComboBox vazbaCB = new WSComboBox();
		// The module key is appended to the component name, so each module gets its own combo
		// name; a null key appends nothing.
		String modulNN = modul != null ? modul : "";
		vazbaCB.setName("vazebniDokladB.typVazby" + modulNN);
		// The first item carries a null filter and leaves the list unrestricted.
		vazbaCB.addItem(createFilterObject("filterVazbaDoklNeomezeno", null,
				WSFilterObject.KeyType.LABEL));
		// The second item keeps only level-1 rows whose typVazbyK is one of the nine listed
		// link-type keys.
		WSFilters.WSFilter uhradyFil = WSFilters.and(WSFilters.eq("uroven", 1),
				WSFilters.in(
						"typVazbyK",
						new String[] { "typVazbyDokl.uhrada",
								"typVazbyDokl.uhradaKR",
								"typVazbyDokl.KR",
								"typVazbyDokl.ZB",
								"typVazbyDokl.preceneni", 
								"typVazbyDokl.odpocetZALOHY",
								"typVazbyDokl.odpocetZDD",
								"typVazbyDokl.vazbaZDD",
								"typVazbyDokl.uhradaZALOHY", }));
		vazbaCB.addItem(createFilterObject("filterVazbaDoklUhrady", uhradyFil,
				WSFilterObject.KeyType.LABEL));
		addFilterComboBox(vazbaCB);
	}

	private void setParent(WSFormPane parent) {
		this.parent = parent;
	}

	@Override
	public void dispose() {
		// The browser is disposed first, then the enclosing dialog; VazbyMultiForm.dispose checks
		// isDisposed on each of its forms before disposing it.
		super.dispose();
		if (parent != null) {
			parent.dispose();
		}
	}

	@Override
	protected WSTableBController createDefaultTableBController(
			WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		// The controller adds level-based rendering, a next-level button and the redirected parent
		// form on top of DoklVykazTableController.
		return new DoklVykazTableController(this, tableModel, tableType) {

			// Assigned when the navigation toolbar is built and null before that, which
			// refreshActions checks.
			private Action dalsiUrovenAction;

			@Override
			protected final WSTableBCellRenderer createDefaultRenderer() {
				return new WSTableBCellRenderer() {

					@Override
					public void adjustTableCellRendererComponent(
							Component comp, JTable table, Object cellValue,
							Object rowValue, boolean isSelected,
							boolean hasFocus, int row, int column,
							String propertyName) {
						VazebniDoklad vd = (VazebniDoklad) rowValue;
						// Level-0 rows get bold text and cancelled rows at other levels get
						// struck-through text, both by wrapping the label text in HTML. Level 0 is
						// checked first, so a cancelled level-0 row is only bold; components that
						// are not a JLabel are left unchanged.
						if (vd.getUroven() == 0) {
							if (comp instanceof JLabel) {
								JLabel lb = (JLabel) comp;
								String text = lb.getText() != null ? lb
										.getText() : "";
								lb.setText("<html><b>" + text + "</b></html>");
							}
						} else if (vd.isStorno()) {
							if (comp instanceof JLabel) {
								JLabel lb = (JLabel) comp;
								String text = lb.getText() != null ? lb
										.getText() : "";
								lb.setText("<html><strike>" + text
										+ "</strike></html>");
							}
						}
					}
				};
			}

			@Override
			protected WSToolBar createNavigToolBar(int toolBarId) {
				WSToolBar toolBar = super.createNavigToolBar(toolBarId);
				// The action is kept in dalsiUrovenAction so that refreshActions can update its
				// enabled state later.
				toolBar.addLargeButton(dalsiUrovenAction = createUrovenDalsiAction());
				return toolBar;
			}

			@Override
			public void refreshActions() {
				super.refreshActions();
				if (dalsiUrovenAction != null) {
					// Enabled only when the business layer supports the level parameter. After
					// that, a recorded isVazbyUrovenActive flag decides on its own; without a
					// flag, the table content decides through isDalsiUrovenActionActive. For
					// example, supported with flag false gives disabled, and supported with no
					// flag and an empty table gives enabled.
					boolean enabled = ((VazebniDokladBLImpl) getVoBL()).isUrovenParameterSupported();
					Object isActive = dalsiUrovenAction.getValue("isVazbyUrovenActive");
					enabled = enabled & (isActive == null || (boolean)((Boolean)isActive));
					if (isActive == null) {
						enabled = enabled & isDalsiUrovenActionActive();
					}
					dalsiUrovenAction.setEnabled(enabled);
				}
			}
			
			private boolean isDalsiUrovenActionActive() {
				// Returns true for an empty table, or as soon as a row at level 5 or more is
				// found. A null row object met first gives false at once, and rows that all stay
				// below level 5 give false. For example, levels 0, 1, 2 give false and levels 0,
				// 1, 5 give true.
				int count = VazebniDokladB.this.getTableBController().getTableModel().getRowCount();
				if (count == 0) {
					// table without record - level button active
					return true;
				}
				for (int i = 0; i < count; i++) {
					VazebniDoklad rowObject = (VazebniDoklad) VazebniDokladB.this.getTableBController().getTableModel().getRowObject(i);
					if (rowObject == null) {
						return false;
					}
					int uroven = rowObject.getUroven();
					if (uroven >= 5) {
						return true;
					}
				}
				return false;
			}

			@Override
			public WSFormPane getParentForm() {
				// Inside the tabbed dialog, the dialog is reported as the parent form; otherwise
				// the inherited parent is used.
				if (VazebniDokladB.this.parent != null) {
					return VazebniDokladB.this.parent;
				}
				return super.getParentForm();
			}

		};
	}

	/**
	 * Form with tab panels. Displays multiple browser for multiple document.
	 */
	public static class VazbyMultiForm extends WSFormPane {

		/**
		 * Browsers shown one per tab in the given order; dispose and getFormInfo also use them.
		 */
		private WSFormB[] forms;

		public VazbyMultiForm(WSFormPane ownerForm, WSFormB... forms) {
			// Builds a modal, resizable dialog on the owner's GUI, titled with the owner's
			// vazbaDoklMulti dialog text. forms is assigned before initComponents because that
			// method reads it.
			super(ownerForm.getGui(), ownerForm, ownerForm
					.getDialogText("vazbaDoklMulti"));
			setWindowType(DIALOG_WINDOW);
			setModal(true);
			setResizable(true);
			this.forms = forms;
			initComponents();
			setUserLocationAndSizeEnabled(true);
		}

		private void initComponents() {
			WSTabbedPane tp = new WSTabbedPane();
			setLayout(new BorderLayout());
			add(tp, BorderLayout.CENTER);
			for (WSFormB form : forms) {
				boolean neniVazba = false;
				String title = form.getTitle();
				try {
					// Counts rows for the tab title by swapping the secondary filters for a
					// moment. They are saved and cleared; for a links browser they are replaced by
					// level >= 1 so level-0 rows are left out; then they are restored after the
					// count. If reading the count fails, an error is shown and the tab keeps its
					// plain title.
					WSFilters.WSFilter filtersSec = form.getVoBL().getSecondaryFilters();
					form.getVoBL().resetSecondaryFilters();
					if (form instanceof VazebniDokladB) {
						form.getVoBL().putSecondaryFilter(
								WSFilters.ge("uroven", 1));
					}
					int count = form.getVoBL().readRowCount();
					form.getVoBL().resetSecondaryFilters();
					form.getVoBL().putSecondaryFilter(filtersSec);
					if (form instanceof VazebniDokladB && count == 0) {
						neniVazba = true;
					}
					// For example, a browser titled Vazby with 3 counted rows gets the tab title
					// Vazby (3).
					title = title + " (" + count + ")";
				} catch (WSDaoException ex) {
					WSHlaseni.showError(this, getMessage("zaznamChybaNacitaniPoctu",
							"Chyba během načítání počtu záznamů."), ex);
				}
				// A links browser with no rows at level 1 or deeper is replaced in its tab by a
				// left-aligned message panel. The browser is not added to the tab but stays in
				// forms, so dispose still reaches it.
				if (neniVazba) {
					String msg = getMessage("vazebniDokladNejsouVazby",
							"Na vybraný záznam nejsou navázány žádné doklady.");
					JLabel lb = new JLabel(msg);
					JPanel pn = new JPanel(new FlowLayout(FlowLayout.LEFT));
					pn.add(lb);
					tp.add(title, pn);
				} else {
					tp.add(title, form);
				}
			}
		}

		@Override
		public void dispose() {
			// Each browser is disposed only if it is not yet disposed, and then this dialog only
			// if it is not yet disposed. VazebniDokladB.dispose calls back into this method
			// through its parent field.
			if (forms != null) {
				for (WSFormB form : forms) {
					if (!form.isDisposed()) {
						form.dispose();
					}
				}
			}
			if (!super.isDisposed()) {
				super.dispose();
			}
		}

		@Override
		public WSFormInfo getFormInfo() {
			WSFormInfo fi = super.getFormInfo();
			// When the dialog has no form info of its own, the info of the first visible tab
			// browser that has one is returned; otherwise the null is returned.
			if (fi == null && forms != null && forms.length > 0) {
				for (WSFormB form : forms) {
					if (form.isVisible() && form.getFormInfo() != null) {
						return form.getFormInfo();
					}
				}
			}
			return fi;
		}

		protected String getUserLocationAndSizeFormCode() {
			// The remembered location and size, enabled in the constructor, are keyed by this
			// code, which may come from a tab browser through getFormInfo.
			return getFormInfo().getCode();
		}

	}

	/**
	 * Displays form showing all vazby for given document. If action is called
	 * from owner form that also manages related doklad, display two tabs.
	 * First tab displays vazebni doklady form and second displays related
	 * doklad.
	 * 
	 * @param owner
	 * @param doklad
	 * @param zakazka
	 */
	private static void showVazby(WSFormPane owner, Doklad doklad,
			Zakazka zakazka) {
		// Through the public overloads exactly one of doklad and zakazka is non-null.
		try {
			VazebniDokladB vazbyB = (VazebniDokladB) WSFormFactory
					.createBrowserForm(UctoFormConstants.VYS_VAZEBNI_DOKLADY_ID, owner);
			vazbyB.setWindowType(WSFormPane.DIALOG_WINDOW);
			VazebniDokladBLImpl vazbyBL = (VazebniDokladBLImpl) vazbyB
					.getVoBL();
			vazbyBL.setMasterVO(doklad, zakazka);
			// When the owner form yields a related VazbaViewB, both browsers share a tabbed dialog
			// and the row-count check below is skipped.
			if (owner instanceof WSForm<?>) {
				VazbaViewB uzivB = VazbaViewB
						.createVazbyForm((WSForm<?>) owner);
				if (uzivB != null) {
					VazbyMultiForm vmf = new VazbyMultiForm(owner, vazbyB, uzivB);
					vazbyB.setParent(vmf);
					uzivB.setParent(vmf);
					vmf.showForm();
					return;
				}
			}
			// Shown alone only for more than one row, or for at least one row when a job was
			// given. For example, a document with a single row (1 > 1 is false and zakazka is
			// null) gets the no-links message and the browser is disposed.
			int dokladu = vazbyBL.readRowCount();
			if (dokladu > 1 || (dokladu > 0 && zakazka != null)) {
				vazbyB.showForm();
			} else {
				String msg = owner
						.getMessage("vazebniDokladNejsouVazby",
								"Na vybraný záznam nejsou navázány žádné doklady.");
				WSHlaseni.showInfo(msg);
				vazbyB.dispose();
			}
		} catch (WSDaoException ex) {
			// A failed count shows a generic error and the browser is not shown.
			WSHlaseni.showError(owner.getMessage("zaznamChybaNacitaniPoctu",
					"Chyba během načítání počtu záznamů."));
		} catch (WSAccessDeniedException ex) {
			// Raised when the user may not open the links form; the error dialog includes the
			// exception.
			String errMsg = owner.getMessage("formularPristupOdepren",
					"K tomuto formuláři nemáte povolen přístup.");
			WSHlaseni.showError(errMsg, ex);
		}
	}

	/**
	 * Each click raises the level on the business layer, reloads the table and compares row
	 * counts. If the reload added no rows (for example 4 before and 4 after), it records
	 * isVazbyUrovenActive as false and refreshes actions at once so the button turns off.
	 * Otherwise it records true without refreshing.
	 */
	private Action createUrovenDalsiAction() {
		Action action = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				WSTableBController tbc = getTableBController();
				VazebniDokladBLImpl vazbyBL = (VazebniDokladBLImpl) tbc
						.getVoBL();
				int previousCount = tbc.getTableModel().getRowCount();
				vazbyBL.incrementUroven();
				tbc.refreshOrReloadData();
				int actCount = tbc.getTableModel().getRowCount();
				boolean isDeactivate = previousCount >= actCount;
				putValue("isVazbyUrovenActive", !isDeactivate);
				if (isDeactivate) {
					tbc.refreshActions();
				}
			}
		};
		WSUIUtil.initActionProps(action,
				WSBundleConstants.GID_ACTIONS,
				"vazbyUrovenPlus",
				true);

		return action;
	}

	/**
	 * Shows the links of a document with no job.
	 */
	public static void showVazby(WSFormPane owner, Doklad doklad) {
		showVazby(owner, doklad, null);
	}

	/**
	 * Shows the links of a job with no document.
	 */
	public static void showVazby(WSFormPane owner, Zakazka zakazka) {
		showVazby(owner, null, zakazka);
	}
	
}
