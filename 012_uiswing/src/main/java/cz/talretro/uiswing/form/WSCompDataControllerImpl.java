/*
 * Links form components to bean properties and loads data for their combo boxes. Each pair of bean
 * name and property name gets a lazily created PropertyComponentsController that holds the pair's
 * labels, value components and containers, and keeps their shared enabled, editable and visible
 * state. The postInitComponent, postInitContainer and postInitList methods take names,
 * localization, selectors and whisperers from the service and register each piece with its
 * controller. Foreign key combo boxes are grouped by target form id and localized codelist boxes
 * by codelist name, so forceDataLoading can call service.loadData once and push the results to
 * every grouped box. Missing localization and validation entries are collected and reported
 * together in one deferred error dialog.
 */
package cz.talretro.uiswing.form;

import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCompDataController;
import cz.talretro.uiswing.component.WSIdComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.uiswing.component.WSValContainerAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * GUI framework
 *  - tato trida implementuje rozhrani WSCompDataController
 *  - komponenty formulare jsou asociovany s vlastnostmi beanu a pro kazdou
 *    vlastnost je veden PropertyComponentsController
 *  - registruje comboboxy pro nacitani dat z formularu a lokalizovanych ciselniku
 */
public class WSCompDataControllerImpl implements WSCompDataController {

    private final static Logger LOG = LoggerFactory.getLogger(WSCompDataControllerImpl.class);

    /**
     * Bean name used by getMasterValComponents, getFirstMasterValComponent and
     * getMasterValContainers to pick the main bean's controllers.
     */
    public final static String MASTER_BID = "master";

    // vlastnikem controlleru muze byt jak instance WSFormPane, tak WSFormE
    private WSFormPane ownerForm;
    /**
     * Source of localization settings, business logic objects, foreign key data and loaded lists.
     * setEnabledProperty and setVisibleProperty return early when it is null, but the postInit
     * methods dereference it directly, so it must be set before components are post-initialized.
     */
    private WSBaseService service;

    /**
     * mapa obsahujici kontrolery pro vlastnosti vsech business objektu
     * pouzivanych v ramci formulare
     * klic mapy = nazev bean objektu
     */
    private Map<String, Map<String, PropertyComponentsController>> propertyControllersMap;

    /**
     * mapa vsech registrovanych comboboxu, ktere se plni na pozadavek z daneho formulare
     * klic mapy = id formulare
     * v listu se pouze ukladaji reference objektu
     */
    private Map<Integer, List<WSComboBox>> registeredFormsCbs;

    /**
     * mapa vsech registrovanych lokalizovanych comboboxu, ktere se plni z daneho ciselniku
     * klic mapy = nazev ciselniku
     * v listu se pouze ukladaji reference objektu
     */
    private Map<String, List<WSLokCiselnikCB>> registeredLokCisCbs;

    public WSCompDataControllerImpl(WSFormPane ownerForm, WSBaseService service) {
        // Stores the owner form, attaches the service and creates the empty registries.
        init(ownerForm, service);
    }

    private void init(WSFormPane ownerForm, WSBaseService service) {
        this.ownerForm = ownerForm;
        setService(service);
        // LinkedHashMap keeps bean names in the order their first controller was requested, so
        // getBeanNames and the component lists follow that order.
        propertyControllersMap = new LinkedHashMap<>();
        registeredFormsCbs = new HashMap<>();
        registeredLokCisCbs = new HashMap<>();
    }

    public void dispose() {
        // The order of teardown is: detach the service first, then clear the business logic of
        // every registered selector, then strip the property listeners from the registered
        // components. The combo box registries and the controllers themselves stay in place.
        setService(null);
        unregisterAllVOSelectors();
        removeListenersFromComponents();
    }

    private void addListenersToService(WSBaseService service) {
    }

    private void removeListenersFromService(WSBaseService service) {
    }

    private void removeListenersFromComponents() {
        // Visits every controller of every bean. Each controller removes only the listeners
        // registered under its own property name.
        for (Map<String, PropertyComponentsController> beanPropCtrl : propertyControllersMap.values()) {
            for (PropertyComponentsController propCntrl : beanPropCtrl.values()) {
                propCntrl.removeListenersFromComponents();
            }
        }
    }

    public void bindComponents(final WSBindManager bindManager, String beanName) {
        // Only value components are bound, in controller creation order and then registration
        // order. Containers registered for the same bean are not passed to the bind manager here.
        List<WSValComponentAPI> compsList = getValComponents(beanName);
        if (compsList != null) {
            for (WSValComponentAPI comp : compsList) {
                comp.bind(bindManager);
            }
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Property controllers">
    /**
     * vrati objekt pro daneho POJO typu 'beanName' a jeho vlastnost, ktery funguje
     * jako kontroler pro vsechny komponenty v aplikaci asociovane s danou vlastnosti daneho objektu
     */
    public PropertyComponentsController getPropertyController(String beanName, String propertyName) {
        // Both the bean level map and the controller are created on first request. Because of
        // this, even read-only queries such as isEnabledProperty or isPropertyBinded add an entry,
        // and that entry then shows up in getBeanNames and getProperties.
        Map<String, PropertyComponentsController> beanPropCtrl = propertyControllersMap.get(beanName);
        if (beanPropCtrl == null) {
            beanPropCtrl = new LinkedHashMap<>();
            propertyControllersMap.put(beanName, beanPropCtrl);
        }
        PropertyComponentsController propCtrl = beanPropCtrl.get(propertyName);
        if (propCtrl == null) {
            propCtrl = createPropertyComponentsController(beanName, propertyName);
            beanPropCtrl.put(propertyName, propCtrl);
        }
        return propCtrl;
    }

    protected PropertyComponentsController createPropertyComponentsController(String beanName, String propertyName) {
        // Called once per pair of bean and property, the first time getPropertyController sees it.
        // Subclasses can override it to supply their own controller subclass.
        return new PropertyComponentsController(beanName, propertyName, this);
    }
    //</editor-fold>

    public WSBaseService getService() {
        return service;
    }

    private void setService(WSBaseService service) {
        // The new service is stored before the hooks run, so the hooks see the field already
        // switched. The old service is handled first, then the new one, and a null on either side
        // skips its hook.
        WSBaseService oldService = this.service;
        WSBaseService newService = service;
        this.service = newService;
        if (oldService != null) removeListenersFromService(oldService);
        if (newService != null) addListenersToService(newService);
    }

    public Set<String> getBeanNames() {
        // The key set is a live view of the map. Beans added later appear in it, and removing a
        // name from it also drops that bean's controllers.
        return propertyControllersMap.keySet();
    }

    public String[] getProperties(String beanName) {
        Map<String, PropertyComponentsController> beanPropCtrl = propertyControllersMap.get(beanName);
        // Returns a snapshot array in property registration order. An unknown bean yields an empty
        // array and, unlike getPropertyController, creates no entry.
        return beanPropCtrl != null ? beanPropCtrl.keySet().toArray(new String[0]) : new String[0];
    }

    public List<WSValComponentAPI> getMasterValComponents() {
        return getValComponents(MASTER_BID);
    }

    public List<WSValComponentAPI> getValComponents(String beanName) {
        // Builds a new list on every call by concatenating the component lists of the bean's
        // controllers. An unknown bean gives an empty list without creating any controller.
        List<WSValComponentAPI> comps = new ArrayList<>();
        Map<String, PropertyComponentsController> beanPropCtrl = propertyControllersMap.get(beanName);
        if (beanPropCtrl != null) {
            for (PropertyComponentsController propCtrl : beanPropCtrl.values()) {
                comps.addAll(propCtrl.getComponents());
            }
        }
        return comps;
    }

    public WSValComponentAPI getFirstMasterValComponent() {
        // Returns the first component registered for the master bean, in controller order, or null
        // when none is registered.
        WSValComponentAPI comp = null;
        List<WSValComponentAPI> comps = getMasterValComponents();
        if (comps != null && comps.size() > 0) {
            comp = comps.get(0);
        }
        return comp;
    }

    public List<WSValContainerAPI> getMasterValContainers() {
        return getValContainers(MASTER_BID);
    }

    private List<WSValContainerAPI> getValContainers(String beanName) {
        // Works like getValComponents but collects containers, so the inner value component of a
        // container is not included here.
        List<WSValContainerAPI> cons = new ArrayList<>();
        Map<String, PropertyComponentsController> beanPropCtrl = propertyControllersMap.get(beanName);
        if (beanPropCtrl != null) {
            for (PropertyComponentsController propCtrl : beanPropCtrl.values()) {
                cons.addAll(propCtrl.getContainers());
            }
        }
        return cons;
    }

    //<editor-fold defaultstate="collapsed" desc="Registrace komponent WSList">
    private Map<String, Map<String, List<WSList>>> listsMap = new HashMap<>();

    /**
     * vraci vsechny registrovane listy pro dany bean v ramci tohoto kontroleru
     */
    public List<WSList> getLists(String beanName) {
        // Flattens the lists of all properties of the bean. The inner map is a HashMap, so the
        // order across properties is not defined.
        List<WSList> lists = new ArrayList<>();
        Map<String, List<WSList>> beanLists = listsMap.get(beanName);
        if (beanLists != null) {
            for (List<WSList> propLists : beanLists.values()) {
                lists.addAll(propLists);
            }
        }
        return lists;
    }

    /**
     * vraci vsechny registrovane list pro urcenou vlastnost daneho beanu v ramci tohoto kontroleru
     */
    public List<WSList> getLists(String beanName, String propertyName) {
        // Returns a copy of the list for one property, so callers may modify it without touching
        // the registry. An unknown bean or property gives an empty list.
        List<WSList> lists = new ArrayList<>();
        Map<String, List<WSList>> beanLists = listsMap.get(beanName);
        if (beanLists != null) {
            List<WSList> propLists = beanLists.get(propertyName);
            if (propLists != null) {
                lists.addAll(propLists);
            }
        }
        return lists;
    }

    /**
     * Creates the bean and property levels on demand. There is no duplicate check, so registering
     * the same list twice makes it appear twice in getLists.
     */
    private void registerList(WSList list, String beanName, String propertyName) {
        Map<String, List<WSList>> beanLists = listsMap.get(beanName);
        if (beanLists == null) {
            beanLists = new HashMap<>();
            listsMap.put(beanName, beanLists);
        }
        List<WSList> propertyLists = beanLists.get(propertyName);
        if (propertyLists == null) {
            propertyLists = new ArrayList<>();
            beanLists.put(propertyName, propertyLists);
        }
        propertyLists.add(list);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="property information setters/getters">
    public boolean isEnabledProperty(String beanName, String propertyName) {
        // May create the controller as a side effect. A controller that has no registered
        // component reports the default, which is true.
        PropertyComponentsController propCntrl = getPropertyController(beanName, propertyName);
        return propCntrl.isEnabled();
    }

    public void setEnabledProperty(boolean bEnabled, String beanName, String propertyName) {
        // Without a service the request is ignored entirely, whether it enables or disables.
        if (service == null) return;

        WSValueObjectBL voBL = service.getVoBL(beanName);
        // Enabling is refused when the bean's business logic marks the property inactive, while
        // disabling is always applied. For example, setEnabledProperty(true, "master", "x") does
        // nothing if x is inactive, but passing false still disables its components.
        if (bEnabled && !voBL.isActiveProperty(propertyName)) return;

        PropertyComponentsController propCntrl = getPropertyController(beanName, propertyName);
        propCntrl.setEnabled(bEnabled);
    }

    /**
     * Starts as true, which matches the editableBean default of every new
     * PropertyComponentsController.
     */
    private boolean editableModeEnabled = true;

    /**
     * Vrati priznak, zda je panel v editacnim nebo zobrazovacim rezimu.
     */
    public boolean isEditableModeEnabled() {
        return editableModeEnabled;
    }

    /**
     * Nastavi priznak, zda je panel v editacnim nebo zobrazovacim rezimu,
     * a preda jej kontrolerum vsech vlastnosti vsech beanu.
     */
    public void setEditableModeEnabled(boolean b) {
        // Repeated calls with the same value are skipped. Controllers created after a switch to
        // false still start with editableBean set to true, because only the controllers that exist
        // at the time of the call receive the new mode.
        if (b == editableModeEnabled) return;

        editableModeEnabled = b;
        for (Map<String, PropertyComponentsController> beanPropCtrl : propertyControllersMap.values()) {
            for (PropertyComponentsController propCntrl : beanPropCtrl.values()) {
                // Each controller recomputes its effective editability from the new mode together
                // with its own property flag and privilege flag.
                propCntrl.setEditableBean(b);
            }
        }
    }

    public boolean isEditableProperty(String beanName, String propertyName) {
        PropertyComponentsController propCntrl = getPropertyController(beanName, propertyName);
        // Returns the property level flag only. It does not include the panel mode or the
        // privilege flag, which are combined only when the components are updated.
        return propCntrl.isEditableProperty();
    }

    public void setEditableProperty(boolean bEditable, String beanName, String propertyName) {
        PropertyComponentsController propCntrl = getPropertyController(beanName, propertyName);
        // In the controller, the change reaches components only while the panel mode is editable.
        // In display mode the flag is stored and applied on the next mode switch.
        propCntrl.setEditableProperty(bEditable);
    }

    /**
     * dodatecna logika pro editovatelnost podle opravneni uzivatele
     */
    protected final void setPropertyEditPrivilege(String beanName, String propertyName, boolean bEditPrivilege) {
        PropertyComponentsController propCntrl = getPropertyController(beanName, propertyName);
        // Combined with AND into effective editability, so a false privilege keeps the components
        // read-only whatever the mode and property flags say.
        propCntrl.setPropertyEditPrivilege(bEditPrivilege);
    }

    public boolean isVisibleProperty(String beanName, String propertyName) {
        PropertyComponentsController propCntrl = getPropertyController(beanName, propertyName);
        // Returns the stored flag, which is seeded from the first registered component. The actual
        // component visibility can differ in preview mode or inside a CardLayout.
        return propCntrl.isVisible();
    }

    public void setVisibleProperty(boolean bVisible, String beanName, String propertyName) {
        // Showing a property is checked against the business logic, while hiding always goes
        // through once a service is present.
        if (service == null) return;

        WSValueObjectBL voBL = service.getVoBL(beanName);
        if (bVisible) {
            // WSFormE owners use the detail visibility rule and every other owner uses the general
            // one. A property hidden by the rule that applies cannot be shown through this method.
            if (ownerForm instanceof WSFormE) {
                if (!voBL.isVisiblePropertyInDetail(propertyName)) return;
            } else {
                if (!voBL.isVisibleProperty(propertyName)) return;
            }
        }

        PropertyComponentsController propCntrl = getPropertyController(beanName, propertyName);
        propCntrl.setVisible(bVisible);
    }

    public void setTitleForProperty(String text, String beanName, String propertyName) {
        // Replaces the text of every registered label exactly as given. Unlike postInitLabel, no
        // colon is appended.
        PropertyComponentsController propCntrl = getPropertyController(beanName, propertyName);
        propCntrl.setTitle(text);
    }

    public void setHighlightForProperty(boolean bEnabled, String beanName, String propertyName) {
        // The controller stores the flag even when no label is registered, but only labels
        // registered at the time of the call are restyled.
        PropertyComponentsController propCntrl = getPropertyController(beanName, propertyName);
        propCntrl.setHighlight(bEnabled);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Post-init components">
    public boolean isComponentBinded(Component comp) {
        // A component counts as bound once it implements WSValComponentAPI and reports a non-null
        // property name. Being registered with a controller is not checked.
        if (comp != null && comp instanceof WSValComponentAPI) {
            WSValComponentAPI valComp = (WSValComponentAPI) comp;
            if (valComp.getPropertyName() != null) return true;
        }
        return false;
    }

    public boolean isPropertyBinded(String beanName, String propertyName) {
        // Only value components count. A property with just a label or just a container reports
        // false, and the query creates the controller if it is missing.
        PropertyComponentsController propCntrl = getPropertyController(beanName, propertyName);
        return propCntrl.getComponents().size() > 0;
    }

    private void postInitLabel(WSLabel lb, String beanName, String propertyName) {
        // The name is derived from both parts plus a suffix, for example bean "master" with
        // property "name" gives "master.nameLB".
        lb.setName(beanName + "." + propertyName + "LB");
        WSLangSetting ls = service.getLanguageSettings(beanName, propertyName);
        if (ls != null) {
            String text = ls.getTitle();
            // A localized title gets a colon appended. An empty or null title leaves the label's
            // existing text in place, and likewise for the tooltip.
            if (text != null && text.length() != 0) {
                lb.setText(text + ":");
            }
            String desc = ls.getDescription();
            if (desc != null && desc.length() != 0) {
                lb.setToolTipText(desc);
            }
        } else {
            // Missing settings are recorded under the value object class name rather than the bean
            // name, for example "SomeVo.name".
            putMissingLocalizationItem(service.getVoClassName(beanName), propertyName);
        }

        PropertyComponentsController propCntrl = getPropertyController(beanName, propertyName);
        // The label is registered after its text is set. If the property already has a registered
        // component, addLabel forces the label to the controller's enabled and visible state.
        propCntrl.addLabel(lb);
    } // postInitLabel()

    private void postInitComponentCommons(WSValComponentAPI comp, String beanName, String propertyName) {
        // The component name is just the property name, unlike the bean-qualified label name. The
        // bean and property pair and the back-reference to this controller are attached next.
        comp.setName(propertyName);
        comp.setBeanPropertyName(beanName, propertyName);
        comp.setController(this);

        WSLangSetting ls = service.getLanguageSettings(beanName, propertyName);
        if (ls != null) {
            comp.setLocalizationSettings(ls);
        } else {
            // Without localization settings the component keeps its own defaults, and the pair is
            // queued for the missing localization report.
            putMissingLocalizationItem(service.getVoClassName(beanName), propertyName);
        }
    } // postInitComponentCommons()

    /**
     * Each of these listeners is created once per data controller on first need and then shared by
     * every combo box of its kind.
     */
    private WSLokCiselnikPCHL lokCiselnikPCHL = null;
    private WSComboVoBoxPCHL comboVoBoxPCHL = null;

    /**
     * Chooses one of three set-ups by combo box type: localized codelist box, id box, or any other
     * box. The third only gets value object handling when the service reports a foreign key for
     * the property.
     */
    private void postInitComboBox(WSComboBox cb, String beanName, String propertyName, int formId) {
        if (cb instanceof WSLokCiselnikCB) {
            WSLokCiselnikCB lcb = (WSLokCiselnikCB) cb;
            LOG.info("Inicializuji nastaveni LcBoxu pro vlastnost '" + lcb.getPropertyName() + "'");
            cb.setClearSelectedItemEnabled(true);
            // A codelist name preset on the box takes precedence. Only when it is null is the name
            // looked up from the service and stored back on the box.
            String lcName = lcb.getLokCiselnikName(); // muze byt nastaven predem
            if (lcName == null) {
                lcName = service.getLokCiselnikName(beanName, propertyName);
                lcb.setLokCiselnikName(lcName);
            }
            // The box joins the codelist group only when auto-loading is on and a name is known.
            // The listener below is attached in every case, so setting a name later still
            // registers the box.
            if (lcb.isAutoLoadingEnabled() && lcName != null) {
                registerLokCiselnikCB(lcb, lcName);
            }
            if (lokCiselnikPCHL == null) lokCiselnikPCHL = new WSLokCiselnikPCHL();
            // Listens only to "lokCiselnikName", so changing a box's codelist moves it between
            // groups. Changes to auto-loading on codelist boxes are not tracked.
            lcb.addPropertyChangeListener("lokCiselnikName", lokCiselnikPCHL);
        } // if (cb instanceof WSLokCiselnikCB)
        else if (cb instanceof WSIdComboBox) {
            LOG.info("TODO for DIA: registerDataRequest pro IdComboBox");
        } else {
            cb.setClearSelectedItemEnabled(true);
            // A non foreign key box gets only the clear-selection option and no selector,
            // registration or listener.
            if (service.getFkProperty(beanName, propertyName) != null) { // pouze FK vlastnosti
                LOG.info("Inicializuji nastaveni VoBoxu pro cizi klic '" + propertyName + "'");
                cb.initVoBox();
                // The form id is resolved in order of precedence: an explicit argument, then the
                // id already on the box, then the service default. With argument -1, a box holding
                // 12 keeps 12. With a box holding -1 and a default of 7, the box gets 7. With both
                // at -1, formId stays -1.
                if (formId != -1) {
                    cb.setFormId(formId); // jeden zpusob jak nastavit formId
                } else if ((formId = cb.getFormId()) == -1
                        && ((formId = service.getDefaultFkPropertyFormId(beanName, propertyName)) != -1)) {
                    cb.setFormId(formId); // dalsi zpusob jak nastavit formId
                }
                // Registration uses the box's own id, which after the lines above equals the local
                // formId whenever that is not -1.
                if (cb.isAutoLoadingEnabled()) {
                    if (formId != -1) {
                        registerFormComboBox(cb, cb.getFormId());
                        cb.setFormBEnabled(true);
                        // The default tooltip is applied only when the box has none, and a blank
                        // configured value leaves the tooltip empty.
                        if (cb.getToolTipText() == null) {
                            String defaultTooltip = WSConfig.getLabelTitle("voFieldDefaultTooltip", "Stiskněte klávesu F2 pro zobrazení dialogu výběru");
                            if (!WSValidationUtil.isBlank(defaultTooltip)) {
                                cb.setToolTipText(defaultTooltip);
                            }
                        }
                    } else {
                        // Without any target form, auto-loading is turned off. The box listener is
                        // attached only further down, so on a first post-init this change does not
                        // reach it, where unregistering with -1 would throw.
                        cb.setAutoLoadingEnabled(false);
                    }
                }

                // The selector comes from an overridable factory. It receives the target form's
                // business logic only when a form id is known, and it is recorded so dispose can
                // detach it.
                WSVOSelector voSelector = createDefaultVoSelector(cb);
                cb.setSelector(voSelector);
                // nastaveni VoBL pro selektor
                if (cb.getFormId() != -1) {
                    voSelector.setVoBL(getService().getVoBL(cb.getFormId()));
                }
                registerVOSelector(voSelector);

                // registrace PCHL pro vsechny VO comboboxy
                if (comboVoBoxPCHL == null) comboVoBoxPCHL = new WSComboVoBoxPCHL();
                // This listener is attached without a property name and receives every change. It
                // acts only on "autoLoadingEnabled" and "formId".
                cb.addPropertyChangeListener(comboVoBoxPCHL);
            } // if FK
        } // else if (cb instanceof WSIdComboBox)
    } // postInitComboBox()

    /**
     * Moves a codelist box between codelist groups when its codelist name changes. For example, a
     * change from "A" to "B" removes the box from A's list and adds it to B's, and a null old or
     * new value skips that half. Re-registration here happens whatever the box's auto-loading flag
     * is.
     */
    private class WSLokCiselnikPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            WSLokCiselnikCB lcb = (WSLokCiselnikCB) evt.getSource();
            if (evt.getOldValue() != null) {
                unregisterLokCiselnikCB(lcb, (String) evt.getOldValue());
            }
            if (evt.getNewValue() != null) {
                registerLokCiselnikCB(lcb, (String) evt.getNewValue());
            }
        }
    } // class :: WSLokCiselnikPCHL

    /**
     * Keeps the form group in step with a value object combo box. Switching auto-loading on or off
     * registers or unregisters the box under its current form id, which throws for -1. A form id
     * change from 5 to 9 moves the box from group 5 to group 9, and ids of zero or below are
     * ignored on either side.
     */
    private class WSComboVoBoxPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            WSComboBox cb = (WSComboBox) evt.getSource();
            if ("autoLoadingEnabled".equals(evt.getPropertyName())) {
                boolean newValue = (Boolean) evt.getNewValue();
                if (newValue) {
                    registerFormComboBox(cb, cb.getFormId());
                } else {
                    unregisterFormComboBox(cb, cb.getFormId());
                }
            } else if ("formId".equals(evt.getPropertyName())) {
                if (evt.getOldValue() != null) {
                    int oldFormId = (Integer) evt.getOldValue();
                    if (oldFormId > 0) {
                        unregisterFormComboBox(cb, oldFormId);
                    }
                }
                if (evt.getNewValue() != null) {
                    int newFormId = (Integer) evt.getNewValue();
                    if (newFormId > 0) {
                        registerFormComboBox(cb, newFormId);
                    }
                }
            }
        }
    } // class :: WSComboVoBoxPCHL

    /**
     * Resolves the form id with the same precedence as postInitComboBox. It then takes the display
     * format and selector business logic from the target form's business logic when an id is
     * known, registers the selector for dispose, and always attaches a whisperer whose loader gets
     * the service's project.
     */
    private void postInitVOField(WSComboVOField.WSVOField voField, String beanName, String propertyName, int formId) {
        /* dohledani a nastaveni formId */
        if (formId != -1) {
            voField.setFormId(formId); // jeden zpusob jak nastavit formId
        } else if (voField.getFormId() == -1
                && ((formId = service.getDefaultFkPropertyFormId(beanName, propertyName)) != -1)) {
            voField.setFormId(formId); // dalsi zpusob jak nastavit formId
        }

        /* nastaveni formatu a selektoru */
        if (voField.getFormId() != -1) {
            // The target form's business logic supplies the display format. Without a form id the
            // field keeps its current format.
            voField.setFormat(getService().getVoBL(voField.getFormId()).getFormat());
        }
        WSVOSelector voSelector = createDefaultVoSelector(voField);
        voField.setSelector(voSelector);
        if (voField.getFormId() != -1) {
            voSelector.setVoBL(getService().getVoBL(voField.getFormId()));
        }
        registerVOSelector(voSelector);

        /* whisperer */
        WSVOWhisperer whisperer = new WSVOWhisperer(voField);
        whisperer.getWhispererLoader().setProject(getService().getProject());
        voField.setWhisperer(whisperer);
    } // postInitVOField()

    //<editor-fold defaultstate="collapsed" desc="Nadefinovane verejne konkretizace postInitComponent">
    /**
     * Doplni komponente a labelu nastaveni podle vlastnosti beanu
     * a zaregistruje je u prislusneho PropertyComponentsController.
     */
    public final void postInitComponent(WSValComponentAPI c, WSLabel lb, String beanName, String propertyName) {
        // Convenience overload: a null listener and -1, which means no explicit form id.
        postInitComponent(c, lb, beanName, propertyName, (PropertyChangeListener) null, -1);
    }

    public final void postInitComponent(WSValComponentAPI c, WSLabel lb, String beanName, String propertyName, PropertyChangeListener listener) {
        // Same as the full overload with -1, which means no explicit form id.
        postInitComponent(c, lb, beanName, propertyName, listener, -1);
    }

    public final void postInitComponent(WSValComponentAPI c, WSLabel lb, String beanName, String propertyName, int formId) {
        // Same as the full overload with no listener.
        postInitComponent(c, lb, beanName, propertyName, (PropertyChangeListener) null, formId);
    }

    /**
     * Post-initializes the component, then its label. The order matters: common settings come
     * first so the type-specific code can use the property name, and the component is registered
     * last so the controller sees it fully set up. The first item registered for a property seeds
     * the enabled, editable and visible state, and later items, including this label, are forced
     * to match. A null component is allowed and handles only the label.
     */
    public void postInitComponent(WSValComponentAPI c, WSLabel lb, String beanName, String propertyName, PropertyChangeListener listener, int formId) {
        if (c != null) {
            postInitComponentCommons(c, beanName, propertyName);
            if (c instanceof WSComboBox) {
                // Combo box and value object field set-up are separate checks, not an else chain,
                // so a component of both types would get both.
                postInitComboBox((WSComboBox) c, beanName, propertyName, formId);
            }
            if (c instanceof WSComboVOField.WSVOField) {
                postInitVOField((WSComboVOField.WSVOField) c, beanName, propertyName, formId);
            }

            // listeners
            if (listener != null) c.addPropertyChangeListener(propertyName, listener);

            PropertyComponentsController propCntrl = getPropertyController(beanName, propertyName);
            propCntrl.addComponent(c);
        }
        if (lb != null) {
            postInitLabel(lb, beanName, propertyName);
            // The label is linked to the component only when the component is an AWT Component. A
            // null component leaves the label unlinked.
            if (c instanceof Component) {
                lb.setLabelFor((Component) c);
            }
            // In test mode the tooltip is prefixed with the property name, for example "name: "
            // followed by the existing text. trimToEmpty turns a missing tooltip into an empty
            // suffix.
            if (WSUIUtil.TEST) {
                lb.setToolTipText(propertyName+": "+WSStringUtils.trimToEmpty(lb.getToolTipText()));
            }
        }
        if (c != null && WSUIUtil.TEST) {
            c.setToolTipText(propertyName+": "+WSStringUtils.trimToEmpty(c.getToolTipText()));
        }
    } // postInitComponent()

    /**
     * Convenience overload: a null listener and -1, which means no explicit form id.
     */
    public final void postInitContainer(WSValContainerAPI con, WSLabel lb, String beanName, String propertyName) {
        postInitContainer(con, lb, beanName, propertyName, (PropertyChangeListener) null, -1);
    }

    /**
     * Same as the full overload with -1, which means no explicit form id.
     */
    public final void postInitContainer(WSValContainerAPI con, WSLabel lb, String beanName, String propertyName, PropertyChangeListener listener) {
        postInitContainer(con, lb, beanName, propertyName, listener, -1);
    }

    /**
     * Same as the full overload with no listener.
     */
    public final void postInitContainer(WSValContainerAPI con, WSLabel lb, String beanName, String propertyName, int formId) {
        postInitContainer(con, lb, beanName, propertyName, (PropertyChangeListener) null, formId);
    }

    public void postInitContainer(WSValContainerAPI con, WSLabel lb, String beanName, String propertyName, PropertyChangeListener listener, int formId) {
        // The inner value component is post-initialized and registered as a component first. As a
        // result, the container itself is registered later and, on a first registration for the
        // property, receives the state the inner component seeded.
        postInitComponent(con.getValComp(), lb, beanName, propertyName, listener, formId);

        /* nastaveni prototypove komponenty pro naseptavac */
        if (con instanceof WSComboVOField) {
            WSComboVOField cvf = (WSComboVOField) con;
            WSVOWhisperer whisperer = cvf.getVOField().getWhisperer();
            if (whisperer != null) {
                whisperer.setPrototypeComponent(cvf);
            }
        }

        /* vychozi tooltip pro kombinovana pole s dialogem vyberu */
        if ((con instanceof WSComboVOField)
                || (con instanceof WSComboDateField)
                || (con instanceof WSComboFileField)) {
            // For these three combined types the configured default tooltip always overwrites the
            // container tooltip, unlike combo boxes, which get it only when they have none.
            String tooltip = WSConfig.getLabelTitle("voFieldDefaultTooltip", "Stiskněte klávesu F2 pro zobrazení dialogu výběru");
            if (!WSValidationUtil.isBlank(tooltip)) {
                con.setToolTipText(tooltip);
            }
        }

        if (lb != null) {
            // Re-links the label to the container, replacing the link to the inner component made
            // in postInitComponent. The cast requires every container passed here to be an AWT
            // Component.
            lb.setLabelFor((Component) con);
        }
        PropertyComponentsController propCntrl = getPropertyController(beanName, propertyName);
        // Registering the container after its inner component means addContainer normally finds
        // the state already seeded and pushes it onto the container.
        propCntrl.addContainer(con);
    }
    //</editor-fold>

    /**
     * Zaregistruje label u kontroleru vlastnosti a list u seznamu listu
     * pro danou vlastnost beanu; vlastnost se pouzije jako nazev kolekce pro binding listu.
     */
    protected void postInitList(WSList list, WSLabel label, String beanName, String propertyName) {
        // A null component makes postInitComponent handle only the label. The list is kept in the
        // list registry rather than in the property controller.
        postInitComponent(null, label, beanName, propertyName);
        if (list != null) {
            registerList(list, beanName, propertyName);
            if (propertyName != null) {
                // The property name doubles as the binding's collection name, so the bean property
                // must hold the collection shown by the list.
                list.getBinding().setCollectionName(propertyName);
            }
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Lokální seznam ComboBoxy pro Forms a LokalizovaneCiselniky">
    /**
     * zaregistrovan ComboBox do seznamu pro dany formular
     * registrace provadim kvuli tomu, abych mohl po nacteni dat z WSBaseService.loadData()
     * rychle nastavit veskera nactena data
     * @param fkFormId
     * @param cb
     */
    private void registerFormComboBox(WSComboBox cb, int fkFormId) {
        // Only -1 is rejected here, so zero and negative ids are accepted. A box already in the
        // list is not added twice, so repeated registration is harmless.
        if (fkFormId == -1) throw new IllegalArgumentException("Id ciloveho formulare nesmi byt -1");
        List<WSComboBox> list = registeredFormsCbs.get(fkFormId);
        if (list == null) {
            list = new ArrayList<WSComboBox>();
            registeredFormsCbs.put(fkFormId, list);
        }
        if (!list.contains(cb)) {
            list.add(cb);
        }
    }

    /**
     * vyhodim zaregistrovany ComboBox pro uvedeny formId, napriklad kdyz
     * se zmeni formId nebo se vypne autoloading
     * @param fkFormId
     * @param cb
     */
    private void unregisterFormComboBox(WSComboBox cb, int fkFormId) {
        // Removing a box that is not registered is silently ignored, but -1 still throws.
        if (fkFormId == -1) throw new IllegalArgumentException("Id ciloveho formulare nesmi byt -1");
        List<WSComboBox> list = registeredFormsCbs.get(fkFormId);
        if (list != null && list.contains(cb)) {
            list.remove(cb);
        }
    }

    /**
     * zaregistrovan LokCiselnikCB do seznamu pro dany lok.ciselnik
     * registrace provadim kvuli tomu, abych mohl po nacteni dat z WSBaseService.loadData()
     * rychle nastavit veskera nactena data
     * @param lcb
     * @param lcName
     */
    private void registerLokCiselnikCB(WSLokCiselnikCB lcb, String lcName) {
        // A null codelist name throws. A box already in the group is not added twice.
        if (lcName == null) throw new NullPointerException("Nazev lokalizovaneho ciselniku nesmi byt null");
        List<WSLokCiselnikCB> list = registeredLokCisCbs.get(lcName);
        if (list == null) {
            list = new ArrayList<WSLokCiselnikCB>();
            registeredLokCisCbs.put(lcName, list);
        }
        if (!list.contains(lcb)) {
            list.add(lcb);
        }
    }

    /**
     * vyhodim zaregistrovany LokCiselnikCB ze seznamu pro dany lok.ciselnik
     * @param lcb
     * @param lcName
     */
    private void unregisterLokCiselnikCB(WSLokCiselnikCB lcb, String lcName) {
        // A null name throws. An unregistered box is silently ignored.
        if (lcName == null) throw new NullPointerException("Nazev lokalizovaneho ciselniku nemuze byt null");
        List<WSLokCiselnikCB> list = registeredLokCisCbs.get(lcName);
        if (list != null && list.contains(lcb)) {
            list.remove(lcb);
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Nacteni dat pro Forms a LokalizovaneCiselniky">
    /**
     * synchronni nacteni dat pro vsechny registrovane comboboxy formulare
     * implementovano jako volani {@link WSCompDataControllerImpl#forceDataLoading(int[], String[], boolean)}
     * @return boolean zda se podarilo načíst data bez chyby
     */
    public boolean forceAllDataLoading() {
        // Collects only form ids whose box list is non-empty. Lists can become empty after
        // unregistration, and such ids are not requested from the service.
        List<Integer> regFormIdsList = new ArrayList<>();
        for (Integer formIdObj : registeredFormsCbs.keySet()) {
            List<WSComboBox> regCbList = registeredFormsCbs.get(formIdObj);
            if (regCbList != null && regCbList.size() > 0) {
                // pridavam pouze ty formulare, pro ktere jsou
                // zaregistrovane nejake comboboxy
                regFormIdsList.add(formIdObj);
            }
        }
        // The ids come from a HashMap key set, so the loading order is not defined.
        int[] formsIds = new int[regFormIdsList.size()];
        for (int i = 0; i < formsIds.length; i++) {
            formsIds[i] = regFormIdsList.get(i);
        }
        // Unlike form ids, every codelist name that was ever registered is requested, even one
        // whose box list has since become empty.
        String[] lcNames = registeredLokCisCbs.keySet().toArray(new String[0]);
        // Uses the cache, since false does not force a refresh.
        return forceDataLoading(formsIds, lcNames, false);
    }

    /**
     * nacte data pouze pro zadane formulare
     * @param bRefreshCache znamena, ze se obchazi cache dat
     */
    public boolean forceFormsDataLoading(int[] formsIds, boolean bRefreshCache) {
        // Codelists are skipped. With true the service is told to bypass its data cache.
        return forceDataLoading(formsIds, null, bRefreshCache);
    }

    /**
     * nacte data pouze pro zadane lokalizovane ciselniky
     */
    public boolean forceLokCiselniksDataLoading(String[] lcNames) {
        // Forms are skipped and the cache is used.
        return forceDataLoading(null, lcNames, false);
    }

    /**
     * nacte data pro formulare a lokalizovane ciselniky a nastavi je registrovanym comboboxum
     */
    public boolean forceDataLoading(int[] formsIds, String[] lcNames, boolean bRefreshCache) {
        // provedu nacteni dat
        boolean result = false;
        try {
            // The service returns two maps: index 0 holds value object lists keyed by form id, and
            // index 1 holds codelist entries keyed by codelist name. The raw arrays are assigned
            // without checks.
            Map[] mapAr = service.loadData(formsIds, lcNames, bRefreshCache);
            Map<Integer, List<WSValueObject>> formsData = mapAr[0];
            Map<String, List<WSLokCiselnik>> lcsData = mapAr[1];

            // kdyz neco nacteno, tak nastavim prislusne combo boxy
            if (formsIds != null) {
                // Requested ids with no registered boxes are skipped, and boxes with auto-loading
                // off keep their old data.
                for (int formId : formsIds) {
                    LOG.info("Nastavuji VO seznam pro formId=" + formId);
                    // A form missing from the result gives null, which is passed on to the boxes
                    // as their data.
                    List<WSValueObject> list = formsData.get(formId);
                    List<WSComboBox> formCbs = registeredFormsCbs.get(formId);
                    if (formCbs == null) continue;
                    for (WSComboBox cb : formCbs) {
                        if (cb.isAutoLoadingEnabled()) {
                            LOG.info("... do komponenty pro vlastnost '" + cb.getBeanPropertyName() + "'");
                            // The selection is read before setData and restored afterwards only if
                            // an equal item is in the new list. For example, a selected object
                            // still equal to an entry stays selected, while one that disappeared,
                            // or a null list, leaves the box with no selection.
                            Object selectedItem = cb.getSelectedItem();
                            cb.setData(list);
                            // vybranou polozku ponecham jen pokud je v novych datech, jinak null
                            boolean itemExists = selectedItem != null && list != null && list.contains(selectedItem);
                            cb.setSelectedItem(itemExists ? selectedItem : null);
                        }
                    } // end of list.iteration
                } // for (int formId : formsIds) {
            }
            if (lcNames != null) {
                for (String lcName : lcNames) {
                    LOG.info("Nastavuji lokalizovany ciselnik lcName=" + lcName);
                    List<WSLokCiselnik> list = lcsData.get(lcName);
                    // Codelist boxes just receive the new entries without any selection handling.
                    for (WSLokCiselnikCB lcb : registeredLokCisCbs.get(lcName)) {
                        if (lcb.isAutoLoadingEnabled()) {
                            LOG.info("... do komponenty pro vlastnost '" + lcb.getBeanPropertyName() + "'");
                            // pro comboboxy na ciselnik nenastavuji vybranou polozku
                            lcb.setData(list);
                        }
                    } // end of list.iteration
                } // for (String lcName : lcNames) {
            }

            // True only after every requested form and codelist has been handled.
            result = true;
        } catch (WSDaoLocalizedException ex) {
            // A localized data access failure is shown in an error dialog and the method returns
            // false. Other exceptions are not caught here.
            WSHlaseni.showError(ex.getLocalizedMessage());
        }
        return result;
    } // forceDataLoading()
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Okamzite obnoveni dat comboboxu">
    /**
     * okamzite nacte data pro dany combobox, pokud je zaregistrovan
     */
    @Override
    public boolean refreshDataImmediately(WSComboBox cb, boolean bRefreshCache) {
        // Reloads just the group the box belongs to, and only if the box is currently registered
        // under its codelist name or form id. Otherwise it shows a warning and returns false. An
        // id box returns true without loading anything.
        boolean result = false;
        if (cb instanceof WSLokCiselnikCB) {
            WSLokCiselnikCB lcb = (WSLokCiselnikCB) cb;
            String lcName = lcb.getLokCiselnikName();
            List<WSLokCiselnikCB> lcbList = registeredLokCisCbs.get(lcName);
            if (lcbList != null && lcbList.contains(lcb)) {
                String[] lcNames = new String[]{lcName};
                // The codelist path does not pass on bRefreshCache, so codelists are always loaded
                // with the cache in use.
                result = forceLokCiselniksDataLoading(lcNames);
            } else {
                WSHlaseni.showWarning("Combobox '" + cb.getBeanPropertyName() + "' nebyl zaregistrován pro příslušný lokalizovaný číselník (lcName=" + lcName + ")");
            }
        } else if (cb instanceof WSIdComboBox) {
            result = true;
        } else {
            int formId = cb.getFormId();
            // The lookup uses the box's current form id, so a box whose id changed without the
            // listener moving it is reported as unregistered.
            List<WSComboBox> cbList = registeredFormsCbs.get(formId);
            if (cbList != null && cbList.contains(cb)) {
                int[] formsIds = new int[]{formId};
                result = forceFormsDataLoading(formsIds, bRefreshCache);
            } else {
                WSHlaseni.showWarning("ComboBox pro '" + cb.getBeanPropertyName() + "' nebyl zaregistrován pro formId=" + formId);
            }
        }
        return result;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="VOSelectors">
    private List<WSVOSelector> voSelectorsList;

    private void registerVOSelector(WSVOSelector voSelector) {
        // Created on first use and again after dispose cleared it. There is no duplicate check.
        if (voSelectorsList == null) voSelectorsList = new ArrayList<>();
        voSelectorsList.add(voSelector);
    }

    /**
     * vyvolano z dispose()
     */
    private void unregisterAllVOSelectors() {
        // Detaches every selector from its business logic, then drops the list. Later
        // registrations start a new list.
        if (voSelectorsList != null) {
            for (WSVOSelector voSelector : voSelectorsList) {
                voSelector.setVoBL(null);
            }
            voSelectorsList = null;
        }
    }

    /**
     * potomci mohou vratit vlastni selektor
     */
    protected WSVOSelector createDefaultVoSelector(WSComboBox cb) {
        // Overridable factory used by postInitComboBox, so subclasses can supply their own
        // selector.
        return new WSExtendedVOSelector(cb);
    }

    /**
     * potomci mohou vratit vlastni selektor
     */
    protected WSVOSelector createDefaultVoSelector(WSComboVOField.WSVOField voField) {
        // Overridable factory used by postInitVOField, so subclasses can supply their own
        // selector.
        return new WSExtendedVOSelector(voField);
    }

    /**
     * trida ma odkaz na komponentu, ke ktere je tento vo selektor vazan
     *  - udelame to pres overloadingovane konstruktory
     */
    protected class WSExtendedVOSelector extends WSVOSelector {

        /**
         * The component this selector serves, compared with the form's focus owner in
         * actionPerformed.
         */
        private Component comp;

        public WSExtendedVOSelector(WSComboVOField.WSVOField vf) {
            super(vf);
            this.comp = vf;
        }

        public WSExtendedVOSelector(WSComboBox cb) {
            super(cb);
            this.comp = cb;
        }

        /**
         * In a WSFormE owner, when focus is elsewhere or nowhere, the form's planned verification
         * is finished first, and only then does the inherited action run. For other owners it goes
         * straight to the inherited action.
         */
        @Override
        public void actionPerformed(ActionEvent evt) {
            // pokud fokus neni na teto komponente, dokoncim nejprve naplanovanou verifikaci formulare
            if (ownerForm instanceof WSFormE) {
                Component focusOwner = ownerForm.getFocusOwner();
                if (focusOwner == null
                || !focusOwner.equals(comp)) {
                    ((WSFormE) ownerForm).finishPlannedVerification();
                }
            }
            super.actionPerformed(evt);
        }
    } // inner class :: WSExtendedVOSelector
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Missing localizations & validations">
    private List<String> missingLocalizations = new ArrayList<>();

    /**
     * Called by showErrorMessage after the report is shown, so each report lists only entries
     * gathered since the last one.
     */
    private void clearMissingLocalizationItems() {
        missingLocalizations.clear();
    }

    private void putMissingLocalizationItem(String beanKey, String propertyName) {
        // Keys have the form "VoClass.property". Duplicates are kept once, so repeated post-init
        // of the same property does not repeat it in the report.
        String key = beanKey + "." + propertyName;
        if (!missingLocalizations.contains(key)) {
            missingLocalizations.add(key);
        }
        // A dialog is scheduled only while testMarkL10nTitles is set. Otherwise the entries
        // accumulate and appear in the next report triggered by a missing validation.
        if (WSUIUtil.testMarkL10nTitles) {
            invokeLaterShowErrorMessageIfNeeded();
        }
    }

    /**
     * Returns null when nothing is missing, which lets showErrorMessage omit the section.
     * Otherwise it returns a heading and one line per key.
     */
    private String createMissingLocalizationMessage() {
        String report = null;
        if (missingLocalizations.size() > 0) {
            report = "Chybějící lokalizační nastavení pro tyto vlastnosti:\n";
            for (String missingL10N : missingLocalizations) {
                report += missingL10N + "\n";
            }
        }
        return report;
    }

    private List<String> missingValidations = new ArrayList<>();

    /**
     * Protected so subclasses can reset the validation list. showErrorMessage also clears it after
     * each report.
     */
    protected void clearMissingValidationItems() {
        missingValidations.clear();
    }

    protected void putMissingValidationItem(String beanKey, String propertyName) {
        // Keys have the form "VoClass.property" and are deduplicated. Unlike localization entries,
        // every call schedules the report.
        String key = beanKey + "." + propertyName;
        if (!missingValidations.contains(key)) {
            missingValidations.add(key);
        }
        invokeLaterShowErrorMessageIfNeeded();
    }

    /**
     * Returns null when empty, otherwise a heading and one line per key, like the localization
     * report.
     */
    private String createMissingValidationMessage() {
        String report = null;
        if (missingValidations.size() > 0) {
            report = "Chybějící validační nastavení pro tyto vlastnosti:\n";
            for (String missingL10N : missingValidations) {
                report += missingL10N + "\n";
            }
        }
        return report;
    }

    // zabranuje vicenasobnemu naplanovani hlaseni o chybejicich polozkach
    private boolean bShowMissingItemsErrorScheduled = false;

    /**
     * Joins whichever of the two sections exist, separated by blank lines, shows them in one error
     * dialog and then empties both lists.
     */
    private void showErrorMessage() {
        String message = "";
        String localizationsMsg = createMissingLocalizationMessage();
        if (localizationsMsg != null) {
            message = localizationsMsg + "\n";
        }
        String validationsMsg = createMissingValidationMessage();
        if (validationsMsg != null) {
            message += validationsMsg + "\n";
        }
        WSHlaseni.showError(message);

        clearMissingLocalizationItems();
        clearMissingValidationItems();
    }

    private void invokeLaterShowErrorMessageIfNeeded() {
        // While a report is pending, further calls only add entries. Everything put before the
        // event thread runs the task ends up in a single dialog.
        if (bShowMissingItemsErrorScheduled) return;

        bShowMissingItemsErrorScheduled = true;
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                showErrorMessage();
                // The flag is reset only after the dialog call returns, so entries added before
                // then are reported by the next scheduled dialog.
                bShowMissingItemsErrorScheduled = false;
            } // run()
        }); // SwingUtilities.invokeLater
    } // invokeLaterShowErrorMessageIfNeeded()
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Inner classes : PropertyComponentsController">
    public static class PropertyComponentsController {

        private final static Logger LOG = LoggerFactory.getLogger(PropertyComponentsController.class);
        /* stavove vlastnosti komponenty asociovany s property */
        private String beanName;
        private String propertyName;
        private WSCompDataControllerImpl compDataControllerImpl;

        /* properties komponety */
        private boolean enabled;
        private boolean editableBean; // editacni rezim celeho panelu
        private boolean editableProperty;
        private boolean propertyEditPrivilege; // dodatecna logika pro editovatelnost podle opravneni uzivatele
        private boolean visible;
        /**
         * Priznaky, zda uz byla hodnota prevzata z prvni registrovane komponenty;
         * dalsi registrovane komponenty pak dostanou hodnotu kontroleru.
         */
        private boolean enabledInit;
        private boolean editableInit;
        private boolean visibleInit;

        private boolean highlight;

        private List<WSLabel> labelsList;
        private List<WSValComponentAPI> componentsList;
        private List<WSValContainerAPI> containersList;

        /**
         * Defaults: enabled and all three editability flags true, visible false, and no state yet
         * taken from a component. The first registered label, component or container replaces
         * these, unless a setter marked the state as initialized first.
         */
        public PropertyComponentsController(String beanName, String propertyName, WSCompDataControllerImpl compDataControllerImpl) {
            this.beanName = beanName;
            this.propertyName = propertyName;
            this.compDataControllerImpl = compDataControllerImpl;

            this.enabled = true;
            this.editableBean = true;
            this.editableProperty = true;
            this.propertyEditPrivilege = true;
            this.visible = false;
            this.enabledInit = false;
            this.editableInit = false;
            this.visibleInit = false;
            this.highlight = false;
            this.labelsList = new ArrayList<>();
            this.componentsList = new ArrayList<>();
            this.containersList = new ArrayList<>();
        }

        /**
         * odebere z registrovanych komponent vsechny listenery dane vlastnosti
         */
        public void removeListenersFromComponents() {
            // Removes every listener registered under this property name from each value
            // component, including listeners added elsewhere. Labels and containers are not
            // touched.
            for (WSValComponentAPI comp : componentsList) {
                for (PropertyChangeListener listener : comp.getPropertyChangeListeners(propertyName)) {
                    comp.removePropertyChangeListener(propertyName, listener);
                }
            }
        }

        public String getPropertyName() {
            return propertyName;
        } // getPropertyName()

        /**
         * Vrati vsechny labely registrovane u dane vlastnosti
         */
        public List<WSLabel> getLabels() {
            // Returns the live list, not a copy.
            return labelsList;
        }

        /**
         * Zaregistruje zadany label u dane vlastnosti
         */
        public void addLabel(WSLabel label) {
            // A duplicate is not added again, but the init steps still run and force it to the
            // controller state. Labels take part only in enabled state and visibility, never in
            // editability.
            if (!labelsList.contains(label)) {
                labelsList.add(label);
            }
            initEnabled(label);
            initVisibility(label);
        } // addLabel()

        /**
         * Vrati vsechny komponenty, ktere jsou asociovane s danou vlastnosti daneho POJO (beanu)
         */
        public List<WSValComponentAPI> getComponents() {
            // Returns the live list. isPropertyBinded and getValComponents read it directly.
            return componentsList;
        } // getComponents()

        /**
         * Zaregistruje zadanou komponentu, ktera je asociovana s danou vlastnosti
         */
        public void addComponent(WSValComponentAPI comp) {
            // The component is added only once, yet the three init steps always run. The first
            // registration therefore seeds the state, and repeated or later registrations are
            // forced to it.
            if (!componentsList.contains(comp)) {
                componentsList.add(comp);
            }
            initEnabled((Component) comp);
            initEditable(comp);
            initVisibility((Component) comp);
        } // addComponent()

        /**
         * Vrati vsechny containery, ktere jsou asociovane s danou vlastnosti daneho POJO (beanu)
         */
        public List<WSValContainerAPI> getContainers() {
            // Returns the live list, not a copy.
            return containersList;
        } // getContainers()

        /**
         * Zaregistruje zadanoy WSValContainer, ktere je asociovane s danou vlastnosti
         */
        public void addContainer(WSValContainerAPI con) {
            // Same first-wins rules as addComponent, applied to the container.
            if (!containersList.contains(con)) {
                containersList.add(con);
            }
            initEnabled((Component) con);
            initEditable(con);
            initVisibility((Component) con);
        } // addContainer()

        private void initEnabled(Component comp) {
            if (!enabledInit) {
                // Unless setEnabled came first, the first registered label, component or container
                // sets the controller's enabled state, and every later one is forced to that state.
                this.enabled = comp.isEnabled();
                enabledInit = true;
            } else {
                comp.setEnabled(this.enabled);
            }
        } // initEnabled()

        private void initEditable(WSValComponentAPI comp) {
            if (!editableInit) {
                // Editability follows the same first-wins rule. Later components receive the
                // stored editableProperty combined with editableBean and
                // propertyEditPrivilege.
                this.editableProperty = comp.isUserInputEnabled();
                editableInit = true;
            } else {
                setEditableForComponent(comp, editableBean && editableProperty && propertyEditPrivilege);
            }
        } // initEditable()

        /**
         * Same rule as the component version: the first registered item seeds editableProperty and
         * later ones get the combined flag.
         */
        private void initEditable(WSValContainerAPI con) {
            if (!editableInit) {
                this.editableProperty = con.isUserInputEnabled();
                editableInit = true;
            } else {
                setEditableForContainer(con, editableBean && editableProperty && propertyEditPrivilege);
            }
        } // initEditable()

        /**
         * The first registered item seeds the visibility. Later ones get the stored value through
         * setVisibleForComponent, which respects CardLayout but ignores preview mode.
         */
        private void initVisibility(Component comp) {
            if (!visibleInit) {
                this.visible = comp.isVisible();
                visibleInit = true;
            } else {
                setVisibleForComponent(comp, this.visible);
            }
        } // initVisibility()

        public boolean isEnabledInitialized() {
            return enabledInit;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Marks enabled as initialized, so a later first registration no longer seeds it and is
         * forced to this value instead.
         */
        public void setEnabled(boolean b) {
            this.enabled = b;
            this.enabledInit = true;

            // With nothing registered the call only logs; the new state is still stored and is
            // applied to components registered later.
            if ((this.labelsList == null || this.labelsList.size() == 0)
                    && (this.componentsList == null || this.componentsList.size() == 0)
                    && (this.containersList == null || this.containersList.size() == 0)) {
                LOG.info("Pro vlastnost '" + beanName + "." + propertyName + "' neni registrovana zadna komponenta");
            }

            setEnabledForLabels(b);
            setEnabledForComponents(b);
            setEnabledForContainers(b);
        } // setEnabled()

        private void setEnabledForLabels(boolean b) {
            if (this.labelsList != null && this.labelsList.size() > 0) {
                for (WSLabel lb : this.labelsList) {
                    lb.setEnabled(b);
                }
            }
        } // setEnabledForLabels()

        private void setEnabledForComponents(boolean b) {
            if (this.componentsList != null && this.componentsList.size() > 0) {
                for (WSValComponentAPI comp : this.componentsList) {
                    comp.setEnabled(b);
                }
            }
        } // setEnabledForComponents()

        private void setEnabledForContainers(boolean b) {
            if (this.containersList != null && this.containersList.size() > 0) {
                for (WSValContainerAPI con : this.containersList) {
                    con.setEnabled(b);
                }
            }
        } // setEnabledForContainers()


        public boolean isEditableInitialized() {
            return editableInit;
        }

        public boolean isEditableProperty() {
            return editableProperty;
        }

        /**
         * Marks editability as initialized. Components are updated only while the panel mode is
         * editable, because in display mode they are already read-only and stay so.
         */
        public void setEditableProperty(boolean b) {
            this.editableProperty = b;
            this.editableInit = true;

            if ((this.labelsList == null || this.labelsList.size() == 0)
                    && (this.componentsList == null || this.componentsList.size() == 0)
                    && (this.containersList == null || this.containersList.size() == 0)) {
                LOG.info("Pro vlastnost '" + beanName + "." + propertyName + "' neni registrovana zadna komponenta");
            }

            if (editableBean) refreshComponentsEditable();
        } // setEditableProperty()

        public boolean isEditableBean() {
            return editableBean;
        }

        /**
         * Always recomputes and reapplies editability, even when the value is unchanged.
         */
        public void setEditableBean(boolean b) {
            this.editableBean = b;
            refreshComponentsEditable();
        } // setEditableBean()

        public boolean hasPropertyEditPrivilege() {
            return propertyEditPrivilege;
        }

        /**
         * Reapplies at once. With privilege false, components stay read-only even if the panel
         * mode and the property flag are both true.
         */
        public void setPropertyEditPrivilege(boolean b) {
            this.propertyEditPrivilege = b;
            refreshComponentsEditable();
        } // setPropertyEditPrivilege()

        private void refreshComponentsEditable() {
            // Effective editability is the AND of all three flags. For example, mode true,
            // property true and privilege false gives false.
            boolean b = editableBean && editableProperty && propertyEditPrivilege;

            setEditableForComponents(b);
            setEditableForContainers(b);
        }

        private void setEditableForComponents(boolean b) {
            if (this.componentsList != null && this.componentsList.size() > 0) {
                for (WSValComponentAPI comp : this.componentsList) {
                    setEditableForComponent(comp, b);
                }
            }
        } // setEditableForComponents()

        private void setEditableForContainers(boolean b) {
            if (this.containersList != null && this.containersList.size() > 0) {
                for (WSValContainerAPI con : this.containersList) {
                    setEditableForContainer(con, b);
                }
            }
        } // setEditableForContainers()

        private void setEditableForComponent(WSValComponentAPI comp, boolean bEditable) {
            // In test editable-all mode, editability changes are skipped entirely, so components
            // keep whatever state they had.
            if (WSUIUtil.testEditableAll) return;

            // zaskrtavatka a comboboxy, ktere maji byt editovatelne, ale vlastnost neni enabled, zustanou disabled
            if (((comp instanceof JCheckBox) || (comp instanceof JComboBox)) && bEditable && !isEnabled()) {
                comp.setUserInputEnabled(true);
                comp.setEnabled(false);
            } else {
                comp.setUserInputEnabled(bEditable);
            }
        } // setEditableForComponent()

        private void setEditableForContainer(WSValContainerAPI con, boolean bEditable) {
            // Skipped in test editable-all mode, like the component version.
            if (WSUIUtil.testEditableAll) return;

            con.getValComp();
            // editovatelny VO box u vlastnosti, ktera neni enabled, zustane disabled
            if (con instanceof WSComboVOBox && bEditable && !isEnabled()) {
                con.setUserInputEnabled(true);
                con.setEnabled(false);
            } else {
                con.setUserInputEnabled(bEditable);
            }
        } // setEditableForContainer()

        public boolean isVisible() {
            return visible;
        }

        /**
         * Unlike setEnabled and setEditableProperty, visibleInit is not set here. If nothing is
         * registered yet, the first item registered later replaces this value with its own
         * visibility.
         */
        public void setVisible(boolean b) {
            this.visible = b;

            if ((this.labelsList == null || this.labelsList.size() == 0)
                    && (this.componentsList == null || this.componentsList.size() == 0)
                    && (this.containersList == null || this.containersList.size() == 0)) {
                if (LOG.isInfoEnabled()) {
                    LOG.info("Pro vlastnost '" + beanName + "." + propertyName + "' neni registrovana zadna komponenta");
                }
            }

            refreshComponentsVisibility();
        } // setVisible()

        public void refreshComponentsVisibility() {
            // In test preview mode everything is shown regardless of the stored flag, so a hidden
            // property still appears.
            boolean reqVisible = visible || WSUIUtil.testPreviewAll;
            if (this.labelsList != null && this.labelsList.size() > 0) {
                for (WSLabel lb : this.labelsList) {
                    setVisibleForComponent(lb, reqVisible);
                }
            }
            if (this.componentsList != null && this.componentsList.size() > 0) {
                for (WSValComponentAPI comp : this.componentsList) {
                    setVisibleForComponent((Component) comp, reqVisible);
                }
            }
            if (this.containersList != null && this.containersList.size() > 0) {
                for (WSValContainerAPI con : this.containersList) {
                    setVisibleForComponent((Component) con, reqVisible);
                }
            }
        } // refreshComponentsVisibility()

        /**
         * Inside a CardLayout parent a request to show is skipped unless the component is the card
         * currently shown, so a hidden card never becomes visible this way. If no child is
         * visible, getCurrentCard gives null and every show request is skipped. Hiding is always
         * applied.
         */
        private void setVisibleForComponent(Component comp, boolean bVisible) {
            Container parent = comp.getParent();
            if (parent != null && parent.getLayout() instanceof CardLayout) {
                Component currentCard = getCurrentCard(parent);
                if (bVisible && !comp.equals(currentCard)) return;
            }
            comp.setVisible(bVisible);
        }

        /**
         * vrati prave zobrazenou kartu containeru s CardLayoutem, jinak null
         */
        private Component getCurrentCard(Container con) {
            // Returns the first visible child in component order, since a CardLayout keeps only
            // the shown card visible.
            if (con.getLayout() instanceof CardLayout) {
                for (Component comp : con.getComponents()) {
                    if (comp.isVisible()) {
                        return comp;
                    }
                }
            }
            return null;
        }

        public void setTitle(String text) {
            // Without labels the call only logs, and nothing is stored for labels registered
            // later.
            if (this.labelsList == null || this.labelsList.size() == 0) {
                LOG.info("Pro vlastnost '" + beanName + "." + propertyName + "' neni registrovan zadny label");
                return;
            }
            for (WSLabel lb : this.labelsList) {
                lb.setText(text);
            }
        } // setTitle()

        public boolean isHighlight() {
            return highlight;
        }

        public void setHighlight(boolean b) {
            // The flag is stored even when no label exists, but labels added later are not
            // restyled.
            this.highlight = b;

            if (this.labelsList == null || this.labelsList.size() == 0) {
                LOG.info("Pro vlastnost '" + beanName + "." + propertyName + "' neni registrovan zadny label");
                return;
            }
            for (WSLabel label : this.labelsList) {
                WSUISwingUtil.setHighlightForLabel(label, b);
            }
        } // setHighlight()

    } // PropertyComponentsController
    //</editor-fold>
}
