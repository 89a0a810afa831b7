/*
 * A JLabel that every constructor sets to a 160 by 20 preferred size, and whose text and tooltip
 * can come from a WSLangSetting. setLocalizationSettings stores the setting and then applies it. A
 * non-empty title becomes the text with a colon appended, and a non-empty description becomes the
 * tooltip.
 */
package cz.talretro.uiswing.component;

import cz.talretro.config.WSLangSetting;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Popisek s lokalizacnim nastavenim.
 */
public class WSLabel extends JLabel {

	private static final Logger LOG = LoggerFactory.getLogger(WSLabel.class);

	//--------------------------------------------------------        
    // USER INTERFACE
	//--------------------------------------------------------        

	// Rozmery komponenty.
	public static final int PREFERRED_WIDTH = 160;
	public static final int PREFERRED_HEIGHT = 20;

	//--------------------------------------------------------        
	// ATRIBUTY OBJEKTU
	//--------------------------------------------------------        

	private WSLangSetting langSetting;

	//--------------------------------------------------------        
	// KONSTRUKTORY + INICIALIZACE
	//--------------------------------------------------------        

	public WSLabel() {
		super();
		init();
	}

	public WSLabel(Icon image) {
		super(image);
		init();
	}

	public WSLabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
		init();
	}

	public WSLabel(String text) {
		super(text);
		init();
	}

	public WSLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		init();
	}

	public WSLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		init();
	}

	//Inicializace komponenty
	private void init() {
		// Every constructor ends here, so each label starts at this preferred size whatever its
		// text.
		setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
	}

	//--------------------------------------------------------        
	// METODY KOMPONENTY
	//--------------------------------------------------------        

	/**
	 * Metoda pro akceptovani lokalizacniho nastaveni.
	 */
	protected void useLocalizationSettings(WSLangSetting setting) {
		if (setting == null) {
			LOG.error("Chyb\u011bj\u00edc\u00ed lokaliza\u010dn\u00ed nastaven\u00ed  pro label '" + getName() + "'");
			return;
		}
		String text = setting.getTitle();
		// A null or empty title keeps the current text; for example, the title Name becomes Name:.
		if (text != null && text.length() != 0) {
			setText(text + ":");
		}
		String desc = setting.getDescription();
		// A missing description leaves any earlier tooltip in place; the tooltip is only ever set
		// here, never cleared.
		if (desc != null && desc.length() != 0) {
			setToolTipText(desc);
		}
	}

	public WSLangSetting getLocalizationSettings() {
		return langSetting;
	}

	public void setLocalizationSettings(WSLangSetting langSetting) {
		// The setting is stored before it is applied, so a null setting is kept even though
		// applying it only logs an error.
		this.langSetting = langSetting;
		this.useLocalizationSettings(langSetting);
	}
}
