/*
 * Holds the amounts of one EET receipt as BigDecimal values, where null means an amount is absent
 * and only the total starts at zero. Instances come from fromEetKom or fromDphCalculatorUtil and
 * can be summed, negated, scaled by a coefficient, converted from a foreign currency, rounded to
 * two places and stripped of empty VAT rate pairs. The tax bases, taxes, exempt amount and total
 * are recomputed through a DphCalculatorUtil calculator, while the travel-service, used-goods and
 * voucher amounts are only scaled directly. isCiziMena records the currency; addEetCastky requires
 * both objects to match, and applyKurz switches it to the base currency.
 */
package cz.talretro.service.vyk.eet;

import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.EetKom;

import java.math.BigDecimal;

public class EetCastky {

   // Celkova trzba
   private BigDecimal celkTrzba;

   /** Castka nepodlehajici dani */
   private BigDecimal zaklNepodlDph;
   /** Zaklad dane 1 */
   private BigDecimal zaklDan1;
   /** Dan 1 */
   private BigDecimal dan1;
   /** Zaklad dane 2 */
   private BigDecimal zaklDan2;
   /** Dan 2 */
   private BigDecimal dan2;
   /** Zaklad dane 3 */
   private BigDecimal zaklDan3;
   /** Dan 3 */
   private BigDecimal dan3;
   /** Cestovni sluzba */
   private BigDecimal cestSluz;
   /** Pouzite zbozi 1 */
   private BigDecimal pouzitZboz1;
   /** Pouzite zbozi 2 */
   private BigDecimal pouzitZboz2;
   /** Pouzite zbozi 3 */
   private BigDecimal pouzitZboz3;
   // Urceno k cerpani poukazu
   private BigDecimal urcenoCerpZuct;
   // Cerpani poukazu
   private BigDecimal cerpZuct;

   /** true, pokud jsou castky v cizi mene. */
   private boolean isCiziMena;

   /**
    * The total starts at zero rather than null so that it always has a value to add to; all other
    * amounts start absent.
    */
   public EetCastky(boolean isCiziMena) {
      this.isCiziMena = isCiziMena;
      celkTrzba = BigDecimal.ZERO;
      zaklNepodlDph = null;
      zaklDan1 = null;
      dan1 = null;
      zaklDan2 = null;
      dan2 = null;
      zaklDan3 = null;
      dan3 = null;
      cestSluz = null;
      pouzitZboz1 = null;
      pouzitZboz2 = null;
      pouzitZboz3 = null;
      urcenoCerpZuct = null;
      cerpZuct = null;
   }

   /**
    * Clears the exempt amount, the three base and tax pairs and the three used-goods amounts. The
    * total, travel service and both voucher amounts are left as they are.
    */
   public void resetDanoveCastky() {
      zaklNepodlDph = null;
      zaklDan1 = null;
      dan1 = null;
      zaklDan2 = null;
      dan2 = null;
      zaklDan3 = null;
      dan3 = null;
      pouzitZboz1 = null;
      pouzitZboz2 = null;
      pouzitZboz3 = null;
   }

   /**
    * Flips the sign of every amount, including the total and both voucher amounts; the currency
    * flag is left unchanged.
    */
   public void negate() {
      this.celkTrzba = WSMath.negate(this.celkTrzba);
      this.zaklNepodlDph = WSMath.negate(this.zaklNepodlDph);
      this.zaklDan1 = WSMath.negate(this.zaklDan1);
      this.dan1 = WSMath.negate(this.dan1);
      this.zaklDan2 = WSMath.negate(this.zaklDan2);
      this.dan2 = WSMath.negate(this.dan2);
      this.zaklDan3 = WSMath.negate(this.zaklDan3);
      this.dan3 = WSMath.negate(this.dan3);
      this.cestSluz = WSMath.negate(this.cestSluz);
      this.pouzitZboz1 = WSMath.negate(this.pouzitZboz1);
      this.pouzitZboz2 = WSMath.negate(this.pouzitZboz2);
      this.pouzitZboz3 = WSMath.negate(this.pouzitZboz3);
      this.urcenoCerpZuct = WSMath.negate(this.urcenoCerpZuct);
      this.cerpZuct = WSMath.negate(this.cerpZuct);
   }

   /**
    * Adds the voucher draw to the total, e.g. 100 plus 30 gives 130. Calling it twice adds the
    * draw twice.
    */
   public void sumCelkTrzbaPoukaz() {
      this.celkTrzba = WSMath.sum(this.celkTrzba, this.cerpZuct);
   }

   /**
    * The currency check runs before any field changes, so a mismatch leaves this object untouched.
    * The total is added with WSMath.sum and every other field with WSMath.sumDefaultNull.
    */
   public void addEetCastky(EetCastky eetCastky) {
      // Castky musi byt ve stejne mene, jinak soucty nemaji smysl.
      if(this.isCiziMena != eetCastky.isCiziMena) {
         throw new IllegalArgumentException("Castky musi byt ve stejne mene.");
      }
      this.celkTrzba = WSMath.sum(this.celkTrzba, eetCastky.celkTrzba);
      this.zaklNepodlDph = WSMath.sumDefaultNull(this.zaklNepodlDph, eetCastky.zaklNepodlDph);
      this.zaklDan1 = WSMath.sumDefaultNull(this.zaklDan1, eetCastky.zaklDan1);
      this.dan1 = WSMath.sumDefaultNull(this.dan1, eetCastky.dan1);
      this.zaklDan2 = WSMath.sumDefaultNull(this.zaklDan2, eetCastky.zaklDan2);
      this.dan2 = WSMath.sumDefaultNull(this.dan2, eetCastky.dan2);
      this.zaklDan3 = WSMath.sumDefaultNull(this.zaklDan3, eetCastky.zaklDan3);
      this.dan3 = WSMath.sumDefaultNull(this.dan3, eetCastky.dan3);
      this.cestSluz = WSMath.sumDefaultNull(this.cestSluz, eetCastky.cestSluz);
      this.pouzitZboz1 = WSMath.sumDefaultNull(this.pouzitZboz1, eetCastky.pouzitZboz1);
      this.pouzitZboz2 = WSMath.sumDefaultNull(this.pouzitZboz2, eetCastky.pouzitZboz2);
      this.pouzitZboz3 = WSMath.sumDefaultNull(this.pouzitZboz3, eetCastky.pouzitZboz3);
      this.urcenoCerpZuct = WSMath.sumDefaultNull(this.urcenoCerpZuct, eetCastky.urcenoCerpZuct);
      this.cerpZuct = WSMath.sumDefaultNull(this.cerpZuct, eetCastky.cerpZuct);
   }

   /**
    * The calculator receives the three bases and the exempt amount, with null read as 0, and the
    * total times k, e.g. 121 × 0.5 = 60.5. Its results then replace the total, bases, taxes and
    * exempt amount. The remaining amounts are multiplied by k, and everything is rounded to two
    * places. The order matters: filling must come before the multiplication, since filling does
    * not touch the directly scaled fields. The current tax amounts are not passed in; they are
    * recomputed. The util is reset first, so earlier values in it are lost.
    */
   public void modifyEetCaskyByCoefficient(BigDecimal k, DphCalculatorUtil util) {
      util.resetAllValues();
      DphCalculatorUtil.MultiDphCalculator calc = this.isCiziMena ? util.getMultiDphCalcProCiziMenu() : util.getMultiDphCalcProZaklMenu();
      calc.setZklZakl(WSMath.dbZeroIfNull(this.zaklDan1), true);
      calc.setZklSniz(WSMath.dbZeroIfNull(this.zaklDan2), true);
      calc.setZklSniz2(WSMath.dbZeroIfNull(this.zaklDan3), true);
      calc.setOsv(WSMath.dbZeroIfNull(this.zaklNepodlDph));
      BigDecimal newCelkem = this.celkTrzba.multiply(k);
      calc.setCelkCelkem(newCelkem.doubleValue(), true, true);

      fillEetCastkyByCalculator(calc);
      multiplyEetCastkyByCoefficient(k);
      round();
   }

   /**
    * Scales the amounts the VAT calculator does not cover; null amounts go through WSMath.multiply
    * the same way as the others.
    */
   private void multiplyEetCastkyByCoefficient(BigDecimal k) {
      this.cestSluz = WSMath.multiply(this.cestSluz, k);
      this.pouzitZboz1 = WSMath.multiply(this.pouzitZboz1, k);
      this.pouzitZboz2 = WSMath.multiply(this.pouzitZboz2, k);
      this.pouzitZboz3 = WSMath.multiply(this.pouzitZboz3, k);
      this.urcenoCerpZuct = WSMath.multiply(this.urcenoCerpZuct, k);
      this.cerpZuct = WSMath.multiply(this.cerpZuct, k);
   }

   /**
    * The total always receives a value, e.g. 60.5 becomes BigDecimal 60.5, while each base, tax
    * and the exempt amount become null when the calculator returns zero. The travel-service,
    * used-goods and voucher fields keep their current values.
    */
   private void fillEetCastkyByCalculator(DphCalculatorUtil.MultiDphCalculator calc) {
      this.celkTrzba = BigDecimal.valueOf(calc.getCelkCelkem());
      this.zaklNepodlDph = WSMath.bdNullIfZero(calc.getOsv());
      this.zaklDan1 = WSMath.bdNullIfZero(calc.getZklZakl());
      this.dan1 = WSMath.bdNullIfZero(calc.getDphZakl());
      this.zaklDan2 = WSMath.bdNullIfZero(calc.getZklSniz());
      this.dan2 = WSMath.bdNullIfZero(calc.getDphSniz());
      this.zaklDan3 = WSMath.bdNullIfZero(calc.getZklSniz2());
      this.dan3 = WSMath.bdNullIfZero(calc.getDphSniz2());
   }

   /**
    * Does nothing for amounts already in the base currency. The bases, taxes, exempt amount and
    * total are read from the util's base-currency calculator after it applies the rate, not from
    * this object's fields, so the util must already hold this receipt's foreign-currency values.
    * The other amounts are multiplied by the rate k, and all amounts are rounded to two places.
    * Clearing the flag at the end makes a second call do nothing.
    */
   public void applyKurz(BigDecimal k, DphCalculatorUtil util) {
      if(this.isCiziMena) {
         util.setKurz(k.doubleValue());
         util.applyKurz();

         fillEetCastkyByCalculator(util.getMultiDphCalcProZaklMenu());
         multiplyEetCastkyByCoefficient(k);
         round();
         this.isCiziMena = false;
      }
   }

   /**
    * Always produces base-currency amounts and copies every field, including the voucher and
    * used-goods amounts, through WSMath.bd.
    */
   public static EetCastky fromEetKom(EetKom eetKom) {
      EetCastky data = new EetCastky(false);
      data.setCelkTrzba(WSMath.bd(eetKom.getCelkTrzba()));
      data.setZaklNepodlDph(WSMath.bd(eetKom.getSumOsv()));
      data.setZaklDan1(WSMath.bd(eetKom.getSumZklZakl()));
      data.setZaklDan2(WSMath.bd(eetKom.getSumZklSniz()));
      data.setZaklDan3(WSMath.bd(eetKom.getSumZklSniz2()));
      data.setDan1(WSMath.bd(eetKom.getSumDphZakl()));
      data.setDan2(WSMath.bd(eetKom.getSumDphSniz()));
      data.setDan3(WSMath.bd(eetKom.getSumDphSniz2()));
      data.setUrcenoCerpZuct(WSMath.bd(eetKom.getUrcenoCerpZuct()));
      data.setCerpZuct(WSMath.bd(eetKom.getCerpZuct()));
      data.setCestSluz(WSMath.bd(eetKom.getCestSluz()));
      data.setPouzitZboz1(WSMath.bd(eetKom.getPouzitZboz1()));
      data.setPouzitZboz2(WSMath.bd(eetKom.getPouzitZboz2()));
      data.setPouzitZboz3(WSMath.bd(eetKom.getPouzitZboz3()));
      return data;
   }

   /**
    * Only the calculator-backed fields are filled, so the travel-service, used-goods and voucher
    * amounts stay null.
    */
   public static EetCastky fromDphCalculatorUtil(DphCalculatorUtil util, boolean ciziMena) {
      EetCastky data = new EetCastky(ciziMena);
      DphCalculatorUtil.MultiDphCalculator calc = ciziMena ? util.getMultiDphCalcProCiziMenu() : util.getMultiDphCalcProZaklMenu();
      data.fillEetCastkyByCalculator(calc);
      return data;
   }

   /**
    * Fields that are null are passed to WSMath.round as they are; the rounding mode is decided by
    * WSMath.
    */
   public void round() {
      // EET, zaokrouhlujeme vsechny castky na 2 desetinna mista
      this.celkTrzba    = WSMath.round(this.celkTrzba, 2);
      this.zaklNepodlDph = WSMath.round(this.zaklNepodlDph, 2);
      this.zaklDan1     = WSMath.round(this.zaklDan1, 2);
      this.dan1        = WSMath.round(this.dan1, 2);
      this.zaklDan2     = WSMath.round(this.zaklDan2, 2);
      this.dan2        = WSMath.round(this.dan2, 2);
      this.zaklDan3     = WSMath.round(this.zaklDan3, 2);
      this.dan3        = WSMath.round(this.dan3, 2);
      this.cestSluz    = WSMath.round(this.cestSluz, 2);
      this.pouzitZboz1 = WSMath.round(this.pouzitZboz1, 2);
      this.pouzitZboz2 = WSMath.round(this.pouzitZboz2, 2);
      this.pouzitZboz3 = WSMath.round(this.pouzitZboz3, 2);
      this.urcenoCerpZuct = WSMath.round(this.urcenoCerpZuct, 2);
      this.cerpZuct = WSMath.round(this.cerpZuct, 2);
   }

   /**
    * A rate pair is dropped only when both its base and its tax are zero or null; e.g. base 0 with
    * tax 0.01 stays. The exempt amount and the other fields are left as they are.
    */
   public void eliminateZeroes() {
      if(WSMath.isZeroOrNull(this.zaklDan1) && WSMath.isZeroOrNull(this.dan1)) {
         this.zaklDan1 = null;
         this.dan1 = null;
      }

      if(WSMath.isZeroOrNull(this.zaklDan2) && WSMath.isZeroOrNull(this.dan2)) {
         this.zaklDan2 = null;
         this.dan2 = null;
      }

      if(WSMath.isZeroOrNull(this.zaklDan3) && WSMath.isZeroOrNull(this.dan3)) {
         this.zaklDan3 = null;
         this.dan3 = null;
      }
   }

   public BigDecimal getCelkTrzba() {
      return celkTrzba;
   }

   public void setCelkTrzba(BigDecimal celkTrzba) {
      this.celkTrzba = celkTrzba;
   }

   public BigDecimal getZaklNepodlDph() {
      return zaklNepodlDph;
   }

   public void setZaklNepodlDph(BigDecimal zaklNepodlDph) {
      this.zaklNepodlDph = zaklNepodlDph;
   }

   public BigDecimal getZaklDan1() {
      return zaklDan1;
   }

   public void setZaklDan1(BigDecimal zaklDan1) {
      this.zaklDan1 = zaklDan1;
   }

   public BigDecimal getDan1() {
      return dan1;
   }

   public void setDan1(BigDecimal dan1) {
      this.dan1 = dan1;
   }

   public BigDecimal getZaklDan2() {
      return zaklDan2;
   }

   public void setZaklDan2(BigDecimal zaklDan2) {
      this.zaklDan2 = zaklDan2;
   }

   public BigDecimal getDan2() {
      return dan2;
   }

   public void setDan2(BigDecimal dan2) {
      this.dan2 = dan2;
   }

   public BigDecimal getZaklDan3() {
      return zaklDan3;
   }

   public void setZaklDan3(BigDecimal zaklDan3) {
      this.zaklDan3 = zaklDan3;
   }

   public BigDecimal getDan3() {
      return dan3;
   }

   public void setDan3(BigDecimal dan3) {
      this.dan3 = dan3;
   }

   public BigDecimal getCestSluz() {
      return cestSluz;
   }

   public void setCestSluz(BigDecimal cestSluz) {
      this.cestSluz = cestSluz;
   }

   public BigDecimal getPouzitZboz1() {
      return pouzitZboz1;
   }

   public void setPouzitZboz1(BigDecimal pouzitZboz1) {
      this.pouzitZboz1 = pouzitZboz1;
   }

   public BigDecimal getPouzitZboz2() {
      return pouzitZboz2;
   }

   public void setPouzitZboz2(BigDecimal pouzitZboz2) {
      this.pouzitZboz2 = pouzitZboz2;
   }

   public BigDecimal getPouzitZboz3() {
      return pouzitZboz3;
   }

   public void setPouzitZboz3(BigDecimal pouzitZboz3) {
      this.pouzitZboz3 = pouzitZboz3;
   }

   public BigDecimal getUrcenoCerpZuct() {
      return urcenoCerpZuct;
   }

   public void setUrcenoCerpZuct(BigDecimal urcenoCerpZuct) {
      this.urcenoCerpZuct = urcenoCerpZuct;
   }

   public BigDecimal getCerpZuct() {
      return cerpZuct;
   }

   public void setCerpZuct(BigDecimal cerpZuct) {
      this.cerpZuct = cerpZuct;
   }

   public boolean isCiziMena() {
      return isCiziMena;
   }

   /**
    * Changes only the flag and does not convert any amounts, unlike applyKurz.
    */
   public void setCiziMena(boolean ciziMena) {
      isCiziMena = ciziMena;
   }
}
