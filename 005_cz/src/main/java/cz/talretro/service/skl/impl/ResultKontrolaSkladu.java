/*
 * Plain holder for one stock-check result row: a stock item id, the warehouse and price-list text,
 * and a stock card id, with getters and setters only; unset ints stay 0 and unset strings stay
 * null.
 */
package cz.talretro.service.skl.impl;

public class ResultKontrolaSkladu {
    private int idPolSklad;
    private String sklad;
    private String cenik;
    private int idSkladKarty;

    public int getIdPolSklad() {
        return idPolSklad;
    }

    public void setIdPolSklad(int idPolSklad) {
        this.idPolSklad = idPolSklad;
    }

    public String getSklad() {
        return sklad;
    }

    public void setSklad(String sklad) {
        this.sklad = sklad;
    }

    public String getCenik() {
        return cenik;
    }

    public void setCenik(String cenik) {
        this.cenik = cenik;
    }
    
    public int getIdSkladKarty() {
        return idSkladKarty;
    }

    public void setIdSkladKarty(int idSkladKarty) {
        this.idSkladKarty = idSkladKarty;
    }
}
