/*
 * Declares what report printing needs for a Sestava beyond UctoReportAdapter. This covers
 * subreport names and subreport data per Radek, selecting rows from a set by a type string, yes/no
 * decisions on printing rows and account breakdowns, and texts such as the subtitle and
 * cost-centre names.
 */
package cz.talretro.service.uses;

import cz.talretro.config.WSBundle;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoReportAdapter;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.RozpadUce;
import cz.talretro.vo.uses.Sestava;

import java.util.Set;

public interface SestavaReportAdapter extends UctoReportAdapter<Sestava> {

    /**
     * AKTIVA and PASIVA are plain string constants shared by every implementation.
     */
    String AKTIVA = "AKTIVA";
    String PASIVA = "PASIVA";

    
    public String getKeDniForVysledovka(Sestava row, WSBundle wsBundle);

    public String getSubreportName(WSReportDescriptor report);
    
    /**
     * Overload of the name lookup that also takes header and footer strings.
     */
    public String getSubreportName(WSReportDescriptor report, String header, String footer);
    
    public Set getDataForSubreport(WSReportDescriptor report, Radek row);
    
	public Set selectAktiva(WSReportImpl report, String typ, Set<Radek> rows);

	public Set selectPasiva(WSReportImpl report, String typ, Set<Radek> rows);
	
	public Set selectRadky(WSReportImpl report, String typ, Set<Radek> rows);
	
	public String createSestavaSubTitle(Sestava row);
	
	public boolean isRozpadyNaUcty(WSReportDescriptor report);

	public boolean isStdUzivPredpisy(WSReportDescriptor report);

	public boolean isTisknoutRadek(WSReportImpl report, Radek radRow);
	
	// podpora DACHu
	public boolean isTisknoutRadekDACH(WSReportImpl report, Radek row);
	/**
	 * The DACH check comes in two forms, one for report rows and one for their RozpadUce account
	 * breakdowns.
	 */
	public boolean isTisknoutUcetDACH(WSReportImpl report, RozpadUce row);

	public boolean isRadekHeader(Radek radRow);
	
	public String getOznaceni(String stredisko);

	public String getNazvyStredisek(String nonePart, String start, String end);
	
}
