/*
 * Builds a modal dialog that produces one employee's monthly incomes for a chosen month range,
 * either as a printed report or as an XML file. The dialog also takes a request identifier, a
 * reference number and a client identifier. Choosing a request XML file reads it and fills those
 * fields, the months and the employee, who is found by birth number. showForm places the center
 * panel in an inner wizard, and the wizard's accept step does the work in order: validate the
 * inputs, store the choices in the project's database settings, build the data through
 * LegislVystupyHelper, then open a report or write the XML. The stored settings fill the months,
 * years, source directory and export path the next time the form is built.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.PrijmyZamceXmlFiller;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.report.MzdyReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.util.MzdySwingUiUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.MzdyUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.reports.PrijmyZamce;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.xml.transform.TransformerException;

public class DolozeniPrijmuZamceForm extends WSFormPane {

	/**
	 * Keys under which saveForm stores the dialog's choices in the project's database settings and
	 * postInitComponents reads them back.
	 */
	private static final String MZDY_VYSTUP_PRIJMY_ZAM_MESIC_OD = "mzdyVystupPrijmyZamMesicOd";
	private static final String MZDY_VYSTUP_PRIJMY_ZAM_MESIC_DO = "mzdyVystupPrijmyZamMesicDo";
	private static final String MZDY_VYSTUP_PRIJMY_ZAM_ROK_OD = "mzdyVystupPrijmyZamRokOd";
	private static final String MZDY_VYSTUP_PRIJMY_ZAM_ROK_DO = "mzdyVystupPrijmyZamRokDo";
	private static final String MZDY_VYSTUP_PRIJMY_ZAM_CESTA_ZDROJ = "mzdyVystupPrijmyZamCestaZdroj";
	private static final String MZDY_VYSTUP_PRIJMY_ZAM_CESTA = "mzdyVystupPrijmyZamCesta";
	/**
	 * The stored personal number lets osobaChanged find the suffix that an earlier run left in the
	 * saved export file name.
	 */
	private static final String MZDY_VYSTUP_PRIJMY_ZAM_OSB_CIS = "mzdyVystupPrijmyZamOsobniCislo";

	/**
	 * Together with XML_EXT this forms the export file suffix "-<personal number>.xml" that
	 * osobaChanged maintains.
	 */
	private static final String OSB_CIS_SEP = "-";
	private static final String XML_EXT = ".xml";
	/**
	 * Only lowercase hex digits in 8-4-4-4-12 groups match, e.g.
	 * 511808a9-200c-4e25-bd06-3c94638b233f; the same text in uppercase fails.
	 */
	private static final String UUID_VYZVY_PATTERN = "[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12}";
	/**
	 * First accepted reference form: digits, a slash, two digits, a slash, two uppercase letters,
	 * e.g. 123456/12/AB.
	 */
	private static final String CISLO_JEDNACI_PATTERN = "\\d+/\\d{2}/[A-Z]{2}";
	/**
	 * Second accepted form, e.g. ABC-1234-X1Z-D-123; the final number cannot start with zero, so
	 * ...-D-0 or ...-D-07 fail.
	 */
	private static final String CISLO_JEDNACI_PATTERN_2 = "[A-Z]+-\\d{4}-[A-Z][A-Z0-9]*-D-[1-9]\\d*";
	/**
	 * Exactly ten digits; validateForm uses matches(), so any extra character fails.
	 */
	private static final String IK_MPSV_PATTERN = "\\d{10}";

	/**
	 * Holds all of the form's rows; showForm passes this panel to the wizard instead of showing
	 * the form pane itself.
	 */
	private JPanel centerPN;

	private WSLabel nadpisLB;
	private WSLabel popisLB;
	private WSLabel requestFileLB;
	/**
	 * Source request file; a change to its text field's "value" property runs requestFileChanged.
	 */
	private WSComboFileField requestFileCFF;
	private WSLabel uuidVyzvyLB;
	private WSTextField uuidVyzvyTF;
	private WSLabel cisloJednaciLB;
	private WSTextField cisloJednaciTF;
	private WSLabel ikMPSVLB;
	private WSTextField ikMPSVTF;
	private WSLabel datumOdLB;
	private WSComboBox mesicOdCB;
	private WSSpinner rokOdSP;
	private WSLabel datumDoLB;
	private WSComboBox mesicDoCB;
	private WSSpinner rokDoSP;
	private WSLabel osobaLB;
	private WSComboVOField osobaCVF;
	private JRadioButton pdfRB;
	private JRadioButton xmlRB;
	private WSLabel responseFileLB;
	/**
	 * Target file for XML output; selectOutputAction hides it while the print option is selected.
	 */
	private WSComboFileField responseFileCFF;

	/**
	 * Constructor of DolozeniPrijmuZamceForm
	 */
	public DolozeniPrijmuZamceForm(WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm);
		init();
	}

	public DolozeniPrijmuZamceForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		init();
	}

	/**
	 * Initializates the panel
	 */
	private void init() {
		// Window settings come first, then components are created, laid out and configured;
		// postInitComponents runs last because it fills and localizes components that must already
		// exist.
		setWindowType(DIALOG_WINDOW);
		setModal(true);
		setResizable(true);

		Dimension prefSize = getPreferredSize();
		Dimension minSize = getMinimumSize();
		// width is not changing, height will be smaller
		setMinimumSize(new Dimension(prefSize.width, minSize.height));

		initComponents();
		createAndDoLayout();
		add(createManagePanel(),BorderLayout.SOUTH);
		postInitComponents();
	}

	/**
	 * Initializates the components of the panel
	 */
	private void initComponents() {
		centerPN = new JPanel();
		nadpisLB = new WSLabel();
		popisLB = new WSLabel();
		uuidVyzvyLB = new WSLabel();
		uuidVyzvyTF = new WSTextField();
		cisloJednaciLB = new WSLabel();
		cisloJednaciTF = new WSTextField();
		ikMPSVLB = new WSLabel();
		ikMPSVTF = new WSTextField();
		datumOdLB = new WSLabel();
		mesicOdCB = new WSComboBox();
		rokOdSP = new WSSpinner();
		datumDoLB = new WSLabel();
		mesicDoCB = new WSComboBox();
		rokDoSP = new WSSpinner();
		osobaLB = new WSLabel();
		osobaCVF = new WSComboVOField();
		pdfRB = new JRadioButton();
		xmlRB = new JRadioButton();
		requestFileLB = new WSLabel();
		requestFileCFF = new WSComboFileField();
		responseFileLB = new WSLabel();
		responseFileCFF = new WSComboFileField();

		// nastaveni velikosti
		nadpisLB.setPreferredSize(null);
		popisLB.setPreferredSize(null);
		requestFileLB.setPreferredSize(null);
		responseFileLB.setPreferredSize(null);
	}

	/**
	 * Creates layout and sets this layout to container
	 */
	private void createAndDoLayout() {
		// celkovy panel
		JPanel allPanel = new JPanel();
		allPanel.setLayout(new BoxLayout(allPanel, BoxLayout.PAGE_AXIS));

		// panel s nadpisem a popisem
		JPanel titlePanel = new JPanel();
		titlePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.PAGE_AXIS));
		titlePanel.add(nadpisLB);
		titlePanel.add(Box.createRigidArea(new Dimension(0, 6)));
		titlePanel.add(popisLB);
		titlePanel.add(Box.createRigidArea(new Dimension(0, 10)));

		// 20 px of space above the title; the rows below appear top to bottom in the order they
		// are added.
		allPanel.add(Box.createRigidArea(new Dimension(0, 20)));
		allPanel.add(titlePanel);
		allPanel.add(createPanel(requestFileLB, requestFileCFF));
		allPanel.add(createPanel(datumOdLB, mesicOdCB, rokOdSP));
		allPanel.add(createPanel(datumDoLB, mesicDoCB, rokDoSP));
		allPanel.add(createPanel(uuidVyzvyLB, uuidVyzvyTF));
		allPanel.add(createPanel(cisloJednaciLB, cisloJednaciTF));
		allPanel.add(createPanel(ikMPSVLB, ikMPSVTF));
		allPanel.add(createPanel(osobaLB, osobaCVF));
		// The radio buttons sit between the employee row and the target file row that they show or
		// hide.
		allPanel.add(pdfRB);
		allPanel.add(xmlRB);
		allPanel.add(createPanel(responseFileLB, responseFileCFF));

		// layout container
		centerPN.setLayout(new BorderLayout());
		// NORTH keeps the rows at their natural height when the resizable dialog is made taller.
		centerPN.add(allPanel, BorderLayout.NORTH);
	}

	/**
	 * Creates a row with a label followed by the given fields.
	 */
	private JPanel createPanel(WSLabel label, Component... fields) {
		// Builds label, 3 px, then each field followed by 10 px; a date row becomes label, 3,
		// month combo, 10, year spinner, 10.
		JPanel panel = new JPanel();
		// Left alignment matches titlePanel, so BoxLayout lines up every row on the left edge.
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		panel.add(label);
		panel.add(Box.createRigidArea(new Dimension(3, 0)));
		for(Component field : fields) {
			panel.add(field);
			panel.add(Box.createRigidArea(new Dimension(10, 0)));
		}
		return panel;
	}

	/**
	 * Initialization after creating components
	 */
	private void postInitComponents() {
		WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);
		localizeLabel(nadpisLB, "mzdyVystupPrijmyZamNadpis");
		localizeLabel(popisLB, "mzdyVystupPrijmyZamPopis");

		localizeLabel(uuidVyzvyLB, "uuidVyzvy");
		localizeLabel(cisloJednaciLB, "cisloJednaci");
		localizeLabel(ikMPSVLB, "ikMPSV");

		// Combo index 0..11 is used directly as the Calendar month in accept and converted from
		// the XML month by subtracting one.
		String[] mesice = getBundle().getMonthsUpperCase();
		int aktRok = LegislVystupyHelper.getAktRok();

		WSDbSettingHelper dbSettings = getGui().getProject().getDbSettingHelper();
		localizeLabel(datumOdLB, "mzdyVystupMesicOd");
		mesicOdCB.setData(mesice);
		mesicOdCB.setMaximumRowCount(12);
		// The stored zero-based index is restored as it was saved by saveForm.
		mesicOdCB.setSelectedIndex(dbSettings.getValueInt(MZDY_VYSTUP_PRIJMY_ZAM_MESIC_OD));

		Integer savedRokOd = dbSettings.getValueInteger(MZDY_VYSTUP_PRIJMY_ZAM_ROK_OD);
		// With no stored year, each spinner starts at the current year from LegislVystupyHelper.
		rokOdSP.setValue(savedRokOd != null ? savedRokOd.intValue() : aktRok);

		localizeLabel(datumDoLB, "mzdyVystupMesicDo");
		mesicDoCB.setData(mesice);
		mesicDoCB.setMaximumRowCount(12);
		mesicDoCB.setSelectedIndex(dbSettings.getValueInt(MZDY_VYSTUP_PRIJMY_ZAM_MESIC_DO));

		Integer savedRokDo = dbSettings.getValueInteger(MZDY_VYSTUP_PRIJMY_ZAM_ROK_DO);
		rokDoSP.setValue(savedRokDo != null ? savedRokDo.intValue() : aktRok);

		localizeLabel(osobaLB, "zamec");
		// This service is handed to the employee field rather than closed here, unlike the
		// try-with-resources services used for lookups.
		@SuppressWarnings("resource")
		WSBaseService service = new WSBaseService(MzdyFormConstants.PER_OSOBA_SEARCH_ID, null, getGui().getProject());
		MzdySwingUiUtil.initOsobaCVF(osobaCVF, service, this::osobaChanged);

		localizeButton(pdfRB, "mzdyVystupVytvoritTisk");
		localizeButton(xmlRB, "mzdyVystupPrijmyZamXml");
		// The group makes the two options exclusive.
		ButtonGroup bg = new ButtonGroup();
		bg.add(pdfRB);
		bg.add(xmlRB);
		ActionListener outputAction = selectOutputAction();
		pdfRB.addActionListener(outputAction);
		xmlRB.addActionListener(outputAction);
		// setSelected fires no ActionEvent, so the target file row keeps its visibility, which
		// already matches the XML choice.
		xmlRB.setSelected(true);

		requestFileCFF.setFileChooserType(JFileChooser.CUSTOM_DIALOG);
		// 0 files only, 1 dirs only
		requestFileCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// The source must be an existing file, while the target may be a new one.
		requestFileCFF.setNonExistAllowed(false);
		requestFileCFF.getFileChooser().setApproveButtonText(getButtonText("mzdyVystupSouborOutVyberOk"));
		requestFileCFF.getFileChooser().setDialogTitle(getDialogText("mzdyVystupSouborInVyber"));
		requestFileCFF.getFileChooser().setMultiSelectionEnabled(false);
		// saveForm stores only a directory ending in a separator under this key, so if the prefill
		// below reaches requestFileChanged, it returns at the extension check.
		requestFileCFF.getFileField().addPropertyChangeListener("value", event -> requestFileChanged());
		requestFileCFF.getFileField().setText(dbSettings.getValueString(MZDY_VYSTUP_PRIJMY_ZAM_CESTA_ZDROJ));

		localizeLabel(requestFileLB, "mzdyVystupSouborIn");

		responseFileCFF.setFileChooserType(JFileChooser.CUSTOM_DIALOG);
		// 0 files only, 1 dirs only
		responseFileCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
		responseFileCFF.setNonExistAllowed(true);
		responseFileCFF.getFileChooser().setApproveButtonText(getButtonText("mzdyVystupSouborOutVyberOk"));
		responseFileCFF.getFileChooser().setDialogTitle(getDialogText("mzdyVystupSouborOutVyber"));
		responseFileCFF.getFileChooser().setMultiSelectionEnabled(false);

		// cesta export souboru
		responseFileCFF.getFileField().setText(getExportFilePath());

		localizeLabel(responseFileLB, "mzdyVystupSouborOut");
	}

	/**
	 * Fills the form from the selected request XML file.
	 */
	private void requestFileChanged() {
		// Reads the path from the text field, not the chooser, so typed paths are handled too.
		String requestFilePath = requestFileCFF.getFileField().getText();
		// neukazuje na soubor -> nenachazime soubor s danym nazvem
		if(!requestFilePath.endsWith(XML_EXT)) {
			// Only paths ending exactly in ".xml" are read; a directory, a partial path or ".XML"
			// leaves the form unchanged.
			return;
		}

		// The stream is closed by try-with-resources once unmarshalling ends, whether it succeeds
		// or fails.
		try(FileInputStream requestXml = new FileInputStream(requestFilePath)) {
			PrijmyZamce request = WSXMLLoader.unmarshal(requestXml, PrijmyZamce.class);

			String uuidVyzvy = request.getUuidVyzvy();
			String cisloJednaci = request.getCisloJednaci();
			List<PrijmyZamce.MesicniPrijemDTO> prijmy = request.getPrijmy();
			PrijmyZamce.Zamestnanec zamec = request.getZamestnanec();

			// All five checks must pass before prijmy.get(0) and zamec are used; on failure the
			// warning appears and no field is changed.
			if(uuidVyzvy == null || cisloJednaci == null || prijmy == null || prijmy.isEmpty() || zamec == null) {
				WSHlaseni.showWarning(getMessage("mzdyVystupSouborInXmlInvalid", "Zdrojový soubor neodpovídá specifikaci MPSV."));
				return;
			}

			uuidVyzvyTF.setText(uuidVyzvy);
			cisloJednaciTF.setText(cisloJednaci);
			ikMPSVTF.setText(zamec.getIkMPSV());
			// The first list entry gives the start and the last gives the end; XML month 1..12
			// becomes index 0..11, e.g. month 3 selects index 2.
			mesicOdCB.setSelectedIndex(prijmy.get(0).getMesic() - 1);
			rokOdSP.setValue(prijmy.get(0).getRok());
			mesicDoCB.setSelectedIndex(prijmy.get(prijmy.size() - 1).getMesic() - 1);
			rokDoSP.setValue(prijmy.get(prijmy.size() - 1).getRok());
			// findZamce returns null after its warning when no employee matches, and that null is
			// then passed as the field value.
			osobaCVF.getVOField().setValue(findZamce(zamec.getRodneCislo()), false);
		} catch(WSBusinessException | IOException ex) {
			// Read and unmarshal errors appear as an error dialog with the exception message.
			WSHlaseni.showError(this, ex.getMessage());
		}
	}

	/**
	 * Finds the employee by birth number, first without and then with the slash.
	 */
	private Osoba findZamce(String rodneCisloBezLomitka) throws WSDaoException {
		Osoba zamec;
		// The service is opened only for these lookups and closed by try-with-resources before any
		// warning appears.
		try(WSBaseService bs = new WSBaseService(UctoFormConstants.PER_OSOBA_ID, null, getGui().getProject())) {
			OsobaBLImpl osobaBL = (OsobaBLImpl) bs.getMasterVoBL();
			// First query compares the birth number exactly as the XML gives it.
			zamec = osobaBL.findFirstTO(WSFilters.eq("rodCis", rodneCisloBezLomitka));
			if(zamec == null) {
				// At most one more query runs, using the variant that MzdyUtil.formatRcLomitko
				// builds with a slash.
				String rodneCisloSLomitkem = MzdyUtil.formatRcLomitko(rodneCisloBezLomitka);
				zamec = osobaBL.findFirstTO(WSFilters.eq("rodCis", rodneCisloSLomitkem));
			}
		}
		if(zamec == null) {
			// The %p placeholder is filled with the birth number as it appeared in the request.
			WSHlaseni.showWarning(getMessage("osobaNenalezena", "Zaměstnanec s rodným číslem '%p' nebyl nalezen.", new Object[] { rodneCisloBezLomitka }));
		}
		return zamec;
	}

	/**
	 * Puts the personal number of the selected employee into the export file name.
	 */
	private void osobaChanged(PropertyChangeEvent event) {
		// The listener can receive other property names; only "value" changes the file name.
		if(!"value".equals(event.getPropertyName())) {
			return;
		}

		// Old and new values come wrapped in WSPropertyState, and both are expected to hold an
		// Osoba or null.
		Osoba newValue = (Osoba) ((WSPropertyState) event.getNewValue()).getValue();
		Osoba oldValue = (Osoba) ((WSPropertyState) event.getOldValue()).getValue();
		// Clearing the employee or selecting the same one again leaves the file name unchanged.
		if(newValue != null && !newValue.equals(oldValue)) {
			WSTextField fileField = responseFileCFF.getFileField();
			String oldOsbCis;
			if(oldValue != null) {
				oldOsbCis = oldValue.getOsbCis();
			} else {
				// default
				oldOsbCis = getGui().getProject().getDbSettingHelper().getValueString(MZDY_VYSTUP_PRIJMY_ZAM_OSB_CIS);
			}
			// Example: old number 42, path /exp/prijmy-42.xml, new number 57: the suffix "-42.xml"
			// is found and replaced, giving /exp/prijmy-57.xml; from /exp/prijmy.xml, ".xml" is
			// replaced instead, giving the same result.
			String suffix = OSB_CIS_SEP + oldOsbCis + XML_EXT;
			String replace;
			if(fileField.getText().endsWith(suffix)) {
				replace = suffix;
			} else {
				replace = XML_EXT;
			}
			fileField.setText(fileField.getText().replace(replace, OSB_CIS_SEP + newValue.getOsbCis() + XML_EXT));
		}
	}

	/**
	 * Shows the target file only for XML output.
	 */
	private ActionListener selectOutputAction() {
		// Both buttons share this listener, so clicking either one sets the target row's
		// visibility from the XML button's state.
		ActionListener outputAction = arg0 -> {
			responseFileLB.setVisible(xmlRB.isSelected());
			responseFileCFF.setVisible(xmlRB.isSelected());
		};
		return outputAction;
	}

	/**
	 * Returns the saved export path, or a default file in the export directory.
	 */
	private String getExportFilePath() {
		WSDbSettingHelper dbSettings = getGui().getProject().getDbSettingHelper();

		// A non-blank saved path wins; otherwise the path is the application export directory, a
		// separator, the localized default name and ".xml".
		String savedPath = dbSettings.getValueString(MZDY_VYSTUP_PRIJMY_ZAM_CESTA);
		if(WSStringUtils.isNotBlank(savedPath)) {
			return savedPath;
		} else {
			WSAppSettingsHelper appSettings = WSAppSettingsHelper.getInstance();
			return appSettings.getInitialDataDirectory("exportDirectory") + File.separator + getMessage("mzdyVystupPrijmyZamSoubor", "prijmy") + XML_EXT;
		}
	}

	@Override
	public WSFormWindowAPI showForm() {
		// A new wizard is built on each call and given centerPN as its only panel.
		DolozeniPrijmuWizardForm wizard = new DolozeniPrijmuWizardForm(getGui(), this, getTitle());
		wizard.putPanels(new JPanel[] { centerPN });
		wizard.showImage();

		WSFormWindowAPI formWindow = wizard.showForm();
		// The wizard's result is copied to this form once showForm returns.
		setAccepted(wizard.isAccepted());

		return formWindow;
	}

	/**
	 * Validates the inputs; returns false if the form must not be accepted.
	 */
	private boolean validateForm() {
		// Collects every error so the user sees all problems in one dialog rather than one at a
		// time.
		List<String> errors = new ArrayList<>();

		String filePath = requestFileCFF.getFileField().getText();
		// A blank source path or one ending in a separator passes, because the request file is
		// optional.
		if(WSValidationUtil.isNotBlank(filePath) && (!filePath.endsWith(File.separator) && !filePath.endsWith(XML_EXT))) {
			errors.add(getMessage("mzdyVystupSouborInXml", "Zdrojový soubor musí být ve formátu XML."));
		}

		// The identifier fields are required and checked only for XML output; the print option
		// skips them.
		if(xmlRB.isSelected()) {
			// povinny parametry
			if(WSValidationUtil.isBlank(uuidVyzvyTF.getText()) || WSValidationUtil.isBlank(cisloJednaciTF.getText()) || WSValidationUtil.isBlank(ikMPSVTF.getText())) {
				errors.add(getMessage("mzdyVystupPrijmyZamVsePovinne", "Všechna pole musí být vyplněna."));
			}

			// format UUID
			if(WSValidationUtil.isNotBlank(uuidVyzvyTF.getText()) && !Pattern.compile(UUID_VYZVY_PATTERN).matcher(uuidVyzvyTF.getText()).matches()) {
				errors.add(getMessage("mzdyVystupPrijmyZamUuidVyzvyNeplatne", "Unikátní identifikátor výzvy musí být UUIDv4 v hexadecimální reprezentaci s pomlčkami, např. 511808a9-200c-4e25-bd06-3c94638b233f"));
			}

			// format cisla jednaciho
			if(WSValidationUtil.isNotBlank(cisloJednaciTF.getText())
					&& !Pattern.compile(CISLO_JEDNACI_PATTERN).matcher(cisloJednaciTF.getText()).matches()
					&& !Pattern.compile(CISLO_JEDNACI_PATTERN_2).matcher(cisloJednaciTF.getText()).matches()) {
				// Added only when the text matches neither reference pattern.
				errors.add(getMessage("mzdyVystupPrijmyZamCisloJednaciNeplatne", "Číslo jednací musí být ve tvaru 123456/12/AB nebo ve tvaru ABC-1234-X1Z-D-123."));
			}

			// format ikMPSV klienta
			if(WSValidationUtil.isNotBlank(ikMPSVTF.getText()) && !Pattern.compile(IK_MPSV_PATTERN).matcher(ikMPSVTF.getText()).matches()) {
				errors.add(getMessage("mzdyVystupPrijmyZamIkMpsvNeplatne", "Identifikátor klienta MPSV musí být desetimístné číslo."));
			}
		}

		// vybrana osoba
		if(osobaCVF.getSelectedVo() == null) {
			errors.add(getMessage("osobaPovinne", "Musí být vybrán zaměstnanec."));
		} else {
			Osoba vybranaOsoba = (Osoba) osobaCVF.getSelectedVo();
			if(WSValidationUtil.isBlank(vybranaOsoba.getJmeno()) || WSValidationUtil.isBlank(vybranaOsoba.getPrijmeni())) {
				errors.add(getMessage("osobaJmenoPrijmeniPovinne", "U zaměstnance musí být vyplněno jméno a příjmení."));
			}
			if(vybranaOsoba.getDatNaroz() == null || WSValidationUtil.isBlank(vybranaOsoba.getRodCis())) {
				errors.add(getMessage("osobaRodCisDatNarozPovinne", "U zaměstnance musí být vyplněno rodné číslo a datum narození."));
			}
		}

		// povinná cesta k souboru
		if(xmlRB.isSelected() && WSValidationUtil.isBlank(responseFileCFF.getFileField().getText())) {
			errors.add(getMessage("mzdyVystupSouborPovinny", "Musíte zadat cestu k cílovému souboru."));
		}

		// All messages appear joined by newlines in one error dialog.
		if(!errors.isEmpty()) {
			WSHlaseni.showError(this, WSStringUtils.join(errors, "\n"));
			return false;
		}

		// The overwrite question comes only after every other check has passed.
		if(xmlRB.isSelected() && new File(responseFileCFF.getFileField().getText()).exists()) {
			String message = getMessage("souborJizExistuje", "Soubor s tímto jménem již existuje. Přejete si jej přepsat?");
			// A no returns false, so accept() stops before settings are saved or the
			// file is written.
			if(WSHlaseni.showConfirm(message, JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Writes the incomes to the selected XML file.
	 */
	private void writeXml(PrijmyZamce prijmy) throws WSBusinessException, TransformerException, FileNotFoundException {
		// createXml builds the document from the income data and writeXml writes it to the target
		// path; the success message appears only if neither throws.
		PrijmyZamceXmlFiller xmlFiller = new PrijmyZamceXmlFiller();
		xmlFiller.writeXml(xmlFiller.createXml(prijmy), new File(responseFileCFF.getFileField().getText()));

		String msg = getMessage("mzdyVystupExportUspech", "Přehled byl úspěšně vyexportován.");
		WSHlaseni.showInfo(msg);
	}

	/**
	 * The wizard's accept step runs this form's validation, settings storage and output.
	 */
	private final class DolozeniPrijmuWizardForm extends WSWizardForm {
		private DolozeniPrijmuWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
			super(gui, owner, title);
		}

		/*
		 * @see cz.talretro.uiswing.form.dialog.WSWizardForm#accept()
		 */
		@Override
		protected void accept() {
			// On invalid input, accept returns without super.accept, so the wizard stays open for
			// correction.
			if(!validateForm()) {
				return;
			}
			// Settings are stored before generation, so they persist even if generation later
			// fails.
			saveForm();
			Exception saveEx = null;
			try(WSBaseService bs = new WSBaseService(UctoFormConstants.PER_OSOBA_ID, null ,getGui().getProject())) {
				WSValueObjectBL voBL = bs.getMasterVoBL();
				LegislVystupyHelper helper = new LegislVystupyHelper(voBL);

				// The start is day 1 of the selected month, since the combo index is the
				// zero-based Calendar month.
				Calendar datumOd = new GregorianCalendar((int) rokOdSP.getValue(), mesicOdCB.getSelectedIndex(), 1);

				Calendar datumDo = new GregorianCalendar((int) rokDoSP.getValue(), mesicDoCB.getSelectedIndex(), 1);
				// Moves the end to the month's last day, e.g. year 2024 and index 1 (February)
				// give the 29th.
				datumDo.set(Calendar.DAY_OF_MONTH, datumDo.getActualMaximum(Calendar.DAY_OF_MONTH));

				Osoba vybranaOsoba = (Osoba) osobaCVF.getSelectedVo();

				// Both outputs use this single object; the print path passes only its income list
				// to the report.
				PrijmyZamce prijmyZamce = helper.createPrijmyZamce(uuidVyzvyTF.getText(), cisloJednaciTF.getText(), datumOd, datumDo, vybranaOsoba, ikMPSVTF.getText());

				if(pdfRB.isSelected()) {
					WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(MzdyFormConstants.MZD_VYST_PRIJMY_ZAM_ID);
					// The report chooser takes its settings from the registered form info for this
					// output.
					WSReportChooser vypis = new MzdyReportChooser<>(formInfo, voBL, getGui(), getOwnerForm(), prijmyZamce.getPrijmy());

					vypis.setTitle(voBL.getMessage("mzdyVystupPrijmyZamNadpis", "Doložení příjmů zaměstnance"));
					// The report parameter _JMENO gets the employee's toString text.
					vypis.getReportBL().setParameter("_JMENO", vybranaOsoba.toString());
					vypis.showReport();
				} else {
					writeXml(prijmyZamce);
				}
			} catch(WSBusinessException ex) {
				// Business errors appear at once with their own message.
				WSHlaseni.showError(ex.getMessage(), ex);
			} catch(TransformerException | FileNotFoundException ex) {
				// File writing errors are kept and shown with a shared message after the service
				// has been closed.
				saveEx = ex;
			}
			if(saveEx != null) {
				String msg = getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě.");
				WSHlaseni.showError(msg, saveEx);
			}
			// Once validation has passed, super.accept runs whatever the outcome, including after
			// an error dialog.
			super.accept();
		}

		private void saveForm() {
			WSDbSettingHelper settings = getGui().getProject().getDbSettingHelper();
			// postInitComponents reads these month indices and years back to prefill the next run.
			settings.putValue(MZDY_VYSTUP_PRIJMY_ZAM_MESIC_OD, mesicOdCB.getSelectedIndex());
			settings.putValue(MZDY_VYSTUP_PRIJMY_ZAM_MESIC_DO, mesicDoCB.getSelectedIndex());
			settings.putValue(MZDY_VYSTUP_PRIJMY_ZAM_ROK_OD, rokOdSP.getValue());
			settings.putValue(MZDY_VYSTUP_PRIJMY_ZAM_ROK_DO, rokDoSP.getValue());

			String requestFilePath = requestFileCFF.getFileField().getText();
			if(requestFilePath.endsWith(XML_EXT)) {
				// Keeps the path up to and including the last separator, e.g. /in/vyzva.xml gives
				// /in/; a path with no separator gives an empty string, because -1 + 1 is 0.
				String dirPath = requestFilePath.substring(0, requestFilePath.lastIndexOf(File.separator) + 1);
				settings.putValue(MZDY_VYSTUP_PRIJMY_ZAM_CESTA_ZDROJ, dirPath);
			}

			// The full target path is stored, so getExportFilePath returns it next time instead of
			// the default.
			settings.putValue(MZDY_VYSTUP_PRIJMY_ZAM_CESTA, responseFileCFF.getFileField().getText());
			// validateForm has already rejected an empty selection, so the cast gets an Osoba; its
			// number becomes the default osobaChanged uses.
			settings.putValue(MZDY_VYSTUP_PRIJMY_ZAM_OSB_CIS, ((Osoba) osobaCVF.getSelectedVo()).getOsbCis());
		}
	}

	public static void main(String[] args) {
		// Shows the form through WSUISwingUtil.showFormPane, passing no GUI panel and no owner
		// form.
		WSUISwingUtil.showFormPane(new DolozeniPrijmuZamceForm(null, null));
	}
}
