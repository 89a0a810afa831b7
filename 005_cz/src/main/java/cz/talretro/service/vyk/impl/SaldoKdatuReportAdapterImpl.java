/*
 * Supplies the saldo report with rows and texts. It picks one company's rows from the report data,
 * split by domestic or foreign currency. It chooses the law texts by legislation and by whether
 * the saldo BL covers revenue (Phl) or cost (Zav) modules.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoProject;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.vyk.SaldoKdatuReportAdapter;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.vyk.SaldoKdatu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Adapter pro reporty View=SaldoKdatu
 *
 */
public class SaldoKdatuReportAdapterImpl extends UctoReportAdapterImpl<SaldoKdatu> 
		implements SaldoKdatuReportAdapter
{
	/**
	 * Konstruktor
	 * @param voBL business logika salda k datu
	 */
	public SaldoKdatuReportAdapterImpl(SaldoKdatuBLImpl voBL) {
		super(voBL);
	}

	@Override
	public List<SaldoKdatu> getPohledavky(String nazFirmy, boolean vMene, WSReportImpl reportBL) {
		// A null company name gives an empty list. Each row's company name is XML-escaped before
		// comparison, and a row is kept only when its currency's foreignness matches vMene.
		List<SaldoKdatu> result = new ArrayList<SaldoKdatu>();

		if(nazFirmy != null) {
			for (WSValueObject vo : reportBL.getData()) {
				if(vo instanceof SaldoKdatu) {
					SaldoKdatu sd = (SaldoKdatu)vo;
					if(nazFirmy.equals(WSStringUtils.escapeXml(sd.getNazFirmy()))) {
						boolean jeVMene = ((UctoProject) getVoBL().getProject()).isCiziMena(sd.getMena());
						if (jeVMene && vMene) {
							result.add(sd);
						}else if (!jeVMene && !vMene){
							result.add(sd);
						}
					}
				}
			}
		}
		return result;
	}

	@Override
	public String getPodleParagrafuString(Calendar datum, WSBundle bundle, String reportCode) {
		String result;

		if( ((UctoProject)getVoBL().getProject()).isSlovenskaLegislativa() ) {
			result = getPodleModuluString(bundle, reportCode, "zakonSk");
		} else {
			result = getPodleModuluString(bundle, reportCode, "zakon");
		}
		return result;
	}



	@Override
	public String getPodleModuluString(WSBundle bundle, String reportCode, String key, Object... params) {
		// For example, key zakon with FAV selected gives zakonPhl, which is looked up in the
		// reports group under reportCode.
		String itemName = ((SaldoKdatuBLImpl)getVoBL()).isVynosy() ? key+"Phl" : key+"Zav";
		return bundle.getTitle(WSBundleConstants.GID_REPORTS, reportCode, itemName, true, params);
	}

}
