package cz.talretro.service.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.cen.CenikReportAdapter;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;

import java.util.List;

/**
 * Report adapter pro obchodní doklady
 *
 */
public interface DoklObchReportAdapter extends DokladReportAdapter<DoklObch> {

	/**
	 * Načte položky dokladu pro zadaný výrobní příkaz
	 * @param idVP ID výrobního příkazu
	 * @return Výčet položek výrobního příkazu
	 */
	List<PolDokl> getPolDoklForVyrobniPrikaz(int idVP) throws WSDaoException;

	/**
	 * Načte položky dokladu pro zadaný výrobní příkaz
	 * @param vyrobniPrikaz Výrobní příkaz
	 * @return Výčet položek výrobního příkazu
	 */
	List<PolDokl> getPolDoklForVyrobniPrikaz(Doklad vyrobniPrikaz) throws WSDaoException;

	/**
	 * Vrátí report adaptér ceníku pro výrobní příkaz
	 * @return Instance adaptéru pro výrobní příkaz
	 */
	CenikReportAdapter getCenikReportAdapterForVyrobniPrikaz();
}
