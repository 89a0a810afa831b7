/*
 * Builds a modal Swing dialog that lists the reports available for a form and lets the user choose
 * a report, its language, which records to print (all, the current one, the selected ones, or a
 * from–to range), and the extended-version and guide-line options. It then hands a configured
 * clone of the report generator to an export controller that previews, prints, writes PDF or XLS,
 * or mails the result. Every public constructor delegates to the private one, which loads the
 * report list, builds the widgets (initComponents, then postInitComponents) and preselects a
 * report. Changing the list selection reloads the languages and reapplies per-report defaults. The
 * total record count is loaded on demand and cached in maxPocetZaznamu. Subclasses supply the
 * default printer and may replace the controllers or fill the mail button.
 */
package cz.talretro.uiswing.report;

import cz.talretro.WSApplicationException;
import cz.talretro.api.EvidenceType;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSLocale;
import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSReportAdapterImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSPopupMenu;
import cz.talretro.uiswing.export.PdfMailController;
import cz.talretro.uiswing.export.PdfPrintController;
import cz.talretro.uiswing.export.PrintController;
import cz.talretro.uiswing.export.ShowReportController;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.export.XlsPrintController;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSValueObject;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.sf.jasperreports.engine.JasperPrint;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog pro výběr jedné z tiskových sestav z připravené skupiny sestav -
 * tzv. reportů. Dialog umí sestavu vytisknout, zobrazit, vyexportovat do PDF
 * nebo XLS nebo poslat mailem. Do formuláře tohoto dialogu se předávají a z
 * formuláře tohoto dialogu se čtou některá jeho data, hlavně zaškrtávátka na
 * predefinované tisky Všechno/Aktuální/Tisknout od.../Rozšířená verze atp.
 */
public abstract class WSReportChooser<T> extends WSFormPane {
	private static final Logger LOG = LoggerFactory.getLogger(WSReportChooser.class);
	/**
	 * Konstanta pro akci tisku.
	 */
	public static final int PRINT = 1;
	/**
	 * Konstanta pro akci zobrazení náhledu.
	 */
	public static final int VIEW = 2;
	/**
	 * Konstanta pro akci exportu do PDF.
	 */
	public static final int TO_PDF = 3;
	/**
	 * Query-parameter names placed into the configurable-report URL template built in
	 * getReportConfigUrl.
	 */
	public static final String PRINT_ENTITY_ID = "printEntityId";
	public static final String PRINT_ENTITY_TYPE = "printEntityType";
	private WSGUIPanel gui = null;
	private WSValueObjectBL logika = null;
	// data, ze kterych se tiskne
	private List<T> data = null;
	/**
	 * Source of the dialog title, the report lookup and the configuration-URL code; it may be null
	 * only when logika is also null.
	 */
	private WSFormInfo formInfo = null;
	// predchazejici dialog, modalni okno
	private WSFormPane ownerForm = null;
	// seznam dostupnych reportu k zobrazeni v dialogu
	private List<WSReportDescriptor> reporty = null;
	private JasperPrint jrPrint = null;
	// reference na generator reportu
	private WSReportImpl reportBL = null;
	// reference na tabulku, z ktere se primo vyhlasuje report - v pripade ze do
	// reportu predavam vybrane radky v tabulce
	private WSTableBController tbc = null;
	// cilove hodnoty od-do pro tisk rozsahu zaznamu
	private int tisknoutOd = 0;
	/**
	 * Like tisknoutOd, this is written only by selectReport while the range radio is selected.
	 * Otherwise it keeps its last value, which is 0 until the first range print.
	 */
	private int tisknoutDo = 0;
	/**
	 * Holds logika's module key, or an empty string when there is no logic or no key.
	 */
	private String modul = "";
	/**
	 * True, pokud se ptat na dodatečný dialog k tisku.
	 */
	protected boolean withPrintDialog;
	/**
	 * Pokud true, tak se při výběru sestavy přednastaví výběr záznamů podle
	 * předvybraného počtu v popisu sestavy.
	 */
	private boolean menPredVybranyPocet = true;
	/**
	 * True, pokud se při inicializaci formuláře načítá předem celkový počet záznamů.
	 */
	private boolean nacitejPocetZaznamuNaZacatku = false;
	/**
	 * Read by postInitComponents and refreshRozsirenaCheckbox. It is still false during
	 * construction, so forcing takes effect through setForceRozsirena.
	 */
	private boolean forceRozsirena = false;
	/** Šablona url pro nastavení konfigurovatelného reportu. */
	private String reportConfigUrlTemplate;

	/**
	 * Reads the form info from logika, so logika must not be null here. The three constructors
	 * that follow have the same requirement.
	 */
	public WSReportChooser(WSValueObjectBL logika, WSGUIPanel gui,
		     WSFormPane ownerForm, List<T> data) {
		this(logika.getFormInfoForReports(), logika, gui, ownerForm, data, null, null, null);
	}

	public WSReportChooser(WSFormInfo formInfo, WSValueObjectBL logika,
			WSGUIPanel gui, WSFormPane ownerForm, List<T> data) {
		this(formInfo, logika, gui, ownerForm, data, null, null, null);
	}

	public WSReportChooser(WSValueObjectBL logika, WSGUIPanel gui,
			     WSFormPane ownerForm, WSTableBController tbc) {
		this(logika.getFormInfoForReports(), logika, gui, ownerForm, null, tbc, null, null);
	}

	public WSReportChooser(WSValueObjectBL logika, WSGUIPanel gui,
			     WSFormPane ownerForm, WSTableBController tbc, List<WSReportDescriptor> reporty,
			     String predvybranyReport) {
		this(logika.getFormInfoForReports(), logika, gui, ownerForm, null, tbc, reporty, predvybranyReport);
	}

	/**
	 * This is the only public constructor that tolerates a null logika when building the form
	 * info. Even so, it then needs a non-null reportyIn, because otherwise the report lookup calls
	 * logika.getProject().
	 */
	public WSReportChooser(WSValueObjectBL logika, WSGUIPanel gui,
			     WSFormPane ownerForm, List<T> data, List<WSReportDescriptor> reportyIn,
			     String predvybranyReport) {
		this(logika != null ? logika.getFormInfoForReports() : null, logika, gui,
				ownerForm, data, null, reportyIn, predvybranyReport);
	}

	/**
	 * Every public constructor ends here. Exactly one of data or tbc is normally set, and that
	 * choice decides where record counts and first IDs come from.
	 */
	private WSReportChooser(WSFormInfo formInfo, WSValueObjectBL logika,
			WSGUIPanel gui, WSFormPane ownerForm,
			List<T> data, WSTableBController tbc,
			List<WSReportDescriptor> reportyIn, String predvybranyReport) {
		// The title falls back to a fixed text when no form info exists; postInitComponents later
		// replaces it with the localized chooser title.
		super(gui, ownerForm, formInfo != null ? formInfo.getTitle() : "Titulek");
		this.gui = gui;
		this.ownerForm = ownerForm;
		this.logika = logika;
		this.formInfo = formInfo;
		this.data = data;
		// This instance acts as a template: selectReport clones it for every action, so per-run
		// settings such as language or range never stick to it.
		this.reportBL = new WSReportImpl();
		reportBL.setDataBL(logika);
		this.tbc = tbc;
		withPrintDialog = true;
		this.modul = "";
		if (logika != null && logika.getModulKey() != null) {
			modul = logika.getModulKey();
		}
		// Without an explicit list, the reports are looked up from the form, the project and the
		// legislation-state code. Any failure is rethrown as an unchecked business exception.
		if (reportyIn == null) {
			try {
				reporty = new WSReportHelper().getReportsForForm(formInfo, logika.getProject(), getStatLegCode());
			} catch (Exception ex) {
				throw new WSBusinessRTException(ex);
			}
		} else {
			reporty = reportyIn;
		}
		// init must run after reporty is assigned, because postInitComponents builds the list
		// model from it and reads it to decide on the configuration link.
		init();

		// The wanted name gets ".jasper" appended when it lacks it, then is matched as a suffix of
		// each descriptor name. The loop does not stop at the first hit, so the last match wins.
		// For example, "faktura" becomes "faktura.jasper" and matches "reports/faktura.jasper".
		// Each setSelectedIndex fires reportyLValueChanged.
		if (predvybranyReport != null) {
			predvybranyReport = WSStringUtils.appendIfMissing(predvybranyReport, ".jasper", ".jasper");
			for (int i = 0; i < reporty.size(); i++) {
				if (reporty.get(i).getName().endsWith(predvybranyReport)) {
					reportyL.setSelectedIndex(i);
				}
			}
		}

		// The focus request is deferred to the event queue so it runs after the dialog has been
		// built and shown.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				// focus na seznam reportu
				reportyL.requestFocus();
			}
		});
	}

	/**
	 * Vrátí kód státu legislativy projektu.
	 */
	protected String getStatLegCode() {
		// Overridable. It is called from the constructor, before any subclass fields are
		// initialized, so an override must not depend on them.
		return logika.getProject().getNastaveniAPI().getStatLegislativyCode();
	}

	/**
	 * The minimum width is pinned to the preferred width measured before the components exist,
	 * while the original minimum height is kept.
	 */
	private void init() {
		setWindowType(DIALOG_WINDOW);
		setModal(true);
		setResizable(true);

		Dimension prefSize = getPreferredSize();
		Dimension minSize = getMinimumSize();
		setMinimumSize(new Dimension(prefSize.width, minSize.height));

		initComponents();
		this.postInitComponents();
	}

	/**
	 * Runs during construction, after initComponents. The order matters: the languages load while
	 * no report is selected yet, and the list model is installed near the end, where selecting
	 * index 0 triggers the per-report setup.
	 */
	protected void postInitComponents() {
		loadLanguages();
		jazykLB.setText(getLabelText("reportJazykReportu") + ":");

		/*
		 * Pamatuju si jen jazyk zvolený uživatelem, ne změny comboboxu při
		 * přenačítání jazyků po přepnutí reportu.
		 */
		jazykCVB.getVOBox().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Programmatic reloads set jazykCbAdjusting, so only real user choices are
				// remembered and restored when loadLanguages rebuilds the combo.
				if (!jazykCbAdjusting) {
					WSLocale locale = (WSLocale) jazykCVB.getVOBox().getSelectedItem();
					lastSelectedLocaleKey = locale != null ? locale.getLanguage() : null;
				}
			}
		});

		cancelBTN.setText(getButtonText("cancel"));
		initActions();
		((TitledBorder) jPanel1.getBorder()).setTitle("Tisknout");

		vsechnoRB.setText(getLabelText("reportTisknoutVse"));
		aktualniRB.setText(getLabelText("reportTisknoutAktualniZaznam"));
		vybraneRB.setText(getLabelText("reportTisknoutVybrane"));
		odDoRB.setText(getLabelText("reportTisknoutZaznamyOdDo") + " "
				+ getLabelText("od").toLowerCase() + ":");
		odIF.setText("1");
		doLB.setText(getLabelText("do") + ":");
		// pocet zaznamu se nacita predem jen pokud je to zapnute, jinak az pri volbe od-do
		Integer pocetZaznamu = 0;
		if (reporty != null && reporty.size() > 0) {
			if (nacitejPocetZaznamuNaZacatku) {
				pocetZaznamu = getMaxPocetZaznamu();
			} else {
				pocetZaznamu = null;
			}
		}
		doIF.setNullable(true);

		if (pocetZaznamu != null) {
			doIF.setInteger(pocetZaznamu);
		} else {
			doIF.setText(null);
		}

		// With one record or none (including the no-reports case, where the count is 0), only
		// "current record" stays possible, so every other scope control is disabled.
		if (pocetZaznamu != null && pocetZaznamu <= 1) {
			aktualniRB.setSelected(true);
			vsechnoRB.setEnabled(false);
			vybraneRB.setEnabled(false);
			odDoRB.setEnabled(false);
			odIF.setEnabled(false);
			doIF.setEnabled(false);
			doLB.setEnabled(false);
		} else {
			vsechnoRB.setSelected(true);
			// When rows are ticked in the table checker, "selected records" is preselected and
			// menPredVybranyPocet is cleared. That stops later report selections from overriding
			// this choice with the report's preselected count.
			if (tbc != null && tbc.isTableCheckerEnabled() && tbc.getTableChecker().getSelectedUnorderedLongKeys().length != 0) {
				vybraneRB.setEnabled(true);
				vybraneRB.setSelected(true);
				menPredVybranyPocet = false;
			} else {
				vybraneRB.setEnabled(false);
			}
			odIF.setEnabled(false);
			doIF.setEnabled(false);
		}

		// A B-form owner with no selected row has no current record to print, so the scope is
		// forced to "all".
		if (ownerForm instanceof WSFormB) {
			WSFormB becko = (WSFormB) ownerForm;
			if (becko.getTableBController().getSelectedRowVo() == null) {
				aktualniRB.setEnabled(false);
				vsechnoRB.setEnabled(true);
				vsechnoRB.setSelected(true);
			}
		}

		// The list holds the localized names in the same order as reporty. Every later lookup uses
		// the list index directly as an index into reporty, so this order must be kept.
		DefaultListModel listModel = new DefaultListModel();

		WSReportAdapterImpl adapter = null;
		if (logika != null) {
			adapter = (WSReportAdapterImpl) logika.getReportAdapter();
		}

		for (WSReportDescriptor elem : reporty) {
			String localizedName = null;
			if (adapter != null) {
				// A single shared adapter is pointed at each descriptor in turn before the title
				// is read. The adapter ends up holding the last report's descriptor.
				adapter.setReportDescriptor(elem);
				adapter.setBundle(WSConfig.getDefaultBundle());
				localizedName = adapter.getReportTitle(true);
			} else {
				localizedName = WSReportHelper.getLocalizedName(elem, "", WSConfig.getDefaultBundle());
			}
			listModel.addElement(localizedName);
		}

		// umisti dialog doprostred obrazovky
		setCenter();

		String title = getLabelText("reportVyberReportu");

		if (formInfo != null) {
			String formInfoCode = formInfo.getCodeForVisual();
			WSLangSetting formInfoLang = WSConfig.getLangSetting(WSBundleConstants.GID_FORMS_INFO, formInfoCode);
			if (formInfoLang != null) {
				title += " - " + formInfoLang.getTitle();
			} else {
				LOG.info("Nepodařilo se načíst title pro formulář " + formInfoCode + ".");
			}

			// In report-test mode the internal form code is shown in brackets in the title.
			if (WSUIUtil.testReport) {
				title += " [" + formInfo.getCode() + "]";
			}
		}
		setTitle(title);

		// Installing the model replaces the placeholder entries. Selecting index 0 fires
		// reportyLValueChanged, which loads the languages and per-report defaults; with an empty
		// list, every action button is disabled instead.
		reportyL.setModel(listModel);

		if (listModel.getSize() > 0) {
			reportyL.setSelectedIndex(0);
		} else {
			nahledBTN.setEnabled(false);
			tiskBTN.setEnabled(false);
			pdfBTN.setEnabled(false);
			xlsBTN.setEnabled(false);
			mailBTN.setEnabled(false);
		}

		rozsireneCHB.setText(getLabelText("reportTisknoutRozsirenouVerzi"));
		rozsireneCHB.setSelected(reportBL.isRozsireny());
		if (forceRozsirena) {
			rozsireneCHB.setSelected(true);
			rozsireneCHB.setEnabled(false);
		}

		vodiciCaryCHB.setText(getLabelText("reportTisknoutVodiciCary"));
		// Mirrors the static flag on WSReportImpl, so the checkbox shows the value last chosen in
		// any chooser.
		vodiciCaryCHB.setSelected(WSReportImpl.vodiciCary);

		// This listener goes on the other three radios only, to disable the range fields when one
		// of them is chosen. The range radio uses odDoRBActionPerformed, which also lazily fills
		// the "to" value.
		ActionListener al = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				boolean odDoSelected = odDoRB.isSelected();
				odIF.setEnabled(odDoSelected);
				doIF.setEnabled(odDoSelected);
			}
		};
		vsechnoRB.addActionListener(al);
		aktualniRB.addActionListener(al);
		vybraneRB.addActionListener(al);

		postInitConfigReportLink();
	}

	/**
	 * The configuration link is shown only to admins and only when at least one listed report is
	 * configurable. The context menu on the list is rebuilt each time it opens, so it reflects the
	 * report selected at that moment.
	 */
	private void postInitConfigReportLink() {
		boolean isAdmin = getProject().isUzivAdmin();
		boolean hasConfigurableReport = reporty.stream().anyMatch(WSReportDescriptor::isConfigurable);

		configLinkLB.setVisible(isAdmin && hasConfigurableReport);
		configLinkLB.setText(getLabelText("konfigurovatReport"));

		reportyL.setPopupMenuSupplier(() -> {
			WSPopupMenu popup = new WSPopupMenu();
			optOpenConfigAction(isAdmin, hasConfigurableReport).ifPresent(popup::add);
			return popup;
		});
	}

	/**
	 * The action captures the descriptor selected when the popup is built, so the browser opens
	 * the URL for that report even if the selection changes later.
	 */
	private Optional<Action> optOpenConfigAction(boolean isAdmin, boolean hasConfigurableReport) {
		// No action is returned when nothing is selected, or when the user is not admin and no report
		// is configurable. None is returned either when the selected report is not configurable.
		if (reportyL.isSelectionEmpty() || (! isAdmin && ! hasConfigurableReport)) {
			return Optional.empty();
		}

		int index = this.reportyL.getSelectedIndex();
		WSReportDescriptor selectedReport = this.reporty.get(index);
		if (!selectedReport.isConfigurable()) {
			return Optional.empty();
		}
		Action openConfigAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				WSDesktopUtil.launchBrowser(getReportConfigUrl(selectedReport));
			}
		};
		WSUIUtil.initActionProps(openConfigAction, WSBundleConstants.GID_ACTIONS, "konfigurovatReport");
		return Optional.of(openConfigAction);
	}

	/**
	 * Each button gets an Action whose label and icon properties come from the actions bundle
	 * under the given key. The mail button is left to initButtonMail, which does nothing here.
	 */
	protected void initActions() {
		Action nahledAction = new AbstractAction("printNahled") {
			@Override
			public void actionPerformed(ActionEvent e) {
				showReport();
			}
		};
		WSUIUtil.initActionProps(nahledAction, WSBundleConstants.GID_ACTIONS, "printNahled");
		nahledBTN.setAction(nahledAction);

		Action printAction = new AbstractAction("printTiskarna") {
			@Override
			public void actionPerformed(ActionEvent e) {
				print();
			}
		};
		WSUIUtil.initActionProps(printAction, WSBundleConstants.GID_ACTIONS, "printTiskarna");
		tiskBTN.setAction(printAction);

		Action pdfAction = new AbstractAction("printPdf") {
			@Override
			public void actionPerformed(ActionEvent e) {
				exportToPDF();
			}
		};
		WSUIUtil.initActionProps(pdfAction, WSBundleConstants.GID_ACTIONS, "printPdf");
		pdfBTN.setAction(pdfAction);

		initButtonMail(mailBTN);

		Action xlsAction = new AbstractAction("printXls") {
			@Override
			public void actionPerformed(ActionEvent e) {
				exportToXls();
			}
		};
		WSUIUtil.initActionProps(xlsAction, WSBundleConstants.GID_ACTIONS, "printXls");
		xlsBTN.setAction(xlsAction);
	}

	/*
	 * Nacte pocet zaznamu v progress dialogu, pokud jeste neni nacteny.
	 */
	private int getMaxPocetZaznamuWithProgress() {
		if (maxPocetZaznamu != null) {
			return maxPocetZaznamu;
		}

		WSRunnableTask task = new WSRunnableTask() {
			@Override
			public void processRun() throws Throwable {
				getMaxPocetZaznamu();
			}
		};

		String title = getMessage("reportNacitamPocetZaznamu",
				"Načítám počet záznamů.");
		WSProgressProcess process = new WSProgressProcess(getGui().getFrame(), task, title);
		try {
			process.processAndCatchForeignExceptions();
		} catch (WSApplicationException ex) {
			String msg = getMessage("reportNepodariloSeNacistPocetZaznamu",
					"Počet záznamů se nepodařilo načíst.");
			WSHlaseni.showError(this, msg);
		}

		if (maxPocetZaznamu != null) {
			return maxPocetZaznamu;
		}
		return 0;
	}

	/*
	 * Obsahuje celkový počet záznamů ze zdrojových záznamů. Nikoli nutně záznamů, na
	 * které se vztahuje tisk (třeba při tisku pár vybraných záznamů).
	 */
	private Integer maxPocetZaznamu = null;
	/**
	 * The language code of the user's last explicit choice, restored after each language reload.
	 * It is null until the user picks a language.
	 */
	private String lastSelectedLocaleKey;
	/**
	 * Set true only while loadLanguages repopulates the combo, so the combo listener can ignore
	 * changes it did not come from the user.
	 */
	private boolean jazykCbAdjusting;
	private JRadioButton aktualniRB;
	private WSButton cancelBTN;
	private WSLinkLabel configLinkLB;
	private WSIntegerField doIF;
	private WSLabel doLB;
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private WSComboVOBox jazykCVB;
	private WSLabel jazykLB;
	private WSComboButton mailBTN;
	private WSButton nahledBTN;
	private JRadioButton odDoRB;
	private WSIntegerField odIF;
	private WSButton pdfBTN;
	private WSList reportyL;
	private JCheckBox rozsireneCHB;
	private WSButton tiskBTN;
	private JCheckBox vodiciCaryCHB;
	private JRadioButton vsechnoRB;
	private JRadioButton vybraneRB;
	private WSButton xlsBTN;
	private ButtonGroup zaznamyRBG;

	/**
	 * The count comes from the first available source: the data list size; for a table, either a
	 * database row count (paging tables) or the table model's row count; or the logic's row count.
	 * Read errors show a message and return 0 without caching, and with no source the result is 0.
	 */
	private int getMaxPocetZaznamu() {
		if (maxPocetZaznamu != null) {
			return maxPocetZaznamu;
		}

		if (data != null) {
			maxPocetZaznamu = data.size();
		} else if (tbc != null) {
			if (WSTableConstants.TableType.AUTOLOADING_WITH_PAGING.equals(tbc.getTableType())) {
				try {
					maxPocetZaznamu = tbc.getVoBL().readRowCount();
				} catch (WSDaoException ex) {
					WSHlaseni.showError(getMessage("zaznamChybaNacitaniPoctu",
							"Chyba během načítání počtu záznamů."));
					return 0;
				}
			} else {
				maxPocetZaznamu = tbc.getTableModel().getRowCount();
			}
		} else if (logika != null) {
			try {
				maxPocetZaznamu = logika.readRowCount();
			} catch (WSDaoException ex) {
				WSHlaseni.showError(getMessage("zaznamChybaNacitaniPoctu",
						"Chyba během načítání počtu záznamů."));
				return 0;
			}
		} else {
			return 0;
		}

		return maxPocetZaznamu;
	}

	/**
	 * Vrátí ID prvního záznamu ze zdrojových dat (u tabulky ID vybraného řádku) nebo
	 * -1, pokud není v datech k dispozici.
	 */
	private int getFirstDataId() {
		int result = -1;
		if (data != null) {
			// report beans of the payroll outputs carry no id
			if (!data.isEmpty() && data.get(0) instanceof WSIdable) {
				result = ((WSIdable) data.get(0)).getId();
			}
		} else if (tbc != null) {
			result = tbc.getSelectedRowVoId();
		} else if (logika != null) {
			try {
			result = logika.findFirstPk(logika.getAllFilters());
			} catch (WSDaoException e) {
				WSHlaseni.showError(getMessage("zaznamSeNepodarilNacist", "Záznam se nepodařilo načíst z datového zdroje."));
			}
		}
		return result;
	}

	/**
	 * Načte jazyky do comboboxu a přednastaví vybraný jazyk.
	 */
	private void loadLanguages() {
		jazykCbAdjusting = true;
		try {
			loadLanguages0();
		} finally {
			jazykCbAdjusting = false;
		}
	}

	/**
	 * The base locales replace the combo contents. The selected report's addon locales follow
	 * after a separator. In the LinkedHashMap, an addon whose key matches a base locale replaces
	 * it, so the addon object is the one selected.
	 */
	private void loadLanguages0() {
		Map<String, WSLocale> allLocales = new LinkedHashMap<>();

		Map<String, WSLocale> basicLocales = WSConfig.getLocales();
		jazykCVB.setData(basicLocales.values().toArray());
		allLocales.putAll(basicLocales);

		// Načtu případně další jazyky vybraného reportu
		if (logika != null) {
			WSReportAdapterImpl reportAdapter = (WSReportAdapterImpl) logika.getReportAdapter();

			// Before the first selection the index is -1, so the adapter gets a null descriptor
			// and only the addon locales it returns for null are added.
			int index = reportyL.getSelectedIndex();
			WSReportDescriptor reportDescriptor = (index != -1 && index < reporty.size()) ? reporty.get(index) : null;
			reportAdapter.setReportDescriptor(reportDescriptor);

			Map<String, WSLocale> addonsLocales = reportAdapter.getAddonLocales(reportDescriptor);
			if (!addonsLocales.isEmpty()) {
				jazykCVB.getVOBox().addSeparatorItem();

				for (WSLocale locale : addonsLocales.values()) {
					jazykCVB.getVOBox().addItem(locale);
				}

				allLocales.putAll(addonsLocales);
			}
		}

		// The preselection order is: the user's last choice if the current set still contains it,
		// then the JVM default language, and otherwise whatever the combo selected by itself.
		String selLangKey = null;
		// Prednastavim kod jazyka naposled vybraneho, pokud existuje.
		if (lastSelectedLocaleKey != null && allLocales.containsKey(lastSelectedLocaleKey)) {
			selLangKey = lastSelectedLocaleKey;
		}

		// jinak jazyk vychoziho locale, pokud existuje
		String defLangKey = Locale.getDefault().getLanguage();
		if (selLangKey == null && allLocales.containsKey(defLangKey)) {
			selLangKey = defLangKey;
		}

		if (selLangKey != null) {
			jazykCVB.getVOBox().setSelectedItem(allLocales.get(selLangKey));
		}
	}

	/**
	 * Centres using the dialog's current size. For example, on a 1920×1080 screen a 400×600 dialog
	 * lands at (960−200, 540−300) = (760, 240).
	 */
	private void setCenter() {
		int x = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() / 2;
		int y = (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight() / 2;
		setLocation(x - this.getWidth() / 2, y - this.getHeight() / 2);
	}

	/**
	 * Always returns a fresh clone of the template. When nothing is selected, the clone carries
	 * only the template's settings. Otherwise it gets the language, descriptor, form info, logic,
	 * extended flag and data. When the range is active, the limits are clamped and stored for
	 * nastavTypVyberuDat.
	 */
	private WSReportImpl selectReport() {
		WSReportImpl reportImpl = reportBL.clone();
		int index = reportyL.getSelectedIndex();
		if (index != -1) {
			WSReportDescriptor reportDescriptor = reporty.get(index);
			String report = reportDescriptor.getName();
			String dir = report.substring(0, report.lastIndexOf("/") + 1);

			String langCode = getLanguageCode();

			reportImpl.setLocaleCode(langCode);
			reportImpl.setReportDescriptor(reportDescriptor);
			reportImpl.setFormInfo(formInfo);
			reportImpl.setDataBL(logika);
			reportImpl.setRozsireny(rozsireneCHB.isSelected());
			reportImpl.setData((List<WSValueObject>) (List<?>) data);

			// The values are clamped in order: "to" to at most the record count and at least 1,
			// "from" to at least 1 and at most "to". For example, with 50 records, from 0 and to
			// 80 become 1–50, and from 60 to 30 becomes 30–30. The fields are rewritten with the
			// clamped values.
			if (odDoRB.isSelected()) {
				int odValue = odIF.getIntValue();
				int doValue = doIF.getIntValue();

				if (doValue > getMaxPocetZaznamu()) {
					doValue = getMaxPocetZaznamu();
				}
				if (doValue < 1) {
					doValue = 1;
				}
				if (odValue < 1) {
					odValue = 1;
				}
				if (odValue > doValue) {
					odValue = doValue;
				}

				odIF.setInteger(odValue);
				doIF.setInteger(doValue);
				tisknoutOd = odValue;
				tisknoutDo = doValue;
			}
			// subreporty se hledaji v podadresari "subreports/" adresare reportu
			String subrepDir = "";
			if (dir.indexOf("../common/etc") != -1) {
				subrepDir = dir.substring("../common/etc".length());
			} else {
				subrepDir = dir;
			}
			reportImpl.setSubreportDir(subrepDir + "subreports/");
		}

		return reportImpl;
	}

	/**
	 * Kód jazyka vybraného v comboboxu, například cs, en.
	 */
	public String getLanguageCode() {
		WSLocale locale = (WSLocale) jazykCVB.getVOBox().getSelectedItem();
		return locale.getLanguage();
	}

	/**
	 * The button group keeps at most one radio selected. The checks run in the order all, current,
	 * range, selected, and none selected is an error.
	 */
	private WSAbstractExportController.TypVyberuDat getTypVyberuDat() {
		if (vsechnoRB.isSelected()) {
			return WSAbstractExportController.TypVyberuDat.VSECHNY_ZAZNAMY;
		} else if (aktualniRB.isSelected()) {
			return WSAbstractExportController.TypVyberuDat.AKTUALNI_ZAZNAM;
		} else if (odDoRB.isSelected()) {
			return WSAbstractExportController.TypVyberuDat.ZAZNAMY_OD_DO;
		} else if (vybraneRB.isSelected()) {
			return WSAbstractExportController.TypVyberuDat.VYBRANE_ZAZNAMY;
		} else {
			throw new IllegalStateException("Neni zaskrtnuto ani vsechny, ani jeden, ani od do.");
		}
	}

	/**
	 * Nastavi tisknute zaznamy dle nastaveni TypVyberuDat ve formulari.
	 */
	private void nastavTypVyberuDat(WSAbstractExportController controller) {
		controller.setTypVyberuDat(getTypVyberuDat());
		if (WSAbstractExportController.TypVyberuDat.ZAZNAMY_OD_DO.equals(controller.getTypVyberuDat())) {
			controller.setDataOd(getTisknoutOd());
			controller.setDataDo(getTisknoutDo());
		}
	}

	/**
	 * Podtrida muze vytvorit jiny controller.
	 */
	protected PdfPrintController createPdfPrintController(WSValueObjectBL bl, WSGUIPanel gui,
			     WSFormPane ownerForm,WSTableBController tbc, WSReportImpl reportBL) {
		return new PdfPrintController(logika, gui, ownerForm, tbc, reportBL);
	}

	/**
	 * Like the other export actions, it builds the clone, creates the controller, applies the
	 * record scope, starts the controller, then closes the dialog via accept.
	 */
	protected void exportToPDF() {
		WSReportImpl reportBLogika = selectReport();
		if (reportBLogika != null) {
			PdfPrintController controller = createPdfPrintController(logika, this.gui, this.ownerForm, tbc, reportBLogika);
			nastavTypVyberuDat(controller);
			controller.start();
		}
		accept();
	}

	/**
	 * Podtrida muze vytvorit jiny controller.
	 */
	protected XlsPrintController createXlsPrintController(WSValueObjectBL bl, WSGUIPanel gui,
			     WSFormPane ownerForm,WSTableBController tbc, WSReportImpl reportBL) {
		return new XlsPrintController(logika, gui, ownerForm, tbc, reportBL);
	}

	protected void exportToXls() {
		WSReportImpl reportBLogika = selectReport();

		if (reportBLogika != null) {
			XlsPrintController controller = createXlsPrintController(logika, this.gui, this.ownerForm, tbc, reportBLogika);
			nastavTypVyberuDat(controller);
			controller.start();
		}
		accept();
	}

	/**
	 * Podtrida muze vytvorit jiny controller.
	 */
	protected PdfMailController createPdfMailController(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm,
			WSTableBController tbc, WSReportImpl reportBL) {
		return new PdfMailController(logika, gui, ownerForm, tbc, reportBL);
	}

	/**
	 * Differs from mailPdf only in calling setReportChooser on the controller before setting the
	 * scope and starting. It is reached through mailAction.
	 */
	protected void mailPdf() {
		WSReportImpl reportBLogika = selectReport();
		if (reportBLogika != null) {
			PdfMailController controller = createPdfMailController(logika, this.gui, this.ownerForm, tbc, reportBLogika);
			controller.setReportChooser();
			nastavTypVyberuDat(controller);
			controller.start();
		}
		accept();
	}

	/**
	 * Extension point for the SMTP mail variant. By default it builds the same controller type as
	 * the ordinary mail action.
	 */
	protected PdfMailController createPdfMailSmtpController(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm,
			WSTableBController tbc, WSReportImpl reportBL) {
		return new PdfMailController(logika, gui, ownerForm, tbc, reportBL);
	}

	/**
	 * Reached only through mailSmtpAction. Unlike mailPdf, it does not call setReportChooser.
	 */
	private void mailPdfSmtp() {
		WSReportImpl reportBLogika = selectReport();
		if (reportBLogika != null) {
			PdfMailController controller = createPdfMailSmtpController(logika, this.gui, this.ownerForm, tbc, reportBLogika);
			nastavTypVyberuDat(controller);
			controller.start();
		}
		accept();
	}

	protected ShowReportController createShowReportController(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm,
			WSTableBController tbc, WSReportImpl reportBL) {
		return new ShowReportController(logika, gui, ownerForm, tbc, reportBL);
	}

	/**
	 * Unlike the other actions, preview does not call accept, so the dialog stays open and the
	 * user can preview again. A double click in the list also lands here.
	 */
	public void showReport() {
		WSReportImpl reportBLogika = selectReport();
		if (reportBLogika != null) {
			ShowReportController controller = createShowReportController(logika, this.gui, this.ownerForm, tbc, reportBLogika);
			nastavTypVyberuDat(controller);
			controller.start();
		}
	}

	/**
	 * The printer filter comes from the subclass's default printer for the chosen descriptor.
	 * Whether an extra print dialog is shown is passed on from withPrintDialog.
	 */
	public void print() {
		WSReportImpl reportBLogika = selectReport();
		reportBLogika.setPrinterNameFilter(getDefaultPrinterForReport(reportBLogika.getReportDescriptor()));
		if (reportBLogika != null) {
			PrintController controller = new PrintController(logika, this.gui, this.ownerForm, this.tbc,
					reportBLogika);
			nastavTypVyberuDat(controller);
			controller.setWithPrintDialog(withPrintDialog);
			controller.start();
		}
		accept();
	}

	/**
	 * Subclasses return the printer name used as the filter for the chosen report.
	 */
	protected abstract String getDefaultPrinterForReport(final WSReportDescriptor reportDescriptor);

	@Override
	public void accept() {
		super.accept();
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	/**
	 * Dolní hodnota rozsahu tisknutých záznamů.
	 * 
	 */
	public int getTisknoutOd() {
		// Reflects the last range clamped by selectReport, not the live field value.
		return tisknoutOd;
	}

	/**
	 * Horní hodnota rozsahu tisknutých záznamů.
	 * 
	 */
	public int getTisknoutDo() {
		return tisknoutDo;
	}

	public WSValueObjectBL getLogika() {
		return logika;
	}

	public WSReportImpl getReportBL() {
		return reportBL;
	}

	public void setReportBL(WSReportImpl reportBL) {
		this.reportBL = reportBL;
	}

	public boolean isWithPrintDialog() {
		return this.withPrintDialog;
	}

	public void setWithPrintDialog(boolean withPrintDialog) {
		this.withPrintDialog = withPrintDialog;
	}

	/**
	 * Meant to be called after construction to override the defaults postInitComponents chose.
	 * Passing false disables and deselects the option.
	 */
	public void setVsechnoEnabledAndSelected(boolean value) {
		vsechnoRB.setEnabled(value);
		vsechnoRB.setSelected(value);
	}

	public void setAktualniEnabledAndSelected(boolean value) {
		aktualniRB.setEnabled(value);
		aktualniRB.setSelected(value);
	}

	/**
	 * Can only disable: passing true, or calling this when the range radio is already disabled,
	 * changes nothing.
	 */
	public void setOdDoEnabled(boolean odDoEnabled) {
		if (odDoRB.isEnabled() && !odDoEnabled) {
			odDoRB.setEnabled(false);
			doIF.setEnabled(false);
			odIF.setEnabled(false);
		}
	}

	/**
	 * Vynutí tisk rozšířené verze reportu.
	 * 
	 */
	public void setForceRozsirena(boolean forceRozsirena) {
		this.forceRozsirena = forceRozsirena;
		if (rozsireneCHB != null) {
			refreshRozsirenaCheckbox(true);
		}
	}

	/**
	 * Zeptá se na master heslo k PDF. Zjišťuje sám, zda se má vůbec ptát. Pokud
	 * nemá, vrací prázdné heslo.
	 * 
	 */
	public static String askForMasterPassword(WSValueObjectBL voBL) {
		if (!voBL.getProject().getNastaveniAPI().isSifrovaniPdf()) {
			return "";
		}

		String preselectedPassword = "";

		// předvyplní naposledy použité master heslo
		WSDbSettingHelper helper = voBL.getProject().getDbSettingHelper();
		preselectedPassword = helper.getValueString("preselectedPdfPassword");

		String message = voBL.getMessage("reportZadejteMasterPassword",
				"Přejete si tiskovou sestavu zaheslovat také master heslem?\nPokud ano, tak nějaké zadejte.");
		String masterHeslo = WSStringUtils.trimToNull(WSHlaseni.showInput(message, preselectedPassword));
		String res = new WSReportHelper().validatePassword(masterHeslo, voBL);
		if (res != null) {
			WSHlaseni.showError(res);
			return "";
		}

		helper.putValue("preselectedPdfPassword", masterHeslo);

		return masterHeslo;
	}

	/**
	 * Builds an action that runs mailPdf. Subclasses can attach it to the mail combo button in
	 * initButtonMail; mailSmtpAction does the same for mailPdfSmtp.
	 */
	protected Action mailAction() {
		Action mailAction = new AbstractAction("mail") {
			@Override
			public void actionPerformed(ActionEvent e) {
				mailPdf();
			}
		};
		WSUIUtil.initActionProps(mailAction, WSBundleConstants.GID_ACTIONS, "mail");
		return mailAction;
	}

	protected Action mailSmtpAction() {
		Action mailAction = new AbstractAction("mailSmtp") {
			@Override
			public void actionPerformed(ActionEvent e) {
				mailPdfSmtp();
			}
		};
		WSUIUtil.initActionProps(mailAction, WSBundleConstants.GID_ACTIONS, "mailSmtp");
		return mailAction;
	}

	/**
	 * Empty hook. A subclass decides what the mail button offers, for example the actions from
	 * mailAction and mailSmtpAction.
	 */
	protected void initButtonMail(WSComboButton btn) {
	}

	@Override
	public WSFormInfo getFormInfo() {
		return this.formInfo;
	}

	/**
	 * A non-extendable report forces the checkbox off and disabled. A forced extension forces it
	 * on and disabled. Otherwise the checkbox is enabled and keeps its previous checked state.
	 */
	private void refreshRozsirenaCheckbox(boolean rozsiritelna) {
		if (!rozsiritelna) {
			rozsireneCHB.setEnabled(false);
			rozsireneCHB.setSelected(false);
		} else if (forceRozsirena) {
			rozsireneCHB.setSelected(true);
			rozsireneCHB.setEnabled(false);
		} else {
			rozsireneCHB.setEnabled(true);
		}
	}

	/**
	 * Creates and lays out the widgets. The texts and list entries set here are placeholders that
	 * postInitComponents replaces.
	 */
	private void initComponents() {
		zaznamyRBG = new ButtonGroup();
		jazykLB = new WSLabel();
		jazykCVB = new WSComboVOBox();
		jScrollPane1 = new JScrollPane();
		reportyL = new WSList();
		cancelBTN = new WSButton();
		nahledBTN = new WSButton();
		pdfBTN = new WSButton();
		tiskBTN = new WSButton();
		rozsireneCHB = new JCheckBox();
		vodiciCaryCHB = new JCheckBox();
		jPanel1 = new JPanel();
		odIF = new WSIntegerField();
		doLB = new WSLabel();
		doIF = new WSIntegerField();
		vsechnoRB = new JRadioButton();
		aktualniRB = new JRadioButton();
		vybraneRB = new JRadioButton();
		odDoRB = new JRadioButton();
		xlsBTN = new WSButton();
		mailBTN = new WSComboButton();
		configLinkLB = new WSLinkLabel();

		jazykLB.setText("Jazyk:");

		reportyL.setModel(new AbstractListModel() {

			String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };

			@Override
			public int getSize() {
				return strings.length;
			}

			@Override
			public Object getElementAt(int i) {
				return strings[i];
			}
		});
		reportyL.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				reportyLMouseClicked(evt);
			}
		});
		reportyL.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent evt) {
				reportyLValueChanged(evt);
			}
		});
		jScrollPane1.setViewportView(reportyL);

		cancelBTN.setText("Cancel");
		cancelBTN.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				cancelBTNActionPerformed(evt);
			}
		});

		nahledBTN.setText("Nahled");

		pdfBTN.setText("Do PDF");

		tiskBTN.setText("Tisk");

		rozsireneCHB.setText("Rozisrena verze reportu");
		rozsireneCHB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		rozsireneCHB.setHorizontalAlignment(SwingConstants.LEFT);
		rozsireneCHB.setHorizontalTextPosition(SwingConstants.RIGHT);

		vodiciCaryCHB.setText("Tisknout vodici cary");
		vodiciCaryCHB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		vodiciCaryCHB.setHorizontalAlignment(SwingConstants.LEFT);
		vodiciCaryCHB.setHorizontalTextPosition(SwingConstants.RIGHT);
		vodiciCaryCHB.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				vodiciCaryCHBActionPerformed(evt);
			}
		});

		jPanel1.setBorder(BorderFactory.createTitledBorder(""));

		odIF.setText("wSIntegerField1");

		doLB.setHorizontalAlignment(SwingConstants.RIGHT);
		doLB.setText("do:");

		doIF.setText("wSIntegerField2");

		// Grouping the four scope radios makes them mutually exclusive, which getTypVyberuDat
		// relies on.
		zaznamyRBG.add(vsechnoRB);
		vsechnoRB.setText("Vsechno");
		vsechnoRB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		zaznamyRBG.add(aktualniRB);
		aktualniRB.setText("Aktualni zaznam");
		aktualniRB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		zaznamyRBG.add(vybraneRB);
		vybraneRB.setText("Vybrane zaznamy");
		vybraneRB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		zaznamyRBG.add(odDoRB);
		odDoRB.setText("Zaznamy od:");
		odDoRB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		odDoRB.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				odDoRBActionPerformed(evt);
			}
		});

		// The scope panel stacks the first three radios, then puts the range radio, the "from"
		// field, the "to" label and the "to" field in one row.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(jPanel1Layout
								.createSequentialGroup()
								.add(10, 10, 10)
								.add(jPanel1Layout
										.createParallelGroup(GroupLayout.LEADING)
										.add(vsechnoRB, GroupLayout.PREFERRED_SIZE, 258,
												GroupLayout.PREFERRED_SIZE)
										.add(aktualniRB, GroupLayout.PREFERRED_SIZE, 258,
												GroupLayout.PREFERRED_SIZE)
										.add(vybraneRB, GroupLayout.PREFERRED_SIZE, 258,
												GroupLayout.PREFERRED_SIZE)
										.add(jPanel1Layout.createSequentialGroup()
												.add(odDoRB, GroupLayout.PREFERRED_SIZE, 128,
														GroupLayout.PREFERRED_SIZE).add(10, 10, 10)
												.add(odIF, GroupLayout.PREFERRED_SIZE, 41,
														GroupLayout.PREFERRED_SIZE).add(6, 6, 6)
												.add(doLB, GroupLayout.PREFERRED_SIZE, 35,
														GroupLayout.PREFERRED_SIZE).add(4, 4, 4)
												.add(doIF, GroupLayout.PREFERRED_SIZE, 47,
														GroupLayout.PREFERRED_SIZE)))));
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(jPanel1Layout
								.createSequentialGroup()
								.add(vsechnoRB)
								.add(4, 4, 4)
								.add(aktualniRB)
								.add(5, 5, 5)
								.add(vybraneRB)
								.add(5, 5, 5)
								.add(jPanel1Layout
										.createParallelGroup(GroupLayout.LEADING)
										.add(odDoRB)
										.add(odIF, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.add(doLB, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.add(doIF, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))));

		xlsBTN.setText("Do XLS");

		mailBTN.setText("Mail");

		configLinkLB.setText("Konfigurovat report");
		configLinkLB.setHorizontalTextPosition(SwingConstants.LEADING);

		// The main layout stacks, from top to bottom: the language row, the report list, the
		// configuration link, the scope panel, the two checkboxes, and two rows of buttons.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(layout
						.createSequentialGroup()
						.addContainerGap()
						.add(layout
								.createParallelGroup(GroupLayout.LEADING)
								.add(jScrollPane1)
								.add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
								.add(layout
										.createSequentialGroup()
										.add(jazykLB, GroupLayout.PREFERRED_SIZE, 115,
												GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
										.add(jazykCVB, GroupLayout.DEFAULT_SIZE, 201,
												Short.MAX_VALUE))
								.add(rozsireneCHB, GroupLayout.DEFAULT_SIZE, 320,
										Short.MAX_VALUE)
								.add(2, vodiciCaryCHB, GroupLayout.DEFAULT_SIZE, 320,
										Short.MAX_VALUE)
								.add(2,
										layout.createSequentialGroup()
												.add(layout
														.createParallelGroup(GroupLayout.LEADING)
														.add(nahledBTN, GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.add(layout
																.createSequentialGroup()
																.add(mailBTN, GroupLayout.DEFAULT_SIZE,
																		104, Short.MAX_VALUE).add(2, 2, 2)))
												.addPreferredGap(LayoutStyle.RELATED).add(layout
														.createParallelGroup(GroupLayout.LEADING)
														.add(tiskBTN, GroupLayout.DEFAULT_SIZE, 105,
																Short.MAX_VALUE)
														.add(xlsBTN, GroupLayout.DEFAULT_SIZE, 105,
																Short.MAX_VALUE))
												.addPreferredGap(LayoutStyle.RELATED).add(layout
														.createParallelGroup(GroupLayout.LEADING)
														.add(2, cancelBTN, GroupLayout.DEFAULT_SIZE,
																105, Short.MAX_VALUE).add(2, pdfBTN,
																GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)))
								.add(layout.createSequentialGroup().add(configLinkLB, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE))).addContainerGap()));
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(layout
						.createSequentialGroup()
						.addContainerGap()
						.add(layout
								.createParallelGroup(GroupLayout.LEADING)
								.add(jazykLB, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jazykCVB, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(configLinkLB, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED).add(rozsireneCHB)
						.addPreferredGap(LayoutStyle.RELATED).add(vodiciCaryCHB)
						.addPreferredGap(LayoutStyle.RELATED).add(layout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(nahledBTN, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(tiskBTN, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(pdfBTN, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(cancelBTN, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(xlsBTN, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(mailBTN, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));
	}

	/**
	 * The flag is static, so the choice applies to every report generated afterwards, not just the
	 * ones from this dialog.
	 */
	private void vodiciCaryCHBActionPerformed(ActionEvent evt) {
		// Globální nastavení.
		WSReportImpl.vodiciCary = vodiciCaryCHB.isSelected();
	}

	private void cancelBTNActionPerformed(ActionEvent evt) {
		cancel();
	}

	/**
	 * Preview is disabled only when the list is empty, so in that case a double click does
	 * nothing.
	 */
	private void reportyLMouseClicked(MouseEvent evt) {
		if (evt.getClickCount() == 2 && nahledBTN.isEnabled()) {
			showReport();
		}
	}

	/**
	 * Index -1 occurs while the selection is being cleared and is ignored. Otherwise the languages
	 * are reloaded for the report's addon locales, then the extended checkbox, the XLS button and
	 * the configuration link are updated for the new report.
	 */
	private void reportyLValueChanged(ListSelectionEvent evt) {
		int selectedIndex = reportyL.getSelectedIndex();
		if (selectedIndex == -1) {
			return;
		}
		WSReportDescriptor descriptor = reporty.get(selectedIndex);
		loadLanguages();

		// The report's preselected count "N" selects "all" and "1" selects "current", each only if
		// that radio is enabled. Other values, or a cleared menPredVybranyPocet, leave the scope
		// as it is.
		if (menPredVybranyPocet && descriptor.getPredvybranyPocet() != null && !descriptor.getPredvybranyPocet().isEmpty()) {
			if ("N".equals(descriptor.getPredvybranyPocet())) {
				if (vsechnoRB.isEnabled()) {
					vsechnoRB.setSelected(true);
				}
			} else if ("1".equals(descriptor.getPredvybranyPocet())) {
				if (aktualniRB.isEnabled()) {
					aktualniRB.setSelected(true);
				}
			}
		}

		refreshRozsirenaCheckbox(descriptor.isRozsiritelna());
		// XLS export is enabled only for reports whose preselected count is "N".
		xlsBTN.setEnabled("N".equals(descriptor.getPredvybranyPocet()));
		configLinkLB.setEnabled(descriptor.isConfigurable());
		configLinkLB.setActive(descriptor.isConfigurable());
		if (descriptor.isConfigurable()) {
			configLinkLB.setLinkUrl(getReportConfigUrl(descriptor));
		}
	}

	/** Vygeneruje url pro zobrazení nastavení reportu. */
	private String getReportConfigUrl(WSReportDescriptor report) {
		String printEntityType = "";
		EvidenceType et = EvidenceTypeMapping.getEvidenceTypeForVoBL(logika);
		if (et != null) {
			printEntityType = et.getPath();
		}
		int printEntityId = getFirstDataId();
		if (reportConfigUrlTemplate == null) {
			reportConfigUrlTemplate = ConnectorImpl.getFlexiUrlWithSessionId(getProject(),
					"configurable-reports/%s/settings", new String[] {
							PRINT_ENTITY_ID + "=%s", PRINT_ENTITY_TYPE + "=%s" });
		}
		String reportNameEncoded = report.getNameForAutoTiskNormalized();
		if (report.isUzivatelsky()) {
			try {
				reportNameEncoded = URLEncoder.encode(reportNameEncoded, StandardCharsets.UTF_8.toString());
			} catch (UnsupportedEncodingException ignored) {
			}
		}
		return String.format(reportConfigUrlTemplate, reportNameEncoded, printEntityId, printEntityType);
	}

	/**
	 * When the count is not loaded eagerly and the "to" field is still empty, the total is loaded
	 * (with a progress dialog) and put into that field. Later clicks keep whatever the user has
	 * typed.
	 */
	private void odDoRBActionPerformed(ActionEvent evt) {
		if (!nacitejPocetZaznamuNaZacatku && doIF.getInteger() == null) {
			int pocetZaznamu = getMaxPocetZaznamuWithProgress();
			doIF.setInteger(pocetZaznamu);
		}
		odIF.setEnabled(odDoRB.isSelected());
		doIF.setEnabled(odDoRB.isSelected());
	}
}
