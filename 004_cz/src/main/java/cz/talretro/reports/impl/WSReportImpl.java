/*
 * Builds, fills, exports and prints JasperReports reports over a list of value objects for a form.
 * A caller sets a descriptor, data and a parameter map. fillReport then runs init to put the
 * standard parameters into that map, looks for a compiled .jasper resource and falls back to
 * compiling the .jrxml, checks the report's language, and fills it through the restricted
 * JasperReports context. Every stream opened along the way is recorded in streamy, and clean()
 * closes all of them after each fill or print. The PDF and XLS exports fill into byte arrays; a
 * PDF may also be encrypted or stamped with an embedded ISDOC file. A "db:" user report that fails
 * to fill is retried once in compatibility mode, which converts it to JRXML with a separate
 * JasperReports jar held in its own class realm and then recompiles it.
 */
package cz.talretro.reports.impl;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfDate;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfFileSpecification;
import com.lowagie.text.pdf.PdfImage;
import com.lowagie.text.pdf.PdfIndirectObject;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import cz.talretro.AppConstants;
import cz.talretro.WSProject;
import cz.talretro.api.DocumentReport;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.io.ByteArrayIfExceedFileOutputStream;
import cz.talretro.reports.Exportable;
import cz.talretro.reports.PdfSigner;
import cz.talretro.reports.security.ReportLanguageDeniedException;
import cz.talretro.reports.security.ReportResourceDeniedException;
import cz.talretro.reports.security.SafeReportResourceRepositoryService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSReportAdapterImpl;
import cz.talretro.util.WSCacheUtil;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSPasswordable;
import cz.talretro.vo.WSValueObject;

import java.awt.print.PrinterException;
import java.awt.print.PrinterIOException;
import java.awt.print.PrinterJob;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.management.ManagementFactory;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.DocAttributeSet;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRPdfExporterParameter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.engine.print.JRPrinterAWT;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.apache.commons.io.IOUtils;
import org.codehaus.classworlds.ClassRealm;
import org.codehaus.classworlds.ClassWorld;
import org.codehaus.classworlds.ClassWorldException;
import org.codehaus.classworlds.DefaultClassRealm;
import org.codehaus.classworlds.DuplicateRealmException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance holds mutable per-report state: the parameter map, descriptor, data, subreportDir
 * and streamy. fillReport rewrites these fields and flips compatibilityMode during a retry, so an
 * instance is driven through one fill, export or print at a time.
 */
public class WSReportImpl implements Exportable {

	private static final Logger LOG = LoggerFactory.getLogger(WSReportImpl.class);

	/**
	 * Jar resource looked up at the classpath root by createJasperRecompilationRealm; the same
	 * name is also used as the prefix of the temporary jar file.
	 */
	private static final String OLD_JASPER_REPORTS_LIB_NAME = "jasperreports-4.7.0.jar";
	/**
	 * printReport recognises the no-printer case by comparing a JRException message with this
	 * exact string, so getDefaultPrintService must throw with this constant.
	 */
	private static final String NO_PRINTER_AVAILABLE_MESSAGE = "No printer available.";

	/** Nazev souboru s ISDOC, ktery se vklada do PDF. */
	public static final String INVOICE_ISDOC_FILE_NAME = "invoice.isdoc";

	/**
	 * Created lazily by getJasperRecompilationRealm and then shared by every instance for the rest
	 * of the JVM's life; nothing resets it.
	 */
	private static ClassRealm realm = null;

	/**
	 * Collects the streams handed out by getReport, getSubreport and getReportAsStream so that
	 * clean() can close them. It may hold null entries, because getReportAsStream records a lookup
	 * even when nothing was found.
	 */
	public List<InputStream> streamy = new ArrayList<InputStream>();

	/**
	 * Copied into the report adapter by createReportAdapter.
	 */
	private boolean test = false;

	/**
	 * When true, clean() removes the "_HLAVA" entry from the parameter map after each fill or
	 * print.
	 */
	private boolean nullujHlavicku = true;

	/**
	 * Recomputed by setData and forced false by setDataIgnoreType; reported through isTypeSafe.
	 */
	private boolean typeSafe = true;

	public static final String REPORT_EXTENSION = ".jasper";

	public static final String REPORT_SOURCE_EXTENSION = ".jrxml";

	public static final String REPORT_DIR_WS = "wsreports/";

	public static final String RESOURCES_REPORTS_PATH = "/resources/wsreports/";

	public static final String REPORT_DIR_USER = "userreports/";

	/**
	 * Relative form of the built-in report directory, "resources/wsreports/", without the leading
	 * slash.
	 */
	public static final String REPORT_PATH_WS = "resources/" + REPORT_DIR_WS;

	public static final String REPORT_PATH_USER = "resources/" + REPORT_DIR_USER;

	public static final String SUBREPORT_DIR = "subreports/";

	public static final String GLOBAL_REPORT_DIR = "_globalreports/";

	/**
	 * Resolves to "/resources/wsreports/_globalreports/".
	 */
	public static final String REPORT_DIR_GLOBAL = RESOURCES_REPORTS_PATH + GLOBAL_REPORT_DIR;

	/**
	 * Second place getSubreport searches when a subreport is not found under subreportDir.
	 */
	public static final String SUBREPORT_DIR_GLOBAL = RESOURCES_REPORTS_PATH + "_globalsubreports/";

	public static final String METADATA_DIR = RESOURCES_REPORTS_PATH + "metadata/";

	/**
	 * Prepended directly to a resource path when WSUIUtil.testReport is set. For example,
	 * "/resources/wsreports/a.jasper" becomes "../common/etc/resources/wsreports/a.jasper",
	 * resolved against the working directory.
	 */
	public static final String REPORT_TEST_PATH_PREFIX = "../common/etc";

	/**
	 * Names with this prefix are loaded through WSReportDbLoader or the local file cache instead
	 * of the classpath. fillReport also uses the prefix to decide whether a failed fill may be
	 * retried in compatibility mode.
	 */
	public static final String REPORT_FROM_DB_PREFIX = "db:";

	/**
	 * Compiler class set on the compile context in recompileJasperFromOlderVersion.
	 */
	public static final String REPORT_COMPILER = "net.sf.jasperreports.engine.design.JRJdtCompiler";

	/** Oznaceni kompilatoru v hlaseni, dokud jeste neni zadny zvolen (kontrola designu pred kompilaci). */
	private static final String COMPILER_NOT_CHOSEN = "-";

	/**
	 * Context obtained from SafeReportResourceRepositoryService.restrictedContext() and passed to
	 * every fill, exporter and print manager here. A refused resource load surfaces as a
	 * ReportResourceDeniedException in the cause chain, which throwIfResourceDenied turns into a
	 * business message.
	 */
	private static final JasperReportsContext SAFE_JASPER_CONTEXT = SafeReportResourceRepositoryService.restrictedContext();

	/**
	 * The PAR_ keys below name the entries that init and createReportAdapter put into the
	 * parameter map passed to the fill.
	 */
	private static final String PAR_LOCALE = "_LOCALE";

	private static final String PAR_SUBREPORT_DIR = "SUBREPORT_DIR";

	private static final String PAR_VERZE = "_VERZE";

	private static final String PAR_PROJECT = "_PROJEKT";

	private static final String PAR_SUBREPORT_LOADER = "_LOADER";

	private static final String PAR_LOGIKA = "_LOGIKA";

	protected static final String PAR_ADAPTER = "_ADAPTER";

	/**
	 * Map handed to the fill by reference. setParameters and clone share the caller's map rather
	 * than copying it, so the entries init adds stay visible in that map afterwards.
	 */
	private Map<String, Object> parameters = null;

	private WSReportDescriptor reportDescriptor = null;

	private String localeCode = AppConstants.getDefaultLang();

	private WSFormInfo formInfo = null;

	private WSValueObjectBL dataBL = null;

	/**
	 * Directory searched first by getSubreport and used by getSubreportByJrxml. When it is null or
	 * empty, init derives it from the descriptor name, and the derived value then stays in place
	 * for later fills on the same instance.
	 */
	private String subreportDir = "";

	private boolean rozsireny = false;
	
	/**
	 * Static, so one value is shared by all instances; init passes it as "_LINKA".
	 */
	public static boolean vodiciCary = false;

	private List<WSValueObject> data = null;

	/**
	 * When null, printReport prints through JasperPrintManager on the default service. Otherwise
	 * it selects the service whose name equals this value, ignoring case.
	 */
	private String printerNameFilter;

	/**
	 * True only while fillReportInCompatibilityMode runs. During that time getUserReportData
	 * recompiles each "db:" report before returning it.
	 */
	private boolean compatibilityMode;

	/**
	 * Stores the given map as-is. The other constructors supply a fresh HashMap, or null as the
	 * descriptor.
	 */
	public WSReportImpl(WSReportDescriptor reportDescriptor, Map<String, Object> parameters) {
		this.reportDescriptor = reportDescriptor;
		this.parameters = parameters;
	}

	public WSReportImpl() {
		this(null, new HashMap<String, Object>());
	}

	public WSReportImpl(WSReportDescriptor reportDescriptor) {
		this(reportDescriptor, new HashMap<String, Object>());
	}

	public WSReportImpl(Map<String, Object> parameters) {
		this(null, parameters);
	}

	@Override
	public WSReportImpl clone() {
		WSReportImpl clon = null;
		try {
			// super.clone copies every field shallowly, so the copy also shares the streamy list,
			// printerNameFilter and compatibilityMode with the original.
			clon = (WSReportImpl) super.clone();
		} catch (CloneNotSupportedException ex) {
			// If the superclass refuses cloning, a fresh instance is used instead, and only the
			// fields set below carry over.
			clon = new WSReportImpl();
		}
		clon.setReportDescriptor(getReportDescriptor());
		// setData recomputes typeSafe from the list's element type, so typeSafe is not copied
		// directly.
		clon.setData(getData());
		clon.setDataBL(getDataBL());
		clon.setFormInfo(getFormInfo());
		clon.setLocaleCode(getLocaleCode());
		clon.setNullujHlavicku(isNullujHlavicku());
		// The parameter map is shared with the original, not copied.
		clon.setParameters(getParameters());
		clon.setRozsireny(isRozsireny());
		clon.setSubreportDir(getSubreportDir());
		clon.setTest(getTest());
		return clon;
	}

	public Map<String, Object> createParameters() {
		// Replaces the map with a new empty one and returns it. Earlier entries are dropped from
		// this instance but remain in the old map for anyone still holding it.
		return parameters = new HashMap<String, Object>();
	}

	@Override
	public String getReportPath() {
		return RESOURCES_REPORTS_PATH;
	}

	@Override
	public WSReportDescriptor getReportDescriptor() {
		return reportDescriptor;
	}

	public void setReportDescriptor(WSReportDescriptor reportDescriptor) {
		this.reportDescriptor = reportDescriptor;
	}

	public Map<String, Object> getParameters() {
		return parameters;
	}

	public void setParameters(Map<String, Object> parameters) {
		this.parameters = parameters;
	}

	public boolean getBooleanParameter(String kod) {
		// Each typed getter casts and then unboxes. A missing key throws NullPointerException, and
		// a value of another boxed type throws ClassCastException; for example, an Integer read
		// through getLongParameter fails.
		return (Boolean) parameters.get(kod);
	}

	public int getIntParameter(String kod) {
		return (Integer) parameters.get(kod);
	}

	public long getLongParameter(String kod) {
		return (Long) parameters.get(kod);
	}

	public float getFloatParameter(String kod) {
		return (Float) parameters.get(kod);
	}

	public double getDoubleParameter(String kod) {
		return (Double) parameters.get(kod);
	}

	public String getStringParameter(String kod) {
		return (String) parameters.get(kod);
	}

	public Object getParameter(String kod) {
		return parameters.get(kod);
	}

	public void setParameter(String kod, boolean parameter) {
		setParameter(kod, Boolean.valueOf(parameter));
	}

	public void setParameter(String kod, Object parameter) {
		// This overload and the primitive overloads that delegate to it create the map on first
		// use.
		if (parameters == null)
			createParameters();
		parameters.put(kod, parameter);
	}

	public void setParameter(String kod, int parameter) {
		setParameter(kod, new Integer(parameter));
	}

	public void setParameter(String kod, long parameter) {
		setParameter(kod, new Long(parameter));
	}

	public void setParameter(String kod, float parameter) {
		setParameter(kod, new Float(parameter));
	}

	public void setParameter(String kod, double parameter) {
		setParameter(kod, new Double(parameter));
	}

	public void setParameterDouble(String kod, BigDecimal parameter) {
		// A null BigDecimal is stored as a null value. Any other value is narrowed to the nearest
		// double, so 0.1 is stored as the double closest to 0.1.
		setParameter(kod, (parameter != null) ? new Double(parameter.doubleValue()) : null);
	}

	public void setParameterDouble(String kod, double parameter) {
		setParameter(kod, new Double(parameter));
	}

	public void setParameter(String kod, String parameter) {
		// Unlike the Object overload, this one puts directly and needs the map to exist already.
		parameters.put(kod, parameter);
	}

	@Override
	public String getLocaleCode() {
		return localeCode;
	}

	public void setLocaleCode(String localeCode) {
		this.localeCode = localeCode;
	}

	public WSFormInfo getFormInfo() {
		// An explicitly set form info wins. Otherwise it comes from dataBL, and the result is null
		// when neither is present.
		return ((formInfo == null) && (getDataBL() != null)) ? getDataBL().getFormInfo()
				: formInfo;
	}

	public void setFormInfo(WSFormInfo formInfo) {
		this.formInfo = formInfo;
	}

	@Override
	public WSValueObjectBL getDataBL() {
		return dataBL;
	}

	@Override
	public void setDataBL(WSValueObjectBL dataBL) {
		this.dataBL = dataBL;
	}

	public String getSubreportDir() {
		return subreportDir;
	}

	public void setSubreportDir(String dir) {
		subreportDir = dir;
	}

	public boolean getTest() {
		return test;
	}

	public void setTest(boolean test) {
		this.test = test;
	}

	@Override
	public boolean isRozsireny() {
		return rozsireny;
	}

	public void setRozsireny(boolean rozsireny) {
		this.rozsireny = rozsireny;
	}

	@Override
	public boolean isSumovana() {
		// Requires a descriptor to be set.
		return getReportDescriptor().isSumovana();
	}

	@Override
	public boolean isTypeSafe() {
		return typeSafe;
	}

	public String getSumKod() {
		return getReportDescriptor().getSumKod();
	}

	public boolean isNullujHlavicku() {
		return nullujHlavicku;
	}

	public void setNullujHlavicku(boolean nullujHlavicku) {
		this.nullujHlavicku = nullujHlavicku;
	}

	public String createReportCacheName(int reportId, Calendar lastUpdate, int version,
			String subreportName) {
		// Builds a cache key of the form "id:lastUpdate:version:name". For example, id 12, version
		// 3 and name "db:x" give "12:<formatted timestamp>:3:db:x". A change in the update time or
		// the caching version produces a new key, so an older cached file is not picked up.
		return Integer.toString(reportId) + ":"
				+ WSFormatUtil.formatToShortDateTimeInMilis(lastUpdate) + ":" + version + ":"
				+ subreportName;
	}

	private InputStream getUserReportData(WSReportDescriptor reportDescriptor,
			String userReportName, WSProject project) throws WSBusinessException {
		final InputStream result;
		// On the server the report is read from WSReportDbLoader on every call, with no local
		// cache.
		if (WSCacheUtil.isServer()) {
			result = WSReportDbLoader.getInstance().getReport(project, reportDescriptor,
					userReportName);
		} else {
			final String reportCacheName = createReportCacheName(reportDescriptor.getReportId(),
					reportDescriptor.getReportLastUpdate(), reportDescriptor
							.getReportVersionForCaching(), userReportName);
			// On the client, the cached file is looked up first; on a miss the report is
			// downloaded and written to the cache, then read back from there.
			File cachedReport = WSCacheUtil.getObjectFromCache(reportCacheName);
			// pokud neni v cache, stahne se a cachuje se
			if (cachedReport == null) {
				final InputStream resultFromDb = WSReportDbLoader.getInstance().getReport(project,
						reportDescriptor, userReportName);
				// cachuje se
				cachedReport = WSCacheUtil.cacheObject(reportCacheName, resultFromDb);
			}
			// The caller receives a stream on the cached file and becomes responsible for closing
			// it.
			try {
				// z cache se vrati input stream
				result = new FileInputStream(cachedReport);
			} catch (FileNotFoundException e) {
				throw new WSBusinessException(e);
			}
		}
		// In compatibility mode the stream is consumed, closed and replaced by the recompiled
		// report bytes.
		return compatibilityMode ? recompileJasperFromOlderVersion(result, userReportName) : result;
	}

	public InputStream recompileJasperFromOlderVersion(final InputStream in,
			final String reportName) throws WSBusinessException {
		// Holds the intermediate JRXML produced from the input report.
		final ByteArrayIfExceedFileOutputStream jrxmlOut = new ByteArrayIfExceedFileOutputStream();
		InputStream data;
		try {
			convertOldJasperToJrxml(in, jrxmlOut);
			// At debug level the whole JRXML is logged. Otherwise only its size is logged, using
			// integer division, so 5000 bytes is reported as 4 KiB.
			if (LOG.isDebugEnabled()) {
				LOG.debug("Report '" + reportName + "' successfully converted to JRXML:\n" + jrxmlOut.getData());
			} else {
				LOG.info("Report '" + reportName + "' successfully converted to JRXML with " + (jrxmlOut.length() / 1024) + " KiB.");
			}
			// DefaultJasperReportsContext.getInstance() returns the process-wide context, so these
			// two properties also apply to later compilations that use that context.
			final DefaultJasperReportsContext compileContext = DefaultJasperReportsContext.getInstance();
			compileContext.setProperty("net.sf.jasperreports.compiler.class", REPORT_COMPILER);
			// Gives the compiler the running JVM's classpath so it can resolve the classes
			// referenced in report expressions.
			compileContext.setProperty("net.sf.jasperreports.compiler.classpath", ManagementFactory.getRuntimeMXBean().getClassPath());
			final ByteArrayIfExceedFileOutputStream jasperOut = new ByteArrayIfExceedFileOutputStream();
			try {
				final JasperCompileManager compileManager = JasperCompileManager.getInstance(compileContext);
				compileManager.compileToStream(jrxmlOut.getData(), jasperOut);
				// The compiled data is taken before the finally block closes jasperOut. The
				// returned stream is owned by the caller.
				data = jasperOut.getData();
			} finally {
				IOUtils.closeQuietly(jasperOut);
			}
		} catch (JRException | IOException | ClassWorldException | ReflectiveOperationException | SecurityException e) {
			throw new WSBusinessException(e);
		} finally {
			// Both the source stream and the JRXML buffer are closed whether the conversion
			// succeeds or fails. closeQuietly tolerates the second close of in after
			// convertOldJasperToJrxml has already closed it.
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(jrxmlOut);
		}
		return data;
	}

	private void convertOldJasperToJrxml(final InputStream in, final OutputStream out)
			throws ClassWorldException, IOException, ReflectiveOperationException {
		// Classes loaded from the realm differ from those of the application's own JasperReports,
		// so they are reached only through reflection and plain Object references.
		final ClassRealm realm = getJasperRecompilationRealm();
		final ClassLoader previousContextCL = Thread.currentThread().getContextClassLoader();
		// The thread's context loader is switched to the realm for the duration of the conversion,
		// so library code that resolves classes through the context loader finds the jar in the
		// realm. The previous loader is restored in the finally block.
		Thread.currentThread().setContextClassLoader(realm.getClassLoader());
		LOG.debug("Report recompilation activated via classloader: " + realm.getClassLoader());
		try {
			final Class<?> reportClass = realm.loadClass("net.sf.jasperreports.engine.JRReport");
			final Class<?> loaderClass = realm.loadClass("net.sf.jasperreports.engine.util.JRLoader");
			final Class<?> writerClass = realm.loadClass("net.sf.jasperreports.engine.xml.JRXmlWriter");
			if (LOG.isDebugEnabled()) {
				LOG.debug("JRLoader: " + loaderClass.getName() + " @ " + loaderClass.getClassLoader());
				LOG.debug("JRXmlWriter: " + writerClass.getName() + " @ " + writerClass.getClassLoader());
			}
			// Deserialises the report with the realm's static JRLoader.loadObject and then writes
			// it as UTF-8 JRXML with the static JRXmlWriter.writeReport.
			final Object report = loaderClass.getDeclaredMethod("loadObject", new Class<?>[]{InputStream.class}).invoke(null, in);
			IOUtils.closeQuietly(in);
			writerClass.getDeclaredMethod("writeReport", new Class<?>[]{reportClass, OutputStream.class, String.class})
				.invoke(null, report, out, StandardCharsets.UTF_8.name());
		} finally {
			Thread.currentThread().setContextClassLoader(previousContextCL);
		}
	}

	private static ClassRealm getJasperRecompilationRealm() throws DuplicateRealmException, IOException {
		// Fast path once the realm exists. First-time creation runs under the class lock, and the
		// null check is repeated inside it, so concurrent first callers build only one realm.
		if (realm != null) {
			return realm;
		}
		synchronized (WSReportImpl.class) {
			if (realm == null) {
				realm = createJasperRecompilationRealm();
			}
		}
		return realm;
	}

	private static ClassRealm createJasperRecompilationRealm() throws IOException, DuplicateRealmException {
		// The jar must be present on the classpath; a missing resource makes getResource return
		// null, and openStream then throws a NullPointerException.
		final URL libInResourcesUrl = WSReportImpl.class.getResource("/" + OLD_JASPER_REPORTS_LIB_NAME);
		LOG.info("The JAR in resources for creating class realm \"jasper\": " + libInResourcesUrl);
		final InputStream in = libInResourcesUrl.openStream();
		final File libTempFile;
		try {
			// The jar resource is copied to a temporary file, and that file's URL is added to the
			// realm, so the realm reads a plain jar file even when the resource itself sits inside
			// another archive.
			libTempFile = WSFileUtil.createTempFile(OLD_JASPER_REPORTS_LIB_NAME + "-", ".jar", in);
		} finally {
			IOUtils.closeQuietly(in);
		}
		// Creates a child realm "jasper" under a "core" realm whose parent loader is this class's
		// own loader.
		final ClassRealm realm = new DefaultClassRealm(new ClassWorld(), "core", WSReportImpl.class.getClassLoader()).createChildRealm("jasper");
		final URL libUrl = libTempFile.toURI().toURL();
		realm.addConstituent(libUrl);
		LOG.info("The final JAR for creating class realm \"jasper\": " + libUrl);
		return realm;
	}

	public InputStream getReport(WSProject project, String name) throws WSBusinessException {
		// "db:" names go through getUserReportData with this instance's descriptor; all other
		// names go through the test path or the classpath. The result may be null, and it is
		// recorded for clean() either way.
		if (name.startsWith(REPORT_FROM_DB_PREFIX)) {
			final InputStream result = getUserReportData(reportDescriptor, name, project);
			streamy.add(result);
			return result;
		} else {
			final InputStream result = getReportAsStream(name);
			streamy.add(result);
			return result;
		}
	}

	public InputStream getSubreport(String subreportName) throws WSBusinessException {
		InputStream result = null;
		// "db:" subreports need dataBL to be set, because the project is taken from it.
		if (subreportName.startsWith(REPORT_FROM_DB_PREFIX)) {
			result = getUserReportData(reportDescriptor, subreportName, dataBL.getProject());
		} else {
			// A classpath subreport is looked up under subreportDir first and under
			// SUBREPORT_DIR_GLOBAL only if that finds nothing.
			result = getReportAsStream(subreportDir + subreportName);
			if (result == null) {
				result = getReportAsStream(SUBREPORT_DIR_GLOBAL + subreportName);
			}
		}
		// Buffers the subreport into memory and rejects a compiled subreport that uses a
		// disallowed language before it reaches the fill. A null result stays null.
		result = checkReportLanguage(result, subreportName);
		streamy.add(result);
		return result;
	}

	public JasperReport getSubreportByJrxml(String subreportName) throws WSBusinessException, JRException {
		// Compiles the JRXML found under subreportDir, with the same language checks as
		// compileReport.
		return compileReport(subreportDir + subreportName);
	}

	private InputStream getReportAsStream(String reportPath) throws WSBusinessException {
		InputStream result = null;
		// In report-test mode the file system is tried first, through REPORT_TEST_PATH_PREFIX.
		if (WSUIUtil.testReport) {
			File reportFile = new File(REPORT_TEST_PATH_PREFIX + reportPath);
			if (reportFile.exists()) {
				try {
					result = new FileInputStream(reportFile);
				} catch (FileNotFoundException e) {
					throw new WSBusinessException(e);
				}
			}
		}
		// Falls back to the classpath and returns null when the resource exists in neither place.
		if (result == null) {
			result = getClass().getResourceAsStream(reportPath);
		}
		streamy.add(result);
		return result;
	}

	public List<WSReportDescriptor> getReportsForForm(WSFormInfo formInfo, WSProject project)
			throws Exception {
		// Uses the project's full set of statyDphKody codes.
		Set<String> statyDphKody = project.getStatyDphKody();
		return getReportsForForm(formInfo, project, statyDphKody);
	}

	public List<WSReportDescriptor> getReportsForForm(WSFormInfo formInfo, WSProject project,
			Set<String> statyDphKody) throws Exception {
		String typOrgCode = project.getNastaveniAPI().getTypOrganizaceCode();
		return new WSReportHelper().getReportsForForm(formInfo.getCode(), project, statyDphKody, typOrgCode);
	}

	public WSReportDescriptor getDefaultReportForForm(WSFormInfo formInfo, WSProject project)
			throws Exception {
		return getDefaultReportForForm(formInfo, project, null);
	}

	public WSReportDescriptor getDefaultReportForForm(WSFormInfo formInfo, WSProject project,
			String stat) throws Exception {
		List<WSReportDescriptor> reports;

		// A given stat narrows the search to reports for that single code.
		if (stat != null) {
			reports = getReportsForForm(formInfo, project, Set.of(stat));
		} else {
			reports = getReportsForForm(formInfo, project);
		}

		WSReportDescriptor defaultReport = null;

		// Returns the first descriptor flagged as default, in list order, or null when the list
		// has none.
		for (WSReportDescriptor report : reports) {
			if (report.isDefault()) {
				defaultReport = report;
				break;
			}
		}

		return defaultReport;
	}

	/**
	 * Fills the parameter map before each fill or export. The order matters: the descriptor must
	 * be stored before subreportDir is derived from its name, and the adapter must exist before
	 * the title and version string are built.
	 */
	private void init(WSReportDescriptor reportDescriptor) {
		final WSBundle bundle;
		// With dataBL, the bundle also takes the legislation country and the setting titles into
		// account; without it, only the locale code is used.
		if (dataBL != null) {
			bundle = WSBundle.getBundleTitles(getLocaleCode(), dataBL
					.getCurrentLegislationCountryCode(), dataBL.getSettingTitles());
		} else
			bundle = WSBundle.getBundle(getLocaleCode());

		setParameter(PAR_LOCALE, bundle);
		setParameter(JRParameter.REPORT_LOCALE, WSConfig.createCorrectLocale(getLocaleCode()));
		setReportDescriptor(reportDescriptor);
		// For example, the name "/resources/wsreports/faktura/f1.jasper" gives
		// "/resources/wsreports/faktura/subreports/". The directory part is taken up to and
		// including the last "/".
		if ((subreportDir == null) || (subreportDir.isEmpty())) {
			subreportDir = reportDescriptor.getName().substring(0,
					(getReportDescriptor().getName().lastIndexOf("/") + 1)) + SUBREPORT_DIR;
		}
		// Cuts everything before the first "/", so a relative "resources/wsreports/x/subreports/"
		// is passed as "/wsreports/x/subreports/". A directory containing no "/" makes substring
		// throw.
		String subSubreportDir = subreportDir.substring(subreportDir.indexOf("/"));
		setParameter(PAR_SUBREPORT_DIR, subSubreportDir);
		// Passes this instance into the report as the loader parameter.
		setParameter(PAR_SUBREPORT_LOADER, this);
		setParameter(PAR_SUBREPORT_LOADER, this);
		setParameter("_LINKA", vodiciCary);
		setParameter("_PATA", "Example Books");
		if (dataBL != null) {
			setParameter(PAR_PROJECT, dataBL.getProject());
		}
		// The key is set even when dataBL is null, in which case it holds null.
		setParameter(PAR_LOGIKA, dataBL);

		WSReportAdapter adapter = null;
		// The adapter is created only when dataBL is present. Without it, an "_ADAPTER" entry left
		// from an earlier call stays in the map.
		if (dataBL != null) {
			adapter = createReportAdapter(bundle, reportDescriptor);
		}

		// initTitle reads the data list, so the data must be set before the fill for the title
		// appendix to appear.
		initTitle(reportDescriptor, adapter);

		String verzePrint = null;

		if (adapter != null) {
			verzePrint = adapter.createVerzeString();
		} else {
			String verze = AppConstants.getApplicationTitle();
			verzePrint = bundle.getTitle(WSBundleConstants.GID_REPORTS, "global", "vytistenoSystemem", true, new Object[]{verze});
		}

		// Removes the last seven characters of the name, which is the length of REPORT_EXTENSION.
		// For example, "/r/a.jasper" gives "__/r/a__      __<version text>.__".
		setParameter(PAR_VERZE, "__"
				+ (reportDescriptor.getName().substring(0, reportDescriptor.getName().length() - 7))
				+ "__      __" + verzePrint + ".__");
	}

	public void initTitle(WSReportDescriptor reportDescriptor, WSReportAdapter adapter) {
		// Without an adapter the title falls back to "dokument".
		String reportTitle = (adapter != null) ? adapter.getReportTitle() : "dokument";
		reportDescriptor.setTitleAppendix(composeTitleAppendix(data));
		reportDescriptor.setTitle(reportTitle);
	}

	protected String composeTitleAppendix(List<? extends Object> data) {
		// The appendix is the kod of the single item when the list holds exactly one WSKodable. An
		// empty list, several items or a non-kodable item give null.
		Object vo = (data != null && data.size() == 1) ? data.get(0) : null;
		return (vo instanceof WSKodable ? ((WSKodable) vo).getKod() : null);
	}

	/**
	 * Vytvori adapter reportu a nastavi ho jako parametr reportu.
	 */
	public WSReportAdapter createReportAdapter(WSBundle bundle, WSReportDescriptor reportDescriptor) {
		// dataBL's adapter must be a WSReportAdapterImpl; any other type throws
		// ClassCastException. The adapter receives this instance as its report utility.
		WSReportAdapterImpl reportAdapter = (WSReportAdapterImpl) dataBL.createReportAdapter();
		reportAdapter.setTest(test);
		reportAdapter.setBundle(bundle);
		reportAdapter.setReportDescriptor(reportDescriptor);
		reportAdapter.setReportUtil(this);
		setParameter(PAR_ADAPTER, reportAdapter);
		return reportAdapter;
	}

	private void clean() {
		// Closes every recorded stream and skips null entries; a failed close is only logged, so
		// the remaining streams are still closed.
		for (InputStream elem : streamy) {
			try {
				if (elem != null)
					elem.close();
			} catch (IOException e) {
				LOG.error("Close failed.", e);
			}
		}
		streamy.clear();
		// This step needs a non-null parameter map.
		if (nullujHlavicku) {
			parameters.remove("_HLAVA");
		}
	}

	public JasperReport compileReport(String resource) throws WSBusinessException, JRException {
		JasperReport reportCompiled = null;
		// Needs dataBL for the project. Returns null when the JRXML is not found.
		final InputStream reportForCompilation = getReport(dataBL.getProject(), resource);
		if (reportForCompilation != null) {
			if (WSUIUtil.TEST)
				LOG.warn("Compiluji jrxml");
			final JasperDesign design = JRXmlLoader.load(reportForCompilation);
			// The design's language is checked before the compiler runs. The compiled report is
			// checked again afterwards, because the compiler class is only known once compilation
			// is done.
			checkDesignLanguage(design, resource);
			reportCompiled = JasperCompileManager.compileReport(design);
			checkReportLanguage(reportCompiled, resource);
		}
		return reportCompiled;
	}

	private void checkDesignLanguage(final JasperDesign design, final String reportName)
			throws WSBusinessException {
		// design jeste neni zkompilovany, kompilator tedy neni zvolen
		if (!ReportLanguageGuard.isLanguageAllowed(design.getLanguage())) {
			throw new WSBusinessException(reportLanguageMessage(reportName, design.getLanguage(), COMPILER_NOT_CHOSEN));
		}
	}

	@SuppressWarnings("deprecation")
	void checkReportLanguage(final JasperReport report, final String reportName)
			throws WSBusinessException {
		if (!ReportLanguageGuard.isAllowed(report)) {
			throw new WSBusinessException(reportLanguageMessage(reportName, report.getLanguage(), report.getCompilerClass()));
		}
	}

	/**
	 * Reads the whole stream into memory and closes the original. If the bytes deserialise to a
	 * JasperReport, its language is checked; if they cannot be loaded, the decision is left to the
	 * fill. A fresh stream over the same bytes is returned, so the caller still gets the full
	 * content after this read.
	 */
	InputStream checkReportLanguage(InputStream in, String reportName) throws WSBusinessException {
		if (in == null) {
			return null;
		}
		byte[] data;
		try {
			data = IOUtils.toByteArray(in);
		} catch (IOException e) {
			throw new WSBusinessException(e);
		} finally {
			IOUtils.closeQuietly(in);
		}
		try {
			final Object loaded = JRLoader.loadObject(new ByteArrayInputStream(data));
			if (loaded instanceof JasperReport) {
				checkReportLanguage((JasperReport) loaded, reportName);
			}
		} catch (JRException e) {
			// report nelze nacist ke kontrole, posoudi ho az plneni
			LOG.debug("Report '" + reportName + "' se nepodařilo načíst ke kontrole jazyka (" + e.getMessage() + "), posoudí ho až plnění.");
		}
		return new ByteArrayInputStream(data);
	}

	private String reportLanguageMessage(final String reportName, final String language, final String compilerClass) {
		// The three %p placeholders are filled in order with the report name, the language and the
		// compiler class. dataBL's messages are used when present, otherwise WSConfig's.
		final String fallback = "Report %p používá nepodporovaný programovací jazyk nebo kompilátor (jazyk: %p, kompilátor: %p). Podporován je pouze jazyk Java a jeho kompilátory.";
		return (dataBL != null)
				? dataBL.getMessage("reportNepodporovanyJazyk", fallback, reportName, language, compilerClass)
				: WSConfig.getMessageTitle("reportNepodporovanyJazyk", fallback, reportName, language, compilerClass);
	}

	public JasperPrint fillReport(WSReportDescriptor reportDescriptor,
			Map<String, Object> parameters) throws WSBusinessException {
		JasperPrint jrPrint = null;
		String resource = "";

		try {
			// The caller's map replaces this instance's map by reference; init then adds its
			// entries to it.
			setParameters(parameters);
			init(reportDescriptor);

			final String reportName = getReportDescriptor().getName();

			InputStream report = null;
			JasperReport reportCompiled = null;

			// nejprve se hleda zkompilovany report (jasper)
			resource = getReportName(reportName, false);

			// For example, a descriptor name "x/y.jrxml" is first tried as "x/y.jasper". The
			// project is passed as null when there is no dataBL.
			report = getReport(dataBL != null ? dataBL.getProject() : null, resource);

			if (report != null) {
				report = checkReportLanguage(report, resource);
			}

			// With no compiled report found, the JRXML is compiled. If that is also missing, both
			// report and reportCompiled stay null, which leads to the file-not-found branch.
			if (report == null) { // report as jrxml
				resource = getReportName(reportName, true);
				reportCompiled = compileReport(resource);
			}

			List results = readData();
			final JRBeanCollectionDataSource dataSource = new WSBeanCollectionDataSource(results);

			if (reportCompiled != null) {
				// A JRXML compiled here is filled directly as a JasperReport object. Otherwise the
				// checked in-memory stream is filled.
				jrPrint = JasperFillManager.getInstance(SAFE_JASPER_CONTEXT).fill(reportCompiled, getParameters(), dataSource);
			} else if (report != null) {
				try {
					jrPrint = JasperFillManager.getInstance(SAFE_JASPER_CONTEXT).fill(report, getParameters(), dataSource);
				} catch (Exception e) {
					// A language refusal is always rethrown. A built-in report, or a fill that is
					// already running in compatibility mode, is rethrown too; that also stops the
					// retry from recursing again.
					if (ReportLanguageDeniedException.find(e) != null) {
						throw e;
					} else if (compatibilityMode
							|| !reportDescriptor.getName().contains(REPORT_FROM_DB_PREFIX)) {
						throw e;
					}
					LOG.error("Selhalo plnění uživatelského reportu '" + reportDescriptor.getName() + "' aktuální verzí JasperReports (" + e.getClass().getSimpleName() + ": " + e.getMessage() + "). Zkusíme rekompilaci reportu do nové verze.");
					// The retry reruns this whole method, including init and its own finally
					// block. The outer finally then runs clean() again on the already emptied
					// list.
					jrPrint = fillReportInCompatibilityMode(reportDescriptor, parameters, e);
				}
			} else {
				final String msg = dataBL.getMessage("reportFileNotFound",
						"Pro potřebný report %p se nepodařilo nalézt soubor jrxml ani jasper.", getReportDescriptor().getName());
				throw new WSBusinessException(msg);
			}

		} catch (final JRException ex) {
			// When the fill wrapped one of this class's business exceptions in a JRException, the
			// inner one is thrown so its message reaches the caller unchanged.
			if (ex.getCause() instanceof WSBusinessException) {
				throw (WSBusinessException) ex.getCause();
			}
			handleReportException(reportDescriptor, resource, ex);
		} catch (final JRRuntimeException ex) {
			// An interrupted fill becomes a "try again" business message instead of the generic
			// handling.
			if (ex.getCause() instanceof InterruptedException) {
				// tvorba reportu byla prerusena (preruseni vlakna)
				final String msg = dataBL.getMessage("reportTvorbaPrerusena",
						"Tvorba reportu byla přerušena. Zkuste to znovu.");
				throw new WSBusinessException(msg);
			}
			handleReportException(reportDescriptor, resource, ex);
		} catch (WSBusinessException | RuntimeException ex) {
			handleReportException(reportDescriptor, resource, ex);
		} finally {
			try {
				// Saving the sources is optional. Any failure here, including a missing dataBL, is
				// only logged so that clean() still runs.
				if (WSReportDbLoader.getInstance().isSaveJrxml(dataBL.getProject())) {
					new WSReportHelper().saveSourcesToTmpDir(this);
				}
			} catch (Exception e) {
				LOG.error(e.getMessage());
			}
			clean();
		}
		return jrPrint;
	}

	private void handleReportException(final WSReportDescriptor reportDescriptor, final String resource, final Exception ex)
			throws WSBusinessException {
		// Maps the failure in a fixed order: language refusal first, then resource refusal. After
		// that, built-in reports under RESOURCES_REPORTS_PATH get an unchecked
		// WSBusinessRTException, and all other reports get a checked "contact the report maker"
		// message that needs dataBL. Every path ends in a throw.
		throwIfLanguageDenied(ex, resource);
		throwIfResourceDenied(ex);
		if (reportDescriptor.getName().startsWith(RESOURCES_REPORTS_PATH)) {
			throw new WSBusinessRTException(resource, ex);
		}
		final String msg = dataBL.getMessage("reportKontaktujteVyrobce",
				"V reportu se vyskytla chyba. Kontaktujte výrobce reportu.");
		throw new WSBusinessException(msg, ex);
	}

	private void throwIfResourceDenied(final Exception ex) throws WSBusinessException {
		if (ReportResourceDeniedException.find(ex) == null) {
			return;
		}
		final String fallback = "Načtení zdroje reportu z nepovolené lokace bylo odmítnuto. "
				+ "Zdroje reportu (obrázky, subreporty, jazykové sady) lze načítat jen z povolených http(s) adres.";
		final String msg = (dataBL != null)
				? dataBL.getMessage("reportZdrojOdmitnut", fallback)
				: WSConfig.getMessageTitle("reportZdrojOdmitnut", fallback);
		throw new WSBusinessException(msg, ex);
	}

	private void throwIfLanguageDenied(final Exception ex, final String resource)
			throws WSBusinessException {
		final ReportLanguageDeniedException denied = ReportLanguageDeniedException.find(ex);
		if (denied == null) {
			return;
		}
		throw new WSBusinessException(reportLanguageMessage(resource, denied.getLanguage(), denied.getCompilerClass()), ex);
	}

	private JasperPrint fillReportInCompatibilityMode(WSReportDescriptor reportDescriptor, Map<String, Object> parameters, Exception exception) throws WSBusinessException {
		// The flag is set only for the nested fill and is reset in the finally block, even when
		// the nested fill fails.
		compatibilityMode = true;
		try {
			return fillReport(reportDescriptor, parameters);
		} catch (Exception ex) {
			// Keeps the first failure attached as suppressed, so both the original and the retry
			// failure stay visible.
			ex.addSuppressed(exception);
			throw ex;
		} finally {
			compatibilityMode = false;
		}
	}

	private String getReportName(String name, boolean reportSource) {
		// For example, ("a/b", false) gives "a/b.jasper", ("a/b.jrxml", false) gives "a/b.jasper"
		// and ("a/b.jasper", true) gives "a/b.jrxml".
		final String extension = reportSource ? REPORT_SOURCE_EXTENSION : REPORT_EXTENSION;
		final String opositeExtension = reportSource ? REPORT_EXTENSION : REPORT_SOURCE_EXTENSION;
		if (name.endsWith(extension))
			return name;
		if (name.endsWith(opositeExtension)) {
			return name.substring(0, name.length() - opositeExtension.length()) + extension;
		}
		return name + extension;
	}

	public JasperPrint fillReport() throws WSBusinessException {
		return fillReport(reportDescriptor, parameters);
	}

	public JasperPrint fillReport(List<WSValueObject> data) throws WSBusinessException {
		// setData also recomputes typeSafe before the fill.
		setData(data);
		return fillReport();
	}

	public JasperPrint fillReport(WSReportDescriptor reportDescriptor) throws WSBusinessException {
		return fillReport(reportDescriptor, parameters);
	}

	public JasperPrint fillReport(Map<String, Object> parameters) throws WSBusinessException {
		return fillReport(reportDescriptor, parameters);
	}

	public void exportToXls(WSReportDescriptor reportDescriptor, Map<String, Object> parameters, String destXlsFile, boolean isXlsx)
			throws WSBusinessException {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(destXlsFile);

			setParameters(parameters);
			// init runs here and again inside fillReport, on the same map.
			init(reportDescriptor);

			JasperPrint print = fillReport(reportDescriptor, parameters);

			// isXlsx selects the OOXML exporter; otherwise the binary XLS exporter is used.
			final JRAbstractExporter exporter = isXlsx ? new JRXlsxExporter(SAFE_JASPER_CONTEXT) : new JRXlsExporter(SAFE_JASPER_CONTEXT);
			configureXlsExporter(exporter, print, out);

			exporter.exportReport();
		} catch (final RuntimeException ex) {
			throwIfResourceDenied(ex);
			throw ex;
		} catch (final JRException ex) {
			throwIfResourceDenied(ex);
			throw new WSBusinessException(WSConfig.getMessageTitle("reportNepodariloSePDF",
							"Nepodařilo se vygenerovat soubor PDF"), ex);
		} catch (IOException ex) {
			throw new WSBusinessException(WSConfig.getMessageTitle("reportNepodariloSePDF",
							"Nepodařilo se vygenerovat soubor PDF"), ex);

		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException ex) {
				throw new WSBusinessException(WSConfig.getMessageTitle("fileNepodariloSeUzavritSoubor",
						"Nepodařilo se uzavřít soubor"), ex);
			}
		}
	}

	private void configureXlsExporter(JRAbstractExporter exporter, JasperPrint jasperPrint, OutputStream outputStream) {
		// Writes all pages to one sheet and ignores page margins. It detects cell types and
		// removes empty rows and columns between cells, so the spreadsheet follows the data rather
		// than the page layout.
		exporter.setParameter(JRXlsExporterParameter.JASPER_PRINT, jasperPrint);
		exporter.setParameter(JRXlsExporterParameter.OUTPUT_STREAM, outputStream);
		exporter.setParameter(JRXlsExporterParameter.IGNORE_PAGE_MARGINS, Boolean.TRUE);
		exporter.setParameter(JRXlsExporterParameter.IS_COLLAPSE_ROW_SPAN, Boolean.TRUE);
		exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
		exporter.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
		exporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
		exporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
		exporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_COLUMNS, Boolean.TRUE);
		exporter.setParameter(JRXlsExporterParameter.IS_FONT_SIZE_FIX_ENABLED, Boolean.TRUE);
	}

	public DocumentReport exportToXls(WSReportDescriptor reportDescriptor, boolean isXlsx) throws WSBusinessException {
		return exportToXls(reportDescriptor, new HashMap(), isXlsx);
	}

	@SuppressWarnings("unchecked")
	public DocumentReport exportToXls(WSReportDescriptor reportDescriptor, Map<String, Object> parameters, boolean isXlsx) throws WSBusinessException {
		try {
			// The given entries are merged into the existing map instead of replacing it.
			// fillReport(results) later fills with this same map.
			if (getParameters() == null) {
				createParameters();
			}
			getParameters().putAll(parameters);

			init(reportDescriptor);

			final List results = readData();

			// Sets the data to the list just read, which is the same list, and fills again with
			// the stored descriptor.
			final JasperPrint jrPrint = fillReport(results);

			final JRAbstractExporter exporter = isXlsx ? new JRXlsxExporter(SAFE_JASPER_CONTEXT) : new JRXlsExporter(SAFE_JASPER_CONTEXT);
			final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			configureXlsExporter(exporter, jrPrint, outputStream);
			exporter.exportReport();
			final byte[] data = outputStream.toByteArray();
			// The attachment name is used when it is not blank, otherwise the descriptor's title;
			// the title appendix is then joined to it with a space.
			final String name = WSUtils.defaultIfNull(WSStringUtils.trimToNull(reportDescriptor.getAttachmentName()),
					reportDescriptor.getTitle());
			final String title = WSStringUtils.join(new String[] {name, reportDescriptor.getTitleAppendix()}, " ");
			return new DocumentReport(title, data);
		} catch (final RuntimeException ex) {
			throwIfResourceDenied(ex);
			throw ex;
		} catch (final JRException ex) {
			throwIfResourceDenied(ex);
			final String messageKey = isXlsx ? "reportNepodariloSeXlsx" : "reportNepodariloSeXls";
			final String defaultMessage = isXlsx ? "Nepodařilo se vygenerovat soubor Xlsx." : "Nepodařilo se vygenerovat soubor Xls.";
			throw new WSBusinessException(dataBL.getMessage(messageKey, defaultMessage), ex);
		}
	}

	public void exportToPdf(WSReportDescriptor reportDescriptor, Map<String, Object> parameters,
			String destPdfFile) throws WSBusinessException {

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(destPdfFile);
			// Builds the whole PDF in memory first, so the file receives it in a single write.
			final byte[] pdfData = exportToPdf(reportDescriptor, parameters).getData();
			out.write(pdfData);
		} catch (IOException ex) {
			throw new WSBusinessException(WSConfig.getMessageTitle("reportNepodariloSePDF",
							"Nepodařilo se vygenerovat soubor PDF"), ex);
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException ex) {
				throw new WSBusinessException(WSConfig.getMessageTitle("fileNepodariloSeUzavritSoubor",
						"Nepodařilo se uzavřít soubor"), ex);
			}
		}
	}

	public DocumentReport exportToPdf(final WSReportDescriptor reportDescriptor) throws WSBusinessException {
		return exportToPdf(reportDescriptor, new HashMap());
	}

	@SuppressWarnings("unchecked")
	public DocumentReport exportToPdf(final WSReportDescriptor reportDescriptor, Map<String, Object> parameters)
			throws WSBusinessException {

		try {
			if (getParameters() == null) {
				createParameters();
			}
			// Merges into the existing map, as exportToXls does.
			getParameters().putAll(parameters);

			init(reportDescriptor);

			final List results = readData();

			final JasperPrint jrPrint = fillReport(results);

			final JRPdfExporter exporter = new JRPdfExporter(SAFE_JASPER_CONTEXT);
			final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

			exporter.setParameter(JRExporterParameter.JASPER_PRINT, jrPrint);
			exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, outputStream);
			// The PDF metadata title includes the appendix that initTitle computed from the data.
			exporter.setParameter(JRPdfExporterParameter.METADATA_TITLE,
					reportDescriptor.getTitleWithAppendix());
			exporter.setParameter(JRPdfExporterParameter.FORCE_LINEBREAK_POLICY, true);

			// Encryption needs both the project's PDF-encryption setting and a descriptor value
			// equal to exactly "TRUE", case-sensitive.
			boolean sifrovatPdf = (getDataBL() != null)
					&& (getDataBL().getProject().getNastaveniAPI().isSifrovaniPdf());
			if (sifrovatPdf && "TRUE".equals(reportDescriptor.getEncrypted())) {
				String userPassword = null;

				// pokud jsou vsechna hesla v datovych VO instancich shodna, ulozim si ho do userPassword
				// jinak userPassword zustane null
				Set<String> userPasswords = new HashSet<String>();
				// Collects the distinct passwords of the data items. For example, ["a", "a"]
				// yields user password "a", while ["a", "b"] yields none from the data; items that
				// all return null count as one null value.
				for (Object item : results) {
					if (item instanceof WSPasswordable) {
						userPasswords.add(((WSPasswordable) item).getPassword());
					}
				}
				if (userPasswords.size() == 1) {
					userPassword = userPasswords.iterator().next();
				} else if (userPasswords.size() > 1) {
					LOG.info("PDF nebude zasifrovano, hesla se u jednotlivych zaznamu lisi.");
				}

				// The descriptor's master password becomes the owner password when it is not
				// blank.
				String ownerPassword = reportDescriptor.getMasterPassword();

				boolean passwordSet = false;

				// pokud mame nastaveny password v reportDescriptoru pouzije se jako owner
				if (!WSValidationUtil.isBlank(ownerPassword)) {
					exporter.setParameter(JRPdfExporterParameter.OWNER_PASSWORD, ownerPassword);
					passwordSet = true;
				}
				// pokud neni userPassword nastaven, pouzije se jako user passwd stejny jako owner
				if (WSValidationUtil.isBlank(userPassword))
					userPassword = ownerPassword;
				// When the data gave no usable user password, the owner password is used as the
				// user password. If both are blank, nothing is set and the PDF stays unencrypted.
				if (!WSValidationUtil.isBlank(userPassword)) {
					exporter.setParameter(JRPdfExporterParameter.USER_PASSWORD, userPassword);
					exporter.setParameter(JRPdfExporterParameter.PERMISSIONS, 3604);
					passwordSet = true;
				}
				// Encryption is switched on only when at least one password was applied.
				if (passwordSet) {
					exporter.setParameter(JRPdfExporterParameter.IS_ENCRYPTED,
							Boolean.TRUE);
				}
			}

			exporter.exportReport();
			final String name = WSUtils.defaultIfNull(WSStringUtils.trimToNull(reportDescriptor.getAttachmentName()),
					reportDescriptor.getTitle());
			final String title = WSStringUtils.joinNotEmpty(
					" ", new String[] {name, reportDescriptor.getTitleAppendix()});
			return new DocumentReport(title, outputStream.toByteArray());
		} catch (final RuntimeException ex) {
			throwIfResourceDenied(ex);
			throw ex;
		} catch (final JRException ex) {
			throw new WSBusinessException(WSConfig.getMessageTitle("reportNepodariloSePDF",
					"Nepodařilo se vygenerovat soubor PDF"), ex);
		}
	}

	public void exportToPdf(String destPdfFile) throws WSBusinessException {
		exportToPdf(reportDescriptor, parameters, destPdfFile);
	}

	@Override
	public DocumentReport getDocumentReport() throws WSBusinessException {
		return exportToPdf(reportDescriptor, parameters);
	}

	@Override
	public final DocumentReport attachIsdocIfNeeded(DocumentReport documentReport, IsdocGenerator generator, PdfSigner signer)
			throws WSBusinessException {
		// Works only when the descriptor asks for ISDOC and the data holds exactly one value
		// object. A null result from the generator leaves the document unchanged.
		if (!getReportDescriptor().isAttachIsdoc()) {
			return documentReport;
		}
		WSValueObject vo = null;
		if (getData() != null && getData().size() == 1) {
			vo = getData().get(0);
		}
		if (vo != null) {
			final byte[] isdoc = generator.generate(getDataBL(), vo, signer);
			if (isdoc != null)
				return addAttachmentToPdf(documentReport, INVOICE_ISDOC_FILE_NAME, isdoc, INVOICE_ISDOC_FILE_NAME + " description");
		}
		return documentReport;
	}

	/**
	 * Pripoji soubor k danemu PDF.
	 * 
	 * @param report
	 *            reprezentuje PDF, ke kteremu se budou pripojovat soubory
	 * @param fileName
	 *            jmeno pripojovaneho souboru.
	 * @param fileContent
	 *            obsah pripojovaneho souboru.
	 * @param fileDescription
	 *            popis pripojovaneho souboru (zobrazi se pri detailu v citelce pdf)
	 * @return modifikovane PDF.
	 * @throws WSBusinessException
	 */
	private DocumentReport addAttachmentToPdf(DocumentReport report, String fileName,
			byte[] fileContent, String fileDescription) throws WSBusinessException {
		// Re-reads the finished PDF and writes an amended copy through a stamper into memory. The
		// given report object is updated in place and also returned.
		PdfReader reader = null;
		PdfStamper stamper = null;
		ByteArrayOutputStream baos = null;
		try {
			reader = new PdfReader(report.getData());
			baos = new ByteArrayOutputStream();
			stamper = new PdfStamper(reader, baos);

			PdfDictionary dict = new PdfDictionary();
			// Embeds the bytes as a text/xml file with a modification date of now and an
			// AFRelationship of Alternative.
			dict.put(new PdfName("ModDate"), new PdfDate(new GregorianCalendar()));
			PdfFileSpecification fs = PdfFileSpecification.fileEmbedded(stamper.getWriter(), null,
					fileName, fileContent, true, "text/xml", dict);
			fs.put(new PdfName("AFRelationship"), new PdfName("Alternative"));
			stamper.addFileAttachment(fileDescription, fs);

			// Needs dataBL. The adapter receives the current descriptor before its configuration
			// is read.
			WSReportAdapter adapter = getDataBL().getReportAdapter();
			if (adapter != null && getReportDescriptor() != null) {
				((WSReportAdapterImpl) adapter).setReportDescriptor(getReportDescriptor());

				final boolean addIsdocLogo = adapter
						.cfgBoolean("addIsdocLogoIfIsdocIsAttached", false);
				if (addIsdocLogo) {
					// The ISDOC logo goes on the last page, whose number equals the page count.
					final int pageNo = reader.getNumberOfPages();
					final String imageResourcePath = "/resources/wsreports/logo_isdoc.png";
					addImageToPdf(stamper, imageResourcePath, pageNo);
				}
			}
			// The stamper writes its output only when closed, so it must be closed before the
			// buffer is read. The second close in the finally block ignores any error.
			stamper.close();
			report.setData(baos.toByteArray());
			return report;
		} catch (IOException | DocumentException ex) {
			throw new WSBusinessException(getDataBL().getMessage(
					"reportNepodariloSePDF", "Nepodařilo se vygenerovat soubor PDF"), ex);
		} finally {
			if (stamper != null) {
				try {
					stamper.close();
				} catch (DocumentException | IOException e) {
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (RuntimeException e) {
				}
			}
		}
	}

	private void addImageToPdf(PdfStamper stamper, final String imageResourcePath, final int pageNo) throws IOException, DocumentException {
		try (final InputStream logoIs = WSReportImpl.class.getResourceAsStream(imageResourcePath)) {
			// The image is added to the PDF body as its own object and referenced directly from
			// there.
			final Image image = Image.getInstance(WSUIUtil.decodeImage(logoIs), null);
			final PdfImage stream = new PdfImage(image, "", null);
			stream.put(new PdfName("ITXT_SpecialId"), new PdfName("123456789"));
			final PdfIndirectObject ref = stamper.getWriter().addToBody(stream);
			image.setDirectReference(ref.getIndirectReference());

			// Coordinates are PDF points measured from the lower-left corner: 36 by 20 points is
			// half an inch by about 7 mm, and the image is scaled to 50 by 16 points.
			image.setAlignment(Image.ALIGN_RIGHT + Image.TEXTWRAP);
			// position of the image from the lower left corner
			image.setAbsolutePosition(36, 20);

			// absolute size of the image
			image.scaleAbsolute(50, 16);

			final PdfContentByte over = stamper.getOverContent(pageNo);
			over.addImage(image);
		}
	}

	public void exportToPdf(WSReportDescriptor reportDescriptor, String destPdfFile) throws WSBusinessException {
		exportToPdf(reportDescriptor, parameters, destPdfFile);
	}

	public void exportToPdf(Map<String, Object> parameters, String destPdfFile) throws WSBusinessException {
		exportToPdf(reportDescriptor, parameters, destPdfFile);
	}

	@Override
	public List<WSValueObject> getData() {
		return data;
	}

	@Override
	public void setData(List<WSValueObject> data) {
		Class dataClass = getDataClass(data);
		// typeSafe is true when getDataClass yields null or a WSValueObject subtype.
		typeSafe = (dataClass == null || WSValueObject.class.isAssignableFrom(dataClass));
		this.data = data;
	}

	@Override
	public void setDataIgnoreType(List data) {
		// Accepts a raw list of any element type and marks the data as not type-safe.
		typeSafe = false;
		this.data = data;
	}

	private List readData() {
		return data;
	}

	public String getPrinterNameFilter() {
		return printerNameFilter;
	}

	public void setPrinterNameFilter(String printerName) {
		this.printerNameFilter = printerName;
	}

	private PrintService getDefaultPrintService() throws JRException {
		// With no print services at all, this fails even when no filter is set.
		PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
		if (services.length == 0) {
			throw new JRException(NO_PRINTER_AVAILABLE_MESSAGE);
		}
		String printerNameFilter = getPrinterNameFilter();
		// Without a filter, the system default service is returned. That may be null when the
		// system has services but no default.
		if (printerNameFilter == null) {
			return PrintServiceLookup.lookupDefaultPrintService();
		}
		// Takes the first service whose name equals the filter, ignoring case; no match raises the
		// same no-printer message.
		for (PrintService printService : services) {
			if (printService.getName().equalsIgnoreCase(printerNameFilter)) {
				return printService;
			}
		}
		throw new JRException(NO_PRINTER_AVAILABLE_MESSAGE);
	}

	public void printReport(JasperPrint jrPrint, boolean withPrintDlg) throws WSBusinessException {
		try {
			// A null report or a report with no pages is rejected before any print job is created.
			if (jrPrint == null || jrPrint.getPages() == null || jrPrint.getPages().isEmpty()) {
				String msg = WSConfig.getMessageTitle("reportZadneStranky",
						"Report neobsahuje žádné stránky.");
				throw new WSPrinterException(msg, null);
			}
			PrintRequestAttributeSet printAttributes = new HashPrintRequestAttributeSet();
			printAttributes.add(new Copies(1));
			setOrientation(jrPrint, printAttributes);
			// The attribute set built above is used only on the filtered path through
			// exportReport.
			if (getPrinterNameFilter() == null) {
				JasperPrintManager.getInstance(SAFE_JASPER_CONTEXT).print(jrPrint, withPrintDlg);
			} else {
				exportReport(jrPrint, printAttributes, withPrintDlg);
			}
		} catch (final RuntimeException ex) {
			throwIfResourceDenied(ex);
			throw ex;
		} catch (final JRException jrex) {
			throwIfResourceDenied(jrex);
			// Matches the exact text of NO_PRINTER_AVAILABLE_MESSAGE to raise the dedicated
			// exception.
			if (NO_PRINTER_AVAILABLE_MESSAGE.equals(jrex.getMessage())) {
				String msgError = WSConfig.getMessageTitle("reportImplNeniPripojenaTiskarna",
						"Není připojena žádná tiskárna.");
				throw new NoPrinterAvailableException(msgError, jrex);
			}
			Throwable cause = jrex.getCause();
			// On Linux, a NullPointerException with the message "null attribute" as the cause is
			// reported as a printer-settings problem.
			if (cause instanceof NullPointerException && "null attribute".equals(cause.getMessage()) && WSOSUtil.isLinux()) {
				final String msg = WSConfig.getMessageTitle("reportImplNepodariloVytisknout",
						"Nepodařilo se vytisknout tiskovou sestavu.");
				throw new LinuxPrinterSettingsException(msg, jrex);
			} else if (cause instanceof PrinterException) {
				// For printer I/O failures, the wrapped IOException's message is used; it may be
				// null.
				if (cause instanceof PrinterIOException) {
					final IOException ioEx = ((PrinterIOException) cause).getIOException();
					final String msg = (ioEx != null) ? ioEx.getLocalizedMessage() : null;
					throw new WSPrinterException(msg, jrex);
				}
				throw new WSPrinterException(cause.getLocalizedMessage(), jrex);
			}
			String msgStr = WSConfig.getMessageTitle("reportImplNepodariloVytisknout",
					"Nepodařilo se vytisknout tiskovou sestavu.");
			// The report code is appended directly after the message text.
			throw new WSBusinessRTException(msgStr + getReportDescriptor().getReportCode(), jrex);
		} finally {
			// Closes the streams recorded for this report even when printing fails.
			clean();
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void setOrientation(final JasperPrint jrPrint, final PrintRequestAttributeSet printRequestAttributeSet) {
		// JasperReports measures in points, and 72 points make an inch. For example, a 595 by 842
		// portrait page with 20-point margins gives a 555 by 802 area, about 7.71 by 11.14 inches,
		// starting at 0.28 inch.
		if (!printRequestAttributeSet.containsKey(MediaPrintableArea.class)) {
			final int printableWidth = jrPrint.getPageWidth() - jrPrint.getLeftMargin().intValue() - jrPrint.getRightMargin().intValue();
			final int printableHeight = jrPrint.getPageHeight() - jrPrint.getTopMargin().intValue() - jrPrint.getBottomMargin().intValue();
			final MediaPrintableArea mpa;
			switch (jrPrint.getOrientationValue()) {
			case LANDSCAPE:
				// For landscape, the origin and size are given with width and height swapped.
				mpa = new MediaPrintableArea(jrPrint.getTopMargin().intValue() / 72F,
						jrPrint.getLeftMargin().intValue() / 72F,
						printableHeight / 72F,
						printableWidth / 72F,
						MediaPrintableArea.INCH);
				break;
			default:
				mpa = new MediaPrintableArea(jrPrint.getLeftMargin().intValue() / 72F,
						jrPrint.getTopMargin().intValue() / 72F,
						printableWidth / 72F,
						printableHeight / 72F,
						MediaPrintableArea.INCH);
				break;
			}
			printRequestAttributeSet.add(mpa);
		}
		// Attributes that are already present are kept; only missing ones are added.
		if (!printRequestAttributeSet.containsKey(OrientationRequested.class)) {
			final OrientationRequested orientation;
			switch (jrPrint.getOrientationValue()) {
			case LANDSCAPE:
				orientation = OrientationRequested.LANDSCAPE;
				break;
			default:
				orientation = OrientationRequested.PORTRAIT;
				break;
			}
			printRequestAttributeSet.add(orientation);
		}
	}

	private boolean exportReport(final JasperPrint jrPrint, final PrintRequestAttributeSet printRequestAttributes,
			final boolean withPrintDialog) throws JRException {
		final PrintService printService;
		final PrinterJob printerJob = PrinterJob.getPrinterJob();
		if (withPrintDialog) {
			// Remembers whether Media was present before the dialog, so that Media added by the
			// dialog can be removed afterwards.
			boolean removeMediaFromAttributes = !printRequestAttributes.containsKey(Media.class);
			Media prefferedMedia = (Media) printRequestAttributes.get(Media.class);
			try {
				printerJob.setPrintService(getDefaultPrintService());
				JRPrinterAWT.initPrinterJobFields(printerJob);
			} catch (final PrinterException e) {
				throw new JRException(e);
			}
			// A cancelled dialog returns false without printing; printReport does not look at the
			// result.
			if (!printerJob.printDialog(printRequestAttributes)) {
				return false;
			}

			printService = printerJob.getPrintService();

			if (prefferedMedia != null) {
				printRequestAttributes.add(prefferedMedia);
			} else if (removeMediaFromAttributes) {
				printRequestAttributes.remove(Media.class);
			}
			// The printable area and orientation are removed before export, whether setOrientation
			// or the dialog set them.
			printRequestAttributes.remove(MediaPrintableArea.class);
			printRequestAttributes.remove(OrientationRequested.class);
		} else {
			// Without a dialog, the filtered service receives the attributes unchanged.
			printService = getDefaultPrintService();
		}

		JRPrintServiceExporter exporter = new JRPrintServiceExporter(SAFE_JASPER_CONTEXT);
		exporter.setParameter(JRExporterParameter.JASPER_PRINT, jrPrint);
		exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE,
				printService);
		exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET,
				printRequestAttributes);
		exporter.exportReport();

		return true;
	}

	private void textPrint(final JasperPrint jrPrint, final PrintService printService) throws JRException {
		final JRTextExporter textExporter = new JRTextExporter(SAFE_JASPER_CONTEXT);
		final StringBuffer sb = new StringBuffer();
		final String outputEncoding = "ISO-8859-2";
		textExporter.setParameter(JRExporterParameter.JASPER_PRINT, jrPrint);
		textExporter.setParameter(JRExporterParameter.OUTPUT_STRING_BUFFER, sb);
		// Lays the text out on a grid of 40 by 8 characters, each 8 by 11 points.
		textExporter.setParameter(JRTextExporterParameter.PAGE_WIDTH, 40);
		textExporter.setParameter(JRTextExporterParameter.PAGE_HEIGHT, 8);
		textExporter.setParameter(JRTextExporterParameter.CHARACTER_WIDTH, 8f);
		textExporter.setParameter(JRTextExporterParameter.CHARACTER_HEIGHT, 11f);
		textExporter.exportReport();

		try {
			final DocPrintJob textJob = printService.createPrintJob();
			final DocAttributeSet das = new HashDocAttributeSet();
			final PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
			final DocFlavor docFlavor = new DocFlavor.BYTE_ARRAY(
					"text/plain; charset=" + outputEncoding);
			// Sends the text to the given service as plain bytes in ISO-8859-2. getBytes replaces
			// characters that charset cannot represent.
			textJob.print(new SimpleDoc(
					sb.toString().getBytes(outputEncoding), docFlavor, das), pras);
		} catch (final PrintException e) {
			throw new JRException(e);
		} catch (UnsupportedEncodingException e) {
			throw new JRException(e);
		}
	}

	/**
	 * Inner, non-static exception classes, so each one needs an enclosing WSReportImpl instance;
	 * printReport raises them for its specific failure cases.
	 */
	public class LinuxPrinterSettingsException extends WSBusinessException {

		public LinuxPrinterSettingsException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	public class NoPrinterAvailableException extends WSBusinessException {

		public NoPrinterAvailableException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	public class WSPrinterException extends WSBusinessException {

		public WSPrinterException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	@FunctionalInterface
	public static interface IsdocGenerator {

		/**
		 * Returns the ISDOC bytes for one value object, or null to leave the PDF without an
		 * attachment.
		 */
		byte[] generate(final WSValueObjectBL dataBL, final WSValueObject vo, final PdfSigner signer)
				throws WSBusinessException;
	}

	public String getMonthName(Calendar cal, int offset) {
		// Both overloads format with this instance's locale code.
		return WSFormatUtil.formatMonthYear(cal, offset, getLocaleCode());
	}

	public String getMonthName(int monthNumber) {
		return WSFormatUtil.formatMonthYear(monthNumber, getLocaleCode());
	}

	/** @deprecated use {@link WSReportHelper#formatNazev(String)} */
	@Deprecated
	public static String formatNazev(String nazev) {
		return WSReportHelper.formatNazev(nazev);
	}

	/** @deprecated use {@link WSFormatUtil#formatCurrencyByValSettings} */
	@Deprecated
	public static String formatCena(double cenaMj, final String localeCode, final WSValueObjectBL voBL,
			final String propertyName) {
		// The locale comes from the code plus the legislation country, so voBL must not be null.
		final Locale locale = WSConfig.createCorrectLocale(localeCode, voBL.getCurrentLegislationCountryCode());
		return WSFormatUtil.formatCurrencyByValSettings(cenaMj, voBL, propertyName, locale);
	}

	/** @deprecated use {@link WSFormatUtil#formatDualExchangeRate(double, String)} */
	@Deprecated
	public static String formatDualKurz(double dualKurz, String localeCode) {
		return WSFormatUtil.formatDualExchangeRate(dualKurz, localeCode);
	}

	/** @deprecated use {@link WSReportHelper#transformCollectionToString(Collection, String)} */
	@Deprecated
	public static String transformCollectionToString(Collection kolekce, String propertyName) {
		return WSReportHelper.transformCollectionToString(kolekce, propertyName);
	}

	/** @deprecated use {@link WSReportHelper#transformCollectionToString(Collection)} */
	@Deprecated
	public static String transformCollectionToString(Collection kolekce) {
		return WSReportHelper.transformCollectionToString(kolekce);
	}

	/** @deprecated use {@link WSReportHelper#getLocalizedName(WSReportDescriptor, String, WSBundle)} */
	@Deprecated
	public static String getLocalizedName(WSReportDescriptor elem, String modul, WSBundle bundle) {
		return WSReportHelper.getLocalizedName(elem, modul, bundle);
	}

	/** @deprecated use {@link WSReportHelper#getLocalizedName(WSReportDescriptor, String, WSBundle, boolean)} */
	@Deprecated
	public static String getLocalizedName(WSReportDescriptor elem, String modul, WSBundle bundle, boolean withProperties) {
		return WSReportHelper.getLocalizedName(elem, modul, bundle, withProperties);
	}

	/** @deprecated use {@link WSReportHelper#getReportTitle0} */
	@Deprecated
	public static String getReportTitle0(String reportName, WSBundle bundle, boolean bDefaultTextWhenNotExist) {
		// Returns an empty string when no title setting is found.
		final WSLangSetting ls = WSReportHelper.getReportTitle0(reportName, bundle, "_title", bDefaultTextWhenNotExist);
		return (ls != null) ? ls.getTitle() : "";
	}

}
