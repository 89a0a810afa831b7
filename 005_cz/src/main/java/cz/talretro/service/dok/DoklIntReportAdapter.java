package cz.talretro.service.dok;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.dok.impl.ZapoctyInfo;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.VazbaDokl;

import java.util.Calendar;
import java.util.List;

/**
 * Report adapter pro interní doklady
 */
public interface DoklIntReportAdapter extends DokladReportAdapter<DoklInt>{


	/**
	 * Pro zadané číslo dokladu a datum načte informace o zápočtech
	 * @param cisloDokladu Číslo dokladu
	 * @param datum Datum
	 * @param prijate Příznak přijatých dokladů
	 * @return Informace o zápočtech
	 * @throws WSDaoException Hází, pokud není možné doklady načíst
	 */
	List<ZapoctyInfo> readZapoctyInfo(String cisloDokladu, Calendar datum, boolean prijate) throws WSDaoException;

	/**
	 * Pro zadané číslo dokladu a datum vrátí součet započtených částek
	 * @param cisloDokladu Číslo dokladu
	 * @param datum Datum
	 * @return Součet započtení
	 * @throws WSDaoException Hází, pokud není možné doklady načíst
	 */
	double readSumZapocteno(String cisloDokladu, Calendar datum) throws WSDaoException;

	/**
	 * Pro zadané číslo dokladu a datum vrátí součet započtení závazků
	 * @param cisloDokladu Číslo dokladu
	 * @param datum Datum
	 * @return součet započtení
	 * @throws WSDaoException Hází, pokud není možné doklady načíst
	 */
	double readSumZapoctenoZavazky(String cisloDokladu, Calendar datum) throws WSDaoException;

	/**
	 * Uses the same number and date keys as readSumZapocteno. The result is a difference, so
	 * callers should not assume it is non-negative.
	 */
	double getRozdilZapoctenoZavazkyPohledavky(String cisloDokladu, Calendar datum) throws WSDaoException;

	/**
	 * Vrací vazby daného interního dokladu na uhrazené doklady
	 * @param doklad Doklad, pro nějž se hledají vazby
	 * @return Výčet vazeb na uhrazené doklady
	 */
	List<VazbaDokl> readUhrazeneDoklady(DoklInt doklad) throws WSDaoException;

	/**
	 * Hledá uhrazenou fakturu
	 * @param idDokladu ID dokladu
	 * @return Uhrazená faktura
	 */
	DoklFak findUhrazenouFakturu(int idDokladu) throws WSDaoException;

	/**
	 * Continue with the returned DoklInt. The signature does not promise it is the same instance
	 * as the argument.
	 */
	DoklInt loadVazby(DoklInt doklInt) throws WSDaoException;
	
	/**
	 * Whether the paid-documents section prints is decided from the report descriptor, not from
	 * document data.
	 */
	boolean isShowUhrazeneDoklady(WSReportDescriptor desc);

	/**
	 * Vrátí text s uhrazenými doklady
	 */
	String getPodleParagrafuString(DoklInt doklad, WSBundle bundle, String resolver);
}
