/*
 * Decides, for one document item, which form fields are enabled, editable and visible. It works
 * from the item's type, its price-list entry, the document and its currency, the module, the
 * project features and the user's feature rights. Each propertyChange handler is named after a
 * property and recomputes only the fields that depend on it. propertyChangeId recomputes nearly
 * all of them. The canX predicates compute the booleans, and the refreshX methods pass them to the
 * inherited setEnabled, setEditable and setVisible. Those setters take one field name or an array
 * of names. Business rules come from the PolDoklBLImpl returned by getVoBL, and one posting
 * privilege is cached at construction.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.api.ApiHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.ucto.impl.ZakazkaBLImpl;
import cz.talretro.util.WSValueObjectGetter;
import cz.talretro.vo.DanEvidablePolDokl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSEetablePolDokl;
import cz.talretro.vo.cen.Baleni;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Mena;

import java.util.Arrays;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Accessor pro polozky dokladu.
 */
public class PolDoklAccessor <T extends PolDokl> extends UctoAccessor<T> {
	
	private static final Logger LOG = LoggerFactory.getLogger(PolDoklAccessor.class);
	
	/**
	 * Result of the MenitZauctovani feature check for this form, read once in the constructor and
	 * never changed afterwards; it gates canEditableUcty and the clenDph, clenKonVykDph and
	 * datUcto fields.
	 */
	private boolean canMenitZauctovani;
	
	public PolDoklAccessor(UctoBLImpl<T> polDoklBL) {
		super(polDoklBL);
		// The feature lookup runs after super(...) because it goes through getUctoProject and
		// getVoBL, which the superclass provides.
		canMenitZauctovani = getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), UctoPristPravaFeatures.MenitZauctovani); 
	}

	@Override
	protected void initDefaults() {
		// The inherited defaults are applied first, so any state set below for the same field
		// replaces them.
		super.initDefaults();

		setEnabled(false, "typPolozkyK");
		setEditable(false, "slevaDokl");
		setEditable(false, "ucetni");
		setEditable(false, "idPolObchZdroj");
		setEditable(false, new String[]{"storno", "stornoPol"}); // pro vsechny jsou po uloze disabled
		
		setEditable(false, new String[]{"datVyst","mena","mnozMjPlan","mnozMjReal"});
		
		//Definovat prava pro vyplnovani trackingu.
		boolean sarzeSupported = getUctoProject().isSarzeSupported();
		
		// Batch, expiry, shelf-life and production-date fields exist only in projects with batch
		// support; whether they are enabled for a given item is decided later by the refreshX
		// accessibility methods.
		setVisible(sarzeSupported, "sarze");
		setVisible(sarzeSupported, "expirace");
		setVisible(sarzeSupported, "datTrvan");
		setVisible(sarzeSupported, "datVyroby");
		
		
		setEditable(false, "cenaMjProdej");
		setEnabled(false,new String[]{"stavSkladu","rezervovano"});
		
		setEnabled(false,new String[]{"autoZaokr","autogen"});
		setEnabled(false,new String[]{"marze","prirazka", "minMarze", "typVypoctuHlidatMinK"});
		
		// When a tax key replaces VAT accounts, both VAT account fields and their copy flags start
		// disabled; isDphUcetDisabled keeps them disabled in the later refreshes.
		if (isTaxKeyUsed()) {
			setEnabled(false,new String[]{"kopDphMdUcet","dphMdUcet","kopDphDalUcet","dphDalUcet"});
		}
	}
	
	/**
	 * Package-visible shortcut to the BL flag; isDphUcetDisabled and
	 * refreshEnabledForUctyComponents also use it to block the VAT account fields.
	 */
	boolean isTaxKeyUsed() {
		return getPolDoklBL().isTaxKeyUsed();
	}

	/**
	 * Recomputes item-dependent states after the inherited id handling, covering the accounting,
	 * batch, main-panel and cash-discount groups in that order.
	 */
	@Override
	public void propertyChangeId(T pol) {
		LOG.trace("propertyChangeId({})", pol);

		super.propertyChangeId(pol);

		// Only skupPlneni's editability comes from the BL; its enabled and visible states are left
		// untouched here.
		setEditable(getPolDoklBL().isSkupPlneniEditable(pol), "skupPlneni");

		refreshEnabledForKopirovatUctyComponents(pol);

		refreshSarzeAccessibility(pol);
		refreshExpiraceAccessibility(pol);
		refreshDatTrvanAccessibility(pol);
		refreshDatVyrobyAccessibility(pol);
		refreshAccessibilityForHlavniPanel(pol);
		refreshSkontoApplicable(pol);
	}
	
	public void refreshSkontoApplicable(T pol) {
		// canEditableSkontoApplicable returns true in this class, so the field stays editable
		// unless a subclass narrows it.
		setEditable(canEditableSkontoApplicable(pol), "skontoApplicable");
	}

	public void propertyChangeModul(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		LOG.trace("propertyChangeModul(pol={}, oldPropState={}, newPropState={})", new Object[] { pol, oldPropState, newPropState });
		refreshRezervovanoAccessibility(pol);
	}

	/**
	 * A change of item type touches most panels. The import filter runs last so that the fields it
	 * disables are not re-enabled by the refreshes before it.
	 */
	public void propertyChangeTypPolozkyK(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		LOG.trace("propertyChangeTypPolozkyK(pol={}, oldPropState={}, newPropState={})", new Object[] {pol, oldPropState, newPropState} );
		refreshAccessibilityForHlavniPanel(pol);
		refreshAccessibilityForUpresneni(pol);
		refreshAccessibilityForPanel2(pol);
		updateCenoveHladinyVisibility(pol);
		refreshAccessibilityByForNeimportPolozkyK(pol);
	}

	/**
	 * For an item whose type is set but not in the BL's importable set, disables every visible
	 * property except those listed as changeable for such types; an empty or null type disables
	 * nothing.
	 */
	private void refreshAccessibilityByForNeimportPolozkyK(T pol) {
		PolDoklBLImpl bl = (PolDoklBLImpl) getVoBL();
		Set<String> importovatelneTypyPolozky = bl.getImportovatelneTypyPolozky();
		// Example: type "typPolozky.text" not in the importable set, visible {kod, poznam},
		// changeable {poznam} gives kod disabled and poznam left as it was.
		if (StringUtils.isNotEmpty(pol.getTypPolozkyK()) && !importovatelneTypyPolozky.contains(pol.getTypPolozkyK())) {
			Arrays.stream(bl.getVisibleProperties())
					.filter(property -> !bl.getChangeablePropsForNotImportableItemType().contains(property))
					.forEach(property -> setEnabled(false, property));
		}
	}

	/**
	 * A new price-list entry can change packaging options, stock and batch tracking, reservations
	 * and purchase-price rules, so all of these are recomputed.
	 */
	public void propertyChangeCenik(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		LOG.trace("propertyChangeCenik(pol={}, oldPropState={}, newPropState={})", new Object[] { pol, oldPropState, newPropState });
		refreshBaleniComboBoxData(pol);
		refreshSkladAccessibility(pol);
		refreshSarzeAccessibility(pol);
		refreshExpiraceAccessibility(pol);
		refreshDatTrvanAccessibility(pol);
		refreshRezervovanoAccessibility(pol);
		refreshCenaMjNakupAccesibility(pol);
	}

	public void propertyChangeBaleniId(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {

		// A baleniId of 0 disables the package-count field; any other id enables it.
		setEnabled(pol.getBaleniId() != 0, "mnozBaleni");
	}

	public void propertyChangeTypSzbDphK(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {

		// The VAT rate type decides both whether the VAT sums can be enabled and whether the
		// original VAT rate is editable.
		refreshEnabledForSumComponents(pol);
		refreshEnabledSazbaDphPuv(pol);
	}

	public void propertyChangeClenDph(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshEnabledForKopirovatUctyComponents(pol);
		refreshEnabledSazbaDphPuv(pol);
	}

	public void propertyChangeDphPren(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshEnabledSazbaDphPuv(pol);
	}

	public void propertyChangeCiselnyKodZbozi(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		refreshEnabledSazbaDphPuv(pol);
	}
	
	public void propertyChangeDruhZbozi(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		refreshEnabledSazbaDphPuv(pol);
	}

	public void propertyChangeCenHlad(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {

		refreshSlevyComponents(pol);
	}

	public void propertyChangeUcetni(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {

		refreshEnabledForKopirovatUctyComponents(pol);
		refreshEnabledForUctyComponents(pol);
	}

	/**
	 * Each Kop handler below enables its target field only while the side or group it belongs to
	 * may be edited and its own Kop flag is off.
	 */
	public void propertyChangeKopZklMdUcet(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		boolean canEditableMaDati = canEditableMaDati(pol);
		setEnabled(canEditableMaDati && !pol.isKopZklMdUcet(), "zklMdUcet");
	}

	public void propertyChangeKopZklDalUcet(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		boolean canEditableDal = canEditableDal(pol);
		setEnabled(canEditableDal && !pol.isKopZklDalUcet(), "zklDalUcet");
	}

	public void propertyChangeKopDphMdUcet(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		boolean canEditableMaDati = canEditableMaDati(pol);
		// The VAT account fields also stay disabled whenever a tax key is in use.
		setEnabled(canEditableMaDati && !pol.isKopDphMdUcet() && !isDphUcetDisabled(), "dphMdUcet");
	}

	public void propertyChangeKopDphDalUcet(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		boolean canEditableDal = canEditableDal(pol);
		setEnabled(canEditableDal && !pol.isKopDphDalUcet() && !isDphUcetDisabled(), "dphDalUcet");
	}

	public void propertyChangeKopTaxKey(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		setEnabled(canEditableTaxKey(pol) && !pol.isKopTaxKey(), "taxKey");
	}

	public void propertyChangeKopTypUcOp(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		boolean enabledTypUcOp = canEnabledTypUcOp(pol);
		setEnabled(enabledTypUcOp && !pol.isKopTypUcOp(), "typUcOp");
	}
	
	public void propertyChangeKopZakazku(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {

		// Text items ("typPolozky.text") never get an order field, whatever the Kop flag says.
		boolean bTextPol = "typPolozky.text".equals(pol.getTypPolozkyK());
		setEnabled(!bTextPol && !pol.isKopZakazku(), "zakazka");
	}

	public void propertyChangeKopStred(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {

		boolean bTextPol = "typPolozky.text".equals(pol.getTypPolozkyK());
		setEnabled(!bTextPol && !pol.isKopStred(), "stredisko");
	}

	public void propertyChangeKopKlice(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
	}

	public void propertyChangeKopClenDph(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		// Needs both the cached posting privilege and a posting item or a DE project, as decided
		// by canEnabledUcty.
		boolean enabled = canMenitZauctovani && canEnabledUcty(pol);
		setEnabled(enabled && !pol.isKopClenDph(), "clenDph");
	}

	public void propertyChangeKopClenKonVykDph(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		boolean enabled = canMenitZauctovani && canEnabledUcty(pol);
		setEnabled(enabled && !pol.isKopClenKonVykDph(), "clenKonVykDph");
	}

	public void propertyChangeKopCinnost(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {

		boolean bTextPol = "typPolozky.text".equals(pol.getTypPolozkyK());
		setEnabled(!bTextPol && !pol.isKopCinnost(), "cinnost");
	}

	public void propertyChangeKopDatUcto(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		boolean enabled = canMenitZauctovani && canEnabledUcty(pol);
		// The posting date additionally requires the item itself to be a posting item, even in a
		// DE project.
		setEnabled(enabled && !pol.isKopDatUcto() && pol.isUcetni(), "datUcto");
	}

	
	public void propertyChangeKopEkokom(T pol,
			WSPropertyState oldPropState,
			WSPropertyState newPropState) {
		boolean bTextPol = "typPolozky.text".equals(pol.getTypPolozkyK());
		setEnabled(!bTextPol && !pol.isKopEkokom(), "ekokomK");
		
	}
	
	public void propertyChangeKopDanEvid(T pol) {
		// Only items that implement DanEvidablePolDokl carry the flag; for other items the field
		// keeps its previous state.
		if (pol instanceof DanEvidablePolDokl) {
			setEnabled(!((DanEvidablePolDokl) pol).isKopDanEvid(), "danEvidK");
		}
	}
	
	public void propertyChangeEetTypPlatbyK(T pol) {
		refreshEnabledSazbaDphPuv(pol);
	}

	public void propertyChangeSklad(T pol) {
	}

	/**
	 * @return <code>true</code>, pokud je polozka poplatek za nadrizenou polozkou
	 */
	protected boolean isPoplatek(final T pol) {
		// Fee items are read-only in most of the canEditableX checks below, so their data follows
		// the parent item.
		return getPolDoklBL().isPoplatek(pol);
	}
	
	protected boolean canEditableSklad(T pol) {
		return !isPoplatek(pol);
	}

	protected boolean canEditableKod(T pol) {
		return true;
	}

	protected boolean canEditableCenik(T pol) {
		return !isPoplatek(pol);
	}

	protected boolean canEditableTypCenyDph(T pol) {
		// isHlavniSklSupported returns false in this class, so this reduces to "not a fee" unless
		// a subclass overrides it.
		return !isPoplatek(pol) && !isHlavniSklSupported();
	}

	/**
	 * Zda lze editovat cenu za MJ.
	 */
	public boolean canEditableCenaMj(T pol) {
		return !isPoplatek(pol);
	}
	
	protected boolean canEditableCenaMjNakup(T pol) {
		boolean bEnabled = false;
		
		// udeluj pouze na dobropisu ..
		TypDokl typDokl = pol.getDoklad().getTypDokl();
		// A document without a type leaves the result false, as does any module other than FAV or
		// a fee item.
		if (typDokl != null && "typDokladu.dobropis".equals(typDokl.getTypDoklK())) {
			// ... v modulu FAV
			if (getModul().isFav()) {
				if (!isPoplatek(pol)) {
					bEnabled = true;
				}
			}
		}
		
		return bEnabled;
	}

	protected boolean canEditableMnozstvi(T pol) {
		return !isPoplatek(pol);
	}

	protected boolean canEditableSleva(T pol) {
		// Besides not being a fee, editing the discount needs the SlevaZmenaCeny feature right on
		// this form.
		return !isPoplatek(pol) && getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), UctoPristPravaFeatures.SlevaZmenaCeny);
	}

	protected boolean canEditableCenovaHladina(T pol) {
		// A new (transient) item may change its price level even if it is a fee, but no item may
		// once the document is sent to EET. Example: transient fee, document not sent gives true;
		// persisted fee gives false.
		return (pol.isTransient() || !isPoplatek(pol)) && !isDokladOdeslanEet(pol);
	}

	protected boolean canEditableSazbaDph(T pol) {
		return !isPoplatek(pol);
	}
	
	public boolean canEditableSazbaDphPuv(T pol) {
		// The starting value is the document's reverse-charge flag for this item; a null item or
		// document gives false.
		boolean enable = pol != null && pol.getDoklad() != null && pol.getDoklad().isDphPrenPol(pol);
		// EET-capable items are also allowed when exempt from VAT and paid with
		// "eetTypPlatby.pouzite". Example: dphOsv plus pouzite, document not sent, not a fee gives
		// true even without reverse charge.
		if (pol instanceof WSEetablePolDokl) {
			enable |= "typSzbDph.dphOsv".equals(pol.getTypSzbDphK()) && 
					"eetTypPlatby.pouzite".equals(((WSEetablePolDokl) pol).getEetTypPlatbyK());
		}
		// A document already sent to EET or a fee item then forces false, whatever was enabled
		// above.
		enable &= pol != null && !pol.getDoklad().isDokladOdeslanEet();
		enable &= !isPoplatek(pol);
		return enable;
	}

	/**
	 * Zda lze editovat sumy v zakladni mene.
	 * @return <code>true</code> - dovoli editovat zaklMenu.
	 */
	protected boolean canEditableZaklMenaComponents(T pol) {
		// A document without a currency counts as base currency. Example: a EUR document in a
		// project with another base currency gives false here, so only the foreign-currency sums
		// stay editable.
		Mena mena = pol.getDoklad().getMena();
		boolean bZaklMena = mena == null || getUctoProject().isZaklMena(mena);
		return canEditableCiziMenaComponents(pol) && bZaklMena;
	}

	protected boolean canEditableCiziMenaComponents(T pol) {
		PolDoklBL<T> polBL = getPolDoklBL(); 
		// Only posting, catalogue and general items have editable sums; text and other system
		// types do not.
		boolean bValidTypPol = polBL.isTypUcetni(pol) || polBL.isTypKatalogova(pol) || polBL.isTypObecna(pol);
		return !isPoplatek(pol) && bValidTypPol;
	}

	/**
	 * Zda lze editovat typ ucetni operace.
	 */
	public boolean canEditableTypUcOp(T pol) {
		// Depends only on the MenitTuo feature right for this form; the item is not consulted.
		return getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), UctoPristPravaFeatures.MenitTuo);
	}

	/**
	 * Zda je mozne editovat ucetni sumy.
	 */
	protected boolean canEditableUcty(T pol) {
		// The item is ignored; the answer is the privilege cached in the constructor, so
		// subclasses may override to add item rules.
		return canMenitZauctovani; 
	}

	/**
	 * Zda je mozne editovat md sumy.
	 */
	protected boolean canEditableMaDati(T pol) {
		PolDoklBL<T>  polDoklBL = getPolDoklBL();
		// editovat sumy se da jen u dokladu vydej pokladny nebo u internich pohybu
		boolean typPohybuVydej = polDoklBL.isTypPohybuVydej(pol);
		boolean bTextPol = polDoklBL.isTypTextova(pol);

		// Example: in module SKL a non-text item qualifies regardless of movement type; in FAV
		// only an issue movement does. The result is then cut by the posting privilege.
		boolean bMaDatiEditable = (typPohybuVydej || getModul().isInt() || getModul().isSkl() || getModul().isTxp() || getModul().isTxz()) && !bTextPol;
		
		bMaDatiEditable = bMaDatiEditable && canEditableUcty(pol);
		
		return bMaDatiEditable;
	}

	/**
	 * Zda je mozne editovat dal sumy.
	 */
	public boolean canEditableDal(T pol) {
		// The credit side is allowed for receipt movements or in modules SKL, TXP and TXZ, never
		// for text items, and always subject to the posting privilege.
		boolean bDalEditable = "typPohybu.prijem".equals(pol.getTypPohybuK());
		bDalEditable = bDalEditable || getModul().isSkl();
		bDalEditable = bDalEditable || getModul().isTxp();
		bDalEditable = bDalEditable || getModul().isTxz();
		
		bDalEditable = bDalEditable && !"typPolozky.text".equals(pol.getTypPolozkyK());
		
		bDalEditable = bDalEditable && canEditableUcty(pol);
				
		return bDalEditable;
	}
	
	protected boolean canEditableDphDal(T pol) {
		// When the credit side is not editable, the VAT credit account is still allowed if the
		// item's total does not include VAT; a tax key blocks it in both cases.
		boolean bDalEditable = canEditableDal(pol);
		if (!bDalEditable) {
			bDalEditable = !getPolDoklBL().isSumCelkemVcetneDph(pol);
		}

		return bDalEditable && !isDphUcetDisabled();
	}
	
	protected boolean canEditableZklDal(T pol) {
		return canEditableDal(pol);
	}
	
	/**
	 * The next three checks return true here; they are overridable hooks used by the copy-flag and
	 * cash-discount refreshes.
	 */
	protected boolean canEditableKopZklMd(T pol) {
		return true;
	}
	
	protected boolean canEditableKopZklDal(T pol) {
		return true;
	}
	
	protected boolean canEditableSkontoApplicable(T pol) {
		return true;
	}

	/**
	 * Resi pouze polozku dokladu. Sarze neni evidovana, pokud neni prihlasen modul SKL.
	 */
	public boolean canEnableSarze(T pol) {
		// The getter selects which price-list flag the shared check tests: batch tracking here,
		// expiry tracking in canEnableExpirace.
		return canEnableSarzeOrExpirace(pol, new WSValueObjectGetter<Cenik,Boolean>() {
			@Override
			public Boolean getValue(Cenik cenik) {
				return cenik.isEvidSarze();
			}
		});
	}
	
	public boolean canEnableExpirace(T pol) {
		return canEnableSarzeOrExpirace(pol, new WSValueObjectGetter<Cenik,Boolean>() {
			@Override
			public Boolean getValue(Cenik cenik) {
				return cenik.isEvidExpir();
			}
		});
	}

	private boolean canEnableSarzeOrExpirace(T pol, WSValueObjectGetter<Cenik,Boolean> isEvidovat) {
		// An item without a price-list entry is treated as a stock item, so only its type and the
		// SKL module access decide.
		boolean bSkladovaPol = true;
		if (pol.getCenik() != null) {
			Cenik cenik = pol.getCenik();
			// With a price-list entry, it must be a stock entry and have the selected tracking
			// flag. Example: a stock entry without batch tracking disables sarze, but expirace can
			// still be enabled.
			bSkladovaPol = CenikBLImpl.isSkladove(cenik) && isEvidovat.getValue(cenik);
		}

		boolean bKataPol = "typPolozky.katalog".equals(pol.getTypPolozkyK());
		
		return bKataPol && bSkladovaPol && getUctoProject().hasModulAccess("SKL");
	}

	public boolean canEditableSarze(T pol)	{
		return canEditableSarzeOrExpiraceOrDatTrvan(pol);
	}

	public boolean canEditableExpirace(T pol)	{
		return canEditableSarzeOrExpiraceOrDatTrvan(pol);
	}
	
	public boolean canEditableSarzeOrExpiraceOrDatTrvan(T pol)	{
		// The module comes from the item's own modul value, not from the accessor's getModul.
		Modul modul = new Modul(pol.getModul());
		// po uloze uz nejde editovat pokud je zadany modul SKL
		return !pol.isPersistent() || !modul.isSkl();
	}
	
	public boolean canEnableDatTrvan(T pol) {
		// Unlike batches, shelf life needs a price-list entry; a missing entry or zero days after
		// expiry disables the field even when expiry is enabled.
		return 	pol.getCenik() != null && 
				pol.getCenik().getDnyTrvanPoExpir() != 0 && 
				canEnableExpirace(pol);
	}
	
	public boolean canEditableDatTrvan(T pol) {
		return canEditableSarzeOrExpiraceOrDatTrvan(pol);
	}
	
	public boolean canEditableDatVyroby(T pol) {
		return canEditableSarzeOrExpiraceOrDatTrvan(pol);
	}
	
	protected boolean canBeVisibleDatVyroby(T pol) {
		// The production date is shown only for issue movements in projects with batch support.
		return getUctoProject().isSarzeSupported() && "typPohybu.vydej".equals(pol.getTypPohybuK());
	}

	protected boolean canEnableCenaMj(T pol) {
		// Unit price and unit are enabled only for general ("typPolozky.obecny") and catalogue
		// items; canEnableMj repeats the same rule.
		String typPolozky = pol.getTypPolozkyK();
		boolean bObecnaPol = "typPolozky.obecny".equals(typPolozky);
		boolean bKataPol = "typPolozky.katalog".equals(typPolozky);
		return bKataPol || bObecnaPol;
	}

	public boolean canEnableMj(T pol) {
		String typPolozky = pol.getTypPolozkyK();
		boolean bObecnaPol = "typPolozky.obecny".equals(typPolozky);
		boolean bKataPol = "typPolozky.katalog".equals(typPolozky);
		return bKataPol || bObecnaPol;
	}

	protected boolean canEnableSleva(T pol) {
		return getPolDoklBL().isSlevaSupported(pol);
	}

	protected boolean canEnabledZaklMenaComponents(T pol) {
		// Base-currency sums are enabled for every item type except text.
		return !"typPolozky.text".equals(pol.getTypPolozkyK());
	}

	protected boolean canEnabledCiziMenaComponents(T pol) {
		Mena mena = pol.getDoklad().getMena();
		// Foreign-currency sums additionally need a set currency that is not the base one.
		// Example: a CZK document in a CZK project gives false.
		boolean bZaklMena = mena == null || getUctoProject().isZaklMena(mena);
		return canEnabledZaklMenaComponents(pol) && !bZaklMena;
	}


	protected boolean canEnabledTypUcOp(T pol) {
		// Posting applies to posting items, and to every item in a DE project.
		return pol.isUcetni() || getUctoProject().isDe();
	}
	
	protected boolean canEnabledUcty(T pol) {
		return canEnabledTypUcOp(pol);
	}

	/**
	 * These three feature switches return false here, so the price-type, price-level, discount,
	 * packaging and price-building refreshes do nothing unless a subclass turns them on.
	 */
	protected boolean isHlavniSklSupported() {
		return false;
	}

	protected boolean isHlavniVfPfPoSupported() {
		return false;
	}
	
	protected boolean isUpresneniVfSupported() {
		return false;
	}
	
	@SuppressWarnings("unchecked")
	protected PolDoklBLImpl<T> getPolDoklBL() {
		// Unchecked cast: the constructor accepts any UctoBLImpl, but this accessor relies on it
		// being a PolDoklBLImpl of the same item type.
		return (PolDoklBLImpl<T>) getVoBL();
	}
	
	protected Modul getModul() {
		return getPolDoklBL().getModul();
	}
	
	private void refreshAccessibilityForHlavniPanel(T pol) {
		LOG.trace("refreshAccessibilityForHlavniPanel({})", pol);
		
		// Price-list, code and EAN fields are both shown and enabled only for general or catalogue
		// items.
		boolean bEnabled = getPolDoklBL().isTypObecnaOrKatalogova(pol);
		boolean bTextPol = "typPolozky.text".equals(pol.getTypPolozkyK());

		setEnabled(bEnabled, "cenik");
		setVisible(bEnabled, "cenik");
		setEnabled(bEnabled, "kod");
		setVisible(bEnabled, "kod");
		setEnabled(bEnabled, "eanKod");
		setVisible(bEnabled, "eanKod");

		refreshSkladAccessibility(pol);
		refreshCenaMjNakupAccesibility(pol);
	
		// Editability is set after the enabled state, so a fee item keeps the price-list field
		// visible but not editable.
		setEditable(canEditableCenik(pol), "cenik");
		setEditable(canEditableKod(pol), "kod");
		
		refreshMnozstviAccessibility(pol);

		refreshCenyMjComponents(pol);
		
		// Price type, price level and discounts are refreshed only in subclasses that enable the
		// main VF/PF/PO panel.
		if (isHlavniVfPfPoSupported()) {
			refreshTypCenyDphComponent(pol);
			refreshCenovaHladinaComponent(pol);
			refreshSlevyComponents(pol);
		}
		
		refreshDphBasicComponents(pol);
		refreshEnabledForSumComponents(pol);
		refreshEditableForSumComponents(pol);

		setEnabled(!bTextPol,"poznam");
	}
	
	private void refreshTypCenyDphComponent(T pol) {
		LOG.trace("refreshTypCenyDphComponent({})", pol);
		boolean enabled = canEnableTypCenyDph(pol);
		boolean editable = canEditableTypCenyDph(pol);
		boolean visible = getPolDoklBL().isTypObecnaOrKatalogova(pol);
		
		// An item whose document was already sent to EET cannot change its price type.
		editable = editable & !isDokladOdeslanEet(pol);
		
		setEnabled(enabled, "typCenyDphK");
		setEditable(editable, "typCenyDphK");
		setVisible(visible, "typCenyDphK");
	}
	
	private boolean canEnableTypCenyDph(T pol) {
		String typPolozky = pol.getTypPolozkyK();
		boolean bObecnaPol = "typPolozky.obecny".equals(typPolozky);
		boolean bKataPol = "typPolozky.katalog".equals(typPolozky);
		boolean enabled = bKataPol || bObecnaPol;
		// The VAT check is made only for general and catalogue items, so other types skip the BL
		// call.
		if (enabled) {
			enabled = enabled & canEnableDphComponents(pol);	
		}
		return enabled;
	}
	
	protected void refreshCenyMjComponents(T pol) {
		LOG.trace("refreshCenyMjComponents({})", pol);
		
		boolean enabled = canEnableCenaMj(pol);
		boolean editable = canEditableCenaMj(pol);
		boolean visible = getPolDoklBL().isTypObecnaOrKatalogova(pol);
		
		// Editing the unit price needs the SlevaZmenaCeny right, and is blocked once the document
		// is sent to EET.
		editable = editable & getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), UctoPristPravaFeatures.SlevaZmenaCeny);
		editable = editable & !isDokladOdeslanEet(pol);
		
		setEnabled(enabled, "cenaMj");
		setEditable(editable, "cenaMj");
		setVisible(visible, "cenaMj");
	}
	
	private void refreshCenovaHladinaComponent(T pol) {
		LOG.trace("refreshCenovaHladinaComponent({})", pol);
		
		// Only editability is touched; visibility of cenHlad is handled by
		// updateCenoveHladinyVisibility.
		boolean editable = canEditableCenovaHladina(pol);
		setEditable(editable, "cenHlad");
	}
	
	private void refreshSlevyComponents(T pol) {
		LOG.trace("refreshSlevyComponents({})", pol);
		
		// The three discount fields share one enabled state taken from the BL's discount support
		// for the item.
		boolean enabled = canEnableSleva(pol);
		setEnabled(enabled, "slevaPol");
		setEnabled(enabled, "uplSlevaDokl");
		setEnabled(enabled, "slevaDokl");

		boolean editable = canEditableSleva(pol);
		editable = editable & !isDokladOdeslanEet(pol);

		// A price level that forbids document discounts blocks only uplSlevaDokl; with no price
		// level the document discount stays allowed.
		boolean slevaDokl = pol.getCenHlad() == null || !pol.getCenHlad().isZakazSlevaDokl();
		setEditable(editable, "slevaPol");
		setVisible(getPolDoklBL().isTypObecnaOrKatalogova(pol), "slevaPol");

		setVisible(getPolDoklBL().isTypObecnaOrKatalogova(pol), "slevaDokl");
		setEditable(editable && slevaDokl, "uplSlevaDokl");
		setVisible(getPolDoklBL().isTypObecnaOrKatalogova(pol), "uplSlevaDokl");
	}
	
	private void refreshDphBasicComponents(T pol) {
		LOG.trace("refreshDphBasicComponents({})", pol);
		
		// Rate fields are enabled only when the BL reports that the item requires VAT.
		boolean enabled = canEnableDphComponents(pol);
		setEnabled(enabled, new String[] {"sazbaDph","typSzbDphK","szbDph"});
		
		// VAT classification fields also need the posting privilege and posting rights; each one
		// is still blocked by its own Kop flag.
		boolean isClenDphAClenKonVykDphEnabled = enabled && canMenitZauctovani && canEnabledUcty(pol);
		setEnabled(isClenDphAClenKonVykDphEnabled && !pol.isKopClenDph(), "clenDph");
		setEnabled(isClenDphAClenKonVykDphEnabled && !pol.isKopClenKonVykDph(), "clenKonVykDph");
		setEnabled(isClenDphAClenKonVykDphEnabled, new String[] {"kopClenDph", "kopClenKonVykDph"});
		
		boolean editable = canEditableSazbaDph(pol);
		editable &= !isDokladOdeslanEet(pol);

		setEditable(editable, "sazbaDph");

		// The rate-type code is editable only when ApiHelper.isV2() is true; the derived rate
		// szbDph is never editable.
		setEditable(ApiHelper.isV2(), "typSzbDphK");
		setEditable(false, "szbDph");
		
		//pouze pro TypPol in (typ.katalog, typ.obecny, typ.ucetni) 
		boolean bDphPrenEnabled = enabled && ( getPolDoklBL().isTypKatalogova(pol) 
											|| getPolDoklBL().isTypObecna(pol)
											|| getPolDoklBL().isTypUcetni(pol));

		setEnabled(bDphPrenEnabled, "dphPren");
	}

	private boolean canEnableDphComponents(T pol) {
		boolean enabled = true;
		// The BL check is checked-exception based; it is rethrown unchecked so that refresh
		// methods without a throws clause can call it.
		try {
			// Komponenty se enabluji/disabluji podle toho, zda je u polozky vyzadovana DPH
			enabled = enabled && getPolDoklBL().isDphRequired(pol);
		} 
		catch (WSBusinessException ex) {
			throw new WSBusinessRTException(ex);
		}
		return enabled;
	}
	
	public boolean canEnableVyrCis(T pol){
		return !isDokladOdeslanEet(pol);
	}
	
	
	private void refreshEnabledForSumComponents(T pol) {
		LOG.trace("refreshEnabledForSumComponents({})", pol);
		
		// A null rate type or "typSzbDph.dphOsv" disables the VAT sums while the base and total
		// sums may stay enabled. Example: non-text item, exempt rate, base currency gives sumZkl
		// on, sumDph off.
		boolean bDphEnabled = pol.getTypSzbDphK() != null && !"typSzbDph.dphOsv".equals(pol.getTypSzbDphK()); 
		boolean bEnabledZaklMena = canEnabledZaklMenaComponents(pol);
		setEnabled(bEnabledZaklMena, "sumZkl");
		setEnabled(bEnabledZaklMena && bDphEnabled, "sumDph");
		setEnabled(bEnabledZaklMena, "sumCelkem");

		boolean bEnabledCiziMena = canEnabledCiziMenaComponents(pol);
		setEnabled(bEnabledCiziMena, "sumZklMen");
		setEnabled(bEnabledCiziMena && bDphEnabled, "sumDphMen");
		setEnabled(bEnabledCiziMena, "sumCelkemMen");
	}
	
	private void refreshEditableForSumComponents(T pol) {
		LOG.trace("refreshEditableForSumComponents({})", pol);
		
		// Here VAT means "required by the BL", not the rate type used for the enabled state. The
		// base and VAT sums need it, and the totals do not.
		boolean bDphEnabled = canEnableDphComponents(pol);
		boolean bEditabledZaklMena = canEditableZaklMenaComponents(pol);
		bEditabledZaklMena = bEditabledZaklMena & !isDokladOdeslanEet(pol);
		
		setEditable(bEditabledZaklMena && bDphEnabled, "sumZkl");
		setEditable(bEditabledZaklMena && bDphEnabled, "sumDph");
		setEditable(bEditabledZaklMena, "sumCelkem");


		boolean bEditabledCiziMena = canEditableCiziMenaComponents(pol);
		bEditabledCiziMena = bEditabledCiziMena & !isDokladOdeslanEet(pol);
		setEditable(bEditabledCiziMena && bDphEnabled, "sumZklMen");
		setEditable(bEditabledCiziMena && bDphEnabled, "sumDphMen");
		setEditable(bEditabledCiziMena, "sumCelkemMen");
	}

	private void refreshSkladAccessibility(T pol) {
		LOG.trace("refreshSkladAccessibility({})", pol);
		
		// No price-list entry counts as a stock item, so a catalogue item without one still shows
		// the warehouse field.
		boolean bSkladovaPol = true;
		
		if (pol.getCenik() != null) {
			Cenik cenik = pol.getCenik();
			// musi byt polozka skladova
			bSkladovaPol = CenikBLImpl.isSkladove(cenik);
		}
		
		boolean bKataPol = "typPolozky.katalog".equals(pol.getTypPolozkyK());

		setEnabled(bKataPol && bSkladovaPol, "sklad");
		setVisible(bKataPol && bSkladovaPol, "sklad");

		boolean bEditable = canEditableSklad(pol);
		// Editability is set even when the field is hidden; fees never edit the warehouse.
		setEditable(bEditable, "sklad");
	}
	
	private void refreshCenaMjNakupAccesibility(T pol) {
		LOG.trace("refreshCenaMjNakupAccesibility({})", pol);
		
		boolean bVisible = getPolDoklBL().isCenaMjNakupSupported(pol);
		// Margin fields need BL margin support, project support for minimum margins and the
		// NakupCena right, which also gates the purchase price itself.
		boolean bMarzeSupported = getPolDoklBL().isMarzeSupported(pol) && getUctoProject().isMinimalniMarzeSupported(); 
		
		boolean bNakupniCena = getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), UctoPristPravaFeatures.NakupCena);
		bVisible &= bNakupniCena;
		bMarzeSupported &= bNakupniCena;
		
		setVisible(bVisible, "cenaMjNakup");
		
		boolean isMarzeVisible = bMarzeSupported && pol.getCenik() != null;
		
		setVisible(isMarzeVisible, new String[] {"marze", "prirazka", "minMarze", "typVypoctuHlidatMinK"});

		// In a GUI project only one of margin and markup is shown, chosen by the calculation type
		// found for the item; "typVypCeny.prirazka" shows markup.
		if(isMarzeVisible && getPolDoklBL().isGuiProject()) {
			boolean isPrirazka = "typVypCeny.prirazka".equals(PolDoklBLImpl.findTypVypoctuHlidatMinK(pol));
			
			setVisible(!isPrirazka, "marze");
			setVisible(isPrirazka, "prirazka");
		}
		
		// Visibility and enabled state come from different rules: the field may be visible yet
		// disabled outside FAV credit notes.
		boolean bEnabled = canEditableCenaMjNakup(pol);
		setEnabled(bEnabled, "cenaMjNakup");
	}
	
	private void refreshMnozstviAccessibility(T pol) {
		LOG.trace("refreshMnozstviAccessibility({})", pol);
		
		boolean enabled = canEnableMj(pol);
		boolean isVisible = getPolDoklBL().isTypObecnaOrKatalogova(pol);
		setEnabled(enabled, "mnozMj");
		setVisible(isVisible, "mnozMj");
		setEnabled(enabled, "mj");
		setVisible(isVisible, "mj");
		
		boolean editable = canEditableMnozstvi(pol);
		editable &= !isDokladOdeslanEet(pol);
		setEditable(editable, "mnozMj");
		setEditable(editable, "mj");
		// Packaging follows the quantity's editability; its enabled state is set separately by
		// refreshBaleniComboBoxData.
		setEditable(editable, "baleniId");
	}
	
	/**
	 * Zjisti, zda byl doklad polozky jiz odeslan do EET.
	 * @return true, je-li doklad jiz odeslan do EET
	 */
	protected boolean isDokladOdeslanEet(T vo) {
		// A null item gives false; otherwise the document BL decides for the item's document.
		return vo != null && getPolDoklBL().getDokladBL().isDokladOdeslanEet(vo.getDoklad());
	}
	
	private void refreshAccessibilityForUpresneni(T pol) {
		LOG.trace("refreshAccessibilityForUpresneni({})", pol);
		
		String typPolozky = pol.getTypPolozkyK();
		boolean bEnabled = getPolDoklBL().isTypObecnaOrKatalogova(pol);
		
		setEnabled(bEnabled, "objem");
		setVisible(bEnabled, "objem");
		setEnabled(bEnabled, "mjObjem");
		setVisible(bEnabled, "mjObjem");
		
		// The price unit is enabled for catalogue items only, not general ones.
		setEnabled("typPolozky.katalog".equals(typPolozky), "cenJednotka");
		
		// Price-building fields need both BL price-building support and a general or catalogue
		// item.
		if (isUpresneniVfSupported()) {
			boolean cenotvorbaEnabled = getPolDoklBL().isCenotvorbaSupported(); 
			boolean enabled = cenotvorbaEnabled && bEnabled; 
			setEnabled(enabled, new String[]{"typVypCenyK", "cenaMjProdej", "procZakl", "slevaMnoz", "zaokrJakK", "zaokrNaK"});
		}
	}
	
	private void refreshAccessibilityForPanel2(T pol) {
		LOG.trace("refreshAccessibilityForPanel2({})", pol);
		// Panel 2 repeats the batch refreshes because they depend on the item type as well as on
		// the price-list entry.
		boolean bEnabled = getPolDoklBL().isTypObecnaOrKatalogova(pol);
		refreshAccessibilityForUctoPanel(pol);
		
		refreshSarzeAccessibility(pol);
		refreshExpiraceAccessibility(pol);
		refreshDatTrvanAccessibility(pol);
			
		setEnabled(bEnabled, "dodavatel");
		setVisible(bEnabled, "dodavatel");	
	}
	
	public void refreshAccessibilityForUctoPanel(T pol) {
		LOG.trace("refreshAccessibilityForUctoPanel({})", pol);
		
		String typPolozky = pol.getTypPolozkyK();
		boolean bTextPol = "typPolozky.text".equals(typPolozky);

		refreshEnabledForKopirovatUctyComponents(pol);
		refreshEnabledForUctyComponents(pol);
		
		// The Kop flags of the order, centre, activity, key and Ekokom groups are enabled for
		// every non-text item.
		setEnabled(!bTextPol, new String[] {"kopZakazku","kopStred","kopCinnost", "kopKlice", "kopEkokom"});
		
		// Only tax-registrable items get their order, centre, activity, Ekokom and
		// tax-registration fields set here; for other items these keep their current states.
		if (pol instanceof DanEvidablePolDokl) {
			boolean polIsKopDanEvid = ((DanEvidablePolDokl) pol).isKopDanEvid();
			setEnabled(!bTextPol && !polIsKopDanEvid, "danEvidK");
			
			setEnabled(!bTextPol && !pol.isKopZakazku(), "zakazka");
			setEnabled(!bTextPol && !pol.isKopStred(), "stredisko");
			setEnabled(!bTextPol && !pol.isKopCinnost(),"cinnost");
			setEnabled(!bTextPol && !pol.isKopEkokom(),"ekokomK");
			setEnabled(!bTextPol, "kopDanEvid");
		}
		
		refreshEetPoleAccesibility(pol);
	}
	
	/**
	 * Empty here; it is called at the end of the accounting-panel refresh so that subclasses can
	 * add EET field rules.
	 */
	protected void refreshEetPoleAccesibility(T pol) {
	}
	
	private void refreshEnabledForKopirovatUctyComponents(T pol) {
		LOG.trace("refreshEnabledForKopirovatUctyComponents({})", pol);
		
		// bUctovani is true for posting items or in a DE project; each copy flag further needs its
		// side, or the MenitTuo right, to be editable.
		boolean bUctovani = canEnabledUcty(pol);
		
		boolean bKopMaDatiEnabled = bUctovani && canEditableMaDati(pol);
		boolean bKopDalEnabled = bUctovani && canEditableDal(pol);
		boolean bKopTuoEnabled = bUctovani && canEditableTypUcOp(pol);
		
		setEnabled(bKopTuoEnabled, "kopTypUcOp");
				
		boolean isDe = getPolDoklBL().getProject().isDe();
		
		DokladBL dokladBL = getPolDoklBL().getDokladBL();
		
		// The fallback below applies only outside DE projects to a posting, non-reversed item
		// whose document exists and is not locked.
		boolean isMozneEnableKopPriChybe = !isDe 
				&& pol != null
				&& pol.isUcetni()
				&& !pol.isStorno()
				&& pol.getDoklad() != null
				&& !dokladBL.isDokladZamknut(pol.getDoklad());
		
		boolean bKopDphMaDatiUcetEnabled = bKopMaDatiEnabled;
		
		// Fallback for FAV: even when the debit side is not editable, the VAT debit copy flag is
		// enabled if it is off and no VAT debit account is set. The tax-key check applies
		// afterwards.
		if (!bKopDphMaDatiUcetEnabled && isMozneEnableKopPriChybe) {
			bKopDphMaDatiUcetEnabled = getModul().isFav() && !pol.isKopDphMdUcet() && pol.getDphMdUcet() == null;
		}
		
		bKopDphMaDatiUcetEnabled = bKopDphMaDatiUcetEnabled && !isDphUcetDisabled();
				
		setEnabled(bKopDphMaDatiUcetEnabled,"kopDphMdUcet");
		
		
		boolean bKopZklMaDatiUcetEnabled = bKopMaDatiEnabled && canEditableKopZklMd(pol);
		if (!bKopZklMaDatiUcetEnabled && isMozneEnableKopPriChybe) {
			// The same FAV fallback for the base debit account. Example: FAV, flag off, zklMdUcet
			// null, document unlocked gives kopZklMdUcet enabled.
			bKopZklMaDatiUcetEnabled = getModul().isFav() && !pol.isKopZklMdUcet() && pol.getZklMdUcet() == null;
		}
		
		setEnabled(bKopZklMaDatiUcetEnabled, "kopZklMdUcet");
				
		boolean bKopZklDalUcetEnabled = bKopDalEnabled && canEditableKopZklDal(pol);
		if (!bKopZklDalUcetEnabled && isMozneEnableKopPriChybe) {
			// The credit-side fallbacks use module FAP instead of FAV, with the same flag-off and
			// empty-account conditions.
			bKopZklDalUcetEnabled = getModul().isFap() && !pol.isKopZklDalUcet() && pol.getZklDalUcet() == null;
		}
		
		setEnabled(bKopZklDalUcetEnabled, "kopZklDalUcet");
		
		boolean bKopDphDalUcetEnabled = bKopDalEnabled && canEditableDphDal(pol);
		if (!bKopDphDalUcetEnabled && isMozneEnableKopPriChybe) {
			bKopDphDalUcetEnabled = getModul().isFap() && !pol.isKopDphDalUcet() && pol.getDphDalUcet() == null;
		}
		
		setEnabled(bKopDphDalUcetEnabled, "kopDphDalUcet");
		
		// The posting-date copy flag follows the same rule as kopTypUcOp.
		boolean bKopDatUctoEnabled = bUctovani && canEditableTypUcOp(pol);
		setEnabled(bKopDatUctoEnabled, "kopDatUcto");
		
		setEnabled(canEditableTaxKey(pol), "kopTaxKey");
	}
		
	private boolean canEditableTaxKey(T pol) {
		// The tax key needs posting rights and the MenitTuo feature right.
		return canEnabledUcty(pol) && canEditableTypUcOp(pol);
	}
	
	private void refreshEnabledForUctyComponents(T pol) {
		LOG.trace("refreshEnabledForUctyComponents({})", pol);
		
		// Type and date of posting need posting rights; each is still blocked while its Kop flag
		// is on.
		boolean bUctovani = canEnabledTypUcOp(pol);
		
		setEnabled(bUctovani && !pol.isKopTypUcOp(), "typUcOp");
		setEnabled(bUctovani && !pol.isKopDatUcto(), "datUcto");
		
		boolean bUcty = canEnabledUcty(pol);
		
		setEnabled(bUcty && !pol.isKopZklMdUcet(), "zklMdUcet");
		setEnabled(bUcty && !pol.isKopZklDalUcet(), "zklDalUcet");
		
		// With a tax key in use both VAT account fields stay disabled regardless of their Kop
		// flags.
		boolean bDphUcty = bUcty && !isTaxKeyUsed();
		
		setEnabled(bDphUcty && !pol.isKopDphMdUcet(), "dphMdUcet");
		setEnabled(bDphUcty && !pol.isKopDphDalUcet(), "dphDalUcet");
		
		setEnabled(canEditableTaxKey(pol) && !pol.isKopTaxKey(), "taxKey");
	}

	protected void refreshSarzeAccessibility(T pol) {
		LOG.trace("refreshSarzeAccessibility({})", pol);
		
		boolean bEnabled = canEnableSarze(pol);	
		setEnabled(bEnabled, "sarze");
		
		boolean bEditable = canEditableSarze(pol);
		// Enabled and editable are independent: a persisted SKL item may show an enabled but
		// read-only batch.
		setEditable(bEditable, "sarze");
	}
	
	protected void refreshExpiraceAccessibility(T pol) {
		LOG.trace("refreshExpiraceAccessibility({})", pol);
		
		boolean bEnabled = canEnableExpirace(pol);	
		setEnabled(bEnabled, "expirace");
		
		boolean bEditable = canEditableExpirace(pol);
		setEditable(bEditable, "expirace");
	}
	
	protected void refreshDatTrvanAccessibility(T pol) {
		LOG.trace("refreshDatTrvanAccessibility({})", pol);
		
		boolean bEnabled = canEnableDatTrvan(pol);
		setEnabled(bEnabled, "datTrvan");
		
		boolean bEditable = canEditableDatTrvan(pol);
		setEditable(bEditable, "datTrvan");
	}
	
	protected void refreshDatVyrobyAccessibility(T pol) {
		LOG.trace("refreshDatVyrobyAccessibility({})", pol);
		
		boolean bVisible = canBeVisibleDatVyroby(pol);
		setVisible(bVisible, "datVyroby");
		
		// The date is editable only while visible, so hidden production dates are also read-only.
		boolean bEditable = bVisible && canEditableDatVyroby(pol);
		setEditable(bEditable, "datVyroby");
	}

	private void updateCenoveHladinyVisibility(T pol) {
		LOG.trace("updateCenoveHladinyVisibility({})", pol);
		
		// Without the main VF/PF/PO panel support the cenHlad visibility is left as is.
		if (!isHlavniVfPfPoSupported()) return;
		
		// The price level is shown only for catalogue items whose BL reports price-level support.
		boolean bCenovaHladniVisible = getPolDoklBL().isCenovaHladinaSupported(pol) && "typPolozky.katalog".equals(pol.getTypPolozkyK());

		setVisible(bCenovaHladniVisible, "cenHlad");
	}
	
	private void refreshBaleniComboBoxData(T pol) {
		LOG.trace("refreshBaleniComboBoxData({})", pol);
		
		// With isHlavniVfPfPoSupported false, as in this class, the method returns before touching
		// baleniId.
		if (!isHlavniVfPfPoSupported() && !isHlavniVfPfPoSupported()) return;
		
		Cenik cenik = pol.getCenik();
		Baleni[] baleni = new Baleni[] {};
		
		if (cenik != null) {
			baleni = cenik.getVyplnenaBaleni();
		}

		if (LOG.isDebugEnabled()) {
			for(int i = 0; i < baleni.length; i++) {
				LOG.debug("baleni["+i+"]: "+baleni[i]);
			}
		}
		
		// No price-list entry leaves the empty array, so packaging is disabled; otherwise it
		// depends on whether any filled packages exist.
		boolean bBaleniEnabled = baleni.length > 0;
		setEnabled(bBaleniEnabled, "baleniId");
	}

	protected void refreshEnabledSazbaDphPuv(T pol) {
		LOG.trace("refreshEnabledSazbaDphPuv({})", pol);
		
		// The rule is in canEditableSazbaDphPuv; rate, VAT-type, payment-type and goods-code
		// changes all route here.
		boolean enable = canEditableSazbaDphPuv(pol);
	
		setEditable(enable, "sazbaDphPuv");
	}


	protected void refreshTypPolozkyAccessibility(T pol) {
		LOG.trace("refreshTypPolozkyAccessibility({})", pol);
		
		boolean bChangeEnable = isEditableTypPolozky(pol);
		setEditable(bChangeEnable, "typPolozkyK");
	}

	public boolean isEditableTypPolozky(T pol) {
		String typPol = pol.getTypPolozkyK();
		
		boolean editableTypPol = !"typPolozky.odpocetZalohy".equals(typPol) &&
								 !"typPolozky.odpocetZdd".equals(typPol) &&
								 !"typPolozky.korekceOdpoctu".equals(typPol) &&
								 !"typPolozky.korekceTuz".equals(typPol) &&
								 !"typPolozky.korekceRekapitulace".equals(typPol);
		return editableTypPol && !pol.isAutoZaokr() && !pol.isAutogen() && pol.getPoplatekParentPolDokl() == null;
	}
	
	public boolean isVoEditable(T pol) {
	
		return !pol.isAutogen() && (!pol.isAutoZaokr() || "typPolozky.korekceTuz".equals(pol.getTypPolozkyK())); 
	}
	
	public boolean isVoDeletable(T pol) {
		// Deletion follows exactly the same rule as editing.
		return isVoEditable(pol);
	}
	
	/**
	 * Metoda nastavi zobrazeni rezervaci.
	 */
	protected void refreshRezervovanoAccessibility(T pol) {
		LOG.trace("refreshRezervovanoAccessibility({})", pol);
		
		try {
			// A DAO failure while checking reservations is rethrown unchecked with its message, so
			// the refresh aborts instead of guessing visibility.
			boolean visible = getPolDoklBL().isZobrazitRezervovano(pol);
			setVisible(visible , "rezervovano");
		} catch (WSDaoException e) {
			throw new WSBusinessRTException(e.getMessage(), e);
		}
	}
	
	public void propertyChangeZakazka(T pol) {
		setEditable(canEditableZakazka(pol), "zakazka");
	}
	
	public boolean canEditableZakazka(T pol) {
		// The order BL is fetched through the form id CIS_ZAK_ID and cast to ZakazkaBLImpl; it
		// decides whether the item's current order may be changed.
		ZakazkaBLImpl zakazkaBL = (ZakazkaBLImpl) getVoBL().getVoBL(UctoFormConstants.CIS_ZAK_ID);
		
		return zakazkaBL.isZakazkaMenitelna(pol.getZakazka());
	}
	
	private boolean isDphUcetDisabled() {
		// A tax key in use disables the VAT account fields; this alias keeps that rule named at
		// its call sites.
		return isTaxKeyUsed();
	}

}
