/*
 * Plain mutable holder for a date and two Boolean flags, with no link enforced between them; all
 * three start as null.
 */
package cz.talretro.vo.reports.jmhz;

import java.util.Calendar;

public class JmhzVydelekOsobOZP {

    /**
     * Calendar is mutable and the getter hands out this same instance, so calling add or set on it
     * changes the stored date.
     */
    private Calendar mzdaOzpUhradaDatum;
    private Boolean mzdaOzpHotovost;
    private Boolean mzdaOzpSrazka;

    public Calendar getMzdaOzpUhradaDatum() {
        return mzdaOzpUhradaDatum;
    }

    public void setMzdaOzpUhradaDatum(Calendar mzdaOzpUhradaDatum) {
        this.mzdaOzpUhradaDatum = mzdaOzpUhradaDatum;
    }

    public Boolean getMzdaOzpHotovost() {
        return mzdaOzpHotovost;
    }

    public void setMzdaOzpHotovost(Boolean mzdaOzpHotovost) {
        this.mzdaOzpHotovost = mzdaOzpHotovost;
    }

    public Boolean getMzdaOzpSrazka() {
        return mzdaOzpSrazka;
    }

    public void setMzdaOzpSrazka(Boolean mzdaOzpSrazka) {
        this.mzdaOzpSrazka = mzdaOzpSrazka;
    }
}
