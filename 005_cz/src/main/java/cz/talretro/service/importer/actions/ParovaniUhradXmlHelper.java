/*
 * Turns XML elements into deferred Action objects that pair, unpair or settle an overpayment
 * between an internal payment document (DoklInt) and invoice documents (DoklFak). Each public
 * entry point (sparovani, odparovani, preplatek) resolves the referenced documents and options
 * right away and returns an Action whose go() does the writing inside DoWithFlushMode.onWrite. For
 * pairing, the parsed data goes into a ParovaniUhradParams object. The Sparovani action runs it
 * through validations, an optional currency change of the payment, a remainder calculation and a
 * per-invoice loop that computes the paid amount and exchange-rate difference before each write. A
 * payment set through forUhrazujiciDokl replaces the one looked up from XML in every entry point.
 */
package cz.talretro.service.importer.actions;

import static cz.talretro.util.WSMath.eq;
import static cz.talretro.util.WSMath.gt;
import static cz.talretro.util.WSMath.isNeg;
import static cz.talretro.util.WSMath.isNotZero;
import static cz.talretro.util.WSMath.isPos;
import static cz.talretro.util.WSMath.isZero;
import static cz.talretro.util.WSMath.min;
import static cz.talretro.util.WSMath.ne;
import static cz.talretro.util.WSUtils.defaultIfNull;
import static java.math.BigDecimal.ZERO;

import cz.talretro.api.actions.Action;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.RadaBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.KurzovyRozdilHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradParams;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradParams.ParDoklFak;
import cz.talretro.service.dok.impl.parovani.Rozdil;
import cz.talretro.service.dok.impl.parovani.ZbytekParovani;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.DoWithFlushMode;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValueObjectGetter;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.ucto.Mena;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.DoubleFunction;

import javax.xml.bind.JAXBException;

import org.w3c.dom.Element;

/**
 * The check and prepare methods are instance methods that reach the business layer through voBl().
 * For that reason Sparovani builds its own instance around the module BL to call them during go().
 */
public final class ParovaniUhradXmlHelper extends XmlActionsBase<DoklInt> {

	/**
	 * Element name for each paid invoice; each element may carry a castka attribute, read as
	 * BigDecimal.
	 */
	private static final String UHRAZOVANA_FAK = "uhrazovanaFak";

	private static final String CASTKA = "castka";

	/**
	 * Optional child elements choosing the document type and series for exchange-rate differences:
	 * either one type, or a profit/loss pair chosen later by the sign of the difference.
	 */
	private static final String KR_TYP_DOKL = "krTypDokl";
	private static final String KR_TYP_DOKL_ZISK = "krTypDoklZisk";
	private static final String KR_TYP_DOKL_ZTRATA = "krTypDoklZtrata";
	private static final String KR_RADA = "krRada";

	/**
	 * The same choice as the kr elements, but for the accounted remainder of the pairing.
	 */
	private static final String ZB_TYP_DOKL = "zbTypDokl";
	private static final String ZB_TYP_DOKL_ZISK = "zbTypDoklZisk";
	private static final String ZB_TYP_DOKL_ZTRATA = "zbTypDoklZtrata";
	private static final String ZB_RADA = "zbRada";

	private static final String CASTKA_UHRADA = "castkaUhrada";

	/**
	 * Required element whose text must be the exact name of a ZbytekParovani constant; it selects
	 * how a remainder is treated.
	 */
	private static final String ZBYTEK = "zbytek";

	/**
	 * When non-null, used instead of the uhrazujiciDokl lookup in sparovani, odparovani and
	 * preplatek, and returned by voForAction.
	 */
	private DoklInt presetUhrazujiciDokl;

	public ParovaniUhradXmlHelper(XmlImporter<DoklInt> xmlImporter) {
		super(xmlImporter);
	}

	public ParovaniUhradXmlHelper(WSValueObjectBLImpl<DoklInt> voBl, boolean ignoreErrors) {
		super(voBl, ignoreErrors);
	}

	/**
	 * Returns this so the call can be chained before one of the entry points.
	 */
	public ParovaniUhradXmlHelper forUhrazujiciDokl(DoklInt uhrazujiciDokl) {
		this.presetUhrazujiciDokl = uhrazujiciDokl;
		return this;
	}

	/**
	 * May return null when no payment was preset.
	 */
	@Override
	protected WSValueObject voForAction() {
		return presetUhrazujiciDokl;
	}

	/**
	 * Reads zbytek first, so a missing or invalid value fails before any document lookup. Returns
	 * Action.EMPTY when the payment is not found or no usable invoice remains. The checks and link
	 * loading done here must finish before go(), which relies on the loaded link collections.
	 */
	public Action sparovani(Element sparovani) throws WSBusinessException {
		final ZbytekParovani zbytek = readZbytek(sparovani);

		// The invoice, document-type and series BLs are all obtained from the DoklInt BL by their
		// form ids.
		DoklIntBLImpl doklIntBL = (DoklIntBLImpl) voBl();
		DoklFakBLImpl doklFakBL = (DoklFakBLImpl) doklIntBL.getVoBL(UctoFormConstants.DOKLFAK_UHRADY_MODULFREE_ID);
		TypDoklBLImpl typDoklBL = (TypDoklBLImpl) doklIntBL.getVoBL(UctoFormConstants.TYP_DOKL_UHRADA_MODULFREE_ID);
		RadaBLImpl radaBL = (RadaBLImpl) doklIntBL.getVoBL(UctoFormConstants.RADA_MODULFREE_ID);

		final DoklInt uhrazujiciDokl = presetUhrazujiciDokl == null //
				? findImpl(sparovani, "uhrazujiciDokl", doklIntBL, isIgnoreErrors()) //
				: presetUhrazujiciDokl;
		if (uhrazujiciDokl == null) {
			return Action.EMPTY;
		}
		// Validated by the pairing helper before any invoice is resolved.
		doklIntBL.getParovaniUhrad().checkDoklIntForParovani(uhrazujiciDokl);

		// Each found invoice comes with its castka attribute. A null castka later stands for the
		// whole amount still to be paid on that invoice (see calcZbytek).
		final List<VoWithAttributes<DoklFak>> uhrazovanaFakVos = findImplsWithAttributes(sparovani, UHRAZOVANA_FAK, //
				Collections.singletonMap(CASTKA, BigDecimal.class), //
				doklFakBL, isIgnoreErrors());
		List<ParDoklFak> uhrazovaneFaks = new ArrayList<>();
		for (VoWithAttributes<DoklFak> voa : uhrazovanaFakVos) {
			BigDecimal castkaMen = (BigDecimal) voa.getAttributes().get(CASTKA);
			DoklFak fak = voa.getVo();
			// Cancelled (storno) invoices are dropped without error.
			if (isSkipFaktura(fak)) {
				continue;
			}
			// The credit-note flag depends on the pair of documents; calcZbytek negates the
			// amounts of such pairs.
			boolean jeDobropis = ParovaniUhradHelper.getJeDobropis(uhrazujiciDokl, fak);
			uhrazovaneFaks.add(new ParDoklFak(fak, castkaMen, jeDobropis));
		}
		// With no invoice left there is nothing to pair, so nothing is written.
		if (uhrazovaneFaks.isEmpty()) {
			return Action.EMPTY;
		}
		String doklIntModul = uhrazujiciDokl.getModul();
		// Because this check comes after invoice resolution, a payment from another module that
		// has no usable invoices still returns EMPTY instead of throwing.
		if (!"BAN".equals(doklIntModul) && !"POK".equals(doklIntModul)) {
			String msg = voBl().getMessage("doklIntNelzeSparovat",
					"Spárovat lze jedině Bankovní nebo Pokladní doklady.");
			throw new WSBusinessException(msg);
		}
		ParovaniUhradParams params = new ParovaniUhradParams(uhrazovaneFaks, uhrazujiciDokl, null, zbytek);
		// Each reader validates its element combination before resolving the elements, so a bad
		// combination throws before any lookup.
		readKurzovyRozdilParams(sparovani, params, typDoklBL, radaBL);
		readZbytekParams(sparovani, params, typDoklBL, radaBL);
		// A zapocet document uses a fixed form id; any other document uses the id derived from its
		// VO. The resulting module BL is the one the action writes through.
		int doklIntFormId = uhrazujiciDokl.isZapocet() ? //
				13011 //
				: DokladBLImpl.getFormIdForVO(uhrazujiciDokl);
		DoklIntBLImpl modulDoklIntBL = (DoklIntBLImpl) doklIntBL.getVoBL(doklIntFormId);

		// Links are loaded only when the paid-invoice collection is still empty. The second check
		// throws IllegalStateException if loading did not fill it.
		if (uhrazujiciDokl.getUhrazeneDoklFak() == null) {
			doklIntBL.loadVazbyDokl(uhrazujiciDokl); 
			doklIntBL.loadSparovaneFakturyUhradou(uhrazujiciDokl);
		}

		if (uhrazujiciDokl.getUhrazeneDoklFak() == null) {
			throw new IllegalStateException("Uhrazující doklad nemá naplněné kolekce uhrazených faktur! "
				+ "Zkontrolujte zda se provedla volání: "
				+ "doklIntBl.loadVazbyDokl(uhrazujiciDoklad), "
				+ "doklIntBl.loadSparovaneFakturyUhradou(uhrazujiciDoklad), "
				+ "doklFakBl.loadVazbyDokl(uhrazovanaFak).");
		}
		
		// checkIsIdempotent reads each invoice's getVazbyDokl() during go(), so every invoice's
		// links must be loaded here.
		for (ParDoklFak par : uhrazovaneFaks) {
			doklFakBL.loadVazbyDokl(par.getFak()); 
		}
		
		// Nothing has been written yet; all work happens in go().
		return new Sparovani(modulDoklIntBL, params);
	}

	private boolean isSkipFaktura(final DoklFak fak) {
		return fak.isStorno();
	}

	/**
	 * Any element that is absent leaves its parameter null. prepareZbytekTypDokl fills the gaps
	 * only when a remainder is actually accounted.
	 */
	private void readZbytekParams(Element sparovani, ParovaniUhradParams p, TypDoklBLImpl typDoklBL, RadaBLImpl radaBL)
			throws WSBusinessException {
		checkRozdilElements(sparovani, ZB_TYP_DOKL, ZB_RADA, ZB_TYP_DOKL_ZISK, ZB_TYP_DOKL_ZTRATA);

		p.setZbytekTypDokl(findNullable(sparovani, ZB_TYP_DOKL, typDoklBL));
		p.setZbytekTypDoklZisk(findNullable(sparovani, ZB_TYP_DOKL_ZISK, typDoklBL));
		p.setZbytekTypDoklZtrata(findNullable(sparovani, ZB_TYP_DOKL_ZTRATA, typDoklBL));

		p.setZbytekRada(findNullable(sparovani, ZB_RADA, radaBL));
	}

	/**
	 * Absent elements leave nulls. prepareKurzovyRozdil fills them per invoice only when an
	 * exchange-rate difference arises.
	 */
	private void readKurzovyRozdilParams(Element sparovani, ParovaniUhradParams p, TypDoklBLImpl typDoklBL, RadaBLImpl radaBL)
			throws WSBusinessException {
		checkRozdilElements(sparovani, KR_TYP_DOKL, KR_RADA, KR_TYP_DOKL_ZISK, KR_TYP_DOKL_ZTRATA);

		p.setKrTypDokl(findNullable(sparovani, KR_TYP_DOKL, typDoklBL));
		p.setKrTypDoklZisk(findNullable(sparovani, KR_TYP_DOKL_ZISK, typDoklBL));
		p.setKrTypDoklZtrata(findNullable(sparovani, KR_TYP_DOKL_ZTRATA, typDoklBL));

		p.setKrRada(findNullable(sparovani, KR_RADA, radaBL));
	}

	/**
	 * Neither of the two single elements may appear together with the profit or loss element, and
	 * the profit and loss elements must appear together or not at all. For example, krTypDoklZisk
	 * alone fails with elementsMissingComplement, and krRada with both krTypDoklZisk and
	 * krTypDoklZtrata fails with elementsInvalidCombination.
	 */
	private void checkRozdilElements(Element sparovani, String rada, String typDokl, String typDoklZisk,
			String typDoklZtrata) throws WSBusinessException {
		try {

			boolean bKrTypDokl = WSXMLLoader.isChild(sparovani, typDokl);
			boolean bRada = WSXMLLoader.isChild(sparovani, rada);
			boolean bKrTypDoklZisk = WSXMLLoader.isChild(sparovani, typDoklZisk);
			boolean bKrTypDoklZtrata = WSXMLLoader.isChild(sparovani, typDoklZtrata);
			// The profit and loss element names joined with commas; used only in the error
			// messages.
			String elements = WSStringUtils.join(new String[] { typDoklZisk, typDoklZtrata }, ",");

			if (bKrTypDokl && (bKrTypDoklZisk || bKrTypDoklZtrata)) {
				String mgs = voBl().getMessage("elementsInvalidCombination",
						"Elementy '%p' nelze použít společně s '%p'.", elements, typDokl);
				throw new WSBusinessException(mgs);
			}

			if (bRada && (bKrTypDoklZisk || bKrTypDoklZtrata)) {
				String mgs = voBl().getMessage("elementsInvalidCombination",
						"Elementy '%p' nelze použít společně s '%p'.", elements, rada);
				throw new WSBusinessException(mgs);
			}

			if ((!bKrTypDoklZisk && bKrTypDoklZtrata) || (bKrTypDoklZisk && !bKrTypDoklZtrata)) {
				String msg = voBl().getMessage("elementsMissingComplement", //
						"Elementy '%p' musí být použity společně.", elements);
				throw new WSBusinessException(msg);
			}

		} catch (WSXMLUncorrectException e) {
		}
	}

	@SuppressWarnings("unused")
	private BigDecimal readCastkaUhrada(Element sparovani) throws WSBusinessException {
		BigDecimal castkaUhrada = null;
		String castkaUhradaStr = XmlReadValue.stringElem(sparovani, null, CASTKA_UHRADA);
		if (castkaUhradaStr != null) {
			try {
				castkaUhrada = new BigDecimal(castkaUhradaStr);
			} catch (NumberFormatException e) {
				throw new WSBusinessException(voBl().getMessage("elementValueDecimalReq",
						"Element '%p' musí být desetinné číslo.", CASTKA_UHRADA));
			}
		}
		return castkaUhrada;
	}

	/**
	 * Enum.valueOf is case-sensitive and matches only exact constant names; any other text becomes
	 * elementInvalidValue with the offending value.
	 */
	private ZbytekParovani readZbytek(Element sparovani) throws WSBusinessException {
		String zbytekStr = XmlReadValue.stringElem(sparovani, null, ZBYTEK);
		if (zbytekStr == null) {
			throw new WSBusinessException(
					voBl().getMessage("elementRequired", "Element '%p' musí být uveden.", ZBYTEK));
		}
		try {
			ZbytekParovani zbytek = ZbytekParovani.valueOf(zbytekStr);
			return zbytek;
		} catch (IllegalArgumentException e) {
			throw new WSBusinessException(voBl().getMessage("elementInvalidValue", //
					"Hodnota elementu '%p' je neplatná [%p].", ZBYTEK, zbytekStr));
		}
	}

	/**
	 * Holds the module BL and the params built by sparovani. go() changes those params in place
	 * (castkaUhrada, zbytekCastka, rozdil and per-invoice values).
	 */
	public static final class Sparovani implements Action {

		private final DoklIntBLImpl doklIntBL;
		private final ParovaniUhradParams params;

		public Sparovani(DoklIntBLImpl doklIntBL, ParovaniUhradParams params) {
			this.doklIntBL = doklIntBL;
			this.params = params;
		}

		@Override
		public void go() throws WSBusinessException {
			provedSparovani(doklIntBL, params);
		}

		/**
		 * The order matters. The idempotency check may end the action early. The validations
		 * adjust signs and nulls on the amounts, the currency change rescales castkaUhrada, and
		 * the remainder must exist before rozdil is prepared and the invoices are written.
		 */
		private void provedSparovani(DoklIntBLImpl doklIntBL, final ParovaniUhradParams p) throws WSBusinessException {

			ParovaniUhradHelper parovaniHelper = doklIntBL.getParovaniUhrad();
			// Created with ignoreErrors true. Its voBl() is the module BL, which the check and
			// prepare methods use for messages and currency tests.
			ParovaniUhradXmlHelper helper = new ParovaniUhradXmlHelper(doklIntBL, true);

			// True means the same pairing already exists, so the call changes nothing.
			if (helper.checkIsIdempotent(p, parovaniHelper)) {
				return;
			}

			parovaniHelper.checkTypFaktury(p.getUhrazovaneFaktury());
			
			helper.checkTypPohybuFaktur(p);
			helper.checkMenyFaktur(p);
			helper.checkMenaUhradaVsFaktura(p);
			helper.checkCastkaUhrada(p, parovaniHelper);
			helper.checkCastkyFaktur(p, parovaniHelper);

			DoklInt uhr = p.getUhrazujiciDokl();
			// checkForRuzneMeny returns false when the currencies differ (checkMenyFaktur treats
			// false that way). A domestic-currency payment is then converted into the first
			// invoice's currency, provided it has no existing links.
			if (!doklIntBL.checkForRuzneMeny(uhr, p.getPrvniUhrazovanaFak())) {
				if (helper.isZmenaMenyPossible(uhr)) {
					helper.checkZmenaMenaPossible(uhr);
					helper.zmenMenu(uhr, p);
				}
			}

			// A null castkaUhrada means the payment's whole remaining amount. It is filled after
			// the currency change, so it is already in the new currency.
			if (p.getCastkaUhrada() == null) {
				p.setCastkaUhrada(WSMath.bd(parovaniHelper.getZbyvaSparovatUhradou(uhr)));
			}

			// The remainder is validated before it is stored, and prepareZbytekIfNeeded reads it
			// from the params.
			BigDecimal zbytekCastka = helper.calcZbytek(p, parovaniHelper);

			helper.checkCastkyVsZbytek(p, zbytekCastka, parovaniHelper);
			p.setZbytekCastka(zbytekCastka);

			helper.prepareZbytekIfNeeded(p, parovaniHelper);
			helper.checkUcetniFakturyVsZbytek(p);

			// Invoices are written one at a time, in the order they appeared in XML.
			for (int i = 0; i < p.getUhrazovaneFaks().size(); i++) {
				final ParDoklFak par = p.getUhrazovaneFaks().get(i);
				if (WSMath.isZero(par.getCastka())) {
					continue;
				}

				// A zero paid amount issues a warning and returns, so this invoice and all later
				// ones stay unpaired.
				helper.prepareCastkaUhrada(par, p, parovaniHelper);
				if (WSMath.isZero(par.getCastkaUhrada())) {
					doklIntBL.finishValidation(null, doklIntBL.getMessage("dokladNebylSparovan",
							"Doklad %p nebyl spárován, protože bankovní doklad už byl plně spárován s jinými doklady.",
							par.getFak().getKod()), true, WSValidationConstants.WARNING_SEVERITY);
					return;
				}

				helper.prepareKurzovyRozdil(par, p, parovaniHelper);

				final Rozdil kurzRozdil = Rozdil.kurzovyRozdil(par.getKrTypDokl(), //
						par.getKrRada(), par.getKrCastka(), doklIntBL);

				// The payment amount left after this invoice becomes the params' castkaUhrada. The
				// next iteration's calcParUhradu therefore sees the reduced amount.
				BigDecimal castkaUhradaReal = helper.castkaUhradaReal(par, p);
				BigDecimal zbytekUhrada = WSMath
						.bd(parovaniHelper.calcRozdil(p.getUhrazujiciDokl(), par.getFak(), castkaUhradaReal, null, true));
				p.setCastkaUhrada(zbytekUhrada);

				// The remainder difference travels only with the last invoice, so it is booked
				// once.
				final boolean posledniPar = i == p.getUhrazovaneFaks().size() - 1;

				// In partial-remainder mode the payment is paired when nothing is left. In ignore
				// mode that holds only on the last invoice. In any mode, the last invoice also
				// counts as paired when the helper reports the difference as settled.
				boolean isSparovano = p.isCastecnaUhradaZbytek() && WSMath.isZero(p.getCastkaUhrada());
				if (p.isIgnorovatZbytek() && !isSparovano) {
					isSparovano = posledniPar && WSMath.isZero(p.getCastkaUhrada());
				}
				isSparovano |= posledniPar && parovaniHelper.isSparovano(p.getRozdil());

				final boolean isSparovanoFinal = isSparovano;
				final Rozdil rozdil = posledniPar ? p.getRozdil() : null;

				// A partial payment is not kept when the payment and the invoice are in two
				// different foreign currencies.
				boolean isCastecnaUhrada = par.isCastecnaUhrada();
				UctoProject project = doklIntBL.getUctoProject();
				if (isCastecnaUhrada && project.isCiziMena(uhr.getMena()) && project.isCiziMena(par.getFak().getMena())
						&& !Mena.equalsIgnoreVersion(uhr.getMena(), par.getFak().getMena())) {
					isCastecnaUhrada = false;
				}

				final boolean isCastecnaUhradaFinal = isCastecnaUhrada;
				// Each invoice is written in its own onWrite call, with the values captured as
				// finals for the lambda.
				DoWithFlushMode.onWrite(doklIntBL, () -> //
					doklIntBL.updateDokladyAndCreateSparovaniUhradyViceDokladu(uhr, par.getFak(), //
							isCastecnaUhradaFinal, par.getCastkaUhrada(), //
							kurzRozdil, rozdil, isSparovanoFinal));
			}
		}

	}

	/**
	 * The payment takes the first invoice's currency and a rate derived from the amounts. Its
	 * foreign sums are recomputed from its domestic ones, and an explicit castkaUhrada is rescaled
	 * into the new currency. checkZmenaMenaPossible must run first.
	 */
	private void zmenMenu(DoklInt uhr, ParovaniUhradParams p) throws WSBusinessException {
		Mena mena = p.getPrvniUhrazovanaFak().getMena();

		BigDecimal sumFak = sumCastkyMenFaks(p);
		BigDecimal sumUhrCelkem = WSMath.bd(uhr.getSumCelkem());
		BigDecimal sumUhr = WSUtils.defaultIfNull(p.getCastkaUhrada(), sumUhrCelkem);
		// The invoice sum is taken as an absolute value, so a credit-note total still gives a
		// positive rate.
		BigDecimal kurz = vypoctiKurz(sumUhr, sumFak.abs(), sumUhrCelkem, WSMath.bd(mena.getKurzMnozstvi()));

		uhr.setMena(mena);
		// With inverted exchange rates, the computed rate is stored in kurzMnozstvi and the
		// currency's quantity in kurz.
		if (voBl().getProject().isInvertedExchangeRate()) {
			uhr.setKurz(mena.getKurzMnozstvi());
			uhr.setKurzMnozstvi(kurz.doubleValue());
		} else {
			uhr.setKurz(kurz.doubleValue());
			uhr.setKurzMnozstvi(mena.getKurzMnozstvi());
		}

		// Rate per single unit. For example, a rate of 2500 per 100 units gives 25, and a quantity
		// of 0 gives ZERO.
		BigDecimal kurzZaJednotku = mena.getKurzMnozstvi() != 0 //
				? WSMath.divide(kurz, WSMath.bd(mena.getKurzMnozstvi())) : ZERO;
		// Domestic amounts are divided by the per-unit rate, or multiplied by it under inverted
		// rates. For example, 2500 at 25 gives 100.
		DoubleFunction<Double> conversion = voBl().getProject().isInvertedExchangeRate()
				? (d -> WSMath.multiply(WSMath.bd(d), kurzZaJednotku).doubleValue()) //
				: (d -> WSMath.divide(WSMath.bd(d), kurzZaJednotku).doubleValue());
		DoklIntBLImpl doklIntBL = (DoklIntBLImpl) voBl();
		// A document without items has its header sums converted directly. Otherwise each item's
		// base and VAT are converted, and the header sums are rebuilt from the items.
		if (uhr.isBezPolozek()) {
			uhr.setSumOsvMen(conversion.apply(uhr.getSumOsv()));
			uhr.setSumCelkZaklMen(conversion.apply(uhr.getSumCelkZakl()));
			uhr.setSumCelkSnizMen(conversion.apply(uhr.getSumCelkSniz()));
			uhr.setSumCelkSniz2Men(conversion.apply(uhr.getSumCelkSniz2()));
		} else {
			for (PolInt polInt : uhr.getPolozkyIntDokladu()) {
				polInt.setSumZklMen(conversion.apply(polInt.getSumZkl()));
				polInt.setSumDphMen(conversion.apply(polInt.getSumDph()));
			}
			doklIntBL.refreshAllSumyByPolozky(uhr);
		}
		doklIntBL.refreshAllSumyForCiziMena(uhr, doklIntBL.createDphCalculator(uhr));
		doklIntBL.refreshCastkyByMenaAndKurz(uhr);

		// Rounded to two decimals. For example, an explicit 2500 at 25 per unit becomes 100.00.
		if (p.getCastkaUhrada() != null) {
			BigDecimal castkaUhrada = WSMath.round(voBl().getProject().isInvertedExchangeRate() //
					? WSMath.multiply(p.getCastkaUhrada(), kurzZaJednotku) //
					: WSMath.divide(p.getCastkaUhrada(), kurzZaJednotku), 2);
			p.setCastkaUhrada(castkaUhrada);
		}
	}

	/**
	 * An invoice without an explicit castka contributes its whole remaining foreign-currency
	 * amount.
	 */
	private BigDecimal sumCastkyMenFaks(ParovaniUhradParams p) {
		BigDecimal sumFak = ZERO;
		for (ParDoklFak par : p.getUhrazovaneFaks()) {
			sumFak = sumFak.add(WSUtils.defaultIfNull(par.getCastka(),
					WSMath.bd(par.getFak().getZbyvaUhraditMen())));
		}
		return sumFak;
	}

	/**
	 * The raw rate is the payment amount per invoice amount, scaled by the quantity. The payment
	 * total is converted with it, rounded to two decimals, and the rate is recomputed from that
	 * rounded amount. For example, sumUhr 2500, sumFak 100 and quantity 1 give 25; 2500/25 =
	 * 100.00, so the rate stays 25. The inverted branch mirrors this using multiplication.
	 */
	private BigDecimal vypoctiKurz(BigDecimal sumUhr, BigDecimal sumFak, BigDecimal uhrSumCelkem,
			BigDecimal kurzMnozstvi) {
		final BigDecimal kurzNew;

		if (voBl().getProject().isInvertedExchangeRate()) {
			BigDecimal kurz = WSMath.divide(WSMath.multiply(sumFak, kurzMnozstvi), sumUhr);
			BigDecimal castkaUhrMen = WSMath.round(WSMath.multiply(uhrSumCelkem, kurz), 2);
			kurzNew = WSMath.divide(castkaUhrMen, uhrSumCelkem);
		} else {
			BigDecimal kurz = WSMath.divide(WSMath.multiply(sumUhr, kurzMnozstvi), sumFak);
			BigDecimal castkaUhrMen = WSMath.round(WSMath.divide(uhrSumCelkem, kurz), 2);
			kurzNew = WSMath.divide(uhrSumCelkem, castkaUhrMen);
		}
		return kurzNew;
	}

	/**
	 * In a mode where no remainder is allowed, any non-zero remainder fails. In strict partial
	 * mode a positive remainder fails, meaning the payment exceeds what the invoices need. The
	 * messages differ for one invoice and several.
	 */
	private void checkCastkyVsZbytek(ParovaniUhradParams p, BigDecimal zbytekCastka, ParovaniUhradHelper parovaniUhrad)
			throws WSBusinessException {
		DoklInt uhr = p.getUhrazujiciDokl();
		if (p.isNesmiNastatZbytek() && isNotZero(zbytekCastka)) {
			if (p.isViceFaktur()) {
				throw new WSBusinessException(voBl().getMessage("parovaniCastkyRuzneViceFaktur",
						"Suma částek na uhrazovaných [%p] a uhrazujícím [%p] dokladu se neshodují.", //
						kodyFakStr(p),
						uhr));
			} else {
				throw new WSBusinessException(voBl().getMessage("parovaniCastkyRuzne",
						"Částky na uhrazovaném [%p] a uhrazujícím [%p] dokladu se neshodují.", //
						p.getPrvniUhrazovanaFak(), uhr));
			}
		}

		if (p.isSktriktniCastecnaUhradaZbytek() && isPos(zbytekCastka)) {
			DoklFak fak = p.getPrvniUhrazovanaFak();
			if (p.isViceFaktur()) {
				double zbyvaUhr = parovaniUhrad.getZbyvaSparovatUhradou(uhr);
				BigDecimal zbyvaFaks = sumCastkyZbyvaUhradit(p, parovaniUhrad);

				throw new WSBusinessException(voBl()
						.getMessage("parovaniCastecnaNFakUhradaNelze",
								"Částečná úhrada nemá smysl, částka na uhrazujícím dokladu %p [%p] je větší než"
										+ " suma částek na uhrazovaných %p [%p].", //
								zbyvaUhr, uhr, zbyvaFaks, kodyFakStr(p)));

			} else {
				// These values only fill the message; the exception is thrown regardless of them.
				double rozdil = parovaniUhrad.calcRozdil(uhr, fak, p.getPrvniUhrazovanaFakCastka(), p.getCastkaUhrada(), false);
				double zbyvaUhr = parovaniUhrad.getZbyvaSparovatUhradou(uhr, p.getCastkaUhrada());
				double zbyvaFak = parovaniUhrad.getZbyvaUhraditUhradou(fak);

				throw new WSBusinessException(voBl()
						.getMessage("parovaniCastecnaUhradaNelze",
								"Částečná úhrada nemá smysl, částka na uhrazujícím dokladu %p [%p] je větší než "
										+ "na uhrazovaném %p [%p] (rozdíl je %p, dříve uhrazeno bylo %p).",
								zbyvaUhr, uhr, zbyvaFak, fak, rozdil, fak.getJuhSum()));
			}
		}
	}

	/**
	 * Each invoice's remaining amount is computed by the helper, limited by its explicit castka
	 * when one is set.
	 */
	private BigDecimal sumCastkyZbyvaUhradit(ParovaniUhradParams p, ParovaniUhradHelper parovaniUhrad) {
		BigDecimal sum = ZERO;
		for (ParDoklFak par : p.getUhrazovaneFaks()) {
			sum = sum.add(WSMath.bd(parovaniUhrad.getZbyvaUhraditUhradou(par.getFak(), par.getCastka())));
		}
		return sum;
	}
	
	private List<String> getKodyFaks(ParovaniUhradParams p) {
		return WSValueObjectUtils.getListOfPropertyValues(p.getUhrazovaneFaktury()//
				, new WSValueObjectGetter<DoklFak, String>() {
					@Override
					public String getValue(DoklFak vo) {
						return vo.getKod();
					}
				});
    }
	
	private String kodyFakStr(ParovaniUhradParams p) {
		return WSStringUtils.join(getKodyFaks(p), ",");
	}

	/**
	 * Whenever a remainder difference has been prepared, every invoice must be an accounting
	 * (ucetni) document.
	 */
	private void checkUcetniFakturyVsZbytek(ParovaniUhradParams p) throws WSBusinessException {
		if (Rozdil.isRozdil(p.getRozdil())) {
			for (DoklFak fak : p.getUhrazovaneFaktury()) {
				if (!fak.isUcetni()) {
					String msg = voBl().getMessage("parovaniNelzeZbytekNeucetni",
							"Vznik účetního zbytku není možný pro neúčetní doklad [%p].", fak);
					throw new WSBusinessException(msg);
				}
			}
		}
	}

	/**
	 * Every invoice's typPohybuK must equal the first invoice's value; the first invoice is
	 * compared with itself.
	 */
	private void checkTypPohybuFaktur(ParovaniUhradParams p) throws WSBusinessException {
		String typPohybuK = p.getPrvniUhrazovanaFak().getTypPohybuK();
		for (DoklFak fak : p.getUhrazovaneFaktury()) {
			if (!typPohybuK.equals(fak.getTypPohybuK())) {
				throw new WSBusinessException(voBl().getMessage("parovaniDoklFakStejnyTypPohybu",
						"Uhrazované doklady musí být ze stejné evidence."));
			}
		}
	}

	/**
	 * Each invoice is compared with the first one, so a single currency must run through the whole
	 * list.
	 */
	private void checkMenyFaktur(ParovaniUhradParams p) throws WSBusinessException {
		DoklIntBLImpl doklIntBL = (DoklIntBLImpl) voBl();
		for (ParDoklFak par : p.getUhrazovaneFaks()) {
			if (!doklIntBL.checkForRuzneMeny(p.getPrvniUhrazovanaFak(), par.getFak())) {
				throw new WSBusinessException(voBl().getMessage("parovaniDoklFakStejnaMena",
						"Uhrazované doklady musí být ve stejné měně."));
			}

		}
	}

	/**
	 * A foreign-currency payment may not pay a domestic invoice. The opposite case is allowed and
	 * is handled by zmenMenu.
	 */
	private void checkMenaUhradaVsFaktura(ParovaniUhradParams p) throws WSBusinessException {
		DoklIntBLImpl doklIntBL = (DoklIntBLImpl) voBl();
		if (doklIntBL.isCiziMena(p.getUhrazujiciDokl()) && !doklIntBL.isCiziMena(p.getPrvniUhrazovanaFak())) {
			throw new WSBusinessException(voBl().getMessage("parovaniDoklFakDomaciUhradaCizi",
					"Úhrada dokladu v domácí měně úhradou v cizí měně není povolená."));
		}
	}

	/**
	 * Only a payment in the domestic currency is converted.
	 */
	private boolean isZmenaMenyPossible(DoklInt uhr) {
		UctoProject uctoProject = (UctoProject) voBl().getProject();
		return !uctoProject.isCiziMena(uhr.getMena());
	}

	/**
	 * Any existing link blocks the change, because amounts already linked would be in the old
	 * currency.
	 */
	private void checkZmenaMenaPossible(DoklInt uhr) throws WSBusinessException {
		if (uhr.getVazbyDokl().size() > 0) {
			throw new WSBusinessException(voBl().getMessage("parovaniUhradaZmenaVazby",
					"Nelze změnit měnu uhrazujícího dokladu, doklad je použitý k úhradě v jiné měně."));
		}
	}

	/**
	 * The payment total must be non-zero and may be negative only when the project parameter
	 * allows it. An explicit castkaUhrada must be non-zero. Its sign is adjusted by
	 * WSMath.adjustSign against the payment's remaining amount and stored back. Its absolute value
	 * may not exceed that remaining amount: for example, 600 against 500 fails with
	 * parovaniCastkaLimit.
	 */
	private void checkCastkaUhrada(ParovaniUhradParams p, ParovaniUhradHelper helper) throws WSBusinessException {
		UctoProject uctoProject = (UctoProject) voBl().getProject();
		
		if (isZero(WSMath.bd(p.getUhrazujiciDokl().getSumCelkem()))) {
			throw new WSBusinessException(voBl().getMessage("parovaniCastkaBanNenulova",
					"Částka na uhrazujícím [%p] nesmí být nulová.", p.getUhrazujiciDokl()));
		}
		
		if (p.getUhrazujiciDokl().getSumCelkem() < 0 
				&& uctoProject.getParamProvider()
				.isNotTrue(ParamConstants.Parameter.PAROVANI_ZAPORNE_UHRADY_POVOLENO)) {
			String msg = voBl().getMessage("parovaniCastkaUhrZaporna",
					"Úhrada se zápornou částkou není povolena.");
			throw new WSBusinessException(msg);	
		}

		BigDecimal castkaUhrada = p.getCastkaUhrada();
		// Without an explicit amount there is nothing more to check; provedSparovani later fills
		// in the remaining amount.
		if (castkaUhrada == null) {
			return;
		}

		if (isZero(castkaUhrada)) {
			throw new WSBusinessException(voBl().getMessage("parovaniCastkaUhrNula", "Částka úhrady nesmí být nulová."));
		}

		BigDecimal zbyva = WSMath.bd(helper.getZbyvaSparovatUhradou(p.getUhrazujiciDokl()));

		castkaUhrada = WSMath.adjustSign(zbyva, p.getCastkaUhrada());
		p.setCastkaUhrada(castkaUhrada);
		if (gt(castkaUhrada.abs(), zbyva.abs())) {
			throw new WSBusinessException(voBl().getMessage("parovaniCastkaLimit",
					"Částka úhrady %p nesmí prekročit disponibilní částku %p uhrazujícího dokladu [%p].", //
					castkaUhrada, zbyva, p.getUhrazujiciDokl()));
		}
	}
	
	/**
	 * Each invoice must still have something to pay. An explicit castka is sign-adjusted against
	 * the remaining amount. A castka equal to that amount is reset to null, meaning the whole
	 * amount. For example, with 1000 remaining, castka 1000 becomes null and castka 1200 fails
	 * with parovaniCastkaDoklFakLimit.
	 */
	private void checkCastkyFaktur(ParovaniUhradParams p, ParovaniUhradHelper helper) throws WSBusinessException {
		for (ParDoklFak par : p.getUhrazovaneFaks()) {
			BigDecimal zbyva = WSMath.bd(helper.getZbyvaUhraditUhradou(par.getFak())); 
			if (isZero(zbyva)) {
				throw new WSBusinessException(voBl().getMessage("parovaniCastkaFakNenulova",
						"Částka na uhrazovaném [%p] nesmí být nulová.", par.getFak()));
			}
			if (par.getCastka() != null) {
				par.setCastka(WSMath.adjustSign(zbyva, par.getCastka()));
			}
			if (eq(zbyva, par.getCastka())) {
				par.setCastka(null);
			}
			if (par.getCastka() != null && gt(par.getCastka().abs(), zbyva.abs())) {
				throw new WSBusinessException(voBl().getMessage("parovaniCastkaDoklFakLimit",
						"Uhrazovaná částka %p na dokladu [%p] překračuje"
								+ " částku, kterou zbývá uhradit %p.",
						par.getCastka(), par.getFak(), zbyva));
			}
		}
	}

	/**
	 * Returns false when no invoice has an existing payment link to this payment, so the pairing
	 * proceeds. Returns true when the existing links match the request, so nothing is written.
	 * Throws the unpair-first message when existing links conflict with the request. A link whose
	 * amount differs from an explicit castka is only recorded in partial-remainder mode; in other
	 * modes it throws immediately.
	 */
	private boolean checkIsIdempotent(ParovaniUhradParams p, ParovaniUhradHelper parovaniHelper)
			throws WSBusinessException {
		DoklInt uhr = p.getUhrazujiciDokl();
		List<Integer> idsCastkaOk = new ArrayList<>();
		List<Integer> idsCastkaNotOk = new ArrayList<>();
		for (ParDoklFak par : p.getUhrazovaneFaks()) {
			DoklFak fak = par.getFak();
			for (VazbaDokl vaz : getVazbyDoklUhradou(fak, uhr)) {
				// kolekce obsahuje pouze vazby úhrad, typ vazby proto není nutné znovu kontrolovat
				if (par.getCastka() != null && !eq(WSMath.bd(vaz.getCastka()), par.getCastka())) {
					if (p.isCastecnaUhradaZbytek()) {
						idsCastkaNotOk.add(fak.getId());
					} else {
						throw new WSBusinessException(voBl().getMessage("parovaniVazbaExistuje",
								"Vazba na doklad [%p] již existuje na částku %p.", fak, vaz.getCastka()));
					}
				} else {
					idsCastkaOk.add(fak.getId());
				}
			}
		}
		
		String odparujMsg = voBl().getMessage("parovaniSparovatOdparovat",
				"Pro změnu spárování úhrady je nutné nejdříve provést odpárování.");

		// The remainder-link check runs even when no payment links exist.
		checkZbytekZauctovatIsIdempotent(p); 
		
		if (idsCastkaOk.size() + idsCastkaNotOk.size() > 0) {
			if (p.isCastecnaUhradaZbytek()) {
				// In partial-remainder mode at most one mismatching link is tolerated; the pairing
				// is then treated as already done.
				if (idsCastkaNotOk.size() > 1) {
					throw new WSBusinessException(odparujMsg);
				}
				return true;
			}
			
			// Recomputes the remainder from the current amounts; a non-zero value means the
			// request differs from the existing pairing.
			if (p.isNesmiNastatZbytek()) {
				BigDecimal zbytekCastka = calcZbytek(p, parovaniHelper);
				if (isNotZero(zbytekCastka)) {
					throw new WSBusinessException(odparujMsg);
				}
			}
			// Compares the count of matching links with the number of invoices.
			if (idsCastkaOk.size() == p.getUhrazovaneFaks().size()) {
				return true;
			} else {
				throw new WSBusinessException(odparujMsg);
			}
		}

		return false;
	}
	
	/**
	 * The last ZB link on the payment gives the booked remainder. In accounted-remainder mode,
	 * existing payment links must sum to the payment total plus the absolute remainder: for
	 * example, total 1000 with a remainder link of -50 needs links summing to 1050. In other modes
	 * any ZB link fails.
	 */
	private void checkZbytekZauctovatIsIdempotent(ParovaniUhradParams p) throws WSBusinessException {
		DoklInt uhr = p.getUhrazujiciDokl();
		String odparujMsg = voBl().getMessage("parovaniSparovatOdparovat",
				"Pro změnu spárování úhrady je nutné nejdříve provést odpárování.");
		
		BigDecimal zbytekVazba = null;
		for (VazbaDokl vaz : uhr.getVazbyDokl()) {
			if ("typVazbyDokl.ZB".equals(vaz.getTypVazbyK())) {
				zbytekVazba = WSMath.bd(vaz.getCastka());
			}
		}
		
		BigDecimal sumVazby = ZERO;
		for (ParDoklFak par : p.getUhrazovaneFaks()) {
			for (VazbaDokl vaz : getVazbyDoklUhradou(par.getFak(), uhr)) {
				sumVazby = sumVazby.add(WSMath.bd(vaz.getCastka()));
			}
		}
		
		// The total is taken in the payment's foreign currency when it has one, otherwise in
		// domestic currency.
		BigDecimal sumUhrada = ((DoklIntBLImpl)voBl()).isCiziMena(uhr) 
				? WSMath.bd(uhr.getSumCelkemMen()) : WSMath.bd(uhr.getSumCelkem());
		
		if (p.isZauctovatZbytek()) {
			BigDecimal zbytek = defaultIfNull(zbytekVazba, ZERO).abs();
			if (isNotZero(sumVazby) && ne(sumVazby, sumUhrada.add(zbytek))) {
				throw new WSBusinessException(odparujMsg);
			}
		}
		else {
			if (zbytekVazba != null) {
				throw new WSBusinessException(odparujMsg);
			}
		}
	}

	/**
	 * Keeps only links of type uhrada whose idTabB equals the payment's id.
	 */
	private Set<VazbaDokl> getVazbyDoklUhradou(DoklFak fak, DoklInt uhr) {
		Set<VazbaDokl> vazbaDokls = new HashSet<>();
		for (VazbaDokl vaz : fak.getVazbyDokl()) {
			if ("typVazbyDokl.uhrada".equals(vaz.getTypVazbyK()) && vaz.getIdTabB() == uhr.getId()) {
				vazbaDokls.add(vaz);
			}
		}
		return vazbaDokls;
	}

	/**
	 * Walks the invoices and spends the payment's remaining amount on each, taking the smaller of
	 * what is left and what the invoice needs (credit notes negated). A positive result means
	 * overpayment and a negative one underpayment. For example, payment 1000 and one invoice
	 * needing 800 give 800+200-800 = 200. Payment 500 against 800 gives 500+0-800 = -300 in the
	 * default mode, but 0 in strict partial mode, where only the used 500 counts as paid.
	 */
	private BigDecimal calcZbytek(ParovaniUhradParams p, ParovaniUhradHelper parovaniUhrad) {

		BigDecimal zbyvaSparovatInt = WSMath.bd(parovaniUhrad.getZbyvaSparovatUhradou(p.getUhrazujiciDokl(), p.getCastkaUhrada()));
		BigDecimal uhrazenoFaks = ZERO;

		BigDecimal pozadovanoFaksMin = ZERO;
		BigDecimal pozadovanoFaksMax = ZERO;

		BigDecimal pouzitoUhr = ZERO;

		for (ParDoklFak par : p.getUhrazovaneFaks()) {

			BigDecimal zbyvaUhraditUhradou = 
					WSMath.bd(parovaniUhrad.getZbyvaUhraditUhradou(par.getFak()));

			// castka counts only explicit amounts (null as zero), while zbyvaUhraditFak falls back
			// to the invoice's whole remaining amount.
			BigDecimal castka = defaultIfNull(par.getCastka(), ZERO);
			BigDecimal zbyvaUhraditFak = defaultIfNull(par.getCastka(), zbyvaUhraditUhradou);

			if (par.isDobropis()) {
				castka = castka.negate();
				zbyvaUhraditFak = zbyvaUhraditFak.negate();
			}

			BigDecimal uhrada = min(zbyvaSparovatInt, zbyvaUhraditFak);
			pouzitoUhr = pouzitoUhr.add(uhrada);

			pozadovanoFaksMin = pozadovanoFaksMin.add(castka);
			pozadovanoFaksMax = pozadovanoFaksMax.add(zbyvaUhraditFak);

			BigDecimal uhrazeno = zbyvaUhraditFak;
			// In strict partial mode, or when accounting a remainder for an explicit castka, an
			// invoice counts as paid only by the part of the payment actually used.
			if (p.isSktriktniCastecnaUhradaZbytek() || (p.isZauctovatZbytek() && par.getCastka() != null)) {
				uhrazeno = uhrada;
			}
			uhrazenoFaks = uhrazenoFaks.add(uhrazeno);

			zbyvaSparovatInt = zbyvaSparovatInt.subtract(uhrada);

			// Strict partial mode stops once the payment is used up, leaving later invoices out of
			// the sums.
			if (p.isSktriktniCastecnaUhradaZbytek() && isZero(zbyvaSparovatInt)) {
				break;
			}
		}

		BigDecimal zbytek;
		// With several invoices in strict partial mode, when the explicit amounts equal what was
		// paid, the remainder is only the used payment minus the paid amount.
		if (p.isViceFaktur() && p.isSktriktniCastecnaUhradaZbytek() && eq(pozadovanoFaksMin, uhrazenoFaks)) {
			zbytek = pouzitoUhr.subtract(uhrazenoFaks);
		}
		else if (p.isZauctovatZbytek()) {
			// The accounted-remainder mode compares against the full requested amounts, including
			// the invoices' whole remaining amounts where no castka was given.
			zbytek = pouzitoUhr.add(zbyvaSparovatInt).subtract(pozadovanoFaksMax);
		}
		else {
			zbytek = pouzitoUhr.add(zbyvaSparovatInt).subtract(uhrazenoFaks);
		}
		return zbytek;
	}

	/**
	 * Stores in the pair the amount to pay and whether the payment is partial. An explicit castka
	 * makes it partial when the helper allows it or the mode accounts or ignores the remainder.
	 * Without castka, an accounting invoice is partial only in partial-remainder mode when the
	 * helper allows it, and never in ignore mode; a non-accounting invoice follows the helper
	 * alone.
	 */
	private void prepareCastkaUhrada(ParDoklFak par, ParovaniUhradParams p, ParovaniUhradHelper parovaniUhrad) {
		DoklFak fak = par.getFak();
		DoklInt uhr = p.getUhrazujiciDokl();

		BigDecimal castkaUhrady = WSMath.bd(parovaniUhrad
				.calcParUhradu(uhr, fak, par.getCastka(), p.getCastkaUhrada()));
		par.setCastkaUhrada(castkaUhrady);

		// A zero amount in partial-remainder mode returns early; provedSparovani then warns and
		// stops.
		if (isZero(castkaUhrady) && p.isCastecnaUhradaZbytek()) {
			return; 
		}

		boolean castecnaUhradaAvailable = parovaniUhrad.isCastecnaUhradaAvailable(uhr, fak,
				par.getCastka(), p.getCastkaUhrada());

		boolean castecnaUhrada;
		if (par.getCastka() != null) {
			castecnaUhrada = castecnaUhradaAvailable || p.isZauctovatZbytek() || p.isIgnorovatZbytek();
		}
		else {
			if (fak.isUcetni() && p.isIgnorovatZbytek()) {
				castecnaUhrada = false;
			}
			else {
				castecnaUhrada = fak.isUcetni() ? p.isCastecnaUhradaZbytek() && castecnaUhradaAvailable : castecnaUhradaAvailable;
			}
		}

		par.setCastecnaUhrada(castecnaUhrada);

		// An explicit castka overrides the computed amount when the remainder is accounted or
		// ignored. Otherwise, a non-partial accounting invoice is paid its whole remaining amount.
		if (par.getCastka() != null && (p.isZauctovatZbytek() || p.isIgnorovatZbytek())) {
			par.setCastkaUhrada(par.getCastka());
		} else if (fak.isUcetni() && !castecnaUhrada) {
			par.setCastkaUhrada(WSMath.bd(parovaniUhrad.getZbyvaUhraditUhradou(fak)));
		}
	}

	/**
	 * Chooses the remainder difference. An accounting invoice accounting a remainder gets a
	 * remainder document, unless it is an underpayment in partial-remainder mode. A positive
	 * remainder on a non-accounting invoice, or an ignored or positive partial remainder on an
	 * accounting one, gets the ignore marker. In every other case rozdil stays unset.
	 */
	private void prepareZbytekIfNeeded(ParovaniUhradParams p, ParovaniUhradHelper parovaniUhrad) throws WSBusinessException {
		boolean isUcetni = p.getPrvniUhrazovanaFak().isUcetni();
		boolean isCastecnaUhrada = p.isCastecnaUhradaZbytek() && isNeg(p.getZbytekCastka());

		if (isUcetni && p.isZauctovatZbytek() && p.isZbytek() && !isCastecnaUhrada) {
			prepareZbytekTypDokl(p, parovaniUhrad);
			Rozdil rozdil = Rozdil.zbytekRozdil(p.getZbytekTypDokl(), //
					p.getZbytekRada(), p.getZbytekCastka(), voBl());
			p.setRozdil(rozdil);
		} 
		else if (!isUcetni && (p.isIgnorovatZbytek() || p.isZauctovatZbytek()) && isPos(p.getZbytekCastka())) {
			p.setRozdil(Rozdil.ignorovatRozdil());
		}
		else if (isUcetni && (p.isIgnorovatZbytek() && p.isZbytek()
				|| p.isCastecnaUhradaNeboIgnorovatZbytek() && isPos(p.getZbytekCastka()))) {
			p.setRozdil(Rozdil.ignorovatRozdil());
		}
	}

	/**
	 * Fallback order for the type: the explicit single type, then the profit or loss type chosen
	 * by the sign, then the helper's default. The series falls back to the type's radaPrijem, then
	 * its radaVydej.
	 */
	private void prepareZbytekTypDokl(ParovaniUhradParams p, ParovaniUhradHelper parovaniUhrad) {
		boolean isZisk = ParovaniUhradHelper.isZbytekZisk(p.getUhrazujiciDokl(), p.getZbytekCastka());
		if (p.getZbytekTypDokl() == null && p.getZbytekTypDoklZisk() != null && p.getZbytekTypDoklZtrata() != null) {
			p.setZbytekTypDokl(isZisk ? p.getZbytekTypDoklZisk() : p.getZbytekTypDoklZtrata());
		}
		if (p.getZbytekTypDokl() == null) {
			p.setZbytekTypDokl(parovaniUhrad.getTypDoklProZbytek(isZisk));
		}
		if (p.getZbytekRada() == null && p.getZbytekTypDokl() != null) {
			p.setZbytekRada(defaultIfNull( //
					p.getZbytekTypDokl().getRadaPrijem(),
					p.getZbytekTypDokl().getRadaVydej()));
		}
	}

	/**
	 * Only an accounting invoice where the payment or the invoice is in a foreign currency can
	 * carry an exchange-rate difference. It is computed from the real paid amount and the
	 * remainder difference. A non-zero difference takes the single type, else the profit or loss
	 * type by its sign, else the helper's default. Its series falls back to the type's radaPrijem.
	 * Otherwise the pair's values are reset.
	 */
	private void prepareKurzovyRozdil(ParDoklFak par, ParovaniUhradParams p, final ParovaniUhradHelper parovaniUhrad)
			throws WSBusinessException {
		DoklIntBLImpl doklIntBL = (DoklIntBLImpl) voBl();
		DoklFak fak = par.getFak();
		DoklInt uhr = p.getUhrazujiciDokl();

		if (fak.isUcetni() && (doklIntBL.isCiziMena(uhr) || doklIntBL.isCiziMena(fak))) {
			double parUhrada = castkaUhradaReal(par, p).doubleValue();
			double krCastka = parovaniUhrad.calcKurzovyRozdil(uhr, fak, parUhrada, p.getRozdil(), true);
			if (krCastka != 0) {
				par.setKrCastkaFromDouble(krCastka);
				par.setKrTypDokl(p.getKrTypDokl());
				par.setKrRada(p.getKrRada());

				if (par.getKrTypDokl() == null && p.getKrTypDoklZisk() != null && p.getKrTypDoklZtrata() != null) {
					boolean isZisk = KurzovyRozdilHelper.isKurzovyZisk(fak, krCastka);
					par.setKrTypDokl(isZisk ? p.getKrTypDoklZisk() : p.getKrTypDoklZtrata());
				}
					
				if (par.getKrTypDokl() == null) {
					par.setKrTypDokl(parovaniUhrad.createKurzovyRozdilHelper().getTypDoklProKurzRozdil(fak, krCastka));
				}

				if (par.getKrRada() == null && par.getKrTypDokl() != null) {
					par.setKrRada(par.getKrTypDokl().getRadaPrijem());
				}
			} 
			else {
				par.resetKrValues();
			}
		} 
		else {
			par.resetKrValues();
		}
	}

	/**
	 * When the remainder is accounted or ignored, an explicit castka replaces the computed paid
	 * amount.
	 */
	private BigDecimal castkaUhradaReal(ParDoklFak par, ParovaniUhradParams p) {
		BigDecimal castkaUhrada = par.getCastkaUhrada();
		if (p.isZauctovatZbytek() || p.isIgnorovatZbytek()) {
			if (par.getCastka() != null) {
				castkaUhrada = par.getCastka();
			}
		}
		return castkaUhrada;
	}

	/**
	 * Resolves the payment and the set of invoices now. Listing no invoice means every pairing of
	 * the payment is removed in go().
	 */
	public Action odparovani(Element odparovani) throws WSBusinessException {

		DoklIntBLImpl doklIntBL = (DoklIntBLImpl) voBl();
		DoklFakBLImpl doklFakBL = (DoklFakBLImpl) doklIntBL.getVoBL(UctoFormConstants.DOKLFAK_UHRADY_MODULFREE_ID);

		final DoklInt uhrazujiciDokl = presetUhrazujiciDokl == null //
				? find(odparovani, "uhrazujiciDokl", doklIntBL) //
				: presetUhrazujiciDokl;

		final Set<DoklFak> uhrazovaneFak = new HashSet<>(findImpls(odparovani, //
				UHRAZOVANA_FAK, doklFakBL, isIgnoreErrors()));

		DoklIntBLImpl modulDoklIntBL = (DoklIntBLImpl) doklIntBL.getVoBL(DokladBLImpl.getFormIdForVO(uhrazujiciDokl));

		return new Odparovani(modulDoklIntBL, uhrazujiciDokl, uhrazovaneFak);
	}

	/**
	 * Removes pairings of one payment through the module BL chosen from the payment's form id.
	 */
	public static final class Odparovani implements Action {

		private final DoklIntBLImpl doklIntBL;
		private final DoklInt uhrazujiciDokl;
		private final Set<DoklFak> uhrazovaneFak;

		public Odparovani(DoklIntBLImpl doklIntBL, DoklInt uhrazujiciDokl, Set<DoklFak> uhrazovaneFak) {
			super();
			this.doklIntBL = doklIntBL;
			this.uhrazujiciDokl = uhrazujiciDokl;
			this.uhrazovaneFak = uhrazovaneFak;
		}

		@Override
		public void go() throws WSBusinessException {
			DoWithFlushMode.onWrite(doklIntBL, new DoWithFlushMode.Callback() {
				@Override
				public void run() throws WSBusinessException {
					// A null or empty set removes every pairing; otherwise only the listed
					// invoices are unpaired, all within one onWrite call.
					if (uhrazovaneFak != null && !uhrazovaneFak.isEmpty()) {
						for (DoklFak uhrazovanaFak : uhrazovaneFak) {
							doklIntBL.updateDokladyAndDeleteSparovaniUhrady(uhrazujiciDokl, uhrazovanaFak);
						}
					} else {
						doklIntBL.updateDokladyAndDeleteAllSparovaniUhrady(uhrazujiciDokl);
					}
				}
			});
		}
	}

	/**
	 * The element is unmarshalled with JAXB into Preplatek, and a JAXBException becomes a
	 * WSBusinessException. The payment's links are initialised before validation. The remaining
	 * amount, computed once, chooses the document-type form, the movement type and the series
	 * form. The type and series lookups throw when not found, so only the final write is deferred.
	 */
	public Action preplatek(Element preplatekXml) throws WSBusinessException {
		Preplatek preplatek;
		try {
			preplatek = WSXMLLoader.unmarshal(preplatekXml, Preplatek.class);
		} catch (JAXBException e) {
			throw new WSBusinessException(e.getMessage(), e);
		}

		DoklIntBLImpl doklIntBL = (DoklIntBLImpl) voBl();
		final DoklInt uhrazujiciDokl = presetUhrazujiciDokl == null //
				? find(preplatekXml, "uhrazujiciDokl", doklIntBL)
				: presetUhrazujiciDokl;

		int uhrazujiciDoklFormId = DokladBLImpl.getFormIdForVO(uhrazujiciDokl);
		DoklIntBLImpl modulDoklIntBL = (DoklIntBLImpl) doklIntBL.getVoBL(uhrazujiciDoklFormId);

		final ParovaniUhradHelper helper = modulDoklIntBL.getParovaniUhrad();
		helper.initDoklIntVazbyUhrady(uhrazujiciDokl);
		helper.validacePreplatek(uhrazujiciDokl);

		final double zbyvaSparovat = helper.getZbyvaSparovatUhradou(uhrazujiciDokl);
		final int typDoklFormId = helper.getPreplatekTypDoklFormId(uhrazujiciDokl, zbyvaSparovat);

		TypDoklBLImpl typDoklBL = (TypDoklBLImpl) doklIntBL.getVoBL(typDoklFormId);
		final TypDokl typDokl = new FindObjectLikeImport<TypDokl>(typDoklBL).withIdParamName("typDokl")
				.throwExceptionIfNotFound().forString(preplatek.getTypDokl());

		final Rada rada = getRada(preplatek, helper, uhrazujiciDokl, zbyvaSparovat, doklIntBL, typDokl);

		return new Action() {
			@Override
			public void go() throws WSBusinessException {
				DoWithFlushMode.onWrite(doklIntBL, new DoWithFlushMode.Callback() {
					@Override
					public void run() throws WSBusinessException {
						helper.vytvorSpojeniPreplatek(uhrazujiciDokl, typDokl, rada);
					}
				});
			}
		};
	}

	/**
	 * Without a rada element, the series is derived from the document type and the movement type
	 * for the remaining amount. Otherwise the given value is looked up in the series form the
	 * helper selects, failing when not found.
	 */
	private Rada getRada(Preplatek preplatek, ParovaniUhradHelper helper, DoklInt uhrazujiciDokl, double zbyvaSparovat, DokladBLImpl dokladBL, TypDokl typDokl)
			throws WSBusinessException {
		Rada rada = null;
		if (preplatek.getRada() == null) {
			String typPohybuK = helper.getPreplatekTypPohybuK(uhrazujiciDokl, zbyvaSparovat);
			rada = dokladBL.getRadu(typDokl, typPohybuK);
		} else {
			int radaFormId = helper.getPreplatekRadaFormId(uhrazujiciDokl, zbyvaSparovat);
			RadaBLImpl radaBL = (RadaBLImpl) voBl().getVoBL(radaFormId);
			rada = new FindObjectLikeImport<Rada>(radaBL).withIdParamName("rada")
					.throwExceptionIfNotFound().forString(preplatek.getRada());
		}
		return rada;
	}
}
