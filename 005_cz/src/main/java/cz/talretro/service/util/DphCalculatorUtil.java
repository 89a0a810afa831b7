/*
 * Computes VAT (DPH) amounts for a document held in two parallel currencies, a base currency and a
 * foreign one, each with its own calculator. In single mode each side is one SingleDphCalculator
 * with one rate. In multi mode each side is a MultiDphCalculator that bundles three
 * SingleDphCalculators, for two reduced rates and a basic rate, plus an untaxed OSV amount. The
 * amount setters on a leaf recompute its dependent amounts at once, and the multi calculator
 * re-sums its totals after each change. calcDph and applyKurz move values from the foreign side
 * into the base side through kurz, while the static plus, minus and diff helpers combine two
 * multi-mode instances amount by amount.
 */
package cz.talretro.service.util;

import cz.talretro.util.WSMath;
import cz.talretro.vo.nast.SazbaDph;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utilita k vypoctu DPH.
 */
public class DphCalculatorUtil implements Cloneable
{
	private static final Logger LOG = LoggerFactory.getLogger(DphCalculatorUtil.class);
	/** Pocet desetinnych mist, na jaka je hlavne zaokrouhlovano. */
	public static final int ROUND_DIGITS = 2;
	/** Rozhrani pro dph-calculator v zakladni mene. */
	private WSDphCalculator zaklMenaCalc;
	/** Rozhrani pro dph-calculator v cizi mene. */
	private WSDphCalculator ciziMenaCalc;
	/** Aktualni hodnota kurzu. */
	private double kurz;
	/** Jestli se jedna o jedno-sazbovy vypocet. */
	private boolean bSingleMode;

	//============================= KONSTRUKTORY ==============================//
	public DphCalculatorUtil(boolean bCoefficientEnabled)
	{
		// Single mode: both sides start with a rate of 0, so setDphProc must be called before
		// calcDph gives a non-zero tax.
		LOG.debug("DphCalculatorUtil(bCoefficientEnabled={})", bCoefficientEnabled);
		zaklMenaCalc = new SingleDphCalculator();
		ciziMenaCalc = new SingleDphCalculator();
		kurz = 0.0;
		bSingleMode = true;
		// The coefficient flag is pushed to every leaf calculator; SingleDphCalculator.setCelkem
		// reads it to choose between the coefficient path and the division path.
		setCoefficientCalcEnabled(bCoefficientEnabled);
	}

	public DphCalculatorUtil(double szbDphSniz, double szbDphSniz2, double szbDphZakl, boolean bCoefficientEnabled)
	{
		LOG.debug("DphCalculatorUtil(szbDphSniz={}, szbDphSniz2={}, szbDphZakl={}, bCoefficientEnabled={})",
				szbDphSniz, szbDphSniz2, szbDphZakl, bCoefficientEnabled);
		// Rates arrive in percent and are stored as fractions, e.g. 21 becomes 0.21, which is what
		// calcDphUp and calcDphDown multiply by.
		double procDphSniz = szbDphSniz / 100.0;
		double procDphSniz2 = szbDphSniz2 / 100.0;
		double procDphZakl = szbDphZakl / 100.0;
		// Each side gets its own calculator with equal rates, so base and foreign amounts are held
		// independently.
		zaklMenaCalc = new MultiDphCalculator(procDphSniz, procDphSniz2, procDphZakl);
		ciziMenaCalc = new MultiDphCalculator(procDphSniz, procDphSniz2, procDphZakl);
		kurz = 0.0;
		bSingleMode = false;
		setCoefficientCalcEnabled(bCoefficientEnabled);
	}

	//================================ HELPERS ================================//
	/** Clone. */
	@Override
	public DphCalculatorUtil clone()
	{
		// The constructor only supplies the shell; its leaf calculators are replaced below by
		// clones of this instance's own, which bring the mode, rates, amounts and coefficient
		// flags, so the copy shares no mutable calculator with the source.
		DphCalculatorUtil calc = new DphCalculatorUtil(isCoefficientCalcEnabled());
		calc.zaklMenaCalc = zaklMenaCalc.clone();
		calc.ciziMenaCalc = ciziMenaCalc.clone();
		calc.kurz = kurz;
		calc.bSingleMode = bSingleMode;
		return calc;
	}

	public void applyKurz()
	{
		// Overwrites the base-currency side with the foreign side multiplied by kurz, e.g. a
		// foreign total of 121.00 at kurz 25 gives a base total of 3025.00.
		zaklMenaCalc.applyKurz(ciziMenaCalc, kurz);
	}

	public void divideByKurz()
	{
		// Reverse direction: the foreign side is rebuilt from the base side by multiplying with
		// 1/kurz, so kurz 25 turns 3025.00 back into 121.00. A kurz of 0 makes the factor infinite
		// under double arithmetic.
		ciziMenaCalc.applyKurz(zaklMenaCalc, 1.0D / kurz);
	}

	public void calcDph()
	{
		LOG.debug("calcDph(); this={}", this);
		// A zero foreign total means no foreign amounts were entered, so tax is computed on the
		// base side alone; otherwise the foreign side is the source and the base side is rebuilt
		// from it, replacing any base amounts entered earlier.
		if (bSingleMode)
		{
			SingleDphCalculator zaklMenaCalculator = getSingleDphCalcProZaklMenu();
			SingleDphCalculator ciziMenaCalculator = getSingleDphCalcProCiziMenu();
			if (ciziMenaCalculator.getCelkem() == 0.0)
			{
				zaklMenaCalculator.calcDph();
			}
			else
			{
				ciziMenaCalculator.calcDph();
				applyKurz();
			}
		}
		else
		{
			MultiDphCalculator zaklMenaCalculator = getMultiDphCalcProZaklMenu();
			MultiDphCalculator ciziMenaCalculator = getMultiDphCalcProCiziMenu();
			// Same rule in multi mode, tested on the grand total, which includes OSV.
			if (ciziMenaCalculator.getCelkCelkem() == 0.0)
			{
				zaklMenaCalculator.calcDph();
			}
			else
			{
				ciziMenaCalculator.calcDph();
				applyKurz();
			}
		}
	}

	public void resetAllValues()
	{
		WSDphCalculator zaklMenaCalculator;
		WSDphCalculator ciziMenaCalculator;
		// The typed getters throw in the wrong mode, so the mode decides which pair is fetched;
		// both are then reset through the common interface.
		if (bSingleMode)
		{
			zaklMenaCalculator = getSingleDphCalcProZaklMenu();
			ciziMenaCalculator = getSingleDphCalcProCiziMenu();
		}
		else
		{
			zaklMenaCalculator = getMultiDphCalcProZaklMenu();
			ciziMenaCalculator = getMultiDphCalcProCiziMenu();
		}

		zaklMenaCalculator.resetAllValues();
		ciziMenaCalculator.resetAllValues();
	}

	public void resetDphSnizValues()
	{
		// Clears only the first reduced-rate part on both sides and re-sums; in single mode the
		// getter throws UnsupportedOperationException.
		getMultiDphCalcProZaklMenu().resetDphSnizValues();
		getMultiDphCalcProCiziMenu().resetDphSnizValues();
	}

	public void resetDphSniz2Values()
	{
		getMultiDphCalcProZaklMenu().resetDphSniz2Values();
		getMultiDphCalcProCiziMenu().resetDphSniz2Values();
	}

	public void resetDphZaklValues()
	{
		getMultiDphCalcProZaklMenu().resetDphZaklValues();
		getMultiDphCalcProCiziMenu().resetDphZaklValues();
	}

	public SingleDphCalculator getSingleDphCalcProZaklMenu()
	{
		// The cast below is only valid in single mode, so multi mode is refused with
		// UnsupportedOperationException instead of a ClassCastException.
		if (!bSingleMode) throw new UnsupportedOperationException("Dph calculator in multi mode does not support this operation.");
		return (SingleDphCalculator)zaklMenaCalc;
	}

	public SingleDphCalculator getSingleDphCalcProCiziMenu()
	{
		if (!bSingleMode) throw new UnsupportedOperationException("Dph calculator in multi mode does not support this operation.");
		return (SingleDphCalculator)ciziMenaCalc;
	}

	public MultiDphCalculator getMultiDphCalcProZaklMenu()
	{
		// Mirror of the single-mode guard; single mode is refused before the cast.
		if (bSingleMode) throw new UnsupportedOperationException("Dph calculator in single mode does not support this operation.");
		return (MultiDphCalculator)zaklMenaCalc;
	}

	public MultiDphCalculator getMultiDphCalcProCiziMenu()
	{
		if (bSingleMode) throw new UnsupportedOperationException("Dph calculator in single mode does not support this operation.");
		return (MultiDphCalculator)ciziMenaCalc;
	}

	public double getDphProc()
	{
		// Reads the rate from the base side only; setDphProc keeps both sides equal.
		return getSingleDphCalcProZaklMenu().getDphProc();
	}

	public void setDphProc(double dphProc)
	{
		// Changing the rate does not recompute stored amounts; calcDph or an amount setter must
		// run afterwards to apply it.
		getSingleDphCalcProZaklMenu().setDphProc(dphProc);
		getSingleDphCalcProCiziMenu().setDphProc(dphProc);
	}

	public double getDphSnizProc()
	{
		return getMultiDphCalcProZaklMenu().getDphSnizProc();
	}

	public void setDphSnizProc(double dphSnizProc)
	{
		getMultiDphCalcProZaklMenu().setDphSnizProc(dphSnizProc);
		getMultiDphCalcProCiziMenu().setDphSnizProc(dphSnizProc);
	}

	public double getDphZaklProc()
	{
		return getMultiDphCalcProZaklMenu().getDphZaklProc();
	}

	public void setDphZaklProc(double dphZaklProc)
	{
		getMultiDphCalcProZaklMenu().setDphZaklProc(dphZaklProc);
		getMultiDphCalcProCiziMenu().setDphZaklProc(dphZaklProc);
	}

	public boolean isCoefficientCalcEnabled()
	{
		// vrati true jen tehdy jestlize alespon pro jeden menovy typ je enabled
		return zaklMenaCalc.isCoefficientCalcEnabled() | ciziMenaCalc.isCoefficientCalcEnabled();
	}

	private void setCoefficientCalcEnabled(boolean b)
	{
		zaklMenaCalc.setCoefficientCalcEnabled(b);
		ciziMenaCalc.setCoefficientCalcEnabled(b);
	}

	public double getKurz()
	{
		return kurz;
	}

	public void setKurz(double kurz)
	{
		// Factor by which applyKurz multiplies foreign amounts into base amounts; storing it
		// changes nothing until applyKurz, divideByKurz or calcDph runs.
		this.kurz = kurz;
	}

	@Override
	public String toString()
	{
		// Reflection lists every field, including both nested calculators, which is what the debug
		// log in calcDph prints.
		return ReflectionToStringBuilder.toString(this);
	}
	//=========================================================================//


	//================================ TYPES =================================//
	/**
	 * Rozhrani pro jakykoli DPH-kalkulator.
	 */
	public interface WSDphCalculator
	{
		/**
		 * Both implementations return a deep copy with their own nested calculators.
		 */
		WSDphCalculator clone();

		boolean isCoefficientCalcEnabled();

		void setCoefficientCalcEnabled(boolean b);

		void resetAllValues();

		/**
		 * Implementations cast the argument to their own class, so source and target must be the
		 * same kind of calculator.
		 */
		void applyKurz(WSDphCalculator dphCalculator, double kurz);
	}

	/**
	 * Trida reprezentujici jednosazbovy DPH-calculator.
	 */
	public static class SingleDphCalculator implements WSDphCalculator, Cloneable
	{
		/** Sazba DPH (jako podil, ne v procentech). */
		private double dphProc;
		/** Castka zaklad. */
		private double zkl;
		/** Castka DPH. */
		private double dph;
		/** Castka celkem. */
		private double celkem;
		/** Pouzit koeficient pro DPH? */
		private boolean bUseCoefficient;

		public SingleDphCalculator()
		{
			dphProc = 0.0D;
			// Amounts start at zero; only the rate and the coefficient flag survive
			// resetAllValues.
			resetAllValues();
		}

		public SingleDphCalculator(double dphProc)
		{
			// The rate is a fraction such as 0.21, not a percentage.
			this.dphProc = dphProc;
			resetAllValues();
		}

		public SingleDphCalculator(double cena, String typCenyDphK, SazbaDph sazbaDph)
		{
			// A null SazbaDph means a rate of 0, so the price carries no tax.
			this(cena, typCenyDphK, sazbaDph != null ? sazbaDph.getSzbDph() : 0.0D);
		}

		public SingleDphCalculator(double cena, String typCenyDphK, double szbDph)
		{
			// The percentage is converted to a fraction before the price is interpreted.
			this(szbDph / 100.0D);

			// A null type counts as a net price: it becomes zkl and dph is computed upward, e.g.
			// 100.00 at 21 % gives dph 21.00 and celkem 121.00.
			if ((typCenyDphK == null) || "typCeny.bezDph".equals(typCenyDphK))
			{
				setZkl(cena, true);
			}
			else if ("typCeny.sDph".equals(typCenyDphK))
			{
				// Gross price: dph is extracted by division, e.g. 121.00 at 21 % gives dph 21.00
				// and zkl 100.00.
				setCelkem(cena, true);
			}
			else if ("typCeny.sDphKoef".equals(typCenyDphK))
			{
				// The flag is set first because setCelkem reads it, and it stays set for later
				// setCelkem calls. Any other type string leaves all amounts at zero.
				setCoefficientCalcEnabled(true);
				setCelkem(cena, true);
			}
		}

		/** Clone. */
		@Override
		public SingleDphCalculator clone()
		{
			// The fresh instance only supplies the object; every field is then copied.
			SingleDphCalculator calc = new SingleDphCalculator();
			calc.dphProc = dphProc;
			calc.zkl = zkl;
			calc.dph = dph;
			calc.celkem = celkem;
			calc.bUseCoefficient = bUseCoefficient;
			return calc;
		}

		public void initValues(double zkl, double dph)
		{
			this.zkl = zkl;
			this.dph = dph;
			// celkem is not taken from the caller but recomputed from zkl + dph.
			refreshSums();
		}

		public void initValues(double zkl, double dph, double dphProc)
		{
			this.zkl = zkl;
			this.dph = dph;
			this.dphProc = dphProc;
			refreshSums();
		}

		public void initValues(SingleDphCalculator srcDphCalc)
		{
			initValues(srcDphCalc.getZkl(), srcDphCalc.getDph(), srcDphCalc.getDphProc());
		}

		public void calcDph()
		{
			// Recomputes dph from the current zkl and rate, overwriting a dph entered earlier by
			// hand.
			dph = calcDphUp(zkl, dphProc);
			refreshSums();
		}

		protected void refreshSums()
		{
			// Keeps celkem equal to zkl + dph at two decimals, via WSMath.round.
			celkem = WSMath.round(zkl + dph, 2);
		}

		/** Vynuluje vsechny hodnoty. */
		@Override
		public void resetAllValues()
		{
			// dphProc and bUseCoefficient are kept, so a reset calculator can be refilled at the
			// same rate.
			zkl = 0.0D;
			dph = 0.0D;
			celkem = 0.0D;
		}

		//------------------------ PROPERTIES ------------------------//
		public double getDphProc()
		{
			return dphProc;
		}

		public void setDphProc(double dphProc)
		{
			this.dphProc = dphProc;
		}

		//-------------------------------------------------------------//
		@Override
		public boolean isCoefficientCalcEnabled()
		{
			return bUseCoefficient;
		}

		@Override
		public void setCoefficientCalcEnabled(boolean b)
		{
			bUseCoefficient = b;
		}

		//-------------------------------------------------------------//
		public double getZkl()
		{
			return zkl;
		}

		public void setZkl(double newZkl, boolean bCalcDph)
		{
			this.zkl = newZkl;
			// With bCalcDph false the previous dph stays and only celkem moves, so a net amount
			// and a tax amount can be entered separately.
			if (bCalcDph)
			{
				this.dph = calcDphUp(newZkl, dphProc);
			}
			refreshSums();
		}

		public double getDph()
		{
			return dph;
		}

		public void setDph(double newDph)
		{
			// Tax entered directly: zkl is kept and celkem follows.
			this.dph = newDph;
			refreshSums();
		}

		//-------------------------------------------------------------//
		public double getCelkem()
		{
			return celkem;
		}

		public void setCelkem(double newCelkem, boolean bCalcDph)
		{
			// Uses the instance's coefficient flag, as set by the constructor or
			// setCoefficientCalcEnabled.
			setCelkem(newCelkem, bCalcDph, bUseCoefficient);
		}

		public void setCelkem(double newCelkem, boolean bCalcDph, boolean bUseCoefficient)
		{
			celkem = newCelkem;
			// A zero total clears zkl and dph too, whatever bCalcDph says; the rate and flag
			// remain.
			if (newCelkem == 0.0D)
			{
				resetAllValues();
			}
			else
			{
				// With bCalcDph false the old dph is kept and zkl absorbs the whole change, e.g.
				// dph 21.00 and a new total 150.00 give zkl 129.00.
				if (bCalcDph)
				{
					dph = calcDphDown(newCelkem, dphProc, bUseCoefficient);
				}
				// zkl is the remainder, so zkl + dph matches the entered total at two places.
				zkl = WSMath.round(newCelkem - dph, 2);
				refreshSums();
			}
		}

		//-------------------------------------------------------------//
		/** Nastavi hodnoty z daneho DPH-kalkulatoru prepoctene danym kurzem. */
		@Override
		public void applyKurz(WSDphCalculator dphCalculator, double kurz)
		{
			SingleDphCalculator singleDphCalculator = (SingleDphCalculator)dphCalculator;
			// Total and tax are converted separately and zkl is their difference, so the three
			// converted values add up even where rounding each alone might not; e.g. 121.00 and
			// 21.00 at kurz 25 give 3025.00, 525.00 and zkl 2500.00. Rate and coefficient flag are
			// not copied.
			celkem = WSMath.round(singleDphCalculator.celkem * kurz, 2);
			dph = WSMath.round(singleDphCalculator.dph * kurz, 2);
			zkl = WSMath.round(celkem - dph, 2);
		}

		/** ToString. */
		@Override
		public String toString()
		{
			return ReflectionToStringBuilder.toString(this);
		}
		//-------------------------------------------------------------//
		// Help DPH static methods:
		private static double calcDphUp(double zkl, double dphProc)
		{
			// The amount is first fixed to two decimals, then multiplied by the rate and rounded
			// half up to cents, e.g. 33.33 at 0.21 is 6.9993, giving 7.00.
			BigDecimal zklDec = convertCastkaToBigDecimal(zkl);
			BigDecimal dph = calcDphUp(zklDec, BigDecimal.valueOf(dphProc));
			return dph.doubleValue();
		}

		private static BigDecimal calcDphUp(BigDecimal zkl, BigDecimal dphProc)
		{
			BigDecimal dph = zkl.multiply(dphProc);
			dph = dph.setScale(2, RoundingMode.HALF_UP);
			return dph;
		}

		private static double calcDphDown(double celkem, double dphProc, boolean bUseCoefficient)
		{
			BigDecimal celkemDec = convertCastkaToBigDecimal(celkem);
			BigDecimal dphDec = calcDphDown(celkemDec, dphProc, bUseCoefficient);
			return dphDec.doubleValue();
		}

		private static BigDecimal calcDphDown(BigDecimal celkem, double dphProc, boolean bUseCoefficient)
		{
			BigDecimal dph;
			if (bUseCoefficient)
			{
				// Coefficient path multiplies the gross amount by a four-place coefficient, e.g. a
				// coefficient of 0.1736 on 121.00 gives 21.0056, scaled to 21.01, one cent more
				// than the division path yields.
				BigDecimal dphCoefDec = calcCoefficientForDphProc(dphProc);
				dph = celkem.multiply(dphCoefDec);
			}
			else
			{
				// Division path: net amount to six places, then times the rate; 121.00 / 1.21 =
				// 100.000000, times 0.21 is 21.00 after scaling.
				BigDecimal divisor = BigDecimal.valueOf(1.0D + dphProc);
				dph = celkem.divide(divisor, 6, RoundingMode.HALF_UP);
				dph = dph.multiply(BigDecimal.valueOf(dphProc));
			}
			dph = dph.setScale(2, RoundingMode.HALF_UP);
			return dph;
		}

		public static BigDecimal calcCoefficientForDphProc(double dphProc)
		{
			// The coefficient is dphProc / (1 + dphProc), the tax share of a gross amount, passed
			// through WSMath.round at four places and then fixed at scale 4 so the BigDecimal
			// carries exactly four decimals.
			double dphCoef = dphProc / (1.0D + dphProc);
			dphCoef = WSMath.round(dphCoef, 4);
			BigDecimal dphCoefDec = BigDecimal.valueOf(dphCoef);
			dphCoefDec = dphCoefDec.setScale(4, RoundingMode.HALF_UP);
			return dphCoefDec;
		}

		private static double roundDph(double dph)
		{
			return WSMath.round(dph, 2);
		}

		private static BigDecimal convertCastkaToBigDecimal(double castka)
		{
			// BigDecimal.valueOf uses the double's shortest decimal text, so 10.005 stays 10.005
			// and rounds half up to 10.01 instead of carrying binary residue.
			BigDecimal bigDecimal = BigDecimal.valueOf(castka);
			bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
			return bigDecimal;
		}
		//-------------------------------------------------------------//
	} // end of: class SingleDphCalculator
	//--------------------------------------------------------------------------------------------------------------//


	/**
	 * Trida reprezentujici vice-sazbovy DPH-calculator.
	 */
	public static class MultiDphCalculator implements WSDphCalculator, Cloneable
	{
		/** Calculator pro snizenou sazbu DPH. */
		private SingleDphCalculator snizDphCalc;
		/** Calculator pro druhou snizenou sazbu DPH. */
		private SingleDphCalculator sniz2DphCalc;
		/** Calculator pro zakladni sazbu DPH. */
		private SingleDphCalculator zaklDphCalc;

		/** Castka OSV. */
		private double osv;
		/** Castka zakladu celkem (OSV, snizene sazby a zakladni sazba). */
		private double zklCelkem;
		/** Castka DPH celkem (snizene sazby a zakladni sazba). */
		private double dphCelkem;
		/** Celkova castka celkem (OSV, snizene sazby a zakladni sazba). */
		private double celkCelkem;

		//---------------------------------------------------------//
		public MultiDphCalculator(double procDphSniz, double procDphSniz2, double procDphZakl)
		{
			// Each rate gets its own leaf calculator; the fractions are passed unchanged.
			snizDphCalc = new SingleDphCalculator(procDphSniz);
			sniz2DphCalc = new SingleDphCalculator(procDphSniz2);
			zaklDphCalc = new SingleDphCalculator(procDphZakl);
			resetAllValues();
		}

		/** Clone. */
		@Override
		public MultiDphCalculator clone()
		{
			// The constructor's leaves are replaced by clones, so amounts and coefficient flags
			// come over as well as rates.
			MultiDphCalculator calc = new MultiDphCalculator(snizDphCalc.getDphProc(), sniz2DphCalc.getDphProc(), zaklDphCalc.getDphProc());
			calc.snizDphCalc = snizDphCalc.clone();
			calc.sniz2DphCalc = sniz2DphCalc.clone();
			calc.zaklDphCalc = zaklDphCalc.clone();
			calc.osv = osv;
			calc.zklCelkem = zklCelkem;
			calc.dphCelkem = dphCelkem;
			calc.celkCelkem = celkCelkem;
			return calc;
		}

		/** Deprecated metoda, aby bylo zpetne kompatobilni se starym kodem. */
		@Deprecated
		public void initValues(double osv, double zklSniz, double zklZakl, double dphSniz, double dphZakl)
		{
			// The five-amount form has no second reduced rate, so that part is set to zero net and
			// zero tax.
			initValues(osv, zklSniz, 0.0d, zklZakl, dphSniz, 0.0d, dphZakl);
		}

		public void initValues(double osv, double zklSniz, double zklSniz2, double zklZakl, double dphSniz, double dphSniz2, double dphZakl)
		{
			// Each leaf derives its own celkem from zkl and dph; the grand totals follow in
			// refreshSums.
			snizDphCalc.initValues(zklSniz, dphSniz);
			sniz2DphCalc.initValues(zklSniz2, dphSniz2);
			zaklDphCalc.initValues(zklZakl, dphZakl);
			this.osv = osv;
			refreshSums();
		}

		public void calcDph()
		{
			// Each leaf recomputes tax upward from its net amount; OSV carries no tax and is only
			// summed.
			snizDphCalc.calcDph();
			sniz2DphCalc.calcDph();
			zaklDphCalc.calcDph();
			refreshSums();
		}

		protected void refreshSums()
		{
			// OSV enters the net and grand totals but not dphCelkem; e.g. OSV 10, net parts 100
			// and 200 with tax 10 and 42 give zklCelkem 310, dphCelkem 52 and celkCelkem 362.
			zklCelkem = WSMath.round(osv + snizDphCalc.getZkl() + sniz2DphCalc.getZkl() + zaklDphCalc.getZkl(), 2);
			dphCelkem = WSMath.round(snizDphCalc.getDph() + sniz2DphCalc.getDph() + zaklDphCalc.getDph(), 2);
			celkCelkem = WSMath.round(zklCelkem + dphCelkem, 2);
		}

		/** Vynuluje vsechny hodnoty. */
		@Override
		public void resetAllValues()
		{
			snizDphCalc.resetAllValues();
			sniz2DphCalc.resetAllValues();
			zaklDphCalc.resetAllValues();
			osv = 0.0D;
			zklCelkem = 0.0D;
			dphCelkem = 0.0D;
			celkCelkem = 0.0D;
		}

		public void resetDphSnizValues()
		{
			// Clears one rate's amounts but keeps OSV and the other rates, then re-sums.
			snizDphCalc.resetAllValues();
			refreshSums();
		}

		public void resetDphSniz2Values()
		{
			sniz2DphCalc.resetAllValues();
			refreshSums();
		}

		public void resetDphZaklValues()
		{
			zaklDphCalc.resetAllValues();
			refreshSums();
		}

		//------------------------ PROPERTIES ------------------------//
		public double getDphSnizProc()
		{
			return snizDphCalc.getDphProc();
		}

		public void setDphSnizProc(double dphSnizProc)
		{
			// Only the rate changes; amounts wait for calcDph or a setter.
			this.snizDphCalc.setDphProc(dphSnizProc);
		}

		public double getDphSniz2Proc()
		{
			return sniz2DphCalc.getDphProc();
		}

		public void setDphSniz2Proc(double dphSniz2Proc)
		{
			this.sniz2DphCalc.setDphProc(dphSniz2Proc);
		}

		public double getDphZaklProc()
		{
			return zaklDphCalc.getDphProc();
		}

		public void setDphZaklProc(double dphZaklProc)
		{
			this.zaklDphCalc.setDphProc(dphZaklProc);
		}

		//--- KOEFICIENT ---///
		@Override
		public boolean isCoefficientCalcEnabled()
		{
			// True when any leaf uses the coefficient.
			return snizDphCalc.isCoefficientCalcEnabled() || sniz2DphCalc.isCoefficientCalcEnabled() || zaklDphCalc.isCoefficientCalcEnabled();
		}

		@Override
		public void setCoefficientCalcEnabled(boolean b)
		{
			snizDphCalc.setCoefficientCalcEnabled(b);
			sniz2DphCalc.setCoefficientCalcEnabled(b);
			zaklDphCalc.setCoefficientCalcEnabled(b);
		}

		//-------------------------------------------------------------//
		public double getOsv()
		{
			return osv;
		}

		public void setOsv(double newOsv)
		{
			osv = newOsv;
			refreshSums();
		}

		//-------------------------------------------------------------//
		public double getZklSniz()
		{
			return snizDphCalc.getZkl();
		}

		public void setZklSniz(double newZklSniz, boolean bCalcDph)
		{
			// The leaf may recompute its tax; the totals are re-summed afterwards.
			snizDphCalc.setZkl(newZklSniz, bCalcDph);
			refreshSums();
		}

		public double getZklSniz2()
		{
			return sniz2DphCalc.getZkl();
		}

		public void setZklSniz2(double newZklSniz2, boolean bCalcDph)
		{
			sniz2DphCalc.setZkl(newZklSniz2, bCalcDph);
			refreshSums();
		}

		public double getZklZakl()
		{
			return zaklDphCalc.getZkl();
		}

		public void setZklZakl(double newZklZakl, boolean bCalcDph)
		{
			zaklDphCalc.setZkl(newZklZakl, bCalcDph);
			refreshSums();
		}

		public double getZklCelkem()
		{
			return zklCelkem;
		}

		@SuppressWarnings("unused")
		private void setZklCelkem(double newZklCelkem)
		{
			this.zklCelkem = newZklCelkem;
			refreshSums();
		}

		//-------------------------------------------------------------//
		public double getDphSniz()
		{
			return snizDphCalc.getDph();
		}

		public void setDphSniz(double newDphSniz)
		{
			snizDphCalc.setDph(newDphSniz);
			refreshSums();
		}

		public double getDphSniz2()
		{
			return sniz2DphCalc.getDph();
		}

		public void setDphSniz2(double newDphSniz2)
		{
			sniz2DphCalc.setDph(newDphSniz2);
			refreshSums();
		}

		public double getDphZakl()
		{
			return zaklDphCalc.getDph();
		}

		public void setDphZakl(double newDphZakl)
		{
			zaklDphCalc.setDph(newDphZakl);
			refreshSums();
		}

		public double getDphCelkem()
		{
			return dphCelkem;
		}

		@SuppressWarnings("unused")
		private void setDphCelkem(double newDphCelkem)
		{
			this.dphCelkem = newDphCelkem;
			refreshSums();
		}

		//-------------------------------------------------------------//
		public double getCelkSniz()
		{
			return snizDphCalc.getCelkem();
		}

		public void setCelkSniz(double newCelkSniz, boolean bCalcDph)
		{
			// Gross amount for one rate: the leaf splits it into net and tax using its own
			// coefficient flag.
			snizDphCalc.setCelkem(newCelkSniz, bCalcDph);
			refreshSums();
		}

		public double getCelkSniz2()
		{
			return sniz2DphCalc.getCelkem();
		}

		public void setCelkSniz2(double newCelkSniz2, boolean bCalcDph)
		{
			sniz2DphCalc.setCelkem(newCelkSniz2, bCalcDph);
			refreshSums();
		}

		public double getCelkZakl()
		{
			return zaklDphCalc.getCelkem();
		}

		public void setCelkZakl(double newCelkZakl, boolean bCalcDph)
		{
			zaklDphCalc.setCelkem(newCelkZakl, bCalcDph);
			refreshSums();
		}

		//-------------------------------------------------------------//
		public double getCelkCelkem()
		{
			return celkCelkem;
		}

		public void setCelkCelkem(double newCelkCelkem, boolean bRatioDivDiff)
		{
			// Defaults to recomputing tax in the parts that change.
			setCelkCelkem(newCelkCelkem, bRatioDivDiff, true);
		}

		public void setCelkCelkem(double newCelkCelkem, boolean bRatioDivDiff, boolean bCalcDph)
		{
			// Each part uses its own leaf's coefficient flag.
			setCelkCelkem(newCelkCelkem, bRatioDivDiff, bCalcDph,
					snizDphCalc.isCoefficientCalcEnabled(),
					sniz2DphCalc.isCoefficientCalcEnabled(),
					zaklDphCalc.isCoefficientCalcEnabled()
			);
		}

		@Deprecated
		public void setCelkCelkem(double newCelkCelkem, boolean bRatioDivDiff, boolean bCalcDph, boolean bUseCoefficientSniz, boolean bUseCoefficientZakl)
		{
			// Form without the second reduced rate; that part is passed false for the coefficient.
			setCelkCelkem(newCelkCelkem, bRatioDivDiff, bCalcDph, bUseCoefficientSniz, false, bUseCoefficientZakl);
		}

		public void setCelkCelkem(double newCelkCelkem, boolean bRatioDivDiff, boolean bCalcDph, boolean bUseCoefficientSniz, boolean bUseCoefficientSniz2, boolean bUseCoefficientZakl)
		{
			// Only the change between the current and the new grand total is distributed; each
			// part keeps its amount and adds its share.
			double oldCelkCelkem = celkCelkem;
			celkCelkem = newCelkCelkem;
			double diffCelkem = newCelkCelkem - oldCelkCelkem;
			double diffOsv = 0.0d;
			double diffSniz = 0.0D;
			double diffSniz2 = 0.0D;
			double diffZakl = 0.0D;

			// Without ratio splitting the whole difference goes to OSV, so the taxed parts stay
			// untouched.
			if (!bRatioDivDiff)
			{
				diffOsv = diffCelkem;
			}
			else
			{
				double absOsv = Math.abs(osv);
				double absCelkSniz = Math.abs(snizDphCalc.getCelkem());
				double absCelkSniz2 = Math.abs(sniz2DphCalc.getCelkem());
				double absCelkZakl = Math.abs(zaklDphCalc.getCelkem());

				double tmpOsv = osv;
				double tmpCelkSniz = snizDphCalc.getCelkem();
				double tmpCelkSniz2 = sniz2DphCalc.getCelkem();
				double tmpCelkZakl = zaklDphCalc.getCelkem();
				// If any part is positive, only positive parts share the difference; if none is,
				// the negative parts share it by magnitude, so parts of opposite sign do not
				// cancel in the base.
				if ((tmpOsv > 0.0D) || (tmpCelkSniz > 0.0D) || (tmpCelkSniz2 > 0.0D) || (tmpCelkZakl > 0.0D))
				{
					absOsv = tmpOsv > 0.0D ? tmpOsv : 0.0D;
					absCelkSniz = tmpCelkSniz > 0.0D ? tmpCelkSniz : 0.0D;
					absCelkSniz2 = tmpCelkSniz2 > 0.0D ? tmpCelkSniz2 : 0.0D;
					absCelkZakl = tmpCelkZakl > 0.0D ? tmpCelkZakl : 0.0D;
				}
				else
				{
					absOsv = tmpOsv < 0.0D ? -tmpOsv : 0.0D;
					absCelkSniz = tmpCelkSniz < 0.0D ? -tmpCelkSniz : 0.0D;
					absCelkSniz2 = tmpCelkSniz2 < 0.0D ? -tmpCelkSniz2 : 0.0D;
					absCelkZakl = tmpCelkZakl < 0.0D ? -tmpCelkZakl : 0.0D;
				}

				double base = absOsv + absCelkSniz + absCelkSniz2 + absCelkZakl;
				// All parts zero: the base becomes 1 so the division is defined, every ratio is 0,
				// and the whole difference goes to OSV below.
				if (base == 0.0D)
				{
					base = 1.0D;
				}

				double rOsv = absOsv / base;
				double rSniz = absCelkSniz / base;
				double rSniz2 = absCelkSniz2 / base;
				double rZakl = absCelkZakl / base;

				if ((rOsv == 0.0D) && (rSniz == 0.0D) && (rSniz2 == 0.0D) && (rZakl == 0.0D))
				{
					diffOsv = diffCelkem;
				}
				else
				{
					// E.g. parts sniz 100 and zakl 300, total 400 raised to 500: ratios 0.25 and
					// 0.75 give shares 25 and 75.
					diffOsv = WSMath.round(rOsv * diffCelkem, 2);
					diffSniz = WSMath.round(rSniz * diffCelkem, 2);
					diffSniz2 = WSMath.round(rSniz2 * diffCelkem, 2);
					diffZakl = WSMath.round(rZakl * diffCelkem, 2);

					// Rounding each share can leave a cent over, so one part takes the remainder:
					// OSV if it has a share, else the second reduced rate, else the first, else
					// the basic rate, which is then the only share and takes the whole difference.
					// In the example sniz gets 100 - 75 = 25.
					if (rOsv != 0.0D)
					{
						diffOsv = WSMath.round(diffCelkem - diffZakl - diffSniz - diffSniz2, 2);
					}
					else if (rSniz2 != 0.0D)
					{
						diffSniz2 = WSMath.round(diffCelkem - diffZakl - diffSniz, 2);
					}
					else if (rSniz != 0.0D)
					{
						diffSniz = WSMath.round(diffCelkem - diffZakl, 2);
					}
					else
					{
						diffZakl = diffCelkem;
					}
				}
			}

			// Parts whose share is zero are skipped, so their net and tax are not recomputed.
			if (diffOsv != 0.0D)
			{
				osv = WSMath.round(osv + diffOsv, 2);
			}

			if (diffSniz != 0.0D)
			{
				// The leaf splits its new gross total into net and tax; a new total of 0 resets
				// that leaf to zero.
				double celkemSniz = WSMath.round(snizDphCalc.getCelkem() + diffSniz, 2);
				snizDphCalc.setCelkem(celkemSniz, bCalcDph, bUseCoefficientSniz);
			}

			if (diffSniz2 != 0.0D)
			{
				double celkemSniz2 = WSMath.round(sniz2DphCalc.getCelkem() + diffSniz2, 2);
				sniz2DphCalc.setCelkem(celkemSniz2, bCalcDph, bUseCoefficientSniz2);
			}

			if (diffZakl != 0.0D)
			{
				double celkemZakl = WSMath.round(zaklDphCalc.getCelkem() + diffZakl, 2);
				zaklDphCalc.setCelkem(celkemZakl, bCalcDph, bUseCoefficientZakl);
			}

			// The grand total is recomputed from the parts here, replacing the value assigned at
			// the start.
			refreshSums();
		}

		//----------------------------------------------------------//
		/** Nastavi hodnoty z daneho DPH-kalkulatoru prepoctene danym kurzem. */
		@Override
		public void applyKurz(WSDphCalculator dphCalculator, double kurz)
		{
			MultiDphCalculator multiDphCalculator = (MultiDphCalculator)dphCalculator;
			// The grand total is converted once from the source, before the leaves are converted.
			double newCelkCelkem = WSMath.round(multiDphCalculator.celkCelkem * kurz, 2);
			zaklDphCalc.applyKurz(multiDphCalculator.zaklDphCalc, kurz);
			snizDphCalc.applyKurz(multiDphCalculator.snizDphCalc, kurz);
			sniz2DphCalc.applyKurz(multiDphCalculator.sniz2DphCalc, kurz);
			// OSV takes what is left after the converted parts, so the re-summed grand total comes
			// out at the converted source total; e.g. a source total of 362 at kurz 2 gives 724,
			// the parts convert to 704, so OSV is 20.
			osv = newCelkCelkem - (snizDphCalc.getCelkem() + sniz2DphCalc.getCelkem() + zaklDphCalc.getCelkem());
			osv = WSMath.round(osv, 2);
			refreshSums();
		}

		/** ToString. */
		@Override
		public String toString()
		{
			return ReflectionToStringBuilder.toString(this);
		}

	} // - end of: class MultiDphCalculator

	//====================== STATIC DPH-calculator HELPER METHODS =========================//
	/** Slucuje dohromady dve instance DPH-calculatoru "DPH_A" a "DPH_B" and vraci "(DPH_A) + (DPH_B)". */
	public static DphCalculatorUtil plus(DphCalculatorUtil dphCalcA, DphCalculatorUtil dphCalcB)
	{
		return plusOrMinus(dphCalcA, dphCalcB, true);
	}

	/** Slucuje dohromady dve instance DPH-calculatoru "DPH_A" a "DPH_B" and vraci "(DPH_A) - (DPH_B)". */
	public static DphCalculatorUtil minus(DphCalculatorUtil dphCalcA, DphCalculatorUtil dphCalcB)
	{
		return plusOrMinus(dphCalcA, dphCalcB, false);
	}

	/** Slucuje dohromady dve instance DPH-calculatoru "DPH_A" a "DPH_B" and vraci "(DPH_A) - (DPH_B)". */
	public static DphCalculatorUtil diff(DphCalculatorUtil dphCalcA, DphCalculatorUtil dphCalcB)
	{
		// Same computation as minus.
		return plusOrMinus(dphCalcA, dphCalcB, false);
	}

	// Spolecna metoda pro plus(), minus() a diff() pro vice-sazbovy vypocet.
	private static DphCalculatorUtil plusOrMinus(DphCalculatorUtil dphCalcA, DphCalculatorUtil dphCalcB, boolean bPlus)
	{
		// Both arguments must be in multi mode; the getters throw UnsupportedOperationException
		// otherwise.
		MultiDphCalculator zaklMenaCalc1 = dphCalcA.getMultiDphCalcProZaklMenu();
		MultiDphCalculator ciziMenaCalc1 = dphCalcA.getMultiDphCalcProCiziMenu();

		MultiDphCalculator zaklMenaCalc0 = dphCalcB.getMultiDphCalcProZaklMenu();
		MultiDphCalculator ciziMenaCalc0 = dphCalcB.getMultiDphCalcProCiziMenu();

		// k turns each sum into A + B or A - B, e.g. zklZakl 300 in A and 100 in B give 400 or
		// 200.
		double k = bPlus ? 1.0D : -1.0D;
		// The order is OSV, the net amounts of the three rates, then their tax, matching the
		// parameters of initValues.
		double[] zaklMenaCastkyDiff = new double[]{
				zaklMenaCalc1.getOsv() + k * zaklMenaCalc0.getOsv(),
				zaklMenaCalc1.getZklSniz() + k * zaklMenaCalc0.getZklSniz(),
				zaklMenaCalc1.getZklSniz2() + k * zaklMenaCalc0.getZklSniz2(),
				zaklMenaCalc1.getZklZakl() + k * zaklMenaCalc0.getZklZakl(),
				zaklMenaCalc1.getDphSniz() + k * zaklMenaCalc0.getDphSniz(),
				zaklMenaCalc1.getDphSniz2() + k * zaklMenaCalc0.getDphSniz2(),
				zaklMenaCalc1.getDphZakl() + k * zaklMenaCalc0.getDphZakl()
		};

		double[] ciziMenaCastkyDiff = new double[]{
				ciziMenaCalc1.getOsv() + k * ciziMenaCalc0.getOsv(),
				ciziMenaCalc1.getZklSniz() + k * ciziMenaCalc0.getZklSniz(),
				ciziMenaCalc1.getZklSniz2() + k * ciziMenaCalc0.getZklSniz2(),
				ciziMenaCalc1.getZklZakl() + k * ciziMenaCalc0.getZklZakl(),
				ciziMenaCalc1.getDphSniz() + k * ciziMenaCalc0.getDphSniz(),
				ciziMenaCalc1.getDphSniz2() + k * ciziMenaCalc0.getDphSniz2(),
				ciziMenaCalc1.getDphZakl() + k * ciziMenaCalc0.getDphZakl()
		};

		int i;
		for (i = 0; i < zaklMenaCastkyDiff.length; i++)
		{
			// Rounding each amount to two places removes floating-point residue before the values
			// are stored.
			zaklMenaCastkyDiff[i] = WSMath.round(zaklMenaCastkyDiff[i], 2);
			ciziMenaCastkyDiff[i] = WSMath.round(ciziMenaCastkyDiff[i], 2);
		}

		// Cloning A keeps its rates, coefficient flags and kurz; only the amounts are replaced.
		// Leaf totals and grand totals are recomputed from the new net and tax amounts, not
		// combined directly.
		DphCalculatorUtil dphCalcDiff = dphCalcA.clone();
		MultiDphCalculator zaklMenaCalcDiff = dphCalcDiff.getMultiDphCalcProZaklMenu();
		MultiDphCalculator ciziMenaCalcDiff = dphCalcDiff.getMultiDphCalcProCiziMenu();

		zaklMenaCalcDiff.initValues(zaklMenaCastkyDiff[0], zaklMenaCastkyDiff[1], zaklMenaCastkyDiff[2], zaklMenaCastkyDiff[3], zaklMenaCastkyDiff[4], zaklMenaCastkyDiff[5], zaklMenaCastkyDiff[6]);
		ciziMenaCalcDiff.initValues(ciziMenaCastkyDiff[0], ciziMenaCastkyDiff[1], ciziMenaCastkyDiff[2], ciziMenaCastkyDiff[3], ciziMenaCastkyDiff[4], ciziMenaCastkyDiff[5], ciziMenaCastkyDiff[6]);
		return dphCalcDiff;
	}
	//---------------------------------------------------------------------------------------//
}
