/*
 * Collects a year and a period in a wizard dialog and writes the matching ISPV XML file. The
 * spinner and combo box both trigger refreshCilFilePathByComponents, which overwrites the target
 * path with a default built from the export directory, year and period. accept checks that the
 * path is not blank and opens a payroll service. LegislVystupyHelper then builds the data, turns
 * it into a DOM document and writes the file. Only after a successful write is the export
 * directory remembered and the wizard closed through super.accept; every error is shown and keeps
 * the dialog open.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.reports.Ispv;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Wizard for the ISPV (average earnings survey) output: the year, the period (a quarter or a
 * half-year) and the target XML file.
 */
public class IspvWizard extends WSWizardForm {

	/**
	 * Used only to log a failure to remember the export directory; that failure does not stop the
	 * export.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(IspvWizard.class);
	private WSSpinner rokSP;
	private WSComboBox obdobiCB;
	private WSComboFileField cilCFF;

	/**
	 * The title comes from formInfo and is reused as the heading in createBodyPane.
	 */
	public IspvWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		init();
	}

	private void init() {
		setResizable(true);
		preInitComponents();
		putPanel(createBodyPane());
		showImage();
	}

	/**
	 * Each value is set before its listener is added, so setting the defaults here does not
	 * refresh the path; one explicit refresh at the end sets it once all three components exist.
	 */
	private void preInitComponents() {
		rokSP = new WSSpinner();
		// Unlike the pension settlement wizard, the default here is the current year, not the past
		// one.
		rokSP.setValue(LegislVystupyHelper.getAktRok());
		rokSP.addChangeListener(e -> refreshCilFilePathByComponents());

		// Items 0 to 3 are the quarters, 4 and 5 the half-years; createIspvData numbers them 1 to 6.
		String kvartal = getLabelText("prehledMzdSlozKvartal");
		String pololeti = getLabelText("prehledMzdSlozPololeti");
		obdobiCB = new WSComboBox();
		obdobiCB.setData(new String[] { "1. " + kvartal, "2. " + kvartal, "3. " + kvartal, "4. " + kvartal,
				"1. " + pololeti, "2. " + pololeti });
		// The quarter of the current month is preselected.
		obdobiCB.setSelectedIndex((LegislVystupyHelper.getAktMesic() - 1) / 3);
		// Worked example of the preselection: in month 8, (8 - 1) / 3 = 2 selects the third
		// quarter. A half-year is never preselected.
		obdobiCB.addActionListener(e -> refreshCilFilePathByComponents());

		cilCFF = new WSComboFileField();
		cilCFF.setFileChooserType(JFileChooser.CUSTOM_DIALOG);
		cilCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
		cilCFF.getFileChooser().setMultiSelectionEnabled(false);
		// The export creates the file, so a path to a file that does not exist yet is accepted.
		cilCFF.setNonExistAllowed(true);
		cilCFF.getFileChooser().setApproveButtonText(getButtonText("mzdyVystupSouborOutVyberOk"));
		cilCFF.getFileChooser().setDialogTitle(getDialogText("mzdyVystupSouborOutVyber"));
		refreshCilFilePathByComponents();
	}

	private JPanel createBodyPane() {
		WSLabel nadpisLB = new WSLabel();
		nadpisLB.setPreferredSize(null);
		// The heading reuses the dialog title instead of a localized label key.
		nadpisLB.setText(getTitle());
		WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);
		nadpisLB.setBorder(new EmptyBorder(0, 0, 20, 20));
		nadpisLB.setAlignmentX(Component.LEFT_ALIGNMENT);

		WSLabel popisLB = new WSLabel();
		popisLB.setPreferredSize(null);
		localizeLabel(popisLB, "mzdyIspvInfo");
		popisLB.setAlignmentX(Component.LEFT_ALIGNMENT);

		WSLabel rokLB = new WSLabel();
		rokLB.setPreferredSize(null);
		localizeLabel(rokLB, "mzdyVystupRok");
		WSLabel obdobiLB = new WSLabel();
		obdobiLB.setPreferredSize(null);
		localizeLabel(obdobiLB, "mzdyVystupCtvrtleti");

		JPanel datePanel = new JPanel();
		datePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		datePanel.setLayout(new BoxLayout(datePanel, BoxLayout.LINE_AXIS));
		datePanel.add(rokLB);
		datePanel.add(Box.createRigidArea(new Dimension(3, 0)));
		datePanel.add(rokSP);
		datePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		datePanel.add(obdobiLB);
		datePanel.add(Box.createRigidArea(new Dimension(3, 0)));
		datePanel.add(obdobiCB);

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
		panel.add(Box.createRigidArea(new Dimension(0, 20)));
		panel.add(nadpisLB);
		panel.add(popisLB);
		panel.add(Box.createRigidArea(new Dimension(0, 20)));
		panel.add(datePanel);
		panel.add(Box.createRigidArea(new Dimension(0, 30)));
		panel.add(filePanel);

		JPanel centerPN = new JPanel();
		centerPN.setLayout(new BorderLayout());
		centerPN.add(panel, BorderLayout.NORTH);
		return centerPN;
	}

	@Override
	protected void accept() {
		// Only blankness is checked; a missing directory surfaces later as FileNotFoundException
		// from the write.
		if (WSValidationUtil.isBlank(cilCFF.getFileField().getText())) {
			WSHlaseni.showError(this, getMessage("mzdyVystupSouborPovinny",
					"Mus\u00edte zadat cestu k c\u00edlov\u00e9mu souboru."));
			return;
		}

		int rok = ((Integer) rokSP.getValue()).intValue();
		// The combo index 0 to 5 becomes period 1 to 6, so the second half-year (index 5) is
		// period 6.
		int obdobi = obdobiCB.getSelectedIndex() + 1;
		// Try-with-resources closes the service on every path, including the early return when
		// there is no data and any exception. It is closed before super.accept runs.
		try (WSBaseService service = new WSBaseService(UctoFormConstants.PER_AKTUAL_MZDY_B_ID, null, getGui().getProject())) {
			LegislVystupyHelper helper = new LegislVystupyHelper(service.getMasterVoBL());
			Ispv data = helper.createIspvData(rok, obdobi);
			// Nobody with pay components in the period: nothing is written.
			if (data == null) {
				WSHlaseni.showWarning(getMessage("mzdyVystupZadnaData", "Pro zvolen\u00e9 obdob\u00ed nejsou \u017e\u00e1dn\u00e1 data."));
				return;
			}
			Document doc = helper.createIspvXml(data);
			// A failed write lands in the TransformerException or FileNotFoundException branch, so
			// the export directory is not saved and no success message appears.
			helper.writeXml(doc, new File(cilCFF.getFileField().getText()));

			try {
				WSAppSettingsHelper.getInstance().saveDataDirectory(new File(cilCFF.getFileField().getText()), "exportDirectory");
			} catch (WSAppSettingsHelper.WSAppSettingsException exc) {
				LOG.error("Could not save data directory.", exc);
			}
			WSHlaseni.showInfo(getMessage("mzdyVystupExportUspech", "P\u0159ehled byl \u00fasp\u011b\u0161n\u011b vyexportov\u00e1n."));
		} catch (WSDaoException ex) {
			WSHlaseni.showError(this, ex.getLocalizedMessage(), ex);
			return;
		} catch (TransformerException | FileNotFoundException ex) {
			String msg = getMessage("mzdyVystupSouborChyba", "P\u0159i ukl\u00e1d\u00e1n\u00ed souboru do\u0161lo k chyb\u011b.");
			WSHlaseni.showError(this, msg, ex);
			return;
		}

		super.accept();
	}

	/**
	 * Default target path: the export directory and "ISPV_" with the year and period, for example
	 * "ISPV_2025_2.xml".
	 */
	private String getExportFilePath() {
		// The period part of the name uses the same index-plus-one numbering as accept, so the
		// default name matches the period that is exported.
		return WSAppSettingsHelper.getInstance().getInitialDataDirectory("exportDirectory") + File.separator + "ISPV_"
				+ ((Integer) rokSP.getValue()).intValue() + "_" + (obdobiCB.getSelectedIndex() + 1) + ".xml";
	}

	private void refreshCilFilePathByComponents() {
		// Guards against a call made before the file field exists, so a listener that fires early
		// cannot throw.
		if (cilCFF != null) {
			cilCFF.getFileField().setText(getExportFilePath());
		}
	}
}
