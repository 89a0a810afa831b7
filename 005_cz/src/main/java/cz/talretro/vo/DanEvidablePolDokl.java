/*
 * Adds a boolean kopDanEvid flag and its property name KOP_DAN_EVID to DanEvidable.
 */
package cz.talretro.vo;

public interface DanEvidablePolDokl extends DanEvidable {

    public static final String KOP_DAN_EVID = "kopDanEvid";

    boolean isKopDanEvid();

    void setKopDanEvid(boolean value);
}
