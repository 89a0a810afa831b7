package cz.talretro.config;

import static org.junit.Assert.assertEquals;

import javax.swing.UIManager;

import org.junit.Test;

public class WSConfigLocalizeTest {

	/** Job: a Czech start installs the file chooser's Czech mnemonics (resources.plafextra) as integers. */
	@Test
	public void czechMnemonicsInstall() {
		WSConfig.localizeUI_cs();
		assertEquals(72, UIManager.get("FileChooser.lookInLabelMnemonic"));
	}
}
