/*
 * Edit form for one TypSazbyDph record: the VAT rate type a price list uses for a state, with a
 * supply code and a validity range. Unlike the year fields elsewhere, the range is held in two
 * date fields. initEPanel creates the six labelled inputs and places them in a two-column grid at
 * the top of the form. It then passes each input to postInitComponent under source "master" and
 * its property name; this must come after creation, because the fields start out null.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.cen.TypSazbyDph;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Editační formulář typu sazby DPH ceníku pro stát.
 */
public class TypSazbyDphE extends UctoFormE<TypSazbyDph> {

    private WSComboVOField cenikCVF;
    private WSLabel cenikLB;
    private WSComboVOField statCVF;
    private WSLabel statLB;
    private WSComboBox typSzbDphKCB;
    private WSLabel typSzbDphKLB;
    private WSComboBox kodPlneniKCB;
    private WSLabel kodPlneniKLB;
    private WSComboDateField platiOdDF;
    private WSLabel platiOdLB;
    private WSComboDateField platiDoDF;
    private WSLabel platiDoLB;

    /**
     * Uses the form id registered for this record type; the other constructor receives the form
     * info, GUI panel and table controller explicitly.
     */
    public TypSazbyDphE() {
        super(UctoFormConstants.CEN_TYP_SAZBY_DPH_ID);
    }

    public TypSazbyDphE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        initComponents();
        postInitComponents();
    }

    /**
     * The names are plain strings resolved against TypSazbyDph at run time, so they must follow
     * any renaming of its properties.
     */
    private void postInitComponents() {
        postInitComponent(cenikCVF, cenikLB, "master", "cenik");
        postInitComponent(statCVF, statLB, "master", "stat");
        postInitComponent(typSzbDphKCB, typSzbDphKLB, "master", "typSzbDphK");
        postInitComponent(kodPlneniKCB, kodPlneniKLB, "master", "kodPlneniK");
        postInitComponent(platiOdDF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoDF, platiDoLB, "master", "platiDo");
    }

    /**
     * Adds one row: the label in column 0 and the field in column 1. Weight 1.0 and horizontal
     * fill give the field all spare width. With a null label, column 0 of that row stays empty.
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
        cenikLB = new WSLabel("Ceník:");
        cenikCVF = new WSComboVOField();
        statLB = new WSLabel("Stát:");
        statCVF = new WSComboVOField();
        typSzbDphKLB = new WSLabel("Typ sazby DPH:");
        typSzbDphKCB = new WSComboBox();
        kodPlneniKLB = new WSLabel("Kód plnění:");
        kodPlneniKCB = new WSComboBox();
        platiOdLB = new WSLabel("Platí od:");
        platiOdDF = new WSComboDateField();
        platiDoLB = new WSLabel("Platí do:");
        platiDoDF = new WSComboDateField();

        // Rows 0 to 5 set the on-screen order: price list, state, rate type, supply code, from and
        // to.
        JPanel bodyPN = new JPanel(new GridBagLayout());
        bodyPN.setName("ePanel"); // NOI18N
        addRow(bodyPN, 0, cenikLB, cenikCVF);
        addRow(bodyPN, 1, statLB, statCVF);
        addRow(bodyPN, 2, typSzbDphKLB, typSzbDphKCB);
        addRow(bodyPN, 3, kodPlneniKLB, kodPlneniKCB);
        addRow(bodyPN, 4, platiOdLB, platiOdDF);
        addRow(bodyPN, 5, platiDoLB, platiDoDF);

        // Pinned to NORTH, the grid keeps its preferred height instead of spreading over the form.
        setLayout(new BorderLayout());
        add(bodyPN, BorderLayout.NORTH);
    }
}
