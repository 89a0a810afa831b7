/*
 * Gives custom buttons their host's value objects and WSValueObjectBL, saving, action registration
 * with ajax config, error display and browser launching.
 */
package cz.talretro.service;

import cz.talretro.vo.WSValueObject;

import java.util.Map;

import javax.swing.Action;

public interface CustomButtonHolder<T extends WSValueObject> {
	
	T[] getVos();
	
	WSValueObjectBL<T> getVoBL();
	
	boolean saveVoIfNeeded();
	
	void addAction(Action action, Map<String, Object> ajaxConfig);
	
	void showError(String msgText);
	
	void launchBrowser(String url);

}
