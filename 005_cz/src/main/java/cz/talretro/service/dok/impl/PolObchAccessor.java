/*
 * Controls whether order-item (PolObch) fields are enabled and editable, with most of the logic
 * around reservation. The reservation flag depends on three things: whether the price-list entry
 * is a stock item, the reservation mode in the settings valid on the issue date, and, in manual
 * mode, a quantity read through PolObchBLImpl. During initialization that expensive read is
 * deferred by marking rezervovat for refresh, and refreshExpensiveProperties completes it later.
 * The term-date fields follow the item type and the copy-term flag.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.nast.Nastaveni;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolObchAccessor extends PolDoklAccessor<PolObch> {

	static final Logger LOG = LoggerFactory.getLogger(PolObchAccessor.class);

	public PolObchAccessor(UctoBLImpl<PolObch> polDoklBL) {
		super(polDoklBL);
	}

	@Override
	public void propertyChangeId(PolObch pol) {
		LOG.trace("propertyChangeId(pol={})", pol);
		
		super.propertyChangeId(pol);
		boolean isFirma = pol.getDoklObch().getFirma() != null;
		
		Cenik cenik = pol.getCenik();
		boolean isSkladove = false;
		
		if (cenik != null) {
			isSkladove = cenik.isSkladove();
		}
		// Both reservation fields need a company on the document and a stock price-list entry; a
		// missing price-list entry counts as non-stock.
		boolean isRezervovatEditable = isFirma && isSkladove;
		setEnabled(isRezervovatEditable, "rezervovat");
		setEnabled(isRezervovatEditable, "rezervovatMj");
		
		setEditable(false, new String[]{"poplatekParentPolObch", "mnozMjZbyva"});
		setEditable(false, "doklObch");
		// Runs last, so outside initialization its result replaces the rezervovat enabled state
		// set above, without checking the company.
		refreshRezervovatEnabled(pol);
	}

	private void refreshRezervovatEnabled(PolObch pol) {
		// No settings or quantity are read here; rezervovat is only flagged, and
		// refreshExpensiveProperties handles it once initialization ends.
		if (isInitialization()) {
			addExpensivePropertyNeedRefresh("rezervovat");
			return;
		}
		try {
			// Settings are taken for the item's issue date; DAO failures surface as the unchecked
			// WSBusinessRTException.
			Nastaveni nastaveni = getUctoProject().getNastaveni(pol.getDatVyst());

			boolean bEnabled = false;
			if ( pol.getCenik() != null ) {
				bEnabled = pol.getCenik().isSkladove();
			}

			// Manual mode also requires a positive reservable quantity; for example, a stock item
			// with 0 reservable gets rezervovat disabled. Other modes look only at the stock flag.
			if ( "rezimRezervaci.rucni".equals(nastaveni.getRezimRezervaciK()) ) {
				bEnabled = bEnabled && ((PolObchBLImpl) getVoBL()).readMoznoRezervovat(pol) > 0;
			}

			setEditable(bEnabled, "rezervovat");
			setEnabled(bEnabled, "rezervovat");

		} catch (WSDaoException e) {
			throw new WSBusinessRTException(e);
		}
	}

	public void propertyChangeRezervovat(PolObch pol) {
		LOG.trace("propertyChangeRezervovat(pol={})", pol);
		
		// A null item is treated as not reserving, so rezervovatMj becomes non-editable.
		boolean rezervovat = pol != null ? pol.isRezervovat() : false;
		setEditable(rezervovat, "rezervovatMj");
	}

	public void propertyChangeCenik(PolObch pol) {
		LOG.trace("propertyChangeCenik(pol={})", pol);
		
		refreshRezervovatEnabled(pol);
	}

	@Override
	public void propertyChangeSklad(PolObch pol) {
		LOG.trace("propertyChangeSklad(pol={})", pol);
		
		refreshRezervovatEnabled(pol);
	}

	@Override
	protected void refreshExpensiveProperties(PolObch pol) {
		// Runs the refresh only if initialization deferred it.
		if (containsExpensivePropertyNeedRefresh("rezervovat")) {
			refreshRezervovatEnabled(pol);
		}
	}

	public void propertyChangeKopDatTermin(PolObch pol ,//
			WSPropertyState  oldPropState, WSPropertyState newPropState) {
		
		boolean isTextPol = "typPolozky.text".equals(pol.getTypPolozkyK());

		// datTermin can be typed only on non-text items whose term is not copied from the
		// document.
		setEnabled(!isTextPol && !pol.isKopDatTermin(), "datTermin");
	}


	/**
	 * Nastaví dostupnost kopírování termínu a termínu podle typu položky.
	 */
	@Override public void refreshAccessibilityForUctoPanel(PolObch pol) {
		super.refreshAccessibilityForUctoPanel(pol);
		final boolean isTextPolozka = "typPolozky.text".equals(pol.getTypPolozkyK());
		
		setEnabled(!isTextPolozka, "kopDatTermin");
		setEnabled(!isTextPolozka && ! pol.isKopDatTermin(), "datTermin");
	}

	@Override
	protected boolean isHlavniVfPfPoSupported() {
		return true;
	}

}
