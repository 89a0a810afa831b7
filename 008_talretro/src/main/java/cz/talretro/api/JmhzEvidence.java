/*
 * Extends VirtualEvidence with XML generation from a JmhzRequest and a viewer data download, both
 * returning FileResult, and declares parameter names that match the JmhzRequest field names.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

public interface JmhzEvidence extends VirtualEvidence {

  String PARAM_TYP_PODANI = "typPodani";

  String PARAM_PRAC_POM_RADNE = "pracPomRadne";

  String PARAM_PRAC_POM_OPRAVNE = "pracPomOpravne";

  String PARAM_PRAC_POM_STORNO = "pracPomStorno";

  String PARAM_HLAV_PODANI_ID = "hlavPodaniId";

  /** Preskocit kontroly specificke pro jmhz */
  String PARAM_SKIP_SP_CHECKS = "skipSpChecks";

  FileResult generateJmhzXml(JmhzRequest request, RequestContext rc) throws WSBusinessException;

  FileResult downloadViewerData(RequestContext rc, String jmhzCode) throws WSBusinessException;
}
