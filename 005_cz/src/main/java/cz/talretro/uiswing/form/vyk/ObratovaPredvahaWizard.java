/*
 * Collects the parameters of a turnover report in a three-tab wizard and pushes them into two
 * business-logic objects before the report runs. The first constructor picks the mode: when opened
 * from an ObratovaPredvahaB form it reuses that form's BL; otherwise it opens its own
 * WSBaseService for the general-ledger output and must close it afterwards. initComponents builds
 * the tabs, and postInitComponents fills them with periods, months and the default currency and
 * localizes the texts. showForm hands the tabs to a WSWizardForm. On acceptance it copies the
 * period, month range, centre, currency and account filters into both bl and stavyUctuBL, and in
 * general-ledger mode it opens a report chooser.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.ObratovaPredvahaBLImpl;
import cz.talretro.service.vyk.impl.StavyUctuBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.vyk.ObratovaPredvaha;
import cz.talretro.vo.vyk.StavyUctu;

import java.util.List;

/**
 * Is a form pane whose own Swing content is never shown directly: showForm moves the tab panels
 * into a WSWizardForm and works only with the choices left in the components afterwards.
 */
public class ObratovaPredvahaWizard extends WSFormPane {

	private WSGUIPanel gui;

	/**
	 * Kept so the report choosers opened in general-ledger mode get the same owner as the wizard.
	 */
	private WSFormPane ownerForm;

	/**
	 * True only when the constructor created baseService itself, so showForm closes that service
	 * whether or not the wizard was accepted.
	 */
	private boolean closeBL = false;

	/**
	 * Selects general-ledger mode: other label keys, visible summary/detail radio buttons and a
	 * report chooser after acceptance. It is set together with closeBL, so it is true exactly when
	 * baseService was opened here.
	 */
	private boolean isHlavniKniha = false;

	/**
	 * The owning trial-balance form, or null; when present, showForm updates its column titles
	 * from the chosen end month.
	 */
	private ObratovaPredvahaB vykazB = null;

	private ObratovaPredvahaBLImpl bl;

	/**
	 * Second BL, taken from bl, that receives the same period and filters as bl; it also supplies
	 * the month list of a period and the summary rows for the general-ledger report.
	 */
	private StavyUctuBLImpl stavyUctuBL = null;

	/**
	 * Opened only in general-ledger mode and closed at the end of showForm.
	 */
	private WSBaseService baseService;

	/**
	 * Lazily loaded account list; stays null until a load succeeds, so a failed load is retried on
	 * the next button click.
	 */
	private List<Ucet> ucty = null;

	/**
	 * The current selections start as empty arrays, not null, so the length checks in showForm
	 * work even if the user never opens a chooser.
	 */
	private Ucet[] uctySel = new Ucet[0];

	private List<Stredisko> strediska = null;

	private Stredisko[] strediskaSel = new Stredisko[0];

	private List<Mena> meny = null;

	/**
	 * Replaced in postInitComponents by a one-element array holding the configured default
	 * currency, so a currency filter is applied unless the user clears the selection.
	 */
	private Mena[] menySel = new Mena[0];

	/**
	 * Result of the last accepted chooser. Each list model copies the reference into its own
	 * field, so a later chooser does not change lists already shown.
	 */
	private Object[] selectedObjects;

	/**
	 * Read from the summary radio button only when the wizard is accepted. postInitComponents
	 * forces it to false outside general-ledger mode.
	 */
	private boolean souhrnneObraty = true;
	/**
	 * Creates new form ObratovaPredvahaWizard
	 */
	public ObratovaPredvahaWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {		
		// The title comes from formInfo; the component fields are created by initComponents, which
		// must run before postInitComponents fills and relabels them.
		super(gui, ownerForm, formInfo.getTitle());
		setFormInfo(formInfo);
		this.gui = gui;
		this.ownerForm = ownerForm;
		bl = null;
		// When the owner is the trial-balance form, its BL is shared and stays open after the
		// wizard closes.
		if(ownerForm instanceof ObratovaPredvahaB){
			vykazB = (ObratovaPredvahaB)ownerForm;
			bl = (ObratovaPredvahaBLImpl)vykazB.getVoBL();
			closeBL = false;
			isHlavniKniha = false;
		}
		else{
			// Without that owner the wizard works as the general ledger and obtains its master BL
			// from a service it owns and closes in showForm.
			baseService = new WSBaseService(UctoFormConstants.VYS_HLAVNI_KNIHA_ID,null,gui.getProject());
			bl = (ObratovaPredvahaBLImpl)baseService.getMasterVoBL();
			closeBL = true;
			isHlavniKniha = true;
		}			
		// Both modes take the account-states BL from the main BL, so bl must be set before this
		// line.
		stavyUctuBL = (StavyUctuBLImpl)bl.getVoBL(UctoFormConstants.VYS_STAVY_UCTU_ID);
		initComponents();
		postInitComponents();
	}

	/**
	 * Takes the BL directly and sets neither the owner fields, vykazB, isHlavniKniha nor closeBL.
	 * The wizard therefore runs in trial-balance mode, never closes a service and updates no owner
	 * columns.
	 */
	public ObratovaPredvahaWizard(WSGUIPanel gui, WSFormPane ownerForm, String title, WSValueObjectBL bl) {
		super(gui, ownerForm,title);
		this.bl = (ObratovaPredvahaBLImpl)bl;
		stavyUctuBL = (StavyUctuBLImpl)this.bl.getVoBL(UctoFormConstants.VYS_STAVY_UCTU_ID);
		initComponents();
		postInitComponents();
	}

	/**
	 * Fills the components built by initComponents with data and localized text, then sets the
	 * initial enabled state. It runs once per constructor call.
	 */
	private void postInitComponents() {
		// Loads every accounting period, selects the project's current one and fills the month
		// combos from it. A business error is reported to the user and the remaining setup
		// continues.
		try {
			List<UcetniObdobi> obdobiList = bl.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID).readAll();
			obdobiCB.setAutoLoadingEnabled(false);
			obdobiCB.setFormId(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
			obdobiCB.setData(obdobiList);
			obdobiCB.getVOBox().setSelectedItem(((UctoProject)getGui().getProject()).getUcetniObdobi());
			// Calls the period handler once by hand with a null event, because the listener is
			// attached only after this initial selection.
			obdobiCBActionPerformed(null);
		} catch (WSBusinessException ex) {
			String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
			WSHlaseni.showError(msg, ex);
		}
		// Every later change of period rebuilds the end-month and month-count combos.
		obdobiCB.getVOBox().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				obdobiCBActionPerformed(e);
			}
		});
		// Preselects the project's default currency. The list model keeps its own reference to
		// that array, so later reassignment of menySel does not change the list until a chooser
		// replaces the model.
		Nastaveni nast = ((UctoProject)bl.getProject()).getNastaveni(bl.getSessionManager());
		menySel = new Mena[]{nast.getMena()};
		menaLST.setModel(new javax.swing.AbstractListModel() {
			Object[] select = menySel;

			public int getSize() {
				return select.length;
			}

			public Object getElementAt(int i) {
				return select[i];
			}
		});
		WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
		// The welcome, intro and centre texts come from general-ledger keys or trial-balance keys
		// depending on the mode; the other texts share keys from other forms.
		localizeLabel(welcomeLB, isHlavniKniha ? "hlavniKniha.vitejte" : "obratovaPredvaha.vitejte");
		localizeLabel(info1LB, isHlavniKniha ? "hlavniKniha.info1" : "obratovaPredvaha.info1");
		localizeLabel(info2LB, "ucetniDenik.info2");
		localizeLabel(info3LB, "ucetniDenik.info3");
		// The hint under the first two tabs adds "next" wording, and the last tab adds "previous"
		// wording; both end with the same mode-specific finish text.
		String infoDalsi = getLabelText("ucetniDenik.infoDalsi")+" "+getLabelText(isHlavniKniha ? "hlavniKniha.infoDokoncit" : "obratovaPredvaha.infoDokoncit");
		String infoPredchozi = getLabelText("ucetniDenik.infoPredchozi")+" "+getLabelText(isHlavniKniha ? "hlavniKniha.infoDokoncit" : "obratovaPredvaha.infoDokoncit");
		infoDalsi1TP.setText(infoDalsi);
		infoDalsi2TP.setText(infoDalsi);
		infoDalsi3TP.setText(infoPredchozi);
		infoUctyTP.setText(getLabelText("ucetniVystupyPruvodce.infoUcty"));
		localizeLabel(strediskaInfoLB, isHlavniKniha ? "hlavniKniha.infoStrediska" : "obratovaPredvaha.infoStrediska");
		String vyber = WSConfig.getTitle(WSBundleConstants.GID_BUTTONS,"wizVyber",true);
		ucetBT.setText(vyber);
		strediskoBT.setText(vyber);
		menaBT.setText(vyber);
		localizeLabel(obdobiLB, "stavyUctu.ucetniObdobi");
		localizeLabel(mesicDoLB, "obratovaPredvaha.mesicDo");
		localizeLabel(mesicuLB, "obratovaPredvaha.mesicu");
		localizeLabel(ucetLB, "pohybyNaUctech.ucty");
		localizeLabel(strediskoLB, "ucetniDenik.vybranaStrediska");
		localizeLabel(menaLB, "stavyUctu.meny");
		jednotlivePohybyRB.setText(WSConfig.getLabelTitle("obratovaPredvaha.jednotlivePohyby", "včetně jednotlivých pohybů na účtech"));
		souhrnneObratyRB.setText(WSConfig.getLabelTitle("obratovaPredvaha.souhrnneObraty", "jen souhrnné obraty za kalendářní měsíc"));
		// Outside general-ledger mode only detailed turnovers are possible, so both radio buttons
		// are hidden and the detail one is selected.
		if(!isHlavniKniha){
			jednotlivePohybyRB.setVisible(false);
			souhrnneObratyRB.setVisible(false);
			souhrnneObraty = false;
			jednotlivePohybyRB.setSelected(true);
		}
		// Picks the last entry of each combo. mesicDoCB goes first because a change to it can
		// rebuild mesicuCB's model through its listener, and mesicuCB then ends on its largest
		// count.
		nastavHodnotuComba(mesicDoCB);
		nastavHodnotuComba(mesicuCB);
		// Applies the enabled and visible state that matches the selected radio button.
		souhrnneObratyValueChange();
	}

	/**
	 * Selects the last item of the combo; an empty combo is left unchanged.
	 */
	private void nastavHodnotuComba(WSComboBox combo){
		List<Object> seznam = combo.getAllItems();
		if(seznam.size()>0){
			Object selectedItem = seznam.get(seznam.size()-1);
			combo.setSelectedItem(selectedItem);
		}
	}

	@Override
	public WSFormWindowAPI showForm() {
		// The wizard takes the three tab panels, in tab order, as its pages and keeps the finish
		// button visible on each page, so the user can accept from the first tab.
		WSWizardForm wizard = new WSWizardForm(getFormInfo(),getGui(),getOwnerForm(),getTitle());
		wizard.putPanels(panels.getComponents());
		wizard.setFinishAlwaysVisible(true);
		wizard.showImage();
		WSFormWindowAPI formWindow = wizard.showForm();
		// Acceptance is read after the wizard's showForm returns and is mirrored into this form's
		// accepted flag for the caller.
		boolean accept = wizard.isAccepted();
		setAccepted(accept);
		if(accept){
			// Old parameters are cleared first, so a filter whose selection is empty is simply not
			// set and leaves the output unfiltered.
			bl.clearParameters();
			souhrnneObraty = souhrnneObratyRB.isSelected(); 
			try {
				// Both BLs get the same accounting period, so the turnover data and the account
				// states cover the same period.
				bl.setFiltrObdobi((UcetniObdobi)obdobiCB.getValComp().getValue());
				stavyUctuBL.setObdobi((UcetniObdobi)obdobiCB.getValComp().getValue());
				// The end-month item is split on "/": the first part is parsed as the month and
				// the second as the year. The count combo holds plain numbers, such as "3" for a
				// three-month turnover ending at that month.
				String[] koncovy = ((String)mesicDoCB.getSelectedItem()).split("/");
				int mesic = Integer.parseInt(koncovy[0]);
				int rok = Integer.parseInt(koncovy[1]);
				int mesicu = Integer.parseInt((String)mesicuCB.getSelectedItem());
				bl.setObdobiObratu(rok,mesic,mesicu);
				// Only the trial-balance owner has columns to relabel; the two zero arguments are
				// passed as they stand.
				if(vykazB != null){
					vykazB.setColumnTitleDleObdobi(rok,mesic,0,0);
				}
				// Centre, currency and account filters are each set on both BLs, and only when
				// there is something to filter by.
				if(strediskaSel.length>0){
					bl.setFiltrStrediska(strediskaSel);
					stavyUctuBL.setFiltrStrediska(strediskaSel);
				}
				// The grouping check boxes are visible only in summary mode, but their state is
				// copied to stavyUctuBL in both modes.
				stavyUctuBL.setGroupByStredisko(groupByStrediskoCHB.isSelected());
				stavyUctuBL.setGroupByCinnost(groupByCinnostCHB.isSelected());
				if(menySel.length>0){
					bl.setFiltrMeny(menySel);
					stavyUctuBL.setFiltrMeny(menySel);
				}
				// Accounts are filtered when either the typed text or the chosen list is
				// non-empty; both are passed, and the tab's hint says an account given either way
				// is included.
				if(ucetTF.getText().length()>0 || uctySel.length>0){
					bl.setFiltrUcty(ucetTF.getText(),uctySel);
					stavyUctuBL.setFiltrUcty(ucetTF.getText(),uctySel);
				}
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
			}
			// Parameters are rebuilt even after a caught business error, so any filters set before
			// the failure still take effect.
			bl.rebuildParameters();
			stavyUctuBL.rebuildParameters();
			if(isHlavniKniha){
				zpracujHlavniKnihu();
			}
		}
		// Runs on both accept and cancel, so a self-opened service is always closed before
		// returning.
		if(closeBL) baseService.close();
		return formWindow;
	}

	/**
	 * Runs only in general-ledger mode after acceptance and opens the report chooser that matches
	 * the selected turnover mode.
	 */
	private void zpracujHlavniKnihu(){
		if (souhrnneObraty){
			String formCode;
			List<StavyUctu> stavyUctu = null;
			try {
				// pro reporty
				stavyUctu = stavyUctuBL.readAll();
				formCode = "vykazStavyUctuHlavniKniha";
			} catch (WSBusinessException ex) {
				String errMsg = getMessage("obratovaPredvahaChybaNacitaniHlavniKnihy", "Chyba při načítání hlavní knihy." );
				WSHlaseni.showError(errMsg, ex);
				return;
			}
			List<WSReportDescriptor> reporty;
			try {
				// Report descriptors are looked up by the form code with the two fixed selector
				// strings; any exception is reported and stops the output.
				reporty = new WSReportHelper().getReportsForForm(formCode, getProject(), "ALL", "PU");
			} catch (Exception ex) {
				String msg = getMessage("reportPaneNepodariloNacistSeznamReportu","Nepodařilo se načíst seznam reportů.",new Object[]{ex});
				WSHlaseni.showError(msg,ex);
				return;
			}
			// The chooser gets the account-states BL, the rows just read, the found reports and
			// the named default report template.
			WSReportChooser vypis = new UctoReportChooser(stavyUctuBL,gui,ownerForm,stavyUctu,reporty,"stavyHlavniKniha.jasper");
			String title = getLabelText("reportVyberReportu") + " - "+WSConfig.getTitle(WSBundleConstants.GID_FORMS_INFO, "vykazHlavniKniha",true); 
			// In report test mode the form code is appended to the title, so the user can see
			// which descriptors were loaded.
			if(WSUIUtil.testReport){
				title += " ["+formCode+"]";
			}
			vypis.setTitle(title);   
			vypis.showForm();
		} else {
			// Detail mode reads nothing here: the chooser gets the main BL and a null list.
			List<ObratovaPredvaha> obraty = null;
			WSReportChooser vypis = new UctoReportChooser(bl,gui,ownerForm,obraty);
			vypis.showForm();
		}
	}

	/**
	 * Replaces only the main BL; stavyUctuBL keeps the one taken from the earlier BL in the
	 * constructor.
	 */
	public void setBL(WSValueObjectBL bl) {
		this.bl = (ObratovaPredvahaBLImpl)bl;
	}

	/**
	 * Returns true when the account list is available. The list is read once and cached; on
	 * failure a message is shown, the field stays null and the caller skips the chooser.
	 */
	private boolean nactiUcty(){
		if(ucty==null){
			try {
				ucty = bl.getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID).readAll();
				return true;
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				return false;
			}
		}
		return true;
	}

	/**
	 * Same caching and error rule as nactiUcty, for cost centres.
	 */
	private boolean nactiStrediska(){
		if(strediska==null){
			try {
				strediska = bl.getVoBL(UctoFormConstants.CIS_STR_ID).readAll();
				return true;
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				return false;
			}
		}
		return true;
	}

	/**
	 * Same caching and error rule as nactiUcty, for currencies.
	 */
	private boolean nactiMeny(){
		if(meny==null){
			try {
				meny = bl.getVoBL(UctoFormConstants.CIS_MENY_ID).readAll();
				return true;
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				return false;
			}
		}
		return true;
	}

	/**
	 * Opens a list chooser with all items and the current selection checked. On cancel the
	 * previous selection array is returned unchanged.
	 */
	private <T> T[] showSelectWindow(String title,T[] allObject,T[] selectedObject,T[] newSel,WSList showSelect){
		WSListChooserForm<T> lcf = new WSListChooserForm<T>(getGui(),this,title);
		lcf.setItems(allObject);
		lcf.setSelectedItems(selectedObject);
		lcf.showForm();
		// On acceptance the given list, if any, gets a new model showing the chosen items.
		if(lcf.isAccepted()){
			if(showSelect!=null){
				selectedObjects = lcf.getSelectedItems();
				// The model copies the shared field into its own field at creation, so the next
				// chooser's result cannot change what this list shows.
				showSelect.setModel(new javax.swing.AbstractListModel() {
					Object[] select = selectedObjects;
					public int getSize() { return select.length; }
					public Object getElementAt(int i) { return select[i]; }
				});
			}
			// newSel supplies the array type of the result, which the callers' casts to Ucet[],
			// Stredisko[] or Mena[] need.
			return lcf.getSelectedItems(newSel);
		}
		return selectedObject;
	}

	/**
	 * Summary mode disables the month combos and shows the grouping check boxes; detail mode does
	 * the reverse. showForm still parses the month combos in both modes.
	 */
	private void souhrnneObratyValueChange(){
		if(souhrnneObratyRB.isSelected()){
			mesicDoCB.setEnabled(false);
			mesicuCB.setEnabled(false);
			groupByStrediskoCHB.setVisible(true);
			groupByCinnostCHB.setVisible(true);	
		}
		else{
			mesicDoCB.setEnabled(true);
			mesicuCB.setEnabled(true);
			groupByStrediskoCHB.setVisible(false);
			groupByCinnostCHB.setVisible(false);	
		}
	}

	/**
	 * Rebuilds the end-month combo from the months of the chosen period, selects the last month
	 * and then recomputes the month-count combo.
	 */
	private void obdobiCBActionPerformed(java.awt.event.ActionEvent evt) {                                         
		UcetniObdobi obdobi = (UcetniObdobi)obdobiCB.getValComp().getValue();
		// The month list must not be empty, because get(size - 1) on the next lines would throw.
		List<String> mesice = stavyUctuBL.getMesiceUcetnihoObdobi(obdobi);	
		mesicDoCB.setModel(new javax.swing.DefaultComboBoxModel<String>(mesice.toArray(new String[mesice.size()])));
		mesicDoCB.setSelectedItem(mesice.get(mesice.size()-1));
		// Called directly because the count combo depends on the new end-month selection; the
		// event is passed through unused.
		mesicDoCBActionPerformed(evt);
	}

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {
		// Creates the components and lays out three tab panels. The Czech texts set here are
		// defaults that postInitComponents mostly replaces with localized text.
		buttonGroup1 = new javax.swing.ButtonGroup();
		panels = new WSTabbedPane();
		panel1PN = new javax.swing.JPanel();
		mesicuCB = new WSComboBox();
		mesicuLB = new WSLabel();
		mesicDoCB = new WSComboBox();
		mesicDoLB = new WSLabel();
		obdobiCB = new WSComboVOBox();
		obdobiLB = new WSLabel();
		welcomeLB = new WSLabel();
		info1LB = new WSLabel();
		info2LB = new WSLabel();
		info3LB = new WSLabel();
		infoDalsi1TP = new WSTextPane();
		souhrnneObratyRB = new javax.swing.JRadioButton();
		jednotlivePohybyRB = new javax.swing.JRadioButton();
		panel2PN = new javax.swing.JPanel();
		ucetLB = new WSLabel();
		ucetTF = new WSTextField();
		ucetBT = new WSButton();
		ucetSP = new javax.swing.JScrollPane();
		ucetLST = new WSList();
		infoDalsi2TP = new WSTextPane();
		infoUctyTP = new WSTextPane();
		panel3PN = new javax.swing.JPanel();
		strediskoLB = new WSLabel();
		menaSP = new javax.swing.JScrollPane();
		menaLST = new WSList();
		menaBT = new WSButton();
		menaLB = new WSLabel();
		strediskoBT = new WSButton();
		strediskoSP = new javax.swing.JScrollPane();
		strediskoLST = new WSList();
		strediskaInfoLB = new WSLabel();
		infoDalsi3TP = new WSTextPane();
		groupByStrediskoCHB = new WSCheckBox();
		groupByCinnostCHB = new WSCheckBox();

		// The tab pane is the only child; showForm later passes its components to the wizard as
		// pages.
		setLayout(new java.awt.BorderLayout());

		mesicuCB.setMaximumRowCount(12);

		mesicuLB.setText("Počet měsíců v obratu:");

		mesicDoCB.setMaximumRowCount(12);
		// Every end-month change rebuilds the month-count choices.
		mesicDoCB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mesicDoCBActionPerformed(evt);
			}
		});

		mesicDoLB.setText("Obraty do měsíce:");

		obdobiLB.setText("Účetní období:");

		welcomeLB.setText("Vítejte v průvodci tvorby obratové předvahy");
		welcomeLB.setFocusable(false);

		info1LB.setText("Můžete specifikovat parametry obratové předvahy.");

		info2LB.setText("Zobrazí se pouze údaje, které vyhovují všem zadaným kritériím.");

		info3LB.setText("Žádný údaj není nutno povinně vyplnit, zpracují se pouze ty, které zadáte.");

		infoDalsi1TP.setBorder(null);
		infoDalsi1TP.setEditable(false);
		infoDalsi1TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení obratové předvahy stiskněte tlačítko Dokončit.");
		infoDalsi1TP.setFocusable(false);
		infoDalsi1TP.setOpaque(false);

		// The two radio buttons share one group, so exactly one mode is selected; summary is the
		// default.
		buttonGroup1.add(souhrnneObratyRB);
		souhrnneObratyRB.setSelected(true);
		souhrnneObratyRB.setText("jen souhrnné obraty za kalendářní měsíc");
		souhrnneObratyRB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				souhrnneObratyRBActionPerformed(evt);
			}
		});

		buttonGroup1.add(jednotlivePohybyRB);
		jednotlivePohybyRB.setText("včetně jednotlivých pohybů na účtech");
		jednotlivePohybyRB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jednotlivePohybyRBActionPerformed(evt);
			}
		});

		// Tab 1 holds the intro texts, the period combo, the two mode buttons and the end-month
		// and month-count combos, stacked vertically.
		org.jdesktop.layout.GroupLayout panel1PNLayout = new org.jdesktop.layout.GroupLayout(panel1PN);
		panel1PN.setLayout(panel1PNLayout);
		panel1PNLayout.setHorizontalGroup(
				panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panel1PNLayout.createSequentialGroup()
						.addContainerGap()
						.add(panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
								.add(org.jdesktop.layout.GroupLayout.TRAILING, panel1PNLayout.createSequentialGroup()
										.add(panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
												.add(org.jdesktop.layout.GroupLayout.LEADING, infoDalsi1TP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
												.add(org.jdesktop.layout.GroupLayout.LEADING, souhrnneObratyRB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
												.add(org.jdesktop.layout.GroupLayout.LEADING, jednotlivePohybyRB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
												.add(org.jdesktop.layout.GroupLayout.LEADING, welcomeLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
												.add(org.jdesktop.layout.GroupLayout.LEADING, info1LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 385, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.add(org.jdesktop.layout.GroupLayout.LEADING, info2LB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
												.add(org.jdesktop.layout.GroupLayout.LEADING, info3LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 449, Short.MAX_VALUE))
												.addContainerGap())
												.add(panel1PNLayout.createSequentialGroup()
														.add(obdobiLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 124, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
														.add(obdobiCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
														.addContainerGap(185, Short.MAX_VALUE))))
														.add(panel1PNLayout.createSequentialGroup()
																.add(45, 45, 45)
																.add(panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
																		.add(org.jdesktop.layout.GroupLayout.LEADING, mesicuLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
																		.add(org.jdesktop.layout.GroupLayout.LEADING, mesicDoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
																		.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
																		.add(panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
																				.add(mesicuCB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.add(mesicDoCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
																				.add(106, 106, 106))
				);
		panel1PNLayout.setVerticalGroup(
				panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panel1PNLayout.createSequentialGroup()
						.addContainerGap()
						.add(welcomeLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(info1LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(info2LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(info3LB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
								.add(obdobiLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(obdobiCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
								.add(souhrnneObratyRB)
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
								.add(jednotlivePohybyRB)
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
								.add(panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
										.add(mesicDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(mesicDoCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
										.add(panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
												.add(mesicuLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.add(mesicuCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
												.add(32, 32, 32)
												.add(infoDalsi1TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.addContainerGap())
				);

		// Tab order sets the wizard page order: general, accounts, then centres and currencies.
		// The tab titles are not used as page titles here.
		panels.addTab("tab1", panel1PN);

		ucetLB.setText("Účty:");

		ucetBT.setText("Vyber");
		ucetBT.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ucetBTActionPerformed(evt);
			}
		});

		// With horizontal wrap and a visible row count of zero, the list wraps its items by its
		// width, so chosen accounts fill the short scroll pane line by line.
		ucetLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
		ucetLST.setVisibleRowCount(0);
		ucetSP.setViewportView(ucetLST);

		infoDalsi2TP.setBorder(null);
		infoDalsi2TP.setEditable(false);
		infoDalsi2TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení obratové předvahy stiskněte tlačítko Dokončit.");
		infoDalsi2TP.setFocusable(false);
		infoDalsi2TP.setOpaque(false);

		infoUctyTP.setBorder(null);
		infoUctyTP.setEditable(false);
		infoUctyTP.setText("Můžete zadat účty, případně jejich rozsah, oddělené čárkou, př: 311000,32,3-4 nebo vybrat ze seznamu. Budou vybrány účty zadané alespoň jedním způsobem.");
		infoUctyTP.setFocusable(false);
		infoUctyTP.setOpaque(false);

		// Tab 2 has the account text field and the chosen-accounts list with its select button.
		org.jdesktop.layout.GroupLayout panel2PNLayout = new org.jdesktop.layout.GroupLayout(panel2PN);
		panel2PN.setLayout(panel2PNLayout);
		panel2PNLayout.setHorizontalGroup(
				panel2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(org.jdesktop.layout.GroupLayout.TRAILING, panel2PNLayout.createSequentialGroup()
						.addContainerGap()
						.add(panel2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
								.add(org.jdesktop.layout.GroupLayout.LEADING, infoUctyTP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
								.add(org.jdesktop.layout.GroupLayout.LEADING, infoDalsi2TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 413, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(org.jdesktop.layout.GroupLayout.LEADING, panel2PNLayout.createSequentialGroup()
										.add(panel2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
												.add(ucetLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
												.add(org.jdesktop.layout.GroupLayout.TRAILING, ucetBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE))
												.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
												.add(panel2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
														.add(ucetTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
														.add(org.jdesktop.layout.GroupLayout.LEADING, ucetSP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE))))
														.addContainerGap())
				);
		panel2PNLayout.setVerticalGroup(
				panel2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panel2PNLayout.createSequentialGroup()
						.addContainerGap()
						.add(infoUctyTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 46, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(panel2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
								.add(ucetLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(ucetTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
								.add(panel2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
										.add(ucetSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 53, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(ucetBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 119, Short.MAX_VALUE)
										.add(infoDalsi2TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.addContainerGap())
				);

		panels.addTab("tab2", panel2PN);

		strediskoLB.setText("Střediska:");

		// The currency and centre lists use the same width-based wrapping as the account list.
		menaLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
		menaLST.setVisibleRowCount(0);
		menaSP.setViewportView(menaLST);

		menaBT.setText("Vyber");
		menaBT.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menaBTActionPerformed(evt);
			}
		});

		menaLB.setText("Měny:");

		strediskoBT.setText("Vyber");
		strediskoBT.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				strediskoBTActionPerformed(evt);
			}
		});

		strediskoLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
		strediskoLST.setVisibleRowCount(0);
		strediskoSP.setViewportView(strediskoLST);

		strediskaInfoLB.setText("Můžete vybrat střediska, popř. měny, kterých se mají stavy účtů týkat.");

		groupByStrediskoCHB.setText("Členění dle střediska");

		groupByCinnostCHB.setText("Členění dle činnosti");

		infoDalsi3TP.setBorder(null);
		infoDalsi3TP.setEditable(false);
		infoDalsi3TP.setText("K zadání předchozích podmínek se můžete vrátit stiskem tlačítka Předchozí, pro potvrzení výběru a zobrazení obratové předvahy stiskněte tlačítko Dokončit.");
		infoDalsi3TP.setFocusable(false);
		infoDalsi3TP.setOpaque(false);

		// Tab 3 has the currency and centre lists with their buttons, followed by the two grouping
		// check boxes, which only summary mode shows.
		org.jdesktop.layout.GroupLayout panel3PNLayout = new org.jdesktop.layout.GroupLayout(panel3PN);
		panel3PN.setLayout(panel3PNLayout);
		panel3PNLayout.setHorizontalGroup(
				panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panel3PNLayout.createSequentialGroup()
						.addContainerGap()
						.add(panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
								.add(groupByStrediskoCHB)
								.add(groupByCinnostCHB)
								.add(strediskaInfoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
								.add(panel3PNLayout.createSequentialGroup()
										.add(panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
												.add(panel3PNLayout.createSequentialGroup()
														.add(panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
																.add(menaBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE)
																.add(menaLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE))
																.add(6, 6, 6))
																.add(org.jdesktop.layout.GroupLayout.TRAILING, panel3PNLayout.createSequentialGroup()
																		.add(panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
																				.add(org.jdesktop.layout.GroupLayout.LEADING, strediskoBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
																				.add(strediskoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE))
																				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)))
																				.add(panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
																						.add(strediskoSP)
																						.add(menaSP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)))
																						.add(infoDalsi3TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 413, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
																						.addContainerGap())
				);
		panel3PNLayout.setVerticalGroup(
				panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(panel3PNLayout.createSequentialGroup()
						.addContainerGap()
						.add(strediskaInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.add(20, 20, 20)
						.add(panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
								.add(panel3PNLayout.createSequentialGroup()
										.add(menaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
										.add(menaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
										.add(menaSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 61, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
										.add(panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
												.add(panel3PNLayout.createSequentialGroup()
														.add(strediskoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
														.add(strediskoBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
														.add(strediskoSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 61, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
														.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
														.add(groupByStrediskoCHB)
														.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
														.add(groupByCinnostCHB)
														.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 83, Short.MAX_VALUE)
														.add(infoDalsi3TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 49, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
														.addContainerGap())
				);

		panels.addTab("tab3", panel3PN);

		// Placing the tabs at PAGE_START uses their preferred height in this pane.
		add(panels, java.awt.BorderLayout.PAGE_START);
	}

	/**
	 * Offers month counts from 1 up to the position of the chosen end month, so the range cannot
	 * start before the first month of the period.
	 */
	private void mesicDoCBActionPerformed(java.awt.event.ActionEvent evt) {                                          
		Object select = mesicDoCB.getSelectedItem();
		// Counts entries until the selected one is met by identity, which works because the
		// selected item is the same String object taken from the model. For the third entry the
		// loop adds 1 twice, giving 3, so the counts are "1", "2" and "3". With no match the count
		// becomes the model size plus one.
		int mesicu = 1;
		for(int i=0;i< mesicDoCB.getModel().getSize();i++){
			if(mesicDoCB.getModel().getElementAt(i)==select) break;
			mesicu++;
		}
		String[] mesice = new String[mesicu];
		for(int i=0;i<mesicu;i++){
			mesice[i] = (i+1)+"";
		}
		mesicuCB.setModel(new javax.swing.DefaultComboBoxModel<String>(mesice));
		// Resets the count to one month after each end-month change; postInitComponents later
		// picks the largest count for the initial state.
		mesicuCB.setSelectedItem(mesice[0]);

	}                                         

	/**
	 * Loads the accounts if needed, then lets the user pick. A cancelled chooser keeps the
	 * previous selection, and a failed load leaves everything unchanged.
	 */
	private void ucetBTActionPerformed(java.awt.event.ActionEvent evt) {                                       
		if(nactiUcty()){
			String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "pohybyNaUctech.vyberUcty",true);
			uctySel = (Ucet[])showSelectWindow(title,ucty.toArray(),uctySel,new Ucet[0],ucetLST);
		}
	}                                      

	/**
	 * Same flow as the account button, for cost centres shown in the centre list.
	 */
	private void strediskoBTActionPerformed(java.awt.event.ActionEvent evt) {                                            
		if(nactiStrediska()){
			String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberStrediska",true);
			strediskaSel = (Stredisko[])showSelectWindow(title,strediska.toArray(),strediskaSel,new Stredisko[0],strediskoLST);
		}
	}                                           

	/**
	 * Same flow for currencies; the result replaces the default-currency selection made in
	 * postInitComponents.
	 */
	private void menaBTActionPerformed(java.awt.event.ActionEvent evt) {                                       
		if(nactiMeny()){
			String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "stavyUctu.vyberMeny",true);
			menySel = (Mena[])showSelectWindow(title,meny.toArray(),menySel,new Mena[0],menaLST);
		}
	}                                      

	/**
	 * Both radio buttons call the same handler, which reads the selection again instead of
	 * trusting which button fired.
	 */
	private void souhrnneObratyRBActionPerformed(java.awt.event.ActionEvent evt) {                                                 
		souhrnneObratyValueChange();
	}                                                

	private void jednotlivePohybyRBActionPerformed(java.awt.event.ActionEvent evt) {                                                   
		souhrnneObratyValueChange();
	}                                                  

	// Variables declaration
	private javax.swing.ButtonGroup buttonGroup1;
	private WSLabel info1LB;
	private WSLabel info2LB;
	private WSLabel info3LB;
	private WSTextPane infoDalsi1TP;
	private WSTextPane infoDalsi2TP;
	private WSTextPane infoDalsi3TP;
	private WSTextPane infoUctyTP;
	private javax.swing.JRadioButton jednotlivePohybyRB;
	private WSButton menaBT;
	private WSLabel menaLB;
	private WSList menaLST;
	private javax.swing.JScrollPane menaSP;
	/**
	 * Items are strings with a month before a "/" and a year after it, as parsed in showForm.
	 */
	private WSComboBox mesicDoCB;
	private WSLabel mesicDoLB;
	/**
	 * Items are numeric strings from "1" up to the position of the chosen end month.
	 */
	private WSComboBox mesicuCB;
	private WSLabel mesicuLB;
	private WSComboVOBox obdobiCB;
	private WSLabel obdobiLB;
	private javax.swing.JPanel panel1PN;
	private javax.swing.JPanel panel2PN;
	private javax.swing.JPanel panel3PN;
	private WSTabbedPane panels;
	private javax.swing.JRadioButton souhrnneObratyRB;
	private WSLabel strediskaInfoLB;
	private WSButton strediskoBT;
	private WSLabel strediskoLB;
	private WSList strediskoLST;
	private javax.swing.JScrollPane strediskoSP;
	private WSButton ucetBT;
	private WSLabel ucetLB;
	private WSList ucetLST;
	private javax.swing.JScrollPane ucetSP;
	private WSTextField ucetTF;
	private WSLabel welcomeLB;
	private WSCheckBox groupByStrediskoCHB;
	private WSCheckBox groupByCinnostCHB;
	// End of variables declaration                   

}
