package cz.talretro.uiswing.form;

import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;

import java.util.List;

/**
 * Mezi hlavnim hlavnim formularem a jeho VO controlerem (a
 * veskerou dalsi controlovaci zavislosti) udrzuje komunikace
 * pouze skrze tento kontrakt.<br>
 * Formular by nemel obsahovat metody typu getXXXCtrl() a
 * obdobne!
 */
public interface WSFormAPI<T extends WSValueObject> extends WSFormPaneAPI {

	/**
	 * Create, update and delete modes are switched through separate getter and setter pairs.
	 */
	boolean isCreateModeEnabled();

	void setCreateModeEnabled(boolean createModeEnabled);

	boolean isUpdateModeEnabled();

	void setUpdateModeEnabled(boolean updateModeEnabled);

	boolean isDeleteModeEnabled();

	void setDeleteModeEnabled(boolean deleteModeEnabled);

	/**
	 * Get single selected object
	 * 
	 * @return selected object
	 */
	T getVo();

	/**
	 * Get list of selected objects
	 * 
	 * @return list of selected objects
	 */
	List<T> getSelectedVosList();

	/**
	 * Refresh of value object - refresh all data
	 */
	void refreshVo();

	/**
	 * Refresh all - reload data except master vo...
	 */
	void refreshAll();

	/**
	 * Hlavni ID formu (ze zobrazovane hlavni entity)
	 * 
	 * @return id hlavni entity
	 */
	int getVoId();

	/**
	 * Metoda na ziskani VO BL
	 * 
	 * @return VO BL
	 */
	WSValueObjectBL<T> getVoBL();

	/**
	 * Metoda na ziskani sluzby
	 * 
	 * @return sluzba
	 */
	WSBaseService getServise();

	/**
	 * Display dialog with list of items and return selected item. If no item
	 * selected, return <code>null</code>.
	 * 
	 * @param formId
	 *            list identifier
	 * 
	 * @return selected item or <code>null</code>
	 */
	WSValueObject chooseVo(int formId);

	/**
	 * Implementovano ve WSForm
	 * 
	 * @param formId
	 * @param dialogKey
	 *            klic do textu (skrz getDialogText(key)). This value
	 *            represent "objekt, ktery se vybira".
	 * @return selected item or <code>null</code>
	 */
	WSValueObject chooseVo(int formId, String dialogKey);

}
