/*
 * Shows a modal, resizable dialog that lists items as checkboxes in a vertically scrolling panel.
 * A box starts ticked when the item's key is among the semicolon-separated keys read from a value
 * object. The pairs list ties each item to its checkbox. It is the state shared by fillItems,
 * which rebuilds the rows, and getSelectedItemsAsList, which reads back the ticked items in row
 * order.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSValueObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * Chooser form for bean list with getter functions. Form shows list of bean properties in checkboxs.
 *
 * @param <E> type of items.
 */
public class WSListCheckerForm<E> extends WSAbstractListChooserForm {

    /**
     * Kept in the same order as the checkboxes in content, so the selection comes back in the
     * order items were given.
     */
    private final List<CompEPair> pairs;

    private JPanel content;

    public WSListCheckerForm(WSList list, WSGUIPanel gui, WSFormPane ownerForm, String title) {
        super(list, gui, ownerForm, title);

        initForm();

        this.getter = new WSColumnHeaderValueGetter();
        this.pairs = new ArrayList<CompEPair>();
    }

    /**
     * init components
     */
    private void initForm() {
        this.setResizable(true);
        this.setLayout(new BorderLayout());

        {
            JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout());
            panel.setBorder(new EmptyBorder(5, 5, 0, 5));

            {
                JPanel managePanel = new JPanel();

                WSButton acceptCloseBT = new WSButton(createAcceptAction());
                WSButton cancelBT = new WSButton(createCancelAction());

                WSUISwingUtil.addButtonsToManagePanel(managePanel, acceptCloseBT, cancelBT);

                {
                    content = new JPanel();
                    content.setLayout(new BoxLayout(content, BoxLayout.PAGE_AXIS));
                    JScrollPane scrollPN = new JScrollPane(content);
                    scrollPN.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                    scrollPN.setPreferredSize(new Dimension(600, 300));
                    panel.add(scrollPN, BorderLayout.CENTER);
                }

                panel.add(managePanel, BorderLayout.SOUTH);
            }

            this.add(panel, BorderLayout.CENTER);
        }

        this.setWindowType(DIALOG_WINDOW);

        this.setModal(true);

        // The minimum size is taken once the scroll area (preferred 600x300) and buttons are in
        // place, so resizing cannot shrink the dialog below its initial layout.
        this.setMinimumSize(this.getPreferredSize());
    }

    /**
     * Class represents one row: property + coresponding checkbox.
     */
    private class CompEPair {

        E property;

        WSCheckBox cb;

        public CompEPair(E property, WSCheckBox cb) {
            this.property = property;
            this.cb = cb;
        }

        @Override
        public String toString() {
            return property.toString();
        }
    }

    /**
     * Add list items to checker panel.
     *
     * @param keys     list of all items.
     * @param voKeys   semicolon separated keys of items that have to be selected.
     */
    private void addComponentsToPanel(List<E> keys, String voKeys) {
        // Clearing both the panel and pairs keeps them in step; without this, a second fill would
        // stack new checkboxes under the old ones.
        content.removeAll();
        pairs.clear();

        // StringUtils.split drops empty tokens, so "A;;B" gives [A, B]; a null string becomes "",
        // which gives an empty array and leaves every box unticked.
        String[] selectedKeys = StringUtils.split(WSUtils.defaultIfNull(voKeys, ""), ";");
        List<String> voKeysList = Arrays.asList(selectedKeys);

        for (E key : keys) {
            String keyString = getValueGetter().getKey(key);
            // A box is ticked only when the getter's key equals a token exactly, as a
            // case-sensitive string match.
            boolean selected = voKeysList.contains(keyString);

            CompEPair pair = convertEToCompEPair(key, selected);

            pairs.add(pair);
        }

        for (CompEPair pair : pairs) {
            content.add(pair.cb);
        }
    }

    /**
     * Create checkbox component with cannotation of item value.
     *
     * @param e        value of component.
     * @param selected selected property.
     * @return component for chosed item.
     */
    private CompEPair convertEToCompEPair(E e, boolean selected) {
        // The checkbox text comes from the item's toString, the same text CompEPair.toString
        // returns, so a null item fails here.
        WSCheckBox cb = new WSCheckBox(e.toString());
        cb.setSelected(selected);

        return new CompEPair(e, cb);
    }

    @Override
    protected void fillItems(WSValueObject vo, String beanKeysProp, List beanKeys) {
        // The string stored under beanKeysProp in the value object picks which of beanKeys start
        // ticked.
        addComponentsToPanel(beanKeys, vo.getString(beanKeysProp));
    }

    @Override
    protected List<E> getSelectedItemsAsList() {
        // Returns an empty list when no box is ticked or before any fill has run.
        List<E> selected = new ArrayList<E>();

        for (CompEPair pair : pairs) {
            if (pair.cb.isSelected()) {
                selected.add(pair.property);
            }
        }

        return selected;
    }
}
