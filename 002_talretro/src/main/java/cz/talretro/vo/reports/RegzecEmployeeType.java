/*
 * Classifies an employee as SPEC or OST for a RegZEC report.
 */
package cz.talretro.vo.reports;

/**
 * Typ zaměstnance pro hlášení do RegZEC.
 */
public enum RegzecEmployeeType {
  OST,
  SPEC;

  public static RegzecEmployeeType determine(String kodCsszPP, Integer blizsiUrceniPpvK) {
    if (kodCsszPP == null || kodCsszPP.isEmpty()) {
      return OST;
    } else if (kodCsszPP.matches("11|12|13|14|M")) {
      return SPEC;
    } else if (kodCsszPP.matches("[1-9]") && blizsiUrceniPpvK != null && blizsiUrceniPpvK == 2) {
      return SPEC;
    }
    return OST;
  }
}
