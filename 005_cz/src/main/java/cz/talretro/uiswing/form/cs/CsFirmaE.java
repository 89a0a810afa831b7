/*
 * Drives a modal dialog that either creates a new company or restores one, and turns the user's
 * input into a DatabaseInfo for the server. After construction, setNewFirmCreation picks the mode:
 * new companies need a state and organization type, while restores offer testing or production
 * options. Typing in the name field brings up address-book suggestions, and picking one preselects
 * the state and type. On accept, the required fields are checked, then the license, then the
 * current server host and a database name the server reports as unique are stored. Only when all
 * of that succeeds does the dialog complete through the parent's accept.
 */
package cz.talretro.uiswing.form.cs;

import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.UctoBundleAccessorImpl;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.adr.impl.AdresarSearch;
import cz.talretro.service.cs.WSConnectorMethod;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSWhisperer;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.text.WSTextDocument;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.verificator.VerificatorException;
import cz.talretro.vo.CompanyInfo;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.StatInfo;
import cz.talretro.vo.TypOrgInfo;

import java.awt.AWTKeyStroke;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Callers may call setNewFirmCreation and then setDemoFirmCreation before showing the dialog.
 * After it is accepted they read getFirma, getFirmaInfo, getSelectedFirma and the restore flags.
 */
public class CsFirmaE extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(CsFirmaE.class);

    private WSFormInfo formInfo;

    /**
     * Result of a successful accept, filled by vytvorFirmu. It stays null until the first accept
     * reaches that step and is reused on later attempts.
     */
    private DatabaseInfo firma;
    /**
     * Baseline that isDirty compares against; while it is null, isDirty reports true.
     */
    private DatabaseInfo oldFirma;
    /**
     * True selects new-company mode, false selects restore mode. postInitComponents sets it to
     * true, and setNewFirmCreation overrides it.
     */
    private boolean newFirmCreation;
    /**
     * When true, the state and type lists are limited to entries that offer a demo organization
     * type; it is honored only in new-company mode.
     */
    private boolean demoFirmCreation;
    /**
     * Built in the constructor before init because the state and type lists are filtered through
     * it; createLicenseHelper leaves it null if building it fails.
     */
    private LicenseHelper licenseHelper;
    private CsFirmaWhisperer whisperer;

    /**
     * Address-book entry from the last suggestion the user picked; it stays null unless a
     * suggestion is chosen.
     */
    private AdresarSearch.AdresarItem selectedFirma;

    /**
     * Kept so setAccess can disable accepting for users without the right to create companies.
     */
    private Action acceptAction;
    private WSCheckBox createUsersCH;
    private WSCheckBox disableEetCH;
    private WSCheckBox disableSmlouvyAutoMailCH;
    private WSCheckBox disableWebHooksCH;
    private javax.swing.JPanel ePanel;
    private WSButton helpChangesBT;
    private WSButton helpZurnalBT;
    private WSLabel nazevFirmyLB;
    private WSTextField nazevFirmyTF;
    private javax.swing.JPanel nazevPN;
    private javax.swing.JPanel organizacePN;
    private WSLabel popisLB;
    private javax.swing.ButtonGroup restoreBG;
    private WSRadioButton restoreProductionRB;
    private WSRadioButton restoreTestingRB;
    private javax.swing.ButtonGroup serverBG;
    private WSCheckBox skipChangelogCH;
    private WSCheckBox skipZurnalCH;
    private WSComboBox statCB;
    private WSLabel statLB;
    private javax.swing.JPanel testingPN;
    private WSComboBox typOrgCB;
    private WSLabel typOrgLB;

    public CsFirmaE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) throws WSBusinessException {
        // The license helper has to exist before init runs, since postInitComponents already
        // filters states by license.
        super(gui, ownerForm, formInfo.getTitle());

        this.formInfo = formInfo;
        this.licenseHelper = createLicenseHelper();
        init();
    }

    private void init() {
        this.setWindowType(DIALOG_WINDOW);
        this.setModal(true);
        this.setResizable(false);

        // The minimum width is pinned to the preferred width while the minimum height is kept, so
        // the dialog cannot shrink narrower than its laid-out content.
        Dimension prefSize = this.getPreferredSize();
        Dimension minSize = this.getMinimumSize();
        this.setMinimumSize(new Dimension(prefSize.width, minSize.height));

        // Components must exist before the manage panel is added and before postInitComponents
        // fills their models and localized texts.
        initComponents();
        add(createManagePanel());
        postInitComponents();

        // Runs after the components are built, because it switches off the name field and the
        // accept action.
        setAccess();

        // ENTER key shouldn't take focus from nameField
        Set<AWTKeyStroke> forwardKeys = nazevFirmyTF.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // The current key set is copied and edited, and the whole set is put back, instead of
        // editing the component's own set in place. With Enter out of the traversal set, a typed
        // Enter reaches nazevFirmyTFKeyTyped, which submits the dialog.
        Set<AWTKeyStroke> newForwardKeys = new HashSet<>(forwardKeys);
        newForwardKeys.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        nazevFirmyTF.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

        // postInitComponents installed a WSTextDocument here, so this call replaces the length it
        // was built with; after this, typed names stop at 60 characters.
        Document doc = nazevFirmyTF.getDocument();
        if (doc instanceof WSTextDocument) {
            ((WSTextDocument) doc).setMaximumLength(60);
        }

        // Has to come after postInitComponents, because the whisperer's initial state is read from
        // the already filled state combo.
        initWhisperer();

        // Deferred to the event queue so the focus request runs once the dialog is actually
        // displayed.
        SwingUtilities.invokeLater(() -> nazevFirmyTF.requestFocusInWindow());
    }

    private void initWhisperer() {
        // This anonymous subclass turns a chosen suggestion into form state as well as text.
        whisperer = new CsFirmaWhisperer(nazevFirmyTF, this) {

            @Override
            protected void setItemToComponent(javax.swing.text.JTextComponent textComponent, WSWhisperer.WhispererItem selItem) {
                // The parent call writes the suggestion into the text field first; the state and
                // type combos are synced afterwards.
                super.setItemToComponent(textComponent, selItem);

                //set companyInfo from adresar item
                AdresarSearch.AdresarItem adrItem = (AdresarSearch.AdresarItem) selItem.getDataItem();
                selectedFirma = adrItem;
                // The address-book state value is stripped of a "code:" prefix and matched against
                // the state codes in the combo. A missing state becomes an empty code, which
                // matches nothing, so the selection stays unchanged.
                String statCode = adrItem.getStat() != null ? adrItem.getStat().replace("code:", "") : "";
                for (Object cbItem : statCB.getAllItems()) {
                    StatInfo statInfo = (StatInfo) cbItem;
                    if (statCode.equals(statInfo.getKod())) {
                        // Selecting a state fires the combo's listeners, which rebuild the type
                        // list for that state. That is why the type is matched only after this
                        // loop.
                        statCB.setSelectedItem(statInfo);
                        break;
                    }
                }

                String typOrganizace = "";
                // Only the first organization type of the entry is used; a null or empty list
                // leaves the code empty and no type gets selected.
                if (adrItem.getTypOrganizace() != null && !adrItem.getTypOrganizace().isEmpty()) {
                    typOrganizace = adrItem.getTypOrganizace().get(0);
                }
                final String typOrgCode = typOrganizace.replace("code:", "");
                for (Object cbItem : typOrgCB.getAllItems()) {
                    TypOrgInfo typOrgInfo = (TypOrgInfo) cbItem;
                    // A type matches when its database code appears inside the entry's code and
                    // the entry's "PU" or "DE" marker agrees with the double-entry flag. For
                    // example, a code containing "PU" can only select an item whose isPodvojUcto
                    // is true.
                    if (typOrgCode.contains(typOrgInfo.getDbKod())
                            && ((typOrgCode.contains("PU") && typOrgInfo.isPodvojUcto())
                            || (typOrgCode.contains("DE") && !typOrgInfo.isPodvojUcto()))) {
                        typOrgCB.setSelectedItem(typOrgInfo);
                        break;
                    }
                }
            }

            // Suggestions are searched only for non-blank text of at least three characters; "ab"
            // is rejected, "abc" is accepted.
            public boolean validateInput(final String text) {
                return WSValidationUtil.isNotBlank(text) && text.length() >= 3;
            }

        };
        this.nazevFirmyTF.addKeyListener(new WSWhisperer.DefaultWhispererLauncher(whisperer));
        // The suggestion search is scoped to a state. The combo's current state is used, or else
        // the first state the license supports.
        if (statCB.getSelectedItem() != null) {
            whisperer.getWhispererLoader().setStatLeg(((StatInfo)this.statCB.getSelectedItem()).getKod());
        } else {
            Arrays.stream(StatInfo.getStaty(new UctoBundleAccessorImpl(getBundle())))
                .filter(stat -> stat.isSupported(licenseHelper))
                .findFirst()
                .ifPresent(stat -> whisperer.getWhispererLoader().setStatLeg(stat.getKod()));
        }

        // add stat listener
        this.statCB.addActionListener(event -> whisperer.getWhispererLoader().setStatLeg(((StatInfo)CsFirmaE.this.statCB.getSelectedItem()).getKod()));
    }

    /**
     * Users without the create-company right get an info message, a read-only name field and a
     * disabled accept action. If the rights cannot be read from the server, an error is shown and
     * the dialog is cancelled before any control is changed. The method relies on acceptAction
     * having been assigned through createAcceptAction before it runs.
     */
    private void setAccess() {
        boolean access = false;
        try {
            access = LoggedUserHolder.getCsLoggedUser().isCreateCompany();
            if (!access) {

                String infoMsg = getMessage("firmaNemaPravaKFormulari", "Nemáte práva k formuláři s editováním práv firmy.");

                WSHlaseni.showInfo(infoMsg);
            }
        } catch (WSServerException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            cancel();
            return;
        }
        nazevFirmyTF.setEditable(access);
        acceptAction.setEnabled(access);
    }

    public void setNewFirmCreation(boolean newFirmCreation) {
        this.newFirmCreation = newFirmCreation;
        // The two modes hide complementary panels: new creation hides the restore options, and a
        // restore hides the state and type panel.
        if (newFirmCreation) {
            this.setTitle(formInfo.getTitle());
            this.testingPN.setVisible(false);
        } else {
            this.setTitle(super.getDialogText("obnoveniFirmy"));
            this.organizacePN.setVisible(false);
        }
    }

    public void setDemoFirmCreation(boolean demoFirmCreation) {
        // Ignored in restore mode. In new mode it rebuilds the state list, so call it after
        // setNewFirmCreation(true), or rely on the default.
        if (newFirmCreation) {
            this.demoFirmCreation = demoFirmCreation;
            fillStaty();
            this.testingPN.setVisible(false);
        }
    }

    private void fillStaty() {
        // Keeps the states the license supports. In demo mode it keeps only those that have at
        // least one demo organization type.
        final List<StatInfo> listStaty = Arrays.stream(StatInfo.getStaty(new UctoBundleAccessorImpl(getBundle())))
                .filter(stat -> stat.isSupported(licenseHelper))
                .filter(stat -> !demoFirmCreation || Arrays.stream(stat.getDostupneOrg(licenseHelper))
                    .anyMatch(TypOrgInfo::isDemo))
                .collect(Collectors.toList());
        this.statCB.setModel(new DefaultComboBoxModel<>(listStaty.toArray()));
        // Preselects the first state whose code equals the default locale's language, ignoring
        // case; if none matches, the model's own default selection stays.
        listStaty.stream()
            .filter(statInfo -> WSValidationUtil.compareToIgnoreCase(statInfo.getKod(), java.util.Locale.getDefault().getLanguage()))
            .findFirst()
            .ifPresent(stat -> this.statCB.getModel().setSelectedItem(stat));
        // Called directly so the type list matches the new state list whether or not setting the
        // selection already fired the listener.
        statCBActionPerformed(null);
    }

    @Override
    public Action createAcceptAction() {
        // Stores the action the parent creates so its enabled state can be changed later.
        acceptAction = super.createAcceptAction();
        return acceptAction;
    }

    @Override
    protected void accept() {
        // The checks short-circuit: a missing required field stops before the license check, and
        // only a successful vytvorFirmu lets the parent finish accepting.
        if (testPovinneUdajeVyplneny() && testPodvojneUcetnictvi()) {
            if (vytvorFirmu()) {
                super.accept();
            }
        }
    }

    protected void postInitComponents() {
        statLB.setText(getLabelText("csFirmaStat") + ":");
        typOrgLB.setText(getLabelText("csFirmaTypOrg") + ":");
        nazevFirmyLB.setText(getLabelText("csFirmaNazev") + ":");
        popisLB.setText(getLabelText("csFirmaPopis"));

        // A fresh WSTextDocument limited to getMaxNazevFirmyLength replaces the field's default
        // document.
        nazevFirmyTF.setDocument(new WSTextDocument(getMaxNazevFirmyLength()));
        List<StatInfo> listStaty = new ArrayList<StatInfo>();
        for (StatInfo statInfo : StatInfo.getStaty(new UctoBundleAccessorImpl(getBundle()))) {
            if (statInfo.isSupported(licenseHelper)) {
                listStaty.add(statInfo);
            }
        }
        this.statCB.setModel(new javax.swing.DefaultComboBoxModel(listStaty.toArray()));

        // The loop has no break, so when several states match the locale language, the last one
        // ends up selected.
        for (StatInfo statInfo : listStaty) {
            if (WSValidationUtil.compareToIgnoreCase(statInfo.getKod(), java.util.Locale.getDefault().getLanguage())) {
                this.statCB.getModel().setSelectedItem(statInfo);
            }
        }
        // Fills the type combo for whatever state is selected now, including an empty list if no
        // state is selected.
        statCBActionPerformed(null);

        // These defaults apply until the caller runs setNewFirmCreation or setDemoFirmCreation.
        newFirmCreation = true; //defaultne pro novou firmu - musi byt vyplneny stat a zasleduje se i typ organizace; pri prevzeti zalohy ze statu se to zarovna
        demoFirmCreation = false;

        WSLangSetting ls = WSConfig.getLangSetting(WSBundleConstants.GID_ACTIONS, "help");
        configHelpBT(helpZurnalBT, "https://help.example/napoveda/prehled_zmen_zaznamu/", ls);
        configHelpBT(helpChangesBT, "https://help.example/api/changes-api/", ls);
        disableEetCH.setText(getLabelText("csFirmaDisableEet"));
        disableSmlouvyAutoMailCH.setText(getLabelText("csFirmaDisableSmlouvyAutoMail"));
        disableWebHooksCH.setText(getLabelText("csFirmaDisableWebHooks"));
        skipZurnalCH.setText(getLabelText("skipRestoreZurnal"));
        skipChangelogCH.setText(getLabelText("skipRestoreChangelog"));
        createUsersCH.setText(getLabelText("csFirmaCreateUsers"));

        // Both radio buttons share one listener, so switching mode in either direction refreshes
        // the dependent check boxes.
        ActionListener listener = e -> restoreModeChange();
        restoreTestingRB.setText(getLabelText("csFirmaRestoreTesting"));
        restoreTestingRB.addActionListener(listener);
        restoreProductionRB.setText(getLabelText("csFirmaRestoreProduction"));
        restoreProductionRB.addActionListener(listener);
        // Setting the selection in code does not fire the radio's action listeners, so
        // restoreModeChange is called explicitly to sync the check boxes.
        restoreTestingRB.setSelected(true);
        restoreModeChange();
    }

    /**
     * In testing mode the three disable options are enabled and ticked, and the two skip options
     * are enabled but keep their ticks. In production mode all five are disabled and unticked.
     */
    private void restoreModeChange() {
        boolean restoreTesting = restoreTestingRB.isSelected();
        disableEetCH.setEnabled(restoreTesting);
        disableEetCH.setSelected(restoreTesting);
        disableSmlouvyAutoMailCH.setEnabled(restoreTesting);
        disableSmlouvyAutoMailCH.setSelected(restoreTesting);
        disableWebHooksCH.setEnabled(restoreTesting);
        disableWebHooksCH.setSelected(restoreTesting);
        skipZurnalCH.setEnabled(restoreTesting);
        skipChangelogCH.setEnabled(restoreTesting);
        if (!restoreTesting) {
            skipZurnalCH.setSelected(false);
            skipChangelogCH.setSelected(false);
        }
    }

    /**
     * The button shows only the help icon from the language settings and opens the given address
     * in the desktop browser when pressed.
     */
    private void configHelpBT(WSButton button, String url, WSLangSetting ls) {
        button.addActionListener(actionEvent -> WSDesktopUtil.launchBrowser(url));
        button.setText(null);
        button.setIcon(ls.getIcon());
    }

    private int getMaxNazevFirmyLength() {
        return 250;
    }

    public DatabaseInfo getFirma() {
        return this.firma;
    }

    /**
     * Expects both combos to have a selection, which accept ensures in new-company mode. It copies
     * the state code and currencies, plus the type's database code and double-entry flag.
     */
    public CompanyInfo getFirmaInfo() {
        StatInfo stat = (StatInfo)this.statCB.getSelectedItem();
        TypOrgInfo typOrg = (TypOrgInfo)this.typOrgCB.getSelectedItem();
        return new CompanyInfo(stat.getKod(),
                        typOrg.getDbKod(), typOrg.isPodvojUcto(), stat.getKodMeny(), stat.getKodMenyDual(), stat.getKurzDualMeny());
    }

    public AdresarSearch.AdresarItem getSelectedFirma() {
        return this.selectedFirma;
    }

    public void setNazevFirmy(String nazev) {
        this.nazevFirmyTF.setText(nazev);
    }

    /**
     * In new mode both state and type must be selected, and the name is always required. Because
     * of && the type is not checked once the state is missing, so only one message shows.
     */
    private boolean testPovinneUdajeVyplneny() {
        boolean nenuloveStatATypOrh = testNullObject(statLB.getText(), statCB.getSelectedItem())
                && testNullObject(typOrgLB.getText(), typOrgCB.getSelectedItem());

        return (!newFirmCreation || nenuloveStatATypOrh)
                && testEmptyString(nazevFirmyLB.getText(), nazevFirmyTF.getText());
    }

    /**
     * When the rights lookup or the license verification fails, the error is logged and shown, and
     * null is returned.
     */
    private LicenseHelper createLicenseHelper() {
        LicenseHelper lh = null;
        try {
            lh = new ClientLicenseHelper(LoggedUserHolder.getCsLoggedUser().getIdCsSkupinaUzivatele());

            lh.setLicense(lh.getApplicationLicense());
        } catch (VerificatorException | WSServerException exc) {
            LOG.error("Could not create the LicenseHelper.", exc);
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        }

        return lh;
    }

    /**
     * Passes when no type is selected. Otherwise it rejects a double-entry type unless the license
     * has the "podvojne-ucetnictvi" feature.
     */
    private boolean testPodvojneUcetnictvi() {
        if (!testNullObject(typOrgLB.getText(), typOrgCB.getSelectedItem())) {
            return true;
        }
        TypOrgInfo typOrgInfo = (TypOrgInfo) typOrgCB.getSelectedItem();
        if (typOrgInfo.isPodvojUcto() && !licenseHelper.hasFeature("podvojne-ucetnictvi")) {

            String title = getMessage("novaFirmaTypFirmyKolidujeSLicenciTitle", "Licence neumožňuje tento typ firmy");
            String infoMsg = getMessage("novaFirmaTypNepovolujePodvojneUcetnictvi", "Vaše licence neumožňuje pracovat s firmou s podvojným účetnictvím.\nKontaktujte výrobce pro získání nové licence.");
            WSHlaseni.showInfo(this, infoMsg, title);
            return false;
        }
        return true;

    }

    /**
     * name is the field's label text and fills the %p placeholder in the message. The value is
     * trimmed first, so "   " counts as empty.
     */
    private boolean testEmptyString(String name, String text) {
        text = text.trim();
        if (WSValidationUtil.isEmpty(text)) {

            String errMsg = getMessage("novaFirmaPovinnyUdajNevyplnen", "Vyplňte prosím údaj označený popiskem '%p'.", new Object[]{name});

            WSHlaseni.showError(errMsg);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same message as testEmptyString, but shown when the combo has no selection.
     */
    private boolean testNullObject(String name, Object object) {

        if (object == null) {

            String errMsg = getMessage("novaFirmaPovinnyUdajNevyplnen", "Vyplňte prosím údaj označený popiskem '%p'.", new Object[]{name});

            WSHlaseni.showError(errMsg);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reports a difference. Two nulls are equal; null against a value differs; otherwise equals
     * decides.
     */
    private boolean testNotSameString(String old, String nuw) {
        return !(old == null && nuw == null) && (old == null || !old.equals(nuw));
    }

    private boolean vytvorFirmu() {
        // The database name is derived from the untrimmed field text, while the stored display
        // name is trimmed.
        String dbName = ConnectionUtil.getDbNamefromNazevFirmy(nazevFirmyTF.getText());

        if (firma == null) {
            firma = new DatabaseInfo();
        }
        try {
            String hostAndPort = TalreTroClient.getHostAndPort();
            firma.setDbHost(hostAndPort);
            firma.setNazev(nazevFirmyTF.getText().trim());
            // The derived name must be in firma before the server call, because findUniqueDbName
            // sends the whole object. The server's answer then replaces it.
            firma.setDbNazev(dbName);
            String newName = findUniqueDbName();
            firma.setDbNazev(newName);
            return true;
        } catch (WSServerException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            return false;
        }
    }

    private String findUniqueDbName() throws WSServerException {
        // The connector call is wrapped so that WSConnectorMethodCaller runs it; its result is
        // taken as the unique database name.
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", new WSConnectorMethod() {

            @Override
            public Object call(TalreTroConnector connector) throws RemoteException, WSNotAuthorizedException, WSServerStateException {
                return connector.findUniqueDbName(firma, TalreTroClient.getAuthenticator());
            }
        });
        return (String) caller.callMethod();
    }

    /**
     * True when there is no baseline or when host, database name or display name differ according
     * to testNotSameString.
     */
    private boolean isDirty() {
        if (oldFirma == null) {
            return true;
        }
        return (testNotSameString(oldFirma.getDbHost(), firma.getDbHost())
                || testNotSameString(oldFirma.getDbNazev(), firma.getDbNazev())
                || testNotSameString(oldFirma.getNazev(), firma.getNazev()));
    }
    public boolean isForTesting() {
        return restoreTestingRB.isSelected();
    }
    /**
     * Each restore option below counts only in testing mode, so a box left ticked in production
     * mode still reads as false.
     */
    public boolean isDisableEet() {
        return isForTesting() && disableEetCH.isSelected();
    }
    public boolean isSkipZurnal() {
        return isForTesting() && skipZurnalCH.isSelected();
    }
    public boolean isSkipChangelog() {
        return isForTesting() && skipChangelogCH.isSelected();
    }
    public boolean isDisableWebHooks() {
        return isForTesting() && disableWebHooksCH.isSelected();
    }
    public boolean isDiableSmlouvyAutoMail() {
        return isForTesting() && disableSmlouvyAutoMailCH.isSelected();
    }
    /**
     * Unlike the options above, this flag does not depend on the testing or production choice.
     */
    public boolean isCreateUsers() {
        return createUsersCH.isSelected();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        serverBG = new javax.swing.ButtonGroup();
        restoreBG = new javax.swing.ButtonGroup();
        ePanel = new javax.swing.JPanel();
        nazevPN = new javax.swing.JPanel();
        nazevFirmyLB = new cz.talretro.uiswing.component.WSLabel();
        nazevFirmyTF = new cz.talretro.uiswing.component.WSTextField();
        popisLB = new cz.talretro.uiswing.component.WSLabel();
        organizacePN = new javax.swing.JPanel();
        statLB = new cz.talretro.uiswing.component.WSLabel();
        statCB = new cz.talretro.uiswing.component.WSComboBox();
        typOrgLB = new cz.talretro.uiswing.component.WSLabel();
        typOrgCB = new cz.talretro.uiswing.component.WSComboBox();
        testingPN = new javax.swing.JPanel();
        disableEetCH = new cz.talretro.uiswing.component.WSCheckBox();
        disableSmlouvyAutoMailCH = new cz.talretro.uiswing.component.WSCheckBox();
        disableWebHooksCH = new cz.talretro.uiswing.component.WSCheckBox();
        restoreProductionRB = new cz.talretro.uiswing.component.WSRadioButton();
        restoreTestingRB = new cz.talretro.uiswing.component.WSRadioButton();
        skipZurnalCH = new cz.talretro.uiswing.component.WSCheckBox();
        skipChangelogCH = new cz.talretro.uiswing.component.WSCheckBox();
        helpZurnalBT = new WSButton();
        helpChangesBT = new WSButton();
        createUsersCH = new WSCheckBox();

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        nazevFirmyLB.setText("Název firmy:");

        nazevFirmyTF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                nazevFirmyTFKeyTyped(evt);
            }
        });

        popisLB.setText("Např: Moje Firma s.r.o.");

        org.jdesktop.layout.GroupLayout nazevPNLayout = new org.jdesktop.layout.GroupLayout(nazevPN);
        nazevPN.setLayout(nazevPNLayout);
        nazevPNLayout.setHorizontalGroup(
            nazevPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, nazevPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(nazevFirmyLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 101, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazevPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, popisLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, nazevFirmyTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE))
                .addContainerGap())
        );
        nazevPNLayout.setVerticalGroup(
            nazevPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(nazevPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(nazevPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(nazevFirmyTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(nazevFirmyLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(0, 0, 0)
                .add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        statLB.setText("Stát firmy:");

        statCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                statCBActionPerformed(evt);
            }
        });

        typOrgLB.setText("Typ organizace:");

        org.jdesktop.layout.GroupLayout organizacePNLayout = new org.jdesktop.layout.GroupLayout(organizacePN);
        organizacePN.setLayout(organizacePNLayout);
        organizacePNLayout.setHorizontalGroup(
            organizacePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(organizacePNLayout.createSequentialGroup()
                .addContainerGap()
                .add(organizacePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(typOrgLB, 0, 103, Short.MAX_VALUE)
                    .add(statLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(organizacePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(typOrgCB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(statCB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        organizacePNLayout.setVerticalGroup(
            organizacePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(organizacePNLayout.createSequentialGroup()
                .add(6, 6, 6)
                .add(organizacePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(statLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(statCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(organizacePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(typOrgCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(typOrgLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(0, 14, Short.MAX_VALUE))
        );

        // The testing panel has no layout manager, so each child is placed with fixed setBounds.
        // New controls there need explicit bounds and must fit within the 182-pixel height this
        // panel gets in the ePanel vertical group.
        testingPN.setLayout(null);

        disableEetCH.setText("Vypnout EET");
        testingPN.add(disableEetCH);
        disableEetCH.setBounds(30, 50, 280, 20);

        disableSmlouvyAutoMailCH.setText("Vypnout automatické odesílání emailů ze smluv");
        testingPN.add(disableSmlouvyAutoMailCH);
        disableSmlouvyAutoMailCH.setBounds(30, 70, 280, 20);

        disableWebHooksCH.setText("Vypnout Web Hooks");
        testingPN.add(disableWebHooksCH);
        disableWebHooksCH.setBounds(30, 90, 280, 20);

        // Both radio buttons are in restoreBG, so exactly one can be selected once either has
        // been.
        restoreBG.add(restoreProductionRB);
        restoreProductionRB.setText("Obnovení produkční firmy");
        testingPN.add(restoreProductionRB);
        restoreProductionRB.setBounds(10, 0, 300, 23);

        restoreBG.add(restoreTestingRB);
        restoreTestingRB.setText("Obnovení testovací firmy");
        testingPN.add(restoreTestingRB);
        restoreTestingRB.setBounds(10, 25, 300, 23);

        skipZurnalCH.setText("Neobnovit historii změn");
        testingPN.add(skipZurnalCH);
        skipZurnalCH.setBounds(30, 110, 240, 20);

        skipChangelogCH.setText("Neobnovit historii Changes API");
        testingPN.add(skipChangelogCH);
        skipChangelogCH.setBounds(30, 130, 240, 20);

        helpZurnalBT.setPreferredSize(new java.awt.Dimension(22, 22));
        testingPN.add(helpZurnalBT);
        helpZurnalBT.setBounds(270, 109, 24, 22);

        helpChangesBT.setPreferredSize(new java.awt.Dimension(22, 22));
        testingPN.add(helpChangesBT);
        helpChangesBT.setBounds(270, 131, 24, 22);

        createUsersCH.setText("Založit na serveru chybějící uživatele firmy");
        testingPN.add(createUsersCH);
        createUsersCH.setBounds(10, 160, 300, 20);

        org.jdesktop.layout.GroupLayout ePanelLayout = new org.jdesktop.layout.GroupLayout(ePanel);
        ePanel.setLayout(ePanelLayout);
        ePanelLayout.setHorizontalGroup(
            ePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(nazevPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(organizacePN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(testingPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically the name panel comes first, then the testing panel, then a stretching gap,
        // and the organization panel last.
        ePanelLayout.setVerticalGroup(
            ePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(ePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(nazevPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 57, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(testingPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 182, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(organizacePN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        add(ePanel);

    }//GEN-END:initComponents

    private void statCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_statCBActionPerformed
        StatInfo statInfo = (StatInfo)statCB.getSelectedItem();
        if (statInfo != null) {
            // The available types come from the full state table entry with the same code, not
            // from the combo item itself. They are narrowed by the license and, in demo mode, to
            // demo types.
            StatInfo[] staty = StatInfo.getStaty(new UctoBundleAccessorImpl(getBundle()));
            TypOrgInfo[] dostupneOrg = Arrays.stream(staty)
                    .filter(stat -> stat.getKod().equals(statInfo.getKod()))
                    .flatMap(stat -> Stream.of(stat.getDostupneOrg(licenseHelper)))
                    .filter(org -> !demoFirmCreation || org.isDemo())
                    .toArray(TypOrgInfo[]::new);
            // A DefaultComboBoxModel built from a non-empty array selects its first element, so a
            // type is always preselected when any exists.
            typOrgCB.setModel(new javax.swing.DefaultComboBoxModel<>(dostupneOrg));
            boolean eetSupported = !"CZK".equals(statInfo.getKod());
            disableEetCH.setVisible(eetSupported);
            // With a single available type the combo is locked on it; for example, one result
            // gives length 1 and the combo and label are disabled.
            typOrgCB.setEnabled(dostupneOrg.length > 1);
            typOrgLB.setEnabled(dostupneOrg.length > 1);
        } else {
            // With no state, the type list is emptied so the required-field check reports the
            // missing type.
            typOrgCB.setModel(new javax.swing.DefaultComboBoxModel<TypOrgInfo>(new TypOrgInfo[] {}));
        }
    }//GEN-LAST:event_statCBActionPerformed

    private void nazevFirmyTFKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_nazevFirmyTFKeyTyped
        // Enter can only arrive here because init took it out of the field's focus traversal keys.
        if (evt.getKeyChar() == '\n') {
            accept();
        }
    }//GEN-LAST:event_nazevFirmyTFKeyTyped
}
