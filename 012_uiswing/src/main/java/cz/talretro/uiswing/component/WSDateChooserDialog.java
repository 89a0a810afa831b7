/*
 * Shows a modal dialog that wraps a WSDateChooserPane above a row of accept and cancel buttons,
 * centred on its parent or on the screen. One accept action serves both the accept button and the
 * pane's double-click event. It copies the pane's date into selDate and disposes the dialog, while
 * cancel only disposes it. Because setVisible(true) clears selDate, a caller reads getSelectedDate
 * after the modal showing returns and gets null unless the user accepted.
 */
package cz.talretro.uiswing.component;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class WSDateChooserDialog extends WSEscapeDialog {
    private static final boolean MODAL = true;

    private WSDateChooserPane chooserPN;

    private JButton okBT;

    private Action acceptAction;
    private Action cancelAction;

    /**
     * Stays null until accept runs, so null after a showing means the dialog was cancelled or
     * closed.
     */
    private Calendar selDate = null;

    public WSDateChooserDialog(Frame parent) {
        super(parent, MODAL);
        init(parent);
    }

    public WSDateChooserDialog(Dialog parent) {
        super(parent, MODAL);
        init(parent);
    }

    /**
     * The actions must exist before the pane and buttons are built, since both are wired to them.
     * pack runs before positioning so the centring uses the final size.
     */
    private void init(Component parent) {
        initActions();
        setTitle(WSConfig.getTitle(WSBundleConstants.GID_DIALOGS, "dateChooserDialogTitle", true));

        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        contentPane.setLayout(new BorderLayout(5, 5));

        chooserPN = new WSDateChooserPane();
        chooserPN.addActionListener(acceptAction);
        contentPane.add(chooserPN, BorderLayout.CENTER);

        contentPane.add(createManagePanel(), BorderLayout.PAGE_END);

        setResizable(false);
        pack();

        if (parent != null) {
            WSUISwingUtil.locateOnParentCenter(this, parent);
        } else {
            WSUISwingUtil.locateOnScreenCenter(this);
        }
    }

    private JPanel createManagePanel() {
        JPanel panel = new JPanel();

        okBT = new JButton(acceptAction);
        JButton cancelBT = new JButton(cancelAction);

        // The accept and cancel buttons swap places to follow the platform's usual button order.
        if (WSUIUtil.isLinuxLikeButtonOrder()) {
            panel.add(cancelBT);
            panel.add(okBT);
        } else {
            panel.add(okBT);
            panel.add(cancelBT);
        }

        // Makes Enter trigger the accept action.
        getRootPane().setDefaultButton(okBT);
        return panel;
    }

    protected void initActions() {
        acceptAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The same action listens to both the pane and the accept button, so it acts only
                // on the button's text or on the pane's accept command. A JButton built from an
                // Action with no command key reports its text as the command. Any other command is
                // ignored.
                if (e.getActionCommand().equals(okBT.getText()) ||
                    WSDateChooserPane.DATE_ACCEPT_CMD.equals(e.getActionCommand())) {
                    WSDateChooserDialog.this.accept();
                    dispose();
                }
            }
        };

        acceptAction.putValue(AbstractAction.NAME, WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "vybrat", true));

        cancelAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        };

        cancelAction.putValue(AbstractAction.NAME, WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "cancel", true));
    }

    public Calendar getSelectedDate() {
        return selDate;
    }

    public Calendar getMaximumDate() {
        return chooserPN.getMaximumDate();
    }

    public Calendar getMinimumDate() {
        return chooserPN.getMinimumDate();
    }

    /**
     * Copies the pane's date, including its restored time of day, before the dialog is disposed.
     */
    protected boolean accept() {
        selDate = chooserPN.getSelectedDate();
        return true;
    }

    public void setSelectedDate(Calendar date) {
        chooserPN.setSelectedDate(date);
    }

    public void setMaximumDate(Calendar date) {
        chooserPN.setMaximumDate(date);
    }

    public void setMinimumDate(Calendar date) {
        chooserPN.setMinimumDate(date);
    }

    /**
     * Clears the previous result each time the dialog is shown and puts back the default button.
     */
    public void setVisible(boolean flag) {
        if (flag) {
            getRootPane().setDefaultButton(okBT);
            selDate = null;
        }
        super.setVisible(flag);
    }

    public static void main(java.lang.String[] args) {
        WSUISwingUtil.testComponents();
    }
}
