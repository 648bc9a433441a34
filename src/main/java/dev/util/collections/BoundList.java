/*
 * Wraps a list so that every read, write, insert and remove goes straight to the contained list.
 * AbstractList builds iteration, contains, addAll and the other methods on these five overrides.
 */
package dev.util.collections;

import java.util.AbstractList;
import java.util.List;

/**
 * A list that reads and writes through to a contained list.
 */
public class BoundList extends AbstractList {

    /**
     * Stored as given, not copied, so changes made through either reference show in the other.
     */
    private final List containedList;

    public BoundList(List containedList) {
        this.containedList = containedList;
    }

    public List getContainedList() {
        return containedList;
    }

    @Override
    public Object get(int index) {
        return containedList.get(index);
    }

    @Override
    public int size() {
        return containedList.size();
    }

    @Override
    public Object set(int index, Object element) {
        return containedList.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        containedList.add(index, element);
    }

    @Override
    public Object remove(int index) {
        return containedList.remove(index);
    }
}
