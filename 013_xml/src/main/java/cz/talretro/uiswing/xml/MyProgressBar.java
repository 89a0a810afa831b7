/*
 * Shows an indeterminate progress bar under a label that callers update with the current step; the
 * close button does nothing, so code must hide or dispose the window.
 */
package cz.talretro.uiswing.xml;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

/**
 * Okno s neurcitym prubehem prevodu a popisem prave zpracovavaneho kroku.
 */
public class MyProgressBar extends JFrame {

    /**
     * Starts as one space so the label keeps its text height before the first step arrives.
     */
    private final JLabel label = new JLabel(" ");

    public MyProgressBar() {
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(label, BorderLayout.NORTH);
        panel.add(bar, BorderLayout.CENTER);
        setContentPane(panel);
        setSize(400, 100);
    }

    public void setLabelText(String text) {
        label.setText(text);
    }
}
