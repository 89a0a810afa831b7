package cz.talretro.vo;

import java.io.Serializable;

/**
 * Light row of a code table: id, code and name (made by an HQL constructor expression).
 */
public class CiselnikDto implements WSIdable, WSKodable, Serializable {

    private int id;
    private String kod;
    private String nazev;

    public CiselnikDto() {
    }

    /**
     * Reference by id only (e.g. a filter value).
     */
    public CiselnikDto(int id) {
        this.id = id;
    }

    public CiselnikDto(Integer id, String kod, String nazev) {
        this.id = id != null ? id : WSValueObject.UNSAVED_VALUE_ID;
        this.kod = kod;
        this.nazev = nazev;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getKod() {
        return kod;
    }

    @Override
    public void setKod(String kod) {
        this.kod = kod;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    @Override
    public String toString() {
        return kod;
    }
}
