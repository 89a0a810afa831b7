package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.Srazka;
import cz.talretro.vo.w.Zamek;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SrazkaBLImpl extends MzdyBLImpl<Srazka>  {
	private static final transient Logger LOG = LoggerFactory.getLogger(SrazkaBLImpl.class);
	
	private static final Class<Srazka> VO_CLAZZ = Srazka.class;
	public SrazkaBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	@Override
	public void validate(Srazka srazka) throws WSValidationException,
			WSDaoException {
		super.validate(srazka);
    
	    if (!srazka.isPersistent()) {
	      validateUzamceni(srazka, null);
	    } else {
		    // The stored state of the record is read through a separate service instance, which
		    // try-with-resources closes.
		    try (WSBaseService bs = new WSBaseService(MzdyFormConstants.PER_SRAZKA_ID, null, getProject())) {
		    	
      			SrazkaBLImpl voBL = (SrazkaBLImpl) 
      					bs.getVoBL(MzdyFormConstants.PER_SRAZKA_ID);
		    	
		    	Srazka oldSrazka = voBL.findByPk(srazka.getId());
		        // validuje zamceni jen pokud se zmeni bud OD, nebo DO.
		        if (!WSCalendarUtil.eq(srazka.getSrazkaOd(), oldSrazka.getSrazkaOd())
		            || !WSCalendarUtil.eq(srazka.getSrazkaDo(), oldSrazka.getSrazkaDo())) {
		          validateUzamceni(srazka, oldSrazka);
		        } // zmeny $OD nebo $DO
		    }
	    } // persistent
	}

	/**
	 * Overi, ze ulozeni srazky neovlivni mzdy v zamcenem obdobi
	 * @param srazka
	 * @param oldSrazka
	 * @throws WSDaoException
	 * @throws WSValidationException
	 */
	private void validateUzamceni(Srazka srazka, Srazka oldSrazka) throws WSDaoException, WSValidationException {
    List<Calendar> dataKolize = getZamceneMesiceProSrazku(srazka, oldSrazka);
    String msg = null;
    // No collision means msg stays null and validation passes. With several collisions, at most
    // five months are listed, followed by "...".
    if (dataKolize.size() == 1) {
      msg = getMessage("mzdyUlozeniZamceno", "Ulo\u017een\u00ed nen\u00ed mo\u017en\u00e9, proto\u017ee by do\u0161lo "
          + "k ovlivn\u011bn\u00ed mezd v zam\u010den\u00e9m obdob\u00ed %p/%p.", (dataKolize.get(0).get(Calendar.MONTH) + 1), dataKolize.get(0).get(Calendar.YEAR));
    }
    else if (dataKolize.size() > 1) {
      final int MAX_DATES = 5;
      int count = Math.min(dataKolize.size(), MAX_DATES);
      List<String> stringKolize = new ArrayList<String>();
      for (int i = 0; i < count; i++) {
        Calendar datumKolize = dataKolize.get(i);
        stringKolize.add(String.format("%s/%s", (datumKolize.get(Calendar.MONTH) + 1), datumKolize.get(Calendar.YEAR)));
      }
      if (dataKolize.size() > MAX_DATES) {
        stringKolize.add("...");
      }
      msg = getMessage("mzdyUlozeniZamcenoVice", "Ulo\u017een\u00ed nen\u00ed mo\u017en\u00e9, proto\u017ee by do\u0161lo "
          + "k ovlivn\u011bn\u00ed mezd v zam\u010den\u00fdch obdob\u00edch %p.", WSStringUtils.join(stringKolize, ", "));
    }
    if (msg != null) {
      throw new WSValidationException(null, msg);
    }
	}

  /**
   * Vraci seznam mesicu (JEDEN DEN V MESICI), ktere koliduji s danym zamkem.
   * Urceno pro validaci zamceni danehi srazky.
   * @param srazka
   * @param oldSrazka
   * @return
   * @throws WSDaoException
   */
  private List<Calendar> getZamceneMesiceProSrazku(Srazka srazka, Srazka oldSrazka) throws WSDaoException {
    ZamekBLImpl zamekBL = (ZamekBLImpl) getVoBL(UctoFormConstants.ZAMKY_ID);
    UcetniObdobiBLImpl obdobiBL = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
    // nacist zvoleny rozsah
    // nevyplneny rozsah se nahradi hranicemi ucetnich obdobi
    Calendar srazetOd = srazka.getSrazkaOd();
    // A missing bound is replaced by the start of the first, or the end of the last, accounting
    // period.
    srazetOd = srazetOd != null ? srazetOd : obdobiBL.findPrvniDenPrvnihoObdobi();
    Calendar srazetDo = srazka.getSrazkaDo();
    srazetDo = srazetDo != null ? srazetDo : obdobiBL.findPosledniDenPoslednihoObdobi();
    if (oldSrazka == null) {
      // ukladani noveho
      List<Zamek> zamkyMezdVObdobi = zamekBL.getZamkyMezdVObdobi(srazetOd, srazetDo);
      return getZamceneMesiceOdDo(zamkyMezdVObdobi, srazetOd, srazetDo);
    }
    else {
      // modifikuje se stare Srazka
      // nacist predchozi rozsah
      Calendar oldSrazetOd = oldSrazka.getSrazkaOd();
      oldSrazetOd = oldSrazetOd != null ? oldSrazetOd : obdobiBL.findPrvniDenPrvnihoObdobi();
      Calendar oldSrazetDo = oldSrazka.getSrazkaDo();
      oldSrazetDo = oldSrazetDo != null ? oldSrazetDo : obdobiBL.findPosledniDenPoslednihoObdobi();
      List<Calendar> vysledek = new ArrayList<Calendar>();
      if (!WSCalendarUtil.eq(srazetDo, oldSrazetDo)) {
        // zmenila se $do. validuju jen od MIN_DO do MAX_DO
        // mesic, na ktery srazka uz nepripocita
        Calendar minDo = srazetDo.before(oldSrazetDo) ? (Calendar) srazetDo.clone() : (Calendar) oldSrazetDo.clone();
        // mesic, na ktery srazka pripocte
        Calendar maxDo = srazetDo.after(oldSrazetDo) ? srazetDo : oldSrazetDo;
        minDo.set(Calendar.DAY_OF_MONTH, 1);
        minDo.add(Calendar.MONTH, 1);
        vysledek.addAll(getZamceneMesiceOdDo(zamekBL.getZamkyMezdVObdobi(minDo, maxDo), minDo, maxDo));
      }
      if (!WSCalendarUtil.eq(srazetOd, oldSrazetOd)) {
        // zmenilo se $od. validuju jen od MIN_OD do MAX_OD
        // min mesic, na ktery srazka pripocte
        Calendar minOd = srazetOd.before(oldSrazetOd) ? srazetOd : oldSrazetOd;
        // max mesic, na ktery srazka uz nepripocita
        Calendar maxOd = srazetOd.after(oldSrazetOd) ? (Calendar) srazetOd
            .clone() : (Calendar) oldSrazetOd.clone();
        maxOd.set(Calendar.DAY_OF_MONTH, 1);
        maxOd.add(Calendar.MONTH, -1);
        vysledek.addAll(getZamceneMesiceOdDo(zamekBL.getZamkyMezdVObdobi(minOd, maxOd), minOd, maxOd));
      }
      // A month can appear more than once when both bounds change or when locks overlap.
      return vysledek;
    }
  }

  /**
   * Vraci seznam dnu (jedne den v mesici, v poradi jak se kryjou zamky), ktere jsou
   * v danem zadani a pouze v tech, ktere kryje nejaky zamek.
   * @param zamkyMezdVobdobi
   * @param calOd
   * @param calDo
   * @return
   */
  private List<Calendar> getZamceneMesiceOdDo(List<Zamek> zamkyMezdVobdobi, Calendar calOd, Calendar calDo) {
    List<Calendar> vysledek = new ArrayList<Calendar>();
    for (Zamek z : zamkyMezdVobdobi) {
      Calendar zamOd = z.getPlatiOdData();
      Calendar zamDo = z.getPlatiDoData();
      // Each lock is intersected with the range. Clones keep the inputs unchanged by the later
      // set/add.
      Calendar prunikOd = (Calendar) (calOd.after(zamOd) ? calOd.clone() : zamOd.clone());
      Calendar prunikDo = (Calendar) (calDo.before(zamDo) ? calDo.clone() : zamDo.clone());
      if (prunikOd.after(prunikDo)) {
        continue; // neni ani jeden den v tomto zamku ke generovani
      }
      // data generuju po mesicich
      prunikOd.set(Calendar.DAY_OF_MONTH, 1);
      prunikDo.set(Calendar.DAY_OF_MONTH, 1);
      while (!prunikOd.after(prunikDo)) {
        Calendar mesic = (Calendar) prunikOd.clone();
        vysledek.add(mesic);
        prunikOd.add(Calendar.MONTH, 1);
      }
    }
    return vysledek;
  }
  
  /**
   * Naplni srazku udaji z mzdove slozky.
   * @param srazka
   * @param cisMzdSloz
   */ 
  public void fillCisMzdSloz(Srazka srazka, CisMzdSloz cisMzdSloz) {
    srazka.setCisMzdSloz(cisMzdSloz);
    srazka.setKod(cisMzdSloz.getKod());
    srazka.setNazev(cisMzdSloz.getNazev());
    srazka.setTypSlozkyK(cisMzdSloz.getTypSlozkyK());
    srazka.setSkupSlozkyK(cisMzdSloz.getSkupSlozkyK());
  }
  
  /**
   * Post validace propertyho pro cisMzdSloz
   * cisMzdSloz je KEY
   */
  public void postValCisMzdSloz(Srazka srazka, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException {
    String propName = "cisMzdSloz";
    CisMzdSloz newCisMzdSloz = (CisMzdSloz)newPropState.getValue();
    // A null new value leaves the previously copied code, name and types in place. The result is
    // still reported as OK.
    if (newCisMzdSloz != null) {
      fillCisMzdSloz(srazka, newCisMzdSloz); 
    }
    fireOkPostValidationResult(propName);
  }

}
