/*
 * Collects filter criteria for a VAT-basis listing through a multi-page wizard and hands them to a
 * PodkladyDphBLImpl held in the field bl. The constructors build the Swing components, then
 * postInitComponents fills the combo boxes from code lists, localizes the texts and restores the
 * country choice saved in the project's database settings. Picker buttons load their code list
 * lazily, cache it in a field and store the user's choice in one of the *Sel arrays. showForm
 * shows the tabs as wizard pages and, on Finish, clears bl's parameters, applies every filled
 * criterion, saves the country choice and rebuilds the parameters.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.vyk.impl.DanovaEvidenceBLImpl;
import cz.talretro.service.vyk.impl.PodkladyDphBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.DefaultComboBoxModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář průvodce tvorby podkladů pro DPH.
 */
public class PodkladyDphWizard extends WSFormPane {

    /**
     * Logger used by two loaders, nactiTypUcOp and nactiDanEvid, to record load failures before
     * the error dialog is shown.
     */
    private static final Logger LOG = LoggerFactory.getLogger(PodkladyDphWizard.class);
    /** Business object. */
    private PodkladyDphBLImpl bl;
    /**
     * Cache of the module code list: null means not yet loaded, and once nactiModuly fills it the
     * list is reused by every later click of the module button.
     */
    private WSLokCiselnik[] moduly = null;
    /**
     * Modules chosen in the picker; an empty array means no module filter, because showForm only
     * calls setFiltrModuly when the length is greater than zero.
     */
    private WSLokCiselnik[] modulySel = new WSLokCiselnik[0];
    private WSLokCiselnik[] typPlneni = null;
    private WSLokCiselnik[] sazbaDph = null;
    /**
     * Account list loaded by nactiUcty and shared by all four account pickers, so one successful
     * load serves the base and VAT accounts on both the debit and credit side.
     */
    private List<Ucet> ucty = null;
    /**
     * Accounts picked from the list for the four account filters, each starting empty. showForm
     * combines each array with its text field and sets the filter when either one is non-empty.
     */
    private Ucet[] uctyZklMD = new Ucet[0];
    private Ucet[] uctyZklDal = new Ucet[0];
    private Ucet[] uctyDphMD = new Ucet[0];
    private Ucet[] uctyDphDal = new Ucet[0];
    /**
     * Cost-centre cache, filled by nactiStrediska on the first picker click; the companion array
     * holds the chosen centres and an empty array adds no centre filter.
     */
    private List<Stredisko> strediska = null;
    private Stredisko[] strediskaSel = new Stredisko[0];
    private List<Adresar> firmy = null;
    private Adresar[] firmySel = new Adresar[0];
    /**
     * Country cache used only by the free-choice picker; statySel is also rewritten by the
     * radio-button modes and by the saved settings read in postInitComponents, and its ids are
     * persisted by saveValues.
     */
    private List<Stat> staty = null;
    private Stat[] statySel = new Stat[0];
    /**
     * VAT breakdown cache and selection; showForm passes cleneniSel to bl only while the
     * performance-type combo holds its empty first item.
     */
    private List<ClenDph> cleneni = null;
    private ClenDph[] cleneniSel = new ClenDph[0];
    /** Field which stores result of the select method. */
    private Object[] selectedObjects;
    /**
     * Posting-type cache and the chosen posting types; showForm passes the selection only when it
     * has at least one entry.
     */
    private List<TypUcOp> typyUcOp;
    private TypUcOp[] typyUcOpSel = new TypUcOp[0];
    /**
     * Items for the tax-record combo, filled by nactiDanEvid with an empty entry placed first.
     */
    private WSLokCiselnik[] danEvid = null;    
    /**
     * Settings key under which saveValues stores the ids of the chosen countries and getSavedStaty
     * reads them back as an integer list.
     */
    private static final String VYBRANE_STATY_LIST_KEY = "priznaniDph.vybraneStatyList";
    /**
     * Settings keys holding the three country-mode radio buttons as booleans, written by
     * saveValues and read by initVyberRb.
     */
    private static final String VYBRANE_STATY_TUZ_KEY = "priznaniDph.vybraneStatyTuz";
    private static final String VYBRANE_STATY_EU_KEY = "priznaniDph.vybraneStatyEu ";
    private static final String VYBRANE_STATY_VYBER_KEY = "priznaniDph.vybraneStatyVyber";

    /**
     * Creates new form PodkladyDphWizard.
     *
     * @param formInfo WSFormInfo
     * @param gui      WSGUIPanel
     * @param ownerForm WSFormPane
     */
    public PodkladyDphWizard(WSFormInfo formInfo, WSGUIPanel gui,
            WSFormPane ownerForm) {
        // Title and form info come from formInfo; bl starts as null and is filled only when the
        // owner form can supply it.
        super(gui, ownerForm, formInfo.getTitle());
        setFormInfo(formInfo);
        bl = null;
        // When the owner is a DoklVykazB, its business object is reused and cast to
        // PodkladyDphBLImpl. postInitComponents calls bl right away through the loaders and the
        // country handling, so bl has to be set before that call.
        if (ownerForm instanceof DoklVykazB) {
            final DoklVykazB vykazB = (DoklVykazB) ownerForm;
            bl = (PodkladyDphBLImpl) vykazB.getVoBL();
        }
        // initComponents creates every widget, and postInitComponents sets models and texts on
        // those widgets, so the two calls must stay in this order.
        initComponents();
        postInitComponents();
    }

    /**
     * Creates new form with rightGUI part for the form.
     *
     * @param gui WSGUIPanel
     * @param ownerForm WSFormPane
     * @param title String
     * @param bl WSValueObjectBL
     */
    public PodkladyDphWizard(final WSGUIPanel gui, final WSFormPane ownerForm,
            String title, final WSValueObjectBL bl) {
        // Constructor for callers that already hold a business object; bl is cast to
        // PodkladyDphBLImpl before postInitComponents uses it, so any other WSValueObjectBL fails
        // here with a ClassCastException.
        super(gui, ownerForm, title);
        this.bl = (PodkladyDphBLImpl) bl;
        initComponents();
        postInitComponents();
    }

    /**
     * Initialization of components after it was initialized by the form
     * builder.
     */
    private void postInitComponents() {
        // Each combo gets its model only when its loader succeeds. If a load fails, the combo
        // keeps whatever model initComponents gave it, and showForm's type checks keep such items
        // out of the filters.
        if (nactiTypPlneni()) {
            typPlneniCB.setModel(new DefaultComboBoxModel<>(typPlneni));
        }
        if (nactiSazbaDph()) {
            sazbaCB.setModel(new DefaultComboBoxModel<>(sazbaDph));
        }

        if (nactiDanEvid()) {
            danEvidCB.setModel(new DefaultComboBoxModel<>(danEvid));
        }
        // Combo OK uctovano.
        uctovanoCB.setModel(new DefaultComboBoxModel<>(new String[]{
            "", getLabelText("ucetniDenik.okUctovanoAno"), getLabelText("ucetniDenik.okUctovanoNe")}));

        // Button Labels.
        final String vyber = WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "wizVyber",
                true);

        // Above this line the OK-posted combo gets three entries: empty, yes and no. showForm
        // relies on that order through the selected index. Every picker button here receives the
        // same localized caption.
        modulBT.setText(vyber);
        ucetZklMDBT.setText(vyber);
        ucetZklDalBT.setText(vyber);
        ucetDphMDBT.setText(vyber);
        ucetDphDalBT.setText(vyber);
        strediskaBT.setText(vyber);
        firmaBT.setText(vyber);
        cleneniBT.setText(vyber);
        statBT.setText(vyber);

        // Wizard information labels.        
        WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
        // The designer texts set in initComponents are overwritten here with texts from the label
        // bundle, so editing the hard-coded strings below has no visible effect on these labels.
        localizeLabel(welcomeLB, "podkladyDph.vitejte");
        localizeLabel(info1LB, "podkladyDph.info1");
        localizeLabel(info2LB, "ucetniDenik.info2");
        localizeLabel(info3LB, "ucetniDenik.info3");
        // Pages one to five get the same footer, joining the next-page hint with the finish hint.
        // The last page, infoDokoncit6TP, uses the previous-page hint instead because there is no
        // further page.
        final String infoDalsi = getLabelText("ucetniDenik.infoDalsi") +
                " " + getLabelText("podkladyDph.infoDokoncit");
        infoDokoncit1TP.setText(infoDalsi);
        infoDokoncit2TP.setText(infoDalsi);
        infoDokoncit3TP.setText(infoDalsi);
        infoDokoncit4TP.setText(infoDalsi);
        infoDokoncit5TP.setText(infoDalsi);
        infoDokoncit6TP.setText(getLabelText("ucetniDenik.infoPredchozi") +
                " " + getLabelText("podkladyDph.infoDokoncit"));

        localizeLabel(infoDatumLB, "podkladyDph.infoDatum");
        uctyInfo1TP.setText(getLabelText("ucetniVystupyPruvodce.infoUcty"));
        uctyInfo2TP.setText(getLabelText("ucetniVystupyPruvodce.infoUcty"));
        localizeLabel(castkyInfoLB, "podkladyDph.infoCastky");
        localizeLabel(dphInfoLB, "podkladyDph.infoDph");
        localizeLabel(strediskaInfoLB, "podkladyDph.infoStrediska");
        localizeLabel(statLB, "podkladyDph.vybraneStatyDph");
        localizeLabel(cleneniLB, "podkladyDph.vybranaCleneniDph");
        localizeLabel(sazbaLB, "podkladyDph.sazbaDph");
        localizeLabel(typPlneniLB, "podkladyDph.typPlneniDph");
        // These captions are read straight from WSConfig.getTitle with GID_LABELS rather than
        // through localizeLabel, with the same boolean argument used for every other title lookup
        // in this class.
        cleneniVylCH.setText(WSConfig.getTitle(WSBundleConstants.GID_LABELS,
                "podkladyDph.vyloucitNezahrnuteDph", true));
        localizeLabel(modulyLB, "ucetniDenik.vybraneModuly");
        localizeLabel(uctovaniLB, "ucetniDenik.datumUctovani");
        localizeLabel(plneniLB, "ucetniDenik.datumPlneni");
        localizeLabel(ucetZklMDLB, "podkladyDph.uctyZklMD");
        localizeLabel(ucetZklDalLB, "podkladyDph.uctyZklDal");
        localizeLabel(ucetDphMDLB, "podkladyDph.uctyDphMD");
        localizeLabel(ucetDphDalLB, "podkladyDph.uctyDphDal");
        localizeLabel(castkaZklLB, "podkladyDph.castkaZkl");
        localizeLabel(castkaDphLB, "podkladyDph.castkaDph");
        strediskaLB.setText(WSConfig.getTitle(WSBundleConstants.GID_LABELS, 
                "ucetniDenik.vybranaStrediska",
                true));
        firmaLB.setText(WSConfig.getTitle(WSBundleConstants.GID_LABELS,
                "ucetniDenik.vybraneFirmy",
                true));
        popisLB.setText(WSConfig.getTitle(WSBundleConstants.GID_LABELS,
                "ucetniDenik.popis",
                true));
        uctovanoLB.setText(WSConfig.getTitle(WSBundleConstants.GID_LABELS,
                "ucetniDenik.okUctovano", true));
        
        localizeButton(statLegRB, "podkladyDph.statLegRB");
        localizeButton(ostatniStatyRB, "podkladyDph.ostatniStatyRB");
        localizeButton(vyberStatuRB, "podkladyDph.vyberStatuRB");
        
        // The radio buttons are restored from saved settings first and the shared listener is
        // attached afterwards. The listener then reacts to later user clicks, and the initial list
        // content is set explicitly below.
        initVyberRb();
        // One listener serves all three country-mode radio buttons; any click recomputes statySel
        // and the button's enabled state in vyberStatuRBChanged.
        ActionListener vyberStatuActionListner = e -> vyberStatuRBChanged();
        statLegRB.addActionListener(vyberStatuActionListner);
        ostatniStatyRB.addActionListener(vyberStatuActionListner);
        vyberStatuRB.addActionListener(vyberStatuActionListner);

        // A saved id list takes priority. Without one (null), the list is filled from the restored
        // radio mode: in domestic mode it holds the single domestic country, in EU mode the EU
        // countries without the domestic one.
        List<Stat> savedStaty = getSavedStaty();
        if (savedStaty == null) {
            vyberStatuRBChanged();
        } else {
            // The saved countries are copied into a new typed Stat array of the same size, so
            // statySel holds the Stat objects returned by the lookup and not the List itself.
            statySel = new Stat[savedStaty.size()];
            System.arraycopy(savedStaty.toArray(), 0, statySel, 0, savedStaty.size());
            fillStatSelectList(statLST, statySel);
        }
        localizeLabel(typUcOpInfoLB, "podkladyDph.infoTypUcOp");
        localizeLabel(danEvidInfoLB, "podkladyDph.infoDanEvid");
        localizeLabel(typUcOpLB, "podkladyDph.typUcOp");
        localizeLabel(danEvidLB, "podkladyDph.de");
    } // end of postInitComponents()

    @SuppressWarnings("unchecked")
    private List<Stat> getSavedStaty() {
        // Reads the saved country ids and resolves them to Stat objects through the country
        // business object obtained from bl.
        WSDbSettingHelper helper = getGui().getProject().getDbSettingHelper();
        List<Integer> list = helper.getValueIntList(VYBRANE_STATY_LIST_KEY);
        // Null or empty saved lists return null before bl is touched, which tells
        // postInitComponents to fall back to the radio-button mode.
        if (list == null || list.isEmpty()) {
            return null;
        }
        StatBLImpl statBL = null;
        // The country business object is looked up by its form constant and cast to StatBLImpl,
        // which offers findByPks and findStatyEuBezTuzemska.
        statBL = (StatBLImpl) bl.getVoBL(UctoFormConstants.CIS_STATY_ID);
        List<Stat> vybraneStaty = null;
        try {
            vybraneStaty = statBL.findByPks(list, false);
        } catch (WSDaoException ex) {
            String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba",
                    "Chyba při načítání.");
            // On a load error the dialog is shown and vybraneStaty stays null, so the caller
            // treats a failed lookup the same way as having nothing saved.
            WSHlaseni.showError(msg, ex);
        }
        return vybraneStaty;
    }
    
    private void initVyberRb() {
        // Restores which country-mode radio button was selected; the three buttons share
        // vyberStatuBG, so at most one of them ends up selected.
        WSDbSettingHelper helper = getGui().getProject().getDbSettingHelper();
        boolean tuzSel = helper.getValueBoolean(VYBRANE_STATY_TUZ_KEY);
        boolean euSel = helper.getValueBoolean(VYBRANE_STATY_EU_KEY);
        boolean vyberSel = helper.getValueBoolean(VYBRANE_STATY_VYBER_KEY);
        // When all three stored flags read false, the domestic option is selected as the default.
        // Otherwise each button is set from its own flag.
        if (!tuzSel && !euSel && !vyberSel) {
            statLegRB.setSelected(true);
        } else {
            statLegRB.setSelected(tuzSel);
            ostatniStatyRB.setSelected(euSel);
            vyberStatuRB.setSelected(vyberSel);
        }
    }
    
    private void saveValues() {
        // Persists the country choice: the ids of statySel plus the three radio flags. showForm
        // calls this only after Finish and only when applying the filters threw no
        // WSBusinessException.
        WSDbSettingHelper helper = getGui().getProject().getDbSettingHelper();
        List<Integer> list = new ArrayList<>();        
        // Stores the country ids, not the objects. For example, two chosen countries with ids 3
        // and 7 are stored as the list [3, 7] and resolved again by findByPks on the next opening.
        for(Stat s : statySel) {
            list.add(s.getId());
        }
        helper.putValueIntList(VYBRANE_STATY_LIST_KEY, list);
        
        // All three flags are written, so the mode chosen last is the one restored by initVyberRb
        // next time.
        helper.putValue(VYBRANE_STATY_TUZ_KEY, statLegRB.isSelected());
        helper.putValue(VYBRANE_STATY_EU_KEY, ostatniStatyRB.isSelected());
        helper.putValue(VYBRANE_STATY_VYBER_KEY, vyberStatuRB.isSelected());
    } // end of saveValues()
    
    private void vyberStatuRBChanged() {
        // The free-choice picker button is enabled only in the free-choice mode; the other two
        // modes compute statySel themselves.
        statBT.setEnabled(vyberStatuRB.isSelected());
        try {
            // EU mode replaces statySel with the EU countries without the domestic one and shows
            // them in the list. In the free-choice mode neither branch runs, so statySel and the
            // list keep their previous content.
            if (ostatniStatyRB.isSelected()) {
                StatBLImpl statBL = (StatBLImpl) bl.getVoBL(UctoFormConstants.CIS_STATY_ID);
                List<Stat> statyEu = statBL.findStatyEuBezTuzemska();
                statySel = statyEu.toArray(
                new Stat[statyEu.size()]);
            fillStatSelectList(statLST, statySel);
            } else if (statLegRB.isSelected()) {
                statySel = new Stat[1];
                statySel[0] = bl.getTuzemskyStat();
                fillStatSelectList(statLST, statySel);
            }            
        } catch (WSDaoException ex) {
            String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba",
                    "Chyba při načítání.");
            WSHlaseni.showError(msg, ex);
        }
    } // end of vyberStatuRBChanged()

    @Override
    public WSFormWindowAPI showForm() {
        // Builds a WSWizardForm that uses this form's info, GUI, owner and title; the tabs of this
        // pane become its pages.
        final WSWizardForm wizard = new WSWizardForm(getFormInfo(), getGui(), getOwnerForm(), getTitle());
        List<Component> pans = new ArrayList<>();
        // The tab components are copied into a modifiable list so that pages can be removed
        // without touching the tabbed pane itself.
        pans.addAll(Arrays.asList(panels.getComponents()));
        // In tax-record mode (isDe) the tax-record combo panel is shown and the two account pages,
        // panel2 and panel3, are dropped. Outside that mode all tabs are used and the combo panel
        // is hidden.
        danEvidOnlyPN.setVisible(bl.getUctoProject().isDe());
        
        if (bl.getUctoProject().isDe()) {
            pans.remove(panel2);
            pans.remove(panel3);
        }
        // The remaining pages are handed over in tab order, with Finish enabled on every page so
        // that the user can confirm after any page.
        wizard.putPanels(pans.toArray(new Component[pans.size()]));
        wizard.setFinishAlwaysVisible(true);
        wizard.showImage();
        final WSFormWindowAPI formWindow = wizard.showForm();
        // The acceptance flag is read as soon as wizard.showForm() returns and copied to this form
        // through setAccepted; nothing is applied to bl when the wizard was not accepted.
        final boolean accept = wizard.isAccepted();
        setAccepted(accept);
        if (accept) {
            // Earlier filters are cleared first, so each Finish applies only the criteria
            // currently filled in. Every criterion below is set only when it differs from its
            // empty state.
            bl.clearParameters();
            try {
                // The chosen module items are turned into their codes. For example, two selected
                // modules with codes A and B produce setFiltrModuly(["A", "B"]).
                if (modulySel.length > 0) {
                    final String[] mod = new String[modulySel.length];
                    for (int i = 0; i < modulySel.length; i++) {
                        mod[i] = modulySel[i].getKod();
                    }
                    bl.setFiltrModuly(mod);
                }
                // A date range is set when at least one bound is filled. An open bound is passed
                // as null, so only the from date or only the to date is possible.
                if (uctovaniOdDF.getDate() != null || uctovaniDoDF.getDate() != null) {
                    bl.setFiltrDatumUctovani(uctovaniOdDF.getDate(), uctovaniDoDF.getDate());
                }
                if (plneniOdDF.getDate() != null || plneniDoDF.getDate() != null) {
                    bl.setFiltrDatumPlneni(plneniOdDF.getDate(), plneniDoDF.getDate());
                }
                // Zero on both bounds means no amount filter. For example, from 0 to 1000 passes
                // setFiltrZklCastka(0.0, 1000.0), while 0 and 0 sets nothing, so an exact zero
                // range cannot be requested.
                if (castkaZklOdCF.getDoubleValue() != 0.0 || castkaZklDoCF.getDoubleValue() != 0.0) {
                    bl.setFiltrZklCastka(castkaZklOdCF.getDoubleValue(), castkaZklDoCF.getDoubleValue());
                }
                if (castkaDphOdCF.getDoubleValue() != 0.0 || castkaDphDoCF.getDoubleValue() != 0.0) {
                    bl.setFiltrDphCastka(castkaDphOdCF.getDoubleValue(), castkaDphDoCF.getDoubleValue());
                }
                if (strediskaSel.length > 0) {
                    bl.setFiltrStrediska(strediskaSel);
                }
                if (statySel.length > 0) {
                    bl.setFiltrStaty(statySel);
                }
                // Index 0 is the empty entry and sets no filter. Index 1 (yes) passes true and
                // index 2 (no) passes false.
                if (uctovanoCB.getSelectedIndex() > 0) {
                    bl.setFiltrUctovano(uctovanoCB.getSelectedIndex() == 1);
                }
                // The description filter is applied only for non-empty text; the text is passed as
                // typed.
                if (popisTF.getText().length() > 0) {
                    bl.setFiltrPopis(popisTF.getText());
                }
                if (firmySel.length > 0) {
                    bl.setFiltrFirmy(firmySel);
                }
                // Only a loaded WSLokCiselnik sets the rate filter. The empty first item, and the
                // designer's placeholder strings left after a failed load, fail the instanceof
                // test and are skipped.
                if (sazbaCB.getSelectedItem() instanceof WSLokCiselnik) {
                    bl.setFiltrSazbaDPH(((WSLokCiselnik) sazbaCB.getSelectedItem()).getKod());
                }
                // Typ plneni kod nebo vybrane cleneni.
                if (typPlneniCB.getSelectedItem() == null) {
                    // With the empty performance type selected, the picked breakdown array is
                    // passed, possibly empty. Otherwise the type's code is used and cleneniSel is
                    // ignored. The exclusion checkbox goes with both calls.
                    bl.setFiltrCleneniDPH(cleneniSel, cleneniVylCH.isSelected());
                } else {
                    bl.setFiltrCleneniDPH(((WSLokCiselnik) typPlneniCB.getSelectedItem()).getKod(),
                            cleneniVylCH.isSelected());
                }
                // Text and list are combined. The text goes to bl unparsed, and an empty text is
                // still passed when only the list is filled, so bl receives both sources for each
                // of the four account filters.
                if (ucetZklMDTF.getText().length() > 0 ||
                        uctyZklMD.length > 0) {
                    bl.setFiltrUctyZklMD(ucetZklMDTF.getText(), uctyZklMD);
                }
                if (ucetZklDalTF.getText().length() > 0 ||
                        uctyZklDal.length > 0) {
                    bl.setFiltrUctyZklDal(ucetZklDalTF.getText(), uctyZklDal);
                }
                if (ucetDphMDTF.getText().length() > 0 ||
                        uctyDphMD.length > 0) {
                    bl.setFiltrUctyDphMD(ucetDphMDTF.getText(), uctyDphMD);
                }
                if (ucetDphDalTF.getText().length() > 0 ||
                        uctyDphDal.length > 0) {
                    bl.setFiltrUctyDphDal(ucetDphDalTF.getText(), uctyDphDal);
                }
                // The posting-type filter is sent only when at least one posting type was picked.
                if (typyUcOpSel.length > 0) {
                    bl.setFilterTypyUcOp(typyUcOpSel);
                }
                // A non-null item in the tax-record combo is cast to WSLokCiselnik and its code
                // passed to bl. The empty first item is null and sets nothing.
                if (danEvidCB.getSelectedItem() != null) {
                    bl.setFilterDanEvidK(((WSLokCiselnik) danEvidCB.getSelectedItem()).getKod());
                }
                // Persisting the country choice comes last in the try block, so a
                // WSBusinessException from any setter skips it.
                saveValues();
            } catch (WSBusinessException ex) {
                // A WSBusinessException from a filter setter stops the remaining setters and shows
                // an error. The filters already set stay in bl.
                String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba",
                        "Chyba při načítání.");
                WSHlaseni.showError(msg, ex);
            }
            // rebuildParameters runs after the try block, so it also runs after a failed setter
            // and works on whatever filters were applied.
            bl.rebuildParameters();
        }
        return formWindow;
    }

    /**
     * Sets business layer for the form.
     *
     * @param bl WSValueObjectBL - business layer instance.
     */
    public void setBL(WSValueObjectBL bl) {
        // Replaces the business object with a cast to PodkladyDphBLImpl. The already filled combos
        // and caches are not reloaded from the new object.
        this.bl = (PodkladyDphBLImpl) bl;
    }

    /**
     * Nastaví SazbyDph z ciselniku.
     * @return true pokud seznam byl nastven, ci jiz byl jednou nastaven
     */
    private boolean nactiSazbaDph() {
        // A non-null cache counts as success, so the rate list is read at most once per form. A
        // failed read leaves it null and a later call tries again.
        if (sazbaDph != null) {
            return true;
        }
        try {
            // The rate list gets a null entry at index 0, which the combo shows as the empty
            // choice meaning no rate filter.
            sazbaDph = nactiCiselnikSPrvnimPrazdnym("typSzbDph");
            return true;
        } catch (WSDaoException ex) {
            final String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba",
                    "Chyba při načítání.");
            WSHlaseni.showError(msg, ex);
        }
        return false;
    }

    /**
     * Nastaví TypPlneni z ciselniku.
     * 
     * @return true pokud seznam byl nastven, ci jiz byl jednou nastaven
     */
    private boolean nactiTypPlneni() {
        // Same caching rule as the rate list: one successful read per form, with a retry after a
        // failure.
        if (typPlneni != null) {
            return true;
        }
        try {
            // The leading null item is the choice typPlneniCBActionPerformed and showForm treat as
            // no performance type, which enables the breakdown picker instead.
            typPlneni = nactiCiselnikSPrvnimPrazdnym("typPlneni");
            return true;
        } catch (WSDaoException ex) {
            final String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba",
                    "Chyba při načítání.");
            WSHlaseni.showError(msg, ex);
        }
        return false;
    }

    /**
     * Nastaví moduly z ciselniku.
     * 
     * @return true pokud seznam byl nastven, ci jiz byl jednou nastaven
     */
    private boolean nactiModuly() {
        // The module list is cached like the other code lists but read without a leading empty
        // item, because it feeds a multi-choice picker and not a combo.
        if (moduly != null) {
            return true;
        }
        try {
            // A WSDaoException shows the error dialog and returns false, so modulBTActionPerformed
            // skips opening the picker.
            moduly = bl.readCiselnik("modulUcetni");
            return true;
        } catch (WSDaoException ex) {
            final String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba",
                    "Chyba při načítání.");
            WSHlaseni.showError(msg, ex);
        }
        return false;
    }

    /**
     * Nastaví Ucty z ciselniku.
     * 
     * @return true pokud seznam byl nastven, ci jiz byl jednou nastaven
     */
    private boolean nactiUcty() {
        // One successful read is shared by all four account pickers. Failures are reported and
        // retried on the next click.
        if (ucty != null) {
            return true;
        }
        try {
            // The account list comes from readAll of the business object registered under
            // UC_DOKL_UCTY_ID, reached through bl.getVoBL.
            ucty = bl.getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID).readAll();
            return true;
        } catch (WSBusinessException ex) {
            final String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba",
                    "Chyba při načítání.");
            WSHlaseni.showError(msg, ex);
        }
        return false;
    }

    /**
     * Nastaví Strediska z ciselniku.
     * 
     * @return true pokud seznam byl nastven, ci jiz byl jednou nastaven
     */
    private boolean nactiStrediska() {
        // Cost centres load on the first click of the centre button; later clicks reuse the cached
        // list.
        if (strediska != null) {
            return true;
        }
        try {
            strediska =
                    bl.getVoBL(UctoFormConstants.CIS_STR_ID).readAll();
            return true;
        } catch (WSBusinessException ex) {
            final String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba",
                    "Chyba při načítání.");
            WSHlaseni.showError(msg, ex);
        }
        return false;
    }

    /**
     * Nastaví Firmy z ciselniku.
     * 
     * @return true pokud seznam byl nastven, ci jiz byl jednou nastaven
     */
    private boolean nactiFirmy() {
        // Companies load on the first click of the company button; a failed load returns false and
        // the picker stays closed.
        if (firmy != null) {
            return true;
        }
        try {
            firmy = bl.getVoBL(UctoFormConstants.ADR_FIR_ID).readAll();
            return true;
        } catch (WSBusinessException ex) {
            final String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba",
                    "Chyba při načítání.");
            WSHlaseni.showError(msg, ex);
        }
        return false;
    }

    /**
     * Nastaví Staty z ciselniku.
     * 
     * @return true pokud seznam byl nastven, ci jiz byl jednou nastaven
     */
    private boolean nactiStaty() {
        // The full country list is needed only in free-choice mode. EU and domestic modes query
        // the country business object directly in vyberStatuRBChanged.
        if (staty != null) {
            return true;
        }
        try {
            staty = bl.getVoBL(UctoFormConstants.CIS_STATY_ID).readAll();
            return true;
        } catch (WSBusinessException ex) {
            final String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba",
                    "Chyba při načítání.");
            WSHlaseni.showError(msg, ex);
        }
        return false;
    }

    /**
     * Nastaví Cleneni z ciselniku.
     * 
     * @return true pokud seznam byl nastven, ci jiz byl jednou nastaven
     */
    private boolean nactiCleneni() {
        // VAT breakdowns load on demand for the breakdown picker, which typPlneniCBActionPerformed
        // keeps enabled only while no performance type is chosen.
        if (cleneni != null) {
            return true;
        }
        try {
            cleneni = bl.getVoBL(UctoFormConstants.CIS_CLENDPH_ID).readAll();
            return true;
        } catch (WSBusinessException ex) {
            final String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba",
                    "Chyba při načítání.");
            WSHlaseni.showError(msg, ex);
        }
        return false;
    }
    
    /**
     * Nacte seznam TypUcOp.
     * @return true, pokud se seznam nacetl, false jinak
     */
    private boolean nactiTypUcOp() {
        // Posting types load on first use. A failure is both logged and shown, unlike most other
        // loaders, which only show the dialog.
        if (typyUcOp != null) {
            return true;
        }
        try {
            typyUcOp = bl.getVoBL(UctoFormConstants.CIS_TYPUCOP_ID).readAll();
            return true;
        } catch (WSDaoException exc) {
            LOG.error("Could not load list of TypUcOp.", exc);
            final String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba",
                    "Chyba při načítání.");
            WSHlaseni.showError(msg, exc);
        } 
        return false;
    }
    
    /**
     * Nacte seznam danovych evidenci.
     * @return true, pokud se seznam nacetl, false jinak
     */
    private boolean nactiDanEvid() {
        // The tax-record list is loaded in two steps: the tax-record business object names the
        // code list to use, and that list is then read with a leading empty item.
        if (danEvid != null) {
            return true;
        }
        try {
            final DanovaEvidenceBLImpl danovaEvidenceBl =
                    (DanovaEvidenceBLImpl) bl.getVoBL(UctoFormConstants.VYS_DAN_EVID_ID);
            // The code-list name is not fixed in this form. It comes from
            // getDanEvidCiselnik(false), so which list fills the combo depends on the tax-record
            // business object.
            final String danEvidName = danovaEvidenceBl.getDanEvidCiselnik(false);
            danEvid = nactiCiselnikSPrvnimPrazdnym(danEvidName);
            return true;
        } catch (WSDaoException exc) {
            LOG.error("Could not load array of WSLokCiselnik.", exc);
            final String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba",
                    "Chyba při načítání.");
            WSHlaseni.showError(msg, exc);
        }
        return false;
    }

    /**
     * Nacte LokCiselnik a prida na zacatek prazdnu polozku (null).
     * @param ciselnik nazev ciselniku
     * @return polozky ciselniku s prazdnou polozkou na zacatku
     * @throws WSDaoException pri chybe nacitani ciselniku
     */
    private WSLokCiselnik[] nactiCiselnikSPrvnimPrazdnym(String ciselnik) throws WSDaoException {
        // Prepends one null to the code list. For example, three items a, b, c give an array of
        // length 4 holding null, a, b, c; the copy length is the new length minus one, which is
        // the original length.
        WSLokCiselnik[] polozky = bl.readCiselnik(ciselnik);  
        WSLokCiselnik[] polozkySPrazdnym = new WSLokCiselnik[polozky.length + 1];
        polozkySPrazdnym[0] = null;
        System.arraycopy(polozky, 0, polozkySPrazdnym, 1, polozkySPrazdnym.length - 1);
        return polozkySPrazdnym;
    }
    
    /**
     * Pouzije WSListChooserForm k vybrani pozadovanych objektu ze seznamu.
     *
     * @param title Title of the WSListChooserForm
     * @param allObject All objects offered for the selection.
     * @param selectedObject Pre-selected Objects.
     * @param newSel array determining the type of the result.
     * @param showSelect list showing the selection, may be null
     * @return The array of the selected objects, or the pre-selected ones if the selection was canceled.
     */
    @SuppressWarnings("unchecked")
    private <T> T[] showSelectWindow(final String title, T[] allObject,
            T[] selectedObject, T[] newSel, WSList showSelect) {
        // Opens a chooser over allObject with the current choice preselected. The chooser is shown
        // with showForm, and the result is read right after it returns.
        final WSListChooserForm<T> lcf = new WSListChooserForm<>(getGui(), this, title);
        lcf.setItems(allObject);
        lcf.setSelectedItems(selectedObject);
        lcf.showForm();
        // Cancel returns the previous selection unchanged, and the display list is not refreshed.
        if (!lcf.isAccepted()) {
            return selectedObject;
        }
        // On acceptance the display list, if one was given, shows the raw selection. The typed
        // result comes from getSelectedItems(newSel), where the empty array only fixes the element
        // type so that the caller's cast to Stat[], Ucet[] and the like holds.
        if (showSelect != null) {
            selectedObjects = lcf.getSelectedItems();
            fillStatSelectList(showSelect, selectedObjects);
        }
        return lcf.getSelectedItems(newSel);
    }

    /**
     * Naplni seznam vybranymi objekty.
     * 
     * @param showSelect WSList
     * @param selectedObj Object[]
     */
    private void fillStatSelectList(final WSList showSelect,
            final Object[] selectedObj) {
        // Wraps the array in a read-only list model and installs it on the given list. All picker
        // lists use this method, not only the country list.
        showSelect.setModel(new AbstractListModel() {
            // The model keeps the array reference it was given. Later assigning a new array to a
            // *Sel field does not change the list until this method is called again.
            Object[] select = selectedObj;

            @Override
            public int getSize() {
                return select.length;
            }

            @Override
            public Object getElementAt(int i) {
                return select[i];
            }
        });
    } // end of fillStatSelectList()


    /** This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Generated Swing setup. It creates every widget, adds each page panel as a tab of panels,
        // and wires the buttons and the performance-type combo to their handler methods.
        vyberStatuBG = new javax.swing.ButtonGroup();
        panels = new cz.talretro.uiswing.component.WSTabbedPane();
        panel1 = new javax.swing.JPanel();
        modulBT = new cz.talretro.uiswing.component.WSButton();
        modulSP = new javax.swing.JScrollPane();
        modulLST = new cz.talretro.uiswing.component.WSList();
        modulyLB = new cz.talretro.uiswing.component.WSLabel();
        plneniDoDF = new cz.talretro.uiswing.component.WSComboDateField();
        plneniDoLB = new cz.talretro.uiswing.component.WSLabel();
        plneniOdDF = new cz.talretro.uiswing.component.WSComboDateField();
        uctovaniDoDF = new cz.talretro.uiswing.component.WSComboDateField();
        uctovaniDoLB = new cz.talretro.uiswing.component.WSLabel();
        plneniLB = new cz.talretro.uiswing.component.WSLabel();
        uctovaniLB = new cz.talretro.uiswing.component.WSLabel();
        uctovaniOdDF = new cz.talretro.uiswing.component.WSComboDateField();
        welcomeLB = new cz.talretro.uiswing.component.WSLabel();
        info1LB = new cz.talretro.uiswing.component.WSLabel();
        info2LB = new cz.talretro.uiswing.component.WSLabel();
        info3LB = new cz.talretro.uiswing.component.WSLabel();
        infoDatumLB = new cz.talretro.uiswing.component.WSLabel();
        infoDokoncit1TP = new cz.talretro.uiswing.component.WSTextPane();
        panel4 = new javax.swing.JPanel();
        statLB = new cz.talretro.uiswing.component.WSLabel();
        statSP = new javax.swing.JScrollPane();
        statLST = new cz.talretro.uiswing.component.WSList();
        statBT = new cz.talretro.uiswing.component.WSButton();
        infoDokoncit4TP = new cz.talretro.uiswing.component.WSTextPane();
        statLegRB = new cz.talretro.uiswing.component.WSRadioButton();
        ostatniStatyRB = new cz.talretro.uiswing.component.WSRadioButton();
        vyberStatuRB = new cz.talretro.uiswing.component.WSRadioButton();
        panel2 = new javax.swing.JPanel();
        ucetZklDalBT = new cz.talretro.uiswing.component.WSButton();
        ucetZklDalLB = new cz.talretro.uiswing.component.WSLabel();
        ucetZklDalTF = new cz.talretro.uiswing.component.WSTextField();
        ucetZklMDTF = new cz.talretro.uiswing.component.WSTextField();
        ucetZklMDBT = new cz.talretro.uiswing.component.WSButton();
        ucetZklMDLB = new cz.talretro.uiswing.component.WSLabel();
        ucetZklMDSP = new javax.swing.JScrollPane();
        ucetZklMDLST = new cz.talretro.uiswing.component.WSList();
        ucetZklDalSP = new javax.swing.JScrollPane();
        ucetZklDalLST = new cz.talretro.uiswing.component.WSList();
        infoDokoncit2TP = new cz.talretro.uiswing.component.WSTextPane();
        uctyInfo1TP = new cz.talretro.uiswing.component.WSTextPane();
        panel3 = new javax.swing.JPanel();
        ucetDphDalBT = new cz.talretro.uiswing.component.WSButton();
        ucetDphDalLB = new cz.talretro.uiswing.component.WSLabel();
        ucetDphDalTF = new cz.talretro.uiswing.component.WSTextField();
        ucetDphMDBT = new cz.talretro.uiswing.component.WSButton();
        ucetDphMDLB = new cz.talretro.uiswing.component.WSLabel();
        ucetDphMDTF = new cz.talretro.uiswing.component.WSTextField();
        ucetDphMDSP = new javax.swing.JScrollPane();
        ucetDphMDLST = new cz.talretro.uiswing.component.WSList();
        ucetDphDalSP = new javax.swing.JScrollPane();
        ucetDphDalLST = new cz.talretro.uiswing.component.WSList();
        infoDokoncit3TP = new cz.talretro.uiswing.component.WSTextPane();
        uctyInfo2TP = new cz.talretro.uiswing.component.WSTextPane();
        panel35 = new javax.swing.JPanel();
        typUcOpInfoLB = new cz.talretro.uiswing.component.WSLabel();
        typUcOpLB = new cz.talretro.uiswing.component.WSLabel();
        typUcOpSP = new javax.swing.JScrollPane();
        typUcOpLST = new cz.talretro.uiswing.component.WSList();
        typUcOpBT = new cz.talretro.uiswing.component.WSButton();
        danEvidOnlyPN = new javax.swing.JPanel();
        danEvidInfoLB = new cz.talretro.uiswing.component.WSLabel();
        danEvidLB = new cz.talretro.uiswing.component.WSLabel();
        danEvidCB = new cz.talretro.uiswing.component.WSComboBox();
        castkyInfoLB = new cz.talretro.uiswing.component.WSLabel();
        castkaZklLB = new cz.talretro.uiswing.component.WSLabel();
        castkaDphLB = new cz.talretro.uiswing.component.WSLabel();
        castkaZklOdCF = new cz.talretro.uiswing.component.WSCurrencyField();
        castkaZklDoLB = new cz.talretro.uiswing.component.WSLabel();
        castkaZklDoCF = new cz.talretro.uiswing.component.WSCurrencyField();
        castkaDphDoCF = new cz.talretro.uiswing.component.WSCurrencyField();
        castkaDphDoLB = new cz.talretro.uiswing.component.WSLabel();
        castkaDphOdCF = new cz.talretro.uiswing.component.WSCurrencyField();
        panel5 = new javax.swing.JPanel();
        cleneniBT = new cz.talretro.uiswing.component.WSButton();
        dphInfoLB = new cz.talretro.uiswing.component.WSLabel();
        sazbaLB = new cz.talretro.uiswing.component.WSLabel();
        sazbaCB = new cz.talretro.uiswing.component.WSComboBox();
        typPlneniCB = new cz.talretro.uiswing.component.WSComboBox();
        cleneniLB = new cz.talretro.uiswing.component.WSLabel();
        cleneniSP = new javax.swing.JScrollPane();
        cleneniLST = new cz.talretro.uiswing.component.WSList();
        cleneniVylCH = new cz.talretro.uiswing.component.WSCheckBox();
        typPlneniLB = new cz.talretro.uiswing.component.WSLabel();
        infoDokoncit5TP = new cz.talretro.uiswing.component.WSTextPane();
        panel6 = new javax.swing.JPanel();
        strediskaBT = new cz.talretro.uiswing.component.WSButton();
        strediskaInfoLB = new cz.talretro.uiswing.component.WSLabel();
        strediskoSP = new javax.swing.JScrollPane();
        strediskoLST = new cz.talretro.uiswing.component.WSList();
        strediskaLB = new cz.talretro.uiswing.component.WSLabel();
        firmaSP = new javax.swing.JScrollPane();
        firmaLST = new cz.talretro.uiswing.component.WSList();
        uctovanoLB = new cz.talretro.uiswing.component.WSLabel();
        uctovanoCB = new cz.talretro.uiswing.component.WSComboBox();
        popisLB = new cz.talretro.uiswing.component.WSLabel();
        popisTF = new cz.talretro.uiswing.component.WSTextField();
        firmaLB = new cz.talretro.uiswing.component.WSLabel();
        firmaBT = new cz.talretro.uiswing.component.WSButton();
        infoDokoncit6TP = new cz.talretro.uiswing.component.WSTextPane();

        // The tabbed pane is placed in PAGE_START of a BorderLayout at the end of this method.
        setLayout(new java.awt.BorderLayout());

        // Each picker button calls its handler through an anonymous listener. The caption set here
        // is replaced in postInitComponents with the localized one.
        modulBT.setText("Vybrat moduly");
        modulBT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                modulBTActionPerformed(evt);
            }
        });

        // Selection lists wrap horizontally and let visible rows follow the scroll-pane height, so
        // many chosen items fit into the short fixed-height list areas.
        modulLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        modulLST.setVisibleRowCount(0);
        modulSP.setViewportView(modulLST);

        modulyLB.setText("Vybrané moduly:");

        plneniDoLB.setText("-");

        uctovaniDoLB.setText("-");

        plneniLB.setText("Datum zdanitelného plnění od-do:");

        uctovaniLB.setText("Datum účtování od-do:");

        welcomeLB.setText("Vítejte v průvodci tvorby podkladů pro DPH");
        welcomeLB.setFocusable(false);

        info1LB.setText("Můžete specifikovat parametry podkladů pro DPH.");

        info2LB.setText("Zobrazí se pouze údaje, které vyhovují všem zadaným kritériím.");

        info3LB.setText("Žádný údaj není nutno povinně vyplnit, zpracují se pouze ty, které zadáte.");

        infoDatumLB.setText("Můžete zadat data a vybrat moduly pro omezení výběru.");

        infoDokoncit1TP.setEditable(false);
        infoDokoncit1TP.setBorder(null);
        infoDokoncit1TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení podkladů pro DPH stiskněte tlačítko Dokončit.");
        infoDokoncit1TP.setFocusable(false);
        infoDokoncit1TP.setOpaque(false);

        // Page one holds the welcome and info labels, the posting and performance date ranges, and
        // the module picker with its list.
        org.jdesktop.layout.GroupLayout panel1Layout = new org.jdesktop.layout.GroupLayout(panel1);
        panel1.setLayout(panel1Layout);
        panel1Layout.setHorizontalGroup(
            panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(infoDokoncit1TP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(welcomeLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(panel1Layout.createSequentialGroup()
                        .add(panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(uctovaniLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(plneniLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(panel1Layout.createSequentialGroup()
                                .add(uctovaniOdDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(uctovaniDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 8, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(panel1Layout.createSequentialGroup()
                                .add(plneniOdDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(plneniDoLB, 0, 0, Short.MAX_VALUE)))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(uctovaniDoDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(plneniDoDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(panel1Layout.createSequentialGroup()
                        .add(panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(modulyLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, modulBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(modulSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 295, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(info1LB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(info2LB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(info3LB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(infoDatumLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE))
                .addContainerGap())
        );
        panel1Layout.setVerticalGroup(
            panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(welcomeLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(info1LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(info2LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(info3LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(20, 20, 20)
                .add(infoDatumLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(uctovaniLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(uctovaniOdDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(uctovaniDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(uctovaniDoDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(plneniLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(plneniOdDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(plneniDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(plneniDoDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panel1Layout.createSequentialGroup()
                        .add(modulyLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(modulBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(modulSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 61, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 27, Short.MAX_VALUE)
                .add(infoDokoncit1TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 44, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // The order in which tabs are added here, tab1, tab4, tab2, tab3, tab35, tab5, tab6, is
        // the component order showForm reads, and so the order of the wizard pages.
        panels.addTab("tab1", panel1);

        statLB.setText("Vybrané státy DPH:");

        statLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        statLST.setVisibleRowCount(0);
        statSP.setViewportView(statLST);

        statBT.setText("Vybrat státy");
        statBT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                statBTActionPerformed(evt);
            }
        });

        infoDokoncit4TP.setEditable(false);
        infoDokoncit4TP.setBorder(null);
        infoDokoncit4TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení podkladů pro DPH stiskněte tlačítko Dokončit.");
        infoDokoncit4TP.setFocusable(false);
        infoDokoncit4TP.setOpaque(false);

        // The three country-mode radio buttons share one ButtonGroup, so selecting one deselects
        // the others. initVyberRb and saveValues rely on that.
        vyberStatuBG.add(statLegRB);
        statLegRB.setText("stát legislativy");

        vyberStatuBG.add(ostatniStatyRB);
        ostatniStatyRB.setText("ostatní státy z EU");

        vyberStatuBG.add(vyberStatuRB);
        vyberStatuRB.setText("výběr");

        // The country page stacks the three mode radio buttons above the picker button and the
        // list of chosen countries.
        org.jdesktop.layout.GroupLayout panel4Layout = new org.jdesktop.layout.GroupLayout(panel4);
        panel4.setLayout(panel4Layout);
        panel4Layout.setHorizontalGroup(
            panel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(panel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(infoDokoncit4TP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, panel4Layout.createSequentialGroup()
                        .add(panel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(statBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                            .add(statLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE))
                        .add(6, 6, 6)
                        .add(statSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 295, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(statLegRB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(panel4Layout.createSequentialGroup()
                        .add(panel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(ostatniStatyRB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(vyberStatuRB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 134, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panel4Layout.setVerticalGroup(
            panel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(statLegRB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(ostatniStatyRB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(vyberStatuRB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(panel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(statSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 61, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(panel4Layout.createSequentialGroup()
                        .add(statLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(statBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(26, 26, 26)
                .add(infoDokoncit4TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 44, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(122, Short.MAX_VALUE))
        );
        // The country page follows page one, ahead of the account pages, and is kept in tax-record
        // mode, where the account pages are removed.
        panels.addTab("tab4", panel4);

        ucetZklDalBT.setText("Vyber");
        ucetZklDalBT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                ucetZklDalBTActionPerformed(evt);
            }
        });

        ucetZklDalLB.setText("Účty základu dal:");

        ucetZklMDBT.setText("Vyber");
        ucetZklMDBT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                ucetZklMDBTActionPerformed(evt);
            }
        });

        ucetZklMDLB.setText("Účty základu má dáti:");

        ucetZklMDLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        ucetZklMDLST.setVisibleRowCount(0);
        ucetZklMDSP.setViewportView(ucetZklMDLST);

        ucetZklDalLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        ucetZklDalLST.setVisibleRowCount(0);
        ucetZklDalSP.setViewportView(ucetZklDalLST);

        infoDokoncit2TP.setEditable(false);
        infoDokoncit2TP.setBorder(null);
        infoDokoncit2TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení podkladů pro DPH stiskněte tlačítko Dokončit.");
        infoDokoncit2TP.setFocusable(false);
        infoDokoncit2TP.setOpaque(false);

        uctyInfo1TP.setEditable(false);
        uctyInfo1TP.setBorder(null);
        // Designer hint for the account fields; postInitComponents replaces it with a localized
        // text. The text typed in the fields goes to bl as is, together with any list choice.
        uctyInfo1TP.setText("Můžete zadat účty, případně jejich rozsah, oddělené čárkou, př: 311000,32,3-4 nebo vybrat ze seznamu. Budou vybrány účty zadané alespoň jedním způsobem.");
        uctyInfo1TP.setFocusable(false);
        uctyInfo1TP.setOpaque(false);

        // The base-account page pairs a text field with a picker list for each side, debit above
        // credit.
        org.jdesktop.layout.GroupLayout panel2Layout = new org.jdesktop.layout.GroupLayout(panel2);
        panel2.setLayout(panel2Layout);
        panel2Layout.setHorizontalGroup(
            panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(uctyInfo1TP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(infoDokoncit2TP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, panel2Layout.createSequentialGroup()
                        .add(panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(ucetZklMDBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                            .add(ucetZklMDLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                            .add(ucetZklDalLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                            .add(ucetZklDalBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(ucetZklDalSP)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, ucetZklMDSP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, ucetZklMDTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
                            .add(ucetZklDalTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        panel2Layout.setVerticalGroup(
            panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(uctyInfo1TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 49, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(ucetZklMDTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ucetZklMDLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(ucetZklMDSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 53, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ucetZklMDBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(20, 20, 20)
                .add(panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(ucetZklDalTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ucetZklDalLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(ucetZklDalSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 53, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ucetZklDalBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 45, Short.MAX_VALUE)
                .add(infoDokoncit2TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 44, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Tab2 and tab3 are the two account pages that showForm drops in tax-record mode.
        panels.addTab("tab2", panel2);

        ucetDphDalBT.setText("Vyber");
        ucetDphDalBT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                ucetDphDalBTActionPerformed(evt);
            }
        });

        ucetDphDalLB.setText("Účty daně dal:");

        ucetDphMDBT.setText("Vyber");
        ucetDphMDBT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                ucetDphMDBTActionPerformed(evt);
            }
        });

        ucetDphMDLB.setText("Účty daně má dáti:");

        ucetDphMDLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        ucetDphMDLST.setVisibleRowCount(0);
        ucetDphMDSP.setViewportView(ucetDphMDLST);

        ucetDphDalLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        ucetDphDalLST.setVisibleRowCount(0);
        ucetDphDalSP.setViewportView(ucetDphDalLST);

        infoDokoncit3TP.setEditable(false);
        infoDokoncit3TP.setBorder(null);
        infoDokoncit3TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení podkladů pro DPH stiskněte tlačítko Dokončit.");
        infoDokoncit3TP.setFocusable(false);
        infoDokoncit3TP.setOpaque(false);

        uctyInfo2TP.setEditable(false);
        uctyInfo2TP.setBorder(null);
        uctyInfo2TP.setText("Můžete zadat účty, případně jejich rozsah, oddělené čárkou, př: 311000,32,3-4 nebo vybrat ze seznamu. Budou vybrány účty zadané alespoň jedním způsobem.");
        uctyInfo2TP.setFocusable(false);
        uctyInfo2TP.setOpaque(false);

        // The VAT-account page mirrors the base-account page and serves the two VAT account
        // filters.
        org.jdesktop.layout.GroupLayout panel3Layout = new org.jdesktop.layout.GroupLayout(panel3);
        panel3.setLayout(panel3Layout);
        panel3Layout.setHorizontalGroup(
            panel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(panel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(uctyInfo2TP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(infoDokoncit3TP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, panel3Layout.createSequentialGroup()
                        .add(panel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(ucetDphMDBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                            .add(ucetDphMDLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                            .add(ucetDphDalLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                            .add(ucetDphDalBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(ucetDphMDSP)
                            .add(ucetDphMDTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
                            .add(ucetDphDalTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(ucetDphDalSP))))
                .addContainerGap())
        );
        panel3Layout.setVerticalGroup(
            panel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(uctyInfo2TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 49, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(panel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(ucetDphMDTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ucetDphMDLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(ucetDphMDSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 53, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ucetDphMDBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(20, 20, 20)
                .add(panel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(ucetDphDalTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ucetDphDalLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(ucetDphDalSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 53, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ucetDphDalBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 45, Short.MAX_VALUE)
                .add(infoDokoncit3TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 44, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panels.addTab("tab3", panel3);

        typUcOpInfoLB.setText("Můžete vybrat předpis zaúčtování");

        typUcOpLB.setText("Předpisy zaúčtování:");

        typUcOpSP.setViewportView(typUcOpLST);

        typUcOpBT.setText("Vyber");
        typUcOpBT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                typUcOpBTActionPerformed(evt);
            }
        });

        danEvidInfoLB.setText("Můžete vybrat daňové evidence");

        danEvidLB.setText("Daňová evidence:");

        // Sub-panel holding the tax-record combo. showForm shows it only in tax-record mode, so
        // the combo is usable only there.
        org.jdesktop.layout.GroupLayout danEvidOnlyPNLayout = new org.jdesktop.layout.GroupLayout(danEvidOnlyPN);
        danEvidOnlyPN.setLayout(danEvidOnlyPNLayout);
        danEvidOnlyPNLayout.setHorizontalGroup(
            danEvidOnlyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(danEvidOnlyPNLayout.createSequentialGroup()
                .add(danEvidOnlyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, danEvidOnlyPNLayout.createSequentialGroup()
                        .add(danEvidLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 126, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 63, Short.MAX_VALUE)
                        .add(danEvidCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(danEvidOnlyPNLayout.createSequentialGroup()
                        .add(danEvidInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 209, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 140, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(72, 72, 72))
        );
        danEvidOnlyPNLayout.setVerticalGroup(
            danEvidOnlyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(danEvidOnlyPNLayout.createSequentialGroup()
                .add(danEvidInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(danEvidOnlyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(danEvidLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(danEvidCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(54, Short.MAX_VALUE))
        );

        castkyInfoLB.setText("Můžete zadat částky a vybrat státy DPH.");

        castkaZklLB.setText("Částka základu od-do:");

        castkaDphLB.setText("Částka daně od-do:");

        // The amount fields start with zero text. showForm treats 0.0 as not filled, so an
        // untouched field sets no amount filter.
        castkaZklOdCF.setText("0,0");

        castkaZklDoLB.setText("-");

        castkaZklDoCF.setText("0,00");

        castkaDphDoCF.setText("0,00");

        castkaDphDoLB.setText("-");

        castkaDphOdCF.setText("0,00");

        // This page combines the posting-type picker, the base and VAT amount ranges, and the
        // tax-record sub-panel at the bottom.
        org.jdesktop.layout.GroupLayout panel35Layout = new org.jdesktop.layout.GroupLayout(panel35);
        panel35.setLayout(panel35Layout);
        panel35Layout.setHorizontalGroup(
            panel35Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel35Layout.createSequentialGroup()
                .addContainerGap()
                .add(panel35Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(typUcOpInfoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, panel35Layout.createSequentialGroup()
                        .add(panel35Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(typUcOpLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 145, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(typUcOpBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 132, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 55, Short.MAX_VALUE)
                        .add(typUcOpSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 232, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(danEvidOnlyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(castkyInfoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, panel35Layout.createSequentialGroup()
                        .add(panel35Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(castkaDphLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE)
                            .add(castkaZklLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panel35Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, castkaDphOdCF, 0, 1, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, castkaZklOdCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 118, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panel35Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(castkaDphDoLB, 0, 1, Short.MAX_VALUE)
                            .add(castkaZklDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 8, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panel35Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(castkaDphDoCF, 0, 1, Short.MAX_VALUE)
                            .add(castkaZklDoCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 118, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        panel35Layout.setVerticalGroup(
            panel35Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel35Layout.createSequentialGroup()
                .addContainerGap()
                .add(typUcOpInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panel35Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panel35Layout.createSequentialGroup()
                        .add(typUcOpLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(typUcOpBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(typUcOpSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 102, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(castkyInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(20, 20, 20)
                .add(panel35Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(castkaZklOdCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(castkaZklDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(castkaZklDoCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(castkaZklLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panel35Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(castkaDphOdCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(castkaDphDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(castkaDphDoCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(castkaDphLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 8, Short.MAX_VALUE)
                .add(danEvidOnlyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panels.addTab("tab35", panel35);

        cleneniBT.setText("Vybrat členění");
        cleneniBT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cleneniBTActionPerformed(evt);
            }
        });

        dphInfoLB.setText("Nastavení DPH");

        sazbaLB.setText("Sazba DPH:");

        // Placeholder strings replaced in postInitComponents when the rate list loads; showForm's
        // instanceof check ignores them if they remain.
        sazbaCB.setModel(new javax.swing.DefaultComboBoxModel(new String[]
            {
                "Item 1", "Item 2", "Item 3", "Item 4"
            }));

        // Changing the performance type calls typPlneniCBActionPerformed, which enables or
        // disables the breakdown controls.
        typPlneniCB.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                typPlneniCBActionPerformed(evt);
            }
        });

        cleneniLB.setText("Vybraná členění DPH:");

        cleneniSP.setViewportView(cleneniLST);

        cleneniVylCH.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Selected by default, so the exclusion flag passed with either breakdown filter is true
        // unless the user clears it.
        cleneniVylCH.setSelected(true);
        cleneniVylCH.setText("Vyloučit nezahrnuté do DPH");

        typPlneniLB.setText("Typ plnění DPH:");

        infoDokoncit5TP.setEditable(false);
        infoDokoncit5TP.setBorder(null);
        infoDokoncit5TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení podkladů pro DPH stiskněte tlačítko Dokončit.");
        infoDokoncit5TP.setFocusable(false);
        infoDokoncit5TP.setOpaque(false);

        org.jdesktop.layout.GroupLayout panel5Layout = new org.jdesktop.layout.GroupLayout(panel5);
        panel5.setLayout(panel5Layout);
        panel5Layout.setHorizontalGroup(
            panel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, panel5Layout.createSequentialGroup()
                .addContainerGap()
                .add(panel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, infoDokoncit5TP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, dphInfoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(panel5Layout.createSequentialGroup()
                        .add(panel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(cleneniBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
                            .add(cleneniLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
                            .add(typPlneniLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
                            .add(sazbaLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(cleneniVylCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 215, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(cleneniSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 295, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(typPlneniCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(sazbaCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        panel5Layout.setVerticalGroup(
            panel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel5Layout.createSequentialGroup()
                .addContainerGap()
                .add(dphInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(20, 20, 20)
                .add(panel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panel5Layout.createSequentialGroup()
                        .add(sazbaCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(typPlneniCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cleneniVylCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(panel5Layout.createSequentialGroup()
                        .add(sazbaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(typPlneniLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(20, 20, 20)
                .add(panel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panel5Layout.createSequentialGroup()
                        .add(cleneniLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cleneniBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(cleneniSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 61, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 91, Short.MAX_VALUE)
                .add(infoDokoncit5TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 44, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panels.addTab("tab5", panel5);

        strediskaBT.setText("Vybrat střediska");
        strediskaBT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                strediskaBTActionPerformed(evt);
            }
        });

        strediskaInfoLB.setText("Můžete vybrat střediska, popř. firmy, kterých se mají podklady pro DPH týkat.");

        strediskoLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        strediskoLST.setVisibleRowCount(0);
        strediskoSP.setViewportView(strediskoLST);

        strediskaLB.setText("Vybraná střediska:");

        firmaLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        firmaLST.setVisibleRowCount(0);
        firmaSP.setViewportView(firmaLST);

        uctovanoLB.setText("OK účtováno:");

        // This two-item designer model is replaced in postInitComponents by an empty/yes/no model,
        // which the index test in showForm needs.
        uctovanoCB.setModel(new javax.swing.DefaultComboBoxModel(new String[]
            {
                "Ano", "Ne"
            }));

        popisLB.setText("Popis:");

        firmaLB.setText("Vybrané firmy:");

        firmaBT.setText("Vybrat firmy");
        firmaBT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                firmaBTActionPerformed(evt);
            }
        });

        // The last page's footer points back to the previous page rather than forward, matching
        // the different text set in postInitComponents.
        infoDokoncit6TP.setEditable(false);
        infoDokoncit6TP.setBorder(null);
        infoDokoncit6TP.setText("Pro zadání předchozích podmínek se můžete vrátit stiskem tlačítka Předchozí, pro potvrzení výběru a zobrazení podkladů pro DPH stiskněte tlačítko Dokončit.");
        infoDokoncit6TP.setFocusable(false);
        infoDokoncit6TP.setOpaque(false);

        org.jdesktop.layout.GroupLayout panel6Layout = new org.jdesktop.layout.GroupLayout(panel6);
        panel6.setLayout(panel6Layout);
        panel6Layout.setHorizontalGroup(
            panel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, panel6Layout.createSequentialGroup()
                .addContainerGap()
                .add(panel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, infoDokoncit6TP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, strediskaInfoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .add(panel6Layout.createSequentialGroup()
                        .add(panel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(uctovanoLB, 0, 1, Short.MAX_VALUE)
                            .add(popisLB, 0, 1, Short.MAX_VALUE)
                            .add(strediskaBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
                            .add(strediskaLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
                            .add(firmaLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
                            .add(firmaBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(firmaSP)
                            .add(strediskoSP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                            .add(popisTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(uctovanoCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        panel6Layout.setVerticalGroup(
            panel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel6Layout.createSequentialGroup()
                .addContainerGap()
                .add(strediskaInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(20, 20, 20)
                .add(panel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(strediskoSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 61, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(panel6Layout.createSequentialGroup()
                        .add(strediskaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(strediskaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(firmaSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 61, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(panel6Layout.createSequentialGroup()
                        .add(firmaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(firmaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(20, 20, 20)
                .add(panel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(popisTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(uctovanoCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(uctovanoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 50, Short.MAX_VALUE)
                .add(infoDokoncit6TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 44, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // The centre and company page is added last, so it is the final wizard page.
        panels.addTab("tab6", panel6);

        add(panels, java.awt.BorderLayout.PAGE_START);

    }//GEN-END:initComponents

    private void typPlneniCBActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_typPlneniCBActionPerformed
    {//GEN-HEADEREND:event_typPlneniCBActionPerformed
        // Vyber cleneni je dostupny jen bez zvoleneho typu plneni.
        boolean enable = typPlneniCB.getSelectedItem() == null;
        // The breakdown picker, list and label are enabled only while the empty performance type
        // is selected. That is the same condition under which showForm passes cleneniSel.
        cleneniBT.setEnabled(enable);
        cleneniLST.setEnabled(enable);
        cleneniLB.setEnabled(enable);
    }//GEN-LAST:event_typPlneniCBActionPerformed

    private void cleneniBTActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cleneniBTActionPerformed
    {//GEN-HEADEREND:event_cleneniBTActionPerformed
        // The picker opens only if the breakdown list loaded. Its result replaces cleneniSel and
        // is shown in cleneniLST.
        if (nactiCleneni()) {
            final String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "podkladyDph.vyberCleneni",
                    true);
            cleneniSel = (ClenDph[]) showSelectWindow(title, cleneni.toArray(), cleneniSel, new ClenDph[0],
                    cleneniLST);
        }            
    }//GEN-LAST:event_cleneniBTActionPerformed

    private void statBTActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_statBTActionPerformed
    {//GEN-HEADEREND:event_statBTActionPerformed
        // Reachable only while statBT is enabled, in free-choice mode. The chosen countries
        // replace statySel and are persisted on Finish.
        if (nactiStaty()) {
            final String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "podkladyDph.vyberStaty",
                    true);
            statySel = (Stat[]) showSelectWindow(title, staty.toArray(), statySel, new Stat[0],
                    statLST);
        }
    }//GEN-LAST:event_statBTActionPerformed

    private void ucetDphDalBTActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_ucetDphDalBTActionPerformed
    {//GEN-HEADEREND:event_ucetDphDalBTActionPerformed
        // Credit-side VAT accounts use the shared account cache and the same title key as the
        // credit-side base picker.
        if (nactiUcty()) {
            final String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberUctyDal", true);
            uctyDphDal = (Ucet[]) showSelectWindow(title, ucty.toArray(), uctyDphDal, new Ucet[0],
                    ucetDphDalLST);
        }            
    }//GEN-LAST:event_ucetDphDalBTActionPerformed

    private void ucetDphMDBTActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_ucetDphMDBTActionPerformed
    {//GEN-HEADEREND:event_ucetDphMDBTActionPerformed
        // Debit-side VAT accounts use the shared account cache. Cancelling the chooser keeps
        // uctyDphMD as it was.
        if (nactiUcty()) {
            final String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberUctyMD", true);
            uctyDphMD = (Ucet[]) showSelectWindow(title, ucty.toArray(), uctyDphMD, new Ucet[0],
                    ucetDphMDLST);
        }            
    }//GEN-LAST:event_ucetDphMDBTActionPerformed

    private void firmaBTActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_firmaBTActionPerformed
    {//GEN-HEADEREND:event_firmaBTActionPerformed
        // The company picker stores its result in firmySel, which showForm passes to setFiltrFirmy
        // when it is not empty.
        if (nactiFirmy()) {
            final String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberFirmy",
                    true);
            firmySel = (Adresar[]) showSelectWindow(title, firmy.toArray(), firmySel, new Adresar[0],
                    firmaLST);
        }            
    }//GEN-LAST:event_firmaBTActionPerformed

    private void strediskaBTActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_strediskaBTActionPerformed
    {//GEN-HEADEREND:event_strediskaBTActionPerformed
        // The cost-centre picker stores its result in strediskaSel and shows it in strediskoLST.
        if (nactiStrediska()) {
            final String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberStrediska",
                    true);
            strediskaSel = (Stredisko[]) showSelectWindow(title, strediska.toArray(), strediskaSel, new Stredisko[0],
                    strediskoLST);
        }
    }//GEN-LAST:event_strediskaBTActionPerformed

    private void ucetZklDalBTActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_ucetZklDalBTActionPerformed
    {//GEN-HEADEREND:event_ucetZklDalBTActionPerformed
        // Credit-side base accounts use the same cached list as the other three account pickers.
        if (nactiUcty()) {
            final String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberUctyDal", true);
            uctyZklDal = (Ucet[]) showSelectWindow(title, ucty.toArray(), uctyZklDal, new Ucet[0],
                    ucetZklDalLST);
        }
    }//GEN-LAST:event_ucetZklDalBTActionPerformed

    private void ucetZklMDBTActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_ucetZklMDBTActionPerformed
    {//GEN-HEADEREND:event_ucetZklMDBTActionPerformed
        // Debit-side base accounts use the shared account cache; the result is combined with
        // ucetZklMDTF in showForm.
        if (nactiUcty()) {
            final String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberUctyMD", true);
            uctyZklMD = (Ucet[]) showSelectWindow(title, ucty.toArray(), uctyZklMD, new Ucet[0],
                    ucetZklMDLST);
        }            
    }//GEN-LAST:event_ucetZklMDBTActionPerformed

    private void modulBTActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_modulBTActionPerformed
    {//GEN-HEADEREND:event_modulBTActionPerformed
        // The modules are already a typed WSLokCiselnik array, so no toArray call or cast is
        // needed, unlike the list-based pickers.
        if (nactiModuly()) {
            final String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberModuly",
                    true);
            modulySel = showSelectWindow(title, moduly, modulySel, new WSLokCiselnik[0],
                    modulLST);
        }            
    }//GEN-LAST:event_modulBTActionPerformed

    private void typUcOpBTActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_typUcOpBTActionPerformed
    {//GEN-HEADEREND:event_typUcOpBTActionPerformed
        // The title comes from getLabelText rather than WSConfig.getTitle; the result is passed to
        // setFilterTypyUcOp on Finish when it is not empty.
        if (nactiTypUcOp()) {
            final String title = getLabelText("podkladyDph.vyberTypUcOp");
            typyUcOpSel = (TypUcOp[]) showSelectWindow(title, typyUcOp.toArray(), typyUcOpSel, new TypUcOp[0],
                    typUcOpLST);
        }            
    }//GEN-LAST:event_typUcOpBTActionPerformed



    // Variables declaration - do not modify//GEN-BEGIN:variables
    private cz.talretro.uiswing.component.WSCurrencyField castkaDphDoCF;
    private cz.talretro.uiswing.component.WSLabel castkaDphDoLB;
    private cz.talretro.uiswing.component.WSLabel castkaDphLB;
    private cz.talretro.uiswing.component.WSCurrencyField castkaDphOdCF;
    private cz.talretro.uiswing.component.WSCurrencyField castkaZklDoCF;
    private cz.talretro.uiswing.component.WSLabel castkaZklDoLB;
    private cz.talretro.uiswing.component.WSLabel castkaZklLB;
    private cz.talretro.uiswing.component.WSCurrencyField castkaZklOdCF;
    private cz.talretro.uiswing.component.WSLabel castkyInfoLB;
    private cz.talretro.uiswing.component.WSButton cleneniBT;
    private cz.talretro.uiswing.component.WSLabel cleneniLB;
    private cz.talretro.uiswing.component.WSList cleneniLST;
    private javax.swing.JScrollPane cleneniSP;
    private cz.talretro.uiswing.component.WSCheckBox cleneniVylCH;
    private cz.talretro.uiswing.component.WSComboBox danEvidCB;
    private cz.talretro.uiswing.component.WSLabel danEvidInfoLB;
    private cz.talretro.uiswing.component.WSLabel danEvidLB;
    /**
     * Container toggled by showForm from the project's tax-record flag; its visibility decides
     * whether danEvidCB can be used.
     */
    private javax.swing.JPanel danEvidOnlyPN;
    private cz.talretro.uiswing.component.WSLabel dphInfoLB;
    private cz.talretro.uiswing.component.WSButton firmaBT;
    private cz.talretro.uiswing.component.WSLabel firmaLB;
    private cz.talretro.uiswing.component.WSList firmaLST;
    private javax.swing.JScrollPane firmaSP;
    private cz.talretro.uiswing.component.WSLabel info1LB;
    private cz.talretro.uiswing.component.WSLabel info2LB;
    private cz.talretro.uiswing.component.WSLabel info3LB;
    private cz.talretro.uiswing.component.WSLabel infoDatumLB;
    private cz.talretro.uiswing.component.WSTextPane infoDokoncit1TP;
    private cz.talretro.uiswing.component.WSTextPane infoDokoncit2TP;
    private cz.talretro.uiswing.component.WSTextPane infoDokoncit3TP;
    private cz.talretro.uiswing.component.WSTextPane infoDokoncit4TP;
    private cz.talretro.uiswing.component.WSTextPane infoDokoncit5TP;
    private cz.talretro.uiswing.component.WSTextPane infoDokoncit6TP;
    private cz.talretro.uiswing.component.WSButton modulBT;
    private cz.talretro.uiswing.component.WSList modulLST;
    private javax.swing.JScrollPane modulSP;
    private cz.talretro.uiswing.component.WSLabel modulyLB;
    private cz.talretro.uiswing.component.WSRadioButton ostatniStatyRB;
    private javax.swing.JPanel panel1;
    /**
     * The base-account page, removed by showForm together with panel3 in tax-record mode.
     */
    private javax.swing.JPanel panel2;
    private javax.swing.JPanel panel3;
    private javax.swing.JPanel panel35;
    private javax.swing.JPanel panel4;
    private javax.swing.JPanel panel5;
    private javax.swing.JPanel panel6;
    /**
     * Tabbed pane whose children become the wizard pages in showForm.
     */
    private cz.talretro.uiswing.component.WSTabbedPane panels;
    private cz.talretro.uiswing.component.WSComboDateField plneniDoDF;
    private cz.talretro.uiswing.component.WSLabel plneniDoLB;
    private cz.talretro.uiswing.component.WSLabel plneniLB;
    private cz.talretro.uiswing.component.WSComboDateField plneniOdDF;
    private cz.talretro.uiswing.component.WSLabel popisLB;
    private cz.talretro.uiswing.component.WSTextField popisTF;
    private cz.talretro.uiswing.component.WSComboBox sazbaCB;
    private cz.talretro.uiswing.component.WSLabel sazbaLB;
    private cz.talretro.uiswing.component.WSButton statBT;
    private cz.talretro.uiswing.component.WSLabel statLB;
    private cz.talretro.uiswing.component.WSList statLST;
    private cz.talretro.uiswing.component.WSRadioButton statLegRB;
    private javax.swing.JScrollPane statSP;
    private cz.talretro.uiswing.component.WSButton strediskaBT;
    private cz.talretro.uiswing.component.WSLabel strediskaInfoLB;
    private cz.talretro.uiswing.component.WSLabel strediskaLB;
    private cz.talretro.uiswing.component.WSList strediskoLST;
    private javax.swing.JScrollPane strediskoSP;
    private cz.talretro.uiswing.component.WSComboBox typPlneniCB;
    private cz.talretro.uiswing.component.WSLabel typPlneniLB;
    private cz.talretro.uiswing.component.WSButton typUcOpBT;
    private cz.talretro.uiswing.component.WSLabel typUcOpInfoLB;
    private cz.talretro.uiswing.component.WSLabel typUcOpLB;
    private cz.talretro.uiswing.component.WSList typUcOpLST;
    private javax.swing.JScrollPane typUcOpSP;
    private cz.talretro.uiswing.component.WSButton ucetDphDalBT;
    private cz.talretro.uiswing.component.WSLabel ucetDphDalLB;
    private cz.talretro.uiswing.component.WSList ucetDphDalLST;
    private javax.swing.JScrollPane ucetDphDalSP;
    private cz.talretro.uiswing.component.WSTextField ucetDphDalTF;
    private cz.talretro.uiswing.component.WSButton ucetDphMDBT;
    private cz.talretro.uiswing.component.WSLabel ucetDphMDLB;
    private cz.talretro.uiswing.component.WSList ucetDphMDLST;
    private javax.swing.JScrollPane ucetDphMDSP;
    private cz.talretro.uiswing.component.WSTextField ucetDphMDTF;
    private cz.talretro.uiswing.component.WSButton ucetZklDalBT;
    private cz.talretro.uiswing.component.WSLabel ucetZklDalLB;
    private cz.talretro.uiswing.component.WSList ucetZklDalLST;
    private javax.swing.JScrollPane ucetZklDalSP;
    private cz.talretro.uiswing.component.WSTextField ucetZklDalTF;
    private cz.talretro.uiswing.component.WSButton ucetZklMDBT;
    private cz.talretro.uiswing.component.WSLabel ucetZklMDLB;
    private cz.talretro.uiswing.component.WSList ucetZklMDLST;
    private javax.swing.JScrollPane ucetZklMDSP;
    private cz.talretro.uiswing.component.WSTextField ucetZklMDTF;
    private cz.talretro.uiswing.component.WSComboDateField uctovaniDoDF;
    private cz.talretro.uiswing.component.WSLabel uctovaniDoLB;
    private cz.talretro.uiswing.component.WSLabel uctovaniLB;
    private cz.talretro.uiswing.component.WSComboDateField uctovaniOdDF;
    /**
     * After postInitComponents the model holds empty, yes and no, and showForm maps indexes 1 and
     * 2 to true and false.
     */
    private cz.talretro.uiswing.component.WSComboBox uctovanoCB;
    private cz.talretro.uiswing.component.WSLabel uctovanoLB;
    private cz.talretro.uiswing.component.WSTextPane uctyInfo1TP;
    private cz.talretro.uiswing.component.WSTextPane uctyInfo2TP;
    /**
     * Group that keeps the three country-mode radio buttons mutually exclusive.
     */
    private javax.swing.ButtonGroup vyberStatuBG;
    private cz.talretro.uiswing.component.WSRadioButton vyberStatuRB;
    private cz.talretro.uiswing.component.WSLabel welcomeLB;
    // End of variables declaration//GEN-END:variables
}
