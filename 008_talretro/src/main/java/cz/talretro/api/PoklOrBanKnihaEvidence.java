/*
 * Declares a virtual evidence that builds a FileResult for a date range and a bsp taken from
 * getBsps, with a default for each and the output format passed as a string.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

import java.util.Calendar;
import java.util.List;

public interface PoklOrBanKnihaEvidence extends VirtualEvidence {
    Calendar getVychoziDatVystOd();

    Calendar getVychoziDatVystDo();

    String getVychoziBsp(RequestContext requestContext);
    
    List<SimpleValue> getBsps(RequestContext requestContext);

    FileResult kniha(Calendar datVystOd, Calendar datVystDo, String bsp, RequestContext requestContext, String outputFormat) throws WSBusinessException;
}
