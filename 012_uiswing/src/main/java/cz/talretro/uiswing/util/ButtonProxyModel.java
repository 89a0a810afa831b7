/*
 * Wraps another ButtonModel and forwards each method it implements to that model, so button state,
 * listeners, mnemonic, action command and group all live in the wrapped model. Subclasses can
 * override single methods and reach the wrapped model through the protected field to change part
 * of the behaviour.
 */
package cz.talretro.uiswing.util;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.event.ChangeListener;

public class ButtonProxyModel implements ButtonModel {

    /**
     * All reads and writes go to this model, so several proxies around one model share its
     * selection, pressed and rollover state.
     */
    protected ButtonModel original;

    /**
     * The model is stored without a check; a null one makes each later call throw
     * NullPointerException.
     */
    public ButtonProxyModel(ButtonModel originalModel) {
        original = originalModel;
    }

    @Override
    public boolean isArmed() {
        return original.isArmed();
    }

    @Override
    public boolean isSelected() {
        return original.isSelected();
    }

    @Override
    public boolean isEnabled() {
        return original.isEnabled();
    }

    @Override
    public boolean isPressed() {
        return original.isPressed();
    }

    @Override
    public boolean isRollover() {
        return original.isRollover();
    }

    @Override
    public void setArmed(boolean b) {
        original.setArmed(b);
    }

    @Override
    public void setSelected(boolean b) {
        original.setSelected(b);
    }

    @Override
    public void setEnabled(boolean b) {
        original.setEnabled(b);
    }

    @Override
    public void setPressed(boolean b) {
        original.setPressed(b);
    }

    @Override
    public void setRollover(boolean b) {
        original.setRollover(b);
    }

    @Override
    public void setMnemonic(int key) {
        original.setMnemonic(key);
    }

    @Override
    public int getMnemonic() {
        return original.getMnemonic();
    }

    @Override
    public void setActionCommand(String s) {
        original.setActionCommand(s);
    }

    @Override
    public String getActionCommand() {
        return original.getActionCommand();
    }

    @Override
    public void setGroup(ButtonGroup group) {
        original.setGroup(group);
    }

    @Override
    public void addActionListener(ActionListener l) {
        // Listeners are registered on the wrapped model, so one added through the proxy can be
        // removed through either object.
        original.addActionListener(l);
    }

    @Override
    public void removeActionListener(ActionListener l) {
        original.removeActionListener(l);
    }

    @Override
    public void addItemListener(ItemListener l) {
        original.addItemListener(l);
    }

    @Override
    public void removeItemListener(ItemListener l) {
        original.removeItemListener(l);
    }

    @Override
    public void addChangeListener(ChangeListener l) {
        original.addChangeListener(l);
    }

    @Override
    public void removeChangeListener(ChangeListener l) {
        original.removeChangeListener(l);
    }

    @Override
    public Object[] getSelectedObjects() {
        // Returns whatever the wrapped model reports; the proxy adds nothing of its own.
        return original.getSelectedObjects();
    }
}
