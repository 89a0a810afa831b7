/*
 * Extends the data component controller with validation. It switches verification on or off and
 * commits the validating components of one bean or of every bean. During component init it
 * attaches validation settings to components of the "master" bean. It forwards validate,
 * postValidate and simulateValidation calls to the service. Validation result listeners are
 * registered with the service and also recorded locally by bean and property name, so dispose can
 * unregister each of them from the service before the parent controller is disposed.
 */
package cz.talretro.uiswing.form;

import cz.talretro.config.WSValSetting;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSPostValidationResultEvent;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValidationResultListener;
import cz.talretro.uiswing.component.WSCompValController;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.vo.WSValueObject;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Component controller, ktery zaroven podporuje validace a jim shodne metody
 */
public class WSCompValControllerImpl extends WSCompDataControllerImpl implements
        WSCompValController
{
    private static final Logger LOG = LoggerFactory.getLogger(
            WSCompValControllerImpl.class);

    /** Pomocna mapa mnoziny listeneru validacnich vysledku. Klic je beanName,
     * hodnota je mapa podle propertyName */
    private Map<String, Map<String, List<WSValidationResultListener>>>
            vrListenersMap;

    /**
     * Constructor
     */
    public WSCompValControllerImpl(WSFormPane ownerForm, WSBaseService service)
    {
        super(ownerForm, service);
    }

    /**
     * Unregisters every locally recorded validation result listener from the service first, and
     * only then runs the parent's disposal.
     */
    public void dispose()
    {
        removeAllValidationResultListeners();
        super.dispose();
    }

    /**
     * Does nothing when getValComponents returns null for the bean name. Otherwise it sets the
     * flag on every validating component of that bean.
     */
    public void setVerificationsEnabled(boolean bVerificationEnabled,
                                        String beanName)
    {
        List<WSValComponentAPI> compsList = getValComponents(beanName);
        if (compsList == null)
        {
            return;
        }

        for (WSValComponentAPI comp : compsList)
        {
            comp.setVerificationEnabled(bVerificationEnabled);
        }
    }

    /**
     * Applies the flag bean by bean over getBeanNames(); a bean whose component list is null is
     * skipped by the check in setVerificationsEnabled.
     */
    public void setAllVerificationsEnabled(boolean bVerificationEnabled)
    {
        Set<String> beanNames = getBeanNames();
        for (String beanName : beanNames)
        {
            setVerificationsEnabled(bVerificationEnabled, beanName);
        }
    }

    /**
     * Calls commit on each validating component of the bean; a null component list means there is
     * nothing to commit.
     */
    public void commitComponents(String beanName)
    {
        List<WSValComponentAPI> compsList = getValComponents(beanName);
        if (compsList == null)
        {
            return;
        }

        for (WSValComponentAPI comp : compsList)
        {
            comp.commit();
        }
    }

    /**
     * Commits bean by bean over getBeanNames(), with the same null handling as commitComponents.
     */
    public void commitAllComponents()
    {
        Set<String> beanNames = getBeanNames();
        for (String beanName : beanNames)
        {
            commitComponents(beanName);
        }
    }

    public void postInitComponent(WSValComponentAPI c, WSLabel lb,
                                  String beanName, String propertyName,
                                  PropertyChangeListener listener,
                                  int formId)
    {
        // The parent initialisation runs first. Validation settings are then applied only to a
        // non-null component bound to the bean named "master"; components of other beans are left
        // as the parent set them.
        super.postInitComponent(c, lb, beanName, propertyName, listener, formId);
        if (c != null && "master".equals(beanName))
        {
            WSBaseService service = getService();
            WSValSetting vs = service.getValidationSetting(beanName,
                                                           propertyName);
            if (vs != null)
            {
                c.setValidationSettings(vs);
            }
            else
            {
                // When the service has no setting for the property, the VO class name and the
                // property name are passed to putMissingValidationItem instead of configuring the
                // component.
                putMissingValidationItem(service.getVoClassName(beanName),
                                         propertyName);
            }
        }
    }

    /**
     * Both simulateValidation overloads only delegate to the service, passing severity and, in the
     * second form, fkVo through unchanged.
     */
    public WSValidationResultEvent simulateValidation(String beanName,
                                                String propertyName,
                                                int severity)
    {
        return getService().simulateValidation(beanName, propertyName, severity);
    }

    public WSValidationResultEvent simulateValidation(String beanName,
            String propertyName, int severity, WSValueObject fkVo)
    {
        return getService().simulateValidation(beanName, propertyName, severity,
                fkVo);
    }

    /**
     * Both validate overloads only delegate to the service; the formId variant passes the form
     * identifier through.
     */
    public WSValidationResultEvent validate(String beanName, String propName,
                                            Object val)
    {
        return getService().validate(beanName, propName, val);
    }

    public WSValidationResultEvent validate(String beanName, String propName,
                                            Object val, int formId)
    {
        return getService().validate(beanName, propName, val, formId);
    }

    public WSPostValidationResultEvent postValidate(String beanname,
                    String propName, WSPropertyState oldPropState,
                    WSPropertyState newPropState, Object beanObj)
    {
        return getService()
                .postValidate(beanname, propName, oldPropState, newPropState,
                              beanObj);
    }

    /**
     * Builds the bean and property levels of vrListenersMap lazily, so the map stays null until
     * the first listener is added. The listener is appended without a duplicate check, so adding
     * it twice records it twice and registers it twice with the service.
     */
    public void addValidationResultListener(String beanName, String propertyName,
                                            WSValidationResultListener listener)
    {
        if (vrListenersMap == null)
        {
            vrListenersMap =
                    new HashMap<String, Map<String, List<WSValidationResultListener>>>();
        }
        Map<String, List<WSValidationResultListener>>
                beanVrListeners = vrListenersMap.get(beanName);
        if (beanVrListeners == null)
        {
            beanVrListeners =
                    new HashMap<String, List<WSValidationResultListener>>();
            vrListenersMap.put(beanName, beanVrListeners);
        }
        List<WSValidationResultListener> propVrListeners =
                beanVrListeners.get(propertyName);
        if (propVrListeners == null)
        {
            propVrListeners = new ArrayList<WSValidationResultListener>();
            beanVrListeners.put(propertyName, propVrListeners);
        }
        propVrListeners.add(listener);
        getService()
                .addValidationResultListener(beanName, propertyName, listener);
    }

    /**
     * Removes one recorded occurrence of the listener if the bean and property are known. It
     * always forwards the removal to the service, even when nothing was recorded locally.
     */
    public void removeValidationResultListener(String beanName,
                         String propertyName, WSValidationResultListener listener)
    {
        if (vrListenersMap != null)
        {
            Map<String, List<WSValidationResultListener>>
                    beanVrListeners = vrListenersMap.get(beanName);
            List<WSValidationResultListener> propVrListeners =
                    beanVrListeners == null ? null : beanVrListeners.get(propertyName);
            if (propVrListeners != null)
            {
                propVrListeners.remove(listener);
            }
        }
        getService()
                .removeValidationResultListener(beanName, propertyName, listener);
    }
    
    /**
     * Walks the recorded bean, property and listener levels and unregisters each listener from the
     * service, duplicates included. The map is then set to null, so a later add starts from an
     * empty map.
     */
    private void removeAllValidationResultListeners()
    {
        if (vrListenersMap == null)
        {
            return;
        }
        for (String beanName : vrListenersMap.keySet())
        {
            Map<String, List<WSValidationResultListener>>
                    beanVrListeners = vrListenersMap.get(beanName);
            for (String propertyName :  beanVrListeners.keySet())
            {
                List<WSValidationResultListener> propVrListeners =
                        beanVrListeners.get(propertyName);
                for (WSValidationResultListener vrListener : propVrListeners)
                {
                    getService().removeValidationResultListener(beanName,
                            propertyName, vrListener);
                }
            }
        }
        vrListenersMap = null;
    }

    /**
     * Answers from the service rather than from vrListenersMap, so the result reflects the
     * service's own registrations for the bean and property.
     */
    public WSValidationResultListener[] getValidationResultListeners(
                                                   String beanName, String propertyName)
    {
        return getService().getValidationResultListeners(beanName, propertyName);
    }
}
