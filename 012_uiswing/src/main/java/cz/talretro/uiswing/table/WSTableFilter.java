/*
 * Builds and drives a bar of secondary-filter combo boxes for a table. The selected item of each
 * box is turned into a filter, the filters are set as secondary filters on the controller's
 * business object, the table model is refreshed, and the previously selected row is reselected.
 * Boxes can be created from filter groups and are kept in a map from group to box, and a box's
 * selection is written back into its group. When the boxes are disabled, a card layout swaps them
 * for an info panel that shows the current filter text with save, change and cancel buttons, while
 * the sort order is stored and later restored. The shared listeners are attached only by
 * setEnabledFiltersBoxesListeners(true), and a box's selection can be stored in and reloaded from
 * DB settings keyed by form id and box name.
 */
package cz.talretro.uiswing.table;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.query.WSUserFilterHelper;
import cz.talretro.config.query.WSUserFilterSetting;
import cz.talretro.config.query.WSUserFindSetting;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSFilterFormController;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.uiswing.util.WSColorConstant;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.AbstractTableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Filtracni panel tabulky s filtracnimi comboboxy.
 * Po zmene comboboxu se data prekresluji pres dany WSScrollTableController.
 * @see WSScrollTableController
 *
 */
public class WSTableFilter {
	private static final Logger LOG = LoggerFactory.getLogger(WSTableFilter.class);
	
	/**
	 * Supplies the business object, the selected-row handling and the focus flag used by the popup
	 * listener; the constructor stores it without a null check.
	 */
	private WSScrollTableController scrollTableController;
	
	/**
	 * useFilterComboBoxes fires fireTableDataChanged on this model, so it has to be set through
	 * setTableModel before filtering runs.
	 */
	private WSDefaultTableModel tableModel;
	/**
	 * setEnabledFiltersBoxes fires its filtersBoxesEnabled property change on this table, so it
	 * has to be set before that method changes the state.
	 */
	private JTable table;
	/** kdyz je otevreno rozklikavaci menu u comboboxu, tak radek v tabulce se nesmi muzit */
	private PopupMenuListener popupMenuListener;
	
	
	/**
	 * Holds both the boxes created for filter groups and those added through addFilterComboBox;
	 * its order sets the column order of the panel and the order of the generated filters.
	 */
	private List<WSComboBox> filterCBsList;
	private JPanel filterPN;
	/** Tlacitko ke zruseni filtrace. */
	private WSButton refreshFilterCbBT;
	
	/**
	 * True means the boxes are enabled and the "comboPN" card is meant to be shown; false means
	 * the info card with the filter text and buttons.
	 */
	private boolean bFilterCBsEnabled; 
	
	
	/** razeni ulozene pri vypnuti filtracnich comboboxu, obnovi se pri jejich zapnuti */
	private IOrder[] origOrders;
	
	
	
	/** Akce reagujici na zmenu vyberu ve filtracnich comboboxech. */
	private Action filterCBsAction;
	/**
	 * Starts false, so usage is reported only after enableUiUsageReporting.
	 */
	private boolean uiUsageReportingEnabled;
	
	

	/**
	 * Built once by getFilterPane and is the same panel that createFilterPanel stores in filterPN.
	 */
	private JPanel filterPane;
	private JLabel filterInfoLB;
	
	
	/** naposledy pouzity user filter setting, kterym jsem naposledy filtroval, kdyz je null, tak se na nej nic neulozilo */
	private WSUserFilterSetting usedUfs;

	/** naposledy pouzite nastaveni hledani */
	private WSUserFindSetting ufs;
	

	/**
	 * Initialises the list, the enabled flag, the listener and the action, but no listener is
	 * attached to any box yet.
	 */
	public WSTableFilter(WSScrollTableController scrollTableController) {
		this.scrollTableController = scrollTableController;
		init();
	}
	
	
	/**
	 * The boxes start enabled while enabledFiltersBoxesListeners starts false, so a box change
	 * triggers no filtering until setEnabledFiltersBoxesListeners(true) is called.
	 */
	private void init() {
		filterCBsList = new ArrayList<WSComboBox>();
		
		bFilterCBsEnabled = true;
		
		initListeners();
		initActions();
	}
	
	private void initListeners() {
		// One listener instance is shared by all boxes: while a popup is open it switches off the
		// controller's focus-after-selection and restores the saved value when the popup closes.
		this.popupMenuListener = new PopupMenuListener() {
			/** puvodni hodnota, ktera se obnovi po zavreni rozklikavaciho menu */
			private boolean oldRefas;

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				scrollTableController.setRequiredFocusAfterSelectedRow(oldRefas);
			}
			
			public void popupMenuCanceled(PopupMenuEvent e) {
			}
			
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				// The current value has to be read before it is cleared, or the later restore
				// would bring back false.
				oldRefas = scrollTableController.isRequiredFocusAfterSelectedRow();
				scrollTableController.setRequiredFocusAfterSelectedRow(false);
			}
		};

	}
	
	@SuppressWarnings("serial")
	private void initActions() {
		// Created once and shared by every box, because removeActionListener in
		// setEnabledFiltersBoxesListeners can detach only the same instance that was added.
		filterCBsAction = createFilterComboBoxAction();
	}
	
	/**
	 * Vytvori akci, ktera po zmene filtracniho comboboxu ulozi jeho hodnotu a aplikuje filtry.
	 */
	@SuppressWarnings("serial")
	protected Action createFilterComboBoxAction() {
		int groupId = WSBundleConstants.GID_ACTIONS;
		boolean bEnabled = false;
		
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				filterComboBoxActionPerformed(e);
			}
		};
		
		action.putValue(Action.NAME, " << ");
		
		return action;
	}
	
	
	/**
	 * Two runnables are queued on the event thread, which runs them in order, so the box value is
	 * stored before the filters are applied; when the source is not a WSComboBox, nothing is
	 * stored but filtering still runs.
	 */
	public void filterComboBoxActionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (e.getSource() instanceof WSComboBox) {
					WSComboBox cb = (WSComboBox)e.getSource();
					saveFilterComboBoxValue(cb);
				}
			}
		});
		
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				useFilterComboBoxes();
			}
		});
	}

	
	/**
	 * Vrati panel s filtracnimi boxy a ostatnimi prislusnymi komponentami, pri prvnim volani ho vytvori.
	 */
	public JPanel getFilterPane() {
		// Built on the first call only, so boxes added to or removed from filterCBsList afterwards
		// do not appear in the returned panel.
		if (filterPane == null) {
			filterPane = createFilterPanel();
		}
		
		return filterPane;
	}
	
	
	
	protected JPanel createFilterPanel() {
		// Holds the buttons shown on the right side of the info panel.
		JPanel rfcbPN = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 2));
		// tbc is null when the controller is not a WSTableBController; then the save button is
		// left out and cancelling only re-enables and reapplies the boxes.
		final WSTableBController tbc = (scrollTableController instanceof WSTableBController) ? (WSTableBController)scrollTableController : null;
		Action saveFilterAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// This local shadows the field of the same name; saving is skipped when no user
				// filter setting is currently in use.
				WSUserFilterSetting ufs = getUsedUserFilter();
				if (ufs != null) {
					saveFilter(ufs, tbc);
				}
			}
		};
		WSUIUtil.initActionProps(saveFilterAction, WSBundleConstants.GID_ACTIONS, "ulozitFiltraci", true, false, false, false);
		if (tbc != null) {
			rfcbPN.add(new WSButton(saveFilterAction));
		}
		
		
		
		Action refreshFilterCbBTAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Clears the secondary filters on the business object before the boxes take over
				// again.
				if (tbc != null) {
					WSValueObjectBL voBL = tbc.getVoBL();
					if (voBL != null) {
						voBL.resetSecondaryFilters();
					}
				}
				
				// Re-enabling restores the saved sort order and shows the combo card;
				// useFilterComboBoxes then sets the filters of the current box selections again.
				setEnabledFiltersBoxes(true);
				
				useFilterComboBoxes();
				
				if(tbc != null) {
					applyNonFilterColumnsSettings();
				}
			}
			
			// Disposes the filter column manager and reapplies the settings of the normal column
			// manager.
			public void applyNonFilterColumnsSettings() {
				WSColumnManager fcm = tbc.getFilterColumnManager();
				fcm.dispose();
				
				WSColumnManager cm = tbc.getColumnManager();
				cm.applySettings();
			}
			
		};
		WSUIUtil.initActionProps(refreshFilterCbBTAction, WSBundleConstants.GID_ACTIONS, "zrusitFiltraci", true, false, false, false);
		this.refreshFilterCbBT = new WSButton(refreshFilterCbBTAction);

		// The button for changing the filter is added only when the table filter is enabled on the
		// controller.
		if (tbc != null && tbc.isTableFilterEnabled()) {
			WSTableActions tableActions = tbc.getTableActions();
			final Action filterAction = tableActions.getFilterAction();
			// tlacitko dostane vlastni akci, ktera jen deleguje na filtracni akci tabulky
			AbstractAction zmenitFilterAction = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					filterAction.actionPerformed(e);					
				}
			};
			WSUIUtil.initActionProps(zmenitFilterAction, WSBundleConstants.GID_ACTIONS, "zmenitFiltraci", true, false, false, false);
			WSButton filterBTN = new WSButton(zmenitFilterAction);
			rfcbPN.add(filterBTN);
		}
		rfcbPN.add(refreshFilterCbBT);
		
		
		
		JPanel infoTextPN = new JPanel(new GridLayout()); 
		// The label is created and filled with the current filter text before the panel is shown.
		infoTextPN.add(getFilterInfoLabel());
		refreshFilterLabelText();
		
		
		JPanel infoPN = new JPanel(new BorderLayout());
		infoPN.setBorder(new MatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY.darker()));
		// The info panel is visible only while the boxes are disabled; this matters when it is the
		// whole filter pane, because setEnabledFiltersBoxes then toggles visibility instead of
		// switching cards.
		infoPN.setVisible(false == bFilterCBsEnabled);
		
		infoPN.setBackground(WSColorConstant.INFO_PANEL_BACKGROUND);
		rfcbPN.setBackground(WSColorConstant.INFO_PANEL_BACKGROUND);;
		infoTextPN.setBackground(WSColorConstant.INFO_PANEL_BACKGROUND);;
		
		infoPN.add(infoTextPN, BorderLayout.CENTER);
		infoPN.add(rfcbPN, BorderLayout.EAST);
		
		// Without boxes the info panel is the entire filter pane and no card layout is used.
		if (filterCBsList.isEmpty()) {
			filterPN = infoPN;
			return filterPN;
		}
		
		int comboCount = 0;

		JPanel panel = new JPanel();
		GridLayout lajout = new GridLayout();
		panel.setLayout(lajout);
		for (WSComboBox cb : filterCBsList) {
			// Hidden boxes are skipped, so comboCount counts only the boxes placed on the panel.
			if (cb.isVisible()) {
				JPanel innerPN = new JPanel();
				innerPN.setLayout(new BoxLayout(innerPN, BoxLayout.PAGE_AXIS));
					// The box receives the enabled state that holds when the panel is built.
					cb.setEnabled(bFilterCBsEnabled);
					innerPN.add(Box.createVerticalGlue());
				    innerPN.add(cb);
				    innerPN.add(Box.createRigidArea(new Dimension(0, 6)));
				    innerPN.setBorder(new EmptyBorder(0,5,0,5));
				panel.add(innerPN);
				comboCount++;
			}
		}
		
		final int addedComboCount = comboCount;

		// Empty filler east of the boxes whose preferred width absorbs the space beyond the boxes'
		// share.
		final JPanel korekcePN = new JPanel();
		
		final JPanel levyPN = new JPanel(new BorderLayout());
		levyPN.add(panel, BorderLayout.CENTER);
		levyPN.add(korekcePN, BorderLayout.EAST);
		
		// The card names "comboPN" and "zrusFiltrPN" must match the names used by
		// setEnabledFiltersBoxes.
		filterPN = new JPanel(new CardLayout());
		filterPN.add(levyPN, "comboPN");
		filterPN.add(infoPN, "zrusFiltrPN");
		
		filterPN.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent evt) {
				// The boxes are allowed 166 px each; for example, 3 boxes give 498, so a 800 px
				// wide left panel gets a 302 px filler, while at 400 px the filler is 0 and the
				// boxes share the whole width.
				int maxSirka = addedComboCount * 166;
				int zbytek = Math.max(levyPN.getWidth() - maxSirka, 0);
				korekcePN.setPreferredSize(new Dimension(zbytek, 0));
				
				levyPN.revalidate();
			}
		});
		
		// The pane cannot shrink below the minimum size of the button panel.
		filterPN.setMinimumSize(rfcbPN.getMinimumSize());
		
		return filterPN;
	}
	
	
	
	/**
	 * Reads the original values, shows the dialog, and then either overwrites the setting or
	 * stores a copy as a new setting before saving the columns.
	 */
	private void saveFilter(WSUserFilterSetting ufs, WSTableBController tbc) {
		WSValueObjectBL bl = tbc.getVoBL();
		WSFilterFormController fc = tbc.getFilterFormController();
		WSFormPane form = tbc.getParentForm();
		WSUserFilterHelper helper = bl.getProject().getUserFilterHelper();
		try {
			WSValSetting vs = helper.getValidationSetting("nazev");
			// The originals are kept because showSaveFilterDialog writes the entered values into
			// ufs whenever it does not return CANCEL_OPTION.
			String origNazev = ufs.getNazev();
			boolean bOrigPrivatni = ufs.isPrivatni();
			boolean bOrigSaveColumns = ufs.isSaveColumns();
			int result = showSaveFilterDialog(vs, ufs, form);
			// The return still runs the finally block, so the helper is disposed on cancel as
			// well.
			if (result == JOptionPane.CANCEL_OPTION) {
				return;
			}
			
			WSUserFilterSetting defaultUfs = null;
			// NO_OPTION means saving as a new setting. The dialog has already written the new name
			// and flags into the original object, so the copy inherits them, the original gets its
			// previous values back and is passed on as defaultUfs.
			if (result == JOptionPane.NO_OPTION) {
				defaultUfs = ufs;
				ufs = copyFilter(ufs);
				setFilterValues(defaultUfs, origNazev, bOrigPrivatni, bOrigSaveColumns);
			}
			
			// When overwriting, defaultUfs stays null; when saving as new, it is the original
			// setting with its old name and flags.
			helper.insertOrUpdate(ufs);
			
			fc.saveColumns(ufs, defaultUfs);
		} catch (WSBusinessException ex) {
			String errMsg = bl.getMessage("filterFormChybaPriUlozeniFiltru", "Aktuální nastavení filtrace se nepodařilo uložit.");
			errMsg += "\n" + ex.getLocalizedMessage();
			WSHlaseni.showError(errMsg, ex);
			return;
		} finally {
			helper.dispose();
		}
	}
	
	
	
	
	/**
	 * Returns CANCEL_OPTION to abort; any other value means save, and the caller treats NO_OPTION
	 * as save-as-new.
	 */
	private int showSaveFilterDialog(WSValSetting vs, WSUserFilterSetting ufs, WSFormPane form) {
		final WSValueObjectBL bl = scrollTableController.getVoBL();
		String msg = bl.getMessage("filterFormZadejteNazevFiltru", "Zadejte název ukládaného nastavení filtrace.");
		
		WSTextField nazevTF = new WSTextField();
		nazevTF.setValidationSettings(vs);
		nazevTF.setText(ufs.getNazev());
		
		WSCheckBox privatniCH = new WSCheckBox();
		String privatniText = bl.getLabelTitle("filterFormPrivatni", "Privátní");
		privatniCH.setText(privatniText);
		privatniCH.setSelected(ufs.isPrivatni());
		
		WSCheckBox saveColumnsCH = new WSCheckBox();
		String saveColumnsText = bl.getLabelTitle("filterFormSaveColumns", "Uložit sloupce a řazení");
		saveColumnsCH.setText(saveColumnsText);
		saveColumnsCH.setSelected(ufs.isSaveColumns());
		
		Object[] message = new Object[] {msg, nazevTF, privatniCH, saveColumnsCH};
		int result = WSOptionPane.showWSOptionDialog(form, message, WSOptionPane.titleConfirm, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null, nazevTF);
		// The name is checked before the button result is looked at, so an empty name returns
		// CANCEL_OPTION with an error message whatever button was pressed.
		String nazev = nazevTF.getText();
		if (nazev == null || nazev.isEmpty()) {
			String errMsg = bl.getMessage("filterFormNazevFiltruMusiBytVyplnen", "Název filtru musí být vyplněn.");
			WSHlaseni.showError(errMsg);
			return JOptionPane.CANCEL_OPTION;
		}
		
		// The overwrite-or-new question is asked only for a stored setting (id not -1) whose name
		// changed, ignoring case; for example, renaming "Open" to "open" overwrites without
		// asking.
		if (result != JOptionPane.CANCEL_OPTION && ufs.getId() != -1) {
			if (!nazev.equalsIgnoreCase(ufs.getNazev())) {
				String message2 = bl.getMessage("filterFormUlozeniPrepsatNeboNovy.message", "Chcete přepsat původní nastavení filtrace nebo ho uložit jako nové?");
				String title = bl.getMessage("filterFormUlozeniPrepsatNeboNovy.title", "Uložení nastavení filtrace");
				String prepsatText = bl.getMessage("filterFormUlozeniPrepsatNeboNovy.prepsat", "Přepsat");
				String novyText = bl.getMessage("filterFormUlozeniPrepsatNeboNovy.novy", "Nové");
				String zrusitText = bl.getMessage("filterFormUlozeniPrepsatNeboNovy.zrusit", "Zrušit");
				
				// The order of the choices is overwrite, new, cancel, and the overwrite text is
				// the default choice.
				String[] choices = {prepsatText, novyText, zrusitText};
				result = WSHlaseni.showChoice(message2, title, choices, prepsatText);
			}
		}
		
		// The entered name and the two check box states are written into ufs only when the dialog
		// is not cancelled.
		if (result != JOptionPane.CANCEL_OPTION) {
			setFilterValues(ufs, nazev, privatniCH.isSelected(), saveColumnsCH.isSelected());
		}
		
		return result;
	}
	
	private void setFilterValues(WSUserFilterSetting ufs, String nazev, boolean bPrivatni, boolean bSaveColumns) {
		ufs.setNazev(nazev);
		ufs.setPrivatni(bPrivatni);
		ufs.setSaveColumns(bSaveColumns);
	}
	
	
	/**
	 * Copies the listed properties but not the id, so the copy passed to insertOrUpdate does not
	 * carry the original's id.
	 */
	private WSUserFilterSetting copyFilter(WSUserFilterSetting ufs) {
		WSUserFilterSetting f = new WSUserFilterSetting();
		f.setNazev(ufs.getNazev());
		f.setBeanKey(ufs.getBeanKey());
		f.setFilter(ufs.getFilter());
		f.setObsahFiltru(ufs.getObsahFiltru());
		f.setPrivatni(ufs.isPrivatni());
		f.setSaveColumns(ufs.isSaveColumns());
		f.setNavrhar(ufs.isNavrhar());
		return f;
	}
	
	
	/**
	 * Vrati seznam comboboxu pro sekundarni filtraci.
	 * @return
	 */
	public List<WSComboBox> getFilterComboBoxes() {
		// Returns the live list, so changes made to it affect this filter directly.
		return this.filterCBsList;
	}
	
	/**
	 * A box of a filter group with the given name wins over a plain box with the same name; the
	 * name must not be null, because name.equals is called on it.
	 */
	public WSComboBox getFilterComboBox(String name) {
		WSComboBox fcb = getFilterGroupComboBox(name);
		if (fcb != null) {
			return fcb;
		}

		for (WSComboBox cb : filterCBsList) {
			if (name.equals(cb.getName())) {
				return cb;
			}
		}
		
		return null;
	}
	

	/**
	 * Adds the box only to the list; a panel that is already built is not changed, and the shared
	 * listeners are attached to the box only at the next switch of setEnabledFiltersBoxesListeners
	 * from off to on.
	 */
	public boolean addFilterComboBox(WSComboBox cb) {
		return filterCBsList.add(cb);
	}
	
	public boolean removeFilterComboBox(WSComboBox cb) {
		return filterCBsList.remove(cb);
	}
	
	
	public JTable getTable() {
		return table;
	}
	public void setTable(JTable table) {
		JTable oldTable = this.table;
		this.table = table;
	}
	
	public WSDefaultTableModel getTableModel() {
		return tableModel;
	}
	public void setTableModel(WSDefaultTableModel tableModel) {
		this.tableModel = tableModel;
	}
	
	
	
	public boolean isEnabledFiltersBoxes() {
		return this.bFilterCBsEnabled;
	}
	
	
	public void setEnabledFiltersBoxes(boolean bEnabled) {
		// Returns early when the state is unchanged, so the saved sort order is not overwritten by
		// a repeated disable.
		if (bFilterCBsEnabled == bEnabled) {
			return;
		}
		boolean bOldValue = this.bFilterCBsEnabled;
		this.bFilterCBsEnabled = bEnabled;
		
		final WSValueObjectBL voBL = scrollTableController.getVoBL();
		if (bEnabled == false) {
			// The order is saved on disable and restored on enable; because the initial state is
			// enabled, the first enable always follows a disable that set origOrders.
			origOrders = voBL.getOrder();
			
		} else {
			voBL.setOrder(origOrders);
		}
		
		for (WSComboBox cb : filterCBsList) {
			cb.setEnabled(bEnabled);
		}
		
		// Before the panel is built, only the flag, the box states and the listeners change.
		if (filterPN != null) {
			if (filterPN.getLayout() instanceof CardLayout) {
				((CardLayout)filterPN.getLayout()).show(filterPN, bEnabled ? "comboPN" : "zrusFiltrPN");
			} else {
				filterPN.setVisible(false == bEnabled);
			}
		}
		
		// Disabling detaches the shared listeners, so box changes made while the info card is
		// shown do not refilter.
		setEnabledFiltersBoxesListeners(bEnabled);
		
		/** dam vedet o zmene. */
		table.firePropertyChange("filtersBoxesEnabled", bOldValue, bEnabled);
	}
	
	
	public JLabel getFilterInfoLabel() {
		// The label is created on first use with 10 px of left and right padding.
		if (filterInfoLB == null) {
			filterInfoLB = new WSLabel();
			filterInfoLB.setBorder(new EmptyBorder(0, 10, 0, 10));
		}
		
		return filterInfoLB;
	}
	
	public void setFilterLabelText(String msg) {
		// Does nothing until getFilterInfoLabel has created the label.
		if (filterInfoLB != null) {
			filterInfoLB.setText(msg);
			filterInfoLB.setToolTipText(msg);
		}
	}
	
	/**
	 * The localized "filter applied" message is followed by the localized view query if one
	 * exists, otherwise by all filters; the text is returned even when no label exists yet.
	 */
	public String refreshFilterLabelText() {

		WSValueObjectBL voBL = scrollTableController.getVoBL();
		WSFilterLocalizator lokalizator = new WSFilterLocalizator(WSConfig.getDefaultBundle(), voBL .getLocalizationsResourceKey());
		String msg = voBL .getMessage("filtrAplikovan", "Právě je aplikován filtr.");
		if (voBL.existsViewQuery()) {
			msg += lokalizator.optimizeAndLocalizeFilter(voBL.getViewQuery());
		} else {
			msg += lokalizator.optimizeAndLocalizeFilter(voBL.getAllFilters());
		}
		
		setFilterLabelText(msg);
		
		return msg;
	}
	
	
	
	public WSUserFilterSetting getUsedUserFilter() {
		return usedUfs;
	}
	
	/**
	 * useFilterComboBoxes sets this to null, so after any box change the save button does nothing
	 * until a setting is set again.
	 */
	public void setUsedUserFilter(WSUserFilterSetting ufs) {
		if (usedUfs != ufs) {
			this.usedUfs = ufs;
		}
	}
	

	public WSUserFindSetting getUsedUserFind() {
		return ufs;
	}
	
	public void setUsedUserFind(WSUserFindSetting ufs) {
		this.ufs = ufs;
	}
	
	
	/**
	 * Starts false, so a box reacts to changes only after this is switched on.
	 */
	private boolean enabledFiltersBoxesListeners = false;
	/**
	 * Ovladatelne nastaveni listeneru filtracnich boxu. 
	 * 
	 * @return vrati, zda jsou aktivni listeneri
	 */
	public boolean isEnabledFiltersBoxesListeners() {
		return enabledFiltersBoxesListeners;
	}
	
	/**
	 * Ovladatelne nastaveni listeneru filtracnich boxu. 
	 * 
	 * @param b zda aktivovat listenery
	 */
	public void setEnabledFiltersBoxesListeners(boolean b) {
		// The guard keeps each box from getting the shared action and popup listener twice and
		// avoids removing listeners that were never added.
		if (b == enabledFiltersBoxesListeners) {
			return;
		}
		this.enabledFiltersBoxesListeners = b;
		
		for (WSComboBox cb : filterCBsList) {
			if (b) {
				cb.addActionListener(filterCBsAction);
				cb.addPopupMenuListener(popupMenuListener);
			} else {
				cb.removeActionListener(filterCBsAction);
				cb.removePopupMenuListener(popupMenuListener);
			}
		}
	}
	
	
	
	// ****************************************************************************************
	// *	FilterGroups
	// ****************************************************************************************
	
	private WSFilterGroups fgroups;
	/**
	 * A LinkedHashMap keeps the group order; it is created in addFilterComboBoxes and stays null
	 * when no group has been set up.
	 */
	private Map<WSFilterGroup, WSComboBox> fgroupsCbsMap;


	/**
	 * Keys are the prefix, the form id, a dot and the box name; for example, form id 42 and box
	 * "stav" give "fcb.fid42.stav".
	 */
	private static final String FILTER_COMBOBOX_SETTING_KEY_PREFIX = "fcb.fid";
	
	
	public WSFilterGroups getFilterGroups() {
		return fgroups;
	}
	
	/**
	 * Nastavi filtracni skupiny a vytvori k nim filtracni comboboxy. Lze volat jen jednou.
	 */
	public void setFilterGroups(WSFilterGroups filterGroups) {
		// A second call throws, because the boxes of the first set of groups are already in the
		// list and the map.
		if (fgroups != null) {
			throw new UnsupportedOperationException("Multiply calling not supported yet.");
		}
		fgroups = filterGroups;
		addFilterComboBoxes(filterGroups);
	}
	
	
	/**
	 * Zapne reportovani akci do modulu uzivatelskeho pouziti.
	 */
	public void enableUiUsageReporting() {
		LOG.debug("UI usage reporting enabled.");
		uiUsageReportingEnabled = true;
	}
	
	/**
	 * Vypne reportovani akci do modulu uzivatelskeho pouziti.
	 */
	public void disableUiUsageReporting() {
		LOG.debug("UI usage reporting disabled.");
		uiUsageReportingEnabled = false;
	}
	
	/**
	 * Nacte obsah {@link #fgroups} a vysledky nastavi k zobrazeni.
	 */
	public void loadFilterGroupsItems() {
		// When loading the items fails, the localized message is shown and the boxes keep their
		// previous items.
		try {
			fgroups.loadItems();
			setFilterGroupsItemsToView();
			
		} catch (WSDaoLocalizedException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage());
		}
	}
	
	
	protected void setFilterGroupsItemsToView() {
		for (WSFilterGroup<?> fgroup : fgroups.getAll()) {
			setFilterGroupItemsToView(fgroup);
		}
	} 
	
	
	/**
	 * Nastavi do view filtracniho comboboxu {@link #getFilterComboBox(WSFilterGroup)} polozky ze skupiny. 
	 */
	public void setFilterGroupItemsToView(WSFilterGroup<?> fgroup) {
		// Throws for a group without a box, with the group name in the message.
		if (fgroupsCbsMap.containsKey(fgroup) == false) {
			throw new NullPointerException("Filter group " + fgroup.getName() + " has not been initialized.");
		}
		WSComboBox cb = fgroupsCbsMap.get(fgroup);
		
		setFilterGroupItemsToView(fgroup, cb);
	}
	
	
	protected void setFilterGroupItemsToView(WSFilterGroup<?> fgroup, WSComboBox cb) {
		// The selection is read before removeAllItems, because clearing the box fires its action
		// listener, which writes the box's selection back into the group.
		WSFilterObject<?> selectedItem = fgroup.getSelectedItem();
		
		cb.removeAllItems();
		for (WSFilterObject<?> fo : fgroup.getAllItems()) {
			// The cast to Object allows the instanceof test against SeparatorItem on the generic
			// type.
			if ((Object) fo instanceof WSFilterGroup.SeparatorItem) {
				cb.addSeparatorItem();
			} else {
				cb.addItem(fo);
			}
		}
		
		// A previous group selection is only shown again; otherwise the default item, then the
		// unrestricted item, or null is selected and written back into the group.
		if (selectedItem != null) {
			cb.setSelectedItem(selectedItem);
		} else {
			if (fgroup.getDefaultItem() != null) {
				selectedItem = fgroup.getDefaultItem();
			} else if (fgroup.getNeomezenoItem() != null) {
				selectedItem = fgroup.getNeomezenoItem();
			}
			
			cb.setSelectedItem(selectedItem);
			setFilterGroupSelectedItemToModel(cb, fgroup);
		}
	}
	
	
	
	protected void setFilterGroupSelectedItemToModel(WSComboBox cb, WSFilterGroup<?> fgroup) {
		// Raw casts let any selected item, including null, be set on a group of any type.
		WSFilterObject fo = (WSFilterObject)cb.getSelectedItem();

		((WSFilterGroup)fgroup).setSelectedItem(fo);
	}
	
	
	public void setFilterGroupSelectedItemToView(WSFilterGroup<?> fgroup) {
		if (fgroupsCbsMap.containsKey(fgroup) == false) {
			throw new NullPointerException("Filter group " + fgroup.getName() + " has not been initialized.");
		}
		WSComboBox cb = fgroupsCbsMap.get(fgroup);
		
		setFilterGroupSelectedItemToView(fgroup, cb);
	}
	
	
	protected void setFilterGroupSelectedItemToView(WSFilterGroup<?> fgroup, WSComboBox cb) {
		WSFilterObject<?> selItem = fgroup.getSelectedItem();
		cb.setSelectedItem(selItem);
	}
	
	
	/**
	 * Vytvori filtracni WSComboBoxy v {@link WSTableFilter} k jednotlivym filtracnim skupinam {@link WSFilterGroup}.
	 * Nastavi je do promenne {@link #fgroupsCbsMap}. 
	 * 
	 */
	protected boolean addFilterComboBoxes(WSFilterGroups filterGroups) {
		// Each group gets a box that is added to the list and mapped to the group, in the order
		// the groups are returned.
		boolean result = true;
		for (WSFilterGroup fg : filterGroups.getAll()) {
			WSComboBox fcb = createFilterComboBox(fg);
			result &= addFilterComboBox(fcb);
			
			if (fgroupsCbsMap == null) {
				fgroupsCbsMap = new LinkedHashMap<WSFilterGroup, WSComboBox>();
			}
			fgroupsCbsMap.put(fg, fcb);
		}
		
		return result;
	}
	
	
	/**
	 * Prislusne jmeno WSFilterGroup::getName() pro WSComboBox::getName(). 
	 * @param fgroup
	 * @see #getFilterGroupComboBox(String)
	 */
	protected WSComboBox createFilterComboBox(WSFilterGroup fgroup) {
		WSComboBox cb = new WSComboBox();
		// The group name becomes the box name, which is used in the settings key, in
		// getFilterGroupComboBox and as the field name in generateFilter.
		cb.setName(fgroup.getName());
		cb.setToolTipText(fgroup.getToolTipText());
		cb.setClearSelectedItemEnabled(false);
		cb.setAutoLoadingEnabled(false);
		cb.setFormBEnabled(false);
		
		// A value of -1 keeps the box's default maximum row count.
		if (fgroup.getMaximumRowCount() != -1) {
			cb.setMaximumRowCount(fgroup.getMaximumRowCount());
		}

		
		// This listener is attached for good, separately from setEnabledFiltersBoxesListeners:
		// each selection change updates the group and, when enabled, reports the use.
		cb.addActionListener(ulisten -> {
			setFilterGroupSelectedItemToModel(cb, fgroup);
			reportFilterUsage(cb);
		});
		
		return cb;
	}
	
	
	/**
	 * Vrati {@link WSComboBox} k objektu {@link WSFilterGroup} se stejnym jmenem. 
	 * 
	 * @see WSFilterGroup#getName()
	 */
	public WSComboBox getFilterGroupComboBox(String name) {
		// Returns null when no groups are set or no group has that name.
		WSFilterGroup fgroup = fgroups != null ? fgroups.get(name) : null;
		return fgroup != null ? getFilterComboBox(fgroup) : null;
	}
	
	
	
	/**
	 * Vrati filtracni combobox vytvoreny k dane skupine.
	 * @see #addFilterComboBoxes(WSFilterGroups)
	 */
	public WSComboBox getFilterComboBox(WSFilterGroup<?> fgroup) {
		return fgroupsCbsMap.get(fgroup);
	} 
	
	
	private void reportFilterUsage(WSComboBox comboBox) {
		// The collector is fetched from the container at each report, only while reporting is
		// enabled.
		if (uiUsageReportingEnabled) {
			 ((UiUsageCollector)FlexiContainer.getMainComponent(UiUsageCollector.class)).addActionQuickFilter(comboBox);
		}
	}

	
	
	/**
	 * Boxes whose selected item gives no filter are skipped, so the list can be shorter than the
	 * number of boxes.
	 */
	public List<WSFilters.WSFilter> getComboBoxesFilters() {
		List<WSFilters.WSFilter> filters = new ArrayList<>();
		for (WSComboBox cb : filterCBsList) {
			WSFilters.WSFilter f = generateFilter(cb);
			if (f != null) {
				if (LOG.isDebugEnabled()) {
					LOG.debug("Filter: " + f);
				}
				
				filters.add(f);
			}
		}
		
		return filters;
	}

	/**
	 * Lookup items filter on the box name equal to their code, value objects on the box name equal
	 * to the object, and filter objects supply their own filter; separators, null and other items
	 * yield null.
	 */
	protected WSFilters.WSFilter generateFilter(WSComboBox cb) {
		WSFilters.WSFilter filter = null;
		Object item = cb.getSelectedItem();
		
		if (item instanceof WSLokCiselnik) {
			WSLokCiselnik vo = (WSLokCiselnik)item;
			filter = WSFilters.eq(cb.getName(), vo.getKod());
			
		} else if (item instanceof WSValueObject) {
			WSValueObject vo = (WSValueObject)item;
			filter = WSFilters.eq(cb.getName(), vo);

		} else if (item instanceof WSFilterObject) {
			WSFilterObject fo = (WSFilterObject)item;
			filter = fo.getFilter();
			
		}
		
		return filter;
	}
	
	
	private boolean isFilterComboBoxPopupVisible() {
		boolean anyPopupVisible = false;
		for (WSComboBox cb : filterCBsList) {
			if (cb.isPopupVisible()) {
				return true;
			}
		}
		return false;
	}

	
	/**
	 * Aplikuje filtry z comboboxu jako sekundarni filtry a obnovi data tabulky,
	 * pricemz se snazi zachovat vybrany radek.
	 */
	public void useFilterComboBoxes() {
		List<WSFilters.WSFilter> filters = getComboBoxesFilters();
		
		// The selected id is read before the filters change so the same record can be looked for
		// again after the refresh.
		int oldSelVoId = scrollTableController.getSelectedRowVoId();
		
		scrollTableController.getVoBL().setSecondaryFilters(filters);
		
		// The model refresh is deferred to the event thread; if the old record no longer appears,
		// the first row is selected, and with no prior selection (-1) the selection is left alone.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				AbstractTableModel tm = getTableModel();
				tm.fireTableDataChanged();
				
				if (oldSelVoId != -1) {
					if (scrollTableController.selectVoById(oldSelVoId) == false) {
						scrollTableController.selectRow(0);
					}
				}
			}
		});
		
		setUsedUserFilter(null);
	}
	
	
	
	/**
	 * Ulozi vybranou polozku filtracniho comboboxu do nastaveni v DB.
	 * 
	 * @param cb
	 * @return
	 */
	public boolean saveFilterComboBoxValue(WSComboBox cb) {
		// Nothing is stored when the box has no name or the item has no key, for example a
		// separator.
		String cbKey = getFilterComboBoxKey(cb);
		Object item = cb.getSelectedItem();
		String itemKey = getFilterItemKey(item);

		if (cbKey != null && itemKey != null) {
			final WSDbSettingHelper settingHelper = scrollTableController.getVoBL().getProject().getDbSettingHelper();
			return settingHelper.putValue(cbKey, itemKey);
		}
		
		return false;
	}
	
	/**
	 * Nastavi do filtracniho comboboxu posledni ulozenou hodnotu z nastaveni v DB.
	 * Vrati true, pokud se to povedlo.
	 * 
	 * @param cb
	 * @return
	 */
	public boolean loadFilterComboBoxValue(WSComboBox cb) {
		String cbKey = getFilterComboBoxKey(cb);
		if (cbKey == null) {
			return false;
		}
		
		// All box keys share the prefix, so the first load reads the whole setting group once.
		WSDbSettingHelper settingHelper = scrollTableController.getVoBL().getProject().getDbSettingHelper();
		
		/** lazy nacteme seting v group. */
		settingHelper.loadGroupIfNeeded(FILTER_COMBOBOX_SETTING_KEY_PREFIX);
		
		String lastItemKey = settingHelper.getValueString(cbKey);
		if (lastItemKey == null) {
			return false;
		}
		
		// The first item whose key matches the stored key is selected; when none matches, the box
		// is left unchanged and false is returned.
		for (Object item : cb.getAllItems()) {
			String tmpItemKey = getFilterItemKey(item);
			if (WSValidationUtil.compareTo(tmpItemKey, lastItemKey)) {
				cb.setSelectedItem(item);
				return true;
			}
		}
		
		return false;
	}
	
	
	protected String getFilterComboBoxKey(WSComboBox cb) {
		WSFormInfo fi = scrollTableController.getVoBL().getFormInfo();
		
		// A box without a name has its error logged with the form's id, code and title and gets no
		// key, so its value is neither stored nor loaded.
		if (cb.getName() == null) {
			String msg = "Filtracni "
					+ "combobox" + "(selectedItem=" + cb.getSelectedItem() + ") na formulari (id=" + fi.getId() + "; code=" + fi.getCode() + "; title=" + fi.getTitle() + ") nema nastaven nazev."
					+ " Nastav ho prosim - cb.setName(name)."
					;
			LOG.error(msg);
			return null;
		}
		
		return FILTER_COMBOBOX_SETTING_KEY_PREFIX + fi.getId() + "." + cb.getName(); 
	}
	
	
	/**
	 * Lookup items use their code, value objects their id as text (id 15 gives "15"), and filter
	 * objects their own key; a missing key is logged unless the item is a JSeparator.
	 */
	protected String getFilterItemKey(Object item) {
		String key = null;
		if (item instanceof WSLokCiselnik) {
			WSLokCiselnik vo = (WSLokCiselnik)item;
			key = vo.getKod();
			
		} else if (item instanceof WSValueObject) {
			WSValueObject vo = (WSValueObject)item;
			key = String.valueOf(vo.getId());

		} else if (item instanceof WSFilterObject) {
			WSFilterObject fo = (WSFilterObject)item;
			key = fo.getKey();
		}

		if (key == null && item instanceof JSeparator == false) {
			LOG.error("Polozka filtracniho comboboxu '" + item + "' nema nadefinovan klic.");
		}
		
		return key;
	}
	
}
