package cz.talretro.service.dok.impl;

import cz.talretro.api.ActionDescriptor;
import cz.talretro.api.ActionDescriptorIsService;
import cz.talretro.api.ActionMakesSense;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.ActionTask;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.CenotvorbaUtil;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.service.ucto.impl.TaxKeyBLImpl;
import cz.talretro.service.ucto.impl.TaxKeyItemBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.vo.DanEvidable;
import cz.talretro.vo.DanEvidablePolDokl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TaxKeyItem;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public abstract class PolDoklBLImpl<T extends PolDokl> extends ModulableVoBLImpl<T> implements PolDoklBL<T>,
		WSMassUpdateableBL, BaleniableBL<T> {

	public void postValKopDanEvid(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopDanEvid";
		boolean newKopDanEvid = newPropState.booleanValue();

		// The value is copied only when the flag is switched on. Switching it off keeps the
		// current value, and the copy methods below follow the same rule.
		if (newKopDanEvid) {
			// Requires the document to be DanEvidable and the item DanEvidablePolDokl; other types
			// fail the cast.
			DanEvidable doklDe = (DanEvidable) pol.getDoklad();
			DanEvidablePolDokl polDe = (DanEvidablePolDokl) pol;

			polDe.setDanEvidK(doklDe.getDanEvidK());
		}

		fireOkPostValidationResult(propName);
	}

	public void postValKopStred(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopStred";
		boolean newKopStred = newPropState.booleanValue();

		if (newKopStred)
			pol.setStredisko(pol.getDoklad().getStredisko());

		fireOkPostValidationResult(propName);
	}

	public void postValKopCinnost(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopCinnost";
		boolean newKopCinnost = newPropState.booleanValue();

		if (newKopCinnost)
			pol.setCinnost(pol.getDoklad().getCinnost());

		fireOkPostValidationResult(propName);
	}

	public void postValKopZakazku(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopZakazku";
		boolean newKopZakazku = newPropState.booleanValue();

		if (newKopZakazku)
			pol.setZakazka(pol.getDoklad().getZakazka());

		fireOkPostValidationResult(propName);
	}

	public void postValKopDatUcto(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopDatUcto";
		boolean newKopDatUcto = newPropState.booleanValue();

		if (newKopDatUcto)
			pol.setDatUcto(pol.getDoklad().getDatUcto());

		fireOkPostValidationResult(propName);
	}

	public void postValKopEkokom(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopEkokom";
		boolean newKopEkokom = newPropState.booleanValue();

		if (newKopEkokom)
			pol.setEkokomK(pol.getDoklad().getEkokomK());

		fireOkPostValidationResult(propName);
	}

	public void postValKopClenKonVykDph(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopClenKonVykDph";
		boolean kopClenKonVykDph = newPropState.booleanValue();

		if (kopClenKonVykDph) {
			pol.setClenKonVykDph(pol.getDoklad().getClenKonVykDph());
		}

		fireOkPostValidationResult(propName);
	}

	public void postValClenKonVykDph(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "clenKonVykDph";
		ClenKonVykDph newClenKonVykDph = (ClenKonVykDph) newPropState.getValue();

		Stat statDph = getUctoProject().getSupportedStatDph(pol.getDoklad());
		ClenKonVykDphBLImpl clenKonVykDphBL = (ClenKonVykDphBLImpl) getVoBL(20042);
		String msg = clenKonVykDphBL.validateClenKonVykDphTypPohybu(getModul(), statDph, pol.getDoklad().getTypPohybuK(), newClenKonVykDph);
		// A null message means the movement type is accepted.
		if (msg == null)
			fireOkPostValidationResult(propName);
		else
			firePostValidationResult(propName, 110, msg);
	}

	public void postValKopKlice(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopKlice";
		newPropState.booleanValue();
		fireOkPostValidationResult(propName);
	}

	public void postValTypUcOp(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "typUcOp";
		TypUcOp newTuo = (TypUcOp) newPropState.getValue();
		// A lookup failure while filling from the operation type is reported with level 120 and
		// then thrown, so later checks do not run.
		try {
			fillPolDoklByTypUcOp(pol, newTuo, pol.getTypPohybuK());
		} catch (WSDaoException e) {
			firePostValidationResult(propName, 120, e.getLocalizedMessage());
			throw new WSValidationException(propName, e.getLocalizedMessage());
		}
		// This check is a hard error that also throws. The two checks below report level 110
		// without throwing, so the value is kept.
		String valRes = getDokladBL().validateTypUcOpMossOssNastBezMossOss(pol.getDoklad(), pol.getTypUcOp());
		if (valRes != null) {
			firePostValidationResult(propName, 120, valRes);
			throw new WSValidationException(propName, valRes);
		}
		valRes = getDokladBL().validateMossOssOdberatelPlatce(pol.getDoklad(), pol.getTypUcOp());
		// The country check runs only in the GUI project and only if the buyer check passed, so at
		// most one message is reported.
		if (valRes == null && isGuiProject()) {
			valRes = getDokladBL().validateTypUcOpMossOssStatDph(pol.getDoklad(), pol.getTypUcOp());
		}
		if (valRes == null)
			fireOkPostValidationResult(propName);
		else
			firePostValidationResult(propName, 110, valRes);
	}

	public void postValZklMdUcet(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "zklMdUcet";
		Ucet newZklMdUcet = (Ucet) newPropState.getValue();

		checkMenuUctu(newZklMdUcet, pol, true, propName);
	}

	public void postValZklDalUcet(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "zklDalUcet";
		Ucet newZklDalUcet = (Ucet) newPropState.getValue();

		checkMenuUctu(newZklDalUcet, pol, true, propName);
	}

	public void postValDphMdUcet(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "dphMdUcet";
		Ucet newDphMdUcet = (Ucet) newPropState.getValue();

		checkMenuUctu(newDphMdUcet, pol, true, propName);
	}

	public void postValDphDalUcet(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "dphDalUcet";
		Ucet newDphDalUcet = (Ucet) newPropState.getValue();

		checkMenuUctu(newDphDalUcet, pol, true, propName);
	}

	public void postValDanEvidK(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "danEvidK";
		newPropState.stringValue();
		oldPropState.stringValue();
		fireOkPostValidationResult(propName);
	}

	public void postValKopTaxKey(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopTaxKey";
		boolean newCopy = newPropState.booleanValue();
		if (newCopy) {
			// The document's key is chosen by this item's rate type.
			fillTaxKey(pol, pol.getDoklad().getTaxKey(TypSazby.from(pol)));
		}
		fireOkPostValidationResult(propName);
	}

	public void postValTaxKey(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "taxKey";
		TaxKey newTaxKey = (TaxKey) newPropState.getValue();
		TaxKey oldTaxKey = (TaxKey) oldPropState.getValue();
		// Accounts are refilled only when the key really changes, ignoring version. Re-selecting
		// the same key keeps accounts the user edited by hand.
		if (!TaxKey.equalsIgnoreVersion(newTaxKey, oldTaxKey)) {
			fillUctyByTaxKey(pol, newTaxKey);
		}
		fireOkPostValidationResult(propName);
	}

	public void fillUctyByTaxKey(T pol, TaxKey newTaxKey) {
		Ucet primarniDph;
		Ucet protiDph;
		// An exempt rate clears both VAT accounts, so no tax key lookup happens and any accounts
		// set earlier are overwritten with null.
		if (TypSazby.from(pol) == TypSazby.OSVOBOZENA) {
			primarniDph = null;
			protiDph = null;
		} else {
			TaxKeyBLImpl taxKeyBL = TaxKeyBLImpl.instance(this);
			TaxKeyItemBLImpl taxKeyItemBL = taxKeyBL.getTaxKeyItemBL();
			Doklad doklad = pol.getDoklad();
			// The tax key item is chosen by the document date, not by the item's own accounting
			// date.
			Optional<TaxKeyItem> taxKeyItem = taxKeyBL.getTaxKeyItem(newTaxKey, doklad.getDatumDokladu());
			primarniDph = getPrimarniDphUcetTaxKey(pol, taxKeyItem);
			protiDph = taxKeyItemBL.getProtiDphUcet(doklad, taxKeyItem.orElse(null));
		}
		// Both accounts are always written, including nulls, so an exempt item or an unresolved
		// key never keeps stale accounts.
		TypUctu.PRIMARNI_DPH.setUcet(pol, primarniDph);
		TypUctu.PROTI_DPH.setUcet(pol, protiDph);
	}

	private Ucet getPrimarniDphUcetTaxKey(T pol, Optional<TaxKeyItem> taxKeyItem) {
		// Only reverse-charge items take the primary VAT account from the tax key item. They get
		// null when no item is valid for the document date. All other items use the document's
		// primary account.
		return !ClenDphBLImpl.isReverseCharge(pol.getClenDph()) ? pol.getDoklad().getPrimUcet() : taxKeyItem
				.map(TaxKeyItem::getReverseChargeAccount).orElse(null);
	}

	private Ucet getExpectedPrimUcetTaxKey(T pol) {
		if (TypSazby.from(pol) == TypSazby.OSVOBOZENA)
			return null;
		TaxKeyBLImpl taxKeyBL = TaxKeyBLImpl.instance(this);
		Optional<TaxKeyItem> taxKeyItem = taxKeyBL.getTaxKeyItem(pol.getTaxKey(), pol.getDoklad().getDatumDokladu());
		return getPrimarniDphUcetTaxKey(pol, taxKeyItem);
	}

	/**
	 * Only the primary VAT account is recomputed. The counter account is left as it is.
	 */
	private void refreshPrimUcetTaxKey(T pol) {
		TypUctu.PRIMARNI_DPH.setUcet(pol, getExpectedPrimUcetTaxKey(pol));
	}

	/**
	 * Maps a module code to the item form id. Unknown codes throw IllegalArgumentException.
	 */
	public static int getPolDoklFormId(String modulCode) throws IllegalArgumentException {
		int formId;
		Modul modul = new Modul(modulCode);

		if (modul.isFav()) {
			formId = 8003;
		} else if (modul.isFap()) {
			formId = 11003;
		} else if (modul.isPhl()) {
			formId = 8103;
		} else if (modul.isZav()) {
			formId = 11103;
		} else if (modul.isTxp()) {
			formId = 8223;
		} else if (modul.isTxz()) {
			formId = 8203;
		} else if (modul.isBan()) {
			formId = 13003;
		} else if (modul.isPok()) {
			formId = 14003;
		} else if (modul.isInt()) {
			formId = 2103;
		} else if (modul.isSkl()) {
			formId = 7004;
		} else if (modul.isNap()) {
			formId = 15103;
		} else if (modul.isNav()) {
			formId = 15203;
		} else if (modul.isPpp()) {
			formId = 15303;
		} else if (modul.isPpv()) {
			formId = 15403;
		} else if (modul.isObp()) {
			formId = 15503;
		} else if (modul.isObv()) {
			formId = 15603;
		} else {
			throw new IllegalArgumentException("Unknown modul(value=" + modulCode + "'");
		}

		return formId;
	}

	/**
	 * zapocetModul changes the result only for BAN.
	 */
	public static int getPolDoklPrehledFormId(String modulCode, boolean zapocetModul) throws IllegalArgumentException {
		int formId;
		Modul modul = new Modul(modulCode);

		if (modul.isFav()) {
			formId = 8011;
		} else if (modul.isFap()) {
			formId = 11011;
		} else if (modul.isPhl()) {
			formId = 8110;
		} else if (modul.isZav()) {
			formId = 11110;
		} else if (modul.isTxp()) {
			formId = 8226;
		} else if (modul.isTxz()) {
			formId = 8206;
		} else if (modul.isBan() && !zapocetModul) {
			formId = 13010;
		} else if (modul.isBan() && !zapocetModul) {
			formId = 13010;
		} else if (modul.isBan() && zapocetModul) {
			formId = 13014;
		} else if (modul.isPok()) {
			formId = 14010;
		} else if (modul.isInt()) {
			formId = 2110;
		} else if (modul.isSkl()) {
			formId = 7007;
		} else if (modul.isNap()) {
			formId = 15107;
		} else if (modul.isNav()) {
			formId = 15207;
		} else if (modul.isPpp()) {
			formId = 15307;
		} else if (modul.isPpv()) {
			formId = 15407;
		} else if (modul.isObp()) {
			formId = 15507;
		} else if (modul.isObv()) {
			formId = 15607;
		} else {
			throw new IllegalArgumentException("Unknown modul(value=" + modulCode + "'");
		}

		return formId;
	}

	public static boolean isEvidVyrCis(PolDokl polozka) {
		// A null price list gives false; only catalog items can carry serial numbers.
		return polozka.getCenik() != null && "typPolozky.katalog".equals(polozka.getTypPolozkyK())
				&& polozka.getCenik().isEvidVyrCis();
	}

	public static String getDokladFkPropertyName(String modulKey) {
		Modul modul = new Modul(modulKey);

		// Order matters: stock is tested first. Finance modules and INT both map to doklInt.
		if (modul.isSkl()) {
			return "doklSklad";
		} else if (modul.isFakturaceOrTax()) {
			return "doklFak";
		} else if (modul.isFinance()) {
			return "doklInt";
		} else if (modul.isInt()) {
			return "doklInt";
		} else if (modul.isObchod()) {
			return "doklObch";
		} else {
			return "doklad";
		}
	}

	/**
	 * Margin and markup differ only in the calculation type passed to calcProcento.
	 */
	public static double calculateMarze(PolDokl pol) {
		return calculateCenovyRozdil(pol, "typVypCeny.marze");
	}

	public static double calculateCenovyRozdil(PolDokl pol, String typRozdilu) {
		String modul = pol.getModul();
		String typPohybuK = pol.getTypPohybuK();
		String typPolozkyK = pol.getTypPolozkyK();

		double cenovyRozdil = 0;

		// && binds tighter than ||. Catalog items qualify in POK receipts or in FAV, PPP, NAV and
		// OBP. A stock manual-invoice issue qualifies for any item type.
		if ("typPolozky.katalog".equals(typPolozkyK)
				&& ("POK".equals(modul) && "typPohybu.prijem".equals(typPohybuK)
						|| Arrays.asList(new String[] { "FAV", "PPP", "NAV", "OBP" }).contains(modul))
				|| isSkladVydejProFakRucne(pol)) {
			double cenaProdej;
			double cenaNakup;
			if ("SKL".equals(pol.getModul())) {
				cenaProdej = pol.getCenaMjProdej();
				cenaNakup = pol.getCenaMj();
			} else {
				cenaProdej = pol.getSumZkl();
				// Zero quantity would divide by zero. The total base is then used as the unit
				// price, e.g. a sum of 100 with quantity 0 gives 100.
				if (pol.getMnozMj() != 0) {
					cenaProdej = pol.getSumZkl() / pol.getMnozMj();
				}
				cenaNakup = pol.getCenaMjNakup();
			}
			// Without a price list the difference stays 0 even when the module and type match.
			if (pol.getCenik() != null) {
				cenovyRozdil = CenotvorbaUtil.calcProcento(cenaProdej, cenaNakup, typRozdilu);
			}
		}

		return cenovyRozdil;
	}

	public static double calculatePrirazka(PolDokl pol) {
		return calculateCenovyRozdil(pol, "typVypCeny.prirazka");
	}

	public static double calculateMinMarze(PolDokl pol) {
		String modul = pol.getModul();
		String typPohybuK = pol.getTypPohybuK();
		double minMarze = 0;

		// Unlike the price difference, the item type is not checked here, only that a price list
		// is present.
		if (pol.getCenik() != null
				&& ("POK".equals(modul) && "typPohybu.prijem".equals(typPohybuK)
						|| Arrays.asList(new String[] { "FAV", "PPP", "NAV", "OBP" }).contains(modul)
						|| isSkladVydejProFakRucne(pol))) {
			// A minimum set on the price list item wins over the one on its goods group. A group
			// counts only when its minimum is being watched.
			if (pol.getCenik().isMinMarzeCenik()) {
				minMarze = pol.getCenik().getMinMarze();
			} else if (pol.getCenik().getSkupZboz() != null && pol.getCenik().getSkupZboz().isHlidatMinMarzi()) {
				minMarze = pol.getCenik().getSkupZboz().getMinMarze();
			}
		}

		return minMarze;
	}

	private static boolean isSkladVydejProFakRucne(PolDokl pol) {
		if (pol instanceof PolSklad) {
			PolSklad polSklad = (PolSklad) pol;
			return polSklad.getDoklSklad() != null
					&& "typPohybuSklad.vydejProFakRucne".equals(polSklad.getDoklSklad().getTypPohybuSkladK());
		}
		return false;
	}

	public static String findTypVypoctuHlidatMinK(PolDokl pol) {
		return findTypVypoctuHlidatMinK(pol.getCenik());
	}

	/**
	 * Uses the same precedence as calculateMinMarze so the calculation type matches the minimum
	 * value. Returns null when neither source applies.
	 */
	public static String findTypVypoctuHlidatMinK(Cenik cenik) {
		if (cenik != null) {
			if (cenik.isMinMarzeCenik()) {
				return cenik.getTypVypoctuHlidatMinK();
			} else if (cenik.getSkupZboz() != null && cenik.getSkupZboz().isHlidatMinMarzi()) {
				return cenik.getSkupZboz().getTypVypoctuHlidatMinK();
			}
		}
		return null;
	}

	@Override
	public Collection<ActionDescriptor> getActionDescriptors(T vo) throws WSBusinessException {
		Collection<ActionDescriptor> actions = super.getActionDescriptors(vo);
		// Storno is offered only with the Storno feature privilege on this form. With a null
		// instance the action is listed without the stornability check.
		if (((UctoProject) getProject()).hasFeaturePrivilege(getFormInfo().getId(), UctoPristPravaFeatures.Storno)) {
			try {
				if (vo != null) {
					throwIfNotStornable(vo);
				}
				actions.add(createStornoActionDesc());
			} catch (StornoSuppressedException e) {
				/* action is not supported */
			}
		}
		return actions;
	}

	protected ActionDescriptor createStornoActionDesc() {
		return new ActionDescriptor("storno", getBundle().getTitle(1, "stornoPolDokl", true),
				ActionMakesSense.ONLY_WITH_INSTANCE, true, ActionDescriptorIsService.NO);
	}

	@Override
	public ActionTask<T> getActionTask(String actionName, final T vo) throws WSBusinessException,
			PaymentRequiredException {
		if ("storno".equalsIgnoreCase(actionName)) {
			return new ActionTask<T>() {

				@Override
				public void perform(T vo) throws WSBusinessException {
					// An item already cancelled is skipped, so repeated runs are harmless.
					// Stornability is checked again at run time because the item may have changed
					// since the action was listed.
					if (!vo.isStorno()) {
						PolDoklBLImpl.this.throwIfNotStornable(vo);
						PolDoklBLImpl.this.storno(vo);
					}
				}
			};
		}

		return super.getActionTask(actionName, vo);
	}

	public List<PolDokl> filterPolozkyDokladuForDodaciList(List<PolDokl> polozkyDokladu) {
		// By default only general and catalog items go onto a delivery note.
		return filterPolozkyDokladuForDodaciList(polozkyDokladu, "typPolozky.obecny", "typPolozky.katalog");

	}

	public List<PolDokl> filterPolozkyDokladuForDodaciList(List<PolDokl> polozkyDokladu, String... typPolozky) {
		List<String> typyPolozek = Arrays.asList(typPolozky);
		List<PolDokl> result = new ArrayList<PolDokl>();

		for (PolDokl polDokl : polozkyDokladu) {
			if (!polDokl.isStorno() && !polDokl.isAutoZaokr() && !polDokl.isAutogen()
					&& typyPolozek.contains(polDokl.getTypPolozkyK())) {
				result.add(polDokl);
			}
		}

		return result;
	}

	@Override
	public double getValidationSettingsMinValue(WSValSetting vs) {
		// The parameter overrides the discount bounds only when it is set; otherwise the inherited
		// bound applies.
		if ("slevaDokl".equals(vs.getName())
				|| "slevaPol".equals(vs.getName())) {
			ParamProvider pp = getUctoProject().getParamProvider();
			Double minValue = pp.getDoubleValue(ParamConstants.Parameter.SLEVA_MIN_VALUE);
			if (minValue != null) {
				return minValue;
			}
		}
		return super.getValidationSettingsMinValue(vs);
	}

	@Override
	public double getValidationSettingsMaxValue(WSValSetting vs) {
		if ("slevaDokl".equals(vs.getName())
				|| "slevaPol".equals(vs.getName())) {
			ParamProvider pp = getUctoProject().getParamProvider();
			Double maxValue = pp.getDoubleValue(ParamConstants.Parameter.SLEVA_MAX_VALUE);
			if (maxValue != null) {
				return maxValue;
			}
		}
		return super.getValidationSettingsMaxValue(vs);
	}

	public static <U extends PolDokl> Predicate<U> stornovana() {
		// nestornovana is the exact complement of this predicate.
		return p -> p.isStorno() || p.isStornoPol();
	}

	public static <U extends PolDokl> Predicate<U> nestornovana() {
		return p -> !p.isStorno() && !p.isStornoPol();
	}

	public static <U extends PolDokl> Predicate<U> dobropisovatelna() {
		// Advance deductions, rounding corrections and ZDD deductions cannot be credited.
		return p -> !"typPolozky.odpocetZalohy".equals(p.getTypPolozkyK())
				&& !"typPolozky.korekceKRZisk".equals(p.getTypPolozkyK())
				&& !"typPolozky.korekceKRZtrata".equals(p.getTypPolozkyK())
				&& !"typPolozky.odpocetZdd".equals(p.getTypPolozkyK());
	}

	public static <U extends PolDokl> Predicate<U> realizovatelna() {
		// True only for a positive remaining quantity. Exactly realised or over-realised items
		// give false, e.g. 5 − 5 = 0.
		return p -> p.getMnozMj() - p.getMnozMjReal() > 0;
	}

	public static <U extends PolDokl> Predicate<U> netextova() {
		return p -> !"typPolozky.text".equals(p.getTypPolozkyK());
	}

	public static <U extends PolDokl> Predicate<U> poplatek() {
		// True for fee items that are linked to a parent item.
		return p -> p.getPoplatekParentPolDokl() != null;
	}
}
