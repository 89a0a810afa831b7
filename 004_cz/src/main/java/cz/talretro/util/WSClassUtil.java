package cz.talretro.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection helpers: type tests, instantiation and method calls by name.
 */
public final class WSClassUtil {

    private WSClassUtil() {
    }

    /**
     * Whether clazz is, extends or implements type; a null class implements nothing.
     */
    public static boolean implementsInterface(Class<?> clazz, Class<?> type) {
        return clazz != null && type != null && type.isAssignableFrom(clazz);
    }

    public static boolean implementsAnyInterface(Class<?> clazz, Class<?>... types) {
        for (Class<?> type : types) {
            if (implementsInterface(clazz, type)) {
                return true;
            }
        }
        return false;
    }

    public static <T> T newInstance(Class<T> clazz) {
        return newInstance(clazz, new Class<?>[0], new Object[0]);
    }

    /**
     * Creates the object with the constructor of the given parameter types. A failure inside the
     * constructor is rethrown as it is when unchecked, else wrapped.
     */
    public static <T> T newInstance(Class<T> clazz, Class<?>[] parameterTypes, Object[] initArgs) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(initArgs);
        } catch (InvocationTargetException e) {
            throw unwrap(e, clazz.getName());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create instance of " + clazz.getName(), e);
        }
    }

    /**
     * Calls the static method of the given name and parameter types and returns its result.
     */
    public static Object invokeMethod(Class<?> clazz, String methodName, Class<?>[] parameterTypes, Object[] args) {
        return invokeMethod(clazz, null, methodName, parameterTypes, args);
    }

    /**
     * Calls the method on target (null for a static method).
     */
    public static Object invokeMethod(Class<?> clazz, Object target, String methodName, Class<?>[] parameterTypes,
            Object[] args) {
        try {
            Method method = clazz.getMethod(methodName, parameterTypes);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw unwrap(e, clazz.getName() + "." + methodName);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot invoke " + clazz.getName() + "." + methodName, e);
        }
    }

    private static RuntimeException unwrap(InvocationTargetException e, String what) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new IllegalStateException("Call of " + what + " failed", cause);
    }
}
