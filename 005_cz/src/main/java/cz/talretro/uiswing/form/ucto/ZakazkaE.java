/*
 * Swing edit form for one Zakazka record in the accounting form framework. initEPanel builds the
 * widgets, binds each to a property path through postInitComponent, titles the tabs and registers
 * a listener for "bindedVoProperty". When a record is bound, that listener rebinds the attachments
 * sub-table and reloads the contact-person choices. Listeners on the master properties "firma" and
 * "zaruka" keep the contact list, the mistUrc choices and the warranty date's enabled state in
 * step with the bound value. The toolbar gains a linked-documents button, and dispose also
 * releases the attachments controller.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.adr.impl.KontaktBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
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
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.component.WSVybKliceJPanel;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.vyk.VazebniDokladB;
import cz.talretro.uiswing.form.w.PrilohyTableBController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.ucto.Zakazka;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit panel typed on Zakazka, so getVo() yields a Zakazka and the handlers below can read
 * getFirma() and isZaruka() without casting.
 */
public class ZakazkaE extends UctoFormE<Zakazka> {

	private static final Logger LOG = LoggerFactory.getLogger(ZakazkaE.class);

	/**
	 * Attachments controller; it stays null until postInitComponents creates it, and
	 * customizeTabs, BindedVoPCHL and dispose all depend on it. It is protected, so subclasses
	 * share the same instance.
	 */
	protected PrilohyTableBController prilohyTableBController;

	/**
	 * Outer container holding the code field, the localized name widgets and tabbedPane. It is
	 * itself placed into this form's GroupLayout at the end of initComponents.
	 */
	private JPanel bodyPN;
	private WSLabel cisObjLB;
	private WSTextField cisObjTF;
	private WSLabel cisSmlLB;
	private WSTextField cisSmlTF;
	private JPanel dalsInfoPN;
	private WSComboDateField datKonecCDF;
	private WSLabel datKonecLB;
	private WSComboDateField datZahajCDF;
	/**
	 * Second date field for the same "datZahaj" property as datZahajCDF. It sits on the
	 * further-info tab, so both fields show and edit one value.
	 */
	private WSComboDateField datZahajCDF2;
	private WSLabel datZahajLB;
	private WSLabel datZahajLB2;
	private WSComboDateField datPredaniCDF;
	private WSLabel datPredaniLB;
	private WSComboDateField datZarukyCDF;
	private WSLabel datZarukyLB;
	private WSComboVOField firmaCVF;
	private WSLabel firmaLB;
	/**
	 * Sub-panels of the basic-info tab: jPanel1 holds the evaluation and amount fields on the
	 * left, and jPanel2 holds the payment, currency and symbol fields on the right.
	 */
	private JPanel jPanel1;
	private JPanel jPanel2;
	private WSLabel kodLB;
	private WSTextField kodTF;
	private WSComboVOBox kontaktOsobaCVB;
	private WSLabel kontaktOsobaLB;
	private WSComboVOBox menaCVB;
	private WSLabel menaLB;
	private WSComboVOBox murCVB;
	private WSLabel murLB;
	private WSCurrencyField nakladyPredpokladCF;
	private WSLabel nakladyPredpokladLB;
	private WSTextField nazevFirmyTF;
	/**
	 * These three localized-name widgets are not bound one by one. They are passed together to
	 * CiselnikController in postInitComponents.
	 */
	private WSI18nCollapsableFlagsAndIcon nazvyFIs;
	private WSI18nCollapsableLabels nazvyILs;
	private WSI18nCollapsableTextFields nazvyTFs;
	private WSComboDateField datPredaniPlanCDF;
	private WSLabel datPredaniPlanLB;
	private WSComboDateField datZahajPlanCDF;
	private WSLabel datZahajPlanLB;
	private WSIntegerField platiDoIF;
	private WSLabel platiDoLB;
	private WSLabel platiInfoLB;
	private WSIntegerField platiOdIF;
	private WSLabel platiOdLB;
	private WSLabel popisLB;
	private WSTextArea popisTA;
	private WSLabel poznamLB;
	private WSTextArea poznamTA;
	private WSDoubleField procVyhZakDF;
	private WSLabel procVyhZakLB;
	private WSCurrencyField rozsahCF;
	private WSLabel rozsahLB;
	private WSIntegerField splatDnyIF; 
	private WSLabel splatDnyLB;
	private JPanel spravaPN;
	private WSComboVOBox stavZakCVB;
	private WSLabel stavZakLB;
	private WSComboVOBox strediskoCVB;
	private WSLabel strediskoLB;
	private WSTabbedPane tabbedPane;
	private WSComboDateField terminCDF;
	private WSLabel terminLB;
	private JPanel textyPN;
	private WSComboVOBox typZakCVB;
	private WSLabel typZakLB;
	private WSLabel varSymLB;
	private WSTextField varSymTF;
	private WSVybKliceJPanel vybKlicePN;
	private WSComboVOBox vyhZakCVB;
	private WSLabel vyhZakLB;
	private JPanel zakInfoPravyPN;
	private JPanel zaklInfoLevyPN;
	private JPanel zaklInfoPN;
	private WSCheckBox zarukaCH;
	private WSCurrencyField ziskPredpokladCF;
	private WSLabel ziskPredpokladLB;
	private WSComboVOBox zodpPracCVB;
	private WSLabel zodpPracLB;


	/**
	 * No-argument constructor; it identifies the form only by the UctoFormConstants.CIS_ZAK_ID
	 * constant and leaves all other setup to the superclass.
	 */
	public ZakazkaE() {
		super(UctoFormConstants.CIS_ZAK_ID);
	}

	/** Creates new form ZakazkaE<br>
	 * @param formInfo standardni parametr<br>
	 * @param gui standardni parametr<br>
	 * @param tableBController standardni parametr<br> */
	public ZakazkaE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		// Delegates form info, GUI host and table controller unchanged to UctoFormE.
		super(formInfo, gui, tableBController);
	}

	/**
	 * Releases superclass resources first, then the attachments controller this subclass owns.
	 */
	@Override
	public void dispose() {
		super.dispose();
		// The null check covers disposal of a form whose postInitComponents never ran, so the
		// controller was never created.
		if (prilohyTableBController != null)
			prilohyTableBController.dispose();
	}

	/**
	 * Order matters here: initComponents creates every widget, and postInitComponents dereferences
	 * them. customizeTabs needs prilohyTableBController, which postInitComponents creates. The
	 * binding listener comes last, so it only fires once the form is fully built.
	 */
	protected void initEPanel() {
		enableAccessibilityManager();
		initComponents();
		postInitComponents();
		customizeTabs();
		// Fires each time a value object is bound to the master panel; see BindedVoPCHL.
		addPropertyChangeListener("bindedVoProperty", new BindedVoPCHL());
	}

	/**
	 * Binds each widget and its label to a property. The third argument names the source ("master"
	 * for the Zakazka itself, "firma" for its company), and the fourth names the property.
	 * Components must already exist, so this runs after initComponents.
	 */
	private void postInitComponents() {

		postInitComponent(kodTF, kodLB, "master", "kod");

		// The localized name fields, labels and flags are wired through the shared code-list
		// controller rather than by individual postInitComponent calls.
		CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
		cisCtrl.postInitComponents();

		postInitComponent(typZakCVB, typZakLB, "master", "typZakazky");
		postInitComponent(strediskoCVB, strediskoLB, "master", "stredisko");
		postInitComponent(firmaCVF, firmaLB, "master", "firma");
		// Bound to the "nazev" property of the "firma" source and given no label. It sits under
		// the company field and is made non-editable in initComponents, so it only displays the
		// chosen company's name.
		postInitComponent(nazevFirmyTF, null, "firma", "nazev");

		// Automatic loading is switched off before binding because this combo's items come from
		// valueChangeFirma, which feeds it the selected company's mistaUrceni set.
		murCVB.setAutoLoadingEnabled(false);
		postInitComponent(murCVB, murLB, "master", "mistUrc");

		postInitComponent(zodpPracCVB, zodpPracLB, "master", "zodpPrac");
		postInitComponent(kontaktOsobaCVB, kontaktOsobaLB, "master", "kontaktOsoba");

		// The stredisko combo and label are still bound but hidden when the project does not
		// support it, so the layout keeps their space empty.
		if (!getUctoProject().isStrediskoSupported()) {
			strediskoCVB.setVisible(false);
			strediskoLB.setVisible(false);
		}

		postInitComponent(stavZakCVB, stavZakLB, "master", "stavZakazky");
		postInitComponent(datZahajCDF, datZahajLB, "master", "datZahaj");
		postInitComponent(datKonecCDF, datKonecLB, "master", "datKonec");
		postInitComponent(terminCDF, terminLB, "master", "termin");
		postInitComponent(vyhZakCVB, vyhZakLB, "master", "vyhZakazky");
		postInitComponent(procVyhZakDF, procVyhZakLB, "master", "procVyh");
		postInitComponent(splatDnyIF, splatDnyLB, "master", "splatDny");
		// Set after binding so the days field may be left empty rather than requiring a number.
		splatDnyIF.setNullable(true);
		postInitComponent(rozsahCF, rozsahLB, "master", "rozsah");
		postInitComponent(nakladyPredpokladCF, nakladyPredpokladLB, "master", "nakladyPredpoklad");
		postInitComponent(ziskPredpokladCF, ziskPredpokladLB, "master", "ziskPredpoklad");
		
		postInitComponent(menaCVB, menaLB, "master", "mena");
		postInitComponent(varSymTF, varSymLB, "master", "varSym");
		
		postInitComponent(datZahajPlanCDF, datZahajPlanLB, "master", "datZahajPlan");
		postInitComponent(datPredaniPlanCDF, datPredaniPlanLB, "master", "datPredaniPlan");
		postInitComponent(cisObjTF, cisObjLB, "master", "cisObj");
		postInitComponent(cisSmlTF, cisSmlLB, "master", "cisSml");
		// Second binding of "datZahaj"; datZahajCDF on the first tab edits the same property.
		postInitComponent(datZahajCDF2, datZahajLB2, "master", "datZahaj");
		postInitComponent(datPredaniCDF, datPredaniLB, "master", "datPredani");
		// No separate label: the checkbox carries its own text, set in initComponents.
		postInitComponent(zarukaCH, null, "master", "zaruka");
		postInitComponent(datZarukyCDF, datZarukyLB, "master", "datZaruky");
		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");

		// The key-selection panel is bound without a label. Its button is then handed to
		// createVybKliceController so that clicking it opens the key selection for this record.
		postInitComponent(vybKlicePN, "master", "vybKlice");
		createVybKliceController(vybKlicePN.getKliceBT());

		postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
		postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");

		// Replaces the fixed info text set in initComponents with the "ciselnikRokPlatnost" label
		// resource, formatted as HTML so it wraps inside the label bounds.
		String platiInfoText = getLabelText("ciselnikRokPlatnost");
		platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

		// The attachments tab is added here, after initComponents has added the other five tabs,
		// so it is the last tab. customizeTabs then treats it like the rest under key
		// "dokladEBPrilohyPN".
		prilohyTableBController = new PrilohyTableBController(this);
		tabbedPane.addTab("Prilohy", prilohyTableBController.getTableBPane());
	}

	/**
	 * Enables the warranty date field and its label together from the bound record's zaruka flag.
	 * For example, with the box unchecked both are greyed out, and checking it enables both. It
	 * reads getVo() directly, so it needs a bound record.
	 */
	private void valueZarukaPCHL() {
		boolean bZaruka = getVo().isZaruka();
		datZarukyCDF.setEnabled(bZaruka);
		datZarukyLB.setEnabled(bZaruka);
	}

	/**
	 * One customizeTab call per tab, each with its resource key. It must run after
	 * postInitComponents because it asks prilohyTableBController for its pane.
	 */
	private void customizeTabs() {
		customizeTab(tabbedPane, zaklInfoPN, "zaklInformacePN");
		customizeTab(tabbedPane, dalsInfoPN, "dalsiInformacePN");
		customizeTab(tabbedPane, textyPN, "textyPN");
		customizeTab(tabbedPane, spravaPN, "spravaPN");
		customizeTab(tabbedPane, prilohyTableBController.getTableBPane(), "dokladEBPrilohyPN");
		customizeTab(tabbedPane, vybKlicePN, "klicePN");
	}

	/**
	 * Starts from the superclass toolbar and creates an empty one when that returns null, so the
	 * linked-documents button is always present.
	 */
	@Override
	protected WSToolBar createUserToolBar() {
		WSToolBar toolBar = super.createUserToolBar();
		if (toolBar == null)
			toolBar = new WSToolBar();
		toolBar.addLargeButton(createVazebDokladyAction());
		return toolBar;
	}

	/**
	 * Builds the linked-documents action. When no record is bound a click does nothing; otherwise
	 * it opens VazebniDokladB.showVazby with this form as owner and the current record.
	 */
	private Action createVazebDokladyAction() {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if (getVo() != null)
					VazebniDokladB.showVazby(ZakazkaE.this, getVo());
			}
		};
		// Text, icon and similar properties come from the actions resource group under key
		// "vazbyDoklad".
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "vazbyDoklad");
		return action;
	}

	/** Metoda vrati null<br>
	 * @return null*/
	@Override
	protected Action createVazbyAction() {
		// The linked-documents entry for this form is the toolbar button built in
		// createUserToolBar.
		return null;
	}

	/** Propertychangelistener detekující nabindování VO na master panel */
	private class BindedVoPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Rebinds the attachments sub-table to the newly bound record before the contact list
			// is refreshed.
			prilohyTableBController.bindPrilohySubTable(getVo());
			// The event's new value is the record just bound. It may be null, in which case
			// fillKontaktOsobaCB leaves the contact combo empty.
			Zakazka zakazka = (Zakazka) evt.getNewValue();
			fillKontaktOsobaCB(zakazka);
			
		}
	}




	/**
	 * Rebuilds the contact-person choices. A null record gives an empty list. A record with a
	 * company gives the contacts of that company plus contacts with no company; for example,
	 * company A yields A's contacts and all unassigned ones. A record without a company gives
	 * every contact.
	 */
	private void fillKontaktOsobaCB(Zakazka zakazka) {
		List<Kontakt> kontakty = new ArrayList<Kontakt>();
		// The generic business-layer lookup is cast to KontaktBLImpl so the filtered readTO query
		// and readAll are available.
		KontaktBLImpl kontaktBL = (KontaktBLImpl) getVoBL().getVoBL(UctoFormConstants.ADR_KON_ID);
		try {
			if (zakazka != null) {			
				if (zakazka.getFirma()!=null) {
					// The OR of an equality test and a null test keeps contacts not tied to any
					// company selectable for every record.
					WSFilters.WSFilter filter = WSFilters.or(WSFilters.eq("firma", zakazka.getFirma()), WSFilters.isNull("firma"));
					kontakty = kontaktBL.readTO(filter);
				} else {
					kontakty = kontaktBL.readAll();
				}
			}	
		} catch (WSDaoException e) {
		}
		// Runs on every path, so the combo's old items are always replaced, even by an empty list.
		kontaktOsobaCVB.setData(kontakty);
	}
	
	/** Nastavi listenery na property firma a zaruka */
	@Override
	protected void initPropertyValueChangeListeners() {
		// Each listener is registered and then run once at once, so the combos and enabled states
		// match the record already bound, not only later edits.
		addMasterPropertyValueChangeListener("firma", evt -> valueChangeFirma());
		valueChangeFirma();
		addMasterPropertyValueChangeListener( "zaruka", evt -> valueZarukaPCHL());
		valueZarukaPCHL();
	}

	/**
	 * Called when the company changes, and once from initPropertyValueChangeListeners. It
	 * refreshes the contact list, then loads the mistUrc combo from the company's mistaUrceni.
	 */
	private void valueChangeFirma() {
		Zakazka zakazka = getVo();
		fillKontaktOsobaCB(zakazka);
		Adresar firma = getVo().getFirma();
				
		// With no company an empty set is used, so places from a previously selected company are
		// cleared rather than left in the combo.
		Set<MistUrc> murSet = (firma != null) ? firma.getMistaUrceni() : new HashSet<MistUrc>();
		murCVB.setData(murSet);				
	}
	
	
	/**
	 * Creates every widget and lays them out. Most tab panels use null layout with absolute
	 * bounds, while dalsInfoPN, bodyPN and the form itself use GroupLayout. Labels get fixed Czech
	 * texts here.
	 */
	private void initComponents() {
		this.bodyPN = new JPanel();
		this.tabbedPane = new WSTabbedPane();
		this.zaklInfoPN = new JPanel();
		this.zaklInfoLevyPN = new JPanel();
		this.typZakLB = new WSLabel();
		this.strediskoLB = new WSLabel();
		this.strediskoCVB = new WSComboVOBox();
		this.firmaLB = new WSLabel();
		this.firmaCVF = new WSComboVOField();
		this.nazevFirmyTF = new WSTextField();
		this.typZakCVB = new WSComboVOBox();
		this.murLB = new WSLabel();
		this.murCVB = new WSComboVOBox();
		this.zakInfoPravyPN = new JPanel();
		this.stavZakLB = new WSLabel();
		this.datZahajLB = new WSLabel();
		this.datZahajCDF = new WSComboDateField();
		this.datKonecLB = new WSLabel();
		this.datKonecCDF = new WSComboDateField();
		this.zodpPracLB = new WSLabel();
		this.stavZakCVB = new WSComboVOBox();
		this.zodpPracCVB = new WSComboVOBox();
		this.terminCDF = new WSComboDateField();
		this.terminLB = new WSLabel();
		this.kontaktOsobaLB = new WSLabel();
		this.kontaktOsobaCVB = new WSComboVOBox();
		this.jPanel1 = new JPanel();
		this.vyhZakLB = new WSLabel();
		this.procVyhZakLB = new WSLabel();
		this.vyhZakCVB = new WSComboVOBox();
		this.procVyhZakDF = new WSDoubleField();
		this.rozsahLB = new WSLabel();
		this.rozsahCF = new WSCurrencyField();
		this.nakladyPredpokladLB = new WSLabel();
		this.nakladyPredpokladCF = new WSCurrencyField();
		this.ziskPredpokladLB = new WSLabel();
		this.ziskPredpokladCF = new WSCurrencyField();
		this.jPanel2 = new JPanel();
		this.splatDnyLB = new WSLabel();
		this.splatDnyIF = new WSIntegerField();
		this.menaCVB = new WSComboVOBox();
		this.menaLB = new WSLabel();
		this.varSymLB = new WSLabel();
		this.varSymTF = new WSTextField();
		this.dalsInfoPN = new JPanel();
		this.datZahajPlanLB = new WSLabel();
		this.datZahajPlanCDF = new WSComboDateField();
		this.datPredaniPlanLB = new WSLabel();
		this.datPredaniPlanCDF = new WSComboDateField();
		this.datZahajLB2 = new WSLabel();
		this.datZahajCDF2 = new WSComboDateField();
		this.datPredaniLB = new WSLabel();
		this.datPredaniCDF = new WSComboDateField();
		this.datZarukyLB = new WSLabel();
		this.datZarukyCDF = new WSComboDateField();
		this.cisObjLB = new WSLabel();
		this.cisSmlLB = new WSLabel();
		this.zarukaCH = new WSCheckBox();
		this.cisObjTF = new WSTextField();
		this.cisSmlTF = new WSTextField();
		this.textyPN = new JPanel();
		this.popisLB = new WSLabel();
		this.popisTA = new WSTextArea();
		this.poznamLB = new WSLabel();
		this.poznamTA = new WSTextArea();
		this.vybKlicePN = new WSVybKliceJPanel();
		this.spravaPN = new JPanel();
		this.platiInfoLB = new WSLabel();
		this.platiOdLB = new WSLabel();
		this.platiOdIF = new WSIntegerField();
		this.platiDoLB = new WSLabel();
		this.platiDoIF = new WSIntegerField();
		this.kodLB = new WSLabel();
		this.kodTF = new WSTextField();
		this.nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
		this.nazvyTFs = new WSI18nCollapsableTextFields();
		this.nazvyILs = new WSI18nCollapsableLabels();

		bodyPN.setName("ePanel"); // NOI18N

		// With a null layout, every child must receive setBounds or it has zero size; the absolute
		// coordinates below follow from this.
		zaklInfoPN.setLayout(null);

		zaklInfoLevyPN.setLayout(null);

		typZakLB.setText("Typ zakázky: ");
		zaklInfoLevyPN.add(typZakLB);
		typZakLB.setBounds(10, 0, 85, 20);

		strediskoLB.setText("Středisko: ");
		zaklInfoLevyPN.add(strediskoLB);
		strediskoLB.setBounds(10, 20, 85, 20);

		zaklInfoLevyPN.add(strediskoCVB);
		strediskoCVB.setBounds(95, 20, 160, 20);

		firmaLB.setText("Firma: ");
		zaklInfoLevyPN.add(firmaLB);
		firmaLB.setBounds(10, 40, 85, 20);

		zaklInfoLevyPN.add(firmaCVF);
		firmaCVF.setBounds(95, 40, 160, 20);

		nazevFirmyTF.setEditable(false);
		zaklInfoLevyPN.add(nazevFirmyTF);
		nazevFirmyTF.setBounds(95, 60, 160, 20);

		zaklInfoLevyPN.add(typZakCVB);
		typZakCVB.setBounds(95, 0, 160, 20);

		murLB.setText("Určení:");
		zaklInfoLevyPN.add(murLB);
		murLB.setBounds(10, 80, 85, 20);

		zaklInfoLevyPN.add(murCVB);
		murCVB.setBounds(95, 80, 160, 20);

		zaklInfoPN.add(zaklInfoLevyPN);
		// The left block spans x 0 to 270 and the right block starts at x 270, so the two columns
		// meet without overlap.
		zaklInfoLevyPN.setBounds(0, 10, 270, 105);

		zakInfoPravyPN.setLayout(null);

		stavZakLB.setText("Stav zakázky: ");
		zakInfoPravyPN.add(stavZakLB);
		stavZakLB.setBounds(0, 50, 115, 20);

		datZahajLB.setText("Datum zahájení: ");
		zakInfoPravyPN.add(datZahajLB);
		datZahajLB.setBounds(0, 70, 115, 20);

		zakInfoPravyPN.add(datZahajCDF);
		datZahajCDF.setBounds(150, 70, 105, 20);

		datKonecLB.setText("Datum ukončení: ");
		zakInfoPravyPN.add(datKonecLB);
		datKonecLB.setBounds(0, 90, 115, 20);

		zakInfoPravyPN.add(datKonecCDF);
		datKonecCDF.setBounds(150, 90, 105, 20);

		zodpPracLB.setText("Zodpovědný pracovník:");
		zakInfoPravyPN.add(zodpPracLB);
		zodpPracLB.setBounds(0, 0, 150, 20);

		zakInfoPravyPN.add(stavZakCVB);
		stavZakCVB.setBounds(150, 50, 160, 20);

		zakInfoPravyPN.add(zodpPracCVB);
		zodpPracCVB.setBounds(150, 0, 160, 20);

		zakInfoPravyPN.add(terminCDF);
		terminCDF.setBounds(150, 110, 105, 20);

		terminLB.setText("Termin realizace:");
		zakInfoPravyPN.add(terminLB);
		terminLB.setBounds(0, 110, 150, 20);

		kontaktOsobaLB.setText("Kontaktní osoba:");
		zakInfoPravyPN.add(kontaktOsobaLB);
		kontaktOsobaLB.setBounds(0, 20, 150, 20);

		zakInfoPravyPN.add(kontaktOsobaCVB);
		kontaktOsobaCVB.setBounds(150, 20, 160, 20);

		zaklInfoPN.add(zakInfoPravyPN);
		// The right block covers y 10 to 140 (10 + 130), and jPanel2 is placed at y 140, directly
		// below it.
		zakInfoPravyPN.setBounds(270, 10, 310, 130);

		jPanel1.setLayout(null);

		vyhZakLB.setText("Vyhodnocení zakázky:");
		jPanel1.add(vyhZakLB);
		vyhZakLB.setBounds(10, 0, 110, 20);

		procVyhZakLB.setText("Procento vyhodnocení:");
		jPanel1.add(procVyhZakLB);
		procVyhZakLB.setBounds(10, 20, 140, 20);

		jPanel1.add(vyhZakCVB);
		vyhZakCVB.setBounds(120, 0, 135, 20);

		procVyhZakDF.setText("wSDoubleField1");
		jPanel1.add(procVyhZakDF);
		procVyhZakDF.setBounds(150, 20, 105, 20);

		rozsahLB.setText("Rozsah:");
		jPanel1.add(rozsahLB);
		rozsahLB.setBounds(10, 40, 140, 20);

		rozsahCF.setText("1000000,00");
		jPanel1.add(rozsahCF);
		rozsahCF.setBounds(150, 40, 105, 20);

		nakladyPredpokladLB.setText("Předpokládané náklady:");
		jPanel1.add(nakladyPredpokladLB);
		nakladyPredpokladLB.setBounds(10, 60, 140, 20);

		nakladyPredpokladCF.setText("1000000,00");
		jPanel1.add(nakladyPredpokladCF);
		nakladyPredpokladCF.setBounds(150, 60, 105, 20);

		ziskPredpokladLB.setText("Předpokládaný zisk:");
		jPanel1.add(ziskPredpokladLB);
		ziskPredpokladLB.setBounds(10, 80, 140, 20);

		ziskPredpokladCF.setText("1000000,00");
		jPanel1.add(ziskPredpokladCF);
		ziskPredpokladCF.setBounds(150, 80, 105, 20);

		zaklInfoPN.add(jPanel1);
		// The left block ends at y 115 (10 + 105), so jPanel1 at y 120 leaves a 5-pixel gap.
		jPanel1.setBounds(0, 120, 260, 110);

		jPanel2.setLayout(null);

		splatDnyLB.setText("Splatnost (dny): ");
		jPanel2.add(splatDnyLB);
		splatDnyLB.setBounds(0, 0, 150, 20);

		jPanel2.add(splatDnyIF);
		splatDnyIF.setBounds(150, 0, 105, 20);

		jPanel2.add(menaCVB);
		menaCVB.setBounds(150, 20, 105, 20);

		menaLB.setText("Měna:");
		jPanel2.add(menaLB);
		menaLB.setBounds(0, 20, 150, 20);

		varSymLB.setText("Var sym:");
		jPanel2.add(varSymLB);
		varSymLB.setBounds(0, 40, 150, 20);

		jPanel2.add(varSymTF);
		varSymTF.setBounds(150, 40, 105, 20);

		zaklInfoPN.add(jPanel2);
		jPanel2.setBounds(270, 140, 310, 70);

		tabbedPane.addTab("Zákl. informace", zaklInfoPN);

		datZahajPlanLB.setText("Plánované zahájení: ");

		datPredaniPlanLB.setText("Plánované předání: ");

		datZahajLB2.setText("Datum zahájení: ");

		datPredaniLB.setText("Datum předání: ");

		datZarukyLB.setText("Datum záruky: ");

		cisObjLB.setText("Číslo objednávky:");
		cisObjLB.setToolTipText(""); // NOI18N

		cisSmlLB.setText("Číslo smlouvy:");

		zarukaCH.setText("Záruka");

		// Four rows with two label/field pairs each. In the first two rows a pair is 115 + 35 +
		// 105 = 255 pixels wide. In the last two, the 150-pixel label with no gap plus the
		// 105-pixel field also gives 255. So each second column starts at 10 + 255 + 25 = 290 and
		// lines up.
		GroupLayout dalsInfoPNLayout = new GroupLayout(dalsInfoPN);
		dalsInfoPN.setLayout(dalsInfoPNLayout);
		dalsInfoPNLayout.setHorizontalGroup(dalsInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(dalsInfoPNLayout.createSequentialGroup()
				.add(10, 10, 10)
				.add(dalsInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(dalsInfoPNLayout.createSequentialGroup()
						.add(datZahajPlanLB, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
						.add(35, 35, 35)
						.add(datZahajPlanCDF, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
						.add(25, 25, 25)
						.add(datZahajLB2, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
						.add(35, 35, 35)
						.add(datZahajCDF2, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
					.add(dalsInfoPNLayout.createSequentialGroup()
						.add(datPredaniPlanLB, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
						.add(35, 35, 35)
						.add(datPredaniPlanCDF, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
						.add(25, 25, 25)
						.add(datPredaniLB, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
						.add(35, 35, 35)
						.add(datPredaniCDF, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
					.add(dalsInfoPNLayout.createSequentialGroup()
						.add(cisObjLB, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
						.add(0, 0, 0)
						.add(cisObjTF, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
						.add(25, 25, 25)
						.add(zarukaCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.add(dalsInfoPNLayout.createSequentialGroup()
						.add(cisSmlLB, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
						.add(0, 0, 0)
						.add(cisSmlTF, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
						.add(25, 25, 25)
						.add(datZarukyLB, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
						.add(35, 35, 35)
						.add(datZarukyCDF, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))))
		);
		// Vertically the four rows are each preceded by a 10-pixel gap, and every component keeps
		// its preferred height.
		dalsInfoPNLayout.setVerticalGroup(dalsInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(dalsInfoPNLayout.createSequentialGroup()
				.add(10, 10, 10)
				.add(dalsInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(datZahajPlanLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(datZahajPlanCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(datZahajLB2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(datZahajCDF2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.add(10, 10, 10)
				.add(dalsInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(datPredaniPlanLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(datPredaniPlanCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(datPredaniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(datPredaniCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.add(10, 10, 10)
				.add(dalsInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(cisObjLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(cisObjTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(zarukaCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.add(10, 10, 10)
				.add(dalsInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(cisSmlLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(cisSmlTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(datZarukyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(datZarukyCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
		;

		tabbedPane.addTab("Další informace", dalsInfoPN);

		textyPN.setLayout(null);

		popisLB.setText("Popis: ");
		textyPN.add(popisLB);
		popisLB.setBounds(10, 5, 75, 20);

		popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		textyPN.add(popisTA);
		popisTA.setBounds(95, 5, 445, 50);

		poznamLB.setText("Poznámka: ");
		textyPN.add(poznamLB);
		poznamLB.setBounds(10, 60, 75, 20);

		poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		textyPN.add(poznamTA);
		poznamTA.setBounds(95, 60, 445, 50);

		tabbedPane.addTab("Texty", textyPN);
		tabbedPane.addTab("Štítky", vybKlicePN);

		spravaPN.setLayout(null);

		// HTML makes the label wrap inside its 330 by 40 bounds. postInitComponents later replaces
		// this text with the resource text.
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

		kodTF.setText("123456789012345");

		// kodLB and nazvyILs share a first column that may grow to fill space. kodTF and nazvyTFs
		// are both fixed at 406 pixels, with the 60-pixel flags after the names. The tab pane
		// below is indented 10 pixels and fixed at 596 pixels wide.
		GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(bodyPNLayout.createSequentialGroup()
				.add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(bodyPNLayout.createSequentialGroup()
						.addContainerGap()
						.add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
							.add(kodLB, 0, 66, Short.MAX_VALUE)
							.add(nazvyILs, GroupLayout.PREFERRED_SIZE, 66, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
							.add(bodyPNLayout.createSequentialGroup()
								.add(nazvyTFs, GroupLayout.PREFERRED_SIZE, 406, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
							.add(kodTF, GroupLayout.PREFERRED_SIZE, 406, GroupLayout.PREFERRED_SIZE)))
					.add(bodyPNLayout.createSequentialGroup()
						.add(10, 10, 10)
						.add(tabbedPane, GroupLayout.PREFERRED_SIZE, 596, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// The code label and field align on their baseline, and a 4-pixel gap precedes the name
		// row. The tab pane's maximum of Short.MAX_VALUE lets it take all remaining height.
		bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(bodyPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(bodyPNLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.add(4, 4, 4)
				.add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(nazvyILs, GroupLayout.DEFAULT_SIZE, 32, Short.MAX_VALUE)
					.add(nazvyFIs, GroupLayout.DEFAULT_SIZE, 32, Short.MAX_VALUE)
					.add(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
		);

		// The form keeps bodyPN at its preferred width, with a flexible trailing gap, but
		// stretches it to the full height.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
			.add(bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);

		
	}

	/** Spustí testovací aplikaci s formou<br>
	 * @param args standardni parametr<br> */
	public static void main(String args[]) {
		// Starts a standalone preview of this form through the inherited createAndShowFormPreview
		// helper.
		createAndShowFormPreview(ZakazkaE.class);
	}


}
