/*
 * Provides the shared editing behaviour of a Swing form for a Cenik record, which concrete
 * subclasses complete by supplying the tabbed pane, the list of sklady and the focused EAN field.
 * initEPanel hooks a bound-record listener and scanner input, and postInitComponents adds an
 * attachments tab and, when the project and privileges allow, a Kusovnik tab that is bound lazily
 * when shown. preSave and postSave share the wasPersistent flag, so preSave must run before
 * postSave of the same save for new records to be attached to the owner's structure tree. The
 * sklad chooser turns the chosen Bsp items into SkladKarta entries of the current UcetniObdobi
 * while keeping entries the user cannot see or edit.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.cen.CenikBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.service.dp.DataPravaHelper;
import cz.talretro.service.skl.impl.RezervaceBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;
import cz.talretro.uiswing.form.w.PrilohyTableBController;
import cz.talretro.uiswing.form.w.StromStructE;
import cz.talretro.uiswing.table.WSSuspenderController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.util.FlexiContainer;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclasses override getTabbedPane and getEanFocus and implement fillSeznamSkladu(); with the
 * default null tabbed pane no extra tabs are created at all.
 */
public abstract class AbstractCenikEB extends UctoFormEB<Cenik> implements WSScannerEventListener {

	private static final Logger LOG = LoggerFactory.getLogger(AbstractCenikEB.class);

	/**
	 * Created only in postInitComponents when a tabbed pane exists, so it may stay null; dispose
	 * and bindSubTables check for that.
	 */
	protected PrilohyTableBController prilohyTableBController;

	/**
	 * Non-null only when a tabbed pane exists, the project supports Kusovnik and the privilege
	 * check passes; bindKusovnikIfNeeded returns early otherwise.
	 */
	protected KusovnikStruct kusovnikStruct;
	/**
	 * Shared by the attachments tab to build its suspender pane.
	 */
	protected WSSuspenderController suspenderCtrl;

	public AbstractCenikEB(int formId) {
		super(formId);
	}

	public AbstractCenikEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	public AbstractCenikEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	@Override
	public void dispose() {
		// The scanner listener added in initEPanel is removed here, and each sub-controller is
		// disposed only if postInitComponents actually created it.
		super.dispose();
		removeScannerEventListener(this);
		if (prilohyTableBController != null) {
			prilohyTableBController.dispose();
		}
		if (kusovnikStruct != null) {
			kusovnikStruct.dispose();
		}
	}

	protected void initEPanel() {
		// Each change of bindedVoProperty runs BindedVoPCHL, which recomputes values on the new
		// record and refills the sklady list.
		enableAccessibilityManager();
		addPropertyChangeListener("bindedVoProperty", new BindedVoPCHL());
		addScannerEventListener(this);
	}

	protected void postInitComponents() {
		// When the subclass returns no tabbed pane this method does nothing, leaving both
		// sub-controllers null.
		final WSTabbedPane tabbedPane = getTabbedPane();
		if (tabbedPane != null) {
			suspenderCtrl = new WSSuspenderController(tabbedPane);
			prilohyTableBController = new PrilohyTableBController(this);
			tabbedPane.addTab("Prilohy", prilohyTableBController.createSuspenderPane(suspenderCtrl));
			customizeTab(tabbedPane, prilohyTableBController.getContentPane(), "dokladEBPrilohyPN");
			// Both the project capability and the feature privilege (or an undefined feature) are
			// required before the Kusovnik tab is added after the attachments tab.
			if (getUctoProject().isKusovnikSupported()) {
				if (getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(UctoFormConstants.CEN_AKT_VIEW_ID, UctoPristPravaFeatures.Kusovnik)) {
					kusovnikStruct = new KusovnikStruct(getVoBL(), this);
					tabbedPane.addTab("Kusovnik", kusovnikStruct.getBodyPN());
					customizeTab(tabbedPane, kusovnikStruct.getBodyPN(), "cenikEKusovnikPN");
					// Fires on every tab switch; bindKusovnikIfNeeded itself filters for the
					// Kusovnik tab, so its data loads only when that tab becomes visible.
					tabbedPane.addChangeListener(new ChangeListener() {
						@Override
						public void stateChanged(ChangeEvent changeEvent) {
							bindKusovnikIfNeeded(getVo());
						}
					});
				}
			}
		}
	}

	/**
	 * Default means the form has no tabs; subclasses with tabs must return the same pane every
	 * time, because bindKusovnikIfNeeded calls this again.
	 */
	protected WSTabbedPane getTabbedPane() {
		return null;
	}

	@Override
	protected WSTableBController createSubTableBController(int formId, String collectionName,
			String fkPropName, WSTableConstants.TableType tableType) {
		// Only the SKL_VYR_CIS_ID sub-table is altered: its rows are limited to those with all
		// three idPol...Vydej properties null, and its toolbar loses the editing actions, making
		// it view-only.
		if (formId == UctoFormConstants.SKL_VYR_CIS_ID) {
			WSTableBController vyrCisTbc = super.createSubTableBController(formId, collectionName, fkPropName, tableType);
			vyrCisTbc.getVoBL().putPropertyFilter("idPolFakVydej", WSFilters.isNull("idPolFakVydej"));
			vyrCisTbc.getVoBL().putPropertyFilter("idPolIntVydej", WSFilters.isNull("idPolIntVydej"));
			vyrCisTbc.getVoBL().putPropertyFilter("idPolSkladVydej", WSFilters.isNull("idPolSkladVydej"));
			int toolBarMask = vyrCisTbc.getToolBarId();
			// Clears these four bits from the toolbar mask and keeps every other bit as it was.
			toolBarMask &= ~(NEW_ACTION | EDIT_ACTION | DELETE_ACTION | NEW_WITH_COPY_ACTION);
			vyrCisTbc.setToolBarId(toolBarMask);
			return vyrCisTbc;
		}
		// Every other sub-table form id gets the inherited controller unchanged.
		return super.createSubTableBController(formId, collectionName, fkPropName, tableType);
	}

	public CenikBL getCenikBL() {
		// Throws ClassCastException if the form's BL is not a CenikBL.
		return (CenikBL) getVoBL();
	}

	@Override
	protected void bindSubTables(Cenik vo) {
		// After the inherited sub-tables, the attachments table is rebound to the current record
		// and the Kusovnik tab is refreshed if it is on screen.
		super.bindSubTables(vo);
		// bind prilohy
		if (prilohyTableBController != null) {
			prilohyTableBController.bindPrilohySubTable(getVo());
		}
		bindKusovnikIfNeeded(vo);
	}

	/**
	 * Binds only when the Kusovnik tab is the selected component and it holds a different Cenik,
	 * compared while ignoring version; re-saving the same record or switching tabs again therefore
	 * does not reload it.
	 */
	private void bindKusovnikIfNeeded(Cenik vo) {
		if (kusovnikStruct == null) {
			return;
		}
		if (getTabbedPane().getSelectedComponent() == kusovnikStruct.getBodyPN()
				&& !Cenik.equalsIgnoreVersion(vo, kusovnikStruct.getCenik())) {
			kusovnikStruct.bind(vo);
		}
	}

	/**
	 * The sklad set is changed in place, so this explicit event is what lets listeners of
	 * "skladKarty" notice; with no record it is a no-op.
	 */
	protected void valueChangeSkladKartySet() {
		Cenik vo = getVo();
		if (vo != null) {
			vo.firePropertyChange("skladKarty");
		}
	}

	// Filled in preSave; used by postSave to detect that a new record was saved.
	private boolean wasPersistent = false;


	@Override
	protected boolean preSave(Cenik cenik, boolean bFinalSave) {
		// A record judged skladove by CenikBLImpl cannot be saved without at least one SkladKarta;
		// null and an empty set are treated alike and the save is refused with a warning.
		if (CenikBLImpl.isSkladove(cenik) && (cenik.getSkladKarty() == null ||
			cenik.getSkladKarty().size() < 1))
		{
			String msg = getMessage(
				"cenikProSkladovouPolozkuVyplnteSklady2",
				"Pro zboží skladové nebo výrobek musíte vyplnit sklady, na kterých se nachází."
			);
			WSHlaseni.showWarning(msg);
			return false;
		}
		// Captured before the inherited save because after saving the record reports itself
		// persistent; it is set even if super.preSave then refuses the save.
		wasPersistent = cenik.isPersistent();
		return super.preSave(cenik, bFinalSave);
	}

	@Override
	protected void postSave(Cenik vo, boolean bFinalSave) {
		// attach a newly saved record to the structure tree of goods if the
		// owner form is either VybStromCenikB or CenikViewB
		if (!wasPersistent) {
			StromEnhancer stromEnhancer = null;
			if (getOwnerForm() instanceof VybStromCenikB) {
				VybStromCenikB vybStromCenikB = (VybStromCenikB) getOwnerForm();
				stromEnhancer = vybStromCenikB.getStromEnhancer();
			} else if (getOwnerForm() instanceof CenikViewB) {
				CenikViewB cenikViewB = (CenikViewB) getOwnerForm();
				stromEnhancer = cenikViewB.getStromEnhancer();
			}
			// For any other owner form type the enhancer stays null and nothing is attached.
			if (stromEnhancer != null) {
				StromStructE stromStructE = stromEnhancer.getStromStruct();
				if (stromStructE != null && vo != null) {
					// Only the id of the saved record is attached, as a one-element list.
					stromStructE.attachItems(Collections.singletonList(vo.getId()));
				}
			}
		}
	}

	/**
	 * pridani skladu pro polozku
	 * @param skladyList
	 * @param pridatSkladBt
	 */
	public void pridatSkladActionPerformed(WSList skladyList, WSButton pridatSkladBt) {
		((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class)).addActionUsage(pridatSkladBt);
		// Records the button use, then lets the user pick sklady from those the data rights allow
		// editing for "SKL".
		Cenik cen = getVo();

		// Rights are checked per Bsp with isEditableVo, so skladyVisible is every Bsp read while
		// skladyEditable is its editable subset.
		DataPravaHelper pravaHelper = getUctoProject().getDataPravaHelper();
		UcetniObdobi aktualniObdobi = ((UctoProject) getVoBL().getProject()).getUcetniObdobi();

		SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL().getVoBL(UctoFormConstants.SKL_KAR_ID);
		WSListChooserForm chooser = new SkladListChooser(getGui(), this,
				getDialogText("vyberSkladu"), cen, aktualniObdobi, skladKartaBL);

		Set<Bsp> skladyVisible;
		Set<Bsp> skladyEditable = new LinkedHashSet<Bsp>();
		try {
			skladyVisible = this.readSklady();
			for (Bsp bsp : skladyVisible) {
				if (pravaHelper.isEditableVo(Bsp.class, "SKL", bsp)) {
					skladyEditable.add(bsp);
				}
			}
		} catch (WSDaoException ex) {
			String msg = this.getMessage(
				"cenikNepodariloSeNacistSeznamSkladu",
				"Nepodařilo se načíst seznam skladů."
			);
			WSHlaseni.showError(msg, ex);
			// A read failure shows an error and leaves the record and the list untouched.
			return;
		}

		chooser.setDeselectedItemsTitle(this.getLabelText("cenikDostupneSklady"));
		chooser.setItems(skladyEditable);
		// Preselection holds only editable sklady whose SkladKarta belongs to the current
		// UcetniObdobi; karty of other periods never appear as selected.
		List<Bsp> skladyVybrane = new ArrayList();

		for (SkladKarta karta : cen.getSkladKarty()) {
			if (skladyEditable.contains(karta.getSklad())
					&& karta.getUcetObdobi().equals(aktualniObdobi)) {
				skladyVybrane.add(karta.getSklad());
			}
		}
		chooser.setSelectedItemsTitle(this.getLabelText("cenikVybraneSklady"));
		chooser.setSelectedItems(skladyVybrane.toArray());
		chooser.setEnabledDestSorting(false);
		chooser.showForm();

		// Only an accepted dialog changes the record; null or non-Bsp items returned by the
		// chooser are skipped.
		if (chooser.isAccepted()) {
			skladyVybrane.clear();
			for (Object elem : chooser.getSelectedItems()) {
				if (elem != null && elem instanceof Bsp) {
					skladyVybrane.add((Bsp) elem);
				}
			}

			// prepnout do JListu
			DefaultListModel listM = (DefaultListModel) skladyList.getModel();
			listM.clear();
			SkladKarta skladKarta;
			Set<SkladKarta> skladKartySet = new HashSet<SkladKarta>();
			// For each chosen sklad, a SkladKarta is taken from the record if one matches id and
			// period, else looked up in storage and added, else newly created and added.
			for (int j = 0; j < skladyVybrane.size(); j++) {
				Bsp sklad = skladyVybrane.get(j);
				// find or create SkladKarty

				skladKarta = null;
				for (SkladKarta elem : cen.getSkladKarty()) {
					if (elem.getSklad().getId() == sklad.getId()
							&& elem.getUcetObdobi().equals(aktualniObdobi)) {
						skladKarta = elem;
						break;
					}
				}
				if (skladKarta == null) {
					try {
						skladKarta = skladKartaBL.findSkladKartu(sklad, cen, aktualniObdobi);
						if (skladKarta != null) {
							cen.getSkladKarty().add(skladKarta);
						}
					} catch (WSDaoException ex) {
						interrupt(ex);
					}
				}
				// The create step runs only when both the in-memory search and the storage lookup
				// found nothing.
				if (skladKarta == null) {
					try {
						skladKarta = skladKartaBL.createNewSkladKarta(cen, sklad, aktualniObdobi);
					} catch (WSDaoLocalizedException e) {
						interrupt(e);
					}
					cen.getSkladKarty().add(skladKarta);
				}
				skladKartySet.add(skladKarta);
				listM.addElement(skladKarta);
			}
			/*
			 * Keep officially hidden or inaccessible SkladKarty, also keep
			 * SkladKarty for other UcetObdobi, other than the one that is shown
			 * in the skladyList.
			 */
			for (SkladKarta karta : cen.getSkladKarty()) {
				Bsp sklad = karta.getSklad();
				if (!karta.getUcetObdobi().equals(aktualniObdobi)) {
					skladKartySet.add(karta);
					continue;
				}
				// Karty of the current period whose sklad is visible and editable but no longer
				// chosen are left out of the set, so retainAll removes them; for example with
				// editable A and B both present and only A chosen, B's karta is dropped.
				if (skladyVisible.contains(sklad)
					&& skladyEditable.contains(sklad))
				{
					continue;
				}
				skladKartySet.add(karta);
			}
			// Removes from the record every karta not collected in skladKartySet above.
			cen.getSkladKarty().retainAll(skladKartySet);

			// keep officially hidden or inaccessible Sklady, display visible and editable Sklady
			for (SkladKarta karta : cen.getSkladKarty()) {
				Bsp sklad = karta.getSklad();
				if (!skladyVisible.contains(sklad)
						|| skladyVybrane.contains(sklad)
						|| !karta.getUcetObdobi().equals(aktualniObdobi))
				{
					continue;
				}
				listM.addElement(karta);
			}
			skladyList.setModel(listM);
			// Marks the record changed and notifies "skladKarty" listeners of the in-place edit.
			cen.setDirty(true);
			valueChangeSkladKartySet();
		}
	}


	private Set<Bsp> readSklady()
	throws WSDaoException {
		// Loads every Bsp through the SKL_BSP_ID BL; the LinkedHashSet keeps read order, drops
		// duplicates and makes contains depend on Bsp equality.
		BspBLImpl skladBL = (BspBLImpl) getVoBL().getVoBL(UctoFormConstants.SKL_BSP_ID);
		Set<Bsp> sklady = new LinkedHashSet();
		sklady.addAll(skladBL.readAll());
		return sklady;
	}

	/**
	 * Called by BindedVoPCHL whenever the bound record changes; implementations pass their own
	 * list to the overload below.
	 */
	public abstract void fillSeznamSkladu();
	
	/**
	 * Lists the record's karty that belong to the project's current UcetniObdobi and whose sklad
	 * is among those read; a read failure shows an error and leaves the list as it was.
	 */
	public void fillSeznamSkladu(WSList skladyList) {
		Set<Bsp> sklady;
		try {
			sklady = readSklady();
		} catch (WSDaoException ex) {
			String msg = this.getMessage(
				"cenikNepodariloSeNacistSeznamSkladu",
				"Nepodařilo se načíst seznam skladů."
			);
			WSHlaseni.showError(msg, ex);
			return;
		}

		Set<SkladKarta> skladoveKarty = getVo().getSkladKarty();
		// prepnout do JListu
		DefaultListModel listM = (DefaultListModel) skladyList.getModel();
		listM.clear();
		for (SkladKarta karta : skladoveKarty) {
			if (!sklady.contains(karta.getSklad())) {
				continue;
			}
			if (!karta.getUcetObdobi().equals(getUctoProject().getUcetniObdobi())) {
				continue;
			}
			listM.addElement(karta);
		}
		skladyList.setModel(listM);
		skladyList.repaint();
	}

	/**
	 * Chooser whose removal of a sklad is vetoed by isDeselectionPossible, using the record,
	 * period and BL given at construction.
	 */
	public class SkladListChooser extends WSListChooserForm<Bsp> {

		private Cenik cenik;
		private UcetniObdobi ucetObd;
		private SkladKartaBLImpl skladKartaBl;

		public SkladListChooser(WSGUIPanel gui, WSFormPane ownerForm, String title, Cenik cenik,
				UcetniObdobi ucetObd, SkladKartaBLImpl skladKartaBl) {
			super(gui, ownerForm, title);
			this.cenik = cenik;
			this.ucetObd = ucetObd;
			this.skladKartaBl = skladKartaBl;
		}

		/**
		 * Denies removal of the sklad if its skladKarta has a nonzero balance,
		 * or if stock documents or reservations work with the goods on it.
		 */
		@Override
		protected boolean isDeselectionPossible(Bsp sklad) {
			// Unlike the loops in pridatSkladActionPerformed this search does not break, so the
			// last matching karta wins.
			SkladKarta skladKarta = null;
			for (SkladKarta elem : cenik.getSkladKarty()) {
				if (elem.getSklad().getId() == sklad.getId()
						&& elem.getUcetObdobi().equals(ucetObd)) {
					skladKarta = elem;
				}
			}
			// Falls back to storage; a karta just created in the dialog and not yet saved is not
			// found, leaving it null so the balance and document checks are skipped.
			if (skladKarta == null) {
				try {
					skladKarta = skladKartaBl.findSkladKartu(sklad, cenik, ucetObd);
				}
				catch (WSDaoException ex) {
					AbstractCenikEB.this.interrupt(ex);
					return false;
				}
			}
			// Any exactly nonzero balance refuses removal; for example stavMJ 0.0, stavTuz 0.0 and
			// stavMen 0.5 is refused.
			if (skladKarta != null
					&& (skladKarta.getStavMJ() != 0.0 || skladKarta.getStavTuz() != 0.0
					|| skladKarta.getStavMen() != 0.0)) {
				String defaultMsg = "Sklad %p nelze odebrat, protože skladová karta má nenulový zůstatek.";
				String msg = getMessage("cenikSkladNelzeOdebratKvuliNenulovemuZustatku", defaultMsg, new Object[] { sklad.getNazev() });
				WSHlaseni.showWarning(msg);
				return false;
			}
			if (skladKarta != null) {
				// Counts PolSklad rows that reference this karta; any count other than zero
				// refuses removal.
				PolSkladBLImpl polSkladBL = (PolSkladBLImpl) skladKartaBl.getVoBL(UctoFormConstants.SKL_POL_ID);
				WSFilters.WSFilter filter = WSFilters.eq("skladovaKarta", skladKarta);
				int rowCount = 0;
				try {
					rowCount = polSkladBL.readRowCount(filter);
				} catch (WSDaoException ex) {
					AbstractCenikEB.this.interrupt(ex);
					return false;
				}
				if (rowCount != 0) {
					String defaultMsg = "Sklad %p nelze odebrat, protože existují příjemky nebo výdejky,\n"
							+ "které se zbožím %p na skladě pracují.";
					String msg = getMessage("cenikSkladNelzeOdebratKvuliSkladovymDokladum", defaultMsg,
							new Object[] { sklad.getNazev(), cenik.getNazev() });
					WSHlaseni.showWarning(msg);
					return false;
				}
			}
			//kontrola na rezervace
			RezervaceBLImpl rezervaceBL = (RezervaceBLImpl) AbstractCenikEB.this.getVoBL().getVoBL(UctoFormConstants.SKL_REZERVACE_CENIK_ID);
			// Reservations are matched by cenik and sklad, not by karta, so this check runs even
			// when no karta exists and regardless of period.
			WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[] { WSFilters.eq("cenik", cenik), WSFilters.eq("sklad", sklad) });
			try {
				int pocetRezervaci = rezervaceBL.readRowCount(filter, false);
				if (pocetRezervaci > 0) {
					String defaultMsg = "Sklad %p nelze odebrat, protože existují rezervace,\nkteré se zbožím %p na skladě pracují.";
					String msg = getMessage("cenikSkladNelzeOdebratKvuliRezervaci", defaultMsg, new Object[] { sklad.getNazev(), cenik.getNazev() });
					WSHlaseni.showWarning(msg);
					return false;
				}
			} catch (WSDaoException ex) {
				// Any DAO error in these checks refuses the removal after interrupt is called.
				AbstractCenikEB.this.interrupt(ex);
				return false;
			}
			return true;
		}
	}

	private class BindedVoPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Recomputes values on the current record through refreshAllProcSkut, then refills the
			// sklady list so it matches the newly bound record.
			Cenik cen = AbstractCenikEB.this.getVo();
			AbstractCenikEB.this.getCenikBL().refreshAllProcSkut(cen);
			AbstractCenikEB.this.fillSeznamSkladu();
		}
	}

	public void scannerEventOccured(WSScannerEvent evt) {
		// Scans are ignored while no record is bound.
		if (getVo()==null) return;
		// -1 targets eanKod and 1 to 5 target baleniEan1 to baleniEan5; any other value matches no
		// case and the scan is discarded.
		int focusEan = getEanFocus(evt);
		WSPropertyState oldEanPS, newEanPS;
		switch (focusEan) {
			case -1 :
				oldEanPS = new WSPropertyState("eanKod", "stary stav ean kodu", getVo().getEanKod());
				newEanPS = new WSPropertyState("eanKod", "novy stav ceniku", evt.getData());
				// Each case keeps the same order: the old value is captured, the scanned data is
				// validated, then set, then postValidate receives both old and new states with the
				// record.
				getVoBL().validate("eanKod", evt.getData());
				getVo().setEanKod(evt.getData());
				getVoBL().postValidate("eanKod", oldEanPS, newEanPS, getVo());
				break;
			case 1 :
				oldEanPS = new WSPropertyState("baleniEan1", "stary stav ean baleni 1", getVo().getBaleniEan1());
				newEanPS = new WSPropertyState("baleniEan1", "novy stav ean baleni 1", evt.getData());
				getVoBL().validate("baleniEan1", evt.getData());
				getVo().setBaleniEan1(evt.getData());
				getVoBL().postValidate("baleniEan1", oldEanPS, newEanPS, getVo());
				break;
			case 2 :
				oldEanPS = new WSPropertyState("baleniEan2", "stary stav ean baleni 2", getVo().getBaleniEan2());
				newEanPS = new WSPropertyState("baleniEan2", "novy stav ean baleni 2", evt.getData());
				getVoBL().validate("baleniEan2", evt.getData());
				getVo().setBaleniEan2(evt.getData());
				getVoBL().postValidate("baleniEan2", oldEanPS, newEanPS, getVo());
				break;
			case 3 :
				oldEanPS = new WSPropertyState("baleniEan3", "stary stav ean baleni 3", getVo().getBaleniEan3());
				newEanPS = new WSPropertyState("baleniEan3", "novy stav ean baleni 3", evt.getData());
				getVoBL().validate("baleniEan3", evt.getData());
				getVo().setBaleniEan3(evt.getData());
				getVoBL().postValidate("baleniEan3", oldEanPS, newEanPS, getVo());
				break;
			case 4 :
				oldEanPS = new WSPropertyState("baleniEan4", "stary stav ean baleni 4", getVo().getBaleniEan4());
				newEanPS = new WSPropertyState("baleniEan4", "novy stav ean baleni 4", evt.getData());
				getVoBL().validate("baleniEan4", evt.getData());
				getVo().setBaleniEan4(evt.getData());
				getVoBL().postValidate("baleniEan4", oldEanPS, newEanPS, getVo());
				break;
			case 5 :
				oldEanPS = new WSPropertyState("baleniEan5", "stary stav ean baleni 5", getVo().getBaleniEan5());
				newEanPS = new WSPropertyState("baleniEan5", "novy stav ean baleni 5", evt.getData());
				getVoBL().validate("baleniEan5", evt.getData());
				getVo().setBaleniEan5(evt.getData());
				getVoBL().postValidate("baleniEan5", oldEanPS, newEanPS, getVo());
				break;
		}
	}

	protected int getEanFocus(WSScannerEvent evt)
	{
		// By default every scanned code goes to eanKod; subclasses override this to route it to a
		// packaging EAN field.
		return -1;
	}
}
