package cz.talretro.service;

import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.report.StitekInfo;
import cz.talretro.vo.Adresable;
import cz.talretro.vo.FaAdresable;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Doklad;

import java.awt.Image;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * Rozhraní reportovy adapter pro potomky daneho value objektu.
 *
 * @param <T>
 *            - ucetni value objekt
 */
public interface UctoReportAdapter<T extends WSValueObject> extends WSReportAdapter<T> {
	
	/**
	 * Metoda pro vraceni PodRaz z nastaveni
	 * 
	 * @param cal -
	 *            datum
	 * @return image podraz
	 */
	public Image getPodRaz(Calendar cal);
	
	/**
	 * Metoda pro vraceni logo z nastaveni
	 * 
	 * @return image
	 */
	public Image getLogo();
	
	/**
	 * Metoda pro vraceni logo z nastaveni
	 * 
	 * @param cal - datum
	 * @return image
	 */
	public Image getLogo(Calendar cal);
	
	/**
	 * Image variant keyed by a uuid and assignedTo, unlike getLogo and getPodRaz, which take the
	 * image from settings.
	 */
	public Image getImage(String uuid, String assignedTo);

	/**
	 * Image variant keyed by a value object and a typ string.
	 */
	public Image getImage(WSValueObject vo, String typ);
	/**
	 * Metoda pro vraceni DIC z nastaveni
	 * @param cal - datum
	 * 
	 * @return String
	 * @throws WSBusinessException
	 */
	public String getDic(Calendar cal) throws WSBusinessException;
	
	/**
	 * Metoda pro odvozeni stringu na urcite pozici
	 * 
	 * @param position
	 * @param source
	 * @param ignoreWhiteSpace
	 * @return String
	 */
	public String stringAt(int position, String source, boolean ignoreWhiteSpace);
	
	/**
	 * Reverzni varianta {@link #stringAt(int, String, boolean)}
	 * 
	 * @param position
	 * @param source
	 * @param ignoreWhiteSpace
	 * @return String
	 */
	public String stringAtReverse(int position, String source, boolean ignoreWhiteSpace);
	
	/**
	 * Same as the three-argument stringAtReverse, plus the spaceAfter flag.
	 */
	public String stringAtReverse(int position, String source, boolean ignoreWhiteSpace, boolean spaceAfter);
	
	/**
	 * Funkce vraci seznam informaci pro zobrazeni na etiketach.
	 * 
	 * @param vo
	 * @param desc
	 * @return obsah etiket.
	 */
	public List<StitekInfo> createStitekInfos(WSValueObject vo, WSReportDescriptor desc) throws WSBusinessException;
	
	/**
	 * metoda pro volani jakychkoliv ulozenych dotazu z databaze
	 * @param dotazID nazev dotazu
	 * @param params parametry dotazu
	 * @return vysledek ulozeneho dotazu
	 */
	public List callUlozenyDotaz(String dotazID, Object[] params);
	
	/**
	 * metoda pro volani jakychkoliv ulozenych dotazu z databaze
	 * @param dotazID nazev dotazu
	 * @param radku radek vysledku
	 * @param field pole vysledku
	 * @param params parametry dotazu
	 * @return hodnota z vysledku ulozeneho dotazu
	 */
	public Object callUlozenyDotaz(String dotazID, int radku, String field,
			Object[] params);
	
	/**
	 * metoda pro volani jakychkoliv ulozenych dotazu z databaze
	 * @param dotazID nazev dotazu
	 * @param params parametry dotazu
	 * @param key klic v mape
	 * @param value hodnota v mape
	 * @return vysledek ulozeneho dotazu
	 */
	public List callUlozenyDotaz(String dotazID, Object[] params, String key, String value);
	
	/**
	 * Metoda vrati nastaveni daneho ctvrtleti v danem roce.
	 * @param rok
	 * @param ctvrtleti
	 * @return nastaveni daneho ctvrtleti
	 * @throws WSBusinessException
	 */
	public WSNastaveni getNastaveniCtvrtleti(int rok, int ctvrtleti)  throws WSBusinessException;

	/**
	 * Metoda vrati nastaveni daneho mesice.
	 * @param rok
	 * @param mesic
	 * @return nastaveni daneho mesice
	 */
	public WSNastaveni getNastaveniMesic(int rok, int mesic)  throws WSBusinessException;

	/**
	 * Metoda pro zjisteni krajskeho uradu
	 * @param rok - rok, ke kteremu se dohledava
	 * @param kraj - kraj, se kterym se zjistuje FU
	 * @param okres - okres, se kterym se zjistuje FU
	 * @return String
	 * @throws WSBusinessException
	 */
	public String getFuKrajNazev(int rok, Integer kraj, Integer okres) throws WSBusinessException;

	/**
	 * Metoda pro zjisteni uzemniho pracoviste
	 * @param rok
	 * @param kraj - kraj, se kterym se zjistuje FU
	 * @param okres - okres, se kterym se zjistuje FU
	 * @return String
	 * @throws WSBusinessException
	 */
	public String getFuUzemPracNazev(int rok, Integer kraj, Integer okres) throws WSBusinessException;

	/**
	 * Metoda vraci adresu sidla
	 * @param adresable
	 * @param labelSeparator - Oddělovač popisků polí od jejich hodnot
	 * @return adresa
	 */
	public String getAdresuSidla(Adresable adresable, String labelSeparator);

	/**
	 * Metoda vraci adresu sidla
	 * (Obdoba predchozi metody, jen je-li adresa na vice radku, je mezi nimi oddelovac <code>lineSeparator</code>)
	 */
	public String getAdresuSidla(Adresable adresable, String labelSeparator, String lineSeparator);

	/**
	 * Metoda vraci dodaci adresu
	 * @param adresable
	 * @param frmtTpl - formatovaci template
	 * @return adresa
	 */
	public String getAdresuDodani(FaAdresable adresable, String frmtTpl);

	/**
	 * Metoda vraci dodaci adresu
	 * @param adresable
	 * @param frmtTpl - formatovaci template
	 * @param priorityContactPerson - prednostni kontaktni osoba
	 * @param replacementIfEmpty - nahrada pro pripad prazdne adresy
	 * @return vysledna adresa
	 */
	public String getAdresuDodani(FaAdresable adresable, String frmtTpl, String priorityContactPerson, String replacementIfEmpty);
	
	/**
	 * Metoda vraci retezec s nazvem adresata pro tisk obalek.
	 * 
	 * @param vo
	 * @param separator
	 * @return retezec s nazvem
	 */
	public String getNazevProTiskObalek(WSValueObject vo, String separator);
	
	/**
	 * Metoda vraci retezec s adresou pro tisk obalek, viz. {@link #getNazevProTiskObalek(WSValueObject, String)}
	 * 
	 * @param vo
	 * @param separator
	 * @return retezec s adresou prijemce
	 */
	public String getAdresaProTiskObalek(WSValueObject vo, String separator);
	
	/**
	 * Metoda vypocita celkovou hmotnost dokladu.
	 * @param doklad
	 * @return celkova hmotnost
	 */
	public double calculateCelkovaHmotnost(Doklad doklad);
	
	/**
	 * Metoda pro vypis lokalizovaneho stringu
	 * @param key
	 * @return String
	 */
	public String getTitle(String key) throws WSBusinessException, JSONException;
	
	
	/**
	 * Like getTitle(String), with replaceParams passed for the placeholders of the localized text.
	 */
	public String getTitle(String key, Object... replaceParams) throws WSBusinessException, JSONException;
	
	/**
	 * Metoda pro vypis lokalizovaneho stringu
	 * @param formId - Form
	 * @param key - string
	 * @param bundle
	 * @return String
	 * @throws WSDaoException 
	 */
	public String getTitle(int formId, String key, String bundle) throws WSBusinessException, WSDaoException, JSONException;
	
	
	/**
	 * Adds the caseSettings flag to the three-argument getTitle(int, String, String); the throws
	 * clause is the same.
	 */
	public String getTitle(int formId, String key, String bundle, boolean caseSettings) throws WSBusinessException, WSDaoException, JSONException;
	
	
	/**
	 * Combines caseSettings with replaceParams for the localized text.
	 */
	public String getTitle(int formId, String key, String bundle, boolean caseSettings, Object... replaceParams) throws WSBusinessException, WSDaoException, JSONException;
	
	/**
	 * Variant that takes a Stat instead of caseSettings.
	 */
	public String getTitle(int formId, String key, String bundle, Stat stat) throws WSBusinessException, WSDaoException, JSONException;
	
	/**
	 * Metoda vraci lokalizovany text value objektu
	 * @param vo
	 * @param locale
	 * @throws JSONException 
	 */
	public String getLocalizedText(WSValueObject vo, Locale locale) throws WSBusinessException, WSDaoException, JSONException;

	/**
	 * Vrátí text k zadanému `key` z přílohy vztažené k předanému `wsReportDescriptor`.
	 *
	 * @param wsReportDescriptor
	 *            záznam šablony pro tisk
	 * @param key
	 *            klíč požadovaného textu
	 * @return text
	 * @throws WSDaoException
	 *             nepodařilo se dohledat, číst z databáze
	 * @throws WSBusinessException
	 *             business chyba
	 */
	public String getPrilohaContentAsString(WSReportDescriptor wsReportDescriptor, String key) throws WSDaoException, WSBusinessException;
}
