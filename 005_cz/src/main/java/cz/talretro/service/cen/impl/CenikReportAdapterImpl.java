/*
 * Serves report data for a price-list item: its direct bill-of-materials entries, master bill of
 * materials, fees and purchase price. Each lookup gets the sibling BL through getVoBL with a form
 * id, casts it to the concrete implementation and delegates to it. Purchase prices are cached by
 * item id in an instance map that is filled on first lookup and not cleared here, so later changes
 * to an item are not seen by this adapter.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.CenikReportAdapter;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.CenikView;
import cz.talretro.vo.cen.Kusovnik;
import cz.talretro.vo.cen.Poplatek;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CenikReportAdapterImpl
               extends UctoReportAdapterImpl<Cenik>
               implements CenikReportAdapter {

    private static final Logger LOG = LoggerFactory.getLogger(CenikReportAdapterImpl.class);
    
    public CenikReportAdapterImpl(WSValueObjectBL voBL) {
        super(voBL);
    }

    @Override
    public List<Kusovnik> findKusovnikyForCenikView(CenikView cenikView) throws WSDaoException {
    	// A null view yields null, while findKusovnikyForCenik yields an empty list for a null
    	// item. Callers must handle both.
    	if (cenikView != null) {
    		Cenik cenik = this.getVoBL().findByPk(cenikView.getId());
    		return findKusovnikyForCenik(cenik);
    	} else {
    		return null;
    	}
    }
    
    @Override
    public List<Kusovnik> findKusovnikyForCenik(Cenik cenik) throws WSDaoException {
    	if (cenik == null) {
    		return new ArrayList<>();
    	}
        // findDirectKusovnikyFor takes a list, so the single item is wrapped in a one-element
        // list.
        final KusovnikBLImpl kusovniBL = (KusovnikBLImpl)this.getVoBL().getVoBL(UctoFormConstants.CEN_KUSOVNIK_ID);
        List<Cenik> ceniky = new ArrayList<>();
        ceniky.add(cenik);
        return kusovniBL.findDirectKusovnikyFor(ceniky); 
    }

    @Override
    public Kusovnik findMasterKusovnik(Cenik cenik) throws WSDaoException {
    	KusovnikBLImpl kusovniBL = (KusovnikBLImpl)this.getVoBL().getVoBL(UctoFormConstants.CEN_KUSOVNIK_ID);
    	return kusovniBL.findMasterKusovnik(cenik);
    }

    // cache
    private Map<Integer,Double> cachePrumCenaTuz = new HashMap<>();
    
    @Override
    public double findNakupCena(int idCenik) throws WSDaoLocalizedException {
    	// A cache hit returns without loading the item from the database.
    	if (cachePrumCenaTuz.containsKey(idCenik)) {
    		return cachePrumCenaTuz.get(idCenik);
    	}
        final CenikBLImpl cenikBL = (CenikBLImpl)this.getVoBL().getVoBL(UctoFormConstants.CEN_AKT_ID);
    	Cenik cenik;
    	
    	// A load failure is rethrown as a localized exception, using the cenikChybaNacitani
    	// message key with a built-in fallback text.
    	try {
    		cenik = cenikBL.findByPk(idCenik);
    	}
    	catch (WSDaoException exc) {
    		final String errMsg = cenikBL.getMessage("cenikChybaNacitani",
    				"Při práci s ceníkem se vyskytla chyba.");
    		throw new WSDaoLocalizedException(errMsg,exc);
    	}

        return findNakupCena(cenik);

    }
    
    /**
     * Also used by the id overload after loading. The item must be non-null, and its per-unit
     * purchase price is cached under its id, so both overloads share entries.
     */
    public double findNakupCena(Cenik cenik) throws WSDaoLocalizedException {
    	if (cachePrumCenaTuz.containsKey(cenik.getId())) {
    		return cachePrumCenaTuz.get(cenik.getId());
    	}
        // nakupni cena za MJ
    	double prumCenaTuz = cenik.getNakupCenaZaMj();
		cachePrumCenaTuz.put(cenik.getId(),prumCenaTuz);
        return prumCenaTuz;
    }

    @Override
    public List<Poplatek> findPoplatkyForCenikView(CenikView cenikView) throws WSDaoException {
        if (cenikView != null) {
            Cenik cenik = this.getVoBL().findByPk(cenikView.getId());
            return findPoplatkyForCenik(cenik);
        } else {
            return null;
        }
    }

    @Override
    public List<Poplatek> findPoplatkyForCenik(Cenik cenik) throws WSDaoException {
        // Fee lookup goes straight to the fee BL, with no null check or caching here.
        final PoplatekBLImpl poplatekBL = (PoplatekBLImpl)this.getVoBL().getVoBL(UctoFormConstants.CEN_POPLATEK_ID);
        List<Poplatek> result = poplatekBL.readPoplatky(cenik);
        return result;
    }
}
