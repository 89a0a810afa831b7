/*
 * Customises ordering for the invoice-item overview report. The constructor passes one BL object
 * to the superclass and also keeps it typed, so the grouping settings can be read here. When the
 * first grouping column is unset or is "idPolDokl", the ordering the superclass produced is
 * replaced by a single sort on groupColumn2.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.vyk.PrehledPolozekFakturReportAdapter;
import cz.talretro.vo.vyk.PrehledPolozekFaktur;

import java.util.List;

public class PrehledPolozekFakturReportAdapterImpl extends UctoReportAdapterImpl<PrehledPolozekFaktur> implements PrehledPolozekFakturReportAdapter {
    private PrehledPolozekFakturBLImpl prehledPolozekFakturBL;

    public PrehledPolozekFakturReportAdapterImpl(PrehledPolozekFakturBLImpl voBL) {
        super(voBL);
        this.prehledPolozekFakturBL = voBL;
    }

    @Override
    public void modifyOrderForReport(WSReportDescriptor rd, List<String> ordering) {
        // The superclass adjusts the list first, so the override below discards its result
        // entirely. A null list is left to the superclass alone.
        super.modifyOrderForReport(rd, ordering);
        if (ordering != null
                && (prehledPolozekFakturBL.getGroupColumn1() == null
                    || "idPolDokl".equals(prehledPolozekFakturBL.getGroupColumn1()))) {
            ordering.clear();
            ordering.add("groupColumn2");
        }
    }

}
