/*
 * Supplies one label per language row, all with the same fixed text.
 */
package cz.talretro.uiswing.component;

@SuppressWarnings("serial")
public class WSI18nCollapsableLabels extends WSI18nCollapsablePanel<WSLabel> {

	@Override
	protected WSLabel createIdentifiableItem(boolean isTitle, String lang) {
		return new WSLabel("Název:");
	}
}
