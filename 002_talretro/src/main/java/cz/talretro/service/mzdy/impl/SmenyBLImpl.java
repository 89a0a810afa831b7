package cz.talretro.service.mzdy.impl;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.ge;
import static cz.talretro.dao.query.WSFilters.gt;
import static cz.talretro.dao.query.WSFilters.le;
import static cz.talretro.dao.query.WSFilters.lt;
import static cz.talretro.dao.query.WSFilters.or;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.mzdy.SmenyDao;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.SkupOsob;
import cz.talretro.vo.mzdy.Smeny;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmenyBLImpl extends MzdyBLImpl<Smeny> {

	private static final transient Logger LOG = LoggerFactory.getLogger(SmenyBLImpl.class);
	
	private static final Class<Smeny> VO_CLAZZ = Smeny.class;
	/**
	 * Gap limit in minutes. A block that starts more than this many minutes after the previous
	 * block ended gets the next shift number. Example: the last block ended at minute 479 and the
	 * next one starts at 540. Then 540-479-1 = 60, which is not over 60, so both blocks keep the
	 * same number.
	 */
	private static final int MAX_PAUZA = 60;
	public SmenyBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	
	/**
	 * Vraci specializovany accessor
	 */
	@Override
	public SmenyAccessor createAccessor() {		
		return new SmenyAccessor(this);
	}

  /**
   * Metoda najde vsechny smeny pro zadaneho {@link PracPomHlav} ve vybranem obdobi. 
   * V poradi jake se najdou to vrati. 
   * 
   * @param pracPom  pracovni pomer pro ktery chceme smeny vyhledat
   * @param datOd  datum k kteremu dohledavam 
   * @param datDo  datum k kteremu dohledavam
   * @return list smen
   * @throws WSDaoException
   */
  public List<Smeny> findSmenyForPracPomAndDate(
      PracPomHlav pracPom, Calendar datOd,  Calendar datDo)
      throws WSDaoException {

    // Only the year and month are used; the day is ignored. Calendar.MONTH is 0-based, and the +1
    // gives the 1-based month that the filter compares.
    return findSmenyForPracPomAndDate(pracPom, datOd.get(Calendar.YEAR), datOd.get(Calendar.MONTH) + 1, datDo.get(Calendar.YEAR), datDo.get(Calendar.MONTH) + 1);
  }

  /**
   * Metoda najde vsechny smeny pro zadaneho {@link PracPomHlav} ve vybranem obdobi. 
   * Vysledek je serazen dle roku a mesice. 
   * 
   * @param pracPom  pracovni pomer pro ktery chceme smeny vyhledat
   * @param datOd  datum k kteremu dohledavam 
   * @param datDo  datum k kteremu dohledavam
   * @return list smen
   * @throws WSDaoException
   */
  public List<Smeny> findSmenyForPracPomAndDateOrdered(
      PracPomHlav pracPom, Calendar datOd,  Calendar datDo)
      throws WSDaoException {

    return findSmenyForPracPomAndDate(pracPom, datOd.get(Calendar.YEAR), datOd.get(Calendar.MONTH) + 1, datDo.get(Calendar.YEAR), datDo.get(Calendar.MONTH) + 1, true);
  }

  
  
  /**
   * Metoda najde vsechny smeny pro zadaneho {@link PracPomHlav} ve vybranem obdobi.
   * Mesice jsou cislovany od 1 (leden je 1)
   * 
   * @param pracPom pracovni pomer pro ktery chceme smeny vyhledat
   * @param rokOd ve kterem roce hledat.
   * @param mesOd mesic v danem roce.
   * @param rokDo ve kterem roce hledat.
   * @param mesDo mesic v danem roce.
   * @return 
   * @throws WSDaoException
   */
  public List<Smeny> findSmenyForPracPomAndDate(PracPomHlav pracPom, int rokOd,
      int mesOd, int rokDo, int mesDo) throws WSDaoException {
    
    return findSmenyForPracPomAndDate(pracPom, rokOd, mesOd, rokDo, mesDo, false);
  }

  /**
   * Metoda najde vsechny smeny pro zadaneho {@link PracPomHlav} ve vybranem obdobi.
   * Mesice jsou cislovany od 1 (leden je 1)
   * 
   * @param pracPom pracovni pomer pro ktery chceme smeny vyhledat
   * @param rokOd ve kterem roce hledat.
   * @param mesOd mesic v danem roce.
   * @param rokDo ve kterem roce hledat.
   * @param mesDo mesic v danem roce.
   * @return 
   * @throws WSDaoException
   */
  public List<Smeny> findSmenyForPracPomAndDate(PracPomHlav pracPom, int rokOd,
      int mesOd, int rokDo, int mesDo, boolean ordered) throws WSDaoException {
    
    // Inclusive range on the (rok, mesic) pair, compared year first. Example: November of one year
    // to February of the next also matches December and January.
    WSFilter filter = and(
        eq("pracPom", pracPom), 
        or(
         gt("rok", rokOd),
         and(eq("rok", rokOd),
         ge("mesic", mesOd))
         ),
        or(
         lt("rok", rokDo),
         and(eq("rok", rokDo),
         le("mesic", mesDo))
         )
       );

    // The order belongs to this BL instance. It is set only for this read and then restored, so
    // later reads keep the previous ordering.
    IOrder[] oldOrder = getOrder();
    if(ordered){
      IOrder[] orders = new WSOrder[]{
          WSOrder.asc("rok"),
          WSOrder.asc("mesic")
      };
      setOrder(orders);
    }
    
    List<Smeny> smeny = readTO(filter);
    
    setOrder(oldOrder);
    return smeny;
  }

  /**
   * Metoda provede vynulovani smen pro danou {@link PracPomHlav} ve vybranem obdobi. 
   * 
   * @param pracPom  pracovni pomer pro ktery chceme smeny vynulovat
   * @param odC  datum od ktereho nuluji 
   * @param doC  datum do ktereho nuluji
   * @throws WSDaoException
   */
  public void updateSmenyNulovanim(PracPomHlav pracPom, Calendar odC, Calendar doC) throws WSDaoException {
    SmenyDao dao = new SmenyDao(getDao());
    dao.updateSmenyNulovanim(pracPom, odC, doC);
  }
  
  /**
   * Vrati smenu pro zadany den, null pokud neni zadna
   * @param smeny
   * @param den 1-31 den v mesici
   * @return
   */
  public String getSmenuProDen(Smeny smeny, int den){

    // Planovane holds entries "number:fromMinute:toMinute" separated by ";". Minutes count from
    // the first day of the month at 0:00.
    if(smeny.getPlanovane() == null || smeny.getPlanovane().length() <= 0){
      return null;
    }
    
    String[] smenyStr  = smeny.getPlanovane().split(";");

    // Day window in minutes. Example: den 2 gives 1440..2879. Only the start minute is tested. A
    // shift that started the previous day and runs into this day is therefore not returned.
    int casOd = (den - 1)* 24*60;
    int casDo = den* 24*60 - 1;

    
    for (String smena : smenyStr) {
      String[] smenaData = smena.split(":");
      String cisloSmeny = smenaData[0];
      // Entries numbered "0" or "s0" are skipped. They are never reported as the shift of a day.
      if("0".equals(cisloSmeny) || "s0".equals(cisloSmeny)){
        continue;
      }
      int pocSmeny = Integer.parseInt(smenaData[1]);
      
      if(pocSmeny >= casOd && pocSmeny <= casDo){
        // The first entry starting in the window wins.
        return cisloSmeny;
      }
    }

 
    return null;
  }
  
  
  /**
   * Returns total minutes per shift number, counting both ends. Example: "1:480:959" gives 480.
   * Entries that share a number are summed, and "0"/"s0" entries are counted too.
   */
  public Map<String, Integer> getDelkySmen(Smeny smeny, Smeny smenyPo){
    Map<String, Integer> vysl = new HashMap<String, Integer>();

    if(smeny.getPlanovane() == null || smeny.getPlanovane().length() == 0){
      return vysl;
    }
        
    String[] smenyStr = smeny.getPlanovane().split(";");
    // After the loop this holds the number of the last entry of the month. The carry-over below
    // uses it.
    String cisloSmeny ="0";
    for (String smena : smenyStr) {
      String[] smenaData = smena.split(":");
      cisloSmeny = smenaData[0];
      int cas = Integer.parseInt(smenaData[2]) - Integer.parseInt(smenaData[1]) + 1;
      Integer puv = vysl.get(cisloSmeny);
      if(puv != null){
        cas += puv;
      }
      
      vysl.put(cisloSmeny, cas);
    }
    
    // Pokusim se zjistit pokud je nejaka smena navazna z dalsiho mesice
    if(smenyPo!=null && smenyPo.getPlanovane() != null && !"0".equals(cisloSmeny) && !"s0".equals(cisloSmeny)){
      smenyStr = smenyPo.getPlanovane().split(";");
      // Splitting an empty string gives [""], so an empty next month adds nothing.
      if(smenyStr[0].length()>0){
        String[] smenaPoData = smenyStr[0].split(":");
        if("0".equals(smenaPoData[0]) || "s0".equals(smenaPoData[0])){
          int casPo = Integer.parseInt(smenaPoData[2]) - Integer.parseInt(smenaPoData[1]) + 1;
          vysl.put(cisloSmeny, vysl.get(cisloSmeny)+casPo);
        }
      }
    }
    
    return vysl;
  }
  
  
  /**
   * metoda vrati delku smeny (v celych hodinach) planovane na zadany den
   * @param datum
   * @param pracPom
   * @return
   * @throws WSDaoException
   */
  public Double getDelkuSmenyKeDni(Calendar datum,PracPom pracPom) throws WSDaoException{
    return getDelkuSmenyKeDni(datum, pracPom.getPracPomHlav());
  }
  /**
   * metoda vrati delku smeny (v celych hodinach) planovane na zadany den
   * @param datum
   * @param pracPomHlav
   * @return
   * @throws WSDaoException
   */
  public Double getDelkuSmenyKeDni(Calendar datum,PracPomHlav pracPomHlav) throws WSDaoException{
	  
	// With the same date as both bounds, only records of that month are returned, and only the
	// first is used. No following month is passed, so no carry-over is added.
	List<Smeny> smeny = findSmenyForPracPomAndDate(pracPomHlav, datum, datum);
	if(smeny == null || smeny.isEmpty()){
	  return 0d;
	}
	String smenaStr = getSmenuProDen(smeny.iterator().next(), datum.get(Calendar.DAY_OF_MONTH));
  Map<String, Integer> delky = getDelkySmen( smeny.iterator().next(), null);
  
  // Integer division truncates to whole hours before the conversion. Example: 450 minutes gives
  // 7.0.
  Double delkaSmeny = smenaStr == null ? 0d : (double) (delky.get(smenaStr) / 60);
	
	return delkaSmeny;
  }

  
  /**
   * Prevadi data o smenach ve formatu Smeny.planovane na pole booleanu
   * rozdelene po ctvrthodinkach.
   *
   * @param dataIn
   *          data o smenach
   * @param dni
   *          pocet dni v mesici
   * @return pole pro veskere dny v 1h cyklech po ctvrthod., obsahuje true pokud
   *         je v danou ctvrthodinu pro zamestnanece smena
   * @throws IllegalArgumentException
   *           pri spatnem formatu dat
   */
  private boolean[][][] parseStringToSmeny0(String dataIn, int dni) {
    // One row per day, 24 hours, 4 quarter-hours. Quarter index i maps to day i/96, hour (i/4)%24
    // and quarter i%4.
    boolean[][][] sel = new boolean[dni][24][4];
    
    for (boolean[][] dny : sel) {
      for (boolean[] hod : dny) {
        Arrays.fill(hod, false);
      }
    }
    if (WSValidationUtil.isBlank(dataIn)) {
      return sel;
    }
    
    // Fields past the third are ignored. Fewer than three fields, or a non-numeric minute, throws
    // IllegalArgumentException.
    String[] smeny = dataIn.split(";");
    for (String smena : smeny) {
      String[] smenaInfo = smena.split(":");
      if (smenaInfo.length < 3) {
        throw new IllegalArgumentException("Spatny format dat o smenach");
      }
      try {
        int minPoc = Integer.parseInt(smenaInfo[1]);
        int minKon = Integer.parseInt(smenaInfo[2]);
        // Both ends are included by quarter. Example: 480..959 gives quarters 32..63, which is day
        // 0, hours 8 to 15, fully set.
        int ctvrtPoc = minPoc / 15;
        int ctvrtKon = minKon / 15;

        for (int i = ctvrtPoc; i <= ctvrtKon; i++) {
          // Quarters past the last day of the month are dropped.
          if(i / 4 / 24 < dni){
            sel[i / 4 / 24][i / 4 % 24][i % 4] = true;            
          }
        }
      } catch (NumberFormatException ex) {
        throw new IllegalArgumentException("Spatny format dat o smenach", ex);
      }
    }

    return sel;
  }
  
  private boolean[][][] parseStringToSmeny(Smeny sm) {
    // Mesic is 1-based and GregorianCalendar expects 0-based. The row count follows the real month
    // length.
    Calendar cal = new GregorianCalendar(sm.getRok(), sm.getMesic() - 1, 1);
    int dni = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    
    return parseStringToSmeny0(sm.getPlanovane(), dni);
  }

  /**
   * Nacte data o smenach konkretnich, zadavanych na vstup v podobe probSmeny1:263:278;probSmeny2:282:297;probSmeny1:299:314;
   * kde 3 cisla jsou rada, cas od resp. do, zadavane v minutach, od zacatku mesice ( 1.den 0:00 je 0. minuta, 2.den 0:00 je 1440 atd.
   * Casy se prevadi na ctvrthodiny, do kterych spadaji.
   * @param smenyIn
   * @param dniPred pocet dni pred zacatkem mesice, ktere budou vyplneny z predchoziho mesice
   * @param dniPo pocet dni po konci mesice, ktere budou vyplneny z nasledujiciho mesice
   * @return 3 dim pole je: den; hodina; ctvrthodina 
   * @throws WSDaoException 
   */
  public boolean[][][] nactiSmeny(Smeny smenyIn, int dniPred, int dniPo) throws WSDaoException {
    boolean[][][] hlSmeny =  parseStringToSmeny(smenyIn);
    // Layout: dniPred days of the previous month, then this month, then dniPo days of the next
    // month. Padding days stay all false when the neighbouring record is missing. dniPred must not
    // exceed the previous month's day count, and dniPo must not exceed the next month's, or the
    // copy runs out of range.
    boolean[][][] smeny = new boolean[hlSmeny.length + dniPred + dniPo][24][4];
    
    for (int i = 0; i < hlSmeny.length; i++) {
      smeny[i + dniPred] = hlSmeny[i];
    }
    
    Calendar cal = new GregorianCalendar(smenyIn.getRok(),smenyIn.getMesic() - 1, 1);
    cal.add(Calendar.MONTH, 1);
    // Neighbouring months are looked up with the same skupOsob and pracPom as the input record.
    Smeny smPo = findSmeny(smenyIn.getSkupOsob(), smenyIn.getPracPom(), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
    
    if(smPo != null){
      boolean[][][] poSmeny = parseStringToSmeny(smPo);
      for (int i = 0; i < dniPo; i++) {
        smeny[dniPred + hlSmeny.length + i] = poSmeny[i];
      }
    }
    
    // Cal already points at the next month, so -2 lands on the previous one.
    cal.add(Calendar.MONTH, -2);
    Smeny smPred = findSmeny(smenyIn.getSkupOsob(), smenyIn.getPracPom(), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
    
    if(smPred != null){
      boolean[][][] predSmeny = parseStringToSmeny(smPred);
      for (int i = 0; i < dniPred; i++) {
        // Takes the last dniPred days of the previous month.
        smeny[i] = predSmeny[predSmeny.length - dniPred + i];
      }
    }
    
    
    return smeny;
  }
  
  /**
   * Prevadi pole ctvrthodin zpet do formatu Smeny.planovane, null pokud neni zadna smena.
   */
  private String parseSmenyToString(boolean[][][] data, Smeny smenyIn, int dniPred, int dni) throws WSDaoException {
    if(data == null){
      return null;
    }
    
    StringBuilder sb = new StringBuilder();
    //parametry aktualni "smeny"
    boolean akt = false;               // jsme v pomezi spravne smeny?
    boolean prvni = true;              // jedna se o prvni smenu?    
    int aktCtvrt = 0;                  // poradova ctvrthodinka (v aktualnim mesici)
    boolean svatek = false;            // zacala smena ve svatek? (plati az do jejiho konce)
    // parametry "smen" v ramci aktualniho roku a mesice
    int smena = 1;                     // jsme v n-te smene  
    int smenaSvatek = 1;               // jsme v n-te smene za svatek
    int lastEnd = -1;                  // v kolik minut skoncila posledni nesvatecni smena?
    int lastEndSv = -1;                // v kolik minut skoncila posledni svatecni smena?
    // The holiday set is read once for the month of smenyIn.
    MzdyParamBLImpl paramBL = (MzdyParamBLImpl)getVoBL(UctoFormConstants.PER_MZDY_PARAM_ID);
    int rok = smenyIn.getRok();
    int mesic = smenyIn.getMesic();
    Set<Calendar> svatky = paramBL.readSvatky(rok, mesic);
    
    // Only the dni days after the dniPred padding are written. Quarter and minute values count
    // from the start of this month.
    for (int den = 0; den < dni; den++) {
      boolean[][] dataDen = data[den + dniPred];
      
      // fungujeme s dny v mesici a pocitame pravidlem, ze dokud mezi 2 usekami
      // je dost dlouha pauza, jedna se o smeny ruzne, jinak o tutez
      for (int hod = 0; hod < dataDen.length; hod++) {
        boolean[] dataHod = dataDen[hod];
        
        for (int ctv = 0; ctv < dataHod.length; ctv++) {
          boolean dataCtv = dataHod[ctv];
          aktCtvrt = (den * 24 + hod) * 4 + ctv;
          
          // Akt carries across hour and day boundaries, so a block running over midnight stays a
          // single entry.
          if (akt != dataCtv) {
            akt = dataCtv;
            
            if (akt) {
              // nastala zmena a pravda, teda by meil vypsat zacatek sekvence
              if (prvni) {
                prvni = false;
              } else {
                // za predchozi smenou
                sb.append(";");
              }
              
              int minutaPoc = aktCtvrt * 15;
                            
              svatek = jeSvatek(svatky, rok, mesic, den);
              
              // zjistit, jestli se jedna o jiny sled smen
              if (svatek && lastEndSv > -1 && minutaPoc - lastEndSv - 1 > MAX_PAUZA) {
                smenaSvatek++;
              } else if (!svatek && lastEnd > -1 && minutaPoc - lastEnd - 1 > MAX_PAUZA) {
                smena++;
              }
              
              // vypuznout udaje - "cislo smeny":"zacatek v minutach od zacatku mesice"
              sb.append(svatek ? "s" + smenaSvatek : smena);
              sb.append(":");
              sb.append(minutaPoc);
              sb.append(":");
            } else {
              // nastala zmena a lez konec, zapsat jeho cas
              int minutaKon = aktCtvrt * 15 - 1;
              if (svatek) {
                lastEndSv = minutaKon;
              } else {
                lastEnd = minutaKon;
              }
              
              sb.append(minutaKon);
            }
            
          }
        }
      }
    }
    
    // uzavrit kdyz se casove usek konci pred hranici mesice
    if (akt) {
      // The block is still open at the end of the month, so the end is the last minute of the
      // final quarter.
      int minutaKon = aktCtvrt * 15 + 14;
      sb.append(minutaKon);
    }
    
    if (sb.length() == 0) {
      return null;
    }
    
    return sb.toString();
  }
  
  private boolean jeSvatek(Set<Calendar> svatky, int rok, int mesic, int den) {
    // Den is 0-based here. The lookup matches only if readSvatky returns calendars equal to
    // midnight of that day under Calendar.equals.
    Calendar datum = new GregorianCalendar(rok, mesic - 1, den + 1);
    return svatky.contains(datum);
  }

  public void ulozSmeny(Smeny smenyIn, boolean[][][] data, int dniPred, int dni) throws WSDaoException {
    // Planovane becomes null when no quarter is set.
    smenyIn.setPlanovane(parseSmenyToString(data, smenyIn, dniPred, dni));
  }
  
  /**
   * Saves the month's planned shifts of a regular employment: on each of its working days of the
   * week (uvazPo..uvazNe) a shift of uvazHodDenne hours from zacPracDoby (hours), on a public
   * holiday as an "s" shift.
   */
  public void ulozPravidelneSmeny(PracPom pracPom, int rok, int mesic) throws WSDaoException {
    Smeny smeny = findSmeny(null, pracPom.getPracPomHlav(), rok, mesic);
    if (smeny == null) {
      smeny = newVoInstance();
      initNewVoDefaults(smeny);
      smeny.setRok(rok);
      smeny.setMesic(mesic);
      smeny.setOsoba(pracPom.getPracPomHlav().getOsoba());
      smeny.setPracPom(pracPom.getPracPomHlav());
    }
    Calendar den = new GregorianCalendar(rok, mesic - 1, 1);
    int dni = den.getActualMaximum(Calendar.DAY_OF_MONTH);
    // one day more for a shift running past midnight of the last day
    boolean[][][] data = new boolean[dni + 1][24][4];
    int od = (int) Math.round(pracPom.getZacPracDoby() * 4);
    int delka = (int) Math.round(pracPom.getUvazHodDenne() * 4);
    boolean[] pracDny = ((PracPomBLImpl) getVoBL(MzdyFormConstants.PER_PRAC_POM_ID)).getUvazDni(pracPom);
    for (int d = 0; d < dni; d++, den.add(Calendar.DAY_OF_MONTH, 1)) {
      // pracDny start on Monday, DAY_OF_WEEK on Sunday (1)
      if (pracDny[(den.get(Calendar.DAY_OF_WEEK) + 5) % 7]) {
        for (int q = d * 96 + od; q < d * 96 + od + delka; q++) {
          data[q / 96][q / 4 % 24][q % 4] = true;
        }
      }
    }
    ulozSmeny(smeny, data, 0, dni);
    if (smeny.isPersistent()) {
      update(smeny);
    } else {
      create(smeny);
    }
  }

  public Smeny findSmeny(SkupOsob skup, PracPomHlav pracPom, int rok, int mesic) throws WSDaoException {
    List<WSFilter> filters = new ArrayList<WSFilter>();
    filters.add(eq("rok", rok));
    filters.add(eq("mesic", mesic));
    // A null skup or pracPom does not restrict the search. The first matching record is returned.
    if (skup != null) {
    	filters.add(eq("skupOsob", skup));
    }
    if (pracPom != null) {
      filters.add(eq("pracPom", pracPom));
    }
    
    WSFilter filter = and(filters.toArray(new WSFilter[filters.size()]));
    
    return findFirstTO(filter);
 }
}
