/*
 * Declares the report adapter for stock cards, adding two lookups of serial numbers for a card.
 */
package cz.talretro.service.skl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoReportAdapter;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;

import java.util.List;

public interface SkladKartaReportAdapter extends UctoReportAdapter<SkladKarta> {

    /**
      Nacte seznam vyrobnich cisel pro zadanou skladovou kartu.
     */
    List<VyrobniCislo> readVyrobniCislaForSkladKarta(int skladKartaId) throws WSDaoException;

    /**
     * Overload that takes the card object instead of its id.
     */
    List<VyrobniCislo> readVyrobniCislaForSkladKarta(SkladKarta skladKarta) throws WSDaoException;

}
