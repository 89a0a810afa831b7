/*
 * Shared form-state logic for order realization. The three option fields start hidden and locked
 * and are re-evaluated when the input document changes. Each refresh sets visibility and
 * editability to the same value, so a field is either shown and editable or hidden and locked.
 * Relevance is decided by the business layer, cast to RealizaceObjednavkyBLImpl, so voBL must be
 * an instance of that class.
 */
package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavky;

public abstract class RealizaceObjednavkyAccessor<T extends RealizaceObjednavky> extends UctoAccessor<T> {

	public RealizaceObjednavkyAccessor(WSValueObjectBL<T> voBL) {
		super(voBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();

		setVisible(false, "generovatPozadavky");
		setVisible(false, "odpocetZaloh");
		setVisible(false, "zahrnoutSkladoveDoklady");
		setEditable(false, "generovatPozadavky");
		setEditable(false, "odpocetZaloh");
		setEditable(false, "zahrnoutSkladoveDoklady");
	}

	public void propertyChangeInputDocument(T realizace) throws WSBusinessException {
		// The input field is refreshed first; the two option refreshes then ask the business layer
		// using the current input document.
		refreshInputDocument(realizace);
		refreshOdpocetZaloh(realizace);
		refreshZahrnoutSkladoveDoklady(realizace);
	}

	public void refreshInputDocument(T realizace) {
		// The selector stays visible and editable only while no input document is chosen. For
		// example, null shows it, and a set document hides and locks it.
		final boolean isObjednavkaNull = realizace.getInputDocument() == null;
		setVisible(isObjednavkaNull, "inputDocument");
		setEditable(isObjednavkaNull, "inputDocument");
	}

	public void refreshOdpocetZaloh(T realizace) {
		final boolean isRelevant = ((RealizaceObjednavkyBLImpl) voBL).isOdpocetZalohRelevant(realizace);
		setVisible(isRelevant, "odpocetZaloh");
		setEditable(isRelevant, "odpocetZaloh");
	}

	public void refreshZahrnoutSkladoveDoklady(T realizace) {
		final boolean isRelevant = ((RealizaceObjednavkyBLImpl) voBL).isSkladoveDokladyRelevant(realizace);
		setVisible(isRelevant, "zahrnoutSkladoveDoklady");
		setEditable(isRelevant, "zahrnoutSkladoveDoklady");
	}

	/**
	 * This is not part of propertyChangeInputDocument; subclasses call it after the document type
	 * or the output document changes.
	 */
	public void refreshGenerovatPozadavky(T realizace) throws WSBusinessException {
		final boolean isRelevant = ((RealizaceObjednavkyBLImpl) voBL).isGenerovatPozadavkyRelevant(realizace);
		setVisible(isRelevant, "generovatPozadavky");
		setEditable(isRelevant, "generovatPozadavky");
	}

}
