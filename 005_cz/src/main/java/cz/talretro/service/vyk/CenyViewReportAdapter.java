package cz.talretro.service.vyk;

import cz.talretro.service.UctoReportAdapter;
import cz.talretro.service.ifaces.DphCalculatorForCenikPrint;
import cz.talretro.vo.vyk.CenyView;

/**
 * Joins the UctoReportAdapter and DphCalculatorForCenikPrint contracts for CenyView rows without
 * adding methods.
 */
public interface CenyViewReportAdapter extends UctoReportAdapter<CenyView>, DphCalculatorForCenikPrint<CenyView> {

}
