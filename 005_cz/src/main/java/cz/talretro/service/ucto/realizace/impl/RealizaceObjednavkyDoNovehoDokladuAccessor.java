/*
 * Form-state logic for realizing an order into a new document. Document type and variable symbol
 * start hidden and locked. Choosing an input document reveals the type, and choosing a type
 * reveals the variable symbol and re-evaluates the stock-document and request-generation options.
 */
package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyDoNovehoDokladu;

public abstract class RealizaceObjednavkyDoNovehoDokladuAccessor<T extends RealizaceObjednavkyDoNovehoDokladu> extends RealizaceObjednavkyAccessor<T> {

	public RealizaceObjednavkyDoNovehoDokladuAccessor(WSValueObjectBL<T> voBL) {
		super(voBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();

		setVisible(false, "typDokl");
		setVisible(false, "varSym");
		setEditable(false, "typDokl");
		setEditable(false, "varSym");
	}

	public void propertyChangeTypDokl(T realizace) throws WSBusinessException {
		refreshZahrnoutSkladoveDoklady(realizace);
		refreshVarSym(realizace);
		refreshGenerovatPozadavky(realizace);
	}

	@Override
	public void propertyChangeInputDocument(T realizace) throws WSBusinessException {
		// The parent runs first, so the shared fields are refreshed before the type field.
		super.propertyChangeInputDocument(realizace);
		refreshTypDokl(realizace);
	}

	public void refreshTypDokl(T realizace) {
		final boolean isInputDocumentNotNull = realizace.getInputDocument() != null;
		setVisible(isInputDocumentNotNull, "typDokl");
		setEditable(isInputDocumentNotNull, "typDokl");
	}

	public void refreshVarSym(T realizace) {
		// Shown and editable exactly when typDokl is set.
		setVisible(realizace.getTypDokl() != null, "varSym");
		setEditable(realizace.getTypDokl() != null, "varSym");
	}

}
