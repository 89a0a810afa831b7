package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.util.CastkyHolder;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.vyk.eet.EetCastky;
import cz.talretro.service.w.impl.LockBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectGetter;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.WSEetablePolDokl;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.EetKom;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.Nastaveni;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL, UdalostableBL {

	private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

	/**
	 * Řadí položky automatického zaokrouhlení až za ostatní položky.
	 */
	static class PolDoklZaokrComparator implements Comparator<PolDokl> {
		@Override
		public int compare(final PolDokl o1, final PolDokl o2) {
			// Items flagged autoZaokr sort after all others and the rest keep a tie. The item loop
			// relies on this: a rounding item has to see whether its VAT rate already has a base
			// from regular items.
			return o1.isAutoZaokr() == o2.isAutoZaokr()? 0: o1.isAutoZaokr() ? 1 : -1;
		}
	}

	/**
	 * <p>Uloží dokladu informaci o výsledku odeslání tržby pro EET.
	 */
	public boolean updateDokladEet(final String pok, final int id, final boolean success, boolean storno, boolean prvniOdeslani, String eetTypK)
		throws WSBusinessException {
		// The print flag is cleared only on the first normal send of a standard EET type with a
		// non-blank code.
		final boolean tisknoutPok = !storno && prvniOdeslani && "eetTyp.anoBezny".equals(eetTypK) && !WSValidationUtil.isBlank(pok);

		String eetStav;
		if (success) {
			eetStav = storno ? "eetStav.odeslanoStorno" : "eetStav.odeslano";
		} else {
			eetStav = storno ? "eetStav.neuspechStorno" : "eetStav.neuspech";
		}

		// The code is stored only after a successful non-storno send. Failures and stornos change
		// just the state.
		final boolean setPok = success && !storno;
		String sql = "update versioned " + getVoClassName() + " set ";
		if (setPok) {
			sql += "eetPok=:pok, ";
		}
		if (tisknoutPok) {
			sql += "eetTisknoutPkp=false, ";
		}

		// The state is one of the four literals above and id is an int. pok is always bound as a
		// parameter.
		sql += "eetStavK='"+ eetStav + "' where id=" + id;
		boolean result = true;
		boolean ok = false;
		boolean beginTx = beginTransaction();
		try {
			Session session = getDao().currentSession();
			Query query = session.createQuery(sql);
			if (setPok) {
				query.setParameter("pok", pok);
			}

			final int i = query.executeUpdate();
			// If no row matches the id, this throws, ok stays false and the transaction ends
			// unsuccessfully.
			if (i == 0) {
				throw new WSBusinessException(getMessage("nelzeUlozitEetData", "Nepodařilo se uložit data získaná z EET."));
			}
			ok = true;
		} finally {
			endTransaction(ok, beginTx);
		}
		// result is never changed, so the method returns true or throws.
		return result;
	}

	public boolean isLockActiveEet(Doklad d) throws WSDaoException {
		// This reuses the shared lock BL. Activation and deactivation create their own BL and
		// close it in finally.
		final LockBLImpl lockBL = (LockBLImpl) getVoBL(30040);
		return lockBL.isLockActive(d.getId(), getUserRelationsResourceKey(), "lock.sendingEet");
	}

	public boolean activateLockEet(Doklad d) throws WSDaoException {
		final LockBLImpl lockBL = (LockBLImpl) WSBLFactory.createBL(30040, null, getProject());
		try {
			lockBL.activateLock(d.getId(), getUserRelationsResourceKey(), "lock.sendingEet", 600);
		} finally {
			lockBL.close();
		}
		return true;
	}

	public boolean deactivateLockEet(Doklad d) throws WSDaoException {
		final LockBLImpl lockBL = (LockBLImpl) WSBLFactory.createBL(30040, null, getProject());
		try {
			lockBL.deactivateLock(d.getId(), getUserRelationsResourceKey(), "lock.sendingEet");
		} finally {
			lockBL.close();
		}
		return true;
	}

	public int readEetKomunikaceCount(Doklad d) {
		int count = 0;
		WSValueObjectBL bl = getVoBL(54005);
		// Communications are counted for this document under the mapped EET form id.
		WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("idDokl", Integer.valueOf(d.getId())),
				WSFilters.eq("formId", Integer.valueOf(getFormIdForEet()))});
		try {
			count = bl.readRowCount(filter);
		} catch (WSDaoException e) {
			// A DAO error is logged and the method returns 0.
			LOG.error(e.getMessage(), e);
		}
		return count;
	}

	/**
	 * Vrací ID formuláře pro EET; formuláře 14008 a 8009 se převádějí na 14002 a 8002.
	 */
	public int getFormIdForEet() {
		int formId = getFormInfo().getId();
		if (formId == 14008) {
			formId = 14002;
		} else if (formId == 8009) {
			formId = 8002;
		}
		return formId;
	}

	public EetCastky pripravEetCastky(Doklad d, EetKom eetKom, Nastaveni nastaveni) throws WSBusinessException {
		// Amounts already stored with the communication win. Next comes the two-argument overload.
		// Last, the document alone is computed with no link and no payment, so no ratio applies.
		if (eetKom != null && eetKom.getCelkTrzba() != null) {
			return EetCastky.fromEetKom(eetKom);
		}

		EetCastky eetCastky = pripravEetCastky(d, eetKom);
		if (eetCastky != null) {
			return eetCastky;
		}
		Map<Doklad, VazbaDokl> doklVazba = new HashMap<>();
		doklVazba.put(d, null);
		return pripravEetCastky(doklVazba, null, nastaveni);
	}

	/**
	 * Účetní doklad může být uhražen více než jedním daňovým dokladem.
	 * V takovém případě je pro EET nutné zohlednit právě jen tu část, která byla uhrazena.
	 *
	 */
	private EetCastky pripravEetCastky(Map<Doklad, VazbaDokl> doklVazba, DoklInt uhrada, Nastaveni nastaveni) throws WSBusinessException {
		List<Doklad> dokls = new ArrayList<Doklad>();
		dokls.addAll(doklVazba.keySet());

		final boolean isPlatceDphEet = nastaveni.isPlatceDph();
		final EetCastky data = new EetCastky(false);

		// The ratio is payment total over the sum of linked amounts. For a payment of 600 against
		// links of 1000 it is 0.6. It stays 1 if either value is zero.
		BigDecimal pomerCelkUhrady = BigDecimal.ONE;
		if (uhrada != null) {
			checkForRuzneMeny(dokls, uhrada);
			BigDecimal uhradaSumCelkem = BigDecimal.valueOf(isCiziMena(uhrada)? uhrada.getSumCelkemMen(): uhrada.getSumCelkem());
			BigDecimal uhrazenoSumCelkem = sumCastkyVazby(doklVazba.values());
			if (WSMath.isNotZero(uhradaSumCelkem) && WSMath.isNotZero(uhrazenoSumCelkem)) {
				pomerCelkUhrady = WSMath.divide(uhradaSumCelkem, uhrazenoSumCelkem);
			}
		}

		for (final Map.Entry<Doklad, VazbaDokl> entry : doklVazba.entrySet()) {
			final Doklad d = entry.getKey();
			final VazbaDokl vazba = entry.getValue();

			EetCastky eetCastky = pripravEetCastkyZakladni(d, false);
			EetCastky eetCastkyOdpocetZalohy = pripravEetCastkyOdpocetZalohy(d, false);
			if (eetCastkyOdpocetZalohy != null) {
				eetCastky.addEetCastky(eetCastkyOdpocetZalohy);
			}

			if (vazba != null) {
				final BigDecimal sumCelkem = BigDecimal.valueOf(isCiziMena(d)? d.getSumCelkemMen(): d.getSumCelkem());
				final BigDecimal castka = BigDecimal.valueOf(vazba.getCastka());
				// The item share is the linked amount over the document total. For 250 of a 1000
				// document it is 0.25. Scaling is skipped when they are equal.
				if (!WSMath.eq(castka, sumCelkem)) {
					final BigDecimal podilCast = WSMath.divide(castka, sumCelkem);
					DphCalculatorUtil util = createDphCalculator(d, false);
					eetCastky.modifyEetCaskyByCoefficient(podilCast, util);
				}
				// V případě uhrady dokladu více doklady, vytvořme patřičný poměr uhrady ke vztahu celkové částky uhrady a částky odpovídající zpracovanému dokladu.
				if (WSMath.lt(pomerCelkUhrady, BigDecimal.ONE)) {
					DphCalculatorUtil util = createDphCalculator(d, false);
					eetCastky.modifyEetCaskyByCoefficient(pomerCelkUhrady, util);
				}
			}
			data.addEetCastky(eetCastky);
		}
		data.eliminateZeroes();
		// celkTrzba is the payment total when a payment is given, otherwise the sum of the
		// documents' totals.
		final BigDecimal sum = uhrada != null ? BigDecimal.valueOf(uhrada.getSumCelkem()) : WSValueObjectUtils.calcSum(dokls, new WSValueObjectGetter<Doklad, Double>() {
			@Override
			public Double getValue(Doklad vo) {
				return vo.getSumCelkem();
			}
		});
		data.setCelkTrzba(sum);
		data.sumCelkTrzbaPoukaz();
		data.round();

		// A non-VAT payer keeps the totals but has its tax amounts cleared after rounding.
		if (!isPlatceDphEet) {
			data.resetDanoveCastky();
		}

		// The sign flips only for a single document that is storno or an issue. Several documents
		// are never negated.
		if (dokls.size() == 1) {
			final Doklad d = dokls.get(0);
			if (d.isStorno() || "typPohybu.vydej".equals(d.getTypPohybuK())) {
				data.negate();
			}
		}
		return data;
	}

	public BigDecimal sumCastkyVazby(Collection<VazbaDokl> vazby) {
		BigDecimal sum = BigDecimal.ZERO;
		for (VazbaDokl vazbaDokl : vazby) {
			// Null links add nothing, so the single-document map built in the public overload sums
			// to 0.
			if (vazbaDokl != null) {
				sum = sum.add(BigDecimal.valueOf(vazbaDokl.getCastka()));
			}
		}
		return sum;
	}

	/**
	 * <p>Určuje znaménko částek čerpání poukazů: -1 při převaze prodeje,
	 * 1 při převaze vrácení peněz, jinak 0.</p>
	 */
	private static int getZnamenkoCerpaniPoukazu(BigDecimal sumMimoPoukazy, BigDecimal sumKladnychPoukazu, BigDecimal sumZapornychPoukazu) {
		// With sales 100, no positive vouchers and a negative voucher of 30 (passed as 30): prodej
		// is 100 and 30 <= 100, so -1. With a refund of -100 and a positive voucher of 40: prodej
		// is -60, vraceni is 100 and 40 <= 100, so 1.
		BigDecimal prodej = sumMimoPoukazy.add(sumKladnychPoukazu);
		if (prodej.signum() > 0 && sumZapornychPoukazu.compareTo(prodej) <= 0) {
			return -1;
		}

		BigDecimal vraceni = sumZapornychPoukazu.subtract(sumMimoPoukazy);
		if (vraceni.signum() > 0 && sumKladnychPoukazu.compareTo(vraceni) <= 0) {
			return 1;
		}

		return 0;
	}

	private EetCastky pripravEetCastkyZakladni(final Doklad dokl, final boolean ciziMena) {
		BigDecimal sumCelkemEet = BigDecimal.ZERO;
		BigDecimal sumOsv = null;
		BigDecimal sumZklZakl = null;
		BigDecimal sumZklSniz = null;
		BigDecimal sumZklSniz2 = null;
		BigDecimal urcenoCerpZuct = null;
		BigDecimal cerpZuct = null;
		BigDecimal cestSluz = null;
		BigDecimal sumDphZakl = null;
		BigDecimal sumDphSniz = null;
		BigDecimal sumDphSniz2 = null;
		BigDecimal pouzitZbozZakl = null;
		BigDecimal pouzitZbozSniz = null;
		BigDecimal pouzitZbozSniz2 = null;
		// Slouží ke stanovení znaménka částek čerpání a dočasného přijetí poukazů.
		BigDecimal sumMimoPoukazy = BigDecimal.ZERO;
		BigDecimal sumKladnychPoukazu = BigDecimal.ZERO;
		BigDecimal sumZapornychPoukazu = BigDecimal.ZERO;
		List<BigDecimal> castkyPoukazu = new ArrayList<BigDecimal>();

		final ParamProvider pp = getUctoProject().getParamProvider();
		final Boolean fillZaklNepodlDleClenDph =
				pp.getBooleanValue(ParamConstants.Parameter.EET_PLNIT_ZAKL_NEPODLH_DPH_CLEN_DPH);

		// The comparator puts rounding items last, so the null checks on sumZklZakl, sumZklSniz
		// and sumZklSniz2 below reflect all regular items.
		for (final PolDokl p : dokl.getNestornovanePolozkyDokladu(new PolDoklZaokrComparator())) {
			// Advance deduction items are left out here. pripravEetCastkyOdpocetZalohy handles
			// them separately.
			if ("typPolozky.odpocetZalohy".equals(p.getTypPolozkyK())) {
				continue;
			}
			final double sumZkl = ciziMena ? p.getSumZklMen() : p.getSumZkl();
			final double sumDph = ciziMena ? p.getSumDphMen() : p.getSumDph();
			final double sumCelkem = ciziMena ? p.getSumCelkemMen() : p.getSumCelkem();

			sumCelkemEet = sumCelkemEet.add(BigDecimal.valueOf(sumCelkem));

			String eetTypPlatby = null;
			if (p instanceof WSEetablePolDokl) {
				eetTypPlatby = ((WSEetablePolDokl) p).getEetTypPlatbyK();
			}

			String typSzbDphK = p.getTypSzbDphK();
			// Used goods with an original VAT rate skip the exempt branch. Used goods without one
			// are treated like any other item here.
			final boolean bSumOsv = !"eetTypPlatby.pouzite".equals(eetTypPlatby) || p.getSazbaDphPuv() == null;

			if (bSumOsv && (typSzbDphK == null || "typSzbDph.dphOsv".equals(typSzbDphK))) {
				// When the parameter is set, an exempt item counts toward zaklNepodlDph only if
				// its clenDph is marked uvestOsv. Otherwise it adds only to celkTrzba and the
				// voucher sums.
				boolean isSumOsv = !fillZaklNepodlDleClenDph || (
						p.getClenDph() != null						&&
						"typPlneniEet.uvestOsv".equals(p.getClenDph().getTypPlneniEetK())
				);
				if (isSumOsv) {
					sumOsv = WSMath.sumDefaultNull(sumOsv, BigDecimal.valueOf(sumCelkem));
				}
			} else if("eetTypPlatby.cestovni".equals(eetTypPlatby)) {
				cestSluz = WSMath.sumDefaultNull(cestSluz, BigDecimal.valueOf(sumCelkem));
			} else if ("eetTypPlatby.pouzite".equals(eetTypPlatby)) {
				String typSzbDphKPouz = typSzbDphK;
				// U osvobozeného použitého zboží se použije typ původní sazby DPH
				if ("typSzbDph.dphOsv".equals(typSzbDphK) && p.getSazbaDphPuv() != null) {
					typSzbDphKPouz = p.getSazbaDphPuv().getTypSzbDphK();
				}
				if ("typSzbDph.dphZakl".equals(typSzbDphKPouz)) {
					pouzitZbozZakl = WSMath.sumDefaultNull(pouzitZbozZakl, BigDecimal.valueOf(sumCelkem));
				} else if ("typSzbDph.dphSniz".equals(typSzbDphKPouz)) {
					pouzitZbozSniz = WSMath.sumDefaultNull(pouzitZbozSniz, BigDecimal.valueOf(sumCelkem));
				} else if ("typSzbDph.dphSniz2".equals(typSzbDphKPouz)) {
					pouzitZbozSniz2 = WSMath.sumDefaultNull(pouzitZbozSniz2, BigDecimal.valueOf(sumCelkem));
				}
			} else if ("typSzbDph.dphZakl".equals(typSzbDphK)) {
				// autoZaokr se přičte k použitému zboží nebo cestovní službě, pokud sazba ještě nemá základ
				boolean isAutoZaokrSpecial = p.isAutoZaokr() && sumZklZakl == null;
				if (isAutoZaokrSpecial && pouzitZbozZakl != null) {
					pouzitZbozZakl = WSMath.sumDefaultNull(pouzitZbozZakl, BigDecimal.valueOf(sumCelkem));
				} else if (isAutoZaokrSpecial && cestSluz != null) {
					cestSluz = WSMath.sumDefaultNull(cestSluz, BigDecimal.valueOf(sumCelkem));
				} else {
					sumZklZakl = WSMath.sumDefaultNull(sumZklZakl, BigDecimal.valueOf(sumZkl));
					sumDphZakl = WSMath.sumDefaultNull(sumDphZakl, BigDecimal.valueOf(sumDph));
				}
			} else if ("typSzbDph.dphSniz".equals(typSzbDphK)) {
				// autoZaokr se přičte k použitému zboží nebo cestovní službě, pokud sazba ještě nemá základ
				boolean isAutoZaokrSpecial = p.isAutoZaokr() && sumZklSniz == null;
				if (isAutoZaokrSpecial && pouzitZbozSniz != null) {
					pouzitZbozSniz = WSMath.sumDefaultNull(pouzitZbozSniz, BigDecimal.valueOf(sumCelkem));
				} else if (isAutoZaokrSpecial && cestSluz != null) {
					cestSluz = WSMath.sumDefaultNull(cestSluz, BigDecimal.valueOf(sumCelkem));
				} else {
					sumZklSniz = WSMath.sumDefaultNull(sumZklSniz, BigDecimal.valueOf(sumZkl));
					sumDphSniz = WSMath.sumDefaultNull(sumDphSniz, BigDecimal.valueOf(sumDph));
				}
			} else if ("typSzbDph.dphSniz2".equals(typSzbDphK)) {
				// autoZaokr se přičte k použitému zboží nebo cestovní službě, pokud sazba ještě nemá základ
				boolean isAutoZaokrSpecial = p.isAutoZaokr() && sumZklSniz2 == null;
				if (isAutoZaokrSpecial && pouzitZbozSniz2 != null) {
					pouzitZbozSniz2 = WSMath.sumDefaultNull(pouzitZbozSniz2, BigDecimal.valueOf(sumCelkem));
				} else if (isAutoZaokrSpecial && cestSluz != null) {
					cestSluz = WSMath.sumDefaultNull(cestSluz, BigDecimal.valueOf(sumCelkem));
				} else {
					sumZklSniz2 = WSMath.sumDefaultNull(sumZklSniz2, BigDecimal.valueOf(sumZkl));
					sumDphSniz2 = WSMath.sumDefaultNull(sumDphSniz2, BigDecimal.valueOf(sumDph));
				}
			} else {
				// An unknown rate type aborts the whole EET computation for the document.
				throw new IllegalStateException("Nepodporovaný typ sazby DPH: " + typSzbDphK);
			}

			// Every item reaches this point, whichever bucket took it above. So voucher items also
			// sit in their rate bucket.
			final BigDecimal castka = BigDecimal.valueOf(sumCelkem);
			if (!"eetTypPlatby.poukaz".equals(eetTypPlatby)) {
				sumMimoPoukazy = sumMimoPoukazy.add(castka);
				continue;
			}
			castkyPoukazu.add(castka);
			if (castka.signum() > 0) {
				sumKladnychPoukazu = sumKladnychPoukazu.add(castka);
			} else {
				// sumZapornychPoukazu holds the absolute value of the negative vouchers. A zero
				// voucher lands here and adds nothing.
				sumZapornychPoukazu = sumZapornychPoukazu.subtract(castka);
			}
		}

		final int znamenkoCerpani = getZnamenkoCerpaniPoukazu(sumMimoPoukazy, sumKladnychPoukazu, sumZapornychPoukazu);
		for (BigDecimal castka : castkyPoukazu) {
			// Vouchers whose sign matches the result count as drawn, with the sign flipped. Zero
			// vouchers and a result of 0 send every voucher to urcenoCerpZuct.
			if ((znamenkoCerpani != 0) && (castka.signum() == znamenkoCerpani)) {
				cerpZuct = WSMath.sumDefaultNull(cerpZuct, castka.negate());
				continue;
			}

			urcenoCerpZuct = WSMath.sumDefaultNull(urcenoCerpZuct, castka);
		}

		final EetCastky eetCastky = new EetCastky(ciziMena);

		eetCastky.setCelkTrzba(sumCelkemEet);
		eetCastky.setZaklNepodlDph(sumOsv);
		eetCastky.setZaklDan1(sumZklZakl);
		eetCastky.setZaklDan2(sumZklSniz);
		eetCastky.setZaklDan3(sumZklSniz2);
		eetCastky.setDan1(sumDphZakl);
		eetCastky.setDan2(sumDphSniz);
		eetCastky.setDan3(sumDphSniz2);
		eetCastky.setUrcenoCerpZuct(urcenoCerpZuct);
		eetCastky.setCerpZuct(cerpZuct);
		eetCastky.setCestSluz(cestSluz);
		eetCastky.setPouzitZboz1(pouzitZbozZakl);
		eetCastky.setPouzitZboz2(pouzitZbozSniz);
		eetCastky.setPouzitZboz3(pouzitZbozSniz2);

		return eetCastky;
	}

	private EetCastky pripravEetCastkyOdpocetZalohy(Doklad d, final boolean ciziMena) {
		// Deductions are summed as absolute values. The block runs only if that sum is positive,
		// otherwise null.
		double sumOdpocet = 0;
		for (PolDokl p : d.getNestornovanePolozkyDokladu()) {
			if ("typPolozky.odpocetZalohy".equals(p.getTypPolozkyK())) {
				sumOdpocet += Math.abs(ciziMena ? p.getSumCelkemMen() : p.getSumCelkem());
			}
		}
		if (sumOdpocet > 0) {
			CastkyHolder castky = new CastkyHolder();
			castky.setZakl(BigDecimal.valueOf(ciziMena ? d.getSumZklZaklMen(): d.getSumZklZakl()));
			castky.setSniz(BigDecimal.valueOf(ciziMena ? d.getSumZklSnizMen(): d.getSumZklSniz()));
			castky.setSniz2(BigDecimal.valueOf(ciziMena ? d.getSumZklSniz2Men(): d.getSumZklSniz2()));
			// The deduction is added to the exempt base, so the total base used for splitting is
			// the document bases plus the deduction.
			double osv = (ciziMena ? d.getSumOsvMen(): d.getSumOsv()) + sumOdpocet;
			castky.setOsv(BigDecimal.valueOf(osv));
			BigDecimal sumZklCelk = castky.sum();
			final RozpadUhradyHelper helper = new RozpadUhradyHelper(null);
			final CastkyHolder  rozpoctene = helper.rozpoctiCastkuPomeremDleCastkySazbyDph(BigDecimal.valueOf(sumOdpocet), sumZklCelk, castky);
			final DphCalculatorUtil util = createDphCalculator(d, false);
			// The calculator is cleared so it holds only the split deduction amounts.
			util.resetAllValues();
			final DphCalculatorUtil.MultiDphCalculator calc = ciziMena ? util.getMultiDphCalcProCiziMenu(): util.getMultiDphCalcProZaklMenu();
			calc.setCelkZakl(rozpoctene.getZakl().doubleValue(), true);
			calc.setCelkSniz(rozpoctene.getSniz().doubleValue(), true);
			calc.setCelkSniz2(rozpoctene.getSniz2().doubleValue(), true);
			calc.setOsv(rozpoctene.getOsv().doubleValue());

			final EetCastky eetCastky = EetCastky.fromDphCalculatorUtil(util, ciziMena);
			// The deduction is negated before the caller adds it to the document's basic amounts.
			eetCastky.negate();
			return eetCastky;
		}
		return null;
	}

}
