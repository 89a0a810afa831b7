package cz.talretro.service.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.dok.impl.SumaceUhradCelkemInfo;
import cz.talretro.service.dok.impl.SumaceUhradInfo;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.FormaUhrady;

import java.util.Collection;
import java.util.List;

/**
 * Report adapter pro faktury.
 *
 */
public interface DoklFakReportAdapter<T extends DoklFak> extends DokladReportAdapter<T>{

	/**
	 * Spočítá sumu vazeb záloh faktury
	 * @param doklId id dokladu
	 * @return Součet vazeb
	 * @throws WSDaoException Hází, pokud při načítání vazeb došlo k chybě
	 */
	Double getSumVazebZdd(int doklId) throws WSDaoException;

	/**
	 * Vrátí výčet forem úhrady zadaného dokladu.
	 * @param idDokladu ID dokladu, pro nějž se hledají formy úhrady.
	 * @return Výčet načtených forem úhrady
	 * @throws cz.talretro.dao.WSDaoException Nelze načíst potřebná data
	 */
	List<FormaUhrady> getFormyUhrady(int idDokladu) throws WSDaoException;

	/**
	 * Caption text for the advances and overpayments block of the given invoice.
	 */
	String getZalohyPreplatkyTitleString(DoklFak doklFak);

	/**
	 * Value text shown next to the caption from getZalohyPreplatkyTitleString for the same
	 * invoice.
	 */
	String getZalohyPreplatkyNumberString(DoklFak doklFak);

	/**
	 * Vypočítá sumy úhrad pro jednotlivé formy úhrady
	 * @return Kolekce sum pro jednotlivé formy úhrady
	 */
	Collection<SumaceUhradInfo> createSumaceUhrad(WSReportImpl report) throws WSDaoException;

	/**
	 * Vypočítá sumy úhrad zvlášť pro každou měnu
	 * @return Kolekce sum pro jednotlivé měny
	 */
	Collection<SumaceUhradCelkemInfo> createSumaceUhradProMeny(WSReportImpl report) throws WSDaoException;
}
