/*
 * Builds and runs the Swing editor for one Cenik record: a header with the code, names, VAT price
 * type and typ zásoby, and a tabbed body whose tabs appear only when the project supports the
 * matching feature. initEPanel sets the order: preInitEPanel reads the feature flags,
 * initComponents creates every widget, postInitComponents binds each widget to a master property
 * by name, and customizeTabs hides the tabs that are switched off.
 * initPropertyValueChangeListeners then registers master listeners for dependent controls and runs
 * each once. Extra sub-table controllers save the record before they change linked data, preSave
 * adds a duplicate code check, and showCenik opens a record by id.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.CenikViewBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboTextArea;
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
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.ManyToManyController;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.skl.RezervaceTableBController;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBCellRenderer;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.RefreshObrazekHelper;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Poplatek;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.skl.SkladKarta;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Editacni formular pro ceník 
 */
public class CenikHybridEB extends AbstractCenikEB {

    /** logger */
    private static final Logger LOG = LoggerFactory.getLogger(CenikHybridEB.class);
	
	/**
	 * Feature flags set by preInitEPanel before any widget is bound. The postInitComponentsFor*
	 * methods and customizeTabs read them to skip binding and to hide tabs, and several
	 * value-change handlers return at once when bCenotvorba is false. They must therefore be set
	 * before postInitComponents runs.
	 */
	private boolean bCenotvorba;
    private boolean bDalsiSpec;
    private boolean bIntrastat;
    private boolean bMinimalniMarze;
    private boolean bInterObch;
    /**
     * Set to true in preInitEPanel and cleared by isPovolitZmenaCenikSada just before its warning
     * dialog appears. The warning about changing the set of a used ceník is therefore asked at
     * most once until preInitEPanel runs again, whatever the user answers.
     */
    private boolean bShowPovolitZmenaCenikSada;
    
    //sklad do cenikKarty
    private Bsp sklad;

    /**
     * Created at the end of postInitComponents. refreshVoStateActions calls refresh and dispose
     * calls cancel on it without checking it first, so it has to exist before the first record is
     * shown or the form is closed.
     */
    private RefreshObrazekHelper obrazekHelper;
    
    /**
     * Holds the CEN_SADY_ID sub-table controller once createSubTableBController has built it.
     * copySadu and deleteSadu reload it after the business layer has changed the set.
     */
    private WSTableBController sadaTbc;
    
    /** Creates new form CenikHybridEB */
    public CenikHybridEB() {
        // Passes the fixed form id CEN_AKT_BEZ_STROMU_ID to the parent. No widgets are created
        // here; that happens in initEPanel.
        super(UctoFormConstants.CEN_AKT_BEZ_STROMU_ID);
    }

    public CenikHybridEB(WSFormInfo formInfo, WSGUIPanel gui,
            WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }
    
    public CenikHybridEB(WSFormInfo formInfo, WSGUIPanel gui,
            WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }
    
    /**
     * Writes the chosen typ zásoby code and the skladové checkbox state to the database settings,
     * under the keys cenikPreselectedTypZasoby and cenikPreselectedSkladove. It does this only
     * while the form holds a record that is not yet persistent. For a stored record, or with no
     * record, nothing is written, so editing existing ceníky never changes these settings.
     */
    private void savePreselectedValues() {
		// Ulozeni hodnot skladove a typZasoby do nastaveni
        if ((getVo() != null) && (!getVo().isPersistent())) {
			// If the combo's selection is not a WSLokCiselnik (for example when nothing is
			// selected), both writes are skipped. The checkbox state is then not saved on its own
			// either.
			if (typZasobyKCB.getSelectedItem() instanceof  WSLokCiselnik) {
                	WSDbSettingHelper helper = getUctoProject().getDbSettingHelper();
                	WSLokCiselnik typZasoby =(WSLokCiselnik)typZasobyKCB.getSelectedItem();
                	helper.putValue("cenikPreselectedTypZasoby", typZasoby.getKod());
					helper.putValue("cenikPreselectedSkladove", skladoveCH.isSelected());
			} 
		}
	}    
	
    /**
     * Extends the parent's new record. When setSklad has given a warehouse, a SkladKarta for that
     * warehouse and the project's current accounting period is added to the new Cenik's
     * skladKarty. Without a warehouse the parent's record is returned unchanged. A
     * WSDaoLocalizedException from creating the card is passed to interrupt rather than thrown
     * from here.
     */
    @Override
	protected Cenik createVo() throws WSBusinessRTException {
		Cenik cenik = super.createVo();
		if (sklad != null) {
			SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL().getVoBL(UctoFormConstants.SKL_KAR_ID);
			try {
				SkladKarta skladKarta = skladKartaBL.createNewSkladKarta(cenik, sklad, getUctoProject()
						.getUcetniObdobi());
				cenik.getSkladKarty().add(skladKarta);
			} catch (WSDaoLocalizedException e) {
				interrupt(e);
			}
		}
			return cenik;
	}    
    
    /**
     * The order of these steps matters. The parent panel comes first. preInitEPanel then sets the
     * flags that postInitComponents and customizeTabs read, and initComponents creates every
     * widget those steps bind, hide or localize. The listener for bound value-object changes is
     * added last, once all the fields exist.
     */
    @Override
    protected void initEPanel() {
        super.initEPanel();
        preInitEPanel();
        // Generovany kod
        initComponents();
        postInitComponents();
        customizeTabs();

        // BindedVoPCHL asks the business layer to refresh the temporary prices whenever a new
        // value object is bound, using refreshTmpPC on the current Cenik. With no record it does
        // nothing.
        addPropertyChangeListener("bindedVoProperty",
                new BindedVoPCHL());
    }

    
    /**
     * Zjisti, zda uzivatel disponuje rozsirenou cenotvorbou,
     * Intrastatem, minimalni marzi a internetovymi obchody.
     */
	private void preInitEPanel() {
	    // When the global preview switch WSUIUtil.testPreviewAll is set, every feature-dependent
	    // tab and group is switched on, whatever the project supports. Otherwise each flag comes
	    // from the matching project capability query.
	    if (WSUIUtil.testPreviewAll) {
            bCenotvorba = true;
            bDalsiSpec = true;
            bIntrastat = true;
            bMinimalniMarze = true;
            bInterObch = true;
        } else {

            bCenotvorba = getUctoProject().isRozsirenyCenikSupported();
            // Karta Dalsi specifikace je viditelna pouze pro rozsireny cenik
            bDalsiSpec = bCenotvorba;
            bIntrastat = getUctoProject().isIntrastatSupported();
            bMinimalniMarze = getUctoProject().isMinimalniMarzeSupported();
            bInterObch = getUctoProject().isInternetoveObchodySupported();
        }
        // Reset on every setup so that a fresh form asks the set-change question again the first
        // time it is needed.
        bShowPovolitZmenaCenikSada = true;	

	}
	
    /**
     * Binds widgets to master properties with postInitComponent(field, label, "master", property),
     * then adds listeners and helpers. One property may have several widgets: both base-price
     * fields are bound to cenaZakl. Feature-dependent groups go through postInitComponentsFor*
     * methods, which return early when their flag is off. Widgets for missing modules or
     * parameters are hidden instead of bound.
     */
    @Override 
    protected void postInitComponents() {
		super.postInitComponents();
		
		// The ciselnik controller joins the three collapsible name components (flags with icon,
		// labels and combo text areas) and is post-initialised at once, before any master property
		// is bound.
		CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs,
				nazvyILs, nazvyICTAs);
		cisCtrl.postInitComponents();		
		
		postInitComponent(kodTF, kodLB, "master", "kod");

		postInitComponent(typCenyDphKCB, typCenyDphLB, "master", "typCenyDphK");
		postInitComponent(typSzbDphKCB, typSzbDphLB, "master", "typSzbDphK");

		// cenaZaklBezDphCF and cenaZaklVcDphCF both edit cenaZakl, but they sit on different cards
		// of pcCardPanel (pcBezDph and pcVcDph). valueChangeTypCenyDphK shows only the card that
		// matches typCenyDphK, so at any time just one of them is visible for entering the base
		// price.
		postInitComponent(cenaZaklBezDphCF, null, "master", "cenaZakl");
		postInitComponent(cenaZaklVcDphCF, null, "master", "cenaZakl");
		// Each card also shows a second price field. These are bound to their own
		// cenaZaklBezDphTmp and cenaZaklVcDphTmp properties rather than to cenaZakl.
		postInitComponent(cenaZaklBezDphTmpCF, null, "master", "cenaZaklBezDphTmp");
		postInitComponent(cenaZaklVcDphTmpCF, null, "master", "cenaZaklVcDphTmp");
		
        // The price labels are bound separately because their fields above were bound with a null
        // label. The labels of both cenaZakl fields follow the Tmp properties, so all four labels
        // take their state from only two properties.
        postInitLabel(cenaZaklBezDphLB, "master", "cenaZaklBezDphTmp");
		postInitLabel(cenaZaklVcDphLB, "master", "cenaZaklVcDphTmp");
		postInitLabel(cenaZaklBezDphTmpLB, "master", "cenaZaklBezDphTmp");
		postInitLabel(cenaZaklVcDphTmpLB, "master", "cenaZaklVcDphTmp");
		
		postInitComponent(typZasobyKCB, typZasobyKLB, "master", "typZasobyK");
		postInitComponent(skupZbozCVB, skupZbozLB, "master", "skupZboz");
		// Without access to the SKL module, the skladové checkbox is left unbound, and
		// setVisibleSklad(false) hides the warehouse button and the list scroll pane.
		if (getUctoProject().hasModulAccess("SKL")) {
			postInitComponent(skladoveCH, null, "master", "skladove");
		} else {
			setVisibleSklad(false);
		}
		
		// The two serial-number checkboxes are bound only when the project supports serial
		// numbers. Otherwise both are hidden and stay unbound, and their action handlers are never
		// reached through the UI.
		if (getUctoProject().isVyrobniCislaSupported()) {
			postInitComponent(evidVyrCisCH, null, "master", "evidVyrCis");
		postInitComponent(unikVyrCisCH, null, "master", "unikVyrCis");
		} else {
			evidVyrCisCH.setVisible(false);    
			unikVyrCisCH.setVisible(false);    
		}
		
		// vylouceni z akce 1+1 jen pokud je parametr nastaven
		if (getUctoProject().getParamProvider().getStringValue(ParamConstants.Parameter.JEDNA_PLUS_JEDNA) != null) {
			// Any non-null value of the JEDNA_PLUS_JEDNA parameter counts as set. Its content is
			// not checked, and without it the checkbox on the Správa tab is hidden and unbound.
			postInitComponent(vyloucitZJednaPlusJednaCH, null, "master", "vyloucitZJednaPlusJedna");
		} else {
			vyloucitZJednaPlusJednaCH.setVisible(false);
		}
		
		postInitComponent(dphPrenCVF, dphPrenLB, "master", "dphPren");
		
		postInitComponent(mj1CVB, mj1LB, "master", "mj1");
		postInitComponent(desetinMjIF, desetinMjLB, "master", "desetinMj");
		
		postInitComponent(nakupCenaCF, nakupCenaLB, "master", "nakupCena");
		postInitComponent(dodavatelCVF, dodavatelLB, "master", "dodavatel");

		// EanPCHL and PluPCHL receive each change of the EAN or PLU code. They run checkDuplicitu
		// on that single code and put the previous text back when the check returns false.
		postInitComponent(eanKodTF, eanKodLB, "master", "eanKod", new EanPCHL());
		postInitComponent(pluKodTF, pluKodLB, "master", "kodPlu", new PluPCHL());
		
		postInitComponent(zarukaIF, zarukaLB, "master", "zaruka");
		// These unit selectors are bound with a null label. The square brackets around them are
		// plain labels placed in initComponents, so nothing else refers to them.
		postInitComponent(mjZarukyKCB, null, "master", "mjZarukyK");
		postInitComponent(hmotMjNF, hmotMjLB, "master", "hmotMj");
		postInitComponent(hmotObalNF, hmotObalLB, "master", "hmotObal");
		postInitComponent(mjHmotCVB, null, "master", "mjHmot");
		postInitComponent(objemNF, objemLB, "master", "objem");
		postInitComponent(mjObjCVB, null, "master", "mjObj");
		

		// The minimum-margin controls are always bound. Only procentaLB depends on
		// bMinimalniMarze: it is hidden here when the feature is off and enabled or disabled later
		// by valueChangeMinMarzeCenik.
		postInitComponent(minMarzeCenikCHB, null, "master", "minMarzeCenik");
		postInitComponent(minMarzeDF, null, "master", "minMarze");
		postInitComponent(typVypoctuHlidatMinKCB, null, "master", "typVypoctuHlidatMinK");
		
		procentaLB.setVisible(
				bMinimalniMarze);

		// The checkbox text set in initComponents is replaced by the localized hlidatMinCenRozdil
		// label text, which is built with a one-element argument array.
		minMarzeCenikCHB.setText(getLabelText("hlidatMinCenRozdil", 
				new Object[] {"Hlídat minimální"} ));
		
		postInitComponent(eetTypPlatbyCB, eetTypPlatbyLB, "master", "eetTypPlatbyK");
		
		// skladyList shows skladKarty and is removed from the focus cycle. Warehouse cards are
		// changed through pridatSkladBTN, whose handler receives this list. The button text comes
		// from the cenikEditSklady action key.
		postInitComponent(skladyList, null, "master", "skladKarty");
        skladyList.setFocusable(false);
        pridatSkladBTN.setText(WSConfig.getTitle(WSBundleConstants.GID_ACTIONS,
                "cenikEditSklady", true));

        // kliceList shows vybKlice and is not focusable. kliceBT is handed to
        // createVybKliceController and given the localized vybKliceAktualizace text.
        postInitComponent(kliceList, null, "master", "vybKlice");
		createVybKliceController(kliceBT);
		localizeButton(kliceBT, "vybKliceAktualizace");
		 kliceList.setFocusable(false);

		// Both calls return immediately when their flag is false, so the widgets on hidden tabs
		// stay unbound.
		postInitComponentsForCenotvorba();
		postInitComponentsForDalsiSpecifikace();

		postInitComponent(popisCTA, popisLB, "master", "popis");
		postInitComponent(popisaCTA, popisaLB, "master", "popisA");
		postInitComponent(popisbCTA, popisbLB, "master", "popisB");
		postInitComponent(popiscCTA, popiscLB, "master", "popisC");
		postInitComponent(poznamTA, null, "master", "poznam");

		postInitComponentsForInterObch();
		postInitComponentsForIntrastat();

		postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
		postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
		// The validity hint uses the ciselnikRokPlatnost bundle text, passed through
		// formatToHtmlText. It replaces the HTML text set in initComponents.
		String platiInfoText = getLabelText("ciselnikRokPlatnost");
		platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

		postInitComponent(prodejKasaCH, null, "master", "prodejKasa");
        postInitComponent(ciselnyKodZboziTF, ciselnyKodZboziLB, "master", "ciselnyKodZbozi");
		postInitComponent(druhZboziTF, druhZboziLB, "master", "druhZbozi");
	
		// Runs after all bindings, so the bundle texts replace the border titles and labels
		// hard-coded in initComponents.
		localizeLabels();
        
        // One action listener serves both widgets. savePreselectedValues checks by itself that the
        // record is new, so changing these controls on a stored record writes no settings.
        ActionListener al = ae -> savePreselectedValues();
		skladoveCH.addActionListener(al);
		typZasobyKCB.addActionListener(al);
        // This item listener is separate from the action listener above. It may put the previous
        // typ zásoby back when the user refuses to have the poplatky deleted.
        typZasobyKCB.addItemListener(this::typZasobyChanged);
        
        try {
            // The image helper needs the service and the label it paints into. A
            // WSDaoLocalizedException while creating it goes to interrupt, and the assignment to
            // obrazekHelper does not happen.
            obrazekHelper = new RefreshObrazekHelper(getServise(), obrazekLB);
        } catch (WSDaoLocalizedException e) {
            interrupt(e);
        }
		
    }

    /**
     * Binds the widgets of the cenotvorba tab, but only when bCenotvorba is set. These are
     * individCena, cenJednotka, a second nakupCena field, the rounding and derivation selectors,
     * procZakl, and the quantity tiers 2 to 5. When the flag is off, none of them is bound and the
     * recalculation button gets no listener.
     */
    private void postInitComponentsForCenotvorba() {
    	if (!bCenotvorba) {
            return;
        }
        postInitComponent(individCenaCHB, null, "master", "individCena");
        postInitComponent(cenJednotkaNF, cenJednotkaLB, "master", "cenJednotka");
		// nakupCena2CF is bound to the same nakupCena property as nakupCenaCF on the Upřesnění
		// tab, so both fields show one value.
		postInitComponent(nakupCena2CF, nakupCena2LB, "master", "nakupCena");

		postInitComponent(zaokrJakKCB, zaokrJakKLB, "master", "zaokrJakK");
		postInitComponent(zaokrNaKCB, zaokrNaKLB, "master", "zaokrNaK");
		postInitComponent(typCenyVychoziKCB, typCenyVychoziKLB, "master", "typCenyVychoziK");
		
		postInitComponent(typVypCenyKCB, typVypCenyKLB, "master", "typVypCenyK");
		postInitComponent(procZaklNF, null, "master", "procZakl");
        
		// Each tier n from 2 to 5 binds limMnozN, procentoN and cenaN. refreshLimMnozAccessibility
		// later enables the cenaN label only when that tier's limit is non-zero.
		postInitComponent(typCenyVychozi25KCB, typCenyVychozi25KLB, "master", "typCenyVychozi25K");
        postInitComponent(typVypCeny25KCB, typVypCeny25KLB, "master", "typVypCeny25K");
        postInitComponent(limMnoz2NF, null, "master", "limMnoz2");
		postInitComponent(limMnoz3NF, null, "master", "limMnoz3");
		postInitComponent(limMnoz4NF, null, "master", "limMnoz4");
		postInitComponent(limMnoz5NF, null, "master", "limMnoz5");
		
		postInitComponent(procento2NF, null, "master", "procento2");
		postInitComponent(procento3NF, null, "master", "procento3");
		postInitComponent(procento4NF, null, "master", "procento4");
		postInitComponent(procento5NF, null, "master", "procento5");

		postInitComponent(cena2CF, null, "master", "cena2");
		postInitComponent(cena3CF, null, "master", "cena3");
		postInitComponent(cena4CF, null, "master", "cena4");
		postInitComponent(cena5CF, null, "master", "cena5");

         
        localizeButton(spoctiCenyBT, "cenikPrepocitat");
        // The recalculation button first records its use in the UiUsageCollector found through
        // FlexiContainer. It then asks the business layer to recompute the prices of the current
        // Cenik. With no record loaded, only the usage is recorded.
        spoctiCenyBT.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
                ((UiUsageCollector) FlexiContainer
                        .getMainComponent(UiUsageCollector.class))
                        .addActionUsage(spoctiCenyBT);
        			Cenik vo = getVo();
                if (vo != null) {
                	getCenikBL().spoctiCeny(vo);
                }
			}
		});

    }

    /**
     * Binds the Další specifikace tab only when bDalsiSpec is set; outside preview that equals
     * bCenotvorba. The tab holds five package rows (name, unit count, EAN), the second and third
     * units with their ratios to unit 1, vyrobce, zatrid, cenaBezna, batch and expiry switches,
     * and neseskupovatObj.
     */
    private void postInitComponentsForDalsiSpecifikace() {
    	if (!bDalsiSpec) {
            return;
        }
        postInitComponent(prodejMjDF, prodejMjLB, "master",
				"prodejMj");

        postInitComponent(baleniNazev1TF, baleniNazevLB, "master", "baleniNazev1");
		postInitComponent(baleniNazev2TF, null, "master", "baleniNazev2");
		postInitComponent(baleniNazev3TF, null, "master", "baleniNazev3");
		postInitComponent(baleniNazev4TF, null, "master", "baleniNazev4");
		postInitComponent(baleniNazev5TF, null, "master", "baleniNazev5");
        
		// The baleniMjN counts are what refreshCenyBaleni multiplies by cenaZakl to fill the
		// read-only balCenaN fields.
		postInitComponent(baleniMj1NF, baleniMjLB, "master", "baleniMj1");
		postInitComponent(baleniMj2NF, null, "master", "baleniMj2");
		postInitComponent(baleniMj3NF, null, "master", "baleniMj3");
		postInitComponent(baleniMj4NF, null, "master", "baleniMj4");
		postInitComponent(baleniMj5NF, null, "master", "baleniMj5");

		// These five EAN fields are also the scanner targets that getEanFocus maps to the slot
		// numbers 1 to 5.
		postInitComponent(baleniEan1TF, baleniEanLB, "master", "baleniEan1");
		postInitComponent(baleniEan2TF, null, "master", "baleniEan2");
		postInitComponent(baleniEan3TF, null, "master", "baleniEan3");
		postInitComponent(baleniEan4TF, null, "master", "baleniEan4");
		postInitComponent(baleniEan5TF, null, "master", "baleniEan5");

        postInitComponent(vyrobceCVF, vyrobceLB, "master", "vyrobce");
		postInitComponent(zatridTF, zatridLB, "master", "zatrid");
		postInitComponent(mj2CVB, mj2LB, "master", "mj2");
		postInitComponent(mj3CVB, mj3LB, "master", "mj3");
		postInitComponent(mjKoef2NF, mjKoef2LB, "master", "mjKoef2");
		postInitComponent(mjKoef3NF, mjKoef3LB, "master", "mjKoef3");
		postInitComponent(cenaBeznaCF, cenaBeznaLB, "master", "cenaBezna");

		// evidSarzeCH and evidExpirCH also have action listeners, attached in initComponents. When
		// tracking is switched off on a stored ceník that has matching document items, the user is
		// asked to confirm.
		postInitComponent(evidSarzeCH, null, "master",
				"evidSarze");
		postInitComponent(evidExpirCH, null, "master",
				"evidExpir");
		postInitComponent(dnyTrvanPoExpirIF, dnyTrvanPoExpirLB, "master",
				"dnyTrvanPoExpir");

		postInitComponent(nesesObjCH, null, "master",
				"neseskupovatObj");

    }

	/**
	 * Binds the Intrastat tab only when bIntrastat is set: the inEvid switch, the state, the nomen
	 * code, inKodSled and the two coefficients.
	 */
	private void postInitComponentsForIntrastat() {
    	if (!bIntrastat) {
            return;
        }
		
        postInitComponent(inEvidCH, null, "master", "inEvid");
		
		postInitComponent(statCVB, statLB, "master", "stat");
		postInitComponent(nomenCVF, nomenLB, "master", "nomen");
		postInitComponent(inKodSledTF, inKodSledLB, "master", "inKodSled");
		postInitComponent(inKoefMjNF, inKoefMjLB, "master", "inKoefMj");
		postInitComponent(inKoefStatNF, inKoefStatLB, "master", "inKoefStat");

	}

	/**
	 * Binds the IO tab only when bInterObch is set: the three texts, dodaciLhuta with its unit,
	 * and exportNaEshop.
	 */
	private void postInitComponentsForInterObch() {
    	if (!bInterObch) {
            return;
        }
		
        postInitComponent(kratkyPopisCTA, kratkyPopisLB, "master", "kratkyPopis");
		postInitComponent(klicSLovaCTA, klicSlovaLB, "master", "klicSlova");
		postInitComponent(techParamCTA, techParamLB, "master", "techParam");
		postInitComponent(dodaciLhutaNF, dodaciLhutaLB, "master", "dodaciLhuta");
		postInitComponent(mjDodaciLhutaCVB, null, "master", "mjDodaciLhuta");
		postInitComponent(exportNaEshopCHB, null, "master", "exportNaEshop");
        }


	/**
	 * @param b viditelnost ovladacich prvku skladu
	 */
	private void setVisibleSklad(boolean b) {
        // The button and the scroll pane around skladyList are always shown or hidden together.
        // The only caller passes false, when the project lacks the SKL module.
        pridatSkladBTN.setVisible(b);
        skladyScrollPane.setVisible(b);
    }
 
    /**
     * Localizes each centerTPN tab by bundle key. Where a flag is given, the tab is shown only
     * when the flag is true. spravaPN is not handled here and keeps its title from initComponents.
     */
    private void customizeTabs() {
        customizeTab(centerTPN, upresneniPN, "upresneniPN");
        customizeTab(centerTPN, cenotvorbaTuzPN, "cenotvorbaPN",
                 bCenotvorba);
		// zalozka pro zahranicni meny se nezobrazuje
		customizeTab(centerTPN, cenotvorbaZahrPN, "",
                false);
        customizeTab(centerTPN, dalsiSpecPN, "dalsiSpecifikacePN",
                 bDalsiSpec);
        customizeTab(centerTPN, popisPN, "popisPN");
        customizeTab(centerTPN, poznamkaPN, "poznamkaPN");
        customizeTab(centerTPN, intrastatPN, "intrastatPN",
                bIntrastat);
        customizeTab(centerTPN, interObchPN, "interObchPN",
                 bInterObch);
    }

    /**
     * Replaces the hard-coded border titles and labels of the pricing and package panels with
     * bundle texts. balCenaLB reuses the cenikECenaLB text with a colon added.
     */
    private void localizeLabels() {
        localizeTitledBorder(zaokrPN, "cenikEZaokrouhleniCenyPN");
        localizeTitledBorder(pcZaklPN, "cenikETvorbaProdejniCenyPN");
        localizeTitledBorder(pc25PN, "cenikETvorbaPCMnozstSleva");
        localizeTitledBorder(baleniPN, "cenikBaleni");
        localizeLabel(limMnozLB, "cenikELimMnozLB");
        localizeLabel(cenaLB, "cenikECenaLB");
        // ceny pro baleni
        balCenaLB.setText(getLabelText("cenikECenaLB") + ":");
    }
    
	/**
	 * Copies the parent's controller array into one that is a slot longer, and puts the
	 * CEN_STAV_CEN_CENIK_ID controller in that last slot. The parent order is kept. For example,
	 * if the parent returns 3 controllers, the copy has length 4 and index 3 holds stavCenikTbc.
	 */
	@Override
    protected WSTableBController[] createSubTableBControllers() {

	    WSTableBController[] superTbcs = super.createSubTableBControllers();
	    WSTableBController[] tbcs = Arrays.copyOf(superTbcs, superTbcs.length + 1);
        {
            // This table does not load on its own. The anonymous ManyToManyController links it to
            // the stavyCeniku collection of CenHlad items. After each update through the table it
            // calls saveVoIfNeeded, then returns the update result unchanged.
            WSTableBController stavCenikTbc = new WSTableBController(this,
                    WSTableConstants.TableType.WITHOUT_AUTOLOADING);
            new ManyToManyController<CenHlad>(this, UctoFormConstants.CEN_STAV_CEN_CENIK_ID,
                    "stavyCeniku", stavCenikTbc) {
                @Override
                public boolean aktualizujByTbc() {
                    boolean result = super.aktualizujByTbc();
                    CenikHybridEB.this.saveVoIfNeeded();
                    return result;
                }
            };
            // Registered under its form id so that getSubTableController can find it in the same
            // way as the parent's controllers.
            registerSubTableController(UctoFormConstants.CEN_STAV_CEN_CENIK_ID, stavCenikTbc);
            tbcs[tbcs.length - 1] = stavCenikTbc;
        }
		return tbcs;
	}
	
    @Override
    protected Component createSubTableTabContent(WSTableBController tbc,
                WSTabbedPane tabbedPane, boolean bUseSuspender) {
        // Podrizena tabulka vzdy pouziva suspender
        Component tabContent = super.createSubTableTabContent(tbc, tabbedPane, true);
        return tabContent;
        }
        
    
    /**
     * Pri zmene typu zasoby, ktera vede ke smazani poplatku, se zepta uzivatele;
     * pri odmitnuti vrati puvodni hodnotu.
     * @param e udalost zmeny vyberu
     */
    private void typZasobyChanged(ItemEvent e) {
        // The old code is read from the value object (null when no record is loaded) and the new
        // one from the combo. Only SELECTED events are handled, so the DESELECTED event of the
        // same change is ignored. isClearPoplatky decides whether the change would delete the
        // poplatky.
        String oldTypZasobyK = getVo() != null ? getVo().getTypZasobyK() : null;
        String newTypZasobyK = (String)typZasobyKCB.getValue();
        if (e.getStateChange()==ItemEvent.SELECTED
            && getCenikBL().isClearPoplatky(getVo(), oldTypZasobyK, newTypZasobyK)) {
            // Both codes are turned into their display texts in lower case and filled, in order,
            // into the two %p markers of the message.
            String msg = getMessage("smazaniPoplatkuInfoAsk",
                    "Při změně typu zásoby z hodnoty %p na hodnotu %p dojde ke smazání všech poplatků na tomto ceníku. Přejete si změnu provést?",
                    new Object[] {getDialText(oldTypZasobyK).toLowerCase(),
                    getDialText(newTypZasobyK).toLowerCase()}
                    );
            int res = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
            // On NO, the combo is set back to the item whose code equals the value object's
            // typZasobyK. If no item matches, the combo keeps the new choice. Any answer other
            // than NO, including closing the dialog, keeps the change.
            if (res == JOptionPane.NO_OPTION) {
                // vratime puvodni hodnotu
                typZasobyKCB.getAllItems().stream().filter(o -> ((WSLokCiselnik)o).getKod().equals(getVo().getTypZasobyK())).findFirst().ifPresent(o -> typZasobyKCB.setValue(o, false));
            }
        }
    }

    /**
     * Enables create and update in the CEN_POPLATEK_ID sub-table only when the view business layer
     * allows Poplatek items to be imported into this record's collection. Delete mode is not
     * touched. It does nothing when that sub-table was not created, and it runs again on every
     * typZasobyK change.
     */
    private void refreshSubTableBControllerForPoplatky() {
        CenikViewBLImpl cenikViewBL = (CenikViewBLImpl) getVoBL().getVoBL(
                UctoFormConstants.CEN_AKT_VIEW_ID);
        WSTableBController subTableController = getSubTableController(UctoFormConstants.CEN_POPLATEK_ID);
        if (subTableController!=null) {
            boolean importIntoCollectionAllowed = cenikViewBL
                    .isImportIntoCollectionAllowed(getVo(), Poplatek.class);
            subTableController.setCreateModeEnabled(importIntoCollectionAllowed);
            subTableController.setUpdateModeEnabled(importIntoCollectionAllowed);
        }
    }

    /**
     * Table controller for the CEN_ATRIBUT_ID sub-table. It uses a different toolbar id and draws
     * the hodnota column according to the attribute type: boolean attributes through the Boolean
     * renderer, date attributes as short dates.
     */
    protected class AtributyTableController extends UctoTableBController {
    	
    	public AtributyTableController(WSFormPane parentForm, WSDefaultTableModel tm,
    		      WSTableConstants.TableType tableType) {
    		  super(parentForm, tm, tableType);
    	}		
		@Override
		protected JToolBar createToolBar(int toolBarId) {
		    	 // The toolbar id passed in by the caller is ignored. The parent always receives
		    	 // this fixed id.
		    	 int newToolBarId = 135183;
			 return super.createToolBar(newToolBarId);        
		}

		/**
		 * The renderer is created per controller and has two hooks.
		 * createTableCellRendererComponent may swap the component for boolean values, and
		 * adjustTableCellRendererComponent reformats date values after the component exists.
		 */
		protected final WSTableBCellRenderer createDefaultRenderer() {
		    return new WSTableBCellRenderer() {
			@Override
			protected Component createTableCellRendererComponent(JTable table, Object cellValue,
				Object rowValue, boolean isSelected, boolean hasFocus, int row, int column,
				String propertyName) {
			    // Only the hodnota column of a row that is an Atribut with type code
			    // typAtribut.boolean is special. Every other cell, including attributes with no
			    // type, falls through to the parent renderer.
			    if ("hodnota".equals(propertyName) && rowValue!=null
				    && rowValue instanceof Atribut) {
				Atribut atribut = (Atribut) rowValue;
				if (atribut.getTypAtributu()!=null
					&& "typAtribut.boolean".equals(atribut.getTypAtributu()
						.getTypAtributK())) {
				    // Only the exact text "true" becomes TRUE. For example, "true" gives a ticked
				    // value, while "TRUE", "1" or null all give FALSE. The parent's renderer for
				    // Boolean then draws the cell.
				    Boolean booleanValue = "true".equals(cellValue);
				    TableCellRenderer defaultRenderer = super.getDefaultRenderer(booleanValue
					    .getClass());
				    Component rv = defaultRenderer.getTableCellRendererComponent(table,
					    booleanValue, isSelected, hasFocus, row, column);
				    return rv;
				}
			    }
			    return super.createTableCellRendererComponent(table, cellValue, rowValue,
				    isSelected, hasFocus, row, column, propertyName);
			}

			// For typAtribut.datumCas attributes with a String value, the text in year-month-day
			// form is split on hyphens and shown as a short date. Other columns, types and
			// non-String values are left as the first hook drew them.
			@Override
			public void adjustTableCellRendererComponent(Component comp, JTable table,
				Object cellValue, Object rowValue, boolean isSelected, boolean hasFocus,
				int row, int column, String propertyName) {
			    if ("hodnota".equals(propertyName) && rowValue!=null
				    && rowValue instanceof Atribut) {
				Atribut atribut = (Atribut) rowValue;
				if (atribut.getTypAtributu()!=null
					&& "typAtribut.datumCas".equals(atribut.getTypAtributu()
						.getTypAtributK()) && cellValue instanceof String) {
				    try {
					String hodnota = (String) cellValue;
					// hodnota ve tvaru rok-mesic-den
					String [] pole = hodnota.split("-");
					// The minus one is needed because Calendar months start at 0, so a month part
					// of 1 becomes index 0. GregorianCalendar is lenient by default, so a day part
					// of 32 rolls over into the next month instead of failing.
					Calendar cal = new GregorianCalendar(Integer.parseInt(pole[0]), Integer.parseInt(pole[1]) - 1, Integer.parseInt(pole[2]));
					setValue(comp, WSFormatUtil.formatToShortDate(cal)); 
					} catch (NumberFormatException ex) {
					// A part that is not a number empties the cell instead of showing the raw
					// text.
					setValue(comp, "");
				    }
				}
			    }
			}
		    };
		}
	    }

    
	/**
	 * Builds custom controllers for four form ids and leaves every other id to the parent. Each
	 * custom controller goes through initSubTableBController before any toolbar is changed,
	 * because getToolBar is used right after.
	 */
	@Override
	protected WSTableBController createSubTableBController(int formId,
                String collectionName, String fkPropName,
			WSTableConstants.TableType tableType) {

        // The reservation sub-table uses RezervaceTableBController. valueChangeSkladove later
        // enables or disables its create, update and delete modes according to the skladové flag.
        if (formId == UctoFormConstants.SKL_REZERVACE_CENIK_ID) {
            RezervaceTableBController tbc = new RezervaceTableBController(this, null, tableType);
            initSubTableBController(tbc, formId, collectionName, fkPropName, tableType);
            return tbc;
        } else if (formId == UctoFormConstants.VYS_CEN_HLAD_VIEW_ID) {
            // The price-level view loads in pages. Before every reload it saves the owner's master
            // record if needed, and only then calls the parent reload.
            WSTableBController tbc = new UctoTableBController(this,
                    WSTableConstants.TableType.AUTOLOADING_WITH_PAGING) {
                @Override
                public void reloadData() {
                    saveOwnerMasterVoIfNeeded();
                    super.reloadData();
                }

            };
            // The controller's own table type, AUTOLOADING_WITH_PAGING, is passed instead of the
            // caller's tableType, so initialisation matches how the controller was built.
            initSubTableBController(tbc, formId, collectionName, fkPropName, tbc.getTableType());
            // A rollover toolbar holding the aktualizace action is inserted at index 1 of the
            // controller's toolbar, so it sits after the first existing item. The same pattern is
            // used for attributes below.
            WSToolBar newTool = new WSToolBar();
            newTool.setRollover(true);
            newTool.addLargeButton(createAktualizaceAction());
            JToolBar origTool = tbc.getToolBar();
            origTool.add(newTool, 1);
            return tbc;
        } else if(formId == UctoFormConstants.CEN_ATRIBUT_ID) {
            AtributyTableController  tbc = new AtributyTableController(this, null, tableType);
			initSubTableBController(tbc, formId, collectionName, fkPropName, tableType);
			WSToolBar newTool = new WSToolBar();
			newTool.setRollover(true);
			// The attribute action first saves the record and stops if the save fails, so
			// AtributController always works on a stored ceník. After a successful update it saves
			// again and marks the attribute sub-table for refresh, looking it up by form id.
			Action	action = new AbstractAction() {
			    @Override
			    public void actionPerformed(ActionEvent e) {
				if (!saveVoIfNeeded()) {
				    return;
				}
                AtributController atc = new AtributController<>(CenikHybridEB.this, tbc);
				if (atc.aktualizuj()) {
					saveVoIfNeeded();
				  	WSTableBController atributTbc = getSubTableController(UctoFormConstants.CEN_ATRIBUT_ID);
				  	atributTbc.needRefresh();
				}
			    }
			};
			WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
				"cenikAktualizujAtributy", true);
			newTool.addLargeButton(action);
			JToolBar origTool = tbc.getToolBar();
			origTool.add(newTool, 1);
		return tbc;
	    } else if (formId == UctoFormConstants.CEN_SADY_ID) {
            // Set controller. Its extended toolbar gains copy and delete buttons. New, edit,
            // copy-new and the delete confirmation all go through isPovolitZmenaCenikSada, so a
            // ceník already used on a document asks once before its set is changed.
            sadaTbc = new UctoTableBController(this, tableType) {
                private Action actionDelete;
                private Action actionCopy;

                @Override
                protected WSToolBar createExtendedToolBar(int toolBarId) {
                    WSToolBar toolBar = super.createExtendedToolBar(toolBarId);
                    
                    actionCopy = new AbstractAction() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            // The copy and delete actions both save the record first and stop if
                            // that fails. A WSDaoException from the business layer, including the
                            // unknown-state exception of showCopyDeleteSaduMsg, is shown as an
                            // error dialog instead of leaving the action.
                            if (!saveVoIfNeeded()) { 
                                return;
                            }
                            try {
                                copySadu();
                            } catch (WSDaoException ex) {
                                WSHlaseni.showError(ex.getMessage(), ex);
                            }
                        }
                    };
                    WSUIUtil.initActionProps(actionCopy, WSBundleConstants.GID_ACTIONS,"cenikKopieSady", true);
                    toolBar.addLargeButton(actionCopy);
                    
                    actionDelete = new AbstractAction() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            if (!saveVoIfNeeded()) { 
                                return;
                            }
                            try {
                                deleteSadu();
                            } catch (WSDaoException ex) {
                                WSHlaseni.showError(ex.getMessage(), ex);
                            }
                        }
                    };
                    WSUIUtil.initActionProps(actionDelete, WSBundleConstants.GID_ACTIONS,"cenikDeleteSady", true);
                    toolBar.addLargeButton(actionDelete);
                    
                    return toolBar;
                }
                
                @Override
                public void newVo() {
                    // If the user declines the set warning or the usage check fails, the request
                    // is dropped without any message.
                    if (isPovolitZmenaCenikSada()) {
                        super.newVo();
                    }
                }
                @Override
                public void editVo(WSValueObject vo) {
                    if (isPovolitZmenaCenikSada()) {
                        super.editVo(vo);
                    }
                }
                @Override                
                public void newVoWithCopySelectedVo() {
                    if (isPovolitZmenaCenikSada()) {
                        super.newVoWithCopySelectedVo();
                    }
                }
                
                // The parent receives the result of the set-change check here, so a declined
                // warning or a failed usage check gives false.
                @Override
                public boolean askBeforeDelete() {
                    return isPovolitZmenaCenikSada();
                }
                
                // Copy is enabled only while the set table is empty, and delete only while it has
                // rows. For example, with 0 rows only copy is active; with 3 rows only delete is.
                // The null checks cover calls made before the toolbar is built.
                @Override
                public void refreshActions() {
                    super.refreshActions();
                    if (actionCopy!=null) {
                        actionCopy.setEnabled(getTableModel().getRowCount()==0);
                    }
                    if (actionDelete!=null) {
                        actionDelete.setEnabled(getTableModel().getRowCount()>0);
                    }
                }
            };
            initSubTableBController(sadaTbc, formId, collectionName, fkPropName, tableType);
            return sadaTbc;
	    }
	    // Every other form id gets the parent's standard controller.
	    return super.createSubTableBController(formId, collectionName, fkPropName, tableType);
        }

    
    /**
     * Opens the CEN_AKT_VYBER_ID chooser with the prompt key sadaZvolteZdrojovyCenik and casts the
     * choice to Cenik. A null result means nothing was chosen.
     */
    private Cenik chooseCenik() {
        Cenik cenikZdroj = (Cenik) chooseVo(UctoFormConstants.CEN_AKT_VYBER_ID, "sadaZvolteZdrojovyCenik");
        return cenikZdroj;
    }
    
    /**
     * Copies the set of a chosen source ceník into the current record. It returns quietly when
     * nothing is chosen. The count from the business layer is reported by showCopyDeleteSaduMsg,
     * after the set table has been reloaded so it already shows the result.
     */
    private void copySadu() throws WSDaoException {
        Cenik cenikZdroj = chooseCenik();
        if (cenikZdroj==null) {
            return;
        }
        
        int pocet = ((CenikBLImpl) getCenikBL()).copySadu(cenikZdroj, getVo());
        sadaTbc.reloadData();

        showCopyDeleteSaduMsg(pocet);
    }

    /**
     * Deletes all set items of the current record. It first asks with opravduSmazatSadu, and any
     * answer other than YES stops it. Afterwards the set table is reloaded and the count is
     * reported.
     */
    private void deleteSadu() throws WSDaoException {
        Cenik cenik = getVo();
        
        CenikBLImpl bl = (CenikBLImpl) getCenikBL();
        
        String msg = getMessage("opravduSmazatSadu",
                "Opravdu chcete smazat všechny položky v sadě ?");
        
        if (JOptionPane.YES_OPTION != WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION)) {
            return;
        }
        int pocet = bl.deleteSadu(cenik);
        sadaTbc.reloadData();
        
        showCopyDeleteSaduMsg(pocet);
    }

    /**
     * Positive counts show no message. A count of 0 shows sadaZdrojPrazdny and -1 shows
     * sadaCilNeniPrazdny. Any other negative count throws WSDaoException, which the calling
     * toolbar action shows as an error. For example, copying from a ceník without a set gives 0
     * and shows the first message.
     */
    private void showCopyDeleteSaduMsg(int pocet) throws WSDaoException {
        if (pocet<=0) {
            if (pocet==0) {
                WSHlaseni.showError(getMessage("sadaZdrojPrazdny", "Vybraná položka ceníku nemá sadu."));                
            } else if (pocet==-1) {
                WSHlaseni.showError(getMessage("sadaCilNeniPrazdny", "Nelze kopírovat sadu do sady!"));                
            } else {
                throw new WSDaoException("Neznámý chybový stav");
            }
        }
    }
    
    
    /**
     * Returns true unless the warning is shown and the user answers anything but YES, or the usage
     * check throws. The warning appears only while bShowPovolitZmenaCenikSada is set, the record
     * is persistent and isCenikPouzitNaDokladu is true. The flag is cleared before the dialog, so
     * a later call returns true without asking, even after an earlier NO.
     */
    private boolean isPovolitZmenaCenikSada() {
        
        boolean povolit = true;
        
        Cenik cenik = getVo();
        CenikBLImpl bl = (CenikBLImpl) getCenikBL();
        
        try {
            // Because of short-circuit evaluation, the database query runs only while the warning
            // is still pending and the record is persistent.
            boolean showError = bShowPovolitZmenaCenikSada 
                    && cenik.isPersistent()
                    && bl.isCenikPouzitNaDokladu(cenik);
            
            if (showError) {
                bShowPovolitZmenaCenikSada = false;
                String msg = getMessage("polDoklExistujiPohybySada", 
                        "Změnu definice sady, zejména vytvoření nebo zrušení sady, není vhodné provádět pro již použité ceníky.\n"
                        + "Změna sady se projeví až při novém použití ceníku. Existující místa doporučujeme zkontrolovat.\n"
                        + "Chcete pokračovat?");
                int i = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
                povolit = (i==JOptionPane.YES_OPTION);
            }
        } catch (WSDaoException e) {
            // A failing usage check blocks the change. It is only logged, with no dialog for the
            // user.
            povolit = false;
            LOG.error(e.getMessage(), e);
        }
        
        return povolit;
    }
    
    /**
     * The parent's checks run first. A stored record whose values have not changed passes at once.
     * Otherwise verifyVo must pass, and for a new record the duplicate check can stop the save
     * when the user declines.
     */
    @Override
    protected boolean preSave(Cenik cen, boolean bFinalSave) {
    	if (!super.preSave(cen, bFinalSave)) {
    		return false;	
    	}
        if (cen.isPersistent() && !isVoValueChanged()) {
		// zadna zmena nenastala, neni treba kontrolovat
		return true;
	}
	if (!verifyVo(cen)) {
		return false;
	}
	if (!preSaveWithWarnings(cen)) {
			return false;
	}
    	return true;
    }
    

	/**
	 * Kontrola, zda v ceniku existuje polozka se stejnym EAN nebo PLU kodem.
	 * @param cen - kontrolovany cenik
	 * @return false, pokud uzivatel odmitl pokracovat
	 */
		private boolean checkDuplicitu(Cenik cen, boolean bShowConfirm, boolean bEan, boolean bPlu) 
	{
		// Returns false only when bShowConfirm is true, a duplicate is found and the user declines
		// to continue. No duplicate, a duplicate shown only as a warning, an accepted duplicate
		// and a lookup error all return true. bEan and bPlu choose which codes the business layer
		// compares.
		boolean bRc = true;
	    try {
			// A null message from the business layer means no duplicate was found. Any other text
			// is the message shown to the user.
			String msg = ((CenikBLImpl) getVoBL()).checkDuplicitu(cen, bEan,
				bPlu);
		if (msg == null) {
			bRc = true;
		} else {
				if (!bShowConfirm) {
					WSHlaseni.showWarning(this, msg);
				bRc = true;
				} else {
					if (askForPreSaveContinue(msg)) {
					bRc = true;
				} else {
					bRc = false;
				}
			}
		}
	    } catch (WSDaoException ex) {
		// A failing lookup does not block saving. The error is shown with its exception and true
		// is returned.
		String msg = getMessage("zaznamChybaHledani",
			"Chyba během hledání záznamu v datovém zdroji.");
		WSHlaseni.showError(this, msg, ex);
		bRc = true;
	    }
	    return bRc;
    }

    /**
     * Records that are not yet persistent are checked on both codes with confirmation. Stored
     * records always pass this step.
     */
    private boolean preSaveWithWarnings(Cenik cen) {	
	if (!cen.isPersistent()) {
	    if (!checkDuplicitu(cen, true, true, true))	{
		return false;
	    }
	}
	return true;
    }

    /**
     * Akce pro aktualizaci stitku (cenovych hladin)
     */
    public Action createAktualizaceAction() {
        // A new action object is created for each caller. It is labelled from the
        // aktualizujManyToMany action key and runs aktualizujCenHlad.
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                aktualizujCenHlad();
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "aktualizujManyToMany", true);
        return action;
    }
    
    /**
     * Aktualizace stitku (cenovych hladin)
     */
    private void aktualizujCenHlad() {
        // The raw ManyToManyController links the record to CEN_HLAD_ID items through the
        // cenHladiny collection. Only when aktualizujByTbc returns true is the record saved and
        // the VYS_CEN_HLAD_VIEW_ID table marked for refresh.
        ManyToManyController cenHladCntrl = new ManyToManyController(this,
                UctoFormConstants.CEN_HLAD_ID, "cenHladiny");
        if (cenHladCntrl.aktualizujByTbc()) {
            saveVoIfNeeded();
            WSTableBController cenHladTbc = getSubTableController(UctoFormConstants.VYS_CEN_HLAD_VIEW_ID);
            cenHladTbc.needRefresh();
        }
    }
    
    /**
     * Removes the domestic and foreign pricing tabs from centerTPN if they are present, and hides
     * the header's price card panel. Nothing in this class adds them back.
     */
    public void setCenaZaklVisible(boolean visiblity) {
	if (centerTPN.containsTab(cenotvorbaTuzPN)) {
	    centerTPN.remove(cenotvorbaTuzPN);
	}
	if (centerTPN.containsTab(cenotvorbaZahrPN)) {
	    centerTPN.remove(cenotvorbaZahrPN);
	}
	pcCardPanel.setVisible(false);
    }

    /**
     * createVo reads this warehouse when it builds a new record, so it must be set before the
     * record is created for the SkladKarta to be added.
     */
    public void setSklad(Bsp sklad) {
        this.sklad = sklad;
    }
	
	@Override
	protected WSTabbedPane getTabbedPane() {
	    return centerTPN;
	}

	/**
	 * Registers one listener per master property. Each handler is also called once right after its
	 * listener is added, so the controls match the record already loaded before any change
	 * arrives.
	 */
	@Override
	protected void initPropertyValueChangeListeners() {
	    super.initPropertyValueChangeListeners();

	    addMasterPropertyValueChangeListener("typCenyDphK",
	    	new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    valueChangeTypCenyDphK();
                }
	    	});
	    
	    // Shows the price card for the typCenyDphK of the current record straight away.
	    valueChangeTypCenyDphK();
	    
	    addMasterPropertyValueChangeListener("typCenyVychoziK",
		    new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					valueChangeTypCenyVychoziK();
				}
			});

	    valueChangeTypCenyVychoziK();

	    addMasterPropertyValueChangeListener("typCenyVychozi25K",
		    new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					valueChangeTypCenyVychozi25K();
				}
			});
	    
	    valueChangeTypCenyVychozi25K();

	    // Tiers 2 to 5 each get a listener on their own limit property. A change rechecks only
	    // that tier's cena label, while individCena changes recheck all four tiers through
	    // refreshCenotvorbaMnozSlevyAccessibility.
	    addMasterPropertyValueChangeListener("limMnoz2",
		    new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					valueChangeLimMnoz(limMnoz2NF, "procento2", "cena2", cena2LB);
				}
			});

	    valueChangeLimMnoz(limMnoz2NF, "procento2", "cena2", cena2LB);

	    addMasterPropertyValueChangeListener("limMnoz3",
		    new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					valueChangeLimMnoz(limMnoz3NF, "procento3", "cena3", cena3LB);
				}
			});

	    valueChangeLimMnoz(limMnoz3NF, "procento3", "cena3", cena3LB);

		    addMasterPropertyValueChangeListener("limMnoz4",
		    new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					valueChangeLimMnoz(limMnoz4NF, "procento4", "cena4", cena4LB);
				}

			});
		    
	    valueChangeLimMnoz(limMnoz4NF, "procento4", "cena4", cena4LB);

	    addMasterPropertyValueChangeListener("limMnoz5",
		    new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					valueChangeLimMnoz(limMnoz5NF, "procento5", "cena5", cena5LB);
				}

		    });
	    
	    valueChangeLimMnoz(limMnoz5NF, "procento5", "cena5", cena5LB);
	    
	    addMasterPropertyValueChangeListener("individCena",
		    new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					valueChangeIndividCena();
				}

		    });

	    valueChangeIndividCena();

	    addMasterPropertyValueChangeListener("skladove",
	    	new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent pce) {
                    valueChangeSkladove();
                }
	    	});

	    valueChangeSkladove();

	    addMasterPropertyValueChangeListener("minMarzeCenik",
		    new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					valueChangeMinMarzeCenik();
				}

		    });
	    
	    valueChangeMinMarzeCenik();

	    // One shared listener serves cenaZakl and all five baleniMj properties, so a change to any
	    // of them recomputes every package price. It is registered after the initial refresh and
	    // after the poplatky listener.
	    PropertyChangeListener cenyBaleniPCHL = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
			    refreshCenyBaleni();
			}
	    };
	    refreshCenyBaleni();
	    
        // Je treba obnovit stav poplatku
		addMasterPropertyValueChangeListener("typZasobyK", evt -> refreshSubTableBControllerForPoplatky());

		// Sets the poplatky sub-table modes for the loaded typ zásoby before any change arrives.
		refreshSubTableBControllerForPoplatky();

	    addMasterPropertyValueChangeListener("cenaZakl", cenyBaleniPCHL);
	    addMasterPropertyValueChangeListener("baleniMj1", cenyBaleniPCHL);
	    addMasterPropertyValueChangeListener("baleniMj2", cenyBaleniPCHL);
	    addMasterPropertyValueChangeListener("baleniMj3", cenyBaleniPCHL);
	    addMasterPropertyValueChangeListener("baleniMj4", cenyBaleniPCHL);
	    addMasterPropertyValueChangeListener("baleniMj5", cenyBaleniPCHL);
	}

	@Override    
	public void bindSubTable(WSTableBController tbc, Cenik vo) {
        super.bindSubTable(tbc, vo);
    }
        
	/**
	 * Only the cenotvorba tab depends on individCena, so nothing is refreshed when that tab is
	 * switched off.
	 */
	private void valueChangeIndividCena() {
		if (!bCenotvorba) {
            return;
        }
        refreshCenotvorbaAccessibility();
	}

	/**
	 * Chooses the pcCardPanel card from typCenyDphK. A null value or typCeny.bezDph shows
	 * pcBezDph; typCeny.sDph or typCeny.sDphKoef shows pcVcDph. Any other code leaves the current
	 * card in place. With no record, typCenyDphK is null and the card without VAT is shown.
	 */
	private void valueChangeTypCenyDphK() {
        Cenik c = getVo();
		String typCenyDphK = c != null ? c.getTypCenyDphK() : null;
		
		// card name = pcBezDph / pcVcDph
		String cardName = null;

		// The card names here must match the constraint strings used when the cards were added in
		// initComponents.
		if (typCenyDphK == null || "typCeny.bezDph".equals(typCenyDphK)) {
            cardName = "pcBezDph";
		} else if ("typCeny.sDph".equals(typCenyDphK)
				||
				"typCeny.sDphKoef".equals(typCenyDphK)) {
            cardName = "pcVcDph";
        }

		if (cardName != null) {
			CardLayout cl = (CardLayout) pcCardPanel.getLayout();
			cl.show(pcCardPanel, cardName);
		}
	}
	
	
	/**
	 * Uses CenikBLImpl.isSkladove to control warehouse editing. The reservation sub-table's
	 * create, update and delete modes follow it, and pridatSkladBTN also needs a loaded, editable
	 * record.
	 */
	private void valueChangeSkladove() {
        Cenik cenik = getVo();
        boolean bPridatSkladEnabled = CenikBLImpl.isSkladove(cenik);
        WSTableBController tbc = getSubTableController(UctoFormConstants.SKL_REZERVACE_CENIK_ID);
        if (tbc!=null) {
            tbc.setCreateModeEnabled(bPridatSkladEnabled);
            tbc.setUpdateModeEnabled(bPridatSkladEnabled);
            tbc.setDeleteModeEnabled(bPridatSkladEnabled);
        }
        
        if (pridatSkladBTN!=null) {
            // For example, a loaded editable record with skladové off gives false, and no record
            // at all gives false before isSkladove is even asked.
            boolean enabled = (cenik!=null) && isEditationEnabled(cenik);
            boolean bPridatSkladEditationEnabled = enabled 
                && CenikBLImpl.isSkladove(cenik);
            pridatSkladBTN.setEnabled(bPridatSkladEditationEnabled);
        }
        // For a new record the warehouse list is refilled here. For stored records, postRefreshVo
        // does this after each refresh.
        if (cenik != null && !cenik.isPersistent()) {
            fillSeznamSkladu();
		}
	}

	/**
	 * Chooses which code list the calculation combo offers, based on the starting price.
	 * typCenyVychozi.nakCena gives typVypCenyMR and typCenyVychozi.zaklCena gives typVypCenyS;
	 * null or any other code gives no list. The combo is reloaded, and the procZakl label is
	 * rechecked because it depends on that list name.
	 */
	private void valueChangeTypCenyVychoziK(){
        if (!bCenotvorba) {
            return;
        }
		String cenaVypLokCis = null;

		String cenaVychoziK = getVo()
				.getTypCenyVychoziK();

		if (cenaVychoziK != null) {
			if ("typCenyVychozi.nakCena".equals(cenaVychoziK)) {
				cenaVypLokCis = "typVypCenyMR";
            } else if ("typCenyVychozi.zaklCena"
                    .equals(cenaVychoziK)) {
				cenaVypLokCis = "typVypCenyS";
            }
		}

		typVypCenyKCB.setLokCiselnikName(cenaVypLokCis);
	    typVypCenyKCB.reloadData();
	    refreshCenotvorbaZaklAccessibility();
	}
	
	/**
	 * Uses the same mapping for the quantity-discount starting price and the typVypCeny25K combo.
	 * It then rechecks the discount header labels and all four tier labels.
	 */
	private void valueChangeTypCenyVychozi25K() {
        if (!bCenotvorba) {
            return;
        }
		String cenaVyp25LokCis = null;

		String cenaVychozi25K = getVo()
				.getTypCenyVychozi25K();

		if (cenaVychozi25K != null) {
			if ("typCenyVychozi.nakCena".equals(cenaVychozi25K)) {
				cenaVyp25LokCis = "typVypCenyMR";
            } else if ("typCenyVychozi.zaklCena"
                    .equals(cenaVychozi25K)) {
				cenaVyp25LokCis = "typVypCenyS";
            }
		}

		typVypCeny25KCB.setLokCiselnikName(cenaVyp25LokCis);
	    typVypCeny25KCB.reloadData();
	    refreshCenotvorbaMnozSlevyAccessibility();
	}

	private void valueChangeLimMnoz(WSDoubleField limMnozNF, String procentoPropName,
		String cenaPropName, WSLabel cenaLB) {

	    refreshLimMnozAccessibility(limMnozNF, procentoPropName, cenaPropName, cenaLB);
	}
    
	/**
	 * procentaLB is enabled only when minMarzeCenik is on and the feature is available. With
	 * bMinimalniMarze false, it was also hidden in postInitComponents.
	 */
	private void valueChangeMinMarzeCenik() {
		boolean bEnabled = getVo().isMinMarzeCenik()
				&& bMinimalniMarze;
		procentaLB.setEnabled(bEnabled);
	}

	
	/**
	 * Warns when serial-number tracking is switched on for a stored ceník already used on a
	 * document; switching it off never warns. The warning is queued with invokeLater, so it
	 * appears after the checkbox event has finished. A failing usage check is shown as an error.
	 */
	private void evidVyrCisActionPerformed() {
		
		Cenik cenik = getVo();
		boolean newValue = (Boolean)evidVyrCisCH.getValue();
		if (cenik!=null) {
			CenikBLImpl cenikBL = (CenikBLImpl) getCenikBL();

			try {
				// The database check runs only for a persistent record with the box ticked,
				// because the && operands are evaluated left to right.
				boolean showHlaseni =  getVo().isPersistent() && newValue && cenikBL.isCenikPouzitNaDokladu(cenik);

				if (showHlaseni) {
				    SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
						    String msg = getMessage("cenikMeniteEvidVyrCis",
								"Na dokladech s tímto ceníkem bude potřeba doplnit výrobní čísla.");
							WSHlaseni.showWarning(msg);
						}
					});
				}
			} catch (WSDaoException ex) {
				String msg = getMessage("cenikNepodariloSeZjistitJestliJeCenikPouzit",
					"Nepodařilo se zjistit zda je ceník použit na nějakém dokladu.");
				WSHlaseni.showError(msg, ex);
			}
		}
	}
	

	/**
	 * Same pattern for unikVyrCisCH: it warns when the box is ticked on a stored ceník that
	 * already has serial numbers. A failing check is only logged.
	 */
	private void unikVyrCisActionPerformed() {
		
		Cenik cenik = getVo();
		boolean newValue = (Boolean)unikVyrCisCH.getValue();
		if (cenik!=null) {
			CenikBLImpl cenikBL = (CenikBLImpl) getCenikBL();

			try {
				boolean showHlaseni =  getVo().isPersistent() && newValue && cenikBL.maNejakeVyrobniCislo(cenik);

				if (showHlaseni) {
				    SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
						    String msg = getMessage("cenikNeunikatniEvidVyrCis",
	    				"Již evidovaná výrobní čísla tohoto ceníku nemusí být unikátní.");
							WSHlaseni.showWarning(msg);
						}
					});
				}
			} catch (WSDaoException ex) {
				LOG.error(ex.getMessage(), ex);
			}
		}
	}

	
	/**
	 * Handles switching off batch tracking on a stored ceník that has document items with batches.
	 * After the event finishes, the user is asked to confirm, and any answer but YES ticks the
	 * checkbox again. Ticking the box never asks.
	 */
	private void evidSarzeActionPerformed(ActionEvent e) {

		Cenik cenik = getVo();
		WSCheckBox cb = (WSCheckBox)e.getSource();
		boolean newValue = cb.isSelected();
		if (cenik!=null) {
			CenikBLImpl cenikBL = (CenikBLImpl) getCenikBL();

			try {
				boolean showHlaseni =  getVo().isPersistent() && !newValue && cenikBL.existujeCenikPolDokladuSeSarzi(cenik);

				if (showHlaseni) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							String msg = getMessage("cenikRusiteEvidSarze",
							"U ceníku rušíte evidenci šarží, ale existují položky s evidovanou expirací. Opravdu chcete evidenci expirace zrušit?");
							// Only the Swing checkbox is reset here. The record's evidSarze value
							// is whatever the checkbox binding makes of that change.
							if (WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
								cb.setSelected(true);
							}
						}
					});
				}
			} catch (WSDaoException ex) {
				String msg = getMessage("cenikNepodariloSeZjistitJestliJeCenikPouzit",
					"Nepodařilo se zjistit zda je ceník použit na nějakém dokladu.");
				WSHlaseni.showError(msg, ex);
			}
		}
	}

	
	/**
	 * Same flow for expiry tracking. Switching off expiry on a stored ceník with expiry-tracked
	 * document items asks after the event, and declining ticks the box again.
	 */
	private void evidExpiraceActionPerformed(ActionEvent e) {

		Cenik cenik = getVo();
		WSCheckBox cb = (WSCheckBox)e.getSource();
		boolean newValue = cb.isSelected();
		if (cenik!=null) {
			CenikBLImpl cenikBL = (CenikBLImpl) getCenikBL();

			try {
				boolean showHlaseni =  getVo().isPersistent() && !newValue && cenikBL.existujeCenikPolDokladuSExpiraci(cenik);

				if (showHlaseni) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							String msg = getMessage("cenikRusiteEvidExpirace",
							"U ceníku rušíte evidenci expirace, ale existují položky s evidovanou expirací. Opravdu chcete evidenci expirace zrušit?");
							if (WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
								cb.setSelected(true);
							}
						}
					});
				}
			} catch (WSDaoException ex) {
				String msg = getMessage("cenikNepodariloSeZjistitJestliJeCenikPouzit",
					"Nepodařilo se zjistit zda je ceník použit na nějakém dokladu.");
				WSHlaseni.showError(msg, ex);
			}
		}
	}

	/**
	 * After every record refresh, the warehouse list is rebuilt from the refreshed record.
	 */
	@Override
	protected void postRefreshVo() {
	    super.postRefreshVo();
	    fillSeznamSkladu();
	}

	/**
	 * The image label is refreshed on every state change of the record. This relies on
	 * obrazekHelper created in postInitComponents.
	 */
	@Override
    protected void refreshVoStateActions(Cenik cenik) {
        super.refreshVoStateActions(cenik);
        obrazekHelper.refresh(cenik);
	}

    /**
     * Stops the image helper before the parent disposes the form, so no refresh is left running
     * against a closed form.
     */
    @Override
    public void dispose() {
    	obrazekHelper.cancel();
    	
        super.dispose();
    }
    
	/**
	 * Maps a scanner event to a package slot. A scan into baleniEanNTF returns N, from 1 to 5. Any
	 * other source, such as the main EAN field, is left to the parent.
	 */
	@Override
	protected int getEanFocus(WSScannerEvent evt) {
    		if(baleniEan1TF.equals(evt.getSource())) {
            		return 1;
        } else if (baleniEan2TF.equals(evt.getSource())) {
            		return 2;
        } else if (baleniEan3TF.equals(evt.getSource())) {
            		return 3;
        } else if (baleniEan4TF.equals(evt.getSource())) {
            		return 4;
        } else if (baleniEan5TF.equals(evt.getSource())) {
            		return 5;
        } else {
            return super.getEanFocus(evt);
        }
	}
	
    /**
     * Fills skladyList from the record and then calls valueChangeSkladKartySet, so anything that
     * depends on the warehouse cards is updated after the list.
     */
    @Override
    public void fillSeznamSkladu() {
		fillSeznamSkladu(skladyList);
        valueChangeSkladKartySet();
	}
    
    /**
     * Rechecks both pricing panels together when individCena changes.
     */
    private void refreshCenotvorbaAccessibility() {
	    refreshCenotvorbaZaklAccessibility();
	    refreshCenotvorbaMnozSlevyAccessibility();
    }

	/**
	 * The procZakl label is enabled only for an individual price whose calculation combo has a
	 * list name. For example, a starting price other than nakCena or zaklCena keeps it disabled.
	 */
	private void refreshCenotvorbaZaklAccessibility() {
        Cenik c = getVo();
	    boolean bIndividCena = c.isIndividCena();
	    boolean bEnabled = bIndividCena
	    	      && (typVypCenyKCB.getLokCiselnikName() != null);
	    procZaklLB.setEnabled(bEnabled);
	}

	/**
	 * The discount header labels follow individCena and the presence of the discount calculation
	 * list. Each tier's cena label is then rechecked on its own.
	 */
	private void refreshCenotvorbaMnozSlevyAccessibility() {
        Cenik c = getVo();
		boolean bIndividCena = c.isIndividCena();
		boolean bEnabled = bIndividCena
				&& (typVypCeny25KCB.getLokCiselnikName() != null);
		limMnozLB.setEnabled(bEnabled);
		procentoLB.setEnabled(bEnabled);
		cenaLB.setEnabled(bEnabled);
		refreshLimMnozAccessibility(limMnoz2NF, "procento2", "cena2", cena2LB);
		refreshLimMnozAccessibility(limMnoz3NF, "procento3", "cena3", cena3LB);
		refreshLimMnozAccessibility(limMnoz4NF, "procento4", "cena4", cena4LB);
		refreshLimMnozAccessibility(limMnoz5NF, "procento5", "cena5", cena5LB);
	}

	/**
	 * A tier's cena label is enabled only when the price is individual, the limit is non-zero and
	 * the limit field is enabled. For example, with limMnoz3 at 0 the "3." label stays disabled
	 * even when individCena is on. With bCenotvorba false, nothing changes.
	 */
	private void refreshLimMnozAccessibility(WSDoubleField limMnozNF,
			String procentoPropName, String cenaPropName, WSLabel cenaLB) {
        if (!bCenotvorba) {
            return;
        }
        Cenik c = getVo();
        boolean bIndividCena = c.isIndividCena();
		// getDoubleValue is compared exactly with 0, so any non-zero limit, including a negative
		// one, counts as set.
		boolean bEnabled = bIndividCena && limMnozNF.getDoubleValue() != 0 && limMnozNF.isEnabled();
		cenaLB.setEnabled(bEnabled);
	}

    /**
     * Receives bindedVoProperty changes registered in initEPanel and refreshes the temporary
     * prices of the current record only when one is bound.
     */
    private class BindedVoPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (getVo()!=null) {
                getCenikBL().refreshTmpPC(getVo());
            }
        }
	}

	/**
	 * Checks the EAN code alone, with bShowConfirm false, on every change of the EAN property.
	 * When the check returns false, the previous text from the event's WSPropertyState is written
	 * back into eanKodTF.
	 */
	class EanPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
            Cenik c = getVo();
			if ((c != null) && !checkDuplicitu(c, false, true, false)) {
				// vraceni puvodni hodnoty
				WSPropertyState oldPS = (WSPropertyState) evt.getOldValue();
				eanKodTF.setText(oldPS.getText());
			}
		}
	}

	/**
	 * Same as EanPCHL for the PLU code: only the PLU is compared, and the old text from the event
	 * goes back into pluKodTF when the check returns false.
	 */
	class PluPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
            Cenik c = getVo();
			if ((c != null) && !checkDuplicitu(c, false, false, true)) {
				WSPropertyState oldPS = (WSPropertyState) evt.getOldValue();
				pluKodTF.setText(oldPS.getText());
			}
		}
	}

	/**
	 * Fills each read-only balCenaN with cenaZakl times baleniMjN. For example, cenaZakl 12.50
	 * with baleniMj1 6 gives 75.00 in balCena1CF. It runs once at setup and again whenever
	 * cenaZakl or any baleniMj changes.
	 */
	private void refreshCenyBaleni() {
        Cenik c = getVo();
		Double cena = c.getCenaZakl();
        balCena1CF.setDouble(cena * c.getBaleniMj1());
        balCena2CF.setDouble(cena * c.getBaleniMj2());
        balCena3CF.setDouble(cena * c.getBaleniMj3());
        balCena4CF.setDouble(cena * c.getBaleniMj4());
        balCena5CF.setDouble(cena * c.getBaleniMj5());
    }
    
    /**
     * Vytvori a rozmisti komponenty formulare.
     */
@SuppressWarnings("unchecked")
private void initComponents()   {                          
	
       // Every widget is created first and configured afterwards, so the layout code below can
       // refer to any field. Nothing is bound here: texts and values set below stay until binding
       // in postInitComponents or localisation changes them.
       bodyPN = new JPanel();
       headerTopPanel = new JPanel();
       nazvyILs = new WSI18nCollapsableLabels();
       nazvyICTAs = new WSI18nCollapsableComboTextAreas();
       nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
       kodLB = new WSLabel();
       jPanel1 = new JPanel();
       typCenyDphLB = new WSLabel();
       typSzbDphLB = new WSLabel();
       typCenyDphKCB = new WSLokCiselnikCB();
       typSzbDphKCB = new WSLokCiselnikCB();
       typZasobyKLB = new WSLabel();
       typZasobyKCB = new WSLokCiselnikCB();
       pcCardPanel = new JPanel();
       pcBezDphPanel = new JPanel();
       cenaZaklBezDphLB = new WSLabel();
       cenaZaklBezDphCF = new WSCurrencyField();
       cenaZaklVcDphTmpLB = new WSLabel();
       cenaZaklVcDphTmpCF = new WSCurrencyField();
       pcVcDphPanel = new JPanel();
       cenaZaklBezDphTmpLB = new WSLabel();
       cenaZaklBezDphTmpCF = new WSCurrencyField();
       cenaZaklVcDphLB = new WSLabel();
       cenaZaklVcDphCF = new WSCurrencyField();
       skladoveCH = new WSCheckBox();
       kodTF = new WSTextField();
       skupZbozLB = new WSLabel();
       skupZbozCVB = new WSComboVOBox();
       headerCenterPanel = new JPanel();
       centerTPN = new WSTabbedPane();
       upresneniPN = new JPanel();
       skladyScrollPane = new JScrollPane();
       skladyList = new WSList();
       pridatSkladBTN = new WSButton();
       evidVyrCisCH = new WSCheckBox();
       kliceScrollPane = new JScrollPane();
       kliceList = new WSList();
       kliceBT = new WSButton();
       mjPanel = new JPanel();
       mj1LB = new WSLabel();
       mj1CVB = new WSComboVOBox();
       desetinMjLB = new WSLabel();
       desetinMjIF = new WSIntegerField();
       nakupPanel = new JPanel();
       nakupCenaLB = new WSLabel();
       nakupCenaCF = new WSCurrencyField();
       dodavatelLB = new WSLabel();
       dodavatelCVF = new WSComboVOField();
       kodyPanel = new JPanel();
       eanKodLB = new WSLabel();
       eanKodTF = new WSTextField();
       pluKodLB = new WSLabel();
       pluKodTF = new WSTextField();
       fyzJednPanel = new JPanel();
       zarukaLB = new WSLabel();
       zarukaIF = new WSIntegerField();
       wSLabel14 = new WSLabel();
       mjZarukyKCB = new WSLokCiselnikCB();
       wSLabel13 = new WSLabel();
       hmotMjLB = new WSLabel();
       hmotMjNF = new WSDoubleField();
       mjHmotCVB = new WSComboVOBox();
       hmotObalLB = new WSLabel();
       hmotObalNF = new WSDoubleField();
       objemLB = new WSLabel();
       objemNF = new WSDoubleField();
       mjObjCVB = new WSComboVOBox();
       wSLabel4 = new WSLabel();
       wSLabel12 = new WSLabel();
       wSLabel11 = new WSLabel();
       wSLabel10 = new WSLabel();
       minMarzeCenikCHB = new WSCheckBox();
       minMarzeDF = new WSDoubleField();
       procentaLB = new WSLabel();
       dphPrenLB = new WSLabel();
       dphPrenCVF = new WSComboVOField();
       unikVyrCisCH = new WSCheckBox();
       eetTypPlatbyCB = new WSLokCiselnikCB();
       eetTypPlatbyLB = new WSLabel();
       obrazekLB = new WSLabel();
       typVypoctuHlidatMinKCB = new WSLokCiselnikCB();
       cenotvorbaTuzPN = new JPanel();
       pcZaklPN = new JPanel();
       typCenyVychoziKLB = new WSLabel();
       typCenyVychoziKCB = new WSLokCiselnikCB();
       typVypCenyKLB = new WSLabel();
       typVypCenyKCB = new WSLokCiselnikCB();
       procZaklLB = new WSLabel();
       procZaklNF = new WSDoubleField();
       zaokrPN = new JPanel();
       zaokrJakKLB = new WSLabel();
       zaokrJakKCB = new WSLokCiselnikCB();
       zaokrNaKLB = new WSLabel();
       zaokrNaKCB = new WSLokCiselnikCB();
       pc25PN = new JPanel();
       typVypoctu25Panel = new JPanel();
       typCenyVychozi25KLB = new WSLabel();
       typCenyVychozi25KCB = new WSLokCiselnikCB();
       typVypCeny25KLB = new WSLabel();
       typVypCeny25KCB = new WSLokCiselnikCB();
       limMnozLB = new WSLabel();
       limMnoz2NF = new WSDoubleField();
       limMnoz3NF = new WSDoubleField();
       limMnoz4NF = new WSDoubleField();
       limMnoz5NF = new WSDoubleField();
       procentoLB = new WSLabel();
       procento2NF = new WSDoubleField();
       procento3NF = new WSDoubleField();
       procento4NF = new WSDoubleField();
       procento5NF = new WSDoubleField();
       cenaLB = new WSLabel();
       cena2CF = new WSCurrencyField();
       cena3CF = new WSCurrencyField();
       cena4CF = new WSCurrencyField();
       cena5CF = new WSCurrencyField();
       cena2LB = new WSLabel();
       cena3LB = new WSLabel();
       cena4LB = new WSLabel();
       cena5LB = new WSLabel();
       spoctiCenyBT = new WSButton();
       nakupCena2LB = new WSLabel();
       nakupCena2CF = new WSCurrencyField();
       cenJednotkaLB = new WSLabel();
       cenJednotkaNF = new WSDoubleField();
       individCenaCHB = new WSCheckBox();
       cenotvorbaZahrPN = new JPanel();
       dalsiSpecPN = new JPanel();
       baleniPN = new JPanel();
       baleniNazevLB = new WSLabel();
       baleniMjLB = new WSLabel();
       baleniEanLB = new WSLabel();
       baleniNazev1TF = new WSTextField();
       baleniNazev2TF = new WSTextField();
       baleniNazev3TF = new WSTextField();
       baleniNazev4TF = new WSTextField();
       baleniNazev5TF = new WSTextField();
       wSLabel40 = new WSLabel();
       wSLabel41 = new WSLabel();
       wSLabel42 = new WSLabel();
       wSLabel43 = new WSLabel();
       wSLabel44 = new WSLabel();
       baleniEan1TF = new WSTextField();
       baleniEan2TF = new WSTextField();
       baleniEan3TF = new WSTextField();
       baleniEan4TF = new WSTextField();
       baleniEan5TF = new WSTextField();
       baleniMj1NF = new WSDoubleField();
       baleniMj2NF = new WSDoubleField();
       baleniMj3NF = new WSDoubleField();
       baleniMj4NF = new WSDoubleField();
       baleniMj5NF = new WSDoubleField();
       balCenaLB = new WSLabel();
       balCena1CF = new WSCurrencyField();
       balCena2CF = new WSCurrencyField();
       balCena3CF = new WSCurrencyField();
       balCena4CF = new WSCurrencyField();
       balCena5CF = new WSCurrencyField();
       zatridLB = new WSLabel();
       zatridTF = new WSTextField();
       prodejMjLB = new WSLabel();
       mj2LB = new WSLabel();
       mj3LB = new WSLabel();
       mj2CVB = new WSComboVOBox();
       mj3CVB = new WSComboVOBox();
       mjKoef2LB = new WSLabel();
       mjKoef3LB = new WSLabel();
       mjKoef2NF = new WSDoubleField();
       mjKoef3NF = new WSDoubleField();
       vyrobceCVF = new WSComboVOField();
       vyrobceLB = new WSLabel();
       cenaBeznaLB = new WSLabel();
       cenaBeznaCF = new WSCurrencyField();
       evidSarzeCH = new WSCheckBox();
       evidExpirCH = new WSCheckBox();
       dnyTrvanPoExpirLB = new WSLabel();
       dnyTrvanPoExpirIF = new WSIntegerField();
       nesesObjCH = new WSCheckBox();
       prodejMjDF = new WSDoubleField();
       popisPN = new JPanel();
       popisLB = new WSLabel();
       popisaLB = new WSLabel();
       popisbLB = new WSLabel();
       popiscLB = new WSLabel();
       popisCTA = new WSComboTextArea();
       popisaCTA = new WSComboTextArea();
       popisbCTA = new WSComboTextArea();
       popiscCTA = new WSComboTextArea();
       poznamkaPN = new JPanel();
       poznamTA = new WSTextArea();
       interObchPN = new JPanel();
       kratkyPopisCTA = new WSComboTextArea();
       kratkyPopisLB = new WSLabel();
       klicSlovaLB = new WSLabel();
       klicSLovaCTA = new WSComboTextArea();
       techParamLB = new WSLabel();
       techParamCTA = new WSComboTextArea();
       dodaciLhutaLB = new WSLabel();
       dodaciLhutaNF = new WSDoubleField();
       wSLabel15 = new WSLabel();
       mjDodaciLhutaCVB = new WSComboVOBox();
       wSLabel16 = new WSLabel();
       exportNaEshopCHB = new WSCheckBox();
       intrastatPN = new JPanel();
       inEvidCH = new WSCheckBox();
       jPanel14 = new JPanel();
       inKoefStatLB = new WSLabel();
       inKoefStatNF = new WSDoubleField();
       inKoefMjNF = new WSDoubleField();
       inKoefMjLB = new WSLabel();
       inKodSledLB = new WSLabel();
       nomenCVF = new WSComboVOField();
       nomenLB = new WSLabel();
       statLB = new WSLabel();
       statCVB = new WSComboVOBox();
       inKodSledTF = new WSTextField();
       spravaPN = new JPanel();
       platiInfoLB = new WSLabel();
       platiOdLB = new WSLabel();
       platiOdIF = new WSIntegerField();
       platiDoLB = new WSLabel();
       platiDoIF = new WSIntegerField();
       prodejKasaCH = new WSCheckBox();
       ciselnyKodZboziLB = new WSLabel();
       ciselnyKodZboziTF = new WSTextField();
       druhZboziLB = new WSLabel();
       druhZboziTF = new WSTextField();
       vyloucitZJednaPlusJednaCH = new WSCheckBox();

       setName("ePanel"); // NOI18N

       bodyPN.setName("ePanel");// NOI18N
       bodyPN.setLayout(new BorderLayout());

       kodLB.setText("Kód: ");// NOI18N

       // jPanel1 and most inner panels use a null layout. Every child therefore needs setBounds,
       // and the numbers below are pixel offsets and sizes within the parent panel.
       jPanel1.setLayout(null);

       typCenyDphLB.setHorizontalAlignment(SwingConstants.LEFT);
       typCenyDphLB.setText("Typ ceny: ");// NOI18N
       jPanel1.add(typCenyDphLB);
       typCenyDphLB.setBounds(0, 25, 90, 20);

       typSzbDphLB.setHorizontalAlignment(SwingConstants.LEFT);
       typSzbDphLB.setText("Sazba DPH");// NOI18N
       jPanel1.add(typSzbDphLB);
       typSzbDphLB.setBounds(0, 0, 90, 20);

       typCenyDphKCB.setMinimumSize(new Dimension(157, 20));
       jPanel1.add(typCenyDphKCB);
       typCenyDphKCB.setBounds(90, 25, 160, 20);

       jPanel1.add(typSzbDphKCB);
       typSzbDphKCB.setBounds(90, 0, 160, 20);

       typZasobyKLB.setHorizontalAlignment(SwingConstants.LEFT);
       typZasobyKLB.setText("Typ (zboží/služba): ");// NOI18N
       typZasobyKLB.setMaximumSize(new Dimension(160, 20));
       jPanel1.add(typZasobyKLB);
       typZasobyKLB.setBounds(270, 0, 150, 20);

       typZasobyKCB.setMinimumSize(new Dimension(160, 20));
       jPanel1.add(typZasobyKCB);
       typZasobyKCB.setBounds(420, 0, 120, 20);

       // The two panels added below become the cards pcBezDph and pcVcDph. valueChangeTypCenyDphK
       // switches between them by these names through the CardLayout.
       pcCardPanel.setLayout(new CardLayout());

       pcBezDphPanel.setLayout(null);

       cenaZaklBezDphLB.setHorizontalAlignment(SwingConstants.LEFT);
       cenaZaklBezDphLB.setText("Prodejní cena bez DPH:");// NOI18N
       pcBezDphPanel.add(cenaZaklBezDphLB);
       cenaZaklBezDphLB.setBounds(0, 0, 150, 20);

       cenaZaklBezDphCF.setText("99999999,99"); // NOI18N
       cenaZaklBezDphCF.setMinimumSize(new Dimension(10, 20));
       pcBezDphPanel.add(cenaZaklBezDphCF);
       cenaZaklBezDphCF.setBounds(150, 0, 120, 20);

       cenaZaklVcDphTmpLB.setHorizontalAlignment(SwingConstants.LEFT);
       cenaZaklVcDphTmpLB.setText(" s DPH:");// NOI18N
       cenaZaklVcDphTmpLB.setAutoscrolls(true);
       pcBezDphPanel.add(cenaZaklVcDphTmpLB);
       cenaZaklVcDphTmpLB.setBounds(295, 0, 80, 20);

       cenaZaklVcDphTmpCF.setText("999999999,99"); // NOI18N
       cenaZaklVcDphTmpCF.setMinimumSize(new Dimension(10, 20));
       pcBezDphPanel.add(cenaZaklVcDphTmpCF);
       cenaZaklVcDphTmpCF.setBounds(375, 0, 125, 20);

       // This card name must match the string valueChangeTypCenyDphK passes to CardLayout.show.
       pcCardPanel.add(pcBezDphPanel, "pcBezDph");// NOI18N

       pcVcDphPanel.setLayout(null);

       cenaZaklBezDphTmpLB.setHorizontalAlignment(SwingConstants.LEFT);
       cenaZaklBezDphTmpLB.setText("Prodejní cena bez DPH:");// NOI18N
       pcVcDphPanel.add(cenaZaklBezDphTmpLB);
       cenaZaklBezDphTmpLB.setBounds(0, 0, 150, 20);

       cenaZaklBezDphTmpCF.setText("99999999,99"); // NOI18N
       cenaZaklBezDphTmpCF.setMinimumSize(new Dimension(10, 20));
       pcVcDphPanel.add(cenaZaklBezDphTmpCF);
       cenaZaklBezDphTmpCF.setBounds(150, 0, 120, 20);

       cenaZaklVcDphLB.setHorizontalAlignment(SwingConstants.LEFT);
       cenaZaklVcDphLB.setText(" s DPH:");// NOI18N
       cenaZaklVcDphLB.setAutoscrolls(true);
       pcVcDphPanel.add(cenaZaklVcDphLB);
       cenaZaklVcDphLB.setBounds(295, 0, 80, 20);

       cenaZaklVcDphCF.setText("999999999,99"); // NOI18N
       cenaZaklVcDphCF.setMinimumSize(new Dimension(10, 20));
       pcVcDphPanel.add(cenaZaklVcDphCF);
       cenaZaklVcDphCF.setBounds(375, 0, 125, 20);

       pcCardPanel.add(pcVcDphPanel, "pcVcDph");// NOI18N

       jPanel1.add(pcCardPanel);
       // The card panel takes the second header row to the right of the price type combo: x 270, y
       // 25, 500 wide and 20 high.
       pcCardPanel.setBounds(270, 25, 500, 20);

       skladoveCH.setText("Skladové zboží");// NOI18N
       jPanel1.add(skladoveCH);
       skladoveCH.setBounds(570, 0, 130, 20);

       skupZbozLB.setText("Skupina");

       // Horizontally, jPanel1 is fixed at 782 pixels. The name labels and kodLB share a column
       // about 80 wide, kodTF is 255, skupZbozCVB stretches, and the flags take 67 on the right.
       // Vertically come the name rows, then the code row, a 9-pixel gap and jPanel1 at 52 high.
       org.jdesktop.layout.GroupLayout headerTopPanelLayout = new org.jdesktop.layout.GroupLayout(headerTopPanel);
       headerTopPanel.setLayout(headerTopPanelLayout);
       headerTopPanelLayout.setHorizontalGroup(
           headerTopPanelLayout.createParallelGroup(GroupLayout.LEADING)
               .add(headerTopPanelLayout.createSequentialGroup()
                   .addContainerGap()
                   .add(headerTopPanelLayout.createParallelGroup(GroupLayout.LEADING)
                       .add(jPanel1, GroupLayout.PREFERRED_SIZE, 782, GroupLayout.PREFERRED_SIZE)
                       .add(headerTopPanelLayout.createSequentialGroup()
                           .add(headerTopPanelLayout.createParallelGroup(GroupLayout.LEADING)
                               .add(nazvyILs, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                               .add(kodLB, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE))
                           .addPreferredGap(LayoutStyle.RELATED)
                           .add(headerTopPanelLayout.createParallelGroup(GroupLayout.LEADING)
                               .add(headerTopPanelLayout.createSequentialGroup()
                                   .add(kodTF, GroupLayout.PREFERRED_SIZE, 255, GroupLayout.PREFERRED_SIZE)
                                   .addPreferredGap(LayoutStyle.RELATED)
                                   .add(skupZbozLB, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                                   .addPreferredGap(LayoutStyle.RELATED)
                                   .add(skupZbozCVB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                               .add(GroupLayout.TRAILING, nazvyICTAs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                           .addPreferredGap(LayoutStyle.RELATED)
                           .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)))
                   .addContainerGap())
       );

       headerTopPanelLayout.setVerticalGroup(
           headerTopPanelLayout.createParallelGroup(GroupLayout.LEADING)
               .add(headerTopPanelLayout.createSequentialGroup()
                   .addContainerGap()
                   .add(headerTopPanelLayout.createParallelGroup(GroupLayout.LEADING)
                       .add(headerTopPanelLayout.createSequentialGroup()
                           .add(headerTopPanelLayout.createParallelGroup(GroupLayout.LEADING)
                               .add(nazvyILs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                               .add(nazvyICTAs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                           .addPreferredGap(LayoutStyle.RELATED)
                           .add(headerTopPanelLayout.createParallelGroup(GroupLayout.LEADING)
                               .add(skupZbozCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                               .add(headerTopPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                                   .add(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                   .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                   .add(skupZbozLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                       .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                   .add(9, 9, 9)
                   .add(jPanel1, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
       );

       bodyPN.add(headerTopPanel, BorderLayout.PAGE_START);

       headerCenterPanel.setLayout(new BorderLayout());

       // An empty border of 5 pixels top and bottom and 10 pixels left and right surrounds the tab
       // pane, whose preferred size is 800 by 270.
       centerTPN.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
       centerTPN.setPreferredSize(new Dimension(800, 270));

       upresneniPN.setLayout(null);

       skladyScrollPane.setViewportView(skladyList);

       upresneniPN.add(skladyScrollPane);
       skladyScrollPane.setBounds(330, 105, 200, 75);

       pridatSkladBTN.setText("Definovat umístění ve skladu");// NOI18N
       pridatSkladBTN.setName("pridatSkladBTN");// NOI18N
       // The button hands skladyList and itself to the parent's pridatSkladActionPerformed through
       // pridatSkladBTNActionPerformed.
       pridatSkladBTN.addActionListener(new java.awt.event.ActionListener() {
           @Override
           public void actionPerformed(java.awt.event.ActionEvent evt) {
               pridatSkladBTNActionPerformed(evt);
           }
       });
       upresneniPN.add(pridatSkladBTN);
       pridatSkladBTN.setBounds(330, 75, 200, 25);

       evidVyrCisCH.setText("Evidovat výrobní čísla");// NOI18N
       evidVyrCisCH.addActionListener(new java.awt.event.ActionListener() {
           @Override
           public void actionPerformed(java.awt.event.ActionEvent evt) {
               vyrCisCHActionPerformed(evt);
           }
       });
       upresneniPN.add(evidVyrCisCH);
       evidVyrCisCH.setBounds(330, 190, 170, 20);

       kliceScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

       // HORIZONTAL_WRAP with no horizontal scroll bar lays the keys out in rows that wrap inside
       // the 200-pixel width and scroll only vertically.
       kliceList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
       kliceScrollPane.setViewportView(kliceList);

       upresneniPN.add(kliceScrollPane);
       kliceScrollPane.setBounds(560, 105, 200, 75);

       kliceBT.setText("Aktualizace štítků");// NOI18N
       upresneniPN.add(kliceBT);
       kliceBT.setBounds(560, 75, 200, 22);

       mjPanel.setLayout(null);

       mj1LB.setText("Základní MJ: ");// NOI18N
       mjPanel.add(mj1LB);
       mj1LB.setBounds(0, 0, 115, 20);

       mjPanel.add(mj1CVB);
       mj1CVB.setBounds(115, 0, 110, 20);

       desetinMjLB.setText("Přesnost MJ: ");// NOI18N
       mjPanel.add(desetinMjLB);
       desetinMjLB.setBounds(0, 25, 115, 20);

       mjPanel.add(desetinMjIF);
       desetinMjIF.setBounds(115, 25, 110, 20);

       upresneniPN.add(mjPanel);
       mjPanel.setBounds(15, 15, 235, 50);

       nakupPanel.setLayout(null);

       nakupCenaLB.setHorizontalAlignment(SwingConstants.LEFT);
       nakupCenaLB.setText("Nákupní cena bez DPH: ");// NOI18N
       nakupPanel.add(nakupCenaLB);
       nakupCenaLB.setBounds(0, 0, 140, 20);

       nakupPanel.add(nakupCenaCF);
       nakupCenaCF.setBounds(140, 0, 125, 20);

       dodavatelLB.setHorizontalAlignment(SwingConstants.LEFT);
       dodavatelLB.setText("Dodavatel: ");// NOI18N
       nakupPanel.add(dodavatelLB);
       dodavatelLB.setBounds(0, 25, 140, 20);

       nakupPanel.add(dodavatelCVF);
       dodavatelCVF.setBounds(140, 25, 125, 20);

       upresneniPN.add(nakupPanel);
       nakupPanel.setBounds(265, 15, 275, 50);

       kodyPanel.setLayout(null);

       eanKodLB.setText("EAN: ");// NOI18N
       kodyPanel.add(eanKodLB);
       eanKodLB.setBounds(0, 0, 70, 20);

       kodyPanel.add(eanKodTF);
       eanKodTF.setBounds(70, 0, 125, 20);

       pluKodLB.setText("PLU: ");// NOI18N
       kodyPanel.add(pluKodLB);
       pluKodLB.setBounds(0, 25, 70, 20);

       kodyPanel.add(pluKodTF);
       pluKodTF.setBounds(70, 25, 125, 20);

       upresneniPN.add(kodyPanel);
       kodyPanel.setBounds(565, 15, 200, 50);

       fyzJednPanel.setLayout(null);

       zarukaLB.setText("Záruka: ");// NOI18N
       fyzJednPanel.add(zarukaLB);
       zarukaLB.setBounds(0, 0, 110, 20);

       fyzJednPanel.add(zarukaIF);
       zarukaIF.setBounds(115, 0, 50, 20);

       wSLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
       wSLabel14.setText("[");// NOI18N
       fyzJednPanel.add(wSLabel14);
       wSLabel14.setBounds(170, 0, 15, 20);

       fyzJednPanel.add(mjZarukyKCB);
       mjZarukyKCB.setBounds(190, 0, 95, 20);

       wSLabel13.setHorizontalAlignment(SwingConstants.LEFT);
       wSLabel13.setText("]");// NOI18N
       fyzJednPanel.add(wSLabel13);
       wSLabel13.setBounds(290, 0, 15, 20);

       hmotMjLB.setText("Hmotnost (netto): ");// NOI18N
       fyzJednPanel.add(hmotMjLB);
       hmotMjLB.setBounds(0, 30, 110, 20);

       fyzJednPanel.add(hmotMjNF);
       hmotMjNF.setBounds(115, 30, 50, 20);

       fyzJednPanel.add(mjHmotCVB);
       mjHmotCVB.setBounds(190, 30, 95, 20);

       hmotObalLB.setText("Hmotnost obalu:");// NOI18N
       fyzJednPanel.add(hmotObalLB);
       hmotObalLB.setBounds(0, 50, 110, 20);

       fyzJednPanel.add(hmotObalNF);
       hmotObalNF.setBounds(115, 50, 50, 20);

       objemLB.setText("Objem: ");// NOI18N
       fyzJednPanel.add(objemLB);
       objemLB.setBounds(0, 75, 110, 20);

       fyzJednPanel.add(objemNF);
       objemNF.setBounds(115, 75, 50, 20);

       fyzJednPanel.add(mjObjCVB);
       mjObjCVB.setBounds(190, 75, 95, 20);

       wSLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
       wSLabel4.setText("[");// NOI18N
       fyzJednPanel.add(wSLabel4);
       wSLabel4.setBounds(170, 75, 15, 20);

       wSLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
       wSLabel12.setText("[");// NOI18N
       fyzJednPanel.add(wSLabel12);
       wSLabel12.setBounds(170, 30, 15, 20);

       wSLabel11.setHorizontalAlignment(SwingConstants.LEFT);
       wSLabel11.setText("]");// NOI18N
       fyzJednPanel.add(wSLabel11);
       wSLabel11.setBounds(290, 30, 15, 20);

       wSLabel10.setHorizontalAlignment(SwingConstants.LEFT);
       wSLabel10.setText("]");// NOI18N
       fyzJednPanel.add(wSLabel10);
       wSLabel10.setBounds(290, 75, 15, 20);

       upresneniPN.add(fyzJednPanel);
       fyzJednPanel.setBounds(15, 110, 310, 105);

       minMarzeCenikCHB.setText("Hlídat minimální");// NOI18N
       upresneniPN.add(minMarzeCenikCHB);
       minMarzeCenikCHB.setBounds(16, 70, 132, 20);

       upresneniPN.add(minMarzeDF);
       minMarzeDF.setBounds(256, 72, 44, 20);

       procentaLB.setText("%");// NOI18N
       upresneniPN.add(procentaLB);
       procentaLB.setBounds(304, 72, 26, 20);

       dphPrenLB.setText("Kód přenesení DPH:");// NOI18N
       upresneniPN.add(dphPrenLB);
       dphPrenLB.setBounds(510, 190, 130, 20);

       upresneniPN.add(dphPrenCVF);
       dphPrenCVF.setBounds(640, 190, 120, 20);

       unikVyrCisCH.setText("Evidovat výrobní čísla");// NOI18N
       unikVyrCisCH.setActionCommand("Výrobní čísla musí být unikátní");// NOI18N
       unikVyrCisCH.addActionListener(new java.awt.event.ActionListener() {
           @Override
           public void actionPerformed(java.awt.event.ActionEvent evt) {
               unikVyrCisCHvyrCisCHActionPerformed(evt);
           }
       });
       upresneniPN.add(unikVyrCisCH);
       unikVyrCisCH.setBounds(330, 210, 230, 20);

       upresneniPN.add(eetTypPlatbyCB);
       eetTypPlatbyCB.setBounds(640, 210, 120, 20);

       eetTypPlatbyLB.setText("Typ platby EET:");// NOI18N
       upresneniPN.add(eetTypPlatbyLB);
       eetTypPlatbyLB.setBounds(510, 210, 130, 20);

       obrazekLB.setPreferredSize(new Dimension(170, 150));
       upresneniPN.add(obrazekLB);
       obrazekLB.setBounds(770, 20, 170, 140);

       upresneniPN.add(typVypoctuHlidatMinKCB);
       typVypoctuHlidatMinKCB.setBounds(158, 72, 98, 20);

       // Tabs are added in this order: Upřesnění, the two cenotvorba tabs, Další specifikace,
       // Popis, Poznámka, IO, Intrastat and Správa. customizeTabs later localizes them and hides
       // those whose flag is false.
       centerTPN.addTab("Upřesnění", upresneniPN);// NOI18N

       cenotvorbaTuzPN.setLayout(null);

       pcZaklPN.setBorder(BorderFactory.createTitledBorder("Tvorba základní prodejní ceny"));// NOI18N
       pcZaklPN.setLayout(null);

       typCenyVychoziKLB.setHorizontalAlignment(SwingConstants.LEFT);
       typCenyVychoziKLB.setText("Výchozí cena: ");// NOI18N
       pcZaklPN.add(typCenyVychoziKLB);
       typCenyVychoziKLB.setBounds(20, 20, 115, 20);

       pcZaklPN.add(typCenyVychoziKCB);
       typCenyVychoziKCB.setBounds(20, 40, 115, 20);

       typVypCenyKLB.setHorizontalAlignment(SwingConstants.LEFT);
       typVypCenyKLB.setText("Způsob výpočtu: ");// NOI18N
       pcZaklPN.add(typVypCenyKLB);
       typVypCenyKLB.setBounds(20, 60, 115, 20);

       pcZaklPN.add(typVypCenyKCB);
       typVypCenyKCB.setBounds(20, 80, 115, 20);

       procZaklLB.setHorizontalAlignment(SwingConstants.CENTER);
       procZaklLB.setText("%");// NOI18N
       pcZaklPN.add(procZaklLB);
       procZaklLB.setBounds(175, 65, 40, 20);

       pcZaklPN.add(procZaklNF);
       procZaklNF.setBounds(170, 80, 40, 20);

       cenotvorbaTuzPN.add(pcZaklPN);
       pcZaklPN.setBounds(20, 100, 250, 110);

       zaokrPN.setBorder(BorderFactory.createTitledBorder("Zaokrouhlení ceny"));// NOI18N
       zaokrPN.setLayout(null);

       zaokrJakKLB.setHorizontalAlignment(SwingConstants.LEFT);
       zaokrJakKLB.setText("Způsob zaokrouhlení: ");// NOI18N
       zaokrPN.add(zaokrJakKLB);
       zaokrJakKLB.setBounds(20, 30, 115, 20);

       zaokrPN.add(zaokrJakKCB);
       zaokrJakKCB.setBounds(135, 30, 100, 20);

       zaokrNaKLB.setHorizontalAlignment(SwingConstants.LEFT);
       zaokrNaKLB.setText("Řád zaokrohlení: ");// NOI18N
       zaokrPN.add(zaokrNaKLB);
       zaokrNaKLB.setBounds(255, 30, 105, 20);

       zaokrPN.add(zaokrNaKCB);
       zaokrNaKCB.setBounds(360, 30, 90, 20);

       cenotvorbaTuzPN.add(zaokrPN);
       zaokrPN.setBounds(285, 0, 470, 60);

       pc25PN.setBorder(BorderFactory.createTitledBorder("Tvorba dalších cen množstevními slevami"));// NOI18N
       pc25PN.setLayout(null);

       typVypoctu25Panel.setLayout(null);

       typCenyVychozi25KLB.setHorizontalAlignment(SwingConstants.LEFT);
       typCenyVychozi25KLB.setText("Výchozí cena: ");// NOI18N
       typVypoctu25Panel.add(typCenyVychozi25KLB);
       typCenyVychozi25KLB.setBounds(5, 0, 115, 20);

       typVypoctu25Panel.add(typCenyVychozi25KCB);
       typCenyVychozi25KCB.setBounds(5, 20, 115, 20);

       typVypCeny25KLB.setHorizontalAlignment(SwingConstants.LEFT);
       typVypCeny25KLB.setText("Způsob výpočtu: ");// NOI18N
       typVypoctu25Panel.add(typVypCeny25KLB);
       typVypCeny25KLB.setBounds(5, 40, 115, 20);

       typVypoctu25Panel.add(typVypCeny25KCB);
       typVypCeny25KCB.setBounds(5, 60, 115, 20);

       pc25PN.add(typVypoctu25Panel);
       typVypoctu25Panel.setBounds(15, 45, 135, 85);

       limMnozLB.setText("Od množství MJ");// NOI18N
       pc25PN.add(limMnozLB);
       limMnozLB.setBounds(165, 25, 85, 20);

       limMnoz2NF.setText("1000");// NOI18N
       pc25PN.add(limMnoz2NF);
       limMnoz2NF.setBounds(190, 45, 45, 20);

       pc25PN.add(limMnoz3NF);
       limMnoz3NF.setBounds(190, 65, 45, 20);

       pc25PN.add(limMnoz4NF);
       limMnoz4NF.setBounds(190, 85, 45, 20);

       pc25PN.add(limMnoz5NF);
       limMnoz5NF.setBounds(190, 105, 45, 20);

       procentoLB.setHorizontalAlignment(SwingConstants.CENTER);
       procentoLB.setText("%");// NOI18N
       pc25PN.add(procentoLB);
       procentoLB.setBounds(260, 25, 40, 20);

       procento2NF.setText("3,5");// NOI18N
       pc25PN.add(procento2NF);
       procento2NF.setBounds(260, 45, 40, 20);

       pc25PN.add(procento3NF);
       procento3NF.setBounds(260, 65, 40, 20);

       pc25PN.add(procento4NF);
       procento4NF.setBounds(260, 85, 40, 20);

       pc25PN.add(procento5NF);
       procento5NF.setBounds(260, 105, 40, 20);

       cenaLB.setHorizontalAlignment(SwingConstants.RIGHT);
       cenaLB.setText("Cena ");// NOI18N
       pc25PN.add(cenaLB);
       cenaLB.setBounds(285, 45, 55, 20);

       cena2CF.setText("1250,00"); // NOI18N
       pc25PN.add(cena2CF);
       cena2CF.setBounds(365, 45, 85, 20);

       pc25PN.add(cena3CF);
       cena3CF.setBounds(365, 65, 85, 20);

       pc25PN.add(cena4CF);
       cena4CF.setBounds(365, 85, 85, 20);

       pc25PN.add(cena5CF);
       cena5CF.setBounds(365, 105, 85, 20);

       cena2LB.setHorizontalAlignment(SwingConstants.LEFT);
       cena2LB.setText("2.");// NOI18N
       pc25PN.add(cena2LB);
       cena2LB.setBounds(345, 45, 20, 20);

       cena3LB.setHorizontalAlignment(SwingConstants.LEFT);
       cena3LB.setText("3.");// NOI18N
       pc25PN.add(cena3LB);
       cena3LB.setBounds(345, 65, 20, 20);

       cena4LB.setHorizontalAlignment(SwingConstants.LEFT);
       cena4LB.setText("4.");// NOI18N
       pc25PN.add(cena4LB);
       cena4LB.setBounds(345, 85, 20, 20);

       cena5LB.setHorizontalAlignment(SwingConstants.LEFT);
       cena5LB.setText("5.");// NOI18N
       pc25PN.add(cena5LB);
       cena5LB.setBounds(345, 105, 20, 20);

       cenotvorbaTuzPN.add(pc25PN);
       pc25PN.setBounds(285, 70, 470, 140);

       spoctiCenyBT.setText("Přepočítat");// NOI18N
       spoctiCenyBT.setName("spoctiCenyBT");// NOI18N
       cenotvorbaTuzPN.add(spoctiCenyBT);
       spoctiCenyBT.setBounds(40, 70, 210, 22);

       nakupCena2LB.setHorizontalAlignment(SwingConstants.LEFT);
       nakupCena2LB.setText("Nákupní cena: ");// NOI18N
       cenotvorbaTuzPN.add(nakupCena2LB);
       nakupCena2LB.setBounds(40, 50, 110, 20);

       cenotvorbaTuzPN.add(nakupCena2CF);
       nakupCena2CF.setBounds(150, 50, 100, 20);

       cenJednotkaLB.setText("Počet MJ v ceně: ");// NOI18N
       cenotvorbaTuzPN.add(cenJednotkaLB);
       cenJednotkaLB.setBounds(40, 30, 110, 20);

       cenotvorbaTuzPN.add(cenJednotkaNF);
       cenJednotkaNF.setBounds(150, 30, 100, 20);

       individCenaCHB.setText("Individuální cena");// NOI18N
       cenotvorbaTuzPN.add(individCenaCHB);
       individCenaCHB.setBounds(40, 10, 210, 20);

       centerTPN.addTab("Cenotvorba -tuzemská měna", cenotvorbaTuzPN);// NOI18N

       cenotvorbaZahrPN.setLayout(null);
       centerTPN.addTab("-zahraniční měny", cenotvorbaZahrPN);// NOI18N

       dalsiSpecPN.setLayout(null);

       baleniPN.setBorder(BorderFactory.createTitledBorder("Balení"));// NOI18N
       baleniPN.setLayout(null);

       baleniNazevLB.setHorizontalAlignment(SwingConstants.CENTER);
       baleniNazevLB.setText("Název");// NOI18N
       baleniPN.add(baleniNazevLB);
       baleniNazevLB.setBounds(35, 15, 105, 20);

       baleniMjLB.setHorizontalAlignment(SwingConstants.CENTER);
       baleniMjLB.setText("Počet MJ");// NOI18N
       baleniPN.add(baleniMjLB);
       baleniMjLB.setBounds(135, 15, 60, 20);

       baleniEanLB.setHorizontalAlignment(SwingConstants.CENTER);
       baleniEanLB.setText("EAN");// NOI18N
       baleniPN.add(baleniEanLB);
       baleniEanLB.setBounds(190, 15, 105, 20);

       baleniNazev1TF.setText("karton");// NOI18N
       baleniPN.add(baleniNazev1TF);
       baleniNazev1TF.setBounds(35, 35, 105, 20);

       baleniNazev2TF.setText("paleta");// NOI18N
       baleniPN.add(baleniNazev2TF);
       baleniNazev2TF.setBounds(35, 55, 105, 20);

       baleniPN.add(baleniNazev3TF);
       baleniNazev3TF.setBounds(35, 75, 105, 20);

       baleniPN.add(baleniNazev4TF);
       baleniNazev4TF.setBounds(35, 95, 105, 20);

       baleniPN.add(baleniNazev5TF);
       baleniNazev5TF.setBounds(35, 115, 105, 20);

       wSLabel40.setText("1. ");// NOI18N
       baleniPN.add(wSLabel40);
       wSLabel40.setBounds(15, 35, 20, 20);

       wSLabel41.setText("2. ");// NOI18N
       baleniPN.add(wSLabel41);
       wSLabel41.setBounds(15, 55, 20, 20);

       wSLabel42.setText("3. ");// NOI18N
       baleniPN.add(wSLabel42);
       wSLabel42.setBounds(15, 75, 20, 20);

       wSLabel43.setText("4. ");// NOI18N
       baleniPN.add(wSLabel43);
       wSLabel43.setBounds(15, 95, 20, 20);

       wSLabel44.setText("5. ");// NOI18N
       baleniPN.add(wSLabel44);
       wSLabel44.setBounds(15, 115, 20, 20);

       baleniEan1TF.setText("1234567890123");// NOI18N
       baleniPN.add(baleniEan1TF);
       baleniEan1TF.setBounds(190, 35, 105, 20);

       baleniPN.add(baleniEan2TF);
       baleniEan2TF.setBounds(190, 55, 105, 20);

       baleniPN.add(baleniEan3TF);
       baleniEan3TF.setBounds(190, 75, 105, 20);

       baleniPN.add(baleniEan4TF);
       baleniEan4TF.setBounds(190, 95, 105, 20);

       baleniPN.add(baleniEan5TF);
       baleniEan5TF.setBounds(190, 115, 105, 20);

       baleniMj1NF.setText("6");// NOI18N
       baleniPN.add(baleniMj1NF);
       baleniMj1NF.setBounds(145, 35, 40, 20);

       baleniPN.add(baleniMj2NF);
       baleniMj2NF.setBounds(145, 55, 40, 20);

       baleniPN.add(baleniMj3NF);
       baleniMj3NF.setBounds(145, 75, 40, 20);

       baleniPN.add(baleniMj4NF);
       baleniMj4NF.setBounds(145, 95, 40, 20);

       baleniPN.add(baleniMj5NF);
       baleniMj5NF.setBounds(145, 115, 40, 20);

       balCenaLB.setHorizontalAlignment(SwingConstants.CENTER);
       balCenaLB.setText("Cena");// NOI18N
       baleniPN.add(balCenaLB);
       balCenaLB.setBounds(300, 15, 80, 20);

       // The package price fields are not editable; only refreshCenyBaleni writes them.
       balCena1CF.setEditable(false);
       balCena1CF.setText("wSCurrencyField1");// NOI18N
       baleniPN.add(balCena1CF);
       balCena1CF.setBounds(300, 35, 80, 20);

       balCena2CF.setEditable(false);
       balCena2CF.setText("wSCurrencyField1");// NOI18N
       baleniPN.add(balCena2CF);
       balCena2CF.setBounds(300, 55, 80, 20);

       balCena3CF.setEditable(false);
       balCena3CF.setText("wSCurrencyField1");// NOI18N
       baleniPN.add(balCena3CF);
       balCena3CF.setBounds(300, 75, 80, 20);

       balCena4CF.setEditable(false);
       balCena4CF.setText("wSCurrencyField1");// NOI18N
       baleniPN.add(balCena4CF);
       balCena4CF.setBounds(300, 95, 80, 20);

       balCena5CF.setEditable(false);
       balCena5CF.setText("wSCurrencyField1");// NOI18N
       baleniPN.add(balCena5CF);
       balCena5CF.setBounds(300, 115, 80, 20);

       dalsiSpecPN.add(baleniPN);
       baleniPN.setBounds(15, 35, 390, 150);

       zatridLB.setText("Zatřídění: ");// NOI18N
       dalsiSpecPN.add(zatridLB);
       zatridLB.setBounds(420, 65, 95, 20);

       dalsiSpecPN.add(zatridTF);
       zatridTF.setBounds(510, 65, 245, 20);

       prodejMjLB.setText("Prodávat násobky MJ:");// NOI18N
       dalsiSpecPN.add(prodejMjLB);
       prodejMjLB.setBounds(20, 15, 145, 20);

       mj2LB.setText("MJ č. 2:");// NOI18N
       dalsiSpecPN.add(mj2LB);
       mj2LB.setBounds(420, 100, 95, 20);

       mj3LB.setText("MJ č. 3: ");// NOI18N
       dalsiSpecPN.add(mj3LB);
       mj3LB.setBounds(420, 125, 95, 20);

       dalsiSpecPN.add(mj2CVB);
       mj2CVB.setBounds(510, 100, 80, 20);

       dalsiSpecPN.add(mj3CVB);
       mj3CVB.setBounds(510, 125, 80, 20);

       mjKoef2LB.setText("MJ2 / MJ1:");// NOI18N
       dalsiSpecPN.add(mjKoef2LB);
       mjKoef2LB.setBounds(610, 100, 90, 20);

       mjKoef3LB.setText("MJ3 / MJ1: ");// NOI18N
       dalsiSpecPN.add(mjKoef3LB);
       mjKoef3LB.setBounds(610, 125, 90, 20);

       dalsiSpecPN.add(mjKoef2NF);
       mjKoef2NF.setBounds(705, 100, 50, 20);

       dalsiSpecPN.add(mjKoef3NF);
       mjKoef3NF.setBounds(705, 125, 50, 20);

       dalsiSpecPN.add(vyrobceCVF);
       vyrobceCVF.setBounds(510, 15, 160, 20);

       vyrobceLB.setText("Výrobce:");// NOI18N
       dalsiSpecPN.add(vyrobceLB);
       vyrobceLB.setBounds(420, 15, 95, 20);

       cenaBeznaLB.setText("Běžná cena:");// NOI18N
       dalsiSpecPN.add(cenaBeznaLB);
       cenaBeznaLB.setBounds(420, 40, 90, 20);

       cenaBeznaCF.setText("99999999,99"); // NOI18N
       cenaBeznaCF.setMinimumSize(new Dimension(10, 20));
       dalsiSpecPN.add(cenaBeznaCF);
       cenaBeznaCF.setBounds(510, 40, 160, 20);

       evidSarzeCH.setText("Evidovat šarže");// NOI18N
       evidSarzeCH.addActionListener(new java.awt.event.ActionListener() {
           @Override
           public void actionPerformed(java.awt.event.ActionEvent evt) {
               evidSarzeCHActionPerformed(evt);
           }
       });
       dalsiSpecPN.add(evidSarzeCH);
       evidSarzeCH.setBounds(420, 160, 170, 20);

       evidExpirCH.setText("Evidovat expirace");// NOI18N
       evidExpirCH.addActionListener(new java.awt.event.ActionListener() {
           @Override
           public void actionPerformed(java.awt.event.ActionEvent evt) {
               evidExpirCHActionPerformed(evt);
           }
       });
       dalsiSpecPN.add(evidExpirCH);
       evidExpirCH.setBounds(610, 160, 160, 20);

       dnyTrvanPoExpirLB.setText("Trvanlivost je X dní po expiraci");// NOI18N
       dalsiSpecPN.add(dnyTrvanPoExpirLB);
       dnyTrvanPoExpirLB.setBounds(420, 180, 180, 20);

       dalsiSpecPN.add(dnyTrvanPoExpirIF);
       dnyTrvanPoExpirIF.setBounds(600, 180, 155, 20);

       nesesObjCH.setText("Neseskupovat při vytváření objednávky vydané");// NOI18N
       dalsiSpecPN.add(nesesObjCH);
       nesesObjCH.setBounds(20, 185, 380, 20);

       prodejMjDF.setDouble(new Double(0.0));
       dalsiSpecPN.add(prodejMjDF);
       prodejMjDF.setBounds(170, 15, 80, 20);

       centerTPN.addTab("Další specifikace", dalsiSpecPN);// NOI18N

       popisPN.setLayout(null);

       popisLB.setHorizontalAlignment(SwingConstants.LEFT);
       popisLB.setText("Popis");// NOI18N
       popisPN.add(popisLB);
       popisLB.setBounds(15, 25, 80, 20);

       popisaLB.setHorizontalAlignment(SwingConstants.LEFT);
       popisaLB.setText("Popis A");// NOI18N
       popisPN.add(popisaLB);
       popisaLB.setBounds(15, 70, 80, 20);

       popisbLB.setHorizontalAlignment(SwingConstants.LEFT);
       popisbLB.setText("Popis B");// NOI18N
       popisPN.add(popisbLB);
       popisbLB.setBounds(15, 115, 80, 20);

       popiscLB.setHorizontalAlignment(SwingConstants.LEFT);
       popiscLB.setText("Popis C");// NOI18N
       popisPN.add(popiscLB);
       popiscLB.setBounds(15, 160, 80, 20);

       popisPN.add(popisCTA);
       popisCTA.setBounds(95, 25, 630, 20);

       popisPN.add(popisaCTA);
       popisaCTA.setBounds(95, 70, 630, 20);

       popisPN.add(popisbCTA);
       popisbCTA.setBounds(95, 115, 630, 20);

       popisPN.add(popiscCTA);
       popiscCTA.setBounds(95, 160, 630, 20);

       centerTPN.addTab("Popis", popisPN);// NOI18N

       poznamkaPN.setLayout(null);

       poznamkaPN.add(poznamTA);
       poznamTA.setBounds(10, 10, 755, 200);

       centerTPN.addTab("Poznámka", poznamkaPN);// NOI18N

       interObchPN.setLayout(null);

       interObchPN.add(kratkyPopisCTA);
       kratkyPopisCTA.setBounds(130, 10, 610, 20);

       kratkyPopisLB.setHorizontalAlignment(SwingConstants.LEFT);
       kratkyPopisLB.setText("Krátký popis:");// NOI18N
       interObchPN.add(kratkyPopisLB);
       kratkyPopisLB.setBounds(10, 10, 120, 20);

       klicSlovaLB.setHorizontalAlignment(SwingConstants.LEFT);
       klicSlovaLB.setText("Klíčová slova:");// NOI18N
       interObchPN.add(klicSlovaLB);
       klicSlovaLB.setBounds(10, 40, 120, 20);

       interObchPN.add(klicSLovaCTA);
       klicSLovaCTA.setBounds(130, 40, 610, 20);

       techParamLB.setHorizontalAlignment(SwingConstants.LEFT);
       techParamLB.setText("Tech. parametry:");// NOI18N
       interObchPN.add(techParamLB);
       techParamLB.setBounds(10, 70, 120, 20);

       interObchPN.add(techParamCTA);
       techParamCTA.setBounds(130, 70, 610, 20);

       dodaciLhutaLB.setText("Dodací lhůta:");// NOI18N
       interObchPN.add(dodaciLhutaLB);
       dodaciLhutaLB.setBounds(10, 100, 110, 20);

       interObchPN.add(dodaciLhutaNF);
       dodaciLhutaNF.setBounds(130, 100, 50, 20);

       wSLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
       wSLabel15.setText("[");// NOI18N
       interObchPN.add(wSLabel15);
       wSLabel15.setBounds(180, 100, 15, 20);

       interObchPN.add(mjDodaciLhutaCVB);
       mjDodaciLhutaCVB.setBounds(200, 100, 95, 20);

       wSLabel16.setHorizontalAlignment(SwingConstants.LEFT);
       wSLabel16.setText("]");// NOI18N
       interObchPN.add(wSLabel16);
       wSLabel16.setBounds(300, 100, 15, 20);

       exportNaEshopCHB.setText("Exportovat na internetovy obchod");// NOI18N
       interObchPN.add(exportNaEshopCHB);
       exportNaEshopCHB.setBounds(10, 130, 250, 20);

       centerTPN.addTab("IO", interObchPN);// NOI18N

       intrastatPN.setLayout(null);

       inEvidCH.setText("Evidovat Intrastat");// NOI18N
       intrastatPN.add(inEvidCH);
       inEvidCH.setBounds(25, 20, 160, 20);

       jPanel14.setBorder(BorderFactory.createTitledBorder(""));
       jPanel14.setLayout(null);

       inKoefStatLB.setText("Koeficient pro statistickou hodnotu: ");// NOI18N
       jPanel14.add(inKoefStatLB);
       inKoefStatLB.setBounds(15, 100, 205, 20);

       jPanel14.add(inKoefStatNF);
       inKoefStatNF.setBounds(220, 100, 140, 20);

       jPanel14.add(inKoefMjNF);
       inKoefMjNF.setBounds(220, 80, 140, 20);

       inKoefMjLB.setText("Koeficient pro MJ: ");// NOI18N
       jPanel14.add(inKoefMjLB);
       inKoefMjLB.setBounds(15, 80, 205, 20);

       inKodSledLB.setText("Kód sledovanosti druhu zboží: ");// NOI18N
       jPanel14.add(inKodSledLB);
       inKodSledLB.setBounds(15, 60, 205, 20);

       jPanel14.add(nomenCVF);
       nomenCVF.setBounds(220, 40, 140, 20);

       nomenLB.setText("Kód nomenklatury: ");// NOI18N
       jPanel14.add(nomenLB);
       nomenLB.setBounds(15, 40, 205, 20);

       statLB.setText("Stát: ");// NOI18N
       jPanel14.add(statLB);
       statLB.setBounds(15, 20, 205, 20);

       jPanel14.add(statCVB);
       statCVB.setBounds(220, 20, 140, 20);

       jPanel14.add(inKodSledTF);
       inKodSledTF.setBounds(220, 60, 140, 20);

       intrastatPN.add(jPanel14);
       jPanel14.setBounds(10, 50, 390, 140);

       centerTPN.addTab("Intrastat", intrastatPN);// NOI18N

       spravaPN.setLayout(null);

       platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");// NOI18N
       spravaPN.add(platiInfoLB);
       platiInfoLB.setBounds(10, 10, 330, 40);

       platiOdLB.setText("Platí od: ");// NOI18N
       spravaPN.add(platiOdLB);
       platiOdLB.setBounds(10, 60, 60, 20);

       platiOdIF.setText("2006");// NOI18N
       spravaPN.add(platiOdIF);
       platiOdIF.setBounds(75, 60, 50, 20);

       platiDoLB.setText("Platí do: ");// NOI18N
       spravaPN.add(platiDoLB);
       platiDoLB.setBounds(150, 60, 60, 20);

       platiDoIF.setText("9999");// NOI18N
       spravaPN.add(platiDoIF);
       platiDoIF.setBounds(215, 60, 50, 20);

       prodejKasaCH.setText("Umožnit prodej na kase");// NOI18N
       spravaPN.add(prodejKasaCH);
       prodejKasaCH.setBounds(10, 100, 250, 20);

       ciselnyKodZboziLB.setText("Číselný kód zboží:");// NOI18N
       spravaPN.add(ciselnyKodZboziLB);
       ciselnyKodZboziLB.setBounds(420, 10, 140, 20);

       spravaPN.add(ciselnyKodZboziTF);
       ciselnyKodZboziTF.setBounds(560, 10, 150, 20);

       druhZboziLB.setText("Druh zboží:");// NOI18N
       spravaPN.add(druhZboziLB);
       druhZboziLB.setBounds(420, 30, 140, 20);

       spravaPN.add(druhZboziTF);
       druhZboziTF.setBounds(560, 30, 150, 20);

       vyloucitZJednaPlusJednaCH.setText("Vyloučit z akce 1+1 zdarma");// NOI18N
       vyloucitZJednaPlusJednaCH.setActionCommand("Výrobní čísla musí být unikátní");// NOI18N
       spravaPN.add(vyloucitZJednaPlusJednaCH);
       vyloucitZJednaPlusJednaCH.setBounds(10, 120, 210, 20);

       centerTPN.addTab("Správa", spravaPN);// NOI18N

       headerCenterPanel.add(centerTPN, BorderLayout.CENTER);

       bodyPN.add(headerCenterPanel, BorderLayout.CENTER);

       // The form lays out bodyPN at least 980 wide and stretchable, at a preferred height of 353,
       // with a stretchable gap of at least 97 below.
       org.jdesktop.layout.GroupLayout pcLayout = new org.jdesktop.layout.GroupLayout(this);
       this.setLayout(pcLayout);
       pcLayout.setHorizontalGroup(
           pcLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
               .add(bodyPN, GroupLayout.DEFAULT_SIZE, 980, Short.MAX_VALUE)
       );
       pcLayout.setVerticalGroup(
           pcLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
               .add(pcLayout.createSequentialGroup()
                   .add(bodyPN, GroupLayout.PREFERRED_SIZE, 353, GroupLayout.PREFERRED_SIZE)
                   .addContainerGap(97, Short.MAX_VALUE))
       );
   }

   /**
    * These handlers are attached in initComponents and forward to the logic methods above. The
    * action event is passed on only where the logic needs its source checkbox.
    */
   private void pridatSkladBTNActionPerformed(ActionEvent evt) {
       pridatSkladActionPerformed(skladyList, pridatSkladBTN);
   }

   private void vyrCisCHActionPerformed(ActionEvent evt) {
       evidVyrCisActionPerformed();
   }

   private void evidExpirCHActionPerformed(ActionEvent evt) {
       evidExpiraceActionPerformed(evt);
   }

   private void evidSarzeCHActionPerformed(ActionEvent evt) {
       evidSarzeActionPerformed(evt);
   }

   private void unikVyrCisCHvyrCisCHActionPerformed(ActionEvent evt) {
       unikVyrCisActionPerformed();
   }

   // Variables declaration
   private JPanel baleniPN;
   /**
    * The widget fields are assigned in initComponents, so none of them can be used before
    * initEPanel has run.
    */
   private JPanel bodyPN;
   private WSLabel cenJednotkaLB;
   private WSDoubleField cenJednotkaNF;
   private WSCurrencyField cena2CF;
   private WSLabel cena2LB;
   private WSCurrencyField cena3CF;
   private WSLabel cena3LB;
   private WSCurrencyField cena4CF;
   private WSLabel cena4LB;
   private WSCurrencyField cena5CF;
   private WSLabel cena5LB;
   private WSCurrencyField cenaBeznaCF;
   private WSLabel cenaBeznaLB;
   private WSLabel cenaLB;
   private WSCurrencyField cenaZaklBezDphCF;
   private WSLabel cenaZaklBezDphLB;
   private WSCurrencyField cenaZaklBezDphTmpCF;
   private WSLabel cenaZaklBezDphTmpLB;
   private WSCurrencyField cenaZaklVcDphCF;
   private WSLabel cenaZaklVcDphLB;
   private WSCurrencyField cenaZaklVcDphTmpCF;
   private WSLabel cenaZaklVcDphTmpLB;
   private JPanel cenotvorbaTuzPN;
   private JPanel cenotvorbaZahrPN;
   /**
    * centerTPN is protected, unlike the other widgets, and is also the pane getTabbedPane hands to
    * the parent.
    */
   protected WSTabbedPane centerTPN;
   private WSLabel ciselnyKodZboziLB;
   private WSTextField ciselnyKodZboziTF;
   private JPanel dalsiSpecPN;
   private WSIntegerField desetinMjIF;
   private WSLabel desetinMjLB;
   private WSIntegerField dnyTrvanPoExpirIF;
   private WSLabel dnyTrvanPoExpirLB;
   private WSLabel dodaciLhutaLB;
   private WSDoubleField dodaciLhutaNF;
   private WSComboVOField dodavatelCVF;
   private WSLabel dodavatelLB;
   private WSComboVOField dphPrenCVF;
   private WSLabel dphPrenLB;
   private WSLabel druhZboziLB;
   private WSTextField druhZboziTF;
   private WSLabel eanKodLB;
   private WSTextField eanKodTF;
   private WSLokCiselnikCB eetTypPlatbyCB;
   private WSLabel eetTypPlatbyLB;
   private WSCheckBox evidExpirCH;
   private WSCheckBox evidSarzeCH;
   private WSCheckBox evidVyrCisCH;
   private WSCheckBox exportNaEshopCHB;
   private JPanel fyzJednPanel;
   private JPanel headerCenterPanel;
    private JPanel headerTopPanel;
    private WSLabel hmotMjLB;
    private WSDoubleField hmotMjNF;
    private WSLabel hmotObalLB;
    private WSDoubleField hmotObalNF;
    private WSCheckBox inEvidCH;
    private WSLabel inKodSledLB;
    private WSTextField inKodSledTF;
    private WSLabel inKoefMjLB;
    private WSDoubleField inKoefMjNF;
    private WSLabel inKoefStatLB;
    private WSDoubleField inKoefStatNF;
    private WSCheckBox individCenaCHB;
    private JPanel interObchPN;
    private JPanel intrastatPN;
    private JPanel jPanel1;
    private JPanel jPanel14;
    private WSComboTextArea klicSLovaCTA;
    private WSLabel klicSlovaLB;
    private WSButton kliceBT;
    private WSList kliceList;
    private JScrollPane kliceScrollPane;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private JPanel kodyPanel;
    private WSComboTextArea kratkyPopisCTA;
    private WSLabel kratkyPopisLB;
    private WSDoubleField limMnoz2NF;
    private WSDoubleField limMnoz3NF;
    private WSDoubleField limMnoz4NF;
    private WSDoubleField limMnoz5NF;
    private WSLabel limMnozLB;
    private WSCheckBox minMarzeCenikCHB;
    private WSDoubleField minMarzeDF;
    private WSComboVOBox mj1CVB;
    private WSLabel mj1LB;
    private WSComboVOBox mj2CVB;
    private WSLabel mj2LB;
    private WSComboVOBox mj3CVB;
    private WSLabel mj3LB;
    private WSComboVOBox mjDodaciLhutaCVB;
    private WSComboVOBox mjHmotCVB;
    private WSLabel mjKoef2LB;
    private WSDoubleField mjKoef2NF;
    private WSLabel mjKoef3LB;
    private WSDoubleField mjKoef3NF;
    private WSComboVOBox mjObjCVB;
    private JPanel mjPanel;
    private WSLokCiselnikCB mjZarukyKCB;
    private WSCurrencyField nakupCena2CF;
    private WSLabel nakupCena2LB;
    private WSCurrencyField nakupCenaCF;
    private WSLabel nakupCenaLB;
    private JPanel nakupPanel;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableComboTextAreas nazvyICTAs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSCheckBox nesesObjCH;
    private WSComboVOField nomenCVF;
    private WSLabel nomenLB;
    private WSLabel objemLB;
    private WSDoubleField objemNF;
    private WSLabel obrazekLB;
    private JPanel pc25PN;
    private JPanel pcBezDphPanel;
    /**
     * Its layout is set to a CardLayout in initComponents, and valueChangeTypCenyDphK relies on
     * that when it casts getLayout.
     */
    private JPanel pcCardPanel;
    private JPanel pcVcDphPanel;
    private JPanel pcZaklPN;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    private WSLabel platiInfoLB;
    private WSIntegerField platiOdIF;
    private WSLabel platiOdLB;
    private WSLabel pluKodLB;
    private WSTextField pluKodTF;
    private WSComboTextArea popiscCTA;
    private WSLabel popiscLB;
    private WSComboTextArea popisaCTA;
    private WSLabel popisaLB;
    private WSComboTextArea popisbCTA;
    private WSLabel popisbLB;
    private WSComboTextArea popisCTA;
    private WSLabel popisLB;
    private JPanel popisPN;
    private WSTextArea poznamTA;
    private JPanel poznamkaPN;
    private WSButton pridatSkladBTN;
    private WSLabel procZaklLB;
    private WSDoubleField procZaklNF;
    private WSLabel procentaLB;
    private WSDoubleField procento2NF;
    private WSDoubleField procento3NF;
    private WSDoubleField procento4NF;
    private WSDoubleField procento5NF;
    private WSLabel procentoLB;
    private WSCheckBox prodejKasaCH;
    private WSDoubleField prodejMjDF;
    private WSLabel prodejMjLB;
    private WSCheckBox skladoveCH;
    private WSList skladyList;
    private JScrollPane skladyScrollPane;
    private WSComboVOBox skupZbozCVB;
    private WSLabel skupZbozLB;
    private WSButton spoctiCenyBT;
    private JPanel spravaPN;
    private WSComboVOBox statCVB;
    private WSLabel statLB;
    private WSComboTextArea techParamCTA;
    private WSLabel techParamLB;
    private WSLokCiselnikCB typCenyDphKCB;
    private WSLabel typCenyDphLB;
    private WSLokCiselnikCB typCenyVychozi25KCB;
    private WSLabel typCenyVychozi25KLB;
    private WSLokCiselnikCB typCenyVychoziKCB;
    private WSLabel typCenyVychoziKLB;
    private WSLokCiselnikCB typSzbDphKCB;
    private WSLabel typSzbDphLB;
    private WSLokCiselnikCB typVypCeny25KCB;
    private WSLabel typVypCeny25KLB;
    private WSLokCiselnikCB typVypCenyKCB;
    private WSLabel typVypCenyKLB;
    private JPanel typVypoctu25Panel;
    private WSLokCiselnikCB typVypoctuHlidatMinKCB;
    private WSLokCiselnikCB typZasobyKCB;
    private WSLabel typZasobyKLB;
    private WSCheckBox unikVyrCisCH;
    private JPanel upresneniPN;
    private WSCheckBox vyloucitZJednaPlusJednaCH;
    private WSComboVOField vyrobceCVF;
    private WSLabel vyrobceLB;
    private WSLabel wSLabel10;
    private WSLabel wSLabel11;
    private WSLabel wSLabel12;
    private WSLabel wSLabel13;
    private WSLabel wSLabel14;
    private WSLabel wSLabel15;
    private WSLabel wSLabel16;
    private WSLabel wSLabel4;
    private WSLabel wSLabel40;
    private WSLabel wSLabel41;
    private WSLabel wSLabel42;
    private WSLabel wSLabel43;
    private WSLabel wSLabel44;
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
     * Read-only fields written only by refreshCenyBaleni, one per package row.
     */
    private WSLabel balCenaLB;
    private WSCurrencyField balCena1CF;
    private WSCurrencyField balCena2CF;
    private WSCurrencyField balCena3CF;
    private WSCurrencyField balCena4CF;
    private WSCurrencyField balCena5CF;
    private WSLabel baleniNazevLB;
    private WSTextField baleniNazev1TF;
    private WSTextField baleniNazev2TF;
    private WSTextField baleniNazev3TF;
    private WSTextField baleniNazev4TF;
    private WSTextField baleniNazev5TF;
    private WSLabel baleniMjLB;
    private WSDoubleField baleniMj1NF;
    private WSDoubleField baleniMj2NF;
    private WSDoubleField baleniMj3NF;
    private WSDoubleField baleniMj4NF;
    private WSDoubleField baleniMj5NF;
    private WSLabel baleniEanLB;
    private WSTextField baleniEan1TF;
    private WSTextField baleniEan2TF;
    private WSTextField baleniEan3TF;
    private WSTextField baleniEan4TF;
    private WSTextField baleniEan5TF;

    /**
     * Spusteni nahledu formulare.
     */
    public static void main(String[] args) {
    	createAndShowFormPreview(CenikHybridEB.class);
    }

    /**
     * Opens the CEN_AKT_ID editor for the record with id voId on behalf of ownerForm, and returns
     * true when it was shown. It first counts rows with that id; a count of zero shows the
     * no-permission message and returns false. WSAccessDeniedException shows its localized message
     * and WSDaoException shows a load error; both return false.
     */
    public static boolean showCenik(final WSForm ownerForm, int voId) {
    	try {
    		int formId = UctoFormConstants.CEN_AKT_ID;
    		WSValueObjectBL voBL = ownerForm.getVoBL().getVoBL(formId);
    		
    		WSFilters.WSFilter filter = WSFilters.eq("id", voId);
    		// The editor is created and shown only when the filtered count is above zero, so an
    		// unknown id never opens an empty form.
    		if (voBL.readRowCount(filter) > 0) {
    			WSFormE formE = WSFormFactory.createEditorForm(formId,
    					ownerForm);
    			formE.openVo(voId);
    			formE.showForm();
    			return true;
    		} else {
    			String errMsg = ownerForm.getMessage("zaznamNemateOpravneni",
    					"Nemáte oprávnění pro zobrazení tohoto záznamu.");
    			WSHlaseni.showError(ownerForm, errMsg);
    			return false;				 
    		}
    		 
    	} catch (WSAccessDeniedException ex) {
    		WSHlaseni.showError(ownerForm, ex.getLocalizedMessage());
    		return false;
    	} catch (WSDaoException ex) {
    		String errMsg = ownerForm.getMessage("zaznamSeNepodarilNacist",
    				"Záznam se nepodařilo načíst z datového zdroje.");
    		WSHlaseni.showError(ownerForm, errMsg, ex);
    		return false;
    	}
    }

    
}
