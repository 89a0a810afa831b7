/*
 * Builds a fixed-size modal form that offers a purchase link, a license import button and a
 * continue button. The constructor runs init, which sets the window properties and then calls
 * three steps in order: initComponents creates the components and lays them out with placeholder
 * Czech texts, postInitComponents adds the header and enables import only for users whose logged
 * account reports license management, and localize replaces the placeholder texts with configured
 * labels. Continue always calls accept, while import calls accept only when CsLicenseService
 * reports an OK status.
 */
package cz.talretro.uiswing.form.license;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSServerException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.CsLicenseService;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSFormatUtil;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuyLicenseDialog extends WSFormPane {

	private static final Logger LOG = LoggerFactory.getLogger(BuyLicenseDialog.class);

	private JPanel backgroundPN;
	private WSLinkLabel buyLL;
	private WSTextPane buyTP;
	private JPanel centerPane;
	private WSButton continueBT;
	private WSButton importLicenseBT;
	private WSTextPane importTP;
	private JPanel titlePN;

	/**
	 * Only the title is taken from formInfo; the rest of the form content comes from label keys in
	 * localize.
	 */
	public BuyLicenseDialog(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		init();
	}

	private void init() {
		setWindowType(0);
		setModal(true);
		setResizable(false);
		// The order matters: initComponents creates every field, and both later steps dereference
		// those fields. Running localize last lets its configured texts overwrite the placeholders
		// set during construction.
		initComponents();
		postInitComponents();
		localize();
	}

	private void localize() {
		// The link label takes both its visible text and its target URL from label keys, so
		// changing the link needs only configuration.
		buyLL.setText(getLabelText("startLicenceDialogKoupit"));
		buyLL.setLinkUrl(getLabelText("startLicenceDialogKoupitLink"));
		buyTP.setText(getLabelText("buyLicenceDialogKoupit"));
		importTP.setText(getLabelText("startLicenceDialogTextImportovat"));
		continueBT.setText(getButtonText("startLicenceDialogPokracovat"));
		importLicenseBT.setText(getButtonText("startLicenceDialogImportovat"));
		importLicenseBT.setToolTipText(getLabelText("startLicenceDialogImportovatTooltip"));
	}

	private void postInitComponents() {
		// The heading text is passed through formatToHtmlText before the header logo panel is
		// built inside titlePN.
		String title = WSFormatUtil.formatToHtmlText(getLabelText("startLicenceDialogNadpis"), 130);
		WSUISwingUtil.initHeaderLogoPanel(titlePN, title);
		// If looking up the logged user throws WSServerException, the import button is disabled
		// and construction carries on without the error spreading.
		try {
			importLicenseBT.setEnabled(LoggedUserHolder.getCsLoggedUser().isLicenseMgmt());
		} catch (WSServerException exc) {
			importLicenseBT.setEnabled(false);
		}

		// Focus is requested through WSLaterFocusManager rather than directly on continueBT, which
		// makes the continue button the focused control.
		new WSUISwingUtil.WSLaterFocusManager(continueBT).invokeLaterRequestFocus();
	}

    /**
     * Builds the component tree: centerPane stacks titlePN above backgroundPN along the page axis,
     * and the dialog itself holds only centerPane.
     */
    private void initComponents() {
        centerPane = new JPanel();
        titlePN = new JPanel();
        backgroundPN = new JPanel();
        continueBT = new WSButton();
        buyTP = new WSTextPane();
        importTP = new WSTextPane();
        importLicenseBT = new WSButton();
        buyLL = new WSLinkLabel();

        centerPane.setLayout(new BoxLayout(centerPane, BoxLayout.PAGE_AXIS));

        // The title panel holds only a gap, with minimum 0, preferred 472 wide and 48 tall, and no
        // upper limit, so it keeps room for the header that postInitComponents adds.
        GroupLayout titlePNLayout = new GroupLayout(titlePN);
        titlePN.setLayout(titlePNLayout);
        titlePNLayout.setHorizontalGroup(
            titlePNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 472, Short.MAX_VALUE)
        );
        titlePNLayout.setVerticalGroup(
            titlePNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );

        centerPane.add(titlePN);

        // Placeholder text that localize replaces.
        continueBT.setText("Pokracovat");
        continueBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                continueBTActionPerformed(evt);
            }
        });

        // The text pane is made non-editable, borderless, non-focusable and non-opaque so that it
        // reads as a static label. Because it is not opaque, the grey background colour is not
        // painted.
        buyTP.setBackground(new Color(240, 240, 240));
        buyTP.setBorder(null);
        buyTP.setEditable(false);
        buyTP.setText("Ve verzi Start můžete provádět veškeré operace s omezeným počtem záznamů. Všechna omezení odstraníte zakoupením aplikace.");
        buyTP.setAutoscrolls(false);
        buyTP.setFocusable(false);
        buyTP.setOpaque(false);

        importTP.setBackground(new Color(240, 240, 240));
        importTP.setBorder(null);
        importTP.setEditable(false);
        importTP.setText("Máte-li již licenci zakoupenou, nahrajte ji do aplikace. ");
        importTP.setAutoscrolls(false);
        importTP.setFocusable(false);
        importTP.setOpaque(false);

        // Placeholder text that localize replaces, together with the tooltip.
        importLicenseBT.setText("Nahrat licenci");
        importLicenseBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                importLicenseBTActionPerformed(evt);
            }
        });

        buyLL.setText("Koupit aplikaci");

        GroupLayout backgroundPNLayout = new GroupLayout(backgroundPN);
        backgroundPN.setLayout(backgroundPNLayout);
        // Horizontally, continueBT is aligned to the trailing edge. importTP stretches from a
        // preferred width of 412 and is followed by a fixed 54 gap. buyTP is fixed at 398 wide and
        // importLicenseBT at 122 wide.
        backgroundPNLayout.setHorizontalGroup(
            backgroundPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(backgroundPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(backgroundPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, backgroundPNLayout.createSequentialGroup()
                        .addComponent(continueBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(backgroundPNLayout.createSequentialGroup()
                        .addComponent(importTP, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
                        .addGap(54, 54, 54))
                    .addGroup(backgroundPNLayout.createSequentialGroup()
                        .addGroup(backgroundPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(buyTP, GroupLayout.PREFERRED_SIZE, 398, GroupLayout.PREFERRED_SIZE)
                            .addComponent(buyLL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(importLicenseBT, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(64, Short.MAX_VALUE)))
            )
        );
        // From top to bottom the order is: buyTP at a fixed height of 58, buyLL, a 29 gap,
        // importTP, importLicenseBT, a 12 gap and continueBT. A bottom gap with a preferred size
        // of 16 takes up any extra height.
        backgroundPNLayout.setVerticalGroup(
            backgroundPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(backgroundPNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buyTP, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buyLL, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(29, 29, 29)
                .addComponent(importTP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(importLicenseBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addComponent(continueBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(16, Short.MAX_VALUE))
        );

        centerPane.add(backgroundPN);

        // The dialog prefers 472 by 267 and lets centerPane grow without limit.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(centerPane, GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(centerPane, GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE)
        );
    }

    private void continueBTActionPerformed(ActionEvent evt) {
        accept();
    }

    /**
     * Only the OK status accepts the dialog; any other import result leaves it open so the user
     * can retry or continue.
     */
    private void importLicenseBTActionPerformed(ActionEvent evt) {
		CsLicenseService.ImportStatus importStatus = CsLicenseService.importLicenseWithTestPrivileges(getGui());
		if (importStatus.equals(CsLicenseService.ImportStatus.OK)) {
			accept();
		}
	}

}
