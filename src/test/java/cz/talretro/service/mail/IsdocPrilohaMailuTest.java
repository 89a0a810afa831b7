package cz.talretro.service.mail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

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

		WSReportDescriptor descriptor = new WSReportHelper().getAppReports().stream()
				.filter(r -> "favAkt".equals(r.getFormInfoCode())).findFirst().get();
		WSReportImpl report = new WSReportImpl(descriptor);
		report.setData(Collections.<WSValueObject>singletonList(faktura));
		DoklFakBLImpl bl = new DoklFakBLImpl(null);
		bl.setFormInfo(new WSFormInfo(8002, "favAkt", -1, -1, -1, 8, "FAV"));
		report.setDataBL(bl);

		assertFalse(new MailUtil().shouldCreateIsDoc(report));
		typ.setIsdocPrilohaMailu(true);
		assertTrue(new MailUtil().shouldCreateIsDoc(report));
	}
}
