/*
 * Builds a modal, resizable dialog with one row per item and Bsp taken from the given maps, plus
 * rows for items without a Cenik. In each row the user can tick the row, pick an Adresar, adjust
 * the quantity or package counts, and read prices. The constructor stores the input maps and
 * builds a title bar with filter combos, the rows held in panely and shown in inputPN, and a
 * bottom manage panel. Filter changes rebuild inputPN through poskladejPanely and
 * maBytPanelNaOkne. Each ZboziPanel owns one HromadnaObjInfo, an optional BaleniPanel and one
 * PolObjPanel per source PolObch, and a PolObjPanel can save a reservation on its document
 * straight away. After accept, the caller reads the getters, which write the row values back into
 * the HromadnaObjInfo objects.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.DodavatelBLImpl;
import cz.talretro.service.dok.impl.DoklObchBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.DokladCopyUtil.HromadnaObjInfo;
import cz.talretro.service.dok.impl.PolObchBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.event.WSFocusLostListener;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormDialog;
import cz.talretro.uiswing.form.WSFormImpl;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSVOSelector;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Baleni;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.PolObch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog form whose rows are ZboziPanel instances; calculateSize repacks the window whenever rows
 * are shown, hidden or expanded.
 */
public class HromadnaObjForm extends WSFormImpl {

	private static final Logger LOG = LoggerFactory.getLogger(HromadnaObjForm.class);
	
	/**
	 * Height in pixels above which the row list is wrapped in a scroll pane that is fixed at this
	 * height.
	 */
	private static final int SCROLL_HEIGHT = 400;

	/**
	 * Column widths shared by the header labels, the row fields and the package sub-rows, so all
	 * of them line up; changing one width shifts every column after it.
	 */
	private static final int DETAIL_WIDTH = 20;
	private static final int REALIZOVAT_WIDTH = 40;
	private static final int CENIK_WIDTH = 110;
	private static final int SKLAD_WIDTH = 120;
	private static final int SKLADEM_WIDTH = 70;
	private static final int OBJEDNANO_WIDTH = 60;
	private static final int JIZ_OBJEDNANO_WIDTH = 60;
    private static final int JIZ_REZERVOVANO_WIDTH = 60;
	private static final int SKL_MINIMUM_WIDTH = 60;
	private static final int OBJEDNAT_WIDTH = 60;
	private static final int SKLAD_DODAVATEL_WIDTH = 60;
	private static final int DODAVATEL_WIDTH = 120;
	private static final int DODAVATEL_BT_WIDTH = 20;
	private static final int CENA_WIDTH = 60;
	private static final int KOD_DOD_WIDTH = 100;


	/**
	 * Width of the vertical scroll bar, added to the scroll pane's preferred width so rows are not
	 * squeezed; it stays 0 when no scroll pane is used.
	 */
	private int sirkaSkrolitka = 0;
	
	private DoklObchBLImpl ownerBL;
	/**
	 * Input grouped by Cenik and then by Bsp; each inner value is passed to ownerBL.getZboziMj,
	 * which yields the rows shown for that pair.
	 */
	private Map<Cenik, Map<Bsp, HromadnaObjInfo>> mnozstvi;
	/**
	 * Dodavatel records per Cenik; their non-null firms fill the filter combo and each row's own
	 * combo.
	 */
	private Map<Cenik, List<Dodavatel>> firmy;
	/**
	 * Adresar preselected in a row's combo for its Cenik; it can be null, and rows without a Cenik
	 * never read it.
	 */
	private Map<Cenik, Adresar> firmyDefault;
	/**
	 * Firms picked through a row's find button; refreshDodavateleCB merges them with the firms
	 * taken from firmy.
	 */
	private Set<Adresar> dodavatele;
	/**
	 * Rows without a Cenik; this may be null, in which case no such rows are built.
	 */
	private List<HromadnaObjInfo> neceniky;
	/**
	 * Passed to every row and its PolObjPanel children; when true, the reservation controls are
	 * left out and a different label key is used.
	 */
	private boolean bPopZdroj;
	/**
	 * When true, the dialog title and the first column title use the other label keys.
	 */
	private boolean bPopCil;
	/**
	 * Every row in build order, whether shown or not; inputPN holds only the subset passing the
	 * current filters.
	 */
	private List<ZboziPanel> panely;
	
	private WSComboBox dodavatelCB;
	private WSComboBox skladCB;
	private WSCheckBox nuloveCH;
	private WSCheckBox selectAllCH;
	private JPanel inputPN;
	private JPanel zboziTitPN;
	/**
	 * Window width after the first layout; formResized measures column growth from this value, not
	 * from the previous width.
	 */
	private int origWidth;
	/**
	 * Last width seen by formResized, so that resize events which do not change the width are
	 * ignored.
	 */
	private int prevWidth = 0;
	
	/**
	 * Stores the inputs and builds the components immediately, so every map must be non-null and
	 * firmyDefault must accept any Cenik key in mnozstvi.
	 */
	public HromadnaObjForm(WSFormPane ownerForm, DoklObchBLImpl ownerBL, Map<Cenik, Map<Bsp, HromadnaObjInfo>> mnozstvi, 
			Map<Cenik, List<Dodavatel>> firmy, Map<Cenik, Adresar> firmyDefault, 
			List<HromadnaObjInfo> neceniky, boolean bPopZdroj, boolean bPopCil) {
		
		super(ownerForm.getGui(), ownerForm);
		
		// Chooses the title key by bPopCil, the same switch that picks the first column label.
		setTitle(getDialogText(bPopCil ? "obchodGenerHromPopTitle" : "obchodGenerHromObjTitle"));

		setWindowType(DIALOG_WINDOW);
		setModal(true);
        setResizable(true);
		
		this.ownerBL = ownerBL;
		this.mnozstvi = mnozstvi;
		this.firmy = firmy;
		this.firmyDefault = firmyDefault;
		this.neceniky = neceniky;
		this.bPopZdroj = bPopZdroj;
		this.bPopCil = bPopCil;
		
		// These collections must exist before initComponents, because building the rows fills
		// panely and the title bar reads dodavatele.
		panely = new ArrayList<ZboziPanel>();
		dodavatele = new HashSet<Adresar>();
		
		// Adds the components; sizing is deferred to the event queue.
		initComponents();
	}
	
	private void initComponents() {
		
		// The input panel is built before the title panel, so panely and inputPN are already
		// filled when the filter combos and their listeners are created.
		JPanel managePN = createManagePanel();
		JComponent mainPN = createInputPanel();
		JPanel titlePN = createTitlePanel();
		
		JPanel workPN = new JPanel(new BorderLayout());
		workPN.add(titlePN, BorderLayout.PAGE_START);
		workPN.add(mainPN, BorderLayout.CENTER);
		
		setLayout(new BorderLayout());
		add(workPN, BorderLayout.CENTER);
		add(addTopSeparatorToPanel(managePN), BorderLayout.PAGE_END);
		
		// Every resize is forwarded to formResized so the Cenik column follows the window width.
		this.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent evt) {
				formResized();
            }
		});

		// Deferred until the dialog has been laid out, so getWidth returns the real packed width;
		// that width becomes both the baseline and the previous width before the user's stored
		// location and size are enabled.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				calculateSize();
				prevWidth = getWidth();
				origWidth = prevWidth;
				setUserLocationAndSizeEnabled(true);
			}
		});
	}

	/**
	 * Key under which the base form handles the user's location and size for this dialog.
	 */
	protected String getUserLocationAndSizeFormCode() {
		return "hromadnaObjForm";
	}

	/**
	 * Exposes the owner BL's base service as this form's service.
	 */
	public WSBaseService getServise() {
		return ownerBL.getBaseService();
	}
	
	/**
	 * Rebuilds inputPN from panely according to the filter combos, and when an Adresar is chosen
	 * it also resets the row checkboxes. Rows already set to that Adresar come first and are
	 * ticked. Rows with no firm that list it as a possible firm follow, unticked. Rows that are
	 * filtered out, or that are set to another firm, are unticked and hidden.
	 */
	private void poskladejPanely() {
		
		if(dodavatelCB.getSelectedItem() instanceof Adresar) {
			
			Adresar adr = (Adresar)dodavatelCB.getSelectedItem();
			
			inputPN.removeAll();
			
			List<ZboziPanel> zbyva = new ArrayList<ZboziPanel>();
			
			for(ZboziPanel panel: panely) {
				
				// A row passes only if the chosen Adresar is among its firms or is its selected
				// firm, and only if its Bsp matches any chosen storage.
				if(maBytPanelNaOkne(panel)) {
					
					// Rows whose combo already holds the chosen firm are ticked so they are
					// included in the result.
					if(WSValueObject.equals(panel.getFirma(), adr)) {						
						panel.setRealizovat(true);
						inputPN.add(panel);
					} else {						
						zbyva.add(panel);
					}
				} else {
					panel.setRealizovat(false);
				}
			}
			
			// The second pass puts matching rows without a firm below the rows that already have
			// this firm.
			for(ZboziPanel panel: zbyva) {
				
				panel.setRealizovat(false);
				
				// A row set to a different firm fails this test, so it is unticked and left off
				// the window.
				if(panel.getFirma() == null && panel.getDodavatele().contains(adr)) {
					
					inputPN.add(panel);
				}
			}

		} else {
			// The first combo entry is the placeholder string, so no firm filter applies and the
			// checkboxes keep their state.
			inputPN.removeAll();
			for(ZboziPanel panel: panely) {
				if(maBytPanelNaOkne(panel)) {
					inputPN.add(panel);
				}
			}
		}
		
		// Repacks because the number of rows shown has changed.
		calculateSize();
	}
	
	private void dodavatelChanged() {
		poskladejPanely();
	}
	
	private void skladChanged() {
		poskladejPanely();
	}
	
	/**
	 * Filter test shared by poskladejPanely, accept and getZboziProObjednani. A row that is ticked
	 * but filtered out is therefore neither validated nor returned.
	 */
	private boolean maBytPanelNaOkne(ZboziPanel panel) {
		
		if(dodavatelCB.getSelectedItem() instanceof Adresar) {
			Adresar adr = (Adresar)dodavatelCB.getSelectedItem();
			if(!panel.getDodavatele().contains(adr) && !WSValueObject.equals(panel.getFirma(), adr)) {
				return false;
			}
		}
		
		// The storage combo also starts with a placeholder string; only a Bsp entry narrows the
		// rows, by equality with the row's Bsp.
		if(skladCB.getSelectedItem() instanceof Bsp) {
			Bsp sklad = (Bsp)skladCB.getSelectedItem();
			if(!sklad.equals(panel.mj.getSklad())) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * When the checkbox is ticked, rows that do not count as chosen are hidden. Example: a row
	 * with quantity 0 is hidden even if its checkbox is ticked, because isRealizovat also needs a
	 * quantity above 0.
	 */
	private void nulovePerformed() {
		
		boolean bVisible = !nuloveCH.isSelected();
		for(ZboziPanel panel: panely) {
			// Hidden rows stay in inputPN; only their visibility changes.
			panel.setVisible(panel.isRealizovat() || bVisible);
		}
		calculateSize();
	}

	/**
	 * Ticks or unticks in one step every row that is both in inputPN and visible.
	 */
	private void selectAllPerformed() {
		
		boolean bSelect = selectAllCH.isSelected();
		for(ZboziPanel panel: panely) {
			// Rows removed by the filters or hidden by the zero-quantity option keep their current
			// state.
			if(panel.getParent() == inputPN && panel.isVisible()) {
				panel.setRealizovat(bSelect);
			}
		}
	}
	
	/**
	 * Builds the top area: a row of filter controls above a strip of column titles whose widths
	 * match the row fields.
	 */
	private JPanel createTitlePanel() {
		
		JPanel comboPN = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
		
		/*** select dodavatele ***/
		
		// label
		JLabel dodavatelLB = new JLabel("Vybrat dodavatele:");
		localizeLabel(dodavatelLB, "obchodGenerHromObjVyberDod");
		
		// select
		dodavatelCB = new WSComboBox();
		// The listener is attached before refreshDodavateleCB fills the data, so any selection
		// event from the fill also goes through poskladejPanely.
		dodavatelCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dodavatelChanged();
			}
		});
		// The placeholder is the first entry, so no firm filter applies at the start.
		refreshDodavateleCB();

		/*** skryt polozky s nulovym mnozstvim ***/

		nuloveCH = new WSCheckBox("Skryt polozky s nulovym mnozstvim");
		nuloveCH.setText(getLabelText("obchodGenerHromObjSkrytNulove"));
		nuloveCH.setPreferredSize(new Dimension(250, nuloveCH.getPreferredSize().height));
		nuloveCH.setSelected(false);
		// Toggling this only changes row visibility; it does not rebuild inputPN.
		nuloveCH.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				nulovePerformed();
			}
		});
		
		/*** vsechno check ***/
		
		JLabel selectAllLB = new JLabel("Vše");
		localizeLabel(selectAllLB, "obchodGenerHromObjVyberVse");
		
		selectAllCH = new WSCheckBox();
		selectAllCH.setPreferredSize(new Dimension(
				selectAllCH.getPreferredSize().height, 
				selectAllCH.getPreferredSize().height));
		// Starts ticked to match the rows, which are all created ticked.
		selectAllCH.setSelected(true);
		selectAllCH.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectAllPerformed();
			}
		});
		
		/*** vybrat sklad ***/
		
		Set<Bsp> skladySet = new HashSet<Bsp>();
		// The storage choices are the union of all Bsp keys across every Cenik.
		for(Map<Bsp, HromadnaObjInfo> map: mnozstvi.values()) {
			skladySet.addAll(map.keySet());
		}
		// Rows without a Bsp cannot be matched by a storage entry; they show only while the
		// placeholder is selected.
		skladySet.remove(null);
		
		List sklady = new ArrayList();
		// A localized string is placed first as the no-filter entry; maBytPanelNaOkne tells it
		// apart by the instanceof Bsp check.
		sklady.add(getLabelText("neomezen"));
		sklady.addAll(skladySet);
		
		// label
		JLabel skladLB = new JLabel("Vybrat sklad:");
		localizeLabel(skladLB, "obchodGenerHromObjVyberSklad");
		
		// select
		skladCB = new WSComboBox();
		// Unlike the firm combo, this list is built once and keeps HashSet order, with no sorting.
		skladCB.setData(sklady);
		skladCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				skladChanged();
			}
		});
		
		/*** vlozeni */
		
		comboPN.add(selectAllLB);
		comboPN.add(selectAllCH);
		comboPN.add(Box.createRigidArea(new Dimension(10, 0)));
		comboPN.add(dodavatelLB);
		comboPN.add(dodavatelCB);
		comboPN.add(Box.createRigidArea(new Dimension(10, 0)));
		comboPN.add(skladLB);
		comboPN.add(skladCB);
		comboPN.add(nuloveCH);
		
		JPanel titlePN = new JPanel();
		titlePN.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		titlePN.setBorder(new EmptyBorder(0, 5, 0, 0));
		
		// The titles and widths arrays must stay aligned by index. The first width, 60, covers the
		// detail button (20) plus the checkbox (40). The firm column width, 140, covers the combo
		// (120) plus the find button (20).
		String objLb = bPopCil ? "obchodGenerHromObjPoptat" : "obchodGenerHromObjObjednat";
		// titulky sloupcu
		String[] titles = new String[] { 
				objLb, "obchodGenerHromObjZbozi", "obchodGenerHromObjSklad", 
	            "obchodGenerHromObjSkladem", "obchodGenerHromObjKObjednani", "obchodGenerHromObjJizObjednano", "obchodGenerHromObjJizRezervovano", "obchodGenerHromObjMinSklad",
	            objLb + "Mj", "obchodGenerHromObjDodavatel", "obchodGenerHromObjSkladDodavatel",
	            "obchodGenerHromObjCenaDod", "obchodGenerHromObjKodDod"};
		// sirky sloupcu
		int[] sirky = new int[]{
				OBJEDNANO_WIDTH, CENIK_WIDTH, SKLAD_WIDTH, SKLADEM_WIDTH,
				OBJEDNAT_WIDTH, JIZ_OBJEDNANO_WIDTH, JIZ_REZERVOVANO_WIDTH, SKL_MINIMUM_WIDTH, OBJEDNAT_WIDTH,
				DODAVATEL_WIDTH + DODAVATEL_BT_WIDTH, SKLAD_DODAVATEL_WIDTH, CENA_WIDTH, KOD_DOD_WIDTH
		};		
		
		// Each title sits in its own panel with a fixed preferred width, so it lines up with the
		// row field beneath it.
		for (int i = 0; i < sirky.length; i++) {
			
			JLabel lb = new JLabel(getLabelText(titles[i]));
			
			// nastavit jim sirku
			JPanel pn = new JPanel(new FlowLayout());
			pn.add(lb);
			pn.setPreferredSize(new Dimension(sirky[i], pn.getPreferredSize().height));
			titlePN.add(pn);

			// Index 1 is the Cenik column; formResized widens this title panel together with the
			// Cenik field in every row.
			if(i == 1) {
				zboziTitPN = pn;
			}
		}		
		
		JPanel topPN = new JPanel();
		topPN.setLayout(new BoxLayout(topPN, BoxLayout.PAGE_AXIS));

		topPN.add(comboPN);
		topPN.add(titlePN);
		
		return topPN;
	}
	
	/**
	 * Fills the firm filter with the firms from firmy plus those added through a row's find
	 * button, with no duplicates, sorted by getKod case-insensitively and placed after the
	 * placeholder. It is called again whenever a new firm is picked in a row.
	 */
	private void refreshDodavateleCB() {

		Set<Adresar> dodavateleFirmy = getDodavateleFirmy();
		dodavateleFirmy.addAll(dodavatele);
		
		List<Adresar> dodavateleList = new ArrayList<Adresar>();
		dodavateleList.addAll(dodavateleFirmy);
		
		// A null getKod would reach CASE_INSENSITIVE_ORDER, which does not accept null.
		Collections.sort(dodavateleList, new Comparator<Adresar>() {
			public int compare(Adresar o1, Adresar o2) {
				return String.CASE_INSENSITIVE_ORDER.compare(o1.getKod(), o2.getKod());
			};
		});
		
		List dodav = new ArrayList();
		// The placeholder must stay at index 0; the filter logic depends on its not being an
		// Adresar.
		dodav.add(getLabelText("neomezen"));
		dodav.addAll(dodavateleList);
		
		dodavatelCB.clearData();
		dodavatelCB.setData(dodav);
	}
	
	/**
	 * Returns a new set each call, so the caller can add to it without touching firmy; Dodavatel
	 * entries with a null firm are skipped.
	 */
	private Set<Adresar> getDodavateleFirmy() {
		
		Set<Adresar> dodavSet = new HashSet<Adresar>();
		
		for(Cenik cenik: firmy.keySet()) {
			
			List<Dodavatel> dodavatels = firmy.get(cenik);
			for(Dodavatel dodavatel: dodavatels) {
				// Null firms are left out so the filter combo holds only real Adresar entries.
				if(dodavatel.getFirma() != null) {
					dodavSet.add(dodavatel.getFirma());
				}
			}
		}
		
		return dodavSet;
	}
	
	
	/**
	 * Creates one ZboziPanel per entry returned by ownerBL.getZboziMj for each Cenik and Bsp pair,
	 * then one per item without a Cenik. The result is wrapped in a scroll pane when it is taller
	 * than SCROLL_HEIGHT.
	 */
	private JComponent createInputPanel() {
		
		inputPN = new JPanel();
		inputPN.setLayout(new BoxLayout(inputPN, BoxLayout.PAGE_AXIS));

		// Rows are added in map iteration order, which is also the order kept in panely.
		for(Cenik cenik: mnozstvi.keySet()) {
			
			Map<Bsp, HromadnaObjInfo> mjCen = mnozstvi.get(cenik);
			
			for(Bsp sklad: mjCen.keySet()) {
				
				HromadnaObjInfo mj = mjCen.get(sklad);
				// One Cenik and Bsp pair can give several rows; every row gets the same firm list
				// and default for that Cenik.
				List<HromadnaObjInfo> polInfos = ownerBL.getZboziMj(mj);

				for (HromadnaObjInfo polInfo: polInfos) {

					// The firm stored in the pair's info becomes the row's forced firm; it is
					// added to the row's combo and selected over the default.
					ZboziPanel zboziPN = new ZboziPanel(getOwnerForm(), ownerBL, this, polInfo, 
							firmy.get(cenik), firmyDefault.get(cenik), mj.getFirma(), bPopZdroj);
					panely.add(zboziPN);
					inputPN.add(zboziPN);
				}
				
			}
		}
		
		// Rows without a Cenik get no Dodavatel list or default, so their combo holds at most the
		// info's own firm.
		if(neceniky != null) {
			
			for (HromadnaObjInfo necen: neceniky) {
				
				ZboziPanel zboziPN = new ZboziPanel(getOwnerForm(), ownerBL, this, necen, null, 
						null, necen.getFirma(), bPopZdroj);
				panely.add(zboziPN);
				inputPN.add(zboziPN);
				
			}
			
		}
		
		// The height is measured after all rows are added. Example: 30 rows of about 20 px give a
		// height near 600, which is above 400, so a scroll pane is used.
		if(inputPN.getPreferredSize().height > SCROLL_HEIGHT) {
			
			JScrollPane scrollSPN = new JScrollPane(inputPN);
			
			// The preferred width of the vertical bar is added to the width, so the bar does not
			// cover the rightmost column.
			sirkaSkrolitka = scrollSPN.getVerticalScrollBar().getPreferredSize().width;

			scrollSPN.setPreferredSize(new Dimension(
					inputPN.getPreferredSize().width + sirkaSkrolitka, 
					SCROLL_HEIGHT
			));
			
			scrollSPN.setBorder(new EmptyBorder(0, 0, 10, 0));
			
			return scrollSPN;
			
		} else {
			// The same bottom gap is used as for the scroll pane, so the layout looks alike in
			// both branches.
			inputPN.setBorder(new EmptyBorder(0, 0, 10, 0));
			return inputPN;
		}
	}

	/**
	 * Prepocita velikost okna podle obsahu.
	 */
	private void calculateSize() {
		
		// Repacks the dialog window to fit the current rows and then locks the height to the
		// content. It assumes the form is hosted in a WSFormDialog.
		WSFormDialog form = (WSFormDialog)getFormWindow();

		// zajisti, ze se vzdy pouzije nastavene preferreded size
		form.setMinimumSize(new Dimension(form.getWidth(), 1));
		// The minimum width was just set to the current width, and a Window enlarges itself to its
		// minimum size, so pack can grow the width but cannot narrow a window the user has
		// widened.
		form.pack();
		// The packed size becomes the minimum, so the user cannot shrink the window below its
		// content.
		form.setMinimumSize(new Dimension(form.getPreferredSize().width, form.getPreferredSize().height));
		// The maximum width is kept while the maximum height is set to the content height, so
		// extra height is not offered.
		form.setMaximumSize(new Dimension(form.getMaximumSize().width, form.getPreferredSize().height));
	}
	
	/**
	 * Widens or narrows the Cenik column by however much the window width differs from origWidth.
	 * Example: origWidth 1000 and a new width of 1100 give diff 100, so the title and every Cenik
	 * field become 210 px wide. Going back to 1000 restores 110.
	 */
	private void formResized() {
		
		int width = getWidth();
		if(width != prevWidth) {
			
			// The difference is taken from the original width, not the previous one, so repeated
			// resizes never add up.
			int diff = width - origWidth;
			zboziTitPN.setPreferredSize(new Dimension(CENIK_WIDTH + diff, zboziTitPN.getPreferredSize().height));
			zboziTitPN.invalidate();
			zboziTitPN.validate();
			
			// Every row is resized, including hidden and filtered ones, so they are correct if
			// they are shown again.
			for(ZboziPanel panel: panely) {
				panel.resizeCenik(diff);
			}
			
			prevWidth = width;
		}
	}
	
	/**
	 * Only one row's detail can be open at a time: opening one closes all others, and closing one
	 * leaves the rest as they are. The window is repacked in both cases.
	 */
	private void detailVisibleChanged(ZboziPanel panelIn, boolean bVisible) {
		
		if(bVisible) {
			for(ZboziPanel panel: panely) {
				if(panel != panelIn) {
					panel.setDetailVisible(false);
				}
			}
		}
		
		calculateSize();
	}
	
	/**
	 * Checks only rows that are ticked, have a quantity above 0 and pass the filters. The first
	 * failure shows a warning and returns, leaving the dialog open.
	 */
	@Override
	protected void accept() {

		for(ZboziPanel panel: panely) {
			
			// The check uses the same test as getZboziProObjednani, so that getter sees only rows
			// that have passed these checks.
			if(panel.isRealizovat() && maBytPanelNaOkne(panel)) {
				
				// kontrola dodavatele
				if(panel.getFirma() == null) {
					// Each chosen row must have a firm; otherwise the result could not be grouped
					// by Adresar.
					String msg = getMessage("obchodGenerHromObjNeniFirma", "U všech položek vybraných " +
							"pro objednání musí být zvolený dodavatel.");
		        	WSHlaseni.showWarning(msg);
					return;
				}

				// kontrola baleni
				if(panel.maNesouladBaleni()) {
					// For rows with packages, the summed package amounts must equal the quantity
					// field after rounding.
					String msg = getMessage("obchodGenerHromObjBaleniNesouhlasi", "U položky %p neodpovídá " +
							"součet balení objednávanému množství.", new Object[]{panel.getCenik()});
		        	WSHlaseni.showWarning(msg);
					return;
				}
			}
		}
		
		// Reached only when every chosen row passes both checks.
		super.accept();
	}
	
	
	/**
	 * Groups the HromadnaObjInfo of every chosen, filter-passing row by its selected Adresar.
	 * Calling getHromadnaObjInfo first writes the row's quantity, packages and reservations into
	 * its info object.
	 */
	public Map<Adresar, List<HromadnaObjInfo>> getZboziProObjednani() {
		
		Map<Adresar, List<HromadnaObjInfo>> zbozi = new HashMap<Adresar, List<HromadnaObjInfo>>();
		
		for(ZboziPanel panel: panely) {
			
			if(panel.isRealizovat() && maBytPanelNaOkne(panel)) {
				
				Adresar firma = panel.getFirma();
				// After a passed accept this is never null for a chosen row; the check only
				// matters if the method is called without accept.
				if(firma != null) {
					
					List<HromadnaObjInfo> zboziFir = zbozi.get(firma);
					if(zboziFir == null) {
						zboziFir = new ArrayList<HromadnaObjInfo>();
					}
					
					zboziFir.add(panel.getHromadnaObjInfo());					
					zbozi.put(firma, zboziFir);
				}
			}
		}
		
		return zbozi;
	}

	/**
	 * Unlike getZboziProObjednani, this covers every row with a Cenik, ticked or not. For each
	 * Cenik and Bsp it builds new HromadnaObjInfo objects holding the row's firm, quantity and
	 * source item ids.
	 */
	public Map<Cenik, Map<Bsp, HromadnaObjInfo>> getZboziProObjednaniByCenik() {
		
		Map<Cenik, Map<Bsp, HromadnaObjInfo>> mj = new HashMap<Cenik, Map<Bsp, HromadnaObjInfo>>();
		 
		
		// Rows without a Cenik are left to getZboziProObjednaniNecenik.
		for(ZboziPanel panel: panely) {
			
			HromadnaObjInfo infoP = panel.getHromadnaObjInfo();
			Adresar firma = panel.getFirma();
			Cenik cenik = infoP.getCenik();
			if(cenik != null) {
				
				Bsp sklad = infoP.getSklad();
				Map<Bsp, HromadnaObjInfo> mjCen = mj.get(cenik);
				if(mjCen == null) {
					mjCen = new HashMap<Bsp, HromadnaObjInfo>();
				}
				
				// An info object created earlier for the same Cenik and Bsp is reused, so further
				// rows add their source ids to it.
				HromadnaObjInfo info = mjCen.get(sklad);
				if(info == null) {
					info = new HromadnaObjInfo(cenik, sklad);
				}
				
				info.setFirma(firma);
				info.setMnozstvi(infoP.getMnozstvi());
				// Only the ids of the source PolObch are copied, not the objects themselves.
				for(PolObch p : infoP.getZdrojPol()) {
					info.getZdrojPolId().add(p.getId());						
				}
				
				mjCen.put(sklad, info);				
				mj.put(cenik, mjCen);
			}
		}
		
		return mj;
	}

	/**
	 * Builds a new HromadnaObjInfo for every row without a Cenik, whether ticked or not, starting
	 * from that row's first source PolObch.
	 */
	public List<HromadnaObjInfo> getZboziProObjednaniNecenik() {
		
		List<HromadnaObjInfo> necenik = new ArrayList<HromadnaObjInfo>();
		
		for(ZboziPanel panel: panely) {
			
			HromadnaObjInfo infoP = panel.getHromadnaObjInfo();
			Adresar firma = panel.getFirma();
			Cenik cenik = infoP.getCenik();
			if(cenik == null) {
				List<PolObch> zdrojPol = infoP.getZdrojPol();
				// Rows with no source items are skipped, because the new info is built from the
				// first of them.
				if(zdrojPol.size() > 0) {
					
					// The row's quantity and firm then replace the values taken over from that
					// item.
					HromadnaObjInfo info = new HromadnaObjInfo(zdrojPol.get(0));
					info.setMnozstvi(infoP.getMnozstvi());
					info.setFirma(firma);
					
					for(PolObch p : infoP.getZdrojPol()) {
						info.getZdrojPolId().add(p.getId());						
					}
					
					necenik.add(info);
				}
			}
		}
		
		return necenik;
	}
	
	/**
	 * Wraps the panel with a 3 px separator line above it, used to mark off the bottom button
	 * area.
	 */
	private JPanel addTopSeparatorToPanel(JPanel destinationPN) {
		
		JSeparator separator = new JSeparator();
		separator.setPreferredSize(new Dimension(1, 3));
		JPanel manageSepPN = new JPanel(new BorderLayout());
		manageSepPN.add(separator, BorderLayout.PAGE_START);
		manageSepPN.add(destinationPN, BorderLayout.CENTER);
		
		return manageSepPN;
	}

	/**
	 * Returns the live set, not a copy; ZboziPanel.firmaBTClicked adds to it directly.
	 */
	public Set<Adresar> getDodavatele() {
		return dodavatele;
	}
	
	
	
	
	
	
	/**
	 * One item row: a main line of fixed-width fields, plus a detail area hidden at first that
	 * holds the package panel and one PolObjPanel per source item. Its HromadnaObjInfo is shared
	 * with the form and is updated in getHromadnaObjInfo.
	 */
	private static class ZboziPanel extends JPanel {
		
		private WSFormPane owner;
		private DoklObchBLImpl ownerBL;
		private HromadnaObjForm form;
		private HromadnaObjInfo mj;
		
		/**
		 * Maps each firm in the combo to its Dodavatel; the forced firm maps to null, so it has no
		 * price, code or stock data.
		 */
		private Map<Adresar, Dodavatel> firmy;
		private Adresar firmaDef;
	
		private JPanel mainPN;
		private WSButton detailBT;
		private WSButton detailBT2;
		private WSCheckBox realizovatCH;
		private WSTextField cenikTF;
		private WSTextField skladTF;
		private WSDoubleField sklademDF;
		private WSDoubleField objednanoDF;
		private WSDoubleField jizObjednanoDF;
		private WSDoubleField jizRezervovanoDF;
		private WSDoubleField sklMinimumDF;
		private WSDoubleField objednatDF;
		private WSComboBox dodavatelCB;
		private WSCurrencyField cenaDF;
		private WSDoubleField sklademDodDF;
		private WSTextField kodDodTF;
		
		private JPanel detailPN;
		private List<PolObjPanel> detailPanels;
		private BaleniPanel baleniPN;
		
		/**
		 * Firm given by the row's info; when not null it is added to the combo and selected,
		 * overriding firmaDef.
		 */
		private final Adresar firmaUser;
		
		/**
		 * initComponents runs before initDetailPanel because initDetailPanel changes objednatDF,
		 * and baleniPN is only assigned in initDetailPanel.
		 */
		public ZboziPanel(WSFormPane owner, DoklObchBLImpl ownerBL, HromadnaObjForm form, HromadnaObjInfo mj, List<Dodavatel> firmyIn,
						Adresar firmaDef, Adresar firmaUser, boolean bPopZdroj) {
			setLayout(new BorderLayout(0, 0));
			this.owner = owner;
			this.ownerBL = ownerBL;
			this.form = form;
			this.mj = mj;
			this.firmaDef = firmaDef;
			this.firmaUser = firmaUser;

			// A Dodavatel list with repeated firms keeps only the last Dodavatel for each firm.
			firmy = new HashMap<Adresar, Dodavatel>();
			if(firmyIn != null) {
				for(Dodavatel dodavatel: firmyIn) {
					firmy.put(dodavatel.getFirma(), dodavatel);
				}
			}
			
			// Adding it to the map puts it in the combo even when no Dodavatel exists for it.
			if(firmaUser != null) {
				firmy.put(firmaUser, null);
			}
			
			// The listeners added here check baleniPN when they fire; by then initDetailPanel has
			// set it.
			initComponents();
			
			initDetailPanel(bPopZdroj);
		}
		
		/**
		 * True when the row has a Cenik with at least one package entry; this decides whether the
		 * package panel, the second detail button and the narrower quantity field are used.
		 */
		private boolean maRozpadDoBaleni() {
			return mj.getCenik() != null && mj.getCenik().getVyplnenaBaleni().length > 0;
		}
		
		/**
		 * The detail area stays hidden until a detail button toggles it; see detailBTClicked.
		 */
		private void initDetailPanel(boolean bPopZdroj) {

			detailPN = new JPanel();
			detailPN.setLayout(new BoxLayout(detailPN, BoxLayout.PAGE_AXIS));
			
			if(maRozpadDoBaleni()) {
				// When the info's quantity is 0 or below, the editable package counts start at 0
				// rather than the computed counts.
				baleniPN = new BaleniPanel(owner, mj, this, mj.getMnozstvi() <= 0);
				detailPN.add(baleniPN);
				
				// objednaneMnozstvi spravuje baleni
				objednatDF.setEditable(false);
				
				// Replaces the quantity field with the sum from the initial package counts,
				// keeping the field consistent with the package panel from the start.
				refreshMnozstviZBaleni();
			}
			
			// One panel per source PolObch, in the info's order; getHromadnaObjInfo reads the
			// reservations back from them.
			detailPanels = new ArrayList<PolObjPanel>();
			for(PolObch polObch: mj.getZdrojPol()) {
				PolObjPanel polPN = new PolObjPanel(owner, ownerBL, form, polObch, bPopZdroj);
				detailPN.add(polPN);
				detailPanels.add(polPN);
			}
			
			add(detailPN, BorderLayout.CENTER);
			// Starts collapsed; setDetailVisible toggles it and swaps the button text.
			detailPN.setVisible(false);
		}
		
		/**
		 * Creates and lays out the main line of the row in the same column order and widths as the
		 * form's title strip, then attaches the listeners.
		 */
		private void initComponents() {
			
			/**
			 * vyrobit komponenty
			 */
			
			detailBT = new WSButton("+");
			realizovatCH = new WSCheckBox();
			cenikTF = new WSTextField();
			skladTF = new WSTextField();
			// Without a Cenik the text comes from the first source item, so such rows need at
			// least one source item. The text is "kod: nazev", or whichever part is not empty, or
			// stays blank when both are empty.
			if(mj.getCenik() != null) {
				cenikTF.setText(mj.getCenik().toString());
			} else {
				PolObch pol = mj.getZdrojPol().get(0);
				boolean emptyKod = WSValidationUtil.isEmpty(pol.getKod());
				boolean emptyNazev = WSValidationUtil.isEmpty(pol.getNazev());
				if(!emptyKod && !emptyNazev) {
					cenikTF.setText(pol.getKod() + ": " + pol.getNazev());
				} else if(!emptyKod) {
					cenikTF.setText(pol.getKod());
				} else if(!emptyNazev) {
					cenikTF.setText(pol.getNazev());
				}
			}
			if(mj.getSklad() != null) {
				skladTF.setText(mj.getSklad().toString());
			}
			sklademDF = new WSDoubleField();
			objednanoDF = new WSDoubleField();
			jizObjednanoDF = new WSDoubleField();
			jizRezervovanoDF = new WSDoubleField();
			sklMinimumDF = new WSDoubleField();
			objednatDF = new WSDoubleField();
			dodavatelCB = new WSComboBox(); 
			sklademDodDF = new WSDoubleField();
			WSButton dodavatelBT = new WSButton();
			cenaDF = new WSCurrencyField();
			kodDodTF = new WSTextField();
			
			/**
			 * nastavit komponenty
			 */
			
			detailBT.setMargin(new Insets(detailBT.getMargin().top, 0, detailBT.getMargin().bottom, 0));
			
			// Rows start ticked; poskladejPanely and selectAllPerformed change this later.
			realizovatCH.setSelected(true);
			cenikTF.setEditable(false);
			
			skladTF.setEditable(false);
			
			sklademDF.setEditable(false);
			sklademDF.setDouble(mj.getMnozstviSkl());
			
			objednanoDF.setEditable(false);
			objednanoDF.setDouble(mj.getMjObjednat());
			
			jizObjednanoDF.setEditable(false);
			jizObjednanoDF.setDouble(mj.getMjObjednano());
			
            jizRezervovanoDF.setEditable(false);
            jizRezervovanoDF.setDouble(mj.getMjRezervovano());

			sklMinimumDF.setEditable(false);
			sklMinimumDF.setDouble(ownerBL.getSklMinimum(mj));

			// The editable quantity starts at the info's quantity; isRealizovat needs it above 0.
			objednatDF.setDouble(mj.getMnozstvi());
			
			// Combo order follows the HashMap key set, so it is not sorted.
			dodavatelCB.setData(firmy.keySet());
			dodavatelCB.setSelectedItem(firmaDef);
			// Selection precedence: firmaDef first, then the only entry if the map has exactly
			// one, and finally the forced firm, which wins over both.
			if(firmy.size() == 1) {
				dodavatelCB.setSelectedIndex(0);
			}
			if(firmaUser != null) {
				dodavatelCB.setSelectedItem(firmaUser);
			}
			
			dodavatelBT.setIcon(WSUIUtil.createImageIcon("find.png"));
			
			// Stock, price and code stay empty until firmaOrMnozstviChanged fills them.
			sklademDodDF.setDouble(null);
			sklademDodDF.setEditable(false);
			
			cenaDF.setEditable(false);
			
			kodDodTF.setEditable(false);
			
			/**
			 * Set selection start to 0.
			 */
			WSTextField[] tfs = new WSTextField[]{
					cenikTF, skladTF, sklademDF, objednanoDF, jizObjednanoDF, jizRezervovanoDF, sklMinimumDF, objednatDF,
			};
			
			// Places the caret at the start so long texts show their beginning rather than their
			// end.
			for(WSTextField tf: tfs) {
				tf.setSelectionStart(0);
				tf.setSelectionEnd(0);
			}

			/**
			 * nastavit sirky komponentu
			 */
			
			detailBT.setPreferredSize(new Dimension(
					DETAIL_WIDTH, 
					detailBT.getPreferredSize().height));
			
			// Each width matches the title column above it; see the width constants.
			realizovatCH.setPreferredSize(new Dimension(
					REALIZOVAT_WIDTH, 
					realizovatCH.getPreferredSize().height));
			realizovatCH.setBorder(new EmptyBorder(0, realizovatCH.getInsets().left, 0, 0));
			realizovatCH.setHorizontalAlignment(SwingConstants.CENTER);
			
			cenikTF.setPreferredSize(new Dimension(
					CENIK_WIDTH, 
					cenikTF.getPreferredSize().height));
			
			skladTF.setPreferredSize(new Dimension(
					SKLAD_WIDTH, 
					skladTF.getPreferredSize().height));
			
			sklademDF.setPreferredSize(new Dimension(
					SKLADEM_WIDTH, 
					sklademDF.getPreferredSize().height));

			objednanoDF.setPreferredSize(new Dimension(
					OBJEDNANO_WIDTH, 
					objednanoDF.getPreferredSize().height));
	
			jizObjednanoDF.setPreferredSize(new Dimension(
					JIZ_OBJEDNANO_WIDTH, 
					jizObjednanoDF.getPreferredSize().height));
			
			jizRezervovanoDF.setPreferredSize(new Dimension(
			        JIZ_REZERVOVANO_WIDTH, 
			        jizRezervovanoDF.getPreferredSize().height));

			sklMinimumDF.setPreferredSize(new Dimension(
					SKL_MINIMUM_WIDTH, 
					sklMinimumDF.getPreferredSize().height));

			objednatDF.setPreferredSize(new Dimension(
					OBJEDNAT_WIDTH, 
					objednatDF.getPreferredSize().height));

			dodavatelCB.setPreferredSize(new Dimension(
					DODAVATEL_WIDTH, 
					dodavatelCB.getPreferredSize().height));
			
			dodavatelBT.setPreferredSize(new Dimension(
					DODAVATEL_BT_WIDTH, 
					dodavatelCB.getPreferredSize().height));
			
			sklademDodDF.setPreferredSize(new Dimension(
					SKLAD_DODAVATEL_WIDTH, 
					sklademDodDF.getPreferredSize().height));
			
			cenaDF.setPreferredSize(new Dimension(
					CENA_WIDTH, 
					cenaDF.getPreferredSize().height));
			
			kodDodTF.setPreferredSize(new Dimension(
					KOD_DOD_WIDTH, 
					kodDodTF.getPreferredSize().height));
			
			/**
			 * vlozit komponenty do panelu
			 */
			
			mainPN = new JPanel();
			// Left-aligned FlowLayout with no gaps, so the fields sit edge to edge at their
			// preferred widths like the header.
			mainPN.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
			mainPN.setBorder(new EmptyBorder(0, 5, 0, 2));
			
			mainPN.add(detailBT);
			mainPN.add(realizovatCH);
			mainPN.add(cenikTF);
			mainPN.add(skladTF);
			mainPN.add(sklademDF);
			mainPN.add(objednanoDF);
			mainPN.add(jizObjednanoDF);
			mainPN.add(jizRezervovanoDF); 
			mainPN.add(sklMinimumDF);
			mainPN.add(objednatDF);
			// With packages, the quantity field is made 20 px narrower and a second detail button
			// takes those 20 px, so the following columns stay aligned.
			if(maRozpadDoBaleni()) {
				// jen malinko mensi
				objednatDF.setPreferredSize(new Dimension(
						OBJEDNAT_WIDTH - 20, 
						objednatDF.getPreferredSize().height));
				
				detailBT2 = new WSButton("+");
				detailBT2.setMargin(new Insets(detailBT.getMargin().top, 0, detailBT.getMargin().bottom, 0));
				detailBT2.setPreferredSize(new Dimension(
						DETAIL_WIDTH, 
						detailBT2.getPreferredSize().height));
				
				mainPN.add(detailBT2);
			}
			mainPN.add(dodavatelCB);
			mainPN.add(dodavatelBT);
			mainPN.add(sklademDodDF);
			mainPN.add(cenaDF);
			mainPN.add(kodDodTF);
			
			// Marked rows get an orange background that is removed the first time any editable
			// control in the row gains or loses focus.
			if(mj.isOznacit()) {
				
				// zmenit barvu pozadi
				
				final Component[] editableCmps = new Component[] {
						objednatDF, dodavatelCB, dodavatelBT, detailBT, realizovatCH, sklademDodDF
				};

				// The original background is kept so it can be restored.
				final Color defColor = mainPN.getBackground();
				mainPN.setBackground(Color.ORANGE);
				
				// pri editaci se vratit zpet na puvodni barvu
				
				FocusListener focus = new FocusListener() {
					public void focusLost(FocusEvent e) {
						setBackgroundToDefault();
					}
					public void focusGained(FocusEvent e) {
						setBackgroundToDefault();
					}
					
					// The listener removes itself from all listed controls, so the colour is
					// restored only once.
					private void setBackgroundToDefault() {
						mainPN.setBackground(defColor);
						removeFocusListener(editableCmps, this);
					}
				};
				// Registered on every editable control, so focus on any of them clears the mark.
				addFocusListener(editableCmps, focus);
				
			}
			
			/**
			 * pridat panel do hlavniho panelu
			 */
			
			add(mainPN, BorderLayout.PAGE_START);
			
			/**
			 * nastavit listenery
			 */

			realizovatCH.addActionListener(new ActionListener() {
				// Unticking locks the quantity input, either the field itself or the package
				// counts when packages exist, and disables the firm combo; ticking unlocks them
				// again.
				public void actionPerformed(ActionEvent e) {
					if(baleniPN == null) {
						objednatDF.setEditable(realizovatCH.isSelected());
					} else {
						baleniPN.setEditable(realizovatCH.isSelected());
					}
					dodavatelCB.setEnabled(realizovatCH.isSelected());
				}
			});
			
			// A new firm changes price, code and supplier stock.
			dodavatelCB.addActionListener(e -> firmaOrMnozstviChanged());
			// Called once now so a preselected firm shows its data straight away.
			firmaOrMnozstviChanged();

			dodavatelBT.addActionListener(e -> firmaBTClicked());
			
		
			// The price can depend on quantity, so it is recalculated when the quantity field
			// loses focus.
			objednatDF.addFocusListener((WSFocusLostListener)e -> firmaOrMnozstviChanged());

			
			// Both detail buttons share one listener and toggle the same area.
			ActionListener detailAction = e -> detailBTClicked();
			detailBT.addActionListener(detailAction);
			if(detailBT2 != null) {
				detailBT2.addActionListener(detailAction);
			}
			
		}
		
		/**
		 * Adds the listener to each component; the orange highlight uses this together with
		 * removeFocusListener.
		 */
		private void addFocusListener(final Component[] cmps, final FocusListener l) {
			for(Component component: cmps) {
				component.addFocusListener(l);
			}
		}
		
		private void removeFocusListener(final Component[] cmps, final FocusListener l) {
			for(Component component: cmps) {
				component.removeFocusListener(l);
			}
		}
		
		/**
		 * Toggles this row's detail and tells the form, which closes the other rows' details and
		 * repacks.
		 */
		private void detailBTClicked() {
			
			boolean bVisible = !detailPN.isVisible();
			setDetailVisible(bVisible);
			form.detailVisibleChanged(this, bVisible);
		}
		
		/**
		 * Also called by the form to close this row's detail; both buttons show "-" while it is
		 * open and "+" while it is closed.
		 */
		private void setDetailVisible(boolean bVisible) {
			
			detailPN.setVisible(bVisible);
			detailBT.setText(bVisible ? "-" : "+");
			if(detailBT2 != null) {
				detailBT2.setText(bVisible ? "-" : "+");
			}
		}
		
		/**
		 * Opens a WSVOSelector over the firm BL and applies the chosen Adresar to this row and to
		 * the form's firm filter list. Cancelling, which returns null, changes nothing.
		 */
		private void firmaBTClicked() {
			
			WSValueObjectBL voBL = ownerBL.createVoBL(UctoFormConstants.ADR_FIR_ID);
			try {
				WSVOSelector voSelector = new WSVOSelector(owner, voBL);
				// The cast assumes the selector for this BL returns Adresar objects.
				Adresar adr = (Adresar)voSelector.selectItem();
				if(adr != null) {
					// The model is set directly, so the firm is selected even though it is not one
					// of the combo's entries.
					dodavatelCB.getModel().setSelectedItem(adr);
					form.getDodavatele().add(adr);
					form.refreshDodavateleCB();
				}
				
			} finally {
				// The BL created for the selector is closed whether or not the selection succeeds.
				voBL.close();
			}
		}

		/**
		 * Refreshes price, code and supplier stock from the selected firm and the current
		 * quantity. With a firm and a Cenik, the price starts at the Cenik's purchase price. A
		 * Dodavatel for that firm can replace it with a quantity-based price. Otherwise the fields
		 * are cleared.
		 */
		private void firmaOrMnozstviChanged() {
			
			Adresar firma = (Adresar)dodavatelCB.getSelectedItem();
			
			if(firma != null && mj.getCenik() != null) {
				
				// set default price
				cenaDF.setDouble(mj.getCenik().getNakupCena());
				
				// set dodavateluv
				Dodavatel dod = firmy.get(firma);
				// A firm added as the forced firm or through the find button has no Dodavatel, so
				// only the Cenik price is shown and the code and stock are cleared.
				if(dod != null) {
					
					 // set price from mnozstvi
					DodavatelBLImpl dodavatelBl = (DodavatelBLImpl)ownerBL.getVoBL(UctoFormConstants.CEN_DODAVATELE_ID);
					double nakupniCenaForMj = dodavatelBl.getNakupniCenaForMj(dod, objednatDF.getDouble());
					// A quantity-based price of 0 is taken to mean no price, so the Cenik price
					// stays. Example: a Cenik price of 12 and a result of 0 leave 12 shown.
					if(nakupniCenaForMj != 0) {
						cenaDF.setDouble(nakupniCenaForMj);		
					}
					
					kodDodTF.setText(dod.getKodIndi());
					sklademDodDF.setDouble(dod.getStavMJ());
					
				} else {
					kodDodTF.setText("");
					sklademDodDF.setDouble(null);
				}
				
			} else {
				// With no firm, or for a row without a Cenik, price, code and supplier stock are
				// all blank.
				cenaDF.setDouble(null);
				kodDodTF.setText(null);
				sklademDodDF.setDouble(null);
			}
		}
		
		public void setRealizovat(boolean bRealizovat) {
			realizovatCH.setSelected(bRealizovat);
		}
		
		/**
		 * Counts as chosen only when ticked and the quantity is above 0, so ticked rows with zero
		 * quantity are skipped by accept and the getters.
		 */
		public boolean isRealizovat() {
			return realizovatCH.isSelected() && (objednatDF.getDoubleValue() > 0);
		}
		
		public Adresar getFirma() {
			return (Adresar)dodavatelCB.getSelectedItem();
		}
		
		public Cenik getCenik() {
			return mj.getCenik();
		}
		
		/**
		 * Only rows with a package panel can mismatch; both sides are rounded by
		 * WSMath.roundFraction before the comparison, so small floating-point differences are
		 * ignored.
		 */
		public boolean maNesouladBaleni() {
			
			if(baleniPN == null) {
				return false;
			} else {
				
				return WSMath.roundFraction(baleniPN.getObjednatCelkem()) !=
					WSMath.roundFraction(objednatDF.getDoubleValue());
			}
		}
		
		/**
		 * Writes the row's current state into the shared info object and returns that same object,
		 * not a copy. Every call therefore changes the info.
		 */
		public HromadnaObjInfo getHromadnaObjInfo() {

			// The quantity always comes from the field, including for rows with packages, where
			// the field holds the package sum.
			mj.setMnozstvi(objednatDF.getDoubleValue());
			
			if(baleniPN != null) {
				baleniPN.setMnozstviBaleniToInfo();
			}

			// Cleared first so only this row's current source items are kept. Each PolObch maps to
			// its reserve amount, or to null when its reserve box is unticked.
			mj.getRezerPol().clear();
			
			for(PolObjPanel panel: detailPanels) {
				mj.getRezerPol().put(panel.getPolObch(), panel.isRezer() ? Double.valueOf(panel.getRezerMj()) : null);
			}
			
			return mj;
		}
		
		/**
		 * Firms in this row's combo, including the forced firm; the form uses it for filtering by
		 * firm.
		 */
		private Set<Adresar> getDodavatele() {
			return firmy.keySet();
		}

		/**
		 * Called after a package count changes and once at build time; it must only run when
		 * baleniPN exists.
		 */
		public void refreshMnozstviZBaleni() {

			double zBaleni = baleniPN.getObjednatCelkem();
			// With no source items and a zero package sum, the existing quantity is kept rather
			// than reset to 0.
			if(!mj.getZdrojPol().isEmpty() || zBaleni > 0) {
				objednatDF.setDouble(zBaleni);
			}
		}

		/**
		 * Sets the Cenik field to CENIK_WIDTH plus diff, never below 0. Example: a diff of -150
		 * gives max(-40, 0) = 0.
		 */
		public void resizeCenik(int diff) {
			
			cenikTF.setPreferredSize(new Dimension(
					Math.max(CENIK_WIDTH + diff, 0), 
					cenikTF.getPreferredSize().height));
			
			mainPN.invalidate();
			mainPN.validate();
		}
		
	}
	
	/**
	 * Detail line for one source PolObch: read-only firm, dates and amount, optional reservation
	 * controls that are saved straight to the item's document, and a button that opens that
	 * document.
	 */
	private static class PolObjPanel extends JPanel {
		
		private WSFormPane owner;
		private DoklObchBLImpl ownerBL;
		private HromadnaObjForm form;
		
		private PolObch pol;
		private boolean bPopZdroj;

		private WSCheckBox rezerCH;
		private WSDoubleField rezerDF;
		private WSButton ulozitBT;

		
		/**
		 * Builds the components at once; pol and its document must be non-null.
		 */
		public PolObjPanel(WSFormPane owner, DoklObchBLImpl ownerBL, HromadnaObjForm form, PolObch pol, boolean bPopZdroj) {
			setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
			setBorder(new EmptyBorder(0, 5, 0, 2));
			
			this.owner = owner;
			this.ownerBL = ownerBL;
			this.form = form;
			this.pol = pol;
			this.bPopZdroj = bPopZdroj;
			
			initComponents();
		}
		
		/**
		 * The firm label, date label and reserve checkbox are created and localized, but only the
		 * reservation labels and controls are added, and only when they apply.
		 */
		private void initComponents() {

			/**
			 * vyrobit komponenty
			 */
			
			WSLabel kdoLB = new WSLabel("Objednal:");
			// An empty string is shown when the document has no firm.
			String firma = pol.getDoklObch().getFirma() != null ? 
					pol.getDoklObch().getFirma().toString() : "";
			WSTextField kdoTF = new WSTextField(firma);
			
			WSLabel datumLB = new WSLabel("Datum:");
			WSComboDateField datumCDF = new WSComboDateField();
			
			WSLabel mnozLB = new WSLabel("Množství:");
			WSDoubleField mnozDF = new WSDoubleField();
			
			WSLabel terminLB = new WSLabel("Termín:");
			WSComboDateField terminCDF = new WSComboDateField();
			
			WSLabel rezerLB = new WSLabel("Rezervovat:");
			rezerDF = new WSDoubleField();
			rezerCH = new WSCheckBox();
			ulozitBT = new WSButton("Uložit");
			
			WSButton otevritBT = new WSButton("Otevřít doklad");
			
			/**
			 * nastavit komponenty
			 */
			kdoTF.setEditable(false);
			
			// Dates and amount are shown for reading only.
			datumCDF.setDate(pol.getDatVyst());
			datumCDF.setEnabled(false);
			
			mnozDF.setDouble(pol.getMnozMj());
			mnozDF.setEditable(false);
			
			terminCDF.setDate(pol.getDatTermin());
			terminCDF.setEnabled(false);

			// The reserve field starts from the item's stored amount and can be edited only while
			// reservation is on.
			rezerDF.setDouble(pol.getRezervovatMj());
			rezerDF.setEditable(pol.isRezervovat());
			
			rezerCH.setSelected(pol.isRezervovat());

			/**
			 * Set selection start to 0.
			 */
			WSTextField[] tfs = new WSTextField[] {
					kdoTF,
			};
			
			for(WSTextField tf: tfs) {
				tf.setSelectionStart(0);
				tf.setSelectionEnd(0);
			}
			
			/**
			 * sirky komponent
			 */

			kdoLB.setPreferredSize(new Dimension(
					80, kdoLB.getPreferredSize().height));
			datumLB.setPreferredSize(new Dimension(
					80, datumLB.getPreferredSize().height));
			mnozLB.setPreferredSize(new Dimension(
					80, mnozLB.getPreferredSize().height));
			mnozDF.setPreferredSize(new Dimension(
					60, mnozDF.getPreferredSize().height));
			terminLB.setPreferredSize(new Dimension(
					80, terminLB.getPreferredSize().height));

			rezerLB.setPreferredSize(new Dimension(
					80, rezerLB.getPreferredSize().height));
			rezerCH.setPreferredSize(new Dimension(
					rezerCH.getPreferredSize().height, rezerCH.getPreferredSize().height));
			rezerDF.setPreferredSize(new Dimension(
					60, rezerDF.getPreferredSize().height));

			
			/**
			 * labely
			 */
			
			owner.localizeLabel(kdoLB, bPopZdroj ? "obchodGenerHromPopRezFirma" : "obchodGenerHromObjRezFirma");
			owner.localizeLabel(datumLB, "obchodGenerHromObjRezDatum");
			owner.localizeLabel(mnozLB, "obchodGenerHromObjRezMnoz");
			owner.localizeLabel(terminLB, "obchodGenerHromObjRezTermin");
			owner.localizeLabel(rezerLB, "obchodGenerHromObjRezRezer");

			owner.localizeButton(ulozitBT, "obchodGenerHromObjRezUlozit");
			owner.localizeButton(otevritBT, "obchodGenerHromObjRezOtevrit");
			
			/**
			 * vlozit komponenty do panelu
			 */

			add(Box.createRigidArea(new Dimension(10, 0)));

			add(kdoTF);
			add(Box.createRigidArea(new Dimension(10, 0)));

			add(datumCDF);
			add(Box.createRigidArea(new Dimension(10, 0)));

			add(mnozLB);
			add(mnozDF);
			add(Box.createRigidArea(new Dimension(10, 0)));

			add(terminLB);
			add(terminCDF);
			add(Box.createRigidArea(new Dimension(10, 0)));
			
			// Reservation controls are added only when bPopZdroj is false, the item has a Bsp and
			// its document has a firm.
			if(!bPopZdroj && pol.getSklad() != null && pol.getDoklObch().getFirma() != null) {
				add(rezerLB);
				add(rezerCH);
				add(Box.createRigidArea(new Dimension(3, 0)));
				
				add(rezerDF);
				add(Box.createRigidArea(new Dimension(3, 0)));

				add(ulozitBT);
				add(Box.createRigidArea(new Dimension(10, 0)));
			}
			
			add(otevritBT);
			
			/**
			 * nastavit listenery
			 */
			ulozitBT.setEnabled(false);
			// The save button starts disabled; refreshUlozBT enables it only when the state
			// differs from what the item stores.
			ulozitBT.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ulozRezervaci();
				}
			});
			
			otevritBT.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					otevriDoklad();
				}
			});

			rezerCH.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					rezerCHChanged();
				}
			});

			// Leaving the field validates the value and puts back the stored amount when it is
			// rejected.
			rezerDF.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					rezerDFFocusLost();
				}
			});
			// Each key release updates the save button so it reacts while the user is typing.
			rezerDF.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					refreshUlozBT();
				}
			});
		}
		
		/**
		 * Asks the PolObch BL to check the reserve state and amount and returns true when no
		 * exception is thrown. With showWarnings off, failures are only reported through the false
		 * return value.
		 */
		private boolean validateRezervovat(PolObch pol, boolean rezervovat, double rezervovatMj, boolean showWarnings) {
			
			PolObchBLImpl obpPolBL = (PolObchBLImpl)ownerBL.getVoBL(UctoFormConstants.OBP_POL_ID);
			try {
				
				// Validation runs on the current pol, before any value is written into it.
				obpPolBL.validateRezervovatMj(pol, rezervovat, rezervovatMj);
				return true;
				
			} catch(WSValidationException ex) {
				
				// The validation message itself is shown to the user.
				if(showWarnings) {
					WSHlaseni.showWarning(owner, ex.getMessage());
				}
				return false;

			} catch(WSDaoException ex) {
				
				if(showWarnings) {
					String msg = owner.getMessage("nelzeRezervovatChybaCteni", "Při načítání rezervací nastala chyba.");
					WSHlaseni.showError(owner, msg, ex);
				}
				return false;
			}
		}
		
		/**
		 * A rejected amount shows its warning and is replaced by the stored amount, which also
		 * leaves the save button disabled unless the checkbox differs.
		 */
		private void rezerDFFocusLost() {
			
			if(!validateRezervovat(pol, rezerCH.isSelected(), rezerDF.getDoubleValue(), true)) {
				rezerDF.setDouble(pol.getRezervovatMj());
			}
			refreshUlozBT();
		}
		
		/**
		 * Ticking with a field at 0 fills in the stored amount so the user does not start from
		 * zero.
		 */
		private void rezerCHChanged() {
			
			refreshUlozBT();
			rezerDF.setEditable(rezerCH.isSelected());
			// The button is refreshed before this line, so a value filled in here is only counted
			// at the next refresh.
			if(rezerCH.isSelected() && (rezerDF.getDoubleValue() == 0)) {
				rezerDF.setDouble(pol.getRezervovatMj());
			}
		}

		/**
		 * The button is enabled only when the checkbox or the amount differs from the item's
		 * stored values; the amounts are compared with exact double equality.
		 */
		private void refreshUlozBT() {

			boolean bPuvodni = rezerCH.isSelected() == pol.isRezervovat() && rezerDF.getDoubleValue() == pol.getRezervovatMj();
			ulozitBT.setEnabled(!bPuvodni);
		}
		
		/**
		 * Writes the reserve state into the item and saves its whole document through the document
		 * BL chosen for it. On a DAO failure an error is shown and the button stays enabled.
		 */
		private void ulozRezervaci() {
			
			boolean bRezer = rezerCH.isSelected();
			// The flag is written into pol before the amount is validated.
			pol.setRezervovat(bRezer);
			if(bRezer) {
				
				double rezervovatMj = rezerDF.getDoubleValue();
				// Validation failures here give no warning, because the focus-lost handler has
				// already warned about the same value.
				if(!validateRezervovat(pol, bRezer, rezervovatMj, false)) {
					rezerDF.setDouble(pol.getRezervovatMj());
					return;
				}
				pol.setRezervovatMj(rezervovatMj);			
			}
			
			// The item is saved through its parent document, not on its own.
			DoklObch dokl = pol.getDoklObch();
			// The document BL is looked up by the form id that matches the document type.
			int formId = DokladBLImpl.getFormIdForVO(dokl);
			DokladBLImpl doklBL = (DokladBLImpl)ownerBL.getVoBL(formId);
			
			try {
				// On success the button is disabled, since the stored values now match the
				// controls.
				doklBL.update(dokl);
				ulozitBT.setEnabled(false);
				
			} catch(WSDaoException ex) {
				String msg = owner.getMessage("formUkladaniSelhalo", "Ukládání selhalo.");
				WSHlaseni.showError(msg, ex);
			}
		}
		
		/**
		 * Passes the owner form, its form id and the document's id to DokladEB.showDoklad.
		 */
		private void otevriDoklad() {
			
			DokladEB.showDoklad((WSForm)owner, owner.getFormInfo().getId(), pol.getDoklObch().getId());
		}
		
		public PolObch getPolObch() {
			return pol;
		}
		
		public boolean isRezer() {
			return rezerCH.isSelected();
		}
		
		public double getRezerMj() {
			return rezerDF.getDoubleValue();
		}
		
	}

	
	/**
	 * Package sub-rows for one ZboziPanel: each Baleni shows its name, its units per package, a
	 * computed count, an editable count and the resulting units. getObjednatCelkem feeds the sum
	 * back into the row's quantity.
	 */
	private static class BaleniPanel extends JPanel {
		
		/**
		 * Widths and title keys are aligned by index with the five fields of each package line.
		 */
		private static final int[] BALENI_SIRKY = new int[]{ 160, 60, 60, 60, 60 };
		private static final String[] BALENI_TEXTY = new String[]{
			"obchodGenerHromObjNazBaleni", 
			"obchodGenerHromObjMjBaleni",
			"obchodGenerHromObjKObjednani",
			"obchodGenerHromObjObjednatMj", 
			"obchodGenerHromObjMnozMj",
		};
		
		private WSFormPane owner;
		private HromadnaObjInfo mj;
		private ZboziPanel zboziPN;

		/**
		 * Editable count field per Baleni; a LinkedHashMap keeps the package order for sums and
		 * results.
		 */
		private Map<Baleni, WSDoubleField> balDFs;
		private Map<Baleni, WSDoubleField> mjDFs;
		
		/**
		 * Left indent so the package columns end where the quantity column starts in the main
		 * line.
		 */
		private int zacatekComp;
			
		/**
		 * bPrednastavNulu makes the editable counts start at 0 instead of the computed counts.
		 */
		public BaleniPanel(WSFormPane owner, HromadnaObjInfo mj, ZboziPanel zboziPN, boolean bPrednastavNulu) {
			setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
			setBorder(new EmptyBorder(0, 5, 0, 2));
			
			this.owner = owner;
			this.mj = mj;
			this.zboziPN = zboziPN;
			
			balDFs = new LinkedHashMap<Baleni, WSDoubleField>();
			mjDFs = new HashMap<Baleni, WSDoubleField>();
			
			initComponents(bPrednastavNulu);
		}
		
		/**
		 * Computes the indent, adds the header, then builds one line per package with computed and
		 * editable counts and registers its fields in balDFs and mjDFs.
		 */
		private void initComponents(boolean bPrednastavNulu) {
			
			// Sum of widths up to the quantity column: 20+40+110+60*3+120+70+60 = 600. Subtracting
			// the package widths, 160+4*60 = 400, gives an indent of 200.
			zacatekComp = DETAIL_WIDTH + REALIZOVAT_WIDTH + CENIK_WIDTH + SKLAD_WIDTH 
					+ SKLADEM_WIDTH + OBJEDNANO_WIDTH + JIZ_OBJEDNANO_WIDTH + JIZ_REZERVOVANO_WIDTH
					+ SKL_MINIMUM_WIDTH;
			for(int sirka: BALENI_SIRKY) {
				zacatekComp -= sirka;
			}
			
			// hlavicka
			add(createHeaderPanel());
			
			// Assumes a Cenik exists, which the caller ensures through maRozpadDoBaleni.
			Baleni bals[] = mj.getCenik().getVyplnenaBaleni();
			for(Baleni bal: bals) {

				double obvBalMj = 0;
				// The computed count adds up the still unordered units of every source item using
				// this package, divided by the package size.
				for(PolObch pol: mj.getZdrojPol()) {

					// Items are matched to packages by id.
					if(pol.getBaleniId() == bal.getId()) {

						ParamProvider pp = ((UctoProject)zboziPN.ownerBL.getProject()).getParamProvider();
						// The ParamProvider flag chooses WSMath.roundUp over WSMath.roundFraction
						// for each item's share.
						if(pp.getBooleanValue(ParamConstants.Parameter.ZAKAZAT_PRODEJ_NEKOMPLETNICH_BALENI)) {
							double roundUp = WSMath.roundUp((pol.getMnozMj() - pol.getObjednanoMj()) / bal.getPocetMj());
							obvBalMj += roundUp;
						}
						else {
							obvBalMj += WSMath.roundFraction((pol.getMnozMj() - pol.getObjednanoMj()) / bal.getPocetMj());
						}
						
					}
				}

				JPanel balPN = new JPanel();
				balPN.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
				// The indent is set again on every line so the lines stay aligned with the header.
				balPN.add(Box.createRigidArea(new Dimension(zacatekComp, 0)));
				
				// udaje
				WSTextField nazevTF = new WSTextField(bal.getNazev());
				WSDoubleField mjBalDF = new WSDoubleField();
				WSDoubleField obpBalDF = new WSDoubleField();
				WSDoubleField obvBalDF = new WSDoubleField();
				WSDoubleField mjDF = new WSDoubleField();

				mjBalDF.setDouble(bal.getPocetMj());
				obpBalDF.setDouble(obvBalMj);
				// The read-only field always shows the computed count; only the editable one can
				// start at 0.
				obvBalDF.setDouble(bPrednastavNulu ? 0 : obvBalMj);
				// Units follow from count times units per package. Example: 3 packages of 6 show
				// 18.
				mjDF.setDouble(obvBalMj * bal.getPocetMj());
				
				// editovatelnost
				nazevTF.setEditable(false);
				mjBalDF.setEditable(false);
				obpBalDF.setEditable(false);
				mjDF.setEditable(false);
				
				// sirky a pridani komponentu
				JComponent[] comps = new JComponent[]{ nazevTF, mjBalDF, obpBalDF, obvBalDF, mjDF };
				for(int i=0; i<comps.length; i++) {	
					comps[i].setPreferredSize(new Dimension(BALENI_SIRKY[i], comps[i].getPreferredSize().height));
					balPN.add(comps[i]);
				}
				
				//listener
				obvBalDF.addFocusListener(new MjBalFocusAdapter(bal) {
					// The adapter keeps its Baleni, so the handler knows which package line lost
					// focus.
					@Override
					public void focusLost(FocusEvent e) {
						obvBalFocusLost(getBaleni());
					}
				});
				
				add(balPN);
				// Both maps are keyed by the same Baleni, so obvBalFocusLost can update the
				// matching units field.
				balDFs.put(bal, obvBalDF);
				mjDFs.put(bal, mjDF);
			}
		}
		
		/**
		 * Header titles aligned with the package columns, followed by a label showing the info's
		 * quantity.
		 */
		private JPanel createHeaderPanel() {
			
			JPanel headerPN = new JPanel();
			headerPN.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
			// Uses the same indent as the package lines so the titles sit above their columns.
			headerPN.add(Box.createRigidArea(new Dimension(zacatekComp, 0)));
			
			for (int i = 0; i < BALENI_TEXTY.length; i++) {
				
				JLabel lb = new JLabel(owner.getLabelText(BALENI_TEXTY[i]));
				
				// nastavit jim sirku
				JPanel pn = new JPanel(new FlowLayout());
				pn.add(lb);
				pn.setPreferredSize(new Dimension(BALENI_SIRKY[i], pn.getPreferredSize().height));
				headerPN.add(pn);
			}
			
			// A fixed 20 px gap separates the last title from the quantity label.
			headerPN.add(Box.createRigidArea(new Dimension(20, 0)));
			// The quantity shown is read once when the panel is built and is not updated
			// afterwards.
			JLabel chybiLB = new JLabel(owner.getLabelText("obchodGenerHromObjChybiMj") + ": " + 
					WSFormatUtil.format(mj.getMnozstvi()));
			headerPN.add(chybiLB);
			
			return headerPN;
		}
			
		/**
		 * When the ParamProvider flag is set, a fractional count is rounded down with
		 * WSMath.roundDown and written back. Then the units field and the row quantity are
		 * refreshed.
		 */
		private void obvBalFocusLost(Baleni bal) {

			double balenis = balDFs.get(bal).getDoubleValue();
			
			ParamProvider pp = ((UctoProject)zboziPN.ownerBL.getProject()).getParamProvider();
			// This check uses the same parameter as the computed counts.
			if(pp.getBooleanValue(ParamConstants.Parameter.ZAKAZAT_PRODEJ_NEKOMPLETNICH_BALENI)) {
				//neplnych baleni, zaokrouhlit dolu
				if(balenis != WSMath.roundDown(balenis)) {
					
					double roundDown = WSMath.roundDown(balenis);
					balenis = roundDown;
					balDFs.get(bal).setDouble(balenis);
				}
			}
			
			// Units are count times package size. Example: 2.0 packages of 12 give 24.
			mjDFs.get(bal)
					.setDouble(balenis * bal.getPocetMj());

			// Pushes the new package sum into the row's quantity field.
			zboziPN.refreshMnozstviZBaleni();
		}
		
		/**
		 * Adds up count times package size over all packages. Example: 2 of 6 plus 1 of 12 gives
		 * 24. maNesouladBaleni and refreshMnozstviZBaleni both use this sum.
		 */
		public double getObjednatCelkem() {
			
			double sum = 0;
			for(Baleni baleni: balDFs.keySet()) {
				sum += balDFs.get(baleni).getDoubleValue() * baleni.getPocetMj();
			}
			
			return sum;
		}
		
		/**
		 * Locks or unlocks only the editable count fields; the computed fields stay read-only.
		 */
		public void setEditable(boolean bEditable) {
			
			Collection<WSDoubleField> dfs = balDFs.values();
			for(WSDoubleField df: dfs) {
				df.setEditable(bEditable);
			}
		}
		
		/**
		 * Stores the packages with a positive count, in package order, into the info. When none
		 * has a positive count, it stores null instead of an empty map.
		 */
		public void setMnozstviBaleniToInfo() {
			
			Map<Baleni, Double> vysl = new LinkedHashMap<Baleni, Double>();

			for(Baleni baleni: balDFs.keySet()) {

				double mjBal = balDFs.get(baleni).getDoubleValue();
				// Zero and negative counts are left out of the result.
				if(mjBal > 0) {
					vysl.put(baleni, mjBal);
				}
				
			}
			
			mj.setMnozstviBal(vysl.isEmpty() ? null : vysl);
		}
		
	}
	
	
	/**
	 * Focus adapter that carries the Baleni of its package line, so each line's anonymous subclass
	 * can pass it to obvBalFocusLost.
	 */
	private static abstract class MjBalFocusAdapter extends FocusAdapter {
		
		private Baleni bal;

		public MjBalFocusAdapter(Baleni bal) {
			this.bal = bal;
		}
		
		public Baleni getBaleni() {
			return bal;
		}
		
	}
	
	
}
