/*
 * Decides which fields of an invoice item can be edited or enabled, on top of the generic
 * document-item accessor. Most canEditable* overrides AND the parent's answer with invoice-level
 * blocks: the document is paid, has an auxiliary document, was sent to EET, or is under personal
 * VAT adjustment, or the item is not a stock source. Document state is read through the
 * DoklFakBLImpl reached from the PolFakBLImpl that createAccessor passes in. The property-change
 * handlers let the parent process the change first and then recompute accessibility.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.dok.PolFak;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolFakAccessor extends PolDoklAccessor<PolFak> {
    static final Logger LOG = LoggerFactory.getLogger(PolFakAccessor.class);

    public PolFakAccessor(UctoBLImpl<PolFak> polFakBL) {
        super(polFakBL);
    }

    @Override
	protected void initDefaults()
	{
		super.initDefaults();
		// After the parent's defaults, the owning invoice, the prodejka flag (copied from the
		// document in PolFakBLImpl.initPolDoklDefaultsFromDoklad) and vyrobniCislaOk start as
		// read-only.
		setEditable(false, new String[] {"doklFak", "prodejka", "vyrobniCislaOk"});
	}
	
	@Override
	public void propertyChangeTypPolozkyK(PolFak pol, WSPropertyState oldPropState, WSPropertyState newPropState)
	{
	    LOG.trace("propertyChangeTypPolozkyK(pol={}, oldPropState={}, newPropState={})", pol, oldPropState, newPropState);
		super.propertyChangeTypPolozkyK(pol, oldPropState, newPropState);
		// The parent must apply the new item type first, because the accessibility refresh reads
		// the updated item.
		refreshTypPolozkyAccessibility(pol);
	}
	
	@Override
	public void propertyChangeCenik(PolFak pol, WSPropertyState oldPropState, WSPropertyState newPropState)
	{
	    LOG.trace("propertyChangeCenik(pol={}, oldPropState={}, newPropState={})", pol, oldPropState, newPropState);
		super.propertyChangeCenik(pol, oldPropState, newPropState);
		// sumVedlNaklIntrMen is editable only while the chosen price-list entry is kept in
		// evidence. Clearing the price list (null) locks it again.
		if (pol.getCenik() != null && pol.getCenik().isInEvid()) {
		    setEditable(true, "sumVedlNaklIntrMen");
		} else {
	        setEditable(false, "sumVedlNaklIntrMen");
		}
	}	
	
	public void propertyChangeEetTypPlatbyK(PolFak pol, WSPropertyState oldPropState, WSPropertyState newPropState)
	{
		// Only the enabled state of sazbaDphPuv is refreshed here.
		// PolFakBLImpl.postValEetTypPlatbyK also clears that value when it cannot be edited.
		refreshEnabledSazbaDphPuv(pol);		
	}
	
	public void propertyChangeKopDanEvid(PolFak pol, WSPropertyState oldPropState, WSPropertyState newPropState)
	{
		// danEvidK is enabled exactly when Kopírovat is unchecked, so unchecking Kopírovat turns
		// the field back on.
		setEnabled(!pol.isKopDanEvid(), "danEvidK");
	}
	
	@Override
    protected boolean canEditableSklad(PolFak pol)
    {
        // The warehouse and code follow the stock-source flag; a null item yields false through
        // isZdrojProSkl.
        return isZdrojProSkl(pol) && super.canEditableSklad(pol);
    }
	
	@Override
	protected boolean canEditableKod(PolFak pol)
	{
	    return isZdrojProSkl(pol) && super.canEditableKod(pol);
	}
	
	@Override
    protected boolean canEditableCenik(PolFak pol)
    {
        // The price list locks once the invoice is sent to EET or paid, under personal VAT
        // adjustment, for non-stock-source items, or when an auxiliary document exists; then the
        // parent rule applies.
        return (!isDokladOdeslanEet(pol) && !isDokladUhrazen(pol) && 
                !cannotEditOsobUprava(pol) && 
                isZdrojProSkl(pol) && 
                !hasPomocnyDoklad(pol) && super.canEditableCenik(pol));
    }
	
	@Override
	protected boolean canEditableTypCenyDph(PolFak pol) {
		return (!isDokladUhrazen(pol) && !cannotEditOsobUprava(pol) && 
		        !hasPomocnyDoklad(pol) && super.canEditableTypCenyDph(pol));
	}

	@Override
	public boolean canEditableCenaMj(PolFak pol)
	{
		// The module check only matters in FAP, where the unit price stays editable only for
		// stock-source items; other modules skip it.
		return (!isDokladUhrazen(pol) && !cannotEditOsobUprava(pol) && 
		        isZmenaCenyPriVytvorenemSklDokladuEnabled(pol) && 
		        !hasPomocnyDoklad(pol) && super.canEditableCenaMj(pol));
	}

	@Override
    protected boolean canEditableMnozstvi(PolFak pol)
    {
        return (!isDokladUhrazen(pol) && !cannotEditOsobUprava(pol) && 
                isZdrojProSkl(pol) && 
                !hasPomocnyDoklad(pol) && super.canEditableMnozstvi(pol));
    }
	
	@Override
	protected boolean canEditableSleva(PolFak pol)
    {
        return (!isDokladUhrazen(pol) && !cannotEditOsobUprava(pol) && 
                !hasPomocnyDoklad(pol) && super.canEditableSleva(pol));
    }
	
	@Override
	protected boolean canEditableSazbaDph(PolFak pol)
	{
	    return (!isDokladUhrazen(pol) && !cannotEditOsobUprava(pol) && 
	            !hasPomocnyDoklad(pol) && super.canEditableSazbaDph(pol));
	}
	
	@Override
	protected boolean canEditableZaklMenaComponents(PolFak pol)
	{
	    // This check omits the cannotEditOsobUprava condition that the foreign-currency variant
	    // below applies.
	    return (!isDokladUhrazen(pol) && 
	            isZmenaCenyPriVytvorenemSklDokladuEnabled(pol) && 
	            !hasPomocnyDoklad(pol) && super.canEditableZaklMenaComponents(pol));
	}
	
	@Override
	protected boolean canEditableCiziMenaComponents(PolFak pol)
	{
        return (!isDokladUhrazen(pol) && !cannotEditOsobUprava(pol) && 
                isZmenaCenyPriVytvorenemSklDokladuEnabled(pol) && 
                !hasPomocnyDoklad(pol) && super.canEditableCiziMenaComponents(pol));
	}

	@Override
	public boolean canEditableMaDati(PolFak pol)
	{
		// There are three cases. A FAV correction item for KR loss follows account editability. A
		// FAP stock price-list item that is not a stock source is editable only when the settings
		// valid on the issue date do not use stock accounting. Everything else falls back to the
		// parent. DAO errors are rethrown unchecked.
		if (getModul().isFav() && "typPolozky.korekceKRZtrata".equals(pol.getTypPolozkyK())) {
			return canEditableUcty(pol);
		} else if (getModul().isFap() && pol.getCenik() != null && pol.getCenik().isSkladove() && !pol.isZdrojProSkl()) {
			try {
				return !getUctoProject().getNastaveni(pol.getDatVyst()).isSklUcto();
			}
			catch (WSDaoLocalizedException ex) {
				throw new WSBusinessRTException(ex);
			}
		} else {
			return super.canEditableMaDati(pol);
		}
	}
	
	@Override
	public boolean canEditableDal(PolFak pol)
	{
		// For the FAV correction item the Dal side stays locked, so only the debit account can be
		// set.
		if (getModul().isFav() && "typPolozky.korekceKRZtrata".equals(pol.getTypPolozkyK())) {
			return false;
		} else {
			return super.canEditableDal(pol);
        }
	}
	
	@Override
	protected boolean canEditableKopZklMd(PolFak pol)
	{
		// In FAP, bEditable also requires a stock-source item. It is used only when stock
		// accounting is on for the issue date; otherwise the account is always editable. Example:
		// a FAP non-stock item gives true when isSklUcto is false and false when it is true.
		boolean bEditable = (!getModul().isFap() || pol.isZdrojProSkl()) && super.canEditableKopZklMd(pol);
		try {
			if (!getUctoProject().getNastaveni(pol.getDatVyst()).isSklUcto()) {
			    return true;
			} else {
			    return bEditable;
			}
		}
		catch (WSDaoLocalizedException ex) {
			throw new WSBusinessRTException(ex);
		}		
	}
	
	@Override
	public boolean canEditableSarze(PolFak pol)
	{
		// Batch and expiry need a stock-source item that was not sent to EET; the shelf-life and
		// production dates below need only the stock source.
		return super.canEditableSarze(pol) && isZdrojProSkl(pol) && !isDokladOdeslanEet(pol);
	}
	
	@Override
	public boolean canEditableExpirace(PolFak pol)
	{
		return super.canEditableExpirace(pol) && isZdrojProSkl(pol) && !isDokladOdeslanEet(pol);
	}
	
	@Override
	public boolean canEditableDatTrvan(PolFak pol)
	{
		return super.canEditableDatTrvan(pol) && isZdrojProSkl(pol);
	}
	
	@Override
	public boolean canEditableDatVyroby(PolFak pol)
	{
		return super.canEditableDatVyroby(pol) && isZdrojProSkl(pol);
	}
		
	@Override
    protected boolean canEditableSkontoApplicable(PolFak pol)
    {
	    // The item must already belong to an invoice, since getDoklFak() is dereferenced both for
	    // the lock check and for storno.
	    boolean zamceno = getPolDoklBL().getDokladBL().isDokladZamknut(pol.getDoklFak());
	    return (!isDokladUhrazen(pol) && !pol.getDoklFak().isStorno() && 
	            !isDokladOdeslanEet(pol) && !zamceno && !hasPomocnyDoklad(pol) && 
	            super.canEditableSkontoApplicable(pol));
    }
	
	@Override
	public boolean canEnableVyrCis(PolFak pol) {
	    return (super.canEnableVyrCis(pol) && !isDokladUhrazen(pol) && 
	            !cannotEditOsobUprava(pol) && !hasPomocnyDoklad(pol));
	}

	@Override
	protected boolean isHlavniVfPfPoSupported()
	{
		// Main VF/PF/PO codes, like the refinement below, apply only in the FAV and FAP modules.
		return getModul().isFav() || getModul().isFap();
	}

	@Override
	protected boolean isUpresneniVfSupported()
	{
		return getModul().isFav() || getModul().isFap();
	}

	@Override
	protected void refreshEetPoleAccesibility(PolFak pol)
	{
		super.refreshEetPoleAccesibility(pol);
		boolean dokladOdeslanEet = isDokladOdeslanEet(pol);
		// Freezes the EET payment type once the document is sent, matching the veto in
		// PolFakBLImpl.isPropertyChangePossible.
		setEditable(!dokladOdeslanEet, "eetTypPlatbyK");
	}

	@SuppressWarnings({"unchecked"})
	private PolFakBLImpl getPolFakBL()
	{
		// Relies on the accessor's BL being the PolFakBLImpl that created it.
		return (PolFakBLImpl)getVoBL();
	}
	
	private boolean isZdrojProSkl(PolFak pol)
	{
		return pol != null && pol.isZdrojProSkl();
	}
	
	public boolean isDokladUhrazen(PolFak pol)
	{
		// This helper and hasPomocnyDoklad below ask DoklFakBLImpl about the item's owning
		// invoice.
		return getPolFakBL().getDoklFakBL().isDokladUhrazen(pol.getDoklFak());
	}
	
	public boolean hasPomocnyDoklad(PolFak pol)
	{
		return getPolFakBL().getDoklFakBL().hasPomocnyDoklad(pol.getDoklFak());
	}
	
	private boolean cannotEditOsobUprava(PolFak pol)
    {
        if (pol == null) {
            return false;
        }
        // Blocks editing only when the invoice has personal VAT adjustment and is not a no-payment
        // document. Example: osobUpravaDph true and bezUhrad false gives true; with bezUhrad true
        // it gives false.
        return !isDokladBezUhrad(pol) && pol.getDoklFak().isOsobUpravaDph();
    }
	
	private boolean isDokladBezUhrad(PolFak pol) {
	    return getPolFakBL().getDoklFakBL().isDokladBezUhrad(pol.getDoklFak());		
	}
	
	private boolean isZmenaCenyPriVytvorenemSklDokladuEnabled(PolFak pol) {
		// Returns true for every non-FAP module; in FAP it returns true only for stock-source
		// items.
		return (!getModul().isFap() || (getModul().isFap() && isZdrojProSkl(pol)));
	}
}
