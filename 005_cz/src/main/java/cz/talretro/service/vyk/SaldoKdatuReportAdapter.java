package cz.talretro.service.vyk;

import cz.talretro.config.WSBundle;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoReportAdapter;
import cz.talretro.vo.vyk.SaldoKdatu;

import java.util.Calendar;
import java.util.List;

/**
 * Report adapter for SaldoKdatu rows that also supplies rows for a report and builds text lines
 * from a bundle.
 */
public interface SaldoKdatuReportAdapter extends UctoReportAdapter<SaldoKdatu>{

	/**
	 * The vystupni and nejasnaUhrada arguments are passed together with the report being filled.
	 */
	List<SaldoKdatu> getPohledavky(String vystupni, boolean nejasnaUhrada, WSReportImpl report);

	String getPodleParagrafuString(Calendar datum, WSBundle bundle, String paragraf);

	/**
	 * The varargs params are passed along with the modul and codeLabel.
	 */
	String getPodleModuluString(WSBundle bundle, String modul, String codeLabel, Object... params);

}
