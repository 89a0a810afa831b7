/*
 * Wizard step in which the user picks a purpose for a new electronic-signature certificate and may
 * enter an EET establishment number. It builds fixed labels, a purpose combo box and an integer
 * field in a GroupLayout, and passes every action event from the combo box to the listener given
 * to the constructor. The fields are protected, so code outside this class fills the combo box and
 * reads the chosen values; this panel only lays them out.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class OsCertNovyWizardUcelPanel extends JPanel {

    /**
     * Purpose choices; nothing here fills them, so they must be added from outside before the step
     * is shown.
     */
    protected WSComboBox wUcelCertKLst;
    /**
     * Receives every combo action through ucelChanged; it is called without a null check, so a
     * null listener fails on the first action.
     */
    private UcelCertChangedListener ucelCertChangedListener;
    /**
     * Integer input for the EET establishment, shown under the purpose row.
     */
    protected WSIntegerField wEetProvoznaIF;
    protected WSLabel wEetProvoznaLB;
    protected WSLabel wTitleLB;
    protected WSLabel wUcelLB;
    protected WSLabel wVyzvaLB;

    /**
     * The listener is stored before initComponents registers the combo box action, so the handler
     * never sees an unset field.
     */
    public OsCertNovyWizardUcelPanel(UcelCertChangedListener ucelCertChangedListener) {
        this.ucelCertChangedListener = ucelCertChangedListener;
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        wTitleLB = new WSLabel();
        wVyzvaLB = new WSLabel();
        wUcelLB = new WSLabel();
        wUcelCertKLst = new WSComboBox();
        wEetProvoznaLB = new WSLabel();
        wEetProvoznaIF = new WSIntegerField();

        // Preferred size 600 by 300 pixels sets the step's size when its container packs it.
        setPreferredSize(new Dimension(600, 300));

        wTitleLB.setText("Výběr účelu certifikátu elektronického podpisu");

        wVyzvaLB.setText("Nyní zvolte účel pro certifikát elektronického podpisu.");

        wUcelLB.setText("Účel:");

        wUcelCertKLst.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                wUcelCertKLstActionPerformed(evt);
            }
        });

        wEetProvoznaLB.setText("Provozovna:");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the title and prompt stretch across the full width, while the two
        // label-and-control rows stay at preferred width and a gap of 0 to unbounded (245
        // preferred) after them keeps them on the left.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(wTitleLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(wVyzvaLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(wUcelLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(wUcelCertKLst, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(wEetProvoznaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(wEetProvoznaIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 245, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically the rows stack title, prompt, purpose row and establishment row, with
        // baseline alignment inside each row; the closing gap (184 preferred, unbounded) takes any
        // extra height so the controls stay at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(wTitleLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(wVyzvaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(wUcelLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(wUcelCertKLst, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(wEetProvoznaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(wEetProvoznaIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(184, Short.MAX_VALUE))
        );
    }

    /**
     * Only notifies the listener; the event itself is not passed on, so the listener has to read
     * the current selection from wUcelCertKLst.
     */
    private void wUcelCertKLstActionPerformed(ActionEvent evt) {
        ucelCertChangedListener.ucelChanged();
    }

    /**
     * Callback for purpose changes; ucelChanged runs on each action event of the purpose combo
     * box.
     */
    public static interface UcelCertChangedListener {

        void ucelChanged();
    }
}
