/*
 * Drives a hardware cash register for a document's sale or refund, its daily close and its
 * settings checks. saleOrRefund chooses sale or refund by the sign of the document total. Each
 * path turns the document lines into SaleItem lists and gives them the register's tax and unit
 * entries through fillItemsEcr, then sends them. When voBL.saveSlovakEet allows it, the path
 * copies the register's fiscal info back into the document's EET fields. Each public operation
 * opens its own register through createEcr and closes it in a finally block, and it rethrows
 * EcrException as WSBusinessException with a localized message.
 */
package cz.talretro.elcom;

import cz.gartemex.EcrController;
import cz.talretro.WSProject;
import cz.talretro.elcom.ECR.PAYMENT_TYPE;
import cz.talretro.elcom.ECR.Payment;
import cz.talretro.elcom.ECR.SaleItem;
import cz.talretro.elcom.ECR.Tax;
import cz.talretro.elcom.ECR.UNIT;
import cz.talretro.rxtx.PosInitializer;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.FormaUhradyBLImpl;
import cz.talretro.service.dok.impl.ProdejkaHelper;
import cz.talretro.service.dok.impl.RozpadUhradyHelper;
import cz.talretro.service.util.CastkyHolder;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.w.impl.ZarizeniKomBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.FormaUhrady;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocná třída pro komunikaci s elektronickou registrační pokladnou.
 */
public class ElcomHelper implements EcrController {

	private static final Logger LOG = LoggerFactory.getLogger(ElcomHelper.class);

	/**
	 * Supplies localized messages, the project settings, other BL objects and the saveSlovakEet
	 * decision used after sending.
	 */
	private final DokladBLImpl voBL;
	/**
	 * Built from the payment-form BL fetched in the constructor; only checkPaymentRounding uses
	 * it, to test cash amounts against the rounding rule.
	 */
	private ProdejkaHelper helper;

	public ElcomHelper(DokladBLImpl voBL) {
		this.voBL = voBL;
		this.helper = new ProdejkaHelper((FormaUhradyBLImpl) voBL.getVoBL(UctoFormConstants.FAV_PRODEJKY_PLATBY_ID));
	}

	@Override
	public void saleOrRefund(DoklFak dokl, List<FormaUhrady> fuList, boolean platceDph) throws WSBusinessException {
		// A zero total counts as a sale, so only a strictly negative total goes to refund.
		if (dokl.getSumCelkem() >= 0) {
			sale(dokl, fuList, platceDph);
		} else {
			refund(dokl, platceDph);
		}
	}

	private void sale(DoklFak dokl, List<FormaUhrady> fuList, boolean platceDph) throws WSBusinessException {
		// Only card payments, which carry the card number, and cash payments become register
		// payments; any other payment form adds nothing to this list.
		List<Payment> payments = new ArrayList<ECR.Payment>();
		for (FormaUhrady fu : fuList) {
			final String formaUhrK = fu.getFormaUhradyCis().getFormaUhrK();
			if ("formaUhr.platKart".equals(formaUhrK)) {
				Payment payment = new ECR.Payment(BigDecimal.valueOf(fu.getCastka()), fu.getCisloKarty(),
						PAYMENT_TYPE.CARD);
				payments.add(payment);
			} else if ("formaUhr.hotove".equals(formaUhrK)) {
				Payment payment = new ECR.Payment(BigDecimal.valueOf(fu.getCastka()), null, PAYMENT_TYPE.CASH);
				payments.add(payment);
			}
		}

		EcrElcom ecr = createEcr(dokl.getId());

		final Map<PolDokl, List<SaleItem>> itemsPolMap;
		// Line preparation can throw UnsupportedOperationException before the main try block
		// starts, so the register opened above must be closed here before rethrowing.
		try {
			itemsPolMap = prepareSaleItemsFromDokl(dokl, ecr);
		} catch (RuntimeException ex) {
			closeEcr(ecr);
			throw ex;
		}

		if (LOG.isDebugEnabled()) {
			LOG.debug("{}", payments);
			LOG.debug("{}", itemsPolMap);
		}

		try {
			fillItemsEcr(ecr, itemsPolMap, platceDph);

			// sloučím seznamy všech položek dokladu
			final List<SaleItem> saleItems = new ArrayList<SaleItem>();
			for (List<SaleItem> items : itemsPolMap.values()) {
				saleItems.addAll(items);
			}

			// A document with no lines sends nothing, but fiscal info may still be read below.
			if (!saleItems.isEmpty()) {
				ecr.saleItemOnline(saleItems, payments);
			}

			// řeší identifikaci dokladu
			FiscalInfo info = null;
			// readFiscalInfoWithRetry can return null after its retries, and then the document's
			// EET fields stay unchanged.
			if (voBL.saveSlovakEet(dokl)) {
				info = readFiscalInfoWithRetry(ecr);
			}

			if (info != null) {
				// Blank identifiers from the register are stored as null rather than as empty
				// strings.
				dokl.setEetPok(WSStringUtils.trimToNull(info.getUid()));
				dokl.setEetBkp(WSStringUtils.trimToNull(info.getOkp()));
				dokl.setEetStavK("eetStav.odeslano");
				dokl.setEetTypK("eetTyp.anoEkasa");
				dokl.setDirty(true);
			}
		} catch (EcrException ex) {
			LOG.error(ex.getMessage(), ex);
			final String msg = voBL.getBundle().getMessageTitle("ecrChyba",
					"Chyba při komunikaci s hardwarovou kasou: %p", ex.getMessage());
			throw new WSBusinessException(msg, ex);
		} finally {
			closeEcr(ecr);
		}
	}

	@Override
	public void refund(DoklFak dokl, boolean platceDph) throws WSBusinessException {

		// Counts positive and negative lines; zero lines count in neither, so they never make the
		// document mixed.
		int pos = 0;
		int neg = 0;
		for (PolDokl p : dokl.getPolozkyDokladuElcom()) {
			if (p.getSumCelkem() > 0) {
				pos++;
			} else if (p.getSumCelkem() < 0) {
				neg++;
			}
		}
		// True when all nonzero lines share one sign, e.g. lines -10 and -5 give pos 0 and neg 2.
		// Lines +10 and -30 give a mixed document.
		boolean shodZnam = (pos == 0 || neg == 0);

		// A mixed document with a negative total is refused before any register is opened. A mixed
		// document reaching here with a nonnegative total takes the per-rate path below.
		if (!shodZnam && dokl.getSumCelkem() < 0) {
			final String msg = voBL.getBundle().getMessageTitle("ecrNelzeRealizovat",
					"Tržbu dokladu obsahujícího kladné položky s celkovou zápornou sumou nelze odeslat do hardwarové prodejní kasy.");
			throw new WSBusinessException(msg);
		}

		EcrElcom ecr = createEcr(dokl.getId());

		try {
			final List<SaleItem> items = new ArrayList<SaleItem>();
			if (shodZnam) {
				// Uniform-sign documents are refunded line by line with signed amounts. Mixed ones
				// are collapsed into one item per VAT rate type.
				final Map<PolDokl, List<SaleItem>> itemsPolMap = prepareRefundItemsFromDokl(dokl);
				fillItemsEcr(ecr, itemsPolMap, platceDph);

				for (List<SaleItem> itlist : itemsPolMap.values()) {
					items.addAll(itlist);
				}
			} else {
				items.addAll(prepareRefundItemsPerSzbFromDokl(ecr, dokl, platceDph));
			}

			if (!items.isEmpty()) {
				// The refund references the original receipt by its EET identifier if present,
				// otherwise by its security code, and finally by the document code.
				final String refId = WSUtils.defaultIfNull(WSStringUtils.trimToNull(dokl.getEetPok()),
						WSStringUtils.trimToNull(dokl.getEetBkp()));
				ecr.refundItemOnline(items, WSUtils.defaultIfNull(refId, dokl.getKod()));
				ecr.closeSale();

				FiscalInfo info = null;
				if (voBL.saveSlovakEet(dokl)) {
					info = readFiscalInfoWithRetry(ecr);
				}

				if (info != null) {
					dokl.setEetPok(WSStringUtils.trimToNull(info.getUid()));
					dokl.setEetBkp(WSStringUtils.trimToNull(info.getOkp()));
					dokl.setEetStavK("eetStav.odeslanoStorno");
					dokl.setDirty(true);
				}
			}
		} catch (EcrException e) {
			LOG.error(e.getMessage(), e);
			final String msg = voBL.getBundle().getMessageTitle("ecrChyba",
					"Chyba při komunikaci s hardwarovou kasou: %p", e.getMessage());
			throw new WSBusinessException(msg);
		} finally {
			closeEcr(ecr);
		}
	}

	/**
	 * Připraví ze seznamu položek dokladu seznam položek pro hardwarovou
	 * prodejní kasu při prodeji.
	 * 
	 * @param ecr
	 *          hardwarová prodejní kasa
	 * @param d
	 *          doklad
	 * @return seznam položek pro hardwarovou prodejní kasu
	 */
	private Map<PolDokl, List<SaleItem>> prepareSaleItemsFromDokl(DoklFak d, EcrElcom ecr) {
		// The register's own capabilities decide whether discounts travel inside the item and
		// whether zero-price or zero-quantity lines are allowed.
		return getSaleItemsFromDokl(d, ecr.isDiscountOnItem(), ecr.isZeroItemPossible());
	}

	/**
	 * Vrátí seznam položek, které se odešlou do hardwarové prodejní kasy na
	 * základě položky dokladu.
	 * 
	 * @param p
	 *          položka dokladu
	 * @param discountOnItem <code>true</code> jestliže kasa podporuje slevu
	 *          přímo u položky nebo <code>false</code> pokud se sleva odešle
	 *          jako samostatná položka
	 * @return seznam položek pro hardwarovou prodejní kasu
	 */
	List<SaleItem> saleItemsFromPolDokl(PolDokl p, boolean discountOnItem) {
		final String description = describeItem(p);
		final List<SaleItem> items = new ArrayList<SaleItem>();

		// The amount is taken as an absolute value and the sign moves into the quantity. So a line
		// of -18 with quantity 2 becomes amount 18 and quantity -2.
		final BigDecimal sumCelkem = WSMath.bd(p.getSumCelkem()).abs();
		final BigDecimal mnozMjAbs = WSMath.bd(p.getMnozMj()).abs();
		final BigDecimal mnozMj = (p.getSumCelkem() < 0) ? mnozMjAbs.negate() : mnozMjAbs;
		// A line counts as discounted when it has a line discount, or when a document discount is
		// applied to the lines and is nonzero.
		final boolean isDiscount = p.getSlevaPol() != 0.0 || p.isUplSlevaDokl() && p.getSlevaDokl() != 0.0;

		if (isDiscount) {
			// položka se slevou
			final DphCalculatorUtil.SingleDphCalculator dphCalculator = new DphCalculatorUtil.SingleDphCalculator(mnozMj
					.multiply(WSMath.bd(p.getCenaMj())).doubleValue(), p.getTypCenyDphK(), p.getSzbDph());

			// The undiscounted price is the calculator's total for quantity times unit price at
			// the line's rate. The discount is that total minus the actual line amount, e.g. 2 ×
			// 10 at a total of 20 with sumCelkem 18 gives discount 2.
			final BigDecimal cenaMjVcetneDph = WSMath.bd(dphCalculator.getCelkem()).abs();
			final BigDecimal _100pct = cenaMjVcetneDph;
			final BigDecimal discount = _100pct.abs().subtract(sumCelkem);

			if (discountOnItem) {
				// kasa podporuje slevu přímo u položky
				if (WSMath.isNeg(discount)) {
					final String msg = voBL.getBundle().getMessageTitle("ecrNelzePrirazka",
							"Přirážka není podporována.");
					throw new UnsupportedOperationException(msg);
				}

				// Example with discount 2: the item gets unit price 20 / 2 = 10, quantity 2 and
				// discount 2.
				final SaleItem item = createItem(description, _100pct, mnozMj);
				item.setDiscount(discount);
				items.add(item);
			} else if (WSMath.isZero(sumCelkem)) {
				// kasa nepodporuje slevu u položky a položka je celkově nulová
				items.add(createItem(description, BigDecimal.ZERO, mnozMj));
			} else {
				// kasa nepodporuje slevu u položky, sleva se odešle jako samostatná položka
				final SaleItem item = createItem(description, _100pct, mnozMj);

				// The discount item's quantity has the opposite sign to the sale. For sumCelkem 18
				// and discount 2, both positive, it is -1. For a refund line of -18 it is +1, so
				// the discount offsets the main item in both cases.
				final BigDecimal mnozMjDiscount = WSMath.isSameSign(WSMath.bd(p.getSumCelkem()), discount) ? BigDecimal.ONE
						.negate() : BigDecimal.ONE;
				final SaleItem discountItem = createItem(description, discount.abs(), mnozMjDiscount);

				items.add(item);
				items.add(discountItem);
			}
		} else {
			// položka bez slevy
			items.add(createItem(description, sumCelkem, mnozMj));
		}

		return items;
	}

	/**
	 * Vrátí seznam položek, které se odešlou do hardwarové prodejní kasy
	 * v rámci storna prodeje.
	 * 
	 * @param p
	 *          položka dokladu
	 * @return seznam položek pro hardwarovou prodejní kasu
	 */
	private List<SaleItem> refundItemFromPolDokl(PolDokl p) {
		// Amount and quantity keep the line's signs. createItem makes the unit price positive, so
		// the item's sign comes from the quantity alone.
		return Collections.singletonList(createItem(describeItem(p), WSMath.bd(p.getSumCelkem()), WSMath.bd(p.getMnozMj())));
	}

	/**
	 * Vytvoří {@link SaleItem}.
	 * @param description Popis položky.
	 * @param sumCelkem Celková suma.
	 * @param mnozMj Množství v MJ.
	 * @return Položka.
	 */
	private SaleItem createItem(String description, BigDecimal sumCelkem, BigDecimal mnozMj) {
		final SaleItem item = new SaleItem();
		item.setDescription(description);
		// The unit price is derived as amount divided by quantity, e.g. 18 over -2 gives 9, and
		// the quantity keeps its sign.
		item.setUnitPrice(WSMath.divide(sumCelkem, mnozMj).abs()); // jednotková cena vždy kladná
		item.setQuantity(mnozMj);
		return item;
	}

	private String describeItem(PolDokl p) {
		// Blank names fall back to the line's order number prefixed with '#'. Whitespace in the
		// result is replaced with single spaces for the register display.
		return WSFormatUtil.replaceWhiteCharsWithChar(WSUtils.defaultIfNull(StringUtils.trimToNull(p.getNazev()),
				"#" + p.getCisRad()), ' ');
	}

	/**
	 * Připraví údaje o položkách potřebných pro správnou komunikaci s
	 * hardwarovou kasou
	 * 
	 * @param ecr
	 *          hardwarová prodejní kasa
	 * @param saleItems
	 *          položky dokladu
	 * @param platceDph
	 *          <code>true</code> jestliže je doklad fakturovaný k DPH nebo
	 *          <code>false</code> jestliže je doklad fakturovaný bez DPH
	 */
	private void fillItemsEcr(final EcrElcom ecr, final Map<PolDokl, List<SaleItem>> saleItems, final boolean platceDph)
			throws WSBusinessException {

		final Set<PolDokl> polozky = saleItems.keySet();

		// The register's tax table and, for registers that store units, its unit table are read
		// once for the whole set of lines before any item is filled.
		final Map<SazbaDph, Tax> dphs = loadEcrDphsForDokl(ecr, polozky, platceDph);
		final Map<MerJed, UNIT> mjs = ecr.isNeedPersistUnits() ? loadEcrMjsForDokl(ecr, polozky) : null;

		for (final Entry<PolDokl, List<SaleItem>> entry : saleItems.entrySet()) {
			final PolDokl p = entry.getKey();
			final List<SaleItem> items = entry.getValue();

			for (SaleItem item : items) {
				// Every item from the same document line gets that line's tax, including any
				// separate discount item.
				final Tax tax = dphs.get(p.getSazbaDph());

				if (tax == null) {
					// pokud nemam k dispozici danovou sazbu
					final String msg = voBL.getBundle().getMessageTitle("ecrNenalezenaDan",
							"V hardwarové prodejní kase nebyla nalezena daň %p %.", p.getSzbDph());
					throw new WSBusinessException(msg);
				}

				item.setTax(tax);

				// A non-null map means the register keeps units in indexed slots, so an unknown
				// unit is an error. Without such a map the unit text is sent as it stands.
				if (mjs != null) {
					// elcom řada s indexovanými MJ
					final UNIT unit = mjs.get(p.getMj());

					if (unit != null) {
						item.setUnit(unit);
					} else {
						// MJ v kase nenalezena
						final String msg = voBL.getBundle().getMessageTitle("ecrNenalezenaMj",
								"V hardwarové prodejní kase nebyla nalezena měrná jednotka %p.", p.getMj());
						throw new WSBusinessException(msg);
					}
				} else {
					// elcom řada bez indexu pro MJ - ber jak je
					String mj = "";
					if (p.getMj() != null) {
						// The print code is preferred over the unit code. A line without a unit
						// gets an empty unit name.
						mj = WSValidationUtil.isNotBlank(p.getMj().getKodTisk()) ? p.getMj().getKodTisk() : p.getMj().getKod();
					}
					item.setUnit(new UNIT(mj,""));
				}
			}
		}
	}

	/**
	 * Připraví seznam položek pro hardwarovou prodejní kasu při storna.
	 * 
	 * @param d
	 *          doklad
	 * @return seznam položek
	 */
	private Map<PolDokl, List<SaleItem>> prepareRefundItemsFromDokl(DoklFak d) {
		final Map<PolDokl, List<SaleItem>> items = new HashMap<PolDokl, List<SaleItem>>();
		for (PolDokl p : d.getPolozkyDokladuElcom()) {
			// Zero lines are skipped, so a refund of only zero lines sends nothing.
			if (p.getSumCelkem() != 0.0) { // přeskoč nulové položky
				final List<SaleItem> item = refundItemFromPolDokl(p);
				items.put(p, item);
			}
		}
		return items;
	}

	/**
	 * Vrátí položky, které se odešlou do hardwarové prodejní kasy
	 * pro doklad dle <code>d</code> při tržbě.
	 */
	private Map<PolDokl, List<SaleItem>> getSaleItemsFromDokl(final DoklFak d, final boolean discountOnItem,
			boolean zeroItemPossible) {
		final Map<PolDokl, List<SaleItem>> items = new LinkedHashMap<PolDokl, List<SaleItem>>();
		for (PolDokl p : d.getPolozkyDokladuElcom()) {
			// When the register cannot accept zero items, one zero price or zero quantity on any
			// line rejects the whole document before anything is sent.
			if (!zeroItemPossible && (p.getCenaMj() == 0.0 || p.getMnozMj() == 0.0)) {
				final String msg = voBL.getBundle().getMessageTitle("ecrNelzeSumaNula",
						"Tržbu s nulovou sumou na základě nulového množství či nulové jednotkové ceny nelze odeslat do hardwarové prodejní kasy.");
				throw new UnsupportedOperationException(msg);
			}
			final List<SaleItem> itemsPol = saleItemsFromPolDokl(p, discountOnItem);
			items.put(p, itemsPol);
		}
		return items;
	}

	/**
	 * Připraví seznam položek po sazbách DPH pro hardwarovou prodejní kasu dle
	 * dokladu <code>d</code>.
	 */
	private List<SaleItem> prepareRefundItemsPerSzbFromDokl(EcrElcom ecr, DoklFak d, boolean platceDph)
			throws WSBusinessException {

		final List<SaleItem> items = new ArrayList<SaleItem>();
		final Map<SazbaDph, Tax> dphs = loadEcrDphsForDokl(ecr, d.getPolozkyDokladuElcom(), platceDph);

		final Map<String, Tax> dphsByTypSzbDphK = new HashMap<String, Tax>();
		final Map<String, Double> dphValueByTypSzbDphK = new HashMap<String, Double>();
		// Re-keys the taxes by rate type code. If two rates in the document share a type code, the
		// later one in map order wins.
		for (Entry<SazbaDph, Tax> e : dphs.entrySet()) {
			final String typSzbDphK = e.getKey().getTypSzbDphK();
			dphsByTypSzbDphK.put(typSzbDphK, e.getValue());
			dphValueByTypSzbDphK.put(typSzbDphK, Double.valueOf(e.getKey().getSzbDph()));
		}

		final CastkyHolder castky = vypoctiCastkyStorno(d);
		final Map<String, BigDecimal> castkaByTypSzbDphK = castky.asMap();

		for (final String szb : dphsByTypSzbDphK.keySet()) {
			final BigDecimal castka = castkaByTypSzbDphK.get(szb);
			// Only types with a positive computed amount become items, and each item is sent as a
			// quantity of one at that amount.
			if (WSMath.gt(castka, BigDecimal.ZERO)) {
				final Double value = dphValueByTypSzbDphK.get(szb);
				final SaleItem item = new SaleItem();
				// The item description is the numeric rate with two decimals and a percent sign.
				item.setDescription(WSFormatUtil.formatToSql(value, 2) + "%");
				item.setUnitPrice(castka);
				item.setQuantity(BigDecimal.ONE);
				final Tax tax = dphsByTypSzbDphK.get(szb);

				if (tax == null) {
					// nemam k dispozici danovou sazbu
					final String msg = voBL.getBundle().getMessageTitle("ecrNenalezenaDan",
							"V hardwarové prodejní kase nebyla nalezena daň %p %.", value);
					throw new WSBusinessException(msg);
				}

				item.setTax(tax);
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Sečte kladné sumy položek dokladu dle typu sazby DPH a celkovou sumu
	 * dokladu rozpočte poměrem těchto částek.
	 */
	private CastkyHolder vypoctiCastkyStorno(DoklFak d) {
		final CastkyHolder castky = new CastkyHolder();
		for (final PolDokl p : d.getPolozkyDokladuElcom()) {
			// Negative lines add zero, so a line of -200 at the standard rate leaves that bucket
			// unchanged. Rate types other than the four listed are not counted.
			final BigDecimal sumCelkem = BigDecimal.valueOf(Math.max(p.getSumCelkem(), 0.0)); // bereme pouze kladné položky
			if ("typSzbDph.dphZakl".equals(p.getTypSzbDphK())) {
				castky.setZakl(castky.getZakl().add(sumCelkem));
			} else if ("typSzbDph.dphSniz".equals(p.getTypSzbDphK())) {
				castky.setSniz(castky.getSniz().add(sumCelkem));
			} else if ("typSzbDph.dphSniz2".equals(p.getTypSzbDphK())) {
				castky.setSniz2(castky.getSniz2().add(sumCelkem));
			} else if ("typSzbDph.dphOsv".equals(p.getTypSzbDphK())) {
				castky.setOsv(castky.getOsv().add(sumCelkem));
			}
		}
		final RozpadUhradyHelper helper = new RozpadUhradyHelper(null);
		// The helper receives the signed document total, the sum of the positive buckets and the
		// buckets themselves.
		return helper.rozpoctiCastkuPomeremDleCastkySazbyDph(BigDecimal.valueOf(d.getSumCelkem()), castky.sum(), castky);
	}

	protected Map<SazbaDph, Tax> loadEcrDphsForDokl(final EcrElcom ecr, Collection<PolDokl> polozky,
			final boolean isPlatceDph) throws WSBusinessException {

		final Map<SazbaDph, Tax> dphs = new HashMap<SazbaDph, Tax>();

		// The tax type matters only when several register taxes share the same rate value. Payers
		// prefer VAT entries and non-payers prefer tax-free entries.
		final ECR.TAX_TYPE taxType = isPlatceDph ? ECR.TAX_TYPE.VAT : ECR.TAX_TYPE.TAXFREE;

		final Map<String, Tax> dphsPokl;
		try {
			dphsPokl = ecr.getDPH();
		} catch (EcrException e) {
			LOG.error(e.getMessage(), e);
			final String msg = voBL.getBundle().getMessageTitle("ecrChyba",
					"Chyba při komunikaci s hardwarovou kasou: %p", e.getMessage());
			throw new WSBusinessException(msg);
		}

		// vytvoř množinu obsahující sazby z položek
		final Set<SazbaDph> szbPolozky = new HashSet<SazbaDph>();
		for (final PolDokl pol : polozky) {
			// A line without a rate adds null to the set, and null is then matched as a 0 % rate.
			szbPolozky.add(pol.getSazbaDph());
		}

		// pro všechny nalezené sazby z položek
		for (SazbaDph sazbaDph : szbPolozky) {
			final double szbDph = sazbaDph == null ? 0.0 : sazbaDph.getSzbDph();
			// nalezni v poli sazeb hardwarové kasy odpovídající DPH
			for (final String dphKod : dphsPokl.keySet()) {
				final Tax tax = dphsPokl.get(dphKod);
				// Later matching register entries overwrite earlier ones. One is skipped only when
				// a typed entry is already mapped and this entry's type differs from the wanted
				// one.
				if (tax != null && tax.getTaxValue() != null
						&& WSMath.eq(WSMath.bd(szbDph), WSMath.bd(tax.getTaxValue()))) {
					final Tax tax1 = dphs.get(sazbaDph);
					if (tax1 != null && tax1.getType() != null && tax.getType() != taxType) {
						continue;
					}
					dphs.put(sazbaDph, tax);
				}
			}
			// Every rate used by the document must match some register tax, otherwise the whole
			// operation fails before anything is sent.
			if (!dphs.containsKey(sazbaDph)) {
				final String msg = voBL.getBundle().getMessageTitle("ecrNenalezenaDan",
						"V hardwarové prodejní kase nebyla nalezena daň %p %.", szbDph);
				throw new WSBusinessException(msg);
			}
		}

		return dphs;
	}

	private Map<MerJed, UNIT> loadEcrMjsForDokl(final EcrElcom ecr, Set<PolDokl> polozky) throws WSBusinessException {

		final Map<MerJed, UNIT> mjs = new HashMap<MerJed, UNIT>();

		try {
			Map<String, UNIT> unitsPokl = ecr.getUNITS(false);

			// The scan starts from the register's first slot number and finds the
			// lexicographically greatest unnamed slot above it. For unnamed slots "2", "5" and
			// "10" with a start of "1", it ends at "5", because "10" sorts before "5".
			String emptyKod = (ecr.isIndexedByZero()) ? "0" : "1";

			for (String mjKod : unitsPokl.keySet()) {
				if (mjKod == null
						|| WSValidationUtil.isNotBlank(unitsPokl.get(mjKod).getName()) 
						|| mjKod.compareTo(emptyKod) <= 0) {
					continue;
				}
				emptyKod = mjKod;
			}

			UNIT emptyUnit = unitsPokl.get(emptyKod);
			// The null key maps lines without a unit to the unnamed slot. It also makes
			// containsKey below true for those lines, so findUnitForMj never receives a null unit.
			mjs.put(null, emptyUnit);

			boolean updateMjs = false;
			MerJed mjPol;
			UNIT unit;
			for (PolDokl pol : polozky) {
				mjPol = pol.getMj();
				// Each distinct unit is resolved once: first by name, then by taking a free slot,
				// and finally by falling back to the unnamed slot.
				if (!mjs.containsKey(mjPol)) {
					unit = findUnitForMj(mjPol, unitsPokl);
					if (unit == null) {
						unit = addUnitFromMj(mjPol, unitsPokl, emptyKod);
						if (unit != null) {
							updateMjs = true;
						} else {
							unit = emptyUnit;
						}
					}
					// The fallback slot itself can be absent, and then the unit stays unmapped and
					// fillItemsEcr reports it.
					if (unit != null) {
						mjs.put(mjPol, unit);
					}
				}
			}

			// New units are added to the shared unitsPokl map by addUnitFromMj, and the whole
			// table is written back to the register in one call, only if something was added.
			if (updateMjs) {
				ecr.writeUNITs(unitsPokl);
			}
		} catch (EcrException e) {
			LOG.error(e.getMessage(), e);
			final String msg = voBL.getBundle().getMessageTitle("ecrChyba",
					"Chyba při komunikaci s hardwarovou kasou: %p", e.getMessage());
			throw new WSBusinessException(msg);
		}
		return mjs;
	}

	private UNIT findUnitForMj(MerJed mj, Map<String, UNIT> units) {
		for (Entry<String, UNIT> e : units.entrySet()) {
			UNIT value = e.getValue();
			String name = StringUtils.trimToEmpty(value.getName());
			// The stored names are trimmed and compared to the unit's print code or code ignoring
			// case, so "KS " matches a unit whose code is "ks".
			if (name.equalsIgnoreCase(mj.getKodTisk()) || name.equalsIgnoreCase(mj.getKod())) {
				return value;
			}
		}
		return null;
	}

	private UNIT addUnitFromMj(MerJed mj, Map<String, UNIT> units, String emptyKod) {
		// Takes the first unnamed slot in map order other than the one reserved as unnamed. The
		// new unit is named by the print code, or by the code when the print code is blank, and
		// the shared map is updated.
		for (String mjKod : units.keySet()) {
			if (mjKod == null
					|| WSValidationUtil.isNotBlank(units.get(mjKod).getName())
					|| mjKod.equals(emptyKod)) {
				continue;
			}
			String newMj = (WSValidationUtil.isBlank(mj.getKodTisk())) ? mj.getKod() : mj.getKodTisk();
			UNIT newUnit = new UNIT(newMj, mjKod);
			units.put(mjKod, newUnit);
			return newUnit;
		}
		return null;
	}

	private FiscalInfo readFiscalInfoWithRetry(EcrElcom ecr) throws EcrException {
		// Makes at most three reads. A register with an open receipt gets 500 ms before the next
		// read, and a null read is retried at once. If the receipt is still open after the third
		// read, null is returned.
		for (int i = 0; i < 3; i++) {
			final FiscalInfo info = ecr.readFiscalInfo();
			if (info != null) {
				if (info.isOpened()) {
					// kasa má otevřený doklad -> čekej
					try {
						Thread.sleep(500L);
					} catch (InterruptedException e) {
						// An interrupted wait stops the retries and returns the last info even
						// though its receipt is still open.
						return info;
					}
				} else {
					return info;
				}
			}
		}
		return null;
	}

	@Override
	public void makeDailyClose() throws WSBusinessException {
		EcrElcom ecr = createEcr();

		try {
			// When the register cannot close automatically, the user is told to close manually.
			// This business exception is not an EcrException, so it passes the catch below, and
			// the finally block still closes the register.
			boolean closeEnabled = ecr.isCloseDailySummaryEnabled();
			if (closeEnabled) {
				ecr.closeDailySummary();
			}

			if (!closeEnabled) {
				final String msg = voBL
						.getBundle()
						.getMessageTitle(
								"ecrNelzeUzaverka",
								"Použitá hardwarová prodejní kasa neumožňuje provést uzávěrku automaticky (prosím proveďte uzávěrku ručně.");
				throw new WSBusinessException(msg);
			}
		} catch (EcrException e) {
			LOG.error(e.getMessage(), e);
			final String msg = voBL.getBundle().getMessageTitle("ecrChyba",
					"Chyba při komunikaci s hardwarovou kasou: %p", e.getMessage());
			throw new WSBusinessException(msg);
		} finally {
			closeEcr(ecr);
		}
	}

	@Override
	public void checkPriceSettings(Map<String, String> configs) throws WSBusinessException {
		// Empty configs, a missing key or an unparsable value all pass the check silently; an
		// unparsable value is only logged.
		if (configs.isEmpty()) {
			return;
		}

		final String s = configs.get("UNITPRICE_SCALE");
		int priceScale;

		if (s == null) {
			return;
		}

		try {
			priceScale = Integer.parseInt(s);
		} catch (NumberFormatException e) {
			LOG.error("Value of {}: {} is invalid", "UNITPRICE_SCALE", s);
			return;
		}

		// At least three decimal places of unit price are required, e.g. a setting of "2" fails
		// and "3" passes.
		if (3 > priceScale) {
			final String msg = voBL
					.getBundle()
					.getMessageTitle(
							"ecrChybaPriceScaleExceedsEcrLimit",
							"Prosím nastavte na hardwarové prodejní kase maximální možný počet desetinných míst jednotkové ceny. P-režim -> Par. cen a daní -> Nastavenie cien -> Poč. m. jedn. ceny. Pokud tak neučiníte mohou se výsledné částky lišit.",
							3, priceScale);
			throw new WSBusinessException(msg);
		}
	}
	
	@Override
	public void checkDiscountSettings(Map<String, String> configs) throws WSBusinessException {
		if (configs.isEmpty()) {
			return;
		}

		final String s = configs.get("PERCDISCLIMIT");
		double priceScale;

		if (s == null) {
			return;
		}

		try {
			priceScale = Double.parseDouble(s);
		} catch (NumberFormatException e) {
			LOG.error("Value of {}: {} is invalid", "PERCDISCLIMIT", s);
			return;
		}

		// The register's percent discount limit must be at least 100, so a setting of "50" fails
		// and "100" passes.
		if (100.0 > priceScale) {
			final String msg = voBL
					.getBundle()
					.getMessageTitle(
							"ecrChybaDiscountValueExceedsEcrLimit",
							"Prosím nastavte na hardwarové prodejní kase maximální možný limit slevy. P-režim -> Zľavy -> 2.limit % zľavy. Pokud tak neučiníte nemusí se prodej podařit.",
							100.0, priceScale);
			throw new WSBusinessException(msg);
		}
	}

	@Override
	public void checkPaymentRounding(String zaokrJakSumK, List<FormaUhrady> fuList) throws WSBusinessException {
		final WSProject project = voBL.getProject();

		// Only Slovak legislation enforces the cash rounding rule.
		if (!project.isSlovenskaLegislativa()) {
			return;
		}

		for (final FormaUhrady fu : fuList) {
			final FormaUhradyCis fuc = fu.getFormaUhradyCis();
			final String kodMeny = fu.getMena() != null ? fu.getMena().getKod() : null;
			
			// Only cash payments in the project's base currency are checked. Each one must be
			// valid for rounding to five hundredths, and the first one that fails stops the loop.
			if ("formaUhr.hotove".equals(fuc.getFormaUhrK()) && project.isZaklMena(kodMeny)
					&& !helper.isValidCastka(fu.getCastka(), zaokrJakSumK, "zaokrNa.5setiny")) {
				final String msg = voBL.getBundle().getMessageTitle("ecrZaokrNeodpovida",
						"Hotovostní tržba není zaokrouhlena na 5 eurocentů.");
				throw new WSBusinessException(msg);
			}
		}
	}

	@Override
	public Map<String, String> readConfigs() throws WSBusinessException {
		EcrElcom ecr = createEcr();
		try {
			return ecr.getConfigs();
		} catch (EcrException e) {
			final String msg = voBL.getBundle().getMessageTitle("ecrChyba",
					"Chyba při komunikaci s hardwarovou kasou: %p", e.getMessage());
			throw new WSBusinessException(msg);
		} finally {
			closeEcr(ecr);
		}
	}

	private EcrElcom createEcr(final Integer dokladId) throws WSBusinessException {
		// Fetching device info is allowed to fail: the error is logged and an empty string goes
		// into the logger.
		EcrElcom ecr = PosInitializer.createCashRegister();
		String deviceInfo = "";
		try {
			deviceInfo = ecr.getDeviceInfo();
		} catch (EcrException ex) {
			LOG.error(ex.getLocalizedMessage(), ex);
		}
		ZarizeniKomBLImpl zarizeniKomBL = (ZarizeniKomBLImpl) voBL.getVoBL(1052);
		// Attaches a logger bound to the document id and the device info.
		ecr.setLogger(new ElcomLogger(zarizeniKomBL, dokladId, deviceInfo));
		return ecr;
	}

	private EcrElcom createEcr() throws WSBusinessException {
		// Operations not tied to a document log under id -1.
		return createEcr(Integer.valueOf(-1));
	}

	private void closeEcr(EcrElcom ecr) {
		// Handles null and only logs close errors, so a close error in a finally block does not
		// replace the exception already being thrown.
		try {
			if (ecr != null) {
				ecr.close();
			}
		} catch (EcrException e) {
			LOG.error(e.getMessage(), e);
		}
	}
}
