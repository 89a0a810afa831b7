/*
 * A scroll pane that shows a WSList. Each constructor either builds the list from a model, an
 * array or a vector, or takes a given list, and then calls init. init sets a 150 by 200 preferred
 * size and puts the list in the viewport.
 */
package cz.talretro.uiswing.component;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.ListModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSScrollList extends JScrollPane {
    @SuppressWarnings({"UnusedDeclaration"})
    private static final Logger LOG = LoggerFactory.getLogger(WSScrollList.class);

    public static final int PREFERRED_WIDTH = 150;
    public static final int PREFERRED_HEIGHT = 200;

    private WSList list;

    public WSScrollList() {
        this.list = new WSList();
        init();
    }

    public WSScrollList(WSList list) {
        this.list = list;
        init();
    }

    public WSScrollList(ListModel dataModel) {
        this.list = new WSList(dataModel);
        init();
    }

    public WSScrollList(Object[] listData) {
        this.list = new WSList(listData);
        init();
    }

    public WSScrollList(Vector<?> listData) {
        this.list = new WSList(listData);
        init();
    }

    private void init() {
        setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
        // The list becomes the viewport view; getList returns this same instance.
        setViewportView(list);
    }

    public WSList getList() {
        return list;
    }

    /**
     * Both the field and the viewport view are replaced, so getList returns the new list.
     */
    public void setList(WSList list) {
        this.list = list;
        setViewportView(list);
    }
}
