/*
 * Exports the ledger turnover view, whose list summary consists of account, posting date, debit
 * turnover and credit turnover.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.ArrayList;
import java.util.List;

public class ObratPolozkaViewXmlExporter extends UctoXmlExporter {
    public ObratPolozkaViewXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }
    
    @Override
    protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
        // A new list is built without calling the superclass, so the summary holds exactly these
        // four properties.
        List<String> propertyList = new ArrayList<>();
        propertyList.add( "ucet" );
        propertyList.add( "datUcto" );
        propertyList.add( "obrMd" );
        propertyList.add( "obrDal" );
        return propertyList;
    }
}
