package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.TypDokl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Pomocná třída, generuje interní doklady nákladů a výnosů rozložením částky
 * dokladu.
 * 
 */
public class GenerovaniNakladuVynosuHelper {

	/**
	 * Metoda rozlozi zaklad dokladu rovnym dilem do <code>pocet</code>
	 * internich dokladu s datem vystaveni rovnomerne rozlozenym od datumOd.
	 * 
	 * @param fromDoklad
	 *            - doklad z něhož se vychází
	 * @param datumOd
	 *            - počáteční datum generované řady
	 * @param datumDo
	 *            - koncové datum generované řady.
	 * @param pocet
	 *            - jaký počet dokladů má být vygenerován
	 * @param typDoklInt
	 *            - typ dokladu který má být použit na generované doklady
	 * @param fromDokladBL
	 *            - business logika dokladu, z níž se získá logika interních
	 *            dokladů
	 * @param puvodniRozlozeni
	 *            - list puvodnich vnitrnich dokladu. Doklady z listu se
	 *            postupne odebiraji a pouziji pro generovane doklady; doklady,
	 *            ktere v listu zbydou, se smazou.
	 * @return true, pokud se doklady ulozily, jinak false
	 */
	public boolean generujNakladyAVynosy(Doklad fromDoklad, Calendar datumOd, Calendar datumDo,
			int pocet, TypDokl typDoklInt, DokladBLImpl fromDokladBL, List<DoklInt> puvodniRozlozeni) {
		boolean result = false;

		// The day count is inclusive: from day 1 to day 30 gives 30.
		long rozdilDni = WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR, datumDo, datumOd) + 1;
		// Integer division drops the remainder. With 31 days and pocet 3, the dates fall at +0,
		// +10 and +20. A pocet of 0 throws ArithmeticException.
		final int frekvenceDni = (int) (rozdilDni / pocet);
		final DoklIntBLImpl doklIntBL = (DoklIntBLImpl) fromDokladBL.getVoBL(UctoFormConstants.INT_DOKL_ID);
		List<DoklInt> doklInts = new ArrayList<DoklInt>();
		try {
			for (int i = 0; i < pocet; i++) {
				Calendar datVyst = (Calendar) datumOd.clone();
				// posunu datumVystaven na dalsi datum.
				datVyst.add(Calendar.DAY_OF_YEAR, i * frekvenceDni);
				// Each document gets an equal, unrounded share of the base. For example, 100 split
				// three ways gives 33.333… each.
				double castka = fromDoklad.getSumZklCelkem() / pocet;

				DoklInt doklInt = null;
				// Originals are reused from the front of the caller's list, which is modified.
				// Whatever is left gets deleted.
				if (puvodniRozlozeni != null && !puvodniRozlozeni.isEmpty()) {
					doklInt = puvodniRozlozeni.remove(0);
				}
				doklInt = generujNakladAVynos(doklInt, doklIntBL, fromDoklad, typDoklInt, datVyst,
						castka);
				doklInts.add(doklInt);
			}

			result = doklIntBL.doBusinessTask(new WSBusinessTxTask<Boolean>() {

				public Boolean execute() throws WSBusinessException, WSDaoException {
					VazbaDoklBLImpl vazbaBL = doklIntBL.getVazbyDoklBL();
					// Leftover originals are deleted in the same transaction as the create and
					// update calls.
					if (puvodniRozlozeni != null && !puvodniRozlozeni.isEmpty()) {
						for (DoklInt puvodniDoklInt : puvodniRozlozeni) {
							doklIntBL.delete(puvodniDoklInt);

						}
					}

					for (DoklInt doklInt : doklInts) {
						// Reused documents are only updated. A link to fromDoklad is created only
						// for new documents.
						if (doklInt.isPersistent()) {
							doklIntBL.update(doklInt);
						} else {
							doklIntBL.create(doklInt);
							// novou vytvorenou vazbu ulozim k fromDoklad
							vazbaBL.createVazbuNakladVynos(fromDoklad, doklInt);
						}
					}
					return true;
				}
			});

		} catch (WSBusinessException e) {
			// pri chybe metoda vraci false
		}
		return result;
	}

	/**
	 * Metoda naplni interni doklad udaji z daneho dokladu.
	 * 
	 * @throws WSBusinessException
	 * 
	 */
	private DoklInt generujNakladAVynos(DoklInt doklInt, DoklIntBLImpl doklIntBL,
			Doklad fromDoklad, TypDokl typDoklInt, Calendar datVyst, double castka) throws WSBusinessException {
		Modul fromModul = new Modul(fromDoklad.getModul());
		if (doklInt == null) {
			doklInt = doklIntBL.newVoInstance();
		}

		// Defaults are applied to reused documents as well, before they are refilled.
		doklIntBL.initNewVoDefaults(doklInt);
		doklInt.setDatVyst(datVyst);
		doklIntBL.postValidate("datVyst", null, datVyst, doklInt);

		doklIntBL.fillDokladTypemDokladu(doklInt, typDoklInt);

		doklInt.setStredisko(fromDoklad.getStredisko());
		doklInt.setZakazka(fromDoklad.getZakazka());

		// manually means, that doesnt do anything with polozkyDokladu
		doklInt.setBezPolozek(true);

		doklInt.setSumOsv(castka);

		// The primary account is copied only when the source comes from the module checked by
		// isFav.
		if (fromModul.isFav()) {
			doklInt.setPrimUcet(fromDoklad.getProtiUcet());
		}

		return doklInt;

	}

}
