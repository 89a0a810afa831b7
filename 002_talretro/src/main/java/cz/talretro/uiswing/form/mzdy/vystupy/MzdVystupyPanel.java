package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.service.mzdy.impl.PracPomViewAbstractBLImpl;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.MzdyLokCiselniky;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomViewAbstract;
import cz.talretro.vo.reports.RegzecActionType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pages of the payroll output wizards: the period, the employment selection and the options of
 * each output (ELDP, CSSZ notices, REGZEC/PREZEC, VPDPP, average net earnings), each with the
 * export format and target file. A wizard takes only the pages it needs; each page getter builds
 * its page once, since a Swing component has a single parent.
 */
public class MzdVystupyPanel extends JPanel {

	private static final Logger LOG = LoggerFactory.getLogger(MzdVystupyPanel.class);

	private static final int GAP = 10;

	protected final WSFormPane owner;
	private final String title;
	/**
	 * Master BL of the wizard; null for wizards that use only the period page.
	 */
	private final WSValueObjectBL bl;

	/**
	 * Browser of the employment page; null until getPracPomPanel runs, and on access denial.
	 */
	protected WSFormB pracPomB;

	// obdobi
	private final WSComboBox rokCB = new WSComboBox();
	private final WSComboBox mesicCB = new WSComboBox();
	private final WSComboBox mesicDoCB = new WSComboBox();

	// export
	private final JRadioButton pdfRB = new JRadioButton("PDF");
	private final JRadioButton xmlRB = new JRadioButton("XML");
	private final WSComboFileField cilCFF = new WSComboFileField();
	private final WSCheckBox zamknoutPdfCH = new WSCheckBox();
	private final WSCheckBox openInBrowserCH = new WSCheckBox();
	private final WSComboBox versionCB = new WSComboBox();
	private final JPanel versionPanel = new JPanel();

	// ELDP
	private final WSComboBox typEldpCB = new WSComboBox();
	private final WSComboDateField opravaEldpCDF = new WSComboDateField();

	// oznameni o nastupu / skonceni
	private final JRadioButton oznAutoRB = new JRadioButton();
	private final JRadioButton oznNastupRB = new JRadioButton();
	private final JRadioButton oznKonecRB = new JRadioButton();

	// OZUSPOJ
	private final JRadioButton ozuspojUplatneniRB = new JRadioButton();
	private final JRadioButton ozuspojSkonceniRB = new JRadioButton();
	private final JRadioButton ozuspojStornoRB = new JRadioButton();

	// REGZEC / PREZEC
	private final Map<RegzecActionType, JRadioButton> regzecAkceRBs = new EnumMap<>(RegzecActionType.class);
	private final WSCheckBox doregistraceCH = new WSCheckBox();
	private final WSComboDateField regzecA4CDF = new WSComboDateField();
	private final JPanel regzecA4Panel = new JPanel();
	private JPanel regzecAkcePanel;

	// VPDPP
	private final JRadioButton vpdppVykazPrijmuRB = new JRadioButton();
	private final JRadioButton vpdppNastupRB = new JRadioButton();
	private final JRadioButton vpdppSkonceniRB = new JRadioButton();
	private final JRadioButton vpdppOpravaRB = new JRadioButton();
	private final JRadioButton vpdppStornoRB = new JRadioButton();

	public MzdVystupyPanel(WSFormPane owner, String title) {
		this(owner, title, null);
	}

	public MzdVystupyPanel(WSFormPane owner, String title, WSValueObjectBL bl) {
		this.owner = owner;
		this.title = title;
		this.bl = bl;
		initObdobi();
		initExport();
	}

	// ========== obdobi ==========

	private void initObdobi() {
		final Calendar platiOd = owner.getGui().getProject().getUcetniObdobiPlatiOd();
		final Calendar platiDo = owner.getGui().getProject().getUcetniObdobiPlatiDo();
		if (platiOd == null || platiDo == null) {
			throw new NullPointerException("Platnost ucetniho obdobi nesmi byt null.");
		}
		// One entry per calendar year the accounting period touches.
		int rokOd = platiOd.get(Calendar.YEAR);
		int rokDo = platiDo.get(Calendar.YEAR);
		String[] roky = new String[rokDo - rokOd + 1];
		for (int i = 0; i < roky.length; i++) {
			roky[i] = "" + (rokOd + i);
		}
		rokCB.setModel(new DefaultComboBoxModel<>(roky));
		// The year of the last output is preselected when it is offered.
		rokCB.setSelectedItem("" + LegislVystupyHelper.getAktRok());

		String[] mesice = owner.getBundle().getMonthsUpperCase();
		mesicCB.setData(mesice);
		mesicCB.setMaximumRowCount(12);
		mesicCB.setSelectedIndex(LegislVystupyHelper.getAktMesic() - 1);
		mesicDoCB.setData(mesice);
		mesicDoCB.setMaximumRowCount(12);
		mesicDoCB.setSelectedIndex(11);
	}

	public WSComboBox getRokCB() {
		return rokCB;
	}

	public int getSelectedRok() {
		return Integer.parseInt((String) rokCB.getSelectedItem());
	}

	/**
	 * The chosen month, 1 to 12.
	 */
	public int getSelectedObdobiOd() {
		return mesicCB.getSelectedIndex() + 1;
	}

	/**
	 * The chosen last month, 1 to 12.
	 */
	public int getSelectedObdobiDo() {
		return mesicDoCB.getSelectedIndex() + 1;
	}

	/**
	 * Page with the year and, as asked, the first and the last month. Without the last month the
	 * first one is labelled as the month.
	 */
	public JPanel getRokPanel(boolean odObd, boolean doObd) {
		if (odObd) {
			// The first month of a range starts in January; a single month stays the current one.
			if (doObd) {
				mesicCB.setSelectedIndex(0);
			}
		}
		JPanel obdobiPN = createRow(label("mzdyVystupRok", "Rok:"), rokCB);
		if (odObd) {
			obdobiPN.add(Box.createRigidArea(new Dimension(GAP, 0)));
			obdobiPN.add(label(doObd ? "mzdyVystupMesicOd" : "mzdyVystupMesic", doObd ? "M\u011bs\u00edc od:" : "M\u011bs\u00edc:"));
			obdobiPN.add(Box.createRigidArea(new Dimension(3, 0)));
			obdobiPN.add(mesicCB);
		}
		if (doObd) {
			obdobiPN.add(Box.createRigidArea(new Dimension(GAP, 0)));
			obdobiPN.add(label("mzdyVystupMesicDo", "M\u011bs\u00edc do:"));
			obdobiPN.add(Box.createRigidArea(new Dimension(3, 0)));
			obdobiPN.add(mesicDoCB);
		}
		return createPage(obdobiPN);
	}

	private JPanel createObdobiRow() {
		JPanel obdobiPN = createRow(label("mzdyVystupRok", "Rok:"), rokCB);
		obdobiPN.add(Box.createRigidArea(new Dimension(GAP, 0)));
		obdobiPN.add(label("mzdyVystupMesic", "M\u011bs\u00edc:"));
		obdobiPN.add(Box.createRigidArea(new Dimension(3, 0)));
		obdobiPN.add(mesicCB);
		return obdobiPN;
	}

	// ========== pracovni pomery ==========

	/**
	 * Page with the employments to choose from, checked rows being the selection. The date of
	 * the corrected REGZEC submission sits below it, hidden until setRegzecA4DatumVisible.
	 */
	public JPanel getPracPomPanel() {
		pracPomB = createPracPomB(getPracPomBrowserFormId());
		if (pracPomB == null) {
			return null;
		}
		JPanel pracPomPanel = new JPanel(new BorderLayout(5, 5));
		pracPomPanel.add(createTitle(), BorderLayout.NORTH);
		pracPomPanel.add(pracPomB, BorderLayout.CENTER);

		regzecA4Panel.setLayout(new BoxLayout(regzecA4Panel, BoxLayout.LINE_AXIS));
		regzecA4Panel.add(label("regzecA4Datum", "Datum pod\u00e1n\u00ed s chybn\u00fdm \u00fadajem:"));
		regzecA4Panel.add(Box.createRigidArea(new Dimension(3, 0)));
		regzecA4Panel.add(regzecA4CDF);
		regzecA4Panel.add(Box.createHorizontalGlue());
		regzecA4Panel.setVisible(false);
		pracPomPanel.add(regzecA4Panel, BorderLayout.SOUTH);
		return pracPomPanel;
	}

	/**
	 * Browser form of the employment page; wizards may pick another view.
	 */
	protected int getPracPomBrowserFormId() {
		return 58123;
	}

	public WSFormB getPracPomB() {
		return pracPomB;
	}

	/**
	 * Builds a browser with row checking, 320 px high. On access denial it shows the error,
	 * disposes the owner form and returns null.
	 */
	private WSFormB createPracPomB(final int formId) {
		WSFormB formB;
		try {
			formB = WSFormFactory.createBrowserForm(formId, owner);
			formB.getTableBController().enableTableChecker();
			formB.setPreferredSize(new Dimension(formB.getPreferredSize().width, 320));
		} catch (WSAccessDeniedException exc) {
			LOG.error("Access denied.", exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			owner.dispose();
			formB = null;
		}
		return formB;
	}

	/**
	 * The checked rows of the employment page, in the order of their keys.
	 */
	public List<PracPomViewAbstract> getSelectedPracPomViews() throws WSDaoException {
		return getSelectedViews(pracPomB);
	}

	@SuppressWarnings("unchecked")
	private static List<PracPomViewAbstract> getSelectedViews(WSFormB formB) throws WSDaoException {
		List<PracPomViewAbstract> views = new ArrayList<>();
		if (formB == null) {
			return views;
		}
		long[] keys = formB.getTableBController().getTableChecker().getCheckerTableModel().getSelectedLongKeys();
		if (keys.length == 0) {
			return views;
		}
		PracPomViewAbstractBLImpl<PracPomViewAbstract> viewBL = (PracPomViewAbstractBLImpl<PracPomViewAbstract>) formB.getVoBL();
		views.addAll(viewBL.findByPks(keys, false));
		return views;
	}

	/**
	 * The employments of the checked rows of the employment page. With none checked, an error
	 * is shown and null returned, so the wizard stays on the page.
	 */
	public List<PracPom> getSelectedPracPoms() throws WSDaoException {
		return getSelectedPracPoms(pracPomB, true, bl, owner, this);
	}

	/**
	 * The employments of the rows checked in formB, read again through the employment BL, in the
	 * order of the rows. With none checked the result is empty; when povinny is set an error is
	 * shown over parent and null returned instead.
	 */
	public static List<PracPom> getSelectedPracPoms(WSFormB formB, boolean povinny, WSValueObjectBL bl,
			WSFormPane owner, Component parent) throws WSDaoException {
		List<PracPomViewAbstract> views = getSelectedViews(formB);
		if (views.isEmpty()) {
			if (povinny) {
				String errMsg = owner.getMessage("mzdyZadnyPracPom", "Mus\u00edte vybrat nejm\u00e9n\u011b jeden pracovn\u00ed pom\u011br.");
				WSHlaseni.showError(parent, errMsg);
				return null;
			}
			return new ArrayList<>();
		}

		List<Integer> ids = new ArrayList<>();
		for (PracPomViewAbstract view : views) {
			if (view.getPracPom() != null && !ids.contains(view.getPracPom().getId())) {
				ids.add(view.getPracPom().getId());
			}
		}
		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		Map<Integer, PracPom> byId = new HashMap<>();
		for (PracPom pracPom : pracPomBL.readTO(WSFilters.in("id", ids), false)) {
			byId.put(pracPom.getId(), pracPom);
		}
		List<PracPom> pracPoms = new ArrayList<>();
		for (Integer id : ids) {
			if (byId.containsKey(id)) {
				pracPoms.add(byId.get(id));
			}
		}
		return pracPoms;
	}

	// ========== ELDP ==========

	/**
	 * Page with the year, the type of the ELDP and the date of the corrected ELDP, and the export.
	 * The ELDP types are read from the local code list "typEldp".
	 */
	public JPanel getCsszEldpPanel() throws WSDaoException {
		WSLokCiselnikBLImpl lokCisBL = (WSLokCiselnikBLImpl) bl.getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
		List<WSLokCiselnik> typy = lokCisBL.readCiselnikItems(MzdyLokCiselniky.LC_TYP_ELDP);
		typEldpCB.setData(typy);
		if (!typy.isEmpty()) {
			typEldpCB.setSelectedIndex(0);
		}
		// The corrected ELDP date is needed only for corrective types (codes starting with 5).
		typEldpCB.addActionListener(e -> opravaEldpCDF.setEnabled(getKodEldp().startsWith("5")));
		opravaEldpCDF.setEnabled(getKodEldp().startsWith("5"));
		rokCB.addActionListener(e -> refreshCilFilePathByComponents());

		return createExportPage(true,
				createRow(label("mzdyVystupRok", "Rok:"), rokCB),
				createRow(label("mzdyVystupEldpTyp", "Typ ELDP:"), typEldpCB),
				createRow(label("mzdyVystupOpravaEldp", "Oprava ELDP ze dne:"), opravaEldpCDF));
	}

	/**
	 * Code of the chosen ELDP type, the part after the dot of its key: "typEldp.51" gives "51".
	 * Empty when nothing is chosen.
	 */
	public String getKodEldp() {
		Object item = typEldpCB.getSelectedItem();
		if (item instanceof WSLokCiselnik) {
			return StringUtils.substringAfter(((WSLokCiselnik) item).getKod(), ".");
		}
		return "";
	}

	public Calendar getOpravaELDPZeDne() {
		return opravaEldpCDF.isEnabled() ? opravaEldpCDF.getDate() : null;
	}

	// ========== oznameni o nastupu / skonceni ==========

	/**
	 * Page with the notice type (decided per employment, start, or end) and the export with the
	 * XML version.
	 */
	public JPanel getCsszOznPanel() {
		JPanel typPN = createRadioGroup(oznAutoRB, "mzdyVystupCsszOznameniAuto", "Automaticky ur\u010dit zda se jedn\u00e1 o n\u00e1stup \u010di ukon\u010den\u00ed",
				oznNastupRB, "mzdyVystupCsszOznameniNastup", "Ozn\u00e1men\u00ed n\u00e1stupu do zam\u011bstn\u00e1n\u00ed",
				oznKonecRB, "mzdyVystupCsszOznameniKonec", "Ozn\u00e1men\u00ed skon\u010den\u00ed zam\u011bstn\u00e1n\u00ed");
		return createExportPage(true, typPN);
	}

	public boolean isCsszOznNastup() {
		return oznNastupRB.isSelected();
	}

	public boolean isCsszOznKonec() {
		return oznKonecRB.isSelected();
	}

	/**
	 * Offers the XML versions, current preselected; the choice is shown for XML output only.
	 */
	public void setVersions(Object[] versions, Object current) {
		versionCB.setData(versions);
		versionCB.setSelectedItem(current);
		refreshVersion();
	}

	public Object getSelectedVersion() {
		return versionCB.getSelectedItem();
	}

	// ========== OZUSPOJ ==========

	/**
	 * Page with the notice of the employee's insurance (claim, end, cancel) and the export.
	 */
	public JPanel getCsszOzuspojPanel() {
		JPanel typPN = createRadioGroup(ozuspojUplatneniRB, "mzdyVystupCsszOzuspojUplatneni", "Uplatn\u011bn\u00ed",
				ozuspojSkonceniRB, "mzdyVystupCsszOzuspojSkonceni", "Skon\u010den\u00ed",
				ozuspojStornoRB, "mzdyVystupCsszOzuspojStorno", "Storno");
		return createExportPage(true, typPN);
	}

	public boolean isCsszOzuspojUplatneni() {
		return ozuspojUplatneniRB.isSelected();
	}

	public boolean isCsszOzuspojSkonceni() {
		return ozuspojSkonceniRB.isSelected();
	}

	public boolean isCsszOzuspojStorno() {
		return ozuspojStornoRB.isSelected();
	}

	// ========== REGZEC / PREZEC ==========

	/**
	 * The actions of the registration output, one option each, with the re-registration flag used
	 * for the change action. Built once; getCsszRegzecObdobiAkcePanel places it.
	 */
	public JPanel getCsszRegzecAkcePanel() {
		if (regzecAkcePanel != null) {
			return regzecAkcePanel;
		}
		regzecAkcePanel = new JPanel();
		regzecAkcePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		regzecAkcePanel.setLayout(new BoxLayout(regzecAkcePanel, BoxLayout.PAGE_AXIS));
		ButtonGroup bg = new ButtonGroup();
		String[][] texty = {
				{"A1", "A1 - P\u0159ihl\u00e1\u0161en\u00ed zam\u011bstnance"},
				{"A2", "A2 - Odhl\u00e1\u0161en\u00ed zam\u011bstnance"},
				{"A3", "A3 - Zm\u011bna \u00fadaj\u016f"},
				{"A4", "A4 - Oprava"},
				{"A8", "A8 - Zru\u0161en\u00ed"},
				{"P1", "P1 - P\u0159edb\u011b\u017en\u00e9 p\u0159ihl\u00e1\u0161en\u00ed (PREZEC)"},
				{"P2", "P2 - Zru\u0161en\u00ed p\u0159edb\u011b\u017en\u00e9ho p\u0159ihl\u00e1\u0161en\u00ed (PREZEC)"}};
		for (String[] text : texty) {
			RegzecActionType akce = RegzecActionType.valueOf(text[0]);
			JRadioButton rb = new JRadioButton(text[1]);
			owner.localizeButton(rb, "regzecAkce." + text[0]);
			bg.add(rb);
			regzecAkceRBs.put(akce, rb);
			regzecAkcePanel.add(rb);
			rb.addActionListener(e -> doregistraceCH.setEnabled(isRegzecA3()));
		}
		regzecAkceRBs.get(RegzecActionType.A1).setSelected(true);
		doregistraceCH.setText("Doregistrace");
		owner.localizeButton(doregistraceCH, "regzecDoregistrace");
		// the box was sized without its text; the panel's layout gives it the width of its text
		doregistraceCH.setMaximumSize(null);
		doregistraceCH.setEnabled(false);
		regzecAkcePanel.add(Box.createRigidArea(new Dimension(0, 3)));
		regzecAkcePanel.add(doregistraceCH);
		return regzecAkcePanel;
	}

	/**
	 * Page with the year, the month and the action.
	 */
	public JPanel getCsszRegzecObdobiAkcePanel() {
		return createPage(createObdobiRow(), getCsszRegzecAkcePanel());
	}

	/**
	 * Page with the export of the registration output; XML can also be opened in the browser.
	 */
	public JPanel getCsszRegzecExportPanel() {
		openInBrowserCH.setText("Otev\u0159\u00edt v prohl\u00ed\u017ee\u010di");
		owner.localizeButton(openInBrowserCH, "mzdyVystupOtevritVProhlizeci");
		openInBrowserCH.setSelected(true);
		openInBrowserCH.setVisible(true);
		return createExportPage(true);
	}

	/**
	 * The chosen action; A1 until another is chosen.
	 */
	public RegzecActionType getSelectedRegzecAkce() {
		getCsszRegzecAkcePanel();
		for (Map.Entry<RegzecActionType, JRadioButton> e : regzecAkceRBs.entrySet()) {
			if (e.getValue().isSelected()) {
				return e.getKey();
			}
		}
		return RegzecActionType.A1;
	}

	private boolean isRegzecA3() {
		return getSelectedRegzecAkce() == RegzecActionType.A3;
	}

	/**
	 * The re-registration flag, which counts only with the change action.
	 */
	public boolean isDoregistrace() {
		return isRegzecA3() && doregistraceCH.isSelected();
	}

	public boolean isRegzecA4() {
		return getSelectedRegzecAkce() == RegzecActionType.A4;
	}

	public Calendar getRegzecA4Datum() {
		return regzecA4CDF.getDate();
	}

	public void setRegzecA4DatumVisible(boolean visible) {
		regzecA4Panel.setVisible(visible);
	}

	public boolean isOpenInBrowser() {
		return openInBrowserCH.isVisible() && openInBrowserCH.isSelected() && xmlRB.isSelected();
	}

	// ========== VPDPP ==========

	/**
	 * Page with the year and the month of the statement.
	 */
	public JPanel getCsszVpdppObdobiPanel() {
		return createPage(createObdobiRow());
	}

	/**
	 * Page with the kind of the statement (income, start, end, correction, cancel) and the
	 * export.
	 */
	public JPanel getCsszVpdppExportPanel() {
		JPanel typPN = createRadioGroup(vpdppVykazPrijmuRB, "mzdyVystupCsszVpdppVykazPrijmu", "V\u00fdkaz p\u0159\u00edjm\u016f",
				vpdppNastupRB, "mzdyVystupCsszVpdppNastup", "N\u00e1stup",
				vpdppSkonceniRB, "mzdyVystupCsszVpdppSkonceni", "Skon\u010den\u00ed",
				vpdppOpravaRB, "mzdyVystupCsszVpdppOprava", "Oprava",
				vpdppStornoRB, "mzdyVystupCsszVpdppStorno", "Storno");
		return createExportPage(true, typPN);
	}

	public boolean isCsszVpdppVykazPrijmu() {
		return vpdppVykazPrijmuRB.isSelected();
	}

	public boolean isCsszVpdppNastup() {
		return vpdppNastupRB.isSelected();
	}

	public boolean isCsszVpdppSkonceni() {
		return vpdppSkonceniRB.isSelected();
	}

	public boolean isCsszVpdppOprava() {
		return vpdppOpravaRB.isSelected();
	}

	public boolean isCsszVpdppStorno() {
		return vpdppStornoRB.isSelected();
	}

	// ========== prumerny cisty vydelek ==========

	/**
	 * Page with the year and month of the calculation and the target PDF file.
	 */
	public JPanel getPrumCistyVydPanel() {
		pdfRB.setSelected(true);
		xmlRB.setVisible(false);
		pdfRB.setVisible(false);
		rokCB.addActionListener(e -> refreshCilFilePathByComponents());
		JPanel page = createExportPage(true, createObdobiRow());
		refreshCsszOznameniPanelByFileType();
		return page;
	}

	// ========== export ==========

	private void initExport() {
		ButtonGroup bg = new ButtonGroup();
		bg.add(pdfRB);
		bg.add(xmlRB);
		owner.localizeButton(pdfRB, "mzdyVystupVytvoritAOtevritPdf");
		owner.localizeButton(xmlRB, "mzdyVystupUlozitDoXml");
		// XML is the default output.
		xmlRB.setSelected(true);
		ActionListener refreshAL = e -> refreshCsszOznameniPanelByFileType();
		pdfRB.addActionListener(refreshAL);
		xmlRB.addActionListener(refreshAL);

		zamknoutPdfCH.setText("Neumo\u017enit editaci");
		owner.localizeButton(zamknoutPdfCH, "mzdyVystupZamknoutPdf");
		zamknoutPdfCH.setEnabled(false);
		openInBrowserCH.setVisible(false);

		cilCFF.setFileChooserType(JFileChooser.CUSTOM_DIALOG);
		cilCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
		cilCFF.setNonExistAllowed(true);
		cilCFF.getFileChooser().setApproveButtonText(owner.getButtonText("mzdyVystupSouborOutVyberOk"));
		cilCFF.getFileChooser().setDialogTitle(owner.getDialogText("mzdyVystupSouborOutVyber"));
		cilCFF.getFileChooser().setMultiSelectionEnabled(false);
		Dimension dim = cilCFF.getPreferredSize();
		dim.setSize(400, dim.getHeight());
		cilCFF.setPreferredSize(dim);

		versionPanel.setLayout(new BoxLayout(versionPanel, BoxLayout.LINE_AXIS));
		versionPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		versionPanel.add(label("verze", "Verze:"));
		versionPanel.add(Box.createRigidArea(new Dimension(3, 0)));
		versionPanel.add(versionCB);
		versionPanel.add(Box.createHorizontalGlue());
		versionPanel.setVisible(false);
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
		cilCFF.getFileField().setText(path);
	}

	public String getExportFilePath() {
		return cilCFF.getFileField().getText();
	}

	/**
	 * Selects PDF or XML output when that option is offered, then refreshes what depends on it.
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
	 * Recomputes everything that depends on the output format: the target path, the PDF lock and
	 * the version choice.
	 */
	public void refreshCsszOznameniPanelByFileType() {
		refreshCilFilePathByComponents();
		zamknoutPdfCH.setEnabled(pdfRB.isSelected());
		refreshVersion();
	}

	private void refreshVersion() {
		versionPanel.setVisible(versionCB.getItemCount() > 0 && xmlRB.isSelected());
	}

	// The target path comes from the owner when it is an output wizard.
	private void refreshCilFilePathByComponents() {
		if (owner instanceof MzdVystupyWizardInterface) {
			cilCFF.getFileField().setText(((MzdVystupyWizardInterface) owner).getExportFilePath());
		}
	}

	/**
	 * Disposes the employment browser, if it was created; the owner form is not touched.
	 */
	public void dispose() {
		if (pracPomB != null) {
			pracPomB.dispose();
		}
	}

	// ========== building blocks ==========

	private WSLabel label(String key, String defaultText) {
		WSLabel lb = new WSLabel(owner.getLabelTitle(key, defaultText));
		lb.setPreferredSize(null);
		return lb;
	}

	private JComponent createTitle() {
		WSLabel titleLB = new WSLabel(title);
		titleLB.setPreferredSize(null);
		WSUISwingUtil.setHeader1ForLabel(titleLB, true);
		titleLB.setBorder(new EmptyBorder(0, 0, GAP, GAP));
		titleLB.setAlignmentX(Component.LEFT_ALIGNMENT);
		return titleLB;
	}

	private JPanel createRow(JComponent... comps) {
		JPanel row = new JPanel();
		row.setAlignmentX(Component.LEFT_ALIGNMENT);
		row.setLayout(new BoxLayout(row, BoxLayout.LINE_AXIS));
		for (int i = 0; i < comps.length; i++) {
			if (i > 0) {
				row.add(Box.createRigidArea(new Dimension(3, 0)));
			}
			row.add(comps[i]);
		}
		return row;
	}

	/**
	 * Options given as button, key and default text triples; the first one is selected. A change
	 * of option refreshes the target path, whose name may follow it.
	 */
	private JPanel createRadioGroup(Object... triples) {
		JPanel typPN = new JPanel();
		typPN.setAlignmentX(Component.LEFT_ALIGNMENT);
		typPN.setLayout(new BoxLayout(typPN, BoxLayout.PAGE_AXIS));
		ButtonGroup bg = new ButtonGroup();
		for (int i = 0; i + 2 < triples.length; i += 3) {
			AbstractButton rb = (AbstractButton) triples[i];
			rb.setText((String) triples[i + 2]);
			owner.localizeButton(rb, (String) triples[i + 1]);
			bg.add(rb);
			rb.addActionListener(e -> refreshCilFilePathByComponents());
			typPN.add(rb);
			typPN.add(Box.createRigidArea(new Dimension(0, 3)));
		}
		((AbstractButton) triples[0]).setSelected(true);
		return typPN;
	}

	/**
	 * A page: the title and the given rows, one under another, kept at the top.
	 */
	private JPanel createPage(JComponent... rows) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.add(Box.createRigidArea(new Dimension(0, 2 * GAP)));
		panel.add(createTitle());
		for (JComponent row : rows) {
			panel.add(Box.createRigidArea(new Dimension(0, GAP)));
			panel.add(row);
		}
		JPanel page = new JPanel(new BorderLayout());
		page.setBorder(new EmptyBorder(0, GAP, 0, GAP));
		page.add(panel, BorderLayout.NORTH);
		return page;
	}

	/**
	 * A page with the given rows followed by the export: the format (when formats is set), the
	 * version, the target file, the PDF lock and the browser option.
	 */
	private JPanel createExportPage(boolean formats, JComponent... rows) {
		List<JComponent> all = new ArrayList<>();
		for (JComponent row : rows) {
			all.add(row);
		}
		if (formats) {
			JPanel formatPN = new JPanel();
			formatPN.setAlignmentX(Component.LEFT_ALIGNMENT);
			formatPN.setLayout(new BoxLayout(formatPN, BoxLayout.PAGE_AXIS));
			formatPN.add(pdfRB);
			formatPN.add(Box.createRigidArea(new Dimension(0, 3)));
			formatPN.add(xmlRB);
			all.add(formatPN);
		} else {
			// Without a format choice the output is XML.
			xmlRB.setSelected(true);
		}
		all.add(versionPanel);
		all.add(createRow(label("mzdyVystupSouborOut", "C\u00edlov\u00fd soubor:"), cilCFF));
		zamknoutPdfCH.setAlignmentX(Component.LEFT_ALIGNMENT);
		openInBrowserCH.setAlignmentX(Component.LEFT_ALIGNMENT);
		// the boxes were sized without their texts; the page's layout gives them the width of their texts
		zamknoutPdfCH.setMaximumSize(null);
		openInBrowserCH.setMaximumSize(null);
		if (formats) {
			all.add(zamknoutPdfCH);
		}
		// Shown only on the pages that offer it.
		all.add(openInBrowserCH);
		return createPage(all.toArray(new JComponent[0]));
	}

}
