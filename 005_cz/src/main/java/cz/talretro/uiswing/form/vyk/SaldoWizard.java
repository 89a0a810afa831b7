/*
 * Builds a five-page wizard that collects filter criteria for a saldo listing and writes them as
 * filters into the PohybyNaUctechBLImpl held in bl. Each constructor first lays out the pages with
 * initComponents. postInitComponents then loads the saldo accounts, replaces the display texts and
 * restores the previous inputs from the project's database settings. showForm hands the pages to a
 * WSWizardForm; on acceptance it clears the BL parameters, adds one filter per filled criterion,
 * rebuilds the parameters and saves all inputs under keys prefixed with the class's simple name.
 * The six selection buttons load their catalogues lazily into cached fields and open a list
 * chooser that has the wizard as its owner.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.service.ucto.impl.UcetBLImpl;
import cz.talretro.service.vyk.impl.PohybyNaUctechBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSCurrencyField;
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
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Formulář vytvoření průvodce pro vytvoření salda
 *
 */
public class SaldoWizard extends WSFormPane {

    /** BL objekt formuláře */
    private PohybyNaUctechBLImpl bl;

    /** Seznam modulů pro nabízení výběru */
    private WSLokCiselnik[] moduly = null;
    /** Seznam účtů pro nabízení výběru */
    private List<Ucet> ucty = null;
    /** Seznam saldokontních účtů pro nabízení výběru */
    private List<Ucet> uctySaldo = null;
    /** Seznam středisek pro nabízení výběru */
    private List<Stredisko> strediska = null;
    /** Seznam zakázek pro nabízení výběru */
    private List<Zakazka> zakazky = null;
    /** Seznam adresáře */
    private List<Adresar> firmy = null;
    /** Panel - wizard */
    private WSWizardForm wizard;

    /** Prefix pro jména vlastností */
    private static final String SETTING_PREFIX = SaldoWizard.class.getSimpleName();

    /** Vlastnost pro uložení modulů */
    private static final String MODULY_SETTING_KEY = SETTING_PREFIX + ".moduly";
    /** Vlastnost pro uložení stavu úhrady */
    private static final String STAV_UHR_SETTING_KEY = SETTING_PREFIX + ".stavUhr";
    /** Vlastnost pro uložení čísla dokladu */
    private static final String INTR_CISLO_SETTING_KEY = SETTING_PREFIX + ".intrCislo";
    /** Vlastnost pro uložení VS */
    private static final String VAR_SYM_SETTING_KEY = SETTING_PREFIX + ".varSym";
    /** Vlastnost pro uložení PS */
    private static final String PAR_SYM_SETTING_KEY = SETTING_PREFIX + ".parSym";
    /** Vlastnost pro uložení data účtování OD */
    private static final String DAT_UCTO_OD_SETTING_KEY = SETTING_PREFIX + ".datUctoOd";
    /** Vlastnost pro uložení data účtování DO */
    private static final String DAT_UCTO_DO_SETTING_KEY = SETTING_PREFIX + ".datUctoDo";
    /** Vlastnost pro uložení data výstavení OD */
    private static final String DAT_VYST_OD_SETTING_KEY = SETTING_PREFIX + ".datVystOd";
    /** Vlastnost pro uložení data výstavení DO */
    private static final String DAT_VYST_DO_SETTING_KEY = SETTING_PREFIX + ".datVystDo";
    /** Vlastnost pro uložení účtů */
    private static final String UCTY_SETTING_KEY = SETTING_PREFIX + ".ucty";
    /** Vlastnost pro uložení textového rozsahu účtů */
    private static final String UCTY_TF_SETTING_KEY = SETTING_PREFIX + ".uctyTF";
    /** Vlastnost pro uložení protiúčtů */
    private static final String PROTIUCTY_SETTING_KEY = SETTING_PREFIX + ".protiUcty";
    /** Vlastnost pro uložení textového rozsahu protiúčtů */
    private static final String PROTIUCTY_TF_SETTING_KEY = SETTING_PREFIX + ".protiUctyTF";
    /** Vlastnost pro uložení středisek */
    private static final String STREDISKA_SETTING_KEY = SETTING_PREFIX + ".strediska";
    /** Vlastnost pro uložení částky má dáti OD */
    private static final String CASTKA_MD_OD_SETTING_KEY = SETTING_PREFIX + ".castkaMdOd";
    /** Vlastnost pro uložení částky má dáti DO */
    private static final String CASTKA_MD_DO_SETTING_KEY = SETTING_PREFIX + ".castkaMdDo";
    /** Vlastnost pro uložení částky dal OD */
    private static final String CASTKA_DAL_OD_SETTING_KEY = SETTING_PREFIX + ".castkaDalOd";
    /** Vlastnost pro uložení částky dal DO */
    private static final String CASTKA_DAL_DO_SETTING_KEY = SETTING_PREFIX + ".castkaDalDo";
    /** Vlastnost pro uložení částky má dáti v měně OD */
    private static final String CASTKA_MD_OD_MENA_SETTING_KEY = SETTING_PREFIX + ".castkaMdOdMena";
    /** Vlastnost pro uložení částky má dáti v měně DO */
    private static final String CASTKA_MD_DO_MENA_SETTING_KEY = SETTING_PREFIX + ".castkaMdDoMena";
    /** Vlastnost pro uložení částky dal v měně OD */
    private static final String CASTKA_DAL_OD_MENA_SETTING_KEY = SETTING_PREFIX + ".castkaDalOdMena";
    /** Vlastnost pro uložení částky dal v měně DO */
    private static final String CASTKA_DAL_DO_MENA_SETTING_KEY = SETTING_PREFIX + ".castkaDalDoMena";
    /** Vlastnost pro uložení zakázek */
    private static final String ZAKAZKY_SETTING_KEY = SETTING_PREFIX + ".zakazky";
    /** Vlastnost pro uložení firem */
    private static final String FIRMY_SETTING_KEY = SETTING_PREFIX + ".firmy";
    /** Vlastnost pro uložení popisu */
    private static final String POPIS_SETTING_KEY = SETTING_PREFIX + ".popis";
    /** Vlastnost pro uložení zaúčtování */
    private static final String OK_ZAUCTOVANO_SETTING_KEY = SETTING_PREFIX + ".okZauctovano";

    /**
     * Lower and upper bounds of the four amount ranges: MD, Dal, MD in currency and Dal in
     * currency. showForm adds a range filter only when at least one field of a pair is non-zero.
     * saveValues and loadValues persist all eight fields as doubles under their own keys.
     */
    private WSCurrencyField castkaDalDoCF;
    private WSLabel castkaDalDoLB;
    private WSLabel castkaDalLB;
    private WSCurrencyField castkaDalMenDoCF;
    private WSLabel castkaDalMenDoLB;
    private WSLabel castkaDalMenLB;
    private WSCurrencyField castkaDalMenOdCF;
    private WSCurrencyField castkaDalOdCF;
    private WSCurrencyField castkaMDDoCF;
    private WSLabel castkaMDDoLB;
    private WSLabel castkaMDLB;
    private WSCurrencyField castkaMDMenDoCF;
    private WSLabel castkaMDMenDoLB;
    private WSLabel castkaMDMenLB;
    private WSCurrencyField castkaMDMenOdCF;
    private WSCurrencyField castkaMDOdCF;
    private WSButton firmaBT;
    private WSLabel firmaLB;
    /**
     * firmaLST, modulLST, strediskoLST, ucetLST, ucetProtiLST and zakazkaLST each hold the current
     * selection of value objects. showSelectWindow replaces a list's content and showForm turns a
     * non-empty list into a filter. saveValues stores the ids of the list's elements, and
     * loadValues or loadList turns those ids back into objects.
     */
    private WSList firmaLST;
    private JScrollPane firmaSP;
    private WSLabel info1LB;
    private WSLabel info2LB;
    private WSLabel info3LB;
    private WSLabel infoDatumLB;
    private WSTextPane infoDokoncit1TP;
    private WSTextPane infoDokoncit2TP;
    private WSTextPane infoDokoncit3TP;
    private WSTextPane infoDokoncit4TP;
    private WSTextPane infoDokoncit5TP;
    private WSLabel intCisloInfoLB;
    private WSLabel intCisloLB;
    private WSTextField intCisloTF;
    private WSButton modulBT;
    private WSList modulLST;
    private JScrollPane modulSP;
    private WSLabel modulyInfoLB;
    private WSLabel modulyLB;
    /**
     * The five pages are added to panels in this order, which is also the order in which showForm
     * hands them to the wizard.
     */
    private JPanel panel1;
    private JPanel panel2;
    private JPanel panel3;
    private JPanel panel4;
    private JPanel panel5;
    /**
     * Holds the five pages. showForm passes its child components to WSWizardForm as the wizard
     * pages, so the order of the tabs is the order of the pages.
     */
    private WSTabbedPane panels;
    private WSLabel parSymbolLB;
    private WSTextField parSymbolTF;
    private WSLabel popisLB;
    private WSTextField popisTF;
    /**
     * Index 0 adds no payment-state filter; index 1 passes true and index 2 passes false to
     * setFiltrStavUhr. The selected index itself is what gets persisted, so the order of the three
     * entries set in postInitComponents must stay stable.
     */
    private WSComboBox stavUhrCB;
    private WSLabel stavUhrLB;
    private WSButton strediskaBT;
    private WSLabel strediskaInfoLB;
    private WSLabel strediskaLB;
    private WSList strediskoLST;
    private JScrollPane strediskoSP;
    private WSButton ucetBT;
    private WSLabel ucetLB;
    private WSList ucetLST;
    private WSButton ucetProtiBT;
    private WSLabel ucetProtiLB;
    private WSList ucetProtiLST;
    private JScrollPane ucetProtiSP;
    /**
     * Free text for counter-accounts. It works together with ucetProtiLST: showForm sets the
     * counter-account filter when either this text or the list is non-empty.
     */
    private WSTextField ucetProtiTF;
    private JScrollPane ucetSP;
    /**
     * Free text for accounts. It is passed unchanged to setFiltrUcty together with the selected
     * ucetLST items, and it is saved and restored on its own key.
     */
    private WSTextField ucetTF;
    private WSComboDateField uctovaniDoDF;
    private WSLabel uctovaniDoLB;
    private WSLabel uctovaniLB;
    private WSComboDateField uctovaniOdDF;
    /**
     * The model is fixed as a blank entry, Ano and Ne. Index 0 adds no filter; 1 passes true and 2
     * passes false to setFiltrUctovano.
     */
    private WSComboBox uctovanoCB;
    private WSLabel uctovanoLB;
    private WSTextPane uctyInfoTP;
    private WSLabel varSymbolLB;
    private WSTextField varSymbolTF;
    private WSComboDateField vystaveniDoDF;
    private WSLabel vystaveniDoLB;
    private WSLabel vystaveniLB;
    private WSComboDateField vystaveniOdDF;
    private WSLabel welcomeLB;
    private WSButton zakazkaBT;
    private WSLabel zakazkaLB;
    private WSList zakazkaLST;
    private JScrollPane zakazkaSP;
    private WSLabel zakazkyInfoLB;


    /**
     * Konstruktor formuláře.
     * @param formInfo objekt formInfo
     * @param gui odkaz na GUI
     * @param ownerForm nadřízené okno
     */
    public SaldoWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        // Only an owner of type PohybyNaUctechB supplies the BL in this constructor.
        // postInitComponents already uses bl to load the saldo accounts, so it needs a BL at that
        // point.
        super(gui, ownerForm, formInfo.getTitle());
        setFormInfo(formInfo);
        this.bl = null;
        if (ownerForm instanceof PohybyNaUctechB) {
            PohybyNaUctechB pohybyB = (PohybyNaUctechB) ownerForm;
            bl = (PohybyNaUctechBLImpl) pohybyB.getVoBL();
            // Results are sorted by account, then pairing symbol, then posting date, all
            // ascending. The other constructor leaves the order of the BL it receives untouched.
            bl.setOrder(new IOrder[]{WSOrder.asc("ucet"), WSOrder.asc("parSymbol"), WSOrder.asc("datUcto")});
        }
        // initComponents must run first, because postInitComponents writes texts into the
        // components it creates and loadValues restores values into them.
        initComponents();
        postInitComponents();
    }

    /**
     * Konstruktor formuláře
     * @param gui odkaz na GUI
     * @param ownerForm nadřízené okno
     * @param title titulek formuláře
     * @param bl dodaný BL objekt
     */
    public SaldoWizard(WSGUIPanel gui, WSFormPane ownerForm, String title, WSValueObjectBL bl) {
        super(gui, ownerForm, title);
        // The supplied BL must be a PohybyNaUctechBLImpl; any other WSValueObjectBL makes this
        // cast throw ClassCastException.
        this.bl = (PohybyNaUctechBLImpl) bl;

        initComponents();
        postInitComponents();
    }

    /**
     * Inicializuje komponenty
     */
    private void postInitComponents() {

        // získám účty
        nactiUctySaldo();

        // úvodní informace
        WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
        // The saldo accounts are loaded just above, before any text is set, so the cache is filled
        // (or an error has been shown) before the wizard opens. showForm calls the same loader
        // again and reuses the cache. The welcome and first info line come from saldo bundle keys,
        // while the second and third info lines reuse the accounting-journal keys.
        localizeLabel(welcomeLB, "saldo.vitejte");
        localizeLabel(info1LB, "saldo.info1");
        localizeLabel(info2LB, "ucetniDenik.info2");
        localizeLabel(info3LB, "ucetniDenik.info3");

        // Pages one to four share one closing hint: the "more conditions" sentence followed by the
        // saldo finish sentence, separated by a space. The fifth page instead uses the "previous"
        // sentence, because it is the last page and only Previous and Finish apply there.
        String infoDalsi = getLabelText("ucetniDenik.infoDalsi") + " " +
                getLabelText("saldo.infoDokoncit");

        infoDokoncit1TP.setText(infoDalsi);
        infoDokoncit2TP.setText(infoDalsi);
        infoDokoncit3TP.setText(infoDalsi);
        infoDokoncit4TP.setText(infoDalsi);
        infoDokoncit5TP.setText(getLabelText("ucetniDenik.infoPredchozi") + " " +
                getLabelText("saldo.infoDokoncit"));

        // nadpis datumy
        localizeLabel(infoDatumLB, "ucetniDenik.infoDatum");

        // nadpis účty
        uctyInfoTP.setText(getLabelText("ucetniVystupyPruvodce.infoUcty"));

        // nadpis moduly
        localizeLabel(modulyInfoLB, "saldo.infoModuly");
        // nadpis číslo dokladu
        localizeLabel(intCisloInfoLB, "saldo.infoCisDokl");
        // nadpis střediska
        localizeLabel(strediskaInfoLB, "saldo.infoStrediska");
        // nadpis zakázky
        localizeLabel(zakazkyInfoLB, "saldo.infoZakazky");

        // One localized caption replaces the generated "Vyber" on all six selection buttons, so
        // those design-time captions are never shown.
        String vyber = WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "wizVyber", true);
        modulBT.setText(vyber);
        ucetBT.setText(vyber);
        ucetProtiBT.setText(vyber);
        strediskaBT.setText(vyber);
        zakazkaBT.setText(vyber);
        firmaBT.setText(vyber);

        // moduly
        localizeLabel(modulyLB, "ucetniDenik.vybraneModuly");
        // stav úhrady
        localizeLabel(stavUhrLB, "saldo.stavUhr");
        // číslo dokladu
        localizeLabel(intCisloLB, "saldo.intCisDokl");
        // VS
        localizeLabel(varSymbolLB, "saldo.varSymbol");
        // PS
        localizeLabel(parSymbolLB, "saldo.parSymbol");
        // období zaúčtování
        localizeLabel(uctovaniLB, "ucetniDenik.datumUctovani");
        // období vystavení
        localizeLabel(vystaveniLB, "ucetniDenik.datumVystaveni");
        // účty
        localizeLabel(ucetLB, "pohybyNaUctech.ucty");
        // protiúčty
        localizeLabel(ucetProtiLB, "pohybyNaUctech.protiucty");
        // částka má dáti
        localizeLabel(castkaMDLB, "pohybyNaUctech.castkaMD");
        // částka má dáti v měně
        localizeLabel(castkaMDMenLB, "pohybyNaUctech.castkaMDMen");
        // částka dal
        localizeLabel(castkaDalLB, "pohybyNaUctech.castkaDal");
        // částka v měně dal
        localizeLabel(castkaDalMenLB, "pohybyNaUctech.castkaDalMen");
        // střediska
        localizeLabel(strediskaLB, "ucetniDenik.vybranaStrediska");
        // zakázky
        localizeLabel(zakazkaLB, "ucetniDenik.vybraneZakazky");
        // firma
        localizeLabel(firmaLB, "ucetniDenik.vybraneFirmy");
        // popis
        localizeLabel(popisLB, "ucetniDenik.popis");
        // účtováno
        localizeLabel(uctovanoLB, "ucetniDenik.okUctovano");

        // combo se stavem úhrady
        String[] stavUhr = new String[3];
        // The order of these entries matters. showForm maps index 1 to true and index 2 to false,
        // and index 0 adds no filter. The index is also what saveValues stores.
        stavUhr[0] = getLabelText("saldo.stavUhrVse");
        stavUhr[1] = getLabelText("saldo.stavUhrUhr");
        stavUhr[2] = getLabelText("saldo.stavUhrNeuhr");
        // The entries are set before loadValues runs below, so the saved index is restored into a
        // combo that already holds these three entries.
        stavUhrCB.setData(stavUhr);

        // načtu uložené hodnoty
        try {
            // Runs last, after every text and combo entry is in place, so the restored values land
            // on finished components.
            loadValues();
        } catch (WSDaoException ex) {
        }

    }

    /*
     * (non-Javadoc)
     * @see cz.talretro.uiswing.form.WSFormPane#showForm()
     */
    @Override
    public WSFormWindowAPI showForm() {
        // nastavení wizardu
        wizard = new WSWizardForm(getFormInfo(), getGui(), getOwnerForm(), getTitle());
        // Each tab panel becomes one wizard page, in tab order. The wizard is kept in a field
        // because showSelectWindow uses it as the owner of the chooser dialogs opened from its
        // pages.
        wizard.putPanels(panels.getComponents());
        // Finish is visible on every page. This matches the page hints, which say the saldo can be
        // confirmed from any page without visiting the rest.
        wizard.setFinishAlwaysVisible(true);
        wizard.showImage();
        // The result is read right after showForm returns and is copied to this form's accepted
        // flag. The steps below can still reset that flag to false if loading or a filter setter
        // fails.
        WSFormWindowAPI formWindow = wizard.showForm();
        // zjistím jestli stiskl ok
        boolean accept = wizard.isAccepted();
        this.setAccepted(accept);

        // nastavím filtry podle zadaných hodnot
        if (accept) {
            // Clears the filters left from earlier runs before adding the new set. Every filter
            // below is added only when its input is filled, with the one exception of the account
            // filter.
            bl.clearParameters();
            try {
                // moduly
                WSLokCiselnik[] modulySel = modulLST.getElements(new WSLokCiselnik[0]);
                // The module filter gets catalogue codes via getKod, whereas saveValues stores
                // ids. For example, two selected modules yield a two-element code array.
                if (modulySel.length > 0) {
                    String[] mod = new String[modulySel.length];
                    for (int i = 0; i < modulySel.length; i++) {
                        mod[i] = modulySel[i].getKod();
                    }
                    bl.setFiltrModuly(mod);
                }
                // datum účtování
                if ((uctovaniOdDF.getDate() != null) || (uctovaniDoDF.getDate() != null)) {
                    bl.setFiltrDatumUctovani(uctovaniOdDF.getDate(), uctovaniDoDF.getDate());
                }
                // datum vystavení
                if ((vystaveniOdDF.getDate() != null) || (vystaveniDoDF.getDate() != null)) {
                    bl.setFiltrDatumVystaveni(vystaveniOdDF.getDate(), vystaveniDoDF.getDate());
                }
                // účty
                Ucet[] uctySel = ucetLST.getElements(new Ucet[0]);
                // The account filter is set on every accepted run once the saldo accounts are
                // loaded, even when the text field and the list are both empty; else the run is
                // not accepted. It always receives the whole saldo account list as its
                // third argument. The text is passed exactly as typed; the help text on this page
                // describes it as accounts or ranges separated by commas. Counter-accounts below
                // work differently: their filter is set only when something was entered, and it
                // gets null in that place.
                if (nactiUctySaldo()) {
                    bl.setFiltrUcty(ucetTF.getText(), uctySel, uctySaldo.toArray(new Ucet[uctySaldo.size()]));
                } else {
                    this.setAccepted(false);
                }
                // protiúčty
                Ucet[] uctyProti = ucetProtiLST.getElements(new Ucet[0]);
                // The counter-account filter needs text or at least one list element. When neither
                // is given, no filter is set, unlike the account filter above.
                if ((ucetProtiTF.getText().length() > 0) || (uctyProti.length > 0)) {
                    bl.setFiltrProtiucty(ucetProtiTF.getText(), uctyProti, null);
                }
                // částka má dáti
                if ((castkaMDOdCF.getDoubleValue() != 0) || (castkaMDDoCF.getDoubleValue() != 0)) {
                    bl.setFiltrCastkaMD(castkaMDOdCF.getDoubleValue(),
                            castkaMDDoCF.getDoubleValue());
                }
                // částka má dáti v měně
                if ((castkaMDMenOdCF.getDoubleValue() != 0)
                        || (castkaMDMenDoCF.getDoubleValue() != 0)) {
                    bl.setFiltrCastkaMDMen(castkaMDMenOdCF.getDoubleValue(),
                            castkaMDMenDoCF.getDoubleValue());
                }
                // částka dal
                if ((castkaDalOdCF.getDoubleValue() != 0)
                        || (castkaDalDoCF.getDoubleValue() != 0)) {
                    bl.setFiltrCastkaDal(
                            castkaDalOdCF.getDoubleValue(), castkaDalDoCF.getDoubleValue());
                }
                // částka dal v měně
                if ((castkaDalMenOdCF.getDoubleValue() != 0)
                        || (castkaDalMenDoCF.getDoubleValue() != 0)) {
                    bl.setFiltrCastkaDalMen(castkaDalMenOdCF.getDoubleValue(),
                            castkaDalMenDoCF.getDoubleValue());
                }
                // střediska
                Stredisko[] strediskaSel = strediskoLST.getElements(new Stredisko[0]);
                // An empty centre selection adds no filter; a non-empty one passes the selected
                // objects themselves.
                if (strediskaSel.length > 0) {
                    bl.setFiltrStrediska(strediskaSel);
                }
                // zakázky
                Zakazka[] zakazkySel = zakazkaLST.getElements(new Zakazka[0]);
                // An empty order selection adds no filter; a non-empty one passes the selected
                // objects themselves.
                if (zakazkySel.length > 0) {
                    bl.setFiltrZakazky(zakazkySel);
                }
                // účtováno
                if (uctovanoCB.getSelectedIndex() > 0) {
                    bl.setFiltrUctovano(uctovanoCB.getSelectedIndex() == 1);
                }
                // popis
                if (popisTF.getText().length() > 0) {
                    bl.setFiltrPopis(popisTF.getText());
                }
                // firmy
                Adresar[] firmySel = firmaLST.getElements(new Adresar[0]);
                if (firmySel.length > 0) {
                    bl.setFiltrFirmy(firmySel);
                }
                // číslo dokladu
                if (intCisloTF.getText().length() > 0) {
                    bl.setFiltrCisloDokladu(intCisloTF.getText());
                }
                // č VS
                if (varSymbolTF.getText().length() > 0) {
                    bl.setFiltrVarSymbol(varSymbolTF.getText());
                }
                // č PS
                if (parSymbolTF.getText().length() > 0) {
                    bl.setFiltrParSymbol(parSymbolTF.getText());
                }
                // stav úhrady
                if (stavUhrCB.getSelectedIndex() > 0) {
                    bl.setFiltrStavUhr(stavUhrCB.getSelectedIndex() == 1);
                }

            } catch (WSBusinessException ex) {
                // A WSBusinessException from any setter shows the journal loading message and
                // clears the accepted flag. It also skips the setters that follow the one that
                // threw. Filters set before the exception are not undone here.
                String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
                WSHlaseni.showError(msg, ex);
                this.setAccepted(false);
            }

            // rebuildParameters and saveValues run whenever the wizard was accepted. This includes
            // the cases where a setter threw or the saldo accounts could not be loaded.
            bl.rebuildParameters();

            // Inputs are saved only after Finish, so cancelling the wizard keeps the state saved
            // by the last accepted run.
            saveValues();
        }

        // The window is returned in both cases. The outcome is available through this form's
        // accepted flag, set above.
        return formWindow;
    }

    /**
     * Nastaví BL objekt formuláře
     * @param bl BL objekt
     */
    public void setBL(WSValueObjectBL bl) {
        // Replaces the BL used by later loaders and by showForm. The catalogues already cached in
        // the fields are not reloaded, so lists read through an earlier BL stay in use.
        this.bl = (PohybyNaUctechBLImpl) bl;
    }

    // Zobrazovací metody pro menší číselníky

    /**
     * Načte moduly, pokud je ještě nemá načtené
     * @return true pokud se podařilo úspěšně načíst
     */
    private boolean nactiModuly() {
        // All six loaders share this lazy cache. A null field means "not loaded yet". On success
        // the field is filled and true is returned. A WSBusinessException shows the loading error,
        // leaves the field null and returns false, so the next button press tries again.
        if (moduly == null) {
            try {
                // Modules come straight from the BL as an array rather than a list, which is why
                // modulBTActionPerformed passes them without toArray.
                moduly = bl.readModuly();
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
     * Načte účty, pokud je ještě nemá načtené
     * @return true pokud se podařilo úspěšně načíst
     */
    private boolean nactiUcty() {
        if (ucty == null) {
            try {
                // All accounts are read through the accounts BL looked up by its form id. They
                // feed only the counter-account chooser; the account list itself offers saldo
                // accounts only.
                ucty = ((UcetBLImpl) bl.getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID)).readAll();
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
     * Načte saldokontní účty, pokud je ještě nemá načtené
     * @return true pokud se podařilo úspěšně načíst
     */
    private boolean nactiUctySaldo() {
        if (uctySaldo == null) {
            try {
                // Only saldo accounts are read here. They are offered in the account chooser and
                // passed whole to setFiltrUcty in showForm. postInitComponents and showForm both
                // call this method, and the second call reuses the cache.
                uctySaldo = ((UcetBLImpl) bl.getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID)).readSaldoUcty();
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
     * Načte střediska, pokud je ještě nemá načtené
     * @return true pokud se podařilo úspěšně načíst
     */
    private boolean nactiStrediska() {
        if (strediska == null) {
            try {
                // Unchecked cast: the BL found under the centre form id is expected to return
                // Stredisko objects. A wrong element type would only fail later, where the
                // elements are used as Stredisko.
                strediska = (List<Stredisko>) bl.getVoBL(UctoFormConstants.CIS_STR_ID).readAll();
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
     * Načte zakázky, pokud je ještě nemá načtené
     * @return true pokud se podařilo úspěšně načíst
     */
    private boolean nactiZakazky() {
        if (zakazky == null) {
            try {
                // Unchecked cast, as for the centres: the BL found under the order form id is
                // expected to return Zakazka objects.
                zakazky = (List<Zakazka>) bl.getVoBL(UctoFormConstants.CIS_ZAK_ID).readAll();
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
     * Načte firmy, pokud je ještě nemá načtené
     * @return true pokud se podařilo úspěšně načíst
     */
    private boolean nactiFirmy() {
        if (firmy == null) {
            try {
                // Unchecked cast: the BL found under the firm form id is expected to return
                // Adresar objects from the address book.
                firmy = (List<Adresar>) bl.getVoBL(UctoFormConstants.ADR_FIR_ID).readAll();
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
     * Zobrazí okno pro výběr seznamu paremetrů
     * @param <T> typ modelu
     * @param title titulek
     * @param allObject všechny dostupné objekty
     * @param newSel prázdné pole určující typ výsledku
     * @param listComp komponetna zobrazující seznam vybraných objektů
     */
    private <T> void showSelectWindow(String title, T[] allObject, T[] newSel, WSList listComp) {
        // The chooser's owner is the wizard field, which showForm assigns. Before showForm runs,
        // that field is still null.
        WSListChooserForm<T> lcf = new WSListChooserForm<T>(getGui(), wizard, title);
        lcf.setItems(allObject);
        // newSel is an empty typed array that fixes the runtime element type; for example, new
        // Ucet[0] yields a Ucet[]. The list's current content is preselected, so the user edits
        // the existing choice rather than starting over.
        T[] selectedObjects = listComp.<T>getElements(newSel);
        lcf.setSelectedItems(selectedObjects);
        lcf.showForm();
        // Only on acceptance is the list replaced, and then with the chooser's whole selection.
        // Cancelling leaves the list as it was.
        if (lcf.isAccepted()) {
            selectedObjects = lcf.<T>getSelectedItems(newSel);
            listComp.setElements(Arrays.asList(selectedObjects));
        }
    }

    /**
     * Načte hodnoty uložené ve vlastnostech
     * @throws WSDaoException
     */
    private void loadValues() throws WSDaoException {
        // Reads every value that saveValues writes, using the same keys. Lists are stored as ids
        // and turned back into objects through findByPks of the matching BL.
        WSDbSettingHelper helper = getGui().getProject().getDbSettingHelper();
        List<Integer> list = helper.getValueIntList(MODULY_SETTING_KEY);
        // Modules are restored by id through the local catalogue BL. Unlike loadList, any non-null
        // result, even an empty one, replaces the list content.
        if (list != null && !list.isEmpty()) {
            WSLokCiselnikBLImpl lokCisBL = (WSLokCiselnikBLImpl) bl.getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
            List<WSLokCiselnik> lokCisList = lokCisBL.findByPks(list, false);
            modulLST.setElements(lokCisList);
        }

        // Lets the user remove items from the module list. This is enabled whether or not anything
        // was restored.
        modulLST.setRemoveActionEnabled(true);

        // The saved combo indices are written back directly. This relies on stavUhrCB and
        // uctovanoCB holding the same three entries, in the same order, as when the indices were
        // saved.
        stavUhrCB.setSelectedIndex(helper.getValueInt(STAV_UHR_SETTING_KEY));
        intCisloTF.setText(helper.getValueString(INTR_CISLO_SETTING_KEY));
        varSymbolTF.setText(helper.getValueString(VAR_SYM_SETTING_KEY));
        parSymbolTF.setText(helper.getValueString(PAR_SYM_SETTING_KEY));

        // Dates are restored as calendars into the same four fields that saveValues reads them
        // from.
        uctovaniOdDF.setDate(helper.getValueCalendar(DAT_UCTO_OD_SETTING_KEY));
        uctovaniDoDF.setDate(helper.getValueCalendar(DAT_UCTO_DO_SETTING_KEY));
        vystaveniOdDF.setDate(helper.getValueCalendar(DAT_VYST_OD_SETTING_KEY));
        vystaveniDoDF.setDate(helper.getValueCalendar(DAT_VYST_DO_SETTING_KEY));

        // Amounts are restored as doubles. Zero values restore an "unset" bound, because showForm
        // treats zero as empty.
        castkaMDOdCF.setDouble(helper.getValueDouble(CASTKA_MD_OD_SETTING_KEY));
        castkaMDDoCF.setDouble(helper.getValueDouble(CASTKA_MD_DO_SETTING_KEY));

        castkaDalOdCF.setDouble(helper.getValueDouble(CASTKA_DAL_OD_SETTING_KEY));
        castkaDalDoCF.setDouble(helper.getValueDouble(CASTKA_DAL_DO_SETTING_KEY));

        castkaMDMenOdCF.setDouble(helper.getValueDouble(CASTKA_MD_OD_MENA_SETTING_KEY));
        castkaMDMenDoCF.setDouble(helper.getValueDouble(CASTKA_MD_DO_MENA_SETTING_KEY));

        castkaDalMenOdCF.setDouble(helper.getValueDouble(CASTKA_DAL_OD_MENA_SETTING_KEY));
        castkaDalMenDoCF.setDouble(helper.getValueDouble(CASTKA_DAL_DO_MENA_SETTING_KEY));

        // Restores the posted-state index into uctovanoCB, whose three fixed entries come from
        // initComponents.
        uctovanoCB.setSelectedIndex(helper.getValueInt(OK_ZAUCTOVANO_SETTING_KEY));

        String popis = helper.getValueString(POPIS_SETTING_KEY);
        popisTF.setText(popis);

        // Each account text field is restored together with its list, because showForm builds a
        // single filter from both of them.
        ucetTF.setText(helper.getValueString(UCTY_TF_SETTING_KEY));
        loadList(helper, UCTY_SETTING_KEY, UctoFormConstants.UC_DOKL_UCTY_ID, ucetLST);

        ucetProtiTF.setText(helper.getValueString(PROTIUCTY_TF_SETTING_KEY));
        // Counter-accounts are restored from ids through the accounts BL, just like the accounts,
        // and use their own keys.
        loadList(helper, PROTIUCTY_SETTING_KEY, UctoFormConstants.UC_DOKL_UCTY_ID, ucetProtiLST);

        // Centres, orders and firms are restored through the BL found under each form id. The
        // loading order among them does not matter.
        loadList(helper, STREDISKA_SETTING_KEY, UctoFormConstants.CIS_STR_ID, strediskoLST);
        loadList(helper, ZAKAZKY_SETTING_KEY, UctoFormConstants.CIS_ZAK_ID, zakazkaLST);
        loadList(helper, FIRMY_SETTING_KEY, UctoFormConstants.ADR_FIR_ID, firmaLST);

    }

    /**
     * Načte položky zadaného listu z nastavení
     * @param <T> typ modelu
     * @param helper helper pro databázové nastavení
     * @param settingKey klíč vlastnosti
     * @param formId id formuláře
     * @param listLST seznam
     * @throws WSDaoException
     */
    @SuppressWarnings("unchecked")
    private <T> void loadList(WSDbSettingHelper helper, String settingKey, int formId, WSList listLST) throws WSDaoException {
        // T only types the unchecked findByPks result. A null or empty id list, or a lookup that
        // finds no records, leaves the list's content unchanged.
        List<Integer> idList = helper.getValueIntList(settingKey);
        if (idList != null && !idList.isEmpty()) {
            WSValueObjectBL voBL = bl.getVoBL(formId);
            List<T> voList = voBL.findByPks(idList, false);
            if (voList != null && !voList.isEmpty()) {
                listLST.setElements(voList);
            }
        }

        // Removal is enabled in every case, including when nothing was restored.
        listLST.setRemoveActionEnabled(true);
    }

    /**
     * Uloží hodnoty ze formluáře do vlastností
     */
    @SuppressWarnings("unchecked")
    private void saveValues() {
        // Runs on each accepted wizard. Empty selections are saved as empty id lists, so the next
        // run starts with those lists empty too.
        WSDbSettingHelper helper = getGui().getProject().getDbSettingHelper();
        List<Integer> list = new ArrayList<Integer>();

        // moduly
        WSLokCiselnik[] modulySel = modulLST.getElements(new WSLokCiselnik[0]);
        for (WSLokCiselnik obj : modulySel) {
            // Modules are stored by id, not by the code that the module filter uses.
            list.add(obj.getId());
        }
        helper.putValueIntList(MODULY_SETTING_KEY, list);
        
        // Combo states are stored as indices, not as texts, so reordering the entries would remap
        // previously saved choices.
        helper.putValue(STAV_UHR_SETTING_KEY, stavUhrCB.getSelectedIndex());
        helper.putValue(INTR_CISLO_SETTING_KEY, intCisloTF.getText());
        helper.putValue(VAR_SYM_SETTING_KEY, varSymbolTF.getText());
        helper.putValue(PAR_SYM_SETTING_KEY, parSymbolTF.getText());

        // data účto
        helper.putValue(DAT_UCTO_OD_SETTING_KEY, uctovaniOdDF.getDate());
        // Both date bounds are saved even when null, so a cleared date stays cleared on the next
        // run, provided the helper stores null.
        helper.putValue(DAT_UCTO_DO_SETTING_KEY, uctovaniDoDF.getDate());

        // data výst
        helper.putValue(DAT_VYST_OD_SETTING_KEY, vystaveniOdDF.getDate());
        helper.putValue(DAT_VYST_DO_SETTING_KEY, vystaveniDoDF.getDate());

        // účty

        list = new ArrayList<Integer>();
        Ucet[] uctySel = ucetLST.getElements(new Ucet[0]);
        // Elements are iterated as WSValueObject only to read the id that all value objects share.
        for (WSValueObject obj : uctySel) {
            list.add(obj.getId());
        }
        helper.putValueIntList(UCTY_SETTING_KEY, list);

        // The account range text is saved separately from the list ids, so both inputs come back
        // as they were entered.
        helper.putValue(UCTY_TF_SETTING_KEY, ucetTF.getText());

        // protiúčty

        list = new ArrayList<Integer>();
        Ucet[] uctyProti = ucetProtiLST.getElements(new Ucet[0]);
        for (WSValueObject obj : uctyProti) {
            list.add(obj.getId());
        }
        helper.putValueIntList(PROTIUCTY_SETTING_KEY, list);

        // The counter-account text is saved separately from its list ids.
        helper.putValue(PROTIUCTY_TF_SETTING_KEY, ucetProtiTF.getText());

        // střediska

        list = new ArrayList<Integer>();
        Stredisko[] strediskaSel = strediskoLST.getElements(new Stredisko[0]);
        for (WSValueObject obj : strediskaSel) {
            list.add(obj.getId());
        }
        helper.putValueIntList(STREDISKA_SETTING_KEY, list);

        // částky

        helper.putValue(CASTKA_MD_OD_SETTING_KEY, castkaMDOdCF.getDoubleValue());
        helper.putValue(CASTKA_MD_DO_SETTING_KEY, castkaMDDoCF.getDoubleValue());

        helper.putValue(CASTKA_DAL_OD_SETTING_KEY, castkaDalOdCF.getDoubleValue());
        helper.putValue(CASTKA_DAL_DO_SETTING_KEY, castkaDalDoCF.getDoubleValue());

        helper.putValue(CASTKA_MD_OD_MENA_SETTING_KEY, castkaMDMenOdCF.getDoubleValue());
        helper.putValue(CASTKA_MD_DO_MENA_SETTING_KEY, castkaMDMenDoCF.getDoubleValue());

        helper.putValue(CASTKA_DAL_OD_MENA_SETTING_KEY, castkaDalMenOdCF.getDoubleValue());
        helper.putValue(CASTKA_DAL_DO_MENA_SETTING_KEY, castkaDalMenDoCF.getDoubleValue());

        // zakázky

        list = new ArrayList<Integer>();
        Zakazka[] zakazkySel = zakazkaLST.getElements(new Zakazka[0]);
        for (WSValueObject obj : zakazkySel) {
            list.add(obj.getId());
        }
        helper.putValueIntList(ZAKAZKY_SETTING_KEY, list);

        // firmy

        list = new ArrayList<Integer>();
        Adresar[] firmySel = firmaLST.getElements(new Adresar[0]);
        for (WSValueObject obj : firmySel) {
            list.add(obj.getId());
        }
        // Firm ids are saved by the same pattern as the other lists: a fresh list filled from the
        // element ids.
        helper.putValueIntList(FIRMY_SETTING_KEY, list);

        // popis, okUctovano
        helper.putValue(POPIS_SETTING_KEY, popisTF.getText());
        // The description and the posted-state index close the set of saved values. Every key
        // written here is read back in loadValues.
        helper.putValue(OK_ZAUCTOVANO_SETTING_KEY, uctovanoCB.getSelectedIndex());
    }


    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created first. Each page is then configured, given a GroupLayout and
        // added to panels as tab1 to tab5.
        panels = new WSTabbedPane();
        panel1 = new JPanel();
        welcomeLB = new WSLabel();
        info1LB = new WSLabel();
        info2LB = new WSLabel();
        info3LB = new WSLabel();
        modulyInfoLB = new WSLabel();
        modulyLB = new WSLabel();
        modulBT = new WSButton();
        modulSP = new JScrollPane();
        modulLST = new WSList();
        infoDokoncit1TP = new WSTextPane();
        stavUhrLB = new WSLabel();
        stavUhrCB = new WSComboBox();
        panel2 = new JPanel();
        intCisloLB = new WSLabel();
        intCisloInfoLB = new WSLabel();
        intCisloTF = new WSTextField();
        varSymbolTF = new WSTextField();
        parSymbolTF = new WSTextField();
        varSymbolLB = new WSLabel();
        parSymbolLB = new WSLabel();
        infoDatumLB = new WSLabel();
        uctovaniLB = new WSLabel();
        vystaveniLB = new WSLabel();
        uctovaniOdDF = new cz.talretro.uiswing.component.WSComboDateField();
        vystaveniOdDF = new cz.talretro.uiswing.component.WSComboDateField();
        uctovaniDoLB = new WSLabel();
        vystaveniDoLB = new WSLabel();
        uctovaniDoDF = new cz.talretro.uiswing.component.WSComboDateField();
        vystaveniDoDF = new cz.talretro.uiswing.component.WSComboDateField();
        infoDokoncit2TP = new WSTextPane();
        panel3 = new JPanel();
        ucetSP = new JScrollPane();
        ucetLST = new WSList();
        ucetBT = new WSButton();
        ucetTF = new WSTextField();
        ucetLB = new WSLabel();
        ucetProtiSP = new JScrollPane();
        ucetProtiLST = new WSList();
        ucetProtiBT = new WSButton();
        ucetProtiLB = new WSLabel();
        ucetProtiTF = new WSTextField();
        infoDokoncit3TP = new WSTextPane();
        uctyInfoTP = new WSTextPane();
        panel4 = new JPanel();
        strediskaBT = new WSButton();
        castkaMDLB = new WSLabel();
        strediskaLB = new WSLabel();
        strediskoSP = new JScrollPane();
        strediskoLST = new WSList();
        castkaMDMenLB = new WSLabel();
        castkaMDOdCF = new WSCurrencyField();
        castkaMDMenOdCF = new WSCurrencyField();
        castkaMDDoLB = new WSLabel();
        castkaMDMenDoLB = new WSLabel();
        castkaMDDoCF = new WSCurrencyField();
        castkaMDMenDoCF = new WSCurrencyField();
        castkaDalLB = new WSLabel();
        castkaDalOdCF = new WSCurrencyField();
        castkaDalDoLB = new WSLabel();
        castkaDalDoCF = new WSCurrencyField();
        castkaDalMenLB = new WSLabel();
        castkaDalMenOdCF = new WSCurrencyField();
        castkaDalMenDoLB = new WSLabel();
        castkaDalMenDoCF = new WSCurrencyField();
        strediskaInfoLB = new WSLabel();
        infoDokoncit4TP = new WSTextPane();
        panel5 = new JPanel();
        uctovanoLB = new WSLabel();
        uctovanoCB = new WSComboBox();
        popisLB = new WSLabel();
        popisTF = new WSTextField();
        firmaBT = new WSButton();
        firmaLB = new WSLabel();
        zakazkaBT = new WSButton();
        zakazkaLB = new WSLabel();
        firmaSP = new JScrollPane();
        firmaLST = new WSList();
        zakazkaSP = new JScrollPane();
        zakazkaLST = new WSList();
        zakazkyInfoLB = new WSLabel();
        infoDokoncit5TP = new WSTextPane();

        // This form uses a BorderLayout, and the tab pane is placed at NORTH at the very end of
        // this method.
        setLayout(new BorderLayout());

        // The Czech texts set in this method are design-time defaults. postInitComponents
        // overwrites the button captions and hint panes with setText and passes the labels to
        // localizeLabel.
        welcomeLB.setText("Vítejte v průvodci tvorby salda"); // NOI18N
        welcomeLB.setFocusable(false);

        info1LB.setText("Můžete specifikovat parametry salda."); // NOI18N

        info2LB.setText("Zobrazí se pouze údaje, které vyhovují všem zadaným kritériím."); // NOI18N

        info3LB.setText("Žádný údaj není nutno povinně vyplnit, zpracují se pouze ty, které zadáte."); // NOI18N

        modulyInfoLB.setText("Můžete vybrat moduly, kterých se má saldo týkat."); // NOI18N

        modulyLB.setText("Vybrané moduly:"); // NOI18N

        modulBT.setText("Vyber"); // NOI18N
        // Each selection button only delegates to its handler at the end of the class.
        modulBT.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                modulBTActionPerformed(evt);
            }
        });

        // With HORIZONTAL_WRAP and a visible row count of 0, the JList wraps cells by the
        // available width. Chosen items therefore flow across the fixed-height scroll pane instead
        // of forming one column.
        modulLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        modulLST.setVisibleRowCount(0);
        modulSP.setViewportView(modulLST);

        // Each hint pane is made non-editable, borderless, transparent and unfocusable, so it
        // reads like a label that can wrap long text.
        infoDokoncit1TP.setBorder(null);
        infoDokoncit1TP.setEditable(false);
        infoDokoncit1TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení salda stiskněte tlačítko Dokončit."); // NOI18N
        infoDokoncit1TP.setFocusable(false);
        infoDokoncit1TP.setOpaque(false);

        stavUhrLB.setText("Stav úhrady:"); // NOI18N

        // Placeholder model of four items; postInitComponents later calls setData with the three
        // localized payment-state entries.
        stavUhrCB.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        // Page one: a label column 149 wide next to a module scroll pane 295 wide and 61 high.
        // Fixed vertical gaps of 20 and 18 pixels separate the blocks, and the finish hint is
        // pinned at height 44 at the bottom.
        GroupLayout panel1Layout = new GroupLayout(panel1);
        panel1.setLayout(panel1Layout);
        panel1Layout.setHorizontalGroup(panel1Layout.createParallelGroup(GroupLayout.LEADING).add(
            panel1Layout.createSequentialGroup().addContainerGap().add(
                panel1Layout.createParallelGroup(GroupLayout.LEADING).add(infoDokoncit1TP, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE).add(info2LB, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE).add(
                    welcomeLB, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE).add(info3LB, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE).add(modulyInfoLB, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE).add(
                    info1LB, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE).add(
                    GroupLayout.TRAILING, panel1Layout.createSequentialGroup().add(
                        panel1Layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, stavUhrLB, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE).add(GroupLayout.LEADING, modulyLB, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE).add(
                            modulBT, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(
                        panel1Layout.createParallelGroup(GroupLayout.LEADING).add(stavUhrCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(modulSP,
                            GroupLayout.PREFERRED_SIZE, 295, GroupLayout.PREFERRED_SIZE)))).addContainerGap()));
        panel1Layout.setVerticalGroup(panel1Layout.createParallelGroup(GroupLayout.LEADING).add(
            panel1Layout.createSequentialGroup().addContainerGap().add(welcomeLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                LayoutStyle.RELATED).add(info1LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(0, 0,
                0).add(info2LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(
                info3LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(20, 20, 20).add(
                modulyInfoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
                panel1Layout.createParallelGroup(GroupLayout.LEADING).add(
                    panel1Layout.createSequentialGroup().add(modulyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        LayoutStyle.RELATED).add(modulBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(
                    modulSP, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)).add(18, 18, 18).add(
                panel1Layout.createParallelGroup(GroupLayout.BASELINE).add(stavUhrLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(stavUhrCB, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED, 26, Short.MAX_VALUE).add(
                infoDokoncit1TP, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        // The tab titles are placeholders; the pages reach the wizard through getComponents.
        panels.addTab("tab1", panel1);

        intCisloLB.setText("Interní číslo dokladu:"); // NOI18N

        // This help text tells the user that the next three fields accept several values separated
        // by commas.
        intCisloInfoLB.setText("V následujících třech polích můžete zadat více hodnot oddělených čárkou."); // NOI18N

        varSymbolLB.setText("Variabilní symbol:"); // NOI18N

        parSymbolLB.setText("Párovací symbol:"); // NOI18N

        infoDatumLB.setText("Můžete zadat data pro omezení výběru."); // NOI18N

        uctovaniLB.setText("Datum účtování od-do:"); // NOI18N

        vystaveniLB.setText("Datum vystavení dokladu od-do:"); // NOI18N

        uctovaniDoLB.setText("-"); // NOI18N

        vystaveniDoLB.setText("-"); // NOI18N

        infoDokoncit2TP.setBorder(null);
        infoDokoncit2TP.setEditable(false);
        infoDokoncit2TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení salda stiskněte tlačítko Dokončit."); // NOI18N
        infoDokoncit2TP.setFocusable(false);
        infoDokoncit2TP.setOpaque(false);

        // Page two: the document-number and symbol labels sit in a column 151 wide next to the
        // text fields. Below them are two date rows, each with from and to pickers separated by a
        // dash label.
        GroupLayout panel2Layout = new GroupLayout(panel2);
        panel2.setLayout(panel2Layout);
        panel2Layout.setHorizontalGroup(panel2Layout.createParallelGroup(GroupLayout.LEADING).add(
            GroupLayout.TRAILING, panel2Layout.createSequentialGroup().addContainerGap().add(
                panel2Layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, infoDokoncit2TP, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE).add(GroupLayout.LEADING, infoDatumLB, GroupLayout.DEFAULT_SIZE, 450,
                    Short.MAX_VALUE).add(GroupLayout.LEADING, intCisloInfoLB, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE).add(
                    panel2Layout.createSequentialGroup().add(
                        panel2Layout.createParallelGroup(GroupLayout.LEADING).add(intCisloLB, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE).add(varSymbolLB,
                            GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE).add(parSymbolLB, GroupLayout.DEFAULT_SIZE, 151,
                            Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(
                        panel2Layout.createParallelGroup(GroupLayout.LEADING, false).add(parSymbolTF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                            Short.MAX_VALUE).add(varSymbolTF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
                            intCisloTF, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE))).add(
                    GroupLayout.LEADING, panel2Layout.createSequentialGroup().add(
                        panel2Layout.createParallelGroup(GroupLayout.TRAILING, false).add(
                            panel2Layout.createSequentialGroup().add(vystaveniLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(
                                vystaveniOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(
                            panel2Layout.createSequentialGroup().add(uctovaniLB, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                                LayoutStyle.RELATED).add(uctovaniOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.RELATED).add(
                        panel2Layout.createParallelGroup(GroupLayout.LEADING, false).add(vystaveniDoLB, 0, 0, Short.MAX_VALUE).add(uctovaniDoLB, GroupLayout.DEFAULT_SIZE, 9,
                            Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(
                        panel2Layout.createParallelGroup(GroupLayout.LEADING).add(
                            uctovaniDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(vystaveniDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE)))).addContainerGap()));
        panel2Layout.setVerticalGroup(panel2Layout.createParallelGroup(GroupLayout.LEADING).add(
            panel2Layout.createSequentialGroup().addContainerGap().add(intCisloInfoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
                panel2Layout.createParallelGroup(GroupLayout.BASELINE).add(intCisloTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(intCisloLB,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
                panel2Layout.createParallelGroup(GroupLayout.BASELINE).add(varSymbolTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                    varSymbolLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
                panel2Layout.createParallelGroup(GroupLayout.BASELINE).add(parSymbolTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                    parSymbolLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(20, 20, 20).add(
                infoDatumLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
                panel2Layout.createParallelGroup(GroupLayout.LEADING).add(uctovaniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                    uctovaniOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(uctovaniDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE).add(uctovaniDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
                panel2Layout.createParallelGroup(GroupLayout.LEADING).add(vystaveniDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                    vystaveniOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(vystaveniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE).add(vystaveniDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED, 67,
                Short.MAX_VALUE).add(infoDokoncit2TP, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        // Page two is added second, so it becomes the second wizard page.
        panels.addTab("tab2", panel2);

        // Same wrapping setup as the module list, applied to the account list.
        ucetLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        ucetLST.setVisibleRowCount(0);
        ucetSP.setViewportView(ucetLST);

        ucetBT.setText("Vyber"); // NOI18N
        ucetBT.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ucetBTActionPerformed(evt);
            }
        });

        ucetLB.setText("Účty:"); // NOI18N

        // Same wrapping setup, applied to the counter-account list.
        ucetProtiLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        ucetProtiLST.setVisibleRowCount(0);
        ucetProtiSP.setViewportView(ucetProtiLST);

        ucetProtiBT.setText("Vyber"); // NOI18N
        ucetProtiBT.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ucetProtiBTActionPerformed(evt);
            }
        });

        ucetProtiLB.setText("Protiúčty:"); // NOI18N

        infoDokoncit3TP.setBorder(null);
        infoDokoncit3TP.setEditable(false);
        infoDokoncit3TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení salda stiskněte tlačítko Dokončit."); // NOI18N
        infoDokoncit3TP.setFocusable(false);
        infoDokoncit3TP.setOpaque(false);

        uctyInfoTP.setBorder(null);
        uctyInfoTP.setEditable(false);
        uctyInfoTP.setText("Můžete zadat účty, případně jejich rozsah, oddělené čárkou, př: 311000,32,3-4 nebo vybrat ze seznamu. Budou vybrány účty zadané alespoň jedním způsobem."); // NOI18N
        uctyInfoTP.setFocusable(false);
        uctyInfoTP.setOpaque(false);

        // Page three: the help text and finish hint span 450, and the labels and buttons sit in a
        // column 162 wide. The account and counter-account text fields and lists are 282 wide, and
        // each list is 53 high.
        GroupLayout panel3Layout = new GroupLayout(panel3);
        panel3.setLayout(panel3Layout);
        panel3Layout.setHorizontalGroup(panel3Layout.createParallelGroup(GroupLayout.LEADING).add(
            GroupLayout.TRAILING, panel3Layout.createSequentialGroup().addContainerGap().add(
                panel3Layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, uctyInfoTP, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE).add(GroupLayout.LEADING, infoDokoncit3TP, GroupLayout.DEFAULT_SIZE,
                    450, Short.MAX_VALUE).add(
                    GroupLayout.LEADING, panel3Layout.createSequentialGroup().add(
                        panel3Layout.createParallelGroup(GroupLayout.TRAILING).add(ucetProtiBT, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE).add(ucetProtiLB, GroupLayout.DEFAULT_SIZE, 162,
                            Short.MAX_VALUE).add(ucetLB, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE).add(ucetBT, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)).addPreferredGap(
                        LayoutStyle.RELATED).add(
                        panel3Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, ucetSP, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE).add(
                            GroupLayout.TRAILING, ucetTF, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE).add(GroupLayout.TRAILING, ucetProtiTF, GroupLayout.PREFERRED_SIZE, 282,
                            GroupLayout.PREFERRED_SIZE).add(GroupLayout.TRAILING, ucetProtiSP, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)))).addContainerGap()));
        panel3Layout.setVerticalGroup(panel3Layout.createParallelGroup(GroupLayout.LEADING).add(
            panel3Layout.createSequentialGroup().addContainerGap().add(uctyInfoTP, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                LayoutStyle.RELATED).add(
                panel3Layout.createParallelGroup(GroupLayout.BASELINE).add(ucetTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(ucetLB, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.RELATED).add(
                panel3Layout.createParallelGroup(GroupLayout.LEADING).add(ucetSP, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE).add(ucetBT, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(20, 20, 20).add(
                panel3Layout.createParallelGroup(GroupLayout.BASELINE).add(ucetProtiTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                    ucetProtiLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.RELATED).add(
                panel3Layout.createParallelGroup(GroupLayout.LEADING).add(ucetProtiSP, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE).add(ucetProtiBT, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED, 13,
                Short.MAX_VALUE).add(infoDokoncit3TP, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        // Page three is added third.
        panels.addTab("tab3", panel3);

        strediskaBT.setText("Vyber"); // NOI18N
        strediskaBT.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                strediskaBTActionPerformed(evt);
            }
        });

        castkaMDLB.setText("Částka má dáti od-do:"); // NOI18N

        strediskaLB.setText("Vybraná střediska:"); // NOI18N

        // Same wrapping setup, applied to the centre list.
        strediskoLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        strediskoLST.setVisibleRowCount(0);
        strediskoSP.setViewportView(strediskoLST);

        castkaMDMenLB.setText("Částka má dáti v měně od-do:"); // NOI18N

        // Amount fields start showing 0,00. loadValues then sets the saved values, and zero in
        // both fields of a pair means no filter.
        castkaMDOdCF.setText("0,00"); // NOI18N

        castkaMDMenOdCF.setText("0,00"); // NOI18N

        castkaMDDoLB.setText("-"); // NOI18N

        castkaMDMenDoLB.setText("-"); // NOI18N

        castkaMDDoCF.setText("0,00"); // NOI18N

        castkaMDMenDoCF.setText("0,00"); // NOI18N

        castkaDalLB.setText("Částka dal od-do:"); // NOI18N

        castkaDalOdCF.setText("0,00"); // NOI18N

        castkaDalDoLB.setText("-"); // NOI18N

        castkaDalDoCF.setText("0,00"); // NOI18N

        castkaDalMenLB.setText("Částka dal v měně od-do:"); // NOI18N

        castkaDalMenOdCF.setText("0,00"); // NOI18N

        castkaDalMenDoLB.setText("-"); // NOI18N

        castkaDalMenDoCF.setText("0,00"); // NOI18N

        strediskaInfoLB.setText("Můžete vybrat střediska, kterých se má saldo týkat."); // NOI18N

        infoDokoncit4TP.setBorder(null);
        infoDokoncit4TP.setEditable(false);
        infoDokoncit4TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení salda stiskněte tlačítko Dokončit."); // NOI18N
        infoDokoncit4TP.setFocusable(false);
        infoDokoncit4TP.setOpaque(false);

        // Page four: the centre selection sits on top. Below it are four amount rows, each made of
        // a 222-wide label, a from-field, a dash label and a to-field; the widest of these fields
        // is 104.
        GroupLayout panel4Layout = new GroupLayout(panel4);
        panel4.setLayout(panel4Layout);
        panel4Layout.setHorizontalGroup(panel4Layout.createParallelGroup(GroupLayout.LEADING).add(
            panel4Layout.createSequentialGroup().addContainerGap().add(
                panel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, strediskaInfoLB, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE).add(
                    panel4Layout.createSequentialGroup().add(
                        panel4Layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, castkaDalLB, GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE).add(GroupLayout.LEADING, castkaMDMenLB, GroupLayout.DEFAULT_SIZE, 222,
                            Short.MAX_VALUE).add(GroupLayout.LEADING, castkaDalMenLB, GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE).add(GroupLayout.LEADING, castkaMDLB, GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE)).addPreferredGap(
                        LayoutStyle.RELATED).add(
                        panel4Layout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, castkaDalMenOdCF, 0, 0, Short.MAX_VALUE).add(
                            GroupLayout.LEADING, castkaDalOdCF, 0, 0, Short.MAX_VALUE).add(GroupLayout.LEADING, castkaMDOdCF, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE).add(GroupLayout.LEADING, castkaMDMenOdCF,
                            0, 0, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(
                        panel4Layout.createParallelGroup(GroupLayout.LEADING, false).add(castkaDalMenDoLB, 0, 0, Short.MAX_VALUE).add(castkaMDMenDoLB, 0, 0, Short.MAX_VALUE).add(
                            castkaDalDoLB, 0, 0, Short.MAX_VALUE).add(castkaMDDoLB, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
                        panel4Layout.createParallelGroup(GroupLayout.LEADING, false).add(castkaDalMenDoCF, 0, 0, Short.MAX_VALUE).add(castkaMDMenDoCF, 0, 0, Short.MAX_VALUE).add(
                            castkaDalDoCF, 0, 0, Short.MAX_VALUE).add(castkaMDDoCF, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE))).add(
                    panel4Layout.createSequentialGroup().add(
                        panel4Layout.createParallelGroup(GroupLayout.LEADING).add(strediskaLB, GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE).add(strediskaBT, GroupLayout.DEFAULT_SIZE, 132,
                            Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(strediskoSP, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)).add(
                    infoDokoncit4TP, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)).addContainerGap()));
        panel4Layout.setVerticalGroup(panel4Layout.createParallelGroup(GroupLayout.LEADING).add(
            panel4Layout.createSequentialGroup().addContainerGap().add(strediskaInfoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                20, 20,
                20).add(
                panel4Layout.createParallelGroup(GroupLayout.LEADING).add(strediskoSP, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE).add(
                    panel4Layout.createSequentialGroup().add(strediskaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        LayoutStyle.RELATED).add(strediskaBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).add(20, 20, 20).add(
                panel4Layout.createParallelGroup(GroupLayout.LEADING).add(
                    panel4Layout.createSequentialGroup().add(castkaMDLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
                        castkaDalLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
                        castkaMDMenLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
                        castkaDalMenLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(
                    panel4Layout.createSequentialGroup().add(panel4Layout.createParallelGroup(GroupLayout.BASELINE).add(castkaMDOdCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE).add(castkaMDDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                        castkaMDDoCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
                        panel4Layout.createParallelGroup(GroupLayout.BASELINE).add(castkaDalOdCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE).add(castkaDalDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                            castkaDalDoCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
                        panel4Layout.createParallelGroup(GroupLayout.BASELINE).add(castkaMDMenDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE).add(castkaMDMenDoCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                            castkaMDMenOdCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
                        panel4Layout.createParallelGroup(GroupLayout.BASELINE).add(castkaDalMenOdCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE).add(castkaDalMenDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                            castkaDalMenDoCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))).addPreferredGap(LayoutStyle.RELATED, 38, Short.MAX_VALUE).add(
                infoDokoncit4TP, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        // Page four is added fourth.
        panels.addTab("tab4", panel4);

        uctovanoLB.setText("OK účtováno:"); // NOI18N

        // This model is fixed here and not localized in postInitComponents. showForm, saveValues
        // and loadValues depend on its order: blank, Ano, Ne.
        uctovanoCB.setModel(new DefaultComboBoxModel(new String[]{"", "Ano", "Ne"}));

        popisLB.setText("Popis:"); // NOI18N

        firmaBT.setText("Vyber"); // NOI18N
        firmaBT.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                firmaBTActionPerformed(evt);
            }
        });

        firmaLB.setText("Vybrané firmy:"); // NOI18N

        zakazkaBT.setText("Vyber"); // NOI18N
        zakazkaBT.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zakazkaBTActionPerformed(evt);
            }
        });

        zakazkaLB.setText("Vybrané zakázky:"); // NOI18N

        // Same wrapping setup, applied to the firm and order lists.
        firmaLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        firmaLST.setVisibleRowCount(0);
        firmaSP.setViewportView(firmaLST);

        zakazkaLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        zakazkaLST.setVisibleRowCount(0);
        zakazkaSP.setViewportView(zakazkaLST);

        zakazkyInfoLB.setText("Můžete vybrat zakázky, popř. firmy, kterých se má saldo týkat."); // NOI18N

        infoDokoncit5TP.setBorder(null);
        infoDokoncit5TP.setEditable(false);
        infoDokoncit5TP.setText("Pro zadání předchozích podmínek se můžete vrátit stiskem tlačítka Předchozí, pro potvrzení výběru a zobrazení salda stiskněte tlačítko Dokončit."); // NOI18N
        infoDokoncit5TP.setFocusable(false);
        infoDokoncit5TP.setOpaque(false);

        // Page five: orders and firms, each with a 61-high list, followed by the description field
        // and the posted-state combo. The finish hint is at the bottom.
        GroupLayout panel5Layout = new GroupLayout(panel5);
        panel5.setLayout(panel5Layout);
        panel5Layout.setHorizontalGroup(panel5Layout.createParallelGroup(GroupLayout.LEADING).add(
            GroupLayout.TRAILING, panel5Layout.createSequentialGroup().addContainerGap().add(
                panel5Layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, infoDokoncit5TP, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE).add(zakazkyInfoLB,
                    GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE).add(
                    GroupLayout.LEADING, panel5Layout.createSequentialGroup().add(
                        panel5Layout.createParallelGroup(GroupLayout.LEADING).add(uctovanoLB, 0, 0,
                            Short.MAX_VALUE).add(popisLB, 0, 0, Short.MAX_VALUE).add(
                            firmaBT, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE).add(firmaLB, 0, 0,
                            Short.MAX_VALUE).add(zakazkaBT, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE).add(zakazkaLB, GroupLayout.DEFAULT_SIZE, 149,
                            Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(
                        panel5Layout.createParallelGroup(GroupLayout.LEADING).add(uctovanoCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                            panel5Layout.createParallelGroup(GroupLayout.TRAILING, false).add(popisTF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE).add(firmaSP).add(zakazkaSP, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE))))).addContainerGap()));
        panel5Layout.setVerticalGroup(panel5Layout.createParallelGroup(GroupLayout.LEADING).add(
            panel5Layout.createSequentialGroup().addContainerGap().add(zakazkyInfoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                20, 20,
                20).add(
                panel5Layout.createParallelGroup(GroupLayout.LEADING).add(
                    panel5Layout.createSequentialGroup().add(zakazkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
                        zakazkaBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)).add(zakazkaSP, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.RELATED).add(
                panel5Layout.createParallelGroup(GroupLayout.LEADING).add(
                    panel5Layout.createSequentialGroup().add(firmaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
                        firmaBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)).add(firmaSP, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)).add(20, 20, 20).add(
                panel5Layout.createParallelGroup(GroupLayout.BASELINE).add(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                    popisTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
                panel5Layout.createParallelGroup(GroupLayout.BASELINE).add(uctovanoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                    uctovanoCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.UNRELATED).add(infoDokoncit5TP,
                GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE).addContainerGap()));

        // Page five is the last page added, which is why its hint uses the "previous" sentence.
        panels.addTab("tab5", panel5);

        // Only the tab pane is added to this form. The wizard later takes its pages from it.
        add(panels, BorderLayout.NORTH);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Loads the orders once and offers all of them. The current zakazkaLST content is preselected
     * in the chooser.
     */
    private void zakazkaBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_zakazkaBTActionPerformed
        if (nactiZakazky()) {
            String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberZakazky", true);
            showSelectWindow(title, zakazky.toArray(), new Zakazka[0], zakazkaLST);
        }
    }//GEN-LAST:event_zakazkaBTActionPerformed

    /**
     * Loads the address-book firms once and offers all of them. The firms already in firmaLST are
     * preselected.
     */
    private void firmaBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_firmaBTActionPerformed
        if (nactiFirmy()) {
            String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberFirmy", true);
            showSelectWindow(title, firmy.toArray(), new Adresar[0], firmaLST);
        }
    }//GEN-LAST:event_firmaBTActionPerformed

    /**
     * Loads the centres once and offers all of them. The centres already in strediskoLST are
     * preselected.
     */
    private void strediskaBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_strediskaBTActionPerformed
        if (nactiStrediska()) {
            String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberStrediska", true);
            showSelectWindow(title, strediska.toArray(), new Stredisko[0], strediskoLST);
        }
    }//GEN-LAST:event_strediskaBTActionPerformed

    /**
     * Counter-accounts are chosen from all accounts, not only from the saldo accounts used for the
     * account list.
     */
    private void ucetProtiBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ucetProtiBTActionPerformed
        if (nactiUcty()) {
            String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "pohybyNaUctech.vyberProtiucty", true);
            showSelectWindow(title, ucty.toArray(), new Ucet[0], ucetProtiLST);
        }
    }//GEN-LAST:event_ucetProtiBTActionPerformed

    /**
     * Only saldo accounts are offered here, the same list that showForm passes whole to
     * setFiltrUcty.
     */
    private void ucetBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ucetBTActionPerformed
        if (nactiUctySaldo()) {
            String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "pohybyNaUctech.vyberUcty", true);
            showSelectWindow(title, uctySaldo.toArray(), new Ucet[0], ucetLST);
        }
    }//GEN-LAST:event_ucetBTActionPerformed

    /**
     * moduly is already an array, so it is passed to the chooser directly without toArray.
     */
    private void modulBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_modulBTActionPerformed
        if (nactiModuly()) {
            String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberModuly", true);
            showSelectWindow(title, moduly, new WSLokCiselnik[0], modulLST);
        }
    }//GEN-LAST:event_modulBTActionPerformed

}
