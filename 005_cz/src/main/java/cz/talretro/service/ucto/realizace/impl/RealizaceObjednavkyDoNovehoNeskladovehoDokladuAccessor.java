/*
 * Form-state logic for realizing into a new non-stock document. It adds the stock document type,
 * received number and due date fields, all hidden and locked by default. A change of typDokl runs
 * the parent's refreshes first and then shows or hides these three together, each visible and
 * editable exactly when typDokl is set.
 */
package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyDoNovehoNeskladovehoDokladu;

public class RealizaceObjednavkyDoNovehoNeskladovehoDokladuAccessor<T extends RealizaceObjednavkyDoNovehoNeskladovehoDokladu> extends RealizaceObjednavkyDoNovehoDokladuAccessor<T> {

	public RealizaceObjednavkyDoNovehoNeskladovehoDokladuAccessor(WSValueObjectBL<T> voBL) {
		super(voBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();

		setVisible(false, "typDoklSkl");
		setVisible(false, "cisDosle");
		setVisible(false, "datSplat");
		setEditable(false, "typDoklSkl");
		setEditable(false, "cisDosle");
		setEditable(false, "datSplat");
	}

	@Override
	public void propertyChangeTypDokl(T realizace) throws WSBusinessException {
		// The parent's refreshes for stock documents, variable symbol and request generation run
		// before the three added fields.
		super.propertyChangeTypDokl(realizace);
		refreshTypDoklSkl(realizace);
		refreshCisDosle(realizace);
		refreshDatSplat(realizace);
	}

	public void refreshTypDoklSkl(T realizace) {
		setVisible(realizace.getTypDokl() != null, "typDoklSkl");
		setEditable(realizace.getTypDokl() != null, "typDoklSkl");
	}

	public void refreshCisDosle(T realizace) {
		setVisible(realizace.getTypDokl() != null, "cisDosle");
		setEditable(realizace.getTypDokl() != null, "cisDosle");
	}

	public void refreshDatSplat(T realizace) {
		setVisible(realizace.getTypDokl() != null, "datSplat");
		setEditable(realizace.getTypDokl() != null, "datSplat");
	}

}
