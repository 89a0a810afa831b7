/*
 * Puts a combo box into a quick pane that restricts the accounting project to one Stredisko or to
 * all of them, and keeps that list current. The list is rebuilt when the quick pane fires
 * refreshQuickPane, and also when a Hibernate interceptor sees a Stredisko saved, flushed or
 * deleted. Each rebuild shows the combo only when there is more than one Stredisko. Choosing an
 * item sets the project's filtered Stredisko and then, on the Swing event thread, refreshes rights
 * filters, table models and the selected tab. register creates an instance that stays reachable
 * through the listener and interceptor it registers, until dispose removes them.
 */
package cz.talretro.uiswing.form;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSChainedInterceptor;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.WSQuickPane;
import cz.talretro.uiswing.component.WSClosableTab;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.ui.WSTransparentComboBoxUI;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.ucto.Stredisko;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComboBoxUI;

import org.hibernate.Interceptor;
import org.hibernate.type.Type;

public class StrediskoQuickChooser {

	private WSQuickPane quickPane;

	private WSComboBox stredCB;
	/**
	 * True while the combo is in the quick pane's row. addOrRemoveControlPane keeps it in step, so
	 * the combo is never added or removed twice.
	 */
	private boolean controlPaneUsed;
	private StrediskoInterceptor strediskoInterceptor;

	/**
	 * The "all" label item, cached from the first bundle seen and always first in the list;
	 * selecting it clears the filter because it is not a Stredisko.
	 */
	private Object allStrediskaItem;

	private ActionListener quickPaneListener;

	public StrediskoQuickChooser(WSQuickPane quickPane) {
		this.quickPane = quickPane;
		init();
	}

	private void init() {
		stredCB = new WSComboBox();

		controlPaneUsed = false;
		stredCB.setUI((ComboBoxUI) WSTransparentComboBoxUI.createUI(stredCB));

		strediskoInterceptor = new StrediskoInterceptor();
		// Registered with the global chained interceptor, so it sees entity events until dispose
		// removes it.
		WSChainedInterceptor.getInstance().addInterceptor(strediskoInterceptor);
		
		addListeners();
	}

	private void addListeners() {
		quickPaneListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if ("refreshQuickPane".equals(e.getActionCommand())) {
					refreshStrediskaList();
				}
			}
		};
		quickPane.addActionListener(quickPaneListener);
		stredCB.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				Object selItem = cb.getSelectedItem();
				refreshFiltering(selItem);
			}
		});
	}

	/**
	 * Hides the combo and unregisters the quick pane listener and the interceptor. Without this,
	 * quick pane refreshes and saves of Stredisko records keep refreshing this chooser.
	 */
	public void dispose() {
		quickPane.removeActionListener(quickPaneListener);
		addOrRemoveControlPane(false);

		WSChainedInterceptor.getInstance().removeInterceptor(strediskoInterceptor);
	}

	/**
	 * Builds the "all" item followed by the project's Stredisko list. If loading fails with
	 * WSDaoException, the list holds only the "all" item, so the rebuild hides the combo.
	 */
	private List getItems(UctoProject project) {
		List<Object> list = new ArrayList<Object>();
		list.add(getAllStrediskaItem(project.getBundle()));

		try {
            List<Stredisko> stredList = project.getAllStrediska();
            list.addAll(stredList);
		} catch (WSDaoException ex) {

		}
		return list;
	}

    /**
     * Later calls return the cached label and ignore their bundle.
     */
    private Object getAllStrediskaItem(WSBundle bundle) {
		if (allStrediskaItem == null) {
			allStrediskaItem = bundle.getTitle(WSBundleConstants.GID_LABELS, "vsechnaStrediska",true);
		}
		return allStrediskaItem;
	}

	public Component getViewComponent() {
		return stredCB;
	}

	public boolean isControlPaneUsed() {
		return controlPaneUsed;
	}

	/**
	 * Touches the quick pane only on a state change and revalidates it so the row is laid out
	 * again; a repeated call with the same flag only reassigns it.
	 */
	public void addOrRemoveControlPane(boolean b) {
		if (b) {
			// add control pane
			if (!controlPaneUsed) {
				quickPane.addRowComponent(getViewComponent());
				quickPane.revalidate();
			}
		} else {
            // remove control pane
			if (controlPaneUsed) {
				quickPane.removeRowComponent(getViewComponent());
				quickPane.revalidate();
			}
		}
		controlPaneUsed = b;
	}


	/**
	 * Does nothing when the quick pane's project is not a UctoProject.
	 */
	public void refreshStrediskaList() {
		if ((quickPane.getProject()) instanceof UctoProject) {
			refreshStrediskaList((UctoProject)quickPane.getProject());
		}
	}

	public void refreshStrediskaList(UctoProject project) {
		Object oldSelItem = stredCB.getSelectedItem();
		stredCB.removeAllItems();

		List list = getItems(project);
		if (list != null) {
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				Object item = iterator.next();
				stredCB.addItem(item);
			}
		}

        // Defaults to the "all" item. The previous selection is restored only if the combo was
        // showing and an item equal to it under WSValidationUtil.equals still exists.
        Object newSelItem = getAllStrediskaItem(project.getBundle());

        if (controlPaneUsed) {
			// zkusit vybrat puvodne vybrany item
			Iterator iterator = stredCB.getAllItems().iterator();
			while (iterator.hasNext()) {
				Object item = iterator.next();
				if (WSValidationUtil.equals(item, oldSelItem)) {
					newSelItem = item;
					break;
				}
			}
		}

		stredCB.setSelectedItem(newSelItem);

		// obnov ComboBox v ControlPane
		{
			// Example: the "all" item plus one Stredisko gives 2 items and hides the combo, while
			// "all" plus two gives 3 items and shows it.
			boolean use = stredCB.getAllItems().size() > 2;
			addOrRemoveControlPane(use);
		}
	}

	/**
	 * Nastavi v projektu filtrovane stredisko a obnovi otevrene formulare.
	 *
	 * @param stredItem strediskoItem
	 */
	public void refreshFiltering(Object stredItem) {
		// Any item that is not a Stredisko, such as the "all" label, sets a null filter.
		Stredisko stred = null;
		if (stredItem instanceof Stredisko) {
			stred = (Stredisko) stredItem;
		}
		if (quickPane.getProject() instanceof UctoProject) {
			UctoProject uctoProject = (UctoProject) quickPane.getProject();
            uctoProject.setFilteredStredisko(stred);
		}
        // The form refresh is queued on the event thread after the filter is set; it runs even
        // when the project is not a UctoProject.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                refreshOpenedForms();
            }
        });
	}

    private void refreshOpenedForms() {
        WSGUIPanel gui = null;
        // explicitne vytahnout vsechny FP formulare
        List<WSFormPane> formsList = WSFormFactory.getAllRegisteredForms();
        for (WSFormPane formPane : formsList) {
            if (formPane instanceof WSForm) { // tabulky ne
                refreshOpenedForm((WSForm) formPane);

                // The GUI comes from the first WSForm found; with no such form, the selected tab
                // is not reloaded.
                if (gui == null) {
                    gui = formPane.getGui();
                }
            }
        }
        // situace kdy je nejaky rejstrik otevren bez formulare
        if (gui != null) {
            WSClosableTab tab = gui.getTabbedPane().getSelectedTab();
            // Covers a registry opened without a form: its table is reloaded only when the
            // selected tab holds a WSFormB with auto-loading enabled.
            if ((Object) tab instanceof WSFormTab && ((WSFormTab) (Object) tab).getFormPane() instanceof WSFormB) {
                WSFormB form = (WSFormB) ((WSFormTab) (Object) tab).getFormPane();
                if (form.getTableBController().isAutoLoadingEnabled()) {
                    form.getTableBController().reloadData();
                }
            }
        }
    }


	/**
	 * Refreshes the Stredisko rights filter of each UctoBL whose class is Strediskable. If the
	 * form is a WSFormB over a Strediskable class, its table model is then marked out of date in
	 * the shared container.
	 */
	private void refreshOpenedForm(WSForm form) {
        // aktualizace servis atd.
		WSBaseService servise = form.getServise();
		Iterator<WSValueObjectBL> iterator = servise.getRegisteredVoBLs().iterator();
		while (iterator.hasNext()) {
			WSValueObjectBL voBL = iterator.next();

			if (WSClassUtil.implementsInterface(voBL.getVoClass(), Strediskable.class)) {
				if (voBL instanceof UctoBL) {
	                ((UctoBL) voBL).refreshStrediskoFilterPrava();
	            }
            }
        }
		
		// aktualizace tabulky ve formulari
		if (form instanceof WSFormB) {
			if (WSClassUtil.implementsInterface(form.getVoBL().getVoClass(), Strediskable.class)) {
				WSFormB formB = (WSFormB) form;
				WSDefaultTableModel tm = formB.getTableBController().getTableModel();
				WSFormFactory.getTableModelsContainer().setOutOfDate(tm, true);
			}
		}
	}
	
	/**
	 * Pri ulozeni, zmene nebo smazani strediska obnovi seznam stredisek.
	 */
	private class StrediskoInterceptor implements Interceptor {
		public void onDelete(Object entity, Object id, Object[] state, String[] propertyNames, Type[] types) {
			refreshQuickPaneIfNeeded(entity);
		}

		public boolean onFlushDirty(Object entity, Object id, Object[] currentState, Object[] previousState, String[] propertyNames, Type[] types) {
			refreshQuickPaneIfNeeded(entity);
			// Returning false tells Hibernate that the entity state was not modified.
			return false;
		}

		public boolean onSave(Object entity, Object id, Object[] state, String[] propertyNames, Type[] types) {
			refreshQuickPaneIfNeeded(entity);
			return false;
		}

		private void refreshQuickPaneIfNeeded(Object entity) {
			Class voClass = entity != null ? entity.getClass() : null;
			// Uses an exact class match, so subclasses of Stredisko trigger nothing; a null entity
			// is ignored.
			if (voClass == Stredisko.class) {
                // Interceptor callbacks may arrive off the event thread, so the combo rebuild is
                // queued onto it.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        refreshStrediskaList();
                    }
                });
			}
		}
 	}

	/**
	 * The new chooser is not stored anywhere; it stays alive through the listener and interceptor
	 * its constructor registers.
	 */
	public static final void register(WSQuickPane quickPane) {
		new StrediskoQuickChooser(quickPane);
	}

}
