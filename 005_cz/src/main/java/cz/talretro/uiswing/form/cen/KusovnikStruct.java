/*
 * Builds a Swing panel that shows and edits the bill-of-materials tree (Kusovnik nodes) of one
 * price-list item (Cenik) in a tree table, with a toolbar and a context menu that share the same
 * Action objects. bind loads the nodes for a Cenik into KusovnikUzelHelper, points
 * KusovnikTreeTableModel at the helper's root and recomputes which actions are enabled. Each
 * action goes through KusovnikTreeHelper, which hands persistence to the node helper and then
 * fires tree-model events so the view re-reads from the helper's flat node list. The model
 * computes each row's VAT-inclusive price lazily while rendering and caches it per Cenik; bind,
 * edits and the price actions drop entries from that cache. KusovnikColumnHelper restores column
 * widths, visibility and order when the owner form opens, and writes them back into the column
 * settings on dispose.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSColumnSettingBL;
import cz.talretro.config.WSLangSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.KusovnikBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.uiswing.component.WSPopupMenu;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.GenKusovnikUzelHelper;
import cz.talretro.util.UzelHelper;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSColumn;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Kusovnik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.nast.SazbaDph;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.table.ColumnFactory;
import org.jdesktop.swingx.table.TableColumnExt;
import org.jdesktop.swingx.tree.TreeModelSupport;
import org.jdesktop.swingx.treetable.AbstractTreeTableModel;
import org.jdesktop.swingx.treetable.TreeTableModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Owns the panel, the tree table and three inner helpers that all read the same outer fields
 * (cenik, cenikBL, ownerForm, treeTable), so the helpers cannot be used apart from an instance of
 * this class.
 */
public class KusovnikStruct {
    private static final Logger LOG = LoggerFactory.getLogger(KusovnikStruct.class);
	
	private JPanel bodyPN;
	private JXTreeTable treeTable;
	
	WSFormE ownerForm;
	/**
	 * Price-list item currently shown; it stays null until bind gets a non-null value, and every
	 * enable rule in refreshActions requires it.
	 */
	Cenik cenik;
	/**
	 * Holds the flat list of nodes for the bound Cenik; the tree model derives roots, children and
	 * leaf status from this list on every call.
	 */
	KusovnikUzelHelper uzelHelper;
	KusovnikTreeHelper treeHelper;
	WSValueObjectBL<Cenik> cenikBL;
	private KusovnikColumnHelper columnHelper;
	
	private Action createAction; //vlozi kořenový uzel kusovniku
	private Action editAction;
	private Action addChildAction;
	private Action removeAction;
	private Action sumPurchasePricesAction; //umožnuje přepočítat nákupní ceny položek na strukturu ceníku i složky ceníku
	private Action sumSalePricesAction; //umožnuje přepočítat prodejní ceny položek na strukturu ceníku i složky ceníku
	private Action copyAction;
	private Action deleteAction;
	private Action openCenikAction;

	/**
	 * The order of the calls matters: cenikBL must be assigned before init, because the node
	 * helper and column helper constructors read it, and init must run before initComponents,
	 * because the table is built on treeHelper.getModel().
	 */
	public KusovnikStruct(WSValueObjectBL<Cenik> cenikBL, WSFormE ownerForm) {
		this.cenikBL = cenikBL;
		this.ownerForm = ownerForm;
		
		init();
		initActions();
		initComponents();
		createAndDoLayoutComponents();
		postInitComponents();
	}

	private void init() {
		uzelHelper = new KusovnikUzelHelper();
		treeHelper = new KusovnikTreeHelper();
		columnHelper = new KusovnikColumnHelper();
	}
	
	/**
	 * Copies the current widths and view order into the column settings; it relies on initColumns
	 * having filled the column map when the owner form opened.
	 */
	public void dispose() {
		columnHelper.saveColumns();
	}
	
	private void initActions() {
		createAction = new AbstractAction() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// The root is created only if the owner form's value object is saved first
					// (saveVoIfNeeded returns true); otherwise the click does nothing.
					boolean saved = ownerForm.saveVoIfNeeded();
					if (saved) {
						treeHelper.createRoot();
						// Once a root exists, refreshing disables create and copy and enables the
						// structure actions.
						refreshActions();
					}
				} catch (WSDaoException exc) {
					String errMsg = ownerForm.getMessage("uzelChybaPraceSDB", 
		    				"Při databázovém zpracování uzlu nastala chyba.");
	    	    	WSHlaseni.showError(errMsg, exc);
				}
			}
		};
		WSUIUtil.initActionProps(createAction, WSBundleConstants.GID_ACTIONS, "kusovnikZalozit");
		
		editAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					treeHelper.editNode();
				} catch (WSDaoException exc) {
					String errMsg = ownerForm.getMessage("uzelChybaPraceSDB",
							"Při databázovém zpracování uzlu nastala chyba.");
					WSHlaseni.showError(errMsg, exc);
				}
			}
		};
		WSUIUtil.initActionProps(editAction, WSBundleConstants.GID_ACTIONS, "kusovnikEditovat");
		
		addChildAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// The selected node becomes the parent; refreshActions only allows this when
					// the root is selected.
					treeHelper.createChild();
				} catch (WSDaoException exc) {
					String errMsg = ownerForm.getMessage("uzelChybaPraceSDB", 
		    				"Při databázovém zpracování uzlu nastala chyba.");
	    	    	WSHlaseni.showError(errMsg, exc);
				}
			}
		};
		WSUIUtil.initActionProps(addChildAction, WSBundleConstants.GID_ACTIONS, "kusovnikPridatPodkus");
	
		removeAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// remove asks for confirmation itself; the subtree above the selection is rebuilt
				// afterwards whichever answer was given, so the view always matches the helper's
				// list.
				Kusovnik kus = treeHelper.getSelectedNode();
				uzelHelper.remove(kus);
				treeHelper.rebuildSubTreeWithParent(true);
				refreshActions();
			}
		};
		WSUIUtil.initActionProps(removeAction, WSBundleConstants.GID_ACTIONS, "kusovnikSmazat");
		
		sumPurchasePricesAction = new AbstractAction() {
			
			@Override
			public void actionPerformed(ActionEvent ae) {
				// After the BL sums the purchase prices, the root's cached price is dropped and
				// the tree is re-fired so that the totals are recomputed when it is rendered.
				uzelHelper.sumPurchasePrices(cenikBL);
				((KusovnikTreeTableModel) treeHelper.getModel()).refreshRootPrices();
			}
		};
		WSUIUtil.initActionProps(sumPurchasePricesAction, WSBundleConstants.GID_ACTIONS, "kusovnikPrepoctiNakupniCenu");
		
		sumSalePricesAction = new AbstractAction() {
			
			@Override
			public void actionPerformed(ActionEvent ae) {
				uzelHelper.sumSalePrices(cenikBL);
				((KusovnikTreeTableModel) treeHelper.getModel()).refreshRootPrices();
			}
		};
		WSUIUtil.initActionProps(sumSalePricesAction, WSBundleConstants.GID_ACTIONS, "kusovnikPrepoctiProdejniCenu");
		
		copyAction = new AbstractAction() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// A non-null result means nodes were copied in the database, so a full bind
					// reloads the node list and the root from scratch.
					if (treeHelper.copyKusovnik() != null) {
						bind(cenik);
					}
				} catch (WSDaoException exc) {
					String errMsg = getMessage("uzelChybaPraceSDB",
						    "Při databázovém zpracování uzlu nastala chyba.");
					WSHlaseni.showError(errMsg, exc);
				}
			}
		};
		WSUIUtil.initActionProps(copyAction, WSBundleConstants.GID_ACTIONS, "kusovnikKopie");
		
		deleteAction = new AbstractAction() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// Same reload pattern as copy: bind runs only when the BL reports that nodes
					// were deleted.
					if (treeHelper.deleteKusovnik() != null) {
						bind(cenik);
					}
				} catch (WSDaoException exc) {
					String errMsg = getMessage("uzelChybaPraceSDB",
						    "Při databázovém zpracování uzlu nastala chyba.");
					WSHlaseni.showError(errMsg, exc);
				}
			}
		};
		
		WSUIUtil.initActionProps(deleteAction, WSBundleConstants.GID_ACTIONS, "kusovnikDelete");
		
		openCenikAction = new AbstractAction() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				treeHelper.openCenik();
			}
		};
		
		WSUIUtil.initActionProps(openCenikAction, WSBundleConstants.GID_ACTIONS, "openCenik");
	}

	/**
	 * Recomputes the enabled state of every action from the bound Cenik, the selected node and the
	 * size of the node list; it runs at start-up, on each selection change and after structure
	 * changes.
	 */
	private void refreshActions() {
		Kusovnik kus = treeHelper.getSelectedNode();
		
		// Create and copy are enabled only while there is no root, so they are never enabled at
		// the same time as the root-dependent actions.
		createAction.setEnabled(cenik != null && 
				uzelHelper.getRootUzel() == null);
		editAction.setEnabled(cenik != null && 
				kus != null);
		addChildAction.setEnabled(cenik != null && 
				kus != null && 
				//podčást lze tvořit pouze na kořenovém uzlu
				WSValidationUtil.equals(kus, uzelHelper.getRootUzel())
				); 
		removeAction.setEnabled(cenik != null && 
				kus != null 
			); //umožní jakkoliv vymazat uzel (i kusovníkový)

		// With only the root present getUzly().size() is 1, so both price sums stay disabled; a
		// root plus one child (size 2) enables them.
		sumPurchasePricesAction.setEnabled(cenik != null && 
				uzelHelper.getUzly().size() > 1); //alespoň root + jeden uzel
		sumSalePricesAction.setEnabled(cenik != null && 
				uzelHelper.getUzly().size() > 1); //alespoň root + jeden uzel
		
		copyAction.setEnabled(cenik != null && 
				uzelHelper.getRootUzel() == null);
		// Delete uses the same threshold, so a kusovník made of a lone root cannot be deleted
		// through this action.
		deleteAction.setEnabled(cenik != null &&
				uzelHelper.getUzly().size() > 1);
		
		//vybraný uzel odkazuje na jiný ceník než aktuální
		boolean openCenikEnabled = cenik != null &&
				kus != null &&
				kus.getCenik() != null &&
				!Cenik.equalsIgnoreVersion(cenik, kus.getCenik()); 

		
		// Enabled only when the selected node points at a different Cenik, compared without
		// version, than the one being edited, so the bound item never opens itself.
		openCenikAction.setEnabled(openCenikEnabled);
	}
	
	/**
	 * Builds the tree table on the lazily created model and sets up single selection and
	 * horizontal scrolling.
	 */
	private void initComponents() {
		bodyPN = new JPanel(new BorderLayout());
		
		treeTable = new KusovnikTreeTable(treeHelper.getModel());

		treeTable.setShowGrid(true);
		treeTable.setRootVisible(true); //vždy pouze jeden kořen
		
		//jednoduchý výběr
		treeTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		//zobrazuj horizontaní posuvník
		treeTable.setHorizontalScrollEnabled(true);
		
		//zakaž automatické vyrovnání sloupců
		ColumnFactory colFactory = new ColumnFactory() {
			
			// Left empty so that SwingX does not size the columns itself, which leaves the stored
			// widths applied by the column helper in place.
			public void configureColumnWidths(JXTable table, TableColumnExt columnExt) {
				//neměníme nastavení sloupce
			}
		};
		
		treeTable.setColumnFactory(colFactory);
		// With automatic column creation turned off, the column model, together with the widths,
		// hiding and moves applied to it, is not rebuilt from the table model.
		treeTable.setAutoCreateColumnsFromModel(false);
	}
	
	private void createAndDoLayoutComponents() {
		bodyPN.add(createActionsPanel(), BorderLayout.NORTH);
		bodyPN.add(createTreePanel(), BorderLayout.CENTER);	
	}

	/**
	 * Groups the actions into create, node editing, price sums and whole-kusovník operations; the
	 * same Action instances drive the popup menu, so their enabled state is shared.
	 */
	private Component createActionsPanel() {
		WSToolBar toolBar = new WSToolBar();
		
	    toolBar.addLargeButton(createAction);
		toolBar.addSeparator();
		
		toolBar.addLargeButton(editAction);
		toolBar.addLargeButton(addChildAction);
		toolBar.addLargeButton(removeAction);
		toolBar.addSeparator();
		
		toolBar.addSmallButton(sumPurchasePricesAction);
		toolBar.addSmallButton(sumSalePricesAction);
		toolBar.addSeparator();
		
		toolBar.addLargeButton(copyAction);
		toolBar.addLargeButton(deleteAction);
		toolBar.addLargeButton(openCenikAction);
		
		toolBar.setFloatable(false);
		return toolBar;
	}
	
	private Component createTreePanel() {
		JScrollPane sPane = new JScrollPane(treeTable);
		return sPane;
	}
	
	/**
	 * The first refreshActions disables almost everything because no Cenik is bound yet; after
	 * that, the selection listener keeps the buttons in step with the selected row.
	 */
	private void postInitComponents() {
		refreshActions();
		
		treeTable.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				refreshActions();
			}
		});
		
		treeTable.addMouseListener(new MouseAdapter() {
			// Clicking on empty space below the rows clears the selection, which in turn disables
			// the node-level actions through the selection listener.
			public void mouseClicked(MouseEvent e) {
				//kliknutí mimo uzel zruší výběr
				if (treeTable.getPathForLocation(e.getX(), e.getY()) == null) {
					treeTable.getTreeSelectionModel().setSelectionPath(null);
				}
			}

			@Override
			public void mousePressed(MouseEvent e) {
				// The popup trigger is checked on both press and release because Swing platforms
				// differ in which of the two events reports it.
				if (e.getClickCount() == 1 && (e.isPopupTrigger())) {
					openPopupMenu(e);
				}
			}
			
			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.getClickCount() == 1 && (e.isPopupTrigger())) {
					openPopupMenu(e);
				}
			}
		});
		
		// The columns are set up only when the owner form opens, after the table and its column
		// model exist.
		ownerForm.addFormListener(new WSFormAdapter() {
			@Override
			public void formOpened(WSFormEvent e) {
				columnHelper.initColumns();
			}
		});
	}
	
	/**
	 * Shows the context menu only over a row; a DefaultMutableTreeNode without a user object gets
	 * no menu.
	 */
	private void openPopupMenu(MouseEvent e) {
		TreePath path = treeTable.getPathForLocation(e.getX(), e.getY());
		
		if (path == null) {
			return;
		}
		
		if (path.getLastPathComponent() instanceof DefaultMutableTreeNode) {
			//uzel bez dat nemá popup menu
			DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) path.getLastPathComponent();
			if (dmtn.getUserObject() == null) {
				return;
			}
		}
		
		//vyber uzel, na který se kliklo
		treeTable.getTreeSelectionModel().setSelectionPath(path);

		WSPopupMenu popup = createPopupMenu();
		popup.show(treeTable, e.getX(), e.getY());
	}
	
	/**
	 * A new menu is built on each popup from the shared actions; createAction is left out, so a
	 * root can be created only from the toolbar.
	 */
	private WSPopupMenu createPopupMenu() {
		WSPopupMenu popupMenu = new WSPopupMenu();
		
		popupMenu.add(editAction);
		popupMenu.addSeparator();
		
		popupMenu.add(addChildAction);
		popupMenu.add(removeAction);
		popupMenu.addSeparator();
		
		popupMenu.add(sumPurchasePricesAction);
		popupMenu.add(sumSalePricesAction);
		popupMenu.add(copyAction);
		popupMenu.add(deleteAction);
		popupMenu.add(openCenikAction);

		return popupMenu;
	}
	
	public JPanel getBodyPN() {
		return bodyPN;
	}
	
	public Cenik getCenik() {
		return cenik;
	}

	/**
	 * A null argument is ignored and the previous Cenik stays bound; if loading fails, the error
	 * is logged and an empty node list is used, so the tree shows no nodes instead of stale ones.
	 */
	public void bind(Cenik cenik) {
		if (cenik == null) {
			return;
		}
		this.cenik = cenik;
		
		try {
			uzelHelper.init(cenik);
		} catch (WSDaoException exc) {
		    LOG.error("Could not bind cenik.", exc);
			List<Kusovnik> kusy = Collections.emptyList(); 
			uzelHelper.setUzly(kusy);
		} 
		
		KusovnikTreeTableModel ttm = (KusovnikTreeTableModel) treeHelper.getModel();
		// Setting the root fires a new-root event, so the whole tree is re-read from the helper's
		// freshly loaded list.
		ttm.setRoot(uzelHelper.getRootUzel());
		ttm.removeFromCache(cenik); //smaž aktuální ceník z cache (bude se při renderu provádět výpočet)
		
		//obnov stav akcí
		refreshActions();
	}
	
	/**
	 * Opens the KusovnikE editor for one node: persistent nodes are reopened by id so the editor
	 * loads them itself, and unsaved ones are passed in as they are. It returns the close action
	 * that the form reports; after an access, not-found or DAO error it shows the error and
	 * returns CANCEL.
	 */
	private UzelHelper.CLOSE_UZEL_FORM_ACTION editNode(Kusovnik kusovnik) {
		try {
			KusovnikE kusovnikE = (KusovnikE) WSFormFactory.createEditorForm(
					UctoFormConstants.CEN_KUSOVNIK_ID, ownerForm);
			
			if (kusovnik.isPersistent()) {
				kusovnikE.openVo(kusovnik.getId());
			} else {
				//předej již rozpracovanou instanci uzlu
				kusovnikE.newVo(kusovnik);			
			}
			
			kusovnikE.showForm();
				
			//vrať akci, kterou byl formulář zavřen (rozhoduje o reloadu uzlu)
			return kusovnikE.getCloseUzelFormAction();
		} catch (WSAccessDeniedException | WSObjectNotFoundException e) {
		    LOG.error("Could not edit node.", e);
			WSHlaseni.showError(e.getLocalizedMessage(), e);
			return UzelHelper.CLOSE_UZEL_FORM_ACTION.CANCEL;
		} catch (WSDaoException exc) {
		    LOG.error("Could not edit node.", exc);
			String errMsg = ownerForm.getMessage("uzelChybaPraceSDB",
				    "Při databázovém zpracování uzlu nastala chyba.");
			WSHlaseni.showError(errMsg, exc);
			return UzelHelper.CLOSE_UZEL_FORM_ACTION.CANCEL;
		}
	}

	/**
	 * copyKusovnik treats a null result here as the user not choosing a source item and aborts.
	 */
	Cenik chooseCenik() {
		Cenik selCenik = (Cenik) 
			ownerForm.chooseVo(UctoFormConstants.CEN_AKT_VYBER_ID, "kusovnikZvolteZdrojovyCenik");
		
		return selCenik;
	}
	
	String getMessage(String itemName, String defaultMessage, Object... params) {
		return ownerForm.getMessage(itemName, defaultMessage, params);
	}
	
	/**
	 * Connects the actions to the node helper and turns each change into the matching tree-model
	 * event, reading the current selection directly from treeTable.
	 */
	private class KusovnikTreeHelper {
		private AbstractTreeTableModel model;
		
		/**
		 * Created on the first call (from initComponents) and reused afterwards; every cast to
		 * KusovnikTreeTableModel in this class relies on this being that instance.
		 */
		public AbstractTreeTableModel getModel() {
			if (model == null) {
				//vyrob prázdny iniciální model
				model = new KusovnikTreeTableModel();
			}
			return model;
		}

		//vraci zalozeny uzel
		public Kusovnik createRoot() throws WSDaoException {			
			// A null parent makes the node helper create the root node.
			return createChildInternal(null);
		}
		
		//vraci editovaný uzel
		public Kusovnik editNode() throws WSDaoException {
			Kusovnik kus = getSelectedNode();
			TreePath path = treeTable.getPathForRow(treeTable.getSelectedRow());
			
			if (kus != null) {
				if (uzelHelper.editNode(kus) != null) {
					//přenačti okolní potomky dle větvičky
					rebuildSubTreeWithParent(true); 
				}
				//obnov aktuální uzel
				( (KusovnikTreeTableModel) treeHelper.getModel()).removeFromCache(kus.getCenik());
				
				cenikBL.refresh(kus.getCenik());
				
				TreeModelSupport ms = ( (KusovnikTreeTableModel) treeHelper.getModel()).getModelSupport();
		        ms.firePathChanged(path);
			}
			return kus;
		}
		
		/**
		 * Nakopíruje kusovník ze zdrojové položky ceníku do této položky.
		 * Vrací cílový ceník nebo null, pokud akce neproběhla.
		 */
		public Cenik copyKusovnik() throws WSDaoException {
			boolean saved = ownerForm.saveVoIfNeeded();
			if (!saved) {
				return null;
			}
			
			Cenik cenikZdroj = chooseCenik();
			
			if (cenikZdroj == null) {
				return null;
			}
			
			// The BL's result code decides the outcome: a positive count means nodes were copied
			// and the Cenik is returned, 0 means the source has no kusovník, -1 means the target
			// already has one, and any other value is raised as a DAO exception.
			int pocet = ((CenikBLImpl) cenikBL).copyKusovnik(cenikZdroj, cenik);
			if (pocet > 0) {
				return cenik;
			} else if (pocet == 0){
		    	WSHlaseni.showError(getMessage("kusovnikZdrojPrazdny", 
					"Vybraná položka ceníku nemá kusovník."));
			} else if (pocet == -1){
				WSHlaseni.showError(getMessage("kusovnikCilNeniPrazdny", 
					"Nelze kopírovat kusovník do kusovníku!"));
			} else {
				throw new WSDaoException("Neznámý chybový stav");
			}
			
			return null;
		}

		public Cenik deleteKusovnik() throws WSDaoException {
			String msg = getMessage("opravduSmazatKusovnik", 
				"Opravdu chcete smazat všechny uzly v kusovníku?");
			// The save runs before the confirmation; if it fails, the dialog is never shown and
			// null is returned.
			boolean saved = ownerForm.saveVoIfNeeded();
			//kontrola výběru uživatele
			if (!saved || WSHlaseni.showConfirm(msg, 
					JOptionPane.YES_OPTION) != JOptionPane.YES_OPTION) {
				return null;
			}
			
			// A positive count means nodes were deleted; 0 reports an empty kusovník and any
			// negative value is raised as a DAO exception.
			int pocet = ((CenikBLImpl) cenikBL).deleteKusovnik(cenik);
			if (pocet > 0) {
				return cenik;
			} else if (pocet == 0){
		    	WSHlaseni.showError(getMessage("kusovnikZdrojPrazdny", 
					"Vybraná položka ceníku nemá kusovník."));
			} else {
				throw new WSDaoException("Neznámý chybový stav");
			}
			
			return null;
		}
		
		
		//vraci zalozeny subkus uzel
		public Kusovnik createChild() throws WSDaoException {
			Kusovnik kus = getSelectedNode();
			return createChildInternal(kus);
		}
		
		/**
		 * A successful create rebuilds the selected row's own subtree so the new child appears
		 * under it; when the tree was still empty, the rebuild falls back to setting the new root.
		 */
		private Kusovnik createChildInternal(Kusovnik kus) throws WSDaoException {
			Kusovnik child = uzelHelper.createChild(kus);
			if (child != null) {
				//přenačti podstrom vybraného uzlu
				rebuildSubTreeWithParent(false);
			}
			return child;
		}
		

		/**
		 * Returns null when nothing is selected (no path for the row) or when the row's node is
		 * not a Kusovnik.
		 */
		public Kusovnik getSelectedNode() {
			TreePath path = treeTable.getPathForRow(treeTable.getSelectedRow());
			
			if (path != null && path.getLastPathComponent() instanceof Kusovnik) {
				return (Kusovnik) path.getLastPathComponent();
			}
			return null;
		}

		/**
		 * Přenačte podstrom vybraného uzlu.
		 * @param rebuildParent true = přenačti od rodiče vybraného uzlu
		 */
		public void rebuildSubTreeWithParent(boolean rebuildParent) {
			//pokud není uzel vybrán, zůstaň na rootu
			int row = treeTable.getSelectedRow() == -1 ? 0 : treeTable.getSelectedRow(); 
			TreePath path = treeTable.getPathForRow(row);
			//prázdný strom - zobraz nový kořen
			if (path == null) {
				((KusovnikTreeTableModel) getModel()).setRoot(uzelHelper.getRootUzel());
				return;
			}
			
			//přenačti od předka
			if (rebuildParent && path.getParentPath() != null) {
				path = path.getParentPath();
			}
	        TreeModelSupport ms = ( (KusovnikTreeTableModel) getModel()).getModelSupport();
	        ms.fireTreeStructureChanged(path);
		}

		public void openCenik() {
			Kusovnik kusovnik = getSelectedNode();
			if (kusovnik != null && kusovnik.getCenik() != null) {
				CenikHybridEB.showCenik(ownerForm, kusovnik.getCenik().getId());
			}
		}
	}
	
	/**
	 * Uses the Kusovnik objects themselves as tree nodes and finds children by parent in the
	 * helper's flat list; column 0 carries the tree hierarchy and the other columns mostly show
	 * fields of each node's Cenik.
	 */
	class KusovnikTreeTableModel extends AbstractTreeTableModel {
		
		//nejvyšší index sloupce z KusovnikBL
		private static final int KUS_MAX_INDEX = 1;

		/**
		 * The array index is the model column index; getValueAt's switch, getColumnName and the
		 * stored column settings (keyed by these names) all depend on this order.
		 */
		private String[] cProperties = {
			"id",
			"mnoz", //pocet ks nejakeho cenikoveho dilu v kusovniku
			"mj1", //mj1 dílu

			"kod", //kod dilu
			"nazev", //nazevDilu
			"cenaZaklBezDphTmp",
			"cenaZaklVcDphTmp",
			
			"kusCenaCelkem",
			"popis", //popis
			"nakupCena" //nakupCena součásti
		};

		private Class[] cClasses = {
			String.class,
			String.class,
			MerJed.class,
			
			String.class, //kod dilu
			String.class, //nazevDilu
			Double.class,
			Double.class,
			Double.class,
			Double.class,
			String.class,
			Double.class
		};
		
		/**
		 * Unit price including VAT for each Cenik, filled lazily while rendering; the lookup
		 * depends on Cenik's equals and hashCode.
		 */
		private Map<Cenik, Double> cenikyCenaSDph = new HashMap<Cenik, Double>();
		
		//přepočti ceny kořene
		public void refreshRootPrices() {
			//smaž aktuální ceník z cache (bude se při renderu provádět výpočet kompozitní ceny z podčástí)
			removeFromCache(cenik);
			
			//přenačti strom od řádku 0
	        TreePath path = treeTable.getPathForRow(0);
	        TreeModelSupport ms = getModelSupport();
	        ms.fireTreeStructureChanged(path);
		}
		
		//invaliduj cenu ceníku
		public void removeFromCache(Cenik c) {
			cenikyCenaSDph.remove(c);
		}
		
		/**
		 * The children are looked up and sorted by poradi on every call, so the order follows the
		 * helper's list at that moment.
		 */
		public Object getChild(Object parent, int index) {
			if (parent instanceof Kusovnik) {
				List<Kusovnik> potomci = uzelHelper.getUzlyByOtec((Kusovnik) parent);
				return uzelHelper.sortByPoradi(potomci, true).get(index);
			} else {
				return null;
			}
		}

		public int getChildCount(Object parent) {
			if (parent instanceof Kusovnik) {
				return uzelHelper.getUzlyByOtec((Kusovnik) parent).size();
			} else {
				return 0;
			}
		}

		@Override
		public Class<?> getColumnClass(int column) {
			if (column >= 0 && column <= cClasses.length - 1) {
				return cClasses[column];
			}
			return super.getColumnClass(column);
		}

		public int getColumnCount() {
			return cProperties.length;
		}

		/**
		 * The column must be a valid model index; there is no range check here, unlike
		 * getColumnName.
		 */
		public String getColumnPropName(int column) {
			return cProperties[column];
		}
		
		public List<String> getColumnNames() {
			return Arrays.asList(cProperties);
		}

		@Override
		public String getColumnName(int column) {
			if (column >= 0 && column <= cProperties.length - 1) {
				// Column 7 is a total computed only in this model, so its title comes from the
				// owner form's labels instead of a BL's language settings.
				if (column == 7) {
					return ownerForm.getLabelText("kusCenaCelkem"); //hack
				} else if (column <= KUS_MAX_INDEX) {
					WSLangSetting ls = uzelHelper.getKusovnikBL().getLanguageSettings(cProperties[column]);
					return ls.getTitle();
				} else {
					WSLangSetting ls = cenikBL.getLanguageSettings(cProperties[column]);
					return ls.getTitle();
				}
			}
			return super.getColumnName(column);
		}

		//uzly stromu jsou kusovníky
		public Object getValueAt(Object node, int column) {
			if (node instanceof Kusovnik) {
				Kusovnik kus = (Kusovnik) node;
				Cenik cenik = kus.getCenik();
				
				if (cenikBL instanceof CenikBLImpl && !(cenikyCenaSDph.containsKey(cenik))) {
					double sum = 0;
					if (cenik.equals(KusovnikStruct.this.cenik)) {
						List<Kusovnik> kusovniky = uzelHelper.getUzlyByOtec(kus);
						
						//sečti ceny podřízených kusů
						for (Kusovnik subKus : kusovniky) {
							Cenik subCenik = subKus.getCenik();
							//nachystana cena ze subkusovniku
							if (cenikyCenaSDph.containsKey(subCenik)) {
								// Only the bound Cenik is aggregated; a child whose Cenik has its
								// own kusovník still contributes that Cenik's list price, not a
								// sum of its parts.
								sum += cenikyCenaSDph.get(subCenik) * subKus.getMnoz();
							//dopocti cenu z poc. subkusovniku
							} else {
								double subSum = getCenaCelkem(subCenik);
								cenikyCenaSDph.put(subCenik, subSum);
								sum += subSum * subKus.getMnoz();
							}
						}
					//vypocti cenikovou celkovou cenu koncového ceníku (ignoruj subkusovník)
					} else {
						sum = getCenaCelkem(cenik);
					}
					cenikyCenaSDph.put(cenik, sum);
				}
				
				switch (column) {
				// A node without its own name shows the code of its Cenik in the tree column.
				case 0: return WSValidationUtil.isEmpty(kus.getNazev()) ? 
						cenik.getKod() : kus.getNazev();
				case 1: return WSFormatUtil.format(kus.getMnoz(), 0, 6);
				case 2: return getMjPodleRodice(kus); 
				case 3: return cenik.getKod();
				case 4: return cenik.getNazev();
				case 5: return (cenik.getCenaZakl());
				case 6: return cenikyCenaSDph.get(cenik);
				case 7: return cenikyCenaSDph.get(cenik) * kus.getMnoz();
				case 8: return cenik.getPopis();
				case 9: return cenik.getNakupCena();
				}
			}
			return null;
		}
		
		/**
		 * Vrátí měrnou jednotku kusu doplněnou o množství a název rodičovského kusu.
		 */
		private String getMjPodleRodice(Kusovnik kus) {
			Cenik cenik = kus.getCenik();
			Cenik otecCenik = kus.getOtecCenik();
			StringBuilder buff = new StringBuilder();
					
			if (cenik.getMj1() != null) {
				buff.append(cenik.getMj1().getKod());
			}

			if (otecCenik != null && kus.getOtec() != null) {
				Kusovnik otecKus = kus.getOtec(); 

				buff.append("/");
				buff.append(WSFormatUtil.format(otecKus.getMnoz(), 0, 6));
				buff.append(" ");

				String otecNazev = WSValidationUtil.isEmpty(otecKus.getNazev()) ? 
						otecCenik.getKod() : otecKus.getNazev();
				buff.append(otecNazev);
			}
			
			return buff.toString();
		}

		/**
		 * Looks up the VAT rate by the Cenik's rate type in the project's rate map and lets
		 * SingleDphCalculator combine it with the base price and the price type into the total.
		 */
		private double getCenaCelkem(Cenik cenik) {
			//cena celkem
			SazbaDph szbDph = ((UctoProject) cenikBL.getProject()).
				getSazbyDph().get(cenik.getTypSzbDphK());
			DphCalculatorUtil.SingleDphCalculator sdc = new DphCalculatorUtil.SingleDphCalculator(cenik
					.getCenaZakl(), cenik.getTypCenyDphK(), szbDph);
			return sdc.getCelkem();
		}

		/**
		 * Searches the unsorted helper list, unlike getChild, which sorts; a parent that is not a
		 * Kusovnik returns -1.
		 */
		public int getIndexOfChild(Object parent, Object child) {
			if (parent instanceof Kusovnik) {
				return uzelHelper.getUzlyByOtec((Kusovnik) parent).indexOf(child);
			} else {
				return -1;
			}
		}

		/**
		 * The root always comes from the node helper, not from the root field that setRoot
		 * assigns.
		 */
		public Object getRoot() {
			return uzelHelper.getRootUzel();
		}
		
		/**
		 * Firing newRoot makes the attached tree re-read the whole structure from getRoot.
		 */
		public void setRoot(Object root) {
			this.root = root;
			modelSupport.fireNewRoot();
		}

		public TreeModelSupport getModelSupport() {
			return modelSupport;
		}
		
		@Override
		public boolean isLeaf(Object node) {
			if (node instanceof Kusovnik) {
				return uzelHelper.getUzlyByOtec((Kusovnik) node).isEmpty();
			} else {
				return super.isLeaf(node);
			}
		}
	}


	/**
	 * Node-list helper for the Kusovnik BL taken from cenikBL; it routes node editing to the
	 * KusovnikE form and reloads the affected nodes after adds and edits.
	 */
	public class KusovnikUzelHelper extends GenKusovnikUzelHelper {

		public KusovnikUzelHelper() {
        // Runs from init(), so cenikBL must already be assigned when the outer object is
        // constructed.
        super((KusovnikBLImpl) cenikBL.getVoBL(UctoFormConstants.CEN_KUSOVNIK_ID));
		}

		@Override
		public void createOrUpdate(Kusovnik uzel, List<Kusovnik> toSave) throws WSDaoException {
			kusovnikBL.createOrUpdate(uzel, toSave);
		}
		
		/**
		 * The Cenik must be set before the nodes are loaded, because the base helper works against
		 * the bound item.
		 */
		public void init(Cenik cenik) throws WSDaoException {
			setCenik(cenik);
			setUzly(kusovnikBL.findKusovnikyFor(cenik));	
		}
	
		@Override
		public UzelHelper.CLOSE_UZEL_FORM_ACTION showUzelEForm(Kusovnik kusovnik) {
			return KusovnikStruct.this.editNode(kusovnik);
		}

		/**
		 * When the order changed, every sibling is reloaded: same otecCenik, same hladina, and
		 * cesta starting with the node's cesta minus its last two characters (for example "010203"
		 * gives the prefix "0102"). Otherwise only the node itself is reloaded by id. For a new
		 * node (isEdit false), the kusovník of its Cenik is also added, so that its substructure
		 * appears.
		 */
		@Override
		public Kusovnik refreshUzlyAfterAddOrEditOne(Kusovnik uzel, boolean changePoradi,  boolean isEdit)
			throws WSDaoException {
			Kusovnik freshKus = null;
			
			if (changePoradi) {
				WSFilters.WSFilter filter = WSFilters.and(
					WSFilters.eq("otecCenik", uzel.getOtecCenik()),
					WSFilters.begins("cesta", uzel.getCesta().substring(0, uzel.getCesta().length() - 2)), //substring okolní uzly bez zavíracího suffixu, all uzly obsahující předchozí řetězec
					WSFilters.eq("hladina", uzel.getHladina())); //hladina uzlů
				List<Kusovnik> uzly = getKusovnikBL().readTO(filter);
				
				for (Kusovnik uz : uzly) {
					getKusovnikBL().refresh(uz);
					if (uz.getId() == uzel.getId()) {
						freshKus = uz;
					}
				}
	
				// removeAll followed by addAll swaps the stale instances for the refreshed ones;
				// display order is unaffected because getChild sorts by poradi.
				getUzly().removeAll(uzly);
				getUzly().addAll(uzly);
			} else {
				freshKus = getKusovnikBL().findByPk(uzel.getId());
				getKusovnikBL().refresh(freshKus);
		
				getUzly().remove(uzel);
				getUzly().add(freshKus);
			}
	
			//jsme po zalozeni noveho subkusovniku => nacti aktualizace subuzlu (strukturu podřízeného ceníku)
			if (!isEdit) {
				List<Kusovnik> subKus = kusovnikBL.findKusovnikyFor(freshKus.getCenik()); 
				// findKusovnikyFor also returns the node itself, which is already in the list, so
				// it is removed first to avoid adding it twice.
				subKus.remove(freshKus); //odstran sebe sám
				
				getUzly().addAll(subKus);
			}
			return freshKus;
		}


		@Override
		public boolean remove(Kusovnik uzel) {
			String msg = ownerForm.getMessage("kusovnikSmazatKusovnik", 
				"Přejete si smazat kusovník a jeho součásti?");
			int result = WSHlaseni.showConfirm(msg, JOptionPane.YES_OPTION);
			try {
				if (result != JOptionPane.YES_OPTION) {
					return false;
				}
				//potomci uzlu
				List<Kusovnik> subKus = getChildUzlyByCesta(uzel.getCesta(), null, uzel);
				
				kusovnikBL.deleteAll(subKus);
				
				super.remove(uzel);
				return true;
			} catch (WSBusinessException exc) {
			    LOG.error("Could not remove kusovnik.", exc);
				String errMsg = ownerForm.getMessage("kusovnikSmazatKusovnikChyba", 
					"Nepodařilo se smazat kusovník.");
		    	WSHlaseni.showError(errMsg, exc);
		    	return false;
			}
		}        
	
	}

	/**
	 * Keeps the table's column layout in the shared column settings under a single bean key, with
	 * each column keyed by its model property name.
	 */
	private class KusovnikColumnHelper {
		private static final String KUS_CEN_BEAN_KEY = "cz.talretro.vo.w.KusovnikoCenik";
		private Map<String, WSColumn> columns; //ключ - имя колонки, значение - соответствующий WSColumn объект
		private WSColumnSettingBL columnsHelper;
		
		public KusovnikColumnHelper() {
			columnsHelper = ((UctoProject) cenikBL.getProject()).getColumnHelper();
		}
		
		/**
		 * An empty map, which is what a failed load returns, leaves the table's columns as they
		 * are.
		 */
		public void initColumns() {
			columns = loadColumns();
			if (!columns.isEmpty()) {
				setWidthAndVisibility();
				swapColumns();
			}
		}
		
		/**
		 * Creates default settings for the bean key on first use, then adds any model column
		 * missing from the stored settings at the end. For example, with 9 stored columns and 10
		 * in the model, the missing column gets poradi 9, width 60 and is visible.
		 */
		private Map<String, WSColumn> loadColumns() {
			try {
				List<String> colNames = ((KusovnikTreeTableModel) treeHelper.getModel()).getColumnNames();
				if (!columnsHelper.containsColumns(KUS_CEN_BEAN_KEY)) {
					columnsHelper.putDefaultColumnsSetting(KUS_CEN_BEAN_KEY, 
							colNames.toArray(new String[colNames.size()]), cenikBL);
				}
				
				//nastaveni vybraneho uzivatele nebo default hodnoty
				Map<String, WSColumn> dbColumns = columnsHelper.getColumns(KUS_CEN_BEAN_KEY);
				//doplň nově přidané sloupce
				if (dbColumns.size() != colNames.size()) {
					int newIndex = dbColumns.size();
					for (String colName : colNames) {
						if (!dbColumns.containsKey(colName)) {
							//nový sloupec přidej na konec
							WSColumn column = new WSColumn(colName, KUS_CEN_BEAN_KEY, 60, true, newIndex++);
							dbColumns.put(colName, column);
						}
					}
				}
				return dbColumns;
			} catch (WSDaoLocalizedException exc) {
			    LOG.error("Could not load columns.", exc);
				return new HashMap<String, WSColumn>();
			}
		}
		
		/**
		 * Runs before swapColumns, while no column has been moved yet, so the model index used for
		 * show and hide addresses the same TableColumn as the view index. A column is hidden when
		 * it is marked invisible or has width 0.
		 */
		private void setWidthAndVisibility() {
			TableColumnModel columnModel = treeTable.getColumnModel();
			int colCount = columnModel.getColumnCount();
			
	        for (int i = 0; i < colCount; i++) {
	        	int modelIndex = treeTable.convertColumnIndexToModel(i);
	        	
	        	String propName = ((KusovnikTreeTableModel) treeHelper.getModel()).getColumnPropName(modelIndex);
	        	WSColumn col = columns.get(propName);
	        	
	        	if (col.isVisible() && col.getSirka() != 0) {
	        		showColumn(modelIndex, col.getSirka());
	        	} else {	
	        		//skryj sloupce
	        		hideColumn(modelIndex);
	        	}
	        }
		}

		/**
		 * Insertion-sorts the columns by poradi into view order, with -1 columns kept at the end
		 * in model order, then moves them in the table to match. For example, A(2), B(0), C(1)
		 * gives the view order B, C, A: B is moved from 1 to 0, then C from 2 to 1, and A is
		 * already at 2.
		 */
		private void swapColumns() {
			//horní arrayList definuje pořadí v modelu dle svého indexu,
			//dolní arrayList definuje pořadí ve výsledném pohledu;
			//po každém posunu se upraví pořadí horního arraye,
			//aby odpovídalo výstupnímu view.
			List<WSColumn> modelOrdCols = new ArrayList<WSColumn>();
			List<WSColumn> viewOrdCols = new ArrayList<WSColumn>();
			
			for (String propName : ((KusovnikTreeTableModel) treeHelper.getModel()).getColumnNames()) {
				modelOrdCols.add(columns.get(propName));
			}
			
			//sloupce bez pořadí (-1) jdou na konec
			for (WSColumn col1 : modelOrdCols) {
				if (col1.getPoradi() == -1) {
					viewOrdCols.add(col1);
					continue;
				}

				for (int i = 0; i < viewOrdCols.size(); i++) {
					WSColumn col2 = viewOrdCols.get(i);
					// A column goes in front of the first column with a higher poradi, or in front
					// of the first -1 column, so numbered columns stay ahead of unnumbered ones.
					if (col2.getPoradi() > col1.getPoradi() || col2.getPoradi() == -1) {
						viewOrdCols.add(i, col1);
						break;
					}
				}
				
				//nenašel se sloupec s vyšším pořadím => přidej na konec
				if (!viewOrdCols.contains(col1)) {
					viewOrdCols.add(col1);
				}
			}
			
			for (int i = 0; i < viewOrdCols.size();) {
				Object obj = viewOrdCols.get(i);
				int oldIndex = modelOrdCols.indexOf(obj);
				
				if (i == oldIndex) {
					i++;
					continue;
				}
				
				if (oldIndex != -1) {
					// modelOrdCols is updated in the same way as the move, so that indexOf returns
					// current view positions for the following steps.
					treeTable.getColumnModel().moveColumn(oldIndex, i);
					modelOrdCols.remove(oldIndex);
					modelOrdCols.add(i, (WSColumn) obj);
				}
			}
		}

		private void showColumn(int columnIndex, int width) {
			TableColumn tc = treeTable.getColumnModel().getColumn(columnIndex);
			// A minimum width of 15 keeps a visible column from being dragged down to zero, which
			// saveColumns would record as hidden.
			tc.setMinWidth(15);
			tc.setPreferredWidth(width);
			tc.setResizable(true);
			
			TableColumn th = treeTable.getTableHeader().getColumnModel().getColumn(columnIndex);
			th.setMinWidth(15);
			th.setPreferredWidth(width);
			th.setResizable(true);
        }

		/**
		 * The column stays in the column model at zero width and cannot be resized, so indexes and
		 * order stay stable; saveColumns then stores width 0 as invisible.
		 */
		private void hideColumn(int columnIndex) {
			TableColumn tc = treeTable.getColumnModel().getColumn(columnIndex);
			tc.setMinWidth(0);
			tc.setPreferredWidth(0);
			tc.setResizable(false);
			
			TableColumn th = treeTable.getTableHeader().getColumnModel().getColumn(columnIndex);
			th.setMinWidth(0);
			th.setPreferredWidth(0);
			th.setResizable(false);
        }

		/**
		 * Writes each column's current width and view position into its setting and marks changed
		 * settings dirty. For example, a column dragged to view position 1 gets poradi 1. The map
		 * is then placed in the user-modified map under the bean key.
		 */
		public void saveColumns() {
			TableColumnModel columnModel = treeTable.getColumnModel();
			int colCount = columnModel.getColumnCount();
			
	        for (int i = 0; i < colCount; i++) {
	        	int modelIndex = treeTable.convertColumnIndexToModel(i);
	        	String propName = ((KusovnikTreeTableModel) treeHelper.getModel()).getColumnPropName(modelIndex);
	        	
	        	WSColumn col = columns.get(propName);
	        	int sirka = columnModel.getColumn(i).getWidth();
	        	if (col.getSirka() != sirka) {
	        		col.setSirka(sirka);
	        		//sloupec s nulovou šířkou je skrytý
	        		col.setVisible(sirka != 0);
	        		col.setDirty(true);
	        	}
	        	if (i != col.getPoradi()) {
	        		//změna pořadí
	    		    col.setPoradi(i);
	    		    col.setDirty(true);
	        	}
	        }
	        
	        Map<String, Map<String, WSColumn>> userModifBeanColumnsMap = columnsHelper.getUserModifBeanColumnsMap();
	        userModifBeanColumnsMap.put(KUS_CEN_BEAN_KEY, columns);
		}
	}
	
	/**
	* Editovaný řádek vrací jen tehdy, když se edituje některý sloupec.
	*/
	static class KusovnikTreeTable extends JXTreeTable {

	    KusovnikTreeTable(TreeTableModel model) {
	    super(model);
	    }

	    @Override
	    public int getEditingRow() {
	    return getEditingColumn() >= 0 ? super.getEditingRow() : -1;
	    }
	
    }
}
