/*
 * Rewrites the "report" property of an AutoTisk record before it is written, replacing its leading
 * part with the code of the document form that the record prints for. Every other property goes
 * through the inherited UctoXmlExporter writing unchanged.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.EditInfo;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.AutoTiskBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.AutoTisk;

import java.io.IOException;
import java.util.Map;

public class AutoTiskXmlExporter extends UctoXmlExporter {

    public AutoTiskXmlExporter(int formId, final WSProject project, final RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

    @Override
    protected void writePropertyValue(final DataWriter writer, final String propertyName, String text, final Class<?> type, final String note, final String ref,
            final Integer internalId, final EditInfo data, final WSValueObject valueObject, final Map<String, Object> extraAttrs, final WSValueObjectBL voBL) throws IOException, WSBusinessException {
        // Values that already start with "db:" pass through as they are. Any other report value
        // must contain a colon, because everything before the first colon is replaced.
        if ("report".equals(propertyName) && !text.startsWith("db:")) {
            AutoTisk at = (AutoTisk) valueObject;
            if (at != null && at.getTypDokl() != null) {
                String modul = at.getTypDokl().getModul();
                int typDoklFormId = TypDoklBLImpl.getFormIdForVO(at.getTypDokl());
                AutoTiskBLImpl autoTiskBL = (AutoTiskBLImpl) voBL;
                // The target form id is chosen from the record's print type, the module of its
                // document type and that document type's own form id.
                int dokladFormId = autoTiskBL.getDokladFormId(at.getTypTiskDoklK(), modul, typDoklFormId);
                WSFormInfo fi = WSFormInfoSettings.getFormInfo(dokladFormId);
                // For example, "abc:r1" becomes CODE + ":r1", where CODE is the code of the
                // looked-up form.
                text = fi.getCode() + text.substring(text.indexOf(":"));
                // A summed record with an empty sum code also gets ":SUM" appended, so the example
                // above ends as CODE + ":r1:SUM".
                if (at.isSumovany() && WSStringUtils.isEmpty(at.getSumKod())) {
                    text += ":SUM";
                }
            }
        }
        super.writePropertyValue(writer, propertyName, text, type, note, ref, internalId, data, valueObject, extraAttrs, voBL);
    }
}
