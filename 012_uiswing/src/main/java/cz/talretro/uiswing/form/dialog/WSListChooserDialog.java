/*
 * Shows a list of objects in a dialog and records the one the user confirms, either by
 * double-clicking a row or through the accept button. Both routes call accept, which stores the
 * list's current selection in selectedObject and closes the dialog only when something is
 * selected. Cancel closes the dialog without storing anything, so callers read the result through
 * getVybranyObjekt after the dialog closes.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.component.WSEscapeDialog;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog pro vyber polozky ze seznamu.
 *
 */
public class WSListChooserDialog extends WSEscapeDialog {

    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(WSListChooserDialog.class);

    /**
     * Holds null until accept runs. Cancel does not reset it, and neither does a repeated accept
     * that finds no selection.
     */
    private Object selectedObject;

    private WSList vyberList = new WSList();

    private JScrollPane scrollPane = new JScrollPane();

    private JLabel prompt = new JLabel();

    /**
     * Vytvori dialog s parentem.
     *
     * @param parent parent
     */
    public WSListChooserDialog(final Frame parent) {
        super(parent, true);
        init(parent);
    }


    /**
     * Vytvori dialog s parentem a naplni ho daty.
     *
     * @param parent parent
     * @param data   data
     */
    public WSListChooserDialog(final Frame parent, final Object[] data) {
        // setData must run before init, because init preselects the first row only when the list
        // already has items. The other constructors start with an empty list, so nothing is
        // preselected.
        super(parent, true);
        setData(data);
        init(parent);
    }


    public WSListChooserDialog(final Dialog parent) {
        super(parent, true);
        init(parent);
    }

    /**
     * Metoda vraci objekt vybrany po potvrzeni v dialogu ze seznamu. V pripade, ze se dialog zrusi, je navratova hodnota <code>null</code>.
     *
     * @return vybrany objekt nebo <code>null</code>
     */
    public Object getVybranyObjekt() {
        return selectedObject;
    }


    /**
     * Only replaces the list contents. Called after construction, it does not preselect the first
     * row the way the data constructor does.
     */
    public void setData(final Object[] data) {
        vyberList.setListData(data);
    }


    public void setPrompt(final String text) {
        prompt.setText(text);
    }


    private void init(final Component parent) {
        setTitle(WSConfig.getTitle(WSBundleConstants.GID_DIALOGS, "vyberZeSeznamu", true));
        // Requests a starting size of 250 by 250 pixels. The dialog stays resizable.
        setPreferredSize(new Dimension(250, 250));
        final JPanel contentPane = (JPanel) getContentPane();  
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));

        contentPane.setLayout(new BorderLayout(5, 5));
        contentPane.add(prompt, BorderLayout.NORTH);
        scrollPane.setViewportView(vyberList);
        contentPane.add(scrollPane, BorderLayout.CENTER);
        contentPane.add(createManagePanel(), BorderLayout.SOUTH);
        vyberList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(final MouseEvent e) {
                // Reacts only to a double-click of the primary mouse button. A single click just
                // changes the selection.
                if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1)
                    accept();
            }
        });
        // A null parent, which only the Component overload can receive, makes the dialog centre on
        // the screen instead.
        if (parent != null) {
            WSUISwingUtil.locateOnParentCenter(this, parent);
        } else {
            WSUISwingUtil.locateOnScreenCenter(this);
        }
        setResizable(true);
        // Selecting index 0 lets a user confirm at once, but only if data was set before init.
        if (vyberList.getModel().getSize() > 0) {
          vyberList.setSelectedIndex(0);
        }

        pack();
    }


    private JPanel createManagePanel() {
        final JPanel panel = new JPanel();
        final JButton okBT = new JButton(createAcceptAction());
        final JButton cancelBT = new JButton(createCancelAction());
        // Puts Cancel before OK when the platform ordering flag asks for it. Otherwise OK comes
        // first.
        if (WSUIUtil.isLinuxLikeButtonOrder()) {
            panel.add(cancelBT);
            panel.add(okBT);
        } else {
            panel.add(okBT);
            panel.add(cancelBT);
        }
        // Making OK the default button lets Enter trigger accept through the root pane.
        getRootPane().setDefaultButton(okBT);
        return panel;
    }


    private Action createAcceptAction() {
        final Action action = new AbstractAction() {

            public void actionPerformed(final ActionEvent e) {
                WSListChooserDialog.this.accept();
            }
        };
        action.putValue(Action.NAME, WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "vybrat", true));
        return action;
    }


    private Action createCancelAction() {
        final Action action = new AbstractAction() {

            public void actionPerformed(final ActionEvent e) {
                // Closing here leaves selectedObject as it is, so a cancelled dialog reports null.
                dispose();
            }
        };
        action.putValue(Action.NAME, WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "cancel", true));
        return action;
    }


    /**
     * With no row selected, selectedObject becomes null and the dialog stays open, so the user
     * must pick a row or cancel.
     */
    private void accept() {
        selectedObject = vyberList.getSelectedValue();
        if (selectedObject != null) {
            dispose();
        }
    }

}
