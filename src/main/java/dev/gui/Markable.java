package dev.gui;

/**
 * A component that can show a mark, such as the mark of a required field.
 */
public interface Markable {

    /** Shows the given mark; null removes it. */
    void setMark(String mark);
}
