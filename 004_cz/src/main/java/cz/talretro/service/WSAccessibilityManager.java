/*
 * Routes property changes of a value object to a master accessor, first through its generic
 * callbacks and then through public methods found by reflection and named propertyChange plus the
 * capitalised property name. Accessibility states are kept per bean key and created on first
 * request; the master one lives under MASTER_BID. setMasterVoAccessor must run before
 * firePropertyChange or initMasterVoAccessibility, because both dereference the accessor without a
 * check. Reflective lookups are cached in a static map shared by all managers and keyed by the
 * pair of accessor class and VO class.
 */
package cz.talretro.service;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.hibernate.Hibernate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSAccessibilityManager<T extends WSValueObject> {

    private static final Logger LOG = LoggerFactory.getLogger(WSAccessibilityManager.class);

    /**
     * Shared by every manager. Each pair of accessor class and VO class gets its method map once,
     * and the map is never rebuilt.
     */
    private static final Map<List<Class<?>>, Map<MethodCacheKey, Method>> PROPERTY_CHANGE_METHODS_CACHE = new ConcurrentHashMap<>();
    /**
     * Key under which the master accessor's accessibility state is stored in beansAccStateMap.
     */
    public static final String MASTER_BID = "master";

    private Map<String, WSBeanAccessibility> beansAccStateMap;

    private WSValueObjectAccessor<T> masterVoAcc;

    public WSAccessibilityManager() {
        init();
    }

    private void init() {
        this.beansAccStateMap = new HashMap<>();
    }

    /**
     * Replays every property of the VO as a change from null to its current value, so every
     * callback runs as for a fresh load; a null VO does nothing.
     */
    public void initMasterVoAccessibility(T vo) {
        if (vo == null) {
            return;
        }
        LOG.debug("initMasterVoAccessibility(vo={})", vo);
        String[] propertiesNames = getMasterVoAccessor().getVoBL().getAllPropertiesNames();
        for (String propertyName : propertiesNames) {
            Object oldValue = null;
            // With a null old value the equality short-cut in firePropertyChange never applies, so
            // a property whose value is null still fires.
            Object newValue = vo.getValue(propertyName);
            firePropertyChange(vo, propertyName, oldValue, newValue);
        }
    }

    /**
     * Brackets an initialisation phase by toggling the accessor's flag;
     * masterVoAccessibilityInitDone must follow to clear it.
     */
    public void masterVoAccessibilityInitStart() {
        getMasterVoAccessor().setInitialization(true);
    }

    public void masterVoAccessibilityInitDone() {
        getMasterVoAccessor().setInitialization(false);
    }

    public void refreshExpensive(T vo) {
        getMasterVoAccessor().refreshExpensiveProperties(vo);
    }

    /**
     * @return the masterVoAcc
     */
    public WSValueObjectAccessor<T> getMasterVoAccessor() {
        return masterVoAcc;
    }

    /**
     * @param acc the masterVoAcc to set
     * @throws cz.talretro.dao.WSDaoLocalizedException
     */
    public void setMasterVoAccessor(WSValueObjectAccessor<T> acc) throws WSDaoLocalizedException {
        // The accessibility state is attached before the defaults are initialised; if
        // initDefaultsExc throws WSDaoLocalizedException, masterVoAcc has already been replaced.
        masterVoAcc = acc;
        masterVoAcc.setVoAccessibility(getMasterVoAccessibility());
        masterVoAcc.initDefaults();
        masterVoAcc.initDefaultsExc();
    }

    public WSBeanAccessibility getMasterVoAccessibility() {
        return getAccessibility(MASTER_BID);
    }

    /**
     * Returns the same instance for the same key on every call and creates and stores a new one on
     * first use, so callers can share and mutate it.
     */
    public WSBeanAccessibility getAccessibility(String beanKey) {
        WSBeanAccessibility beanAccState = beansAccStateMap.get(beanKey);
        if (beanAccState == null) {
            beanAccState = new WSBeanAccessibility(beanKey);
            beansAccStateMap.put(beanKey, beanAccState);
        }
        return beanAccState;
    }

    public void firePropertyChange(T vo, PropertyChangeEvent evt) {
        firePropertyChange(vo, evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
    }

    public void firePropertyChange(T vo, String propertyName, Object oldValue, Object newValue) {
        // An uninitialised Hibernate proxy or collection is treated as a null old value, so it is
        // never loaded or compared.
        Object loadedOldValue = Hibernate.isInitialized(oldValue) ? oldValue : null;
        // Skips only when both values are non-null and equal: "A" to "A" returns here, but null to
        // null still fires.
        if (loadedOldValue != null && newValue != null && loadedOldValue.equals(newValue)) {
            return;
        }
        // String.valueOf turns a null value into the text "null" in the property state.
        WSPropertyState oldPropState = new WSPropertyState(
                propertyName,
                String.valueOf(loadedOldValue),
                loadedOldValue);

        WSPropertyState newPropState = new WSPropertyState(
                propertyName,
                String.valueOf(newValue),
                newValue);

        firePropertyChange(vo, propertyName, oldPropState, newPropState);
    }

    public void firePropertyChange(T vo, String propertyName, boolean oldValue, boolean newValue) {
        if (oldValue == newValue) {
            return;
        }
        firePropertyChange(vo, propertyName,
                Boolean.valueOf(oldValue),
                Boolean.valueOf(newValue));
    }

    /**
     * Primitive == comes first: 0.0 to -0.0 returns here. NaN to NaN passes it, but Double.equals
     * treats them as equal, so the Object overload then returns without firing.
     */
    public void firePropertyChange(T vo, String propertyName, double oldValue, double newValue) {
        if (oldValue == newValue) {
            return;
        }
        firePropertyChange(vo, propertyName,
                new Double(oldValue),
                new Double(newValue));
    }

    public void firePropertyChange(T vo, String propertyName, float oldValue, float newValue) {
        if (oldValue == newValue) {
            return;
        }
        firePropertyChange(vo,
                propertyName,
                new Float(oldValue),
                new Float(newValue));
    }

    public void firePropertyChange(T vo, String propertyName, int oldValue, int newValue) {
        if (oldValue == newValue) {
            return;
        }
        firePropertyChange(vo, propertyName,
                new Integer(oldValue),
                new Integer(newValue));
    }

    public void firePropertyChange(T vo, String propertyName, long oldValue, long newValue) {
        if (oldValue == newValue) {
            return;
        }
        firePropertyChange(vo, propertyName,
                new Long(oldValue),
                new Long(newValue));
    }

    /**
     * Calls the three generic accessor callbacks, then up to three reflective ones in a fixed
     * order: (bean), then (bean, old state, new state), then (bean, old value, new value).
     */
    public void firePropertyChange(final T bean, final String propertyName,
            final WSPropertyState oldPropState, final WSPropertyState newPropState) {

        //dame si event do accessoru
        masterVoAcc.propertyChange(bean);
        masterVoAcc.propertyChange(bean, propertyName);

        masterVoAcc.propertyChange(bean, oldPropState, newPropState);

        WSValueObjectAccessor<?> acc = masterVoAcc;

        try {
            //volame obecne property on change
            Method method1 = getPropertyChangeMethod(acc, propertyName, null);
            if (method1 != null) {
                Object[] args = {bean};
                LOG.trace("Firing {}: {}", method1, args);
                method1.invoke(acc, args);
            }

            Method method2 = getPropertyChangeMethod(acc, propertyName, WSPropertyState.class);
            if (method2 != null) {
                Object[] args = {bean, oldPropState, newPropState};
                LOG.trace("Firing {}: {}", method2, args);
                method2.invoke(acc, args);
            }

            // Matches only a three-parameter method whose second parameter type exactly equals the
            // type getPropertyType reports, so a boxed parameter does not match a primitive
            // property type.
            Method method3 = getPropertyChangeMethod(acc, propertyName, acc.getVoBL().getPropertyType(propertyName));
            if (method3 != null) {
                Object[] args = {bean, oldPropState.getValue(), newPropState.getValue()};
                LOG.trace("Firing {}: {}", method3, args);
                method3.invoke(acc, args);
            }
        } catch (IllegalAccessException ex) {
            throw new WSBusinessRTException("IllegalAccessException:\n'" + ex.getMessage() + "'", ex);
        } catch (InvocationTargetException ex) {
            // A WSBusinessRTException thrown inside a callback is rethrown unchanged; any other
            // cause is wrapped, and it is logged only when WSUIUtil.TEST is set.
            Throwable cause = ex.getCause();
            if (cause instanceof WSBusinessRTException) {
                throw (WSBusinessRTException) cause;
            }
            if (WSUIUtil.TEST) {
                LOG.error("Reflection failed.", cause);
            }
            throw new WSBusinessRTException(
                    "InvocationTargetException:\n'" + ex.getMessage() + "'\ncaused by: \n'" + cause.getClass().getName() + ": " + cause.getMessage() + "'",
                    cause);
        }
    }

    private Method getPropertyChangeMethod(WSValueObjectAccessor<?> acc, String propertyName, Class<?> valueType) throws WSBusinessRTException {
        // Builds the method name, e.g. "price" becomes "propertyChangePrice"; an empty property
        // name throws StringIndexOutOfBoundsException from substring.
        String name = "propertyChange" + propertyName.substring(0, 1).toUpperCase() + propertyName.substring(1);
        Class<?> voClass = acc.getVoClass();
        // computeIfAbsent builds the method map once per accessor and VO class pair; getOrDefault
        // yields null when no matching method exists.
        return PROPERTY_CHANGE_METHODS_CACHE.computeIfAbsent(List.of(acc.getClass(), voClass), k -> createCache(voClass, acc)).getOrDefault(new MethodCacheKey(name, voClass, valueType), null);
    }

    private Map<MethodCacheKey, Method> createCache(Class<?> voClass, WSValueObjectAccessor<?> acc) {
        List<Class<?>> superClasses = new ArrayList<>();
        superClasses.add(voClass);
        // Collects the chain from voClass up to WSValueObject; voClass must extend WSValueObject,
        // otherwise the walk reaches null and throws NullPointerException.
        while (superClasses.get(superClasses.size() - 1) != WSValueObject.class) {
            superClasses.add(superClasses.get(superClasses.size() - 1).getSuperclass());
        }
        try {
            // Takes public methods, inherited ones included, whose name starts with propertyChange
            // and whose first parameter is a class in the chain. Methods without exactly three
            // parameters are keyed with a null value type. On a key clash the method whose first
            // parameter is nearer voClass wins: with chain [Order, Base, WSValueObject], a method
            // taking Order beats one taking Base.
            return
                    Arrays.stream(acc.getClass().getMethods())
                            .filter(e -> e.getName().startsWith("propertyChange"))
                            .filter(e -> e.getParameterCount() > 0)
                            .filter(e -> superClasses.contains(e.getParameterTypes()[0]))
                            .collect(Collectors.toUnmodifiableMap(
                                    e -> new MethodCacheKey(e.getName(), voClass, e.getParameterCount() == 3 ? e.getParameterTypes()[1] : null),
                                    e -> e,
                                    (a, b) -> superClasses.indexOf(a.getParameterTypes()[0]) < superClasses.indexOf(b.getParameterTypes()[0]) ? a : b));
        } catch (SecurityException ex) {
            throw new WSBusinessRTException("SecurityException:\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Lookup key of method name, VO class and value type; a null value type stands for methods
     * that do not take three parameters.
     */
    public static final class MethodCacheKey {

        private final String name;
        private final Class<?> voClass;
        private final Class<?> valueType;

        public MethodCacheKey(String name, Class<?> voClass, Class<?> valueType) {
            this.name = Objects.requireNonNull(name, "name must not be null");
            this.voClass = voClass;
            this.valueType = valueType;
        }

        public String getName() {
            return name;
        }

        public Class<?> getVoClass() {
            return voClass;
        }

        public Class<?> getValueType() {
            return valueType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MethodCacheKey that = (MethodCacheKey) o;
            return Objects.equals(getName(), that.getName())
                    && Objects.equals(getVoClass(), that.getVoClass())
                    && Objects.equals(getValueType(), that.getValueType());
        }

        @Override
        public int hashCode() {
            // The name is never null because the constructor requires it, so its hashCode is
            // called directly; the two class fields may be null and go through Objects.hashCode.
            int result = getName().hashCode();
            result = 31 * result + Objects.hashCode(getVoClass());
            result = 31 * result + Objects.hashCode(getValueType());
            return result;
        }
    }
}
