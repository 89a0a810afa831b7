package cz.talretro.service.dok.impl.smlouvy;

import cz.talretro.dao.dok.SmlouvaDao;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.PolSmlouvyBLImpl;
import cz.talretro.service.dok.impl.SmlouvaBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.Smlouva;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ValorizaceSmluvHelper {

	private UctoProject uctoProject;

	public ValorizaceSmluvHelper(final UctoProject uctoProject) {
		this.uctoProject = uctoProject;
	}

	/**
	 * Metoda valorizuje smlouvy daneho roku v dane firme podle zadanych kriterii. Pri valorizaci se provadi následující kroky:
	 * Ke vsem polozkam se smlouvami, ktere se budou valorizovat, se ziska jeste jejich valorizace, pokud jiz existuje.
	 * Pokud neexistuje, vytvori se a k polozce se navaze jako valorizovana. Puvodni polozce se nastavi platnost do data, ktere 
	 * je mensi o jeden den nez datum prvni platnosti z valorizace. Hodnoty valorizacni polozky se prepocitaji podle procenta 
	 * zlepeseni. Smlouvy s danymi polozkami se aktualizuji.
	 * Vrati se pocet smluv, ktere se podarilo zvalorizovat.
	 * 
	 * @param rok
	 * @param smlouvyIds
	 * @param smlouvaFormId
	 * @param procentoValorizace
	 * @return int - pocet zvalorizovanych smluv
	 * @throws WSBusinessException 
	 */
	public int valorizujSmlouvy(int rok, List<Integer> smlouvyIds, int smlouvaFormId, double procentoValorizace) throws WSBusinessException {
		WSBaseService service = null;
		SmlouvaBLImpl smlouvaBL = null;
		PolSmlouvyBLImpl polSmlouvyBL = null;
		
		try {
			service = new WSBaseService(smlouvaFormId, null, uctoProject);
			smlouvaBL = (SmlouvaBLImpl) service.getMasterVoBL();
			polSmlouvyBL = smlouvaBL.getPolSmlouvyBL();
			uctoProject.getUcetniObdobi(smlouvaBL.getSessionManager());
			
			// zjistim ty polozky ke zvalorizovani
			SmlouvaDao dao = new SmlouvaDao(smlouvaBL.getDao()); 
			List<PolSmlouvy> polozkyKValorizaci = dao.readPolozekySmluvProValorizaci(rok, smlouvyIds, smlouvaBL.getTypPohybuK());
			Set<Smlouva> valorizovaneSmlouvy = new HashSet<Smlouva>();
			
			// vsechny polozky ke zvalorizovani, je zde otazka jak rozobrat intervaly (pokud na jedne polozce jsou kaluza valorizaci s nesouvislymi mesici nebo se prekryvaji intervaly)
			if (polozkyKValorizaci != null && !polozkyKValorizaci.isEmpty()) {
				for (PolSmlouvy polSmlouvy : polozkyKValorizaci) {
					Smlouva smlouva = polSmlouvy.getSmlouva();
					
					Calendar platiOd = WSCalendarUtil.getActualCalendar();
					platiOd.set(Calendar.YEAR, rok);
					// Calendar months are zero-based while getValorizovatMesic is 1 to 12, so
					// month 3 becomes 2, which is March.
					platiOd.set(Calendar.MONTH, (polSmlouvy.getValorizovatMesic().intValue() - 1));
					// The billing day is taken from the item first, then from the contract, then
					// from the contract type.
					int obratkovyDen = (polSmlouvy.getDen() != null) ? polSmlouvy.getDen() :
										(polSmlouvy.getSmlouva().getDen() != null) ? polSmlouvy.getSmlouva().getDen() : polSmlouvy.getSmlouva().getTypSml().getDen();
					platiOd.set(Calendar.DAY_OF_MONTH, obratkovyDen);
					
					Calendar platiDo = (Calendar) platiOd.clone();
					// The original item ends the day before the valorized one starts, so the
					// periods do not overlap: from 15 March gives until 14 March, and from day 1
					// gives the last day of the previous month.
					platiDo.add(Calendar.DAY_OF_MONTH, -1);
					
					// An existing valorized item is reused, so running again overwrites its dates
					// and prices instead of adding another one.
					PolSmlouvy valorizovanaPolSmlouvy = polSmlouvy.getValorPolSml();
					boolean novaValorizace = (valorizovanaPolSmlouvy == null);
					if (novaValorizace) {
						valorizovanaPolSmlouvy = polSmlouvyBL.cloneVo(polSmlouvy);
						polSmlouvy.setValorPolSml(valorizovanaPolSmlouvy); // vychozi polozce za obdobi pred zvalorizovanim prideli zvalorizovanou polozku
					}
					polSmlouvy.setPlatiDoData(platiDo); // vychozi polozce za obdobi pred zvalorizovanim nastavim obdobi, do ktereho platila
					valorizovanaPolSmlouvy.setPlatiOdData(platiOd); // valorizovana polozka plati od data prvni valorizace
					
					// The last invoiced period is carried over only when it lies after the new
					// start date.
					if ((polSmlouvy.getDatPoslFaktObd() != null) && polSmlouvy.getDatPoslFaktObd().after(platiOd)) {
						valorizovanaPolSmlouvy.setDatPoslFaktObd(polSmlouvy.getDatPoslFaktObd()); // pokud v nastavenem nebo puvodnim datu platnosti byla jiz vystavena faktura, profakturuj i pripadnou valorizovanou smlouvu do tohoto data
					} 
					
					// TODO: zjistit, jak vypocitam valorizaci, aby byl integer
					double pomoc = 1.0d + procentoValorizace / 100d;
					// Prices are always derived from the original item, so 3 % gives factor 1.03
					// and 200 becomes 206 on every run.
					valorizovanaPolSmlouvy.setCenaMj(polSmlouvy.getCenaMj() * pomoc);
					valorizovanaPolSmlouvy.setCenaCelkem(polSmlouvy.getCenaCelkem() * pomoc);
					
					// valorizovana polozka se prida do smlouvy (puvodni uz tam je)
					if (novaValorizace) {
						smlouva.getPolozkySmlouvy().add(valorizovanaPolSmlouvy);
					}
					
					// a smlouva se aktualizuje
					smlouvaBL.update(smlouva);
					
					valorizovaneSmlouvy.add(smlouva);
				}
			}
			
			// Returns 0 when no items qualify; the set counts repeated entries of one contract
			// once.
			return valorizovaneSmlouvy.size();
		} finally {
			// Closed in reverse order of creation, each guarded because setup may have failed
			// partway.
			if (polSmlouvyBL != null) {
				polSmlouvyBL.close();
			}
			if (smlouvaBL != null) {
				smlouvaBL.close();
			}
			if (service != null) {
				service.close();
			}
		}
	}

}
