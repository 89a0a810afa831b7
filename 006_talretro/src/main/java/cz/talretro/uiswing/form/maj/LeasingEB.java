/*
 * Edit form for a single Leasing record. It builds Swing tabs for main data, parameters, texts,
 * vehicle data and administration, plus an attachments tab, and binds each input to a property of
 * the master value object. A change to any of fifteen listed properties sets needReGenerate. After
 * a save, the form then asks whether to regenerate the schedule, and doGenerate runs the
 * generation. doGenerate validates and saves the record, reloads it through a fresh business
 * layer, and collects parameters in LeasingWizard. It then calls generujLeasing and refreshes the
 * record and two sub-tables. isGenerating stops the save inside doGenerate from triggering that
 * question again.
 */
package cz.talretro.uiswing.form.maj;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.maj.impl.LeasingBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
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
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.w.PrilohyTableBController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.maj.Leasing;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * View pro business objekt Leasing
 */
public class LeasingEB extends UctoFormEB<Leasing> {

	/**
	 * Used only in doGenerate, to log a business failure together with its exception before the
	 * error dialog is shown.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(LeasingEB.class);
	
	/**
	 * Created in postInitComponents. customizeTabs, bindSubTables and dispose all rely on it, so
	 * it must exist before any of them runs; only dispose checks it for null.
	 */
	protected PrilohyTableBController prilohyTableBController;
	/**
	 * Stays null until createUserToolBar runs, which is why refreshVoStateActions checks for null
	 * before enabling or disabling it.
	 */
	private AbstractAction generateAction;
	// indikace i poslednich zmen, zda je nutne znovu provest generovani splatkoveho planu
	private boolean needReGenerate = false;

	/**
	 * Passes only the leasing form identifier to the superclass; the other constructors take a
	 * form info object instead.
	 */
	public LeasingEB() {
		super(UctoFormConstants.MAJ_LEASING_ID);
	}

	/**
	 * Delegates to the superclass with an owning form pane, leaving all setup to the inherited
	 * lifecycle.
	 */
	public LeasingEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	/**
	 * Delegates to the superclass with a table controller in place of an owning form pane.
	 */
	public LeasingEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	/**
	 * Runs the superclass cleanup first, then releases the attachments controller. The null check
	 * covers a form disposed before postInitComponents created it.
	 */
	public void dispose() {
		super.dispose();
		if(prilohyTableBController != null) {
			prilohyTableBController.dispose();
		}
	}
	
	/**
	 * Order matters here: initComponents creates every field, and postInitComponents binds them
	 * and creates the attachments controller with its tab. customizeTabs reads that controller's
	 * pane, so swapping the last two steps would throw a NullPointerException.
	 */
	protected void initEPanel() {
		this.initComponents();
		this.postInitComponents();
		this.customizeTabs();
		this.setLicenceLimitChecked(true);
	}

	/**
	 * Keeps the inherited actions and only re-labels the inherited delete action from the
	 * "deleteLeasing" key. Its enabled state comes from isDeleteModeEnabled.
	 */
	protected void initActions() {
		super.initActions();
		WSUIUtil.initActionProps(deleteAction, WSBundleConstants.GID_ACTIONS, "deleteLeasing", isDeleteModeEnabled());
	}
	
	private void postInitComponents() {

		// Each call links an input and its label to a named property of the "master" object; the
		// property names must match those used by the highlight calls and the change listeners
		// below.
		this.postInitComponent(kodTF, kodLB, "master", "kod");
		// The multilingual name inputs, flags and labels are wired as a group by this controller
		// rather than through postInitComponent.
		CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
		cisCtrl.postInitComponents();
		this.postInitComponent(eanKodLF, eanKodLB, "master", "eanKod");
		this.postInitComponent(typMajCB, typMajLB, "master", "typLeasingu");
		this.postInitComponent(stredCVB, stredLB, "master", "stredisko");
		this.postInitComponent(zakazCVF, zakazLB, "master", "zakazka");
		this.postInitComponent(kliceList, kliceLB, "master", "vybKlice");
		// Attaches the selection handler to kliceBT after kliceList has been bound to vybKlice on
		// the line above.
		createVybKliceController(kliceBT);
		this.postInitComponent(popisTA, popisLB, "master", "popis");
		this.postInitComponent(poznamTA, poznamLB, "master", "poznam");
		this.postInitComponent(cidPorizTF, cidPorizLB, "master", "cidPoriz");
		this.postInitComponent(firmyDodCVOB, firmyDodLB, "master", "dodavatel");
		this.postInitComponent(firmyVyrCVOB, firmyVyrLB, "master", "vyrobce");
		this.postInitComponent(datKoupeDF, datKoupeLB, "master", "datKoupe");
		this.postInitComponent(datVyrobyDF, datVyrobyLB, "master", "datVyroby");
		this.postInitComponent(vyrCisTF, vyrCisLB, "master", "vyrCis");
		// Passed without a label because this combo sits on the same row as zarukaIF, to the right
		// of it, and shares zarukaLB.
		this.postInitComponent(mjZarukyTF, null, "master", "mjZarukyK");
		this.postInitComponent(zarukaIF, zarukaLB, "master", "zaruka");
		this.postInitComponent(cenaDF, cenaLB, "master", "cena");
		this.postInitComponent(splacenoDF, splacenoLB, "master", "sumSplaceno");
		this.postInitComponent(cenaZbyvaDF, cenaZbyvaLB, "master", "sumZbyva");
		this.postInitComponent(menyCVOF, menyLB, "master", "mena");
		// Currency stays bound to "mena" but both the field and its label are hidden. A change to
		// "mena" still sets needReGenerate through its listener, even though the user cannot see
		// the field.
		menyCVOF.setVisible(false);
		menyLB.setVisible(false);
		this.postInitComponent(druhLeasKLC, druhLeasKLB, "master", "druhK");
		this.postInitComponent(pocetSplatIF, pocetSplatLB, "master", "pocetSplatek");
		this.postInitComponent(pocetDanNaklIF, pocetDanNaklLB, "master", "pocetDanNakl");
		this.postInitComponent(frekDanNaklLC, frekDanNaklLB, "master", "frekDanNaklK");
		this.postInitComponent(casUcetCVF, casUcetLB, "master", "casUcet");
		this.postInitComponent(zavazUcetCVF, zavazUcetLB, "master", "zavazUcet");
		this.postInitComponent(naklUcetCVF, naklUcetLB, "master", "naklUcet");
		this.postInitComponent(dphZaklUcetCVF, dphZaklUcetLB, "master", "dphZaklUcet");
		this.postInitComponent(dphSnizUcetCVF, dphSnizUcetLB, "master", "dphSnizUcet");
		this.postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
		this.postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
		// Replaces the design-time text of platiInfoLB with the localized text converted to HTML.
		// A Swing label wraps HTML text, so the message fits the 330 by 40 bounds set in
		// initComponents.
		String platiInfoText = this.getLabelText("ciselnikRokPlatnost");
		platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));		
		
		// vozidlo
		this.postInitComponent(vozCisloTF, vozCisloLB, "master", "vozCislo");
		this.postInitComponent(vozSpzTF, vozSpzLB, "master", "vozSpz");
		this.postInitComponent(vozZnackaTF, vozZnackaLB, "master", "vozZnacka");
		this.postInitComponent(vozModelTF, vozModelLB, "master", "vozModel");
		this.postInitComponent(vozTypTF, vozTypLB, "master", "vozTyp");
		this.postInitComponent(vozObjemDF, vozObjemLB, "master", "vozObjem");
		this.postInitComponent(vozHavarTF, vozHavarLB, "master", "vozHavar");
		this.postInitComponent(vozHavarVyseCF, vozHavarVyseLB, "master", "vozHavarVyse");
		this.postInitComponent(vozVybavaTA, vozVybavaLB, "master", "vozVybava");
		
		// Five master properties are highlighted: typLeasingu, cena, datKoupe, pocetSplatek and
		// pocetDanNakl.
		this.setHighlightForMasterProperty(true, "typLeasingu");
		this.setHighlightForMasterProperty(true, "cena");
		this.setHighlightForMasterProperty(true, "datKoupe");
		this.setHighlightForMasterProperty(true, "pocetSplatek");
		this.setHighlightForMasterProperty(true, "pocetDanNakl");
		
		// Casts the form's business layer to LeasingBLImpl to get the attachments form id, so this
		// form only works with that implementation. The tab is added after the five tabs built in
		// initComponents, which makes it the sixth tab.
		prilohyTableBController = new PrilohyTableBController(this, ((LeasingBLImpl)this.getVoBL()).getPrilohyFormId());
		this.specTabPane.addTab("Prilohy", this.prilohyTableBController.getTableBPane());
		
	}
	
	/**
	 * Applies per-tab settings keyed by a name. This must run after postInitComponents, because
	 * the last call reads the attachments pane created there.
	 */
	private void customizeTabs() {
		this.customizeTab(specTabPane, hlavniPN, "hlavniPN");
		this.customizeTab(specTabPane, parametryPN, "parametryPN");
		this.customizeTab(specTabPane, textyPN, "textyPN");
		this.customizeTab(specTabPane, vozidloPN, "vozidloPN");
		this.customizeTab(specTabPane, spravaPN, "spravaPN");
		this.customizeTab(specTabPane, prilohyTableBController.getTableBPane(), "dokladEBPrilohyPN");
	}
	
	/**
	 * Reuses the superclass toolbar when there is one, or else creates a rollover toolbar. Either
	 * way it appends one large button for schedule generation.
	 */
	protected WSToolBar createUserToolBar() {
		WSToolBar toolBar = super.createUserToolBar();
		if(toolBar == null) {
			toolBar = new WSToolBar();
			toolBar.setRollover(true);
		}		
		
		// Created fresh each time the toolbar is built; the field keeps the latest instance so
		// refreshVoStateActions can toggle it.
		generateAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				doGenerate();
			}
		};
		// Text and icon come from the "genLeas" key, and the action starts enabled until the first
		// refreshVoStateActions call adjusts it.
		WSUIUtil.initActionProps(generateAction, WSBundleConstants.GID_ACTIONS, "genLeas", true);
		toolBar.addLargeButton(generateAction);
		
		return toolBar;
	}	
	
    /**
     * Generation is allowed only while a record is loaded and editable. For example, a null
     * leasing or a locked one disables the button, while the superclass still refreshes its own
     * actions first.
     */
    protected void refreshVoStateActions(Leasing leasing) {
    	super.refreshVoStateActions(leasing);
    	
    	boolean enabled = (leasing != null && this.isEditationEnabled(leasing));
    	if(generateAction != null) {
    		generateAction.setEnabled(enabled);
    	}    	

    }		
	
	/**
	 * The superclass save handling runs first; the question is asked only when a tracked property
	 * changed and the save was not started by doGenerate itself.
	 */
	protected void postSave(Leasing vo, boolean bFinalSave) {
		super.postSave(vo, bFinalSave);
		if (needReGenerate && !isGenerating) {
			// vsechny buttony v poradi jak maji byt v dialogu
			Object[]  options = {
					this.getButtonText("generovat"),
					this.getButtonText("jenUlozit")
			};      
			// Option index 0 means generate and index 1 means just save. The default is
			// options[1], so pressing Enter keeps the plain save. Any answer other than 0 leaves
			// needReGenerate true, so the question returns after the next save.
			int response = WSHlaseni.showChoice(
					this.getLabelText("leasingZmenaParametru"),
					this.getLabelText("dotaz"),
					options, options[1]);
			// Only an explicit choice of the first button starts generation; closing the dialog
			// counts as not generating.
			if (response == 0) {
				// generovat
				doGenerate();
			}
		}
	}		
	
	// zajistuje vyhnuti se opetovne kontrole potreby generovat leasing pri generovani
	private boolean isGenerating = false;
	
	/**
	 * Opens the generation wizard for the current record and, if accepted, writes the schedule and
	 * reloads everything shown. needReGenerate is cleared only when the method reaches the end of
	 * the try block. An exception during generation leaves it set, while a cancelled wizard still
	 * clears it.
	 */
	private void doGenerate() {

		// Refuses to generate when the current accounting period starts after datKoupe. For
		// example, a period starting in year N with datKoupe in year N-1 shows this error and
		// nothing is saved or generated.
		if (getProject().getUcetniObdobiPlatiOd().after(getVo().getDatKoupe())) {
			// splatkovy kalendar leasingu nelze generovat pred aktualnim ucetnim obdobim
			String errMsg = this.getMessage("leasingNelzeGenerovatPredUcetnimObdobi",
					"Splátkový kalendář a daňové náklady leasingu nelze generovat před aktuálním účetním obdobím.");
			// The message comes from the "leasingNelzeGenerovatPredUcetnimObdobi" key, with the
			// Czech text as fallback when the key has no translation.
			WSHlaseni.showError(errMsg);			
			return;
		}
		// Both are declared outside the try so the finally block can close whichever of them was
		// actually created.
		LeasingBLImpl leasingBL = null;
		WSBaseService baseService = null;
		try {
            // With verification errors present, verifyVo reports them and generation stops before
            // any save, leaving needReGenerate as it was.
            if (this.existVerificationError(this.getVo())) {
                this.verifyVo(this.getVo());
                return;
            }
            
            // Raised around the save so that postSave, called from within it, skips the regenerate
            // question; otherwise postSave would call doGenerate again from inside doGenerate.
            isGenerating = true;
			this.saveVoIfNeeded();
			isGenerating = false;
			// A separate business layer is created for the project, and the record is reread by
			// id. The wizard and generujLeasing therefore work on the just-saved state, not on the
			// form's in-memory object.
			leasingBL = (LeasingBLImpl)WSBLFactory.createBL(UctoFormConstants.MAJ_LEASING_ID, null, getProject());
			Leasing leasing = leasingBL.findByPk(this.getVoId());
			baseService = new WSBaseService(leasingBL);
			// The wizard gets the GUI, this form, the new business layer, the reread record and
			// the project. Its result is read through isAccepted and getData once open returns.
			LeasingWizard leasingWizard = new LeasingWizard(this.getGui(), this, leasingBL, leasing, this.getProject());
			leasingWizard.open();
			if (leasingWizard.isAccepted()) {
				leasingBL.generujLeasing(leasing, leasingWizard.getData());
				// refreshnout vo a tabulky
				this.refreshVo();
				this.rebindSubTable(this.getSubTableController(UctoFormConstants.MAJ_SPLATKAL_ID));
				this.rebindSubTable(this.getSubTableController(UctoFormConstants.MAJ_DANNAKL_ID));
			}
			// Reached both when the wizard was accepted and when it was cancelled, so cancelling
			// also stops the regenerate question until a tracked property changes again.
			needReGenerate = false;
		} catch (WSDaoException ex) {
			// Database failures are handed to the form's interrupt handling rather than shown as a
			// plain error dialog.
			this.interrupt(ex);
		} catch (WSBusinessException e) {
			// Business failures are logged with the exception. For a WSLeasingException, its
			// localized message is appended on a new line after the generic text, so the user sees
			// the specific reason.
			String errMsg = this.getMessage("leasingNepodariloVygenerovat", "Nepodařilo se vygenerovat splátkový kalendář.");
			LOG.error(errMsg, e);
			if(e instanceof LeasingBLImpl.WSLeasingException) {
				errMsg += "\n" + e.getLocalizedMessage();
			}
			WSHlaseni.showError(errMsg);
		} finally {
			// Each resource is closed only if it was created, so an early failure in createBL or
			// in the WSBaseService constructor still reaches here without a NullPointerException.
			if(leasingBL != null) {
				leasingBL.close();
			}
			if(baseService != null) {
				baseService.close();
			}
		}
	}
	
	/**
	 * Adds the attachments sub-table to the inherited binding, so switching records also switches
	 * the attachments list.
	 */
	protected void bindSubTables(Leasing vo) {
		super.bindSubTables(vo);
		prilohyTableBController.bindPrilohySubTable(vo);		
	}
	
	/**
	 * Fifteen properties are tracked. typLeasingu, cena and pocetDanNakl are highlighted but not
	 * in this list, so editing them does not trigger the regenerate question.
	 */
	protected void initPropertyValueChangeListeners() {
		// zmena techto atributu vyzaduje nove generovani splatkoveho planu
		this.addListenerToAttr("stredisko");
		this.addListenerToAttr("zakazka");
		this.addListenerToAttr("cidPoriz");
		this.addListenerToAttr("dodavatel");
		this.addListenerToAttr("vyrobce");
		this.addListenerToAttr("datKoupe");
		this.addListenerToAttr("mena");
		this.addListenerToAttr("druhK");
		this.addListenerToAttr("pocetSplatek");
		this.addListenerToAttr("frekDanNaklK");
		this.addListenerToAttr("casUcet");
		this.addListenerToAttr("zavazUcet");
		this.addListenerToAttr("naklUcet");
		this.addListenerToAttr("dphZaklUcet");
		this.addListenerToAttr("dphSnizUcet");		
	}
	
	/**
	 * Each listener only ever sets the flag to true; it never compares old and new values, so any
	 * change event for the property counts. Only doGenerate resets the flag.
	 */
	private void addListenerToAttr(String propertyName) {
		this.addMasterPropertyValueChangeListener(propertyName, 
				new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				needReGenerate = true;
			}});
		
	}
	
	/**
	 * Creates every component and lays it out. The main, parameters, texts and administration tabs
	 * use absolute positioning, while the vehicle tab, the header area and the form itself use
	 * GroupLayout. Tabs are added in the order Hlavní, Parametry, Texty, Vozidlo, Správa, and the
	 * attachments tab is appended later.
	 */
	private void initComponents() {

		bodyPN = new JPanel();
		specTabPane = new WSTabbedPane();
		hlavniPN = new JPanel();
		typMajLB = new WSLabel();
		stredLB = new WSLabel();
		zakazLB = new WSLabel();
		typMajCB = new WSComboVOBox();
		zakazCVF = new WSComboVOField();
		druhLeasKLB = new WSLabel();
		druhLeasKLC = new WSLokCiselnikCB();
		cenaLB = new WSLabel();
		splacenoLB = new WSLabel();
		cenaZbyvaLB = new WSLabel();
		cenaZbyvaDF = new WSCurrencyField();
		splacenoDF = new WSCurrencyField();
		cenaDF = new WSCurrencyField();
		cidPorizLB = new WSLabel();
		cidPorizTF = new WSTextField();
		firmyDodLB = new WSLabel();
		firmyDodCVOB = new WSComboVOField();
		datKoupeLB = new WSLabel();
		datKoupeDF = new WSComboDateField();
		firmyVyrLB = new WSLabel();
		firmyVyrCVOB = new WSComboVOField();
		zarukaLB = new WSLabel();
		zarukaIF = new WSIntegerField();
		mjZarukyTF = new WSLokCiselnikCB();
		vyrCisTF = new WSTextField();
		vyrCisLB = new WSLabel();
		datVyrobyLB = new WSLabel();
		datVyrobyDF = new WSComboDateField();
		stredCVB = new WSComboVOBox();
		kliceLB = new WSLabel();
		kliceBT = new WSButton();
		kliceScrollPane = new JScrollPane();
		kliceList = new WSList();
		parametryPN = new JPanel();
		menyCVOF = new WSComboVOField();
		menyLB = new WSLabel();
		pocetSplatLB = new WSLabel();
		pocetDanNaklLB = new WSLabel();
		frekDanNaklLB = new WSLabel();
		casUcetLB = new WSLabel();
		zavazUcetLB = new WSLabel();
		naklUcetLB = new WSLabel();
		dphZaklUcetLB = new WSLabel();
		dphSnizUcetLB = new WSLabel();
		pocetSplatIF = new WSIntegerField();
		pocetDanNaklIF = new WSIntegerField();
		frekDanNaklLC = new WSLokCiselnikCB();
		casUcetCVF = new WSComboVOField();
		zavazUcetCVF = new WSComboVOField();
		naklUcetCVF = new WSComboVOField();
		dphZaklUcetCVF = new WSComboVOField();
		dphSnizUcetCVF = new WSComboVOField();
		textyPN = new JPanel();
		poznamTA = new WSTextArea();
		poznamLB = new WSLabel();
		popisLB = new WSLabel();
		popisTA = new WSTextArea();
		vozidloPN = new JPanel();
		vozCisloLB = new WSLabel();
		vozCisloTF = new WSTextField();
		vozSpzLB = new WSLabel();
		vozSpzTF = new WSTextField();
		vozZnackaLB = new WSLabel();
		vozZnackaTF = new WSTextField();
		vozModelLB = new WSLabel();
		vozModelTF = new WSTextField();
		vozTypLB = new WSLabel();
		vozTypTF = new WSTextField();
		vozObjemLB = new WSLabel();
		vozObjemDF = new WSDoubleField();
		vozHavarLB = new WSLabel();
		vozHavarTF = new WSTextField();
		vozHavarVyseLB = new WSLabel();
		vozHavarVyseCF = new WSCurrencyField();
		vozVybavaLB = new WSLabel();
		vozVybavaTA = new WSTextArea();
		spravaPN = new JPanel();
		platiInfoLB = new WSLabel();
		platiOdLB = new WSLabel();
		platiOdIF = new WSIntegerField();
		platiDoLB = new WSLabel();
		platiDoIF = new WSIntegerField();
		eanKodLF = new WSTextField();
		eanKodLB = new WSLabel();
		kodTF = new WSTextField();
		kodLB = new WSLabel();
		nazvyTFs = new WSI18nCollapsableTextFields();
		nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
		nazvyILs = new WSI18nCollapsableLabels();

		// Names the body panel "ePanel", so code that looks up components by name can find it.
		bodyPN.setName("ePanel");

		// With a null layout every child needs explicit setBounds values (x, y, width, height in
		// pixels), and the panel does not resize them.
		hlavniPN.setLayout(null);

		typMajLB.setHorizontalAlignment(SwingConstants.LEFT);
		typMajLB.setText("Typ ");
		hlavniPN.add(typMajLB);
		typMajLB.setBounds(20, 10, 40, 20);

		stredLB.setHorizontalAlignment(SwingConstants.LEFT);
		stredLB.setText("Středisko:");
		hlavniPN.add(stredLB);
		stredLB.setBounds(20, 180, 80, 20);

		zakazLB.setHorizontalAlignment(SwingConstants.LEFT);
		zakazLB.setText("Zakázka:");
		hlavniPN.add(zakazLB);
		zakazLB.setBounds(300, 180, 110, 20);
		hlavniPN.add(typMajCB);
		typMajCB.setBounds(80, 10, 200, 20);
		hlavniPN.add(zakazCVF);
		zakazCVF.setBounds(410, 180, 130, 20);

		druhLeasKLB.setHorizontalAlignment(SwingConstants.LEFT);
		druhLeasKLB.setText("Druh");
		hlavniPN.add(druhLeasKLB);
		druhLeasKLB.setBounds(20, 30, 40, 20);

		druhLeasKLC.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		hlavniPN.add(druhLeasKLC);
		druhLeasKLC.setBounds(80, 30, 200, 20);

		cenaLB.setHorizontalAlignment(SwingConstants.LEFT);
		cenaLB.setText("Cena:");
		hlavniPN.add(cenaLB);
		cenaLB.setBounds(20, 60, 170, 20);

		splacenoLB.setHorizontalAlignment(SwingConstants.LEFT);
		splacenoLB.setText("Splaceno:");
		hlavniPN.add(splacenoLB);
		splacenoLB.setBounds(20, 80, 170, 20);

		cenaZbyvaLB.setHorizontalAlignment(SwingConstants.LEFT);
		cenaZbyvaLB.setText("Zbývá:");
		hlavniPN.add(cenaZbyvaLB);
		cenaZbyvaLB.setBounds(20, 100, 170, 20);

		// Price, paid and remaining amounts are display-only; their values come from the bound
		// properties cena, sumSplaceno and sumZbyva.
		cenaZbyvaDF.setEditable(false);
		hlavniPN.add(cenaZbyvaDF);
		cenaZbyvaDF.setBounds(190, 100, 90, 20);

		splacenoDF.setEditable(false);
		hlavniPN.add(splacenoDF);
		splacenoDF.setBounds(190, 80, 90, 20);

		cenaDF.setEditable(false);
		hlavniPN.add(cenaDF);
		cenaDF.setBounds(190, 60, 90, 20);

		cidPorizLB.setHorizontalAlignment(SwingConstants.LEFT);
		cidPorizLB.setText("Číslo smlouvy:");
		hlavniPN.add(cidPorizLB);
		cidPorizLB.setBounds(20, 150, 170, 20);
		hlavniPN.add(cidPorizTF);
		cidPorizTF.setBounds(180, 150, 100, 20);

		firmyDodLB.setHorizontalAlignment(SwingConstants.LEFT);
		firmyDodLB.setText("Dodavatel:");
		hlavniPN.add(firmyDodLB);
		firmyDodLB.setBounds(300, 30, 110, 20);
		hlavniPN.add(firmyDodCVOB);
		firmyDodCVOB.setBounds(410, 30, 130, 20);

		datKoupeLB.setHorizontalAlignment(SwingConstants.LEFT);
		datKoupeLB.setText("Datum zahájení:");
		hlavniPN.add(datKoupeLB);
		datKoupeLB.setBounds(20, 130, 170, 20);
		hlavniPN.add(datKoupeDF);
		datKoupeDF.setBounds(180, 130, 100, 20);

		firmyVyrLB.setHorizontalAlignment(SwingConstants.LEFT);
		firmyVyrLB.setText("Výrobce:");
		hlavniPN.add(firmyVyrLB);
		firmyVyrLB.setBounds(300, 60, 110, 20);
		hlavniPN.add(firmyVyrCVOB);
		firmyVyrCVOB.setBounds(410, 60, 130, 20);

		zarukaLB.setHorizontalAlignment(SwingConstants.LEFT);
		zarukaLB.setText("Záruka:");
		hlavniPN.add(zarukaLB);
		zarukaLB.setBounds(300, 10, 110, 20);

		zarukaIF.setText("1");
		hlavniPN.add(zarukaIF);
		zarukaIF.setBounds(410, 10, 40, 20);

		mjZarukyTF.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		hlavniPN.add(mjZarukyTF);
		// Placed at x 460, right after zarukaIF (x 410, width 40), so the number and its unit read
		// as one row under the Záruka label.
		mjZarukyTF.setBounds(460, 10, 80, 20);
		hlavniPN.add(vyrCisTF);
		vyrCisTF.setBounds(410, 80, 130, 20);

		vyrCisLB.setHorizontalAlignment(SwingConstants.LEFT);
		vyrCisLB.setText("Výrobní číslo:");
		hlavniPN.add(vyrCisLB);
		vyrCisLB.setBounds(300, 80, 110, 20);

		datVyrobyLB.setHorizontalAlignment(SwingConstants.LEFT);
		datVyrobyLB.setText("Datum výroby:");
		hlavniPN.add(datVyrobyLB);
		datVyrobyLB.setBounds(300, 100, 110, 20);
		hlavniPN.add(datVyrobyDF);
		datVyrobyDF.setBounds(410, 100, 130, 20);
		hlavniPN.add(stredCVB);
		stredCVB.setBounds(100, 180, 180, 20);

		kliceLB.setText("Výběrové klíče: ");
		hlavniPN.add(kliceLB);
		kliceLB.setBounds(300, 130, 100, 20);

		kliceBT.setText("Vyber");
		hlavniPN.add(kliceBT);
		kliceBT.setBounds(300, 150, 110, 23);

		// With no horizontal scroll bar and HORIZONTAL_WRAP orientation, the selected keys fill
		// the 130-pixel width row by row and scroll vertically inside the 40-pixel-high pane.
		kliceScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		kliceList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		kliceScrollPane.setViewportView(kliceList);

		hlavniPN.add(kliceScrollPane);
		kliceScrollPane.setBounds(410, 130, 130, 40);

		specTabPane.addTab("Hlavní", hlavniPN);

		parametryPN.setLayout(null);
		parametryPN.add(menyCVOF);
		// Positioned at the top right of the parameters tab, but hidden in postInitComponents
		// along with its label.
		menyCVOF.setBounds(460, 10, 80, 20);

		menyLB.setHorizontalAlignment(SwingConstants.LEFT);
		menyLB.setText("Měna:");
		parametryPN.add(menyLB);
		menyLB.setBounds(400, 10, 60, 20);

		pocetSplatLB.setHorizontalAlignment(SwingConstants.LEFT);
		pocetSplatLB.setText("Počet splátek:");
		parametryPN.add(pocetSplatLB);
		pocetSplatLB.setBounds(20, 10, 230, 20);

		pocetDanNaklLB.setHorizontalAlignment(SwingConstants.LEFT);
		pocetDanNaklLB.setText("Počet daň. nákladů:");
		parametryPN.add(pocetDanNaklLB);
		pocetDanNaklLB.setBounds(20, 30, 230, 20);

		frekDanNaklLB.setHorizontalAlignment(SwingConstants.LEFT);
		frekDanNaklLB.setText("Frekvence daň. nákladů:");
		parametryPN.add(frekDanNaklLB);
		frekDanNaklLB.setBounds(20, 50, 230, 20);

		casUcetLB.setHorizontalAlignment(SwingConstants.LEFT);
		casUcetLB.setText("Účet časového rozlišení nákladů:");
		parametryPN.add(casUcetLB);
		// The accounts block starts at y 90, leaving the 70 row empty as a gap below the frequency
		// row at y 50.
		casUcetLB.setBounds(20, 90, 230, 20);

		zavazUcetLB.setHorizontalAlignment(SwingConstants.LEFT);
		zavazUcetLB.setText("Účet závazku:");
		parametryPN.add(zavazUcetLB);
		zavazUcetLB.setBounds(20, 110, 230, 20);

		naklUcetLB.setHorizontalAlignment(SwingConstants.LEFT);
		naklUcetLB.setText("Účet daňových nákladů:");
		parametryPN.add(naklUcetLB);
		naklUcetLB.setBounds(20, 130, 230, 20);

		dphZaklUcetLB.setHorizontalAlignment(SwingConstants.LEFT);
		dphZaklUcetLB.setText("Účet DPH - základní sazba:");
		parametryPN.add(dphZaklUcetLB);
		dphZaklUcetLB.setBounds(20, 150, 230, 20);

		dphSnizUcetLB.setHorizontalAlignment(SwingConstants.LEFT);
		dphSnizUcetLB.setText("Účet DPH - snížená sazba:");
		parametryPN.add(dphSnizUcetLB);
		dphSnizUcetLB.setBounds(20, 170, 230, 20);
		// The parameter inputs share one column at x 250 with width 110, aligned row for row with
		// the labels at y 10, 30, 50 and 90 to 170.
		parametryPN.add(pocetSplatIF);
		pocetSplatIF.setBounds(250, 10, 110, 20);
		parametryPN.add(pocetDanNaklIF);
		pocetDanNaklIF.setBounds(250, 30, 110, 20);

		frekDanNaklLC.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		parametryPN.add(frekDanNaklLC);
		frekDanNaklLC.setBounds(250, 50, 110, 20);
		parametryPN.add(casUcetCVF);
		casUcetCVF.setBounds(250, 90, 110, 20);
		parametryPN.add(zavazUcetCVF);
		zavazUcetCVF.setBounds(250, 110, 110, 20);
		parametryPN.add(naklUcetCVF);
		naklUcetCVF.setBounds(250, 130, 110, 20);
		parametryPN.add(dphZaklUcetCVF);
		dphZaklUcetCVF.setBounds(250, 150, 110, 20);
		parametryPN.add(dphSnizUcetCVF);
		dphSnizUcetCVF.setBounds(250, 170, 110, 20);

		specTabPane.addTab("Parametry", parametryPN);

		textyPN.setLayout(null);

		// Both text areas are 450 by 60 pixels at x 100, placed to the right of their 80-pixel
		// labels, with no border and wrapping-only scrolling.
		poznamTA.setBorder(null);
		poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		textyPN.add(poznamTA);
		poznamTA.setBounds(100, 10, 450, 60);

		poznamLB.setHorizontalAlignment(SwingConstants.LEFT);
		poznamLB.setText("Poznámka: ");
		textyPN.add(poznamLB);
		poznamLB.setBounds(20, 10, 80, 20);

		popisLB.setHorizontalAlignment(SwingConstants.LEFT);
		popisLB.setText("Popis: ");
		textyPN.add(popisLB);
		popisLB.setBounds(20, 80, 80, 20);

		popisTA.setBorder(null);
		popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		textyPN.add(popisTA);
		popisTA.setBounds(100, 80, 450, 60);

		specTabPane.addTab("Texty", textyPN);

		vozCisloLB.setText("Číslo:");

		vozSpzLB.setText("SPZ:");

		vozZnackaLB.setText("Značka:");

		vozModelLB.setText("Model:");

		vozTypLB.setText("Typ:");

		vozObjemLB.setText("Objem:");

		vozObjemDF.setText("wSDoubleField1");

		vozHavarLB.setText("Havarijní pojištění:");

		vozHavarVyseLB.setText("Výše havarijního pojištění:");

		vozHavarVyseCF.setText("wSCurrencyField1");

		vozVybavaLB.setText("Výbava:");

		vozVybavaTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		// Horizontally, the vehicle tab has two rows of paired 120-pixel labels and fields. Below
		// them, the type, insurance and equipment labels share one column, with objem and
		// insurance amount fields on the right. Vertically, there are five rows aligned on their
		// text baselines, and the equipment area is fixed at 45 pixels high.
		org.jdesktop.layout.GroupLayout vozidloPNLayout = new org.jdesktop.layout.GroupLayout(vozidloPN);
		vozidloPN.setLayout(vozidloPNLayout);
		vozidloPNLayout.setHorizontalGroup(
				vozidloPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(vozidloPNLayout.createSequentialGroup()
						.addContainerGap()
						.add(vozidloPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
								.add(vozidloPNLayout.createSequentialGroup()
										.add(vozCisloLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
										.add(vozCisloTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
										.add(vozSpzLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
										.add(vozSpzTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
										.add(vozidloPNLayout.createSequentialGroup()
												.add(vozZnackaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
												.add(vozZnackaTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
												.add(vozModelLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
												.add(vozModelTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
												.add(vozidloPNLayout.createSequentialGroup()
														.add(vozidloPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
																.add(vozVybavaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
																.add(org.jdesktop.layout.GroupLayout.LEADING, vozHavarLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
																.add(org.jdesktop.layout.GroupLayout.LEADING, vozTypLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
																.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
																.add(vozidloPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
																		.add(vozidloPNLayout.createSequentialGroup()
																				.add(vozidloPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
																						.add(vozidloPNLayout.createSequentialGroup()
																								.add(vozTypTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																								.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
																								.add(vozObjemLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
																								.add(vozidloPNLayout.createSequentialGroup()
																										.add(vozHavarTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
																										.add(vozHavarVyseLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
																										.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
																										.add(vozidloPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
																												.add(vozObjemDF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
																												.add(vozHavarVyseCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)))
																												.add(vozVybavaTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
																												.addContainerGap(11, Short.MAX_VALUE))
				);
		vozidloPNLayout.setVerticalGroup(
				vozidloPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(vozidloPNLayout.createSequentialGroup()
						.addContainerGap()
						.add(vozidloPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
								.add(vozCisloLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(vozCisloTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(vozSpzLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(vozSpzTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
								.add(vozidloPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
										.add(vozZnackaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(vozZnackaTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(vozModelLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(vozModelTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
										.add(vozidloPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
												.add(vozTypLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.add(vozTypTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.add(vozObjemLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.add(vozObjemDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
												.add(vozidloPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
														.add(vozHavarLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
														.add(vozHavarTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
														.add(vozHavarVyseLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
														.add(vozHavarVyseCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
														.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
														.add(vozidloPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
																.add(vozVybavaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																.add(vozVybavaTA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 45, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
																.addContainerGap(67, Short.MAX_VALUE))
				);

		specTabPane.addTab("Vozidlo",  vozidloPN);

		spravaPN.setLayout(null);

		// Design-time text; postInitComponents overwrites it with the localized, HTML-formatted
		// message.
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

		specTabPane.addTab("Správa", spravaPN);

		eanKodLB.setHorizontalAlignment(SwingConstants.LEFT);
		eanKodLB.setText("EAN kód:");

		kodTF.setText("12345678901234567890");

		kodLB.setHorizontalAlignment(SwingConstants.LEFT);
		kodLB.setText("Kód: ");

		// The header row holds the code and EAN fields, and the collapsible multilingual name rows
		// with their flags column sit below it. The tab pane underneath is fixed at 255 pixels
		// high and stretches only horizontally.
		org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(
				bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(bodyPNLayout.createSequentialGroup()
						.addContainerGap()
						.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
								.add(bodyPNLayout.createSequentialGroup()
										.add(specTabPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addContainerGap())
										.add(bodyPNLayout.createSequentialGroup()
												.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
														.add(nazvyILs, 0, 0, Short.MAX_VALUE)
														.add(kodLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 62, Short.MAX_VALUE))
														.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
														.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
																.add(bodyPNLayout.createSequentialGroup()
																		.add(kodTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
																		.add(eanKodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 87, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
																		.add(eanKodLF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
																		.add(bodyPNLayout.createSequentialGroup()
																				.add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
																				.add(nazvyFIs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).add(12, 12, 12))
																				)));
		bodyPNLayout.setVerticalGroup(
				bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(bodyPNLayout.createSequentialGroup()
						.addContainerGap()
						.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
								.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
										.add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
										.add(eanKodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(eanKodLF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
										.add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
												.add(nazvyFIs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(org.jdesktop.layout.GroupLayout.TRAILING, nazvyILs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
												.add(11, 11, 11)
												.add(specTabPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 255, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.addContainerGap())
				);

		// The form itself holds only bodyPN, stretched to full width and kept at its preferred
		// height.
		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(bodyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				);
	}

	// Variables declaration - do not modify 
	private JPanel bodyPN;
	/**
	 * The component fields below are assigned in initComponents and bound in postInitComponents,
	 * so they are null before initEPanel runs.
	 */
	private WSComboVOField casUcetCVF;
	private WSLabel casUcetLB;
	private WSCurrencyField cenaDF;
	private WSLabel cenaLB;
	private WSCurrencyField cenaZbyvaDF;
	private WSLabel cenaZbyvaLB;
	private WSLabel cidPorizLB;
	private WSTextField cidPorizTF;
	private WSComboDateField datKoupeDF;
	private WSLabel datKoupeLB;
	private WSComboDateField datVyrobyDF;
	private WSLabel datVyrobyLB;
	private WSComboVOField dphSnizUcetCVF;
	private WSLabel dphSnizUcetLB;
	private WSComboVOField dphZaklUcetCVF;
	private WSLabel dphZaklUcetLB;
	private WSLabel druhLeasKLB;
	private WSLokCiselnikCB druhLeasKLC;
	private WSLabel eanKodLB;
	private WSTextField eanKodLF;
	private WSComboVOField firmyDodCVOB;
	private WSLabel firmyDodLB;
	private WSComboVOField firmyVyrCVOB;
	private WSLabel firmyVyrLB;
	private WSLabel frekDanNaklLB;
	private WSLokCiselnikCB frekDanNaklLC;
	private JPanel hlavniPN;
	private WSButton kliceBT;
	private WSLabel kliceLB;
	private WSList kliceList;
	private JScrollPane kliceScrollPane;
	private WSLabel kodLB;
	private WSTextField kodTF;
	private WSComboVOField menyCVOF;
	private WSLabel menyLB;
	private WSLokCiselnikCB mjZarukyTF;
	private WSComboVOField naklUcetCVF;
	private WSLabel naklUcetLB;
	private WSI18nCollapsableFlagsAndIcon nazvyFIs;
	private WSI18nCollapsableLabels nazvyILs;
	private WSI18nCollapsableTextFields nazvyTFs;
	private JPanel parametryPN;
	private WSIntegerField platiDoIF;
	private WSLabel platiDoLB;
	private WSLabel platiInfoLB;
	private WSIntegerField platiOdIF;
	private WSLabel platiOdLB;
	private WSIntegerField pocetDanNaklIF;
	private WSLabel pocetDanNaklLB;
	private WSIntegerField pocetSplatIF;
	private WSLabel pocetSplatLB;
	private WSLabel popisLB;
	private WSTextArea popisTA;
	private WSLabel poznamLB;
	private WSTextArea poznamTA;
	/**
	 * Holds the five tabs built in initComponents plus the attachments tab appended in
	 * postInitComponents.
	 */
	private WSTabbedPane specTabPane;
	private WSCurrencyField splacenoDF;
	private WSLabel splacenoLB;
	private JPanel spravaPN;
	private WSComboVOBox stredCVB;
	private WSLabel stredLB;
	private JPanel textyPN;
	private WSComboVOBox typMajCB;
	private WSLabel typMajLB;
	private WSLabel vozCisloLB;
	private WSTextField vozCisloTF;
	private WSLabel vozHavarLB;
	private WSTextField vozHavarTF;
	private WSCurrencyField vozHavarVyseCF;
	private WSLabel vozHavarVyseLB;
	private WSLabel vozModelLB;
	private WSTextField vozModelTF;
	private WSDoubleField vozObjemDF;
	private WSLabel vozObjemLB;
	private WSLabel vozSpzLB;
	private WSTextField vozSpzTF;
	private WSLabel vozTypLB;
	private WSTextField vozTypTF;
	private WSLabel vozVybavaLB;
	private WSTextArea vozVybavaTA;
	private WSLabel vozZnackaLB;
	private WSTextField vozZnackaTF;
	private JPanel vozidloPN;
	private WSLabel vyrCisLB;
	private WSTextField vyrCisTF;
	private WSComboVOField zakazCVF;
	private WSLabel zakazLB;
	private WSIntegerField zarukaIF;
	private WSLabel zarukaLB;
	private WSComboVOField zavazUcetCVF;
	private WSLabel zavazUcetLB;
	// End of variables declaration


	public static void main(final String args[]) {
		// Opens a standalone preview of this form through the inherited preview helper, given only
		// the class.
		createAndShowFormPreview(LeasingEB.class);
	}

}
