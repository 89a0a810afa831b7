/*
 * Collects a year, a person and a certificate type from the user, proposes a target PDF path, and
 * on accept writes and opens the certificate PDF. init creates the shared service first, since
 * preInitComponents reads the person list through it and accept reads the payroll components
 * through its master BL; dispose closes it. Listeners on the person box, the year spinner and both
 * radio buttons rebuild the target path through getExportFilePath. accept runs validateForm,
 * narrows the BL to the person and year, lets LegislVystupyHelper build the data and one of the
 * two PDF fillers write it, then opens the file and runs postGenerate. super.accept is reached
 * only if all of this succeeds.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import com.lowagie.text.DocumentException;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.PotOZdanPrijmechAPdfFiller;
import cz.talretro.reports.PotOZdanPrijmechPdfFiller;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.reports.PotOZdanPrijmech;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wizard for the employer's certificate of an employee's taxable income for a year: the advance
 * tax certificate, or the withholding tax certificate. The result is the official PDF form, opened
 * after it is written.
 */
public class PotOZdanPrijmechForm extends WSWizardForm {

	private static final Logger LOG = LoggerFactory.getLogger(PotOZdanPrijmechForm.class);
	private WSSpinner rokSP;
	private WSComboVOBox osobaCVB;
	private JRadioButton zalohovaRB;
	private JRadioButton srazkovaRB;
	private WSComboFileField cilCFF;
	private WSCheckBox zamknoutPdfCH;
	/**
	 * Created in init and closed in dispose. It is used both to load the person list and, in
	 * accept, to reach the payroll component BL.
	 */
	private WSBaseService service;

	public PotOZdanPrijmechForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		// init runs after the superclass constructor because it relies on getGui() and putPanel
		// from the wizard base.
		init();
	}

	@Override
	public void dispose() {
		// The service lives as long as the wizard, since the person list is read through it.
		if (service != null)
			service.close();
		super.dispose();
	}

	private void init() {
		setResizable(true);
		// This must come before preInitComponents, which calls service.getVoBL to fill the person
		// box.
		service = new WSBaseService(UctoFormConstants.PER_MZD_SLOZ_ID, null, getGui().getProject());
		preInitComponents();
		putPanel(createBodyPane());
		showImage();
	}

	private void preInitComponents() {
		// The certificate is issued for the past year by default.
		rokSP = new WSSpinner();
		// The spinner starts at one less than the year getAktRok returns.
		rokSP.setValue(LegislVystupyHelper.getAktRok() - 1);

		osobaCVB = new WSComboVOBox();
		try {
			// Only persons with no end date (platiDo null) are offered, one setting per person.
			OsobaBLImpl osobaBL = (OsobaBLImpl) service.getVoBL(UctoFormConstants.PER_OSOBA_ID);
			List<Osoba> osoby = osobaBL.readTO(WSFilters.isNull("platiDo"), false);
			osobaCVB.getVOBox().setData(osoby);
			// Nothing is preselected, so the user must choose. Until then the proposed file name
			// has no person suffix and validateForm rejects the form.
			osobaCVB.getVOBox().setSelectedItem(null);
		} catch (WSDaoException ex) {
			// On failure the box keeps no data and nothing can be selected, so validateForm keeps
			// blocking accept.
			LOG.error("Could not read persons.", ex);
			WSHlaseni.showError(this, ex.getLocalizedMessage(), ex);
		}

		zalohovaRB = new JRadioButton();
		srazkovaRB = new JRadioButton();
		localizeButton(zalohovaRB, "mzdyVystupPotOZdanPrijmechZal");
		localizeButton(srazkovaRB, "mzdyVystupPotOZdanPrijmechSraz");
		// The group makes the two buttons exclusive. Preselecting zalohovaRB means exactly one is
		// always selected, so accept's isSelected test on srazkovaRB fully decides the type.
		ButtonGroup bg = new ButtonGroup();
		bg.add(zalohovaRB);
		bg.add(srazkovaRB);
		zalohovaRB.setSelected(true);

		cilCFF = new WSComboFileField();
		cilCFF.setFileChooserType(JFileChooser.CUSTOM_DIALOG);
		cilCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
		cilCFF.getFileChooser().setMultiSelectionEnabled(false);
		// The PDF is created by accept, so a file name that does not exist yet has to be accepted.
		cilCFF.setNonExistAllowed(true);
		cilCFF.getFileChooser().setApproveButtonText(getButtonText("mzdyVystupSouborOutVyberOk"));
		cilCFF.getFileChooser().setDialogTitle(getDialogText("mzdyVystupSouborOutVyber"));

		// The target path follows the person, the year and the certificate type.
		ActionListener refreshCilAL = e -> refreshCilFilePathByComponents();
		// The listeners are added after setData and setSelectedItem(null), so filling the box does
		// not fire them.
		osobaCVB.getVOBox().addActionListener(refreshCilAL);
		zalohovaRB.addActionListener(refreshCilAL);
		srazkovaRB.addActionListener(refreshCilAL);
		rokSP.addChangeListener(e -> refreshCilFilePathByComponents());
		// This sets the first proposed path, because no listener has fired yet. Every later change
		// of person, year or type overwrites whatever path was typed by hand.
		refreshCilFilePathByComponents();

		zamknoutPdfCH = new WSCheckBox();
		localizeButton(zamknoutPdfCH, "mzdyVystupZamknoutPdf");
		// The lock choice is read from the project database setting under the same key that
		// postGenerate writes after a successful export.
		zamknoutPdfCH.setSelected(getGui().getProject().getDbSettingHelper().getValueBoolean(getZamknoutPdfSettingKey()));
	}

	/**
	 * Stacks the header, the year and person row, the type buttons, the file row and the lock
	 * checkbox vertically. Every child of the PAGE_AXIS box gets LEFT_ALIGNMENT, because a
	 * BoxLayout with mixed alignments offsets its children.
	 */
	private JPanel createBodyPane() {
		WSLabel nadpisLB = new WSLabel();
		// Passing null makes Swing compute the preferred size from the label's text and font
		// again.
		nadpisLB.setPreferredSize(null);
		nadpisLB.setText(getTitle());
		WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);
		nadpisLB.setBorder(new EmptyBorder(0, 0, 20, 20));

		WSLabel rokLB = new WSLabel();
		rokLB.setPreferredSize(null);
		localizeLabel(rokLB, "mzdyVystupRok");
		WSLabel osobaLB = new WSLabel();
		osobaLB.setPreferredSize(null);
		localizeLabel(osobaLB, "mzdyVystupOsoba");

		JPanel vyberPanel = new JPanel();
		vyberPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		vyberPanel.setLayout(new BoxLayout(vyberPanel, BoxLayout.LINE_AXIS));
		vyberPanel.add(rokLB);
		vyberPanel.add(Box.createRigidArea(new Dimension(3, 0)));
		vyberPanel.add(rokSP);
		vyberPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		vyberPanel.add(osobaLB);
		vyberPanel.add(Box.createRigidArea(new Dimension(3, 0)));
		vyberPanel.add(osobaCVB);

		JPanel typPanel = new JPanel();
		typPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		typPanel.setLayout(new BoxLayout(typPanel, BoxLayout.PAGE_AXIS));
		typPanel.add(zalohovaRB);
		typPanel.add(Box.createRigidArea(new Dimension(0, 3)));
		typPanel.add(srazkovaRB);

		WSLabel cilLB = new WSLabel();
		cilLB.setPreferredSize(null);
		localizeLabel(cilLB, "mzdyVystupSouborOut");
		JPanel filePanel = new JPanel();
		filePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		filePanel.setLayout(new BoxLayout(filePanel, BoxLayout.LINE_AXIS));
		filePanel.add(cilLB);
		filePanel.add(Box.createRigidArea(new Dimension(3, 0)));
		filePanel.add(cilCFF);
		filePanel.add(Box.createRigidArea(new Dimension(20, 0)));

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		nadpisLB.setAlignmentX(Component.LEFT_ALIGNMENT);
		zamknoutPdfCH.setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.add(Box.createRigidArea(new Dimension(0, 20)));
		panel.add(nadpisLB);
		panel.add(Box.createRigidArea(new Dimension(0, 10)));
		panel.add(vyberPanel);
		panel.add(Box.createRigidArea(new Dimension(0, 20)));
		panel.add(typPanel);
		panel.add(Box.createRigidArea(new Dimension(0, 30)));
		panel.add(filePanel);
		panel.add(Box.createRigidArea(new Dimension(0, 10)));
		panel.add(zamknoutPdfCH);

		JPanel centerPN = new JPanel();
		centerPN.setLayout(new BorderLayout());
		// In NORTH the panel keeps its preferred height, so extra dialog space goes below it
		// instead of stretching the rows.
		centerPN.add(panel, BorderLayout.NORTH);
		return centerPN;
	}

	@Override
	protected void accept() {
		if (!validateForm())
			return;

		Osoba osoba = (Osoba) osobaCVB.getVOBox().getSelectedItem();
		// The spinner was given an int, which autoboxes to Integer, so the cast holds for values
		// set by this form.
		int rok = ((Integer) rokSP.getValue()).intValue();
		try {
			// The helper reads the components through this BL, so it is limited to the person and
			// the year first.
			MzdSlozBLImpl slozBL = (MzdSlozBLImpl) service.getMasterVoBL();
			slozBL.putSecondaryFilter(WSFilters.and(
					WSFilters.eq("osoba", osoba.getOsobaHlav()),
					WSFilters.eq("rok", Integer.valueOf(rok))));
			LegislVystupyHelper helper = new LegislVystupyHelper(slozBL);

			// The path is taken from the text as it stands, so a path the user edited by hand
			// after the last refresh is used as typed.
			File outFile = new File(cilCFF.getFileField().getText());
			File pdf;
			// srazkovaRB selects the A variant of both the data builder and the PDF filler. Any
			// other state, which given the group means zalohovaRB, selects the advance
			// certificate.
			if (srazkovaRB.isSelected()) {
				PotOZdanPrijmech data = helper.createPotOZdanPrijmechA(osoba, rok);
				// createPdf gets the lock flag and returns the file it wrote, and that file is the
				// one opened next.
				pdf = new PotOZdanPrijmechAPdfFiller(data, rok, outFile).createPdf(zamknoutPdfCH.isSelected(), null);
			} else {
				PotOZdanPrijmech data = helper.createPotOZdanPrijmech(osoba, rok);
				pdf = new PotOZdanPrijmechPdfFiller(data, rok, outFile).createPdf(zamknoutPdfCH.isSelected(), null);
			}
			WSDesktopUtil.editOrOpenFile(pdf);
			// The directory and the lock choice are remembered only after the PDF was written and
			// opened.
			postGenerate();
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(this, ex.getLocalizedMessage(), ex);
			return;
		} catch (IOException | DocumentException ex) {
			LOG.error("Save failed.", ex);
			WSAppSettingsHelper.getInstance().maybeDeleteDataDirectory();
			// The second argument is the text shown when no localized message is found for the
			// key.
			String msg = getMessage("mzdyVystupSouborChyba", "P\u0159i ukl\u00e1d\u00e1n\u00ed souboru do\u0161lo k chyb\u011b.");
			WSHlaseni.showError(this, msg, ex);
			return;
		}

		super.accept();
	}

	private String getZamknoutPdfSettingKey() {
		// One key shared by the load in preInitComponents and the save in postGenerate.
		return "lockPdf-potOZdanPrijmech";
	}

	/**
	 * Remembers the target directory for the next export and stores the PDF lock choice.
	 */
	private void postGenerate() {
		try {
			// The same "exportDirectory" key is read by getExportFilePath, so the next proposed
			// path starts in the directory just used. A failure here is only logged and does not
			// undo the export.
			WSAppSettingsHelper.getInstance().saveDataDirectory(new File(cilCFF.getFileField().getText()), "exportDirectory");
		} catch (WSAppSettingsHelper.WSAppSettingsException exc) {
			LOG.error("Could not save data directory.", exc);
		}
		getGui().getProject().getDbSettingHelper().putValue(getZamknoutPdfSettingKey(), zamknoutPdfCH.isSelected());
	}

	/**
	 * Builds the default target path from the settings directory, the type, the year and the
	 * person number, for example "POZP_2025_123.pdf" or "POSD_2025_123.pdf".
	 */
	private String getExportFilePath() {
		WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
		Osoba osoba = (Osoba) osobaCVB.getVOBox().getSelectedItem();
		// With no person selected, the example in the comment above becomes "POZP_2025.pdf",
		// because the person part is left out entirely.
		String typ = srazkovaRB.isSelected() ? "POSD_" : "POZP_";
		return settingsHelper.getInitialDataDirectory("exportDirectory") + File.separator + typ
				+ ((Integer) rokSP.getValue()).intValue() + (osoba != null ? "_" + osoba.getOsbCis() : "") + ".pdf";
	}

	private void refreshCilFilePathByComponents() {
		// Overwrites the field text completely. This is why the year, person and type listeners
		// discard manual edits.
		cilCFF.getFileField().setText(getExportFilePath());
	}

	/**
	 * Checks the person first and then the path, and shows only the first failure. A path that is
	 * only whitespace counts as missing. Whether the file or its directory exists is not checked
	 * here.
	 */
	private boolean validateForm() {
		if (osobaCVB.getVOBox().getSelectedItem() == null) {
			WSHlaseni.showError(this, getMessage("mzdyVystupOsobaPovinna", "Osoba je povinn\u00e1."));
			return false;
		}
		if (WSValidationUtil.isBlank(cilCFF.getFileField().getText())) {
			String errMsg = getMessage("mzdyVystupSouborPovinny",
					"Mus\u00edte zadat cestu k c\u00edlov\u00e9mu souboru.");
			WSHlaseni.showError(this, errMsg);
			return false;
		}
		return true;
	}
}
