/*
 * Builds and drives the Swing edit panel for a TypDokl record on top of UctoFormEB. initEPanel
 * first sets a group of boolean section flags from the Modul and project settings, or forces most
 * of them on in preview mode. It then builds the fixed component tree, corrects the tab pane size
 * for the platform, runs the setup branch of postInitComponents for each flag that is on, and
 * passes every tab with its flag to customizeTabs. After setup, listeners on the statDph and
 * typPohybuK master properties refresh the statDph choices and the typPohybuSkladK codebook, and
 * queue a later refill of the clenKonVykDph choices. preSave chains the superclass check, verifyVo
 * and a continue question that is asked when a new record has no document series.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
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
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFilterGetter;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.ClenKonVykDph;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit panel typed on TypDokl. Its section flags are written before the components are set up and
 * are read again by the refresh methods after setup, so the order of steps in initEPanel must be
 * kept.
 */
public class TypDoklEB extends UctoFormEB<TypDokl> {

	/**
	 * Used only for the debug trace at the start of initEPanel.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(TypDoklEB.class);
	/**
	 * Section flags. preInitEPanel sets each one before initComponents runs, or selectAllTabs
	 * forces eight of them to true in preview mode. postInitComponents reads them to pick which
	 * setup branches run, and customizeTabs passes the same flags for the matching tabs, so a
	 * section's setup and its tab depend on the same value. bUcto, bDe and bUctoSkl are read again
	 * after setup by refreshTypUcetniOperacePanel and refreshTypPohybuSkladK, which therefore only
	 * touch panels whose section was set up.
	 */
	private boolean bFaktura;
	private boolean bUpresneniObch;
	private boolean bUcto;
	private boolean bUctoInt;
	private boolean bUctoSkl;
	private boolean bUctoObchod;
	private boolean bDe;
	private boolean bIntrastat;
	private boolean bTextyDoklad;
	private boolean bTexty;
	private boolean bSprava;
		
	
	/**
	 * The no-argument constructor passes UctoFormConstants.FAV_TYP_ID to the superclass. The other
	 * two constructors pass the form info, the GUI panel and either an owning form pane or a table
	 * controller through unchanged. None of the three creates components; that happens in
	 * initEPanel.
	 */
	public TypDoklEB() {
		super(UctoFormConstants.FAV_TYP_ID);
	}

	public TypDoklEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	public TypDoklEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	/**
	 * The order matters. The flags must exist before postInitComponents and customizeTabs read
	 * them. initComponents must run before the sizing methods, because tabbedPane is still null
	 * until it runs. customizeTabs comes last, so every component that is shown has already gone
	 * through postInitComponent. Example: for a module where bUcto is false,
	 * postInitComponentsUcto is skipped and customizeTabs receives false for uctoPN.
	 */
	protected void initEPanel() {
		enableAccessibilityManager();
		LOG.debug("initEPanel()");
		// In preview mode (WSUIUtil.testPreviewAll), selectAllTabs turns eight flags on without
		// asking the module or the project. preInitEPanel and its getModul and getProject calls
		// are then skipped entirely.
		if (WSUIUtil.testPreviewAll) {
			selectAllTabs();
		} else {
			preInitEPanel();
		}
		initComponents();
		// The tab pane size is corrected per platform. On macOS it is scaled by fixed ratios.
		// Elsewhere it is grown or shrunk by the amount the first tab head's height differs from
		// 22 pixels.
		if (WSOSUtil.isMac()) {
			initSizeForMac();
		} else {
			initSizeForWindowsOrLinux();
		}
		postInitComponents();
		customizeTabs();
	}	
	
	/**
	 * Derives every section flag from the Modul returned by the BL and from the project settings;
	 * no value of the record being edited is read. bTexty and bSprava are set to true in every
	 * case.
	 */
	private void preInitEPanel() {
		Modul modul = getModul();
		// bFaktura holds for modules where isFav, isFakturaceVydej or isPok is true.
		// bUpresneniObch holds only for isObp. bDe follows the project alone, whatever the module.
		bFaktura = modul.isFav() || modul.isFakturaceVydej() || modul.isPok();
		bUpresneniObch = modul.isObp();
		bDe = getProject().isDe();
		// bUcto requires ucto support in the project and excludes INT, SKL and obchod modules,
		// which have their own tabs (uctoIntPN, uctoSklPN, uctoObchPN). So bUcto is false whenever
		// bUctoInt, bUctoSkl or bUctoObchod is true. Example: an ucto project with an INT module
		// gives bUctoInt true and bUcto false. bUctoObchod, unlike the other three, does not test
		// getProject().isUcto().
		bUcto = getProject().isUcto() && !modul.isInt() && !modul.isSkl() && !modul.isObchod();
		bUctoInt = getProject().isUcto() && modul.isInt();
		bUctoSkl = getProject().isUcto() && modul.isSkl();
		bUctoObchod = modul.isObchod();
		// Intrastat needs two things: support in the project, and a module for which isFakturace,
		// isPok or isSkl holds. It tests isFakturace rather than the isFakturaceVydej test used
		// for bFaktura.
		bIntrastat = getUctoProject().isIntrastatSupported() && (modul.isFakturace() || modul.isPok() || modul.isSkl());
		// The document-text tab is set up for every module except those where isTax holds.
		bTextyDoklad = !modul.isTax();
		
		// vzdy
		bTexty = true;
		bSprava = true;
	}
	
	/**
	 * Corrects the tab pane for tab heads that are not exactly 22 pixels high, by changing its
	 * preferred height by the difference. The size is left alone when the bounds rectangle is null
	 * or the height is already 22.
	 */
	private void initSizeForWindowsOrLinux() {
		// getBoundsAt(0) on a pane with no tabs would throw IndexOutOfBoundsException, so an empty
		// pane returns unchanged.
		if (tabbedPane.getTabCount() == 0) {
			return;
		}
		Rectangle rect = tabbedPane.getBoundsAt(0);
		if (rect == null || rect.height == 22) {
			// neni treba nic zmenovat
			return;
		}
		// Example: a first tab head 26 pixels high gives yDif = 4, passed as the vertical change
		// with no horizontal change. A head 20 pixels high gives -2.
		int yDif = rect.height - 22;
		WSUISwingUtil.modifyPreferredSizeAbs(tabbedPane, 0, yDif);
	}
	
	/**
	 * Scales the tab pane by 1.05 horizontally and 1.20 vertically, applying the same ratios to
	 * both its preferred size and its bounds. Example: a preferred size of 800 by 400 becomes 840
	 * by 480.
	 */
	private void initSizeForMac() {
		double horRatio= 1.05d;
		double verRatio = 1.20d;
		WSUISwingUtil.modifyPreferredSizeRel(tabbedPane, horRatio, verRatio);
		WSUISwingUtil.modifyBoundsRel(tabbedPane, 1.0d, 1.0d, horRatio, verRatio);
	}
	
	/**
	 * Runs postInitComponent on the header fields (kod, names, both series) in every case, then
	 * runs one setup branch per flag that is on. Components in a section whose flag is off never
	 * reach postInitComponent, and customizeTabs later receives the same false flag for their tab.
	 * Inside the branches, optional components are either set up or hidden, depending on project
	 * features and BL properties.
	 */
	private void postInitComponents() {
		Modul modul = getModul();
		// SKL module access is read once here and passed to the invoice section. There it decides
		// whether generovatSklCHB and the two typProtiDokladu combos with their labels are
		// visible.
		boolean bSkladyPovoleny = getUctoProject().hasModulAccess("SKL");
		postInitComponent(kodTF, kodLB, "master", "kod");
		// The localized name components (flags and icon, labels, text fields) are set up by a
		// CiselnikController rather than through postInitComponent.
		CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
		cisCtrl.postInitComponents();
		postInitComponent(radaPrijemCVB, radaPrijemLB, "master", "radaPrijem");
		postInitComponent(radaVydejCVB, radaVydejLB, "master", "radaVydej");
		// Both series combos have already gone through postInitComponent above. Visibility then
		// follows the module: the panel, label and combo of a direction the module does not
		// support are hidden. Example: a module that supports only prijem keeps radaPrijemPN
		// visible and hides all three vydej components.
		radaPrijemPN.setVisible(isPrijemSupported());
		radaPrijemLB.setVisible(isPrijemSupported());
		radaPrijemCVB.setVisible(isPrijemSupported());
		radaVydejPN.setVisible(isVydejSupported());
		radaVydejLB.setVisible(isVydejSupported());
		radaVydejCVB.setVisible(isVydejSupported());
		// Each branch receives the module fetched at the top of this method. Several branches
		// still call getModul() again internally, which goes through the BL each time.
		if (bFaktura) {
			postInitComponentsFaktura(modul, bSkladyPovoleny);
		}
		// nekatalPolDoAnalyzy is set up whatever the value of bFaktura, although its checkbox sits
		// on fakturaPN. tiskAutomat on autoTiskPN, further down, is likewise set up
		// unconditionally.
		postInitComponent(nekatalPolDoAnalyzyCH, null, "master", "nekatalPolDoAnalyzy");
		if (bUpresneniObch) {
			postInitComponentsUpresneniObch(modul);
		}
		if (bUcto) {
			postInitComponentsUcto(modul);
		}
		if (bUctoInt) {
			postInitComponentsUctoInt(modul);
		}
		if (bUctoSkl) {
			postInitComponentsUctoSkl(modul);
		}
		if (bUctoObchod) {
			postInitComponentsUctoObchod(modul);
		}
		if (bDe) {
			postInitComponentsDe(modul);
		}
		postInitComponent(tiskAutomatCH, null, "master", "tiskAutomat");
		if (bIntrastat) {
			postInitComponentsIntrastat(modul);
		}
		// The five document-text components are set up only when bTextyDoklad holds. After setup,
		// the mail template field gets a SablonaMailGetter, so its selector limits templates to
		// those whose beanKeys match the evidence key of the document form tied to the record.
		if (bTextyDoklad) {
			postInitComponent(popisDokladTF, popisDokladLB, "master", "popisDoklad");
			postInitComponent(sablonaEmailVO,sablonaEmailLB, "master", "sablonaMail");
			postInitComponent(uvodTxtTA, uvodTxtLB, "master", "uvodTxt");
			postInitComponent(zavTxtTA, zavTxtLB, "master", "zavTxt");
			postInitComponent(emailTxtTA, emailTxtLB, "master", "emailTxt");
			sablonaEmailVO.getVOField().getSelector().setFilterGetter(new SablonaMailGetter());
		}
		if (bTexty) {
			postInitComponent(poznamTA, poznamLB, "master", "poznam");
			postInitComponent(popisTA, popisLB, "master", "popis");
		}
		if (bSprava) {
			postInitComponentsSprava();
		}
		// The id, modul and prodejka fields are set up only when test panels are enabled.
		// customizeTabs passes the same WSUIUtil.testPanels value for testerPN.
		if(WSUIUtil.testPanels){
			postInitComponent(idIF, idLB, "master", "id");
			postInitComponent(modulTF, modulLB, "master", "modul");
			postInitComponent(prodejkaCH, null, "master", "prodejka");
		}
	}
	/**
	 * Sets up the invoice tab, where optional components follow two patterns. Most are passed to
	 * postInitComponent only when their feature or form applies, and are hidden otherwise.
	 * generovatSklCHB and the typProtiDokladu combos are always passed, and are then shown or
	 * hidden by the caller's SKL access flag.
	 */
	private void postInitComponentsFaktura(Modul modul, boolean bSkladyPovoleny){
		postInitComponent(typDokladKCB, typDokladKLB, "master", "typDoklK");
		postInitComponent(konSymCVF, konSymLB, "master", "konSym");
		postInitComponent(bspBanCVB, bspBanLB, "master", "bspBan");
		postInitComponent(splatDnyIF, splatDnyLB, "master", "splatDny");
		// setNullable(true) is applied to splatDnyIF here, as the ucto section does for
		// eetProvozovnaIF and eetLimitIF.
		splatDnyIF.setNullable(true);
		postInitComponent(slevaNF, slevaLB, "master", "slevaDokl");
		// The checkbox is hidden unless the project has access to at least one of the OBP and OBV
		// modules. Example: access to OBV alone is enough for vsCisObj to be set up.
		if(!getUctoProject().hasModulAccess("OBP") &&
		   !getUctoProject().hasModulAccess("OBV")){
			vsCisObjCH.setVisible(false);
		} else {
			postInitComponent(vsCisObjCH, null, "master", "vsCisObj");
		}
		localizeTitledBorder(zaokrouhleniPN, "typDoklEBZaokrouhleni");
		postInitComponent(zaokrJakDphKCB, zaokrJakDphKLB, "master", "zaokrJakDphK");
		postInitComponent(zaokrNaDphKCB, zaokrNaDphKLB, "master", "zaokrNaDphK");
		postInitComponent(zaokrJakSumKCB, zaokrJakSumKLB, "master", "zaokrJakSumK");
		postInitComponent(zaokrNaSumKCB, zaokrNaSumKLB, "master", "zaokrNaSumK");
		postInitComponent(metodaZaokrDoklKCB, metodaZaokrDoklKLB, "master", "metodaZaokrDoklK");
		postInitComponent(vytvaretKorPolCB, vytvaretKorPolLB, "master", "vytvaretKorPol");
		postInitComponent(zaokrouhlitPoOdpoctuCB, zaokrouhlitPoOdpoctuLB, "master", "zaokrouhlitPoOdpoctu");
		// These two checkboxes sit next to their own labels (vytvaretKorPolLB,
		// zaokrouhlitPoOdpoctuLB), which were passed to postInitComponent, so the checkboxes' own
		// text is cleared. The ucto and DE sections do the same for eetPovereniVicePopl.
		vytvaretKorPolCB.setText(null);
		zaokrouhlitPoOdpoctuCB.setText(null);
		postInitComponent(formaUhrCVB, formaUhrLB, "master", "formaUhradyCis");
		postInitComponent(formaDoprCVB, formaDoprLB, "master", "formaDopravy");
		postInitComponent(dopravaTF, dopravaLB, "master", "doprava");
		postInitComponent(generovatSklCHB, null, "master", "generovatSkl");
		generovatSklCHB.setVisible(bSkladyPovoleny);
		postInitComponent(typProtiDokladuPrijemCVB, typProtiDokladuPrijemLB, "master", "typProtiDokladuPrijem");
		postInitComponent(typProtiDokladuVydejCVB, typProtiDokladuVydejLB, "master", "typProtiDokladuVydej");
		typProtiDokladuPrijemCVB.setVisible(bSkladyPovoleny);
		typProtiDokladuPrijemLB.setVisible(bSkladyPovoleny);
		typProtiDokladuVydejCVB.setVisible(bSkladyPovoleny);
		typProtiDokladuVydejLB.setVisible(bSkladyPovoleny);
		// uhrAuto depends on isPreplatkySupported and autoMail on
		// isAutomatickaKomunikaceSupported. zapAuto, between them, is set up in every case.
		if(getUctoProject().isPreplatkySupported()){
			postInitComponent(uhrAutoCH, null, "master", "uhrAuto");
		} else {
			uhrAutoCH.setVisible(false);
		}
		postInitComponent(zapAutoCH, null, "master", "zapAuto");
		if (getUctoProject().isAutomatickaKomunikaceSupported()) {
			postInitComponent(autoMailCH, null, "master", "autoMail");
		} else {
			autoMailCH.setVisible(false);
		}
		// On this tab only typDoklK is highlighted. The ucto section highlights ucetni and
		// primUcet, and the INT and SKL sections highlight ucetni.
		setHighlightForMasterProperty(true, "typDoklK");
		// The rounding components are all set up above; this line then shows or hides their whole
		// panel by the module's isZaokrouhleniSupported.
		zaokrouhleniPN.setVisible(modul.isZaokrouhleniSupported());
		
		// The prodejka panel is used only by the form with id 8015. On that form, typDoklPok is
		// set up with POK_TYP_ID as an extra argument, and bspSkl is set up with SKL_BSP_ID but
		// only when the BL reports bspSkl as a visible property. On every other form the whole
		// prodejkaPN is hidden and its combos are not set up.
		if (getFormInfo().getId() == 8015) {
			postInitComponent(typDoklPokCVB, typDoklPokLB, "master", "typDoklPok", UctoFormConstants.POK_TYP_ID);
			if (getVoBL().isVisibleProperty("bspSkl")) {
				postInitComponent(typDoklSklCVB, typDoklSklLB, "master", "bspSkl", UctoFormConstants.SKL_BSP_ID);
			} else {
				typDoklSklLB.setVisible(false);
				typDoklSklCVB.setVisible(false);
			}
		} else {
			prodejkaPN.setVisible(false);
		}
	}
	/**
	 * Sets up the upresneniObchPN tab. It passes the same master property names as
	 * postInitComponentsFaktura (slevaDokl, the five rounding codes, vytvaretKorPol,
	 * formaUhradyCis, formaDopravy, doprava, bspBan), but on a second set of Ob components. It
	 * adds faktAuto, faktSouhrn, and bspSkl with SKL_BSP_ID. Nothing in this section is hidden by
	 * project features.
	 */
	private void postInitComponentsUpresneniObch(Modul modul){
		localizeTitledBorder(zaokrouhleniObPN, "typDoklEBzaokrouhleniObPN");
		postInitComponent(faktAutoCH, null, "master", "faktAuto");
		postInitComponent(faktSouhrnCH, null, "master", "faktSouhrn");
		postInitComponent(slevaObNF, slevaObLB, "master", "slevaDokl");
		postInitComponent(zaokrJakDphKObCB, zaokrJakDphKObLB, "master", "zaokrJakDphK");
		postInitComponent(zaokrNaDphKObCB, zaokrNaDphKObLB, "master", "zaokrNaDphK");
		postInitComponent(zaokrJakSumKObCB, zaokrJakSumKObLB, "master", "zaokrJakSumK");
		postInitComponent(zaokrNaSumKObCB, zaokrNaSumKObLB, "master", "zaokrNaSumK");
		postInitComponent(metodaZaokrDoklKObCB, metodaZaokrDoklKObLB, "master", "metodaZaokrDoklK");
		postInitComponent(vytvaretKorPolObCB, vytvaretKorPolObLB, "master", "vytvaretKorPol");
		postInitComponent(formaUhrObCVB, formaUhrObLB, "master", "formaUhradyCis");
		postInitComponent(formaDoprObCVB, formaDoprObLB, "master", "formaDopravy");
		postInitComponent(dopravaObTF, dopravaObLB, "master", "doprava");
		postInitComponent(bspBanObCVB, bspBanObLB, "master", "bspBan");
		postInitComponent(bspSklObCVB, bspSklObLB, "master", "bspSkl", UctoFormConstants.SKL_BSP_ID);
	}
	/**
	 * Sets up the uctoPN tab. The EET fields go through postInitComponent first. The whole
	 * eetTitlePN is hidden afterwards when the BL reports eetTypK as inactive, so the EET
	 * components are set up even when they are not shown.
	 */
	private void postInitComponentsUcto(Modul modul){
		localizeTitledBorder(tuoPrijemIVydejTitlePN, "typUcOpPN");
				
		postInitComponent(eetPokladniZarizeniTF, eetPokladniZarizeniLB, "master", "eetPokladniZarizeni");
		postInitComponent(eetProvozovnaIF, eetProvozovnaLB, "master", "eetEvidJednotka");
		postInitComponent(eetDicPoverujicihoTF, eetDicPoverujicihoLB, "master", "eetEicPoverujiciho");
		
		postInitComponent(eetPovereniVicePoplCB, eetPovereniVicePoplLB, "master", "eetPovereniVicePopl");
		eetPovereniVicePoplCB.setText(null);
		
		postInitComponent(eetLimitIF, eetLimitLB, "master", "eetLimit");
		postInitComponent(eetTypKCB, eetTypKLB, "master", "eetTypK");
		
		eetProvozovnaIF.setNullable(true);
		eetLimitIF.setNullable(true);
		if (getTypDoklBL().isActiveProperty("eetTypK")) {
			localizeTitledBorder(eetTitlePN, "dokladEBEetPN");
		} else {
			eetTitlePN.setVisible(false);			
		}
		postInitComponent(ucetniCH, null, "master", "ucetni");
		postInitComponent(primUcetCVF, primUcetLB, "master", "primUcet");
		postInitComponent(bspCVB, bspLB, "master", "bsp");
		postInitComponent(typPohybuKCB, typPohybuKLB, "master", "typPohybuK");
		// For each supported direction, two combos are passed with the same property: one on the
		// prijemvydej card and one on that direction's single card. refreshTypUcetniOperacePanel,
		// at the end of this method, shows only one card, so only one combo per property is
		// visible.
		if (isTypUcetniOperacePrijemSupported()) {
			postInitComponent(typUcOpPrijemCVB, typUcOpPrijemLB, "master", "typUcOpPrijem");
			postInitComponent(typUcOpPrijemOnlyCVB, typUcOpPrijemOnlyLB, "master", "typUcOpPrijem");
		}
		if (isTypUcetniOperaceVydejSupported()) {
			postInitComponent(typUcOpVydejCVB, typUcOpVydejLB, "master", "typUcOpVydej");
			postInitComponent(typUcOpVydejOnlyCVB, typUcOpVydejOnlyLB, "master", "typUcOpVydej");
		}
		postInitComponent(menaCVB, menaLB, "master", "mena");
		// In the ucto, INT, SKL and DE sections, the project's stredisko and cinnost support
		// decides whether each pair is set up or hidden. The obchod section instead sets both
		// pairs up and hides them afterwards.
		if(getUctoProject().isStrediskoSupported()){
			postInitComponent(strediskoCVB, strediskoLB, "master", "stredisko");
		} else {
			strediskoCVB.setVisible(false);
			strediskoLB.setVisible(false);			
		}
		if(getUctoProject().isCinnostSupported()){
			postInitComponent(cinnostCVB, cinnostLB, "master", "cinnost");
		} else {
			cinnostCVB.setVisible(false);
			cinnostLB.setVisible(false);
		}
		postInitComponent(statDphCVB, statDphLB, "master", "statDph");
		// statDph combos list up to 15 rows before scrolling. The INT, obchod and DE sections set
		// the same limit for their statDph combos, and the intrastat section for its three state
		// combos.
		statDphCVB.getVOBox().setMaximumRowCount(15);
		// Each of the four sections that has a statDph combo (ucto, INT, obchod, DE) passes it to
		// disableAutoLoadingAndSetActiveVOComboForStatyDph right after its setup.
		disableAutoLoadingAndSetActiveVOComboForStatyDph(statDphCVB);
		// refreshClenKonVykDph refills these choices later. It fills clenKonVykDphCVB for projects
		// where isDe is false; bUcto already excludes INT modules.
		postInitComponent(clenKonVykDphCVB, clenKonVykDphLB, "master", "clenKonVykDph");
		postInitComponent(statDphTdCH, null, "master", "statDphTd");
		postInitComponent(umoznitRefunCH, null, "master", "umoznitRefun");
		// typDoklK on this tab is offered only for modules where isPhl or isZav holds. For other
		// modules its combo and label are hidden.
		if (getModul().isPhl()||getModul().isZav()) {
			postInitComponent(typDokladKUcCB, typDokladKUcLB, "master", "typDoklK");					
		} else {
			typDokladKUcCB.setVisible(false);
			typDokladKUcLB.setVisible(false);			
		}
		setHighlightForMasterProperty(true, "ucetni");
		setHighlightForMasterProperty(true, "primUcet");
		// Chooses which typUcOp card is visible, after the combos on those cards have been set up.
		// The choice depends only on the module's prijem and vydej support.
		refreshTypUcetniOperacePanel();
	}
	
	/**
	 * Sets up the INT tab. It has a prijem typUcOp combo but no vydej one;
	 * isTypUcetniOperaceVydejSupported, unlike the prijem test, has no isInt term.
	 */
	private void postInitComponentsUctoInt(Modul modul){
		postInitComponent(ucetniIntCH, null, "master", "ucetni");
		if (isTypUcetniOperacePrijemSupported()) {
			postInitComponent(typUcOpPrijemIntCVB, typUcOpPrijemIntLB, "master", "typUcOpPrijem");			
		}
		postInitComponent(menaIntCVB, menaIntLB, "master", "mena");
		if(getUctoProject().isStrediskoSupported()){
			postInitComponent(strediskoIntCVB, strediskoIntLB, "master", "stredisko");
		} else {
			strediskoIntCVB.setVisible(false);
			strediskoIntLB.setVisible(false);			
		}				
		if (getUctoProject().isCinnostSupported()) {
			postInitComponent(cinnostIntCVB, cinnostIntLB, "master", "cinnost");		
		} else {
			cinnostIntCVB.setVisible(false);
			cinnostIntLB.setVisible(false);						
		}
		// The INT statDph combo gets the same 15-row limit and the same staty DPH handling as the
		// combo on uctoPN.
		postInitComponent(statDphIntCVB, statDphIntLB, "master", "statDph");
		statDphIntCVB.getVOBox().setMaximumRowCount(15);
		disableAutoLoadingAndSetActiveVOComboForStatyDph(statDphIntCVB);
		postInitComponent(clenKonVykDphIntCVB, clenKonVykDphIntLB, "master", "clenKonVykDph");
		postInitComponent(statDphTdIntCH, null, "master", "statDphTd");
		
		setHighlightForMasterProperty(true, "ucetni");
		
		if (!isVydejSupported()) {
			radaVydejCVB.setVisible(false);
			radaVydejLB.setVisible(false);			
		}
		
		// typDoklK is set up for INT in every case. On uctoPN, by contrast, it is limited to PHL
		// and ZAV modules.
		postInitComponent(typDokladKIntUcCB, typDokladKIntUcLB, "master", "typDoklK");
	}
	/**
	 * Sets up the SKL tab. Here typPohybuSkladKCB is the combo whose codebook name
	 * refreshTypPohybuSkladK switches whenever typPohybuK changes. The typUcOp combos share one
	 * prijemvydej card, and the SKL card panel has no single-direction cards.
	 */
	private void postInitComponentsUctoSkl(Modul modul){
		postInitComponent(ucetniSklCH, null, "master", "ucetni");
		postInitComponent(bspSklCVB, bspSklLB, "master", "bsp");
		postInitComponent(typPohybuSklKCB, typPohybuSklKLB, "master", "typPohybuK");
		postInitComponent(typPohybuSkladKCB, typPohybuSkladKLB, "master", "typPohybuSkladK");
		if(getUctoProject().isStrediskoSupported()){
			postInitComponent(strediskoSklCVB, strediskoSklLB, "master", "stredisko");
		} else {
			strediskoSklCVB.setVisible(false);
			strediskoSklLB.setVisible(false);			
		}
		if(getUctoProject().isCinnostSupported()){
			postInitComponent(cinnostSklCVB, cinnostSklLB, "master", "cinnost");
		} else {
			cinnostSklCVB.setVisible(false);
			cinnostSklLB.setVisible(false);			
		}
		postInitComponent(typProtiDokladuPrijemSklCVB, typProtiDokladuPrijemSklLB, "master", "typProtiDokladuPrijem");
		postInitComponent(typProtiDokladuVydejSklCVB, typProtiDokladuVydejSklLB, "master", "typProtiDokladuVydej");
		typProtiDokladuPrijemSklCVB.setVisible(getModul().isSkl());
		typProtiDokladuPrijemSklLB.setVisible(getModul().isSkl());
		typProtiDokladuVydejSklCVB.setVisible(getModul().isSkl());
		typProtiDokladuVydejSklLB.setVisible(getModul().isSkl());
		if(isTypUcetniOperacePrijemSupported()){
			postInitComponent(typUcOpPrijemSklCVB, typUcOpPrijemSklLB, "master", "typUcOpPrijem");			
		}
		if(isTypUcetniOperaceVydejSupported()){
			postInitComponent(typUcOpVydejSklCVB, typUcOpVydejSklLB, "master", "typUcOpVydej");			
		}
		// The titled border of the SKL typUcOp box uses the same resource key (typUcOpPN) as the
		// uctoPN and DE boxes.
		localizeTitledBorder(tuoPrijemIVydejTitleSklPN, "typUcOpPN");
		setHighlightForMasterProperty(true, "ucetni");
	}
	/**
	 * Sets up the obchod tab. The module decides two things: the form id used for typDoklFakCVB,
	 * and which master property typDoklSklObCVB is passed with. OBP gives FAV_TYP_ID and
	 * typProtiDokladuVydej, OBV gives FAP_TYP_ID and typProtiDokladuPrijem. Any other obchod
	 * module hides both combos and their labels.
	 */
	private void postInitComponentsUctoObchod(Modul modul){		
		if (modul.isObp()) {
			postInitComponent(typDoklFakCVB, typDoklFakLB, "master", "typDoklFak", UctoFormConstants.FAV_TYP_ID);
			postInitComponent(typDoklSklObCVB, typDoklSklObLB, "master", "typProtiDokladuVydej", UctoFormConstants.SKL_TYP_ID);
		} else if (modul.isObv()) {
			postInitComponent(typDoklFakCVB, typDoklFakLB, "master", "typDoklFak", UctoFormConstants.FAP_TYP_ID);
			postInitComponent(typDoklSklObCVB, typDoklSklObLB, "master", "typProtiDokladuPrijem", UctoFormConstants.SKL_TYP_ID);
		} else {
			typDoklFakCVB.setVisible(false);
			typDoklFakLB.setVisible(false);
			typDoklSklObCVB.setVisible(false);
			typDoklSklObLB.setVisible(false);
		}
		postInitComponent(menaObCVB, menaObLB, "master", "mena");
		postInitComponent(strediskoObCVB, strediskoObLB, "master", "stredisko");
		postInitComponent(cinnostObCVB, cinnostObLB, "master", "cinnost");
		if(!getUctoProject().isStrediskoSupported()){
			strediskoObCVB.setVisible(false);
			strediskoObLB.setVisible(false);			
		}
		if(!getUctoProject().isCinnostSupported()){
			cinnostObCVB.setVisible(false);
			cinnostObLB.setVisible(false);			
		}
		postInitComponent(statDphObCVB, statDphObLB, "master", "statDph");
		statDphObCVB.getVOBox().setMaximumRowCount(15);
		disableAutoLoadingAndSetActiveVOComboForStatyDph(statDphObCVB);
		postInitComponent(statDphTdObCH, null, "master", "statDphTd");
	}
	/**
	 * Sets up the DE tab. The typUcOp card panel is set up only when the module reports
	 * isDeSupported, and is hidden as a whole otherwise. The rest of the tab is set up for every
	 * DE project: refund, bsp, typPohybu, mena, stredisko, cinnost, statDph, EET and the
	 * typProtiDokladu combos.
	 */
	private void postInitComponentsDe(Modul modul){
		if (getModul().isDeSupported()) {
			localizeTitledBorder(tuoPrijemIVydejTitleDePN, "typUcOpPN");
			if (isTypUcetniOperacePrijemSupported()) {
				postInitComponent(typUcOpPrijemDeCVB, typUcOpPrijemDeLB, "master", "typUcOpPrijem");
				postInitComponent(typUcOpPrijemOnlyDeCVB, typUcOpPrijemOnlyDeLB, "master", "typUcOpPrijem");
				// The single-direction labels are relocalized with the same key as the card title.
				// The two-direction labels get their own keys a few lines below, whatever the
				// direction support.
				localizeLabel(typUcOpPrijemOnlyDeLB, "typUcOpPN");
			}
			if (isTypUcetniOperaceVydejSupported()) {
				postInitComponent(typUcOpVydejDeCVB, typUcOpVydejDeLB, "master", "typUcOpVydej");
				postInitComponent(typUcOpVydejOnlyDeCVB, typUcOpVydejOnlyDeLB, "master", "typUcOpVydej");
				localizeLabel(typUcOpVydejOnlyDeLB, "typUcOpPN");
			}
			localizeLabel(typUcOpPrijemDeLB, "typUcOpPrijemDe");
			localizeLabel(typUcOpVydejDeLB, "typUcOpVydejDe");
		} else {
			typUcOpDeCardPN.setVisible(false);
		}
		// The DE components set up from here on do not depend on isDeSupported; they are set up
		// whenever bDe holds.
		postInitComponent(umoznitRefunDeCH, null, "master", "umoznitRefun");
		postInitComponent(bspDeCVB, bspDeLB, "master", "bsp");
		postInitComponent(typPohybuDeKCB, typPohybuDeKLB, "master", "typPohybuK");
		postInitComponent(menaDeCVB, menaDeLB, "master", "mena");
		if(getUctoProject().isStrediskoSupported()){
			postInitComponent(strediskoDeCVB, strediskoDeLB, "master", "stredisko");
		} else {
			strediskoDeCVB.setVisible(false);
			strediskoDeLB.setVisible(false);			
		}
		if(getUctoProject().isCinnostSupported()){
			postInitComponent(cinnostDeCVB, cinnostDeLB, "master", "cinnost");
		} else {
			cinnostDeCVB.setVisible(false);
			cinnostDeLB.setVisible(false);
		}
		postInitComponent(statDphDeCVB, statDphDeLB, "master", "statDph");
		statDphDeCVB.getVOBox().setMaximumRowCount(15);
		disableAutoLoadingAndSetActiveVOComboForStatyDph(statDphDeCVB);
		postInitComponent(clenKonVykDphDeCVB, clenKonVykDphDeLB, "master", "clenKonVykDph");
		postInitComponent(statDphTdDeCH, null, "master", "statDphTd");
		// The DE EET block repeats the uctoPN one on its own components. It is hidden by the same
		// test: eetTypK inactive in the BL.
		postInitComponent(eetPokladniZarizeniTFDE, eetPokladniZarizeniLBDE, "master", "eetPokladniZarizeni");
		postInitComponent(eetProvozovnaIFDE, eetProvozovnaLBDE, "master", "eetEvidJednotka");
		postInitComponent(eetDicPoverujicihoTFDE, eetDicPoverujicihoLBDE, "master", "eetEicPoverujiciho");
		postInitComponent(eetPovereniVicePoplCBDE, eetPovereniVicePoplLBDE, "master", "eetPovereniVicePopl");
		eetPovereniVicePoplCBDE.setText(null);
		postInitComponent(eetLimitIFDE, eetLimitLBDE, "master", "eetLimit");
		postInitComponent(eetTypKCBDE, eetTypKLBDE, "master", "eetTypK");
		if (getTypDoklBL().isActiveProperty("eetTypK")) {
			localizeTitledBorder(eetTitlePNDE, "dokladEBEetPN");
		} else {
			eetTitlePNDE.setVisible(false);			
		}
		postInitComponent(typProtiDokladuPrijemSklDeCVB, typProtiDokladuPrijemSklDeLB, "master", "typProtiDokladuPrijem");
		postInitComponent(typProtiDokladuVydejSklDeCVB, typProtiDokladuVydejSklDeLB, "master", "typProtiDokladuVydej");
		// Shows the matching card in typUcOpDeCardPN (and in typUcOpCardPN if bUcto also holds).
		// When isDeSupported is false the DE card panel is already hidden, so the switch has no
		// visible effect.
		refreshTypUcetniOperacePanel();
		
		// On the DE tab, typDoklK is set up only for INT modules. Its combo sits on the prijem
		// card, tupPrijemDePN, next to the single prijem typUcOp combo.
		if (modul.isInt()) {
			postInitComponent(typDokladKIntDECB, typDokladKIntDELB, "master", "typDoklK");
		} else {
			typDokladKIntDECB.setVisible(false);
			typDokladKIntDELB.setVisible(false);			
		}
	}
	/**
	 * Sets up the intrastat tab. Once bIntrastat holds, all eight intrastat combos are set up
	 * without further conditions: three states, one region and four codes.
	 */
	private void postInitComponentsIntrastat(Modul modul){
		postInitComponent(statOdeslCVB, statOdeslLB, "master", "statOdesl");
		postInitComponent(statUrcCVB, statUrcLB, "master", "statUrc");
		postInitComponent(statPuvodCVB, statPuvodLB, "master", "statPuvod");
		postInitComponent(krajUrcCVB, krajUrcLB, "master", "krajUrc");
		statOdeslCVB.getVOBox().setMaximumRowCount(15);
		statUrcCVB.getVOBox().setMaximumRowCount(15);
		statPuvodCVB.getVOBox().setMaximumRowCount(15);
		postInitComponent(obchTransCVB, obchTransLB, "master", "obchTrans");
		postInitComponent(dodPodmCVB, dodPodmLB, "master", "dodPodm");
		postInitComponent(druhDoprCVB, druhDoprLB, "master", "druhDopr");
		postInitComponent(zvlPohCVB, zvlPohLB, "master", "zvlPoh");
	}
	/**
	 * Sets up the sprava tab. Validity periods, print ordering and ekokom are set up in every
	 * case. Each optional checkbox is set up when its condition holds, and hidden otherwise. The
	 * conditions are an active BL property, workflow support in the project, or a value for the
	 * JEDNA_PLUS_JEDNA parameter.
	 */
	private void postInitComponentsSprava(){
		postInitComponent(platiOdCVB, platiOdLB, "master", "ucetObdobiOd");
		postInitComponent(platiDoCVB, platiDoLB, "master", "ucetObdobiDo");
		// The info label text comes from the ciselnikObdPlatnost resource, wrapped as HTML by
		// WSFormatUtil. Because bSprava is always true outside preview, this replaces the literal
		// HTML text set in initComponents.
		String platiInfoText = getLabelText("ciselnikObdPlatnost");
		platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
		postInitComponent(razeniProTiskCB, razeniProTiskLB, "master", "razeniProTiskK");
		postInitComponent(ekokomKCB, ekokomKLB, "master", "ekokomK");
		// The property name passed to isActiveProperty is the same one later passed to
		// postInitComponent for that checkbox. This holds for primarni,
		// generovatRecyklacniPoplatky and isdocPrilohaMailu.
		if (getVoBL().isActiveProperty("primarni")) {
			postInitComponent(typPrimarniCH, null, "master", "primarni");
		} else {
			typPrimarniCH.setVisible(false);
		}
		if (getVoBL().isActiveProperty("generovatRecyklacniPoplatky")) {
			postInitComponent(generPoplatkyCH, null, "master", "generovatRecyklacniPoplatky");
		} else {
			generPoplatkyCH.setVisible(false);
		}
		if (getVoBL().isActiveProperty("isdocPrilohaMailu")) {
			postInitComponent(isdocPrilohaMailuCH, null, "master", "isdocPrilohaMailu");
		} else {
			isdocPrilohaMailuCH.setVisible(false);
		}
		postInitComponent(eanAkceNahratCH, null, "master", "eanAkceNahrat");
		postInitComponent(eanAkcePopisTF, eanAkcePopisLB, "master", "eanAkcePopis");
		if (getUctoProject().isWorkflowSupported()) {
			postInitComponent(workFlowCH, null, "master", "workFlow");
		} else {
			workFlowCH.setVisible(false);
		}
		postInitComponent(cashRegisterCH, null, "master", "cashRegister");
		postInitComponent(odpocAutoCH, null, "master","odpocAuto");
		// Any non-null string value for the JEDNA_PLUS_JEDNA parameter shows and sets up
		// jednaPlusJednaCH. A null value hides it.
		if (getUctoProject().getParamProvider().getStringValue(ParamConstants.Parameter.JEDNA_PLUS_JEDNA) != null) {
			postInitComponent(jednaPlusJednaCH, null, "master","jednaPlusJedna");
		} else {
			jednaPlusJednaCH.setVisible(false);
		}
	}
	/**
	 * Passes each tab panel, its resource key and its section flag to customizeTab. The four
	 * accounting tabs share the key uctoPN, and bUcto is false whenever one of the other three
	 * accounting flags is true.
	 */
	private void customizeTabs(){
		String fakturaKey = "fakturaPN";
		// The invoice tab uses the prodejPN key for POK modules and fakturaPN for all others.
		if(getModul().isPok()){
			fakturaKey = "prodejPN";
		}
		boolean bZapocty = 13013 == getFormInfo().getId();
		customizeTab(tabbedPane, fakturaPN, fakturaKey, bFaktura);
		customizeTab(tabbedPane, upresneniObchPN, "upresneniPN", bUpresneniObch);
		customizeTab(tabbedPane, dePN, "dePN", bDe);		
		customizeTab(tabbedPane, uctoPN, "uctoPN", bUcto);
		customizeTab(tabbedPane, uctoIntPN, "uctoPN", bUctoInt);
		customizeTab(tabbedPane, uctoSklPN, "uctoPN", bUctoSkl);
		customizeTab(tabbedPane, uctoObchPN, "uctoPN", bUctoObchod);
		// autoTiskPN is passed through the customizeTab overload that takes no flag.
		customizeTab(tabbedPane, autoTiskPN, "autoTiskPN");
		customizeTab(tabbedPane, intrastatPN, "intrastatPN", bIntrastat);
		customizeTab(tabbedPane, textyDokladPN, "textyDokladPN", bTextyDoklad);
		customizeTab(tabbedPane, textyPN, "textyPN", bTexty);
		customizeTab(tabbedPane, spravaPN, "spravaPN", bSprava);
		// The tester tab follows WSUIUtil.testPanels, the same value postInitComponents checks
		// before setting up the tester fields.
		customizeTab(tabbedPane, testerPN, "testerPane", WSUIUtil.testPanels);
	}	
	
	/**
	 * Preview counterpart of preInitEPanel: sets eight flags to true without reading the module.
	 * bUpresneniObch, bUctoObchod and bTextyDoklad keep their default false, so those three
	 * sections are not set up in preview.
	 */
	private void selectAllTabs(){
		bFaktura = true;
		bUcto = true;
		bUctoInt = true;
		bUctoSkl = true;
		bDe = true;
		bIntrastat = true;
		bTexty = true;
		bSprava = true;
	}

	/**
	 * Accepts either no sub-table controllers, or exactly one whose form id is 30016; any other
	 * combination throws UnsupportedOperationException. That single controller's table pane is
	 * placed in the CENTER of autoTiskBPN, and only if the project grants read privilege on
	 * AUTOTISK_ID. Example: two controllers, or one with another form id, throws; no controllers
	 * leaves autoTiskBPN empty. Every path that does not throw returns null.
	 */
	@Override
	protected JComponent createCenterPane() {
		WSTableBController[] controllers = createSubTableBControllers();
		if (controllers.length > 0) {
			if (controllers.length == 1 && controllers[0].getVoBL().getFormInfo().getId() == 30016) {
				if (getUctoProject().hasReadPrivilege(UctoFormConstants.AUTOTISK_ID)) {
					autoTiskBPN.add(controllers[0].getTableBPane(), BorderLayout.CENTER);
				}
			} else {
				throw new UnsupportedOperationException("Ocekavan controller pro automaticke tisky.");
			}
		}
		return null;
	}
	
	/**
	 * Filter for the mail template selector, rebuilt at each call so it follows the record
	 * currently loaded. It gets the document form id for the current TypDokl from
	 * TypDoklBLImpl.getDoklFormIdFromTypDoklVO, then that form's BL and its evidence resource key.
	 * It accepts beanKeys that contain the key followed by a semicolon, or that end with the key.
	 * Example with key abc: "abc;xyz" passes the first test, "xyz;abc" the second.
	 */
	private class SablonaMailGetter implements WSFilterGetter {
		
		@Override
		public WSFilters.WSFilter getFilter() {
			int formId = TypDoklBLImpl.getDoklFormIdFromTypDoklVO(getVo());
			WSValueObjectBL voBL = getVoBL().getVoBL(formId);
			String key = voBL.getEvidenceResourceKey();
			return WSFilters.or(new WSFilters.WSFilter[] {
				WSFilters.contains("beanKeys", key + ";"),
				WSFilters.ends("beanKeys", key)
			});
		}
		
	}
	
	/**
	 * The panel's BL must be a TypDoklBLImpl; any other BL fails this cast with
	 * ClassCastException.
	 */
	private TypDoklBLImpl getTypDoklBL() {
		return (TypDoklBLImpl) getVoBL();
	}
	
	/**
	 * Each call fetches the Modul from the BL again. Nearly every setup and refresh method in this
	 * class goes through it.
	 */
	public Modul getModul() {
		return getTypDoklBL().getModul();
	}
	
	private boolean isPrijemSupported() {
		return getModul().isPrijemSupported();
	}

	private boolean isVydejSupported() {
		return getModul().isVydejSupported();
	}
	
	public boolean isDphSupported() {
		return getTypDoklBL().isDphSupported();
	}
	
	/**
	 * Runs the checks in a fixed order and stops at the first one that returns false: the
	 * superclass, preSaveWithErrors, verifyVo, then preSaveWithWarnings. With the warnings last,
	 * the user is asked whether to continue only after the other checks have passed.
	 */
	@Override
	protected boolean preSave(TypDokl d) {
		if (!super.preSave(d)) {
			return false;
		}
		if (!preSaveWithErrors(d)) {
			return false;
		}		
		if (!verifyVo(d)) {
			return false;
		}
		if (!preSaveWithWarnings(d)) {
			return false;
		}
		return true;
	}
	
	private boolean preSaveWithErrors(TypDokl td) {
		return true;
	}
	private boolean preSaveWithWarnings(TypDokl td) {
		// Asks only for new records (not persistent), and never for BAN, POK or SKL modules. It
		// asks when a direction the module supports has no series. Example: for a new record in a
		// module supporting both directions, radaPrijem set and radaVydej null trigger the
		// question; a module supporting only prijem ignores a null radaVydej. Declining returns
		// false, which stops the save in preSave.
		if (!td.isPersistent()) {
			// nove zakladany doklad
			Modul modul = getModul();
			// hlaska o nepriradene rade
			if (!modul.isBan() && !modul.isPok() && !modul.isSkl()) {
				// u techto dokladu, se rada neprirazuje
				if ((td.getRadaPrijem() == null && isPrijemSupported())	|| (td.getRadaVydej() == null && isVydejSupported())) {
					String msg = getMessage("typDoklNemaRadu", "Typ dokladu nemá vyplněnou dokladovou řadu.");
					if(!preSaveContinueAsk(msg)) {
						return false;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Thin wrapper: the user's answer from askForPreSaveContinue decides whether
	 * preSaveWithWarnings lets the save go on.
	 */
	private boolean preSaveContinueAsk(String message) {
		return super.askForPreSaveContinue(message);
	}
	
	/**
	 * Refreshes the statDph choices once, using the EU filtering flag the BL computes from the
	 * current record. It then registers one listener each for statDph and typPohybuK, and calls
	 * each handler directly right after registering it, so the panel starts in the same state a
	 * change would produce.
	 */
	@Override
	protected void initPropertyValueChangeListeners() {
		refreshStatyDph(getTypDoklBL().isFiltraceStatuEuSupported(getVo()));
		addMasterPropertyValueChangeListener("statDph", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeStatDph();
			}
		});
		valueChangeStatDph();
		addMasterPropertyValueChangeListener("typPohybuK", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeTypPohybuK();
			}
		});
		valueChangeTypPohybuK();
	}
	
	private void valueChangeStatDph() {
		invokeLaterRefreshClenKonVykDph();
	}
	/**
	 * A typPohybuK change does three things. It reloads the SKL movement codebook, for SKL modules
	 * only. It filters the statDph choices again, because the EU filtering flag is recomputed from
	 * the record. It queues a clenKonVykDph refresh, since findClenKonVykDph takes typPohybuK as
	 * an argument. A statDph change only queues that refresh.
	 */
	private void valueChangeTypPohybuK() {
		if (getModul().isSkl()) {
			refreshTypPohybuSkladK();
		}
		refreshStatyDph(getTypDoklBL().isFiltraceStatuEuSupported(getVo()));
		invokeLaterRefreshClenKonVykDph();
	}

	
	private boolean isPrijemEnabled() {
		String typPohybuK = getVo() != null ? getVo().getTypPohybuK() : null;
		return isPrijemSupported() && (typPohybuK == null || "typPohybu.prijem".equals(typPohybuK));
	}

	private boolean isVydejEnabled() {
		String typPohybuK = getVo() != null ? getVo().getTypPohybuK() : null;
		return isVydejSupported() && (typPohybuK == null || "typPohybu.vydej".equals(typPohybuK));		
	}

	/**
	 * Maps the record's typPohybuK to a codebook name for typPohybuSkladKCB, then reloads the
	 * combo. Example: "typPohybu.prijem" gives typPohybuSkladPrijem, "typPohybu.vydej" gives
	 * typPohybuSkladVydej, null gives typPohybuSkladUziv, and any other value keeps
	 * typPohybuSklad. The early return leaves the combo untouched when the SKL tab was not set up.
	 */
	private void refreshTypPohybuSkladK() {
		if (!bUctoSkl) {
			return;
		}
		// Requires a loaded record: typPohybuK is read from getVo() directly, with no null check.
		String typPohybuK = getVo().getTypPohybuK();		
		String lokCisName = "typPohybuSklad";
		if(typPohybuK == null){
			lokCisName = "typPohybuSkladUziv";
		} else if("typPohybu.prijem".equals(typPohybuK)){
			lokCisName = "typPohybuSkladPrijem";
		} else if("typPohybu.vydej".equals(typPohybuK)){
			lokCisName = "typPohybuSkladVydej";
		}
		if (bUctoSkl) {
			typPohybuSkladKCB.setLokCiselnikName(lokCisName);
			typPohybuSkladKCB.reloadData();
		}
	}

	/**
	 * Prijem typUcOp is offered when isFakturaceOrTaxPrijem, isFinance, isInt or isSkl holds. The
	 * vydej test below has no isInt term, so an INT module for which none of the vydej terms holds
	 * shows only the prijem card.
	 */
	public boolean isTypUcetniOperacePrijemSupported() {
		Modul modul = getModul();
		return modul.isFakturaceOrTaxPrijem() || modul.isFinance() || modul.isInt() || modul.isSkl();
	}
	
	public boolean isTypUcetniOperaceVydejSupported() {
		Modul modul = getModul();
		return modul.isFakturaceOrTaxVydej() || modul.isFinance() || modul.isSkl();
	}
	/**
	 * Chooses a card name from the two support tests; the names must match those used when the
	 * cards were added in initComponents. Example: prijem alone gives "prijem", vydej alone gives
	 * "vydej", both give "prijemvydej". When neither holds, it returns early and CardLayout keeps
	 * showing the first card added: prijemvydej in typUcOpCardPN, prijem in typUcOpDeCardPN. Only
	 * these two card panels are switched, each only when its tab's flag is on.
	 */
	private void refreshTypUcetniOperacePanel() {
		boolean bPrijemSupported = isTypUcetniOperacePrijemSupported();
		boolean bVydejSupported = isTypUcetniOperaceVydejSupported();
		if (!bPrijemSupported && !bVydejSupported) {
			// neni nastavena zadna moznost, neni co dela
			return;
		}
		String cardName;
		if (!bVydejSupported) {
			cardName = "prijem";
		} else if (!bPrijemSupported) {
			cardName = "vydej";
		} else {
			cardName = "prijemvydej";				
		}
		if(bUcto){
			CardLayout cl = (CardLayout) typUcOpCardPN.getLayout();
			cl.show(typUcOpCardPN, cardName);					
		}
		if(bDe){
			CardLayout cl = (CardLayout) typUcOpDeCardPN.getLayout();
			cl.show(typUcOpDeCardPN, cardName);								
		}
	}
	
	/**
	 * Defers the refresh with SwingUtilities.invokeLater, so it runs on the event dispatch thread
	 * after the current event finishes. Whether a record is loaded is checked when the task runs,
	 * not when it is queued. Each call queues its own run, so initPropertyValueChangeListeners,
	 * which calls both handlers directly, queues two.
	 */
	protected void invokeLaterRefreshClenKonVykDph() {
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				if (getVo() != null) {
					refreshClenKonVykDph();
				}
			}
		});
	}

	
	/**
	 * Naplni nabidku clenu kontrolniho vykazu DPH podle statu DPH, modulu a typu pohybu.
	 */
	private void refreshClenKonVykDph() {
		// Fetches the clenKonVykDph BL by its form constant and asks it for rows matching the
		// record's statDph, the module and typPohybuK, with the last three criteria null.
		// sepProperty is typPohybuK only when the record has one. The result goes to one combo:
		// the DE combo for DE projects, otherwise the INT combo for INT modules, otherwise
		// clenKonVykDphCVB. A WSDaoException is passed to interrupt.
		try {
			ClenKonVykDphBLImpl clenKonVykDphBL = (ClenKonVykDphBLImpl) getVoBL().getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
			List<ClenKonVykDph> omezeneClenKonVykDph = clenKonVykDphBL.findClenKonVykDph(getVo().getStatDph(), getModul(), (getVo().getTypPohybuK()), null, null, null);
			String sepProperty = getVo().getTypPohybuK() != null ? "typPohybuK" : null;
			if(getProject().isDe()){
				clenKonVykDphDeCVB.setData(omezeneClenKonVykDph, sepProperty);			
			} else if (getModul().isInt()) {
				clenKonVykDphIntCVB.setData(omezeneClenKonVykDph, sepProperty);
			} else {
				clenKonVykDphCVB.setData(omezeneClenKonVykDph, sepProperty);	
			}
		} catch (WSDaoException ex) {
			interrupt(ex);
		}
	}	
	
	
    /**
     * Builds the complete component tree for every tab, whatever the section flags;
     * postInitComponents and customizeTabs later decide which parts are set up. Nearly every inner
     * panel uses a null layout, so components are placed by absolute setBounds in pixels and do
     * not reflow when resized. The literal Czech texts set here remain unless later code replaces
     * them.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        jTextPane1 = new JTextPane();
        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        fakturaPN = new JPanel();
        fakturaRPN = new JPanel();
        typDokladKLB = new WSLabel();
        splatDnyLB = new WSLabel();
        slevaLB = new WSLabel();
        typDokladKCB = new WSLokCiselnikCB();
        splatDnyIF = new WSIntegerField();
        slevaNF = new WSDoubleField();
        konSymLB = new WSLabel();
        konSymCVF = new WSComboVOField();
        bspBanLB = new WSLabel();
        bspBanCVB = new WSComboVOBox();
        vsCisObjCH = new WSCheckBox();
        zaokrouhleniPN = new JPanel();
        zaokrJakDphKLB = new WSLabel();
        zaokrJakDphKCB = new WSLokCiselnikCB();
        zaokrNaDphKLB = new WSLabel();
        zaokrNaDphKCB = new WSLokCiselnikCB();
        zaokrJakSumKLB = new WSLabel();
        zaokrJakSumKCB = new WSLokCiselnikCB();
        zaokrNaSumKLB = new WSLabel();
        zaokrNaSumKCB = new WSLokCiselnikCB();
        metodaZaokrDoklKLB = new WSLabel();
        metodaZaokrDoklKCB = new WSLokCiselnikCB();
        vytvaretKorPolLB = new WSLabel();
        vytvaretKorPolCB = new WSCheckBox();
        zaokrouhlitPoOdpoctuLB = new WSLabel();
        zaokrouhlitPoOdpoctuCB = new WSCheckBox();
        fakturaSPN = new JPanel();
        formaUhrLB = new WSLabel();
        formaUhrCVB = new WSComboVOBox();
        dopravaLB = new WSLabel();
        dopravaTF = new WSTextField();
        generovatSklCHB = new WSCheckBox();
        typProtiDokladuPrijemCVB = new WSComboVOBox();
        typProtiDokladuPrijemLB = new WSLabel();
        typProtiDokladuVydejLB = new WSLabel();
        typProtiDokladuVydejCVB = new WSComboVOBox();
        formaDoprLB = new WSLabel();
        formaDoprCVB = new WSComboVOBox();
        uhrAutoCH = new WSCheckBox();
        zapAutoCH = new WSCheckBox();
        autoMailCH = new WSCheckBox();
        prodejkaPN = new JPanel();
        typDoklSklLB = new WSLabel();
        typDoklSklCVB = new WSComboVOBox();
        typDoklPokLB = new WSLabel();
        typDoklPokCVB = new WSComboVOBox();
        nekatalPolDoAnalyzyCH = new WSCheckBox();
        uctoPN = new JPanel();
        uctoLPN = new JPanel();
        ucetniCH = new WSCheckBox();
        primUcetLB = new WSLabel();
        primUcetCVF = new WSComboVOField();
        typPohybuKLB = new WSLabel();
        typPohybuKCB = new WSLokCiselnikCB();
        bspCVB = new WSComboVOBox();
        bspLB = new WSLabel();
        typDokladKUcCB = new WSLokCiselnikCB();
        typDokladKUcLB = new WSLabel();
        uctoRPN = new JPanel();
        strediskoLB = new WSLabel();
        strediskoCVB = new WSComboVOBox();
        menaLB = new WSLabel();
        menaCVB = new WSComboVOBox();
        statDphLB = new WSLabel();
        statDphCVB = new WSComboVOBox();
        cinnostLB = new WSLabel();
        cinnostCVB = new WSComboVOBox();
        clenKonVykDphLB = new WSLabel();
        clenKonVykDphCVB = new WSComboVOBox();
        statDphTdCH = new WSCheckBox();
        uctoDetailPN = new JPanel();
        typUcOpCardPN = new JPanel();
        tupPrijemIVydejPN = new JPanel();
        tuoPrijemIVydejTitlePN = new JPanel();
        typUcOpPrijemLB = new WSLabel();
        typUcOpPrijemCVB = new WSComboVOBox();
        typUcOpVydejLB = new WSLabel();
        typUcOpVydejCVB = new WSComboVOBox();
        tupPrijemPN = new JPanel();
        typUcOpPrijemOnlyLB = new WSLabel();
        typUcOpPrijemOnlyCVB = new WSComboVOBox();
        tupVydejPN = new JPanel();
        typUcOpVydejOnlyLB = new WSLabel();
        typUcOpVydejOnlyCVB = new WSComboVOBox();
        umoznitRefunCH = new WSCheckBox();
        eetTitlePN = new JPanel();
        eetPokladniZarizeniLB = new WSLabel();
        eetProvozovnaLB = new WSLabel();
        eetProvozovnaIF = new WSIntegerField();
        eetPokladniZarizeniTF = new WSTextField();
        eetDicPoverujicihoLB = new WSLabel();
        eetDicPoverujicihoTF = new WSTextField();
        eetLimitLB = new WSLabel();
        eetPovereniVicePoplLB = new WSLabel();
        eetPovereniVicePoplCB = new WSCheckBox();
        eetTypKLB = new WSLabel();
        eetTypKCB = new WSLokCiselnikCB();
        eetLimitIF = new WSDoubleField();
        upresneniObchPN = new JPanel();
        upresObLevyPN = new JPanel();
        slevaObLB = new WSLabel();
        slevaObNF = new WSDoubleField();
        faktSouhrnCH = new WSCheckBox();
        faktAutoCH = new WSCheckBox();
        zaokrouhleniObPN = new JPanel();
        zaokrJakDphKObLB = new WSLabel();
        zaokrJakDphKObCB = new WSLokCiselnikCB();
        zaokrNaDphKObLB = new WSLabel();
        zaokrNaDphKObCB = new WSLokCiselnikCB();
        zaokrJakSumKObLB = new WSLabel();
        zaokrJakSumKObCB = new WSLokCiselnikCB();
        zaokrNaSumKObLB = new WSLabel();
        zaokrNaSumKObCB = new WSLokCiselnikCB();
        metodaZaokrDoklKObLB = new WSLabel();
        metodaZaokrDoklKObCB = new WSLokCiselnikCB();
        vytvaretKorPolObCB = new WSCheckBox();
        vytvaretKorPolObLB = new WSLabel();
        upresObSouthPN = new JPanel();
        dopravaObLB = new WSLabel();
        dopravaObTF = new WSTextField();
        bspBanObLB = new WSLabel();
        bspBanObCVB = new WSComboVOBox();
        formaUhrObLB = new WSLabel();
        formaUhrObCVB = new WSComboVOBox();
        formaDoprObLB = new WSLabel();
        formaDoprObCVB = new WSComboVOBox();
        bspSklObLB = new WSLabel();
        bspSklObCVB = new WSComboVOBox();
        dePN = new JPanel();
        menaDeLB = new WSLabel();
        menaDeCVB = new WSComboVOBox();
        strediskoDeLB = new WSLabel();
        strediskoDeCVB = new WSComboVOBox();
        statDphDeLB = new WSLabel();
        statDphDeCVB = new WSComboVOBox();
        typUcOpDeCardPN = new JPanel();
        tupPrijemDePN = new JPanel();
        typUcOpPrijemOnlyDeLB = new WSLabel();
        typUcOpPrijemOnlyDeCVB = new WSComboVOBox();
        typDokladKIntDELB = new WSLabel();
        typDokladKIntDECB = new WSLokCiselnikCB();
        tupVydejDePN = new JPanel();
        typUcOpVydejOnlyDeLB = new WSLabel();
        typUcOpVydejOnlyDeCVB = new WSComboVOBox();
        tupPrijemIVydejDePN = new JPanel();
        tuoPrijemIVydejTitleDePN = new JPanel();
        typUcOpPrijemDeLB = new WSLabel();
        typUcOpPrijemDeCVB = new WSComboVOBox();
        typUcOpVydejDeLB = new WSLabel();
        typUcOpVydejDeCVB = new WSComboVOBox();
        cinnostDeLB = new WSLabel();
        cinnostDeCVB = new WSComboVOBox();
        bspDeLB = new WSLabel();
        bspDeCVB = new WSComboVOBox();
        typPohybuDeKLB = new WSLabel();
        typPohybuDeKCB = new WSLokCiselnikCB();
        umoznitRefunDeCH = new WSCheckBox();
        clenKonVykDphDeCVB = new WSComboVOBox();
        clenKonVykDphDeLB = new WSLabel();
        eetTitlePNDE = new JPanel();
        eetPokladniZarizeniLBDE = new WSLabel();
        eetProvozovnaLBDE = new WSLabel();
        eetProvozovnaIFDE = new WSIntegerField();
        eetPokladniZarizeniTFDE = new WSTextField();
        eetDicPoverujicihoLBDE = new WSLabel();
        eetDicPoverujicihoTFDE = new WSTextField();
        eetLimitLBDE = new WSLabel();
        eetTypKLBDE = new WSLabel();
        eetTypKCBDE = new WSLokCiselnikCB();
        eetLimitIFDE = new WSDoubleField();
        eetPovereniVicePoplLBDE = new WSLabel();
        eetPovereniVicePoplCBDE = new WSCheckBox();
        typProtiDokladuPrijemSklDeLB = new WSLabel();
        typProtiDokladuVydejSklDeLB = new WSLabel();
        typProtiDokladuVydejSklDeCVB = new WSComboVOBox();
        typProtiDokladuPrijemSklDeCVB = new WSComboVOBox();
        statDphTdDeCH = new WSCheckBox();
        uctoIntPN = new JPanel();
        uctoLeftIntPN = new JPanel();
        ucetniIntCH = new WSCheckBox();
        typDokladKIntUcCB = new WSLokCiselnikCB();
        typDokladKIntUcLB = new WSLabel();
        uctoRightIntPN = new JPanel();
        strediskoIntLB = new WSLabel();
        strediskoIntCVB = new WSComboVOBox();
        menaIntLB = new WSLabel();
        menaIntCVB = new WSComboVOBox();
        statDphIntLB = new WSLabel();
        statDphIntCVB = new WSComboVOBox();
        cinnostIntLB = new WSLabel();
        cinnostIntCVB = new WSComboVOBox();
        clenKonVykDphIntLB = new WSLabel();
        clenKonVykDphIntCVB = new WSComboVOBox();
        statDphTdIntCH = new WSCheckBox();
        typUcOpPrijemIntLB = new WSLabel();
        typUcOpPrijemIntCVB = new WSComboVOBox();
        uctoSklPN = new JPanel();
        uctoSklLPN = new JPanel();
        ucetniSklCH = new WSCheckBox();
        typPohybuSklKLB = new WSLabel();
        typPohybuSklKCB = new WSLokCiselnikCB();
        bspSklCVB = new WSComboVOBox();
        bspSklLB = new WSLabel();
        typPohybuSkladKLB = new WSLabel();
        typPohybuSkladKCB = new WSLokCiselnikCB();
        uctoSklRPN = new JPanel();
        strediskoSklLB = new WSLabel();
        strediskoSklCVB = new WSComboVOBox();
        cinnostSklLB = new WSLabel();
        cinnostSklCVB = new WSComboVOBox();
        typProtiDokladuPrijemSklLB = new WSLabel();
        typProtiDokladuPrijemSklCVB = new WSComboVOBox();
        typProtiDokladuVydejSklLB = new WSLabel();
        typProtiDokladuVydejSklCVB = new WSComboVOBox();
        uctoDetailSklPN = new JPanel();
        typUcOpCardSklPN = new JPanel();
        tupPrijemIVydejSklPN = new JPanel();
        tuoPrijemIVydejTitleSklPN = new JPanel();
        typUcOpPrijemSklLB = new WSLabel();
        typUcOpPrijemSklCVB = new WSComboVOBox();
        typUcOpVydejSklLB = new WSLabel();
        typUcOpVydejSklCVB = new WSComboVOBox();
        uctoObchPN = new JPanel();
        uctoObRightPN = new JPanel();
        strediskoObLB = new WSLabel();
        strediskoObCVB = new WSComboVOBox();
        menaObLB = new WSLabel();
        menaObCVB = new WSComboVOBox();
        cinnostObLB = new WSLabel();
        cinnostObCVB = new WSComboVOBox();
        statDphObLB = new WSLabel();
        statDphObCVB = new WSComboVOBox();
        statDphTdObCH = new WSCheckBox();
        jPanel1 = new JPanel();
        typDoklFakLB = new WSLabel();
        typDoklFakCVB = new WSComboVOBox();
        typDoklSklObLB = new WSLabel();
        typDoklSklObCVB = new WSComboVOBox();
        autoTiskPN = new JPanel();
        tiskAutomatCH = new WSCheckBox();
        autoTiskBPN = new JPanel();
        intrastatPN = new JPanel();
        statOdeslLB = new WSLabel();
        statUrcLB = new WSLabel();
        statPuvodLB = new WSLabel();
        krajUrcLB = new WSLabel();
        obchTransLB = new WSLabel();
        dodPodmLB = new WSLabel();
        druhDoprLB = new WSLabel();
        zvlPohLB = new WSLabel();
        statOdeslCVB = new WSComboVOBox();
        statUrcCVB = new WSComboVOBox();
        statPuvodCVB = new WSComboVOBox();
        krajUrcCVB = new WSComboVOBox();
        obchTransCVB = new WSComboVOBox();
        dodPodmCVB = new WSComboVOBox();
        druhDoprCVB = new WSComboVOBox();
        zvlPohCVB = new WSComboVOBox();
        textyDokladPN = new JPanel();
        popisDokladTF = new WSTextField();
        popisDokladLB = new WSLabel();
        uvodTxtLB = new WSLabel();
        uvodTxtTA = new WSTextArea();
        zavTxtLB = new WSLabel();
        zavTxtTA = new WSTextArea();
        emailTxtLB = new WSLabel();
        emailTxtTA = new WSTextArea();
        sablonaEmailLB = new WSLabel();
        sablonaEmailVO = new WSComboVOField();
        textyPN = new JPanel();
        poznamTA = new WSTextArea();
        poznamLB = new WSLabel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        spravaPN = new JPanel();
        spravaPravyPN = new JPanel();
        spravaLevyPN = new JPanel();
        platiOdLB = new WSLabel();
        platiDoLB = new WSLabel();
        platiOdCVB = new WSComboVOBox();
        platiDoCVB = new WSComboVOBox();
        platiInfoLB = new WSLabel();
        razeniProTiskLB = new WSLabel();
        razeniProTiskCB = new WSLokCiselnikCB();
        typPrimarniCH = new WSCheckBox();
        ekokomKLB = new WSLabel();
        ekokomKCB = new WSLokCiselnikCB();
        eanAkceNahratCH = new WSCheckBox();
        eanAkcePopisLB = new WSLabel();
        eanAkcePopisTF = new WSTextField();
        workFlowCH = new WSCheckBox();
        cashRegisterCH = new WSCheckBox();
        odpocAutoCH = new WSCheckBox();
        jednaPlusJednaCH = new WSCheckBox();
        generPoplatkyCH = new WSCheckBox();
        isdocPrilohaMailuCH = new WSCheckBox();
        testerPN = new JPanel();
        modulLB = new WSLabel();
        modulTF = new WSTextField();
        idLB = new WSLabel();
        idIF = new WSIntegerField();
        prodejkaCH = new WSCheckBox();
        hlavniLevyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();
        radaPN = new JPanel();
        radaPrijemPN = new JPanel();
        radaPrijemLB = new WSLabel();
        radaPrijemCVB = new WSComboVOBox();
        radaVydejPN = new JPanel();
        radaVydejLB = new WSLabel();
        radaVydejCVB = new WSComboVOBox();

        jScrollPane1.setViewportView(jTextPane1);

        bodyPN.setName("ePanel"); // NOI18N

        // SCROLL_TAB_LAYOUT keeps all thirteen tab heads in one scrolling row instead of wrapping
        // them onto several rows.
        tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        tabbedPane.setName("tabbedPane"); // NOI18N

        fakturaPN.setLayout(null);

        fakturaRPN.setLayout(null);

        typDokladKLB.setText("Druh faktury: ");
        fakturaRPN.add(typDokladKLB);
        typDokladKLB.setBounds(0, 10, 130, 20);

        splatDnyLB.setText("Splatnost [dny]: ");
        fakturaRPN.add(splatDnyLB);
        splatDnyLB.setBounds(0, 70, 130, 20);

        slevaLB.setText("Sleva [%]: ");
        fakturaRPN.add(slevaLB);
        slevaLB.setBounds(0, 90, 130, 20);
        fakturaRPN.add(typDokladKCB);
        typDokladKCB.setBounds(130, 10, 155, 20);
        fakturaRPN.add(splatDnyIF);
        splatDnyIF.setBounds(130, 70, 80, 20);
        fakturaRPN.add(slevaNF);
        slevaNF.setBounds(130, 90, 80, 20);

        konSymLB.setText("Konstantn\u00ed symbol: ");
        fakturaRPN.add(konSymLB);
        konSymLB.setBounds(0, 30, 130, 20);
        fakturaRPN.add(konSymCVF);
        konSymCVF.setBounds(130, 30, 155, 20);

        bspBanLB.setText("Bankovn\u00ed \u00fa\u010det: ");
        fakturaRPN.add(bspBanLB);
        bspBanLB.setBounds(0, 50, 130, 20);
        fakturaRPN.add(bspBanCVB);
        bspBanCVB.setBounds(130, 50, 155, 20);

        vsCisObjCH.setText("Variabiln\u00ed symbol prim\u00e1rn\u011b z \u010d\u00edsla objedn\u00e1vky");
        fakturaRPN.add(vsCisObjCH);
        vsCisObjCH.setBounds(0, 110, 300, 20);

        fakturaPN.add(fakturaRPN);
        fakturaRPN.setBounds(30, 15, 300, 130);

        zaokrouhleniPN.setBorder(BorderFactory.createTitledBorder("Zp\u016fsob zaokrouhlen\u00ed"));
        zaokrouhleniPN.setLayout(null);

        zaokrJakDphKLB.setText("DPH (zp\u016fsob): ");
        zaokrouhleniPN.add(zaokrJakDphKLB);
        zaokrJakDphKLB.setBounds(20, 90, 135, 20);
        zaokrouhleniPN.add(zaokrJakDphKCB);
        zaokrJakDphKCB.setBounds(160, 90, 130, 20);

        zaokrNaDphKLB.setText("DPH (\u0159\u00e1dy): ");
        zaokrouhleniPN.add(zaokrNaDphKLB);
        zaokrNaDphKLB.setBounds(20, 110, 135, 20);
        zaokrouhleniPN.add(zaokrNaDphKCB);
        zaokrNaDphKCB.setBounds(160, 110, 130, 20);

        zaokrJakSumKLB.setText("Celkem (zp\u016fsob): ");
        zaokrouhleniPN.add(zaokrJakSumKLB);
        zaokrJakSumKLB.setBounds(20, 45, 135, 20);
        zaokrouhleniPN.add(zaokrJakSumKCB);
        zaokrJakSumKCB.setBounds(160, 45, 130, 20);

        zaokrNaSumKLB.setText("Celkem (\u0159\u00e1dy): ");
        zaokrouhleniPN.add(zaokrNaSumKLB);
        zaokrNaSumKLB.setBounds(20, 65, 135, 20);
        zaokrouhleniPN.add(zaokrNaSumKCB);
        zaokrNaSumKCB.setBounds(160, 65, 130, 20);

        metodaZaokrDoklKLB.setText("Metoda:");
        zaokrouhleniPN.add(metodaZaokrDoklKLB);
        metodaZaokrDoklKLB.setBounds(20, 20, 135, 20);
        zaokrouhleniPN.add(metodaZaokrDoklKCB);
        metodaZaokrDoklKCB.setBounds(160, 20, 260, 20);

        vytvaretKorPolLB.setText("Korekce DPH:");
        zaokrouhleniPN.add(vytvaretKorPolLB);
        vytvaretKorPolLB.setBounds(20, 135, 135, 20);
        zaokrouhleniPN.add(vytvaretKorPolCB);
        vytvaretKorPolCB.setBounds(160, 135, 20, 20);

        zaokrouhlitPoOdpoctuLB.setText("Zaokrouhlit po odpo\u010dtu:");
        zaokrouhleniPN.add(zaokrouhlitPoOdpoctuLB);
        zaokrouhlitPoOdpoctuLB.setBounds(237, 135, 162, 20);

        zaokrouhleniPN.add(zaokrouhlitPoOdpoctuCB);
        zaokrouhlitPoOdpoctuCB.setBounds(404, 135, 20, 20);

        fakturaPN.add(zaokrouhleniPN);
        // The rounding box sits to the right of fakturaRPN, which ends at x = 330, and spans 440
        // by 165 pixels. The fakturaSPN row below starts at y = 170.
        zaokrouhleniPN.setBounds(340, 10, 440, 165);

        fakturaSPN.setLayout(null);

        formaUhrLB.setText("Form\u00e1t \u00fahrady: ");
        fakturaSPN.add(formaUhrLB);
        formaUhrLB.setBounds(0, 10, 155, 20);
        fakturaSPN.add(formaUhrCVB);
        formaUhrCVB.setBounds(160, 10, 150, 20);

        dopravaLB.setText("Doprava a vyskladn\u011bn\u00ed: ");
        fakturaSPN.add(dopravaLB);
        dopravaLB.setBounds(0, 30, 155, 20);
        fakturaSPN.add(dopravaTF);
        dopravaTF.setBounds(160, 30, 460, 20);

        generovatSklCHB.setText("Automaticky generovat skladov\u00e9 doklady a vy\u017eadovat zad\u00e1n\u00ed v\u00fdrobn\u00edch \u010d\u00edsel.");
        fakturaSPN.add(generovatSklCHB);
        generovatSklCHB.setBounds(0, 50, 455, 20);
        fakturaSPN.add(typProtiDokladuPrijemCVB);
        typProtiDokladuPrijemCVB.setBounds(160, 70, 230, 20);

        typProtiDokladuPrijemLB.setText("Typ proti P\u0159\u00edjem");
        fakturaSPN.add(typProtiDokladuPrijemLB);
        typProtiDokladuPrijemLB.setBounds(0, 70, 160, 20);

        typProtiDokladuVydejLB.setText("Typ proti V\u00fddej");
        fakturaSPN.add(typProtiDokladuVydejLB);
        typProtiDokladuVydejLB.setBounds(400, 70, 160, 20);

        fakturaSPN.add(typProtiDokladuVydejCVB);
        typProtiDokladuVydejCVB.setBounds(560, 70, 230, 20);

        formaDoprLB.setText("Forma dopravy:");
        fakturaSPN.add(formaDoprLB);
        formaDoprLB.setBounds(350, 10, 110, 20);
        fakturaSPN.add(formaDoprCVB);
        formaDoprCVB.setBounds(460, 10, 160, 20);

        uhrAutoCH.setText("Automaticky hradit neza\u00fa\u010dtovan\u00fdmi p\u0159eplatky");
        fakturaSPN.add(uhrAutoCH);
        uhrAutoCH.setBounds(0, 90, 390, 20);

        zapAutoCH.setText("Pou\u017e\u00edt na automatizovan\u00fd vz\u00e1jemn\u00fd z\u00e1po\u010det");
        fakturaSPN.add(zapAutoCH);
        zapAutoCH.setBounds(400, 90, 390, 20);

        autoMailCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoMailCH.setText("Automaticky pos\u00edlat maily");
        fakturaSPN.add(autoMailCH);
        autoMailCH.setBounds(460, 50, 330, 20);

        fakturaPN.add(fakturaSPN);
        fakturaSPN.setBounds(30, 170, 800, 110);

        prodejkaPN.setLayout(null);

        typDoklSklLB.setText("Sklad:");
        prodejkaPN.add(typDoklSklLB);
        typDoklSklLB.setBounds(350, 10, 110, 20);
        prodejkaPN.add(typDoklSklCVB);
        typDoklSklCVB.setBounds(460, 10, 160, 20);

        typDoklPokLB.setText("Typ pokladn\u00edho dokladu:");
        prodejkaPN.add(typDoklPokLB);
        typDoklPokLB.setBounds(0, 10, 160, 20);
        prodejkaPN.add(typDoklPokCVB);
        typDoklPokCVB.setBounds(160, 10, 155, 20);

        fakturaPN.add(prodejkaPN);
        // prodejkaPN sits at y = 290, just under fakturaSPN, which ends at 170 + 110 = 280. It is
        // hidden on every form except id 8015.
        prodejkaPN.setBounds(30, 290, 620, 40);

        nekatalPolDoAnalyzyCH.setText("Zahrnovat nekatalogov\u00e9 polo\u017eky do anal\u00fdzy n\u00e1kupu / prodeje");
        fakturaPN.add(nekatalPolDoAnalyzyCH);
        nekatalPolDoAnalyzyCH.setBounds(30, 330, 790, 20);

        // The invoice panel becomes tab index 0, the tab whose head initSizeForWindowsOrLinux
        // measures.
        tabbedPane.addTab("Faktura", fakturaPN);

        uctoPN.setLayout(null);

        uctoLPN.setLayout(null);

        ucetniCH.setText("Doklad je \u00fa\u010detn\u00ed");
        uctoLPN.add(ucetniCH);
        ucetniCH.setBounds(0, 0, 260, 20);

        primUcetLB.setText("Prim\u00e1rn\u00ed \u00fa\u010det: ");
        uctoLPN.add(primUcetLB);
        primUcetLB.setBounds(2, 80, 145, 20);
        uctoLPN.add(primUcetCVF);
        primUcetCVF.setBounds(146, 80, 110, 20);

        typPohybuKLB.setText("Typ pohybu: ");
        uctoLPN.add(typPohybuKLB);
        typPohybuKLB.setBounds(2, 60, 145, 20);
        uctoLPN.add(typPohybuKCB);
        typPohybuKCB.setBounds(146, 60, 110, 20);
        uctoLPN.add(bspCVB);
        bspCVB.setBounds(146, 40, 110, 20);

        bspLB.setText("Banka/pokladna/sklad:");
        uctoLPN.add(bspLB);
        bspLB.setBounds(2, 40, 145, 20);
        uctoLPN.add(typDokladKUcCB);
        typDokladKUcCB.setBounds(146, 22, 110, 20);

        typDokladKUcLB.setText("Typ dokladu:");
        uctoLPN.add(typDokladKUcLB);
        typDokladKUcLB.setBounds(2, 22, 145, 18);

        uctoPN.add(uctoLPN);
        uctoLPN.setBounds(45, 16, 260, 104);

        uctoRPN.setLayout(null);

        strediskoLB.setText("St\u0159edisko: ");
        uctoRPN.add(strediskoLB);
        strediskoLB.setBounds(0, 0, 130, 20);
        uctoRPN.add(strediskoCVB);
        strediskoCVB.setBounds(130, 0, 160, 20);

        menaLB.setText("M\u011bna dokladu: ");
        uctoRPN.add(menaLB);
        menaLB.setBounds(0, 40, 130, 20);
        uctoRPN.add(menaCVB);
        menaCVB.setBounds(130, 40, 160, 20);

        statDphLB.setText("St\u00e1t DPH: ");
        uctoRPN.add(statDphLB);
        statDphLB.setBounds(0, 80, 130, 20);
        uctoRPN.add(statDphCVB);
        statDphCVB.setBounds(130, 80, 160, 20);

        cinnostLB.setText("\u010cinnost:");
        uctoRPN.add(cinnostLB);
        cinnostLB.setBounds(0, 20, 130, 20);
        uctoRPN.add(cinnostCVB);
        cinnostCVB.setBounds(130, 20, 160, 20);

        clenKonVykDphLB.setText("\u0158\u00e1dek kon. hl.:");
        uctoRPN.add(clenKonVykDphLB);
        clenKonVykDphLB.setBounds(0, 60, 130, 20);
        uctoRPN.add(clenKonVykDphCVB);
        clenKonVykDphCVB.setBounds(130, 60, 160, 20);
        clenKonVykDphCVB.getAccessibleContext().setAccessibleParent(uctoRPN);

        statDphTdCH.setText("Preferovat na dokladech");
        uctoRPN.add(statDphTdCH);
        statDphTdCH.setBounds(295, 80, 200, 20);

        uctoPN.add(uctoRPN);
        uctoRPN.setBounds(325, 18, 510, 102);

        uctoDetailPN.setLayout(null);

        // typUcOpCardPN uses a CardLayout with three cards named prijemvydej, prijem and vydej.
        // refreshTypUcetniOperacePanel switches between them by these exact names, so renaming a
        // card here breaks the switch. prijemvydej is added first, so it is shown until a switch
        // happens.
        typUcOpCardPN.setLayout(new CardLayout());

        tupPrijemIVydejPN.setLayout(null);

        tuoPrijemIVydejTitlePN.setBorder(BorderFactory.createTitledBorder("Typ \u00fa\u010detn\u00ed operace"));
        tuoPrijemIVydejTitlePN.setLayout(null);

        typUcOpPrijemLB.setText("pro p\u0159\u00edjem [DAL]: ");
        tuoPrijemIVydejTitlePN.add(typUcOpPrijemLB);
        typUcOpPrijemLB.setBounds(15, 20, 155, 20);
        tuoPrijemIVydejTitlePN.add(typUcOpPrijemCVB);
        typUcOpPrijemCVB.setBounds(170, 20, 415, 20);

        typUcOpVydejLB.setText("pro v\u00fddej [MD]: ");
        tuoPrijemIVydejTitlePN.add(typUcOpVydejLB);
        typUcOpVydejLB.setBounds(15, 40, 155, 20);
        tuoPrijemIVydejTitlePN.add(typUcOpVydejCVB);
        typUcOpVydejCVB.setBounds(170, 40, 415, 20);

        tupPrijemIVydejPN.add(tuoPrijemIVydejTitlePN);
        tuoPrijemIVydejTitlePN.setBounds(5, 5, 600, 80);

        typUcOpCardPN.add(tupPrijemIVydejPN, "prijemvydej");

        tupPrijemPN.setLayout(null);

        typUcOpPrijemOnlyLB.setText("Typ \u00fa\u010detn\u00ed operace: ");
        tupPrijemPN.add(typUcOpPrijemOnlyLB);
        typUcOpPrijemOnlyLB.setBounds(20, 10, 145, 20);
        tupPrijemPN.add(typUcOpPrijemOnlyCVB);
        typUcOpPrijemOnlyCVB.setBounds(165, 10, 425, 20);

        typUcOpCardPN.add(tupPrijemPN, "prijem");

        tupVydejPN.setLayout(null);

        typUcOpVydejOnlyLB.setText("Typ \u00fa\u010detn\u00ed operace: ");
        tupVydejPN.add(typUcOpVydejOnlyLB);
        typUcOpVydejOnlyLB.setBounds(20, 10, 145, 20);
        tupVydejPN.add(typUcOpVydejOnlyCVB);
        typUcOpVydejOnlyCVB.setBounds(165, 10, 425, 20);

        typUcOpCardPN.add(tupVydejPN, "vydej");

        uctoDetailPN.add(typUcOpCardPN);
        typUcOpCardPN.setBounds(0, 0, 610, 90);

        uctoPN.add(uctoDetailPN);
        uctoDetailPN.setBounds(25, 120, 610, 90);

        umoznitRefunCH.setText("Umo\u017enit refundaci zbo\u017e\u00ed");
        uctoPN.add(umoznitRefunCH);
        umoznitRefunCH.setBounds(45, 300, 310, 30);

        eetTitlePN.setBorder(BorderFactory.createTitledBorder("EET"));
        eetTitlePN.setLayout(null);

        eetPokladniZarizeniLB.setText("Ozna\u010den\u00ed pokladn\u00edho za\u0159\u00edzen\u00ed");
        eetTitlePN.add(eetPokladniZarizeniLB);
        eetPokladniZarizeniLB.setBounds(20, 40, 180, 20);

        eetProvozovnaLB.setText("Ozna\u010den\u00ed provozovny");
        eetTitlePN.add(eetProvozovnaLB);
        eetProvozovnaLB.setBounds(20, 60, 180, 20);
        eetTitlePN.add(eetProvozovnaIF);
        eetProvozovnaIF.setBounds(200, 60, 120, 20);
        eetTitlePN.add(eetPokladniZarizeniTF);
        eetPokladniZarizeniTF.setBounds(200, 40, 120, 20);

        eetDicPoverujicihoLB.setText("DI\u010c pov\u011b\u0159uj\u00edc\u00edho poplatn\u00edka");
        eetTitlePN.add(eetDicPoverujicihoLB);
        eetDicPoverujicihoLB.setBounds(330, 40, 160, 20);
        eetTitlePN.add(eetDicPoverujicihoTF);
        eetDicPoverujicihoTF.setBounds(490, 40, 100, 20);

        eetLimitLB.setText("Limit odpov\u011bdi [s]");
        eetTitlePN.add(eetLimitLB);
        eetLimitLB.setBounds(330, 60, 160, 20);

        eetPovereniVicePoplLB.setText("Pov\u011b\u0159en\u00ed v\u00edce poplatn\u00edky");
        eetTitlePN.add(eetPovereniVicePoplLB);
        eetPovereniVicePoplLB.setBounds(330, 20, 160, 20);
        eetTitlePN.add(eetPovereniVicePoplCB);
        eetPovereniVicePoplCB.setBounds(490, 20, 20, 20);

        eetTypKLB.setText("Typ EET: ");
        eetTitlePN.add(eetTypKLB);
        eetTypKLB.setBounds(20, 20, 180, 20);
        eetTitlePN.add(eetTypKCB);
        eetTypKCB.setBounds(200, 20, 120, 20);

        // Both EET limit fields start at 0.0, and each registers an action listener that forwards
        // to its own handler method further down.
        eetLimitIF.setDouble(new Double(0.0));
        eetLimitIF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eetLimitIFActionPerformed(evt);
            }
        });
        eetTitlePN.add(eetLimitIF);
        eetLimitIF.setBounds(490, 60, 100, 20);

        uctoPN.add(eetTitlePN);
        eetTitlePN.setBounds(30, 210, 600, 90);
        eetTitlePN.getAccessibleContext().setAccessibleName("vvv");

        tabbedPane.addTab("\u00da\u010dtov\u00e1n\u00ed", uctoPN);

        upresneniObchPN.setLayout(null);

        upresObLevyPN.setLayout(null);

        slevaObLB.setText("Sleva [%]: ");
        upresObLevyPN.add(slevaObLB);
        slevaObLB.setBounds(0, 90, 130, 20);
        upresObLevyPN.add(slevaObNF);
        slevaObNF.setBounds(130, 90, 80, 20);

        faktSouhrnCH.setText("Fakturovat souhrn\u011b");
        upresObLevyPN.add(faktSouhrnCH);
        faktSouhrnCH.setBounds(10, 70, 200, 20);

        faktAutoCH.setText("Fakturovat automaticky");
        upresObLevyPN.add(faktAutoCH);
        faktAutoCH.setBounds(10, 50, 200, 20);

        upresneniObchPN.add(upresObLevyPN);
        upresObLevyPN.setBounds(30, 10, 300, 130);

        zaokrouhleniObPN.setBorder(BorderFactory.createTitledBorder("Zp\u016fsob zaokrouhlen\u00ed"));
        zaokrouhleniObPN.setLayout(null);

        zaokrJakDphKObLB.setText("DPH (zp\u016fsob): ");
        zaokrouhleniObPN.add(zaokrJakDphKObLB);
        zaokrJakDphKObLB.setBounds(20, 90, 135, 20);
        zaokrouhleniObPN.add(zaokrJakDphKObCB);
        zaokrJakDphKObCB.setBounds(160, 90, 130, 20);

        zaokrNaDphKObLB.setText("DPH (\u0159\u00e1dy): ");
        zaokrouhleniObPN.add(zaokrNaDphKObLB);
        zaokrNaDphKObLB.setBounds(20, 110, 135, 20);
        zaokrouhleniObPN.add(zaokrNaDphKObCB);
        zaokrNaDphKObCB.setBounds(160, 110, 130, 20);

        zaokrJakSumKObLB.setText("Celkem (zp\u016fsob): ");
        zaokrouhleniObPN.add(zaokrJakSumKObLB);
        zaokrJakSumKObLB.setBounds(20, 45, 135, 20);
        zaokrouhleniObPN.add(zaokrJakSumKObCB);
        zaokrJakSumKObCB.setBounds(160, 45, 130, 20);

        zaokrNaSumKObLB.setText("Celkem (\u0159\u00e1dy): ");
        zaokrouhleniObPN.add(zaokrNaSumKObLB);
        zaokrNaSumKObLB.setBounds(20, 65, 135, 20);
        zaokrouhleniObPN.add(zaokrNaSumKObCB);
        zaokrNaSumKObCB.setBounds(160, 65, 130, 20);

        metodaZaokrDoklKObLB.setText("Metoda:");
        zaokrouhleniObPN.add(metodaZaokrDoklKObLB);
        metodaZaokrDoklKObLB.setBounds(20, 20, 135, 20);
        zaokrouhleniObPN.add(metodaZaokrDoklKObCB);
        metodaZaokrDoklKObCB.setBounds(160, 20, 260, 20);
        zaokrouhleniObPN.add(vytvaretKorPolObCB);
        vytvaretKorPolObCB.setBounds(160, 135, 20, 20);

        vytvaretKorPolObLB.setText("Korekce DPH:");
        zaokrouhleniObPN.add(vytvaretKorPolObLB);
        vytvaretKorPolObLB.setBounds(20, 135, 135, 20);

        upresneniObchPN.add(zaokrouhleniObPN);
        zaokrouhleniObPN.setBounds(340, 10, 440, 165);

        upresObSouthPN.setLayout(null);

        dopravaObLB.setText("Doprava a vyskladn\u011bn\u00ed: ");
        upresObSouthPN.add(dopravaObLB);
        dopravaObLB.setBounds(0, 50, 155, 20);
        upresObSouthPN.add(dopravaObTF);
        dopravaObTF.setBounds(155, 50, 440, 20);

        bspBanObLB.setText("Bankovn\u00ed \u00fa\u010det: ");
        upresObSouthPN.add(bspBanObLB);
        bspBanObLB.setBounds(0, 100, 155, 20);
        upresObSouthPN.add(bspBanObCVB);
        bspBanObCVB.setBounds(155, 100, 160, 20);

        formaUhrObLB.setText("Form\u00e1t \u00fahrady: ");
        upresObSouthPN.add(formaUhrObLB);
        formaUhrObLB.setBounds(0, 10, 155, 20);
        upresObSouthPN.add(formaUhrObCVB);
        formaUhrObCVB.setBounds(155, 10, 160, 20);

        formaDoprObLB.setText("Forma dopravy:");
        upresObSouthPN.add(formaDoprObLB);
        formaDoprObLB.setBounds(0, 30, 155, 20);
        upresObSouthPN.add(formaDoprObCVB);
        formaDoprObCVB.setBounds(155, 30, 160, 20);

        bspSklObLB.setText("Sklad:");
        upresObSouthPN.add(bspSklObLB);
        bspSklObLB.setBounds(330, 100, 110, 20);
        upresObSouthPN.add(bspSklObCVB);
        bspSklObCVB.setBounds(440, 100, 160, 20);

        upresneniObchPN.add(upresObSouthPN);
        upresObSouthPN.setBounds(30, 180, 620, 120);

        tabbedPane.addTab("Up\u0159esn\u011bn\u00ed OB", upresneniObchPN);

        dePN.setLayout(null);

        menaDeLB.setText("M\u011bna dokladu: ");
        dePN.add(menaDeLB);
        menaDeLB.setBounds(20, 210, 155, 20);
        dePN.add(menaDeCVB);
        menaDeCVB.setBounds(180, 210, 160, 20);

        strediskoDeLB.setText("St\u0159edisko: ");
        dePN.add(strediskoDeLB);
        strediskoDeLB.setBounds(20, 170, 155, 20);
        dePN.add(strediskoDeCVB);
        strediskoDeCVB.setBounds(180, 170, 160, 20);

        statDphDeLB.setText("St\u00e1t DPH: ");
        dePN.add(statDphDeLB);
        statDphDeLB.setBounds(20, 250, 155, 20);
        dePN.add(statDphDeCVB);
        statDphDeCVB.setBounds(180, 250, 160, 20);

        // The DE card panel adds its cards in the order prijem, vydej, prijemvydej, so prijem is
        // shown until refreshTypUcetniOperacePanel picks another. The prijem card also carries
        // typDokladKIntDE, which postInitComponentsDe sets up only for INT modules.
        typUcOpDeCardPN.setLayout(new CardLayout());

        tupPrijemDePN.setLayout(null);

        typUcOpPrijemOnlyDeLB.setText("Typ \u00fa\u010detn\u00ed operace: ");
        tupPrijemDePN.add(typUcOpPrijemOnlyDeLB);
        typUcOpPrijemOnlyDeLB.setBounds(15, 20, 155, 20);
        tupPrijemDePN.add(typUcOpPrijemOnlyDeCVB);
        typUcOpPrijemOnlyDeCVB.setBounds(175, 20, 160, 20);

        typDokladKIntDELB.setText("Druh dokladu:");
        tupPrijemDePN.add(typDokladKIntDELB);
        typDokladKIntDELB.setBounds(15, 45, 130, 20);
        tupPrijemDePN.add(typDokladKIntDECB);
        typDokladKIntDECB.setBounds(175, 45, 160, 20);

        typUcOpDeCardPN.add(tupPrijemDePN, "prijem");

        tupVydejDePN.setLayout(null);

        typUcOpVydejOnlyDeLB.setText("Typ \u00fa\u010detn\u00ed operace: ");
        tupVydejDePN.add(typUcOpVydejOnlyDeLB);
        typUcOpVydejOnlyDeLB.setBounds(15, 20, 155, 20);
        tupVydejDePN.add(typUcOpVydejOnlyDeCVB);
        typUcOpVydejOnlyDeCVB.setBounds(175, 20, 160, 20);

        typUcOpDeCardPN.add(tupVydejDePN, "vydej");

        tupPrijemIVydejDePN.setLayout(null);

        tuoPrijemIVydejTitleDePN.setBorder(BorderFactory.createTitledBorder("Typ \u00fa\u010detn\u00ed operace"));
        tuoPrijemIVydejTitleDePN.setLayout(null);

        typUcOpPrijemDeLB.setText("pro p\u0159\u00edjem [DAL]: ");
        tuoPrijemIVydejTitleDePN.add(typUcOpPrijemDeLB);
        typUcOpPrijemDeLB.setBounds(15, 20, 155, 20);
        tuoPrijemIVydejTitleDePN.add(typUcOpPrijemDeCVB);
        typUcOpPrijemDeCVB.setBounds(170, 20, 160, 20);

        typUcOpVydejDeLB.setText("pro v\u00fddej [MD]: ");
        tuoPrijemIVydejTitleDePN.add(typUcOpVydejDeLB);
        typUcOpVydejDeLB.setBounds(15, 40, 155, 20);
        tuoPrijemIVydejTitleDePN.add(typUcOpVydejDeCVB);
        typUcOpVydejDeCVB.setBounds(170, 40, 160, 20);

        tupPrijemIVydejDePN.add(tuoPrijemIVydejTitleDePN);
        tuoPrijemIVydejTitleDePN.setBounds(5, 0, 345, 75);

        typUcOpDeCardPN.add(tupPrijemIVydejDePN, "prijemvydej");

        dePN.add(typUcOpDeCardPN);
        typUcOpDeCardPN.setBounds(5, 10, 350, 90);

        cinnostDeLB.setText("\u010cinnost:");
        dePN.add(cinnostDeLB);
        cinnostDeLB.setBounds(20, 190, 155, 20);
        dePN.add(cinnostDeCVB);
        cinnostDeCVB.setBounds(180, 190, 160, 20);

        bspDeLB.setText("Banka/pokladna/sklad:");
        dePN.add(bspDeLB);
        bspDeLB.setBounds(20, 130, 155, 20);
        dePN.add(bspDeCVB);
        bspDeCVB.setBounds(180, 130, 160, 20);

        typPohybuDeKLB.setText("Typ pohybu: ");
        dePN.add(typPohybuDeKLB);
        typPohybuDeKLB.setBounds(20, 150, 155, 20);
        dePN.add(typPohybuDeKCB);
        typPohybuDeKCB.setBounds(180, 150, 160, 20);

        umoznitRefunDeCH.setText("Umo\u017enit refundaci zbo\u017e\u00ed");
        dePN.add(umoznitRefunDeCH);
        umoznitRefunDeCH.setBounds(20, 110, 350, 20);
        dePN.add(clenKonVykDphDeCVB);
        clenKonVykDphDeCVB.setBounds(180, 230, 160, 20);

        clenKonVykDphDeLB.setText("\u0158\u00e1dek kon. hl.:");
        dePN.add(clenKonVykDphDeLB);
        clenKonVykDphDeLB.setBounds(20, 230, 150, 20);

        eetTitlePNDE.setBorder(BorderFactory.createTitledBorder("EET"));
        eetTitlePNDE.setLayout(null);

        eetPokladniZarizeniLBDE.setText("Ozna\u010den\u00ed pokladn\u00edho za\u0159\u00edzen\u00ed");
        eetTitlePNDE.add(eetPokladniZarizeniLBDE);
        eetPokladniZarizeniLBDE.setBounds(20, 40, 180, 20);

        eetProvozovnaLBDE.setText("Ozna\u010den\u00ed provozovny");
        eetTitlePNDE.add(eetProvozovnaLBDE);
        eetProvozovnaLBDE.setBounds(20, 60, 180, 20);
        eetTitlePNDE.add(eetProvozovnaIFDE);
        eetProvozovnaIFDE.setBounds(200, 60, 120, 20);
        eetTitlePNDE.add(eetPokladniZarizeniTFDE);
        eetPokladniZarizeniTFDE.setBounds(200, 40, 120, 20);

        eetDicPoverujicihoLBDE.setText("DI\u010c pov\u011b\u0159uj\u00edc\u00edho poplatn\u00edka");
        eetTitlePNDE.add(eetDicPoverujicihoLBDE);
        eetDicPoverujicihoLBDE.setBounds(20, 90, 180, 20);
        eetTitlePNDE.add(eetDicPoverujicihoTFDE);
        eetDicPoverujicihoTFDE.setBounds(200, 90, 120, 20);

        eetLimitLBDE.setText("Limit odpov\u011bdi [s]");
        eetTitlePNDE.add(eetLimitLBDE);
        eetLimitLBDE.setBounds(20, 110, 180, 20);

        eetTypKLBDE.setText("Typ EET: ");
        eetTitlePNDE.add(eetTypKLBDE);
        eetTypKLBDE.setBounds(20, 20, 180, 20);
        eetTitlePNDE.add(eetTypKCBDE);
        eetTypKCBDE.setBounds(200, 20, 120, 20);

        eetLimitIFDE.setDouble(new Double(0.0));
        eetLimitIFDE.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eetLimitIFDEActionPerformed(evt);
            }
        });
        eetTitlePNDE.add(eetLimitIFDE);
        eetLimitIFDE.setBounds(200, 110, 120, 20);

        eetPovereniVicePoplLBDE.setText("Pov\u011b\u0159en\u00ed v\u00edce poplatn\u00edky");
        eetTitlePNDE.add(eetPovereniVicePoplLBDE);
        eetPovereniVicePoplLBDE.setBounds(20, 130, 180, 20);
        eetTitlePNDE.add(eetPovereniVicePoplCBDE);
        eetPovereniVicePoplCBDE.setBounds(200, 130, 20, 20);

        dePN.add(eetTitlePNDE);
        eetTitlePNDE.setBounds(370, 10, 460, 165);

        typProtiDokladuPrijemSklDeLB.setText("Typ proti P\u0159\u00edjem");
        dePN.add(typProtiDokladuPrijemSklDeLB);
        typProtiDokladuPrijemSklDeLB.setBounds(20, 270, 160, 20);

        typProtiDokladuVydejSklDeLB.setText("Typ proti V\u00fddej");
        dePN.add(typProtiDokladuVydejSklDeLB);
        typProtiDokladuVydejSklDeLB.setBounds(20, 290, 160, 20);

        dePN.add(typProtiDokladuVydejSklDeCVB);
        typProtiDokladuVydejSklDeCVB.setBounds(180, 290, 160, 20);

        dePN.add(typProtiDokladuPrijemSklDeCVB);
        typProtiDokladuPrijemSklDeCVB.setBounds(180, 270, 160, 20);

        statDphTdDeCH.setText("Preferovat na dokladech");
        dePN.add(statDphTdDeCH);
        statDphTdDeCH.setBounds(345, 250, 200, 20);

        tabbedPane.addTab("DE", dePN);

        uctoIntPN.setLayout(null);

        uctoLeftIntPN.setLayout(null);

        ucetniIntCH.setText("Doklad je \u00fa\u010detn\u00ed");
        uctoLeftIntPN.add(ucetniIntCH);
        ucetniIntCH.setBounds(0, 0, 260, 20);
        uctoLeftIntPN.add(typDokladKIntUcCB);
        typDokladKIntUcCB.setBounds(130, 20, 135, 20);

        typDokladKIntUcLB.setText("Druh dokladu:");
        uctoLeftIntPN.add(typDokladKIntUcLB);
        typDokladKIntUcLB.setBounds(0, 20, 130, 20);

        typDokladKIntUcLB.getAccessibleContext().setAccessibleName("Druh dokladu: ");

        uctoIntPN.add(uctoLeftIntPN);
        uctoLeftIntPN.setBounds(30, 20, 260, 85);

        uctoRightIntPN.setLayout(null);

        strediskoIntLB.setText("St\u0159edisko: ");
        uctoRightIntPN.add(strediskoIntLB);
        strediskoIntLB.setBounds(0, 0, 130, 20);
        uctoRightIntPN.add(strediskoIntCVB);
        strediskoIntCVB.setBounds(130, 0, 160, 20);

        menaIntLB.setText("M\u011bna dokladu: ");
        uctoRightIntPN.add(menaIntLB);
        menaIntLB.setBounds(0, 40, 130, 20);
        uctoRightIntPN.add(menaIntCVB);
        menaIntCVB.setBounds(130, 40, 160, 20);

        statDphIntLB.setText("St\u00e1t DPH: ");
        uctoRightIntPN.add(statDphIntLB);
        statDphIntLB.setBounds(0, 80, 130, 20);
        uctoRightIntPN.add(statDphIntCVB);
        statDphIntCVB.setBounds(130, 80, 160, 20);

        cinnostIntLB.setText("\u010cinnost:");
        uctoRightIntPN.add(cinnostIntLB);
        cinnostIntLB.setBounds(0, 20, 130, 20);
        uctoRightIntPN.add(cinnostIntCVB);
        cinnostIntCVB.setBounds(130, 20, 160, 20);

        clenKonVykDphIntLB.setText("\u0158\u00e1dek kon. vyk.:");
        uctoRightIntPN.add(clenKonVykDphIntLB);
        clenKonVykDphIntLB.setBounds(0, 60, 130, 20);
        uctoRightIntPN.add(clenKonVykDphIntCVB);
        clenKonVykDphIntCVB.setBounds(130, 60, 160, 20);

        statDphTdIntCH.setText("Pou\u017e\u00edt st\u00e1t DPH z typu dokladu");
        uctoRightIntPN.add(statDphTdIntCH);
        statDphTdIntCH.setBounds(290, 0, 200, 20);

        uctoIntPN.add(uctoRightIntPN);
        uctoRightIntPN.setBounds(325, 20, 510, 100);

        typUcOpPrijemIntLB.setText("Typ \u00fa\u010detn\u00ed operace: ");
        uctoIntPN.add(typUcOpPrijemIntLB);
        typUcOpPrijemIntLB.setBounds(30, 125, 145, 20);
        uctoIntPN.add(typUcOpPrijemIntCVB);
        typUcOpPrijemIntCVB.setBounds(175, 125, 440, 20);

        tabbedPane.addTab("\u00da\u010dtov\u00e1n\u00ed INT", uctoIntPN);

        uctoSklPN.setLayout(null);

        uctoSklLPN.setLayout(null);

        ucetniSklCH.setText("Doklad je \u00fa\u010detn\u00ed");
        uctoSklLPN.add(ucetniSklCH);
        ucetniSklCH.setBounds(0, 0, 260, 20);

        typPohybuSklKLB.setText("Typ pohybu: ");
        uctoSklLPN.add(typPohybuSklKLB);
        typPohybuSklKLB.setBounds(0, 55, 145, 20);
        uctoSklLPN.add(typPohybuSklKCB);
        typPohybuSklKCB.setBounds(145, 55, 110, 20);
        uctoSklLPN.add(bspSklCVB);
        bspSklCVB.setBounds(145, 35, 110, 20);

        bspSklLB.setText("Banka/pokladna/sklad:");
        uctoSklLPN.add(bspSklLB);
        bspSklLB.setBounds(0, 35, 145, 20);

        typPohybuSkladKLB.setText("Up\u0159esn\u011bn\u00ed typu pohybu: ");
        uctoSklLPN.add(typPohybuSkladKLB);
        typPohybuSkladKLB.setBounds(0, 75, 145, 20);
        uctoSklLPN.add(typPohybuSkladKCB);
        typPohybuSkladKCB.setBounds(145, 75, 110, 20);

        uctoSklPN.add(uctoSklLPN);
        uctoSklLPN.setBounds(45, 20, 260, 100);

        uctoSklRPN.setLayout(null);

        strediskoSklLB.setText("St\u0159edisko: ");
        uctoSklRPN.add(strediskoSklLB);
        strediskoSklLB.setBounds(0, 0, 130, 20);
        uctoSklRPN.add(strediskoSklCVB);
        strediskoSklCVB.setBounds(130, 0, 160, 20);

        cinnostSklLB.setText("\u010cinnost:");
        uctoSklRPN.add(cinnostSklLB);
        cinnostSklLB.setBounds(0, 20, 130, 20);
        uctoSklRPN.add(cinnostSklCVB);
        cinnostSklCVB.setBounds(130, 20, 160, 20);

        typProtiDokladuPrijemSklLB.setText("Typ proti P\u0159\u00edjem");
        uctoSklRPN.add(typProtiDokladuPrijemSklLB);
        typProtiDokladuPrijemSklLB.setBounds(0, 55, 130, 20);
        uctoSklRPN.add(typProtiDokladuPrijemSklCVB);
        typProtiDokladuPrijemSklCVB.setBounds(130, 55, 160, 20);

        typProtiDokladuVydejSklLB.setText("Typ proti V\u00fddej");
        uctoSklRPN.add(typProtiDokladuVydejSklLB);
        typProtiDokladuVydejSklLB.setBounds(0, 75, 130, 20);
        uctoSklRPN.add(typProtiDokladuVydejSklCVB);
        typProtiDokladuVydejSklCVB.setBounds(130, 75, 160, 20);

        uctoSklPN.add(uctoSklRPN);
        uctoSklRPN.setBounds(365, 20, 300, 100);

        uctoDetailSklPN.setLayout(null);

        // The SKL card panel holds only the prijemvydej card, and refreshTypUcetniOperacePanel
        // never switches it.
        typUcOpCardSklPN.setLayout(new CardLayout());

        tupPrijemIVydejSklPN.setLayout(null);

        tuoPrijemIVydejTitleSklPN.setBorder(BorderFactory.createTitledBorder("Typ \u00fa\u010detn\u00ed operace"));
        tuoPrijemIVydejTitleSklPN.setLayout(null);

        typUcOpPrijemSklLB.setText("pro p\u0159\u00edjem [DAL]: ");
        tuoPrijemIVydejTitleSklPN.add(typUcOpPrijemSklLB);
        typUcOpPrijemSklLB.setBounds(15, 20, 155, 20);
        tuoPrijemIVydejTitleSklPN.add(typUcOpPrijemSklCVB);
        typUcOpPrijemSklCVB.setBounds(170, 20, 455, 20);

        typUcOpVydejSklLB.setText("pro v\u00fddej [MD]: ");
        tuoPrijemIVydejTitleSklPN.add(typUcOpVydejSklLB);
        typUcOpVydejSklLB.setBounds(15, 40, 155, 20);
        tuoPrijemIVydejTitleSklPN.add(typUcOpVydejSklCVB);
        typUcOpVydejSklCVB.setBounds(170, 40, 455, 20);

        tupPrijemIVydejSklPN.add(tuoPrijemIVydejTitleSklPN);
        tuoPrijemIVydejTitleSklPN.setBounds(5, 5, 640, 75);

        typUcOpCardSklPN.add(tupPrijemIVydejSklPN, "prijemvydej");

        uctoDetailSklPN.add(typUcOpCardSklPN);
        typUcOpCardSklPN.setBounds(0, 0, 650, 90);

        uctoSklPN.add(uctoDetailSklPN);
        uctoDetailSklPN.setBounds(25, 140, 650, 90);

        tabbedPane.addTab("\u00da\u010dtov\u00e1n\u00ed SKL", uctoSklPN);

        uctoObchPN.setLayout(null);

        uctoObRightPN.setLayout(null);

        strediskoObLB.setText("St\u0159edisko: ");
        uctoObRightPN.add(strediskoObLB);
        strediskoObLB.setBounds(0, 25, 120, 20);
        uctoObRightPN.add(strediskoObCVB);
        strediskoObCVB.setBounds(120, 25, 130, 20);

        menaObLB.setText("M\u011bna dokladu: ");
        uctoObRightPN.add(menaObLB);
        menaObLB.setBounds(0, 65, 120, 20);
        uctoObRightPN.add(menaObCVB);
        menaObCVB.setBounds(120, 65, 130, 20);

        cinnostObLB.setText("\u010cinnost:");
        uctoObRightPN.add(cinnostObLB);
        cinnostObLB.setBounds(0, 45, 120, 20);
        uctoObRightPN.add(cinnostObCVB);
        cinnostObCVB.setBounds(120, 45, 130, 20);

        statDphObLB.setText("St\u00e1t DPH: ");
        uctoObRightPN.add(statDphObLB);
        statDphObLB.setBounds(0, 100, 120, 20);
        uctoObRightPN.add(statDphObCVB);
        statDphObCVB.setBounds(120, 100, 130, 20);

        statDphTdObCH.setText("Pou\u017e\u00edt st\u00e1t DPH z typu dokladu");
        uctoObRightPN.add(statDphTdObCH);
        statDphTdObCH.setBounds(260, 100, 180, 20);

        uctoObchPN.add(uctoObRightPN);
        uctoObRightPN.setBounds(400, 10, 440, 200);

        // jPanel1 holds the obchod tab's invoice-type and stock-document combos.
        // postInitComponentsUctoObchod chooses their form ids and properties per module, or hides
        // them.
        jPanel1.setLayout(null);

        typDoklFakLB.setText("Typ vydan\u00e9 faktury:");
        jPanel1.add(typDoklFakLB);
        typDoklFakLB.setBounds(0, 0, 155, 20);

        jPanel1.add(typDoklFakCVB);
        typDoklFakCVB.setBounds(160, 0, 200, 20);

        typDoklSklObLB.setText("Typ v\u00fddejky:");
        jPanel1.add(typDoklSklObLB);
        typDoklSklObLB.setBounds(0, 20, 155, 20);

        jPanel1.add(typDoklSklObCVB);
        typDoklSklObCVB.setBounds(160, 20, 200, 20);

        uctoObchPN.add(jPanel1);
        jPanel1.setBounds(20, 40, 360, 140);

        tabbedPane.addTab("\u00da\u010dtov\u00e1n\u00ed OB", uctoObchPN);

        tiskAutomatCH.setText("Automaticky tisknout p\u0159i vytvo\u0159en\u00ed nov\u00e9ho dokladu");

        // autoTiskBPN gets a BorderLayout so that createCenterPane can place the auto-print table
        // pane in its CENTER.
        autoTiskBPN.setLayout(new BorderLayout());

        // autoTiskPN places the table area above the tiskAutomat checkbox. The table area has a
        // preferred size of 826 by 321 pixels and may grow up to Short.MAX_VALUE, while the
        // checkbox keeps its preferred size.
        GroupLayout autoTiskPNLayout = new GroupLayout(autoTiskPN);
        autoTiskPN.setLayout(autoTiskPNLayout);
        autoTiskPNLayout.setHorizontalGroup(
            autoTiskPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(autoTiskPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(autoTiskPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(autoTiskBPN, GroupLayout.DEFAULT_SIZE, 826, Short.MAX_VALUE)
                    .add(tiskAutomatCH, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        autoTiskPNLayout.setVerticalGroup(
            autoTiskPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, autoTiskPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(autoTiskBPN, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(tiskAutomatCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        tabbedPane.addTab("Automatick\u00fd tisk", autoTiskPN);

        intrastatPN.setLayout(null);

        statOdeslLB.setText("St\u00e1t odesl\u00e1n\u00ed: ");
        intrastatPN.add(statOdeslLB);
        statOdeslLB.setBounds(35, 20, 155, 20);

        statUrcLB.setText("St\u00e1t ur\u010den\u00ed: ");
        intrastatPN.add(statUrcLB);
        statUrcLB.setBounds(35, 40, 155, 20);

        statPuvodLB.setText("St\u00e1t p\u016fvodu: ");
        intrastatPN.add(statPuvodLB);
        statPuvodLB.setBounds(35, 60, 155, 20);

        krajUrcLB.setText("Kraj ur\u010den\u00ed: ");
        intrastatPN.add(krajUrcLB);
        krajUrcLB.setBounds(35, 80, 155, 20);

        obchTransLB.setText("Transakce: ");
        intrastatPN.add(obchTransLB);
        obchTransLB.setBounds(35, 120, 155, 20);

        dodPodmLB.setText("Podm\u00ednka dod\u00e1n\u00ed: ");
        intrastatPN.add(dodPodmLB);
        dodPodmLB.setBounds(35, 140, 155, 20);

        druhDoprLB.setText("Druh dopravy: ");
        intrastatPN.add(druhDoprLB);
        druhDoprLB.setBounds(35, 160, 155, 20);

        zvlPohLB.setText("Zvl\u00e1\u0161\u0165n\u00ed pohyby: ");
        intrastatPN.add(zvlPohLB);
        zvlPohLB.setBounds(35, 180, 155, 20);

        intrastatPN.add(statOdeslCVB);
        statOdeslCVB.setBounds(190, 20, 180, 20);

        intrastatPN.add(statUrcCVB);
        statUrcCVB.setBounds(190, 40, 180, 20);

        intrastatPN.add(statPuvodCVB);
        statPuvodCVB.setBounds(190, 60, 180, 20);

        intrastatPN.add(krajUrcCVB);
        krajUrcCVB.setBounds(190, 80, 180, 20);

        intrastatPN.add(obchTransCVB);
        obchTransCVB.setBounds(190, 120, 180, 20);

        intrastatPN.add(dodPodmCVB);
        dodPodmCVB.setBounds(190, 140, 180, 20);

        intrastatPN.add(druhDoprCVB);
        druhDoprCVB.setBounds(190, 160, 180, 20);

        intrastatPN.add(zvlPohCVB);
        zvlPohCVB.setBounds(190, 180, 180, 20);

        tabbedPane.addTab("Intrastat", intrastatPN);

        textyDokladPN.setLayout(null);

        textyDokladPN.add(popisDokladTF);
        popisDokladTF.setBounds(160, 10, 670, 20);

        popisDokladLB.setText("Popis na doklad:");
        textyDokladPN.add(popisDokladLB);
        popisDokladLB.setBounds(15, 10, 140, 20);

        uvodTxtLB.setText("\u00davodn\u00ed text:");
        textyDokladPN.add(uvodTxtLB);
        uvodTxtLB.setBounds(20, 60, 160, 20);
        textyDokladPN.add(uvodTxtTA);
        uvodTxtTA.setBounds(20, 80, 810, 70);

        zavTxtLB.setText("Z\u00e1v\u011bre\u010dn\u00fd text:");
        textyDokladPN.add(zavTxtLB);
        zavTxtLB.setBounds(20, 160, 160, 20);
        textyDokladPN.add(zavTxtTA);
        zavTxtTA.setBounds(20, 180, 810, 70);

        emailTxtLB.setText("Text na e-mail:");
        textyDokladPN.add(emailTxtLB);
        emailTxtLB.setBounds(20, 250, 160, 20);
        textyDokladPN.add(emailTxtTA);
        emailTxtTA.setBounds(20, 280, 810, 80);

        sablonaEmailLB.setText("\u0160ablona e-mail:");
        textyDokladPN.add(sablonaEmailLB);
        sablonaEmailLB.setBounds(15, 30, 140, 20);
        textyDokladPN.add(sablonaEmailVO);
        sablonaEmailVO.setBounds(160, 30, 160, 20);

        tabbedPane.addTab("Texty na doklad", textyDokladPN);

        textyPN.setLayout(null);

        textyPN.add(poznamTA);
        poznamTA.setBounds(100, 135, 550, 120);

        poznamLB.setText("Pozn\u00e1mka: ");
        textyPN.add(poznamLB);
        poznamLB.setBounds(10, 135, 90, 20);

        popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        popisLB.setBounds(10, 10, 90, 20);
        textyPN.add(popisTA);
        popisTA.setBounds(100, 10, 550, 115);

        tabbedPane.addTab("Texty", textyPN);

        spravaPN.setLayout(null);

        spravaPravyPN.setLayout(null);

        spravaPN.add(spravaPravyPN);
        spravaPravyPN.setBounds(450, 110, 130, 40);

        spravaLevyPN.setLayout(null);

        platiOdLB.setText("Platnost od: ");
        spravaLevyPN.add(platiOdLB);
        platiOdLB.setBounds(0, 50, 60, 20);

        platiDoLB.setText("Platnost do: ");
        spravaLevyPN.add(platiDoLB);
        platiDoLB.setBounds(260, 50, 60, 20);
        spravaLevyPN.add(platiOdCVB);
        platiOdCVB.setBounds(70, 50, 150, 20);
        spravaLevyPN.add(platiDoCVB);
        platiDoCVB.setBounds(330, 50, 150, 20);

        // This HTML text is only a default: postInitComponentsSprava replaces it with the
        // localized ciselnikObdPlatnost text whenever bSprava holds.
        platiInfoLB.setText("<html>Platnost se ud\u00e1v\u00e1 v \u00fa\u010detn\u00edch obdob\u00edch, pro neomezenou platnost nechte pole nevypln\u011bn\u00e9.</html>");
        spravaLevyPN.add(platiInfoLB);
        platiInfoLB.setBounds(0, 0, 350, 40);

        spravaPN.add(spravaLevyPN);
        spravaLevyPN.setBounds(10, 10, 570, 80);

        razeniProTiskLB.setText("\u0158azen\u00ed polo\u017eek pro tisk:");
        spravaPN.add(razeniProTiskLB);
        razeniProTiskLB.setBounds(10, 90, 160, 20);
        spravaPN.add(razeniProTiskCB);
        razeniProTiskCB.setBounds(170, 90, 160, 20);

        typPrimarniCH.setText("Prim\u00e1rn\u00ed typ dokladu");
        spravaPN.add(typPrimarniCH);
        typPrimarniCH.setBounds(10, 160, 320, 20);

        ekokomKLB.setText("V\u00fdkaz:");
        spravaPN.add(ekokomKLB);
        ekokomKLB.setBounds(10, 110, 160, 20);
        spravaPN.add(ekokomKCB);
        ekokomKCB.setBounds(170, 110, 160, 20);

        eanAkceNahratCH.setText("Vytv\u00e1\u0159en\u00ed dokladu EAN \u010dte\u010dkou");
        spravaPN.add(eanAkceNahratCH);
        eanAkceNahratCH.setBounds(10, 180, 290, 20);

        eanAkcePopisLB.setText("Popis pro \u010dte\u010dku:");
        spravaPN.add(eanAkcePopisLB);
        eanAkcePopisLB.setBounds(20, 210, 160, 20);
        spravaPN.add(eanAkcePopisTF);
        eanAkcePopisTF.setBounds(190, 210, 300, 20);

        workFlowCH.setText("Zah\u00e1jit workflow p\u0159i zalo\u017een\u00ed dokladu");
        spravaPN.add(workFlowCH);
        workFlowCH.setBounds(10, 240, 480, 20);

        cashRegisterCH.setText("Pou\u017e\u00edt registra\u010dn\u00ed pokladu");
        spravaPN.add(cashRegisterCH);
        cashRegisterCH.setBounds(10, 260, 480, 20);

        odpocAutoCH.setText("Automaticky odpo\u010d\u00edt\u00e1vat p\u0159i vystaven\u00ed nov\u00e9 faktury");
        spravaPN.add(odpocAutoCH);
        odpocAutoCH.setBounds(500, 240, 300, 20);

        jednaPlusJednaCH.setText("Akce 1 + 1 zdarma");
        spravaPN.add(jednaPlusJednaCH);
        jednaPlusJednaCH.setBounds(500, 260, 300, 20);

        generPoplatkyCH.setText("Vytv\u00e1\u0159et recykla\u010dn\u00ed poplatky");
        spravaPN.add(generPoplatkyCH);
        generPoplatkyCH.setBounds(10, 140, 320, 20);

        isdocPrilohaMailuCH.setText("ISDOC v e-mailu");
        spravaPN.add(isdocPrilohaMailuCH);
        isdocPrilohaMailuCH.setBounds(10, 280, 300, 20);

        tabbedPane.addTab("Spr\u00e1va", spravaPN);

        testerPN.setLayout(null);

        modulLB.setText("Modul: ");
        testerPN.add(modulLB);
        modulLB.setBounds(10, 30, 50, 20);

        // The tester fields modul and id are display-only and cannot be edited; prodejkaCH stays
        // editable.
        modulTF.setEditable(false);
        testerPN.add(modulTF);
        modulTF.setBounds(60, 30, 160, 20);

        idLB.setText("ID: ");
        testerPN.add(idLB);
        idLB.setBounds(10, 10, 50, 20);

        idIF.setEditable(false);
        testerPN.add(idIF);
        idIF.setBounds(60, 10, 160, 20);

        prodejkaCH.setText("Prodejka");
        testerPN.add(prodejkaCH);
        prodejkaCH.setBounds(10, 60, 160, 20);

        tabbedPane.addTab("TesterPane", testerPN);

        kodLB.setText("K\u00f3d: ");

        // Header layout: the kod label and field share the first row, baseline-aligned. Below them
        // sit the collapsible localized name labels and text fields, which stretch, and the flag
        // column, held at 61 pixels preferred width.
        GroupLayout hlavniLevyPNLayout = new GroupLayout(hlavniLevyPN);
        hlavniLevyPN.setLayout(hlavniLevyPNLayout);
        hlavniLevyPNLayout.setHorizontalGroup(
            hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, hlavniLevyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(kodLB, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .add(nazvyILs, 0, 0, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(nazvyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(kodTF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE))
        );
        hlavniLevyPNLayout.setVerticalGroup(
            hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniLevyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(hlavniLevyPNLayout.createSequentialGroup()
                        .add(nazvyILs, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(nazvyFIs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                )
        );

        radaPrijemLB.setText("Dokl.\u0159ada  - p\u0159\u00edjem: ");

        // Each series row pairs a label of 125 pixels preferred width with a combo that starts at
        // 133 pixels and may stretch. radaPN stacks the prijem row above the vydej row, with a
        // fixed 6-pixel gap on top.
        GroupLayout radaPrijemPNLayout = new GroupLayout(radaPrijemPN);
        radaPrijemPN.setLayout(radaPrijemPNLayout);
        radaPrijemPNLayout.setHorizontalGroup(
            radaPrijemPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(radaPrijemPNLayout.createSequentialGroup()
                .add(radaPrijemLB, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(radaPrijemCVB, GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                .addContainerGap())
        );
        radaPrijemPNLayout.setVerticalGroup(
            radaPrijemPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, radaPrijemCVB, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(GroupLayout.TRAILING, radaPrijemLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        radaVydejLB.setText("Dokl.\u0159ada - v\u00fddej: ");

        GroupLayout radaVydejPNLayout = new GroupLayout(radaVydejPN);
        radaVydejPN.setLayout(radaVydejPNLayout);
        radaVydejPNLayout.setHorizontalGroup(
            radaVydejPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(radaVydejPNLayout.createSequentialGroup()
                .add(radaVydejLB, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(radaVydejCVB, GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                .addContainerGap())
        );
        radaVydejPNLayout.setVerticalGroup(
            radaVydejPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(radaVydejLB, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
            .add(radaVydejCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        GroupLayout radaPNLayout = new GroupLayout(radaPN);
        radaPN.setLayout(radaPNLayout);
        radaPNLayout.setHorizontalGroup(
            radaPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(radaPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(radaPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(radaPrijemPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(radaVydejPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        radaPNLayout.setVerticalGroup(
            radaPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(radaPNLayout.createSequentialGroup()
                .add(6, 6, 6)
                .add(radaPrijemPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(radaVydejPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // bodyPN places the header and the series panel side by side, above the tab pane. The tab
        // pane is given a preferred height of 389 pixels in this vertical group, and the space
        // below it is left free.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, bodyPNLayout.createSequentialGroup()
                        .add(hlavniLevyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(radaPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .add(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                )
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(5, 5, 5)
                        .add(radaPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(hlavniLevyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 389, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The panel itself holds only bodyPN, stretched horizontally and kept at its preferred
        // height, with any extra vertical space left below.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(0, 0, Short.MAX_VALUE))
        );
    }

    private void eetLimitIFActionPerformed(ActionEvent evt) {
    }

    private void eetLimitIFDEActionPerformed(ActionEvent evt) {
    }
	
	/**
	 * Opens a stand-alone preview of this panel through createAndShowFormPreview.
	 */
	public static void main(String[] args) {
		createAndShowFormPreview(TypDoklEB.class);
	}
	
    /**
     * Designer-generated component fields. All of them are assigned in initComponents, so any
     * method that touches them, such as postInitComponents, customizeTabs or the refresh methods,
     * must run after it.
     */
    private WSCheckBox autoMailCH;
    private JPanel autoTiskBPN;
    private JPanel autoTiskPN;
    private JPanel bodyPN;
    private WSComboVOBox bspBanCVB;
    private WSLabel bspBanLB;
    private WSComboVOBox bspBanObCVB;
    private WSLabel bspBanObLB;
    private WSComboVOBox bspCVB;
    private WSComboVOBox bspDeCVB;
    private WSLabel bspDeLB;
    private WSLabel bspLB;
    private WSComboVOBox bspSklCVB;
    private WSLabel bspSklLB;
    private WSComboVOBox bspSklObCVB;
    private WSLabel bspSklObLB;
    private WSCheckBox cashRegisterCH;
    private WSComboVOBox cinnostCVB;
    private WSComboVOBox cinnostDeCVB;
    private WSLabel cinnostDeLB;
    private WSComboVOBox cinnostIntCVB;
    private WSLabel cinnostIntLB;
    private WSLabel cinnostLB;
    private WSComboVOBox cinnostObCVB;
    private WSLabel cinnostObLB;
    private WSComboVOBox cinnostSklCVB;
    private WSLabel cinnostSklLB;
    private WSComboVOBox clenKonVykDphCVB;
    private WSComboVOBox clenKonVykDphDeCVB;
    private WSLabel clenKonVykDphDeLB;
    private WSComboVOBox clenKonVykDphIntCVB;
    private WSLabel clenKonVykDphIntLB;
    private WSLabel clenKonVykDphLB;
    private JPanel dePN;
    private WSComboVOBox dodPodmCVB;
    private WSLabel dodPodmLB;
    private WSLabel dopravaLB;
    private WSLabel dopravaObLB;
    private WSTextField dopravaObTF;
    private WSTextField dopravaTF;
    private WSComboVOBox druhDoprCVB;
    private WSLabel druhDoprLB;
    private WSCheckBox eanAkceNahratCH;
    private WSLabel eanAkcePopisLB;
    private WSTextField eanAkcePopisTF;
    private WSLabel eetDicPoverujicihoLB;
    private WSLabel eetDicPoverujicihoLBDE;
    private WSTextField eetDicPoverujicihoTF;
    private WSCheckBox eetPovereniVicePoplCB;
    private WSCheckBox eetPovereniVicePoplCBDE;
    private WSLabel eetPovereniVicePoplLB;
    private WSLabel eetPovereniVicePoplLBDE;
    private WSTextField eetDicPoverujicihoTFDE;
    private WSDoubleField eetLimitIF;
    private WSDoubleField eetLimitIFDE;
    private WSLabel eetLimitLB;
    private WSLabel eetLimitLBDE;
    private WSLabel eetPokladniZarizeniLB;
    private WSLabel eetPokladniZarizeniLBDE;
    private WSTextField eetPokladniZarizeniTF;
    private WSTextField eetPokladniZarizeniTFDE;
    private WSIntegerField eetProvozovnaIF;
    private WSIntegerField eetProvozovnaIFDE;
    private WSLabel eetProvozovnaLB;
    private WSLabel eetProvozovnaLBDE;
    private JPanel eetTitlePN;
    private JPanel eetTitlePNDE;
    private WSLokCiselnikCB eetTypKCB;
    private WSLokCiselnikCB eetTypKCBDE;
    private WSLabel eetTypKLB;
    private WSLabel eetTypKLBDE;
    private WSLokCiselnikCB ekokomKCB;
    private WSLabel ekokomKLB;
    private WSLabel emailTxtLB;
    private WSTextArea emailTxtTA;
    private WSCheckBox faktAutoCH;
    private WSCheckBox faktSouhrnCH;
    private JPanel fakturaPN;
    private JPanel fakturaRPN;
    private JPanel fakturaSPN;
    private WSComboVOBox formaDoprCVB;
    private WSLabel formaDoprLB;
    private WSComboVOBox formaDoprObCVB;
    private WSLabel formaDoprObLB;
    private WSComboVOBox formaUhrCVB;
    private WSLabel formaUhrLB;
    private WSComboVOBox formaUhrObCVB;
    private WSLabel formaUhrObLB;
    private WSCheckBox generPoplatkyCH;
    private WSCheckBox generovatSklCHB;
    private JPanel hlavniLevyPN;
    private WSIntegerField idIF;
    private WSLabel idLB;
    private JPanel intrastatPN;
    private WSCheckBox isdocPrilohaMailuCH;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTextPane jTextPane1;
    private WSCheckBox jednaPlusJednaCH;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSComboVOField konSymCVF;
    private WSLabel konSymLB;
    private WSComboVOBox krajUrcCVB;
    private WSLabel krajUrcLB;
    private WSComboVOBox menaCVB;
    private WSComboVOBox menaDeCVB;
    private WSLabel menaDeLB;
    private WSComboVOBox menaIntCVB;
    private WSLabel menaIntLB;
    private WSLabel menaLB;
    private WSComboVOBox menaObCVB;
    private WSLabel menaObLB;
    private WSLokCiselnikCB metodaZaokrDoklKCB;
    private WSLabel metodaZaokrDoklKLB;
    private WSLokCiselnikCB metodaZaokrDoklKObCB;
    private WSLabel metodaZaokrDoklKObLB;
    private WSLabel modulLB;
    private WSTextField modulTF;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSCheckBox nekatalPolDoAnalyzyCH;
    private WSComboVOBox obchTransCVB;
    private WSLabel obchTransLB;
    private WSCheckBox odpocAutoCH;
    private WSComboVOBox platiDoCVB;
    private WSLabel platiDoLB;
    private WSLabel platiInfoLB;
    private WSComboVOBox platiOdCVB;
    private WSLabel platiOdLB;
    private WSLabel popisDokladLB;
    private WSTextField popisDokladTF;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSComboVOField primUcetCVF;
    private WSLabel primUcetLB;
    private WSCheckBox prodejkaCH;
    private JPanel prodejkaPN;
    private JPanel radaPN;
    private WSComboVOBox radaPrijemCVB;
    private WSLabel radaPrijemLB;
    private JPanel radaPrijemPN;
    private WSComboVOBox radaVydejCVB;
    private WSLabel radaVydejLB;
    private JPanel radaVydejPN;
    private WSLokCiselnikCB razeniProTiskCB;
    private WSLabel razeniProTiskLB;
    private WSLabel sablonaEmailLB;
    private WSComboVOField sablonaEmailVO;
    private WSLabel slevaLB;
    private WSDoubleField slevaNF;
    private WSLabel slevaObLB;
    private WSDoubleField slevaObNF;
    private WSIntegerField splatDnyIF;
    private WSLabel splatDnyLB;
    private JPanel spravaLevyPN;
    private JPanel spravaPN;
    private JPanel spravaPravyPN;
    private WSComboVOBox statDphCVB;
    private WSComboVOBox statDphDeCVB;
    private WSLabel statDphDeLB;
    private WSComboVOBox statDphIntCVB;
    private WSLabel statDphIntLB;
    private WSLabel statDphLB;
    private WSComboVOBox statDphObCVB;
    private WSLabel statDphObLB;
    private WSCheckBox statDphTdCH;
    private WSCheckBox statDphTdDeCH;
    private WSCheckBox statDphTdIntCH;
    private WSCheckBox statDphTdObCH;
    private WSComboVOBox statOdeslCVB;
    private WSLabel statOdeslLB;
    private WSComboVOBox statPuvodCVB;
    private WSLabel statPuvodLB;
    private WSComboVOBox statUrcCVB;
    private WSLabel statUrcLB;
    private WSComboVOBox strediskoCVB;
    private WSComboVOBox strediskoDeCVB;
    private WSLabel strediskoDeLB;
    private WSComboVOBox strediskoIntCVB;
    private WSLabel strediskoIntLB;
    private WSLabel strediskoLB;
    private WSComboVOBox strediskoObCVB;
    private WSLabel strediskoObLB;
    private WSComboVOBox strediskoSklCVB;
    private WSLabel strediskoSklLB;
    private WSTabbedPane tabbedPane;
    private JPanel testerPN;
    private JPanel textyDokladPN;
    private JPanel textyPN;
    private WSCheckBox tiskAutomatCH;
    private JPanel tuoPrijemIVydejTitleDePN;
    private JPanel tuoPrijemIVydejTitlePN;
    private JPanel tuoPrijemIVydejTitleSklPN;
    private JPanel tupPrijemDePN;
    private JPanel tupPrijemIVydejDePN;
    private JPanel tupPrijemIVydejPN;
    private JPanel tupPrijemIVydejSklPN;
    private JPanel tupPrijemPN;
    private JPanel tupVydejDePN;
    private JPanel tupVydejPN;
    private WSComboVOBox typDoklFakCVB;
    private WSLabel typDoklFakLB;
    private WSComboVOBox typDoklPokCVB;
    private WSLabel typDoklPokLB;
    private WSComboVOBox typDoklSklCVB;
    private WSLabel typDoklSklLB;
    private WSComboVOBox typDoklSklObCVB;
    private WSLabel typDoklSklObLB;
    private WSLokCiselnikCB typDokladKCB;
    private WSLokCiselnikCB typDokladKIntDECB;
    private WSLabel typDokladKIntDELB;
    private WSLokCiselnikCB typDokladKIntUcCB;
    private WSLabel typDokladKIntUcLB;
    private WSLabel typDokladKLB;
    private WSLokCiselnikCB typDokladKUcCB;
    private WSLabel typDokladKUcLB;
    private WSLokCiselnikCB typPohybuDeKCB;
    private WSLabel typPohybuDeKLB;
    private WSLokCiselnikCB typPohybuKCB;
    private WSLabel typPohybuKLB;
    private WSLokCiselnikCB typPohybuSklKCB;
    private WSLabel typPohybuSklKLB;
    private WSLokCiselnikCB typPohybuSkladKCB;
    private WSLabel typPohybuSkladKLB;
    private WSCheckBox typPrimarniCH;
    private WSComboVOBox typProtiDokladuPrijemCVB;
    private WSLabel typProtiDokladuPrijemLB;
    private WSComboVOBox typProtiDokladuPrijemSklCVB;
    private WSComboVOBox typProtiDokladuPrijemSklDeCVB;
    private WSLabel typProtiDokladuPrijemSklDeLB;
    private WSLabel typProtiDokladuPrijemSklLB;
    private WSComboVOBox typProtiDokladuVydejCVB;
    private WSLabel typProtiDokladuVydejLB;
    private WSComboVOBox typProtiDokladuVydejSklCVB;
    private WSComboVOBox typProtiDokladuVydejSklDeCVB;
    private WSLabel typProtiDokladuVydejSklDeLB;
    private WSLabel typProtiDokladuVydejSklLB;
    private JPanel typUcOpCardPN;
    private JPanel typUcOpCardSklPN;
    private JPanel typUcOpDeCardPN;
    private WSComboVOBox typUcOpPrijemCVB;
    private WSComboVOBox typUcOpPrijemDeCVB;
    private WSLabel typUcOpPrijemDeLB;
    private WSComboVOBox typUcOpPrijemIntCVB;
    private WSLabel typUcOpPrijemIntLB;
    private WSLabel typUcOpPrijemLB;
    private WSComboVOBox typUcOpPrijemOnlyCVB;
    private WSComboVOBox typUcOpPrijemOnlyDeCVB;
    private WSLabel typUcOpPrijemOnlyDeLB;
    private WSLabel typUcOpPrijemOnlyLB;
    private WSComboVOBox typUcOpPrijemSklCVB;
    private WSLabel typUcOpPrijemSklLB;
    private WSComboVOBox typUcOpVydejCVB;
    private WSComboVOBox typUcOpVydejDeCVB;
    private WSLabel typUcOpVydejDeLB;
    private WSLabel typUcOpVydejLB;
    private WSComboVOBox typUcOpVydejOnlyCVB;
    private WSComboVOBox typUcOpVydejOnlyDeCVB;
    private WSLabel typUcOpVydejOnlyDeLB;
    private WSLabel typUcOpVydejOnlyLB;
    private WSComboVOBox typUcOpVydejSklCVB;
    private WSLabel typUcOpVydejSklLB;
    private WSCheckBox ucetniCH;
    private WSCheckBox ucetniIntCH;
    private WSCheckBox ucetniSklCH;
    private JPanel uctoDetailPN;
    private JPanel uctoDetailSklPN;
    private JPanel uctoIntPN;
    private JPanel uctoLPN;
    private JPanel uctoLeftIntPN;
    private JPanel uctoObRightPN;
    private JPanel uctoObchPN;
    private JPanel uctoPN;
    private JPanel uctoRPN;
    private JPanel uctoRightIntPN;
    private JPanel uctoSklLPN;
    private JPanel uctoSklPN;
    private JPanel uctoSklRPN;
    private WSCheckBox uhrAutoCH;
    private WSCheckBox umoznitRefunCH;
    private WSCheckBox umoznitRefunDeCH;
    private JPanel upresObLevyPN;
    private JPanel upresObSouthPN;
    private JPanel upresneniObchPN;
    private WSLabel uvodTxtLB;
    private WSTextArea uvodTxtTA;
    private WSCheckBox vsCisObjCH;
    private WSCheckBox vytvaretKorPolCB;
    private WSLabel vytvaretKorPolLB;
    private WSCheckBox vytvaretKorPolObCB;
    private WSLabel vytvaretKorPolObLB;
    private WSCheckBox workFlowCH;
    private WSLokCiselnikCB zaokrJakDphKCB;
    private WSLabel zaokrJakDphKLB;
    private WSLokCiselnikCB zaokrJakDphKObCB;
    private WSLabel zaokrJakDphKObLB;
    private WSLokCiselnikCB zaokrJakSumKCB;
    private WSLabel zaokrJakSumKLB;
    private WSLokCiselnikCB zaokrJakSumKObCB;
    private WSLabel zaokrJakSumKObLB;
    private WSLokCiselnikCB zaokrNaDphKCB;
    private WSLabel zaokrNaDphKLB;
    private WSLokCiselnikCB zaokrNaDphKObCB;
    private WSLabel zaokrNaDphKObLB;
    private WSLokCiselnikCB zaokrNaSumKCB;
    private WSLabel zaokrNaSumKLB;
    private WSLokCiselnikCB zaokrNaSumKObCB;
    private WSLabel zaokrNaSumKObLB;
    private JPanel zaokrouhleniObPN;
    private JPanel zaokrouhleniPN;
    private WSCheckBox zaokrouhlitPoOdpoctuCB;
    private WSLabel zaokrouhlitPoOdpoctuLB;
    private WSCheckBox zapAutoCH;
    private WSLabel zavTxtLB;
    private WSTextArea zavTxtTA;
    private WSComboVOBox zvlPohCVB;
    private WSLabel zvlPohLB;

}
