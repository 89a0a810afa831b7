/*
 * Flag label that remembers whether it is the title flag, which gets the expand button beside it.
 */
package cz.talretro.uiswing.component;

import javax.swing.JLabel;

@SuppressWarnings("serial")
class WSI18nFlag extends JLabel {

	private boolean isTitle;

	public WSI18nFlag() {
		this(false);
	}

	public WSI18nFlag(boolean isTitle) {
		this.isTitle = isTitle;
	}

	public boolean isTitle() {
		return isTitle;
	}
}
