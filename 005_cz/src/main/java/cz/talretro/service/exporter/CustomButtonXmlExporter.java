/*
 * Wraps the "url" property of a custom button in a CDATA section before the inherited writer
 * outputs it. All other properties are written unchanged.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.EditInfo;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;

import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomButtonXmlExporter extends UctoXmlExporter {

    private static final Logger LOG = LoggerFactory.getLogger(CustomButtonXmlExporter.class);
    /**
     * A template in which "*" marks where the value goes.
     */
    public static final String CDATA = "<![CDATA[*]]>";

    public CustomButtonXmlExporter(int formId, final WSProject project, final RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}



	@Override
	protected void writePropertyValue(final DataWriter writer, final String propertyName, String text, final String note, final String ref, final Integer internalId, final EditInfo data,
	        final WSValueObject valueObject, final Map<String, Object> extraAttrs, final WSValueObjectBL voBL) throws IOException, WSBusinessException {
		if ("url".equals(propertyName)) {
			// Only the "*" in the template is replaced, so the value is inserted as it is: "abc"
			// becomes "<![CDATA[abc]]>".
			String noteMultiline = CDATA.replace("*", text);
			text = noteMultiline;
		}
		super.writePropertyValue(writer, propertyName, text, note, ref, internalId, data, valueObject, extraAttrs, voBL);
	}
}
