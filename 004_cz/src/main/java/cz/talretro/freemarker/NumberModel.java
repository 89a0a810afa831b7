/*
 * Renders a wrapped Number to FreeMarker templates as a string, locale-formatted when the wrapper
 * supplies a locale, otherwise via toString.
 */
package cz.talretro.freemarker;

import cz.talretro.util.WSFormatUtil;

import freemarker.ext.beans.BeanModel;
import freemarker.ext.beans.BeansWrapper;
import freemarker.template.TemplateModelException;
import freemarker.template.TemplateScalarModel;

public class NumberModel extends BeanModel implements TemplateScalarModel {

	public NumberModel(Object object, BeansWrapper wrapper) {
		super(object, wrapper);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see freemarker.template.TemplateScalarModel#getAsString()
	 */
	public String getAsString() throws TemplateModelException {
		// A null wrapped value prints as an empty string rather than failing.
		if (object == null)
			return "";
		
		if (wrapper instanceof CustomObjectWrapper) {
			CustomObjectWrapper cow = (CustomObjectWrapper) wrapper;
			// The cast assumes a Number is wrapped; anything else throws ClassCastException.
			Number number = (Number) object;			
			if (cow.getLocale() != null) {
				return WSFormatUtil.format(cow.getLocale(), number.doubleValue(), 0, 6);
			}
		}
		// Reached for other wrapper types or when no locale is set.
		return ((Number) object).toString();
	}

}
