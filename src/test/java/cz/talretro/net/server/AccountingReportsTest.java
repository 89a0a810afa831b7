/*
 * Builds a temporary Czech double-entry company, inserts two invoices, each with one posted item,
 * and an internal document through plain SQL, then opens the project on it. Each test reads data
 * the way a form does: it opens a WSBaseService by form id, takes its master BL, sets parameters
 * and reads rows. The service is closed in finally. The database is dropped after all tests.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.vyk.impl.ObratovaPredvahaBLImpl;
import cz.talretro.service.vyk.impl.PohybyNaUctechBLImpl;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.vyk.ObratovaPredvaha;
import cz.talretro.vo.vyk.PohybyNaUctech;

/**
 * The account reports of a new Czech double-entry company (the local PostgreSQL as in
 * CentralDatabaseTest) after an issued invoice (311000/602000, VAT 311000/343200) and a received
 * one (518000/321000, VAT 343100/321000), read as their forms read them.
 */
public class AccountingReportsTest {

	/**
	 * Placeholders are id, code, module and movement type. The document type is the smallest
	 * idtypdokl of all types. Dates are current_date, so the postings fall in the current year
	 * that the trial balance reads.
	 */
	private static final String INVOICE = "INSERT INTO ddoklfak (iddoklfak, datvyst, kod, modul, typpohybuk, idtypdokl, ucetni) "
			+ "SELECT %d, current_date, '%s', '%s', '%s', min(idtypdokl), true FROM dtypdokl";
	/**
	 * Placeholders in order: item id, document id, module, base, VAT, then the account codes for
	 * base debit, base credit, VAT debit and VAT credit, each looked up in uucty.
	 */
	private static final String ITEM = "INSERT INTO dpolfak (idpolfak, iddoklfak, datvyst, datucto, modul, typpolozkyk, ucetni, storno, "
			+ "sumzkl, sumdph, idzklmducet, idzkldalucet, iddphmducet, iddphdalucet) SELECT %d, %d, current_date, current_date, '%s', "
			+ "'typPolozky.ucetni', true, false, %s, %s, (SELECT iducet FROM uucty WHERE kod = '%s'), "
			+ "(SELECT iducet FROM uucty WHERE kod = '%s'), (SELECT iducet FROM uucty WHERE kod = '%s'), "
			+ "(SELECT iducet FROM uucty WHERE kod = '%s')";

	private static final String COMPANY = "unittest_ucto_reports";
	private static CentralDatabase central;
	private static UctoProject project;

	@BeforeClass
	public static void createCompany() throws Exception {
		UctoModulInitializer.initialize(false);
		ServerConfiguration conf = LocalDatabase.configuration();
		central = LocalDatabase.withNewCompany(conf, COMPANY, "PODNIKATELE", "UCTO");
		// The explicit commit means autocommit is off. The project opened below sees the rows only
		// once they are committed.
		try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
			LocalDatabase.insertUserAndSettings(s);
			s.execute(String.format(INVOICE, 900001, "FAV-1", "FAV", "typPohybu.vydej"));
			s.execute(String.format(INVOICE, 900002, "FAP-1", "FAP", "typPohybu.prijem"));
			// FAV-1 debits 311000 with 10000 against 602000 and 2100 against 343200, so 311000
			// carries 12100 on the debit side. FAP-1 below credits 321000 with 1000 against 518000
			// and 120 against 343100.
			s.execute(String.format(ITEM, 900001, 900001, "FAV", "10000", "2100", "311000", "602000", "311000", "343200"));
			s.execute(String.format(ITEM, 900002, 900002, "FAP", "1000", "120", "518000", "321000", "343100", "321000"));
			// an internal document that pays the issued invoice
			s.execute("INSERT INTO ddoklint (iddoklint, datvyst, kod, modul, typpohybuk, idtypdokl, idprimucet, idprotiucet) "
					+ "SELECT 900003, current_date, 'INT-1', 'INT', 'typPohybu.prijem', min(idtypdokl), "
					+ "(SELECT iducet FROM uucty WHERE kod = '395000'), (SELECT iducet FROM uucty WHERE kod = '311000') "
					+ "FROM dtypdokl WHERE modul = 'INT'");
			c.commit();
		}
		// Opened after the commit, so the project reads the inserted documents.
		project = LocalDatabase.openProject(central, conf, COMPANY);
	}

	@AfterClass
	public static void dropCompany() throws Exception {
		// central stays null if setup failed before the company existed. Hibernate is closed first
		// so its connections are gone when PostgreSQL drops the database.
		if (central != null) {
			WSHibernateUtil.closeHibernateUtil(COMPANY);
			central.dropDatabase(COMPANY);
		}
	}

	/**
	 * Job: the account movements list every posted account once per side; the trial balance puts
	 * the VAT account 343200 (active-passive) on the side of its credit balance, as the account
	 * balances do.
	 */
	@Test
	public void movementsAndTrialBalanceOfTwoInvoices() throws Exception {
		WSBaseService movements = new WSBaseService(24003, null, project);
		try {
			PohybyNaUctechBLImpl bl = (PohybyNaUctechBLImpl) movements.getMasterVoBL();
			// Parameters are cleared, then rebuilt before any page is read.
			bl.clearParameters();
			bl.rebuildParameters();
			List<String> rows = new ArrayList<>();
			for (Object o : bl.readPage(0, 100)) {
				PohybyNaUctech p = (PohybyNaUctech) o;
				rows.add(p.getUcet().getKod() + " " + p.getSumTuzMd() + "/" + p.getSumTuzDal());
			}
			// Sorting makes the check independent of read order. Each item side stays a separate
			// row: 311000 appears twice, 10000 and 2100, not as 12100.
			rows.sort(null);
			assertEquals("[311000 10000.0/0.0, 311000 2100.0/0.0, 321000 0.0/1000.0, 321000 0.0/120.0, 343100 120.0/0.0, "
					+ "343200 0.0/2100.0, 518000 1000.0/0.0, 602000 0.0/10000.0]", rows.toString());
		} finally {
			movements.close();
		}

		WSBaseService trial = new WSBaseService(24009, null, project);
		try {
			ObratovaPredvahaBLImpl bl = (ObratovaPredvahaBLImpl) trial.getMasterVoBL();
			bl.clearParameters();
			bl.setFiltrObdobi(project.getUcetniObdobi(bl.getSessionManager()));
			// Turnover period in the current year, the year the setup's current_date postings fall
			// in.
			bl.setObdobiObratu(Calendar.getInstance().get(Calendar.YEAR), 12, 12);
			bl.rebuildParameters();
			for (Object row : bl.readPage(0, 100)) {
				ObratovaPredvaha o = (ObratovaPredvaha) row;
				if ("343200".equals(o.getUcet().getKod())) {
					// 343200 has only a 2100 credit, so the full balance lands on the credit side
					// and the debit side is 0.
					assertEquals(2100.0, o.getZustatek(), 0.001);
					assertEquals(0.0, o.getZustatekMd(), 0.001);
					assertEquals(2100.0, o.getZustatekDal(), 0.001);
				} else if ("343100".equals(o.getUcet().getKod())) {
					// 343100 has only the 120 debit from FAP-1, so its balance is on the debit
					// side.
					assertEquals(120.0, o.getZustatekMd(), 0.001);
					assertEquals(0.0, o.getZustatekDal(), 0.001);
				}
			}
		} finally {
			trial.close();
		}
	}

	/**
	 * Job: changing the contra account of an internal document asks about linked documents only
	 * when a link carries its accounts to them (a payment of an invoice here), as its form asks.
	 */
	@Test
	public void accountChangeOfAnInternalDocumentReachesItsLinkedDocuments() throws Exception {
		WSBaseService service = new WSBaseService(2102, null, project);
		try {
			DoklIntBLImpl bl = (DoklIntBLImpl) service.getMasterVoBL();
			// 900003 is INT-1 from the setup, whose contra account is 311000.
			DoklInt di = (DoklInt) bl.findByPk(900003);
			Ucet old = di.getProtiUcet();
			Ucet cost = (Ucet) bl.getVoBL(2001).findFirstTO(WSFilters.eq("kod", "518000"));
			// No link row exists yet, so changing 311000 to 518000 reaches no linked document.
			assertEquals(false, bl.getVazbyDoklBL().existVazbaPrenasejiciUctyProDoklInt(di, old, cost, true));
			try (Connection c = central.open(COMPANY); Statement s = c.createStatement()) {
				// A payment link from FAV-1 (900001) to INT-1 (900003), committed on a separate
				// connection before the BL asks again.
				s.execute("INSERT INTO dvazebtab (idvazby, idtaba, idtabb, modula, modulb, typvazbyk) "
						+ "VALUES (900001, 900001, 900003, 'FAV', 'INT', 'typVazbyDokl.uhrada')");
				c.commit();
			}
			assertEquals(true, bl.getVazbyDoklBL().existVazbaPrenasejiciUctyProDoklInt(di, old, cost, true));
			// With the link present, keeping the same account still reports no linked document to
			// ask about.
			assertEquals(false, bl.getVazbyDoklBL().existVazbaPrenasejiciUctyProDoklInt(di, old, old, true));
		} finally {
			service.close();
		}
	}

	/**
	 * Job: the general ledger with individual movements lists each posting of an account (its
	 * documents are not marked as posted, as a Czech company's are not) with the trial balance's
	 * turnovers.
	 */
	@Test
	public void generalLedgerListsTheMovementsOfItsAccounts() throws Exception {
		WSBaseService ledger = new WSBaseService(24020, null, project);
		try {
			ObratovaPredvahaBLImpl bl = (ObratovaPredvahaBLImpl) ledger.getMasterVoBL();
			bl.clearParameters();
			bl.setFiltrObdobi(project.getUcetniObdobi(bl.getSessionManager()));
			bl.setObdobiObratu(Calendar.getInstance().get(Calendar.YEAR), 12, 12);
			bl.rebuildParameters();
			List<String> rows = new ArrayList<>();
			for (Object row : bl.readPage(0, 100)) {
				ObratovaPredvaha o = (ObratovaPredvaha) row;
				if ("311000".equals(o.getUcet().getKod())) {
					// Only the 311000 row's movements are read, through that trial-balance row.
					for (PohybyNaUctech p : bl.readHlavniKnihaPohyby(o)) {
						rows.add(p.getDoklad() + " " + p.getSumTuzMd() + "/" + p.getSumTuzDal());
					}
				}
			}
			rows.sort(null);
			// FAV-1's two postings, 10000 and 2100, together make the 12100 debit. INT-1 has no
			// row here.
			assertEquals("[FAV-1 10000.0/0.0, FAV-1 2100.0/0.0]", rows.toString());
		} finally {
			ledger.close();
		}
	}
}
