/*
 * Decides which fields of a PolSklad item are editable, enabled and visible, on top of the rules
 * inherited from PolDoklAccessor. Most rules combine the base-class result with the item's state:
 * persistent items lock mnozMj, sklad, cenik and the unit of measure, and price fields open only
 * for cenyRucne or zdrojProFak items whose movement type passes isTypPohybuPrijem.
 * propertyChangeId re-applies these rules for each loaded item through
 * setEnabledFieldsForEditation. Checks that need data are delegated to the item BL, which is cast
 * to PolSkladBLImpl and its document BL to DoklSkladBLImpl.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.vo.dok.PolSklad;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolSkladAccessor extends PolDoklAccessor<PolSklad> {

	static final Logger LOG = LoggerFactory.getLogger(PolSkladAccessor.class);
	
	public PolSkladAccessor(UctoBLImpl<PolSklad> polDoklBL) {
		super(polDoklBL);
	}
	
	@Override
	protected void initDefaults() {
		super.initDefaults();
		// These six fields start out non-editable for every item; setEnabledFieldsForEditation
		// does not touch any of them.
		setEditable(false, "doklSklad", "vyrobniCislaOk", "skladovaKarta", "typSzbDphK", "typCenyDphK", "prevodka");
	}
	
	@Override
	public void propertyChangeId(PolSklad pol) {
		LOG.trace("propertyChangeId({})", pol);
		super.propertyChangeId(pol);
		// Nastav enabled pro kazdou polozku zvlast
		setEnabledFieldsForEditation(pol);
	}
	
	@Override
	public boolean isVoDeletable(PolSklad pol) {
		PolSkladBLImpl polDoklBL = (PolSkladBLImpl)getPolDoklBL();
		// All three must hold: the base rule, the item BL allowing new items for the item's
		// doklSklad, and the prevodka lock of that document being off. The casts throw
		// ClassCastException if another BL type is supplied.
		return super.isVoDeletable(pol) &&
			(polDoklBL.allowsStavSkladuAddingNewItem(pol.getDoklSklad())) &&
			!((DoklSkladBLImpl)polDoklBL.getDokladBL()).isPrevodkaPolozkyLockEnabled(pol.getDoklSklad());
	}

	public void propertyChangeTypPohybuK(PolSklad pol) {
		LOG.trace("propertyChangeTypPohybuK({})", pol);
		refreshRezervovanoAccessibility(pol);
	}
	
	@Override
	public void propertyChangeSklad(PolSklad pol) {
		LOG.trace("propertyChangeSklad({})", pol);
		super.propertyChangeSklad(pol);
		// cenik stays disabled until a sklad is chosen, and is disabled again when sklad is
		// cleared.
		boolean cenikEnabled = pol.getSklad() != null;
		setEnabled(cenikEnabled, "cenik");
	}
     
	@Override	
	public boolean canEditableSarzeOrExpiraceOrDatTrvan(PolSklad pol) {
		PolDoklBLImpl<PolSklad> bl = getPolDoklBL();
		ParamProvider pp = bl.getUctoProject().getParamProvider();
		// Items whose document has movement type "typPohybuSklad.prijemPoFak" are never editable
		// here, whatever the checks below return.
		boolean bIsEditable = !"typPohybuSklad.prijemPoFak".equals(pol.getDoklSklad().getTypPohybuSkladK());
		try {
			// Because && binds tighter than ||, this reads: new item, or (prijem and prijemka bez
			// vazby), or (the SARZE_EDITOVATELNE_NA_ROZPADU_SADY parameter is true and the item is
			// a vydejka s vazbou rozpadu sady). A persistent prijem item without a link therefore
			// stays editable. Database errors are rethrown as a runtime exception with a localized
			// message.
			bIsEditable &= !pol.isPersistent() || bl.isTypPohybuPrijem(pol) && bl.isPrijemkaBezVazby(pol) || pp.isTrue(ParamConstants.Parameter.SARZE_EDITOVATELNE_NA_ROZPADU_SADY)
					&& bl.isVydejkaSVazbouRozpaduSady(pol);
			return bIsEditable;
		} catch (WSDaoException e) {
			String msg = getPolDoklBL().getMessage("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází.");
			throw new WSBusinessRTException(msg, e);
		}
	};

	@Override
    protected boolean canBeVisibleDatVyroby(PolSklad pol) {
    	// Visible only when the project supports sarze and the item's own typPohybuK is
    	// "typPohybu.prijem".
    	return getUctoProject().isSarzeSupported() && "typPohybu.prijem".equals(pol.getTypPohybuK()); 
    }
	
	@Override
	protected boolean canEditableTypCenyDph(PolSklad pol) {
		return false;
	}
	
	/*
	 * Umožnit měnit cenu i po zdroji pro fakturu u příjmky
	 */
	@Override
	public boolean canEditableCenaMj(PolSklad pol) {
		// && binds tighter than ||, so a manually priced item is editable whenever the base rule
		// allows, while a zdrojProFak item also needs a prijem movement type.
		return super.canEditableCenaMj(pol) &&
				(pol.isCenyRucne() || pol.isZdrojProFak() && isPrijemka(pol));
	}
	
	private boolean isPrijemka(PolSklad pol) {
		// A null item yields false instead of reaching the BL.
		return pol != null && getPolDoklBL().isTypPohybuPrijem(pol);
	}
	
	
	@Override
	protected boolean canEditableMnozstvi(PolSklad pol) {
		// Quantity can be changed only before the item is first saved.
		return !pol.isPersistent() && super.canEditableMnozstvi(pol);
	}
	
	@Override
	protected boolean canEditableSklad(PolSklad pol) {
		return !pol.isPersistent() && super.canEditableSklad(pol);
	}
	
	@Override
	protected boolean canEditableCenik(PolSklad pol) {
		return !pol.isPersistent() && super.canEditableCenik(pol);
	}
	
	@Override
	protected void refreshCenyMjComponents(PolSklad pol) {
		super.refreshCenyMjComponents(pol);
		// cenaMjPoriz and cenaMjNakl share one rule, so they always switch together.
		boolean editable = canEditableCenaMjPoriz(pol);
		setEditable(editable, "cenaMjPoriz");
		setEditable(editable, "cenaMjNakl");
	}
		
	/*
	 * Poriz/naklad lze menit jen na prijemce s pravem na zmenu ceny
	 */
	public boolean canEditableCenaMjPoriz(PolSklad pol) {
		int formId = getVoBL().getFormInfo().getId();
		// Adds two conditions to canEditableCenaMj: a prijem movement type and the SlevaZmenaCeny
		// privilege checked against the current form's id.
		return canEditableCenaMj(pol) && isPrijemka(pol) &&
				getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(formId, UctoPristPravaFeatures.SlevaZmenaCeny);
	}
	
	public boolean canEditableCenaMjNakl(PolSklad pol) {
		return canEditableCenaMjPoriz(pol);
	}
	
	@Override
	public boolean canEnableMj(PolSklad pol) {
		boolean enableMj = super.canEnableMj(pol);
		// Only transient items may get a different unit of measure.
		return enableMj && pol.isTransient();
	}

	/*
	 * Umožnit měnit ceny i u faktury, která vznikla z příjmky
	 */	
	@Override
	protected boolean canEditableZaklMenaComponents(PolSklad pol) {
		return super.canEditableZaklMenaComponents(pol) && pol.isZdrojProFak() && isPrijemka(pol);
	}
	
	@Override
	protected boolean canEditableCiziMenaComponents(PolSklad pol) {
		return super.canEditableCiziMenaComponents(pol) && pol.isZdrojProFak() && isPrijemka(pol);
	}
	
	@Override
	protected boolean canEditableKopZklMd(PolSklad pol) {
		PolDoklBL<PolSklad> polDoklBL = getPolDoklBL();
		boolean typPohybuVydej = polDoklBL.isTypPohybuVydej(pol);
		// Combines the inherited canEditableKopZklDal rule with a vydej movement type for the
		// item.
		return super.canEditableKopZklDal(pol) && typPohybuVydej;
	}
	
	@Override
	protected boolean canEditableKopZklDal(PolSklad pol) {
		PolDoklBL<PolSklad> polDoklBL = getPolDoklBL();
		boolean typPohybuPrijem = polDoklBL.isTypPohybuPrijem(pol);
		return super.canEditableKopZklDal(pol) && typPohybuPrijem;
	}	
	
	@Override
	protected boolean isHlavniSklSupported() {
		return true;
	}
	
	private void setEnabledFieldsForEditation(PolSklad polSklad) {
		LOG.trace("setEnabledFieldsForEditation({})", polSklad);

		// bEdit and bIsTransient are computed once and reused by the rules below.
		boolean bEdit = isEditationEnabled(polSklad);
		boolean bIsTransient = !polSklad.isPersistent();
		
		setEditable(canEditableSarze(polSklad), "sarze");
		setEditable(canEditableExpirace(polSklad), "expirace");
		setEditable(canEditableDatTrvan(polSklad), "datTrvan");
		
		// These five fields open only for items not yet persisted.
		setEditable(bIsTransient, "mnozMj", "cenik", "sklad", "baleniId", "mnozBaleni");
		setEditable((bEdit && bIsTransient), "datVyroby");
		
		PolSkladBLImpl polSkladBL = (PolSkladBLImpl)getVoBL();
		// cenaMjProdej is hidden when the BL reports price change unsupported for this item, and
		// when shown it is editable only if editation is enabled.
		boolean zmenaCenyMjProdejSupported = polSkladBL.isZmenaCenyMjProdejSupported(polSklad);
		setVisible(zmenaCenyMjProdejSupported, "cenaMjProdej");
		setEditable((bEdit && zmenaCenyMjProdejSupported), "cenaMjProdej");
	}
}
