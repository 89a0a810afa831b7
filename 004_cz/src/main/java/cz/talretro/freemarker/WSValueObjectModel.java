/*
 * Wraps a value object for FreeMarker templates and handles three kinds of key before the ordinary
 * bean lookup. "nazevLoc" yields the project's choice among four names for the wrapper's locale,
 * "lastUpdateTimestamp" reads the lastUpdate property, and keys ending in "K" turn a stored code
 * string into its dial title. The translating branches need a CustomObjectWrapper with both
 * project and locale set; otherwise the plain bean property is used. As a scalar the object prints
 * as its code or its toString.
 */
package cz.talretro.freemarker;

import cz.talretro.config.WSBundle;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.NazevAbcable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;

import freemarker.ext.beans.BeanModel;
import freemarker.ext.beans.BeansWrapper;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import freemarker.template.TemplateScalarModel;

/**
 * Bean model, který doplňuje lokalizovaný název (nazevLoc), alias lastUpdateTimestamp a překlad hodnot
 * vlastností končících na K.
 */
public class WSValueObjectModel extends BeanModel implements TemplateScalarModel {

    public WSValueObjectModel(Object object, BeansWrapper wrapper) {
        super(object, wrapper);
    }

    @Override
    public TemplateModel get(String key) throws TemplateModelException {

        // The branches exclude each other: a NazevAbcable asked for "nazevLoc" without a project
        // or locale skips the other checks and goes straight to the plain bean lookup at the end.
        if (object instanceof NazevAbcable
                && "nazevLoc".equals(key)
                && wrapper instanceof CustomObjectWrapper) {
            CustomObjectWrapper coWrapper = (CustomObjectWrapper) wrapper;
            if (coWrapper.getProject() != null
                    && coWrapper.getLocale() != null) {
                NazevAbcable nazevAbcable = (NazevAbcable) object;
                final String[] nazvy = {nazevAbcable.getNazev(), nazevAbcable.getNazevA(), nazevAbcable.getNazevB(), nazevAbcable.getNazevC()};
                // The four variants are passed in the fixed order name, A, B, C, and the project
                // picks one for the locale.
                String res = coWrapper.getProject().getLocalizedText(nazvy, coWrapper.getLocale());
                return coWrapper.getOuterIdentity().wrap(res);
            }
        } else if ("lastUpdateTimestamp".equals(key)) {
            return super.get("lastUpdate");
        } else if (key != null && key.endsWith("K")
                && wrapper instanceof CustomObjectWrapper
                && object instanceof WSValueObject) {
            CustomObjectWrapper coWrapper = (CustomObjectWrapper) wrapper;
            if (coWrapper.getProject() != null
                    && coWrapper.getLocale() != null) {

                final WSValueObject vo = (WSValueObject) object;
                Object lcValue = vo.getValue(key);
                //přeložit můžem jen neprázdné stringy
                if (lcValue instanceof String && WSValidationUtil.isNotBlank((String) lcValue)) {
                    // Titles come from the bundle for the wrapper's locale and the project's
                    // legislation country code.
                    WSBundle bundle = WSBundle.getBundle(coWrapper.getLocale(), coWrapper.getProject().getLegislationCountryCode());
                    String dialValue = bundle.getDialTitle((String) lcValue);
                    return coWrapper.getOuterIdentity().wrap(dialValue);
                }
            }
        }

        return super.get(key);
    }

    @Override
    public String getAsString() throws TemplateModelException {

        //pro WSKodable vrátí kód
        if (object instanceof WSKodable) {
            return ((WSKodable) object).getKod();
        }

        return object != null ? object.toString() : "";
    }

}
