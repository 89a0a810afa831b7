/*
 * String cisloRozhodnuti property with accessors and its property-name constant.
 */
package cz.talretro.vo;

public interface WSCisloRozhodnutiable {

    public static final String CISLO_ROZHODNUTI = "cisloRozhodnuti";

    public String getCisloRozhodnuti();

    public void setCisloRozhodnuti(String cisloRozhodnuti);
}
