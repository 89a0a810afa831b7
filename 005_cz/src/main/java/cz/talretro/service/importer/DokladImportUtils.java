package cz.talretro.service.importer;

import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;

import org.w3c.dom.Element;

final class DokladImportUtils {
	private DokladImportUtils() {
	}

	/**
	 * Pokud je na vstupu v XML alespoň jedna property ze zadaných, pak nastaví na 0 (dodané) 
	 * všechny zadané properties, které mají prázdnou hodnotu.
	 */
	public static void vynulujNezadane(Element xmlElement, Doklad doklad, String... propNames) {
		vynulujNezadaneInternal(xmlElement, doklad, propNames);
	}
	
	/**
	 * Pokud je na vstupu v XML alespoň jedna property ze zadaných, pak nastaví na 0 (dodané) 
	 * všechny zadané properties, které mají prázdnou hodnotu.
	 */
	public static void vynulujNezadane(Element xmlElement, PolDokl polDokl, String... propNames) {
		vynulujNezadaneInternal(xmlElement, polDokl, propNames);
	}

	/**
	 * This is all or nothing. If none of the names is in the XML, nothing changes. For example,
	 * with names a and b where only a is given, b is set to 0.0 and a is left alone.
	 */
	private static void vynulujNezadaneInternal(Element xmlElement, WSValueObject vo, String... propNames) {
		if (XmlReadValue.hasAtLeastOneValue(xmlElement, vo.getVoClass(), propNames)) {
			for (String propName : propNames) {
				if (!XmlReadValue.hasValue(xmlElement, vo.getVoClass(), propName)) {
					vo.setValue(propName, 0.0d);
				}
			}
		}
	}
}
