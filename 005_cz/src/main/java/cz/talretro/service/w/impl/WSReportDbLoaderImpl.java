/*
 * Loads report lists and report content from the database through the report form's business
 * logic. init registers a new instance through WSReportDbLoader.setInstance. Each method opens a
 * WSBaseService on REPORT_ID for the given project, casts its master BL to ReportBLImpl and
 * delegates the call. It then closes the service in a finally block, so the service is closed
 * whether the call returns or throws.
 */
package cz.talretro.service.w.impl;

import cz.talretro.WSProject;
import cz.talretro.reports.impl.WSReportDbLoader;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSUtils;

import java.io.InputStream;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSReportDbLoaderImpl extends WSReportDbLoader
{
	private static final Logger LOG = LoggerFactory.getLogger(WSReportDbLoaderImpl.class);
	
	public static void init() {
		LOG.debug("init()");
		// Each call registers a new instance in place of the one set before.
		WSReportDbLoader.setInstance(new WSReportDbLoaderImpl());
	}

	@Override
	public List<WSReportDescriptor> getReportList(WSProject project) throws WSBusinessException {
		LOG.debug("getReportList(project={})", project);
		WSBaseService bs = new WSBaseService(UctoFormConstants.REPORT_ID, null, project);
		ReportBLImpl voBL = (ReportBLImpl) bs.getMasterVoBL();
		try {
			return voBL.loadReportList();
		} finally {
			bs.close();
		}
	}

	public InputStream getReport(WSProject project, WSReportDescriptor parentReport, String reportName) throws WSBusinessException {
		LOG.debug("getReport(project={}, parentReport={}, reportName={})", project, parentReport, reportName);
		WSBaseService bs = new WSBaseService(UctoFormConstants.REPORT_ID, null, project);
		ReportBLImpl voBL = (ReportBLImpl) bs.getMasterVoBL();
		try {
			return voBL.getReportContent(parentReport, reportName);
		} finally {
			bs.close();
		}
	}

	public List<String> loadListOfReportsForParent(WSProject project, WSReportDescriptor parentReport) throws WSBusinessException
	{
		WSBaseService bs = new WSBaseService(UctoFormConstants.REPORT_ID, null, project);
		ReportBLImpl reportBL = (ReportBLImpl) bs.getMasterVoBL();
		try {
			return reportBL.loadListOfReportsForParent(parentReport);
		} finally {
			bs.close();
		}
	}

	public boolean isSaveJrxml(WSProject project)
	{
		// On a server it returns false without opening a service; otherwise it reads the
		// save-jrxml-on-show parameter from the project's parameters.
		if (WSUtils.isServer()) {
			return false;
		}
		WSBaseService bs = new WSBaseService(UctoFormConstants.REPORT_ID, null, project);
		ReportBLImpl reportBL = (ReportBLImpl) bs.getMasterVoBL();
		try {
			return reportBL.getUctoProject().getParamProvider()
					.isTrue(ParamConstants.Parameter.REPORTS_SAVE_JRXML_ON_SHOW);
		} finally {
			bs.close();
		}
	}
	
}
