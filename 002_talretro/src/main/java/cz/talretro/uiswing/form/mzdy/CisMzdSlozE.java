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
 * Edit form for one CisMzdSloz record. Every input is bound to a property of the "master"
 * structure in postInitComponents. The body has a header block and four tabs: field visibility,
 * field values, outputs and texts.
 */
public class CisMzdSlozE
        extends MzdyFormE<CisMzdSloz> {

    private static final Logger LOG = LoggerFactory.getLogger(CisMzdSlozE.class);

    /** Creates new form CisMzdSlozE */
    public CisMzdSlozE(WSFormInfo formInfo,
            WSGUIPanel gui,
            WSFormPane ownerForm) {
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
        super(formInfo, gui, tableBController);
    }

    /** Inicializacni metoda editacniho panelu: vytvori ovladaci prvky
     * a navaze je na data.
     */
    protected void initEPanel() {
        // Order matters. initComponents creates every component, and postInitComponents
        // dereferences them. Swapping the two calls would hit null fields.
        initComponents();
        postInitComponents();
    }

    /** Metoda postInitComponents() navazuje ovladaci prvky na jednotlive
     * promenne ve strukture "master" a doplnuje nastaveni prvku.
     */
    private void postInitComponents() {
        // The labels and text fields must be handed to nazvyFIs first. The name bindings below
        // fetch their text fields and labels back from nazvyFIs by index.
        nazvyFIs.setLabels(nazvyILs);
        nazvyFIs.setTextFields(nazvyTFs);
        nazvyFIs.setLangs(getProject().getLangsType());
        postInitComponent(kodTF, kodLB, "master", "kod");
        // Indices 0 to 3 map in order to nazev, nazevA, nazevB and nazevC. Changing the order here
        // swaps which language variant a field edits.
        postInitComponent(nazvyFIs.getTextField(0), nazvyFIs.getLabel(0), "master", "nazev");
        postInitComponent(nazvyFIs.getTextField(1), nazvyFIs.getLabel(1), "master", "nazevA");
        postInitComponent(nazvyFIs.getTextField(2), nazvyFIs.getLabel(2), "master", "nazevB");
        postInitComponent(nazvyFIs.getTextField(3), nazvyFIs.getLabel(3), "master", "nazevC");
        postInitComponent(cisRadIF, cisRadLB, "master", "cisRad");
        postInitComponent(odCDF, odLB, "master", "platiOd");
        postInitComponent(doCDF, doLB, "master", "platiDo");
        postInitComponent(typSlozkyCB, typSlozkyLB, "master", "typSlozkyK");
        postInitComponent(skupSlozkyCB, skupSlozkyLB, "master", "skupSlozkyK");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        // Check boxes get a null label because they carry their own caption text.
        postInitComponent(naOsobuCH, null, "master", "naOsobu");
        postInitComponent(vyznamCB, vyznamLB, "master", "vyznamK");
        postInitComponent(pracovniCH, null, "master", "pracovni");
        postInitComponent(ukladatNuloveCH, null, "master", "ukladatNulove");
        // Passes the titled border of vsbPN, created in initComponents, for localization under the
        // key "cisMzdSlozViditelnost". It has to run after initComponents has set that border.
        localizeTitledBorder(vsbPN, "cisMzdSlozViditelnost");
        // The check boxes from here down to vsPrumNaHodNem are the vs* flags on the "Viditelnost
        // polí" tab. Each is bound to its own vs property, separate from the value of the field it
        // names. Value bindings start at dnyPracDF.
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
        postInitComponent(dnyPracDF, dnyPracLB, "master", "dnyPrac");
        postInitComponent(dnyKalDF, dnyKalLB, "master", "dnyKal");
        postInitComponent(dnySvatDF, dnySvatLB, "master", "dnySvatek");
        postInitComponent(hodDF, hodLB, "master", "hodiny");
        postInitComponent(castkaHodCF, castkaHodLB, "master", "castkaHod");
        postInitComponent(castkaDenCF, castkaDenLB, "master", "castkaDen");
        postInitComponent(procMzdDF, procMzdLB, "master", "procMzd");
        postInitComponent(zaklMzdyCF, zaklMzdyLB, "master", "zaklMzd");
        // zaklKracenCH1 has the same caption as zaklKracenCH but a different property.
        // zaklKracenCH edits the flag vsZaklJeKracen, and this box edits the value zaklJeKracen.
        // The same holds for zmenaCastCH and zmenaCastCH1. Mixing them up moves the flag into the
        // value or the value into the flag.
        postInitComponent(zaklKracenCH1, null, "master", "zaklJeKracen");
        postInitComponent(zmenaCastCH1, null, "master", "zmenaCastMzd");
        postInitComponent(castkaMzdCF, castkaMzdLB, "master", "castMzd");
        postInitComponent(mesicuIF, mesicuLB, "master", "pocetMes");
        postInitComponent(doklNemIF, doklNemLB, "master", "cisDoklNem");
        postInitComponent(doplZdravCB, doplZdravLB, "master", "doplatZdravK");
        postInitComponent(prumDenCF, prumDenLB, "master", "prumNaDenNem");
        postInitComponent(prumHodCF, prumHodLB, "master", "prumNaHodNem");
        postInitComponent(paskaMalaCH, null, "master", "paskaMala");
        postInitComponent(paskaVelkaCH, null, "master", "paskaVelka");
        // paskaPoleTF holds the stored paskaPole text. The "+" button appends column names to it
        // separated by ";", and the user can also edit it by hand.
        postInitComponent(paskaPoleTF, paskaPoleLB, "master", "paskaPole");
        postInitComponent(zapocListCH, null, "master", "zapoctovyList");
        postInitComponent(uuidTF, uuidLB, "master", "uuid");
        // Lets the vyznamCB drop-down list show up to 20 entries at once.
        vyznamCB.setMaximumRowCount(20);
        // paskaPoleCB is never bound to "master", so its selection is not saved. Its list comes
        // from MzdSlozBLImpl.getPocitatelneSloupce(), and it only feeds the "+" button.
        paskaPoleCB.setData(MzdSlozBLImpl.getPocitatelneSloupce());
//@PostInitEnd@ - nemazat !!!
    }

    /**
     * Returns akt with the column name of sloupec appended, using ";" as separator. Example: akt
     * "A" and a column named "B" give "A;B". A null or empty akt gives just "B".
     */
    private String pridejSloupec(String akt, Object sloupec) {
        // A null value or any object that is not an MzdSlozBLImpl.Sloupec leaves akt unchanged,
        // including a null akt. Pressing "+" with nothing selected therefore changes nothing.
        if ((sloupec != null) && (sloupec instanceof MzdSlozBLImpl.Sloupec)) {
            String nazevS = ((MzdSlozBLImpl.Sloupec) sloupec).getColumnName();
            // The empty case returns the name alone, so the list never starts with ";".
            if ((akt == null) || (akt.length() == 0)) {
                return nazevS;
            } else {
                // Existing names are not checked. Adding the same column twice gives "B;B".
                return akt + ";" + nazevS;
            }
        }
        return akt;
    }
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {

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

        // The panel name is an identifier, not display text, so it stays untranslated.
        bodyPN.setName("ePanel"); // NOI18N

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

        // This Czech title is what localizeTitledBorder in postInitComponents receives. The
        // paskaPN title further down gets no such call in this class.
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

        // In GroupLayout, -1 is DEFAULT_SIZE and -2 is PREFERRED_SIZE. The triple (-2, -1, -2)
        // pins a component to its preferred size. A triple such as (-2, 240, -2) pins it at 240 px
        // wide. A maximum of Short.MAX_VALUE lets it stretch.
        GroupLayout vsbPNLayout = new GroupLayout(vsbPN);
        vsbPN.setLayout(vsbPNLayout);
        // Eight rows of check boxes, left aligned. The three middle rows sit in a parallel group
        // created with resizable false, so that group keeps its preferred width. doplZdravCH (-1,
        // -1, MAX) stretches to fill that width. The trailing gap is at least 103 px and takes all
        // extra width.
        vsbPNLayout.setHorizontalGroup(
            vsbPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(vsbPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(vsbPNLayout.createSequentialGroup()
                            .addComponent(datumOdCH, -2, -1, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(datumDoCH, -2, -1, -2))
                        .addGroup(vsbPNLayout.createSequentialGroup()
                            .addComponent(dnyKalCH, -2, -1, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(dnyPracCH, -2, -1, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(dnySvatCH, -2, -1, -2))
                        .addGroup(vsbPNLayout.createSequentialGroup()
                            .addComponent(castHodCH, -2, -1, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(castDenCH, -2, -1, -2))
                        .addGroup(vsbPNLayout.createSequentialGroup()
                            .addComponent(hodinyCH, -2, -1, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(hodinySvatekCH, -2, -1, -2))
                        .addGroup(vsbPNLayout.createParallelGroup(Alignment.LEADING, false)
                            .addGroup(vsbPNLayout.createSequentialGroup()
                                .addComponent(procZaklCH, -2, -1, -2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(zaklMzdCH, -2, -1, -2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(zaklKracenCH, -2, -1, -2))
                            .addGroup(vsbPNLayout.createSequentialGroup()
                                .addComponent(castkaMzdCH, -2, -1, -2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(zmenaCastCH, -2, -1, -2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(platnostMesCH, -2, 240, -2))
                            .addGroup(vsbPNLayout.createSequentialGroup()
                                .addComponent(cisDokNemCH, -2, 240, -2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(doplZdravCH, -1, -1, Short.MAX_VALUE)))
                        .addGroup(vsbPNLayout.createSequentialGroup()
                            .addComponent(prumDenCH, -2, -1, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(prumHodCH, -2, -1, -2)))
                    .addContainerGap(103, Short.MAX_VALUE))
        );
        // Each row is baseline aligned and separated by the related gap. There is no leading
        // container gap, so the first row starts right under the titled border.
        vsbPNLayout.setVerticalGroup(
            vsbPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(vsbPNLayout.createSequentialGroup()
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(datumOdCH, -2, -1, -2)
                        .addComponent(datumDoCH, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(dnyKalCH, -2, -1, -2)
                        .addComponent(dnyPracCH, -2, -1, -2)
                        .addComponent(dnySvatCH, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(castHodCH, -2, -1, -2)
                        .addComponent(castDenCH, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(hodinyCH, -2, -1, -2)
                        .addComponent(hodinySvatekCH, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(procZaklCH, -2, -1, -2)
                        .addComponent(zaklMzdCH, -2, -1, -2)
                        .addComponent(zaklKracenCH, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(castkaMzdCH, -2, -1, -2)
                        .addComponent(zmenaCastCH, -2, -1, -2)
                        .addComponent(platnostMesCH, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(cisDokNemCH, -2, -1, -2)
                        .addComponent(doplZdravCH, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(vsbPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(prumDenCH, -2, -1, -2)
                        .addComponent(prumHodCH, -2, -1, -2))
            )
        );

        // Tabs are indexed in the order they are added, so this tab is index 0. Then come "Hodnoty
        // polí" (1), "Výstupy" (2) and "Texty" (3).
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
        // Fields sized (-2, 112, -2) stay 112 px wide. In the right column mesicuLB is pinned at
        // 226 px.
        hodnotyPNLayout.setHorizontalGroup(
            hodnotyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(hodnotyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.LEADING, false)
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(procMzdLB, -2, -1, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(procMzdDF, 0, 0, Short.MAX_VALUE))
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(castkaHodLB, -2, -1, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(castkaHodCF, -2, 112, -2))
                        .addComponent(zaklKracenCH1, Alignment.TRAILING, -2, 276, -2)
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(prumDenLB, -2, -1, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(prumDenCF, 0, 0, Short.MAX_VALUE))
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(doklNemLB, -2, -1, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(doklNemIF, 0, 0, Short.MAX_VALUE))
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(castkaMzdLB, -2, -1, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(castkaMzdCF, -2, 112, -2))
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(dnySvatLB, -2, -1, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(dnySvatDF, -2, 112, -2))
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(dnyPracLB, -2, -1, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(dnyPracDF, 0, 0, Short.MAX_VALUE)))
                    .addGap(54, 54, 54)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(hodnotyPNLayout.createSequentialGroup()
                            .addComponent(prumHodLB, -2, -1, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(prumHodCF, -2, 112, -2))
                        .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.TRAILING, false)
                            .addGroup(Alignment.LEADING, hodnotyPNLayout.createSequentialGroup()
                                .addComponent(mesicuLB, -2, 226, -2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(mesicuIF, 0, 0, Short.MAX_VALUE))
                            .addGroup(Alignment.LEADING, hodnotyPNLayout.createSequentialGroup()
                                .addComponent(doplZdravLB, -2, -1, -2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(doplZdravCB, -2, -1, -2)))
                        .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(zmenaCastCH1, Alignment.LEADING, -1, -1, Short.MAX_VALUE)
                            .addGroup(Alignment.LEADING, hodnotyPNLayout.createSequentialGroup()
                                .addComponent(zaklMzdyLB, -2, -1, -2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(zaklMzdyCF, 0, 0, Short.MAX_VALUE))
                            .addGroup(Alignment.LEADING, hodnotyPNLayout.createSequentialGroup()
                                .addComponent(castkaDenLB, -2, -1, -2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(castkaDenCF, 0, 0, Short.MAX_VALUE))
                            .addGroup(Alignment.LEADING, hodnotyPNLayout.createSequentialGroup()
                                .addComponent(hodLB, -2, -1, -2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(hodDF, 0, 0, Short.MAX_VALUE))
                            .addGroup(Alignment.LEADING, hodnotyPNLayout.createSequentialGroup()
                                .addComponent(dnyKalLB, -2, -1, -2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(dnyKalDF, -2, 112, -2))))
                    .addContainerGap(17, Short.MAX_VALUE))
        );
        // The vertical rows pair left and right components differently from the horizontal column
        // groups. For example, row one is dnyPrac with dnyKal, and the last row is prumDen with
        // prumHod. Moving a component means editing both groups, or GroupLayout will reject the
        // layout.
        hodnotyPNLayout.setVerticalGroup(
            hodnotyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(hodnotyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(dnyPracLB, -2, -1, -2)
                        .addComponent(dnyKalLB, -2, -1, -2)
                        .addComponent(dnyPracDF, -2, -1, -2)
                        .addComponent(dnyKalDF, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(dnySvatLB, -2, -1, -2)
                        .addComponent(hodLB, -2, -1, -2)
                        .addComponent(dnySvatDF, -2, -1, -2)
                        .addComponent(hodDF, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(castkaHodLB, -2, -1, -2)
                        .addComponent(castkaHodCF, -2, -1, -2)
                        .addComponent(castkaDenLB, -2, -1, -2)
                        .addComponent(castkaDenCF, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(procMzdLB, -2, -1, -2)
                        .addComponent(procMzdDF, -2, -1, -2)
                        .addComponent(zaklMzdyLB, -2, -1, -2)
                        .addComponent(zaklMzdyCF, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(zaklKracenCH1, -2, -1, -2)
                        .addComponent(zmenaCastCH1, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(castkaMzdLB, -2, -1, -2)
                        .addComponent(castkaMzdCF, -2, -1, -2)
                        .addComponent(mesicuLB, -2, -1, -2)
                        .addComponent(mesicuIF, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(doklNemLB, -2, -1, -2)
                        .addComponent(doklNemIF, -2, -1, -2)
                        .addComponent(doplZdravLB, -2, -1, -2)
                        .addComponent(doplZdravCB, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(hodnotyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(prumDenLB, -2, -1, -2)
                        .addComponent(prumHodLB, -2, -1, -2)
                        .addComponent(prumDenCF, -2, -1, -2)
                        .addComponent(prumHodCF, -2, -1, -2))
                    .addContainerGap(27, Short.MAX_VALUE))
        );

        // Tab index 1.
        tabbedPN.addTab("Hodnoty polí", hodnotyPN);

        paskaPN.setBorder(BorderFactory.createTitledBorder("Výplatní páska"));

        paskaMalaCH.setText("Malá páska");

        paskaVelkaCH.setText("Velká páska");

        paskaPoleLB.setText("Viditelná pole:");

        // The only action on this form. It appends the column selected in paskaPoleCB to
        // paskaPoleTF.
        paskaPoleBT.setText("+");
        // The listener only forwards to paskaPoleBTActionPerformed, which holds the logic.
        paskaPoleBT.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                paskaPoleBTActionPerformed(evt);
            }
        });

        GroupLayout paskaPNLayout = new GroupLayout(paskaPN);
        paskaPN.setLayout(paskaPNLayout);
        // Fixed widths: 297 and 316 px for the two pay slip check boxes, and 129 and 283 px for
        // the label and the text field. The combo box and the button keep their preferred sizes.
        paskaPNLayout.setHorizontalGroup(
            paskaPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(paskaPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(paskaPNLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(paskaPNLayout.createSequentialGroup()
                            .addComponent(paskaMalaCH, -2, 297, -2)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(paskaVelkaCH, -2, 316, -2))
                        .addGroup(paskaPNLayout.createSequentialGroup()
                            .addComponent(paskaPoleLB, -2, 129, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(paskaPoleTF, -2, 283, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(paskaPoleCB, -2, -1, -2)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(paskaPoleBT, -2, -1, -2)))
                    .addContainerGap(13, Short.MAX_VALUE))
        );
        // The pay slip rows are baseline aligned, so the label, text field, combo box and "+"
        // button share one text line.
        paskaPNLayout.setVerticalGroup(
            paskaPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(paskaPNLayout.createSequentialGroup()
                    .addGroup(paskaPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(paskaMalaCH, -2, -1, -2)
                        .addComponent(paskaVelkaCH, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(paskaPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(paskaPoleLB, -2, -1, -2)
                        .addComponent(paskaPoleTF, -2, -1, -2)
                        .addComponent(paskaPoleCB, -2, -1, -2)
                        .addComponent(paskaPoleBT, -2, -1, -2))
                    .addContainerGap(20, Short.MAX_VALUE))
        );

        zapocListCH.setText("Zápočtový list");

        GroupLayout vystupyPNLayout = new GroupLayout(vystupyPN);
        vystupyPN.setLayout(vystupyPNLayout);
        // paskaPN and zapocListCH share one left edge. The trailing container gap has the default
        // minimum and takes any extra width.
        vystupyPNLayout.setHorizontalGroup(
            vystupyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(vystupyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(vystupyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(zapocListCH, -2, 291, -2)
                        .addComponent(paskaPN, -2, -1, -2))
                    .addContainerGap(-1, Short.MAX_VALUE))
        );
        // The pay slip panel sits above the zapocListCH check box, separated by the unrelated gap.
        vystupyPNLayout.setVerticalGroup(
            vystupyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(vystupyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(paskaPN, -2, -1, -2)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(zapocListCH, -2, -1, -2)
                    .addContainerGap(102, Short.MAX_VALUE))
        );

        // Tab index 2.
        tabbedPN.addTab("Výstupy", vystupyPN);

        popisLB.setText("Popis:");

        poznamLB.setText("Poznámka:");

        uuidLB.setText("UUID:");

        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        // The label column is a non-resizable group, so popisLB and poznamLB stretch to the same
        // width and the two text areas line up. uuidTF stays 232 px wide. popisTA prefers 477 px,
        // and poznamTA follows the width of that group.
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(textyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(textyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(textyPNLayout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(poznamLB, -1, -1, Short.MAX_VALUE)
                            .addComponent(popisLB, -1, -1, Short.MAX_VALUE))
                        .addComponent(uuidLB, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(textyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(uuidTF, -2, 232, -2)
                        .addGroup(textyPNLayout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(poznamTA, -1, -1, Short.MAX_VALUE)
                            .addComponent(popisTA, -1, 477, Short.MAX_VALUE)))
                    .addContainerGap(30, Short.MAX_VALUE))
        );
        // Both text areas are pinned at 52 px high. Labels are top aligned to them, not baseline
        // aligned, because a multi-line area has no single text line to match.
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(textyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(textyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(popisLB, -2, -1, -2)
                        .addComponent(popisTA, -2, 52, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(textyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(poznamLB, -2, -1, -2)
                        .addComponent(poznamTA, -2, 52, -2))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(textyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(uuidTF, -2, -1, -2)
                        .addComponent(uuidLB, -2, -1, -2))
                    .addContainerGap(80, Short.MAX_VALUE))
        );

        // Tab index 3.
        tabbedPN.addTab("Texty", textyPN);

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Header labels sit in a non-resizable parallel group, so kodLB, odLB, typSlozkyLB and
        // nazvyILs all stretch to the widest of them and the fields start in one column. nazvyFIs
        // is offset by a fixed 544 px gap rather than placed after nazvyTFs (373 px), so widening
        // other rows does not move it. tabbedPN is pinned at 686 px.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(bodyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(bodyPNLayout.createSequentialGroup()
                            .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(nazvyILs, -1, -1, Short.MAX_VALUE)
                                .addComponent(kodLB, -1, -1, Short.MAX_VALUE)
                                .addComponent(odLB, -1, -1, Short.MAX_VALUE)
                                .addComponent(typSlozkyLB, -1, -1, Short.MAX_VALUE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(bodyPNLayout.createSequentialGroup()
                                    .addComponent(odCDF, -2, 112, -2)
                                    .addGap(52, 52, 52)
                                    .addComponent(doLB, -2, -1, -2)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(doCDF, -2, 112, -2))
                                .addGroup(bodyPNLayout.createSequentialGroup()
                                    .addComponent(kodTF, -2, -1, -2)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(cisRadLB, -2, -1, -2)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(cisRadIF, -2, 112, -2))
                                .addComponent(nazvyTFs, -2, 373, -2)))
                        .addGroup(bodyPNLayout.createSequentialGroup()
                            .addGap(544, 544, 544)
                            .addComponent(nazvyFIs, -2, 60, -2))
                        .addGroup(bodyPNLayout.createParallelGroup(Alignment.TRAILING)
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(typSlozkyCB, -2, -1, -2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(skupSlozkyLB, -2, -1, -2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(skupSlozkyCB, -2, -1, -2))
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING, false)
                                    .addComponent(pracovniCH, -1, -1, Short.MAX_VALUE)
                                    .addComponent(naOsobuCH, -1, 324, Short.MAX_VALUE))
                                .addGap(6, 6, 6)
                                .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING, false)
                                    .addGroup(bodyPNLayout.createSequentialGroup()
                                        .addComponent(vyznamLB, -2, -1, -2)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(vyznamCB, -2, -1, -2))
                                    .addComponent(ukladatNuloveCH, -1, -1, Short.MAX_VALUE))))
                        .addComponent(tabbedPN, -2, 686, -2))
                    .addContainerGap(22, Short.MAX_VALUE))
        );
        // tabbedPN is pinned at 260 px high. Tab content taller than that does not enlarge the
        // form. The unrelated gaps set the check box block apart from the combo rows and from the
        // tabs.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(bodyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(kodLB, -2, -1, -2)
                        .addComponent(kodTF, -2, -1, -2)
                        .addComponent(cisRadLB, -2, -1, -2)
                        .addComponent(cisRadIF, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(nazvyILs, -2, -1, -2)
                        .addComponent(nazvyFIs, -2, -1, -2)
                        .addComponent(nazvyTFs, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(odLB, -2, -1, -2)
                        .addComponent(doLB, -2, -1, -2)
                        .addComponent(odCDF, -2, -1, -2)
                        .addComponent(doCDF, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(typSlozkyLB, -2, -1, -2)
                        .addComponent(typSlozkyCB, -2, -1, -2)
                        .addComponent(skupSlozkyLB, -2, -1, -2)
                        .addComponent(skupSlozkyCB, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(bodyPNLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(vyznamLB, -2, -1, -2)
                            .addComponent(vyznamCB, -2, -1, -2))
                        .addComponent(naOsobuCH, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(bodyPNLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(pracovniCH, -2, -1, -2)
                        .addComponent(ukladatNuloveCH, -2, -1, -2))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(tabbedPN, -2, 260, -2)
                    .addContainerGap(22, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // bodyPN is kept at its preferred size in both directions. Resizing the form only grows
        // the trailing gaps, which are at least 36 px wide and 25 px high.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(bodyPN, -2, -1, -2)
                    .addContainerGap(36, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(bodyPN, -2, -1, -2)
                    .addContainerGap(25, Short.MAX_VALUE))
        );
    }// </editor-fold>

    /**
     * Rebuilds the paskaPoleTF text from its current content plus the selected column. Whatever
     * the user typed is kept as the prefix.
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
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSComboDateField odCDF;
    private WSLabel odLB;
    private WSCheckBox paskaMalaCH;
    private JPanel paskaPN;
    private WSButton paskaPoleBT;
    private WSComboBox paskaPoleCB;
    private WSLabel paskaPoleLB;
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
    private JTabbedPane tabbedPN;
    private JPanel textyPN;
    private WSLokCiselnikCB typSlozkyCB;
    private WSLabel typSlozkyLB;
    private WSCheckBox ukladatNuloveCH;
    private WSLabel uuidLB;
    private WSTextField uuidTF;
    private JPanel vsbPN;
    private JPanel vystupyPN;
    private WSLokCiselnikCB vyznamCB;
    private WSLabel vyznamLB;
    private WSCheckBox zaklKracenCH;
    private WSCheckBox zaklKracenCH1;
    private WSCheckBox zaklMzdCH;
    private WSCurrencyField zaklMzdyCF;
    private WSLabel zaklMzdyLB;
    private WSCheckBox zapocListCH;
    private WSCheckBox zmenaCastCH;
    private WSCheckBox zmenaCastCH1;
// End of variables declaration//GEN-END:variables
}
