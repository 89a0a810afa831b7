/*
 * Builds and links the line items that deduct advance payments from invoices, and generates the
 * documents around them: ZDDs made from a payment and its paid advances, invoices made from
 * advances, and advances made from a payment. An instance is bound either to the payment-side BL
 * (DoklIntBLImpl) or to the invoice-side BL (DoklFakBLImpl), and several operations check that
 * their side is present before working. Every deduction item goes through the same pipeline:
 * createOdpocetPolFak attaches a new item to the invoice, setDph picks rate and VAT
 * classification, setCastky stores negated amounts and setUcty picks the accounts. ZDD deductions
 * are split per VAT rate by matching the ZDD's remaining amounts against the invoice's amounts in
 * up to three phases, with both DokladCastky objects shrinking as items are made. ZDD generation
 * takes callbacks (VoChooser, CisDosleOption, ZddCastkySetter, ZddSaver) through which the caller
 * confirms values, adjusts amounts, cancels or saves the result.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSInfoException;
import cz.talretro.service.WSWarningException;
import cz.talretro.service.dok.OdpocetZalohArrayConstants;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladCastky;
import cz.talretro.service.dok.impl.DokladCopyUtil;
import cz.talretro.service.dok.impl.PolFakBLImpl;
import cz.talretro.service.dok.impl.PolozkaCastky;
import cz.talretro.service.dok.impl.TypCeny;
import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.util.DphCalculatorUtil.MultiDphCalculator;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Ucet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Triple;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParovaniZalohHelper implements OdpocetZalohArrayConstants {

	private static final Logger LOG = LoggerFactory.getLogger(ParovaniZalohHelper.class);

	/**
	 * Exactly one of the two BL fields is non-null, depending on the constructor used; methods
	 * working on invoices use doklFakBL, those generating ZDDs or advances from a payment use
	 * doklIntBL.
	 */
	private DoklIntBLImpl doklIntBL;
	private DoklFakBLImpl doklFakBL;

	/**
	 * Payment-side binding, needed by createZDD, vytvorZDD, fillCastkyZdd, findZalohyProFakturu
	 * and createZaloha; the methods guarded by a doklFakBL check then throw
	 * UnsupportedOperationException.
	 */
	public ParovaniZalohHelper(DoklIntBLImpl doklBL) {
		this.doklIntBL = doklBL;
		this.doklFakBL = null;
	}

	/**
	 * Invoice-side binding, used for building deduction items, for automatic deductions and for
	 * finding ZDD-ready advances; methods guarded by a doklIntBL check then throw
	 * UnsupportedOperationException.
	 */
	public ParovaniZalohHelper(DoklFakBLImpl doklBL) {
		this.doklFakBL = doklBL;
		this.doklIntBL = null;
	}

	/**
	 * Result of one automatic deduction in createAutomatickeOdpocty: doklad holds the source
	 * document id as text, bZaloha marks a non-accounting advance, castky holds the deductible
	 * amounts, and either polozky (the created items) or warning (when nothing could be deducted)
	 * is filled.
	 */
	public static class Odpocet {
		public String doklad;
		public String extId;

		public boolean bZaloha;

		/**
		 * Per-rate amounts in the array layout that createPolFakFromZdd reads: index 0 basic rate,
		 * 1 reduced, 2 exempt, 3 second reduced.
		 */
		public Double[] castky;

		public boolean isCastkyVseDostupne;
		/**
		 * Je vsude zadana castka bez dane?
		 */
		public boolean isCastkyBezDph;

		public boolean isPrijmoutDoporuceni;
		public DoklFak zaloha;

		public List<PolozkaOdpoctu> polozky;

		public OdpoctovaSkupPlneni skupPlneni;

		public String warning;

		public Odpocet(String doklad, String extId) {
			this.doklad = doklad;
			this.extId = extId;
		}

		/**
		 * Totals castky through WSMath.sum; createAutomatickeOdpocty caps a non-accounting
		 * advance's deduction at the lesser of this sum and the invoice's remaining amount.
		 */
		public BigDecimal getSumCastky() {
			return WSMath.sum(castky);
		}
	}

	/**
	 * Callback for vytvorFakturu, run after the advances were copied onto the new invoice;
	 * returning false makes vytvorFakturu return null before any deduction items are created.
	 */
	@FunctionalInterface
	public static interface DoplneniVyrobnichCisel {

		boolean doplnVyrCisla(DoklFak newDokl) throws WSBusinessException;
	}

	/**
	 * Sums the remaining amounts with WSMath.sum and rounds the result with WSMath.roundFraction.
	 */
	public double sumCastkaOdpocet(Double[] zbyvaOdpoc) {
		return WSMath.roundFraction(WSMath.sum(zbyvaOdpoc).doubleValue());
	}

	/**
	 * True for an advance invoice or proforma when zaloha is set, or for a ZDD when zdd is set;
	 * for example ("typDokladu.zdd", true, false) gives false because only the advance types are
	 * accepted.
	 */
	public static boolean isTypDoklZalohyOrZdd(String typDoklK, boolean zaloha, boolean zdd) {
		return (zaloha && ("typDokladu.zalohFaktura".equals(typDoklK) || "typDokladu.proforma".equals(typDoklK)))
				|| (zdd && "typDokladu.zdd".equals(typDoklK));
	}

	public static boolean isTypDoklZalohyOrZdd(String typDoklK) {
		return isTypDoklZalohyOrZdd(typDoklK, true, true);
	}

	public static boolean isTypDoklZdd(String typDoklK) {
		return isTypDoklZalohyOrZdd(typDoklK, false, true);
	}

	/**
	 * A non-accounting advance is neither posted (isUcetni) nor a ZDD; createAutomatickeOdpocty
	 * deducts such advances with one item via createPolFakFromZaloha and splits all others per VAT
	 * rate via createPolFakFromZdd.
	 */
	public static boolean isNeucetniZaloha(DoklFak zaloha) {
		return !zaloha.isUcetni() && !isTypDoklZdd(zaloha.getTypDokl().getTypDoklK());
	}

	private void throwIfParovaniZalohNotSupported(DoklFak doklad, DoklFak zaloha) throws WSBusinessRTException {
		throwIfParovaniZalohNotSupported(doklad, zaloha, true);
	}

	/**
	 * Checks in this order: the invoice must have items, the two documents must pass
	 * checkForRuzneMeny, the invoice must not itself be an advance, proforma or ZDD, and with
	 * testTypZal the source must be one of those three types. Each failure throws
	 * WSBusinessRTException with a localized message; testTypZal is false when the source is an
	 * ordinary item's invoice.
	 */
	private void throwIfParovaniZalohNotSupported(DoklFak doklad, DoklFak zaloha, boolean testTypZal) throws WSBusinessRTException {
		if (doklad.isBezPolozek()) {
			throw new WSBusinessRTException(doklFakBL.getMessage("odpocetNelzeBezpolozkovy", "Nelze odpočítavat zálohu od bezpoložkového dokladu."));
		}
		if (!doklFakBL.checkForRuzneMeny(doklad, zaloha)) {
			throw new WSBusinessRTException(doklFakBL.getMessage("odpocetNelzeJinaMena", "Nelze odpočítavat zálohu od dokladu v jiné měně."));
		}
		String typDokl = doklad.getTypDokl().getTypDoklK();
		String typZal = zaloha.getTypDokl().getTypDoklK();
		if ("typDokladu.zalohFaktura".equals(typDokl) || "typDokladu.proforma".equals(typDokl) || "typDokladu.zdd".equals(typDokl)) { //NOI18N
			throw new WSBusinessRTException(doklFakBL.getMessage("odpocetNelzeOdZalohy", "Nelze odpočítavat zálohu od jiné zálohy.")); //NOI18N
		}
		if (testTypZal && (!"typDokladu.zalohFaktura".equals(typZal) && !"typDokladu.proforma".equals(typZal) && !"typDokladu.zdd".equals(typZal))) { //NOI18N
			throw new WSBusinessRTException(doklFakBL.getMessage("odpocetNelzeNeniZaloha", "Nelze odpočítavat doklad, který není zálohou.")); //NOI18N
		}
	}

	/**
	 * Returns the deduction items already linked to the advance under the given link type, through
	 * the document-link BL obtained from the invoice-side BL.
	 */
	public List<PolFak> findOdpoctyZalohy(DoklFak zaloha, String typVazby) throws WSDaoException {
		VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) doklFakBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
		return vazbaBL.findOdpoctyZalohy(zaloha, typVazby);
	}

	/**
	 * Deducts the whole advance: its foreign-currency total when the advance is in a foreign
	 * currency, otherwise its base-currency total.
	 */
	public PolozkaOdpoctu createPolFakFromZaloha(DoklFak doklad, DoklFak zaloha) throws WSBusinessException {
		double castka = doklFakBL.isCiziMena(zaloha) ? zaloha.getSumCelkemMen() : zaloha.getSumCelkem();
		return createPolFakFromZaloha(doklad, zaloha, castka);
	}

	/**
	 * Creates one deduction item for castka with zero VAT and attaches it to doklad. The base
	 * account is the counter account of the first payment linked to the advance by
	 * "typVazbyDokl.uhradaZALOHY"; with no such payment it stays null and setUcty receives a null
	 * base account.
	 */
	public PolozkaOdpoctu createPolFakFromZaloha(DoklFak doklad, DoklFak zaloha, double castka) throws WSBusinessException {
		if (doklFakBL == null) {
			throw new UnsupportedOperationException("Unsupported operation when doklFakBL not initialized");
		}

		throwIfParovaniZalohNotSupported(doklad, zaloha);

		VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) doklFakBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
		
		Ucet protiUcet = null;
		try {
			List<DoklInt> uhrady = vazbaBL.findUhrazujiciDoklady(zaloha, "typVazbyDokl.uhradaZALOHY");
			// Only the first found payment is consulted; it must come from the BAN or POK module,
			// and any other module raises UnsupportedOperationException, which the catch below
			// does not intercept.
			if (!uhrady.isEmpty()) {
				DoklInt uhrada = uhrady.get(0);
				int uhradaFormId;
				if ("BAN".equals(uhrada.getModul())) {
					uhradaFormId = UctoFormConstants.BAN_AKT_ID;
				} else if ("POK".equals(uhrada.getModul())) {
					uhradaFormId = UctoFormConstants.POK_AKT_ID;
				} else {
					throw new UnsupportedOperationException("Nepodporovaný modul " + uhrada.getModul());
				}

				// The payment is refreshed through the BL of its own module before getProtiUcet is
				// read from it.
				final DoklIntBLImpl uhradaBL = (DoklIntBLImpl) doklFakBL.getVoBL(uhradaFormId);
				uhradaBL.refresh(uhrada);
				protiUcet = uhrada.getProtiUcet();
			}
		} catch (WSBusinessException ex) {
			String errMsg = doklFakBL.getMessage("zalohyChybaHledUhrZalohy", "Chyba při vyhledávání úhrad pro zvolenou zálohu.");
			throw new WSBusinessException(errMsg, ex);
		}

		final boolean bCizi = doklFakBL.isCiziMena(zaloha);

		// The item BL is chosen by the advance's module and closed in the finally block; the
		// created item stays attached to doklad after closing.
		final int polFormId = PolFakBLImpl.getPolDoklFormId(zaloha.getModul());
		final PolFakBLImpl polFakBL = (PolFakBLImpl) doklFakBL.createVoBL(polFormId);
		try {
			PolFak polFak = createOdpocetPolFak(polFakBL, "typPolozky.odpocetZalohy", doklad);
			// The rate comes from doklad.getSazbaDphOsv(); the advance is passed so setDph can
			// keep its VAT classification when the exempt branch applies.
			setDph(polFak, zaloha, doklad.getSazbaDphOsv());
			// VAT is passed as 0.0, so the whole castka is base: castka 1000 is stored as base
			// -1000 and VAT 0.
			setCastky(polFak, polFakBL, bCizi, castka, 0.0);
			setUcty(polFak, protiUcet, null);
			// Names in all languages get the "odpocetZalohy" label with the advance code in place
			// of %p.
			polFakBL.getUctoProject().fillNazvyAbc(polFak, "odpocetZalohy", "Odpočet zálohy %p", zaloha.getKod()); //NOI18N

			PolozkaOdpoctu polOdpoctu = new PolozkaOdpoctu(polFak, zaloha);
			return polOdpoctu;
		} finally {
			polFakBL.close();
		}
	}
	
	/**
	 * One deduction item per source item, keyed by the source item in a HashMap, so the map keeps
	 * no order; a source item listed twice yields two items on doklad but only the later one in
	 * the map.
	 */
	public Map<PolFak, PolozkaOdpoctu> createPolFakFromPolozky(DoklFak doklad, PolFak[] polozky) throws WSBusinessException {
		Map<PolFak, PolozkaOdpoctu> vysl = new HashMap<>();
		for (PolFak polozka : polozky) {
			PolozkaOdpoctu polOdp = createPolFakFromPolozka(doklad, polozka);
			vysl.put(polozka, polOdp);
		}
		return vysl;
	}
	
	/**
	 * Mirrors one item of another invoice: base and VAT are the item's sums (the foreign ones when
	 * its invoice is in a foreign currency), the rate is the item's rate, and the accounts are
	 * copied from it through setUcty's polFrom argument.
	 */
	private PolozkaOdpoctu createPolFakFromPolozka(DoklFak doklad, PolFak polozka) throws WSBusinessException {
		if (doklFakBL == null) {
			throw new UnsupportedOperationException("Unsupported operation when doklFakBL not initialized");
		}

		// testTypZal is false because the item's invoice need not be of an advance type here.
		throwIfParovaniZalohNotSupported(doklad, polozka.getDoklFak(), false);

		final boolean bCizi = doklFakBL.isCiziMena(polozka.getDoklFak());
		final double zakl = bCizi ? polozka.getSumZklMen() : polozka.getSumZkl();
		final double dph = bCizi ? polozka.getSumDphMen() : polozka.getSumDph();

		// Here the item BL follows doklad's module, not the module of the source invoice.
		final int polFormId = PolFakBLImpl.getPolDoklFormId(doklad.getModul());
		final PolFakBLImpl polFakBL = (PolFakBLImpl) doklFakBL.createVoBL(polFormId);
		try {
			final PolFak polFak = createOdpocetPolFak(polFakBL, "typPolozky.odpocetZalohy", doklad);
			setDph(polFak, polozka.getDoklFak(), polozka.getSazbaDph());
			setCastky(polFak, polFakBL, bCizi, zakl, dph);
			
			setUcty(polFak, null, null, polozka);
			
			// Each of the four name slots is labelled in the language that getLangsType gives for
			// it; a null language leaves that slot null.
			String legislationCountryCode = doklFakBL.getUctoProject().getLegislationCountryCode();
			String[] langs = polFakBL.getUctoProject().getLangsType();
			polFak.setNazev(odpocetZalohyNazev(langs[0], legislationCountryCode, polozka.getNazev()));
			polFak.setNazevA(odpocetZalohyNazev(langs[1], legislationCountryCode, polozka.getNazevA()));
			polFak.setNazevB(odpocetZalohyNazev(langs[2], legislationCountryCode, polozka.getNazevB()));
			polFak.setNazevC(odpocetZalohyNazev(langs[3], legislationCountryCode, polozka.getNazevC()));

			final PolozkaOdpoctu polOdpoctu = new PolozkaOdpoctu(polFak, polozka);
			return polOdpoctu;
		} finally {
			polFakBL.close();
		}
	}
	
	/**
	 * Returns null for an unused language slot, otherwise the localized "odpocetZalohy" label with
	 * nazev in place of %p.
	 */
	private String odpocetZalohyNazev(String localeCode, String legislationCountryCode, String nazev) {
		if(localeCode == null) {
			return null;
		} else {
			return WSBundle.getBundle(localeCode, legislationCountryCode).getLabelTitle("odpocetZalohy", "Odpočet zálohy %p", nazev); //NOI18N
		}
	}

	/**
	 * Without castOdpoc the calculator keeps the amounts createDphCalculator gave it for the ZDD.
	 */
	public List<PolozkaOdpoctu> createPolFakFromZdd(DoklFak doklad, DoklFak zdd) throws WSBusinessException {
		return createPolFakFromZdd(doklad, zdd, (Double[]) null);
	}

	/**
	 * Uses totals including VAT, manual (not automatic) mode and all supply groups.
	 */
	public List<PolozkaOdpoctu> createPolFakFromZdd(DoklFak doklad, DoklFak zdd, Double[] castOdpoc) throws WSBusinessException {
		return createPolFakFromZdd(doklad, zdd, castOdpoc, false, false, OdpoctovaSkupPlneni.all());
	}
	
	/**
	 * Builds the calculator for the ZDD with doklad's exchange rate, picks the foreign- or
	 * base-currency calculator, and when castOdpoc is given overwrites its per-rate amounts before
	 * delegating. castOdpoc is read as index 0 basic, 1 reduced, 3 second reduced and 2 exempt;
	 * with cenyBezDph the values are bases, otherwise totals including VAT. applyKurz runs only
	 * for a foreign-currency ZDD, after the overrides.
	 */
	public List<PolozkaOdpoctu> createPolFakFromZdd(DoklFak doklad, DoklFak zdd, Double[] castOdpoc, boolean cenyBezDph, boolean isAutoOdpocet, OdpoctovaSkupPlneni skupPlneni) throws WSBusinessException {
		if (doklFakBL == null) {
			throw new UnsupportedOperationException("Unsupported operation when doklFakBL not initialized");
		}
		throwIfParovaniZalohNotSupported(doklad, zdd);
		
		final boolean bCizi = doklFakBL.isCiziMena(zdd);

		DphCalculatorUtil dphUtil = doklFakBL.createDphCalculator(zdd);
		dphUtil.setKurz(doklad.getKurzZaJednotku());
		MultiDphCalculator dphCalc;
		if (bCizi) {
			dphCalc = dphUtil.getMultiDphCalcProCiziMenu();
		} else {
			dphCalc = dphUtil.getMultiDphCalcProZaklMenu();
		}
		dphCalc.setCoefficientCalcEnabled(false);
		if (castOdpoc != null) {
			if (cenyBezDph) {
				dphCalc.setZklZakl(castOdpoc[0], false);
				dphCalc.setZklSniz(castOdpoc[1], false);
				dphCalc.setZklSniz2(castOdpoc[3], false);
			} else {
				dphCalc.setCelkZakl(castOdpoc[0], true);
				dphCalc.setCelkSniz(castOdpoc[1], true);
				dphCalc.setCelkSniz2(castOdpoc[3], true);
			}
			dphCalc.setOsv(castOdpoc[2]);
		}
		if (bCizi) {
			dphUtil.applyKurz();
		}

		return createPolFakFromZdd(doklad, zdd, dphCalc, cenyBezDph, isAutoOdpocet, skupPlneni);
	}

	public List<PolozkaOdpoctu> createPolFakFromZdd(DoklFak doklad, DoklFak zdd, MultiDphCalculator zddDphCalc) throws WSBusinessException {
		return createPolFakFromZdd(doklad, zdd, zddDphCalc, false, false, OdpoctovaSkupPlneni.all());
	}

	/**
	 * Produces deduction items for doklad from a ZDD. Both sides are reduced to DokladCastky per
	 * rate: castkyNaDokladu from doklad limited to skupPlneni, castkyKOdpoctu from the calculator
	 * after earlier deductions of this ZDD. Unless skupPlneni is of the other type, up to three
	 * matching phases run, each calling createPolozkuOdpoctuForZdd, which subtracts what it
	 * deducted from both sides; whatever is left on the ZDD side then becomes items of its own,
	 * and the items get the selected supply group.
	 */
	public List<PolozkaOdpoctu> createPolFakFromZdd(DoklFak doklad, DoklFak zdd, MultiDphCalculator zddDphCalc, boolean isCalculatorBezDph, boolean isAutoOdpocet, OdpoctovaSkupPlneni skupPlneni) throws WSBusinessException {
		if (doklFakBL == null) {
			throw new UnsupportedOperationException("Unsupported operation when doklFakBL not initialized");
		}
		
		throwIfParovaniZalohNotSupported(doklad, zdd);

		final boolean bCizi = doklFakBL.isCiziMena(zdd);

		final List<PolozkaOdpoctu> polozky = new ArrayList<>();

		// Rates actually present on the invoice items and on the ZDD items, used by getNejnovejsi
		// to pick the latest-valid rate of a given type and percentage; items without a rate are
		// skipped.
		Set<SazbaDph> sazbyDphFaktura = doklad.getPolozkyDokladu().stream()
				.map(PolDokl::getSazbaDph)
				.filter(Objects::nonNull)
				.collect(Collectors.toSet());
		Set<SazbaDph> sazbyDphZdd = zdd.getPolozkyDokladu().stream()
				.map(PolDokl::getSazbaDph)
				.filter(Objects::nonNull)
				.collect(Collectors.toSet());
		
		final DokladCastky castkyNaDokladu = DokladCastky.fromDoklad(doklad, doklFakBL.isCiziMena(doklad), skupPlneni);
		
		final DokladCastky castkyKOdpoctu = getCastkyKOdpoctuZdd(zdd, zddDphCalc, isCalculatorBezDph);
				
		// Percentages must be computed on both sides before the phases match amounts by
		// percentage.
		castkyKOdpoctu.findPolozkyWithNotZeroZkl().forEach(PolozkaCastky::calcSazbuProcenta);
		castkyNaDokladu.findPolozkyWithNotZeroZkl().forEach(PolozkaCastky::calcSazbuProcenta);

		int polFormId = PolFakBLImpl.getPolDoklFormId(zdd.getModul());
		ParamProvider pp = doklFakBL.getUctoProject().getParamProvider();

		// The item BL is selected by the ZDD's module and closed by try-with-resources once all
		// items are built.
		try (PolFakBLImpl polFakBL = (PolFakBLImpl) doklFakBL.createVoBL(polFormId)) {
			
			if(!skupPlneni.isTypeOther()) {

				// 1. kusy, kde je shoda v typu i procentu sazby dph
				for (PolozkaCastky kOdpoctu : castkyKOdpoctu.findPolozkyWithNotZeroZkl()) {
					TypSazby typSazby = kOdpoctu.getTypSazby();

					// Invoice amounts of the same rate type and percentage, preferring those with
					// the same price type; each is deducted in turn, and once the ZDD amount is
					// used up the remaining calls return without an item.
					List<PolozkaCastky> polozkyDokladu = castkyNaDokladu.findNotZeroZaklPreferTypCeny(typSazby, kOdpoctu.getSazbaProcenta(), kOdpoctu.getTypCeny());
					for (PolozkaCastky polozkaDokladu : polozkyDokladu) {
						createPolozkuOdpoctuForZdd(doklad, zdd, kOdpoctu, typSazby, polozkaDokladu, polFakBL, bCizi, polozky, sazbyDphFaktura, sazbyDphZdd, isAutoOdpocet, castkyNaDokladu.getSumCelkem());
					}
				}
	
				// 2. kusy, kdy se líší jen procentuální sazba
				if (pp.isNotTrue(ParamConstants.Parameter.ODPOCET_ZDD_ZAKAZAT_ZMENU_PROC_SAZBY, doklad.getTypDokl())) {
					// Phase 2 runs unless ODPOCET_ZDD_ZAKAZAT_ZMENU_PROC_SAZBY is true for the
					// document type; it pairs amounts of the same rate type whatever their
					// percentage, for example a 21 % ZDD amount with a 15 % invoice amount of that
					// type.
					for (PolozkaCastky kOdpoctu : castkyKOdpoctu.findPolozkyWithNotZeroZkl()) {
						TypSazby typSazby = kOdpoctu.getTypSazby();
	
						// od nejvyšší sazby dph
						for (PolozkaCastky polozkaDokladu : castkyNaDokladu.findNotZeroZaklForTypSazbyOdNejvyssiSazby(typSazby, kOdpoctu.getTypCeny())) {
							createPolozkuOdpoctuForZdd(doklad, zdd, kOdpoctu, typSazby, polozkaDokladu, polFakBL, bCizi, polozky, sazbyDphFaktura, sazbyDphZdd, isAutoOdpocet, castkyNaDokladu.getSumCelkem());
						}
					}
				}
	
				// 3. kusy, kdy se liší typ sazby
				if (pp.isNotTrue(ParamConstants.Parameter.ODPOCET_ZDD_ZAKAZAT_ZMENU_TYPU_SAZBY, doklad.getTypDokl())
						&& pp.isNotTrue(ParamConstants.Parameter.ODPOCET_ZDD_ZAKAZAT_ZMENU_PROC_SAZBY, doklad.getTypDokl())) {
					// Phase 3 also needs ODPOCET_ZDD_ZAKAZAT_ZMENU_TYPU_SAZBY not to be true;
					// every ZDD rate type is tried against every invoice rate type, highest first,
					// and the invoice's type then decides the item's rate and VAT account.
					for (TypSazby typSazbyKOdpoctu : TypSazby.getOdNejvyssi()) {
						for (PolozkaCastky kOdpoctu : castkyKOdpoctu.findNotZeroZaklForTypSazbyOdNejvyssiSazby(typSazbyKOdpoctu)) {
	
							// od nejvyšší sazby dph
							for (TypSazby typSazby : TypSazby.getOdNejvyssi()) {
								for (PolozkaCastky polozkaDokladu : castkyNaDokladu.findNotZeroZaklForTypSazbyOdNejvyssiSazby(typSazby, kOdpoctu.getTypCeny())) {
									createPolozkuOdpoctuForZdd(doklad, zdd, kOdpoctu, typSazby, polozkaDokladu, polFakBL, bCizi, polozky, sazbyDphFaktura, sazbyDphZdd, isAutoOdpocet, castkyNaDokladu.getSumCelkem());
								}
							}
						}
					}
				}
			}
			// u automatickeho odpoctu se zbytek neodpocitava, pokud neni co odpocist nebo od ceho
			if (isAutoOdpocet && (WSMath.isZero(castkyKOdpoctu.getSumCelkem())
					|| WSMath.isZero(castkyNaDokladu.getSumCelkem())) 
					) {
				// In automatic mode with nothing left on either side, only the phase items are
				// returned.
				return polozky;
			}
			 
			// zbytek co tam nebylo s jinou sazbou, procentem a typem sazby
			for (PolozkaCastky kOdpoctu : castkyKOdpoctu.findPolozkyWithNotZeroZkl()) {
				TypSazby typSazby = kOdpoctu.getTypSazby();
				// Any base the phases left on a ZDD amount becomes its own item. VAT of an amount
				// priced with VAT is the total minus the rounded base (total 121.00 and base
				// 100.00 give 21.00); otherwise it is base times the coefficient (100 × 0.21 =
				// 21).
				final double zaklad = WSMath.roundAmountDbl(kOdpoctu.getZkl());
				final double dph;
				if (kOdpoctu.getTypCeny() == TypCeny.S_DPH) {
					// Dopocitane DPH
					dph = WSMath.roundAmountDbl(kOdpoctu.getSumCelkem().subtract(BigDecimal.valueOf(zaklad)));
				} else {
					dph = WSMath.roundAmountDbl(WSMath.multiply(kOdpoctu.getZkl(), kOdpoctu.getSazbaCoeficientCalculated()));
				}

				// The rate is picked among the ZDD's rates since there is no invoice amount to
				// follow; the same rate is stored as the original rate below.
				SazbaDph sazba = getNejnovejsi(kOdpoctu.getSazbaProcenta(), typSazby.getTypSazbyK(), sazbyDphZdd, doklad);

				// pouzije ucet DPH podle ZDD
				final Ucet ucet = typSazby.getDphUcet(zdd);

				// isPreplatek is true whenever the matching phases were allowed to run, so such
				// leftovers may get the overpayment name.
				PolFak polOdpoctu = createPolFakFromZdd(polFakBL, doklad, zdd, sazba, kOdpoctu.getSazbaProcenta(), ucet, bCizi, zaklad, dph, kOdpoctu.getTypCeny(), !skupPlneni.isTypeOther());
				polOdpoctu.setSazbaDphPuv(sazba);
				polozky.add(new PolozkaOdpoctu(polOdpoctu, zdd));
			}

			// The selected supply group is set on every collected item, phase and remainder items
			// alike.
			polozky.forEach(p -> p.getPolOdpocet().setSkupPlneni(skupPlneni.getSelectedSkupPlneni()));
			return polozky;
		}		
	}

	/**
	 * Spočte částky k odpočtu ze ZDD rozdělené podle sazeb DPH, po zohlednění již provedených odpočtů této ZDD.
	 * Částku, kterou se nepodaří rozdělit do položek ZDD, přidá jako samostatnou položku.
	 * @throws WSBusinessException
	 */
	private DokladCastky getCastkyKOdpoctuZdd(DoklFak zdd, MultiDphCalculator zddDphCalc, boolean isBezDph) throws WSBusinessException {
		
		final boolean isCiziMena = doklFakBL.isCiziMena(zdd);
		
		// The ZDD's own items form the pool from which each rate's amount is taken; earlier
		// deductions of this ZDD are added to the pool first so they reduce what is available.
		final DokladCastky castkyNaZdd = DokladCastky.fromDoklad(zdd, isCiziMena);
		castkyNaZdd.findPolozkyWithNotZeroZkl().forEach(PolozkaCastky::calcSazbuProcenta);
		
		final List<PolDokl> polozkyOdpoctuZalohy = doklFakBL.getVazbyDoklBL().findPolozkyOdpoctuZalohy(zdd);
		
		for(PolDokl polDoklOdpocet : polozkyOdpoctuZalohy) {
			// Each earlier deduction item enters the pool with its base and a VAT equal to the
			// negated total from getCelkemOdpoctenoZeZdd minus that base, at the percentage and
			// rate type that call returns; a right value of 121 with a base of -100 gives VAT -21,
			// cancelling a 100 + 21 ZDD amount.
			Triple<String, Double, BigDecimal> odpoctenoZeZdd = doklFakBL.getCelkemOdpoctenoZeZdd(polDoklOdpocet, castkyNaZdd, isCiziMena);
			double sumZkl = isCiziMena ? polDoklOdpocet.getSumZklMen() : polDoklOdpocet.getSumZkl();
			castkyNaZdd.addPolozka(
					sumZkl,
					WSMath.roundAmountDbl(odpoctenoZeZdd.getRight().negate().subtract(WSMath.bd(sumZkl))),
					odpoctenoZeZdd.getMiddle().doubleValue(),
					TypSazby.getByTypSazbyK(odpoctenoZeZdd.getLeft()),
					TypCeny.getByTypCenyK(polDoklOdpocet.getTypCenyDphK()));
		}
		
		// The target for each rate type, highest first, is the calculator's base (isBezDph) or
		// total for that type; it is spread over the pool items of that type starting from the
		// highest percentage.
		DokladCastky castkyKOdpoctu = new DokladCastky();
		for (TypSazby typSazby : TypSazby.getOdNejvyssi()) {
			BigDecimal castkaKOdpoctu = BigDecimal.valueOf(isBezDph ? typSazby.getSumZkl(zddDphCalc) : typSazby.getCelkem(zddDphCalc));
			if (castkaKOdpoctu.abs().doubleValue() > 0.0) {
				// Najde vsechny neodpoctene polozky zdd v aktualni sazbe, od nejvyssi
				List<PolozkaCastky> neodpoctenePolozky = castkyNaZdd.findNotZeroZaklForTypSazbyOdNejvyssiSazby(typSazby);
				for (PolozkaCastky kDispoziciNaZddPol : neodpoctenePolozky) {
					BigDecimal castkaKDispozici = isBezDph ? kDispoziciNaZddPol.getZkl() : kDispoziciNaZddPol.getSumCelkem();
					// Stops when the target is used up, or when the next pool item has the
					// opposite sign, since positive and negative amounts are not offset against
					// each other here.
					if (WSMath.isZero(castkaKOdpoctu)) {
						break;
					}
					if (WSMath.isNeg(castkaKOdpoctu) != WSMath.isNeg(castkaKDispozici)) {
						break;
					}

					BigDecimal zakl, dph;
					// A pool item no larger than the remaining target is taken whole; otherwise
					// only the share target/available of it. With VAT, available 1210 (base 1000,
					// VAT 210) and target 605 give VAT 105 and base 500; without VAT, base 1000
					// and target 500 give base 500 and VAT 500 × coefficient.
					if (WSMath.ge(castkaKOdpoctu.abs(), castkaKDispozici.abs())) {
						// Odpocte se cela polozka k dispozici
						zakl = kDispoziciNaZddPol.getZkl();
						dph = kDispoziciNaZddPol.getDph();
					} else {
						if (isBezDph) {
							zakl = WSMath.calcFractionAmount(kDispoziciNaZddPol.getZkl(), castkaKOdpoctu, castkaKDispozici);
							dph = WSMath.roundAmount(zakl.multiply(kDispoziciNaZddPol.getSazbaCoeficientCalculated()));
						} else {
							dph = WSMath.calcFractionAmount(kDispoziciNaZddPol.getDph(), castkaKOdpoctu, castkaKDispozici);
							zakl = castkaKOdpoctu.subtract(dph);
						}
					}

					PolozkaCastky newPolozkaKOdpoctu =  castkyKOdpoctu.addPolozka(
									zakl,
									dph,
									kDispoziciNaZddPol.getSazbaProcenta(),
									kDispoziciNaZddPol.getTypSazby(),
									kDispoziciNaZddPol.getTypCeny()
					);
					// Lowers the target by what the new item consumed, measured the same way as
					// the target (base or total).
					castkaKOdpoctu = castkaKOdpoctu.subtract(isBezDph ? zakl : newPolozkaKOdpoctu.getSumCelkem());
				}
				// A remainder that the pool could not cover becomes a separate S_DPH item at the
				// ZDD's percentage for this rate type; a positive remainder is logged as an error,
				// a negative one is added silently. At 21 % a total of 121 splits into base 100
				// and VAT 21, and a base of 100 gets VAT 21.
				if (WSMath.isNotZero(WSMath.roundAmount(castkaKOdpoctu))) {
					// Zbytek z castky k odpoctu se jiz nepodarilo rozdelit do existujicich polozek na dokladu.
					// Tento zbytek vlozime jako samostatnou novou polozku k odpoctu.
					
					if (WSMath.isPos(castkaKOdpoctu)) {
						LOG.error("Nepodařilo se rozdělit částku k odpočtu na položky ZDD. Zbyla částka: " + castkaKOdpoctu + " Kč v sazbě: " + typSazby.getTypSazbyK());
					}
					double szbProcento = typSazby.getSzbDph(zdd);
					BigDecimal sazbaCoeficient = WSMath.divide(WSMath.bd(szbProcento), WSMath.BD_100);
					BigDecimal zaklad, dph;
					if (isBezDph) {
						zaklad = castkaKOdpoctu;
						dph = WSMath.calcFractionAmount(zaklad, WSMath.bd(szbProcento), WSMath.BD_100);
					} else {
						zaklad = WSMath.divideAmount(castkaKOdpoctu, WSMath.BD_1.add(sazbaCoeficient));
						dph = WSMath.roundAmount(castkaKOdpoctu.subtract(zaklad));
					}
					castkyKOdpoctu.addPolozka(zaklad, dph, szbProcento, typSazby, TypCeny.S_DPH);
				}
			}
		}
		return castkyKOdpoctu;
	}

	/**
	 * Vytvoří položku odpočtu ZDD pro danou položku částek dokladu a odečte odpočtené částky
	 * z částek k odpočtu i z částek na dokladu.
	 *
	 * @param doklad   Doklad, do kterého generován odpočet
	 * @param zdd Zálohový daňový doklad, z kterého generován odpočet
	 * @throws WSBusinessException
	 */
	private void createPolozkuOdpoctuForZdd(DoklFak doklad,
			DoklFak zdd,
			PolozkaCastky castkyKOdpoctu,
			TypSazby typSazby,
			PolozkaCastky castkyNaDokladu,
			PolFakBLImpl polFakBL,
			boolean bCizi,
			List<PolozkaOdpoctu> vystupniPolozky,
			Set<SazbaDph> sazbyDphDokladu,
			Set<SazbaDph> sazbyNaZdd,
			boolean isAutoOdpocet,
			BigDecimal sumCelkem) throws WSBusinessException {

		// Pokud je k odpoctu nula
		if (WSMath.isZero(WSMath.roundAmount(castkyKOdpoctu.getZkl())) && WSMath.isZero(WSMath.roundAmount(castkyKOdpoctu.getDph()))
				|| WSMath.isZero(sumCelkem)) {
			return;
		}

		// A zero invoice base counts as non-negative here, so it pairs only with a non-negative
		// ZDD base.
		if (WSMath.isNeg(castkyNaDokladu.getZkl()) != WSMath.isNeg(castkyKOdpoctu.getZkl())) {
			// Castky s ruznym znamenkem se proti sobe neodpocitavaji
			return;
		}

		// The deducted base and VAT depend on the ZDD amount's price type; both branches reduce
		// castkyKOdpoctu in ZDD terms, and at the end castkyNaDokladu is reduced by exactly the
		// item's amounts.
		BigDecimal zaklad, dph;
		if (castkyKOdpoctu.getTypCeny() == TypCeny.BEZ_DPH) {
			// Cena bez dph: odpocita se nejvyse zaklad k odpoctu
			BigDecimal zakladTmp, dphTmp;
			// Takes the smaller base: with invoice base 800 against ZDD base 1000 the whole
			// invoice amount with its VAT is deducted; with invoice base 1200 only 1000 is taken
			// and its VAT is derived below.
			if (WSMath.le(castkyNaDokladu.getZkl().abs(), castkyKOdpoctu.getZkl().abs())) {
				// Na dokladu neni vic nez k odpoctu
				zakladTmp = castkyNaDokladu.getZkl();
				dphTmp = castkyNaDokladu.getDph();
			} else {
				zakladTmp = castkyKOdpoctu.getZkl();
				// VAT for a partial invoice amount: the ZDD's own VAT when pouzitCastkuDphZeZdd
				// allows it; else, when VAT correction is generated, the invoice VAT ratio at
				// three decimals (base 1000 and VAT 210 give 0.210, so base 500 gets 105); else
				// the base's proportional share of the invoice VAT.
				if (pouzitCastkuDphZeZdd(castkyKOdpoctu, castkyNaDokladu, doklad)) {
					dphTmp = WSMath.roundAmount(castkyKOdpoctu.getDph());
				} else {
					if (doklFakBL.isGenerovatKorekciDph(doklad)) {
						BigDecimal dphRatio = WSMath.divide(castkyNaDokladu.getDph(), castkyNaDokladu.getZkl(), 3);
						dphTmp = WSMath.roundAmount(zakladTmp.multiply(dphRatio));
					} else {
						dphTmp = WSMath.calcFractionAmount(zakladTmp, castkyNaDokladu.getDph(), castkyNaDokladu.getZkl());
					}
				}
			}

			// In automatic mode the item may not exceed sumCelkem; it is then re-split with the
			// invoice amount's coefficient, so sumCelkem 121 at 0.21 gives base 100 and VAT 21.
			if (isAutoOdpocet && WSMath.gt(zakladTmp.add(dphTmp), sumCelkem)) {
				zakladTmp = WSMath.divideAmount(sumCelkem, BigDecimal.ONE.add(castkyNaDokladu.getSazbaCoeficientCalculated()));
				dphTmp = sumCelkem.subtract(zakladTmp);
			}

			zaklad = zakladTmp;
			dph = dphTmp;

			// The ZDD side loses the deducted base and that base times the ZDD's own coefficient,
			// not the VAT written on the item.
			castkyKOdpoctu
					.addZakl(zaklad.negate())
					.addDph(zaklad.multiply(castkyKOdpoctu.getSazbaCoeficientCalculated().negate()));
		} else {
			// Pokud je to typ s dph, nastavim castku k odpoctu jako celkem na dokladu nebo to co je na zalohovem dokladu.
			if (WSMath.le(castkyNaDokladu.getSumCelkem().abs(), castkyKOdpoctu.getSumCelkem().abs())) {
				// Na dokladu neni vic nez k odpoctu
				zaklad = castkyNaDokladu.getZkl();
				dph = castkyNaDokladu.getDph();
			} else {
				// When the invoice holds more, the ZDD total is re-split with the invoice amount's
				// coefficient, and the same total is split with the ZDD coefficient to reduce the
				// ZDD side. A ZDD total 121 at 21 % against an invoice amount at 12 % gives an
				// item of base 108.04 and VAT 12.96, while the ZDD side loses base 100 and VAT 21.
				zaklad = WSMath.divideAmount(castkyKOdpoctu.getSumCelkem(), BigDecimal.ONE.add(castkyNaDokladu.getSazbaCoeficientCalculated()));
				dph = WSMath.roundAmount(castkyKOdpoctu.getSumCelkem().subtract(zaklad));
			}
			BigDecimal celkemNaZdd = zaklad.add(dph);
			BigDecimal zakladNaZdd = WSMath.divideAmount(celkemNaZdd, BigDecimal.ONE.add(castkyKOdpoctu.getSazbaCoeficientCalculated()));
			BigDecimal dphNaZdd = celkemNaZdd.subtract(zakladNaZdd);
			castkyKOdpoctu
					.addZakl(zakladNaZdd.negate())
					.addDph(dphNaZdd.negate());
		}

		// The item's rate is the latest-valid one with the invoice amount's percentage under
		// typSazby (the invoice's type in phase 3); the VAT account follows typSazby on the ZDD.
		SazbaDph sazba = getNejnovejsi(castkyNaDokladu.getSazbaProcenta(), typSazby.getTypSazbyK(), sazbyDphDokladu, doklad);
		Ucet ucet = typSazby.getDphUcet(zdd);

		PolFak polOdpoctu = createPolFakFromZdd(polFakBL, doklad, zdd, sazba, castkyNaDokladu.getSazbaProcenta(), ucet, bCizi, zaklad.doubleValue(), dph.doubleValue(), castkyKOdpoctu.getTypCeny(), false);
		// The original rate records the ZDD side's rate, so both rates are kept on the item when
		// they differ.
		polOdpoctu.setSazbaDphPuv(getNejnovejsi(castkyKOdpoctu.getSazbaProcenta(), castkyKOdpoctu.getTypSazby().getTypSazbyK(), sazbyNaZdd, doklad));
		vystupniPolozky.add(new PolozkaOdpoctu(polOdpoctu, zdd));

		// Removes the item's exact amounts from the invoice side so later phases and later ZDD
		// amounts see only what is still open.
		castkyNaDokladu.addZakl(zaklad.negate()).addDph(dph.negate());
	}

	/**
	 * True only when all hold: the pair shares rate type and percentage, the ZDD amount's actual
	 * coefficient lies within 0.01 percentage points of its nominal percentage (0.2100 for 21
	 * passes, 0.2095 does not), parameter ODPOCET_ZDD_DPH_ZE_ZDD is on for the document type, and
	 * the document is a FAP invoice or VAT correction is generated for it.
	 */
	private boolean pouzitCastkuDphZeZdd(PolozkaCastky castkyKOdpoctu, PolozkaCastky castkyNaDokladu, Doklad doklad) throws WSBusinessException {
		boolean sazbaOdpovidaCastkam = castkyKOdpoctu.getSazbaCoeficientCalculated().multiply(WSMath.BD_100).subtract(WSMath.bd(castkyKOdpoctu.getSazbaProcenta())).abs().doubleValue() < 0.01;
		boolean isPrvniFazeOdpoctu = (castkyKOdpoctu.getTypSazby() == castkyNaDokladu.getTypSazby() && castkyKOdpoctu.getSazbaProcenta() == castkyNaDokladu.getSazbaProcenta());
		try {
			return isPrvniFazeOdpoctu
					&& sazbaOdpovidaCastkam
					&& doklFakBL.getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.ODPOCET_ZDD_DPH_ZE_ZDD, doklad.getTypDokl())
					&& ("FAP".equals(doklad.getModul()) || doklFakBL.isGenerovatKorekciDph((DoklFak) doklad));
		} catch (WSDaoLocalizedException e) {
			throw new WSBusinessException(e);
		}
	}

	/**
	 * Najde mezi sazbami dokladu sazbu daneho typu a procenta s nejpozdejsi platnosti,
	 * jinak pouzije sazbu podle typu sazby pro doklad.
	 */
	private static SazbaDph getNejnovejsi(double sazbaProcenta, String typSazbyK, Set<SazbaDph> sazbyDphDokladu, DoklFak doklad) {
		// Matching is by type key and exact percentage; a null end of validity counts as later
		// than any date, so an open-ended rate wins over rates that end.
		return sazbyDphDokladu.stream()
				.filter(szb -> szb.getTypSzbDphK().equals(typSazbyK) && szb.getSzbDph() == sazbaProcenta)
				.max(Comparator.comparing(SazbaDph::getPlatiDoData, Comparator.nullsLast(Comparator.naturalOrder())))
				.orElseGet(() -> TypSazby.getByTypSazbyK(typSazbyK).getSazbaDph(doklad));
	}

	/**
	 * Builds a ZDD deduction item of type "typPolozky.odpocetZdd": the rate comes from sazba but
	 * its percentage is overwritten with szbDph, amounts are negated by setCastky, the price type
	 * is set explicitly and the base account is the ZDD's counter account. The overpayment name is
	 * used only when isPreplatek holds and neither rate-change ban parameter is true; the
	 * parameters are read here without a document type.
	 */
	private PolFak createPolFakFromZdd(PolFakBLImpl polFakBL, DoklFak doklad, DoklFak zdd, SazbaDph sazba, double szbDph, Ucet ucetDph, boolean bCizi, double zkl, double dph, TypCeny typCeny,
			boolean isPreplatek)
			throws WSBusinessException {
		PolFak polFak = createOdpocetPolFak(polFakBL, "typPolozky.odpocetZdd", doklad);
		setDph(polFak, zdd, sazba);
		polFak.setSzbDph(szbDph);
		setCastky(polFak, polFakBL, bCizi, zkl, dph);
		polFak.setTypCenyDphK(typCeny.getTypCenyK());
		setUcty(polFak, zdd.getProtiUcet(), ucetDph);

		ParamProvider paramProvider = polFakBL.getUctoProject().getParamProvider();
		boolean zakazatZmenuProcSazby = paramProvider.isTrue(ParamConstants.Parameter.ODPOCET_ZDD_ZAKAZAT_ZMENU_PROC_SAZBY);
		boolean zakazatZmenuTypuSazby = paramProvider.isTrue(ParamConstants.Parameter.ODPOCET_ZDD_ZAKAZAT_ZMENU_TYPU_SAZBY);
		if (isPreplatek && !zakazatZmenuProcSazby && !zakazatZmenuTypuSazby) {
			polFakBL.getUctoProject().fillNazvyAbc(polFak, "odpocetZddPreplatek", "Odpočet zálohového daňového dokladu %p - přeplatek", zdd.getKod()); //NOI18N
		} else {
			polFakBL.getUctoProject().fillNazvyAbc(polFak, "odpocetZdd", "Odpočet zálohového daňového dokladu %p", zdd.getKod()); //NOI18N
		}

		return polFak;
	}

	/**
	 * Creates an empty item of the given type on vlastnik with quantity 1 and the next line
	 * number, e.g. 6 when the highest existing data line is 5. The number is read before the item
	 * is added to vlastnik.
	 */
	private PolFak createOdpocetPolFak(PolFakBLImpl polFakBL, String typPolozkyK, DoklFak vlastnik) {
		PolFak polFak = polFakBL.newVoInstance();
		polFak.setDoklFak(vlastnik);
		polFak.setTypPolozkyK(typPolozkyK);
		polFakBL.initAllPolDoklDefaults(polFak, polFak.getTypPolozkyK());
		polFak.setMnozMj(1d);

		// Poradi odpocet polozek
		int poradi = polFakBL.getMaxCisloRadkyDatovePolozky(vlastnik) + 1;
		polFak.setCisRad(poradi);

		vlastnik.addPolDokl(polFak);
		return polFak;
	}

	/**
	 * Sets rate and VAT classification. A null rate means an exempt item at 0 %
	 * ("typSzbDph.dphOsv"). For exempt items the advance's classification is kept when its supply
	 * code is "kodPlneni.knihy" or "kodPlneni.osv"; otherwise a without-VAT classification is
	 * looked up, by movement type and legislation state when isPlneniOssAStatEu holds, else by the
	 * document, and the copy flags are cleared. Taxed items take the owning document's
	 * classifications with copy flags set.
	 */
	private PolFak setDph(final PolFak polFak, DoklFak advanceDokl, SazbaDph sazba) throws WSBusinessException {
		polFak.setSazbaDph(sazba);

		// bez sazby jde o osvobozene plneni
		double szbDph = sazba == null ? 0.0 : sazba.getSzbDph();
		String typSazbyDph = sazba == null ? "typSzbDph.dphOsv" : sazba.getTypSzbDphK();
		polFak.setSzbDph(szbDph);
		polFak.setTypSzbDphK(typSazbyDph);

		DoklFak doklFak = polFak.getDoklFak();
		boolean plneniOssAStatEu = doklFakBL.getUctoProject().isPlneniOssAStatEu(doklFak.getStatDph(), doklFak.getDatumDokladuProDph(), doklFak.getTypUcOp());
		if ("typSzbDph.dphOsv".equals(typSazbyDph)) {
			boolean zachovatZeZdd = false;
			if (advanceDokl != null && advanceDokl.getClenDph() != null) {
				final String kodPlneni = advanceDokl.getClenDph().getKodPlneniK();
				if (("kodPlneni.knihy".equals(kodPlneni)) || ("kodPlneni.osv".equals(kodPlneni))) {
					zachovatZeZdd = true;
				}
			}

			if (zachovatZeZdd) {
				polFak.setClenDph(advanceDokl.getClenDph());
				polFak.setClenKonVykDph(advanceDokl.getClenKonVykDph());
			} else {
				// The legislation state comes from the settings valid now
				// (Calendar.getInstance()), not at the document date.
				Stat statLeg = doklFakBL.getNastaveni(Calendar.getInstance()).getStatLegislativa();
				polFak.setClenDph(plneniOssAStatEu ? doklFakBL.findClenDphBezDph(doklFak.getTypPohybuK(), statLeg) : doklFakBL.findClenDphBezDph(doklFak));
				polFak.setClenKonVykDph(plneniOssAStatEu ? doklFakBL.findClenKonVykDphBezDph(statLeg) : doklFakBL.findClenKonVykDphBezDph(doklFak));
			}
			polFak.setKopClenDph(false);
			polFak.setKopClenKonVykDph(false);
		} else {
			polFak.setClenDph(doklFak.getClenDph());
			polFak.setKopClenDph(true);
			polFak.setClenKonVykDph(doklFak.getClenKonVykDph());
			polFak.setKopClenKonVykDph(true);
		}

		return polFak;
	}

	/**
	 * Stores the negated amounts, which is what makes the item a deduction: base 100 and VAT 21
	 * become -100 and -21.
	 */
	private PolFak setCastky(PolFak polFak, PolFakBLImpl polFakBL, boolean bCizi, double zkl, double dph) throws WSBusinessException {
		return polFakBL.setCastky(polFak, bCizi, -zkl, -dph);
	}

	private PolFak setUcty(PolFak polFak, Ucet ucetZkl, Ucet ucetDph) {
		return setUcty(polFak, ucetZkl, ucetDph, null);
	}
	
	/**
	 * FAV items get the Dal-side accounts, all others the Md-side accounts; when polFrom is given,
	 * its accounts of that side replace the arguments. The opposite VAT account is cleared for
	 * exempt items, equals the VAT account under reverse charge, and otherwise is the document's
	 * primary account. Copy flags are cleared for the accounts set here.
	 */
	private PolFak setUcty(PolFak polFak, Ucet ucetZkl, Ucet ucetDph, PolFak polFrom) {
		boolean nedanova = "typSzbDph.dphOsv".equals(polFak.getTypSzbDphK());
		if ("FAV".equals(polFak.getModul())) {
			if(polFrom != null) {
				ucetZkl = polFrom.getZklDalUcet();
				ucetDph = polFrom.getDphDalUcet();
			}
			polFak.setKopZklDalUcet(false);
			polFak.setKopDphDalUcet(false);
			polFak.setZklDalUcet(ucetZkl);
			polFak.setDphDalUcet(ucetDph);
			if (nedanova) {
				polFak.setDphMdUcet(null);
			} else if (ClenDphBLImpl.isReverseCharge(polFak.getClenDph())) {
				polFak.setDphMdUcet(ucetDph);
			} else {
				polFak.setDphMdUcet(polFak.getDoklFak().getPrimUcet());
			}
		} else {
			if(polFrom != null) {
				ucetZkl = polFrom.getZklMdUcet();
				ucetDph = polFrom.getDphMdUcet();
			}
			polFak.setKopZklMdUcet(false);
			polFak.setKopDphMdUcet(false);
			polFak.setZklMdUcet(ucetZkl);
			polFak.setDphMdUcet(ucetDph);
			if (nedanova) {
				polFak.setDphDalUcet(null);
			} else if (ClenDphBLImpl.isReverseCharge(polFak.getClenDph())) {
				polFak.setDphDalUcet(ucetDph);
			} else {
				polFak.setDphDalUcet(polFak.getDoklFak().getPrimUcet());
			}
		}
		return polFak;
	}

	/**
	 * Najde vsechny ZDD navazne na úhrady dokladu
	 * 
	 * @param doklFak Daný doklad
	 * @param modulInt modul
	 * @param doklIntFormId formularid
	 * @return Mapa DoklInt / Mapa VAZBADOKL + DoklFak
	 * @throws WSBusinessException
	 */
	public Map<DoklInt, Map<VazbaDokl, DoklFak>> findZddReadyZalohyProDoklad(DoklFak doklFak, String modulInt, int doklIntFormId) throws WSBusinessException {
		return findZddReadyZalohyProDoklad(doklFak, modulInt, doklIntFormId, null);
	}

	/**
	 * Najde vsechny ZDD navazne na dane UhradaId
	 * 
	 * @param doklFak Daný doklad
	 * @param modulInt modul
	 * @param doklIntFormId formularid
	 * @param uhradaId ID uhrady
	 * @return Mapa VAZBADOKL + DoklFak
	 * @throws WSBusinessException
	 */
	public Map<VazbaDokl, DoklFak> findZddReadyZalohyProDokladPodleUhradaId(DoklFak doklFak, String modulInt, int doklIntFormId, Integer uhradaId) throws WSBusinessException {
		// uhradaId must not be null: the search accepts null, but the id is then compared through
		// intValue. Returns the links of that payment, or null when there are none or its group
		// was dropped by the firm check.
		Map<DoklInt, Map<VazbaDokl, DoklFak>> result = findZddReadyZalohyProDoklad(doklFak, modulInt, doklIntFormId, uhradaId);
		
		if (result != null) {
			for (DoklInt dokl : result.keySet()) {
				if (dokl.getId() == uhradaId.intValue()) {
					return result.get(dokl);
				}
			}
		}
		return null;
	}
	
	/**
	 * Najde vsechny ZDD navazne na úhrady dokladu. Volitelne lze filtrovat podle UhradaId.
	 * 
	 * @param doklFak Daný doklad
	 * @param modulInt modul
	 * @param doklIntFormId formularid
	 * @param uhradaId (volitelně) ID úhrady
	 * @return Mapa DoklInt / Mapa VAZBADOKL + DoklFak
	 * @throws WSBusinessException
	 */
	private Map<DoklInt, Map<VazbaDokl, DoklFak>> findZddReadyZalohyProDoklad(DoklFak doklFak, String modulInt, int doklIntFormId, Integer uhradaId) throws WSBusinessException {
		if (doklFakBL == null) {
			throw new UnsupportedOperationException("Unsupported operation when doklFakBL not initialized");
		}
		if (doklFak == null) {
			throw new IllegalArgumentException("DoklFak cannot be null");
		}
		// Suitable links carry the advance id in idTabA and the payment id in idTabB; payments and
		// advances are then read with one IN query each.
		VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) doklFakBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
		
		List<VazbaDokl> vazby;
		if (uhradaId != null) {
			vazby = vazbaBL.findVazbyUhradyVhodneProVazbuZDDPodleUhradaId(doklFak, modulInt, uhradaId);	
		} else {
			vazby = vazbaBL.findVazbyUhradyVhodneProVazbuZDD(doklFak, modulInt);
		}
		
		// No suitable links gives null, whereas links whose payments are all dropped later give an
		// empty map.
		if (vazby.isEmpty()) {
			return null;
		}
		
		List<Integer> idsUhrad = new ArrayList<>();
		List<Integer> idsZaloh = new ArrayList<>();
		for (VazbaDokl vazba : vazby) {
			idsUhrad.add(vazba.getIdTabB());
			idsZaloh.add(vazba.getIdTabA());
		}
				
		WSFilters.WSFilter uhradyFil = WSFilters.in("id", idsUhrad);
		WSFilters.WSFilter zalohyFil = WSFilters.in("id", idsZaloh);
		
		List<DoklInt> uhrady = ((DoklIntBLImpl) doklFakBL.getVoBL(doklIntFormId)).readTO(uhradyFil, false);
		List<DoklFak> zalohy = doklFakBL.readTO(zalohyFil, false);
		
		// Pairs each link with its advance by id; a link whose advance was not read is left out.
		Map<VazbaDokl, DoklFak> vazbyFak = new HashMap<>();
		for (VazbaDokl vazba : vazby) {
			for (DoklFak zaloha : zalohy) {
				if (zaloha.getId() == vazba.getIdTabA()) {
					vazbyFak.put(vazba, zaloha);
					break;
				}
			}
		}
		
		Map<DoklInt, Map<VazbaDokl, DoklFak>> vazbyVse = new HashMap<>();
		boolean firmaOk;
		
		// Groups the links by payment; a payment is kept only if every linked advance with a firm
		// has doklFak's firm, and the check passes whenever either firm is null.
		for (DoklInt zaloha : uhrady) {
			Map<VazbaDokl, DoklFak> vazbyProUhradu = new HashMap<>();
			for (VazbaDokl vazbaFak : vazbyFak.keySet()) {
				if (vazbaFak.getIdTabB() == zaloha.getId()) {
					vazbyProUhradu.put(vazbaFak, vazbyFak.get(vazbaFak));
				}
			}
			if (vazbyProUhradu.size() > 0) {
				firmaOk = true;
				for (DoklFak zalohaTest : vazbyProUhradu.values()) {
					if ((zalohaTest.getFirma() != null) && (doklFak.getFirma() != null)) {
						if (!doklFak.getFirma().equals(zalohaTest.getFirma())) {
							firmaOk = false;
							break;
						}
					}
				}
				if (firmaOk) {
					vazbyVse.put(zaloha, vazbyProUhradu);
				}
			}			
		}
				
		return vazbyVse;
	}

	/**
	 * Creates an unsaved ZDD for one advance and payment through the advance's form BL, which is
	 * closed afterwards. The ZDD gets the chosen type, the chosen series when it differs from the
	 * one fillDokladTypemDokladu set, and the data filled by fillZDD; cisDosle and the custom
	 * description are applied after fillZDD and so override its values.
	 */
	public DoklFak createZDD(DoklInt uhrada, DoklFak zaloha, TypDokl tdZdd, Rada radaZdd, boolean jePlatce, boolean bZddRuzneMenyJednaKuJedne, boolean prenasetCisDosle) throws WSBusinessException {
		if (doklIntBL == null) {
			throw new UnsupportedOperationException("Unsupported operation when doklIntBL not initialized");
		}
		int zddFormId = DoklFakBLImpl.getFormIdForVO(zaloha);
		DoklFakBLImpl zddDoklFakBL = (DoklFakBLImpl) doklIntBL.createVoBL(zddFormId);
		try {
			DoklFak zdd = zddDoklFakBL.newVoInstance();
			zddDoklFakBL.initNewVoDefaults(zdd);

			zddDoklFakBL.fillDokladTypemDokladu(zdd, tdZdd);
			if (radaZdd != null && !Rada.equals(zdd.getRada(), radaZdd)) {
				zddDoklFakBL.refreshRadu(zdd, radaZdd);
			}
			fillZDD(zdd, uhrada, zaloha, jePlatce, zddDoklFakBL, bZddRuzneMenyJednaKuJedne);
			// Copying cisDosle after fillZDD replaces the "000" that fillZDD puts on a blank FAP
			// number, even with a blank value from the advance.
			if (prenasetCisDosle) {
				zdd.setCisDosle(zaloha.getCisDosle());
			}
			// vlastni popis ZDD podle parametru
			String popis = doklIntBL.getUctoProject().getParamProvider().getStringValue(ParamConstants.Parameter.CUSTOM_ZDD_POPIS);
			// When CUSTOM_ZDD_POPIS is set, the description becomes that text plus the advance
			// code, and cisObj the advance's getVarSym value, replacing what fillZDD copied.
			if (popis != null) {
				String kod = zaloha.getKod();
				zdd.setPopis(popis + " " + kod);
				zdd.setCisObj(zaloha.getVarSym());
			}
			return zdd;
		} finally {
			zddDoklFakBL.close();
		}
	}

	private void fillZDD(DoklFak zdd, DoklInt uhrada, final DoklFak zaloha, boolean jePlatce, final DoklFakBLImpl zddDoklFakBL, boolean bZddRuzneMenyJednaKuJedne) throws WSBusinessException {

		zdd.setBezPolozek(true);

		zdd.setMena(zaloha.getMena());

		// Same currency: rate and rate quantity come from the payment. Different currencies are
		// accepted only one-to-one; the rate is then the payment total over the advance's foreign
		// total, divided by the ZDD's current rate quantity (2500 / 100 / 1 = 25), or 0 when the
		// advance's currency is not foreign, and the quantity is then replaced by the advance's.
		if (Mena.equalsIgnoreVersion(zaloha.getMena(), uhrada.getMena())) {
			// stejna mena
			zdd.setKurz(uhrada.getKurz());
			zdd.setKurzMnozstvi(uhrada.getKurzMnozstvi());
		} else {
			// ruzne meny
			double kurz;
			final double kurzoveMnozstvi;

			kurzoveMnozstvi = zaloha.getKurzMnozstvi();

			if (bZddRuzneMenyJednaKuJedne) {
				if (zddDoklFakBL.getUctoProject().isCiziMena(zaloha.getMena())) {
					kurz = uhrada.getSumCelkem() / zaloha.getSumCelkemMen();
					if (zdd.getKurzMnozstvi() != 0) {
						kurz /= zdd.getKurzMnozstvi();
					}
				} else {
					kurz = 0.0;
				}
			} else {
				String msg = zddDoklFakBL.getMessage("zalohyZddGenVRuznychMenach", "Generování ZDD pro zálohy v různých měnách není podporováno.");
				throw new WSBusinessException(msg);
			}

			zdd.setKurz(MathBL.round(kurz, "kurz", doklIntBL));
			zdd.setKurzMnozstvi(kurzoveMnozstvi);
		}

		final String modul = zaloha.getModul();
		zdd.setModul(modul);
		// A ZDD is created for a received payment, so it is marked paid.
		zdd.setStavUhrK("stavUhr.uhrazeno");


		if ("FAP".equals(zdd.getModul())) {
			// prazdne cislo dosle se nahradi vychozi hodnotou
			if(WSValidationUtil.isBlank(zdd.getCisDosle()))
				zdd.setCisDosle("000"); //NOI18N
		}

		zdd.setDatVyst(uhrada.getDatVyst());
		zdd.setDatUhr(uhrada.getDatUhr());
		zddDoklFakBL.refreshDatSplat(zdd);

		// Tax point, original tax point and posting date fall back to the payment's issue date
		// when the payment has none.
		zdd.setDuzpUcto(uhrada.getDuzpUcto() != null ? uhrada.getDuzpUcto() : uhrada.getDatVyst());
		zdd.setDuzpPuv(uhrada.getDuzpPuv() != null ? uhrada.getDuzpPuv() : uhrada.getDatVyst());
		zdd.setDatUcto(uhrada.getDatUcto() != null ? uhrada.getDatUcto() : uhrada.getDatVyst());

		if (zaloha.getStredisko() != null) {
			zdd.setStredisko(zaloha.getStredisko());
		}

		zdd.setZakazka(zaloha.getZakazka());
		if(WSValidationUtil.isBlank(zdd.getVarSym()))
			zdd.setVarSym("000"); //NOI18N
		zdd.setPopis(zaloha.getPopis());
		zdd.setCisSml(zaloha.getCisSml());
		zdd.setCisObj(zaloha.getCisObj());

		zdd.setFirma(zaloha.getFirma());
		zdd.setEanKod(zaloha.getEanKod());
		DokladCopyUtil.copyAdresa(zaloha, zdd);
		DokladCopyUtil.copyIdentifikacniCisla(zaloha, zdd);
		DokladCopyUtil.copyFaAdresa(zaloha, zdd);

		zdd.setMistUrc(zaloha.getMistUrc());
		zdd.setBspBan(zaloha.getBspBan());
		DokladCopyUtil.copyBankovniUdaje(zaloha, zdd);
		zdd.setSpecSym(zaloha.getSpecSym());

		zdd.setOsobUpravaDph(zaloha.isOsobUpravaDph());

		zdd.setUzpTuzemsko(zaloha.isUzpTuzemsko());

		// dodefinovat platce
		if (jePlatce) {
			if (zaloha.getStatDph() != null) {
				zdd.setStatDph(zaloha.getStatDph());
			} else if (zaloha.getTypDokl().getStatDph() != null) {
				zdd.setStatDph(zaloha.getTypDokl().getStatDph());
			} else {
				zdd.setStatDph(zdd.getClenDph().getStat());
			}

			zddDoklFakBL.fillCleneniDph(zdd, zdd.getTypUcOp(), zdd.getTypPohybuK(), true);
		}
		zddDoklFakBL.refreshSazbyDph(zdd);
	}

	/**
	 * Sets a ZDD's sums from the advance total (the foreign total for a foreign advance): for a
	 * VAT payer the whole total goes to the basic rate and the other rates are zeroed, otherwise
	 * it is set as the overall total. It uses doklIntBL, so it needs the payment-side binding.
	 */
	public void fillCastkyZdd(DoklFakBLImpl zddBL, DoklFak zdd, DoklFak zaloha, boolean jePlatce) {
		
		DphCalculatorUtil dphUtil = doklIntBL.createDphCalculator(zaloha);
		
		dphUtil.setKurz(zdd.getKurzZaJednotku());

		//nastaveni castek podle sazby
		MultiDphCalculator dphCalc;
		if (zddBL.isCiziMena(zdd)) {
			dphCalc = dphUtil.getMultiDphCalcProCiziMenu();
		} else {
			dphCalc = dphUtil.getMultiDphCalcProZaklMenu();
		}

		double castkaVazba = 0;

		if (zddBL.isCiziMena(zaloha)) {
			castkaVazba = zaloha.getSumCelkemMen();
		} else {
			castkaVazba = zaloha.getSumCelkem() ;
		}
		if (jePlatce) {
			dphCalc.setCoefficientCalcEnabled(false);
			dphCalc.setCelkZakl(castkaVazba, true);
			dphCalc.setCelkSniz(0.0, true);
			dphCalc.setCelkSniz2(0.0, true);
			dphCalc.setOsv(0.0);
		} else {
			dphCalc.setCelkCelkem(castkaVazba, false);
		}

		if (zddBL.isCiziMena(zdd)) {
			dphUtil.applyKurz();
		}

		zddBL.refreshAllSumy(zdd, dphUtil);
	}

	/**
	 * Collects the paid advances of a payment that suit invoice creation. Warns when the payment
	 * already has a ZDD, when no advance qualifies, or when an advance's firm differs from the
	 * first one's.
	 */
	public List<DoklFak> findZalohyProFakturu(DoklInt doklInt) throws WSBusinessException {
		VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) doklIntBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
		if (vazbaBL.existVazba(doklInt, false, "typVazbyDokl.vazbaZDD")) {
			throw new WSWarningException(doklIntBL.getMessage("zalohyFakZalohaExistZdd", "Ze zvoleného dokladu byl již vytvořen zálohový daňový doklad."));
		}
		List<DoklFak> zalohy = vazbaBL.vyberZalohyVhodneProTvorbuFaktury(vazbaBL.findUhrazeneZalohy(doklInt));
		if (zalohy.isEmpty()) {
			throw new WSWarningException(doklIntBL.getMessage("zalohyFakZalohaNenalezena", "Nebyla nalezená vhodná navázaná záloha pro vytvoření faktury.\nNesmí být bezpoložková, nesmí generovat skladový doklad a nesmí být již odpočtená."));
		}
		Adresar firma = zalohy.get(0).getFirma();
		for (DoklFak zaloha : zalohy) {
			if (!Adresar.equals(firma, zaloha.getFirma())) {
				throw new WSWarningException(doklIntBL.getMessage("zalohyFakZalohaJinaFirma", "U nalezených uhrazených záloh se neshoduje firma."));
			}
		}
		return zalohy;
	}

	/**
	 * A single advance gives its currency; a null list, an empty one or several advances give the
	 * payment's currency.
	 */
	public Mena getMena(List<DoklFak> zalohy, DoklInt doklInt) {
		return zalohy != null && zalohy.size() == 1 ? zalohy.get(0).getMena() : doklInt.getMena();
	}

	/**
	 * Result of vytvorFakturu: the invoice, its deduction items grouped per advance, and all
	 * deduction items in creation order.
	 */
	public class FakturaZeZaloh {
		public final DoklFak vytvorenaFaktura;
		public final Map<DoklFak, List<PolFak>> vazbyOdpoctuFaktury;
		public final List<PolozkaOdpoctu> polozkyOdpoctuVsechny;

		public FakturaZeZaloh(DoklFak vytvorenyDoklad, Map<DoklFak, List<PolFak>> vazbyOdpoctuDokladu, List<PolozkaOdpoctu> polozkyOdpoctuVsechny) {
			this.vytvorenaFaktura = vytvorenyDoklad;
			this.polozkyOdpoctuVsechny = polozkyOdpoctuVsechny;
			this.vazbyOdpoctuFaktury = vazbyOdpoctuDokladu;
		}
	}

	/**
	 * Fills newDokl from the advances and adds their deductions. Every advance must share
	 * newDokl's movement type; the currency is switched and validated when it differs, and a
	 * single advance supplies the VAT state. After rates are refreshed and the advances copied,
	 * the callback may stop the process with a null result; advances are then deducted in order of
	 * VAT date and id, followed by the rounding item and a recount of sums.
	 */
	public FakturaZeZaloh vytvorFakturu(DoklFakBLImpl fakBL, DoklFak newDokl, List<DoklFak> zalohy, Mena mena, DoplneniVyrobnichCisel dvc) throws WSBusinessException {
		if (zalohy.stream().anyMatch(d -> !newDokl.getTypPohybuK().equals(d.getTypPohybuK()))) {
			String error = fakBL.getMessage("ruzneTypyPohybu", "Typ pohybu zálohy (%p) musí být stejný jako typ pohybu nového dokladu (%p).", fakBL.getBundle().getDialTitle(zalohy.get(0).getTypPohybuK()), fakBL.getBundle().getDialTitle(newDokl.getTypPohybuK()));
			throw new WSBusinessException(error);
		}
		if (!Mena.equals(mena, newDokl.getMena())) {
			Mena oldMena = newDokl.getMena();
			newDokl.setMena(mena);
			fakBL.postValidate("mena", oldMena, newDokl.getMena(), newDokl);
		}
		// set stat dph
		if (zalohy.size() == 1) {
			Stat statDph = zalohy.get(0).getStatDph();
			if (statDph != null) {
				newDokl.setStatDph(statDph);
			}
		}
		// naplneni sazeb dph
		try {
			fakBL.refreshSazbyDph(newDokl);
		} catch (TooManySazebDphException e) {
			// prilis mnoho sazeb dph se zde nepovazuje za chybu
		}

		DokladCopyUtil.copyZalohyToFaktura(zalohy, newDokl, fakBL);

		if (!dvc.doplnVyrCisla(newDokl)) {
			return null;
		}

		Nastaveni nast = fakBL.getUctoProject().getNastaveni(newDokl.getDatumDokladu());
		// Whether unpaid advances are deducted in full depends on the module: FAV reads the FAV
		// setting, others the FAP setting, both valid at the document date.
		boolean neuhr = fakBL.getModul().isFav() ? nast.isOdpocNeuhrZalFav() : nast.isOdpocNeuhrZalFap();
		
		Map<DoklFak, List<PolFak>> vazby = new HashMap<>();
		// seřazení záloh
		zalohy = zalohy.stream()
				.sorted(Comparator.comparing(DoklFak::getDatumDokladuProDph).thenComparing(DoklFak::getId))
				.collect(Collectors.toList());

		final List<PolozkaOdpoctu> polozkyOdpoctuVsechny = new ArrayList<>();

		// vytvoření položek a jejich vazby na zálohy
		for (DoklFak zaloha : zalohy) {
			boolean bCizi = zaloha.getMena() == null ? false : fakBL.getProject().isCiziMena(zaloha.getMena().getKod());

			final List<PolozkaOdpoctu> polozkyOdpoctu;

			// Posted advances are deducted per rate through fakBL's pairing helper, with totals
			// including VAT in the layout 0 basic, 1 reduced, 2 exempt, 3 second reduced; the
			// others get one item for the paid sum, or for the full total when unpaid advances are
			// deducted.
			if (zaloha.isUcetni()) {
				Double[] castky = new Double[4];
				castky[0] = bCizi ? zaloha.getSumCelkZaklMen() : zaloha.getSumCelkZakl();
				castky[2] = bCizi ? zaloha.getSumOsvMen() : zaloha.getSumOsv();
				castky[1] = bCizi ? zaloha.getSumCelkSnizMen() : zaloha.getSumCelkSniz();
				castky[3] = bCizi ? zaloha.getSumCelkSniz2Men() : zaloha.getSumCelkSniz2();

				polozkyOdpoctu = fakBL.getParovaniZaloh().createPolFakFromZdd(newDokl, zaloha, castky);
			} else {
				// neucetni zaloha se odpocita jednou polozkou na uhrazenou (nebo celou) castku
				double castka = bCizi ? zaloha.getJuhSumMen() : zaloha.getJuhSum();
				if (neuhr) {
					castka = bCizi ? zaloha.getSumCelkemMen() : zaloha.getSumCelkem();
				}
				polozkyOdpoctu = Collections.singletonList(fakBL.getParovaniZaloh().createPolFakFromZaloha(newDokl, zaloha, castka));
			}
			
			// Each item is also recorded under its advance in vazby, which is returned in
			// FakturaZeZaloh.
			for (PolozkaOdpoctu odpPol : polozkyOdpoctu) {
				newDokl.getPolozkyDokladu().add(odpPol.getPolOdpocet());

				// vytvoreni vazby na zalohu
				if (!vazby.containsKey(zaloha)) {
					List<PolFak> list = new ArrayList<>();
					list.add(odpPol.getPolOdpocet());
					vazby.put(zaloha, list);
				} else {
					vazby.get(zaloha).add(odpPol.getPolOdpocet());
				}

			}
			
			polozkyOdpoctuVsechny.addAll(polozkyOdpoctu);
		}

		// zaokrouhleni noveho dokladu
		fakBL.generateZaokrPolDokl(newDokl);
		fakBL.refreshAllSumyByPolozky(newDokl);

		return new FakturaZeZaloh(newDokl, vazby, polozkyOdpoctuVsechny);
	}

	/**
	 * Called when a chooser returns null or amount setting is refused; it always throws, so code
	 * after a call is not reached.
	 */
	private void throwNevygenerovan() throws WSInfoException {
		throw new WSInfoException(doklIntBL.getMessage("zalohyZddNevygenerovan", "Zálohový daňový doklad nebyl vygenerován."));
	}

	/**
	 * Lets the caller confirm or replace a default value object for the given form; returning null
	 * cancels generation with the "not generated" info exception.
	 */
	@FunctionalInterface
	public static interface VoChooser<T extends WSValueObject> {

		T chooseVo(int formId, T defaultVo) throws WSBusinessException;
	}

	/**
	 * Asked only when at least one remaining advance has a non-blank cisDosle.
	 */
	@FunctionalInterface
	public static interface CisDosleOption {
		/**
		 * Má se na ZDD přenášet číslo dodacího listu ze zálohy?
		 *
		 * @return Pokud true, přenáší se číslo dodacího listu ze zálohy na ZDD.
		 */
		boolean prenasetCisDosle();
	}

	/**
	 * Receives the calculator and the linked amount for a VAT payer's ZDD when they need
	 * confirming; returning false cancels generation.
	 */
	@FunctionalInterface
	public static interface ZddCastkySetter {

		boolean setCastky(MultiDphCalculator dphCalc, double castka, String kod) throws WSBusinessException;
	}

	/**
	 * Persists the new ZDDs, mapped to their advances; its result is reported as StavZDD.ulozeny.
	 */
	@FunctionalInterface
	public static interface ZddSaver {

		boolean saveZDD(DoklInt uhrada, Map<DoklFak, DoklFak> newZdds) throws WSBusinessException;
	}

	/**
	 * Outcome of vytvorZDD: whether the ZDDs were saved, whether they are issued (receipt) ZDDs,
	 * and whether their type prints automatically.
	 */
	public class StavZDD {

		public final boolean ulozeny;
		public final boolean vydany;
		public final boolean tiskAutomat;

		public StavZDD(boolean ulozeny, boolean vydany, boolean tiskAutomat) {
			this.ulozeny = ulozeny;
			this.vydany = vydany;
			this.tiskAutomat = tiskAutomat;
		}
	}

	/**
	 * Generates ZDDs for a payment. It must be fully paired, linked to at least one paid advance
	 * not yet deducted, and without an existing ZDD; each violation throws WSInfoException. Type
	 * and series come from the settings for issued or received ZDDs, chosen by the first advance's
	 * movement type, and the choosers may change them or cancel with null.
	 */
	public StavZDD vytvorZDD(DoklInt doklInt,
			VoChooser<TypDokl> typDoklChooser,
			VoChooser<Rada> radaChooser,
			VoChooser<ClenDph> clenDphChooser,
			CisDosleOption cisDosleOption,
			ZddCastkySetter castkyDph,
			ZddSaver saver) throws WSBusinessException {
		if(!doklInt.isSparovano()) {
			throw new WSInfoException(doklIntBL.getMessage("zalohyZddGenNesparovano", "Doklad není kompletně spárován. Nelze vygenerovat ZDD."));//NOI18N
		}
		VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) doklIntBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);

		List<DoklFak> zalohyNac = vazbaBL.findUhrazeneZalohy(doklInt);
		List<DoklFak> zalohy = new ArrayList<>();
		if (zalohyNac.size() < 1) {
			throw new WSInfoException(doklIntBL.getMessage("zalohyZddGenNeniZaloha", "Vybraný doklad není spárován se zálohou."));
		}
		for (DoklFak zaloha : zalohyNac) {
			if(!vazbaBL.existVazba(zaloha, false, "typVazbyDokl.odpocetZALOHY"))
				zalohy.add(zaloha);
		}
		if (zalohy.size() == 0) {
			throw new WSInfoException(doklIntBL.getMessage("zalohyZddGenOdpocteny", "Všechny zálohy navázané na tuto úhradu jsou již odpočteny."));
		}

		if (vazbaBL.existVazba(doklInt, false, "typVazbyDokl.vazbaZDD")) {
			throw new WSInfoException(doklIntBL.getMessage("zalohyZddGenJizExistuje", "Pro vybraný doklad již existuje ZDD."));
		}

		final TypDokl zddTD;
		final int tdFormId;
		final Rada rada;
		final int radaFormId;
		final boolean vydany;

		WSSessionManager sessionManager = doklIntBL.getSessionManager();
		// A receipt leads to issued ZDDs with the FAV type and forms; any other movement type
		// leads to received ZDDs.
		if ("typPohybu.prijem".equals(zalohy.get(0).getTypPohybuK())) {
			zddTD = doklIntBL.getUctoProject().getNastaveni(sessionManager).getTdFavZalohovyDanDokl();
			tdFormId = UctoFormConstants.FAV_TYP_ID;
			radaFormId = UctoFormConstants.FAV_RADY_ID;
			vydany = true;
		} else {
			zddTD = doklIntBL.getUctoProject().getNastaveni(sessionManager).getTdFapZalohovyDanDokl();
			tdFormId = UctoFormConstants.FAP_TYP_ID;
			radaFormId = UctoFormConstants.FAP_RADY_ID;
			vydany = false;
		}

		TypDokl td = typDoklChooser.chooseVo(tdFormId, zddTD);
		if (td == null) {
			throwNevygenerovan();
		}

		// Issued ZDDs take the type's receipt series, received ones its issue series.
		if (vydany) {
			rada = td.getRadaPrijem();
		} else {
			rada = td.getRadaVydej();
		}
		Rada r = radaChooser.chooseVo(radaFormId, rada);
		if (r == null) {
			throwNevygenerovan();
		}

		boolean existujeCisDosle = false;
		for (DoklFak fak : zalohy) {
			if (StringUtils.isNotBlank(fak.getCisDosle())) {
				existujeCisDosle = true;
				break;
			}
		}
		boolean prenasetCisDosle = false;
		if (existujeCisDosle) {
			prenasetCisDosle = cisDosleOption.prenasetCisDosle();
		}

		// VAT payer status is decided once for the payment and used for every advance.
		boolean isPlatce = doklIntBL.isPlatceDph(doklInt);
		boolean saved = vytvorZDD(doklInt, zalohy, td, r, clenDphChooser, castkyDph, saver, isPlatce, prenasetCisDosle, vazbaBL);
		
		boolean isTisk = td.isTiskAutomat();
		return new StavZDD(saved, vydany, isTisk);
	}

	/**
	 * Creates one ZDD per advance and hands them all to the saver at the end; a cancellation
	 * throws before the saver is called.
	 */
	private boolean vytvorZDD(DoklInt uhrada, List<DoklFak> zalohy,
			TypDokl typDokl,
			Rada rada,
			VoChooser<ClenDph> clenDphChooser,
			ZddCastkySetter castkyDph,
			ZddSaver saver,
			boolean jePlatce,
			boolean prenasetCisDosle,
			VazbaDoklBLImpl vazbaBL) throws WSBusinessException {
		Map<DoklFak, DoklFak> newZdds = new HashMap<>();

		for (DoklFak zaloha : zalohy) {
			// Different currencies are handled only when the payment covers exactly one advance;
			// with several advances in another currency fillZDD throws.
			boolean bZddRuzneMenyJednaKuJedne = zalohy.size() == 1 && !Mena.equalsIgnoreVersion(zaloha.getMena(), uhrada.getMena());

			DoklFak zdd = createZDD(uhrada, zaloha, typDokl, rada, jePlatce, bZddRuzneMenyJednaKuJedne, prenasetCisDosle);

			// The classification is chosen when the company is a VAT payer at the ZDD's date,
			// independently of jePlatce.
			if (doklIntBL.isPlatceDph(zdd.getDatumDokladu())) {
				ClenDph clenDph = clenDphChooser.chooseVo(UctoFormConstants.CIS_CLENDPH_ID, zdd.getClenDph());
				if (clenDph == null) {
					throwNevygenerovan();
				}
				zdd.setClenDph(clenDph);
			}

			// The ZDD amount is the amount on this advance's payment link.
			VazbaDokl vazbaUhr = vazbaBL.findVazbu(zaloha, uhrada, "typVazbyDokl.uhradaZALOHY");
			boolean castkyNenastaveny = !setCastkyZDD(zdd, vazbaUhr.getCastka(), doklIntBL.isCiziMena(zdd), zaloha, jePlatce, bZddRuzneMenyJednaKuJedne, castkyDph);
			if (castkyNenastaveny){
				throwNevygenerovan();
			}
			newZdds.put(zdd, zaloha);
		}

		return saver.saveZDD(uhrada, newZdds);
	}

	/**
	 * Sets the ZDD sums from the advance's calculator and the link amount, or from the advance's
	 * full total in the one-to-one currency case. Returns false only when the castkyDph callback
	 * refuses.
	 */
	private boolean setCastkyZDD(DoklFak zdd, double castkaVazbaIn, boolean ciziMena, DoklFak zaloha, boolean jePlatce, boolean bZddRuzneMenyJednaKuJedne, ZddCastkySetter castkyDph) throws WSBusinessException {

		final boolean isSzbDphChanged;
		isSzbDphChanged = doklIntBL.isRozdilneSazby(zdd, zaloha);
		DphCalculatorUtil dphUtil;
		dphUtil = doklIntBL.createDphCalculator(zaloha);
		
		dphUtil.setKurz(zdd.getKurzZaJednotku());

		// nastaveni castek podle sazby
		MultiDphCalculator dphCalc = ciziMena ? dphUtil.getMultiDphCalcProCiziMenu() : dphUtil.getMultiDphCalcProZaklMenu();
		
		double castkaVazba = castkaVazbaIn;
		if (bZddRuzneMenyJednaKuJedne) {
			if (doklIntBL.getUctoProject().isCiziMena(zaloha.getMena())) {
				castkaVazba = zaloha.getSumCelkemMen();
			} else {
				castkaVazba = zaloha.getSumCelkem();
			}
		}

		// Exact double comparison of the calculator total with the link amount.
		boolean isCastkaVazbaDiff = dphCalc.getCelkCelkem() != castkaVazba ;

		if (jePlatce) {
			// isOsv holds when all three bases are zero, for example an advance with only exempt
			// amounts; for payers the callback is asked when that holds, when the amount differs
			// or when the rates differ.
			boolean isOsv = dphCalc.getZklZakl() == 0 && dphCalc.getZklSniz() == 0 && dphCalc.getZklSniz2() == 0; //NOI18N
			if (isOsv || isCastkaVazbaDiff || isSzbDphChanged) {

				// A rate change takes precedence: the calculator is rebuilt from the ZDD, filled
				// with the advance's values and corrected by the ZDD's rates, and the link amount
				// is not applied here, though the callback still receives it.
				if (isSzbDphChanged) {
					dphUtil = doklIntBL.createDphCalculator(zdd);
					dphUtil.setKurz(zdd.getKurzZaJednotku());
					doklIntBL.initValues(zaloha, dphUtil);
					doklIntBL.correctCastkyBySazbyDph(dphUtil);
					dphCalc = ciziMena ? dphUtil.getMultiDphCalcProCiziMenu() : dphUtil.getMultiDphCalcProZaklMenu();
				} else if (isCastkaVazbaDiff) {
					dphCalc.setCelkCelkem(castkaVazba, true);
				}

				if (!castkyDph.setCastky(dphCalc, castkaVazba, zaloha.getKod())) {
					return false;
				}
			}
		} else {
			// For non-payers only the overall total is adjusted to the link amount.
			if (isCastkaVazbaDiff) {
				dphCalc.setCelkCelkem(castkaVazba, false);
			}
		}

		if (ciziMena) {
			dphUtil.applyKurz();
		}

		// Sums are written to the ZDD through the BL of its form, after the exchange rate was
		// applied for a foreign currency.
		final DoklFakBLImpl dfBL = (DoklFakBLImpl) doklIntBL.getVoBL(DoklFakBLImpl.getFormIdForVO(zdd));
		dfBL.refreshAllSumy(zdd, dphUtil);
		return true;
	}
	
	/**
	 * Vytvoří z úhrady bezpoložkovou zálohu.
	 */
	public DoklFak createZaloha(DoklInt uhrada, Adresar firma, final DoklFakBLImpl zalohaDoklFakBLImpl) throws WSBusinessException {
		
		if (doklIntBL == null) {
			throw new UnsupportedOperationException("Unsupported operation when doklIntBL not initialized");
		}

		// Settings valid at the payment's issue date; only a receipt payment gets a document type,
		// so any other movement type ends in the "type not set" exception.
		final Nastaveni nastaveni = doklIntBL.getNastaveni(uhrada.getDatVyst());

		TypDokl tdZaloha = null;
		if ("typPohybu.prijem".equals(uhrada.getTypPohybuK())) {
			tdZaloha = nastaveni.getTdObchodFavZal();
		} 
		if (tdZaloha == null) {
			throw new WSBusinessException(doklIntBL.getMessage("doklIntNeniNastavenObchodFavZal", "Není nastaven typ dokladu pro automatickou generaci. Vyberte hodnotu v nastavení: Firma – Nastavení – Moduly – Prodej – Typy dokladu pro automatickou generaci – Vydané zálohy."));
		}

		final Rada rada;
		if ("typPohybu.prijem".equals(uhrada.getTypPohybuK())) {
			rada = tdZaloha.getRadaPrijem();
		} else {
			rada = tdZaloha.getRadaVydej();
		}
		if (rada == null) {
			throw new WSBusinessException(doklIntBL.getMessage("doklIntNeniNastavenObchodFavZalRada", "Není nastavena dokladová řada u typu dokladu %p.", tdZaloha));
		}

		DoklFak zaloha = zalohaDoklFakBLImpl.newVoInstance();
		zalohaDoklFakBLImpl.initNewVoDefaults(zaloha);
		
		zalohaDoklFakBLImpl.fillDokladTypemDokladu(zaloha, tdZaloha);
		zaloha.setDatVyst(uhrada.getDatVyst());
		zalohaDoklFakBLImpl.refreshDatSplat(zaloha);

		// A given firm takes precedence for firm, EAN and address data; otherwise they come from
		// the payment.
		if (firma != null) {
			zaloha.setFirma(firma);
			zaloha.setEanKod(firma.getEanKod());
			DokladCopyUtil.copyIdentifikacniCisla(firma, zaloha);
			DokladCopyUtil.copyAdresa(firma, zaloha);
		} else {
			zaloha.setFirma(uhrada.getFirma());
			zaloha.setEanKod(uhrada.getEanKod());
			DokladCopyUtil.copyIdentifikacniCisla(uhrada, zaloha);
			DokladCopyUtil.copyAdresa(uhrada, zaloha);
		}
		zaloha.setBspBan(uhrada.getBsp());
		DokladCopyUtil.copyBankovniUdaje(uhrada, zaloha);
		zaloha.setSpecSym(uhrada.getSpecSym());

		zaloha.setStredisko(uhrada.getStredisko());
		zaloha.setZakazka(uhrada.getZakazka());

		// Per-rate sums in both currencies are copied from the payment, so the advance has the
		// payment's totals without any items.
		zaloha.setSumOsv(uhrada.getSumOsv());
		zaloha.setSumOsvMen(uhrada.getSumOsvMen());
		zaloha.setSumZklSniz(uhrada.getSumZklSniz());
		zaloha.setSumZklSnizMen(uhrada.getSumZklSnizMen());
		zaloha.setSumDphSniz(uhrada.getSumDphSniz());
		zaloha.setSumDphSnizMen(uhrada.getSumDphSnizMen());
		zaloha.setSumCelkSniz(uhrada.getSumCelkSniz());
		zaloha.setSumCelkSnizMen(uhrada.getSumCelkSnizMen());
		zaloha.setSumZklSniz2(uhrada.getSumZklSniz2());
		zaloha.setSumZklSniz2Men(uhrada.getSumZklSniz2Men());
		zaloha.setSumDphSniz2(uhrada.getSumDphSniz2());
		zaloha.setSumDphSniz2Men(uhrada.getSumDphSniz2Men());
		zaloha.setSumCelkSniz2(uhrada.getSumCelkSniz2());
		zaloha.setSumCelkSniz2Men(uhrada.getSumCelkSniz2Men());
		zaloha.setSumZklZakl(uhrada.getSumZklZakl());
		zaloha.setSumZklZaklMen(uhrada.getSumZklZaklMen());
		zaloha.setSumDphZakl(uhrada.getSumDphZakl());
		zaloha.setSumDphZaklMen(uhrada.getSumDphZaklMen());
		zaloha.setSumCelkZakl(uhrada.getSumCelkZakl());
		zaloha.setSumCelkZaklMen(uhrada.getSumCelkZaklMen());
		zaloha.setSumCelkem(uhrada.getSumCelkem());
		zaloha.setSumCelkemMen(uhrada.getSumCelkemMen());
		
		zaloha.setBezPolozek(true);

		zaloha.setMena(uhrada.getMena());
		zaloha.setKurz(uhrada.getKurz());
		zaloha.setKurzMnozstvi(uhrada.getKurzMnozstvi());
		// Recalculates the amounts for the currency and exchange rate just set.
		zalohaDoklFakBLImpl.refreshCastkyByMenaAndKurz(zaloha);		
		
		return zaloha;
	}

	/**
	 * Deducts ZDDs and advances from doklad automatically, within the amount still to be paid.
	 * ZDDs and posted advances go first, then non-accounting advances, and only sources flagged
	 * isOdpocAuto take part. Processing stops once the budget reaches zero or below; each
	 * processed source yields an Odpocet with items or a warning.
	 */
	public List<Odpocet> createAutomatickeOdpocty(DoklFak doklad, Map<DoklFak, Double[]> odpocitatelne) throws WSBusinessException {
		List<Odpocet> seznamOdpoctu = new ArrayList<>();

		// The budget is the amount still to pay, in foreign currency for a foreign invoice.
		BigDecimal sumCelkem = WSMath.bd(doklFakBL.isCiziMena(doklad) ? doklad.getZbyvaUhraditMen() : doklad.getZbyvaUhradit());

		//nejprve zdd, pak zalohy
		Set<DoklFak> sortedKeySet = getSortedDoklFakFirstAllZddThenAllZalohyForAutoOdpocet(odpocitatelne.keySet());
		for (DoklFak zalohaOrZdd : sortedKeySet) {
			if(WSMath.isZero(sumCelkem)
					||WSMath.isNeg(sumCelkem)){
				break;
			}
			
			Odpocet dataOdpocet = new Odpocet("" + zalohaOrZdd.getId(), null);
			dataOdpocet.bZaloha = isNeucetniZaloha(zalohaOrZdd);
			dataOdpocet.zaloha = zalohaOrZdd;
			dataOdpocet.castky = odpocitatelne.get(zalohaOrZdd);

			// A non-accounting advance gets one item capped at the lesser of its castky sum and
			// the budget; other sources get per-rate items with castky read as bases, in automatic
			// mode.
			List<PolozkaOdpoctu> polOdpoctu = dataOdpocet.bZaloha ?
					Collections.<PolozkaOdpoctu>singletonList(
							createPolFakFromZaloha(doklad, zalohaOrZdd, dataOdpocet.getSumCastky().min(sumCelkem).doubleValue())) :
								createPolFakFromZdd(doklad,
										zalohaOrZdd,
										odpocitatelne.get(zalohaOrZdd),
										true,//isCalculatorBezDph
										true, //isAutoOdpocet
										OdpoctovaSkupPlneni.all()
										);
			// Item totals are negative, so adding them lowers the budget: 1000 plus -300 leaves
			// 700. Foreign totals are used when the source is in a foreign currency.
			sumCelkem = polOdpoctu.stream()
								.map(PolozkaOdpoctu::getPolOdpocet)
								.map(pol -> doklFakBL.isCiziMena(zalohaOrZdd)? pol.getSumCelkemMen():pol.getSumCelkem())
								.map(WSMath::bd)
								.reduce(sumCelkem, BigDecimal::add)
								;
			
			if (polOdpoctu.isEmpty()) {
				dataOdpocet.warning = dataOdpocet.bZaloha ?
						doklFakBL.getMessage("autoOdpocetZalohaNelzeOdpocist", "Zálohu %p se nepodařilo odpočítat.", zalohaOrZdd) :
							doklFakBL.getMessage("autoOdpocetZDDNelzeOdpocist", "ZDD %p se nepodařilo odpočítat.", zalohaOrZdd);
			} else {
				dataOdpocet.polozky = polOdpoctu;
			}

			seznamOdpoctu.add(dataOdpocet);
		}

		return seznamOdpoctu;
	}
	
	/**
	 * Sources without isOdpocAuto are dropped. ZDDs and posted advances come first in the
	 * iteration order of the given set, then the non-accounting advances; the LinkedHashSet keeps
	 * that order.
	 */
	private Set<DoklFak> getSortedDoklFakFirstAllZddThenAllZalohyForAutoOdpocet(Set<DoklFak> odpocitatelne) {
		List<DoklFak> zalohy = odpocitatelne.stream()
											.filter(zaloha -> isNeucetniZaloha(zaloha) && zaloha.isOdpocAuto())
											.collect(Collectors.toList());
		Set<DoklFak> sorted = odpocitatelne.stream()
											.filter(doklFak ->  
												!isNeucetniZaloha(doklFak) && doklFak.isOdpocAuto()
                                       ).collect(Collectors.toCollection(LinkedHashSet::new));
		sorted.addAll(zalohy);

		return sorted;
	}


	/**
	 * Per-rate-type amounts without and with VAT. The array form has one slot per TypSazby at its
	 * getOdpocetZalohArrayIndex, and a type with no entry reads as zero.
	 */
	public static class CastkyOdpocet implements Cloneable {

		private final Map<TypSazby, BigDecimal> bezDph = new EnumMap<>(TypSazby.class);
		private final Map<TypSazby, BigDecimal> vcetneDph = new EnumMap<>(TypSazby.class);
		
		public static CastkyOdpocet empty(){
			return new CastkyOdpocet();
		}

		private CastkyOdpocet() {}

		public CastkyOdpocet(Double[] bezDph, Double[] vcetneDph) {
			setBezDph(bezDph);
			setVcetneDph(vcetneDph);
		}
		
		public Double[] getBezDphAsArray() {
			return getAsArray(bezDph);
		}

		public Double[] getVcetneDphAsArray() {
			return getAsArray(vcetneDph);
		}
		
		/**
		 * Missing types become 0.0, so the returned array has no null slots.
		 */
		private static Double[] getAsArray(Map<TypSazby, BigDecimal> castkyMap) {
			Double[] castky = new Double[TypSazby.values().length];
			Arrays.stream(TypSazby.values())
					.sorted(Comparator.comparing(TypSazby::getOdpocetZalohArrayIndex))
					.forEach(sazba -> castky[sazba.getOdpocetZalohArrayIndex()] = castkyMap.getOrDefault(sazba, BigDecimal.ZERO).doubleValue());
			return castky;
		}

		public double getBezDph(TypSazby sazba) {
			return getBezDphBD(sazba).doubleValue();
		}

		public BigDecimal getBezDphBD(TypSazby sazba) {
			return bezDph.getOrDefault(sazba, BigDecimal.ZERO);
		}

		public double getVcetneDph(TypSazby sazba) {
			return getVcetneDphBD(sazba).doubleValue();
		}

		public BigDecimal getVcetneDphBD(TypSazby sazba) {
			return vcetneDph.getOrDefault(sazba, BigDecimal.ZERO);
		}

		public BigDecimal getBezDphCelkem() {
			return bezDph.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
		}

		public BigDecimal getVcetneDphCelkem() {
			return vcetneDph.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
		}

		public CastkyOdpocet addBezDph(TypSazby sazba, double castka) {
			return addBezDph(sazba, WSMath.bd(castka));
		}
		
		/**
		 * Adds to the amount already held for that rate type, starting from castka when there is
		 * none.
		 */
		public CastkyOdpocet addBezDph(TypSazby sazba, BigDecimal castka) {
			bezDph.compute(sazba, (k, v) -> v == null ? castka : v.add(castka));
			return this;
		}

		public CastkyOdpocet addVcetneDph(TypSazby sazba, double castka) {
			vcetneDph.compute(sazba, (k, v) -> v == null ? WSMath.bd(castka) : v.add(WSMath.bd(castka)));
			return this;
		}

		public CastkyOdpocet setBezDph(Double[] castky) {
			setCastky(castky, bezDph);
			return this;
		}

		public CastkyOdpocet setVcetneDph(Double[] castky) {
			setCastky(castky, vcetneDph);
			return this;
		}

		/**
		 * Overwrites every rate type from the array at its index, so the array needs a slot for
		 * each index.
		 */
		private CastkyOdpocet setCastky(Double[] castky, Map<TypSazby, BigDecimal> castkyMap) {
			for (TypSazby sazba : TypSazby.values()) {
				castkyMap.put(sazba, WSMath.bd(castky[sazba.getOdpocetZalohArrayIndex()]));
			}
			return this;
		}

		public BigDecimal getSumBezDph() {
			return bezDph.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
		}
		
		@Override
		public CastkyOdpocet clone() {
			// Rebuilds the copy through the add methods on an empty instance; every rate type gets
			// an entry in both maps, zero where the source had none.
			CastkyOdpocet cloned = new CastkyOdpocet();
			Arrays.stream(TypSazby.values()).forEach(sazba -> {
				cloned.addBezDph(sazba, getBezDph(sazba));
				cloned.addVcetneDph(sazba, getVcetneDph(sazba));
			});
			return cloned;
		}
	}
}
