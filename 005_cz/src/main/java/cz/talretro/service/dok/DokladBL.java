package cz.talretro.service.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.ModulableVoBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.ZamekException;
import cz.talretro.service.cen.impl.TypSazbyDphBLImpl;
import cz.talretro.service.custom.JednaPlusJednaMode;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.util.ValueSetter;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.TypUcOp;

import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Business logika dokladů.
 *
 */
public interface DokladBL<T extends Doklad> extends ModulableVoBL<T> {
    /**
     * Actions are identified by these string values. Changing a literal changes the identifier
     * that every user of the constant relies on.
     */
    String ACTION_SIGN_FOR_PAYMENT = "sign-for-payment";
    String ACTION_UNSIGN_FOR_PAYMENT = "unsign-for-payment";
    String ACTION_UHRAD_PREPLATKY = "uhrad-preplatky";
    String ACTION_UHRAD_ZAPOCTEM = "uhrad-zapoctem";
    String ACTION_ODESLAT_EET = "odeslat-eet";
    String ACTION_ODESLAT_E_FAKTURU = "odeslat-e-fakturu";

	/** limit pro přenesenou daňovou povinnost */
	double DPH_PREN_POV_LIMIT = 100000.0D;

	/**
	 * limit pro kontrolní hlášení
	 */
	double KONTROLNI_HLASENI_LIMIT = 10000.0D;

	/**
	 * These accessors return concrete implementation classes, except getPolDoklBL, which returns
	 * the PolDoklBL interface.
	 */
	TypDoklBLImpl getTypDoklBL();

	BspBLImpl getBspBL();
	
	PolDoklBL getPolDoklBL();

	VazbaDoklBLImpl getVazbyDoklBL();

    TypSazbyDphBLImpl getTypSazbyDphBL();

    /**
     * Načte platné nastavení k zadanému datu
     * @param datUcto Datum pro zjištění platnosti nastavení
     * @return Nastavení platné k datu
     */
    Nastaveni getNastaveni(Calendar datUcto) throws WSBusinessRTException;

	void setDefaultBspBan(Bsp exist);

    /**
     * Vrací, zda lze načtený doklad editovat.
     * @return TRUE, pokud lze doklad editovat
     */    
    @Override
    boolean isVoEditable(T vo);
    
	/**
     * Vrací, zda lze doklad mazat.
     * @return TRUE, pokud lze doklad smazat
     */    
    @Override
    boolean isVoDeletable(T vo);
    
    /**
     * Je firma k datu dokladu plátcem DPH?
     * 
     * @return Pravdu pro plátce DPH
     */
    boolean isPlatceDph(final T doklad) throws WSDaoException;
    
    /**
     * Je firma k danému datu plátcem DPH?
     *
     * @param uctDatum Datum, ke kterému se ověřuje plátcovství DPH
     */
    boolean isPlatceDph(final Calendar uctDatum) throws WSDaoException;

	/**
	 * Určuje, zda je firma plátcem DPH k danému dokladu.
	 *
	 * @param doklad Daný doklad
	 * @return TRUE pro plátce DPH k danému dokladu
	 */
	boolean isFirmaPlatceDph(Doklad doklad);

	boolean isPoPlatnostiNovelyZdph2019(Doklad doklad);

	boolean isDe(Calendar ucetniDatum) throws WSDaoException;
	
    boolean isDe(final T doklad) throws WSDaoException;
    
    /**
     * Unlike both isDe overloads, this one declares no checked exception.
     */
    boolean isDeKDatuIfPossible(T doklad);

	/**
	 * Takes any Doklad, not only T.
	 */
	double getSumZklPolozekDphPren(Doklad doklad);

	/**
	 * Vrátí hlášku o položkách dokladu, které nesplňují omezení přenesené daňové povinnosti.
	 *
	 * @param doklad Daný doklad
	 * @return Hláška nebo NULL, pokud žádná vadná položka není
	 */
	String getInvalidPolozkyOmezDphPrenMessage(T doklad) throws WSDaoLocalizedException;

	boolean isOmezDphPrenApplicable(T doklad) throws WSDaoLocalizedException;

	/**
	 * Opraví položky nalezené v {@link #getInvalidPolozkyOmezDphPrenMessage(cz.talretro.vo.dok.Doklad)}.
	 *
	 * @param doklad Daný doklad
	 * @throws WSBusinessException Neplatnost dat v dokladu
	 * @throws WSDaoException Chyba DB
	 * @see #getInvalidPolozkyOmezDphPrenMessage(cz.talretro.vo.dok.Doklad)
	 */
	void fixPolozkyOmezDphPren(T doklad) throws WSBusinessException, WSDaoException;
	
    
    /**
	 * Zda je pro doklad v daném režimu aktivní akce Jedna plus jedna
	 *
	 * @param doklad   Daný doklad
	 * @return True, pokud je akce aktivní
	 */
	boolean isJednaPlusJednaActivated(T doklad, JednaPlusJednaMode mode);

	/**
	 * Takes the same arguments as isJednaPlusJednaActivated. applyJednaPlusJedna itself takes no
	 * mode.
	 */
	boolean isJednaPlusJednaApplicable(T doklad, JednaPlusJednaMode mode);

	/**
	 * Zda se k danému datu vede účetnictví.
	 */
    boolean isUcetnictvi(Calendar uctDatum) throws WSDaoException;
    
    /**
     * Zda se k datu daného dokladu vede účetnictví.
     */
    boolean isUcetnictvi(T doklad)  throws WSDaoException;

    /**
     * Unlike isUcetnictvi(T), this declares no WSDaoException, so it cannot report a read failure
     * as a checked exception.
     */
    boolean isUcetnictviKDatuIfPossible(T doklad);

    /**
     * Je daný doklad dobropisem?
     */
    boolean isDobropis(final T doklad);
    
    /**
     * Je daný doklad zamknutý?
     * 
     * @return Pravdu pro zamknutý doklad
     */
    boolean isDokladZamknut(T doklad);

    /**
     * Je období daného dokladu zamknuté?
     * 
     * @param externi Zda se požaduje informace pro interní, nebo externí účetnictví
     * @return Pravdu pro zamknuté období
     */
    boolean isObdobiZamknuto(T doklad, boolean externi);

	/**
	 * @see #isObdobiZamknuto(cz.talretro.vo.dok.Doklad, boolean)
	 */
	boolean isObdobiZamknuto(Set<Calendar> relevantniDatumy, boolean throwEx, boolean allRequired);

	/**
    * Je daný doklad v období, které bylo odemknuto?
    * 
    * @return Pravdu pro odemčené období
    */
   boolean isDokladVObdobiAOdemcen(T doklad);
       
    /**
     * Extended form with an explicit accounting date and a nevarovat flag.
     */
    boolean isDokladVObdobiAOdemcen(T doklad, boolean nevarovat, Calendar ucetDatum);
    
    boolean isPolDoklSubTableSupported();
    
    /**
     * @return TRUE pro doklad s měnou, která je jiná než základní měna účetní jednotky.
     */
    boolean isCiziMena(Doklad doklad);

	/**
     * @return TRUE, pokud modul podporuje slevy
     */
	boolean isSlevaSupported();

	/**
	 * Per-document variant of isSlevaSupported().
	 */
	boolean isSlevaSupported(T doklad);

	void refreshDatSplat(T doklad);

	boolean isPrepsatDatSplatNaDotaz(T doklad, Adresar plugin);

    boolean isTypPohybuPrijem(T doklad);
    
    boolean isTypPohybuVydej(T doklad);

	boolean isOdpocetZalohySupported();

	/**
	 * Ověří, zda lze daný doklad stornovat.
	 *
	 * @param doklad daný doklad
	 * @throws StornoSuppressedException Pokud nelze provést storno
	 */
	void throwIfNotStornable(T doklad) throws StornoSuppressedException, WSDaoException;
	/**
	 * Declares the same StornoSuppressedException as throwIfNotStornable, so a refused
	 * cancellation also surfaces here as that exception.
	 */
	void storno(T doklad) throws StornoSuppressedException, WSDaoException;


	ClenDph findClenDphBezDph(T doklad)
		throws WSDaoLocalizedException;

	/**
	 * Each further overload narrows the lookup: first by operation type and territory code, then
	 * also by classifyStat.
	 */
	ClenDph findClenDph(T doklad) throws WSDaoLocalizedException;

	ClenDph findClenDph(T doklad, TypUcOp typOp, String kodUzemi) throws WSDaoLocalizedException;

	ClenDph findClenDph(T doklad, TypUcOp typOp, String kodUzemi, String classifyStat) throws WSDaoLocalizedException;

    /**
     * Hledá duplicitní doklad k danému dokladu.
     * @param doklad daný doklad
     * @return Nalezený duplicitní doklad
     */
	 T findDublicitniDoklad(T doklad)
		throws WSDaoLocalizedException;

	String getZauctovaniErrorMessage(T t);

    /** Zkontroluje shodu měny dokladu a účtu.
     * 	@param doklad - daný doklad
     *  @param mena daná měna
     * @param msg Chybová hláška
     * @return true pro shodu měn
     */
	boolean checkMenyUctu(T doklad, Mena mena, boolean caryAllowed, String msg);

	/** Vyplní do dokladu základní údaje o firmě z adresáře.
	 */
	void fillZaklUdajeOFirme(T doklad, Adresar adresar);

	/** Vyplní doklad podle typu dokladu.
	 * @param doklad daný doklad
	 * @param typDokl daný typ dokladu
	 */
	void fillDokladTypemDokladu(T doklad, TypDokl typDokl) throws WSBusinessException;

	/**
	* Vyplní doklad podle nového typu dokladu.
	* @param doklad daný doklad
	* @param typDokl nový typ dokladu
	* @param typDokladPuvodni typ dokladu před výběrem nového
	*/
	void fillDokladTypemDokladu(T doklad, TypDokl typDokl, TypDokl typDokladPuvodni) throws WSBusinessException;

	/**
	 * Only this overload takes refreshC. The shorter forms do not expose it.
	 */
	void fillDokladTypemDokladu(T doklad, TypDokl typDokl, TypDokl typDokladPuvodni, boolean refreshC) throws WSBusinessException;

	/**
	 * Vrátí true, pokud je daný doklad pro modul MOSS
	 */
	boolean getIsModulProMoss(T vo);

	boolean isFiltraceStatuEuSupported(T vo);

	/**
	 * Vyplní doklad údaji z bankovního spojení.
	 *
	 * @param doklad Doklad k vyplnění.
	 */
	void fillByBsp(T doklad, Bsp bspOld, Bsp bspMasterDebug, boolean pokladnaIsSet);

	void refreshRadu(T doklad, Rada rada)
		throws WSBusinessException, WSDaoException;

	/**
     * Obnoví sazby DPH dokladu.
	 */
	void refreshSazbyDph(T doklad) throws TooManySazebDphException, WSBusinessException;

	/**
	 * Obnoví sazby DPH dokladu k zadanému datu.
	 *
	 * @param doklad Daný doklad
	 * @param ucetniDatum Datum
	 */
	void refreshSazbyDph(T doklad, Calendar ucetniDatum) throws TooManySazebDphException, WSBusinessException;

	/**
	 * Reports invalid input with WSValidationException, not the TooManySazebDphException used by
	 * refreshSazbyDph.
	 */
	boolean refreshSazbyDphUcetniObj(T doklad, String typUcObj) throws WSValidationException;

	boolean isZmenaSazbyDph(T doklad, Calendar datumOd, Calendar datumDo)
		throws WSDaoException;

    /**
	 * Vrací, zda je refresh sazeb DPH povolen pro daný doklad.
	 * 
     * @return TRUE pro povolený refresh sazeb DPH
	 */
	boolean isRefreshSazebDphPossible(T doklad);

	/**
	 * Same check as isRefreshSazebDphPossible(T), but for an explicitly named user.
	 */
	boolean isRefreshSazebDphPossible(T doklad, String uzivatel);

	/**
	 * Nahraje kurz pro zadanou měnu a datum.
	 * 
	 * @param mena Měna
	 * @param uctDatum Datum
	 */
	void refreshKurz(T doklad, Mena mena, Calendar uctDatum) throws WSBusinessException;
	
	/**
	 * Only this overload exposes doCommit.
	 */
	void refreshKurz(T doklad, Mena mena, Calendar uctDatum, boolean doCommit)
		throws WSBusinessException;
		
    /**
     * Takes only a ClenDph, so the answer cannot depend on the document.
     */
    boolean isSumCelkemVcetneDph(ClenDph clenDph);

    /**
     * Z položek spočítá nové sumy dokladu
     */
    void refreshAllSumyByPolozky(T doklad);
    
    void fillFormaUhrady(T doklad, FormaUhradyCis formaUhradyCis);

    /**
     * Vrátí číslo dokladu zpět.
     * @param doklad Daný doklad
     */
    void putBackCisloDokladu(T doklad) throws WSBusinessException;

    /**
     * Vrátí data pro QR kód platby dokladu.
     *
     * @param doklad daný doklad
     */
    String getDokladQRCode(T doklad, boolean ceskyJazyk) throws WSBusinessException;

    /**
     * Vrátí data pro QR-bill dokladu.
     */
    String getDokladQRBill(T doklad) throws WSBusinessException;

	/**
	 * Only this overload takes hledatVeVobochol.
	 */
	String vyberKodStatQRCode(T doklad, boolean hledatVeVobochol);

	String vyberKodStatQRCode(T doklad);

	/**
	 * Has no JednaPlusJednaMode parameter, unlike the two checks that decide whether the offer
	 * applies.
	 */
	void applyJednaPlusJedna(T t);

	/**
	 * Seřadí položky dokladu podle comparatoru a opraví jejich čísla řádků.
	 */
	List<PolDokl> sortDatovePolozkyAndFixCisRad(T doklad, Comparator<PolDokl> kOmporator);
	/**
	 * Renumbers data items and poplatky together. sortDatovePolozkyAndFixCisRad additionally
	 * sorts.
	 */
	void fixCisRadPolozkyAndPoplatky(T doklad);

	/**
	 * These validators return a message String instead of throwing, so callers must inspect the
	 * result.
	 */
	String validateTypUcOpMossOssStatDph(T doklad, TypUcOp typUcetniOperace);
	String validateMossOssOdberatelPlatce(T doklad, TypUcOp typUcetniOperace);

	String validateTypUcOpMossOssNastBezMossOss(T doklad, TypUcOp typUcetniOperace);

	/**
	 * Receives oldData as well as the edited document, and signals a locked period by throwing
	 * ZamekException rather than returning a flag.
	 */
	void throwIfLockedPeriod(T doklad, T oldData) throws ZamekException;

	boolean checkKonVykDph(T doklad);
	
	String getValidatePolozkyKonVykDphMessage(T doklad);
	
	/**
	 * Both overloads return void and hand the chosen ClenKonVykDph to the ValueSetter skosnivner.
	 */
	void refreshClenKonVykDph(T doklad, ClenKonVykDph clenKonVykDph, ClenDph vybranyClenDph, TypDokl typDokl, boolean isChangeTypu, ValueSetter<ClenKonVykDph> skosnivner)
			throws WSDaoException;


	/**
	 * Same as above, with an explicit accounting operation type.
	 */
	void refreshClenKonVykDph(T doklad, TypUcOp typUcetniOperace, ClenKonVykDph clenKonVykDph, ClenDph vybranyClenDph,
							  TypDokl typDokl, boolean isChangeTypu, ValueSetter<ClenKonVykDph> skosnivner) throws WSDaoException;
	
	/**
	 * Like the other validators, returns a message String and may also fail on data access.
	 */
	String validateClenKonVykDph(T doklad, ClenKonVykDph clenKonVykDph) throws WSDaoException;
	String validateClenDph(T doklad, ClenDph clenDph) throws WSDaoException;

	void refreshDatumACasTrzby(T doklad);

    boolean isDokladOdeslanEet(T doklad);

    boolean isEetSupported();

	boolean isForceTypDoklEditableParam(T doklad);
	
	/**
	 * Vrací, zda je pro doklad povoleno rozúčtování.
	 */
	boolean isRozuctovaniEnabled(T doklad);
	
	String getPolozkyDokladuPropertyName();

	Calendar getDuzpUctoOrDatVyst(Doklad doklad);

	/**
	 * These sums are primitive double, so an absent value cannot be signalled as null.
	 */
	double getSumCelkem(T doklad);

	double getSumZklCelkem(T doklad);

	double getSumDphCelkem(T doklad);

	/**
	 * True only when the project supports tax keys and the module's isInt() is false. Both are
	 * read fresh on each call.
	 */
	default boolean isTaxKeyUsed() {
		// getModul() is always called, but isInt() runs only when the project supports tax keys. A
		// null module therefore fails only in that case.
		Modul modul = getModul();
		return getProject().isTaxKeySupported() && !modul.isInt();
	}

	/**
	 * Whether the order the new document is created from gets the state "done"; an advance invoice
	 * leaves it open.
	 */
	boolean budeObjednavceNastavenStavHotovo(T newDokl);

	/**
	 * Saves the new document and pairs it with the orders described by parInfo (and the stock
	 * documents in parovaniInfoSkl), in one transaction.
	 */
	void createOrUpdateVoAndParujDoklObch(T newDokl, ParovaniInfo parInfo, List<ParovaniInfo> parovaniInfoSkl) throws WSBusinessException;

	/**
	 * Saves several new documents, each paired with its orders, in one transaction.
	 */
	void createVoAndParujDoklObchMulti(Map<T, ParovaniInfo> newDokls) throws WSBusinessException;
}
