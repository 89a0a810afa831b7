/*
 * Holds one result line of a breakdown as a plain, non-persistent object. It has no setters, so
 * its values are fixed by the constructor.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.dok.Bsp;

import java.math.BigDecimal;

/**
 * Polozka rozpadu kusovniku.
 */
public class RozpadKusovniku {
    
    private Cenik cenik;
    private Bsp sklad;
    /**
     * idStredisko and idCenikPuv are Integer, so unlike the primitive fields they may be null.
     */
    private Integer idStredisko;
    private Integer idCenikPuv;
    private double mnozstvi;
    private boolean list;
    private int uroven;
    
    public RozpadKusovniku(final Cenik cenik, final Bsp sklad, final BigDecimal mnozstvi, final Integer idStredisko, final Integer idCenikPuv, final boolean list, final int uroven) {
        this.cenik = cenik;
        this.sklad = sklad;
        // The BigDecimal is narrowed to double here, so a null mnozstvi throws
        // NullPointerException and precision beyond double is lost.
        this.mnozstvi = mnozstvi.doubleValue();
        this.idStredisko = idStredisko;
        this.idCenikPuv = idCenikPuv;
        this.list = list;
        this.uroven = uroven;
    }
    
    public Integer getIdStredisko() {
        return idStredisko;
    }

    public Integer getIdCenikPuv() {
        return idCenikPuv;
    }
    
    public double getMnozstvi() {
        return mnozstvi;
    }

    public Cenik getCenik() {
        return cenik;
    }

    public Bsp getSklad() {
        return sklad;
    }

    public boolean isList() {
        return list;
    }

    public int getUroven() {
        return uroven;
    }
    
}
