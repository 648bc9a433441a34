package dev;

import java.beans.PropertyDescriptor;

/**
 * Computes one property of a row object, in place of the bean's own getter
 * and setter.
 */
public interface PropertyAccessor {

    Object getValue(Object row);

    void setValue(Object row, Object value);

    /**
     * Hands the accessor the context of the table that shows the property,
     * and the property's descriptor (null when the bean has none).
     */
    void setDescriptor(Object context, PropertyDescriptor descriptor);
}
