/*
 * Imports customer records (Odberatel) from XML elements, either each naming its own price list or
 * all bound to one fixed price list set through setCenik before the import runs. When that price
 * list is set, preInit assigns it to every new customer, getParentVo reports it and its property
 * is dropped from the imported list. findValueObject first uses the superclass lookup; failing
 * that it resolves the referenced price list, company, price group, currency and centre plus the
 * validity dates from the element, and matches an existing customer with the same uniqueness
 * filter and an overlapping validity. importItem then registers each non-deleted item in its price
 * list's customer cache.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.cen.impl.OdberatelBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Odberatel;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;

import java.util.Calendar;
import java.util.List;
import java.util.Optional;

import org.w3c.dom.Element;

public class OdberatelXmlImporter extends UctoXmlImporter<Odberatel> {
    /**
     * Price list shared by the whole import; null means each element supplies its own "cenik"
     * value.
     */
    private Cenik cenik;

    public OdberatelXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    public void setCenik(Cenik cenik) {
        this.cenik = cenik;
    }

    @Override
    protected void preInit(Odberatel odberatel) {
        super.preInit(odberatel);
        // Only overrides when a fixed price list exists, so element-driven imports keep whatever
        // the superclass initialisation set.
        if (cenik != null) {
            odberatel.setCenik(cenik);
        }
    }

    @Override
    protected WSValueObject getSetItemParent(Odberatel vo) {
        // An item's parent is always its own price list, whichever way it was assigned.
        return vo.getCenik();
    }

    @Override
    protected Optional<WSValueObject> getParentVo() {
        return Optional.ofNullable(cenik);
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // With a fixed price list the "cenik" value comes from the field, so the element content
        // for it is not taken as an imported property.
        if (cenik != null) {
            result.remove("cenik");
        }
    }

    @Override
    protected Odberatel findValueObject(Element voElem) throws WSBusinessException, WSDaoException {
        // A match from the superclass wins; the overlap search below runs only when it returns
        // null.
        Odberatel parent = super.findValueObject(voElem);
        if (parent != null) {
            return parent;
        }
        @SuppressWarnings("unchecked")
        WSValueObjectBLImpl<Cenik> cenikBL = null;
        @SuppressWarnings("unchecked")
        WSValueObjectBLImpl<Adresar> adrBL = null;
        @SuppressWarnings("unchecked")
        WSValueObjectBLImpl<cz.talretro.vo.cen.SkupCen> skupCenBL = null;
        @SuppressWarnings("unchecked")
        WSValueObjectBLImpl<Mena> menaBL = null;
        @SuppressWarnings("unchecked")
        WSValueObjectBLImpl<Stredisko> stredBL = null;
        try {

            Cenik cen;
            // Without a fixed price list the price list is resolved from the element's "cenik"
            // node.
            if (cenik == null) {
                String prop = "cenik";
                String propVal = getNodeContent(voElem, Odberatel.class, prop);

                // Each business object created here is closed in the outer finally; the variables
                // start as null so the finally block skips those not reached when an earlier step
                // throws.
                cenikBL = (WSValueObjectBLImpl<Cenik>) logika().createVoBL(prop);
                cen = getValueObject(cenikBL, prop, propVal);
            } else cen = cenik;

            String prop = "firma";
            String propVal = getNodeContent(voElem, Odberatel.class, prop);
            adrBL = (WSValueObjectBLImpl<Adresar>) logika().createVoBL(prop);
            Adresar adr = getValueObject(adrBL, prop, propVal);

            prop = "skupCen";
            propVal = getNodeContent(voElem, Odberatel.class, prop);
            skupCenBL = (WSValueObjectBLImpl<cz.talretro.vo.cen.SkupCen>) logika().createVoBL(prop);
            cz.talretro.vo.cen.SkupCen skupCen = getValueObject(skupCenBL, prop, propVal);

            prop = "mena";
            propVal = getNodeContent(voElem, Odberatel.class, prop);
            menaBL = (WSValueObjectBLImpl<Mena>) logika().createVoBL(prop);
            Mena mena = getValueObject(menaBL, prop, propVal);


            prop = "stredisko";
            propVal = getNodeContent(voElem, Odberatel.class, prop);
            stredBL = (WSValueObjectBLImpl<Stredisko>) logika().createVoBL(prop);
            Stredisko stred = getValueObject(stredBL, prop, propVal);

            prop = "platiOdData";
            propVal = getNodeContent(voElem, Odberatel.class, prop);
            Calendar platiOd = getDate(null, prop, propVal);

            prop = "platiDoData";
            propVal = getNodeContent(voElem, Odberatel.class, prop);
            Calendar platiDo = getDate(null, prop, propVal);

            // When both dates are absent, both become the current moment, so only a customer valid
            // today matches; if just one is absent it stays null and counts as open on that side.
            if (platiOd == null && platiDo == null) {
                platiOd = WSCalendarUtil.getActualCalendar();
                platiDo = WSCalendarUtil.getActualCalendar();
            }

            // The order is switched to ascending by start date so the loop meets the
            // earliest-starting overlap first, and the finally block restores the previous order
            // even when reading fails.
            OdberatelBLImpl odberatelBL = (OdberatelBLImpl) logika();
            IOrder[] order = odberatelBL.getOrder();
            try {
                odberatelBL.setOrder(new IOrder[]{WSOrder.asc("platiOdData")});

                WSFilters.WSFilter fCustomer = odberatelBL.getUnikatnostFilter(null, cen, adr, skupCen, mena, stred);
                // A null filter means no search is made and the result stays null, leading to a
                // new record.
                if (fCustomer != null) {
                    List<cz.talretro.vo.cen.Odberatel> stejniOdbDleStred = odberatelBL.readTO(fCustomer);
                    // first existing customer whose validity period overlaps the imported one
                    for (cz.talretro.vo.cen.Odberatel sOdb : stejniOdbDleStred) {
                        // Example: importing 1.3.–31.3. against an existing 15.3.–(no end): 31.3.
                        // is not before 15.3. and the missing end counts as open, so both flags
                        // are true and that customer is reused.
                        boolean konecPoDbOd
                                = (platiDo == null)
                                || (sOdb.getPlatiOdData() == null)
                                || (!platiDo.before(sOdb.getPlatiOdData()));
                        boolean zacatekPredDbDo
                                = (platiOd == null)
                                || (sOdb.getPlatiDoData() == null)
                                || (!platiOd.after(sOdb.getPlatiDoData()));
                        if (konecPoDbOd && zacatekPredDbDo) {
                            parent = sOdb;
                            break;
                        }
                    }
                }
            } finally {
                odberatelBL.setOrder(order);
            }
        } catch (WSXMLUncorrectException wse) {
            // Malformed XML values surface to callers as a business exception.
            throw new WSBusinessException(wse);
        } finally {
            if (cenikBL != null) cenikBL.close();
            if (adrBL != null) adrBL.close();
            if (skupCenBL != null) skupCenBL.close();
            if (menaBL != null) menaBL.close();
            if (stredBL != null) stredBL.close();
        }
        return parent;
    }

    @Override
    public ImportSaver.ItemForPersister<Odberatel> importItem(Element voElem, Odberatel vo) throws WSBusinessException, WSDaoException {
        ImportSaver.ItemForPersister<Odberatel> ifp = super.importItem(voElem, vo);
        // The attribute is lower-cased, so "DELETE" and "delete" are treated alike.
        String action = getAttributeValueLowerCase(voElem, "action");

        // Deleted items are left out of the price list's customer cache; all others are appended.
        if (vo != null && !"delete".equals(action))
            vo.getCenik().getOdberateleCache().add(vo);
        return ifp;
    }
}
