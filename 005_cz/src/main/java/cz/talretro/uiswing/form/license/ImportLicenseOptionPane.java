/*
 * Builds and shows a choice dialog that asks the user to import a license. The constructor reads
 * the user's license management right and creates a ClientLicenseHelper, then initMessage builds
 * the buttons and a three-part message from the locKeys array. showForm hands these to
 * WSOptionPane and returns the accepted flag. That flag is set only by a successful import in the
 * accept action. At least one of locKeys[4] and locKeys[5] must be non-blank, since showForm and
 * closeDialog read options.get(0).
 */
package cz.talretro.uiswing.form.license;

import cz.talretro.config.WSConfig;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.util.CsLicenseService;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.verificator.VerificatorException;
import cz.talretro.vo.license.License;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImportLicenseOptionPane {

	private static final Logger LOG = LoggerFactory.getLogger(ImportLicenseOptionPane.class);
	private Component parentComponent;
	private LicenseHelper.LicenseStatusPair licStatPair;
	/**
	 * Label keys by index: 0 is the heading, 1 the status text, 2 the extension text, 4 the accept
	 * button and 5 the cancel button.
	 */
	private String[] locKeys;
	private WSGUIPanel gui;
	private Object message;
	private final List<JButton> options = new ArrayList<>();
	/**
	 * Stays false unless the user lookup succeeds, which routes the accept action to the info
	 * message.
	 */
	private boolean isLicenseMgmt;
	/**
	 * Stays null when the user lookup throws. getLicense then returns null, and isTestingLicense
	 * returns false.
	 */
	private LicenseHelper licenseHelper;

	public ImportLicenseOptionPane(Component parentComponent,
	                               LicenseHelper.LicenseStatusPair licStatPair,
	                               String[] locKeys,
	                               WSGUIPanel gui) {
		this.parentComponent = parentComponent;
		this.licStatPair = licStatPair;
		this.locKeys = locKeys;
		this.gui = gui;

		isLicenseMgmt = false;
		// If the lookup fails, the error is logged and shown, but construction continues and the
		// message is still built.
		try {
			isLicenseMgmt = LoggedUserHolder.getCsLoggedUser().isLicenseMgmt();
			licenseHelper = new ClientLicenseHelper(LoggedUserHolder.getCsLoggedUser().getIdCsSkupinaUzivatele());
		} catch (WSServerException exc) {
			LOG.error("Could not check for the license!", exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
		}

		initMessage();
	}

	/**
	 * A null or empty key yields an empty string with no lookup. Otherwise the key also serves as
	 * the fallback text.
	 */
	private String getLabelText(String labelName) {
		return !StringUtils.isEmpty(labelName)
				? WSConfig.getLabelTitle(labelName, labelName)
				: "";
	}

	private String getLabelText(String labelName, Object... params) {
		return WSConfig.getLabelTitle(labelName, labelName, params);
	}

	private void initMessage() {
		// The accept button is added before the cancel button, so when it exists it becomes the
		// default option and the button closeDialog uses to find the window.
		if (WSStringUtils.isNotBlank(locKeys[4])) {
			WSButton button = new WSButton(getLabelText(locKeys[4]));
			button.addActionListener(createAcceptAction());
			options.add(button);
		}
		if (WSStringUtils.isNotBlank(locKeys[5])) {
			WSButton button = new WSButton(getLabelText(locKeys[5]));
			button.addActionListener(createCancelAction());
			options.add(button);
		}

		//-- Pridani licence.

		//Nadpis
		JLabel nadpisLB = new JLabel(getLabelText(locKeys[0]));
		WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);

		//-- Text, co delat.
		LicenseHelper.LicenseStatus ls = licStatPair.getLicenseStatus();
		// For ANOTHER_VERSION the text has no parameters. Any other status passes the pair's date,
		// formatted as a short date, as the label parameter.
		String text1 =
				ls.equals(LicenseHelper.LicenseStatus.ANOTHER_VERSION)
						? getLabelText(locKeys[1])
						: getLabelText(locKeys[1], WSFormatUtil.formatToShortDate(licStatPair.getDate()));

		License license = getLicense();

		JPanel panelProdlouzeni = new JPanel();
		panelProdlouzeni.setLayout(new BoxLayout(panelProdlouzeni, BoxLayout.LINE_AXIS));
		// An empty key resolves to an empty string, so the extension label and its 20-pixel spacer
		// are skipped and the panel stays empty.
		if (StringUtils.isNotBlank(getLabelText(locKeys[2]))) {
			panelProdlouzeni.add(Box.createRigidArea(new Dimension(0, 20)));
			panelProdlouzeni.add(new JLabel(getLabelText(locKeys[2])));
		}

		final JPanel panel;
		// For a testing license, an order link is stacked below the extension panel. Its font is
		// derived from the current one in bold at 1.1 times the size, so a 12-point font becomes
		// 13.2.
		if (isTestingLicense(license)) {
			JPanel panelObjednat = new JPanel(new FlowLayout(FlowLayout.LEFT));
			WSLinkLabel objednatLL = new WSLinkLabel(getLabelText("orderProductionLicense"));
			objednatLL.setLinkUrl(LicenseHelper.getOstrouVerziLicenceURL(license));
			Font font = objednatLL.getFont();
			objednatLL.setFont(font.deriveFont(Font.BOLD, font.getSize2D() * 1.1f));
			panelObjednat.add(objednatLL);

			panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			panel.add(panelProdlouzeni);
			panel.add(panelObjednat);
		} else {
			panel = panelProdlouzeni;
		}

		// The three parts are passed to WSOptionPane as one message array: heading, status text,
		// then the panel.
		message = new Object[]{
				nadpisLB,
				new JLabel(text1),
				panel
		};
	}

	private boolean isTestingLicense(License license) {
		return licenseHelper != null && licenseHelper.isTestingLicence(license);
	}

	private License getLicense() {
		if (licenseHelper == null) {
			return null;
		}
		try {
			return licenseHelper.getApplicationLicense();
		} catch (VerificatorException | WSServerException exc) {
			LOG.error("Could not get the license.", exc);
			return null;
		}
	}

	/**
	 * Set to true only after a successful import, and read by showForm.
	 */
	private boolean accepted = false;

	private Action createAcceptAction() {
		return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Users without the license management right get an info message, and the dialog
				// closes with accepted left false.
				if (isLicenseMgmt) {
					CsLicenseService.ImportStatus is = CsLicenseService.importLicenseWithTestPrivileges(gui);
					if (is.equals(CsLicenseService.ImportStatus.OK)) {
						accepted = true;
						closeDialog();
					}
				} else {
					String msg = WSConfig.getMessageTitle("importLicenseJenomLicenseMgmt",
							"Import licence je povolen pouze uživateli s právem spravovat licence.");
					WSHlaseni.showInfo(parentComponent, msg);
					closeDialog();
				}
			}
		};
	}

	private Action createCancelAction() {
		return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				closeDialog();
			}
		};
	}

	private void closeDialog() {
		// The window is found from the first option button, so options must not be empty.
		Window window = WSUISwingUtil.getWindowForComponent(options.get(0));
		window.setVisible(false);
	}

	public boolean showForm() {
		// A TESTING status selects the testovaciLicense title key; every other status selects
		// importLicense.
		final String titleKey = licStatPair.getLicenseStatus() == LicenseHelper.LicenseStatus.TESTING
				? "testovaciLicense"
				: "importLicense";
		String title = WSConfig.getTitle(5, titleKey, true);
		WSOptionPane.showWSChoiceDialog(parentComponent, message, title,
				options.toArray(), options.get(0));
		return accepted;
	}
}
