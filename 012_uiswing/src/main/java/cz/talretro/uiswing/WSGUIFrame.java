/*
 * Application frame whose close button does nothing by itself; dispose saves the frame bounds and
 * lets a WSGUIPanel content pane veto the close before stopping the news thread.
 */
package cz.talretro.uiswing;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class WSGUIFrame extends JFrame {

	private static final long serialVersionUID = 3902461999395862985L;
	
	protected NewsBreakerThread newsBreaker;
	/**
	 * Konstruktor
	 * @param msg Text v titulku formulare
	 */
	public WSGUIFrame(String msg) {
		super(msg);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}
	/**
	 * Uvolneni prostredku
	 * @see javax.swing.JFrame#dispose()
	 */
	@Override
	public void dispose() {
		if (getContentPane() instanceof WSGUIPanel) {
			TalreTro.saveWindowLocationAndSize(this);
			// On false the frame stays open and the news breaker keeps running, though the bounds
			// were already saved.
			if (!((WSGUIPanel)getContentPane()).destroy())
				return;
		}
		if (this.newsBreaker != null)
			this.newsBreaker.close();
		super.dispose();
	}
	/**
	 * Vyvola udalost pri uzavirani framu
	 * 
	 */
	public void fireClosingEvent(){
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
	
}
