/*
 * Imports AutoTisk records from XML and rewrites a report value written without the "db:" prefix
 * into the report name of the matching report descriptor. The document type comes from the master
 * TypDokl given to the constructor, or else from the record's own typDokl. When a master is given,
 * importItem also assigns it to each imported record. modifyImportedPropertiesList places
 * typTiskDoklK and report right after typDokl, so the values that normalizeReportCode reads are
 * already set when report is imported.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.WSPropertyImportException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.dok.impl.AutoTiskBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.AutoTisk;
import cz.talretro.vo.dok.TypDokl;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import org.w3c.dom.Element;

@SuppressWarnings("WeakerAccess")
public class AutoTiskXmlImporter extends UctoXmlImporter<AutoTisk> {
    /**
     * Master document type from a parent import. It is null when the two-argument constructor is
     * used, and then the record's own typDokl is used instead.
     */
    private final TypDokl typDokl;

    public AutoTiskXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        this(logika, ctx, null);
    }

    public AutoTiskXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx, final TypDokl masterVo) throws WSBusinessException {
        super(logika, ctx);
        this.typDokl = masterVo;
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // report musí být nastaven až po typDokl. Jinak by nemusel být správně normalizován v importString().
        result.remove("report");
        // Both entries are inserted at the index just after typDokl, so the second insert pushes
        // report back one place. The final order is typDokl, typTiskDoklK, report. If typDokl is
        // not in the list, indexOf gives -1 and both go to the front.
        result.add(result.indexOf("typDokl") + 1, "report");

        result.remove("typTiskDoklK");
        result.add(result.indexOf("typDokl") + 1, "typTiskDoklK");
    }

    @Override
    public String importString(AutoTisk autoTisk, String propertyName, String propertyValue, WSValSetting valSetting, Element voElem) throws WSBusinessException {
        // normalizace nazvu reportu
        TypDokl td = WSUtils.defaultIfNull(typDokl, autoTisk.getTypDokl());
        // Normalization runs only for a non-null report value without the "db:" prefix, and only
        // when a document type is known. Every other case is passed to the base class unchanged.
        if ("report".equals(propertyName) && propertyValue != null && td != null && !propertyValue.startsWith("db:")) {
            // Nazev reportu je zadan bez prefixu "db:", prevede se na skutecne jmeno.

            // normalizace reportu
            String reportCode = normalizeReportCode(autoTisk, td, propertyValue);

            // ulozeni hodnoty
            return super.importString(autoTisk, propertyName, reportCode, valSetting, voElem);
        }
        else {
            // Ostatni vlastnosti a nazvy reportu s prefixem "db:" se importuji beze zmeny.
            return super.importString(autoTisk, propertyName, propertyValue, valSetting, voElem);
        }
    }

    /**
     * Builds a code from the form code, a name and a sum code, then looks for a report descriptor
     * of the document's form whose normalized AutoTisk name equals that code. It returns that
     * descriptor's AutoTisk name, or the input value unchanged if nothing matches.
     */
    private String normalizeReportCode(AutoTisk autoTisk, TypDokl td, String reportValue) throws WSPropertyImportException {
        // modul typu dokladu
        String modul = td.getModul();

        // najit typ formulare pro doklad
        int typDoklFormId = TypDoklBLImpl.getFormIdForVO(td);
        AutoTiskBLImpl voBL = (AutoTiskBLImpl) logika();
        // The form depends on typTiskDoklK, which is why that property has to be imported before
        // report.
        int dokladFormId = voBL.getDokladFormId(autoTisk.getTypTiskDoklK(), modul, typDoklFormId);
        WSFormInfo fi = WSFormInfoSettings.getFormInfo(dokladFormId);

        // normalizovat nazev reportu - odstranit prefix
        String formCode = fi.getCode();
        // Removes a leading "<formCode>:" so that values written with or without the form prefix
        // end up the same. The text after the last colon is then treated as the sum code.
        String normalized = WSStringUtils.removeStart(reportValue, formCode + ":");

        // normalizovat soucet
        String name = WSStringUtils.substringBeforeLast(normalized, ":");
        String sumKod = WSStringUtils.substringAfterLast(normalized, ":");
        String reportCode = formCode + ":" + WSReportHelper.normalizeReportCode(name, formCode, sumKod, true);

        // ziskat seznam reportu
        UctoProject project = (UctoProject) logika().getProject();
        try {
            // Any exception from loading the descriptors or from matching is caught below and
            // rethrown as an import error on the report property, carrying the original value.
            List<WSReportDescriptor> descriptors = new WSReportHelper().getReportsForForm(fi, project, project.getStatLegislativaKod());

            // ziskat report definovany volajicim zdrojem importu
            Predicate<WSReportDescriptor> matchByCode = t -> WSValidationUtil.equals(reportCode, t.getNameForAutoTiskNormalized());
            Optional<String> reportName = descriptors.stream()
                    .filter(matchByCode)
                    .findFirst()
                    .map(WSReportDescriptor::getNameForAutoTisk);
            // When no descriptor matches, the value as it was given is kept, not the computed
            // code.
            if (!reportName.isPresent()) {
                return reportValue;
            }
            return reportName.get();
        }
        catch (Exception e) {
            throw new WSPropertyImportException("report", reportValue, e.getMessage(), e);
        }
    }

    @Override
    protected String getLokCiselnikName(AutoTisk valueObject, String propertyName) {
        // With a document type set, the lookup table name comes from the business logic for that
        // type's module. Without one, the base class decides.
        if (valueObject.getTypDokl() != null) {
            return ((AutoTiskBLImpl) logika()).getLokCiselnikName(valueObject.getTypDokl().getModul(), propertyName);
        }
        else {
            return super.getLokCiselnikName(valueObject, propertyName);
        }
    }

    @Override
    public ImportSaver.ItemForPersister<AutoTisk> importItem(Element voElem, AutoTisk vo) throws WSBusinessException {
        ImportSaver.ItemForPersister<AutoTisk> item = super.importItem(voElem, vo);
        // The master type overrides whatever typDokl was read from the element.
        if (typDokl != null) {
            // nastavení atributu typDokl
            item.getValueObject().setTypDokl(typDokl);
        }
        return item;
    }
}
