/*
 * Builds the edit panel for a single contract item and ties each input to a property of the edited
 * record. initEPanel first creates every label and input and lays them out in a grid of label and
 * field rows. It then hands each input, its label and a property name under "master" to
 * postInitComponent from the base form. The order matters: postInitComponents reads the fields
 * that initComponents assigns, so swapping the two calls would pass null components. Checkboxes
 * carry their own caption, so they are laid out and bound without a separate label.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.dok.PolSmlouvy;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Editační formulář položky smlouvy.
 */
public class PolSmlouvyEB extends UctoFormEB<PolSmlouvy> {

    /**
     * Each input is paired with the WSLabel declared next to it. cenaRucneCH, valorizovatCH and
     * autoGenCH have no label field because the checkbox shows its own text.
     */
    private WSTextField kodTF;
    private WSLabel kodLB;
    private WSTextField nazevTF;
    private WSLabel nazevLB;
    private WSComboVOField cenikCVF;
    private WSLabel cenikLB;
    private WSComboVOField skladCVF;
    private WSLabel skladLB;
    private WSDoubleField mnozMjNF;
    private WSLabel mnozMjLB;
    private WSCurrencyField cenaMjCF;
    private WSLabel cenaMjLB;
    private WSCheckBox cenaRucneCH;
    private WSComboBox typCenyDphKCB;
    private WSLabel typCenyDphKLB;
    private WSComboBox typSzbDphKCB;
    private WSLabel typSzbDphKLB;
    private WSDoubleField slevaNF;
    private WSLabel slevaLB;
    private WSComboDateField platiOdDataDF;
    private WSLabel platiOdDataLB;
    private WSComboDateField platiDoDataDF;
    private WSLabel platiDoDataLB;
    private WSComboBox zpusFaktKCB;
    private WSLabel zpusFaktKLB;
    private WSIntegerField frekFaktIF;
    private WSLabel frekFaktLB;
    private WSIntegerField denIF;
    private WSLabel denLB;
    private WSIntegerField mesicIF;
    private WSLabel mesicLB;
    private WSIntegerField dnyFaktIF;
    private WSLabel dnyFaktLB;
    private WSComboVOField typDoklFakCVF;
    private WSLabel typDoklFakLB;
    private WSComboVOField typUcOpCVF;
    private WSLabel typUcOpLB;
    private WSComboVOField strediskoCVF;
    private WSLabel strediskoLB;
    private WSComboVOField zakazkaCVF;
    private WSLabel zakazkaLB;
    private WSComboVOField cinnostCVF;
    private WSLabel cinnostLB;
    private WSTextField varSymTF;
    private WSLabel varSymLB;
    private WSCheckBox valorizovatCH;
    private WSIntegerField valorizovatMesicIF;
    private WSLabel valorizovatMesicLB;
    private WSCheckBox autoGenCH;
    private WSTextArea popisTA;
    private WSLabel popisLB;
    private WSTextArea poznamTA;
    private WSLabel poznamLB;

    /**
     * The no-argument form passes only ADR_POL_SMLOUVY_ID to the base constructor, unlike the
     * three-argument form below.
     */
    public PolSmlouvyEB() {
        super(UctoFormConstants.ADR_POL_SMLOUVY_ID);
    }

    /**
     * Neither constructor builds any component; components are created only in initEPanel.
     */
    public PolSmlouvyEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * Components must exist before they can be bound, so creation comes first.
     */
    @Override
    protected void initEPanel() {
        initComponents();
        postInitComponents();
    }

    /**
     * Binds each input to the "master" property of the same name and passes its label too, or null
     * for the three checkboxes. A new input needs a field, a line in initComponents and a line
     * here; without this line it is displayed but never passed to postInitComponent.
     */
    private void postInitComponents() {
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(nazevTF, nazevLB, "master", "nazev");
        postInitComponent(cenikCVF, cenikLB, "master", "cenik");
        postInitComponent(skladCVF, skladLB, "master", "sklad");
        postInitComponent(mnozMjNF, mnozMjLB, "master", "mnozMj");
        postInitComponent(cenaMjCF, cenaMjLB, "master", "cenaMj");
        postInitComponent(cenaRucneCH, null, "master", "cenaRucne");
        postInitComponent(typCenyDphKCB, typCenyDphKLB, "master", "typCenyDphK");
        postInitComponent(typSzbDphKCB, typSzbDphKLB, "master", "typSzbDphK");
        postInitComponent(slevaNF, slevaLB, "master", "sleva");
        postInitComponent(platiOdDataDF, platiOdDataLB, "master", "platiOdData");
        postInitComponent(platiDoDataDF, platiDoDataLB, "master", "platiDoData");
        postInitComponent(zpusFaktKCB, zpusFaktKLB, "master", "zpusFaktK");
        postInitComponent(frekFaktIF, frekFaktLB, "master", "frekFakt");
        postInitComponent(denIF, denLB, "master", "den");
        postInitComponent(mesicIF, mesicLB, "master", "mesic");
        postInitComponent(dnyFaktIF, dnyFaktLB, "master", "dnyFakt");
        postInitComponent(typDoklFakCVF, typDoklFakLB, "master", "typDoklFak");
        postInitComponent(typUcOpCVF, typUcOpLB, "master", "typUcOp");
        postInitComponent(strediskoCVF, strediskoLB, "master", "stredisko");
        postInitComponent(zakazkaCVF, zakazkaLB, "master", "zakazka");
        postInitComponent(cinnostCVF, cinnostLB, "master", "cinnost");
        postInitComponent(varSymTF, varSymLB, "master", "varSym");
        postInitComponent(valorizovatCH, null, "master", "valorizovat");
        postInitComponent(valorizovatMesicIF, valorizovatMesicLB, "master", "valorizovatMesic");
        postInitComponent(autoGenCH, null, "master", "autoGen");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
    }

    /**
     * Places one row in a GridBagLayout panel, with the optional label in column 0 and the field
     * in column 1. A fresh constraints object per call keeps one row's settings out of the next.
     * The label is added before weightx and fill are set, so it keeps its natural width, while the
     * field takes all extra horizontal space and stretches to fill it. This works because
     * GridBagLayout copies the constraints on add. With a null label, as in row 6 for cenaRucneCH,
     * column 0 stays empty and the checkbox lines up with the fields above.
     */
    private static void addRow(JPanel panel, int row, JComponent label, JComponent field) {
        GridBagConstraints c = new GridBagConstraints();
        // Leaves one pixel above and below each cell and four at the sides.
        c.insets = new Insets(1, 4, 1, 4);
        c.gridy = row;
        c.anchor = GridBagConstraints.LINE_START;
        if (label != null) {
            c.gridx = 0;
            panel.add(label, c);
        }
        c.gridx = 1;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        panel.add(field, c);
    }

    /**
     * Creates every label and input, then fills bodyPN with 28 rows, numbered 0 to 27 in display
     * order.
     */
    private void initComponents() {
        kodLB = new WSLabel("Kód:");
        kodTF = new WSTextField();
        nazevLB = new WSLabel("Název:");
        nazevTF = new WSTextField();
        cenikLB = new WSLabel("Ceník:");
        cenikCVF = new WSComboVOField();
        skladLB = new WSLabel("Sklad:");
        skladCVF = new WSComboVOField();
        mnozMjLB = new WSLabel("Množství:");
        mnozMjNF = new WSDoubleField();
        cenaMjLB = new WSLabel("Cena za MJ:");
        cenaMjCF = new WSCurrencyField();
        cenaRucneCH = new WSCheckBox("Cena ručně");
        typCenyDphKLB = new WSLabel("Typ ceny:");
        // The field is declared as WSComboBox, so WSLokCiselnikCB is a subtype of it; the same
        // holds for typSzbDphKCB and zpusFaktKCB.
        typCenyDphKCB = new WSLokCiselnikCB();
        typSzbDphKLB = new WSLabel("Sazba DPH:");
        typSzbDphKCB = new WSLokCiselnikCB();
        slevaLB = new WSLabel("Sleva:");
        slevaNF = new WSDoubleField();
        platiOdDataLB = new WSLabel("Platí od:");
        platiOdDataDF = new WSComboDateField();
        platiDoDataLB = new WSLabel("Platí do:");
        platiDoDataDF = new WSComboDateField();
        zpusFaktKLB = new WSLabel("Způsob fakturace:");
        zpusFaktKCB = new WSLokCiselnikCB();
        frekFaktLB = new WSLabel("Frekvence fakturace:");
        frekFaktIF = new WSIntegerField();
        denLB = new WSLabel("Den:");
        denIF = new WSIntegerField();
        mesicLB = new WSLabel("Měsíc:");
        mesicIF = new WSIntegerField();
        dnyFaktLB = new WSLabel("Dny fakturace:");
        dnyFaktIF = new WSIntegerField();
        typDoklFakLB = new WSLabel("Typ faktury:");
        typDoklFakCVF = new WSComboVOField();
        typUcOpLB = new WSLabel("Předpis zaúčtování:");
        typUcOpCVF = new WSComboVOField();
        strediskoLB = new WSLabel("Středisko:");
        strediskoCVF = new WSComboVOField();
        zakazkaLB = new WSLabel("Zakázka:");
        zakazkaCVF = new WSComboVOField();
        cinnostLB = new WSLabel("Činnost:");
        cinnostCVF = new WSComboVOField();
        varSymLB = new WSLabel("Variabilní symbol:");
        varSymTF = new WSTextField();
        valorizovatCH = new WSCheckBox("Valorizovat");
        valorizovatMesicLB = new WSLabel("Měsíc valorizace:");
        valorizovatMesicIF = new WSIntegerField();
        autoGenCH = new WSCheckBox("Generovat automaticky");
        popisLB = new WSLabel("Popis:");
        popisTA = new WSTextArea(2, 20);
        poznamLB = new WSLabel("Poznámka:");
        poznamTA = new WSTextArea(2, 20);

        JPanel bodyPN = new JPanel(new GridBagLayout());
        // The panel name is a fixed identifier rather than user text, so the marker excludes it
        // from translation.
        bodyPN.setName("ePanel"); // NOI18N
        // Row indices must stay unique, because two components given the same row and column
        // overlap in one cell. Inserting a row means renumbering every row below it.
        addRow(bodyPN, 0, kodLB, kodTF);
        addRow(bodyPN, 1, nazevLB, nazevTF);
        addRow(bodyPN, 2, cenikLB, cenikCVF);
        addRow(bodyPN, 3, skladLB, skladCVF);
        addRow(bodyPN, 4, mnozMjLB, mnozMjNF);
        addRow(bodyPN, 5, cenaMjLB, cenaMjCF);
        addRow(bodyPN, 6, null, cenaRucneCH);
        addRow(bodyPN, 7, typCenyDphKLB, typCenyDphKCB);
        addRow(bodyPN, 8, typSzbDphKLB, typSzbDphKCB);
        addRow(bodyPN, 9, slevaLB, slevaNF);
        addRow(bodyPN, 10, platiOdDataLB, platiOdDataDF);
        addRow(bodyPN, 11, platiDoDataLB, platiDoDataDF);
        addRow(bodyPN, 12, zpusFaktKLB, zpusFaktKCB);
        addRow(bodyPN, 13, frekFaktLB, frekFaktIF);
        addRow(bodyPN, 14, denLB, denIF);
        addRow(bodyPN, 15, mesicLB, mesicIF);
        addRow(bodyPN, 16, dnyFaktLB, dnyFaktIF);
        addRow(bodyPN, 17, typDoklFakLB, typDoklFakCVF);
        addRow(bodyPN, 18, typUcOpLB, typUcOpCVF);
        addRow(bodyPN, 19, strediskoLB, strediskoCVF);
        addRow(bodyPN, 20, zakazkaLB, zakazkaCVF);
        addRow(bodyPN, 21, cinnostLB, cinnostCVF);
        addRow(bodyPN, 22, varSymLB, varSymTF);
        addRow(bodyPN, 23, null, valorizovatCH);
        addRow(bodyPN, 24, valorizovatMesicLB, valorizovatMesicIF);
        addRow(bodyPN, 25, null, autoGenCH);
        addRow(bodyPN, 26, popisLB, popisTA);
        addRow(bodyPN, 27, poznamLB, poznamTA);

        // The grid sits in BorderLayout.NORTH, so it keeps its preferred height at the top instead
        // of being stretched over the full height.
        setLayout(new BorderLayout());
        add(bodyPN, BorderLayout.NORTH);
    }
}
