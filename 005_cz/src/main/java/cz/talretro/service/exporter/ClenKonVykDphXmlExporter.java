/*
 * Sets the default ordering of this form's export to a single WSOrder on "uuid", with the flag set
 * to true.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBusinessException;

public class ClenKonVykDphXmlExporter extends UctoXmlExporter {

    public ClenKonVykDphXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

    public IOrder[] getDefaultOrders() throws WSBusinessException {
        return new IOrder[]{new WSOrder("uuid", true)};
    }

}
