/*
 * Provides a Swing editor form for one SkupZboz value object, whose fields are bound by property
 * name to the "master" record. initEPanel sets the order of work: initComponents builds every
 * widget, preInitEPanel reads the project's feature flags, postInitComponents binds widgets to
 * properties, and customizeTabs decides which tabs apply. The two feature flags are shared state,
 * read later by the pricing binding and by the value-change handlers. Those handlers reload a
 * dependent code-list combo whenever a starting-price property changes. The "Promítnout do ceníku"
 * button saves the record if needed and then asks the business layer to push its pricing rules
 * into the price list.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.cen.impl.SkupZbozBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.cen.SkupZboz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edits the goods-group record on tabs for counter-accounts, tax evidence, pricing, texts,
 * selection keys and validity years, plus a header holding the code and localized names.
 */
public class SkupZbozE extends UctoFormE<SkupZboz> {

	private static final Logger LOG = LoggerFactory.getLogger(SkupZbozE.class);

	/**
	 * Set once in preInitEPanel; when false, the pricing widgets are never bound and both
	 * starting-price handlers return at once.
	 */
	private boolean bCenotvorba;
	/**
	 * Set once in preInitEPanel; it only decides whether the minimum-margin panel is visible,
	 * because the panel's fields are bound whenever bCenotvorba is true.
	 */
	private boolean bMinimalniMarze;
	
	/**
	 * Creates new form SkupZbozE
	 */
	public SkupZbozE() {
		// Passes just the form identifier constant to the superclass; the other constructor hands
		// over form info, the GUI panel and the table controller instead.
		super(UctoFormConstants.CEN_SKU_ID);
	}

	public SkupZbozE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tbc) {
		super(formInfo, gui, tbc);
	}

	@Override
	protected void initEPanel() {
		// Runs before any widget exists, ahead of the fixed four-step order below.
		enableAccessibilityManager();
		
		initComponents();
		// Must come after initComponents and before postInitComponents, because
		// postInitComponentsForCenotvorba reads both flags; before this call they hold the default
		// false, so the pricing fields would stay unbound.
		preInitEPanel();
		postInitComponents();
		// Runs last so the tab titles and flags are applied to panels that are already built and
		// bound.
		customizeTabs();
	}

	private void preInitEPanel() {
		// In preview mode both features are forced on, so every pricing widget is bound and
		// visible whatever the project supports.
		if (WSUIUtil.testPreviewAll) {
			bCenotvorba = true;
			bMinimalniMarze = true;
		}
		else {
			bCenotvorba = getUctoProject().isRozsirenyCenikSupported();
			bMinimalniMarze = getUctoProject().isMinimalniMarzeSupported();
		}
	}

	private void postInitComponents() {
		// Each postInitComponent call pairs a widget with its label and binds it to the named
		// property of the "master" record.
		postInitComponent(kodTF, kodLB, "master", "kod");
		
		// The localized-name header uses its three collapsible components (flags, labels, text
		// fields) through one controller, not separate bindings.
		CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
		cisCtrl.postInitComponents();
		
		// Binds the six counter-account combos in the same order as their rows on the
		// counter-accounts panel, y 30 down to 130.
		postInitComponent(ucetProtiVfaCVF, ucetProtiVfaLB, "master", "ucetProtiVfa");
		postInitComponent(ucetProtiPfaCVF, ucetProtiPfaLB, "master", "ucetProtiPfa");
		postInitComponent(ucetProtiSklpCVF, ucetProtiSklpLB, "master", "ucetProtiSklp");
		postInitComponent(ucetProtiSklvCVF, ucetProtiSklvLB, "master", "ucetProtiSklv");
		postInitComponent(ucetProtiSklHolyvCVF, ucetProtiSklHolyvLB, "master", "ucetProtiSklHolyv");
		postInitComponent(ucetProtiSklPrevvCVF, ucetProtiSklPrevvLB, "master", "ucetProtiSklPrevv");
		
		postInitComponent(danEvidKCB, danEvidKLB, "master", "danEvidK");

		// Does nothing unless bCenotvorba was set true by preInitEPanel.
		postInitComponentsForCenotvorba();
		
		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");

		// The selection-key list is bound first so the controller created next for the "Vyber"
		// button works on a bound list.
		postInitComponent(kliceList, kliceLB, "master", "vybKlice");
		createVybKliceController(kliceBT);
		
		postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
		postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
		// Replaces the hard-coded Czech hint from initComponents with localized text, converted by
		// WSFormatUtil into HTML for the label.
		String platiInfoText = getLabelText("ciselnikRokPlatnost");
		platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

		// Border titles and the shared quantity header are localized only after all bindings are
		// in place.
		localizeLabels();
	}
	
	private void postInitComponentsForCenotvorba() {
		// Without the extended price list none of the pricing widgets below get a binding; the
		// pricing tab's visibility is decided separately in customizeTabs from the project itself,
		// not from this flag.
		if (!bCenotvorba) { return; }

		postInitComponent(typCenyDphKCB, typCenyDphKLB, "master", "typCenyDphK");
		postInitComponent(zaokrJakKCB, zaokrJakKLB, "master", "zaokrJakK");
		postInitComponent(zaokrNaKCB, zaokrNaKLB, "master", "zaokrNaK");
		
		postInitComponent(typCenyVychoziKCB, typCenyVychoziKLB, "master", "typCenyVychoziK");
		postInitComponent(typCenyVypKCB, typCenyVypKLB, "master", "typVypCenyK");
		// The numeric pricing fields pass a null label because each column shares one header label
		// (procZaklLB, limMnozLB, procentoLB) rather than having its own.
		postInitComponent(procZaklNF, null, "master", "procZakl");

		// Quantity-discount rows 2 to 5 each bind a limit field limMnozN and a percentage field
		// procentoN; property names for the calculation combos are "typVypCeny…", not the combo
		// field names.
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
		
		postInitComponent(minMarzeDF, null, "master", "minMarze");
		postInitComponent(hlidatMinMarziCHB, null, "master", "hlidatMinMarzi");
		postInitComponent(typVypoctuHlidatMinKCB, null, "master", "typVypoctuHlidatMinK");
		// Replaces the design-time caption with the localized "hlidatMinCenRozdil" text, passing
		// the Czech caption as its single argument.
		hlidatMinMarziCHB.setText(getLabelText("hlidatMinCenRozdil", new Object[] { "Hlídat minimální" }));
		// Hiding the panel leaves its space empty, since the pricing tab uses absolute
		// positioning; the three margin fields stay bound.
		minMarzePN.setVisible(bMinimalniMarze);
	}
	
	private void customizeTabs() {
		// The two basic-info tabs get opposite flags, so for any project exactly one of the
		// counter-accounts tab and the tax-evidence tab receives true.
		boolean bUcto = getUctoProject().isUcto();
		customizeTab(tabbedPane, zaklInfoPN, "zaklInformacePN", bUcto);
		customizeTab(tabbedPane, zaklInfoDePN, "dePN", !bUcto);

		// Read from the project again, so in preview mode this can differ from bCenotvorba, which
		// preview forces true.
		boolean bRozsCenik = getUctoProject().isRozsirenyCenikSupported();
		customizeTab(tabbedPane, cenotvorbaPN, "skupZbozZCenotvorbaPN", bRozsCenik);

		// The last three tabs use the overload without a flag.
		customizeTab(tabbedPane, textyPN, "textyPN");
		customizeTab(tabbedPane, spravaPN, "spravaPN");
		customizeTab(tabbedPane, vybKlicePN, "klicePN");
	}
	
	private void localizeLabels() {
		// Titled borders and the quantity header were created with fixed Czech text in
		// initComponents and are swapped for localized text here.
		localizeTitledBorder(protiuctyPN, "skupZbozProtiuctyPN");
		localizeTitledBorder(zaokrPN, "skupZbozZZaokrPN");
		localizeTitledBorder(pcZaklPN, "skupZbozPcZaklPN");
		localizeTitledBorder(pc25PN, "skupZbozPc25PN");
		
		localizeLabel(limMnozLB, "cenikELimMnozLB");
	}

	@Override
	protected void initPropertyValueChangeListeners() {
		// Keeps the calculation-method combo of the base price in step with the chosen starting
		// price each time the master property changes.
		addMasterPropertyValueChangeListener("typCenyVychoziK", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeTypCenyVychoziK();
			}
		});
		// Called once right away so the dependent combo matches the value already loaded, before
		// any change event fires.
		valueChangeTypCenyVychoziK();

		// Same pairing for the quantity-discount block: its starting price drives typCenyVyp25KCB.
		addMasterPropertyValueChangeListener("typCenyVychozi25K", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeTypCenyVychozi25K();
			}
		});
		// Initial sync for the quantity-discount combo, for the same reason as the base-price call
		// above.
		valueChangeTypCenyVychozi25K();
	}
	
	/**
	 * Picks the code list for the base calculation-method combo from the starting-price code,
	 * reloads the combo and enables or disables the "%" header.
	 */
	private void valueChangeTypCenyVychoziK() {
		// Returns when pricing is off, because these combos were never bound in that case.
		if (!bCenotvorba) {
			return;
		}
		String cenaVypLokCis = null;
		String cenaVychoziK = getVo().getTypCenyVychoziK();
		// Example: "typCenyVychozi.nakCena" selects "typVypCenyMR", "typCenyVychozi.zaklCena"
		// selects "typVypCenyS"; null or any other code leaves the list name null.
		if (cenaVychoziK != null) {
			if ("typCenyVychozi.nakCena".equals(cenaVychoziK)) {
				cenaVypLokCis = "typVypCenyMR";
			}
			else if ("typCenyVychozi.zaklCena".equals(cenaVychoziK)) {
				cenaVypLokCis = "typVypCenyS";
			}
		}
		// The combo is reloaded after every change of list name, so the choices it shows always
		// match the current starting price.
		typCenyVypKCB.setLokCiselnikName(cenaVypLokCis);
		typCenyVypKCB.reloadData();
		// Only the "%" header label is toggled here; procZaklNF itself is not enabled or disabled
		// by this method.
		boolean bEnabled = cenaVypLokCis != null;
		procZaklLB.setEnabled(bEnabled);
	}

	/**
	 * Mirror of valueChangeTypCenyVychoziK for the quantity-discount block, using
	 * typCenyVychozi25K and typCenyVyp25KCB.
	 */
	private void valueChangeTypCenyVychozi25K() {
		if (!bCenotvorba) {
			return;
		}
		String cenaVyp25LokCis = null;
		String cenaVychozi25K = getVo().getTypCenyVychozi25K();
		// Same mapping as the base block: nakCena gives "typVypCenyMR", zaklCena gives
		// "typVypCenyS", anything else gives null.
		if (cenaVychozi25K != null) {
			if ("typCenyVychozi.nakCena".equals(cenaVychozi25K)) {
				cenaVyp25LokCis = "typVypCenyMR";
			}
			else if ("typCenyVychozi.zaklCena".equals(cenaVychozi25K)) {
				cenaVyp25LokCis = "typVypCenyS";
			}
		}
		typCenyVyp25KCB.setLokCiselnikName(cenaVyp25LokCis);
		typCenyVyp25KCB.reloadData();
		boolean bEnabled = cenaVyp25LokCis != null;
		// procentoLB heads all four tier percentage fields, so a null list name disables the
		// header for rows 2 to 5 together.
		procentoLB.setEnabled(bEnabled);
	}

	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {
		// Builds every widget with fixed Czech texts and pixel bounds; most texts and titles are
		// later replaced by localized ones in postInitComponents and customizeTabs.
		jPanel1 = new JPanel();
		tabbedPane = new WSTabbedPane();
		zaklInfoPN = new JPanel();
		protiuctyPN = new JPanel();
		ucetProtiVfaLB = new WSLabel();
		ucetProtiVfaCVF = new WSComboVOField();
		ucetProtiPfaLB = new WSLabel();
		ucetProtiPfaCVF = new WSComboVOField();
		ucetProtiSklpLB = new WSLabel();
		ucetProtiSklpCVF = new WSComboVOField();
		ucetProtiSklvLB = new WSLabel();
		ucetProtiSklvCVF = new WSComboVOField();
		ucetProtiSklHolyvLB = new WSLabel();
		ucetProtiSklHolyvCVF = new WSComboVOField();
		ucetProtiSklPrevvLB = new WSLabel();
		ucetProtiSklPrevvCVF = new WSComboVOField();
		zaklInfoDePN = new JPanel();
		danEvidKLB = new WSLabel();
		danEvidKCB = new WSLokCiselnikCB();
		cenotvorbaPN = new JPanel();
		pcZaklPN = new JPanel();
		typCenyVychoziKLB = new WSLabel();
		typCenyVychoziKCB = new WSLokCiselnikCB();
		typCenyVypKLB = new WSLabel();
		typCenyVypKCB = new WSLokCiselnikCB();
		procZaklLB = new WSLabel();
		procZaklNF = new WSDoubleField();
		pc25PN = new JPanel();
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
		minMarzePN = new JPanel();
		hlidatMinMarziCHB = new WSCheckBox();
		minMarzeDF = new WSDoubleField();
		typVypoctuHlidatMinKCB = new WSLokCiselnikCB();
		procHlidatlLB = new WSLabel();
		jPanel3 = new JPanel();
		typCenyDphKLB = new WSLabel();
		typCenyDphKCB = new WSLokCiselnikCB();
		zaokrPN = new JPanel();
		zaokrJakKCB = new WSLokCiselnikCB();
		zaokrNaKCB = new WSLokCiselnikCB();
		zaokrJakKLB = new WSLabel();
		zaokrNaKLB = new WSLabel();
		promitnoutDoCenikuBTN = new WSButton();
		textyPN = new JPanel();
		poznamTA = new WSTextArea();
		popisTA = new WSTextArea();
		popisLB = new WSLabel();
		poznamLB = new WSLabel();
		vybKlicePN = new JPanel();
		kliceLB = new WSLabel();
		kliceBT = new WSButton();
		kliceScrollPane = new JScrollPane();
		kliceList = new WSList();
		spravaPN = new JPanel();
		platiInfoLB = new WSLabel();
		platiOdLB = new WSLabel();
		platiOdIF = new WSIntegerField();
		platiDoLB = new WSLabel();
		platiDoIF = new WSIntegerField();
		hlavickaPN = new JPanel();
		kodTF = new WSTextField();
		kodLB = new WSLabel();
		nazvyILs = new WSI18nCollapsableLabels();
		nazvyTFs = new WSI18nCollapsableTextFields();
		nazvyFIs = new WSI18nCollapsableFlagsAndIcon();

		// The root panel is named "ePanel".
		jPanel1.setName("ePanel");

		// Most panels use a null layout, so each child's position and size come only from the
		// setBounds call that follows it.
		zaklInfoPN.setLayout(null);

		protiuctyPN.setBorder(BorderFactory.createTitledBorder("Protiúčty"));
		protiuctyPN.setLayout(null);

		ucetProtiVfaLB.setText("pro vydané faktury / pokladna - příjem:");
		protiuctyPN.add(ucetProtiVfaLB);
		ucetProtiVfaLB.setBounds(20, 30, 270, 20);
		protiuctyPN.add(ucetProtiVfaCVF);
		ucetProtiVfaCVF.setBounds(290, 30, 85, 20);

		ucetProtiPfaLB.setText("pro přijaté faktury / pokladna - výdej: ");
		protiuctyPN.add(ucetProtiPfaLB);
		ucetProtiPfaLB.setBounds(20, 50, 260, 20);
		protiuctyPN.add(ucetProtiPfaCVF);
		ucetProtiPfaCVF.setBounds(290, 50, 85, 20);

		ucetProtiSklpLB.setText("pro sklad - příjem: ");
		protiuctyPN.add(ucetProtiSklpLB);
		ucetProtiSklpLB.setBounds(20, 70, 220, 20);
		protiuctyPN.add(ucetProtiSklpCVF);
		ucetProtiSklpCVF.setBounds(290, 70, 85, 20);

		ucetProtiSklvLB.setText("pro sklad - pro výdejku k faktuře:");
		protiuctyPN.add(ucetProtiSklvLB);
		ucetProtiSklvLB.setBounds(20, 90, 220, 20);
		protiuctyPN.add(ucetProtiSklvCVF);
		ucetProtiSklvCVF.setBounds(290, 90, 85, 20);

		ucetProtiSklHolyvLB.setText("pro sklad - pro holou výdejku:");
		protiuctyPN.add(ucetProtiSklHolyvLB);
		ucetProtiSklHolyvLB.setBounds(20, 110, 220, 20);
		protiuctyPN.add(ucetProtiSklHolyvCVF);
		ucetProtiSklHolyvCVF.setBounds(290, 110, 85, 20);

		ucetProtiSklPrevvLB.setText("pro sklad - pro převodku výdej:");
		protiuctyPN.add(ucetProtiSklPrevvLB);
		ucetProtiSklPrevvLB.setBounds(20, 130, 220, 20);
		protiuctyPN.add(ucetProtiSklPrevvCVF);
		ucetProtiSklPrevvCVF.setBounds(290, 130, 85, 20);

		zaklInfoPN.add(protiuctyPN);
		protiuctyPN.setBounds(110, 25, 390, 165);

		// Tabs are added in the order basic info, tax evidence, pricing, texts, selection keys,
		// administration; customizeTabs refers to them by panel, not by index.
		tabbedPane.addTab("Zákl. informace", zaklInfoPN);

		zaklInfoDePN.setLayout(null);

		danEvidKLB.setText("Daňová evidence: ");
		zaklInfoDePN.add(danEvidKLB);
		danEvidKLB.setBounds(125, 30, 125, 20);

		zaklInfoDePN.add(danEvidKCB);
		danEvidKCB.setBounds(250, 30, 160, 20);

		tabbedPane.addTab("Daňová evidence", zaklInfoDePN);

		cenotvorbaPN.setLayout(null);

		pcZaklPN.setBorder(BorderFactory.createTitledBorder("Způsob tvorby prodejní ceny (PC)"));
		pcZaklPN.setLayout(null);

		typCenyVychoziKLB.setHorizontalAlignment(SwingConstants.LEFT);
		typCenyVychoziKLB.setText("Výchozí cena: ");
		pcZaklPN.add(typCenyVychoziKLB);
		typCenyVychoziKLB.setBounds(15, 20, 110, 20);

		pcZaklPN.add(typCenyVychoziKCB);
		typCenyVychoziKCB.setBounds(15, 40, 110, 20);

		typCenyVypKLB.setHorizontalAlignment(SwingConstants.LEFT);
		typCenyVypKLB.setText("Způsob výpočtu: ");
		pcZaklPN.add(typCenyVypKLB);
		typCenyVypKLB.setBounds(135, 20, 115, 20);

		pcZaklPN.add(typCenyVypKCB);
		typCenyVypKCB.setBounds(135, 40, 100, 20);

		procZaklLB.setHorizontalAlignment(SwingConstants.CENTER);
		procZaklLB.setText("%");
		pcZaklPN.add(procZaklLB);
		procZaklLB.setBounds(325, 20, 40, 20);

		// The base percentage field sits at x 325, the same column as the tier percentages below,
		// so both blocks line up under a "%" header.
		pcZaklPN.add(procZaklNF);
		procZaklNF.setBounds(325, 40, 40, 20);

		cenotvorbaPN.add(pcZaklPN);
		pcZaklPN.setBounds(225, 5, 370, 75);

		pc25PN.setBorder(BorderFactory.createTitledBorder("Způsob tvorby PC s množstevními slevami"));
		pc25PN.setLayout(null);

		typCenyVychozi25KLB.setHorizontalAlignment(SwingConstants.LEFT);
		typCenyVychozi25KLB.setText("Výchozí cena: ");
		pc25PN.add(typCenyVychozi25KLB);
		typCenyVychozi25KLB.setBounds(15, 20, 110, 20);

		pc25PN.add(typCenyVychozi25KCB);
		typCenyVychozi25KCB.setBounds(15, 40, 110, 20);

		typCenyVyp25KLB.setHorizontalAlignment(SwingConstants.LEFT);
		typCenyVyp25KLB.setText("Způsob výpočtu: ");
		pc25PN.add(typCenyVyp25KLB);
		typCenyVyp25KLB.setBounds(135, 20, 115, 20);

		pc25PN.add(typCenyVyp25KCB);
		typCenyVyp25KCB.setBounds(135, 40, 100, 20);

		limMnozLB.setHorizontalAlignment(SwingConstants.RIGHT);
		limMnozLB.setText("Od množství");
		pc25PN.add(limMnozLB);
		limMnozLB.setBounds(240, 20, 85, 20);

		procentoLB.setHorizontalAlignment(SwingConstants.CENTER);
		procentoLB.setText("%");
		pc25PN.add(procentoLB);
		procentoLB.setBounds(325, 20, 40, 20);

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

		// Row labels "2." to "5." sit at y 40, 60, 80 and 100, level with limMnoz2NF to limMnoz5NF
		// and procento2NF to procento5NF.
		wSLabel15.setHorizontalAlignment(SwingConstants.CENTER);
		wSLabel15.setText("2.");
		pc25PN.add(wSLabel15);
		wSLabel15.setBounds(245, 40, 30, 20);

		wSLabel16.setHorizontalAlignment(SwingConstants.CENTER);
		wSLabel16.setText("3.");
		pc25PN.add(wSLabel16);
		wSLabel16.setBounds(245, 60, 30, 20);

		wSLabel17.setHorizontalAlignment(SwingConstants.CENTER);
		wSLabel17.setText("4.");
		pc25PN.add(wSLabel17);
		wSLabel17.setBounds(245, 80, 30, 20);

		wSLabel18.setHorizontalAlignment(SwingConstants.CENTER);
		wSLabel18.setText("5.");
		pc25PN.add(wSLabel18);
		wSLabel18.setBounds(245, 100, 30, 20);

		cenotvorbaPN.add(pc25PN);
		pc25PN.setBounds(225, 80, 370, 130);

		// An empty title gives the minimum-margin block a frame without a caption.
		minMarzePN.setBorder(BorderFactory.createTitledBorder(""));
		minMarzePN.setLayout(null);

		hlidatMinMarziCHB.setText("Hlídat minimální");
		minMarzePN.add(hlidatMinMarziCHB);
		hlidatMinMarziCHB.setBounds(10, 10, 184, 20);

		minMarzePN.add(minMarzeDF);
		minMarzeDF.setBounds(128, 30, 50, 20);

		minMarzePN.add(typVypoctuHlidatMinKCB);
		typVypoctuHlidatMinKCB.setBounds(12, 30, 116, 20);

		procHlidatlLB.setHorizontalAlignment(SwingConstants.LEFT);
		procHlidatlLB.setText("%");
		minMarzePN.add(procHlidatlLB);
		procHlidatlLB.setBounds(183, 30, 24, 20);

		cenotvorbaPN.add(minMarzePN);
		// Occupies the top-left of the pricing tab; the DPH-type panel at y 68 and the rounding
		// panel at y 110 do not move up when it is hidden.
		minMarzePN.setBounds(10, 10, 205, 54);

		jPanel3.setBorder(BorderFactory.createTitledBorder(""));
		jPanel3.setLayout(null);

		typCenyDphKLB.setText("Typ ceny: ");
		jPanel3.add(typCenyDphKLB);
		typCenyDphKLB.setBounds(10, 10, 75, 20);

		jPanel3.add(typCenyDphKCB);
		typCenyDphKCB.setBounds(90, 10, 110, 20);

		cenotvorbaPN.add(jPanel3);
		jPanel3.setBounds(10, 68, 205, 40);

		zaokrPN.setBorder(BorderFactory.createTitledBorder("Zaokrouhlení ceny"));
		zaokrPN.setLayout(null);

		zaokrPN.add(zaokrJakKCB);
		zaokrJakKCB.setBounds(85, 20, 110, 20);

		zaokrPN.add(zaokrNaKCB);
		zaokrNaKCB.setBounds(85, 40, 110, 20);

		zaokrJakKLB.setText("Způsob: ");
		zaokrPN.add(zaokrJakKLB);
		zaokrJakKLB.setBounds(10, 20, 75, 20);

		zaokrNaKLB.setText("Řády: ");
		zaokrPN.add(zaokrNaKLB);
		zaokrNaKLB.setBounds(10, 40, 75, 20);

		cenotvorbaPN.add(zaokrPN);
		zaokrPN.setBounds(10, 110, 205, 70);

		promitnoutDoCenikuBTN.setText("Promítnout do ceníku");
		promitnoutDoCenikuBTN.setName("promitnoutDoCenitkuBTN"); // NOI18N
		// The button only forwards to promitnoutDoCenikuBTNActionPerformed, which does the save
		// and price-list update.
		promitnoutDoCenikuBTN.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				promitnoutDoCenikuBTNActionPerformed(evt);
			}
		});
		cenotvorbaPN.add(promitnoutDoCenikuBTN);
		promitnoutDoCenikuBTN.setBounds(10, 180, 205, 22);

		tabbedPane.addTab("Základní cenová hladina", cenotvorbaPN);

		textyPN.setLayout(null);

		textyPN.add(poznamTA);
		poznamTA.setBounds(90, 115, 505, 90);

		textyPN.add(popisTA);
		popisTA.setBounds(90, 10, 505, 90);

		popisLB.setText("Popis: ");
		textyPN.add(popisLB);
		popisLB.setBounds(15, 10, 75, 20);

		poznamLB.setText("Poznámka: ");
		textyPN.add(poznamLB);
		poznamLB.setBounds(15, 115, 75, 20);

		tabbedPane.addTab("Texty", textyPN);

		kliceLB.setText("Výběrové klíče: ");

		kliceBT.setText("Vyber");

		// With horizontal scrolling off and HORIZONTAL_WRAP on the list, selected keys wrap into
		// rows and scroll vertically only.
		kliceScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		kliceList.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
		kliceScrollPane.setViewportView(kliceList);

		// The selection-key tab and the header use GroupLayout from the org.jdesktop.layout
		// library instead of absolute bounds.
		org.jdesktop.layout.GroupLayout vybKlicePNLayout = new org.jdesktop.layout.GroupLayout(vybKlicePN);
		vybKlicePN.setLayout(vybKlicePNLayout);
		vybKlicePNLayout.setHorizontalGroup(vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				vybKlicePNLayout.createSequentialGroup().addContainerGap().add(
						vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(kliceLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
								kliceBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)).addPreferredGap(
						org.jdesktop.layout.LayoutStyle.RELATED).add(kliceScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(214, Short.MAX_VALUE)));
		vybKlicePNLayout.setVerticalGroup(vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				vybKlicePNLayout.createSequentialGroup().addContainerGap().add(
						vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(kliceScrollPane,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 103, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
								vybKlicePNLayout.createSequentialGroup().add(kliceLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
										org.jdesktop.layout.LayoutStyle.UNRELATED).add(kliceBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).add(27,
						27, 27)));

		tabbedPane.addTab("Výběrové klíče", vybKlicePN);

		spravaPN.setLayout(null);

		// This hint is overwritten by the localized "ciselnikRokPlatnost" text in
		// postInitComponents.
		platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
		spravaPN.add(platiInfoLB);
		platiInfoLB.setBounds(10, 10, 330, 40);

		platiOdLB.setText("Platí od: ");
		spravaPN.add(platiOdLB);
		platiOdLB.setBounds(10, 60, 60, 20);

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

		// The code field and the localized-name components share one header above the tabs, so
		// they stay visible whichever tab is selected.
		org.jdesktop.layout.GroupLayout hlavickaPNLayout = new org.jdesktop.layout.GroupLayout(hlavickaPN);
		hlavickaPN.setLayout(hlavickaPNLayout);
		hlavickaPNLayout.setHorizontalGroup(hlavickaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				hlavickaPNLayout.createSequentialGroup().add(
						hlavickaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(kodLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.TRAILING, nazvyILs,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)).addPreferredGap(
						org.jdesktop.layout.LayoutStyle.RELATED).add(
						hlavickaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
								hlavickaPNLayout.createSequentialGroup().add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(264,
										264, 264)).add(
								hlavickaPNLayout.createSequentialGroup().add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 483,
										Short.MAX_VALUE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED))).add(nazvyFIs,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));
		hlavickaPNLayout.setVerticalGroup(hlavickaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				hlavickaPNLayout.createSequentialGroup().add(
						hlavickaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
								kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
						org.jdesktop.layout.LayoutStyle.RELATED).add(
						hlavickaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(nazvyFIs,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(
										hlavickaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false).add(org.jdesktop.layout.GroupLayout.LEADING, nazvyILs,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.LEADING, nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addContainerGap()));

		org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				jPanel1Layout.createSequentialGroup().addContainerGap().add(
						jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(org.jdesktop.layout.GroupLayout.LEADING, tabbedPane,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
								org.jdesktop.layout.GroupLayout.LEADING, hlavickaPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap()));
		// The header gets a preferred height of 52 and may grow, while the tabbed pane is fixed at
		// a preferred height of 256.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				jPanel1Layout.createSequentialGroup().addContainerGap().add(hlavickaPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 52, Short.MAX_VALUE).addPreferredGap(
						org.jdesktop.layout.LayoutStyle.RELATED).add(tabbedPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 256,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));

		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				layout.createSequentialGroup().add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel1,
				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE));
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Records the click, saves the record if needed, and only after a successful save projects its
	 * pricing rules into the price list.
	 */
	private void promitnoutDoCenikuBTNActionPerformed(ActionEvent evt) {// GEN-FIRST:event_promitnoutDoCenikuBTNActionPerformed
		// Usage is recorded before the save, so a click counts even when the save or the update
		// later fails.
		UiUsageCollector collector = FlexiContainer.getMainComponent(UiUsageCollector.class);
		collector.addActionUsage(promitnoutDoCenikuBTN);

		// When the save does not succeed, nothing is projected and no message appears, so the
		// price list is only updated from a stored record.
		boolean ulozeno = saveVoIfNeeded();

		if (ulozeno) {			
			// The cast ties this form to SkupZbozBLImpl as its business layer, since
			// updateCenotvorbuNaCeniku is called on that class.
			SkupZbozBLImpl skupZbozBL = (SkupZbozBLImpl)getVoBL();
			try {
				skupZbozBL.updateCenotvorbuNaCeniku(getVo());
				// The Czech text is the fallback used by getMessage for the
				// "cenikPromitnutiCenSkupZboz" key.
				String msg = getMessage("cenikPromitnutiCenSkupZboz", "Změny prodejních cen byly úspěšně promítnuty do ceníku.");
				WSHlaseni.showInfo(this, msg);
			}
			catch (WSDaoException ex) {
				// A DAO failure goes to interrupt, and the success message is skipped.
				interrupt(ex);
			}
		}
	}// GEN-LAST:event_promitnoutDoCenikuBTNActionPerformed

	/**
	 * Opens the form on its own through createAndShowFormPreview; together with
	 * WSUIUtil.testPreviewAll this shows every pricing widget.
	 */
	public static void main(String[] args) {
		createAndShowFormPreview(SkupZbozE.class);
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JPanel cenotvorbaPN;
	/**
	 * These two tax-evidence fields are protected, unlike the other widgets, so subclasses can
	 * reach them.
	 */
	protected WSLokCiselnikCB danEvidKCB;
	protected WSLabel danEvidKLB;
	private JPanel hlavickaPN;
	private WSCheckBox hlidatMinMarziCHB;
	private JPanel jPanel1;
	private JPanel jPanel3;
	private WSButton kliceBT;
	private WSLabel kliceLB;
	private WSList kliceList;
	private JScrollPane kliceScrollPane;
	private WSLabel kodLB;
	private WSTextField kodTF;
	private WSDoubleField limMnoz2NF;
	private WSDoubleField limMnoz3NF;
	private WSDoubleField limMnoz4NF;
	private WSDoubleField limMnoz5NF;
	private WSLabel limMnozLB;
	private WSDoubleField minMarzeDF;
	private JPanel minMarzePN;
	private WSI18nCollapsableFlagsAndIcon nazvyFIs;
	private WSI18nCollapsableLabels nazvyILs;
	private WSI18nCollapsableTextFields nazvyTFs;
	private JPanel pc25PN;
	private JPanel pcZaklPN;
	private WSIntegerField platiDoIF;
	private WSLabel platiDoLB;
	private WSLabel platiInfoLB;
	private WSIntegerField platiOdIF;
	private WSLabel platiOdLB;
	private WSLabel popisLB;
	private WSTextArea popisTA;
	private WSLabel poznamLB;
	private WSTextArea poznamTA;
	private WSLabel procHlidatlLB;
	private WSLabel procZaklLB;
	private WSDoubleField procZaklNF;
	private WSDoubleField procento2NF;
	private WSDoubleField procento3NF;
	private WSDoubleField procento4NF;
	private WSDoubleField procento5NF;
	private WSLabel procentoLB;
	private WSButton promitnoutDoCenikuBTN;
	private JPanel protiuctyPN;
	private JPanel spravaPN;
	private WSTabbedPane tabbedPane;
	private JPanel textyPN;
	private WSLokCiselnikCB typCenyDphKCB;
	private WSLabel typCenyDphKLB;
	private WSLokCiselnikCB typCenyVychozi25KCB;
	private WSLabel typCenyVychozi25KLB;
	private WSLokCiselnikCB typCenyVychoziKCB;
	private WSLabel typCenyVychoziKLB;
	private WSLokCiselnikCB typCenyVyp25KCB;
	private WSLabel typCenyVyp25KLB;
	private WSLokCiselnikCB typCenyVypKCB;
	private WSLabel typCenyVypKLB;
	private WSLokCiselnikCB typVypoctuHlidatMinKCB;
	private WSComboVOField ucetProtiPfaCVF;
	private WSLabel ucetProtiPfaLB;
	private WSComboVOField ucetProtiSklHolyvCVF;
	private WSLabel ucetProtiSklHolyvLB;
	private WSComboVOField ucetProtiSklPrevvCVF;
	private WSLabel ucetProtiSklPrevvLB;
	private WSComboVOField ucetProtiSklpCVF;
	private WSLabel ucetProtiSklpLB;
	private WSComboVOField ucetProtiSklvCVF;
	private WSLabel ucetProtiSklvLB;
	private WSComboVOField ucetProtiVfaCVF;
	private WSLabel ucetProtiVfaLB;
	private JPanel vybKlicePN;
	private WSLabel wSLabel15;
	private WSLabel wSLabel16;
	private WSLabel wSLabel17;
	private WSLabel wSLabel18;
	private JPanel zaklInfoDePN;
	private JPanel zaklInfoPN;
	private WSLokCiselnikCB zaokrJakKCB;
	private WSLabel zaokrJakKLB;
	private WSLokCiselnikCB zaokrNaKCB;
	private WSLabel zaokrNaKLB;
	private JPanel zaokrPN;

}
