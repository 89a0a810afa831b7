/*
 * Lets the user set a sort direction, ascending or descending, on each column header in a
 * destination list. The selection listener, the two toggle buttons and the actions behind them all
 * go through sortAz and sortZa. Those set the direction on the selected header and repaint the
 * list. The list overrides paint to call drawArrows, so each row's direction shows as a small
 * triangle near its right edge. itemSelected gives a header without a direction ascending order,
 * and itemDeselected resets it to NOT_SORTED.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableSorter.WSSorterColumnHeader;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"unchecked", "serial"})
public class WSOrderForm extends WSListChooserForm<WSSorterColumnHeader> {

	private static final Logger LOG = LoggerFactory.getLogger(WSOrderForm.class);
    
    // Both buttons share one ButtonGroup, so selecting one unselects the other; the selection
    // listener keeps them matched to the selected header's direction.
    private JToggleButton sortAzBT, sortZaBT;

    // Created in initActions, disabled at first, and enabled or disabled together with the
    // destination move actions.
    private Action sortAzAction, sortZaAction;

    
	public WSOrderForm(WSGUIPanel gui, WSFormPane ownerForm, String title) {
		super(gui, ownerForm, title);
        // Runs after the super constructor, which must already have created destLS, since init
        // only attaches a listener to it.
        init();
	}

    private void init() {
        destLS.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Skips events while the selection is still changing and events that clear it, so
                // the selected value read below exists.
                if (e.getValueIsAdjusting() || destLS.getSelectedIndex() == -1) return;
                WSSorterColumnHeader sch = (WSSorterColumnHeader)destLS.getSelectedValue();
                // Pokud je pri kliknuti na polozku neurcen smer razeni, vybrat AZ.
                if (sch.getDirection() == WSSorterColumnHeader.NOT_SORTED)
                    sortAz();
                
                // Nastavit button podle aktualniho (treba právě změněného) směru řazení podle vybrané položky.
                switch (sch.getDirection()) {
                    case WSSorterColumnHeader.DESCENDING: sortZaBT.setSelected(true); break;
                    case WSSorterColumnHeader.ASCENDING: sortAzBT.setSelected(true); break;
                    // A header that was NOT_SORTED was already switched to ASCENDING by sortAz
                    // above, so only some other direction value reaches this branch.
                    default: throw new UnsupportedOperationException("Režim řazení musí být ASCENDING nebo DESCENDING!");
                }
            }
        });
    }

    /** Pri kresleni listu kresli take sipky, ktere naznacuji smer razeni pri vybranem itemu. */
    protected WSFilterableList createDestinationList(ListModel dataModel) {
        // Paints the list normally first, then the arrows on top, so any repaint, including those
        // from sortAz and sortZa, redraws them.
        return new WSFilterableList(dataModel) {
            public void paint(Graphics g) {
                super.paint(g);
                WSOrderForm.this.drawArrows(g);
            }
        };
    }

    protected JPanel createSettingPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        ButtonGroup buttonGroup = new ButtonGroup();
        // Wraps the actions built in initActions, so initActions must have run before this panel
        // is created.
        sortAzBT = WSUISwingUtil.createIconOnlyToggleButton(sortAzAction, buttonGroup);
        sortZaBT = WSUISwingUtil.createIconOnlyToggleButton(sortZaAction, buttonGroup);
        panel.add(Box.createRigidArea(WSUIUtil.VGAP10));
        panel.add(sortAzBT);
        panel.add(Box.createRigidArea(WSUIUtil.VGAP10));
        panel.add(sortZaBT);
        return panel;
    }

    protected void setEnabledDestMoveActions(boolean b) {
        super.setEnabledDestMoveActions(b);
        sortAzAction.setEnabled(b);
        sortZaAction.setEnabled(b);        
    }
    
    // True whenever the destination list has at least one item, whether or not one is selected.
    protected boolean isEnabledDestinationMoveActions() {
        return destinationModelSize() > 0;
    }
    
    protected void initActions() {
        super.initActions();

        final int groupId = WSBundleConstants.GID_ACTIONS;
        // Both actions start disabled and show only an icon, with no mnemonic or accelerator;
        // their properties come from the "sort-az" and "sort-za" keys in the actions group.
        boolean bEnabled = false, bIcon = true, bMnem = false, bAcc = false;

        sortAzAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                sortAz();
            }
        };
        WSUIUtil.initActionProps(sortAzAction, groupId, "sort-az", bEnabled, bIcon, bMnem, bAcc);
        sortZaAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                sortZa();
            }
        };
        WSUIUtil.initActionProps(sortZaAction, groupId, "sort-za", bEnabled, bIcon, bMnem, bAcc);
    }

    // Uses the current selection of the destination list and does nothing without one; the
    // item's direction becomes ASCENDING and the list repaints to show the new arrow.
    private void sortAz() {
        WSSorterColumnHeader sch = (WSSorterColumnHeader)destLS.getSelectedValue();
        if (sch == null) return;
        sch.setDirection(WSSorterColumnHeader.ASCENDING);
        LOG.debug("sortAz()");
        destLS.repaint();
    }
    
    // Same as sortAz but sets DESCENDING: nothing happens without a selection, otherwise the
    // direction is set and the list repaints.
    private void sortZa() {
        WSSorterColumnHeader sch = (WSSorterColumnHeader)destLS.getSelectedValue();
        if (sch == null) return;
        sch.setDirection(WSSorterColumnHeader.DESCENDING);
        LOG.debug("sortZa()");
        destLS.repaint();
    }
    
    // Only a header with no direction changes; sortAz acts on the current destination selection,
    // and the AZ button is selected to match, while a header with a direction keeps it.
    protected void itemSelected(WSSorterColumnHeader sch) {
        if (sch.getDirection() == WSSorterColumnHeader.NOT_SORTED) {
            sortAz();
            sortAzBT.setSelected(true);
        }
    }
    
    // Resetting to NOT_SORTED means an item that is removed and added again starts unsorted, and
    // itemSelected gives it AZ again.
    protected void itemDeselected(WSSorterColumnHeader sch) {
        sch.setDirection(WSSorterColumnHeader.NOT_SORTED);
    }

    protected void drawArrows(Graphics g) {
        WSList list = getDestinationList();
        // Row i of the destination list is paired with selItems[i], and the loop returns at the
        // first NOT_SORTED header, so no row after it gets an arrow.
        WSSorterColumnHeader[] selItems = getSelectedItems(new WSSorterColumnHeader[0]);

        for (int i = 0; i < list.getModel().getSize(); i++) {
            WSSorterColumnHeader ch = selItems[i];
            if (ch.getDirection() == WSSorterColumnHeader.NOT_SORTED) return;

            // antialiasing for shapes
            if (g instanceof Graphics2D) {
                Graphics2D g2 = (Graphics2D)g;
                // The hints are set on the list's own Graphics so the small triangle edges come
                // out smoothed.
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            }

            Rectangle rect = list.getCellBounds(i, i);
            boolean ascending = ch.getDirection() == WSSorterColumnHeader.ASCENDING;
            SortArrowIcon icon = new SortArrowIcon(ascending);
            // The 8x8 icon starts 10 px before the cell's right edge. For a 17 px cell at y 34:
            // corry = 9 % 2 = 1, y = 34 + 4 - 1 + 1 = 38; for a 16 px cell: corry = 0, y = 37.
            int x = rect.x + rect.width - 10;
            int corry = (rect.height - icon.height) % 2;
            int y = rect.y + (rect.height - icon.height) / 2 - 1 + corry;
            icon.paintIcon(list, g, x, y);
        }
    }

    // Triangle icon with its apex up for ascending and down for descending, kept one pixel inside
    // its bounds and drawn green or red.
    public static class SortArrowIcon implements Icon {

        private static final Color ASCENDING_COLOR = new Color(140, 217, 117), 
                ASCENDING_FILL_COLOR = new Color(185, 230, 170),
                DESCENDING_COLOR = new Color(200, 50, 30), 
                DESCENDING_FILL_COLOR = new Color(235, 135, 120);

        private boolean ascending;

        private int width, height;

        public SortArrowIcon(boolean ascending) {
            this(ascending, 8, 8);
        }

        public SortArrowIcon(boolean ascending, int width, int height) {
            this.ascending = ascending;
            this.width = width;
            this.height = height;
        }

        public int getIconWidth() {
            return width;
        }

        public int getIconHeight() {
            return height;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            Polygon p = new Polygon();
            // For the default 8x8 at (x, y): x1 = x+1, x2 = x+4, x3 = x+7, y1 = y+1, y2 = y+7, so
            // the triangle spans 6 px each way.
            int x1 = x + 1, x2 = x + width / 2, x3 = x + width - 1;
            int y1 = y + 1, y2 = y + height - 1;
            if (ascending) {
                p.addPoint(x2, y1);
                p.addPoint(x1, y2);
                p.addPoint(x3, y2);
            } else {
                p.addPoint(x1, y1);
                p.addPoint(x3, y1);
                p.addPoint(x2, y2);
            }
            Color color = (ascending ? ASCENDING_COLOR : DESCENDING_COLOR);
            // Outline and interior both use this one colour.
            g.setColor(color);
            g.drawPolygon(p);
            g.fillPolygon(p);
        }

    }
    
}
