package cz.talretro.vo;

/**
 * Object with a user-visible code (kod).
 */
public interface WSKodable {

    String getKod();

    void setKod(String kod);
}
