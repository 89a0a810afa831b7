/*
 * Creates a new company database and serves ApiHandler.upload for the address book on a loopback
 * HTTP server. It then sends the converted CSV twice with the converter's PUT. The first upload
 * must report two created records and leave both rows with their towns. The second upload repeats
 * the same codes, so it must fail and its answer must contain success false. The finally block
 * stops the server, closes the company's Hibernate state and drops the database even when an
 * assertion fails.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.httpclient.HttpClient;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.uiswing.xml.CommandLineParser;
import cz.talretro.uiswing.xml.FlexiBee2XML;
import cz.talretro.xml.Action;

/**
 * The XML converter's upload: a CSV of two address-book entries, turned into XML and put to
 * {@code /c/<company>/adresar.xml} as the converter sends it, is imported by the REST API's XML
 * import into a new company (the local PostgreSQL as in CentralDatabaseTest); the same codes sent
 * again are refused with the importer's errors.
 */
public class XmlUploadTest {

	/**
	 * A header row and two entries. Their codes, NOVAK and SVOBODA, are sent again by the second
	 * upload.
	 */
	private static final String CSV = "kod,nazev,mesto\nNOVAK,Jan Novak,Brno\nSVOBODA,Petr Svoboda s.r.o.,Praha\n";

	@Test
	public void csvOfTwoEntriesIsImported() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_upload";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "typOrganizace.obchodniSpolecnost", null);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		try {
			try (Connection c = central.open(company); Statement s = c.createStatement()) {
				LocalDatabase.insertUserAndSettings(s);
				c.commit();
			}
			UctoProject project = LocalDatabase.openProject(central, conf, company);
			// HttpHandler.handle may only throw IOException, so any failure of the upload is
			// wrapped in one.
			server.createContext("/c/", exchange -> {
				try {
					ApiHandler.upload(exchange, project, "adresar");
				} catch (Exception e) {
					throw new IOException(e);
				}
			});
			server.start();
			String url = "http://localhost:" + server.getAddress().getPort() + "/c/" + company + "/adresar.xml";

			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			// loadFile returns whether the upload succeeded and writes the server's answer into
			// answer.
			assertTrue(CommandLineParser.loadFile(Action.Method.PUT, null, new Action(), url, new HttpClient(), csv(), answer, null, null));
			assertTrue(answer.toString(StandardCharsets.UTF_8), answer.toString(StandardCharsets.UTF_8).contains("<created>2</created>"));
			// Ordering string_agg by code makes the result fixed: "NOVAK Brno, SVOBODA Praha".
			try (Connection c = central.open(company); ResultSet rs = c.createStatement().executeQuery(
					"SELECT string_agg(kod || ' ' || mesto, ', ' ORDER BY kod) FROM aadresar")) {
				rs.next();
				assertEquals("NOVAK Brno, SVOBODA Praha", rs.getString(1));
			}

			// Cleared so the second answer is not mixed with the first.
			answer.reset();
			assertFalse(CommandLineParser.loadFile(Action.Method.PUT, null, new Action(), url, new HttpClient(), csv(), answer, null, null));
			assertTrue(answer.toString(StandardCharsets.UTF_8).contains("<success>false</success>"));
		} finally {
			server.stop(0);
			WSHibernateUtil.closeHibernateUtil(company);
			central.dropDatabase(company);
		}
	}

	/**
	 * Builds a new stream on each call, because each upload reads its stream to the end.
	 */
	private static InputStream csv() throws Exception {
		return FlexiBee2XML.loadCSV(new ByteArrayInputStream(CSV.getBytes(StandardCharsets.UTF_8)), null, null, "adresar", true);
	}
}
