package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cz.talretro.api.DataType;
import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.IsDocApiHelper;
import cz.talretro.service.dok.impl.IsDocHelper;
import cz.talretro.service.dok.impl.PolFakBLImpl;
import cz.talretro.service.w.impl.AdrCertCipherBLImpl;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.w.AdrCert;

/**
 * ISDOC on a new company database (the local PostgreSQL as in CentralDatabaseTest): the program's
 * own file of an issued invoice read back as a received invoice.
 */
public class IsdocImportTest {

	private static final String COMPANY = "unittest_isdoc";
	private static CentralDatabase central;
	private static UctoProject project;

	@BeforeClass
	public static void createCompany() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		central = LocalDatabase.withNewCompany(conf, COMPANY, "PODNIKATELE", "UCTO");
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			LocalDatabase.insertUserAndSettings(s);
			s.execute("UPDATE nnastav SET ic = '25596641'");
			s.execute("INSERT INTO aadresar (idfirmy, kod, nazev, ic) VALUES (nextval('seq_aadresar'), 'ODBER', 'Odběratel', '27082440')");
			// the supplier of the file as the address book of the receiving company knows it
			s.execute("INSERT INTO aadresar (idfirmy, kod, nazev, ic) VALUES (nextval('seq_aadresar'), 'DODAV', 'Dodavatel', '25596641')");
			c.commit();
		}
		project = LocalDatabase.openProject(central, conf, COMPANY);
	}

	@AfterClass
	public static void dropCompany() throws Exception {
		if (central != null) {
			WSHibernateUtil.closeHibernateUtil(COMPANY);
			central.dropDatabase(COMPANY);
		}
	}

	/** the base data's invoice type of the module */
	private static TypDokl faktura(DoklFakBLImpl bl, String modul) throws Exception {
		return (TypDokl) bl.getTypDoklBL().findFirstTO(WSFilters.and(new WSFilters.WSFilter[] {WSFilters.eq("modul", modul),
				WSFilters.eq("typDoklK", "typDokladu.faktura")}));
	}

	/**
	 * Job: an issued invoice of 1000 for ODBER, written as ISDOC by the program, is read with its
	 * namespace (its supplier is this company) and imported as a received invoice from the partner of
	 * the supplier's IC with the same total, although the CZK file has none of the optional
	 * foreign-currency amounts.
	 */
	@Test
	public void issuedInvoiceImportsAsReceivedInvoice() throws Exception {
		byte[] isdoc;
		try (WSBaseService service = new WSBaseService(8002, null, project)) {
			DoklFakBLImpl bl = (DoklFakBLImpl) service.getMasterVoBL();
			DoklFak faktura = (DoklFak) bl.newVoInstance();
			bl.initNewVoDefaults(faktura);
			bl.fillDokladTypemDokladu(faktura, faktura(bl, "FAV"), false);
			faktura.setKod("FAV1");
			faktura.setFirma((Adresar) ((AdresarBLImpl) bl.getVoBL(4002)).findFirstTO(WSFilters.eq("kod", "ODBER")));
			PolFakBLImpl polBL = (PolFakBLImpl) bl.getPolDoklBL();
			PolFak pol = (PolFak) polBL.newVoInstance();
			pol.setDoklFak(faktura);
			polBL.initNewVoDefaults(pol);
			pol.setNazev("Služba");
			pol.setCenaMj(1000);
			polBL.postValidate("cenaMj", 0.0, 1000.0, pol);
			polBL.attachPolozkaWithDokladAndApplyActions(faktura, pol, bl);
			bl.create(faktura);
			isdoc = IsDocHelper.getIsdoc(bl, faktura, null);
		}
		try (WSBaseService service = new WSBaseService(11002, null, project)) {
			DoklFakBLImpl bl = (DoklFakBLImpl) service.getMasterVoBL();
			IsDocApiHelper helper = new IsDocApiHelper(bl, false);
			helper.readIsDoc(new ByteArrayInputStream(isdoc), DataType.isdoc);
			assertTrue(helper.isDodavatelIcNase());
			assertTrue(helper.importIsdoc(faktura(bl, "FAP"), null, false, false).isSuccess());
		}
		try (Connection c = central.open(COMPANY); ResultSet rs = c.createStatement().executeQuery(
				"SELECT d.sumcelkem, a.kod, (SELECT sumcelkem FROM ddoklfak WHERE modul = 'FAV') FROM ddoklfak d JOIN aadresar a USING (idfirmy)"
				+ " WHERE d.modul = 'FAP'")) {
			assertTrue(rs.next());
			assertEquals(rs.getDouble(3), rs.getDouble(1), 1e-9);
			assertEquals("DODAV", rs.getString(2));
		}
	}

	/**
	 * Job: a partner's certificate is found by the fingerprint of its stored content, also when the
	 * content record's id is that of another certificate.
	 */
	@Test
	public void certificateIsFoundByItsFingerprint() throws Exception {
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			String cert = "INSERT INTO wadrcert (idadrcert, certnazev, certorgan, platiod, platido, duveryhodnostk, idadresar)"
					+ " SELECT nextval('seq_wadrcert'), ?, 'CA', DATE '2024-01-01', DATE '2030-01-01', 'duverCert.duverovat', idfirmy"
					+ " FROM aadresar WHERE kod = 'DODAV'";
			// the other certificate first, so the content record's id is that of the other one
			for (String nazev : new String[] {"Prvni", "Druhy"}) {
				try (PreparedStatement ps = c.prepareStatement(cert)) {
					ps.setString(1, nazev);
					ps.execute();
				}
			}
			s.execute("INSERT INTO wadrcertcipher (idadrcertcipher, otisk, idadrcert)"
					+ " SELECT nextval('seq_wadrcertcipher'), 'AB:CD', idadrcert FROM wadrcert WHERE certnazev = 'Druhy'");
			c.commit();
		}
		AdrCertCipherBLImpl bl = (AdrCertCipherBLImpl) WSBLFactory.createBL(UctoFormConstants.ADRCERT_CIPHER_ID, project);
		try {
			AdrCert cert = bl.findCertificate("AB:CD");
			assertEquals("Druhy", cert == null ? null : cert.getCertNazev());
		} finally {
			bl.close();
		}
	}
}
