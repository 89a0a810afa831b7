/*
 * Edit form for one FormaUhradyCis record, built on UctoFormEB rather than UctoFormE. initEPanel
 * creates fifteen inputs and lays them out as one label-and-field grid at the top of the form. The
 * inputs are code, name, payment kind, currency, rate and rate quantity, refund limit, rounding
 * method and target, three usage checkboxes, valid-from and valid-to years, and a note. Each input
 * is then passed to postInitComponent under source "master" and its property name; initComponents
 * has to run first, because every field is null until then.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.dok.FormaUhradyCis;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Editační formulář formy úhrady.
 */
public class FormaUhradyCisEB extends UctoFormEB<FormaUhradyCis> {

    private WSTextField kodTF;
    private WSLabel kodLB;
    private WSTextField nazevTF;
    private WSLabel nazevLB;
    private WSComboBox formaUhrKCB;
    private WSLabel formaUhrKLB;
    private WSComboVOField menaCVF;
    private WSLabel menaLB;
    private WSDoubleField kurzNF;
    private WSLabel kurzLB;
    private WSDoubleField kurzMnozstviNF;
    private WSLabel kurzMnozstviLB;
    private WSCurrencyField limitVratkyCF;
    private WSLabel limitVratkyLB;
    private WSComboBox metodaZaokrDoklKCB;
    private WSLabel metodaZaokrDoklKLB;
    private WSComboBox zaokrNaSumKCB;
    private WSLabel zaokrNaSumKLB;
    private WSCheckBox vsbFakCH;
    private WSCheckBox vsbPokCH;
    private WSCheckBox vsbKasaCH;
    private WSIntegerField platiOdIF;
    private WSLabel platiOdLB;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    private WSTextArea poznamTA;
    private WSLabel poznamLB;

    /**
     * Form identified by its registered id alone; the three-argument constructor takes the form
     * info, GUI panel and table controller from the caller.
     */
    public FormaUhradyCisEB() {
        super(UctoFormConstants.CIS_FORMA_UHRADY_ID);
    }

    public FormaUhradyCisEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        initComponents();
        postInitComponents();
    }

    /**
     * The property names are strings matched against FormaUhradyCis only at run time. A renamed
     * property has to be renamed here as well.
     */
    private void postInitComponents() {
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(nazevTF, nazevLB, "master", "nazev");
        postInitComponent(formaUhrKCB, formaUhrKLB, "master", "formaUhrK");
        postInitComponent(menaCVF, menaLB, "master", "mena");
        postInitComponent(kurzNF, kurzLB, "master", "kurz");
        postInitComponent(kurzMnozstviNF, kurzMnozstviLB, "master", "kurzMnozstvi");
        postInitComponent(limitVratkyCF, limitVratkyLB, "master", "limitVratky");
        postInitComponent(metodaZaokrDoklKCB, metodaZaokrDoklKLB, "master", "metodaZaokrDoklK");
        postInitComponent(zaokrNaSumKCB, zaokrNaSumKLB, "master", "zaokrNaSumK");
        // The three usage checkboxes (invoices, cash desk, till) carry their own captions, so each
        // is registered with a null label.
        postInitComponent(vsbFakCH, null, "master", "vsbFak");
        postInitComponent(vsbPokCH, null, "master", "vsbPok");
        postInitComponent(vsbKasaCH, null, "master", "vsbKasa");
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
    }

    /**
     * Adds one grid row: the label goes in column 0, the field in column 1 with weightx 1.0 and
     * horizontal fill, so all spare width goes to the fields. A null label leaves column 0 empty
     * in that row. The constraints object is created per call, so no setting from one row reaches
     * another. The insets give 4 px between rows and 8 px between label and field.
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
        formaUhrKLB = new WSLabel("Forma úhrady:");
        formaUhrKCB = new WSComboBox();
        menaLB = new WSLabel("Měna:");
        menaCVF = new WSComboVOField();
        kurzLB = new WSLabel("Kurz:");
        kurzNF = new WSDoubleField();
        kurzMnozstviLB = new WSLabel("Kurzové množství:");
        kurzMnozstviNF = new WSDoubleField();
        limitVratkyLB = new WSLabel("Limit vratky:");
        limitVratkyCF = new WSCurrencyField();
        metodaZaokrDoklKLB = new WSLabel("Metoda zaokrouhlení:");
        metodaZaokrDoklKCB = new WSComboBox();
        zaokrNaSumKLB = new WSLabel("Zaokrouhlit na:");
        zaokrNaSumKCB = new WSComboBox();
        vsbFakCH = new WSCheckBox("Faktury");
        vsbPokCH = new WSCheckBox("Pokladna");
        vsbKasaCH = new WSCheckBox("Kasa");
        platiOdLB = new WSLabel("Platí od roku:");
        platiOdIF = new WSIntegerField();
        platiDoLB = new WSLabel("Platí do roku:");
        platiDoIF = new WSIntegerField();
        poznamLB = new WSLabel("Poznámka:");
        poznamTA = new WSTextArea();

        // Rows 0 to 14 mirror the binding order above. Adding an input in the middle means
        // shifting every later index by hand.
        JPanel bodyPN = new JPanel(new GridBagLayout());
        bodyPN.setName("ePanel"); // NOI18N
        addRow(bodyPN, 0, kodLB, kodTF);
        addRow(bodyPN, 1, nazevLB, nazevTF);
        addRow(bodyPN, 2, formaUhrKLB, formaUhrKCB);
        addRow(bodyPN, 3, menaLB, menaCVF);
        addRow(bodyPN, 4, kurzLB, kurzNF);
        addRow(bodyPN, 5, kurzMnozstviLB, kurzMnozstviNF);
        addRow(bodyPN, 6, limitVratkyLB, limitVratkyCF);
        addRow(bodyPN, 7, metodaZaokrDoklKLB, metodaZaokrDoklKCB);
        addRow(bodyPN, 8, zaokrNaSumKLB, zaokrNaSumKCB);
        // Each usage checkbox gets a row of its own with no label, so the three stack in the field
        // column under the rounding combos.
        addRow(bodyPN, 9, null, vsbFakCH);
        addRow(bodyPN, 10, null, vsbPokCH);
        addRow(bodyPN, 11, null, vsbKasaCH);
        addRow(bodyPN, 12, platiOdLB, platiOdIF);
        addRow(bodyPN, 13, platiDoLB, platiDoIF);
        addRow(bodyPN, 14, poznamLB, poznamTA);

        // At NORTH of the BorderLayout the grid keeps its preferred height and fills the width.
        setLayout(new BorderLayout());
        add(bodyPN, BorderLayout.NORTH);
    }
}
