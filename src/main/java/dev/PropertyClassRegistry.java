package dev;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds, per bean class and property name, the PropertyAccessor class that
 * computes that property.
 */
public class PropertyClassRegistry {

    private static final PropertyClassRegistry instance = new PropertyClassRegistry();

    private final Map accessorClasses = new HashMap();

    public static PropertyClassRegistry getInstance() {
        return instance;
    }

    public synchronized void register(Class beanClass, String property, Class accessorClass) {
        accessorClasses.put(key(beanClass, property), accessorClass);
    }

    /** The accessor class registered for the property, or null when none is. */
    public synchronized Class getAccessorClass(Class beanClass, String property) {
        return (Class) accessorClasses.get(key(beanClass, property));
    }

    private static List key(Class beanClass, String property) {
        return Arrays.asList(beanClass, property);
    }
}
