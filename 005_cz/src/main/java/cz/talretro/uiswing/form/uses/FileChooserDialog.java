/*
 * Modal dialog that asks for one directory per UcetAdresar entry and keeps the choices in the
 * project's database settings. The constructor builds one row per entry, a label plus a
 * directory-only file field, and hands that field to the entry. It then localizes the texts and
 * loads each entry's stored path by its key. showForm does not display this pane itself: it places
 * mainPanel in a FileChooserDialogWizardForm, whose accept step runs validuj and closes only when
 * no directory fails. Paths are written back only when the wizard ends accepted. Command entries
 * need an existing, writable directory; statement entries may be left blank, but if set the
 * directory must exist and be readable.
 */
package cz.talretro.uiswing.form.uses;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.util.WSFileUtil;
import cz.talretro.vo.dok.Bsp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileChooserDialog
								extends WSFormPane {

	private static final Logger LOG = LoggerFactory.getLogger(FileChooserDialog.class);

	/**
	 * Shared by the row builder, loadValues, saveValues and validuj, which all walk it in the same
	 * order.
	 */
	private final java.util.List<UcetAdresar> ucty;

	private final String infoMsgKey;

	private final String buttonKey;

	private final String buttonCancelKey;

	private Action cancelAction;

	private Action acceptAction;

	private cz.talretro.uiswing.component.WSButton cancelBT;

	private cz.talretro.uiswing.component.WSLabel fileInfo;

	private cz.talretro.uiswing.component.WSButton vyberBT;

	private javax.swing.JPanel bodyPN;

	private JScrollPane scrollPane;

	/**
	 * Never added to this pane; showForm hands it to the wizard as that wizard's content.
	 */
	JPanel mainPanel;

	/**
	 * The entry list and keys are assigned before initComponents because the row builder iterates
	 * ucty; loadValues runs last, once every entry already holds its field.
	 */
	public FileChooserDialog(WSGUIPanel gui, WSFormPane ownerForm, String title,
													java.util.List<UcetAdresar> ucty,
													String infoMsgKey, String buttonKey, String buttonCancelKey) {
		super(gui, ownerForm, ownerForm.getLabelText(title));
		setWindowType(DIALOG_WINDOW);
		setModal(true);
		setResizable(true);
		setLayout(new BorderLayout());

		this.ucty = ucty;
		this.buttonKey = buttonKey;
		this.buttonCancelKey = buttonCancelKey;
		this.infoMsgKey = infoMsgKey;

		initComponents();
		localizeLabelsAndButtons();
		loadValues();
	}

	private void initComponents() {
		setLayout(new BorderLayout());

		// 650x300 is both the minimum and the preferred size, so the dialog opens at its smallest
		// allowed size.
		Dimension size = new Dimension(650, 300);

		setMinimumSize(size);
		setPreferredSize(size);
		setWindowType(DIALOG_WINDOW);

		// tlačítka a labely
		fileInfo = new WSLabel();
		// Default texts follow; localizeLabelsAndButtons, run later by the constructor, applies
		// the keys passed in.
		vyberBT = new WSButton(acceptAction);
		cancelBT = new WSButton(cancelAction);

		fileInfo.setText("Vyberte složky");
		fileInfo.setPreferredSize(new Dimension(600, 30));
		vyberBT.setText("Vybrat");
		cancelBT.setText("Zrušit");

		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		infoPanel.add(fileInfo);

		// panel s řádky účtů
		bodyPN = new JPanel();
		// PAGE_AXIS stacks the rows vertically; with many entries the surrounding scroll pane adds
		// a scrollbar.
		bodyPN.setLayout(new BoxLayout(bodyPN, BoxLayout.PAGE_AXIS));
		bodyPN.setBorder(new EmptyBorder(5, 5, 0, 5));

		pridejUctyNaPanel();

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		scrollPane = new JScrollPane(bodyPN);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(new Dimension(500, 300));
		panel.add(scrollPane, BorderLayout.CENTER);

		mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(infoPanel, BorderLayout.NORTH);
		mainPanel.add(panel, BorderLayout.CENTER);

		fileInfo.getAccessibleContext().setAccessibleName("fileInfo");
	}

	/**
	 * Adds one row per entry and gives each entry its file field; with an empty list the body
	 * stays empty.
	 */
	private void pridejUctyNaPanel() {

		for (UcetAdresar ua : ucty) {
			WSLabel fileLB = new WSLabel();

			final WSComboFileField fileCFF = new WSComboFileField();
			fileLB.setText(ua.getLabel());

			ua.setFileCFF(fileCFF);

			JPanel rPanel = new JPanel();
			rPanel.setLayout(new BoxLayout(rPanel, BoxLayout.LINE_AXIS));
			// Leading glue pushes the fixed-width label and field to the right edge of the row.
			rPanel.add(Box.createHorizontalGlue());
			// Used as minimum, maximum and preferred size for both parts, so every row is exactly
			// 300 + 5 + 300 = 605 px wide.
			Dimension dim = new Dimension(300, 30);
			fileLB.setMinimumSize(dim);
			fileLB.setMaximumSize(dim);
			fileLB.setPreferredSize(dim);
			rPanel.add(fileLB);

			rPanel.add(Box.createRigidArea(new Dimension(5, 0)));

			fileCFF.setMinimumSize(dim);
			fileCFF.setMaximumSize(dim);
			fileCFF.setPreferredSize(dim);
			fileCFF.setFileChooserType(WSComboFileField.USER_FILE_CHOOSER_TYPE);
			fileCFF.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			rPanel.add(fileCFF);

			bodyPN.add(rPanel);
		}

	}

	/**
	 * Accept saves the paths, then accepts, then disposes; cancel disposes and then cancels
	 * without saving.
	 */
	protected void initActions() {
		acceptAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {

				saveValues();
				FileChooserDialog.this.accept();
				dispose();
			}
		};
		acceptAction.putValue(Action.NAME, WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "vybrat", true));

		cancelAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				dispose();
				cancel();
			}
		};
		cancelAction.putValue(Action.NAME, WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "cancel", true));
	}

	private void localizeLabelsAndButtons() {
		localizeLabel(fileInfo, infoMsgKey);
		localizeButton(vyberBT, buttonKey);
		localizeButton(cancelBT, buttonCancelKey);
	}

	/**
	 * Skips entries with a blank key, and keeps an entry's existing path when the stored value is
	 * blank.
	 */
	private void loadValues() {
		WSDbSettingHelper helper = getGui().getProject().getDbSettingHelper();

		for (UcetAdresar ua : ucty) {
			if (StringUtils.isNotBlank(ua.getKey())) {
				String val = helper.getValueString(ua.getKey());
				if (StringUtils.isNotBlank(val)) {
					ua.setPath(val);
				}

			}
		}
	}

	/**
	 * The accepted state is read from the wizard after its showForm returns and copied onto this
	 * pane; paths are saved only in that accepted case.
	 */
	@Override
	public WSFormWindowAPI showForm() {
		WSWizardForm wizard = new FileChooserDialogWizardForm(getFormInfo(), getGui(), getOwnerForm(), getTitle());

		wizard.setFinishAlwaysVisible(true);
		wizard.showImage();
		wizard.putPanel(mainPanel);

		WSFormWindowAPI formWindow = wizard.showForm();

		// pokud se dialog uzavre pres Zrušit tak accept = false
		boolean accept = wizard.isAccepted();

		setAccepted(accept);

		if (accept) {
			saveValues();
		}

		return formWindow;
	}

	/**
	 * Unlike loadValues, this does not skip blank keys or blank paths: every entry's current path
	 * is written under its key.
	 */
	public void saveValues() {
		WSDbSettingHelper helper = getGui().getProject().getDbSettingHelper();

		for (UcetAdresar ua : ucty) {
			// uložit cestu k adresáři
			helper.putValue(ua.getKey(), ua.getPath());
		}
	}

	//
	// Gettery
	//

	public java.util.List<UcetAdresar> getUcty() {
		return ucty;
	}


	public JPanel getMainPanel() {
		return mainPanel;
	}

	public class FileChooserDialogWizardForm
																						extends WSWizardForm {

		public FileChooserDialogWizardForm(WSFormInfo fi, WSGUIPanel gui, WSFormPane ownerForm, String title) {
			super(fi, gui, ownerForm, title);
		}

		@Override
		protected void accept() {
			// validuj returns an empty string when nothing failed; otherwise the error is shown
			// and super.accept is not called, so the wizard stays open.
			String valRes = validuj();
			if (valRes.length() > 0) {
				WSHlaseni.showError(valRes);
			} else {
				super.accept();
			}
		}
	}

	//
	// VALIDACE
	//

	public String validuj() {
		String msg = "";

		for (UcetAdresar ua : getUcty()) {
			try {
				String val = validujAdresar(ua);
				if (StringUtils.isNotEmpty(val)) {
					msg += val + " ";
				}
			} catch (WSBusinessException ex) {
				LOG.error(ex.getMessage());
			}
		}
		return msg;
	}

	/**
	 * The command check comes first, so an entry flagged as both command and statement is
	 * validated as a command directory.
	 */
	private String validujAdresar(UcetAdresar ua)
																																		throws WSBusinessException {
		if (ua.isIsPrikaz()) {
			return validujAdresarPrikazy(ua.getPath());
		} else if (ua.isIsVypis()) {
			return validujAdresarVypisy(ua.getPath(), ua.getUcet());
		} else {
			throw new WSBusinessException(getMessage("neznamyTypUctu", "Neznámý typ účtu."));
		}
	}

	/**
	 * Checks run in order (blank path, missing directory, not writable) and return the first
	 * failure's message.
	 */
	private String validujAdresarPrikazy(String adresar) {
		if (StringUtils.isBlank(adresar)) {
			String msg = getMessage("ebanNeniAdresarChyba",
															"Není zadaný adresář pro příkazy u účtu vybraného pro zpracovávaný příkaz.");
			return msg;
		}

		File f = new File(adresar);
		if (!f.exists()) {
			String msg = getMessage("ebanPrikazyAdresarNeexistujeChyba", "Zvolený adresář pro příkazy neexistuje.");
			return msg;
		}

		if (!WSFileUtil.canWrite(adresar)) {
			String msg = getMessage("ebanPrikazyNemaPravoAdresarChyba",
															"Nemáte právo zapisovat do adresáře vybraného pro příkazy.");
			return msg;
		}

		return "";
	}

	/**
	 * A blank path passes here; otherwise %p in the message is filled with ucet.getNazev().
	 */
	private String validujAdresarVypisy(String adresar, Bsp ucet) {
		if (StringUtils.isBlank(adresar)) {
			return "";
		}

		File f = new File(adresar);
		if (!f.exists()) {
			String msg = getMessage("ebanVypisyAdresarNeexistujeChyba",
															"Adresář zvolený pro výpisy účtu %p neexistuje.",
															new Object[]{ucet.getNazev()});
			return msg;
		}

		if (!WSFileUtil.canRead(adresar)) {
			String msg = getMessage("ebanVypisyNemaPravoAdresarChyba",
															"Nemáte právo číst z adresáře vybraného pro výpisy účtu %p.",
															new Object[]{ucet.getNazev()});
			return msg;
		}

		return "";
	}


}
