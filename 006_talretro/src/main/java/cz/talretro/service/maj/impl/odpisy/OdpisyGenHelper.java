package cz.talretro.service.maj.impl.odpisy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.maj.impl.MajetekBLImpl;
import cz.talretro.service.maj.impl.UdalostBLImpl;
import cz.talretro.service.maj.impl.danOdpisy.DanOdpisyAdapter;
import cz.talretro.service.maj.impl.danOdpisy.DanOdpisyGenMesicni;
import cz.talretro.service.maj.impl.ucetOdpisy.UcetOdpisyAdapter;
import cz.talretro.service.maj.impl.ucetOdpisy.UcetOdpisyGenMesicni;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSGenOdpisyUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.maj.DanOdpis;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.maj.UcetOdpis;
import cz.talretro.vo.maj.Udalost;
import cz.talretro.vo.nast.UcetniObdobi;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Pomocna trida pro generovani odpisu.
 * 
 */
public abstract class OdpisyGenHelper implements IOdpisyGen {

	/**
	 * Datum, od ktereho se danove odpisy na Slovensku zaokrouhluji na setiny.
	 */
	private static final Calendar SK_ZAOKR_ODPISU_SETINY_OD = new GregorianCalendar(2020, Calendar.JANUARY, 1);
	protected UdalostBLImpl udalostBLImpl;
	
	protected UcetniObdobiBLImpl ucetniObdobiBLImpl;
	
	private List<UcetniObdobi> ucetniObdobiList;
	
	// cena + technicka zhodnoceni
	protected double cena;		
	
	// zustatek pro odepisovani + technicka zhodnoceni
	protected double zustProOdepisovani;
	
	protected double zustPoOdp = 0;
	
	protected double zustPoOdpAkt = 0;
	
	protected boolean dosloKTechZhod = false;
	protected boolean dosloKUzivZmene = false;
	protected boolean dosloKZmeneDobyOdpisu = false;
	protected boolean dosloKCastecVyr = false;
	protected Calendar datum;
	protected Integer vynucenyPocetGenOdpisu = null;
	protected Double  vynucenaCastkaOdpisu = null;
	protected Double koefCastkyOdpisu = 1.0;
	protected OdpisyAdapter adapter;
	
	protected Majetek majetek;
	
	protected Double zkraceniUObdobi = 1.0;
	
	private Calendar konecPrvnihoUcObd = null;
	
	private Integer stariMajetkuVMesicichOdpisy = null;
	
	protected Integer pocetZvysDO = null;
	
	protected Map<Integer, Udalost> udalostiVyrazeni = null;
	
	public OdpisyGenHelper(OdpisyAdapter adapter, UcetniObdobiBLImpl ucetniObdobiBLImpl) {
		this.adapter = adapter;
		this.ucetniObdobiBLImpl = ucetniObdobiBLImpl;
		udalostBLImpl = (UdalostBLImpl) ucetniObdobiBLImpl.getVoBL(UctoFormConstants.MAJ_UDALOSTI_ID);
	}
		
	public OdpisyAdapter getOdpisyAdapter() {
		return adapter;
	}
	
	/**
	 * This must be called before each generuj, so one event's half amount or forced count does not
	 * carry over. vynucenaCastkaOdpisu is not reset here.
	 */
	protected void setVychoziHodnoty() {
		this.koefCastkyOdpisu = 1.0;
		this.vynucenyPocetGenOdpisu = null;
		this.zkraceniUObdobi = 1.0;
	}
	
	public void setUcetniObdobi(List<UcetniObdobi> ucetniObdobiList) {
		this.ucetniObdobiList = ucetniObdobiList;
	}
	
	protected List<UcetniObdobi> getAllUcetniObdobi() {
		// Loaded once and then reused; setUcetniObdobi can supply the list in advance.
		if (ucetniObdobiList != null) {
			return ucetniObdobiList;
		}
		ucetniObdobiList = ucetniObdobiBLImpl.getUctoProject().getAllUcetniObdobi();
		return ucetniObdobiList;
	}

	
	/**
	 * Funkce generujici odpisy v pripade udalosti "Zmena doby odepisovani".
	 * 
	 * @param odpisy
	 *            odpisy k projiti
	 * @param majetek
	 *            odpisovany majetek
	 * @param udalost
	 *            prislusna udalost
	 * @param datumOdpisu
	 *            datum, ke ktereho se maji generovat odpisy
	 * @param generovatOdpisy
	 *            true pokud se mají generovat odpisy
	 * @throws WSDaoLocalizedException
	 *             v pripade chyby
	 */
	protected void generujZmenaDoby(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu, boolean generovatOdpisy)
			throws WSDaoLocalizedException {
		setVychoziHodnoty();
		generuj(danoveOdpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);
	}
	
	/**
	 * Funkce generujici odpisy v pripade udalosti "Zmena hodnoty". Nalezneme v majetku
	 * udalost zmena hodnoty a pripocteme jeji castku k zustatku pro odepisovani a
	 * jeste jednou funkci generuj vygenerujeme odpisy.
	 * 
	 * @param odpisy
	 *            odpisy k projiti
	 * @param majetek
	 *            odpisovany majetek
	 * @param udalost
	 *            prislusna udalost
	 * @param datumOdpisu
	 *            datum, ke ktereho se maji generovat odpisy
	 * @param generovatOdpisy
	 *            true pokud se mají generovat odpisy
	 * @throws WSDaoLocalizedException
	 *             v pripade chyby
	 */
	protected void generujZmenaHodnoty(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu, boolean generovatOdpisy)
			throws WSDaoLocalizedException {
		
		// Unlike a change of entry price, this adds the amount without clamping at 0.
		zustPoOdp += udalost.getSumZkl();
		setVychoziHodnoty();
		generuj(danoveOdpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);
	}
	
	/**
	 * Funkce generující odpisy v případě události "Změna vstupní ceny".
	 * Vypočte zbývající částku pro odpisy (podle částky ve vstupní ceně) a funkcí generuj vygenerujeme odpisy. 
	 * 
	 * @param odpisy
	 *            odpisy k projiti
	 * @param majetek
	 *            odpisovany majetek
	 * @param udalost
	 *            prislusna udalost
	 * @param datumOdpisu
	 *            datum, ke ktereho se maji generovat odpisy
	 * @param generovatOdpisy
	 *            true pokud se mají generovat odpisy
	 * @throws WSDaoLocalizedException
	 *             v pripade chyby
	 */
	protected void generujZmenaVstupniCeny(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu, boolean generovatOdpisy)
			throws WSDaoLocalizedException {
		// A decrease larger than the remaining balance leaves zustPoOdp at 0 rather than negative,
		// and cena is not clamped. For example, a balance of 500 with sumZkl -800 gives zustPoOdp
		// 0, and cena drops by 800.
		zustPoOdp = WSMath.max(WSMath.bd(zustPoOdp + udalost.getSumZkl()), BigDecimal.ZERO).doubleValue();
		
		cena += udalost.getSumZkl();
		setVychoziHodnoty();
		setVychoziHodnotyUdalost(aktOdpisy, majetek, udalost, datumOdpisu);
		generuj(danoveOdpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);
	}
	
	protected void setVychoziHodnotyUdalost(Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu) {}
	
	
	/**
	 * Funkce generujici odpisy v pripade udalosti castecneho vyrazeni. Od ceny odecte
	 * castku vyrazene casti majetku, od zustatku odecte jeji DPH a vzapeti pouzije funkci generuj.
	 * 
	 * @param odpisy
	 *            odpisy k projiti
	 * @param majetek
	 *            odpisovany majetek
	 * @param udalost
	 *            prislusna udalost
	 * @param datumOdpisu
	 *            datum, ke ktereho se maji generovat odpisy
	 * @param generovatOdpisy
	 *            true pokud se mají generovat odpisy
	 * @throws WSDaoException
	 *             v pripade chyby
	 */
	protected void generujCastecneVyrazeni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu, boolean generovatOdpisy) throws WSDaoException 
	{		
		// The DPH sums are reset against danoveOdpisy before they are subtracted from zustPoOdp,
		// and again after generuj because generuj changes that set. Tax depreciation subtracts the
		// tax DPH sum; accounting depreciation subtracts the plain one.
		resetSumDphVyrazeniAktOdpisy(udalost, aktOdpisy);
		udalostBLImpl.resetSumDph(udalost, danoveOdpisy, adapter instanceof DanOdpisyAdapter);
		
		cena -= udalost.getSumZkl();

		if (isDanoveOdpisy()) 
		{
			zustPoOdp -= udalost.getSumDphDanove();
		}
		else
		{
			zustPoOdp -= udalost.getSumDph();
		}		
		setVychoziHodnoty();
		generuj(danoveOdpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);

		udalostBLImpl.resetSumDph(udalost, danoveOdpisy, adapter instanceof DanOdpisyAdapter);
	}

	/**
	 * Funkce generujici odpisy v pripade udalosti techniského zhodnoceni. Ked
	 * najdeme v majetku prislusnou udalost, zvysime cenu majetku o sumu zkl a
	 * jeste jednou funkci generuj vygenerujeme odpisy.
	 * 
	 * @param odpisy
	 *            odpisy k projiti
	 * @param majetek
	 *            odpisovany majetek
	 * @param udalost
	 *            prislusna udalost
	 * @param datumOdpisu
	 *            datum, ke ktereho se maji generovat odpisy
	 * @param generovatOdpisy
	 *            true pokud se mají generovat odpisy
	 * @throws WSDaoLocalizedException
	 *             v pripade chyby
	 */
	protected void generujTechnickeZhodnoceni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu, boolean generovatOdpisy)
			throws WSDaoLocalizedException {
			
		// A technical improvement dated up to the end of the first accounting period raises cena
		// only when stariPor is not positive, and never sets dosloKTechZhod. As at line 970, a
		// null konecPrvnihoUcObd makes every date count as inside the first period.
		boolean isTechZhodVPrvnimObdobi = isTechZhodNavyseniCenyEnable() ? "typUdal.techZhod".equals(udalost.getTypUdalostiK()) && !udalost.getDatVyst().after(konecPrvnihoUcObd) : false;
		// zvysime cenu majetku o TZ, pokud TZ neni v prvnim obdobi nebo majetek nema stari POR
		if (!isTechZhodVPrvnimObdobi || majetek.getStariPor() <= 0) {
			cena += udalost.getSumZkl();
			zustPoOdp += udalost.getSumZkl();
		}
		if (!isTechZhodVPrvnimObdobi) {
			dosloKTechZhod = true;
		}
		setVychoziHodnoty();
		generuj(danoveOdpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);
	}
	
	/**
	 * Funkce generujici odpisy v pripade udalosti "zahajeni odepisovani".
	 * 
	 * @param odpisy
	 *            odpisy k projiti
	 * @param majetek
	 *            odpisovany majetek
	 * @param udalost
	 *            prislusna udalost
	 * @param datumOdpisu
	 *            datum, ke ktereho se maji generovat odpisy
	 * @param generovatOdpisy
	 *            true pokud se mají generovat odpisy
	 * @throws WSDaoLocalizedException
	 *             v pripade chyby
	 */
	protected void generujOpetovneZahajeni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu, boolean generovatOdpisy)
			throws WSDaoLocalizedException {

		setVychoziHodnoty();
		generuj(danoveOdpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);
	}
	
	/**
	 * Funkce generujici odpisy v pripade udalosti uplneho vyrazeni.
	 * Vynuti pocet generovanych odpisu (0 nebo 1) s polovicni castkou a funkci generuj vygenerujeme odpisy.
	 * 
	 * @param odpisy
	 *            odpisy k projiti
	 * @param majetek
	 *            odpisovany majetek
	 * @param udalost
	 *            prislusna udalost
	 * @param datumOdpisu
	 *            datum, ke ktereho se maji generovat odpisy
	 * @param generovatOdpisy
	 *            true pokud se mají generovat odpisy
	 * @throws WSDaoException
	 *             v pripade chyby
	 */
	protected void generujUplneVyrazeni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu, boolean generovatOdpisy)
		throws WSDaoException {
		
		Calendar platiOd = null;
		try {
			UcetniObdobi uo = ucetniObdobiBLImpl.findUcetniObdobiKDatu(datumOdpisu);
			platiOd = uo.getPlatiOdData();
		} catch (WSDaoException ex) {}
		
		Calendar datZarazeni = majetek.getDatZar();
		// The forced count is 0 when diffCalendars of the period start and datZar is negative, and
		// 1 otherwise. If the accounting period lookup throws, platiOd stays null and one odpis is
		// allowed.
		if(platiOd != null && WSCalendarUtil.diffCalendars(Calendar.DAY_OF_MONTH, platiOd, datZarazeni) < 0){
			vynucenyPocetGenOdpisu = 0;
		} else {
			vynucenyPocetGenOdpisu = 1;
		}

		// The single allowed odpis is generated at half of the period amount. Rounding applies
		// after this factor.
		koefCastkyOdpisu = 0.5;
		
		// zapoctiUdalostVyrazeni and resetSumDph are called both before and after generuj, in this
		// order.
		udalostBLImpl.zapoctiUdalostVyrazeni(majetek, udalost.getTypUdalostiK(), udalost);		
		udalostBLImpl.resetSumDph(udalost, danoveOdpisy, adapter instanceof DanOdpisyAdapter);		
		resetSumDphVyrazeniAktOdpisy(udalost, aktOdpisy);		
		
		generuj(danoveOdpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);
						
		udalostBLImpl.zapoctiUdalostVyrazeni(majetek, udalost.getTypUdalostiK(), udalost);
				
		udalostBLImpl.resetSumDph(udalost, danoveOdpisy, adapter instanceof DanOdpisyAdapter);		
	}	
	
	

	/**
	 * Funkce volana v pripade udalosti preruseni odepisovani. Pouze nastavi vychozi hodnoty.
	 * 
	 * @param odpisy
	 *            odpisy k projiti
	 * @param majetek
	 *            odpisovany majetek
	 * @param udalost
	 *            prislusna udalost
	 * @param datumOdpisu
	 *            datum, ke ktereho se maji generovat odpisy
	 */
	protected void generujPreruseni(Set<Odpis> danoveOdpisy,
			Majetek majetek, Udalost udalost, Calendar datumOdpisu) {
		setVychoziHodnoty();
	}
	
	/**
	 * Funkce generujici odpisy v pripade udalosti zarazeni (uvedena do provozu). Generuje od data zacatku odpisovani.
	 * 
	 * @param odpisy
	 *            odpisy k projiti
	 * @param majetek
	 *            odpisovany majetek
	 * @param udalost
	 *            prislusna udalost
	 * @param datumOdpisu
	 *            datum, ke ktereho se maji generovat odpisy
	 * @param generovatOdpisy
	 *            true pokud se mají generovat odpisy
	 * @throws WSDaoLocalizedException
	 *             v pripade chyby
	 */
	protected void generujZarazeni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu, boolean generovatOdpisy)
			throws WSDaoLocalizedException {
		
		setVychoziHodnoty();
		// Generation starts at the depreciation start date for the current type, not at
		// datumOdpisu.
		generuj(danoveOdpisy, aktOdpisy, majetek, isDanoveOdpisy() ? majetek.getDatZacDan() : majetek.getDatZacUcet(), generovatOdpisy);

	}
	
	/**
	 * Funkce generujici odpisy v pripade uzivatelske zmeny odpisu.
	 * 
	 * @param odpisy
	 *            odpisy k projiti
	 * @param majetek
	 *            odpisovany majetek
	 * @param datumOdpisu
	 *            datum, ke ktereho se maji generovat odpisy
	 * @throws WSDaoLocalizedException
	 *             v pripade chyby
	 */
	protected void generujUzivatelskaZmena(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Calendar datumOdpisu, boolean generovatOdpisy)
			throws WSDaoLocalizedException {
		setVychoziHodnoty();
		generuj(danoveOdpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);
	}
	
	protected void generujOdData(Set<Odpis> odpisy, Set<Odpis> aktOdpisy, Majetek majetek, Calendar datumGenerovani, boolean smazPredchozi, boolean generovatOdpisy, boolean smazUzZmenu) throws WSDaoLocalizedException {
		
		// Smazu stare odpisy a nastavim logicke promenne; pri prerusenem odepisovani se odpisy negeneruji
		smazOdpisy(odpisy, datumGenerovani, smazPredchozi, smazUzZmenu);

		nastavLogickePromenne(odpisy, aktOdpisy, null, datumGenerovani);
		setVychoziHodnoty();
		// Deletion and balance recomputation happen even when depreciation is interrupted; only
		// generation is skipped.
		boolean prerusenoOdepisovani = isPrerusenoOdepisovani(majetek, datumGenerovani);
		if (!prerusenoOdepisovani) {
			generuj(odpisy, aktOdpisy, majetek, datumGenerovani, generovatOdpisy);
		}
	}
	
	private boolean isTechZhodNavyseniCenyEnable()
	{
		// False for UcetOdpisyGenMesicni and its subclasses.
		return !(this instanceof UcetOdpisyGenMesicni);
	}
	
	//*************************************************
	// metody pro specificke chovani dane implementaci 
	//*************************************************
		
	/**
	 * Funkce vracejici true pokud je dana udalost aplikovatelna
	 *
	 * @param udalost
	 * @return boolean	 	
	 */
	protected abstract boolean isUdalostAplikovatelna(Udalost udalost);
	
	/**
	 * Funkce vracejici true pokud je odepisovani majetku k danemu datu preruseno, jinak false
	 * 
	 * @param majetek
	 *            odpisovany majetek
	 * @param datum
	 *            aktualni datum
	 * @return true pokud je odepisovani majetku k danemu datu preruseno, jinak false
	 */
	protected abstract boolean isPrerusenoOdepisovani(Majetek majetek, Calendar datum);

	/**
	 * Funkce vracejici datum spousteci udalosti, na zaklade datumu zadaneho
	 * udalosti. 
	 * 
	 * @param majetek
	 *            odpisovany majetek
	 * @param datum
	 *            datum udalosti
	 * @return spousteci datum rozmezi prerusení, jinak null
	 */	
	protected abstract Calendar getDatumSpousteciUdalosti(Majetek majetek, Calendar datum);

	/**
	 * Funkce vracejici hodnotu odepsane castky v aktualnim intervalu.
	 * 
	 * @param sazba
	 *            sazba odpisu
	 * @param proRok
	 *            kolikaty rok odpisovani
	 * @param indexOdpisu
	 *            kolikaty odpis
	 * @param odpisy
	 * @param cal
	 *            datum odpisu
	 * 
	 * @return odepsana castka v aktualnim intervalu
	 */	
	protected abstract double getOdepsatVAktPeriode(Object sazba, int proRok, int indexOdpisu, List<Odpis> odpisy, Calendar cal);
	
	/**
	 * Funkce vracejici true, pokud v seznamu odpisů pro odpis s daným indexem došlo k uživatelské změnně hodnoty odpisů. 
	 * jinak false.
	 * 
	 * @param indexOdpisu kolikaty index odpisu
	 * @param odpisy seznam odpisů	
	 * @return true, pokud v seznamu odpisů pro odpis s daným indexem došlo k uživatelské změnně hodnoty odpisů, jinak false
	 */	
	protected boolean isUzivZmena(int indexOdpisu, List<Odpis> odpisy)
	{
		Odpis odpis = getOdpis(indexOdpisu, odpisy);
		return isDosloKUzivZmene(odpis);
	}
	
	
	protected Odpis getOdpis(int indexOdpisu, List<Odpis> odpisy)
	{
		// An index past the end gives null, which isDosloKUzivZmene treats as no user change.
		if(!odpisy.isEmpty() && odpisy.size() > indexOdpisu)
		{
			return odpisy.get(indexOdpisu);
		}
		return null;		
	}
	
	/**
	 * Funkce vracejici true, pokud u odpisu došlo k uživatelské změnně hodnoty. 
	 * jinak false.
	 * 
	 * @param o odpis, muze byt null
	 * @return true, pokud došlo k uživatelské změnně hodnoty odpisu, jinak false
	 */	
	protected boolean isDosloKUzivZmene(Odpis o)
	{
		if(o == null)
		{
			return false;
		}
		
		return o.isZmena();
	}

	
	/**
	 * Funkce vracejici datum prvniho mozneho odpisu, na zaklade datumu zadaneho
	 * udalosti 
	 * 
	 * @param datum
	 *            datum udalosti
	 * @return datum prvniho odpisu
	 */	
	protected abstract Calendar getDatumPrvnihoOdpisu(Calendar datum);
	
	/**
	 * Vraci true, pokud je tato implementace mesicni. 
	 * 
	 * @return true, pokud je tato implementace mesicni
	 */
	public abstract boolean isMesicni();
	
	//*************************************************	
	
	/**
	 * Funkce vracejici pocet odpisu generovaneho majetku po datu technickeho
	 * zhodnoceni
	 * 
	 * @param odpisy
	 *            odpisy k prohledani
	 * @param udalosti
	 *            vsechny udalosti k prohledani
	 * @param doData
	 *            datum generovani
	 * @return pocet odpisu
	 */
	protected int getPocetOdpisuOdTechZhodnoceni(Set<Odpis> odpisy, Set<Udalost> udalosti, Calendar doData) {
		int pocet = 0;
		Calendar datZvys = null;
		// The loop stops at the first event after doData, so it relies on udalosti iterating in
		// date order. The last improvement up to doData wins. Odpisy are counted inclusively from
		// that date to doData; for example, an improvement mid-month 3 with month-end odpisy up to
		// month 6 gives 4.
		for (Udalost udalost : udalosti) {
			if (udalost.getDatVyst().after(doData)) {
				break;
			}
			if (WSValidationUtil.equals("typUdal.techZhod", udalost.getTypUdalostiK())) {
				datZvys = udalost.getDatVyst();
			}
		}
		if (datZvys == null) {
			return pocet;
		}
		for (Odpis odpis : odpisy) {
			if (!datZvys.after(odpis.getDatVyst()) && !doData.before(odpis.getDatVyst())) {
				pocet++;
			}
		}
		return pocet;
	}

	/**
	 * Funkce na vygenerovani odpisu. Iterativne odecita od zustatku po
	 * odepsani (zustPoOdp) mnozstvi, ktere bude v kazdem jednotlivem
	 * generovanem odpisu. Toto mnozstvi je zjistovano pomoci funkce
	 * getOdepsatVAktPeriode, ktera je ruzna pro ruzne verze odepisovani. Na
	 * konci pridavame odpis pro dopocitani celkove castky.
	 * 
	 * @param odpisy
	 *            odpisy do kterych se budou pridavat dalsi
	 * @param majetek
	 *            odpisovany majetek
	 * @param datumOdpisu
	 *            datum, ke ktereho se maji generovat odpisy
	 * @throws WSDaoLocalizedException
	 *             v pripade chyby
	 */
	protected void generuj(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Calendar datumOdpisu ) throws WSDaoLocalizedException {
		generuj(danoveOdpisy, aktOdpisy, majetek, datumOdpisu, true); 
	}
	
	protected void generuj(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Calendar datumOdpisu, boolean generovatOdpisy )throws WSDaoLocalizedException {
		
		
		Odpis danOd;

		// pokud je zustatek pro odpisovani 0, odpisy se negeneruji		
		if (WSMath.roundUp(zustPoOdp) == 0) {
			return;
		}
			
		// The date is cloned because cal is advanced once per generated odpis, and the caller's
		// date must stay unchanged.
		Calendar cal = getDatumPrvnihoOdpisu((Calendar) datumOdpisu.clone());
		
		// stariMajetkuVMesicichOdpisy is set only by nastavLogickePromenne, which must run before
		// generuj; otherwise unboxing the null Integer throws NullPointerException.
		int stariMajetkuVMesicich = stariMajetkuVMesicichOdpisy + majetek.getStariPor();
		int proRok = 1 +  WSGenOdpisyUtil.getRokZMesicu(stariMajetkuVMesicichOdpisy) + getOdepsanoRokuVMinulemSystemu();
		// Existing odpisy dated on or before datumOdpisu give the starting index, so the rate
		// lookup continues from the right position.
		int indexOdpisu = getPocetOdpisuPredDatem(danoveOdpisy, datumOdpisu);
		int pocetNovychOdpisu = 0;
		
		// This is a snapshot taken before the loop, so odpisy added during the loop are not seen
		// by getOdepsatVAktPeriode or isUzivZmena.
		List<Odpis> odpisyList = new ArrayList<Odpis>(danoveOdpisy);
				
		// Each pass takes one period's amount from zustPoOdp while the remainder stays strictly
		// greater than that amount. The rest is then booked as one final odpis with a balance of
		// 0. For example, 1000 with 300 per period gives 300, 300, 300 and a final 100. A
		// remainder exactly equal to the period amount also goes to the final odpis. The early
		// returns inside the loop skip that final odpis, so whatever is left stays in zustPoOdp.
		do 
		{
			double moznoOdepsat = round(getOdepsatVAktPeriode(majetek.getSazba(), proRok, indexOdpisu, odpisyList, cal) * koefCastkyOdpisu	* zkraceniUObdobi, cal);
					
			// nemuze-li se v aktualnim cyklu odepsat nic, koncim
			if (moznoOdepsat == 0) {
				return;
			}
				
			stariMajetkuVMesicich += getPocetMesicuZvyseniDatumuOdpisu();
				
			// Zero has already returned above, so this catches negative amounts. A negative amount
			// is accepted only where the odpis at this index carries a user change.
			if (moznoOdepsat <= 0 && !isUzivZmena(indexOdpisu, odpisyList)) 
			{
				throw new IllegalArgumentException(getDebugInfo(majetek));
			}
						
			// NaN fails both comparisons above and only reaches this check.
			if (Double.isInfinite(moznoOdepsat) || Double.isNaN(moznoOdepsat)) {
				throw new IllegalArgumentException(getDebugInfo(majetek));
			}

			// pokud nastavime vynuceny pocet generovanych odpisu z venku,
			// koncim
			
			if (vynucenyPocetGenOdpisu != null && vynucenyPocetGenOdpisu <= pocetNovychOdpisu) {
					return;
			}
			
						
			// pokud je jeste podle mozneho mesicniho odpisu co odecitat
			// vygeneruju dalsi
			if (zustPoOdp > moznoOdepsat) {
				zustPoOdp -= moznoOdepsat;
				
				// The balance is re-rounded after every subtraction. Otherwise a leftover fraction
				// from repeated double subtraction would fail the != 0 test below and produce a
				// tiny final odpis.
				zustPoOdp = WSMath.roundFraction(zustPoOdp);
					
				danOd = adapter.generujJedenOdpis(majetek, cal, null,
					WSGenOdpisyUtil.getRokZMesicu(stariMajetkuVMesicich), moznoOdepsat,
					zustPoOdp, udalostBLImpl);
				
				if(generovatOdpisy)
				{
					danoveOdpisy.add(danOd);
				}								
				// aktOdpisy receives every generated odpis, even when generovatOdpisy is false.
				// The flag only controls whether danoveOdpisy changes.
				aktOdpisy.add(fillAktOdpis(danOd));
				
				
				zvysDatumOdpisuOObdobi(cal, proRok);				
				
				proRok++;				
				
				if (dosloKTechZhod)
				{
						pocetZvysDO++;
				}
				
				pocetNovychOdpisu++;
				indexOdpisu++;
			} 
			  else 
			  {
				break;
			  }
		}
		  while (true);
		
		// vygeneruj posledni dopocitany mesicni odpis			
		if (zustPoOdp != 0) {
			danOd = adapter.generujJedenOdpis(majetek, cal, null, WSGenOdpisyUtil.getRokZMesicu(stariMajetkuVMesicich),	zustPoOdp, 0, udalostBLImpl);
			if(generovatOdpisy)
			{
				danoveOdpisy.add(danOd);
			}
			aktOdpisy.add(fillAktOdpis(danOd));
			
		}
		
		
	}
	
	
	
	protected double round(double castka, Calendar datumOdpisu)
	{
		UctoProject project = udalostBLImpl.getUctoProject();
		String radZaokr = "zaokrNa.jednotky";
		String zaokrJakK = "zaokrJak.nahoru";
		boolean ucetniOdpisy = !isDanoveOdpisy();
		// Hundredths rounding up applies when the parameter is on and the odpisy are accounting
		// ones, or the class is exactly DanOdpisyGenMesicni; subclasses do not match. This branch
		// takes precedence over the Slovak rule below.
		if (project.getParamProvider().isTrue(ParamConstants.Parameter.MAJETEK_UCETNI_ODPIS_SETINY) && (ucetniOdpisy || DanOdpisyGenMesicni.class.equals(getClass())))
		{
			// Zaokrouhlení na setiny
			radZaokr = "zaokrNa.setiny";
			zaokrJakK = "zaokrJak.nahoru";
		}
		else if (isDanoveOdpisy() && project.isSlovenskaLegislativa() && datumOdpisu != null // Slovenská verze WS
				&& WSCalendarUtil.isAfterOrSameDay(SK_ZAOKR_ODPISU_SETINY_OD, datumOdpisu)) // Až od nějakého data (specifické pro SK)
		{
			// Zaokrouhlení na setiny
			radZaokr = "zaokrNa.setiny";
			zaokrJakK = "zaokrJak.matem"; // ne 'nahoru'
		}
		
		return MathBL.round(castka, zaokrJakK, radZaokr);
	}
	
	/**
	 * Pomocná metoda, která vytváří z vygenerovaného odpisu příslušný odpis (danový nebo účetní) v závislosti na tom,
	 * který adaptér používáme. Pouze zkopíruje datum, cenu a příznak změny. Výsledek použijeme pro mezisoučty.
	 * 
	 * @param origOdpis vygenerovaný odpis
	 * @return účetní či daňový odpis podle toho, který adaptér běží
	 */
	private Odpis fillAktOdpis(Odpis origOdpis) {
		
		if (adapter instanceof UcetOdpisyAdapter) {
			UcetOdpis odpis = new UcetOdpis();
			// The target type follows the adapter, not the source odpis. Only the date, as a
			// clone, the amount and the change flag are copied.
			odpis.setDatVyst((Calendar)origOdpis.getDatVyst().clone());
			odpis.setSumZkl(origOdpis.getSumZkl());
			odpis.setZmena(origOdpis.isZmena());
			return odpis;
		} else {
			DanOdpis odpis = new DanOdpis();
			odpis.setDatVyst((Calendar)origOdpis.getDatVyst().clone());
			odpis.setSumZkl(origOdpis.getSumZkl());
			odpis.setZmena(origOdpis.isZmena());
			
			return odpis;
		}
		
	}
	
	/**
	 * Pomocná metoda, která z daňových nebo účetních odpisů vytváří daňové nebo účetní odpisy v závislosti na tom, které
	 * používáme (voláme stejnojmennou metodu výše na jednotlivé odpisy). Výsledek použijeme pro mezisoučty.
	 * 
	 * @param odpisy daňové nebo účetní odpisy
	 * @return účetní či daňové odpisy podle toho, který adaptér běží
	 */
	private Set<Odpis> fillAktOdpisy(Set<Odpis> odpisy) {
		Set<Odpis> aktOdpisy = new TreeSet<Odpis>(new OdpisyAdapterHelper.WSOdpisyComparator());
		for (Odpis o : odpisy)
			aktOdpisy.add(fillAktOdpis(o));
		return aktOdpisy;
	}
	

	/**
	 * Funkce vracejici pocet odpisu do daneho data (vcetne).
	 * 
	 * @param odpisy
	 *            odpisy
	 * @param datum
	 *            datum
	 * @return pocet odpisu do daneho data
	 */
	public int getPocetOdpisuPredDatem(Set<Odpis> odpisy, Calendar datum) {
		int pocet = 0;
		for (Odpis odpis : odpisy) {
			// This count includes an odpis exactly at datum, while getSumOdpisu excludes it.
			// Calendar.compareTo compares the full instant, including time of day.
			if (odpis.getDatVyst().compareTo(datum) <= 0) {
				pocet++;
			}
		}

		return pocet;
	}

	/**
	 * Funkce vracejici posledni odpis pro dane datum.
	 * 
	 * @param odpisy
	 *            odpisy
	 * @param datum
	 *            datum
	 * @return posledni odpis pro dane datum nebo null
	 */
	public Odpis getPoslOdpisPredDatem(Set<Odpis> odpisy, Calendar datum) {
		Odpis o = null;
		for (Odpis odpis : odpisy) {
			if (odpis.getDatVyst().compareTo(datum) <= 0) {
				o = odpis;
			}
		}

		return o;
	}
			
		
	protected void aplikujUdalost(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datum, boolean generovatOdpisy, boolean smazUzZmenu) throws WSDaoException 
	{		
		
		// Smazani odpisu po nebo v danem datu
		// udalost je zárází majetku, smaž všechny odpisy
		if (udalost != null && WSValidationUtil.equals("typUdal.zarazeni", udalost.getTypUdalostiK()))
		{
			if(generovatOdpisy){
				danoveOdpisy.clear();
			}
			aktOdpisy.clear();
		}
		else if (udalost != null )
		{
			if(generovatOdpisy){
				smazOdpisy(danoveOdpisy, datum, false, smazUzZmenu);				
			}
			smazOdpisy(aktOdpisy, datum, false, smazUzZmenu);			
		}
		else
		{
			if(generovatOdpisy){
				smazOdpisy(danoveOdpisy, datum, false, smazUzZmenu);				
			}
			smazOdpisy(aktOdpisy, datum, false, smazUzZmenu);
		}
				
		// Balances and flags are recomputed as of datum before the applicability check. Odpisy are
		// therefore deleted and state is reset even for an event that is then skipped, or for an
		// event type not handled below.
		nastavLogickePromenne(danoveOdpisy, aktOdpisy, udalost, datum);

		if (udalost != null && !isUdalostAplikovatelna(udalost)) {
			return;
		}

		if (udalost == null) {
			generujUzivatelskaZmena(danoveOdpisy, aktOdpisy, majetek, datum, generovatOdpisy);
		}

		else if (WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.casVyr")) 
		{
			// In an interrupted period, the event is applied at the triggering date. If there is
			// none, a partial disposal only resets its DPH sums, and other event types do nothing.
			if (isPrerusenoOdepisovani(majetek, datum)) 
			{
				Calendar cal = getDatumSpousteciUdalosti(majetek, datum);
				if (cal != null)
				{
					generujCastecneVyrazeni(danoveOdpisy, aktOdpisy, majetek, udalost, cal, generovatOdpisy);
				}
				else
				{
					udalostBLImpl.resetSumDph(udalost, danoveOdpisy, adapter instanceof DanOdpisyAdapter);
					resetSumDphVyrazeniAktOdpisy(udalost, aktOdpisy);
				}
			} 
			else 
			{
				generujCastecneVyrazeni(danoveOdpisy, aktOdpisy, majetek, udalost, datum, generovatOdpisy); 
			}
		} 
		else if (udalostBLImpl.isUdalostPreruseni(udalost)) 
		{
			generujPreruseni(danoveOdpisy, majetek, udalost, datum);
		}		
		else if (WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.uplVyr")) 
		{
			
			generujUplneVyrazeni(danoveOdpisy, aktOdpisy, majetek, udalost, datum, generovatOdpisy);
		} 
		else if (udalostBLImpl.isUdalostZahajeni(udalost)) 
		{
			generujOpetovneZahajeni(danoveOdpisy, aktOdpisy, majetek, udalost, datum, generovatOdpisy);
		}		
		else if (WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zarazeni")) 
		{
			generujZarazeni(danoveOdpisy, aktOdpisy, majetek, udalost, datum, generovatOdpisy);
		}
		else if (WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zmenDob")) 
		{
		  	generujZmenaDoby(danoveOdpisy, aktOdpisy, majetek, udalost, datum, generovatOdpisy);
		} 
		else if (WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.techZhod")) 
		{
			
			if (isPrerusenoOdepisovani(majetek, datum)) 
			{
				Calendar cal = getDatumSpousteciUdalosti(majetek, datum);
				if (cal != null)
				{
					generujTechnickeZhodnoceni(danoveOdpisy, aktOdpisy, majetek, udalost, cal, generovatOdpisy);	
				}					
			} 
			else 
			{
				generujTechnickeZhodnoceni(danoveOdpisy, aktOdpisy, majetek, udalost, datum, generovatOdpisy); 
			}
		} 
		else if ( isDanoveOdpisy() && WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zmenHodDan") ) 
		{						
			generujZmenaHodnoty(danoveOdpisy, aktOdpisy, majetek, udalost, datum, generovatOdpisy);
		}
		else if ( !isDanoveOdpisy() && WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zmenHodUcet")) 
		{						
			generujZmenaHodnoty(danoveOdpisy, aktOdpisy, majetek, udalost, datum, generovatOdpisy);
		}
		else if ( WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zmenaVstupniCeny") 
			 || ( isDanoveOdpisy() && WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zmenaVstupniCenyDan") )
			 || ( !isDanoveOdpisy() && WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zmenaVstupniCenyUcet") ) ) 
		{
			if( isPrerusenoOdepisovani(majetek, datum) )
			{
				Calendar cal = getDatumSpousteciUdalosti(majetek, datum);
				if (cal != null) 
				{
					generujZmenaVstupniCeny(danoveOdpisy, aktOdpisy, majetek, udalost, cal, generovatOdpisy);
				}
			}
			else
			{
				generujZmenaVstupniCeny(danoveOdpisy, aktOdpisy, majetek, udalost, datum, generovatOdpisy);
			}			
		}		
	}
	
	
	protected void resetSumDphVyrazeniAktOdpisy(Udalost origUdalost, Set<Odpis> aktOdpisy) throws WSDaoException
	{
		// A clone is used so that recalculating against aktOdpisy leaves the original event's sums
		// untouched. The copy replaces any earlier copy stored under the same id.
		Udalost aktUdalost = (Udalost) origUdalost.clone();
		
		udalostBLImpl.resetSumDph(aktUdalost, aktOdpisy, adapter instanceof DanOdpisyAdapter);
		
		udalostiVyrazeni.put(origUdalost.getId(), aktUdalost);		
	}
		
	/**
	 * Funkce vracejici true pokud je aktualni adapter pro danove odpisy
	 * 
	 * @return boolean
	 */
	protected abstract boolean isDanoveOdpisy();
	
	/**
	 * Funkce vracejici hodnotu zustatku k odepsani
	 * 
	 * @return hodnota zustatku k odepsani
	 */
	protected abstract double getZustProOdepisovani();
	
	
	private void nastavLogickePromenne(Set<Odpis> odpisy, Set<Odpis> aktOdpisy, Udalost udalost, Calendar datum)
	{
		// zustPoOdp is the base remainder, less odpisy strictly before datum, plus technical
		// improvement, less partial disposals, plus entry price changes. For example, 100000 -
		// 30000 + 20000 - 5000 + 0 = 85000.
		this.zustPoOdp = getZustProOdepisovani();
		this.zustPoOdp -= this.getSumOdpisu(odpisy, datum);		
				
		this.zustPoOdpAkt = getZustProOdepisovani();			
		this.zustPoOdpAkt -= this.getSumOdpisu(aktOdpisy, datum);
		
		double tz; 
		double cvAkt;		
		double zmenaVC;		
		if (udalost != null) {
			tz = isTechZhodNavyseniCenyEnable() ? getCastkaTechnickehoZhodnoceni(udalost) : WSGenOdpisyUtil.getSumZklUdalostiVcetneBezUdalosti(majetek, "typUdal.techZhod", udalost, isDanoveOdpisy());
			// udalostiVyrazeni is created in pocitejOdpisy, and this code relies on that having
			// run.
			cvAkt = WSGenOdpisyUtil.getSumZklUdalostiVcetneBezUdalosti(majetek, udalostiVyrazeni.values(), "typUdal.casVyr", udalost, isDanoveOdpisy());
			zmenaVC = WSGenOdpisyUtil.getSumZklZmenaVstupniCenyUdalostVcetneBez(majetek, majetek.getUdalosti(), udalost, isDanoveOdpisy());			
		} else {
			tz = isTechZhodNavyseniCenyEnable() ? getCastkaTechnickehoZhodnoceni(datum) : WSGenOdpisyUtil.getSumZklProMajetekATypUdalostiBez(majetek, "typUdal.techZhod", datum, isDanoveOdpisy());
			cvAkt = WSGenOdpisyUtil.getSumZklProMajetekATypUdalosti(majetek, udalostiVyrazeni.values(), "typUdal.casVyr", datum, false, null, isDanoveOdpisy());
			zmenaVC = WSGenOdpisyUtil.getSumZklZmenaVstupniCeny(majetek, majetek.getUdalosti(), isDanoveOdpisy() ? majetek.getDatZacDan() : majetek.getDatZacUcet(), datum, false, null, isDanoveOdpisy());
		}
		
		// k zustatku po odepisovani pripocteme technicke zhodnoceni
		this.zustPoOdp += tz;		
		this.zustPoOdpAkt += tz;
		
		this.zustPoOdp -= cvAkt;		
		this.zustPoOdpAkt -= cvAkt;
				
		// pripocteme zmenu vstupni ceny
		this.zustPoOdp += zmenaVC;		
		this.zustPoOdpAkt += zmenaVC;
		
		// puvodni hodnota dosloKTechZhod
		boolean lastTechZhod = this.dosloKTechZhod;		
		
		// Calendar.after(null) is false, so a null konecPrvnihoUcObd makes every date count as
		// inside the first period. In that case dosloKTechZhod is cleared here whenever the price
		// increase from technical improvement is enabled.
		if (isTechZhodNavyseniCenyEnable() && !datum.after(konecPrvnihoUcObd)) {
			this.dosloKTechZhod = false;
		} else {
			this.dosloKTechZhod = this.hasUdalost(majetek.getUdalosti(), "typUdal.techZhod", datum);
		}
		// An asset flagged isTechZhod always counts as improved, whatever the dates.
		this.dosloKTechZhod |= majetek.isTechZhod();
					
		// majetek s technickym zhodnocenim, ktere dosud nebylo zapocteno
		if (majetek.isTechZhod() && !lastTechZhod) {
			nastavHodnotyPredTechZhod(odpisy, majetek, udalost, datum);
		}
				
		// As a side effect, hasUzivZmena stores the amount of the first user change found in
		// vynucenaCastkaOdpisu.
		this.dosloKUzivZmene = this.hasUzivZmena(odpisy, datum);				
		
		// With no event, the sum is always 0, so this flag is false.
		this.dosloKZmeneDobyOdpisu = this.getSoucetZmenDobyOdpisovani( majetek.getUdalosti(), udalost == null ? null : udalost.getDatVyst(), false) != 0;		
					
		this.dosloKCastecVyr = this.hasUdalost(majetek.getUdalosti(), "typUdal.casVyr", datum);			
		
		this.stariMajetkuVMesicichOdpisy = getStariMajetkuVMesicich(odpisy, datum);		
	
		int mesOdTZ = getPocetOdpisuOdTechZhodnoceni(odpisy, majetek.getUdalosti(), datum);
		
		// Pocet zvyseni doby odpisovani po technickem zhodnoceni. U majetku s technickym zhodnocenim
		// bez udalosti do data se pocita od zacatku odpisovani a stari technickeho zhodnoceni.
		if( majetek.isTechZhod() && !this.hasUdalost(majetek.getUdalosti(), "typUdal.techZhod", datum) )
		{
			int mesOdZacOdp = new Long(WSCalendarUtil.diffCalendars(Calendar.MONTH, datum, isDanoveOdpisy() ? majetek.getDatZacDan() : majetek.getDatZacUcet())).intValue(); 
			int letOdZacOdp = WSGenOdpisyUtil.getRokZMesicu(mesOdZacOdp);
			this.pocetZvysDO = WSGenOdpisyUtil.getRokZMesicu(majetek.getStariTechZhod()) + letOdZacOdp;			
		}
		else if (this.dosloKTechZhod)
		{
			this.pocetZvysDO = mesOdTZ;
		}
		else
		{		
			this.pocetZvysDO = null;		
		}	
	}
	
	/**
	 * Funkce vracejici soucet castek odpisu pred datem
	 * 
	 * @param odpisy
	 *            odpisy k projiti
	 * @param datum
	 *            datum generovani
	 * @return soucet castek odpisu pred datem
	 */
	private double getSumOdpisu(Set<Odpis> odpisy, Calendar datum) {
		double sum = 0; 
		if (odpisy != null && odpisy.size() > 0) {
			for (Odpis odpis : odpisy) {
					if (odpis.getDatVyst().before(datum)) {
						sum += odpis.getSumZkl();
				}
			}
		}

		return sum;
	}
	
	/**
	 * When bezPredchozich is set, every odpis is removed. Otherwise later odpisy are removed, and
	 * an odpis on the same date is removed unless it is a user change and smazUzZmenu is false.
	 * Removal happens after the loop to avoid modifying the set while iterating.
	 */
	protected void smazOdpisy(Set<Odpis> danoveOdpisy, Calendar calendar, boolean bezPredchozich, boolean smazUzZmenu)	{
			
		OdpisyAdapterHelper.CalendarComparator comparator = new OdpisyAdapterHelper.CalendarComparator();
		Set<Odpis> removeOdpisy = new HashSet<Odpis>();
		
		for (Odpis iDanovyOdpis: danoveOdpisy )	{
			
			int comp = comparator.compareCal(iDanovyOdpis.getDatVyst(), calendar);
			
			if (bezPredchozich) {
				removeOdpisy.add(iDanovyOdpis);
			} else if (comp > 0) {
				removeOdpisy.add(iDanovyOdpis);
			} else if (comp == 0) {
				if (!iDanovyOdpis.isZmena() || smazUzZmenu) {
					removeOdpisy.add(iDanovyOdpis);
				}
				
			}
		}		
		
		danoveOdpisy.removeAll(removeOdpisy);
	}
	
	public Set<Odpis> pocitejOdpisy(Majetek majetek, Calendar datumOdpisu) throws WSBusinessException {		
		return pocitejOdpisy(majetek, datumOdpisu, null, false, true, false, false);
	}
	
	public Set<Odpis> pocitejOdpisy(Majetek majetek, Calendar datumOdpisu, Calendar pocUcetObdobi, boolean bezPredchozich, boolean generovaniVsech, boolean mazaniUdalosti, boolean editaceOdpisu) throws WSBusinessException
	{
		datum = datumOdpisu;
		this.majetek = majetek;			
		konecPrvnihoUcObd = getDoPrvnihoUcObd();
				
		// nastaví cenu (včetně rozdílu z technického zhodnocení a změny vstupní ceny)
		nastavCenu(majetek, majetek.getDatZacDan());
		
		// Mapa id událostí vyřazení na jejich kopie s DPH přepočtenou pro aktuální odpisy
		udalostiVyrazeni = new HashMap<Integer, Udalost>();		
		
		Set<Odpis> aktOdpisy =  new TreeSet<Odpis>(new OdpisyAdapterHelper.WSOdpisyComparator());
		
		// 1) generuju všechny odpisy od data začátku odpisů
		this.generujOdData(aktOdpisy, new TreeSet<Odpis>(new OdpisyAdapterHelper.WSOdpisyComparator()), majetek, getDatZacOdpisu(majetek), bezPredchozich, true, !editaceOdpisu);

		// Znovu nastavím cenu, výše byla nastavena k datZacDan
		nastavCenu(majetek, datumOdpisu);
		
		OdpisyAdapterHelper.CalendarComparator comparator = new OdpisyAdapterHelper.CalendarComparator();
		
		// existující odpisy
		Set<Odpis> odpisy = adapter.getOdpisy(majetek); 	
		Set<Udalost> udalosti = majetek.getUdalosti();
		
					
		double danZustatek = majetek.getZustDan();		
		// Odpisy are generated from the depreciation start only for an asset with a positive tax
		// balance, no stored odpisy, no zarazeni event and no interruption at datumOdpisu.
		// Otherwise generation starts at datumOdpisu.
		if (danZustatek > 0 && odpisy.isEmpty() && (udalosti.isEmpty() || !hasUdalost(udalosti, "typUdal.zarazeni")) && !isPrerusenoOdepisovani(majetek, datumOdpisu)) {
			
			Calendar zacOdpisu = getDatZacOdpisu(majetek);
			
			// Calendar.before(null) is false, so a null pocUcetObdobi never raises this error.
			if (zacOdpisu.before(pocUcetObdobi)) {
				throw new WSBusinessException(udalostBLImpl.getMessage("odpisyZacatekPredUcobd", "Majetek [%p] - začátek odpisu %p předchází účetnímu období %p!", new Object[]{majetek, WSFormatUtil.formatToShortDate(zacOdpisu),  WSFormatUtil.formatToShortDate(pocUcetObdobi)}));
			}
			
			this.generujOdData(odpisy, aktOdpisy, majetek, zacOdpisu, bezPredchozich, true, !editaceOdpisu);
		} else {
			this.generujOdData(odpisy, aktOdpisy, majetek, datumOdpisu, bezPredchozich, true, !editaceOdpisu);
		}
		
		
		
		
		// 4) seřadím všechny události a uživatelské změny odpisů podle data
		Set<UdalostZmena> udalostZmena = new TreeSet<UdalostZmena>(new Comparator<UdalostZmena>() {
			public int compare(UdalostZmena o1, UdalostZmena o2) {
				int res = o1.getDatVyst().compareTo(o2.getDatVyst());
				if (res == 0) {
					if (o1.isUdalost() && o2.isUdalost()) {
						int res2 = o1.getUdalost().getDatVyst().compareTo(o2.getUdalost().getDatVyst());
						if (res2 == 0) {
							return new Integer(o1.getUdalost().getId()).compareTo(new Integer(o2.getUdalost().getId()));
						} else {
							return res2;
						}
					} else if (!o1.isUdalost() && !o2.isUdalost()) {
						return new Integer(o1.getOdpis().getId()).compareTo(new Integer(o2.getOdpis().getId()));
					} else if (o1.isUdalost() && !o2.isUdalost()) {
						return 1;
					} else {
						return -1;
					}
				} else {
					return res;
				}
			}});
		for (Udalost u : udalosti) {
			udalostZmena.add(new UdalostZmena(u));
		}
		for (Odpis o : odpisy) {
			if (o.isZmena()) {	
				udalostZmena.add(new UdalostZmena(o));
			}
		}
		// datum, od kterého se aplikují události
		Calendar datOdpisuUdalost = (Calendar)getDatumOdpisuProUdalost(datumOdpisu,generovaniVsech, udalosti).clone();
		// nastavení ceny majetku k tomuto datu
		if(!generovaniVsech){
			nastavCenu(majetek,datOdpisuUdalost);
		}
		// 5) vygeneruju odpisy pro udalosti a zmeny podle toho, kde se co prijde
		for (UdalostZmena uz : udalostZmena) {
			if (uz.isUdalost()) {
				Udalost iUdalosti = uz.getUdalost();			

				// udalosti rozdilu ceny a zustatku a uzivatelske udalosti se preskakuji
				if(	WSValidationUtil.equals(iUdalosti.getTypUdalostiK(), "typUdal.rozdilCenyAZustatku")											
					|| WSValidationUtil.equals(iUdalosti.getTypUdalostiK(), "typUdal.uzivatelska")											 
					) {
					continue;
				}
				boolean isTechZhodVPrvnimObdobi = isTechZhodNavyseniCenyEnable() ? "typUdal.techZhod".equals(iUdalosti.getTypUdalostiK()) && !iUdalosti.getDatVyst().after(konecPrvnihoUcObd) : false;
				// With a positive stariPor, a technical improvement in the first period is applied
				// as an ordinary event.
				if (isTechZhodVPrvnimObdobi && majetek.getStariPor() > 0) {
					isTechZhodVPrvnimObdobi = false;
				}
				
				// aplikuju udalosti od data datOdpisuUdalost, krome technickeho zhodnoceni v prvnim obdobi
				if (comparator.compareCal(iUdalosti.getDatVyst(), datOdpisuUdalost) >= 0 && isUdalostAplikovatelna(iUdalosti) && !isTechZhodVPrvnimObdobi) {
					
					// Zjistím, zda aktuálně generované události přidat i odpis					
					boolean isGenerovat = isGenerovatOdpisyProUdalost(iUdalosti, datumOdpisu, editaceOdpisu);
					
					// aplikuju nalezenou udalost a prejdu k dalšímu datu s událostí/uživatelskou změnou						
					aplikujUdalost(odpisy, aktOdpisy, majetek, iUdalosti, iUdalosti.getDatVyst(), isGenerovat, isGenerovat && !editaceOdpisu);
				// technicke zhodnoceni v prvnim obdobi - odpisy se pregeneruji od data udalosti
				} else if (comparator.compareCal(iUdalosti.getDatVyst(), datOdpisuUdalost) >= 0 && isUdalostAplikovatelna(iUdalosti) && isTechZhodVPrvnimObdobi) {
					
					if (isGenerovatOdpisyProUdalost(iUdalosti, datumOdpisu, editaceOdpisu)) {
						// bezPredchozich is passed as true, so smazOdpisy removes every odpis, not
						// only the later ones. The whole set is then regenerated from the date of
						// the technical improvement.
						generujOdData(odpisy, aktOdpisy, majetek, iUdalosti.getDatVyst(), true, true, !editaceOdpisu);
					}
				}
			} else {
				
				Calendar datOdpisuUz = (Calendar)uz.getDatVyst().clone();
				// uzivatelska zmena odpisu
				aplikujUdalost(
						odpisy,
						aktOdpisy,
						majetek,
						null,
						datOdpisuUz, isGenerovatOdpisyProUzZmenu(uz.getOdpis(),datumOdpisu), false);
			}
		}
		
		
		
		// Regenerates from datumOdpisu after all events, using the final balances.
		if (mazaniUdalosti) {
			this.generujOdData(odpisy, aktOdpisy, majetek, datumOdpisu, bezPredchozich, true, !editaceOdpisu);
		}
		
		this.repairPostGeneration(odpisy);
		
		return odpisy;
	}
	
	private Calendar getDatumOdpisuProUdalost(Calendar datumOdpisu, boolean generovaniVsech, Set<Udalost> udalosti){
		if(!generovaniVsech){
			if(!(udalosti.isEmpty())){
				return udalosti.iterator().next().getDatVyst();
			}			
		}
		return datumOdpisu;
	}
	
	protected boolean isGenerovatOdpisyProUdalost(Udalost iUdalost, Calendar datumOdpisu, boolean editaceOdpisu) {
		// An event after datumOdpisu always generates odpisy, one on the same day does only when
		// not editing, and an earlier one never does.
		if (iUdalost.getDatVyst().after(datumOdpisu)) {
			return true;
		}
		if (WSCalendarUtil.isSameDay(datumOdpisu,iUdalost.getDatVyst())) {
			return !editaceOdpisu;
		}
		return false;
	}
	
	protected boolean isGenerovatOdpisyProUzZmenu(Odpis odpis, Calendar datumOdpisu) {
		return WSCalendarUtil.isAfterOrSameDay(datumOdpisu, odpis.getDatVyst());
	}
	
	/**
	 * Funkce kontrolující zda majetek má událost daného typu
	 * @param udalosti
	 *            udalosti majetku
	 * @param typ
	 *            hledaný typ udalosti
	 * @return boolean
	 */ 	
	private boolean hasUdalost(Set<Udalost> udalosti, String typ) {
		for (Udalost iUdalosti : udalosti) {
			if (WSValidationUtil.equals(iUdalosti.getTypUdalostiK(), typ)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Funkce kontrolující zda majetek má událost daného typu, jejiz datum je menší nebo rovno doData
	 * @param udalosti
	 *            udalosti majetku
	 * @param typ
	 *            hledaný typ udalosti
	 * @param doData
	 *            datum generovani
	 * @return boolean
	 */ 	
	private boolean hasUdalost(Set<Udalost> udalosti, String typ, Calendar doData) {
		return hasUdalost(udalosti, typ, null, doData);
	}
	

	/**
	 * Funkce kontrolující zda majetek má událost daného typu, jejiz datum je větší nebo rovno
	 * odData a menší nebo rovno doData
	 * @param udalosti
	 *            udalosti majetku
	 * @param typ
	 *            hledaný typ udalosti
	 * @param odData
	 *            pocatecni datum, muze byt null
	 * @param doData
	 *            koncove datum, muze byt null
	 * @return boolean
	 */
	protected boolean hasUdalost(Set<Udalost> udalosti, String typ, Calendar odData, Calendar doData) {		
		for (Udalost udalost : udalosti) {
			// Both bounds are inclusive, and a null bound is open. Equality uses Calendar.equals,
			// which also compares time of day and calendar settings.
			if (WSValidationUtil.equals(udalost.getTypUdalostiK(), typ)
					&& (odData == null || udalost.getDatVyst().after(odData) || udalost.getDatVyst().equals(odData))
					&& (doData == null || udalost.getDatVyst().before(doData) || udalost.getDatVyst().equals(doData))) {

				return true;
			}
		}
		return false;
	}
	
	private double getCastkaTechnickehoZhodnoceni(Calendar datumOdpisu) {
		// The later of konecPrvnihoUcObd and the date is used, so an improvement inside the first
		// period is counted in full even for an earlier date.
		Calendar cal = konecPrvnihoUcObd != null && konecPrvnihoUcObd.after(datumOdpisu) ? konecPrvnihoUcObd : datumOdpisu;
		return WSGenOdpisyUtil.getSumZklProMajetekATypUdalostiBez(majetek, "typUdal.techZhod", cal, isDanoveOdpisy());
	}
	
	private double getCastkaTechnickehoZhodnoceni(Udalost doUdalost) {
		if (konecPrvnihoUcObd != null && konecPrvnihoUcObd.after(doUdalost.getDatVyst())) {
			return WSGenOdpisyUtil.getSumZklProMajetekATypUdalostiBez(majetek, "typUdal.techZhod", konecPrvnihoUcObd, isDanoveOdpisy());
		} else {
			return WSGenOdpisyUtil.getSumZklUdalostiVcetneBezUdalosti(majetek, "typUdal.techZhod", doUdalost, isDanoveOdpisy());
		}
	}
	
	/**
	 * Funkce vracející datum posledního dne v účetním období, ve kterém byl majetek pořízen
	 * @return datum posledního dne v účetním období
	 * @throws WSDaoException
	 */
	protected Calendar getDoPrvnihoUcObd() throws WSDaoException {
		// datPuvZar is datZar moved back by stariPor months. In the same accounting period as
		// datZar, the result is the end of the period containing the depreciation start, or null
		// if none matches. Otherwise it is the day before datPuvZar. A null obdZar takes the
		// second branch.
		Calendar datPuvZar = (Calendar)majetek.getDatZar().clone();
		datPuvZar.add(Calendar.MONTH, -majetek.getStariPor());
		UcetniObdobi obdZar = ucetniObdobiBLImpl.findUcetniObdobiKDatu(majetek.getDatZar());
		UcetniObdobi obdPuvZar = ucetniObdobiBLImpl.findUcetniObdobiKDatu(datPuvZar);
		
		if (obdZar != null && obdZar.equals(obdPuvZar)) {
			// majetek je v účetní knize zapsán ve stejném účetním období, jako byl pořízen
			Calendar zacOdpisu = getDatZacOdpisu(majetek);
			for (UcetniObdobi ucObd : getAllUcetniObdobi()) {
				if (!ucObd.getPlatiOdData().after(zacOdpisu) && !ucObd.getPlatiDoData().before(zacOdpisu)) {
					return ucObd.getPlatiDoData();
				}
			}
			return null;
		} else {
			datPuvZar.add(Calendar.DATE, -1);
			return datPuvZar;
		}
	}	
	
	/**
	 * Vrátí datum první události daného typu, jinak null.
	 * 
	 * @param udalosti všechny události majetku
	 * @param typ hledaný typ události
	 * @return datum události, jinak null
	 */
	private Calendar getDatumUdalosti(Set<Udalost> udalosti, String typ) {
		for (Udalost udalost : udalosti) {
			if (WSValidationUtil.equals(udalost.getTypUdalostiK(), typ)) {
				return udalost.getDatVyst();
			}
		}		
		return null;
	}
	
	/**
	 * Funkce kontrolujici, zda majetek ma uzivatelske zmeny.	 
	 * @param doData
	 *            datum generovani
	 * @return boolean
	 */
	private boolean hasUzivZmena(Set<Odpis> Odpisy, Calendar doData) {
		for (Odpis odpis : Odpisy) {
			if (odpis.isZmena() && odpis.getDatVyst().before(doData)) {
				vynucenaCastkaOdpisu = odpis.getSumZkl();
				return true;
			}
		}

		return false;
	}

		
	/**
	 * Funkce vracejici soucet zmen obdobi odepisovani pro dane datum 
	 * 
	 * @param udalosti seznam udalosti ke kterým se iteruje
	 * @param doDatUdalosti datum, do kterého se sčítání provádí
	 * @param vcetne jestli se volaná událost má/nemá započítat
	 * @return součet zmen obdobi odepisovani
	 */	
	protected int getSoucetZmenDobyOdpisovani(Set<Udalost> udalosti, Calendar doDatUdalosti, boolean vcetne) {
		
		// Pokud je null => jedná se o uživatelskou změnu, tudíž nelze ovlivnit odepisy dobou odpisování
		if (doDatUdalosti == null) {
			return 0;
		}
		int soucetZmenDob = 0;
		// seznam všech událostí majetku
		for( Udalost udalost: udalosti){
			// má událost výsledek(přízank) dobu odepisování?
			if(muzeZmenitDobuOdepisovani(udalost.getTypUdalostiK()) && isUdalostAplikovatelna(udalost)){
				// Events strictly before the date always count; an event on the date counts only
				// when vcetne is set.
				if(doDatUdalosti.after(udalost.getDatVyst())){
					//Pokud se datum nadřzené události nalezá před touto událostí => započtu změnu
					soucetZmenDob += udalost.getZmenaDobyOdpis();
				} else {
					// pokud se datum nadřzené události rovná události uvažované 
					if (vcetne && udalost.getDatVyst().equals(doDatUdalosti)) {
						soucetZmenDob += udalost.getZmenaDobyOdpis();							
					} 
				}
			}
		}
		return soucetZmenDob;
	}

	
	/**
	 * Pomocná metoda pro zjištění, dle typu události, zda se jedná o příznak meníci dobu odpisování
	 * @param typUdalosti
	 * @return true/false
	 */
	private boolean muzeZmenitDobuOdepisovani(String typUdalosti){
		
		return (WSValidationUtil.equals(typUdalosti, "typUdal.zmenDob") ||
				WSValidationUtil.equals(typUdalosti, "typUdal.techZhod") ||
				WSValidationUtil.equals(typUdalosti, "typUdal.casVyr"));
	}
	
	
	
	/**
	 * Nastavuje cenu majetku a zůstatek k odepsání včetně technického zhodnocení,
	 * změny vstupní ceny a částečného vyřazení.
	 * 
	 * @param majetek
	 * @param datumOdpisu datum, do kterého se má hodnota zohlednit
	 */
	private void nastavCenu(Majetek majetek, Calendar datumOdpisu){
		
		// cena adds entry price changes from the depreciation start up to the date, while
		// zustProOdepisovani uses the other sum variants. For example, a price of 100000 with
		// technical improvement 20000, a change of 5000 and a partial disposal of 10000 gives cena
		// 115000.
		double zmena = isTechZhodNavyseniCenyEnable() ? getCastkaTechnickehoZhodnoceni(datumOdpisu) : WSGenOdpisyUtil.getSumZklProMajetekATypUdalostiBez(majetek, "typUdal.techZhod", datumOdpisu, isDanoveOdpisy());		
		double zmenaSumZkl = zmena;
		zmena += WSGenOdpisyUtil.getSumZklZmenaVstupniCeny(majetek, majetek.getUdalosti(), datumOdpisu,false, "sumZkl", isDanoveOdpisy());
		zmena -= WSGenOdpisyUtil.getSumZklProMajetekATypUdalostiBez(majetek, "typUdal.casVyr", datumOdpisu, isDanoveOdpisy());
		zmenaSumZkl += WSGenOdpisyUtil.getSumZklZmenaVstupniCeny(majetek, majetek.getUdalosti(), isDanoveOdpisy() ? majetek.getDatZacDan() : majetek.getDatZacUcet(), datumOdpisu,false, "sumZkl", isDanoveOdpisy());
		zmenaSumZkl -= WSGenOdpisyUtil.getSumZklProMajetekATypUdalosti(majetek, majetek.getUdalosti(), "typUdal.casVyr", datumOdpisu,false, "sumZkl", isDanoveOdpisy());
		double vychoziCena = isDanoveOdpisy() ? majetek.getCenaProDanoveOdpisy() : majetek.getCena();
		cena = vychoziCena + zmenaSumZkl;
		zustProOdepisovani = getZustProOdepisovani() + zmena;
		
	}
	
	protected void nastavHodnotyPredTechZhod(Set<Odpis> odpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu) {
		// hook
	}
	

	/**
	 * Funkce vracejici retezec obsahujici informace o podrobnostech majetku v
	 * pripade, ze nastala vyjimka.
	 * 
	 * @param majetek
	 *            odpisovany majetek
	 * @return retezec obsahujici informace o podrobnostech majetku
	 */
	protected String getDebugInfo(Majetek majetek) {

		if (majetek == null) {
			return "Majetek je prazdny";
		}

		String debugInfo = new String();
		debugInfo += "\ndatZacDan ";
		debugInfo += MessageFormat.format("{0,date,short}", majetek.getDatZacDan().getTime());
		debugInfo += "\ndatZacUcet ";
		debugInfo += MessageFormat.format("{0,date,short}", majetek.getDatZacUcet().getTime());
		debugInfo += "\ndruhK ";
		debugInfo += majetek.getDruhK();
		debugInfo += "\nnahrUcetOdpK ";
		debugInfo += majetek.getNahrUcetOdpK();
		debugInfo += "\npredpisUcetOdp ";
		debugInfo += majetek.getPredpisUcetOdp();
		debugInfo += "\nstariPor ";
		debugInfo += majetek.getStariPor();
		debugInfo += "\nstariTechZhod ";
		debugInfo += majetek.getStariTechZhod();
		debugInfo += "\nzpusOdpK ";
		debugInfo += majetek.getZpusOdpK();	
		debugInfo += "\nzustDan ";
		debugInfo += majetek.getZustDan();
		debugInfo += "\nzustUcet ";
		debugInfo += majetek.getZustUcet();
		debugInfo += "\nzvysZrychK ";
		debugInfo += majetek.getZvysZrychK();

		if (majetek.getSazba() != null) {
			debugInfo += "\n[sazba ";
			debugInfo += majetek.getSazba().getKod();
			debugInfo += "\ndobaOdp ";
			debugInfo += majetek.getSazba().getDobaOdp();		
			debugInfo += "\nminDobaOdp ";
			debugInfo += majetek.getSazba().getMinDobaOdp();
			debugInfo += "\nkoefZrOdp1 ";
			debugInfo += majetek.getSazba().getKoefZrOdp1();
			debugInfo += "\nkoefZrOdpDalsi ";
			debugInfo += majetek.getSazba().getKoefZrOdpDalsi();
			debugInfo += "\nkoefZrOdpZvCeny ";
			debugInfo += majetek.getSazba().getKoefZrOdpZvCeny();
			debugInfo += "\nprcRoOdp1 ";
			debugInfo += majetek.getSazba().getPrcRoOdp1();
			debugInfo += "\nprcRoOdpDalsi ";
			debugInfo += majetek.getSazba().getPrcRoOdpDalsi();
			debugInfo += "\nprcRoOdpZvCeny ";
			debugInfo += majetek.getSazba().getPrcRoOdpZvCeny();
			debugInfo += "\nzmena ";
			debugInfo += majetek.getSazba().isZmena();
			debugInfo += "] ";
		}

		debugInfo += "[";
		for (Udalost udalost : majetek.getUdalosti()) {
			debugInfo += "Udalost s datVyst:";
			debugInfo += MessageFormat.format("{0,date,short}", udalost.getDatVyst().getTime());
			debugInfo += " sumZkl:";
			debugInfo += udalost.getSumZkl();
			debugInfo += " sumDph:";
			debugInfo += udalost.getSumDph();
			debugInfo += " sumDphDanove:";
			debugInfo += udalost.getSumDphDanove();
			debugInfo += " typ udalosti:";
			debugInfo += udalost.getTypUdalostiK() + "\n";
		}

		debugInfo += "]";

		return debugInfo;
	}
	
	public abstract int  getStariMajetkuVMesicich(Set<Odpis> odpisy, Calendar datum);
	
	public int getOdepsanoRokuVMinulemSystemu()
	{
		int datZacOdpisuYear = getDatZacOdpisu(majetek).get(Calendar.YEAR);
		Calendar datPuvZar = (Calendar) majetek.getDatZar().clone();
		datPuvZar.add(Calendar.MONTH, -1 * majetek.getStariPor());
		int datPuvZarYear = datPuvZar.get(Calendar.YEAR);
		// Only calendar years are compared, so months are ignored. For example, datZar in month 3
		// of year Y with stariPor 18 gives month 9 of Y-2; with a start in year Y the result is 2.
		// It is 0 whenever stariPor is 0.
		return majetek.getStariPor() == 0 ? 0 : (datZacOdpisuYear - datPuvZarYear);
	}
	
	public int getOdepsanoMesicuVMinulemSystemu()
	{		
		Calendar datPuvZar = (Calendar) majetek.getDatZar().clone();
		datPuvZar.add(Calendar.MONTH, -1* majetek.getStariPor());
		Long mesicu = WSCalendarUtil.diffCalendars(Calendar.MONTH, getDatZacOdpisu(majetek), datPuvZar);
		return mesicu.intValue();
	}
	
	
	class UdalostZmena {

		private Calendar datVyst;

		private Udalost  udalost;
		
		private Odpis  odpis;

		UdalostZmena(Udalost udalost) {
			datVyst  = (Calendar) udalost.getDatVyst().clone();
			// For tax odpisy of an intangible asset, a technical improvement sorts at the end of
			// the following month, so it is applied after that month's odpis.
			if (MajetekBLImpl.isNehmotny(majetek.getDruhK()) && "typUdal.techZhod".equals(udalost.getTypUdalostiK()) && isDanoveOdpisy()) {
				datVyst = WSCalendarUtil.getEndOfNextMonth(datVyst);
			}
			this.udalost = udalost;
		}

		UdalostZmena(Odpis odpis) {
			datVyst = (Calendar) odpis.getDatVyst().clone();
			// The sort date is adjusted through zvysDatumOdpisuOObdobi with -1. Because it works
			// on a clone, the odpis's own date stays unchanged.
			zvysDatumOdpisuOObdobi(datVyst, -1);
			this.odpis = odpis;
		}

		boolean isUdalost() {
			return udalost != null;
		}

		Udalost getUdalost() {
			return udalost;
		}
		
		Odpis getOdpis() {
			return odpis;
		}

		Calendar getDatVyst() {
			return datVyst;
		}
	}
	

	public abstract int getPocetMesicuZvyseniDatumuOdpisu();
	
	public void repairPostGeneration(Set<? extends Odpis> odpisy)
	{
		double zbOd = this.getZustProOdepisovani();
		Calendar datumOd = null;
		Set<Udalost> udalosti = majetek.getUdalosti();
		for (Odpis odpis : odpisy)
		{
			if (odpis instanceof DanOdpis)
			{
				// stariMaj is (months since datZacDan + stariPor) / 12 + 1, using integer
				// division. For example, 14 + 10 = 24 gives 24 / 12 + 1 = 3.
				int stariMajetkuMesic = (int)WSCalendarUtil.diffCalendars(Calendar.MONTH, odpis.getDatVyst(), majetek.getDatZacDan());
				stariMajetkuMesic += majetek.getStariPor();
				int stariMajetku = stariMajetkuMesic / 12;
				((DanOdpis) odpis).setStariMaj(stariMajetku + 1);
				
			}
		}
	}
	
	public void resetGlobVars()
	{
		this.zustPoOdp = 0;
		this.zustPoOdpAkt = 0;
	}
}
