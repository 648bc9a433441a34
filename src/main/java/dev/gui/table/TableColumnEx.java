package dev.gui.table;

import javax.swing.table.TableColumn;

/**
 * A table column that shows one property of the rows, under a title.
 */
public class TableColumnEx extends TableColumn {

    private String propertyName;

    public TableColumnEx(int modelIndex) {
        super(modelIndex);
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getTitle() {
        return (String) getHeaderValue();
    }

    public void setTitle(String title) {
        setHeaderValue(title);
    }
}
