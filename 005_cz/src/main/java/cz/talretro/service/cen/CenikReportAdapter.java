/*
 * Interface for reporting on Cenik items that also extends the DphCalculatorForCenikPrint contract
 * for Cenik. It reads Kusovnik and Poplatek records, either for an item or for its CenikView, a
 * master Kusovnik, and a purchase price by item id. Each lookup declares a data-access exception.
 */
package cz.talretro.service.cen;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoReportAdapter;
import cz.talretro.service.ifaces.DphCalculatorForCenikPrint;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.CenikView;
import cz.talretro.vo.cen.Kusovnik;
import cz.talretro.vo.cen.Poplatek;

import java.util.List;

public interface CenikReportAdapter extends UctoReportAdapter<Cenik>,
		DphCalculatorForCenikPrint<Cenik> {
	List<Kusovnik> findKusovnikyForCenik(Cenik c) throws WSDaoException;
	List<Kusovnik> findKusovnikyForCenikView(CenikView cv) throws WSDaoException;
	Kusovnik findMasterKusovnik(Cenik c) throws WSDaoException;
	/**
	 * Keyed by a numeric item id rather than a Cenik, and declares the localized data-access
	 * exception.
	 */
	double findNakupCena(int idZbozi) throws WSDaoLocalizedException;
	List<Poplatek> findPoplatkyForCenikView(CenikView cv) throws WSDaoException;
	List<Poplatek> findPoplatkyForCenik(Cenik c) throws WSDaoException;
}
