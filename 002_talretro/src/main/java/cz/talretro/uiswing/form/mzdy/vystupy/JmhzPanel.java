package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.mzdy.impl.HlavPodaniJmhzBLImpl;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.mzdy.HlavPodaniJmhz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Panel pro vystupy JMHZ. Metodou {@link #getJmhzObdobiPanel()} lze získat
 * panel nastavení přiznání, metodou {@link #getJmhzExportPanel()} lze získat
 * panel voleb exportu do PDF/XML.
 */
public class JmhzPanel extends javax.swing.JPanel {
	/**
	 * Used only to log access-denied failures when an employment browser cannot be created.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(JmhzPanel.class);

	/**
	 * Reads the saved filings for a year and month, optionally narrowed to given filing-type keys,
	 * and supplies localized messages when loading fails.
	 */
	private final HlavPodaniJmhzBLImpl hlavPodaniBL;

	/**
	 * Hosting form; it supplies localization, the project's accounting period and the parent for
	 * the browser forms, and it is disposed when a browser cannot be opened.
	 */
	private final WSFormPane owner;

	/**
	 * Built by getPracPomPanelKpodani and null until that runs; its ticked rows are cleared
	 * whenever the period or filing type changes.
	 */
	protected WSFormB pracPomBKPodani;
	/**
	 * Built by getPracPomPanelKpodaniOpravny from the fixed "already filed" form; it is cleared on
	 * the same events as pracPomBKPodani.
	 */
	protected WSFormB pracPomBKPodaniOpravny;
	/**
	 * Built by getPracPomPanelRadne; null until then, and never cleared by the period or type
	 * handlers.
	 */
	protected WSFormB pracPomBRadne;
	/**
	 * Built by getPracPomPanelOpravny; null until then.
	 */
	protected WSFormB pracPomBOpravny;
	/**
	 * Built by getPracPomPanelKeStorno; null until then.
	 */
	protected WSFormB pracPomBKeStorno;

	/**
	 * initComponents must run first, because postInitComponents localizes and configures the
	 * components it creates. The year and month combos stay empty until getJmhzObdobiPanel fills
	 * them.
	 */
	public JmhzPanel(WSFormPane owner, HlavPodaniJmhzBLImpl hlavPodaniBL) {
		this.owner = owner;
		this.hlavPodaniBL = hlavPodaniBL;
		initComponents();
		postInitComponents();
	}

	/**
	 * Replaces the fixed captions set in initComponents with localized texts from the owner. It
	 * also prepares the target-file chooser as a custom dialog that selects one plain file at a
	 * time, with localized button and title texts.
	 */
	private void postInitComponents() {
		owner.localizeButton(radnyRB, "jmhz.radne");
		owner.localizeButton(opravnyRB, "jmhz.opravne");
		owner.localizeButton(stornoRB, "jmhz.storno");
		owner.localizeButton(pdfRB, "mzdyVystupVytvoritAOtevritPdf");
		owner.localizeButton(xmlRB, "mzdyVystupUlozitDoXml");
		owner.localizeButton(zipRB, "mzdyVystupUlozitDoZip");
		owner.localizeButton(zamknoutPdfCH, "mzdyVystupZamknoutPdf");
		owner.localizeButton(openInBrowserCH, "mzdyVystupOtevritVProhlizeci");
		// The browser-check option is hidden by default and is shown again only by
		// getJmhzExportPanel.
		openInBrowserCH.setVisible(false);
		owner.localizeLabel(cilLB, "mzdyVystupSouborOut");
		// Default base name for the partial XML files; the field that holds it is shown only when
		// ZIP output is chosen.
		nazevDilcichXmlTF.setText("MH_XML");
		// inicializace aktivního file fieldu
		cilCFF.setFileChooserType(JFileChooser.CUSTOM_DIALOG);
		cilCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
		cilCFF.setNonExistAllowed(true);
		cilCFF.getFileChooser().setApproveButtonText(
				owner.getButtonText("mzdyVystupSouborOutVyberOk"));
		cilCFF.getFileChooser().setDialogTitle(
				owner.getDialogText("mzdyVystupSouborOutVyber"));
		cilCFF.getFileChooser().setMultiSelectionEnabled(false);
		postInitVersionPanel();
	}

	/**
	 * Both panels depend on the chosen output format, so they start hidden and are toggled later
	 * by refreshVersion and refreshDilciXml.
	 */
	private void postInitVersionPanel() {
		// panel verzi a dilcich xml je na zacatku neviditelny
		versionPanel.setVisible(false);
		dilciXmlPanel.setVisible(false);
		owner.localizeLabel(versionLb, "verze");
		owner.localizeLabel(nazevDilcichXmlLB, "mzdyNazevDilcichXml");
	}

	/**
	 * Fills the year combo, in ascending order and as strings, with every calendar year the
	 * project's accounting period touches. A period that ends two years after the year it starts
	 * in gives an array of length 2 + 1 = 3, and a period inside one year gives a single entry.
	 */
	private void initRokCB() {
		owner.localizeLabel(rokLB, "mzdyVystupRok");
		final Calendar platiOd = owner.getGui().getProject()
				.getUcetniObdobiPlatiOd();
		final Calendar platiDo = owner.getGui().getProject()
				.getUcetniObdobiPlatiDo();
		// A missing start or end of the accounting period stops the setup. An end year before the
		// start year would make the array size negative, and the next statements would throw
		// NegativeArraySizeException.
		if (platiOd == null || platiDo == null) {
			throw new NullPointerException("Platnost ucetniho obdobi nesmi byt null.");
		}
		int rokOd = platiOd.get(Calendar.YEAR);
		int rokDo = platiDo.get(Calendar.YEAR);
		String[] roky = new String[rokDo - rokOd + 1];
		for (int i = 0; i < roky.length; i++) {
			// Stored as strings, so getSelectedRok has to parse the selected item back into an
			// int.
			roky[i] = "" + (rokOd + i);
		}
		rokCB.setModel(new DefaultComboBoxModel<>(roky));
	}

	public WSComboBox getRokCB() {
		return rokCB;
	}

	/**
	 * Sets up one month row: picks the label key, fills the combo with the bundle's upper-case
	 * month names and preselects a month, or hides the whole row when visible is false. The only
	 * call here passes visible true with neither odObd nor doObd, so the key stays
	 * "mzdyVystupMesic" and the current month is preselected.
	 */
	private void initMesicPN(JPanel obdobiPN, WSLabel obdobiLB,
			WSComboBox obdobiCB, boolean visible, boolean odObd, boolean doObd) {
		if (visible) {
			String obdobiKey = "mzdyVystupMesic";
			if (odObd) {
				obdobiKey = "mzdyVystupMesicOd";
			} else if (doObd) {
				obdobiKey = "mzdyVystupMesicDo";
			}
			owner.localizeLabel(obdobiLB, obdobiKey);
			String[] mesice = owner.getBundle().getMonthsUpperCase();
			obdobiCB.setData(mesice);
			// default je aktualni mesic; u DO poslední; u OD první
			int index = 0;
			// The two flags are checked in opposite order for the key and the index. With both
			// set, the label uses "mzdyVystupMesicOd" while the index becomes 11, the last month.
			if (doObd) {
				index = 11;
			} else if (!odObd) {
				// Calendar.MONTH is zero-based, just like the combo index, so the fourth month of
				// the year maps to index 3 without any adjustment.
				index = (new GregorianCalendar()).get(Calendar.MONTH);
			}
			obdobiCB.setSelectedIndex(index);
			// při otevření comboboxu jsou viditelné všechny měsíce
			obdobiCB.setMaximumRowCount(12);
		} else {
			obdobiPN.setVisible(false);
		}
	}

	public int getSelectedRok() {
		// With no year selected, parseInt receives null and throws NumberFormatException.
		// Otherwise the item is one of the digit strings written by initRokCB.
		return Integer.parseInt((String) rokCB.getSelectedItem());
	}

	public int getSelectedObdobiOd() {
		// Turns the zero-based combo index into a month number from 1 to 12, so index 3 gives 4.
		// With no selection, the index -1 gives 0.
		return mesicCB.getSelectedIndex() + 1;
	}

	/**
	 * Wraps a browser built from getPracPomBrowserFormId with a title and the regular-filing
	 * description. Each call replaces the field with a new browser. The result is null when access
	 * to the form is denied.
	 */
	public JPanel getPracPomPanelKpodani() {
		pracPomBKPodani = createPracPomB(getPracPomBrowserFormId());
		return getPracPomPanel(pracPomBKPodani, "jmhzPracPomKPodani", null,
				"jmhzKPodaniRadneDesc");
	}

	/**
	 * Like getPracPomPanelKpodani, but uses the fixed "already filed" form id and the corrective
	 * description, and stores the browser in pracPomBKPodaniOpravny.
	 */
	public JPanel getPracPomPanelKpodaniOpravny() {
		pracPomBKPodaniOpravny = createPracPomB(MzdyFormConstants.PER_PRAC_POM_VYSTUP_K_DATU_PODANO_ID);
		return getPracPomPanel(pracPomBKPodaniOpravny, "jmhzPracPomKPodani",
				null, "jmhzKPodaniOpravnyDesc");
	}

	/**
	 * Uses the overridable form id like getPracPomPanelKpodani, with the regular title, and stores
	 * the browser in pracPomBRadne.
	 */
	public JPanel getPracPomPanelRadne() {
		pracPomBRadne = createPracPomB(getPracPomBrowserFormId());
		return getPracPomPanel(pracPomBRadne, "jmhzPracPomRadne", null,
				"jmhzRadnePodaniDesc");
	}

	/**
	 * Uses the "already filed" form id with the corrective title, and stores the browser in
	 * pracPomBOpravny.
	 */
	public JPanel getPracPomPanelOpravny() {
		pracPomBOpravny = createPracPomB(MzdyFormConstants.PER_PRAC_POM_VYSTUP_K_DATU_PODANO_ID);
		return getPracPomPanel(pracPomBOpravny, "jmhzPracPomOpravne", null,
				"jmhzKOpraveDesc");
	}

	/**
	 * Uses the "already filed" form id with the cancel title, and stores the browser in
	 * pracPomBKeStorno.
	 */
	public JPanel getPracPomPanelKeStorno() {
		pracPomBKeStorno = createPracPomB(MzdyFormConstants.PER_PRAC_POM_VYSTUP_K_DATU_PODANO_ID);
		return getPracPomPanel(pracPomBKeStorno, "jmhzPracPomKeStorno", null,
				"jmhzKeStornoDesc");
	}

	/**
	 * Creates the browser for formId with the owner as parent, turns on row ticking and fixes the
	 * preferred height at 320 pixels while keeping the computed width. On WSAccessDeniedException
	 * it logs the error, shows the localized message and disposes the whole owner form. It then
	 * returns null, which getPracPomPanel passes on as a null panel.
	 */
	private WSFormB createPracPomB(final int formId) {
		WSFormB pracPomB;
		try {
			pracPomB = WSFormFactory.createBrowserForm(
					formId, owner);
			// This checker is what unselectAllRowsInPanel clears later through getTableChecker.
			pracPomB.getTableBController().enableTableChecker();
			pracPomB.setPreferredSize(new Dimension(
					pracPomB.getPreferredSize().width, 320));
		} catch (WSAccessDeniedException exc) {
			LOG.error("Access denied.", exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			owner.dispose();
			pracPomB = null;
		}
		return pracPomB;
	}

	/**
	 * Puts a header-styled title and an optional description in a north panel, above the browser
	 * in the centre of a BorderLayout, so the browser takes the remaining height. A given
	 * descriptionLabel wins over descriptionText, and with both null only the title appears. Every
	 * caller here passes a null label and a text key.
	 */
	private JPanel getPracPomPanel(final WSFormB pracPomB,
			final String title, final WSLabel descriptionLabel,
			final String descriptionText) {
		if (pracPomB == null) {
			return null;
		}
		JPanel pracPomPanel = new JPanel();
		pracPomPanel.setLayout(new BorderLayout(5, 5));
		final WSLabel titleLabel = new WSLabel(pracPomB.getLabelText(title));
		WSUISwingUtil.setHeader1ForLabel(titleLabel, true);
		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BorderLayout(0, 10));
		northPanel.add(titleLabel, BorderLayout.NORTH);
		if (descriptionLabel != null) {
			northPanel.add(descriptionLabel, BorderLayout.CENTER);
			descriptionLabel.setPreferredSize(null);
		} else if (descriptionText != null) {
			// The body width in pixels equals the browser's preferred width, so the HTML text
			// wraps to the width of the table instead of stretching the panel into one long line.
			final String descHtml = "<html><body style='width:"
					+ pracPomB.getPreferredSize().width + "px'>"
					+ owner.getLabelText(descriptionText) + "</body></html>";
			final WSLabel descLabel = new WSLabel(descHtml);
			// Clearing the preferred size lets the label take its height from the wrapped HTML.
			descLabel.setPreferredSize(null);
			northPanel.add(descLabel, BorderLayout.CENTER);
		}
		pracPomPanel.add(northPanel, BorderLayout.NORTH);
		pracPomPanel.add(pracPomB, BorderLayout.CENTER);
		return pracPomPanel;
	}

	/**
	 * Protected so that a subclass can supply another form for the regular and "k podani" lists.
	 * The other three lists always use PER_PRAC_POM_VYSTUP_K_DATU_PODANO_ID.
	 */
	protected int getPracPomBrowserFormId() {
		return 58126;
	}

	public boolean isRadny() {
		return radnyRB.isSelected();
	}

	public boolean isOpravny() {
		return opravnyRB.isSelected();
	}

	public boolean isStorno() {
		return stornoRB.isSelected();
	}

	public HlavPodaniJmhz getSelectedHlavPodani() {
		// Returns the combo's current item whether or not the combo is enabled, so it carries
		// meaning only for a corrective or cancelling filing.
		return (HlavPodaniJmhz) podaniBox.getSelectedItem();
	}
	
	/**
	 * Maps the selected filing type to its code-list key. These are the same keys used to filter
	 * readUlozenaPriznani and shown by the renderer. It returns null when none of the three
	 * buttons is selected.
	 */
	public String getTypPodaniK() {
		if (isRadny()) {
			return "typPodaniMh.R";
		}
		if (isOpravny()) {
			return "typPodaniMh.O";
		}
		if (isStorno()) {
			return "typPodaniMh.S";
		}
		return null;
	}
	
	/**
	 * Fills the year and month combos, hooks both to refreshTypHlaseni and runs it once, so the
	 * type options match the starting period before panel1 is returned. Handing out panel1 lets
	 * the caller add it elsewhere, and Swing then removes it from the tab where initComponents
	 * placed it.
	 */
	public JPanel getJmhzObdobiPanel() {
		initRokCB();
		// initMesicPN preselects the month from the system clock, but the next statement overrides
		// it with LegislVystupyHelper.getAktMesic() minus one. getSelectedObdobiOd adds that one
		// back.
		initMesicPN(mesicPN, mesicLB, mesicCB, true, false, false);

		// Nastavit mesic na aktualni
		mesicCB.setSelectedIndex(LegislVystupyHelper.getAktMesic() - 1);

		final ActionListener refreshTypHlaseniAL = ae ->
			refreshTypHlaseni();
		
		// The listeners are attached only after both models are filled and the month is
		// preselected, so those steps do not trigger a reload. The explicit call below does the
		// first one.
		rokCB.addActionListener(refreshTypHlaseniAL);
		mesicCB.addActionListener(refreshTypHlaseniAL);

		refreshTypHlaseni();

		return panel1;
	}

	/**
	 * Sets the export panel up for XML: it selects XML, hides the PDF choice and the PDF lock
	 * option, and shows the browser check box ticked. Each format button also gets a listener that
	 * copies the target path from a wizard owner. setSelected fires no action event, so the
	 * version and partial-XML panels keep their state until a format button is clicked or
	 * selectPdfOrXmlExport runs.
	 */
	public JPanel getJmhzExportPanel() {
		final ActionListener refreshCilAL = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				refreshCilFilePathByComponents();
			}
		};

		// initComponents made pdfRB the selected button; selecting xmlRB in the shared group
		// deselects it.
		xmlRB.setSelected(true);
		pdfRB.setSelected(false);

		xmlRB.addActionListener(refreshCilAL);
		zipRB.addActionListener(refreshCilAL);
		pdfRB.addActionListener(refreshCilAL);

		// volba zamknuti PDF a export do PDF se nenabizi
		zamknoutPdfCH.setVisible(false);
		openInBrowserCH.setVisible(true);
		openInBrowserCH.setSelected(true);
		pdfRB.setVisible(false);

		return exportPN;
	}

	public boolean isOpenInBrowser() {
		return openInBrowserCH.isSelected();
	}

	/**
	 * Reloads the saved filings for the chosen year and month. With none, only a regular filing is
	 * possible, so the corrective and cancel choices and the filing selector are disabled. With
	 * some, corrective becomes the default and the filing combo is refilled. A load failure shows
	 * an error and leaves the buttons unchanged. In every case ticked rows in both "k podani"
	 * browsers are cleared, because they were chosen for the previous state.
	 */
	private void refreshTypHlaseni() {
		try {
			List<HlavPodaniJmhz> allPriznani = hlavPodaniBL.readUlozenaPriznani(getSelectedRok(), getSelectedObdobiOd());
			
			if(allPriznani.isEmpty()){
				// setSelected fires no action event, so the confirmation in radnyRBActionPerformed
				// is not shown here.
				radnyRB.setSelected(true);
				
				opravnyRB.setEnabled(false);
				stornoRB.setEnabled(false);
				
				podaniLabel.setEnabled(false);
				podaniBox.setEnabled(false);
			} else {
				opravnyRB.setEnabled(true);
				// The programmatic selection skips opravnyRBActionPerformed, so refreshPodaniBox
				// is called explicitly below. Through updatePodaniVisibility it also enables the
				// filing selector.
				opravnyRB.setSelected(true);
				stornoRB.setEnabled(true);
				
				// Each reload installs a new renderer instance in place of the previous one.
				podaniBox.setRenderer(new HlavPodaniJmhzRenderer());
				refreshPodaniBox();
			}
		} catch (WSDaoException e) {
			WSHlaseni.showError(hlavPodaniBL.getMessage("loadingDataFailed", "Nepodařilo se načíst data z datového zdroje."));
		}
		
		// odvybrat dosavadní řádky v panelech
		unselectAllRowsInPanel(pracPomBKPodani);
		unselectAllRowsInPanel(pracPomBKPodaniOpravny);
	}

	/**
	 * A cancel may refer only to regular filings, the key "typPodaniMh.R", while every other case
	 * accepts regular and corrective ones, "typPodaniMh.R" and "typPodaniMh.O". After loading,
	 * updatePodaniVisibility sets whether the selector is enabled. On a load error the previous
	 * list stays and an error message is shown.
	 */
	private void refreshPodaniBox() {
		try {
			List<HlavPodaniJmhz> filtered;
			if (isStorno()) {
				filtered = hlavPodaniBL.readUlozenaPriznani(getSelectedRok(), getSelectedObdobiOd(), "typPodaniMh.R");
			} else {
				filtered = hlavPodaniBL.readUlozenaPriznani(getSelectedRok(), getSelectedObdobiOd(), "typPodaniMh.R", "typPodaniMh.O");
			}
			podaniBox.setData(filtered);
			updatePodaniVisibility();
		} catch (WSDaoException e1) {
			WSHlaseni.showError(hlavPodaniBL.getMessage("loadingDataFailed", "Nepodařilo se načíst data z datového zdroje."));
		}
	}
	
	/** Podle zvolené volby řádné/opravné/storno zobrazit nebo schovat výběr opravovaného podání */
	private void updatePodaniVisibility() {
		// Enables or disables the label and combo rather than hiding them. Only a corrective or
		// cancel choice that is both selected and enabled turns them on, so a regular filing
		// always turns them off.
		final boolean shouldShowPodani = (opravnyRB.isSelected() && opravnyRB.isEnabled()) || (stornoRB.isSelected() && stornoRB.isEnabled());

		podaniLabel.setEnabled(shouldShowPodani);
		podaniBox.setEnabled(shouldShowPodani);
	}

	/** Jen pokud existují podání (volba opravný je povolena), se zeptat na potvrzení řádného. */
	private void conditionallyAskForConfirmationOnRadnySelection() {
		if(opravnyRB.isEnabled()){
			final String question = WSConfig.getMessageTitle("jmhzOpravduVytvoritRadne", "Opravdu si přejete vytvořit řádné?");
			final int result = WSHlaseni.showConfirm(question, JOptionPane.YES_NO_OPTION);
			
			if(result != JOptionPane.YES_OPTION){
				opravnyRB.setSelected(true);
			}
		}
		
		updatePodaniVisibility();
	}
	
	private void unselectAllRowsInPanel(WSFormB pracPomForm){
		// The null check is needed because each browser exists only after its factory has run, and
		// stays null when access was denied.
		if(pracPomForm != null){
			pracPomForm.getTableBController().getTableChecker().unselectAll();
		}
	}
	
	public boolean isExportPdf() {
		return pdfRB.isSelected();
	}

	public boolean isZamknoutPdf() {
		return zamknoutPdfCH.isSelected();
	}

	public void setZamknoutPdf(boolean selected) {
		zamknoutPdfCH.setSelected(selected);
	}

	public void setExportFilePath(String path) {
		// The path is kept as text in the file field; a wizard owner overwrites it whenever
		// refreshCilFilePathByComponents runs.
		cilCFF.getFileField().setText(path);
	}

	public String getExportFilePath() {
		return cilCFF.getFileField().getText();
	}

	/**
	 * Chooses between the two "k podani" browsers; either may be null if its factory was never
	 * called or access was denied.
	 */
	public WSFormB getPracPomBKPodani(boolean opravny) {
		if (opravny) {
			return pracPomBKPodaniOpravny;
		}
		return pracPomBKPodani;
	}

	public WSFormB getPracPomBRadne() {
		return pracPomBRadne;
	}

	public WSFormB getPracPomBOpravny() {
		return pracPomBOpravny;
	}

	public WSFormB getPracPomBKeStorno() {
		return pracPomBKeStorno;
	}

	/**
	 * Selects the requested format only when its button is visible. After getJmhzExportPanel has
	 * hidden pdfRB, a request for PDF leaves the current choice as it is. The dependent controls
	 * are refreshed in both cases.
	 */
	public void selectPdfOrXmlExport(boolean pdf) {
		if (pdf) {
			if (pdfRB.isVisible()) {
				pdfRB.setSelected(true);
			}
		} else {
			if (xmlRB.isVisible()) {
				xmlRB.setSelected(true);
			}
		}
		refreshCsszOznameniPanelByFileType();
	}

	/**
	 * Disposes only the browsers the factory methods have stored in the five fields; fields that
	 * are null are skipped.
	 */
	public void dispose() {
		if (pracPomBKPodani != null) {
			pracPomBKPodani.dispose();
		}
		if (pracPomBKPodaniOpravny != null) {
			pracPomBKPodaniOpravny.dispose();
		}
		if (pracPomBRadne != null) {
			pracPomBRadne.dispose();
		}
		if (pracPomBKeStorno != null) {
			pracPomBKeStorno.dispose();
		}
		if (pracPomBOpravny != null) {
			pracPomBOpravny.dispose();
		}
	}

	/**
	 * Brings every format-dependent control in line with the selected output: target path, PDF
	 * lock, version selector and partial-XML name. Each step reads only the radio buttons, so
	 * their order does not matter.
	 */
	public void refreshCsszOznameniPanelByFileType() {
		// cilovy soubor
		refreshCilFilePathByComponents();
		// zamknuti pdf
		refreshZamknoutPdf();
		// verze exportu
		refreshVersion();
		// nazev dilcich xml
		refreshDilciXml();
	}

	private void refreshDilciXml() {
		// The partial-XML name is needed only for ZIP output.
		dilciXmlPanel.setVisible(zipRB.isSelected());
	}
	
	// cilovy soubor prevzit od vlastnika, pokud je to pruvodce vystupy
	private void refreshCilFilePathByComponents() {
		// Owners that are not the wizard keep whatever path was set through setExportFilePath or
		// typed by the user.
		if (owner instanceof MzdVystupyWizardInterface) {
			cilCFF.getFileField().setText(
					((MzdVystupyWizardInterface) owner).getExportFilePath());
		}
	}

	private void refreshZamknoutPdf() {
		// The lock box can be ticked only for PDF. While pdfRB is hidden and unselected, the box
		// stays disabled.
		zamknoutPdfCH.setEnabled(pdfRB.isSelected());
	}

	private void refreshVersion() {
		// An empty version combo keeps the panel hidden even when XML is selected.
		versionPanel.setVisible(versionCB.getItemCount() > 0 && xmlRB.isSelected());
	}

	/**
	 * Shows a saved filing as its localized type, then either its submission time or, when that
	 * time is missing, its id. Any other value keeps the default rendering.
	 */
	private class HlavPodaniJmhzRenderer extends DefaultListCellRenderer {
		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			// The super call applies the selection colours and the focus border; only the text is
			// replaced after it.
			super.getListCellRendererComponent(list, value, index, isSelected,
					cellHasFocus);
			
			if (value instanceof HlavPodaniJmhz) {
				final HlavPodaniJmhz podani = (HlavPodaniJmhz) value;
				if(podani.getDatumPodani() != null){
					// A new SimpleDateFormat with pattern dd.MM.yyyy HH:mm is created for each
					// cell, giving day and month as two digits and the hour on a 24-hour clock.
					this.setText(owner.getDialText(podani.getTypPodaniK())
							+ " "
							+ owner.getLabelText("jmhzPodaniZ",
									new Object[] { new SimpleDateFormat("dd.MM.yyyy HH:mm")
											.format(podani.getDatumPodani()) }));
				} else {
					// Without a submission time, the filing is identified by its id instead.
					this.setText(owner.getDialText(podani.getTypPodaniK())
							+ " "
							+ owner.getLabelText("jmhzPodaniId",
									new Object[] { podani.getId() }));
				}
			}
			return this;
		}
	}

	public boolean isExportZip() {
		return zipRB.isSelected();
	}

	public String getNazevDilcichXml() {
		// Read whatever format is chosen, although the field is shown only for ZIP.
		return nazevDilcichXmlTF.getText();
	}

	// Variables declaration
	private WSComboFileField cilCFF;
	private WSLabel cilLB;
	/**
	 * Makes the PDF, XML and ZIP choices mutually exclusive.
	 */
	private ButtonGroup csszOzmCilBG;
	/**
	 * Makes the regular, corrective and cancel choices mutually exclusive.
	 */
	private ButtonGroup csszOznOpBG;
	private JPanel dilciXmlPanel;
	private JPanel exportPN;
	private JPanel jPanel1;
	private WSComboBox mesicCB;
	private WSLabel mesicLB;
	private JPanel mesicPN;
	private WSLabel nazevDilcichXmlLB;
	private WSTextField nazevDilcichXmlTF;
	private WSCheckBox openInBrowserCH;
	private WSRadioButton opravnyRB;
	private JPanel panel1;
	/**
	 * Tabbed pane holding panel1 and jPanel1; the getters hand out panel1 and exportPN, which
	 * moves them out of it.
	 */
	private WSTabbedPane panels;
	private JRadioButton pdfRB;
	/**
	 * Lists the saved filings loaded by refreshPodaniBox and shown through HlavPodaniJmhzRenderer.
	 */
	private WSComboBox podaniBox;
	private WSLabel podaniLabel;
	private WSRadioButton radnyRB;
	private WSComboBox rokCB;
	private WSLabel rokLB;
	private JPanel rokPN;
	private WSRadioButton stornoRB;
	/**
	 * Its item count decides whether versionPanel may be shown.
	 */
	private WSComboBox versionCB;
	private WSLabel versionLb;
	private JPanel versionPanel;
	private JRadioButton xmlRB;
	private WSCheckBox zamknoutPdfCH;
	private JRadioButton zipRB;
	// End of variables declaration

	private void initComponents() {

		// Creates every component and lays them out with GroupLayout in two tabs. The first tab
		// holds year, month, filing type and the earlier filing; the second holds the export
		// options. The fixed captions set here are replaced by localized ones in
		// postInitComponents and initRokCB.
		csszOznOpBG = new ButtonGroup();
		csszOzmCilBG = new ButtonGroup();
		panels = new WSTabbedPane();
		panel1 = new JPanel();
		rokPN = new JPanel();
		rokLB = new WSLabel();
		rokCB = new WSComboBox();
		mesicPN = new JPanel();
		mesicLB = new WSLabel();
		mesicCB = new WSComboBox();
		radnyRB = new WSRadioButton();
		opravnyRB = new WSRadioButton();
		stornoRB = new WSRadioButton();
		podaniLabel = new WSLabel();
		podaniBox = new WSComboBox();
		jPanel1 = new JPanel();
		exportPN = new JPanel();
		pdfRB = new JRadioButton();
		xmlRB = new JRadioButton();
		zipRB = new JRadioButton();
		zamknoutPdfCH = new WSCheckBox();
		cilLB = new WSLabel();
		cilCFF = new WSComboFileField();
		openInBrowserCH = new WSCheckBox();
		versionPanel = new JPanel();
		versionCB = new WSComboBox();
		versionLb = new WSLabel();
		dilciXmlPanel = new JPanel();
		nazevDilcichXmlLB = new WSLabel();
		nazevDilcichXmlTF = new WSTextField();

		rokLB.setText("Rok:");

		GroupLayout rokPNLayout = new GroupLayout(rokPN);
		rokPN.setLayout(rokPNLayout);
		// The label keeps its preferred size, the combo is fixed at 180 pixels, and the trailing
		// gap absorbs any extra width.
		rokPNLayout.setHorizontalGroup(rokPNLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						rokPNLayout.createSequentialGroup().addContainerGap()
								.addComponent(rokLB, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(rokCB, GroupLayout.PREFERRED_SIZE,
										180, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(388, Short.MAX_VALUE)));
		rokPNLayout.setVerticalGroup(rokPNLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				rokPNLayout
						.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(rokLB, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(rokCB, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)));

		mesicLB.setText("Měsíc:");

		GroupLayout mesicPNLayout = new GroupLayout(mesicPN);
		mesicPN.setLayout(mesicPNLayout);
		mesicPNLayout.setHorizontalGroup(mesicPNLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						mesicPNLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(mesicLB,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(mesicCB,
										GroupLayout.PREFERRED_SIZE, 180,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		mesicPNLayout
				.setVerticalGroup(mesicPNLayout.createParallelGroup(
						GroupLayout.Alignment.LEADING).addGroup(
						mesicPNLayout
								.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
								.addComponent(mesicLB,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(mesicCB,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)));

		// The group keeps the three filing types exclusive, and each button sends its action to
		// its own handler below.
		csszOznOpBG.add(radnyRB);
		radnyRB.setText("Řádný");
		radnyRB.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						radnyRBActionPerformed(evt);
					}
				});

		csszOznOpBG.add(opravnyRB);
		opravnyRB.setText("Opravný");
		opravnyRB.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						opravnyRBActionPerformed(evt);
					}
				});

		csszOznOpBG.add(stornoRB);
		stornoRB.setText("Storno");
		stornoRB.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						stornoRBActionPerformed(evt);
					}
				});

		podaniLabel.setText("Podání JMHZ:");

		GroupLayout panel1Layout = new GroupLayout(panel1);
		panel1.setLayout(panel1Layout);
		panel1Layout
				.setHorizontalGroup(panel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								panel1Layout
										.createSequentialGroup()
										.addGroup(
												panel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																rokPN,
																GroupLayout.Alignment.TRAILING,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																mesicPN,
																GroupLayout.Alignment.TRAILING,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addGroup(
																panel1Layout
																		.createSequentialGroup()
																		.addGroup(
																				panel1Layout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addGroup(
																								panel1Layout
																										.createParallelGroup(
																												GroupLayout.Alignment.LEADING,
																												false)
																										.addComponent(
																												radnyRB,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												Short.MAX_VALUE)
																										.addComponent(
																												opravnyRB,
																												GroupLayout.DEFAULT_SIZE,
																												332,
																												Short.MAX_VALUE)
																										.addComponent(
																												stornoRB,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												Short.MAX_VALUE))
																						.addGroup(
																								panel1Layout
																										.createSequentialGroup()
																										.addContainerGap()
																										.addComponent(
																												podaniLabel,
																												GroupLayout.PREFERRED_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												LayoutStyle.ComponentPlacement.RELATED)
																										.addComponent(
																												podaniBox,
																												GroupLayout.PREFERRED_SIZE,
																												200,
																												GroupLayout.PREFERRED_SIZE)))
																		.addGap(0,
																				0,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		// Fixed gaps of 20 and 18 pixels separate the period rows, the type buttons and the filing
		// selector; the bottom gap takes the extra height.
		panel1Layout
				.setVerticalGroup(panel1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								panel1Layout
										.createSequentialGroup()
										.addGap(20, 20, 20)
										.addComponent(rokPN,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(mesicPN,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18)
										.addComponent(radnyRB,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(opravnyRB,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(stornoRB,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18)
										.addGroup(
												panel1Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																podaniLabel,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																podaniBox,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(153, Short.MAX_VALUE)));

		panels.addTab("tab1", panel1);

		csszOzmCilBG.add(pdfRB);
		// PDF starts selected here, and getJmhzExportPanel switches the choice to XML.
		pdfRB.setSelected(true);
		pdfRB.setText("Vytvorit a otevrit pdf");
		pdfRB.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						pdfRBActionPerformed(evt);
					}
				});

		csszOzmCilBG.add(xmlRB);
		xmlRB.setText("Ulozit do xml");
		xmlRB.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						xmlRBActionPerformed(evt);
					}
				});

		csszOzmCilBG.add(zipRB);
		zipRB.setText("Ulozit do formatu zip");
		zipRB.addActionListener(
				new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						zipRBActionPerformed(evt);
					}
				});

		zamknoutPdfCH.setText("Neumoznit editaci");

		cilLB.setText("Cílový soubor:");
		// Ticked here and ticked again in getJmhzExportPanel, which also makes it visible.
		openInBrowserCH.setSelected(true);
		openInBrowserCH.setText("Otevřít v prohlížeči a provést základadní kontrolu XML");

		versionLb.setText("Verze:");

		GroupLayout versionPanelLayout = new GroupLayout(versionPanel);
		versionPanel.setLayout(versionPanelLayout);
		versionPanelLayout.setHorizontalGroup(versionPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						versionPanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(versionLb,
										GroupLayout.PREFERRED_SIZE, 87,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(versionCB,
										GroupLayout.PREFERRED_SIZE, 148,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));
		versionPanelLayout.setVerticalGroup(versionPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						versionPanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										versionPanelLayout
												.createParallelGroup(
														GroupLayout.Alignment.BASELINE)
												.addComponent(versionCB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(versionLb,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addContainerGap()));

		nazevDilcichXmlLB.setText("Nazev dilcich xml");

		GroupLayout dilciXmlPanelLayout = new GroupLayout(dilciXmlPanel);
		dilciXmlPanel.setLayout(dilciXmlPanelLayout);
		dilciXmlPanelLayout.setHorizontalGroup(dilciXmlPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						dilciXmlPanelLayout
								.createSequentialGroup()
								.addComponent(nazevDilcichXmlLB,
										GroupLayout.PREFERRED_SIZE, 224,
										GroupLayout.PREFERRED_SIZE)
								.addGap(0, 0, Short.MAX_VALUE))
				.addGroup(
						dilciXmlPanelLayout
								.createParallelGroup(
										GroupLayout.Alignment.LEADING)
								.addGroup(
										GroupLayout.Alignment.TRAILING,
										dilciXmlPanelLayout
												.createSequentialGroup()
												.addContainerGap(
														252, Short.MAX_VALUE)
												.addComponent(
														nazevDilcichXmlTF,
														GroupLayout.PREFERRED_SIZE,
														451,
														GroupLayout.PREFERRED_SIZE)
												.addGap(19, 19, 19))));
		dilciXmlPanelLayout
				.setVerticalGroup(dilciXmlPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								dilciXmlPanelLayout
										.createSequentialGroup()
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(
												nazevDilcichXmlLB,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap())
						.addGroup(
								dilciXmlPanelLayout
										.createParallelGroup(
												GroupLayout.Alignment.LEADING)
										.addGroup(
												dilciXmlPanelLayout
														.createSequentialGroup()
														.addContainerGap()
														.addComponent(
																nazevDilcichXmlTF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addContainerGap(
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))));

		// Stacks, from top to bottom: the format buttons with the version panel beside them, the
		// partial-XML panel, the target label with the lock box, the file field and the browser
		// check.
		GroupLayout exportPNLayout = new GroupLayout(exportPN);
		exportPN.setLayout(exportPNLayout);
		exportPNLayout
				.setHorizontalGroup(exportPNLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								exportPNLayout
										.createSequentialGroup()
										.addGroup(
												exportPNLayout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addGroup(
																exportPNLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				dilciXmlPanel,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addGroup(
																exportPNLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				cilLB,
																				GroupLayout.PREFERRED_SIZE,
																				193,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED,
																				369,
																				Short.MAX_VALUE)
																		.addComponent(
																				zamknoutPdfCH,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																GroupLayout.Alignment.LEADING,
																exportPNLayout
																		.createSequentialGroup()
																		.addGap(6, 6, 6)
																		.addGroup(
																				exportPNLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								pdfRB,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addGroup(
																								exportPNLayout
																										.createSequentialGroup()
																										.addGroup(
																												exportPNLayout
																														.createParallelGroup(
																																GroupLayout.Alignment.LEADING)
																														.addComponent(
																																zipRB,
																																GroupLayout.DEFAULT_SIZE,
																																GroupLayout.DEFAULT_SIZE,
																																Short.MAX_VALUE)
																														.addComponent(
																																xmlRB,
																																GroupLayout.DEFAULT_SIZE,
																																GroupLayout.DEFAULT_SIZE,
																																Short.MAX_VALUE))
																										.addPreferredGap(
																												LayoutStyle.ComponentPlacement.RELATED,
																												GroupLayout.DEFAULT_SIZE,
																												Short.MAX_VALUE)
																										.addComponent(
																												versionPanel,
																												GroupLayout.PREFERRED_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.PREFERRED_SIZE))))
														.addGroup(
																GroupLayout.Alignment.LEADING,
																exportPNLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				cilCFF,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addGroup(
																GroupLayout.Alignment.LEADING,
																exportPNLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				openInBrowserCH,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		exportPNLayout.setVerticalGroup(
						exportPNLayout.createParallelGroup(
						GroupLayout.Alignment.LEADING)
						.addGroup(
								exportPNLayout
										.createSequentialGroup()
										.addGap(20, 20, 20)
										.addComponent(pdfRB)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(xmlRB)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(zipRB)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(versionPanel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(dilciXmlPanel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(14, 14, 14)
										.addGroup(
												exportPNLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																zamknoutPdfCH,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																cilLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(cilCFF,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(openInBrowserCH,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// Only wraps exportPN with container gaps for the second tab.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						jPanel1Layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(exportPN, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE).addContainerGap()));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				jPanel1Layout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(exportPN, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(81, Short.MAX_VALUE)));

		panels.addTab("tab2", jPanel1);

		// The panel itself holds only the tabbed pane at its preferred size.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(panels, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(panels, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)));
	}

	/**
	 * Selecting XML may show the version panel and hides the partial-XML field.
	 */
	private void xmlRBActionPerformed(ActionEvent evt) {
		refreshCsszOznameniPanelByFileType();
	}

	/**
	 * Selecting PDF enables the lock box through the shared refresh.
	 */
	private void pdfRBActionPerformed(ActionEvent evt) {
		refreshCsszOznameniPanelByFileType();
	}

	/**
	 * Reloads the filing list with only regular filings, because a cancel refers to those, and
	 * clears rows ticked for the previous type.
	 */
	private void stornoRBActionPerformed(ActionEvent evt) {
		refreshPodaniBox();
		
		unselectAllRowsInPanel(pracPomBKPodani);
		unselectAllRowsInPanel(pracPomBKPodaniOpravny);
	}

	/**
	 * Reloads the filing list with regular and corrective filings, then clears the ticked rows.
	 */
	private void opravnyRBActionPerformed(ActionEvent evt) {
		refreshPodaniBox();
		
		unselectAllRowsInPanel(pracPomBKPodani);
		unselectAllRowsInPanel(pracPomBKPodaniOpravny);
	}

	/**
	 * Ticked rows are cleared even when the user declines and the choice goes back to corrective.
	 */
	private void radnyRBActionPerformed(ActionEvent evt) {
		conditionallyAskForConfirmationOnRadnySelection();
		
		unselectAllRowsInPanel(pracPomBKPodani);
		unselectAllRowsInPanel(pracPomBKPodaniOpravny);
	}

	/**
	 * Selecting ZIP shows the partial-XML name field and hides the version panel.
	 */
	private void zipRBActionPerformed(ActionEvent evt) {
		refreshCsszOznameniPanelByFileType();
	}
}
