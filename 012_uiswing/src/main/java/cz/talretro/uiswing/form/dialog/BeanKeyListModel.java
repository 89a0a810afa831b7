/*
 * List model over a private list of selected items. setData replaces the contents and getData
 * returns a copy, so callers never alter the model's list directly.
 */
package cz.talretro.uiswing.form.dialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * Model seznamu vybranych prvku (klicu) pro {@link WSAbstractListChooserForm}.
 */
public class BeanKeyListModel<E> extends AbstractListModel<E> {

    private final List<E> data = new ArrayList<E>();

    public int getSize() {
        return data.size();
    }

    public E getElementAt(int index) {
        return data.get(index);
    }

    public Collection<E> getData() {
        return new ArrayList<E>(data);
    }

    public void setData(List<E> list) {
        clear();
        if (list != null && !list.isEmpty()) {
            data.addAll(list);
            // Listeners see the removal of all old rows and then one addition; for example, 3 new
            // items fire the interval 0..2.
            fireIntervalAdded(this, 0, data.size() - 1);
        }
    }

    public void clear() {
        int size = data.size();
        if (size > 0) {
            data.clear();
            fireIntervalRemoved(this, 0, size - 1);
        }
    }
}
