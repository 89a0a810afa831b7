/*
 * Carries the input and working values of one payment pairing: the invoices being paid with their
 * per-invoice amounts, the paying internal document and amount, and the ZbytekParovani mode for a
 * remainder. The exchange-rate difference (kr) and remainder (zbytek) document types, series and
 * amounts start null and are filled only through setters. The boolean predicates translate the
 * remainder mode into the questions pairing asks: partial payment allowed, post the remainder,
 * ignore it, or forbid it.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ParovaniUhradParams {

  //params vlastni uhrady
  private List<ParDoklFak> uhrazovaneFaks;
  private DoklInt uhrazujiciDokl;
  private BigDecimal castkaUhrada;
  //params uhrady s kurzovnim rozdilem
  private TypDokl krTypDokl;
  private TypDokl krTypDoklZisk;
  private TypDokl krTypDoklZtrata;
  private Rada krRada;
  //params uhrady s castky zbytku
  private ZbytekParovani zbytek;
  private TypDokl zbytekTypDokl;
  private TypDokl zbytekTypDoklZisk;
  private TypDokl zbytekTypDoklZtrata;
  private Rada zbytekRada;
  private BigDecimal zbytekCastka;
  private Rozdil rozdil;

  /**
   * Stores the caller's list as given, so later changes to that list show through
   * getUhrazovaneFaks.
   */
  public ParovaniUhradParams(List<ParDoklFak> uhrazovaneFaks, DoklInt uhrazujiciDokl, BigDecimal castka,
                             ZbytekParovani zbytek) {
    this.uhrazovaneFaks = uhrazovaneFaks;
    this.uhrazujiciDokl = uhrazujiciDokl;
    this.castkaUhrada = castka;
    this.zbytek = zbytek;
  }

  /**
   * Wraps a single invoice in a new mutable list, so isViceFaktur is false and the "first" getters
   * return this invoice.
   */
  public ParovaniUhradParams(ParDoklFak uhrazovanaFak, DoklInt uhrazujiciDokl, BigDecimal castka, ZbytekParovani zbytek) {
    this.uhrazovaneFaks = new ArrayList<>();
    this.uhrazovaneFaks.add(uhrazovanaFak);
    this.uhrazujiciDokl = uhrazujiciDokl;
    this.castkaUhrada = castka;
    this.zbytek = zbytek;
  }

  public List<ParDoklFak> getUhrazovaneFaks() {
    return uhrazovaneFaks;
  }

  /**
   * Builds a new list holding the DoklFak of each entry in list order. Changing this list does not
   * affect the entries.
   */
  public List<DoklFak> getUhrazovaneFaktury() {
    List<DoklFak> list = new ArrayList<>();
    for (ParDoklFak p : uhrazovaneFaks) {
      list.add(p.fak);
    }
    return list;
  }

  public TypDokl getKrTypDokl() {
    return krTypDokl;
  }

  public void setKrTypDokl(TypDokl krTypDokl) {
    this.krTypDokl = krTypDokl;
  }

  public TypDokl getKrTypDoklZisk() {
    return krTypDoklZisk;
  }

  public void setKrTypDoklZisk(TypDokl krTypDoklZisk) {
    this.krTypDoklZisk = krTypDoklZisk;
  }

  public TypDokl getKrTypDoklZtrata() {
    return krTypDoklZtrata;
  }

  public void setKrTypDoklZtrata(TypDokl krTypDoklZtrata) {
    this.krTypDoklZtrata = krTypDoklZtrata;
  }

  public Rada getKrRada() {
    return krRada;
  }

  public void setKrRada(Rada krRada) {
    this.krRada = krRada;
  }

  /**
   * Returns the first entry, or null when the list is empty. With several invoices, the remaining
   * entries are not considered here.
   */
  public DoklFak getPrvniUhrazovanaFak() {
    return uhrazovaneFaks.size() > 0 ? uhrazovaneFaks.get(0).fak : null;
  }

  public BigDecimal getPrvniUhrazovanaFakCastka() {
    return uhrazovaneFaks.size() > 0 ? uhrazovaneFaks.get(0).castka : null;
  }

  public DoklInt getUhrazujiciDokl() {
    return uhrazujiciDokl;
  }

  public BigDecimal getCastkaUhrada() {
    return castkaUhrada;
  }

  public void setCastkaUhrada(BigDecimal castkaUhrada) {
    this.castkaUhrada = castkaUhrada;
  }

  public ZbytekParovani getZbytek() {
    return zbytek;
  }

  /**
   * True for castecnaUhrada, castecnaUhradaNeboZauctovat and castecnaUhradaNeboIgnorovat. The
   * strict variant below accepts only castecnaUhrada.
   */
  public boolean isCastecnaUhradaZbytek() {
    return ZbytekParovani.castecnaUhrada == zbytek
        || ZbytekParovani.castecnaUhradaNeboZauctovat == zbytek
        || ZbytekParovani.castecnaUhradaNeboIgnorovat == zbytek;
  }

  public boolean isSktriktniCastecnaUhradaZbytek() {
    return ZbytekParovani.castecnaUhrada == zbytek;
  }

  /**
   * castecnaUhradaNeboZauctovat makes both this and isCastecnaUhradaZbytek true.
   */
  public boolean isZauctovatZbytek() {
    return ZbytekParovani.castecnaUhradaNeboZauctovat == zbytek
        || ZbytekParovani.zauctovat == zbytek;
  }

  public boolean isNesmiNastatZbytek() {
    return ZbytekParovani.ne == zbytek;
  }

  public boolean isCastecnaUhradaNeboIgnorovatZbytek() {
    return ZbytekParovani.castecnaUhradaNeboIgnorovat == zbytek;
  }

  public boolean isIgnorovatZbytek() {
    return ZbytekParovani.ignorovat == zbytek;
  }

  public TypDokl getZbytekTypDokl() {
    return zbytekTypDokl;
  }

  public void setZbytekTypDokl(TypDokl zbytekTypDokl) {
    this.zbytekTypDokl = zbytekTypDokl;
  }

  public TypDokl getZbytekTypDoklZisk() {
    return zbytekTypDoklZisk;
  }

  public void setZbytekTypDoklZisk(TypDokl zbytekTypDoklZisk) {
    this.zbytekTypDoklZisk = zbytekTypDoklZisk;
  }

  public TypDokl getZbytekTypDoklZtrata() {
    return zbytekTypDoklZtrata;
  }

  public void setZbytekTypDoklZtrata(TypDokl zbytekTypDoklZtrata) {
    this.zbytekTypDoklZtrata = zbytekTypDoklZtrata;
  }

  public Rada getZbytekRada() {
    return zbytekRada;
  }

  public void setZbytekRada(Rada zbytekRada) {
    this.zbytekRada = zbytekRada;
  }

  public BigDecimal getZbytekCastka() {
    return zbytekCastka;
  }

  /**
   * Reads zbytekCastka, which stays null until setZbytekCastka is called, and leaves the test to
   * WSMath.isNotZero.
   */
  public boolean isZbytek() {
    return WSMath.isNotZero(zbytekCastka);
  }

  /**
   * True only for more than one invoice, e.g. 2 entries give true and 1 gives false.
   */
  public boolean isViceFaktur() {
    return getUhrazovaneFaks().size() > 1;
  }

  public void setZbytekCastka(BigDecimal zbytekCastka) {
    this.zbytekCastka = zbytekCastka;
  }

  public Rozdil getRozdil() {
    return rozdil;
  }

  public void setRozdil(Rozdil rozdil) {
    this.rozdil = rozdil;
  }

  /**
   * One paid invoice with its pairing amount, the dobropis flag, the paid amount, the
   * partial-payment flag and its own exchange-rate difference type, series and amount.
   */
  public static class ParDoklFak {
    private final DoklFak fak;
    private BigDecimal castka;
    private final boolean dobropis;
    private BigDecimal castkaUhrada;
    private boolean castecnaUhrada;
    // kurzovy rozdil
    private TypDokl krTypDokl;
    private Rada krRada;
    private BigDecimal krCastka;

    /**
     * Leaves castka null until setCastka is called.
     */
    public ParDoklFak(DoklFak fak, boolean dobropis) {
      this.fak = fak;
      this.dobropis = dobropis;
    }

    public ParDoklFak(DoklFak fak, BigDecimal castkaMen, boolean dobropis) {
      this.fak = fak;
      this.castka = castkaMen;
      this.dobropis = dobropis;
    }

    public DoklFak getFak() {
      return fak;
    }

    public BigDecimal getCastka() {
      return castka;
    }

    public void setCastka(BigDecimal castka) {
      this.castka = castka;
    }

    public boolean isDobropis() {
      return dobropis;
    }

    public BigDecimal getCastkaUhrada() {
      return castkaUhrada;
    }

    public void setCastkaUhrada(BigDecimal castkaUhrada) {
      this.castkaUhrada = castkaUhrada;
    }

    public boolean isCastecnaUhrada() {
      return castecnaUhrada;
    }

    public void setCastecnaUhrada(boolean castecnaUhrada) {
      this.castecnaUhrada = castecnaUhrada;
    }

    public TypDokl getKrTypDokl() {
      return krTypDokl;
    }

    public void setKrTypDokl(TypDokl krTypDokl) {
      this.krTypDokl = krTypDokl;
    }

    public Rada getKrRada() {
      return krRada;
    }

    public void setKrRada(Rada krRada) {
      this.krRada = krRada;
    }

    public BigDecimal getKrCastka() {
      return krCastka;
    }

    public void setKrCastka(BigDecimal krCastka) {
      this.krCastka = krCastka;
    }

    /**
     * Converts the double through WSMath.bd before storing it.
     */
    public void setKrCastkaFromDouble(double krCastka) {
      setKrCastka(WSMath.bd(krCastka));
    }

    /**
     * Sets the amount to zero rather than null, while type and series become null, so getKrCastka
     * can still be used in arithmetic after a reset.
     */
    public void resetKrValues() {
      this.krCastka = BigDecimal.ZERO;
      this.krTypDokl = null;
      this.krRada = null;
    }
  }
}
