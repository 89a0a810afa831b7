/*
 * Edit panel for one Cenik value object, built on UctoFormEB. initEPanel creates all widgets,
 * binds each one to a "master" property with postInitComponent, and listens for "bindedVoProperty"
 * so that every newly bound Cenik gets refreshAllProcSkut and a refilled warehouse list. Property
 * listeners set up in initPropertyValueChangeListeners enable or disable dependent fields from
 * typCenyVychoziK, typCenyVychozi25K, limMnoz2 to limMnoz5, typZasobyK and skladKarty.
 * pridatSkladBTN opens a SkladListChooser over every Bsp record. On accept, the SkladKarta cards
 * of the current UcetniObdobi are rebuilt while cards of other periods are kept, and preSave
 * refuses a typZasoby.skladem or typZasoby.vyrobek item that has no card.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.CenikBL;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSI18nCollapsableComboTextAreas;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.Rezervace;
import cz.talretro.vo.skl.SkladKarta;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Implements WSScannerEventListener so scanned codes reach scannerEventOccured. initEPanel
 * registers the listener and dispose removes it, so the two must stay paired.
 */
public class CenikEB extends UctoFormEB<Cenik> implements WSScannerEventListener {

	private static final Logger LOG = Logger.getLogger(CenikEB.class);

	/**
	 * Page of nazvyTPN that holds nazevTA and popisTA, the texts bound to nazev and popis. The
	 * three jazyk panels below repeat the same layout for the A, B and C variants.
	 */
	private JPanel NazevCzPN;
	/**
	 * Packaging rows 1 to 5 are kept in parallel triples: baleniNazevN, baleniMjN and baleniEanN
	 * bind to the properties of the same name. Only the row 1 fields are passed a label to
	 * postInitComponent. The baleniNazevLB, baleniMjLB and baleniEanLB labels head the columns for
	 * all five rows.
	 */
	private WSTextField baleniEan1TF;
	private WSTextField baleniEan2TF;
	private WSTextField baleniEan3TF;
	private WSTextField baleniEan4TF;
	private WSTextField baleniEan5TF;
	private WSLabel baleniEanLB;
	private WSIntegerField baleniMj1IF;
	private WSIntegerField baleniMj2IF;
	private WSIntegerField baleniMj3IF;
	private WSIntegerField baleniMj4IF;
	private WSIntegerField baleniMj5IF;
	private WSLabel baleniMjLB;
	private WSTextField baleniNazev1TF;
	private WSTextField baleniNazev2TF;
	private WSTextField baleniNazev3TF;
	private WSTextField baleniNazev4TF;
	private WSTextField baleniNazev5TF;
	private WSLabel baleniNazevLB;
	private JPanel baleniPN;
	private JPanel bodyPN;
	/**
	 * Label and field bound to the cenJednotka property on the upresneniPN tab.
	 */
	private WSLabel cenJednotkaLB;
	private WSDoubleField cenJednotkaNF;
	/**
	 * Quantity tier prices for tiers 2 to 5, bound to cena2 to cena5. valueChangeLimMnoz enables
	 * each one only while the matching limMnoz field is non-zero.
	 */
	private WSCurrencyField cena2CF;
	private WSCurrencyField cena3CF;
	private WSCurrencyField cena4CF;
	private WSCurrencyField cena5CF;
	/**
	 * cenaDphKCB sits on the hidden heavy panel and cenaDphKLightCB on the light panel. Both are
	 * bound to the same typCenyDphK property. Several other pairs follow this pattern, including
	 * kod, skupZboz, the four names, cenaZakl, mj1, typSzbDphK and nakupCena.
	 */
	private WSLokCiselnikCB cenaDphKCB;
	private WSLabel cenaDphKLB;
	private WSLokCiselnikCB cenaDphKLightCB;
	private WSLabel cenaDphKLightLB;
	private WSLabel cenaLB;
	private WSCurrencyField cenaNakupCF;
	private WSLabel cenaNakupLB;
	/**
	 * Its value picks which lok-ciselnik list cenaVyp25KCB loads. The selection is handled in
	 * valueChangeTypCenyVychozi25K.
	 */
	private WSLokCiselnikCB cenaVychozi25KCB;
	private WSLabel cenaVychozi25KLB;
	private WSLokCiselnikCB cenaVychoziKCB;
	private WSLabel cenaVychoziKLB;
	/**
	 * Its list name is set at run time in valueChangeTypCenyVychozi25K. With no matching start
	 * price the name is null and the property is disabled.
	 */
	private WSLokCiselnikCB cenaVyp25KCB;
	private WSLabel cenaVyp25KLB;
	private WSLokCiselnikCB cenaVypKCB;
	private WSLabel cenaVypKLB;
	private WSCurrencyField cenaZaklCF;
	private WSLabel cenaZaklLB;
	private WSCurrencyField cenaZaklLightCF;
	private WSLabel cenaZaklLightLB;
	private JPanel cenotvorbaPN;
	/**
	 * Nested tab pane inside specifikacePN with the pages cenotvorbaPN, upresneniPN and hladinaPN.
	 * It is protected rather than private, so subclasses and classes in this package can reach it
	 * directly.
	 */
	protected WSTabbedPane centerTPN;
	private WSIntegerField desetinMjIF;
	private WSLabel desetinMjLB;
	private WSComboVOField dodavatelCVF;
	private WSLabel dodavatelLB;
	private WSComboFileField dokCestaCFF;
	private WSLabel dokCestaLB;
	private WSComboFileField dokProgramCFF;
	private WSLabel dokProgramLB;
	private JPanel dokumentacePN;
	private WSLabel eanKodLB;
	private WSTextField eanKodTF;
	private WSCheckBox evidVyrCisCH;
	/**
	 * Panel with absolute layout that holds jPanel15, nazvyTPN and the four-tab tabbedPane.
	 * postInitComponents hides it, yet its widgets are still created and bound, so enabling calls
	 * that target their properties still have components to act on.
	 */
	private JPanel heavyPanel;
	private JPanel hladinaPN;
	private WSLabel hmotMjLB;
	private WSDoubleField hmotMjNF;
	private WSLabel hmotObalLB;
	private WSDoubleField hmotObalNF;
	private WSCheckBox inEvidCH;
	private WSComboVOBox inKodSledCVB;
	private WSLabel inKodSledLB;
	private WSLabel inKoefMjLB;
	private WSDoubleField inKoefMjNF;
	private WSLabel inKoefStatLB;
	private WSDoubleField inKoefStatNF;
	/**
	 * A WSTextPane, not a label, used to show read-only help text beside the warehouse list.
	 * localizeLabels replaces its text and setVisibleSklad hides it together with the list.
	 */
	private WSTextPane infoSkladLB;
	private JPanel internetPN;
	private JPanel intrastatPN;
	private JPanel jPanel14;
	private JPanel jPanel15;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JPanel jPanel8;
	private JPanel jPanel9;
	private JScrollPane jScrollPane1;
	private JPanel jazykaPN;
	private JPanel jazykbPN;
	private JPanel jazykcPN;
	/**
	 * Button handed to createVybKliceController. kliceList, which is bound to vybKlice, shows the
	 * selected keys in horizontal-wrap layout.
	 */
	private WSButton kliceBT;
	private WSLabel kliceLB;
	private WSList kliceList;
	private JScrollPane kliceScrollPane;
	private WSLabel kodLB;
	private WSLabel kodLightLB;
	private WSTextField kodLightTF;
	private WSTextField kodTF;
	/**
	 * Panel with GroupLayout that holds the fields shown at run time: jPanel8 on top, with jPanel6
	 * and jPanel7 side by side below it.
	 */
	private JPanel lightPanel;
	/**
	 * Quantity limits for tiers 2 to 5. Each one drives the enabled state of its procentoN and
	 * cenaN fields. valueChangeTypCenyVychozi25K also uses each one to decide whether the limit
	 * field itself is enabled.
	 */
	private WSDoubleField limMnoz2NF;
	private WSDoubleField limMnoz3NF;
	private WSDoubleField limMnoz4NF;
	private WSDoubleField limMnoz5NF;
	private WSLabel limMnozLB;
	/**
	 * mj1CVB on the heavy panel and mj1LightCVB on the light panel both bind to mj1.
	 */
	private WSComboVOBox mj1CVB;
	private WSLabel mj1LB;
	private WSComboVOBox mj1LightCVB;
	private WSLabel mj1LightLB;
	private WSComboVOBox mj2CVB;
	private WSLabel mj2LB;
	private WSComboVOBox mj3CVB;
	private WSLabel mj3LB;
	private WSComboVOBox mjHmotCVB;
	private WSLabel mjKoef2LB;
	private WSDoubleField mjKoef2NF;
	private WSLabel mjKoef3LB;
	private WSDoubleField mjKoef3NF;
	private WSComboVOBox mjObjCVB;
	private WSLokCiselnikCB mjZarukyKCB;
	private WSCurrencyField nakupCenaCF;
	private WSLabel nakupCenaLB;
	private WSLabel nazevLB;
	private WSTextArea nazevTA;
	private WSLabel nazevaLB;
	private WSTextArea nazevaTA;
	private WSLabel nazevbLB;
	private WSTextArea nazevbTA;
	private WSLabel nazevcLB;
	private WSTextArea nazevcTA;
	/**
	 * Coordinates nazvyILs and nazvyICTAs, which it receives in postInitComponents. Its combo text
	 * areas and labels at indexes 0 to 3 are bound to nazev, nazevA, nazevB and nazevC.
	 */
	private WSI18nCollapsableFlagsAndIcon nazvyFIs;
	private WSI18nCollapsableComboTextAreas nazvyICTAs;
	private WSI18nCollapsableLabels nazvyILs;
	private WSTabbedPane nazvyTPN;
	private WSComboVOField nomenCVF;
	private WSLabel nomenLB;
	private WSLabel objemLB;
	private WSDoubleField objemNF;
	private JPanel obrazekPN;
	private JPanel pc25PN;
	private JPanel pcZaklPN;
	private WSLabel pluKodLB;
	private WSTextField pluKodTF;
	private WSLabel popisLB;
	private WSTextArea popisTA;
	private WSLabel popisaLB;
	private WSTextArea popisaTA;
	private WSLabel popisbLB;
	private WSTextArea popisbTA;
	private WSLabel popiscLB;
	private WSTextArea popiscTA;
	private JPanel poznamPN;
	private WSTextArea poznamTA;
	private WSButton pridatSkladBTN;
	private JPanel priznakyPN;
	/**
	 * Tier 2 to 5 values that are not editable and have verification turned off. Nothing here
	 * writes them: the binding listener calls CenikBL.refreshAllProcSkut whenever a Cenik is
	 * bound.
	 */
	private WSDoubleField proc2SkutNF;
	private WSDoubleField proc3SkutNF;
	private WSDoubleField proc4SkutNF;
	private WSDoubleField proc5SkutNF;
	private WSLabel procSkutLB;
	private WSLabel procZaklLB;
	private WSDoubleField procZaklNF;
	private WSLabel procZaklSkutLB;
	private WSDoubleField procZaklSkutNF;
	/**
	 * Tier percentages bound to procento2 to procento5. They are enabled together with the
	 * matching cenaN field.
	 */
	private WSDoubleField procento2NF;
	private WSDoubleField procento3NF;
	private WSDoubleField procento4NF;
	private WSDoubleField procento5NF;
	private WSLabel procentoLB;
	private WSIntegerField prodejMjIF;
	private WSLabel prodejMjLB;
	private WSLabel seznamSkladuLightLB;
	/**
	 * Shows the SkladKarta cards of the current UcetniObdobi. Its model is cast to
	 * DefaultListModel in two places, so a different model type would throw ClassCastException
	 * there.
	 */
	private WSList skladyList;
	private WSComboVOBox skupZbozCVB;
	private WSLabel skupZbozLB;
	private WSComboVOBox skupZbozLightCVB;
	private WSLabel skupZbozLightLB;
	private JPanel slevaPN;
	private JPanel specifikacePN;

	private WSComboVOBox statCVB;
	private WSLabel statLB;
	private WSLokCiselnikCB szbDphKCB;
	private WSLabel szbDphKLB;
	private WSLokCiselnikCB szbDphKLightCB;
	private WSLabel szbDphKLightLB;
	/**
	 * Outer tab pane on the heavy panel with the pages Specifikace, Texty, Internet and Intrastat,
	 * each customised by customizeTabs.
	 */
	private WSTabbedPane tabbedPane;
	private JPanel textyPN;
	/**
	 * The only widget shown here that is bound to typZasobyK. postInitComponents picks its
	 * lok-ciselnik list from SKL module access. valueChangeSkladKartySet locks it once any
	 * SkladKarta exists.
	 */
	private WSLokCiselnikCB typZasobyKLightCB;
	private WSLabel typZasobyKLightLB;
	private JPanel upresneniPN;
	private WSLabel wSLabel10;
	private WSLabel wSLabel11;
	private WSLabel wSLabel12;
	private WSLabel wSLabel13;
	private WSLabel wSLabel14;
	private WSLabel wSLabel15;
	private WSLabel wSLabel16;
	private WSLabel wSLabel17;
	private WSLabel wSLabel18;
	private WSLabel wSLabel4;
	private WSLabel wSLabel40;
	private WSLabel wSLabel41;
	private WSLabel wSLabel42;
	private WSLabel wSLabel43;
	private WSLabel wSLabel44;
	private WSLabel wkatalogLB;
	private WSTextField wkatalogTF;
	private WSCheckBox wnahratCH;
	private WSCheckBox wneniCH;
	private WSCheckBox wnovinkaCH;
	private WSComboFileField wobrMiniCFF;
	private WSLabel wobrMiniLB;
	private WSComboFileField wobrNormalCFF;
	private WSLabel wobrNormalLB;
	private WSCheckBox wpripravCH;
	private WSCheckBox wsklademCH;

	private WSCurrencyField wslevaCF;

	private WSComboDateField wslevaDoCDF;
	private WSLabel wslevaDoLB;
	private WSLabel wslevaLB;
	private WSComboDateField wslevaOdCDF;
	private WSLabel wslevaOdLB;
	private WSCheckBox wtopCenaCH;
	private WSCheckBox wvyprodejCH;
	private WSLabel wwwLB;
	private WSTextField wwwTF;
	private WSCheckBox wzmenaCH;
	private WSLokCiselnikCB zaokrJakKCB;
	private WSLabel zaokrJakKLB;
	private WSLokCiselnikCB zaokrNaKCB;
	private WSLabel zaokrNaKLB;
	private JPanel zaokrPN;
	private WSIntegerField zarukaIF;
	private WSLabel zarukaLB;

	private WSLabel zatridLB;
	private WSTextField zatridTF;

	/**
	 * Creates the form from the UctoFormConstants.CEN_AKT_VYBER_ID constant alone, with no form
	 * info, GUI panel or owner.
	 */
	public CenikEB() {
		super(UctoFormConstants.CEN_AKT_VYBER_ID);
	}

	/**
	 * Variant used when the panel is hosted in an owner WSFormPane. The superclass takes all three
	 * arguments as they are.
	 */
	public CenikEB(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	/**
	 * Variant tied to a WSTableBController instead of an owner form.
	 */
	public CenikEB(WSFormInfo formInfo, WSGUIPanel gui,
			WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	/**
	 * The order matters. initComponents must create every field before postInitComponents binds
	 * them and wires nazvyFIs, and the tabs exist only after initComponents has added them.
	 */
	@Override
	protected void initEPanel() {
		initComponents();
		postInitComponents();
		customizeTabs();

		// The listener calls getVo().getSkladKarty() through fillSeznamSkladu, so it relies on a
		// Cenik being bound when "bindedVoProperty" fires.
		addPropertyChangeListener("bindedVoProperty",
				new WSBindedVoPCHL());
		// Balanced by removeScannerEventListener in dispose. Without that call the disposed panel
		// would keep receiving scans.
		addScannerEventListener(this);
	}

	/**
	 * Binds every widget to its master property, sets texts that come from WSConfig, chooses the
	 * typZasoby list from module access, hides the heavy panel and finally localizes the border
	 * titles.
	 */
	private void postInitComponents() {
		// nazvyFIs must receive its labels and combo text areas before setLangs and before the
		// getComboTextArea and getLabel calls below, which read from those parts.
		nazvyFIs.setLabels(nazvyILs);
		nazvyFIs.setComboTextAreas(nazvyICTAs);
		nazvyFIs.setLangs(getProject().getLangsType());

		// Light panel bindings. Each call pairs a component with its label, or null, under the
		// "master" property named last. kod is bound again to kodTF further down, so both widgets
		// share one property.
		postInitComponent(this.kodLightTF, this.kodLightLB, "master", "kod");
		postInitComponent(this.skupZbozLightCVB, this.skupZbozLightLB, "master", "skupZboz");
		// Indexes 0 to 3 map to nazev, nazevA, nazevB and nazevC, the same properties that nazevTA
		// to nazevcTA bind further down.
		postInitComponent(this.nazvyFIs.getComboTextArea(0), this.nazvyFIs.getLabel(0), "master", "nazev");
		postInitComponent(this.nazvyFIs.getComboTextArea(1), this.nazvyFIs.getLabel(1), "master", "nazevA");
		postInitComponent(this.nazvyFIs.getComboTextArea(2), this.nazvyFIs.getLabel(2), "master", "nazevB");
		postInitComponent(this.nazvyFIs.getComboTextArea(3), this.nazvyFIs.getLabel(3), "master", "nazevC");
		postInitComponent(this.cenaZaklLightCF, this.cenaZaklLightLB, "master", "cenaZakl");
		postInitComponent(this.mj1LightCVB, this.mj1LightLB, "master", "mj1");
		postInitComponent(this.typZasobyKLightCB, this.typZasobyKLightLB, "master", "typZasobyK");
		postInitComponent(this.cenaDphKLightCB, this.cenaDphKLightLB, "master", "typCenyDphK");
		postInitComponent(this.szbDphKLightCB, this.szbDphKLightLB, "master", "typSzbDphK");
		postInitComponent(this.cenaNakupCF, this.cenaNakupLB, "master", "nakupCena");
		// These two widgets are not bound to a property, so their texts come straight from
		// WSConfig titles. The label gets ":" appended and the button title does not.
		this.seznamSkladuLightLB.setText(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "cenikZboziVeSkladech", true) + ":");
		this.pridatSkladBTN.setText(WSConfig.getTitle(WSBundleConstants.GID_ACTIONS, "cenikEditSklady", true));

		postInitComponent(this.dodavatelCVF, this.dodavatelLB, "master", "dodavatel");

		// kliceList shows vybKlice. kliceBT is wired by createVybKliceController from the
		// superclass, which means the list is changed through the button rather than by typing.
		postInitComponent(this.kliceList, this.kliceLB, "master", "vybKlice");
		createVybKliceController(this.kliceBT);

		postInitComponent(this.kodTF, this.kodLB, "master", "kod");
		postInitComponent(this.eanKodTF, this.eanKodLB, "master", "eanKod");
		postInitComponent(this.pluKodTF, this.pluKodLB, "master", "kodPlu");
		postInitComponent(this.skupZbozCVB, this.skupZbozLB, "master", "skupZboz");

		postInitComponent(this.nazevTA, this.nazevLB, "master", "nazev");
		postInitComponent(this.nazevaTA, this.nazevaLB, "master", "nazevA");
		postInitComponent(this.nazevbTA, this.nazevbLB, "master", "nazevB");
		postInitComponent(this.nazevcTA, this.nazevcLB, "master", "nazevC");
		postInitComponent(this.popisTA, this.popisLB, "master", "popis");
		postInitComponent(this.popisaTA, this.popisaLB, "master", "popisA");
		postInitComponent(this.popisbTA, this.popisbLB, "master", "popisB");
		postInitComponent(this.popiscTA, this.popiscLB, "master", "popisC");

		postInitComponent(this.cenJednotkaNF, this.cenJednotkaLB, "master", "cenJednotka");
		postInitComponent(this.cenaDphKCB, this.cenaDphKLB, "master", "typCenyDphK");
		postInitComponent(this.szbDphKCB, this.szbDphKLB, "master", "typSzbDphK");
		postInitComponent(this.zaokrJakKCB, this.zaokrJakKLB, "master", "zaokrJakK");
		postInitComponent(this.zaokrNaKCB, this.zaokrNaKLB, "master", "zaokrNaK");
		postInitComponent(this.cenaVychoziKCB, this.cenaVychoziKLB, "master", "typCenyVychoziK");
		postInitComponent(this.cenaVypKCB, this.cenaVypKLB, "master", "typVypCenyK");
		postInitComponent(this.nakupCenaCF, this.nakupCenaLB, "master", "nakupCena");
		// procZaklNF gets no label. Its column heading procZaklLB is enabled and disabled by hand
		// in valueChangeTypCenyVychoziK.
		postInitComponent(this.procZaklNF, null, "master", "procZakl");
		postInitComponent(this.cenaZaklCF, this.cenaZaklLB, "master", "cenaZakl");
		postInitComponent(this.procZaklSkutNF, null, "master", "procZaklSkut");

		// procZaklSkutNF is not editable, since initComponents sets that, and it is filled only
		// after refreshAllProcSkut runs. Verification is switched off for it, as it is for the
		// tier 2 to 5 skut fields below.
		this.procZaklSkutNF.setVerificationEnabled(false);

		postInitComponent(this.cenaVychozi25KCB, this.cenaVychozi25KLB, "master", "typCenyVychozi25K");
		postInitComponent(this.cenaVyp25KCB, this.cenaVyp25KLB, "master", "typVypCeny25K");

		// Tier rows 2 to 5 get no labels of their own. The column headings limMnozLB, procentoLB,
		// procSkutLB and cenaLB, plus the row numbers wSLabel15 to wSLabel18, label them.
		postInitComponent(this.limMnoz2NF, null, "master", "limMnoz2");
		postInitComponent(this.limMnoz3NF, null, "master", "limMnoz3");
		postInitComponent(this.limMnoz4NF, null, "master", "limMnoz4");
		postInitComponent(this.limMnoz5NF, null, "master", "limMnoz5");
		postInitComponent(this.procento2NF, null, "master", "procento2");
		postInitComponent(this.procento3NF, null, "master", "procento3");
		postInitComponent(this.procento4NF, null, "master", "procento4");
		postInitComponent(this.procento5NF, null, "master", "procento5");
		postInitComponent(this.cena2CF, null, "master", "cena2");
		postInitComponent(this.cena3CF, null, "master", "cena3");
		postInitComponent(this.cena4CF, null, "master", "cena4");
		postInitComponent(this.cena5CF, null, "master", "cena5");
		postInitComponent(this.proc2SkutNF, null, "master", "proc2Skut");
		postInitComponent(this.proc3SkutNF, null, "master", "proc3Skut");
		postInitComponent(this.proc4SkutNF, null, "master", "proc4Skut");
		postInitComponent(this.proc5SkutNF, null, "master", "proc5Skut");

		this.proc2SkutNF.setVerificationEnabled(false);
		this.proc3SkutNF.setVerificationEnabled(false);
		this.proc4SkutNF.setVerificationEnabled(false);
		this.proc5SkutNF.setVerificationEnabled(false);

		// Bindings for the upresneniPN, texty, internet and intrastat pages. Unit combos such as
		// mjZarukyKCB, mjHmotCVB and mjObjCVB pass a null label because they sit beside the value
		// field they belong to.
		postInitComponent(this.evidVyrCisCH, null, "master", "evidVyrCis");
		postInitComponent(this.desetinMjIF, this.desetinMjLB, "master", "desetinMj");
		postInitComponent(this.prodejMjIF, this.prodejMjLB, "master", "prodejMj");
		postInitComponent(this.zarukaIF, this.zarukaLB, "master", "zaruka");
		postInitComponent(this.mjZarukyKCB, null, "master", "mjZarukyK");
		postInitComponent(this.hmotMjNF, this.hmotMjLB, "master", "hmotMj");
		postInitComponent(this.hmotObalNF, this.hmotObalLB, "master", "hmotObal");
		postInitComponent(this.mjHmotCVB, null, "master", "mjHmot");
		postInitComponent(this.objemNF, this.objemLB, "master", "objem");
		postInitComponent(this.mjObjCVB, null, "master", "mjObj");
		postInitComponent(this.zatridTF, this.zatridLB, "master", "zatrid");
		postInitComponent(this.mj1CVB, this.mj1LB, "master", "mj1");
		postInitComponent(this.mj2CVB, this.mj2LB, "master", "mj2");
		postInitComponent(this.mj3CVB, this.mj3LB, "master", "mj3");
		postInitComponent(this.mjKoef2NF, this.mjKoef2LB, "master", "mjKoef2");
		postInitComponent(this.mjKoef3NF, this.mjKoef3LB, "master", "mjKoef3");
		// Only row 1 of each packaging column passes its column label. Rows 2 to 5 pass null.
		postInitComponent(this.baleniNazev1TF, this.baleniNazevLB, "master", "baleniNazev1");
		postInitComponent(this.baleniNazev2TF, null, "master", "baleniNazev2");
		postInitComponent(this.baleniNazev3TF, null, "master", "baleniNazev3");
		postInitComponent(this.baleniNazev4TF, null, "master", "baleniNazev4");
		postInitComponent(this.baleniNazev5TF, null, "master", "baleniNazev5");
		postInitComponent(this.baleniMj1IF, this.baleniMjLB, "master", "baleniMj1");
		postInitComponent(this.baleniMj2IF, null, "master", "baleniMj2");
		postInitComponent(this.baleniMj3IF, null, "master", "baleniMj3");
		postInitComponent(this.baleniMj4IF, null, "master", "baleniMj4");
		postInitComponent(this.baleniMj5IF, null, "master", "baleniMj5");
		postInitComponent(this.baleniEan1TF, this.baleniEanLB, "master", "baleniEan1");
		postInitComponent(this.baleniEan2TF, null, "master", "baleniEan2");
		postInitComponent(this.baleniEan3TF, null, "master", "baleniEan3");
		postInitComponent(this.baleniEan4TF, null, "master", "baleniEan4");
		postInitComponent(this.baleniEan5TF, null, "master", "baleniEan5");
		postInitComponent(this.dokCestaCFF, this.dokCestaLB, "master", "dokCesta");
		postInitComponent(this.dokProgramCFF, this.dokProgramLB, "master", "dokProgram");
		postInitComponent(this.wobrNormalCFF, this.wobrNormalLB, "master", "wobrNormal");
		postInitComponent(this.wobrMiniCFF, this.wobrMiniLB, "master", "wobrMini");
		postInitComponent(this.poznamTA, null, "master", "poznam");
		postInitComponent(this.wzmenaCH, null, "master", "wzmena");
		postInitComponent(this.wnahratCH, null, "master", "wnahrat");
		postInitComponent(this.wkatalogTF, this.wkatalogLB, "master", "wkatalog");
		postInitComponent(this.wslevaCF, this.wslevaLB, "master", "wsleva");
		postInitComponent(this.wslevaOdCDF, this.wslevaOdLB, "master", "wslevaOd");
		postInitComponent(this.wslevaDoCDF, this.wslevaDoLB, "master", "wslevaDo");
		postInitComponent(this.wwwTF, this.wwwLB, "master", "www");
		postInitComponent(this.wpripravCH, null, "master", "wpriprav");
		postInitComponent(this.wnovinkaCH, null, "master", "wnovinka");
		postInitComponent(this.wvyprodejCH, null, "master", "wvyprodej");
		postInitComponent(this.wtopCenaCH, null, "master", "wtopCena");
		postInitComponent(this.wsklademCH, null, "master", "wskladem");
		postInitComponent(this.wneniCH, null, "master", "wneni");
		postInitComponent(this.inEvidCH, null, "master", "inEvid");
		postInitComponent(this.statCVB, this.statLB, "master", "stat");
		postInitComponent(this.nomenCVF, this.nomenLB, "master", "nomen");
		postInitComponent(this.inKoefMjNF, this.inKoefMjLB, "master", "inKoefMj");
		postInitComponent(this.inKoefStatNF, this.inKoefStatLB, "master", "inKoefStat");

		// Lets the names tab pane shrink to a minimum height instead of reserving its full tab
		// area.
		this.nazvyTPN.setEnabledMinimumHeight(true);
		// Only the light panel is shown. The heavy widgets stay created and bound, so their
		// property bindings and enable calls still apply to them.
		this.heavyPanel.setVisible(false);

		// Neither list takes keyboard focus. Their contents change only through pridatSkladBTN and
		// kliceBT.
		this.skladyList.setFocusable(false);
		this.kliceList.setFocusable(false);

		// For a project that is not an UctoProject, the list name of typZasobyKLightCB is left as
		// it is and the warehouse widgets stay visible.
		if (getProject() instanceof UctoProject) {
			UctoProject project = (UctoProject) this.getProject();
			String typZasoby;
			// With access to the "SKL" module the "typZasobySkl" list is used. Otherwise
			// "typZas-Skl" is used and the warehouse widgets are hidden.
			if (project.hasModulAccess("SKL")) {
				typZasoby = "typZasobySkl";
			}
			else {
				// Hides the label, button, list and help text. cenaNakup and typZasoby in the same
				// jPanel7 stay visible.
				typZasoby = "typZas-Skl";
				this.setVisibleSklad(false);
			}
			this.typZasobyKLightCB.setLokCiselnikName(typZasoby);
		}

		// Runs last, so the localized titles replace the texts set in initComponents.
		localizeLabels();
	}

	/**
	 * Shows or hides the four warehouse widgets of jPanel7 together, so none is left orphaned on
	 * screen.
	 */
	private void setVisibleSklad(boolean value) {
		seznamSkladuLightLB.setVisible(value);
		pridatSkladBTN.setVisible(value);
		jScrollPane1.setVisible(value);
		infoSkladLB.setVisible(value);
	}

	/**
	 * Each call passes the tab pane, one of its pages and a key equal to the field name of that
	 * page.
	 */
	private void customizeTabs() {
		customizeTab(this.tabbedPane, this.specifikacePN, "specifikacePN");
		customizeTab(this.tabbedPane, this.textyPN, "textyPN");
		customizeTab(this.tabbedPane, this.internetPN, "internetPN");
		customizeTab(this.tabbedPane, this.intrastatPN, "intrastatPN");

		customizeTab(this.centerTPN, this.cenotvorbaPN, "cenotvorbaPN");
		customizeTab(this.centerTPN, this.upresneniPN, "upresneniPN");
		customizeTab(this.centerTPN, this.hladinaPN, "hladinaPN");
	}

	/**
	 * Replaces the titled borders and column headings set in initComponents with localized texts.
	 * jPanel3 and jPanel14 have empty border titles and are not touched here.
	 */
	private void localizeLabels() {
		localizeTitledBorder(zaokrPN, "cenikEZaokrouhleniCenyPN");
		localizeTitledBorder(pcZaklPN, "cenikETvorbaProdejniCenyPN");
		localizeTitledBorder(pc25PN, "cenikETvorbaPCMnozstSleva");
		localizeTitledBorder(baleniPN, "cenikBaleni");
		localizeTitledBorder(dokumentacePN, "cenikDokumentace");
		localizeTitledBorder(obrazekPN, "cenikObrazek");
		localizeTitledBorder(poznamPN, "poznamka");
		localizeTitledBorder(slevaPN, "cenikSleva");
		localizeTitledBorder(priznakyPN, "cenikPriznaky");

		localizeLabel(limMnozLB, "cenikELimMnozLB");
		localizeLabel(procSkutLB, "cenikEProcSkutLB");
		localizeLabel(cenaLB, "cenikECenaLB");

		// infoSkladLB is not a WSLabel, so it gets its text from getLabelText instead of
		// localizeLabel.
		this.infoSkladLB.setText(getLabelText("cenikInfoSklad"));
	}

	/**
	 * Returning false stops the save. A null skladKarty set counts as empty. For example,
	 * typZasobyK "typZasoby.vyrobek" with no cards shows the warning and returns false, while any
	 * other value, null included, passes on to super.preSave.
	 */
	@Override
	protected boolean preSave(Cenik cenik) {
		// pokud je typ skladový nebo vyrobek tak musi mit vyplneny i sklady
		if (("typZasoby.skladem".equals(cenik.getTypZasobyK()) || "typZasoby.vyrobek".equals(cenik.getTypZasobyK())) &&
				(cenik.getSkladKarty() == null || cenik.getSkladKarty().size() < 1)) {
			// getMessage takes the message key and a default text. The user sees the warning and
			// the Cenik stays unsaved.
			WSHlaseni.showWarning(getMessage("cenikProSkladovouPolozkuVyplnteSklady2",
					"Pro zboží skladové nebo výrobek musíte vyplnit sklady, na kterých se nachází."));
			// The superclass preSave is skipped on this path.
			return false;
		}
		// Every other check is left to the superclass, which decides the final result.
		return super.preSave(cenik);
	}

	/**
	 * A plain cast of getVoBL(), so it throws ClassCastException if the form was built with a BL
	 * of another type.
	 */
	public CenikBL getCenikBL() {
		return (CenikBL) this.getVoBL();
	}

	/**
	 * Each listener is registered and its handler is then called once straight away, so the
	 * enabled states match the Cenik already bound without waiting for a first change.
	 */
	@Override
	protected void initPropertyValueChangeListeners() {
		// Fires when the start price type changes and reloads the calculation list that goes with
		// it.
		this.addMasterPropertyValueChangeListener("typCenyVychoziK", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeTypCenyVychoziK();
			}
		});
		// Direct call that sets cenaVypKCB's list and the enabled state for the current value.
		this.valueChangeTypCenyVychoziK();

		this.addMasterPropertyValueChangeListener("typCenyVychozi25K", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeTypCenyVychozi25K();
			}
		});
		this.valueChangeTypCenyVychozi25K();

		// The limMnoz handlers read the value shown in the field, through getDoubleValue, rather
		// than the Cenik getter.
		this.addMasterPropertyValueChangeListener("limMnoz2", new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeLimMnoz(limMnoz2NF, "procento2", "cena2");
			}
		});
		// Initial pass for tier 2. Tiers 3 to 5 repeat the same pattern with their own field and
		// property names.
		valueChangeLimMnoz(limMnoz2NF, "procento2", "cena2");

		this.addMasterPropertyValueChangeListener("limMnoz3", new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeLimMnoz(limMnoz3NF, "procento3", "cena3");
			}
		});
		valueChangeLimMnoz(limMnoz3NF, "procento3", "cena3");

		this.addMasterPropertyValueChangeListener("limMnoz4", new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeLimMnoz(limMnoz4NF, "procento4", "cena4");
			}
		});
		valueChangeLimMnoz(limMnoz4NF, "procento4", "cena4");

		this.addMasterPropertyValueChangeListener("limMnoz5", new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeLimMnoz(limMnoz5NF, "procento5", "cena5");
			}
		});
		valueChangeLimMnoz(limMnoz5NF, "procento5", "cena5");

		// A change of stock type switches warehouse editing and the rezervace sub-table on or off.
		this.addMasterPropertyValueChangeListener("typZasobyK", new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeTypZasobyK();
			}

		});
		valueChangeTypZasobyK();

		// Fires when skladKarty is set. pridatSkladBTNActionPerformed changes the set in place, so
		// it calls valueChangeSkladKartySet itself afterwards.
		this.addMasterPropertyValueChangeListener("skladKarty", new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeSkladKartySet();
			}

		});
		// Locks or unlocks typZasobyK for the cards already on the bound Cenik.
		valueChangeSkladKartySet();
	}

	/**
	 * typZasobyK can be edited only while the Cenik has no SkladKarta. For example, one card from
	 * any period disables it, and a null or empty set enables it. Cards of every period count, not
	 * only the current one.
	 */
	private void valueChangeSkladKartySet() {
		boolean bSKarty = this.getVo().getSkladKarty() != null && this.getVo().getSkladKarty().size()>0;
		// The negation means a non-empty set disables the property.
		setEnabledMasterProperty(!bSKarty, "typZasobyK");
	}

	/**
	 * Zpracuj zmenu typu zasoby. Pouze pro skladove zbozi nebo vyrobek budou moci upravit seznam skladu
	 */
	private void valueChangeTypZasobyK() {
		// The same two type values checked in preSave and refreshVoStateActions. A null typZasobyK
		// gives false.
		boolean bPridatSkladEnabled = "typZasoby.skladem".equals(this.getVo().getTypZasobyK()) || "typZasoby.vyrobek".equals(this.getVo().getTypZasobyK());

		this.seznamSkladuLightLB.setEnabled(bPridatSkladEnabled);
		// The controller exists only when createSubTableBControllers built it, that is for an
		// UctoProject with reservation support. Otherwise the lookup returns null and the modes
		// are left alone.
		WSTableBController tblControl = getSubTableController(UctoFormConstants.SKL_REZERVACE_ID);
		if (tblControl != null) {
			tblControl.setCreateModeEnabled(bPridatSkladEnabled);
			tblControl.setUpdateModeEnabled(bPridatSkladEnabled);
			tblControl.setDeleteModeEnabled(bPridatSkladEnabled);
		}

		// Recomputes the enabled state of pridatSkladBTN, which also depends on typZasobyK.
		refreshVoStateActions(this.getVo());
	}

	/**
	 * Podle vychozi ceny nastavi ciselnik zpusobu vypoctu prodejni ceny
	 * a povoli nebo zakaze zpusob vypoctu a procento.
	 */
	private void valueChangeTypCenyVychoziK() {
		// Maps the start price type to a list name. "typCenyVychozi.nakCena" gives "typVypCenyMR",
		// "typCenyVychozi.zaklCena" gives "typVypCenyS", and null or any other value gives null.
		String cenaVypLokCis = null;
		String cenaVychoziK = this.getVo().getTypCenyVychoziK();
		if (cenaVychoziK != null) {
			if (cenaVychoziK.equals("typCenyVychozi.nakCena")) {
				cenaVypLokCis = "typVypCenyMR";
			} else if (cenaVychoziK.equals("typCenyVychozi.zaklCena")) {
				cenaVypLokCis = "typVypCenyS";
			}
		}
		this.cenaVypKCB.setLokCiselnikName(cenaVypLokCis);
		// reloadData must follow setLokCiselnikName so the combo's items come from the newly named
		// list, or from no list when the name is null.
		this.cenaVypKCB.reloadData();
		// A null list name disables typVypCenyK, procZakl and the procZaklLB heading together.
		boolean bEnabled = (cenaVypLokCis != null);
		setEnabledMasterProperty(bEnabled, "typVypCenyK");
		setEnabledMasterProperty(bEnabled, "procZakl");
		this.procZaklLB.setEnabled(bEnabled);
	}

	/**
	 * Podle vychozi ceny mnozstevni slevy nastavi ciselnik zpusobu vypoctu
	 * a povoli nebo zakaze zpusob vypoctu a limity mnozstvi.
	 */
	private void valueChangeTypCenyVychozi25K() {
		// Same mapping as valueChangeTypCenyVychoziK, applied to the quantity-discount start price
		// and cenaVyp25KCB.
		String cenaVyp25LokCis = null;
		String cenaVychozi25K = this.getVo().getTypCenyVychozi25K();
		if (cenaVychozi25K != null) {
			if (cenaVychozi25K.equals("typCenyVychozi.nakCena")) {
				cenaVyp25LokCis = "typVypCenyMR";
			} else if (cenaVychozi25K.equals("typCenyVychozi.zaklCena")) {
				cenaVyp25LokCis = "typVypCenyS";
			}
		}
		this.cenaVyp25KCB.setLokCiselnikName(cenaVyp25LokCis);
		this.cenaVyp25KCB.reloadData();
		boolean bEnabled = (cenaVyp25LokCis != null);
		setEnabledMasterProperty(bEnabled, "typVypCeny25K");
		// A tier limit is enabled only if a list was chosen and its current value is non-zero. For
		// example, with "typCenyVychozi.nakCena" and limMnoz3 = 0, limMnoz3 stays disabled. Only
		// procentoLB is toggled here; limMnozLB and cenaLB are not.
		setEnabledMasterProperty(bEnabled && this.limMnoz2NF.getDoubleValue() != 0.0, "limMnoz2");
		setEnabledMasterProperty(bEnabled && this.limMnoz3NF.getDoubleValue() != 0.0, "limMnoz3");
		setEnabledMasterProperty(bEnabled && this.limMnoz4NF.getDoubleValue() != 0.0, "limMnoz4");
		setEnabledMasterProperty(bEnabled && this.limMnoz5NF.getDoubleValue() != 0.0, "limMnoz5");
		this.procentoLB.setEnabled(bEnabled);
	}

	/**
	 * Procento a cena mnozstevni slevy jsou povoleny jen pri nenulovem limitu mnozstvi.
	 */
	private void valueChangeLimMnoz(WSDoubleField limMnozNF, String procentoPropName, String cenaPropName) {
		// The exact comparison with 0.0 means any non-zero value, negative values included,
		// enables the tier.
		boolean bEnabled = limMnozNF.getDoubleValue() != 0.0;
		setEnabledMasterProperty(bEnabled, procentoPropName);
		setEnabledMasterProperty(bEnabled, cenaPropName);
	}

	// -- light
	public void setCenaZaklVisible(boolean visiblity){
		this.cenaZaklLightLB.setVisible(visiblity);
		this.cenaZaklLightCF.setVisible(visiblity);
	}

	/**
	 * Runs super first, then sets pridatSkladBTN. The button is enabled only for a non-null,
	 * editable Cenik whose type is "typZasoby.skladem" or "typZasoby.vyrobek".
	 */
	@Override
	protected void refreshVoStateActions(Cenik cenik) {
		super.refreshVoStateActions(cenik);
		// A null cenik short-circuits, so isEditationEnabled is never called with null.
		boolean enabled = cenik != null && isEditationEnabled(cenik);

		// The argument is only tested for null. The type itself is read from getVo().
		boolean bPridatSkladEnabled = cenik==null ? false : "typZasoby.skladem".equals(this.getVo().getTypZasobyK()) || "typZasoby.vyrobek".equals(this.getVo().getTypZasobyK());
		// pridatSkladBTN stays null until initComponents runs, so this tolerates calls made before
		// initEPanel.
		if (pridatSkladBTN != null)
			pridatSkladBTN.setEnabled(enabled && bPridatSkladEnabled);
	}

    /**
     * A scan with no bound Cenik is ignored. Otherwise the old value is captured first, the new
     * value is stored, and both states go to postValidate.
     */
    @Override
    public void scannerEventOccured(WSScannerEvent evt) {
    	// Naskenovany kod se ulozi do EAN kodu
		if(this.getVo() != null){
			// Must be read before setEanKod below. Reading it afterwards would make the old and
			// new states equal.
			WSPropertyState oldEanPS = new WSPropertyState("eanKod", "stary stav ean kodu", this.getVo().getEanKod());
			WSPropertyState newEanPS = new WSPropertyState("eanKod", "novy stav ceniku", evt.getData());
			this.getVo().setEanKod(evt.getData());
			this.getVoBL().postValidate("eanKod", oldEanPS, newEanPS, this.getVo()); // posli do servisu aby se to proverilo a pripadne vratilo chyby
		}
    }

	/**
	 * Rebuilds skladyList from the bound Cenik, keeping only the cards whose UcetniObdobi equals
	 * the project's current period. For example, cards for the current and the previous period
	 * show only the first. A null skladKarty set is not checked before the loop.
	 */
	public void fillSeznamSkladu() {
    	// Nastavi do GUI seznam vsech skladu pro aktualni uctovni obdobi
        Set<SkladKarta> skladoveKarty = this.getVo().getSkladKarty();

        // The cast expects the DefaultListModel that the list is given by default. The same model
        // instance is cleared and refilled.
        DefaultListModel listM = (DefaultListModel) this.skladyList.getModel();
        listM.clear();
        // Periods are compared with equals, and the project is cast to UctoProject for every card.
        for (SkladKarta elem : skladoveKarty) {
        	if(elem.getUcetObdobi().equals(((UctoProject)this.getVoBL().getProject()).getUcetniObdobi())){
        		listM.addElement(elem);
        	}
        }
        // Sets the same model again and repaints so the list redraws the new entries.
        this.skladyList.setModel(listM);
        this.skladyList.repaint();
    }

    public void filterSkladKarty(){

    }

    /**
     * Registered in initEPanel. The event contents are ignored and both steps work from getVo().
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {
    	@Override
    	public void propertyChange(PropertyChangeEvent evt) {
    		// Pokazde kdyz bude nacten nebo refreshnut cenik, provedou se
    		// nasledujici akce
    		getCenikBL().refreshAllProcSkut(getVo());
    		// Runs after refreshAllProcSkut so the list is rebuilt for the Cenik just bound.
    		fillSeznamSkladu();
    	}
    }

	/**
	 * The superclass is disposed first. The scanner listener registered in initEPanel is then
	 * removed.
	 */
	@Override
	public void dispose() {
		super.dispose();
        removeScannerEventListener(this);
	}

    /**
     * Creates every component first, then lays them out. heavyPanel and most of its inner panels
     * use null layout with absolute setBounds. lightPanel, its children, bodyPN and this panel use
     * the GroupLayout of org.jdesktop.layout. Many texts set here are replaced later in
     * postInitComponents and localizeLabels.
     */
    private void initComponents() {
        this.bodyPN = new JPanel();
        this.heavyPanel = new JPanel();
        this.jPanel2 = new JPanel();
        this.tabbedPane = new WSTabbedPane();
        this.specifikacePN = new JPanel();
        this.centerTPN = new WSTabbedPane();
        this.cenotvorbaPN = new JPanel();
        this.pcZaklPN = new JPanel();
        this.cenaZaklCF = new WSCurrencyField();
        this.procZaklNF = new WSDoubleField();
        this.cenaZaklLB = new WSLabel();
        this.cenaVypKCB = new WSLokCiselnikCB();
        this.cenaVypKLB = new WSLabel();
        this.procZaklLB = new WSLabel();
        this.nakupCenaCF = new WSCurrencyField();
        this.nakupCenaLB = new WSLabel();
        this.cenaVychoziKCB = new WSLokCiselnikCB();
        this.cenaVychoziKLB = new WSLabel();
        this.procZaklSkutNF = new WSDoubleField();
        this.procZaklSkutLB = new WSLabel();
        this.pc25PN = new JPanel();
        this.limMnoz2NF = new WSDoubleField();
        this.procento2NF = new WSDoubleField();
        this.cena2CF = new WSCurrencyField();
        this.cena3CF = new WSCurrencyField();
        this.procento3NF = new WSDoubleField();
        this.limMnoz3NF = new WSDoubleField();
        this.limMnoz4NF = new WSDoubleField();
        this.procento4NF = new WSDoubleField();
        this.cena4CF = new WSCurrencyField();
        this.cena5CF = new WSCurrencyField();
        this.procento5NF = new WSDoubleField();
        this.limMnoz5NF = new WSDoubleField();
        this.wSLabel15 = new WSLabel();
        this.wSLabel16 = new WSLabel();
        this.wSLabel17 = new WSLabel();
        this.wSLabel18 = new WSLabel();
        this.limMnozLB = new WSLabel();
        this.procentoLB = new WSLabel();
        this.cenaLB = new WSLabel();
        this.cenaVychozi25KLB = new WSLabel();
        this.cenaVychozi25KCB = new WSLokCiselnikCB();
        this.cenaVyp25KCB = new WSLokCiselnikCB();
        this.cenaVyp25KLB = new WSLabel();
        this.procSkutLB = new WSLabel();
        this.proc2SkutNF = new WSDoubleField();
        this.proc3SkutNF = new WSDoubleField();
        this.proc4SkutNF = new WSDoubleField();
        this.proc5SkutNF = new WSDoubleField();
        this.jPanel3 = new JPanel();
        this.cenaDphKLB = new WSLabel();
        this.cenaDphKCB = new WSLokCiselnikCB();
        this.szbDphKLB = new WSLabel();
        this.szbDphKCB = new WSLokCiselnikCB();
        this.zaokrPN = new JPanel();
        this.zaokrJakKCB = new WSLokCiselnikCB();
        this.zaokrNaKCB = new WSLokCiselnikCB();
        this.zaokrJakKLB = new WSLabel();
        this.zaokrNaKLB = new WSLabel();
        this.upresneniPN = new JPanel();
        this.prodejMjLB = new WSLabel();
        this.zarukaLB = new WSLabel();
        this.hmotMjLB = new WSLabel();
        this.hmotObalLB = new WSLabel();
        this.objemLB = new WSLabel();
        this.zatridLB = new WSLabel();
        this.mj2LB = new WSLabel();
        this.mj3LB = new WSLabel();
        this.mjKoef2LB = new WSLabel();
        this.mjKoef3LB = new WSLabel();
        this.prodejMjIF = new WSIntegerField();
        this.zarukaIF = new WSIntegerField();
        this.mjZarukyKCB = new WSLokCiselnikCB();
        this.hmotMjNF = new WSDoubleField();
        this.hmotObalNF = new WSDoubleField();
        this.mj3CVB = new WSComboVOBox();
        this.mjObjCVB = new WSComboVOBox();
        this.objemNF = new WSDoubleField();
        this.zatridTF = new WSTextField();
        this.mjHmotCVB = new WSComboVOBox();
        this.mj2CVB = new WSComboVOBox();
        this.mjKoef2NF = new WSDoubleField();
        this.mjKoef3NF = new WSDoubleField();
        this.wSLabel4 = new WSLabel();
        this.wSLabel10 = new WSLabel();
        this.wSLabel11 = new WSLabel();
        this.wSLabel12 = new WSLabel();
        this.wSLabel13 = new WSLabel();
        this.wSLabel14 = new WSLabel();
        this.baleniPN = new JPanel();
        this.baleniNazevLB = new WSLabel();
        this.baleniMjLB = new WSLabel();
        this.baleniEanLB = new WSLabel();
        this.baleniNazev1TF = new WSTextField();
        this.baleniNazev2TF = new WSTextField();
        this.baleniNazev3TF = new WSTextField();
        this.baleniNazev4TF = new WSTextField();
        this.baleniNazev5TF = new WSTextField();
        this.wSLabel40 = new WSLabel();
        this.wSLabel41 = new WSLabel();
        this.wSLabel42 = new WSLabel();
        this.wSLabel43 = new WSLabel();
        this.wSLabel44 = new WSLabel();
        this.baleniMj1IF = new WSIntegerField();
        this.baleniMj2IF = new WSIntegerField();
        this.baleniMj3IF = new WSIntegerField();
        this.baleniMj4IF = new WSIntegerField();
        this.baleniMj5IF = new WSIntegerField();
        this.baleniEan1TF = new WSTextField();
        this.baleniEan2TF = new WSTextField();
        this.baleniEan3TF = new WSTextField();
        this.baleniEan4TF = new WSTextField();
        this.baleniEan5TF = new WSTextField();
        this.desetinMjLB = new WSLabel();
        this.mj1LB = new WSLabel();
        this.mj1CVB = new WSComboVOBox();
        this.desetinMjIF = new WSIntegerField();
        this.evidVyrCisCH = new WSCheckBox();
        this.cenJednotkaLB = new WSLabel();
        this.cenJednotkaNF = new WSDoubleField();
        this.hladinaPN = new JPanel();
        this.textyPN = new JPanel();
        this.obrazekPN = new JPanel();
        this.wobrMiniCFF = new WSComboFileField();
        this.wobrMiniLB = new WSLabel();
        this.wobrNormalCFF = new WSComboFileField();
        this.wobrNormalLB = new WSLabel();
        this.dokumentacePN = new JPanel();
        this.dokProgramCFF = new WSComboFileField();
        this.dokProgramLB = new WSLabel();
        this.dokCestaLB = new WSLabel();
        this.dokCestaCFF = new WSComboFileField();
        this.poznamPN = new JPanel();
        this.poznamTA = new WSTextArea();
        this.internetPN = new JPanel();
        this.wzmenaCH = new WSCheckBox();
        this.wnahratCH = new WSCheckBox();
        this.wkatalogLB = new WSLabel();
        this.wwwLB = new WSLabel();
        this.wwwTF = new WSTextField();
        this.wkatalogTF = new WSTextField();
        this.priznakyPN = new JPanel();
        this.wneniCH = new WSCheckBox();
        this.wsklademCH = new WSCheckBox();
        this.wtopCenaCH = new WSCheckBox();
        this.wvyprodejCH = new WSCheckBox();
        this.wnovinkaCH = new WSCheckBox();
        this.wpripravCH = new WSCheckBox();
        this.slevaPN = new JPanel();
        this.wslevaLB = new WSLabel();
        this.wslevaCF = new WSCurrencyField();
        this.wslevaOdLB = new WSLabel();
        this.wslevaOdCDF = new WSComboDateField();
        this.wslevaDoLB = new WSLabel();
        this.wslevaDoCDF = new WSComboDateField();
        this.intrastatPN = new JPanel();
        this.inEvidCH = new WSCheckBox();
        this.jPanel14 = new JPanel();
        this.inKoefStatLB = new WSLabel();
        this.inKoefStatNF = new WSDoubleField();
        this.inKoefMjNF = new WSDoubleField();
        this.inKoefMjLB = new WSLabel();
        this.inKodSledLB = new WSLabel();
        this.nomenCVF = new WSComboVOField();
        this.nomenLB = new WSLabel();
        this.statLB = new WSLabel();
        this.statCVB = new WSComboVOBox();
        this.inKodSledCVB = new WSComboVOBox();
        this.jPanel15 = new JPanel();
        this.pluKodLB = new WSLabel();
        this.pluKodTF = new WSTextField();
        this.kodTF = new WSTextField();
        this.kodLB = new WSLabel();
        this.skupZbozLB = new WSLabel();
        this.skupZbozCVB = new WSComboVOBox();
        this.nazvyTPN = new WSTabbedPane();
        this.NazevCzPN = new JPanel();
        this.popisTA = new WSTextArea();
        this.popisLB = new WSLabel();
        this.nazevLB = new WSLabel();
        this.nazevTA = new WSTextArea();
        this.jazykaPN = new JPanel();
        this.nazevaLB = new WSLabel();
        this.nazevaTA = new WSTextArea();
        this.popisaLB = new WSLabel();
        this.popisaTA = new WSTextArea();
        this.jazykbPN = new JPanel();
        this.nazevbLB = new WSLabel();
        this.nazevbTA = new WSTextArea();
        this.popisbLB = new WSLabel();
        this.popisbTA = new WSTextArea();
        this.jazykcPN = new JPanel();
        this.nazevcLB = new WSLabel();
        this.nazevcTA = new WSTextArea();
        this.popiscLB = new WSLabel();
        this.popiscTA = new WSTextArea();
        this.lightPanel = new JPanel();
        this.jPanel8 = new JPanel();
        this.jPanel5 = new JPanel();
        this.kodLightLB = new WSLabel();
        this.kodLightTF = new WSTextField();
        this.skupZbozLightLB = new WSLabel();
        this.skupZbozLightCVB = new WSComboVOBox();
        this.nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        this.nazvyILs = new WSI18nCollapsableLabels();
        this.eanKodLB = new WSLabel();
        this.eanKodTF = new WSTextField();
        this.nazvyICTAs = new WSI18nCollapsableComboTextAreas();
        this.jPanel9 = new JPanel();
        this.jPanel6 = new JPanel();
        this.cenaZaklLightCF = new WSCurrencyField();
        this.cenaZaklLightLB = new WSLabel();
        this.cenaDphKLightCB = new WSLokCiselnikCB();
        this.cenaDphKLightLB = new WSLabel();
        this.mj1LightCVB = new WSComboVOBox();
        this.mj1LightLB = new WSLabel();
        this.szbDphKLightCB = new WSLokCiselnikCB();
        this.szbDphKLightLB = new WSLabel();
        this.kliceLB = new WSLabel();
        this.kliceBT = new WSButton();
        this.kliceScrollPane = new JScrollPane();
        this.kliceList = new WSList();
        this.dodavatelCVF = new WSComboVOField();
        this.dodavatelLB = new WSLabel();
        this.jPanel7 = new JPanel();
        this.infoSkladLB = new WSTextPane();
        this.cenaNakupCF = new WSCurrencyField();
        this.cenaNakupLB = new WSLabel();
        this.typZasobyKLightCB = new WSLokCiselnikCB();
        this.typZasobyKLightLB = new WSLabel();
        this.jScrollPane1 = new JScrollPane();
        this.skladyList = new WSList();
        this.seznamSkladuLightLB = new WSLabel();
        this.pridatSkladBTN = new WSButton();

        // Both this panel and bodyPN are named "ePanel". heavyPanel and lightPanel get the names
        // "nonLight" and "light".
        setName("ePanel"); // NOI18N

        this.bodyPN.setName("ePanel"); // NOI18N

        this.heavyPanel.setName("nonLight"); // NOI18N
        // With null layout every child needs explicit setBounds, or it gets zero size and does not
        // appear.
        this.heavyPanel.setLayout(null);

        GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 640, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 10, Short.MAX_VALUE)
        );

        this.heavyPanel.add(this.jPanel2);
        // The bounds height of 0 means jPanel2 takes no space, although its own layout prefers a
        // height of 10.
        this.jPanel2.setBounds(10, 0, 640, 0);

        this.specifikacePN.setLayout(null);

        this.cenotvorbaPN.setLayout(null);

        // Two rows, headings at y = 20 and fields at y = 40. Columns run from x = 10: start price
        // 10, calculation 120, purchase price 225, % 300, skut.% 335 and base price 370.
        this.pcZaklPN.setBorder(BorderFactory.createTitledBorder("Tvorba prodejní ceny (PC)"));
        this.pcZaklPN.setLayout(null);
        this.pcZaklPN.add(this.cenaZaklCF);
        this.cenaZaklCF.setBounds(370, 40, 70, 20);

        this.pcZaklPN.add(this.procZaklNF);
        this.procZaklNF.setBounds(300, 40, 30, 20);

        this.cenaZaklLB.setHorizontalAlignment(SwingConstants.CENTER);
        this.cenaZaklLB.setText("Základní");
        this.pcZaklPN.add(this.cenaZaklLB);
        this.cenaZaklLB.setBounds(370, 20, 70, 20);

        this.cenaVypKCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        this.pcZaklPN.add(this.cenaVypKCB);
        this.cenaVypKCB.setBounds(120, 40, 90, 20);

        this.cenaVypKLB.setHorizontalAlignment(SwingConstants.LEFT);
        this.cenaVypKLB.setText("Způsob výpočtu: ");
        this.pcZaklPN.add(this.cenaVypKLB);
        this.cenaVypKLB.setBounds(120, 20, 90, 20);

        this.procZaklLB.setHorizontalAlignment(SwingConstants.CENTER);
        this.procZaklLB.setText("%");
        this.pcZaklPN.add(this.procZaklLB);
        this.procZaklLB.setBounds(300, 20, 30, 20);
        this.pcZaklPN.add(this.nakupCenaCF);
        this.nakupCenaCF.setBounds(225, 40, 70, 20);

        this.nakupCenaLB.setHorizontalAlignment(SwingConstants.CENTER);
        this.nakupCenaLB.setText("Nákupní cena: ");
        this.pcZaklPN.add(this.nakupCenaLB);
        this.nakupCenaLB.setBounds(210, 20, 90, 20);

        this.cenaVychoziKCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        this.pcZaklPN.add(this.cenaVychoziKCB);
        this.cenaVychoziKCB.setBounds(10, 40, 105, 20);

        this.cenaVychoziKLB.setHorizontalAlignment(SwingConstants.LEFT);
        this.cenaVychoziKLB.setText("Výchozí cena: ");
        this.pcZaklPN.add(this.cenaVychoziKLB);
        this.cenaVychoziKLB.setBounds(10, 20, 90, 20);

        // Not editable here. The value is computed and shown, never typed.
        this.procZaklSkutNF.setEditable(false);
        this.pcZaklPN.add(this.procZaklSkutNF);
        this.procZaklSkutNF.setBounds(335, 40, 30, 20);

        this.procZaklSkutLB.setHorizontalAlignment(SwingConstants.CENTER);
        this.procZaklSkutLB.setText("skut.%");
        this.procZaklSkutLB.setFont(new Font("Tahoma", Font.PLAIN, 10));
        this.pcZaklPN.add(this.procZaklSkutLB);
        this.procZaklSkutLB.setBounds(330, 20, 40, 20);

        this.cenotvorbaPN.add(this.pcZaklPN);
        // pcZaklPN spans y = 5 to 80 and pc25PN starts at y = 80 directly below it. Both sit at x
        // = 140, to the right of the 130-wide left column.
        this.pcZaklPN.setBounds(140, 5, 450, 75);
        this.pcZaklPN.getAccessibleContext().setAccessibleName("Tvorba prodejní ceny");

        // Tiers 2 to 5 sit in rows at y = 40, 60, 80 and 100. Columns: row number at x = 235,
        // limit 255, % 300, skut.% 335 and price 370.
        this.pc25PN.setBorder(BorderFactory.createTitledBorder("Tvorba PC s množstevními slevami"));
        this.pc25PN.setLayout(null);

        this.limMnoz2NF.setText("1000");
        this.pc25PN.add(this.limMnoz2NF);
        this.limMnoz2NF.setBounds(255, 40, 40, 20);

        this.procento2NF.setText("3,5");
        this.pc25PN.add(this.procento2NF);
        this.procento2NF.setBounds(300, 40, 30, 20);

        this.cena2CF.setText("1250,00");
        this.pc25PN.add(this.cena2CF);
        this.cena2CF.setBounds(370, 40, 70, 20);
        this.pc25PN.add(this.cena3CF);
        this.cena3CF.setBounds(370, 60, 70, 20);

        this.pc25PN.add(this.procento3NF);
        this.procento3NF.setBounds(300, 60, 30, 20);

        this.pc25PN.add(this.limMnoz3NF);
        this.limMnoz3NF.setBounds(255, 60, 40, 20);

        this.pc25PN.add(this.limMnoz4NF);
        this.limMnoz4NF.setBounds(255, 80, 40, 20);

        this.pc25PN.add(this.procento4NF);
        this.procento4NF.setBounds(300, 80, 30, 20);
        this.pc25PN.add(this.cena4CF);
        this.cena4CF.setBounds(370, 80, 70, 20);
        this.pc25PN.add(this.cena5CF);
        this.cena5CF.setBounds(370, 100, 70, 20);

        this.pc25PN.add(this.procento5NF);
        this.procento5NF.setBounds(300, 100, 30, 20);

        this.pc25PN.add(this.limMnoz5NF);
        this.limMnoz5NF.setBounds(255, 100, 40, 20);

        this.wSLabel15.setHorizontalAlignment(SwingConstants.LEFT);
        this.wSLabel15.setText("2.");
        this.pc25PN.add(this.wSLabel15);
        this.wSLabel15.setBounds(235, 40, 20, 20);

        this.wSLabel16.setHorizontalAlignment(SwingConstants.LEFT);
        this.wSLabel16.setText("3.");
        this.pc25PN.add(this.wSLabel16);
        this.wSLabel16.setBounds(235, 60, 20, 20);

        this.wSLabel17.setHorizontalAlignment(SwingConstants.LEFT);
        this.wSLabel17.setText("4.");
        this.pc25PN.add(this.wSLabel17);
        this.wSLabel17.setBounds(235, 80, 20, 20);

        this.wSLabel18.setHorizontalAlignment(SwingConstants.LEFT);
        this.wSLabel18.setText("5.");
        this.pc25PN.add(this.wSLabel18);
        this.wSLabel18.setBounds(235, 100, 20, 20);

        this.limMnozLB.setText("Od množství");
        this.pc25PN.add(this.limMnozLB);
        this.limMnozLB.setBounds(210, 20, 90, 20);

        this.procentoLB.setHorizontalAlignment(SwingConstants.CENTER);
        this.procentoLB.setText("%");
        this.pc25PN.add(this.procentoLB);
        this.procentoLB.setBounds(300, 20, 30, 20);

        this.cenaLB.setHorizontalAlignment(SwingConstants.CENTER);
        this.cenaLB.setText("Množstevní");
        this.pc25PN.add(this.cenaLB);
        this.cenaLB.setBounds(370, 20, 75, 20);

        this.cenaVychozi25KLB.setHorizontalAlignment(SwingConstants.LEFT);
        this.cenaVychozi25KLB.setText("Výchozí cena: ");
        this.pc25PN.add(this.cenaVychozi25KLB);
        this.cenaVychozi25KLB.setBounds(10, 20, 90, 20);

        this.cenaVychozi25KCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        this.pc25PN.add(this.cenaVychozi25KCB);
        this.cenaVychozi25KCB.setBounds(10, 40, 105, 20);

        this.cenaVyp25KCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        this.pc25PN.add(this.cenaVyp25KCB);
        this.cenaVyp25KCB.setBounds(120, 40, 90, 20);

        this.cenaVyp25KLB.setHorizontalAlignment(SwingConstants.LEFT);
        this.cenaVyp25KLB.setText("Způsob výpočtu: ");
        this.pc25PN.add(this.cenaVyp25KLB);
        this.cenaVyp25KLB.setBounds(120, 20, 90, 20);

        this.procSkutLB.setHorizontalAlignment(SwingConstants.CENTER);
        this.procSkutLB.setText("skut.%");
        this.procSkutLB.setFont(new Font("Tahoma", Font.PLAIN, 10));
        this.pc25PN.add(this.procSkutLB);
        this.procSkutLB.setBounds(330, 20, 40, 20);

        this.proc2SkutNF.setEditable(false);
        this.proc2SkutNF.setText("3,5");
        this.pc25PN.add(this.proc2SkutNF);
        this.proc2SkutNF.setBounds(335, 40, 30, 20);

        this.proc3SkutNF.setEditable(false);
        this.pc25PN.add(this.proc3SkutNF);
        this.proc3SkutNF.setBounds(335, 60, 30, 20);

        this.proc4SkutNF.setEditable(false);
        this.pc25PN.add(this.proc4SkutNF);
        this.proc4SkutNF.setBounds(335, 80, 30, 20);

        this.proc5SkutNF.setEditable(false);
        this.pc25PN.add(this.proc5SkutNF);
        this.proc5SkutNF.setBounds(335, 100, 30, 20);

        this.cenotvorbaPN.add(this.pc25PN);
        // 80 + 135 = 215, which matches the bottom of zaokrPN (105 + 110) in the left column.
        this.pc25PN.setBounds(140, 80, 450, 135);
        this.pc25PN.getAccessibleContext().setAccessibleName("Tvorba prodejních cen s množstevní slevou");

        // An empty-titled border that boxes typCenyDphK and typSzbDphK in the top-left of
        // cenotvorbaPN.
        this.jPanel3.setBorder(BorderFactory.createTitledBorder(""));
        this.jPanel3.setLayout(null);

        this.cenaDphKLB.setHorizontalAlignment(SwingConstants.LEFT);
        this.cenaDphKLB.setText("Typ ceny: ");
        this.jPanel3.add(this.cenaDphKLB);
        this.cenaDphKLB.setBounds(10, 5, 110, 20);

        this.cenaDphKCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        this.jPanel3.add(this.cenaDphKCB);
        this.cenaDphKCB.setBounds(10, 25, 110, 20);

        this.szbDphKLB.setHorizontalAlignment(SwingConstants.LEFT);
        this.szbDphKLB.setText("Sazba DPH: ");
        this.jPanel3.add(this.szbDphKLB);
        this.szbDphKLB.setBounds(10, 45, 110, 20);

        this.szbDphKCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        this.jPanel3.add(this.szbDphKCB);
        this.szbDphKCB.setBounds(10, 65, 110, 20);

        this.cenotvorbaPN.add(this.jPanel3);
        // Top-left box from y = 5 to 100. zaokrPN follows at y = 105.
        this.jPanel3.setBounds(5, 5, 130, 95);

        this.zaokrPN.setBorder(BorderFactory.createTitledBorder("Zaokrouhlení ceny"));
        this.zaokrPN.setLayout(null);

        this.zaokrJakKCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        this.zaokrPN.add(this.zaokrJakKCB);
        this.zaokrJakKCB.setBounds(10, 40, 110, 20);

        this.zaokrNaKCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        this.zaokrPN.add(this.zaokrNaKCB);
        this.zaokrNaKCB.setBounds(10, 80, 110, 20);

        this.zaokrJakKLB.setHorizontalAlignment(SwingConstants.LEFT);
        this.zaokrJakKLB.setText("Způsob: ");
        this.zaokrPN.add(this.zaokrJakKLB);
        this.zaokrJakKLB.setBounds(10, 20, 110, 20);

        this.zaokrNaKLB.setHorizontalAlignment(SwingConstants.LEFT);
        this.zaokrNaKLB.setText("Řády: ");
        this.zaokrPN.add(this.zaokrNaKLB);
        this.zaokrNaKLB.setBounds(10, 60, 110, 20);

        this.cenotvorbaPN.add(this.zaokrPN);
        this.zaokrPN.setBounds(5, 105, 130, 110);

        // First page of centerTPN. upresneniPN and hladinaPN are added after it.
        this.centerTPN.addTab("Cenotvorba", this.cenotvorbaPN);

        // Left column: labels at x = 5 to 55 and values at x = 120 or 140. Right column: MJ 2 and
        // 3 at x = 290 to 585 and the packaging box below them.
        this.upresneniPN.setLayout(null);

        this.prodejMjLB.setText("Prodávat násobky MJ: ");
        this.upresneniPN.add(this.prodejMjLB);
        this.prodejMjLB.setBounds(5, 45, 135, 20);

        this.zarukaLB.setText("Záruka: ");
        this.upresneniPN.add(this.zarukaLB);
        this.zarukaLB.setBounds(5, 95, 115, 20);

        this.hmotMjLB.setText("Hmotnost (netto): ");
        this.upresneniPN.add(this.hmotMjLB);
        this.hmotMjLB.setBounds(5, 125, 115, 20);

        this.hmotObalLB.setText("Hmotnost obalu: ");
        this.upresneniPN.add(this.hmotObalLB);
        this.hmotObalLB.setBounds(5, 145, 115, 20);

        this.objemLB.setText("Objem: ");
        this.upresneniPN.add(this.objemLB);
        this.objemLB.setBounds(5, 165, 115, 20);

        this.zatridLB.setText("Zatřídění: ");
        this.upresneniPN.add(this.zatridLB);
        this.zatridLB.setBounds(5, 185, 115, 20);

        this.mj2LB.setText("MJ č. 2: ");
        this.upresneniPN.add(this.mj2LB);
        this.mj2LB.setBounds(290, 25, 85, 20);

        this.mj3LB.setText("MJ č. 3: ");
        this.upresneniPN.add(this.mj3LB);
        this.mj3LB.setBounds(290, 45, 85, 20);

        this.mjKoef2LB.setText("MJ2 / MJ1: ");
        this.upresneniPN.add(this.mjKoef2LB);
        this.mjKoef2LB.setBounds(455, 25, 80, 20);

        this.mjKoef3LB.setText("MJ3 / MJ1: ");
        this.upresneniPN.add(this.mjKoef3LB);
        this.mjKoef3LB.setBounds(455, 45, 80, 20);
        this.upresneniPN.add(this.prodejMjIF);
        this.prodejMjIF.setBounds(140, 45, 50, 20);
        this.upresneniPN.add(this.zarukaIF);
        this.zarukaIF.setBounds(120, 95, 50, 20);

        this.mjZarukyKCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        this.upresneniPN.add(this.mjZarukyKCB);
        this.mjZarukyKCB.setBounds(180, 95, 80, 20);
        this.upresneniPN.add(this.hmotMjNF);
        this.hmotMjNF.setBounds(120, 125, 50, 20);
        this.upresneniPN.add(this.hmotObalNF);
        this.hmotObalNF.setBounds(120, 145, 50, 20);
        this.upresneniPN.add(this.mj3CVB);
        this.mj3CVB.setBounds(375, 45, 80, 20);
        this.upresneniPN.add(this.mjObjCVB);
        this.mjObjCVB.setBounds(180, 165, 80, 20);
        this.upresneniPN.add(this.objemNF);
        this.objemNF.setBounds(120, 165, 50, 20);
        this.upresneniPN.add(this.zatridTF);
        this.zatridTF.setBounds(120, 185, 135, 20);
        this.upresneniPN.add(this.mjHmotCVB);
        this.mjHmotCVB.setBounds(180, 125, 80, 20);
        this.upresneniPN.add(this.mj2CVB);
        this.mj2CVB.setBounds(375, 25, 80, 20);
        this.upresneniPN.add(this.mjKoef2NF);
        this.mjKoef2NF.setBounds(535, 25, 50, 20);
        this.upresneniPN.add(this.mjKoef3NF);
        this.mjKoef3NF.setBounds(535, 45, 50, 20);

        // Bracket labels at x = 170 and 260 frame the unit combos at x = 180 for záruka (y = 95),
        // hmotnost (y = 125) and objem (y = 165).
        this.wSLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        this.wSLabel4.setText("[");
        this.upresneniPN.add(this.wSLabel4);
        this.wSLabel4.setBounds(170, 165, 10, 20);

        this.wSLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        this.wSLabel10.setText("]");
        this.upresneniPN.add(this.wSLabel10);
        this.wSLabel10.setBounds(260, 165, 10, 20);

        this.wSLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        this.wSLabel11.setText("]");
        this.upresneniPN.add(this.wSLabel11);
        this.wSLabel11.setBounds(260, 125, 10, 20);

        this.wSLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        this.wSLabel12.setText("[");
        this.upresneniPN.add(this.wSLabel12);
        this.wSLabel12.setBounds(170, 125, 10, 20);

        this.wSLabel13.setHorizontalAlignment(SwingConstants.CENTER);
        this.wSLabel13.setText("]");
        this.upresneniPN.add(this.wSLabel13);
        this.wSLabel13.setBounds(260, 95, 10, 20);

        this.wSLabel14.setHorizontalAlignment(SwingConstants.CENTER);
        this.wSLabel14.setText("[");
        this.upresneniPN.add(this.wSLabel14);
        this.wSLabel14.setBounds(170, 95, 10, 20);

        // Columns: row number at x = 0, name 30, count 140 and EAN 185. Rows run from y = 35 to
        // 115 in steps of 20.
        this.baleniPN.setBorder(BorderFactory.createTitledBorder("Balení"));
        this.baleniPN.setLayout(null);

        this.baleniNazevLB.setHorizontalAlignment(SwingConstants.CENTER);
        this.baleniNazevLB.setText("Název");
        this.baleniPN.add(this.baleniNazevLB);
        this.baleniNazevLB.setBounds(30, 15, 105, 20);

        this.baleniMjLB.setHorizontalAlignment(SwingConstants.CENTER);
        this.baleniMjLB.setText("Počet MJ");
        this.baleniPN.add(this.baleniMjLB);
        this.baleniMjLB.setBounds(130, 15, 60, 20);

        this.baleniEanLB.setHorizontalAlignment(SwingConstants.CENTER);
        this.baleniEanLB.setText("EAN");
        this.baleniPN.add(this.baleniEanLB);
        this.baleniEanLB.setBounds(185, 15, 105, 20);

        this.baleniNazev1TF.setText("karton");
        this.baleniPN.add(this.baleniNazev1TF);
        this.baleniNazev1TF.setBounds(30, 35, 105, 20);

        this.baleniNazev2TF.setText("paleta");
        this.baleniPN.add(this.baleniNazev2TF);
        this.baleniNazev2TF.setBounds(30, 55, 105, 20);
        this.baleniPN.add(this.baleniNazev3TF);
        this.baleniNazev3TF.setBounds(30, 75, 105, 20);
        this.baleniPN.add(this.baleniNazev4TF);
        this.baleniNazev4TF.setBounds(30, 95, 105, 20);
        this.baleniPN.add(this.baleniNazev5TF);
        this.baleniNazev5TF.setBounds(30, 115, 105, 20);

        this.wSLabel40.setText("1. ");
        this.baleniPN.add(this.wSLabel40);
        this.wSLabel40.setBounds(0, 35, 30, 20);

        this.wSLabel41.setText("2. ");
        this.baleniPN.add(this.wSLabel41);
        this.wSLabel41.setBounds(0, 55, 30, 20);

        this.wSLabel42.setText("3. ");
        this.baleniPN.add(this.wSLabel42);
        this.wSLabel42.setBounds(0, 75, 30, 20);

        this.wSLabel43.setText("4. ");
        this.baleniPN.add(this.wSLabel43);
        this.wSLabel43.setBounds(0, 95, 30, 20);

        this.wSLabel44.setText("5. ");
        this.baleniPN.add(this.wSLabel44);
        this.wSLabel44.setBounds(0, 115, 30, 20);

        this.baleniMj1IF.setText("6");
        this.baleniPN.add(this.baleniMj1IF);
        this.baleniMj1IF.setBounds(140, 35, 40, 20);

        this.baleniMj2IF.setText("180");
        this.baleniPN.add(this.baleniMj2IF);
        this.baleniMj2IF.setBounds(140, 55, 40, 20);
        this.baleniPN.add(this.baleniMj3IF);
        this.baleniMj3IF.setBounds(140, 75, 40, 20);
        this.baleniPN.add(this.baleniMj4IF);
        this.baleniMj4IF.setBounds(140, 95, 40, 20);
        this.baleniPN.add(this.baleniMj5IF);
        this.baleniMj5IF.setBounds(140, 115, 40, 20);

        this.baleniEan1TF.setText("1234567890123");
        this.baleniPN.add(this.baleniEan1TF);
        this.baleniEan1TF.setBounds(185, 35, 105, 20);
        this.baleniPN.add(this.baleniEan2TF);
        this.baleniEan2TF.setBounds(185, 55, 105, 20);
        this.baleniPN.add(this.baleniEan3TF);
        this.baleniEan3TF.setBounds(185, 75, 105, 20);
        this.baleniPN.add(this.baleniEan4TF);
        this.baleniEan4TF.setBounds(185, 95, 105, 20);
        this.baleniPN.add(this.baleniEan5TF);
        this.baleniEan5TF.setBounds(185, 115, 105, 20);

        this.upresneniPN.add(this.baleniPN);
        // Placed at y = 70, below the MJ 2 and 3 rows at y = 25 and 45, with its right edge at 285
        // + 300 = 585.
        this.baleniPN.setBounds(285, 70, 300, 145);

        this.desetinMjLB.setText("Počet desetin MJ: ");
        this.upresneniPN.add(this.desetinMjLB);
        this.desetinMjLB.setBounds(30, 25, 110, 20);

        this.mj1LB.setText("Základní MJ: ");
        this.upresneniPN.add(this.mj1LB);
        this.mj1LB.setBounds(55, 5, 85, 20);

        this.upresneniPN.add(this.mj1CVB);
        this.mj1CVB.setBounds(140, 5, 80, 20);
        this.upresneniPN.add(this.desetinMjIF);
        this.desetinMjIF.setBounds(140, 25, 50, 20);

        this.evidVyrCisCH.setText("Evidovat výrobní čísla");
        this.upresneniPN.add(this.evidVyrCisCH);
        this.evidVyrCisCH.setBounds(375, 5, 150, 20);

        this.cenJednotkaLB.setText("Počet MJ v ceně: ");
        this.upresneniPN.add(this.cenJednotkaLB);
        this.cenJednotkaLB.setBounds(30, 65, 110, 20);
        this.upresneniPN.add(this.cenJednotkaNF);
        this.cenJednotkaNF.setBounds(140, 65, 50, 20);

        this.centerTPN.addTab("Upřesnění", this.upresneniPN);

        this.hladinaPN.setLayout(null);
        this.centerTPN.addTab("Hladina", this.hladinaPN);

        this.specifikacePN.add(this.centerTPN);
        // 605 × 250 inside specifikacePN, which itself is a page of the 620 × 290 tabbedPane.
        this.centerTPN.setBounds(5, 0, 605, 250);

        this.tabbedPane.addTab("Specifikace", this.specifikacePN);

        // Three boxes stacked at x = 35 with width 530: dokumentacePN from y = 0 to 70, obrazekPN
        // 70 to 140 and poznamPN 140 to 245.
        this.textyPN.setLayout(null);

        this.obrazekPN.setBorder(BorderFactory.createTitledBorder("Obrázek"));
        this.obrazekPN.setLayout(null);
        this.obrazekPN.add(this.wobrMiniCFF);
        this.wobrMiniCFF.setBounds(95, 40, 425, 20);

        this.wobrMiniLB.setText("Miniatura: ");
        this.obrazekPN.add(this.wobrMiniLB);
        this.wobrMiniLB.setBounds(5, 40, 90, 20);
        this.obrazekPN.add(this.wobrNormalCFF);
        this.wobrNormalCFF.setBounds(95, 20, 425, 20);

        this.wobrNormalLB.setText("Detail: ");
        this.obrazekPN.add(this.wobrNormalLB);
        this.wobrNormalLB.setBounds(5, 20, 90, 20);

        this.textyPN.add(this.obrazekPN);
        this.obrazekPN.setBounds(35, 70, 530, 70);

        this.dokumentacePN.setBorder(BorderFactory.createTitledBorder("Dokumentace"));
        this.dokumentacePN.setLayout(null);
        this.dokumentacePN.add(this.dokProgramCFF);
        this.dokProgramCFF.setBounds(95, 40, 425, 20);

        this.dokProgramLB.setText("Program: ");
        this.dokumentacePN.add(this.dokProgramLB);
        this.dokProgramLB.setBounds(5, 40, 90, 20);

        this.dokCestaLB.setText("Dokument: ");
        this.dokumentacePN.add(this.dokCestaLB);
        this.dokCestaLB.setBounds(5, 20, 90, 20);
        this.dokumentacePN.add(this.dokCestaCFF);
        this.dokCestaCFF.setBounds(95, 20, 425, 20);

        this.textyPN.add(this.dokumentacePN);
        this.dokumentacePN.setBounds(35, 0, 530, 70);

        this.poznamPN.setBorder(BorderFactory.createTitledBorder("Poznámka"));
        this.poznamPN.setLayout(null);
        this.poznamPN.add(this.poznamTA);
        this.poznamTA.setBounds(10, 20, 510, 75);

        this.textyPN.add(this.poznamPN);
        this.poznamPN.setBounds(35, 140, 530, 105);

        this.tabbedPane.addTab("Texty", this.textyPN);

        // Left side: change flags and codes at x = 145, sleva box and www row. Right side: flags
        // box at x = 350.
        this.internetPN.setLayout(null);

        this.wzmenaCH.setText("Změna");
        this.internetPN.add(this.wzmenaCH);
        this.wzmenaCH.setBounds(145, 5, 160, 20);

        this.wnahratCH.setText("Nahrát do obchodu");
        this.internetPN.add(this.wnahratCH);
        this.wnahratCH.setBounds(145, 25, 160, 20);

        this.wkatalogLB.setText("Katalogový kód: ");
        this.internetPN.add(this.wkatalogLB);
        this.wkatalogLB.setBounds(15, 60, 130, 20);

        this.wwwLB.setText("Www: ");
        this.internetPN.add(this.wwwLB);
        this.wwwLB.setBounds(65, 210, 80, 20);
        this.internetPN.add(this.wwwTF);
        this.wwwTF.setBounds(145, 210, 390, 20);
        this.internetPN.add(this.wkatalogTF);
        this.wkatalogTF.setBounds(145, 60, 90, 20);

        // Checkboxes sit at y = 30 to 150 in steps of 20. The slot at y = 110 is left empty.
        this.priznakyPN.setBorder(BorderFactory.createTitledBorder("Příznaky"));
        this.priznakyPN.setLayout(null);

        this.wneniCH.setText("?Dočasně nedostupné?");
        this.priznakyPN.add(this.wneniCH);
        this.wneniCH.setBounds(20, 150, 160, 20);

        this.wsklademCH.setText("Skladem");
        this.priznakyPN.add(this.wsklademCH);
        this.wsklademCH.setBounds(20, 130, 160, 20);

        this.wtopCenaCH.setText("Speciální nabídka");
        this.priznakyPN.add(this.wtopCenaCH);
        this.wtopCenaCH.setBounds(20, 90, 160, 20);

        this.wvyprodejCH.setText("Výprodej");
        this.priznakyPN.add(this.wvyprodejCH);
        this.wvyprodejCH.setBounds(20, 70, 160, 20);

        this.wnovinkaCH.setText("Novinka");
        this.priznakyPN.add(this.wnovinkaCH);
        this.wnovinkaCH.setBounds(20, 50, 160, 20);

        this.wpripravCH.setText("Připravuje se");
        this.priznakyPN.add(this.wpripravCH);
        this.wpripravCH.setBounds(20, 30, 160, 20);

        this.internetPN.add(this.priznakyPN);
        this.priznakyPN.setBounds(350, 10, 185, 190);

        // Three rows at y = 20, 40 and 60, labels at x = 10 and fields at x = 90.
        this.slevaPN.setBorder(BorderFactory.createTitledBorder("Sleva"));
        this.slevaPN.setLayout(null);

        this.wslevaLB.setText("Sleva: ");
        this.slevaPN.add(this.wslevaLB);
        this.wslevaLB.setBounds(10, 20, 80, 20);
        this.slevaPN.add(this.wslevaCF);
        this.wslevaCF.setBounds(90, 20, 90, 20);

        this.wslevaOdLB.setText("Sleva od: ");
        this.slevaPN.add(this.wslevaOdLB);
        this.wslevaOdLB.setBounds(10, 40, 80, 20);
        this.slevaPN.add(this.wslevaOdCDF);
        this.wslevaOdCDF.setBounds(90, 40, 90, 20);

        this.wslevaDoLB.setText("Sleva do: ");
        this.slevaPN.add(this.wslevaDoLB);
        this.wslevaDoLB.setBounds(10, 60, 80, 20);
        this.slevaPN.add(this.wslevaDoCDF);
        this.wslevaDoCDF.setBounds(90, 60, 90, 20);

        this.internetPN.add(this.slevaPN);
        this.slevaPN.setBounds(55, 110, 200, 90);

        this.tabbedPane.addTab("Internet", this.internetPN);

        // The inEvid checkbox sits above jPanel14, which holds five label and field rows.
        this.intrastatPN.setLayout(null);

        this.inEvidCH.setText("Evidovat Intrastat");
        this.intrastatPN.add(this.inEvidCH);
        this.inEvidCH.setBounds(110, 30, 160, 20);

        // Rows at y = 20 to 100 in steps of 20: stat, nomen, inKodSled, inKoefMj and inKoefStat.
        // Labels are 220 wide at x = 0 and fields 140 wide at x = 220.
        this.jPanel14.setBorder(BorderFactory.createTitledBorder(""));
        this.jPanel14.setLayout(null);

        this.inKoefStatLB.setText("Koeficient pro statistickou hodnotu: ");
        this.jPanel14.add(this.inKoefStatLB);
        this.inKoefStatLB.setBounds(0, 100, 220, 20);
        this.jPanel14.add(this.inKoefStatNF);
        this.inKoefStatNF.setBounds(220, 100, 140, 20);
        this.jPanel14.add(this.inKoefMjNF);
        this.inKoefMjNF.setBounds(220, 80, 140, 20);

        this.inKoefMjLB.setText("Koeficient pro MJ: ");
        this.jPanel14.add(this.inKoefMjLB);
        this.inKoefMjLB.setBounds(0, 80, 220, 20);

        this.inKodSledLB.setText("Kód sledovanosti druhu zboží: ");
        this.jPanel14.add(this.inKodSledLB);
        this.inKodSledLB.setBounds(0, 60, 220, 20);
        this.jPanel14.add(this.nomenCVF);
        this.nomenCVF.setBounds(220, 40, 140, 20);

        this.nomenLB.setText("Kód nomenklatury: ");
        this.jPanel14.add(this.nomenLB);
        this.nomenLB.setBounds(0, 40, 220, 20);

        this.statLB.setText("Stát: ");
        this.jPanel14.add(this.statLB);
        this.statLB.setBounds(0, 20, 220, 20);
        this.jPanel14.add(this.statCVB);
        this.statCVB.setBounds(220, 20, 140, 20);
        this.jPanel14.add(this.inKodSledCVB);
        this.inKodSledCVB.setBounds(220, 60, 140, 20);

        this.intrastatPN.add(this.jPanel14);
        this.jPanel14.setBounds(100, 60, 390, 140);

        this.tabbedPane.addTab("Intrastat", this.intrastatPN);

        this.heavyPanel.add(this.tabbedPane);
        // Starts at y = 90, just under jPanel15 and nazvyTPN, which both begin at y = 10 and are
        // 80 high.
        this.tabbedPane.setBounds(20, 90, 620, 290);

        this.jPanel15.setLayout(null);

        this.pluKodLB.setText("PLU: ");
        this.jPanel15.add(this.pluKodLB);
        this.pluKodLB.setBounds(0, 40, 60, 20);
        this.jPanel15.add(this.pluKodTF);
        this.pluKodTF.setBounds(60, 40, 125, 20);
        this.jPanel15.add(this.kodTF);
        this.kodTF.setBounds(60, 0, 125, 20);

        this.kodLB.setText("Kód: ");
        this.jPanel15.add(this.kodLB);
        this.kodLB.setBounds(0, 0, 60, 20);

        this.skupZbozLB.setText("Kategorie: ");
        this.jPanel15.add(this.skupZbozLB);
        this.skupZbozLB.setBounds(0, 60, 60, 20);
        this.jPanel15.add(this.skupZbozCVB);
        this.skupZbozCVB.setBounds(60, 60, 125, 20);

        this.heavyPanel.add(this.jPanel15);
        // Code, PLU and category at the top-left of the heavy panel. The names tab pane sits
        // beside it at x = 220.
        this.jPanel15.setBounds(20, 10, 190, 80);

        // Tabs on the right edge. Each of the four pages has a name area at y = 0 and a popis area
        // at y = 35, both 335 × 35 with no horizontal scroll bar.
        this.nazvyTPN.setTabPlacement(SwingConstants.RIGHT);

        this.NazevCzPN.setLayout(null);

        this.popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.NazevCzPN.add(this.popisTA);
        this.popisTA.setBounds(80, 35, 335, 35);

        this.popisLB.setText("Popis: ");
        this.NazevCzPN.add(this.popisLB);
        this.popisLB.setBounds(0, 35, 80, 20);

        this.nazevLB.setText("Název: ");
        this.NazevCzPN.add(this.nazevLB);
        this.nazevLB.setBounds(0, 0, 80, 20);

        this.nazevTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.NazevCzPN.add(this.nazevTA);
        this.nazevTA.setBounds(80, 0, 335, 35);

        this.nazvyTPN.addTab("CZ", this.NazevCzPN);

        this.jazykaPN.setLayout(null);

        this.nazevaLB.setText("Name: ");
        this.jazykaPN.add(this.nazevaLB);
        this.nazevaLB.setBounds(0, 0, 80, 20);

        this.nazevaTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.jazykaPN.add(this.nazevaTA);
        this.nazevaTA.setBounds(80, 0, 335, 35);

        this.popisaLB.setText("Description: ");
        this.jazykaPN.add(this.popisaLB);
        this.popisaLB.setBounds(0, 35, 80, 20);

        this.popisaTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.jazykaPN.add(this.popisaTA);
        this.popisaTA.setBounds(80, 35, 335, 35);

        this.nazvyTPN.addTab("EN", this.jazykaPN);

        this.jazykbPN.setLayout(null);

        this.nazevbLB.setText("Name: ");
        this.jazykbPN.add(this.nazevbLB);
        this.nazevbLB.setBounds(0, 0, 80, 20);

        this.nazevbTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.jazykbPN.add(this.nazevbTA);
        this.nazevbTA.setBounds(80, 0, 335, 35);

        this.popisbLB.setText("Popis: ");
        this.jazykbPN.add(this.popisbLB);
        this.popisbLB.setBounds(0, 35, 80, 20);

        this.popisbTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.jazykbPN.add(this.popisbTA);
        this.popisbTA.setBounds(80, 35, 335, 35);

        this.nazvyTPN.addTab("DE", this.jazykbPN);

        this.jazykcPN.setLayout(null);

        this.nazevcLB.setText("Name: ");
        this.jazykcPN.add(this.nazevcLB);
        this.nazevcLB.setBounds(0, 0, 80, 20);

        this.nazevcTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.jazykcPN.add(this.nazevcTA);
        this.nazevcTA.setBounds(80, 0, 335, 35);

        this.popiscLB.setText("Popis: ");
        this.jazykcPN.add(this.popiscLB);
        this.popiscLB.setBounds(0, 35, 80, 20);

        this.popiscTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.jazykcPN.add(this.popiscTA);
        this.popiscTA.setBounds(80, 35, 335, 35);

        this.nazvyTPN.addTab("F", this.jazykcPN);

        this.heavyPanel.add(this.nazvyTPN);
        // 425 × 80 at (220, 10), level with jPanel15.
        this.nazvyTPN.setBounds(220, 10, 425, 80);

        // The minimum size of 100 × 100 keeps the light panel from collapsing when bodyPN shrinks.
        this.lightPanel.setMinimumSize(new Dimension(100, 100));
        this.lightPanel.setName("light"); // NOI18N

        // An empty 635 × 10 panel used only as the top spacer of jPanel8.
        GroupLayout jPanel5Layout = new GroupLayout(this.jPanel5);
        this.jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 635, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 10, Short.MAX_VALUE)
        );

        this.kodLightLB.setText("Kód: ");

        this.skupZbozLightLB.setText("Skupina");

        this.eanKodLB.setText("EAN: ");

        // Labels (EAN, i18n name labels, kód) share one column, 12 px left of the fields. Rows run
        // top to bottom: spacer, EAN, kód with skupina, then the i18n names row.
        GroupLayout jPanel8Layout = new GroupLayout(this.jPanel8);
        this.jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel8Layout.createSequentialGroup()
                .add(jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel8Layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jPanel8Layout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(GroupLayout.LEADING, this.eanKodLB, 0, 0, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, this.nazvyILs, 0, 0, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, this.kodLightLB, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE))
                        .add(12, 12, 12)
                        .add(jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel8Layout.createSequentialGroup()
                                .add(this.nazvyICTAs, GroupLayout.PREFERRED_SIZE, 357, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(this.nazvyFIs, GroupLayout.DEFAULT_SIZE, 45, Short.MAX_VALUE))
                            .add(jPanel8Layout.createSequentialGroup()
                                .add(jPanel8Layout.createParallelGroup(GroupLayout.TRAILING, false)
                                    .add(GroupLayout.LEADING, this.eanKodTF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.kodLightTF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(this.skupZbozLightLB, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(this.skupZbozLightCVB, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.RELATED, 116, Short.MAX_VALUE))
                    .add(this.jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(36, Short.MAX_VALUE))
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel8Layout.createSequentialGroup()
                .add(this.jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.eanKodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.eanKodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel8Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(this.kodLightTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(this.kodLightLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(this.skupZbozLightLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.skupZbozLightCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.nazvyICTAs, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                    .add(this.nazvyFIs, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                    .add(this.nazvyILs, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)))
        );

        // Left box of the light panel: rows for base price, typ ceny, MJ, sazba DPH, dodavatel and
        // the keys button, then the keys list, which takes the extra height.
        this.jPanel6.setBorder(BorderFactory.createTitledBorder(""));

        this.cenaZaklLightCF.setMinimumSize(new Dimension(10, 20));

        this.cenaZaklLightLB.setHorizontalAlignment(SwingConstants.LEFT);
        this.cenaZaklLightLB.setText("Cena prodejní:");

        this.cenaDphKLightCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        this.cenaDphKLightCB.setMinimumSize(new Dimension(157, 20));

        this.cenaDphKLightLB.setHorizontalAlignment(SwingConstants.LEFT);
        this.cenaDphKLightLB.setText("Typ ceny: ");

        this.mj1LightCVB.setMinimumSize(new Dimension(140, 20));

        this.mj1LightLB.setText("Základní MJ: ");

        this.szbDphKLightCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        this.szbDphKLightLB.setHorizontalAlignment(SwingConstants.LEFT);
        this.szbDphKLightLB.setText("Sazba DPH: ");

        this.kliceLB.setText("Výběrové klíče: ");

        this.kliceBT.setText("Vyber");

        this.kliceScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Horizontal wrap, paired with a scroll pane that never scrolls sideways, so keys flow
        // into rows.
        this.kliceList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        this.kliceScrollPane.setViewportView(this.kliceList);

        this.dodavatelLB.setHorizontalAlignment(SwingConstants.LEFT);
        this.dodavatelLB.setText("Dodavatel: ");

        // Label and field columns. The keys scroll pane spans both and starts at 275 wide.
        GroupLayout jPanel6Layout = new GroupLayout(this.jPanel6);
        this.jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
            .add(2, jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel6Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, this.kliceScrollPane, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
                    .add(jPanel6Layout.createSequentialGroup()
                        .add(this.mj1LightLB, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
                        .add(14, 14, 14)
                        .add(this.mj1LightCVB, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE))
                    .add(jPanel6Layout.createSequentialGroup()
                        .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(this.cenaDphKLightLB, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)
                            .add(this.cenaZaklLightLB, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)
                            .add(jPanel6Layout.createSequentialGroup()
                                .add(jPanel6Layout.createParallelGroup(GroupLayout.TRAILING, false)
                                    .add(GroupLayout.LEADING, this.szbDphKLightLB, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.dodavatelLB, 0, 0, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.RELATED))
                            .add(jPanel6Layout.createSequentialGroup()
                                .add(this.kliceLB, 0, 0, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.RELATED)))
                        .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, this.dodavatelCVF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(this.cenaZaklLightCF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(this.cenaDphKLightCB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(GroupLayout.TRAILING, this.szbDphKLightCB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(this.kliceBT, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE))))
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.cenaZaklLightCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.cenaZaklLightLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.cenaDphKLightCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.cenaDphKLightLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(this.mj1LightCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.mj1LightLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.szbDphKLightCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.szbDphKLightLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.dodavatelCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.dodavatelLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.kliceLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.kliceBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.kliceScrollPane, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE))
        );

        // Right box: rows for purchase price, stock type and warehouse label with button, then the
        // warehouse list (95) and the help text (70), both of which can grow.
        this.jPanel7.setBorder(BorderFactory.createTitledBorder(""));

        // Shown as read-only help text, so it is neither editable, focusable nor opaque.
        this.infoSkladLB.setEditable(false);
        this.infoSkladLB.setText("Popis jak je to se skladama");
        this.infoSkladLB.setFocusable(false);
        this.infoSkladLB.setOpaque(false);

        this.cenaNakupCF.setMinimumSize(new Dimension(10, 20));

        this.cenaNakupLB.setText("Cena nakupni:");
        this.cenaNakupLB.setMaximumSize(new Dimension(160, 20));

        this.typZasobyKLightCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        this.typZasobyKLightCB.setMinimumSize(new Dimension(160, 20));

        this.typZasobyKLightLB.setHorizontalAlignment(SwingConstants.LEFT);
        this.typZasobyKLightLB.setText("Typ (zboží/služba): ");
        this.typZasobyKLightLB.setMaximumSize(new Dimension(160, 20));

        this.jScrollPane1.setViewportView(this.skladyList);

        this.seznamSkladuLightLB.setHorizontalAlignment(SwingConstants.LEFT);
        this.seznamSkladuLightLB.setText("Ve skladech: ");
        this.seznamSkladuLightLB.setMaximumSize(new Dimension(160, 20));

        this.pridatSkladBTN.setText("Upravit");
        // Delegates to pridatSkladBTNActionPerformed, which runs the whole warehouse chooser flow.
        this.pridatSkladBTN.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pridatSkladBTNActionPerformed(evt);
            }
        });

        // The fields column aligns typZasobyKLightCB and pridatSkladBTN at 174 wide. The list and
        // help text span the whole width.
        GroupLayout jPanel7Layout = new GroupLayout(this.jPanel7);
        this.jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
            .add(2, jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel7Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, this.infoSkladLB, GroupLayout.DEFAULT_SIZE, 306, Short.MAX_VALUE)
                    .add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 306, Short.MAX_VALUE)
                    .add(1, jPanel7Layout.createSequentialGroup()
                        .add(this.cenaNakupLB, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(this.cenaNakupCF, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE))
                    .add(jPanel7Layout.createSequentialGroup()
                        .add(jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(this.seznamSkladuLightLB, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
                            .add(this.typZasobyKLightLB, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, this.typZasobyKLightCB, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
                            .add(GroupLayout.TRAILING, this.pridatSkladBTN, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE))))
                .addContainerGap())
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
            .add(2, jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel7Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.cenaNakupLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.cenaNakupCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel7Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.typZasobyKLightCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.typZasobyKLightLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel7Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.seznamSkladuLightLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.pridatSkladBTN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(this.infoSkladLB, GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE))
        );

        // Places jPanel6 and jPanel7 side by side. Both may grow without limit, and both fill the
        // full height.
        GroupLayout jPanel9Layout = new GroupLayout(this.jPanel9);
        this.jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
            .add(2, jPanel9Layout.createSequentialGroup()
                .addContainerGap()
                .add(this.jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
            .add(this.jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(this.jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // jPanel8 keeps its preferred height and jPanel9 takes the remaining height.
        GroupLayout lightPanelLayout = new GroupLayout(this.lightPanel);
        this.lightPanel.setLayout(lightPanelLayout);
        lightPanelLayout.setHorizontalGroup(
            lightPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(this.jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(this.jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        lightPanelLayout.setVerticalGroup(
            lightPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(lightPanelLayout.createSequentialGroup()
                .add(this.jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Horizontally, heavyPanel (preferred 661) and lightPanel both fill the width.
        GroupLayout bodyPNLayout = new GroupLayout(this.bodyPN);
        this.bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(this.heavyPanel, GroupLayout.DEFAULT_SIZE, 661, Short.MAX_VALUE)
                .addContainerGap())
            .add(this.lightPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically, lightPanel grows, heavyPanel is fixed at 417 and a 21 px gap ends the
        // column.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(2, bodyPNLayout.createSequentialGroup()
                .add(this.lightPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.heavyPanel, GroupLayout.PREFERRED_SIZE, 417, GroupLayout.PREFERRED_SIZE)
                .add(21, 21, 21))
        );

        // bodyPN fills this panel, with a fixed 36 px gap below it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(this.bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(this.bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(36, 36, 36))
        );
    }

    private void pridatSkladBTNActionPerformed(ActionEvent evt)
    {
    	// Otevri chooser typ dokladu pro vyber skladu z typdokladu dle
		// ucetniho obdobi
		WSValueObjectBL skladBL = WSBLFactory.createBL(UctoFormConstants.SKL_BSP_ID, null, this.getVoBL().getProject());
		// The current period both limits the preselected warehouses and stamps the cards created
		// below. The project must be an UctoProject or the cast fails.
		UcetniObdobi aktualniObdobi = ((UctoProject) this.getVoBL().getProject()).getUcetniObdobi();
		// Passed to the chooser for deselection checks and used below to find existing cards by
		// warehouse, Cenik and period.
		SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) this.getVoBL().getVoBL(UctoFormConstants.SKL_KAR_ID);

		// The chooser is created before any items exist. Items, titles and preselection are all
		// set on it before showForm.
		WSListChooserForm chooser = new SkladListChooser(getGui(), this, this
				.getDialogText("vyberSkladu"), this.getVo(), aktualniObdobi, skladKartaBL);

		Object[] sklady = null;
		// On WSBusinessException the stack trace is printed and sklady stays null, and that null
		// is what setItems receives.
		try {
			sklady = skladBL.readAll().toArray();
		}
		catch (WSBusinessException ex) {
			ex.printStackTrace();
		}
		finally {
			// Runs after readAll whether or not it threw.
			skladBL.close();
		}

		// The titles are localized through getLabelText with the keys cenikDostupneSklady and
		// cenikVybraneSklady.
		chooser.setDeselectedItemsTitle(this.getLabelText("cenikDostupneSklady"));
		chooser.setItems(sklady);

		ArrayList<Bsp> skladyVybrane = new ArrayList<Bsp>();

		// Preselects the warehouse of each card in the current period. Cards of other periods do
		// not appear in the chooser.
		int i = 0;
		for (SkladKarta elem : this.getVo().getSkladKarty()) {
			if (elem.getUcetObdobi().equals(aktualniObdobi)) {
				skladyVybrane.add(elem.getSklad());
				i++;
			}
		}

		chooser.setSelectedItemsTitle(this.getLabelText("cenikVybraneSklady"));
		chooser.setSelectedItems(skladyVybrane.toArray());
		// The selected side keeps the order of the preselection instead of being sorted.
		chooser.setEnabledDestSorting(false);

		// Presumably modal, since isAccepted is read right after showForm returns.
		chooser.showForm();
		// On cancel the cards and list are left untouched. valueChangeSkladKartySet still runs at
		// the end.
		if (chooser.isAccepted()) {
			skladyVybrane.clear(); // vyprazdni seznam

			// Plneni pole hodnotyma ne null
			for (Object elem : chooser.getSelectedItems()) {
				// Null entries from the chooser are skipped, so every later step can assume a
				// non-null Bsp.
				if (elem != null)
					skladyVybrane.add((Bsp) elem);
			}

			// Plneni seznamu skladu na obrazovce a aktualizace skl.karet v ceniku dle vybrane skladu
			DefaultListModel listM = (DefaultListModel) this.skladyList.getModel(); // ziskej model seznamu
			// The on-screen list is rebuilt only from the selection, so it shows exactly the
			// current-period cards chosen.
			listM.clear(); // vyprazdni nabidkovy seznam

			// Collects the cards to keep, both chosen current-period cards and every card from
			// other periods, for the retainAll below.
			Set<SkladKarta> skladKartySet = new HashSet<SkladKarta>(); // pomocny Set, do ktereho se ukladaji vybrane skl.karty, aby se potom uplne nahradily skladove karty ceniku
			// For each chosen Bsp a card is resolved in three steps: an existing card on the
			// Cenik, then a lookup through findSkladKartu, then a new card. For example, with a
			// card for A and the selection A and B, A reuses its card and B is found or created.
			for (int j = 0; j < skladyVybrane.size(); j++) {
				Bsp sklad = skladyVybrane.get(j);
				SkladKarta skladKarta = null;
				// Matches on warehouse id and current period. If several cards match, the last one
				// wins.
				for (SkladKarta elem : this.getVo().getSkladKarty()) {
					if (elem.getSklad().getId() == sklad.getId() && elem.getUcetObdobi().equals(aktualniObdobi)) {
						skladKarta = elem;
					}
				}
				// Only warehouses without a local card go to the data layer, and any card found
				// there is added to the Cenik set.
				if (skladKarta == null) {
					try {
						skladKarta = skladKartaBL.findSkladKartu(sklad, this.getVo(), aktualniObdobi);
						if (skladKarta != null) {
							this.getVo().getSkladKarty().add(skladKarta);
						}
					}
					catch (WSDaoException ex) {
						// If interrupt returns, skladKarta is still null here, so the next step
						// creates a new card.
						interrupt(ex);
					}
				}
				// The new card is linked to the warehouse, the Cenik and the current period, and
				// added to the Cenik set at once.
				if (skladKarta == null) {
					skladKarta = new SkladKarta();
					skladKarta.setSklad(sklad);
					skladKarta.setCenik(this.getVo());
					skladKarta.setUcetObdobi(aktualniObdobi);
					this.getVo().getSkladKarty().add(skladKarta);
				}
				// Each card kept for the selection goes both into the keep set and onto the list
				// model.
				skladKartySet.add(skladKarta);
				listM
						.addElement(skladKarta);
			}
			// Cards of other periods go into the keep set so retainAll does not drop them.
			for (SkladKarta elem : this.getVo().getSkladKarty()) {
				if (!elem.getUcetObdobi().equals(aktualniObdobi)) {
					skladKartySet.add(elem);
				}
			}
			// Drops current-period cards whose warehouse was deselected. For example, with cards A
			// and B and a selection of A and C, the result is A, C and all other periods.
			// Membership uses SkladKarta's equals and hashCode, since the keep set is a HashSet.
			this.getVo().getSkladKarty().retainAll(skladKartySet);

			this.skladyList.setModel(listM); // uloz tento model do seznamu
			(this.getVo()).setDirty(true); // nastavi, ze doslo ke zmene agregacnich VO
        }
		// Runs on both the accept and the cancel path, so typZasobyK reflects whether any card now
		// exists.
		valueChangeSkladKartySet();
    }

    /**
     * Starts a preview of this form through createAndShowFormPreview.
     */
    public static void main(String args[]) {
        createAndShowFormPreview(CenikEB.class);
    }

	/**
	 * Chooser of warehouses (Bsp) for one cenik and one accounting period. It is an inner
	 * class, so a DAO failure can be passed to CenikEB.this.interrupt.
	 */
	public class SkladListChooser extends WSListChooserForm<Bsp> {

		/**
		 * Captured at construction. isDeselectionPossible reads cenik.getSkladKarty() live, so it
		 * sees cards added to the Cenik afterwards.
		 */
		private Cenik cenik;
		private UcetniObdobi ucetObd;
		private SkladKartaBLImpl skladKartaBl;

		/**
		 * The title and owner form go to WSListChooserForm. The remaining arguments are kept for
		 * the deselection checks.
		 */
		public SkladListChooser(WSGUIPanel gui, WSFormPane ownerForm, String title, Cenik cenik, UcetniObdobi ucetObd, SkladKartaBLImpl skladKartaBl) {
			super(gui, ownerForm, title);
			this.cenik = cenik;
			this.ucetObd = ucetObd;
			this.skladKartaBl = skladKartaBl;
		}

		/**
		 * Refuses deselection if the warehouse's card in this period has stock document rows, or
		 * if any reservation of the Cenik uses the warehouse. A data-layer error is passed to
		 * interrupt and also refuses. For example, a card with 3 rows gives a warning and false
		 * before reservations are checked.
		 */
		@Override
		protected boolean isDeselectionPossible(Bsp sklad) {
			// The same local lookup as in the button handler: matching warehouse id and period,
			// last match wins.
			SkladKarta skladKarta = null;
			for (SkladKarta elem : cenik.getSkladKarty()) {
				if (elem.getSklad().getId() == sklad.getId() && elem.getUcetObdobi().equals(ucetObd)) {
					skladKarta = elem;
				}
			}
			// Only when no local card exists is findSkladKartu asked, and it may return null.
			if (skladKarta == null) {
				try {
					skladKarta = skladKartaBl.findSkladKartu(sklad, cenik, ucetObd);
				}
				catch (WSDaoException ex) {
					// On a DAO error the outer panel's interrupt handles it and the deselection is
					// refused.
					CenikEB.this.interrupt(ex);
					return false;
				}
			}
			// With no card at all the row count is skipped, because no document rows can reference
			// a card that does not exist.
			if (skladKarta != null) {
				PolSkladBLImpl polSkladBL = (PolSkladBLImpl) skladKartaBl.getVoBL(UctoFormConstants.SKL_POL_ID);
				// Counts PolSklad rows whose skladovaKarta equals this card, without loading them.
				WSFilters.WSFilter filter = WSFilters.eq("skladovaKarta", skladKarta);
				int rowCount = 0;
				try {
					// A DAO error refuses the deselection, the same way as a failed card lookup.
					rowCount = polSkladBL.readRowCount(filter);
				}
				catch (WSDaoException ex) {
					CenikEB.this.interrupt(ex);
					return false;
				}
				if (rowCount != 0) { // jsou nalezeny doklady na sklade vybranem skl.kartou
					WSHlaseni.showWarning(getMessage("cenikSkladNelzeOdebratKvuliSkladovymDokladum",
							"Sklad %p nelze odebrat, protože existují přijemky nebo výdejky,\nkteré se zbožím %p na skladě pracují.", new Object[] {
									sklad.getNazev(), cenik.getNazev() }));
					return false;
				}
			}
			// Reservations are checked even when no card exists. They are matched to the warehouse
			// with Bsp.equalsIgnoreVersion rather than by id.
			for (Rezervace rezer : cenik.getRezervace()) {
				if (Bsp.equalsIgnoreVersion(rezer.getSklad(), sklad)) {
					WSHlaseni.showWarning(getMessage("cenikSkladNelzeOdebratKvuliRezervaci",
							"Sklad %p nelze odebrat, protože existují rezervace,\nkteré se zbožím %p na skladě pracují.", new Object[] {
									sklad.getNazev(), cenik.getNazev() }));
					return false;
				}
			}

			// Reached only when there is no card with rows and no reservation on this warehouse.
			return true;
		}
	}

	/**
	 * Builds the sub-table controllers this form shows. At most one is created here.
	 */
	@Override
	protected WSTableBController[] createSubTableBControllers() {
		if (getProject() instanceof UctoProject) {
			UctoProject uctoProject = (UctoProject) getProject();
			// Only an UctoProject with reservation support gets the rezervace table, linked
			// through "cenik" and not loaded automatically.
			if (uctoProject.isRezervaceSupported()) {
				return new WSTableBController[] { createSubTableBController(UctoFormConstants.SKL_REZERVACE_ID, "rezervace", "cenik",
						WSTableConstants.TableType.WITHOUT_AUTOLOADING) };
			}
		}
		// With an empty array getSubTableController finds nothing, which is why
		// valueChangeTypZasobyK checks for null.
		return new WSTableBController[0];
	}

}
