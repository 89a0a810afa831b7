/*
 * Builds a four-page wizard that collects filter criteria for account movements and, when the user
 * accepts, writes them into a PohybyNaUctechBLImpl business object. initComponents lays the pages
 * out as the four tabs of a WSTabbedPane, and postInitComponents replaces their built-in texts
 * with localized ones. showForm hands those tab pages to the inner PohybyNaUctechWizardForm, shows
 * it, and on acceptance clears the business object's parameters, sets one filter per filled-in
 * field and then rebuilds them. The "Vyber" buttons load their code list through the business
 * object on first use, open a list chooser through showSelectWindow, and keep the picks in the
 * *Sel arrays while mirroring them into the on-page lists. The pair of radio buttons drives
 * sFiltraci, which enables the extra page-one fields, decides whether the extended filters are
 * read at all, and lets the inner form end at panel 1.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.PohybyNaUctechBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSRadioButton;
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
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Průvodce tvorby pohybů na účtech
 */
public class PohybyNaUctechWizard extends WSFormPane {

    /**
     * Business object that receives the filters. It is shared with the owner form when the first
     * constructor gets a PohybyNaUctechB owner; otherwise it has to be supplied through the second
     * constructor or setBL before showForm runs or any "Vyber" button is pressed, because both
     * dereference it without a check.
     */
    private PohybyNaUctechBLImpl bl;

    /**
     * Full code lists for the choosers. Each stays null until its nacti* method loads it, and null
     * is the only marker the loaders use for "not loaded yet", so a failed load leaves it null and
     * the next button press tries again.
     */
    private WSLokCiselnik[] moduly = null;
    /**
     * Current selections start as empty arrays rather than null. showForm can then test length > 0
     * directly, and showSelectWindow can pass them to the chooser as the initial selection on the
     * very first click.
     */
    private WSLokCiselnik[] modulySel  = new WSLokCiselnik[0];
    private List<Ucet> ucty = null;
    private Ucet[] uctySel = new Ucet[0];
    /**
     * Selected contra accounts. They are picked from the same ucty list as uctySel but are kept
     * and sent to the business object separately, through setFiltrProtiucty.
     */
    private Ucet[] uctyProti = new Ucet[0];
    private List<Stredisko> strediska = null;
    private Stredisko[] strediskaSel = new Stredisko[0];
    private List<Zakazka> zakazky = null;
    private Zakazka[] zakazkySel = new Zakazka[0];
    private List<Adresar> firmy = null;
    private Adresar[] firmySel = new Adresar[0];

    /**
     * Holds the most recent accepted chooser selection only long enough for showSelectWindow to
     * hand it to a new list model. The model copies the reference into its own field, so a later
     * chooser that reassigns this field does not change what an earlier list shows.
     */
    private Object[] selectedObjects;
    /**
     * Mirror of sFiltraciRB, refreshed by refreshPodleTypuVystupu. showForm reads it to decide
     * whether the extended filters are applied, and the inner wizard form reads it to decide where
     * the wizard may end.
     */
    private boolean sFiltraci = false;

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
    private WSButton modulBT;
    private WSList modulLST;
    private JScrollPane modulSP;
    private WSLabel modulyInfoLB;
    private WSLabel modulyLB;
    private JPanel panel1;
    private JPanel panel2;
    private JPanel panel3;
    private JPanel panel4;
    private WSTabbedPane panels;
    /**
     * Each date range uses a pair of combo date fields (od and do) separated by a "-" label.
     * showForm sends a range when at least one of its two ends is set.
     */
    private WSComboDateField plneniDoDF;
    private WSLabel plneniDoLB;
    private WSLabel plneniLB;
    private WSComboDateField plneniOdDF;
    private WSLabel popisLB;
    private WSTextField popisTF;
    private WSRadioButton sFiltraciRB;
    private WSRadioButton seZustatkyRB;
    private WSButton strediskaBT;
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
    private WSTextField ucetProtiTF;
    private JScrollPane ucetSP;
    private WSTextField ucetTF;
    private WSComboDateField uctovaniDoDF;
    private WSLabel uctovaniDoLB;
    private WSLabel uctovaniLB;
    private WSComboDateField uctovaniOdDF;
    /**
     * Three-entry combo whose selected index is turned into the "OK účtováno" filter in showForm.
     * Index 0 adds no filter, index 1 asks for true and index 2 asks for false.
     */
    private WSComboBox uctovanoCB;
    private WSLabel uctovanoLB;
    private WSTextPane uctyInfoTP;
    /**
     * Groups seZustatkyRB and sFiltraciRB so that exactly one of the two output modes is selected
     * at a time.
     */
    private ButtonGroup vyberVystupuRBG;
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
     * Creates new form PohybyNaUctechWizard
     */
    public PohybyNaUctechWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        // The form info's title becomes the pane title. The form info is stored so that showForm
        // can pass it on to the wizard window.
        super(gui, ownerForm, formInfo.getTitle());
        setFormInfo(formInfo);
        // The business object is taken from the owner only when the owner is a PohybyNaUctechB,
        // using that owner's getVoBL. For any other owner it stays null until setBL is called.
        bl = null;
        if (ownerForm instanceof PohybyNaUctechB) {
            PohybyNaUctechB pohybyB = (PohybyNaUctechB) ownerForm;
            bl = (PohybyNaUctechBLImpl) pohybyB.getVoBL();
        }

        // initComponents must run first, because postInitComponents relabels, restyles and
        // re-models the components that initComponents creates.
        initComponents();
        postInitComponents();
    }

    /**
     * Alternative constructor that receives the business object directly. The cast fails with a
     * ClassCastException unless the object is a PohybyNaUctechBLImpl. Unlike the other
     * constructor, it does not call setFormInfo.
     */
    public PohybyNaUctechWizard(WSGUIPanel gui, WSFormPane ownerForm, String title, WSValueObjectBL bl) {
        super(gui, ownerForm, title);
        this.bl = (PohybyNaUctechBLImpl) bl;
        initComponents();
        postInitComponents();
    }

    /**
     * Localizes the generated form and sets its starting enabled state. The uctovanoCB model is
     * rebuilt with a blank first entry so that the index tests in showForm (> 0 and == 1) line up
     * with the localized "yes" and "no" entries.
     */
    private void postInitComponents() {
        /*
         *  0 - ALL, 1 - UCTOVANO, 2 - NEUCTOVANO
         */
        uctovanoCB.setModel(new DefaultComboBoxModel(new String[]{"", getLabelText("ucetniDenik.okUctovanoAno"),
            getLabelText("ucetniDenik.okUctovanoNe")}));

        // A single localized caption from the buttons bundle is fetched once and shared by all six
        // chooser buttons. This replaces the fixed "Vyber" text that the generated code sets on
        // each of them.
        String vyber = WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "wizVyber", true);
        modulBT.setText(vyber);
        ucetBT.setText(vyber);
        ucetProtiBT.setText(vyber);
        strediskaBT.setText(vyber);
        zakazkaBT.setText(vyber);
        firmaBT.setText(vyber);
        // nadpis
        WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
        localizeLabel(welcomeLB, "pohybyNaUctech.vitejte");
        localizeLabel(info1LB, "pohybyNaUctech.info1");
        localizeLabel(info2LB, "ucetniDenik.info2");
        localizeLabel(info3LB, "ucetniDenik.info3");
        // The hint for pages one to three joins two localized strings with a space: a "continue
        // with Next" sentence and a shared "press Finish" sentence.
        String infoDalsi = getLabelText("ucetniDenik.infoDalsi")
                + " " + getLabelText("pohybyNaUctech.infoDokoncit");
        infoDokoncit1TP.setText(infoDalsi);
        infoDokoncit2TP.setText(infoDalsi);
        infoDokoncit3TP.setText(infoDalsi);
        // Page four is the last page, so its hint joins the "go back with Previous" sentence with
        // the same "press Finish" sentence instead.
        infoDokoncit4TP.setText(getLabelText("ucetniDenik.infoPredchozi")
                + " " + getLabelText("pohybyNaUctech.infoDokoncit"));
        localizeLabel(infoDatumLB, "ucetniDenik.infoDatum");

        // Sets the help text for the accounts page. Its generated Czech default describes typing
        // account numbers or ranges separated by commas as an alternative to choosing them from
        // the list.
        uctyInfoTP.setText(getLabelText("ucetniVystupyPruvodce.infoUcty"));

        localizeLabel(modulyInfoLB, "pohybyNaUctech.infoModuly");
        localizeLabel(zakazkyInfoLB, "pohybyNaUctech.infoZakazky");
        
        localizeLabel(modulyLB, "ucetniDenik.vybraneModuly");
        localizeLabel(uctovaniLB, "ucetniDenik.datumUctovani");
        localizeLabel(vystaveniLB, "ucetniDenik.datumVystaveni");
        localizeLabel(plneniLB, "ucetniDenik.datumPlneni");
        localizeLabel(ucetLB, "pohybyNaUctech.ucty");
        localizeLabel(ucetProtiLB, "pohybyNaUctech.protiucty");
        
        // Captions for the four amount ranges: má dáti (MD) and dal, each in the base amount and
        // in currency.
        localizeLabel(castkaMDLB, "pohybyNaUctech.castkaMD");
        localizeLabel(castkaMDMenLB, "pohybyNaUctech.castkaMDMen");
        localizeLabel(castkaDalLB, "pohybyNaUctech.castkaDal");
        localizeLabel(castkaDalMenLB, "pohybyNaUctech.castkaDalMen");

        // The radio buttons are localized through localizeButton rather than localizeLabel,
        // matching their button type.
        localizeButton(seZustatkyRB, "pohybyNaUctech.seZustatky");
        localizeButton(sFiltraciRB, "pohybyNaUctech.sFiltraci");

        localizeLabel(strediskaLB, "ucetniDenik.vybranaStrediska");
        localizeLabel(zakazkaLB, "ucetniDenik.vybraneZakazky");
        localizeLabel(firmaLB, "ucetniDenik.vybraneFirmy");
        localizeLabel(popisLB, "ucetniDenik.popis");
        localizeLabel(uctovanoLB, "ucetniDenik.okUctovano");

        // Runs once at the end so that the enabled state of the page-one fields matches the radio
        // button selected in initComponents. seZustatkyRB starts selected, so sFiltraci starts
        // false and the extended date and flag fields start disabled.
        refreshPodleTypuVystupu();
    }

    @Override
    public WSFormWindowAPI showForm() {
        // A new wizard window is created on each call. Because it is an instance of the non-static
        // inner class, its isLastPanel sees this pane's current sFiltraci.
        WSWizardForm wizard = new PohybyNaUctechWizardForm(getFormInfo(), getGui(), getOwnerForm(), getTitle());
        // Passes the children of the tabbed pane, which are the four page panels in the order
        // initComponents added them.
        wizard.putPanels(panels.getComponents());
        wizard.setFinishAlwaysVisible(true);
        wizard.showImage();
        // The acceptance flag is read right after this call returns, and the window is returned to
        // the caller at the end of the method.
        WSFormWindowAPI formWindow = wizard.showForm();
        boolean accept = wizard.isAccepted();
        // Copies the wizard's accept or cancel result onto this pane so the caller can query it.
        setAccepted(accept);

        if (accept) {
            // Clears the parameters before any filters are set, so that nothing from an earlier
            // run of the wizard carries over. After this, a filter is set only when its input is
            // filled in.
            bl.clearParameters();
            // provedení výběru
            try {
                // A date range is sent when either end is set, and the other end may be null. For
                // example, only od = 1.1. gives setFiltrDatumUctovani(1.1., null).
                if (uctovaniOdDF.getDate() != null || uctovaniDoDF.getDate() != null) {
                    bl.setFiltrDatumUctovani(uctovaniOdDF.getDate(), uctovaniDoDF.getDate());
                }
                // The accounts filter applies when the text field is non-empty, when the chooser
                // selection is non-empty, or both. Both are passed together, with null as the
                // third argument.
                if (ucetTF.getText().length() > 0 || uctySel.length > 0) {
                    bl.setFiltrUcty(ucetTF.getText(), uctySel, null);
                }
                // Contra accounts follow the same rule as accounts: typed text, chosen list, or
                // both.
                if(ucetProtiTF.getText().length() > 0 || uctyProti.length > 0)
                    bl.setFiltrProtiucty(ucetProtiTF.getText(), uctyProti,null);
                // The remaining filters are read only in extended mode. In balances mode, values
                // left on pages three and four or in the disabled page-one fields are ignored.
                if (sFiltraci) {
                    // byly zadány další možnosti filtrace
                    if (modulySel.length > 0) {
                        // Modules are sent as their codes, collected through getKod in selection
                        // order, rather than as objects.
                        String[] mod = new String[modulySel.length];
                        for (int i = 0; i < modulySel.length; i++) {
                            mod[i] = modulySel[i].getKod();
                        }
                        bl.setFiltrModuly(mod);
                    }
                    if(vystaveniOdDF.getDate() != null || vystaveniDoDF.getDate() != null)
                        bl.setFiltrDatumVystaveni(vystaveniOdDF.getDate(), vystaveniDoDF.getDate());
                    if(plneniOdDF.getDate() != null || plneniDoDF.getDate() != null)
                        bl.setFiltrDatumPlneni(plneniOdDF.getDate(), plneniDoDF.getDate());
                    // A bound of 0 counts as "not entered". A range is sent if either bound is
                    // non-zero; for example, od 0 and do 500 gives setFiltrCastkaMD(0, 500). Both
                    // bounds at 0, the initial "0,00", adds no filter.
                    if(castkaMDOdCF.getDoubleValue() != 0 || castkaMDDoCF.getDoubleValue() != 0)
                        bl.setFiltrCastkaMD(castkaMDOdCF.getDoubleValue(), castkaMDDoCF.getDoubleValue());
                    if(castkaMDMenOdCF.getDoubleValue() != 0 || castkaMDMenDoCF.getDoubleValue() != 0)
                        bl.setFiltrCastkaMDMen(castkaMDMenOdCF.getDoubleValue(), castkaMDMenDoCF.getDoubleValue());
                    if(castkaDalOdCF.getDoubleValue() != 0 || castkaDalDoCF.getDoubleValue() != 0)
                        bl.setFiltrCastkaDal(castkaDalOdCF.getDoubleValue(), castkaDalDoCF.getDoubleValue());
                    if(castkaDalMenOdCF.getDoubleValue() != 0 || castkaDalMenDoCF.getDoubleValue() != 0)
                        bl.setFiltrCastkaDalMen(castkaDalMenOdCF.getDoubleValue(), castkaDalMenDoCF.getDoubleValue());
                    if(strediskaSel.length > 0)
                        bl.setFiltrStrediska(strediskaSel);
                    if(zakazkySel.length > 0)
                        bl.setFiltrZakazky(zakazkySel);
                    // Index 0, the blank entry, adds no filter. Index 1 sends true and index 2
                    // sends false.
                    if(uctovanoCB.getSelectedIndex() > 0) {
                        bl.setFiltrUctovano(uctovanoCB.getSelectedIndex() == 1);
                    }
                    // The description filter is sent only when the text is non-empty.
                    if (popisTF.getText().length() > 0) {
                        bl.setFiltrPopis(popisTF.getText());
                    }
                    if(firmySel.length > 0)
                        bl.setFiltrFirmy(firmySel);
                }
            } catch (WSBusinessException ex) {
                // If any setFiltr call throws, the localized error (with a Czech fallback) is
                // shown and the filters after the failing call are skipped. Execution then
                // continues to rebuildParameters.
                String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
                WSHlaseni.showError(msg, ex);
            }
            // Runs after every accepted wizard, including after a filter error, so the business
            // object always rebuilds from whatever filters were set. A cancelled wizard leaves its
            // parameters untouched.
            bl.rebuildParameters();
        }
        return formWindow;
    }

    /**
     * Supplies the business object when the pane was built with an owner that is not a
     * PohybyNaUctechB. The cast fails with a ClassCastException for any other implementation.
     */
    public void setBL(WSValueObjectBL bl) {
        this.bl = (PohybyNaUctechBLImpl) bl;
    }

    /**
     * Loads the module list through the business object on first use and returns true once it is
     * available. On a WSBusinessException it shows the error, leaves moduly null and returns
     * false, so the calling button opens no chooser and the next press retries.
     */
    private boolean nactiModuly() {
        if (moduly == null) {
            try {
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
     * Loads the account list through the value-object business object registered under
     * UC_DOKL_UCTY_ID, using the same lazy-load and retry rules as nactiModuly. Both the accounts
     * button and the contra-accounts button share this one list.
     */
    private boolean nactiUcty() {
        if (ucty == null) {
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
     * Lazily loads cost centres from the CIS_STR_ID business object. On failure it reports the
     * error, returns false and leaves the list null.
     */
    private boolean nactiStrediska() {
        if (strediska == null) {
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
     * Lazily loads orders from the CIS_ZAK_ID business object. On failure it reports the error,
     * returns false and leaves the list null.
     */
    private boolean nactiZakazky() {
        if (zakazky == null) {
            try {
                zakazky = bl.getVoBL(UctoFormConstants.CIS_ZAK_ID).readAll();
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
     * Lazily loads firms from the ADR_FIR_ID business object. On failure it reports the error,
     * returns false and leaves the list null.
     */
    private boolean nactiFirmy() {
        if (firmy == null) {
            try {
                firmy = bl.getVoBL(UctoFormConstants.ADR_FIR_ID).readAll();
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
     * Opens a list chooser that offers all items with the current selection pre-marked. On
     * acceptance it shows the new picks in the given WSList (if one is given) and returns them as
     * an array of newSel's type. On cancel it returns the previous selection unchanged, so callers
     * can always assign the result back to their *Sel field.
     */
    private <T extends Object> T[] showSelectWindow(String title, T[] allObjectt, T[] selectedObjectt, T[] newSel, WSList showSelect) {
        WSListChooserForm<T> lcf = new WSListChooserForm(getGui(), this, title);
        lcf.setItems(allObjectt);
        lcf.setSelectedItems(selectedObjectt);
        lcf.showForm();
        if (lcf.isAccepted()) {
            if (showSelect != null) {
                // The selection is fetched once for the display model and once more, typed, for
                // the return value.
                selectedObjects = lcf.getSelectedItems();
                showSelect.setModel(new AbstractListModel() {

                    // The model copies the array reference into its own field at creation, so each
                    // list keeps showing its own picks after selectedObjects is reassigned by
                    // another chooser.
                    Object[] select = selectedObjects;

                    @Override
                    public int getSize() {
                        return select.length;
                    }

                    @Override
                    public Object getElementAt(int i) {
                        return select[i];
                    }
                });
            }
            // The empty newSel array decides the runtime array type of the result. That is what
            // lets callers cast it to, for example, Adresar[], even though their item arrays come
            // from List.toArray() as Object[].
            return lcf.getSelectedItems(newSel);
        }
        // Cancel path: the selection the chooser was opened with is returned, so the on-page list
        // and the stored array stay as they were.
        return selectedObjectt;
    }

    /**
     * Slouží pro úpravu formuláře podle typu výstupu
     */
    public void refreshPodleTypuVystupu() {
        // Stores the current mode and enables the issue-date range, supply-date range and "OK
        // účtováno" fields only in extended mode. The posting-date range is not touched and stays
        // enabled in both modes. This runs from postInitComponents and from both radio listeners.
        sFiltraci = sFiltraciRB.isSelected();
        vystaveniOdDF.setEnabled(sFiltraci);
        vystaveniDoDF.setEnabled(sFiltraci);
        vystaveniLB.setEnabled(sFiltraci);
        vystaveniDoLB.setEnabled(sFiltraci);
        plneniOdDF.setEnabled(sFiltraci);
        plneniDoDF.setEnabled(sFiltraci);
        plneniLB.setEnabled(sFiltraci);
        plneniDoLB.setEnabled(sFiltraci);
        uctovanoLB.setEnabled(sFiltraci);
        uctovanoCB.setEnabled(sFiltraci);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Creates every component before any of them is configured, since the layouts below refer
        // to all of them.
        vyberVystupuRBG = new javax.swing.ButtonGroup();
        panels = new WSTabbedPane();
        panel1 = new javax.swing.JPanel();
        plneniDoDF = new WSComboDateField();
        plneniDoLB = new WSLabel();
        plneniOdDF = new WSComboDateField();
        plneniLB = new WSLabel();
        vystaveniDoDF = new WSComboDateField();
        vystaveniDoLB = new WSLabel();
        vystaveniOdDF = new WSComboDateField();
        vystaveniLB = new WSLabel();
        uctovaniDoDF = new WSComboDateField();
        uctovaniDoLB = new WSLabel();
        uctovaniOdDF = new WSComboDateField();
        welcomeLB = new WSLabel();
        uctovaniLB = new WSLabel();
        info1LB = new WSLabel();
        info2LB = new WSLabel();
        info3LB = new WSLabel();
        infoDatumLB = new WSLabel();
        infoDokoncit1TP = new WSTextPane();
        uctovanoLB = new WSLabel();
        uctovanoCB = new WSComboBox();
        seZustatkyRB = new WSRadioButton();
        sFiltraciRB = new WSRadioButton();
        panel2 = new javax.swing.JPanel();
        ucetProtiBT = new WSButton();
        ucetProtiLB = new WSLabel();
        ucetTF = new WSTextField();
        ucetProtiTF = new WSTextField();
        ucetBT = new WSButton();
        ucetLB = new WSLabel();
        ucetSP = new javax.swing.JScrollPane();
        ucetLST = new WSList();
        ucetProtiSP = new javax.swing.JScrollPane();
        ucetProtiLST = new WSList();
        infoDokoncit2TP = new WSTextPane();
        uctyInfoTP = new WSTextPane();
        panel3 = new javax.swing.JPanel();
        modulSP = new javax.swing.JScrollPane();
        modulLST = new WSList();
        modulBT = new WSButton();
        strediskaBT = new WSButton();
        castkaMDLB = new WSLabel();
        strediskaLB = new WSLabel();
        strediskoSP = new javax.swing.JScrollPane();
        strediskoLST = new WSList();
        castkaMDMenLB = new WSLabel();
        castkaMDOdCF = new WSCurrencyField();
        castkaMDMenOdCF = new WSCurrencyField();
        castkaMDDoLB = new WSLabel();
        castkaMDMenDoLB = new WSLabel();
        castkaMDDoCF = new WSCurrencyField();
        castkaMDMenDoCF = new WSCurrencyField();
        modulyLB = new WSLabel();
        castkaDalLB = new WSLabel();
        castkaDalOdCF = new WSCurrencyField();
        castkaDalDoLB = new WSLabel();
        castkaDalDoCF = new WSCurrencyField();
        castkaDalMenLB = new WSLabel();
        castkaDalMenOdCF = new WSCurrencyField();
        castkaDalMenDoLB = new WSLabel();
        castkaDalMenDoCF = new WSCurrencyField();
        modulyInfoLB = new WSLabel();
        infoDokoncit3TP = new WSTextPane();
        panel4 = new javax.swing.JPanel();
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
        infoDokoncit4TP = new WSTextPane();

        // The tabbed pane holding the four pages is later added at the NORTH position of this
        // BorderLayout.
        setLayout(new java.awt.BorderLayout());

        plneniDoLB.setText("-");

        // The Czech captions set in this method are defaults. postInitComponents overwrites every
        // caption it localizes, while the "-" separators keep these texts.
        plneniLB.setText("Datum zdanitelného plnění od-do:");

        vystaveniDoLB.setText("-");

        vystaveniLB.setText("Datum vystavení dokladu od-do:");

        uctovaniDoLB.setText("-");

        welcomeLB.setText("Vítejte v průvodci tvorby pohybů na účtech");
        welcomeLB.setFocusable(false);

        uctovaniLB.setText("Datum účtování od-do:");

        info1LB.setText("Můžete specifikovat parametry pohybů na účtech.");

        info2LB.setText("Zobrazí se pouze údaje, které vyhovují všem zadaným kritériím.");

        info3LB.setText("Žádný údaj není nutno povinně vyplnit, zpracují se pouze ty, které zadáte.");

        infoDatumLB.setText("Můžete zadat data pro omezení výběru.");

        infoDokoncit1TP.setBorder(null);
        infoDokoncit1TP.setEditable(false);
        infoDokoncit1TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení pohybů na účtech stiskněte tlačítko Dokončit.");
        infoDokoncit1TP.setFocusable(false);
        infoDokoncit1TP.setOpaque(false);

        uctovanoLB.setText("OK účtováno:");

        // This fixed model is replaced in postInitComponents by one with localized entries in the
        // same blank, yes, no order.
        uctovanoCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "", "Ano", "Ne" }));

        vyberVystupuRBG.add(seZustatkyRB);
        // Balances mode is the starting selection, which is why refreshPodleTypuVystupu starts
        // with the extended fields disabled.
        seZustatkyRB.setSelected(true);
        seZustatkyRB.setText("Pohyby na účtech se zůstatky");
        // Each radio button calls refreshPodleTypuVystupu. The ButtonGroup deselects the other
        // button without firing that button's action event, so both listeners are needed to keep
        // sFiltraci current.
        seZustatkyRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                seZustatkyRBActionPerformed(evt);
            }
        });

        vyberVystupuRBG.add(sFiltraciRB);
        sFiltraciRB.setText("Pohyby na účtech s většími možnostmi filtrace");
        sFiltraciRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sFiltraciRBActionPerformed(evt);
            }
        });

        // Page one: a column of range captions, then the od field, the "-" label and the do field
        // for each date range, with full-width rows preferring 507 pixels and growing without
        // limit.
        GroupLayout panel1Layout = new GroupLayout(panel1);
        panel1.setLayout(panel1Layout);
        panel1Layout.setHorizontalGroup(
            panel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(panel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(panel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(welcomeLB, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, info3LB, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, info2LB, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
                    .add(info1LB, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
                    .add(panel1Layout.createSequentialGroup()
                        .add(panel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(panel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
                                .add(GroupLayout.LEADING, plneniLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(GroupLayout.LEADING, vystaveniLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(GroupLayout.LEADING, uctovaniLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .add(uctovanoLB, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(panel1Layout.createSequentialGroup()
                                .add(panel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(panel1Layout.createSequentialGroup()
                                        .add(plneniOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(plneniDoLB, 0, 0, Short.MAX_VALUE))
                                    .add(panel1Layout.createSequentialGroup()
                                        .add(uctovaniOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(uctovaniDoLB, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE))
                                    .add(panel1Layout.createSequentialGroup()
                                        .add(vystaveniOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(vystaveniDoLB, 0, 0, Short.MAX_VALUE)))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(panel1Layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(plneniDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .add(vystaveniDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .add(uctovaniDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .add(uctovanoCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .add(infoDokoncit1TP, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
                    .add(infoDatumLB, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
                    .add(seZustatkyRB, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
                    .add(sFiltraciRB, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertical order on page one: texts, the two mode radio buttons, the three date ranges,
        // the "OK účtováno" row and the hint. Most gaps use the layout style's related spacing.
        panel1Layout.setVerticalGroup(
            panel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(panel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(welcomeLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(info1LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(info2LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(info3LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(infoDatumLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(seZustatkyRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(sFiltraciRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(7, 7, 7)
                .add(panel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(uctovaniOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(uctovaniDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(uctovaniDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(uctovaniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panel1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(vystaveniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vystaveniOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vystaveniDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vystaveniDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panel1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(plneniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(plneniOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(plneniDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(plneniDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(uctovanoCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(uctovanoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(infoDokoncit1TP, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(63, Short.MAX_VALUE))
        );

        // Pages are added in the order tab1 to tab4. showForm passes them to the wizard in that
        // order.
        panels.addTab("tab1", panel1);

        ucetProtiBT.setText("Vyber");
        ucetProtiBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ucetProtiBTActionPerformed(evt);
            }
        });

        ucetProtiLB.setText("Protiúčty:");

        ucetBT.setText("Vyber");
        ucetBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ucetBTActionPerformed(evt);
            }
        });

        ucetLB.setText("Účty:");

        // With HORIZONTAL_WRAP and a visible row count of 0, JList lays items across as many per
        // row as fit the width. This lets a short read-only list show many chosen accounts. The
        // same setup is used for the other selection lists.
        ucetLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        ucetLST.setVisibleRowCount(0);
        ucetSP.setViewportView(ucetLST);

        ucetProtiLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        ucetProtiLST.setVisibleRowCount(0);
        ucetProtiSP.setViewportView(ucetProtiLST);

        infoDokoncit2TP.setBorder(null);
        infoDokoncit2TP.setEditable(false);
        infoDokoncit2TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení pohybů na účtech stiskněte tlačítko Dokončit.");
        infoDokoncit2TP.setFocusable(false);
        infoDokoncit2TP.setOpaque(false);

        uctyInfoTP.setBorder(null);
        uctyInfoTP.setEditable(false);
        // The default help text explains that accounts may be typed as numbers or ranges separated
        // by commas. The typed text is passed unparsed to setFiltrUcty in showForm.
        uctyInfoTP.setText("Můžete zadat účty, případně jejich rozsah, oddělené čárkou, př: 311000,32,3-4 nebo vybrat ze seznamu. Budou vybrány účty zadané alespoň jedním způsobem.");
        uctyInfoTP.setFocusable(false);
        uctyInfoTP.setOpaque(false);

        GroupLayout panel2Layout = new GroupLayout(panel2);
        panel2.setLayout(panel2Layout);
        // Page two: a narrow caption-and-button column beside a wide column holding, for accounts
        // and then contra accounts, the text field and its scrolling list.
        panel2Layout.setHorizontalGroup(
            panel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(panel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(panel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(uctyInfoTP, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
                    .add(panel2Layout.createSequentialGroup()
                        .add(panel2Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(ucetProtiBT, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(ucetProtiLB, 0, 0, Short.MAX_VALUE)
                            .add(ucetLB, 0, 0, Short.MAX_VALUE)
                            .add(ucetBT, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE))
                        .add(6, 6, 6)
                        .add(panel2Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(ucetSP, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
                            .add(ucetTF, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
                            .add(ucetProtiTF, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
                            .add(ucetProtiSP, GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)))
                    .add(GroupLayout.TRAILING, infoDokoncit2TP, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertical order on page two: help text, account row and list, a 20-pixel gap,
        // contra-account row and list, then the hint anchored near the bottom.
        panel2Layout.setVerticalGroup(
            panel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(panel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(uctyInfoTP, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(panel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(ucetTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(ucetLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(ucetSP, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                    .add(ucetBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(20, 20, 20)
                .add(panel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(ucetProtiTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(ucetProtiLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(ucetProtiSP, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                    .add(ucetProtiBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, 62, Short.MAX_VALUE)
                .add(infoDokoncit2TP, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .add(62, 62, 62))
        );

        // Page two is the accounts page. It holds the last filters that showForm reads in balances
        // mode.
        panels.addTab("tab2", panel2);

        modulLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        modulLST.setVisibleRowCount(0);
        modulSP.setViewportView(modulLST);

        modulBT.setText("Vyber");
        modulBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                modulBTActionPerformed(evt);
            }
        });

        strediskaBT.setText("Vyber");
        strediskaBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                strediskaBTActionPerformed(evt);
            }
        });

        castkaMDLB.setText("Částka má dáti od-do:");

        strediskaLB.setText("Vybraná střediska:");

        strediskoLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        strediskoLST.setVisibleRowCount(0);
        strediskoSP.setViewportView(strediskoLST);

        castkaMDMenLB.setText("Částka má dáti v měně od-do:");

        // Every amount field starts at "0,00", which showForm treats as an empty bound through its
        // getDoubleValue() != 0 tests.
        castkaMDOdCF.setText("0,00");

        castkaMDMenOdCF.setText("0,00");

        castkaMDDoLB.setText("-");

        castkaMDMenDoLB.setText("-");

        castkaMDDoCF.setText("0,00");

        castkaMDMenDoCF.setText("0,00");

        modulyLB.setText("Vybrané moduly:");

        castkaDalLB.setText("Částka dal od-do:");

        castkaDalOdCF.setText("0,00");

        castkaDalDoLB.setText("-");

        castkaDalDoCF.setText("0,00");

        castkaDalMenLB.setText("Částka dal v měně od-do:");

        castkaDalMenOdCF.setText("0,00");

        castkaDalMenDoLB.setText("-");

        castkaDalMenDoCF.setText("0,00");

        modulyInfoLB.setText("Můžete vybrat moduly, popř. střediska, kterých se mají pohyby na účtech týkat.");

        infoDokoncit3TP.setBorder(null);
        infoDokoncit3TP.setEditable(false);
        infoDokoncit3TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení pohybů na účtech stiskněte tlačítko Dokončit.");
        infoDokoncit3TP.setFocusable(false);
        infoDokoncit3TP.setOpaque(false); 
        // Page three: module and cost-centre choosers on top, then four amount rows laid out as
        // caption, od field, "-" label and do field.
        GroupLayout panel3Layout = new GroupLayout(panel3);
        panel3.setLayout(panel3Layout);
        panel3Layout.setHorizontalGroup(
            panel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(panel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(panel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, modulyInfoLB, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, panel3Layout.createSequentialGroup()
                        .add(panel3Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(modulyLB, GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
                            .add(GroupLayout.TRAILING, modulBT, GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
                            .add(strediskaLB, GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
                            .add(strediskaBT, GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panel3Layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(modulSP, GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, strediskoSP, GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE)))
                    .add(panel3Layout.createSequentialGroup()
                        .add(panel3Layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(GroupLayout.LEADING, castkaDalLB, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, castkaMDMenLB, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, castkaDalMenLB, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, castkaMDLB, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panel3Layout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(GroupLayout.LEADING, castkaDalMenOdCF, 0, 0, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, castkaDalOdCF, 0, 0, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, castkaMDOdCF, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, castkaMDMenOdCF, 0, 0, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panel3Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(castkaDalMenDoLB, 0, 0, Short.MAX_VALUE)
                            .add(castkaMDMenDoLB, 0, 0, Short.MAX_VALUE)
                            .add(castkaDalDoLB, 0, 0, Short.MAX_VALUE)
                            .add(castkaMDDoLB, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panel3Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(castkaDalMenDoCF, 0, 0, Short.MAX_VALUE)
                            .add(castkaMDMenDoCF, 0, 0, Short.MAX_VALUE)
                            .add(castkaDalDoCF, 0, 0, Short.MAX_VALUE)
                            .add(castkaMDDoCF, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)))
                    .add(GroupLayout.TRAILING, infoDokoncit3TP, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertical order on page three. The third amount row lists its do label and do field
        // before its od field inside a baseline group; the order inside a parallel group does not
        // change the vertical placement.
        panel3Layout.setVerticalGroup(
            panel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(panel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(modulyInfoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(20, 20, 20)
                .add(panel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(panel3Layout.createSequentialGroup()
                        .add(modulyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(modulBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(modulSP, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(strediskoSP, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                    .add(panel3Layout.createSequentialGroup()
                        .add(strediskaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(strediskaBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .add(20, 20, 20)
                .add(panel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(panel3Layout.createSequentialGroup()
                        .add(castkaMDLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(castkaDalLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(castkaMDMenLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(castkaDalMenLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(panel3Layout.createSequentialGroup()
                        .add(panel3Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(castkaMDOdCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(castkaMDDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(castkaMDDoCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panel3Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(castkaDalOdCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(castkaDalDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(castkaDalDoCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panel3Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(castkaMDMenDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(castkaMDMenDoCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(castkaMDMenOdCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panel3Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(castkaDalMenOdCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(castkaDalMenDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(castkaDalMenDoCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(infoDokoncit3TP, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(71, Short.MAX_VALUE))
        );

        // Page three holds only filters that showForm reads in extended mode: modules, cost
        // centres and the four amount ranges.
        panels.addTab("tab3", panel3);

        popisLB.setText("Popis:");

        firmaBT.setText("Vyber");
        firmaBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                firmaBTActionPerformed(evt);
            }
        });

        firmaLB.setText("Vybrané firmy:");

        zakazkaBT.setText("Vyber");
        zakazkaBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zakazkaBTActionPerformed(evt);
            }
        });

        zakazkaLB.setText("Vybrané zakázky:");

        firmaLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        firmaLST.setVisibleRowCount(0);
        firmaSP.setViewportView(firmaLST);

        zakazkaLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        zakazkaLST.setVisibleRowCount(0);
        zakazkaSP.setViewportView(zakazkaLST);

        zakazkyInfoLB.setText("Můžete vybrat zakázky, popř. firmy, kterých se mají pohyby na účtech týkat.");

        infoDokoncit4TP.setBorder(null);
        infoDokoncit4TP.setEditable(false);
        infoDokoncit4TP.setText("Pro zadání předchozích podmínek se můžete vrátit stiskem tlačítka Předchozí, pro potvrzení výběru a zobrazení pohybů na účtech stiskněte tlačítko Dokončit.");
        infoDokoncit4TP.setFocusable(false);
        infoDokoncit4TP.setOpaque(false); 
        // Page four: order and firm choosers with their lists, then the description field. The
        // right-hand column is sized from the lists and the text field.
        GroupLayout panel4Layout = new GroupLayout(panel4);
        panel4.setLayout(panel4Layout);
        panel4Layout.setHorizontalGroup(
            panel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(panel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(panel4Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, zakazkyInfoLB, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
                    .add(panel4Layout.createSequentialGroup()
                        .add(panel4Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(popisLB, 0, 0, Short.MAX_VALUE)
                            .add(firmaBT, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                            .add(firmaLB, 0, 0, Short.MAX_VALUE)
                            .add(zakazkaBT, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                            .add(zakazkaLB, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panel4Layout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(popisTF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(firmaSP)
                            .add(zakazkaSP, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)))
                    .add(GroupLayout.TRAILING, infoDokoncit4TP, GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertical order on page four: help text, orders, firms, description, then the hint placed
        // 65 pixels above the bottom.
        panel4Layout.setVerticalGroup(
            panel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(panel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(zakazkyInfoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(20, 20, 20)
                .add(panel4Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(panel4Layout.createSequentialGroup()
                        .add(zakazkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(zakazkaBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(zakazkaSP, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panel4Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(panel4Layout.createSequentialGroup()
                        .add(firmaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(firmaBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(firmaSP, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE))
                .add(20, 20, 20)
                .add(panel4Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(popisTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, 90, Short.MAX_VALUE)
                .add(infoDokoncit4TP, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .add(65, 65, 65))
        );

        // Page four also holds only extended-mode filters: orders, firms and the description.
        panels.addTab("tab4", panel4);

        // Adds the tabbed pane holding the four pages to this pane.
        add(panels, java.awt.BorderLayout.NORTH);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Loads firms on first use and, if that succeeds, opens the chooser. The chosen firms replace
     * firmySel and are shown in firmaLST; a failed load opens nothing.
     */
    private void firmaBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_firmaBTActionPerformed
        if (nactiFirmy()) {
            String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberFirmy", true);
            firmySel = (Adresar[]) showSelectWindow(title, firmy.toArray(), firmySel, new Adresar[0], firmaLST);
        }
    }//GEN-LAST:event_firmaBTActionPerformed

    /**
     * Loads orders on first use and, if that succeeds, opens the chooser. The chosen orders
     * replace zakazkySel and are shown in zakazkaLST.
     */
    private void zakazkaBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_zakazkaBTActionPerformed
        if (nactiZakazky()) {
            String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberZakazky", true);
            zakazkySel = (Zakazka[]) showSelectWindow(title, zakazky.toArray(), zakazkySel, new Zakazka[0], zakazkaLST);
        }
    }//GEN-LAST:event_zakazkaBTActionPerformed

    @SuppressWarnings("unchecked")
    private void strediskaBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_strediskaBTActionPerformed
        // Loads cost centres on first use and, if that succeeds, opens the chooser. The result is
        // cast to Stredisko[], which relies on the empty Stredisko array passed as newSel.
        if (nactiStrediska()) {
            String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberStrediska", true);
            strediskaSel = (Stredisko[]) showSelectWindow(title, strediska.toArray(), strediskaSel, new Stredisko[0], strediskoLST);
        }
    }//GEN-LAST:event_strediskaBTActionPerformed

    /**
     * Opens the chooser over the same account list as the accounts button. Its selection is kept
     * in uctyProti and shown in ucetProtiLST, separate from uctySel.
     */
    private void ucetProtiBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ucetProtiBTActionPerformed
        if(nactiUcty()) {
            String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "pohybyNaUctech.vyberProtiucty", true);
            uctyProti = (Ucet[]) showSelectWindow(title, ucty.toArray(), uctyProti, new Ucet[0], ucetProtiLST);
        }
    }//GEN-LAST:event_ucetProtiBTActionPerformed

    @SuppressWarnings("unchecked")
    private void ucetBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ucetBTActionPerformed
        // Loads accounts on first use and stores the picks in uctySel, which showForm combines
        // with the typed text in ucetTF.
        if (nactiUcty()) {
            String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "pohybyNaUctech.vyberUcty", true);
            uctySel = (Ucet[]) showSelectWindow(title, ucty.toArray(), uctySel, new Ucet[0], ucetLST);
        }
    }//GEN-LAST:event_ucetBTActionPerformed

    /**
     * The module list is already an array of WSLokCiselnik, so the type parameter is inferred from
     * it and the result needs no cast.
     */
    private void modulBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_modulBTActionPerformed
        if (nactiModuly()) {
            String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberModuly", true);
            modulySel = showSelectWindow(title, moduly, modulySel, new WSLokCiselnik[0], modulLST);
        }
    }//GEN-LAST:event_modulBTActionPerformed

    /**
     * Re-reads the mode when balances mode is clicked.
     */
    private void seZustatkyRBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_seZustatkyRBActionPerformed
        refreshPodleTypuVystupu();
    }//GEN-LAST:event_seZustatkyRBActionPerformed

    /**
     * Re-reads the mode when extended-filter mode is clicked.
     */
    private void sFiltraciRBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_sFiltraciRBActionPerformed
        refreshPodleTypuVystupu();
    }//GEN-LAST:event_sFiltraciRBActionPerformed

    /**
     * A non-static inner class, so each wizard window reads the sFiltraci of the pane that created
     * it at the moment a page is checked.
     */
    public class PohybyNaUctechWizardForm extends WSWizardForm {

        public PohybyNaUctechWizardForm(WSFormInfo fi, WSGUIPanel gui, WSFormPane ownerForm, String title) {
            super(fi, gui, ownerForm, title);
        }

        @Override
        protected boolean isLastPanel(int panel) {
            // In balances mode panel 1 counts as the last one, so the wizard can end there without
            // offering pages three and four, which hold only extended filters. In extended mode
            // the base class decides.
            if (!sFiltraci && panel == 1) {
                return true;
            }
            return super.isLastPanel(panel);
        }
    }
}
