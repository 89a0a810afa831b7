package cz.talretro.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Třída, která vám zajistí zasílání událostí dané reprezentované akce v rámci UI. Umí tedy vytáhnout listenery a rozpoznat
 * událost, která se stane aktualizaci Action.
 * </p>
 * 
 * <p>
 * <h3>Příklad implementace čtecí akce</h3>
 * <b>Fragment čtecí akce</b><br>
 * 
 * <pre>
 * public class AttUpdateAction extends UpdateAction {
 * 
 *     private final WSAbstractAttUpdatePanel editPanel;
 * 
 *     public AttUpdateAction(ITalretroAdminPanel editPanel, WSAbstractAttUpdatePanel updatePanel) {
 *         super(editPanel);
 *         this.editPanel = updatePanel;
 *     }
 * 
 *     public boolean action() {
 *        // some interesting code of update action
 *        ...
 *        
 *        //FIRE DATE CHANGED EVENT
 *        WSActionSupport actionSupport = editPanel.getActionSupport();
 *        actionSupport.fireActionEvent(WSMergeEditorPanelAction.FIRE_UPDATE_DATA_EVENT_ID,
 *                        WSMergeEditorPanelAction.FIRE_UPDATE_DATA_EVENT_ACTION_TYPE);
 *         return true;
 *     }
 * }
 * </pre>
 * 
 * </p>
 * 
 * <p>
 * <h3>Příklad implementace vazebního panelu pro zachycení události</h3> <b>Fragment implementačního VO panelu</b><br>
 * 
 * <pre>
 * public class AttUpdatePanel extends WSAbstractAttUpdatePanel implements ActionListener {
 *
 * 		public void initComponents(WSIHostForm host) {
 * 			functionality of panel
 * 			...
 * 	
 * 			registerResponsibleListeners();
 * 		}
 * 
 * 		/**
 * 		* zajistí registraci všech listenerů, které odchytávají
 * 		* událost
 * 		/
		private void registerResponsibleListeners() {
			WSActionSupport actionSupport = this.getActionSupport();
			actionSupport.addActionListener(this);
		}
 * 		
 * 		public void actionPerformed(ActionEvent event) {
 *          String command = event.getActionCommand();
 *          if (WSUtils.notEmpty(command)
 *                              && command.endsWith(WSMergeEditorPanelAction.FIRE_UPDATE_DATA_EVENT_ACTION_TYPE)){
 * 				  
 * 			// LOGIC IMPLEMENTED
 *          }
 *      }
 * }
 * </pre>
 * 
 * </p>
 * 
 * @see WSActionSupportAPI
 * @see java.awt.event.ActionListener 
 * 
 *
 */
public class WSActionSupport implements WSActionSupportAPI {

	private static final Logger LOG = LoggerFactory.getLogger(WSActionSupport.class);

	/** Zdroj -> akce */
	private Object source;
	private EventListenerList listeners;

	/**
	 * @param source
	 */
	public WSActionSupport(Object source) {
		this.source = source;
		// Stores listeners as class and listener pairs.
		this.listeners = new EventListenerList();
	}

	/**
	 * Setter na zdroj události
	 * 
	 * @param source
	 */
	public void setSource(Object source) {
		this.source = source;
	}

	/** {@inheritDoc} */
	@Override
	public void addActionListener(ActionListener listener) {
		// Nothing is checked for duplicates: adding a listener twice notifies it twice. A null
		// listener is ignored.
		this.listeners.add(ActionListener.class, listener);
	}

	/** {@inheritDoc} */
	@Override
	public void removeActionListener(ActionListener listener) {
		// Removes one registration, the most recently added one.
		this.listeners.remove(ActionListener.class, listener);
	}

	/**
	 * Bez vstupnich parametru
	 */
	@Override
	public void fireActionEvent() {
		// Fires ACTION_PERFORMED with a null command and no modifiers.
		fireActionEvent(ActionEvent.ACTION_PERFORMED, null, 0);
	}

	/** {@inheritDoc} */
	@Override
	public void fireActionEvent(String command) {
		this.fireActionEvent(ActionEvent.ACTION_PERFORMED, command, 0);
	}

	/**
	 * 
	 * @param id
	 * @param command
	 */
	@Override
	public void fireActionEvent(int id, String command) {
		this.fireActionEvent(id, command, 0);
	}

	/** {@inheritDoc} */
	@Override
	public void fireActionEvent(int id, String command, int modifiers) {
		LOG.debug("fireActionEvent(id={}, command={}, modifiers={})",new Object[]{id, command, modifiers}); //$NON-NLS-1$
		//lazy
		ActionEvent evt = null;
		// Later add or remove calls do not alter this array, so changes made during dispatch apply
		// from the next fire.
		Object[] list = this.listeners.getListenerList();

		// Walks the pairs backwards, so the most recently registered listener is notified first.
		for (int i = list.length - 2; i >= 0; i = i - 2) {
			if (list[i] == ActionListener.class) {
				if (evt == null) {
					// Built once, only when a listener exists, and shared by all listeners.
					// ActionEvent rejects a null source.
					evt = new ActionEvent(source, id, command, modifiers);
				}
				((ActionListener) list[i + 1]).actionPerformed(evt);
			}
		}
	}

}
