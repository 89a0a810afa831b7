/*
 * Builds the Swing edit form for a purpose definition record. initEPanel first creates every label
 * and input and lays them out one pair per row in a GridBag panel, then binds each input to a
 * property of the "master" object. The two steps must run in that order, because the binding reads
 * the fields that the first step assigns. The panel is placed at the top of the form, so the rows
 * keep their preferred height.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.w.DefiniceUcelu;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Editační formulář definice účelu zpracování osobních údajů.
 */
public class DefiniceUceluEB extends UctoFormEB<DefiniceUcelu> {

    /**
     * Fields come in input/label pairs named after the bound property; the suffix tells the
     * component kind (TF text, CB combo, IF integer, DF date, CVF value-object combo, TA text
     * area, CH checkbox, LB label).
     */
    private WSTextField kodTF;
    private WSLabel kodLB;
    private WSTextField nazevTF;
    private WSLabel nazevLB;
    private WSTextField beanKeyTF;
    private WSLabel beanKeyLB;
    private WSComboBox typPravniTitulKCB;
    private WSLabel typPravniTitulKLB;
    private WSComboBox typVztahuKCB;
    private WSLabel typVztahuKLB;
    private WSComboBox typPlatnostiKCB;
    private WSLabel typPlatnostiKLB;
    private WSIntegerField platnostDenIF;
    private WSLabel platnostDenLB;
    private WSIntegerField platnostMesicIF;
    private WSLabel platnostMesicLB;
    private WSIntegerField platnostRokIF;
    private WSLabel platnostRokLB;
    private WSComboDateField platiOdDF;
    private WSLabel platiOdLB;
    private WSComboDateField platiDoDF;
    private WSLabel platiDoLB;
    private WSComboVOField zodpOsobaCVF;
    private WSLabel zodpOsobaLB;
    /**
     * The checkboxes have no label field; their caption is on the box itself.
     */
    private WSCheckBox automatickyCH;
    private WSCheckBox vsechnySubjektyCH;
    private WSTextArea typOsobniUdajeTA;
    private WSLabel typOsobniUdajeLB;
    private WSTextArea zpusobPraceDataTA;
    private WSLabel zpusobPraceDataLB;
    private WSTextArea postupPoVyprseniTA;
    private WSLabel postupPoVyprseniLB;
    private WSTextArea popisTA;
    private WSLabel popisLB;
    private WSTextArea poznamTA;
    private WSLabel poznamLB;

    /**
     * Only the form id is passed; the other constructor takes the form info, GUI panel and table
     * controller directly.
     */
    public DefiniceUceluEB() {
        super(UctoFormConstants.DEFINICE_UCELU_ID);
    }

    public DefiniceUceluEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        // If the order were swapped, every postInitComponent call would get null components,
        // because the fields are assigned only in initComponents.
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        // Each call joins an input, its label, the data source "master" and a property name; a new
        // input needs both a row in initComponents and a matching call here.
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(nazevTF, nazevLB, "master", "nazev");
        postInitComponent(beanKeyTF, beanKeyLB, "master", "beanKey");
        postInitComponent(typPravniTitulKCB, typPravniTitulKLB, "master", "typPravniTitulK");
        postInitComponent(typVztahuKCB, typVztahuKLB, "master", "typVztahuK");
        postInitComponent(typPlatnostiKCB, typPlatnostiKLB, "master", "typPlatnostiK");
        postInitComponent(platnostDenIF, platnostDenLB, "master", "platnostDen");
        postInitComponent(platnostMesicIF, platnostMesicLB, "master", "platnostMesic");
        postInitComponent(platnostRokIF, platnostRokLB, "master", "platnostRok");
        postInitComponent(platiOdDF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoDF, platiDoLB, "master", "platiDo");
        postInitComponent(zodpOsobaCVF, zodpOsobaLB, "master", "zodpOsoba");
        // A null label is passed because the checkbox shows its own text.
        postInitComponent(automatickyCH, null, "master", "automaticky");
        postInitComponent(vsechnySubjektyCH, null, "master", "vsechnySubjekty");
        postInitComponent(typOsobniUdajeTA, typOsobniUdajeLB, "master", "typOsobniUdaje");
        postInitComponent(zpusobPraceDataTA, zpusobPraceDataLB, "master", "zpusobPraceData");
        postInitComponent(postupPoVyprseniTA, postupPoVyprseniLB, "master", "postupPoVyprseni");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
    }

    /**
     * Puts the label in grid column 0 and the input in column 1 of the given row, with a 2 px
     * vertical and 4 px horizontal margin on each side.
     */
    private static void addRow(JPanel panel, int row, JComponent label, JComponent field) {
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 4, 2, 4);
        c.gridy = row;
        c.anchor = GridBagConstraints.LINE_START;
        // With no label, column 0 of that row stays empty, so the input still lines up under the
        // other inputs.
        if (label != null) {
            c.gridx = 0;
            panel.add(label, c);
        }
        c.gridx = 1;
        // Only the input column has weight, so extra width goes to the inputs, and HORIZONTAL fill
        // stretches them to it; labels keep their preferred width.
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        panel.add(field, c);
    }

    /**
     * Creates the components, then puts them on the grid; row numbers 0 to 18 must stay unique, or
     * two components would share a cell.
     */
    private void initComponents() {
        kodLB = new WSLabel("Kód:");
        kodTF = new WSTextField();
        nazevLB = new WSLabel("Název:");
        nazevTF = new WSTextField();
        beanKeyLB = new WSLabel("Evidence:");
        beanKeyTF = new WSTextField();
        typPravniTitulKLB = new WSLabel("Právní titul:");
        typPravniTitulKCB = new WSComboBox();
        typVztahuKLB = new WSLabel("Typ vztahu:");
        typVztahuKCB = new WSComboBox();
        typPlatnostiKLB = new WSLabel("Typ platnosti:");
        typPlatnostiKCB = new WSComboBox();
        platnostDenLB = new WSLabel("Platnost (dny):");
        platnostDenIF = new WSIntegerField();
        platnostMesicLB = new WSLabel("Platnost (měsíce):");
        platnostMesicIF = new WSIntegerField();
        platnostRokLB = new WSLabel("Platnost (roky):");
        platnostRokIF = new WSIntegerField();
        platiOdLB = new WSLabel("Platí od:");
        platiOdDF = new WSComboDateField();
        platiDoLB = new WSLabel("Platí do:");
        platiDoDF = new WSComboDateField();
        zodpOsobaLB = new WSLabel("Zodpovědná osoba:");
        zodpOsobaCVF = new WSComboVOField();
        automatickyCH = new WSCheckBox("Automaticky");
        vsechnySubjektyCH = new WSCheckBox("Všechny subjekty");
        typOsobniUdajeLB = new WSLabel("Osobní údaje:");
        typOsobniUdajeTA = new WSTextArea();
        zpusobPraceDataLB = new WSLabel("Způsob práce s daty:");
        zpusobPraceDataTA = new WSTextArea();
        postupPoVyprseniLB = new WSLabel("Postup po vypršení:");
        postupPoVyprseniTA = new WSTextArea();
        popisLB = new WSLabel("Popis:");
        popisTA = new WSTextArea();
        poznamLB = new WSLabel("Poznámka:");
        poznamTA = new WSTextArea();

        JPanel bodyPN = new JPanel(new GridBagLayout());
        bodyPN.setName("ePanel"); // NOI18N
        addRow(bodyPN, 0, kodLB, kodTF);
        addRow(bodyPN, 1, nazevLB, nazevTF);
        addRow(bodyPN, 2, beanKeyLB, beanKeyTF);
        addRow(bodyPN, 3, typPravniTitulKLB, typPravniTitulKCB);
        addRow(bodyPN, 4, typVztahuKLB, typVztahuKCB);
        addRow(bodyPN, 5, typPlatnostiKLB, typPlatnostiKCB);
        addRow(bodyPN, 6, platnostDenLB, platnostDenIF);
        addRow(bodyPN, 7, platnostMesicLB, platnostMesicIF);
        addRow(bodyPN, 8, platnostRokLB, platnostRokIF);
        addRow(bodyPN, 9, platiOdLB, platiOdDF);
        addRow(bodyPN, 10, platiDoLB, platiDoDF);
        addRow(bodyPN, 11, zodpOsobaLB, zodpOsobaCVF);
        // The two checkboxes sit in rows 12 and 13 under the inputs, with no text in the label
        // column.
        addRow(bodyPN, 12, null, automatickyCH);
        addRow(bodyPN, 13, null, vsechnySubjektyCH);
        // The text areas stretch only in width: fill is HORIZONTAL and weighty is 0, so they keep
        // their preferred height.
        addRow(bodyPN, 14, typOsobniUdajeLB, typOsobniUdajeTA);
        addRow(bodyPN, 15, zpusobPraceDataLB, zpusobPraceDataTA);
        addRow(bodyPN, 16, postupPoVyprseniLB, postupPoVyprseniTA);
        addRow(bodyPN, 17, popisLB, popisTA);
        addRow(bodyPN, 18, poznamLB, poznamTA);

        // In NORTH the grid panel keeps its preferred height at the top, and extra vertical space
        // stays empty below it instead of spreading the rows apart.
        setLayout(new BorderLayout());
        add(bodyPN, BorderLayout.NORTH);
    }
}
