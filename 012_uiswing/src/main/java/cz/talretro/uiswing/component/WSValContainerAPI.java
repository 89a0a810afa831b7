/*
 * Declares the tooltip, enabled, user-input and visibility accessors of a container that wraps a
 * validated component, plus access to that WSValComponentAPI component.
 */
package cz.talretro.uiswing.component;

/**
 * Rozhrani pro kontejner obsahujici validovanou komponentu.
 */
public interface WSValContainerAPI
{
    public String getToolTipText();

    public void setToolTipText(String tipText);

    public boolean isEnabled();

    public void setEnabled(boolean b);

    public boolean isUserInputEnabled();

    public void setUserInputEnabled(boolean b);

    public boolean isVisible();

    public void setVisible(boolean b);

    /**
     * Vraci validovanou komponentu kontejneru.
     */
    public WSValComponentAPI getValComp();
}
