/*
 * Contract for objects carrying a danEvidK string, with DAN_EVID_K as its property name.
 */
package cz.talretro.vo;

public interface DanEvidable {

    public static final String DAN_EVID_K = "danEvidK";

    String getDanEvidK();

    void setDanEvidK(String value);
}
