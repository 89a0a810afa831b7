/*
 * Builds and runs a one-page wizard for a quarterly EKOKOM report. The user picks a year from the
 * project's accounting period and a quarter. On acceptance the wizard either opens a browser form
 * of the report's items for that quarter or writes the report as an XML file. The constructor lays
 * out the Swing components, then postInitComponents fills the year and quarter lists, preselects
 * them by today's date and loads the last entered identifiers from the project's database
 * settings. showForm hands the tab panel's contents to a modal WSWizardForm, stores the inputs
 * back into the same settings once accepted, and then produces the chosen output.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.vyk.impl.EkokomVykazBLImpl;
import cz.talretro.service.vyk.impl.EkokomVykazHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.nast.Nastaveni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Kvartalni vykaz zapojeni spolecnosti v systemu EKOKOM. S elektronickym vyexportovanymi daty.
 *
 */
public class EkokomVykazWizard extends WSFormPane {

	/**
	 * Used only by createXml, to log a failed XML export with its exception.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(EkokomVykazWizard.class);

	/**
	 * Keys under which the wizard's inputs persist in the project's database settings.
	 * postInitComponents reads them to prefill the form and showForm writes them after acceptance,
	 * so the next run starts from the last entered values.
	 */
	public static final String EKOKOM_ELEKTRONICKY_SETTING_KEY = "ekokom.elektronicky";
	public static final String EKOKOM_EKOKOM_ID_SETTING_KEY = "ekokom.ekokomId";
	public static final String EKOKOM_CIS_OBJ_SETTING_KEY = "ekokom.cisObj";
	public static final String EKOKOM_CIS_VERZE_SETTING_KEY = "ekokom.cisVerze";

	/**
	 * Set to true by hideComponentsFor602Filler. While it is true, both the initial radio
	 * selection and the branch in showForm treat the run as the items-overview output, whatever
	 * the stored electronic setting says.
	 */
	private boolean isComponentsFor602FillerHidden = false;
	/** Creates new form EkokomVykazWizard */
	public EkokomVykazWizard(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {
		// setFormInfo runs before the components are built. postInitComponents must come after
		// initComponents, since it fills models and attaches listeners to the combo boxes, radio
		// buttons and file field created there.
		super(gui, ownerForm, formInfo.getTitle());
		setFormInfo(formInfo);
		initComponents();
		postInitComponents();
	}

	/**
	 * Populates the selection components from the project and the stored settings. Both
	 * accounting-period bounds are required; if either is null it throws NullPointerException with
	 * a message and none of the models, listeners or texts below are set.
	 */
	private void postInitComponents() {
		Calendar platiOd = getGui().getProject().getUcetniObdobiPlatiOd();
		Calendar platiDo = getGui().getProject().getUcetniObdobiPlatiDo();
		if (platiOd != null && platiDo != null) {
			int rokOd = platiOd.get(Calendar.YEAR);
			int rokDo = platiDo.get(Calendar.YEAR);

			// One entry per calendar year the period touches, inclusive. A period from March 2023
			// to December 2024 gives rokDo - rokOd + 1 = 2 entries, 2023 and 2024.
			Integer[] roky = new Integer[rokDo - rokOd + 1];
			for(int  i = 0 ; i < roky.length ; i++)
				roky[i] = rokOd + i;
			rokCB.setModel(new DefaultComboBoxModel<Integer>(roky));
			// ctvrtleti
			String[] ctvrtleti = new String[4];
			// Labels come from the localized keys filter1ctvrtleti to filter4ctvrtleti, so combo
			// index 0..3 stands for quarter 1..4. showForm and getExportFilePath add 1 to the
			// selected index on that basis.
			for(int i = 0 ; i < 4 ; i++) {
				String msg = getLabelText("filter" + (i+1) + "ctvrtleti");
				ctvrtleti[i] = msg;
			}
			ctvrtletiCB.setModel(new DefaultComboBoxModel<String>(ctvrtleti));

			// dle aktualniho data
			Calendar aktual = WSCalendarUtil.getActualCalendar();
			int aktualRok = aktual.get(Calendar.YEAR);
			// When today's year lies outside the period, the combos keep the first year and the
			// first quarter, which DefaultComboBoxModel selects when it is built from an array.
			if (aktualRok >= rokOd && aktualRok <= rokDo) {
				rokCB.setSelectedItem(new Integer(aktualRok));
				// ctvrtleti dle aktualniho mesice
				int aktualMesic = aktual.get(Calendar.MONTH);
				// Calendar.MONTH is zero-based, and the preselected quarter is the one before the
				// current month's quarter. May (4) gives 4 / 3 - 1 = 0, the first quarter;
				// December (11) gives 2, the third. For January to April (0 to 3) the guard skips
				// this and the first quarter stays selected, which also keeps the index from
				// becoming -1 for January to March.
				if (aktualMesic > 3)
					ctvrtletiCB.setSelectedIndex(aktualMesic / 3 - 1);
			}

			// preddefinovana volba typu zpracovani
			ButtonGroup bg = new ButtonGroup();
			// Grouping makes the two output types mutually exclusive. Neither is selected until
			// the stored setting is applied further down.
			bg.add(papiroveRB);
			bg.add(elektronickyRB);

			// inicializace vybiracu cile
			cilCFF.setFileChooserType(WSComboFileField.USER_FILE_CHOOSER_TYPE);
			cilCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
			cilCFF.setNonExistAllowed(true);
			cilCFF.getFileChooser().setApproveButtonText(
					getButtonText("mzdyVystupSouborOutVyberOk"));
			cilCFF.getFileChooser().setDialogTitle(
					getDialogText("mzdyVystupSouborOutVyber"));
			// The initial default path is computed from the year and quarter just preselected. The
			// listeners that keep it in step are attached only afterwards, so the preselection
			// does not trigger them.
			cilCFF.getFileField().setText(getExportFilePath("xml"));
			cilCFF.getFileChooser().setMultiSelectionEnabled(false);
			// akce na aktualizace
			ActionListener rCilPath = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					refreshCilPath();
				}
			};
			// Changing the year or the quarter overwrites the path field with a fresh default,
			// discarding any path the user typed or chose.
			rokCB.addActionListener(rCilPath);
			ctvrtletiCB.addActionListener(rCilPath);
			// Switching the output type enables the target field only for the electronic export,
			// and it also resets the path to the default.
			ActionListener rCilEdit = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					boolean enableCil = elektronickyRB.isSelected();
					
					cilCFF.setEnabled(enableCil);
					refreshCilPath();
				}
			};

			elektronickyRB.addActionListener(rCilEdit);
			papiroveRB.addActionListener(rCilEdit);
			// Hides the identifier fields, the output type choice and the target field, leaving
			// only year and quarter visible. It also sets the flag tested just below.
			hideComponentsFor602Filler();
			
			WSDbSettingHelper dbSettingHelper = getGui().getProject().getDbSettingHelper();
			boolean selElektr = dbSettingHelper.getValueBoolean(EKOKOM_ELEKTRONICKY_SETTING_KEY);
			// Because hideComponentsFor602Filler has just set the flag, this condition goes to the
			// else branch here. The items-overview radio is selected and the stored electronic
			// setting is not applied.
			if (selElektr && !isComponentsFor602FillerHidden)
				elektronickyRB.setSelected(true);
			else
				papiroveRB.setSelected(true);

			// The enabled state is synced directly, because setSelected above does not fire the
			// ActionListener that normally does this.
			boolean enableCil = elektronickyRB.isSelected();
			cilCFF.setEnabled(enableCil);

			// Stored identifier values prefill the text fields even while they are hidden, so
			// showForm writes the same values back unchanged.
			String ekokomId = dbSettingHelper.getValueString(EKOKOM_EKOKOM_ID_SETTING_KEY);
			ekokomIdTF.setText(ekokomId);

			String cisObj = dbSettingHelper.getValueString(EKOKOM_CIS_OBJ_SETTING_KEY);
			cisObjTF.setText(cisObj);

			String verzeFormulare = dbSettingHelper.getValueString(EKOKOM_CIS_VERZE_SETTING_KEY);
			verzeFormulareTF.setText(verzeFormulare);

			// lokalizace labelu
			WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
			// Localized texts replace the default Czech texts set in initComponents.
			localizeLabel(welcomeLB,"ekokomVykaz.vitejte");
			localizeLabel(infoLB,"ekokomVykaz.info");
			localizeLabel(rokLB,"ekokomVykaz.rok");
			localizeLabel(ctvrtletiLB,"ekokomVykaz.ctvrtleti");
			localizeLabel(ekokomIdLB,"ekokomVykaz.ekokomId");
			localizeLabel(cisObjLB,"ekokomVykaz.cisObj");
			localizeLabel(verzeFormulareLB,"ekokomVykaz.verzeFormulare");
			localizeLabel(typVystupuLB, "ekokomVykaz.typVystupu");
			localizeButton(papiroveRB, "ekokomVykaz.papirove");
			localizeButton(elektronickyRB, "ekokomVykaz.elektronicky");
			localizeLabel(cilLB, "mzdyVystupSouborOut");
		} else
			throw new NullPointerException("Platnost ucetniho obdobi nesmi byt null.");
	}

	/**
	 * Collects the components that belong to the electronic export and makes them invisible. The
	 * flag it sets is what later keeps postInitComponents and showForm on the items-overview path.
	 */
	private void hideComponentsFor602Filler() {
		List<? extends JComponent> components = Arrays.asList(ekokomIdLB, ekokomIdTF, cisObjLB, cisObjTF,
			verzeFormulareLB, verzeFormulareTF, typVystupuLB, papiroveRB, elektronickyRB, cilLB, cilCFF);
		components.forEach(component -> component.setVisible(false));
		isComponentsFor602FillerHidden = true;
	}

	/**
	 * Runs the modal wizard over this form's tab contents and then acts on the result. When
	 * accepted it returns null after either writing the XML or opening the report's browser form.
	 * It returns the wizard's window when the user cancels, or when opening the browser form is
	 * refused with WSAccessDeniedException.
	 */
	@Override
	public WSFormWindowAPI showForm() {
		// wizard
		WSWizardForm wizard = new WSWizardForm(getFormInfo(), getGui(), getOwnerForm(),
				getTitle()) {
			@Override
			protected void accept() {
				// Refuses to finish while the target path field is blank and keeps the wizard
				// open. The check applies to both output types, although getExportFilePath
				// normally keeps the field filled.
				if (WSValidationUtil.isBlank(cilCFF.getFileField().getText())) {
					String errMsg = getMessage("mzdyVystupSouborPovinny",
							"Musíte zadat cestu k cílovému souboru.");
					WSHlaseni.showError(this, errMsg);
				} else
					super.accept();
			}
		};
		// Each component of the tabbed pane becomes a wizard page, which here is the single
		// jPanel1, and the finish button is shown on it.
		wizard.putPanels(panels.getComponents());
		wizard.setFinishAlwaysVisible(true);
		wizard.showImage();

		// Returns only after the modal wizard closes, so isAccepted below reflects the user's
		// final choice.
		WSFormWindowAPI formWindow = wizard.showForm(); // imply modal
		boolean accept = wizard.isAccepted(); 
		setAccepted(accept);
		if (accept) {
			Integer rok = (Integer) rokCB.getSelectedItem();
			// Shifts the selected index 0..3 to quarter number 1..4.
			Integer ctvrt = ctvrtletiCB.getSelectedIndex() + 1;

			// Inputs are persisted before any output is produced, so they are kept even if the
			// export or the browser form below fails.
			WSDbSettingHelper dbSettingHelper = getGui().getProject().getDbSettingHelper();
			dbSettingHelper.putValue(EKOKOM_ELEKTRONICKY_SETTING_KEY, elektronickyRB.isSelected());
			dbSettingHelper.putValue(EKOKOM_EKOKOM_ID_SETTING_KEY, ekokomIdTF.getText());
			dbSettingHelper.putValue(EKOKOM_CIS_OBJ_SETTING_KEY, cisObjTF.getText());
			dbSettingHelper.putValue(EKOKOM_CIS_VERZE_SETTING_KEY, verzeFormulareTF.getText());
			// With the flag set during construction, acceptance goes to the browser form of the
			// report items for the selected quarter.
			if (elektronickyRB.isSelected() && !isComponentsFor602FillerHidden) {
				createXml(rok, ctvrt, ekokomIdTF.getText(), cisObjTF.getText(), verzeFormulareTF.getText());
				return null;
			} else {
				try {
					// Opens the report items browser with its BL set to the chosen year and
					// quarter. rebuildParameters is called after setObdobiCtvrtleti, the same
					// order createXml uses, before the form is shown.
					WSFormB formB = WSFormFactory.createBrowserForm(UctoFormConstants.VYS_EKOKOM_VYKAZ_ID);
					EkokomVykazBLImpl vykazBL = (EkokomVykazBLImpl) formB.getVoBL();
					vykazBL.setObdobiCtvrtleti(rok, ctvrt);
					vykazBL.rebuildParameters();
					formB.showForm();
					return null;
				} catch (WSAccessDeniedException exc) {
					WSHlaseni.showError(exc.getLocalizedMessage(), exc);
				}
			}
		}
		return formWindow;
	}

	/**
	 * Overwrites whatever the user entered in the path field with the default for the current year
	 * and quarter.
	 */
	private void refreshCilPath() {
		cilCFF.getFileField().setText(getExportFilePath("xml"));
	}

	private String getExportFilePath(String suffix) {
		WSAppSettingsHelper settingsHelper = WSAppSettingsHelper
				.getInstance();
		String initFilePath = settingsHelper
				.getInitialDataDirectory("exportDirectory")
				+ File.separator + "ekokom-";
		Integer rok = (Integer) rokCB.getSelectedItem();
		Integer ctvrt = ctvrtletiCB.getSelectedIndex() + 1;
		initFilePath += rok + "-";
		for(int i = 0 ; i < ctvrt ; i++)
			initFilePath += "I";
		initFilePath += "." + suffix;
		return initFilePath;
	}

	/**
	 * Creates the report's BL for the current project and loads its rows for the given quarter.
	 * Together with the project settings, the identifiers and the current user's name it turns
	 * them into a DOM document, which it writes to the path in the target field. File,
	 * transformation and data-access failures are logged and shown in an error dialog; any other
	 * exception propagates. The BL is closed in every case, since this method created it.
	 */
	public void createXml(Integer rok, Integer ctvrt, String ekokomId, String cisObj, String verzeFormulare) {
		// BL vykazu EKOKOM
		EkokomVykazBLImpl bl = (EkokomVykazBLImpl) WSBLFactory
			.createBL(UctoFormConstants.VYS_EKOKOM_VYKAZ_ID, null, getGui().getProject());

		try {
			// The period is set and the parameters rebuilt before readAll is called below, the
			// same order showForm uses for the browser form.
			bl.setObdobiCtvrtleti(rok, ctvrt);
			bl.rebuildParameters();

			EkokomVykazHelper helper = new EkokomVykazHelper(bl);

			// The target comes from the wizard's field rather than from a parameter, so any caller
			// writes to whatever path the field currently shows.
			File out = new File(cilCFF.getFileField().getText());
			// The current user's toString value, passed to the helper as osoba.
			String osoba = ((UctoProject) bl.getProject()).getUzivatel().toString();
		    Document doc = helper.createXml(bl.readAll(), rok, ctvrt, (Nastaveni) bl.getProject().getNastaveniAPI(), ekokomId, cisObj, osoba, verzeFormulare);
			helper.writeXml(doc, out);

			String msg = getMessage("mzdyVystupExportUspech",
					"Přehled byl úspěšně vyexportován.");
			// The success message appears only after writeXml has returned without an exception.
			WSHlaseni.showInfo(msg);

		} catch (FileNotFoundException | TransformerException | WSDaoException exc) {
			String mErrMsg = getMessage("mzdyVystupSouborChyba",
			"Při ukládání souboru došlo k chybě.");
			LOG.error("Could not create xml.",exc);
			WSHlaseni.showError(mErrMsg, exc);
		} finally {
			// Runs after success, after a handled failure and when another exception propagates.
			bl.close();
		}
	}

	// GEN-BEGIN:initComponents
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // Builds a single tab holding jPanel1, whose GroupLayout stacks the labels and inputs top
        // to bottom. The texts set here are replaced by localization in postInitComponents.
        panels = new cz.talretro.uiswing.component.WSTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        welcomeLB = new cz.talretro.uiswing.component.WSLabel();
        infoLB = new cz.talretro.uiswing.component.WSLabel();
        rokLB = new cz.talretro.uiswing.component.WSLabel();
        rokCB = new cz.talretro.uiswing.component.WSComboBox();
        ctvrtletiCB = new cz.talretro.uiswing.component.WSComboBox();
        ctvrtletiLB = new cz.talretro.uiswing.component.WSLabel();
        typVystupuLB = new cz.talretro.uiswing.component.WSLabel();
        papiroveRB = new cz.talretro.uiswing.component.WSRadioButton();
        elektronickyRB = new cz.talretro.uiswing.component.WSRadioButton();
        cilLB = new cz.talretro.uiswing.component.WSLabel();
        cilCFF = new cz.talretro.uiswing.component.WSComboFileField();
        ekokomIdTF = new cz.talretro.uiswing.component.WSTextField();
        ekokomIdLB = new cz.talretro.uiswing.component.WSLabel();
        cisObjTF = new cz.talretro.uiswing.component.WSTextField();
        cisObjLB = new cz.talretro.uiswing.component.WSLabel();
        verzeFormulareLB = new cz.talretro.uiswing.component.WSLabel();
        verzeFormulareTF = new cz.talretro.uiswing.component.WSTextField();

        setLayout(new java.awt.BorderLayout());

        welcomeLB.setText("Vítejte v průvodci tvorby výkazu EKO-KOM");

        infoLB.setText("Zvolte období, pro které chcete zpracovat výkaz EKO-KOM");

        rokLB.setText("Rok:");

        ctvrtletiLB.setText("Čtvrtletí:");

        typVystupuLB.setText("Zvolte typ výstupu EKOKOM");

        papiroveRB.setText("Přehled položek");

        elektronickyRB.setText("Elektronické ve formátu pro 602 filler");

        cilLB.setText("Umístění souboru:");

        ekokomIdLB.setText("Ekokom ID:");

        cisObjLB.setText("Číslo vaší objednávky:");

        verzeFormulareLB.setText("Verze formuláře:");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, the identifier labels sit in a fixed 160-pixel column beside their
        // stretchable text fields. The year and quarter combos keep their preferred widths, and
        // the target field stretches to the panel width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(welcomeLB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(infoLB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(5, 5, 5))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(typVystupuLB, javax.swing.GroupLayout.PREFERRED_SIZE, 353, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(elektronickyRB, javax.swing.GroupLayout.PREFERRED_SIZE, 324, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(cilLB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(8, 8, 8))
                            .addComponent(cilCFF, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(papiroveRB, javax.swing.GroupLayout.PREFERRED_SIZE, 268, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                        .addComponent(verzeFormulareLB, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(verzeFormulareTF, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                        .addComponent(cisObjLB, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(cisObjTF, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                        .addComponent(ekokomIdLB, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(ekokomIdTF, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(rokLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(ctvrtletiLB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(ctvrtletiCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(rokCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                                .addGap(59, 59, 59)))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        // Vertically the rows run in this order: year, quarter, the three identifiers, output
        // type, the two radios, then the target label and field, with the spare space at the
        // bottom.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(welcomeLB, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(infoLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rokLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(rokCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ctvrtletiLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(ctvrtletiCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ekokomIdLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(ekokomIdTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cisObjLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cisObjTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(verzeFormulareLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(verzeFormulareTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(typVystupuLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(papiroveRB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(elektronickyRB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cilLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cilCFF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // panels is the container whose children showForm passes to the wizard as its pages.
        panels.addTab("tab1", jPanel1);

        add(panels, java.awt.BorderLayout.CENTER);
    }// </editor-fold>
    // GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private cz.talretro.uiswing.component.WSComboFileField cilCFF;
    private cz.talretro.uiswing.component.WSLabel cilLB;
    private cz.talretro.uiswing.component.WSLabel cisObjLB;
    private cz.talretro.uiswing.component.WSTextField cisObjTF;
    /**
     * Index 0..3 stands for quarter 1..4; its items are the localized quarter labels set in
     * postInitComponents.
     */
    private cz.talretro.uiswing.component.WSComboBox ctvrtletiCB;
    private cz.talretro.uiswing.component.WSLabel ctvrtletiLB;
    private cz.talretro.uiswing.component.WSLabel ekokomIdLB;
    private cz.talretro.uiswing.component.WSTextField ekokomIdTF;
    private cz.talretro.uiswing.component.WSRadioButton elektronickyRB;
    private cz.talretro.uiswing.component.WSLabel infoLB;
    private javax.swing.JPanel jPanel1;
    /**
     * Its children, not the tabbed pane itself, are what the wizard displays.
     */
    private cz.talretro.uiswing.component.WSTabbedPane panels;
    private cz.talretro.uiswing.component.WSRadioButton papiroveRB;
    /**
     * Holds Integer years; showForm and getExportFilePath cast its selected item to Integer.
     */
    private cz.talretro.uiswing.component.WSComboBox rokCB;
    private cz.talretro.uiswing.component.WSLabel rokLB;
    private cz.talretro.uiswing.component.WSLabel typVystupuLB;
    private cz.talretro.uiswing.component.WSLabel verzeFormulareLB;
    private cz.talretro.uiswing.component.WSTextField verzeFormulareTF;
    private cz.talretro.uiswing.component.WSLabel welcomeLB;
    // End of variables declaration//GEN-END:variables
}
