/*
 * Builds the edit panel for a TypPracPom record: a code, up to four localized names, a validity
 * date range, a description and a note. The superclass calls initEPanel, which first creates and
 * lays out the components in initComponents and then, in postInitComponents, binds each input and
 * its label to a property of the "master" record through postInitComponent. The name rows come
 * from three components: labels, text fields, and a flags-and-icon control. They are joined before
 * any indexed field or label is read from the control.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.MzdyFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.mzdy.TypPracPom;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypPracPomEB extends MzdyFormEB<TypPracPom> {

    private static final Logger LOG = LoggerFactory.getLogger(TypPracPomEB.class);
    private JPanel bodyPN;
    private WSComboDateField doCDF;
    private WSLabel doLB;
    private WSLabel kodLB;
    private WSTextField kodTF;
    /**
     * Receives nazvyILs and nazvyTFs in postInitComponents. After that, the name field and label
     * for each index 0 to 3 are requested from this object, not from the two parts.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSComboDateField odCDF;
    private WSLabel odLB;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;

    /**
     * Both constructors only pass their arguments on to MzdyFormEB. One takes an owning WSFormPane
     * and the other a WSTableBController.
     */
    public TypPracPomEB(final WSFormInfo formInfo, final WSGUIPanel gui,
            final WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public TypPracPomEB(final WSFormInfo formInfo, final WSGUIPanel gui, final WSTableBController tableBController) {
        super(formInfo, gui, tableBController);

    }

    @Override
    protected void initEPanel() {
        // initComponents must run first, because postInitComponents dereferences every component
        // field and each one is null until initComponents creates it.
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {

        // The label and text field components are handed over and the project's languages set
        // before any getTextField or getLabel call below. The indexed lookups therefore happen
        // only after nazvyFIs has been given all three.
        nazvyFIs.setLabels(nazvyILs);
        nazvyFIs.setTextFields(nazvyTFs);
        nazvyFIs.setLangs(getProject().getLangsType());

        // Each call passes an input, its label, the "master" key and a property name as a plain
        // string. The compiler checks none of these names, so a renamed property has to be changed
        // here by hand.
        postInitComponent(kodTF, kodLB, "master", "kod");
        // Index 0 maps to nazev, and indexes 1, 2 and 3 map to nazevA, nazevB and nazevC. All four
        // indexes are requested whatever getLangsType returned.
        postInitComponent(nazvyFIs.getTextField(0), nazvyFIs.getLabel(0), "master", "nazev");
        postInitComponent(nazvyFIs.getTextField(1), nazvyFIs.getLabel(1), "master", "nazevA");
        postInitComponent(nazvyFIs.getTextField(2), nazvyFIs.getLabel(2), "master", "nazevB");
        postInitComponent(nazvyFIs.getTextField(3), nazvyFIs.getLabel(3), "master", "nazevC");


        // Both date fields bind the platiOd and platiDo properties. In the layout below, odLB sits
        // in the label column, while doLB sits inline between the two date fields.
        postInitComponent(odCDF, odLB, "master", "platiOd");
        postInitComponent(doCDF, doLB, "master", "platiDo");

        // The description and note are multi-line text areas, and the vertical group fixes each at
        // 52 px high.
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");

    }

    /**
     * Creates every component, sets fixed Czech label texts, and lays the components out with a
     * GroupLayout inside bodyPN. bodyPN is then placed into this panel through a second
     * GroupLayout.
     */
    private void initComponents() {

        bodyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        odLB = new WSLabel();
        odCDF = new WSComboDateField();
        doLB = new WSLabel();
        doCDF = new WSComboDateField();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();

        bodyPN.setName("ePanel");

        kodLB.setText("Kód:");

        odLB.setText("Platí od data:");

        doLB.setText("Platí do data:");

        popisLB.setText("Popis:");

        poznamLB.setText("Poznámka:");

        // bodyPN gets its own GroupLayout. Horizontally it has two columns, labels then inputs,
        // separated by a related gap, and a trailing container gap of at least 20 px that may
        // grow.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // The labels sit in a non-resizable TRAILING group, so with a Short.MAX_VALUE maximum they
        // all stretch to the widest label. kodTF is fixed at 280 px and each date field at 112 px.
        // The name row (330 px fields, a gap, then 60 px flags) sets the width of its non-resizable
        // group, and both text areas stretch to match it.
        bodyPNLayout.setHorizontalGroup(
                bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(bodyPNLayout.createSequentialGroup().addContainerGap()
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).
                                addComponent(popisLB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(odLB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(nazvyILs, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(kodLB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addComponent(poznamLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(kodTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE)
                                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addGroup(GroupLayout.Alignment.LEADING, bodyPNLayout.createSequentialGroup()
                                        .addComponent(nazvyTFs, GroupLayout.PREFERRED_SIZE, 330, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(poznamTA, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(popisTA, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(GroupLayout.Alignment.LEADING, bodyPNLayout.createSequentialGroup().addComponent(odCDF, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(doLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(doCDF, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)))).addContainerGap(20, Short.MAX_VALUE)));
        // Rows run top to bottom as code, names, dates, description and note, with a related gap
        // between each. Only the code row aligns on the baseline; the others align their top
        // edges. Both text areas are held at exactly 52 px, and the bottom gap is at least 22 px
        // and takes up any extra height.
        bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(bodyPNLayout.createSequentialGroup().addContainerGap().
                addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(nazvyILs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(odLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(odCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(doLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(doCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(popisTA, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)).addContainerGap(22, Short.MAX_VALUE)));
        
        // This panel holds only bodyPN, kept at its preferred size in both directions. Extra space
        // goes into the trailing gaps, at least 41 px to the right and 29 px below, so bodyPN
        // never stretches with the window.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
                        .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(41, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
                        .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(29, Short.MAX_VALUE)));
    }
}
