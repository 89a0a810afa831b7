/*
 * A form panel that pairs a caption label and a button, stacked in a left column, with a scrolling
 * list to their right. initComponents builds and lays out the four parts once, from the
 * constructor. Callers then reach each part through the getters to set real text, attach listeners
 * or fill the list model.
 */
package cz.talretro.uiswing.component;

import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

public class WSSelectorPanel extends JPanel {

  private WSButton selectorPanelBT;
  private WSLabel selectorPanelLB;
  private WSList selectorPanelLST;
  private JScrollPane selectorPanelSP;

  public WSSelectorPanel() {
    initComponents();
  }

  // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
  private void initComponents() {
    selectorPanelLB = new WSLabel();
    selectorPanelBT = new WSButton();
    selectorPanelSP = new JScrollPane();
    selectorPanelLST = new WSList();

    selectorPanelLB.setText("selectorPanelLB text:");

    selectorPanelBT.setText("Vyber");

    // HORIZONTAL_WRAP lays list items left to right and starts a new row when the visible width is
    // used up, so the list reads as a grid of choices.
    selectorPanelLST.setLayoutOrientation(JList.HORIZONTAL_WRAP);
    selectorPanelSP.setViewportView(selectorPanelLST);

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    // The left column is a non-resizable parallel group: the label keeps a fixed 114 px width, and
    // the button stretches to that column width. The scroll pane takes the remaining space,
    // starting from 277 px and growing without limit.
    layout.setHorizontalGroup(
        layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                layout
                    .createSequentialGroup()
                    .addGroup(
                        layout
                            .createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(selectorPanelBT, GroupLayout.Alignment.LEADING,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(selectorPanelLB, GroupLayout.Alignment.LEADING,
                                GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(selectorPanelSP, GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE)));
    // Vertically, the label and button stack at their preferred heights, with a small related gap
    // between them. The scroll pane beside them is fixed at 85 px high.
    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
        layout
            .createSequentialGroup()
            .addComponent(selectorPanelLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(selectorPanelBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE))
        .addComponent(selectorPanelSP, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE));
  }// </editor-fold>

  /**
   * The getters hand out the live components, not copies, so changes made through them show
   * directly in the panel.
   */
  public WSButton getSelectorPanelBT() {
    return selectorPanelBT;
  }

  public WSLabel getSelectorPanelLB() {
    return selectorPanelLB;
  }

  public WSList getSelectorPanelLST() {
    return selectorPanelLST;
  }

  public JScrollPane getSelectorPanelSP() {
    return selectorPanelSP;
  }
}
