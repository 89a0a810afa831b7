/*
 * Shows a modal dialog that reports the licence status and lets a company administrator import a
 * new licence. The constructor only sets the title; init must be called before display to store
 * the status pair and the array of label keys, build the components, add the button panel, fill
 * the texts and focus the accept button. The label keys are read by position: 0 heading, 1 main
 * text, 2 second text, 3 link text and URL, 4 accept caption, 5 cancel caption. The accept button
 * is enabled only for a company administrator, and the dialog closes on accept only when the
 * import reports OK.
 */
package cz.talretro.uiswing.form.license;

import cz.talretro.service.LicenseHelper;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSServerException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.CsLicenseService;
import cz.talretro.uiswing.util.PrvniSpusteniHelper;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.apache.log4j.Logger;

public class ImportLicenseDialog extends WSFormPane {

	// <editor-fold defaultstate="collapsed" desc="Initialization">
	private static final Logger LOG = Logger
			.getLogger(ImportLicenseDialog.class);

	/**
	 * Holds the status and date that choose and fill the texts in setLocalization.
	 */
	private LicenseHelper.LicenseStatusPair licenseStatusPair;

	/**
	 * Must have at least six entries, since indices 0 to 5 are read.
	 */
	private String[] labels;

	public ImportLicenseDialog(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
	}

	public void init(LicenseHelper.LicenseStatusPair licenseStatusPair, String[] labels) {
		this.licenseStatusPair = licenseStatusPair;
		// labels must be set before createManagePanel, because createAcceptAction and
		// createCancelAction read labels[4] and labels[5].
		this.labels = labels;

		setWindowType(0);
		setModal(true);
		setResizable(true);
		// The sizes are measured before initComponents adds anything, so the minimum width is
		// raised to the pane's preferred width at that point while its minimum height is kept.
		Dimension prefSize = getPreferredSize();
		Dimension minSize = getMinimumSize();
		setMinimumSize(new Dimension(prefSize.width, minSize.height));

		initComponents();

		// The button panel is added after jPanel1, so under the vertical BoxLayout the buttons sit
		// below the texts.
		add(createManagePanel());
		setLocalization();
		WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);

		// acceptBT exists only after createManagePanel, so focus can be requested only at this
		// point; the request itself is deferred.
		WSUISwingUtil.WSLaterFocusManager focusManager = new WSUISwingUtil.WSLaterFocusManager(acceptBT);
		focusManager.invokeLaterRequestFocus();
	}

	@Override
	protected JPanel createManagePanel() {
		JPanel managePN = new JPanel();

		// The field is assigned here rather than in initComponents, so init needs it for focusing.
		acceptBT = new WSButton(createAcceptAction());
		WSButton cancelBT = new WSButton(createCancelAction());

		WSUISwingUtil.addButtonsToManagePanel(managePN, new Component[] { acceptBT, cancelBT });

		return managePN;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Localization and setting text">
	private void setLocalization() {
		// Every text comes from the label keys, and the texts set in initComponents are replaced.
		nadpisLB.setText(getLabelText(labels[0]));
		LicenseHelper.LicenseStatus licenseStatus = licenseStatusPair.getLicenseStatus();
		String text1;
		// ANOTHER_VERSION uses labels[1] with no argument; any other status passes the licence
		// date, formatted as a short date, as the message argument.
		if (licenseStatus.equals(LicenseHelper.LicenseStatus.ANOTHER_VERSION))
			text1 = getLabelText(labels[1]);
		else
			text1 = getLabelText(labels[1], new Object[] { WSFormatUtil
					.formatToShortDate(licenseStatusPair.getDate()) });
		String linkText;
		String text2;
		// For ELSE_INVALID, the second line and the link are blanked, and only the heading and
		// main text are shown.
		if (licenseStatus.equals(LicenseHelper.LicenseStatus.ELSE_INVALID)) {
			linkText = "";
			text2 = "";
		} else {
			text2 = getLabelText(labels[2]);
			linkText = getLabelText(labels[3]);
		}
		text1LB.setText(text1);
		text2LB.setText(text2);
		linkLL.setText(linkText);
		// The link's URL is the same localized text it shows, so labels[3] must resolve to an
		// address.
		linkLL.setLinkUrl(linkText);
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Actions">
	@Override
	public Action createAcceptAction() {
		Action action = super.createAcceptAction();
		action.putValue(Action.NAME, getLabelText(labels[4]));
		try {
			// Only a company administrator can accept; if the user lookup throws a server
			// exception, the button is disabled as well.
			action.setEnabled(PrvniSpusteniHelper.getCsLoggedUser()
					.isAdminFirem());
		} catch (WSServerException exc) {
			action.setEnabled(false);
		}
		return action;
	}

	@Override
	public Action createCancelAction() {
		Action action = super.createCancelAction();
		action.putValue(Action.NAME, getLabelText(labels[5]));
		return action;
	}

	@Override
	protected void accept() {
		// The import is done by the administrator-only service; any status other than OK leaves
		// the dialog open so the user can retry or cancel.
		CsLicenseService.ImportStatus importStatus = CsLicenseService
				.importLicenseAdminFiremOnly(getGui());
		if (importStatus.equals(CsLicenseService.ImportStatus.OK))
			super.accept();
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Generated Components">
	private void initComponents() {// GEN-BEGIN:initComponents
		jPanel1 = new JPanel();
		text1LB = new WSLabel();
		nadpisLB = new WSLabel();
		text2LB = new WSLabel();
		linkLL = new WSLinkLabel();

		setLayout(new BoxLayout(this,
				BoxLayout.Y_AXIS));

		text1LB.setText("Licence, kterou pou\u017e\u00edv\u00e1te, vypr\u0161\u00ed dne 12. 12. 2008. ");

		nadpisLB.setText("Licence brzy vypr\u0161\u00ed");

		text2LB.setText("Po\u017e\u00e1dejte, pros\u00edm, o prodlou\u017een\u00ed licence na adrese: ");

		linkLL.setText("www.talretro.eu/license");

		// Horizontally the heading (437) and main text (470) have fixed widths, while the second
		// text (333) sits in a row with the link next to it.
		GroupLayout jPanel1Layout = new GroupLayout(
				jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(nadpisLB,
																GroupLayout.PREFERRED_SIZE,
																437, GroupLayout.PREFERRED_SIZE)
														.addComponent(text1LB,
																GroupLayout.PREFERRED_SIZE,
																470, GroupLayout.PREFERRED_SIZE)
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(
																				text2LB,
																				GroupLayout.PREFERRED_SIZE,
																				333,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				linkLL,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)))
										.addContainerGap(13, Short.MAX_VALUE)));
		// Vertically the heading is fixed at 40 and the second text at 17, and it is aligned on
		// the baseline with the link.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				jPanel1Layout.createSequentialGroup().addComponent(nadpisLB,
						GroupLayout.PREFERRED_SIZE, 40,
						GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(text1LB,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								jPanel1Layout
										.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
										.addComponent(text2LB,
												GroupLayout.PREFERRED_SIZE,
												17,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(linkLL,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
						.addContainerGap(18, Short.MAX_VALUE)));

		add(jPanel1);

	}// </editor-fold>//GEN-END:initComponents

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private WSButton acceptBT;

	private JPanel jPanel1;

	private WSLinkLabel linkLL;

	private WSLabel nadpisLB;

	private WSLabel text1LB;

	private WSLabel text2LB;

	// End of variables declaration//GEN-END:variables
	// </editor-fold>
}
