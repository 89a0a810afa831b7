/*
 * Represents a null value in templates. It renders as an empty string, and every key lookup
 * returns another NullModel, so chained access on null keeps yielding empty text.
 */
package cz.talretro.freemarker;

import freemarker.ext.beans.BeanModel;
import freemarker.ext.beans.BeansWrapper;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import freemarker.template.TemplateScalarModel;

public class NullModel extends BeanModel implements TemplateScalarModel {

	/** Wrapper. */
	protected final BeansWrapper wrapper;

	public NullModel(Object object, BeansWrapper wrapper) {
		super(object, wrapper);
		this.wrapper = wrapper;
	}

	public String getAsString() throws TemplateModelException {
		return "";
	}

	@Override
	public TemplateModel get(String key) throws TemplateModelException {
		return new NullModel(null, wrapper);
	}
}
