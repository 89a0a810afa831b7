/*
 * Mutable section holding decimal hour counts, two whole-number counts, a date and a list of
 * strings. The list starts empty and grows through addRizikoKategorizaceRizika in insertion order;
 * the other fields are null until set. Nothing here checks the fields against each other, for
 * instance prescas against pocet.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class JmhzOdpracovaneHodiny {
    private BigDecimal pocet;
    private BigDecimal prescas;
    private Integer hornictviSmenyUran;
    private Integer hornictviSmenyOstatni;
    /**
     * Calendar is mutable and is kept by reference. If the caller reuses one instance for several
     * records, all of them see the last value set on it.
     */
    private Calendar hornictviExpoziceNpeDosazeniDatum;
    private BigDecimal rizikoHodinyOdpracovanePocet;
    /**
     * Initialised so that add works without a prior setter call. Duplicates and null entries are
     * kept, as ArrayList allows.
     */
    private List<String> rizikoKategorizaceRizika = new ArrayList<>();

    public BigDecimal getPocet() { return pocet; }
    public void setPocet(BigDecimal pocet) { this.pocet = pocet; }
    public BigDecimal getPrescas() { return prescas; }
    public void setPrescas(BigDecimal prescas) { this.prescas = prescas; }
    public Integer getHornictviSmenyUran() { return hornictviSmenyUran; }
    public void setHornictviSmenyUran(Integer hornictviSmenyUran) { this.hornictviSmenyUran = hornictviSmenyUran; }
    public Integer getHornictviSmenyOstatni() { return hornictviSmenyOstatni; }
    public void setHornictviSmenyOstatni(Integer hornictviSmenyOstatni) { this.hornictviSmenyOstatni = hornictviSmenyOstatni; }
    public Calendar getHornictviExpoziceNpeDosazeniDatum() { return hornictviExpoziceNpeDosazeniDatum; }
    public void setHornictviExpoziceNpeDosazeniDatum(Calendar hornictviExpoziceNpeDosazeniDatum) { this.hornictviExpoziceNpeDosazeniDatum = hornictviExpoziceNpeDosazeniDatum; }
    public BigDecimal getRizikoHodinyOdpracovanePocet() { return rizikoHodinyOdpracovanePocet; }
    public void setRizikoHodinyOdpracovanePocet(BigDecimal rizikoHodinyOdpracovanePocet) { this.rizikoHodinyOdpracovanePocet = rizikoHodinyOdpracovanePocet; }
    /**
     * Returns the live list, so external add or clear calls change this object directly.
     */
    public List<String> getRizikoKategorizaceRizika() { return rizikoKategorizaceRizika; }
    /**
     * Replaces the list. Passing null makes a later addRizikoKategorizaceRizika throw
     * NullPointerException, and an unmodifiable list makes it throw UnsupportedOperationException.
     */
    public void setRizikoKategorizaceRizika(List<String> rizikoKategorizaceRizika) { this.rizikoKategorizaceRizika = rizikoKategorizaceRizika; }
    public void addRizikoKategorizaceRizika(String kategorizace) { this.rizikoKategorizaceRizika.add(kategorizace); }
}
