/*
 * Shows a modal dialog that splits one document into several accounting rows, each row a
 * RadekRozuctovani made of combo boxes and currency fields bound under the "master" path of the
 * form's components controller. The static createRozuctovaniDokladuAction and createAndShowWizard
 * methods check that splitting is supported, build the dialog, call loadData and then setDokladId.
 * setDokladId loads the document and the ClenKonVykDph list for its VAT state, then fills one row
 * per supported item. The add button appends a row prefilled with the VAT remainder that no row
 * covers yet. accept passes all rows to RozuctovaniDokladuHelper, and only a successful save sets
 * bDbUpdated, which makes the caller refresh its owner.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSErrorException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSInfoException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.RozuctovaniDokladuHelper;
import cz.talretro.service.importer.actions.iRozuctovani;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.uiswing.component.WSValContainerAPI;
import cz.talretro.uiswing.form.WSBeanWizardForm;
import cz.talretro.uiswing.form.WSCompDataControllerImpl;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog pro rozuctovani dokladu na jednotlive polozky.
 */
public class RozuctovaniDokladuForm<T extends Doklad> extends WSBeanWizardForm<T> {
	private static final Logger LOG = LoggerFactory.getLogger(RozuctovaniDokladuForm.class);

	/**
	 * Stays null when the designer constructor is used.
	 */
	private WSForm<T> ownerForm;

	/**
	 * Holds the items for the clenKonVykDph combo of every row, filtered by the document's VAT
	 * state. It stays null if that state is null or the read fails.
	 */
	private List<ClenKonVykDph> clenKonVykDphs;

	private JScrollPane polozkyScrollPane;
	/**
	 * Width1 is the measured width of the whole input pane. Width2 is a fixed 290 pixels less and
	 * is applied when the VAT columns are hidden.
	 */
	private int polozkyScrollPaneWidth1;
	private int polozkyScrollPaneWidth2;
	private JPanel polozkyInputPN;
	/**
	 * Holds the data rows in display order, without the header row. The first entry is also
	 * loadedRadek, so index 0 is filled both as the template and as the first item.
	 */
	private List<RadekRozuctovani> radky;
	/** radek v GUI, ktery slouzi jako vzor pro plneni dalsich radku. */
	private RadekRozuctovani loadedRadek;

	/** vstupni doklad dialogu */
	private T doklad;
	/**
	 * Set to true only by accept after the helper has persisted the rows. The static wizard
	 * methods read it to decide whether to refresh the owner.
	 */
	private boolean bDbUpdated;




	/** konstruktor pro designer. Pouzit {@link #setDokladId(int)} pro naplneni daty */
	public RozuctovaniDokladuForm() {
		// The designer path has no owner form, so no bean form info is set here.
		super(UctoFormConstants.POLFAK_MODULFREE_ID);
		init(null);
	}

	public RozuctovaniDokladuForm(final WSForm<T> ownerForm) {
		super(ownerForm.getGui(), ownerForm, false, null);

		// Form info is taken from the item BL of a DokladEB or DokladB owner. For any other owner
		// it stays null.
		WSFormInfo formInfo = null;
		if (ownerForm instanceof DokladEB<?>) {
			formInfo = ((DokladEB<?>)ownerForm).getDokladBL().getPolDoklBL().getFormInfo();
		} else if (ownerForm instanceof DokladB<?>) {
			formInfo = ((DokladB<?>)ownerForm).getDokladBL().getPolDoklBL().getFormInfo();
		}
		setBeanFormInfo(formInfo);
		setTitle(ownerForm.getDialogText("dokladRozuctovaniDokladu"));

		init(ownerForm);
	}

	private void init(WSForm<T> ownerForm) {
		this.ownerForm = ownerForm;
		initComponents();
	}

	private void initComponents() {
		// Modal, so showForm returns only after the user closes the dialog, and the static callers
		// read isAccepted after that.
		setModal(true);
		setResizable(true);


		// The scroll pane with the rows takes the free space. The manage panel is placed at the
		// bottom.
		setLayout(new BorderLayout());
		add(createTablePane(), BorderLayout.CENTER);
		add(createManagePanel(), BorderLayout.PAGE_END);
	}

	protected JLabel createHeaderLabel() {
		final JLabel headerLabel = new JLabel();

		final String headerText = getMessage("dokladRozuctovani.header", "Rozúčtování dokladu");
		headerLabel.setText(headerText);
		WSUISwingUtil.setHeader1ForLabel(headerLabel, true);

		return headerLabel;
	}

	protected WSLabel createMenaLabel() {
		final WSLabel menaLB = new WSLabel("ABC");
		menaLB.setPreferredSize(null);
		return menaLB;
	}

	protected JPanel createTablePane() {
		final JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(createTableHeader(), BorderLayout.PAGE_START);
		panel.add(getTableBodyScrollPane(), BorderLayout.CENTER);
		return panel;
	}

	protected JPanel createTableHeader() {
		final JLabel headerLabel = createHeaderLabel();

		final JLabel textLabel = new JLabel();
		final String text = getMessage("dokladRozuctovani.zadejteRozuctovani", "Zadejte dílčí rozúčtování na položky dokladu.");
		textLabel.setText(text);

		final JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.add(headerLabel);
		panel.add(Box.createRigidArea(new Dimension(0, 10)));
		panel.add(textLabel);
		return panel;
	}

	/**
	 * Builds the pane lazily on the first call. Building the input pane also creates the header
	 * row and the first data row, so both widths are measured with those rows present.
	 */
	public JScrollPane getTableBodyScrollPane() {
		if (polozkyScrollPane == null) {
			final JPanel inputPN = new JPanel();
			inputPN.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
			inputPN.setLayout(new BorderLayout());
			inputPN.add(getTableInputPane(), BorderLayout.PAGE_START);
			inputPN.add(createPridatRadekPane(), BorderLayout.PAGE_END);

			// The width is measured before the panel goes into the scroll pane. The extra 2 pixels
			// are added on top of the panel's preferred width.
			polozkyScrollPaneWidth1 = inputPN.getPreferredSize().width + 2;
			// sirka pouzita pri skrytych sloupcich DPH
			polozkyScrollPaneWidth2 = polozkyScrollPaneWidth1 - 290;

			polozkyScrollPane = new JScrollPane(inputPN);
			polozkyScrollPane.setPreferredSize(new Dimension(polozkyScrollPaneWidth1, 300));
		}
		return polozkyScrollPane;
	}

	protected JPanel createPridatRadekPane() {
		final WSButton pridatPolBT = new WSButton(getButtonText("dokladRozuctovani.pridatPolozku"));
		pridatPolBT.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addAndFillRowByDphDiff();
			}
		});

		final JPanel pridatPolPN = new JPanel();
		pridatPolPN.setLayout(new BoxLayout(pridatPolPN, BoxLayout.LINE_AXIS));
		pridatPolPN.add(pridatPolBT);
		pridatPolPN.add(Box.createHorizontalGlue());
		return pridatPolPN;
	}

	private JPanel getTableInputPane() {
		// Creates the panel lazily. polozkyInputPN is assigned before addRow runs, so addRow's own
		// call to getTableInputPane returns it instead of recursing. loadedRadek is still null
		// during this first addRow, so the first row copies nothing. That row then becomes the
		// template for later rows.
		if (polozkyInputPN == null) {
			polozkyInputPN = createTableInputPane();
			loadedRadek = addRow();
		}
		return polozkyInputPN;
	}

	/**
	 * Pridani prvniho radku s hlavickou sloupcu
	 */
	protected JPanel createTableInputPane() {
		final JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		// A header row builds only labels, one per column, and it is never added to radky.
		panel.add(new RadekRozuctovani(RozuctovaniDokladuForm.this, true).getRowPane());
		return panel;
	}

	/**
	 * Each new row copies the combo item lists and the VAT visibility from the template row, not
	 * its selected values. The row is then appended both to the panel and to radky.
	 */
	private RadekRozuctovani addRow() {
		final RadekRozuctovani radek = new RadekRozuctovani(this, false);
		if (loadedRadek != null) {
			radek.fillData(loadedRadek);
		}

		getTableInputPane().add(radek.getRowPane());
		if (radky == null) {
			radky = new ArrayList<RadekRozuctovani>();
		}
		radky.add(radek);

		// Repacks only while the dialog is showing. Rows created during loading, before showForm,
		// leave sizing to the preferred size set on the scroll pane.
		if (isShowing()) {
			final WSFormWindowAPI window = getFormWindow();
			if (window instanceof Window) {
				((Window)window).pack();
			}
		}
		return radek;
	}

	/**
	 * Grows the row list until the index exists. For example, with one row, getRow(2) adds two
	 * rows and returns the third. A negative index adds nothing and returns null.
	 */
	private RadekRozuctovani getRow(int index) {
		while (index > radky.size() - 1) {
			addRow();
		}
		if (index >= 0 && index < radky.size()) {
			return radky.get(index);
		}
		return null;
	}

	protected List<RadekRozuctovani> getRows() {
		return radky;
	}

	/**
	 * Adds a row and fills it with what is still unassigned. For each rate type, the remainder is
	 * the calculator total (in base or foreign currency, per the document) minus the sum of rows
	 * of that type. The first rate with a non-zero remainder wins, in the order basic, reduced,
	 * exempt. Example: basic base 1000 and VAT 210, with rows already holding 600 and 126, gives a
	 * new basic row of 400 and 84.
	 */
	private RadekRozuctovani addAndFillRowByDphDiff() {
		final RadekRozuctovani radek = addRow();
		if (doklad != null) {
			final DphCalculatorUtil dphCalc = getDokladBL().createDphCalculator(doklad);
			final DphCalculatorUtil.MultiDphCalculator menaCalc =
				(!getDokladBL().isCiziMena(doklad)) ? dphCalc.getMultiDphCalcProZaklMenu() : dphCalc.getMultiDphCalcProCiziMenu();

			final double sumZklOsv = WSMath.roundFraction(menaCalc.getOsv() - RozuctovaniDokladuHelper.getRowsSumZkl("typSzbDph.dphOsv", getRows()));
			// Only the negated VAT sum of the exempt rows is used here. It is therefore zero
			// unless exempt rows carry VAT.
			final double sumDphOsv = 0 - RozuctovaniDokladuHelper.getRowsSumDph("typSzbDph.dphOsv", getRows());

			final double sumZklSniz = WSMath.roundFraction(menaCalc.getZklSniz() - RozuctovaniDokladuHelper.getRowsSumZkl("typSzbDph.dphSniz", getRows()));
			final double sumDphSniz = WSMath.roundFraction(menaCalc.getDphSniz() - RozuctovaniDokladuHelper.getRowsSumDph("typSzbDph.dphSniz", getRows()));

			final double sumZklZakl = WSMath.roundFraction(menaCalc.getZklZakl() - RozuctovaniDokladuHelper.getRowsSumZkl("typSzbDph.dphZakl", getRows()));
			final double sumDphZakl = WSMath.roundFraction(menaCalc.getDphZakl() - RozuctovaniDokladuHelper.getRowsSumDph("typSzbDph.dphZakl", getRows()));

			double sumZkl, sumDph;
			SazbaDph sazbaDph = null;

			if (sumZklZakl != 0 || sumDphZakl != 0) {
				sumZkl = sumZklZakl;
				sumDph = sumDphZakl;
				sazbaDph = doklad.getSazbaDphZakl();
			} else if (sumZklSniz != 0 || sumDphSniz != 0) {
				sumZkl = sumZklSniz;
				sumDph = sumDphSniz;
				sazbaDph = doklad.getSazbaDphSniz();
			} else if (sumZklOsv != 0 || sumDphOsv != 0) {
				sumZkl = sumZklOsv;
				sumDph = sumDphOsv;
				sazbaDph = doklad.getSazbaDphOsv();
			} else {
				// Nothing is left to assign, so the amounts are zero. The rate is the one selected
				// in the last entry of getRows(), and that list already includes the row just
				// added.
				sumZkl = 0.0;
				sumDph = 0.0;
				sazbaDph = null;

				final int prevRadekIndex = getRows().size() - 1;
				if (prevRadekIndex >= 0) {
					final RadekRozuctovani prevRadek = getRow(prevRadekIndex);
					sazbaDph = prevRadek.getSazbaDph();
				}
			}

			radek.fillData(doklad, sazbaDph, sumZkl, sumDph);
		}
		return radek;
	}

	/**
	 * Whether the MD and Dal accounts for base and VAT may be edited is decided by the helper from
	 * the document. It is applied through the controller by property name.
	 */
	private void refreshAccessibility(T d) {
		final boolean bEditableMd = RozuctovaniDokladuHelper.canEditableMaDati(d, getDokladBL());
		final boolean bEditableDal = RozuctovaniDokladuHelper.canEditableDal(d, getDokladBL());

		WSCompDataControllerImpl cdctrl = getComponentsController();
		cdctrl.setEditableProperty(bEditableMd, "master", "zklMdUcet");
		cdctrl.setEditableProperty(bEditableDal, "master", "zklDalUcet");
		cdctrl.setEditableProperty(bEditableMd, "master", "dphMdUcet");
		cdctrl.setEditableProperty(bEditableDal, "master", "dphDalUcet");
	}

	//========== Data Access Methods =========
	public T getDoklad() {
		return doklad;
	}

	/**
	 * Loads the document by key and rejects modules for which isInt is true. It then resets the
	 * saved flag, loads the ClenKonVykDph list and fills the rows, in that order, because
	 * fillRowsByPolDokls hands that list to the template row. Only a WSDaoException is turned into
	 * a localized message. UnsupportedOperationException passes to the caller unchanged.
	 */
	public void setDokladId(int dokladId) throws WSDaoLocalizedException {
		try {
			doklad = getDokladBL().findByPk(dokladId);
			Modul modul = new Modul(doklad.getModul());
			if (modul.isInt()) {
				throw new UnsupportedOperationException("Unsupported for modul " + modul.getKod());
			}
			bDbUpdated = false;
			loadClenKonVykDph();
			fillRowsByPolDokls(doklad);
		} catch (WSDaoException ex) {
			final String msg = getMessage("dokladRozuctovani.dokladNenalezen", "Doklad nebyl v datovém zdroji nalezen.");
			throw new WSDaoLocalizedException(msg, ex);
		}
	}

	public DokladBLImpl<T> getDokladBL() {
		// The service's master BL is the item BL, and the document BL is reached through it.
		return (DokladBLImpl<T>)getPolDoklBL().getDokladBL();
	}

	public PolDoklBLImpl<PolDokl> getPolDoklBL() {
		return (PolDoklBLImpl<PolDokl>)getService().getMasterVoBL();
	}

	protected double getPolSumZkl(PolDokl pol) {
		// The row amounts use foreign-currency sums when the document is in a foreign currency,
		// and base-currency sums otherwise. The three methods below follow the same rule.
		return (!getDokladBL().isCiziMena(pol.getDoklad())) ? pol.getSumZkl() : pol.getSumZklMen();
	}

	protected double getPolSumDph(PolDokl pol) {
		return (!getDokladBL().isCiziMena(pol.getDoklad())) ? pol.getSumDph() : pol.getSumDphMen();
	}

	protected double getSumZklCelkem(T d) {
		return (!getDokladBL().isCiziMena(d)) ? d.getSumZklCelkem() : d.getSumZklCelkemMen();
	}

	protected double getSumDphCelkem(T d) {
		return (!getDokladBL().isCiziMena(d)) ? d.getSumDphCelkem() : d.getSumDphCelkemMen();
	}

	//========== TableModel Master Methods =========
	public boolean loadData() {
		// Must run before setDokladId, as the static wizard methods do. A false result leaves the
		// dialog unshown.
		return getComponentsController().forceAllDataLoading();
	}

	/**
	 * The template row gets the VAT rate items and the clenKonVykDph list first, so rows that
	 * getRow creates later copy them in addRow. Items of an ignored type are skipped without using
	 * a row index. Any other unsupported type aborts with an exception. If no filled item has
	 * non-zero VAT, every row hides its VAT columns and the pane narrows. Rows added later copy
	 * that hidden state from the template.
	 */
	private void fillRowsByPolDokls(T d) {
		if (loadedRadek != null) {
			List<Object> items = PolDoklE.readSazbyDphComboBoxItems(d, getPolDoklBL());
			loadedRadek.fillData("sazbaDph", items);
			((WSComboBox)loadedRadek.getValComponent("clenKonVykDph")).setData(clenKonVykDphs);
		}

		int index = 0;
		boolean bExistsDph = false;
		for (PolDokl pol : d.getPolozkyDokladu()) {
			final String typPolozkyK = pol.getTypPolozkyK();

			if (RozuctovaniDokladuHelper.isSupportedTypPolozky(typPolozkyK)) {
				final RadekRozuctovani radek = getRow(index++);
				radek.fillData(pol);
				if (!bExistsDph && getPolSumDph(pol) != 0) {
					bExistsDph = true;
				}
			} else if (RozuctovaniDokladuHelper.isIgnoredTypPolozky(typPolozkyK)) {
				continue;
			} else {
				throw new UnsupportedOperationException("Unsupported operation for typPolozkyK=" + typPolozkyK);
			}
		}
		if (!bExistsDph) {
			for (RadekRozuctovani radek : radky) {
				radek.setDphVisible(false);
			}
			getTableBodyScrollPane().setPreferredSize(new Dimension(polozkyScrollPaneWidth2, 300));
		}
		refreshAccessibility(d);
	}

	//========== BeanWizardForm Methods =========
	@Override
	protected void accept() {
		// The helper validates the rows and persists them. On true, the flag is set and the base
		// accept runs. On false or WSErrorException the dialog stays open, the latter with an
		// error message.
		final RozuctovaniDokladuHelper<T> helper = new RozuctovaniDokladuHelper<T>(getDokladBL(), getPolDoklBL());
		try {
			if (helper.checkDataAndPersistChanges(doklad, getRows())) {
				bDbUpdated = true;
				super.accept();
			}
		} catch (WSErrorException e) {
			WSHlaseni.showError(this, e.getMessage(), e);
		}
	}

	private boolean isDbUpdated() {
		return bDbUpdated;
	}


	//========== Static Methods =========
	public static <E extends Doklad> void createAndShowWizard(final DokladEB<E> dokladEB, final E doklad) {
		if (!isRozuctovaniDokladuSupported(dokladEB, dokladEB.getDokladBL(), doklad)) {
			return;
		}

		try {
			final RozuctovaniDokladuForm<E> wizard = new RozuctovaniDokladuForm<E>(dokladEB);
			if (wizard.loadData()) {
				wizard.setDokladId(doklad.getId());
				wizard.showForm();
				if (wizard.isAccepted() && wizard.isDbUpdated()) {
					dokladEB.refreshVo();
				}
			}
		} catch (WSDaoLocalizedException ex) {
			WSHlaseni.showError(dokladEB, ex.getLocalizedMessage());
		}
	}

	/**
	 * Same flow as the DokladEB variant, but after a saved split it refreshes the owner's table
	 * data.
	 */
	public static <E extends Doklad> void createAndShowWizard(final DokladB<E> dokladB, final E doklad) {
		if (!isRozuctovaniDokladuSupported(dokladB, dokladB.getDokladBL(), doklad)) {
			return;
		}

		try {
			final RozuctovaniDokladuForm<E> wizard = new RozuctovaniDokladuForm<E>(dokladB);
			if (wizard.loadData()) {
				wizard.setDokladId(doklad.getId());
				wizard.showForm();
				if (wizard.isAccepted() && wizard.isDbUpdated()) {
					dokladB.getTableBController().refreshData();
				}
			}
		} catch (WSDaoLocalizedException ex) {
			WSHlaseni.showError(dokladB, ex.getLocalizedMessage());
		}
	}

	/**
	 * The helper gives the reason for refusal through WSInfoException. That reason is shown as an
	 * info message, and the method answers false.
	 */
	public static boolean isRozuctovaniDokladuSupported(final WSFormPane ownerForm, DokladBL doklBL, Doklad d) {
		try {
			return RozuctovaniDokladuHelper.isRozuctovaniDokladuSupported(doklBL, d);
		} catch (WSInfoException e) {
			WSHlaseni.showInfo(ownerForm, e.getMessage());
			return false;
		}
	}

	/**
	 * Before opening the wizard, the owner's value object is saved if needed, with pre-save
	 * warnings suppressed. The finally block restores warnings even if saving or the wizard
	 * throws. The wizard opens only when a value exists and the save succeeded.
	 */
	public static <E extends Doklad> Action createRozuctovaniDokladuAction(final DokladEB<E> dokladEB) {
		final Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					dokladEB.setIgnorePreSaveWarnings(true);

					final E d = dokladEB.getVo();
					if (d != null && dokladEB.saveVoIfNeeded()) {
						createAndShowWizard(dokladEB, d);
					}
				} finally {
					dokladEB.setIgnorePreSaveWarnings(false);
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "dokladRozuctovani");
		return action;
	}

	/**
	 * This variant has no save step. It opens the wizard whenever the owner has a selected value.
	 */
	public static <E extends Doklad> Action createRozuctovaniDokladuAction(final DokladB<E> dokladB) {
		final Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				final E d = dokladB.getVo();
				if (d != null) {
					createAndShowWizard(dokladB, d);
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "dokladRozuctovani");
		return action;
	}






	//============ pod-tridy =============
	/**
	 * Pomocna GUI trida reprezentujici jeden radek rozuctovani.<br>
	 */
	public class RadekRozuctovani implements iRozuctovani {

		/**
		 * Each entry pairs a property name with a column width in pixels. The order must match the
		 * order of postInitDataComponents, because createDataRowPane pairs widths with components
		 * by index.
		 */
		private final Object columns[][] = {
				{"typUcOp", 120},
				{"sazbaDph", 60},
				{"sumZkl", 70},
				{"zklMdUcet", 90},
				{"zklDalUcet", 90},

				{"sumDph", 70},
				{"dphMdUcet", 90},
				{"dphDalUcet", 90},

				{"clenDph", 120},
				{"clenKonVykDph", 120},
				{"stredisko", 80},
				{"cinnost", 100},
				{"zakazka", 80},
			};

		/**
		 * Supplies the components controller that every component of the row is registered with.
		 */
		private WSBeanWizardForm wizardForm;
		private boolean bHeaderRow;
		/** property-name --> WSComponent */
		private Map<String, JComponent> dataCompsMap;
		private JPanel contentPane;
		private boolean bDphVisible;

		/**
		 * Header rows get no data components, only labels built in getRowPane.
		 */
		public RadekRozuctovani(WSBeanWizardForm wizardForm, boolean bHeaderRow) {
			this.wizardForm = wizardForm;
			this.bHeaderRow = bHeaderRow;
			this.dataCompsMap = new LinkedHashMap<String, JComponent>();
			this.bDphVisible = true;

			if (!bHeaderRow) {
				postInitDataComponents();
			}
		}

		//========= iRozuctovani Methods =========
		public TypUcOp getTypUcOp() {
			return (TypUcOp)getInputValue("typUcOp");
		}

		public SazbaDph getSazbaDph() {
			return (SazbaDph)getInputValue("sazbaDph");
		}

		public double getSumZkl() {
			// An empty amount field reads as 0, through getDoubleValue.
			return getDoubleValue("sumZkl");
		}

		public Ucet getZklMdUcet() {
			return (Ucet)getInputValue("zklMdUcet");
		}

		public Ucet getZklDalUcet() {
			return (Ucet)getInputValue("zklDalUcet");
		}

		public double getSumDph() {
			return getDoubleValue("sumDph");
		}

		public Ucet getDphMdUcet() {
			return (Ucet)getInputValue("dphMdUcet");
		}

		public Ucet getDphDalUcet() {
			return (Ucet)getInputValue("dphDalUcet");
		}

		public ClenDph getClenDph() {
			return (ClenDph)getInputValue("clenDph");
		}

		public ClenKonVykDph getClenKonVykDph() {
			return (ClenKonVykDph)getInputValue("clenKonVykDph");
		}

		public Stredisko getStredisko() {
			return (Stredisko)getInputValue("stredisko");
		}

		public Cinnost getCinnost() {
			return (Cinnost)getInputValue("cinnost");
		}

		public Zakazka getZakazka() {
			return (Zakazka)getInputValue("zakazka");
		}

		/**
		 * The form has no tax key column, so a split entered here carries no tax key.
		 */
		public TaxKey getTaxKey() {
			return null;
		}


		//========== Helper Methods =========
		private void postInitDataComponents() {
			// Components are registered in exactly the column order. The rate combo does not load
			// its own items, because they are supplied by fillRowsByPolDokls or copied in addRow.
			// Listeners on the operation type and the rate keep the accounts and the VAT amount
			// field in step.
			postInitComponent(new WSComboVOBox(), "typUcOp", new TypUcOpPCHL());

			WSComboVOBox sazbaCVB = new WSComboVOBox();
			sazbaCVB.setAutoLoadingEnabled(false);
			postInitComponent(sazbaCVB, "sazbaDph", new SazbaDphPCHL());

			postInitComponent(new WSCurrencyField(), "sumZkl");
			postInitComponent(new WSComboVOField(), "zklMdUcet");
			postInitComponent(new WSComboVOField(), "zklDalUcet");

			postInitComponent(new WSCurrencyField(), "sumDph");
			postInitComponent(new WSComboVOField(), "dphMdUcet");
			postInitComponent(new WSComboVOField(), "dphDalUcet");

			postInitComponent(new WSComboVOField(), "clenDph");

			postInitComponent(new WSComboVOBox(), "clenKonVykDph");
			postInitComponent(new WSComboVOField(), "stredisko");
			postInitComponent(new WSComboVOBox(), "cinnost");
			postInitComponent(new WSComboVOField(), "zakazka");

			// For the first row, built while the dialog is constructed, this list is still null.
			// fillRowsByPolDokls sets it again once it is loaded.
			final WSComboBox voBox = (WSComboBox)getValComponent("clenKonVykDph");
			voBox.setData(clenKonVykDphs);
		}

		private void postInitComponent(WSValComponentAPI component, String propertyName) {
			postInitComponent(component, propertyName, null);
		}

		private void postInitComponent(WSValComponentAPI component, String propertyName, PropertyChangeListener listener) {
			// Binds the component to the property under the "master" path and records it, so
			// values can be read and written by property name.
			WSCompDataControllerImpl cdctrl = wizardForm.getComponentsController();
			cdctrl.postInitComponent(component, null, "master", propertyName, listener);
			dataCompsMap.put(propertyName, (JComponent)component);
		}

		private void postInitComponent(WSValContainerAPI container, String propertyName) {
			postInitComponent(container, propertyName, null);
		}

		private void postInitComponent(WSValContainerAPI container, String propertyName, PropertyChangeListener listener) {
			WSCompDataControllerImpl cdctrl = wizardForm.getComponentsController();
			cdctrl.postInitContainer(container, null, "master", propertyName, listener);
			dataCompsMap.put(propertyName, (JComponent)container);
		}

		//========== Pane And Component Accessor Methods =========
		public JPanel getRowPane() {
			// Built once per row. A header row gets labels, a data row gets its input components.
			if (contentPane == null) {
				contentPane = (bHeaderRow) ? createHeaderPanel() : createDataRowPane();
			}
			return contentPane;
		}

		private JPanel createHeaderPanel() {
			final JPanel panel = new JPanel();
			panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
			for (int i = 0; i < columns.length; i++) {
				final String propertyName = (String)columns[i][0];
				final int width = (Integer)columns[i][1];

				// The label text is the property name. The label is registered with the controller
				// under the same property with a null value component.
				final WSLabel label = new WSLabel(propertyName);
				label.setPreferredSize(new Dimension(width, label.getPreferredSize().height));
				panel.add(label);

				WSCompDataControllerImpl cdctrl = wizardForm.getComponentsController();
				cdctrl.postInitComponent((WSValComponentAPI)null, label, "master", propertyName);
			}
			return panel;
		}

		public JPanel createDataRowPane() {
			final JPanel panel = new JPanel();
			panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 2));

			// Expects as many components as columns. A column without a component would run past
			// the array.
			final JComponent dataComps[] = dataCompsMap.values().toArray(new JComponent[dataCompsMap.size()]);
			for (int i = 0; i < columns.length; i++) {
				final int width = (Integer)columns[i][1];
				dataComps[i].setPreferredSize(new Dimension(width, dataComps[i].getPreferredSize().height));

				panel.add(dataComps[i]);
			}
			return panel;
		}

		//========== Data Access Methods =========
		public void setInputValue(String propertyName, Object value) {
			// Writes by component type. Double fields cast the value to Double, so callers pass
			// boxed doubles. VO fields are set with the flag false. Combo boxes select the item on
			// their model. Any other type throws.
			WSValComponentAPI valComp = getValComponent(propertyName);
			if (valComp instanceof WSDoubleField) {
				((WSDoubleField)valComp).setDouble((Double)value);
			} else if (valComp instanceof WSComboVOField.WSVOField) {
				((WSComboVOField.WSVOField)valComp).setValue(value, false);
			} else if (valComp instanceof WSComboBox) {
				((WSComboBox)valComp).getModel().setSelectedItem(value);
			} else {
				throw new UnsupportedOperationException("Not implented yet for " + valComp.getClass().getName());
			}
		}

		public Object getInputValue(String propertyName) {
			// Containers are resolved to their inner value component, through getValComponent
			// below.
			WSValComponentAPI valComp = getValComponent(propertyName);
			return valComp.getValue();
		}

		protected WSValComponentAPI getValComponent(String propertyName) {
			return getValComponent(dataCompsMap.get(propertyName));
		}

		protected WSValComponentAPI getValComponent(JComponent inputDataComp) {
			WSValComponentAPI valComp = null;
			if (inputDataComp instanceof WSValComponentAPI) {
				valComp = (WSValComponentAPI)inputDataComp;
			} else if (inputDataComp instanceof WSValContainerAPI) {
				valComp = ((WSValContainerAPI)inputDataComp).getValComp();
			}
			return valComp;
		}

		public double getDoubleValue(String propertyName) {
			final Double valueObj = (Double)getInputValue(propertyName);
			// A null field value becomes 0, so sums over rows never see null.
			return (valueObj != null) ? valueObj.doubleValue() : 0;
		}

		public boolean isDphVisible() {
			return bDphVisible;
		}

		public void setDphVisible(boolean b) {
			// Hides only the rate, VAT amount and both VAT account columns. The clenDph column
			// stays visible.
			this.bDphVisible = b;

			WSCompDataControllerImpl cdctrl = wizardForm.getComponentsController();
			cdctrl.setVisibleProperty(b, "master", "sazbaDph");
			cdctrl.setVisibleProperty(b, "master", "sumDph");
			cdctrl.setVisibleProperty(b, "master", "dphMdUcet");
			cdctrl.setVisibleProperty(b, "master", "dphDalUcet");
		}

		//========== Data Model Master Methods =========
		public void fillData(RadekRozuctovani loadedRadek) {
			// Copies the full item list of every combo box from the template row, then its VAT
			// visibility. Selections are not copied.
			for (String propertyName : dataCompsMap.keySet()) {
				final WSValComponentAPI valComp = getValComponent(propertyName);
				if (valComp instanceof WSComboBox) {
					final WSComboBox srcCB = (WSComboBox)loadedRadek.getValComponent(propertyName);
					((WSComboBox)valComp).setData(srcCB.getAllItems());
				}
			}
			setDphVisible(loadedRadek.isDphVisible());
		}

		public void fillData(String propertyName, List<Object> items) {
			final WSValComponentAPI valComp = getValComponent(propertyName);
			if (valComp instanceof WSComboBox) {
				((WSComboBox)valComp).setData(items);
			}
		}

		/**
		 * Fills a row from document defaults. The VAT account comes from the document by rate
		 * type, and it stays null for exempt or missing rates. For income, the base goes to MD on
		 * the primary account and the VAT to Dal on the rate account. For expense, the sides are
		 * swapped. If the movement is neither, the four accounts are left untouched.
		 */
		public void fillData(T d, SazbaDph sazbaDph, double sumZkl, double sumDph) {
			setInputValue("typUcOp", d.getTypUcOp());

			Ucet dphUcet = null;
			if (sazbaDph != null) {
				if ("typSzbDph.dphZakl".equals(sazbaDph.getTypSzbDphK())) {
					dphUcet = d.getDphZaklUcet();
				} else if ("typSzbDph.dphSniz".equals(sazbaDph.getTypSzbDphK())) {
					dphUcet = d.getDphSnizUcet();
				} else if ("typSzbDph.dphSniz2".equals(sazbaDph.getTypSzbDphK())) {
					dphUcet = d.getDphSniz2Ucet();
				}
			}

			setInputValue("sazbaDph", sazbaDph);
			if (getDokladBL().isTypPohybuPrijem(d)) {
				setInputValue("zklMdUcet", d.getPrimUcet());
				setInputValue("zklDalUcet", d.getProtiUcet());
				setInputValue("dphMdUcet", d.getPrimUcet());
				setInputValue("dphDalUcet", dphUcet);
			} else if (getDokladBL().isTypPohybuVydej(d)) {
				setInputValue("zklMdUcet", d.getProtiUcet());
				setInputValue("zklDalUcet", d.getPrimUcet());
				setInputValue("dphMdUcet", dphUcet);
				setInputValue("dphDalUcet", d.getPrimUcet());
			}

			setInputValue("sumZkl", sumZkl);
			setInputValue("sumDph", sumDph);

			ClenDph clenDph = d.getClenDph();
			// Without a rate or with an exempt rate, the VAT item for no-VAT is looked up. If that
			// lookup fails, the document's own value is kept.
			if (sazbaDph == null || "typSzbDph.dphOsv".equals(sazbaDph.getTypSzbDphK())) {
				try {
					clenDph = getDokladBL().findClenDphBezDph(d);
				} catch (WSDaoLocalizedException e) {}
			}
			setInputValue("clenDph", clenDph);

			setInputValue("clenKonVykDph", d.getClenKonVykDph());

			setInputValue("stredisko", d.getStredisko());
			setInputValue("cinnost", d.getCinnost());
			setInputValue("zakazka", d.getZakazka());
		}

		//========== PolDokl Master Methods =========

		public void fillData(PolDokl pol) {
			// Copies every column from the stored item, with amounts in the document's currency.
			// The last step then syncs the VAT amount field with the chosen rate.
			setInputValue("typUcOp", pol.getTypUcOp());
			setInputValue("sazbaDph", pol.getSazbaDph());

			setInputValue("sumZkl", getPolSumZkl(pol));
			setInputValue("sumDph", getPolSumDph(pol));

			setInputValue("zklMdUcet", pol.getZklMdUcet());
			setInputValue("zklDalUcet", pol.getZklDalUcet());

			setInputValue("dphMdUcet", pol.getDphMdUcet());
			setInputValue("dphDalUcet", pol.getDphDalUcet());

			setInputValue("clenDph", pol.getClenDph());
			setInputValue("clenKonVykDph", pol.getClenKonVykDph());
			setInputValue("stredisko", pol.getStredisko());
			setInputValue("cinnost", pol.getCinnost());
			setInputValue("zakazka", pol.getZakazka());

			refreshSumDphEnabled();
		}

		private class TypUcOpPCHL implements PropertyChangeListener {
			public void propertyChange(PropertyChangeEvent evt) {
				// The event's new value is a WSPropertyState wrapper. Clearing the operation type
				// leaves the accounts as they are.
				final WSPropertyState newPS = (WSPropertyState)evt.getNewValue();
				final TypUcOp newTuo = (TypUcOp)newPS.getValue();
				if (newTuo != null) {
					fillUctyByTypUcOp(newTuo);
				}
			}
		}

		private void fillUctyByTypUcOp(TypUcOp tuo) {
			// Uses the dialog's document, not the row. Income overwrites only the Dal accounts and
			// expense only the MD accounts, and an account the operation type does not define
			// never overwrites an existing one. Example: a reduced rate on an income document sets
			// dphDalUcet to the type's reduced VAT account. With no document, the movement type is
			// null and this throws.
			final String typPohybuK = (doklad != null) ? doklad.getTypPohybuK() : null;

			Ucet newDphUcet = null;
			SazbaDph sazbaDph = getSazbaDph();
			if (sazbaDph != null) {
				if  ("typSzbDph.dphSniz".equals(sazbaDph.getTypSzbDphK())) {
					newDphUcet = (tuo != null) ? tuo.getDphSnizUcet() : null;
				} else if ("typSzbDph.dphSniz2".equals(sazbaDph.getTypSzbDphK())) {
					newDphUcet = (tuo != null) ? tuo.getDphSniz2Ucet() : null;
				} else if ("typSzbDph.dphZakl".equals(sazbaDph.getTypSzbDphK())) {
					newDphUcet = (tuo != null) ? tuo.getDphZaklUcet() : null;
				}
			}

			if ("typPohybu.prijem".equals(typPohybuK)) {
				Ucet newZklDalUcet = (tuo != null) ? tuo.getProtiUcetPrijem() : null;
				if (newZklDalUcet != null) { setInputValue("zklDalUcet", newZklDalUcet); }
				if (newDphUcet != null) { setInputValue("dphDalUcet", newDphUcet); }
			} else if ("typPohybu.vydej".equals(typPohybuK)) {
				Ucet newZklMdUcet = (tuo != null) ? tuo.getProtiUcetVydej() : null;
				if (newZklMdUcet != null) { setInputValue("zklMdUcet", newZklMdUcet); }
				if (newDphUcet != null) { setInputValue("dphMdUcet", newDphUcet); }
			} else {
				throw new IllegalArgumentException("Neplatny typ pohybu (typPohybuK=" + typPohybuK + ")");
			}
		}

		private class SazbaDphPCHL implements PropertyChangeListener {
			public void propertyChange(PropertyChangeEvent evt) {
				refreshSumDphEnabled();
			}
		}

		private void refreshSumDphEnabled() {
			// The VAT amount can be edited only for a non-exempt rate. Example: switching a row
			// holding VAT 21 to exempt sets the amount to 0.0 and disables the field. Clearing the
			// rate does the same.
			SazbaDph sazbaDph = getSazbaDph();
			boolean bSumDphEnabled = sazbaDph != null && !"typSzbDph.dphOsv".equals(sazbaDph.getTypSzbDphK());

			double sumDph = getSumDph();
			if (!bSumDphEnabled && sumDph != 0) {
				setInputValue("sumDph", 0.0);
			}

			getValComponent("sumDph").setEnabled(bSumDphEnabled);
		}
	}


	private void loadClenKonVykDph() {
		try {
			// Filters on the document's VAT state. With no state, the list is left unchanged. A
			// DAO failure is only logged, so the dialog still opens with the combos unfilled.
			if (getDoklad().getStatDph() != null) {
				WSFilters.WSFilter filter = WSFilters.eq("stat", getDoklad().getStatDph());
				clenKonVykDphs = getDokladBL().getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID).readTO(filter);
			}
		} catch (WSDaoException e) {
			LOG.error(e.getMessage(), e);
		}
	}


	public static void main(String args[]) {
		// Previews the form built through the no-argument designer constructor.
		createAndShowFormPreview(RozuctovaniDokladuForm.class);
	}
}
