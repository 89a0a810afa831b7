/*
 * Declares a virtual evidence that turns a RegzecRequest into a FileResult; the PARAM_ strings
 * hold the request's setting names.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

public interface RegzecEvidence extends VirtualEvidence {

    String PARAM_AKCE = "akce";
    String PARAM_PRAC_POM = "pracPom";
    String PARAM_DOREGISTRACE = "doregistrace";
    String PARAM_A4_DATUM = "a4Datum";

    FileResult generateRegzecXml(RegzecRequest request, RequestContext context) throws WSBusinessException;

}
