/*
 * Report-side reads for stock cards, listing the serial numbers still held on a card. The id-based
 * method loads the card through the stock card business logic and delegates to the card-based
 * method. That method filters serial numbers by the card's price-list item and warehouse. In test
 * mode both methods return null rather than an empty list.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.skl.SkladKartaReportAdapter;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;

import java.util.List;

public class SkladKartaReportAdapterImpl extends UctoReportAdapterImpl<SkladKarta> implements SkladKartaReportAdapter {

    private SkladKartaBLImpl skladKartaBL;
    
    public SkladKartaReportAdapterImpl(SkladKartaBLImpl voBL) {
        super(voBL);
        skladKartaBL = voBL;
    }

    @Override
    public List<VyrobniCislo> readVyrobniCislaForSkladKarta(int idSkladKarty) throws WSDaoException {
        if (isTest()) return null;
        
        // The loaded card is passed on unchecked, so the card-based method must receive a card
        // from this lookup.
        SkladKarta skladKarta = skladKartaBL.findByPk(idSkladKarty);
        return readVyrobniCislaForSkladKarta(skladKarta);
    }
    
    /**
     * Vyhledá výrobní čísla na skladové kartě. Podmínkou je, aby výrobní číslo nebylo dosud vydáno žádným dokladem.
     * Vychází se z ceníku a skladu na této skladové kartě.
     * @throws cz.talretro.dao.WSDaoException
     */
    @Override
    public List<VyrobniCislo> readVyrobniCislaForSkladKarta(SkladKarta skladKarta) throws WSDaoException {
        if (isTest()) return null;
        
        VyrobniCisloBLImpl vyrobniCisloBL = (VyrobniCisloBLImpl) getVoBL().getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
        // A serial number counts only if it matches both the card's price-list item and warehouse
        // and has no issuing invoice, internal or stock item set.
        WSFilters.WSFilter filter = WSFilters.and(
                WSFilters.eq("cenik", skladKarta.getCenik()),
                WSFilters.eq("sklad", skladKarta.getSklad()),
                WSFilters.isNull("idPolFakVydej"),
                WSFilters.isNull("idPolIntVydej"),
                WSFilters.isNull("idPolSkladVydej")
        );

        List<VyrobniCislo> result = vyrobniCisloBL.readTO(filter);
        return result;
    }
}
