/*
 * Edit form for one TypAkt record. initEPanel first creates eight labelled input fields and stacks
 * them as a two-column grid at the top of the form. It then passes each field and its label to
 * postInitComponent, under the source "master" and the property name. The rows are code, name,
 * kind, responsible worker, valid-from year, valid-to year, description and note. The order
 * matters: the fields are null until initComponents assigns them.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.adr.TypAkt;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Editační formulář typu aktivity.
 */
public class TypAktE extends UctoFormE<TypAkt> {

    private WSTextField kodTF;
    private WSLabel kodLB;
    private WSTextField nazevTF;
    private WSLabel nazevLB;
    private WSComboBox druhUdalKCB;
    private WSLabel druhUdalKLB;
    private WSComboVOField zodpPracCVF;
    private WSLabel zodpPracLB;
    private WSIntegerField platiOdIF;
    private WSLabel platiOdLB;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    private WSTextArea popisTA;
    private WSLabel popisLB;
    private WSTextArea poznamTA;
    private WSLabel poznamLB;

    /**
     * Form identified only by its registered form id. The other constructor takes an explicit form
     * info, GUI panel and table controller instead.
     */
    public TypAktE() {
        super(UctoFormConstants.ADR_TYP_AKT_ID);
    }

    public TypAktE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        // Each string names a TypAkt property under the "master" source. Nothing ties these
        // strings to TypAkt at compile time, so renaming a property there means editing the
        // matching string here.
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(nazevTF, nazevLB, "master", "nazev");
        postInitComponent(druhUdalKCB, druhUdalKLB, "master", "druhUdalK");
        postInitComponent(zodpPracCVF, zodpPracLB, "master", "zodpPrac");
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
    }

    /**
     * Adds one grid row: the label goes in column 0 and the field in column 1. The field gets
     * weightx 1.0 and horizontal fill, so any extra panel width goes to the field column. A null
     * label leaves column 0 of that row empty. Each call builds its own GridBagConstraints, so
     * settings never carry over between rows. The 2 px top and bottom insets give 4 px between
     * rows, and the 4 px left and right insets give 8 px between label and field.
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
        kodLB = new WSLabel("Kód:");
        kodTF = new WSTextField();
        nazevLB = new WSLabel("Název:");
        nazevTF = new WSTextField();
        druhUdalKLB = new WSLabel("Druh:");
        druhUdalKCB = new WSComboBox();
        zodpPracLB = new WSLabel("Zodpovědný pracovník:");
        zodpPracCVF = new WSComboVOField();
        platiOdLB = new WSLabel("Platí od roku:");
        platiOdIF = new WSIntegerField();
        platiDoLB = new WSLabel("Platí do roku:");
        platiDoIF = new WSIntegerField();
        popisLB = new WSLabel("Popis:");
        popisTA = new WSTextArea();
        poznamLB = new WSLabel("Poznámka:");
        poznamTA = new WSTextArea();

        // Row indexes 0 to 7 fix the top-to-bottom order. Two calls with the same index would
        // share one grid row.
        JPanel bodyPN = new JPanel(new GridBagLayout());
        bodyPN.setName("ePanel"); // NOI18N
        addRow(bodyPN, 0, kodLB, kodTF);
        addRow(bodyPN, 1, nazevLB, nazevTF);
        addRow(bodyPN, 2, druhUdalKLB, druhUdalKCB);
        addRow(bodyPN, 3, zodpPracLB, zodpPracCVF);
        addRow(bodyPN, 4, platiOdLB, platiOdIF);
        addRow(bodyPN, 5, platiDoLB, platiDoIF);
        addRow(bodyPN, 6, popisLB, popisTA);
        addRow(bodyPN, 7, poznamLB, poznamTA);

        // At NORTH of a BorderLayout the grid keeps its preferred height and spans the full width,
        // so the rows are not stretched down the form.
        setLayout(new BorderLayout());
        add(bodyPN, BorderLayout.NORTH);
    }
}
