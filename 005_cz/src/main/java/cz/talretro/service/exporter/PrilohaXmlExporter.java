/*
 * Exports attachments. The summary list gains nazSoub and contentType and loses cenik, and the
 * preview and data properties are removed at every level. For full info, or custom info with
 * content enabled, the attachment bytes are written as an extra base64 content element.
 * getAddonsPropertiesList and exportValueObjectAddon both decide through canAddContent, so the
 * addon that is announced and the addon that is written follow the same rule.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.PrilohaDataBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Priloha;
import cz.talretro.vo.w.PrilohaData;

import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrilohaXmlExporter extends UctoXmlExporter {

    private static final Logger LOG = LoggerFactory.getLogger(PrilohaXmlExporter.class);

    /**
     * Element name and attribute name/value used when writing the base64 content addon.
     */
    public static final String CONTENT = "content";
    public static final String ENCODING = "encoding";
    public static final String BASE64 = "base64";
    public static final String UTF_8 = "utf-8";

    public PrilohaXmlExporter(int formId, WSProject projekt, RelationHandler relationHandler) {
        super(formId, projekt, relationHandler);
    }

    @Override
    protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
        List<String> result = super.createSummaryPropertyNamesList(logika);
        result.add("nazSoub");
        result.add("contentType");
        result.remove("cenik");
        return result;
    }

    @Override
    public void modifyExportedPropertiesList(final List<String> result, final ListParameters.Info info, final WSValueObjectBL voBL) {
        // super is not called, so only these two names are removed from the incoming list.
        result.remove("preview");
        result.remove("data");
    }

    /**
     * && binds tighter than ||, so full always qualifies, while custom qualifies only when
     * customDetail exists and enables content.
     */
    private boolean canAddContent(final ListParameters.Info info) {
        return ListParameters.Info.full == info
                || ListParameters.Info.custom == info
                && customDetail != null && customDetail.isFieldEnabled(CONTENT)
                ;
    }

    @Override
    public List<String> getAddonsPropertiesList(final ListParameters.Info info, final WSValueObjectBL voBL) {
        List<String> result = super.getAddonsPropertiesList(info, voBL);
        // The contains check keeps content from being listed twice if super already added it.
        if (canAddContent(info) && !result.contains(CONTENT)) result.add(CONTENT);
        return result;
    }

    @Override
    public void exportValueObjectAddon(final DataWriter writer, final WSValueObject valueObject, final WSValueObjectBL voBL)
            throws WSBusinessException, IOException {
        super.exportValueObjectAddon(writer, valueObject, voBL);

        // Uses the info level of the current export, the same rule getAddonsPropertiesList
        // applied.
        if (canAddContent(getInfo())) {
            final Priloha priloha = (Priloha) valueObject;
            final PrilohaData prilohaData = priloha.getData();
            // An attachment with no data object writes nothing and logs nothing.
            if (prilohaData == null) return;

            final PrilohaDataBLImpl prilohaDataBL = (PrilohaDataBLImpl) voBL.getVoBL(UctoFormConstants.PRILOHA_DATA_ID);
            // Which loader reads the bytes depends on whether the data object is persistent.
            byte[] prilohaDataBytes = prilohaData.isPersistent()?
                    prilohaDataBL.getDataAsByteArray(prilohaData)
                    : prilohaDataBL.getDataAsByteArrayWithoutRefresh(prilohaData);

            // Missing bytes are logged as a warning with a localized message and the content
            // element is skipped; the export itself continues.
            if (prilohaDataBytes == null) {
                String msg = voBL.getMessage("prilohaDataNull", "Příloha neobsahuje žádná data.");
                LOG.warn(msg);
                return;
            }

            // Standard base64 encoding, for example the bytes 0x41 0x42 0x43 become QUJD.
            String base64 = Base64.getEncoder().encodeToString(prilohaDataBytes);
            Map<String, Object> attrs = new HashMap<>();
            attrs.put(ENCODING, BASE64);
            // Written as a content element carrying the attribute encoding=base64.
            writer.valueWithAttribute(CONTENT, base64, attrs);
        }
    }

}
