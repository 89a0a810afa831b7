package cz.talretro.uiswing.component;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdesktop.swingx.VerticalLayout;

/**
 * <p>
 * Abstraktni definice zobrazeni vice jazycnych vstupu. Tridy, ktere ji dedi, reprezentuji ruzne typy vstupu:
 * komponenty se vzdy zobrazuji na "radcich" (tento panel zobrazuje jednu komponentu pod druhou).
 * </p>
 * <p>
 * Komponenty ostatnich jazyku jsou svisle pod vstupem hlavniho jazyka (ktery je vzdy viditelny) a jsou od nej
 * oddeleny malou mezerou. 
 * </p>
 * 
 */
@SuppressWarnings("serial")
public abstract class WSI18nCollapsablePanel<T extends JComponent> extends JPanel {

	private static final int V_SPACE = 3;
	private static final int MAX_LANGS = 4;

	private JPanel topPanel;
	private JPanel centerPanel;

	private boolean isExpanded = false;

	private List<T> items = new ArrayList<T>();

	public WSI18nCollapsablePanel() {
		super();
		setLayout(new BorderLayout());

		topPanel = new JPanel();
		// A title placeholder with no language, so the panel shows something before setLangs(). It
		// is not in items, and removeAllItems() drops it.
		topPanel.add(createIdentifiableItem(true, null));
		centerPanel = new JPanel();
		centerPanel.setBorder(BorderFactory.createEmptyBorder(V_SPACE, 0, 0, 0));
		centerPanel.setVisible(isExpanded);

		add(topPanel, BorderLayout.NORTH);
		add(centerPanel, BorderLayout.CENTER);

		(topPanel).setLayout(new VerticalLayout(V_SPACE));
		(centerPanel).setLayout(new VerticalLayout(0));
	}

	/**
	 * isTitle is true only for the first row. lang may be null, both for the placeholder and for
	 * unused slots.
	 */
	protected abstract T createIdentifiableItem(boolean isTitle, String lang);

	public final void removeAllItems() {
		items.clear();
		topPanel.removeAll();
		centerPanel.removeAll();
	}

	public final T getItem(int itemIndex) {
		return items.get(itemIndex);
	}

	public final void addItem(T comp) {

		// Placed before it is recorded, so getPanelForNextComponent() sees the count of items
		// already placed.
		addItemToPanel(comp);
		items.add(comp);
	}

        protected void addItemToPanel(T comp)
        {
            getPanelForNextComponent().add(comp);
        }

	protected JPanel getPanelForNextComponent() {
		// The first item goes to the top panel, and in two-row mode the second one does too.
		// Two-row mode gives items 0 and 1 on top, 2 and 3 in the collapsible part.
		if (items.isEmpty() || (isTwoRowsTopPanel() && items.size() == 1)) {
			return topPanel;
		}
		return centerPanel;
	}

	private boolean bTwoRowsTopPanel = false;

	public boolean isTwoRowsTopPanel() {
		return bTwoRowsTopPanel;
	}

	/**
	 * Affects only items added later, so set it before setLangs().
	 */
	public void setTwoRowsTopPanel(boolean bTwoRowsTopPanel) {
		this.bTwoRowsTopPanel = bTwoRowsTopPanel;
	}

	private String[] langs;

	public String[] getLangs() {
		return langs;
	}

	/**
	 * Na podle zadaneho pole langs a podle jeho delky (<=4) vykresluje flagy a podporu pro i18n.
	 * 
	 * @param langs
	 */
	public void setLangs(String[] langs) {
		if (langs == null || langs.length == 0) {
			throw new IllegalArgumentException("Nelze nastavit komponentu bez jazyku.");
		}
		if (langs.length > MAX_LANGS) {
			throw new IllegalArgumentException("Prilis mnoho jazyku. Maximalne povolujeme: " + MAX_LANGS);
		}
		this.langs = langs;

		removeAllItems();
		T comp = createIdentifiableItem(true, langs[0]);
		addItem(comp);
		// Always creates MAX_LANGS items, so getItem(0..3) is always valid. Missing languages stay
		// hidden: {"cz", "gb"} hides items 2 and 3.
		for (int i = 1; i < MAX_LANGS; i++) {
			String langCode = i < langs.length ? langs[i] : null;
			comp = createIdentifiableItem(false, langCode);
			boolean visible = i < langs.length && langs[i] != null;
			comp.setVisible(visible);
			addItem(comp);
		}
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	/**
	 * Po zviditelneni se u TextArey vodorovny posuvnik nastavi na zacatek.
	 * 
	 * @param value
	 */
	public void setExpanded(boolean value) {
		isExpanded = value;
		centerPanel.setVisible(value);

		if (value) {
			for (T item : this.items) {
				if (item instanceof WSComboTextArea) {
					WSTextArea ta = ((WSComboTextArea) item).getSingleLineTextArea();
					ta.getHorizontalScrollBar().setValue(0);
					
				}
			}
		}
		// getRootPane() is null until the panel is inside a root pane; the pack is skipped then.
		Container rootParent = getRootPane() != null ? getRootPane().getParent() : null;
		if (rootParent instanceof Window) {
			((Window) rootParent).pack();
		}
	}
}
