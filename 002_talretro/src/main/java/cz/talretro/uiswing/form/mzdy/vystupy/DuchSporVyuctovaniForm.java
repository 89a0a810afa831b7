/*
 * Wizard that exports the yearly pension savings settlement to an XML file. The year spinner
 * starts at the year before LegislVystupyHelper.getAktRok(). Any change of year or settlement type
 * rewrites the target path from the saved export directory. On accept the form checks the path and
 * then opens a service for the payrolls. If validateNastaveni passes, it reads the year's payrolls
 * and the person settings that overlap the year, and DuchSporVyuctovaniHelper builds and writes
 * the document. The service and its master BL are kept in fields between accept and writeXml, and
 * the service is closed in accept's finally and again in dispose.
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
import cz.talretro.service.mzdy.impl.DuchSporVyuctovaniHelper;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.reports.DuchSporVyuctovani;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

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

/**
 * Wizard for the yearly settlement of pension savings premiums: the year, the type of the
 * settlement and the target XML file.
 */
public class DuchSporVyuctovaniForm extends WSWizardForm {

	private static final Logger LOG = LoggerFactory.getLogger(DuchSporVyuctovaniForm.class);
	private WSSpinner rokSP;
	private JRadioButton radneRB;
	private JRadioButton opravneRB;
	private JRadioButton dodatecneRB;
	private JRadioButton dodatecneOpravneRB;
	private WSComboFileField cilCFF;
	/**
	 * Created anew on each accept; null until the first accept, which is why dispose checks it.
	 */
	private WSBaseService service;
	/**
	 * Master BL of the current service, set in accept before writeXml runs; writeXml passes it to
	 * the helper, so it must not be called before accept has set it.
	 */
	private AktualMzdyBLImpl aktMzdyBL;

	public DuchSporVyuctovaniForm(WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, "Title");
		init();
	}

	public DuchSporVyuctovaniForm(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		init();
	}

	@Override
	public void dispose() {

		if (service != null)
			service.close();

		super.dispose();
	}

	/**
	 * preInitComponents must run first, because createBodyPane places the spinner, radio buttons
	 * and file field that it creates.
	 */
	private void init() {
		setResizable(true);
		preInitComponents();
		initComponents();
	}

	private void preInitComponents() {

		rokSP = new WSSpinner();
		// The settlement is made for the past year by default.
		rokSP.setValue(LegislVystupyHelper.getAktRok() - 1);
		// The year is set before the listener is added, because the listener writes into cilCFF,
		// which does not exist yet at this point.
		rokSP.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent ce) {
				refreshCilFilePathByComponents();
			}
		});

		// One listener is shared by all four type buttons.
		ActionListener refreshCilAL = new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				refreshCilFilePathByComponents();
			}
		};

		radneRB = new JRadioButton();
		opravneRB = new JRadioButton();
		dodatecneRB = new JRadioButton();
		dodatecneOpravneRB = new JRadioButton();
		localizeButton(radneRB, "mzdyVystupRadneVyuc");
		localizeButton(opravneRB, "mzdyVystupOpravneVyuc");
		localizeButton(dodatecneRB, "mzdyVystupDodatecneVyuc");
		localizeButton(dodatecneOpravneRB, "mzdyVystupDodatecneOpravneVyuc");
		// The group keeps exactly one type selected, and radne is selected at start.
		ButtonGroup bg = new ButtonGroup();
		bg.add(radneRB);
		bg.add(opravneRB);
		bg.add(dodatecneRB);
		bg.add(dodatecneOpravneRB);
		radneRB.setSelected(true);
		radneRB.addActionListener(refreshCilAL);
		opravneRB.addActionListener(refreshCilAL);
		dodatecneRB.addActionListener(refreshCilAL);
		dodatecneOpravneRB.addActionListener(refreshCilAL);

		cilCFF = new WSComboFileField();
		cilCFF.setFileChooserType(JFileChooser.CUSTOM_DIALOG);
		cilCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
		cilCFF.getFileChooser().setMultiSelectionEnabled(false);
		// The target usually does not exist yet, because the export creates it.
		cilCFF.setNonExistAllowed(true);
		cilCFF.getFileChooser().setApproveButtonText(
				getButtonText("mzdyVystupSouborOutVyberOk"));
		cilCFF.getFileChooser().setDialogTitle(
				getDialogText("mzdyVystupSouborOutVyber"));
		// Fills the path once by hand, since the year was set before its listener existed and no
		// change event has fired.
		refreshCilFilePathByComponents();
	}

	private void initComponents() {
		putPanel(createBodyPane());
		showImage();
	}

	private JPanel createBodyPane() {

		WSLabel nadpisLB = new WSLabel();
		// Clearing the preferred size lets the label take the size of its localized text.
		nadpisLB.setPreferredSize(null);
		localizeLabel(nadpisLB, "mzdyVyst.pojDuchVyuctovaniNadpis");
		WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);
		// Leaves 20 px below and to the right of the heading.
		nadpisLB.setBorder(new EmptyBorder(0,0,20,20));

		WSLabel popisLB = new WSLabel();
		popisLB.setPreferredSize(null);
		localizeLabel(popisLB, "mzdyVyst.pojDuchVyuctovaniPopis");

		JPanel titlePanel = new JPanel();
		titlePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.PAGE_AXIS));
		titlePanel.add(nadpisLB);
		titlePanel.add(Box.createRigidArea(new Dimension(0, 6)));
		titlePanel.add(popisLB);
		titlePanel.add(Box.createRigidArea(new Dimension(0, 10)));

		WSLabel rokLB = new WSLabel();
		rokLB.setPreferredSize(null);
		localizeLabel(rokLB, "mzdyVystupRok");

		// The WEST slot keeps the year row at its preferred width on the left instead of
		// stretching it.
		JPanel datePanel = new JPanel(new BorderLayout());
		datePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JPanel westPanel = new JPanel();
		westPanel.setLayout(new BoxLayout(westPanel, BoxLayout.LINE_AXIS));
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
		typPanel.add(dodatecneRB);
		typPanel.add(Box.createRigidArea(new Dimension(0, 3)));
		typPanel.add(dodatecneOpravneRB);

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

		// Stacks the parts from top to bottom with rigid gaps of 20, 10, 20 and 30 px between
		// them.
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
		// NORTH keeps the stack at the top, so any extra height stays empty below it.
		centerPN.add(panel, BorderLayout.NORTH);
		return centerPN;
	}

	@Override
	protected void accept() {
		// A blank path is rejected before any service is opened.
		if (!validateForm())
			return;

		// Failures while saving the file are kept here and reported after the service is closed,
		// with a generic message and a return that skips super.accept.
		Exception saveEx = null;
		try {

			service = new WSBaseService(UctoFormConstants.PER_AKTUAL_MZDY_B_ID, null,
					getGui().getProject());
			aktMzdyBL = (AktualMzdyBLImpl) service.getMasterVoBL();

			// Returning inside the try still runs the finally, so the service is closed even when
			// the settings check fails.
			if (!validateNastaveni(aktMzdyBL))
				return;

			// The spinner holds an Integer, and the same year feeds the payroll filter, the
			// validity window and the document.
			int rok = ((Integer) rokSP.getValue()).intValue();

			// Limits the read to the payrolls of the chosen year.
			aktMzdyBL.putSecondaryFilter(WSFilters.eq("rok", Integer.valueOf(rok)));
			List<AktualMzdy> mzdy = aktMzdyBL.readAll();

			// The person settings valid at some time in the year, grouped by person.
			Calendar pocRok = new GregorianCalendar(rok, Calendar.JANUARY, 1);
			// Together with pocRok, this bounds the whole chosen year, from 1 January to 31
			// December.
			Calendar konRok = new GregorianCalendar(rok, Calendar.DECEMBER, 31);
			OsobaBLImpl osobaBL = (OsobaBLImpl) aktMzdyBL.getVoBL(UctoFormConstants.PER_OSOBA_ID);
			// Keeps each setting that overlaps the year, where an open end counts as unbounded.
			// For example, with rok 2024 a setting running from July 2023 to February 2024 passes
			// both parts. One that ends in December 2023 fails the platiDo part and is dropped.
			WSFilters.WSFilter osobaFil = WSFilters.and(
					WSFilters.or(WSFilters.isNull("platiOd"), WSFilters.le("platiOd", konRok)),
					WSFilters.or(WSFilters.isNull("platiDo"), WSFilters.ge("platiDo", pocRok)));
			Map<OsobaHlav, List<Osoba>> osobyNast = LegislVystupyHelper.roztridOsoby(osobaBL.readTO(osobaFil, false));

			writeXml(mzdy, osobyNast, rok);

			// The directory is saved in its own try, so a failure there is only logged and the
			// finished export still counts.
			try {
				WSAppSettingsHelper settingsHelper = WSAppSettingsHelper
						.getInstance();
				// The target file is passed as typed, so the next run's default path starts from
				// this location.
				settingsHelper.saveDataDirectory(new File(cilCFF.getFileField()
						.getText()), "exportDirectory");
			} catch (WSAppSettingsHelper.WSAppSettingsException exc) {
				LOG.error("Could not save data directory.", exc);
			}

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
		// The localized message is used when present, otherwise the built-in default.
		if (saveEx != null) {
			String msg = getMessage("mzdyVystupSouborChyba",
					"P\u0159i ukl\u00e1d\u00e1n\u00ed souboru do\u0161lo k chyb\u011b.");
			WSHlaseni.showError(this, msg, saveEx);
			return;
		}

		// Reached only when no save error occurred and neither validation returned early.
		super.accept();
	}

	/**
	 * Builds the default target path from the settings directory and the year, for example
	 * "PDSVD_2025.xml".
	 */
	private String getExportFilePath() {
		WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
		String initFilePath = settingsHelper
				.getInitialDataDirectory("exportDirectory")
				+ File.separator
				+ "PDSVD_"
				+ ((Integer) rokSP.getValue()).intValue() + ".xml";
		return initFilePath;
	}

	/**
	 * Called whenever the year or the settlement type changes, and it overwrites any path the user
	 * typed.
	 */
	private void refreshCilFilePathByComponents() {
		cilCFF.getFileField().setText(getExportFilePath());
	}

	private boolean validateForm() {
		// Checked before any data is read, so an empty path costs no database access.
		if (WSValidationUtil.isBlank(cilCFF.getFileField().getText())) {
			String errMsg = getMessage("mzdyVystupSouborPovinny",
					"Mus\u00edte zadat cestu k c\u00edlov\u00e9mu souboru.");
			WSHlaseni.showError(this, errMsg);
			return false;
		}
		return true;
	}

	private boolean validateNastaveni(WSValueObjectBL bl) {
		// The helper checks the settings of the master BL, and any non-null message it returns
		// stops the export.
		UcetniVystupyHelper helper = new UcetniVystupyHelper(bl);
		String errMsg = helper.validateDic();
		if (errMsg != null) {
			WSHlaseni.showError(this, errMsg);
			return false;
		}
		return true;
	}

	private void writeXml(List<AktualMzdy> mzdy, Map<OsobaHlav, List<Osoba>> osobyNast, int rok)
			throws WSDaoException, WSBusinessException,
			TransformerException, FileNotFoundException {

		// The type comes from the button group, so exactly one button is selected; radne is the
		// fallback.
		DuchSporVyuctovaniHelper.TypHlaseni typHlaseni;
		if (opravneRB.isSelected())
			typHlaseni = DuchSporVyuctovaniHelper.TypHlaseni.RADNE_OPRAVNE;
		else if (dodatecneRB.isSelected())
			typHlaseni = DuchSporVyuctovaniHelper.TypHlaseni.DODATECNE;
		else if (dodatecneOpravneRB.isSelected())
			typHlaseni = DuchSporVyuctovaniHelper.TypHlaseni.DODATECNE_OPRAVNE;
		else
			typHlaseni = DuchSporVyuctovaniHelper.TypHlaseni.RADNE;

		// The helper gets the same master BL whose filter was set in accept, together with the
		// chosen type.
		DuchSporVyuctovaniHelper helper = new DuchSporVyuctovaniHelper(aktMzdyBL, typHlaseni);
		// The data are built from the year's payrolls and the per-person settings, then turned
		// into a DOM document.
		DuchSporVyuctovani data = helper.createDuchSporData(mzdy, osobyNast, rok);
		Document doc = helper.createDuchSporXml(data);
		// The path is read again at write time, so anything the user typed after the last refresh
		// is what gets written.
		helper.writeXml(doc, new File(cilCFF.getFileField().getText()));
		String msg = getMessage("mzdyVystupExportUspech",
				"P\u0159ehled byl \u00fasp\u011b\u0161n\u011b vyexportov\u00e1n.");
		// The success notice appears before accept saves the export directory.
		WSHlaseni.showInfo(msg);
	}

}
