package cz.talretro.reports.impl;

import java.util.Collection;

import cz.talretro.vo.WSViewVo;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.json.XML;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bean data source that blocks field paths through "class" and makes string values tab-free and
 * XML-escaped.
 */
public class WSBeanCollectionDataSource extends JRBeanCollectionDataSource {
	private static final Logger LOG = LoggerFactory.getLogger(WSBeanCollectionDataSource.class);

	public static final String REPLACEMENT_TAB = " ";


	public WSBeanCollectionDataSource(Collection beanCollection){
		super(beanCollection);
	}

	public WSBeanCollectionDataSource(Collection beanCollection, boolean isUseFieldDescription){
		super(beanCollection, isUseFieldDescription);
	}


	/**
	 * Blokuje přístup k vlastnosti 'class' v poli reportu.
	 *
	 * U textových hodnot nahrazuje \t mezerou a escapuje je pro XML.
	 */
	@Override
	protected Object getFieldValue(Object bean, JRField field) throws JRException {
		// Checked before super.getFieldValue, so a blocked path is never resolved on the bean.
		if (referencesClassProperty(getPropertyName(field))) {
			LOG.trace("Přístup k vlastnosti 'class' v poli reportu byl zablokován: {}", getPropertyName(field));
			return null;
		}
		// A row of a list read through its view query keeps the values of its columns by name; a
		// path such as "firma.kod" reads the rest of the path from its column's value.
		Object obj;
		if (bean instanceof WSViewVo) {
			String name = getPropertyName(field);
			obj = ((WSViewVo) bean).getValue(name);
			int dot = name.indexOf('.');
			if (obj == null && dot > 0) {
				Object column = ((WSViewVo) bean).getValue(name.substring(0, dot));
				obj = column == null ? null : getBeanProperty(column, name.substring(dot + 1));
			}
		} else {
			obj = super.getFieldValue(bean, field);
		}
		if (obj instanceof String){
			String str = (String) obj;
			// Tabs become single spaces. Other values such as numbers and dates pass through
			// unchanged.
			str = str.replaceAll("\t", REPLACEMENT_TAB);
			// Applied on every read, so text that is already escaped is escaped again, for example
			// "&amp;" becomes "&amp;amp;".
			str = XML.escape(str);
			obj = str;
		}

		return obj;
	}

	/**
	 * Does the given field property name reference a segment named 'class'?
	 * The name is split on '.', '[', ']', '(' and ')'.
	 */
	public static boolean referencesClassProperty(String property) {
		if (property == null) {
			return false;
		}
		// Only whole segments match. "customer.class.name" and "items[0].class" are blocked,
		// "classic" is not.
		for (String segment : property.split("[.\\[\\]()]+")) {
			if ("class".equals(segment)) {
				return true;
			}
		}
		return false;
	}
}
