package cz.talretro.service.dok.impl;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.vo.DanEvidable;
import cz.talretro.vo.DanEvidablePolDokl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.ucto.TaxKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class PolDoklBLImpl<T extends PolDokl> extends
		ModulableVoBLImpl<T> implements PolDoklBL<T>, WSMassUpdateableBL,
		BaleniableBL<T> {

	private String defaultTypPolozky;
	private String lastTypPolozkyK;
	private String lastTypCenyDphK;
	private String lastTypSzbDphK;
	private boolean bLastTypPolozkyInitialized;

	@Override
	public boolean isPropertyChangePossible(T vo, String propertyName, Object newPropertyValue) {
		boolean result = super.isPropertyChangePossible(vo, propertyName, newPropertyValue);
		if (!result) {
			return result;
		}
		Doklad doklad = vo.getDoklad();
		DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
		Modul modul = dokladBL.getModul();
		// A reversal on the header, on the item or as a reversal item blocks every change,
		// whatever the map below says.
		boolean isStorno = vo.getDoklad().isStorno() || vo.isStorno() || vo.isStornoPol();
		if (isStorno || !isPropertyChangeableForNeimportTypPol(vo, propertyName)) {
			return false;
		}
		//obchozi pole pro editaci => specialni kotrola pres operace
		if ("skontoApplicable".equals(propertyName) && !createAccessor().canEditableSkontoApplicable(vo))	return false;

		// A new (not yet persistent) item always counts as not sent to EET, not paid and without a
		// helper document, so all three flags below are true for it.
		boolean bNeodeslanEET = !vo.isPersistent() || !dokladBL.isDokladOdeslanEet(doklad);
		boolean bNeuhrazen = !vo.isPersistent() || !dokladBL.isDokladUhrazenOrSparovan(doklad);
		boolean bNeuhrazenNeodeslanNemapomoc = bNeodeslanEET && bNeuhrazen && bNemaPomocny(vo, dokladBL, doklad);
		boolean isPoplatek = isPoplatek(vo);
		Map<String, Boolean> zakazovaneVlastnosti = new LinkedHashMap<>();
		// Price, quantity and amount fields stay editable only while the document is unpaid, not
		// sent to EET and has no helper document. They are never editable on a fee item (one with
		// a parent fee item).
		zakazovaneVlastnosti.put("cenik", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		// On FAP the warehouse stays editable even after payment or EET sending, but still not on
		// a fee item.
		zakazovaneVlastnosti.put("sklad", !isPoplatek && (modul.isFap() || bNeuhrazenNeodeslanNemapomoc));
		zakazovaneVlastnosti.put("mnozMj", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("mj", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("cenHlad", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("cenaMj", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		// The purchase price depends only on whether the item is a fee, not on the document state.
		zakazovaneVlastnosti.put("cenaMjNakup", !isPoplatek);
		zakazovaneVlastnosti.put("typCenyDphK", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("typSzbDphK", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("slevaPol", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("uplSlevaDokl", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("slevaDokl", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		// Batch and expiry depend only on EET sending, so they stay editable on a paid document.
		zakazovaneVlastnosti.put("sarze", bNeodeslanEET);
		zakazovaneVlastnosti.put("expirace", bNeodeslanEET);
		zakazovaneVlastnosti.put("sazbaDphPuv", bNeodeslanEET && !isPoplatek);
		zakazovaneVlastnosti.put("skupPlneni", isSkupPlneniEditable(vo));
		zakazovaneVlastnosti.put("sumZkl", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("sumZklMen", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("sumDph", bNeuhrazenNeodeslanNemapomoc &&  !isPoplatek);
		zakazovaneVlastnosti.put("sumDphMen", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("sumCelkem",bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("sumCelkemMen", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		// In tax key mode the VAT accounts are never editable; they are filled from the tax key.
		if (isTaxKeyUsed()) {
			zakazovaneVlastnosti.put("kopDphDalUcet", false);
			zakazovaneVlastnosti.put("kopDphMdUcet", false);
			zakazovaneVlastnosti.put("dphDalUcet", false);
			zakazovaneVlastnosti.put("dphMdUcet", false);
		}
		// Listed properties take their answer from the map, even when the superclass allowed them.
		// A true value means the property may be changed. Properties not in the map keep the
		// superclass result.
		if (zakazovaneVlastnosti.containsKey(propertyName)) return zakazovaneVlastnosti.get(propertyName);
		return result;
	}

	private static <T extends PolDokl> boolean bNemaPomocny(T vo, DokladBLImpl dokladBL, Doklad doklad) {
		return !vo.isPersistent() || !dokladBL.hasPomocnyDoklad(doklad);
	}

	/**
	 * The item must first be editable at all. Items of an importable type may change any property.
	 * Other types may change only the names, accounting and note fields listed below.
	 */
	private boolean isPropertyChangeableForNeimportTypPol(T pol, String propertyName) {
		if (!createAccessor().isVoEditable(pol)) return false;
		if (hasImportovatelnyTypPolozky(pol)) return true;
		return getChangeablePropsForNotImportableItemType().contains(propertyName);
	}

	private boolean hasImportovatelnyTypPolozky(T pol) {
		return getImportovatelneTypyPolozky().contains(pol.getTypPolozkyK());
	}

	public List<String> getChangeablePropsForNotImportableItemType() {
		// A new fixed-size list is built on each call; add or remove on it throws
		// UnsupportedOperationException.
		List<String> changePropsForNotImportableItemType = Arrays.asList("nazev", "nazevA", "nazevB", "nazevC", "clenKonVykDph", "kopClenKonVykDph", "typUcOp", "kopTypUcOp", "zklMdUcet", "kopZklMdUcet", "zklDalUcet", "kopZklDalUcet", "dphMdUcet", "kopDphMdUcet", "dphDalUcet", "kopDphDalUcet", "clenDph", "kopClenDph", "datUcto", "kopDatUcto", "poznam", "kopKlice", "stitky", "stredisko", "kopStred", "cinnost", "kopCinnost", "zakazka", "kopZakazku", "taxKey", "kopTaxKey");
		return changePropsForNotImportableItemType;
	}

	/**
	 * Null-safe: a null item is not a fee.
	 */
	public boolean isPoplatek(PolDokl polDokl) {
		return polDokl != null && polDokl.getPoplatekParentPolDokl() != null;
	}

	/**
	 * Nastaví výchozí typ položky a výchozí typ ceny a sazby DPH.
	 */
	@Override
	public void setFormInfo(WSFormInfo formInfo) {
		super.setFormInfo(formInfo);
		// Without a module key nothing is set. lastTypCenyDphK then stays null, and new general or
		// catalogue items get a null price type.
		if (getModulKey() != null) {
			defaultTypPolozky = getDefaultTypPolozky();
			if (isDphSupported()) {
				lastTypCenyDphK = "typCeny.bezDph";
				lastTypSzbDphK = "typSzbDph.dphZakl";
			}
		}
	}

	/**
	 * Vrátí výchozí typ položky, nastavený podle modulu dokladu.
	 */
	public String getDefaultTypPolozky() {
		Modul modul = getModul();
		if (modul.isFav() || modul.isObchod()) {
			return "typPolozky.obecny";
		}
		if (modul.isFap()) {
			return "typPolozky.ucetni";
		}
		if (modul.isPhl() || modul.isZav() || modul.isFinance() || modul.isInt() || modul.isTxp() || modul.isTxz()) {
			return "typPolozky.ucetni";
		}
		if (modul.isSkl()) {
			return "typPolozky.katalog";
		}
		// An empty module has no default type, so callers can receive null. Any other module not
		// handled above throws.
		if (modul.isEmpty()) {
			return null;
		}
		throw modul.createUnsupportedOperationException();
	}

	/**
	 * Vrátí seznam typů položek, který je možné použít na hlavičce dokladu.
	 * Podle modulu je třeba filtrovat (katalogové položky lze přidat pouze na
	 * některé doklady).
	 */
	public List<String> getDostupneTypyPolozkyList() {
		List<String> typy = new ArrayList<>();
		Modul modul = getModul();
		if (modul.isFav() || modul.isFap() || modul.isPok()) {
			typy.add("typPolozky.obecny");
			typy.add("typPolozky.katalog");
			typy.add("typPolozky.ucetni");
			typy.add("typPolozky.text");
		} else if (modul.isObchod()) {
			typy.add("typPolozky.obecny");
			typy.add("typPolozky.katalog");
			typy.add("typPolozky.text");
		} else {
			// For modules without a choice the list holds only the default type, which is null for
			// an empty module.
			typy.add(getDefaultTypPolozky());
		}
		return typy;
	}

	/**
	 * Vrátí seznam typů položek, které je možné použít na hlavičce dokladu.
	 * Podle modulu je třeba filtrovat.
	 *
	 * @see #getDostupneTypyPolozkyList
	 */
	public String[] getDostupneTypyPolozky() {
		List<String> typy = getDostupneTypyPolozkyList();
		return typy.toArray(new String[typy.size()]);
	}

	public String getLastTypPolozky() {
		// Loaded lazily from the DB setting once. After any setLastTypPolozky call the flag is
		// set, so a stored null is not re-read and leads to the module default.
		if (!bLastTypPolozkyInitialized) {
			WSDbSettingHelper settingHelper = getProject().getDbSettingHelper();
			String typPolozkyK = settingHelper.getValueString(
					getLastPolDoklSettingKey());
			setLastTypPolozky(typPolozkyK, false);
		}
		return lastTypPolozkyK;
	}

	public void setLastTypPolozky(String typPolozkyK, boolean bStoreDbSetting) {
		this.lastTypPolozkyK = typPolozkyK;
		// The choice is persisted only on request; otherwise it lives only in this instance.
		if (bStoreDbSetting) {
			WSDbSettingHelper settingHelper = getProject().getDbSettingHelper();
			settingHelper.putValue(getLastPolDoklSettingKey(), typPolozkyK);
		}
		if (!bLastTypPolozkyInitialized) {
			bLastTypPolozkyInitialized = true;
		}
	}

	/**
	 * Nastaví přístupnost polí.
	 */
	@Override
	protected void initPropertiesActivityState() {

		Modul modul = getModul();
		// An empty module keeps the superclass accessibility.
		if (modul.isEmpty()) {
			super.initPropertiesActivityState();
		} else {
			boolean bObchod = modul.isObchod();

			boolean bUcto = modul.isUcetniSupported();
			boolean bZakazka = getUctoProject().isZakazkaSupported();
			boolean bStrediska = getUctoProject().isStrediskoSupported();
			boolean bCinnosti = getUctoProject().isCinnostSupported();
			boolean bCenaMjNakup = !modul.isObchodVydej();
			// Margin fields need a purchase price, so they are off for outbound trade documents.
			boolean bMarze = bCenaMjNakup && getUctoProject().isMinimalniMarzeSupported();

			boolean modulRezervovano = modul.isFav() || modul.isFap() || modul.isSkl() || modul.isObp();
			boolean modulStavSkladu = modul.isObchod() || modul.isPok() || modulRezervovano;
			boolean bStavSkladu = modulStavSkladu && getUctoProject().hasModulAccess("SKL");
			// Reserved quantity needs both stock access (SKL) and a module that reserves.
			boolean bRezervovano = bStavSkladu && modulRezervovano;
			// The array below alternates property name and activity flag, so every name needs
			// exactly one boolean after it.
			boolean isCenikAndSkladActive = !modul.isPhl() && !modul.isZav() && !modul.isTxp() && !modul.isTxz() && !modul.isInt();

			/**
			 * @formatter:off
			 */
			Object[] PROPERTIES_ACCESSIBILITY = {
					// persistentní nepřepsatelná metadata
					"id", true,
					"lastUpdate", true,
					"updatedBy", true,
					"createdBy", true,
					"createdDate", true,

					"ucetni", !bObchod,

					"modul", true,

					"kod", !modul.isPhl() && !modul.isZav(),
					"eanKod", true,
					"nazev", true,
					"nazevA", true,
					"nazevB", true,
					"nazevC", true,
					"cisRad", true,

					"typPolozkyK", true,
					"baleniId", true,
					"mnozBaleni", true,
					"mnozMj", true,

					"mnozMjPrijem", modul.isSkl(),
					"mnozMjVydej", modul.isSkl(),

					"typCenyDphK", true,
					"typSzbDphK", modul.isDphSazbySupported() || modul.isSkl(), "szbDph", modul.isDphSazbySupported(),
					"cenaMj", true,
					"slevaPol", isSlevaSupported(),
					"uplSlevaDokl", isSlevaSupported(),
					"skontoApplicable", modul.isSkontoSupported(),
					"sumZkl", true,
					"sumDph", modul.isDphSazbySupported(),
					"sumCelkem", true, "sumZklMen", true,
					"sumDphMen", modul.isDphSazbySupported(),
					"sumCelkemMen", true, "objem", true,
					"cenJednotka", true,

					"typVypCenyK", !bObchod && !modul.isSkl(),
					"cenaMjNakup", bCenaMjNakup && !modul.isSkl(),
					"cenaMjProdej", bCenaMjNakup,
					"cenaMjCenikTuz", bCenaMjNakup,

					"procZakl", !bObchod && !modul.isSkl(),
					"slevaMnoz", !bObchod && !modul.isSkl(),
					"zaokrJakK", !bObchod && !modul.isSkl(),
					"zaokrNaK", !bObchod && !modul.isSkl(),
					"sarze", !bObchod,
					"expirace", !bObchod,

					"datTrvan", !bObchod,
					"datVyroby", !bObchod,
					"stavUzivK", !bObchod && !modul.isSkl(),
					"objednatK", modul.isPpp() || modul.isNav() || modul.isObp() || modul.isObv(),

					"rezervovat", modul.isRezervaceSupported(),

					"mnozMjPlan", !bObchod || modul.isObp() || modul.isObv(),
					"mnozMjReal", !bObchod || modul.isObp() || modul.isObv(),
					"mnozMjZbyva", modul.isObp(),
					"vyrobce", modul.isObp(),

					"autoZaokr", !bObchod && !modul.isSkl() || modul.isObp(),

					"autogen", true,

					"poznam", true,

					"slevaDokl", isSlevaSupported(),
					"datVyst", true,

					"kopZklMdUcet", true,
					"kopZklDalUcet", true,

					"kopDphMdUcet", true,
					"kopDphDalUcet", true,

					"kopTypUcOp", true,
					"kopZakazku", bZakazka,
					"kopStred", bStrediska,
					"kopCinnost", bCinnosti,
					"kopKlice", true,
					"kopClenDph", true,

					"kopDatUcto", bUcto,
					"datUcto", bUcto,

					"storno", true,
					"stornoPol", true,

					"sklad", isCenikAndSkladActive,
					"stredisko", bStrediska,
					"cinnost", bCinnosti,
					"mena", true,
					// ---- ucetni
					"typUcOp", bUcto,
					"zklMdUcet", bUcto,
					"zklDalUcet", bUcto,

					"dphMdUcet", modul.isDphUctySupported(),
					"dphDalUcet", modul.isDphUctySupported(),

					"zakazka", bZakazka,
					"dodavatel", true,
					"clenDph", modul.isDphLegislativaSupported(),

					"dphPren", modul.isDphLegislativaSupported()
						&& getUctoProject().isDphCeskaRepublikaSupported(),
					"cenik", isCenikAndSkladActive,
					"cenHlad", modul.isCenovaHladinaSupported(),
					"mj", true,
					"mjObjem", true,
					"sazbaDph", modul.isDphSazbySupported(),
					"sazbaDphPuv", modul.isFav() || modul.isFap() || modul.isEetSupported(getUctoProject()),
					"vyrobniCislaOk", modul.isFav() || modul.isFap() || modul.isPok() || modul.isSkl(),
					"idPolDobropis", false,

					"idPolObchZdroj", true,
					"skupPlneni", modul.isFav() || modul.isFap(),

					"stitky", true,
					"source", true,
					"ekokomK", modul.isEkokomSupported(),
					"kopEkokom", modul.isEkokomSupported(),
					"clenKonVykDph", isKontrolnyVykazDphSupported(),
					"kopClenKonVykDph", isKontrolnyVykazDphSupported(),

					"ciselnyKodZbozi", isKontrolnyVykazDphSupported(),
					"druhZbozi", isKontrolnyVykazDphSupported(),

					// Minimální marže
					"marze", bMarze,
					"prirazka", bMarze,
					"minMarze", bMarze,
					"typVypoctuHlidatMinK", bMarze,

					// Stav skladu a rezervována položky
					"stavSkladu", bStavSkladu,
					"rezervovano", bRezervovano,

					"kopTaxKey", modul.isDphUctySupported(),
					"taxKey",modul.isDphUctySupported(),
			};
			/**
			 * @formatter:on
			 */
			putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
		}
	}

	public abstract T newPolDoklInstance(Doklad doklad);

	/**
	 * Při vytvoření nového záznamu VO nastavuje výchozí hodnoty.
	 */
	@Override
	public void initNewVoDefaults(T pol) throws WSDaoLocalizedException {
		super.initNewVoDefaults(pol);
		// With no remembered type the module default is used.
		String typPolozkyK = getLastTypPolozky();
		if (typPolozkyK == null) {
			typPolozkyK = defaultTypPolozky;
		}
		initNewVoDefaults(pol, typPolozkyK);
	}

	/**
	 * Při vytvoření nového záznamu VO nastavuje výchozí hodnoty.
	 */
	public void initNewVoDefaults(T pol, String typPolozkyK) {
		// A catalogue item without a price list item falls back to general, but only where general
		// is offered.
		if ("typPolozky.katalog".equals(typPolozkyK)
				&& pol.getCenik() == null
				&& getDostupneTypyPolozkyList().contains("typPolozky.obecny")) {
			typPolozkyK = "typPolozky.obecny";
		}
		pol.setTypPolozkyK(typPolozkyK);
		// Must come before initAllPolDoklDefaults so that copyDefaultsFromDoklad does not copy the
		// EKO-KOM key when the field is inactive.
		if (!isActiveProperty("kopEkokom")) 	pol.setKopEkokom(false);
		initAllPolDoklDefaults(pol, pol.getTypPolozkyK());
		// Credit notes and returns start at -1, others at 1. Only general and catalogue items get
		// this quantity.
		double mnozMj = isDobropisOrVratka(pol) ? -1 : 1;
		if ("typPolozky.obecny".equals(typPolozkyK)) {
			pol.setMnozMj(mnozMj);
		} else if ("typPolozky.katalog".equals(typPolozkyK)) {
			pol.setMnozMj(mnozMj);
		}
		// The line number continues after the document's highest one, e.g. highest 3 gives 4.
		fillNextCisloRadkyDatovePolozky(pol);
	}

	public boolean isDobropisOrVratka(T pol) {
		boolean bVratka = false;
		if (pol instanceof PolSklad) {
			String typPohybuSkladK = ((PolSklad)pol).getDoklSklad().getTypPohybuSkladK();
			bVratka = "typPohybuSklad.prijemVydejVratka".equals(typPohybuSkladK);
		}
		return getDokladBL().isDobropis(pol.getDoklad()) || bVratka;
	}

	@Override
	public boolean isDobropis(T pol) {
		// Only a negative quantity counts; zero is not a credit note.
		return pol.getMnozMj() < 0;
	}

	private void fillNextCisloRadkyDatovePolozky(T pol) {
		Doklad d = pol.getDoklad();
		int poradi = getMaxCisloRadkyDatovePolozky(d) + 1;
		pol.setCisRad(poradi);
	}

	/**
	 * Nastaví výchozí hodnoty podle typu položky a pro nepovinné údaje z
	 * hlavičky dokladu.
	 */
	public void initAllPolDoklDefaults(T pol, String typPolozkyK) {
		boolean bObecnaPol = "typPolozky.obecny".equals(typPolozkyK);
		boolean bKataPol = "typPolozky.katalog".equals(typPolozkyK);
		boolean bUcetniPol = "typPolozky.ucetni".equals(typPolozkyK);
		boolean bTextPol = "typPolozky.text".equals(typPolozkyK);
		boolean bOdpocetPol = "typPolozky.odpocetZalohy".equals(typPolozkyK)
				|| "typPolozky.odpocetZdd".equals(typPolozkyK);// odpocty z zaloh,z DZDD

		// Only general and catalogue items take the last used price type; other types get null.
		final String newTypCenyDphK = bObecnaPol || bKataPol ? lastTypCenyDphK : null;
		pol.setTypCenyDphK(newTypCenyDphK);

		// Text items copy nothing from the header.
		boolean bKop = !bTextPol;
		pol.setKopZklMdUcet(bKop);
		pol.setKopZklDalUcet(bKop);
		pol.setKopDphMdUcet(bKop);
		pol.setKopDphDalUcet(bKop);
		pol.setKopTypUcOp(bKop);
		pol.setKopStred(bKop);
		pol.setKopCinnost(bKop);
		pol.setKopClenDph(bKop);
		pol.setKopClenKonVykDph(bKop);
		pol.setKopZakazku(bKop);
		pol.setKopKlice(bKop);
		if (isTaxKeyUsed()) pol.setKopTaxKey(bKop);
		// Must run after the copy flags are set, because the copy checks each flag.
		initPolDoklDefaultsFromDoklad(pol, pol.getDoklad(), bTextPol);

		refreshUcetni(pol, pol.getDoklad().isUcetni(), pol.getTypPolozkyK());

		// Document discount applies only to general and catalogue items.
		if (isSlevaSupported()) 	pol.setUplSlevaDokl(bObecnaPol || bKataPol);
		// Under tax keys this overrides the VAT account flags set above to false, because the
		// accounts come from the tax key.
		if(isTaxKeyUsed()){
			pol.setKopDphDalUcet(false);
			pol.setKopDphMdUcet(false);
		}
		pol.setAutoZaokr(false);
		pol.setAutogen(false);
	}

	/**
	 * Převzít defaultní údaje z hlavičky dokladu.
	 */
	public void initPolDoklDefaultsFromDoklad(T pol, Doklad d, boolean bTextPol) {
		copyDefaultsFromDoklad(pol, d, bTextPol);
		// Text items get no VAT rate and no accounts. The rate is resolved first because the VAT
		// account choice depends on it.
		if (!bTextPol) {
			String typSzbDphK = copyDefaultSazbuDphFromDoklad(pol, d);
			copyUctyFromDoklad(pol, d, typSzbDphK);
		}
	}

	/**
	 * Převzít defaultní údaje z hlavičky dokladu.
	 */
	public void copyDefaultsFromDoklad(T pol, Doklad d, boolean bTextPol) {
		pol.setModul(d.getModul());
		refreshUcetni(pol, d.isUcetni(), bTextPol);

		pol.setSlevaDokl(d.getSlevaDokl());

		pol.setDatVyst(d.getDatVyst());

		// The accounting date is copied only when kopDatUcto is set.
		if (pol.isKopDatUcto()) pol.setDatUcto(d.getDatUcto());

		pol.setMena(d.getMena());

		if (!bTextPol) {
			if (pol.isKopTypUcOp()) 	pol.setTypUcOp(d.getTypUcOp());
			if (pol.isKopStred())	pol.setStredisko(d.getStredisko());
			if (pol.isKopCinnost()) pol.setCinnost(d.getCinnost());
			if (pol.isKopClenDph()) pol.setClenDph(d.getClenDph());
			if (pol.isKopClenKonVykDph()) 	pol.setClenKonVykDph(d.getClenKonVykDph());
			if (pol.isKopZakazku()) pol.setZakazka(d.getZakazka());
			if (pol.isKopEkokom()) 				pol.setEkokomK(d.getEkokomK());

			if(isTaxKeyUsed() && pol.isKopTaxKey()){
				// With no tax key for the header, null is stored and the accounts are filled from
				// null.
				TaxKey taxKey = TypSazby.from(pol).getTaxKey(d).orElse(null);
				pol.setTaxKey(taxKey);
				fillUctyByTaxKey(pol, taxKey);
			}
			// The header must then implement DanEvidable; otherwise the cast throws
			// ClassCastException.
			if (pol instanceof DanEvidablePolDokl) {
				DanEvidablePolDokl polDe = (DanEvidablePolDokl) pol;
				if (polDe.isKopDanEvid()) {
					polDe.setDanEvidK(((DanEvidable)d).getDanEvidK());
				}
			}
		}
	}

	public void copyUctyFromDoklad(T pol, Doklad d, String typSzbDphK) {
		// ZAKLAD
		refreshZklUcty(pol, d.getPrimUcet(), d.getProtiUcet());

		// In tax key mode the VAT accounts come from the tax key, and only when kopTaxKey is set.
		// Otherwise they are picked from the header accounts by rate type.
		if (isDphUctySupported()) {
			if(isTaxKeyUsed()){
				if(pol.isKopTaxKey()){
					fillTaxKey(pol);
				}
			}else{
			refreshDphUcty(pol, d.getPrimUcet(), d.getDphSnizUcet(), d
					.getDphSniz2Ucet(), d.getDphZaklUcet(), typSzbDphK);
			}
		}
	}

	public String copyDefaultSazbuDphFromDoklad(T pol, Doklad d) {
		// The default rate is derived from the header, the item's price list item and its VAT
		// classification.
		String typSzbDphK = getDefaultTypSzbDph(pol, d, pol.getCenik(), pol.getClenDph(), null);
		return copySazbuDphFromDoklad(pol, d, typSzbDphK);
	}

}
