package cz.talretro.util;

import cz.talretro.vo.AdditionalFilledValue;
import cz.talretro.vo.VirtualFieldHqlExpression;
import cz.talretro.vo.VirtualFieldOrderBy;
import cz.talretro.vo.VirtualFieldSqlExpression;
import cz.talretro.vo.WSValueObject;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.hibernate.proxy.HibernateProxy;

/**
 * Access to bean properties by name and to the annotations of their getters.
 */
public final class WSBeanUtils {

    /** Property descriptors by class, keyed by property name. */
    private static final Map<Class<?>, Map<String, PropertyDescriptor>> DESCRIPTORS = new ConcurrentHashMap<>();

    /** One blank instance per value object class, for reading annotations and defaults. */
    private static final Map<Class<?>, WSValueObject> VO_INSTANCES = new ConcurrentHashMap<>();

    private WSBeanUtils() {
    }

    /**
     * The bean has no property of the name.
     */
    public static class WSPropertyNotFoundException extends RuntimeException {

        private final transient Object bean;

        public WSPropertyNotFoundException(String message) {
            this(message, null);
        }

        public WSPropertyNotFoundException(String message, Object bean) {
            super(message);
            this.bean = bean;
        }

        /**
         * The bean that lacks the property, if known.
         */
        public Object getBean() {
            return bean;
        }
    }

    /**
     * The property exists but could not be read or written.
     */
    public static class WSPropertyAccessException extends RuntimeException {
        public WSPropertyAccessException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private static Map<String, PropertyDescriptor> descriptors(Class<?> clazz) {
        return DESCRIPTORS.computeIfAbsent(clazz, c -> {
            Map<String, PropertyDescriptor> map = new HashMap<>();
            try {
                BeanInfo info = Introspector.getBeanInfo(c);
                for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
                    map.put(pd.getName(), pd);
                }
            } catch (IntrospectionException e) {
                throw new IllegalStateException("Cannot introspect " + c.getName(), e);
            }
            return map;
        });
    }

    private static Class<?> realClass(Object bean) {
        if (bean instanceof HibernateProxy) {
            return ((HibernateProxy) bean).getHibernateLazyInitializer().getPersistentClass();
        }
        return bean.getClass();
    }

    /**
     * Descriptor of the property; null when the class has none of the name.
     */
    public static PropertyDescriptor getPropertyDescriptor(Class<?> clazz, String propertyName) {
        return propertyName == null ? null : descriptors(clazz).get(propertyName);
    }

    public static HashMap<String, PropertyDescriptor> getPropertiesDescriptors(Object bean) throws IntrospectionException {
        HashMap<String, PropertyDescriptor> map = new HashMap<>();
        for (PropertyDescriptor pd : Introspector.getBeanInfo(realClass(bean)).getPropertyDescriptors()) {
            map.put(pd.getName(), pd);
        }
        return map;
    }

    public static boolean containsProperty(Class<?> clazz, String propertyName) {
        return getPropertyDescriptor(clazz, propertyName) != null;
    }

    public static boolean isPropertyReadable(Class<?> clazz, String propertyName) {
        PropertyDescriptor pd = getPropertyDescriptor(clazz, propertyName);
        return pd != null && pd.getReadMethod() != null;
    }

    public static boolean isPropertyWritable(Class<?> clazz, String propertyName) {
        PropertyDescriptor pd = getPropertyDescriptor(clazz, propertyName);
        return pd != null && pd.getWriteMethod() != null;
    }

    private static PropertyDescriptor requireDescriptor(Object bean, String propertyName) {
        PropertyDescriptor pd = getPropertyDescriptor(realClass(bean), propertyName);
        if (pd == null) {
            throw new WSPropertyNotFoundException("Property '" + propertyName + "' not found in "
                    + realClass(bean).getName(), bean);
        }
        return pd;
    }

    /**
     * Value of the property. A property without getter is not readable
     * (UnsupportedOperationException).
     */
    public static Object getValue(Object bean, String propertyName) {
        PropertyDescriptor pd = requireDescriptor(bean, propertyName);
        Method getter = pd.getReadMethod();
        if (getter == null) {
            throw new UnsupportedOperationException("Property '" + propertyName + "' is not readable");
        }
        try {
            return getter.invoke(bean);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new WSPropertyAccessException("Cannot read property '" + propertyName + "'", e);
        }
    }

    /**
     * Sets the property. A property without setter is not writable (UnsupportedOperationException).
     */
    public static void setValue(Object bean, String propertyName, Object value) {
        PropertyDescriptor pd = requireDescriptor(bean, propertyName);
        Method setter = pd.getWriteMethod();
        if (setter == null) {
            throw new UnsupportedOperationException("Property '" + propertyName + "' is not writable");
        }
        try {
            setter.invoke(bean, value);
        } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
            throw new WSPropertyAccessException("Cannot write property '" + propertyName + "'", e);
        }
    }

    /**
     * The annotation of the given type on the getter of the property; null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <A extends Annotation> A getPropertyAnnotation(String propertyName, Class<A> annotationClass, Object bean) {
        if (bean == null) {
            return null;
        }
        Class<?> clazz = bean instanceof Class ? (Class<?>) bean : realClass(bean);
        return getPropertyAnnotation(propertyName, annotationClass, clazz);
    }

    private static <A extends Annotation> A getPropertyAnnotation(String propertyName, Class<A> annotationClass,
            Class<?> clazz) {
        PropertyDescriptor pd = getPropertyDescriptor(clazz, propertyName);
        if (pd == null || pd.getReadMethod() == null) {
            return null;
        }
        return pd.getReadMethod().getAnnotation(annotationClass);
    }

    /**
     * A blank instance of the value object class, shared per class.
     */
    public static WSValueObject getVoFromClass(Class<?> clazz) {
        if (clazz == null) {
            return null;
        }
        return VO_INSTANCES.computeIfAbsent(clazz, c -> (WSValueObject) WSClassUtil.newInstance(c));
    }

    /**
     * The SQL (sql set) or HQL expression of a virtual field with the alias put in place of
     * {a} (no alias: the "{a}." prefix is dropped); null for an ordinary property.
     */
    public static String getVirtualFieldExpressionIfExists(String propertyName, Class<?> clazz, String alias, boolean sql) {
        String expression;
        if (sql) {
            VirtualFieldSqlExpression a = getPropertyAnnotation(propertyName, VirtualFieldSqlExpression.class, clazz);
            expression = a != null ? a.value() : null;
        } else {
            VirtualFieldHqlExpression a = getPropertyAnnotation(propertyName, VirtualFieldHqlExpression.class, clazz);
            expression = a != null ? a.value() : null;
        }
        return expression != null ? applyAlias(expression, alias) : null;
    }

    public static String getVirtualFieldSqlExpressionIfExists(String propertyName, Class<?> clazz, String alias) {
        return getVirtualFieldExpressionIfExists(propertyName, clazz, alias, true);
    }

    private static String applyAlias(String expression, String alias) {
        if (alias == null || alias.isEmpty()) {
            return expression.replace(VirtualFieldSqlExpression.ALIAS_PLACEHOLDER + ".", "")
                    .replace(VirtualFieldSqlExpression.ALIAS_PLACEHOLDER, "");
        }
        return expression.replace(VirtualFieldSqlExpression.ALIAS_PLACEHOLDER, alias);
    }

    public static boolean isAdditionalFilledValueProperty(String propertyName, Class<?> clazz) {
        return clazz != null && getPropertyAnnotation(propertyName, AdditionalFilledValue.class, clazz) != null;
    }

    /**
     * The ORDER BY expression of a virtual field, else the property name itself.
     */
    public static String getOrderByPropertyName(String propertyName, Class<?> clazz) {
        VirtualFieldOrderBy a = clazz != null ? getPropertyAnnotation(propertyName, VirtualFieldOrderBy.class, clazz) : null;
        return a != null ? a.value() : propertyName;
    }
}
