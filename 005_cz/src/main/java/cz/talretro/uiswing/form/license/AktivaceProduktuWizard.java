/*
 * Runs a two-step product activation wizard in Swing. The first tab takes a sale code in two
 * three-character parts and an activation code in three parts. Moving to the next step sends them
 * to the server as an HTTP GET with step=1, and the wizard advances only on status 200. The second
 * tab takes personal and company data. Accept sends step=2 with the codes and that data, saves the
 * response body to a temporary file, imports it as a license and deletes the file. Construction
 * builds and localizes both panels; showForm hands them to an inner wizard form whose next and
 * accept hooks call back into this class.
 */
package cz.talretro.uiswing.form.license;

import cz.talretro.client.ConnectorImpl;
import cz.talretro.net.connector.AuthSessionId;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.net.connector.CompanySessionId;
import cz.talretro.net.connector.RefreshToken;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSServerException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.CsLicenseService;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.uiswing.util.WSUIValidationUtil;
import cz.talretro.util.DataTransmitter;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.UserInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import org.apache.commons.httpclient.StatusLine;
import org.apache.commons.httpclient.methods.GetMethod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Okno s průběhem aktivace produktu.
 */
public class AktivaceProduktuWizard extends WSFormPane {

    private static final Logger LOG = LoggerFactory
            .getLogger(AktivaceProduktuWizard.class);
    /**
     * Length of each code part. CodeDocument never lets a part grow past this, and the fields use
     * it as their column count. The check in checkMandatoryTestProductActivation compares against
     * a literal 3, which matches this value.
     */
    private static final int CODE_PART_LENGTH = 3;
    private static final int BORDER_INSETS = 5;
    private static final int BIG_COMPONENT_INDENT = 10;
    private static final int SMALL_COMPONENT_INDENT = 5;
    /**
     * Joins the parts in getSaleCode and getActivationCode, and is also shown as a label between
     * the code fields. For example, "AB1" and "C22" give "AB1-C22".
     */
    private static final String CODE_SEPARATOR = "-";
    /**
     * The request URL is built as PROTOCOL + localized server link + this prefix + parameters, so
     * the link text must not carry its own scheme or query prefix.
     */
    private static final String PARS_PREFIX = "?";
    private static final String PROTOCOL = "http://";

    /**
     * Wizard s úvodními a vysvětlujícími texty.
     */
    private AktivaceProduktuWizardForm wizard;

    /**
     * Kontejner na jednotlivé panely zprůvodcovaného procesu.
     */
    private WSTabbedPane pruvodceTP = new WSTabbedPane();

    /**
     * Úvodní panel - Nadpis.
     */
    private WSLabel titleCheckLB = new WSLabel();

    /**
     * Úvodní panel - Pro aktivaci produktu je nutné ...
     */
    private WSTextPane prologCheckTP = new WSTextPane();

    /**
     * Vyzva k vlozeni klice.
     */
    private WSLabel challangeLB = new WSLabel();

    /**
     * Úvodní panel - Pole pro zadání prodejního kódu.
     */
    private WSLabel saleCodeLB = new WSLabel();
    /**
     * Each code field gets its own CodeDocument instance, because a Swing document holds the text.
     * Sharing one between fields would make them show the same content.
     */
    private WSTextField saleCodeTF1 = new WSTextField(new CodeDocument(), "",
            CODE_PART_LENGTH);
    private WSTextField saleCodeTF2 = new WSTextField(new CodeDocument(), "",
            CODE_PART_LENGTH);

    /**
     * Úvodní panel - Pole pro zadání aktivačního kódu.
     */
    private WSLabel activateCodeLB = new WSLabel();
    private WSTextField activateCodeTF1 = new WSTextField(new CodeDocument(), "",
            CODE_PART_LENGTH);
    private WSTextField activateCodeTF2 = new WSTextField(new CodeDocument(), "",
            CODE_PART_LENGTH);
    private WSTextField activateCodeTF3 = new WSTextField(new CodeDocument(), "",
            CODE_PART_LENGTH);

    /**
     * Aktivační panel - Nadpis.
     */
    private WSLabel titleActivationLB = new WSLabel();

    /**
     * Aktivační panel - Prolog.
     */
    private WSTextPane prologActivationTP = new WSTextPane();

    /**
     * Aktivační panel - Step 1.
     */
    private WSLabel firstnameLB = new WSLabel();
    private WSTextField firstnameTF = new WSTextField();
    private WSLabel surnameLB = new WSLabel();
    private WSTextField surnameTF = new WSTextField();
    private WSLabel jobpositionLB = new WSLabel();
    private WSTextField jobpositionTF = new WSTextField();
    private WSLabel emailLB = new WSLabel();
    private WSTextField emailTF = new WSTextField();
    private WSLabel telephoneLB = new WSLabel();
    private WSTextField telephoneTF = new WSTextField();
    private JCheckBox newsletterCH = new JCheckBox();

    /**
     * Aktivační panel - Step 2.
     */
    private WSLabel companyLB = new WSLabel();
    private WSTextField companyTF = new WSTextField();
    private WSLabel icLB = new WSLabel();
    private WSTextField icTF = new WSTextField();
    private WSLabel dicLB = new WSLabel();
    private WSTextField dicTF = new WSTextField();
    private WSLabel addressLB = new WSLabel();
    private WSTextField addressTF = new WSTextField();
    private WSLabel cityLB = new WSLabel();
    private WSTextField cityTF = new WSTextField();
    private WSLabel zipLB = new WSLabel();
    private WSTextField zipTF = new WSTextField();

    /**
     * TextFieldy potrebné pro testovací aktivaci (tedy úvodní obrazovka).
     */
    private List<WSTextField> testMandatoryTextFiels = Arrays.asList(saleCodeTF1,
            saleCodeTF2, activateCodeTF1, activateCodeTF2, activateCodeTF3);

    /**
     * TextFieldy povinné pro samotnou aktivaci (tedy formálně druhá
     * obrazovka).
     */
    private List<WSTextField> mandatoryTextFiels = Arrays.asList(emailTF, companyTF,
            icTF);

    /**
     * Prázdný autentikátor bez přihlašovacích údajů.
     */
    private final class EmptyAuthenticator implements Authenticator {

        @Override
        public AuthSessionId getAuthSessionId() {
            // No session id is supplied; callers get null rather than an empty id.
            return null;
        }

        @Override
        public String getPassword() {
            // Empty credentials: both the password and the user name are empty strings.
            return "";
        }

        @Override
        public String getUser() {
            return "";
        }
        public UserInfo getUserInfo() {
            return new UserInfo();
        }

        public RefreshToken getRefreshToken() {
            // Builds an empty refresh token for the empty user name returned by getUser.
            return RefreshToken.empty(getUser());
        }

        /**
         * The token is discarded, so getRefreshToken keeps returning a fresh empty one.
         */
        public void setRefreshToken(final RefreshToken refreshToken) {
            // Do nothing.
        }

        public CompanySessionId getCompanySessionId() {
            return null;
        }
    }

    /**
     * Konstruktor.
     */
    private AktivaceProduktuWizard() {
        // Used only by main: the GUI panel comes from WSFormFactory and there is no owner form.
        super(WSFormFactory.getGUIPanel(), null, false, false);
        init();
    }

    /**
     * The owner form is passed to the superclass, and showForm later reads it back through
     * getOwnerForm() to parent the wizard window.
     */
    public AktivaceProduktuWizard(final WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, true, true);
        init();
    }

    /**
     * The order matters. Texts are set first, because postInitComponents sizes the prologue panes
     * from the title label's text. The panels must exist before postInitComponents adds the tabbed
     * pane that holds them.
     */
    private void init() {
        setWindowType(0);
        setTitle(getDialogText("aktivaceProduktu"));
        localizeComponents();
        createAndDoLayoutComponents();
        postInitComponents();
    }

    /**
     * Lokalizace komponent.
     */
    private void localizeComponents() {
        // Both wizard titles use the same localization key, so the two screens show the same
        // heading.
        localizeLabel(titleCheckLB, "aktivaceProduktuNadpis");
        prologCheckTP.setText(getLabelText("aktivaceProduktuKontrolaProlog"));
        localizeLabel(challangeLB, "aktivaceProduktuVyzva");
        localizeLabel(saleCodeLB, "aktivaceProduktuProdejKod");
        localizeLabel(activateCodeLB, "aktivaceProduktuAktivaceKod");
        localizeLabel(titleActivationLB, "aktivaceProduktuNadpis");
        prologActivationTP.setText(getLabelText("aktivaceProduktuAktivaceProlog"));
        localizeLabel(firstnameLB, "registerLicenseDialogFirstname");
        localizeLabel(surnameLB, "registerLicenseDialogSurname");
        localizeLabel(jobpositionLB, "registerLicenseDialogJobPosition");
        localizeLabel(emailLB, "registerLicenseDialogEmail");
        localizeLabel(telephoneLB, "registerLicenseDialogTelephone");
        localizeLabel(companyLB, "registerLicenseDialogCompany");
        localizeLabel(icLB, "aktivaceProduktuIc");
        localizeLabel(dicLB, "aktivaceProduktuDic");
        localizeLabel(addressLB, "registerLicenseDialogAdress");
        localizeLabel(cityLB, "aktivaceProduktuMesto");
        localizeLabel(zipLB, "registerLicenseDialogZipcode");
        localizeButton(newsletterCH, "registerLicenseDialogNewsLetter");
    }

    /**
     * Přidání hlavních komponent do libovolného panelu a změna fontu atp.
     */
    private void postInitComponents() {
        // hlavní panel
        JPanel jPanel = new JPanel();
        // GridLayout with default arguments gives a single cell, so the inner BorderLayout panel
        // fills this form. The tabbed pane sits in NORTH, so it keeps its preferred height instead
        // of stretching.
        this.setLayout(new GridLayout());
        jPanel.setLayout(new BorderLayout());
        add(jPanel);
        // přidání hlavních komponent do libovolného panelu
        jPanel.add(pruvodceTP, BorderLayout.NORTH);
        // automatická změna focusu při vyplnění 2 znaků
        saleCodeTF1.addKeyListener(new CodeFocusNextKeyAdapter(saleCodeTF2));
        // Focus moves in a chain: sale part 1 → sale part 2 → activation part 1 → part 2 → part 3.
        // The last activation part has no listener, so focus stays there.
        saleCodeTF2.addKeyListener(new CodeFocusNextKeyAdapter(activateCodeTF1));
        activateCodeTF1.addKeyListener(new CodeFocusNextKeyAdapter(activateCodeTF2));
        activateCodeTF2.addKeyListener(new CodeFocusNextKeyAdapter(activateCodeTF3));
        // formátování nadpisů panelů
        WSUISwingUtil.setHeader3ForLabel(titleCheckLB, true);
        WSUISwingUtil.setHeader3ForLabel(titleActivationLB, true);
        // zvýraznění povinných polí
        highlightMandatory();
        // prolog je nastaven jako needitovatelný
        prologCheckTP.setEditable(false);
        prologCheckTP.setOpaque(false);
        prologActivationTP.setEditable(false);
        prologActivationTP.setOpaque(false);
        // zaškrtnutí zasílání novinek a newsletterů
        newsletterCH.setSelected(true);
        // verifie emailu a zvolení správného formátu telefonu
        emailTF.setInputVerifier(WSUIValidationUtil.createEmailVerifier());
        // The email and telephone verifiers check each field as it loses focus. verifyInput
        // repeats the checks before the final submit.
        telephoneTF.setInputVerifier(WSUIValidationUtil.createTelephoneVerifier());
        // nastavení šíře tak, aby odpovídala titulku
        setWidthComponentSameAs(prologCheckTP, titleCheckLB);
        // Runs after localizeComponents, so the title text is already set when it is measured.
        // Otherwise the width would be computed from empty labels.
        setWidthComponentSameAs(prologActivationTP, titleActivationLB);
        // focus na první pole
        new WSUISwingUtil.WSLaterFocusManager(saleCodeTF1).invokeLaterRequestFocus();
    }

    /**
     * Zvýraznění povinných polí pro vyplnění.
     */
    private void highlightMandatory() {
        // zvýraznění popisků
        WSUISwingUtil.setHighlightForLabel(emailLB, true);
        // Only email, company and IČ labels are highlighted. This matches mandatoryTextFiels,
        // which checkMandatoryProductActivation enforces.
        WSUISwingUtil.setHighlightForLabel(companyLB, true);
        WSUISwingUtil.setHighlightForLabel(icLB, true);
        // zvýraznění povinných polí
        boolean gtk = "GTK look and feel".equals(UIManager.getLookAndFeel().getName());
        // Only the three fields in mandatoryTextFiels are marked. The code fields on the first
        // screen are required too, but they get no highlight.
        for (final WSTextField textField : mandatoryTextFiels) {
            // Under the GTK look and feel, the field gets a coloured border instead of a mandatory
            // background colour.
            if (gtk) {
                // createBlackLineBorder returns a LineBorder of thickness 1, so the mandatory
                // border drawn below is 2 pixels thick.
                LineBorder blackBorder = (LineBorder) LineBorder.createBlackLineBorder();
                LineBorder gtkLineBorder =
                        new LineBorder(WSUIUtil.BORDER_MANDATORY, blackBorder.getThickness() + 1);
                textField.setBorder(gtkLineBorder);
            } else {
                // Outside GTK, the mandatory colour goes into the field background, and the
                // existing border is kept.
                textField.setBackground(WSUIUtil.BACKGROUND_MANDATORY);
            }
        }
    }

    /**
     * Nastaví preferovanou šířku komponenty podle šířky textu vzorového
     * popisku a výšku podle počtu řádků, které se do této šířky vejdou.
     */
    private void setWidthComponentSameAs(final JComponent component, final JLabel pattern) {

        // The target width is the pixel width of the pattern label's text in its own font. Line
        // height is also taken from that font, not the component's.
        final FontMetrics fm = pattern.getFontMetrics(pattern.getFont());
        final int preffWidth = fm.bytesWidth(pattern.getText().getBytes(StandardCharsets.UTF_8), 0, pattern.getText().length());

        // The component's current preferred width is taken as its text laid out on one line. The
        // number of rows is that width divided by the target width.
        Dimension dim = component.getPreferredSize();
        // získání výšky podle toho, kolik řádků pojme daná šíře
        int rows;
        // Rows is the ceiling of the division. A preferred width of 900 and a target of 300 give
        // exactly 3 rows; 950 gives 3.17, rounded up to 4.
        if (((dim.getWidth() % preffWidth) == 0)) {
            rows = (int) (dim.getWidth() / preffWidth);
        } else {
            rows = (int) (dim.getWidth() / preffWidth) + 1;
        }
        // Height is rows times the font line height. For example, 4 rows at 16 px give 64.
        double height = fm.getHeight() * rows;
        // vytvoření a nastavení dimenze
        dim.setSize(preffWidth, height);
        component.setPreferredSize(dim);
    }

    /**
     * Vytvoří a rozvrhne jednotlivé panely zprůvodcovaného procesu.
     */
    private void createAndDoLayoutComponents() {
        // Tab order defines panel indices: 0 is the code screen, 1 is the data screen.
        // AktivaceProduktuWizardForm.next() runs the test activation only on panel 0, and showForm
        // passes the tabs in this order.
        pruvodceTP.addTab("checkPanel", createCheckPanel());
        pruvodceTP.addTab("activationPanel", createActivationPanel());
    }

    /**
     * Úvodní obrazovka průvodce věnovaná zadání prodejního a aktivačního kódu.
     */
    private JPanel createCheckPanel() {
        // inicializace
        JPanel checkPanel = new JPanel(new BorderLayout());
        // Insets are 5 px at top, bottom and right, with none on the left, so the content lines up
        // with the window edge.
        checkPanel.setBorder(new EmptyBorder(BORDER_INSETS, 0, BORDER_INSETS, BORDER_INSETS));
        JPanel northPanel = new JPanel();
        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.PAGE_AXIS));
        // panel pro prodejní kód
        JPanel salePN = new JPanel(new BorderLayout());
        JPanel saleCodesPN = new JPanel();
        // Code parts and separators sit side by side on a line axis. Putting that row in WEST
        // keeps it at its preferred width instead of stretching across the panel.
        saleCodesPN.setLayout(new BoxLayout(saleCodesPN, BoxLayout.LINE_AXIS));
        saleCodesPN.add(saleCodeTF1);
        saleCodesPN.add(new JLabel(CODE_SEPARATOR));
        saleCodesPN.add(saleCodeTF2);
        salePN.add(saleCodesPN, BorderLayout.WEST);
        // panel pro aktivační kód
        JPanel acPN = new JPanel(new BorderLayout());
        JPanel acCodesPN = new JPanel();
        acCodesPN.setLayout(new BoxLayout(acCodesPN, BoxLayout.LINE_AXIS));
        acCodesPN.add(activateCodeTF1);
        acCodesPN.add(new JLabel(CODE_SEPARATOR));
        acCodesPN.add(activateCodeTF2);
        acCodesPN.add(new JLabel(CODE_SEPARATOR));
        acCodesPN.add(activateCodeTF3);
        acPN.add(acCodesPN, BorderLayout.WEST);
        // panel pro rozmístění labelů s textfieldy
        JPanel codePanel = new JPanel();
        // Two-column grid: labels in the first column, a 10 px gap, then the code rows. Each label
        // is centred vertically against its row.
        GroupLayout gl = new GroupLayout(codePanel);
        codePanel.setLayout(gl);
        // nastavení horizontálního rozložení
        gl.setHorizontalGroup(gl
                .createSequentialGroup()
                .addGroup(
                        gl.createParallelGroup()
                                .addComponent(saleCodeLB)
                                .addComponent(activateCodeLB))
                .addGap(BIG_COMPONENT_INDENT)
                .addGroup(
                        gl.createParallelGroup()
                                .addComponent(salePN)
                                .addComponent(acPN)));
        // nastavení vertikálního rozložení
        gl.setVerticalGroup(gl
                .createSequentialGroup()
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(saleCodeLB).addComponent(salePN))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(activateCodeLB)
                        .addComponent(acPN)));
        // Získaný panel, odsazení po řádcích
        titleCheckLB.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Children are stacked top to bottom with rigid gaps of 10 px after the title and 5 px
        // between the rest. All of them get LEFT_ALIGNMENT because BoxLayout offsets children
        // whose alignmentX differs.
        northPanel.add(titleCheckLB);
        northPanel.add(Box.createRigidArea(new Dimension(0, BIG_COMPONENT_INDENT)));
        prologCheckTP.setAlignmentX(Component.LEFT_ALIGNMENT);
        northPanel.add(prologCheckTP);
        northPanel.add(Box.createRigidArea(new Dimension(0, SMALL_COMPONENT_INDENT)));
        challangeLB.setAlignmentX(Component.LEFT_ALIGNMENT);
        northPanel.add(challangeLB);
        northPanel.add(Box.createRigidArea(new Dimension(0, SMALL_COMPONENT_INDENT)));
        codePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        northPanel.add(codePanel);
        // The stack goes to NORTH, so extra height collects below it instead of spreading the rows
        // apart.
        checkPanel.add(northPanel, BorderLayout.NORTH);
        return checkPanel;
    }

    /**
     * Aktivační obrazovka průvodce věnovaná zadání dat o uživateli před
     * kompletní aktivací produktu.
     */
    private JPanel createActivationPanel() {
        // inicializace
        JPanel activationPanel = new JPanel();
        // Same vertical stacking and insets as the code screen, but the box is the panel itself,
        // without a BorderLayout wrapper.
        activationPanel.setLayout(new BoxLayout(activationPanel, BoxLayout.PAGE_AXIS));
        activationPanel.setBorder(new EmptyBorder(BORDER_INSETS, 0, BORDER_INSETS, BORDER_INSETS));
        JPanel tfPanel = new JPanel();
        // Labels and fields form two columns 10 px apart. In the vertical sequence, a 10 px gap
        // separates the five personal rows from the six company rows.
        GroupLayout gl = new GroupLayout(tfPanel);
        tfPanel.setLayout(gl);
        // nastavení pravidel horizontálního rozložení
        gl.setHorizontalGroup(
                gl.createSequentialGroup()
                        // LABELS:
                        .addGroup(gl.createParallelGroup()
                                .addComponent(firstnameLB)
                                .addComponent(surnameLB)
                                .addComponent(jobpositionLB)
                                .addComponent(emailLB)
                                .addComponent(telephoneLB)
                                .addComponent(companyLB)
                                .addComponent(icLB)
                                .addComponent(dicLB)
                                .addComponent(addressLB)
                                .addComponent(cityLB)
                                .addComponent(zipLB))
                        .addGap(BIG_COMPONENT_INDENT)
                        // TEXTFIELDS:
                        .addGroup(gl.createParallelGroup()
                                .addComponent(firstnameTF)
                                .addComponent(surnameTF)
                                .addComponent(jobpositionTF)
                                .addComponent(emailTF)
                                .addComponent(telephoneTF)
                                .addComponent(companyTF)
                                .addComponent(icTF)
                                .addComponent(dicTF)
                                .addComponent(addressTF)
                                .addComponent(cityTF)
                                .addComponent(zipTF)));
        // nastavení pravidel vertikálního rozložení
        gl.setVerticalGroup(
                gl.createSequentialGroup()
                        // users data: -----------------------------------------
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(firstnameLB).addComponent(firstnameTF))
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(surnameLB).addComponent(surnameTF))
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(jobpositionLB).addComponent(jobpositionTF))
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(emailLB).addComponent(emailTF))
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(telephoneLB).addComponent(telephoneTF))
                        // company data: ----------------------------------------
                        .addGap(BIG_COMPONENT_INDENT)
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(companyLB).addComponent(companyTF))
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(icLB).addComponent(icTF))
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(dicLB).addComponent(dicTF))
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(addressLB).addComponent(addressTF))
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(cityLB).addComponent(cityTF))
                        .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(zipLB).addComponent(zipTF)));
        // Získaný panel, odsazení po řádcích
        titleActivationLB.setAlignmentX(Component.LEFT_ALIGNMENT);
        activationPanel.add(titleActivationLB);
        activationPanel.add(Box.createRigidArea(new Dimension(0, BIG_COMPONENT_INDENT)));
        prologActivationTP.setAlignmentX(Component.LEFT_ALIGNMENT);
        activationPanel.add(prologActivationTP);
        activationPanel.add(Box.createRigidArea(new Dimension(0, SMALL_COMPONENT_INDENT)));
        tfPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        activationPanel.add(tfPanel);
        activationPanel.add(Box.createRigidArea(new Dimension(0, SMALL_COMPONENT_INDENT)));
        newsletterCH.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The newsletter checkbox is the last item, below the field grid. It is selected by
        // default in postInitComponents.
        activationPanel.add(newsletterCH);
        return activationPanel;
    }

    @Override
    public WSFormWindowAPI showForm() {
        // A new wizard window is created on each call. It receives this form's GUI panel, owner
        // and title, plus the two panels in tab order.
        wizard = new AktivaceProduktuWizardForm(getGui(), getOwnerForm(), getTitle());
        wizard.putPanels(pruvodceTP.getComponents());
        wizard.showImage();
        WSFormWindowAPI formWindow = wizard.showForm();
        // The wizard's accepted state is copied onto this form once wizard.showForm() returns. It
        // is true only if accept() passed productActivation.
        setAccepted(wizard.isAccepted());
        return formWindow;
    }

    /** Samotná aktivace produktu.
     *
     * Odešle aktivační a registrační data na server a v případě úspěšné
     * aktivace importuje staženou licenci.
     */
    private boolean productActivation() {
        // Short-circuit: the format checks in verifyInput run only when every mandatory field is
        // filled, so the user sees one message at a time.
        if (checkMandatoryProductActivation() && verifyInput()) {
            String link;
            // inicializace potřebných objektů
            GetMethod get = null;
            File licTempFile = null;
            try {
                // získání linku pro vytvoření url na odeslání reg. dat
                link = getLabelText("aktivaceProduktuServerLink");
                // When WSUIUtil.testMarkL10nTitles is on and the localized link starts with "!",
                // that first character is removed before the link goes into the URL.
                if (WSUIUtil.testMarkL10nTitles && link.startsWith("!")) {
                    link = link.substring(1);
                }
                // The final request carries step=2, then the codes and language from
                // getActivationData, then every field of the second screen from getSpreadData.
                final String url = PROTOCOL.concat(link).concat(PARS_PREFIX)
                        .concat(DataTransmitter.createParameter("step", "2"))
                        .concat(getActivationData()).concat(getSpreadData());
                // navázání komunikace se serverem a odeslání dat
                get = ConnectorImpl.getGetDataConnection(url);
                // kontrola stavového řádku
                if (!testStatusLine(get.getStatusLine())) {
                    // A status other than 200 ends here; testStatusLine has already told the user.
                    // The finally block still releases the connection.
                    return false;
                }
                // vytažení streamu a vytvoření souboru pro import licence
                final InputStream license = get.getResponseBodyAsStream();
                // The response body is copied into a temporary file with prefix "regLic", because
                // the license import reads from a file. The import uses the logged-in user's group
                // id.
                licTempFile = WSFileUtil.createTempFile("regLic", license);
                // import licence
                CsLicenseService.importLicense(getGui(), licTempFile, true, true,
                        LoggedUserHolder.getCsLoggedUser().getIdCsSkupinaUzivatele());
                // Reached only when the import returned without an exception. Only then does
                // accept() close the wizard.
                return true;
            } catch (final WSServerException exc) {
                // Server exceptions show their own localized message.
                LOG.error("Could not activate the product.", exc);
                WSHlaseni.showError(exc.getLocalizedMessage(), exc);
                return false;
            } catch (final IOException exc) {
                // Network or file errors show a generic "try later" message, with a built-in Czech
                // fallback if the message key is missing.
                LOG.error("Could not activate the product.", exc);
                String errMsg = getMessage("aktivaceProduktuChybaServeru",
                        "Aktivaci nelze nyní provést. Zkuste to, prosím, později.");
                WSHlaseni.showError(errMsg, exc);
                return false;
            } finally {
                // uvolnění potřebných objektů
                if (get != null) {
                    // The connection is released on every path, including the early return on a
                    // bad status and both catch branches.
                    get.releaseConnection();
                }
                if (licTempFile != null) {
                    // The temporary license file is removed whether the import succeeded or threw.
                    licTempFile.delete();
                }
            }
        }
        // Reached when a mandatory field is empty or the email or telephone format is invalid. The
        // check that failed has already shown its message and focused the field.
        return false;
    }

    /**
     * Testovací aktivace produktu.
     *
     * Ověří na serveru pouze kódy zadané na úvodní obrazovce.
     */
    private boolean testProductActivation() {
        // test povinných polí pro odeslání dat
        if (!checkMandatoryTestProductActivation()) {
            // The check has already shown a message and focused the first bad field, so next()
            // just stays on the first screen.
            return false;
        }
        // inicializace potřebných objektů
        GetMethod get = null;
        try {
            // získání linku pro vytvoření url na odeslání reg. dat
            String link = getLabelText("aktivaceProduktuServerLink");
            if (WSUIUtil.testMarkL10nTitles && link.startsWith("!")) {
                link = link.substring(1);
            }
            // The test request sends step=1 with only the codes and language; the second screen's
            // data is not sent yet.
            String url = PROTOCOL.concat(link).concat(PARS_PREFIX)
                    .concat(DataTransmitter.createParameter("step", "1"))
                    .concat(getActivationData());
            // Only the status line is inspected; the response body of the test request is never
            // read.
            get = ConnectorImpl.getGetDataConnection(url);
            // kontrola stavového řádku
            return testStatusLine(get.getStatusLine());
        } catch (final IOException exc) {
            // Any I/O failure counts as a failed test, so the wizard does not advance.
            LOG.error("Product activation test failed.", exc);
            String errMsg = getMessage("aktivaceProduktuChybaServeru",
                    "Aktivaci nelze nyní provést. Zkuste to, prosím, později.");
            WSHlaseni.showError(errMsg, exc);
            return false;
        } finally {
            if (get != null) {
                get.releaseConnection();
            }
        }
    }

    /**
     * Kontrola stavového řádku po odeslání požadavku na aktivaci.
     */
    private boolean testStatusLine(final StatusLine statLine) {
        // Maps the HTTP status to a result. 200 returns true. 403 shows an "already activated"
        // info message. Other 4xx codes show the server's reason phrase as an error. 5xx shows the
        // generic server error. Any other code, such as 302 or 204, returns false without a
        // message.
        final int statCode = statLine.getStatusCode();
        if (statCode == 200) {
            return true;
        } else if (statCode == 403) {
            final String infoMsg = getMessage("aktivaceProduktuJizProbehla",
                    "Zadaný kód byl již jednou aktivován.");
            WSHlaseni.showInfo(infoMsg);
        } else if ((statCode >= 400) && (statCode <= 499)) {
            final String errMsg = statLine.getReasonPhrase();
            WSHlaseni.showError(errMsg);
        } else if ((statCode >= 500) && (statCode <= 599)) {
            final String errMsg = getMessage("aktivaceProduktuChybaServeru",
                    "Aktivaci nelze nyní provést. Zkuste to, prosím, později.");
            WSHlaseni.showError(errMsg);
        }
        return false;
    }

    /**
     * Kontrola vyplnění povinných polí pro odeslání dat pro testovací aktivaci.
     */
    private boolean checkMandatoryTestProductActivation() {
        // Finds the first code part that is empty or not exactly three characters. For example, a
        // sale part of "AB" stops the loop there. List order decides which field gets focus: sale
        // parts first, then activation parts.
        WSTextField emptyTF = null;
        for (final WSTextField tf : testMandatoryTextFiels) {
            if (WSValidationUtil.isEmpty(tf.getText()) || (tf.getText().length() != 3)) {
                emptyTF = tf;
                break;
            }
        }
        if (emptyTF != null) {
            final String infoMsg = getMessage("aktivaceProduktuTestNotMandatory",
                    "Musíte vyplnit všechna pole jak prodejního tak aktivačního kódu.");
            WSHlaseni.showInfo(infoMsg);
            // Focus goes to the offending part so the user can correct it right away.
            emptyTF.requestFocusInWindow();
        }
        return emptyTF == null;
    }

    /**
     * Kontrola vyplnění povinných polí pro aktivaci produktu - email a údaje
     * o firmě.
     */
    private boolean checkMandatoryProductActivation() {
        WSTextField emptyTF = null;
        // Only email, company and IČ are required, and only for non-emptiness; format is checked
        // later by verifyInput. The first empty one in that order gets focus.
        for (final WSTextField tf : mandatoryTextFiels) {
            if (WSValidationUtil.isEmpty(tf.getText())) {
                emptyTF = tf;
                break;
            }
        }
        if (emptyTF != null) {
            final String infoMsg = getMessage("aktivaceProduktuNotMandatory",
                    "Musíte vyplnit všechna tučně označená pole.");
            WSHlaseni.showInfo(infoMsg);
            emptyTF.requestFocusInWindow();
        }
        return emptyTF == null;
    }

    /**
     * Metoda pro validaci vstupů - emailu a telefonu.
     */
    private boolean verifyInput() {
        // Both validations are always computed, but email takes priority. If both are invalid,
        // only the email error is shown and the email field is focused.
        final boolean validEmail = WSValidationUtil.isValidEmail(emailTF
                .getText());
        final boolean validTelephone = WSValidationUtil.isValidTelephone(telephoneTF
                .getText());
        if (!validEmail) {
            emailTF.requestFocus();
            WSHlaseni.showError(getMessage("registerLicenseDialogUnvalidEmail", 
                    "Neplatný formát mailu. Zadejte E-mail ve tvaru: jmeno@server.domena"));
        } else if (!validTelephone) {
            telephoneTF.requestFocus();
            WSHlaseni.showError(getMessage("registerLicenseDialogUnvalidTelephone", 
                    "Neplatný formát telefonu. Zadejte +420 XXX XXX XXX, kde X nahrazuje Vaše telefonní číslo."));
        }
        return validEmail && validTelephone;
    }

    /**
     * Metoda pro vygenerování url řetězce aktivačních dat. Tyto data jsou z
     * úvodní obrazovky průvodce.
     */
    private String getActivationData() {
        // Parameter order is saleCode, actCode, lang. lang is the default locale's country code,
        // for example "CZ" for cs_CZ, and an empty string if the locale has no country.
        final StringBuilder buff = new StringBuilder();
        buff.append(DataTransmitter.createParameter("saleCode", getSaleCode()));
        buff.append(DataTransmitter.createParameter("actCode", getActivationCode()));
        buff.append(DataTransmitter.createParameter("lang", Locale.getDefault().getCountry()));
        return buff.toString();
    }
    
    /**
     * Metoda pro vygenerování url řetězce rozšiřujících dat. Tyto data jsou data 
     * z druhé obrazovky průvodce.
     */
    private String getSpreadData() {
        // Every field of the second screen is sent, including empty optional ones, in a fixed
        // order: personal data first, then company data.
        final StringBuilder buff = new StringBuilder();
        // Osobní údaje
        buff.append(DataTransmitter.createParameter("firstname", firstnameTF.getText()));
        buff.append(DataTransmitter.createParameter("surname", surnameTF.getText()));
        buff.append(DataTransmitter.createParameter("jobposition", jobpositionTF.getText()));
        buff.append(DataTransmitter.createParameter("email", emailTF.getText()));
        buff.append(DataTransmitter.createParameter("telephone", telephoneTF.getText()));
        buff.append(DataTransmitter.createParameter("newsletter", newsletterCH.getText()));
        // Firemní údaje
        buff.append(DataTransmitter.createParameter("company", companyTF.getText()));
        buff.append(DataTransmitter.createParameter("ic", icTF.getText()));
        buff.append(DataTransmitter.createParameter("dic", dicTF.getText()));
        buff.append(DataTransmitter.createParameter("address", addressTF.getText()));
        buff.append(DataTransmitter.createParameter("city", cityTF.getText()));
        buff.append(DataTransmitter.createParameter("zip", zipTF.getText()));
        return buff.toString();
    }

    /**
     * Vrátí kompletní záznam prodejního kódu.
     */
    private String getSaleCode() {
        // Joins the two sale parts, for example "AB1" + "-" + "C22" = "AB1-C22". The parts are
        // already upper-case because CodeDocument converts them on insert.
        return saleCodeTF1.getText() + CODE_SEPARATOR + saleCodeTF2.getText();
    }

    /**
     * Vrátí kompletní záznam aktivačního kódu.
     */
    private String getActivationCode() {
        // Joins the three activation parts, for example "X1Y", "2ZZ" and "Q9Q" give "X1Y-2ZZ-Q9Q".
        return activateCodeTF1.getText() + CODE_SEPARATOR + activateCodeTF2.getText()
                + CODE_SEPARATOR
                + activateCodeTF3.getText();
    }

    // vnitřní třídy

    /**
     * Okno průvodce aktivací produktu.
     */
    private final class AktivaceProduktuWizardForm extends WSWizardForm {

        /**
         * Inner class, so its hooks call productActivation and testProductActivation on the outer
         * form and use its fields.
         */
        private AktivaceProduktuWizardForm(final WSGUIPanel gui, final WSFormPane owner, final String title) {
            super(gui, owner, title);
        }

        @Override
        protected void accept() {
            // If activation fails, the wizard stays open on the data screen, so the user can
            // correct the input and press accept again.
            if (productActivation()) {
                super.accept();
            }
        }

        /**
         * The back button is disabled on every panel. After the codes pass the test, the user
         * cannot return to change them in this wizard.
         */
        @Override
        protected boolean isPrevEnabled(final int panel) {
            // tlačítko zpět není nikdy povoleno
            return false;
        }

        /**
         * On the first panel, the server test must return 200 before moving on; a failed test
         * leaves the user on the code screen. Later panels advance without a check.
         */
        @Override
        public void next() {
            // pro úvodní obrazovku se provede ještě testovací aktivace
            if (getAktPanel() == 0) {
                if (!testProductActivation()) {
                    return;
                }
            }
            super.next();
        }
    } // AktivaceProduktuWizardForm

    /**
     * Automatická změna focusu - při vyplnění 2 znaků.
     */
    private final class CodeFocusNextKeyAdapter extends KeyAdapter {

        /**
         * Component that receives focus once the watched code part is full.
         */
        private JComponent nextFocComp;

        private CodeFocusNextKeyAdapter(final JComponent nextFocComp) {
            this.nextFocComp = nextFocComp;
        }

        /**
         * A KEY_TYPED listener runs before the text field inserts the character. A length of 2
         * here means the third character is being typed: it still lands in this field, and then
         * focus moves on.
         */
        @Override
        public void keyTyped(final KeyEvent e) {
            JTextComponent tc = (JTextComponent) e.getSource();
            if (2 == tc.getText().length()) {
                nextFocComp.requestFocusInWindow();
            }
        }
    } // CodeFocusNextKeyAdapter

    /**
     * Povolené znaky pro kód - nejvýše 3 alfanumerické znaky, převedené na
     * velká písmena.
     */
    private final class CodeDocument extends PlainDocument {

        @Override
        public void insertString(final int offs, String str, final AttributeSet attrs) throws BadLocationException {
            // A null insert is ignored without error.
            if (str == null) {
                return;
            }
            // The whole insert is rejected if any character is not a letter or digit. For example,
            // pasting "AB-1" inserts nothing. Character.isLetter also accepts non-ASCII letters
            // such as "Č".
            for (char ch : str.toCharArray()) {
                if (!Character.isDigit(ch) && !Character.isLetter(ch)) {
                    return;
                }
            }
            // The insert is accepted only if the total stays within CODE_PART_LENGTH, and it is
            // never truncated. With 2 characters present, pasting "CD" (total 4) is dropped, while
            // typing "c" is stored as "C".
            if ((getLength() + str.length()) <= CODE_PART_LENGTH) {
                str = str.toUpperCase();
                super.insertString(offs, str, attrs);
            }
        }
    } // CodeDocument

    /**
     * Builds the form with the private constructor, without an owner, and opens the wizard
     * directly.
     */
    public static void main(String[] args) {
        AktivaceProduktuWizard wizard = new AktivaceProduktuWizard();
        wizard.showForm();
    }
} // AktivaceProduktuWizard
