package cz.talretro.net.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import cz.talretro.api.DataType;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.exporter.ExporterFactory;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.stapler.export.JSONDataWriter;
import cz.talretro.stapler.export.XMLDataWriter;
import cz.talretro.util.WSToXml;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Uzivatel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

	private final CentralDatabase db;

	private final CentralServerConnector connector;

	/** Hibernate of the open companies by the database name */
	private final Map<String, WSHibernateUtil> hibernateUtils = new ConcurrentHashMap<>();

	ApiHandler(CentralDatabase db, CentralServerConnector connector) {
		this.db = db;
		this.connector = connector;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			// /c/<company>/<evidence>.<type>
			String[] parts = exchange.getRequestURI().getPath().substring("/c/".length()).split("/");
			if (!"GET".equals(exchange.getRequestMethod()) || parts.length != 2) {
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
			String user = signedInUser(exchange);
			if (user == null) {
				exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"TalreTro\"");
				send(exchange, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (connector.findDatabase(company) == null || !connector.canOpen(user, company)) {
				send(exchange, 404, "text/plain", ("No company " + company).getBytes(StandardCharsets.UTF_8));
				return;
			}
			UctoProject project = project(company, user);
			if (project == null) {
				send(exchange, 403, "text/plain", ("No user " + user + " in " + company).getBytes(StandardCharsets.UTF_8));
				return;
			}
			try {
				send(exchange, 200, type.getContentType() + "; charset=utf-8", list(project, evidence, type));
			} finally {
				project.dispose();
			}
		} catch (Exception e) {
			LOG.error("REST API request {} failed", exchange.getRequestURI(), e);
			send(exchange, 500, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * @return name of the user signed in by the request, null when none
	 */
	private String signedInUser(HttpExchange exchange) throws Exception {
		String sessionId = exchange.getRequestHeaders().getFirst(TalreTroConnector.X_AUTH_SESSION_ID);
		String query = exchange.getRequestURI().getQuery();
		if (sessionId == null && query != null) {
			for (String param : query.split("&")) {
				if (param.startsWith(TalreTroConnector.AUTH_SESSION_ID + "=")) {
					sessionId = param.substring(TalreTroConnector.AUTH_SESSION_ID.length() + 1);
				}
			}
		}
		if (sessionId != null) {
			return connector.findSessionUser(sessionId);
		}
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization != null && authorization.startsWith("Basic ")) {
			String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
					StandardCharsets.UTF_8).split(":", 2);
			if (credentials.length == 2 && connector.authenticate(credentials[0], credentials[1]) != null) {
				return credentials[0];
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private byte[] list(UctoProject project, String evidence, DataType type) throws Exception {
		int formId = EvidenceTypeMapping.getFormIdForPath(evidence);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		WSBaseService service = new WSBaseService(formId, null, project);
		try {
			List<WSValueObject> records = service.getMasterVoBL().readTO(null);
			XmlExporter exporter = ExporterFactory.createXmlExporter(formId, project, null);
			exporter.setDataType(type);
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
	 * The project of the user in the company, over the Hibernate session factory of the company.
	 *
	 * @return null when the company has no such user
	 */
	private UctoProject project(String company, String user) throws Exception {
		hibernateUtils.computeIfAbsent(company, key -> {
			WSHibernateUtil util = WSHibernateUtil.createHibernateUtil(key, db.getUrl(key), db.getUser(), db.getPassword());
			util.buildSessionFactory();
			return util;
		});
		Uzivatel uzivatel;
		WSBaseService users = new WSBaseService(UctoFormConstants.CIS_OSOBY_ID, null, new UctoProject(company));
		try {
			uzivatel = (Uzivatel) ((UzivatelBLImpl) users.getMasterVoBL()).findByCode(user);
		} finally {
			users.close();
		}
		if (uzivatel == null) {
			return null;
		}
		UctoProject project = new UctoProject(company, uzivatel);
		project.setAktualniFirma(connector.findDatabase(company));
		String problems = project.initDefaultValuesFromDataSource();
		if (problems != null) {
			LOG.warn("Company {}: {}", company, problems);
		}
		return project;
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
