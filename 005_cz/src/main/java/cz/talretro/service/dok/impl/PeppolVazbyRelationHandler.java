/*
 * Exports the links ("vazby") of a document as one nested relation when the XML exporter writes
 * that document. getRelations announces the relation once per document, and write then streams
 * every link returned by findVazby into a "vazby" array through a second exporter for the link
 * form. Both getVoBL and write obtain the link BL from the document BL held in dokladBL.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.WSProject;
import cz.talretro.api.Evidence;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.exportimport.XmlAliases;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.exporter.ExporterFactory;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.VazbaDokl;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

final class PeppolVazbyRelationHandler implements RelationHandler {
    private final WSValueObjectBL<?> dokladBL;

    PeppolVazbyRelationHandler(WSValueObjectBL<?> dokladBL) {
        this.dokladBL = dokladBL;
    }

    public Collection<Evidence> getRelations(XmlExporter origExporter,
            WSValueObjectBL<? extends WSValueObject> bl, WSValueObject parent,
            Set<String> alreadyExportedSets) {
        // Vazby dokladu se exportují jako jediná relace, pokud ještě nebyly vyexportovány.
        if (parent instanceof Doklad && !alreadyExportedSets.contains("vazby")) {
            // The single null element only marks that the relation exists; getVoBL and write
            // ignore their relation argument.
            return Collections.singletonList(null);
        }
        return Collections.emptyList();
    }

    public WSValueObjectBL getVoBL(Evidence relation) {
        return vazbaBL();
    }

    public void write(XmlExporter origExporter, WSProject project, DataWriter writer,
            WSValueObject parent, Evidence relation) throws WSBusinessException, IOException {
        VazbaDoklBLImpl vazbaBL = vazbaBL();
        XmlExporter exporter = ExporterFactory.createXmlExporter(
                UctoFormConstants.NEZ_VAZBY_DOKL_ID, project, null);
        // The nested exporter takes its settings from the outer exporter, so links are written in
        // the same mode as the document.
        exporter.updateSettingFromExporter(vazbaBL, origExporter, XmlAliases.collectNamesFor(parent, "vazby"));
        writer.startArray("vazby", null);
        // The cast is sound only because getRelations announces the relation for Doklad parents
        // alone.
        for (VazbaDokl vazba : vazbaBL.findVazby((Doklad) parent)) {
            exporter.exportValueObject(writer, vazba, vazbaBL);
        }
        writer.endArray();
    }

    @Override
    public boolean containsRelation(WSValueObjectBL<? extends WSValueObject> bl, String collectionName) {
        // The match ignores case, so "Vazby" or "VAZBY" also count as this relation.
        return "vazby".equalsIgnoreCase(collectionName);
    }

    private VazbaDoklBLImpl vazbaBL() {
        // The cast fails with ClassCastException if the BL registered for the link form is of
        // another type.
        return (VazbaDoklBLImpl) dokladBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
    }
}
