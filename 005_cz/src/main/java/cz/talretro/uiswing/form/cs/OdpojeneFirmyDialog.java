/*
 * Modal dialog that lists DatabaseInfo entries from the server and lets the user run
 * setFirmaShow(entry, true) on the selected one or delete it. The constructor stores the form
 * info, builds the body, the button row and the header, and then queues
 * refreshSeznamOdpojenychFirem to fill the list. The connect button and the delete action both
 * read the selection through getVybranaFirma, and both reload the list through
 * refreshSeznamOdpojenychFirem. An empty result is shown as one placeholder entry with id -1,
 * which getVybranaFirma rejects.
 */
package cz.talretro.uiswing.form.cs;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.impl.CsFirmaHelper;
import cz.talretro.service.cs.impl.CsPristupHelper;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.actions.SmazatFirmuAction;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSScrollList;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.util.WSHelpUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.UserInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OdpojeneFirmyDialog extends WSFormPane {

	private static final Logger LOG = LoggerFactory.getLogger(OdpojeneFirmyDialog.class);

	private JPanel bodyPN;

	private WSScrollList seznamFiremLT;

	private JPanel seznamFiremPN;

	protected JPanel titlePN;

	public OdpojeneFirmyDialog(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) throws WSBusinessException {
		super(gui, ownerForm);
		// The form info is stored before init runs, so it is set before any component or label is
		// created.
		setFormInfo(formInfo);
		init();
	}

	/**
	 * pomocna inicializacni metoda pro inicializace komponent
	 */
	private void init() {
		setWindowType(DIALOG_WINDOW);
		setModal(true);
		setResizable(false);

		// Nejmensi sirka okna odpovida preferovane sirce.
		final Dimension prefSize = getPreferredSize();
		// These sizes are read before initComponents adds the body and the buttons, so they
		// describe the pane before it has content.
		final Dimension minSize = getMinimumSize();
		setMinimumSize(new Dimension(prefSize.width, minSize.height));

		// Order matters: initComponents sets the BorderLayout and fills CENTER, then the buttons
		// go to SOUTH, and postInitComponents needs titlePN and seznamFiremPN to exist already.
		initComponents();

		add(createActionsPanel(), BorderLayout.SOUTH);

		postInitComponents();
	}

	/**
	 * Tvorba a zakladni inicializace panelu s akcnimi tlacitky (pripojit, smazat, zavrit a napravo Help).
	 * 
	 * @return instance panelu s akcnimi tlacitky
	 */
	private JPanel createActionsPanel() {
		final JPanel actionsPanel = new JPanel();

		WSButton pripojitBT = new WSButton(new AbstractAction() {
			public void actionPerformed(final ActionEvent e) {
				pripojitFirmu();
			}
		});

		// The delete action gets the selected entry through getVybranaFirma. That method shows an
		// error and returns null for no selection or for the placeholder. The action then reloads
		// the list through the same refresh method as the connect button.
		WSButton smazatBT = new WSButton(new SmazatFirmuAction(OdpojeneFirmyDialog.this) {
			@Override
			public DatabaseInfo getMazanaFirma() {
				return OdpojeneFirmyDialog.this.getVybranaFirma();
			}

			@Override
			public void refreshSeznamFirem() {
				OdpojeneFirmyDialog.this.refreshSeznamOdpojenychFirem();
			}
		});

		WSButton zavritBT = new WSButton(new AbstractAction() {
			public void actionPerformed(final ActionEvent e) {
				cancel();
			}
		});

		pripojitBT.setText(getButtonText("odpojeneFirmyPripojit"));
		smazatBT.setText(getButtonText("odpojeneFirmySmazat"));
		zavritBT.setText(getButtonText("zavrit"));

		WSUISwingUtil.addButtonsToManagePanel(actionsPanel, new Component[] { pripojitBT, smazatBT, zavritBT });

		// The button row is wrapped together with the Help button; the wrapper, not actionsPanel,
		// is what goes into SOUTH.
		return createManagePanelWithHelp(actionsPanel);
	}

	protected void postInitComponents() {
		final String title = WSFormatUtil.formatToHtmlText(getLabelText("odpojeneFirmyNadpis"), 130);
		WSUISwingUtil.initHeaderLogoPanel(titlePN, title);

		// If no language setting exists for this form, the title falls back to a fixed Czech text,
		// and the fallback is logged at info level.
		final WSLangSetting ls = WSConfig.getLangSetting(WSBundleConstants.GID_FORMS_INFO, "odpojeneFirmy");
		if (ls != null) {
			setTitle(ls.getTitle());
		} else {
			OdpojeneFirmyDialog.LOG.info("Nepodařilo se nastavit nadpis formuláře s odpojenými firmami.");
			setTitle("Odpojené firmy");
		}

		localizeTitledBorder(seznamFiremPN, "odpojeneFirmySeznamFirem");

		WSHelpUtil.enableHelpKeyForForm(this);

		// Loading is posted to the event queue, so the server call runs after construction
		// finishes rather than inside the constructor.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				refreshSeznamOdpojenychFirem();
			}
		});
	}

	private void refreshSeznamOdpojenychFirem() {
		try {
			final List<DatabaseInfo> odpojeneFirmy;
			// A user without manage-all rights gets the list from the user helper; a manage-all
			// user gets the full list from the firm helper.
			if (!LoggedUserHolder.getCsLoggedUser().isManageAll()) {
				odpojeneFirmy = CsUzivatelHelper.findOdpojeneFirmy();
			} else {
				odpojeneFirmy = CsFirmaHelper.findAllOdpojeneFirmy();
			}

			// For a null or empty result the list shows one placeholder whose id is -1 and whose
			// name is a localized label. Nothing is selected and focus is not requested.
			if ((odpojeneFirmy == null) || odpojeneFirmy.isEmpty()) {
				// neexistuji zadne odpojene firmy
				final DatabaseInfo emptyFirma = new DatabaseInfo();
				emptyFirma.setId(-1);
				emptyFirma.setNazev(getLabelText("seznamFiremZadnaDostupna"));
				seznamFiremLT.getList().setListData(new Object[] { emptyFirma });
			} else {
				// The list is known to be non-empty here, so index 0 is valid and the first entry
				// starts selected.
				seznamFiremLT.getList().setListData(odpojeneFirmy.toArray());
				seznamFiremLT.getList().requestFocus();
				seznamFiremLT.getList().setSelectedIndex(0);
			}
		} catch (WSServerException exc) {
			// A server error closes the dialog after the message is shown, because there is no
			// list to work with.
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			cancel();
		}
	}

	private DatabaseInfo getVybranaFirma() {
		// The cast holds because refreshSeznamOdpojenychFirem only puts DatabaseInfo objects into
		// the list, including the placeholder.
		final DatabaseInfo vybranaFirma = (DatabaseInfo) seznamFiremLT.getList().getSelectedValue();
		if ((vybranaFirma == null) || (vybranaFirma.getId() == -1)) {
			WSHlaseni.showError(getMessage("vyberFirmyNezvolenaFirma", "Nebyla zvolena žádná firma."));
			return null;
		}
		return vybranaFirma;
	}

	/**
	 * Returns true only when the entry was switched to shown on the server; every other path
	 * returns false.
	 */
	private boolean pripojitFirmu() {
		final DatabaseInfo vybranaFirma = getVybranaFirma();
		if (vybranaFirma == null) {
			return false;
		}
		try {
			final UserInfo loggedUI = LoggedUserHolder.getCsLoggedUser().findUzivatel();
			// The user needs createCompany, and also either manageAll or admin access to this
			// entry. For example, createCompany=true, manageAll=false and an access record that is
			// not admin is denied. findPristup runs only when manageAll is false.
			if (!loggedUI.isCreateCompany()
					|| (!loggedUI.isManageAll() && !CsPristupHelper.findPristup(loggedUI, vybranaFirma).isAdmin())) {
				WSHlaseni.showError(getMessage("vyberFirmyNemuzePripojit", "Nemáte oprávnění připojit firmu."));
				return false;
			}
		} catch (WSServerException exc) {
			// A failed lookup is only logged; the user sees no message and nothing changes.
			OdpojeneFirmyDialog.LOG.error("Could not search for the user or accessInfo, returning false.", exc);
			return false;
		}

		final String choiseMsg = this.getMessage("odpojeneFirmyPotvrzeni",
				"Přejete si skutečně firmu '%p' znovu připojit?", new Object[] { vybranaFirma.getNazev() });
		final String[] options = new String[] { this.getButtonText("ano"), this.getButtonText("ne") };
		// The default option is "ne" at index 1, so only an explicit choice of index 0 ("ano")
		// goes ahead; -1 also leads to no change.
		final int result = WSHlaseni.showChoice(choiseMsg, WSOptionPane.titleConfirm, options, options[1]);
		if (result == -1) {
			return false;
		}
		if (result == 0) {
			try {
				CsFirmaHelper.setFirmaShow(vybranaFirma, true);
				refreshSeznamOdpojenychFirem();
				return true;
			} catch (WSServerException exc) {
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
				// The list is reloaded even after a failure, so it shows the server's current
				// state.
				refreshSeznamOdpojenychFirem();
				return false;
			}
		}
		return false; // ano neklepnuta, nebo cokoliv jineho, co tam nema byt, vracim false
	}

	// CHECKSTYLE:OFF

	private void initComponents() {
		bodyPN = new JPanel();
		seznamFiremPN = new JPanel();
		seznamFiremLT = new WSScrollList();
		titlePN = new JPanel();

		this.setLayout(new BorderLayout());

		// The body's preferred size of 240x270 sets the dialog's size, because the dialog cannot
		// be resized.
		bodyPN.setPreferredSize(new Dimension(240, 270));

		seznamFiremPN.setBorder(BorderFactory.createTitledBorder("Seznam odpojených firem"));

		final GroupLayout seznamFiremPNLayout = new GroupLayout(seznamFiremPN);
		seznamFiremPN.setLayout(seznamFiremPNLayout);
		// The list is held at its preferred width of 177, and the trailing gap takes any extra
		// horizontal space.
		seznamFiremPNLayout.setHorizontalGroup(seznamFiremPNLayout.createParallelGroup(
				GroupLayout.LEADING).add(
				seznamFiremPNLayout.createSequentialGroup().addContainerGap().add(seznamFiremLT, GroupLayout.PREFERRED_SIZE,
						177, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// The list is held at its preferred height of 166, and any extra vertical space goes below
		// it.
		seznamFiremPNLayout.setVerticalGroup(seznamFiremPNLayout.createParallelGroup(
				GroupLayout.LEADING).add(
				seznamFiremPNLayout.createSequentialGroup().add(seznamFiremLT, GroupLayout.PREFERRED_SIZE, 166,
						GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		titlePN.setBackground(new Color(204, 255, 204));

		final GroupLayout titlePNLayout = new GroupLayout(titlePN);
		titlePN.setLayout(titlePNLayout);
		titlePNLayout.setHorizontalGroup(titlePNLayout.createParallelGroup(
				GroupLayout.LEADING).add(0, 237, Short.MAX_VALUE));
		titlePNLayout.setVerticalGroup(titlePNLayout.createParallelGroup(
				GroupLayout.LEADING).add(0, 36, Short.MAX_VALUE));

		final GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(
				GroupLayout.LEADING).add(titlePN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
				bodyPNLayout.createSequentialGroup().addContainerGap().add(seznamFiremPN, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
		// Vertically, the header is kept at its preferred height, then comes a fixed 11-pixel gap,
		// then the list panel at its preferred height, with the remaining space at the bottom.
		bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(
				GroupLayout.LEADING).add(
				bodyPNLayout.createSequentialGroup().add(titlePN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).add(11, 11, 11).add(seznamFiremPN, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)));

		// Only the body is added here; the button row is added to SOUTH afterwards by init.
		add(bodyPN, BorderLayout.CENTER);
	}

	// CHECKSTYLE:ON
}
