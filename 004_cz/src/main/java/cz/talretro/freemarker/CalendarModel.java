/*
 * Renders a Calendar as template text through WSFormatUtil, using the locale fixed at
 * construction. Midnight values use a short date form and all others a date-time form.
 */
package cz.talretro.freemarker;

import cz.talretro.util.WSFormatUtil;

import freemarker.ext.beans.BeanModel;
import freemarker.ext.beans.BeansWrapper;
import freemarker.template.TemplateModelException;
import freemarker.template.TemplateScalarModel;

import java.util.Calendar;
import java.util.Locale;

public class CalendarModel extends BeanModel implements TemplateScalarModel {

	/** Jazyk. */
	private final Locale locale;

	public CalendarModel(Object object, Locale locale, BeansWrapper wrapper) {
		super(object, wrapper);
		this.locale = locale;
	}

	public String getAsString() throws TemplateModelException {
		if (object == null) {
			return "";
		}

		Calendar calendar = (Calendar) object;
		// All four fields must be zero. For example, 00:00:00.000 gives a date only, while
		// 00:00:00.001 keeps the time part.
		if (calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0 && calendar.get(Calendar.SECOND) == 0 && calendar.get(Calendar.MILLISECOND) == 0) {
			return WSFormatUtil.formatToShortDate(calendar, locale);
		} else {
			return WSFormatUtil.formatToShortDateTime(calendar, locale);
		}
	}
}
