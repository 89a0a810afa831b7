/*
 * Builds and binds a Swing edit form for one CisMzdSloz record of the MzdyFormE family. initEPanel
 * first creates every control and lays it out in initComponents, then postInitComponents links
 * each control to a property of the "master" structure through the inherited postInitComponent.
 * The form has a header block with code, order, four name slots, validity dates, two code-list
 * combos and several flags, and below it a tabbed pane. Its four tabs hold visibility check boxes,
 * value fields, pay-slip output settings and free texts. The only event logic is the "+" button,
 * which appends the column picked in paskaPoleCB to the semicolon-separated list typed in
 * paskaPoleTF.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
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
import cz.talretro.vo.mzdy.CisMzdSloz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit panel typed to CisMzdSloz. It keeps no state of its own beyond its Swing controls. The two
 * constructors differ only in what they hand to MzdyFormE: an owning form, or a table controller
 * when the panel serves as a sub-form.
 */
public class CisMzdSlozE
        extends MzdyFormE<CisMzdSloz> {

    private static final Logger LOG = LoggerFactory.getLogger(CisMzdSlozE.class);

    /** Creates new form CisMzdSlozE */
    public CisMzdSlozE(WSFormInfo formInfo,
            WSGUIPanel gui,
            WSFormPane ownerForm) {
        // Passes all three arguments straight to the superclass and builds no controls. Every
        // control field stays null until initEPanel runs initComponents, so no code may touch
        // those fields between construction and that call.
        super(formInfo, gui, ownerForm);
    }

    /**
     * Konstruktor pro podformulář
     * @param formInfo
     * @param gui
     * @param tableBController
     */
    public CisMzdSlozE(WSFormInfo formInfo, WSGUIPanel gui,
            WSTableBController tableBController) {
        // Sub-form variant. It takes a WSTableBController in place of an owning WSFormPane and
        // otherwise behaves like the other constructor; the controls are again created only later,
        // in initEPanel.
        super(formInfo, gui, tableBController);
    }

    /** Inicializacni metoda editacniho panelu: vytvori ovladaci prvky
     * a navaze je na data.
     */
    protected void initEPanel() {
        // This call must come first: it assigns every control field, and postInitComponents
        // dereferences those fields. Swapping the two calls would throw a NullPointerException on
        // the first binding.
        initComponents();
        // Binding runs only after the whole layout exists, including the titled border of the
        // visibility panel that postInitComponents localizes.
        postInitComponents();
    }

    /** Metoda postInitComponents() navazuje ovladaci prvky na jednotlive
     * promenne ve strukture "master" a doplnuje nastaveni prvku.
     */
    private void postInitComponents() {
        // The name label group and text field group are handed to nazvyFIs here. This has to
        // happen before the name bindings below ask nazvyFIs for a label and a text field by
        // index.
        nazvyFIs.setLabels(nazvyILs);
        nazvyFIs.setTextFields(nazvyTFs);
        // The project's language set goes to the same component, next to the labels and fields it
        // was just given.
        nazvyFIs.setLangs(getProject().getLangsType());
        // Each call pairs a control with its caption label and a property name under "master".
        // Text fields, combos, date fields and number fields get their label here; a check box
        // carries its own caption and passes null instead.
        postInitComponent(kodTF, kodLB, "master", "kod");
        // Slot indexes 0 to 3 map in order to nazev, nazevA, nazevB and nazevC. So nazvyFIs must
        // supply at least four slots, and changing an index here moves a name to a different
        // property.
        postInitComponent(nazvyFIs.getTextField(0), nazvyFIs.getLabel(0), "master", "nazev");
        postInitComponent(nazvyFIs.getTextField(1), nazvyFIs.getLabel(1), "master", "nazevA");
        postInitComponent(nazvyFIs.getTextField(2), nazvyFIs.getLabel(2), "master", "nazevB");
        postInitComponent(nazvyFIs.getTextField(3), nazvyFIs.getLabel(3), "master", "nazevC");
        // Pořadí is an integer field bound to cisRad, and the two combo date fields below are
        // bound to platiOd and platiDo.
        postInitComponent(cisRadIF, cisRadLB, "master", "cisRad");
        postInitComponent(odCDF, odLB, "master", "platiOd");
        postInitComponent(doCDF, doLB, "master", "platiDo");
        // Both header combos are WSLokCiselnikCB and are bound to properties ending in K, as are
        // vyznamCB and doplZdravCB further down.
        postInitComponent(typSlozkyCB, typSlozkyLB, "master", "typSlozkyK");
        postInitComponent(skupSlozkyCB, skupSlozkyLB, "master", "skupSlozkyK");
        // Description and note are multi-line text areas; they live on the Texty tab, not in the
        // header.
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        // The three header flags pass null as their label, because each check box shows its
        // caption itself.
        postInitComponent(naOsobuCH, null, "master", "naOsobu");
        postInitComponent(vyznamCB, vyznamLB, "master", "vyznamK");
        postInitComponent(pracovniCH, null, "master", "pracovni");
        postInitComponent(ukladatNuloveCH, null, "master", "ukladatNulove");
        // Takes the visibility panel and a key. The panel's titled border is created in
        // initComponents, which is why this call has to follow that method.
        localizeTitledBorder(vsbPN, "cisMzdSlozViditelnost");
        // Visibility check boxes begin here, each bound to a property starting with vs. Most have
        // a matching value control on the Hodnoty polí tab bound to a related property, for
        // example vsDnyPrac with dnyPrac, or vsProcMzd with procMzd. vsDatOd, vsDatDo and
        // vsHodinySvatek have no value control on that tab.
        postInitComponent(datumOdCH, null, "master", "vsDatOd");
        postInitComponent(datumDoCH, null, "master", "vsDatDo");
        postInitComponent(dnyKalCH, null, "master", "vsDnyKal");
        postInitComponent(dnyPracCH, null, "master", "vsDnyPrac");
        postInitComponent(dnySvatCH, null, "master", "vsDnySvatek");
        postInitComponent(hodinyCH, null, "master", "vsHodiny");
        postInitComponent(hodinySvatekCH, null, "master", "vsHodinySvatek");
        postInitComponent(castHodCH, null, "master", "vsCastNaHod");
        postInitComponent(castDenCH, null, "master", "vsCastNaDen");
        postInitComponent(procZaklCH, null, "master", "vsProcMzd");
        postInitComponent(zaklMzdCH, null, "master", "vsZaklMzd");
        postInitComponent(zaklKracenCH, null, "master", "vsZaklJeKracen");
        postInitComponent(castkaMzdCH, null, "master", "vsCastMzd");
        postInitComponent(zmenaCastCH, null, "master", "vsZmenaCastMzd");
        postInitComponent(platnostMesCH, null, "master", "vsPocetMes");
        postInitComponent(cisDokNemCH, null, "master", "vsCisDoklNem");
        postInitComponent(doplZdravCH, null, "master", "vsDoplatZdrPoj");
        postInitComponent(prumDenCH, null, "master", "vsPrumNaDenNem");
        postInitComponent(prumHodCH, null, "master", "vsPrumNaHodNem");
        // Value controls of the Hodnoty polí tab. Day counts and hours are double fields, amounts
        // are currency fields, and months and the document number are integer fields.
        postInitComponent(dnyPracDF, dnyPracLB, "master", "dnyPrac");
        postInitComponent(dnyKalDF, dnyKalLB, "master", "dnyKal");
        postInitComponent(dnySvatDF, dnySvatLB, "master", "dnySvatek");
        postInitComponent(hodDF, hodLB, "master", "hodiny");
        postInitComponent(castkaHodCF, castkaHodLB, "master", "castkaHod");
        postInitComponent(castkaDenCF, castkaDenLB, "master", "castkaDen");
        postInitComponent(procMzdDF, procMzdLB, "master", "procMzd");
        postInitComponent(zaklMzdyCF, zaklMzdyLB, "master", "zaklMzd");
        // zaklKracenCH1 and zmenaCastCH1 have the same captions as the visibility boxes
        // zaklKracenCH and zmenaCastCH. They bind to the values zaklJeKracen and zmenaCastMzd,
        // though, not to the vs flags, so the suffix 1 is the only way to tell the pairs apart in
        // code.
        postInitComponent(zaklKracenCH1, null, "master", "zaklJeKracen");
        postInitComponent(zmenaCastCH1, null, "master", "zmenaCastMzd");
        postInitComponent(castkaMzdCF, castkaMzdLB, "master", "castMzd");
        postInitComponent(mesicuIF, mesicuLB, "master", "pocetMes");
        postInitComponent(doklNemIF, doklNemLB, "master", "cisDoklNem");
        postInitComponent(doplZdravCB, doplZdravLB, "master", "doplatZdravK");
        postInitComponent(prumDenCF, prumDenLB, "master", "prumNaDenNem");
        postInitComponent(prumHodCF, prumHodLB, "master", "prumNaHodNem");
        // Pay-slip flags and the visible-column list of the Výstupy tab. paskaPoleTF is the only
        // control bound to paskaPole, so whatever the "+" button writes into it is what reaches
        // the record.
        postInitComponent(paskaMalaCH, null, "master", "paskaMala");
        postInitComponent(paskaVelkaCH, null, "master", "paskaVelka");
        postInitComponent(paskaPoleTF, paskaPoleLB, "master", "paskaPole");
        postInitComponent(zapocListCH, null, "master", "zapoctovyList");
        // The UUID text field is bound like any other field; this code does not make it read-only.
        postInitComponent(uuidTF, uuidLB, "master", "uuid");
        vyznamCB.setMaximumRowCount(20);
        // paskaPoleCB is never passed to postInitComponent, so its selection is not stored on the
        // record. It only offers the entries from MzdSlozBLImpl.getPocitatelneSloupce(), and those
        // reach paskaPoleTF through the "+" button.
        paskaPoleCB.setData(MzdSlozBLImpl.getPocitatelneSloupce());
//@PostInitEnd@ - nemazat !!!
    }

    /**
     * Appends the column name of sloupec to the semicolon-separated list akt and returns the new
     * list. For example, akt "A" with a column named "B" gives "A;B", and null or "" with "B"
     * gives "B". Duplicates are not checked, so adding "A" to "A" gives "A;A".
     */
    private String pridejSloupec(String akt, Object sloupec) {
        // Only a MzdSlozBLImpl.Sloupec adds anything. A null value, or any other type, falls
        // through and returns akt unchanged, which can be null.
        if ((sloupec != null) && (sloupec instanceof MzdSlozBLImpl.Sloupec)) {
            String nazevS = ((MzdSlozBLImpl.Sloupec) sloupec).getColumnName();
            // Null and empty are both treated as an empty list, so the result never starts with a
            // separator.
            if ((akt == null) || (akt.length() == 0)) {
                return nazevS;
            } else {
                // akt is not trimmed or parsed, so a trailing separator is kept: "A;" plus "B"
                // gives "A;;B".
                return akt + ";" + nazevS;
            }
        }
        return akt;
    }
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {

        // Every control is instantiated up front, before any of them is configured or laid out.
        // postInitComponents later depends on all these fields being assigned.
        bodyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        odLB = new WSLabel();
        odCDF = new WSComboDateField();
        typSlozkyLB = new WSLabel();
        typSlozkyCB = new WSLokCiselnikCB();
        skupSlozkyLB = new WSLabel();
        skupSlozkyCB = new WSLokCiselnikCB();
        doLB = new WSLabel();
        doCDF = new WSComboDateField();
        cisRadLB = new WSLabel();
        cisRadIF = new WSIntegerField();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        naOsobuCH = new WSCheckBox();
        vyznamLB = new WSLabel();
        vyznamCB = new WSLokCiselnikCB();
        pracovniCH = new WSCheckBox();
        ukladatNuloveCH = new WSCheckBox();
        tabbedPN = new JTabbedPane();
        vsbPN = new JPanel();
        datumOdCH = new WSCheckBox();
        datumDoCH = new WSCheckBox();
        dnyKalCH = new WSCheckBox();
        dnyPracCH = new WSCheckBox();
        dnySvatCH = new WSCheckBox();
        castHodCH = new WSCheckBox();
        castDenCH = new WSCheckBox();
        procZaklCH = new WSCheckBox();
        zaklMzdCH = new WSCheckBox();
        zaklKracenCH = new WSCheckBox();
        castkaMzdCH = new WSCheckBox();
        zmenaCastCH = new WSCheckBox();
        platnostMesCH = new WSCheckBox();
        cisDokNemCH = new WSCheckBox();
        doplZdravCH = new WSCheckBox();
        prumDenCH = new WSCheckBox();
        prumHodCH = new WSCheckBox();
        hodinyCH = new WSCheckBox();
        hodinySvatekCH = new WSCheckBox();
        hodnotyPN = new JPanel();
        dnyPracLB = new WSLabel();
        dnyPracDF = new WSDoubleField();
        dnyKalLB = new WSLabel();
        dnyKalDF = new WSDoubleField();
        hodDF = new WSDoubleField();
        hodLB = new WSLabel();
        dnySvatDF = new WSDoubleField();
        dnySvatLB = new WSLabel();
        castkaHodLB = new WSLabel();
        castkaHodCF = new WSCurrencyField();
        castkaDenLB = new WSLabel();
        castkaDenCF = new WSCurrencyField();
        zaklMzdyCF = new WSCurrencyField();
        zaklMzdyLB = new WSLabel();
        procMzdDF = new WSDoubleField();
        procMzdLB = new WSLabel();
        zaklKracenCH1 = new WSCheckBox();
        zmenaCastCH1 = new WSCheckBox();
        castkaMzdLB = new WSLabel();
        castkaMzdCF = new WSCurrencyField();
        doklNemIF = new WSIntegerField();
        doklNemLB = new WSLabel();
        prumDenLB = new WSLabel();
        prumDenCF = new WSCurrencyField();
        mesicuLB = new WSLabel();
        mesicuIF = new WSIntegerField();
        doplZdravCB = new WSLokCiselnikCB();
        doplZdravLB = new WSLabel();
        prumHodLB = new WSLabel();
        prumHodCF = new WSCurrencyField();
        vystupyPN = new JPanel();
        paskaPN = new JPanel();
        paskaMalaCH = new WSCheckBox();
        paskaVelkaCH = new WSCheckBox();
        paskaPoleLB = new WSLabel();
        paskaPoleTF = new WSTextField();
        paskaPoleCB = new WSComboBox();
        paskaPoleBT = new WSButton();
        zapocListCH = new WSCheckBox();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        uuidLB = new WSLabel();
        uuidTF = new WSTextField();

        // Names the body panel "ePanel". NOI18N marks the literal as a string that is not meant
        // for translation.
        bodyPN.setName("ePanel"); // NOI18N

        // The Czech captions from here on are set directly on the controls. The binding step
        // receives each label object together with its control.
        kodLB.setText("Zkratka:");

        odLB.setText("Platnost od:");

        typSlozkyLB.setText("Typ složky:");

        skupSlozkyLB.setText("Skupina složky:");

        doLB.setText("Platnost do:");

        cisRadLB.setText("Pořadí:");

        cisRadIF.setText("wSIntegerField1");

        naOsobuCH.setText("Společná pro všechny pracovní poměry osoby");

        vyznamLB.setText("Význam:");

        pracovniCH.setText("Pracovní složka (nezobrazuje se)");

        ukladatNuloveCH.setText("Ukládat nulové");

        // This title is the default text of the visibility panel's border. postInitComponents
        // later passes the same panel to localizeTitledBorder.
        vsbPN.setBorder(BorderFactory.createTitledBorder("Viditelnost polí na mzdové složce"));

        datumOdCH.setText("Datum od");

        datumDoCH.setText("Datum do");

        dnyKalCH.setText("Dny kalendářní");

        dnyPracCH.setText("Dny pracovní");

        dnySvatCH.setText("Dny ve svátek");

        castHodCH.setText("Částka na hodinu");

        castDenCH.setText("Částka na den");

        procZaklCH.setText("Procento ze základu");

        zaklMzdCH.setText("Základ mzdy");

        zaklKracenCH.setText("Základ je krácen úvazkem");

        castkaMzdCH.setText("Částka mzdy");

        zmenaCastCH.setText("Uživatelská změna částky");

        platnostMesCH.setText("Počet měsíců za které složka platí");

        cisDokNemCH.setText("Číslo dokladu (pro nemoc)");

        doplZdravCH.setText("Doplatek do zdravotního pojištění");

        prumDenCH.setText("Denní průměr");

        prumHodCH.setText("Hodinový průměr");

        hodinyCH.setText("Hodiny");

        hodinySvatekCH.setText("Hodiny ve svátek");

        GroupLayout vsbPNLayout = new GroupLayout(vsbPN);
        vsbPN.setLayout(vsbPNLayout);
        // Eight rows of check boxes, left aligned. The three middle rows sit in a parallel group
        // created with resizable false, so that group keeps its preferred width. doplZdravCH
        // (DEFAULT_SIZE, DEFAULT_SIZE, MAX) stretches to fill that width. The trailing gap is at
        // least 103 px and takes all extra width.
        vsbPNLayout.setHorizontalGroup(
            vsbPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(vsbPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(vsbPNLayout.createSequentialGroup()
                            .addComponent(datumOdCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(datumDoCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(vsbPNLayout.createSequentialGroup()
                            .addComponent(dnyKalCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(dnyPracCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(dnySvatCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(vsbPNLayout.createSequentialGroup()
                            .addComponent(castHodCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(castDenCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(vsbPNLayout.createSequentialGroup()
                            .addComponent(hodinyCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(hodinySvatekCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(vsbPNLayout.createParallelGroup(Alignment.LEADING, false)
                            .addGroup(vsbPNLayout.createSequentialGroup()
                                .addComponent(procZaklCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(zaklMzdCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(zaklKracenCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(vsbPNLayout.createSequentialGroup()
                                .addComponent(castkaMzdCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(zmenaCastCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(platnostMesCH, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE))
                            .addGroup(vsbPNLayout.createSequentialGroup()
                                .addComponent(cisDokNemCH, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(doplZdravCH, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addGroup(vsbPNLayout.createSequentialGroup()
                            .addComponent(prumDenCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(prumHodCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap(103, Short.MAX_VALUE))
        );
        // Eight baseline-aligned rows in the same order as the horizontal groups, with a related
        // gap between rows. There is no container gap at the top or bottom, so the first row
        // starts at the top edge, just below the border.
        vsbPNLayout.setVerticalGroup(
            vsbPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(vsbPNLayout.createSequentialGroup()
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(datumOdCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(datumDoCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(dnyKalCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(dnyPracCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(dnySvatCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(castHodCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(castDenCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(hodinyCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(hodinySvatekCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(procZaklCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(zaklMzdCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(zaklKracenCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(castkaMzdCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(zmenaCastCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(platnostMesCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cisDokNemCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(doplZdravCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(prumDenCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(prumHodCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            )
        );

        // Tab order follows the order of the addTab calls: visibility first, then values, outputs
        // and texts.
        tabbedPN.addTab("Viditelnost polí", vsbPN);

        dnyPracLB.setText("Dny pracovní:");

        dnyPracDF.setText("wSDoubleField1");

        dnyKalLB.setText("Dny kalendářní:");

        dnyKalDF.setText("wSDoubleField1");

        hodDF.setText("wSDoubleField1");

        hodLB.setText("Hodiny:");

        dnySvatDF.setText("wSDoubleField1");

        dnySvatLB.setText("Dny ve svátek:");

        castkaHodLB.setText("Částka za hodinu:");

        castkaHodCF.setText("wSCurrencyField1");

        castkaDenLB.setText("Částka za den:");

        castkaDenCF.setText("wSCurrencyField2");

        zaklMzdyCF.setText("wSCurrencyField3");

        zaklMzdyLB.setText("Základ mzdy:");

        procMzdDF.setText("wSDoubleField1");

        procMzdLB.setText("Procento ze základu:");

        zaklKracenCH1.setText("Základ je krácen úvazkem");

        zmenaCastCH1.setText("Uživatelská změna částky");

        castkaMzdLB.setText("Částka mzdy:");

        castkaMzdCF.setText("wSCurrencyField3");

        doklNemIF.setText("wSIntegerField7");

        doklNemLB.setText("Číslo dokladu pro nemoc:");

        prumDenLB.setText("Denní průměr:");

        prumDenCF.setText("wSCurrencyField1");

        mesicuLB.setText("Počet měsíců za které složka platí:");

        mesicuIF.setText("wSIntegerField1");

        doplZdravLB.setText("Doplatek do zdravotního pojištění:");

        prumHodLB.setText("Hodinový průměr:");

        prumHodCF.setText("wSCurrencyField2");

        GroupLayout hodnotyPNLayout = new GroupLayout(hodnotyPN);
        hodnotyPN.setLayout(hodnotyPNLayout);
        // Two columns of label and field pairs with a fixed 54 px gap between them. Fields sized
        // (0, 0, MAX) may shrink to nothing or stretch to the width of their non-resizable column.
        // Fields sized (PREFERRED_SIZE, 112, PREFERRED_SIZE) stay 112 px wide. In the right column
        // mesicuLB is pinned at 226 px.
        hodnotyPNLayout.setHorizontalGroup(
            hodnotyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(hodnotyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.LEADING, false)
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(procMzdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(procMzdDF, 0, 0, Short.MAX_VALUE))
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(castkaHodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(castkaHodCF, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                        .addComponent(zaklKracenCH1, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 276, GroupLayout.PREFERRED_SIZE)
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(prumDenLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(prumDenCF, 0, 0, Short.MAX_VALUE))
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(doklNemLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(doklNemIF, 0, 0, Short.MAX_VALUE))
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(castkaMzdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(castkaMzdCF, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(dnySvatLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(dnySvatDF, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(dnyPracLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(dnyPracDF, 0, 0, Short.MAX_VALUE)))
                    .addGap(54, 54, 54)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(prumHodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(prumHodCF, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                        .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.TRAILING, false)
                            .addGroup(Alignment.LEADING, hodnotyPNLayout.createSequentialGroup()
                                .addComponent(mesicuLB, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(mesicuIF, 0, 0, Short.MAX_VALUE))
                            .addGroup(Alignment.LEADING, hodnotyPNLayout.createSequentialGroup()
                                .addComponent(doplZdravLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(doplZdravCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(zmenaCastCH1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(Alignment.LEADING, hodnotyPNLayout.createSequentialGroup()
                                .addComponent(zaklMzdyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(zaklMzdyCF, 0, 0, Short.MAX_VALUE))
                            .addGroup(Alignment.LEADING, hodnotyPNLayout.createSequentialGroup()
                                .addComponent(castkaDenLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(castkaDenCF, 0, 0, Short.MAX_VALUE))
                            .addGroup(Alignment.LEADING, hodnotyPNLayout.createSequentialGroup()
                                .addComponent(hodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(hodDF, 0, 0, Short.MAX_VALUE))
                            .addGroup(Alignment.LEADING, hodnotyPNLayout.createSequentialGroup()
                                .addComponent(dnyKalLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(dnyKalDF, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))))
                    .addContainerGap(17, Short.MAX_VALUE))
        );
        // The rows are fixed here, not by the horizontal groups. Each row pairs a left-column
        // field with a right-column one: dnyPrac with dnyKal, dnySvat with hod, castkaHod with
        // castkaDen, procMzd with zaklMzdy, the two CH1-style boxes, castkaMzd with mesicu,
        // doklNem with doplZdrav, and prumDen with prumHod. The bottom gap is at least 27 px.
        hodnotyPNLayout.setVerticalGroup(
            hodnotyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(hodnotyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(dnyPracLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(dnyKalLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(dnyPracDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(dnyKalDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(dnySvatLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(hodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(dnySvatDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(hodDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(castkaHodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(castkaHodCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(castkaDenLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(castkaDenCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(procMzdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(procMzdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(zaklMzdyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(zaklMzdyCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(zaklKracenCH1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(zmenaCastCH1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(castkaMzdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(castkaMzdCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(mesicuLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(mesicuIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(doklNemLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(doklNemIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(doplZdravLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(doplZdravCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(prumDenLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(prumHodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(prumDenCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(prumHodCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(27, Short.MAX_VALUE))
        );

        // Second tab, index 1.
        tabbedPN.addTab("Hodnoty polí", hodnotyPN);

        // Titled sub-panel that groups the pay-slip settings inside the Výstupy tab.
        paskaPN.setBorder(BorderFactory.createTitledBorder("Výplatní páska"));

        paskaMalaCH.setText("Malá páska");

        paskaVelkaCH.setText("Velká páska");

        paskaPoleLB.setText("Viditelná pole:");

        paskaPoleBT.setText("+");
        // An anonymous listener forwards the click to paskaPoleBTActionPerformed, which keeps the
        // list logic in one named method.
        paskaPoleBT.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                paskaPoleBTActionPerformed(evt);
            }
        });

        GroupLayout paskaPNLayout = new GroupLayout(paskaPN);
        paskaPN.setLayout(paskaPNLayout);
        // Two rows. The two slip check boxes are fixed at 297 and 316 px, with an unrelated gap
        // between them. Below them the label is 129 px and the list field 283 px, and the picker
        // combo and "+" button follow at their preferred widths. The right gap is at least 13 px.
        paskaPNLayout.setHorizontalGroup(
            paskaPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(paskaPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(paskaPNLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(paskaPNLayout.createSequentialGroup()
                            .addComponent(paskaMalaCH, GroupLayout.PREFERRED_SIZE, 297, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(paskaVelkaCH, GroupLayout.PREFERRED_SIZE, 316, GroupLayout.PREFERRED_SIZE))
                        .addGroup(paskaPNLayout.createSequentialGroup()
                            .addComponent(paskaPoleLB, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(paskaPoleTF, GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(paskaPoleCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(paskaPoleBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap(13, Short.MAX_VALUE))
        );
        // Check-box row above the list row, with no top container gap and a bottom gap of at least
        // 20 px.
        paskaPNLayout.setVerticalGroup(
            paskaPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(paskaPNLayout.createSequentialGroup()
                    .addGroup(paskaPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(paskaMalaCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(paskaVelkaCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(paskaPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(paskaPoleLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(paskaPoleTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(paskaPoleCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(paskaPoleBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(20, Short.MAX_VALUE))
        );

        zapocListCH.setText("Zápočtový list");

        GroupLayout vystupyPNLayout = new GroupLayout(vystupyPN);
        vystupyPN.setLayout(vystupyPNLayout);
        // The pay-slip panel and zapocListCH share one left-aligned column; zapocListCH is fixed
        // at 291 px. The right gap grows with the tab, so neither one stretches.
        vystupyPNLayout.setHorizontalGroup(
            vystupyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(vystupyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(vystupyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(zapocListCH, GroupLayout.PREFERRED_SIZE, 291, GroupLayout.PREFERRED_SIZE)
                        .addComponent(paskaPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Pay-slip panel on top, then an unrelated gap, then zapocListCH. A bottom gap of at least
        // 102 px absorbs any extra height.
        vystupyPNLayout.setVerticalGroup(
            vystupyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(vystupyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(paskaPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(zapocListCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(102, Short.MAX_VALUE))
        );

        // Third tab, index 2.
        tabbedPN.addTab("Výstupy", vystupyPN);

        popisLB.setText("Popis:");

        poznamLB.setText("Poznámka:");

        uuidLB.setText("UUID:");

        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        // Labels form the left column, where popisLB and poznamLB share a non-resizable group.
        // Both text areas sit in a non-resizable group too, so poznamTA stretches to popisTA's
        // width, with 477 px as popisTA's preferred width. uuidTF stays at 232 px.
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(textyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(textyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(textyPNLayout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(poznamLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(popisLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addComponent(uuidLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(textyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(uuidTF, GroupLayout.PREFERRED_SIZE, 232, GroupLayout.PREFERRED_SIZE)
                        .addGroup(textyPNLayout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(poznamTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(popisTA, GroupLayout.DEFAULT_SIZE, 477, Short.MAX_VALUE)))
                    .addContainerGap(30, Short.MAX_VALUE))
        );
        // Each text area is held at 52 px high next to its top-aligned label. An unrelated gap
        // comes before the UUID row, and the bottom gap is at least 80 px.
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(textyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(textyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(popisTA, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(textyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(textyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(uuidTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(uuidLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(80, Short.MAX_VALUE))
        );

        // Fourth tab, index 3.
        tabbedPN.addTab("Texty", textyPN);

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Header columns. The label column (names, code, from, type) is non-resizable, so its
        // labels stretch to the widest one. nazvyFIs sits in its own row at 544 px from the left
        // container gap, whatever the label width, and is 60 px wide. tabbedPN is fixed at 686 px.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(bodyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(bodyPNLayout.createSequentialGroup()
                            .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(nazvyILs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(kodLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(odLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(typSlozkyLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(bodyPNLayout.createSequentialGroup()
                                    .addComponent(odCDF, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                                    .addGap(52, 52, 52)
                                    .addComponent(doLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(doCDF, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                                .addGroup(bodyPNLayout.createSequentialGroup()
                                    .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(cisRadLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(cisRadIF, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                                .addComponent(nazvyTFs, GroupLayout.PREFERRED_SIZE, 373, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(bodyPNLayout.createSequentialGroup()
                            .addGap(544, 544, 544)
                            .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                        .addGroup(bodyPNLayout.createParallelGroup(Alignment.TRAILING)
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(typSlozkyCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(skupSlozkyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(skupSlozkyCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING, false)
                                    .addComponent(pracovniCH, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(naOsobuCH, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE))
                                .addGap(6, 6, 6)
                                .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING, false)
                                    .addGroup(bodyPNLayout.createSequentialGroup()
                                        .addComponent(vyznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(vyznamCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addComponent(ukladatNuloveCH, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                        .addComponent(tabbedPN, GroupLayout.PREFERRED_SIZE, 686, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(22, Short.MAX_VALUE))
        );
        // Vertical order: code and order, names, validity dates, type and group, then significance
        // beside the per-person flag, then the working and save-zero flags. The tabbed pane comes
        // last at a fixed 260 px height. The names row aligns its three parts at the leading edge
        // rather than the baseline.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(bodyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(cisRadLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(cisRadIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(nazvyILs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(odLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(doLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(odCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(doCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(typSlozkyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(typSlozkyCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(skupSlozkyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(skupSlozkyCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(bodyPNLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(vyznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(vyznamCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(naOsobuCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(pracovniCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(ukladatNuloveCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(tabbedPN, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(22, Short.MAX_VALUE))
        );

        // The form holds only bodyPN at its preferred size. Gaps of at least 36 px to the right
        // and 25 px below take any extra space, so the body does not stretch when the form is
        // enlarged.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(36, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(25, Short.MAX_VALUE))
        );
    }// </editor-fold>

    /**
     * Reads the current list text and the picker's value, then writes back the result of
     * pridejSloupec. When no Sloupec is selected, the same text is set again and the list stays
     * unchanged. With text "A" and column "B", the field ends up holding "A;B".
     */
    private void paskaPoleBTActionPerformed(ActionEvent evt) {
        paskaPoleTF.setText(pridejSloupec(paskaPoleTF.getText(), paskaPoleCB.getValue()));
    }
    private JPanel bodyPN;
    private WSCheckBox castDenCH;
    private WSCheckBox castHodCH;
    private WSCurrencyField castkaDenCF;
    private WSLabel castkaDenLB;
    private WSCurrencyField castkaHodCF;
    private WSLabel castkaHodLB;
    private WSCurrencyField castkaMzdCF;
    private WSCheckBox castkaMzdCH;
    private WSLabel castkaMzdLB;
    private WSCheckBox cisDokNemCH;
    private WSIntegerField cisRadIF;
    private WSLabel cisRadLB;
    private WSCheckBox datumDoCH;
    private WSCheckBox datumOdCH;
    private WSCheckBox dnyKalCH;
    private WSDoubleField dnyKalDF;
    private WSLabel dnyKalLB;
    private WSCheckBox dnyPracCH;
    private WSDoubleField dnyPracDF;
    private WSLabel dnyPracLB;
    private WSCheckBox dnySvatCH;
    private WSDoubleField dnySvatDF;
    private WSLabel dnySvatLB;
    private WSComboDateField doCDF;
    private WSLabel doLB;
    private WSIntegerField doklNemIF;
    private WSLabel doklNemLB;
    private WSLokCiselnikCB doplZdravCB;
    private WSCheckBox doplZdravCH;
    private WSLabel doplZdravLB;
    private WSDoubleField hodDF;
    private WSLabel hodLB;
    private WSCheckBox hodinyCH;
    private WSCheckBox hodinySvatekCH;
    private JPanel hodnotyPN;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSIntegerField mesicuIF;
    private WSLabel mesicuLB;
    private WSCheckBox naOsobuCH;
    /**
     * Takes the name labels and text fields in postInitComponents and then hands them out by slot
     * index 0 to 3 for binding.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSComboDateField odCDF;
    private WSLabel odLB;
    private WSCheckBox paskaMalaCH;
    private JPanel paskaPN;
    private WSButton paskaPoleBT;
    /**
     * Picker only: it is filled from MzdSlozBLImpl and never bound to the record.
     */
    private WSComboBox paskaPoleCB;
    private WSLabel paskaPoleLB;
    /**
     * Bound to paskaPole. Its text is a semicolon-separated column list that can be typed by hand
     * or extended with the "+" button.
     */
    private WSTextField paskaPoleTF;
    private WSCheckBox paskaVelkaCH;
    private WSCheckBox platnostMesCH;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSCheckBox pracovniCH;
    private WSDoubleField procMzdDF;
    private WSLabel procMzdLB;
    private WSCheckBox procZaklCH;
    private WSCurrencyField prumDenCF;
    private WSCheckBox prumDenCH;
    private WSLabel prumDenLB;
    private WSCurrencyField prumHodCF;
    private WSCheckBox prumHodCH;
    private WSLabel prumHodLB;
    private WSLokCiselnikCB skupSlozkyCB;
    private WSLabel skupSlozkyLB;
    /**
     * Holds four tabs in fixed order: visibility, values, outputs and texts.
     */
    private JTabbedPane tabbedPN;
    private JPanel textyPN;
    private WSLokCiselnikCB typSlozkyCB;
    private WSLabel typSlozkyLB;
    private WSCheckBox ukladatNuloveCH;
    private WSLabel uuidLB;
    private WSTextField uuidTF;
    /**
     * Visibility panel. Its titled border is created in initComponents and then passed to
     * localizeTitledBorder.
     */
    private JPanel vsbPN;
    private JPanel vystupyPN;
    private WSLokCiselnikCB vyznamCB;
    private WSLabel vyznamLB;
    private WSCheckBox zaklKracenCH;
    /**
     * Value check box bound to zaklJeKracen. zaklKracenCH, without the suffix, is the visibility
     * flag vsZaklJeKracen.
     */
    private WSCheckBox zaklKracenCH1;
    private WSCheckBox zaklMzdCH;
    private WSCurrencyField zaklMzdyCF;
    private WSLabel zaklMzdyLB;
    private WSCheckBox zapocListCH;
    private WSCheckBox zmenaCastCH;
    /**
     * Value check box bound to zmenaCastMzd. zmenaCastCH, without the suffix, is the visibility
     * flag vsZmenaCastMzd.
     */
    private WSCheckBox zmenaCastCH1;
// End of variables declaration//GEN-END:variables
}
