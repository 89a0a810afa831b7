package cz.talretro.net.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import cz.talretro.api.ActionEvidenceType;
import cz.talretro.api.DataType;
import cz.talretro.api.EvidenceType;
import cz.talretro.api.ImportResult;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.api.ImportStats;
import cz.talretro.api.ListParameters;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.client.KonektorAuthenticator;
import cz.talretro.net.connector.AuthSessionId;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.net.connector.ClientAuthenticator;
import cz.talretro.net.connector.PreferredAuthenticator;
import cz.talretro.net.connector.PreferredTalreTroConnector;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.OdeslaniEETHelper;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.ucto.impl.DanEvidBLImpl;
import cz.talretro.service.ucto.impl.ObratBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.exporter.ExporterFactory;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.BatchImportHelper;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.importer.DoklIntXmlImporter;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.stapler.export.ImportResultWriter;
import cz.talretro.stapler.export.JSONDataWriter;
import cz.talretro.stapler.export.XMLDataWriter;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSToXml;
import cz.talretro.util.WSTranslationUtil;
import cz.talretro.verificator.VerificatorException;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.eban.Vypis;
import cz.talretro.vo.w.Uzivatel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.core.MediaType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The REST API: {@code GET /c/<company>/<evidence>.xml} (or {@code .json}) lists the records of
 * the evidence through its business logic and the export writers. The user signs in with HTTP
 * basic authentication or with the id of his auth session ({@code X-authSessionId} header or
 * {@code authSessionId} parameter).
 */
class ApiHandler implements HttpHandler {

	private static final Logger LOG = LoggerFactory.getLogger(ApiHandler.class);

	/** the action of an evidence that sends its documents not yet sent to EET */
	private static final String SEND_UNSENT_EET = "automaticky-odeslat-neodeslane-eet";

	/** the recalculations of the client's tools: PUT /c/<company>/<evidence>[/<id>]/<action>.xml */
	private static final Set<String> RECALCULATIONS = Set.of(EvidenceType.SKLAD + "/prepocet",
			EvidenceType.SKLADOVA_KARTA + "/prepocet", ActionEvidenceType.REALIZACE_POZADAVU.getPath(),
			EvidenceType.STAV_UCTU + "/prepocet", EvidenceType.DAN_EVID + "/prepocet");

	/** requests for withdrawal realized by one call of the stored procedure */
	private static final int POZADAVKY_STEP = 100;

	/** the actions of one document: send it to EET; send it when it is still to be sent automatically */
	private static final String[] SEND_EET = {"odeslat-eet", "automaticky-odeslat-eet"};

	private final CentralDatabase db;

	private final CentralServerConnector connector;

	/** Hibernate of the open companies by the database name */
	private final Map<String, WSHibernateUtil> hibernateUtils = new ConcurrentHashMap<>();

	/** backup and restore of a company ({@code /c/<company>/backup}, {@code /c/<company>/restore}) */
	private final CompanyBackupHandler backup;

	ApiHandler(CentralDatabase db, CentralServerConnector connector, CompanyBackupHandler backup) {
		this.db = db;
		this.connector = connector;
		this.backup = backup;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		if (CompanyBackupHandler.handles(exchange.getRequestURI().getPath())) {
			backup.handle(exchange);
			return;
		}
		try {
			// /c/<company>/<evidence>.<type>, or PUT /c/<company>/<evidence>[/<id>]/<action>.xml
			String[] parts = pathParts(exchange);
			boolean sendEet = "PUT".equals(exchange.getRequestMethod()) && eetAction(parts) != null;
			boolean statement = parts.length == 2 && (EvidenceType.BANKA.getPath() + DataType.xml.getSuffix()).equals(parts[1])
					&& statementFormat(exchange) != null;
			if (!sendEet && !statement && !isUpload(exchange) && recalculation(exchange) == null
					&& (!"GET".equals(exchange.getRequestMethod()) || parts.length != 2)) {
				send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String company = parts[0];
			String evidence = parts[1];
			DataType type = DataType.xml;
			for (DataType t : new DataType[] {DataType.xml, DataType.json}) {
				if (evidence.endsWith(t.getSuffix())) {
					type = t;
					evidence = evidence.substring(0, evidence.length() - t.getSuffix().length());
				}
			}
			Authenticator auth = signIn(exchange);
			// sending to EET opens the company's certificate, kept encrypted with the password of the
			// user: he signs in with his name and password
			if (auth == null || sendEet && !(auth instanceof SignedIn)) {
				exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"TalreTro\"");
				send(exchange, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
				return;
			}
			// the business logic reaches the central server through the connector of its thread
			PreferredTalreTroConnector.set(connector);
			PreferredAuthenticator.set(auth);
			try {
				answer(exchange, company, evidence, type, auth, sendEet);
			} finally {
				PreferredAuthenticator.set(null);
				PreferredTalreTroConnector.set(null);
				if (auth instanceof SignedIn) {
					connector.logout(auth);
				}
			}
		} catch (Exception e) {
			LOG.error("REST API request {} failed", exchange.getRequestURI(), e);
			send(exchange, 500, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
		}
	}

	private void answer(HttpExchange exchange, String company, String evidence, DataType type, Authenticator auth,
			boolean sendEet) throws Exception {
		String user = auth.getUser();
		if (connector.findDatabase(company) == null || !connector.canOpen(user, company)) {
			send(exchange, 404, "text/plain", ("No company " + company).getBytes(StandardCharsets.UTF_8));
			return;
		}
		hibernateUtils.computeIfAbsent(company, key -> {
			WSHibernateUtil util = WSHibernateUtil.createHibernateUtil(key, db.getUrl(key), db.getUser(), db.getPassword());
			util.buildSessionFactory();
			return util;
		});
		// the user is loaded as the client does when entering the company, and his project
		// lives while this service (and its session) is open
		WSBaseService users = new WSBaseService(UctoFormConstants.CIS_OSOBY_ID, null, new UctoProject(company));
		try {
			DatabaseInfo database = connector.findDatabase(company);
			Uzivatel uzivatel = ((UzivatelBLImpl) users.getMasterVoBL()).loadUzivatelProVstupDoFirmy(
					connector.findUserInfo(user), database, false);
			if (uzivatel == null) {
				send(exchange, 403, "text/plain", ("No user " + user + " in " + company).getBytes(StandardCharsets.UTF_8));
				return;
			}
			UctoProject project = new UctoProject(company, uzivatel);
			project.setAktualniFirma(database);
			// the licence of the user's licence group, taken as the client takes it
			try {
				project.setLicense(new ClientLicenseHelper(connector.findUserInfo(user).getLicenseGroup())
						.getApplicationLicense(false));
			} catch (VerificatorException e) {
				send(exchange, 402, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
				return;
			}
			String problems = project.initDefaultValuesFromDataSource();
			if (problems != null) {
				LOG.warn("Company {}: {}", company, problems);
			}
			try {
				if (!mayList(auth, project, evidence)) {
					send(exchange, 403, "text/plain", ("No access to " + evidence).getBytes(StandardCharsets.UTF_8));
				} else if (EvidenceType.BANKA.getPath().equals(evidence) && statementFormat(exchange) != null) {
					importStatement(exchange, project, evidence);
				} else if (isUpload(exchange)) {
					upload(exchange, project, evidence);
				} else if (recalculation(exchange) != null) {
					recalculate(exchange, project);
				} else {
					listOrSendEet(exchange, project, evidence, type, auth, sendEet);
				}
			} finally {
				project.dispose();
			}
		} finally {
			users.close();
		}
	}

	/**
	 * Answers the listing of the evidence, or runs its EET action, where the user may list the
	 * evidence (403 else).
	 */
	void listOrSendEet(HttpExchange exchange, UctoProject project, String evidence, DataType type, Authenticator auth,
			boolean sendEet) throws Exception {
		if (!mayList(auth, project, evidence)) {
			send(exchange, 403, "text/plain", ("No access to " + evidence).getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 200, type.getContentType() + "; charset=utf-8",
					sendEet ? sendEet(exchange, project, evidence, auth) : list(project, evidence, type));
		}
	}

	/**
	 * Authenticator of a user signed in with his name and password for one request.
	 */
	private static final class SignedIn extends ClientAuthenticator {

		private static final long serialVersionUID = 1L;

		/** the password he signed in with: the key of his certificates kept on the server */
		private final transient String password;

		SignedIn(Authenticator auth, String password) {
			super(auth.getUser(), auth.getAuthSessionId());
			this.password = password;
		}
	}

	/**
	 * @return authenticator of the user signed in with HTTP basic authentication, or of the auth
	 *         session named by the request ({@code X-authSessionId} header or
	 *         {@code authSessionId} parameter); null when none
	 */
	private Authenticator signIn(HttpExchange exchange) throws Exception {
		String sessionId = exchange.getRequestHeaders().getFirst(TalreTroConnector.X_AUTH_SESSION_ID);
		String query = exchange.getRequestURI().getQuery();
		if (sessionId == null && query != null) {
			for (String param : query.split("&")) {
				if (param.startsWith(TalreTroConnector.AUTH_SESSION_ID + "=")) {
					sessionId = param.substring(TalreTroConnector.AUTH_SESSION_ID.length() + 1);
				}
			}
		}
		if (sessionId != null && exchange.getRequestHeaders().getFirst("Authorization") == null) {
			String user = connector.findSessionUser(sessionId);
			return user != null ? new ClientAuthenticator(user, AuthSessionId.valueOf(sessionId)) : null;
		}
		String[] credentials = basicCredentials(exchange);
		if (credentials != null) {
			try {
				return credentials.length == 2
						? new SignedIn(connector.authentificateUser(new KonektorAuthenticator(credentials[0], credentials[1])), credentials[1])
						: null;
			} catch (WSNotAuthorizedException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * @return name and password (when given) of HTTP basic authentication, null without it
	 */
	static String[] basicCredentials(HttpExchange exchange) {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		return authorization != null && authorization.startsWith("Basic ")
				? new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2)
				: null;
	}

	/** @return the parts of the path after {@code /c/}: company, evidence, then id or action */
	private static String[] pathParts(HttpExchange exchange) {
		return exchange.getRequestURI().getPath().substring("/c/".length()).split("/");
	}

	/** @return the import answer (XML) of the results */
	private static byte[] importResult(boolean success, List<ImportResult> results, ImportStats stats) throws Exception {
		return ImportResultWriter.createJsonOrXmlResult(success, results, stats, MediaType.APPLICATION_XML_TYPE)
				.getBytes(StandardCharsets.UTF_8);
	}

	@SuppressWarnings("unchecked")
	byte[] list(UctoProject project, String evidence, DataType type) throws Exception {
		int formId = EvidenceTypeMapping.getFormIdForPath(evidence);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		WSBaseService service = new WSBaseService(formId, null, project);
		try {
			List<WSValueObject> records = read(service.getMasterVoBL());
			XmlExporter exporter = ExporterFactory.createXmlExporter(formId, project, null);
			exporter.setDataType(type);
			// a web listing: the ids as the per-record routes take them, not the XML file export's keys
			exporter.setMode(ListParameters.InfoMode.xml_web);
			DataWriter writer = type == DataType.json
					? new JSONDataWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), null)
					: new XMLDataWriter(WSToXml.createXMLStreamWriter(out), null);
			exporter.setValues(service.getMasterVoBL(), writer, records.iterator(), false);
			writer.close();
		} finally {
			service.close();
		}
		return out.toByteArray();
	}

	/**
	 * @return the EET action of the path parts ({@code <company>/<evidence>/<action>.xml} or
	 *         {@code <company>/<evidence>/<id>/<action>.xml}), null when they name none
	 */
	private static String eetAction(String[] parts) {
		List<String> actions = parts.length == 3 ? List.of(SEND_UNSENT_EET) : parts.length == 4 ? List.of(SEND_EET) : List.of();
		String action = parts[parts.length - 1].replaceFirst(DataType.xml.getSuffix() + "$", "");
		return actions.contains(action) && parts[parts.length - 1].endsWith(DataType.xml.getSuffix()) ? action : null;
	}

	/**
	 * @return the records of the evidence as its business logic reads them: a view (which reads no
	 *         filter) all its rows
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static List<WSValueObject> read(WSValueObjectBL bl) throws Exception {
		return bl instanceof WSViewBLImpl ? bl.readAll() : bl.readTO(null);
	}

	/**
	 * The listing as the client's rights allow it: a user signed in with his name and password
	 * (not the client's own auth session) needs his access to the API where the licence has the
	 * API access that the user form lets tick ("Přístup k API"), and the role of the user must let
	 * him read the evidence's form.
	 */
	boolean mayList(Authenticator auth, UctoProject project, String evidence) throws Exception {
		return (!(auth instanceof SignedIn) || !project.getLicense().isRestApiAccessEnableable()
				|| connector.findUserInfo(auth.getUser()).isApiAccessEnabled())
				&& project.hasReadPrivilege(EvidenceTypeMapping.getFormIdForPath(evidence));
	}

	/**
	 * @return the XSLT format of a bank statement that the client uploads
	 *         ({@code PUT /c/<company>/banka.xml?format=<xslt>&xml-args=bankovniUcet.urlParam=<id>}),
	 *         null for another request
	 */
	private static String statementFormat(HttpExchange exchange) {
		return "PUT".equals(exchange.getRequestMethod()) ? queryParam(exchange, "format") : null;
	}

	private static String queryParam(HttpExchange exchange, String name) {
		String query = exchange.getRequestURI().getQuery();
		for (String param : query != null ? query.split("&") : new String[0]) {
			if (param.startsWith(name + "=")) {
				return param.substring(name.length() + 1);
			}
		}
		return null;
	}

	/**
	 * Imports the uploaded statement file into the bank account of the XSLT argument
	 * {@code bankovniUcet.urlParam} as the server imports an XSLT statement
	 * (DoklIntBLImpl.zpracujXsltVypisyServer), and answers its import result (an error result with
	 * status 400 when the statement gave no import).
	 */
	private void importStatement(HttpExchange exchange, UctoProject project, String evidence) throws Exception {
		String arg = queryParam(exchange, "xml-args");
		String prefix = DoklIntXmlImporter.BANKOVNI_UCET_FROM_URL_PARAMS + "=";
		File file = File.createTempFile("vypis", ".xml");
		WSBaseService service = new WSBaseService(EvidenceTypeMapping.getFormIdForPath(evidence), null, project);
		try (InputStream in = exchange.getRequestBody()) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			DoklIntBLImpl bl = (DoklIntBLImpl) service.getMasterVoBL();
			Bsp ucet = arg != null && arg.startsWith(prefix) ? bl.getBspBL().findByPk(Integer.parseInt(arg.substring(prefix.length()))) : null;
			Vypis vypis = new Vypis();
			BatchImportHelper batch = null;
			try {
				batch = ucet != null ? bl.zpracujXsltVypisyServer(file, statementFormat(exchange), ucet, vypis) : null;
			} catch (WSBusinessException | IOException e) {
				vypis.setVyjimka(e.getMessage());
			}
			List<ImportResult> results = new ArrayList<>();
			if (batch != null) {
				results.addAll(batch.getResults());
			} else {
				ImportResult error = new ImportResult();
				error.getErrors().add(new ImportResultMessage(ucet == null ? "No bank account " + arg : vypis.getVyjimka()));
				results.add(error);
			}
			send(exchange, batch != null ? 200 : 400, DataType.xml.getContentType() + "; charset=utf-8",
					importResult(batch != null && vypis.getVysledek() == 0, results, batch != null ? batch.getImportStats() : new ImportStats()));
		} finally {
			service.close();
			file.delete();
		}
	}

	/**
	 * Sends to EET the document of the path ({@code odeslat-eet}), or the document when it is still
	 * to be sent automatically ({@code automaticky-odeslat-eet}), or every document of the evidence
	 * that is still to be sent (the documents the evidence's logic finds for automatic sending),
	 * each as the server sends one document.
	 *
	 * @return the import answer of the sends (XML)
	 */
	@SuppressWarnings("unchecked")
	private byte[] sendEet(HttpExchange exchange, UctoProject project, String evidence, Authenticator auth) throws Exception {
		String[] parts = pathParts(exchange);
		String action = eetAction(parts);
		WSBaseService service = new WSBaseService(EvidenceTypeMapping.getFormIdForPath(evidence), null, project);
		// the company's EET certificate is kept encrypted with the password of the user who sends
		CsUzivatelHelper loggedUser = LoggedUserHolder.getCsLoggedUser();
		LoggedUserHolder.setCsLoggedUser(new CsUzivatelHelper(auth.getUser(), ((SignedIn) auth).password));
		try {
			DokladBLImpl<Doklad> bl = (DokladBLImpl<Doklad>) service.getMasterVoBL();
			OdeslaniEETHelper helper = new OdeslaniEETHelper(bl);
			boolean success = true;
			List<ImportResult> results = new ArrayList<>();
			List<Doklad> doklady = SEND_UNSENT_EET.equals(action) ? bl.findEetAutoSendable()
					: bl.readTO(SEND_EET[0].equals(action) ? WSFilters.eq("id", Integer.parseInt(parts[2]))
							: WSFilters.and(bl.createAutoSendableFilter(), WSFilters.eq("id", Integer.parseInt(parts[2]))));
			for (Doklad d : doklady) {
				OdeslaniEETHelper.OdeslaniEETResult result = helper.odeslatDokladEetForServerUsage(d);
				success &= result.success;
				results.addAll(result.results);
			}
			return importResult(success, results, new ImportStats());
		} finally {
			LoggedUserHolder.setCsLoggedUser(loggedUser);
			service.close();
		}
	}

	/**
	 * @return whether the request is a PUT or POST of an XML document to
	 *         {@code /c/<company>/<evidence>.xml} (the XML converter's upload)
	 */
	private static boolean isUpload(HttpExchange exchange) {
		return ("PUT".equals(exchange.getRequestMethod()) || "POST".equals(exchange.getRequestMethod()))
				&& pathParts(exchange).length == 2 && exchange.getRequestURI().getPath().endsWith(DataType.xml.getSuffix());
	}

	/**
	 * Imports the XML document of the request into the evidence as the client's XML import runs it
	 * in one batch; the answer is the import result (XML), with 400 when the import failed.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	static void upload(HttpExchange exchange, UctoProject project, String evidence) throws Exception {
		WSBaseService service = new WSBaseService(EvidenceTypeMapping.getFormIdForPath(evidence), null, project);
		XmlImporter importer = null;
		try {
			WSValueObjectBLImpl bl = (WSValueObjectBLImpl) service.getMasterVoBL();
			importer = ImporterFactory.createXmlImporter(bl, bl instanceof PolDoklBL, true);
			importer.ctx().changeDefaultObdobiFrom(bl);
			importer.setSource("xml-import");
			BatchImportHelper batch = new BatchImportHelper(importer, false, null);
			batch.go(null, exchange.getRequestBody());
			send(exchange, batch.isWasSuccess() ? 200 : 400, DataType.xml.getContentType() + "; charset=utf-8",
					importResult(batch.isWasSuccess(), batch.getResults(), batch.getImportStats()));
		} finally {
			if (importer != null) {
				importer.dispose();
			}
			service.close();
		}
	}

	/**
	 * @return the recalculation that the request asks for ({@code <evidence>/<action>}, the id of a
	 *         stock card left out), null when it asks for none
	 */
	private static String recalculation(HttpExchange exchange) {
		String[] parts = pathParts(exchange);
		String action = parts[parts.length - 1];
		if (!"PUT".equals(exchange.getRequestMethod()) || parts.length < 3 || !action.endsWith(DataType.xml.getSuffix())) {
			return null;
		}
		String recalculation = parts[1] + "/" + action.substring(0, action.length() - DataType.xml.getSuffix().length());
		boolean karta = recalculation.equals(EvidenceType.SKLADOVA_KARTA + "/prepocet");
		return RECALCULATIONS.contains(recalculation) && parts.length == (karta ? 4 : 3) ? recalculation : null;
	}

	/**
	 * Runs the recalculation of the request in the accounting period that its parameter
	 * {@code ucetniObdobi=code:<period>} names (else that of the stock card, else the current one)
	 * and answers as the client's {@code ConnectorImpl.callPutMethodTalretro} reads it: the import
	 * answer on success, else the error's message.
	 */
	private void recalculate(HttpExchange exchange, UctoProject project) throws Exception {
		String[] parts = pathParts(exchange);
		String obdobiParam = queryParam(exchange, "ucetniObdobi");
		String kod = obdobiParam != null && obdobiParam.startsWith("code:") ? obdobiParam.substring("code:".length()) : null;
		String obdobiKod = kod;
		UcetniObdobi obdobi = kod == null ? project.getUcetniObdobi()
				: project.getAllUcetniObdobi().stream().filter(o -> obdobiKod.equals(o.getKod())).findFirst().orElse(null);
		String recalculation = recalculation(exchange);
		int formId = recalculation.startsWith(EvidenceType.STAV_UCTU + "/") ? 2006
				: recalculation.startsWith(EvidenceType.DAN_EVID + "/") ? 2007 : 7002;
		WSBaseService service = new WSBaseService(formId, null, project);
		try {
			if (obdobi == null) {
				throw new WSBusinessException("No accounting period " + kod);
			} else if (recalculation.equals(ActionEvidenceType.REALIZACE_POZADAVU.getPath())) {
				boolean failIfZamceno = project.getParamProvider().isTrue(ParamConstants.Parameter.AKTUALIZACE_POZADAVKU_FAIL_ZAMCENY_DOKLAD);
				for (Integer next = -1; next != null;) {
					next = ((SkladKartaBLImpl) service.getMasterVoBL()).realizujPozadavkyNaVydej(next, POZADAVKY_STEP,
							failIfZamceno, UzivatelBLImpl.isUcetni(project.getUzivatel()));
				}
			} else if (formId == UctoFormConstants.SKL_KAR_ID) {
				// a stock card is recalculated in its own period
				SkladKartaBLImpl bl = (SkladKartaBLImpl) service.getMasterVoBL();
				Integer karta = parts.length == 4 ? Integer.valueOf(parts[2]) : null;
				bl.prepoctiSklad(karta != null && kod == null ? bl.findByPk(karta).getUcetObdobi() : obdobi, karta);
			} else if (formId == UctoFormConstants.UC_DOKL_OBRAT_ID) {
				((ObratBLImpl) service.getMasterVoBL()).prepoctiObraty(obdobi);
			} else {
				((DanEvidBLImpl) service.getMasterVoBL()).prepoctiDanEvid(obdobi);
			}
			send(exchange, 200, DataType.xml.getContentType() + "; charset=utf-8", importResult(true, new ArrayList<>(), new ImportStats()));
		} catch (WSBusinessException e) {
			LOG.warn("Recalculation {} failed", exchange.getRequestURI(), e);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataWriter writer = new XMLDataWriter(WSToXml.createXMLStreamWriter(out), null);
			writer.startObject(DataWriter.ROOT_ELEMENT);
			writer.value("success", false);
			writer.value("message", WSTranslationUtil.removeMessageCodesAndMarkers(e.getMessage()));
			writer.endObject();
			writer.close();
			send(exchange, 400, DataType.xml.getContentType() + "; charset=utf-8", out.toByteArray());
		} finally {
			service.close();
		}
	}

	static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
