/*
 * Modal start dialog that offers three ways to get a licence: importing a licence file, opening
 * web pages to request a test or developer licence, and a link for contacting sales. init builds
 * the layout first, then sets visibility, listeners and opacity, and fills in localized texts and
 * actions last, so every component exists before it gets its text. The import row is shown only to
 * users with licence management rights. A successful import closes the dialog through accept.
 */
package cz.talretro.uiswing.form.license;

import cz.talretro.AppConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSServerException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.actions.OpenURLAction;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.CsLicenseService;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSFormatUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Uvodni formular pro import nebo ziskani licence.
 *
 */
public class StartLicenseForm extends WSFormPane {

    private static final Logger LOG =
            LoggerFactory.getLogger(StartLicenseForm.class);

    private JPanel continuePN = new JPanel();
    private JPanel buyActivatePN = new JPanel();
    private JPanel contactSalesPN = new JPanel();
    private WSButton requestTestBT = new WSButton();
    private WSButton requestDevBT = new WSButton();
    private WSButton importBT = new WSButton();
    private JPanel importActivatePN = new JPanel();
    private WSTextPane importTP = new WSTextPane();
    private WSTextPane registerTP = new WSTextPane();
    private JLabel contactSalesLB = new JLabel();
    /**
     * Clickable label that shows the company name from AppConstants and opens the sales page.
     */
    WSLinkLabel linkLabel = new WSLinkLabel();

    public StartLicenseForm(final WSFormInfo formInfo,
            final WSGUIPanel gui, final WSFormPane ownerForm) {
        super(gui, ownerForm, formInfo.getTitle());
        init();
    }

    private void init() {
        setWindowType(0);
        setModal(true);
        setResizable(true);
        // Layout must run before postInitComponents, which changes the visibility and opacity of
        // the panes and panels placed here.
        layoutComponents();
        postInitComponents();
        localize();
    }

    private void localize() {
        registerTP.setText(getLabelText("startLicenceDialogTextInfo"));
        importTP.setText(getLabelText(
                "startLicenceDialogTextImportovatNeboAktivovat"));
        contactSalesLB.setText(
                getLabelText("startLicenceDialogContactSales"));
        linkLabel.setText(AppConstants.getCompanyName());
        linkLabel.setLinkUrl("https://support.vendor.example/redirect/sales/");
        // Clearing the preferred size lets the label size itself to the company name.
        linkLabel.setPreferredSize(null);
        Action requestTest = new OpenURLAction("urlActivate",
                "https://support.vendor.example/redirect/use-for-free/");
        // setAction also copies properties from the action onto the button, so the localized
        // setText calls below must come after it or the action would replace their labels.
        requestTestBT.setAction(requestTest);
        Action requestDev = new OpenURLAction("urlRequestDev",
                "https://www.vendor.example/api/licence-pro-vyvojare/zadost-o-vyvojarskou-licenci/");
        requestDevBT.setAction(requestDev);

        importBT.setText(
                getButtonText("startLicenceDialogImportovat"));

        importBT.setToolTipText(getLabelText("startLicenceDialogImportovatTooltip"));
        requestTestBT.setText(
                getButtonText("startLicenceDialogRequestTest"));
        requestDevBT.setText(
                getButtonText("startLicenceDialogRequestDev"));
    }

    private void layoutComponents() {
        setLayout(new BorderLayout());
        add(createNorthPanel(), BorderLayout.NORTH);
    }

    /**
     * Builds all visible content: a header with logo and title on top, and below it one column
     * holding, in order, the info text, the import button, the import explanation, the two request
     * buttons, the sales contact row and the continue panel.
     */
    private JPanel createNorthPanel() {
        JPanel northPanel = new JPanel();
        northPanel.setLayout(new BorderLayout());
        JPanel titlePN = new JPanel();
        String title = WSFormatUtil.formatToHtmlText(
                getLabelText("startLicenceDialogNadpis"), 130);
        WSUISwingUtil.initHeaderLogoPanel(titlePN, title);
        northPanel.add(titlePN, BorderLayout.PAGE_START);

        JPanel backgroundPN = new JPanel();
        // PAGE_AXIS stacks the rows top to bottom, and every row gets LEFT_ALIGNMENT because
        // BoxLayout lines children up by their alignmentX; mixed values would shift rows sideways.
        backgroundPN.setLayout(new BoxLayout(backgroundPN,
                BoxLayout.PAGE_AXIS));

        // info
        registerTP.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        backgroundPN.add(registerTP);

        // activate
        importBT.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        importActivatePN.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        importActivatePN.setLayout(new FlowLayout(FlowLayout.LEFT));
        importActivatePN.add(importBT);
        backgroundPN.add(importActivatePN);
        // Fixed 20-pixel vertical gap between the import row and the explanation text below it.
        backgroundPN.add(Box.createRigidArea(new Dimension(0, 20)));

        importTP.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        backgroundPN.add(importTP);

        buyActivatePN.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        buyActivatePN.setLayout(new FlowLayout(FlowLayout.LEFT));
        buyActivatePN.add(requestTestBT);
        buyActivatePN.add(requestDevBT);
        backgroundPN.add(buyActivatePN);

        JPanel contactSalesPN = new JPanel();
        contactSalesPN.add(contactSalesLB);
        contactSalesPN.add(linkLabel);
        contactSalesPN.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        backgroundPN.add(contactSalesPN);

        // continue
        continuePN.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        continuePN.setLayout(new BorderLayout());
        backgroundPN.add(continuePN);

        backgroundPN.setBorder(
                BorderFactory.createEmptyBorder(10, 10, 10, 10));
        northPanel.add(backgroundPN,
                BorderLayout.CENTER);
        return northPanel;
    }

    private void postInitComponents() {
        // Import controls appear only when the logged user has licence management rights. A
        // WSServerException while fetching the user counts as having no rights, so the dialog
        // still opens with the import row hidden.
        boolean isLicenseMgmt;
        try {
            isLicenseMgmt = LoggedUserHolder.getCsLoggedUser()
                    .isLicenseMgmt();
        } catch (WSServerException exc) {
            isLicenseMgmt = false;
        }
        importTP.setVisible(isLicenseMgmt);
        importBT.setVisible(isLicenseMgmt);

        importBT.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The import runs synchronously inside the listener. Any status other than OK
                // leaves the dialog open so the user can choose another option.
                CsLicenseService.ImportStatus importStatus = CsLicenseService
                        .importLicenseWithTestPrivileges(getGui());
                if (importStatus.equals(CsLicenseService.ImportStatus.OK)) {
                    // licence uspesne importovana
                    accept();
                }
            }

        });

        // The text panes are read-only and transparent so they look like labels on the panel
        // background.
        registerTP.setEditable(false);
        importTP.setEditable(false);
        registerTP.setOpaque(false);
        importTP.setOpaque(false);
        contactSalesPN.setOpaque(false);
        buyActivatePN.setOpaque(false);
        importActivatePN.setOpaque(false);

        // Focus goes to the import button through WSLaterFocusManager instead of a direct request;
        // when the button is hidden, as it is for users without licence rights, it cannot take
        // focus.
        new WSUISwingUtil.WSLaterFocusManager(importBT)
                .invokeLaterRequestFocus();
    }

}
