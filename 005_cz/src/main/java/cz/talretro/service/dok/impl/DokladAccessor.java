/*
 * Decides which form fields of an accounting document are editable, enabled or visible,
 * recomputing these flags from the document's state, project settings and the user's feature
 * privileges. initDefaultsExc sets fixed defaults once; propertyChange re-evaluates firm, document
 * type, VAT country and BSP on every change; propertyChangeId runs the refreshes that need an
 * assigned ID; the propertyChangeX handlers, named after a property, route to shared refresh
 * methods. The flags are shared state held by the superclass, so a later setEditable, setEnabled
 * or setVisible on the same field overwrites an earlier one, and call order matters. The protected
 * canX and refreshX hooks mostly return true or do nothing here, so subclasses can narrow them.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.ucto.impl.ZakazkaBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSRoundable;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * T is the concrete document type whose getters drive every rule; the BL handed to the constructor
 * is also reached through getDokladBL and cast, so it must implement DokladBL<T>.
 */
public class DokladAccessor<T extends Doklad> extends
				UctoAccessor<T> {

	private static final Logger LOG = LoggerFactory
					.getLogger(DokladAccessor.class);

	public DokladAccessor(UctoBLImpl<T> dokladBL) {
		super(dokladBL);
	}

	@Override
	protected void initDefaultsExc() throws WSDaoLocalizedException {
		super.initDefaultsExc();
		// The cast requires the BL given to the constructor to be a DokladBLImpl; any other
		// UctoBLImpl fails here with ClassCastException.
		DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();

		// kod dokladu je editovatelny jen pri rucnim cislovani dokladu
		boolean bEditKod = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).isManualCisDokl();
		setEditable(bEditKod, "kod");

		// misto urceni
		setEditable(dokladBL.isFirmaMistoUrceniSupported(), "mistUrc");

		// BSP/BAN
		setEditable(dokladBL.isBspBanSupported(), "bspBan");

		// cisDosle
		setEditable(dokladBL.isActiveProperty("cisDosle"), "cisDosle");

		// castky
		setEditable(false, "sumZklCelkem");
		// The VAT totals and rates are fixed as non-editable here; later handlers in this class
		// only toggle their enabled state, never their editability.
		setEditable(false, "sumDphCelkem");
		setEditable(false, "sumZklCelkemMen");
		setEditable(false, "sumDphCelkemMen");

		//sazby dph
		setEditable(false, "sazbaDphOsv");
		setEditable(false, "sazbaDphSniz");
		setEditable(false, "sazbaDphSniz2");
		setEditable(false, "sazbaDphZakl");

		//IS properties
		if (getUctoProject().isIntrastatSupported()) {
			setEnabled(true, "statOdesl");
			setEnabled(true, "statUrc");
			setEnabled(true, "statPuvod");
			setEnabled(true, "krajUrc");
		}

		// Accounting, settled and cancelled flags stay read-only; propertyChangeUcetni later
		// changes only the enabled state of zuctovano.
		setEditable(false, "ucetni");
		setEditable(false, "zuctovano");
		setEditable(false, "storno");

		// faNazev2
		setEditable(false, "faNazev2");
	}

	@Override
	public void propertyChange(T d) {
		// The superclass runs first so its generic flags exist before these document rules
		// overwrite them.
		super.propertyChange(d);
		setEditable(canEditableFirma(d), "firma");
		setEnabled(canEnableTypDokl(d), "typDokl");
		setEnabled(canEnableStatDph(d), "statDph");
		// BSP/BAN
		refreshBspComponent(d);

	}

	/**
	 * Parametry ktere je treba nastavit az po nastaveni ID
	 */
	@Override
	public void propertyChangeId(T d) {
		// The superclass handles the ID first; the refreshes below then read settings and BL state
		// that depend on the document being identified.
		super.propertyChangeId(d);

		refreshTypPohybuK(d);
		refreshOsobUpravaDph(d);
		refreshDuzpUcto(d);
		refreshSkladCil(d);
		refreshCastkyComponents(d);
		refreshDanEvidComponents(d);
	}

	/** initEditable_accessor */
	protected void refreshDatSazbyDph(T d) {
		// Enabled only when VAT components are allowed and the document is neither cancelled nor
		// locked, so cancelling or locking disables the field.
		setEnabled(canEnabledDatSazbyDph(d), "datSazbyDph");
	}

	/** propertyChange_accessor */
	public void propertyChangeStorno(T d) {
		refreshDatSazbyDph(d);
	}

	/** propertyChange_accessor */
	public void propertyChangeZamekK(T d) {
		refreshDatSazbyDph(d);
	}

	/** propertyChange_accessor */
	public void propertyChangeSzbDphZakl(T dokl) {
		// Exact comparison with 0.0: only a rate of exactly zero disables the field, and any
		// nonzero value, negative included, enables it.
		setEnabled(dokl.getSzbDphZakl() != 0.0, "sazbaDphZakl");
	}

	/** propertyChange_accessor */
	public void propertyChangeSzbDphSniz2(T dokl) {
		setEnabled(dokl.getSzbDphSniz2() != 0.0, "sazbaDphSniz2");
	}

		/** propertyChange_accessor */
	public void propertyChangeSzbDphSniz(T dokl) {
		setEnabled(dokl.getSzbDphSniz() != 0.0, "sazbaDphSniz");
	}

	public void propertyChangeTypDokl(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshOdpocAutoAccessibility(dokl);
		refreshDphComponents(dokl);
	}

	public void propertyChangeTypPohybuK(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshDuzpUcto(dokl);
	}

	public void propertyChangeDatVyst(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshDphComponents(dokl);
	}

	public void propertyChangeDuzpUcto(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshDphComponents(dokl);
	}

	public void propertyChangeUcetni(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		// zauctovani faktury

		boolean bMenitZauctovaniPriv = getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), UctoPristPravaFeatures.MenitZauctovani);
		// Type of accounting operation and settled flag are enabled for accounting documents, or
		// always in a DE project; editability is decided separately by canEditableTypUcOp, which
		// also demands a privilege.
		boolean bEnabledTypUcOp = dokl.isUcetni() || getUctoProject().isDe();
		setEnabled(bEnabledTypUcOp, new String[]{"typUcOp", "zuctovano"});
		setEditable(canEditableTypUcOp(dokl), "typUcOp");

		//kontace
		boolean bEnabledUcty = dokl.isUcetni();
		// Posting fields need both an accounting document and the MenitZauctovani privilege to be
		// edited, though they are enabled without the privilege.
		boolean bEditableUcty = bEnabledUcty && bMenitZauctovaniPriv;

		setEnabled(bEnabledUcty, new String[]{"datUcto", "primUcet", "protiUcet", "vyloucitSaldo"});
		setEditable(bEditableUcty, new String[]{"datUcto", "primUcet", "protiUcet", "vyloucitSaldo"});
		// VAT components are refreshed because the DUZP fields and VAT accounts also depend on
		// isUcetni.
		refreshDphComponents(dokl);
	}

	public void propertyChangeMetodaZaokrDoklK(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		// zaokrouhleni DPH je videt jen pri individualni metode zaokrouhleni

		boolean bEnableZaokrDph = dokl != null && !dokl.isBezPolozek();
		bEnableZaokrDph &= canEditableZaokrouhleni(dokl);
		// Example: a document with items whose rounding method is "metodaZaokr.individ" shows the
		// VAT rounding fields; any other method, or a non-WSRoundable document, hides them.
		bEnableZaokrDph &= dokl instanceof WSRoundable && "metodaZaokr.individ".equals(((WSRoundable)dokl).getMetodaZaokrDoklK());

		setVisible(bEnableZaokrDph, new String[]{"zaokrJakDphK", "zaokrNaDphK"});
	}

	public void propertyChangeStat(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshDphComponents(dokl);
	}

	public void propertyChangePostovniShodna(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		// postovni adresa je editovatelna pouze, pokud se neshoduje se sidlem
		setEditable(!dokl.isPostovniShodna(), new String[]{"faNazev", "faUlice", "faPsc", "faMesto", "faStat", "faRegion"});
	}

	public void propertyChangeFormaDopravy(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {

		// A null transport form counts as not a parcel, so the parcel fields become read-only.
		boolean balik = dokl.getFormaDopravy() != null && dokl.getFormaDopravy().isCisBal();
		setEditable(balik, new String[]{"balikPocet", "balikVytvXml", "balikZacislovan"});
	}

	public void propertyChangeBezPolozek(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		// Switching between item and itemless entry changes discount, rounding enablement and
		// rounding-method editability, so all three are refreshed.
		refreshSlevaDoklComponent(dokl);
		refreshZaokrComponents(dokl);
		refreshZpusobZaokrouhleniComponent(dokl);
	}

	public void propertyChangeSumCelkem(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
	}

	public void propertyChangeSumCelkZakl(T dokl) {
		refreshCastkyComponents(dokl);
	}

	public void propertyChangeSumCelkSniz(T dokl) {
		refreshCastkyComponents(dokl);
	}

	public void propertyChangeSumCelkSniz2(T dokl) {
		refreshCastkyComponents(dokl);
	}

	public void propertyChangeMena(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshCastkyComponents(dokl);
	}

	public void propertyChangeSazbaDphOsv(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshCastkyComponents(dokl);
	}

	public void propertyChangeSazbaDphSniz(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshCastkyComponents(dokl);
	}

	public void propertyChangeSazbaDphSniz2(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshCastkyComponents(dokl);
	}

	public void propertyChangeSazbaDphZakl(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshCastkyComponents(dokl);
	}

	public void propertyChangeStatDph(T dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshDphComponents(dokl);
	}

	public boolean canEditableZaokrouhleni(T dokl) {
		return true;
	}

	/**
	 * Povolit zmenu/zadani slevy
	 */
	protected boolean canEditableSleva(T dokl) {
		//priv. pro zmenu slevy
		return getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), UctoPristPravaFeatures.SlevaZmenaCeny) ;
	}

	/**
	 * Vraci true, pokud maji byt castky v zakladni mene dokladu editovatelne
	 */
	public boolean canEditableZaklMenaComponents(T d) {
		// Example: an itemless-ready document in the domestic currency gets editable base amounts;
		// in a foreign currency it returns false and the amounts are entered through the *Men
		// fields instead.
		return d.isReadyForBezPolozkovy() && !canEnableCiziMenaComponents(d);
	}

	public boolean canEditableCastkaCelkCelkem(T d) {
		return true;
	}

	/**
	 * Vraci true, pokud maji byt mena a kurz dokladu editovatelne
	 */
	protected boolean canEditableMenaAKurz(T d) {
		return true;
	}

	/**
	 * Vraci true, pokud maji byt castky v cizi mene dokladu editovatelne
	 */
	protected boolean canEditableCiziMenaComponents(T d) {
		return d.isReadyForBezPolozkovy();
	}

	public boolean canEditableFirma(T d) {
		// A null document is never editable; otherwise cancellation or a lock blocks the firm.
		return d != null && !d.isStorno() && !isDokladZamknut(d);
	}

	public boolean canEnableStatDph(T d) {
		return d != null && !d.isStorno() && !isDokladZamknut(d);
	}

	public boolean canEnabledDatSazbyDph(T d) {
		return canEnableDphComponent(d) && canEnableStatDph(d);
	}

	public boolean isDokladZamknut(T d) {
		return getDokladBL().isDokladZamknut(d);
	}

	public boolean canEnableTypDokl(T d) {
		// A null document skips both checks below and ends up enabled.
		if (d != null && d.isStorno()) {
			return false;
		}

		if (d != null && isDokladZamknut(d)) {
			return false;
		}

		// After an EET submission the type is locked unless the BL's force parameter for this
		// document allows editing; a document not sent to EET is enabled.
		boolean dokladOdeslanEet = d != null && d.isDokladOdeslanEet();
		if (dokladOdeslanEet && getDokladBL().isForceTypDoklEditableParam(d)) {
			return true;
		}

		return !dokladOdeslanEet;
	}

	public boolean canEnableCiziMenaComponents(T d) {
		// Foreign-currency amounts are enabled only when the project treats the document's
		// currency as foreign.
		return d != null && getUctoProject().isCiziMena(d.getMena());
	}

	public boolean canEnableDphSnizComponents(T d) {
		// A missing reduced rate disables its amount fields; the document must not be null here.
		return d.getSazbaDphSniz() != null;
	}

	protected boolean canEnableDphSniz2Components(T d) {
		return d.getSazbaDphSniz2() != null;
	}

	protected boolean canEnableDphZaklComponents(T d) {
		return d.getSazbaDphZakl() != null;
	}

	/**
	 * Vraci true, pokud maji byt castky v zakladni mene dokladu povolene
	 */
	protected boolean canEnableZaklMenaComponents() {
		return true;
	}

	public boolean canEnableDphOsvComponents(T d) {
		return true;
	}

	protected boolean canEnableCastkaZaklad() {
		return true;
	}

	protected boolean canEnableCastkaDph() {
		return true;
	}

	protected boolean canEnableCastkaCelkem() {
		return true;
	}

	private boolean canEnableSleva(T dokl) {
		return getDokladBL().isSlevaSupported(dokl);
	}

	private boolean canEnableCastkaZklSniz(T d) {
		return canEnableCastkaZaklad() && canEnableDphSnizComponents(d);
	}

	private boolean canEnableCastkaDphSniz(T d) {
		return canEnableCastkaDph() && canEnableDphSnizComponents(d);
	}

	private boolean canEnableCastkaCelkemSniz(T d) {
		return canEnableCastkaCelkem() && canEnableDphSnizComponents(d);
	}

	private boolean canEnableCastkaZklSniz2(T d) {
		return canEnableCastkaZaklad() && canEnableDphSniz2Components(d);
	}

	private boolean canEnableCastkaDphSniz2(T d) {
		return canEnableCastkaDph() && canEnableDphSniz2Components(d);
	}

	private boolean canEnableCastkaCelkemSniz2(T d) {
		return canEnableCastkaCelkem() && canEnableDphSniz2Components(d);
	}

	private boolean canEnableCastkaZklZakl(T d) {
		return canEnableCastkaZaklad() && canEnableDphZaklComponents(d);
	}

	private boolean canEnableCastkaDphZakl(T d) {
		return canEnableCastkaDph() && canEnableDphZaklComponents(d);
	}

	private boolean canEnableCastkaCelkemZakl(T d) {
		return canEnableCastkaCelkem() && canEnableDphZaklComponents(d);
	}

	private boolean canEnableDphComponent(T d) {
		boolean bEnabled = false;
		// The module comes from the BL when it has one, otherwise it is built from the document's
		// own module value.
		boolean dphSupported = getDokladBL().hasModul() ? getDokladBL().isDphSupported() : new Modul(d.getModul()).isDphSupported();

		if (dphSupported) {
			try {
				// Fields are enabled only for a VAT payer as reported by the BL.
				bEnabled = getDokladBL().isPlatceDph(d);
			} catch (final WSBusinessException ex) {
				// platcovstvi DPH nelze zjistit - komponenty DPH se povoli
				LOG.warn(ex.getMessage());
				// When payer status cannot be determined, the failure is logged at warn level and
				// the VAT components are enabled rather than blocked.
				bEnabled = true;
			}
		}

		return bEnabled;
	}

	protected void refreshOsobUpravaDph(T d) {
		LOG.trace("refreshOsobUpravaDph({})", d);
		// When the property is inactive the field is left untouched, not disabled.
		if (!getDokladBL().isActiveProperty("osobUpravaDph")){
			return;
		}

		boolean enableOsUpravaDph = canEnableOsUpravaDph(d);
		setEditable(enableOsUpravaDph, "osobUpravaDph");
	}

	public boolean canEnableOsUpravaDph(T d) {
		if (d == null) {
			return false;
		}

		if (!getDokladBL().isActiveProperty("osobUpravaDph")) {
			return false;
		}

		// The setting is looked up for the document's date, so two documents of different dates
		// can differ.
		boolean osobUpravaDph = getDokladBL().getNastaveni(d.getDatumDokladu()).isOsobUpravaDph();
		if (!osobUpravaDph) {
			return false;
		}

		return true;
	}

	public boolean isDokladOdeslanEet(T d) {
		return getDokladBL().isDokladOdeslanEet(d);
	}

	@SuppressWarnings("unchecked")
	protected DokladBL<T> getDokladBL() {
		// Unchecked cast of the generic BL; it holds only if the BL given to the constructor is a
		// DokladBL<T>.
		return (DokladBL<T>) getVoBL();
	}

	protected Modul getModul() {
		return getDokladBL().getModul();
	}

	/**
	 * refresh
	 *
	 * @param dokl
	 */
	protected void refreshOdpocAutoAccessibility(T dokl) {
		LOG.trace("refreshOdpocAutoAccessibility({})", dokl);
	}

	/**
	 * Aktualizace komponent DPH
	 *
	 * @param d
	 */
	protected void refreshDphComponents(T d) {
		LOG.trace("refreshDphComponents({})", d);
		Modul modul = getModul();

		// dph components
		boolean bDphEnabled = canEnableDphComponent(d);

		// Original DUZP is enabled for accounting documents with VAT allowed, and editable in
		// every module except the int module.
		boolean bDuzpPuvEnabled = d.isUcetni() && bDphEnabled;
		boolean bDuzpPuvEditable = !modul.isInt();
		setEnabled(bDuzpPuvEnabled, "duzpPuv");
		setEditable(bDuzpPuvEditable, "duzpPuv");
		boolean isFavDobropis = modul.isFav() && getDokladBL().isDobropis(d);
		// && binds tighter than ||, so the issue-document type matters only for the finance
		// module: for example finance with an income movement is hidden, while an issued invoice,
		// tax or FAV credit note is shown regardless of movement type.
		boolean bDuzpUctoVisible = modul.isFakturaceVydej() || modul.isTax() || isFavDobropis || modul.isFinance()
						&& "typPohybu.vydej".equals(d.getTypPohybuK());
		// Accounting DUZP is enabled only when it is visible and original DUZP is enabled.
		boolean bDuzpUctoEnabled = bDuzpPuvEnabled && bDuzpUctoVisible;
		setEnabled(bDuzpUctoEnabled, "duzpUcto");
		setVisible(bDuzpUctoVisible, "duzpUcto");

		boolean menitZauctovani = getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), UctoPristPravaFeatures.MenitZauctovani);

		// VAT country and rate date additionally require the document to be neither cancelled nor
		// locked, via canEnableStatDph.
		boolean bStatDphEnabled = bDphEnabled && canEnableStatDph(d);
		boolean bDatSazbyDphEnabled = bDphEnabled && canEnabledDatSazbyDph(d);
		setEnabled(bStatDphEnabled, "statDph");
		setEnabled(bDphEnabled && menitZauctovani, "clenDph");
		setEnabled(bDatSazbyDphEnabled, "datSazbyDph");

		// uzp
		boolean bUzpTuzemskoEnabled = bDphEnabled && getVoBL().isActiveProperty("uzpTuzemsko");

		// In the finance module the domestic-supply field further requires an income movement.
		if (bUzpTuzemskoEnabled && (modul.isFinance())) {
			bUzpTuzemskoEnabled &= getDokladBL().isTypPohybuPrijem(d);
		}

		if (bUzpTuzemskoEnabled) {
			Stat statFirmy = d.getStat();
			Stat statLegDph = d.getStatDph();
			// For DoklObch the comparison uses the legislation country from the project settings
			// instead of the document's VAT country.
			if (d instanceof DoklObch) {
				statLegDph = getUctoProject().getNastaveniReadOnly().getStatLegislativa();
			}
			// Visible only when the firm's country is set and differs from that legislation
			// country; a missing firm country hides the field.
			bUzpTuzemskoEnabled = statFirmy != null && !WSValidationUtil.equals(statFirmy, statLegDph);
		}
		setVisible(bUzpTuzemskoEnabled, "uzpTuzemsko");

		// editovatelnost uctu DPH pro uzivatele se zakazem menit zauctovani
		boolean bDphUctyEnabled = bDphEnabled && d.isUcetni() && menitZauctovani && !isTaxKeyUsed();
		setEnabled(bDphUctyEnabled, new String[]{"dphSnizUcet", "dphSniz2Ucet", "dphZaklUcet"});

		// Actual tax supported components
		if (getUctoProject().isActualTaxationSupported()) {
			// Without actual-taxation support the tax key fields keep their previous state.
			setEnabled(bDphEnabled && d.isUcetni() && menitZauctovani, new String[] {"taxKeyOsv", "taxKeySniz2", "taxKeySniz", "taxKeyZakl"});
		}
	}

	boolean isTaxKeyUsed() {
		return getDokladBL().isTaxKeyUsed();
	}

	/**
	 * Aktualizace komponent zpusobu zaokrouhleni
	 *
	 * @param dokl
	 */
	protected void refreshZpusobZaokrouhleniComponent(T dokl) {
		LOG.trace("refreshZpusobZaokrouhleniComponent({})", dokl);
		// Editable only for documents with items; null yields false, and canEditableZaokrouhleni
		// is still called with null.
		boolean enabled = dokl != null && !dokl.isBezPolozek();
		enabled &= canEditableZaokrouhleni(dokl);

		setEditable(enabled, new String[]{
						"zaokrJakDphK",
						"zaokrNaDphK"});

		setEditable(enabled, new String[]{
						"zaokrJakSumK",
						"zaokrNaSumK"});

		// Optional properties are touched only when the BL marks them active.
		if (getDokladBL().isActiveProperty("metodaZaokrDoklK")) {
			setEditable(enabled, "metodaZaokrDoklK");
		}

		if (getDokladBL().isActiveProperty("vytvaretKorPol")) {
			setEditable(enabled, "vytvaretKorPol");
		}

		{
			// prace s pravidlem pro zpusob zaokrouhlení
			boolean zaokrDphVisible = enabled && dokl instanceof WSRoundable && "metodaZaokr.individ".equals(((WSRoundable)dokl).getMetodaZaokrDoklK());
			// This visibility uses the same formula as propertyChangeMetodaZaokrDoklK and
			// overwrites its result whenever this refresh runs.
			setVisible(zaokrDphVisible, new String[]{
							"zaokrJakDphK",
							"zaokrNaDphK"
							});
		}
	}

	private void refreshSlevaDoklComponent(T dokl) {
		LOG.trace("refreshSlevaDoklComponent({})", dokl);
		// sleva
		setEnabled(canEnableSleva(dokl), "slevaDokl");
		setEditable(canEditableSleva(dokl), "slevaDokl");
	}

	/**
	 * Aktualizace editovatelnosti castkovych komponent se zohlednenim
	 * zaokrouhleni
	 *
	 * @param dokl
	 */
	public final void refreshCastkyComponents(T dokl) {
		LOG.trace("refreshCastkyComponents({})", dokl);
		// Base amounts are refreshed first, which also refreshes the discount; currency, rounding
		// enablement and rounding editability follow.
		refreshKcComponents(dokl);
		refreshMenaComponents(dokl);
		refreshZaokrComponents(dokl);
		refreshZpusobZaokrouhleniComponent(dokl);
	}

	/**
	 * refresh
	 *
	 * @param d
	 */
	protected void refreshDanEvidComponents(T d) {
		LOG.trace("refreshDanEvidComponents({})", d);
		// Recomputes only the editability of the accounting operation type, using the same rule as
		// propertyChangeUcetni.
		setEditable(canEditableTypUcOp(d), "typUcOp");
	}

	/**
	 * Aktualizace castek v zakladni mene dokladu
	 *
	 * @param d
	 */
	private void refreshKcComponents(T d) {
		LOG.trace("refreshKcComponents({})", d);
		// Null documents leave the amount fields unchanged.
		if (d == null) {
			return;
		}

		refreshSlevaDoklComponent(d);
		boolean bEditabledZaklMena = canEditableZaklMenaComponents(d);

		setEditable(bEditabledZaklMena, new String[]{
						"sumOsv",
						"sumZklSniz",
						"sumZklSniz2",
						"sumZklZakl",
						"sumDphSniz",
						"sumDphSniz2",
						"sumDphZakl",
						"sumCelkSniz",
						"sumCelkSniz2",
						"sumCelkZakl"});
		// The grand total needs both editable base amounts and canEditableCastkaCelkCelkem.
		setEditable(bEditabledZaklMena && canEditableCastkaCelkCelkem(d), "sumCelkem");

		// Editability and enablement are independent: a field can be editable yet disabled when
		// its VAT rate is missing.
		boolean bEnabledZaklMena = canEnableZaklMenaComponents();

		//zaklady pro DPH
		setEnabled(bEnabledZaklMena && canEnableDphOsvComponents(d), "sumOsv");
		// Example: with no reduced rate on the document, sumZklSniz, sumDphSniz and sumCelkSniz
		// are disabled even if editable.
		setEnabled(bEnabledZaklMena && canEnableCastkaZklSniz(d), "sumZklSniz");
		setEnabled(bEnabledZaklMena && canEnableCastkaDphSniz(d), "sumDphSniz");
		setEnabled(bEnabledZaklMena && canEnableCastkaCelkemSniz(d), "sumCelkSniz");
//snizena 2
		setEnabled(bEnabledZaklMena && canEnableCastkaZklSniz2(d), "sumZklSniz2");
		setEnabled(bEnabledZaklMena && canEnableCastkaDphSniz2(d), "sumDphSniz2");
		setEnabled(bEnabledZaklMena && canEnableCastkaCelkemSniz2(d), "sumCelkSniz2");
//zakladni
		setEnabled(bEnabledZaklMena && canEnableCastkaZklZakl(d), "sumZklZakl");
		setEnabled(bEnabledZaklMena && canEnableCastkaDphZakl(d), "sumDphZakl");
		setEnabled(bEnabledZaklMena && canEnableCastkaCelkemZakl(d), "sumCelkZakl");

		// celkove soucty
		setEnabled(bEnabledZaklMena, new String[]{
						"sumZklCelkem",
						"sumDphCelkem",
						"sumCelkem"});
	}

	/**
	 * Aktualizace komponent meny a kurzu v zavislosti na parametrech dokladu
	 *
	 * @param d
	 */
	private void refreshMenaAKurzComponents(T d) {
		LOG.trace("refreshMenaAKurzComponents({})", d);

		// Currency and rate editability come from the overridable hook, which returns true here.
		boolean b = canEditableMenaAKurz(d);

		setEditable(b, new String[]{
						"mena",
						"kurz",
						"kurzMnozstvi"});

	}

	/**
	 * Aktualizace komponent evidence EET v zavislosti na parametrech dokladu
	 *
	 * @param dokl
	 */
	protected void refreshEetComponent(T dokl) {
		LOG.trace("refreshEetComponent({})", dokl);

		// Once the document has been sent to EET, all EET fields become read-only.
		boolean enabled = !isDokladOdeslanEet(dokl);

		setEditable(enabled, "eetPokladniZarizeni");
		setEditable(enabled, "eetEvidJednotka");
		setEditable(enabled, "eetEicPoverujiciho");
		setEditable(enabled, "eetPovereniVicePopl");
		setEditable(enabled, "eetTypK");
	}

	private void refreshDuzpUcto(T d) {
		LOG.trace("refreshDuzpUcto({})", d);

		Modul modul = getModul();
		// Only the finance module reacts; elsewhere the DUZP field keeps the state from
		// refreshDphComponents. Here the rule ignores VAT and accounting status, so it overwrites
		// the stricter enabled state set there.
		if (modul.isFinance()) {
			// vydej
			boolean bDuzpUctoVisible = "typPohybu.vydej".equals(d.getTypPohybuK());
			setEnabled(bDuzpUctoVisible, "duzpUcto");
			setVisible(bDuzpUctoVisible, "duzpUcto");
		}
	}

	protected void refreshBspComponent(T d) {
		LOG.trace("refreshBspComponent({})", d);

		boolean enabled = canEditableBsp(d);
		setEditable(enabled, "bsp");
	}

	/**
	 * Aktualizace castek v cizi mene dokladu
	 *
	 * @param d
	 */
	private void refreshMenaComponents(T d) {
		LOG.trace("refreshMenaComponents({})", d);

		if (d == null) {
			return;
		}
		// Currency and rate editability is refreshed before the amounts, and the enabled state of
		// the rate is overwritten further down.
		refreshMenaAKurzComponents(d);

		// The same ready-for-itemless check as base amounts, but without excluding foreign
		// currency.
		boolean bEditabledCiziMena = canEditableCiziMenaComponents(d);

		setEditable(bEditabledCiziMena, new String[]{
						"sumOsvMen",
						"sumZklSnizMen",
						"sumZklSniz2Men",
						"sumZklZaklMen",
						"sumDphSnizMen",
						"sumDphSniz2Men",
						"sumDphZaklMen",
						"sumCelkSnizMen",
						"sumCelkSniz2Men",
						"sumCelkZaklMen"});
		setEditable(bEditabledCiziMena && canEditableCastkaCelkCelkem(d), "sumCelkemMen");

		boolean bEnabledCiziMena = canEnableCiziMenaComponents(d);

		//zaklady pro DPH

		setEnabled(bEnabledCiziMena && canEnableDphOsvComponents(d), "sumOsvMen");
		setEnabled(bEnabledCiziMena && canEnableCastkaZklSniz(d), "sumZklSnizMen");
		setEnabled(bEnabledCiziMena && canEnableCastkaDphSniz(d), "sumDphSnizMen");
		setEnabled(bEnabledCiziMena && canEnableCastkaCelkemSniz(d), "sumCelkSnizMen");

//snizena 2
		setEnabled(bEnabledCiziMena && canEnableCastkaZklSniz2(d), "sumZklSniz2Men");
		setEnabled(bEnabledCiziMena && canEnableCastkaDphSniz2(d), "sumDphSniz2Men");
		setEnabled(bEnabledCiziMena && canEnableCastkaCelkemSniz2(d), "sumCelkSniz2Men");

//zakladni
		setEnabled(bEnabledCiziMena && canEnableCastkaZklZakl(d), "sumZklZaklMen");
		setEnabled(bEnabledCiziMena && canEnableCastkaDphZakl(d), "sumDphZaklMen");
		setEnabled(bEnabledCiziMena && canEnableCastkaCelkemZakl(d), "sumCelkZaklMen");

		// celkove soucty
		setEnabled(bEnabledCiziMena, new String[]{
						"kurz",
						"kurzMnozstvi",
						"sumZklCelkemMen",
						"sumDphCelkemMen",
						"sumCelkemMen"});
	}

	/**
	 * pomocna metoda pro nastavovani povolenosti komponent zaokrouhleni
	 *
	 * @param d
	 */
	private void refreshZaokrComponents(T d) {
		LOG.trace("refreshZaokrComponents({})", d);

		if (d == null) {
			return;
		}
		// Rounding fields are enabled when the document is ready for item entry; their editability
		// is handled by refreshZpusobZaokrouhleniComponent.
		boolean bEnabled = d.isReadyForPolozkovy();

		setEnabled(bEnabled, new String[]{"zaokrJakSumK",
						"zaokrNaSumK",
						"zaokrJakDphK",
						"zaokrNaDphK"});
		if (getDokladBL().isActiveProperty("metodaZaokrDoklK")) {
			setEnabled(bEnabled, "metodaZaokrDoklK");
		}

	}

	public void refreshSkladCil(T d) {
		LOG.trace("refreshSkladCil({})", d);
	}

	public void refreshTypPohybuK(T d) {
		// The cast requires a DokladBLImpl; the BL decides whether the movement type may still
		// change.
		boolean isTypPohybuKEnabled = ((DokladBLImpl)getDokladBL()).isTypPohybuChangePossible(d);
		setEditable(isTypPohybuKEnabled, "typPohybuK");
	}

	/**
	 * Zda lze povolit korekci castek
	 */
	public boolean canEnableKorekceCastek(T d) {
		return true;
	}

	public boolean canEditableBsp(T d) {
		return true;
	}

	public boolean canEditableTypUcOp(T d) {
		// Example: a non-accounting document in a non-DE project is never editable; otherwise
		// either the MenitTuo or the MenitZauctovani privilege suffices.
		boolean bEnabledTypUcOp = d.isUcetni() || getUctoProject().isDe();
		boolean bMenitTuoPriv = getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), UctoPristPravaFeatures.MenitTuo);
		boolean bMenitZauctovaniPriv = getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), UctoPristPravaFeatures.MenitZauctovani);
		return bEnabledTypUcOp && (bMenitTuoPriv || bMenitZauctovaniPriv);
	}

	public void propertyChangeZakazka(T d) {
		setEditable(canEditableZakazka(d), "zakazka");
	}

	public boolean canEditableZakazka(T d) {
		// The job BL is fetched by its form constant and cast to ZakazkaBLImpl, which then decides
		// whether this document's job may change.
		ZakazkaBLImpl zakazkaBL = (ZakazkaBLImpl)getVoBL().getVoBL(UctoFormConstants.CIS_ZAK_ID);
		return zakazkaBL.isZakazkaMenitelna(d.getZakazka());
	}


}
