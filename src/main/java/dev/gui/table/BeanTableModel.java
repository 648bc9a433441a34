/*
 * In the constructor, resolves each column once to a property descriptor and an optional accessor,
 * then answers getValueAt by fetching the row bean and asking that column's accessor first, its
 * getter second, and otherwise returning null. Model column i is columns[i]. setRows wraps the
 * given list in a new BoundList and fires a full data-changed event. No setValueAt is defined, so
 * cells stay read-only through this model.
 */
package dev.gui.table;

import dev.PropertyAccessor;
import dev.PropertyClassRegistry;
import dev.util.collections.BoundList;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table model whose rows are beans of one class and whose columns show
 * their properties: through the PropertyAccessor registered for the row
 * class and the property in PropertyClassRegistry, else through the bean's
 * getter.
 */
public class BeanTableModel extends AbstractTableModel {

    private final TableColumnEx[] columns;
    private final Class rowClass;
    private final Object context;
    private final PropertyDescriptor[] descriptors;
    private final PropertyAccessor[] accessors;
    private BoundList rows;

    public BeanTableModel(TableColumnEx[] columns, Class rowClass, List rows, Object context) {
        this.columns = columns;
        this.rowClass = rowClass;
        this.context = context;
        descriptors = new PropertyDescriptor[columns.length];
        accessors = new PropertyAccessor[columns.length];
        PropertyDescriptor[] beanProperties = beanProperties(rowClass);
        for (int i = 0; i < columns.length; i++) {
            String property = columns[i].getPropertyName();
            // A column whose property name matches no bean property keeps a null descriptor, so it
            // shows null unless an accessor is registered.
            for (int j = 0; j < beanProperties.length; j++)
                if (beanProperties[j].getName().equals(property))
                    descriptors[i] = beanProperties[j];
            // The registry key pairs the exact row class with the property name, so an accessor
            // registered for a superclass is not found here.
            Class accessorClass = PropertyClassRegistry.getInstance().getAccessorClass(rowClass, property);
            if (accessorClass != null) {
                try {
                    // Each model gets its own accessor instance, which needs a callable
                    // no-argument constructor; any reflection failure aborts construction with
                    // IllegalStateException.
                    accessors[i] = (PropertyAccessor) accessorClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                // The descriptor passed here may be null when the bean has no such property.
                accessors[i].setDescriptor(context, descriptors[i]);
            }
        }
        // A null list is replaced by an empty one, so getRowCount returns 0 instead of failing.
        setRows(rows != null ? rows : new ArrayList());
    }

    private static PropertyDescriptor[] beanProperties(Class beanClass) {
        try {
            BeanInfo info = Introspector.getBeanInfo(beanClass);
            return info.getPropertyDescriptors();
        } catch (IntrospectionException e) {
            // When introspection fails, no columns get descriptors, so only columns with
            // registered accessors show values.
            return new PropertyDescriptor[0];
        }
    }

    /** The rows, as a BoundList over the list given to setRows. */
    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        // getRows returns this wrapper, not the list the caller passed in.
        this.rows = new BoundList(rows);
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public String getColumnName(int column) {
        return columns[column].getTitle();
    }

    @Override
    public Object getValueAt(int row, int column) {
        Object bean = rows.get(row);
        // The accessor is used even when the bean also has a getter.
        if (accessors[column] != null)
            return accessors[column].getValue(bean);
        if (descriptors[column] != null && descriptors[column].getReadMethod() != null) {
            try {
                // An exception thrown by the getter comes back wrapped in IllegalStateException.
                return descriptors[column].getReadMethod().invoke(bean);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Unmatched properties, and properties with no getter, read as null.
        return null;
    }
}
