/*
 * Builds and wires a Swing edit form for a CenHlad value object: fixed fields for code, names,
 * validity, rounding and price building, plus four tabs. initEPanel runs a fixed sequence: create
 * and lay out the components, bind each one to a "master" property, then adjust the tabs.
 * createSubTableBControllers extends the inherited sub-table controllers with four many-to-many
 * tables. Two property listeners watch the source-price properties. When either changes, the
 * listener swaps the local code list of the matching calculation combo and toggles a percent
 * label, and each listener also runs once when it is registered.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.ManyToManyController;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.cen.CenHlad;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CenHladEB extends UctoFormEB<CenHlad> {

	private static final Logger LOG = LoggerFactory.getLogger(CenHladEB.class);

	/**
	 * Passes only the form id from UctoFormConstants to the superclass; the other constructor
	 * receives the form info, GUI panel and table controller from its caller.
	 */
	public CenHladEB() { super(UctoFormConstants.CEN_HLAD_ID); }

	public CenHladEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) { super(formInfo, gui, tableBController); }

	/**
	 * The order is required: initComponents assigns every component field, and postInitComponents
	 * and customizeTabs dereference those fields, so either of them running first would hit nulls.
	 */
	protected void initEPanel() {
		enableAccessibilityManager();
		initComponents(); // inicializace enterprise formu
		postInitComponents();
		customizeTabs();
	}

	@Override
	protected void initActions() {
		// The superclass sets up its actions first, so deleteAction already exists when it is
		// re-labelled here with the "deleteHladina" key from the actions bundle group; the current
		// isDeleteModeEnabled() value is passed along with it.
		super.initActions();
		WSUIUtil.initActionProps(deleteAction, WSBundleConstants.GID_ACTIONS, "deleteHladina", isDeleteModeEnabled());
	}

	/**
	 * post-inicializace komponentu
	 */
	private void postInitComponents() {
		// Each call binds a component to a property of the "master" object and pairs it with its
		// label. Check boxes pass null as the label because they show their own text. Property
		// names do not always match the component names (typCenyVypKCB is bound to "typVypCenyK"),
		// so rename both sides together.
		postInitComponent(kodTF, kodLB, "master", "kod");

		// The three collapsible name components (flags and icon, labels, text fields) are handed
		// to one CiselnikController, which finishes their setup as a group instead of going
		// through postInitComponent.
		CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
		cisCtrl.postInitComponents();

		postInitComponent(docasnostCH, null, "master", "docasnost");

		postInitComponent(platiOdDataCDF, platiOdDataLB, "master", "platiOdData");
		postInitComponent(platiDoDataCDF, platiDoDataLB, "master", "platiDoData");
		postInitComponent(rucneVybratCH, null, "master", "rucneVybrat");
		postInitComponent(strediskoCVB, strediskoLB, "master", "stredisko");

		postInitComponent(zaokrJakKCB, zaokrJakKLB, "master", "zaokrJakK");
		postInitComponent(zaokrNaKCB, zaokrNaKLB, "master", "zaokrNaK");

		postInitComponent(typCenyVychoziKCB, typCenyVychoziKLB, "master", "typCenyVychoziK");
		postInitComponent(typCenyVypKCB, typCenyVypKLB, "master", "typVypCenyK");
		postInitComponent(procZaklNF, null, "master", "procZakl");

		postInitComponent(typCenyVychozi25KCB, typCenyVychozi25KLB, "master", "typCenyVychozi25K");
		postInitComponent(typCenyVyp25KCB, typCenyVyp25KLB, "master", "typVypCeny25K");
		postInitComponent(limMnoz2NF, null, "master", "limMnoz2");
		postInitComponent(limMnoz3NF, null, "master", "limMnoz3");
		postInitComponent(limMnoz4NF, null, "master", "limMnoz4");
		postInitComponent(limMnoz5NF, null, "master", "limMnoz5");
		postInitComponent(procento2NF, null, "master", "procento2");
		postInitComponent(procento3NF, null, "master", "procento3");
		postInitComponent(procento4NF, null, "master", "procento4");
		postInitComponent(procento5NF, null, "master", "procento5");

		postInitComponent(proVsechnySkupZbozCHB, null, "master", "vsechnySkupZboz");
		postInitComponent(allFirmyCH, null, "master", "vsechnyFirmy");
		postInitComponent(zakazSlevaCH, null, "master", "zakazSlevaDokl");

		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");

		postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
		postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");

		// Replaces the literal HTML text set on platiInfoLB in initComponents with the bundle text
		// for "ciselnikRokPlatnost", wrapped as HTML by WSFormatUtil so the label can break it
		// across lines.
		String platiInfoText = getLabelText("ciselnikRokPlatnost");
		platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

		// Runs last, after every component has been bound, and re-titles three bordered panels and
		// the quantity header from bundle keys.
		localizeLabels();
	}

	private void customizeTabs() {
		// Each tab is addressed by its panel object, not by its index, and gets its own bundle
		// key; textyPN and spravaPN use shared keys without the cenHladEB prefix.
		customizeTab(tabbedPane, cenotvorbaPN, "cenHladEBCenotvorbaPN");
		customizeTab(tabbedPane, vybraneSkupinyPN, "cenHladEBVybraneSkupinyPN");
		customizeTab(tabbedPane, textyPN, "textyPN");
		customizeTab(tabbedPane, spravaPN, "spravaPN");
	}

	private void localizeLabels() {
		localizeTitledBorder(zaokrPN, "skupZbozZZaokrPN");
		localizeTitledBorder(pcZaklPN, "skupZbozPcZaklPN");
		localizeTitledBorder(pc25PN, "skupZbozPc25PN");
		localizeLabel(limMnozLB, "cenikELimMnozLB");
	}

	@Override
	protected WSTableBController[] createSubTableBControllers() {
		// The array is widened by exactly four slots, and the new slots stay null until they are
		// filled at the end of the method. Example: if the superclass returns 2 controllers, the
		// copy has length 6 and indices 2 to 5 receive ceniky, skupiny zbozi, firmy and skupiny
		// cen, in that order. If the superclass returns an empty array, the result holds just
		// these four.
		WSTableBController[] superTbcs = super.createSubTableBControllers();
		WSTableBController[] tbcs = Arrays.copyOf(superTbcs, superTbcs.length + 4);
		// pripoji ceniky
		WSTableBController cenikyTbc = new WSTableBController(this, WSTableConstants.TableType.WITHOUT_AUTOLOADING);
		// The ManyToManyController is not stored. It is built from this form, the target form id,
		// the property name "ceniky" and the table controller. The table controller uses
		// WITHOUT_AUTOLOADING and is then registered under the same form id.
		new ManyToManyController(this, UctoFormConstants.CEN_AKT_ID, "ceniky", cenikyTbc);
		registerSubTableController(UctoFormConstants.CEN_AKT_ID, cenikyTbc);
		// priradi skupiny zbozi
		WSTableBController skupZbozTbc = new WSTableBController(this, WSTableConstants.TableType.WITHOUT_AUTOLOADING);
		new ManyToManyController(this, UctoFormConstants.CEN_SKU_ID, "skupinyZbozi", skupZbozTbc);
		registerSubTableController(UctoFormConstants.CEN_SKU_ID, skupZbozTbc);
		// priradi firmy
		WSTableBController firmyTbc = new WSTableBController(this, WSTableConstants.TableType.WITHOUT_AUTOLOADING);
		new ManyToManyController(this, UctoFormConstants.ADR_FIR_ID, "firmy", firmyTbc);
		registerSubTableController(UctoFormConstants.ADR_FIR_ID, firmyTbc);
		// priradi skupiny cen
		WSTableBController skupCenTbc = new WSTableBController(this, WSTableConstants.TableType.WITHOUT_AUTOLOADING);
		new ManyToManyController(this, UctoFormConstants.CEN_SKUP_CEN_ID, "skupinyCen", skupCenTbc);
		registerSubTableController(UctoFormConstants.CEN_SKUP_CEN_ID, skupCenTbc);

		// Slots are counted back from the end so the superclass controllers keep their positions.
		// Any new sub-table needs both a larger copy length and its own offset here.
		tbcs[tbcs.length - 4] = cenikyTbc;
		tbcs[tbcs.length - 3] = skupZbozTbc;
		tbcs[tbcs.length - 2] = firmyTbc;
		tbcs[tbcs.length - 1] = skupCenTbc;
		return tbcs;
	}

	@Override
	protected void initPropertyValueChangeListeners() {
		// Each listener is added first and then triggered by a direct call. The direct call brings
		// the dependent combo and label into line with the value already in the VO, because no
		// change event fires for that value.
		addMasterPropertyValueChangeListener("typCenyVychoziK", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeTypCenyVychoziK();
			}
		});
		valueChangeTypCenyVychoziK(); // inicializace komponent
		addMasterPropertyValueChangeListener("typCenyVychozi25K", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeTypCenyVychozi25K();
			}
		});
		valueChangeTypCenyVychozi25K(); // inicializace komponent
	}

	/**
	 * Picks the local code list for the calculation combo from the current source-price value.
	 * "typCenyVychozi.nakCena" gives "typVypCenyMR", "typCenyVychozi.zaklCena" gives
	 * "typVypCenyS", and null or any other value leaves the list name null. getVo() is
	 * dereferenced without a check, so a value object must be present, including during the
	 * initial call from initPropertyValueChangeListeners.
	 */
	private void valueChangeTypCenyVychoziK() {
		String cenaVypLokCis = null; // vychozi je nenastaveno
		String cenaVychoziK = getVo().getTypCenyVychoziK();
		if (cenaVychoziK != null) {
			if ("typCenyVychozi.nakCena".equals(cenaVychoziK)) {
				cenaVypLokCis = "typVypCenyMR";
			} else if ("typCenyVychozi.zaklCena".equals(cenaVychoziK)) {
				cenaVypLokCis = "typVypCenyS";
			}
		}
		// nastavi lokalni ciselnik dle polozky typCenyVychoziK hlavni cen. hladiny
		typCenyVypKCB.setLokCiselnikName(cenaVypLokCis);
		typCenyVypKCB.reloadData();

		// nastavi zamykani/odemykani procenta zakladni ceny pri zmene hodnoty v ciselniku
		boolean bEnabled = (cenaVypLokCis != null);
		procZaklLB.setEnabled(bEnabled);
	}

	/**
	 * Same mapping as valueChangeTypCenyVychoziK, applied to the quantity-discount section: it
	 * reads getTypCenyVychozi25K, reloads typCenyVyp25KCB and toggles procentoLB. Change the two
	 * methods together so the sections stay consistent.
	 */
	private void valueChangeTypCenyVychozi25K() {
		String cenaVyp25LokCis = null; // vychozi je nenastaveno
		String cenaVychozi25K = getVo().getTypCenyVychozi25K();
		if (cenaVychozi25K != null) {
			if ("typCenyVychozi.nakCena".equals(cenaVychozi25K)) {
				cenaVyp25LokCis = "typVypCenyMR";
			} else if ("typCenyVychozi.zaklCena".equals(cenaVychozi25K)) {
				cenaVyp25LokCis = "typVypCenyS";
			}
		}
		// nastavi lokalni ciselnik dle polozky typCenyVychozi25K hlavni cen. hladiny
		typCenyVyp25KCB.setLokCiselnikName(cenaVyp25LokCis);
		typCenyVyp25KCB.reloadData();

		// nastavi zamykani/odemykani procenta zakladni ceny pri zmene hodnoty v ciselniku
		boolean bEnabled = (cenaVyp25LokCis != null);
		procentoLB.setEnabled(bEnabled);
	}

	/** Vytvori a rozmisti komponenty formulare.
	 */
	private void initComponents() {
		// Every component field is created before any of them is placed, because the later layout
		// groups reference several fields at once.
		bodyPN = new javax.swing.JPanel();
		tabbedPane = new WSTabbedPane();
		cenotvorbaPN = new javax.swing.JPanel();
		pcZaklPN = new javax.swing.JPanel();
		typCenyVychoziKLB = new WSLabel();
		typCenyVychoziKCB = new WSLokCiselnikCB();
		typCenyVypKLB = new WSLabel();
		typCenyVypKCB = new WSLokCiselnikCB();
		procZaklLB = new WSLabel();
		procZaklNF = new WSDoubleField();
		pc25PN = new javax.swing.JPanel();
		typCenyVychozi25KLB = new WSLabel();
		typCenyVychozi25KCB = new WSLokCiselnikCB();
		typCenyVyp25KLB = new WSLabel();
		typCenyVyp25KCB = new WSLokCiselnikCB();
		limMnozLB = new WSLabel();
		procentoLB = new WSLabel();
		limMnoz2NF = new WSDoubleField();
		procento2NF = new WSDoubleField();
		limMnoz3NF = new WSDoubleField();
		procento3NF = new WSDoubleField();
		limMnoz4NF = new WSDoubleField();
		procento4NF = new WSDoubleField();
		limMnoz5NF = new WSDoubleField();
		procento5NF = new WSDoubleField();
		wSLabel15 = new WSLabel();
		wSLabel16 = new WSLabel();
		wSLabel17 = new WSLabel();
		wSLabel18 = new WSLabel();
		zaokrPN = new javax.swing.JPanel();
		zaokrJakKCB = new WSLokCiselnikCB();
		zaokrNaKCB = new WSLokCiselnikCB();
		zaokrJakKLB = new WSLabel();
		zaokrNaKLB = new WSLabel();
		vybraneSkupinyPN = new javax.swing.JPanel();
		allFirmyCH = new WSCheckBox();
		proVsechnySkupZbozCHB = new WSCheckBox();
		zakazSlevaCH = new WSCheckBox();
		textyPN = new javax.swing.JPanel();
		popisLB = new WSLabel();
		popisTA = new WSTextArea();
		poznamTA = new WSTextArea();
		poznamLB = new WSLabel();
		spravaPN = new javax.swing.JPanel();
		platiInfoLB = new WSLabel();
		platiOdLB = new WSLabel();
		platiOdIF = new WSIntegerField();
		platiDoLB = new WSLabel();
		platiDoIF = new WSIntegerField();
		hlavicka1PN = new javax.swing.JPanel();
		kodTF = new WSTextField();
		kodLB = new WSLabel();
		nazvyILs = new WSI18nCollapsableLabels();
		nazvyTFs = new WSI18nCollapsableTextFields();
		nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
		hlavicka2PN = new javax.swing.JPanel();
		docasnostCH = new WSCheckBox();
		platiOdDataLB = new WSLabel();
		platiOdDataCDF = new WSComboDateField();
		platiDoDataLB = new WSLabel();
		platiDoDataCDF = new WSComboDateField();
		rucneVybratCH = new WSCheckBox();
		strediskoLB = new WSLabel();
		strediskoCVB = new WSComboVOBox();

		bodyPN.setName("ePanel");
		// The four tab panels use a null layout, so every child needs explicit setBounds; a
		// component added without bounds stays at size zero and is not visible.
		cenotvorbaPN.setLayout(null);

		pcZaklPN.setBorder(javax.swing.BorderFactory.createTitledBorder("Způsob tvorby prodejní ceny (PC)"));
		pcZaklPN.setLayout(null);

		typCenyVychoziKLB.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		typCenyVychoziKLB.setText("Výchozí cena: ");
		pcZaklPN.add(typCenyVychoziKLB);
		typCenyVychoziKLB.setBounds(15, 20, 110, 20);

		pcZaklPN.add(typCenyVychoziKCB);
		typCenyVychoziKCB.setBounds(15, 40, 110, 20);

		typCenyVypKLB.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		typCenyVypKLB.setText("Způsob výpočtu: ");
		pcZaklPN.add(typCenyVypKLB);
		typCenyVypKLB.setBounds(135, 20, 115, 20);

		pcZaklPN.add(typCenyVypKCB);
		typCenyVypKCB.setBounds(135, 40, 100, 20);

		procZaklLB.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		procZaklLB.setText("%"); //NOI18N
		pcZaklPN.add(procZaklLB);
		procZaklLB.setBounds(325, 20, 40, 20);

		pcZaklPN.add(procZaklNF);
		procZaklNF.setBounds(325, 40, 40, 20);

		cenotvorbaPN.add(pcZaklPN);
		// pcZaklPN spans y 5 to 80 (5 plus height 75), and pc25PN is placed directly below it at y
		// 80, so changing this height means moving pc25PN as well.
		pcZaklPN.setBounds(225, 5, 370, 75);

		pc25PN.setBorder(javax.swing.BorderFactory.createTitledBorder("Způsob tvorby PC s množstevními slevami"));
		pc25PN.setLayout(null);

		typCenyVychozi25KLB.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		typCenyVychozi25KLB.setText("Výchozí cena: ");
		pc25PN.add(typCenyVychozi25KLB);
		typCenyVychozi25KLB.setBounds(15, 20, 110, 20);

		pc25PN.add(typCenyVychozi25KCB);
		typCenyVychozi25KCB.setBounds(15, 40, 110, 20);

		typCenyVyp25KLB.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		typCenyVyp25KLB.setText("Způsob výpočtu: ");
		pc25PN.add(typCenyVyp25KLB);
		typCenyVyp25KLB.setBounds(135, 20, 115, 20);

		pc25PN.add(typCenyVyp25KCB);
		typCenyVyp25KCB.setBounds(135, 40, 100, 20);

		limMnozLB.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		limMnozLB.setText("Od množství"); //NOI18N
		pc25PN.add(limMnozLB);
		limMnozLB.setBounds(240, 20, 85, 20);

		procentoLB.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		procentoLB.setText("%"); //NOI18N
		pc25PN.add(procentoLB);
		procentoLB.setBounds(325, 20, 40, 20);

		// The discount tiers are rows 20 pixels apart at y 40, 60, 80 and 100. Each row holds a
		// tier number at x 245, a quantity limit at x 275 and a percentage at x 325. The panel
		// height of 130 covers the last row, which ends at y 120.
		limMnoz2NF.setText("1000");
		pc25PN.add(limMnoz2NF);
		limMnoz2NF.setBounds(275, 40, 45, 20);

		procento2NF.setText("3,5");
		pc25PN.add(procento2NF);
		procento2NF.setBounds(325, 40, 40, 20);

		pc25PN.add(limMnoz3NF);
		limMnoz3NF.setBounds(275, 60, 45, 20);

		pc25PN.add(procento3NF);
		procento3NF.setBounds(325, 60, 40, 20);

		pc25PN.add(limMnoz4NF);
		limMnoz4NF.setBounds(275, 80, 45, 20);

		pc25PN.add(procento4NF);
		procento4NF.setBounds(325, 80, 40, 20);

		pc25PN.add(limMnoz5NF);
		limMnoz5NF.setBounds(275, 100, 45, 20);

		pc25PN.add(procento5NF);
		procento5NF.setBounds(325, 100, 40, 20);

		// These four labels only show the tier numbers "2." to "5." beside the rows; tier 1 has no
		// row in this panel.
		wSLabel15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		wSLabel15.setText("2.");
		pc25PN.add(wSLabel15);
		wSLabel15.setBounds(245, 40, 30, 20);

		wSLabel16.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		wSLabel16.setText("3.");
		pc25PN.add(wSLabel16);
		wSLabel16.setBounds(245, 60, 30, 20);

		wSLabel17.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		wSLabel17.setText("4.");
		pc25PN.add(wSLabel17);
		wSLabel17.setBounds(245, 80, 30, 20);

		wSLabel18.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		wSLabel18.setText("5.");
		pc25PN.add(wSLabel18);
		wSLabel18.setBounds(245, 100, 30, 20);

		cenotvorbaPN.add(pc25PN);
		pc25PN.setBounds(225, 80, 370, 130);

		zaokrPN.setBorder(javax.swing.BorderFactory.createTitledBorder("Zaokrouhlení ceny"));
		zaokrPN.setLayout(null);
		zaokrPN.add(zaokrJakKCB);
		zaokrJakKCB.setBounds(85, 25, 110, 20);
		zaokrPN.add(zaokrNaKCB);
		zaokrNaKCB.setBounds(85, 50, 110, 20);

		zaokrJakKLB.setText("Způsob: ");
		zaokrPN.add(zaokrJakKLB);
		zaokrJakKLB.setBounds(10, 25, 75, 20);

		zaokrNaKLB.setText("Řády: ");
		zaokrPN.add(zaokrNaKLB);
		zaokrNaKLB.setBounds(10, 50, 75, 20);

		cenotvorbaPN.add(zaokrPN);
		// The rounding panel sits at x 10 with width 205, ending at 215, just left of the price
		// panels that start at x 225.
		zaokrPN.setBounds(10, 5, 205, 90);

		// Tabs are added in the order price building, selected groups, texts and administration,
		// which sets their order in tabbedPane.
		tabbedPane.addTab("Základní cenová hladina", cenotvorbaPN);

		vybraneSkupinyPN.setLayout(null);

		allFirmyCH.setText("Pro všechny firmy");
		vybraneSkupinyPN.add(allFirmyCH);
		allFirmyCH.setBounds(320, 20, 250, 20);

		proVsechnySkupZbozCHB.setText("Pro všechny skupiny zboží");
		vybraneSkupinyPN.add(proVsechnySkupZbozCHB);
		proVsechnySkupZbozCHB.setBounds(20, 20, 278, 20);

		zakazSlevaCH.setText("Neaplikovat slevu z dokladu");
		vybraneSkupinyPN.add(zakazSlevaCH);
		zakazSlevaCH.setBounds(20, 70, 280, 20);

		tabbedPane.addTab("Vybrané skupiny", vybraneSkupinyPN);

		textyPN.setLayout(null);

		popisLB.setText("Popis: ");
		textyPN.add(popisLB);
		popisLB.setBounds(15, 10, 75, 20);

		textyPN.add(popisTA);
		popisTA.setBounds(90, 10, 505, 90);

		textyPN.add(poznamTA);
		poznamTA.setBounds(90, 115, 505, 90);

		poznamLB.setText("Poznámka: ");
		textyPN.add(poznamLB);
		poznamLB.setBounds(15, 115, 75, 20);

		tabbedPane.addTab("Texty", textyPN);

		spravaPN.setLayout(null);

		// This text is only a placeholder until postInitComponents overwrites it from the bundle.
		platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
		spravaPN.add(platiInfoLB);
		platiInfoLB.setBounds(10, 10, 330, 40);

		platiOdLB.setText("Platí od: ");
		spravaPN.add(platiOdLB);
		platiOdLB.setBounds(10, 60, 60, 20);

		// The year fields start with the texts "2006" and "9999". The info label text describes 0
		// to 9999 as the range for unlimited validity.
		platiOdIF.setText("2006");
		spravaPN.add(platiOdIF);
		platiOdIF.setBounds(75, 60, 50, 20);

		platiDoLB.setText("Platí do: ");
		spravaPN.add(platiDoLB);
		platiDoLB.setBounds(150, 60, 60, 20);

		platiDoIF.setText("9999");
		spravaPN.add(platiDoIF);
		platiDoIF.setBounds(215, 60, 50, 20);

		tabbedPane.addTab("Správa", spravaPN);

		kodLB.setText("Kód: ");

		// The header panels use the org.jdesktop.layout GroupLayout rather than absolute bounds.
		// The first header puts the code row above the collapsible name labels and fields, with
		// nazvyFIs in a 60-pixel column on the right.
		org.jdesktop.layout.GroupLayout hlavicka1PNLayout = new org.jdesktop.layout.GroupLayout(hlavicka1PN);
		hlavicka1PN.setLayout(hlavicka1PNLayout);
		hlavicka1PNLayout.setHorizontalGroup(
			hlavicka1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(hlavicka1PNLayout.createSequentialGroup()
				.add(hlavicka1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(kodLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(org.jdesktop.layout.GroupLayout.TRAILING, nazvyILs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				.add(hlavicka1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(hlavicka1PNLayout.createSequentialGroup()
						.add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.add(264, 264, 264))
					.add(hlavicka1PNLayout.createSequentialGroup()
						.add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)))
				.add(nazvyFIs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
		);
		hlavicka1PNLayout.setVerticalGroup(
			hlavicka1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(hlavicka1PNLayout.createSequentialGroup()
				.add(hlavicka1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				.add(hlavicka1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(nazvyFIs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(hlavicka1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
						.add(org.jdesktop.layout.GroupLayout.LEADING, nazvyILs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(org.jdesktop.layout.GroupLayout.LEADING, nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
				.addContainerGap())
		);

		docasnostCH.setText("cenová úroveň je dočasná");

		platiOdDataLB.setText("Platnost od data:");

		platiDoDataLB.setText("Platnost do data:");

		rucneVybratCH.setText("Ručně vybrat");

		strediskoLB.setText("Stredisko:");

		// The second header arranges the temporary-level check box above the two validity dates,
		// with the stredisko combo and the manual-selection check box in the row below them.
		org.jdesktop.layout.GroupLayout hlavicka2PNLayout = new org.jdesktop.layout.GroupLayout(hlavicka2PN);
		hlavicka2PN.setLayout(hlavicka2PNLayout);
		hlavicka2PNLayout.setHorizontalGroup(
			hlavicka2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(hlavicka2PNLayout.createSequentialGroup()
				.addContainerGap()
				.add(hlavicka2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(docasnostCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 195, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.add(hlavicka2PNLayout.createSequentialGroup()
						.add(hlavicka2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
							.add(hlavicka2PNLayout.createSequentialGroup()
								.add(platiOdDataLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED))
							.add(hlavicka2PNLayout.createSequentialGroup()
								.add(strediskoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 108, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(23, 23, 23)))
						.add(hlavicka2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
							.add(strediskoCVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(platiOdDataCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
						.add(hlavicka2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
							.add(hlavicka2PNLayout.createSequentialGroup()
								.add(10, 10, 10)
								.add(platiDoDataLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 33, Short.MAX_VALUE)
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
								.add(platiDoDataCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(184, 184, 184))
							.add(hlavicka2PNLayout.createSequentialGroup()
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
								.add(rucneVybratCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 115, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.addContainerGap())))))
		);
		hlavicka2PNLayout.setVerticalGroup(
			hlavicka2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(hlavicka2PNLayout.createSequentialGroup()
				.add(hlavicka2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
					.add(platiDoDataLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.add(hlavicka2PNLayout.createSequentialGroup()
						.add(docasnostCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(hlavicka2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
							.add(platiDoDataCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(platiOdDataLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(platiOdDataCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.add(hlavicka2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
					.add(strediskoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.add(strediskoCVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.add(rucneVybratCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);

		// bodyPN stacks the first header, the second header and the tab pane vertically, and the
		// tab pane has a preferred height of 256.
		org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(
			bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(bodyPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(bodyPNLayout.createSequentialGroup()
						.add(tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap())
					.add(bodyPNLayout.createSequentialGroup()
						.add(hlavicka1PN, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(13, 13, 13))
					.add(bodyPNLayout.createSequentialGroup()
						.add(hlavicka2PN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addContainerGap())))
		);
		bodyPNLayout.setVerticalGroup(
			bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(org.jdesktop.layout.GroupLayout.TRAILING, bodyPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(hlavicka1PN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				.add(hlavicka2PN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				.add(tabbedPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 256, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
		);

		// The form itself holds only bodyPN at its preferred size; the trailing container gaps
		// absorb any extra width and height.
		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				.addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				.addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
	}

	/**
	 * Passes this class to createAndShowFormPreview, so the form can be started on its own.
	 */
	public static void main(String[] args) {
		createAndShowFormPreview(CenHladEB.class);
	}

	/**
	 * Component fields are assigned only in initComponents and read by the binding, tab, listener
	 * and layout code; each stays null until initEPanel has run.
	 */
	private WSCheckBox allFirmyCH;
	private javax.swing.JPanel bodyPN;
	private javax.swing.JPanel cenotvorbaPN;
	private javax.swing.JPanel hlavicka1PN;
	private javax.swing.JPanel hlavicka2PN;
	private WSLabel kodLB;
	private WSTextField kodTF;
	/**
	 * Header above the quantity-limit column of the discount tiers; localizeLabels re-titles it
	 * from a bundle key.
	 */
	private WSLabel limMnozLB;
	private WSDoubleField limMnoz2NF;
	private WSDoubleField limMnoz3NF;
	private WSDoubleField limMnoz4NF;
	private WSDoubleField limMnoz5NF;
	private WSI18nCollapsableFlagsAndIcon nazvyFIs;
	private WSI18nCollapsableLabels nazvyILs;
	private WSI18nCollapsableTextFields nazvyTFs;
	private WSLabel poznamLB;
	private WSTextArea poznamTA;
	private WSLabel popisLB;
	private WSTextArea popisTA;
	private WSCheckBox proVsechnySkupZbozCHB;
	private javax.swing.JPanel pc25PN;
	private javax.swing.JPanel pcZaklPN;
	private WSCheckBox docasnostCH;
	private WSComboDateField platiDoDataCDF;
	private WSLabel platiDoDataLB;
	private WSIntegerField platiDoIF;
	private WSLabel platiDoLB;
	private WSLabel platiInfoLB;
	private WSComboDateField platiOdDataCDF;
	private WSLabel platiOdDataLB;
	private WSIntegerField platiOdIF;
	private WSLabel platiOdLB;
	/**
	 * The percentage header of the discount tiers, enabled or disabled by
	 * valueChangeTypCenyVychozi25K.
	 */
	private WSLabel procentoLB;
	/**
	 * The percentage header of the base price section, enabled or disabled by
	 * valueChangeTypCenyVychoziK.
	 */
	private WSLabel procZaklLB;
	private WSDoubleField procento2NF;
	private WSDoubleField procento3NF;
	private WSDoubleField procento4NF;
	private WSDoubleField procento5NF;
	private WSDoubleField procZaklNF;
	private WSCheckBox rucneVybratCH;
	private javax.swing.JPanel spravaPN;
	private WSComboVOBox strediskoCVB;
	private WSLabel strediskoLB;
	private WSTabbedPane tabbedPane;
	private javax.swing.JPanel textyPN;
	private WSLokCiselnikCB typCenyVychozi25KCB;
	private WSLabel typCenyVychozi25KLB;
	/**
	 * Source-price combos whose bound values drive the two property listeners.
	 */
	private WSLokCiselnikCB typCenyVychoziKCB;
	private WSLabel typCenyVychoziKLB;
	private WSLokCiselnikCB typCenyVyp25KCB;
	private WSLabel typCenyVyp25KLB;
	/**
	 * Calculation combos whose local code list is swapped at runtime, so their items depend on the
	 * matching source-price value.
	 */
	private WSLokCiselnikCB typCenyVypKCB;
	private WSLabel typCenyVypKLB;
	private javax.swing.JPanel vybraneSkupinyPN;
	/**
	 * Static tier-number labels "2." to "5." of the discount rows; they are not bound to any
	 * property.
	 */
	private WSLabel wSLabel15;
	private WSLabel wSLabel16;
	private WSLabel wSLabel17;
	private WSLabel wSLabel18;
	private WSCheckBox zakazSlevaCH;
	private WSLokCiselnikCB zaokrJakKCB;
	private WSLabel zaokrJakKLB;
	private WSLokCiselnikCB zaokrNaKCB;
	private WSLabel zaokrNaKLB;
	private javax.swing.JPanel zaokrPN;


}
