/*
 * Shows a modal first-run dialog in which the user picks a UI language, enters a login name and
 * the password twice, and then an administrator account is created and stored as the logged-in
 * user. The constructor calls init(), which builds the widgets in initComponents() and then wires
 * them in postInitComponents(): logo, language menu, wizard image, button panel, title and texts.
 * Each entry in the language menu is a LangAction that changes the default Locale and reruns
 * initLocalization(), so every label and button text is read again. accept() runs validateForm()
 * and then CsUzivatelHelper.addAdminUser(). A static flag makes showForm() open the dialog only
 * once.
 */
package cz.talretro.uiswing.form.nast;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSPasswordField;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.text.WSTextDocument;
import cz.talretro.uiswing.util.WSHelpUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.UsernameValidation;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.w.Uzivatel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Locale;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrvniSpusteniDialog extends WSFormPane {

    /** Určuje, zda je nebo bude otevřené okno managera */
    public static boolean manageAllCreated = false;

    private static final Logger LOG = LoggerFactory
        .getLogger(PrvniSpusteniDialog.class);

    /**
     * Kept so initLocalization() can rename the button after a language switch; it is assigned in
     * createAcceptAction().
     */
    private Action acceptAction;

    /**
     * Kept for the same reason as acceptAction; it is assigned in createCancelAction().
     */
    private Action cancelAction;

    /**
     * Created in postInitComponents(), not in initComponents(), so it is null until that method
     * runs.
     */
    private WSComboButton langCB;

    private JPanel bodyPN;

    private WSLabel heslo1LB;

    private WSPasswordField heslo1PF;

    private WSLabel heslo2LB;

    private WSPasswordField heslo2PF;

    private WSLabel imageLB;

    private JPanel imagePN;

    private WSLabel jmenoLB;

    private WSTextField jmenoTF;

    private JPanel langPN;

    private JPanel mainPN;

    private WSTextPane popisekTP;

    private WSLabel titleLB;

    private JPanel topPN;

    /**
     * Creates new form PrvniSpusteniDialog.
     */
    public PrvniSpusteniDialog(WSFormInfo formInfo, WSGUIPanel gui,
                               WSFormPane ownerForm) {
        // The form info is set before init(), which builds the components and reads the localized
        // texts.
        super(gui, ownerForm);

        setFormInfo(formInfo);
        init();
    }

    /**
     * Inicializuje GUI formuláře.
     */
    private void init() {
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setResizable(false);
        // These sizes are read before initComponents() adds any children, so they describe the
        // still-empty pane; only its preferred width is kept as the minimum width.
        Dimension prefSize = this.getPreferredSize();
        Dimension minSize = this.getMinimumSize();
        setMinimumSize(new Dimension(prefSize.width, minSize.height));

        // Must run first, because postInitComponents() works on topPN, langPN, imageLB, jmenoTF
        // and heslo2PF, which are created here.
        initComponents();
        postInitComponents();

        // Binds the help key for this form once all components exist.
        WSHelpUtil.enableHelpKeyForForm(this);
    }

    /** Inicializuje komponenty pro GUI */
    private void postInitComponents() {
        // Naplnění topPanelu logem
        WSUISwingUtil.initHeaderLogoPanel(topPN);

        // Naplnění lang panelu roletkou s výběrem locales
        langCB = WSUISwingUtil
            .createToolBarComboButton(WSUISwingUtil.SizeButton.SMALL);
        // Kvůli šířce vlajky říkám, jaká má být šířka
        langCB.setPreferredSize(new Dimension(45, langCB.getPreferredSize().height));
        // A non-floating rollover toolbar holds the combo button so it is drawn as a toolbar
        // button at the right edge of langPN.
        WSToolBar tb = new WSToolBar();
        tb.setRollover(true);
        tb.setFloatable(false);
        tb.add(langCB);
        langPN.add(tb, BorderLayout.EAST);

        // Image for "wizard"
        ImageIcon image = WSUIUtil.createImageIcon("win/wizard.png");
        imageLB.setIcon(image);

        // initLocalization() below writes to acceptAction and cancelAction, which are set only in
        // createAcceptAction() and createCancelAction(), so those must already have run by this
        // point.
        JPanel managePanel = createManagePanelWithHelp(true);
        // Adds an 8 px empty gap below the button panel.
        managePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 8, 0));
        add(managePanel, BorderLayout.SOUTH);

        // Nastavení titulku okna
        final WSLangSetting ls = WSConfig.getLangSetting(WSBundleConstants.GID_FORMS_INFO, "prvniSpusteni");
        // If no language setting exists for this form, the window keeps its current title.
        if (ls != null) {
            setTitle(ls.getTitle());
        }

        // Maximální délka loginu podle validačního nastavení
        jmenoTF.setDocument(new WSTextDocument(getMaxUzivatelKodLength()));

        // Lets Enter in the second password field accept the dialog.
        WSUISwingUtil.acceptDialogOnEnter(heslo2PF);

        // Menu entries are added first; initLocalization() then fills the texts and the flag of
        // the current default language.
        loadLanguages();
        initLocalization();
    }

    @Override
    public WSFormWindowAPI showForm() {
        // Locks on the class so that the check and the setting of the static flag happen as one
        // step when two threads race.
        synchronized (PrvniSpusteniDialog.class) {
            // Once set, the flag is never cleared in this class, so every later call returns null
            // and opens no second dialog.
            if (PrvniSpusteniDialog.manageAllCreated) {
                return null;
            }

            PrvniSpusteniDialog.manageAllCreated = true;
        }

        // The window is shown outside the lock.
        return super.showForm();
    }

    // ========== LOKALIZACE =============================================

    private void setLocale(String langCode) {
        // Nastaví defaultní locale
        Locale.setDefault(WSConfig.createCorrectLocale(langCode));
        // Přenastaví lokalizaci UI
        WSConfig.localizeUI();
    }

    /**
     * Provede lokalizaci UI.
     */
    private void initLocalization() {
        // The heading is converted to HTML by formatToHtmlText (with 130 passed) before it goes
        // into the label.
        String title = WSFormatUtil.formatToHtmlText(
            getLabelText("prvniSpusteniNadpis"), 130);
        titleLB.setText(title);

        // Every text is fetched again on each call, so after a language switch the labels show the
        // new language.
        popisekTP.setText(getLabelText("prvniSpusteniPopis"));
        jmenoLB.setText(getLabelText("prvniSpusteniLogin"));
        heslo1LB.setText(getLabelText("prvniSpusteniHeslo"));
        heslo2LB.setText(getLabelText("prvniSpusteniHesloZnovu"));

        // Both actions are renamed here as well as in their create methods, because their names
        // must follow a language switch.
        acceptAction.putValue(Action.NAME, getButtonText("prvniSpusteniVytvorit"));
        cancelAction.putValue(Action.NAME, getButtonText("prvniSpusteniUkoncit"));

        // Nastavení původní vybrané vlajky
        String langCode = Locale.getDefault().getLanguage();
        // The flag file is named after the language code of the default locale; for example "cs"
        // gives "flags/cs.png".
        ImageIcon image = WSUIUtil.createImageIcon("flags/" + langCode + ".png");
        // The icon goes on the combo's own button, so it shows the language in use.
        langCB.getButtonAction().putValue(Action.SMALL_ICON, image);
    }

    /**
     * Načte použité lokalizace.
     */
    private void loadLanguages() {
        String langCode;
        Action locAction;

        // Each language code from the ini settings becomes one menu action, in the order the codes
        // are returned.
        for (String code : WSConfig.getIniBL().getLangCodes()) {
            langCode = code;
            locAction = new LangAction(langCode);
            langCB.addMenuAction(locAction);
        }
    }

    /**
     * Akce pro lokalizaci UI.
     */
    class LangAction extends AbstractAction {

        /**
         * The code passed to setSelectedLanguage() when this entry is chosen.
         */
        private String langCode;

        public LangAction(String langCode) {
            this.langCode = langCode;

            // The flag icon uses the same file naming as initLocalization().
            ImageIcon image = WSUIUtil.createImageIcon("flags/" + langCode
                + ".png");
            // The display name is resolved once, in the default locale at the time of
            // construction; loadLanguages() runs only once, so the menu names stay in that
            // language after a switch.
            putValue(Action.NAME,
                     getDisplayedLanguageName(new Locale(langCode)));
            putValue(Action.SMALL_ICON, image);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Delegates to the outer dialog, which owns the locale change and the relabeling.
            PrvniSpusteniDialog.this.setSelectedLanguage(langCode);
        }
    }

    /**
     * Nastaví vybraný jazyk
     */
    private void setSelectedLanguage(String langCode) {
        // The default Locale must be changed first, because initLocalization() reads
        // Locale.getDefault() to pick the flag and reads the texts in the new language.
        setLocale(langCode);
        initLocalization();

        // Nastavit titulky buttonů z optionPane
        WSOptionPane.loadDefaultTitles();
    }

    // ========== UTILS ==================================================

    private String getDisplayedLanguageName(Locale locale) {
        // getDisplayName() uses the default locale; for example new Locale("de") gives "German"
        // under an English default.
        String localeName = locale.getDisplayName();
        // Převést první písmeno na velké
        Character ch = Character.toUpperCase(localeName.charAt(0));
        // Only the first character is upper-cased; for example "čeština" becomes "Čeština".
        return ch + localeName.substring(1);
    }

    /**
     * Zjistí maximální délku uživatelského kódu z validačního nastavení.
     * 
     * @return maximální délka uživatelského kódu.
     */
    private int getMaxUzivatelKodLength() {
        // The default validation settings for Uzivatel, keyed by property name.
        Map<String, WSValSetting> valSettting = WSConfig
            .getDefaultValidationSettings(Uzivatel.class.getName());

        WSValSetting uzivatelKodVal = valSettting.get("kod");
        // Without a "kod" setting the field falls back to a limit of 20 characters and a warning
        // is logged.
        if (uzivatelKodVal == null) {
            LOG.warn("Nepoda\u0159ilo se na\u010d\u00edt valida\u010dn\u00ed nastaven\u00ed pro: kod");
            return 20;
        }

        // This value limits how many characters WSTextDocument lets the user type into jmenoTF.
        return uzivatelKodVal.getMaxLength();
    }

    private String getUsername() {
        // The name is trimmed and lower-cased; for example "  Admin " becomes "admin". Both
        // validation and account creation use this form.
        return jmenoTF.getText().trim().toLowerCase();
    }

    /**
     * Unlike the login length, the password settings have no fallback; a missing "heslo" entry
     * throws WSBusinessRTException.
     */
    private WSValSetting getValidateSettingsForPassword() {
        Map<String, WSValSetting> valSettting = WSConfig
            .getDefaultValidationSettings(Uzivatel.class.getName());

        WSValSetting valHeslo = valSettting.get("heslo");
        if (valHeslo == null) {
            // This runtime exception is not caught in validateForm() or accept().
            throw new WSBusinessRTException("Chyb\u011bj\u00edc\u00ed valida\u010dn\u00ed nastaven\u00ed pro heslo.");
        }

        return valHeslo;
    }

    private boolean validateForm() {
        // The checks run in a fixed order: name, minimum length, equality, quality. The first
        // failure shows one error and stops.
        String jmeno = getUsername();
        String heslo1 = new String(heslo1PF.getPassword());
        String heslo2 = new String(heslo2PF.getPassword());

        // Validace jména
        UsernameValidation userNameValidation = new UsernameValidation(null);
        // The name is validated against an empty original name, with false passed as checkDB.
        String puvodniJmeno = "";
        boolean checkDB = false;
        String errorName = userNameValidation.validate(puvodniJmeno, jmeno,
                                                       checkDB);
        // A non-blank result is used as a message key, with the fallback text and the entered name
        // as the message argument.
        if (StringUtils.isNotBlank(errorName)) {
            WSHlaseni.showError(getMessage(errorName,
                                           "Zadan\u00e9 u\u017eivatelsk\u00e9 jm\u00e9no nen\u00ed v po\u0159\u00e1dku.",
                                           new Object[] { jmeno }));
            return false;
        }

        // Read only after the name passes, so a missing password setting surfaces only for a valid
        // name.
        WSValSetting hesloVal = getValidateSettingsForPassword();

        // Validace délky hesla
        if (heslo1.length() < hesloVal.getMinLength()) {
            // For example, with a minimum of 8, a 5-character password fails here, and the minimum
            // is passed as the message argument.
            WSHlaseni.showError(getMessage("prvniSpusteniHesloKratky",
                                           "Zadan\u00e9 heslo je kr\u00e1tk\u00e9. Jeho d\u00e9lka mus\u00ed b\u00fdt alespo\u0148 %p znak\u016f.",
                                           new Object[] { Integer.valueOf(hesloVal
                                               .getMinLength()) }));
            return false;
        }

        // Validace shody hesel
        if (!WSValidationUtil.compareTo(heslo1, heslo2)) {
            // The lengths are checked before equality, so two matching passwords that are too
            // short still get the length error.
            WSHlaseni.showError(getMessage("prvniSpusteniHeslaNejsouShodna",
                                           "Zadan\u00e1 hesla nejsou shodn\u00e1."));
            return false;
        }

        // Validace kvality hesla
        try {
            // A quality of 0 rejects the password; any other value passes.
            int quality = UzivatelBLImpl.verifyPasswordQuality(jmeno, heslo1, true);
            if (quality == 0) {
                WSHlaseni.showError(WSConfig.getMessageTitle("uzivatelESlabeHeslo",
                                                             "Zvolen\u00e9 heslo m\u00e1 n\u00edzkou kvalitu."
                                                                 + " Mus\u00ed m\u00edt alespo\u0148 %p znak\u016f."
                                                                 + " Pou\u017eijte znaky, \u010d\u00edsla a speci\u00e1ln\u00ed znaky a nepou\u017e\u00edvejte slovn\u00edkov\u00e1 hesla.",
                                                             new Object[] { String
                                                                 .valueOf(hesloVal
                                                                     .getMinLength()) }));
                return false;
            }
        } catch (WSServerException exc) {
            // Pokud dojde k chybě při verifyPasswordQuality, validace projde.
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            return true;
        } catch (WSDaoException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            return true;
        }

        return true;
    }

    // ==== ACCEPT & CANCEL ===================================================

    @Override
    protected void accept() {
        // Both values are read before validation; validateForm() reads the same fields again on
        // its own.
        String jmeno = getUsername();
        String heslo = new String(heslo1PF.getPassword());

        // Nejprve se zkontroluje, zda je formulář validní, a poté teprve přidat
        // uživatele.
        if (!validateForm()) {
            // The dialog stays open, so the user can correct the input.
            return;
        }

        try {
            // If creation fails, the error is shown, no logged user is set, and the dialog stays
            // open.
            CsUzivatelHelper.addAdminUser(jmeno, heslo);
        } catch (WSServerException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            return;
        }

        // The logged user is set only after the account was created, using the same name and
        // password.
        LoggedUserHolder.setCsLoggedUser(new CsUzivatelHelper(jmeno, heslo));

        // The dialog is accepted only as the last step, after the account exists and the user is
        // logged in.
        super.accept();
    }

    @Override
    protected void cancel() {
        // Cancel closes the whole GUI window through getGui() instead of calling super.cancel().
        getGui().closeWindow();
    }

    @Override
    public Action createAcceptAction() {
        // The action is stored so initLocalization() can rename it later.
        acceptAction = super.createAcceptAction();
        acceptAction.putValue(Action.NAME, getButtonText("prvniSpusteniVytvorit"));
        return acceptAction;
    }

    @Override
    public Action createCancelAction() {
        // The action is stored so initLocalization() can rename it later.
        cancelAction = super.createCancelAction();
        cancelAction.putValue(Action.NAME, getButtonText("prvniSpusteniUkoncit"));
        return cancelAction;
    }

    /**
     * Vytvoří a rozmístí komponenty formuláře.
     */
    private void initComponents() {
        // All panels and widgets are created before any layout refers to them.
        bodyPN = new JPanel();
        topPN = new JPanel();
        mainPN = new JPanel();
        titleLB = new WSLabel();
        popisekTP = new WSTextPane();
        jmenoLB = new WSLabel();
        jmenoTF = new WSTextField();
        heslo1PF = new WSPasswordField();
        heslo1LB = new WSLabel();
        heslo2LB = new WSLabel();
        heslo2PF = new WSPasswordField();
        langPN = new JPanel();
        imagePN = new JPanel();
        imageLB = new WSLabel();

        // The pane uses BorderLayout: bodyPN goes in the center, and the button panel is added
        // south later in postInitComponents().
        setLayout(new BorderLayout());

        // The body panel is given the component name "ePanel".
        bodyPN.setName("ePanel"); // NOI18N
        bodyPN.setLayout(new BorderLayout());

        GroupLayout topPNLayout = new GroupLayout(topPN);
        topPN.setLayout(topPNLayout);
        // topPN is an empty placeholder 543 px wide and 47 px high that can grow; the logo is put
        // in later by initHeaderLogoPanel().
        topPNLayout.setHorizontalGroup(topPNLayout.createParallelGroup(
            GroupLayout.LEADING).add(0, 543, Short.MAX_VALUE));
        topPNLayout.setVerticalGroup(topPNLayout.createParallelGroup(
            GroupLayout.LEADING).add(0, 47, Short.MAX_VALUE));

        bodyPN.add(topPN, BorderLayout.NORTH);

        // These texts are only defaults; initLocalization() overwrites them with localized ones.
        titleLB.setText("Prvn\u00ed spu\u0161t\u011bn\u00ed"); // NOI18N

        // The description pane is read-only, borderless, transparent and not focusable, so it
        // looks like a label that can wrap text.
        popisekTP.setEditable(false);
        popisekTP.setBorder(null);
        popisekTP.setText("V\u00edt\u00e1 v\u00e1s prvn\u00ed spu\u0161t\u011bn\u00ed WinStromu 10. Pro pr\u00e1ci s \u00fa\u010detnictv\u00edm mus\u00edte nejprve zadat p\u0159ihla\u0161ovac\u00ed jm\u00e9no a heslo, pod kter\u00fdm se budete do aplikace p\u0159ihla\u0161ovat."); // NOI18N
        popisekTP.setFocusable(false);
        popisekTP.setOpaque(false);

        jmenoLB.setText("P\u0159ihla\u0161ovac\u00ed jm\u00e9no:"); // NOI18N

        heslo1LB.setText("Heslo:"); // NOI18N

        heslo2LB.setText("Znovu heslo:"); // NOI18N

        // langPN gets BorderLayout so the toolbar can be placed at its east edge.
        langPN.setLayout(new BorderLayout());

        GroupLayout mainPNLayout = new GroupLayout(mainPN);
        mainPN.setLayout(mainPNLayout);
        // Horizontally there is a labels column (jmenoLB 150 px wide), a 9 px gap, a fields column
        // ending 19 px from the right edge with langPN right-aligned above it, and a separate row
        // holding popisekTP, indented 12 px and 314 px wide.
        mainPNLayout.setHorizontalGroup(mainPNLayout.createParallelGroup(
            GroupLayout.LEADING).add(
            mainPNLayout.createSequentialGroup().addContainerGap().add(
                mainPNLayout.createParallelGroup(GroupLayout.LEADING).add(
                    mainPNLayout.createParallelGroup(GroupLayout.TRAILING, false).add(
                        GroupLayout.LEADING, heslo2LB,
                        0, 1,
                        Short.MAX_VALUE).add(GroupLayout.LEADING, heslo1LB,
                                             0,
                                             1,
                                             Short.MAX_VALUE).add(jmenoLB,
                                                                  GroupLayout.PREFERRED_SIZE,
                                                                  150,
                                                                  GroupLayout.PREFERRED_SIZE)).add(
                    titleLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE)).add(9, 9, 9).add(
                mainPNLayout.createParallelGroup(GroupLayout.LEADING).add(
                    GroupLayout.TRAILING, heslo1PF, GroupLayout.DEFAULT_SIZE,
                    165, Short.MAX_VALUE).add(GroupLayout.TRAILING, jmenoTF,
                                              GroupLayout.PREFERRED_SIZE, 1,
                                              Short.MAX_VALUE).add(
                    GroupLayout.TRAILING,
                    mainPNLayout.createSequentialGroup().add(0, 0,
                                                             Short.MAX_VALUE).add(
                        langPN, GroupLayout.PREFERRED_SIZE, 63,
                        GroupLayout.PREFERRED_SIZE)).add(GroupLayout.TRAILING,
                                                         heslo2PF,
                                                         GroupLayout.DEFAULT_SIZE,
                                                         GroupLayout.DEFAULT_SIZE,
                                                         Short.MAX_VALUE)).add(19,
                                                                               19,
                                                                               19)).add(
            mainPNLayout.createSequentialGroup().add(12, 12, 12).add(popisekTP,
                                                                     GroupLayout.PREFERRED_SIZE,
                                                                     314,
                                                                     GroupLayout.PREFERRED_SIZE).addContainerGap(
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Vertically, langPN and titleLB share the top row, then come a 20 px gap, the description
        // 71 px high, three baseline-aligned rows of label and field, and a bottom gap of at least
        // 58 px.
        mainPNLayout.setVerticalGroup(mainPNLayout.createParallelGroup(
            GroupLayout.LEADING).add(
            mainPNLayout.createSequentialGroup().addContainerGap().add(
                mainPNLayout.createParallelGroup(GroupLayout.LEADING).add(
                    langPN, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE).add(
                    titleLB, GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(20, 20, 20).add(
                popisekTP, GroupLayout.PREFERRED_SIZE, 71,
                GroupLayout.PREFERRED_SIZE).addPreferredGap(
                LayoutStyle.RELATED).add(
                mainPNLayout.createParallelGroup(GroupLayout.BASELINE).add(
                    jmenoTF, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                    jmenoLB, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.RELATED).add(
                mainPNLayout.createParallelGroup(GroupLayout.BASELINE).add(
                    heslo1LB, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                    heslo1PF, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.RELATED).add(
                mainPNLayout.createParallelGroup(GroupLayout.BASELINE).add(
                    heslo2LB, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                    heslo2PF, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(
                58, Short.MAX_VALUE)));

        bodyPN.add(mainPN, BorderLayout.CENTER);

        // The image column is 180 px wide and sits west of the form, with the icon centered.
        imagePN.setPreferredSize(new Dimension(180, 100));
        imagePN.setLayout(new BorderLayout());

        imageLB.setHorizontalAlignment(SwingConstants.CENTER);
        imagePN.add(imageLB, BorderLayout.CENTER);

        bodyPN.add(imagePN, BorderLayout.WEST);

        // The whole body goes in the center, leaving the south edge for the button panel.
        add(bodyPN, BorderLayout.CENTER);
    }

}
