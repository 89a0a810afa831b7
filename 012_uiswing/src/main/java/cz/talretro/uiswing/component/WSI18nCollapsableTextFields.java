/*
 * Supplies one plain text field per language row, ignoring the title flag and language code.
 */
package cz.talretro.uiswing.component;

@SuppressWarnings("serial")
public class WSI18nCollapsableTextFields extends WSI18nCollapsablePanel<WSTextField> {

	@Override
	protected WSTextField createIdentifiableItem(boolean isTitle, String lang) {
		return new WSTextField();
	}
}
