package cz.talretro.service.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoReportAdapter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.MzdSlozInfo;
import cz.talretro.vo.mzdy.MzdovyListInfo;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.SlevaSpFirmaPrehledInfo;
import cz.talretro.vo.mzdy.VymerZakladInfo;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * Číselníky, výpočtové metody apod. pro účetnictví jsou sice z větší části
 * stejné, ale trochu se liší i tam. Věci specifické pro mzdy implementuje tento
 * reportAdpater.
 */
public interface AktualMzdyReportAdapter<T extends AktualMzdy> extends UctoReportAdapter<T> {


	/**
	 * Vybere Vymeroval zaklady zadany za mesic v neni uplne treba z pohledu
	 * reportu ale spise kvuli stat hlaseni, kdy pro nektere zalohy je vymereni
	 * zakladu schovane v mzd. slozce.
	 *
	 * @param rok
	 * @param mesic
	 * @return
	 */
	public double getSouhrnVymerZakladu(int rok, int mesic) throws WSDaoException;

	/**
	 * Testovací tisk není závislý na druhu mzdového výkazu, proto musí umět v
	 * jednom tisku použít více druhů.
	 *
	 * @param aktualMzdy
	 * @return
	 * @throws WSDaoException
	 */
	public List<VymerZakladInfo> readDataForSocPrehledPojZakl(Collection<AktualMzdy> aktualMzdy) throws WSDaoException;


	/**
	 * Takes generic value objects rather than AktualMzdy, so a caller may pass a mixed selection
	 * and the implementation has to cope with whatever types arrive.
	 */
	public List<MzdSlozInfo> readDataForNemocenskaMesicni(Collection<WSValueObject> aktualMzdy) throws WSDaoException;

	/**
	 * Returns the MzdSloz items that getDatumDovolenaOd and getDatumDovolenaDo are meant to take,
	 * one at a time.
	 */
	public List<MzdSloz> readDataForDovolenaMesicni(Collection<WSValueObject> aktualMzdy) throws WSDaoException;

	/**
	 * Takes one MzdSloz and pairs with getDatumDovolenaDo; the two together give the range for
	 * that single item.
	 */
	public Calendar getDatumDovolenaOd(MzdSloz dovolena);

	public Calendar getDatumDovolenaDo(MzdSloz dovolena);

	/**
	 * Vraci data pro přehled slev na SP. Kolekce <code>entities</code> obsahuji
	 * libovolne objekty. Vysledkem je kolekce zaznamu, ktere se tisknou jako
	 * tabulka.
	 * <p/>
	 * Jednotlive objekty mohou byt:
	 * <ol>
	 * <li>{@link cz.talretro.vo.mzdy.PracPom},</li>
	 * <li>{@link cz.talretro.vo.mzdy.PracPomHlav} a jeho subclassy,</li>
	 * <li>{@link cz.talretro.vo.mzdy.AktualMzdy},</li>
	 * <li>{@link VymerZaklad}.</li>
	 * </ol>
	 * <p/>
	 * Z druhych trech typu se vsechny vybrane objekty vezmou jako PracPom a
	 * vyradi se ty, ktere by nemely byt zahrnuty.
	 *
	 * @param entities
	 * @return
	 * @throws WSBusinessException
	 */
	public List<SlevaSpFirmaPrehledInfo> readDataPrehledSlevaSp(Collection<WSValueObject> entities) throws WSBusinessException;

	/**
	 * Vytvorit data pro polozku v mzdovem listu, ktere nejsou ve
	 * {@link cz.talretro.vo.mzdy.AktualUcetMzdy}.
	 *
	 * @return Seznam datovych object.
	 */
	public List<MzdovyListInfo> createSpecialDataForMzdovyList(Osoba osoba, int rok, String druhVypoctu)
			throws WSDaoException;

}
