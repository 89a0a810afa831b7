package cz.talretro.uiswing.form.dialog;

import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSValidationUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Formulář panel umožňující vybírat (rozdělovat) položky ze seznamového
 * listu podle přepínače - každý přepínač reprezentuje variantu (partnera).
 * <p/>
 * Seznamové položky mohou mít libovolný datový typ a jejich String reprezentace získaná
 * pomocí toString() bude zobrazena v seznamovém listu.
 * <p/>
 * Rozdělování provede uživatel v dialogu ve dvou krocích:
 * <ul>
 * <li>bude-li v seznamovém listu více položek, v listu označí položky
 * <li>pomocí přepínačů (radio-buttonů) navazuje s libovolnou skupinou položek v listu podle toho
 * s jakým partnerem z variant drží prioritu
 * </ul>
 * Mít prioritu pro položku ve vztahu k partnerovi v jeden čas může jen jeden přepínač
 * a tedy jedna varianta (partner). Držet prioritu nemůže žádný přepínač, pokud v seznamovém listu
 * není žádná položka (constraint který není kontrolován).
 * Každý přepínač má indikovat váhu (prioritu) daného partnera (varianty). <br/><br/>
 * Po návratu z modálního volání formuláře lze získat přes getItems() nebo přes getItemCount()
 * a isAccepted() výsledné stavy :
 *
 * <li>položky (items) v seznamovém listu
 * <li>přiřazení items k přepínačům
 */
public class WSAttrListChooserForm extends WSFormPane {

    public static final int PREFERRED_LIST_WIDTH = 250;
    public static final int PREFERRED_LIST_HEIGHT = 300;

    private JPanel bodyPN = new JPanel();

    private JPanel attrPN = new JPanel();

    private String listTitle;
    private String attrTitle;

    private WSLabel listLB;
    private WSLabel attrLB;

    private WSList list;
    private DefaultListModel listModel = new DefaultListModel();

    /**
     * Attribute code to button. Together with buttonsAttrType it forms a two-way map, and both
     * follow the order of the map given to setAttributesTypes. Both stay null until that call.
     */
    private LinkedHashMap<String, WSRadioButton> attrTypeButtons;

    /**
     * Map attributu a odpovídajícímu radio-buttonu.
     */
    private LinkedHashMap<WSRadioButton, String> buttonsAttrType;

    private ButtonGroup attrGroup;

    /**
     * Konstruktor
     *
     * @param gui       gui
     * @param ownerForm rodičovský formulář
     * @param title     titulek formu
     */
    public WSAttrListChooserForm(WSGUIPanel gui, WSFormPane ownerForm, String title) {
        super(gui, ownerForm, title);
        init();
    }

    /**
     * Titles are read before the panels are built, because the labels copy them on creation.
     * Calling setListTitle or setAttrTitle after construction does not change the shown labels.
     */
    private void init() {
        listTitle = getLabelText("attrListItems");
        attrTitle = getLabelText("attrListAttributes");

        setModal(true);
        setResizable(true);
        setWindowType(DIALOG_WINDOW);
        setLayout(new BorderLayout());

        add(createBodyPane(), BorderLayout.CENTER);

        JPanel managePN = createManagePanel();
        // A null manage panel leaves the bottom area empty.
        if (managePN != null) {
            add(managePN, BorderLayout.PAGE_END);
        }
    }

    /**
     * Panel tělo formu.
     */
    private JPanel createBodyPane() {
        bodyPN = new JPanel(new BorderLayout());

        final JSplitPane sPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, createListPanel(), createEditPanel());
        bodyPN.add(sPane, BorderLayout.CENTER);
        bodyPN.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        return bodyPN;
    }

    /**
     * Panel seznamového listu.
     */
    private JPanel createListPanel() {
        JPanel listPN = new JPanel(new BorderLayout());

        listLB = new WSLabel(listTitle + ":");
        listPN.add(listLB, BorderLayout.NORTH);

        list = new WSList(listModel);
        list.setCellRenderer(createListCellRenderer());
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Every selection change syncs the radio buttons to the common attribute of the selected
        // items.
        list.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                showItemsAttribute();
            }
        });
        JScrollPane scrollPane = new JScrollPane(list);
        scrollPane.setPreferredSize(new Dimension(PREFERRED_LIST_WIDTH, PREFERRED_LIST_HEIGHT));
        listPN.add(scrollPane, BorderLayout.CENTER);

        return listPN;
    }

    /**
     * Panel s editačními přepínači attributů pro seznam.
     */
    private JPanel createEditPanel() {
        attrLB = new WSLabel(attrTitle + ":");

        final JPanel editPN = new JPanel(new BorderLayout());
        editPN.add(attrLB, BorderLayout.NORTH);

        attrPN.setLayout(new BoxLayout(attrPN, BoxLayout.PAGE_AXIS));
        editPN.add(attrPN, BorderLayout.CENTER);

        return editPN;
    }

    /**
     * Hook metoda vrací custom renderer pro prvky listu.
     *
     * @return renderer
     */
    public DefaultListCellRenderer createListCellRenderer() {
        return new DefaultListCellRenderer();
    }

    /**
     * Nastaví items - prvky do listu. Prvkům se přiřadí daný atribut.
     * @param items  prvky
     * @param attr atribut
     */
    public void setItems(List items, String attr) {

        // Replaces the whole list and gives every item the same attribute. Each item is wrapped in
        // AttrItem.
        listModel.removeAllElements();

        for (Object obj : items) {
            listModel.addElement(new AttrItem(obj, attr));
        }
    }

    /**
     * Nastaví atributy a jejich zobrazovacích jména pro vlastnosti items v listu.
     * @param attributes mapa atributů
     */
    public void setAttributesTypes(Map<String, String> attributes) {
        attrTypeButtons = new LinkedHashMap<String, WSRadioButton>();
        buttonsAttrType = new LinkedHashMap<WSRadioButton, String>();

        // Button order follows the passed map's iteration order, so a HashMap gives no fixed
        // order.
        for (String code : attributes.keySet()) {
            WSRadioButton rb = new WSRadioButton();
            rb.setText(attributes.get(code));
            attrTypeButtons.put(code, rb);

            buttonsAttrType.put(rb, code);
        }

        // The ButtonGroup keeps at most one attribute button selected, matching one priority per
        // item.
        attrGroup = new ButtonGroup();
        for (WSRadioButton rb : buttonsAttrType.keySet()) {
            attrPN.add(rb);

            attrGroup.add(rb);

            rb.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (e.getSource() instanceof WSRadioButton) {
                        WSRadioButton rb = (WSRadioButton) e.getSource();
                        // Applies the clicked button's code to all selected items. With nothing
                        // selected, no item changes.
                        setAttributeToSelected(buttonsAttrType.get(rb));
                    }
                }
            });
        }
    }

    /**
     * Nastaví pro daný prvek atribut.
     * @param items prvky
     * @param attr  atribut
     */
    public void setAttributes(List items, String attr) {
        final Enumeration enumeration = listModel.elements();
        while (enumeration.hasMoreElements()) {
            final Object obj = enumeration.nextElement();
            // Entries that are not AttrItem are skipped. setItems and addItems always wrap, so all
            // entries normally pass.
            if (!(obj instanceof AttrItem)) {
                continue;
            }

            AttrItem ai = (AttrItem) obj;
            // Matches by equals on the wrapped item. Every matching entry changes.
            if (items.contains(ai.item)) {
                ai.attr = attr;
            }
        }
    }

    /**
     * Přídá do listu položky s daným atributem.
     *
     * @param items prvky
     * @param attr  atribut
     */
    public void addItems(List items, String attr) {
        // Unlike setItems, this keeps existing entries, and duplicates are allowed.
        for (Object obj : items) {
            listModel.addElement(new AttrItem(obj, attr));
        }
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public void setAttrTitle(String attrTitle) {
        this.attrTitle = attrTitle;
    }

    /**
     * Vrátí prvky položek listu podle daného atributu.
     * @param attr atribut
     * @return  položky
     */
    public List getItems(String attr) {
        final Enumeration enumeration = listModel.elements();
        List found = new ArrayList();
        while (enumeration.hasMoreElements()) {
            final Object obj = enumeration.nextElement();
            if (obj instanceof AttrItem) {
                AttrItem ai = (AttrItem) obj;
                // Items whose attribute has no button, like "katalic" in the test, are returned
                // only when asked for that exact code.
                if (WSValidationUtil.equals(attr, ai.attr)) {
                    found.add(ai.item);
                }
            }
        }
        return found;
    }

    /**
     * Vrátí počet prvků v listu.
     * @return počet prvků
     */
    public int getItemsCount() {
        // Counts all entries, whatever their attribute.
        return listModel.getSize();
    }

    private void setAttributeToSelected(String attrName) {

        for (AttrItem ai : getSelectedAttrItems()) {
            ai.attr = attrName;
        }

        // Changing attr on an AttrItem fires no model event. Without this re-selection the list
        // would keep showing the old rendering.
        final int[] selInd = list.getSelectedIndices();
        list.setSelectedIndices(selInd);  // vyvolá refresh DataChange v listModel
    }

    /**
     * Needs setAttributesTypes to have run, since attrTypeButtons and attrGroup are read here.
     */
    private void showItemsAttribute() {
        final List<AttrItem> selAttrItems = getSelectedAttrItems();
        final String sameAttr = getSameAttr(selAttrItems);

        // A mixed or empty selection, or a common attribute without a button, clears the group so
        // no button holds priority.
        if (attrTypeButtons.containsKey(sameAttr)) {
            WSRadioButton rb = attrTypeButtons.get(sameAttr);
            rb.setSelected(true);
        } else {
            attrGroup.clearSelection();
        }
    }

    private List<AttrItem> getSelectedAttrItems() {

        List<AttrItem> found = new ArrayList<AttrItem>();
        for (Object obj : list.getSelectedValues()) {
            if (obj instanceof AttrItem) {
                found.add((AttrItem) obj);
            }
        }
        return found;
    }

    private String getSameAttr(List<AttrItem> items) {
        // Returns the shared attribute, or null for an empty selection or when attributes differ.
        // E.g. bold, bold gives "bold"; bold, gray gives null.
        String sameAttr = items.isEmpty() ? null : items.iterator().next().attr;
        for (AttrItem ai : items) {
            if (!WSValidationUtil.equals(sameAttr, ai.attr)) {
                return null;
            }
        }
        return sameAttr;
    }

    /**
     * Prvek seznamu, nese také atribut.
     */
    public final class AttrItem {
        private Object item;
        private String attr;

        private AttrItem(Object item, String attr) {
            this.item = item;
            this.attr = attr;
        }

        public Object getItem() {
            return item;
        }

        public String getAttr() {
            return attr;
        }

        @Override
        public String toString() {
            // The list shows the wrapped item's toString. A null item shows a fallback that
            // includes the attribute.
            return item != null ? item.toString() : "item null attr " + attr;
        }
    }

    /*
     * ----------------------- TESTS ------------------------------------------------------------------
     *
     */
    private static void test() {

        // Manual demo: "c" switches to normal, and "j" gets an attribute with no button, so
        // selecting it clears the radio group.
        String[] chars = {"a", "b", "c", "d", "e"};

        Map<String, String> attrs = new HashMap<String, String>();
        attrs.put("bold", "Bold");
        attrs.put("normal", "Normal");
        attrs.put("gray", "Gray");

        // Passes null gui and owner, and overrides the renderer hook to show attributes by colour
        // and weight.
        WSAttrListChooserForm form = new WSAttrListChooserForm(null, null, "AttrListChooser test") {
            @Override
            public DefaultListCellRenderer createListCellRenderer() {
                return new TestListCellRenderer();
            }
        };
        form.setItems(Arrays.asList(chars), "bold");
        form.setAttributesTypes(attrs);
        form.setAttributes(Arrays.asList("c"), "normal");
        form.addItems(Arrays.asList("i", "h"), "normal");
        form.addItems(Arrays.asList("j"), "katalic");

        WSUISwingUtil.showFormPane(form);

        if (form.isAccepted()) {

            for (String attr : attrs.keySet()) {
                System.out.println("Vlastnost " + attr + " ma nastavenu " + form.getItems(attr) + " .");
            }
        }
    }

    /**
     * List cell renderer pro TEST.
     */
    private static class TestListCellRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index,
                                                      boolean isSelected, boolean cellHasFocus) {

            final Component comp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof AttrItem) {
                AttrItem ai = (AttrItem) value;

                Font f = comp.getFont();
                f = f.deriveFont(Font.PLAIN, f.getSize());
                // Gray greys the text and bold makes it bold. Normal and any other code render in
                // plain black.
                if ("gray".equals(ai.getAttr())) {
                    comp.setForeground(Color.GRAY);
                } else if ("normal".equals(ai.getAttr())) {
                    comp.setForeground(Color.BLACK);
                } else if ("bold".equals(ai.getAttr())) {
                    comp.setForeground(Color.BLACK);
                    f = f.deriveFont(Font.BOLD, f.getSize());
                } else {
                    comp.setForeground(Color.BLACK);
                }
                comp.setFont(f);
            }

            return comp;
        }

    }

    public static void main(String[] args) {
        // Swing components are created on the event dispatch thread, hence invokeLater.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                WSAttrListChooserForm.test();
            }
        });
    }
}
