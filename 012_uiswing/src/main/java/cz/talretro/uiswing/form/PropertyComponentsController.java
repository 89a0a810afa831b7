/*
 * Keeps the enabled and editable state of one bean property and applies it to every label, value
 * component and container registered for that property. The add methods ignore duplicates. The
 * first component added supplies the enabled and editable values from its own current state, and
 * each later component receives the stored values instead. A component is user-editable only when
 * the bean, property and privilege flags are all true. Each setter of those flags recomputes that
 * result and pushes it to components and containers.
 */
package cz.talretro.uiswing.form;

import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.uiswing.component.WSValContainerAPI;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.apache.log4j.Logger;

/**
 * Informace o komponentach pro jednu vlastnost objektu
 */
class PropertyComponentsController {
    /**
     * Used only for info messages when a setter finds nothing registered for the property.
     */
    private static final Logger LOG = Logger.getLogger(PropertyComponentsController.class);
    private String beanName;
    private String propertyName;
    private WSCompDataControllerImpl compDataControllerImpl;
    private boolean enabled;
    /**
     * The three editability flags are combined with AND in refreshComponentsEditable; for example
     * true, true, false makes every component and container non-editable.
     */
    private boolean editableBean;
    private boolean editableProperty;
    private boolean propertyEditPrivilege;
    /**
     * Each becomes true on the first call of the matching setter or on the first addComponent.
     * Until then, the next component added gives its value to the controller instead of receiving
     * it.
     */
    private boolean enabledInit;
    private boolean editableInit;
    /**
     * Holds the last value passed to setHighlight.
     */
    private boolean highlight;

    private List<WSLabel> labelsList;
    private List<WSValComponentAPI> componentsList;
    private List<WSValContainerAPI> containersList;

    /**
     * All editability flags start true, so the combined editability is true until something lowers
     * one of them. Both init flags start false, so the first added component decides the starting
     * state.
     */
    public PropertyComponentsController(String beanName, String propertyName,
                                        WSCompDataControllerImpl compDataControllerImpl) {
        this.beanName = beanName;
        this.propertyName = propertyName;
        this.compDataControllerImpl = compDataControllerImpl;
        this.enabled = true;
        this.editableBean = true;
        this.editableProperty = true;
        this.propertyEditPrivilege = true;
        this.enabledInit = false;
        this.editableInit = false;
        this.highlight = false;

        labelsList = new ArrayList<WSLabel>();
        componentsList = new ArrayList<WSValComponentAPI>();
        containersList = new ArrayList<WSValContainerAPI>();
    }

    /**
     * Odebere komponentám všechny listenery na změnu této vlastnosti
     */
    public void removeListenersFromComponents() {
        for (WSValComponentAPI comp : componentsList) {
            // Removes only listeners registered under this property's name; labels and containers
            // are left unchanged.
            for (PropertyChangeListener listener : comp.getPropertyChangeListeners(propertyName)) {
                comp.removePropertyChangeListener(propertyName, listener);
            }
        }
    }

    public String getPropertyName() {
        return propertyName;
    }

    /**
     * Returns the live list, so a caller that changes it also changes which labels later setters
     * reach.
     */
    public List<WSLabel> getLabels() {
        return labelsList;
    }

    public void addLabel(WSLabel label) {
        // A newly added label gets no stored state; it is synchronised only by the next
        // setEnabled, setTitle or setHighlight call.
        if (!labelsList.contains(label)) {
            labelsList.add(label);
        }
    }

    public List<WSValComponentAPI> getComponents() {
        return componentsList;
    }

    public void addComponent(WSValComponentAPI comp) {
        // A duplicate is not added again, but the synchronisation below still runs for it.
        if (!componentsList.contains(comp)) {
            componentsList.add(comp);
        }
        /*
         * Pokud ještě nebyla inicializována dostupnost/editovatelnost vlastnosti,
         * použije se výchozí nastavení komponenty.
         * Jinak se do komponenty propíše uložené nastavení.
         */
        if (!enabledInit) {
            // Example: if the first component added is disabled, enabled becomes false, and every
            // later component is disabled when it is added.
            enabled = comp.isEnabled();
            enabledInit = true;
        } else {
            comp.setEnabled(enabled);
        }
        if (!editableInit) {
            // Only editableProperty is taken from the component; the bean and privilege flags keep
            // their current values.
            editableProperty = comp.isUserInputEnabled();
            editableInit = true;
        } else {
            // Example: bean true, property true, privilege false gives false, so the new component
            // is made non-editable.
            setEditableForComponent(comp, editableBean && editableProperty && propertyEditPrivilege);
        }
    }

    public List<WSValContainerAPI> getContainers() {
        return containersList;
    }

    public void addContainer(WSValContainerAPI con) {
        // As with labels, a new container gets no stored state until the next setter runs.
        if (!containersList.contains(con)) {
            containersList.add(con);
        }
    }

    public boolean isEnabledInitialized() {
        return enabledInit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean b) {
        // Setting the init flag makes later addComponent calls push this value onto new components
        // instead of reading theirs.
        this.enabled = b;
        this.enabledInit = true;
        // Only a diagnostic; the loops below still run and do nothing on empty lists.
        if ((labelsList == null || labelsList.size() == 0)
                && (componentsList == null || componentsList.size() == 0)
                && (containersList == null || containersList.size() == 0)) {
            LOG.info("Pro vlastnost '" + beanName + "." + propertyName + "' neni registrovana zadna komponenta");
        }
        setEnabledForLabels(b);
        setEnabledForComponents(b);
        setEnabledForContainers(b);
    }

    private void setEnabledForLabels(boolean b) {
        if (labelsList != null && labelsList.size() > 0) {
            for (WSLabel lb : labelsList) {
                lb.setEnabled(b);
            }
        }
    }

    private void setEnabledForComponents(boolean b) {
        if (componentsList != null && componentsList.size() > 0) {
            for (WSValComponentAPI comp : componentsList) {
                comp.setEnabled(b);
            }
        }
    }

    private void setEnabledForContainers(boolean b) {
        if (containersList != null && containersList.size() > 0) {
            for (WSValContainerAPI con : containersList) {
                con.setEnabled(b);
            }
        }
    }

    public boolean isEditableInitialized() {
        return editableInit;
    }

    public boolean isEditableProperty() {
        return editableProperty;
    }

    /**
     * Storing the value and setting the init flag happen even when the refresh is skipped. While
     * editableBean is false the AND is false anyway, so a later setEditableBean(true) applies this
     * value.
     */
    public void setEditableProperty(boolean b) {
        this.editableProperty = b;
        this.editableInit = true;
        if ((labelsList == null || labelsList.size() == 0)
                && (componentsList == null || componentsList.size() == 0)
                && (containersList == null || containersList.size() == 0)) {
            LOG.info("Pro vlastnost '" + beanName + "." + propertyName + "' neni registrovana zadna komponenta");
        }
        /*
         * Pokud není daný bean editovatelný, nemá smysl nastavovat hodnoty
         */
        if (this.editableBean) {
            refreshComponentsEditable();
        }
    }

    public boolean isEditableBean() {
        return editableBean;
    }

    /**
     * Unlike setEditableProperty, this sets no init flag and logs nothing when no component is
     * registered.
     */
    public void setEditableBean(boolean b) {
        this.editableBean = b;
        refreshComponentsEditable();
    }

    public boolean hasPropertyEditPrivilege() {
        return propertyEditPrivilege;
    }

    public void setPropertyEditPrivilege(boolean b) {
        this.propertyEditPrivilege = b;
        refreshComponentsEditable();
    }

    private void refreshComponentsEditable() {
        // Labels are not included; only components and containers have an editable state here.
        boolean b = this.editableBean && this.editableProperty && this.propertyEditPrivilege;

        setEditableForComponents(b);
        setEditableForContainers(b);
    }

    private void setEditableForComponents(boolean b) {
        if (componentsList != null && componentsList.size() > 0) {
            for (WSValComponentAPI comp : componentsList) {
                setEditableForComponent(comp, b);
            }
        }
    }

    private void setEditableForContainers(boolean b) {
        if (containersList != null && containersList.size() > 0) {
            for (WSValContainerAPI con : containersList) {
                setEditableForContainer(con, b);
            }
        }
    }

    private void setEditableForComponent(WSValComponentAPI comp, boolean bEditable) {
        /*
         * Pro kontrolu editovatelnosti všech polí
         */
        if (WSUIUtil.TEST_EDITABLE_ALL) {
            return;
        } else {
            /*
             * Editovatelné pole, které je ale disabled (checkbox, combobox):
             * vstup se povolí a komponenta zůstane disabled
             */
            if ((comp instanceof JCheckBox || comp instanceof JComboBox) && bEditable && !isEnabled()) {
                comp.setUserInputEnabled(true);
                comp.setEnabled(false);
            } else {
                comp.setUserInputEnabled(bEditable);
            }
        }

    }

    private void setEditableForContainer(WSValContainerAPI con, boolean bEditable) {
        /*
         * Pro kontrolu editovatelnosti všech polí
         */
        if (WSUIUtil.TEST_EDITABLE_ALL) {
            return;
        } else {
            con.getValComp();
            /*
             * Editovatelné pole, které je ale disabled (WSComboVOBox):
             * vstup se povolí a komponenta zůstane disabled
             */
            if (con instanceof WSComboVOBox && bEditable && !isEnabled()) {
                con.setUserInputEnabled(true);
                con.setEnabled(false);
            } else {
                con.setUserInputEnabled(bEditable);
            }
        }
    }

    /**
     * Nastaví zadaný titulek všem labelům
     */
    public void setTitle(String text) {
        // The title changes only labels; with no labels registered, the call only logs.
        if (labelsList == null || labelsList.size() == 0) {
            LOG.info("Pro vlastnost '" + beanName + "." + propertyName + "' neni registrovan zadny label");
        } else {
            for (WSLabel lb : labelsList) {
                lb.setText(text);
            }
        }
    }

    public void setHighlight(boolean b) {
        // The flag is stored even when no label exists to show it.
        this.highlight = b;
        if (labelsList == null || labelsList.size() == 0) {
            LOG.info("Pro vlastnost '" + beanName + "." + propertyName + "' neni registrovan zadny label");
        } else {
            for (WSLabel label : labelsList) {
                // Each label's appearance is set by WSUISwingUtil, so this class keeps no
                // per-label highlight state.
                WSUISwingUtil.setHighlightForLabel(label, b);
            }
        }
    }
}
