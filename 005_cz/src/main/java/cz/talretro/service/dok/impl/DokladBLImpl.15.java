package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>,
		PrilohableBL, UdalostableBL {

	@Override
	public boolean checkKonVykDph(T d) {
		if (d.getStatDph() != null && "CZ".equals(d.getStatDph().getKodDph())) {
			ClenKonVykDph clen = d.getClenKonVykDph();
			if (clen != null) {
				// This code is accepted in the TXZ module before any amount check runs.
				if ("B.2.-74A".equals(clen.getKod()) && getModul().isTxz()) {
					return true;
				}
				String kodTran = clen.getKodTransakce();
				boolean isCiziMena = getUctoProject().isSlovenskaLegislativa();
				double sumCelkem = Math.abs(d.getSumCelkemBezNeucetniZalohy(isCiziMena));
				// Amounts are compared by absolute value, so negative documents are treated like
				// positive ones. At exactly 10000, A5 and B3 pass while A4 and B2 fail.
				if ("A4".equals(kodTran) || "B2".equals(kodTran)) {
					return sumCelkem > 10000;
				}
				if ("A5".equals(kodTran) || "B3".equals(kodTran)) {
					return sumCelkem <= 10000;
				}
			}
		}
		// Non-CZ documents, documents without a line, and any other transaction code always pass.
		return true;
	}

	private boolean validateTypCenyDphK(T d, boolean validation) throws WSValidationException {
		String msg = getValidateTypCenyDphKMsg(d);
		if (msg != null) {
			int errorSeverity = getVariableErrorSeverity();
			if (validation) {
				fireValidationResult(getDatumDokladuPropertyName(), errorSeverity, msg);
			} else {
				firePostValidationResult(getDatumDokladuPropertyName(), errorSeverity, msg);
			}
			// Severity 120 both reports and aborts; other severities only report.
			if (errorSeverity == 120) {
				throw new WSValidationException("polozkyDokladu", msg);
			}
		}
		return msg == null;
	}

	private String getDatumDokladuPropertyName() {
		// Date-related messages attach to datVyst in the OBP and OBV modules and to duzpPuv
		// elsewhere.
		if (!getModul().isObp() && !getModul().isObv()) {
			return "duzpPuv";
		} else {
			return "datVyst";
		}
	}

	public String getValidateTypCenyDphKMsg(T d) {
		List<PolDokl> polozky = d.getDatovePolozkyDokladu();
		boolean res = true;
		String msg = null;
		// Coefficient price types are flagged only for documents under the 2019 VAT amendment, and
		// storno items are ignored.
		if (isPoPlatnostiNovelyZdph2019(d)) {
			for (PolDokl p : polozky) {
				if (!p.isStornoPol() && "typCeny.sDphKoef".equals(p.getTypCenyDphK())) {
					res = false;
					break;
				}
			}
		}
		if (!res) {
			msg = getMessage("dokladPolozkyTypCenyDphSKoef",
					"Na dokladu existují položky s nastaveným typem ceny DPH s koeficientem, který by se u nových dokladů neměl používat.");
		}
		return msg;
	}

	private void validatePolozkyJednaPlusJedna(T d) throws WSValidationException {
		final String propName = "polozkyDokladu";
		if (isJednaPlusJednaActivated(d, null) && hasPolozkaWithWrongAmountForJednaPlusJedna(d)) {
			String msg = getMessage("polDoklJednaPlusJednaJenUJednohoKusu",
					"Na dokladu je aktivní akce 1+1 zdarma, ale obsahuje výdej položky s množstvím ≠ 1.");
			fireValidationResult(propName, 120, msg);
			throw new WSValidationException(propName, msg);
		}
		fireOkValidationResult(propName);
	}

	private void validatePolozkyKonVykDph(T d) throws WSValidationException {
		final String propName = "clenKonVykDph";

		String msg = getValidatePolozkyKonVykDphMessage(d);
		finishValidation("clenKonVykDph", msg, true, 110);
	}

	@Override
	public String getValidatePolozkyKonVykDphMessage(T d) {
		List<PolDokl> invalidPols = getInvalidKonVykDphPolozky(d);
		if (WSUtils.isNotEmpty(invalidPols)) {
			String headerMsg = getMessage("polozkyKonVykDphNevyplnenyKodPrenDph",
					"Existují položky, které vstupují do kontrolního hlášení v režimu přenesení daňové povinnosti, ale nemají vyplněn kód přenesení DPH:");
			return getChybnePolozkyMsg(invalidPols, headerMsg, null);
		}
		return null;
	}

	private List<PolDokl> getInvalidKonVykDphPolozky(T d) {
		Stat statDph = getUctoProject().getSupportedStatDph(d);
		String kodDph = statDph.getKodDph();
		// Null means there is nothing to report, both for non-CZ documents and when no item is
		// missing a code.
		return d.getStatDph() != null && "CZ".equals(kodDph) ? getPolozkyChybiKodPrenDphPriKonVykDph(d) : null;
	}

	@Override
	public double getSumZklPolozekDphPren(Doklad d) {
		if (d == null) {
			return 0.0;
		}
		List<PolDokl> polozky = d.getDatovePolozkyDokladu();
		double castka = 0.0;
		for (PolDokl p : polozky) {
			// pouze nestornované položky s přenesením daňové povinnosti
			if (!p.isStornoPol() && p.getDphPren() != null) {
				// Položky opravy omezených přenesených položek do součtu nevstupují
				if (p.getTypUcOp() != null && "kodPlneni.prenDanPovOprava".equals(p.getTypUcOp().getKodPlneniK())) {
					continue;
				}
				// Only items marked for the limit from 100k count towards it, so the sum decides
				// the limit, not every transfer item.
				if ("omezPrenDanPov.odCastky100k".equals(p.getDphPren().getOmezPrenDanPovK())) {
					castka += p.getSumZkl();
				}
			}
		}
		return castka;
	}

	public static double getSumCelkemPolKrOdpoctu(Doklad d) {
		if (d == null) {
			return 0.0;
		}
		BigDecimal castka = BigDecimal.ZERO;
		for (PolDokl p : getPolozkyKorekce(d)) {
			// Summing through BigDecimal keeps per-item amounts from collecting binary rounding
			// error before the single conversion back.
			castka = castka.add(BigDecimal.valueOf(p.getSumCelkem()));
		}
		return castka.doubleValue();
	}

	public double getSumZklCelkemPolKrOdpoctu(T d) {
		if (d == null) {
			return 0.0;
		}
		BigDecimal castka = BigDecimal.ZERO;
		for (PolDokl p : getPolozkyKorekce(d)) {
			castka = castka.add(BigDecimal.valueOf(p.getSumZkl()));
		}
		return castka.doubleValue();
	}

	public double getSumDphCelkemPolKrOdpoctu(T d) {
		if (d == null) {
			return 0.0;
		}
		BigDecimal castka = BigDecimal.ZERO;
		for (PolDokl p : getPolozkyKorekce(d)) {
			castka = castka.add(BigDecimal.valueOf(p.getSumDph()));
		}
		return castka.doubleValue();
	}

	/**
	 * Storno items are excluded; gain and loss corrections both count.
	 */
	private static List<PolDokl> getPolozkyKorekce(Doklad d) {
		List<PolDokl> polozky = d.getDatovePolozkyDokladu();
		List<PolDokl> polozkyKorekce = new ArrayList<>();
		for (PolDokl p : polozky) {
			if (!p.isStornoPol()
					&& ("typPolozky.korekceKRZisk".equals(p.getTypPolozkyK()) || "typPolozky.korekceKRZtrata"
					.equals(p.getTypPolozkyK()))) {
				polozkyKorekce.add(p);
			}
		}
		return polozkyKorekce;
	}

	@Override
	public String getInvalidPolozkyOmezDphPrenMessage(T d) throws WSDaoLocalizedException {
		if (!isOmezDphPrenApplicable(d)) {
			return null;
		}
		double soucet = getSumZklPolozekDphPren(d);
		// A zero total means no item counts towards the limit. The exact comparison is fine
		// because the sum starts at 0.0 and only grows by added bases.
		if (soucet == 0.0) {
			return null;
		}
		List<PolDokl> invPols = getInvalidPolozkyOmezDphPren(d, soucet);
		if (invPols.isEmpty()) {
			return null;
		}
		String headMsg = getMessage("omezDphPren.dotazOpravit",
				"Doklad obsahuje položky s kódem přenesení DPH, ale tyto položky nejsou s ohledem na aktuální výši základu DPH správně nastavené. Pro pokračování je nutné opravit tyto položky:");
		String footerMsg = getMessage("omezDphPren.dotazPokracovat",
				"Přejete si provést automatické nastavení těchto položek a pokračovat v ukládání?");
		return getChybnePolozkyMsg(invPols, headMsg, footerMsg);
	}

	private String getChybnePolozkyMsg(List<PolDokl> invPols, String headerMsg, String footerMsg) {
		StringBuilder msg = new StringBuilder(invPols.size());
		msg.append(headerMsg);
		// At most ten items are listed, and an ellipsis marks any further ones. The builder size
		// is only an initial capacity.
		for (int i = 0; i < invPols.size() && i < 10; i++) {
			PolDokl p = invPols.get(i);
			String itemNrLabel = getMessage("omezDphPren.chybnaPolozka", "položka č. %p",
					p.getCisRad());
			msg.append("\n");
			msg.append("  - ").append(WSFormatUtil.joinStringNotBlank(": ", itemNrLabel, polToString(p)));
		}
		if (invPols.size() > 10) {
			msg.append("\n ... ");
		}
		if (footerMsg != null) {
			msg.append("\n");
			msg.append("\n");
			msg.append(footerMsg);
		}
		return msg.toString();
	}

	private String polToString(PolDokl p) {
		return WSFormatUtil.joinStringNotBlank(" - ", p.getKod(), p.getNazev());
	}

	@Override
	public boolean isOmezDphPrenApplicable(T d) throws WSDaoLocalizedException {
		if (d == null) {
			return false;
		}
		// Jen pro FAV a příjmové doklady POK
		if (!getModul().isFav() && !(getModul().isPok() && d.isTypPohybuPrijem())) {
			return false;
		}
		// U dobropisu se kontrola neprovádí:
		if (isDobropis(d)) {
			return false;
		}
		if (!d.isUcetni()) {
			return false;
		}
		return bothCZAndPlatceDPH(d);
	}

	@Override
	public void fixPolozkyOmezDphPren(T d) throws WSBusinessException, WSDaoException {
		double soucet = getSumZklPolozekDphPren(d);
		if (soucet == 0.0) {
			return;
		}
		List<PolDokl> listPolozek = getInvalidPolozkyOmezDphPren(d, soucet);
		if (listPolozek.isEmpty()) {
			return;
		}

		// Both rows are looked up before any item changes, so a missing or ambiguous row throws
		// while the document is still untouched.
		ClenDph novyClen = getClenDphOmezPrenDph(d, soucet);
		ClenKonVykDph novyClenKH = getClenKonVykDphOmezPrenDph(d, soucet);

		for (PolDokl pol : listPolozek) {
			// The limit is inclusive: items totalling exactly 100000 get the limited transfer set,
			// and 99999.99 gets it removed. For example, bases of 60000 and 50000 give 110000, so
			// both items are switched to transfer.
			if (soucet >= 100000.0) {
				getPolDoklBL().nastavDphPren(pol, novyClen, novyClenKH);
			} else {
				getPolDoklBL().zrusDphPren(pol, novyClen, novyClenKH);
			}
		}
		// Sums are rebuilt from the changed items before the document is marked dirty, so saving
		// stores totals that match the items.
		refreshAllSumyByPolozky(d);
		d.setDirty(true);
	}

	private ClenDph getClenDphOmezPrenDph(T d, double soucet) throws WSBusinessException {
		ClenDph novyClen;
		if (soucet >= 100000.0) {
			ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(20025);
			List<ClenDph> listRadku = clenDphBL.readClenDphOmezDphPren();
			// Exactly one matching row is required; zero or several rows are a configuration
			// error.
			if (listRadku.size() > 1) {
				throw new WSBusinessException(getMessage("omezDphPren.viceNezJedeRadekDPH",
						"K dispozici je více než jeden řádek DPH pro přenesenou daňovou povinnost v tuzemském obchodu."));
			}
			if (listRadku.size() < 1) {
				throw new WSBusinessException(getMessage("omezDphPren.neexistujeRadekDPH",
						"Neexistuje řádek DPH pro přenesenou daňovou povinnost v tuzemském obchodu."));
			}
			novyClen = listRadku.get(0);
		} else {
			// Below the limit, a document line of the plain transfer kind is replaced by a fresh
			// lookup for the movement type. This expects the document to have a line set.
			if ("kodPlneni.prenDanPov".equals(d.getClenDph().getKodPlneniK())) {
				novyClen = findClenDph(d, null, d.getTypPohybuK());
			} else {
				novyClen = d.getClenDph();
			}
		}
		return novyClen;
	}

	private ClenKonVykDph getClenKonVykDphOmezPrenDph(T d, double soucet) throws WSBusinessException {
		ClenKonVykDph novyClen = null;
		if (soucet >= 100000.0) {
			ClenKonVykDphBLImpl clenKonVykDPHBL = (ClenKonVykDphBLImpl) getVoBL(20042);
			// The summary report row is chosen by code A.1. and the document's VAT country.
			WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("kod", "A.1."), WSFilters.eq("stat", d.getStatDph()));
			List<ClenKonVykDph> listRadku = clenKonVykDPHBL.readTO(filter);
			if (listRadku.size() > 1) {
				throw new WSBusinessException(getMessage("omezDphPren.viceNezJedeRadekDPH",
						"K dispozici je více než jeden řádek DPH pro přenesenou daňovou povinnost v tuzemském obchodu."));
			}
			if (listRadku.size() < 1) {
				throw new WSBusinessException(getMessage("omezDphPren.neexistujeRadekDPH",
						"Neexistuje řádek DPH pro přenesenou daňovou povinnost v tuzemském obchodu."));
			}
			novyClen = listRadku.get(0);
		} else {
			novyClen = d.getClenKonVykDph();
		}
		return novyClen;
	}

	private boolean bothCZAndPlatceDPH(T d) throws WSDaoLocalizedException {
		// Settings are taken for the accounting DUZP, so without that date the check cannot run
		// and answers false.
		if (d.getDuzpUcto() == null) {
			return false;
		}
		Nastaveni nast = getUctoProject().getNastaveni(d.getDuzpUcto());
		if ("CZ".equals(nast.getStatLegislativyCode()) && nast.isPlatceDph()) {
			Adresar firma = d.getFirma();
			if (firma != null && firma.getStat() != null && "CZ".equals(firma.getStat().getKod())) {
				return true;
			}
			// The prefix is read only after the VAT id check passes; checking it first would let a
			// value shorter than two characters reach substring, which throws.
			if (WSValidationUtil.isValidVatId(d.getDic()) && "CZ".equals(d.getDic().substring(0, 2))) {
				return true;
			}
		}
		return false;
	}

	private List<PolDokl> getInvalidPolozkyOmezDphPren(T d, double soucet) {
		ArrayList<PolDokl> pols = new ArrayList<>();
		List<PolDokl> polozky = d.getDatovePolozkyDokladu();
		for (PolDokl p : polozky) {
			// Only items with a positive base can be wrong; zero and negative lines are never
			// reported or changed.
			if (!p.isStornoPol() && !(p.getSumZkl() <= 0.0)) {
				// Položky pro opravy nejsou omezeny
				if (p.getTypUcOp() != null && "kodPlneni.prenDanPovOprava".equals(p.getTypUcOp().getKodPlneniK())) {
					continue;
				}

				if (soucet >= 100000.0) {
					if (getPolDoklBL().isWithoutOmezDphPren(p)) {
						pols.add(p);
					}
				} else {
					// pod limitem nemá položka mít omezené přenesení DPH
					if (getPolDoklBL().isWithOmezDphPren(p)) {
						pols.add(p);
					}
				}
			}
		}
		return pols;
	}

	private boolean hasPolozkaWithWrongAmountForJednaPlusJedna(T d) {
		PolDoklBL polBL = getPolDoklBL();
		List<PolDokl> polozky = d.getDatovePolozkyDokladu();
		for (PolDokl p : polozky) {
			if (!polBL.checkPolozkaForJednaPlusJedna(p)) {
				return true;
			}
		}
		return false;
	}

	private List<PolDokl> getPolozkyChybiKodPrenDphPriKonVykDph(T d) {
		PolDoklBL polBL = getPolDoklBL();
		List<PolDokl> polDokls = new ArrayList<>();
		for (PolDokl p : d.getDatovePolozkyDokladuBezText()) {
			if (polBL.checkPolozkaChybiKodPrenDphPriKonVykDph(p, d.getClenKonVykDph())) {
				polDokls.add(p);
			}
		}
		// An empty result is turned into null, so callers test only for null or use a
		// null-tolerant emptiness check.
		return polDokls.isEmpty() ? null : polDokls;
	}

	private void validateSklad(T d) throws WSValidationException {
		final String propName = "typDoklSkl";
		PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
		// The first item that will generate a stock document stops validation if the stock type or
		// series is missing.
		for (PolDokl polDokl : d.getPolozkyDokladu()) {
			if (polDoklBL.isBudeVygenerovanSkladovyDoklad(polDokl)) {
				if (d.getTypDoklSkl() == null) {
					String msg = getMessage("polDoklTypDoklSklPovinnyNaDokladuProGenerovaniSkladu",
							"Pokud má být vygenerován skladový doklad, musí být vyplněn typ skladového dokladu.");
					fireValidationResult(propName, 120, msg);
					throw new WSValidationException(propName, msg);
				}
				String errMsg = polDoklBL.getSkladRadaErrorWhenMissing(polDokl);
				if (errMsg != null) {
					fireValidationResult(propName, 120, errMsg);
					throw new WSValidationException(propName, errMsg);
				}
			}
		}
		fireOkValidationResult(propName);
	}

	/**
	 * Both DAO and business failures come back as validation errors on the same property, so
	 * callers handle one exception type.
	 */
	private void validateDatumDokladu(Calendar datum, String propName) throws WSValidationException {
		try {
			if (datum == null) {
				String message = getMessage("validace.notNull", "Pole '%p' musí být vyplněno.",
						getPropertyTitle(propName));
				throw new WSValidationException(propName, message);
			}
			UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) getVoBL(1005);
			UcetniObdobi uo = uoBL.findUcetniObdobiKDatu(datum);
			if (uo == null) {
				String message = getMessage("dokladDatumMimoVsechnaUcetniObdobi",
						"K datu %p neexistuje žádné účetní období.",
						WSFormatUtil.formatToShortDate(datum));
				throw new WSValidationException(propName, message);
			}
		} catch (WSDaoLocalizedException ex) {
			String errMsg = ex.getLocalizedMessage();
			throw new WSValidationException(propName, errMsg);
		} catch (WSBusinessException ex) {
			String errMsg = ex.getLocalizedMessage();
			throw new WSValidationException(propName, errMsg);
		}
	}

	private void validateDphProperties(T d, String propName) throws WSValidationException, WSDaoException {
		Modul modul = getModul();
		if (modul.isDphLegislativaSupported()) {
			// Validace povinnosti DUZPPuv a DuzpUcto
			checkDuzpMandatoryAndBorder("duzpPuv", d, true);
			checkDuzpMandatoryAndBorder("duzpUcto", d, true);

			checkDuzpUctoVsDuzpPuv(d.getDuzpPuv(), d.getDuzpUcto(), false);

			// Nothing is required when both fields are filled or the document is not a VAT payer.
			// Otherwise the country is checked before the line, so the error names the first
			// missing field.
			if (!(d.getClenDph() == null || d.getStatDph() == null) || !isPlatceDph(d)) {
				// clen a stat DPH jsou vyplneny, nebo nejde o platce DPH
				fireOkValidationResult("statDph");
				fireOkValidationResult("clenDph");
			} else {
				propName = "statDph";
				if (d.getStatDph() == null) {
					String msg = getMessage("dokladStatPovinny", "U dokladu musí být vyplněn stát DPH.");
					fireValidationResult(propName, 120, msg);
					throw new WSValidationException(propName, msg);
				}
				fireOkValidationResult(propName);

				propName = "clenDph";
				if (d.getClenDph() == null) {
					String msg = getMessage("dokladCleneniDphPovinne", "U dokladu musí být vyplněno členění DPH.");
					fireValidationResult(propName, 120, msg);
					throw new WSValidationException(propName, msg);
				}
				fireOkValidationResult(propName);
			}
			// U dokladu bez DUZP ucto nesmi mit clenDph vliv na DPH
			if (d.getDuzpUcto() == null && d.getClenDph() != null) {
				propName = "clenDph";
				if (d.getClenDph().isJeDph() && !isPlatceDph(d)) {
					fillCleneniDphBezVlivu(d);
				}
				// validace, jestli je zadano clenDph bez vlivu na DPH
				if (d.getClenDph().isJeDph()) {
					String msg = getMessage("dokladClenDphBezVlivuVyzadovano",
							"U dokladu bez DUZP je vyžadováno členění DPH bez vlivu na DPH.");
					fireValidationResult(propName, 120, msg);
					throw new WSValidationException(propName, msg);
				}
				fireOkValidationResult(propName);
			}
		}
	}

	@Override
	public final void fillDokladTypemDokladu(T d, TypDokl td) throws WSBusinessException {
		// The final two-argument form always passes true, so subclasses cannot change this
		// default.
		fillDokladTypemDokladu(d, td, true);
	}

}
