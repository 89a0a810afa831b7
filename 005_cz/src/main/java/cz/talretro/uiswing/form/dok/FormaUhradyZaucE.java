/*
 * Edit panel for FormaUhradyZauc records that shows two rows, each a label with a value-object
 * combo box, one for a document type and one for a cash register. The superclass calls initEPanel,
 * which first builds the components and layout and then passes each combo and its label to the
 * inherited postInitComponent. That call pairs each combo with the path "master", a property name
 * and a form constant. The order matters because postInitComponents reads the component fields
 * that initComponents creates.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.dok.FormaUhradyZauc;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class FormaUhradyZaucE extends UctoFormE<FormaUhradyZauc> {

  /**
   * Both constructors only forward to UctoFormE. One takes an owner form and the other a table B
   * controller.
   */
  public FormaUhradyZaucE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
    super(formInfo, gui, ownerForm);
  }

  public FormaUhradyZaucE(WSFormInfo formInfo, WSGUIPanel gui,
      WSTableBController tableBController) {
    super(formInfo, gui, tableBController);
  }

  /**
   * initComponents has to run first: the component fields are null until it assigns them, and
   * postInitComponents reads them.
   */
  @Override
  protected void initEPanel() {
    initComponents();
    postInitComponents();
  }

  private void postInitComponents() {
    // Each call gets the combo, its label, the "master" path, the property name, and the form
    // constant given here for that property.
    postInitComponent(tdCVB, tdLB, "master", "typDokl", UctoFormConstants.PHL_TYP_ID);
    postInitComponent(kasaCVB, kasaLB, "master", "kasa", UctoFormConstants.FAV_TYP_PRODEJKY_ID);
  }

  private void initComponents() {
    bodyPN = new JPanel();
    tdLB = new cz.talretro.uiswing.component.WSLabel();
    tdCVB = new cz.talretro.uiswing.component.WSComboVOBox();
    kasaLB = new cz.talretro.uiswing.component.WSLabel();
    kasaCVB = new cz.talretro.uiswing.component.WSComboVOBox();

    // BorderLayout on the panel itself lets bodyPN, added to CENTER at the end, take all the
    // space.
    setLayout(new java.awt.BorderLayout());

    bodyPN.setName("ePanel"); // NOI18N

    tdLB.setText("Typ dokladu:");

    kasaLB.setText("Kasa:");

    GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
    bodyPN.setLayout(bodyPNLayout);
    // Each label keeps its preferred width. tdCVB is held at exactly 160 because its minimum and
    // maximum are both PREFERRED_SIZE. kasaCVB may grow without limit. The inner group is not
    // resizable, so both rows keep a common width, and the trailing gap (23, growable) takes any
    // extra width.
    bodyPNLayout.setHorizontalGroup(
      bodyPNLayout.createParallelGroup(Alignment.LEADING)
        .addGroup(bodyPNLayout.createSequentialGroup()
          .addContainerGap()
          .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING, false)
            .addGroup(bodyPNLayout.createSequentialGroup()
              .addComponent(tdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addPreferredGap(ComponentPlacement.RELATED)
              .addComponent(tdCVB, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
            .addGroup(bodyPNLayout.createSequentialGroup()
              .addComponent(kasaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addPreferredGap(ComponentPlacement.RELATED)
              .addComponent(kasaCVB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
          .addContainerGap(23, Short.MAX_VALUE))
    );
    // The document-type row aligns on trailing edges and the cash-register row on leading edges.
    // Both keep preferred heights, and a growable 23 gap at the bottom takes any extra height.
    bodyPNLayout.setVerticalGroup(
      bodyPNLayout.createParallelGroup(Alignment.LEADING)
        .addGroup(bodyPNLayout.createSequentialGroup()
          .addContainerGap()
          .addGroup(bodyPNLayout.createParallelGroup(Alignment.TRAILING)
            .addComponent(tdCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(tdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addPreferredGap(ComponentPlacement.RELATED)
          .addGroup(bodyPNLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(kasaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(kasaCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addContainerGap(23, Short.MAX_VALUE))
    );

    add(bodyPN, java.awt.BorderLayout.CENTER);
  }

  // Variables declaration - do not modify
  private javax.swing.JPanel bodyPN;
  private cz.talretro.uiswing.component.WSComboVOBox kasaCVB;
  private cz.talretro.uiswing.component.WSLabel kasaLB;
  private cz.talretro.uiswing.component.WSComboVOBox tdCVB;
  private cz.talretro.uiswing.component.WSLabel tdLB;
  // End of variables declaration
}
