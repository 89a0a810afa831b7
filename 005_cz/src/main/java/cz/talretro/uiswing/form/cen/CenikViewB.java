/*
 * Shows a selectable list of price-list view records, with an optional tree side panel, warehouse
 * and filterVyrobce filter combo boxes, barcode lookup and extra toolbar actions. The constructor
 * builds the tree through StromEnhancer and ties node changes to a reload of the filterVyrobce
 * list. postInitComponents adds row filters that depend on the owner form and registers the
 * scanner listener. postInitFiltersComboBoxes wires the combo listeners, preselects a warehouse
 * from the owner document and hands the warehouse list to CenikViewBLImpl. The flags
 * refillVyrobceNeeded and refillVyrobce are shared by the tree listener, the popup listener and
 * refillVyrobceCB, so the list is loaded lazily and item events raised during a reload are not
 * forwarded.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.CenikViewBLImpl;
import cz.talretro.service.cen.impl.StavySkladuSumHelper;
import cz.talretro.service.w.impl.UzelBLImpl;
import cz.talretro.service.w.impl.VazUzelBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.WSBaseFormController;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSMassUpdateController;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.dok.DoklFakEB;
import cz.talretro.uiswing.form.dok.PolDoklE;
import cz.talretro.uiswing.form.dok.UctoMassUpdateController;
import cz.talretro.uiswing.form.vyk.VykazB;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.table.WSTableFilter;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.CenikView;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.VazUzel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář Výběr z ceníků.
 * 
 */
public class CenikViewB extends VykazB implements VybStromCenikBAPI, WSScannerEventListener {
	
	private static final Logger LOG = LoggerFactory.getLogger(CenikViewB.class);
	
	/**
	 * Assigned only in createExtendedToolBar when the project supports the tree price list, so
	 * getSideBarTBN returns null otherwise.
	 */
	private JToggleButton sideBarTBN;
	/**
	 * Created after the super constructor returns, so code that runs earlier sees null; dispose
	 * and scannerEventOccured test for that.
	 */
	private StromEnhancer stromEnh;
	
	/**
	 * Contructor.
	 * 
	 * @param formInfo info o formuláři
	 * @param gui instance prostředí grafického uživatelského rozhraní
	 * @param ownerForm formulář, který volá tento formulář nebo <code>null</code>
	 * @throws WSAccessDeniedException 
	 * @throws WSDaoException 
	 */
	public CenikViewB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) throws WSAccessDeniedException, WSDaoException {
		super(formInfo, gui, ownerForm);
		stromEnh = new StromEnhancer(this);
		stromEnh.constructStrom();
		
		/* Pri zmene uzlu stromu je treba prenacist seznam vyrobcu.
		 */
		WSTableFilter tfilter = getTableBController().getTableFilter();
		// The node listener is attached only when both the tree structure and the filterVyrobce
		// combo exist.
		final WSComboBox vyrobceCB = tfilter.getFilterComboBox("filterVyrobce");
		if (stromEnh.getStromStruct() != null && vyrobceCB != null) {
			stromEnh.getStromStruct().addNodeChangeListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					WSFilterObject fil = (WSFilterObject) vyrobceCB.getSelectedItem();
					// A selected item whose getFilter() is null means no filterVyrobce value is
					// chosen, so the reload is deferred until the popup opens; with a concrete
					// value chosen, the list is reloaded at once so it matches the new node.
					if (fil != null && fil.getFilter() == null) {
						/* Neni vybran zadny vyrobce, seznam se prenacte az pri otevreni comboboxu.
						 */
						refillVyrobceNeeded = true;
					} else {
						refillVyrobceCB();
					}
				}
			});	
		}
	}
		
	@Override
	protected WSBaseFormController createFormController(WSFormInfo formInfo, WSSessionManager sm, WSProject project) {
		WSBaseFormController bfc = super.createFormController(formInfo, sm, project);
		((CenikViewBLImpl) bfc.getMasterVoBL()).initCenikViewSessionInterceptor();
		return bfc;
	}

	@Override
	public void dispose() {
		if (stromEnh != null) {
			stromEnh.dispose();
		}
		// Removes the listener that postInitComponents registers.
		removeScannerEventListener(this);
		super.dispose();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void preInitComponents() {
		super.preInitComponents();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void postInitComponents() {
		super.postInitComponents();
		
		if (getOwnerForm() != null) {
			WSFormPane grandOwnerForm = getOwnerForm().getOwnerForm();
			// The grand owner is checked too, so the filter also applies when the form is opened
			// through a form nested inside FAV_PRODEJKY_ID.
			int ownerFormId = getOwnerForm().getFormId();
			/* Otevreno z formulare s ID 8013 (primo nebo pres vnoreny formular).
			 */
			boolean isProdejniKasa = ownerFormId == UctoFormConstants.FAV_PRODEJKY_ID ||
					(grandOwnerForm != null && grandOwnerForm.getFormId() == UctoFormConstants.FAV_PRODEJKY_ID);
			/* Otevreno z formulare s ID 7027.
			 */
			boolean isPolInventura = ownerFormId == 7027;
			
			if (isProdejniKasa) {
				// Rows are limited to those with prodejKasa true; the filter is stored under its
				// property name.
				WSFilters.WSFilter prodejniKasaFilter = WSFilters.eq("prodejKasa", Boolean.TRUE);
				getTableBController().getVoBL().putPropertyFilter("prodejKasa", prodejniKasaFilter);
			}
			if (isPolInventura) {
				WSFilters.WSFilter polInvFilter = WSFilters.eq("sada", Boolean.FALSE);
				getTableBController().getVoBL().putPropertyFilter("sada", polInvFilter);
			}
		}
		
		// The stavyCeniku multi-property filter, an isNotNull("kod") test, is registered only when
		// the table filter is enabled and the project supports internet shops.
		if (getTableBController().isTableFilterEnabled() && getUctoProject().isInternetoveObchodySupported()) {
			WSFilters.WSFilter filter = WSFilters.isNotNull("kod");
			getTableBController().getMultiplePropsFormIds().put("stavyCeniku", 6045);
			getTableBController().getFiltrableMultipleProps().put("stavyCeniku", filter);
		}
		
		/* Nastavuji posluchac pro scanovani kodu.
		 */
		addScannerEventListener(this);
	}

	/**
	 * Looks up the scanned code, selects that record in the table, and if it is not among the
	 * current rows, switches the tree node to the one the record belongs to and tries again.
	 */
	public void scannerEventOccured(WSScannerEvent evt) {
		// Blank scanner data is ignored without a lookup.
		if (WSValidationUtil.isBlank(evt.getData())) {
			return;
		}
		// The service for CEN_AKT_ID shares this form's session manager and is closed by
		// try-with-resources when the lookup ends.
		try (WSBaseService service = new WSBaseService(
				UctoFormConstants.CEN_AKT_ID,
				getVoBL().getSessionManager(),
				getProject())) {

			CenikBLImpl cenikBL = (CenikBLImpl) service.getMasterVoBL();
			String eanKod = evt.getData();
			Optional<Cenik> cenikOpt = cenikBL.findCenikOpt(eanKod, true);
			if (!cenikOpt.isPresent()) {
				return;
			}
			Cenik cen = cenikOpt.get();
			// A successful selection among the rows already shown ends the lookup without touching
			// the tree.
			boolean uspech = getTableBController().selectVoById(cen.getId());
			if (uspech) {
				return;
			}
			// Cenik neni v aktualnim vyberu, zkusime prepnout uzel stromu.
			if (stromEnh != null && stromEnh.isTreeEnabled()) {
				VazUzelBLImpl vazBL = (VazUzelBLImpl) getVoBL().getVoBL(UctoFormConstants.VAZ_UZEL_ID);
				// Only the first link whose idZaznamu equals the record id is used, so a record
				// linked to several nodes always goes to that one.
				VazUzel vu = vazBL.findFirstTO(WSFilters.eq("idZaznamu", cen.getId()));
				Uzel uz = vu != null ? vu.getUzel() : null;
				if (uz == null) {
					// Cenik neni navazan na zadny uzel, pouzije se uzel nenavazanych zaznamu.
					UzelBLImpl uzelBL = (UzelBLImpl) getVoBL().getVoBL(UctoFormConstants.UZEL_ID);
					// With no link, the tree's node for unattached records is used; if that is
					// also null the method returns.
					uz = uzelBL.findNonAttachedUzel(stromEnh.getStromStruct().getStrom());
				}
				if (uz == null) {
					return;
				}
				// The current node and row id are saved first so they can be restored if the
				// record is not found under the new node.
				Uzel puvUzel = stromEnh.getStromStruct().getSelectedNode();
				int puvId = getTableBController().getSelectedRowVoId();

				stromEnh.getStromStruct().setSelectedNode(uz);

				uspech = getTableBController().selectVoById(cen.getId());
				if (!uspech) {
					// Vratime se na puvodní stav výběru ...
					if (puvUzel != null) {
						stromEnh.getStromStruct().setSelectedNode(puvUzel);
					}
					// A saved id of -1 or less is treated as no previous row, and nothing is
					// reselected.
					if (puvId > -1) {
						getTableBController().selectVoById(puvId);
					}
				}
			}
		} catch (WSDaoException ex) {
			// DAO errors are only logged; the user gets no message.
			LOG.error(ex.getMessage(), ex);
		}
	}
	
	@Override
	protected void postInitFiltersComboBoxes() {
		// Listeners are attached before the base setup and the preselections below, so selections
		// made later in this method can reach them.
		initFilterComboBoxesListeners();
		
		WSTableFilter tfilter = getTableBController().getTableFilter();
		WSFilterGroup vyrFg = tfilter != null ? tfilter.getFilterGroups().get("filterVyrobce") : null;
		if (vyrFg != null) {
			// Auto loading is turned off for filterVyrobce, and vyrobceCbOtevren fills the list
			// the first time the popup opens.
			vyrFg.setAutoLoadingEnabled(false);
			// Seznam vyrobcu se naplni az pri otevreni comboboxu
			refillVyrobceNeeded = true;
		}
		
		super.postInitFiltersComboBoxes();
		
		Bsp sklad;
		// A DoklFakEB owner with a prodejkaPN preselects its warehouse and the filterNaSklade
		// value, while a PolDoklE owner preselects only the warehouse of its PolDokl.
		if (getOwnerForm() instanceof DoklFakEB &&
				((DoklFakEB) getOwnerForm()).getProdejkaPN() != null) {
			// Sklad vybrany na prodejce nadrazeneho dokladu
			sklad = ((DoklFakEB) getOwnerForm()).getProdejkaPN().getSelectedSklad();
			preSelectFilterForSklad(sklad);
			preSelectFilterForJeNaSklade();
		} else if (getOwnerForm() instanceof PolDoklE) {
			sklad = ((PolDokl) ((PolDoklE) getOwnerForm()).getVo()).getSklad();
			preSelectFilterForSklad(sklad);
		}
		
		// Only items whose value is a Bsp are passed to the BL; with none, an empty list is set.
		WSFilterGroup sklFg = tfilter != null ? tfilter.getFilterGroups().get("filterSklad") : null;
		if (sklFg != null) {
			List<WSFilterObject> fos = sklFg.getAllItems();
			List<Bsp> sklady = new ArrayList<>();
			for (WSFilterObject fo : fos) {
				if (fo.getValue() instanceof Bsp) {
					sklady.add((Bsp) fo.getValue());
				}
			}
			getCenikViewBL().setSklady(sklady);
		}
		// The table checker is enabled only after all filter items and preselections are in place.
		getTableBController().enableTableChecker();
		
	}
	
	 private void initFilterComboBoxesListeners() {
	        WSComboBox skladCB = getTableBController().getTableFilter().getFilterGroupComboBox("filterSklad");
	        if (skladCB != null) {
	            // Listening to "enabled" makes disabling the combo reset the BL warehouse to null,
	            // since skladFilterComboBoxChanged ignores the selection of a disabled combo.
	            skladCB.addPropertyChangeListener("enabled", new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
	            		skladFilterComboBoxChanged(skladCB);
					}
	            });
	            skladCB.addActionListener(new ActionListener() {
	                public void actionPerformed(ActionEvent e) {
	                	skladFilterComboBoxChanged(skladCB);
	                }
	            });
	        }
		final WSComboBox vyrobceCB = getTableBController().getTableFilter().getFilterGroupComboBox("filterVyrobce");
		if (vyrobceCB != null) {
			vyrobceCB.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// Zmenu vyrobce predavame posluchacum, ne vsak pri preplnovani seznamu.
					if (!refillVyrobce) {
						for (ItemListener il : uzivZmenilVyrobceItemListeners) {
							il.itemStateChanged(e);
						}
					}
				}
			});
			vyrobceCB.addPopupMenuListener(new PopupMenuListener() {
				@Override
				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				}
				@Override
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
					vyrobceCbOtevren(vyrobceCB);
				}
				@Override
				public void popupMenuCanceled(PopupMenuEvent e) {
				}
				
			});
		}
	}
	
	/**
	 * Reloads the filterVyrobce list only when a reload is pending and no concrete value is
	 * selected; with a value selected, the flag stays set and the next opening checks again.
	 */
	private void vyrobceCbOtevren(WSComboBox vyrobceCB) {
		/* Uživatel otevřel kombo box
		 */
		if (!refillVyrobceNeeded) {
			return;
		}
		WSFilterObject fil = (WSFilterObject) vyrobceCB.getSelectedItem();
		if (fil != null && fil.getFilter() == null) {
			refillVyrobceCB();
		}
	}
	
	/**
	 * Metoda prednastavi filtr "filterNaSklade", pokud se v nastaveni firmy
	 * negeneruji pozadavky.
	 */
	private void preSelectFilterForJeNaSklade() {
		boolean sklGenerovatPozadavky;
		try {
			// The setting is read for the current calendar date; a read failure shows an error and
			// leaves the filterNaSklade combo untouched.
			sklGenerovatPozadavky = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).isSklGenerovatPozadavky();
		} catch (WSDaoLocalizedException e) {
			String errMsg = getMessage("nastaveniChybaCteni", "Nepodařilo se načíst nastavení firmy.");
			WSHlaseni.showError(errMsg);
			return;
		}

		if (!sklGenerovatPozadavky) {
			WSTableFilter tfilter = getTableBController().getTableFilter();
			WSFilterGroup<Object> fgroup = tfilter.getFilterGroups().get("filterNaSklade");
			// Nothing is selected if either the group or its filterNaSkladeJeNesklad item is
			// missing.
			WSFilterObject<Object> fo = fgroup != null ? fgroup.getItem("filterNaSkladeJeNesklad") : null;
			if (fo != null) {
				WSComboBox naSkladeCB = tfilter.getFilterComboBox(fgroup);
				naSkladeCB.setSelectedItem(fo);
			}
		}
	}

	/**
	 * Metoda zajistuje nastaveni predefinovaneho skladu.
	 * 
	 * @param sklad sklad
	 */
	private void preSelectFilterForSklad(Bsp sklad) {
		// A null warehouse, or one not among the filterSklad items, changes nothing.
		if (sklad != null) {
			WSTableFilter tfilter = getTableBController().getTableFilter();
			WSFilterGroup<Bsp> fgroup = tfilter.getFilterGroups().get("filterSklad");
			WSFilterObject<Bsp> fo = fgroup != null ? fgroup.getItemByValue(sklad) : null;
			if (fo != null) {
				/* Ulozeni zvoleneho skladu do nastaveni formulare.
				 */
				WSDbSettingHelper helper = getProject().getDbSettingHelper();
				// The key joins the form id and the group name, so for form id 42 the warehouse id
				// is stored under "fcb.fid42.filterSklad" before the combo selection changes.
				helper.putValue("fcb.fid" + getFormInfo().getId() + ".filterSklad", sklad.getId());
				WSComboBox skladeCB = tfilter.getFilterComboBox(fgroup);
				skladeCB.setSelectedItem(fo);
			}
		}
	}
	
	/* Priznak, ze seznam vyrobcu je treba prenacist. */
	private boolean refillVyrobceNeeded = false;
	/* Priznak, ze prave probiha preplnovani seznamu vyrobcu. */
	private boolean refillVyrobce = false;

	/**
	 * Metoda prenacte polozky filtru pro vyrobce.
	 */
	private void refillVyrobceCB() {
		// The flag is raised and the filter box listeners are switched off before the items are
		// replaced, so the replacement neither triggers filtering nor reaches the user change
		// listeners.
		refillVyrobce = true;
		getTableBController().getTableFilter().setEnabledFiltersBoxesListeners(false);
		WSTableFilter tfilter = getTableBController().getTableFilter();
		WSFilterGroups fgroups = tfilter.getFilterGroups();
		CenikViewBLImpl.CenikViewFilterGroupsPreparer preparer = getCenikViewBL().createFiltersPreparer();
		try {
			WSFilterGroup<Adresar> fgroup = preparer.refillVyrobceFilterItems(fgroups);
			if (fgroup != null) {
				// The view gets new items only when the preparer returns a group.
				tfilter.setFilterGroupItemsToView(fgroup);
			}
		} catch (WSDaoLocalizedException ex) {
			// Chyba se ignoruje, seznam zustane puvodni.
		}
		getTableBController().getTableFilter().setEnabledFiltersBoxesListeners(true);
		// The pending flag is cleared even after an ignored error, so the next reload waits for
		// another node change.
		refillVyrobceNeeded = false;
		refillVyrobce = false;
	}
	
    /**
     * Passes the selected warehouse to the BL, or null when nothing is selected or the combo is
     * disabled, then marks the table for refresh.
     */
    private void skladFilterComboBoxChanged(WSComboBox skladCB) {
    	Bsp sklad = null;
    	WSFilterObject<Bsp> skladFilter = (WSFilterObject) skladCB.getSelectedItem();
    	if (skladFilter != null && skladCB.isEnabled()) {
    		sklad = skladFilter.getValue();
    	}
    	getCenikViewBL().setSklad(sklad);
    	if (getTableBController() != null) {
    		getTableBController().setNeedRefresh(true, true);
		}
    }
	
	/**
	 * Metoda vraci tlacitko s postranim panelem.
	 * 
	 * @return tlacitko s postranim panelem
	 */
	@Override
	public JToggleButton getSideBarTBN() {
		return sideBarTBN;
	}
	
	public StromEnhancer getStromEnhancer() {
		return stromEnh;
	}
	
	/**
	 * Metoda vraci zakladni obchodní vrstvu formuláře.
	 * 
	 * @return zakladni obchodní vrstva formuláře
	 */
	public CenikViewBLImpl getCenikViewBL() {
		// The cast requires the form's BL to be a CenikViewBLImpl.
		return (CenikViewBLImpl) getVoBL();
	}
	
	/**
	 * No duplicate check is made, so a listener added twice is called twice per change.
	 */
	private List<ItemListener> uzivZmenilVyrobceItemListeners = new ArrayList<>();

	@Override
	public void addUzivZmenaVyrobceListener(ItemListener il) {
		uzivZmenilVyrobceItemListeners.add(il);
	}

	@Override
	public Adresar getSelectedVyrobce() {
		WSTableFilter tfilter = getTableBController().getTableFilter();
		WSComboBox vyrobceCB = tfilter.getFilterComboBox("filterVyrobce");
		// Expects the filterVyrobce combo to exist; a null selection gives null, otherwise the
		// item value is cast to Adresar.
		WSFilterObject fil = (WSFilterObject) vyrobceCB.getSelectedItem();
		return fil != null ? (Adresar) fil.getValue() : null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		return (new CenikViewTableController(this, tableModel, tableType));
	}
	
	/**
	 * Controller tabulky.
	 */
	protected class CenikViewTableController extends UctoTableBController {

		/**
		 * Created on the first createUserToolBar call and reused by later calls.
		 */
		private Action stavySkladuAction;
		
		public CenikViewTableController(WSFormPane parentForm, WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
			super(parentForm, tm, tableType);
			init();
		}

		private void init() {
			// Records opened for editing from this table use the CEN_AKT_ID form.
			setEditorFormId(UctoFormConstants.CEN_AKT_ID);
		}
		
		public CenikBLImpl getCenikBL() {
			return getCenikViewBL().getCenikBL();
		}

		/**
		 * Metoda vraci VO obchodní logiku.
		 * 
		 * @return VO obchodní logika
		 */
		public CenikViewBLImpl getCenikViewBL() {
			return (CenikViewBLImpl) getVoBL();
		}

		/**
		 * {@inheritDoc}
		 */
	    @Override
		public void refreshOrReloadData() {
			// The BL's temporary table is refreshed before the base class refreshes or reloads the
			// rows.
			getCenikViewBL().refreshTemporaryTable();
			super.refreshOrReloadData();
		}

		/**
	     * Metoda vraci toolbar pro tabulku.
	     * 
	     * @param toolBarId ID toolbaru
	     * @return toolbar tabulky
	     */
		@Override
	    protected WSToolBar createExtendedToolBar(int toolBarId) {
	    	// Both flags are read from the original toolBarId, before the bits are cleared below;
	    	// with both bits requested, every flag passed to the combined button is true.
	    	boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
	    	boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);
	    	if (bXls || bXml) {
	    		// Both bits are cleared before the base toolbar is built, and one combined
	    		// export/import button is added afterwards instead. &= ~(...) leaves every other
	    		// requested bit as it was.
	    		toolBarId &= ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
	    	}
	    	
	    	WSToolBar toolBar = super.createExtendedToolBar(toolBarId);
	    	
			if (bXls || bXml) {
				ImportUtil importUtil = new CenikB.CenikImportUtil(this, UctoFormConstants.CEN_AKT_ID);
				toolBar.add(importUtil.createExportImportButton(bXls, bXls, bXml, bXml));
	    	}

			if (CenikViewB.this.getUctoProject().isStromovyCenikSupported()) {
				// Each call creates a new toggle button and replaces the one stored in the field.
				sideBarTBN = WSUISwingUtil.createIconOnlyToggleButton(null, WSUISwingUtil.BT_SMALL_DIM);
				toolBar.add(sideBarTBN);
			}
	    	return toolBar;
	    }
		
	    /**
	     * Metoda vraci separatni toolbar pro tabulku.
	     * 
	     * @return separatni toolbar, pripadne nove vytvoreny prazdny
	     */
		@Override
		protected WSToolBar createUserToolBar() {
			WSToolBar toolBar = super.createUserToolBar();
			// When the base class returns no toolbar, an empty rollover toolbar is made so the
			// buttons below always have a place.
			if (toolBar == null) {
				toolBar = new WSToolBar();
				toolBar.setRollover(true);
			}
			if (CenikViewB.this.getUctoProject().isRozsirenyCenikSupported()) {
				Action indivCenAction = createIndivCenikAction();
				toolBar.addLargeButton(indivCenAction);
			}

			// The mass-update button needs both project support and the HromZmeny feature
			// privilege for this form; its enabled state is fixed from isEditationEnabled when it
			// is created.
			if (CenikViewB.this.getUctoProject().isHromadneZmenySupported() &&
					CenikViewB.this.getUctoProject().hasFeaturePrivilege(CenikViewB.this.getFormInfo().getId(), UctoPristPravaFeatures.HromZmeny)) {
				WSMassUpdateController hzCtrl = new UctoMassUpdateController(CenikViewB.this, UctoFormConstants.CEN_AKT_ID);
				hzCtrl.setAvailableProperties(getCenikBL().listMassUpdateProperties());
				WSComboButton button = hzCtrl.createMassUpdateComboButton();
				button.setEnabled(isEditationEnabled());
				toolBar.add(button);
			}
			
			if (stavySkladuAction == null) {
				stavySkladuAction = createStavySkladuAction(); 
			}
			toolBar.addLargeButton(stavySkladuAction);
			// F3 triggers the same action whenever focus is anywhere inside this form.
			CenikViewB.this.registerKeyboardAction(stavySkladuAction, KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);			

			return toolBar;
		}
		
		/**
		 * Metoda vraci akci pro zobrazeni stavu skladu.
		 * 
		 * @return akce pro zobrazeni stavu skladu
		 */
		private Action createStavySkladuAction() {
			 Action action = new AbstractAction() {
				 public void actionPerformed(ActionEvent e) {
					 showStavySkladu();
				}
			};
			WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "stavySkladu", true, true, true, true);
			return action;
		}

		/**
		 * Metoda vraci akci pro zadavani individualnich cen.
		 * 
		 * @return akce pro zadavani individualnich cen
		 */
		private Action createIndivCenikAction() {
			 Action action = new AbstractAction() {
	                public void actionPerformed(ActionEvent event) {
	                	// The event is passed unchanged to the shared CENIKY_ACTION action.
	                	UctoFormConstants.CENIKY_ACTION.getAction().actionPerformed(event);
	                }
	            };
	            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "cenikIndividualniCenik");
	            return action;
		}
		
		/**
		 * Metoda vytvari tisk z formuláře.
		 * 
		 * @return komponenta pro tisk z formuláře
		 */
		@Override
		protected WSReportChooser createReportPane() {
			return (new UctoReportChooser<CenikView>(getCenikViewBL(), getGui(), getParentForm(), this));
		}

		/**
		 * Metoda provadi klonovani vybraného záznamu do editovatelného stavu (vytvori novy zaznam).
		 */
		@Override
		public void newVoWithCopySelectedVo() {
			// Reads the full Cenik for the selected view row, clones it through CenikBLImpl and
			// opens the copy in the editor; with no row selected nothing happens.
			CenikView cenikView = (CenikView) getSelectedRowVo();
			if (cenikView != null) {
				try {
					Cenik cenik = getCenikViewBL().readCenik(cenikView);
					Cenik newCenik = getCenikBL().cloneVo(cenik);
					editVo(newCenik);
				} catch (WSBusinessException ex) {
					String errMsg = CenikViewB.this.getMessage("zaznamSeNepodarilNacist",
							"Záznam se nepodařilo načíst z datového zdroje.");
					WSHlaseni.showError(errMsg, ex);
				}
			}
		}
		
		/**
		 * Metoda zobrazuje přehled stavu skladů u vybraného zboží.
		 */
		private void showStavySkladu() {
			try {
				// A selected id with no stored record ends without showing a dialog.
				Cenik cenik = getCenikBL().findByPk(getSelectedRowVoId());
				if (cenik == null) {
					return;
				}
				StavySkladuSumHelper sssh = new StavySkladuSumHelper(getCenikBL(), cenik);
				String vysledky = sssh.formatSumaceGroup(sssh.createSumyInfo());
				int maxLines = 18; 
				WSTextArea wta = new WSTextArea(vysledky, maxLines, 70);
				wta.getTextArea().setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
				wta.getTextArea().setEditable(false);
				// Trailing empty lines are not counted, because String.split drops trailing empty
				// strings.
				int rowCount = vysledky.split("\n").length;
				// Past 18 lines the height is capped at 20 pixels per line and the scroll bar
				// width is added; for 25 lines the height becomes 360.
				if (rowCount > maxLines) {
					Dimension dim = wta.getPreferredSize();
					dim.height = 20 * maxLines;
					dim.width += wta.getVerticalScrollBar().getPreferredSize().width;
					wta.setPreferredSize(dim);
				}
				
				String title = CenikViewB.this.getMessage("stavyCenikTitle", "Stavy skladů aktuálně vybraného zboží");

				WSOptionPane.showMessageDialog(CenikViewB.this, wta, title, WSOptionPane.INFORMATION_MESSAGE);
				
			} catch (WSDaoException ex) {
				// The DAO error is both logged and shown to the user.
				LOG.error("Could not show stock status.", ex);
				String errMsg = CenikViewB.this.getMessage("polSkladSelhalaKontrolaStavuSkladu",
						"Selhala kontrola stavu skladu.");
				WSHlaseni.showError(errMsg, ex);
			}
		}
		
	}
	
}
