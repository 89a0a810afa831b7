package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.TalreTro;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSScrollList;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.DropMode;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSListChooserForm<E> extends cz.talretro.uiswing.form.dialog.WSAbstractListChooserForm {

	private static final Logger LOG = LoggerFactory.getLogger(WSListChooserForm.class);

	/**
	 * Defaultní šířka sloupce seznamu.
	 */
	public static final int PREFERRED_LIST_WIDTH = 150;

	/**
	 * Defaultní výška sloupce seznamu.
	 */
	public static final int PREFERRED_LIST_HEIGHT = 200;

	/**
	 * Název zdrojového seznamu <code>WSList</code>.
	 */
	public static final String SRC_LIST = "srcList";

	/**
	 * Název cílového seznamu <code>WSList</code>.
	 */
	public static final String DEST_LIST = "destList";

	// Lokalizované nazvy seznamu.
	private String deselectedTitle;
	private String selectedTitle;

	// popisky seznamu
	private WSLabel srcLB;
	private WSLabel destLB;

	/** Komponenty seznamu */
	private WSScrollList srcScrollList;
	protected WSFilterableList<E> srcLS; // zdrojovy seznam
	protected WSFilterableList<E> destLS; // cilovy seznam

	// modely seznamu
	private DefaultListModel<E> srcModel;
	private DefaultListModel<E> destModel;

	protected WSTextField searchField;

	private KeyAdapter searchKeyListener;

	/**
	 * komponenty tlacitek
	 */
	private WSButton upBT;
	private WSButton downBT;
	private WSButton topBT;
	private WSButton bottomBT;
	private WSButton addBT;
	private WSButton removeBT;
	private WSButton addAllBT;
	private WSButton removeAllBT;

	// akce
	private Action addAction;
	private Action removeAction;
	private Action addAllAction;
	private Action removeAllAction;
	private Action moveUpAction;
	private Action moveDownAction;
	private Action moveTopAction;
	private Action moveBottomAction;

	/**
	 * Konstruktor.
	 *
	 * @param gui
	 * @param ownerForm
	 * @param title
	 */
	public WSListChooserForm(WSGUIPanel gui, WSFormPane ownerForm, String title) {
		super(gui, ownerForm, title);
		init();
	}

	/**
	 * Konstruktor.
	 *
	 * @param list
	 * @param gui
	 * @param ownerForm
	 * @param title
	 */
	public WSListChooserForm(WSList list, WSGUIPanel gui, WSFormPane ownerForm, String title) {
		super(list, gui, ownerForm, title);
		init();
	}

	/**
	 * Init.
	 */
	private void init() {
		deselectedTitle = this.getLabelText("listChooserFormDostPole");
		selectedTitle = this.getLabelText("listChooserFormVybPole");

		setModal(true);
		setResizable(true);
		setWindowType(DIALOG_WINDOW);
		initActions();

		srcModel = new DefaultListModel<E>();
		destModel = new DefaultListModel<E>();

		setLayout(new BorderLayout());
		// vytvoreni panelu
		add(createBodyPane(), BorderLayout.CENTER);
		add(createManagePanel(), BorderLayout.PAGE_END);
		initSizeAnLocation();
	}

	/**
	 * Listener modelu, který při přidání nebo odebrání položek znovu spustí filtrování seznamu.
	 */
	private static class WSFilterableListDataListener implements ListDataListener {

		private WSFilterableList list;

		WSFilterableListDataListener(WSFilterableList list) {
			this.list = list;
		}

		@Override
		public void intervalAdded(ListDataEvent e) {
			// Adding or removing model items reruns the filter so the shown list follows the
			// model.
			list.startFilter(false, e);
		}

		@Override
		public void intervalRemoved(ListDataEvent e) {
			list.startFilter(false, e);
		}

		/**
		 * Changes to item contents do not trigger refiltering.
		 */
		@Override
		public void contentsChanged(ListDataEvent e) {
		}
	}

	/**
	 * Zaobstará spuštení filtrovacího mechanismu.
	 */
	private void enableFiltering() {
		// Both models refilter on add and remove. Both lists read the same search field. The
		// destination list is set to highlight mode only.
		srcModel.addListDataListener(new WSFilterableListDataListener(srcLS));
		destModel.addListDataListener(new WSFilterableListDataListener(destLS));
		srcLS.setSearchField(searchField);
		destLS.setSearchField(searchField);
		destLS.setMode(WSFilterableList.Mode.ONLY_HIGHLIGHT);
		searchField.removeKeyListener(searchKeyListener);
		searchField.addKeyListener(searchKeyListener = new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Each key press in the search field refilters both lists and passes the key event
				// on to the source scroll list.
				startFilter();
				srcLS.processScrollEvent(e, srcScrollList);
			}
		});
		startFilter();
	}

	/**
	 * Zaobstará vypnutí filtrovacího mechanismu.<br>
	 * Metoda <tt>disableFiltering()</tt> musí být volaná metodou <tt>addAll</tt> a
	 * <tt>removeAll</tt> kvuli udržení konzistence pri mazani položek pres indexy.<br>
	 * Tj. již nebude možné odstranovat všechny nebo pridávat všechny se zapnuným filtrovacím mechanismem.
	 */
	private void disableFiltering() {
		// Only the filtering listeners are removed. Other listeners on the model, such as the
		// list's own, must stay so the views keep updating.
		ListDataListener[] srcLdl = srcModel.getListDataListeners();
		for (ListDataListener l : srcLdl) {
			if (l instanceof WSFilterableListDataListener) {
				srcModel.removeListDataListener(l);
			}
		}
		ListDataListener[] destLdl = destModel.getListDataListeners();
		for (ListDataListener l : destLdl) {
			if (l instanceof WSFilterableListDataListener) {
				destModel.removeListDataListener(l);
			}
		}
	}

	/**
	 * Metoda zaobstará spuštení filtrování obou seznamů
	 */
	private void startFilter() {
		srcLS.startFilter();
		destLS.startFilter();
	}

	/**
	 * Nastavení velikosti formuláře z uloženého nastavení.
	 */
	private void initSizeAnLocation() {
		// velikost z nastaveni
		WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
		// A zero width or height leaves the preferred size to the layout. Only when both are
		// non-zero is the stored size applied.
		int width = settingsHelper.getIntSetting("windowListChooserWidth");
		int height = settingsHelper.getIntSetting("windowListChooserHeight");
		if (width != 0 && height != 0) {
			setPreferredSize(new Dimension(width, height));
		}

		setMinimumSizeEnabled(true);
		// The minimum size is fixed at 800 x 300 whatever size was stored.
		setMinimumSize(new Dimension(800, 300));
	}

	/**
	 * Metoda vytváří základní <code>panel</code> obsahující samotné položky seznamu. skládá se ze seznamu levého - srcList;
	 * prostredního - innerPane a pravého - destList.
	 *
	 * @return pripravený panel
	 * @see #createLeftPane
	 * @see #createRightPane
	 * @see #createInnerPane
	 */
	private JPanel createBodyPane() {
		JPanel bodyPN = new JPanel(new BorderLayout());
		bodyPN.setName("bodyPanel");
		bodyPN.setBorder(new EmptyBorder(10, 15, 10, 15));

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		panel.add(createLeftPane());
		panel.add(createInnerPane());
		panel.add(createRightPane());

		bodyPN.add(panel, BorderLayout.CENTER);

		JComponent topPane = createTopPane();
		if (topPane != null) {
			bodyPN.add(topPane, BorderLayout.PAGE_START);
		}

		JComponent bottomPane = createBottomPane();
		if (bottomPane != null) {
			bodyPN.add(bottomPane, BorderLayout.PAGE_END);
		}

		return bodyPN;
	}

	/**
	 * Vytvoreni panelu pro levy sloupec nabízející seznam k výberu. Zaroven váže seznam na <code>MouseListener</code>
	 * <p>
	 * Pripojuje <code>srcScrollList</code> a signalizuje pres nej seznam se <code>scrollbarem</code>
	 *
	 * @return nový levý panel se seznamem k výberu
	 */
	protected JComponent createLeftPane() {
		JPanel panel = new JPanel();
		panel.setName("leftPanel");
		panel.setLayout(new BorderLayout());
		searchField = new WSTextField();
		panel.add(searchField, BorderLayout.PAGE_START);

		JPanel panel1 = new JPanel();
		panel1.setLayout(new BorderLayout());

		srcLB = new WSLabel(deselectedTitle + ":", SwingConstants.LEFT);
		panel1.add(srcLB, BorderLayout.PAGE_START);
		srcLS = createSourceList(srcModel);
		srcLS.setName(SRC_LIST);
		enableDragAndDrop(srcLS);
		srcLS.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
					addSelectedItemToChoose();
				}
			}
		});
		// Enter in the source list runs the add action, just like a left double-click.
		srcLS.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "defaultAction");
		srcLS.getActionMap().put("defaultAction", addAction);

		srcScrollList = new WSScrollList(srcLS);
		srcScrollList.setPreferredSize(new Dimension(PREFERRED_LIST_WIDTH, PREFERRED_LIST_HEIGHT));
		panel1.add(srcScrollList, BorderLayout.CENTER);

		panel.add(panel1, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Metoda <code>createInnerPane</code> vytvari prostredni panel s tlacítky pro presun polozek mezi seznamy. Tlacítka jsou
	 * vytvorena z prislusnych akci.
	 *
	 * @return vnitrní panel tlacítek
	 */
	protected JComponent createInnerPane() {
		JPanel panel = new JPanel() {
			@Override
			public Dimension getMaximumSize() {
				// The width is capped at the preferred width so the horizontal BoxLayout gives
				// spare width to the two lists, while the height may still stretch.
				return new Dimension(getPreferredSize().width, super.getMaximumSize().height);
			};
		};
		panel.setName("innerPanel");
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.setBorder(new EmptyBorder(0, 10, 0, 10));
		panel.add(Box.createRigidArea(WSUIUtil.VGAPLB));
		panel.add(getAddButton());
		panel.add(Box.createRigidArea(WSUIUtil.VGAP10));
		panel.add(getRemoveButton());
		panel.add(Box.createRigidArea(WSUIUtil.VGAP20));
		panel.add(getAddAllButton());
		panel.add(Box.createRigidArea(WSUIUtil.VGAP10));
		panel.add(getRemoveAllButton());
		panel.add(new JPanel(new BorderLayout())); // zajistit, aby tlacitka byla
		// ukotvena v horni casti panelu
		return panel;
	}

	/**
	 * Vytvori pravý panel obsahující druhý seznam ( destination - <code>destLS</code>), Metoda zaobstara prideleni <code>MouseListener</code>
	 * na <code>destLS </code>ktera pri dvojkliku zaobstara odebrani aktuální vybrané položky ze seznamu.<br>
	 * <p>
	 * Rovnez zaobstara pripojeni seznamu k <code>JScrollPane</code> aby bylo zajistena správanost velikosti seznamu.
	 *
	 * @return pravý panel obashující seznam vybraných polozek <code>destList</code>
	 */
	protected JComponent createRightPane() {
		JPanel panel = new JPanel();
		panel.setName("rightPanel");
		panel.setLayout(new BorderLayout());
		destLB = new WSLabel(selectedTitle + ":", SwingConstants.LEFT);
		panel.add(destLB, BorderLayout.PAGE_START);

		JPanel list2PN = new JPanel();
		list2PN.setLayout(new BoxLayout(list2PN, BoxLayout.LINE_AXIS));

		destLS = createDestinationList(destModel);
		destLS.setName(DEST_LIST);
		enableDragAndDrop(destLS);
		destLS.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
					removeSelectedItemFromChoose();
				}
			}
		});
		// Enter in the destination list runs the remove action, just like a left double-click.
		destLS.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "defaultAction");
		destLS.getActionMap().put("defaultAction", removeAction);
		destLS.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					// Moves are enabled according to position: up and top everywhere except the
					// first row, down and bottom everywhere except the last. With no selection,
					// the states are left as they were.
					int index = destLS.getSelectedIndex();
					if (index != -1) {
						moveUpAction.setEnabled(index != 0);
						moveTopAction.setEnabled(index != 0);
						moveDownAction.setEnabled(index != destModel.size() - 1);
						moveBottomAction.setEnabled(index != destModel.size() - 1);
					}
				}
			}
		});
		JScrollPane scrollPane = new JScrollPane(destLS);
		scrollPane.setPreferredSize(new Dimension(PREFERRED_LIST_WIDTH, PREFERRED_LIST_HEIGHT));
		list2PN.add(scrollPane);

		JComponent sortPane = createRightSortPane();
		if (sortPane != null) {
			list2PN.add(sortPane);
		}

		panel.add(list2PN, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Přidá vybranou položku zdrojového seznamu do vybraných.
	 */
	private void addSelectedItemToChoose() {
		addItemToChoose(srcLS.getSelectedIndex(), -1);
	}

	/**
	 * Odebere vybranou položku cílového seznamu z vybraných.
	 */
	private void removeSelectedItemFromChoose() {
		removeItemFromChoose(destLS.getSelectedIndex(), -1);
	}

	/**
	 * Aktivace drag & drop komponenty <code>list</code>
	 *
	 * @param list
	 */
	private void enableDragAndDrop(WSList list) {
		list.setDragEnabled(true);
		list.setTransferHandler(new WSListTransferHandler());
		// Insert mode makes the drop index the gap between rows, which is what the move and
		// transfer methods expect as a target position.
		list.setDropMode(DropMode.INSERT);
	}

	/**
	 * Metoda <code>createRightSortPane</code> vytvori panel s tlacítky pro razení vybraných polozek a pripadným panelem nastavení.
	 *
	 * @return panel pro razení
	 */
	protected JComponent createRightSortPane() {
		// vytvoreni panelu pro radeni
		JPanel orderPN = new JPanel() {
			@Override
			public Dimension getMaximumSize() {
				// Same cap as for the inner panel: the sort buttons keep their width and the list
				// takes the rest.
				return new Dimension(getPreferredSize().width, super.getMaximumSize().height);
			};
		};
		orderPN.setBorder(new EmptyBorder(0, 10, 0, 0));
		orderPN.setLayout(new BoxLayout(orderPN, BoxLayout.PAGE_AXIS));
		orderPN.add(getMoveTopButton());
		orderPN.add(Box.createRigidArea(WSUIUtil.VGAP10));
		orderPN.add(getMoveUpButton());
		orderPN.add(Box.createRigidArea(WSUIUtil.VGAP10));
		orderPN.add(getMoveDownButton());
		orderPN.add(Box.createRigidArea(WSUIUtil.VGAP10));
		orderPN.add(getMoveBottomButton());
		orderPN.add(Box.createRigidArea(WSUIUtil.VGAP10));
		// panel nastaveni
		JPanel settingPN = createSettingPanel();
		if (settingPN != null) {
			orderPN.add(createSettingPanel());
		}

		orderPN.add(new JPanel(new BorderLayout())); // zajistit, aby tlacitka byla
		// ukotvena v horni casti panelu

		return orderPN;
	}

	/**
	 * Metoda <code>createTopPane</code> vytvari horní panel <tt>top</tt> danného formuláre.
	 * <p>
	 * Výchozí implementace vrací <code>null</code>, tj. neprodukuje žádný panel. Lze pretizit.
	 *
	 * @return <code>JComponent</code> horního panelu nebo <code>null</code>
	 */
	protected JComponent createTopPane() {
		return null;
	}

	/**
	 * Metoda <code>createBottomPane</code> vytvari dolní panel <tt>bottom</tt> danného formuláre.
	 * <p>
	 * Výchozí implementace vrací <code>null</code>, tj. neprodukuje žádný panel. Lze pretizit.
	 *
	 * @return <code>JComponent</code> dolního panelu nebo <code>null</code>
	 */
	protected JComponent createBottomPane() {
		return null;
	}

	/**
	 * Vytvori zdrojový seznam polozek. Lze pretizit.
	 *
	 * @param dataModel Model dat
	 * @return zdrojový seznam
	 */
	protected WSFilterableList createSourceList(ListModel dataModel) {
		return new WSFilterableList(dataModel);
	}

	/**
	 * Vytvori cílový seznam polozek. Lze pretizit.
	 *
	 * @param dataModel Model dat
	 * @return cílový seznam
	 */
	protected WSFilterableList createDestinationList(ListModel dataModel) {
		return new WSFilterableList(dataModel);
	}

	/**
	 * Metoda <code>createSettingPanel</code> vytvari panel nastaveni, ktery je soucasti panelu pro razení.
	 * <p>
	 * Výchozí implementace vrací <code>null</code>, tj. neprodukuje žádný panel. Lze pretizit.
	 *
	 * @return <code>JPanel</code> nastaveni nebo <code>null</code>
	 */
	protected JPanel createSettingPanel() {
		return null;
	}

	/**
	 * Vrátí komplet seznam polozek (src).
	 *
	 * @return seznam položek
	 */
	protected WSList getSourceList() {
		return srcLS;
	}

	/**
	 * Vrátí komplet vybraný seznam polozek (dest).
	 *
	 * @return seznam vybraných polozek
	 */
	protected WSList getDestinationList() {
		return destLS;
	}

	public JButton getAddButton() {
		if (addBT == null) {
			addBT = WSUISwingUtil.createIconOnlyButton(addAction);
		}
		return addBT;
	}

	public JButton getAddAllButton() {
		if (addAllBT == null) {
			addAllBT = WSUISwingUtil.createIconOnlyButton(addAllAction);
		}
		return addAllBT;
	}

	public JButton getRemoveButton() {
		if (removeBT == null) {
			removeBT = WSUISwingUtil.createIconOnlyButton(removeAction);
		}
		return removeBT;
	}

	public JButton getRemoveAllButton() {
		if (removeAllBT == null) {
			removeAllBT = WSUISwingUtil.createIconOnlyButton(removeAllAction);
		}
		return removeAllBT;
	}

	public JButton getMoveUpButton() {
		if (upBT == null) {
			upBT = WSUISwingUtil.createIconOnlyButton(moveUpAction);
		}
		return upBT;
	}

	public JButton getMoveTopButton() {
		if (topBT == null) {
			topBT = WSUISwingUtil.createIconOnlyButton(moveTopAction);
		}
		return topBT;
	}

	public JButton getMoveDownButton() {
		if (downBT == null) {
			downBT = WSUISwingUtil.createIconOnlyButton(moveDownAction);
		}
		return downBT;
	}

	public JButton getMoveBottomButton() {
		if (bottomBT == null) {
			bottomBT = WSUISwingUtil.createIconOnlyButton(moveBottomAction);
		}
		return bottomBT;
	}

	protected void setEnabledSrcActions(boolean b) {
		addAction.setEnabled(b);
		addAllAction.setEnabled(b);
	}

	protected void setEnabledDestRemoveActions(boolean b) {
		removeAction.setEnabled(b);
		removeAllAction.setEnabled(b);
	}

	protected void setEnabledDestMoveActions(boolean b) {
		moveUpAction.setEnabled(b);
		moveTopAction.setEnabled(b);
		moveDownAction.setEnabled(b);
		moveBottomAction.setEnabled(b);
	}

	/**
	 * Nastavi mozonost radení, tlacítka Moveup a Movedown budou viditelne/neviditelne (implicitní je viditelne)
	 *
	 * @param b
	 *            true = viditelná, false = skrytá
	 */
	public void setEnabledDestSorting(boolean b) {
		// Only the up and down buttons are hidden. Top and bottom stay visible.
		getMoveUpButton().setVisible(b);
		getMoveDownButton().setVisible(b);
	}

	/**
	 * Returns the items still on the source side, in model order, regardless of any filter.
	 */
	public Object[] getItems() {
		Object[] items = new Object[srcModel.size()];
		int n = srcModel.size();
		for (int i = 0; i < n; i++) {
			items[i] = srcModel.get(i);
		}
		return items;
	}

	public List<E> getItemsAsList() {
		List<E> rslt = new ArrayList<E>();
		Object[] items = getItems();
		for (Object item : items) {
			rslt.add((E) item);
		}
		return rslt;
	}

	/**
	 * Returns the chosen items in their destination order, which the move actions control.
	 */
	public Object[] getSelectedItems() {

		Object[] items = new Object[destModel.size()];
		for (int i = 0; i < destModel.size(); i++) {
			items[i] = destModel.get(i);
		}
		return items;
	}

	public <T> T[] getSelectedItems(T[] a) {
		int size = destModel.size();
		// Follows the Collection.toArray(T[]) convention. A too-small array is replaced by a new
		// one of the same component type, and a larger array gets null right after the last item.
		// For example, a length of 5 with 3 items sets a[3] to null and leaves a[4] as it was.
		if (a.length < size) {
			a = (T[]) Array.newInstance(a.getClass().getComponentType(), size);
		}
		System.arraycopy(destModel.toArray(), 0, a, 0, size);
		if (a.length > size) {
			a[size] = null;
		}
		return a;
	}

	/**
	 * Prázdná implementace.
	 *
	 * @see
	 * cz.talretro.uiswing.form.dialog.WSAbstractListChooserForm#fillItems(cz.talretro.vo.WSValueObject
	 * , java.lang.String, java.util.List)
	 */
	@Override
	protected void fillItems(WSValueObject vo, String beanKeysProp, List beanKeys) {
	}

	@Override
	public List<E> getSelectedItemsAsList() {
		List<E> rslt = new ArrayList<E>();
		Object[] items = getSelectedItems();
		for (Object item : items) {
			rslt.add((E) item);
		}
		return rslt;
	}

	public void setItems(E[] items) {
		List<E> itemsList = new ArrayList<E>();
		fromArrayToCollection(items, itemsList);
		setItems(itemsList);
	}

	/**
	 * Replaces all content. Both lists are cleared, every item is offered on the source side, and
	 * nothing is selected on the destination side.
	 */
	public void setItems(Collection<E> items) {
		srcModel.removeAllElements();
		destModel.removeAllElements();
		for (E item : items) {
			srcModel.addElement(item);
		}

		// The first source item is preselected so that Enter or the add button have a target.
		if (srcModel.size() > 0) {
			srcLS.setSelectedIndex(0);
		}

		setEnabledSrcActions(srcModel.size() > 0);
		setEnabledDestRemoveActions(false);
		setEnabledDestMoveActions(false);
		ensureSelectedIndexesVisible();
	}

	public void setItems(E[] items, boolean bAbcOrder) {
		if (bAbcOrder) {
			// A TreeMap keyed by lower-cased text with non-ASCII characters replaced gives a
			// case-insensitive alphabetical order. Items whose keys collide keep only the last
			// one.
			Map<String, E> itemsMap = new TreeMap<String, E>();
			for (E item : items) {
				String key = WSFormatUtil.replaceNonAsciiChars(item.toString()).toLowerCase();
				itemsMap.put(key, item);
			}
			setItems(itemsMap.values());
		} else {
			setItems(items);
		}
	}

	/**
	 * A null array is treated as empty, which moves every chosen item back to the source side.
	 */
	public void setSelectedItems(E[] items) {
		List<E> itemsList = new ArrayList<E>();
		fromArrayToCollection(items, itemsList);
		setSelectedItems(itemsList);
	}

	/**
	 * Vybere zadaný radek cílového seznamu a zajistí jeho viditelnost.
	 *
	 * @param index
	 *            císlo radku
	 */
	public void setSelectedColumn(int index) {
		// UI muzeme nastavovat pouze kdyz je komponenta inicializovana.
		if (destLS != null) {
			destLS.setSelectedIndex(index);
			ensureSelectedIndexesVisible();
		}
	}

	public void setSelectedItems(Collection<E> items) {
		// presun polozek z ciloveho seznamu zpet do zdrojoveho
		for (int i = 0; i < destModel.size(); i++) {
			srcModel.addElement(destModel.get(i));
		}
		destModel.removeAllElements();

		// vyber ze zdrojoveho seznamu polozky se shodnym textem
		for (E item : items) {
			String selText = item.toString();
			for (int j = 0; j < srcModel.size(); j++) {
				String srcText = srcModel.get(j).toString();
				if (selText.equals(srcText)) {
					// Moves go through the internal method because j is already an index into
					// srcModel and needs no filter mapping.
					addItemToChooseInternal(j, -1);
				}
			}
		}
		setEnabledSrcActions(srcModel.size() > 0);
		setEnabledDestRemoveActions(destModel.size() > 0);
		setEnabledDestMoveActions(isEnabledDestinationMoveActions());
	}

	/**
	 * Přidá do 'vybraných' položku jejíž název <code>code</code> odpovídá položce v nabídkovém seznamu. Jinými slovy z nabídkového
	 * seznamu do 'vybraných' přidá existující položku.
	 *
	 * @param code Textový vzor jména
	 */
	public void setSelectedItem(String code) {
		// Only the first source item whose text equals code is moved. code must not be null.
		for (int j = 0; j < srcModel.size(); j++) {
			String srcText = srcModel.get(j).toString();
			if (code.equals(srcText)) {
				addItemToChooseInternal(j, -1);
				break;
			}
		}
	}

	protected boolean isEnabledDestinationMoveActions() {
		return destinationModelSize() > 1;
	}

	protected int destinationModelSize() {
		return destModel.size();
	}

	public void setSelectedItems(E[] items, boolean bAbcOrder) {
		if (bAbcOrder) {
			Map<String, E> itemsMap = new TreeMap<String, E>();
			for (E item : items) {
				String key = WSFormatUtil.replaceNonAsciiChars(item.toString()).toLowerCase();
				itemsMap.put(key, item);
			}
			setSelectedItems(itemsMap.values());
		} else {
			setSelectedItems(items);
		}
	}

	private <E> void fromArrayToCollection(E[] a, Collection<E> c) {
		if (a != null) {
			for (E o : a) {
				c.add(o);
			}
		}
	}

	/**
	 * Vraci <code>deselectedTitle</code> jako titulek <code>dostupných polozek</code>, tj. levého seznamu
	 * representovaného <code>srcList</code> .
	 *
	 * @return nastavený titulek
	 */
	public String getDeselectedItemsTitle() {
		return deselectedTitle;
	}

	/**
	 * Podle zadaného parametu nastavuje <code>deselectedTitle</code> jako <code>nové označení</code> levého seznamu k výberu.
	 *
	 * @param title
	 */
	public void setDeselectedItemsTitle(String title) {
		deselectedTitle = title;
		srcLB.setText(title + ":");
	}

	/**
	 * Vraci <code>selectedTitle</code> jako titulek <code>vybraných polozek</code>, tj. pravého seznamu
	 * representovaného <code>destList</code> .
	 *
	 * @return nastavený titulek
	 */
	public String getSelectedItemsTitle() {
		return selectedTitle;
	}

	/**
	 * Podle zadaného parametu nastavuje <code>selectedTitle</code> jako <code>nové označení</code> pravého seznamu vybraných polozek.
	 *
	 * @param title
	 */
	public void setSelectedItemsTitle(String title) {
		selectedTitle = title;
		destLB.setText(title + ":");
	}

	/**
	 * Metoda <code>initActions</code> inicializuje jednotlivé akce pro komponenty formuláre.
	 */
	protected void initActions() {

		int groupId = WSBundleConstants.GID_ACTIONS;
		// All actions start disabled. setItems, setSelectedItems and the move methods enable them
		// according to the list contents.
		boolean bEnabled = false;
		boolean bIcon = true;
		boolean bMnem = false;
		boolean bAcc = false;

		addAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				addSelectedItemToChoose();
			}
		};
		WSUIUtil.initActionProps(addAction, groupId, "pridat", bEnabled, bIcon, bMnem, bAcc);

		removeAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				removeSelectedItemFromChoose();
			}
		};
		WSUIUtil.initActionProps(removeAction, groupId, "odebrat", bEnabled, bIcon, bMnem, bAcc);

		addAllAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				addAllItemToChoose();
			}
		};
		WSUIUtil.initActionProps(addAllAction, groupId, "pridatVse", bEnabled, bIcon, bMnem, bAcc);

		removeAllAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				removeAllItemFromChoose();
			}
		};
		WSUIUtil.initActionProps(removeAllAction, groupId, "odebratVse", bEnabled, bIcon, bMnem, bAcc);

		moveUpAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				moveUp(destLS, -1);
			}
		};
		WSUIUtil.initActionProps(moveUpAction, groupId, "up", bEnabled, bIcon, bMnem, bAcc);

		moveTopAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				moveUp(destLS, Integer.MIN_VALUE);
			}
		};
		WSUIUtil.initActionProps(moveTopAction, groupId, "top", bEnabled, bIcon, bMnem, bAcc);

		moveDownAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				moveDown(destLS, 1);
			}
		};
		WSUIUtil.initActionProps(moveDownAction, groupId, "down", bEnabled, bIcon, bMnem, bAcc);

		moveBottomAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				moveDown(destLS, Integer.MAX_VALUE);
			}
		};
		WSUIUtil.initActionProps(moveBottomAction, groupId, "bottom", bEnabled, bIcon, bMnem, bAcc);
	}

	/**
	 * Da se pretizit a umozni akci spusteni po prijeti polozky do vybranych
	 *
	 * @param addedItem
	 */
	public void itemAdded(E addedItem) {
	}

	/**
	 * Da se pretizit a umozni akci spusteni po odebrani polozky z vybranych
	 *
	 * @param removedItem
	 */
	public void itemRemoved(E removedItem) {
	}

	/**
	 * Metoda <code>addItemToChoose</code> přidá položku ze zdrojového seznamu do vybraných. Pri zapnutém filtru prepocte index
	 * na nefiltrovaný model a vlastní presun provede metoda <code>addItemToChooseInternal</code>.
	 *
	 * @param srcIndex <code>int</code> predstavující index v nabídkovém seznamu
	 * @param returnIndex pozadovana cilová pozice
	 * @return <code>true</code> pri uspesnem provedeni, jinak <code>false</code>
	 */
	public boolean addItemToChoose(int srcIndex, int returnIndex) {
		if (srcIndex == -1) {
			return false;
		}
		// pokud existuje filtrace je potreba přiradit k objektu provedeni odebrani
		// nový index
		if (srcLS.isFilter()) {
			// When filtered, the index refers to the list's shown model, not to srcModel. The
			// object is looked up there and then found again in srcModel by equality.
			DefaultListModel filteredModel = (DefaultListModel) srcLS.getModel();
			E filterSelObj = (E) filteredModel.get(srcIndex);
			// indexOf returns the first equal element, so equal duplicates always map to the first
			// one.
			srcIndex = srcModel.indexOf(filterSelObj);
			if (srcIndex == -1) {
				return false;
			}
		}
		return addItemToChooseInternal(srcIndex, returnIndex);
	}

	/**
	 * Metoda <code>addItemToChooseInternal</code> je vlastní metoda pro přidaní položky
	 *
	 * @param srcIndex <code>int</code> predstavující index v nabídkovém seznamu
	 * @param returnIndex pozadovana cilová pozice, -1 = za aktualne vybranou polozku
	 * @return <code>true</code> pri uspesnem provedeni, jinak <code>false</code>
	 * @see #addAllItemToChoose
	 */
	public boolean addItemToChooseInternal(int srcIndex, int returnIndex) {
		if (srcIndex == -1) {
			return false;
		}
		E selObj = srcModel.get(srcIndex);
		if (!isSelectionPossible(selObj)) {
			return false;
		}

		// odebrani ze zdrojoveho seznamu
		selObj = srcModel.remove(srcIndex);
		// po odebrani posledni polozky se vyber posune na predchozi
		if (srcModel.getSize() != 0) {
			// If the removed item was the last one, the index now equals the size, so the
			// selection steps back one row.
			if (srcIndex == srcModel.getSize()) {
				srcIndex--;
			}
			srcLS.setSelectedIndex(srcIndex);
		}

		// bez zadane pozice se polozka vlozi za aktualne vybranou polozku
		int destIndex = returnIndex == -1 ? destLS.getSelectedIndex() + 1 : returnIndex;
		destModel.add(destIndex, selObj);
		destLS.setSelectedIndex(destIndex);

		itemSelected(selObj);
		itemAdded(selObj);

		// A size of exactly 1 means the list was empty before this add, which is the only moment
		// the remove actions need switching on.
		if (destModel.size() == 1) {
			setEnabledDestRemoveActions(true);
		}

		// Move actions make sense only with at least two selected items.
		if (isEnabledDestinationMoveActions()) {
			setEnabledDestMoveActions(true);
		}

		// Once nothing is left to offer, add and add-all are disabled.
		if (srcModel.getSize() == 0) {
			setEnabledSrcActions(false);
		}

		return true;
	}

	/**
	 * Metoda <code>removeItemFromChoose</code> odstranuje z destlistu polozku se zadaným indexem
	 *
	 * @param destIndex <code>int</code> predstavující index v destinacním seznamu
	 * @param returnIndex pozadovana cilová pozice ve zdrojovém seznamu, -1 = za aktualne vybranou polozku
	 * @return <code>true</code> pri uspesnem provedeni, jinak <code>false</code>
	 */
	public boolean removeItemFromChoose(int destIndex, int returnIndex) {
		if (destIndex == -1) {
			return false;
		}
		// odebirani z pravého seznamu
		E selObj = destModel.get(destIndex);
		if (!isDeselectionPossible(selObj)) {
			return false;
		}
		selObj = destModel.remove(destIndex);
		// po odebrani posledni polozky se vyber posune na predchozi
		if (destModel.getSize() != 0) {
			// Same rule as on the source side: removing the last row moves the selection to the
			// new last row.
			if (destIndex == destModel.getSize()) {
				destIndex--;
			}
			destLS.setSelectedIndex(destIndex);
		}

		// vraceni do zdrojoveho seznamu
		int selIndex = returnIndex == -1 ? srcLS.getSelectedIndex() + 1 : returnIndex;
		srcModel.add(selIndex, selObj);
		srcLS.setSelectedIndex(selIndex);

		itemDeselected(selObj);
		itemRemoved(selObj);

		// A size of 1 means the source list was empty before, so the add actions are turned back
		// on.
		if (srcModel.size() == 1) {
			setEnabledSrcActions(true);
		}

		// zkouska, zda neco zbylo v seznamu
		if (destModel.getSize() == 0) {
			setEnabledDestRemoveActions(false);
			setEnabledDestMoveActions(false);
		}

		return true;
	}

	/**
	 * Metoda <code>addAllItemToChoose</code> pridá všechny položky přímo do souhrného seznamu. Vychazi z
	 * metody <code>addItemToChoose</code>.
	 *
	 * @see #addItemToChooseInternal
	 */
	public void addAllItemToChoose() {
		// Turns off the model listeners so that each removal does not refilter the list while the
		// loop still walks it by index.
		disableFiltering();

		// polozky, ktere nelze vybrat, zustanou na miste a posune se offset
		int offset = 0;
		// The model is read from the list itself, which can be the filtered view. addItemToChoose
		// maps each index back to srcModel when a filter is active.
		DefaultListModel model = (DefaultListModel) srcLS.getModel();
		while (model.size() > offset) {
			// A refused item stays at its index, so the offset moves past it. An accepted item is
			// removed and the next item shifts into the same index. The loop ends when only
			// refused items remain.
			if (!addItemToChoose(offset, -1)) {
				offset++;
			}
		}

		// Puts the listeners back and refilters once over the final contents.
		enableFiltering();
	}

	/**
	 * Metoda <code>removeAllItemFromChoose</code> odebere všechny položky. Vychazi z metody
	 * <code>removeItemFromChoose</code>.
	 *
	 * @see #removeItemFromChoose
	 */
	public void removeAllItemFromChoose() {
		// Same reason as in addAllItemToChoose: no refiltering during the index-based loop.
		disableFiltering();

		int offset = 0;
		while (destModel.size() > offset) {
			// An item refused by isDeselectionPossible stays in place and is skipped by moving the
			// offset.
			if (!removeItemFromChoose(offset, -1)) {
				offset++;
			}
		}

		enableFiltering();
	}

	/**
	 * Presune vybranou polozku nahoru.
	 *
	 * @param list
	 *            the list
	 * @param targetIndex
	 *            the target index
	 */
	private void moveUp(WSList list, int targetIndex) {
		DefaultListModel model = (DefaultListModel) list.getModel();
		int index = list.getSelectedIndex();
		// prvni prvek seznamu nelze posunout nahoru
		if (index != -1 && index != 0) {
			E selObj = (E) model.remove(index);
			// -1 means one step up and Integer.MIN_VALUE means the top. Any other value is a drop
			// index used as is, because the items above the removed one keep their positions.
			if (targetIndex == -1) {
				index--;
			} else if (targetIndex == Integer.MIN_VALUE) {
				index = 0;
			} else {
				index = targetIndex;
			}
			model.add(index, selObj);
			list.setSelectedIndex(index);
			ensureSelectedIndexesVisible();
		}
	}

	/**
	 * Presune vybranou polozku dolu.
	 *
	 * @param list
	 *            the list
	 * @param targetIndex
	 *            the target index
	 */
	private void moveDown(WSList list, int targetIndex) {
		DefaultListModel model = (DefaultListModel) list.getModel();
		int index = list.getSelectedIndex();
		if (index != -1 && index != model.getSize() - 1) {
			E selObj = (E) model.remove(index);
			// 1 means one step down and Integer.MAX_VALUE means the bottom. Any other value is a
			// drop index in terms of the list before removal.
			if (targetIndex == 1) {
				index++;
			} else if (targetIndex == Integer.MAX_VALUE) {
				// After removal the size is one less, so inserting at the size puts the item last.
				index = model.getSize();
			} else {
				// A drop index counts the removed item's old slot, so one is taken off after
				// removal. For example, with item 1 selected and a drop at insert index 4, the
				// item that was at 4 is at 3 after removal, so the item goes in at 3.
				index = targetIndex-1;
			}
			model.add(index, selObj);
			list.setSelectedIndex(index);
			ensureSelectedIndexesVisible();
		}
	}

	/**
	 * Obsluha eventu pridani polozky. Lze pretizit
	 *
	 * @param item
	 *            the item
	 */
	protected void itemSelected(E item) {
	}

	/**
	 * Obsluha eventu odebrani polozky. Lze pretizit.
	 *
	 * @param item
	 *            the item
	 */
	protected void itemDeselected(E item) {
	}

	/**
	 * Metoda <code>isSelectionPossible</code> urcuje, zda lze polozku vybrat. Výchozí implementace vždy povoluje; lze
	 * pretizit a implementovat požadovanou logiku.
	 *
	 * @return <code>true</code> - je-li výber povolen nebo <code>false</code> - není-li výber možný
	 */
	protected boolean isSelectionPossible(E item) {
		return true;
	}

	/**
	 * Metoda <code>isDeselectionPossible</code> urcuje, zda lze polozku odebrat z vybraných. Výchozí implementace vždy
	 * povoluje; lze pretizit a implementovat požadovanou logiku.
	 *
	 * @return <code>true</code> - je-li odebrání povoleno nebo <code>false</code> - není-li odebrání možné
	 */
	protected boolean isDeselectionPossible(E item) {
		return true;
	}

	/**
	 * Show chooser form.
	 *
	 * @param <T> T
	 * @param gui
	 *            the gui
	 * @param ownerForm
	 *            the owner form
	 * @param title
	 *            the title
	 * @param allItems
	 *            the all items
	 * @param selectedItems
	 *            the selected items
	 * @return WSListChooserForm<T>
	 */
	public static <T> WSListChooserForm<T> showChooserForm(WSGUIPanel gui, WSFormPane ownerForm, String title, T[] allItems, T[] selectedItems) {
		return showChooserForm(gui, ownerForm, title, allItems, selectedItems, null, null);
	}

	/**
	 * Show chooser form.
	 *
	 * @param <T>
	 *            the generic type
	 * @param gui
	 *            the gui
	 * @param ownerForm
	 *            the owner form
	 * @param title
	 *            the title
	 * @param allItems
	 *            the all items
	 * @param selectedItems
	 *            the selected items
	 * @param allItemsTitle
	 *            the all items title
	 * @param selectedItemsTitle
	 *            the selected items title
	 * @return the list chooser form
	 */
	public static <T> WSListChooserForm<T> showChooserForm(WSGUIPanel gui, WSFormPane ownerForm, String title, T[] allItems, T[] selectedItems,
			String allItemsTitle, String selectedItemsTitle) {
		cz.talretro.uiswing.form.dialog.WSListChooserForm<T> lcf = new cz.talretro.uiswing.form.dialog.WSListChooserForm<T>(gui, ownerForm, title);
		if (allItemsTitle != null) {
			lcf.setDeselectedItemsTitle(allItemsTitle);
		}
		if (selectedItemsTitle != null) {
			lcf.setSelectedItemsTitle(selectedItemsTitle);
		}
		// The items must be set first. setItems clears the destination, and setSelectedItems picks
		// from the source list it filled.
		lcf.setItems(allItems);
		lcf.setSelectedItems(selectedItems);
		lcf.showForm();
		return lcf;
	}

	/**
	 * Show chooser form.
	 *
	 * @param <T>
	 *            the generic type
	 * @param gui
	 *            the gui
	 * @param ownerForm
	 *            the owner form
	 * @param title
	 *            the title
	 * @param allItems
	 *            the all items
	 * @param selectedItems
	 *            the selected items
	 * @return the list chooser form
	 */
	public static <T> WSListChooserForm<T> showChooserForm(WSGUIPanel gui, WSFormPane ownerForm, String title, Collection<T> allItems,
			Collection<T> selectedItems) {
		return showChooserForm(gui, ownerForm, title, allItems, selectedItems, null, null);
	}

	/**
	 * Show chooser form.
	 *
	 * @param <T>
	 *            the generic type
	 * @param gui
	 *            the gui
	 * @param ownerForm
	 *            the owner form
	 * @param title
	 *            the title
	 * @param allItems
	 *            the all items
	 * @param selectedItems
	 *            the selected items
	 * @param allItemsTitle
	 *            the all items title
	 * @param selectedItemsTitle
	 *            the selected items title
	 * @return the list chooser form
	 */
	public static <T> WSListChooserForm<T> showChooserForm(WSGUIPanel gui, WSFormPane ownerForm, String title, Collection<T> allItems,
			Collection<T> selectedItems, String allItemsTitle, String selectedItemsTitle) {
		cz.talretro.uiswing.form.dialog.WSListChooserForm<T> lcf = new cz.talretro.uiswing.form.dialog.WSListChooserForm<T>(gui, ownerForm, title);
		if (allItemsTitle != null) {
			lcf.setDeselectedItemsTitle(allItemsTitle);
		}
		if (selectedItemsTitle != null) {
			lcf.setSelectedItemsTitle(selectedItemsTitle);
		}
		lcf.setItems(allItems);
		lcf.setSelectedItems(selectedItems);
		lcf.showForm();
		return lcf;
	}

	@Override
	public void dispose() {
		// The size of the enclosing root pane is stored when there is one, otherwise the form's
		// own size. The keys are the same ones initSizeAnLocation reads back.
		Container container = SwingUtilities.getAncestorOfClass(JRootPane.class, this);
		Dimension dimension = container != null ? container.getSize() : this.getSize();
		TalreTro.saveWindowLocationAndSize(dimension, "windowListChooserWidth", "windowListChooserHeight");

		super.dispose();
	}

	/** Transfer handler pro drag&drop. */
	private class WSListTransferHandler extends TransferHandler {

		/**
		 * Both lists share one handler type and tell themselves apart by component name, so
		 * SRC_LIST and DEST_LIST must stay distinct.
		 */
		private static final long serialVersionUID = -392451385766592022L;

		@Override
		public boolean importData(TransferSupport support) {
			if (!canImport(support)) {
				return false;
			}
			JList list = (JList) support.getComponent();
			DefaultListModel model = (DefaultListModel) list.getModel();
			String name;
			Integer i;
			try {
				// data ve tvaru "nazevSeznamu:index"
				String data = (String) support.getTransferable().getTransferData(DataFlavor.stringFlavor);
				name = StringUtils.substringBefore(data, ":");
				i = Integer.valueOf(StringUtils.substringAfter(data, ":"));
			} catch (Exception e) {
				LOG.error("Could not import data.", e);
				return false;
			}

			if (support.isDrop()) {
				JList.DropLocation dl = (JList.DropLocation) support.getDropLocation();
				int index = dl.getIndex();
				if (dl.isInsert()) {
					// A drop from the destination onto the source list deselects the item at the
					// dropped position. A drop from the source onto the destination list selects
					// it.
					if (isSrcList(list) && DEST_LIST.equals(name)) {
						removeItemFromChoose(i, index);
					}
					if (isDestList(list)) {
						if (SRC_LIST.equals(name)) {
							addItemToChoose(i, index);
						} else {
							int selectedIndex = list.getSelectedIndex();
							// For a drag inside the destination list, a drop above the selected
							// item goes through moveUp with the raw index. Otherwise it goes
							// through moveDown, which corrects the index for the removed slot. For
							// example, with selection 3 and a drop at 1, the item ends at 1.
							if (index < selectedIndex) {
								moveUp((WSList) list, index);
							} else {
								moveDown((WSList) list, index);
							}
						}
					}
					// Every insert drop is reported as handled, including a drop of a source item
					// back onto the source list, which changes nothing.
					return true;
				}
			}
			return false;
		}

		@Override
		protected Transferable createTransferable(JComponent c) {
			JList list = (JList) c;
			int index = list.getSelectedIndex();
			String name = list.getName();
			// Only the selected index is sent, so drag and drop moves one item at a time. The
			// index is taken from the list's view.
			return new StringSelection(name + ":" + index);
		}

		@Override
		public int getSourceActions(JComponent c) {
			// Items are only moved between or within the lists, never copied.
			return MOVE;
		}

		@Override
		public boolean canImport(TransferSupport support) {
			return true;
		}

	}

	/**
	 * Je src list.
	 *
	 * @param list
	 *            the list
	 * @return true, if is src list
	 */
	private boolean isSrcList(JList list) {
		return SRC_LIST.equals(list.getName());
	}

	/**
	 * Je dest list.
	 *
	 * @param list
	 *            the list
	 * @return true, if is dest list
	 */
	private boolean isDestList(JList list) {
		return DEST_LIST.equals(list.getName());
	}

	/**
	 * Ensure selected indexes visible.
	 */
	private void ensureSelectedIndexesVisible() {
		// zajisti viditelnost vybranych polozek v obou seznamech az po zpracovani aktualnich udalosti
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				srcLS.ensureIndexIsVisible(srcLS.getSelectedIndex());
				destLS.ensureIndexIsVisible(destLS.getSelectedIndex());
			}
		});
	}

	@Override
	public WSFormWindowAPI showForm() {
		// Filtering is hooked up when the form is shown, so filling the models beforehand with
		// setItems or setSelectedItems does not refilter once per element.
		enableFiltering();
		return super.showForm();
	}
}
