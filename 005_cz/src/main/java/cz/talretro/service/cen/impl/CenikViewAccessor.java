/*
 * Adds view-only restrictions to the shared price-list accessor: stock totals and sada are
 * read-only.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.api.ApiHelper;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.cen.CenikView;

/**
 * accessor (MVC business logic) k CenikView
 * @see cz.talretro.vo.cen.CenikView
 * 
 */
public class CenikViewAccessor extends
		CenikAbstractAccessor<CenikView> {

	public CenikViewAccessor(WSValueObjectBL<CenikView> cenikBL) {
		super(cenikBL);
	}

    @Override
    protected void initDefaults() {
        super.initDefaults();
        setEditable(false, new String[]{"sumPozadavkyMj", "sumDostupMj",
        		"sumStavMj", "sumRezerMj", "sada"});
        // Under API v2 the base prices with and without VAT are editable and the combined cenaZakl
        // is hidden, and the reverse holds otherwise.
        setEditable(ApiHelper.isV2(), new String[]{"cenaZaklBezDph", "cenaZaklVcDph"});
        setVisible(!ApiHelper.isV2(), "cenaZakl");
    }

}
