/*
 * Declares an evidence contract that supplies selectable option lists as SimpleValue items,
 * default choices for those selections, a support check, and output generation as an XML or PDF
 * FileResult or as FormData.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

import java.util.List;

public interface KontrolniHlaseniEvidence extends VirtualEvidence {

	/**
	 * Interface fields are implicitly public static final, so these string keys are shared
	 * constants for every implementation.
	 */
	String STAT = "stat";
	String OBDOBI = "obdobi";
	String DRUH = "druh";
	String DODATECNE_OPROTI = "dodatecneOproti";
	String VYZVAODPOVED = "vyzvaOdpoved";
	String CISLOJEDNACIVYZVY = "cisloJednaciVyzvy";
	String DATUMZJISTENI = "datumZjisteni";
	
	List<SimpleValue> getStatyKhdph(RequestContext requestContext);
	
	List<SimpleValue> roky(RequestContext requestContext);
	
	List<SimpleValue> ctvrtleti(RequestContext requestContext);
	
	List<SimpleValue> mesice(RequestContext requestContext);
	
	/**
	 * Unlike the list methods above, druhy and vyzvy take no RequestContext, so they receive no
	 * request data through their parameters.
	 */
	List<SimpleValue> druhy();
	
	List<SimpleValue> vyzvy();
	
	String vychoziStat(RequestContext requestContext);
	
	Integer vychoziRok(RequestContext requestContext);
	
	String vychoziPerioda(RequestContext requestContext);
	
	String vychoziCtvrtleti();
	
	String vychoziMesic();
	
	String vychoziDruh();
	
	String vychoziVyzva();
	
	boolean isCzSupported(RequestContext rc);
	
	/**
	 * The XML variant takes a dodatecne flag that the PDF variant lacks, while the PDF variant
	 * takes PdfParameters instead; both can fail with WSBusinessException.
	 */
	FileResult kontrolniHlaseniXml(String stat, String perioda, Integer rok, String ctvrtleti, String mesic, String druh, String vyzva, boolean dodatecne, RequestContext requestContext) throws WSBusinessException;

	FileResult kontrolniHlaseniPdf(String stat, String perioda, Integer rok, String ctvrtleti, String mesic, String druh, String vyzva, RequestContext requestContext, PdfParameters pdfParameters) throws WSBusinessException;

	FormData kontrolniHlaseniFormData(RequestContext requestContext) throws WSBusinessException;

}
