/*
 * Exports exchange rates: the list summary adds currency, valid-from date, quantity and rate, and
 * getDefaultOrders sets the sort order used when none is given.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class KurzXmlExporter extends UctoXmlExporter {
/**
 * Konstruktor pro apis. 
 * @param formId formId
 * @param project projekt aktualni
 */
    public KurzXmlExporter (int formId, WSProject project, RelationHandler relationHandler) {
        super(formId, project, relationHandler);        
    }

    @Override
    protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
        List<String> list = super.createSummaryPropertyNamesList(logika);
        list.add( "mena" );
        list.add( "platiOdData" );
        list.add( "kurzMnozstvi" );
        list.add( "kurz" );
        return list;
    }

  public IOrder[] getDefaultOrders() throws WSBusinessException{
    // Sorting is by platiOdData first, and mena only orders rates that share the same platiOdData.
    return new IOrder[]{new WSOrder("platiOdData", false), 
      new WSOrder("mena", true)};
  }
}
