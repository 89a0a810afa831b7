/*
 * Builds and drives an edit form for one MzdCalcInit record, whose inputs are created in
 * initComponents and then tied to properties of the "master" record in postInitComponents. The
 * zdrojK property controls which columns poleInCB offers: a listener calls valueChangeZdroj, which
 * picks one of four static column lists and loads it into that combo box. The two "+" buttons take
 * the selected entry from poleInCB or poleOutCB and add it, through pridejSloupec, to the
 * semicolon-separated text in poleInTF or poleOutTF. valueChangeZdroj uses poleInCB, so initEPanel
 * must have created the components before initPropertyValueChangeListeners runs.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.mzdy.MzdCalcInit;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.nast.Nastaveni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit panel for MzdCalcInit records; every component field below stays null until initEPanel
 * runs, so any method that touches a component needs that call first.
 */
public class MzdCalcInitE extends MzdyFormE<MzdCalcInit> {
    
    private static final Logger LOG = LoggerFactory.getLogger(MzdCalcInitE.class);
    /**
     * Inner panel that holds every label and input; the form's own layout contains only this
     * panel.
     */
    private JPanel bodyPN;
    private WSLabel kodLB;
    private WSTextField kodTF;
    /**
     * Linked in postInitComponents to nazvyILs and nazvyTFs, and then asked for the label and text
     * field at indices 0 to 3.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSLokCiselnikCB platnostCB;
    private WSLabel platnostLB;
    /**
     * The poleIn trio: poleInCB offers columns for the current zdrojK, poleInBT appends the
     * selected one, and poleInTF holds the resulting list as text.
     */
    private WSButton poleInBT;
    private WSComboBox poleInCB;
    private WSLabel poleInLB;
    private WSTextField poleInTF;
    /**
     * The poleOut trio works the same way, but poleOutCB is filled once with a fixed column list
     * and does not depend on zdrojK.
     */
    private WSButton poleOutBT;
    private WSComboBox poleOutCB;
    private WSLabel poleOutLB;
    private WSTextField poleOutTF;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSIntegerField poradiIF;
    private WSLabel poradiLB;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSComboVOField slozOutCVF;
    private WSLabel slozOutLB;
    private WSComboVOBox typPracPomCVB;
    private WSLabel typPracPomLB;
    /**
     * Bound to zdrojK; any change of that property reloads the entries of poleInCB.
     */
    private WSLokCiselnikCB zdrojCB;
    private WSLabel zdrojLB;
    private WSLokCiselnikCB zpracDatCB;
    private WSLabel zpracDatLB;

    /**
     * Creates new form MzdCalcInitE.
     *
     * @param formInfo formInfo
     * @param gui gui
     * @param ownerForm ownerForm
     */
    public MzdCalcInitE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        // Only forwards to the superclass; no component is built here, that happens in initEPanel.
        super(formInfo, gui, ownerForm);
    }

    /**
     * Creates new form MzdCalcInitE.
     *
     * @param formInfo formInfo
     * @param gui gui
     * @param tableBController tableBController
     */
    public MzdCalcInitE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        // Variant for a form driven by a table controller instead of an owning form pane; it also
        // builds nothing itself.
        super(formInfo, gui, tableBController);
    }

    /**
     * The order matters: initComponents creates the components and postInitComponents dereferences
     * them, so swapping the two calls would throw a NullPointerException.
     */
    protected void initEPanel() {
        initComponents();
        postInitComponents();
    }

    /**
     * Binds each input and its label to one property of the "master" record, then sets up the two
     * column combo boxes.
     */
    private void postInitComponents() {
        // nazvyFIs receives its labels, its text fields and the project's language set before the
        // indexed getTextField and getLabel lookups below use it.
        nazvyFIs.setLabels(nazvyILs);
        nazvyFIs.setTextFields(nazvyTFs);
        nazvyFIs.setLangs(getProject().getLangsType());
        // Each call passes an input, its label, the source key "master" and a property name of the
        // edited record.
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(poradiIF, poradiLB, "master", "cisRad");
        // Indices 0, 1, 2 and 3 map to nazev, nazevA, nazevB and nazevC, and all four slots are
        // requested here.
        postInitComponent(nazvyFIs.getTextField(0), nazvyFIs.getLabel(0), "master", "nazev");
        postInitComponent(nazvyFIs.getTextField(1), nazvyFIs.getLabel(1), "master", "nazevA");
        postInitComponent(nazvyFIs.getTextField(2), nazvyFIs.getLabel(2), "master", "nazevB");
        postInitComponent(nazvyFIs.getTextField(3), nazvyFIs.getLabel(3), "master", "nazevC");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(zdrojCB, zdrojLB, "master", "zdrojK");
        postInitComponent(slozOutCVF, slozOutLB, "master", "mzdSlozOut");
        // poleIn and poleOut are stored as plain text; poleInCB and poleOutCB are not bound to any
        // property and only feed the "+" buttons.
        postInitComponent(poleInTF, poleInLB, "master", "poleIn");
        postInitComponent(poleOutTF, poleOutLB, "master", "poleOut");
        postInitComponent(zpracDatCB, zpracDatLB, "master", "zpracDatumK");
        postInitComponent(typPracPomCVB, typPracPomLB, "master", "typPracPom");
        postInitComponent(platnostCB, platnostLB, "master", "platnostK");
        
        // Up to 20 rows fit in the drop-down list; the longest list loaded into poleInCB, the one
        // for Osoba, has 22 entries.
        poleInCB.setMaximumRowCount(20);
        poleOutCB.setMaximumRowCount(20);
        // Loaded only once, from MzdSlozBLImpl.getPocitatelneSloupce; unlike poleInCB this list
        // does not change when zdrojK changes.
        poleOutCB.setData(MzdSlozBLImpl.getPocitatelneSloupce());
    }
    
    // Appends the selected column name to a semicolon-separated list.
    private String pridejSloupec(String akt, Object sloupec) {
        // Only two types give a name: a String is used as it is, and for a Sloupec only its column
        // name is used, not its class name.
        String nazevS = null;
        if (sloupec instanceof String) {
            nazevS = (String) sloupec;
        }
        if (sloupec instanceof MzdSlozBLImpl.Sloupec) {
            nazevS = ((MzdSlozBLImpl.Sloupec) sloupec).getColumnName();
        }
        // A null selection, or any object of another type, leaves the current text unchanged.
        if (nazevS == null) {
            return akt;
        }
        // With null or empty text the name is returned alone, so the list never starts with a
        // separator. For example, "" plus column c gives "c", and "a;b" plus c gives "a;b;c".
        // Duplicates are not checked, so adding c again gives "a;b;c;c".
        if (akt == null || akt.length() == 0) {
            return nazevS;
        }
        return akt + ";" + nazevS;
    }

    @Override
    protected void initPropertyValueChangeListeners() {
        // Runs valueChangeZdroj again on every change of zdrojK in the master record.
        addMasterPropertyValueChangeListener("zdrojK", new PropertyChangeListener() {
            @Override
            public void propertyChange(final PropertyChangeEvent evt) {
                valueChangeZdroj();
            }
        });
        // The listener only reacts to later changes, so this call fills poleInCB for the value
        // zdrojK has right now.
        valueChangeZdroj();
    }

    // Offers the input columns that belong to the selected source.
    private void valueChangeZdroj() {
        // Reads the source key from the record currently being edited.
        final String zdroj = getVo().getZdrojK();

        // Stays null when zdrojK is null or matches none of the four keys, and that null is passed
        // to setData unchanged.
        Object[] sloupce = null;
        
        // Calling equals on the literal keeps a null zdrojK from throwing. The four keys are all
        // different, so at most one branch assigns.
        if ("mzdCalcZdroj.nastaveni".equals(zdroj)) {
            sloupce = getPocitatelneSloupceNastaveni();
        }
        if ("mzdCalcZdroj.osoba".equals(zdroj)) {
            sloupce = getPocitatelneSloupceOsoba();
        }
        if ("mzdCalcZdroj.pracPom".equals(zdroj)) {
            sloupce = getPocitatelneSloupcePracPom();
        }
        // This source gives plain Strings that pridejSloupec appends verbatim. The other three
        // give Sloupec objects, and only their column names are appended.
        if ("mzdCalcZdroj.ostatni".equals(zdroj)) {
            sloupce = getPocitatelneSloupceOstatni();
        }
        
        // Replaces all previous entries each time, so a selection made under an earlier source is
        // not kept.
        poleInCB.setData(sloupce);
    }

    /**
     * Five Nastaveni columns. Each Sloupec pairs a column name with the fully qualified name of
     * the class that owns it. A new array is built on every call, so a caller can change it
     * without affecting other callers.
     */
    public static MzdSlozBLImpl.Sloupec[] getPocitatelneSloupceNastaveni() {
        return new MzdSlozBLImpl.Sloupec[]{
                    new MzdSlozBLImpl.Sloupec("mzdDnuDovolAbs", Nastaveni.class.getName()),
                    new MzdSlozBLImpl.Sloupec("mzdKratitDovolAbs", Nastaveni.class.getName()),
                    new MzdSlozBLImpl.Sloupec("mzdPenzPrip", Nastaveni.class.getName()),
                    new MzdSlozBLImpl.Sloupec("mzdPenzPripProc", Nastaveni.class.getName()),
                    new MzdSlozBLImpl.Sloupec("mzdRefundNahrNemoc", Nastaveni.class.getName())
        };
    }

    /**
     * Twenty-two Osoba columns, built in the same way and as a fresh array on each call.
     */
    public static MzdSlozBLImpl.Sloupec[] getPocitatelneSloupceOsoba() {
        return new MzdSlozBLImpl.Sloupec[]{
                    new MzdSlozBLImpl.Sloupec("danNerezid", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("podpisProhl", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("zdrPojDoplat", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("zdrPojDoplatRozdel", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("zdrPojDoplatVzdy", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("prukazZTP", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("odpracDnuPred", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("odpracRokuPred", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("typZdravOmezeniK", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("starobniDuch", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("starobniPredDuch", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("student", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("slevaPoplat", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("ucastnikDuchSpor", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("minuleSoc", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("minuleZdrav", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("odpocetDeti", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("odpocetDeti3", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("diteOdpoc1", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("diteOdpoc2", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("snizVymZaklZp", Osoba.class.getName()),
                    new MzdSlozBLImpl.Sloupec("slevaSpPracDuchodce", Osoba.class.getName())
        };
    }

    /**
     * Fifteen PracPom columns, built in the same way as the other Sloupec lists.
     */
    public static MzdSlozBLImpl.Sloupec[] getPocitatelneSloupcePracPom() {
        return new MzdSlozBLImpl.Sloupec[]{
                    new MzdSlozBLImpl.Sloupec("hlavni", PracPom.class.getName()),
                    new MzdSlozBLImpl.Sloupec("malyRozsah", PracPom.class.getName()),
                    new MzdSlozBLImpl.Sloupec("predHrubPrijem", PracPom.class.getName()),
                    new MzdSlozBLImpl.Sloupec("dovoleneRocne", PracPom.class.getName()),
                    new MzdSlozBLImpl.Sloupec("dovoleneRocneHod", PracPom.class.getName()),
                    new MzdSlozBLImpl.Sloupec("aktivniOd", PracPom.class.getName()),
                    new MzdSlozBLImpl.Sloupec("zacatek", PracPom.class.getName()),
                    new MzdSlozBLImpl.Sloupec("konecPomeru", PracPom.class.getName()),
                    new MzdSlozBLImpl.Sloupec("svatkyPrumer", PracPom.class.getName()),
                    new MzdSlozBLImpl.Sloupec("prominutiSPFirma", PracPom.class.getName()),
                    new MzdSlozBLImpl.Sloupec("slevaSPFirma", PracPom.class.getName()),
                    new MzdSlozBLImpl.Sloupec("uvazHodDenne", PracPom.class.getName()),
                    new MzdSlozBLImpl.Sloupec("uvazHodTydne", PracPom.class.getName()),
                    new MzdSlozBLImpl.Sloupec("dppOvocnarstvi", PracPom.class.getName()),
                    new MzdSlozBLImpl.Sloupec("rizikPrace3sk", PracPom.class.getName())
        };
    }

    /**
     * Eighteen entries as bare Strings without an owning class name. Fifteen of them start with
     * "get" and three do not; pridejSloupec copies each one into the text exactly as written.
     */
    public static String[] getPocitatelneSloupceOstatni() {
        return new String[]{
                    "getOdpocetDetiZtpObdobi",
                    "getSmenProStravneMesic",
                    "getSmenProStravneDlouhe2xMesic",
                    "getSmenProStravneMesicPredNovelou2022",
                    "getSmenProStravneMesicPoNovele2022",
                    "getKalDnuMesic",
                    "getKalDnuPracPom",
                    "getPracDnuMesic",
                    "getPracDnuZbytekRoku",
                    "getPracDnuRok",
                    "getSlevaSocPojPod21",
                    "getJeHlavniPP",
                    "getJePPNejviceNepBen",
                    "getJePPNejviceZdravBen",
                    "getJePPNejviceSporStar",
                    "odpocetDetiZtp",
                    "odpocetDite1Ztp",
                    "odpocetDite2Ztp"
        };
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every component of the form; the fields hold null until this runs.
        bodyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        zdrojLB = new WSLabel();
        zdrojCB = new WSLokCiselnikCB();
        slozOutLB = new WSLabel();
        slozOutCVF = new WSComboVOField();
        poleInLB = new WSLabel();
        poleInTF = new WSTextField();
        poleInCB = new WSComboBox();
        poleInBT = new WSButton();
        poleOutLB = new WSLabel();
        poleOutTF = new WSTextField();
        poleOutCB = new WSComboBox();
        poleOutBT = new WSButton();
        typPracPomLB = new WSLabel();
        typPracPomCVB = new WSComboVOBox();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        poradiLB = new WSLabel();
        poradiIF = new WSIntegerField();
        platnostLB = new WSLabel();
        platnostCB = new WSLokCiselnikCB();
        zpracDatCB = new WSLokCiselnikCB();
        zpracDatLB = new WSLabel();

        bodyPN.setName("ePanel"); // NOI18N

        // The captions set here are fixed strings; each label is also handed to postInitComponent
        // together with its input.
        kodLB.setText("Zkratka:");

        zdrojLB.setText("Zdroj:");

        slozOutLB.setText("Výstupní složka:");

        poleInLB.setText("Vstupní pole:");

        // Adds the poleInCB selection to the text of poleInTF.
        poleInBT.setText("+");
        poleInBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                poleInBTActionPerformed(evt);
            }
        });

        poleOutLB.setText("Výstupní pole:");

        // Adds the poleOutCB selection to the text of poleOutTF.
        poleOutBT.setText("+");
        poleOutBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                poleOutBTActionPerformed(evt);
            }
        });

        typPracPomLB.setText("Pracovní poměr:");

        popisLB.setText("Popis:");

        poznamLB.setText("Poznámka:");

        poradiLB.setText("Pořadí:");

        poradiIF.setText("wSIntegerField1");

        platnostLB.setText("Platnost:");

        zpracDatLB.setText("Zpracování datumu:");

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Two columns: the labels on the left, the inputs on the right. Fixed widths include 162
        // for zdrojLB, 277 for kodTF, 373 for nazvyTFs, 47 for poradiIF, 60 for nazvyFIs, 314 for
        // typPracPomCVB and 395 for zpracDatCB. zdrojCB, slozOutLB and slozOutCVF share one row,
        // and so do each text field, combo box and "+" button.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(kodLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(nazvyILs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(zdrojLB, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(poleOutLB, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                        .addComponent(poleInLB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE))
                    .addComponent(platnostLB, 0, 0, Short.MAX_VALUE)
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(typPracPomLB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(zpracDatLB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(poznamLB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(popisLB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(poznamTA, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(popisTA, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(platnostCB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(typPracPomCVB, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 314, GroupLayout.PREFERRED_SIZE))
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addComponent(zdrojCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(slozOutLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(slozOutCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(poleOutTF, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(poleInTF, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(poleInCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(poleInBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(poleOutCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(poleOutBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(Alignment.TRAILING, false)
                            .addGroup(Alignment.LEADING, bodyPNLayout.createSequentialGroup()
                                .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(poradiLB, 0, 0, Short.MAX_VALUE))
                            .addComponent(nazvyTFs, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 373, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(poradiIF, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                            .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(zpracDatCB, GroupLayout.PREFERRED_SIZE, 395, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(21, Short.MAX_VALUE))
        );
        // Rows from top to bottom: kod with poradi, the name fields, zdroj with the output
        // component, poleIn, poleOut and zpracDat. After an 18-pixel gap come typPracPom, platnost
        // and popis, then poznam and a 26-pixel gap at the bottom. The two text areas are 50
        // pixels high.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(poradiLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(poradiIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(nazvyILs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(bodyPNLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(zdrojLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(zdrojCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(slozOutLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(slozOutCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(poleInTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(poleInCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(poleInBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(poleInLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(poleOutTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(poleOutCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(poleOutBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(poleOutLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(zpracDatCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(zpracDatLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addComponent(typPracPomCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(platnostCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(popisTA, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addComponent(typPracPomLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(platnostLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                    .addComponent(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(26, 26, 26))
        );

        // The form itself holds only bodyPN at its preferred width and a height of 363. The gaps
        // after it, preferably 35 to the right and 78 below, can grow without limit.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(35, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(78, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void poleInBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_poleInBTActionPerformed
        // For example, with poleInTF holding "a" and Sloupec c selected, the text becomes "a;c".
        // The button changes only the text field, which postInitComponents tied to poleIn.
        poleInTF.setText(pridejSloupec(poleInTF.getText(), poleInCB.getValue()));
}//GEN-LAST:event_poleInBTActionPerformed

    private void poleOutBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_poleOutBTActionPerformed
        // Same steps for poleOut; the choices come from the fixed list that postInitComponents
        // loaded into poleOutCB.
        poleOutTF.setText(pridejSloupec(poleOutTF.getText(), poleOutCB.getValue()));
}//GEN-LAST:event_poleOutBTActionPerformed

}
