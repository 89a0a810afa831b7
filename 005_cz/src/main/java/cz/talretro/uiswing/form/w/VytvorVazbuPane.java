/*
 * Builds a two-tab panel for the link wizard. The first tab asks for a link type, a source form, a
 * description and a note. The second tab starts as an empty BorderLayout panel that the wizard
 * fills later. The constructor creates and lays out all components, and getPanels hands the two
 * tab pages to the caller. The combo boxes, text areas and panel2 are protected so
 * VytvorVazbuWizard in the same package can load their data, read the user's choices and place a
 * browser form into panel2.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormPane;

import java.awt.Component;

import javax.swing.JPanel;

public class VytvorVazbuPane extends JPanel {

    private WSFormPane owner;

    /**
     * Choice of the form whose records are linked. The wizard reloads its items whenever the link
     * type changes and reads its selection as a WSFormInfoBeanKey.
     */
    protected WSComboBox beanKeyCB;
    private WSLabel beanKeyLB;
    private WSTextPane info1TP;
    private JPanel panel1;
    /**
     * Second wizard page; it stays empty until the wizard adds a browser form at its BorderLayout
     * center.
     */
    protected JPanel panel2;
    private WSTabbedPane panels;
    private WSLabel popisLB;
    protected WSTextArea popisTA;
    private WSLabel poznamLB;
    protected WSTextArea poznamTA;
    /**
     * Link-type chooser; the wizard fills it with VazbaTyp items and listens for selection changes
     * on its inner VOBox.
     */
    protected WSComboVOBox typVazbyCVB;
    private WSLabel typVazbyLB;
    private WSLabel welcomeLB;

    /**
     * initComponents must run before anything else here, because getPanels reads the panels field,
     * which stays null until initComponents creates it.
     */
    public VytvorVazbuPane(WSFormPane owner) {
        this.owner = owner;
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
    }

    /**
     * Returns the tabbed pane's child components, which are panel1 and panel2 in the order they
     * were added as tabs. The first element is therefore the input page and the second is the page
     * that receives the browser form.
     */
    public Component[] getPanels() {
        return panels.getComponents();
    }

    /**
     * Creates every component before configuring any, because the GroupLayout below refers to all
     * of them in one expression. It then sets the texts, builds panel1's layout and adds the two
     * tabs.
     */
    private void initComponents() {
        panels = new WSTabbedPane();
        panel1 = new JPanel();
        welcomeLB = new WSLabel();
        info1TP = new WSTextPane();
        typVazbyLB = new WSLabel();
        typVazbyCVB = new WSComboVOBox();
        beanKeyLB = new WSLabel();
        beanKeyCB = new WSComboBox();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        panel2 = new JPanel();

        // BorderLayout with the tabbed pane at CENTER lets the tabs take all the space this panel
        // is given.
        setLayout(new java.awt.BorderLayout());

        welcomeLB.setText("Vítejte v průvodci vytvoření uživatelské vazby");

        // Read-only, borderless, unfocusable and transparent, so the instruction text looks like a
        // multi-line label and keyboard focus passes over it.
        info1TP.setEditable(false);
        info1TP.setBorder(null);
        info1TP.setText("V prvním kroku vyberte typ uživatelské vazby a formulář z nějž chcete vybrat objekty pro navázání. Výbě potvrďte stiskem tlačítka Další.");
        info1TP.setFocusable(false);
        info1TP.setOpaque(false);

        typVazbyLB.setText("Typ vazby:");

        beanKeyLB.setText("Navázat z formuláře:");

        popisLB.setText("Popis:");

        // Without a horizontal scroll bar the description area can scroll only vertically; the
        // note area below gets the same policy.
        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka:");

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Horizontally, each label keeps its preferred width and is followed by its field. The
        // four label-field rows share one non-resizable TRAILING group, so they line up in one
        // column. info1TP is fixed at 481 pixels and the type combo at 279. The following gap of 0
        // to Short.MAX_VALUE takes up spare width on the right.
        javax.swing.GroupLayout panel1Layout = new javax.swing.GroupLayout(panel1);
        panel1.setLayout(panel1Layout);
        panel1Layout.setHorizontalGroup(
            panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(welcomeLB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(panel1Layout.createSequentialGroup()
                        .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(info1TP, javax.swing.GroupLayout.PREFERRED_SIZE, 481, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panel1Layout.createSequentialGroup()
                                    .addComponent(poznamLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(poznamTA, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panel1Layout.createSequentialGroup()
                                    .addComponent(popisLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(popisTA, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panel1Layout.createSequentialGroup()
                                    .addComponent(beanKeyLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(beanKeyCB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panel1Layout.createSequentialGroup()
                                    .addComponent(typVazbyLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(typVazbyCVB, javax.swing.GroupLayout.PREFERRED_SIZE, 279, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            )
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the rows stack as welcome, info, type, source form, description and note.
        // info1TP is 48 pixels high and both text areas are 50. The source-form row aligns its
        // label and combo on their text baseline. The final container gap can grow to
        // Short.MAX_VALUE, so extra height collects below the note instead of stretching the
        // fields.
        panel1Layout.setVerticalGroup(
            panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(welcomeLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(info1TP, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(typVazbyLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(typVazbyCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(beanKeyLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(beanKeyCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(popisLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(popisTA, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(poznamTA, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(poznamLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // panel1 is added first, so it is the first tab and the first element returned by
        // getPanels.
        panels.addTab("tab1", panel1);

        // BorderLayout, so a component the wizard adds at CENTER fills the whole second page.
        panel2.setLayout(new java.awt.BorderLayout());

        panels.addTab("tab2", panel2);

        add(panels, java.awt.BorderLayout.CENTER);
    }
}
