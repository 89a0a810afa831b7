/*
 * Synchronises a configured web shop with local price-list and order data over HTTP. The shop's
 * XML endpoint is found by reading a path from a fixed file at the shop root, and a detect request
 * returns a document kept in doc whose support element lists the functions the shop offers.
 * synchInternetShop refreshes doc and then runs the stock steps and the order steps, each either
 * downloading XML and saving it through importers and ImportSaver or exporting records changed
 * since a stored mark and uploading them. Results collect in synchMsg and isSynchError for the
 * caller to read afterwards, and supports() needs doc set by checkInternetShop or
 * synchInternetShop first.
 */
package cz.talretro.service.w.impl;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.client.Connector;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSFilters;
import cz.talretro.dao.WSProjections;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.impl.DoklObchBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.exporter.CenikXmlExporter;
import cz.talretro.service.exporter.ExporterFactory;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.DokladXmlImporter;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.importer.PolDoklXmlImporter;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSToXml;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.w.Konektor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.TransformerException;

import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.StatusLine;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Helper pro služby a AL Konektoru.
 *
 */
public class KonektorHelper {
	private static final Logger LOG = Logger.getLogger(KonektorHelper.class);

	private static String PROTOCOL = "http://";
	private static String PROTOCOL_SECURE = "https://";
	private static String WEB_SEP = "/";

	/**
	 * Path, relative to the shop root, of a plain-text file whose body is the path of the shop's
	 * XML endpoint; getInternetShopUrl reads it without credentials.
	 */
	private static String SYNC_XML_PATH = WEB_SEP + ".talretro-sync-xml";
	/**
	 * Commands are sent as a query on the endpoint, e.g. base B plus ORDER_PREFIX plus
	 * ORDER_STOCK_EXPORT gives "B/?c=stock-export".
	 */
	private static String ORDER_PREFIX = WEB_SEP + "?";
	private static String ORDER_DETECT_SHOP = "c=detect";
	private static String ORDER_STOCK_IMPORT = "c=stock-import";
	private static String ORDER_STOCK_EXPORT = "c=stock-export";
	private static String ORDER_STOCK_NO_SYNC = "c=stock-no-sync";
	private static String ORDER_ORDER_IMPORT_STATUS = "c=order-import-status";
	private static String ORDER_ORDER_EXPORT = "c=order-export";
	/**
	 * Extra parameters follow the command joined by "&", e.g.
	 * "B/?c=order-export&last=M&noSync=true".
	 */
	private static String ORDER_PARAM_PREFIX = "&";
	private static String ORDER_PARAM_LAST = "last=";
	private static String ORDER_NO_SYNC = "noSync=";
	/**
	 * Children of the first support element in the detect response name the supported functions;
	 * their names match ShopFunctionality tags.
	 */
	private static String TAG_SUPPORT = "support";
	private static String TAG_TALRETRO_XML = "talretro-xml";
	/**
	 * Attribute on the first talretro-xml element of a download response that carries the next
	 * incremental mark.
	 */
	private static String TAG_ATTR_LAST = "last";

	/**
	 * Last detect response, replaced by every checkInternetShop and synchInternetShop call;
	 * supports() and getNodeValue read from it and fail if it was never set.
	 */
	private Document doc;
	private WSProject project;
	/**
	 * Filled on the first getSupportedStockSynch call and returned as is on later calls from the
	 * same instance.
	 */
	private List<WSLokCiselnik> synchShopTypes;
	/**
	 * Report lines gathered during one synch run, mostly each ending with "\n"; reset at the start
	 * of synchInternetShop.
	 */
	private String synchMsg;
	/**
	 * Functions the user asked for that the shop's support list lacks; set by synchInternetShop
	 * and read by getSynchMsg.
	 */
	private List<ShopFunctionality> reqButUnsupportedFuncs;
	/**
	 * Set by any failed step, an interruption, an escaping exception or an unsupported requested
	 * function.
	 */
	private boolean isSynchError;
	/**
	 * Receives progress messages and is polled for interruption on the synch path.
	 */
	private WSRunnableTask rTask;

	/**
	 * Without a task, only methods that never touch rTask, such as checkInternetShop and
	 * getSupportedStockSynch, can be used.
	 */
	public KonektorHelper(WSProject project) {
		this.project = project;
	}

	/**
	 * Needed for synchInternetShop, whose steps call rTask.setMessage and rTask.isInterrupted.
	 */
	public KonektorHelper(WSRunnableTask rTask, WSProject project) {
		this.rTask = rTask;
		this.project = project;
	}

	/**
	 * Zkontroluje, že jsou konfigurační údaje na internetovém obchodě
	 * správné. Pokud ano, naplní údaje konektoru.
	 *
	 * @param konektor
	 * @return true, pokud je internetový obchod správně nastavený
	 * @throws WSServerConfigException
	 */
	public boolean checkInternetShop(Konektor konektor) throws WSServerConfigException {
		// Storing the detect document in doc also makes it the source for later supports() calls.
		doc = getShopXmlInfo(konektor);
		// Each value is the text of the first element with that tag anywhere in the document, or
		// null if the element is missing or empty.
		konektor.setNazev(getNodeValue("name"));
		konektor.setOrganizace(getNodeValue("organisation"));
		konektor.setTyp(getNodeValue("type"));

		// Returns true whenever it returns at all; any connection, HTTP or parse problem surfaces
		// instead as WSServerConfigException from getShopXmlInfo.
		return true;
	}

	/**
	 * Vrátí podporované typy synchronizace skladových zásob podle
	 * číselníku.
	 *
	 * @return
	 * @throws WSDaoLocalizedException
	 */
	@SuppressWarnings({"deprecation"})
	public List<WSLokCiselnik> getSupportedStockSynch() throws WSDaoLocalizedException {
		if (synchShopTypes != null) {
			return synchShopTypes;
		}

		WSLokCiselnikBLImpl lokCiselnikBL = null;

		try {
			// The business layer is closed in the finally block whether the lookup succeeds or
			// fails.
			lokCiselnikBL = (WSLokCiselnikBLImpl) WSBLFactory.createBL(100, project);
			List<WSLokCiselnik> allSynchShopTypes = lokCiselnikBL.readCiselnikItems("typSynchCenik");
			List<WSLokCiselnik> suppTypes = new ArrayList<WSLokCiselnik>();

			// Entries are added in a fixed order: import, export, manual, then "zadna". A shop
			// supporting stock-import and stock-manual yields [naWebu, rucne, zadna].
			if (supports(ShopFunctionality.STOCK_IMPORT)) {
				suppTypes.add(findLokCiselnik(allSynchShopTypes, "typSynchCenik.naWebu"));
			}

			if (supports(ShopFunctionality.STOCK_EXPORT)) {
				suppTypes.add(findLokCiselnik(allSynchShopTypes, "typSynchCenik.veW10"));
			}

			if (supports(ShopFunctionality.STOCK_MANUAL)) {
				suppTypes.add(findLokCiselnik(allSynchShopTypes, "typSynchCenik.rucne"));
			}

			// The "zadna" entry is offered regardless of what the shop supports.
			suppTypes.add(findLokCiselnik(allSynchShopTypes, "typSynchCenik.zadna"));
			synchShopTypes = suppTypes;
		} catch (WSDaoException exc) {
			// Only database errors are wrapped here; a missing code from findLokCiselnik leaves as
			// the WSBusinessRTException it throws.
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
	 * Vyhledá v seznamu položku číselníku se zadaným kódem. Pokud není
	 * nalezena, vyvolána je výjimka.
	 *
	 * @param allSynchShopTypes
	 * @param kod
	 * @return nalezená položka číselníku
	 */
	private WSLokCiselnik findLokCiselnik(List<WSLokCiselnik> allSynchShopTypes, String kod) {
		// Linear search by exact, case-sensitive code; the first match wins.
		for (WSLokCiselnik lc : allSynchShopTypes) {
			if (lc.getKod().equals(kod)) {
				return lc;
			}
		}

		throw new WSBusinessRTException(MessageFormat.format("Couldn`t find synch. shop type with code {0}.", kod));
	}

	/**
	 * Provede synchronizaci s internetovým obchodem podle zadaných atributů.
	 *
	 * @param konektor
	 * @param attr     parametry synchronizace, které pomocí checkboxů nastavil
	 *                 uživatel
	 * @return funkce, které web nepodporuje a uživatel je vyžaduje
	 * @throws WSServerConfigException
	 * @throws IOException
	 * @throws TransformerException
	 * @throws WSDaoException
	 */
	public List<ShopFunctionality> synchInternetShop(Konektor konektor, SynchAttributes attr) throws WSServerConfigException,
			IOException,
			TransformerException,
			WSDaoException {
		// Both report fields are reset here, so their values after the call describe this run
		// only.
		isSynchError = false;
		// Stays true if any step throws, so the finally block marks the run as failed while the
		// exception still propagates.
		boolean running = true;

		try {
			synchMsg = "";
			// Re-detects the shop so that supports() sees the current support list rather than one
			// from an earlier check.
			doc = getShopXmlInfo(konektor);
			reqButUnsupportedFuncs = new ArrayList<ShopFunctionality>();
			// Resolved once for both groups; each step appends its own command to a local copy, so
			// the shared base string is not altered.
			String iShopUrl = getInternetShopUrl(konektor);
			// Stock steps run before order steps; each returns the requested functions the shop
			// does not offer.
			reqButUnsupportedFuncs.addAll(synchStock(konektor, attr, iShopUrl));
			reqButUnsupportedFuncs.addAll(synchOrders(konektor, attr, iShopUrl));
			// Requested but unsupported functions count as an error; the OR keeps errors already
			// flagged by the steps.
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

	/**
	 * Must be called after synchInternetShop, which initialises both fields it reads.
	 */
	public String getSynchMsg() {
		String result;

		// One trailing newline is dropped, so "A\nB\n" becomes "A\nB".
		if (synchMsg.endsWith("\n")) {
			// odstrani posledni odradkovani
			int clearLength = synchMsg.length() - "\n".length();
			result = synchMsg.substring(0, clearLength);
		} else {
			result = synchMsg;
		}

		// With unsupported functions the text is built from the stored synchMsg, then the label
		// and the tags in brackets, e.g. "[stock-import,order-export]\n".
		if (!reqButUnsupportedFuncs.isEmpty()) {
			StringBuilder buff = new StringBuilder();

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

			// The list is non-empty here, so at least one trailing comma exists to remove.
			buff.deleteCharAt(buff.length() - 1);
			buff.append("]\n");

			return buff.toString();
		}

		return result;
	}

	/**
	 * Testuje, zda nebyla běžící proces přerušen a nastaví informační zprávu.
	 *
	 * @return
	 */
	private boolean testInterrupted() {
		// Appends the interruption text without a newline and flags the run; the returned value is
		// read from the task again.
		if (rTask.isInterrupted()) {
			synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorSynchPrerusena",
					"Synchronizace s internetovým obchodem přerušena uživatelem."));
			isSynchError = true;
		}

		return rTask.isInterrupted();
	}

	/**
	 * Filtruje seznam persistentních objektů podle zadané třídy a vrací
	 * jejich počet.
	 *
	 * @param items
	 * @param clazz
	 * @return počet odpovídajících objektů
	 */
	@SuppressWarnings({"rawtypes"})
	private int countObjectsWith(Set<ImportSaver.ItemForPersister> items, Class clazz) {
		// Counts only items whose runtime class equals clazz exactly; subclasses of clazz are not
		// counted.
		int count = 0;

		for (ImportSaver.ItemForPersister ifp : items) {
			if (ifp.getClass().equals(clazz)) {
				count++;
			}
		}

		return count;
	}

	/**
	 * Provede synchronizaci skladových zásob - pokud internetový obchod podporuej
	 * daný typ synchronizace.
	 *
	 * @param konektor
	 * @param attr     parametry synchronizace, které pomocí checkboxů nastavil
	 *                 uživatel
	 * @return funkce, které web nepodporuje a uživatel je vyžaduje
	 * @throws WSServerConfigException
	 * @throws IOException
	 * @throws TransformerException
	 * @throws WSDaoException
	 */
	private List<ShopFunctionality> synchStock(Konektor konektor, SynchAttributes attr, String iShopUrl) throws
			WSServerConfigException,
			IOException,
			TransformerException,
			WSDaoException {
		// With the stock checkbox off no stock request is made and nothing is reported as
		// unsupported.
		if (!attr.cenSkl) {
			return Collections.emptyList();
		}

		List<ShopFunctionality> unsuppFuncs = new ArrayList<ShopFunctionality>();
		// Support flags come from the detect document fetched at the start of synchInternetShop.
		boolean canImportStock = supports(ShopFunctionality.STOCK_IMPORT);
		boolean canExportStock = supports(ShopFunctionality.STOCK_EXPORT);

		if (testInterrupted()) {
			return unsuppFuncs;
		}

		// The connector's sync type picks one direction: "naWebu" sends local data to the shop,
		// "veW10" pulls the shop's data; other types do nothing here.
		if ("typSynchCenik.naWebu".equals(konektor.getTypSynchCenikK())) {
			if (canImportStock) {
				importStock(konektor, attr, iShopUrl);
			} else {
				unsuppFuncs.add(ShopFunctionality.STOCK_IMPORT);
			}
		}

		// Checked again between the two directions so that an interruption after the first step
		// skips the second.
		if (testInterrupted()) {
			return unsuppFuncs;
		}

		if ("typSynchCenik.veW10".equals(konektor.getTypSynchCenikK())) {
			if (canExportStock) {
				exportStockInternal(konektor, attr, iShopUrl, ORDER_STOCK_EXPORT);
			} else {
				unsuppFuncs.add(ShopFunctionality.STOCK_EXPORT);
			}
		}

		return unsuppFuncs;
	}

	/**
	 * Provede export skladových zásob z internetového obchodu do erg. dat
	 *
	 * @param konektor
	 * @param attr     parametry synchronizace, které pomocí checkboxů nastavil
	 *                 uživatel
	 * @param iShopUrl
	 * @param urlOrder URL pro export ceníku
	 * @throws WSServerConfigException
	 * @throws WSDaoException
	 * @throws IOException
	 * @throws TransformerException
	 */
	@SuppressWarnings({"deprecation"})
	private void exportStockInternal(Konektor konektor, SynchAttributes attr, String iShopUrl, String urlOrder) throws WSServerConfigException,
			WSDaoException,
			IOException,
			TransformerException {
		// Shown on the running task while the download and import proceed.
		rTask.setMessage(WSConfig.getMessageTitle("konektorExportCenikProgressMsg",
				"Exportuji ceník z internetového obchodu..."));

		File tmpFile = null;
		CenikBLImpl cenikBL = null;
		WSBaseService baseService = null;

		try {
			// The temporary file is deleted in the finally block on every exit path.
			tmpFile = WSFileUtil.createTempFile("exportStock", true);
			// Builds the command URL; a stored mark with a space, such as "d t", is sent as
			// "&last=dTt".
			iShopUrl = iShopUrl.concat(ORDER_PREFIX).concat(urlOrder);
			// Only changes are requested when a mark exists and the user chose changes; otherwise
			// the shop sends its whole list.
			if ((konektor.getLastExportStock() != null) && attr.cenSklPrijmoutZmeny) {
				// pouze změny
				iShopUrl = iShopUrl.concat(ORDER_PARAM_PREFIX).concat(ORDER_PARAM_LAST)
						.concat(konektor.getLastExportStock().replace(" ", "T"));
			}

			// The response is parsed, then written to the temporary file because the importer
			// reads from a file path.
			Document goods = getDocument(iShopUrl, new KonektorAuthenticator(konektor.getLogin(), konektor.getHeslo()));
			OutputStream out = new FileOutputStream(tmpFile);
			WSToXml.writeXml(goods, out);
			out.close();

			// The price-list BL comes from this service and is released through
			// baseService.close() in the finally block.
			baseService = new WSBaseService(6004, null, project);
			cenikBL = (CenikBLImpl) baseService.getMasterVoBL();
			Set<ImportSaver.ItemForPersister> voList = null;
			XmlImporter xmlImporter = ImporterFactory.createXmlImporter(6004);
			// zkus pouze nejlepsi
			xmlImporter.setThrowExceptionWhenDifferentVersion(false);

			// On importer failure the message and error flag are set and nothing is saved; the
			// mark stays unchanged, so the next run asks for the same range.
			try {
				xmlImporter.setVoBL(cenikBL);
				voList = xmlImporter.importXml(tmpFile.getCanonicalPath());
			} catch (WSBusinessException exc) {
				LOG.error(exc);
				synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorExportCenikuChyba",
						"Při zpracování ceníku z internetového obchodu nastala chyba: %p.", new Object[]{exc.getLocalizedMessage()}));
				isSynchError = true;

				return;
			}

			// Any item-level error rejects the whole download: nothing is saved and the mark is
			// not moved.
			if (!xmlImporter.getErrorList().isEmpty()) {
				synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorExportCenikuChyba",
						"Při zpracování ceníku z internetového obchodu nastala chyba: %p.", new Object[]{getPrettyErrorList(xmlImporter.getErrorList())}))
						.concat("\n");
				isSynchError = true;

				return;
			}

			// Save happens before the mark is read, so the mark advances only after a successful
			// save.
			ImportSaver persister = new ImportSaver(cenikBL);
			persister.saveVoList(new ArrayList<ImportSaver.ItemForPersister>(voList));
			// The mark comes from the "last" attribute of the first talretro-xml element in the
			// response. If the shop sends none, the old mark is kept.
			String lastExportStock = getNodeAttrValue(goods, TAG_TALRETRO_XML, TAG_ATTR_LAST);

			if (lastExportStock != null) {
				konektor.setLastExportStock(lastExportStock);
			}

			// The reported count covers only items of the master record class, not nested items.
			synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorExportCeniku",
					"Počet exportovaných záznamů ceníku z internetového obchodu: %p.", new Object[]{countObjectsWith(voList, cenikBL.getVoClass())}))
					.concat("\n");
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
	 * Provede import skladových zásob z ergonomických dat na internetový obchod.
	 *
	 * @param konektor
	 * @param attr     parametry synchronizace, které pomocí checkboxů nastavil
	 *                 uživatel
	 * @param iShopUrl
	 * @throws WSServerConfigException
	 * @throws IOException
	 * @throws TransformerException
	 * @throws WSDaoException
	 */
	private void importStock(Konektor konektor, SynchAttributes attr, String iShopUrl) throws WSServerConfigException,
			IOException,
			TransformerException,
			WSDaoException {
		rTask.setMessage(WSConfig.getMessageTitle("konektorImportCenikuProgressMsg",
				"Importuji stav na skladě na internetový obchod..."));

		File tmpFile = null;
		CenikBLImpl cenikBL = null;

		try {
			tmpFile = WSFileUtil.createTempFile("importStock", true);
			// This BL is closed in the finally block after reading and exporting.
			cenikBL = (CenikBLImpl) WSBLFactory.createBL(6004, project);
			// pro zápis ceníku využijeme standardního exportéru
			CenikXmlExporter exporter = (CenikXmlExporter) ExporterFactory.createXmlExporter(6004, project);
			// External ids are written into the exported XML together with the price-list records.
			exporter.addAddonInfo(ListParameters.AddonInfo.externalIds);
			// zjisti cas posledni zmeny v ceniku
			WSProjections.WSProjection projection = WSProjections.max("lastUpdateTimestamp");
			List rslt = cenikBL.read(projection, null, false);
			Timestamp maxCenikUpdate = rslt.isEmpty() ? null : (Timestamp) rslt.iterator().next();
			List ceniky = Collections.emptyList();

			if (maxCenikUpdate != null) {
				// byl uz neco updatovane v ceniku - vem posledni
				WSFilters.WSFilter maxCUFilter = WSFilters.le("lastUpdateTimestamp", maxCenikUpdate);

				// For changes only, records newer than the last mark are selected: mark T1 and
				// maximum T5 send T1 < ts <= T5, and the mark then becomes T5.
				if (attr.cenSklOdeslatZmeny && (konektor.getLastImportStock() != null)) {
					WSFilters.WSFilter younger = WSFilters.gt("lastUpdateTimestamp", konektor.getLastImportStock());
					maxCUFilter = WSFilters.and(new WSFilters.WSFilter[]{maxCUFilter, younger});
				}

				ceniky = cenikBL.readTO(maxCUFilter);

				if (!ceniky.isEmpty()) {
					try {
						// XMLStreamException is rewrapped as WSBusinessException so one handler
						// reports both kinds of failure.
						try (OutputStream out = new FileOutputStream(tmpFile)) {
							XMLStreamWriter writer = WSToXml.createXMLStreamWriter(out);
							exporter.setValues(writer, ceniky, false);
							writer.close();
						} catch (XMLStreamException e) {
							throw new WSBusinessException(e);
						}
					} catch (WSBusinessException exc) {
						LOG.error(exc);
						synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorImportCenikuChyba",
								"Při přípravě ceníků pro internetový obchod nastala chyba: %p.", new Object[]{exc.getLocalizedMessage()}));
						isSynchError = true;

						return;
					}

					// Upload errors propagate as WSServerConfigException; the mark is advanced
					// only after the upload returns normally.
					iShopUrl = iShopUrl.concat(ORDER_PREFIX).concat(ORDER_STOCK_IMPORT);
					putServerFile(iShopUrl, tmpFile.getCanonicalPath(), new KonektorAuthenticator(konektor.getLogin(), konektor.getHeslo()));
					konektor.setLastImportStock(maxCenikUpdate);
				}
			}

			// Reports how many records were selected, which is 0 when nothing matched or there is
			// no timestamp.
			synchMsg = synchMsg.concat(
					WSConfig.getLabelTitle("konektorImportCenikuResult", "Počet naimportovaných ceníků do internetového obchodu: %p.",
							new Object[]{ceniky.size()})).concat("\n");
		} finally {
			if (tmpFile != null) {
				tmpFile.delete();
			}

			if (cenikBL != null) {
				cenikBL.close();
			}
		}
	}

	/**
	 * Vrací seznam nepodporovaných funkcí internetového obchodu, ktré uživatel
	 * požadoval.
	 *
	 * @param konektor
	 * @param attr     parametry synchronizace, které pomocí checkboxů nastavil
	 *                 uživatel
	 * @param iShopUrl
	 * @return nepodporované funkce, které uživatel požadoval
	 * @throws WSServerConfigException
	 * @throws WSDaoException
	 * @throws IOException
	 * @throws TransformerException
	 */
	private List<ShopFunctionality> synchOrders(Konektor konektor, SynchAttributes attr, String iShopUrl) throws WSServerConfigException,
			WSDaoException,
			IOException,
			TransformerException {
		// With the orders checkbox off no order request is made and nothing is reported as
		// unsupported.
		if (!attr.objAdr) {
			return Collections.emptyList();
		}

		List<ShopFunctionality> unsuppFuncs = new ArrayList<ShopFunctionality>();
		boolean canExportOrders = supports(ShopFunctionality.ORDER_EXPORT);
		boolean canImportOrderStatus = supports(ShopFunctionality.ORDER_IMPORT_STATUS);

		if (testInterrupted()) {
			return unsuppFuncs;
		}

		// Unlike the stock steps, both directions run here when supported: orders are downloaded
		// first, then local statuses are uploaded.
		if (canExportOrders) {
			exportOrders(konektor, attr, iShopUrl);
		} else {
			unsuppFuncs.add(ShopFunctionality.ORDER_EXPORT);
		}

		if (testInterrupted()) {
			return unsuppFuncs;
		}

		if (canImportOrderStatus) {
			importOrderStatus(konektor, attr, iShopUrl);
		} else {
			unsuppFuncs.add(ShopFunctionality.ORDER_IMPORT_STATUS);
		}

		return unsuppFuncs;
	}

	/**
	 * Provede synchronizaci objednávek z internetového obchodu do ergonomických dat.
	 *
	 * @param konektor
	 * @param attr     parametry synchronizace, které pomocí checkboxů nastavil
	 *                 uživatel
	 * @param iShopUrl
	 * @throws WSServerConfigException
	 * @throws WSDaoException
	 * @throws IOException
	 * @throws TransformerException
	 */
	@SuppressWarnings({"deprecation"})
	private void exportOrders(Konektor konektor, SynchAttributes attr, String iShopUrl) throws WSServerConfigException,
			WSDaoException,
			IOException,
			TransformerException {
		rTask.setMessage(WSConfig.getMessageTitle("konektorExportObjProgressMsg",
				"Exportuji objednávky z internetového obchodu..."));

		File tmpFile = null;
		DoklObchBLImpl doklObchBL = null;
		WSBaseService baseService = null;

		try {
			tmpFile = WSFileUtil.createTempFile("exportOrder", true);
			// The order mark is appended exactly as stored, without the space replacement used for
			// the stock mark.
			iShopUrl = iShopUrl.concat(ORDER_PREFIX).concat(ORDER_ORDER_EXPORT);

			if ((konektor.getLastExportOrder() != null) && attr.objAdrPrijmoutZmeny) {
				// pouze změny
				iShopUrl = iShopUrl.concat(ORDER_PARAM_PREFIX).concat(ORDER_PARAM_LAST)
						.concat(konektor.getLastExportOrder());
			}

			// When the connector's stock sync type is "zadna" the shop is also told noSync=true.
			if ("typSynchCenik.zadna".equals(konektor.getTypSynchCenikK())) {
				// bez synchronizace skladových zásob
				iShopUrl = iShopUrl.concat(ORDER_PARAM_PREFIX).concat(ORDER_NO_SYNC).concat(Boolean.TRUE.toString());
			}

			Document orders = getDocument(iShopUrl, new KonektorAuthenticator(konektor.getLogin(), konektor.getHeslo()));
			OutputStream out = new FileOutputStream(tmpFile);
			WSToXml.writeXml(orders, out);
			out.close();

			// The master BL and the two type BLs below all come from this service and are released
			// by baseService.close() in finally.
			baseService = new WSBaseService(15502, null, project);
			doklObchBL = (DoklObchBLImpl) baseService.getMasterVoBL();
			TypDoklBLImpl typObjBL = (TypDoklBLImpl) baseService.getVoBL(15501);
			TypDokl typDokl = null;

			// Each type is loaded by the id stored on the connector; with none configured it stays
			// null and the importer fills nothing.
			if (konektor.getTypDoklObj() != null) {
				// předpokládá DoklObch
				typDokl = (TypDokl) typObjBL.findByPk(konektor.getTypDoklObj().getId());
			}

			TypDoklBLImpl typSklBL = (TypDoklBLImpl) baseService.getVoBL(7001);
			TypDokl typSklad = null;

			if (konektor.getTypSkladPol() != null) {
				// předpokládá DoklObch
				typSklad = (TypDokl) typSklBL.findByPk(konektor.getTypSkladPol().getId());
			}

			// The importer fills the document type and the item warehouse only where the
			// downloaded data leaves them empty.
			DokladXmlImporter importer = new KonektorDoklObchXmlImporter(typDokl, typSklad);
			importer.setThrowExceptionWhenDifferentVersion(false);
			Set<ImportSaver.ItemForPersister> voList = null;

			try {
				importer.setVoBL(doklObchBL);
				voList = importer.importXml(tmpFile.getCanonicalPath());
			} catch (WSBusinessException exc) {
				LOG.error(exc);
				synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorExportObjednavekChyba",
						"Při zpracování objednávek z internetového obchodu nastala chyba: %p.", new Object[]{exc.getLocalizedMessage()}));
				isSynchError = true;

				return;
			}

			// Any item-level error rejects the whole download: nothing is saved and the order mark
			// is not moved.
			if (!importer.getErrorList().isEmpty()) {
				synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorExportObjednavekChyba",
						"Při zpracování objednávek z internetového obchodu nastala chyba: %p.", new Object[]{getPrettyErrorList(importer.getErrorList())}))
						.concat("\n");
				isSynchError = true;

				return;
			}

			ImportSaver persister = new ImportSaver(doklObchBL);
			persister.saveVoList(new ArrayList<ImportSaver.ItemForPersister>(voList));
			// Read after the save, so the order mark advances only when the save succeeded and the
			// response carries a mark.
			String lastExportOrder = getNodeAttrValue(orders, TAG_TALRETRO_XML, TAG_ATTR_LAST);

			if (lastExportOrder != null) {
				konektor.setLastExportOrder(lastExportOrder);
			}

			synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorExportObjednavek",
					"Počet exportovaných objednávek z internetového obchodu: %p.", new Object[]{countObjectsWith(voList, doklObchBL.getVoClass())}))
					.concat("\n");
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
	 * Provede export stavů objednávek z ergonomických dat na internetový obchod.
	 *
	 * @param konektor
	 * @param attr     parametry synchronizace, které pomocí checkboxů nastavil
	 *                 uživatel
	 * @param iShopUrl
	 * @throws WSDaoException
	 * @throws WSServerConfigException
	 * @throws IOException
	 * @throws TransformerException
	 */
	private void importOrderStatus(Konektor konektor, SynchAttributes attr, String iShopUrl) throws WSDaoException,
			WSServerConfigException,
			IOException,
			TransformerException {
		rTask.setMessage(WSConfig.getMessageTitle("konektorImportStavObjProgressMsg",
				"Importuji stav objednávek na internetový obchod..."));

		File tmpFile = null;
		DoklObchBLImpl doklObchBL = null;

		try {
			// The temporary file and the BL are released in the finally block on every exit path.
			tmpFile = WSFileUtil.createTempFile("importOrderStatus", true);
			doklObchBL = (DoklObchBLImpl) WSBLFactory.createBL(15502, project);
			// standardní exportér s detailem a externími identifikátory
			XmlExporter exporter = ExporterFactory.createXmlExporter(15502, project);
			// Documents are exported with detail and external ids, the same exporter the regular
			// XML export uses for id 15502.
			exporter.setInfo(ListParameters.Info.detail);
			exporter.addAddonInfo(ListParameters.AddonInfo.externalIds);
			// zjisti cas posledni zmeny v dokladech
			WSProjections.WSProjection projection = WSProjections.max("lastUpdateTimestamp");
			// The newest lastUpdateTimestamp over all documents; an empty result leaves
			// maxDoklUpdate null and nothing is sent.
			List rslt = doklObchBL.read(projection, null, false);
			Timestamp maxDoklUpdate = rslt.isEmpty() ? null : (Timestamp) rslt.iterator().next();
			List objednavky = Collections.emptyList();

			if (maxDoklUpdate != null) {
				// byl uz neco updatovane v doklady - vem posledni
				WSFilters.WSFilter maxOUFilter = WSFilters.le("lastUpdateTimestamp", maxDoklUpdate);

				if (attr.objAdrOdeslatZmeny && (konektor.getLastImportOrder() != null)) {
					WSFilters.WSFilter younger = WSFilters.gt("lastUpdateTimestamp", konektor.getLastImportOrder());
					maxOUFilter = WSFilters.and(new WSFilters.WSFilter[]{maxOUFilter, younger});
				}

				objednavky = doklObchBL.readTO(maxOUFilter);

				if (!objednavky.isEmpty()) {
					try {
						try (OutputStream out = new FileOutputStream(tmpFile)) {
							XMLStreamWriter writer = WSToXml.createXMLStreamWriter(out);
							exporter.setValues(writer, objednavky, false);
							writer.close();
						} catch (XMLStreamException e) {
							throw new WSBusinessException(e);
						}
					} catch (WSBusinessException exc) {
						LOG.error(exc);
						synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorImportStavuObjednavekChyba",
								"Při přípravě stavů objednávek pro internetový obchod nastala chyba: %p.", new Object[]{exc.getLocalizedMessage()}));
						isSynchError = true;

						return;
					}

					// Upload errors propagate; the order mark becomes the queried maximum only
					// after the upload returns normally.
					iShopUrl = iShopUrl.concat(ORDER_PREFIX).concat(ORDER_ORDER_IMPORT_STATUS);
					putServerFile(iShopUrl, tmpFile.getCanonicalPath(), new KonektorAuthenticator(konektor.getLogin(), konektor.getHeslo()));
					konektor.setLastImportOrder(maxDoklUpdate);
				}
			}

			// Reports the number of selected documents, 0 when none matched.
			synchMsg = synchMsg.concat(WSConfig.getLabelTitle("konektorImportStavuObjednavek",
					"Počet exportovaných stavů objednávek na internetový obchod: %p.", new Object[]{objednavky.size()})).concat("\n");
		} finally {
			if (tmpFile != null) {
				tmpFile.delete();
			}

			if (doklObchBL != null) {
				doklObchBL.close();
			}
		}
	}

	/**
	 * Získá údaj o Internetovém obchodě na základě konfiguračních dat
	 * zadaného konektoru.
	 *
	 * @param konektor
	 * @return
	 * @throws WSServerConfigException
	 */
	private Document getShopXmlInfo(Konektor konektor) throws WSServerConfigException {
		// Makes two requests: one for the endpoint path, then the detect command on the resolved
		// endpoint with the connector's credentials.
		String internetShopUrl = getInternetShopUrl(konektor);

		return getDocument(internetShopUrl.concat(ORDER_PREFIX).concat(ORDER_DETECT_SHOP),
				new KonektorAuthenticator(konektor.getLogin(), konektor.getHeslo()));
	}

	/**
	 * Returns the first child's node value of the first matching element; for an element holding
	 * text that is the text, for an element child it is null.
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
	 * Looks only at the first element with tagName anywhere in the document and returns its "last"
	 * attribute, or null when there is none.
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
	 * Zjistí, zda internetový obchod podporuje danou funkci.
	 *
	 * @param func
	 * @return true, pokud ji podporuje
	 */
	private boolean supports(ShopFunctionality func) {
		// Only direct children of the first support element are checked, by exact node name; text
		// nodes are named "#text" and never match. <support><stock-import/></support> makes
		// STOCK_IMPORT supported.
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
	 * Joins errors in brackets with a comma and newline between them: ["a","b"] becomes
	 * "\n[a,\nb]".
	 */
	private String getPrettyErrorList(List<String> errors) {
		StringBuilder error = new StringBuilder();

		error.append("\n[");

		for (String err : errors) {
			error.append(err);
			error.append(",\n");
		}

		// odstranim posledni carku
		error.deleteCharAt(error.length() - 1);
		error.deleteCharAt(error.length() - 1);
		error.append("]");

		return error.toString();
	}

	/**
	 * Vrátí adresu internetového obchodu. Pokud neobsahuje část `http://` ani `https://`, je doplněna část `http://`.
	 *
	 * @param konektor
	 * @return url internetového obchodu
	 * @throws WSServerConfigException
	 */
	private String getInternetShopUrl(Konektor konektor) throws WSServerConfigException {
		String adr = konektor.getAdresa();
		StringBuilder conUrl = new StringBuilder();

		if (!adr.startsWith(PROTOCOL) && !adr.startsWith(PROTOCOL_SECURE)) {
			conUrl.append(PROTOCOL);
		}

		conUrl.append(adr);

		// Only one trailing slash is removed.
		if (adr.endsWith(WEB_SEP)) {
			conUrl.deleteCharAt(conUrl.length() - 1);
		}

		String webShopAdress = conUrl.toString();

		conUrl.append(SYNC_XML_PATH);
		// The file at the shop root is fetched without credentials.
		String xmlPath = getText(conUrl.toString(), new EmptyAuthenticator());

		if (xmlPath.endsWith(WEB_SEP)) {
			// odstranim posledni lomitko, protoze ho v url vxml uz obdrzim
			xmlPath = xmlPath.substring(0, xmlPath.length() - 1);
		}

		return webShopAdress.concat(xmlPath);
	}

	/**
	 * Parses the response body as DOM; IO and parser errors become WSServerConfigException naming
	 * the URL, and the connection is released in finally in every case.
	 */
	private Document getDocument(String url, Authenticator authenticator) throws WSServerConfigException {
		GetMethod get = null;

		try {
			get = getGetMethod(url, authenticator);
			InputStream is = get.getResponseBodyAsStream();
			DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
			// externi entity ze vzdaleneho xml nenacitat
			fac.setFeature("http://xml.org/sax/features/external-general-entities", false);
			fac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			fac.setXIncludeAware(false);
			fac.setExpandEntityReferences(false);
			// Parsing reads the whole stream before the connection is released.
			Document document = fac.newDocumentBuilder().parse(is);
			is.close();

			return document;
		} catch (IOException exc) {
			String errMsg = WSConfig.getMessageTitle("konektorChybaCteniXml", "Při čtení xml ze serveru na adrese %p nastala chyba.", new Object[]{url});
			LOG.error(exc);
			throw new WSServerConfigException(errMsg, exc);
		} catch (ParserConfigurationException exc) {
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
		}
	}

	/**
	 * Reads the whole body into memory in 1 KB chunks and converts it with the platform default
	 * charset.
	 */
	private String getText(String url, Authenticator authenticator) throws WSServerConfigException {
		GetMethod get = null;

		try {
			get = getGetMethod(url, authenticator);
			InputStream is = get.getResponseBodyAsStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;

			while ((len = is.read(buf)) > 0) {
				out.write(buf, 0, len);
			}

			is.close();
			out.close();

			return out.toString();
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
	 * Returns an open GetMethod only for status 200; the caller must release it, as getDocument
	 * and getText do in their finally blocks.
	 */
	private GetMethod getGetMethod(String url, Authenticator authenticator) throws WSServerConfigException {
		GetMethod get = null;

		try {
			get = Connector.getGetDataConnection(url, authenticator);
			StatusLine statLine = get.getStatusLine();

			// Any status other than 200, including redirects, is an error; the exception carries
			// the HTTP code and the message adds code and reason phrase.
			if (statLine.getStatusCode() != HttpStatus.SC_OK) {
				String errMsg = WSConfig.getMessageTitle("konektorChybaCteniXml", "Při čtení xml ze serveru na adrese %p nastala chyba.", new Object[]{url});
				errMsg = errMsg.concat(" ").concat(statLine.getStatusCode() + " ").concat(statLine.getReasonPhrase());
				LOG.error(errMsg);

				throw new WSServerConfigException(errMsg, Integer.valueOf(statLine.getStatusCode()));
			}

			return get;
		} catch (Throwable exc) {
			if (get != null) {
				get.releaseConnection();
			}

			// The status exception is rethrown unchanged so its HTTP code reaches the caller;
			// anything else is wrapped without a code.
			if (exc instanceof WSServerConfigException) {
				throw (WSServerConfigException) exc;
			}

			LOG.error(exc);

			String errMsg = WSConfig.getMessageTitle("konektorChybaCteniXml", "Při čtení xml ze serveru na adrese %p nastala chyba.", new Object[]{url});

			throw new WSServerConfigException(errMsg, exc);
		}
	}

	/**
	 * Pokusí se uložit soubor na cílovou adresu.
	 *
	 * @param url
	 * @param uploadFilePath
	 * @throws WSServerConfigException vyhozena při chybě uložení
	 */
	@SuppressWarnings({"deprecation"})
	private void putServerFile(String url, String uploadFilePath, Authenticator authenticator) throws WSServerConfigException {
		// Connector reports failure by returning a non-null status text, which is appended to the
		// error message.
		try {
			String errCodesStatus = Connector.putForeignServerFile(url, uploadFilePath, authenticator);

			if (errCodesStatus != null) {
				String errMsg = WSConfig.getMessageTitle("konektorChybaZapisuXml", "Při nahrávání souboru na adresu %p nastala chyba.", new Object[]{url});
				errMsg = errMsg.concat("\n").concat(errCodesStatus);
				LOG.error(errMsg);

				throw new WSServerConfigException(errMsg);
			}
		} catch (IOException exc) {
			LOG.error(exc);

			String errMsg = WSConfig.getMessageTitle("konektorChybaZapisuXml", "Při nahrávání souboru na adresu %p nastala chyba.", new Object[]{url});

			throw new WSServerConfigException(errMsg, exc);
		}
	}

	/**
	 * Funkce internetových obchodů.
	 *
	 */
	public enum ShopFunctionality {
		/**
		 * Each tag is matched against child element names of the shop's support element and is
		 * printed in getSynchMsg.
		 */
		STOCK_IMAGES("stock-images"),
		STOCK_IMAGES_RESIZE_SUPPORT("stock-images-resize-support"),
		STOCK_ATTACHMENTS("stock-attachments"),
		STOCK_QUANTITY_DISCOUNT("stock-quantity-discount"),
		STOCK_MULTIPLE_PRICES("stock-multiple-prices"),
		STOCK_IMPORT("stock-import"),
		STOCK_IMPORT_AMOUNT("stock-import-amount"),
		ORDER_EXPORT("order-export"),
		ORDER_IMPORT_STATUS("order-import-status"),
		STOCK_EXPORT("stock-export"),
		STOCK_NO_SYNC("stock-no-sync"),
		STOCK_MANUAL("stock-manual");

		private final String func;

		ShopFunctionality(String func) {
			this.func = func;
		}

		/**
		 * Private, yet reachable from the enclosing class, which is the only code that reads it.
		 */
		private String getFunctionalityTag() {
			return func;
		}
	}

	/**
	 * Sends empty values for every credential; used for the unauthenticated request for the
	 * endpoint path.
	 */
	private class EmptyAuthenticator implements Authenticator {

		@Override
		public String getClientId() {
			return "";
		}

		@Override
		public String getPassword() {
			return "";
		}

		@Override
		public String getUser() {
			return "";
		}
	}

	/**
	 * Autenticator pro konektor.
	 *
	 */
	private class KonektorAuthenticator implements Authenticator {
		private String login;
		private String heslo;

		private KonektorAuthenticator(String login, String heslo) {
			this.login = login;
			this.heslo = heslo;
		}

		@Override
		public String getClientId() {
			return "";
		}

		@Override
		public String getUser() {
			return login;
		}

		@Override
		public String getPassword() {
			return heslo;
		}
	}

	/**
	 * Non-static inner class, so instances exist only through a KonektorHelper; the HTTP code is
	 * set only by the status constructor and is null otherwise.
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
	 * Importér dokladu, který doplní typ dokladu a sklad položek podle
	 * konektoru, pokud nejsou ve vstupním souboru zadané.
	 *
	 */
	private class KonektorDoklObchXmlImporter extends DokladXmlImporter {
		private TypDokl typDokl;
		private TypDokl typSklad;

		public KonektorDoklObchXmlImporter(TypDokl typDokl, TypDokl typSklad) {
			this.typDokl = typDokl;
			this.typSklad = typSklad;
		}

		@Override
		public WSValueObject importItem(Element voElem, WSValueObject vo) throws WSBusinessException {
			// The base import runs first; the type is set only when it is still empty afterwards.
			WSValueObject importItem = super.importItem(voElem, vo);

			if ((importItem != null) && (importItem instanceof DoklObch)) {
				DoklObch dokl = (DoklObch) importItem;

				if ((typDokl != null) && (dokl.getTypDokl() == null)) {
					// v importnim dokladu není nic zadané, takže přiordinuj atributy
					// zadané v konektoru
					dokl.setTypDokl(typDokl);
				}
			}

			return importItem;
		}

		@Override
		protected XmlImporter createSetXmlImporter(WSValueObject masterVo, String propertyName, WSValueObjectBLImpl setVoBL) {
			// Only the item set of a DoklObch gets the warehouse-filling importer; every other
			// nested set uses the base importer.
			if ("polozkyObchDokladu".equals(propertyName) && (masterVo instanceof DoklObch)) {
				PolDoklXmlImporter polozkyImporter = new PolDoklXmlImporter((DoklObch) masterVo) {
					@Override
					public WSValueObject importItem(Element voElem, WSValueObject vo) throws WSBusinessException {
						WSValueObject importItem = super.importItem(voElem, vo);
						if ((importItem != null) && (importItem instanceof PolObch)) {
							PolObch polObch = (PolObch) importItem;

							// The warehouse is filled in only for items without one whose
							// price-list entry has stock type "skladem" or "vyrobek". Items
							// without a price-list entry are left without a warehouse.
							if ((typSklad != null) && (polObch.getSklad() == null) && (polObch.getCenik() != null) &&
									("typZasoby.skladem".equals(polObch.getCenik().getTypZasobyK()) ||
									"typZasoby.vyrobek".equals(polObch.getCenik().getTypZasobyK()))) {
								polObch.setSklad(typSklad);
							}
						}
						return importItem;
					}
				};
				// The new importer needs the set's BL, which the base importer would otherwise
				// have provided.
				polozkyImporter.setVoBL(setVoBL);

				return polozkyImporter;
			}

			return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
		}
	}

	/**
	 * Třída obsahující přepínače  nastavené v uživatelském rozhraní.
	 *
	 */
	public static class SynchAttributes {
		public boolean cenSkl = false;
		public boolean cenSklPrijmoutZmeny = false;
		public boolean cenSklPrijmoutVse = false;
		public boolean cenSklPrijmoutObrazky = false;
		public boolean cenSklOdeslatZmeny = false;
		public boolean cenSklOdeslatVse = false;
		public boolean cenSklOdeslatObrazky = false;
		public boolean objAdr = false;
		public boolean objAdrPrijmoutZmeny = false;
		public boolean objAdrPrijmoutVse = false;
		public boolean objAdrOdeslatZmeny = false;
		public boolean objAdrOdeslatVse = false;
	}
}
