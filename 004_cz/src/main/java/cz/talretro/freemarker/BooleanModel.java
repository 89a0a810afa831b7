/*
 * Wraps a Boolean so templates can use it both as a truth value and as text. The text is a
 * localized "yes"/"no" title from the project's bundle when the wrapper supplies locale and
 * project.
 */
package cz.talretro.freemarker;

import cz.talretro.config.WSBundle;

import cz.talretro.config.WSBundleConstants;
import freemarker.ext.beans.BeanModel;
import freemarker.ext.beans.BeansWrapper;
import freemarker.template.TemplateBooleanModel;
import freemarker.template.TemplateModelException;
import freemarker.template.TemplateScalarModel;

public class BooleanModel extends BeanModel implements TemplateScalarModel, TemplateBooleanModel {

	public BooleanModel(Object object, BeansWrapper wrapper) {
		super(object, wrapper);
	}

	public String getAsString() throws TemplateModelException {
		if (object == null) {
			return "";
		}

		// Only CustomObjectWrapper carries locale and project. With a plain BeansWrapper, or with
		// either value unset, the result falls through to "true"/"false".
		if (wrapper instanceof CustomObjectWrapper) {
			CustomObjectWrapper cow = (CustomObjectWrapper) wrapper;
			if (cow.getLocale() != null && cow.getProject() != null) {
				WSBundle bundle = WSBundle.getBundle(cow.getLocale(), cow.getProject().getLegislationCountryCode());
				String value = bundle.getTitle(WSBundleConstants.GID_REPORTS, "global", ((Boolean) object).booleanValue() ? "boolean.ano" : "boolean.ne", false);
				// A null title means the bundle has no such key, so the plain Boolean text is
				// returned instead.
				if (value != null) {
					return value;
				}
			}
		}

		return ((Boolean) object).toString();
	}

	public boolean getAsBoolean() throws TemplateModelException {
		return ((Boolean) object).booleanValue();
	}
}
