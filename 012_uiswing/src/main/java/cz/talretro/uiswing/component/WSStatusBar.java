/*
 * A fixed, non-floating toolbar used as a status line. It holds one sunken label that shows a
 * message with an icon for its severity. The three public setters choose the icon and all go
 * through setMessage.
 */
package cz.talretro.uiswing.component;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSStatusBar extends JToolBar {

  private final static Logger LOG = LoggerFactory.getLogger(WSStatusBar.class);

  private JLabel messageLB;
  private JTextField mapObjectTF;
  private JTextField scaleTF;

  public WSStatusBar() {
    setLayout(new BorderLayout());
    // The empty border gives 1 px top and bottom, 2 px left and 4 px right.
    setBorder(new EmptyBorder(1, 2, 1, 4));
    setFloatable(false);
    setRollover(false);
    addComponents();
  }

  private void addComponents() {
    Box.createRigidArea(new Dimension(3, 0));
    final int HEIGHT = 20;
    Border insideBorder = new EmptyBorder(1, 1, 1, 1);
    Border outsideBorder = new BevelBorder(BevelBorder.LOWERED);

    messageLB = new JLabel();
    // The label is 250 by 20 px at minimum and preferred size. Placed in BorderLayout.CENTER, it
    // can still grow wider with the bar.
    Dimension dim = new Dimension(250, HEIGHT);
    messageLB.setPreferredSize(dim);
    messageLB.setMinimumSize(dim);
    // The bevel is drawn outside, and a 1 px empty inset keeps the text off the bevel.
    messageLB.setBorder(new CompoundBorder(outsideBorder, insideBorder));
    add(messageLB, BorderLayout.CENTER);
  }

  private void setMessage(Icon icon, String text) {
    // A null text also clears the icon, so passing null to any setter empties the status line
    // entirely.
    if (text == null) {
      icon = null;
    }

    messageLB.setIcon(icon);
    messageLB.setText(text);
    // The tooltip repeats the text, so a message cut off by the label width can still be read in
    // full.
    messageLB.setToolTipText(text);
  }

  public void setErrorMessage(String text) {
    setMessage(WSIcons.getErrorIcon(), text);
  }

  public void setWarningMessage(String text) {
    setMessage(WSIcons.getWarningIcon(), text);
  }

  public void setInfoMessage(String text) {
    setMessage(WSIcons.getInfoIcon(), text);
  }
}
