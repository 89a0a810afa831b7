/*
 * Lets a user pick selection keys (VybKlic) either for the value object of an editor form or, as a
 * bulk change, for several Klicable objects at once. The add button, and the optional remove
 * button, set editMode and call vyberKlice. vyberKlice loads the keys visible to the owner's
 * module or form type through an OR filter, trims them for a bulk change, and shows
 * VybKlicChooserForm. On acceptance the chosen set either replaces the keys of the edited VO,
 * which is then marked dirty and its "vybKlice" list rebound, or is kept in vybraneKlice for the
 * caller to apply. The chooser filters its source list by key group and keeps at most one selected
 * key in groups flagged isPouzeJeden.
 */
package cz.talretro.uiswing.form;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.CollectionImportMode;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.w.impl.VybKlicBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.adr.AdrUdalostB;
import cz.talretro.uiswing.form.adr.AdrUdalostEB;
import cz.talretro.uiswing.form.adr.AdresarB;
import cz.talretro.uiswing.form.adr.AdresarEB;
import cz.talretro.uiswing.form.adr.KontaktB;
import cz.talretro.uiswing.form.adr.KontaktE;
import cz.talretro.uiswing.form.cen.CenikB;
import cz.talretro.uiswing.form.cen.CenikHybridEB;
import cz.talretro.uiswing.form.cen.CenikViewB;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;
import cz.talretro.uiswing.form.dok.DoklFakB;
import cz.talretro.uiswing.form.vyk.DoklVykazB;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.TypAkt;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.cen.StavCen;
import cz.talretro.vo.cen.TypZbozi;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.vo.dok.FormaUhrady;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.SmlouvaView;
import cz.talretro.vo.dok.StavSmlouvy;
import cz.talretro.vo.dok.TypSmlouvy;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.SkupVybKlic;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VazbaTyp;
import cz.talretro.vo.w.VybKlic;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Kontroler umožňující vybírat a nastavovat výběrové klíče některého editačního formuláře.
 */
public class VybKliceController implements SelectorController {

	private WSForm owner;
	private WSFormE ownerE;
	private WSButton buttonPridat;
	/**
	 * Set to ADD or REMOVE by the button listeners before each dialog opens; in a bulk change it
	 * decides which keys are offered and which titles are shown.
	 */
	private CollectionImportMode editMode = CollectionImportMode.ADD;
	/** slouzi k uchovani stare hodnoty editMode pri showSelectWindow. Pri zruseni vyberu
	 * se puvodni hodnota obnovi. */
	private CollectionImportMode oldEditMode = CollectionImportMode.ADD;
	/**
	 * Registered on the editor form under "bindedVoProperty" and removed again by dispose or
	 * setSelectedVOs.
	 */
	private PropertyChangeListener bindedVoPCHL; 
	private VybKliceAddButtonListener	vybKliceAddBListener;
	private VybKliceRemoveButtonListener vybKliceRemoveButtonListener;
    /**
     * Result of the last dialog when no single editor VO was changed; created lazily by
     * getVybraneKlice and cleared by dispose.
     */
    private Set<VybKlic> vybraneKlice = null;
	/**
	 * When non-empty, the controller works in bulk-change mode over these objects instead of one
	 * VO.
	 */
	private List<Klicable> selectedVOs = null;

	/**
	 * Sets only the owner; this constructor attaches no buttons and registers no listeners.
	 */
	public VybKliceController(WSFormB ownerB) {
		owner = ownerB;
	}

	/**
	 * Vrátí dostupnou property pro zobrazení formuláře nebo modulu.
	 * @param form formulář, nelze-li získat z něj potřebné info (zején u prohlíečů), je třeba použít modul
	 * @param modul zkratka modulu
	 * @return dostupná property
	 */
	public String[] getVisibilityPropertiesNames(WSForm form, String modul) {
		// Module abbreviations take priority; the form and VO class are only inspected when modul
		// is null.
		String property = null; 
		if (modul != null) {
			Modul mod = new Modul(modul);
			if (mod.isSkl()) {
				property = "vsbSkl";
			} else if (mod.isFav()) {
				property = "vsbFav";
			} else if (mod.isPhl()) {
				property = "vsbPhl";
			} else if (mod.isFap()) {
				property = "vsbFap";
			} else if (mod.isZav()) {
				property = "vsbZav";
			} else if (mod.isTxp()) {
				property = "vsbTxp";
			} else if (mod.isTxz()) {
				property = "vsbTxz";
			} else if (mod.isBan()) {
				property = "vsbBan";
			} else if (mod.isPok()) {
				property = "vsbPok";
			} else if (mod.isInt()) {
				property = "vsbInt";
			} else if(mod.isMaj() || mod.isLea()) {
				property = "vsbMaj";
			} else if (mod.isMzd()) {
				property = "vsbMzd";
			} else if (mod.isNap()) {
				property = "vsbNap";
			} else if (mod.isNav()) {
				property = "vsbNav";
			} else if (mod.isObp()) {
				property = "vsbObp";
			} else if (mod.isObv()) {
				property = "vsbObv";
			} else if (mod.isPpp()) {
				property = "vsbPpp";
			} else if (mod.isPpv()) {
				property = "vsbPpv";
			} else {
				throw new UnsupportedOperationException("Unsupported modul");
			}
		} else {
			// The owner's BL must be available here, because the VO class is read before any
			// branch is chosen.
			Class voClass = form.getVoBL().getVoClass();
			if (form instanceof CenikB || form instanceof CenikHybridEB || form instanceof CenikViewB || voClass == Dodavatel.class) {
				property = "vsbKatalog";
			} else if (form instanceof AdresarEB || form instanceof AdresarB || form instanceof KontaktE || form instanceof KontaktB
				|| form.getVoBL().getVoClass() == MistUrc.class || form.getVoBL().getVoClass() == Smlouva.class 
				|| form.getVoBL().getVoClass() == SmlouvaView.class || form.getVoBL().getVoClass() == PolSmlouvy.class
				|| form.getVoBL().getVoClass() == AdrUdalost.class || form instanceof AdrUdalostEB || form instanceof AdrUdalostB) {
				property = "vsbAdr";

			} else if (form instanceof DoklFakB || form instanceof DoklVykazB) {
				// Document browsers of these two form types show keys visible in any of these six
				// modules, so several flags are returned instead of one.
				return new String[] {"vsbFav", "vsbFap", "vsbTxp", "vsbTxz", "vsbPhl", "vsbZav"};
			} else if (voClass == FormaDopravy.class
					|| voClass == FormaUhradyCis.class
					|| voClass == FormaUhrady.class
					|| voClass == SkupZboz.class
					|| voClass == Stredisko.class
					|| voClass == Cinnost.class
					|| voClass == TypAkt.class
					|| voClass == StavSmlouvy.class
					|| voClass == TypSmlouvy.class
					|| voClass == StavCen.class
					|| voClass == TypZbozi.class
					|| voClass == VazbaTyp.class
					|| voClass == Uzivatel.class
					|| voClass == Zakazka.class
					) {
				property = "vsbCis";
			} else if (voClass == Bsp.class) {
				// A Bsp VO gets keys visible in the bank, stock or cash module.
				return new String[] {"vsbBan", "vsbSkl", "vsbPok"};
			} else {
				// jina nez vyse uvedena VO
				throw new UnsupportedOperationException("Unsupported form.");
			}
		}
		return new String[] {property};
	}

	/**
	 * Vraci filtr pro vyber povolenych vyberovych klicu.
	 * @return filtr
	 */
	public WSFilters.WSFilter getVisibilityFilter() {
		// For example, a Bsp form without a module yields vsbBan = true OR vsbSkl = true OR vsbPok
		// = true; a single property yields an OR over one filter.
		String[] properties = getVisibilityPropertiesNames(owner, owner.getFormInfo().getModul());
		WSFilters.WSFilter[] filters = new WSFilters.WSFilter[properties.length];
		for (int i = 0; i < properties.length; i++) {
			filters[i] = WSFilters.eq(properties[i], true);
		}
		return WSFilters.or(filters);
	}

	/**
	 * Loads every key that passes getVisibilityFilter, using the BL registered for the key
	 * codebook and cast to VybKlicBLImpl.
	 */
	private VybKlic[] readPripustneKlice() throws WSBusinessException {
		WSFilters.WSFilter filter = getVisibilityFilter();
		try {
			List<VybKlic> klice = ((VybKlicBLImpl)owner.getVoBL().getVoBL(UctoFormConstants.CIS_VYBKLICE_ID)).readTO(filter);
			return klice.toArray(new VybKlic[klice.size()]);
		} catch (WSBusinessException ex) {
			// The error dialog is shown here before rethrowing, so callers can catch the exception
			// and simply stop without showing it again.
			String errMsg = owner.getMessage("vybKliceChybaNacitani", "Chyba při načítání výběrových klíčů.");
			WSHlaseni.showError(errMsg, ex); 
			throw ex;
		}
	}

	/**
	 * Nastavi klice. Do kolekce <code>kam</code> prida klice specifikovane v poli <code>jake</code>
	 * a odebere jakekoliv jine klice. 
	 */
	private boolean nastavKlice(Set<VybKlic> kam, VybKlic[] jake) {
		// Copying into a set first removes duplicates from jake.
		Set<VybKlic> jakeSet = new HashSet<VybKlic>();
		for (VybKlic vybKlic : jake) {
			jakeSet.add(vybKlic);
		}
		// retainAll removes the unwanted keys and addAll adds the missing ones; for example kam
		// {A,B} and jake [B,C] gives {B,C} and true, while an identical selection changes nothing
		// and returns false.
		boolean bZmenaOut = kam.retainAll(jakeSet);
		boolean bZmenaIn = kam.addAll(jakeSet);
		return bZmenaOut || bZmenaIn;
	}

	/**
	 * Returns the accepted selection, or the unchanged selectedKlice when the dialog is cancelled.
	 */
	private VybKlic[] showSelectWindow(String title, VybKlic[] allKlice, VybKlic[] selectedKlice, String deSelectedItemsTitle, String selectedItemsTitle) {
	    	VybKlicChooserForm lcf = new VybKlicChooserForm(owner.getGui(), owner, title);
	    	lcf.setSelectedItemsTitle(selectedItemsTitle);
	    	lcf.setDeselectedItemsTitle(deSelectedItemsTitle);
	    	lcf.setItems(allKlice);
	    	lcf.setSelectedItems(selectedKlice);
	    	lcf.showForm();
		if (lcf.isAccepted()) {
	    		return lcf.getSelectedItems(new VybKlic[0]); 
	    	} else {
	    		// On cancel the mode saved by the button listener is restored, so a cancelled
	    		// remove does not leave the controller in REMOVE mode.
	    		this.editMode = this.oldEditMode;
	        	return selectedKlice;
	    	}
	}

	private void vyberKlice() {
		Klicable vo = null;
		WSValueObject valObj = null;
		// An editor edits its current VO; without one, the BL's prototype only provides the
		// starting set of keys.
		if (this.ownerE != null) {
			valObj = ownerE.getVo();
		} else {
			valObj = this.owner.getVoBL().getVoPrototype();
		}

		if (valObj instanceof Klicable) {
			vo = (Klicable)valObj;
		} else {
			// Only value objects carrying a key set can be edited here.
			throw new IllegalArgumentException("VO musi implementovat rozhrani Klicable.");
		}
		try {
			VybKlic[] pripustne = readPripustneKlice();
			// An empty list after filtering means there is nothing to add or remove, so the user
			// gets an info message and no dialog.
			pripustne = fiterPripustneKlice(pripustne);
			if (pripustne.length == 0) {
				String msg = owner.getMessage("vybKliceKliceNejsou", "Nejsou k dispozici žádné klíče.");
				WSHlaseni.showInfo(msg);
				return;
			}
			// For a single VO this is the live set of the object, and nastavKlice later changes it
			// in place.
			Set<VybKlic> nacteneSet = vo.getVybKlice(); // edituje tento set
			if (WSUtils.isNotEmpty(selectedVOs)) {
				// hromadna zmena
				nacteneSet = getVybraneKlice(); 
			}
			// sestavi parametry pro okno
			String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "vybKliceVyberTitle", true);
			String selectedItemsTitle = owner.getLabelText("vybKliceVybrane");
			String deselectedItemsTitle = owner.getLabelText("vybKliceDostupne");
			// In a bulk change the title depends on the mode, and in REMOVE mode the source list
			// is labelled as the keys to remove.
			if (WSUtils.isNotEmpty(selectedVOs)) {
				if (editMode == CollectionImportMode.REMOVE) {
					title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "vybKliceVyberTitleHromZmOdebrat", true);
					deselectedItemsTitle = owner.getLabelText("vybKliceKOdebrani");
				} else {
					title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "vybKliceVyberTitleHromZmPripojit", true);
				}
			}
			VybKlic[] vybrane = showSelectWindow(title, pripustne, nacteneSet.toArray(new VybKlic[0]), deselectedItemsTitle, selectedItemsTitle);
			// The VO is only marked dirty when an editor is attached and the set really changed;
			// otherwise, including every bulk change, the selection is kept in vybraneKlice.
			if (ownerE != null && nastavKlice(nacteneSet, vybrane)) {
				// vse za aktualni vo
				vo.setDirty(true);
				ownerE.rebindList("vybKlice");
			} else {
				vybraneKlice = new HashSet<VybKlic>(Arrays.asList(vybrane));
			}
		} catch (WSBusinessException e) {
			return;
		}
	}

	/**
         * Ponecha v seznamu jen polozky, ktere ma smysl nabizet.
         * 1) Pokud editujeme jednotlive objekty, vraci vsechny polozky
         * 2) Pokud provadime hromadnou zmenu a) odebirame ty, ktere ma alespon jeden z editovanych objektu
         *                                     b) doplnujeme ty, ktere alespon jeden z editovanych objektu nema
         */
	private VybKlic[] fiterPripustneKlice(VybKlic[] pripustne) {
		// Without selected objects every key is offered.
		if (WSUtils.isNullOrEmpty(selectedVOs)) {
			return pripustne;
		}

		List<VybKlic> filteredPripustne = new ArrayList<VybKlic>();
		for (VybKlic pripustnyKlic : pripustne) {
			// In REMOVE mode a key is kept when at least one object has it; in ADD mode when at
			// least one object lacks it.
			boolean resultToAdd = editMode == CollectionImportMode.REMOVE;
			for (Klicable obj : selectedVOs) {
				// Example: objects X{A} and Y{A,B} with keys A, B and C give [A,B] in REMOVE mode
				// and [B,C] in ADD mode, since both objects already have A.
				if (obj.getVybKlice().contains(pripustnyKlic) == resultToAdd) {
					filteredPripustne.add(pripustnyKlic);
					break;
				}
			}
		}

		return filteredPripustne.toArray(new VybKlic[filteredPripustne.size()]);
	}

	/**
	 * Vrací kolekci vybraných klíčů. Ta se použije pro hromadnou změnu seznamu klíčů
	 * pro <b>více objektů najednou</b> (hromadná změna).
	 * @return kolekce vybraných klíčů
	 */
	public Set<VybKlic> getVybraneKlice() {
		// Created on first use so callers always get a set, never null.
		if (vybraneKlice == null) {
			vybraneKlice = new HashSet<VybKlic>();
		}
		return vybraneKlice;
	}

      /**
       * Unregisters the property listener from the editor form and drops references to the key set
       * and the selected objects.
       */
      public void dispose() {
	  	if (this.ownerE != null) {
			this.ownerE.removePropertyChangeListener(this.bindedVoPCHL);
		}
                vybraneKlice = null;
                selectedVOs = null;
      }

	/**
	 * State is read from and written to the add button only.
	 */
	public boolean isEnabled() {
		return this.buttonPridat.isEnabled();
	}

	public void setEnabled(boolean b) {
		this.buttonPridat.setEnabled(b);
	}

	/**
	 * Switches to ADD mode, saving the previous mode so a cancelled dialog can restore it, then
	 * opens the selection.
	 */
	private class VybKliceAddButtonListener extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			oldEditMode = editMode;
			editMode = CollectionImportMode.ADD;
			// The action command, built from the class name and the mode, tells the recorded usage
			// of adding apart from removing.
			putValue(Action.ACTION_COMMAND_KEY, VybKliceController.class.getSimpleName()+"_"+editMode);
			((UiUsageCollector)FlexiContainer.getMainComponent(UiUsageCollector.class)).addActionUsage(buttonPridat, this);		
			vyberKlice();
		}
	}

	/**
	 * Hromadna zmena
	 */
	private class VybKliceRemoveButtonListener extends AbstractAction {
		/**
		 * Same flow as the add listener, but in REMOVE mode, which is used for bulk changes.
		 */
		public void actionPerformed(ActionEvent e) {
			oldEditMode = editMode;
			editMode = CollectionImportMode.REMOVE;
			putValue(Action.ACTION_COMMAND_KEY, VybKliceController.class.getSimpleName()+"_"+editMode);
			((UiUsageCollector)FlexiContainer.getMainComponent(UiUsageCollector.class)).addActionUsage(buttonPridat, this);		
			vyberKlice();
		}
	}

	public CollectionImportMode getEditMode() {
		return editMode;
	}

	/**
	 * Empty listener; it handles no event and only exists as a registered object that can be
	 * removed later.
	 */
	private class WSBindedVoPCHL implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent evt) {
		}
	}
	
	/**
	 * Two-list chooser with a group combo box above it; keys hidden by the group filter are kept
	 * in skryte, so they can return when the filter changes.
	 */
	private class VybKlicChooserForm extends WSListChooserForm<VybKlic> {
		private WSComboBox skupCB;
		/** Priznak hromadneho pridani vsech polozek; behem nej itemAdded neodebira klice ze skupin s jedinou volbou. */ 
		private boolean addingAll = false;
		/**
		 * Group chosen in the combo box, or null when all groups are shown.
		 */
		private SkupVybKlic selSkup = null;
		private Set<VybKlic> skryte = new LinkedHashSet<VybKlic>();

		
		public VybKlicChooserForm(WSGUIPanel gui, WSFormPane ownerForm, String title) {
			super(gui, ownerForm, title);
			setFormInfo(WSFormInfoSettings.getFormInfo(UctoFormConstants.CIS_VYBKLICE_ID));
		}

		/** 
		 * Prida vsechny polozky, ve skupinach s jedinou volbou ale ponecha nejvyse jeden vybrany klic.
		 * */
		@Override
		public void addAllItemToChoose() {
			// reseni pro skupiny s jednou selekci pred pridanim volby 
			List<VybKlic> puvSel = getSelectedItemsAsList();
			// nevyhod holds keys of single-choice groups that were already selected, and obsazeno
			// holds the groups these keys fill.
			Set<VybKlic> nevyhod = new HashSet<VybKlic>();
			Set<SkupVybKlic> obsazeno = new HashSet<SkupVybKlic>();
			for (VybKlic vybKlic : puvSel) {
				if (vybKlic.getSkupVybKlic() != null && vybKlic.getSkupVybKlic().isPouzeJeden()) {
					nevyhod.add(vybKlic);
					obsazeno.add(vybKlic.getSkupVybKlic());
				}
			}
			// The flag stops itemAdded from evicting keys one by one while the base class moves
			// every item.
			addingAll = true;
			super.addAllItemToChoose();
			addingAll = false;
			
			// reseni pro skupiny s jednou selekci po pridani volby
			DefaultListModel srcModel = (DefaultListModel) srcLS.getModel();
			DefaultListModel destModel = (DefaultListModel) destLS.getModel();
			// Measured after the bulk move, so it tells whether the source list was empty before
			// keys of single-choice groups are returned.
			int puvSrcSize = srcModel.size();
			for (VybKlic vybKlic : getSelectedItemsAsList()) {
				if (vybKlic.getSkupVybKlic() != null && vybKlic.getSkupVybKlic().isPouzeJeden()
						&& !nevyhod.contains(vybKlic)) {
					// The first new key of a free single-choice group is kept and any later one
					// goes back; with group G holding G1, G2 and G3 and none selected, G1 stays,
					// but if G2 was selected before, G1 and G3 both return.
					if (obsazeno.contains(vybKlic.getSkupVybKlic())) {
						// obsazeno vratit zpet do zdroje
						destModel.removeElement(vybKlic);
						srcModel.addElement(vybKlic);
					} else {
						obsazeno.add(vybKlic.getSkupVybKlic());
					}
				}	
			}
			// Returning keys may refill an empty source list, so its actions must be enabled
			// again.
			if (puvSrcSize == 0 && srcModel.size() > 0) {
				setEnabledSrcActions(true);
			}
			if (destModel.getSize() == 0) {
				setEnabledDestRemoveActions(false);
			}

		}
		
		@Override
		public void itemAdded(VybKlic addedItem) {
			// Adding a key to a single-choice group moves any other selected key of that group
			// back to the source list.
			if (!addingAll && addedItem.getSkupVybKlic() != null && addedItem.getSkupVybKlic().isPouzeJeden()) {
				List<VybKlic> odebrat = new ArrayList<VybKlic>();
				for (VybKlic selKlic : getSelectedItemsAsList()) {
					if (addedItem.getSkupVybKlic().equals(selKlic.getSkupVybKlic()) && !addedItem.equals(selKlic)) {
						odebrat.add(selKlic);
					}
				}
				for (VybKlic vybKlic : odebrat) {
					((DefaultListModel) destLS.getModel()).removeElement(vybKlic);
					((DefaultListModel) srcLS.getModel()).addElement(vybKlic);
				}
			}
		}
		
		@Override
		public void itemRemoved(VybKlic removedItem) {
			// With no group filter, or when the key belongs to the filtered group, the removed key
			// stays visible in the source list.
			if (this.selSkup == null || this.selSkup.equals(removedItem.getSkupVybKlic())) {
				// pouze pro vsechny nebo odebereme ve stejne skupine
			} else {
				((DefaultListModel) this.srcLS.getModel()).removeElement(removedItem);
				// A key outside the current group filter is taken from the source list at once and
				// kept hidden until the filter changes.
				this.skryte.add(removedItem);
			}
		}
		
		@Override
		public void setItems(Collection<VybKlic> items) {
			// Old hidden keys are discarded because the full item list is replaced.
			this.skryte.clear();
			super.setItems(items);
			// Distinct groups of the new items fill the combo box; keys without a group only
			// appear under the first entry, which shows every group.
			Set<SkupVybKlic> skupiny = new HashSet<SkupVybKlic>();
			for (VybKlic vybKlic : items) {
				if (vybKlic.getSkupVybKlic() != null) {
					skupiny.add(vybKlic.getSkupVybKlic());
				}
			}
			List data = new ArrayList();
			data.add("Všechny skupiny");
			data.addAll(skupiny);
			// skupCB must already exist here, so createTopPane has to run before setItems.
			skupCB.setData(data);
			skupCB.setSelectedIndex(0);
		}
		
		protected JComponent createTopPane() {
			JPanel topPN = new JPanel(new FlowLayout());
			WSLabel lb = new WSLabel("Skupiny:");
			skupCB = new WSComboBox();
			skupCB.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					skupinaChanged();
				}
			});
			topPN.add(lb);
			topPN.add(skupCB);
			return topPN;
		}
		
		private void skupinaChanged() {
			// The first combo entry is a plain string, so any non-group selection means no filter.
			if (skupCB.getSelectedItem() instanceof SkupVybKlic) {
				this.selSkup = (SkupVybKlic) skupCB.getSelectedItem();
			} else {
				this.selSkup = null;
			}
			DefaultListModel srcModel = (DefaultListModel) srcLS.getModel();
			// uloz do skrytych
			List<VybKlic> odeber = new ArrayList<VybKlic>();
			// Source keys outside the chosen group are moved into skryte.
			if (this.selSkup != null) {
				for (int i = 0; i < srcModel.getSize(); i++) {
					VybKlic klic = (VybKlic) srcModel.get(i);
					if (!this.selSkup.equals(klic.getSkupVybKlic())) {
						odeber.add(klic);
						skryte.add(klic);
					}
				}
			}
			for (VybKlic vybKlic : odeber) {
				srcModel.removeElement(vybKlic);
			}
			// vyber ze skrytych
			for (VybKlic vybKlic : this.skryte) {
				if (this.selSkup == null || this.selSkup.equals(vybKlic.getSkupVybKlic())) {
					srcModel.addElement(vybKlic);
				}
			}
			// Whatever is now visible is removed from skryte, so no key is both hidden and shown.
			for (int i = 0; i < srcModel.getSize(); i++) {
				this.skryte.remove((VybKlic) srcModel.get(i));
			}
		}
		
		protected JComponent createRightSortPane() {
			return null;
		}
		
		@Override
		protected JPanel createManagePanel() {
			final JButton editBT = new JButton(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "vybKliceSprava", true));
			editBT.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					spravujKlice();
				}
			});
			JPanel panel = super.createManagePanel();
			// The management button goes first when the platform orders buttons Linux-style, and
			// last otherwise.
			if (WSUIUtil.isLinuxLikeButtonOrder()) {
				panel.add(editBT, 0);
			} else {
				panel.add(editBT);
			}
			return panel;
		}
		
		/** Otevre prohlizec vyberovych klicu a po jeho zavreni obnovi nabidku. */
		private void spravujKlice() {
			try {
				// Opens the key codebook browser as a modal dialog, so the code after showForm
				// runs only once it has been closed.
				WSFormB kliceB = WSFormFactory.createBrowserForm(UctoFormConstants.CIS_VYBKLICE_ID, this, false);
				kliceB.setWindowType(WSFormPane.DIALOG_WINDOW);
				kliceB.setModal(true);
				WSFormFactory.postInitBrowserForm(kliceB);
				kliceB.showForm();
				// aktualizuj
				VybKlic[] klice = readPripustneKlice();
				VybKlic[] selected = getSelectedItems(new VybKlic[0]);
				setItems(klice);
				setSelectedItems(selected);
			} catch (WSAccessDeniedException ex) {
				WSHlaseni.showError(ex.getLocalizedMessage());
			} catch (WSBusinessException e) {
				
			}
		}

	}

    /**
     * Builds a controller with only an add button; a VybKliceController made from a WSFormE also
     * gets the property listener.
     */
    public static VybKliceController createVybKliceController(WSFormE owner, WSButton button) {
		VybKliceController contrl = new VybKliceController(owner, button);
		return contrl;
    }

    public VybKliceController(WSForm owner, WSButton buttonPridat, WSButton buttonOdebrat) {
        this(owner, buttonPridat);
        // The remove button is only used together with the add button and always starts a dialog
        // in REMOVE mode.
        vybKliceRemoveButtonListener = new VybKliceRemoveButtonListener();

        buttonOdebrat.addActionListener(vybKliceRemoveButtonListener);
    }

    public VybKliceController(WSForm owner, WSButton buttonPridat) {
        this.owner = owner;
        // Only an editor form makes the controller edit a VO directly; any other form leaves
        // ownerE null.
        if (owner instanceof WSFormE) {
            this.ownerE = (WSFormE) owner;
        }
        vybKliceAddBListener = new VybKliceAddButtonListener();
        this.buttonPridat = buttonPridat;
        buttonPridat.addActionListener(vybKliceAddBListener);
        if (this.ownerE != null) {
            bindedVoPCHL = new WSBindedVoPCHL();
            ownerE.addPropertyChangeListener("bindedVoProperty", bindedVoPCHL);
        }
    }

    /**
     * Switching to bulk mode detaches the controller from the editor form, so vyberKlice stores
     * the result in vybraneKlice instead of changing one VO.
     */
    public void setSelectedVOs(List<Klicable> selectedVOs) {
        this.selectedVOs = selectedVOs;

        if (ownerE != null) {
            ownerE.removePropertyChangeListener(bindedVoPCHL);
            ownerE = null;
        }
    }
}
