/*
 * Builds the action that pays the invoice `uhrazovanaFak` in cash, either from an XML element or
 * from a `HotovostniUhradaDokladu` record. Both sources sit behind `ZadaniUhrady`, so one
 * validation path reads every input through it. The checks run in this order: document type,
 * payment state, movement type, currency, amount and rounding. Once they pass, the result is built
 * by `createHotovostniUhrada`. The XML source passes each error through unchanged, while the
 * record source turns it into a `WSValidationException` bound to the property named in the `chyba`
 * call.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.api.actions.Action;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.RadaBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHelper;
import cz.talretro.service.dok.impl.uhrada.HotovostniUhradaHelper;
import cz.talretro.service.dok.impl.uhrada.RezimHotovostniUhrady;
import cz.talretro.service.dok.impl.uhrada.Zaokrouhleni;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.HotovostniUhrada;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.uhrada.HotovostniUhradaDokladu;

import java.util.Calendar;
import java.util.Map;

import org.w3c.dom.Element;

public class HotovostniUhradaXmlHelper extends XmlActionsBase<DoklFak> {
	
	/**
	 * Used as the XML element name, as the property name for errors and as the message key in the
	 * type check.
	 */
	private static final String UHRAZUJICI_DOKL_ID_KEY = "uhrazujiciDokl";

	public static final String KURZ_K_DATU_UHRADY = "kurzKDatuUhrady";
	public static final String DATUM_UHRADY = "datumUhrady";
	public static final String KURZ_MNOZSTVI = "kurzMnozstvi";
	public static final String KURZ = "kurz";
	public static final String RADA = "rada";
	public static final String CASTKA = "castka";
	public static final String POKLADNA = "pokladna";
	public static final String REZIM = "rezim";

	/**
	 * Translates local code-list keys into enum constant names, so that `getRezimUhrady` can
	 * resolve them with `valueOf`; a key missing from the map yields null, which then means the
	 * `vychozi` mode.
	 */
	private static final Map<String, String> REZIM_PODLE_LOK_CISELNIKU = Map.of(
		"rezimHotovUhr.vychozi", RezimHotovostniUhrady.vychozi.name(),
		"rezimHotovUhr.uplnaUhrada", RezimHotovostniUhrady.uplnaUhrada.name(),
		"rezimHotovUhr.rozdilZauctovat", RezimHotovostniUhrady.rozdilZauctovat.name()
	);

	/**
	 * The invoice being paid; every check below reads its state and currency, and `voForAction`
	 * returns it.
	 */
	private DoklFak uhrazovanaFak;

	public HotovostniUhradaXmlHelper(XmlImporter<DoklFak> doklFakXmlImporter, DoklFak uhrazovanaFak) {
		super(doklFakXmlImporter);
		this.uhrazovanaFak = uhrazovanaFak;
	}

	public HotovostniUhradaXmlHelper(WSValueObjectBLImpl<DoklFak> voBl, boolean ignoreErrors, DoklFak uhrazovanaFak) {
		super(voBl, ignoreErrors);
		this.uhrazovanaFak = uhrazovanaFak;
	}
	

	@Override
	protected WSValueObject voForAction() {
		return uhrazovanaFak;
	}

	public Action hotovostniUhrada(Element hotovostniUhrada) throws WSBusinessException {
		return hotovostniUhrada(new ZadaniZXml(hotovostniUhrada));
	}

	public Action hotovostniUhrada(HotovostniUhradaDokladu hotovostniUhrada) throws WSBusinessException {
		return hotovostniUhrada(new ZadaniZEvidence(hotovostniUhrada));
	}
	
	/**
	 * The order of steps matters: the mode must be known before the amount, the amount before the
	 * movement type, and the movement type before the series is derived.
	 */
	private Action hotovostniUhrada(ZadaniUhrady zadani) throws WSBusinessException {
		if (uhrazovanaFak.getTypDokl() == null) {
			String msg = voBl().getMessage("validace.notNull", UHRAZUJICI_DOKL_ID_KEY, new Object[]{voBl().getPropertyTitle("typDokl")});
			throw zadani.chyba("inputDocument", new WSBusinessException(msg));
		}
		
		// An invoice that is already paid yields an empty action before any input is read, so even
		// invalid payment data is accepted silently here.
		if ("stavUhr.uhrazeno".equals(uhrazovanaFak.getStavUhrK())) {
			return Action.EMPTY;
		}
		
		// A null entry in the list of unpayable types is skipped rather than compared.
		for (String typDoklK : ParovaniUhradHelper.getTypyNeuhrazovanychDokladu()) {
			if (typDoklK != null && typDoklK.equals(uhrazovanaFak.getTypDokl().getTypDoklK())) {
				throw zadani.chyba("inputDocument", new WSBusinessException(voBl().getMessage("doklFakFakturaNeuhrazenaSpatnyTyp", "Tento typ faktury není možné hotovostně uhradit")));
			}
		}
		
		// BL interních dokladů, pokladen, typů dokladů a dokladových řad
		DoklFakBLImpl doklFakBl = (DoklFakBLImpl) voBl();
		// Each cast assumes that the matching form constant resolves to that implementation class.
		DoklIntBLImpl doklIntBl = (DoklIntBLImpl) doklFakBl.getVoBL(UctoFormConstants.POK_AKT_ID);
		BspBLImpl bspBl = (BspBLImpl) doklFakBl.getVoBL(UctoFormConstants.POK_BSP_ID);
		TypDoklBLImpl typDoklBl = (TypDoklBLImpl) doklFakBl.getVoBL(UctoFormConstants.POK_TYP_ID);
		RadaBLImpl radaBl = (RadaBLImpl) doklFakBl.getVoBL(UctoFormConstants.POK_RADY_ID);
		
		String uhrazujiciDokladlId = zadani.uhrazujiciDoklId();
		DoklInt uhrazujiciDoklad = zadani.uhrazujiciDokl(doklIntBl);
		
		// A null paying document means a new one will be created, so only then is the code length
		// of the requested id checked.
		if (uhrazujiciDoklad == null) {
			validateKodNovehoDokladu(zadani, doklIntBl, uhrazujiciDokladlId);
		}

		Bsp pokladna = zadani.pokladna(bspBl);
		// The currencies pass if they are equal ignoring version, or if one side has none and the
		// other is the base currency. For example, an invoice in EUR with a cash desk in CZK,
		// neither being null, fails and throws.
		if (!Mena.equalsIgnoreVersion(uhrazovanaFak.getMena(), pokladna.getMena()) 
				&& !(uhrazovanaFak.getMena() == null && doklFakBl.getUctoProject().isZaklMena(pokladna.getMena().getKod()))
				&& !(pokladna.getMena() == null && doklFakBl.getUctoProject().isZaklMena(uhrazovanaFak.getMena().getKod()))) {
			throw zadani.chyba(POKLADNA, new WSBusinessException(
							voBl().getMessage("menaNaPodkladneJakoNaFakture", "Měna [%p] na vybrané pokladně [%p] musí odpovídat  měně [%p] na uhrazované faktuře [%p].",
											new Object[] {WSUtils.getKodOrDefault(pokladna.getMena(), "-"), pokladna.getKod(), 
														WSUtils.getKodOrDefault(uhrazovanaFak.getMena(), "-"), uhrazovanaFak.getKod()})));
		}
		
		boolean isCiziMena = doklFakBl.isCiziMena(uhrazovanaFak);
		
		RezimHotovostniUhrady rezim = getRezimUhrady(zadani.rezim());
		Double castka = getCastka(rezim, zadani, isCiziMena);

		HotovostniUhradaHelper uhradaHelper = new HotovostniUhradaHelper(doklFakBl);
		// The movement type comes from the amount together with the invoice's own movement type.
		String typPohybuK = uhradaHelper.getTypPohybu(castka, uhrazovanaFak.getTypPohybuK());
				
		TypDokl typDokl = zadani.typDokl(typDoklBl);
		// A document type without a movement type accepts any; otherwise the two must be equal.
		if (typDokl.getTypPohybuK() != null && !typPohybuK.equals(typDokl.getTypPohybuK())) {
			throw zadani.chyba("typDokl", 
							new WSBusinessException(
									voBl().getMessage("doklFakFakturaNeuhrazenaSpatnyTypPohybu", 
														"Typ pohybu '%p' na vybraném typu dokladu '%p' musí odpovídat typu pohybu '%p' transakce.",
														new Object[] {typDokl.getTypPohybuK(), typDokl.getKod(), typPohybuK})));
		}
		String chybaEet = uhradaHelper.validateTypDoklPodleEet(uhrazovanaFak, typDokl);
		if (chybaEet != null) {
			throw zadani.chyba("typDokl", new WSBusinessException(chybaEet));
		}
		// Rounding items are generated before the remaining amount is read for a full payment
		// below.
		if (doklFakBl.isZaokrouhleniSupported(uhrazovanaFak)) {
			doklFakBl.generateZaokrPolDokl(uhrazovanaFak);
		}
		Zaokrouhleni zaokrouhleni = null;
		// Rounding is looked up only in full-payment mode; when it is enabled, the amount is
		// replaced by the helper's maximum for the remaining sum.
		if (rezim == RezimHotovostniUhrady.uplnaUhrada) {
			double maxCastka = isCiziMena ? uhrazovanaFak.getZbyvaUhraditMen() : uhrazovanaFak.getZbyvaUhradit();
			zaokrouhleni = uhradaHelper.getZaokrouhleni(uhrazovanaFak, typDokl, isCiziMena, maxCastka);
			if (zaokrouhleni.isEnabled()) {
				castka = uhradaHelper.getMaxCastka(zaokrouhleni, maxCastka);
			}	
		}
		boolean isZaokrouhleni = zaokrouhleni != null && zaokrouhleni.isEnabled();
		// The remainder is booked only when the helper allows it and either rounding is active or
		// the mode is `rozdilZauctovat` explicitly.
		boolean zbytekZauctovat = uhradaHelper.isZbytekZauctovat(isCiziMena, uhrazovanaFak) 
				&& (isZaokrouhleni || rezim == RezimHotovostniUhrady.rozdilZauctovat);
		// Amount errors are re-raised through the source so that they are tied to the `castka`
		// property.
		try {
			uhradaHelper.validateCastku(uhrazovanaFak, castka, zbytekZauctovat, isZaokrouhleni);
		}
		catch (WSBusinessException e) {
			throw zadani.chyba("castka", e);
		}
		// A missing payment date defaults to the current calendar, and a missing rate-at-date flag
		// defaults to false.
		Calendar datumUhrady = zadani.datumUhrady();
		if (datumUhrady == null) {
			datumUhrady = WSCalendarUtil.getActualCalendar();
		}
		Boolean kurzKDatuUhrady = zadani.kurzKDatuUhrady();
		if (kurzKDatuUhrady == null) {
			kurzKDatuUhrady = false;
		}
		Double kurz = zadani.kurz();
		Double kurzMnozstvi = zadani.kurzMnozstvi();
		
		// An explicit series wins; otherwise one is derived from the cash desk, document type and
		// movement type, and if neither gives one the call fails.
		Rada rada = zadani.rada(radaBl);
		if (rada == null) {
			rada = uhradaHelper.getRada(pokladna, typDokl, typPohybuK);
		}
		if (rada == null) {
			throw zadani.chyba(RADA, new WSBusinessException(voBl().getMessage("chybiRada", "Není zadána dokladová řada.")));
		}

		return createHotovostniUhrada(doklFakBl, uhrazujiciDoklad, uhrazujiciDokladlId, uhrazovanaFak, pokladna, typDokl,
				rada, castka, datumUhrady, kurzKDatuUhrady, kurz, kurzMnozstvi, zbytekZauctovat);
	}

	/**
	 * Picks the amount by mode. Full payment always uses the remaining sum in the invoice or
	 * foreign currency, and `rozdilZauctovat` requires an explicit amount. Default mode falls back
	 * to the remaining sum: for example, no amount given and `getZbyvaUhradit` = 1200 in the home
	 * currency gives 1200.
	 */
	private Double getCastka(RezimHotovostniUhrady rezim, ZadaniUhrady zadani, boolean isCiziMena)
					throws WSBusinessException {
		Double castka;
		switch (rezim) {
			case
					uplnaUhrada:
					castka = isCiziMena ? uhrazovanaFak.getZbyvaUhraditMen()
							: uhrazovanaFak.getZbyvaUhradit();
					break;
			case
					rozdilZauctovat:
					castka = zadani.castka();
					if (castka == null) {
						throw zadani.chyba(CASTKA, new WSBusinessException(
										voBl().getMessage("elementRequired", "Element '%p' musí být uveden.",
														new Object[]{CASTKA})));
					}
					break;
			default:
				castka = zadani.castka();
				if (castka == null) {
					castka = isCiziMena ? uhrazovanaFak.getZbyvaUhraditMen()
							: uhrazovanaFak.getZbyvaUhradit();
				}
				break;
		}
		return castka;
	}
	
	// validace kodu
	private void validateKodNovehoDokladu(ZadaniUhrady zadani, DoklIntBLImpl doklIntBl, String uhrazujiciDoklId)
			throws WSBusinessException {
		// Only ids prefixed with "code:" are checked, against the `kod` max length of the internal
		// document. For example, with a max of 20, "code:" plus 21 characters gives 26 - 5 = 21 >
		// 20, which is an error.
		if (uhrazujiciDoklId != null && uhrazujiciDoklId.startsWith("code:")) {
			int maxDelka = doklIntBl.getValidationSetting("kod").getMaxLength();
			if (uhrazujiciDoklId.length() - "code:".length() > maxDelka) {
				throw zadani.chyba(UHRAZUJICI_DOKL_ID_KEY, new WSBusinessException(
								doklIntBl.getMessage("validace.maxZnaku", "Pole '%p' musí obsahovat maximálně %p znaků.",
												new Object[]{doklIntBl.getPropertyTitle("kod"), Integer.valueOf(maxDelka)})));
			}
		}
	}

	// validace rezimu uhrady
	private RezimHotovostniUhrady getRezimUhrady(String rezimHotovUhrady) throws WSBusinessException {
		// Empty input means the default mode. Otherwise the text must exactly match an enum
		// constant name, because `valueOf` is case-sensitive. The error thrown here is not passed
		// through `zadani.chyba`, so it is bound to no property.
		if (WSStringUtils.isEmpty(rezimHotovUhrady)) {
			return RezimHotovostniUhrady.vychozi;
		}
		try {
			RezimHotovostniUhrady rezim = RezimHotovostniUhrady.valueOf(rezimHotovUhrady);
			return rezim;
		}
		catch (IllegalArgumentException e) {
			throw new WSBusinessException(voBl().getMessage("elementInvalidValue", "Hodnota elementu '%p' je neplatná [%p].",
							new Object[]{REZIM, rezimHotovUhrady}));
		}
	}
	
	/**
	 * Chooses a constructor by priority. A true rate-at-payment-date flag wins even if an explicit
	 * rate is given; next comes an explicit rate if either the coefficient or the quantity is set;
	 * otherwise the rate is taken with the flag false.
	 */
	public static HotovostniUhrada createHotovostniUhrada(DoklFakBLImpl doklFakBl, DoklInt uhrazujiciDoklad,
			String newUhrazujiciDoklId, DoklFak faktura, Bsp pokladna, TypDokl typPokladnihoPohybu,
			Rada rada, double castka, Calendar datumUhrady, boolean kurzKDatuUhrady, Double kurzKoef,
			Double kurzMnozstvi, boolean zbytekZauctovat) {
		if (kurzKDatuUhrady) {
			return new HotovostniUhrada(doklFakBl, uhrazujiciDoklad, newUhrazujiciDoklId, faktura, pokladna, typPokladnihoPohybu, rada, castka, datumUhrady,
					true, zbytekZauctovat);
		}
		if (kurzKoef != null || kurzMnozstvi != null) {
			return new HotovostniUhrada(doklFakBl, uhrazujiciDoklad, newUhrazujiciDoklId, faktura, pokladna, typPokladnihoPohybu, rada, castka, datumUhrady, kurzKoef,
					kurzMnozstvi, zbytekZauctovat);
		}
		return new HotovostniUhrada(doklFakBl, uhrazujiciDoklad, newUhrazujiciDoklId, faktura, pokladna, typPokladnihoPohybu, rada, castka, datumUhrady,
				false, zbytekZauctovat);
	}

	/**
	 * The input source for one payment; lookup methods receive the BL they may need, and `chyba`
	 * lets each source shape the exceptions raised during validation.
	 */
	private interface ZadaniUhrady {
		String uhrazujiciDoklId();

		DoklInt uhrazujiciDokl(DoklIntBLImpl doklIntBl) throws WSBusinessException;

		Bsp pokladna(BspBLImpl bspBl) throws WSBusinessException;

		String rezim();

		Double castka() throws WSBusinessException;

		TypDokl typDokl(TypDoklBLImpl typDoklBl) throws WSBusinessException;

		Calendar datumUhrady() throws WSBusinessException;

		Boolean kurzKDatuUhrady() throws WSBusinessException;

		Double kurz() throws WSBusinessException;

		Double kurzMnozstvi() throws WSBusinessException;

		Rada rada(RadaBLImpl radaBl) throws WSBusinessException;

		WSBusinessException chyba(String vlastnost, WSBusinessException chyba);
	}

	/**
	 * Reads values from child elements of the payment element by name; `pokladna` and `typDokl` go
	 * through `find`, while the paying document and series go through `findNullable`.
	 */
	private final class ZadaniZXml implements ZadaniUhrady {
		private final Element hotovostniUhrada;

		private ZadaniZXml(Element hotovostniUhrada) {
			this.hotovostniUhrada = hotovostniUhrada;
		}

		@Override
		public String uhrazujiciDoklId() {
			return XmlReadValue.stringElem(hotovostniUhrada, null, UHRAZUJICI_DOKL_ID_KEY);
		}

		@Override
		public DoklInt uhrazujiciDokl(DoklIntBLImpl doklIntBl) throws WSBusinessException {
			return findNullable(hotovostniUhrada, UHRAZUJICI_DOKL_ID_KEY, doklIntBl);
		}

		@Override
		public Bsp pokladna(BspBLImpl bspBl) throws WSBusinessException {
			return find(hotovostniUhrada, POKLADNA, bspBl);
		}

		@Override
		public String rezim() {
			return XmlReadValue.stringElem(hotovostniUhrada, null, REZIM);
		}

		@Override
		public Double castka() throws WSBusinessException {
			return XmlReadValue.doubleElem(hotovostniUhrada, null, CASTKA);
		}

		@Override
		public TypDokl typDokl(TypDoklBLImpl typDoklBl) throws WSBusinessException {
			return find(hotovostniUhrada, "typDokl", typDoklBl);
		}

		@Override
		public Calendar datumUhrady() throws WSBusinessException {
			return XmlReadValue.dateElem(hotovostniUhrada, null, DATUM_UHRADY);
		}

		@Override
		public Boolean kurzKDatuUhrady() throws WSBusinessException {
			return XmlReadValue.booleanElem(hotovostniUhrada, null, KURZ_K_DATU_UHRADY);
		}

		@Override
		public Double kurz() throws WSBusinessException {
			return XmlReadValue.doubleElem(hotovostniUhrada, null, KURZ);
		}

		@Override
		public Double kurzMnozstvi() throws WSBusinessException {
			return XmlReadValue.doubleElem(hotovostniUhrada, null, KURZ_MNOZSTVI);
		}

		@Override
			public Rada rada(RadaBLImpl radaBl) throws WSBusinessException {
				return findNullable(hotovostniUhrada, RADA, radaBl);
			}

		/**
		 * XML errors are returned unchanged, without the property name.
		 */
		@Override
		public WSBusinessException chyba(String vlastnost, WSBusinessException chyba) {
			return chyba;
		}
	}

	/**
	 * Takes every value straight from the record's getters, so the BL arguments go unused except
	 * when resolving the paying document.
	 */
	private final class ZadaniZEvidence implements ZadaniUhrady {
		private final HotovostniUhradaDokladu hotovostniUhrada;

		private ZadaniZEvidence(HotovostniUhradaDokladu hotovostniUhrada) {
			this.hotovostniUhrada = hotovostniUhrada;
		}

		@Override
		public String uhrazujiciDoklId() {
			return hotovostniUhrada.getUhrazujiciDokl();
		}

		@Override
		public DoklInt uhrazujiciDokl(DoklIntBLImpl doklIntBl) throws WSBusinessException {
			try {
				// A lookup failure is re-raised as a validation error on `uhrazujiciDokl`.
				return findById(doklIntBl, hotovostniUhrada.getUhrazujiciDokl(), null, true);
			}
			catch (WSBusinessException e) {
				throw chyba("uhrazujiciDokl", e);
			}
		}

		@Override
		public Bsp pokladna(BspBLImpl bspBl) {
			return hotovostniUhrada.getPokladna();
		}

		@Override
		public String rezim() {
			String rezimK = hotovostniUhrada.getRezimK();
			// The null check is needed because the map built by `Map.of` throws on a null key; an
			// unknown key returns null.
			return rezimK == null ? null : REZIM_PODLE_LOK_CISELNIKU.get(rezimK);
		}

		@Override
		public Double castka() {
			return hotovostniUhrada.getCastka();
		}

		@Override
		public TypDokl typDokl(TypDoklBLImpl typDoklBl) {
			return hotovostniUhrada.getTypDokl();
		}

		@Override
		public Calendar datumUhrady() {
			return hotovostniUhrada.getDatumUhrady();
		}

		@Override
		public Boolean kurzKDatuUhrady() {
			return hotovostniUhrada.isKurzKDatuUhrady();
		}

		@Override
		public Double kurz() {
			return hotovostniUhrada.getKurz();
		}

		@Override
		public Double kurzMnozstvi() {
			return hotovostniUhrada.getKurzMnozstvi();
		}

		@Override
		public Rada rada(RadaBLImpl radaBl) {
			return hotovostniUhrada.getRada();
		}

		/**
		 * Binds the message to the property name so the error can be attached to that field of the
		 * record.
		 */
		@Override
		public WSBusinessException chyba(String vlastnost, WSBusinessException chyba) {
			return new WSValidationException(vlastnost, chyba.getLocalizedMessage());
		}
	}
}
