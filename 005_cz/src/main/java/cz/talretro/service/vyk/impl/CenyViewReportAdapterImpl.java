/*
 * Report adapter for CenyView rows. It adds no behaviour and only passes the given business-logic
 * object to UctoReportAdapterImpl, which CenyViewBLImpl.createReportAdapter does with itself.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.vyk.CenyViewReportAdapter;
import cz.talretro.vo.vyk.CenyView;

/**
 * ******************************************************************************
 * CenyView Report Adapter implementation
 * <p/>
 * ******************************************************************************
 */
public class CenyViewReportAdapterImpl extends UctoReportAdapterImpl<CenyView> implements CenyViewReportAdapter {

    /**
     * Konstruktor reporting adaptera sestav
     *
     * @param voBL
     */
    public CenyViewReportAdapterImpl(WSValueObjectBL voBL) {
        super(voBL);
    }

}
