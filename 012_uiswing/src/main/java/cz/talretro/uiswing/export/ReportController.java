/*
 * Base controller for exports driven by an Exportable report: on construction it replaces the
 * report's preloaded value objects with fresh copies read by id through the inherited logika, then
 * hands logika to the report as its data source. When data must be read later, readData first
 * applies the ordering derived from the report descriptor to the business logic and only then
 * delegates to the superclass read, so the order is set before the read runs.
 */
package cz.talretro.uiswing.export;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.reports.Exportable;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.WSViewBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ReportController extends WSAbstractExportController {

    private static final Logger LOG = LoggerFactory.getLogger(ReportController.class);

    /**
     * Report whose data and descriptor drive the export; it may be null, and every use in this
     * class checks for that.
     */
    protected Exportable reportBL;

    public ReportController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, Exportable reportBL) {
        super(bl, gui, ownerForm, tbc);
        this.reportBL = reportBL;
        List<WSValueObject> newData = null;
        if (reportBL != null && reportBL.getData() != null && !reportBL.getData().isEmpty()) {
            List<WSValueObject> data = reportBL.getData();
            // The list is kept unchanged for view logic or when its first element is not an
            // instance of the logic's value object class; only the first element is inspected, so
            // a mixed list is judged by it alone.
            if (bl instanceof WSViewBL || !(data.get(0) instanceof WSValueObject) //
                    || !bl.getVoClass().isAssignableFrom(data.iterator().next().getClass())) {
                newData = data;
            } else {
                newData = new ArrayList<WSValueObject>();
               for (WSValueObject valueObject : data) {
                    //--znovu nacte VO z datoveho zdroje podle jeho id
                    try {
                        WSValueObject newValueObject = null;
                        // With a view query, the id filter is added to the query and every
                        // matching row is appended, so one id can add several rows or none;
                        // otherwise a record that findByPk returns as null is dropped.
                        if (bl.existsViewQuery()) {
                            WSQuery query = bl.getViewQuery();
                            query.add(WSFilters.eq("id", valueObject.getId()));
                            newData.addAll(logika.readViewTO(query));
                        } else {
                            newValueObject = logika.findByPk(valueObject.getId());
                            if (newValueObject != null) {
                                newData.add(newValueObject);
                            }
                        }
                    } catch (WSDaoException ex) {
                        String msg = logika.getMessage("loadingDataFailed", "Nepodařilo se načíst data z datového zdroje.");
                        WSHlaseni.showError(msg, ex);
                    }
                }
            }
            reportBL.setData(newData);
        }
        if (reportBL != null) {
            reportBL.setDataBL(logika);
        }
    }

    /**
     * Konstruktor bez GUI kontextu.
     * @param voBL business logika
     * @param reportBL report s daty a descriptorem
     */
    public ReportController(WSValueObjectBL<?> voBL, Exportable reportBL) {
        super(voBL);
        this.reportBL = reportBL;
    }

    @Override
    protected List<WSValueObject> readData(WSValueObjectBL voBL) throws WSBusinessException {
        // Ordering is applied only when the descriptor lists one and the helper turns it into a
        // non-empty order set; otherwise the logic keeps whatever order it already has.
        if (reportBL != null && reportBL.getReportDescriptor() != null) {
            List<String> ordering = reportBL.getReportDescriptor().getOrdering();
            if (ordering != null) {
                Set<IOrder> orderSet = new WSReportHelper().prepareOrderingByReportDescriptor(reportBL, voBL, reportBL.getReportDescriptor());
                if (orderSet != null && !orderSet.isEmpty()) {
                    voBL.setOrder(orderSet.toArray(new IOrder[0]));
                }
            }
        }
        return super.readData(voBL);
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
