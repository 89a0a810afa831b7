/*
 * Modal start-licence dialog that offers three choices: register the Start edition, import an
 * existing licence, or just continue. The constructor runs init, which builds the components, then
 * rebuilds the outer layout with background images and finally sets the localized texts. The
 * register and import buttons appear only for a user whose isAdminFirem is true. Each of the three
 * paths closes the dialog through accept(), but register and import do so only when their own step
 * succeeds.
 */
package cz.talretro.uiswing.form.license;

import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSServerException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.WSTitleBorder;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.CsLicenseService;
import cz.talretro.uiswing.util.PrvniSpusteniHelper;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class StartLicenseDialog extends WSFormPane {
    private static final Logger LOG = Logger.getLogger(StartLicenseDialog.class);

    /**
     * Every component field is created in initComponents, so postInitComponents, localize and the
     * handlers must run after it.
     */
    private JPanel backgroundPN;
    private WSLinkLabel buyLL;
    private WSTextPane buyTP;
    private JPanel centerPane;
    private WSButton continueBT;
    private JPanel continuePN;
    private WSButton importBT;
    private WSTextPane importTP;
    private WSButton registerBT;
    private WSTextPane registerTP;
    private WSLabel titleLB;
    private JPanel titlePN;

    /**
     * The dialog title comes from formInfo. All other setup happens in init, so the dialog is
     * fully built and localized before the constructor returns.
     */
    public StartLicenseDialog(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, formInfo.getTitle());
        init();
    }

    private void init() {
        setWindowType(0);
        setModal(true);
        setResizable(false);
        // The order matters: initComponents creates the fields, postInitComponents reads them
        // while it replaces the outer layout, and localize runs last so its texts overwrite the
        // literal Czech texts set in initComponents.
        initComponents();
        postInitComponents();
        localize();
    }

    /**
     * Every visible string is read from resource keys. Buttons use getButtonText, while labels,
     * text panes and tooltips use getLabelText.
     */
    private void localize() {
        buyLL.setText(getLabelText("startLicenceDialogKoupit"));
        // The purchase link target is also read from a label key, so it can differ per language
        // without a code change.
        buyLL.setLinkUrl(getLabelText("startLicenceDialogKoupitLink"));
        titleLB.setText(WSFormatUtil.formatToHtmlText(getLabelText("startLicenceDialogNadpis"), 130));
        registerTP.setText(getLabelText("startLicenceDialogTextRegistrovat"));
        buyTP.setText(getLabelText("startLicenceDialogTextKoupit"));
        importTP.setText(getLabelText("startLicenceDialogTextImportovat"));
        continueBT.setText(getButtonText("startLicenceDialogPokracovat"));
        registerBT.setText(getButtonText("startLicenceDialogRegistrovat"));
        registerBT.setToolTipText(getLabelText("startLicenceDialogRegistrovatTooltip"));
        importBT.setText(getButtonText("startLicenceDialogImportovat"));
        importBT.setToolTipText(getLabelText("startLicenceDialogImportovatTooltip"));
    }

    private void postInitComponents() {
        // nahradi vygenerovany layout panely s obrazkem na pozadi
        removeAll();

        // BorderLayout replaces the GroupLayout that initComponents set on this pane. The title
        // wrapper goes north and the content wrapper fills the center.
        setLayout(new BorderLayout());
        titlePN.setBorder(new WSTitleBorder(15, 10, 15, 0));
        JPanel titleImagePN = WSUISwingUtil.wrapInBackgroundImage(titlePN, WSUIUtil.createImageIcon("win/small-title-back.png"), 3, 11);
        add(titleImagePN, BorderLayout.NORTH);

        // The 5-pixel bottom inset keeps the continue panel off the lower edge of the background
        // image.
        backgroundPN.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        JPanel backgroundImagePN = WSUISwingUtil.wrapInBackgroundImage(backgroundPN, WSUIUtil.createImageIcon("win/start-dialog-background.png"), 3, 11, false);
        add(backgroundImagePN, BorderLayout.CENTER);

        // If the logged-in user cannot be fetched (WSServerException), both admin-only buttons are
        // hidden. Only the buy link and the continue button are then left.
        try {
            importBT.setVisible(PrvniSpusteniHelper.getCsLoggedUser().isAdminFirem());
            registerBT.setVisible(PrvniSpusteniHelper.getCsLoggedUser().isAdminFirem());
        } catch (WSServerException exc) {
            importBT.setVisible(false);
            registerBT.setVisible(false);
        }

        // Focus goes to continue through the later-focus helper and not by a direct request,
        // because during construction the dialog is not yet shown. Pressing the focus key then
        // accepts the dialog.
        new WSUISwingUtil.WSLaterFocusManager(continueBT).invokeLaterRequestFocus();
    }


    /**
     * The GEN-BEGIN/GEN-END markers delimit a region kept by a form editor. The literal texts set
     * here are replaced by localize, and the outer layout is replaced by postInitComponents.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        centerPane = new javax.swing.JPanel();
        titlePN = new javax.swing.JPanel();
        titleLB = new cz.talretro.uiswing.component.WSLabel();
        backgroundPN = new javax.swing.JPanel();
        importTP = new cz.talretro.uiswing.component.WSTextPane();
        buyTP = new cz.talretro.uiswing.component.WSTextPane();
        registerTP = new cz.talretro.uiswing.component.WSTextPane();
        registerBT = new cz.talretro.uiswing.component.WSButton();
        importBT = new cz.talretro.uiswing.component.WSButton();
        buyLL = new cz.talretro.uiswing.component.WSLinkLabel();
        continuePN = new javax.swing.JPanel();
        continueBT = new cz.talretro.uiswing.component.WSButton();

        // PAGE_AXIS stacks the title panel above the background panel.
        centerPane.setLayout(new javax.swing.BoxLayout(centerPane, javax.swing.BoxLayout.PAGE_AXIS));

        titleLB.setText("Title");

        javax.swing.GroupLayout titlePNLayout = new javax.swing.GroupLayout(titlePN);
        titlePN.setLayout(titlePNLayout);
        titlePNLayout.setHorizontalGroup(
            titlePNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(titlePNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLB, javax.swing.GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
                .addContainerGap())
        );
        titlePNLayout.setVerticalGroup(
            titlePNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(titlePNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(15, Short.MAX_VALUE))
        );

        centerPane.add(titlePN);

        // The three text panes are read-only, non-focusable and non-opaque. They show the
        // background image through them, and keyboard focus moves only among the buttons and the
        // link.
        importTP.setBackground(new java.awt.Color(240, 240, 240));
        importTP.setBorder(null);
        importTP.setEditable(false);
        importTP.setText("Máte-li již licenci zakoupenou, nahrajte ji do aplikace. ");
        importTP.setAutoscrolls(false);
        importTP.setFocusable(false);
        importTP.setOpaque(false);

        buyTP.setBackground(new java.awt.Color(240, 240, 240));
        buyTP.setBorder(null);
        buyTP.setEditable(false);
        buyTP.setText("Pro běžné používání doporučujeme zakoupení plnohodnotné aplikace. ");
        buyTP.setAutoscrolls(false);
        buyTP.setFocusable(false);
        buyTP.setOpaque(false);

        registerTP.setBackground(new java.awt.Color(240, 240, 240));
        registerTP.setBorder(null);
        registerTP.setEditable(false);
        registerTP.setText("Verze Start je určena pro seznámení s aplikací TalreTro 10. Veškeré operace  můžete provádět s omezeným počtem záznamů. Verzi Start  lze zdarma zaregistrovat a výrazně tak zvýšit počet povolených  záznamů. ");
        registerTP.setAutoscrolls(false);
        registerTP.setFocusable(false);
        registerTP.setOpaque(false);

        registerBT.setText("Registrovat");
        // Each listener delegates to a private handler method defined below.
        registerBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                registerBTActionPerformed(evt);
            }
        });

        importBT.setText("Nahrát licenci");
        importBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                importBTActionPerformed(evt);
            }
        });

        buyLL.setText("Koupit aplikaci");

        continuePN.setOpaque(false);

        continueBT.setText("Pokračovat");
        continueBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                continueBTActionPerformed(evt);
            }
        });

        // The growing leading gap (at least 342) and the trailing alignment pin the continue
        // button to the bottom-right corner of its panel.
        javax.swing.GroupLayout continuePNLayout = new javax.swing.GroupLayout(continuePN);
        continuePN.setLayout(continuePNLayout);
        continuePNLayout.setHorizontalGroup(
            continuePNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, continuePNLayout.createSequentialGroup()
                .addContainerGap(342, Short.MAX_VALUE)
                .addComponent(continueBT, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        continuePNLayout.setVerticalGroup(
            continuePNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, continuePNLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(continueBT, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        javax.swing.GroupLayout backgroundPNLayout = new javax.swing.GroupLayout(backgroundPN);
        backgroundPN.setLayout(backgroundPNLayout);
        // Texts, link and buttons share one left-aligned column inside container gaps. importTP
        // keeps a fixed 93-pixel gap on its right. buyTP has minimum and preferred width 0, so it
        // takes only the width the column gives it.
        backgroundPNLayout.setHorizontalGroup(
            backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(backgroundPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(registerTP, javax.swing.GroupLayout.PREFERRED_SIZE, 404, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, backgroundPNLayout.createSequentialGroup()
                        .addComponent(importTP, javax.swing.GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
                        .addGap(93, 93, 93))
                    .addComponent(buyTP, 0, 0, Short.MAX_VALUE)
                    .addComponent(buyLL, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(importBT, javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(registerBT, javax.swing.GroupLayout.PREFERRED_SIZE, 137, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
            .addComponent(continuePN, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // linkSize gives the import and register buttons the same width, the larger of their two
        // preferred widths, so the buttons line up.
        backgroundPNLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {importBT, registerBT});

        // Top to bottom: register text, register button, then an 18-pixel gap, buy text, 12
        // pixels, buy link, import text and button, and finally the continue panel. The gap before
        // the continue panel starts at 9 and can grow, so extra height gathers above it.
        backgroundPNLayout.setVerticalGroup(
            backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(backgroundPNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(registerTP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(registerBT, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(buyTP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addComponent(buyLL, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(importTP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(importBT, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
                .addComponent(continuePN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        centerPane.add(backgroundPN);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The outer layout gives centerPane at least 439 pixels of width and a fixed height of
        // 306. postInitComponents removes it before the dialog is shown.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(centerPane, javax.swing.GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(centerPane, javax.swing.GroupLayout.PREFERRED_SIZE, 306, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(88, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

	/**
	 * Continue only accepts the dialog and leaves the licence state unchanged.
	 */
	private void continueBTActionPerformed(ActionEvent evt)//GEN-FIRST:event_continueBTActionPerformed
    {//GEN-HEADEREND:event_continueBTActionPerformed
        accept();
	}//GEN-LAST:event_continueBTActionPerformed

	private void registerBTActionPerformed(ActionEvent evt)//GEN-FIRST:event_registerBTActionPerformed
    {//GEN-HEADEREND:event_registerBTActionPerformed
        try {
            // The form returned for this id is cast to RegisterLicenseDialog, so a form of any
            // other type would throw ClassCastException. This dialog closes only if the
            // registration dialog reports acceptance; otherwise it stays open for another choice.
            RegisterLicenseDialog dialog = (RegisterLicenseDialog) WSFormFactory.showForm(31003);
            if (dialog.isAccepted()) {
                accept();
            }
        } catch (WSAccessDeniedException exc) {
            // When access is denied, the error is shown and this dialog stays open.
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        }
	}//GEN-LAST:event_registerBTActionPerformed

	private void importBTActionPerformed(ActionEvent evt)//GEN-FIRST:event_importBTActionPerformed
    {//GEN-HEADEREND:event_importBTActionPerformed
        // The import helper receives this form's GUI panel. Only ImportStatus.OK closes the
        // dialog; any other status leaves it open so the user can try again or pick another
        // option.
        CsLicenseService.ImportStatus importStatus = CsLicenseService.importLicenseAdminFiremOnly(getGui());
        if(importStatus.equals(CsLicenseService.ImportStatus.OK)) {
            // pokud se naimportovala, tak zavru dialog pro dalsi pokracovani
            accept();
        }
	}//GEN-LAST:event_importBTActionPerformed

}
