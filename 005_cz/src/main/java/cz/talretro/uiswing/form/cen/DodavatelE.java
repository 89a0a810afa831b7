/*
 * Edit form for one Dodavatel record. initEPanel creates ten inputs and lays them out as a
 * label-and-field grid pinned to the top of the form: company, price list, supplier's code,
 * purchase price, currency, stock quantity, delivery time, delivery time unit, a primary flag and
 * a note. It then passes each input with its label to postInitComponent, under source "master" and
 * its property name. initComponents must run first, because every field is null until it is
 * created there.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.cen.Dodavatel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Editační formulář dodavatele ceníkové položky.
 */
public class DodavatelE extends UctoFormE<Dodavatel> {

    private WSComboVOField firmaCVF;
    private WSLabel firmaLB;
    private WSComboVOField cenikCVF;
    private WSLabel cenikLB;
    private WSTextField kodIndiTF;
    private WSLabel kodIndiLB;
    private WSCurrencyField nakupCenaCF;
    private WSLabel nakupCenaLB;
    private WSComboVOField menaCVF;
    private WSLabel menaLB;
    private WSDoubleField stavMJNF;
    private WSLabel stavMJLB;
    private WSDoubleField dodaciLhutaNF;
    private WSLabel dodaciLhutaLB;
    private WSComboVOField mjDodaciLhutaCVF;
    private WSLabel mjDodaciLhutaLB;
    private WSCheckBox primarniCH;
    private WSTextArea poznamTA;
    private WSLabel poznamLB;

    /**
     * Form identified only by its registered form id; the three-argument constructor passes form
     * info, GUI panel and table controller to the base form instead.
     */
    public DodavatelE() {
        super(UctoFormConstants.CEN_DODAVATELE_ID);
    }

    public DodavatelE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        initComponents();
        postInitComponents();
    }

    /**
     * The property strings are checked against Dodavatel only at run time, so a renamed property
     * must also be renamed here.
     */
    private void postInitComponents() {
        postInitComponent(firmaCVF, firmaLB, "master", "firma");
        postInitComponent(cenikCVF, cenikLB, "master", "cenik");
        postInitComponent(kodIndiTF, kodIndiLB, "master", "kodIndi");
        postInitComponent(nakupCenaCF, nakupCenaLB, "master", "nakupCena");
        postInitComponent(menaCVF, menaLB, "master", "mena");
        postInitComponent(stavMJNF, stavMJLB, "master", "stavMJ");
        postInitComponent(dodaciLhutaNF, dodaciLhutaLB, "master", "dodaciLhuta");
        postInitComponent(mjDodaciLhutaCVF, mjDodaciLhutaLB, "master", "mjDodaciLhuta");
        // The checkbox carries its own caption, so a null label goes with it both here and in its
        // layout row.
        postInitComponent(primarniCH, null, "master", "primarni");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
    }

    /**
     * Adds one grid row: the label goes in column 0 and the field in column 1. The field has
     * weightx 1.0 and horizontal fill, so it takes all spare width. A null label leaves column 0
     * empty in that row. A fresh constraints object per call keeps settings from leaking from one
     * row to the next.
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
        firmaLB = new WSLabel("Firma:");
        firmaCVF = new WSComboVOField();
        cenikLB = new WSLabel("Ceník:");
        cenikCVF = new WSComboVOField();
        kodIndiLB = new WSLabel("Kód u dodavatele:");
        kodIndiTF = new WSTextField();
        nakupCenaLB = new WSLabel("Nákupní cena:");
        nakupCenaCF = new WSCurrencyField();
        menaLB = new WSLabel("Měna:");
        menaCVF = new WSComboVOField();
        stavMJLB = new WSLabel("Stav MJ:");
        stavMJNF = new WSDoubleField();
        dodaciLhutaLB = new WSLabel("Dodací lhůta:");
        dodaciLhutaNF = new WSDoubleField();
        mjDodaciLhutaLB = new WSLabel("Jednotka lhůty:");
        mjDodaciLhutaCVF = new WSComboVOField();
        primarniCH = new WSCheckBox("Primární");
        poznamLB = new WSLabel("Poznámka:");
        poznamTA = new WSTextArea();

        // Rows 0 to 9 follow the binding order above. A new input needs its own unused row index,
        // or it will overlap an existing row.
        JPanel bodyPN = new JPanel(new GridBagLayout());
        bodyPN.setName("ePanel"); // NOI18N
        addRow(bodyPN, 0, firmaLB, firmaCVF);
        addRow(bodyPN, 1, cenikLB, cenikCVF);
        addRow(bodyPN, 2, kodIndiLB, kodIndiTF);
        addRow(bodyPN, 3, nakupCenaLB, nakupCenaCF);
        addRow(bodyPN, 4, menaLB, menaCVF);
        addRow(bodyPN, 5, stavMJLB, stavMJNF);
        addRow(bodyPN, 6, dodaciLhutaLB, dodaciLhutaNF);
        addRow(bodyPN, 7, mjDodaciLhutaLB, mjDodaciLhutaCVF);
        // No label: the checkbox sits alone in the field column, aligned with the other inputs.
        addRow(bodyPN, 8, null, primarniCH);
        addRow(bodyPN, 9, poznamLB, poznamTA);

        // The grid is pinned to NORTH, so it keeps its preferred height instead of stretching over
        // the whole form.
        setLayout(new BorderLayout());
        add(bodyPN, BorderLayout.NORTH);
    }
}
