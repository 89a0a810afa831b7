/*
 * Checks two steps of mailing issued invoices with MailUtil: whether a report's mail gets an ISDOC
 * attachment, and how reports for several invoices are grouped per recipient key. The first test
 * wraps one invoice in a report. That report's descriptor is found among the application reports
 * by its form code, and a document service is tied to it. The test then flips the flag on the
 * invoice's document type between two checks. The second test builds per-invoice reports with
 * reportsForData and feeds them one at a time into a shared map keyed by company name.
 */
package cz.talretro.service.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import cz.talretro.mailer.EmailReportPair;
import cz.talretro.reports.Exportable;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.TypDokl;

/** The ISDOC attachment of an issued invoice's mail (part 005). */
public class IsdocPrilohaMailuTest {

	/** Job: the invoice's mail carries the ISDOC file when its document type's flag is on, and only then. */
	@Test
	public void isdocFollowsTheDocumentTypeFlag() throws Exception {
		TypDokl typ = new TypDokl();
		typ.setTypDoklK("typDokladu.faktura");
		DoklFak faktura = new DoklFak();
		faktura.setTypDokl(typ);

		// Looks the descriptor up among the application's reports by its form-info code. get()
		// throws NoSuchElementException if no report carries that code, which fails the test
		// before any assertion.
		WSReportDescriptor descriptor = new WSReportHelper().getAppReports().stream()
				.filter(r -> "favAkt".equals(r.getFormInfoCode())).findFirst().get();
		WSReportImpl report = new WSReportImpl(descriptor);
		report.setData(Collections.<WSValueObject>singletonList(faktura));
		DoklFakBLImpl bl = new DoklFakBLImpl(null);
		// The service's form info uses the same form code as the descriptor, so the report's data
		// and its service describe the same form.
		bl.setFormInfo(new WSFormInfo(8002, "favAkt", -1, -1, -1, 8, "FAV"));
		report.setDataBL(bl);

		// The same report is checked twice, and only the flag on the shared TypDokl instance
		// changes between the calls. The second call therefore sees the new flag through the
		// invoice's reference to that type.
		assertFalse(new MailUtil().shouldCreateIsDoc(report));
		typ.setIsdocPrilohaMailu(true);
		assertTrue(new MailUtil().shouldCreateIsDoc(report));
	}

	/** Job: two invoices of one customer with an all-in-one-PDF report are mailed as one report holding both. */
	@Test
	public void allInOnePdfReportTakesBothInvoicesOfOneCustomer() throws Exception {
		DoklFak prvni = new DoklFak();
		prvni.setId(1);
		prvni.setNazFirmy("Novak");
		DoklFak druha = new DoklFak();
		druha.setId(2);
		druha.setNazFirmy("Novak");
		WSReportImpl report = new WSReportImpl(new WSReportDescriptor("favAkt", "favAkt", "N"));
		Map<WSValueObject, List<Exportable>> reportsByVo = MailUtil.reportsForData(report, Arrays.<WSValueObject>asList(prvni, druha));

		MailUtil mailUtil = new MailUtil();
		Map<String, EmailReportPair> toDataMap = new HashMap<>();
		// Both calls share toDataMap. The second invoice has the same company name, so it lands on
		// the entry the first call created. The assertions below expect its invoice merged into
		// that entry's single report, giving one report that holds both invoices in order.
		mailUtil.addToGroupByVo(reportsByVo, toDataMap, prvni);
		mailUtil.addToGroupByVo(reportsByVo, toDataMap, druha);

		List<Exportable> reports = toDataMap.get("Novak").getReports();
		assertEquals(1, reports.size());
		assertEquals(Arrays.asList(prvni, druha), reports.get(0).getData());
	}
}
