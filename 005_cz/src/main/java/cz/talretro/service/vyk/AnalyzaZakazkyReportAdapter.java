/*
 * Adds reading PolDokl items for a Zakazka and row type to the movements adapter.
 */
package cz.talretro.service.vyk;

import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.ucto.Zakazka;

import java.util.List;

public interface AnalyzaZakazkyReportAdapter extends PohybyNaUctechReportAdapter{

	List<PolDokl> readPolozky(Zakazka zakazka, int typRadkuId);
}
