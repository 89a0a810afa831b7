/*
 * Builds the body of the price-list (Cenik) sub-form: a table with filter combo boxes for goods
 * group, stock type and, when the SKL module is accessible, warehouse. When the owner form is a
 * document item or a reservation, its warehouse preselects the matching warehouse filter, both
 * while components are initialised and before every table reload. A warehouse entry filters by the
 * price-list ids read for that warehouse, and for form id 6004 each page read is also filled with
 * stock state for the selected warehouse. The table toolbar swaps the XLS/XML export buttons for
 * one combined export/import button that adds an update-from-Excel action.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.PolDoklE;
import cz.talretro.uiswing.form.skl.RezervaceE;
import cz.talretro.uiswing.importer.CenikXlsImportController;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.table.FilterObject;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.table.WSTableController;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.skl.Rezervace;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Personalised body of ceniky sub-form.
 */
public class CenikB extends UctoFormB<Cenik> implements VybStromCenikBAPI {

	private static final Logger LOG	= LoggerFactory.getLogger(CenikB.class);

	private JToggleButton sideBarTBN;

	public CenikB(WSFormInfo fi, WSGUIPanel owner, WSFormPane ownerForm) {
		super(fi, owner, ownerForm);
	}

	@Override
	protected JPanel createManagePanel() {
		// For form id 6042 the manage panel holds only an accept button, relabelled with the
		// "stromCenikOdpojit" text, and a cancel button; every other form id gets the inherited
		// panel.
		if (getFormInfo().getId() == 6042) {
			JPanel p = new JPanel();

			WSButton okBT = new WSButton(createAcceptAction());
			okBT.setText(getButtonText("stromCenikOdpojit"));

			WSButton cancelBT = new WSButton(createCancelAction());
			WSUISwingUtil.addButtonsToManagePanel(p, new Component[]{okBT, cancelBT});
			return p;
		}
		return super.createManagePanel();
	}

	@Override
	protected void preInitComponents() {
		super.preInitComponents();

		// Filters must be created before the owner check, because initFiltersForSklad searches the
		// items of skladCB, which createFilterSklad fills.
		initFilters();
		if (getOwnerForm() instanceof PolDoklE) {
			Bsp sklad = ((PolDokl)((PolDoklE)getOwnerForm()).getVo()).getSklad();
			initFiltersForSklad(sklad);
		} else if (getOwnerForm() instanceof RezervaceE) {
			// filtruj poze skladove ceniky, pokud neni vybran zadny sklad (rezervace bez skladu)
			Rezervace rezervace = ((RezervaceE)getOwnerForm()).getVo();
			if (rezervace.getSklad() != null) {
				initFiltersForSklad(rezervace.getSklad());
			} else {
				// A reservation without a warehouse has nothing to preselect, so the BL gets a
				// property filter that keeps only price lists whose "skladove" flag is true.
				WSFilters.WSFilter skladoveFilter = WSFilters.eq("skladove", true);
				getVoBL().putPropertyFilter("skladove", skladoveFilter);
			}
		}
	}

	@Override
	protected void postInitComponents() {
		super.postInitComponents();
	}

	@Override
	protected void postInitFiltersComboBoxes() {
		super.postInitFiltersComboBoxes();
		// Repeats the warehouse preselection once the filter combo boxes are set up; a reservation
		// without a warehouse selects nothing, because initFiltersForSklad ignores null.
		if (getOwnerForm() instanceof PolDoklE) {
			Bsp sklad = ((PolDokl)((PolDoklE)getOwnerForm()).getVo()).getSklad();
			initFiltersForSklad(sklad);
		} else if (getOwnerForm() instanceof RezervaceE) {
			Rezervace rezervace = ((RezervaceE)getOwnerForm()).getVo();
			initFiltersForSklad(rezervace.getSklad());
		}
	}

	/**
	 * Selects every CenikSkladFilterObject whose warehouse equals the given one, so if several
	 * match, the last one stays selected. Null does nothing, and the leading unrestricted entry is
	 * skipped because it is not a CenikSkladFilterObject.
	 */
	protected void initFiltersForSklad(Bsp sklad) {
		if (sklad != null) {
			List<Object> filtrySkladu = skladCB.getAllItems();
			for (Object object : filtrySkladu) {
				if (object instanceof CenikSkladFilterObject) {
					CenikSkladFilterObject skladFilter = (CenikSkladFilterObject)object;
					if (skladFilter.sklad.equals(sklad)) {
						// nastav filtr
						skladCB.setSelectedItem(skladFilter);
					}
				}
			}
		}
	}

	protected void initFilters() {
		createFilterSkupinaZbozi();
		createFilterTypZasobyK();
		// Without SKL access skladCB stays null, which refreshSkladFilter and processReadingPage
		// both check before using it.
		if (getUctoProject().hasModulAccess("SKL")) {
			createFilterSklad();
		}
	}

	protected final WSComboBox createFilterSkupinaZbozi() {
		// nacti skupiny zbozi
		WSComboBox skupinaZboziCB = addFilterComboBox("skupZboz", getLabelText("filterSkupinaZboziNeomezena"));
		skupinaZboziCB.setToolTipText(getLabelText("filterSkupinaZbozi"));

		return skupinaZboziCB;
	}

	protected final WSComboBox createFilterTypZasobyK() {
		// nacti typy zasob
		WSComboBox typZasobyCB = new WSComboBox();
		typZasobyCB.setToolTipText(getLabelText("filterTypZasoby"));
		typZasobyCB.setMaximumRowCount(10);

		// The codebook BL is taken from the form's own BL by its form id, and its "typZasoby"
		// items supply the combo entries.
		WSLokCiselnikBLImpl lokCiselnikBL = (WSLokCiselnikBLImpl)getVoBL().getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
		try {
			List<WSLokCiselnik> typZasobyLcs = lokCiselnikBL.readCiselnikItems("typZasoby");
			for (WSLokCiselnik lc : typZasobyLcs) {
				// Each codebook item becomes an entry keyed by its code, with an equality filter
				// on typZasobyK; if loading fails, the error is logged and the combo is registered
				// without these items.
				typZasobyCB.addItem(createFilterObject(lc.getKod(), WSFilters.eq("typZasobyK", lc.getKod()), WSFilterObject.KeyType.DIAL));
			}
		} catch (WSDaoException exc) {
			LOG.error("Could not load codebook items.", exc);
		}

		addFilterComboBox(typZasobyCB, "typZasobyK", getLabelText("filterTypZasobyNeomezen"));

		return typZasobyCB;
	}

	/**
	 * Assigned only by createFilterSklad, so it stays null when the SKL module is not accessible.
	 */
	protected WSComboBox skladCB;

	protected final WSComboBox createFilterSklad() {
		// nacti sklady
		skladCB = new WSComboBox();
		skladCB.setName("filterSklad");
		skladCB.setToolTipText(getLabelText("filterSklad"));
		// The first entry is the unrestricted one, with a null filter.
		skladCB.addItem(createFilterObject("filterSkladNeomezen", null, WSFilterObject.KeyType.LABEL));

		// A separate warehouse BL is created here and closed in the finally block, while the one
		// card BL from the form's BL is shared by every warehouse entry.
		WSValueObjectBL<Bsp> skladBL = WSBLFactory.createBL(UctoFormConstants.SKL_BSP_ID, getVoBL().getSessionManager(), getVoBL().getProject());
		SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl)getVoBL().getVoBL(UctoFormConstants.SKL_KAR_ID);
		try {
			List<Bsp> sklady = skladBL.readAll();
			for (Bsp sklad : sklady) {
				skladCB.addItem(new CenikSkladFilterObject(sklad, skladKartaBL));
			}
		} catch (WSBusinessException ex) {
			LOG.error("Cannot create filter.", ex);
		} finally {
			skladBL.close();
		}

		addFilterComboBox(skladCB);

		return skladCB;
	}

	/**
	 * Combo entry for one warehouse, keyed by the warehouse id as a string and shown by its
	 * toString. Its filter is rebuilt on each getFilter call, so the price-list ids are read again
	 * every time the filter is applied.
	 */
	public static class CenikSkladFilterObject extends FilterObject {

		protected Bsp sklad;
		protected SkladKartaBLImpl skladKartyBL;

		public CenikSkladFilterObject(Bsp sklad, SkladKartaBLImpl skladKartyBL) {
			super(String.valueOf(sklad.getId()), sklad.toString(), null);
			this.sklad = sklad;
			this.skladKartyBL = skladKartyBL;
		}

		public Bsp getSklad() {
			return sklad;
		}

		@Override
		public WSFilters.WSFilter getFilter() {
			List<Integer> idCeniku = readIdCeniku();
			// A null id list, for example after a read error, is replaced by a list holding only
			// -1, so the in filter is never built from null.
			if (idCeniku == null) {
				// sklad nema cenik - musi existovat cenik NULL
				idCeniku = new ArrayList<Integer>();
				idCeniku.add(-1);
			}

			WSFilters.WSFilter filterCeniku = WSFilters.in("id", idCeniku);

			// vytvor filtr
			String filterName = "filter.skladJeRoven;" + sklad.getKod();
			filterCeniku.setName(filterName);

			return filterCeniku;
		}

		/**
		 * Logs a DAO error and returns null in that case, which getFilter then replaces.
		 */
		private List<Integer> readIdCeniku() {
			List<Integer> idCeniku = null;
			try {
				idCeniku = skladKartyBL.readIdCeniku(sklad);
			} catch (WSDaoException dex) {
				LOG.error("Could not read idCeniku.", dex);
			}
			return idCeniku;
		}

	}

	@Override
	protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		return new CenikTableBController(this, tableModel, tableType);
	}

	/**
	 * Table controller that refreshes the warehouse filter before each reload, rebuilds the export
	 * toolbar buttons and fills stock state into read pages.
	 */
	protected class CenikTableBController extends UctoTableBController {

		public CenikTableBController(WSFormPane ownerForm, WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
			super(ownerForm, tm, tableType);
		}

		private CenikOverviewPopupController cenikOverviewPopupCtrl;

		@Override
		public void dispose() {
			// Disposes the overview popup controller, when one is set, before the inherited
			// disposal.
			if (cenikOverviewPopupCtrl != null) {
				cenikOverviewPopupCtrl.dispose();
			}
			super.dispose();
		}

		/**
		 * With a document-item owner, the item's warehouse is selected again; otherwise, if a
		 * warehouse entry is selected, the combo filters are reapplied, so its getFilter reads the
		 * current price-list ids.
		 */
		private void refreshSkladFilter() {
			WSFormPane owner = CenikB.this.getOwnerForm();
			if (owner instanceof PolDoklE) {
				// filtruj ceniky podle skladu polozky dokladu
				PolDokl pol = (PolDokl)((PolDoklE)owner).getVo();
				if (pol != null) {
					initFiltersForSklad(pol.getSklad());
				}
			} else {
				// filtruj podle vybraneho skladu
				Object selItem = skladCB != null ? skladCB.getSelectedItem() : null;
				if (selItem instanceof CenikSkladFilterObject) {
					getTableFilter().useFilterComboBoxes();
				}
			}
		}

		@Override
		public void reloadData() {
			// The refresh runs first so that the reload uses the current warehouse filter.
			refreshSkladFilter();
			super.reloadData();
		}

		@Override
		public void reloadData(int voId) {
			refreshSkladFilter();
			super.reloadData(voId);
		}

		@Override
		protected WSToolBar createExtendedToolBar(int toolBarId) {
			// The mask clears both bits before the parent builds its toolbar.
			boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
			boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);
			// With both export bits set, both are cleared so the parent builds no export buttons;
			// one combined button is then added, with XLS export and import both on when bXls is
			// true and XML export and import both on when bXml is true.
			if (bXls || bXml) {
				// the export/import buttons are replaced by the Cenik specific one
				toolBarId &= ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
			}

			WSToolBar toolBar = super.createExtendedToolBar(toolBarId);

			if (bXls || bXml) {
				ImportUtil importUtil = new CenikImportUtil(this);
				toolBar.add(importUtil.createExportImportButton(bXls, bXls, bXml, bXml));
			}

			if (CenikB.this.getUctoProject().isStromovyCenikSupported()) {
				// The side-bar toggle is created only when tree price lists are supported;
				// otherwise getSideBarTBN returns null.
				CenikB.this.sideBarTBN = WSUISwingUtil.createIconOnlyToggleButton(null, WSUISwingUtil.BT_SMALL_DIM);
				toolBar.add(CenikB.this.sideBarTBN);
			}

			return toolBar;
		}

		protected WSTableController.WSTableModelController createDefaultTableModelController(WSDefaultTableModel tm) {
			return new WSTableController.WSTableModelController<Cenik>(tm) {

				@Override
				protected List<Cenik> processReadingPage(int startIndex, int pageSize) throws WSDaoException {
					List<Cenik> list = super.processReadingPage(startIndex, pageSize);
					// Only for form id 6004 is the page read by the parent passed to
					// fillStavZasoby, with the selected warehouse, or with null when the
					// unrestricted entry is selected or there is no warehouse combo.
					if (getVoBL().getFormInfo().getId() == 6004) {
						CenikBLImpl cenikBL = (CenikBLImpl)getVoBL();
						Bsp sklad = null;
						if (skladCB != null && skladCB.getSelectedItem() instanceof CenikSkladFilterObject) {
							sklad = ((CenikSkladFilterObject)skladCB.getSelectedItem()).getSklad();
						}
						cenikBL.fillStavZasoby(list, sklad);
					}
					return list;
				}

			};
		}

	}

	/**
	 * Import items specific for Cenik.
	 */
	final static class CenikImportUtil extends ImportUtil {
		
		CenikImportUtil(WSTableBController tbc) {
			super(tbc);
		}

		CenikImportUtil(WSTableBController tbc, int importFormId) {
			super(tbc, importFormId);
		}

		@Override
		protected List<Action> createExportImportActions(boolean exportXls, boolean importXls, boolean exportXml, boolean importXml) {
			List<Action> actions = super.createExportImportActions(exportXls, importXls, exportXml, importXml);

			// The price-list update action is added only when XLS import was requested and the
			// project grants the create privilege for this form id.
			if (importXls && project.hasCreatePrivilege(formId)) {
				actions.add(createAktualizaceCenikuAction());
			}

			return actions;
		}

		private Action createAktualizaceCenikuAction() {
			Action aktualizaceCenikuAction = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The import controller is created, started and disposed within one action
					// event, with record creation turned off.
					CenikXlsImportController xmlCtrl = new CenikXlsImportController(importFormId, project, gui, ownerForm);
					xmlCtrl.setCreateEnabled(false);
					xmlCtrl.start();
					xmlCtrl.dispose();
				}
			};
			// The action's display properties come from the actions bundle under the
			// "aktualizaceCenikuZExcelu" key.
			WSUIUtil.initActionProps(aktualizaceCenikuAction, WSBundleConstants.GID_ACTIONS, "aktualizaceCenikuZExcelu");
			return aktualizaceCenikuAction;
		}

	}

	@Override
	public JToggleButton getSideBarTBN() {
		return sideBarTBN;
	}

	@Override
	public Adresar getSelectedVyrobce() {
		// No manufacturer selection exists in this form, so this always returns null.
		return null;
	}

	@Override
	public void addUzivZmenaVyrobceListener(ItemListener al) {
		// not used
	}

}
