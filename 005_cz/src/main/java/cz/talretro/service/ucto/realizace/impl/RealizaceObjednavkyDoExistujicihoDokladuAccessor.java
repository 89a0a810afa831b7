/*
 * Form-state logic for realizing an order into an existing document, adding the output document on
 * top of the shared accessor. A change of output document refreshes its own field first and then
 * the request-generation option.
 */
package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyDoExistujicihoDokladu;

public class RealizaceObjednavkyDoExistujicihoDokladuAccessor<S extends Doklad, T extends RealizaceObjednavkyDoExistujicihoDokladu<S>> extends RealizaceObjednavkyAccessor<T> {

	public RealizaceObjednavkyDoExistujicihoDokladuAccessor(WSValueObjectBL<T> voBL) {
		super(voBL);
	}

	public void propertyChangeOutputDocument(T realizace) throws WSBusinessException {
		refreshOutputDocument(realizace);
		refreshGenerovatPozadavky(realizace);
	}

	public void refreshOutputDocument(T realizace) {
		// The output selector is shown and editable only while both documents are unset. For
		// example, an input set with output null hides and locks it.
		final boolean isInputDocumentNull = realizace.getInputDocument() == null;
		final boolean isOutputDocumentNull = realizace.getOutputDocument() == null;
		final boolean isVisibleAndEditable = isInputDocumentNull && isOutputDocumentNull;

		setVisible(isVisibleAndEditable, "outputDocument");
		setEditable(isVisibleAndEditable, "outputDocument");
	}

}
