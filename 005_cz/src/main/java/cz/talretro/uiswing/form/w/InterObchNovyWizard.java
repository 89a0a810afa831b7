/*
 * Runs a modal two-step wizard that registers a new internet shop connector. The first page
 * collects address, login and password. Moving on validates these fields, copies them into the
 * connector and asks InterObchHelper to check the shop; on success the second page shows the
 * connector's name, organisation and type with the supported price-list synchronisation types.
 * Accepting copies the name and chosen sync type into the connector and stores it through a newly
 * created KonektorBLImpl, encrypting or clearing the password per the checkbox. The single
 * Konektor built in init is the state every step fills in, and showForm hands the page panels to a
 * WSWizardForm.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.KonektorBLImpl;
import cz.talretro.service.w.impl.InterObchHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSPasswordField;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.w.Konektor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

public class InterObchNovyWizard extends WSFormPane {

    private static final Logger LOG = Logger.getLogger(InterObchNovyWizard.class);

    private static final int BORDER_SIZE = 5;

    /**
     * Empty border with no bottom inset, shared by both pages; BORDER_SIZE also sets the
     * label-to-field gap (2 * 5 = 10 pixels) and the space under each title.
     */
    private final Border mBorder = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);

    /**
     * Replaced on every showForm call; it owns the accept, cancel and next logic.
     */
    private InterObchNovyWizardForm wizard;

    /**
     * Connector being built: defaults come from the business object in init, connection data from
     * the first page in next, and name and sync type from accept.
     */
    private Konektor konektor;

    private InterObchHelper konektorHelper;

    /**
     * Holds the two page panels; showForm passes its components to the wizard as pages, so tab
     * order is step order.
     */
    private WSTabbedPane pruvodceTP = new WSTabbedPane();

    // panel 1 - connection info
    private WSLabel ciTitleLB = new WSLabel();
    private JLabel ciVyzvaLB = new JLabel();
    private WSLabel ciAdresaLB = new WSLabel();
    private WSTextField ciAdresaTF = new WSTextField();
    private WSLabel ciLoginLB = new WSLabel();
    private WSTextField ciLoginTF = new WSTextField();
    private WSLabel ciHesloLB = new WSLabel();
    private WSPasswordField ciHesloPF = new WSPasswordField();
    private WSCheckBox ciUlozitHesloCH = new WSCheckBox();


    // panel 2 - Edit connection
    private WSLabel ecTitleLB = new WSLabel();
    private JLabel ecPripojenoLB = new JLabel();
    private WSLabel ecNazevLB = new WSLabel();
    private WSTextField ecNazevTF = new WSTextField();
    private WSLabel ecOrganizaceLB = new WSLabel();
    private WSLabel ecOrganizaceValueLB = new WSLabel();
    private WSLabel ecTypLB = new WSLabel();
    private WSLabel ecTypValueLB = new WSLabel();
    private WSLabel ecSynchCenikLB = new WSLabel();
    private WSLokCiselnikCB ecSynchCenikLCB = new WSLokCiselnikCB();


    /**
     * Konstruktor pro formulare
     *
     * @param formInfo  Informace nezbytne pro konstrukci formulare
     * @param gui       GUI panel
     * @param ownerForm Vlastnik formulare
     */
    public InterObchNovyWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        // Both constructors end in init, which needs getGui().getProject() to open the business
        // object and the helper.
        super(gui, ownerForm, false, true);
        init();
    }

    /**
     * Pozor vyuzivat jen pro testovaci ucely! Pro pristup do DAO je potreba znat projekt
     */
    public InterObchNovyWizard() {
        // Has no owner form; main builds the wizard through this constructor.
        super(WSFormFactory.getGUIPanel(), null, false, false);
        init();
    }

    private void init() {
        // The business object is opened only to apply new-record defaults and is closed in finally
        // even if that fails. A DAO error is rethrown unchecked, so construction fails rather than
        // leaving konektor unset.
        KonektorBLImpl konektorBL = null;
        try {
            konektorBL = (KonektorBLImpl) WSBLFactory.createBL(UctoFormConstants.KONEKTOR_ID, getGui().getProject());
            konektor = new Konektor();
            konektorBL.initNewVoDefaults(konektor);
        } catch (WSDaoLocalizedException e) {
            throw new WSBusinessRTException(e);
        } finally {
            if (konektorBL != null) {
                konektorBL.close();
            }
        }
        // The helper lives as long as the wizard; next uses it to check the shop and to read the
        // supported sync types.
        konektorHelper = new InterObchHelper(getGui().getProject());
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setTitle(getDialogText("interObchWizTitle"));
        // The pages must exist before postInitComponents adds the tabbed pane to the layout.
        createAndDoLayoutComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        final JPanel jPanel = new JPanel();
        setLayout(new GridLayout());
        jPanel.setLayout(new BorderLayout());
        add(jPanel);
        jPanel.add(pruvodceTP, BorderLayout.NORTH);
        // Focus on the address field is requested through a deferred request, because a request
        // made now, before the pane is displayed, would not take effect.
        new WSUISwingUtil.WSLaterFocusManager( ciAdresaTF ).invokeLaterRequestFocus();
    }

    private void createAndDoLayoutComponents() {
        // The call order fixes the page indexes: 0 is the connection page that next validates, 1
        // the shop details page.
        pruvodceTP.addTab("connInfo", createConnInfoPanel());
        pruvodceTP.addTab("editConn", createEditConnPanel());
    }


    /**
     * Builds the first page: a title and prompt on top, the address, login and password rows in
     * the centre, and the save-password checkbox at the bottom.
     */
    private JPanel createConnInfoPanel() {
        final JPanel jPanel = new JPanel();

        GroupLayout gl = new GroupLayout(jPanel);
        jPanel.setLayout(gl);

        localizeLabel(ciTitleLB, "interObchWizTitle");
        WSUISwingUtil.setHeader3ForLabel(ciTitleLB, true);
        localizeLabel(ciVyzvaLB, "interObchWizVyzva");
        localizeLabel(ciAdresaLB, "interObchWizAdresa");
        localizeLabel(ciLoginLB, "interObchWizLogin");
        localizeLabel(ciHesloLB, "interObchWizHeslo");
        localizeButton(ciUlozitHesloCH, "interObchWizUlozitHeslo");

        // All labels form one column and all fields a second. The vertical group pairs each label
        // with its field on a centred row, and GroupLayout needs every component in both groups.
        gl.setHorizontalGroup(gl.createSequentialGroup()
                .addGroup(gl.createParallelGroup()
                        .addComponent(ciAdresaLB)
                        .addComponent(ciLoginLB)
                        .addComponent(ciHesloLB))
                .addGap(2 * BORDER_SIZE)
                .addGroup(gl.createParallelGroup()
                        .addComponent(ciAdresaTF)
                        .addComponent(ciLoginTF)
                        .addComponent(ciHesloPF))
        );

        gl.setVerticalGroup(gl.createSequentialGroup()
                .addGap(2 * BORDER_SIZE)
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(ciAdresaLB)
                        .addComponent(ciAdresaTF))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(ciLoginLB)
                        .addComponent(ciLoginTF))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(ciHesloLB)
                        .addComponent(ciHesloPF))
        );

        final JPanel mPanel = new JPanel(new BorderLayout());
        mPanel.setBorder(mBorder);

        final JPanel titPanel = new JPanel();
        titPanel.setLayout(new BoxLayout(titPanel, BoxLayout.PAGE_AXIS));
        titPanel.add(ciTitleLB);
        titPanel.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE)));
        titPanel.add(ciVyzvaLB);

        mPanel.add(titPanel, BorderLayout.NORTH);
        mPanel.add(jPanel, BorderLayout.CENTER);
        mPanel.add(ciUlozitHesloCH, BorderLayout.SOUTH);

        // Placing the content in NORTH keeps it at its preferred height at the top instead of
        // stretched over the page.
        final JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(mPanel, BorderLayout.NORTH);

        return mainPanel;
    }


    /**
     * Same layout as the first page. Organisation and type are read-only labels filled by
     * setInternetShopAttributes; name and sync type are editable and read back in accept.
     */
    private JPanel createEditConnPanel() {
        final JPanel jPanel = new JPanel();

        GroupLayout gl = new GroupLayout(jPanel);
        jPanel.setLayout(gl);

        localizeLabel(ecTitleLB, "interObchWizTitle");
        WSUISwingUtil.setHeader3ForLabel(ecTitleLB, true);
        localizeLabel(ecPripojenoLB, "interObchWizPripojeno");
        localizeLabel(ecNazevLB, "interObchWizNazev");
        localizeLabel(ecOrganizaceLB, "interObchWizOrganizace");
        localizeLabel(ecTypLB, "interObchWizTyp");
        localizeLabel(ecSynchCenikLB, "interObchWizSynchCeniku");

        gl.setHorizontalGroup(gl.createSequentialGroup()
                .addGroup(gl.createParallelGroup()
                        .addComponent(ecNazevLB)
                        .addComponent(ecOrganizaceLB)
                        .addComponent(ecTypLB)
                        .addComponent(ecSynchCenikLB))
                .addGap(2 * BORDER_SIZE)
                .addGroup(gl.createParallelGroup()
                        .addComponent(ecNazevTF)
                        .addComponent(ecOrganizaceValueLB)
                        .addComponent(ecTypValueLB)
                        .addComponent(ecSynchCenikLCB))
        );

        gl.setVerticalGroup(gl.createSequentialGroup()
                .addGap(2 * BORDER_SIZE)
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(ecNazevLB)
                        .addComponent(ecNazevTF))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(ecOrganizaceLB)
                        .addComponent(ecOrganizaceValueLB))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(ecTypLB)
                        .addComponent(ecTypValueLB))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(ecSynchCenikLB)
                        .addComponent(ecSynchCenikLCB))
        );

        final JPanel mPanel = new JPanel(new BorderLayout());
        mPanel.setBorder(mBorder);

        final JPanel titPanel = new JPanel();
        titPanel.setLayout(new BoxLayout(titPanel, BoxLayout.PAGE_AXIS));
        titPanel.add(ecTitleLB);
        titPanel.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE)));
        titPanel.add(ecPripojenoLB);

        mPanel.add(titPanel, BorderLayout.NORTH);
        mPanel.add(jPanel, BorderLayout.CENTER);

        final JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(mPanel, BorderLayout.NORTH);

        return mainPanel;
    }

    @Override
    public WSFormWindowAPI showForm() {
        // A new wizard form is built on each call. The accepted flag is copied from it after its
        // showForm returns, so callers can tell whether a connector was saved.
        wizard = new InterObchNovyWizardForm(getGui(), getOwnerForm(),
                getTitle());
        wizard.putPanels(pruvodceTP.getComponents());
        wizard.showImage();
        WSFormWindowAPI formWindow = wizard.showForm();
        setAccepted(wizard.isAccepted());
        return formWindow;
    }

    /**
     * Fills the second page from the connector after the shop check; a blank organisation or type
     * is replaced by a placeholder.
     */
    private void setInternetShopAttributes(List<WSLokCiselnik> typySynchCeniku) {
        ecNazevTF.setText(konektor.getNazev());
        setValueOrDefault(ecOrganizaceValueLB, konektor.getOrganizace());
        setValueOrDefault(ecTypValueLB, konektor.getTyp());
        ecSynchCenikLCB.setData(typySynchCeniku);
    }

    private void setValueOrDefault(JLabel label, String value) {
        // Null, empty and whitespace-only values all count as missing: "  " shows the localized
        // placeholder and highlights the label.
        if (value == null || value.trim().isEmpty()) {
            String unspec = getLabelText("interObchNeuvedeno");
            label.setText(unspec);
            WSUISwingUtil.setHighlightForLabel(label, true);
        } else {
            label.setText(value);
        }
    }

    /**
     * Opens its own business object for the save and closes it in finally; exceptions from create
     * reach accept.
     */
    private void createInterObch() throws WSDaoException {
        KonektorBLImpl konektorBL = null;
        try {
            konektorBL = (KonektorBLImpl) WSBLFactory.createBL(UctoFormConstants.KONEKTOR_ID, getGui().getProject());
            // With the checkbox ticked, the password entered on the first page is passed to
            // KonektorBLImpl.encryptPassword before create. Otherwise it is set to null so no
            // password is stored.
            if (ciUlozitHesloCH.isSelected()) {
                KonektorBLImpl.encryptPassword(konektor);
            } else {
                konektor.setHeslo(null);
            }
            konektorBL.create(konektor);
        } finally {
            if (konektorBL != null) {
                konektorBL.close();
            }
        }
    }

    /**
     * Checks the components in argument order, moves focus to the first blank one and returns
     * false. Components of other types are skipped, and no arguments gives true.
     */
    private boolean testMandatoryFields(JComponent... components) {
        for (JComponent comp : components) {
            if (comp instanceof JTextComponent) {
                JTextComponent tf = (JTextComponent) comp;
                if (WSValidationUtil.isBlank(tf.getText())) {
                    tf.requestFocusInWindow();
                    return false;
                }
            } else if (comp instanceof JPasswordField) {
                JPasswordField pf = (JPasswordField) comp;
                if (WSValidationUtil.isBlank(new String(pf.getPassword()))) {
                    pf.requestFocusInWindow();
                    return false;
                }
            }
        }

        return true;
    }

    private class InterObchNovyWizardForm extends WSWizardForm {

        public InterObchNovyWizardForm(WSGUIPanel gui, WSFormPane owner,
                                       String title) {
            super(gui, owner, title);
        }

        @Override
        protected void accept() {
            try {
                // The name is taken as typed. The sync type is set only when an item is selected;
                // otherwise the connector keeps the value it already had.
                konektor.setNazev(ecNazevTF.getText());
                if (ecSynchCenikLCB.getSelectedItem() != null) {
                    WSLokCiselnik lc = (WSLokCiselnik) ecSynchCenikLCB.getSelectedItem();
                    konektor.setTypSynchCenikK(lc.getKod());
                }
                // The wizard is accepted only after a successful save. A DAO failure is logged and
                // reported, and the wizard is cancelled instead.
                createInterObch();
                super.accept();
            } catch (WSDaoException exc) {

                LOG.error(exc);
                String errMsg = getMessage("interObchChybaUkladani",
                        "Nepodařilo se uložit nastavení pro internetový obchod.");
                WSHlaseni.showError(errMsg, exc);
                super.cancel();
            }
        }

        @Override
        protected void cancel() {
            super.cancel();
        }

        @Override
        public void next() {
            if (TEST) {
                super.next();
            }

            // Only leaving the first page runs checks; on any other page next goes straight to the
            // base class.
            if (getAktPanel() == 0) {
                // Fields are checked one at a time in screen order so focus lands on the first
                // blank one: a filled address with a blank login focuses the login field.
                if (!testMandatoryFields(ciAdresaTF)) {
                    return;
                }
                if (!testMandatoryFields(ciLoginTF)) {
                    return;
                }
                if (!testMandatoryFields(ciHesloPF)) {
                    return;
                }

                // Address and login are trimmed; the password is kept exactly as typed.
                konektor.setAdresa(ciAdresaTF.getText().trim());
                konektor.setLogin(ciLoginTF.getText().trim());
                konektor.setHeslo(new String(ciHesloPF.getPassword()));

                try {
                    // A false result keeps the user on the first page and shows no message from
                    // here.
                    if (!konektorHelper.checkInternetShop(konektor)) {
                        return;
                    }

                    // The sync types are fetched only after the shop check passes, and they fill
                    // the second page's combo box.
                    List<WSLokCiselnik> typySynchCeniku = konektorHelper.getSupportedStockSynch();

                    setInternetShopAttributes(typySynchCeniku);
                } catch (InterObchHelper.WSServerConfigException exc) {
                    // HTTP 401 means the credentials were rejected and gets its own message. The
                    // code can be null, so it is checked before the comparison unboxes it. Any
                    // other configuration error shows its own localized text.
                    if (exc.getHttpErrorCode() != null && exc.getHttpErrorCode() == 401) {
                        String errMsg = getMessage("interObchNeautorizovan",
                                "Chyba autorizace. Zadejte prosím správné jméno a heslo.");
                        WSHlaseni.showError(errMsg, exc);
                    } else {
                        WSHlaseni.showError(exc.getLocalizedMessage(), exc);
                    }
                    return;
                } catch (WSDaoLocalizedException exc) {

                    LOG.error(exc);
                    WSHlaseni.showError(exc.getLocalizedMessage(), exc);
                    return;
                }
            }

            // Reached after all checks pass on the first page, or directly from any other page.
            super.next();
        }
    }

    private static boolean TEST = false;

    /**
     * Standalone launcher that shows the wizard built with the owner-less constructor; any
     * exception is only printed.
     */
    public static void main(String argv[]) {
        try {
            InterObchNovyWizard wizard = new InterObchNovyWizard();
            wizard.showForm();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
