/*
 * Supplies report data for internal documents, mainly for offset (zapocet) printouts.
 * readZapoctyInfo selects DoklInt records flagged zapocet by cisSouhrnne, date and direction, then
 * expands each one into ZapoctyInfo rows through the invoices linked via VazbaDoklBLImpl. The
 * readSumZapocteno variants total those rows, and getRozdilZapoctenoZavazkyPohledavky subtracts
 * one total from the other. The remaining methods load links, look up invoices, decide whether a
 * report shows its filter and pick the legal paragraph text by legislation and issue date.
 */
package cz.talretro.service.dok.impl;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.ge;
import static cz.talretro.dao.query.WSFilters.isEmpty;
import static cz.talretro.dao.query.WSFilters.or;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.EmptyType;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.dok.DoklIntReportAdapter;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.VazbaDokl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class DoklIntReportAdapterImpl extends DokladReportAdapterImpl<DoklInt> implements DoklIntReportAdapter {
	/**
	 * Typed reference to the same BL passed to super, needed for loadVazbyDokl and getUctoProject.
	 */
	private DoklIntBLImpl doklIntBL;

	public DoklIntReportAdapterImpl(DoklIntBLImpl doklIntBL) {
		super(doklIntBL);
		this.doklIntBL = doklIntBL;
	}

	@Override
	public List<ZapoctyInfo> readZapoctyInfo(String cisSouhrnne, Calendar datum, boolean bPohledavky) throws WSDaoException {
		// In test mode nothing is queried, so every sum built on this method becomes 0.
		if (isTest())
			return new ArrayList<ZapoctyInfo>();
		
		List<ZapoctyInfo> result = new ArrayList<ZapoctyInfo>();
		
		WSFilter filter = eq("zapocet", true);
		// A null or blank cisSouhrnne matches only records whose cisSouhrnne is blank or null, not
		// all records.
		if (cisSouhrnne != null && !cisSouhrnne.isEmpty())
			filter = and(filter, eq("cisSouhrnne", cisSouhrnne));
		else
			filter = and(filter, isEmpty("cisSouhrnne", EmptyType.BLANK_TEXT_OR_NULL));
		// A null datum adds no date restriction.
		if (datum != null)
			filter = and(filter, WSFilters.eq("datVyst", datum));
		
		// Receivables side: prijem with sumCelkem >= 0, or vydej with a negative sum; the else
		// branch mirrors this. A zero-sum prijem counts as a receivable, and a zero-sum vydej as a
		// liability.
		if (bPohledavky) {
			filter = and(filter, or(and(eq("typPohybuK", "typPohybu.prijem"), ge("sumCelkem", 0.0)), and(eq("typPohybuK", "typPohybu.vydej"), WSFilters.lt("sumCelkem", 0.0))));
		} else {
			filter = and(filter, or(and(eq("typPohybuK", "typPohybu.vydej"), ge("sumCelkem", 0.0)), and(eq("typPohybuK", "typPohybu.prijem"), WSFilters.lt("sumCelkem", 0.0))));
		}
		
		List<DoklInt> zapocty = getVoBL().readTO(filter, false);
		// The cast assumes the form id NEZ_VAZBY_DOKL_ID is registered with a VazbaDoklBLImpl.
		VazbaDoklBLImpl vazbaDoklBL = (VazbaDoklBLImpl)getVoBL().getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);

		for (DoklInt zapocet : zapocty) {
			List<DoklFak> uhrazeneFaktury = vazbaDoklBL.findUhrazeneFakturyAZalohy(zapocet);
			if (uhrazeneFaktury != null && uhrazeneFaktury.size() > 0) {
				for (DoklFak doklFak : uhrazeneFaktury) {
					double koef = 1.0;
					// koef flips the sign for a dobropis or a negative sum. For example, sumCelkem
					// -200 gives 200, and a dobropis of 300 gives -300; a negative dobropis flips
					// once to positive.
					if ("typDokladu.dobropis".equals(doklFak.getTypDokl().getTypDoklK()) || doklFak.getSumCelkem() < 0)
						koef = -1.0;
	
					ZapoctyInfo info = new ZapoctyInfo();
					info.setCisDokl(doklFak.getKod());
					info.setDatSplat(doklFak.getDatSplat());
					info.setDatVyst(doklFak.getDatVyst());
					info.setKurz(doklFak.getKurzZaJednotku());
					info.setMena(doklFak.getMena());
					info.setSumCelkem(doklFak.getSumCelkem() * koef);
					info.setSumCelkemMen(doklFak.getSumCelkemMen() * koef);
					info.setJuhSum(doklFak.getJuhSum() * koef);
					info.setJuhSumMen(doklFak.getJuhSumMen() * koef);
					info.setVarSym(doklFak.getVarSym());
	
					// Looks for a uhrada link first, then a uhradaZALOHY link; if neither exists,
					// the zapocteno fields keep their defaults.
					VazbaDokl vazba = vazbaDoklBL.findVazbu(doklFak, zapocet, "typVazbyDokl.uhrada");
					if (vazba == null)
						vazba = vazbaDoklBL.findVazbu(doklFak, zapocet, "typVazbyDokl.uhradaZALOHY");
					if (vazba != null) {
						double zapocteno = 0, zapoctenoMen = 0;
		
						UctoProject project = (UctoProject)getVoBL().getProject();
						// For a foreign-currency invoice the link amount is taken as foreign and
						// converted at the invoice rate. For example, castka 100 at kurz 25 gives
						// zapoctenoMen 100 and zapocteno 2500; for domestic currency zapoctenoMen
						// is 0.
						if (project.isCiziMena(doklFak.getMena())) {
							zapoctenoMen = vazba.getCastka() * koef;
							zapocteno = zapoctenoMen * doklFak.getKurzZaJednotku();
						} else {
							zapoctenoMen = 0.0;
							zapocteno = vazba.getCastka() * koef;
						}
						info.setZapocteno(zapocteno);
						info.setZapoctenoMen(zapoctenoMen);
					}
					result.add(info);
				}
			} else {
				//faktura neexistuje, přidají se pro tisk jen informace o zápočtu
				double koef = 1.0;
				// With no linked invoices, the offset itself becomes one row counted in full as
				// both juhSum and zapocteno, with a negative sum made positive.
				if (zapocet.getSumCelkem() < 0)
					koef = -1.0;

				ZapoctyInfo info = new ZapoctyInfo();
				info.setCisDokl(zapocet.getKod());
				// No invoice means there is no due date to report.
				info.setDatSplat(null);
				info.setDatVyst(zapocet.getDatVyst());
				info.setKurz(zapocet.getKurzZaJednotku());
				info.setMena(zapocet.getMena());
				info.setSumCelkem(zapocet.getSumCelkem() * koef);
				info.setSumCelkemMen(zapocet.getSumCelkemMen() * koef);
				info.setJuhSum(info.getSumCelkem());
				info.setJuhSumMen(info.getSumCelkemMen());
				info.setVarSym(zapocet.getVarSym());
				
				info.setZapocteno(info.getSumCelkem());
				info.setZapoctenoMen(info.getSumCelkemMen());
					
				result.add(info);
			}
		}
		
		return result;
	}

	@Override
	public double getRozdilZapoctenoZavazkyPohledavky(String cisloDosle, Calendar datum) throws WSDaoException {
		// Each total comes from its own readZapoctyInfo pass, so each call issues two queries.
		double pohledavky = readSumZapocteno(cisloDosle, datum);
		double zavazky = readSumZapoctenoZavazky(cisloDosle, datum);
		return (pohledavky - zavazky);
	}
	
	@Override
	public double readSumZapocteno(String cisloDosle, Calendar datum) throws WSDaoException {
		return readSumZapocteno(cisloDosle, datum, true);
	}

	@Override
	public double readSumZapoctenoZavazky(String cisloDosle, Calendar datum) throws WSDaoException {
		return readSumZapocteno(cisloDosle, datum, false);
	}

	/**
	 * Each row contributes zapoctenoMen when its mena is foreign for the project, otherwise
	 * zapocteno.
	 */
	private double readSumZapocteno(String cisloDosle, Calendar datum, boolean pohledavky) throws WSDaoException {
		List<ZapoctyInfo> zapoctyInfos = readZapoctyInfo(cisloDosle, datum, pohledavky);
		double result = 0.0;
		UctoProject uctoProject = (UctoProject)getVoBL().getProject();
		for (ZapoctyInfo zapoctyInfo : zapoctyInfos) {
			if (uctoProject.isCiziMena(zapoctyInfo.getMena()))
				result += zapoctyInfo.getZapoctenoMen();
			else
				result += zapoctyInfo.getZapocteno();
		}
		return result;
	}

	@Override
	public List<VazbaDokl> readUhrazeneDoklady(DoklInt doklad) throws WSDaoException {
		// Delegates to the link BL, which returns the links of both uhrada kinds for this
		// document.
		VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl)getVoBL().getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
		List<VazbaDokl> vazby = vazbaBL.findVazbyUhradAUhradZalohy(doklad);
		return vazby;
	}

	@Override
	public DoklFak findUhrazenouFakturu(int idDoklFak) throws WSDaoException {
		// Looks up the invoice through the BL registered under DOKLFAK_UHRADY_MODULFREE_ID rather
		// than this adapter's own BL.
		DoklFakBLImpl doklFakBL = (DoklFakBLImpl)getVoBL().getVoBL(UctoFormConstants.DOKLFAK_UHRADY_MODULFREE_ID);
		return doklFakBL.findByPk(idDoklFak);
	}
	
	@Override
	public boolean isShowFilter(WSReportDescriptor reportDescriptor) {
		//report uhrazených dokladů se tiskne bez filtru
		if ("uhrazeneDoklady".equals(reportDescriptor.getReportCode()))
			return false;
		else
			return super.isShowFilter(reportDescriptor);
	}
	
	
	@Override
	public DoklInt loadVazby(DoklInt doklInt) throws WSDaoException {
		// Loads the links into the given instance and returns that same object.
		doklIntBL.loadVazbyDokl(doklInt);
		return doklInt;
	}
	
	@Override
	public boolean isShowUhrazeneDoklady(WSReportDescriptor desc) {
		// A null sumKod gives false; otherwise the section shows only when the code contains
		// UHR_DOKL.
		return desc.getSumKod() != null && desc.getSumKod().contains("UHR_DOKL");
	}

	@Override
	public String getPodleParagrafuString(DoklInt doklInt, WSBundle bundle, String reportCode) {
		Calendar datum = doklInt.getDatVyst();
		String result;
		// Slovak legislation always uses podleParagrafu; otherwise the issue date is compared with
		// the cutoff built on the next line. A diffCalendars result >= 0 picks podleParagrafu1982,
		// otherwise podleParagrafu. datVyst is not null-checked.
		if (doklIntBL.getUctoProject().isSlovenskaLegislativa()) {
			result = bundle.getTitle(WSBundleConstants.GID_REPORTS, reportCode, "podleParagrafu");
		} else {
			Calendar novyObcanskyZakonik = new GregorianCalendar(2014, Calendar.JANUARY, 1); 
			if (WSCalendarUtil.diffCalendars(6, datum, novyObcanskyZakonik) >= 0) {
				result = bundle.getTitle(WSBundleConstants.GID_REPORTS, reportCode, "podleParagrafu1982");
			} else {
				result = bundle.getTitle(WSBundleConstants.GID_REPORTS, reportCode, "podleParagrafu");
			}
		}
		return result;
	}
}
