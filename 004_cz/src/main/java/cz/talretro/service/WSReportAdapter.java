package cz.talretro.service;

import cz.talretro.config.WSBundle;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSValueObject;

import java.awt.Image;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;

/**
 * Zapouzdřuje generické věci pro tisk reportů.
 */
public interface WSReportAdapter<T extends WSValueObject> {

	public WSValueObjectBL<T> getVoBL();

	public void modifyOrderForReport(WSReportDescriptor reportDescriptor, List<String> order);
	
	public WSNastaveni getNastaveni();
	
	/**
	 * Unlike the no-argument form, this overload declares WSBusinessException, so callers asking
	 * for a given moment must handle it.
	 */
	public WSNastaveni getNastaveni(Calendar when) throws WSBusinessException;
	
	public boolean isTest();
	
	public void setTest(boolean test);
	
	/**
	 * return Report title without type
	 * @return
	 */
	public default String getReportTitle() {
		// Delegates with false, so implementations only supply the boolean form and the short
		// title is what callers get by default.
		return getReportTitle(false);
	}
	
	/**
	 * return Report title with type parameter
	 * @param fullName the type of title 
	 * @return
	 */
	public String getReportTitle(boolean fullName);
	
	/**
	 * Vrátí lokalizované jméno property
	 * @param propertyName Jméno property, ke kterému hledáme název
	 * @return jméno property
	 */
	public String getPropertyTitle(String propertyName);
	
	/**
	 * Vrací jméno přílohy pro tisk daných dat
	 */
	public String getAttachmentName(Collection<WSValueObject> data); 

	/**
	 * Vrátí true, pokud je daná property viditelná v reportu
	 * @param propertyName Jméno property, jejíž viditelnost se ptáme
	 * @return
	 */
	public boolean isVisibleProperty(String propertyName);
	
	/**
	 * return true, pokud se má zobrazit filtr
	 * @param reportDescriptor
	 * @return
	 */
	public boolean isShowFilter(WSReportDescriptor reportDescriptor);
	
	/**
	 * return true, pokud je daná property aktivní
	 * @param propertyName
	 * @return
	 */
	public boolean isActiveProperty(String propertyName);
	
	
	
	/**
	 * vraci textový prepis verze
	 * @return
	 */
	public String createVerzeString(); 

	/**
	 * vrátí lokalizovaný název
	 * @param rd
	 * @param modul
	 * @param bundle
	 * @return
	 */
	default String getLocalizedName(WSReportDescriptor rd, String modul, WSBundle bundle) {
		// Default delegates to the static WSReportHelper; override only when a report needs
		// different naming.
		return WSReportHelper.getLocalizedName(rd, modul, bundle);
	}

	/**
	 * vraci naformatovaný název
	 * @param hodnota
	 * @return
	 */
	default String formatNazev(String hodnota) {
		// Same delegation to WSReportHelper; the adapter's own state is not used.
		return WSReportHelper.formatNazev(hodnota);
	}

    default String transformCollectionToString(Collection collection, String propertyName) {
        // Both collection overloads go straight to WSReportHelper; this one also passes the
        // property to read from each item.
        return WSReportHelper.transformCollectionToString(collection, propertyName);
    }

    default String transformCollectionToString(Collection kolekce) {
	    return WSReportHelper.transformCollectionToString(kolekce);
    }


	/**
	 * vraci hodnotu textového výrazu
	 * @param vo objekt, dle kterého se má výraz spočítat
	 * @param expression textový výraz
	 * @return
	 */
	default String resolve(WSValueObject vo, String expression) throws WSBusinessException {
		// The resolve methods all throw UnsupportedOperationException by default. An adapter that
		// evaluates expressions must override each one it uses. Otherwise callers get this
		// unchecked exception, not the declared WSBusinessException.
		throw new UnsupportedOperationException();
	}

	default Boolean resolveBoolean(WSValueObject vo, String expression) throws WSBusinessException {
		// Throws like resolve until overridden.
		throw new UnsupportedOperationException();
	}
	
	default Double resolveDouble(WSValueObject vo, String expression) throws WSBusinessException {
		// Throws like resolve until overridden.
		throw new UnsupportedOperationException();
	}

	default String resolvePropertiesAsString(WSValueObject obj, String propertiesKey) throws WSBusinessException, JSONException {
		// Throws like resolve until overridden; the declared JSONException is never raised by this
		// default.
		throw new UnsupportedOperationException();
	}

	/**
	 * kontroluje, zda je definovaný požadovaný klíč konfigurace reportu
	 * @param vlastnost název požadovaného klíče konfigurace reportu
	 * @return
	 */
	boolean cfgContains(String vlastnost);

	/**
	 * vrátí hodnotu z konfigurace
	 * @param vlastnost název požadovaného klíče konfigurace reportu
	 * @return
	 */
	Boolean cfgBoolean(String vlastnost);

	/**
	 * vrátí hodnotu z konfigurace, s výchozí hodnotou defaultVal
	 * @param vlastnost název požadovaného klíče konfigurace reportu
	 * @param defaultVal
	 * @return
	 */
	Boolean cfgBoolean(String vlastnost, boolean defaultVal);

	/**
	 * vrátí hodnotu z konfigurace
	 * @param vlastnost název požadovaného klíče konfigurace reportu
	 * @return
	 */
	String cfgString(String vlastnost);

	/**
	 * vrátí hodnotu z konfigurace, s výchozí hodnotou defaultValue
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	String cfgString(String key, String defaultValue);

	/**
	 * vrátí hodnotu z konfigurace
	 * @param vlastnost
	 *            název požadovaného klíče konfigurace reportu
	 * @return
	 */
	Integer cfgInteger(String vlastnost);

	/**
	 * vrátí hodnotu z konfigurace, s výchozí hodnotou defaultValue
	 * @param key
	 *            název požadovaného klíče konfigurace reportu
	 * @param defaultValue 
	 * @return
	 */
	Integer cfgInteger(String key, Integer defaultValue);

	/**
	 * Získá property z nastavení
	 * @param vlastnost
	 * @return
	 */
	String cfgProperty(String vlastnost);

	/**
	 * Získá property z nastavení, s výchozí hodnotou defaultVal
	 * @param vlastnost
	 * @param defaultVal
	 * @return
	 */
	String cfgProperty(String vlastnost, String defaultVal);

	List<ReportProperty> cfgProperties(String modeThroughValues);
	
	
	/**
	 * vytvoří image
	 * @param sectionName
	 * @param imageName
	 * @return image
	 */
	Image createImage(String sectionName, String imageName);

	/**
	 * Overload without a section name, next to createImage(sectionName, imageName).
	 */
	Image createImage(String imageName);
    
    BigDecimal sumBigDecimal(Collection<?> collection, String property);

	
    List<Object> expandByQuantity(Collection<?> collection, String properyCount);
}
