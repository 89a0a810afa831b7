/*
 * Extends FreeMarker's default wrapper. Null and Boolean become NullModel and BooleanModel, and
 * Calendar and WSValueObject values that the parent treats as unknown get CalendarModel and
 * WSValueObjectModel. Project and locale are mutable state that BooleanModel reads at render time,
 * while CalendarModel copies the locale when wrapped, so set both before wrapping.
 */
package cz.talretro.freemarker;

import cz.talretro.WSProject;
import cz.talretro.vo.WSValueObject;

import freemarker.ext.beans.BeansWrapperConfiguration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;

import java.util.Calendar;
import java.util.Locale;

/**
 * Malinko upraveny default wrapper.
 *
 */
public class CustomObjectWrapper extends DefaultObjectWrapper {

	/** Aktualni projekt. */
	private WSProject project;

	/** Lokalizace. */
	private Locale locale;

	public CustomObjectWrapper(BeansWrapperConfiguration bwCfg, boolean writeProtected) {
		super(bwCfg, writeProtected);
	}

	public void setProject(WSProject project) {
		this.project = project;
	}

	public WSProject getProject() {
		return project;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public Locale getLocale() {
		return locale;
	}

	/**
	 * Vlastni modely pro Calendar a WSValueObject, ostatni typy obsluhuje supertrida.
	 */
	@Override
	protected TemplateModel handleUnknownType(Object obj) throws TemplateModelException {
		// Each new model receives this wrapper, which lets it reach the project and locale set
		// here.
		if (obj instanceof Calendar) {
			return new CalendarModel(obj, locale, this);
		} else if (obj instanceof WSValueObject) {
			return new WSValueObjectModel(obj, this);
		}

		return super.handleUnknownType(obj);
	}

	@Override
	public TemplateModel wrap(Object obj) throws TemplateModelException {
		// Both checks run before the superclass, so null and Boolean values skip its default
		// models.
		if (obj == null) {
			return new NullModel(null, this);
		} else if (obj instanceof Boolean) {
			return new BooleanModel(obj, this);
		}

		return super.wrap(obj);
	}
}
