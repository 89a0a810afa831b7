package cz.talretro.uiswing.component;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Vice jazykovy multi textareas 
 */
public class WSI18nCollapsableComboTextAreas 
	extends WSI18nCollapsablePanel<WSComboTextArea> {

	private final static Logger LOG = LoggerFactory.getLogger(WSI18nCollapsableComboTextAreas.class);
	
	/** Mapa text areas podle jazyka */
	private Map<String, WSComboTextArea> textArey;
	
	@Override
	protected WSComboTextArea createIdentifiableItem(boolean isTitle, String lang) {
		WSComboTextArea result = new WSComboTextArea();
		// The map is created on the first item.
		if (textArey == null) {
			textArey = new HashMap<String, WSComboTextArea>();
		}
		// One area per language code; a repeated code replaces the earlier entry.
		textArey.put(lang, result);
		return result;
	}
	
	/**
	 * Vrati text area pro kod jazyka
	 * 
	 * @param lang
	 * @return WSComboTextArea
	 */
	public WSComboTextArea getIdentifiableItem(String lang) {
		// Returns null for a language with no area.
		return textArey.get(lang);
	}
}
