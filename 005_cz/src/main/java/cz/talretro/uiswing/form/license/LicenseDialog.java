/*
 * Shows a modal Swing form with the current license's details (variant, registrant, customer
 * number, validity, warranty, rent and licensed counts), each count next to the live number read
 * from the server for the current company's license group. init builds the widgets and layout in
 * initComponents, appends the button bar from createManagePanel, swaps in localized texts in
 * postInitComponents and then fills values in fillInformations. That order matters because
 * fillInformations and postInitComponents write into widgets that only exist once initComponents
 * has run. The license is read fresh from the project through getLicense on every fill, so the
 * import and register actions can re-run fillInformations after they change the license.
 */
package cz.talretro.uiswing.form.license;

import cz.talretro.WSProject;
import cz.talretro.api.ConnectionType;
import cz.talretro.api.NamedUserType;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.service.cs.impl.CsFirmaHelper;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.util.UctoProjectUtil;
import cz.talretro.uiswing.util.CsLicenseService;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.OpaqueId;
import cz.talretro.vo.license.LicencingMethod;
import cz.talretro.vo.license.License;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Form pane whose content is one GroupLayout panel stacked above a button bar; every text field is
 * read-only and is filled from the project's License.
 */
public class LicenseDialog extends WSFormPane {

	private static final Logger LOG = LoggerFactory.getLogger(LicenseDialog.class);

	/**
	 * The register and import actions hide this button after they succeed; the import action
	 * checks it for null first, the register action does not.
	 */
	private WSButton registerBT;
	private WSLinkLabel aktualizaceWebLL;
	private WSLabel aktualne2LB;
	private WSLabel aktualne3LB;
    private WSLabel aktualneLB;
    private WSLabel customerNbLB;
    private WSTextField customerNbTF;
    /**
     * Fields whose names end in AktTF get the live server counts in fillInformations; firemTF,
     * uzivateluTF and pripUzivTF beside them get the licensed limits.
     */
    private WSTextField firemAktTF;
    private WSLabel firemLB;
    private WSTextField firemTF;
    private JPanel jPanel1;
    private WSLabel odkazAktualizaceLB;
    private WSLabel platiDoLB;
    private WSTextField platiDoTF;
    private WSTextField pripUzivAktTF;
    private WSLabel pripUzivLB;
    private WSTextField pripUzivTF;
    private WSLabel pronajemLB;
    private WSTextField pronajemTF;
    private WSLabel registrovanLB;
    private WSTextField registrovanTF;
    /**
     * The header strip, filled with logo and title by WSUISwingUtil.initHeaderLogoPanel in
     * postInitComponents.
     */
    protected JPanel titlePN;
    private WSTextField uzivateluAktTF;
    private WSLabel uzivateluLB;
    private WSTextField uzivateluTF;
    private WSLabel variantaLB;
    private WSTextField variantaTF;
    private WSLabel zarukaLB;
    private WSTextField zarukaTF;

	/**
	 * formInfo supplies only the window title; all building and filling happens in init.
	 */
	public LicenseDialog(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		init();
	}

	/**
	 * Runs the build steps in a fixed order: window setup, widgets, button bar, localized texts,
	 * then values.
	 */
	private void init() {
		setWindowType(0);
		setModal(true);
		// Both sizes are read before initComponents adds any content, so the minimum width becomes
		// the preferred width at that moment while the minimum height is kept as it was.
		Dimension prefSize = getPreferredSize();
		Dimension minSize = getMinimumSize();
		setMinimumSize(new Dimension(prefSize.width, minSize.height));
		initComponents();
		// Added after initComponents has put jPanel1 into the vertical BoxLayout, so the buttons
		// sit below the license details.
		add(createManagePanel());
		postInitComponents();
		fillInformations();
	}

	/**
	 * Builds the button bar, which holds Import only when every permission check passes, plus
	 * Close in all cases. Import needs create privilege 62006 and the logged user's
	 * license-management flag. The register flag is computed the same way from privilege 31003 and
	 * an unregistered start license, but the panel adds no register button.
	 */
	@Override
    protected JPanel createManagePanel() {
		JPanel managePN = new JPanel();
		// The cast assumes the GUI project is an UctoProject; getLicense, by contrast, checks this
		// and returns null otherwise.
		UctoProject uctoProject = (UctoProject) getGui().getProject();
		License licence = getLicense();
		boolean enableImport = uctoProject.hasCreatePrivilege(62006);
		// registrace je mozna jenom pokud neni licence registrovana
		// a uzivatel ma pravo na vytvoreni dokladu registrace
		boolean isUnregLicense = licence != null && new ClientLicenseHelper(licence).isUnregistredStartLicense();
        // isUnregLicense is false when there is no license, so registration needs both a license
        // and the privilege.
        boolean enableRegister = isUnregLicense && uctoProject.hasCreatePrivilege(31003);
		
        // kontrola oprávnění uživatele na správu licencí ve WSServeru
        try {
        	// The server answer narrows both flags with &=, so a user without license management
        	// loses import and registration even with the document privileges.
        	boolean licenseMgmt = LoggedUserHolder.getCsLoggedUser().isLicenseMgmt();
            // deaktivace možností dle oprávnění uživatele
        	enableImport &= licenseMgmt;
        	enableRegister &= licenseMgmt;
        } catch (WSServerException exc) {
        	LOG.error("Could not check for license management. Import and registration disabled.", exc);
        	// If the server check fails, both options are turned off instead of being left on the
        	// privilege result alone.
        	enableImport = enableRegister = false;
        }
        
		List<Component> buttons = new ArrayList<Component>();
		// Close is always added last, so the bar holds either Close alone or Import followed by
		// Close.
		if (enableImport) {
			buttons.add(new WSButton(createImportAction()));
		}

		buttons.add(new WSButton(createCloseAction()));
		// The helper takes a WSButton array, so the Component list is copied into one of exactly
		// that size.
		WSUISwingUtil.addButtonsToManagePanel(managePN, buttons.toArray(new WSButton[buttons.size()]));
		return managePN;
	}
	
	/**
	 * Opens form 31003; when the user accepts it, the action reloads the license into the project,
	 * rebuilds the menu bar for it and refreshes the dialog's values.
	 */
	public Action createRegisterAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {

				try {
					WSFormPane dialog = WSFormFactory.showForm(31003);
					// A cancelled form leaves the dialog and the license untouched.
					if (dialog.isAccepted()) {
						registerBT.setVisible(false);
						UctoProjectUtil guiUtil = new UctoProjectUtil(getGui());
						// The license is reloaded into the project first, because both the menu
						// rebuild and fillInformations read it from there.
						guiUtil.loadAndSetLicense((UctoProject) getGui().getProject());
						getGui().getMenuBar().rebuildMenu(getGui().getProject());
						fillInformations();
					}
				} catch (WSAccessDeniedException exc) {
					// Missing rights to open the form end in an error message and no change.
					WSHlaseni.showError(exc.getLocalizedMessage());
				}
			}
		};
		action.putValue(Action.NAME, getButtonText("licenseDialogRegister"));
		return action;
	}

    /**
     * Imports a license through CsLicenseService for the current GUI; only an OK status hides the
     * register button and refreshes the shown values, and any other status leaves the dialog as it
     * was.
     */
    public Action createImportAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                CsLicenseService.ImportStatus importStatus = CsLicenseService.importLicenseFromFirma(getGui());
                // Compared with equals on the constant, so a null status would throw here.
                if (importStatus.equals(CsLicenseService.ImportStatus.OK)) {
                    if (registerBT != null) {
                        registerBT.setVisible(false);
                    }
                    fillInformations();
                }
            }
        };
        action.putValue(Action.NAME, getButtonText("licenseDialogImportovat"));
        return action;
    }

	/**
	 * Reuses the superclass cancel action and only relabels it, so closing behaves like cancel.
	 */
	public Action createCloseAction() {
		Action action = super.createCancelAction();
		action.putValue(Action.NAME, getButtonText("licenseDialogZavrit"));
		return action;
	}

	/**
	 * Replaces the texts that initComponents set with localized label texts and builds the header;
	 * it must run after initComponents, which creates these labels.
	 */
	private void postInitComponents() {
		License licence = getLicense();
		odkazAktualizaceLB.setText(getLabelText("licenseDialogOdkazAktHtml"));
		aktualneLB.setText(getLabelText("licenseDialogAktualne"));
		aktualne2LB.setText(getLabelText("licenseDialogAktualne"));
        // The third count row compares against named users when the license uses the NAMED_USERS
        // method, so it is labelled with the same "currently" text as the rows above; otherwise it
        // counts connected users and gets the "connected" label. fillInformations makes the
        // matching choice for the value.
        if (licence != null && LicencingMethod.NAMED_USERS.equals(licence.getLicencingMethod())) {
            aktualne3LB.setText(getLabelText("licenseDialogAktualne"));
        } else {
            aktualne3LB.setText(getLabelText("licenseDialogPripojeno"));
        }
		firemLB.setText(getLabelText("licenseDialogFirem"));
		aktualizaceWebLL.setText(getLabelText("licenseDialogOdkaz"));
		platiDoLB.setText(getLabelText("licenseDialogPlatnostDo"));
		zarukaLB.setText(getLabelText("licenseDialogZarukaDo"));
		pronajemLB.setText(getLabelText("licenseDialogPronajemDo"));
		registrovanLB.setText(getLabelText("licenseDialogRegistrovan"));
		customerNbLB.setText(getLabelText("licenseDialogCisloZakaznika"));
		uzivateluLB.setText(getLabelText("licenseDialogUzivatelu"));
		variantaLB.setText(getLabelText("licenseDialogVarianta"));
		pripUzivLB.setText(getLabelText("licenseDialogLicUzivatelu"));
		// The header text is converted to HTML by WSFormatUtil with 130 passed as the width
		// argument, then put into the logo panel.
		String title = WSFormatUtil.formatToHtmlText(getLabelText("licenseDialogNapis"), 130);
		WSUISwingUtil.initHeaderLogoPanel(titlePN, title);
	}

	/**
	 * Returns null when the GUI project is not an UctoProject; otherwise returns whatever license
	 * that project holds, which may itself be null.
	 */
	private License getLicense() {
		WSProject project = getGui().getProject();
		if (!(project instanceof UctoProject)) {
			return null;
		}
		return ((UctoProject) project).getLicense();

	}

	/**
	 * Writes the license values into the fields, colours expired dates red and then asks the
	 * server for the live counts. It can run more than once, after an import or a registration, so
	 * each colour is set in both branches rather than only turned red.
	 */
	private void fillInformations() {
		License licence = getLicense();
		// Without a license every field keeps its current text, which on first open is empty.
		if (licence == null) {
			return;
		}
		// This helper has no license and is only used to format numbers and dates; the one built
		// at 242 is bound to the license for the expiry check.
		LicenseHelper helper = new ClientLicenseHelper();
		firemTF.setText(helper.getStringValue(licence.getCompanies()));
		platiDoTF.setText(helper.getStringValue(licence.getValidTo()));
		registrovanTF.setText(licence.getName());
		customerNbTF.setText(licence.getCustomerNo());
		uzivateluTF.setText(helper.getStringValue(licence.getUsers()));
		variantaTF.setText(licence.getVariant());
		// -1 means that the licence has no named users
		int writers = (licence.getNamedUsers() != -1) 
		        ? licence.getNamedUsers() : licence.getWriters();
		// Example: namedUsers 5 shows 5; namedUsers -1 with writers 10 shows 10.
		pripUzivTF.setText(helper.getStringValue(writers));
		java.util.Calendar warrantyTo = licence.getWarrantyTo();
		if (warrantyTo != null) {
			zarukaTF.setText(helper.getStringValue(warrantyTo));
		} else {
			// A missing warranty date shows the localized "not stated" text instead of an empty
			// field; the rent date below gets the same treatment.
			zarukaTF.setText(getLabelText("licenseNeuvedeno"));
		}
		java.util.Calendar rentTo = licence.getRentTo();
		if (rentTo != null) {
			pronajemTF.setText(helper.getStringValue(rentTo));
		} else {
			pronajemTF.setText(getLabelText("licenseNeuvedeno"));
		}
		// there's controled visualization if licence expired (platnost licence končí nebo proběhla)
		LicenseHelper licenseHelper = new ClientLicenseHelper(licence);
		// Red when the license helper reports that validity ends; otherwise the label and field
		// take the colours of the registrant row, which are never changed, so a refresh after an
		// import can undo an earlier red.
		if (licenseHelper.isLicenseEnds()) {
			platiDoLB.setForeground(Color.RED);
			platiDoTF.setForeground(Color.RED);
		} else {
			platiDoLB.setForeground(registrovanLB.getForeground());
			platiDoTF.setForeground(registrovanTF.getForeground());
		}
		// there's controled visualization if rent expired (platnost pronájmu proválá nebo proběhla)
		if (licence.getRentTo() != null && Calendar.getInstance().after(licence.getRentTo())) {
			pronajemLB.setForeground(Color.RED);
			pronajemTF.setForeground(Color.RED);
		} else {
			pronajemLB.setForeground(registrovanLB.getForeground());
			pronajemTF.setForeground(registrovanTF.getForeground());
		}

		// The link label points at an update URL derived from this license, so it changes when an
		// import brings a new license.
		String licenceUrl = LicenseHelper.getAktualizaceLicenceURL(licence);
		aktualizaceWebLL.setLinkUrl(licenceUrl);
		// counts created/attached from WSServer
		Long pocetFirem = null;
		// All three counts start as null so that a server failure part way through is caught by
		// the null check below.
		Long pocetUzivatelu = null;
		Number pocetPripUziv = null;
		try {
			UctoProject uctoProject = (UctoProject) getGui().getProject();
			// getLicense returned non-null, so the project is an UctoProject and this cast holds;
			// the counts are scoped to the current company's license group.
			OpaqueId idCsSkupina = uctoProject.getAktualniFirma().getLicenseGroup();
			pocetFirem = CsFirmaHelper.findPocetFirem(idCsSkupina);
			pocetUzivatelu = CsUzivatelHelper.findPocetUzivatelu(idCsSkupina);
            // Uses the same switch as the writers value: with named users it counts users of type
            // NORMAL, otherwise all connected users of any connection type. Both results are
            // turned into longs.
            pocetPripUziv = (licence.getNamedUsers() != -1) ?
                        (long) CsUzivatelHelper.getNamedUsersCount(NamedUserType.NORMAL, idCsSkupina) : CsUzivatelHelper.findPocetPripojenychUzivatelu(
                                idCsSkupina, ConnectionType.ALL).longValue();
		} catch (WSServerException exc) {
			// The error is shown, but the method goes on and stops at the null check, so the
			// licensed values above stay filled.
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
		}
		// The | operators evaluate all three tests and act as a plain OR: if any count is missing,
		// none of the live fields is touched and they keep their earlier text.
		if ((pocetFirem == null | pocetUzivatelu == null)| pocetPripUziv == null) {
			return;
		}
		// Counts are narrowed to int before formatting, the same type the licensed values are
		// formatted from.
		firemAktTF.setText(helper.getStringValue(pocetFirem.intValue()));
		uzivateluAktTF.setText(helper.getStringValue(pocetUzivatelu.intValue()));
		pripUzivAktTF.setText(helper.getStringValue(pocetPripUziv.intValue()));
	}

	/**
	 * Creates every widget and lays them out; the texts set here are all overwritten by
	 * postInitComponents, except the accessible name of the rent label.
	 */
	private void initComponents() {

        jPanel1 = new JPanel();
        variantaLB = new WSLabel();
        variantaTF = new WSTextField();
        registrovanLB = new WSLabel();
        registrovanTF = new WSTextField();
        customerNbLB = new WSLabel();
        customerNbTF = new WSTextField();
        platiDoLB = new WSLabel();
        platiDoTF = new WSTextField();
        zarukaLB = new WSLabel();
        zarukaTF = new WSTextField();
        firemLB = new WSLabel();
        firemTF = new WSTextField();
        aktualneLB = new WSLabel();
        firemAktTF = new WSTextField();
        uzivateluLB = new WSLabel();
        uzivateluTF = new WSTextField();
        aktualne2LB = new WSLabel();
        uzivateluAktTF = new WSTextField();
        pripUzivLB = new WSLabel();
        pripUzivTF = new WSTextField();
        aktualne3LB = new WSLabel();
        pripUzivAktTF = new WSTextField();
        odkazAktualizaceLB = new WSLabel();
        aktualizaceWebLL = new WSLinkLabel();
        titlePN = new JPanel();
        pronajemLB = new WSLabel();
        pronajemTF = new WSTextField();

        // The pane stacks its children vertically: jPanel1 is added at the end of this method and
        // the button bar afterwards in init.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Each label is given its text, and each matching field is made read-only because the form
        // only displays license data.
        variantaLB.setText("Varianta licence:");

        variantaTF.setEditable(false);

        registrovanLB.setText("Registrov\u00e1n\u00ed pro:");

        registrovanTF.setEditable(false);

        customerNbLB.setText("\u010c\u00edslo z\u00e1kazn\u00edka:");

        customerNbTF.setEditable(false);

        platiDoLB.setText("Platnost do:");

        platiDoTF.setEditable(false);

        zarukaLB.setText("Z\u00e1ruka do:");

        zarukaTF.setEditable(false);

        firemLB.setText("Po\u010det firem:");

        firemTF.setEditable(false);

        aktualneLB.setText("Aktu\u00e1ln\u011b:");

        firemAktTF.setEditable(false);

        uzivateluLB.setText("U\u017eivatel\u016f:");

        uzivateluTF.setEditable(false);

        aktualne2LB.setText("Aktu\u00e1ln\u011b:");

        uzivateluAktTF.setEditable(false);

        pripUzivLB.setText("Prip. uzivatelu:");

        pripUzivTF.setEditable(false);

        aktualne3LB.setText("Aktu\u00e1ln\u011b:");

        pripUzivAktTF.setEditable(false);

        odkazAktualizaceLB.setText("<html>Licenci m\u016f\u017eete aktualizovat<br>na adrese:</html>");

        aktualizaceWebLL.setText("www.licence-portal.example");

        // Light green background for the header strip behind the logo and title.
        titlePN.setBackground(new java.awt.Color(204, 255, 204));

        // With no children yet, the header gets its size only from these gaps: 376 by 42 pixels as
        // preferred size, stretchable up to Short.MAX_VALUE.
        GroupLayout titlePNLayout = new GroupLayout(titlePN);
        titlePN.setLayout(titlePNLayout);
        titlePNLayout.setHorizontalGroup(
            titlePNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 376, Short.MAX_VALUE)
        );
        titlePNLayout.setVerticalGroup(
            titlePNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );

        pronajemLB.setText("Z\u00e1ruka do:");

        pronajemTF.setEditable(false);

        // jPanel1 holds everything except the buttons; the header spans the full width on top.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The count rows are placed by two parallel sequences: one holds the row labels followed
        // by a 218 pixel gap, the other a 122 pixel gap, then the licensed-value fields, the
        // "currently" labels and the live fields. This puts the fields to the right of the labels.
        // The upper rows pair a label column with a field column.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(titlePN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(122, 122, 122)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(pripUzivTF, GroupLayout.Alignment.LEADING, 0, 1, Short.MAX_VALUE)
                                    .addComponent(uzivateluTF, GroupLayout.Alignment.LEADING, 0, 1, Short.MAX_VALUE)
                                    .addComponent(firemTF, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
                                .addGap(10, 10, 10)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(aktualne3LB, 0, 1, Short.MAX_VALUE)
                                    .addComponent(aktualne2LB, 0, 1, Short.MAX_VALUE)
                                    .addComponent(aktualneLB, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(pripUzivAktTF, 0, 1, Short.MAX_VALUE)
                                    .addComponent(uzivateluAktTF, 0, 1, Short.MAX_VALUE)
                                    .addComponent(firemAktTF, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(odkazAktualizaceLB, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(aktualizaceWebLL, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(pripUzivLB, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE)
                                    .addComponent(uzivateluLB, 0, 1, Short.MAX_VALUE)
                                    .addComponent(firemLB, 0, 1, Short.MAX_VALUE))
                                .addGap(218, 218, 218)))
                        .addContainerGap())
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(pronajemLB, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                            .addComponent(variantaLB, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
                            .addComponent(registrovanLB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
                            .addComponent(platiDoLB, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                            .addComponent(zarukaLB, GroupLayout.Alignment.LEADING, 0, 1, Short.MAX_VALUE)
                            .addComponent(customerNbLB, 0, 0, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(variantaTF, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                                    .addComponent(registrovanTF, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                                    .addComponent(customerNbTF, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(zarukaTF, GroupLayout.Alignment.LEADING, 0, 1, Short.MAX_VALUE)
                                        .addComponent(platiDoTF, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE)))
                                .addGap(19, 19, 19))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(pronajemTF, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))))
        );
        // The first four rows are two separate vertical sequences, labels and fields, aligned only
        // by equal spacing. The rows below use BASELINE groups so label and field text line up.
        // The gap before the rent row can stretch to Short.MAX_VALUE, so it takes up any extra
        // height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(titlePN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(variantaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(registrovanLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(customerNbLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(platiDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(variantaTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(registrovanTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(customerNbTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(platiDoTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(zarukaTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(zarukaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(pronajemTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pronajemLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(firemLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(firemTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(aktualneLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(firemAktTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(uzivateluLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(uzivateluTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(aktualne2LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(uzivateluAktTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(pripUzivLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pripUzivTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(aktualne3LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pripUzivAktTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(odkazAktualizaceLB, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                    .addComponent(aktualizaceWebLL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(32, 32, 32))
        );

        // Screen readers get the rent wording here, while the visible text comes from
        // postInitComponents.
        pronajemLB.getAccessibleContext().setAccessibleName("Pron\u00e1jem do:");
        pronajemLB.getAccessibleContext().setAccessibleDescription("");

        // Added as the only content of this method; the header and all rows are inside jPanel1.
        add(jPanel1);

    }

}
