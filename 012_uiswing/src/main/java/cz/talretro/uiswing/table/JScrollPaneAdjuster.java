package cz.talretro.uiswing.table;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Udrzuje rozlozeni scroll panu se zahlavim radku: pri zmene velikosti zahlavi radku nebo sloupcu
 * se scroll pane znovu rozlozi, aby zahlavi a roh mely spravnou velikost.
 */
public class JScrollPaneAdjuster extends ComponentAdapter {

    private final JScrollPane scrollPane;

    public JScrollPaneAdjuster(JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
        watch(scrollPane.getRowHeader());
        watch(scrollPane.getColumnHeader());
    }

    private void watch(JViewport viewport) {
        if (viewport != null) {
            viewport.addComponentListener(this);
            Component view = viewport.getView();
            if (view != null) {
                view.addComponentListener(this);
            }
        }
    }

    @Override
    public void componentResized(ComponentEvent e) {
        scrollPane.revalidate();
    }
}
