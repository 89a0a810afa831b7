/*
 * Declares the settings an account-balance evidence takes before it is queried: the accounting
 * period by code or by id, a filtr with a list of ucty, a danove flag, a month, lists for
 * stredisko, cinnost and mena, and two grouping flags. The string constants are the request
 * parameter names these settings come from. prepocetUctu differs from the setters in taking
 * request arguments, a single ucet and an ulozit flag.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

import java.util.List;

import javax.ws.rs.core.UriInfo;

public interface StavyUctuEvidence extends Evidence {

	/**
	 * The period and its id each have a second constant with an English parameter name, so both
	 * spellings are defined side by side.
	 */
	public static final String PARAM_UCETNI_OBDOBI = "ucetniObdobi";
	public static final String PARAM_UCETNI_OBDOBI_EN = "accountingPeriod";
	public static final String PARAM_ID_UCETNI_OBDOBI = "idUcetniObdobi";
	public static final String PARAM_ID_UCETNI_OBDOBI_EN = "idAccountingPeriod";
	public static final String PARAM_FILTR_UCTY = "filtrUcty";
	public static final String PARAM_UCET = "ucet";
	public static final String PARAM_DANOVE = "danoveUcty";
	public static final String PARAM_MESIC = "mesicRok";
	public static final String PARAM_STREDISKO = "stredisko";
	public static final String PARAM_CINNOST = "cinnost";
	public static final String PARAM_MENA = "mena";
	public static final String PARAM_GROUP_BY_STREDISKO = "groupByStredisko";
	public static final String PARAM_GROUP_BY_CINNOST = "groupByCinnost";

	/**
	 * Both period setters take the UriInfo of the request, unlike the other setters.
	 */
	void setUcetniObdobi(String value, UriInfo uriInfo, RequestContext context) throws WSBusinessException;

	void setIdUcetniObdobi(String value, UriInfo uriInfo, RequestContext context) throws WSBusinessException;

	void setUcty(String filtr, List<String> ucty, RequestContext context) throws WSBusinessException;

	void prepocetUctu(RequestArgs args, String ucet, boolean ulozit) throws WSBusinessException;

	void setUctyDanove(boolean danove, RequestContext context) throws WSBusinessException;

	void setMesicVykazuHospodareni(String mesic, RequestContext context) throws WSBusinessException;

	void setStrediska(List<String> list, RequestContext context) throws WSBusinessException;

	void setCinnosti(List<String> list, RequestContext context) throws WSBusinessException;

	void setMeny(List<String> list, RequestContext context) throws WSBusinessException;

	/**
	 * Unlike the other setters, the two grouping setters declare no WSBusinessException.
	 */
	void setGroupByStredisko(boolean param, RequestContext context);

	void setGroupByCinnost(boolean param, RequestContext context);

}
