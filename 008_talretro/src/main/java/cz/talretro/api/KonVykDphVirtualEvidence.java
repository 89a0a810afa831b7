/*
 * Declares a virtual evidence that offers option lists and default values for a set of selections
 * and turns those selections into an XML or PDF FileResult, or into FormData. Most option and
 * default methods read a RequestContext; druhy, vyzvy and the vychozi methods for ctvrtleti,
 * mesic, druh and vyzva take none. The string constants repeat the parameter names of
 * kontrolniHlaseniXml.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

import java.util.List;

public interface KonVykDphVirtualEvidence extends VirtualEvidence {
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

    List<SimpleValue> druhy();

    List<SimpleValue> vyzvy();

    String vychoziStat(RequestContext requestContext);

    Integer vychoziRok(RequestContext requestContext);

    String vychoziPerioda(RequestContext requestContext);

    /**
     * Unlike vychoziStat, vychoziRok and vychoziPerioda, these defaults receive no RequestContext.
     */
    String vychoziCtvrtleti();

    String vychoziMesic();

    String vychoziDruh();

    String vychoziVyzva();

    boolean isCzSupported(RequestContext requestContext);

    /**
     * datumZjisteni is a boolean flag in the XML variant; the PDF variant below has no
     * datumZjisteni and takes ReportParameters instead.
     */
    FileResult kontrolniHlaseniXml(String stat, String obdobi, Integer rok, String druh, String dodatecneOproti, String vyzvaOdpoved, String cisloJednaciVyzvy, boolean datumZjisteni, RequestContext requestContext) throws WSBusinessException;

    FileResult kontrolniHlaseniPdf(String stat, String obdobi, Integer rok, String druh, String dodatecneOproti, String vyzvaOdpoved, String cisloJednaciVyzvy, RequestContext requestContext, ReportParameters reportParams) throws WSBusinessException;

    FormData kontrolniHlaseniFormData(RequestContext requestContext) throws WSBusinessException;
}
