package cz.talretro.util;

import java.awt.event.ActionListener;

/**
 * Interface poskytuje objekt, který je schopen chytat zamýšlenou událost v rámci
 * dané akce v programu. Je možné mu zaregitrovat {@link ActionListener} posluchače
 * událostí, které v programu mohou nastat. 
 * <p>
 * Voláním dané funkce {@link #fireActionEvent()} je vytvořena událost
 * a ta odchycena všemi registrovanými posluchači. Klasická implementace akce vypadá tedy
 * následovně:
 * 
 * <pre>
 * ...
 * 
 * //some magic was around...
 * ...
 * 
 * WSActionSupport actionSupport = getActionSupport();
 * 
 * //!!! Firing action event
 * actionSupport.fireActionEvent();
 * ...
 * </pre>
 * 
 * <p>
 * V rádci implementačního třídy je nutné vytvořit listener a 
 * zaregistrovat jej v dané action support vlastnosti.
 * 
 * <pre>
 * ...
 * WSActionSupport actionSupport = xxx;
 * mojeImplementovanaLogika = new XXX();
 * actionSupport.addActionListener(mojeImplementovanaLogika);
 * ...
 * 
 * public class XXX implements ActionListener {
 *     ...
 *     public void actionPerformed(ActionEvent event) {
 *         ...
 *         
 *         // !!! NORI IMPLEMENTACE NASTAVENA NA DANY EVENT
 *         if ((id != WSMiscConst.BLANK && WSMiscConst.BLANK.equals(event.getActionCommand()))) {
 *         	
 * 			// logika implementovana <!!!>
 * 			
 *         }
 *     }
 *     ...
 * }
 * </pre>
 * 
 * </p>
 * 
 * @see WSActionSupport
 * @see java.awt.event.ActionEvent 
 * @see java.util.EventListener 
 * 
 *
 */
public interface WSActionSupportAPI {

	/**
	 * Registrace posluchače na událost, kterou generuje daná action.
	 * 
	 * @param listener posluchač
	 */
	public void addActionListener(ActionListener listener);

	/**
	 * Odebrání posluchače z rejstříků zaregistrovaných akcí, které modelar
	 * poskytuje.
	 * 
	 * @param listener posluchač
	 */
	public void removeActionListener(ActionListener listener);

	/**
	 * Vyvolání události v rámci actiony.
	 */
	public void fireActionEvent();

	/**
	 * @see WSActionSupportAPI#fireActionEvent()
	 * @param command
	 */
	public void fireActionEvent(String command);

	/**
	 * @see WSActionSupportAPI#fireActionEvent()
	 * @param eventId
	 * @param command
	 */
	public void fireActionEvent(int eventId, String command);

	/**
	 * @see WSActionSupportAPI#fireActionEvent()
	 * @param eventId
	 * @param command
	 * @param modifikators
	 */
	public void fireActionEvent(int eventId, String command, int modifikators);

}
