package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.dp.DataPravaHelper;
import cz.talretro.service.dp.DataPravaHelper.STAV_VIDITELNOSTI;
import cz.talretro.service.dp.DataPravaSettings;
import cz.talretro.service.dp.DataPravaType;
import cz.talretro.service.w.impl.DataPravaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSEscapeDialog;
import cz.talretro.uiswing.component.WSTree;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSAttrListChooserForm;
import cz.talretro.uiswing.form.dialog.WSAttrListChooserForm.AttrItem;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.DataPrava;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formular zobrazujici dialog pro prirazovani prav pro nad datovymi objekty uzivatelum.
 * 
 */
public class DataPravaDialog extends WSEscapeDialog {
	
	private static final Logger LOG = LoggerFactory.getLogger(DataPravaDialog.class);

	/** Velikost border. */
	private static final int BORDER_SIZE = 5;

	/** DataPravaHelper: pomocna trida obstaravajici logiku prirazovani prav. */
	private DataPravaHelper dataPravaHelper;

	/** WSGUIPanel */
	private WSGUIPanel gui;

	/** WSFormPane */
	private WSFormPane parentForm;

	/** Id uzivatele pro ktereho je dialog zobrazen */
	private int idUzivatele;
	
	/** WSAttrListChooserForm: komponenta pro prirazovani prav. */
	private WSAttrListChooserForm pravaChooser;

	/** Typ zaznamu dataPrava, ktery byl naposledy vybran v JTree. */
	private DataPravaType lastSelDpt;

	/**
	 * Creates new form DataPravaDialog.
	 * For VE testing only.
	 */
	public DataPravaDialog() {
		// This constructor skips init and postInitComponents. dataPravaHelper stays null, and
		// nothing that reads it may be called here.
		this.parentForm = new WSFormPane(null, null);

		initComponents();
		createAndDoLayoutComponents();
		localizeComponents();
	}

	/**
	 * Konstruktor.
	 * 
	 * @param gui WSGUIPanel
	 * @param parentForm WSFormPane
	 * @param title nazev okna
	 * @param idUzivatele id uzivatele
	 * @throws WSDaoLocalizedException pri chybe 
	 */
	public DataPravaDialog(WSGUIPanel gui, WSFormPane parentForm, String title, int idUzivatele) throws WSDaoLocalizedException {
		super(gui.getFrame(), title, true);
		this.gui = gui;
		this.parentForm = parentForm;
		this.idUzivatele = idUzivatele;
		
		init();
		initComponents();
		createAndDoLayoutComponents();
		localizeComponents();
		// postInitComponents needs dataPravaHelper from init and dptTree from the layout step, so
		// it must run last.
		postInitComponents();
	}
	
	/**
	 * Nastavi promenne.
	 * @throws WSDaoLocalizedException 
	 */
	private void init() throws WSDaoLocalizedException {
		this.dataPravaHelper = new DataPravaHelper(this.idUzivatele, this.gui.getProject());
	}

	/**
	 * Vytvori komponenty. 
	 */
	private void initComponents() {
		this.splitPane = new JSplitPane();
		this.rightPN = new JPanel();
		this.descLB = new JLabel();
		
		// The list renderer is replaced so that items are colored and bolded by visibility state.
		this.pravaChooser = new WSAttrListChooserForm(gui, parentForm, null) {
			protected JPanel createManagePanel() {
				return null;
			}
			public DefaultListCellRenderer createListCellRenderer() {
				return new DataPravaListCellRenderer();
			}
		};
	}

	/**
	 * Nastavi lokalizaci komponent. 
	 */
	private void localizeComponents() {
		// LinkedHashMap keeps the states in enum declaration order for the chooser. When no label
		// is configured, the label key is shown as the title.
		Map<String, String> lokStavu = new LinkedHashMap<String, String>();
		for(STAV_VIDITELNOSTI sv : DataPravaHelper.STAV_VIDITELNOSTI.values()) {
			String value = WSConfig.getLabelTitle("stavViditelnosti_"+sv.name(), "stavViditelnosti_"+sv.name()); 
			lokStavu.put(sv.name(), value);
		}
		pravaChooser.setAttributesTypes(lokStavu);
		
		String desc = WSConfig.getLabelTitle("dataPravaDesc", "Nastavte p\u0159\u00edstupnost na objekty pro dan\u00e9ho u\u017eivatele. " +
				"M\u016f\u017eete tak\u00e9 nastavit p\u0159\u00edstup k v\u00edce objekt\u016fm najednou.");
		descLB.setText(WSFormatUtil.formatToHtmlText(desc));
	}

	/**
	 * Provede post-inicializaci. 
	 */
	private void postInitComponents() {
		// The order inside this listener matters. The save reads the chooser contents and
		// lastSelDpt of the previously selected type. editDptNode then clears and refills the
		// chooser, and lastSelDpt moves to the new type only after that. Changing the order would
		// save the new type's items under the old type, or save an empty chooser.
		dptTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				// reagujeme jen na nove vybranou cestu
				if(e.isAddedPath()) {
					DataPravaType dpt = getSelectedDataPravaType();
					if(dpt != null) {
						//pri prepnuti ve stromu ulozim zmeny naposledy vybraneho typu
						DataPravaDialog.this.mayBeSaveDataPrava();
						// Must run after mayBeSaveDataPrava, because it discards the chooser items
						// and hiddenItems that the save still needs.
						DataPravaDialog.this.editDptNode();
						DataPravaDialog.this.lastSelDpt = dpt;
					}
				}
			}
		});
		
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)dptTree.getModel().getRoot();
		// Sets the initial bold marks before the first paint, from the records loaded in init.
		setHasRestriction(root);
		
		dptTree.setCellRenderer(new DataPravaTypeTreeCellRenderer());

		// nastaveni selection modu
		dptTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	/**
	 * Vytvori a naskladni komponenty.
	 */
	private void createAndDoLayoutComponents() {
		setLayout(new BorderLayout(BORDER_SIZE, BORDER_SIZE));

		//build central panel
		this.add(createCentralPanel(), BorderLayout.CENTER);

		// build SOUTH panel 
		this.add(createManagePanel(), BorderLayout.SOUTH);

		//nastavime rozmery
		this.setSize(700, 600);
		
		//nastavime rozmery
		this.splitPane.setDividerLocation(250);
	}

	/**
	 * Vytvori cast tohoto PP obsahujici vlastni "stred".
	 * 
	 * @return komponenta
	 */
	private JSplitPane createCentralPanel() {

		splitPane = new javax.swing.JSplitPane();

		//ukazeme mozne prirazeni prav ve stromeckovi
		Border ulBorder = BorderFactory.createEmptyBorder(5, 5, 0, 0);
		dptTree = new WSTree(createNodes());
		dptTree.setBorder(ulBorder);
		// skrolovaci komponenta pro strom.
		JScrollPane treeSP = new JScrollPane(dptTree);
		splitPane.setLeftComponent(treeSP);
		
		//zde bude tabulka s nastaveni
		rightPN = createRightPanel();
		splitPane.setRightComponent(rightPN);

		return splitPane;
	}
	
	
	
	/**
	 * Vrati pravy panel k nastaveni prav jednotlivym objektum.
	 * 
	 * @return
	 */
	private JPanel createRightPanel() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		panel.setLayout(new BorderLayout());
		
		javax.swing.JPanel descPN = new javax.swing.JPanel();
		descPN.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		descPN.setLayout(new BoxLayout(descPN, BoxLayout.LINE_AXIS));
		descPN.add(descLB);
		panel.add(descPN, BorderLayout.PAGE_START);

		panel.add(pravaChooser, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Metoda pro panel s managemnet tlacitko Ok.
	 * 
	 * @return Panel s tlacitky.
	 */
	private JPanel createManagePanel() {

		JPanel managePN = new JPanel();

		// Vytvorime akci pro tlacitko save.
		Action okAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// The current type is saved before the dialog closes. A save error disposes the
				// dialog on its own, before this dispose.
				DataPravaDialog.this.mayBeSaveDataPrava();
				DataPravaDialog.this.dispose();
			}
		};
		okAction.putValue(javax.swing.Action.NAME, WSConfig.getButtonTitle("ok", "Ok"));
		WSButton acceptBT = new WSButton(okAction);

		// Pridame tlacitko
		WSUISwingUtil.addButtonsToManagePanel(managePN, new Component[] { acceptBT });

		return managePN;
	}

	/** Skryte polozky. */
	private Map<String, List<WSValueObject>> hiddenItems = new HashMap<String, List<WSValueObject>>();
	
	public void editDptNode() {
		DataPravaType selectedDpt = getSelectedDataPravaType();

		//vymazu aktualni polozky
		pravaChooser.setItems(Collections.EMPTY_LIST, null);
		// Every state gets an empty list before the early return. This means hiddenItems.get in
		// the delete and create steps never returns null, even after a non-leaf node was shown.
		hiddenItems = new HashMap<String, List<WSValueObject>>();
		for(DataPravaHelper.STAV_VIDITELNOSTI sv : DataPravaHelper.STAV_VIDITELNOSTI.values()) {
			hiddenItems.put(sv.name(), new ArrayList<WSValueObject>());
		}
		
		// Non-leaf nodes leave the chooser empty, and the save steps skip them because of their
		// own isLeafNode checks.
		if(selectedDpt == null || !selectedDpt.isLeafNode())
			return;
	
		try {
			// vrati mapu stav viditelnosti -> objekty
			LinkedHashMap<DataPravaHelper.STAV_VIDITELNOSTI, List<WSValueObject>> stavVidItems = this.dataPravaHelper.findObjektyPodleStavuViditelnosti(selectedDpt, gui.getProject());
			
			// projdu vsechny moznosti...
			for(DataPravaHelper.STAV_VIDITELNOSTI stav : stavVidItems.keySet()) {
				List<WSValueObject> stavHiddenItems = new ArrayList<WSValueObject>();
				List<WSValueObject> stavItems = new ArrayList<WSValueObject>();
				
				// filtruji podle property, vyberu VO, ktere je lze menit
				for (WSValueObject vo : stavVidItems.get(stav)) {
					// A blank editObjectProperty makes every object editable in the chooser.
					// Otherwise an object whose boolean property is false is kept only in
					// hiddenItems under its current state.
					if (WSValidationUtil.isBlank(selectedDpt.getEditObjectProperty()) || vo.getBoolean(selectedDpt.getEditObjectProperty())) {
						stavItems.add(vo);
					} else {
						stavHiddenItems.add(vo);
					}
				}
				
				pravaChooser.addItems(stavItems, stav.name());
				hiddenItems.put(stav.name(), stavHiddenItems);
			}
		} catch (WSDaoException exc) {
			LOG.error("Could not load list of limited objects.", exc);
			String errMsg = WSConfig.getMessageTitle("dataPravaNelzeNacistSeznamObjektu", "Nepoda\u0159ilo se na\u010d\u00edst seznam omezovan\u00fdch objekt\u016f.");
			
			//kdyz se to nepodari, dialog zavreme
			WSHlaseni.showError(errMsg, exc);
			// The dialog is closed on a load failure, so an empty chooser is never saved over
			// existing records.
			dispose();
		}
	}
	
	/**
	 * Ulozi zmeny prav u naposledy vybraneho typu dat.
	 */
	private void mayBeSaveDataPrava() {
		DataPravaBLImpl dataPravaBLImpl = null;
		try {
			// Deletes run before creates against the same type. The helper is reloaded and the
			// tree repainted only when at least one of them wrote something.
			dataPravaBLImpl = (DataPravaBLImpl)WSBLFactory.createBL(UctoFormConstants.PRISTUP_ID, gui.getProject());
			
			// vymazat odebrana prava
			boolean change = deleteDataPrava(pravaChooser, dataPravaBLImpl);
			// ulozit co je potreba 		

			change = createDataPrava(pravaChooser, dataPravaBLImpl) || change;
			
			// znovu nacteni prav
			if(change) {
				// Both the restriction marks and the next getPristupyWith call read the reloaded
				// data, so the reload has to come before setHasRestriction.
				dataPravaHelper.reload();
				
				DefaultMutableTreeNode root = (DefaultMutableTreeNode)dptTree.getModel().getRoot();
				setHasRestriction(root);
				fireNodesChanged(root);
			}
		} catch (WSDaoLocalizedException exc) {
			LOG.error("Could not reload dataPravaHelper.", exc);
			
			//kdyz se to nepodari, dialog zavreme
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			dispose();
		}catch (WSDaoException exc) {
			LOG.error("mayBeSaveDataPrava() failed.", exc);
			String errMsg = WSConfig.getMessageTitle("dataPravaNelzeUlozitObjekt", "Nepoda\u0159ilo se ulo\u017eit objekt s pr\u00e1vy.");

			//kdyz se to nepodari, dialog zavreme
			WSHlaseni.showError(errMsg, exc);
			dispose();
		} finally {
			// The BL is closed on success and after any failure, including the dispose paths
			// above.
			if(dataPravaBLImpl != null)
				dataPravaBLImpl.close();
		}
	}

	/**
	 * Metoda provede delete zaznamu.
	 * 
	 * @param pravaChooser komponenta pro prirazeni prav
	 * @param dataPravaBLImpl {@link DataPravaBLImpl}
	 * 
	 * @throws WSDaoException pri chybe
	 * @return zda doslo k modifikaci
	 */
	private boolean deleteDataPrava(WSAttrListChooserForm pravaChooser, DataPravaBLImpl dataPravaBLImpl) throws WSDaoException {
		// Only leaf types carry records. With no type selected yet, or a non-leaf one, nothing is
		// deleted.
		if(lastSelDpt != null && lastSelDpt.isLeafNode()) {
			// selected item |---> DPT
			DataPravaType dpt = lastSelDpt;
			List<DataPrava> dbPrava = dataPravaHelper.getPristupyWith(dpt.getTypDat(), dpt.getModul());

			// polozky z dialogu vcetne skrytych
			List<WSValueObject> noViewList = pravaChooser.getItems(STAV_VIDITELNOSTI.NEVIDET.name());
			List<WSValueObject> viewList = pravaChooser.getItems(STAV_VIDITELNOSTI.VIDET.name());
			List<WSValueObject> editList = pravaChooser.getItems(STAV_VIDITELNOSTI.EDITOVAT.name());
			// Items hidden by editObjectProperty still hold their state. Merging them back keeps
			// their DB records from being treated as removed.
			noViewList.addAll(hiddenItems.get(STAV_VIDITELNOSTI.NEVIDET.name()));
			viewList.addAll(hiddenItems.get(STAV_VIDITELNOSTI.VIDET.name()));
			editList.addAll(hiddenItems.get(STAV_VIDITELNOSTI.EDITOVAT.name()));

			// No object is in VIDET or NEVIDET, so everything is editable. Every stored record for
			// this type is deleted and none is kept.
			boolean allAccess = viewList.isEmpty() && noViewList.isEmpty();
			boolean change = false;
			if(allAccess) {
				List<Integer> objectIds = new ArrayList<Integer>();
				for(DataPrava dbPr : dbPrava) {
					objectIds.add(dbPr.getIdObjektu());
				}
				
				if(!objectIds.isEmpty()) {
					dataPravaBLImpl.delete(dpt, objectIds, this.idUzivatele);
					change = true;
				}
			} else {
				// smazu prava, ktera uz nejsou v odpovidajicim seznamu
				List<Integer> objectIds = new ArrayList<Integer>();
				// A record survives only if its object sits in the list that matches the record's
				// own edit flag. An object moved from EDITOVAT to VIDET loses its edit record here
				// and gets a view record in createDataPrava.
				for(DataPrava dbPr : dbPrava) {
					boolean found = false;
					if(dbPr.isEditovat()) {
						found = containsVOId(editList, dbPr.getIdObjektu());
					} else {
						found = containsVOId(viewList, dbPr.getIdObjektu());
					}
					if(!found) {
						objectIds.add(dbPr.getIdObjektu());
					}
				}
				
				if(!objectIds.isEmpty()) {
					dataPravaBLImpl.delete(dpt, objectIds, this.idUzivatele);
					change = true;
				}
			}
			
			return change;
		} else {
			return false;
		}
	}

	/**
	 * Metoda provede vytvoreni zaznamu.
	 * 
	 * @param pravaChooser komponenta pro prirazeni prav
	 * @param dataPravaBLImpl {@link DataPravaBLImpl}
	 * 
	 * @throws WSDaoException pri chybe
	 * @return zda doslo k modifikaci
	 */
	private boolean createDataPrava(WSAttrListChooserForm pravaChooser, DataPravaBLImpl dataPravaBLImpl)  throws WSDaoException {
		if(lastSelDpt != null && lastSelDpt.isLeafNode()) {
			// selected item |---> DPT
			DataPravaType dpt = lastSelDpt;
			
			// dialog
			List<WSValueObject> noViewList = pravaChooser.getItems(STAV_VIDITELNOSTI.NEVIDET.name());
			List<WSValueObject> viewList = pravaChooser.getItems(STAV_VIDITELNOSTI.VIDET.name());
			List<WSValueObject> editList = pravaChooser.getItems(STAV_VIDITELNOSTI.EDITOVAT.name());
			noViewList.addAll(hiddenItems.get(STAV_VIDITELNOSTI.NEVIDET.name()));
			viewList.addAll(hiddenItems.get(STAV_VIDITELNOSTI.VIDET.name()));
			editList.addAll(hiddenItems.get(STAV_VIDITELNOSTI.EDITOVAT.name()));

			boolean allAccess = (noViewList.isEmpty() && viewList.isEmpty());
			// Everything is NEVIDET. The check on getItemsCount keeps an empty chooser (a type
			// with no objects) from counting as "sees nothing". This case is tested before
			// allAccess.
			boolean nothingAccess = (viewList.isEmpty() && editList.isEmpty() && pravaChooser.getItemsCount() != 0);
			boolean change = false;
			if(nothingAccess) {
				// neuvidi nic, zadny zaznam
				dataPravaBLImpl.create(dpt, Collections.singletonList(Integer.valueOf(-1)), this.idUzivatele, false);
				change = true;
			} else if(allAccess) {
				// uvidi vse, zadny zaznam
				// --nothing
			} else {
				// Records are created only in the else branch. With allAccess the deletes above
				// already left no records for this type.
				List<DataPrava> dbPrava = dataPravaHelper.getPristupyWith(dpt.getTypDat(), dpt.getModul());
				
				change |= createDataPravaInternal(dpt, dataPravaBLImpl, dbPrava, viewList, false);
				change |= createDataPravaInternal(dpt, dataPravaBLImpl, dbPrava, editList, true);
			}
			
			return change;
		} else {
			return false;
		}
	}
	
	/**
	 * Metoda provede vytvoreni zaznamu.
	 * 
	 * @param dpt vyber aktualne upravovaneho {@link DataPravaType}
	 * @param dataPravaBLImpl {@link DataPravaBLImpl}
	 * @param dbPrava vsechny db prava
	 * @param voList seznam objektu, kterym se maji prava priradit
	 * @param edit zda tvori editovatelny objekt
	 * 
	 * @throws WSDaoException pri chybe
	 * @return zda doslo k modifikaci
	 */
	private boolean createDataPravaInternal(DataPravaType dpt, DataPravaBLImpl dataPravaBLImpl, List<DataPrava> dbPrava, List<WSValueObject> voList, boolean edit) throws WSDaoException {
		List<Integer> objectIds = new ArrayList<Integer>();
		for(WSValueObject vo : voList) {
			// A record counts as existing only if both the object id and the edit flag match. An
			// object that has just a view record still gets an edit record when it is in the edit
			// list.
			boolean found = containsDBPravaId(dbPrava, vo.getId(), edit);

			if(!found) {
				objectIds.add(vo.getId());
			}
		}
		
		if(!objectIds.isEmpty()) {
			dataPravaBLImpl.create(dpt, objectIds, this.idUzivatele, edit);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Urci zda seznam obsahuje VO dle id.
	 * 
	 * @param list
	 * @param id
	 * @return
	 */
	private boolean containsVOId(List<WSValueObject> list, int id) {
		for(WSValueObject vo : list) {
			if(vo.getId() == id) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Urci zda seznam obsahuje dbPrava dle id.
	 * 
	 * @param dbPrava db prava
	 * @param id
	 * @param editovat
	 * @return
	 */
	private boolean containsDBPravaId(List<DataPrava> dbPrava, int id, boolean editovat) {
		for(DataPrava dbPr : dbPrava) {
			if(id == dbPr.getIdObjektu() && (editovat == dbPr.isEditovat()) ) {
				return true;
			}
		}
		
		return false;	
	}

	/**
	 * Nastaveni zda node ma nastavene opravneni.
	 * 
	 * @param node root node stromu
	 */
	public void setHasRestriction(DefaultMutableTreeNode node) {
		// Only leaf types query their records. Children are visited only below nodes whose user
		// object is a DataPravaType, so a root without a type stops the walk.
		if(node.getUserObject() instanceof DataPravaType) {
			DataPravaType actDpt = (DataPravaType)node.getUserObject();
			if(actDpt.isLeafNode()) {
				List<DataPrava> dbPrava = dataPravaHelper.getPristupyWith(actDpt.getTypDat(), actDpt.getModul());
				
				// nastav
				boolean hasRestrictions = !dbPrava.isEmpty();
				actDpt.updateRestrictionsTree(hasRestrictions);
			}
			
			if(node.getChildCount() > 0) {
				Enumeration e = node.children();
				
				while (e.hasMoreElements()) {
				Object obj = e.nextElement();
				
				if(obj instanceof DefaultMutableTreeNode) {
					DefaultMutableTreeNode n = (DefaultMutableTreeNode) obj;
					
					setHasRestriction(n);
				}
			} 
			
			}
		}		
	}
	
	/**
	 * Oznami modelu stromu zmenu uzlu a vsech jeho potomku.
	 * 
	 * @param dmtn
	 */
	private void fireNodesChanged(DefaultMutableTreeNode dmtn) {
		DefaultTreeModel model = (DefaultTreeModel) dptTree.getModel();

		// Repaints every node so the bold marks follow the reloaded restriction state.
		model.nodeChanged(dmtn);
		
		// zanori se i do  stromu
		Enumeration enumeration = dmtn.children();
		while(enumeration.hasMoreElements()) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumeration.nextElement(); 
			
			model.nodeChanged(child);
			
			fireNodesChanged(child);
		}
	}

	/** 
	 * JLabel: Popisovací (nápovídací) label. 
	 */
	private JLabel descLB;
	
	/** WSTree: dataPravaType tree. */
	private WSTree dptTree;
	
	/** JPanel: pravy panel s pravy. */
	private JPanel rightPN;
	
	/** JSplitPane: Promenna drzici rozdeleni obsahu okna na cast stromu DP * a cast s jednotlivymi pravy. */
	private JSplitPane splitPane;

	/**
	 * Vytvori strom dataPrava.
	 * 
	 * @return root node stromu
	 */
	private DefaultMutableTreeNode createNodes() {
		// vytahnu rootid
		DataPravaType rootType = DataPravaSettings.getDataPravaType(0);
		
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(rootType);

		// algoritmicky to naplnim
		if(rootType != null)
			addNodes(rootNode, rootType.getNavigNodeList());

		return rootNode;
	}

	/**
	 * Rekurzivne prida zaznamy do stromu.
	 * 
	 * @param top
	 * @param dPTypes
	 */
	private void addNodes(DefaultMutableTreeNode top, List<DataPravaType> dPTypes) {
		// plnim rekurzivne dalsi a dalsi urovne
		for (DataPravaType dpt : dPTypes) {
			//vytvorim si node pro dany typ
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(dpt);

			// pricapnu node do stromu
			top.add(node);

			// zajisti to podstrom daneho elementu
			addNodes(node, dpt.getNavigNodeList());
		}
	}


	/**
	 * Vraci typ dat prav z vybraneho uzlu stromu.
	 * 
	 * @return dataPrava
	 */
	private DataPravaType getSelectedDataPravaType() {
		DefaultMutableTreeNode dmtn = getSelectedTreeNode();
		if(dmtn != null && dmtn.getUserObject() instanceof DataPravaType) {
			return (DataPravaType)dmtn.getUserObject();
		} else {
			return null;
		}
	}

	/**
	 * Pokud je vybran node v JTree, je vracen. 
	 * @return vybrany uzel v JTree nebo null, pokud neni vybran.
	 */
	private DefaultMutableTreeNode getSelectedTreeNode() {
		DefaultMutableTreeNode result = null;

		// pokud je neco vybraneho, je to jen jeden radek
		TreePath tp = dptTree.getSelectionPath();
		if (tp != null) {
			//item v lisu muze byt i null
			if((tp.getLastPathComponent() instanceof DefaultMutableTreeNode)) {
				result = (DefaultMutableTreeNode) tp.getLastPathComponent();
			}
		}

		return result;
	}

	/**
	 * Nastaveni pro JLabel dataPravaType.
	 *
	 */
	private class DataPravaTypeTreeCellRenderer extends DefaultTreeCellRenderer {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
			Component comp = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			Font f = comp.getFont();
			// The renderer component is reused for every row, so the font is set explicitly in
			// both branches. Otherwise one bold row would leave later rows bold.
			if(isRestrictionApplied(value)) {
				f = f.deriveFont(Font.BOLD, f.getSize());
			} else {
				f = f.deriveFont(Font.PLAIN, f.getSize());
			}

			comp.setFont(f);

			return comp;
		}
		
		/**
		 * Zda je omezeni aplikovano na dataPrava objekt.
		 *
		 * @param value
		 * @return
		 */
		protected boolean isRestrictionApplied(Object value) {
			if(value instanceof DefaultMutableTreeNode) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
				
				if(node.getUserObject() instanceof DataPravaType) {
					DataPravaType dpt = (DataPravaType)node.getUserObject();
					
					// dpt uz vi jestli ma omezeni ve svem stromu
					return dpt.hasRestrictions();
				}
			}
			
			return false;
		}
	}

	/**
	 * Nastaveni pro JLabel dataPravas. 
	 *
	 */
	private class DataPravaListCellRenderer extends DefaultListCellRenderer {
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			Component comp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			
			if(value instanceof AttrItem) {
				AttrItem ai = (AttrItem)value;
				Font f = comp.getFont();
				
				//Ikonu nepouzivame ale barvu ano
				f = f.deriveFont(Font.PLAIN, f.getSize());
				
				if(DataPravaHelper.STAV_VIDITELNOSTI.NEVIDET.name().equals(ai.getAttr())) {
					comp.setForeground(Color.GRAY);
				} else if(DataPravaHelper.STAV_VIDITELNOSTI.VIDET.name().equals(ai.getAttr())) {
					comp.setForeground(Color.BLACK);
				} else if(DataPravaHelper.STAV_VIDITELNOSTI.EDITOVAT.name().equals(ai.getAttr())) {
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
	
	/**
	 * Spusti tesni aplikaci.
	 * 
	 * @param args 
	 */
	public static void main(String args[]) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				DataPravaDialog dialog = new DataPravaDialog();
				dialog.setDefaultCloseOperation(WSEscapeDialog.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
			}
		});
	}
	
}
