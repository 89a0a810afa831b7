/*
 * Builds the Swing edit form for a PracPom value object and runs its save rules. initEPanel
 * creates the widgets, binds them by property name to the "master" object through
 * postInitComponent, then localizes the seven tabs. That order is required, because binding needs
 * the fields that initComponents creates. On save, preSave gathers the messages of a chain of
 * business-layer checks and asks the user once whether to continue. updateVo may send the update
 * through updateAndDeleteSmeny instead of the normal path. Sub-table controllers filter their rows
 * by a foreign key to the shown record, are rebound when it changes and are disposed together with
 * the form.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSVybKliceJPanel;
import cz.talretro.uiswing.form.CisMzdSlozFiltrable;
import cz.talretro.uiswing.form.MzdyFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.MzdyTableBController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.mzdy.PracPom;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Typed to PracPom, so getVo, getVoBL and the save hooks overridden below all work on PracPom
 * instances of the MzdyFormEB framework.
 */
public class PracPomEB extends MzdyFormEB<PracPom>
{

	private static final Logger LOG = LoggerFactory.getLogger(PracPomEB.class);

	/**
	 * Link target for both municipality-code link labels. postInitComponents attaches this one
	 * constant to the contract-place code label and to the actual-place code label, so both offer
	 * the same lookup.
	 */
	private static final String URL_KOD_OBCE =
			"https://apl2.czso.cz/iSMS/cisdet.jsp?kodcis=43";
	/**
	 * Link target for profeseLL. It is attached in postInitComponents right after the label is
	 * bound to profeseKod.
	 */
	private static final String URL_PROFESE = "https://csu.gov.cz/klasifikace_zamestnani_-cz_isco-";

	/**
	 * Link target for postaveniLL. It is attached right after that label is bound to
	 * postaveniVZamestnani.
	 */
	private static final String URL_POSTAVENI_V_ZAMESTNANI =
			"https://csu.gov.cz/narodni-klasifikace-postaveni-v-zamestnani-nkpz";

	/**
	 * Created at the end of postInitComponents around nastavCB and the add and delete buttons.
	 * refreshVoStateActions toggles its editability, so it has to exist before the first value
	 * object is shown.
	 */
	private PlatiOdDoController verzovaniController;

	/**
	 * Assigned by createSubTableBControllers and walked by bindSubTables, postSaveRebindIfNeeded
	 * and dispose. Each of those loops needs the array to have been assigned first.
	 */
	private PracPomTableBController[] pracPomTableBControllers;

	/**
	 * Creates new form PracPomEB
	 */
	public PracPomEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm)
	{
		// Passes everything to MzdyFormEB. This constructor creates no widget itself; widgets are
		// built in initEPanel.
		super(formInfo, gui, ownerForm);
	}

	public PracPomEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController)
	{
		// Variant for opening the form from a table controller rather than an owner form. Like the
		// other constructor, it only forwards its arguments.
		super(formInfo, gui, tableBController);
	}

	/**
	 * Runs the setup in the one order that works. initComponents allocates the widget fields,
	 * postInitComponents binds them and adds the wage rows, and customizeTabs localizes tabs that
	 * exist only after both. Swapping the first two calls would hand null widgets to
	 * postInitComponent.
	 */
	protected void initEPanel()
	{
		enableAccessibilityManager();
		initComponents();
		postInitComponents();
		customizeTabs();
	}

	/**
	 * Binds widgets to master properties by name and wires the extras (link targets, nullable
	 * fields, the versioning controller). Each call pairs a widget with its label. Checkboxes pass
	 * null instead, because their caption is their own text, set in initComponents.
	 */
	private void postInitComponents()
	{

		// The three document-type sub-panels on the Typy dokladu tab get their border titles from
		// message keys, so the literal titles set in initComponents are not the only source of
		// their text.
		localizeTitledBorder(cestovnePN, "nastaveniMzdyCestovnePN");
		localizeTitledBorder(homeofficePN, "nastaveniMzdyHomeofficePN");
		localizeTitledBorder(stravPausPN, "nastaveniMzdyStravPausalPN");

		postInitComponent(typPracPomCVB, typPracPomLB, "master", "typPracPom");

		// The wage of the employment, which the month's computation reads, below the start fields.
		WSLabel typMzdyLB = new WSLabel(), mesicniMzdaLB = new WSLabel(), hodinovaMzdaLB = new WSLabel();
		// These widgets stay local. No other method of this class refers to them, so once
		// postInitComponent has bound them they are reached only through the framework's binding.
		WSLokCiselnikCB typMzdyCB = new WSLokCiselnikCB();
		WSCurrencyField mesicniMzdaCF = new WSCurrencyField(), hodinovaMzdaCF = new WSCurrencyField();
		// pocatekPN has a null layout, so each added widget needs explicit bounds. The rows at
		// y=450 and y=475 sit below dobyPN, which occupies y=360 to 430 (height 70), leaving a
		// 20-pixel gap. Labels start at x=10 and are 200 wide, ending at 210; fields start at 220,
		// the same 10-pixel gap as the other rows of this tab.
		pocatekPN.add(typMzdyLB).setBounds(10, 450, 200, 20);
		pocatekPN.add(typMzdyCB).setBounds(220, 450, 190, 20);
		pocatekPN.add(mesicniMzdaLB).setBounds(10, 475, 200, 20);
		pocatekPN.add(mesicniMzdaCF).setBounds(220, 475, 114, 20);
		// The hourly pair forms a right-hand column. The label is at x=380, and the field at x=590
		// is 114 wide, so it ends at 704.
		pocatekPN.add(hodinovaMzdaLB).setBounds(380, 475, 200, 20);
		pocatekPN.add(hodinovaMzdaCF).setBounds(590, 475, 114, 20);
		// The binding goes by these property-name strings. The compiler does not check them
		// against PracPom, so renaming a property there means editing the matching call here.
		postInitComponent(typMzdyCB, typMzdyLB, "master", "typMzdyK");
		postInitComponent(mesicniMzdaCF, mesicniMzdaLB, "master", "mesicniMzda");
		postInitComponent(hodinovaMzdaCF, hodinovaMzdaLB, "master", "hodinovaMzda");

		// Pocatek tab identity fields. idPpvTF is wide (360 pixels) compared with the 114-pixel
		// fields of the lower rows.
		postInitComponent(idPpvTF, idPpvLB, "master", "idPpv");
		// Checkbox bindings pass null for the label argument, because the checkbox text set in
		// initComponents serves as its caption.
		postInitComponent(hlavniPomerCH, null, "master", "hlavni");
		postInitComponent(malyRozsahCH, null, "master", "malyRozsah");
		postInitComponent(ovocnarstviCB, null, "master", "dppOvocnarstvi");
		postInitComponent(mistoVykPracePredpoklTA, mistoVykPracePredpoklLB, "master",
				"mistoVykPracePredpokl");
		postInitComponent(mistoVykPracePracSmlouvaTA, mistoVykPracePracSmlouvaLB, "master",
				"mistoVykPracePracSmlouva");
		postInitComponent(mistoVykPracePracSmlouvaObecTF, mistoVykPracePracSmlouvaObecLB,
				"master", "mistoVykPracePracSmlouvaObec");
		// The code field's label is a WSLinkLabel rather than a plain label. That is what lets
		// setLinkUrl attach the code list just below.
		postInitComponent(mistoVykPraceObecPracSmlouvaKodTF, mistoVykPraceObecPracSmlouvaKodLL,
				"master", "mistoVykPraceObecPracSmlouvaKod");

		// The same constant is set on mistoVykPraceObecKodLL a few lines further down, so both
		// code fields link to one shared lookup.
		mistoVykPraceObecPracSmlouvaKodLL.setLinkUrl(URL_KOD_OBCE);

		postInitComponent(mistoVykPraceObecTF, mistoVykPraceObecLB, "master",
				"mistoVykPraceObec");
		postInitComponent(mistoVykPraceObecKodTF, mistoVykPraceObecKodLL, "master",
				"mistoVykPraceObecKod");

		mistoVykPraceObecKodLL.setLinkUrl(URL_KOD_OBCE);

		// The state of the actual place of work is a WSComboVOBox, so it holds a value object
		// rather than free text like the neighbouring municipality fields.
		postInitComponent(mistoVykPraceObecStatCVB, mistoVykPraceStatLB, "master",
				"statMistoVykPrace");

		// Position-tab bindings. Checkboxes mzdovyPrispevekApzCH and vedouciCH pass null labels,
		// while the code fields profeseTF and postaveniTF get link labels whose targets are set
		// right after binding.
		postInitComponent(mzdovyPrispevekApzCH, null, "master", "prispevekApz");
		postInitComponent(nastrojApzCB, nastrojApzLB, "master", "nastrojApzK");
		postInitComponent(profeseTF, profeseLL, "master", "profeseKod");
		profeseLL.setLinkUrl(URL_PROFESE);
		postInitComponent(vzdelaniCB, vzdelaniLB, "master", "profeseMinVzdelaniK");
		postInitComponent(nazevPoziceTF, nazevPoziceLB, "master", "poziceNazev");
		postInitComponent(vedouciCH, null, "master", "vedouciPozice");
		postInitComponent(blizsiUrceniCVB, blizsiUrceniPpvLB, "master", "blizsiUrceniPpvK");
		postInitComponent(postaveniTF, postaveniLL, "master", "postaveniVZamestnani");
		postaveniLL.setLinkUrl(URL_POSTAVENI_V_ZAMESTNANI);
		// Only odCDF gets an extra listener, passed as the fifth argument. AktivniOdPCHL compares
		// the newly entered aktivniOd with the committed value and warns when the start moves
		// later.
		postInitComponent(odCDF, odLB, "master", "aktivniOd", new AktivniOdPCHL());
		postInitComponent(doCDF, doLB, "master", "aktivniDo");
		// The remaining date fields bind without listeners. konecPomCDF and doCDF live on the
		// Ukonceni tab, while the others are on the Pocatek tab, and dobyPN holds the two trial
		// and fixed-term end dates.
		postInitComponent(zacatekPomCDF, zacatekPomLB, "master", "zacatek");
		postInitComponent(skutecnyNastupCDF, skutecnyNastupLB, "master", "skutecnyNastup");
		postInitComponent(konecPomCDF, konecPomLB, "master", "konecPomeru");
		postInitComponent(konecZkusDobyCDF, konecZkusDobyLB, "master", "konecZkusDoby");
		postInitComponent(konecUrciteDobyCDF, konecUrciteDobyLB, "master", "konecUrciteDoby");
		// pracRozvrhK is the value updateVo later compares with the stored record to decide
		// whether to offer zeroing the shifts.
		postInitComponent(pracRozvrhCB, pracRozvrhLB, "master", "pracRozvrhK");
		postInitComponent(tarifTridaTF, tarifTridaLB, "master", "tarifTrida");
		// Daily hours, start of working time, the holiday-average flag and the contribution relief
		// fields follow. The relief from/to dates and reason live inside slevaSPFirmaPN.
		postInitComponent(uvazekHodinDF, uvazekHodinLB, "master", "uvazHodDenne");
		postInitComponent(zacPracDobyDF, zacPracDobyLB, "master", "zacPracDoby");
		postInitComponent(svatekPrumerCH, null, "master", "svatkyPrumer");
		postInitComponent(prominutiSPFirmaCH, null, "master", "prominutiSPFirma");
		postInitComponent(slevaSPFirmaCH, null, "master", "slevaSPFirma");
		postInitComponent(slevaSpFirmaOdDF, slevaSpFirmaOdLB, "master", "slevaSpFirmaOd");
		postInitComponent(slevaSpFirmaDoDF, slevaSpFirmaDoLB, "master", "slevaSpFirmaDo");
		postInitComponent(duvodSlevaSPFirmaCB, duvodSlevaSPFirmaLB, "master",
				"duvodSlevaSPFirmaK");
		// Weekly hours, weekly working-time type and the set fund (fondSta) occupy the lower left
		// rows of the Uvazek tab; fondStaDF was made nullable when it was created.
		postInitComponent(uvazHodTydneDF, uvazHodTydneLB, "master", "uvazHodTydne");
		postInitComponent(tydenPracDobaCB, tydenPracDobaLB, "master", "tydenPracDobaK");
		postInitComponent(fondStaDF, fondStaLB, "master", "fondSta");
		postInitComponent(predpodPrijemCF, predpodPrijemLB, "master", "predHrubPrijem");
		postInitComponent(rizikPrace3skCB, null, "master", "rizikPrace3sk");
		// The seven weekday flags uvazPo to uvazNe sit inside pracDniPN. Its titled border is
		// localized right after them with pracPomDniUvazku.
		postInitComponent(uvazPoCH, null, "master", "uvazPo");
		postInitComponent(uvazUtCH, null, "master", "uvazUt");
		postInitComponent(uvazStCH, null, "master", "uvazSt");
		postInitComponent(uvazCtCH, null, "master", "uvazCt");
		postInitComponent(uvazPaCH, null, "master", "uvazPa");
		postInitComponent(uvazSoCH, null, "master", "uvazSo");
		postInitComponent(uvazNeCH, null, "master", "uvazNe");
		localizeTitledBorder(pracDniPN, "pracPomDniUvazku");
		// The working-regime block binds two code-list combos and one checkbox, laid out inside
		// pracRezimPN.
		postInitComponent(pracRezimCB, pracRezimLB, "master", "pracovniRezimK");
		postInitComponent(nepretrzityProvozCH, null, "master", "nepretrzityProvoz");
		postInitComponent(praceProbihaCB, praceProbihaLB, "master", "praceProbihaK");
		// tab "Uctovani"
		postInitComponent(tuoDanCVF, tuoDanLB, "master", "tuoZavDan", UctoFormConstants.CIS_TYPUCOP_ZAV_ID);
		postInitComponent(tuoSocZamCVF, tuoSocZamLB, "master", "tuoZavSocZam",
				UctoFormConstants.CIS_TYPUCOP_ZAV_ID);
		postInitComponent(tuoSocFirCVF, tuoSocFirLB, "master", "tuoZavSocFir",
				UctoFormConstants.CIS_TYPUCOP_ZAV_ID);
		postInitComponent(tuoZdrZamCVF, tuoZdrZamLB, "master", "tuoZavZdrZam",
				UctoFormConstants.CIS_TYPUCOP_ZAV_ID);
		postInitComponent(tuoZdrFirCVF, tuoZdrFirLB, "master", "tuoZavZdrFir",
				UctoFormConstants.CIS_TYPUCOP_ZAV_ID);

		// Ukonceni tab: the two titled sub-panels get localized borders, then the credit-sheet
		// fields and the contribution-office fields are bound.
		localizeTitledBorder(zapoctovyListPN, "pracPomZapoctovyListPN");
		localizeTitledBorder(csszPN, "pracPomCsszPN");
		// kodELDP and kodCsszPP are edited on the Pocatek tab, although preSave validates them
		// together with the termination data.
		postInitComponent(kodEldpTF, kodEldpLB, "master", "kodELDP");
		postInitComponent(kodCsszPPTF, kodCsszPPLB, "master", "kodCsszPP");
		postInitComponent(zpusobUkonTF, zpusobUkonLB, "master", "zlistUkonceni");
		postInitComponent(duvodUkonTF, duvodUkonLB, "master", "zlistDuvod");
		postInitComponent(sdeleniTA, sdeleniLB, "master", "zlistSdeleni");
		postInitComponent(narokOdstupneCH, null, "master", "narokOdstupne");
		postInitComponent(odstupnePlnaVyseCH, null, "master", "odstupnePlnaVyse");
		// The severance multiple is an integer field. Right after binding, setNullable(true)
		// allows it to hold no value.
		postInitComponent(odstupneNasobekIF, odstupneNasobekLB, "master", "odstupneNasobek");
		odstupneNasobekIF.setNullable(true);
		postInitComponent(zamNenastoupilCH, null, "master", "zamNenastoupil");
		postInitComponent(ukoncenoSmrtiCH, null, "master", "ukoncenoSmrti");
		postInitComponent(csszDuvodUkonceniCVB, csszDuvodUkonceniLB, "master",
				"duvodUkonceniCsszK");
		postInitComponent(csszDuvodNeposkytnutiCVB, csszDuvodNeposkytnutiLB, "master",
				"duvodNeposkytnutiCsszK");
		// Yearly leave in days and in hours sit in dovolenaPN on the Pocatek tab. preSave runs
		// validujDnyDovoleneNejsouNula on this data.
		postInitComponent(dovolRocneDF, dovolRocneLB, "master", "dovoleneRocne");
		postInitComponent(dovolRocneHodDF, dovolRocneHodLB, "master", "dovoleneRocneHod");
		// The foreign-worker early-termination reason combo is bound here.
		// validujDuvodPredcasnehoUkonceni checks the same property in preSave.
		postInitComponent(cizDuvodUkonceniCB, cizDuvodUkonceniLB, "master",
				"cizDuvodPredcasUkonceniK");
		final boolean cizDuvodUkonceniEnabled = true;
		cizDuvodUkonceniLB.setEnabled(cizDuvodUkonceniEnabled);
		cizDuvodUkonceniCB.setEnabled(cizDuvodUkonceniEnabled);

		// tab "Typy dokladu"
		postInitComponent(tdIntHrubaCVB, tdIntHrubaLB, "master", "tdIntHruba",
				UctoFormConstants.INT_TYP_ID);
		postInitComponent(tdIntNahradCVB, tdIntNahradLB, "master", "tdIntNahrad",
				UctoFormConstants.INT_TYP_ID);
		postInitComponent(tdIntCestDoLimCVB, tdIntCestDoLimLB, "master", "tdIntCestDoLim",
				UctoFormConstants.INT_TYP_ID);
		postInitComponent(tdIntCestNadLimCVB, tdIntCestNadLimLB, "master", "tdIntCestNadLim",
				UctoFormConstants.INT_TYP_ID);
		postInitComponent(tdIntStravPausDoLimCVB, tdIntStravPausDoLimLB, "master",
				"tdIntStravPausDoLim", UctoFormConstants.INT_TYP_ID);
		postInitComponent(tdIntStravPausNadLimCVB, tdIntStravPausNadLimLB, "master",
				"tdIntStravPausNadLim", UctoFormConstants.INT_TYP_ID);
		postInitComponent(tdIntHODoLimituCVB, tdIntHODoLimituLB, "master",
				"tdIntHomeofficeDoLim", UctoFormConstants.INT_TYP_ID);
		postInitComponent(tdIntHONadLimitCVB, tdIntHONadLimitLB, "master",
				"tdIntHomeofficeNadLim", UctoFormConstants.INT_TYP_ID);
		postInitComponent(tdSrazkaStravCVB, tdSrazkaStravLB, "master",
				"tdSrazkaStrav", UctoFormConstants.INT_TYP_ID);

		// tab "Stitky"
		postInitComponent(vybKlicePN, "master", "vybKlice");
		createVybKliceController(vybKlicePN.getKliceBT());

		// Built last, after nastavCB and the two buttons exist. The form itself is passed as the
		// first argument.
		verzovaniController =
				new PlatiOdDoController<>(this, nastavCB, addNastavBT, delNastavBT);

		// nastavLB sits in adminPN above the tabs, so its text is localized here rather than by
		// customizeTabs.
		localizeLabel(nastavLB, "pracPomNastaveni");
	}

	/**
	 * Localizes the titles of the seven tabs added in initComponents. Each call names the panel
	 * rather than a tab index, and uctovaniPN alone passes false as a fourth argument.
	 */
	private void customizeTabs()
	{
		customizeTab(zalozkyTP, pocatekPN, "pracPomPocatekPN");
		customizeTab(zalozkyTP, pozicePN, "pracPomVykPozicePN");
		customizeTab(zalozkyTP, uvazekPN, "pracPomUvazekPN");
		customizeTab(zalozkyTP, uctovaniPN, "pracPomUctovaniPN", false);
		customizeTab(zalozkyTP, konecPN, "pracPomKonecPN");
		customizeTab(zalozkyTP, vybKlicePN, "klicePN");
		customizeTab(zalozkyTP, typyDokladuPN, "pracPomTypyDokladuPN");
	}

	/**
	 * The superclass refresh runs first; then the versioning controller's editability follows
	 * hasUpdatePrivilege for the shown record. This relies on verzovaniController having been
	 * created by initEPanel.
	 */
	@Override
	protected void refreshVoStateActions(PracPom vo)
	{
		super.refreshVoStateActions(vo);

		boolean bUpdate = hasUpdatePrivilege(vo);
		verzovaniController.setEditable(bUpdate);
	}

	/**
	 * Chooses between two update paths. A separate PracPomBLImpl reads the stored copy by id, so
	 * the schedule comparison uses the database value rather than the edited one. Example: stored
	 * "pracRozvrh.pravidelny" and edited to any other value, including null, raises the question.
	 * A stored non-regular schedule never raises it.
	 */
	@Override
	protected boolean updateVo(PracPom persistentVo)
			throws WSStaleStateException, WSDaoException, WSBusinessException
	{

		// Starts as null so the finally block can tell whether createBL succeeded before calling
		// close on it.
		PracPomBLImpl newBL = null;
		// Deliberately left unassigned. Every normal exit from the try assigns it, and an
		// exception skips the later read, so the compiler accepts its use below the finally.
		boolean nulujSmeny;
		try
		{
			// Built through WSBLFactory from the form id and the current project. The cast
			// requires the factory to return a PracPomBLImpl for PER_PRAC_POM_ID.
			newBL = (PracPomBLImpl) WSBLFactory
					.createBL(MzdyFormConstants.PER_PRAC_POM_ID, getProject());
			// Loads the saved state under the same id, giving the pracRozvrhK that the edited
			// persistentVo may already have overwritten.
			PracPom oldPrac = newBL.findByPk(persistentVo.getId());
			// The string literal is on the left of each equals, so a null pracRozvrhK on either
			// object compares as not regular instead of throwing.
			nulujSmeny = !"pracRozvrh.pravidelny".equals(persistentVo.getPracRozvrhK()) &&
					"pracRozvrh.pravidelny".equals(oldPrac.getPracRozvrhK());
			if (nulujSmeny)
			{
				// getMessage takes a message key and an inline default text for the question shown
				// to the user.
				String msg = getMessage("pracPomNepravNulujSmeny",
						"Pracovn\u00ed rozvrh byl d\u0159\u00edve pravideln\u00fd " +
								"a nyn\u00ed ji\u017e nen\u00ed. P\u0159ejete si vynulovat pracovn\u00ed sm\u011bny?");
				// Only a yes from showConfirm counts as consent. Any other answer clears
				// the flag, and the normal save runs without touching shifts.
				nulujSmeny = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
			}
		}
		finally
		{
			// The temporary BL is closed even when findByPk or the dialog throws; the null check
			// covers a failed createBL.
			if (newBL != null)
			{
				newBL.close();
			}
		}

		// With consent, the form's own BL runs updateAndDeleteSmeny and the method reports success
		// with true. super.updateVo is not called on this path, so none of its work runs.
		if (nulujSmeny)
		{
			((PracPomBLImpl) getVoBL()).updateAndDeleteSmeny(persistentVo);
			return true;
		}
		else
		{
			// Without the schedule change, or without consent, the regular MzdyFormEB update runs
			// and its result is returned as is.
			return super.updateVo(persistentVo);
		}
	}

	/**
	 * Adds no listeners of its own. The aktivniOd listener is attached through postInitComponent
	 * instead.
	 */
	@Override
	protected void initPropertyValueChangeListeners()
	{
		super.initPropertyValueChangeListeners();
	}

	/**
	 * Pri posunuti data "aktivni od" na pozdejsi datum (zkraceni trvani pomeru)
	 * upozorni, ze jiz existujici ucetni doklady nebudou odstraneny.
	 */
	private class AktivniOdPCHL implements PropertyChangeListener
	{

		@Override
		public void propertyChange(PropertyChangeEvent evt)
		{
			// The committed value is the date the component last committed, as loaded or last
			// saved, while getDate is what is now entered. The cast assumes the committed value is
			// a Calendar.
			Calendar puvodni = (Calendar) odCDF.getValComp().getCommitedValue();
			Calendar nova = odCDF.getDate();

			// Both dates must be present. Clearing the field, or a field with no committed value,
			// produces no warning.
			if (puvodni != null)
			{
				if (nova != null)
				{
					// Example: committed day 10 and new day 20 of the same month gives before
					// true, so the warning is shown. New day 5 gives no warning, because moving
					// the start earlier is not checked here.
					if (puvodni.before(nova))
					{
						String msg = getMessage("pracPomZkraceniPomeru",
								"Varov\u00e1n\u00ed. P\u0159i zkr\u00e1cen\u00ed trv\u00e1n\u00ed pracovn\u00edho pom\u011bru nedojde k odstran\u011bn\u00ed ji\u017e existuj\u00edch \u00fa\u010detn\u00edch doklad\u016f.");
						// Only a warning dialog. The value change itself is not undone or blocked.
						WSHlaseni.showWarning(msg);
					}
				}
			}
		}

	}

	@Override
	public void dispose()
	{
		// The superclass is released first, then each own sub-table controller, whose dispose also
		// closes its WSBaseService.
		super.dispose();
		for (PracPomTableBController pracPomTableBController : pracPomTableBControllers)
		{
			pracPomTableBController.dispose();
		}
	}

	/**
	 * Sub-table over form PER_MZD_SLOZ_ID that can limit its rows to one typSlozkyK. Through
	 * CisMzdSlozFiltrable it reports that type, and returns null for the combo field and the group
	 * codes.
	 */
	private class PracPomSlozTableBController extends PracPomTableBController
			implements CisMzdSlozFiltrable
	{
		/**
		 * A null type means no type filter is registered and only the foreign-key filter limits
		 * the rows.
		 */
		private String typSlozK = null;

		public PracPomSlozTableBController(String typSlozK)
		{
			// The superclass constructor already runs its own init, which installs the VO BL. Only
			// after that can this init put a property filter on getVoBL(). The field initializer
			// above also runs after super, so the assignment inside init is the one that sticks.
			super(UctoFormConstants.PER_MZD_SLOZ_ID);
			init(typSlozK);
		}

		private void init(String typSlozK)
		{
			this.typSlozK = typSlozK;
			if (typSlozK != null)
			{

				// Equality filter on typSlozkyK, stored on the BL under that property name next to
				// the foreign-key filter set up by the superclass.
				WSFilters.WSFilter filterTyp = WSFilters.eq("typSlozkyK", typSlozK);
				getVoBL().putPropertyFilter("typSlozkyK", filterTyp);
			}
		}

		/**
		 * No combo field drives this filter. A caller of CisMzdSlozFiltrable gets null here and
		 * has to fall back on getTypSlozK.
		 */
		@Override
		public WSComboVOField getCisMzdSlozVOField()
		{
			return null;
		}

		@Override
		public String[] getSkupSlozK()
		{
			return null;
		}

		@Override
		public String getTypSlozK()
		{
			return typSlozK;
		}
	}

	/**
	 * Auto-loading, unpaged sub-table over another form (formId) whose rows point to a PracPom
	 * through the property pracPom. Each instance owns a WSBaseService for its whole life and
	 * closes it in dispose.
	 */
	private class PracPomTableBController extends MzdyTableBController
	{

		/**
		 * Kept so that init, called from the constructor after this assignment, knows which form
		 * to open the service for.
		 */
		private int formId;

		/**
		 * Opened in init and closed in dispose; its master VO BL is the BL this table reads
		 * through.
		 */
		private WSBaseService baseService;

		public PracPomTableBController(int formId)
		{
			// super must come first, so formId is set afterwards. That is why init is called here,
			// not from the superclass constructor, which could not yet see formId.
			super(PracPomEB.this, WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING);
			this.formId = formId;
			init();
		}

		private void init()
		{
			// A fresh service for formId in the GUI's project. Its master VO BL becomes this
			// table's BL.
			baseService = new WSBaseService(formId, null, getGui().getProject());
			WSValueObjectBL voBL = baseService.getMasterVoBL();
			// The foreign-key property name is given both to the BL (setFkFilterPropName) and to
			// the controller (setFkPropName). bindSubTable later supplies only the key value.
			voBL.setFkFilterPropName("pracPom");
			setVoBL(voBL);
			setFkPropName("pracPom");

			WSFormInfo formInfo = voBL.getFormInfo();

			// Each mode is the sub-form's permission ANDed with the current flags. Create is
			// computed before update mode is narrowed, so it reads the earlier update flag, while
			// delete reads the narrowed one. Example: createable, not editable, deleteable, all
			// flags on gives create on, update off, delete off.
			setCreateModeEnabled(formInfo.isCreateable() && isUpdateModeEnabled() &&
					isCreateModeEnabled());

			setUpdateModeEnabled(formInfo.isEditable() && isUpdateModeEnabled());
			setDeleteModeEnabled(formInfo.isDeleteable() && isUpdateModeEnabled() &&
					isDeleteModeEnabled());
			// The constructor always passes AUTOLOADING_WITHOUT_PAGING, so for this class the
			// branch runs and filter, quick search and sorter are enabled.
			if (getTableType() == WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING ||
					getTableType() == WSTableConstants.TableType.AUTOLOADING_WITH_PAGING)
			{
				enableTableFilter();
				enableTableQuickSearch();
				enableTableSorter();
			}

			int toolBarMask = -8355885;

			// The mask is passed through to setToolBarId unchanged.
			setToolBarId(toolBarMask);
			// The edit action becomes the default action of the table.
			getTableActions().setDefaultAction(getTableActions().getEditAction());
		}

		/**
		 * Points the table at the rows belonging to the given record's pracPomHlav. getTableModel
		 * is called first and its return value is discarded. fireTableDataChanged makes the table
		 * reread after the filter value changes.
		 */
		public void bindSubTable(PracPom pracPom)
		{
			getTableModel();
			WSValueObjectBL voBL = getVoBL();
			// Example: a record whose pracPomHlav has id 42 sets the filter to 42. A null record,
			// or one without pracPomHlav, sets -1.
			int newFkId =
					(pracPom != null && pracPom.getPracPomHlav() != null)
							? pracPom.getPracPomHlav().getId()
							: -1;
			voBL.setFkFilterValue(newFkId);
			fireTableDataChanged();
		}

		@Override
		public void dispose()
		{
			// The superclass is released before the service it reads through is closed.
			super.dispose();
			baseService.close();
		}

	}

	/**
	 * Returns the superclass controllers followed by this form's own, copied through an ArrayList
	 * into a new array. It also assigns pracPomTableBControllers, which bindSubTables,
	 * postSaveRebindIfNeeded and dispose need assigned.
	 */
	@Override
	protected WSTableBController[] createSubTableBControllers()
	{
		WSTableBController[] tcs = super.createSubTableBControllers();
		pracPomTableBControllers = new PracPomTableBController[]{};

		List<WSTableBController> list = new ArrayList<WSTableBController>();
		Collections.addAll(list, tcs);
		Collections.addAll(list, pracPomTableBControllers);
		// toArray with an array of the exact size fills and returns that array, so the result
		// keeps the superclass controllers first and the own ones after them.
		tcs = list.toArray(new WSTableBController[list.size()]);

		return tcs;

	}

	/**
	 * Rebinds each own sub-table to getVo(), the form's current value object. final keeps
	 * subclasses from replacing this binding.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected final void bindSubTables(PracPom pracPom)
	{
		for (PracPomTableBController pracPomTableBController : pracPomTableBControllers)
		{
			pracPomTableBController.bindSubTable(getVo());
		}
	}

	/**
	 * Unlike bindSubTables, skips controllers whose auto-loading is off, leaving their current
	 * filter value as it was.
	 */
	@SuppressWarnings("unchecked")
	protected void postSaveRebindIfNeeded()
	{
		for (PracPomTableBController tbc : pracPomTableBControllers)
		{
			if (tbc.isAutoLoadingEnabled())
			{
				tbc.bindSubTable(getVo());
			}
		}

	}

	/**
	 * Three gates come before the business checks: the superclass preSave and verifyVo each cancel
	 * the save by returning false, and the unchanged-record test skips every check. After that the
	 * checks run in sequence, and none stops the next. The joined messages reach the user in a
	 * single dialog.
	 */
	@Override
	protected boolean preSave(PracPom pracPom)
	{
		if (!super.preSave(pracPom))
		{
			return false;
		}

		if (!verifyVo(pracPom))
		{
			return false;
		}

		// existujici nezmenene zaznamy se nekontroluji
		if (pracPom.isPersistent() && !isVoValueChanged())
		{
			return true;
		}

		// One entry per failed check, in the order the checks run. That order is the order the
		// user reads them in.
		List<String> messages = new ArrayList<String>();
		// The cast requires the form's BL to be a PracPomBLImpl, the same assumption updateVo
		// makes.
		PracPomBLImpl bl = (PracPomBLImpl) getVoBL();
		try
		{
			// The ELDP and CSSZ code checks report problems only by throwing
			// LegislVystupyHelper.LegislVystupyException. Each is caught on its own, so one
			// failure does not hide the other.
			bl.validujKodEldp(pracPom, false, true, false);
		}
		catch (LegislVystupyHelper.LegislVystupyException e)
		{
			messages.add(e.getMessage());
		}
		try
		{
			bl.validujKodCsszPP(pracPom, false, true, false);
		}
		catch (LegislVystupyHelper.LegislVystupyException e)
		{
			messages.add(e.getMessage());
		}
		try
		{
			// The leave-days check reports only through WSValidationException. Its result, if any,
			// is not used.
			bl.validujDnyDovoleneNejsouNula(pracPom);
		}
		catch (WSValidationException e)
		{
			messages.add(e.getMessage());
		}
		try
		{
			// From here on a check may report either by returning a message or by throwing. Both
			// forms end up as one entry in messages.
			String msg = bl.validujDuvodPredcasnehoUkonceni(pracPom, false);
			// addIfNotEmpty drops a null or empty return, so a passing check leaves no blank entry
			// in the dialog text.
			addIfNotEmpty(messages, msg);
		}
		catch (WSValidationException e)
		{
			messages.add(e.getMessage());
		}
		try
		{
			// Same pattern for the identity and regime checks: ID PPV, working regime and the
			// prevailing-work code bound on the Uvazek tab.
			String msg = bl.validujIdPpv(pracPom, false);
			addIfNotEmpty(messages, msg);
		}
		catch (WSValidationException e)
		{
			messages.add(e.getMessage());
		}
		try
		{
			String msg = bl.validujPracovniRezimK(pracPom, false);
			addIfNotEmpty(messages, msg);
		}
		catch (WSValidationException e)
		{
			messages.add(e.getMessage());
		}
		try
		{
			String msg = bl.validujPracePrevazneK(pracPom, false);
			addIfNotEmpty(messages, msg);
		}
		catch (WSValidationException e)
		{
			messages.add(e.getMessage());
		}
		try
		{
			// The five place-of-work checks follow the properties bound on jPanel1 and jPanel2 of
			// the position tab: contract place, its municipality name and code, then actual
			// municipality and its code.
			String msg = bl.validujMistoVykonuSmlouvy(pracPom, false);
			addIfNotEmpty(messages, msg);
		}
		catch (WSValidationException e)
		{
			messages.add(e.getMessage());
		}
		try
		{
			String msg = bl.validujMistoVykPracePracSmlouvaObec(pracPom, false);
			addIfNotEmpty(messages, msg);
		}
		catch (WSValidationException e)
		{
			messages.add(e.getMessage());
		}
		try
		{
			String msg = bl.validujMistoVykPraceObecPracSmlouvaKod(pracPom, false);
			addIfNotEmpty(messages, msg);
		}
		catch (WSValidationException e)
		{
			messages.add(e.getMessage());
		}
		try
		{
			String msg = bl.validujMistoVykPraceObec(pracPom, false);
			addIfNotEmpty(messages, msg);
		}
		catch (WSValidationException e)
		{
			messages.add(e.getMessage());
		}
		try
		{
			String msg = bl.validujMistoVykPraceObecKod(pracPom, false);
			addIfNotEmpty(messages, msg);
		}
		catch (WSValidationException e)
		{
			messages.add(e.getMessage());
		}
		try
		{
			// The last four checks cover the profession, the closer PPV classification, the
			// minimum education for the profession and the employment status from jPanel3.
			String msg = bl.validujProfeseKod(pracPom, false);
			addIfNotEmpty(messages, msg);
		}
		catch (WSValidationException e)
		{
			messages.add(e.getMessage());
		}
		try
		{
			String msg = bl.validujBlizsiUrceniPpvK(pracPom, false);
			addIfNotEmpty(messages, msg);
		}
		catch (WSValidationException e)
		{
			messages.add(e.getMessage());
		}
		try
		{
			String msg = bl.validujProfeseMinVzdelaniK(pracPom, false);
			addIfNotEmpty(messages, msg);
		}
		catch (WSValidationException e)
		{
			messages.add(e.getMessage());
		}
		try
		{
			String msg = bl.validujPostaveniVZamestnani(pracPom, false);
			addIfNotEmpty(messages, msg);
		}
		catch (WSValidationException e)
		{
			messages.add(e.getMessage());
		}

		// Messages are joined with a blank line between them; an empty list gives null. Example:
		// two failures "A" and "B" give A, an empty line, then B.
		String finalMessage = messages.isEmpty() ? null : String.join("\n\n", messages);
		if (finalMessage != null)
		{
			// A false from askForPreSaveContinue cancels the save. A true answer falls through to
			// the final return true.
			if (!askForPreSaveContinue(finalMessage))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Shared by the checks that return text. The null-or-empty test is WSStringUtils.isEmpty, so
	 * what counts as empty is decided there.
	 */
	private static void addIfNotEmpty(List<String> list, String msg)
	{
		if (!WSStringUtils.isEmpty(msg))
		{
			list.add(msg);
		}
	}

	/**
	 * Creates and lays out the form components; called from initEPanel().
	 */
	private void initComponents()
	{

		// Every widget is instantiated before any is configured, so the layout code below can
		// refer to any field regardless of the order in which the panels are built.
		wSLabel1 = new WSLabel();
		bodyPN = new JPanel();
		zalozkyTP = new WSTabbedPane();
		pocatekPN = new JPanel();
		typPracPomLB = new WSLabel();
		typPracPomCVB = new WSComboVOBox();
		zacatekPomLB = new WSLabel();
		zacatekPomCDF = new WSComboDateField();
		odLB = new WSLabel();
		odCDF = new WSComboDateField();
		hlavniPomerCH = new WSCheckBox();
		malyRozsahCH = new WSCheckBox();
		predpodPrijemLB = new WSLabel();
		predpodPrijemCF = new WSCurrencyField();
		kodEldpLB = new WSLabel();
		kodEldpTF = new WSTextField();
		tarifTridaLB = new WSLabel();
		tarifTridaTF = new WSTextField();
		skutecnyNastupCDF = new WSComboDateField();
		skutecnyNastupLB = new WSLabel();
		dobyPN = new JPanel();
		konecZkusDobyLB = new WSLabel();
		konecZkusDobyCDF = new WSComboDateField();
		konecUrciteDobyLB = new WSLabel();
		konecUrciteDobyCDF = new WSComboDateField();
		kodCsszPPLB = new WSLabel();
		kodCsszPPTF = new WSTextField();
		dovolenaPN = new JPanel();
		dovolRocneHodDF = new WSDoubleField();
		dovolRocneHodLB = new WSLabel();
		dovolRocneDF = new WSDoubleField();
		dovolRocneLB = new WSLabel();
		idPpvLB = new WSLabel();
		idPpvTF = new WSTextField();
		ovocnarstviCB = new WSCheckBox();
		uvazekPN = new JPanel();
		pracRozvrhLB = new WSLabel();
		pracRozvrhCB = new WSLokCiselnikCB();
		zacPracDobyLB = new WSLabel();
		zacPracDobyDF = new WSDoubleField();
		uvazekHodinLB = new WSLabel();
		uvazekHodinDF = new WSDoubleField();
		svatekPrumerCH = new WSCheckBox();
		uvazHodTydneLB = new WSLabel();
		uvazHodTydneDF = new WSDoubleField();
		tydenPracDobaLB = new WSLabel();
		tydenPracDobaCB = new WSLokCiselnikCB();
		fondStaLB = new WSLabel();
		fondStaDF = new WSDoubleField();
		pracDniPN = new JPanel();
		uvazPoCH = new WSCheckBox();
		uvazUtCH = new WSCheckBox();
		uvazStCH = new WSCheckBox();
		uvazCtCH = new WSCheckBox();
		uvazPaCH = new WSCheckBox();
		uvazSoCH = new WSCheckBox();
		uvazNeCH = new WSCheckBox();
		prominutiSPFirmaCH = new WSCheckBox();
		slevaSPFirmaPN = new JPanel();
		slevaSPFirmaCH = new WSCheckBox();
		duvodSlevaSPFirmaLB = new WSLabel();
		duvodSlevaSPFirmaCB = new WSLokCiselnikCB();
		slevaSpFirmaOdDF = new WSComboDateField();
		slevaSpFirmaDoDF = new WSComboDateField();
		slevaSpFirmaOdLB = new WSLabel();
		slevaSpFirmaDoLB = new WSLabel();
		pracRezimPN = new JPanel();
		pracRezimLB = new WSLabel();
		pracRezimCB = new WSLokCiselnikCB();
		nepretrzityProvozCH = new WSCheckBox();
		praceProbihaLB = new WSLabel();
		praceProbihaCB = new WSLokCiselnikCB();
		rizikPrace3skCB = new WSCheckBox();
		uctovaniPN = new JPanel();
		tuoSocZamLB = new WSLabel();
		tuoSocZamCVF = new WSComboVOField();
		tuoSocFirCVF = new WSComboVOField();
		tuoSocFirLB = new WSLabel();
		tuoZdrZamLB = new WSLabel();
		tuoZdrZamCVF = new WSComboVOField();
		tuoZdrFirCVF = new WSComboVOField();
		tuoZdrFirLB = new WSLabel();
		tuoDanLB = new WSLabel();
		tuoDanCVF = new WSComboVOField();
		konecPN = new JPanel();
		zapoctovyListPN = new JPanel();
		zpusobUkonLB = new WSLabel();
		zpusobUkonTF = new WSTextField();
		duvodUkonLB = new WSLabel();
		duvodUkonTF = new WSTextField();
		sdeleniLB = new WSLabel();
		sdeleniTA = new WSTextArea();
		csszPN = new JPanel();
		narokOdstupneCH = new WSCheckBox();
		odstupnePlnaVyseCH = new WSCheckBox();
		csszDuvodUkonceniLB = new WSLabel();
		csszDuvodUkonceniCVB = new WSLokCiselnikCB();
		odstupneNasobekLB = new WSLabel();
		odstupneNasobekIF = new WSIntegerField();
		csszDuvodNeposkytnutiLB = new WSLabel();
		csszDuvodNeposkytnutiCVB = new WSLokCiselnikCB();
		konecPomLB = new WSLabel();
		konecPomCDF = new WSComboDateField();
		doLB = new WSLabel();
		doCDF = new WSComboDateField();
		zamNenastoupilCH = new WSCheckBox();
		ukoncenoSmrtiCH = new WSCheckBox();
		cizDuvodUkonceniLB = new WSLabel();
		cizDuvodUkonceniCB = new WSLokCiselnikCB();
		pozicePN = new JPanel();
		jPanel1 = new JPanel();
		mistoVykPracePredpoklLB = new WSLabel();
		mistoVykPracePracSmlouvaLB = new WSLabel();
		mistoVykPracePracSmlouvaObecLB = new WSLabel();
		mistoVykPraceObecPracSmlouvaKodLL = new WSLinkLabel();
		mistoVykPracePredpoklTA = new WSTextArea();
		mistoVykPracePracSmlouvaTA = new WSTextArea();
		mistoVykPracePracSmlouvaObecTF = new WSTextField();
		mistoVykPraceObecPracSmlouvaKodTF = new WSTextField();
		jPanel2 = new JPanel();
		mistoVykPraceObecLB = new WSLabel();
		mistoVykPraceObecKodLL = new WSLinkLabel();
		mistoVykPraceStatLB = new WSLabel();
		mistoVykPraceObecTF = new WSTextField();
		mistoVykPraceObecKodTF = new WSTextField();
		mistoVykPraceObecStatCVB = new WSComboVOBox();
		mzdovyPrispevekApzCH = new WSCheckBox();
		nastrojApzLB = new WSLabel();
		nastrojApzCB = new WSLokCiselnikCB();
		jPanel3 = new JPanel();
		profeseTF = new WSTextField();
		profeseLL = new WSLinkLabel();
		nazevPoziceLB = new WSLabel();
		nazevPoziceTF = new WSTextField();
		vzdelaniLB = new WSLabel();
		vzdelaniCB = new WSLokCiselnikCB();
		vedouciCH = new WSCheckBox();
		blizsiUrceniPpvLB = new WSLabel();
		blizsiUrceniCVB = new WSLokCiselnikCB();
		postaveniTF = new WSTextField();
		postaveniLL = new WSLinkLabel();
		typyDokladuPN = new JPanel();
		tdIntNahradLB = new WSLabel();
		tdIntHrubaLB = new WSLabel();
		tdIntHrubaCVB = new WSComboVOBox();
		tdIntNahradCVB = new WSComboVOBox();
		tdSrazkaStravLB = new WSLabel();
		tdSrazkaStravCVB = new WSComboVOBox();
		cestovnePN = new JPanel();
		tdIntCestNadLimCVB = new WSComboVOBox();
		tdIntCestNadLimLB = new WSLabel();
		tdIntCestDoLimCVB = new WSComboVOBox();
		tdIntCestDoLimLB = new WSLabel();
		homeofficePN = new JPanel();
		tdIntHODoLimituCVB = new WSComboVOBox();
		tdIntHODoLimituLB = new WSLabel();
		tdIntHONadLimitLB = new WSLabel();
		tdIntHONadLimitCVB = new WSComboVOBox();
		stravPausPN = new JPanel();
		tdIntStravPausDoLimCVB = new WSComboVOBox();
		tdIntStravPausNadLimLB = new WSLabel();
		tdIntStravPausNadLimCVB = new WSComboVOBox();
		tdIntStravPausDoLimLB = new WSLabel();
		vybKlicePN = new WSVybKliceJPanel();
		adminPN = new JPanel();
		nastavLB = new WSLabel();
		nastavCB = new WSComboBox();
		addNastavBT = new WSButton();
		delNastavBT = new WSButton();

		wSLabel1.setText("wSLabel1");

		// The body panel is named ePanel. It holds adminPN above the tab pane.
		bodyPN.setName("ePanel");

		// The body layout later gives the tab pane a fixed 606-pixel height, which is above this
		// 562-pixel minimum.
		zalozkyTP.setMinimumSize(new Dimension(840, 562));

		pocatekPN.setName("");
		// Absolute positioning. Each child of pocatekPN needs setBounds, because a child added
		// without bounds has zero size and does not show. postInitComponents depends on this when
		// it adds the wage rows.
		pocatekPN.setLayout(null);

		typPracPomLB.setText("Typ pracovn\u00edho pom\u011bru:");
		pocatekPN.add(typPracPomLB);
		// Grid of this tab: left labels at x=10, 200 wide; left fields at x=220; right labels at
		// x=380; right fields at x=580, 114 wide, ending at 694. The type combo spans x=220 to
		// 700.
		typPracPomLB.setBounds(10, 10, 200, 20);
		pocatekPN.add(typPracPomCVB);
		typPracPomCVB.setBounds(220, 10, 480, 20);

		zacatekPomLB.setText("Za\u010d\u00e1tek pom\u011bru:");
		pocatekPN.add(zacatekPomLB);
		zacatekPomLB.setBounds(10, 140, 200, 20);
		pocatekPN.add(zacatekPomCDF);
		zacatekPomCDF.setBounds(220, 140, 114, 20);

		// Aktivni od shares the y=140 row with the start of the relationship. AktivniOdPCHL
		// watches this field.
		odLB.setText("Aktivn\u00ed od:");
		pocatekPN.add(odLB);
		odLB.setBounds(380, 140, 200, 20);
		pocatekPN.add(odCDF);
		odCDF.setBounds(580, 140, 114, 20);

		hlavniPomerCH.setText("Hlavn\u00ed pracovn\u00ed pom\u011br");
		pocatekPN.add(hlavniPomerCH);
		hlavniPomerCH.setBounds(220, 70, 150, 20);

		malyRozsahCH.setText("Zam\u011bstn\u00e1n\u00ed mal\u00e9ho rozsahu");
		pocatekPN.add(malyRozsahCH);
		malyRozsahCH.setBounds(380, 70, 320, 20);

		predpodPrijemLB.setText("P\u0159edpokl\u00e1dan\u00fd hrub\u00fd p\u0159\u00edjem (m\u011bs.):");
		pocatekPN.add(predpodPrijemLB);
		// Rows of the tab by y: 10 type, 40 ID PPV, 70 and 90 checkboxes, 140 start dates, 170
		// income and actual start, 200 tariff and ELDP, 230 CSSZ code, then the two panels and the
		// wage rows.
		predpodPrijemLB.setBounds(10, 170, 200, 20);
		predpodPrijemCF.setText("wSCurrencyField3");
		predpodPrijemCF.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				predpodPrijemCFActionPerformed(evt);
			}
		});
		pocatekPN.add(predpodPrijemCF);
		predpodPrijemCF.setBounds(220, 170, 114, 20);

		kodEldpLB.setText("K\u00f3d ELDP:");
		pocatekPN.add(kodEldpLB);
		kodEldpLB.setBounds(380, 200, 200, 20);
		pocatekPN.add(kodEldpTF);
		kodEldpTF.setBounds(580, 200, 114, 20);

		tarifTridaLB.setText("Tarifn\u00ed t\u0159\u00edda:");
		pocatekPN.add(tarifTridaLB);
		tarifTridaLB.setBounds(10, 200, 200, 20);
		pocatekPN.add(tarifTridaTF);
		tarifTridaTF.setBounds(220, 200, 114, 20);
		pocatekPN.add(skutecnyNastupCDF);
		skutecnyNastupCDF.setBounds(580, 170, 114, 20);

		skutecnyNastupLB.setText("Skute\u010dn\u00fd n\u00e1stup:");
		pocatekPN.add(skutecnyNastupLB);
		skutecnyNastupLB.setBounds(380, 170, 200, 20);

		dobyPN.setBorder(BorderFactory.createTitledBorder(""));

		konecZkusDobyLB.setText("Konec zku\u0161ebn\u00ed doby:");

		konecUrciteDobyLB.setText("Konec ur\u010dit\u00e9 doby:");

		// Horizontal row: 15 + 166 + 117 + 43 + 42 + 115 = 498 pixels, plus the second label's
		// preferred width and one related gap. It fits the 690-pixel width set below, and the
		// trailing gap of at least 24 takes any surplus.
		GroupLayout dobyPNLayout = new GroupLayout(dobyPN);
		dobyPN.setLayout(dobyPNLayout);
		dobyPNLayout.setHorizontalGroup(
				dobyPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								dobyPNLayout.createSequentialGroup()
										.addGap(15, 15, 15)
										.addComponent(konecZkusDobyLB, GroupLayout.PREFERRED_SIZE,
												166, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(konecZkusDobyCDF, GroupLayout.PREFERRED_SIZE,
												117, GroupLayout.PREFERRED_SIZE)
										.addGap(43, 43, 43)
										.addComponent(konecUrciteDobyLB,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(42, 42, 42)
										.addComponent(konecUrciteDobyCDF,
												GroupLayout.PREFERRED_SIZE, 115,
												GroupLayout.PREFERRED_SIZE).addContainerGap(24,
												Short.MAX_VALUE)));
		// All four widgets share one trailing-aligned row 18 pixels from the top, with at least 30
		// pixels below. In the 70-pixel height that leaves 22 pixels for the row.
		dobyPNLayout
				.setVerticalGroup(dobyPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								dobyPNLayout
										.createSequentialGroup()
										.addGap(18, 18, 18)
										.addGroup(
												dobyPNLayout
														.createParallelGroup(Alignment.TRAILING)
														.addComponent(konecUrciteDobyCDF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(konecUrciteDobyLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(konecZkusDobyCDF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(konecZkusDobyLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(30, Short.MAX_VALUE)));

		pocatekPN.add(dobyPN);
		// dobyPN spans y=360 to 430, just under dovolenaPN, which ends at 340.
		dobyPN.setBounds(30, 360, 690, 70);

		kodCsszPPLB.setText("K\u00f3d PP pro \u010cSSZ:");
		pocatekPN.add(kodCsszPPLB);
		kodCsszPPLB.setBounds(380, 230, 200, 20);
		pocatekPN.add(kodCsszPPTF);
		kodCsszPPTF.setBounds(580, 230, 114, 20);

		dovolenaPN.setBorder(BorderFactory.createTitledBorder(""));

		dovolRocneHodDF.setText("wSDoubleField1");

		dovolRocneHodLB.setText("Hodin dovolen\u00e9 ro\u010dn\u011b :");

		dovolRocneDF.setText("wSDoubleField1");

		dovolRocneLB.setText("Dovolen\u00e9 ro\u010dn\u011b:");

		// Fixed parts add up to 12 + 171 + 119 + 40 + 188 + 114 + 26 = 670 pixels plus two
		// preferred gaps, inside the 690-pixel width. Only the 40-pixel gap may grow.
		GroupLayout dovolenaPNLayout = new GroupLayout(dovolenaPN);
		dovolenaPN.setLayout(dovolenaPNLayout);
		dovolenaPNLayout
				.setHorizontalGroup(dovolenaPNLayout.createParallelGroup(Alignment.LEADING).addGroup(
						Alignment.TRAILING,
						dovolenaPNLayout
								.createSequentialGroup()
								.addGap(12, 12, 12)
								.addComponent(dovolRocneLB, GroupLayout.PREFERRED_SIZE, 171,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(dovolRocneDF, GroupLayout.PREFERRED_SIZE, 119,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED, 40, Short.MAX_VALUE)
								.addComponent(dovolRocneHodLB, GroupLayout.PREFERRED_SIZE, 188,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addComponent(dovolRocneHodDF, GroupLayout.PREFERRED_SIZE, 114,
										GroupLayout.PREFERRED_SIZE).addGap(26, 26, 26)));
		// At least 28 pixels above the row and exactly 20 below; in the 70-pixel height the row
		// gets up to 22 pixels.
		dovolenaPNLayout.setVerticalGroup(dovolenaPNLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(
						Alignment.TRAILING,
						dovolenaPNLayout
								.createSequentialGroup()
								.addContainerGap(28, Short.MAX_VALUE)
								.addGroup(
										dovolenaPNLayout
												.createParallelGroup(Alignment.LEADING)
												.addGroup(
														dovolenaPNLayout.createParallelGroup(
																Alignment.BASELINE)
																.addComponent(dovolRocneDF,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addComponent(dovolRocneLB,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE))
												.addGroup(
														dovolenaPNLayout.createParallelGroup(
																Alignment.BASELINE)
																.addComponent(dovolRocneHodDF,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addComponent(dovolRocneHodLB,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)))
								.addGap(20, 20, 20)));

		pocatekPN.add(dovolenaPN);
		// dovolenaPN spans y=270 to 340, between the CSSZ code row at y=230 and dobyPN at y=360.
		dovolenaPN.setBounds(30, 270, 690, 70);

		idPpvLB.setText("ID PPV:");
		pocatekPN.add(idPpvLB);
		idPpvLB.setBounds(10, 40, 160, 20);
		pocatekPN.add(idPpvTF);
		idPpvTF.setBounds(220, 40, 360, 20);

		ovocnarstviCB.setText("Pr\u00e1ce v ovocn\u00e1\u0159stv\u00ed");
		pocatekPN.add(ovocnarstviCB);
		ovocnarstviCB.setBounds(220, 90, 160, 20);

		zalozkyTP.addTab("Po\u010d\u00e1tek", pocatekPN);

		uvazekPN.setName("");
		// Absolute positioning again. Labels sit at x=15 and fields at x=190, and pracDniPN forms
		// a separate block at x=450.
		uvazekPN.setLayout(null);

		pracRozvrhLB.setText("Pracovn\u00ed rozvrh:");
		uvazekPN.add(pracRozvrhLB);
		pracRozvrhLB.setBounds(15, 25, 135, 20);
		uvazekPN.add(pracRozvrhCB);
		pracRozvrhCB.setBounds(190, 25, 190, 20);

		zacPracDobyLB.setText("Za\u010d\u00e1tek pracovn\u00ed doby:");
		uvazekPN.add(zacPracDobyLB);
		zacPracDobyLB.setBounds(15, 75, 160, 20);

		zacPracDobyDF.setText("wSDoubleField1");
		uvazekPN.add(zacPracDobyDF);
		zacPracDobyDF.setBounds(190, 75, 80, 20);

		uvazekHodinLB.setText("Hodin denn\u011b:");
		uvazekPN.add(uvazekHodinLB);
		uvazekHodinLB.setBounds(15, 50, 175, 20);

		uvazekHodinDF.setText("wSDoubleField1");
		uvazekPN.add(uvazekHodinDF);
		// Rows by y: 25 schedule, 50 daily hours, 75 start of working time, 110 to 160 checkboxes,
		// 190 weekly hours, 220 weekly type, 250 fund, then pracRezimPN at 280 and slevaSPFirmaPN
		// at 400.
		uvazekHodinDF.setBounds(190, 50, 175, 20);

		svatekPrumerCH.setText("V\u00fdpo\u010det n\u00e1hrady za sv\u00e1tky z pr\u016fm\u011bru");
		uvazekPN.add(svatekPrumerCH);
		svatekPrumerCH.setBounds(15, 110, 370, 20);

		uvazHodTydneLB.setText("Hodin t\u00fddn\u011b:");
		uvazekPN.add(uvazHodTydneLB);
		uvazHodTydneLB.setBounds(15, 190, 170, 20);

		uvazHodTydneDF.setText("1");
		uvazekPN.add(uvazHodTydneDF);
		uvazHodTydneDF.setBounds(190, 190, 80, 20);

		tydenPracDobaLB.setText("Tydenn\u00ed pracovn\u00ed doba:");
		uvazekPN.add(tydenPracDobaLB);
		tydenPracDobaLB.setBounds(15, 220, 170, 20);
		uvazekPN.add(tydenPracDobaCB);
		tydenPracDobaCB.setBounds(190, 220, 190, 20);

		fondStaLB.setText("Stanoven\u00fd fond:");
		uvazekPN.add(fondStaLB);
		fondStaLB.setBounds(15, 250, 170, 20);
		uvazekPN.add(fondStaDF);
		fondStaDF.setBounds(190, 250, 80, 20);
		// fondStaDF is made nullable when it is created, while odstupneNasobekIF gets the same
		// call only after binding.
		fondStaDF.setNullable(true);

		pracDniPN.setBorder(BorderFactory.createTitledBorder("Pracovn\u00ed dny"));
		// Two columns of weekday checkboxes: uvazPoCH to uvazPaCH at x=10, stepping 20 pixels from
		// y=20 to 100, and uvazSoCH and uvazNeCH at x=120.
		pracDniPN.setLayout(null);

		uvazPoCH.setText("Pond\u011bl\u00ed");
		pracDniPN.add(uvazPoCH);
		uvazPoCH.setBounds(10, 20, 110, 20);

		uvazUtCH.setText("\u00dater\u00fd");
		pracDniPN.add(uvazUtCH);
		uvazUtCH.setBounds(10, 40, 110, 20);

		uvazStCH.setText("St\u0159eda");
		pracDniPN.add(uvazStCH);
		uvazStCH.setBounds(10, 60, 160, 20);

		uvazCtCH.setText("\u010ctvrtek");
		pracDniPN.add(uvazCtCH);
		uvazCtCH.setBounds(10, 80, 160, 20);

		uvazPaCH.setText("P\u00e1tek");
		pracDniPN.add(uvazPaCH);
		uvazPaCH.setBounds(10, 100, 160, 20);

		uvazSoCH.setText("Sobota");
		pracDniPN.add(uvazSoCH);
		uvazSoCH.setBounds(120, 20, 100, 20);

		uvazNeCH.setText("Ned\u011ble");
		pracDniPN.add(uvazNeCH);
		uvazNeCH.setBounds(120, 40, 100, 20);

		uvazekPN.add(pracDniPN);
		// The weekday panel spans x=450 to 680 and y=20 to 150, to the right of the fields, which
		// end by x=380.
		pracDniPN.setBounds(450, 20, 230, 130);

		prominutiSPFirmaCH.setText("Prominut\u00ed SP za firmu");
		uvazekPN.add(prominutiSPFirmaCH);
		prominutiSPFirmaCH.setBounds(15, 135, 370, 20);

		slevaSPFirmaPN.setBorder(BorderFactory.createTitledBorder(""));

		slevaSPFirmaCH.setText("Sleva SP firma");

		duvodSlevaSPFirmaLB.setText("D\u016fvod slevy SP za firmu:");

		slevaSpFirmaOdLB.setText("Sleva od:");

		slevaSpFirmaDoLB.setText("Sleva do:");

		GroupLayout slevaSPFirmaPNLayout = new GroupLayout(slevaSPFirmaPN);
		slevaSPFirmaPN.setLayout(slevaSPFirmaPNLayout);
		slevaSPFirmaPNLayout
				.setHorizontalGroup(slevaSPFirmaPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								slevaSPFirmaPNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												slevaSPFirmaPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addGroup(
																slevaSPFirmaPNLayout
																		.createSequentialGroup()
																		.addGroup(
																				slevaSPFirmaPNLayout
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								slevaSpFirmaOdLB,
																								GroupLayout.DEFAULT_SIZE,
																								194,
																								Short.MAX_VALUE)
																						.addComponent(
																								duvodSlevaSPFirmaLB,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE))
																		.addGap(18, 18, 18)
																		.addGroup(
																				slevaSPFirmaPNLayout
																						.createParallelGroup(
																								Alignment.LEADING,
																								false)
																						.addGroup(
																								slevaSPFirmaPNLayout
																										.createSequentialGroup()
																										.addComponent(
																												slevaSpFirmaOdDF,
																												GroupLayout.PREFERRED_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.PREFERRED_SIZE)
																										.addGap(33,
																												33,
																												33)
																										.addComponent(
																												slevaSpFirmaDoLB,
																												GroupLayout.PREFERRED_SIZE,
																												194,
																												GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												ComponentPlacement.UNRELATED)
																										.addComponent(
																												slevaSpFirmaDoDF,
																												GroupLayout.PREFERRED_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.PREFERRED_SIZE))
																						.addComponent(
																								duvodSlevaSPFirmaCB,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)))
														.addComponent(slevaSPFirmaCH,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(31, Short.MAX_VALUE)));

		// The three labels get one common width and the two date fields another, so the from and
		// to pairs line up over the reason row.
		slevaSPFirmaPNLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {
				duvodSlevaSPFirmaLB, slevaSpFirmaDoLB, slevaSpFirmaOdLB });

		slevaSPFirmaPNLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] { slevaSpFirmaDoDF,
				slevaSpFirmaOdDF });

		// The checkbox row sits at the top, the date row and the reason row follow, and a fixed
		// 52-pixel gap closes the bottom, while the gap above the dates may stretch.
		slevaSPFirmaPNLayout.setVerticalGroup(slevaSPFirmaPNLayout.createParallelGroup(
				Alignment.LEADING).addGroup(
				Alignment.TRAILING,
				slevaSPFirmaPNLayout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(slevaSPFirmaCH, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)
						.addGroup(
								slevaSPFirmaPNLayout
										.createParallelGroup(Alignment.LEADING)
										.addComponent(slevaSpFirmaDoLB, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(slevaSpFirmaOdDF, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(slevaSpFirmaDoDF, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(slevaSpFirmaOdLB, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								slevaSPFirmaPNLayout
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(duvodSlevaSPFirmaLB,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(duvodSlevaSPFirmaCB,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)).addGap(52, 52, 52)));

		uvazekPN.add(slevaSPFirmaPN);
		// The relief panel spans y=400 to 500, below pracRezimPN, which ends at 390.
		slevaSPFirmaPN.setBounds(10, 400, 670, 100);

		pracRezimPN.setBorder(BorderFactory.createTitledBorder(""));

		pracRezimLB.setText("Pracovn\u00ed re\u017eim:");

		nepretrzityProvozCH.setText("Nep\u0159etr\u017eit\u00fd provoz");

		praceProbihaLB.setText("Pr\u00e1ce prob\u00edh\u00e1 p\u0159ev\u00e1\u017en\u011b (chr\u00e1n\u011bn\u00fd trh pr\u00e1ce):");

		GroupLayout pracRezimPNLayout = new GroupLayout(pracRezimPN);
		pracRezimPN.setLayout(pracRezimPNLayout);
		// Three lines: regime label and a 186-wide combo, the continuous-operation checkbox, then
		// a 286-wide label with a second 186-wide combo. The right container gap of at least 178
		// takes the rest of the width.
		pracRezimPNLayout
				.setHorizontalGroup(pracRezimPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								pracRezimPNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												pracRezimPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addGroup(
																pracRezimPNLayout
																		.createSequentialGroup()
																		.addComponent(pracRezimLB,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				ComponentPlacement.UNRELATED)
																		.addComponent(pracRezimCB,
																				GroupLayout.PREFERRED_SIZE,
																				186,
																				GroupLayout.PREFERRED_SIZE))
														.addComponent(
																nepretrzityProvozCH,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																pracRezimPNLayout
																		.createSequentialGroup()
																		.addComponent(praceProbihaLB,
																				GroupLayout.PREFERRED_SIZE,
																				286,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				ComponentPlacement.UNRELATED)
																		.addComponent(praceProbihaCB,
																				GroupLayout.PREFERRED_SIZE,
																				186,
																				GroupLayout.PREFERRED_SIZE)))
										.addContainerGap(178, Short.MAX_VALUE)));

		pracRezimPNLayout.setVerticalGroup(pracRezimPNLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(
						pracRezimPNLayout
								.createSequentialGroup()
								.addGap(14, 14, 14)
								.addGroup(
										pracRezimPNLayout
												.createParallelGroup(Alignment.BASELINE)
												.addComponent(pracRezimLB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(pracRezimCB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(nepretrzityProvozCH, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										pracRezimPNLayout
												.createParallelGroup(Alignment.BASELINE)
												.addComponent(praceProbihaLB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(praceProbihaCB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addContainerGap(22, Short.MAX_VALUE)));

		uvazekPN.add(pracRezimPN);
		// The regime panel spans y=280 to 390, under the fund row at y=250.
		pracRezimPN.setBounds(10, 280, 670, 110);

		rizikPrace3skCB.setText("3. skupina rizikov\u00fdch prac\u00ed");
		uvazekPN.add(rizikPrace3skCB);
		rizikPrace3skCB.setBounds(15, 160, 260, 20);

		zalozkyTP.addTab("\u00davazek", uvazekPN);

		tuoSocZamLB.setText("\u00da\u010detn\u00ed operace zam\u011bstnanec:");

		tuoSocFirLB.setText("\u00da\u010detn\u00ed operace zam\u011bstnavatel:");

		tuoZdrZamLB.setText("\u00da\u010detn\u00ed operace zam\u011bstnanec:");

		tuoZdrFirLB.setText("\u00da\u010detn\u00ed operace zam\u011bstnavatel:");

		tuoDanLB.setText("\u00da\u010detn\u00ed operace da\u0148:");

		// Each accounting row pairs a label up to 231 wide with its picker. The last two rows
		// share non-resizable parallel groups, so tuoDanLB and tuoZdrFirLB, and their two pickers,
		// end up the same width.
		GroupLayout uctovaniPNLayout = new GroupLayout(uctovaniPN);
		uctovaniPN.setLayout(uctovaniPNLayout);
		uctovaniPNLayout
				.setHorizontalGroup(uctovaniPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								uctovaniPNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												uctovaniPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addGroup(
																uctovaniPNLayout
																		.createSequentialGroup()
																		.addComponent(tuoSocZamLB,
																				GroupLayout.PREFERRED_SIZE,
																				231,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(tuoSocZamCVF,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																uctovaniPNLayout
																		.createSequentialGroup()
																		.addComponent(tuoSocFirLB,
																				GroupLayout.PREFERRED_SIZE,
																				231,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(tuoSocFirCVF,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																uctovaniPNLayout
																		.createSequentialGroup()
																		.addComponent(tuoZdrZamLB,
																				GroupLayout.PREFERRED_SIZE,
																				231,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(tuoZdrZamCVF,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																uctovaniPNLayout
																		.createSequentialGroup()
																		.addGroup(
																				uctovaniPNLayout
																						.createParallelGroup(
																								Alignment.TRAILING,
																								false)
																						.addComponent(
																								tuoDanLB,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								tuoZdrFirLB,
																								GroupLayout.DEFAULT_SIZE,
																								231,
																								Short.MAX_VALUE))
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addGroup(
																				uctovaniPNLayout
																						.createParallelGroup(
																								Alignment.LEADING,
																								false)
																						.addComponent(
																								tuoDanCVF,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								tuoZdrFirCVF,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE))))
										.addContainerGap(441, Short.MAX_VALUE)));
		// Five rows stacked with related gaps, and a container gap of at least 430 below them, so
		// the rows stay at the top of the tab.
		uctovaniPNLayout
				.setVerticalGroup(uctovaniPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								uctovaniPNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												uctovaniPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(tuoSocZamLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(tuoSocZamCVF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												uctovaniPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(tuoSocFirCVF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(tuoSocFirLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												uctovaniPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(tuoZdrZamLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(tuoZdrZamCVF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												uctovaniPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(tuoZdrFirCVF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(tuoZdrFirLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												uctovaniPNLayout
														.createParallelGroup(Alignment.TRAILING)
														.addComponent(tuoDanLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(tuoDanCVF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(430, Short.MAX_VALUE)));

		zalozkyTP.addTab("\u00da\u010dtov\u00e1n\u00ed", uctovaniPN);

		konecPN.setName("");
		// The termination tab is absolutely positioned: date row at y=20, checkboxes at 50,
		// foreign-worker reason at 80, then the two titled panels.
		konecPN.setLayout(null);

		zapoctovyListPN.setBorder(BorderFactory.createTitledBorder("Z\u00e1po\u010dtov\u00fd list"));

		zpusobUkonLB.setText("Zp\u016fsob ukon\u010den\u00ed:");

		duvodUkonLB.setText("D\u016fvod ukon\u010den\u00ed:");

		duvodUkonTF.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				duvodUkonTFActionPerformed(evt);
			}
		});

		sdeleniLB.setText("Sd\u011blen\u00ed organizace:");

		GroupLayout zapoctovyListPNLayout = new GroupLayout(zapoctovyListPN);
		zapoctovyListPN.setLayout(zapoctovyListPNLayout);
		// Labels are 170 wide, followed by a 5-pixel gap and 350-wide text fields: 170 + 5 + 350 =
		// 525, the same width as the message text area below them.
		zapoctovyListPNLayout
				.setHorizontalGroup(zapoctovyListPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								zapoctovyListPNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												zapoctovyListPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(sdeleniTA,
																GroupLayout.PREFERRED_SIZE,
																525,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																zapoctovyListPNLayout
																		.createSequentialGroup()
																		.addGroup(
																				zapoctovyListPNLayout
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								zpusobUkonLB,
																								GroupLayout.PREFERRED_SIZE,
																								170,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								duvodUkonLB,
																								GroupLayout.PREFERRED_SIZE,
																								170,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								sdeleniLB,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE))
																		.addGap(5, 5, 5)
																		.addGroup(
																				zapoctovyListPNLayout
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								zpusobUkonTF,
																								GroupLayout.PREFERRED_SIZE,
																								350,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								duvodUkonTF,
																								GroupLayout.PREFERRED_SIZE,
																								350,
																								GroupLayout.PREFERRED_SIZE))))
										.addContainerGap(279, Short.MAX_VALUE)));
		// Rows are separated by fixed 5-pixel gaps, and the message area is 95 pixels high.
		zapoctovyListPNLayout
				.setVerticalGroup(zapoctovyListPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								zapoctovyListPNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												zapoctovyListPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(zpusobUkonLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(zpusobUkonTF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(5, 5, 5)
										.addGroup(
												zapoctovyListPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(duvodUkonLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(duvodUkonTF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(5, 5, 5)
										.addComponent(sdeleniLB, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addGap(5, 5, 5)
										.addComponent(sdeleniTA, GroupLayout.PREFERRED_SIZE, 95,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		konecPN.add(zapoctovyListPN);
		// The credit-sheet panel spans y=110 to 315. The contribution-office panel follows at
		// y=340.
		zapoctovyListPN.setBounds(10, 110, 820, 205);

		csszPN.setBorder(BorderFactory.createTitledBorder("\u010cSSZ"));
		csszPN.setPreferredSize(new Dimension(780, 150));

		narokOdstupneCH.setText("N\u00e1rok na odstupn\u00e9");

		odstupnePlnaVyseCH.setText("Odstupn\u00e9 v pln\u00e9 v\u00fd\u0161i");

		csszDuvodUkonceniLB.setText("D\u016fvod ukon\u010den\u00ed prac. pom\u011bru:");

		// The termination-reason dropdown shows up to 16 entries before scrolling, twice the
		// JComboBox default of 8.
		csszDuvodUkonceniCVB.setMaximumRowCount(16);

		odstupneNasobekLB.setText("Odstupn\u00e9 - n\u00e1sobek:");

		csszDuvodNeposkytnutiLB.setText("D\u016fvod neposkytnut\u00ed podklad\u016f:");

		GroupLayout csszPNLayout = new GroupLayout(csszPN);
		csszPN.setLayout(csszPNLayout);
		// Labels on the left, then an unrelated gap, then a column in which the reason combos
		// stretch (preferred 598) while the severance checkbox and the multiple field keep their
		// preferred widths.
		csszPNLayout
				.setHorizontalGroup(csszPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								csszPNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												csszPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(odstupneNasobekLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(narokOdstupneCH,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(csszDuvodUkonceniLB,
																GroupLayout.PREFERRED_SIZE,
																185,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(csszDuvodNeposkytnutiLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addGroup(
												csszPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(csszDuvodUkonceniCVB,
																GroupLayout.DEFAULT_SIZE,
																598,
																Short.MAX_VALUE)
														.addComponent(csszDuvodNeposkytnutiCVB,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addGroup(
																csszPNLayout
																		.createSequentialGroup()
																		.addGroup(
																				csszPNLayout
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								odstupnePlnaVyseCH,
																								GroupLayout.PREFERRED_SIZE,
																								243,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								odstupneNasobekIF,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE))
																		.addGap(0, 0,
																				Short.MAX_VALUE)))
										.addGap(9, 9, 9)));
		// Four baseline-aligned rows: the two severance checkboxes, the multiple, the termination
		// reason, then the reason for not providing the data.
		csszPNLayout.setVerticalGroup(csszPNLayout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						csszPNLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										csszPNLayout
												.createParallelGroup(Alignment.BASELINE)
												.addComponent(narokOdstupneCH,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(odstupnePlnaVyseCH,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										csszPNLayout
												.createParallelGroup(Alignment.BASELINE)
												.addComponent(odstupneNasobekLB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(odstupneNasobekIF,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										csszPNLayout
												.createParallelGroup(Alignment.BASELINE)
												.addComponent(csszDuvodUkonceniCVB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(csszDuvodUkonceniLB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										csszPNLayout
												.createParallelGroup(Alignment.BASELINE)
												.addComponent(csszDuvodNeposkytnutiLB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(csszDuvodNeposkytnutiCVB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		konecPN.add(csszPN);
		// The contribution-office panel spans y=340 to 480 and x=10 to 830.
		csszPN.setBounds(10, 340, 820, 140);

		konecPomLB.setText("Konec pom\u011bru:");
		konecPN.add(konecPomLB);
		konecPomLB.setBounds(20, 20, 160, 20);
		konecPN.add(konecPomCDF);
		konecPomCDF.setBounds(200, 20, 112, 20);

		doLB.setText("Aktivn\u00ed do:");
		konecPN.add(doLB);
		doLB.setBounds(330, 20, 110, 20);
		konecPN.add(doCDF);
		// Aktivni do sits at x=440, 112 wide, on the same y=20 row as the end of the relationship.
		doCDF.setBounds(440, 20, 112, 20);

		zamNenastoupilCH.setText("Zam\u011bstnanec nenastoupil");
		konecPN.add(zamNenastoupilCH);
		zamNenastoupilCH.setBounds(20, 50, 220, 20);

		ukoncenoSmrtiCH.setText("Ukon\u010deno smrt\u00ed");
		konecPN.add(ukoncenoSmrtiCH);
		ukoncenoSmrtiCH.setBounds(240, 50, 200, 20);

		cizDuvodUkonceniLB.setText("D\u016fvod p\u0159ed\u010dasn\u00e9ho ukon\u010den\u00ed (cizinci):");
		konecPN.add(cizDuvodUkonceniLB);
		cizDuvodUkonceniLB.setBounds(20, 80, 210, 20);
		konecPN.add(cizDuvodUkonceniCB);
		// The foreign-worker reason combo spans x=240 to 550, aligned with ukoncenoSmrtiCH above
		// it.
		cizDuvodUkonceniCB.setBounds(240, 80, 310, 20);

		zalozkyTP.addTab("Ukon\u010den\u00ed", konecPN);

		jPanel1.setBorder(BorderFactory.createTitledBorder(""));

		mistoVykPracePredpoklLB.setText("P\u0159edpokl\u00e1dan\u00e9 m\u00edsto v\u00fdkonu pr\u00e1ce (cizinci):");

		mistoVykPracePracSmlouvaLB.setText("M\u00edsto v\u00fdkonu pr\u00e1ce ze smlouvy:");

		mistoVykPracePracSmlouvaObecLB.setText("N\u00e1zev obce:");

		mistoVykPraceObecPracSmlouvaKodLL.setText("K\u00f3d obce:");

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// Two columns: four labels on the left, then the fields. The two text areas and the
		// municipality name share a non-resizable parallel group with a preferred width of 466.
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(Alignment.LEADING)
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(
																				mistoVykPracePracSmlouvaObecLB,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addPreferredGap(
																				ComponentPlacement.RELATED,
																				127,
																				Short.MAX_VALUE))
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(
																				mistoVykPracePracSmlouvaLB,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addPreferredGap(ComponentPlacement.RELATED))
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(
																				mistoVykPracePredpoklLB,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addPreferredGap(ComponentPlacement.RELATED))
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(
																				mistoVykPraceObecPracSmlouvaKodLL)
																		.addPreferredGap(ComponentPlacement.RELATED)))
										.addGroup(
												jPanel1Layout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(mistoVykPraceObecPracSmlouvaKodTF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																jPanel1Layout
																		.createParallelGroup(
																				Alignment.LEADING,
																				false)
																		.addComponent(
																				mistoVykPracePracSmlouvaTA,
																				Alignment.TRAILING,
																				GroupLayout.DEFAULT_SIZE,
																				466,
																				Short.MAX_VALUE)
																		.addComponent(
																				mistoVykPracePracSmlouvaObecTF,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				mistoVykPracePredpoklTA,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		// The text areas are 66 and 55 pixels high. The contract label row is padded with 44
		// pixels so the next row starts below the taller area.
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(mistoVykPracePredpoklLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(mistoVykPracePredpoklTA,
																GroupLayout.PREFERRED_SIZE, 66,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(Alignment.LEADING)
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(
																				mistoVykPracePracSmlouvaLB,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addGap(44, 44, 44))
														.addGroup(
																Alignment.TRAILING,
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(
																				mistoVykPracePracSmlouvaTA,
																				GroupLayout.PREFERRED_SIZE,
																				55,
																				GroupLayout.PREFERRED_SIZE)
																		.addGap(5, 5, 5)))
										.addGroup(
												jPanel1Layout
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(mistoVykPracePracSmlouvaObecLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(mistoVykPracePracSmlouvaObecTF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(
																mistoVykPraceObecPracSmlouvaKodTF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																mistoVykPraceObecPracSmlouvaKodLL,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		jPanel2.setBorder(BorderFactory.createTitledBorder(""));

		mistoVykPraceObecLB.setText("N\u00e1zev obce:");

		mistoVykPraceObecKodLL.setText("K\u00f3d obce:");

		mistoVykPraceStatLB.setText("St\u00e1t:");

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// The actual place of work: three labels with a 468-wide municipality field, the code
		// field and a 160-wide state combo.
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(
						jPanel2Layout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										jPanel2Layout
												.createParallelGroup(Alignment.LEADING)
												.addComponent(mistoVykPraceObecLB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(mistoVykPraceStatLB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(mistoVykPraceObecKodLL))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										jPanel2Layout
												.createParallelGroup(Alignment.LEADING)
												.addComponent(mistoVykPraceObecKodTF,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(mistoVykPraceObecTF,
														GroupLayout.PREFERRED_SIZE, 468,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(mistoVykPraceObecStatCVB,
														GroupLayout.PREFERRED_SIZE, 160,
														GroupLayout.PREFERRED_SIZE))
								.addContainerGap()));
		jPanel2Layout
				.setVerticalGroup(jPanel2Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel2Layout
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(mistoVykPraceObecLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(mistoVykPraceObecTF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												jPanel2Layout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(mistoVykPraceObecKodTF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(mistoVykPraceObecKodLL,
																Alignment.TRAILING,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												jPanel2Layout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(mistoVykPraceObecStatCVB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(mistoVykPraceStatLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		mzdovyPrispevekApzCH.setText("Mzdov\u00fd p\u0159\u00edsp\u011bvek APZ");

		nastrojApzLB.setText("N\u00e1stroj APZ:");

		jPanel3.setBorder(BorderFactory.createTitledBorder(""));

		profeseLL.setText("Profese:");

		nazevPoziceLB.setText("N\u00e1zev pozice:");

		vzdelaniLB.setText("Vzd\u011bl\u00e1n\u00ed pro profesi (cizinci):");

		vedouciCH.setText("Vedouc\u00ed zam\u011bstnanec");

		blizsiUrceniPpvLB.setText("Bli\u017e\u0161\u00ed ur\u010den\u00ed PPV:");

		postaveniLL.setText("Postaven\u00ed v zam\u011bstn\u00e1n\u00ed");

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		// First line: profession code, 172-wide education label and 231-wide combo. Below it come
		// the position name, the manager checkbox, the closer PPV classification combo (334 wide)
		// and the employment status field.
		jPanel3Layout
				.setHorizontalGroup(jPanel3Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel3Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel3Layout
														.createParallelGroup(Alignment.LEADING)
														.addGroup(
																jPanel3Layout
																		.createSequentialGroup()
																		.addGroup(
																				jPanel3Layout
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								vedouciCH,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)
																						.addGroup(
																								jPanel3Layout
																										.createSequentialGroup()
																										.addComponent(
																												blizsiUrceniPpvLB,
																												GroupLayout.PREFERRED_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												ComponentPlacement.UNRELATED)
																										.addComponent(
																												blizsiUrceniCVB,
																												GroupLayout.PREFERRED_SIZE,
																												334,
																												GroupLayout.PREFERRED_SIZE))
																						.addGroup(
																								jPanel3Layout
																										.createSequentialGroup()
																										.addComponent(
																												postaveniLL,
																												GroupLayout.PREFERRED_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												ComponentPlacement.UNRELATED)
																										.addComponent(
																												postaveniTF,
																												GroupLayout.PREFERRED_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.PREFERRED_SIZE)))
																		.addGap(0, 0,
																				Short.MAX_VALUE))
														.addGroup(
																jPanel3Layout
																		.createSequentialGroup()
																		.addGroup(
																				jPanel3Layout
																						.createParallelGroup(
																								Alignment.LEADING,
																								false)
																						.addComponent(
																								nazevPoziceLB,
																								GroupLayout.DEFAULT_SIZE,
																								166,
																								Short.MAX_VALUE)
																						.addComponent(
																								profeseLL))
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addGroup(
																				jPanel3Layout
																						.createParallelGroup(
																								Alignment.TRAILING)
																						.addComponent(
																								nazevPoziceTF,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addGroup(
																								jPanel3Layout
																										.createSequentialGroup()
																										.addComponent(
																												profeseTF,
																												GroupLayout.DEFAULT_SIZE,
																												166,
																												Short.MAX_VALUE)
																										.addPreferredGap(
																												ComponentPlacement.RELATED)
																										.addComponent(
																												vzdelaniLB,
																												GroupLayout.PREFERRED_SIZE,
																												172,
																												GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												ComponentPlacement.RELATED)
																										.addComponent(
																												vzdelaniCB,
																												GroupLayout.PREFERRED_SIZE,
																												231,
																												GroupLayout.PREFERRED_SIZE)))))
										.addContainerGap()));
		jPanel3Layout
				.setVerticalGroup(jPanel3Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel3Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel3Layout
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(profeseTF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(profeseLL,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(vzdelaniLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(vzdelaniCB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												jPanel3Layout
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(nazevPoziceLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(nazevPoziceTF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(vedouciCH, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												jPanel3Layout
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(blizsiUrceniPpvLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(blizsiUrceniCVB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												jPanel3Layout
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(postaveniTF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(postaveniLL,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(17, Short.MAX_VALUE)));

		// jPanel1, jPanel2 and jPanel3 share a non-resizable parallel group with the APZ row, so
		// the three panels take that row's width.
		GroupLayout pozicePNLayout = new GroupLayout(pozicePN);
		pozicePN.setLayout(pozicePNLayout);
		pozicePNLayout
				.setHorizontalGroup(pozicePNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								pozicePNLayout
										.createSequentialGroup()
										.addGap(17, 17, 17)
										.addGroup(
												pozicePNLayout
														.createParallelGroup(Alignment.LEADING,
																false)
														.addGroup(
																pozicePNLayout
																		.createSequentialGroup()
																		.addComponent(
																				mzdovyPrispevekApzCH,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				ComponentPlacement.RELATED,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(nastrojApzLB,
																				GroupLayout.PREFERRED_SIZE,
																				82,
																				GroupLayout.PREFERRED_SIZE)
																		.addGap(96, 96, 96)
																		.addComponent(nastrojApzCB,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addGap(135, 135, 135))
														.addComponent(jPanel1,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(jPanel2,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(jPanel3,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addContainerGap(60, Short.MAX_VALUE)));
		// Vertical order: contract place, actual place, the APZ row, then the position block, with
		// at least 73 pixels free below.
		pozicePNLayout
				.setVerticalGroup(pozicePNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								pozicePNLayout
										.createSequentialGroup()
										.addGap(21, 21, 21)
										.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												pozicePNLayout
														.createParallelGroup(Alignment.BASELINE)
														.addComponent(mzdovyPrispevekApzCH,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(nastrojApzLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(nastrojApzCB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addComponent(jPanel3, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addContainerGap(73, Short.MAX_VALUE)));

		zalozkyTP.addTab("Vykon\u00e1van\u00e1 pozice", pozicePN);

		tdIntNahradLB.setText("Typ intern\u00edho dokladu pro n\u00e1hradu mzdy za prac.neschopnost");

		tdIntHrubaLB.setText("Typ intern\u00edho dokladu pro hrubou mzdu");

		tdSrazkaStravLB.setText("Typ dokladu pro sr\u00e1\u017eku stravenek:");

		cestovnePN.setBorder(BorderFactory.createTitledBorder("Cestovn\u00e9 - typy intern\u00edch doklad\u016f"));

		tdIntCestNadLimLB.setText("nad limit");

		tdIntCestDoLimLB.setText("do limitu:");

		GroupLayout cestovnePNLayout = new GroupLayout(cestovnePN);
		cestovnePN.setLayout(cestovnePNLayout);
		// Two rows: do limitu, then nad limit. Labels take the free width, and the combos share a
		// preferred width of 341.
		cestovnePNLayout
				.setHorizontalGroup(cestovnePNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								Alignment.TRAILING,
								cestovnePNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												cestovnePNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(tdIntCestDoLimLB,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(tdIntCestNadLimLB,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												cestovnePNLayout
														.createParallelGroup(Alignment.LEADING,
																false)
														.addComponent(tdIntCestDoLimCVB,
																GroupLayout.DEFAULT_SIZE, 341,
																Short.MAX_VALUE)
														.addComponent(tdIntCestNadLimCVB,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)).addContainerGap()));
		cestovnePNLayout
				.setVerticalGroup(cestovnePNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								cestovnePNLayout
										.createSequentialGroup()
										.addGap(20, 20, 20)
										.addGroup(
												cestovnePNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(tdIntCestDoLimCVB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(tdIntCestDoLimLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(7, 7, 7)
										.addGroup(
												cestovnePNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(tdIntCestNadLimLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(tdIntCestNadLimCVB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(25, Short.MAX_VALUE)));

		homeofficePN.setBorder(BorderFactory.createTitledBorder("Homeoffice - typy intern\u00edch doklad\u016f"));

		tdIntHODoLimituLB.setText("do limitu:");

		tdIntHONadLimitLB.setText("nad limit:");

		GroupLayout homeofficePNLayout = new GroupLayout(homeofficePN);
		homeofficePN.setLayout(homeofficePNLayout);
		// Same two-row arrangement as the travel panel, for the home-office document types.
		homeofficePNLayout
				.setHorizontalGroup(homeofficePNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								homeofficePNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												homeofficePNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(tdIntHODoLimituLB,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(tdIntHONadLimitLB,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												homeofficePNLayout
														.createParallelGroup(Alignment.LEADING,
																false)
														.addComponent(tdIntHODoLimituCVB,
																GroupLayout.DEFAULT_SIZE, 341,
																Short.MAX_VALUE)
														.addComponent(tdIntHONadLimitCVB,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)).addContainerGap()));
		homeofficePNLayout
				.setVerticalGroup(homeofficePNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								homeofficePNLayout
										.createSequentialGroup()
										.addGap(20, 20, 20)
										.addGroup(
												homeofficePNLayout
														.createParallelGroup(Alignment.TRAILING)
														.addComponent(tdIntHODoLimituLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(tdIntHODoLimituCVB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												homeofficePNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(tdIntHONadLimitCVB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(tdIntHONadLimitLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(25, Short.MAX_VALUE)));

		stravPausPN.setBorder(BorderFactory.createTitledBorder("Stravenkov\u00fd pau\u0161\u00e1l - typy intern\u00edch doklad\u016f"));

		tdIntStravPausNadLimLB.setText("nad limit:");

		tdIntStravPausDoLimLB.setText("do limitu:");

		GroupLayout stravPausPNLayout = new GroupLayout(stravPausPN);
		stravPausPN.setLayout(stravPausPNLayout);
		// Same two-row arrangement again, for the meal-allowance document types.
		stravPausPNLayout
				.setHorizontalGroup(stravPausPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								Alignment.TRAILING,
								stravPausPNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												stravPausPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(tdIntStravPausDoLimLB,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(tdIntStravPausNadLimLB,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												stravPausPNLayout
														.createParallelGroup(Alignment.LEADING,
																false)
														.addComponent(tdIntStravPausDoLimCVB,
																GroupLayout.DEFAULT_SIZE, 341,
																Short.MAX_VALUE)
														.addComponent(tdIntStravPausNadLimCVB,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)).addContainerGap()));
		stravPausPNLayout
				.setVerticalGroup(stravPausPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								stravPausPNLayout
										.createSequentialGroup()
										.addGap(20, 20, 20)
										.addGroup(
												stravPausPNLayout
														.createParallelGroup(Alignment.TRAILING)
														.addComponent(tdIntStravPausDoLimLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(tdIntStravPausDoLimCVB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												stravPausPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(tdIntStravPausNadLimLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(tdIntStravPausNadLimCVB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(25, Short.MAX_VALUE)));

		GroupLayout typyDokladuPNLayout = new GroupLayout(typyDokladuPN);
		typyDokladuPN.setLayout(typyDokladuPNLayout);
		// Labels up to 401 wide and combos of 341 for the three single document types. Below them
		// the three sub-panels span the full width of that group.
		typyDokladuPNLayout
				.setHorizontalGroup(typyDokladuPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								typyDokladuPNLayout
										.createSequentialGroup()
										.addGap(15, 15, 15)
										.addGroup(
												typyDokladuPNLayout
														.createParallelGroup(Alignment.LEADING,
																false)
														.addGroup(
																typyDokladuPNLayout
																		.createSequentialGroup()
																		.addGroup(
																				typyDokladuPNLayout
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(
																								tdIntHrubaLB,
																								GroupLayout.DEFAULT_SIZE,
																								401,
																								Short.MAX_VALUE)
																						.addComponent(
																								tdIntNahradLB,
																								GroupLayout.DEFAULT_SIZE,
																								401,
																								Short.MAX_VALUE)
																						.addComponent(
																								tdSrazkaStravLB,
																								GroupLayout.DEFAULT_SIZE,
																								401,
																								Short.MAX_VALUE))
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addGroup(
																				typyDokladuPNLayout
																						.createParallelGroup(
																								Alignment.TRAILING,
																								false)
																						.addComponent(
																								tdIntNahradCVB,
																								Alignment.LEADING,
																								GroupLayout.DEFAULT_SIZE,
																								341,
																								Short.MAX_VALUE)
																						.addComponent(
																								tdSrazkaStravCVB,
																								Alignment.LEADING,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								tdIntHrubaCVB,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE))
																		.addGap(11, 11, 11))
														.addComponent(cestovnePN,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(stravPausPN,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(homeofficePN,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addContainerGap(70, Short.MAX_VALUE)));
		// Vertical order: gross wage, compensation, meal-voucher deduction, then the travel,
		// meal-allowance and home-office panels, with at least 19 pixels below.
		typyDokladuPNLayout
				.setVerticalGroup(typyDokladuPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								typyDokladuPNLayout
										.createSequentialGroup()
										.addGap(25, 25, 25)
										.addGroup(
												typyDokladuPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(tdIntHrubaLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(tdIntHrubaCVB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(5, 5, 5)
										.addGroup(
												typyDokladuPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(tdIntNahradLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(tdIntNahradCVB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(
												typyDokladuPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addComponent(tdSrazkaStravLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(tdSrazkaStravCVB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(cestovnePN, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addComponent(stravPausPN, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18)
										.addComponent(homeofficePN,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addContainerGap(19, Short.MAX_VALUE)));

		zalozkyTP.addTab("Typy doklad\u016f", typyDokladuPN);

		// The tag panel is added directly as a tab, with no wrapper panel.
		zalozkyTP.addTab("\u0160t\u00edtky", vybKlicePN);

		nastavLB.setText("Nastaven\u00ed osoby:");

		nastavCB.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3",
				"Item 4" }));

		addNastavBT.setText("P\u0159idej nastaven\u00ed");

		delNastavBT.setText("Sma\u017e nastaven\u00ed");

		GroupLayout adminPNLayout = new GroupLayout(adminPN);
		adminPN.setLayout(adminPNLayout);
		// One horizontal row: label, 259-wide combo, then the add and delete buttons that
		// PlatiOdDoController receives.
		adminPNLayout.setHorizontalGroup(adminPNLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(
						adminPNLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(nastavLB, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(nastavCB, GroupLayout.PREFERRED_SIZE, 259,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addComponent(addNastavBT, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(delNastavBT, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		adminPNLayout.setVerticalGroup(adminPNLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(
						adminPNLayout
								.createSequentialGroup()
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(
										adminPNLayout
												.createParallelGroup(Alignment.BASELINE)
												.addComponent(nastavLB, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(nastavCB, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(addNastavBT,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(delNastavBT,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))));

		GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		// adminPN keeps its preferred width at the top left, and the tab pane below stretches
		// across the body with container gaps on both sides.
		bodyPNLayout
				.setHorizontalGroup(bodyPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								bodyPNLayout
										.createSequentialGroup()
										.addGroup(
												bodyPNLayout
														.createParallelGroup(Alignment.LEADING)
														.addGroup(
																bodyPNLayout
																		.createSequentialGroup()
																		.addComponent(
																				adminPN,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addGap(0, 0,
																				Short.MAX_VALUE))
														.addGroup(
																bodyPNLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(zalozkyTP,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		// adminPN at its preferred height, a related gap, then the tab pane at a fixed 606 pixels
		// with nothing below.
		bodyPNLayout
				.setVerticalGroup(bodyPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								bodyPNLayout
										.createSequentialGroup()
										.addComponent(adminPN, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(zalozkyTP, GroupLayout.PREFERRED_SIZE, 606,
												GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0)));

		// The form itself holds only bodyPN, stretched horizontally at its preferred height. Free
		// vertical space stays below it.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(bodyPN,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addComponent(bodyPN, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(0, 0, Short.MAX_VALUE)));
	}

	private void predpodPrijemCFActionPerformed(ActionEvent evt)
	{
	}

	private void duvodUkonTFActionPerformed(ActionEvent evt)
	{
	}

	/**
	 * The widget fields below are created in initComponents. Those passed to postInitComponent are
	 * bound by property-name strings, so renaming a property means editing that call, not the
	 * field.
	 */
	private WSButton addNastavBT;

	private JPanel adminPN;

	private WSLokCiselnikCB blizsiUrceniCVB;

	private WSLabel blizsiUrceniPpvLB;

	private JPanel bodyPN;

	private JPanel cestovnePN;

	private WSLokCiselnikCB cizDuvodUkonceniCB;

	private WSLabel cizDuvodUkonceniLB;

	private WSLokCiselnikCB csszDuvodNeposkytnutiCVB;

	private WSLabel csszDuvodNeposkytnutiLB;

	private WSLokCiselnikCB csszDuvodUkonceniCVB;

	private WSLabel csszDuvodUkonceniLB;

	private JPanel csszPN;

	private WSButton delNastavBT;

	private WSComboDateField doCDF;

	private WSLabel doLB;

	private JPanel dobyPN;

	private WSDoubleField dovolRocneDF;

	private WSDoubleField dovolRocneHodDF;

	private WSLabel dovolRocneHodLB;

	private WSLabel dovolRocneLB;

	private JPanel dovolenaPN;

	private WSLokCiselnikCB duvodSlevaSPFirmaCB;

	private WSLabel duvodSlevaSPFirmaLB;

	private WSLabel duvodUkonLB;

	private WSTextField duvodUkonTF;

	/**
	 * Made nullable when it is created, so the fund may stay empty.
	 */
	private WSDoubleField fondStaDF;

	private WSLabel fondStaLB;

	private WSCheckBox hlavniPomerCH;

	private JPanel homeofficePN;

	private WSLabel idPpvLB;

	private WSTextField idPpvTF;

	private JPanel jPanel1;

	private JPanel jPanel2;

	private JPanel jPanel3;

	private WSLabel kodCsszPPLB;

	private WSTextField kodCsszPPTF;

	private WSLabel kodEldpLB;

	private WSTextField kodEldpTF;

	private JPanel konecPN;

	private WSComboDateField konecPomCDF;

	private WSLabel konecPomLB;

	private WSComboDateField konecUrciteDobyCDF;

	private WSLabel konecUrciteDobyLB;

	private WSComboDateField konecZkusDobyCDF;

	private WSLabel konecZkusDobyLB;

	private WSCheckBox malyRozsahCH;

	private WSLinkLabel mistoVykPraceObecKodLL;

	private WSTextField mistoVykPraceObecKodTF;

	private WSLabel mistoVykPraceObecLB;

	private WSLinkLabel mistoVykPraceObecPracSmlouvaKodLL;

	private WSTextField mistoVykPraceObecPracSmlouvaKodTF;

	private WSComboVOBox mistoVykPraceObecStatCVB;

	private WSTextField mistoVykPraceObecTF;

	private WSLabel mistoVykPracePracSmlouvaLB;

	private WSLabel mistoVykPracePracSmlouvaObecLB;

	private WSTextField mistoVykPracePracSmlouvaObecTF;

	private WSTextArea mistoVykPracePracSmlouvaTA;

	private WSLabel mistoVykPracePredpoklLB;

	private WSTextArea mistoVykPracePredpoklTA;

	private WSLabel mistoVykPraceStatLB;

	private WSCheckBox mzdovyPrispevekApzCH;

	private WSCheckBox narokOdstupneCH;

	/**
	 * Passed with addNastavBT and delNastavBT to PlatiOdDoController.
	 */
	private WSComboBox nastavCB;

	private WSLabel nastavLB;

	private WSLokCiselnikCB nastrojApzCB;

	private WSLabel nastrojApzLB;

	private WSLabel nazevPoziceLB;

	private WSTextField nazevPoziceTF;

	private WSCheckBox nepretrzityProvozCH;

	/**
	 * Read twice by AktivniOdPCHL: once for the committed value and once for the newly entered
	 * date.
	 */
	private WSComboDateField odCDF;

	private WSLabel odLB;

	/**
	 * Made nullable after binding, so the severance multiple may be left empty.
	 */
	private WSIntegerField odstupneNasobekIF;

	private WSLabel odstupneNasobekLB;

	private WSCheckBox odstupnePlnaVyseCH;

	private WSCheckBox ovocnarstviCB;

	/**
	 * Null layout. Besides the fields declared here, it also hosts the three wage rows that
	 * postInitComponents adds.
	 */
	private JPanel pocatekPN;

	private WSLinkLabel postaveniLL;

	private WSTextField postaveniTF;

	private JPanel pozicePN;

	private JPanel pracDniPN;

	private WSLokCiselnikCB pracRezimCB;

	private WSLabel pracRezimLB;

	private JPanel pracRezimPN;

	/**
	 * Edits pracRozvrhK, the value updateVo compares with the stored record.
	 */
	private WSLokCiselnikCB pracRozvrhCB;

	private WSLabel pracRozvrhLB;

	private WSLokCiselnikCB praceProbihaCB;

	private WSLabel praceProbihaLB;

	private WSCurrencyField predpodPrijemCF;

	private WSLabel predpodPrijemLB;

	private WSLinkLabel profeseLL;

	private WSTextField profeseTF;

	private WSCheckBox prominutiSPFirmaCH;

	private WSCheckBox rizikPrace3skCB;

	private WSLabel sdeleniLB;

	private WSTextArea sdeleniTA;

	private WSComboDateField skutecnyNastupCDF;

	private WSLabel skutecnyNastupLB;

	private WSCheckBox slevaSPFirmaCH;

	private JPanel slevaSPFirmaPN;

	private WSComboDateField slevaSpFirmaDoDF;

	private WSLabel slevaSpFirmaDoLB;

	private WSComboDateField slevaSpFirmaOdDF;

	private WSLabel slevaSpFirmaOdLB;

	private JPanel stravPausPN;

	private WSCheckBox svatekPrumerCH;

	private WSLabel tarifTridaLB;

	private WSTextField tarifTridaTF;

	private WSComboVOBox tdIntCestDoLimCVB;

	private WSLabel tdIntCestDoLimLB;

	private WSComboVOBox tdIntCestNadLimCVB;

	private WSLabel tdIntCestNadLimLB;

	private WSComboVOBox tdIntHODoLimituCVB;

	private WSLabel tdIntHODoLimituLB;

	private WSComboVOBox tdIntHONadLimitCVB;

	private WSLabel tdIntHONadLimitLB;

	private WSComboVOBox tdIntHrubaCVB;

	private WSLabel tdIntHrubaLB;

	private WSComboVOBox tdIntNahradCVB;

	private WSLabel tdIntNahradLB;

	private WSComboVOBox tdIntStravPausDoLimCVB;

	private WSLabel tdIntStravPausDoLimLB;

	private WSComboVOBox tdIntStravPausNadLimCVB;

	private WSLabel tdIntStravPausNadLimLB;

	private WSComboVOBox tdSrazkaStravCVB;

	private WSLabel tdSrazkaStravLB;

	private WSComboVOField tuoDanCVF;

	private WSLabel tuoDanLB;

	private WSComboVOField tuoSocFirCVF;

	private WSLabel tuoSocFirLB;

	private WSComboVOField tuoSocZamCVF;

	private WSLabel tuoSocZamLB;

	private WSComboVOField tuoZdrFirCVF;

	private WSLabel tuoZdrFirLB;

	private WSComboVOField tuoZdrZamCVF;

	private WSLabel tuoZdrZamLB;

	private WSLokCiselnikCB tydenPracDobaCB;

	private WSLabel tydenPracDobaLB;

	private WSComboVOBox typPracPomCVB;

	private WSLabel typPracPomLB;

	private JPanel typyDokladuPN;

	private JPanel uctovaniPN;

	private WSCheckBox ukoncenoSmrtiCH;

	private WSCheckBox uvazCtCH;

	private WSDoubleField uvazHodTydneDF;

	private WSLabel uvazHodTydneLB;

	private WSCheckBox uvazNeCH;

	private WSCheckBox uvazPaCH;

	private WSCheckBox uvazPoCH;

	private WSCheckBox uvazSoCH;

	private WSCheckBox uvazStCH;

	private WSCheckBox uvazUtCH;

	private WSDoubleField uvazekHodinDF;

	private WSLabel uvazekHodinLB;

	/**
	 * Null layout; the weekday, regime and relief panels are placed on it with explicit bounds.
	 */
	private JPanel uvazekPN;

	private WSCheckBox vedouciCH;

	/**
	 * Serves both as a tab and as the bound tag editor. Its keys button goes to
	 * createVybKliceController.
	 */
	private WSVybKliceJPanel vybKlicePN;

	private WSLokCiselnikCB vzdelaniCB;

	private WSLabel vzdelaniLB;

	private WSLabel wSLabel1;

	private WSDoubleField zacPracDobyDF;

	private WSLabel zacPracDobyLB;

	private WSComboDateField zacatekPomCDF;

	private WSLabel zacatekPomLB;

	/**
	 * Holds the seven tabs. customizeTabs localizes their titles by panel after
	 * postInitComponents.
	 */
	private WSTabbedPane zalozkyTP;

	private WSCheckBox zamNenastoupilCH;

	private JPanel zapoctovyListPN;

	private WSLabel zpusobUkonLB;

	private WSTextField zpusobUkonTF;

}
