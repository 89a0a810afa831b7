/*
 * Swing edit form for a Smlouva value object. initEPanel fixes the call order: initComponents
 * creates and lays out the widgets, then postInitComponents registers each widget with the
 * UctoFormEB base under a property of the "master" object or of its nested "typDoklFak" object and
 * creates the attachments controller, and customizeTabs needs that controller's pane. Two toolbar
 * actions pass the record's id to GeneraceSmluvController.generujFaktury or
 * SmlouvaB.showDoklFakSmlouvy. One date field is not bound; a "bindedVoProperty" listener fills it
 * from the owning table controller's selected row. The attachments sub-table is bound in
 * bindSubTables and released in dispose.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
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
import cz.talretro.uiswing.form.w.PrilohyTableBController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.SmlouvaView;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Concrete form for the Smlouva type; most behaviour, including how a registered widget reads and
 * writes its property, comes from UctoFormEB and is only configured here.
 */
public class SmlouvaEB extends UctoFormEB<Smlouva> {

	private static final Logger LOG = LoggerFactory.getLogger(SmlouvaEB.class);

	/**
	 * Created in postInitComponents, so it is null until initEPanel has run; customizeTabs,
	 * bindSubTables and dispose all use it, and only dispose checks for null.
	 */
	protected PrilohyTableBController prilohyTableBController;

	/**
	 * Handed the contact-person combo and the firma and zakazka fields; it takes part in both
	 * post-initialisation and property-listener set-up.
	 */
	private FirmaZakazkaKontaktEBHelper firmaZakazkaKontaktHelper;

	/**
	 * Uses the fixed form id ADR_SMLOUVY_ID instead of a WSFormInfo supplied by a caller.
	 */
	public SmlouvaEB() {
		super(UctoFormConstants.ADR_SMLOUVY_ID);
	}

	/**
	 * Variant for a form opened from an owning WSFormPane; it differs from the next constructor
	 * only in the third argument passed to the superclass.
	 */
	public SmlouvaEB(WSFormInfo formInfo, WSGUIPanel ownerPanel,
			WSFormPane ownerForm) {
		super(formInfo, ownerPanel, ownerForm);
	}

	/**
	 * Variant that hands a WSTableBController to the superclass; refreshPoslDatSplat reads a
	 * selected row through getTbc() and reads nothing when getTbc() returns null.
	 */
	public SmlouvaEB(WSFormInfo formInfo, WSGUIPanel ownerPanel,
			WSTableBController tbController) {
		super(formInfo, ownerPanel, tbController);
	}
		
	@Override
	public void dispose() {
		// The superclass is disposed first, then the attachments controller; the null check covers
		// a form disposed before initEPanel created the controller.
		super.dispose();
		if (prilohyTableBController!=null) prilohyTableBController.dispose();
	}

	/**
	 * Builds the whole panel; the three init calls must keep this order because each one uses
	 * objects the previous one created.
	 */
	protected void initEPanel() {
		enableAccessibilityManager();

		initComponents();
		postInitComponents();
		// Must follow postInitComponents, because its last customizeTab call reads
		// prilohyTableBController.getTableBPane(), which would throw a NullPointerException on a
		// null controller.
		customizeTabs();

		// Registered last, once poslDatSplatCDF exists, since the listener writes into that field
		// every time the bound value object changes.
		addPropertyChangeListener("bindedVoProperty", new BindedVoPCHL());
	}

	/**
	 * Registers every widget of every tab with the base form, sets per-field flags, and wires the
	 * helper, the name controller, the selection-key controller and the attachments tab.
	 */
	private void postInitComponents() {
		// These two ids are passed as the extra fifth argument of postInitComponent for typDoklCVB
		// and typSmlCVB below; by default they are FAV_TYP_ID and 4111.
		int typDoklFormId = UctoFormConstants.FAV_TYP_ID;
		int typSmlFormId  = 4111;
		// When getFormInfo().getId() equals 4124, the pair becomes FAP_TYP_ID and 4126; for any
		// other id the defaults above stay in force.
		if(4124 == getFormInfo().getId() ||
				4124 == getFormInfo().getId()
		){
			typDoklFormId = UctoFormConstants.FAP_TYP_ID;
			typSmlFormId  = 4126;
		}

		// The helper is built before any of its three widgets is registered, but its own
		// postInitComponents runs only at the end of this method, after firmaCVF, zakazkaCVF and
		// kontaktOsobaCVB have all gone through postInitComponent.
		firmaZakazkaKontaktHelper = new FirmaZakazkaKontaktEBHelper<>(this, kontaktOsobaCVB, firmaCVF, zakazkaCVF);
		// Each postInitComponent call passes the widget, its label (null for check boxes, whose
		// own text acts as the label), the path of the owning object and the property name.
		postInitComponent(typSmlCVB,typSmlLB,"master","typSml",typSmlFormId);
		postInitComponent(firmaCVF,firmaLB,"master","firma");
		postInitComponent(firmaFaktCVF, firmaFaktLB, "master", "firmaFakt");
		postInitComponent(kodTF, kodLB, "master", "kod"); //cislo smlouvy

		// The three nazvy widgets (flags, labels and text fields) are handed to a
		// CiselnikController, which post-initialises them at once, instead of going through
		// postInitComponent.
		CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
		cisCtrl.postInitComponents();

		
		postInitComponent(zakazkaCVF,zakazkaLB,"master","zakazka");
		postInitComponent(strediskoCVB,strediskoLB,"master","stredisko");
		postInitComponent(stavSmlCVB,stavSmlLB,"master","stavSml");
		postInitComponent(smlouvaOdCDF,smlouvaOdLB,"master","smlouvaOd");
		postInitComponent(smlouvaDoCDF,smlouvaDoLB,"master","smlouvaDo");
		postInitComponent(datumPodepsaniCDF, datumPodepsaniLB, "master", "datumPodepsani");
		postInitComponent(datumUcinnostiCDF, datumUcinnostiLB, "master", "datumUcinnosti");
		// Only the label is registered; poslDatSplatCDF gets no postInitComponent call, so its
		// value comes solely from refreshPoslDatSplat, and user input is switched off because
		// nothing would store what was typed.
		postInitLabel(poslDatSplatLB, "master", "poslDatSplat");
		poslDatSplatCDF.setUserInputEnabled(false);
		postInitComponent(datZalozCDF,datZalozLB,"master","datZaloz");
		postInitComponent(datVypozCDF,datVypozLB,"master","datVypoz");

		// typDoklCVB selects the nested "typDoklFak" object; the four widgets after it are
		// registered on that path, not on "master", so they show properties of the selected
		// document type.
		postInitComponent(typDoklCVB,typDoklLB,"master","typDoklFak", typDoklFormId);
		postInitComponent(tdSplatDnyIF,tdSplatDnyLB,"typDoklFak","splatDny");
		postInitComponent(tdStrediskoCVB,tdStrediskoLB,"typDoklFak","stredisko");
		postInitComponent(tdCinnostCVB,tdCinnostLB,"typDoklFak","cinnost");
		postInitComponent(tdBspBanCVB,tdBspBanLB,"typDoklFak","bspBan");
		// vlastnosti typu dokladu jsou jen pro cteni
		setEditableProperty(false, "typDoklFak", new String[]{"splatDny","stredisko","cinnost","bspBan"});

		// frekFakt is the only integer field on the generation tab left non-nullable; den and
		// mesic below, and dnyFakt further down, are marked nullable right after registration.
		postInitComponent(frekFaktIF,frekFaktLB,"master","frekFakt");
		postInitComponent(denIF,denLB,"master","den");
		denIF.setNullable(true);
		postInitComponent(mesicIF,mesicLB,"master","mesic");
		mesicIF.setNullable(true);
		postInitComponent(varSymTF,varSymLB,"master","varSym");
		postInitComponent(cisDosTF,cisDosLB,"master", "cisDosle");
		postInitComponent(konSymCVF,konSymLB,"master","konSym");

		// The nine check boxes registered here sit in jPanel5; pleplatkyCH is registered on
		// property "preplatky", so its field name and its property name differ.
		postInitComponent(ignorovatTypSmlCH, null, "master", "ignorovatTypSml");
		postInitComponent(autoGenCH, null, "master", "autoGen");
		postInitComponent(autoMailCH, null, "master", "autoMail");
		postInitComponent(autoProdlCH, null, "master", "autoProdl");
		postInitComponent(autoZakazkaCH, null, "master", "autoZakazka");
		postInitComponent(datVystZDuzpCH, null, "master", "datVystZDuzp");
		postInitComponent(generovatNuloveFakturyCH, null, "master", "generovatNuloveFaktury");
		postInitComponent(pleplatkyCH, null, "master", "preplatky");
		postInitComponent(varSymFaktCH, null, "master", "varSymFakt");
		// zpusFaktKCB is a WSLokCiselnikCB, unlike the WSComboVOBox widgets used for the other
		// choice fields on this form.
		postInitComponent(zpusFaktKCB, zpusFaktKLB, "master", "zpusFaktK");
		postInitComponent(dnyFaktIF, dnyFaktLB, "master", "dnyFakt");
		dnyFaktIF.setNullable(true);

		// The two text areas on the Texty tab map to "popis" and "poznam".
		postInitComponent(popisTA,popisLB,"master", "popis");
		postInitComponent(poznamTA,poznamLB,"master", "poznam");

		// The selection-key list is registered on "vybKlice", and the Vyber button is given to
		// createVybKliceController, which handles that button.
		postInitComponent(kliceList, kliceLB, "master", "vybKlice");
		createVybKliceController(kliceBT);

		// Fields of the Ostatni tab; vypovedniLhuta, autoProlong and valorizovatMesic are integer
		// fields that are made nullable right after they are registered.
		postInitComponent(zodpOsobaCVB,zodpOsobaLB,"master","zodpOsoba");
		postInitComponent(kontaktOsobaCVB,kontaktOsobaLB,"master","kontaktOsoba");
		postInitComponent(katastrUzTF,katastrUzLB,"master","katastrUzemi");
		postInitComponent(parcelaTF,parcelaLB,"master","parcela");
		postInitComponent(cisSmlProtiTF,cisSmlProtiLB,"master","cisSmlProti");
		postInitComponent(vypovedniLhutaIF,vypovedniLhutaLB,"master","vypovedniLhuta"); //vypovedni lhuta
		vypovedniLhutaIF.setNullable(true);
		postInitComponent(autoProlongIF,autoProlongLB,"master","autoProlong"); //automaticka prodlouzeni
		autoProlongIF.setNullable(true);
		postInitComponent(valorizovatCH,null,"master","valorizovat");
		postInitComponent(valorizovatMesicIF,valorizovatMesicLB,"master","valorizovatMesic");
		valorizovatMesicIF.setNullable(true);

		// The attachments controller is created here rather than in initComponents, and its pane
		// is appended as the sixth and last tab, after the five tabs that initComponents added.
		prilohyTableBController = new PrilohyTableBController(this);
		tabbedPane.add("Prilohy", prilohyTableBController.getTableBPane());

		// Runs after all other registrations, so every widget of the form has been
		// post-initialised when the helper does its own set-up.
		firmaZakazkaKontaktHelper.postInitComponents();
	}

	/**
	 * Applies customizeTab to each of the six tabs; the keys are not always the field names:
	 * vybKlicePN uses "klicePN" and the attachments pane uses "dokladEBPrilohyPN".
	 */
	private void customizeTabs() {
		customizeTab(tabbedPane, zakladniPN, "zakladniPN");
		customizeTab(tabbedPane, generacePN, "generacePN");
		customizeTab(tabbedPane, textyPN, "textyPN");
		customizeTab(tabbedPane, vybKlicePN, "klicePN");
		customizeTab(tabbedPane, ostatniPN, "ostatniPN");
		customizeTab(tabbedPane, prilohyTableBController.getTableBPane(), "dokladEBPrilohyPN");
	}


	/**
	 * Extends the inherited toolbar with two buttons, both added only when the project grants the
	 * GenerovatZeSmluv feature for this form's id; otherwise the toolbar is returned unchanged.
	 */
	@Override
	protected WSToolBar createExtendedToolBar() {
		WSToolBar toolBar = super.createExtendedToolBar();

		if(getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(), UctoPristPravaFeatures.GenerovatZeSmluv)){
			Action act = new AbstractAction(){
				@Override
				public void actionPerformed(ActionEvent e) {
					// Generation runs only after saveVoIfNeeded returns true; when saving fails or
					// is refused, the click does nothing, so generation never runs against a
					// record that has not been saved.
					if(saveVoIfNeeded()){
						// generujFaktury takes a list of ids; from this form the list always holds
						// the single id of the edited record.
						List<Integer> smlouvyIds = new ArrayList<Integer>();
						smlouvyIds.add(getVo().getId());

						// This form id comes from getVoBL().getFormInfo(), not from this form's
						// getFormInfo(), which the privilege check above uses.
						int smlouvaFormId = getVoBL().getFormInfo().getId();
						GeneraceSmluvController.generujFaktury(getGui(), getUctoProject(), smlouvyIds, smlouvaFormId);
					}
				}
			};
			// Text and other action properties come from the GID_ACTIONS bundle under key
			// "smlouvaGenerujFakturu".
			WSUIUtil.initActionProps(act,WSBundleConstants.GID_ACTIONS,"smlouvaGenerujFakturu");
			// The generation action gets a small button, while the action that opens the record's
			// documents below gets a large one.
			toolBar.addSmallButton(act);

			toolBar.addLargeButton(createOpenDoklFavSmlouvyAction());
		}
		
		return toolBar;
	}

	/**
	 * Public so the action can be built outside this toolbar; each call returns a new Action
	 * instance.
	 */
	public Action createOpenDoklFavSmlouvyAction() {
		Action act = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Smlouva sml = getVo();
				// With no value object loaded the click is ignored; otherwise the id, nazev and
				// typPohybuK of the current record are passed to SmlouvaB.showDoklFakSmlouvy with
				// this form as owner.
				if (sml != null)
					SmlouvaB.showDoklFakSmlouvy(SmlouvaEB.this, sml.getId(), sml.getNazev(), sml.getTypPohybuK());
			}
		};
		// Text and other action properties come from bundle key "smlouvaOtevriDoklFavsSmlouvy".
		WSUIUtil.initActionProps(act,WSBundleConstants.GID_ACTIONS,"smlouvaOtevriDoklFavsSmlouvy");
		return act;
	}

	@Override
	protected void bindSubTables(Smlouva masterVo) {
		// Inherited sub-tables are bound first, then the attachments table is bound to the same
		// master record.
		super.bindSubTables(masterVo);

		prilohyTableBController.bindPrilohySubTable(masterVo);
	}

	/**
	 * Does not call the superclass version; the only listeners set up through this hook are the
	 * ones the firma/zakazka/kontakt helper installs.
	 */
	@Override
	protected void initPropertyValueChangeListeners() {
		firmaZakazkaKontaktHelper.initPropertyValueChangeListeners();
	}


	/**
	 * Ignores the event's old and new values and simply recomputes the date field on each change.
	 */
	private class BindedVoPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			refreshPoslDatSplat();
		}
	}

	/**
	 * Copies the poslDatSplat date of the owning table's selected row into the display field, or
	 * clears the field when there is none.
	 */
	private void refreshPoslDatSplat(){
		Calendar poslDatSplat = null;
		// getTbc() may be null, as the conditional shows; then no row is read and selTbcVo stays
		// null.
		WSValueObject selTbcVo = getTbc() != null ? getTbc().getSelectedRowVo() : null;
		// A null value or a row of any other type fails this test; with no table controller, for
		// example, the field is set to null, so a date left from an earlier record is always
		// cleared.
		if(selTbcVo instanceof SmlouvaView){
			poslDatSplat = ((SmlouvaView)selTbcVo).getPoslDatSplat();
		}
		// The value goes straight to the inner date field of the combo, independent of the bound
		// value object, which is why it has to be set again on every rebind.
		poslDatSplatCDF.getDateField().setValue(poslDatSplat);
	}


	/**
	 * Creates all widgets, then lays out the tabs: Zakladni and Nastaveni generace use absolute
	 * positioning with setBounds, while Vyberove klice, Ostatni, the header panel and the form
	 * itself use GroupLayout.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

        // All widgets are created before any is added to a container, so later layout code can
        // refer to any of them in any order.
        bodyPN = new JPanel();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();
        tabbedPane = new WSTabbedPane();
        zakladniPN = new JPanel();
        jPanel3 = new JPanel();
        strediskoCVB = new WSComboVOBox();
        strediskoLB = new WSLabel();
        zakazkaLB = new WSLabel();
        zakazkaCVF = new WSComboVOField();
        stavSmlCVB = new WSComboVOBox();
        stavSmlLB = new WSLabel();
        konSymCVF = new WSComboVOField();
        varSymLB = new WSLabel();
        konSymLB = new WSLabel();
        varSymTF = new WSTextField();
        cisDosLB = new WSLabel();
        cisDosTF = new WSTextField();
        jPanel4 = new JPanel();
        smlouvaOdLB = new WSLabel();
        smlouvaDoLB = new WSLabel();
        smlouvaDoCDF = new WSComboDateField();
        smlouvaOdCDF = new WSComboDateField();
        datumPodepsaniLB = new WSLabel();
        datumPodepsaniCDF = new WSComboDateField();
        poslDatSplatLB = new WSLabel();
        poslDatSplatCDF = new WSComboDateField();
        datumUcinnostiLB = new WSLabel();
        datumUcinnostiCDF = new WSComboDateField();
        datZalozLB = new WSLabel();
        datZalozCDF = new WSComboDateField();
        datVypozLB = new WSLabel();
        datVypozCDF = new WSComboDateField();
        generacePN = new JPanel();
        levyPN = new JPanel();
        typDoklLB = new WSLabel();
        typDoklCVB = new WSComboVOBox();
        tdSplatDnyLB = new WSLabel();
        tdSplatDnyIF = new WSIntegerField();
        tdStrediskoLB = new WSLabel();
        tdStrediskoCVB = new WSComboVOBox();
        tdCinnostLB = new WSLabel();
        tdCinnostCVB = new WSComboVOBox();
        tdBspBanLB = new WSLabel();
        tdBspBanCVB = new WSComboVOBox();
        pravyPN = new JPanel();
        frekFaktLB = new WSLabel();
        frekFaktIF = new WSIntegerField();
        denIF = new WSIntegerField();
        denLB = new WSLabel();
        mesicLB = new WSLabel();
        mesicIF = new WSIntegerField();
        jPanel5 = new JPanel();
        autoProdlCH = new WSCheckBox();
        autoZakazkaCH = new WSCheckBox();
        autoGenCH = new WSCheckBox();
        autoMailCH = new WSCheckBox();
        varSymFaktCH = new WSCheckBox();
        pleplatkyCH = new WSCheckBox();
        datVystZDuzpCH = new WSCheckBox();
        generovatNuloveFakturyCH = new WSCheckBox();
        ignorovatTypSmlCH = new WSCheckBox();
        zpusFaktKLB = new WSLabel();
        dnyFaktLB = new WSLabel();
        dnyFaktIF = new WSIntegerField();
        zpusFaktKCB = new WSLokCiselnikCB();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamTA = new WSTextArea();
        poznamLB = new WSLabel();
        vybKlicePN = new JPanel();
        kliceLB = new WSLabel();
        kliceBT = new WSButton();
        kliceScrollPane = new JScrollPane();
        kliceList = new WSList();
        ostatniPN = new JPanel();
        katastrUzLB = new WSLabel();
        katastrUzTF = new WSTextField();
        parcelaLB = new WSLabel();
        parcelaTF = new WSTextField();
        zodpOsobaLB = new WSLabel();
        zodpOsobaCVB = new WSComboVOBox();
        kontaktOsobaCVB = new WSComboVOBox();
        kontaktOsobaLB = new WSLabel();
        cisSmlProtiLB = new WSLabel();
        cisSmlProtiTF = new WSTextField();
        valorizovatMesicLB = new WSLabel();
        valorizovatMesicIF = new WSIntegerField();
        valorizovatCH = new WSCheckBox();
        vypovedniLhutaLB = new WSLabel();
        vypovedniLhutaIF = new WSIntegerField();
        autoProlongLB = new WSLabel();
        autoProlongIF = new WSIntegerField();
        typSmlCVB = new WSComboVOBox();
        typSmlLB = new WSLabel();
        firmaLB = new WSLabel();
        firmaCVF = new WSComboVOField();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        firmaFaktLB = new WSLabel();
        firmaFaktCVF = new WSComboVOField();

        // The body panel gets the component name "ePanel".
        bodyPN.setName("ePanel"); // NOI18N

        // With a null layout nothing is positioned automatically; each child needs its own
        // setBounds and does not reflow when the tab is resized.
        zakladniPN.setLayout(null);

        jPanel3.setLayout(null);

        // Rows in jPanel3 are 20 px high, with labels at x 0 and fields at x 130 and 150 wide, so
        // a field ends at 280 inside the panel's 290 px width.
        jPanel3.add(strediskoCVB);
        strediskoCVB.setBounds(130, 20, 150, 20);

        strediskoLB.setText("St\u0159edisko: ");
        jPanel3.add(strediskoLB);
        strediskoLB.setBounds(0, 20, 130, 20);

        zakazkaLB.setText("Zak\u00e1zka:");
        jPanel3.add(zakazkaLB);
        zakazkaLB.setBounds(0, 0, 130, 20);
        jPanel3.add(zakazkaCVF);
        zakazkaCVF.setBounds(130, 0, 150, 20);

        jPanel3.add(stavSmlCVB);
        stavSmlCVB.setBounds(130, 60, 150, 20);

        stavSmlLB.setText("Stav smlouvy:");
        jPanel3.add(stavSmlLB);
        stavSmlLB.setBounds(0, 60, 130, 20);

        jPanel3.add(konSymCVF);
        konSymCVF.setBounds(180, 135, 100, 20);

        // The symbol rows use a wider 180 px label and a 100 px field, which also end at x 280 and
        // keep the right edge flush with the rows above.
        varSymLB.setText("Variabiln\u00ed symbol: ");
        jPanel3.add(varSymLB);
        varSymLB.setBounds(0, 95, 180, 20);

        konSymLB.setText("Konstantn\u00ed symbol:");
        jPanel3.add(konSymLB);
        konSymLB.setBounds(0, 135, 180, 20);
        jPanel3.add(varSymTF);
        varSymTF.setBounds(180, 95, 100, 20);

        cisDosLB.setText("\u010c\u00edslo do\u0161l\u00e9:");
        jPanel3.add(cisDosLB);
        cisDosLB.setBounds(0, 115, 180, 20);
        jPanel3.add(cisDosTF);
        cisDosTF.setBounds(180, 115, 100, 20);

        // jPanel3 occupies x 10 to 300 and jPanel4 starts at x 320, which leaves a 20 px gutter
        // between the two columns of the basic tab.
        zakladniPN.add(jPanel3);
        jPanel3.setBounds(10, 5, 290, 160);

        jPanel4.setLayout(null);

        // Rows in jPanel4 have 150 px labels and 100 px date fields at x 150, placed every 20 px
        // from y 0.
        smlouvaOdLB.setText("Smlouva od:");
        jPanel4.add(smlouvaOdLB);
        smlouvaOdLB.setBounds(0, 0, 150, 20);

        smlouvaDoLB.setText("Smlouva do:");
        jPanel4.add(smlouvaDoLB);
        smlouvaDoLB.setBounds(0, 20, 150, 20);

        jPanel4.add(smlouvaDoCDF);
        smlouvaDoCDF.setBounds(150, 20, 100, 20);

        jPanel4.add(smlouvaOdCDF);
        smlouvaOdCDF.setBounds(150, 0, 100, 20);

        datumPodepsaniLB.setText("Datum podeps\u00e1n\u00ed:");
        jPanel4.add(datumPodepsaniLB);
        datumPodepsaniLB.setBounds(0, 40, 150, 20);

        jPanel4.add(datumPodepsaniCDF);
        datumPodepsaniCDF.setBounds(150, 40, 100, 20);

        // This label spans the whole 335 px panel width, so its date field is placed on its own
        // row below it at y 100; that row shift is why the next two dates sit at y 120 and 140,
        // and the last row ends at 160, inside the 220 px panel height.
        poslDatSplatLB.setText("Datum splastnosti nejstar\u0161\u00ed neuhrazen\u00e9 faktury u smlouvy:");
        jPanel4.add(poslDatSplatLB);
        poslDatSplatLB.setBounds(0, 80, 335, 20);

        jPanel4.add(poslDatSplatCDF);
        poslDatSplatCDF.setBounds(150, 100, 100, 20);

        datumUcinnostiLB.setText("Datum \u00fa\u010dinnosti:");
        jPanel4.add(datumUcinnostiLB);
        datumUcinnostiLB.setBounds(0, 60, 150, 20);

        jPanel4.add(datumUcinnostiCDF);
        datumUcinnostiCDF.setBounds(150, 60, 100, 20);

        datZalozLB.setText("Datum zalo\u017een\u00ed:");
        jPanel4.add(datZalozLB);
        datZalozLB.setBounds(0, 120, 150, 20);

        jPanel4.add(datZalozCDF);
        datZalozCDF.setBounds(150, 120, 100, 20);

        datVypozLB.setText("Datum vypov\u011bzen\u00ed:");
        jPanel4.add(datVypozLB);
        datVypozLB.setBounds(0, 140, 150, 20);

        jPanel4.add(datVypozCDF);
        datVypozCDF.setBounds(150, 140, 100, 20);

        zakladniPN.add(jPanel4);
        // Right column of the basic tab: 320 + 335 = 655 px, within the 674 px width that the body
        // layout gives the tabbed pane.
        jPanel4.setBounds(320, 5, 335, 220);

        // Tabs are added in this order: Zakladni, Nastaveni generace, Texty, Vyberove klice,
        // Ostatni; postInitComponents appends Prilohy after them.
        tabbedPane.addTab("Z\u00e1kladn\u00ed", zakladniPN);

        generacePN.setLayout(null);

        // The titled border takes up the top of levyPN, so its rows start at y 25 rather than 0,
        // and the last one (y 115 plus 20) ends at 135 inside the 150 px panel.
        levyPN.setBorder(BorderFactory.createTitledBorder("Typ dokladu"));
        levyPN.setLayout(null);

        typDoklLB.setText("Typ dokladu:");
        levyPN.add(typDoklLB);
        typDoklLB.setBounds(20, 25, 130, 20);

        levyPN.add(typDoklCVB);
        typDoklCVB.setBounds(150, 25, 150, 20);

        tdSplatDnyLB.setText("Splatnost [dny]: ");
        levyPN.add(tdSplatDnyLB);
        tdSplatDnyLB.setBounds(20, 55, 130, 20);
        levyPN.add(tdSplatDnyIF);
        tdSplatDnyIF.setBounds(150, 55, 80, 20);

        tdStrediskoLB.setText("St\u0159edisko: ");
        levyPN.add(tdStrediskoLB);
        tdStrediskoLB.setBounds(20, 75, 130, 20);

        levyPN.add(tdStrediskoCVB);
        tdStrediskoCVB.setBounds(150, 75, 150, 20);

        tdCinnostLB.setText("\u010cinnost:");
        levyPN.add(tdCinnostLB);
        tdCinnostLB.setBounds(20, 95, 130, 20);

        levyPN.add(tdCinnostCVB);
        tdCinnostCVB.setBounds(150, 95, 150, 20);

        tdBspBanLB.setText("Bankovn\u00ed \u00fa\u010det: ");
        levyPN.add(tdBspBanLB);
        tdBspBanLB.setBounds(20, 115, 130, 20);

        levyPN.add(tdBspBanCVB);
        tdBspBanCVB.setBounds(150, 115, 150, 20);

        generacePN.add(levyPN);
        levyPN.setBounds(10, 80, 320, 150);

        pravyPN.setLayout(null);

        // pravyPN stacks three 20 px rows at y 0, 20 and 40, exactly filling its 60 px height;
        // labels are 195 wide and fields start at x 200.
        frekFaktLB.setText("Frekvence fakturace (m\u011bs\u00edc\u016f):");
        pravyPN.add(frekFaktLB);
        frekFaktLB.setBounds(0, 0, 195, 20);

        frekFaktIF.setText("9999");
        pravyPN.add(frekFaktIF);
        frekFaktIF.setBounds(200, 0, 100, 20);

        denIF.setText("9999");
        pravyPN.add(denIF);
        denIF.setBounds(200, 20, 100, 20);

        denLB.setText("Den:");
        pravyPN.add(denLB);
        denLB.setBounds(0, 20, 195, 20);

        mesicLB.setText("M\u011bs\u00edc:");
        pravyPN.add(mesicLB);
        mesicLB.setBounds(0, 40, 195, 20);

        mesicIF.setText("9999");
        pravyPN.add(mesicIF);
        mesicIF.setBounds(200, 40, 100, 20);

        generacePN.add(pravyPN);
        // pravyPN sits above levyPN: it ends at y 70 and levyPN starts at y 80.
        pravyPN.setBounds(10, 10, 300, 60);

        jPanel5.setLayout(null);

        // A zero empty border removes the check box's default padding so each one fits a 20 px row
        // like the labels.
        autoProdlCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoProdlCH.setText("Prodlu\u017eovat");
        jPanel5.add(autoProdlCH);
        autoProdlCH.setBounds(10, 30, 280, 20);

        autoZakazkaCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoZakazkaCH.setText("Vytv\u00e1\u0159et zak\u00e1zku");
        jPanel5.add(autoZakazkaCH);
        autoZakazkaCH.setBounds(10, 50, 280, 20);

        autoGenCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoGenCH.setText("Automaticky generovat");
        jPanel5.add(autoGenCH);
        autoGenCH.setBounds(10, 70, 280, 20);

        autoMailCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoMailCH.setText("Automaticky pos\u00edlat maily");
        jPanel5.add(autoMailCH);
        autoMailCH.setBounds(10, 90, 280, 20);

        varSymFaktCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        varSymFaktCH.setText("Var. sym. z faktury");
        jPanel5.add(varSymFaktCH);
        varSymFaktCH.setBounds(10, 110, 280, 20);

        pleplatkyCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        pleplatkyCH.setText("P\u0159eplatky");
        jPanel5.add(pleplatkyCH);
        pleplatkyCH.setBounds(10, 170, 280, 20);

        datVystZDuzpCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        datVystZDuzpCH.setText("Dat. vyst. z DUZP");
        jPanel5.add(datVystZDuzpCH);
        datVystZDuzpCH.setBounds(10, 130, 280, 20);

        generovatNuloveFakturyCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        generovatNuloveFakturyCH.setText("Generovat i nulov\u00e9 faktury");
        jPanel5.add(generovatNuloveFakturyCH);
        generovatNuloveFakturyCH.setBounds(10, 150, 280, 20);

        // The y positions, not the creation order, fix the visual order: ignorovatTypSml at 10,
        // then autoProdl, autoZakazka, autoGen, autoMail, varSymFakt, datVystZDuzp,
        // generovatNuloveFaktury and pleplatky every 20 px up to 170.
        ignorovatTypSmlCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ignorovatTypSmlCH.setText("Ignorovat nastaven\u00ed typu smlouvy");
        jPanel5.add(ignorovatTypSmlCH);
        ignorovatTypSmlCH.setBounds(10, 10, 280, 20);

        // The two labelled rows continue the 20 px step at y 190 and 210; the last ends at 230,
        // inside jPanel5's 250 px height, with fields at x 190 and 100 wide.
        zpusFaktKLB.setText("Zp\u016fsob fakturace:");
        jPanel5.add(zpusFaktKLB);
        zpusFaktKLB.setBounds(10, 190, 175, 20);

        dnyFaktLB.setText("Fakturovat dn\u00ed p\u0159edem/po:");
        jPanel5.add(dnyFaktLB);
        dnyFaktLB.setBounds(10, 210, 175, 20);
        jPanel5.add(dnyFaktIF);
        dnyFaktIF.setBounds(190, 210, 100, 20);
        jPanel5.add(zpusFaktKCB);
        zpusFaktKCB.setBounds(190, 190, 100, 20);

        generacePN.add(jPanel5);
        // jPanel5 runs from x 340 to 635, to the right of both levyPN (ending at 330) and pravyPN
        // (ending at 310).
        jPanel5.setBounds(340, 0, 295, 250);

        tabbedPane.addTab("Nastaveni generace", generacePN);

        textyPN.setLayout(null);

        popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        popisLB.setBounds(10, 5, 75, 20);

        // Both text areas are 470 x 70 at x 90; the second starts at y 80, 5 px below the first,
        // which ends at 75.
        popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        popisTA.setBounds(90, 5, 470, 70);

        poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        poznamTA.setBounds(90, 80, 470, 70);

        poznamLB.setText("Pozn\u00e1mka: ");
        textyPN.add(poznamLB);
        poznamLB.setBounds(10, 80, 75, 20);

        tabbedPane.addTab("Texty", textyPN);

        kliceLB.setText("V\u00fdb\u011brov\u00e9 kl\u00ed\u010de: ");

        kliceBT.setText("Vyber");

        // With no horizontal scroll bar, the horizontally wrapping list below has to wrap its
        // items into more rows instead of scrolling sideways.
        kliceScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // HORIZONTAL_WRAP lays list cells out left to right and starts a new row when the width
        // runs out.
        kliceList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        kliceScrollPane.setViewportView(kliceList);

        GroupLayout vybKlicePNLayout = new GroupLayout(vybKlicePN);
        vybKlicePN.setLayout(vybKlicePNLayout);
        // The label and the Vyber button share one column whose group is not resizable, so both
        // get the same width (179 px preferred for the button); the list's scroll pane is fixed at
        // 206 px and the trailing gap is at least 268 px and takes any extra width.
        vybKlicePNLayout.setHorizontalGroup(
            vybKlicePNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(vybKlicePNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(kliceLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(kliceBT, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(kliceScrollPane, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(268, Short.MAX_VALUE))
        );
        // Vertically, the 103 px scroll pane stands beside a stack of label, unrelated gap and
        // button, followed by a 27 px bottom gap.
        vybKlicePNLayout.setVerticalGroup(
            vybKlicePNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(vybKlicePNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(kliceScrollPane, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                    .addGroup(vybKlicePNLayout.createSequentialGroup()
                        .addComponent(kliceLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(kliceBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(27, 27, 27))
        );

        tabbedPane.addTab("V\u00fdb\u011brov\u00e9 kl\u00ed\u010de", vybKlicePN);

        katastrUzLB.setText("Katastr\u00e1ln\u00ed \u00fazem\u00ed:");

        parcelaLB.setText("Parcela:");

        zodpOsobaLB.setText("Zodpov\u011bdn\u00e1 osoba:");

        kontaktOsobaLB.setText("Kontaktn\u00ed osoba:");

        cisSmlProtiLB.setText("\u010c\u00edslo smlouvy protistrany:");

        valorizovatMesicLB.setText("Valorizovat k m\u011bs\u00edci");

        valorizovatCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        valorizovatCH.setText("Valorizovat");

        vypovedniLhutaLB.setText("V\u00fdpov\u011bdn\u00ed lh\u016fta bez ud\u00e1n\u00ed d\u016fvod\u016f [m\u011bs\u00edce]:");

        autoProlongLB.setText("Automatick\u00e1 prolongace v m\u011bs\u00edc\u00edch:");

        GroupLayout ostatniPNLayout = new GroupLayout(ostatniPN);
        ostatniPN.setLayout(ostatniPNLayout);
        // The three text rows let their fields grow from a preferred 485 px; the two person labels
        // share a non-resizable column so both combos (200 px each) start at the same x.
        ostatniPNLayout.setHorizontalGroup(
            ostatniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(ostatniPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(ostatniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(ostatniPNLayout.createSequentialGroup()
                        .addComponent(katastrUzLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(katastrUzTF, GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE))
                    .addGroup(ostatniPNLayout.createSequentialGroup()
                        .addComponent(parcelaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(parcelaTF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(ostatniPNLayout.createSequentialGroup()
                        .addComponent(cisSmlProtiLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cisSmlProtiTF, GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE))
                    .addGroup(ostatniPNLayout.createSequentialGroup()
                        .addGroup(ostatniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(ostatniPNLayout.createSequentialGroup()
                                .addGroup(ostatniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(kontaktOsobaLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(zodpOsobaLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(ostatniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(zodpOsobaCVB, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(kontaktOsobaCVB, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(ostatniPNLayout.createSequentialGroup()
                                .addComponent(vypovedniLhutaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(vypovedniLhutaIF, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                            .addGroup(ostatniPNLayout.createSequentialGroup()
                                .addComponent(autoProlongLB, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(autoProlongIF, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                            .addGroup(ostatniPNLayout.createSequentialGroup()
                                .addGap(2, 2, 2)
                                .addComponent(valorizovatCH, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(valorizovatMesicLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(valorizovatMesicIF, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 142, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertical order: zodpOsoba, kontaktOsoba, an 18 px gap, katastr, parcela, cisSmlProti,
        // vypovedniLhuta, autoProlong, then a stretchable gap that pushes the valorizovat row
        // down, 31 px above the bottom edge.
        ostatniPNLayout.setVerticalGroup(
            ostatniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, ostatniPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(ostatniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(zodpOsobaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(zodpOsobaCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ostatniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(kontaktOsobaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(kontaktOsobaCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(ostatniPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(katastrUzLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(katastrUzTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ostatniPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(parcelaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(parcelaTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(ostatniPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cisSmlProtiLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cisSmlProtiTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ostatniPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(vypovedniLhutaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vypovedniLhutaIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ostatniPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(autoProlongLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(autoProlongIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(ostatniPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(valorizovatMesicLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(valorizovatMesicIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(valorizovatCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(31, 31, 31))
        );

        tabbedPane.addTab("Ostatn\u00ed", ostatniPN);

        typSmlLB.setText("Typ smlouvy:");

        firmaLB.setText("Firma:");

        kodLB.setText("\u010c\u00edslo smlouvy: ");

        kodTF.setText("12345678901234567890");

        firmaFaktLB.setText("Fakturovat firm\u011b:");

        // Header area above the tabs: a left label column (typSmlLB, kodLB, nazvyILs) in a
        // non-resizable group with a 112 px preferred width, followed by the matching fields.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Both the typSml row and the kod row add up to 150 + 18 + 130 + 0 + 150 = 448 px, so the
        // firma and firmaFakt labels line up one above the other; the tabbed pane below is fixed
        // at 674 px.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(kodLB, GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE)
                            .addComponent(nazvyILs, GroupLayout.PREFERRED_SIZE, 112, Short.MAX_VALUE)
                            .addComponent(typSmlLB, 0, 0, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(typSmlCVB, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(firmaLB, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(firmaCVF, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(nazvyTFs, GroupLayout.PREFERRED_SIZE, 370, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(firmaFaktLB, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(firmaFaktCVF, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))))
                    .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 674, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The typSml pair starts at the default container gap, while the firma pair starts after a
        // fixed 11 px gap and is trailing-aligned; 7 px then separate the first header row from
        // the kod row, and the tabbed pane is fixed at 287 px high.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(typSmlLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(typSmlCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGap(11, 11, 11)
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(firmaCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(firmaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addGap(7, 7, 7)
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(firmaFaktCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(firmaFaktLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(nazvyILs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nazvyFIs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 287, GroupLayout.PREFERRED_SIZE))
        );

        // The form itself holds only bodyPN at its preferred size, with a trailing gap of at least
        // 46 px horizontally and a growable bottom gap of 0 to 44 px.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(46, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 44, Short.MAX_VALUE))
        );
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel bodyPN;
    /**
     * Fields below are the generated widget references; those registered in postInitComponents are
     * the ones the base form reads and writes for the bound record.
     */
    private WSCheckBox autoGenCH;
    private WSCheckBox autoMailCH;
    private WSCheckBox autoProdlCH;
    private WSIntegerField autoProlongIF;
    private WSLabel autoProlongLB;
    private WSCheckBox autoZakazkaCH;
    private WSLabel cisDosLB;
    private WSTextField cisDosTF;
    private WSLabel cisSmlProtiLB;
    private WSTextField cisSmlProtiTF;
    private WSComboDateField datVypozCDF;
    private WSLabel datVypozLB;
    private WSCheckBox datVystZDuzpCH;
    private WSComboDateField datZalozCDF;
    private WSLabel datZalozLB;
    private WSComboDateField datumPodepsaniCDF;
    private WSLabel datumPodepsaniLB;
    private WSComboDateField datumUcinnostiCDF;
    private WSLabel datumUcinnostiLB;
    private WSIntegerField denIF;
    private WSLabel denLB;
    private WSIntegerField dnyFaktIF;
    private WSLabel dnyFaktLB;
    /**
     * firmaCVF, zakazkaCVF and kontaktOsobaCVB are also handed to the firma/zakazka/kontakt
     * helper, so changes to how they are registered affect that helper too.
     */
    private WSComboVOField firmaCVF;
    private WSComboVOField firmaFaktCVF;
    private WSLabel firmaFaktLB;
    private WSLabel firmaLB;
    private WSIntegerField frekFaktIF;
    private WSLabel frekFaktLB;
    private JPanel generacePN;
    private WSCheckBox generovatNuloveFakturyCH;
    private WSCheckBox ignorovatTypSmlCH;
    /**
     * jPanel3, jPanel4 and jPanel5 are the absolutely positioned groups of the basic and
     * generation tabs; they are not registered with the base form.
     */
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private WSLabel katastrUzLB;
    private WSTextField katastrUzTF;
    private WSButton kliceBT;
    private WSLabel kliceLB;
    /**
     * Bound to "vybKlice" and shown inside kliceScrollPane; the Vyber button beside it is driven
     * by the controller from createVybKliceController.
     */
    private WSList kliceList;
    private JScrollPane kliceScrollPane;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSComboVOField konSymCVF;
    private WSLabel konSymLB;
    private WSComboVOBox kontaktOsobaCVB;
    private WSLabel kontaktOsobaLB;
    private JPanel levyPN;
    private WSIntegerField mesicIF;
    private WSLabel mesicLB;
    /**
     * The three nazvy widgets are managed together by the CiselnikController created in
     * postInitComponents.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private JPanel ostatniPN;
    private WSLabel parcelaLB;
    private WSTextField parcelaTF;
    /**
     * Registered on property "preplatky", not on a name matching this field.
     */
    private WSCheckBox pleplatkyCH;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    /**
     * Never registered as a bound field; only refreshPoslDatSplat writes it, and typing into it is
     * disabled.
     */
    private WSComboDateField poslDatSplatCDF;
    private WSLabel poslDatSplatLB;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private JPanel pravyPN;
    private WSComboDateField smlouvaDoCDF;
    private WSLabel smlouvaDoLB;
    private WSComboDateField smlouvaOdCDF;
    private WSLabel smlouvaOdLB;
    private WSComboVOBox stavSmlCVB;
    private WSLabel stavSmlLB;
    private WSComboVOBox strediskoCVB;
    private WSLabel strediskoLB;
    /**
     * Receives five tabs in initComponents and the attachments tab in postInitComponents.
     */
    private WSTabbedPane tabbedPane;
    /**
     * The four td* widgets show properties of the nested "typDoklFak" object and are made
     * non-editable with setEditableProperty.
     */
    private WSComboVOBox tdBspBanCVB;
    private WSLabel tdBspBanLB;
    private WSComboVOBox tdCinnostCVB;
    private WSLabel tdCinnostLB;
    private WSIntegerField tdSplatDnyIF;
    private WSLabel tdSplatDnyLB;
    private WSComboVOBox tdStrediskoCVB;
    private WSLabel tdStrediskoLB;
    private JPanel textyPN;
    /**
     * Chooses the nested "typDoklFak" object; its list is configured with typDoklFormId, which
     * depends on the form id check in postInitComponents.
     */
    private WSComboVOBox typDoklCVB;
    private WSLabel typDoklLB;
    /**
     * Configured with typSmlFormId, which is 4111 or 4126 depending on the form id check in
     * postInitComponents.
     */
    private WSComboVOBox typSmlCVB;
    private WSLabel typSmlLB;
    private WSCheckBox valorizovatCH;
    private WSIntegerField valorizovatMesicIF;
    private WSLabel valorizovatMesicLB;
    private WSCheckBox varSymFaktCH;
    private WSLabel varSymLB;
    private WSTextField varSymTF;
    private JPanel vybKlicePN;
    private WSIntegerField vypovedniLhutaIF;
    private WSLabel vypovedniLhutaLB;
    private WSComboVOField zakazkaCVF;
    private WSLabel zakazkaLB;
    private JPanel zakladniPN;
    private WSComboVOBox zodpOsobaCVB;
    private WSLabel zodpOsobaLB;
    /**
     * A WSLokCiselnikCB bound to "zpusFaktK"; the other choice fields use WSComboVOBox or
     * WSComboVOField.
     */
    private WSLokCiselnikCB zpusFaktKCB;
    private WSLabel zpusFaktKLB;
    // End of variables declaration//GEN-END:variables
}
