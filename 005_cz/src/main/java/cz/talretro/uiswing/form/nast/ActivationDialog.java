/*
 * Modal first-start activation dialog. The user picks an activation file with a chooser, or the
 * path is preset from relaunch values by loadRelauncherPresets. On confirmation, accept checks
 * that the file exists and stores its path in one of two static fields of TalreTro, chosen by an
 * .xml extension. A clickable label opens the registration address, taken from label text, in the
 * desktop browser.
 */
package cz.talretro.uiswing.form.nast;

import cz.talretro.launcher.api.LauncherRelaunch;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.TalreTro;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSUISwingUtil;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URI;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Aktivace aplikace při prvním spuštění: uživatel nahraje aktivační soubor (připojení k serveru ve
 * formátu XML, jinak soubor licence), který pak zpracuje přihlašovací dialog.
 */
public class ActivationDialog extends WSFormPane {

	/**
	 * Used only to log a failure to open the registration address.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(ActivationDialog.class);

	private JPanel topPN;
	private WSLabel nadpisLB;
	private WSLabel souborLB;
	private WSLabel registraceLB;
	private JButton nahratBT;

	/** vybraný aktivační soubor */
	private String activationPath;

	public ActivationDialog(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm);
		setFormInfo(formInfo);
		setWindowType(0);
		// The dialog is modal and not resizable.
		setModal(true);
		setResizable(false);
		initComponents();
	}

	/**
	 * Předvyplní soubor licence předaný při novém spuštění aplikace.
	 */
	public void loadRelauncherPresets() {
		// instance() may return null. In that case, and when the stored licence path is blank, the
		// current path stays as it is.
		LauncherRelaunch relauncher = LauncherRelaunch.instance();
		if (relauncher != null) {
			String licensePath = relauncher.getValue(LauncherRelaunch.LICENCE_PATH);
			if (StringUtils.isNotBlank(licensePath)) {
				setActivationPath(licensePath);
			}
		}
	}

	/**
	 * Keeps the field and the visible label in step, showing null as empty text.
	 */
	private void setActivationPath(String path) {
		activationPath = path;
		souborLB.setText(path != null ? path : "");
	}

	@Override
	protected void accept() {
		// Rejects a blank path or one that is not an existing regular file. Returning before
		// super.accept keeps the dialog open.
		if (StringUtils.isBlank(activationPath) || !new File(activationPath).isFile()) {
			WSHlaseni.showError(getMessage("activationDialogChybiSoubor", "Vyberte aktivační soubor."));
			return;
		}
		// The check is case-insensitive, so "act.XML" counts as a connection file and any other
		// name counts as a licence. Each accept sets only one of the two static fields.
		if (activationPath.toLowerCase().endsWith(".xml")) {
			TalreTro.connectionActivationPath = activationPath;
		} else {
			TalreTro.licenseActivationPath = activationPath;
		}
		super.accept();
	}

	/**
	 * The chooser opens on the current file if one is set. Cancelling leaves the path unchanged.
	 */
	private void chooseFile() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (activationPath != null) {
			chooser.setSelectedFile(new File(activationPath));
		}
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			setActivationPath(chooser.getSelectedFile().getAbsolutePath());
		}
	}

	/**
	 * The address comes from localised label text. Any failure, such as bad URI syntax or no
	 * browser support, is only logged, and the dialog stays as it is.
	 */
	private void openRegistration() {
		String link = getLabelText("activationDialogRegistraceLink");
		try {
			Desktop.getDesktop().browse(new URI(link));
		} catch (Exception e) {
			LOG.error("Cannot open {}", link, e);
		}
	}

	/**
	 * Layout has the header logo at the top, a column of heading, file row and registration label
	 * in the centre, and the inherited manage panel at the bottom.
	 */
	private void initComponents() {
		topPN = new JPanel();
		WSUISwingUtil.initHeaderLogoPanel(topPN);

		nadpisLB = new WSLabel();
		nadpisLB.setText(getLabelTitle("activationDialogNadpis", "Aktivace aplikace"));
		WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);

		nahratBT = new JButton(getButtonText("activationDialogNahrat"));
		nahratBT.addActionListener(e -> chooseFile());
		souborLB = new WSLabel();

		registraceLB = new WSLabel();
		registraceLB.setText(getLabelTitle("activationDialog", "Aktivovat aplikaci"));
		registraceLB.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		registraceLB.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				openRegistration();
			}
		});

		JPanel souborPN = new JPanel(new FlowLayout(FlowLayout.LEFT));
		souborPN.add(nahratBT);
		souborPN.add(souborLB);

		JPanel bodyPN = new JPanel();
		bodyPN.setLayout(new BoxLayout(bodyPN, BoxLayout.PAGE_AXIS));
		bodyPN.setBorder(BorderFactory.createEmptyBorder(10, 12, 10, 12));
		bodyPN.add(nadpisLB);
		bodyPN.add(souborPN);
		bodyPN.add(registraceLB);

		setLayout(new BorderLayout());
		add(topPN, BorderLayout.NORTH);
		add(bodyPN, BorderLayout.CENTER);
		add(createManagePanel(), BorderLayout.SOUTH);
	}
}
