package cz.talretro.service.dok.impl;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.dok.PolDoklDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.ucto.impl.TaxKeyBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.jdbc.JdbcTemplate;
import cz.talretro.util.jdbc.Parameters;
import cz.talretro.util.jdbc.RowMapper;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.ClenDph;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DokladBLImpl<T extends Doklad> extends
		ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL, UdalostableBL {

	private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

	@Override
	public boolean isForceTypDoklEditableParam(T d) {
		ParamProvider pp = getUctoProject().getParamProvider();
		final Boolean paramValue = pp.getBooleanValue(
				ParamConstants.Parameter.FORCE_TYP_DOKL_EDITABLE, d.getTypDokl(),
				pp.getUzivatel(), d.getStredisko());
		// A missing parameter counts as false.
		return Boolean.TRUE.equals(paramValue);
	}

	/**
	 * Fills the missing eetbkp from the stored eetpkp for FAV invoices and POK internal documents.
	 * Only rows that have a PKP but no BKP are selected, so a rerun touches only rows still
	 * missing it.
	 */
	public static void doplnBkp(JdbcTemplate jdbc) throws Exception {
		LOG.info("Searching for EET documents with no BKP field computed...");
		EetHelper eetHelper = new EetHelper();
		List<WSEetable> dokls = new ArrayList<>();
		dokls.addAll(jdbc.query(
				"select iddoklfak, eetpkp from ddoklfak where modul = 'FAV' and datvyst >= '2016-12-01' and eetpkp is not null and eetbkp is null",
				new RowMapper<DoklFak>() {
					@Override
					public DoklFak mapRow(ResultSet rs) throws SQLException {
						DoklFak doklFak = new DoklFak();
						doklFak.setId(rs.getInt("iddoklfak"));
						doklFak.setEetPkp(rs.getString("eetpkp"));
						return doklFak;
					}
				}));
		dokls.addAll(jdbc
				.query("select iddoklint, eetpkp from ddoklint where modul = 'POK' and datvyst >= '2016-12-01' and eetpkp is not null and eetbkp is null",
						new RowMapper<DoklInt>() {
							@Override
							public DoklInt mapRow(ResultSet rs) throws SQLException {
								DoklInt doklInt = new DoklInt();
								doklInt.setId(rs.getInt("iddoklint"));
								doklInt.setEetPkp(rs.getString("eetpkp"));
								return doklInt;
							}
						}));
		if (dokls.isEmpty()) {
			LOG.info(String.format("There is no document that needs to compute BKP field."));
			return;
		}
		for (WSEetable d : dokls) {
			String bkp = eetHelper.generateBkp(d.getEetPkp());
			// The list holds only DoklFak and DoklInt, so anything that is not DoklFak is written
			// to ddoklint.
			String sqlUpdate = (d instanceof DoklFak) ? "update ddoklfak set eetbkp = ? where iddoklfak = ?"
					: "update ddoklint set eetbkp = ? where iddoklint = ?";
			jdbc.update(sqlUpdate, Parameters.string(bkp),
					Parameters.integer(((WSIdable) d).getId()));
		}
		LOG.info("EET field BKP was computed for {} documents.", dokls.size());
	}

	@Override
	public double getValidationSettingsMinValue(WSValSetting vs) {
		if ("slevaDokl".equals(vs.getName())) {
			ParamProvider pp = getUctoProject().getParamProvider();
			Double minValue = pp.getDoubleValue(ParamConstants.Parameter.SLEVA_MIN_VALUE);
			// When the parameter is missing, the inherited limit applies.
			if (minValue != null)
				return minValue;
		}
		return super.getValidationSettingsMinValue(vs);
	}

	@Override
	public double getValidationSettingsMaxValue(WSValSetting vs) {
		if ("slevaDokl".equals(vs.getName())) {
			ParamProvider pp = getUctoProject().getParamProvider();
			Double maxValue = pp.getDoubleValue(ParamConstants.Parameter.SLEVA_MAX_VALUE);
			if (maxValue != null)
				return maxValue;
		}
		return super.getValidationSettingsMaxValue(vs);
	}

	public boolean saveSlovakEet(DoklFak d) {
		return getUctoProject().isSlovenskaLegislativa()
				&& WSMath.isNotZero(WSMath.bd(d.getSumCelkem()));
	}

	@FunctionalInterface
	public static interface VoChooser<T extends WSValueObject> {
		public T chooseVo();
	}

	@Override
	public void normalizeData(T vo) {
		super.normalizeData(vo);
		replaceWhiteSpacesInVarSym(vo);
	}

	/**
	 * @return true pokud je u dokladu toho typu mozne zadat korekci cen, false
	 *         jinak
	 */
	public boolean isKorekceCenPossible() {
		return false;
	}

	/**
	 * Splitting is offered only in accounting projects.
	 */
	public boolean isRozuctovaniDokladuActionSupported() {
		if (!getUctoProject().isUcto()) {
			return false;
		}
		final Modul modul = getModul();
		return (this instanceof DoklIntBLImpl && modul.isFinance())
				|| (this instanceof DoklFakBLImpl && !modul.isEmpty());
	}

	public void setTypPohybu(T newDokl, String typPohybuK, Rada rada,
			VoChooser<Rada> radaChooser, TypDokl typDokl, Bsp bsp)
			throws WSBusinessException {

		// A null typPohybuK means receipt when the BL supports it. Any other non-null value than
		// "typPohybu.prijem" means issue.
		boolean bPrijem = "typPohybu.prijem".equals(typPohybuK)
				|| (typPohybuK == null && isPrijemSupported());

		// The series is taken from the first source that gives one: the argument, the document
		// type, bsp, then the chooser. radaChooser must be non-null whenever the earlier sources
		// give nothing.
		if (rada == null)
			rada = (bPrijem) ? typDokl.getRadaPrijem() : typDokl
					.getRadaVydej();

		if (rada == null && bsp != null)
			rada = (bPrijem) ? bsp.getRadaPrijem() : bsp.getRadaVydej();

		if (rada == null)
			rada = radaChooser.chooseVo();

		if (rada == null)
			throw new WSValidationException("rada", getMessage(
					"validace.notNull", "Pole '%p' musí být vyplněno.",
					getPropertyTitle("rada")));

		// A null typPohybuK keeps the document's current direction.
		if (typPohybuK != null) {
			newDokl.setTypPohybuK(typPohybuK);
		}

		fillDokladTypemDokladu(newDokl, typDokl, false);

		if (bsp != null) {
			fillByBsp(newDokl, bsp, null, false);
		}

		refreshRadu(newDokl, rada);
	}

	public boolean isNenuloveDphNaFapOrPokSFirmou(Doklad doklad) {
		final Modul modul = new Modul(doklad.getModul());
		return (modul.isFap() || modul.isPok()) && doklad.getSumDphCelkem() != 0 && doklad.getFirma() != null;
	}

	public boolean isVyplneneDphUNeplatceDph(Doklad doklad) {
		// getFirma() is not null here because the first check requires a firma.
		return isNenuloveDphNaFapOrPokSFirmou(doklad) && !doklad.getFirma().isPlatceDph();
	}

	public boolean isCheckNespolehlivehoPlatceAUcet(Doklad doklad) {
		return isNenuloveDphNaFapOrPokSFirmou(doklad) && doklad.getFirma().isPlatceDph() &&
				getUctoProject().isVatPayerCheckSupported(doklad.getStat());
	}

	public boolean isDokladBetweenDates(Doklad d, Calendar odData, Calendar doData) {
		// Accounting documents are tested by accounting date, the rest by issue date.
		return WSCalendarUtil.isBetween(d.isUcetni() ? d.getDatUcto() : d.getDatVyst(), odData, doData);
	}

	public boolean isDokladSVyskladnenouPrijemkou(Doklad d) {
		// Documents without items return false without querying the database.
		if (d.isBezPolozek()) {
			return false;
		}

		final PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
		final List<PolDokl> polozkyKtereGenerujiPrijemku = d.getPolozkyDokladu().stream()
				.filter((p) -> polDoklBL.isMuzeBytVygenerovanSkladovyDoklad(p) && polDoklBL.isSkladovyPrijem(p))
				.collect(Collectors.toList());
		if (!polozkyKtereGenerujiPrijemku.isEmpty()) {
			final PolDoklDao dao = polDoklBL.getPolDoklDao();
			try {
				return dao.isAnyPolozkaSVyskladnenouPrijemkou(polozkyKtereGenerujiPrijemku);
			} catch (WSDaoException e) {
				LOG.warn("Nastal problém při zjišťování příznaku deletable u dokladu:" + d, e);
				return true;
			}
		}
		return false;
	}

	/**
	 * U neplátce DPH nelze per doklad vynutit ruční vyplněný datum pro sazby DPH.
	 */
	@Override
	public Optional<String> getPropertyChangeWarning(T vo, String propertyName, Object newPropertyValue) {
		Nastaveni nastaveni = getNastaveni(vo.getDatumDokladu());
		// Only setting a value is warned about, and only when the settings valid at the document
		// date mark a non-payer. Clearing the date to null passes through.
		if (!nastaveni.isPlatceDph() && "datSazbyDph".equals(propertyName) && newPropertyValue != null) {
			return Optional.of(getMessage("dokladNelzeVyplnitDatSazbyDph", "U neplátce DPH není možné vyplnit datum pro sazby DPH."));
		}
		return super.getPropertyChangeWarning(vo, propertyName, newPropertyValue);
	}

	@Override
	public boolean isRozuctovaniEnabled(T d) {
		return !d.isDokladOdeslanEet();
	}

	public boolean isVicepolozkovy(T d) {
		// Counts all items, including cancelled ones.
		return d.getPolozkyDokladu().size() >= 2;
	}

	public double calculateSumCelkemSkonto(T dokl) {
		BigDecimal sumPolozek = BigDecimal.ZERO;
		for (PolDokl pol : dokl.getNestornovanePolozkyDokladu()) {
			if (pol.isSkontoApplicable()) {
				sumPolozek = WSMath.sum(sumPolozek, WSMath.bd(pol.getSumCelkem()));
			}
		}
		return calcSumCelkemSkonto(dokl, dokl.getSumCelkem(), sumPolozek);
	}

	public double calculateSumCelkemSkontoMen(T dokl) {
		BigDecimal sumPolozekMen = BigDecimal.ZERO;
		for (PolDokl pol : dokl.getNestornovanePolozkyDokladu()) {
			if (pol.isSkontoApplicable()) {
				sumPolozekMen = WSMath.sum(sumPolozekMen, WSMath.bd(pol.getSumCelkemMen()));
			}
		}
		return calcSumCelkemSkonto(dokl, dokl.getSumCelkemMen(), sumPolozekMen);
	}

	/**
	 * The discount applies only to the sum of eligible items but is taken off the whole total.
	 * Example: total 1000, eligible items 600, 2 % gives 600 × 0.02 = 12, so 988 before the
	 * document's sum rounding.
	 */
	private double calcSumCelkemSkonto(T dokl, double sumCelkem, BigDecimal sumPolozek) {
		BigDecimal sleva = getSkontoSlevaProcento(dokl);
		BigDecimal skonto = WSMath.multiply(sumPolozek, WSMath.divide(sleva, WSMath.BD_100));
		BigDecimal sumCelkemSkonto = WSMath.subtract(BigDecimal.valueOf(sumCelkem), skonto);
		return WSMath.db(MathBL.round(sumCelkemSkonto, dokl.getZaokrJakSumK(), dokl.getZaokrNaSumK()));
	}

	protected BigDecimal getSkontoSlevaProcento(T dokl) {
		// With the base zero percent, the result is just the rounded total.
		return BigDecimal.ZERO;
	}

	public WSFilter getTaxKeyFilter(T doklad, TypSazby sazba) throws WSBusinessException {
		// Without a document, the BL's module is used and no VAT classification.
		return getTaxKeyFilter(doklad == null ? getModul() : Modul.of(doklad),
				doklad == null ? null : doklad.getClenDph(), sazba);
	}

	public WSFilter getTaxKeyFilter(Modul modul, ClenDph clenDph, TypSazby sazba) throws WSBusinessException {
		// Tax keys with no rate type match every rate.
		WSFilter filter = WSFilters.or(WSFilters.isNull("typSzbDphK"),
				WSFilters.eq("typSzbDphK", sazba.getTypSazbyK()));
		// The typPlneni restriction depends on this BL's own module, not on the modul argument;
		// the argument only chooses which types go into the list.
		if (getModul().isFakturaceOrTaxPrijem()) {
			filter = WSFilters.and(filter, WSFilters.in("typPlneniK", getTaxKeyTypyPlneni(modul, clenDph)));
		}
		if (getModul().isFakturaceOrTaxVydej()) {
			filter = WSFilters.and(filter, WSFilters.in("typPlneniK", getTaxKeyTypyPlneni(modul, clenDph)));
		}
		return filter;
	}

	public List<String> getTaxKeyTypyPlneni(T doklad) throws WSDaoException {
		return getTaxKeyTypyPlneni(doklad == null ? getModul() : Modul.of(doklad),
				doklad == null ? null : doklad.getClenDph());
	}

	public List<String> getTaxKeyTypyPlneni(Modul modul, ClenDph clenDph) throws WSDaoException {
		final ClenDphBLImpl clenDphBlImpl = (ClenDphBLImpl) getVoBL(20025);
		// Reverse charge is assumed only when a VAT classification is present.
		boolean isReveseCharge = clenDph != null ? ClenDphBLImpl.isReverseCharge(clenDph) : false;
		final Set<String> typyPlneni = new HashSet<>();
		// Issue-side modules are checked first, so a module matching both sides gets only received
		// supplies, plus the reverse-charge types when clenDph is reverse charge.
		if (modul.isFakturaceOrTaxVydej()) {
			typyPlneni.add("typPlneni.prijata");
			if (isReveseCharge) {
				typyPlneni.add("typPlneni.prijataRCH");
				typyPlneni.add("typPlneni.obojiRCH");
			}
		} else if (modul.isFakturaceOrTaxPrijem()) {
			typyPlneni.add("typPlneni.uskutecnena");
		} else {
			typyPlneni.addAll(Set.of(
					"typPlneni.obojiRCH",
					"typPlneni.uskutecnenaRCH",
					"typPlneni.uskutecnena",
					"typPlneni.prijataRCH",
					"typPlneni.prijata"
					));
		}
		// The set is intersected with the types the tax-key BL allows and sorted, because HashSet
		// order is undefined. The result may be empty.
		final List<String> possibleTypyPlneni = TaxKeyBLImpl.instance(this).getPossibleTypyPlneni();
		return typyPlneni.stream()
				.filter(p -> possibleTypyPlneni.contains(p))
				.sorted()
				.collect(Collectors.toList());
	}

	/**
	 * Zúžení výběru pro daňové klíče sazeb DPH, formy úhrady a firmy.
	 */
	@Override
	public WSFilter getFilterForProperty(String propertyName, T doklad) throws WSBusinessException {
		final WSFilter propertyFilter = super.getFilterForProperty(propertyName, doklad);
		WSFilter newFilter = null;
		// Each later match replaces newFilter, so a property matching several branches keeps the
		// last one. It is then ANDed with the inherited filter.
		Optional<TypSazby> typSazbyTaxKey = TypSazby.stream()
				.filter(s -> TaxKeyBLImpl.getTaxKeyPropertyNameForVat(s).equals(propertyName))
				.findFirst();
		if (typSazbyTaxKey.isPresent()) {
			newFilter = getTaxKeyFilter(doklad, typSazbyTaxKey.get());
		}
		if (isFormaUhradyCisPropertyName(propertyName)) {
			final FormaUhradyCisBLImpl fuBL = getFormaUhradyCisBL(propertyName);
			newFilter = fuBL.createVsbPropFilter();
		}
		if ("firma".equals(propertyName)) {
			// Precondition: doklad must not be null when propertyName is "firma".
			final String typVztahu = getAdrTypVztahu(doklad.isTypPohybuPrijem(), doklad.isTypPohybuVydej());
			if (typVztahu != null) {
				// The matching relation is offered together with firms marked as both or
				// everything.
				newFilter = WSFilters.in("typVztahuK", List.of(typVztahu, "typVztahu.odberDodav", "typVztahu.vsechno"));
			}
		}
		return WSFilters.andSkipNulls(propertyFilter, newFilter);
	}

	/**
	 * Vrací typ vztahu firem nabízených v číselníku firem podle modulu a typu pohybu:
	 * "odběratel", "dodavatel", nebo null pro ostatní případy.
	 */
	public String getAdrTypVztahu(boolean isPrijem, boolean isVydej) {
		final Modul modul = getModul();
		// Stock and finance modules depend on direction: a stock issue or a finance receipt offers
		// customers. Customer is checked before supplier.
		if (modul.isFakturaceOrTaxPrijem() || modul.isObchodPrijem() || (modul.isSkl() && isVydej)
				|| (modul.isFinance() && isPrijem)) {
			return "typVztahu.odberatel";
		}
		if (modul.isFakturaceOrTaxVydej() || modul.isObchodVydej() || (modul.isSkl() && isPrijem)
				|| (modul.isFinance() && isVydej)) {
			return "typVztahu.dodavatel";
		}
		return null;
	}

	protected FormaUhradyCisBLImpl getFormaUhradyCisBL(String propertyName) {
		final int formId = WSFormInfoSettings.getDefaultFormId(FormaUhradyCis.class, getModulKey(), propertyName);
		return (FormaUhradyCisBLImpl) getVoBL(formId);
	}

	protected boolean isFormaUhradyCisPropertyName(String propertyName) {
		// The base class has no forma-uhrady properties, so the branch in getFilterForProperty
		// runs only in subclasses that override this.
		return false;
	}

}
