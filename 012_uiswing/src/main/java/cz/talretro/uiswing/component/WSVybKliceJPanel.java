/*
 * Builds a panel holding a label and a button stacked on the left and a wrapping list in a scroll
 * pane on the right, arranged with GroupLayout. The panel attaches no listeners and loads no data.
 * The getters hand out the live components so the owner can wire the button and fill the list.
 * main shows the panel alone in a frame to check its look.
 */
package cz.talretro.uiswing.component;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JFrame;

/**
 * Panel pro vyber vyberovych klicu.
 */
public class WSVybKliceJPanel extends javax.swing.JPanel {

    private WSButton kliceBT;
    private WSLabel kliceLB;
    private WSList kliceList;
    private javax.swing.JScrollPane kliceScrollPane;

    public WSVybKliceJPanel() {
        initComponents();
    }

    /**
     * Called once from the constructor; all four components must exist before the layout groups
     * below refer to them.
     */
    private void initComponents() {

        kliceLB = new WSLabel();
        kliceBT = new WSButton();
        kliceScrollPane = new javax.swing.JScrollPane();
        kliceList = new WSList();


        kliceLB.setText("V\u00fdb\u011brov\u00e9 kl\u00ed\u010de: ");
        kliceBT.setText("Vyber");

        // With no horizontal scrollbar, a HORIZONTAL_WRAP orientation and a visible row count of
        // 0, the list fits as many items per row as the viewport width allows and adds rows
        // instead, so only vertical scrolling occurs.
        kliceScrollPane.setHorizontalScrollBarPolicy(
                javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        kliceList.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        kliceList.setVisibleRowCount(0);
        kliceScrollPane.setViewportView(kliceList);

        javax.swing.GroupLayout vybKlicePNLayout = new javax.swing.GroupLayout(this);
        this.setLayout(vybKlicePNLayout);
        // Horizontally: a container gap, then a column of label and button where the button is
        // fixed at 200 wide, then a related gap, then the scroll pane fixed at 290 wide, and a
        // fixed 127 gap at the end.
        vybKlicePNLayout.setHorizontalGroup(
                vybKlicePNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(vybKlicePNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(kliceLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(kliceBT, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(kliceScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 290, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(127, 127, 127)));
        // Vertically, the scroll pane is fixed at 96 high beside the label placed over the button;
        // the closing gap is at least 323 and may grow, so extra height goes below the content and
        // no component stretches.
        vybKlicePNLayout.setVerticalGroup(
                vybKlicePNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(vybKlicePNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(kliceScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGroup(vybKlicePNLayout.createSequentialGroup()
                .addComponent(kliceLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(kliceBT, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(323, Short.MAX_VALUE)));

    }



    public WSButton getKliceBT() {
        return kliceBT;
    }

    public WSLabel getKliceLB() {
        return kliceLB;
    }

    public WSList getKliceList() {
        return kliceList;
    }

    /**
     * metoda slouzi k otestovani spravneho vizualniho zobrazeni panelu
     * vyboru klicu
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame("VybKlicePanel test");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setLayout(new FlowLayout());
        // pack() is never called, so the minimum size set next is what enlarges the frame to
        // 800x600 when it is shown.
        frame.setPreferredSize(new Dimension(800, 600));
        frame.setMinimumSize(new Dimension(800, 600));

        WSVybKliceJPanel vybKlicePanel = new WSVybKliceJPanel();
        frame.getContentPane().add(vybKlicePanel);

        frame.setVisible(true);
    }
}
