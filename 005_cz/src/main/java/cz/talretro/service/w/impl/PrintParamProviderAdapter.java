/*
 * Finds a report's default printer by trying several identifiers derived from its descriptor
 * against the parameter provider; the first non-null value wins.
 */
package cz.talretro.service.w.impl;

import cz.talretro.reports.impl.WSReportDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrintParamProviderAdapter {

	private ParamProvider paramProvider;

	public PrintParamProviderAdapter(ParamProvider paramProvider) {
		this.paramProvider = paramProvider;
	}

	/**
	 * Candidates come in priority order: the code if set, the full name, the rest after
	 * "/resources/wsreports/", the rest after "db:" plus digits and a slash, then the text after
	 * the last slash. For example, "db:12/inv/a" gives "db:12/inv/a", "inv/a" and "a".
	 */
	private List<String> getReportIdentifiers(WSReportDescriptor rd)
	{
		List<String> reportIdentifiers = new ArrayList<>();

		if (rd.getCode() != null) {
			reportIdentifiers.add(rd.getCode());
		}
		reportIdentifiers.add(rd.getName());

		final Matcher wsReportMatcher = Pattern.compile("/resources/wsreports/(.*)").matcher(rd.getName());
		if (wsReportMatcher.matches())
		{
			reportIdentifiers.add(wsReportMatcher.group(1));
		}

		final Matcher userReportMatcher = Pattern.compile("db:\\d+/(.*)").matcher(rd.getName());
		if (userReportMatcher.matches())
		{
			reportIdentifiers.add(userReportMatcher.group(1));
		}

		int lastSlashIndex = rd.getName().lastIndexOf("/");
		if (lastSlashIndex != -1)
		{
			reportIdentifiers.add(rd.getName().substring(lastSlashIndex + 1));
		}

		return reportIdentifiers;
	}

	public String getDefaultPrinterForReport(WSReportDescriptor reportDescriptor)
	{
		for (String reportId : getReportIdentifiers(reportDescriptor))
		{
			// Earlier, more specific identifiers take precedence, and null means no identifier has
			// a printer set.
			String printerName = paramProvider.getStringValue(ParamConstants.Parameter.DEFAULT_PRINTER, reportId);
			if (printerName != null)
				return printerName;
		}

		return null;
	}

}
