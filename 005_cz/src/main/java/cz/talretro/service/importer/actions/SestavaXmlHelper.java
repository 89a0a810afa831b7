/*
 * Turns a recalculation request in XML into a deferred action that recomputes the report held in
 * `vo`. The XML is unmarshalled at once. The returned action then does four things in order. It
 * resolves the chosen account-to-row selections and turns them into user rules for this report and
 * each source report it draws on. It builds the calculation parameters from the referenced
 * periods, cost centres and rounding options. It runs the calculation. Finally it pushes any
 * rounding difference into a row named in the request. Failures are raised as business or
 * path-tagged validation exceptions.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.api.ApiHelper;
import cz.talretro.api.actions.Action;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.service.WSValidationExceptionWithPath;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.ucto.impl.StrediskoBLImpl;
import cz.talretro.service.ucto.impl.UcetBLImpl;
import cz.talretro.service.uses.impl.RadekBLImpl;
import cz.talretro.service.uses.impl.SestavaBLImpl;
import cz.talretro.service.uses.impl.sestava.Mesic;
import cz.talretro.service.uses.impl.sestava.ParametryVypoctu;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSTranslationUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.Dictionary;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.StdPredpis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBException;

import org.w3c.dom.Element;

public class SestavaXmlHelper extends XmlActionsBase<Sestava> {
	
	/**
	 * The report being recalculated. It is fixed at construction and read by every step of the
	 * action, including the rounding adjustment and the error path.
	 */
	private final Sestava vo;

	/**
	 * Message codes inserted into user-facing texts, or used as keys for localized messages.
	 */
	public final static String NESOUHLASI_MD_DAL_CODE = "sestavaVypocet.nesouhlasiMDaDalInfo";
	public final static String NESOUHLASI_AKTIVA_PASIVA_CODE = "sestavaVypocet.nesouhlasiAktivaPasiva";
	public final static String ZAOKR_RADKA_NEVYPLNENA_CODE = "sestavaVypocet.zaokrRadkaNevyplnena";
	public final static String ZAOKR_RADKA_NEVYRESILA = "sestavaVypocet.zaokrRadkaNevyresila";
	public final static String ZAOKR_RADKA_ROZBILA = "sestavaVypocet.zaokrRadkaRozbila";
	public final static String ZACYKLENI_VYPOCTU = "sestavaZacykleniVypoctuSParametrem";
	public final static String NUTNO_ZADAT = "sestavaWizNutnoZadat";
	public final static String NEVALIDNI_VYBER = "sestavaNevalidniVyber";

	public SestavaXmlHelper(XmlImporter xmlImporter, Sestava vo) {
		super(xmlImporter);
		this.vo = vo;
	}

	/**
	 * JAXB errors are caught here, when the action is built, and rewrapped as business exceptions.
	 * The returned lambda does nothing until the action is run.
	 */
	public Action prepocti(final Element prepoctiXml) throws WSBusinessException {
		final Prepocti akce;
		try {
			akce = WSXMLLoader.unmarshal(prepoctiXml, Prepocti.class);
		} catch (JAXBException e) {
			throw new WSBusinessException(e.getMessage(), e);
		}

		return () -> {
			SestavaBLImpl sestavaBL = (SestavaBLImpl) voBl();
			Map<Ucet, Radek> vsechnyVybraneRadky = getVybraneRadky(akce.getVybraneRadky());
			// User rules must exist before the calculation. The empty list is the shared list
			// passed to the recursion check on every level.
			vytvorUzivPredpisy(vo, sestavaBL, vsechnyVybraneRadky, new ArrayList<>());

			ParametryVypoctu params = getParametryVypoctu(akce);
			sestavaBL.vypoctiSestavu(vo, params);

			// Runs after the calculation and reads values from the same params object that the
			// calculation received.
			dorovnejZaokrouhleni(sestavaBL, params, akce);

		};
	}

	/**
	 * Recurses along the source-report chain. Each level first checks for recursion, then
	 * validates only the selections whose row belongs to that level's report, then creates the
	 * rules. Every level works from the same full selection map.
	 */
	private void vytvorUzivPredpisy(Sestava sestava, SestavaBLImpl sestavaBL, Map<Ucet, Radek> vsechnyVybraneRadky, List<Sestava> zpracovaneSestavy) throws WSBusinessException {
		sestavaBL.checkRekurzeSestavy(sestava, zpracovaneSestavy);

		Map<Ucet, List<StdPredpis>> moznostiProsestavu = sestavaBL.findKolizeStandartnihoPredpisu(sestava);
		Map<Ucet, Radek> vybraneRadkyProSestavu = getVybraneRadkyProSestavu(sestava, vsechnyVybraneRadky);

		validujVyber(vybraneRadkyProSestavu, moznostiProsestavu);

		sestavaBL.vytvorUzivatelskyPredpis(sestava, vybraneRadkyProSestavu);

		if (sestavaBL.hasSestavaZdroj(sestava)) {
			vytvorUzivPredpisy(sestava.getSestavaZdroj(), sestavaBL, vsechnyVybraneRadky, zpracovaneSestavy);
		}
	}

	/**
	 * Keeps only the entries whose row belongs to the given report, compared without regard to
	 * version. For example, selections for rows of a source report are left out when the main
	 * report is processed.
	 */
	private Map<Ucet, Radek> getVybraneRadkyProSestavu(Sestava sestava, Map<Ucet, Radek> vsechnyVybraneRadky) {
		Map<Ucet, Radek> vybraneRadkyProSestavu = new HashMap<>();
		for (Ucet ucet : vsechnyVybraneRadky.keySet()) {
			Radek radek = vsechnyVybraneRadky.get(ucet);
			if (Sestava.equalsIgnoreVersion(radek.getUcetniSestava(), sestava)) {
				vybraneRadkyProSestavu.put(ucet, radek);
			}
		}
		return vybraneRadkyProSestavu;

	}

	/**
	 * The second rounding row is examined only when the first one is set. When it is, the check
	 * list passed on holds both rows, not just the second. The balance-sheet check runs
	 * independently of both and only when rounding is switched on.
	 */
	private void dorovnejZaokrouhleni(SestavaBLImpl sestavaBL, ParametryVypoctu params, Prepocti akce) throws
					WSBusinessException {
		double rozdil, rozdilMin;
		Radek radkaZaokr1 = vo.getRadkaZaokr1();
		if (radkaZaokr1 != null) {
			rozdil = sestavaBL.getRozdilRadkuZaokr(radkaZaokr1, params.getNezakrHod(radkaZaokr1));
			rozdilMin = sestavaBL.getRozdilRadkuZaokrMin(radkaZaokr1, params.getNezakrHodMin(radkaZaokr1));
			if (rozdil != 0 || rozdilMin != 0) {
				prictiRozdil(true, sestavaBL, radkaZaokr1, "radekProPricteniRozdilu", akce.getRadekProPricteniRozdilu1(), rozdil, rozdilMin, params, radkaZaokr1);
			}

			Radek radkaZaokr2 = vo.getRadkaZaokr2();
			if (radkaZaokr2 != null) {
				rozdil = sestavaBL.getRozdilRadkuZaokr(radkaZaokr2, params.getNezakrHod(radkaZaokr2));
				rozdilMin = sestavaBL.getRozdilRadkuZaokrMin(radkaZaokr2, params.getNezakrHodMin(radkaZaokr2));
				if (rozdil != 0 || rozdilMin != 0) {
					prictiRozdil(true, sestavaBL, radkaZaokr2, "radekProPricteniRozdilu2", akce.getRadekProPricteniRozdilu2(), rozdil, rozdilMin, params, radkaZaokr1, radkaZaokr2);
				}
			}
		}

		if ("typSestavy.rozvaha".equals(vo.getTypSesK()) && params.isZaokrouhleni()) {
			rozdil = sestavaBL.getRozdilSestavy(vo);
			rozdilMin = sestavaBL.getRozdilSestavyMin(vo);
			if (rozdil != 0 || rozdilMin != 0) {
				prictiRozdil(false, sestavaBL, null, null, null, rozdil, rozdilMin, params);
			}
		}

	}

	/**
	 * Either adds the difference to the row named in the request or fails with a path-tagged
	 * validation error. `kontrola` is forwarded to the rounding variant only.
	 */
	private void prictiRozdil(boolean zaokr, SestavaBLImpl sestavaBL, Radek radkaZaokr, String paramName, String radekProPricteniRozdilu, double rozdil, double rozdilMin, ParametryVypoctu params, Radek... kontrola) throws WSBusinessException {
		String msg = null;
		// With no target row named, no adjustment is possible, so a message is always built. The
		// rounding case includes both differences; the balance-sheet case uses a fixed label.
		if (radekProPricteniRozdilu == null) {
			if (zaokr) {
				msg = sestavaBL.getLabelTextWithCode("sestavaZaokrWiz.info2", radkaZaokr.toString()) + "\n" +
								sestavaBL.getLabelTextWithCode("sestavaZaokrWiz.rozdil") + castka(rozdil, params, sestavaBL) +
								sestavaBL.getLabelTextWithCode("sestavaZaokrWiz.rozdilMin") + castka(rozdilMin, params, sestavaBL);
				msg = WSTranslationUtil.insertMessageCode(ZAOKR_RADKA_NEVYPLNENA_CODE, msg);
			} else {
				msg = WSTranslationUtil.insertMessageCode(NESOUHLASI_AKTIVA_PASIVA_CODE, sestavaBL
								.getLabelTextWithCode("sestavaZaokrWiz.info"));
			}
		} else {
			RadekBLImpl radekBL = (RadekBLImpl) voBl().getVoBL(UctoFormConstants.UC_SEST_RADEK_ID);
			// The named row must exist. `paramName` is the parameter reported in the not-found
			// error.
			Radek proPricteniRozdilu = new FindObjectLikeImport<Radek>(radekBL)
							.throwExceptionIfNotFound()
							.withIdParamName(paramName)
							.forString(radekProPricteniRozdilu);

			if (zaokr) {
				// In the rounding case the calculation layer may return a message, and a non-null
				// message is thrown below. The other branch leaves `msg` null.
				msg = sestavaBL.prictiRozdilZaokr(radkaZaokr, proPricteniRozdilu, rozdil, rozdilMin, params, kontrola);
			} else {
				sestavaBL.prictiRozdil(vo, proPricteniRozdilu, rozdil, rozdilMin);
			}
		}

		if (msg != null) {
			Dictionary dictionary = sestavaBL.getBeanSetting().getAllPropertiesDictionary();
			String sestavaName = ApiHelper.translateToEn("sestava", dictionary);
			String prepoctiName = ApiHelper.translateToEn("prepocti", dictionary);
			// The path has the form `<sestava>[id=<id>].<prepocti>.<paramName>`, with the first
			// two segments translated to English through the settings dictionary. For example, id
			// 5 gives `…[id=5].….radekProPricteniRozdilu`.
			String path = sestavaName + "[id=" + vo.getId() + "]." + prepoctiName + "." + paramName;
			throw new WSValidationExceptionWithPath(paramName, path, msg);
		}

	}

	/**
	 * Formats one difference line. With rounding to thousands, 12.5 becomes " <thousands label>:
	 * 12.5\n"; otherwise it becomes ": 12.5\n".
	 */
	private String castka(double hodnota, ParametryVypoctu params, WSLocalizedBL voBL) {
		String jednotky = params.isZaokrouhleniNaTisice() ? " " + voBL.getLabelText("sestavaZaokrWiz.rozdilVtisicich") : "";
		return jednotky + ": " + hodnota + "\n";
	}

	private void validujVyber(Map<Ucet, Radek> vybraneRadky, Map<Ucet, List<StdPredpis>> moznosti) throws WSBusinessException {

		// No conflicting standard rules means no selection is required, so any selections given
		// are not checked.
		if (moznosti.isEmpty()) {
			return;
		}

		// Only the counts are compared here. Fewer selections than conflicting accounts fails at
		// once.
		if (vybraneRadky.size() < moznosti.size()) {
			throw new WSBusinessException(voBl().getMessage(NUTNO_ZADAT, "Pro všechny účty musíte zvolit variantu."));
		}

		for (Map.Entry<Ucet, Radek> vybranyRadek : vybraneRadky.entrySet()) {
			boolean validniVyber = false;
			List<Radek> platneMoznosti = new ArrayList<>();

			// A selection for an account with no listed options gets an empty list, stays invalid
			// and is rejected. The list of valid rows is collected for the error message only up
			// to the first match.
			for (StdPredpis moznost : moznosti.getOrDefault(vybranyRadek.getKey(), new ArrayList<>())) {
				Radek moznyRadek = moznost.getRadek();
				platneMoznosti.add(moznyRadek);
				validniVyber = moznyRadek.equals(vybranyRadek.getValue());
				if (validniVyber) break;
			}

			if (!validniVyber) {
				throw new WSBusinessException(voBl().getMessage(NEVALIDNI_VYBER,
								"Řádek '%p' vybraný pro účet '%p' neodpovídá žádné z platných možností %p.",
								vybranyRadek.getValue(), vybranyRadek.getKey(), platneMoznosti));
			}
		}

	}

	/**
	 * Null or empty input gives an empty map. Both the account and the row must resolve, or lookup
	 * fails. If the same account appears twice, the later row replaces the earlier one.
	 */
	private Map<Ucet, Radek> getVybraneRadky(List<Prepocti.Vyber> vybraneRadky) throws WSBusinessException {
		Map<Ucet, Radek> vybraneRadkyVO = new HashMap<>();
		if (vybraneRadky == null || vybraneRadky.isEmpty()) return vybraneRadkyVO;


		UcetBLImpl ucetBL = (UcetBLImpl) voBl().getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID);
		RadekBLImpl radekBL = (RadekBLImpl) voBl().getVoBL(UctoFormConstants.UC_SEST_RADEK_ID);

		for (Prepocti.Vyber vyber : vybraneRadky) {
			Ucet ucet = new FindObjectLikeImport<Ucet>(ucetBL)
							.throwExceptionIfNotFound()
							.withIdParamName("ucet")
							.forString(vyber.getUcet());

			Radek radek = new FindObjectLikeImport<Radek>(radekBL)
							.throwExceptionIfNotFound()
							.withIdParamName("radek").forString(vyber.getRadek());

			vybraneRadkyVO.put(ucet, radek);
		}

		return vybraneRadkyVO;


	}

	private ParametryVypoctu getParametryVypoctu(Prepocti akce) throws WSBusinessException {
		Prepocti.Parametry parAkce = akce.getParametry();
		ParametryVypoctu parVypoctu = new ParametryVypoctu();

		UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) voBl().getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);

		// The current period is mandatory. The balance check and month validation below depend on
		// it.
		UcetniObdobi obdobi = new FindObjectLikeImport<UcetniObdobi>(uoBL)
						.throwExceptionIfNotFound()
						.withIdParamName("ucetniObdobi")
						.forString(parAkce.getUcetniObdobi());

		validujMdDal(akce.isIgnorovatRozdilMdDal(), obdobi);
		setObdobi(parAkce, parVypoctu, obdobi);

		// The previous-period lookup has no throw-if-not-found. A missing or unknown value can
		// yield null, which `setMinuleObdobi` handles.
		if (vo.isVypMinObd()) {
			UcetniObdobi minuleObdobi = new FindObjectLikeImport<UcetniObdobi>(uoBL)
							.withIdParamName("minuleUcetniObdobi")
							.forString(parAkce.getMinuleUcetniObdobi());

			setMinuleObdobi(parAkce, parVypoctu, uoBL, obdobi, minuleObdobi);
		}


		//strediska
		if (WSUtils.isNotEmpty(parAkce.getStrediska())) {
			setStrediska(parAkce, parVypoctu);
		}

		setZaokrouhleni(parAkce, parVypoctu);

		return parVypoctu;
	}

	/**
	 * Start and end year/month are each checked against the period's months before being copied.
	 * The first failing pair stops processing and names its two parameters.
	 */
	private void setObdobi(Prepocti.Parametry parAkce, ParametryVypoctu parVypoctu, UcetniObdobi obdobi) throws WSBusinessException {
		parVypoctu.setUcetniObdobi(obdobi);

		validujMesicProObdobi(new Mesic(parAkce.getPocatecniRok(), parAkce.getPocatecniMesic()), obdobi, "pocatecniRok", "pocatecniMesic");
		parVypoctu.setRokOd(parAkce.getPocatecniRok());
		parVypoctu.setOdObdobi(parAkce.getPocatecniMesic());

		validujMesicProObdobi(new Mesic(parAkce.getKoncovyRok(), parAkce.getKoncovyMesic()), obdobi, "koncovyRok", "koncovyMesic");
		parVypoctu.setRokDo(parAkce.getKoncovyRok());
		parVypoctu.setDoObdobi(parAkce.getKoncovyMesic());
	}

	private void setMinuleObdobi(Prepocti.Parametry parAkce, ParametryVypoctu parVypoctu, UcetniObdobiBLImpl uoBL, UcetniObdobi obdobi, UcetniObdobi minuleObdobi) throws WSBusinessException {
		// With no previous period given, the period before the current one's start date is looked
		// up. The request's previous-period fields are overwritten with the current ones shifted
		// back one year, months unchanged. For example, 2023/1–2023/12 becomes 2022/1–2022/12.
		if (minuleObdobi == null) {
			minuleObdobi = uoBL.getPredchoziUcetniObdobi(obdobi.getPlatiOdData());
			parAkce.setMinulyPocatecniRok(parAkce.getPocatecniRok() - 1);
			parAkce.setMinulyPocatecniMesic(parAkce.getPocatecniMesic());
			parAkce.setMinulyKoncovyRok(parAkce.getKoncovyRok() - 1);
			parAkce.setMinulyKoncovyMesic(parAkce.getKoncovyMesic());
		}

		// If no previous period can be found, the previous-period parameters are left unset and no
		// validation happens.
		if (minuleObdobi != null) {

			parVypoctu.setMinuleUcetniObdobi(minuleObdobi);

			validujMesicProObdobi(new Mesic(parAkce.getMinulyPocatecniRok(), parAkce.getMinulyPocatecniMesic()), minuleObdobi,
							"minulyPocatecniRok", "minulyPocatecniMesic");
			parVypoctu.setRokOdPred(parAkce.getMinulyPocatecniRok());
			parVypoctu.setOdObdobiPred(parAkce.getMinulyPocatecniMesic());

			validujMesicProObdobi(new Mesic(parAkce.getMinulyKoncovyRok(), parAkce.getMinulyKoncovyMesic()), minuleObdobi,
							"minulyKoncovyRok", "minulyKoncovyMesic");
			parVypoctu.setRokDoPred(parAkce.getMinulyKoncovyRok());
			parVypoctu.setDoObdobiPred(parAkce.getMinulyKoncovyMesic());
		}
	}

	/**
	 * Every listed cost centre must resolve. Duplicates collapse in the set.
	 */
	private void setStrediska(Prepocti.Parametry parAkce, ParametryVypoctu parVypoctu) throws WSBusinessException {
		Set<Stredisko> strediska = new HashSet<>();
		StrediskoBLImpl strediskoBL = (StrediskoBLImpl) voBl().getVoBL(UctoFormConstants.CIS_STR_ID);

		for (String strediskoId : parAkce.getStrediska()) {
			strediska.add(new FindObjectLikeImport<Stredisko>(strediskoBL)
							.throwExceptionIfNotFound()
							.withIdParamName("strediska")
							.forString(strediskoId));
		}

		parVypoctu.setStrediska(strediska);
	}

	private void setZaokrouhleni(Prepocti.Parametry parAkce, ParametryVypoctu parVypoctu) throws WSBusinessException {

		if (parAkce.getZaokrouhlitNa() != null) {
			try {
				// JEDNOTKY and TISICE switch rounding on, and TISICE also selects thousands. Any
				// other enum value switches both off. An unknown string is rejected with the list
				// of allowed values.
				Prepocti.ZaokrouhlitNa zaokrNa = Prepocti.ZaokrouhlitNa.valueOf(parAkce.getZaokrouhlitNa());
				parVypoctu.setZaokrouhleni(Prepocti.ZaokrouhlitNa.JEDNOTKY.equals(zaokrNa) || Prepocti.ZaokrouhlitNa.TISICE.equals(zaokrNa));
				parVypoctu.setZaokrouhleniNaTisice(Prepocti.ZaokrouhlitNa.TISICE.equals(zaokrNa));
			} catch (IllegalArgumentException e) {
				String availableValues = WSStringUtils.join(Prepocti.ZaokrouhlitNa.values(), ", ");
				throw new WSBusinessException(voBl().getMessage("validace.notAvailableValue", "Pole '%p' musí být vyplněno jednou z hodnot %p.", "zaokrouhlitNa", availableValues));
			}

		}

		// This must follow the rounding flag above, because a missing `coZaokrouhlit` is rejected
		// only when rounding is on.
		if (parAkce.getCoZaokrouhlit() != null) {
			try {
				parVypoctu.setCoZaokrouhlovat(ParametryVypoctu.CoZaokrouhlovat.valueOf(parAkce.getCoZaokrouhlit()));
			} catch (IllegalArgumentException e) {
				String availableValues = WSStringUtils.join(ParametryVypoctu.CoZaokrouhlovat.values(), ", ");
				throw new WSBusinessException(voBl().getMessage("validace.notAvailableValue", "Pole '%p' musí být vyplněno jednou z hodnot %p.", "coZaokrouhlit", availableValues));
			}
		} else if (parVypoctu.isZaokrouhleni()) {
			throw new WSBusinessException(voBl().getMessage("validace.notNull", "Pole '%p' musí být vyplněno.", "coZaokrouhlit"));
		}
	}

	/**
	 * Runs only for balance-sheet reports when the request does not ask to ignore the difference.
	 * The third element of the returned array is tested against zero, and the first three are
	 * shown under the MD, Dal and difference labels.
	 */
	private void validujMdDal(boolean ignorovatRozdil, UcetniObdobi obdobi) throws WSBusinessException {
		if ("typSestavy.rozvaha".equals(vo.getTypSesK()) && !ignorovatRozdil) {
			double[] rozdil = ((SestavaBLImpl) voBl()).readRozdilMdADalProObdobi(obdobi);
			if (rozdil[2] != 0) {
				String msg = voBl().getLabelTextWithCode("sestava.nesouhlasiMDaDalInfo") + " " +
								voBl().getLabelTextWithCode("sestava.nesouhlasiMDaDalMD") + " " + WSFormatUtil.formatCurrency(rozdil[0]) + ", " +
								voBl().getLabelTextWithCode("sestava.nesouhlasiMDaDalDal") + " " + WSFormatUtil.formatCurrency(rozdil[1]) + ", " +
								voBl().getLabelTextWithCode("sestava.nesouhlasiMDaDalRozdil") + " " + WSFormatUtil.formatCurrency(rozdil[2]);

				msg = WSTranslationUtil.insertMessageCode(NESOUHLASI_MD_DAL_CODE, msg);
				throw new WSBusinessException(msg);
			}
		}
	}

	/**
	 * The given year and month must be among the months of the period. Otherwise the error names
	 * both parameters and the period.
	 */
	private void validujMesicProObdobi(Mesic mesic, UcetniObdobi obdobi, String rokParam, String mesicParam) throws WSBusinessException {
		if (!Mesic.getMesiceProObdobi(obdobi).contains(mesic)) {
			throw new WSBusinessException(voBl().getMessage("sestavaMesicMimoObdobi",
							"Rok a měsíc zadané v parametrech '%p' a '%p' musí být v účetním období %p.",
							rokParam, mesicParam, obdobi.toString()));
		}
	}

}
