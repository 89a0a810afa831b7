/*
 * Pairs payment documents (DoklInt from the BAN or POK modules) with invoice-type documents
 * (DoklFak) and keeps the paid amounts of both in step. Static methods build the filters that find
 * candidate payments and overpayment counter-documents. Instance methods compute how much a
 * pairing can cover and the leftover difference, write paid sums, states and symbols onto both
 * documents, and prepare unsaved documents that book a remainder, an overpayment or an
 * exchange-rate difference. The doklBL, doklIntBL and krHelper fields set by the BL-taking
 * constructors are shared by all instance methods. Every amount is read in domestic or foreign
 * currency according to doklBL.isCiziMena.
 */
package cz.talretro.service.dok.impl.parovani;

import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.in;
import static cz.talretro.util.WSMath.dbZeroIfNull;
import static cz.talretro.util.WSMath.round;
import static cz.talretro.util.WSMath.roundFraction;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.DokladCopyUtil;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.util.DokladCastkyUtil;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no pairing state of its own apart from the one-shot link-loading flag and the filter
 * cache, so one instance can serve several pairings made through the same BL.
 */
public class ParovaniUhradHelper {

	private static final Logger LOG = LoggerFactory.getLogger(ParovaniUhradHelper.class);

	/**
	 * Main document BL used for messages, currency tests, settings and creating further BLs. It is
	 * null after the no-argument constructor, so instance methods that use it need one of the
	 * other constructors.
	 */
	private DokladBLImpl doklBL;
	/**
	 * BL for payment documents, used for property checks, validation, item refreshes and saving
	 * the payment.
	 */
	private DoklIntBLImpl doklIntBL;
	/**
	 * Helper that looks up calculation rates and builds exchange-rate difference documents. It is
	 * created from doklBL, so it must be built after that field is set.
	 */
	private KurzovyRozdilHelper krHelper;
	
	/**
	 * Becomes true only after loadVazbyDokl succeeds and is not reset, so
	 * initDoklFakVazbyUhradyIfNeeded loads links at most once per helper, whatever DoklFak is
	 * passed later.
	 */
	private boolean bInitDoklFakVazbyUhrady;
	/**
	 * Cache of "is being paid" filters keyed by the sorted, semicolon-joined module codes (see
	 * getJeUhrazovanoFilter).
	 */
	private Map<String, WSFilter> jeUhrazovanoFilterMap = new HashMap<String, WSFilter>();

	/**
	 * Mod pro pocitani kurzu pri vypoctu kurzoveho rozdilu.
	 */
	public static final boolean NOVY_ZPUSOB_KURZU = true;

	/**
	 * Leaves every BL field and krHelper null; only the static methods can be used safely on such
	 * an instance.
	 */
	public ParovaniUhradHelper() {
	}

	/**
	 * The same BL object serves as both the general document BL and the payment BL.
	 */
	public ParovaniUhradHelper(DoklIntBLImpl doklBL) {
		this.doklBL = doklBL;
		this.doklIntBL = doklBL;
		krHelper = createKurzovyRozdilHelper();
	}

	/**
	 * The payment BL is not the given invoice BL; it is fetched from the service registry under
	 * the free-module payment form id.
	 */
	public ParovaniUhradHelper(DoklFakBLImpl doklBL) {
		this.doklBL = doklBL;
		this.doklIntBL = (DoklIntBLImpl) doklBL.getVoBL(UctoFormConstants.DOKLINT_UHRADY_MODULFREE_ID);
		krHelper = createKurzovyRozdilHelper();
	}

	/**
	 * Called by both BL constructors only after doklBL has been assigned, because the new helper
	 * is built from it.
	 */
	public KurzovyRozdilHelper createKurzovyRozdilHelper() {
		return new KurzovyRozdilHelper(doklBL);
	}
	
	/**
	 * Lets a subclass replace the helper created in the constructor.
	 */
	protected final void setKurzovyRozdilHelper(KurzovyRozdilHelper krHelper) {
		this.krHelper = krHelper;
	}
	
	/**
	 * Returns a new array on each call, so a caller may change it without affecting later calls.
	 * Its four keys are exactly the union of getTypyProUhraduFaktury and getTypyProUhraduZalohy.
	 */
	public static String[] getTypyUhrazovanychDokladu() {
		return new String[] {
				"typDokladu.faktura",
				"typDokladu.dobropis",
				"typDokladu.zalohFaktura",
				"typDokladu.proforma"
		};
	}
	
	/**
	 * Type keys that checkTypFaktury refuses to pair with a payment.
	 */
	public static String[] getTypyNeuhrazovanychDokladu() {
		return new String[] {
				"typDokladu.dodList",
				"typDokladu.zdd"
		};
	}

	public static String[] getTypyProUhraduFaktury() {
		return new String[] {
				"typDokladu.faktura",
				"typDokladu.dobropis"
		};
	}
	
	public static String[] getTypyProUhraduZalohy() {
		return new String[] {
				"typDokladu.zalohFaktura",
				"typDokladu.proforma"
		};
	}

	/**
	 * 
	 * @param doklFak faktura nebo dobropis
	 */
	public static boolean isUhradaFaktury(DoklFak doklFak) {
		// The invoice must have a TypDokl. A null key just yields false, because equals is called
		// on the constant.
		String typDoklK = doklFak.getTypDokl().getTypDoklK();
		for (String typ: getTypyProUhraduFaktury()) {
			if (typ.equals(typDoklK)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * @param doklFak zalohova faktura nebo proforma faktura
	 */
	public static boolean isUhradaZalohy(DoklFak doklFak) {
		String typDoklK = doklFak.getTypDokl().getTypDoklK();
		for (String typ: getTypyProUhraduZalohy()) {
			if (typ.equals(typDoklK)) {
				return true;
			}
		}
		return false;
	}

	public String[] getModulyFaktur(DoklInt doklInt) {
		return getModulyFaktur(doklInt.getTypPohybuK());
	}
	
	/**
	 * Any value other than "typPohybu.prijem", null included, gets the second pair of modules.
	 */
	public String[] getModulyFaktur(String typPohybuK) {
		String[] moduly;
		if ("typPohybu.prijem".equals(typPohybuK)) {
			moduly = new String[] { "FAV", "PHL" };
		} else { //typPohybu.vydej
			moduly = new String[] { "FAP", "ZAV" };
		}
		return moduly;
	}
	
	public String[] getModulyFakturDobropis(DoklInt doklInt) {
		return getModulyFakturDobropis(doklInt.getTypPohybuK());
	}
	
	/**
	 * Returns the same two pairs as getModulyFaktur but swapped for each movement type, so a
	 * credit note is looked up among the opposite modules.
	 */
	private String[] getModulyFakturDobropis(String typPohybuK) {
		String[] modulyDobropis;
		if ("typPohybu.prijem".equals(typPohybuK)) {
			modulyDobropis = new String[] { "FAP", "ZAV" };
		} else { //typPohybu.vydej
			modulyDobropis = new String[] { "FAV", "PHL" };
		}
		return modulyDobropis;
	}

	/**
	 * Builds the partner condition. With both smlouva S and firma F set, the result is "smlouva =
	 * S OR (firma = F AND smlouva IS NULL)", so payments tied to another contract of the same firm
	 * are left out. With only one set, that single condition is returned. With neither, null is
	 * returned, meaning no partner restriction.
	 */
	private static WSFilter createFirmaOrSmlouvaFilter(DoklFak doklFak) {
		List<WSFilter> firmaFilters = new ArrayList<WSFilter>();
		if (doklFak.getSmlouva() != null) {
			firmaFilters.add(eq("smlouva", doklFak.getSmlouva()));
		}
		if (doklFak.getFirma() != null) {
			firmaFilters.add(WSFilters.and(eq("firma", doklFak.getFirma()), WSFilters.isNull("smlouva")));
		}
		WSFilter firmaFilter;
		if (firmaFilters.size() > 1) {
			firmaFilter = WSFilters.or(firmaFilters);
		} else if (firmaFilters.size() == 1) {
			firmaFilter = firmaFilters.get(0);
		} else {
			firmaFilter = null;
		}
		return firmaFilter;
	}

	public static List<DoklInt> nactiVhodneDoklInt(DoklFak doklFak, WSBaseService service) throws WSDaoLocalizedException {
		return nactiVhodneDoklInt(doklFak, service, false);
	}

	/**
	 * Reads through the free-module payment BL and turns a DAO failure into a localized exception
	 * carrying the original cause.
	 */
	public static List<DoklInt> nactiVhodneDoklInt(DoklFak doklFak, WSBaseService service, boolean jenNezauctovane) throws WSDaoLocalizedException {
		DoklIntBLImpl diFreeBL = (DoklIntBLImpl)service.getVoBL(UctoFormConstants.DOKLINT_UHRADY_MODULFREE_ID);
		try {
			WSFilter filter = createVhodneDoklIntFilter(doklFak, jenNezauctovane);
			return diFreeBL.readTO(filter, false);
		} catch (WSDaoException ex) {
			String msg = diFreeBL.getMessage("parovaniUhrad.chybaCteniVhodnychUhrad","Selhalo načtení vhodných úhrad.");
			throw new WSDaoLocalizedException(msg, ex);
		}
	}

	public static WSFilter createVhodneDoklIntFilter(DoklFak doklFak) {
		return createVhodneDoklIntFilter(doklFak, false);
	}

	/**
	 * Candidate payments must be unpaired, share the invoice's movement type and come from BAN or
	 * POK. If jenNezauctovane is true, they must also be unposted. The partner condition is added
	 * only when the invoice has a contract or a firm.
	 */
	public static WSFilter createVhodneDoklIntFilter(DoklFak doklFak, boolean jenNezauctovane) {
		List<WSFilter> filters = new ArrayList<WSFilter>();
		filters.add(eq("sparovano", false));
		filters.add(eq("typPohybuK", doklFak.getTypPohybuK()));
		filters.add(WSFilters.in("modul", new String[] { "BAN", "POK" }));

		if (jenNezauctovane) {
			filters.add(eq("zuctovano", false));
		}
		
		WSFilter firmaFilter = createFirmaOrSmlouvaFilter(doklFak);
		if(firmaFilter != null) {
			filters.add(firmaFilter);
		}
		
		return WSFilters.and(filters);
	}

	/**
	 * Excludes fully locked documents for everyone. Users who are not accountants are also kept
	 * from half-locked ones.
	 */
	protected WSFilter createFilterNeniZamceno() {
		WSFilter neniZamceno = WSFilters.ne("zamekK", "zamek.zamceno");
		if (UzivatelBLImpl.isUcetni(doklBL.getUctoProject().getUzivatel())) { //ucetni vidi i polozamcene
			return neniZamceno;
		} else { //neucetni nevidi polozamcene
			return WSFilters.and(neniZamceno, WSFilters.ne("zamekK", "zamek.polozamceno"));
		}
	}

	/**
	 * Cte vhodne protidoklady (preplatky) k dokladu {@code doklFak}.
	 */
	public static List<DoklFak> nactiVhodneProtiDoklFak(DoklFak doklFak, WSBaseService service) throws WSDaoLocalizedException {
		// The form id is picked from the invoice's movement type. A null filter means no document
		// type allows automatic offsetting, and an empty list is returned without querying.
		DoklFakBLImpl dfpBL = (DoklFakBLImpl)service.getVoBL(getPreplatekFormId(doklFak.getTypPohybuK()));
		try {
			WSFilter filter = createVhodneProtiDoklFakFilter(doklFak, service);
			if (filter == null) {
				return new ArrayList<DoklFak>(); //nejsou typy dokladu pro automaticke zapocteni
			}
		 	return dfpBL.readTO(filter, false);
		} catch (WSDaoException ex) {
			String msg = dfpBL.getMessage("parovaniUhrad.chybaCteniVhodnychPreplatku","Selhalo načtení vhodných přeplatků.");
			throw new WSDaoLocalizedException(msg, ex);
		}
	}

	/**
	 * Returns null when no TypDokl has zapAuto set. Otherwise it restricts to those types plus the
	 * partner condition, and lets the overpayment BL wrap the result in its own unpaid condition.
	 */
	private static WSFilter createVhodneProtiDoklFakFilter(DoklFak doklFak, WSBaseService service) throws WSDaoException {
		TypDoklBLImpl tdBL = (TypDoklBLImpl)service.getVoBL(getPreplatekTypDoklFormId(doklFak.getTypPohybuK()));
		WSFilter tdFilter = eq("zapAuto", true);
		List<TypDokl> tds = tdBL.readTO(tdFilter);
		if (tds == null || tds.isEmpty()) {
			return null;
		}
		List<WSFilter> filters = new ArrayList<WSFilter>();
		filters.add(in("typDokl", tds));

		WSFilter firmaFilter = createFirmaOrSmlouvaFilter(doklFak);
		if(firmaFilter != null) {
			filters.add(firmaFilter);
		}
		
		DoklFakBLImpl dfpBL = (DoklFakBLImpl)service.getVoBL(getPreplatekFormId(doklFak.getTypPohybuK()));
		WSFilter neuhrazenoFilter = dfpBL.createNeuhrazenoFilter(WSFilters.and(filters));
		
		return neuhrazenoFilter;
	}
	
	public void initDoklFakVazbyUhradyIfNeeded(DoklFak doklFak) throws WSBusinessException {
		if (!bInitDoklFakVazbyUhrady) {
			initDoklFakVazbyUhrady(doklFak);
		}
	}
	
	/**
	 * The flag is set only after loading succeeds, so a failed load is retried by the next
	 * initDoklFakVazbyUhradyIfNeeded call. The DAO failure is rethrown as a business exception
	 * with its cause.
	 */
	public void initDoklFakVazbyUhrady(DoklFak doklFak) throws WSBusinessException {
		DoklFakBLImpl doklFakBL = (DoklFakBLImpl)doklBL.getVoBL(UctoFormConstants.DOKLFAK_UHRADY_MODULFREE_ID);
		try {
			doklFakBL.loadVazbyDokl(doklFak);
			bInitDoklFakVazbyUhrady = true;
		} catch (WSDaoException ex) {
			String msg = doklFakBL.getMessage("parovaniUhradSelhaloNacitaniVazebNeboUhrDoklFak","Během načítání vazeb nebo navázaných dokladů nastala chyba.");
			throw new WSBusinessException(msg, ex);
		}
	}

	/**
	 * Links are loaded before the invoices paired by the payment; both go through the free-module
	 * payment BL.
	 */
	public void initDoklIntVazbyUhrady(DoklInt doklInt) throws WSBusinessException {
		DoklIntBLImpl doklIntBL = (DoklIntBLImpl)doklBL.getVoBL(UctoFormConstants.DOKLINT_UHRADY_MODULFREE_ID);
		try {
			doklIntBL.loadVazbyDokl(doklInt);
			doklIntBL.loadSparovaneFakturyUhradou(doklInt);
		} catch (WSDaoException ex) {
			String msg = doklIntBL.getMessage("parovaniUhradSelhaloNacitaniVazebNeboUhrDoklFak","Během načítání vazeb nebo navázaných dokladů nastala chyba.");
			throw new WSBusinessException(msg, ex);
		}
	}
	
	/**
	 * Foreign-currency documents answer with their foreign-currency total, others with the
	 * domestic total. The same rule applies to the getters below.
	 */
	public double getSumCelkem(DoklFak doklFak) {
		return !doklBL.isCiziMena(doklFak) ? doklFak.getSumCelkem() : doklFak.getSumCelkemMen();		
	}

	public double getJizUhrazeno(DoklFak doklFak) {
		return !doklBL.isCiziMena(doklFak) ? doklFak.getJuhSum() : doklFak.getJuhSumMen(); 
	}
	
	public double getZbyvaUhraditUhradou(DoklFak doklFak) {
		return getZbyvaUhraditUhradou(doklFak, null);
	}

	/**
	 * castka can only lower the remainder, compared by absolute value, and it keeps its own sign.
	 * Example: with 1000 left, castka 400 gives 400, while castka -1200 leaves 1000.
	 */
	public double getZbyvaUhraditUhradou(DoklFak doklFak, BigDecimal castka) {
		double zbyvaUhrFak;
		if (!doklBL.isCiziMena(doklFak)) {
			zbyvaUhrFak = doklFak.getZbyvaUhradit();
		} else {
			zbyvaUhrFak = doklFak.getZbyvaUhraditMen();
		}
		if(castka != null && WSMath.lt(castka.abs(), WSMath.bd(zbyvaUhrFak).abs())) {
			zbyvaUhrFak = castka.doubleValue();
		}
		return zbyvaUhrFak;
	}

	public double getSumCelkem(DoklInt doklInt) {
		return !doklBL.isCiziMena(doklInt) ? doklInt.getSumCelkem() : doklInt.getSumCelkemMen();
	}
	
	public double getZbyvaSparovatUhradou(DoklInt doklInt) {
		return getZbyvaSparovatUhradou(doklInt, null);
	}

	/**
	 * Unlike the invoice variant, castka is compared by plain WSMath.min rather than by absolute
	 * value. Example: 500 left to pair and castka 300 gives 300.
	 */
	public double getZbyvaSparovatUhradou(DoklInt doklInt, BigDecimal castka) {
		double zbyvaSparovatInt;
		if (!doklBL.isCiziMena(doklInt)) {
			zbyvaSparovatInt = doklInt.getSumZbyvaSparovatUhradou();
		} else {
			zbyvaSparovatInt = doklInt.getSumZbyvaSparovatUhradouMen();
		}
		return castka == null? zbyvaSparovatInt : WSMath.min(WSMath.bd(zbyvaSparovatInt), castka).doubleValue();
	}
	
	/**
	 * Decides from whole document totals rather than remainders, and does not count the
	 * intZapFakKlad case.
	 */
	public static boolean getJeDobropis(DoklInt doklInt, DoklFak doklFak) {
		double sumFak = doklFak.getSumCelkem();
		double sumInt = doklInt.getSumCelkem();
		return getJeDobropis(doklInt, doklFak, sumInt, sumFak, false);
	}

	/**
	 * @param intZapFakKlad identifikuje pripad, kdy v DoklInt jsou polozky zapocitavane na DoklFak.
	 */
	public static boolean getJeDobropis(DoklInt doklInt, DoklFak doklFak, double sumInt, double sumFak,
			boolean intZapFakKlad) {
		// Example: a prijem payment of 500 against a vydej invoice of -500 counts as a credit
		// note. With intZapFakKlad, a negative payment against a positive invoice of the opposite
		// type counts too. Same movement types never count.
		return isOpacnyTypPohybu(doklInt, doklFak)
				&& ((sumInt > 0.0 && sumFak < 0.0)
						|| (intZapFakKlad && sumInt < 0.0 && sumFak > 0.0));
	}

	/**
	 * The arguments go to isOpacnyTypPohybu in the reverse order, which makes no difference since
	 * only equality is tested.
	 */
	public static boolean isDobropisNaOpacnyTypPohybu(DoklInt doklInt, DoklFak doklFak) {
		return doklFak.getSumCelkem() < 0.0 && isOpacnyTypPohybu(doklFak, doklInt);
	}

	private static boolean isOpacnyTypPohybu(Doklad doklA, Doklad doklB) {
		return !WSValidationUtil.equals(doklA.getTypPohybuK(), doklB.getTypPohybuK());
	}

	public double calcParUhradu(DoklInt doklInt, DoklFak doklFak) {
		return calcParUhradu(doklInt, doklFak, null, null);
	}

	/**
	 * Both remainders are capped by their optional amounts before the sign-based choice below.
	 */
	public double calcParUhradu(DoklInt doklInt, DoklFak doklFak, BigDecimal castkaFak, BigDecimal castkaUhrada) {
		double zbyvaUhrFak = getZbyvaUhraditUhradou(doklFak, castkaFak);
		double zbyvaSparovatInt = getZbyvaSparovatUhradou(doklInt, castkaUhrada);
		return calcParUhradu(zbyvaSparovatInt, zbyvaUhrFak);
	}

	/**
	 * Same signs take the amount nearer zero: 700 and 1000 give 700, and -700 and -1000 give -700.
	 * A negative payment against a positive invoice takes the payment's amount: -300 and 1000 give
	 * -300. A positive payment against a negative invoice gives max(-300, -1000) = -300 for 300
	 * and -1000. A zero on either side gives 0.
	 */
	public double calcParUhradu(double zbyvaSparovatInt, double zbyvaUhrFak) {
		double parUhrada;
		if (zbyvaSparovatInt > 0.0 && zbyvaUhrFak > 0.0) {
			parUhrada = Math.min(zbyvaSparovatInt, zbyvaUhrFak);
		} else if (zbyvaSparovatInt < 0.0 && zbyvaUhrFak < 0.0) {
			parUhrada = Math.max(zbyvaSparovatInt, zbyvaUhrFak);
		} else if (zbyvaSparovatInt < 0.0 && zbyvaUhrFak > 0.0) {
			parUhrada = zbyvaSparovatInt;
		} else if (zbyvaSparovatInt > 0.0 && zbyvaUhrFak < 0.0) {
			parUhrada = Math.max(-zbyvaSparovatInt, zbyvaUhrFak);
		} else {
			parUhrada = 0.0;
		}
		return parUhrada;
	}
	
	public double calcRozdil(DoklInt doklInt, DoklFak doklFak) {
		return calcRozdil(doklInt, doklFak, null, null, false);
	}

	/**
	 * For a credit note the invoice remainder is negated before subtracting. Example: a payment
	 * with 500 left against a credit note with -300 left gives 500 - 300 = 200. Without a credit
	 * note, 1000 against 800 also gives 200. The result is rounded by MathBL.roundFraction.
	 */
	public double calcRozdil(DoklInt doklInt, DoklFak doklFak, BigDecimal castkaFak, BigDecimal castkaUhrada, boolean intZapFakKlad) {
		double zbyvaUhrFak = getZbyvaUhraditUhradou(doklFak, castkaFak);
		double zbyvaSparovatInt = getZbyvaSparovatUhradou(doklInt, castkaUhrada);
		boolean jeDobropis = getJeDobropis(doklInt, doklFak, zbyvaSparovatInt, zbyvaUhrFak, intZapFakKlad);
		if (jeDobropis) {
			zbyvaUhrFak = -1.0 * zbyvaUhrFak;
		}
		return MathBL.roundFraction(zbyvaSparovatInt - zbyvaUhrFak);
	}

	/**
	 * Pokud budeme uhradovat celym doklInt polozku doklFak a nektery doklad bude mit zbytek 0 a jiny ne, je to castecna uhrada
	 */
	public boolean isCastecnaUhradaAvailable(DoklInt doklInt, DoklFak doklFak) {
		return isCastecnaUhradaAvailable(doklInt, doklFak, null, null);
	}

	/**
	 * A pairing that covers the invoice's whole remainder is never partial. Otherwise the payment
	 * is partial if a smaller non-zero castkaFak was asked for, or if the sign pattern of pairing
	 * amount and difference shows that one side keeps a rest. Example: a payment with 600 left
	 * against an invoice with 1000 left gives a pairing of 600 and a difference of -400, so the
	 * result is true.
	 */
	public boolean isCastecnaUhradaAvailable(DoklInt doklInt, DoklFak doklFak,
			BigDecimal castkaFak, BigDecimal castkaUhrada) {
		double parUhrada = calcParUhradu(doklInt, doklFak, castkaFak, castkaUhrada);
		if(WSMath.eq(parUhrada, doklBL.isCiziMena(doklFak) ?
				doklFak.getZbyvaUhraditMen() : doklFak.getZbyvaUhradit())) {
			return false;
		}

		// intZapFakKlad is false here, and the credit-note test below uses whole totals rather
		// than remainders.
		double rozdil = calcRozdil(doklInt, doklFak, castkaFak, castkaUhrada, false);
		boolean isCastecnaExplicitne = castkaFak != null
				&& WSMath.isNotZero(WSMath.bd(parUhrada)) // nechceme zadat ani nulovou castku
				&& WSMath.lt(castkaFak.abs(), WSMath.bd(getZbyvaUhraditUhradou(doklFak)).abs());

		boolean jeDobropis = getJeDobropis(doklInt, doklFak);
		// Both negative without a credit note is the same case that isProtiUhrada reports.
		boolean isNegCastUhr = !jeDobropis && parUhrada < 0.0 && rozdil < 0.0;
		return isCastecnaExplicitne ||
				!jeDobropis && parUhrada > 0.0 && rozdil < 0.0 ||
				!jeDobropis && parUhrada < 0.0 && rozdil > 0.0 ||
				isNegCastUhr ||
				jeDobropis && parUhrada < 0.0 && rozdil < 0.0;
	}

	/**
	 * Example: a payment with -300 left against an invoice with 1000 left gives a pairing of -300
	 * and a difference of -1300, so it is a counter-payment.
	 */
	public boolean isProtiUhrada(DoklInt doklInt, DoklFak doklFak) {
		double parUhrada = calcParUhradu(doklInt, doklFak);
		double rozdil = calcRozdil(doklInt, doklFak);
		boolean jeDobropis = getJeDobropis(doklInt, doklFak);
		return !jeDobropis && parUhrada < 0.0 && rozdil < 0.0;
	}

	public void checkForParovani(DoklInt doklInt, DoklFak doklFak, boolean bZmenaDoklIntMenyAllowed) throws WSBusinessException {

		// A false result from checkForRuzneMeny is treated as a currency mismatch. It blocks
		// pairing unless the caller allows changing the payment currency, and EET payments get
		// their own message.
		if (!doklBL.checkForRuzneMeny(doklInt, doklFak) && !bZmenaDoklIntMenyAllowed) {
			String errMsg = doklInt.isDokladEet() ?
					doklBL.getMessage("parovaniUhradRuznaMenaEet","Uhrazující doklad v režimu EET je možné spárovat pouze s dokladem ve stejné měně.") :
					doklBL.getMessage("dokladMenaNekonzistenceDokladu","Doklady musí být ve stejné měně");
			throw new WSBusinessException(errMsg);
		}

		checkTypFaktury(doklFak);
	}

	public void checkDoklIntForParovani(DoklInt doklInt) throws WSBusinessException {

		// Payment BL decides whether this multi-item payment may be paired.
		if (doklIntBL.isZakazanoParovaniVicePolozek(doklInt)) {
			String errMsg = doklBL.getMessage("nelzeParovatVicepolozkovyDoklad","Nelze párovat vícepoložkový doklad.");
			throw new WSBusinessException(errMsg);
		}
	}

	/**
	 * Stops at the first refused invoice. It throws a new message naming that invoice and its
	 * type, without the original exception as cause.
	 */
	public void checkTypFaktury(List<DoklFak> doklFakList) throws WSBusinessException {
		for (DoklFak fak: doklFakList) {
			try {
				checkTypFaktury(fak);
			} catch (WSBusinessException e) {
				String msg = doklBL.getMessage("parovaniUhradDoklFakTypNelzeHraditVerbose", "Typ faktury [%p] dokladu [%p] nelze párovat úhradou.", fak.getTypDokl(), fak);
				throw new WSBusinessException(msg);
			}
		}
	}

	/**
	 * Only the keys from getTypyNeuhrazovanychDokladu are refused; every other type, null keys
	 * included, passes.
	 */
	public void checkTypFaktury(DoklFak doklFak) throws WSBusinessException {
		for (String typDoklK: getTypyNeuhrazovanychDokladu()) {
			if (typDoklK != null && typDoklK.equals(doklFak.getTypDokl().getTypDoklK())) {
				String errMsg = doklBL.getMessage("parovaniUhradDoklFakTypNelzeHradit","Tento typ faktury nelze párovat úhradou.");
				throw new WSBusinessException(errMsg);
			}
		}
	}

	/**
	 * @param bCastUhrada true pokud se jedna castecnou uhradu
	 * @param uhradaCastka aktualni castka, kterou doklInt v ramci tohoto parovani hradi (pouziva se jen pro castecnou uhradu)
	 */
	public void fillDokladyPriSpojeni(DoklInt doklInt, DoklFak doklFak, boolean bCastUhrada, BigDecimal uhradaCastka) {

		boolean bCiziMena = doklBL.isCiziMena(doklFak);

		String stavUhrK;
		Calendar datUhr;
		BigDecimal juhSum;
		if (bCastUhrada) {
			stavUhrK = "stavUhr.castUhr";
			datUhr = null;
			juhSum = WSMath.bd(bCiziMena ? doklFak.getJuhSumMen() : doklFak.getJuhSum()).add(uhradaCastka);
		} else {
			stavUhrK = "stavUhr.uhrazeno";
			datUhr = doklInt.getDatVyst();
			juhSum = WSMath.bd(bCiziMena ? doklFak.getSumCelkemMen() : doklFak.getSumCelkem());
		}

		doklFak.setStavUhrK(stavUhrK);
		doklFak.setDatUhr(datUhr);
		refreshJizUhrazeno(doklFak, juhSum, stavUhrK);

		fillDoklIntPriParovani(doklInt, doklFak);
	}
	
	public void fillDokladyPriSpojeni(DoklInt doklInt, DoklFak doklFak, boolean bCastUhrada, double uhradaCastka) {
		fillDokladyPriSpojeni(doklInt, doklFak, bCastUhrada, WSMath.bd(uhradaCastka));
	}

	/**
	 * Vraci, zda je doklad sparovan, tj. zbytek neexistuje nebo se zauctovava.
	 * 
	 * @param zbytek
	 */
	public boolean isSparovano(Rozdil zbytek) {
		// A missing remainder or one that is to be posted both count as fully paired.
		return zbytek == null || zbytek.isZauctovatRozdil();
	}

	/**
	 * Metoda ma slouzit k invertici metody {@link #fillDokladyPriSpojeni(DoklInt, DoklFak, boolean, BigDecimal)}.
	 */
	public void fillDokladyPriOdpojeni(DoklInt doklInt, DoklFak doklFak, VazbaDokl vazbaDokl) {
		boolean bCiziMena = doklBL.isCiziMena(doklFak);
		BigDecimal juhSum = WSMath.bd(bCiziMena ? doklFak.getJuhSumMen() : doklFak.getJuhSum()).subtract(WSMath.bd(vazbaDokl.getCastka()));
		String stavUhrK = WSMath.isNotZero(juhSum) ? "stavUhr.castUhr" : null;
		doklFak.setStavUhrK(stavUhrK);
		doklFak.setDatUhr(null);
		refreshJizUhrazeno(doklFak, juhSum, stavUhrK);
		zapoctiDoJuhSumPp(doklFak, false, vazbaDokl.getCastka());
		if (vazbaDokl.getCastka() != 0.0) {
			doklInt.setSparovano(false);
			doklInt.setJakUhrK(null);
		}
	}

	/**
	 * For a foreign-currency invoice that is not fully paid, the domestic paid sum is derived as
	 * foreign paid × rate + the settlement deduction, rounded to 2 places. Example: 100 × 25.5 + 0
	 * = 2550.00. The domestic total is used only when the invoice is fully paid.
	 */
	private void refreshJizUhrazeno(DoklFak doklFak, BigDecimal juhSum, String stavUhrK) {
		if (!doklBL.isCiziMena(doklFak)) {
			doklFak.setJuhSum(juhSum.doubleValue());
		} else {
			BigDecimal juhSumTuz;
			if ("stavUhr.uhrazeno".equals(stavUhrK)) {
				juhSumTuz = WSMath.bd(doklFak.getSumCelkem());
			} else {
				BigDecimal kurz = WSMath.bd(doklFak.getKurzZaJednotku());
				BigDecimal krOdpocet = WSMath.bd(DoklFakBLImpl.getSumCelkemPolKrOdpoctu(doklFak));
				juhSumTuz = WSMath.round(juhSum.multiply(kurz).add(krOdpocet), 2); //nelze vzit sumCelkem, pokud je castecna uhrada!
			}
			doklFak.setJuhSum(juhSumTuz.doubleValue());
			doklFak.setJuhSumMen(juhSum.doubleValue());
		}
	}

	/**
	 * Copies only what the payment lacks: description, variable, constant and specific symbols,
	 * firm with bank data, centre, activity and order. The counter-account is the exception. It is
	 * always replaced by the invoice's primary account when the invoice is an accounting one, with
	 * postValidate run for the change.
	 */
	private void fillDoklIntPriParovani(DoklInt doklInt, DoklFak doklFak) {
		String popis = doklInt.getPopis();
		if (WSValidationUtil.isEmpty(popis)) {
			// The description is a label text followed by the invoice code.
			popis = doklBL.getLabelText("parovaniUhradUhradaDokladuC") + doklFak.getKod();
			doklInt.setPopis(popis);
		}
		
		if (WSValidationUtil.isEmpty(doklInt.getVarSym())) {
			doklInt.setVarSym(doklFak.getVarSym());
		}
		
		// The constant symbol is copied only when the payment BL has that property active.
		if (doklInt.getKonSym() == null && doklIntBL.isActiveProperty("konSym")) {
			doklInt.setKonSym(doklFak.getKonSym());
		}
		
		if (WSValidationUtil.isEmpty(doklInt.getSpecSym())) {
			doklInt.setSpecSym(doklFak.getSpecSym());
		}
		
		if (doklFak.isUcetni()) {
			Ucet oldProtiUcet = doklInt.getProtiUcet();
			Ucet newProtiUcet = doklFak.getPrimUcet();
			doklInt.setProtiUcet(newProtiUcet);
			doklIntBL.postValidate("protiUcet", oldProtiUcet, newProtiUcet, doklInt);
		}
		
		if (doklInt.getFirma() == null) {
			doklIntBL.copyFirmaProperties(doklInt, doklFak, true, true, false);
			
			// Bank data are copied from the invoice only when the payment has none of its bank
			// fields, so partially entered data are kept.
			if (doklInt.getBanSpojDod() == null && WSValidationUtil.isEmpty(doklInt.getBuc())
					&& doklInt.getSmerKod() == null && WSValidationUtil.isEmpty(doklInt.getIban()) 
					&& WSValidationUtil.isEmpty(doklInt.getBic())) {
				DokladCopyUtil.copyBankovniUdaje(doklFak, doklInt);
			}
		}

		// The old value is always null here, so the equals test only skips the case where the
		// invoice has no centre either. Items are refreshed to the new centre; activity and order
		// below follow the same pattern.
		if (doklInt.getStredisko() == null) {
			Stredisko oldStredisko = null;
			Stredisko newStredisko = doklFak.getStredisko();
			if(!Stredisko.equals(newStredisko, oldStredisko)) {
				doklInt.setStredisko(newStredisko);
				doklIntBL.getPolDoklBL().refreshPolozkyByStredisko(doklInt, oldStredisko, newStredisko);
			}
		}
		
		if (doklInt.getCinnost() == null) {
			Cinnost oldCinnost = null;
			Cinnost newCinnost = doklFak.getCinnost();
			if(!Cinnost.equals(newCinnost, oldCinnost)) {
				doklInt.setCinnost(newCinnost);
				doklIntBL.getPolDoklBL().refreshPolozkyByCinnost(doklInt, oldCinnost, newCinnost);
			}
		}
		
		if (doklInt.getZakazka() == null) {
			Zakazka oldZakazka = null;
			Zakazka newZakazka = doklFak.getZakazka();
			if(!Zakazka.equals(newZakazka, oldZakazka)) {
				doklInt.setZakazka(newZakazka);
				doklIntBL.getPolDoklBL().refreshPolozkyByZakazka(doklInt, oldZakazka, newZakazka);
			}
		}
		
	}

	/**
	 * Only manual pairings of a paired payment are classified. Paired amount = this pairing +
	 * absolute values of existing pairing links + posted remainder. Invoice side = totals of this
	 * and already paid invoices, with credit-note totals negated, + the same remainder. Both are
	 * rounded before exact comparison. Example: payment 1000 with links 600 + this 400 gives 1000.
	 * If the invoice side is also 1000 the result is rucne1 (or rucneN for several invoices). If
	 * it is 1200 the result is rucneCast. Anything else leaves null.
	 */
	public void refreshJakUhrazeno(DoklInt doklInt, DoklFak doklFak, BigDecimal uctoZbytekCastka, double uhradaCastka) {
		if(!doklInt.isSparovano()) {
			return;
		}
		String oldJakUhrK = doklInt.getJakUhrK();
		// Codes set by automatic pairing are left untouched.
		if("jakUhrazeno.autoVs".equals(oldJakUhrK) ||
				"jakUhrazeno.autoVsRuzneMeny".equals(oldJakUhrK) ||
				"jakUhrazeno.autoBuc".equals(oldJakUhrK) ||
				"jakUhrazeno.autoBezVs".equals(oldJakUhrK) ||
				"jakUhrazeno.autoKod".equals(oldJakUhrK) ||
				"jakUhrazeno.autoZak".equals(oldJakUhrK)) { //provedeno automaticky
			return;
		}
		
		boolean bCiziMena = doklBL.getUctoProject().isCiziMena(doklInt.getMena());
		double celkemInt = bCiziMena ? doklInt.getSumCelkemMen() : doklInt.getSumCelkem(); 
		
		double vCelkem = uhradaCastka;
		for (VazbaDokl vazba: doklInt.getVazbyDoklUhradou(true)) {
			vCelkem += Math.abs(vazba.getCastka()); //castky vazeb se scitaji v absolutni hodnote
		}
		vCelkem += dbZeroIfNull(uctoZbytekCastka);

		vCelkem = roundFraction(vCelkem);
		
		double dfCelkem = getJeDobropis(doklInt, doklFak) ? -getSumCelkem(doklFak) : getSumCelkem(doklFak);
		// Counter starts at 1 for the invoice being paired now, before the already paid ones are
		// added.
		int dfCnt = 1;
		for (DoklFak df: doklInt.getUhrazeneDoklFak()) {
			dfCelkem += getJeDobropis(doklInt, df) ? -getSumCelkem(df) : getSumCelkem(df);
			dfCnt++;
		}
		dfCelkem += dbZeroIfNull(uctoZbytekCastka);
		
		dfCelkem = roundFraction(dfCelkem);
		
		String jakUhrK = null;
		if (celkemInt == vCelkem) {
			if(vCelkem == dfCelkem) {
				jakUhrK = dfCnt == 1 ? "jakUhrazeno.rucne1" : "jakUhrazeno.rucneN";
			} else if(dfCelkem > 0.0 && vCelkem < dfCelkem || dfCelkem < 0.0 && vCelkem > dfCelkem) {
				jakUhrK = "jakUhrazeno.rucneCast";
			} //jinak zustava jakUhrK == null
		} else {
			// When the paired amount differs from the payment total, the code is cleared to null
			// and the mismatch only logged.
			LOG.warn("celkemInt(" + celkemInt +") != vCelkem(" + vCelkem + ")");
		}
		doklInt.setJakUhrK(jakUhrK);
	}

	/**
	 * Linking adds the amount to the overpayment share. Unlinking subtracts it only when both have
	 * the same sign and the amount does not exceed the share, and otherwise leaves it unchanged.
	 * Foreign-currency invoices store the foreign value and its domestic equivalent rounded to 2
	 * places (300 at rate 25 gives 7500.00). Domestic ones store the value and zero the foreign
	 * field.
	 */
	public void zapoctiDoJuhSumPp(DoklFak doklFak, boolean bSpojit, double castkaUhrady) {
		DoklFakBLImpl doklFakBL = (DoklFakBLImpl)doklBL.getVoBL(DokladBLImpl.getFormIdForVO(doklFak));
		boolean bCiziMena = doklFakBL.isCiziMena(doklFak); 
		double juhSumPp = !bCiziMena ? doklFak.getJuhSumPp() : doklFak.getJuhSumPpMen();
		if(bSpojit) {
			juhSumPp = roundFraction(juhSumPp + castkaUhrady);
		} else if((juhSumPp > 0.0 && castkaUhrady > 0.0 || juhSumPp < 0.0 && castkaUhrady < 0.0) && Math.abs(castkaUhrady) <= Math.abs(juhSumPp)) {
			juhSumPp = roundFraction(juhSumPp - castkaUhrady);
		}
		double juhSumPpTuz;
		double juhSumPpMen;
		if(bCiziMena) {
			juhSumPpTuz = WSMath.round(juhSumPp * doklFak.getKurzZaJednotku(), 2);
			juhSumPpMen = juhSumPp;
		} else {
			juhSumPpTuz = juhSumPp;
			juhSumPpMen = 0.0;
		}
		doklFak.setJuhSumPp(juhSumPpTuz);
		doklFak.setJuhSumPpMen(juhSumPpMen);
	}

	/**
	 * Vraci, zda zbytek predstavuje zisk podle modulu faktury, znamenka zbytku a toho, zda jde o dobropis.
	 */
	private static boolean isZbytekZisk(String modul, double zbytek, boolean jeDobropis) {
		// Without a credit note, a positive remainder on FAV or PHL or a negative one on FAP or
		// ZAV is a gain. A credit note reverses both signs. Any other module, or a zero remainder,
		// is not a gain.
		return !jeDobropis && zbytek > 0.0 && ("FAV".equals(modul) || "PHL".equals(modul))
				|| !jeDobropis && zbytek < 0.0 && ("FAP".equals(modul) || "ZAV".equals(modul))
				|| jeDobropis && zbytek > 0.0 && ("FAP".equals(modul) || "ZAV".equals(modul))
				|| jeDobropis && zbytek < 0.0 && ("FAV".equals(modul) || "PHL".equals(modul));
	}

	public static boolean isZbytekZisk(DoklFak doklFak, double zbytek, boolean jeDobropis) {
		return isZbytekZisk(doklFak.getModul(), zbytek, jeDobropis);
	}
	
	public static boolean isZbytekZisk(DoklInt doklInt, double zbytek) {
		String typPohybuK = doklInt.getTypPohybuK();
		// Positive on a prijem payment or negative on a vydej payment is a gain; zero or any other
		// movement type is not.
		return zbytek > 0.0 && "typPohybu.prijem".equals(typPohybuK) || zbytek < 0.0 && "typPohybu.vydej".equals(typPohybuK);
	}
	
	public static boolean isZbytekZisk(DoklInt doklInt, BigDecimal zbytek) {
		return isZbytekZisk(doklInt, zbytek.doubleValue());
	}

	public TypDokl getTypDoklProZbytek(DoklFak doklFak, double zbytek, boolean jeDobropis) {
		return getTypDoklProZbytek(isZbytekZisk(doklFak, zbytek, jeDobropis));
	}

	/**
	 * Gain picks the revenue type from the settings, loss the cost type.
	 */
	public TypDokl getTypDoklProZbytek(boolean bZisk) {
		Nastaveni nast = doklBL.getUctoProject().getNastaveni(doklBL.getSessionManager());
		return bZisk ? nast.getTdZbytekVynos() : nast.getTdZbytekNaklad();
	}

	public TypDokl getTypDoklProPreplatek(DoklFak doklFak, double zbytek, boolean jeDobropis) {
		return getTypDoklProPreplatek(isZbytekZisk(doklFak, zbytek, jeDobropis));
	}
	
	public TypDokl getTypDoklProPreplatek(DoklInt doklInt, double zbytek) {
		return getTypDoklProPreplatek(isZbytekZisk(doklInt, zbytek));
	}

	/**
	 * Gain picks the Zav overpayment type from the settings, loss the Phl one.
	 */
	public TypDokl getTypDoklProPreplatek(boolean bZisk) {
		Nastaveni nast = doklBL.getUctoProject().getNastaveni(doklBL.getSessionManager());
		return bZisk ? nast.getTdPreplatekZav() : nast.getTdPreplatekPhl();
	}

	/**
	 * Metoda pro vytvoreni interniho dokladu se zauctovanim zbytku pri uhrade dokladu.
	 * <br>Vytvoreny doklad je nasledne nutne ulozit.
	 * 
	 * @return vytvoreny (neulozeny) doklad
	 */
	public DoklInt createIntDokladSeZbytkem(DoklInt uhrDoklInt, DoklFak uhrDoklFak, Rozdil zbytek) throws WSDaoException, WSBusinessException {
		LOG.debug("createIntDokladSeZbytkem(uhrDoklInt={}, uhrDoklFak={}, zbytek={})", uhrDoklInt, uhrDoklFak, zbytek);
		DoklIntBLImpl doklIntBL = (DoklIntBLImpl)doklBL.createVoBL(UctoFormConstants.INT_DOKL_ID);
		try {
			DoklInt vud = doklIntBL.newVoInstance();
			doklIntBL.initNewVoDefaults(vud);
	
			//set typDokl and rada
			doklIntBL.fillDokladTypemDokladu(vud, zbytek.getTypDokl());
			if (zbytek.getRada() != null && !Rada.equals(vud.getRada(), zbytek.getRada())) {
				doklIntBL.refreshRadu(vud, zbytek.getRada());
			}
			fillIntDokladSeZbytkem(vud, uhrDoklInt, uhrDoklFak, zbytek.getCastkaAsDouble());
			return vud;
		} finally {
			doklIntBL.close();
		}
	}

	/**
	 * The firm is set only when the invoice and the payment share it, ignoring version. A gain
	 * puts the invoice's primary account as primary account, a loss as counter-account. The amount
	 * is stored as an absolute value. For foreign currency, the payment's rate is copied and the
	 * DPH calculator fills the domestic sums.
	 */
	private void fillIntDokladSeZbytkem(DoklInt zbytekDoklInt, DoklInt doklInt, DoklFak doklFak, double zbytek) {
		LOG.debug("fillIntDokladSeZbytkem(zbytekDoklInt={}, doklInt={}, doklFak={}, zbytek={})", zbytekDoklInt, doklInt, doklFak, zbytek);
		DoklIntBLImpl doklIntBL = (DoklIntBLImpl)doklBL.createVoBL(UctoFormConstants.INT_DOKL_ID);
		try {
			String popis = doklIntBL.getLabelTitle("parovaniUhradZbytekPopisDokladu", "Interní doklad s nespárovaným zbytkem (%p)", doklInt.getKod());
			zbytekDoklInt.setPopis(popis);

			if (doklFak.getFirma() != null && Adresar.equalsIgnoreVersion(doklFak.getFirma(), doklInt.getFirma())) {
				Adresar newFirma = doklFak.getFirma();
				Adresar oldFirma = null;
				zbytekDoklInt.setFirma(newFirma);
				doklIntBL.postValidate("firma", oldFirma, newFirma, zbytekDoklInt);
			}

			zbytekDoklInt.setDatVyst(doklInt.getDatVyst());
			zbytekDoklInt.setDatUcto(doklInt.getDatUcto());

			//duzp fields
			Calendar duzpPuv = null;
			Calendar duzpUcto = null;
			Calendar datSazbyDph = null;
			try {
				boolean bPlatceDph = doklBL.isPlatceDph(doklInt.getDatVyst()); //is the company a VAT payer
				if(bPlatceDph) {
					// The dates are cloned so the new document does not share mutable Calendar
					// objects with the payment. If the VAT-payer check fails, it is logged and all
					// three dates stay null.
					duzpPuv = (Calendar)doklInt.getDatVyst().clone();
					duzpUcto = (Calendar)duzpPuv.clone();
					datSazbyDph = (Calendar)duzpPuv.clone();
				}
			} catch (WSDaoException ex) {
				LOG.error("Could not check if it is a VAT payer, expecting no and continuing.", ex);
			}
			zbytekDoklInt.setDuzpPuv(duzpPuv);
			zbytekDoklInt.setDuzpUcto(duzpUcto);
			zbytekDoklInt.setDatSazbyDph(datSazbyDph);
			
			zbytekDoklInt.setVarSym(doklInt.getVarSym());
			zbytekDoklInt.setMena(doklInt.getMena());

			boolean jeDobropis = getJeDobropis(doklInt, doklFak);
			if(isZbytekZisk(doklFak, zbytek, jeDobropis)) {
				zbytekDoklInt.setPrimUcet(doklFak.getPrimUcet());
			} else {
				zbytekDoklInt.setProtiUcet(doklFak.getPrimUcet());
			}
			
			double absZbytek = Math.abs(zbytek);
			UctoProject project = doklBL.getUctoProject();
			boolean bCiziMena = project.isCiziMena(doklFak.getMena());
			if (!bCiziMena) {
				zbytekDoklInt.setSumOsv(absZbytek);
				zbytekDoklInt.setSumCelkem(absZbytek);
			} else { //calc in CIZI_MENA
				zbytekDoklInt.setKurz(doklInt.getKurz());
				zbytekDoklInt.setKurzMnozstvi(doklInt.getKurzMnozstvi());
			
				zbytekDoklInt.setSumOsvMen(absZbytek);
				zbytekDoklInt.setSumCelkemMen(absZbytek);
				DphCalculatorUtil dphCalc = doklIntBL.createDphCalculator(zbytekDoklInt);
				dphCalc.applyKurz();
				doklIntBL.refreshAllSumy(zbytekDoklInt, dphCalc);
			}
			
			zbytekDoklInt.setUcetni(true);
			zbytekDoklInt.setBezPolozek(true);
			if (zbytekDoklInt.getStredisko() == null) {
				zbytekDoklInt.setStredisko(doklFak.getStredisko());
			}
		} finally {
			doklIntBL.close();
		}
	}
	
	/**
	 * Vraci cislo formulare pro preplatek v zavisosti na znamenku zbytku. 
	 * @param zisk true pokud je zbytek ziskem, jinak false
	 * @return id formulare pro preplatek
	 */
    private static int getPreplatekFormId(boolean zisk) {
    	// Gain picks the first form id, loss the second. The type and series variants below follow
    	// the same split.
    	return zisk ? 11102 : 8102;
    }   
	
    public static int getPreplatekFormId(String typPohybuK) {
    	// Here only the movement type decides: prijem counts as gain, without looking at any
    	// amount.
    	return getPreplatekFormId("typPohybu.prijem".equals(typPohybuK));
    }   
    
    public int getPreplatekFormId(DoklInt doklInt, double preplCastka) {
    	return getPreplatekFormId(isZbytekZisk(doklInt, preplCastka));
    }
	
	public int getPreplatekFormId(DoklFak doklFak, double zbytekCastka, boolean dobropis) {
		return getPreplatekFormId(isZbytekZisk(doklFak, zbytekCastka, dobropis));
	}

	/**
	 * Vraci cislo formulare pro typ dokladu preplatku v zavisosti na znamenku zbytku. 
	 * @param zisk true pokud je zbytek ziskem, jinak false
	 * @return id formulare typu dokladu pro preplatek
	 */
    private static int getPreplatekTypDoklFormId(boolean zisk) {
    	return zisk ? 11101 : 8101;
    }   
	
    public static int getPreplatekTypDoklFormId(String typPohybuK) {
    	return getPreplatekTypDoklFormId("typPohybu.prijem".equals(typPohybuK));
    }   
	
    public int getPreplatekTypDoklFormId(DoklInt doklInt, double preplCastka) {
    	return getPreplatekTypDoklFormId(isZbytekZisk(doklInt, preplCastka));
    }	
    
	public int getPreplatekTypDoklFormId(DoklFak doklFak, double zbytekCastka, boolean dobropis) {
		return getPreplatekTypDoklFormId(isZbytekZisk(doklFak, zbytekCastka, dobropis));
	}

	/**
	 * Vraci cislo formulare rady preplatku v zavisosti na znamenku zbytku. 
	 * @param zisk true pokud je zbytek ziskem, jinak false
	 * @return id formulare rady pro preplatek
	 */
    private static int getPreplatekRadaFormId(boolean zisk) {
    	return zisk ? 11106 : 8106;
    }   

    public int getPreplatekRadaFormId(DoklInt doklInt, double preplCastka) {
    	return getPreplatekRadaFormId(isZbytekZisk(doklInt, preplCastka));
    }	

	public int getPreplatekRadaFormId(DoklFak doklFak, double zbytekCastka, boolean dobropis) {
		return getPreplatekRadaFormId(isZbytekZisk(doklFak, zbytekCastka, dobropis));
	}

    /**
	 * Vraci typ pohybu preplatku v zavisosti na znamenku zbytku. 
	 * @param zisk true pokud je zbytek ziskem, jinak false
	 * @return typ pohybu preplatku
	 */
	private String getPreplatekTypPohybuK(boolean zisk) {
		// Gain yields a vydej overpayment and loss a prijem one.
		return zisk ? "typPohybu.vydej" : "typPohybu.prijem";
	}
	
    public String getPreplatekTypPohybuK(DoklInt doklInt, double preplCastka) {
    	return getPreplatekTypPohybuK(isZbytekZisk(doklInt, preplCastka));
    }

	public String getPreplatekTypPohybuK(DoklFak doklFak, double zbytekCastka, boolean dobropis) {
		return getPreplatekTypPohybuK(isZbytekZisk(doklFak, zbytekCastka, dobropis));
	}
    
	/**
	 * Metoda pro vytvoreni dokladu se zauctovanim preplatku z uhrady dokladu.
	 * <br>!! Metoda netestuje, zda {@link DoklInt#isSparovano()} vrati {@code false}.
	 */
	public DoklFak createDoklFakSPreplatkem(DoklInt uhrDoklInt, DoklFak uhrDoklFak, Rozdil preplatek) throws WSBusinessException {
		return createDoklFakSPreplatkem(uhrDoklInt, uhrDoklFak, null, preplatek);
	}

	/**
	 * Vytvoreni dokladu se zauctovanim preplatku.
	 * 
	 * @see #createIntDokladSeZbytkem(DoklInt, DoklFak, Rozdil)
	 * @see #vytvorSpojeniPreplatek(DoklInt, TypDokl, Rada)
	 */
	public DoklFak createDoklFakSPreplatkem(DoklInt uhrDoklInt, DoklFak uhrDoklFak, Adresar firma,
			Rozdil preplatek) throws WSDaoException, WSBusinessException {
		LOG.debug("createDoklFakSPreplatkem(uhrDoklInt={}, uhrDoklFak={}, firma={}, preplatek={})", uhrDoklInt, uhrDoklFak, firma, preplatek);
		int dfFormId = getPreplatekFormId(uhrDoklInt, preplatek.getCastkaAsDouble());
		DoklFakBLImpl preplDoklFakBL = (DoklFakBLImpl)doklBL.createVoBL(dfFormId);
		try {
			DoklFak prepl = preplDoklFakBL.newVoInstance();
			preplDoklFakBL.initNewVoDefaults(prepl);

			preplDoklFakBL.fillDokladTypemDokladu(prepl, preplatek.getTypDokl());
			if (preplatek.getRada() != null && !Rada.equals(prepl.getRada(), preplatek.getRada())) {
				preplDoklFakBL.refreshRadu(prepl, preplatek.getRada());
			}

			if(firma != null) {
				prepl.setFirma(firma);
				preplDoklFakBL.postValidate("firma", null, firma, prepl);
			}
			
			fillDoklFakSPreplatkem(prepl, uhrDoklInt, uhrDoklFak, preplatek.getCastkaAsDouble(), preplDoklFakBL);
			return prepl;
		} finally {
			preplDoklFakBL.close();
		}
	}

	/**
	 *
	 * @param preplDoklFak vyplnovany doklad s preplatkem.
	 * @param doklInt uhr doklad.
	 * @param doklFak uhrazovany doklad nebo {@code null}
	 * @param zbytek cislo s celym zbytkem dokladu doklInt. Muze byt i zaporne.
	 * @param preplDoklFakBL
	 */
	private void fillDoklFakSPreplatkem(DoklFak preplDoklFak, DoklInt doklInt, DoklFak doklFak, double zbytek,
			DoklFakBLImpl preplDoklFakBL) {
	    LOG.debug("fillDoklFakSPreplatkem(preplDoklFak={}, doklInt={}, doklFak={}, zbytek={}, preplDoklFakBL={})",
	    		preplDoklFak, doklInt, doklFak, zbytek, preplDoklFakBL);
		String popis = preplDoklFakBL.getLabelTitle("parovaniUhradPreplatekPopisDokladu","Přeplatek (%p)", doklInt.getKod());
		preplDoklFak.setPopis(popis);
		if (preplDoklFak.getFirma() == null) {
			Adresar newFirma = doklFak != null ? doklFak.getFirma() : doklInt.getFirma();
			if (newFirma != null) {
				Adresar oldFirma = preplDoklFak.getFirma();
				preplDoklFak.setFirma(newFirma);
				preplDoklFakBL.postValidate("firma", oldFirma, newFirma, preplDoklFak);
			}
		}

		preplDoklFak.setDatVyst(doklInt.getDatVyst());
		preplDoklFak.setDatUcto(doklInt.getDatUcto());
		preplDoklFak.setDatSplat(doklInt.getDatVyst());
		
		Calendar duzpPuv = null;
		Calendar duzpUcto = null;
		Calendar datSazbyDph = null;
		try {
			boolean bPlatceDph = preplDoklFakBL.isPlatceDph(doklInt.getDatVyst());
			if(bPlatceDph) {
				duzpPuv = (Calendar)doklInt.getDatVyst().clone();
				duzpUcto = (Calendar)duzpPuv.clone();
				datSazbyDph = (Calendar)duzpPuv.clone();
			}
		} catch (WSDaoException ex) {
			LOG.error("Could not check if it is a VAT payer, expecting no and continuing.", ex);
		}
		preplDoklFak.setDuzpPuv(duzpPuv);
		preplDoklFak.setDuzpUcto(duzpUcto);
		preplDoklFak.setDatSazbyDph(datSazbyDph);
		// VAT rates are refreshed only for a VAT payer, which is when the dates were set; a
		// failure is logged and the document keeps its defaults.
		if(duzpUcto != null) {
			try {
				preplDoklFakBL.refreshSazbyDph(preplDoklFak);
			} catch (TooManySazebDphException | WSDaoException e) {
				LOG.error("Could not refresh VAT rates.", e);
			}
		}

		Mena mena = doklInt.getMena();
		preplDoklFak.setVarSym(doklInt.getVarSym());
		preplDoklFak.setMena(mena);
		// Bank data of the new document come from the payment.
		preplDoklFakBL.fillBanSpojDod(preplDoklFak, doklInt.getBanSpojDod(), preplDoklFak.getBanSpojDod());
		preplDoklFak.setBuc(doklInt.getBuc());
		preplDoklFak.setSmerKod(doklInt.getSmerKod());
		
		Ucet primUcet = doklFak != null ? doklFak.getPrimUcet() : doklInt.getProtiUcet();
		preplDoklFak.setProtiUcet(primUcet);

		double absZbytek = Math.abs(zbytek);
		UctoProject project = preplDoklFakBL.getUctoProject();
		boolean bCiziMena = project.isCiziMena(mena);
		if (!bCiziMena) {
			preplDoklFak.setSumOsv(absZbytek);
			preplDoklFak.setSumCelkem(absZbytek);
		} else {
			preplDoklFak.setKurz(doklInt.getKurz());
			preplDoklFak.setKurzMnozstvi(doklInt.getKurzMnozstvi());
			
			preplDoklFak.setSumOsvMen(absZbytek);
			preplDoklFak.setSumCelkemMen(absZbytek);
			DphCalculatorUtil dphCalc = preplDoklFakBL.createDphCalculator(preplDoklFak);
			dphCalc.applyKurz();
			preplDoklFakBL.refreshAllSumy(preplDoklFak, dphCalc);
		}

		preplDoklFak.setUcetni(true);
		preplDoklFak.setBezPolozek(true); //bez polozek
	}
	
	/**
	 * Validace pro generovani preplatku. Nelze generovat preplatek k dokladu, ktery je jiz plne sparovany.
	 * Nelze generovat preplatek v pripade kdy je disponibilni castka nulova.
	 *  
	 * @param doklInt 
	 * @throws WSBusinessException
	 */
	public void validacePreplatek(DoklInt doklInt) throws WSBusinessException {
		if (doklInt.isSparovano()) {
			String msg = doklBL.getMessage("parovaniUhrad.dokladJeJizSparovan", "Doklad je již kompletně spárován.");
			throw new WSBusinessException(msg);
		}

		double ppCastka = getZbyvaSparovatUhradou(doklInt);
		if(ppCastka == 0) {
			String msg = doklBL.getMessage("parovaniUhrad.vytvoreniPreplatkuChyba", "Nepodařilo se vytvořit doklad se zaúčtováním přeplatku.");
			msg += " " + doklBL.getMessage("parovaniUhrad.disponibilniCastkaNula", "Disponibilní částka uhrazujícího dokladu je rovna nule.");
			throw new WSBusinessException(msg);
		}
	}

	/**
	 * Metoda vygeneruje doklad, na kterem je preplatek zauctovan, a vytvori na nej vazbu z uhrazujiciho dokladu.
	 *
	 * @param doklInt uhrazujici doklad.
	 * @param preplTypDokl typ dokladu pro preplatek. Typicky {@link Nastaveni#getTdPreplatekPhl()} resp. {@link Nastaveni#getTdPreplatekZav()}
	 * @param preplRada rada {@code preplTypDokl}.
	 * @return zprava o vytvoreni dokladu
	 * @throws WSBusinessException
	 */
	public String vytvorSpojeniPreplatek(DoklInt doklInt, TypDokl preplTypDokl, Rada preplRada) throws WSBusinessException {
		if(preplTypDokl == null || preplRada == null) {
			String msg = doklBL.getMessage("parovaniUhradRucne.preplatekChybiTypDoklNeboRada", "Není zadán typ dokladu a číselná řada pro generovaný doklad se zaúčtováním přeplatku.");
			throw new WSBusinessException(msg);
		}

		try {
			double ppCastka = getZbyvaSparovatUhradou(doklInt);
			Rozdil prepl = Rozdil.zbytekRozdil(preplTypDokl, preplRada, ppCastka, doklIntBL);

			DoklFak preplDoklFak = createDoklFakSPreplatkem(doklInt, null, prepl);
			int dfFormId = getPreplatekFormId(doklInt, ppCastka);
			DoklFakBLImpl doklFakBL = (DoklFakBLImpl)doklIntBL.getVoBL(dfFormId);
			doklFakBL.create(preplDoklFak);
			
			((VazbaDoklBLImpl)doklIntBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID)).createVazbuPP(preplDoklFak, doklInt, ppCastka);
			doklInt.setSparovano(true);

			doklIntBL.update(doklInt);

			return "Doklad " + preplDoklFak.getKod() + " se zaúčtováním přeplatku byl úspěšně vytvořen.";
		} catch (WSDaoException ex) {
			String msg = doklBL.getMessage("parovaniUhrad.vytvoreniPreplatkuChyba", "Nepodařilo se vytvořit doklad se zaúčtováním přeplatku.");
			throw new WSBusinessException(msg, ex);
		}
	}
	
	/**
	 * Returns 0 when nothing is paired, or when the parameter asks for differences only at
	 * differing rates and both rates are equal. Otherwise it distinguishes three cases: full
	 * payment of a foreign invoice across currencies, the final payment of the invoice, and the
	 * general rate-difference formula.
	 */
	public double calcKurzovyRozdil(DoklInt doklInt, DoklFak doklFak, double parUhrada, Rozdil zbytek, boolean bPlnaUhradaRuzneMeny)
			throws KurzBLImpl.KurzNotFoundException, WSDaoException {
		if (parUhrada == 0.0) {
			return 0.0;
		}

		boolean kurzRozdilJenPokudJeRuznyKurz = doklBL.getUctoProject().getParamProvider().getBooleanValue(ParamConstants.Parameter.KURZOVE_ROZDILY_JEN_POKUD_JE_RUZNY_KURZ);
		if (kurzRozdilJenPokudJeRuznyKurz && doklFak.getKurzZaJednotku() == doklInt.getKurzZaJednotku()) {
			return 0.0;
		}

		double jednKurzFak = krHelper.findVypoctovyKurzDoklFak(doklFak, doklInt.getDatumDokladu());

		// pri plne uhrade dokladem v cizi mene faktury v tuzemske mene se kurz faktury dopocita z castek
		if(bPlnaUhradaRuzneMeny
				&& doklBL.isCiziMena(doklInt)
				&& !doklBL.isCiziMena(doklFak)) {
			// Example: a domestic invoice total of 2500 fully paid by a payment of 100 foreign
			// gives an invoice rate of 25.
			jednKurzFak = Math.abs(doklFak.getSumCelkem() / doklInt.getSumCelkemMen());
		}
		
		// checkForRuzneMeny false is the outcome that checkForParovani rejects as different
		// currencies. Here it selects the case where the payment's domestic total is compared with
		// the foreign invoice total × rate, rounded to 2 places. With opposite signs the payment
		// total is negated first.
		if (!doklBL.checkForRuzneMeny(doklInt, doklFak) && doklBL.isCiziMena(doklFak) && bPlnaUhradaRuzneMeny) {
			double kr = 0.0;
			double intSum = doklInt.getSumCelkem();
			double fakSum = WSMath.round(doklFak.getSumCelkemMen() * jednKurzFak, 2);
			if (intSum >= 0.0 && fakSum >= 0.0) {
				kr = intSum - fakSum;
			} else if (intSum < 0.0 && fakSum < 0.0) {
				kr = intSum - fakSum;
			} else {
				kr = -intSum - fakSum;
			}
			return kr;
		}

		double jednKurzInt = krHelper.findVypoctovyKurzDoklInt(doklInt, zbytek);

		// When this pairing uses up the invoice's foreign remainder, the difference closes the
		// invoice in domestic currency. It is the invoice total − settlement deduction + earlier
		// differences + revaluation − earlier payments − this payment in domestic currency,
		// negated so that gain is positive. Example: 2500 total and a 2600 payment with nothing
		// else give 100.
		if(doklFak.getSumZbyvaSparovatUhradouMen() == parUhrada) { //konecna uhrada!
			double castkaFakturyTuz = doklFak.getSumCelkem();
			double korekceOdpoctuZalohy = DokladBLImpl.getSumCelkemPolKrOdpoctu(doklFak);
			double uhradyTuz = krHelper.spoctiUhrady(doklFak, null);
			double kr = krHelper.spoctiKR(doklFak, null); //je to posledni uhrada, takze puvodni KR pred uhradou je treba zohlednit
			double preceneni = krHelper.spoctiPreceneni(doklFak, doklInt.getDatUcto() != null ? doklInt.getDatUcto() : doklInt.getDatVyst());
			double castkaUhradyTuz;
			
			// A pairing of the whole payment, in either sign, uses the payment's recorded domestic
			// total directly, with no conversion.
			if(parUhrada == doklInt.getSumCelkemMen()) {
				castkaUhradyTuz = doklInt.getSumCelkem();
			} else if(parUhrada == -doklInt.getSumCelkemMen()) {
				castkaUhradyTuz = -doklInt.getSumCelkem();
			} else { //castecna uhrada
				// Foreign amount of the payment not yet paired, rounded so the exact comparisons
				// below can match.
				double sumCelkemMenProUhr = doklInt.getSumCelkemMen() - doklInt.getSumJizSparovanoUhradou();
				sumCelkemMenProUhr = roundFraction(sumCelkemMenProUhr);
				// An ignored remainder counts as zero.
				double zbytekCastka = zbytek == null || zbytek.isIgnorovat() ? 0.0 : zbytek.getCastkaAsDouble();
				if( parUhrada == sumCelkemMenProUhr) {
					double sparovanoTuz = krHelper.spoctiSparovani(doklInt);
					double krInt = krHelper.spoctiKR(doklInt);
					castkaUhradyTuz = doklInt.getSumCelkem()
							- zbytekCastka * jednKurzInt //zde je nutne zohlednit cerpani zbytku generovaneho z tohoto dokladu!
							- sparovanoTuz
							- krInt;
				} else if(parUhrada == -sumCelkemMenProUhr) {
					double sparovanoTuz = krHelper.spoctiSparovani(doklInt);
					double krInt = krHelper.spoctiKR(doklInt);
					castkaUhradyTuz = -doklInt.getSumCelkem()
							- zbytekCastka * jednKurzInt //zde je nutne zohlednit cerpani zbytku generovaneho z tohoto dokladu!
							- sparovanoTuz
							- krInt;
				} else if(parUhrada == sumCelkemMenProUhr - zbytekCastka) {
					double sparovanoTuz = krHelper.spoctiSparovani(doklInt);
					double krInt = krHelper.spoctiKR(doklInt);
					castkaUhradyTuz = doklInt.getSumCelkem()
							- round(zbytekCastka * doklInt.getKurzZaJednotku(), 2) //zbytek se prepocita kurzem dokladu
							- sparovanoTuz
							- krInt;
				} else {
					LOG.warn("PAR UHRADA: VYPOCTENA KURZEM DOKLINT"); //the worst case! Rozdily se mohou zretezit!
					// Fallback when no known share of the payment matches: the pairing amount is
					// converted at the payment calculation rate.
					castkaUhradyTuz = WSMath.round(parUhrada * jednKurzInt, 2);
				}
			}

			double rozdilCorrected = castkaFakturyTuz - korekceOdpoctuZalohy + kr + preceneni - uhradyTuz - castkaUhradyTuz;
			return WSMath.round(-rozdilCorrected, 2); //kladna hodnota rozdilu odpovida "zisku"
		}

		return KurzovyRozdilHelper.calcKurzovyRozdil(parUhrada, jednKurzFak, jednKurzInt);
	}

	/**
	 * Returns null without creating anything when the difference is zero. Otherwise the helper
	 * builds the document dated by the payment's issue date, and its description gets the payment
	 * code appended.
	 */
	public DoklInt createKurzovyRozdilPriUhrade(DoklInt doklInt,
			DoklFak doklFak, double parUhrada, Rozdil kr,
			double zbytek) throws WSBusinessException {
		double krCastka = kr.getCastkaAsDouble();
		if (krCastka == 0.0) {
			return null;
		}

		DoklInt krDokl = krHelper.createKurzovyRozdil(doklFak , kr.getTypDokl(), kr.getRada(), krCastka, doklInt.getDatVyst());
		fillKurzovyRozdilPriUhrade(krDokl, doklInt);
		return krDokl;
	}

	/**
	 * Opravuje castku kurzoveho rozdilu o zaokrouhlovaci rozdily mezi presne prepoctenou castkou dokladu
	 * a souctem prepoctenych uhrad (resp. zbytku) v tuzemske mene.
	 * 
	 * @param doklInt
	 * @param doklFak
	 * @param parUhrada
	 * @param krCastka
	 * @param zbytek
	 * @return opravena castka kurzoveho rozdilu
	 * @throws WSBusinessException
	 * @see #NOVY_ZPUSOB_KURZU
	 */
	public double correctKurzovyRozdil(DoklInt doklInt, DoklFak doklFak, double parUhrada, double krCastka, double zbytek) throws WSBusinessException {
		LOG.debug("correctKurzovyRozdil(doklInt={}, doklFak={}, parUhrada={}, krCastka={}, zbytek={})", doklInt, doklFak, parUhrada, krCastka, zbytek);
		if (!doklBL.checkForRuzneMeny(doklInt, doklFak)) {
			return krCastka;
		}

		double dfDiff = 0.0;
		double diDiff = 0.0;

		DoklFakBLImpl doklFakBL = (DoklFakBLImpl)doklBL.getVoBL(DokladBLImpl.getFormIdForVO(doklFak));
		// Credit notes of the opposite movement type flip every converted amount.
		int znamenko = isDobropisNaOpacnyTypPohybu(doklInt, doklFak) ? -1 : 1;
		Modul dfModul = doklFakBL.getModul(doklFak);

		if("stavUhr.uhrazeno".equals(doklFak.getStavUhrK())) {
			double dfKurz = doklFak.getKurzZaJednotku();
			double dfCelkemErr = WSMath.roundFraction(doklFak.getSumCelkem() * znamenko
					- DoklFakBLImpl.getSumCelkemPolKrOdpoctu(doklFak));
			double dfCelkemPresne = WSMath.round(doklFak.getSumCelkemMen() * dfKurz * znamenko, 2);
			dfDiff = WSMath.roundFraction(dfCelkemPresne - dfCelkemErr);

			boolean bZisk = KurzovyRozdilHelper.isKurzovyZisk(doklFak, krCastka); 
			if(dfModul.isPrijemSupported() && bZisk
					|| dfModul.isVydejSupported() && !bZisk) {
				krCastka += dfDiff;
			} else {
				krCastka += dfDiff;
			}

			double diParUhrada = WSMath.round(parUhrada * dfKurz * znamenko, 2);
			// This pairing's amount starts the payment sum; remainders are left out of this sum.
			double diCelkemErr = diParUhrada; //do kurz. rozdilu sem nepatri zbytky
			
			Set<VazbaDokl> uhrady = doklFak.getVazbyDoklUhradou(true);
			for (VazbaDokl uhrada: uhrady) {
				double diUhrada = WSMath.round(uhrada.getCastka() * dfKurz * znamenko, 2);
				diCelkemErr += diUhrada;
			}
			diDiff = WSMath.roundFraction(dfCelkemPresne - diCelkemErr);
			
			if(dfModul.isPrijemSupported() && bZisk
					|| dfModul.isVydejSupported() && !bZisk) {
				krCastka -= diDiff;
			} else {
				krCastka -= diDiff;
			}

			krCastka = WSMath.roundFraction(krCastka);
		}

		// Runs only when the invoice-side corrections were both zero and the payment is paired. It
		// compares the payment's exact foreign total × its rate with the separately rounded sum of
		// this pairing, its other pairing links, the current remainder and its existing remainder
		// links, and adds the gap.
		if(doklInt.isSparovano() && dfDiff == 0.0 && diDiff == 0.0
				&& "stavUhr.uhrazeno".equals(doklFak.getStavUhrK())) {

			double diKurz = doklInt.getKurzZaJednotku();
			double diCelkemErr = round(doklInt.getSumCelkem(), 2);
			double diCelkemPresne = round(doklInt.getSumCelkemMen() * diKurz, 2);

			double diParUhrada = round(parUhrada * diKurz * znamenko, 2);
			diCelkemErr = diParUhrada;
			
			Set<VazbaDokl> uhrady = doklInt.getVazbyDoklUhradou(true);

			// Collectors.toMap throws IllegalStateException if two paid invoices share an id.
			Map<Integer, DoklFak> uhrazeneDoklFak = doklInt.getUhrazeneDoklFak().stream().collect(Collectors.toMap(DoklFak::getId, v -> v));
			for (VazbaDokl uhrada: uhrady) {
				// A link whose invoice is not among the loaded paid invoices keeps the positive
				// sign.
				DoklFak uhradaFak = uhrazeneDoklFak.get(uhrada.getIdTabA());
				int znamenkoUhrady = 1;
				if (uhradaFak != null) {
					znamenkoUhrady = isDobropisNaOpacnyTypPohybu(doklInt, uhradaFak) ? -1 : 1;
				}
				double diUhrada = round(uhrada.getCastka() * diKurz * znamenkoUhrady, 2);
				diCelkemErr += diUhrada;
			}

			diCelkemErr += round(zbytek * diKurz, 2);
			
			Set<VazbaDokl> zbytky = doklInt.getVazbyDoklZbytek();
			for (VazbaDokl z: zbytky) {
				double diUhrada = round(z.getCastka() * diKurz, 2);
				diCelkemErr += diUhrada;
			}

			diDiff = roundFraction(diCelkemPresne - diCelkemErr);

			boolean bZisk = KurzovyRozdilHelper.isKurzovyZisk(doklFak, krCastka);
			if(dfModul.isPrijemSupported() && bZisk
					|| dfModul.isVydejSupported() && !bZisk) {
				krCastka += diDiff;
			} else {
				krCastka += diDiff;
			}

			krCastka = WSMath.roundFraction(krCastka);
		}

		return krCastka;
	}
	
	/**
	 * Flips the payment only for a negative invoice total against a positive payment total, and
	 * reports whether it did.
	 */
	public boolean opravDobropis(DoklFak df, DoklInt di) {
		if (df.getSumCelkem() < 0 && di.getSumCelkem() > 0) {
			prohodTypPohybuAZnamenka(di);
			return true;
		}
		return false;
	}
	
	/**
	 * Metoda, ktera prohodi typ pohybu danemu dokladu a vsem polozkam.
	 * Je mozne pouzit napr. v pripade ucetni uhrady, kdy se uhrazuje dobropisem.
	 * Proto by se mel doklad zauctovat na opacnou stranu (typ pohybu) a take opacnou castkou.
	 */
	public void prohodTypPohybuAZnamenka(DoklInt doklInt) {
		if (!"BAN".equals(doklInt.getModul())) {
			throw new IllegalStateException("Povolen je pouze modul BAN");
		}
		
		for (PolInt pol : doklInt.getPolozkyIntDokladu()) {
			if (!"typPolozky.ucetni".equals(pol.getTypPolozkyK())) {
				throw new IllegalStateException("Nelze otocit znaminko na neucetni polozce");
			}
		}
		
		new DokladCastkyUtil().negateDoklad(doklInt);
		
		String typPohybuK = "typPohybu.prijem".equals(doklInt.getTypPohybuK()) ? "typPohybu.vydej" : "typPohybu.prijem";
		doklInt.setTypPohybuK(typPohybuK);
		doklIntBL.refreshTypUcOp(doklInt, doklInt.getTypDokl(), doklInt.getTypPohybuK(), true);
	}

	/**
	 * A null description is left null rather than receiving the payment code alone.
	 */
	private void fillKurzovyRozdilPriUhrade(DoklInt krDokl, DoklInt doklInt) {

		String popis = krDokl.getPopis();
		if (popis != null) {
			popis += " (" + doklInt.getKod() +  ")";
			krDokl.setPopis(popis);
		}
		
	}
	
	/**
	 * Sorting makes the key independent of order: {"PHL","FAV"} and {"FAV","PHL"} both give
	 * "FAV;PHL". The filter is built by the first caller's BL, and later calls with the same
	 * modules get the cached filter whatever BL they pass.
	 */
	public WSFilter getJeUhrazovanoFilter(String[] moduly, DoklFakBLImpl doklFakBL) throws WSDaoException {
		String modulyKey = Arrays.stream(moduly).sorted().collect(Collectors.joining(";"));
		
		WSFilter result = jeUhrazovanoFilterMap.get(modulyKey);
		if (result == null) {
			result = doklFakBL.createJeUhrazovanoFilter(moduly);
			jeUhrazovanoFilterMap.put(modulyKey, result);
		}
		return result;
	}
}
