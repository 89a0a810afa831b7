/*
 * A wizard dialog that exports one month of payroll records to an XML report file. The user picks
 * a month, a year and one of three report kinds, and every change rebuilds the target file path
 * from those choices and the saved export directory. On accept, the form checks the path, opens a
 * service over the current-payroll data and runs validateDic. It then reads the rows for the
 * chosen year and month and passes them to DuchSporHlaseniHelper, which builds the data, turns it
 * into a DOM and writes the file. The service that accept creates is closed in accept's finally
 * block and again in dispose.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.AktualMzdyBLImpl;
import cz.talretro.service.mzdy.impl.DuchSporHlaseniHelper;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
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
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.reports.DuchSporHlaseni;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class DuchSporHlaseniForm extends WSWizardForm {

	private static final Logger LOG = LoggerFactory.getLogger(DuchSporHlaseniForm.class);
	private WSSpinner rokSP;
	private WSComboBox mesicCB;
	private JRadioButton radneRB;
	private JRadioButton opravneRB;
	private JRadioButton nasledneRB;
	private WSComboFileField cilCFF;
	/**
	 * Created anew by each accept call and read by writeXml through aktMzdyBL; it stays null until
	 * accept gets past validateForm.
	 */
	private WSBaseService service;
	private AktualMzdyBLImpl aktMzdyBL;

	/**
	 * Uses the fixed title "Title"; the other constructor takes its title from formInfo.
	 */
	public DuchSporHlaseniForm(WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, "Title");
		init();
	}

	public DuchSporHlaseniForm(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		init();
	}

	@Override
	public void dispose() {

		// The null check covers a dialog closed before accept ever created the service.
		if (service != null)
			service.close();

		super.dispose();
	}

	/**
	 * preInitComponents must run first, because createBodyPane places the fields it builds.
	 */
	private void init() {
		setResizable(true);
		preInitComponents();
		initComponents();
	}

	private void preInitComponents() {

		rokSP = new WSSpinner();
		// The default period comes from LegislVystupyHelper, which accept updates with
		// setAktObdobi, so the next opening starts at the last exported month.
		rokSP.setValue(LegislVystupyHelper.getAktRok());
		rokSP.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent ce) {
				refreshCilFilePathByComponents();
			}
		});

		String[] mesice = getBundle().getMonthsUpperCase();
		mesicCB = new WSComboBox();
		mesicCB.setData(mesice);
		// The combo index is zero-based and the month is one-based: month 3 selects index 2, and
		// accept adds the 1 back.
		mesicCB.setSelectedIndex(LegislVystupyHelper.getAktMesic() - 1);
		mesicCB.setMaximumRowCount(12);
		ActionListener refreshCilAL = new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				refreshCilFilePathByComponents();
			}
		};
		mesicCB.addActionListener(refreshCilAL);

		// Gives the spinner the combo's height so the month and year controls line up in one row.
		Dimension dim = rokSP.getPreferredSize();
		dim.setSize(dim.width, mesicCB.getPreferredSize().height);
		rokSP.setPreferredSize(dim);

		radneRB = new JRadioButton();
		opravneRB = new JRadioButton();
		nasledneRB = new JRadioButton();
		localizeButton(radneRB, "mzdyVystupRadneHlaseni");
		localizeButton(opravneRB, "mzdyVystupOpravneHlaseni");
		localizeButton(nasledneRB, "mzdyVystupNasledneHlaseni");
		ButtonGroup bg = new ButtonGroup();
		bg.add(radneRB);
		bg.add(opravneRB);
		bg.add(nasledneRB);
		// Regular is the default, and writeXml also treats "neither corrective nor subsequent
		// selected" as regular.
		radneRB.setSelected(true);
		radneRB.addActionListener(refreshCilAL);
		opravneRB.addActionListener(refreshCilAL);
		nasledneRB.addActionListener(refreshCilAL);

		cilCFF = new WSComboFileField();
		cilCFF.setFileChooserType(JFileChooser.CUSTOM_DIALOG);
		cilCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
		cilCFF.getFileChooser().setMultiSelectionEnabled(false);
		// A file that does not exist yet is allowed, since the export writes a new file at that
		// path.
		cilCFF.setNonExistAllowed(true);
		cilCFF.getFileChooser().setApproveButtonText(
				getButtonText("mzdyVystupSouborOutVyberOk"));
		cilCFF.getFileChooser().setDialogTitle(
				getDialogText("mzdyVystupSouborOutVyber"));
		// The listeners fire only on later changes, so this call fills in the first path. Any
		// later change of month, year or type overwrites a path the user typed in.
		refreshCilFilePathByComponents();
	}

	private void initComponents() {
		putPanel(createBodyPane());
		showImage();
	}

	private JPanel createBodyPane() {

		WSLabel nadpisLB = new WSLabel();
		nadpisLB.setPreferredSize(null);
		localizeLabel(nadpisLB, "mzdyVyst.pojDuchHlaseniNadpis");
		WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);
		nadpisLB.setBorder(new EmptyBorder(0,0,20,20));

		WSLabel popisLB = new WSLabel();
		popisLB.setPreferredSize(null);
		localizeLabel(popisLB, "mzdyVyst.pojDuchHlaseniPopis");

		JPanel titlePanel = new JPanel();
		titlePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.PAGE_AXIS));
		titlePanel.add(nadpisLB);
		titlePanel.add(Box.createRigidArea(new Dimension(0, 6)));
		titlePanel.add(popisLB);
		titlePanel.add(Box.createRigidArea(new Dimension(0, 10)));

		WSLabel mesicLB = new WSLabel();
		mesicLB.setPreferredSize(null);
		localizeLabel(mesicLB, "mzdyVystupMesic");
		WSLabel rokLB = new WSLabel();
		rokLB.setPreferredSize(null);
		localizeLabel(rokLB, "mzdyVystupRok");

		JPanel datePanel = new JPanel(new BorderLayout());
		datePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JPanel westPanel = new JPanel();
		westPanel.setLayout(new BoxLayout(westPanel, BoxLayout.LINE_AXIS));
		westPanel.add(mesicLB);
		westPanel.add(Box.createRigidArea(new Dimension(3, 0)));
		westPanel.add(mesicCB);
		westPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		westPanel.add(rokLB);
		westPanel.add(Box.createRigidArea(new Dimension(3, 0)));
		westPanel.add(rokSP);
		datePanel.add(westPanel, BorderLayout.WEST);

		JPanel typPanel = new JPanel();
		typPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		typPanel.setLayout(new BoxLayout(typPanel, BoxLayout.PAGE_AXIS));
		typPanel.add(radneRB);
		typPanel.add(Box.createRigidArea(new Dimension(0, 3)));
		typPanel.add(opravneRB);
		typPanel.add(Box.createRigidArea(new Dimension(0, 3)));
		typPanel.add(nasledneRB);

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
		panel.add(titlePanel);
		panel.add(Box.createRigidArea(new Dimension(0, 10)));
		panel.add(datePanel);
		panel.add(Box.createRigidArea(new Dimension(0, 20)));
		panel.add(typPanel);
		panel.add(Box.createRigidArea(new Dimension(0, 30)));
		panel.add(filePanel);

		JPanel centerPN = new JPanel();
		centerPN.setLayout(new BorderLayout());
		// Placing the stack at NORTH keeps it at its preferred height instead of stretching it
		// over the dialog.
		centerPN.add(panel, BorderLayout.NORTH);
		return centerPN;
	}

	@Override
	protected void accept() {
		// Returning here leaves the dialog open before any service is created.
		if (!validateForm())
			return;

		Exception saveEx = null;
		try {

			service = new WSBaseService(UctoFormConstants.PER_AKTUAL_MZDY_B_ID, null,
					getGui().getProject());
			aktMzdyBL = (AktualMzdyBLImpl) service.getMasterVoBL();

			// A return inside the try still runs the finally block, so the service is closed and
			// the dialog stays open.
			if (!validateNastaveni(aktMzdyBL))
				return;

			int rok = ((Integer) rokSP.getValue()).intValue();
			int mesic = mesicCB.getSelectedIndex() + 1;

			WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[] {
					WSFilters.eq("rok", Integer.valueOf(rok)),
					WSFilters.eq("mesic", Integer.valueOf(mesic)) });
			// Narrows readAll to rows whose rok and mesic equal the chosen period.
			aktMzdyBL.putSecondaryFilter(filter);

			List<AktualMzdy> mzdy = aktMzdyBL.readAll();
			// A FileNotFoundException thrown from writeXml is caught by the IOException branch
			// below.
			writeXml(mzdy, rok, mesic);

			// A failure to store the directory is only logged, because the export file has already
			// been written by then.
			try {
				WSAppSettingsHelper settingsHelper = WSAppSettingsHelper
						.getInstance();
				// Stored under "exportDirectory", the same key that getExportFilePath reads, so
				// the next export path starts where this one went.
				settingsHelper.saveDataDirectory(new File(cilCFF.getFileField()
						.getText()), "exportDirectory");
			} catch (WSAppSettingsHelper.WSAppSettingsException exc) {
				LOG.error("Could not save data directory.", exc);
			}

			LegislVystupyHelper.setAktObdobi(rok, mesic);

		} catch (WSDaoLocalizedException ex) {
			WSHlaseni.showError(this, ex.getLocalizedMessage(), ex);
		} catch (WSDaoException ex) {
			WSHlaseni.showError(this, ex.getMessage(), ex);
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(this, ex.getLocalizedMessage(), ex);
		} catch (TransformerException ex) {
			saveEx = ex;
		} catch (IOException ex) {
			saveEx = ex;
		} finally {
			service.close();
		}
		// File errors are reported only after the finally block has closed the service. The
		// localized text falls back to the built-in default, and the return keeps the dialog open.
		if (saveEx != null) {
			String msg = getMessage("mzdyVystupSouborChyba",
					"P\u0159i ukl\u00e1d\u00e1n\u00ed souboru do\u0161lo k chyb\u011b.");
			WSHlaseni.showError(this, msg, saveEx);
			return;
		}

		super.accept();
	}

	/**
	 * Builds the path as export directory + separator + prefix + year + two-digit month + ".xml".
	 * For example, directory /d, March 2024 and a regular report give /d/PDSHL_202403.xml. Only
	 * the subsequent kind uses the PDSNA_ prefix, so corrective reports share PDSHL_.
	 */
	private String getExportFilePath() {
		WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
		String mesic = "" + (mesicCB.getSelectedIndex() + 1);
		// Pads single-digit months so names sort by period: 3 becomes "03", while 11 stays as it
		// is.
		if (mesic.length() < 2)
			mesic = "0" + mesic;
		String typHlasStr = nasledneRB.isSelected() ? "PDSNA_" : "PDSHL_";
		String initFilePath = settingsHelper
				.getInitialDataDirectory("exportDirectory")
				+ File.separator
				+ typHlasStr
				+ ((Integer) rokSP.getValue()).intValue() + mesic + ".xml";
		return initFilePath;
	}

	private void refreshCilFilePathByComponents() {
		cilCFF.getFileField().setText(getExportFilePath());
	}

	private boolean validateForm() {
		// Only a blank path is rejected; the file and its folder are not checked here.
		if (WSValidationUtil.isBlank(cilCFF.getFileField().getText())) {
			String errMsg = getMessage("mzdyVystupSouborPovinny",
					"Mus\u00edte zadat cestu k c\u00edlov\u00e9mu souboru.");
			WSHlaseni.showError(this, errMsg);
			return false;
		}
		return true;
	}

	private boolean validateNastaveni(WSValueObjectBL bl) {
		UcetniVystupyHelper helper = new UcetniVystupyHelper(bl);
		// validateDic returns null when the check passes and an error message otherwise.
		String errMsg = helper.validateDic();
		if (errMsg != null) {
			WSHlaseni.showError(this, errMsg);
			return false;
		}
		return true;
	}

	private void writeXml(List<AktualMzdy> mzdy, int rok, int mesic)
			throws WSDaoLocalizedException, WSBusinessException,
			TransformerException, FileNotFoundException {

		String typHlaseni;
		// The selected button becomes a string key that tells DuchSporHlaseniHelper which report
		// kind to produce.
		if (opravneRB.isSelected())
			typHlaseni = "typHlaseniOpravne";
		else if (nasledneRB.isSelected())
			typHlaseni = "typHlaseniNasledne";
		else
			typHlaseni = "typHlaseniRadne";

		DuchSporHlaseniHelper helper = new DuchSporHlaseniHelper(aktMzdyBL,
				typHlaseni);
		// The report is built from the rows read for the period; the XML is then written to the
		// path in the field, which may differ from the derived one if the user edited it.
		DuchSporHlaseni data = helper.createDuchSporHlaseniData(mzdy, rok, mesic);
		Document doc = helper.createDuchSporHlaseniXml(data);
		helper.writeXml(doc, new File(cilCFF.getFileField().getText()));
		String msg = getMessage("mzdyVystupExportUspech",
				"P\u0159ehled byl \u00fasp\u011b\u0161n\u011b vyexportov\u00e1n.");
		// This success message appears before accept stores the export directory and closes the
		// dialog.
		WSHlaseni.showInfo(msg);
	}

}
