/*
 * Builds the tabbed Swing editor for one Adresar value on top of UctoFormEB. initEPanel creates
 * the generated layout first. postInitComponents then hands each field and label to
 * postInitComponent with a "master" property name, adds whisperers, FirmaInfoUtil hooks and the
 * attachments tab. Only after that does customizeTabs decide which tabs show. Duplicate ic, dic
 * and EAN values are checked through AdresarBLImpl.checkDuplicitu, both when those properties
 * change and before a new record is saved. The souhrInfoPN tab is filled lazily by
 * fillSouhrnInfoPanelIfNeeded, which shares the bFormOpened flag and the lastSinfoAdr cache with
 * its three callers.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.AllGroupKeysPristPravaFeatures;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.adr.impl.SouhrnInfoHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboTextArea;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.export.ICalendarExportController;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.ManyToManyController;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.OpenDokladController;
import cz.talretro.uiswing.form.skl.RezervaceTableBController;
import cz.talretro.uiswing.form.w.AdrCertNovyForm;
import cz.talretro.uiswing.form.w.PrilohyTableBController;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSSuspenderController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.FirmaInfoUtil;
import cz.talretro.uiswing.util.PscWhispererUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.SouhrnInfo;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.w.AdrCert;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Also listens for scanner events: whatever a scanner delivers is written straight into the eanKod
 * property of the currently edited value.
 */
public class AdresarEB extends UctoFormEB<Adresar> implements WSScannerEventListener {

	private static final Logger LOG = LoggerFactory.getLogger(AdresarEB.class);

	/**
	 * Whether the souhrInfoPN tab is meant to be shown. customizeTabs first sets it to the
	 * opposite of getUctoProject().isMzdy(), and setSouhrnInfoPanelSelected can later force it to
	 * true. BindedVoPCHL reads it to decide whether a newly bound value triggers a refill.
	 */
	private boolean bSouhrnInfoPanelVisible;
	/**
	 * Created at the very end of postInitComponents. customizeTabs, bindSubTables and dispose all
	 * read it afterwards, so postInitComponents must run before any of them. dispose still checks
	 * for null in case set-up never got that far.
	 */
	protected PrilohyTableBController prilohyTableBController;
	/**
	 * Wraps tabbedPane and is handed to the attachments controller, which builds the extra
	 * attachments tab from it.
	 */
	protected WSSuspenderController suspenderCtrl;

	/**
	 * Created only in createUserToolBar. BindedVoPCHL calls setEnabled on it without a null check,
	 * so the toolbar must be built before the first "bindedVoProperty" change arrives.
	 */
	private Action aktZInternetuAction;

	/**
	 * Stays false until the first formOpened event. While it is false, fillSouhrnInfoPanelIfNeeded
	 * returns at once, so no data is fetched for a form that is not yet on screen.
	 */
	private boolean bFormOpened;
	
	/**
	 * Stays null until createUserToolBar runs, which is why refreshVoStateActions checks it before
	 * use.
	 */
	private OpenDokladController dokladCtrl;

	private JPanel adresaPN;
	private JPanel bodyPN;
	private WSIntegerField bonitaIF;
	private WSLabel bonitaLB;
	private WSCurrencyField celkFaktCF;
	private WSLabel celkFaktLB;
	private WSComboDateField datNarozCDF;
	private WSLabel datNarozLB;
	private WSComboDateField datZalozCDF;
	private WSLabel datZalozLB;
	private WSCurrencyField defSplatCF;
	private WSLabel defSplatLB;
	private WSLinkLabel dicLB;
	private WSTextField dicTF;
	private WSLabel eanKodLB;
	private WSTextField eanKodTF;
	private WSLabel emailLB;
	private WSTextField emailTF;
	private JPanel faAdresaLevyPN;
	private JPanel faAdresaPN;
	private WSLabel faEanKodLB;
	private WSTextField faEanKodTF;
	private WSLabel faJmenoLB;
	private WSTextField faJmenoTF;
	private WSLinkLabel faMestoLB;
	private WSTextField faMestoTF;
	private WSLabel faPscLB;
	private WSTextField faPscTF;
	private WSComboVOBox faStatCVB;
	private WSLabel faStatLB;
	private WSLinkLabel faUliceLB;
	private WSTextField faUliceTF;
	private WSLabel faxLB;
	private WSTextField faxTF;
	private WSLokCiselnikCB formExportKCB;
	private WSLabel formExportKLB;
	private WSTextField formExportTF;
	private WSLokCiselnikCB isdocPrilohaMailuKCB;
	private WSLabel isdocPrilohaMailuKLB;
	private WSComboVOBox formaUhradyCisCVB;
	private WSLabel formaUhradyCisLB;
	private WSLinkLabel icDphLB;
	private WSTextField icDphTF;
	private WSLinkLabel icLB;
	private WSTextField icTF;
	private WSIntegerField idIF;
	private WSLabel idLB;
	private JComboBox jComboBox1;
	private JPanel jPanel2;
	private WSLabel katastrUzLB;
	private WSTextField katastrUzTF;
	private WSButton kliceBT;
	private WSLabel kliceLB;
	private WSList kliceList;
	private JScrollPane kliceScrollPane;
	private WSComboBox kodCB;
	private WSLabel kodLB;
	private WSLabel kodPojLB;
	private WSTextField kodPojTF;
	private WSTextField kodTF;
	private JButton kontaktyBT;
	private WSList kontaktyList;
	private JScrollPane kontaktyScrollPane;
	private WSCurrencyField limitFakCF;
	private WSLabel limitFakLB;
	private WSCurrencyField limitFaktCF;
	private WSLabel limitFaktLB;
	private WSIntegerField limitPoSplatDnyIF;
	private WSLabel limitPoSplatDnyLB;
	private WSCheckBox limitPoSplatZakazCH;
	private WSLinkLabel mestoLB;
	private WSTextField mestoTF;
	private WSLabel mobilLB;
	private WSTextField mobilTF;
	private WSLabel nazevPojLB;
	private WSTextField nazevPojTF;
	private WSTextField nazevStatuTF;
	private WSI18nCollapsableFlagsAndIcon nazvy2FIs;
	private WSI18nCollapsableLabels nazvy2ILs;
	private WSI18nCollapsableTextFields nazvy2TFs;
	private WSI18nCollapsableFlagsAndIcon nazvyFIs;
	private WSI18nCollapsableLabels nazvyILs;
	private WSI18nCollapsableTextFields nazvyTFs;
	private WSCheckBox nespolehlivyPlatceCH;
	private WSCurrencyField neuzNapCF;
	private WSLabel neuzNapLB;
	private WSCurrencyField neuzNavCF;
	private WSLabel neuzNavLB;
	private WSCurrencyField neuzObpCF;
	private WSLabel neuzObpLB;
	private WSCurrencyField neuzObvCF;
	private WSLabel neuzObvLB;
	private WSCurrencyField neuzPppCF;
	private WSLabel neuzPppLB;
	private WSCurrencyField neuzPpvCF;
	private WSLabel neuzPpvLB;
	private WSCurrencyField nezaplacenoCF;
	private WSLabel nezaplacenoLB;
	private WSCheckBox obpAutomHotovoCH;
	private WSLabel osloveniLB;
	private WSTextField osloveniTF;
	private JPanel ostatniPN;
	private WSLabel parcelaLB;
	private WSTextField parcelaTF;
	private WSLabel peppolIdLB;
	private WSLabel peppolIdSchemeLB;
	private WSTextField peppolIdSchemeTF;
	private WSTextField peppolIdTF;
	private WSCheckBox platceDphCH;
	private WSIntegerField platiDoIF;
	private WSIntegerField platiDoIF2;
	private WSLabel platiDoLB;
	private WSLabel platiInfoLB;
	private WSIntegerField platiOdIF;
	private WSIntegerField platiOdIF1;
	private WSLabel platiOdLB;
	private WSLabel popisLB;
	private WSTextArea popisTA;
	private WSCheckBox postovniShodnaCH;
	private WSComboTextArea poznamCTA;
	private WSLabel poznamLB;
	private WSLabel poznamLB1;
	private WSTextArea poznamTA;
	private WSTextArea poznamTA1;
	private WSCurrencyField prumProdlevaCF;
	private WSLabel prumProdlevaLB;
	private WSLabel pscLB;
	private WSTextField pscTF;
	private WSLabel rcLB;
	private WSTextField rcTF;
	private WSCheckBox skrytNeuhrazFakturyNaPDFCH;
	private WSComboVOBox skupCenCVB;
	private WSLabel skupCenLB;
	private WSComboBox skupFir2CB;
	private WSComboVOBox skupFirCVB;
	private WSLabel skupFirLB;
	private WSCurrencyField slevaDoklCF;
	private WSLabel slevaDoklLB;
	private JPanel souhrInfoPN;
	private WSLabel specSymLB;
	private WSTextField specSymTF;
	private WSIntegerField splatDnyIF;
	private WSLabel splatDnyLB;
	private JPanel spravaPN;
	private WSComboVOBox statCVB;
	private WSComboVOField statCVF;
	private WSLabel statLB;
	private WSComboVOBox strediskoCVB;
	private WSLabel strediskoLB;
	private WSTabbedPane tabbedPane;
	private WSLabel telefonLB;
	private WSTextField telefonTF;
	private WSLokCiselnikCB test1KCB;
	private WSLokCiselnikCB test2KCB;
	private WSComboVOField testStatCVF;
	private WSLabel testStatLB;
	private JScrollPane testerPN;
	private JPanel textyPN;
	private WSLokCiselnikCB typVztahuKCB;
	private WSLabel typVztahuKLB;
	private JPanel uctoLevyPN;
	private JPanel uctoPN;
	private JPanel uctoPravyPN;
	private WSLinkLabel uliceLB;
	private WSTextField uliceTF;
	private JPanel vybKlicePN;
	private WSButton wSButton1;
	private WSLabel wSLabel1;
	private WSLabel wSLabel2;
	private WSLabel wSLabel3;
	private WSLabel wSLabel4;
	private WSLabel wSLabel5;
	private WSLabel wSLabel6;
	private WSLabel wSLabel7;
	private WSLabel wwwLB;
	private WSTextField wwwTF;
	private JPanel zaklInfoPN;
	private WSCurrencyField zaplPoDatSplatCF;
	private WSLabel zaplPoDatSplatLB;
	private WSComboVOBox zodpOsobaCVB;
	private WSLabel zodpOsobaLB;

	/**
	 * Creates new form AdresarEB
	 */
	public AdresarEB() {
		// No-argument variant. It only supplies the ADR_FIR_ID form id and leaves the rest of
		// set-up to the superclass.
		super(UctoFormConstants.ADR_FIR_ID);
	}

	/**
	 * Variant opened from an owner form. initNewVoDefaults copies filter selections from this
	 * owner, but only when the owner is an AdresarB.
	 */
	public AdresarEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	/**
	 * Variant attached to a table controller instead of an owner form; everything else is
	 * delegated to the superclass constructor.
	 */
	public AdresarEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	/**
	 * Order matters here. The components must exist before postInitComponents configures them, and
	 * customizeTabs needs the attachments controller that postInitComponents creates. The
	 * listeners are added last, so none of them reacts to the set-up itself.
	 */
	@Override
	protected void initEPanel() {
		enableAccessibilityManager();
		initComponents();
		
		// Measures only the postInitComponents step between start and stop; initComponents and
		// customizeTabs are outside the timed span.
		postInitCompTimer.start();
		postInitComponents();
		postInitCompTimer.stop();

		customizeTabs();

		// Every change of the bound value goes through BindedVoPCHL. It refreshes the souhrInfoPN
		// data when needed and re-enables or disables the internet-update action based on update
		// privilege for the new value.
		addPropertyChangeListener("bindedVoProperty", new BindedVoPCHL());

		// Registers this form as its own scanner listener, so scannerEventOccured below receives
		// the data.
		addScannerEventListener(this);

		// Only the first formOpened event does anything; the flag makes later ones no-ops. The
		// fill is queued with SwingUtilities.invokeLater, so it runs after the current event has
		// been processed, not inside the callback.
		addFormListener(new WSFormAdapter() {
			@Override
			public void formOpened(WSFormEvent e) {
				if (!bFormOpened) {
					bFormOpened = true;
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							fillSouhrnInfoPanelIfNeeded();
						}
					});
				}
			}
		});
	}

	@Override
	protected void initActions() {
		// Keeps the inherited actions and only re-initialises deleteAction with the "deleteAdresa"
		// key from the actions bundle group. The enabled state comes from isDeleteModeEnabled().
		super.initActions();

		WSUIUtil.initActionProps(deleteAction, 
			WSBundleConstants.GID_ACTIONS, "deleteAdresa", isDeleteModeEnabled());
	}

	@Override
	public void dispose() {
		// The superclass is disposed first, then the attachments controller. The null check covers
		// a form whose postInitComponents never reached the line that creates it.
		super.dispose();
		if (prilohyTableBController != null) {
			prilohyTableBController.dispose();
		}
	}

	/**
	 * Configures every generated component in one pass. Most of it is postInitComponent calls with
	 * a component, its label (or null when a checkbox carries its own text), the "master" key and
	 * a property name. In between come the whisperers, the vatId and peppolId layout switch, the
	 * test-panel bindings, the souhrInfoPN set-up, FirmaInfoUtil hooks and the attachments tab.
	 * The whisperer permission is computed once and reused for both the name fields and icTF.
	 */
	private void postInitComponents() {
		// The first name group uses the controller's default property names; the second group
		// below passes four explicit names starting with "nazev2".
		CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
		cisCtrl.postInitComponents();
		// Asked once per form; the same result gates both the name-field whisperers here and the
		// icTF whisperer further down.
		boolean isWhispererAllowed = AdresarWhisperer.isRemoteWhispererAllowed(getUctoProject());
		if (isWhispererAllowed) {
			initWhisperers();
		}
		CiselnikController nazev2Ctrl = new CiselnikController(this, nazvy2FIs, nazvy2ILs, nazvy2TFs);
		nazev2Ctrl.postInitComponents("nazev2", "nazev2A", "nazev2B", "nazev2C");

		postInitComponent(kodTF, kodLB, "master", "kod");
		// The extra EanPCHL listener runs an EAN-only duplicate check each time this property
		// changes.
		postInitComponent(eanKodTF, eanKodLB, "master", "eanKod", new EanPCHL());
		postInitComponent(skupFirCVB, skupFirLB, "master", "skupFir", UctoFormConstants.ADR_SKU_ID);
		postInitComponent(typVztahuKCB, typVztahuKLB, "master", "typVztahuK");

        postInitComponent(kodPojTF, kodPojLB, "master", "kodPojistovny");
        postInitComponent(nazevPojTF, nazevPojLB, "master", "nazevPojistovny");
        
		// Lets the typVztahuKCB drop-down show up to 10 entries before it scrolls.
		typVztahuKCB.setMaximumRowCount(10);

		// IcPCHL runs an ic-only duplicate check whenever this property changes.
		postInitComponent(icTF, icLB, "master", "ic", new IcPCHL());
		if(isWhispererAllowed) {
			// A second, remote whisperer keyed on the ic input; it exists only when remote
			// whispering is allowed for the project.
			AdresarWhisperer whisperer = 
				new AdresarWhisperer(icTF, this, AdresarWhisperer.SearchType.remote, AdresarWhisperer.SearchInput.ic);
			whisperer.registerDefaultListeners();
		}

		// DicPCHL runs a dic-only duplicate check whenever this property changes.
		postInitComponent(dicTF, dicLB, "master", "dic", new DicPCHL());
		postInitComponent(uliceTF, uliceLB, "master", "ulice");
		postInitComponent(pscTF, pscLB, "master", "psc");
		postInitComponent(mestoTF, mestoLB, "master", "mesto");
		postInitComponent(statCVB, statLB, "master", "stat", UctoFormConstants.CIS_STATY_ID);
		// The country list opens with up to 15 rows. The PSC whisperer below links mestoTF and
		// pscTF to the country chosen in statCVB.
		statCVB.getVOBox().setMaximumRowCount(15);
		PscWhispererUtil.createCityAndPscWhisperer(mestoTF, pscTF, statCVB, getGui().getProject());

		// When vatId is visible, the icDph pair takes over the FirmaInfoUtil hook and dicLB stops
		// acting as a link. initComponents put the peppol row at y=20 and icDph at y=40; the
		// setBounds calls swap them, so icDph moves to y=20 and the peppol row to y=40.
		if (getVoBL().isVisibleProperty("vatId")) {
			postInitComponent(icDphTF, icDphLB, "master", "vatId");
			FirmaInfoUtil.registerDic(icDphLB, icDphTF);
			dicLB.setActive(false);
			
			icDphLB.setBounds(0, 20, 60, 20);
			icDphTF.setBounds(60, 20, 100, 20);
			
        	peppolIdSchemeLB.setBounds(0, 40, 110, 20);
        	peppolIdSchemeTF.setBounds(110, 40, 50, 20);			
        	peppolIdLB.setBounds(170, 40, 70, 20);
        	peppolIdTF.setBounds(240, 40, 75, 20);
		} else {
			icDphLB.setVisible(false);
			icDphTF.setVisible(false);
			
			FirmaInfoUtil.registerDic(dicLB, dicTF);
		}
		// Decided separately from vatId. With vatId visible and peppolId not, icDph sits at y=20
		// and the moved peppol row at y=40 is simply hidden.
		if (getVoBL().isVisibleProperty("peppolId")) {
			postInitComponent(peppolIdTF, peppolIdLB, "master", "peppolId");
			postInitComponent(peppolIdSchemeTF, peppolIdSchemeLB, "master", "peppolIdScheme");
		} else {
			peppolIdLB.setVisible(false);
			peppolIdTF.setVisible(false);
			peppolIdSchemeLB.setVisible(false);
			peppolIdSchemeTF.setVisible(false);
		}
		postInitComponent(zodpOsobaCVB, zodpOsobaLB, "master", "zodpOsoba");

		postInitComponent(telefonTF, telefonLB, "master", "tel");
		postInitComponent(mobilTF, mobilLB, "master", "mobil");
		postInitComponent(emailTF, emailLB, "master", "email");
		postInitComponent(wwwTF, wwwLB, "master", "www");
		postInitComponent(faxTF, faxLB, "master", "fax");
		// The checkboxes get null as their label, because they show their own text.
		postInitComponent(postovniShodnaCH, null, "master", "postovniShodna");
		postInitComponent(faJmenoTF, faJmenoLB, "master", "faJmenoFirmy");
		postInitComponent(faUliceTF, faUliceLB, "master", "faUlice");
		postInitComponent(faPscTF, faPscLB, "master", "faPsc");
		postInitComponent(faMestoTF, faMestoLB, "master", "faMesto");
		postInitComponent(faStatCVB, faStatLB, "master", "faStat");
		// Same 15-row limit and the same PSC whisperer wiring as the main address, here on the fa
		// fields and faStatCVB.
		faStatCVB.getVOBox().setMaximumRowCount(15);
		postInitComponent(faEanKodTF, faEanKodLB, "master", "faEanKod");
		PscWhispererUtil.createCityAndPscWhisperer(faMestoTF, faPscTF, faStatCVB, getGui().getProject());
		postInitComponent(specSymTF, specSymLB, "master", "specSym");

		postInitComponent(platceDphCH, null, "master", "platceDph");
		postInitComponent(nespolehlivyPlatceCH, null, "master", "nespolehlivyPlatce");

		postInitComponent(strediskoCVB, strediskoLB, "master", "stredisko");
		postInitComponent(formExportKCB, formExportKLB, "master", "formExportK");
		postInitComponent(isdocPrilohaMailuKCB, isdocPrilohaMailuKLB, "master", "isdocPrilohaMailuK");
		postInitComponent(formaUhradyCisCVB, formaUhradyCisLB, "master", "formaUhradyCis");
		postInitComponent(splatDnyIF, splatDnyLB, "master", "splatDny");
		// After binding, splatDnyIF is made nullable, so an empty field is allowed for the
		// splatDny property. limitPoSplatDnyIF below is treated the same way.
		splatDnyIF.setNullable(true);
		postInitComponent(limitFakCF, limitFakLB, "master", "limitFak");
		postInitComponent(bonitaIF, bonitaLB, "master", "bonita");
		postInitComponent(limitPoSplatDnyIF, limitPoSplatDnyLB, "master", "limitPoSplatDny");
		limitPoSplatDnyIF.setNullable(true);
		postInitComponent(limitPoSplatZakazCH, null, "master", "limitPoSplatZakaz");
		
		postInitComponent(skupCenCVB, skupCenLB, "master", "skupCen");
		postInitComponent(slevaDoklCF, slevaDoklLB, "master", "slevaDokl");

		postInitComponent(obpAutomHotovoCH, null, "master", "obpAutomHotovo");

		// textyPN
		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");
		postInitComponent(osloveniTF, osloveniLB, "master", "osloveni");
		
		// vybKliceController
		postInitComponent(kliceList, kliceLB, "master", "vybKlice");
		// The selection controller is created after kliceList is bound to "vybKlice", with kliceBT
		// as its trigger button.
		createVybKliceController(kliceBT);

		// spravaPN
		postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
		postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
		// Replaces the design-time HTML text of platiInfoLB with the bundle text for
		// "ciselnikRokPlatnost", converted by WSFormatUtil.formatToHtmlText.
		String platiInfoText = getLabelText("ciselnikRokPlatnost");
		platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
		
		postInitComponent(skrytNeuhrazFakturyNaPDFCH, null, "master", "skrytNeuhrFaktNaTisku");
		
		// testy
		if (WSUIUtil.testPanels) {
			// jPanel2 - testy
			postInitComponent(idIF, null, "master", "id");
			postInitComponent(skupFir2CB, null, "master", "skupFir");
			postInitComponent(statCVF, statLB, "master", "stat", UctoFormConstants.CIS_STATY_ID);
			postInitComponent(nazevStatuTF, null, "stat", "nazev");
			postInitComponent(formExportTF, null, "master", "formExportK");
			postInitComponent(poznamTA1, null, "master", "poznam");
			postInitComponent(poznamCTA.getSingleLineTextArea(), null, "master", "poznam");
			postInitComponent(poznamCTA.getDialogTextArea(), null, "master", "poznam");

			postInitComponent(kontaktyList, null, "master", "kontakty");
			// typUctu test
			test1KCB.addLokCiselnikItem("druhUctu.aktivni");
			test1KCB.addLokCiselnikItem("druhUctu.pasivni");
			test1KCB.addSeparatorItem();
			test1KCB.addLokCiselnikItem("druhUctu.naklady");
			test1KCB.addLokCiselnikItem("druhUctu.vynosy");
			List<String> lcList = new ArrayList<String>();
			lcList.add("druhUctu.aktivni");
			lcList.add("druhUctu.pasivni");
			lcList.add("druhUctu.naklady");
			lcList.add("druhUctu.vynosy");
			test2KCB.setLokCiselnikItems(lcList.toArray(new String[lcList.size()]));
			
			postInitComponent(kodCB, null, "master", "kod");
			
			// testStatCVF only receives the countries form id and is never given a property, so it
			// stays unbound.
			testStatCVF.setFormId(UctoFormConstants.CIS_STATY_ID);
		}

		postInitComponent(katastrUzTF, katastrUzLB, "master", "katastrUzemi");
		postInitComponent(parcelaTF, parcelaLB, "master", "parcela");
		postInitComponent(rcTF, rcLB, "master", "rodCis");
		postInitComponent(datNarozCDF, datNarozLB, "master", "datNaroz");
		postInitComponent(datZalozCDF, datZalozLB, "master", "datZaloz");

		// Must come after the components exist, because it sets label texts and attaches the tab
		// change listener that drives lazy filling.
		initSouhrnInfoPanel();

		// Marks kod, ic and dic on the master value for highlighting; these are also the fields
		// covered by the duplicate checks.
		setHighlightForMasterProperty(true, "kod");
		setHighlightForMasterProperty(true, "ic");
		setHighlightForMasterProperty(true, "dic");

		// hlidac zmeny IC/DIC a fill adresa 
		Stat statLeg = getUctoProject().getNastaveniReadOnly().getStatLegislativa();
		FirmaInfoUtil.registerIc(icLB, icTF, statCVB, statLeg);
		// Both the street label and the city label of the main address are registered with the
		// same mestoTF and uliceTF pair, so either link works from the same two fields.
		FirmaInfoUtil.registerMap(uliceLB, mestoTF, uliceTF, statCVB, statLeg);
		FirmaInfoUtil.registerMap(mestoLB, mestoTF, uliceTF, statCVB, statLeg);
		FirmaInfoUtil.registerMap(faUliceLB, faMestoTF, faUliceTF, statCVB, statLeg);
		FirmaInfoUtil.registerMap(faMestoLB, faMestoTF, faUliceTF, statCVB, statLeg);
		
		// The attachments tab is appended after all generated tabs, so it ends up last in
		// tabbedPane. It is created here because customizeTabs reads the controller's content
		// pane.
		suspenderCtrl = new WSSuspenderController(tabbedPane);
        prilohyTableBController = new PrilohyTableBController(this);
		tabbedPane.addTab("Prilohy", prilohyTableBController.createSuspenderPane(suspenderCtrl));
	}

	/**
	 * Walks every language index of nazvyFIs and attaches a remote whisperer, searching by
	 * icNazev, to each text field that exists. For example, with three languages where index 1 has
	 * no text field, two whisperers are created.
	 */
	private void initWhisperers() {
		IntStream.range(0, nazvyFIs.getLangs().length)
			.mapToObj(i -> nazvyFIs.getTextField(i))
			.filter(Objects::nonNull)
			.forEach(textField -> 
				new AdresarWhisperer(textField, this, AdresarWhisperer.SearchType.remote, AdresarWhisperer.SearchInput.icNazev)
					.registerDefaultListeners());
	}

	/**
	 * Passes each tab panel to customizeTab with its key. uctoPN and souhrInfoPN are shown only
	 * when the project is not a Mzdy project, and testerPN is hidden unless WSUIUtil.testPanels is
	 * set. It depends on prilohyTableBController already existing.
	 */
	private void customizeTabs() {
		customizeTab(tabbedPane, zaklInfoPN, "zaklInformacePN");
		customizeTab(tabbedPane, faAdresaPN, "faAdresaPN");
		customizeTab(tabbedPane, uctoPN, "upresneniPN", !getUctoProject().isMzdy());
		customizeTab(tabbedPane, textyPN, "textyPN");
		customizeTab(tabbedPane, vybKlicePN, "klicePN");
		customizeTab(tabbedPane, spravaPN, "spravaPN");
		customizeTab(tabbedPane, ostatniPN, "ostatniPN");
		customizeTab(tabbedPane, prilohyTableBController.getContentPane(), "dokladEBPrilohyPN");
		
		// Recorded here so that BindedVoPCHL and setSouhrnInfoPanelSelected later know whether
		// souhrInfoPN started out shown.
		bSouhrnInfoPanelVisible = !getUctoProject().isMzdy();
		customizeTab(tabbedPane, souhrInfoPN, "souhrnInfoPN", bSouhrnInfoPanelVisible);
		if (!WSUIUtil.testPanels) {
			// skryjeme testovaci stranku
			customizeTab(tabbedPane, testerPN, "testerPane", false);
		}
	}

	@Override
	protected WSToolBar createUserToolBar() {
		WSToolBar toolBar = super.createUserToolBar();
		if (toolBar == null) {
			toolBar = new WSToolBar();
			toolBar.setRollover(true);
		}
		dokladCtrl = new OpenDokladController(this);
		toolBar.add(dokladCtrl.getDokladyComboButton());

		AdresarSearchController adrSearch = new AdresarSearchController(this);
		aktZInternetuAction = adrSearch.createSearchAction();
		toolBar.addLargeButton(aktZInternetuAction);

		return toolBar;
	}

	@Override
	protected WSTableBController[] createSubTableBControllers() {
		WSTableBController[] superTbcs = super.createSubTableBControllers();
		WSTableBController[] tbcs = Arrays.copyOf(superTbcs, superTbcs.length + 1);
		// manyToMany detailTbc
		WSTableBController cenHladTbc = 
				new WSTableBController(this, WSTableConstants.TableType.WITHOUT_AUTOLOADING);
		// The many-to-many controller is not kept in a field; only cenHladTbc is registered under
		// CEN_HLAD_ID and returned.
		new ManyToManyController(this, UctoFormConstants.CEN_HLAD_ID, "cenHladiny", cenHladTbc);
		registerSubTableController(UctoFormConstants.CEN_HLAD_ID, cenHladTbc);
		tbcs[tbcs.length - 1] = cenHladTbc;
		return tbcs;
	}

	
	@Override
	protected WSTableBController createSubTableBController(int formId, 
			String collectionName, String fkPropName, 
			WSTableConstants.TableType tableType) {
		if (formId == UctoFormConstants.SKL_REZERVACE_ADRESAR_ID) {
			RezervaceTableBController rezervaceTbc = new RezervaceTableBController(this, null, tableType);
			initSubTableBController(rezervaceTbc, formId, collectionName, fkPropName, tableType);
			return rezervaceTbc;
		} else if (formId == UctoFormConstants.ADRCERT_ID) {
			WSTableBController adrCertTbc = new AdrCertTableBController(this);
			// The certificate table is initialised with its own table type,
			// AUTOLOADING_WITHOUT_PAGING from its constructor, instead of the tableType passed in.
			initSubTableBController(adrCertTbc, formId, collectionName, fkPropName, adrCertTbc.getTableType());
			return adrCertTbc;
		} else if (formId == UctoFormConstants.ADR_ADR_UDA_ID) {
			WSTableBController udalostTbc = new UctoTableBController(this, tableType) {
				@Override
				protected WSToolBar createExtendedToolBar(int toolBarId) {
					WSToolBar toolBar = super.createExtendedToolBar(toolBarId);

					// The iCal entry is added only when the project grants, or does not define,
					// the Export feature privilege for this sub-table's form id.
					if(AdresarEB.this.getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), AllGroupKeysPristPravaFeatures.Export)) {
						Action iCalAction = new AbstractAction() {
							@Override
							public void actionPerformed(ActionEvent e) {
								// The target controller is looked up when the action fires, not
								// when the toolbar is built. It is the one registered under
								// ADR_ADR_UDA_ID, and the export covers all records
								// (VSECHNY_ZAZNAMY).
								ICalendarExportController ctrl = 
										new ICalendarExportController(AdresarEB.this.getSubTableController(UctoFormConstants.ADR_ADR_UDA_ID));
								ctrl.setTypVyberuDat(WSAbstractExportController.TypVyberuDat.VSECHNY_ZAZNAMY);
								ctrl.start();
							}
						};
						WSUIUtil.initActionProps(iCalAction, WSBundleConstants.GID_ACTIONS, "exportICal");
						// Scans the toolbar for a WSComboButton named "exportImport"; if more than
						// one matches, the last one wins. When one is found the iCal action
						// becomes one of its menu items; otherwise it is added to the toolbar
						// directly.
						WSComboButton exportCBT = null;
						for (Component comp : toolBar.getComponents()) {
							if (comp instanceof WSComboButton && "exportImport".equals(comp.getName())) {
								exportCBT = (WSComboButton) comp;
							}
						}
						if (exportCBT != null) {
							exportCBT.addMenuAction(iCalAction);
						} else {
							toolBar.add(iCalAction);
						}
					}

					return toolBar;
				}
			};
			initSubTableBController(udalostTbc, formId, collectionName, fkPropName, tableType);
			return udalostTbc;
		} else {
			WSTableBController miniTbc = super.createSubTableBController(formId, collectionName, fkPropName, 
				tableType);
			// For form ids 4122 and 4123 the table model title is set to the title from the
			// sub-form's own form info.
			if (formId == 4122) {
				miniTbc.getTableModel().setTitle(miniTbc.getVoBL().getFormInfo().getTitle());
			}
			if (formId == 4123) {
				miniTbc.getTableModel().setTitle(miniTbc.getVoBL().getFormInfo().getTitle());
			}
			return miniTbc;
		}
	}

	/**
	 * Does nothing when called with false. With true it marks the panel visible and re-adds the
	 * tab if it was removed from tabbedPane. It then selects the tab and selects index 1 of the
	 * sub-tables pane, which therefore needs at least two tabs.
	 */
	public void setSouhrnInfoPanelSelected(boolean selected) {
		if (selected) {
			boolean bOldSouhrnInfoPanelVisible = bSouhrnInfoPanelVisible;
			bSouhrnInfoPanelVisible = true;
			souhrInfoPN.setVisible(bSouhrnInfoPanelVisible);
			if (!tabbedPane.containsTab(souhrInfoPN)) {
				tabbedPane.add(souhrInfoPN);
				customizeTab(tabbedPane, souhrInfoPN, "souhrnInfoPN", bSouhrnInfoPanelVisible);
			}

			tabbedPane.setSelectedComponent(souhrInfoPN);

			getSubTablesTabbedPane().setSelectedIndex(1);

			// vyvolame nacteni
			if (!bOldSouhrnInfoPanelVisible) {
				fillSouhrnInfoPanelIfNeeded();
			}
		}
	}
	/**
	 * The label texts set in initComponents are replaced with bundle texts. The change listener
	 * then calls the fill on every tab switch, leaving it to the method's own guards to skip tabs
	 * other than souhrInfoPN.
	 */
	private void initSouhrnInfoPanel() {
		celkFaktLB.setText(getLabelText("souhrneInfoCelkFakt"));
		nezaplacenoLB.setText(getLabelText("souhrneInfoNezaplaceno"));
		zaplPoDatSplatLB.setText(getLabelText("souhrneInfoNezaplPoDatSplat"));
		prumProdlevaLB.setText(getLabelText("souhrneInfoPrumProdleva"));
		limitFaktLB.setText(getLabelText("souhrneInfoLimitFak"));
		defSplatLB.setText(getLabelText("souhrneInfoDefSplat"));

		neuzPppLB.setText(getLabelText("souhrneInfoNeuzPpp"));
		neuzNavLB.setText(getLabelText("souhrneInfoNeuzNav"));
		neuzObpLB.setText(getLabelText("souhrneInfoNeuzObp"));
		neuzPpvLB.setText(getLabelText("souhrneInfoNeuzPpv"));
		neuzNapLB.setText(getLabelText("souhrneInfoNeuzNap"));
		neuzObvLB.setText(getLabelText("souhrneInfoNeuzObv"));

		ChangeListener changeListener = new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent changeEvent) {
				fillSouhrnInfoPanelIfNeeded();
			}
		};
		tabbedPane.addChangeListener(changeListener);
	}

	/**
	 * The Adresar whose data is currently shown. It is compared with Adresar.equalsIgnoreVersion
	 * and is set only after a successful fetch, so a failed fetch is retried on the next call.
	 */
	private Adresar lastSinfoAdr;
	/**
	 * Returns early unless the form has been opened and souhrInfoPN is the selected tab. It also
	 * returns when there is no value, or when the value matches lastSinfoAdr. Otherwise it fetches
	 * a SouhrnInfo and copies its numbers into the read-only fields.
	 */
	private void fillSouhrnInfoPanelIfNeeded() {
		if (!bFormOpened || !souhrInfoPN.equals(tabbedPane.getSelectedComponent())) {
			return;
		}
		Adresar adr = getVo();
		if ((adr == null) || Adresar.equalsIgnoreVersion(adr, lastSinfoAdr)) {
			return;
		}
		try {
			// A WSBusinessException here skips all the updates below. The error message is shown,
			// the fields keep their old contents and lastSinfoAdr keeps its old value.
			SouhrnInfo si = SouhrnInfoHelper.getSouhrnInfo(getGui().getProject(), adr);

			lastSinfoAdr = adr;

			limitFaktCF.setDouble(si.getLimitFakt());
			// The splatnost entry is shown as text from getSplatText, unlike the other fields,
			// which receive numbers through setDouble.
			defSplatCF.setText(si.getSplatText());
			celkFaktCF.setDouble(si.getCelkFakt());
			nezaplacenoCF.setDouble(si.getNezaplaceno());
			zaplPoDatSplatCF.setDouble(si.getNezaplacenoPoDatSplat());
			prumProdlevaCF.setDouble(si.getPrumProdleva());

			// Each label and its field share a visibility rule: both are shown only when the
			// matching SouhrnInfo value is non-null. For example, a null getLimitFakt() hides both
			// limitFaktLB and limitFaktCF.
			limitFaktLB.setVisible(si.getLimitFakt() != null);
			defSplatLB.setVisible(si.getSplatText() != null);
			celkFaktLB.setVisible(si.getCelkFakt() != null);
			nezaplacenoLB.setVisible(si.getNezaplaceno() != null);
			zaplPoDatSplatLB.setVisible(si.getNezaplacenoPoDatSplat() != null);
			prumProdlevaLB.setVisible(si.getPrumProdleva() != null);

			limitFaktCF.setVisible(si.getLimitFakt() != null);
			defSplatCF.setVisible(si.getSplatText() != null);
			celkFaktCF.setVisible(si.getCelkFakt() != null);
			nezaplacenoCF.setVisible(si.getNezaplaceno() != null);
			zaplPoDatSplatCF.setVisible(si.getNezaplacenoPoDatSplat() != null);
			prumProdlevaCF.setVisible(si.getPrumProdleva() != null);

			// The second column follows the same pattern: setDouble for each value, then hide both
			// label and field when the value is null.
			neuzPppCF.setDouble(si.getNeuzPpp());
			neuzNavCF.setDouble(si.getNeuzNav());
			neuzObpCF.setDouble(si.getNeuzObp());
			neuzPpvCF.setDouble(si.getNeuzPpv());
			neuzNapCF.setDouble(si.getNeuzNap());
			neuzObvCF.setDouble(si.getNeuzObv());

			neuzPppLB.setVisible(si.getNeuzPpp() != null);
			neuzNavLB.setVisible(si.getNeuzNav() != null);
			neuzObpLB.setVisible(si.getNeuzObp() != null);
			neuzPpvLB.setVisible(si.getNeuzPpv() != null);
			neuzNapLB.setVisible(si.getNeuzNap() != null);
			neuzObvLB.setVisible(si.getNeuzObv() != null);

			neuzPppCF.setVisible(si.getNeuzPpp() != null);
			neuzNavCF.setVisible(si.getNeuzNav() != null);
			neuzObpCF.setVisible(si.getNeuzObp() != null);
			neuzPpvCF.setVisible(si.getNeuzPpv() != null);
			neuzNapCF.setVisible(si.getNeuzNap() != null);
			neuzObvCF.setVisible(si.getNeuzObv() != null);

		} catch (WSBusinessException daoe) {
			WSHlaseni.showError(daoe.getMessage());
		}

	}

	@Override
	protected void initNewVoDefaults(Adresar adr) {
		super.initNewVoDefaults(adr);
		// typVztahuK a skupFir
		if (getOwnerForm() instanceof AdresarB) {
			WSFilterGroups fgroups = ((AdresarB) getOwnerForm()).getFilterGroups();
			WSFilterGroup<String> typVztahuFg = fgroups.get("typVztahuK");
			String typVztahu = typVztahuFg.getSelectedValue();
			if (typVztahu != null) {
				adr.setTypVztahuK(typVztahu);
			}
			WSFilterGroup<SkupFir> skupFirFg = fgroups.get("skupFir");
			SkupFir skupFir = skupFirFg.getSelectedValue();
			if (skupFir != null) {
				adr.setSkupFir(skupFir);
			}
		}
	}
	
	@Override
	protected void refreshVoStateActions(Adresar vo) {
		super.refreshVoStateActions(vo);
		if (dokladCtrl != null) {
			dokladCtrl.refreshActions();
		}
	}
	
	@Override
	protected void initPropertyValueChangeListeners() {
	}

	/* =============== scanner =============== */

	public void scannerEventOccured(WSScannerEvent evt) {
		getVo().setEanKod(evt.getData());
	}

	/* =============== kontrola =============== */

	@Override
	protected boolean preSave(Adresar adr, boolean bFinalSave) {
		if (!super.preSave(adr, bFinalSave)) {
			return false;
		}
		// vyjimky
		if (adr.isPersistent() && !isVoValueChanged()) {
			// neni co ukladat
			return true;
		}

		if (!verifyVo(adr)) {
			return false;
		}

		if (!preSaveWithWarnings(adr)) {
			return false;
		}

		return true;
	}

	/**
	 * Only records that are not yet persistent get the full check on ic, dic and EAN, with a
	 * confirmation question; saved records skip it.
	 */
	private boolean preSaveWithWarnings(Adresar adr) {

		if (!adr.isPersistent()) {
			if (!checkDuplicitu(adr, true, true, true, true)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns true when no duplicate message comes back. If a message comes back and no
	 * confirmation is asked, it shows a warning and still returns true. If confirmation is asked,
	 * it returns the user's answer. A data-source failure is shown as an error and the save still
	 * proceeds with true.
	 */
	private boolean checkDuplicitu(Adresar adr, boolean bShowConfirm, boolean bIc, boolean bDic, boolean bEan) {

		try {

			// The cast requires getVoBL() to return an AdresarBLImpl. The three flags choose which
			// of ic, dic and EAN are searched.
			String msg = ((AdresarBLImpl) getVoBL()).checkDuplicitu(adr, bIc, bDic, bEan);

			if (msg == null) {
				return true;
			} else if (!bShowConfirm) {
				WSHlaseni.showWarning(this, msg);
				return true;
			} else if (askForPreSaveContinue(msg)) {
				return true;
			}

			return false;

		} catch (WSDaoException ex) {
			// chybu ohlasime, ulozeni ale nezastavime
			String msg = getMessage("zaznamChybaHledani", "Chyba během hledání záznamu v datovém zdroji..");
			WSHlaseni.showError(this, msg, ex);
			return true;
		}
	}
	
	@Override
	protected void bindSubTables(Adresar vo) {
		super.bindSubTables(vo);
		prilohyTableBController.bindPrilohySubTable(vo);
	}



	/* =============== sinfo =============== */

	private class BindedVoPCHL implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent evt) {
			if (bSouhrnInfoPanelVisible) {
				fillSouhrnInfoPanelIfNeeded();
			}
			boolean muzeAktualizovat = hasUpdatePrivilege(getVo());
			aktZInternetuAction.setEnabled(muzeAktualizovat);
		}
	}

	/* =============== kontrola IC =============== */

	class IcPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			Adresar adr = getVo();
			if (adr != null) {
				if (!checkDuplicitu(adr, false, true, false, false)) {
					WSPropertyState oldPS = (WSPropertyState) evt.getOldValue();
					icTF.setText(oldPS.getText());
				}
			}
		}
	}

	/**
	 * Same pattern as IcPCHL, but searches dic only and resets dicTF from the old property state.
	 */
	class DicPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			Adresar adr = getVo();
			if (adr != null) {
				if (!checkDuplicitu(adr, false, false, true, false)) {
					WSPropertyState oldPS = (WSPropertyState) evt.getOldValue();
					dicTF.setText(oldPS.getText());
				}
			}
		}
	}

	/**
	 * Same pattern as IcPCHL, but searches the EAN only and resets eanKodTF from the old property
	 * state.
	 */
	class EanPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			Adresar adr = getVo();
			if (adr != null) {
				if (!checkDuplicitu(adr, false, false, false, true)) {
					WSPropertyState oldPS = (WSPropertyState) evt.getOldValue();
					eanKodTF.setText(oldPS.getText());
				}
			}
		}
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">                          
	private void initComponents() {

		bodyPN = new javax.swing.JPanel();
		tabbedPane = new WSTabbedPane();
		zaklInfoPN = new javax.swing.JPanel();
		adresaPN = new javax.swing.JPanel();
		icTF = new WSTextField();
		dicTF = new WSTextField();
		uliceTF = new WSTextField();
		pscLB = new WSLabel();
		pscTF = new WSTextField();
		mestoTF = new WSTextField();
		statLB = new WSLabel();
		statCVB = new WSComboVOBox();
		dicLB = new WSLinkLabel();
		icLB = new WSLinkLabel();
		uliceLB = new WSLinkLabel();
		mestoLB = new WSLinkLabel();
		icDphLB = new WSLinkLabel();
		icDphTF = new WSTextField();
		zodpOsobaLB = new WSLabel();
		zodpOsobaCVB = new WSComboVOBox();
		peppolIdLB = new WSLabel();
		peppolIdTF = new WSTextField();
		peppolIdSchemeLB = new WSLabel();
		peppolIdSchemeTF = new WSTextField();
		javax.swing.JPanel kontaktPN = new javax.swing.JPanel();
		emailTF = new WSTextField();
		wwwTF = new WSTextField();
		faxTF = new WSTextField();
		mobilTF = new WSTextField();
		telefonTF = new WSTextField();
		telefonLB = new WSLabel();
		mobilLB = new WSLabel();
		faxLB = new WSLabel();
		emailLB = new WSLabel();
		wwwLB = new WSLabel();
		platceDphCH = new WSCheckBox();
		nespolehlivyPlatceCH = new WSCheckBox();
		faAdresaPN = new javax.swing.JPanel();
		faAdresaLevyPN = new javax.swing.JPanel();
		faUliceTF = new WSTextField();
		faPscTF = new WSTextField();
		faPscLB = new WSLabel();
		faStatLB = new WSLabel();
		faMestoTF = new WSTextField();
		faUliceLB = new WSLinkLabel();
		faMestoLB = new WSLinkLabel();
		faJmenoLB = new WSLabel();
		faJmenoTF = new WSTextField();
		faStatCVB = new WSComboVOBox();
		postovniShodnaCH = new WSCheckBox();
		specSymTF = new WSTextField();
		specSymLB = new WSLabel();
		faEanKodLB = new WSLabel();
		faEanKodTF = new WSTextField();
		uctoPN = new javax.swing.JPanel();
		uctoLevyPN = new javax.swing.JPanel();
		strediskoLB = new WSLabel();
		strediskoCVB = new WSComboVOBox();
		formExportKLB = new WSLabel();
		formExportKCB = new WSLokCiselnikCB();
		isdocPrilohaMailuKLB = new WSLabel();
		isdocPrilohaMailuKCB = new WSLokCiselnikCB();
		kodPojTF = new WSTextField();
		nazevPojLB = new WSLabel();
		nazevPojTF = new WSTextField();
		kodPojLB = new WSLabel();
		obpAutomHotovoCH = new WSCheckBox();
		formaUhradyCisLB = new WSLabel();
		formaUhradyCisCVB = new WSComboVOBox();
		skrytNeuhrazFakturyNaPDFCH = new WSCheckBox();
		uctoPravyPN = new javax.swing.JPanel();
		skupCenLB = new WSLabel();
		skupCenCVB = new WSComboVOBox();
		splatDnyLB = new WSLabel();
		splatDnyIF = new WSIntegerField();
		limitFakLB = new WSLabel();
		limitFakCF = new WSCurrencyField();
		limitPoSplatDnyLB = new WSLabel();
		limitPoSplatDnyIF = new WSIntegerField();
		limitPoSplatZakazCH = new WSCheckBox();
		slevaDoklLB = new WSLabel();
		slevaDoklCF = new WSCurrencyField();
		textyPN = new javax.swing.JPanel();
		popisLB = new WSLabel();
		popisTA = new WSTextArea();
		poznamLB = new WSLabel();
		poznamTA = new WSTextArea();
		osloveniLB = new WSLabel();
		osloveniTF = new WSTextField();
		vybKlicePN = new javax.swing.JPanel();
		kliceLB = new WSLabel();
		kliceBT = new WSButton();
		kliceScrollPane = new javax.swing.JScrollPane();
		kliceList = new WSList();
		spravaPN = new javax.swing.JPanel();
		platiInfoLB = new WSLabel();
		platiOdLB = new WSLabel();
		platiOdIF = new WSIntegerField();
		platiDoLB = new WSLabel();
		platiDoIF = new WSIntegerField();
		testerPN = new javax.swing.JScrollPane();
		jPanel2 = new javax.swing.JPanel();
		idLB = new WSLabel();
		idIF = new WSIntegerField();
		wSLabel4 = new WSLabel();
		skupFir2CB = new WSComboBox();
		wSLabel6 = new WSLabel();
		statCVF = new WSComboVOField();
		nazevStatuTF = new WSTextField();
		wSLabel5 = new WSLabel();
		formExportTF = new WSTextField();
		wSLabel1 = new WSLabel();
		platiOdIF1 = new WSIntegerField();
		wSLabel2 = new WSLabel();
		platiDoIF2 = new WSIntegerField();
		wSButton1 = new WSButton();
		kontaktyBT = new javax.swing.JButton();
		poznamLB1 = new WSLabel();
		poznamCTA = new WSComboTextArea();
		poznamTA1 = new WSTextArea();
		kontaktyScrollPane = new javax.swing.JScrollPane();
		kontaktyList = new WSList();
		wSLabel3 = new WSLabel();
		test1KCB = new WSLokCiselnikCB();
		test2KCB = new WSLokCiselnikCB();
		jComboBox1 = new javax.swing.JComboBox();
		kodCB = new WSComboBox();
		wSLabel7 = new WSLabel();
		testStatCVF = new WSComboVOField();
		testStatLB = new WSLabel();
		bonitaLB = new WSLabel();
		bonitaIF = new WSIntegerField();
		souhrInfoPN = new javax.swing.JPanel();
		celkFaktLB = new WSLabel();
		nezaplacenoLB = new WSLabel();
		zaplPoDatSplatLB = new WSLabel();
		prumProdlevaLB = new WSLabel();
		limitFaktLB = new WSLabel();
		defSplatLB = new WSLabel();
		defSplatCF = new WSCurrencyField();
		celkFaktCF = new WSCurrencyField();
		zaplPoDatSplatCF = new WSCurrencyField();
		nezaplacenoCF = new WSCurrencyField();
		limitFaktCF = new WSCurrencyField();
		prumProdlevaCF = new WSCurrencyField();
		neuzPppLB = new WSLabel();
		neuzNavLB = new WSLabel();
		neuzObpLB = new WSLabel();
		neuzPpvLB = new WSLabel();
		neuzNapLB = new WSLabel();
		neuzObvLB = new WSLabel();
		neuzPppCF = new WSCurrencyField();
		neuzNavCF = new WSCurrencyField();
		neuzObpCF = new WSCurrencyField();
		neuzPpvCF = new WSCurrencyField();
		neuzNapCF = new WSCurrencyField();
		neuzObvCF = new WSCurrencyField();
		ostatniPN = new javax.swing.JPanel();
		katastrUzLB = new WSLabel();
		katastrUzTF = new WSTextField();
		parcelaLB = new WSLabel();
		parcelaTF = new WSTextField();
		rcLB = new WSLabel();
		rcTF = new WSTextField();
		datNarozCDF = new WSComboDateField();
		datNarozLB = new WSLabel();
		datZalozLB = new WSLabel();
		datZalozCDF = new WSComboDateField();
		kodLB = new WSLabel();
		kodTF = new WSTextField();
		eanKodLB = new WSLabel();
		eanKodTF = new WSTextField();
		skupFirLB = new WSLabel();
		skupFirCVB = new WSComboVOBox();
		nazvyILs = new WSI18nCollapsableLabels();
		nazvyTFs = new WSI18nCollapsableTextFields();
		nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
		typVztahuKCB = new WSLokCiselnikCB();
		typVztahuKLB = new WSLabel();
		nazvy2ILs = new WSI18nCollapsableLabels();
		nazvy2FIs = new WSI18nCollapsableFlagsAndIcon();
		nazvy2TFs = new WSI18nCollapsableTextFields();

		//======== this ========

		bodyPN.setName("ePanel"); // NOI18N

		//======== tabbedPane ========
		{
			tabbedPane.setPreferredSize(new java.awt.Dimension(100, 100));
		}

		//======== zaklInfoPN ========
		{
			// A null layout means every child below is placed with setBounds in pixels and will
			// not reflow when the panel is resized.
			zaklInfoPN.setLayout(null);

			//======== adresaPN ========
			{
				adresaPN.setLayout(null);

				//---- icTF ----
				adresaPN.add(icTF);
				icTF.setBounds(60, 0, 100, 20);

				//---- dicTF ----
				adresaPN.add(dicTF);
				dicTF.setBounds(210, 0, 105, 20);

				//---- uliceTF ----
				adresaPN.add(uliceTF);
				uliceTF.setBounds(60, 60, 255, 20);

				//---- pscLB ----
				pscLB.setText("PS\u010c: ");
				adresaPN.add(pscLB);
				pscLB.setBounds(0, 80, 60, 20);

				//---- pscTF ----
				adresaPN.add(pscTF);
				pscTF.setBounds(60, 80, 60, 20);

				//---- mestoTF ----
				adresaPN.add(mestoTF);
				mestoTF.setBounds(175, 80, 140, 20);

				//---- statLB ----
				statLB.setText("St\u00e1t: ");
				adresaPN.add(statLB);
				statLB.setBounds(0, 100, 60, 20);

				//---- statCVB ----
				adresaPN.add(statCVB);
				statCVB.setBounds(60, 100, 255, 20);

				//---- dicLB ----
				dicLB.setText("DI\u010c:");
				adresaPN.add(dicLB);
				dicLB.setBounds(170, 0, 40, 20);

				//---- icLB ----
				icLB.setText("I\u010cO:");
				adresaPN.add(icLB);
				icLB.setBounds(0, 0, 50, 20);

				//---- uliceLB ----
				uliceLB.setText("Ulice:");
				adresaPN.add(uliceLB);
				uliceLB.setBounds(0, 60, 60, 20);

				//---- mestoLB ----
				mestoLB.setText("M\u011bsto:");
				adresaPN.add(mestoLB);
				mestoLB.setBounds(130, 80, 50, 20);

				//---- icDphLB ----
				icDphLB.setText("I\u010c DPH:");
				adresaPN.add(icDphLB);
				icDphLB.setBounds(0, 40, 60, 20);

				//---- icDphTF ----
				adresaPN.add(icDphTF);
				icDphTF.setBounds(60, 40, 100, 20);

				//---- zodpOsobaLB ----
				zodpOsobaLB.setText("Zodpov\u011bdn\u00e1 osoba:");
				adresaPN.add(zodpOsobaLB);
				zodpOsobaLB.setBounds(0, 125, 140, 20);

				//---- zodpOsobaCVB ----
				adresaPN.add(zodpOsobaCVB);
				zodpOsobaCVB.setBounds(140, 125, 175, 20);

				//---- peppolIdSchemeLB ----
				adresaPN.add(peppolIdSchemeLB);
				// The peppol row starts at y=20 and icDph at y=40; postInitComponents swaps these
				// two rows when vatId is visible.
				peppolIdSchemeLB.setBounds(0, 20, 110, 20);

				//---- peppolIdSchemeTF ----
				adresaPN.add(peppolIdSchemeTF);
				peppolIdSchemeTF.setBounds(110, 20, 50, 20);

				//---- peppolIdLB ----
				adresaPN.add(peppolIdLB);
				peppolIdLB.setBounds(170, 20, 70, 20);

				//---- peppolIdTF ----
				adresaPN.add(peppolIdTF);
				peppolIdTF.setBounds(240, 20, 75, 20);
			}
			zaklInfoPN.add(adresaPN);
			adresaPN.setBounds(10, 10, 320, 150);

			//======== kontaktPN ========
			{
				kontaktPN.setPreferredSize(new java.awt.Dimension(0, 150));
				kontaktPN.setLayout(null);

				//---- emailTF ----
				kontaktPN.add(emailTF);
				emailTF.setBounds(65, 60, 155, 20);

				//---- wwwTF ----
				kontaktPN.add(wwwTF);
				wwwTF.setBounds(65, 80, 155, 20);

				//---- faxTF ----
				kontaktPN.add(faxTF);
				faxTF.setBounds(65, 40, 155, 20);

				//---- mobilTF ----
				kontaktPN.add(mobilTF);
				mobilTF.setBounds(65, 20, 155, 20);

				//---- telefonTF ----
				kontaktPN.add(telefonTF);
				telefonTF.setBounds(65, 0, 155, 20);

				//---- telefonLB ----
				telefonLB.setText("Telefon: ");
				kontaktPN.add(telefonLB);
				telefonLB.setBounds(0, 0, 60, 20);

				//---- mobilLB ----
				mobilLB.setText("Mobil: ");
				kontaktPN.add(mobilLB);
				mobilLB.setBounds(0, 20, 60, 20);

				//---- faxLB ----
				faxLB.setText("Fax: ");
				kontaktPN.add(faxLB);
				faxLB.setBounds(0, 40, 60, 20);

				//---- emailLB ----
				emailLB.setText("Email: ");
				kontaktPN.add(emailLB);
				emailLB.setBounds(0, 60, 60, 20);

				//---- wwwLB ----
				wwwLB.setText("Www: ");
				kontaktPN.add(wwwLB);
				wwwLB.setBounds(0, 80, 65, 20);

				//---- platceDphCH ----
				platceDphCH.setText("pl\u00e1tce DPH");
				kontaktPN.add(platceDphCH);
				platceDphCH.setBounds(0, 105, 125, 20);

				//---- nespolehlivyPlatceCH ----
				nespolehlivyPlatceCH.setText("nespolehliv\u00fd pl\u00e1tce");
				kontaktPN.add(nespolehlivyPlatceCH);
				nespolehlivyPlatceCH.setBounds(125, 105, 160, 20);
			}
			zaklInfoPN.add(kontaktPN);
			kontaktPN.setBounds(335, 10, 285, 130);
		}
		// Tabs are added in this order: zaklInfoPN, faAdresaPN, uctoPN, textyPN, vybKlicePN,
		// spravaPN, testerPN, souhrInfoPN, ostatniPN. The attachments tab is appended later by
		// postInitComponents.
		tabbedPane.addTab("Z\u00e1kl. info", zaklInfoPN);

		//======== faAdresaPN ========
		{
			faAdresaPN.setLayout(null);

			//======== faAdresaLevyPN ========
			{
				faAdresaLevyPN.setMinimumSize(new java.awt.Dimension(310, 110));
				faAdresaLevyPN.setLayout(null);

				//---- faUliceTF ----
				faAdresaLevyPN.add(faUliceTF);
				faUliceTF.setBounds(60, 50, 240, 20);

				//---- faPscTF ----
				faAdresaLevyPN.add(faPscTF);
				faPscTF.setBounds(60, 70, 60, 20);

				//---- faPscLB ----
				faPscLB.setText("PS\u010c: ");
				faAdresaLevyPN.add(faPscLB);
				faPscLB.setBounds(0, 70, 60, 20);

				//---- faStatLB ----
				faStatLB.setText("St\u00e1t: ");
				faAdresaLevyPN.add(faStatLB);
				faStatLB.setBounds(0, 90, 60, 20);

				//---- faMestoTF ----
				faAdresaLevyPN.add(faMestoTF);
				faMestoTF.setBounds(180, 70, 120, 20);

				//---- faUliceLB ----
				faUliceLB.setText("Ulice:");
				faAdresaLevyPN.add(faUliceLB);
				faUliceLB.setBounds(0, 50, 60, 20);

				//---- faMestoLB ----
				faMestoLB.setText("M\u011bsto:");
				faAdresaLevyPN.add(faMestoLB);
				faMestoLB.setBounds(140, 70, 40, 20);

				//---- faJmenoLB ----
				faJmenoLB.setText("Firma:");
				faAdresaLevyPN.add(faJmenoLB);
				faJmenoLB.setBounds(0, 30, 60, 20);

				//---- faJmenoTF ----
				faAdresaLevyPN.add(faJmenoTF);
				faJmenoTF.setBounds(60, 30, 240, 20);

				//---- faStatCVB ----
				faAdresaLevyPN.add(faStatCVB);
				faStatCVB.setBounds(60, 90, 240, 20);

				//---- postovniShodnaCH ----
				postovniShodnaCH.setText("Po\u0161tovn\u00ed adresa je shodn\u00e1 s faktura\u010dn\u00ed");
				faAdresaLevyPN.add(postovniShodnaCH);
				postovniShodnaCH.setBounds(0, 0, 550, 20);
			}
			faAdresaPN.add(faAdresaLevyPN);
			faAdresaLevyPN.setBounds(10, 10, 310, 120);

			//---- specSymTF ----
			faAdresaPN.add(specSymTF);
			specSymTF.setBounds(450, 60, 100, 20);

			//---- specSymLB ----
			specSymLB.setText("Specifick\u00fd symbol: ");
			faAdresaPN.add(specSymLB);
			specSymLB.setBounds(320, 60, 130, 20);

			//---- faEanKodLB ----
			faEanKodLB.setText("EAN: ");
			faAdresaPN.add(faEanKodLB);
			faEanKodLB.setBounds(320, 40, 60, 20);

			//---- faEanKodTF ----
			faAdresaPN.add(faEanKodTF);
			faEanKodTF.setBounds(380, 40, 180, 20);
		}
		tabbedPane.addTab("Fakt. adresa", faAdresaPN);

		//======== uctoPN ========
		{
			uctoPN.setLayout(null);

			//======== uctoLevyPN ========
			{
				uctoLevyPN.setLayout(null);

				//---- strediskoLB ----
				strediskoLB.setText("St\u0159edisko: ");
				uctoLevyPN.add(strediskoLB);
				strediskoLB.setBounds(0, 0, 100, 20);

				//---- strediskoCVB ----
				uctoLevyPN.add(strediskoCVB);
				strediskoCVB.setBounds(110, 0, 170, 20);

				//---- formExportKLB ----
				formExportKLB.setText("Form\u00e1t exportu: ");
				uctoLevyPN.add(formExportKLB);
				formExportKLB.setBounds(0, 20, 110, 20);

				//---- formExportKCB ----
				uctoLevyPN.add(formExportKCB);
				formExportKCB.setBounds(110, 20, 170, 20);

				//---- isdocPrilohaMailuKLB ----
				isdocPrilohaMailuKLB.setText("ISDOC v e-mailu: ");
				uctoLevyPN.add(isdocPrilohaMailuKLB);
				isdocPrilohaMailuKLB.setBounds(0, 120, 110, 20);

				//---- isdocPrilohaMailuKCB ----
				uctoLevyPN.add(isdocPrilohaMailuKCB);
				isdocPrilohaMailuKCB.setBounds(110, 120, 170, 20);

				//---- kodPojTF ----
				uctoLevyPN.add(kodPojTF);
				kodPojTF.setBounds(140, 60, 140, 20);

				//---- nazevPojLB ----
				nazevPojLB.setText("N\u00e1zev poji\u0161\u0165ovny:");
				uctoLevyPN.add(nazevPojLB);
				nazevPojLB.setBounds(0, 80, 130, 20);

				//---- nazevPojTF ----
				uctoLevyPN.add(nazevPojTF);
				nazevPojTF.setBounds(140, 80, 140, 20);

				//---- kodPojLB ----
				kodPojLB.setText("K\u00f3d poji\u0161\u0165ovny:");
				uctoLevyPN.add(kodPojLB);
				kodPojLB.setBounds(0, 60, 130, 20);

				//---- obpAutomHotovoCH ----
				obpAutomHotovoCH.setText("P\u0159i \u010d\u00e1ste\u010dn\u00e9 fakturaci objedn\u00e1vky ozna\u010dit za vyfakturovanou");
				uctoLevyPN.add(obpAutomHotovoCH);
				obpAutomHotovoCH.setBounds(0, 100, 290, 20);

				//---- formaUhradyCisLB ----
				formaUhradyCisLB.setText("Forma \u00fahrady:");
				uctoLevyPN.add(formaUhradyCisLB);
				formaUhradyCisLB.setBounds(0, 40, 110, 20);

				//---- formaUhradyCisCVB ----
				uctoLevyPN.add(formaUhradyCisCVB);
				formaUhradyCisCVB.setBounds(110, 40, 170, 20);

				//---- skrytNeuhrazFakturyNaPDFCH ----
				skrytNeuhrazFakturyNaPDFCH.setText("Skr\u00fdt neuhrazen\u00e9 da\u0148ov\u00e9 doklady na PDF faktur\u00e1ch");
				uctoLevyPN.add(skrytNeuhrazFakturyNaPDFCH);
				skrytNeuhrazFakturyNaPDFCH.setBounds(0, 120, 290, 20);
			}
			uctoPN.add(uctoLevyPN);
			uctoLevyPN.setBounds(10, 10, 290, 140);

			//======== uctoPravyPN ========
			{
				uctoPravyPN.setLayout(null);

				//---- skupCenLB ----
				skupCenLB.setText("Skupina cen:");
				uctoPravyPN.add(skupCenLB);
				skupCenLB.setBounds(0, 0, 120, 20);

				//---- skupCenCVB ----
				uctoPravyPN.add(skupCenCVB);
				skupCenCVB.setBounds(120, 0, 160, 20);

				//---- splatDnyLB ----
				splatDnyLB.setText("Splatnost (dny): ");
				uctoPravyPN.add(splatDnyLB);
				splatDnyLB.setBounds(0, 40, 120, 20);

				//---- splatDnyIF ----
				uctoPravyPN.add(splatDnyIF);
				splatDnyIF.setBounds(200, 40, 80, 20);

				//---- limitFakLB ----
				limitFakLB.setText("Limit fakturace: ");
				uctoPravyPN.add(limitFakLB);
				limitFakLB.setBounds(0, 60, 120, 20);

				//---- limitFakCF ----
				uctoPravyPN.add(limitFakCF);
				limitFakCF.setBounds(200, 60, 80, 20);

				//---- limitPoSplatDnyLB ----
				limitPoSplatDnyLB.setText("Maxim\u00e1ln\u00ed po\u010det dn\u016f po splatnosti:");
				uctoPravyPN.add(limitPoSplatDnyLB);
				limitPoSplatDnyLB.setBounds(0, 90, 200, 20);

				//---- limitPoSplatDnyIF ----
				uctoPravyPN.add(limitPoSplatDnyIF);
				limitPoSplatDnyIF.setBounds(200, 90, 80, 20);

				//---- limitPoSplatZakazCH ----
				limitPoSplatZakazCH.setText("Z\u00e1kaz prodeje po p\u0159ekro\u010den\u00ed splatnosti");
				uctoPravyPN.add(limitPoSplatZakazCH);
				limitPoSplatZakazCH.setBounds(10, 110, 265, 20);

				//---- slevaDoklLB ----
				slevaDoklLB.setText("Sleva: ");
				uctoPravyPN.add(slevaDoklLB);
				slevaDoklLB.setBounds(0, 20, 120, 20);

				//---- slevaDoklCF ----
				uctoPravyPN.add(slevaDoklCF);
				slevaDoklCF.setBounds(200, 20, 80, 20);
			}
			uctoPN.add(uctoPravyPN);
			uctoPravyPN.setBounds(315, 10, 280, 130);
		}
		tabbedPane.addTab("Up\u0159esn\u011bn\u00ed", uctoPN);

		//======== textyPN ========
		{
			textyPN.setLayout(null);

			//---- popisLB ----
			popisLB.setText("Popis: ");
			textyPN.add(popisLB);
			popisLB.setBounds(10, 5, 75, 20);

			//---- popisTA ----
			popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			textyPN.add(popisTA);
			popisTA.setBounds(90, 5, 470, 45);

			//---- poznamLB ----
			poznamLB.setText("Pozn\u00e1mka: ");
			textyPN.add(poznamLB);
			poznamLB.setBounds(10, 55, 75, 20);

			//---- poznamTA ----
			poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			textyPN.add(poznamTA);
			poznamTA.setBounds(90, 55, 470, 50);

			//---- osloveniLB ----
			osloveniLB.setText("Osloven\u00ed:");
			textyPN.add(osloveniLB);
			osloveniLB.setBounds(10, 110, 80, 20);

			//---- osloveniTF ----
			textyPN.add(osloveniTF);
			osloveniTF.setBounds(90, 110, 160, 20);
		}
		tabbedPane.addTab("Texty", textyPN);

		//---- kliceLB ----
		kliceLB.setText("V\u00fdb\u011brov\u00e9 kl\u00ed\u010de: ");

		//---- kliceBT ----
		kliceBT.setText("Vyber");

		//---- kliceList ----
		kliceList.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
		kliceScrollPane.setViewportView(kliceList);

		//======== vybKlicePN ========
		{
			org.jdesktop.layout.GroupLayout vybKlicePNLayout = new org.jdesktop.layout.GroupLayout(vybKlicePN);
			vybKlicePN.setLayout(vybKlicePNLayout);
			vybKlicePNLayout.setHorizontalGroup(
				vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(vybKlicePNLayout.createSequentialGroup()
					.addContainerGap()
					.add(vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
						.add(kliceLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(kliceBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE))
					.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
					.add(kliceScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.addContainerGap(221, Short.MAX_VALUE))
			);
			vybKlicePNLayout.setVerticalGroup(
				vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(vybKlicePNLayout.createSequentialGroup()
					.addContainerGap()
					.add(vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
						.add(kliceScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 103, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.add(vybKlicePNLayout.createSequentialGroup()
							.add(kliceLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
							.add(kliceBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
					.add(0, 0, 0))
			);
		}
		tabbedPane.addTab("V\u00fdb\u011brov\u00e9 kl\u00ed\u010de", vybKlicePN);

		//======== spravaPN ========
		{
			spravaPN.setLayout(null);

			//---- platiInfoLB ----
			platiInfoLB.setText("<html>Platnost se ud\u00e1v\u00e1 v kalend\u00e1\u0159n\u00edch roc\u00edch, pro neomezenou platnost zadejte 0-9999.</html>"); // NOI18N
			spravaPN.add(platiInfoLB);
			platiInfoLB.setBounds(10, 10, 330, 40);

			//---- platiOdLB ----
			platiOdLB.setText("Plat\u00ed od: ");
			spravaPN.add(platiOdLB);
			platiOdLB.setBounds(10, 60, 60, 20);

			//---- platiOdIF ----
			platiOdIF.setText("2006");
			spravaPN.add(platiOdIF);
			platiOdIF.setBounds(75, 60, 50, 20);

			//---- platiDoLB ----
			platiDoLB.setText("Plat\u00ed do: ");
			spravaPN.add(platiDoLB);
			platiDoLB.setBounds(150, 60, 60, 20);

			//---- platiDoIF ----
			platiDoIF.setText("9999");
			spravaPN.add(platiDoIF);
			platiDoIF.setBounds(215, 60, 50, 20);
		}
		tabbedPane.addTab("Spr\u00e1va", spravaPN);

		//======== jPanel2 ========
		{
			jPanel2.setPreferredSize(new java.awt.Dimension(100, 500));
			jPanel2.setLayout(null);

			//---- idLB ----
			idLB.setText("ID: ");
			jPanel2.add(idLB);
			idLB.setBounds(10, 10, 85, 20);

			//---- idIF ----
			idIF.setEditable(false);
			idIF.setText("123456");
			jPanel2.add(idIF);
			idIF.setBounds(95, 10, 50, 20);

			//---- wSLabel4 ----
			wSLabel4.setText("SkupFir: ");
			jPanel2.add(wSLabel4);
			wSLabel4.setBounds(10, 30, 85, 20);

			//---- skupFir2CB ----
			jPanel2.add(skupFir2CB);
			skupFir2CB.setBounds(95, 30, 105, 20);

			//---- wSLabel6 ----
			wSLabel6.setText("St\u00e1t: ");
			jPanel2.add(wSLabel6);
			wSLabel6.setBounds(10, 50, 85, 20);

			//---- statCVF ----
			jPanel2.add(statCVF);
			statCVF.setBounds(95, 50, 60, 20);

			//---- nazevStatuTF ----
			nazevStatuTF.setEditable(false);
			jPanel2.add(nazevStatuTF);
			nazevStatuTF.setBounds(165, 50, 130, 20);

			//---- wSLabel5 ----
			wSLabel5.setText("FormExportK: ");
			jPanel2.add(wSLabel5);
			wSLabel5.setBounds(10, 70, 85, 20);

			//---- formExportTF ----
			jPanel2.add(formExportTF);
			formExportTF.setBounds(95, 70, 110, 20);

			//---- wSLabel1 ----
			wSLabel1.setText("Platnost od: ");
			jPanel2.add(wSLabel1);
			wSLabel1.setBounds(10, 90, 85, 20);

			//---- platiOdIF1 ----
			platiOdIF1.setEditable(false);
			platiOdIF1.setText("2006");
			jPanel2.add(platiOdIF1);
			platiOdIF1.setBounds(95, 90, 45, 20);

			//---- wSLabel2 ----
			wSLabel2.setText("do ");
			jPanel2.add(wSLabel2);
			wSLabel2.setBounds(145, 90, 30, 20);

			//---- platiDoIF2 ----
			platiDoIF2.setEditable(false);
			platiDoIF2.setText("9999");
			jPanel2.add(platiDoIF2);
			platiDoIF2.setBounds(175, 90, 45, 20);

			//---- wSButton1 ----
			wSButton1.setText("Zru\u0161it platnost");
			jPanel2.add(wSButton1);
			wSButton1.setBounds(225, 90, 125, 25);

			//---- kontaktyBT ----
			kontaktyBT.setText("KontaktyE");
			// The only action wired in the generated code; it opens the first contact through
			// kontaktyBTActionPerformed.
			kontaktyBT.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					kontaktyBTActionPerformed(evt);
				}
			});
			jPanel2.add(kontaktyBT);
			kontaktyBT.setBounds(440, 0, 105, 25);

			//---- poznamLB1 ----
			poznamLB1.setText("Pozn\u00e1mka: ");
			jPanel2.add(poznamLB1);
			poznamLB1.setBounds(10, 125, 85, 20);

			//---- poznamCTA ----
			jPanel2.add(poznamCTA);
			poznamCTA.setBounds(95, 125, 450, 20);

			//---- poznamTA1 ----
			jPanel2.add(poznamTA1);
			poznamTA1.setBounds(95, 145, 450, 90);

			//---- kontaktyList ----
			kontaktyScrollPane.setViewportView(kontaktyList);

			jPanel2.add(kontaktyScrollPane);
			kontaktyScrollPane.setBounds(10, 270, 215, 130);

			//---- wSLabel3 ----
			wSLabel3.setText("Bindovan\u00fd seznam kontakt\u016f");
			jPanel2.add(wSLabel3);
			wSLabel3.setBounds(10, 250, 215, 20);

			//---- test1KCB ----
			jPanel2.add(test1KCB);
			test1KCB.setBounds(385, 50, 160, 20);

			//---- test2KCB ----
			jPanel2.add(test2KCB);
			test2KCB.setBounds(385, 70, 160, 20);

			//---- jComboBox1 ----
			jPanel2.add(jComboBox1);
			jComboBox1.setBounds(385, 90, 160, 22);

			//---- kodCB ----
			kodCB.setEditable(true);
			jPanel2.add(kodCB);
			kodCB.setBounds(125, 410, 160, 20);

			//---- wSLabel7 ----
			wSLabel7.setText("Editovatel\u00fd combobox:");
			jPanel2.add(wSLabel7);
			wSLabel7.setBounds(10, 410, 115, 20);

			//---- testStatCVF ----
			jPanel2.add(testStatCVF);
			testStatCVF.setBounds(125, 435, 160, 20);

			//---- testStatLB ----
			testStatLB.setText("Nev\u00e1zan\u00fd st\u00e1t:");
			jPanel2.add(testStatLB);
			testStatLB.setBounds(10, 435, 115, 20);

			//---- bonitaLB ----
			bonitaLB.setText("Bonita: ");
			jPanel2.add(bonitaLB);
			bonitaLB.setBounds(340, 30, 110, 20);

			//---- bonitaIF ----
			jPanel2.add(bonitaIF);
			bonitaIF.setBounds(460, 30, 80, 20);
		}
		// jPanel2 has a preferred height of 500 and sits inside testerPN, so the test fields can
		// be scrolled. customizeTabs hides the tab unless WSUIUtil.testPanels is set.
		testerPN.setViewportView(jPanel2);

		tabbedPane.addTab("TesterPane", testerPN);

		//======== souhrInfoPN ========
		{
			souhrInfoPN.setLayout(null);

			//---- celkFaktLB ----
			celkFaktLB.setText("Celkem fakt.:");
			souhrInfoPN.add(celkFaktLB);
			celkFaktLB.setBounds(5, 5, 130, 20);

			//---- nezaplacenoLB ----
			nezaplacenoLB.setText("Nezaplaceno:");
			souhrInfoPN.add(nezaplacenoLB);
			nezaplacenoLB.setBounds(5, 25, 130, 20);

			//---- zaplPoDatSplatLB ----
			zaplPoDatSplatLB.setText("Nezapl. po datSplat.:");
			souhrInfoPN.add(zaplPoDatSplatLB);
			zaplPoDatSplatLB.setBounds(5, 45, 150, 20);

			//---- prumProdlevaLB ----
			prumProdlevaLB.setText("Prum. prodleva:");
			souhrInfoPN.add(prumProdlevaLB);
			prumProdlevaLB.setBounds(5, 65, 150, 20);

			//---- limitFaktLB ----
			limitFaktLB.setText("Limit fakturace:");
			souhrInfoPN.add(limitFaktLB);
			limitFaktLB.setBounds(5, 85, 130, 20);

			//---- defSplatLB ----
			defSplatLB.setText("Definovana splatnost:");
			souhrInfoPN.add(defSplatLB);
			defSplatLB.setBounds(5, 105, 140, 20);

			//---- defSplatCF ----
			defSplatCF.setEditable(false);
			// All souhrInfoPN fields are made read-only; their design-time texts are overwritten
			// by fillSouhrnInfoPanelIfNeeded once data arrives.
			souhrInfoPN.add(defSplatCF);
			defSplatCF.setBounds(155, 105, 100, 20);

			//---- celkFaktCF ----
			celkFaktCF.setEditable(false);
			celkFaktCF.setText("wSCurrencyField1");
			souhrInfoPN.add(celkFaktCF);
			celkFaktCF.setBounds(155, 5, 100, 20);

			//---- zaplPoDatSplatCF ----
			zaplPoDatSplatCF.setEditable(false);
			zaplPoDatSplatCF.setText("1,00");
			souhrInfoPN.add(zaplPoDatSplatCF);
			zaplPoDatSplatCF.setBounds(155, 45, 100, 20);

			//---- nezaplacenoCF ----
			nezaplacenoCF.setEditable(false);
			nezaplacenoCF.setText("1,00");
			souhrInfoPN.add(nezaplacenoCF);
			nezaplacenoCF.setBounds(155, 25, 100, 20);

			//---- limitFaktCF ----
			limitFaktCF.setEditable(false);
			souhrInfoPN.add(limitFaktCF);
			limitFaktCF.setBounds(155, 85, 100, 20);

			//---- prumProdlevaCF ----
			prumProdlevaCF.setEditable(false);
			prumProdlevaCF.setText("1,00");
			souhrInfoPN.add(prumProdlevaCF);
			prumProdlevaCF.setBounds(155, 65, 100, 20);

			//---- neuzPppLB ----
			neuzPppLB.setText("Neuzav\u0159en\u00e9 popt\u00e1vky p\u0159ijat\u00e9:");
			souhrInfoPN.add(neuzPppLB);
			neuzPppLB.setBounds(260, 5, 195, 20);

			//---- neuzNavLB ----
			neuzNavLB.setText("Neuzav\u0159en\u00e9 nab\u00eddky vydan\u00e9:");
			souhrInfoPN.add(neuzNavLB);
			neuzNavLB.setBounds(260, 25, 195, 20);

			//---- neuzObpLB ----
			neuzObpLB.setText("Nevyfakturovan\u00e9 objedn\u00e1vky p\u0159ijat\u00e9:");
			souhrInfoPN.add(neuzObpLB);
			neuzObpLB.setBounds(260, 45, 195, 20);

			//---- neuzPpvLB ----
			neuzPpvLB.setText("Neuzav\u0159en\u00e9 popt\u00e1vky vydan\u00e9:");
			souhrInfoPN.add(neuzPpvLB);
			neuzPpvLB.setBounds(260, 65, 195, 20);

			//---- neuzNapLB ----
			neuzNapLB.setText("Neuzav\u0159en\u00e9 nab\u00eddky p\u0159ijat\u00e9:");
			souhrInfoPN.add(neuzNapLB);
			neuzNapLB.setBounds(260, 85, 195, 20);

			//---- neuzObvLB ----
			neuzObvLB.setText("Nenaskladn\u011bn\u00e9 objedn\u00e1vky vydan\u00e9:");
			souhrInfoPN.add(neuzObvLB);
			neuzObvLB.setBounds(260, 105, 195, 20);

			//---- neuzPppCF ----
			neuzPppCF.setEditable(false);
			neuzPppCF.setText("wSCurrencyField1");
			souhrInfoPN.add(neuzPppCF);
			neuzPppCF.setBounds(455, 5, 100, 20);

			//---- neuzNavCF ----
			neuzNavCF.setEditable(false);
			neuzNavCF.setText("wSCurrencyField2");
			souhrInfoPN.add(neuzNavCF);
			neuzNavCF.setBounds(455, 25, 100, 20);

			//---- neuzObpCF ----
			neuzObpCF.setEditable(false);
			neuzObpCF.setText("wSCurrencyField3");
			souhrInfoPN.add(neuzObpCF);
			neuzObpCF.setBounds(455, 45, 100, 20);

			//---- neuzPpvCF ----
			neuzPpvCF.setEditable(false);
			neuzPpvCF.setText("wSCurrencyField4");
			souhrInfoPN.add(neuzPpvCF);
			neuzPpvCF.setBounds(455, 65, 100, 20);

			//---- neuzNapCF ----
			neuzNapCF.setEditable(false);
			neuzNapCF.setText("wSCurrencyField5");
			souhrInfoPN.add(neuzNapCF);
			neuzNapCF.setBounds(455, 85, 100, 20);

			//---- neuzObvCF ----
			neuzObvCF.setEditable(false);
			neuzObvCF.setText("wSCurrencyField6");
			souhrInfoPN.add(neuzObvCF);
			neuzObvCF.setBounds(455, 105, 100, 20);
		}
		tabbedPane.addTab("Souhrn. info", souhrInfoPN);

		//---- katastrUzLB ----
		katastrUzLB.setText("Katastr\u00e1ln\u00ed \u00fazem\u00ed:");

		//---- parcelaLB ----
		parcelaLB.setText("Parcela:");

		//---- rcLB ----
		rcLB.setText("Rodn\u00e9 \u010d\u00edslo:");

		//---- datNarozLB ----
		datNarozLB.setText("Datum narozen\u00ed:");

		//---- datZalozLB ----
		datZalozLB.setText("Datum zalo\u017een\u00ed:");

		//======== ostatniPN ========
		{
			org.jdesktop.layout.GroupLayout ostatniPNLayout = new org.jdesktop.layout.GroupLayout(ostatniPN);
			ostatniPN.setLayout(ostatniPNLayout);
			ostatniPNLayout.setHorizontalGroup(
				ostatniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(ostatniPNLayout.createSequentialGroup()
					.addContainerGap()
					.add(ostatniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
						.add(ostatniPNLayout.createSequentialGroup()
							.add(katastrUzLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
							.add(katastrUzTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 434, Short.MAX_VALUE))
						.add(ostatniPNLayout.createSequentialGroup()
							.add(parcelaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
							.add(parcelaTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.add(ostatniPNLayout.createSequentialGroup()
							.add(ostatniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
								.add(ostatniPNLayout.createSequentialGroup()
									.add(rcLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
									.add(rcTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.add(ostatniPNLayout.createSequentialGroup()
									.add(ostatniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
										.add(datZalozLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(datNarozLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
									.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
									.add(ostatniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
										.add(datNarozCDF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(datZalozCDF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
							.add(0, 0, Short.MAX_VALUE)))
					.addContainerGap())
			);
			ostatniPNLayout.setVerticalGroup(
				ostatniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(ostatniPNLayout.createSequentialGroup()
					.addContainerGap()
					.add(ostatniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
						.add(katastrUzLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.add(katastrUzTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
					.add(ostatniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
						.add(parcelaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.add(parcelaTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
					.add(ostatniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
						.add(rcLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.add(rcTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
					.add(ostatniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
						.add(datNarozLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.add(datNarozCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
					.add(ostatniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
						.add(datZalozLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.add(datZalozCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			);
		}
		tabbedPane.addTab("Ostatn\u00ed", ostatniPN);

		//---- kodLB ----
		kodLB.setText("K\u00f3d firmy: ");

		//---- kodTF ----
		kodTF.setText("12345678901234567890");

		//---- eanKodLB ----
		eanKodLB.setText("EAN: ");

		//---- skupFirLB ----
		skupFirLB.setText("Skupina: ");

		//---- typVztahuKLB ----
		typVztahuKLB.setText("Typ vztahu:");

		// Puts the two name rows, the kod and EAN fields, the group and relation boxes above
		// tabbedPane. tabbedPane takes the remaining height, at least 212 pixels.
		org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(
			bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(bodyPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(bodyPNLayout.createSequentialGroup()
						.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
							.add(2, nazvy2ILs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 142, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 142, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(nazvyILs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 140, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(eanKodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 142, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
							.add(bodyPNLayout.createSequentialGroup()
								.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
									.add(1, kodTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.add(1, eanKodTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE))
								.add(10, 10, 10)
								.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
									.add(typVztahuKLB, 0, 1, Short.MAX_VALUE)
									.add(skupFirLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE))
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
								.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
									.add(typVztahuKCB, 0, 0, Short.MAX_VALUE)
									.add(skupFirCVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 113, Short.MAX_VALUE)))
							.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
								.add(bodyPNLayout.createSequentialGroup()
									.add(nazvy2TFs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 370, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.add(nazvy2FIs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 58, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.add(bodyPNLayout.createSequentialGroup()
									.add(nazvyTFs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 370, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.add(39, 39, 39)
									.add(nazvyFIs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 58, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
						.add(0, 0, Short.MAX_VALUE))
					.add(tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		bodyPNLayout.setVerticalGroup(
			bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(2, bodyPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
					.add(1, nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(1, nazvyILs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(nazvyFIs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(nazvy2ILs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(nazvy2FIs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(nazvy2TFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(bodyPNLayout.createSequentialGroup()
						.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
							.add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
								.add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(skupFirLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
							.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
								.add(eanKodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(typVztahuKLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
							.add(eanKodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
					.add(bodyPNLayout.createSequentialGroup()
						.add(skupFirCVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(typVztahuKCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				.add(tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE)
				.addContainerGap())
		);

		// The form holds bodyPN at its preferred size, with a 5-pixel gap below and free space to
		// the right.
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
				.add(5, 5, 5))
		);
	}// </editor-fold>                        



	/**
	 * Opens only the first contact of the current value and does nothing when there are none. A
	 * missing form definition for ADR_KON_ID raises a NullPointerException with the form id in its
	 * message. Business errors from opening are shown as error messages.
	 */
	private void kontaktyBTActionPerformed(ActionEvent evt) {                                           
		Kontakt[] kontakty = getVo().getKontakty().toArray(new Kontakt[0]);
		if (kontakty.length == 0) return;

		int formId = UctoFormConstants.ADR_KON_ID;
		WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(formId);
		if (formInfo == null) {
			throw new NullPointerException("Undefined form (id=" + formId + ")");
		}
		try {
			KontaktE konE = new KontaktE(formInfo, getGui(), this);
			konE.openVo(kontakty[0].getId());
			konE.showForm();
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(ex.getMessage());
		}
	}                                          

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		createAndShowFormPreview(AdresarEB.class);
	}

	/**
	 * Certificate sub-table that always autoloads without paging. It removes the new-with-copy
	 * action from its file toolbar and creates new records through a wizard instead of the
	 * inherited newVo.
	 */
	protected class AdrCertTableBController extends UctoTableBController<AdrCert> {

		public AdrCertTableBController(WSFormPane formPane) {
			super(formPane, WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING);
		}
		
		@Override
		protected WSToolBar createFileToolBar(int toolBarId) {
			// Clears the NEW_WITH_COPY_ACTION bit of the requested toolbar id and keeps every
			// other bit; an id without that bit passes through unchanged.
			toolBarId &= ~NEW_WITH_COPY_ACTION;
			return super.createFileToolBar(toolBarId);
		}		

		/**
		 * The wizard is created for the ADRCERT_NOVY_WIZARD_ID form with the edited form's owner
		 * and receives the current Adresar. The table is reloaded only when autoloading is on and
		 * the wizard was accepted. An access-denied error is shown as a message instead of
		 * propagating.
		 */
		@Override
		public void newVo() {
			try {
				AdrCertNovyForm wizard = (AdrCertNovyForm) WSFormFactory.createForm(UctoFormConstants.ADRCERT_NOVY_WIZARD_ID, 
					AdresarEB.this.getOwnerForm());
				wizard.setAdresar(AdresarEB.this.getVo());
				wizard.showForm();
				if (isAutoLoadingEnabled() && wizard.isAccepted()) {
					reloadData();
				}
			} catch (WSAccessDeniedException exc) {
				WSHlaseni.showError(exc.getLocalizedMessage());
			}
		}
	}	
}
