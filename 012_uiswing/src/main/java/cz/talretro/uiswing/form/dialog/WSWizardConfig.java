package cz.talretro.uiswing.form.dialog;

/**
 * Rozhraní pro ovládací prvky wizard formu.
 */
public interface WSWizardConfig {

	/**
	 * Obnoví stav tlačítek wizard formu.
	 */
	void refreshButtons();

}
