/*
 * Lets a button open a two-list chooser of close persons and copy the choice into the set held by
 * a value object. Pressing the button saves the current edit mode and forces ADD. vyberOsobyBlizke
 * then takes the value object from the edit form if none was given, loads the permissible persons
 * through a business layer looked up by form ID (restricted to the absence's person for a
 * Nepritomnost) and opens the chooser. A cancelled dialog restores the previous edit mode and
 * leaves the set unchanged. With an edit form as owner, an accepted choice is merged into the
 * value object's set, which is marked dirty and rebound only when it really changed.
 */
package cz.talretro.uiswing.form;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.CollectionImportMode;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.service.mzdy.impl.OsobaBlizkaHlavBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;
import cz.talretro.vo.OsobyBlizkeHaving;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Kontroler computne JButton pro vybrání osob blízkých, pokud je
 * zodpovědností "vlastníka" nastavit (validovaný) seznam osob blízkých do
 * vlastníka.
 * 
 * @param <T>
 *            třída VO s osobami blízkými ({@link OsobyBlizkeHaving})
 */
public class OsobyBlizkeController<T extends OsobyBlizkeHaving> implements SelectorController {

	/**
	 * Rodičovský formulář.
	 */
	private WSFormPane owner;

	/**
	 * Set only when the owner is a WSFormE. When it is null, no property listener is registered
	 * and the choice stays in vybraneOsoby without being written back.
	 */
	private WSFormE ownerE;

	private UctoBLImpl voBL;

	private T vo;

	private WSButton buttonPridat;

	/**
	 * Stays ADD while the dialog is open; oldEditMode keeps the mode from before the press so that
	 * a cancel can restore it.
	 */
	private CollectionImportMode editMode = CollectionImportMode.ADD;

	private CollectionImportMode oldEditMode = CollectionImportMode.ADD;

	private PropertyChangeListener bindedVoPCHL;

	private OsobyBlizkeAddButtonListener osobyBlizkeAddBListener;

	/**
	 * Holds the last result of showSelectWindow; it is null before the first press and after
	 * dispose.
	 */
	private Set<OsobaBlizkaHlav> vybraneOsoby = null;

	public OsobyBlizkeController(T vo, WSFormPane owner, UctoBLImpl voBL, WSButton buttonPridat) {
		this.vo = vo;
		this.owner = owner;
		this.voBL = voBL;

		if (owner instanceof WSFormE) {
			setOwnerE((WSFormE) owner);
		}

		osobyBlizkeAddBListener = new OsobyBlizkeAddButtonListener();
		this.buttonPridat = buttonPridat;
		buttonPridat.addActionListener(osobyBlizkeAddBListener);
	}

	public void setVo(T vo) {
		this.vo = vo;
	}

	public void setOwnerE(WSFormE ownerE) {
		this.ownerE = ownerE;
		if (ownerE != null) {
			bindedVoPCHL = new WSBindedVoPCHL();
			ownerE.addPropertyChangeListener("bindedVoProperty", bindedVoPCHL);
		}
	}

	/**
	 * Nastaví osoby blízké pro "kam" osobami bíkimi pro "jake".
	 * 
	 * @param kam
	 *            seznam osob blízkých kam se má něco nastavit
	 * @param jake
	 * @return TRUE pokud došlo ke změně nastavení osob blízkých, jinak FALSE
	 */
	private boolean nastavOsobyBlizke(Set<OsobaBlizkaHlav> kam, Set<OsobaBlizkaHlav> jake) {
		// retainAll drops the entries of kam that are not in jake and addAll adds the missing
		// ones, which leaves kam equal to jake. For example, with kam {A,B} and jake {B,C},
		// retainAll removes A and returns true, addAll adds C, and the result is true. When jake
		// is the same set as kam, both calls return false.
		boolean bZmenaOut = kam.retainAll(jake);
		boolean bZmenaIn = kam.addAll(jake);

		return bZmenaOut || bZmenaIn;
	}

	/**
	 * Obsluha tlačítka k přidání ošetřovaných osob.
	 */
	private void vyberOsobyBlizke() {

		// The form's value object is stored in the field, so later presses reuse it until setVo
		// replaces it.
		if (ownerE != null && vo == null) {
			vo = (T) ownerE.getVo();
		}

		// The close-person business layer is fetched from voBL by the same form constant that also
		// selects the chooser's form info.
		OsobaBlizkaHlavBLImpl osobaBlizkaHlavBLImpl = (OsobaBlizkaHlavBLImpl) voBL
				.getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_HLAV_ID);

		WSFilters.WSFilter filter = null;

		// U nepřítomnosti se nabídnou jen osoby blízké její osoby

		if (vo instanceof Nepritomnost) {
			Nepritomnost nepritomnost = (Nepritomnost) vo;
			// Without a person there is nothing to filter by, so the error is shown and no dialog
			// opens.
			if (null == nepritomnost.getOsoba()) {
				String errMsg = voBL.getMessage("osobyBlizkeChybaNepritomnostNemaOsobu",
						"Zvolená nepřítomnost nemá nastavenou osobu.");
				WSHlaseni.showError(errMsg);
				return;
			}

			filter = WSFilters.eq("osoba", nepritomnost.getOsoba());

		}

		Set<OsobaBlizkaHlav> pripustne;
		// Načtení seznamu dostupných osob blízkých
		try {
			pripustne = new HashSet<>(osobaBlizkaHlavBLImpl.readTO(filter));
		} catch (WSBusinessException ex) {
			// A load failure shows the error together with the exception and ends the press
			// without opening the chooser.
			String errMsg = voBL.getMessage("osobyBlizkeChybaNacitani", "Chyba při načítání osob blízkých.");
			WSHlaseni.showError(errMsg, ex);
			return;
		}

		if (pripustne.isEmpty()) {
			String msg = voBL.getMessage("osobyBlizkeNejsou", "Nejsou k dispozici žádné osoby blízké.");
			WSHlaseni.showInfo(msg);
			return;
		}

		// This set serves as the chooser's preselection and, later, as the target that
		// nastavOsobyBlizke mutates in place.
		Set<OsobaBlizkaHlav> nacteneSet = vo.getOsobyBlizkeHlav();

		final String title = voBL.getMessage("osobyBlizkeVyberTitle", "Výběr ošetřovaných osob");
		final String selectedItemsTitle = voBL.getMessage("osobyBlizkeVybrane", "Vybrané osoby");
		final String deselectedItemsTitle = voBL.getMessage("osobyBlizkeDostupne", "Dostupné osoby");

		// After a cancel the result is nacteneSet itself, so the merge below finds no change and
		// the value object is not marked dirty.
		vybraneOsoby = showSelectWindow(
				title, pripustne,
				nacteneSet,
				deselectedItemsTitle,
				selectedItemsTitle);

		if (ownerE != null) {

			// Jen změna
			if(nastavOsobyBlizke(nacteneSet, vybraneOsoby)) {
				vo.setDirty(true);
				ownerE.rebindList("osobyBlizkeHlav");
			}

		}

	}

	/**
	 * Zobrazí dialog výběru osob blízkých. Při zrušení vrátí původní výběr a
	 * obnoví předchozí režim editace.
	 */
	private Set<OsobaBlizkaHlav> showSelectWindow(String title, Set<OsobaBlizkaHlav> allOsoby,
			Set<OsobaBlizkaHlav> selectedOsoby, String deSelectedItemsTitle, String selectedItemsTitle) {
		OsobyBlizkeHlavChooserForm lcf = new OsobyBlizkeHlavChooserForm(owner.getGui(), owner, title);
		lcf.setSelectedItemsTitle(selectedItemsTitle);
		lcf.setDeselectedItemsTitle(deSelectedItemsTitle);
		lcf.setItems(allOsoby);
		lcf.setSelectedItems(selectedOsoby);
		lcf.showForm();

		if (lcf.isAccepted()) {
			return Arrays.stream(lcf.getSelectedItems(new OsobaBlizkaHlav[0]))
					.collect(Collectors.toSet());
		}

		// Only a cancel restores the mode saved by the button listener; after an accept, editMode
		// remains ADD.
		editMode = oldEditMode;
		return selectedOsoby;
	}

	/**
	 * Removes the property listener and clears the last result; the button's action listener stays
	 * attached.
	 */
	public void dispose() {

		if (ownerE != null) {
			ownerE.removePropertyChangeListener(bindedVoPCHL);
		}
		vybraneOsoby = null;

	}

	private class OsobyBlizkeAddButtonListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// The mode is saved before forcing ADD so that showSelectWindow can roll it back on a
			// cancel.
			oldEditMode = editMode;
			editMode = CollectionImportMode.ADD;

			vyberOsobyBlizke();
		}

	}

	/**
	 * @return the editMode
	 */
	public CollectionImportMode getEditMode() {
		return editMode;
	}

	private class WSBindedVoPCHL implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
		}

	}

	/**
	 * Dialog pro výběr osob blízkých v metodě {@link #vyberOsobyBlizke()}.
	 */
	private class OsobyBlizkeHlavChooserForm extends WSListChooserForm<OsobaBlizkaHlav> {

		public OsobyBlizkeHlavChooserForm(WSGUIPanel gui, WSFormPane ownerForm, String title) {
			super(gui, ownerForm, title);

			setFormInfo(WSFormInfoSettings.getFormInfo(MzdyFormConstants.PER_OSOBA_BLIZKA_HLAV_ID));
		}

		@Override
		public void addAllItemToChoose() {
			super.addAllItemToChoose();
		}

		protected JComponent createTopPane() {
			JPanel topPN = new JPanel(new FlowLayout());

			WSLabel lb = new WSLabel("Osoby blízké:");

			topPN.add(lb);

			return topPN;
		}

		protected JComponent createRightSortPane() {

			// bez panelu řazení vpravo
			return null;

		}

		@Override
		protected JPanel createManagePanel() {
			return super.createManagePanel();
		}

	}

	public boolean isEnabled() {
		return buttonPridat.isEnabled();
	}

	public void setEnabled(boolean b) {
		buttonPridat.setEnabled(b);
	}

	/**
	 * 
	 * @param <T>
	 *            dědičníci od {@link OsobyBlizkeHaving}
	 */
	public static <T extends OsobyBlizkeHaving> OsobyBlizkeController<T> createOsobyBlizkeController(
			T vo, WSFormPane owner, NepritomnostBLImpl bl,
			WSButton button) {
			OsobyBlizkeController<T> cont = new OsobyBlizkeController<>(
				vo, owner, bl,
				button);

		return cont;
	}
}
