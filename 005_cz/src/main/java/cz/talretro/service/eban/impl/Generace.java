package cz.talretro.service.eban.impl;

import com.jgoodies.binding.beans.PropertyAccessException;
import com.jgoodies.binding.beans.PropertyNotFoundException;

import cz.talretro.config.WSConfig;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.eban.impl.format.EbanXMLLoader;
import cz.talretro.service.eban.impl.format.PopisPolozka;
import cz.talretro.service.eban.impl.format.Popisy;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.eban.PolozkaPrikazu;
import cz.talretro.vo.eban.Prikaz;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Vytvoří výstup (formát elektronického zadání plateb/plátce) podle XML popisu
 * formátu.
 * 
 */
public class Generace
{
    /** Logger */
    private static final Logger LOG = LoggerFactory.getLogger(Generace.class);
    /** Znázorňuje verzi dokumentu, proti kterému se provede kontrola. */
    private static final double VERZE = 1.0;
    /** Typ položky: řádka - způsobí přechod na další řádku. */
    private static final char TYP_RADKA = 'l';
    /**
     * Typ položky: text - v hodnotě je předepsán výstup. Možné je zpracování
     * s podmínkou.
     */
    private static final char TYP_TEXT = 't';
    /** Typ položky: datum. Datum k formátování. */
    private static final char TYP_DATUM = 'd';
    /**
     * Typ položky: textový řetězec. Výstupem je řetězec.
     */
    private static final char TYP_STRING = 's';
    /** Typ položky: desetinné číslo. Výstupem je desetinné číslo. */
    private static final char TYP_DESETINNE = 'm';
    /**
     * Typ položky: celé číslo. Výstupem je celé číslo. Zpracovává se
     * stejně jako položka typu TYP_STRING.
     */
    private static final char TYP_INTEGER = 'i';
    /**
     * Typ položky: číslo účtu. V atributu <i>cast</i> se uvede, zda se jedná
     * o výsledek z předčísla nebo hlavního čísla účtu. Zpracovává se stejně
     * jako položka typu TYP_STRING.
     */
    private static final char TYP_UCET = 'u';
    /**
     * Typ položky: přepínač. V každém <i>subPolozka</i> je v atributu
     * <i>hodnota</i> uvedena možnost a výsledkem zpracování je to co v hodnotě
     * této položky.
     */
    private static final char TYP_PREPINAC = 'p';
    /**
     * Typ položky: podmínka. Výsledkem testu na podmínku je možnost vykonat
     * buď podpoložky za tou stavěnou nebo podpoložky uvedené v podmínce
     * <i>&lt;subPolozkyOr&gt;</i>.
     */
    private static final char TYP_PODMINKA = 'c';
    /** Data */
    private Prikaz data = null;
    /** Výsledek */
    private Writer vystup;
    /** Na konci každého řádku výstupu */
    private String novaRadka;
    /** Aktuální popisy */
    private Popisy popisy = null;
    /**
     * Požadované počáteční číslo položky. Číslování začíná dekrementem této
     * hodnoty.
     */
    private int pocatekCislovani = 1;
    /** Oddělovač položek */
    private String oddelovacPolozek;
    /** Číslování */
    private int cislovani = 1;
    /** Pořadí aktuálně vykreslované položky */
    private int poradiPolozky;
    /** BL Příkazu */
    private PrikazBLImpl prikazBL;
    /** zdrojový soubor s formátem kódování. Pro chyby */
    private String xmlSoubor;

    /**
     * Přímo z XML souboru uloží informace do objektů.
     * 
     * @param xmlSoubor
     *            jméno souboru s XML struktukrou
     * @param prikazBL
     *            BL příkazu
     * @throws WSXMLUncorrectException
     *             - chyba při načtení popisu formátu
     */
    public Generace(final String xmlSoubor, final PrikazBLImpl prikazBL) throws WSXMLUncorrectException
    {
        this.xmlSoubor = xmlSoubor;
        // Loads the description with root element "prikaz" and checks it against VERZE.
        EbanXMLLoader xml = new EbanXMLLoader(xmlSoubor, "resources/wseban/out/", "prikaz", VERZE);
        this.popisy = xml.getPopisy();
        this.prikazBL = prikazBL;
        this.pocatekCislovani = xml.getPocatekCislovani();
        // Set one below the start because getPromennaHlavicka increments before returning. With
        // pocatekCislovani 1 the first "cislovani" read yields 1. Every read increments, so two
        // uses in one header give 1 and 2.
        this.cislovani = pocatekCislovani - 1;
        this.oddelovacPolozek = xml.getOddelovacPolozek();
        // Every line item writes CRLF, whatever the platform.
        this.novaRadka = "\r\n";
        // Advanced per item in generuj and reset at the start of each generuj, as is cislovani.
        this.poradiPolozky = 1;
    }


    /**
     * Uloží vygenerovaný výstup do souboru.
     * 
     * @param fle
     *            Soubor.
     * @throws WSXMLUncorrectException
     *             Chyba struktury souboru formátu kódování.
     * @throws WSBusinessException
     *             Byznysová chyba.
     */
    public void uloz(final File fle) throws WSXMLUncorrectException, WSBusinessException
    {
        // The output is regenerated only when the target name differs from the order's file name;
        // otherwise vystup is written as it stands. generuj must have run first, because it sets
        // data. generujJmenoSouboru leaves vystup as it was.
        if (!fle.getName().equals(data.getJmenoSoub()))
        {
            generuj(data);
        }
        // The file is always written as UTF-8. The stream is closed even when writing fails.
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(fle), StandardCharsets.UTF_8))
        {
            out.write(vystup.toString());
        }
        catch (IOException e)
        {
            LOG.error(e.getMessage(), e);
            String errMsg = WSConfig.getMessageTitle("ebanZapisChyba", "Chyba při zápisu do výstupního souboru %p.",
                    new Object[]
                        { fle.getName() });
            throw new WSBusinessException(errMsg);
        }
    }


    /**
     * Vygeneruje a vrátí defaultní jméno souboru podle "<jmenoSouboru>" z XML
     * definice.
     * 
     * @param prikaz
     *            Příkaz
     * @param pripona
     *            Přípona souboru
     * @return Jméno souboru
     * @throws WSXMLUncorrectException
     *             Nastala chyba při zpracování generování.
     */
    public String generujJmenoSouboru(final Prikaz prikaz, final String pripona) throws WSXMLUncorrectException
    {
        if (prikaz == null)
        {
            throw new WSXMLUncorrectException("Nebyla zadána data pro generaci.");
        }
        ArrayList<PopisPolozka> popis = popisy.getPopis("jmenoSouboru");
        String jmeno = "";
        Writer puvodni = vystup;
        if (popis != null)
        {
            try
            {
                // The name is generated into a fresh StringWriter that temporarily replaces vystup;
                // the order text held there is put back afterwards.
                vystup = new StringWriter();
                generujCast(popis, prikaz); // generuje se jméno
                jmeno = vystup.toString();
                vystup.close();
            }
            catch (IOException ex)
            {
                LOG.error(ex.getMessage(), ex);
                try
                {
                    vystup.close();
                }
                catch (IOException exc)
                {
                    LOG.error(exc.getMessage(), exc);
                }
                throw new WSXMLUncorrectException(ex);
            }
            catch (WSXMLUncorrectException ex)
            {
                LOG.error(ex.getMessage(), ex);
                try
                {
                    vystup.close();
                }
                catch (IOException exc)
                {
                    LOG.error(exc.getMessage(), exc);
                }
                throw ex;
            }
            finally
            {
                vystup = puvodni;
            }
        }
        else
        {
            // Without a "jmenoSouboru" description the name comes from the order. The extension is
            // appended in both cases.
            jmeno = PrikazBLImpl.createDefaultJmenoPrikazu(prikaz);
        }
        return jmeno + "." + pripona;
    }


    /**
     * Vygeneruje výstup pro příkaz.
     * 
     * @param data
     *            Data příkazu plateb
     * @return Vygenerovaný výstup
     * @throws WSXMLUncorrectException
     *             Vygenerování stringu: nastala chyba při zpracování
     *             generování.
     */
    public String generuj(final Prikaz data) throws WSXMLUncorrectException
    {
        // Stored before the null check, so uloz compares names against whatever was passed last.
        this.data = data;
        if (data == null)
        {
            throw new WSXMLUncorrectException("Nebyla zadána data pro generaci.");
        }
        poradiPolozky = 1;
        cislovani = pocatekCislovani - 1;
        try
        {
            vystup = new StringWriter();
            generujCast(popisy.getPopis("hlavicka"), data); // generuje se
                                                            // hlavička
            Set<PolozkaPrikazu> polozky = data.getPolozky();
            Iterator iter = polozky.iterator();
            while (iter.hasNext())
            {
                PolozkaPrikazu polozka = (PolozkaPrikazu) iter.next();
                generujCast(popisy.getPopis("telo"), data, polozka); // generuje
                                                                     // se tělo
                                                                     // pro
                                                                     // každou
                                                                     // položku
                if (iter.hasNext()) // mezi položky vložit oddělovač
                {
                    vystup.write(oddelovacPolozek);
                }
                // The order number feeds "seq" in zpracujRetezec and starts at 1.
                poradiPolozky++;
            }
            generujCast(popisy.getPopis("paticka"), data); // generuje se
                                                           // patička
        }
        catch (IOException ex)
        {
            try
            {
                vystup.close();
            }
            catch (IOException exc)
            {
                LOG.error(exc.getMessage(), exc);
            }
            throw new WSXMLUncorrectException(ex);
        }
        catch (WSXMLUncorrectException ex)
        {
            try
            {
                vystup.close();
            }
            catch (IOException exc)
            {
                LOG.error(exc.getMessage(), exc);
            }
            throw ex;
        }
        return vystup.toString();
    }


    /**
     * Generuje jednu část
     * 
     * @param popis
     *            informace popisu formátu
     * @param prikaz
     *            kolekce dat
     * @throws IOException
     *             Chyba zápisu do výstupu
     * @throws WSXMLUncorrectException
     *             - xml není možné správně zařadit
     */
    private void generujCast(final ArrayList<PopisPolozka> popis, final Prikaz prikaz) throws IOException,
            WSXMLUncorrectException
    {
        generujCast(popis, prikaz, null);
    }


    /**
     * Zpracuje jednu část dat. Tato metoda řeší jak tělo tak hlavičku
     * a patičku.
     * 
     * @param popis
     *            Polozka popisu
     * @param faktura
     *            kolekce dat
     * @param polozka
     *            Položka tiskového záznamu
     * @throws IOException
     *             Chyba zápisu do výstupu.
     * @throws WSXMLUncorrectException
     *             Popis je špatný.
     */
    private void generujCast(final ArrayList<PopisPolozka> popis, final Prikaz faktura, final PolozkaPrikazu polozka)
            throws IOException, WSXMLUncorrectException
    {
        if (popis == null)
        {
            return;
        }
        for (PopisPolozka elem : popis) // popis podstromu
        {
            generujPolozku(elem, faktura, polozka);
        }
    }


    /**
     * Oznámí uživateli chybu typu.
     * 
     * @param promenna
     *            Položka, u které typ nesouhlasí.
     * @throws WSXMLUncorrectException
     *             XML je špatný.
     */
    private void chybaTypu(final String promenna) throws WSXMLUncorrectException
    {
        String errMsg = WSConfig.getMessageTitle("ebanXMLTypProblem",
                "Typ v popisu formátu a typ ve vstupních datech nesouhlasí pro položku %p.", new Object[]
                    { promenna });
        throw new WSXMLUncorrectException(errMsg);
    }


    /**
     * Informuje, že došlo k chybě při čtení a zpracovaní XML popisu.
     * 
     * @param polozka
     *            Jméno položky.
     * @param promenna
     *            Jméno promněné.
     * @throws WSXMLUncorrectException
     *             XML je chybně.
     */
    private void chybaCisla(final String polozka, final String promenna) throws WSXMLUncorrectException
    {
        String errMsg = WSConfig.getMessageTitle("ebanXMLCisloProblem",
                "U položky %p není atribut %p celé číslo.", new Object[]
                    { polozka, promenna });
        throw new WSXMLUncorrectException(errMsg);
    }


    /**
     * Rekurzivní algoritmus pro zpracování jednotlivých části dat.
     * 
     * @param popis
     *            Položka popisu struktury výstupu.
     * @param prikaz
     *            hlavní položka a zároveň hlavička výstupu.
     * @param polozka
     *            Data jednotlivé položky příkazu.
     * @throws IOException
     *             Chyba zápisu do výstupu.
     * @throws WSXMLUncorrectException
     *             Chyba zpracování XML popisu výstupu.
     */
    private void generujPolozku(final PopisPolozka popis, final Prikaz prikaz, final PolozkaPrikazu polozka)
            throws IOException, WSXMLUncorrectException
    {
        Object parametr = null;
        String fix = null;
        String vysledek = "";
        // kontrola parametrů
        if (popis.getTyp() == 0)
        {
            String errMsg = WSConfig.getMessageTitle("ebanXMLNeniTypProblem",
                    "V popisu formátu není u položky %p obsažen parametr typ.", new Object[]
                        { popis.getNazev() });
            throw new WSXMLUncorrectException(errMsg);
        }
        // "prefix" is written before the value is looked up, so it appears even when the item then
        // fails or comes out empty. A condition item returns before the postfix, so only "prefix"
        // applies to it.
        if ((fix = popis.getParametr("prefix")) != null) // je zadán prefix
        {
            vystup.write(fix);
        }
        if (popis.getObjekt() != null)
        {
            if ("prikaz".equalsIgnoreCase(popis.getObjekt())) // hlavicka
            {
                parametr = getPromennaHlavicka(popis.getPromenna(), prikaz);
            }
            else
            // položka
            {
                if (polozka == null)
                {
                    String errMsg = WSConfig.getMessageTitle("ebanXMLPristupProblem",
                            "V popisu formátu u položky %p se přistupuje k datům položky %p, ale jedná se o hlavičku nebo patičku.",
                            new Object[]
                                { popis.getNazev(), popis.getHodnota() });
                    throw new WSXMLUncorrectException(errMsg);
                }
                parametr = getPromennaPolozka(popis.getPromenna(), polozka);
            }
        }
        // parametr s hodnotou nesmí být null,pokud se očekává
        if (parametr == null && popis.getTyp() != TYP_RADKA && popis.getTyp() != TYP_TEXT
                && popis.getTyp() != TYP_PODMINKA)
        {
            String errMsg = WSConfig.getMessageTitle("ebanNeznamaPromennaProblem",
                    "V popisu formátu je u položky %p udána neznámá proměnná %p.", new Object[]
                        { popis.getNazev(), popis.getHodnota() });
            throw new WSXMLUncorrectException(errMsg);
        }
        // Children follow the result: subPolozky when the value came out non-empty, subPolozkyOr
        // when empty. A line item always yields "", so only its subPolozkyOr run. Switch and
        // condition items handle their own children.
        boolean potomky = true;
        switch (popis.getTyp())
        {
            case TYP_RADKA:
                vystup.write(novaRadka);
                break;
            case TYP_STRING: // typ pro výstup řetězců
                // chybaTypu always throws, so the casts below run only on a matching type. The
                // check is by class name suffix.
                if (!parametr.getClass().getName().endsWith("String"))
                {
                    chybaTypu(popis.getNazev());
                }
                vysledek = zpracujRetezec((String) parametr, popis);
                break;
            case TYP_TEXT: // to co je v hodnote se jen vypíše
                vysledek = zpracujRetezec(popis.getHodnota(), popis);
                break;
            case TYP_DATUM: // datum k formatování
                if (!(parametr instanceof Calendar))
                {
                    chybaTypu(popis.getNazev());
                }
                vysledek = zpracujDatum((Calendar) parametr, popis);
                break;
            case TYP_DESETINNE:
                if (!parametr.getClass().getName().endsWith("Double"))
                {
                    chybaTypu(popis.getNazev());
                }
                vysledek = zpracujCastku((Double) parametr, popis);
                break;
            case TYP_UCET:
                if (!parametr.getClass().getName().endsWith("String"))
                {
                    chybaTypu(popis.getNazev());
                }
                vysledek = zpracujCisloUctu((String) parametr, popis);
                break;
            case TYP_INTEGER:
                if (!parametr.getClass().getName().endsWith("Integer"))
                {
                    chybaTypu(popis.getNazev());
                }
                vysledek = zpracujCeleCislo((Integer) parametr, popis);
                break;
            case TYP_PREPINAC:
                if (!parametr.getClass().getName().endsWith("String"))
                {
                    chybaTypu(popis.getNazev());
                }
                vysledek = zpracujPrepinac((String) parametr, popis);
                // The subitems of a switch are its options, so they are not generated as children.
                potomky = false;
                break;
            case TYP_PODMINKA:
                potomky = false;
                if (zpracujPodminku(parametr, popis))
                {
                    generujCast(popis.getSubPolozky(), prikaz, polozka);
                }
                else
                {
                    generujCast(popis.getSubPolozkyOr(), prikaz, polozka);
                }
                return;
            default:
                String errMsg = WSConfig.getMessageTitle("ebanXMLNeznamyTypProblem",
                        "V popisu formátu u položky %p má parametr typ nepřípustnou hodnotu.", new Object[]
                            { popis.getNazev() });
                throw new WSXMLUncorrectException(errMsg);
        }
        // konec - uložení vysledku
        if (vysledek.length() > 0)
        {
            if ((fix = popis.getParametr("prefixNN")) != null) // je zadán
                                                               // prefix
            {
                vystup.write(fix);
            }
            vystup.write(vysledek);
            if ((fix = popis.getParametr("postfixNN")) != null) // je zadán
                                                                // postfix
            {
                vystup.write(fix);
            }
        }
        if ((fix = popis.getParametr("postfix")) != null) // je zadán postfix
        {
            vystup.write(fix);
        }
        // potomci
        if (potomky)
        {
            if (vysledek.length() > 0)
            {
                generujCast(popis.getSubPolozky(), prikaz, polozka);
            }
            else
            {
                generujCast(popis.getSubPolozkyOr(), prikaz, polozka);
            }
        }
        return;
    }


    /**
     * Získá hodnotu proměnné. Pokud je proměnná objekt, rekurzivně do něj
     * vstoupí.
     * 
     * @param objIn
     *            Vstupní objekt.
     * @param objInBL
     *            BL vstupního objektu (pro možnost rekurzivního vstupu do dalšího
     *            objektu).
     * @param jaka
     *            Atribut objektu.
     * @param promCesta
     *            Cesta k atributu (kvuli vypisům pro uživatele).
     * @return Hodnota
     * @throws WSXMLUncorrectException
     *             Chyba struktury XML.
     */
    private Object getPromennaObjektu(final WSValueObject objIn, final WSValueObjectBL objInBL, final String jaka,
            final String promCesta) throws WSXMLUncorrectException
    {
        // Splits only at the first dot. "banka.smerKod.kod" reads "banka" and recurses with
        // "smerKod.kod".
        String[] rozdel = jaka.split("[.]", 2);
        Object objOut = null;
        try
        {
            objOut = objIn.getValue(rozdel[0]);
        }
        catch (UnsupportedOperationException ex)
        {
            String errMsg = WSConfig.getMessageTitle("ebanCteniPromennaProblem",
                    "Chyba při čtení proměnné %p.", new Object[]
                        { rozdel[0] });
            throw new WSXMLUncorrectException(errMsg);
        }
        catch (PropertyAccessException ex)
        {
            String errMsg = WSConfig.getMessageTitle("ebanCteniPromennaProblem",
                    "Chyba při čtení proměnné %p.", new Object[]
                        { rozdel[0] });
            throw new WSXMLUncorrectException(errMsg);
        }
        catch (PropertyNotFoundException ex) // Atribut neexistuje
        {
            // A missing attribute gives null. generujPolozku then reports it as an unknown
            // variable unless the item type allows no value.
            LOG.warn(ex.getMessage(), ex);
            return null;
        }
        // vracime řetězec
        if (rozdel.length == 1)
        {
            if (objOut == null)
            {
                return "";
            }
            else
            {
                return objOut;
            }
        }
        // rekurze
        String jmenoProm = rozdel[0];
        if (objInBL != null)
        {
            jmenoProm = objInBL.getLanguageSettings(jmenoProm).getTitle();
        }
        // Builds the path for messages from form titles where a BL is known, e.g. "title->title",
        // so the user sees which link in the chain was empty.
        jmenoProm = promCesta + "->" + jmenoProm;
        if (objOut == null)
        {
            String errMsg = WSConfig.getMessageTitle("ebanNezadanaPromennaProblem",
                    "Proměnná %p nemá zadanou hodnotu a hodnota je vyžadována.", new Object[]
                        { jmenoProm });
            throw new WSXMLUncorrectException(errMsg);
        }
        try
        {
            WSValueObjectBL objRekBL = null;
            if (objInBL != null)
            {
                int formId = objInBL.getFkPropertyFormId(rozdel[0]);
                objRekBL = objInBL.getVoBL(formId);
            }
            WSValueObject objRek = WSValueObject.class.cast(objOut);
            return getPromennaObjektu(objRek, objRekBL, rozdel[1], jmenoProm);
        }
        catch (ClassCastException ex)
        {
            String msg = "Proměnná " + jaka + " není odvozena od WSValueObject. Vstupní soubor: " + xmlSoubor;
            throw new IllegalArgumentException(msg, ex);
        }
    }


    /**
     * Získá hodnotu proměnné pro hlavičku výstupu.
     * 
     * @param jaka
     *            Jméno klíče atributu
     * @param zdroj
     *            Zdrojový objekt
     * @return Hodnota z objektu
     * @throws WSXMLUncorrectException
     *             Chyba struktury XML.
     */
    private Object getPromennaHlavicka(final String jaka, final Prikaz zdroj) throws WSXMLUncorrectException
    {
        // Keys handled here shadow attributes of the order with the same name, ignoring case.
        if ("celPrikazu".equalsIgnoreCase(jaka))
        {
            return zdroj.getPolozky().size();
        }
        else if ("celCastka".equalsIgnoreCase(jaka))
        {
            // Sums all item amounts as double; the result goes through zpracujCastku like any
            // Double.
            double celkem = 0;
            for (PolozkaPrikazu elem : zdroj.getPolozky())
            {
                celkem += elem.getCastka();
            }
            return celkem;
        }
        else if ("cislovani".equalsIgnoreCase(jaka))
        {
            cislovani++;
            return cislovani;
        }
        else if ("adresa2".equalsIgnoreCase(jaka))
        {
            String stat = zdroj.getFaStat() != null && zdroj.getFaStat().getNazev() != null ? zdroj.getFaStat()
                    .getNazev() : "";
            // Whitespace is removed from the postal code and the state is appended. "110 00" with
            // a state name gives "11000 name". Without a postal code only the state remains.
            return zdroj.getFaPsc() == null ? stat : StringUtils.deleteWhitespace(zdroj.getFaPsc()) + " " + stat;
        }
        else if ("pscMesto".equalsIgnoreCase(jaka))
        {
            return spojPscAMesto(zdroj.getFaPsc(), zdroj.getFaMesto());
        }
        else if ("rozlozeniAdresy".equalsIgnoreCase(jaka))
        {
            return getRozlozeniAdresy(zdroj);
        }
        else
        {
            return getPromennaObjektu(zdroj, prikazBL, jaka, prikazBL.getFormInfo().getTitle());
        }
    }


    /**
     * Získá hodnotu proměnné položky příkazu.
     *
     * @param jaka
     *            Jméno klíče atributu
     * @param zdroj
     *            Zdrojový objekt
     * @return Hodnota z objektu
     * @throws WSXMLUncorrectException
     *             Chyba struktury XML.
     */
    private Object getPromennaPolozka(final String jaka, final PolozkaPrikazu zdroj) throws WSXMLUncorrectException
    {
        // Checked before the address cases below, so with bezPopisu even "pscMestoPrijemce" yields
        // "".
        if (zdroj.getPrikaz().isBezPopisu() && ("popis".equalsIgnoreCase(jaka) || "nazPrijem".equalsIgnoreCase(jaka)
                || "ulicePrijem".equalsIgnoreCase(jaka) || "mestoPrijem".equalsIgnoreCase(jaka)
                || "pscMestoPrijemce".equalsIgnoreCase(jaka)))
        {
            return "";
        }
        if ("adresaBanky2".equalsIgnoreCase(jaka))
        {
            String stat = zdroj.getBaStat() != null && zdroj.getBaStat().getNazev() != null ? zdroj.getBaStat()
                    .getNazev() : "";
            return zdroj.getPscBanky() == null ? stat : StringUtils.deleteWhitespace(zdroj.getPscBanky()) + " " + stat;
        }
        else if ("adresaPrijemce2".equalsIgnoreCase(jaka))
        {
            String stat = zdroj.getFaStat() != null && zdroj.getFaStat().getNazev() != null ? zdroj.getFaStat()
                    .getNazev() : "";
            return zdroj.getPscPrijem() == null ? stat : StringUtils.deleteWhitespace(zdroj.getPscPrijem()) + " "
                    + stat;
        }
        else if ("pscMestoBanky".equalsIgnoreCase(jaka))
        {
            return spojPscAMesto(zdroj.getPscBanky(), zdroj.getMestoBanky());
        }
        else if ("pscMestoPrijemce".equalsIgnoreCase(jaka))
        {
            return spojPscAMesto(zdroj.getPscPrijem(), zdroj.getMestoPrijem());
        }
        else
        {
            WSValueObjectBL polBL = prikazBL.getVoBL(prikazBL.getPolozkyPrikazuFormId());
            return getPromennaObjektu(zdroj, polBL, jaka, polBL.getFormInfo().getTitle());
        }
    }


    /**
     * Spoji PSC a Mesto.
     * 
     * @param psc
     *            PSC
     * @param mesto
     *            Mesto
     * @return Spojene PSC a Mesto
     */
    private static String spojPscAMesto(final String psc, final String mesto)
    {
        // Missing parts count as "" and the result is trimmed. (null, "Praha") gives "Praha" and
        // ("110 00", "Praha") gives "11000 Praha".
        return StringUtils.trim(StringUtils.deleteWhitespace(StringUtils.defaultString(psc)) + " "
                + StringUtils.defaultString(mesto));
    }


    /**
     * Vrati kod rozlozeni adresy podle banky prikazu. Pro Ceskou sporitelnu
     * a RB vraci prazdny retezec.
     * 
     * @param prikaz
     *            Prikaz
     * @return Kod banky, nebo prazdny retezec
     */
    private String getRozlozeniAdresy(final Prikaz prikaz)
    {
        // These two banks yield "" before the code or BIC test, even if those would match.
        if (!prikazBL.isCeskaSporitelna(prikaz) && !prikazBL.isRB(prikaz))
        {
            if (jeBanka(prikaz, "0100", "KOMBCZPP"))
            {
                return "KB";
            }
            else if (jeBanka(prikaz, "0300", "CEKOCZPP"))
            {
                return "CSOB";
            }
            else
            {
                return "";
            }
        }
        else
        {
            return "";
        }
    }


    /**
     * Porovna, zda se jedna o danou banku podle smeroveho kodu nebo zacatku
     * BIC.
     * 
     * @param prikaz
     *            Prikaz
     * @param smerKod
     *            Kod
     * @param bic
     *            BIC
     * @return Zda se jedna o danou banku
     */
    private static boolean jeBanka(final Prikaz prikaz, final String smerKod, final String bic)
    {
        Bsp banka = prikaz.getBanka();
        if (banka == null)
        {
            return false;
        }
        // Matches on the exact bank code or on the BIC prefix, with the BIC in upper case.
        boolean shodaSmerKod = banka.getSmerKod() != null && smerKod.equals(banka.getSmerKod().getKod());
        boolean shodaBic = banka.getBic() != null && banka.getBic().toUpperCase().startsWith(bic);
        return shodaSmerKod || shodaBic;
    }


    /**
     * Pokouší se zpracovat podmínku.
     * 
     * @param data
     *            Vstupní parametry podmínky.
     * @param popis
     *            Popis podmínky.
     * @return Splnění podmínky (true).
     * @throws WSXMLUncorrectException
     *             XML chyba.
     */
    public boolean zpracujPodminku(final Object data, final PopisPolozka popis) throws WSXMLUncorrectException
    {
        String podm = popis.getParametr("podminka");
        if ((podm == null) || (podm.length() < 1))
        {
            String errMsg = WSConfig.getMessageTitle("ebanPodminkaProblem",
                    "U položky %p typu podmínka chybí parametr %p.", new Object[]
                        { popis.getNazev(), "podminka" });
            throw new WSXMLUncorrectException(errMsg);
        }
        // Only the first character chooses the operator; the full text matters only for "oe" and
        // "os". An unknown operator ends in false.
        char podminka = podm.charAt(0);
        // typ
        if (data == null) // pokud neni ona hodnota
        {
            if (podminka == 'n')
            { // n - není - platí pokud neni nic
                return true;
            }
            return false;
        }
        String zdrojS = null;
        Integer zdrojI = null;
        Double zdrojD = null;
        if (data.getClass().getName().endsWith("String"))
        {
            zdrojS = (String) data;
        }
        if (data.getClass().getName().endsWith("Integer"))
        {
            zdrojI = (Integer) data;
        }
        if (data.getClass().getName().endsWith("Boolean"))
        {
            // Booleans are compared as 1 or 0, so the description must use "1" or "0" as hodnota.
            zdrojI = (Boolean) data ? 1 : 0;
        }
        if (data.getClass().getName().endsWith("Double"))
        {
            zdrojD = (Double) data;
        }
        if (podminka == 'n') // platí jen pro prázdný řetězec
        {
            if (zdrojS != null && zdrojS.trim().length() == 0)
            {
                return true;
            }
            return false;
        }
        String hodnotaS = popis.getParametr("hodnota");
        if (hodnotaS == null)
        {
            String errMsg = WSConfig.getMessageTitle("ebanPodminkaProblem",
                    "U položky %p typu podmínka chybí parametr %p.", new Object[]
                        { popis.getNazev(), "hodnota" });
            throw new WSXMLUncorrectException(errMsg);
        }
        int hodnotaI = 0;
        double hodnotaD = 0;
        // The && binds tighter than ||. So hodnota is parsed as an integer for every Integer or
        // Boolean source, but for a String source only under '<' or '>', where the length is
        // compared. '=', 's' and 'o' on strings use hodnota as text.
        if ((zdrojI != null) || (zdrojS != null)
                && ((podminka == '>') || (podminka == '<')))
        {
            try
            {
                hodnotaI = Integer.parseInt(hodnotaS);
            }
            catch (NumberFormatException ex)
            {
                chybaCisla(popis.getNazev(), "hodnota");
            }
        }
        if (zdrojD != null)
        {
            try
            {
                hodnotaD = Double.parseDouble(hodnotaS);
            }
            catch (NumberFormatException ex)
            {
                chybaCisla(popis.getNazev(), "hodnota");
            }
        }

        if ((podminka == '=') || (podminka == '!')) // = rovná se, ! nerovná se
        {
            boolean vysledek = false;
            if (zdrojS != null)
            {
                // Strings compare ignoring case.
                vysledek = zdrojS.equalsIgnoreCase(hodnotaS);
            }
            if (zdrojI != null)
            {
                vysledek = hodnotaI == zdrojI;
            }
            if (zdrojD != null)
            {
                vysledek = hodnotaD == zdrojD;
            }
            if (podminka == '=')
            {
                return vysledek;
            }
            else
            {
                return !vysledek;
            }
        }
        if (podminka == '<') // menší
        {
            if (zdrojS != null)
            {
                return zdrojS.length() < hodnotaI;
            }
            if (zdrojI != null)
            {
                return zdrojI < hodnotaI;
            }
            if (zdrojD != null)
            {
                return zdrojD < hodnotaD;
            }
        }
        if (podminka == '>') // větší
        {
            if (zdrojS != null)
            {
                return zdrojS.length() > hodnotaI;
            }
            if (zdrojI != null)
            {
                return zdrojI > hodnotaI;
            }
            if (zdrojD != null)
            {
                return zdrojD > hodnotaD;
            }
        }
        if (podminka == 's') // starts with - číslo se převede na řetězec a porovná
        {
            if (zdrojS != null)
            {
                return zdrojS.toUpperCase().startsWith(hodnotaS.toUpperCase());
            }
            if (zdrojI != null)
            {
                // hodnota goes through parseInt first, so "007" is compared as "7".
                return String.valueOf(zdrojI).startsWith(String.valueOf(hodnotaI));
            }
            if (zdrojD != null)
            {
                // Both sides are formatted as double. Hodnota "12" becomes "12.0", so a source of
                // 12.5 ("12.5") does not match.
                return String.valueOf(zdrojD).startsWith(String.valueOf(hodnotaD));
            }
        }
        if (podminka == 'o') // or - hodnota je řetězec oddelen ||
        {
            // Alternatives are separated by "||". With "oe", hodnota "A||B" and source "b", the
            // result is true. "os" is true when the source starts with any alternative. Only
            // String sources can match. Any other podminka starting with 'o' gives false.
            String[] splits = hodnotaS.toUpperCase().split("\\|\\|");
            if ("oe".equals(podm))
            {
                if (zdrojS != null)
                {
                    return Arrays.asList(splits).contains(zdrojS.toUpperCase());
                }
            }
            else if ("os".equals(podm))
            {
                if (zdrojS != null)
                {
                    return Arrays.stream(splits).anyMatch(zdrojS.toUpperCase()::startsWith);
                }
            }
        }
        return false;
    }


    /**
     * Zpracuje položku typu datum a vrátí aktualizovaný výsledek.
     * 
     * @param datum
     *            Položka
     * @param popis
     *            Odpovídající položka s popisem
     * @return Řetězec s daným formátem
     */
    public String zpracujDatum(final Calendar datum, final PopisPolozka popis)
    {
        String vysledek = "";
        String format;
        // datum
        if ((format = popis.getParametr("format")) != null)
        {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            vysledek = sdf.format(datum.getTime());
        }
        return vysledek;
    }


    /**
     * Zpracuje položku typu Retězec a vrátí aktualizovaný výsledek.
     * 
     * @param retezec
     *            Položka
     * @param popis
     *            Odpovídající položka s popisem
     * @return Aktualizovaný
     * @throws WSXMLUncorrectException
     *             Chyba XML
     */
    public String zpracujRetezec(final String retezec, final PopisPolozka popis) throws WSXMLUncorrectException
    {
        // Only values passed through here are reduced to ASCII. Prefixes, postfixes, separators
        // and new lines are written as given.
        String retezec2 = WSStringUtils.normalizeToAscii(retezec);
        int maxD;
        int minD;
        int poc;

        String parametr;
        // odříznutí počátku
        if ((parametr = popis.getParametr("zacatek")) != null)
        {
            try
            {
                poc = Integer.parseInt(parametr);
                // A start past the end or a negative start gives "". "abc" with zacatek 5 yields
                // "".
                retezec2 = retezec2.substring(poc);
            }
            catch (NumberFormatException ex)
            {
                chybaCisla(popis.getNazev(), "zacatek");
            }
            catch (IndexOutOfBoundsException ex)
            { // ořezán celý řetězec
                retezec2 = "";
            }
        }
        // ořezaní mezer
        retezec2 = retezec2.trim();
        // vymazání znaků
        if ((parametr = popis.getParametr("povoleneZnaky")) != null)
        {
            String nahrad = popis.getParametr("doplnZnak");
            if (nahrad == null)
            {
                nahrad = "";
            }
            // The parameter is inserted into a regex character class, so it uses class syntax,
            // e.g. "0-9A-Z". Every disallowed character is replaced by the whole doplnZnak text,
            // or removed when there is none.
            retezec2 = retezec2.replaceAll("[^" + parametr + "]", nahrad);
        }
        // maximální velikost
        if ((parametr = popis.getParametr("maxDelka")) != null)
        {
            try
            {
                maxD = Integer.parseInt(parametr);
                char kam = 'r'; // nastaví se zprava, vpravo
                if ((parametr = popis.getParametr("uberKde")) != null)
                {
                    kam = parametr.toLowerCase().charAt(0);
                }
                if (retezec2.length() > maxD) // přebývá
                {
                    // 'r' keeps the left part and anything else keeps the right part. "ABCDEFG"
                    // with maxDelka 5 gives "ABCDE", or "CDEFG".
                    if (kam == 'r') // vpravo
                    {
                        retezec2 = retezec2.substring(0, maxD);
                    }
                    else
                    {
                        retezec2 = retezec2.substring(retezec2.length()
                                - maxD);
                    }
                }
            }
            catch (NumberFormatException ex)
            {
                chybaCisla(popis.getNazev(), "maxDelka");
            }
        }
        // minimální velikost
        if ((parametr = popis.getParametr("minDelka")) != null)
        {
            // chybaCisla always throws, but the compiler cannot see that. The initial 0 keeps minD
            // definitely assigned for the check below.
            minD = 0;
            try
            {
                minD = Integer.parseInt(parametr);
            }
            catch (NumberFormatException ex)
            {
                chybaCisla(popis.getNazev(), "minDelka");
            }
            // An empty value with "seq" becomes the item's order number before padding. For the
            // third item with minDelka 4, doplnZnak "0" and doplnKam "l", the output is "0003".
            if ((retezec2.length() == 0) && (popis.getParametr("seq") != null))
            {
                retezec2 = "" + poradiPolozky; // pořadí položky
            }
            if (retezec2.length() < minD) // nahrad
            {
                char znak = ' ';
                if ((parametr = popis.getParametr("doplnZnak")) != null)
                {
                    znak = parametr.charAt(0);
                }
                char kam = 'r';
                if ((parametr = popis.getParametr("doplnKam")) != null)
                {
                    kam = parametr.toLowerCase().charAt(0);
                }
                // 'r' pads on the right and anything else on the left. "123" with minDelka 6 and
                // doplnZnak "0" on the left gives "000123".
                if (kam == 'r') // vpravo
                {
                    while (retezec2.length() < minD)
                    {
                        retezec2 += znak;
                    }
                }
                else
                {
                    while (retezec2.length() < minD)
                    {
                        retezec2 = znak + retezec2;
                    }
                }
            }
        }
        // vylouceni znaků
        if ((parametr = popis.getParametr("vylouceneZnaky")) != null)
        {
            String nahrad = popis.getParametr("doplnZnak");
            // Excluded characters are replaced only when doplnZnak is set; otherwise they stay.
            if (nahrad != null)
            {
                char znakNahrad = nahrad.charAt(0);
                for (int i = 0; i < parametr.length(); i++)
                {
                    retezec2 = retezec2.replace(parametr.charAt(i), znakNahrad);
                }
            }
        }
        // konverze
        if ((parametr = popis.getParametr("konverze")) != null)
        {
            if (parametr.toLowerCase().charAt(0) == 'l')
            {
                retezec2 = retezec2.toLowerCase();
            }
            if (parametr.toLowerCase().charAt(0) == 'u')
            {
                retezec2 = retezec2.toUpperCase();
            }
        }
        return retezec2;
    }


    /**
     * Zpracuje položku typu desetinné číslo a vrátí aktualizovaný výsledek.
     * 
     * @param castka
     *            Položka
     * @param popis
     *            Odpovídající položka s popisem
     * @return Aktualizovaný
     * @throws WSXMLUncorrectException
     *             Chyba XML
     */
    public String zpracujCastku(final double castka, final PopisPolozka popis) throws WSXMLUncorrectException
    {
        int nasob = 1;
        int desetinnych = 0;
        String parametr;
        if ((parametr = popis.getParametr("nasob")) != null)
        {
            try
            {
                nasob = Integer.parseInt(parametr);
            }
            catch (NumberFormatException ex)
            {
                chybaCisla(popis.getNazev(), "nasob");
            }
        }
        if ((parametr = popis.getParametr("desetinnych")) != null)
        {
            try
            {
                desetinnych = Integer.parseInt(parametr);
            }
            catch (NumberFormatException ex)
            {
                chybaCisla(popis.getNazev(), "desetinnych");
            }
        }
        // The multiplier applies before formatting. 1234.5 with nasob 100 and desetinnych 0 gives
        // "123450". NumberFormat rounds half-even, so 2.5 with no decimals gives "2".
        double castkaN = castka * nasob;
        // The English locale gives a dot separator and no grouping, so desetinnyOddelovac can swap
        // just that dot, e.g. "12.50" to "12,50".
        NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(desetinnych);
        nf.setMinimumFractionDigits(desetinnych);
        String vysledek = nf.format(castkaN);
        if ((parametr = popis.getParametr("desetinnyOddelovac")) != null)
        {
            vysledek = vysledek.replace(".", parametr);
        }
        if (popis.getParametr("doplnZnak") == null)
        {
            // This writes into the shared description item, so "doplnZnak" = "0" stays set for
            // later calls too. Within zpracujRetezec the same value is also the pad character and
            // the replacement for characters outside "povoleneZnaky" or listed in
            // "vylouceneZnaky".
            popis.vlozParametr("doplnZnak", "0"); // defaultní doplňovací znak pro částky
        }
        return zpracujRetezec(vysledek, popis);
    }


    /**
     * Zpracuje položku typu účet a vrátí aktualizovaný výsledek.
     * 
     * @param cisloUctu
     *            Položka
     * @param popis
     *            Odpovídající položka s popisem
     * @return Aktualizovaný
     * @throws WSXMLUncorrectException
     *             Chyba XML
     */
    public String zpracujCisloUctu(final String cisloUctu, final PopisPolozka popis) throws WSXMLUncorrectException
    {
        // "19-123456" gives prefix "19" and number "123456". Without a dash the prefix is "".
        // Parts after a second dash are ignored.
        String[] cisla = cisloUctu.split("-");
        String predcisli = "";
        String cislo;
        if (cisla.length > 1)
        {
            predcisli = cisla[0];
            cislo = cisla[1];
        }
        else
        {
            cislo = cisla[0];
        }
        String parametr;
        String coZpracuj;
        if ((parametr = popis.getParametr("cast")) != null)
        {
            // A "cast" starting with 'p' selects the prefix; any other value selects the main
            // number.
            if (parametr.toLowerCase().charAt(0) == 'p')
            {
                coZpracuj = predcisli;
            }
            else
            {
                coZpracuj = cislo;
            }
        }
        else
        {
            coZpracuj = cislo;
        }
        return zpracujRetezec(coZpracuj, popis);
    }


    /**
     * Zpracuje položku typu celé číslo a vrátí aktualizovaný výsledek.
     * 
     * @param cislo
     *            Položka
     * @param popis
     *            Odpovídající položka s popisem
     * @return Aktualizovaný
     * @throws WSXMLUncorrectException
     *             Chyba XML
     */
    public String zpracujCeleCislo(final int cislo, final PopisPolozka popis) throws WSXMLUncorrectException
    {
        return zpracujRetezec(Integer.toString(cislo), popis);
    }


    /**
     * Zpracuje položku typu přepínač a vrátí aktualizovaný výsledek.
     * 
     * @param moznost
     *            Položka
     * @param popis
     *            Odpovídající položka s popisem
     * @return Aktualizovaný
     * @throws WSXMLUncorrectException
     *             Chyba XML
     */
    public String zpracujPrepinac(final String moznost, final PopisPolozka popis) throws WSXMLUncorrectException
    {
        String vysledek = null;
        ArrayList<PopisPolozka> moznosti = popis.getSubPolozky();
        for (PopisPolozka elem : moznosti)
        {
            String hodnota = elem.getParametr("hodnota");
            // The first option whose hodnota ends with the given value wins, ignoring case. "A"
            // also matches "XA", and an empty value matches the first option.
            if (hodnota.toUpperCase().endsWith(moznost.toUpperCase()))
            {
                vysledek = elem.getHodnota();
                break;
            }
        }
        if (vysledek == null)
        {
            String errMsg = WSConfig.getMessageTitle("ebanPrepinacProblem",
                    "U položky %p typu přepínač chybí zadaná možnost %p.", new Object[]
                        { popis.getNazev(), moznost });
            throw new WSXMLUncorrectException(errMsg);
        }
        return zpracujRetezec(vysledek, popis);
    }
}
