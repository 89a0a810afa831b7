/*
 * Extends the generic report adapter for Zakazka with three queries that take a rocniku count:
 * item info lines, plus summed Naklady and Vynosy values, where the two sums may throw
 * WSDaoException.
 */
package cz.talretro.service.ucto;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoReportAdapter;
import cz.talretro.service.report.ZakazkaInfo;
import cz.talretro.vo.ucto.Zakazka;

import java.util.List;

public interface ZakazkaReportAdapter extends UctoReportAdapter<Zakazka> {

    List<ZakazkaInfo> readPolozky(Zakazka vo, int rocniku);

    double getSumNaklady(Zakazka vo, int rocniku) throws WSDaoException;

    double getSumVynosy(Zakazka vo, int rocniku) throws WSDaoException;
}
