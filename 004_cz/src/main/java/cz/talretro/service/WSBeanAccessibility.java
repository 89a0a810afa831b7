package cz.talretro.service;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Title: WSBeanAccessibility.java</p>
 *
 */
public class WSBeanAccessibility {

	private static final Logger LOG = LoggerFactory.getLogger(WSBeanAccessibility.class);

	private String beanName;
	private Map<String, WSPropertyAccessibility> propertiesMap;

// ==================================

	public WSBeanAccessibility(String beanName) {
		this.beanName = beanName;
		this.propertiesMap = new HashMap<String, WSPropertyAccessibility>();
	}

	/**
	 * Vraci accessibility property <code>propertyName</code>. Pokud jiz
	 * existuje, vraci existujici instanci, jinak ji vytvori.
	 */
	public WSPropertyAccessibility getPropertyAccessibity(String propertyName) {
		// Get-or-create, so repeated calls return the same instance and every setter creates an
		// entry as a side effect.
		WSPropertyAccessibility propAcc = propertiesMap.get(propertyName);
		if (propAcc == null) {
			// Vytvorim a zaregistruji propAcc.
			propAcc = new WSPropertyAccessibility(beanName, propertyName);
			propertiesMap.put(propertyName, propAcc);
		}
		return propAcc;
	}

	public Set<String> getProperties() {
		// A live view of the map keys in no fixed order. It holds every property ever passed to a
		// setter or to getPropertyAccessibity.
		return propertiesMap.keySet();
	}

	/** Vraci, zda je dana property <code>propertyName</code> viditelna ci nikoliv.
	 * Pokud property neni ani zaznamenana v map <code>propertiesMap</code>, pak
	 * vraci <code>false</code>.
	 */
	public boolean isVisible(String propertyName) {
		WSPropertyAccessibility propAcc = propertiesMap.get(propertyName);
		// An unknown property reads as false and no entry is created. The same holds for isEnabled
		// and isEditable.
		return ((propAcc != null)? propAcc.isVisible(): false);
	}

	/** Nastavuje <code>bVisible</code> statu pro danou property <code>propertyName</code>.
	 */
	public void setVisible(boolean bVisible, String propertyName) {
		getPropertyAccessibity(propertyName).setVisible(bVisible, 1);
	}

	/** Nastavuje <code>bVisible</code> statu pro dane property <code>propertyNames</code>.
	 */
	public void setVisible(boolean bVisible, String ... propertyNames) {
		// A call with one name resolves to the single-String overload, which Java prefers over
		// varargs. An empty array changes nothing.
		for (String propertyName : propertyNames) {
			setVisible(bVisible, propertyName);
		}
	}

	/** Vraci, zda je dana property <code>propertyName</code> povolena ci nikoliv.
	 * Pokud property neni ani zaznamenana v map <code>propertiesMap</code>, pak
	 * vraci <code>false</code>.
	 */
	public boolean isEnabled(String propertyName) {
		WSPropertyAccessibility propAcc = propertiesMap.get(propertyName);
		return ((propAcc != null)? propAcc.isEnabled(): false);
	}

	/** Nastavuje <code>bEnabled</code> statu pro danou property <code>propertyName</code>.
	 */
	public void setEnabled(boolean bEnabled, String propertyName) {
		getPropertyAccessibity(propertyName).setEnabled(bEnabled, 1);
	}

	/** Nastavuje <code>bEnabled</code> statu pro dane property <code>propertyNames</code>.
	 */
	public void setEnabled(boolean bEnabled, String ... propertyNames) {
		for (String propertyName : propertyNames) {
			setEnabled(bEnabled, propertyName);
		}
	}

	/** Vraci, zda je dana property <code>propertyName</code> editovatelna ci nikoliv.
	 * Pokud property neni ani zaznamenana v map <code>propertiesMap</code>, pak
	 * vraci <code>false</code>.
	 */
	public boolean isEditable(String propertyName) {
		WSPropertyAccessibility propAcc = propertiesMap.get(propertyName);
		return ((propAcc != null)? propAcc.isEditable(): false);
	}

	/** Nastavuje <code>bEditable</code> statu pro danou property <code>propertyName</code>.
	 */
	public void setEditable(boolean bEditable, String propertyName) {
		getPropertyAccessibity(propertyName).setEditable(bEditable, 1);
	}

	/** Nastavuje <code>bEditable</code> statu pro dane property <code>propertyNames</code>.
	 */
	public void setEditable(boolean bEditable, String ... propertyNames) {
		for (String propertyName : propertyNames) {
			setEditable(bEditable, propertyName);
		}
	}
}
