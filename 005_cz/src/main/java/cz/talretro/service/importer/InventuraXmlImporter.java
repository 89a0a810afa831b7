/*
 * Imports inventory records from XML through the accounting importer base class. Before an element
 * is parsed, and before a new instance is created for one, the shared import context's date is
 * switched to the inventory's start date, or its end date if the start is absent. For an inventory
 * that is already persisted and has items, an imported start date is first validated against the
 * accounting period of the current start date. It is then passed to the base import.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.skl.impl.PolInventuraBLImpl;
import cz.talretro.vo.skl.Inventura;

import java.util.Calendar;

import org.w3c.dom.Element;

public class InventuraXmlImporter extends UctoXmlImporter<Inventura> {

    public InventuraXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected void beforeParse(Element voElem, Inventura valueObject) throws WSBusinessException {
        super.beforeParse(voElem, valueObject);
        zmenImportCtxPodleDataInventury(voElem);
    }

    @Override
    protected void beforeNewVoInstance(Element voElem) throws WSBusinessException {
        super.beforeNewVoInstance(voElem);
        zmenImportCtxPodleDataInventury(voElem);
    }

    /**
     * Tries datZahaj first and falls back to datKonec. If neither yields a date, the context keeps
     * its current date.
     */
    private void zmenImportCtxPodleDataInventury(Element voEl) throws WSBusinessException {
        //zjistime si datum, podle ktereho zmenime importujici obdobi
        //proto si zjistime datZahaj, popr. datKonec
        Calendar datum = XmlReadValue.dateElem(voEl, Inventura.class, "datZahaj");
        if (datum == null) {
            datum = XmlReadValue.dateElem(voEl, Inventura.class, "datKonec");
        }
        if (datum != null) {
            ctx.changeDate(datum);
        }
    }


    @Override
    public Calendar importDate(Inventura valueObject,
                               String propertyName, Calendar date) throws WSBusinessException {

        // New, transient inventories and all other properties skip the period check and go
        // straight to the base import.
        if ("datZahaj".equals(propertyName) && !valueObject.isTransient()) {
            if (nemaPolozky(valueObject)) {
                //pokud nema polozky, muzeme editovat
                return super.importDate(valueObject, propertyName, date);
            }
            //povolime datum zahajeni, pokud se v ramci obdobi nemeni
            validateDatumVUcetnimObdobi(valueObject.getDatZahaj(), date, "datZahaj");
        }

        return super.importDate(valueObject, propertyName, date);
    }

    /**
     * Returns true when no item record has this inventory in its "inventura" field. The item logic
     * is fetched from the shared registry and cast to its concrete type.
     */
    private boolean nemaPolozky(Inventura vo) throws WSDaoException {
        PolInventuraBLImpl polBL = (PolInventuraBLImpl) getVoBL().getVoBL(7027);
        return !polBL.exists(WSFilters.eq("inventura", vo));
    }

}
