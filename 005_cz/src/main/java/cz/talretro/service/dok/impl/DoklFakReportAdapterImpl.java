/*
 * Supplies invoice values to printed reports: the advance and overpayment text with its caption,
 * the payment forms, and per-currency totals of payments split by payment form. In test mode the
 * data methods return zero or null and skip the business layer. The summary path reads the report
 * rows, reloads each invoice, skips cancelled ones and adds the amounts into buckets by currency
 * and then by payment form. createSumaceUhrad flattens those buckets into one list. In the two
 * text methods, data and formatting failures are logged and replaced by a localized error text.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.DoklFakReportAdapter;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.FormaUhrady;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.ucto.Mena;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoklFakReportAdapterImpl
    extends DokladReportAdapterImpl<DoklFak> implements DoklFakReportAdapter<DoklFak> {
    
	private static final Logger LOG = LoggerFactory.getLogger(DoklFakReportAdapterImpl.class);
    
	private DoklFakBLImpl doklFakBL;

    public DoklFakReportAdapterImpl(DoklFakBLImpl doklFakBL) {
        super(doklFakBL);
        this.doklFakBL = doklFakBL;
    }

    @Override
	protected List<String> createAddonLocaleKeys(WSReportDescriptor descpritor) {
		List<String> addonKeys = super.createAddonLocaleKeys(descpritor);
		// The report code fakturaKB adds Polish and Russian locale keys to the base list; other
		// codes and a null descriptor leave the list unchanged.
		String reportCode = descpritor != null ? descpritor.getReportCode() : null;
		if ("fakturaKB".equals(reportCode)) {
			addonKeys.add("pl");
			addonKeys.add("ru");
		}
		return addonKeys;
	}
    
    @Override
	public Double getSumVazebZdd(int idDokladu) throws WSDaoException {
		if (isTest()) {
			return new Double(0);
		}

		return doklFakBL.getSumVazebZdd(idDokladu);
	}
    
    @Override
	public List<FormaUhrady> getFormyUhrady(int idDokladu) throws WSDaoException {
		if (isTest()) {
			return null;
		}

		// Loads the invoice by id and reuses the document overload.
		DoklFak doklad = doklFakBL.findByPk(idDokladu);

		return getFormyUhrady(doklad);
	}
	
	public List<FormaUhrady> getFormyUhrady(DoklFak doklad) throws WSDaoException {
		if (isTest()) {
			return null;
		}

		return doklFakBL.readFormyUhrady(doklad);
	}
	
    
    /**
     * The document must have a type. For a ZDD document the advance is the sum of its linked
     * documents. Otherwise the foreign-currency advance is used, and the domestic sum only when
     * that is zero. Example: sumZalohyMen 0 and sumZalohy 500 give 500.
     */
    protected double getZalohy(DoklFak doklFak) throws WSDaoException {
		double zalohy = 0;
		boolean bIsZdd = "typDokladu.zdd".equals(doklFak.getTypDokl().getTypDoklK());
		if (bIsZdd) {
			zalohy = getSumVazebZdd(doklFak.getId());
		}
		else {
			zalohy = doklFak.getSumZalohyMen() != 0 ? doklFak.getSumZalohyMen() : doklFak.getSumZalohy();
		}
		
		return zalohy;
	}
    
	@Override
	public String getZalohyPreplatkyNumberString(DoklFak doklFak) {
		try {
			String result = "";
			// Overpayment appears only when the domestic overpayment is non-zero, and its
			// foreign-currency value is then preferred.
			if (doklFak.getJuhSumPp() != 0) {
				double preplatek = doklFak.getJuhSumPpMen() != 0 ? doklFak.getJuhSumPpMen() : doklFak.getJuhSumPp();
				result += WSFormatUtil.formatCurrencyByValSettings(preplatek, doklFakBL, "juhSumPp", Locale.getDefault());
			}

        	double zalohy = getZalohy(doklFak);

        	if (!result.isEmpty() && (zalohy != 0)) {
  			  result = " / " + result;
  			}

  			// Example: overpayment 100 and advances 500 give "500 / 100". Overpayment 100 with no
  			// advances gives "100" alone. When there is neither, the formatted zero advance is
  			// shown.
  			if (result.isEmpty() || (zalohy != 0)){
  				result = WSFormatUtil.formatCurrencyByValSettings(zalohy, doklFakBL, "sumZalohy", Locale.getDefault()) + result;
  			} 
        	return result;
		} catch (WSDaoException ex) {
        	// The error is logged and the localized error text is printed in place of the value.
        	String errMsg = getBundle().getTitle(WSBundleConstants.GID_REPORTS, "faktura", "error");
        	LOG.error(errMsg, ex);
        	return errMsg;
        }
    }

    @Override
    public String getZalohyPreplatkyTitleString(DoklFak doklFak) {
    	try {
			String result = "";

			// Follows the number string step by step, so each caption lines up with its value.
			if (doklFak.getJuhSumPp() != 0) {
				result += getTitle(9, "faktura", "preplatky");
			}
			
			double zalohy = getZalohy(doklFak);	
			
			if (!result.isEmpty() && (zalohy != 0)) {
				result = " / " + result;
			}

			if (result.isEmpty() || (zalohy != 0)){
				// ZDD documents use the jizUhrazeno caption; other types use the caption of the
				// sumZalohy field.
				boolean bIsZdd = "typDokladu.zdd".equals(doklFak.getTypDokl().getTypDoklK());
				if (bIsZdd) {
					result = getTitle(9, "faktura", "jizUhrazeno") + result;
				}
				else {
					result = getTitle(8, "cz.talretro.vo.dok.DoklFak", "sumZalohy") + result;
				}
			} 			
			
			return result;
		} catch (WSDaoException ex) {
        	String errMsg = getBundle().getTitle(WSBundleConstants.GID_REPORTS, "faktura", "error");
        	LOG.error(errMsg, ex);
        	return errMsg;
		} catch (WSBusinessException ex) {
        	String errMsg = getBundle().getTitle(WSBundleConstants.GID_REPORTS, "faktura", "error");
        	LOG.error(errMsg, ex);
        	return errMsg;
		} catch (JSONException ex) {
        	String errMsg = getBundle().getTitle(WSBundleConstants.GID_REPORTS, "faktura", "error");
        	LOG.error(errMsg, ex);
        	return errMsg;
		}
    }
    
    @Override
 	public Collection<SumaceUhradInfo> createSumaceUhrad(WSReportImpl reportBL) throws WSDaoException {
        Collection<SumaceUhradCelkemInfo> uhrady = createSumaceUhradProMeny(reportBL);
        List<SumaceUhradInfo> result = new ArrayList<SumaceUhradInfo>();
        // In test mode the per-currency method returns null, which becomes an empty list here.
        if (uhrady == null) {
        	return result;
        }
        for(SumaceUhradCelkemInfo uhradyMena : uhrady){
        	result.addAll(uhradyMena.getUhradyMap().values());
        }
        return result;
	}
    
    @Override
    public Collection<SumaceUhradCelkemInfo> createSumaceUhradProMeny(WSReportImpl reportBL) throws WSDaoException {
		if (isTest()) {
			return null;
		}

		FormaUhradyCisBLImpl fucBL = (FormaUhradyCisBLImpl) doklFakBL
				.getVoBL(UctoFormConstants.CIS_FORMA_UHRADY_FAK_ID);
		FormaUhradyCis formaUhradyCisHotove = fucBL
				.findDefaultFuc("formaUhr.hotove");

		// The insertion-ordered map keeps currencies in the order their first invoice appears in
		// the report data.
		Map<Mena, SumaceUhradCelkemInfo> uhradyMap = new LinkedHashMap<Mena, SumaceUhradCelkemInfo>();
		List<WSValueObject> data = reportBL.getData();
		for(WSValueObject vo : data) {
			if (vo instanceof DoklFak) {
				// jen nestornovane faktury
				DoklFak doklad = doklFakBL.findByPk(vo.getId());
				if (doklad.isStorno()){
					continue;
				}
				Mena mena = doklad.getMena();
    			boolean ciziMena = doklFakBL.getUctoProject().isCiziMena(mena);
				SumaceUhradCelkemInfo fucUhrady = uhradyMap.get(mena);
				if (fucUhrady == null) {
					fucUhrady = new SumaceUhradCelkemInfo();
			        fucUhrady.setMena(mena);
					fucUhrady.setUhradyMap(new LinkedHashMap<FormaUhradyCis, SumaceUhradInfo>());
					uhradyMap.put(mena, fucUhrady);
				}
				
				// Foreign-currency invoices add their foreign amounts, others their domestic ones,
				// and each running sum is rounded after every addition.
				fucUhrady.setSumZklKUhrade(WSMath.roundFraction(fucUhrady.getSumZklKUhrade() + (ciziMena ? doklad.getSumZklCelkemMen() : doklad.getSumZklCelkem())));
				fucUhrady.setSumDphKUhrade(WSMath.roundFraction(fucUhrady.getSumDphKUhrade() + (ciziMena ? doklad.getSumDphCelkemMen() : doklad.getSumDphCelkem())));
				fucUhrady.setSumCelkemKUhrade(WSMath.roundFraction(fucUhrady.getSumCelkemKUhrade() + (ciziMena ? doklad.getSumCelkemMen() : doklad.getSumCelkem())));
				
				List<FormaUhrady> fuList = getFormyUhrady(doklad);
				for (FormaUhrady fu : fuList) {
					// Each payment form counts the paid amount minus the change returned; for
					// example 1000 paid with 150 returned adds 850.
					double castka = WSMath.roundFraction(fu.getCastka() - fu.getVratit());
					uhradaAdd(fucUhrady, fu.getFormaUhradyCis(), castka, mena);
				}

				// pridani hotovych penez, pokud neni zadna forma uhrady
				double celkem = ciziMena ? doklad.getSumCelkemMen() : doklad.getSumCelkem();

				// An invoice with no recorded payment forms is counted in full under the default
				// cash form.
				if (fuList.isEmpty()) {
					uhradaAdd(fucUhrady, formaUhradyCisHotove, celkem, mena);
				}
			}
		}

		return uhradyMap.values();
	}
	
    protected void uhradaAdd(SumaceUhradCelkemInfo uhrady, FormaUhradyCis fuc,
			double inkrement, Mena mena) {
		// The bucket for a payment form is created the first time that form is seen for the
		// currency, and later amounts add to it.
		SumaceUhradInfo info = uhrady.getUhradyMap().get(fuc);
		if (info == null) {
			info = new SumaceUhradInfo();
			info.setFormaUhrady(fuc);
			uhrady.getUhradyMap().put(fuc, info);
		}
		double sumCelkem = WSMath.roundFraction(info.getSumCelkem()
				+ inkrement);
		info.setSumCelkem(sumCelkem);


	}
	
	
}
