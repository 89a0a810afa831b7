/*
 * Builds the menu bar from the form-info tree, keeping only entries the project grants read
 * privilege on. Node 0 is the root whose children become top-level menus; createMenuItems recurses
 * through deeper children, turning leaves into items and inner nodes into submenus. The shared
 * instance starts empty because its constructor passes no project, and is filled by rebuildMenu
 * once a project is known.
 */
package cz.talretro.uiswing;

import cz.talretro.WSProject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;

import java.util.HashMap;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * <p>
 * Application menu bar #This is singleton object.
 *  </p>
 *
 */
public final class WSGUIMenuBar extends JMenuBar {
	private static WSGUIMenuBar instance = null;

	private WSGUIMenuBar() {
		this.initComponents(null);
	}

	/**
	 * Created on the first call; later calls return the same bar.
	 */
	public static WSGUIMenuBar getInstance() {
		if (instance == null) {
			instance = new WSGUIMenuBar();
		}
		return instance;
	}

	private void initComponents(WSProject project) {
		WSFormInfo fi;
		HashMap<Integer, WSFormInfo> formsInfo = WSFormInfoSettings.getFormsInfo();
		fi = formsInfo.get(Integer.valueOf(0));

		JMenu menu;
		for (WSFormInfo item : fi.getMenuChilds()) {
			if (project == null || !project.hasReadPrivilege(item.getId()))	//nemam pravo ukoncil
				continue;
			menu = createSubMenu(item);
			createMenuItems(menu, item, project);
			if (menu.getItemCount() > 0) //toto se stava, pokud uzivatel nema napr. zadne prava ve slozce Nastaveni
				this.add(menu);
		}
	}

	private void createMenuItems(JMenu menu, WSFormInfo fi, WSProject project) {
		JMenuItem mi;
		JMenu itemMenu;
		// A separator entry only sets this flag; the separator is emitted just before the next
		// item or non-empty submenu actually added. So leading, trailing and repeated separators
		// vanish: children [A, separator, separator, B] give A, one separator, B, and [separator,
		// A] gives just A.
		boolean addSeparator = false;
		
		for (WSFormInfo formInfo : fi.getMenuChilds()) {		
			// Separators and submenus also need read privilege on their own id.
			if (project == null || !project.hasReadPrivilege(formInfo.getId()))
				continue;			
			if (formInfo.getMenuChilds().size() == 0) {
				if ("separator".equals(formInfo.getCode())) {
					if (menu.getItemCount() > 0)
						addSeparator = true;
				} else {
					mi = createMenuItem(menu, formInfo);
					if (addSeparator) {
						addSeparator = false;
						menu.addSeparator();
					}
					menu.add(mi);
				}
			} else {
				itemMenu = createSubMenu(formInfo);
				createMenuItems(itemMenu, formInfo, project);
				if (itemMenu.getItemCount() == 0) // podmenu je prazdne
					continue;
				if (addSeparator) {
					addSeparator = false;
					menu.addSeparator();
				}
				menu.add(itemMenu);
			}
		}
	}
	
	private JMenu createSubMenu(WSFormInfo info) {
		JMenu menu = new JMenu(info.getTitle());
		if (info.getMnemonic() != -1)
			menu.setMnemonic(info.getMnemonic());

		return menu;
	}

	private JMenuItem createMenuItem(JMenu menu, WSFormInfo info) {
		JMenuItem menuItem = new JMenuItem();
		menuItem.setText(info.getTitle());
		Action action;
		// From the menu bar, the new-record and popup types open as plain forms rather than
		// through their defined action.
		if (info.getDefinedMenuActionType() == WSFormInfo.OPEN_FORM_AND_NEW_VO || info.getDefinedMenuActionType() == WSFormInfo.OPEN_POPUP)
			action = WSMenuActionFactory.createOpenFormAction(info);
		else
			action = WSMenuActionFactory.createDefaultMenuAction(info);
		// The action is only a listener here, so the item's text, mnemonic and accelerator come
		// from the form info, not from the action.
		menuItem.addActionListener(action);
		if (info.getMnemonic() != -1)
			menuItem.setMnemonic(info.getMnemonic());
		menuItem.setAccelerator(info.getAccelerator());
		return menuItem;
	}
	
	public void rebuildMenu(WSProject project) {
		this.removeAll();
		if (project != null)
			this.initComponents(project);
		this.revalidate();
		this.repaint();
	}
}
