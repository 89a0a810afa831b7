package cz.talretro.uiswing.actions;

import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSDesktopTask;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSFormInfoHaving;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;

/**
 * Abstraktni akce pro akci provadejici zobrazeni nebo praci s panelem.
 */
public abstract class WSGUIAbstractAction extends AbstractAction
implements WSFormInfoHaving
{
    WSFormInfo formInfo = null;

	/**
	 * Vrati komponentu, ze ktere byla volba menu vyvolana. Prochazi vnorena
	 * menu smerem nahoru, dokud je vyvolavajici komponentou popup menu JMenu.
	 */
	protected Component getMenuInvoker(ActionEvent evt) {
		Component invoker = null;
		Object source = evt.getSource();
		if (source instanceof JMenuItem) {
			// odkaz na samotnou polozku
                    invoker = (JMenuItem) source;

                    // odkaz je na menu
                    while ((invoker.getParent() instanceof JPopupMenu)) {
                        // ziskame nadrazenou komponentu Popup menu
                        JPopupMenu popupMenu =
                                (JPopupMenu) (invoker.getParent());
                        if (!(popupMenu.getInvoker() instanceof JMenu))
                            break;
                        invoker = popupMenu.getInvoker();
                    }
		}
		
		if (invoker == null) {
                    throw new WSBusinessRTException(
                        "Nepodařilo se získat odkaz na rodičovskou komponentu volby.");
                }

		return invoker;
	}
	
	/**
	 * Prevezme gui panel, ze ktereho byla akce vyslana. Pokud je zdrojem
	 * WSDesktopTask, pouzije se obsah jeho root pane. Jinak se ziska
	 * komponenta, ze ktere byla volba menu vyvolana, a hleda se WSGUIPanel
	 * jako obsah jejiho okna.
         * @param evt
         * @return WSGUIPanel
	 */
	protected WSGUIPanel getGui(ActionEvent evt) {
            WSGUIPanel wsGuiPanel = null;
            Object source = evt.getSource();
            if (source instanceof WSDesktopTask) {
                JRootPane rootPane = ((WSDesktopTask) source).getRootPane();
                Container contentPane = rootPane.getContentPane();
                if (contentPane instanceof WSGUIPanel)
                    wsGuiPanel = (WSGUIPanel) contentPane;
            }
            if (wsGuiPanel == null) {
                // ziskame odkaz na menuInvoker
		Component comp = getMenuInvoker(evt);
                if (comp instanceof JComponent) {
                    JComponent invokerJComponent = (JComponent) comp;
                    Container rootPaneParent = invokerJComponent.getRootPane()
                            .getParent();
                    if (rootPaneParent instanceof JFrame) {
                        // a naladujeme jeji rootpane parenta
                        JFrame jframe = (JFrame) rootPaneParent;
				
                        // podivame se jeste po kontentu pokud je to jframe
                        Container container = jframe.getContentPane();
                        if (container instanceof WSGUIPanel) {
                            // a je to
                            wsGuiPanel = (WSGUIPanel) container;
                        }
                    }
                }
            }

		// nenalezli jsme to, chrlime vyjimku jak velka pec
		if (wsGuiPanel == null) {
                    throw new WSBusinessRTException(
                    "Nepodařilo se získat odkaz na WSGUIPanel.");
                }
				
		return wsGuiPanel;
	}

    /**
     * @return the formInfo
     */
    public WSFormInfo getFormInfo() {
        return formInfo;
    }

    /**
     * @param formInfo the formInfo to set
     */
    public void setFormInfo(WSFormInfo formInfo) {
        this.formInfo = formInfo;
    }

    private void reportUsage() {
        ((UiUsageCollector)FlexiContainer.getMainComponent(UiUsageCollector.class)).
            addCustomActionMenuUsage(getFormInfo());
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
        reportUsage();
        doActionPerformed(e);
    }

    protected abstract void doActionPerformed(ActionEvent evt);

}
