package cz.talretro.service.dok;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.reports.impl.WSBeanCollectionDataSource;
import cz.talretro.service.UctoReportAdapter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.RekapitulaceDph;
import cz.talretro.service.dok.impl.UctovaciGrupa;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;

import java.awt.Image;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;

/**
 * Report adapter pro doklady.
 */
public interface DokladReportAdapter<T extends Doklad> extends UctoReportAdapter<T>{

	PolDoklReportAdapter getPolDoklReportAdapter();

	/**
	 * Načte položky dokladu pro tisk dané sestavy.
	 * @param idDokladu ID dokladu
	 * @param sestavaKod Kód sestavy
	 */
	List<PolDokl> getPolozkyProTisk(int idDokladu, String sestavaKod) throws WSDaoException;

	/**
	 * Vytvoří účtovací skupiny z daných položek.
	 *
	 * @param polozky položky dokladu
	 */
	Set<UctovaciGrupa> createUctovaciGrupy(Set<PolDokl> polozky);

	/** Rozhodne, zda se má tisknout šarže a expirace.
	 */
	boolean tisknoutSarzeAExpirace(Set<PolDokl> polozky);
	/**
	 * Like tisknoutSarzeAExpirace, each of these decides from the item set alone whether a part of
	 * the printout is shown.
	 */
	boolean tisknoutKod(Set<PolDokl> polozky);
	boolean tisknoutBaleni(Set<PolDokl> polozky);
	boolean tisknoutVyrobniCisla(Set<PolDokl> polozky);
	boolean tisknoutZaruku(Set<PolDokl> polozky);

	/**
	 * Vrátí TRUE, pokud doklad nemá úhrady.
	 * @param idDokladu ID dokladu
	 */
	boolean isDokladBezUhrad(int idDokladu);

	/**
	 * Vrátí TRUE, pokud je měna k danému datu cizí.
	 * @param datVyst Datum vystavení dokladu
	 * @param mena Měna dokladu
	 */
	boolean isMenaCizi(Calendar datVyst, Mena mena) throws WSDaoException;

	/**
	 * Vrátí true, pokud doklad obsahuje slevu.
	 */
	Boolean containsAnySleva(T vo);

	 /**
	   *  Vrátí true, pokud některá položka dokladu obsahuje slevu.
	 */
	Boolean containsAnySlevaPol(T vo);

	/**
	 * Vypočítá sumu základu dokladu před slevou.
	 */
	Number getSumZakladPredSlevou(T doklad) throws WSDaoException;

	/**
	 * Vypočítá celkovou sumu dokladu před slevou.
	 */
	Number getSumCelkemPredSlevou(T doklad) throws WSDaoException;

	/**
	 * Works on the passed values only and declares no DAO exception, unlike the document-level
	 * sums above.
	 */
	Double getSumPredSlevou(Double sum, Double sleva, String typSlevy, Double sazbaDph, boolean asPercent);

	Set<VyrobniCislo> readVyrobniCisla(PolDokl polozka) throws WSDaoException;

	/**
	 * Vrátí rekapitulaci DPH dokladu.
	 */
	List<RekapitulaceDph> getRekapitulaceDph(int idDokladu)
		throws WSDaoException;

	/**
	 * Only this overload and the one below take odecistZalohyCZK. The one-argument form leaves
	 * that choice to the implementation.
	 */
	List<RekapitulaceDph> getRekapitulaceDph(int idDokladu, boolean odecistZalohyCZK)
		throws WSDaoException;

	List<RekapitulaceDph> getRekapitulaceDphBezZalohASPrenesenouDPH(int idDokladu, boolean odecistZalohyCZK)
		throws WSDaoException;

	
	String getRekapitulaceDphSubreportName();
	
	/**
	 * Vrátí sumu základu dokladu bez záloh.
	 */
	Double getSumZklBezZaloh(T doklad)
		throws WSDaoException;

	/**
	 * Vrátí sumu DPH dokladu bez záloh.
	 */
	Double getSumDphBezZaloh(T doklad)
		throws WSDaoException;
	
    Boolean isTisknoutRekapitulaciDphCelkemBezZaloh(
    	T doklad) throws WSDaoLocalizedException;

	/**
	 * Separate method with the same signature as isTisknoutRekapitulaciDphCelkemBezZaloh. Check
	 * which one a report calls before changing either.
	 */
	Boolean isTisknoutRekapitulaciDphCelkemBezZalohNew(
		T doklad) throws WSDaoLocalizedException;



    /**
     * Depends on the accounting date and Stredisko, not on a document.
     */
    String getDodavatelSubreportName(
    	Calendar uctDatum, Stredisko stredisko) 
    	throws WSDaoException;
    
	String getUmisteniPolozkyString(PolDokl polDokl, WSBundle bundle);

    boolean isPrijemAndVydejSupported();
    
    Boolean isTisknoutRekapitulaciDph(T doklad) throws WSDaoLocalizedException;

	Boolean isTisknoutDanOdvadiPrijemce(T doklad) throws WSDaoLocalizedException;

	/**
	 * Vrátí, zda se má tisknout informace o dani při přijetí platby.
	 *
	 * @param doklad daný doklad
	 */
	Boolean isTisknoutDanPriPrijetiPlatby(T doklad)
		throws WSDaoLocalizedException;

    /**
     * Same inputs as getDodavatelSubreportName.
     */
    boolean isTisknoutDICStrediska(
    	Calendar uctDatum, Stredisko stredisko) 
    	throws WSDaoException;

	String getFormaUhradyString(T doklad, WSBundle mleFormUhraDek) throws WSDaoException;

	/**
	 * Vrátí adresu pro daný doklad.
	 */
	String getAdresa(T doklad, WSBundle resourceBundleMle);
    
    public boolean printQRCode(T doklad);

    /**
     * The one-argument overload has no isPhotographInvoice flag.
     */
    public boolean printQRCode(T doklad, boolean isPhotographInvoice);

	public boolean printQRBill(T doklad);

    public boolean printQRCodeBorder(T doklad);

    public boolean isQRCodeDirectlySupported(T doklad);

	public Image createQRCode(T doklad);
	public Image createQRBill(T doklad);
	
	String createIcDicVatIdString(T doklad, WSBundle resourceBundle);

	String createMistoUrceniAdresaString(T doklad);

    /**
     * Vrátí IČ DPH pro daný doklad.
     *
     * @param datUcto datum dokladu
     * @param doklad daný doklad
     */
	String getIcDph(Calendar datUcto, T doklad)
		throws WSBusinessException;

	/**
	 * Not bound to T: it takes and returns plain Doklad.
	 */
	Doklad findDobropisovanyDoklad(Doklad doklad) throws WSDaoException;

	String getVatRateCodeForSimplifiedTaxDocument(String vatRateCode);

    /**
     * Vrátí bezpečnostní kód poplatníka (BKP) pro EET.
     * @param doklad daný doklad
     */
    String getEttBpk(Doklad doklad) throws NoSuchAlgorithmException;

   /**
	* Vrací true, pokud se mají na dokladu zobrazit informace o EET.
	*/
    Boolean isPrintEetInfo(Doklad doklad);

  /** Vrací true, pokud se mají na dokladu zobrazit kódy EET. */
	Boolean isPrintEetKody(Doklad doklad);

	Boolean isTisknoutPok(Doklad doklad) throws WSDaoException;

	/**
	 * Deprecated alias that only delegates. To change behaviour, override isTisknoutPok instead.
	 */
	@Deprecated
	default Boolean isTisknoutFik(Doklad doklad) throws WSDaoException {
		return isTisknoutPok(doklad);
	}

	/**
	 * Declares plain Exception, so callers must handle any checked exception.
	 */
	WSBeanCollectionDataSource createDataSourceForEet(Doklad doklad) throws Exception;

	String getNazevStatuFirmyZNastaveni(T doklad, Locale locale) throws WSBusinessException, WSDaoException, JSONException;

	boolean isNeucetniZaloha(T doklad);

	boolean showSkonto(T doklad);

	String getSkontoString(T doklad, Locale locale) throws WSBusinessException, JSONException;
}
