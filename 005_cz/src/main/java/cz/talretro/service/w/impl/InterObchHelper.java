/*
 * Synchronizes accounting data with an internet shop over HTTP. The shop's sync endpoint is found
 * through a small text file on the shop. A "detect" request to that endpoint returns an XML
 * document describing the shop and the functions it supports, and price lists and orders are then
 * exchanged as XML in either direction. The detect document is kept in the doc field, so
 * checkInternetShop or readShopInfo must run before supports, getSupportedStockSynch or
 * synchInternetShop. Each exchange step either downloads XML into a temporary file and imports it,
 * or exports records into a temporary file and uploads it, then stores a progress mark on the
 * Konektor so the next run can ask only for changes. Results collect in the shared synchMsg,
 * isSynchError and extendedErrorMsg fields, which the getters read after a run.
 */
package cz.talretro.service.w.impl;

import cz.talretro.WSProject;
import cz.talretro.api.EvidenceType;
import cz.talretro.api.ListParameters;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.client.UsernamePasswordAuthenticator;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.LoadXmlImportProgressListener;
import cz.talretro.exportimport.SaveDataImportProgressListener;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklObchBLImpl;
import cz.talretro.service.dok.impl.PolObchBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.exporter.CenikXmlExporter;
import cz.talretro.service.exporter.ExporterFactory;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.UctoImportLicenseCompliance;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.BatchImportHelper;
import cz.talretro.service.importer.DokladXmlImporter;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.importer.PolDoklXmlImporter;
import cz.talretro.service.importer.PolObchXmlImporter;
import cz.talretro.stapler.export.XMLDataWriter;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSToXml;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.w.Konektor;
import cz.talretro.vo.w.UctoExtId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.TransformerException;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.StatusLine;
import org.apache.commons.httpclient.methods.GetMethod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Stateful helper: the detect document, the cached sync types, and the messages and error flags of
 * the last run all live in instance fields that each call overwrites.
 */
public class InterObchHelper {

	private static final Logger LOG = LoggerFactory.getLogger(InterObchHelper.class);

	/**
	 * getInternetShopUrl prepends PROTOCOL only when the address starts with neither of these, and
	 * uses their lengths to find where the host part ends.
	 */
	private static final String PROTOCOL = "http://";
	private static final String PROTOCOL_SSL = "https://";
	private static final String WEB_SEP = "/";
	/**
	 * Path of a text file on the shop whose content is the path of the sync endpoint;
	 * SYNC_XML_PATH_OLD is tried when this file cannot be read.
	 */
	private static final String SYNC_XML_PATH = WEB_SEP+".talretro-sync-xml.txt";
	private static final String SYNC_XML_PATH_OLD = WEB_SEP+".talretro-sync-xml";

	/**
	 * Each command is sent as a query on the sync endpoint, such as base + "/?c=stock-export",
	 * with optional parameters appended as "&last=..." or "&noSync=true".
	 */
	private static final String ORDER_PREFIX = WEB_SEP+"?";
	private static final String ORDER_DETECT_SHOP = "c=detect";
	private static final String ORDER_STOCK_IMPORT = "c=stock-import";
	private static final String ORDER_STOCK_EXPORT = "c=stock-export";
	private static final String ORDER_ORDER_IMPORT_STATUS = "c=order-import-status";
	private static final String ORDER_ORDER_EXPORT = "c=order-export";
	private static final String ORDER_PARAM_PREFIX = "&";
	private static final String ORDER_PARAM_LAST = "last=";
	private static final String ORDER_NO_SYNC = "noSync=";

	/**
	 * Tag and attribute names read from the detect document and from the root element of
	 * downloaded data.
	 */
	private static final String TAG_SUPPORT = "support";
	private static final String TAG_TALRETRO_XML = "talretro";
	private static final String TAG_ATTR_LAST = "last";
	private static final String TAG_PREFIX = "prefix";
	private static final String TAG_STOCK_LAST = "stockLast";

	/**
	 * Detect document returned by the shop; getNodeValue and supports read from it, and it stays
	 * null until checkInternetShop or readShopInfo succeeds.
	 */
	private Document doc;
	private WSProject project;
	/**
	 * Cache filled by the first successful getSupportedStockSynch; it is never cleared, so a later
	 * change in shop support is not seen by the same instance.
	 */
	private List<WSLokCiselnik> synchShopTypes;
	/**
	 * Accumulated, newline-separated report of the current synchronization; each step appends its
	 * result or error text here.
	 */
	private String synchMsg;
	/**
	 * Functions the user requested that the shop does not list under its support element;
	 * getSynchMsg appends their tags to the report.
	 */
	private List<ShopFunctionality> reqButUnsupportedFuncs;
	/**
	 * Set by any failed step, by an interruption, by an exception escaping synchInternetShop, or
	 * when some requested function is unsupported.
	 */
	private boolean isSynchError;
	/**
	 * HTTP status code and reason phrase, or the upload error status, from the last failed
	 * request; synchInternetShop clears it on each run.
	 */
	private String extendedErrorMsg;
	/**
	 * Task used for progress messages and interruption checks; it must be non-null before any sync
	 * step runs.
	 */
	private WSRunnableTask rTask;

	public InterObchHelper(WSProject project) {
		this.project = project;
	}

	/**
	 * synchInternetShop replaces rTask with its own argument, so the task given here only matters
	 * for calls made outside that method.
	 */
	public InterObchHelper(WSRunnableTask rTask, WSProject project) {
		this.rTask = rTask;
		this.project = project;
	}

	/**
	 * Fetches the detect document and copies the shop's name, organisation and type from the first
	 * element of each tag onto the connector; a missing tag sets null. It returns true on success
	 * and throws on any connection or parse failure.
	 */
	public boolean checkInternetShop(Konektor konektor) throws WSServerConfigException {
		doc = getShopXmlInfo(konektor);

		konektor.setNazev(getNodeValue("name"));
		konektor.setOrganizace(getNodeValue("organisation"));
		konektor.setTyp(getNodeValue("type"));

		return true;
	}

	/**
	 * Builds the sync choices this shop allows from the "typSynchCenik" code list, in a fixed
	 * order: push to shop, pull from shop, manual (each only when the matching support tag is
	 * present), then none. Database errors become a localized exception, and the code-list BL is
	 * closed in every case.
	 */
	@SuppressWarnings("unchecked")
	public List<WSLokCiselnik> getSupportedStockSynch() throws WSDaoLocalizedException {
		if (synchShopTypes != null) {
			return synchShopTypes;
		}
		WSLokCiselnikBLImpl lokCiselnikBL = null;
		try {
			lokCiselnikBL = (WSLokCiselnikBLImpl) WSBLFactory.createBL(WSBaseFormConstants.CIS_LOKCIS_ID, project);
			List<WSLokCiselnik> allSynchShopTypes = lokCiselnikBL.readCiselnikItems("typSynchCenik");
			List<WSLokCiselnik> suppTypes = new ArrayList<WSLokCiselnik>();
			if (supports(ShopFunctionality.STOCK_IMPORT)) {
				suppTypes.add(findLokCiselnik(allSynchShopTypes, "typSynchCenik.veW10"));
			}
			if (supports(ShopFunctionality.STOCK_EXPORT)) {
				suppTypes.add(findLokCiselnik(allSynchShopTypes, "typSynchCenik.naWebu"));
			}
			if (supports(ShopFunctionality.STOCK_MANUAL)) {
				suppTypes.add(findLokCiselnik(allSynchShopTypes, "typSynchCenik.rucne"));
			}
			// The "none" choice is always offered, whatever the shop supports.
			suppTypes.add(findLokCiselnik(allSynchShopTypes, "typSynchCenik.zadna"));
			
			synchShopTypes = suppTypes;
		} catch (WSDaoException exc) {
			String errMsg = WSConfig.getMessageTitle("interObchSynchChybaDao", "Nastala chyba při práci s databází.");
			throw new WSDaoLocalizedException(errMsg, exc);
		} finally {
			if (lokCiselnikBL != null) {
				lokCiselnikBL.close();
			}
		}
		return synchShopTypes;
	}

	/**
	 * Returns the first entry whose code equals kod exactly; a code missing from the list is a
	 * configuration error and throws a runtime exception instead of returning null.
	 */
	private WSLokCiselnik findLokCiselnik(List<WSLokCiselnik> allSynchShopTypes, String kod) {
		for (WSLokCiselnik lc : allSynchShopTypes) {
			if (lc.getKod().equals(kod)) {
				return lc;
			}
		}
		throw new WSBusinessRTException(MessageFormat.format("Couldn`t find synch. shop type with code {0}.", kod));
	}

	/**
	 * Loads only the detect document, without changing the connector; this satisfies the
	 * precondition of supports and synchInternetShop.
	 */
	public void readShopInfo(Konektor konektor) throws WSServerConfigException {
		doc = getShopXmlInfo(konektor);
	}

	/**
	 * Runs the stock step and then the orders step against the resolved endpoint, and returns the
	 * requested but unsupported functions of both steps. Callers read getSynchMsg, isSynchError
	 * and getExtendedErrorMsg afterwards.
	 */
	public List<ShopFunctionality> synchInternetShop(Konektor konektor, SynchAttributes attr, WSRunnableTask rTask) throws WSServerConfigException, IOException, TransformerException, WSDaoException {
		this.rTask = rTask;

		if (doc == null) {
			throw new IllegalStateException("Call readShopInfo method first.");
		}
		// Errors from an earlier run must not leak into this one, so the flags are reset before
		// any request is made.
		isSynchError = false;
		extendedErrorMsg = null;
		// Remains true if any exception leaves the try block, so the finally block marks the run
		// as failed even though the exception itself propagates.
		boolean running = true;
		try {
			synchMsg = "";
			reqButUnsupportedFuncs = new ArrayList<ShopFunctionality>();

			String iShopUrl = getInternetShopUrl(konektor);
			reqButUnsupportedFuncs.addAll(synchStock(konektor, attr, iShopUrl));
			reqButUnsupportedFuncs.addAll(synchOrders(konektor, attr, iShopUrl));

			// Unsupported requested functions count as an error, although the supported steps have
			// already run.
			isSynchError |= !reqButUnsupportedFuncs.isEmpty();

			running = false;

			return reqButUnsupportedFuncs;
		} finally {
			if (running) {
				isSynchError = true;
			}
		}
	}

	public boolean isSynchError() {
		return isSynchError;
	}

	public String getExtendedErrorMsg() {
		return extendedErrorMsg;
	}

	/**
	 * Drops one trailing newline from the report. When unsupported functions exist, it instead
	 * returns the untrimmed report, a newline, the label and the tags in brackets, e.g.
	 * "[stock-import,order-export]" followed by a newline.
	 */
	public String getSynchMsg() {
		String result;
		if (synchMsg.endsWith("\n")) {
			int clearLength = synchMsg.length() - "\n".length();
			result = synchMsg.substring(0, clearLength);
		} else {
			result = synchMsg;
		}
		if (!reqButUnsupportedFuncs.isEmpty()) {
			StringBuilder buff = new StringBuilder();

			// The separating newline is added only when some report text exists, so a report of
			// unsupported functions alone starts directly with the label.
			if (synchMsg.length() != 0) {
				buff.append(synchMsg);
				buff.append("\n");
			}
			buff.append(WSConfig.getLabelTitle("konektorNepodporovaneFce", "Internetový obchod nepodporuje následující požadované funkce:"));
			buff.append("\n[");
			for (ShopFunctionality func : reqButUnsupportedFuncs) {
				buff.append(func.getFunctionalityTag());
				buff.append(",");
			}
			// Removes the comma after the last tag; the list is known to be non-empty here, so at
			// least one comma exists.
			buff.deleteCharAt(buff.length() - 1);
			buff.append("]\n");

			return buff.toString();
		}

		return result;
	}

	/**
	 * Appends the interruption text and sets the error flag once per call that sees the
	 * interruption; callers stop their step when it returns true.
	 */
	private boolean testInterrupted() {
		if (rTask.isInterrupted()) {
			synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorSynchPrerusena", "Synchronizace s internetovým obchodem přerušena uživatelem."));
			isSynchError = true;
		}
		return rTask.isInterrupted();
	}

	/**
	 * Counts items whose value object is an instance of clazz or of a subclass; items without a
	 * value object are skipped.
	 */
	@SuppressWarnings("unchecked")
	private int countObjectsWith(Set<ImportSaver.ItemForPersister> items, Class clazz) {
		int count = 0;
		for (ImportSaver.ItemForPersister ifp : items) {
			if (ifp.getValueObject() != null && clazz.isAssignableFrom(ifp.getValueObject().getClass())) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Options of one run, set by the caller as public fields. cenSkl gates the whole stock step
	 * and objAdr the whole orders step; "Prijmout" means receiving from the shop and "Odeslat"
	 * means sending to it.
	 */
	public static class SynchAttributes {
		public boolean cenSkl = false;

		/**
		 * When set and a previous mark exists, the price-list pull asks the shop only for changes
		 * since that mark.
		 */
		public boolean cenSklPrijmoutZmeny = false;

		public boolean cenSklPrijmoutVse = false;

		public boolean cenSklPrijmoutObrazky = false;

		/**
		 * When set and a previous push time exists, only price lists updated after that time are
		 * pushed.
		 */
		public boolean cenSklOdeslatZmeny = false;

		public boolean cenSklOdeslatVse = false;
		
		public boolean cenSklOdeslatObrazky = false;

		public boolean objAdr = false;
		
		/**
		 * When set and a mark exists, only orders newer than the shop-supplied mark are pulled.
		 */
		public boolean objAdrPrijmoutZmeny = false;
		
		public boolean objAdrPrijmoutVse = false;

		/**
		 * When set and a previous push time exists, only orders updated after that time have their
		 * status pushed.
		 */
		public boolean objAdrOdeslatZmeny = false;
		
		public boolean objAdrOdeslatVse = false;
	}

	/**
	 * The connector's sync type selects the direction. "veW10" pushes local price lists to the
	 * shop (the shop's stock-import), and "naWebu" pulls the shop's list into this system
	 * (stock-export). Other types do nothing here. A missing shop function is reported, not
	 * thrown.
	 */
	private List<ShopFunctionality> synchStock(Konektor konektor, SynchAttributes attr, String iShopUrl) throws WSServerConfigException, IOException, TransformerException, WSDaoException {
		if (!attr.cenSkl) {
			return Collections.emptyList();
		}
		List<ShopFunctionality> unsuppFuncs = new ArrayList<ShopFunctionality>();
		
		boolean canImportStock = supports(ShopFunctionality.STOCK_IMPORT);
		boolean canExportStock = supports(ShopFunctionality.STOCK_EXPORT);

		// The interruption is checked before each direction, so a cancel stops the remaining work
		// but keeps what is already done.
		if (testInterrupted()) {
			return unsuppFuncs;
		}

		if ("typSynchCenik.veW10".equals(konektor.getTypSynchCenikK())) {
			if (canImportStock) {
				importStock(konektor, attr, iShopUrl);
			} else {
				unsuppFuncs.add(ShopFunctionality.STOCK_IMPORT);
			}
		}
		if (testInterrupted()) {
			return unsuppFuncs;
		}
		if ("typSynchCenik.naWebu".equals(konektor.getTypSynchCenikK())) {
			if (canExportStock) {
				exportStockInternal(konektor, attr, iShopUrl, ORDER_STOCK_EXPORT);
			} else {
				unsuppFuncs.add(ShopFunctionality.STOCK_EXPORT);
			}
		}
		return unsuppFuncs;
	}

	/**
	 * Pulls the shop's price list: it downloads the XML, stores it in a temporary file,
	 * batch-imports it, and advances the connector's pull mark only on success. Business errors
	 * end the step with a report line; DAO, I/O and transformer errors propagate. The temporary
	 * file and service are released in every case.
	 */
	private void exportStockInternal(Konektor konektor, SynchAttributes attr, String iShopUrl, String urlOrder) throws WSServerConfigException, WSDaoException, IOException, TransformerException {
		rTask.setMessage(WSConfig.getMessageTitle("konektorExportCenikProgressMsg", "Exportuji ceník z internetového obchodu..."));
		File tmpFile = null;
		CenikBLImpl cenikBL = null;
		WSBaseService baseService = null;
		try {
			tmpFile = WSFileUtil.createTempFile("exportStock", true);

			// With a stored mark, the URL becomes ".../?c=stock-export&last=<mark>", where a
			// space-separated date-time mark is sent with a "T" separator instead.
			iShopUrl = iShopUrl.concat(ORDER_PREFIX).concat(urlOrder);
			if (!WSValidationUtil.isBlank(konektor.getLastExportStock()) && attr.cenSklPrijmoutZmeny) {
				iShopUrl = iShopUrl.concat(ORDER_PARAM_PREFIX).concat(ORDER_PARAM_LAST).concat(konektor.getLastExportStock().replace(" ", "T"));
			}
			// The whole response is parsed in memory first, because its root element later
			// supplies the new mark.
			Document goods = getDocument(iShopUrl, getAuthenticator(konektor));
			OutputStream out = new FileOutputStream(tmpFile);
			WSToXml.writeXml(goods, out);
			out.close();

			baseService = new WSBaseService(UctoFormConstants.CEN_AKT_ID, null, project);
			cenikBL = (CenikBLImpl) baseService.getMasterVoBL();
			Set<ImportSaver.ItemForPersister> voList = null;
			XmlImporter xmlImporter = null;
			try {
				xmlImporter = ImporterFactory.createXmlImporter(cenikBL, false, true);
				xmlImporter.setProgressListener(new LoadXmlImportProgressListener(rTask));
				xmlImporter.findXmlSize(tmpFile.getCanonicalPath());
				BatchImportHelper batchImport = new BatchImportHelper(xmlImporter, false, null);

				batchImport.go(null, tmpFile.getCanonicalPath());
				if (batchImport.isWasSuccess()) {
					// The new mark is the "last" attribute of the shop response's root talretro
					// element; a blank value keeps the old mark.
					String lastExportStock = getNodeAttrValue(goods, TAG_TALRETRO_XML, TAG_ATTR_LAST);
					if (!WSValidationUtil.isBlank(lastExportStock)) {
						konektor.setLastExportStock(lastExportStock);
					}
				} else {
					// On a failed batch the mark stays unchanged, so the next incremental pull
					// asks for the same changes again.
					synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorExportCenikuChyba", "Při zpracování ceníku z internetového obchodu nastala chyba: %p.", new Object[]{getPrettyErrorList(batchImport.getStringResults())})).concat("\n");
					isSynchError = true;
					return;
				}
			} catch (WSDaoException exc) {
				// DAO errors are rethrown unchanged so they are not reported as a mere processing
				// error by the next catch clause.
				throw exc;
			} catch (WSBusinessException exc) {
				LOG.error("Processing of price list from e-shop failed.", exc);
				synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorExportCenikuChyba", "Při zpracování ceníku z internetového obchodu nastala chyba: %p.", new Object[]{exc.getLocalizedMessage()}));
				isSynchError = true;
				return;
			} finally {
				if (xmlImporter != null) {
					xmlImporter.dispose();
				}
			}
			// Reached only after a successful batch; the importer's total count reports the number
			// of records received.
			synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorExportCeniku", "Počet exportovaných záznamů ceníku z internetového obchodu: %p.", new Object[]{xmlImporter.getTotalCount()})).concat("\n");
		} finally {
			if (tmpFile != null) {
				tmpFile.delete();
			}
			if (baseService != null) {
				baseService.close();
			}
		}
	}

	/**
	 * Decrypts the stored password into the connector on first use; when no password is stored,
	 * the authenticator gets a null password.
	 */
	private UsernamePasswordAuthenticator getAuthenticator(Konektor konektor) {
		if (konektor.getDecryptedPassword() == null && konektor.getHeslo() != null) {
			KonektorBLImpl.decryptPassword(konektor);
		}
		return new UsernamePasswordAuthenticator(konektor.getLogin(), konektor.getDecryptedPassword());
	}

	/**
	 * Pushes local price lists flagged for the e-shop, uploads them to the shop's stock-import
	 * command, and records the newest update time as the next push mark. Errors while writing the
	 * XML end the step with a report line; upload errors throw.
	 */
	private void importStock(Konektor konektor, SynchAttributes attr, String iShopUrl) throws WSServerConfigException, IOException, TransformerException, WSDaoException {
		rTask.setMessage(WSConfig.getMessageTitle("konektorImportCenikuProgressMsg", "Importuji stav na skladě na internetový obchod..."));
		File tmpFile = null;
		WSBaseService baseService = null;

		// The shop prefix from the detect document is required, because createNewExtIds recognizes
		// the shop's external ids by it; without it the step fails before anything is written.
		String iShopPrefix = getNodeValue(TAG_PREFIX);
		if (WSValidationUtil.isEmpty(iShopPrefix)) {
			String errMsg = WSConfig.getMessageTitle("konektorChybiIShopPrefix", "Internetový obchod nemá nastaven element prefix na url %p.", new Object[]{iShopUrl.concat(ORDER_PREFIX).concat(ORDER_DETECT_SHOP)});
			throw new WSServerConfigException(errMsg);
		}
		try {
			tmpFile = WSFileUtil.createTempFile("importStock", true);

			baseService = new WSBaseService(UctoFormConstants.CEN_AKT_ID, null, project);
			CenikBLImpl cenikBL = (CenikBLImpl) baseService.getMasterVoBL();
			CenikXmlExporter exporter = (CenikXmlExporter) ExporterFactory.createXmlExporter(UctoFormConstants.CEN_AKT_ID, project, null);
			// Both add-ons are requested so that the exported records carry their external ids,
			// which the shop uses to match its items.
			exporter.addAddonInfo(ListParameters.AddonInfo.externalIdsOnly);
			exporter.addAddonInfo(ListParameters.AddonInfo.externalIds);
			WSFilters.WSFilter filter = WSFilters.eq("exportNaEshop", true);
			// Without the incremental option or a previous mark, every flagged price list is sent.
			if (attr.cenSklOdeslatZmeny && konektor.getLastImportStock() != null) {
				WSFilters.WSFilter younger = WSFilters.gt("lastUpdateTimestamp", konektor.getLastImportStock());
				filter = WSFilters.and(filter, younger);
			}
			List<Cenik> ceniky = cenikBL.readTO(filter);
			int cnt = 0;
			// With nothing to send, no upload happens, the mark stays unchanged and the report
			// shows zero.
			if (!ceniky.isEmpty()) {
				try {
					XMLStreamWriter file;
					try (OutputStream out = new FileOutputStream(tmpFile)) {
						file = WSToXml.createXMLStreamWriter(out);

						XMLDataWriter writer = new XMLDataWriter(file, null);
						exporter.setValues(cenikBL, writer, ceniky.iterator(), false);
						writer.close();
					} catch (XMLStreamException e) {
						throw new WSBusinessException(e);
					} catch (IOException e) {
						throw new WSBusinessException(e);
					}
				} catch (WSBusinessException exc) {
					LOG.error("Preparation of price lists for e-shop failed.", exc);
					synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorImportCenikuChyba", "Při přípravě ceníků pro internetový obchod nastala chyba: %p.", new Object[]{exc.getLocalizedMessage()}));
					isSynchError = true;
					return;
				}

				// The upload happens before the mark is advanced, so an upload failure throws and
				// the same records are sent again next time.
				putServerFile(iShopUrl.concat(ORDER_PREFIX).concat(ORDER_STOCK_IMPORT), tmpFile.getCanonicalPath(), getAuthenticator(konektor));

				// Reading the shop's list back needs its stock-export command, so external-id
				// creation is skipped when the shop lacks it.
				if (supports(ShopFunctionality.STOCK_EXPORT)) {
					// pokud eshop podporuje tvorbu externich kodu, tak je treba je vytvorit v W10
					createNewExtIds(konektor, ceniky.iterator(), cenikBL, iShopUrl);
				}

				// The mark is the greatest lastUpdateTimestamp among the sent records; for update
				// times t1, t3 and t2 it becomes t3, whatever the read order.
				Timestamp maxCenikUpdate = null;
				for (Cenik cen : ceniky) {
					if (maxCenikUpdate == null || cen.getLastUpdateTimestamp().after(maxCenikUpdate)) {
						maxCenikUpdate = cen.getLastUpdateTimestamp();
					}
					cnt++;
				}
				konektor.setLastImportStock(maxCenikUpdate);
			}
			synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorImportCenikuResult", "Počet naimportovaných ceníků do internetového obchodu: %p.", new Object[]{cnt})).concat("\n");
		} finally {
			if (tmpFile != null) {
				tmpFile.delete();
			}
			if (baseService != null) {
				baseService.close();
			}
		}
	}

	/**
	 * Downloads the shop's price list and, for each pushed local price list that has no external
	 * id from this shop yet, copies the shop's external id onto it. The imported objects only
	 * serve for lookup; just the new external ids are created, all in one call.
	 */
	@SuppressWarnings("unchecked")
	private void createNewExtIds(Konektor konektor, Iterator ceniky, CenikBLImpl cenikBL, String iShopUrl) throws WSServerConfigException, IOException, TransformerException, WSDaoException {
		File tmpFile = null;
		try {
			tmpFile = WSFileUtil.createTempFile("exportStock", true);

			// The incremental mark here comes from the detect document's stockLast element, not
			// from the connector; a space in it is sent as "T".
			String stockLast = getNodeValue(TAG_STOCK_LAST);
			iShopUrl = iShopUrl.concat(ORDER_PREFIX).concat(ORDER_STOCK_EXPORT);
			if (!WSValidationUtil.isEmpty(stockLast)) {
				iShopUrl = iShopUrl.concat(ORDER_PARAM_PREFIX).concat(ORDER_PARAM_LAST).concat(stockLast.replace(" ", "T"));
			}
			Document goods = getDocument(iShopUrl, getAuthenticator(konektor));
			OutputStream out = new FileOutputStream(tmpFile);
			WSToXml.writeXml(goods, out);
			out.close();

			Set<ImportSaver.ItemForPersister> voList = null;
			XmlImporter xmlImporter = null;
			try {
				xmlImporter = ImporterFactory.createXmlImporter(cenikBL, false, true);
				xmlImporter.setProgressListener(new LoadXmlImportProgressListener(rTask));
				// importXml returns the parsed objects, price lists and their external ids
				// together, which the two lookup methods below search.
				voList = xmlImporter.importXml(tmpFile.getCanonicalPath());
			} catch (WSBusinessException exc) {
				LOG.error("Import of price list from e-shop failed.", exc);
				synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorExportCenikuChyba", "Při zpracování ceníku z internetového obchodu nastala chyba: %p.", new Object[]{exc.getLocalizedMessage()}));
				isSynchError = true;
				return;
			} finally {
				if (xmlImporter != null) {
					xmlImporter.dispose();
				}
			}
			// A BL without an external-id helper cannot list ids, so no ids are created.
			ExtIdHelper helper = cenikBL.getExternalIdHelper();
			if (helper == null) {
				return;
			}
			WSValueObjectBL extIdBL = cenikBL.getVoBL(UctoFormConstants.EXTERNAL_ID_ID);
			List<UctoExtId> newExtIds = new ArrayList<UctoExtId>();
			String prefix = getNodeValue(TAG_PREFIX);
			while (ceniky.hasNext()) {
				Object object = ceniky.next();
				if (object instanceof Cenik) {
					Cenik cenik = (Cenik) object;
					List<WSExtIdable> externalIds = helper.getAllExternalId(cenik);
					// Only local price lists without any id of the form "ext:<prefix>:..." get a
					// new one, so repeated runs do not add duplicates.
					if (!hasExtIdFromShop(externalIds, prefix)) {
						Cenik iShopCenik = getIShopCenik(voList, cenik);
						UctoExtId iShopExtId = getIShopExtId(voList, iShopCenik);
						if (iShopExtId != null) {
							// The shop's id object is re-pointed from the shop's price list to the
							// local one before it is created.
							iShopExtId.setCenik(cenik);
							newExtIds.add(iShopExtId);
						}
					}

				}
			}
			if (!newExtIds.isEmpty()) {
				extIdBL.create(newExtIds.toArray(new WSValueObject[newExtIds.size()]));
			}
		} finally {
			if (tmpFile != null) {
				tmpFile.delete();
			}
		}
	}

	/**
	 * Builds the shop's id prefix from the detect-document prefix; with prefix "abc", ids starting
	 * with "ext:abc:" count as coming from this shop.
	 */
	private boolean hasExtIdFromShop(List<WSExtIdable> externalIds, String prefix) {
		String shopPrefix = "ext:" + prefix + ":";

		for (WSExtIdable extIdable : externalIds) {
			if (extIdable.getExtId().startsWith(shopPrefix)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first shop price list that matches the local one: by exact code when the local
	 * code is not empty, otherwise when the local name starts with the shop name. For example, a
	 * local "Chair red" with no code matches a shop "Chair". Returns null when nothing matches.
	 */
	private Cenik getIShopCenik(Set<ImportSaver.ItemForPersister> voList, Cenik cenikW10) {
		for (ImportSaver.ItemForPersister ifp : voList) {
			if (ifp.getValueObject() instanceof Cenik) {
				Cenik iCenik = (Cenik) ifp.getValueObject();

				if (!WSValidationUtil.isEmpty(cenikW10.getKod())) {
					if (WSValidationUtil.equals(iCenik.getKod(), cenikW10.getKod())) {
						return iCenik;
					}
				} else if (!WSValidationUtil.isEmpty(cenikW10.getNazev()) && iCenik.getNazev() != null) {
					if (cenikW10.getNazev().startsWith(iCenik.getNazev())) {
						return iCenik;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first external id in the imported set whose price list equals the shop price
	 * list, or null when there is none.
	 */
	private UctoExtId getIShopExtId(Set<ImportSaver.ItemForPersister> voList, Cenik iShopCenik) {
		for (ImportSaver.ItemForPersister ifp : voList) {
			if (ifp.getValueObject() instanceof UctoExtId) {
				UctoExtId iUctoExtId = (UctoExtId) ifp.getValueObject();

				if (iUctoExtId.getCenik() != null && iUctoExtId.getCenik().equals(iShopCenik)) {
					return iUctoExtId;
				}
			}
		}
		return null;
	}

	/**
	 * Sending orders means pushing order statuses to the shop (order-import-status), and receiving
	 * means pulling new orders from it (order-export). Statuses go first, and an interruption is
	 * checked before each part.
	 */
	private List<ShopFunctionality> synchOrders(Konektor konektor, SynchAttributes attr, String iShopUrl) throws WSServerConfigException, WSDaoException, IOException, TransformerException {
		if (!attr.objAdr) {
			return Collections.emptyList();
		}
		List<ShopFunctionality> unsuppFuncs = new ArrayList<ShopFunctionality>();
		
		boolean canExportOrders = supports(ShopFunctionality.ORDER_EXPORT);
		boolean canImportOrderStatus = supports(ShopFunctionality.ORDER_IMPORT_STATUS);

		if (testInterrupted()) {
			return unsuppFuncs;
		}
		
		if (attr.objAdrOdeslatVse || attr.objAdrOdeslatZmeny) {
			if (canImportOrderStatus) {
				importOrderStatus(konektor, attr, iShopUrl);
			} else {
				unsuppFuncs.add(ShopFunctionality.ORDER_IMPORT_STATUS);
			}
		}
		if (testInterrupted()) {
			return unsuppFuncs;
		}
		if (attr.objAdrPrijmoutVse || attr.objAdrPrijmoutZmeny) {
			if (canExportOrders) {
				exportOrders(konektor, attr, iShopUrl);
			} else {
				unsuppFuncs.add(ShopFunctionality.ORDER_EXPORT);
			}
		}
		return unsuppFuncs;
	}

	/**
	 * Pulls orders from the shop, imports them with the connector's default document type and
	 * warehouse, and saves them only when the import reported no errors. The pull mark then
	 * advances to the response's "last" attribute, and the report counts the imported objects of
	 * the BL's class.
	 */
	@SuppressWarnings("unchecked")
	private void exportOrders(Konektor konektor, SynchAttributes attr, String iShopUrl) throws WSServerConfigException, WSDaoException, IOException, TransformerException {
		rTask.setMessage(WSConfig.getMessageTitle("konektorExportObjProgressMsg", "Exportuji objednávky z internetového obchodu..."));
		File tmpFile = null;
		DoklObchBLImpl doklObchBL = null;
		WSBaseService baseService = null;
		try {
			tmpFile = WSFileUtil.createTempFile("exportOrder", true);

			iShopUrl = iShopUrl.concat(ORDER_PREFIX).concat(ORDER_ORDER_EXPORT);
			// Unlike the stock mark, this mark is appended as stored, without replacing spaces.
			if (!WSValidationUtil.isBlank(konektor.getLastExportOrder()) && attr.objAdrPrijmoutZmeny) {
				iShopUrl = iShopUrl.concat(ORDER_PARAM_PREFIX).concat(ORDER_PARAM_LAST).concat(konektor.getLastExportOrder());
			}
			// When the connector syncs no price lists, "&noSync=true" tells the shop so.
			if ("typSynchCenik.zadna".equals(konektor.getTypSynchCenikK())) {
				iShopUrl = iShopUrl.concat(ORDER_PARAM_PREFIX).concat(ORDER_NO_SYNC).concat(Boolean.TRUE.toString());
			}
			Document orders = getDocument(iShopUrl, getAuthenticator(konektor));
			OutputStream out = new FileOutputStream(tmpFile);
			WSToXml.writeXml(orders, out);
			out.close();

			baseService = new WSBaseService(UctoFormConstants.OBP_DOKL_ID, null, project);
			doklObchBL = (DoklObchBLImpl) baseService.getMasterVoBL();

			// Defaults are reloaded by primary key so the importer gets fully loaded records
			// instead of the connector's references; an unset default stays null and is not
			// applied.
			TypDoklBLImpl typObjBL = (TypDoklBLImpl) baseService.getVoBL(UctoFormConstants.OBP_TYP_ID);
			TypDokl typDokl = null;
			if (konektor.getTypDoklObj() != null) {
				typDokl = typObjBL.findByPk(konektor.getTypDoklObj().getId());
			}

			BspBLImpl bspBLImpl = (BspBLImpl) baseService.getVoBL(UctoFormConstants.SKL_BSP_ID);
			Bsp sklad = null;
			if (konektor.getSkladPolObj() != null) {
				sklad = bspBLImpl.findByPk(konektor.getSkladPolObj().getId());
			}

			Set<ImportSaver.ItemForPersister> voList = null;
			DokladXmlImporter importer = null;
			try {
				importer = new KonektorDoklObchXmlImporter<>(doklObchBL, null, typDokl, sklad);
				importer.setProgressListener(new LoadXmlImportProgressListener(rTask));
				voList = importer.importXml(tmpFile.getCanonicalPath());
				// Any import error prevents saving the whole set, and the mark is not advanced, so
				// the same orders are requested again next time.
				if (importer.getErrorListWithProperties().isEmpty()) {
					ImportSaver persister = new ImportSaver(doklObchBL, new UctoImportLicenseCompliance());
					persister.setProgressListener(new SaveDataImportProgressListener(rTask));
					persister.saveVoList(new ArrayList<>(voList));
				} else {
					synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorExportObjednavekChyba", "Při zpracování objednávek z internetového obchodu nastala chyba: %p.", new Object[]{getPrettyErrorList(importer.getErrorList())})).concat("\n");
					isSynchError = true;
					return;
				}
			} catch (WSDaoException exc) {
				throw exc;
			} catch (WSBusinessException exc) {
				LOG.error("Import of orders from e-shop failed.", exc);
				synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorExportObjednavekChyba", "Při zpracování objednávek z internetového obchodu nastala chyba: %p.", new Object[]{exc.getLocalizedMessage()}));
				isSynchError = true;
				return;
			} finally {
				if (importer != null) {
					importer.dispose();
				}
			}
			// Reached only after a successful save; a blank or missing attribute leaves the
			// previous mark in place.
			String lastExportOrder = getNodeAttrValue(orders, TAG_TALRETRO_XML, TAG_ATTR_LAST);
			if (!WSValidationUtil.isBlank(lastExportOrder)) {
				konektor.setLastExportOrder(lastExportOrder);
			}
			synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorExportObjednavek", "Počet exportovaných objednávek z internetového obchodu: %p.", new Object[]{countObjectsWith(voList, doklObchBL.getVoClass())})).concat("\n");
		} finally {
			if (tmpFile != null) {
				tmpFile.delete();
			}
			if (baseService != null) {
				baseService.close();
			}
		}
	}

	/**
	 * Pushes status data of local orders to the shop: all orders, or only those updated after the
	 * previous push when the incremental option is set and a mark exists. The records are exported
	 * with full info and external ids, uploaded, and the newest update time becomes the next mark.
	 */
	@SuppressWarnings("unchecked")
	private void importOrderStatus(Konektor konektor, SynchAttributes attr, String iShopUrl) throws WSDaoException, WSServerConfigException, IOException, TransformerException {
		rTask.setMessage(WSConfig.getMessageTitle("konektorImportStavObjProgressMsg", "Importuji stav objednávek na internetový obchod..."));
		File tmpFile = null;
		WSBaseService baseService = null;
		try {
			tmpFile = WSFileUtil.createTempFile("importOrderStatus", true);

			baseService = new WSBaseService(UctoFormConstants.OBP_DOKL_ID, null, project);
			DoklObchBLImpl doklObchBL = (DoklObchBLImpl) baseService.getMasterVoBL();

			XmlExporter exporter = ExporterFactory.createXmlExporter(UctoFormConstants.OBP_DOKL_ID, project, null);
			exporter.setInfo(ListParameters.Info.full);
			exporter.addAddonInfo(ListParameters.AddonInfo.externalIds);
			List objednavky = Collections.emptyList();
			WSFilters.WSFilter filter = null;
			if (attr.objAdrOdeslatZmeny && konektor.getLastImportOrder() != null) {
				filter = WSFilters.gt("lastUpdateTimestamp", konektor.getLastImportOrder());
			}
			objednavky = filter != null ? doklObchBL.readTO(filter) : doklObchBL.readAll();
			// With no orders to send, nothing is uploaded and the mark stays unchanged.
			if (!objednavky.isEmpty()) {
				try {
					XMLStreamWriter file;
					try (OutputStream out = new FileOutputStream(tmpFile)) {
						file = WSToXml.createXMLStreamWriter(out);

						XMLDataWriter writer = new XMLDataWriter(file, null);
						exporter.setValues(doklObchBL, writer, objednavky.iterator(), false);
						writer.close();
					} catch (IOException e) {
						throw new WSBusinessException(e);
					} catch (XMLStreamException e) {
						throw new WSBusinessException(e);
					}
				} catch (WSBusinessException exc) {
					LOG.error("Preparation of orders for eshop failed.", exc);
					synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorImportStavuObjednavekChyba", "Při přípravě stavů objednávek pro internetový obchod nastala chyba: %p.", new Object[]{exc.getLocalizedMessage()}));
					isSynchError = true;
					return;
				}
				iShopUrl = iShopUrl.concat(ORDER_PREFIX).concat(ORDER_ORDER_IMPORT_STATUS);
				putServerFile(iShopUrl, tmpFile.getCanonicalPath(), getAuthenticator(konektor));

				// Only Doklad instances take part; the mark is their greatest lastUpdateTimestamp.
				Timestamp maxDoklUpdate = null;
				for (Object obj : objednavky) {
					if (obj instanceof Doklad) {
						Doklad doklad = (Doklad) obj;
						if (maxDoklUpdate == null || doklad.getLastUpdateTimestamp().after(maxDoklUpdate)) {
							maxDoklUpdate = doklad.getLastUpdateTimestamp();
						}
					}
				}
				konektor.setLastImportOrder(maxDoklUpdate);
			}
			// The report counts every record read, including ones skipped by the mark calculation
			// above.
			synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorImportStavuObjednavek", "Počet exportovaných stavů objednávek na internetový obchod: %p.", new Object[]{objednavky.size()})).concat("\n");
		} finally {
			if (tmpFile != null) {
				tmpFile.delete();
			}
			if (baseService != null) {
				baseService.close();
			}
		}
	}

	/**
	 * Resolves the endpoint and requests its detect command with the connector's credentials.
	 */
	private Document getShopXmlInfo(Konektor konektor) throws WSServerConfigException {
		String internetShopUrl = getInternetShopUrl(konektor);
		return getDocument(internetShopUrl.concat(ORDER_PREFIX).concat(ORDER_DETECT_SHOP), getAuthenticator(konektor));
	}

	/**
	 * Returns the value of the first child node of the first element with this tag, which is the
	 * text for a simple element like <prefix>abc</prefix>. It returns null when the tag is missing
	 * or empty.
	 */
	private String getNodeValue(String tagName) {
		NodeList nl = doc.getElementsByTagName(tagName);
		if (nl.getLength() != 0) {
			NodeList childNl = nl.item(0).getChildNodes();
			if (childNl.getLength() != 0) {
				return childNl.item(0).getNodeValue();
			}
		}
		return null;
	}

	/**
	 * Reads the "last" attribute of the first element with the given tag; null when the tag, its
	 * attributes or that attribute is missing.
	 */
	private String getNodeAttrValue(Document dataDoc, String tagName, String attrName) {
		NodeList nl = dataDoc.getElementsByTagName(tagName);
		if (nl.getLength() != 0) {
			Node node = nl.item(0);
			NamedNodeMap attrs = node.getAttributes();
			if (attrs.getLength() > 0) {
				Node lastNode = attrs.getNamedItem(TAG_ATTR_LAST);
				if (lastNode != null) {
					return lastNode.getNodeValue();
				}
			}
		}
		return null;
	}

	/**
	 * True when the first support element of the detect document has a direct child whose name
	 * equals the function's tag; for example, <support><stock-import/></support> enables
	 * STOCK_IMPORT. Text and whitespace nodes are named "#text" and never match.
	 */
	public boolean supports(ShopFunctionality func) {
		if (doc == null) {
			throw new IllegalStateException("Call readShopInfo method first.");
		}
		NodeList nl = doc.getElementsByTagName(TAG_SUPPORT);
		if (nl.getLength() != 0) {
			NodeList supportNL = nl.item(0).getChildNodes();
			for (int i = 0; i < supportNL.getLength(); i++) {
				String nodeName = supportNL.item(i).getNodeName();
				if (func.getFunctionalityTag().equals(nodeName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Joins errors as "\n[a,\nb]": each error is followed by ",\n", and the last two characters
	 * are removed before the closing bracket.
	 */
	private String getPrettyErrorList(List<String> errors) {
		StringBuilder error = new StringBuilder();
		error.append("\n[");
		for (String err : errors) {
			error.append(err);
			error.append(",\n");
		}
		error.deleteCharAt(error.length() - 1);
		error.deleteCharAt(error.length() - 1);
		error.append("]");
		return error.toString();
	}

	private String getInternetShopUrl(Konektor konektor) throws WSServerConfigException {
		String adr = konektor.getAdresa();

		StringBuilder conUrl = new StringBuilder();
		if (!(adr.startsWith(PROTOCOL) || adr.startsWith(PROTOCOL_SSL))) {
			conUrl.append(PROTOCOL);
		}
		conUrl.append(adr);
		if (adr.endsWith(WEB_SEP)) {
			conUrl.deleteCharAt(conUrl.length() - 1);
		}
		// The base address is captured before the file path is appended; it keeps any path part
		// until it is cut back to scheme and host below.
		String webShopAdress = conUrl.toString().trim();
		conUrl.append(SYNC_XML_PATH);
		String xmlPath = null;

		// The sync file is fetched without credentials.
		try {
			xmlPath = getText(conUrl.toString().trim(), null);
		} catch (WSServerConfigException exc) {
			// The new file name is replaced by the old one, and if that also fails, the first
			// error, which describes the current file name, is rethrown.
			int length = conUrl.length();
			conUrl.delete(length - (SYNC_XML_PATH).length(), length);
			conUrl.append(SYNC_XML_PATH_OLD);
			try {
				xmlPath = getText(conUrl.toString(), null);
			} catch (WSServerConfigException oldExc) {
				// soubor neni k dispozici ani na stare ceste, vracime puvodni chybu
				throw exc;
			}
		}
		xmlPath = xmlPath.trim();
		if (xmlPath.endsWith(WEB_SEP)) {
			xmlPath = xmlPath.substring(0, xmlPath.length() - 1);
		}
		// The search starts after the scheme, so the first slash found is the one ending the host;
		// an address without a path is used whole.
		int lastSepIndex = webShopAdress.indexOf(WEB_SEP, webShopAdress.startsWith(PROTOCOL_SSL) ? PROTOCOL_SSL.length() : PROTOCOL.length());
		if (lastSepIndex != -1) {
			webShopAdress = webShopAdress.substring(0, lastSepIndex);
		}
		return webShopAdress.concat(xmlPath);
	}

	/**
	 * Fetches the URL and parses the body into a DOM document. Any I/O or parse failure becomes a
	 * WSServerConfigException carrying the URL, and the connection is released in every case.
	 */
	private Document getDocument(String url, UsernamePasswordAuthenticator authenticator) throws WSServerConfigException {
		GetMethod get = null;
		InputStream is = null;
		try {
			get = getGetMethod(url, authenticator);
			is = get.getResponseBodyAsStream();
			Document document = WSXMLLoader.newDocumentBuilder(false).parse(is);
			return document;
		} catch (IOException exc) {
			String errMsg = WSConfig.getMessageTitle("konektorChybaCteniXml", "Při čtení xml ze serveru na adrese %p nastala chyba.", new Object[]{url});
			LOG.error(errMsg, exc);
			throw new WSServerConfigException(errMsg, exc);
		} catch (WSXMLUncorrectException exc) {
			String errMsg = WSConfig.getMessageTitle("konektorChybaCteniXml", "Při čtení xml ze serveru na adrese %p nastala chyba.", new Object[]{url});
			LOG.error(errMsg, exc);
			throw new WSServerConfigException(errMsg, exc);
		} catch (SAXException exc) {
			String errMsg = WSConfig.getMessageTitle("konektorChybaCteniXml", "Při čtení xml ze serveru na adrese %p nastala chyba.", new Object[]{url});
			LOG.error(errMsg, exc);
			throw new WSServerConfigException(errMsg, exc);
		} finally {
			if (get != null) {
				get.releaseConnection();
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException exc) {
					String errMsg = WSConfig.getMessageTitle("konektorChybaCteniXml", "Při čtení xml ze serveru na adrese %p nastala chyba.", new Object[]{url});
					LOG.error(errMsg, exc);
					throw new WSServerConfigException(errMsg, exc);
				}
			}
		}
	}

	/**
	 * Reads the whole response body and decodes it as UTF-8; failures are wrapped like those of
	 * getDocument.
	 */
	private String getText(String url, UsernamePasswordAuthenticator authenticator) throws WSServerConfigException {
		GetMethod get = null;
		try {
			get = getGetMethod(url, authenticator);
			InputStream is = get.getResponseBodyAsStream();

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			// The loop ends when read returns -1 at the end of the stream.
			while ((len = is.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			is.close();
			out.close();

			return out.toString(StandardCharsets.UTF_8.name());
		} catch (IOException exc) {
			String errMsg = WSConfig.getMessageTitle("konektorChybaCteniXml", "Při čtení xml ze serveru na adrese %p nastala chyba.", new Object[]{url});
			LOG.error(errMsg, exc);
			throw new WSServerConfigException(errMsg, exc);
		} finally {
			if (get != null) {
				get.releaseConnection();
			}
		}
	}

	/**
	 * Opens a GET request and returns it only on status 200; the caller must release its
	 * connection. Any other status records "code reason" in extendedErrorMsg and throws with the
	 * numeric code; any other failure releases the connection and is wrapped.
	 */
	private GetMethod getGetMethod(String url, UsernamePasswordAuthenticator authenticator) throws WSServerConfigException {
		GetMethod get = null;
		try {
			get = ConnectorImpl.getForeignGetDataConnection(url, authenticator, new Header[0]);

			StatusLine statLine = get.getStatusLine();
			if (statLine.getStatusCode() != HttpStatus.SC_OK) {
				String errMsg = WSConfig.getMessageTitle("konektorChybaCteniXml", "Při čtení xml ze serveru na adrese %p nastala chyba.", new Object[]{url});
				extendedErrorMsg = statLine.getStatusCode() + " " + statLine.getReasonPhrase();
				throw new WSServerConfigException(errMsg, Integer.valueOf(statLine.getStatusCode()));
			}
			return get;
		} catch (Throwable exc) {
			if (get != null) {
				get.releaseConnection();
			}
			// The status exception thrown above also lands in this catch and is rethrown
			// unchanged, keeping its HTTP code.
			if (exc instanceof WSServerConfigException) {
				throw (WSServerConfigException) exc;
			}
			String errMsg = WSConfig.getMessageTitle("konektorChybaCteniXml", "Při čtení xml ze serveru na adrese %p nastala chyba.", new Object[]{url});
			throw new WSServerConfigException(errMsg, exc);
		}
	}

	/**
	 * Uploads a local file to the URL; a non-null status string from the connector means failure
	 * and is kept in extendedErrorMsg before the exception is thrown.
	 */
	private void putServerFile(String url, String uploadFilePath, UsernamePasswordAuthenticator authenticator) throws WSServerConfigException {
		try {
			String errCodeStatus = ConnectorImpl.putForeignServerFile(url, uploadFilePath, authenticator);
			if (errCodeStatus != null) {
				String errMsg = WSConfig.getMessageTitle("konektorChybaZapisuXml", "Při nahrávání souboru na adresu %p nastala chyba.", new Object[]{url});
				extendedErrorMsg = errCodeStatus;
				throw new WSServerConfigException(errMsg);
			}
		} catch (IOException exc) {
			String errMsg = WSConfig.getMessageTitle("konektorChybaZapisuXml", "Při nahrávání souboru na adresu %p nastala chyba.", new Object[]{url});
			throw new WSServerConfigException(errMsg, exc);
		}
	}

	/**
	 * Each constant's tag is the element name the shop lists inside its support element in the
	 * detect document.
	 */
	public enum ShopFunctionality {
		STOCK_IMAGES("stock-images"), STOCK_IMAGES_RESIZE_SUPPORT("stock-images-resize-support"), STOCK_ATTACHMENTS("stock-attachments"), STOCK_QUANTITY_DISCOUNT(
				"stock-quantity-discount"), STOCK_MULTIPLE_PRICES("stock-multiple-prices"), STOCK_IMPORT("stock-import"), STOCK_IMPORT_AMOUNT(
				"stock-import-amount"), ORDER_EXPORT("order-export"), ORDER_IMPORT_STATUS("order-import-status"), STOCK_EXPORT("stock-export"), STOCK_NO_SYNC(
				"stock-no-sync"), STOCK_MANUAL(
				"stock-manual");

		private final String func;

		private ShopFunctionality(String func) {
			this.func = func;
		}

		private String getFunctionalityTag() {
			return func;
		}
	}

	/**
	 * Inner, non-static class, so instances are created through a helper instance; httpErrorCode
	 * is set only by the status constructor and stays null for connection, parse and upload
	 * errors.
	 */
	public class WSServerConfigException extends WSBusinessException {

		private Integer httpErrorCode;

		public WSServerConfigException(String message) {
			super(message);
		}

		public WSServerConfigException(String message, Integer httpErrorCode) {
			super(message);
			this.httpErrorCode = httpErrorCode;
		}

		public Integer getHttpErrorCode() {
			return httpErrorCode;
		}

		public WSServerConfigException(String message, Throwable throwable) {
			super(message, throwable);
		}
	}

	/**
	 * Order importer that fills the connector's defaults: a missing document type on orders and
	 * invoices, and a missing warehouse on their stock items. Nested invoice elements get an
	 * importer of this class too, so the defaults apply at every level.
	 */
	private class KonektorDoklObchXmlImporter<T extends Doklad> extends DokladXmlImporter<T> {

		private TypDokl typDokl;
		private Bsp sklad;

		public KonektorDoklObchXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx, TypDokl typDokl, Bsp sklad) throws WSBusinessException {
			super(logika, ctx);
			this.typDokl = typDokl;
			this.sklad = sklad;
		}

		/**
		 * For outgoing-invoice tags, the target BL is looked up by the tag's master form, and the
		 * importer keeps the same context and defaults.
		 */
		@Override
		protected XmlImporter<? extends WSValueObject> createVoImporter(String tagName) throws WSBusinessException {
			if (EvidenceType.FAKTURA_OUT.matchesPath(tagName)) {
				int targetFormId = EvidenceTypeMapping.getMasterFormIdForTagName(tagName);
				WSValueObjectBLImpl targetVoBl = (WSValueObjectBLImpl) logika().getVoBL(targetFormId);
				return new KonektorDoklObchXmlImporter<>(targetVoBl, ctx, typDokl, sklad);
			}
			return super.createVoImporter(tagName);
		}

		/**
		 * The default type is set only when the imported document has none, and postValidate then
		 * runs as if the property had been edited, with null as the old value.
		 */
		@Override
		public ImportSaver.ItemForPersister<T> importItem(Element voElem, T vo) throws WSBusinessException {
			ImportSaver.ItemForPersister<T> importItem = super.importItem(voElem, vo);
			if (importItem != null && importItem.getValueObject() != null) {
				T dokl = importItem.getValueObject();
				if ((dokl instanceof DoklObch || dokl instanceof DoklFak)) {
					if (typDokl != null && dokl.getTypDokl() == null) {
						Object oldValue = dokl.getTypDokl();
						dokl.setTypDokl(typDokl);
						getVoBL().postValidate("typDokl", oldValue, typDokl, vo);
					}
				}
			}
			return importItem;
		}

		/**
		 * Order item sets and invoice item sets get an importer whose importItem also runs the
		 * warehouse defaulting; PolObch BLs use the order-item importer class, and other BLs the
		 * generic item importer.
		 */
		@Override
		public XmlImporter createSetXmlImporter(T masterVo, String propertyName, WSValueObjectBLImpl setVo) throws WSBusinessException {

			if (("polozkyObchDokladu".equals(propertyName) && masterVo instanceof DoklObch) || ("polozkyFaktury".equals(propertyName) && masterVo instanceof DoklFak)) {
				PolDoklXmlImporter polozkyImporter;
				if (setVo instanceof PolObchBLImpl) {
					polozkyImporter = new PolObchXmlImporter(setVo, ctx) {
						@Override
						public ImportSaver.ItemForPersister<PolDokl> importItem(Element voElem, PolDokl vo) throws WSBusinessException {
							ImportSaver.ItemForPersister<PolDokl> importItem = super.importItem(voElem, vo);
							return polDoklCustomImportItemImplementation(importItem);
						}
					};
				} else {
					polozkyImporter = new PolDoklXmlImporter(setVo, ctx) {
						@Override
						public ImportSaver.ItemForPersister<PolDokl> importItem(Element voElem, PolDokl vo) throws WSBusinessException {
							ImportSaver.ItemForPersister<PolDokl> importItem = super.importItem(voElem, vo);
							return polDoklCustomImportItemImplementation(importItem);
						}
					};
				}
				// Items are linked to their master document before any item is imported.
				polozkyImporter.setDoklad(masterVo);
				return polozkyImporter;
			}
			return super.createSetXmlImporter(masterVo, propertyName, setVo);
		}

		/**
		 * Sets the default warehouse only on order or invoice items that have none, have a
		 * price-list item, and whose price-list item is a stock item according to
		 * CenikBLImpl.isSkladove.
		 */
		private ImportSaver.ItemForPersister<PolDokl> polDoklCustomImportItemImplementation(ImportSaver.ItemForPersister<PolDokl> importItem) {
			if (importItem != null && importItem.getValueObject() != null) {
				PolDokl pol = importItem.getValueObject();
				if ((pol instanceof PolObch || pol instanceof PolFak)) {
					if (sklad != null && pol.getSklad() == null && pol.getCenik() != null && CenikBLImpl.isSkladove(pol.getCenik())) {
						pol.setSklad(sklad);
					}
				}
			}
			return importItem;
		}
	}

}
