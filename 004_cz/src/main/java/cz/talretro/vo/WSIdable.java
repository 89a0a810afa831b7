package cz.talretro.vo;

/**
 * Object identified by a numeric id.
 */
public interface WSIdable {

    int getId();

    void setId(int id);
}
