/*
 * Edit form for one payment-order item. It creates a labelled field for each item property, lays
 * the fields out in a two-column grid, and then passes each field, its label and its property name
 * to postInitComponent with the source "master". initEPanel runs the two steps in that order
 * because the binding step uses the components the first step creates.
 */
package cz.talretro.uiswing.form.eban;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.eban.PolozkaPrikazu;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Editační formulář položky platebního příkazu.
 */
public class PolozkaE extends UctoFormE<PolozkaPrikazu> {

    /**
     * Fields come in component and label pairs. Each pair is laid out together in initComponents
     * and passed together in postInitComponents.
     */
    private WSComboVOField doklFakCVF;
    private WSLabel doklFakLB;
    private WSTextField nazPrijemTF;
    private WSLabel nazPrijemLB;
    private WSTextField bucTF;
    private WSLabel bucLB;
    private WSComboVOField smerKodCVF;
    private WSLabel smerKodLB;
    private WSTextField ibanTF;
    private WSLabel ibanLB;
    private WSTextField bicTF;
    private WSLabel bicLB;
    private WSCurrencyField castkaCF;
    private WSLabel castkaLB;
    private WSComboVOField menaCVF;
    private WSLabel menaLB;
    private WSComboDateField datSplatDF;
    private WSLabel datSplatLB;
    private WSTextField varSymPrijemTF;
    private WSLabel varSymPrijemLB;
    private WSTextField specSymPrijemTF;
    private WSLabel specSymPrijemLB;
    private WSTextField konSymTF;
    private WSLabel konSymLB;
    private WSTextArea popisTA;
    private WSLabel popisLB;
    private WSTextArea poznamTA;
    private WSLabel poznamLB;

    /**
     * The no-argument constructor uses only the fixed payment-order item form id. The other
     * constructor takes form info, the GUI panel and a table controller.
     */
    public PolozkaE() {
        super(UctoFormConstants.EBAN_PRIKAZ_POLOZKA_ID);
    }

    public PolozkaE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        // Swapping these calls would pass null fields to postInitComponent.
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        // Property names must match the edited PolozkaPrikazu properties. A new field needs a
        // matching call here as well as a row in initComponents.
        postInitComponent(doklFakCVF, doklFakLB, "master", "doklFak");
        postInitComponent(nazPrijemTF, nazPrijemLB, "master", "nazPrijem");
        postInitComponent(bucTF, bucLB, "master", "buc");
        postInitComponent(smerKodCVF, smerKodLB, "master", "smerKod");
        postInitComponent(ibanTF, ibanLB, "master", "iban");
        postInitComponent(bicTF, bicLB, "master", "bic");
        postInitComponent(castkaCF, castkaLB, "master", "castka");
        postInitComponent(menaCVF, menaLB, "master", "mena");
        postInitComponent(datSplatDF, datSplatLB, "master", "datSplat");
        postInitComponent(varSymPrijemTF, varSymPrijemLB, "master", "varSymPrijem");
        postInitComponent(specSymPrijemTF, specSymPrijemLB, "master", "specSymPrijem");
        postInitComponent(konSymTF, konSymLB, "master", "konSym");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
    }

    /**
     * Places one row. The label goes in column 0 at natural width, and the field goes in column 1
     * with weightx 1 and horizontal fill, so all fields share the remaining width. A null label
     * leaves column 0 empty in that row. Constraints are created fresh on each call, so no
     * settings carry over between rows.
     */
    private static void addRow(JPanel panel, int row, JComponent label, JComponent field) {
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 4, 2, 4);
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

    private void initComponents() {
        doklFakLB = new WSLabel("Doklad:");
        doklFakCVF = new WSComboVOField();
        nazPrijemLB = new WSLabel("Příjemce:");
        nazPrijemTF = new WSTextField();
        bucLB = new WSLabel("Číslo účtu:");
        bucTF = new WSTextField();
        smerKodLB = new WSLabel("Kód banky:");
        smerKodCVF = new WSComboVOField();
        ibanLB = new WSLabel("IBAN:");
        ibanTF = new WSTextField();
        bicLB = new WSLabel("BIC:");
        bicTF = new WSTextField();
        castkaLB = new WSLabel("Částka:");
        castkaCF = new WSCurrencyField();
        menaLB = new WSLabel("Měna:");
        menaCVF = new WSComboVOField();
        datSplatLB = new WSLabel("Splatnost:");
        datSplatDF = new WSComboDateField();
        varSymPrijemLB = new WSLabel("Variabilní symbol:");
        varSymPrijemTF = new WSTextField();
        specSymPrijemLB = new WSLabel("Specifický symbol:");
        specSymPrijemTF = new WSTextField();
        konSymLB = new WSLabel("Konstantní symbol:");
        konSymTF = new WSTextField();
        popisLB = new WSLabel("Popis:");
        popisTA = new WSTextArea();
        poznamLB = new WSLabel("Poznámka:");
        poznamTA = new WSTextArea();

        JPanel bodyPN = new JPanel(new GridBagLayout());
        bodyPN.setName("ePanel"); // NOI18N
        // Row indexes run 0 to 13 with no gaps. Inserting a field means renumbering the later
        // rows, or two components would share a grid cell.
        addRow(bodyPN, 0, doklFakLB, doklFakCVF);
        addRow(bodyPN, 1, nazPrijemLB, nazPrijemTF);
        addRow(bodyPN, 2, bucLB, bucTF);
        addRow(bodyPN, 3, smerKodLB, smerKodCVF);
        addRow(bodyPN, 4, ibanLB, ibanTF);
        addRow(bodyPN, 5, bicLB, bicTF);
        addRow(bodyPN, 6, castkaLB, castkaCF);
        addRow(bodyPN, 7, menaLB, menaCVF);
        addRow(bodyPN, 8, datSplatLB, datSplatDF);
        addRow(bodyPN, 9, varSymPrijemLB, varSymPrijemTF);
        addRow(bodyPN, 10, specSymPrijemLB, specSymPrijemTF);
        addRow(bodyPN, 11, konSymLB, konSymTF);
        addRow(bodyPN, 12, popisLB, popisTA);
        addRow(bodyPN, 13, poznamLB, poznamTA);

        // Putting the body at NORTH keeps rows at their preferred height, so extra vertical space
        // stays empty below the fields instead of stretching them.
        setLayout(new BorderLayout());
        add(bodyPN, BorderLayout.NORTH);
    }
}
