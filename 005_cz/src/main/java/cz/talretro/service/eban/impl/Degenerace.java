package cz.talretro.service.eban.impl;

import cz.talretro.WSApplicationException;
import cz.talretro.api.DataType;
import cz.talretro.config.WSConfig;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.eban.impl.format.EbanXMLLoader;
import cz.talretro.service.eban.impl.format.PopisPolozka;
import cz.talretro.service.eban.impl.format.Popisy;
import cz.talretro.service.eban.impl.format.VypisReader;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSBeanModel;
import cz.talretro.util.WSBeanUtils;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.eban.PolozkaVypisu;
import cz.talretro.vo.eban.Vypis;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.io.input.BOMInputStream;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * Tato trida nacita bankovni vypisy - bud podle popisu formatu v XML,
 * nebo z XML (Gemini) ci z CSV (PayPal).
 */

public class Degenerace {
    private static final Logger LOG = LoggerFactory.getLogger(VypisReader.class);

    private static final double VERZE = 1.0;
    private static final int NACITANI_OK = 0;
    /**
     * NACITANI_CHYBA_KONEC - Instrukce mi rika nacti tu a tu cast a jsem na konci.
     * Tento navratovy kod nemusi signalizovat chybu.
     */
    private static final int NACITANI_CHYBA_KONEC = 1;
    private static final int NACITANI_CHYBA_PRESKOC = 2;
    private static final int NACITANI_KONEC_SOUBORU = 3;
    private static final int NACITANI_CHYBA_FORMATU = 4;
    /**
     * Typy polozek v popisu formatu.
     */
    private static final char TYP_TEXT = 't';
    private static final char TYP_STRING = 's'; 
    private static final char TYP_DESETINNE = 'm'; 
    private static final char TYP_ZNAMINKO = 'z'; 
    private static final char TYP_INTEGER = 'i';
    private static final char TYP_UCET = 'u';
    private static final char TYP_DATUM = 'd';
    private static final char TYP_PAMET = 'p';
    private static final char TYP_SKOK = 'j';
    private static final char TYP_SWITCH = 'c'; // hodi se pro skok na ruzne mista v zavislosti na vysledku
    private static final char TYP_PROMENNA = 'v'; // podobny TYP_TEXT, ale nacte data bez jejich kontroly
                                                  // pouzije se pro ukladani do promenne
    /**
     * DEFINICE konstant pro identifikaci daneho prvku.
     */
    // UCET
    private static final int CAST_CISLO = 0;
    private static final int CAST_PREDCISLI = 1;

    /**
     * Typ polozky ve switchi, ktera se pouzije, kdyz zadna predchozi nevyhovi.
     */
    private static final char TYP_DEFAULT = 'd';

    public static final String PAYPAL_XML = "paypal.xml";

    private final String kodTypuVypisu;
    private final ParamProvider paramProvider;
    private boolean isXml;
    private boolean isCsv;
    
    /**
     * Popisy - zabezpecuji ziskani dat z XML, kde je ulozen popis
     * jak ma dana vstupni data vypadat
     */
    private Popisy popisy;
    private String kodovani;
    private String escapeCharacter;
  
    /**
     * vypisy, kam se ukladaji nactena data
     */
    private List<Vypis> vypisy; // pro prijem vice vypisu  
    
    private Vypis aktualni = null; // kam ukladam nactene polozky
    private VypisReader data;       // pracuje s daty
    /**
     * Status nacitani posledni polozky - 0 - OK
     * 					                  2 - PRESKOC
     */
    private int vysledekNacitani;
    /** 
     * promenne, kam se ukladaji nactena data, nebo ziskane z vnitrniho systemu 
     */
    private Map<String, String> variables;
    
    private static final String PAYPAL_PREFIX = "PAYPAL";
    
    // ================ DEGENERACE ============
    public Degenerace(String xmlSoubor) throws WSXMLUncorrectException {
        this(xmlSoubor, null);
    }
    
    public Degenerace(String xmlSoubor, String kodovani) throws WSXMLUncorrectException {
        this(xmlSoubor, kodovani, null, null, false);
    }
    
    /** 
     * Otevre zdroj XML
     */
    public Degenerace(String xmlSoubor, String kodovani, String kodTypuVypisu, ParamProvider paramProvider, boolean bSepaAbo) throws WSXMLUncorrectException {
        this.kodTypuVypisu = kodTypuVypisu;
        this.paramProvider = paramProvider;
        // The PayPal name is tested first and returns before any description is loaded, so popisy
        // stays null in CSV mode. The same holds for the xslt (Gemini XML) mode below.
        if(PAYPAL_XML.equals(xmlSoubor)) {
            isCsv = true;
            return;
        }
        // With the SEPA ABO flag an xslt name does not select XML mode. It falls through and loads
        // "abo.xml", whatever name was passed.
        if(xmlSoubor.endsWith("xslt") && !bSepaAbo) {      
            this.isXml = true;
            return;
        }
        if(bSepaAbo) {
            xmlSoubor = "abo.xml";
        }
        
        isCsv = false;
        isXml = false;
        // Loader EbanXMLLoader zabezpecuje nacteni popisu z dodaneho XML
        EbanXMLLoader xml = new EbanXMLLoader(xmlSoubor, "resources/wseban/in/", "vypis", VERZE);
        popisy = xml.getPopisy(); 
        escapeCharacter = xml.getEscapeCharacter();
        this.kodovani = kodovani;
    }
    
    // --------------------- pomocne funkce -------------------------------
    /**
     * Vraci podle instrukce jakou promennou z jakeho typu ma nacist     
     */
    private WSBeanModel getDataObject(String popis, Vypis vypis,PolozkaVypisu polozka) throws WSBusinessException{
        if(popis == null) {
            String errMsg = WSConfig.getMessageTitle("ebanNeuvedenObjektProblem", 
            "U položky v XML není uveden objekt a proměnná do které se mají ukládat data.");
            throw new WSBusinessException(errMsg);
        }
        WSBeanModel vysledek;
        if("vypis".equalsIgnoreCase(popis)) {
            vysledek = vypis;
        } else if("vypisAkt".equalsIgnoreCase(popis)){
            vysledek = aktualni;
        } else { 
            vysledek = polozka;
        }
        /**
         * V podstate kdyz bude chybet nejaky popis, budeme ukladat do polozky Vypisu
         */
        return vysledek;        
    }
    
    /**
     * Nacte data do promenne - bud ze vstupniho souboru, nebo z pameti
     */
    private String nactiData(PopisPolozka popis, Vypis vypis,PolozkaVypisu polozka) throws WSBusinessException, WSXMLUncorrectException {
        String nacteno = null;
        String atr;
        // ZJISTI SI ODKUD DATA
        if((atr = popis.getParametr("nactiPromennou"))!= null){            
            // The limit of 2 splits at the first dot only, so "polozka.a.b" gives object "polozka"
            // and property "a.b".
            String [] atrs = atr.split("[.]",2);
            if (atrs.length>1){
                Object nactenoO = getValue(getDataObject(atrs[0],vypis,polozka),atrs[1],popis.getNazev());
                nacteno = WSFormatUtil.formatToFriendlyText(nactenoO);
            } else {
                nacteno = variables.get(atr);
                if (nacteno==null) {
                    nacteno = "";
                }
            }            
            vysledekNacitani = NACITANI_OK;                                        
        }        
        // Checked after nactiPromennou, so a constant text overrides a variable when both are
        // given. The input is read only when neither applies.
        if((atr = popis.getParametr("nactiText"))!= null){
            nacteno = atr;
            vysledekNacitani = NACITANI_OK;
        }
        if(nacteno == null){
            nacteno = data.nacti(popis.getZnaku(), 
                    popis.getParametr("oddelovac"), 
                    popis.getParametr("povoleneZnaky"),
                    popis.getParametr("zakazaneZnaky"),
                    popis.getParametr("dalsiRadka"));
            if(data.vysledekNacitani() == VypisReader.NACITANI_KONEC_RADKY) {
                // je konec vstupu - polozka se preskoci
                vysledekNacitani = NACITANI_CHYBA_PRESKOC;
            } else {
                vysledekNacitani = NACITANI_OK;
            }                           
        }
        //Pokud se ma nejake pismeno vyskrtnout..
        String vyloucene = popis.getParametr("vylouceneZnaky");
        if (nacteno!= null && vyloucene!= null){
            // Removes every occurrence of each listed character. For example, "- " turns "123-456
            // 7" into "1234567".
            for (int i = 0; i<vyloucene.length(); i++){
                nacteno = nacteno.replace(""+vyloucene.charAt(i),"");
            }
        }
        return nacteno;
    }
    // ========================================================================
    // ===================== DEGENERACE VLASTNI ====================================== 
    /**
     * Funkce, ktera nacte polozku podle zadaneho popisu.
     */    
    private int nactiPolozkuDlePopisu(PopisPolozka popis, Vypis vypis, PolozkaVypisu polozka) throws WSBusinessException, WSXMLUncorrectException{
        String nacteno;
        WSBeanModel kamData;
        boolean kontrolujeme = false;
        // 0. kontrola zda existuje popis a ma typ, pokud ne chyba
        if(popis == null) {
            throw new WSXMLUncorrectException("Neexistující část popisu.");
        }
        if(popis.getTyp() == 0) {
            String errMsg = WSConfig.getMessageTitle("ebanXMLNeniTypProblem", 
            "V popisu formátu není u položky %p obsažen parametr typ.", new Object[]{popis.getNazev()});
            throw new WSXMLUncorrectException(errMsg);        
        }
        // 1. je to specialni typ ??      
        if (popis.getTyp() == TYP_SKOK){
            // pokud se skace - pouzije klic HODNOTA - na ktery skacu
            return nactiCastDlePopisu(popisy.getPopis(popis.getHodnota()),vypis,polozka);
        }
        if (popis.getTyp() == TYP_PAMET){ // specialni typ - komanda, ne pro ukladani
            return zpracujPamet(popis); 
        }
        // Remembers the input position before reading, so a text check that fails can rewind with
        // vratZpet and the next item or OR branch rereads the same input. Jumps and memory
        // commands return above this, so they never overwrite the remembered position.
        data.zapamatuj(); // kvuli moznosti navratku
        /**
         * Pokud je typ text a je zadano pozitivni kontrola, ukladam, ze ho beru jako OR typ          
         */
        String kontrola = popis.getParametr("kontrola");
        // Only a kontrola starting with 'y' or 'Y' makes a text item a check. Without it the text
        // is read and discarded.
        if (popis.getTyp() == TYP_TEXT && (kontrola != null && kontrola.toLowerCase().charAt(0) == 'y')){
            kontrolujeme = true;
        }        
        nacteno = nactiData(popis,vypis,polozka);
        // Copied right away because the field vysledekNacitani is overwritten by any nested item
        // read later. Only nactiData sets it: OK, or PRESKOC when the reader reports 1, meaning
        // the input ended.
        int vysledek = vysledekNacitani;                
        /**
         * Pokud nic nebylo nacteno (to je chyba), KONEC FUNKCE, ale pokud by se brala jen kontrola
         * tak pokracuji.
         */
        if ((nacteno == null) && kontrolujeme==false) return NACITANI_KONEC_SOUBORU;
        else {
            kamData=null;
        }              
        if (popis.getTyp() != TYP_TEXT && popis.getTyp() != TYP_SWITCH && popis.getTyp() != TYP_PROMENNA){
            /*
             * Pokud vyuzivam typ promenna a text jen prenesu do promenne, neprenasim
             * je vybrane objektu a ty nepotrebuji zachytit.
             */
            kamData = getDataObject(popis.getObjekt(), vypis,polozka);
        }
        switch (popis.getTyp()) {
        case TYP_STRING:
            zpracujRetezec(nacteno,popis,kamData);
            break;
        case TYP_DESETINNE:
            zpracujDesetinneCislo(nacteno,popis,kamData);
            break;
        case TYP_INTEGER:
            zpracujCeleCislo(nacteno,popis,kamData);
            break;
        case TYP_UCET:
            zpracujCisloUctu(nacteno,popis,kamData);
            break;
        case TYP_ZNAMINKO:
            zpracujZnamenko(nacteno,popis,kamData);
            break;
        case TYP_DATUM:
            zpracujDatum(nacteno,popis,kamData);
            break;
        case TYP_TEXT:
            if (kontrolujeme){
                vysledek = zpracujText(nacteno,popis);
            }
            break;
        case TYP_SWITCH:
            /* 
             * Zde proste jdu radek po radku a kontroluju porovnani s promenou.
             * Jedna jdu po velikosti retezce, druha porovnavam radek
             */
            return zpracujSwitch(nacteno,popis,vypis,polozka);
        case TYP_PROMENNA:
            zpracujPromennou(nacteno,popis);
            break;
        default:
            String errMsg = WSConfig.getMessageTitle("ebanXMLNeznamyTypProblem", 
            "V popisu formátu u položky %p má parametr typ nepřípustnou hodnotu.", new Object[]{popis.getNazev()});
            throw new WSXMLUncorrectException(errMsg);       
        }
        
        // Pokud ma jeste neco delat...- pokracuje se v navaznych atributech   
        if (vysledek==NACITANI_OK && popis.getSubPolozky().size()>0){
            // Follow-up items run only after a successful read. The OR items below run only after
            // a skip. A switch returns earlier because its sub-items are its branches.
            return nactiCastDlePopisu(popis.getSubPolozky(),vypis,polozka);
        }
        
        if (vysledek==NACITANI_CHYBA_PRESKOC && popis.getSubPolozkyOr().size()>0){
            /**
             * Pokud byla chyba - nenasel jsem co chci, ale jsou ke mne prirazeny nejake
             * OR polozky.
             */
            return nactiCastDlePopisu(popis.getSubPolozkyOr(),vypis,polozka);
        }
        return vysledek;                                
    }
    /**
     * Funkce, ktera nacita cast dokumentu podle daneho popisu
     */
    private int nactiCastDlePopisu(ArrayList<PopisPolozka>popis,Vypis vypis, PolozkaVypisu polozka) throws WSBusinessException, WSXMLUncorrectException{
        // A missing or empty section (for example no "paticka" in the description) returns
        // CHYBA_KONEC, which the callers read as "this part did not match".
        if (popis==null||popis.isEmpty()){
        	/**
             * Ukonci, protoze nemam co delat  
             */
            return NACITANI_CHYBA_KONEC;
        }        
        int vysledek;
        // 2. nacti data dle popisu
        for (PopisPolozka elem: popis){            
            vysledek = nactiPolozkuDlePopisu(elem, vypis,polozka);
            // PRESKOC does not stop the loop; the next item is tried. The section then still
            // returns OK.
            if (vysledek==NACITANI_KONEC_SOUBORU||vysledek==NACITANI_CHYBA_KONEC){                                         
                return vysledek;  
            }            
        }
        return NACITANI_OK;
    }
    /**
     * Nacte pripadne informace ze jmena souboru. 
     */    
    private int nactiCastDleJmenaSouboru(Vypis vypis,PolozkaVypisu polozka) throws WSBusinessException, WSXMLUncorrectException{
        ArrayList<PopisPolozka> popis;
        boolean pripona=false;
        if((popis = popisy.getPopis("jmenoSouboru")) == null){
            popis = popisy.getPopis("jmenoSouboruSpriponou");
            pripona = true;
        }
        int vysledek;          
        if(popis != null) {
        	VypisReader dataZal = data;
        	data = data.getInputNameReader(pripona);
            vysledek = nactiCastDlePopisu(popis,vypis,polozka);  
	        data = dataZal;
	        return vysledek;
        }  
        return NACITANI_OK;
    }
    
    /**
     * Nacte kus vypisu podle daneho popisu. Popisy pouziva najednou.
     */
    private int nactiCast() throws WSBusinessException, WSXMLUncorrectException {
        int vysledek;                                     
        Vypis vypis = new Vypis();        
        vypis.setVysledek(Vypis.VYSLEDEK_OK);
        PolozkaVypisu polozka = new PolozkaVypisu();        
        // Runs on every call, so values taken from the file name are written into each new
        // statement and item. Any non-OK result is a format error.
        if(nactiCastDleJmenaSouboru(vypis,polozka)!=0){
            return NACITANI_CHYBA_FORMATU;
        }
        // OK, KONEC_SOUBORU and PRESKOC all count as a matched header. KONEC_SOUBORU is then
        // turned into the unexpected-end error by nactiSoubor.
        if ((vysledek = nactiCastDlePopisu(popisy.getPopis("hlavicka"),vypis,polozka ))==NACITANI_OK || 
            vysledek==NACITANI_KONEC_SOUBORU || vysledek==NACITANI_CHYBA_PRESKOC)  {
            // hlavicka vypisu
            aktualni = vlozVypis(vypisy,vypis);           
            return vysledek;
            
        }
        if ((vysledek = nactiCastDlePopisu(popisy.getPopis("telo" ),vypis,polozka))==NACITANI_OK || 
            vysledek==NACITANI_KONEC_SOUBORU || vysledek==NACITANI_CHYBA_PRESKOC){
            
            
            // A body part starts a new statement only if it read an account number, or if no
            // statement exists yet. Otherwise the item joins the current statement. vlozVypis
            // still merges a new statement into an earlier one with the same account and number.
            if(vypis.getCisloUctu()!=null||aktualni==null){
                
            	aktualni = vlozVypis(vypisy,vypis);
            }
            if(WSValidationUtil.isBlank(polozka.getCisloPolozky())){
                // Default item number is its position. With 3 items already present, the new one
                // gets "4".
                polozka.setCisloPolozky(""+(aktualni.getPolozky().size()+1));
            }
            aktualni.getPolozky().add(polozka);
            polozka.setVypis(aktualni);
            return vysledek;
        }
        
        // pokud je, tisk do aktualniho vypisu
        if(aktualni!=null) {
            // The footer writes into the current statement, not the fresh one, and is tried only
            // after a header or body has produced one.
            if ((vysledek = nactiCastDlePopisu(popisy.getPopis("paticka"),aktualni,polozka))==NACITANI_OK || 
                    vysledek==NACITANI_KONEC_SOUBORU || vysledek==NACITANI_CHYBA_PRESKOC)  {        
                return vysledek;
            }
        }
        
        // Checked only after header, body and footer all failed to match, so trailing unmatched
        // data at the very end is accepted.
        if(data.isKonec()){         	
            /**
             * Pokud je konec, a zadna z predchozich chyb,
             * zvlada to..
             */
            return NACITANI_OK;
        }
        // PRESKOC - pokud se neco preskocilo, pokracuje se dale
        if ((vysledek = nactiCastDlePopisu(popisy.getPopis("preskoc"),vypis,polozka))!=NACITANI_CHYBA_KONEC){
            return NACITANI_OK;
        }
        /**
         * Nic z popisu nesedi na vstupni data - chyba formatu
         */
        return NACITANI_CHYBA_FORMATU;
    }
    
    /**
     * nacte zadany soubor podle postupu zadaneho v xml
     * do kolekce (vysledku) hlavnich objektu (vypisy) 
     * @param inSoubor
     * @return
     */
    public List<Vypis> nacti(File inSoubor) {
        List<Vypis> nacteno;
        if(this.isCsv) {
            nacteno = nactiCsv(inSoubor);
        } else if(this.isXml) {
            nacteno = nactiXml(inSoubor);
        } else {
            nacteno = nactiSoubor(inSoubor);
        }
        
        // pokud se nemaji importovat storna, odfiltruji se               
        if(this.paramProvider != null &&
            this.paramProvider.isNotTrue(ParamConstants.Parameter.IMPORTOVAT_STORNO_PRI_NACITANI_BANK_VYPISU)) {
            filterOutStornoPolozky(nacteno);
        }
        
        // A new list, so changes made by the caller do not reach the vypisy field.
        return new ArrayList<>(nacteno);
    }

    /**
     * Vyfiltruje ze seznamu 'nacteno' takove polozky, ktere mají nastaveno
     * stornovano = true.
     * 
     * @param nacteno
     */
    private void filterOutStornoPolozky(List<Vypis> nacteno) {
        nacteno.forEach( v -> v.setPolozky(v.getPolozky().stream().filter(p -> !p.isStorno()).collect(Collectors.toList())));
    }
    
    /**
     * Stav nacitani (počet výpisů, položek a pozice ve vstupu).
     * Je potřeba v případě, že se z nějakého důvodu zacyklím.
     */
    private class VypisyStatus { 
        final int pocetVypisu;
        final int pocetPolozek;
        final String aktVypisString;
        final int radka;
        final int sloupec;
        public VypisyStatus(List<Vypis> vypisy, Vypis aktVypis, VypisReader data) {
            this.pocetVypisu = vypisy.size();
            this.pocetPolozek = aktVypis == null ? 0 : aktVypis.getPolozky().size(); 
            this.aktVypisString = aktVypis==null ? "" : aktVypis.getPoleAsString();
            this.radka = data.getRadka();
            this.sloupec = data.getSloupec();
        }
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + pocetVypisu;
            result = prime * result + pocetPolozek;
            result = prime * result + ((aktVypisString == null) ? 0 : aktVypisString.hashCode());
            result = prime * result + radka;
            result = prime * result + sloupec;
            return result;
        }
        @Override
        public boolean equals(Object obj) {
            VypisyStatus other = (VypisyStatus) obj;
            return this.pocetVypisu == other.pocetVypisu
                    && this.pocetPolozek == other.pocetPolozek
                    && this.aktVypisString.equals(other.aktVypisString)
                    && this.radka == other.radka
                    && this.sloupec == other.sloupec;
        }
        
    }
    
    /**
     * nacte zadany soubor podle postupu zadaneho v xml
     * do kolekce (vysledku) hlavnich objektu (vypisy) 
     * @param inSoubor
     * @return
     */
    private List<Vypis> nactiSoubor(File inSoubor) {
    	String inputName = inSoubor.getName();
    	vypisy = new ArrayList<>();
        variables = new HashMap<>();
        aktualni = null;
        int vysledek = -1;
        try {
            data = new VypisReader(inSoubor,kodovani);
            data.setEscapeCharacter(escapeCharacter);	
            //2. dokud nactu stranku
            VypisyStatus status = new VypisyStatus(vypisy, aktualni, data);
            do {
                VypisyStatus statusPrev = status;
                vysledek = nactiCast();
                status = new VypisyStatus(vypisy, aktualni, data);
                if(vysledek == NACITANI_CHYBA_FORMATU) {            		
                    String errMsg = WSConfig.getMessageTitle("ebanFormatSouboruChyba", 
                    "Popis formátu nesouhlasí se vstupními daty v souboru '%p' na pozici %p:%p.",
                     	new Object[]{inputName, data.getRadka()+1, data.getSloupec()+1});
                    throw new WSBusinessException(errMsg);
                }

                if(vysledek == NACITANI_KONEC_SOUBORU) {
                    String errMsg = WSConfig.getMessageTitle("ebanKonecSouboruChyba", 
                        "Neočekávaný konec načítaného souboru '%p'.", new Object[]{inputName});
                    throw new WSBusinessException(errMsg);
                }

                // Snapshot of statement count, item count, current statement text and reader
                // position. If a whole nactiCast call changes none of them before the end of
                // input, the next call would do the same, so reading stops with an error instead
                // of looping forever.
                boolean statusUnchanged = status.equals(statusPrev);
                if(statusUnchanged && !data.isKonec()) {
                    String errMsg = WSConfig.getMessageTitle("ebanFormatSouboruChybaCyklus",
                    "Během načítání došlo k chybě. Zkontrolujte, zda načítáte soubor ve správném formátu.");
                    LOG.warn("Pravdepodobne doslo k zacykleni v ramci Degeneratoru.");
                    throw new WSBusinessException(errMsg);
                }
                
                // Formát odpovídá, seznam položek je prázdný
                if(data.isKonec() && status.pocetPolozek == 0) {
                    vysledek = NACITANI_OK; // je to jakoby ok!        
                    String errMsg = WSConfig.getMessageTitle("ebanFormatSouboruOkZadnaPolozka",
                        "Načtený výpis neobsahuje žádnou položku."
                    );
                    throw new WSBusinessException(errMsg);
                }
           
            } while (data.isKonec()==false);            
        } catch(WSApplicationException ex){        	
            // When nothing was read, a placeholder statement with account "----------" carries the
            // error, so callers always get at least one statement. Its result is 1 except in the
            // empty-items case above.
            if(vypisy.isEmpty()){
                Vypis newVypis = new Vypis();
                newVypis.setCisloUctu("----------");
                vypisy.add(newVypis);
            }
            for (Vypis vypis: vypisy){
                if (vysledek==NACITANI_OK){
                    vypis.setVysledek(vysledek);
                } else {
                    vypis.setVysledek(Vypis.VYSLEDEK_CHYBA_NACITANI);
                }
                vypis.setVyjimka(ex.getMessage());
                
            }
        }
        return vypisy;
    }


    
    /**
     * postara se o to, aby se v seznamu vysledku (vypisy) 
     * neopakovaly vysledky se stejnym cislem uctu 
     * a cislem vypisu.
     * 
     * Pokud najde pouziva nalezeny objekt.
     * 
     * Pokud ne, do vypisu vlozi nove vytvoreny.
     */
    private Vypis vlozVypis(List<Vypis> kam, Vypis jaky){
        // Statements are merged by account number and statement number. A statement without an
        // account number never matches and is always appended.
        for(Vypis elem: kam) {
            if(jaky.getCisloUctu() != null 
                    && jaky.getCisloUctu().equals(elem.getCisloUctu())//vypis musi mit nastaveno cislo uctu
                    && jaky.getCisloVypisu() == elem.getCisloVypisu()) {
                return elem;                    
            }
        }
        
        kam.add(jaky);//vlozim novej vypis
        return jaky;
    }
    
    private void setValue(WSBeanModel kam, String promenna,Object hodnota, String jmenoPolozky) 
        throws WSBusinessException, WSXMLUncorrectException{       
        try {
            // Access problems become business errors, while an unknown property becomes a
            // description error naming the item and the variable.
            kam.setValue(promenna, hodnota);
        } catch (UnsupportedOperationException ex){
            String errMsg = WSConfig.getMessageTitle("ebanZapisPromennaProblem", 
            "Chyba při zápisu do proměnné '%p'.", new Object[]{promenna});
            throw new WSBusinessException(errMsg);
        } catch (WSBeanUtils.WSPropertyAccessException ex){
            String errMsg = WSConfig.getMessageTitle("ebanZapisPromennaProblem", 
            "Chyba při zápisu do proměnné '%p'.", new Object[]{promenna});
            throw new WSBusinessException(errMsg);
        }  catch (WSBeanUtils.WSPropertyNotFoundException ex) {
            String errMsg = WSConfig.getMessageTitle("ebanNeznamaPromennaProblem", 
            		"V popisu formátu je u položky %p udána neznámá proměnná %p.", 
                    new Object[]{jmenoPolozky,promenna});
            throw new WSXMLUncorrectException(errMsg);
        }        
    }
    
    private Object getValue(WSBeanModel kde, String promenna, String jmenoPolozky) throws WSBusinessException, WSXMLUncorrectException{
        Object dataOut = null;
        try {
            dataOut = kde.getValue(promenna);
        } catch (UnsupportedOperationException ex){
            String errMsg = WSConfig.getMessageTitle("ebanCteniPromennaProblem", 
            "Chyba při čtení proměnné %p.", new Object[]{promenna});
            throw new WSBusinessException(errMsg);
        } catch (WSBeanUtils.WSPropertyAccessException ex){
            String errMsg = WSConfig.getMessageTitle("ebanCteniPromennaProblem", 
            "Chyba při čtení proměnné %p.", new Object[]{promenna});
            throw new WSBusinessException(errMsg);            
        }  catch (WSBeanUtils.WSPropertyNotFoundException ex) {
            String errMsg = WSConfig.getMessageTitle("ebanNeznamaPromennaProblem", 
            		"V popisu formátu je u položky %p udána neznámá proměnná %p.", 
                    new Object[]{jmenoPolozky,promenna});
            throw new WSXMLUncorrectException(errMsg);
        }    
        return dataOut;
    }
    
//	--------------------------------------------------------------------------------------------------
    /**
     * Vrati podle vyberu, jak se ma postupovat
     * @throws WSBusinessException
     * @throws WSXMLUncorrectException 
     */
    private int volejVysledekSwitche(PopisPolozka vysledek, Vypis vypis, PolozkaVypisu polozka) throws WSBusinessException, WSXMLUncorrectException{
        String skok;        
        // A "skok" jumps to a named section. Otherwise the branch's own sub-items run. A branch
        // with neither returns OK and reading continues.
        if((skok = vysledek.getParametr("skok"))!=null){
            //chci skocit
            return nactiCastDlePopisu(popisy.getPopis(skok),vypis,polozka);
        } else if (vysledek.getSubPolozky()!=null && !vysledek.getSubPolozky().isEmpty()) {             
            return nactiCastDlePopisu(vysledek.getSubPolozky(), vypis,polozka);
        }
        return 0;
    }
    
    
    
//  ------------------------- ZPRACOVANI DAT -----------------------------------------------------    
// TYP SWITCH - vybere vetev podle nactene hodnoty
    private int zpracujSwitch(String nacteno , PopisPolozka popis, Vypis vypis, PolozkaVypisu polozka) throws WSBusinessException, WSXMLUncorrectException{
        String hodnota;        
        boolean ok;
        for (PopisPolozka popisPol : popis.getSubPolozky()) {
            // A default branch is taken as soon as the loop reaches it, so any branch listed after
            // it is never tested. It must come last.
            if(popisPol.getTyp()==TYP_DEFAULT){
                //proste v pripade, ze nic nenajdu se veme default...
                return volejVysledekSwitche(popisPol,vypis,polozka);
            }
            if ((hodnota = popisPol.getParametr("hodnota")) != null) {
                ok = false;
                String podm = popisPol.getParametr("podminka");
                // "<" and ">" compare the length of the read text with hodnota, which must be an
                // integer. For example, hodnota "5" with ">" matches "ABCDEF" (length 6). A null
                // read counts as length 0.
                if("<".equals(podm)||">".equals(podm)){
                    int hodnotaI = Integer.parseInt(hodnota);
                    int delkaNac = nacteno!=null ? nacteno.length() : 0; 
                    if(">".equals(podm)){
                        if(delkaNac>hodnotaI) {
                            ok = true;        
                        }
                    } else if(delkaNac<hodnotaI) {
                        ok = true;                        
                    }
                } else if ("=".equals(podm)){
                    if(hodnota.equals(nacteno)){
                        ok = true;                        
                    }
                } else if(hodnota.equalsIgnoreCase(nacteno)){
                        ok = true;      
                }                
                if(ok){
                    return volejVysledekSwitche(popisPol, vypis, polozka);
                }
            }            
        } 
        // pokud nic z vybraneho neplati, pokracuji dale
        return NACITANI_CHYBA_PRESKOC;               
    }    
    
    /**
     * Podle parametru se pozice ve vstupu ulozi do pameti nebo se z ni nacte.
     */
    private int zpracujPamet(PopisPolozka popis) throws WSXMLUncorrectException {
        String pamet = popis.getParametr("pamet");
        // Without a number, returns to the position remembered before the previous item, because
        // memory items skip the usual zapamatuj. With a number, operace starting with 'r' returns
        // to that slot; anything else stores into it.
        if(pamet==null){
            /** 
             * v pripade, ze pamet neni specifikovana, vratim se na posledni zapamatovanou pozici
             */
            data.vratZpet();
        } else {
            try {
                int cPamet = Integer.parseInt(pamet);                
                // musim zvolit zda nacitam nebo zapisuju..
                if(popis.getParametr("operace")!=null && popis.getParametr("operace").toLowerCase().charAt(0)=='r'){
                    data.vratZpet(cPamet);
                } else {
                    data.zapamatuj(cPamet);
                }
            } catch(NumberFormatException ex) {
                chybaCisla(popis.getNazev(), "pamet");
            }
        }           
        return NACITANI_OK;        
    }
 
    /**
     * Pokud je v popisu atribut kontrola 'y', jedna se o pozitivni 
     * kontrolu. Proste kazdy usek hodnoty je OR.
     * Vraci 0 - pokud nactene odpovida, jinak vrati pozici zpet a vraci 1,
     * resp. 2 pokud je atribut ukonci 'n'.
     * TYP TEXT
     */
    private int zpracujText(String jaky,PopisPolozka popis){
        
        String hodnota = popis.getHodnota();
        if(hodnota.startsWith("#")) {
            /**
             * Je kodovan znak pomoci ASCII kodu. 
             */
            try {
                // "#" plus two decimal digits is replaced by the character with that code. For
                // example, "#09" becomes a tab and "#65" becomes "A". Every occurrence of that
                // code in hodnota is replaced.
                String cisloS = hodnota.substring(1,3);
                int cislo = Integer.parseInt(cisloS);
                hodnota = hodnota.replace("#"+cisloS,""+(char)cislo);
            } catch(NumberFormatException ex) {
                /**
                 * Zapisu jen chybu a nic nedelam, hodnota se nemeni...
                 */
                LOG.error(ex.getMessage(),ex);
                
            }
        }                
        if(WSStringUtils.isNotBlank(jaky)){
            int znaku = popis.getZnaku(); 

            // Read text longer than znaku is cut to znaku characters before comparing.
            if(znaku>0&&jaky.length()>= znaku){ //znaku je zadano
                jaky =  jaky.substring(0,znaku);
            }
            // The hodnota is a list of fixed-width alternatives, each as long as the read text.
            // For hodnota "ABCDEF" and read "CD", the chunks are "AB", "CD", "EF", so it matches.
            // "BC" does not, because chunks are cut at multiples of the length.
            for (int i = 0; i < hodnota.length() / jaky.length(); i++) {
                if (jaky.equalsIgnoreCase(hodnota.substring(i * jaky.length(), (i + 1) * jaky.length()))) {
                    return NACITANI_OK;
                }
            }
        }                
        // On a mismatch the reader goes back to where this item started, then returns PRESKOC if
        // ukonci starts with 'n' (try the OR items), else CHYBA_KONEC (stop the whole section).
        data.vratZpet();        
        // pro zjisteni jestli se nema ukoncit....                                
        String ukonci = popis.getParametr("ukonci");
        if(ukonci!=null&&ukonci.toLowerCase().charAt(0)=='n')
            return NACITANI_CHYBA_PRESKOC;
        return NACITANI_CHYBA_KONEC;
    }    
    
    /**
     * Zpracuje string
     */
    private void zpracujRetezec(String jaky, PopisPolozka popis, WSBeanModel kam) throws WSBusinessException, WSXMLUncorrectException{
        String doplneni;
        if((doplneni=popis.getParametr("doplnKam"))!=null) {
            // je zadan atribut doplneni, musim nejakej string najit v poli
            // pokud v poli je, doplnim, pokud ne..tak proste ukladam.                                
            Object old = getValue(kam, popis.getPromenna(),popis.getNazev());            
            if(old!=null&&old instanceof String) {
                // A doplnKam starting with 'r' appends the read text after the existing value
                // ("Nov" + "ak" gives "Novak"). Any other value puts it in front. A non-string or
                // missing old value is simply overwritten.
                if(doplneni.charAt(0)=='r') {
                    jaky=((String)old)+jaky;
                } else {
                    jaky=jaky+((String)old);   
                }
            }            
        }
        setValue(kam,popis.getPromenna(),jaky,popis.getNazev());
    }
    
    /**
     * Zpracuje desetinne cislo
     */
    private void zpracujDesetinneCislo(String jaky, PopisPolozka popis,WSBeanModel kam) throws WSBusinessException, WSXMLUncorrectException{
        String oddel; 
        if((oddel = popis.getParametr("desetinnyOddelovac"))!=null){            
            // Only the first character of desetinnyOddelovac is used. With "," the input "1
            // 234,50" becomes "1234.50", then 1234.5.
            jaky = jaky.replace(oddel.charAt(0), '.');
        }             
        jaky= jaky.replaceAll(" ", "");
        double cislo=0;
        try {
            cislo = Double.parseDouble(jaky);
        } catch(NumberFormatException ex){
            // Always throws, so the zero default is never stored.
            chybaCislaVstup(popis.getNazev(), jaky);
        }
        try {
            String param;
            if((param = popis.getParametr("del"))!=null){
                int del = Integer.parseInt(param);
                // del scales the value, so "12345" with del 100 stores 123.45. A non-integer del
                // is a description error.
                cislo = cislo/del;
            }            
            setValue(kam,popis.getPromenna(),new Double(cislo),popis.getNazev());
        } catch(NumberFormatException ex) {
            chybaCisla(popis.getNazev(), "del");
        }
    }
    
    /**
     * Ulozi -1, pokud bylo jako minus, a 1 pokud bylo jako plus.
     */
    private void zpracujZnamenko(String jaky, PopisPolozka popis, WSBeanModel kam) throws WSBusinessException, WSXMLUncorrectException{
        String plus = popis.getParametr("plus");
        String minus = popis.getParametr("minus");
        String storno = popis.getParametr("storno");
        // Storno tokens set isStorno but do not set a sign. The same token must also be in plus or
        // minus, or the item fails below.
        if (storno != null) {
            String [] storna = storno.split(";");
            for (String cast : storna) {            
                if(jaky.equalsIgnoreCase(cast)){
                    setValue(kam,"isStorno",true,popis.getNazev());            
                }
            }
        }
        // chybaParametr always throws, so split never runs on a null list.
        if(plus==null) {
            chybaParametr(popis.getNazev(),"plus");
        }
        if(minus==null) {
            chybaParametr(popis.getNazev(),"minus");
        }
        String [] plusy = plus.split(";");
        String [] minusy = minus.split(";");
        boolean chyba = true;        
        // Plus is tried first, so a token listed in both lists gives +1. Lists are ';'-separated
        // and compared ignoring case; the sign goes into "<promenna>Znam".
        for(String cast: plusy){
            if(jaky.equalsIgnoreCase(cast)){
                setValue(kam,popis.getPromenna()+"Znam",new Double(1),popis.getNazev());
                chyba = false;
                break;
            }
        }
        if(chyba) {
            for(String cast: minusy){
                if(jaky.equalsIgnoreCase(cast)){
                    setValue(kam,popis.getPromenna()+"Znam",new Double(-1),popis.getNazev());
                    chyba=false;
                    break;
                }
            }
        }
        // nejede ani jedno...
        if(chyba) { 
            String errMsg = WSConfig.getMessageTitle("ebanZnamenkoProblem", 
            "U položky '%p' typu znaménko nesouhlasí vstup '%p' s rětězcem pro plus ani pro mínus.",
            new Object[]{popis.getNazev(),jaky});
            throw new WSBusinessException(errMsg);    
        }  
    }
    
    /**
     * Zpracuje cele cislo.
     * TYP INTEGER
     */
    private void zpracujCeleCislo(String jaky, PopisPolozka popis,WSBeanModel kam) throws WSBusinessException, WSXMLUncorrectException{
        try {
            // Surrounding whitespace is trimmed; anything else non-numeric is an input error.
            Integer cislo = Integer.parseInt(jaky.trim());            
            setValue(kam,popis.getPromenna(),cislo,popis.getNazev());
        } catch(NumberFormatException ex) {
            chybaCislaVstup(popis.getNazev(),jaky);
        }       
    }
    
    /**
     * Prevede ucet podle popisu konverze (pismena A, B, ... urcuji pozice znaku vstupu)
     */
    private String konvertujUcet(String vstup,String popis) throws WSBusinessException{
        String vystup = "";
        if(popis!=null){
            popis = popis.toUpperCase();
            for (int i = 0; i < popis.length(); i++){
                // Each letter picks an input character by position, 'A' being index 0. Lowercase
                // is accepted because of toUpperCase. For example, "BA" turns "12" into "21". Null
                // popis means no conversion and returns null.
                int pozice = ((popis.charAt(i))-'A'); 
                    if(pozice>=vstup.length()){
                        String errMsg = WSConfig.getMessageTitle("ebanUcetKonverzeProblem", 
                        		"Při konverzi účtu je načtený řetězec kratší než je vyžadováno.");
                        throw new WSBusinessException(errMsg);    
                    }
                vystup+=vstup.charAt(pozice);
            }
            return vystup;
        } 
        return null;    
    }
    
    /**
     * Metoda, ktera vezme cislo a koukne jestli obsahuje nektery oddelovac
     * a podle toho jej rozdeli, kdyz oddelovac nenajde, rozdeli jej
     * podle poctu znaku cisla (parametr, jinak 10).
     * 
     * @param jake - nactene cislo
     * @param popis - pro vytazeni parametru
     * @return Vraci pole - cislo na indexu 0, predcisli na indexu 1
     */
    private String [] rozdelCisloUctu(String jake,PopisPolozka popis) throws WSBusinessException, WSXMLUncorrectException{  
        String [] vysledek = new String[2];
        String [] oddelovace;
        if(popis.getParametr("oddelovacCisla")!=null){
            oddelovace = popis.getParametr("oddelovacCisla").split(";");
            int i=0; int index;
            for (;i<oddelovace.length;i++){
               // The first listed separator found after position 0 splits prefix from number.
               // "19-123456" with "-" gives prefix "19" and number "123456". A separator at the
               // very start is ignored, and only one character is skipped after the split.
               if((index = jake.indexOf(oddelovace[i]))>0){
                   vysledek[1] = jake.substring(0,index);
                   vysledek[0] = jake.substring(index+1);
                   return vysledek;
               }
            }            
        }
        int znaku = 10;             
        if(popis.getParametr("znakuCisla")!=null){
            try {
                znaku = Integer.parseInt(popis.getParametr("znakuCisla"));
            } catch (NumberFormatException ex){
                chybaCisla(popis.getNazev(),"znakuCisla");
            }
        }         
        // Without a separator, the last znaku characters (default 10) are the number and the rest
        // is the prefix. "191234567890" gives "1234567890" and "19". A short value leaves the
        // prefix null.
        if(jake.length()<=znaku){
            // vejde se do delky cisla
            vysledek[0] = jake;
        } else {
            // zbytek pred cislem je predcisli
            vysledek[0] = jake.substring(jake.length()-znaku);
            vysledek[1] = jake.substring(0,jake.length()-znaku);    
        }
        return vysledek;        
    }
    
    /**
     * Zpracuje cislo uctu a ulozi cislo, predcisli a pripadne
     * jejich konverze.
     */
    private void zpracujCisloUctu(String jaky, PopisPolozka popis,WSBeanModel kam) throws WSBusinessException, WSXMLUncorrectException{
    	String dataNorm = jaky;
    	String dataKonv = konvertujUcet(jaky,popis.getParametr("konverze"));
    	boolean konverze = dataKonv != null;
    	
    	boolean cisloU = true; //myslim tim cislo, nebo predcisli
    	boolean predcisliU = true;

    	String cast;
    	
    	String[] cislo = new String[2];
    	String[] cisloKonv = new String[2];
    	cisloKonv[CAST_CISLO]=null;
    	cisloKonv[CAST_PREDCISLI]=null;
    	
    	// cast 'p' stores the whole value as prefix, and cast 'c' as number. Otherwise it is
    	// split. The converted value, when present, is split by the same rules.
    	if((cast=popis.getParametr("cast"))!=null){
    		if(cast.toLowerCase().charAt(0)=='p'){
    			cisloU = false;
    			cislo[CAST_PREDCISLI] = dataNorm;
                cisloKonv[CAST_PREDCISLI] = dataKonv;
    		}
    		if(cast.toLowerCase().charAt(0)=='c'){
    			predcisliU = false;
    			cislo[CAST_CISLO] = dataNorm;
                cisloKonv[CAST_CISLO] = dataKonv;
    		}
    	}      
    	
    	if(predcisliU && cisloU){
    		cislo = rozdelCisloUctu(dataNorm,popis);
	    	if(konverze){
	    		cisloKonv = rozdelCisloUctu(dataKonv,popis);
	    	}
    	}
        
      //teprve tady vlastne ukladam
        if(cisloU && cislo[CAST_CISLO]!=null){
	        setValue(kam,popis.getPromenna(),cislo[CAST_CISLO],popis.getNazev());
	    	if(konverze){
	    		setValue(kam,popis.getPromenna()+"Konv",cisloKonv[CAST_CISLO],popis.getNazev());
	    	}
        } 
        if(predcisliU && cislo[CAST_PREDCISLI]!=null){
	        setValue(kam,"pred"+popis.getPromenna(),cislo[CAST_PREDCISLI],popis.getNazev());
	    	if(konverze){
	    		setValue(kam,"pred"+popis.getPromenna()+"Konv",cisloKonv[CAST_PREDCISLI],popis.getNazev());
	    	}
        }        
    }    
    
    //  -------------------TYP DATUM-----------------------------------------------------------
    private void zpracujDatum(String jaky, PopisPolozka popis,WSBeanModel kam) throws WSBusinessException, WSXMLUncorrectException{
        String format = popis.getParametr("format");
        // A format is required in the description even when a PayPal code replaces it below.
        if(format==null) {
            chybaParametr(popis.getNazev(), "format");
        }

        if(kodTypuVypisu != null && kodTypuVypisu.startsWith(PAYPAL_PREFIX)) {
            format = getFormatDataPaypal();
        }
        
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            GregorianCalendar gc = new GregorianCalendar();            
            gc.setTime(sdf.parse(jaky));            
            setValue(kam,popis.getPromenna(),gc,popis.getNazev());
        } catch (ParseException ex) {
            String errMsg = WSConfig.getMessageTitle("ebanFormatDatumuChyba", 
             	"U položky '%p' typu datum se nepodařilo načíst datum z '%p' podle zadaného formátu '%p'.",
         	    new Object[]{popis.getNazev(),jaky,format});
            throw new WSBusinessException(errMsg);
        }
    }

    private String getFormatDataPaypal() {
        if(kodTypuVypisu == null) {
            return "dd. MM. yyyy";
        }
            
        // The text after "PAYPAL" picks a fixed format: "-UK" gives dd/MM/yyyy and "-US" gives
        // M/d/yyyy. Otherwise the parameter is used, and then the default. This method never
        // returns null.
        String formatKod = kodTypuVypisu.substring(PAYPAL_PREFIX.length());
        switch(formatKod) {
            case "-UK":
                return "dd/MM/yyyy";
            case "-US":
                return "M/d/yyyy";
        }
        if(paramProvider != null) {
            // formát podle SimpleDateFormat
            String dateFormatParam = paramProvider.getStringValue(ParamConstants.Parameter.PAYPAL_FORMAT_DATA);
            if(dateFormatParam != null) {
                return dateFormatParam;
            }
        }
        return "dd. MM. yyyy";
    }

    private NumberFormat getCustomNumberFormatPaypal() {
        // Dereferences paramProvider, so PayPal number parsing needs a provider.
        String pattern = paramProvider.getStringValue(ParamConstants.Parameter.PAYPAL_FORMAT_AMOUNT);
        String languageTag = paramProvider.getStringValue(ParamConstants.Parameter.PAYPAL_FORMAT_LOCALE);
        return WSFormatUtil.getNumberFormat(pattern, languageTag);
    }


    /**
     * Zpracovani promenne - ulozim si vysledek
     * @param jaky
     * @param popis
     */
    private void zpracujPromennou(String jaky, PopisPolozka popis){
        // Stored under the item's hodnota. Read back through nactiPromennou with a name that has
        // no dot.
        variables.put(popis.getHodnota(),jaky);
    }
    
//  -------------------------------------------------------------------------------------------     
    // -------------------------- VYJIMKY -------------------------------------------------------
    private void chybaParametr(String polozka,String parametr) throws WSXMLUncorrectException{
        String errMsg = WSConfig.getMessageTitle("ebanXMLNeniParametrProblem", 
        		"V popisu formátu není u položky '%p' obsažen parametr '%p'.", 
                new Object[]{polozka,parametr});
        throw new WSXMLUncorrectException(errMsg);
    }

    private void chybaCisla(String polozka,String promenna) throws WSXMLUncorrectException{
        String errMsg = WSConfig.getMessageTitle("ebanXMLCisloProblem", 
            "U položky %p není atribut %p celé číslo.", new Object[]{polozka,promenna});
        throw new WSXMLUncorrectException(errMsg);
    }
    
    private void chybaCislaVstup(String polozka,String nacteno) throws WSBusinessException{                
        String errMsg = WSConfig.getMessageTitle("ebanVstupCisloProblem", 
                "U položky %p obsahují vstupní data hodnotu '%p', která nejde převést na číslo.",
                 new Object[]{polozka,nacteno});
        throw new WSBusinessException(errMsg);    
    }
    
    private double upravDouble(final String pole, String nacteno) throws WSBusinessException{
        
        // Blank input counts as 0, so a missing rate or amount is not an error.
        if (WSValidationUtil.isBlank(nacteno)){
            return 0;
        }
    
        // Strips accents and other non-ASCII characters and whitespace, then treats a comma as the
        // decimal point. "1 234,5" gives 1234.5. A dot used as thousands separator makes "1.234,5"
        // fail.
        nacteno = Normalizer.normalize(nacteno, Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]", "").replaceAll("\\s", "").replace(',', '.');
        
        try {
            return Double.parseDouble(nacteno);
        } catch (NumberFormatException ex){
            chybaCislaVstup(pole, nacteno);
            return 0;
        }        
    }    
    
    private GregorianCalendar zpracujDatum(final String pole, String nacteno, String format) throws WSBusinessException{
        SimpleDateFormat sdf = new SimpleDateFormat(format);        
        try {
           GregorianCalendar gc = new GregorianCalendar();
           gc.setTime(sdf.parse(nacteno));
           return gc;
        } catch (ParseException ex) {
            String errMsg = WSConfig.getMessageTitle("ebanFormatDatumuChyba", 
                    "U položky '%p' typu datum se nepodařilo načíst datum z '%p' podle zadaného formátu '%p'.",
                     new Object[]{pole,nacteno,format});
            throw new WSBusinessException(errMsg);  
        }    
    }
    
    // --------------------------- XML ----------------------------------------------------------    
    private void nactiGeminiXml(List<Vypis> vypisy, Document doc) throws WSXMLUncorrectException, WSBusinessException {
        NodeList vypisyEl = doc.getElementsByTagName("AccountMovements");
        for (int i = 0; i < vypisyEl.getLength(); i++) {
            Element vypisEl = (Element) vypisyEl.item(i);
            NodeList polozky = vypisEl.getElementsByTagName("Movement");
            for(int j = 0; j < polozky.getLength(); j++) {
                Element polEl = (Element) polozky.item(j);
                Vypis vypis = new Vypis();
                vypis.setCisloUctu(WSXMLLoader.getNodeContent(polEl, "AccNoID", false));
                // Each movement is merged into a statement by its AccNoID, so movements of one
                // account end up together.
                this.aktualni = vlozVypis(vypisy, vypis);
                
                PolozkaVypisu pol = new PolozkaVypisu();       
                pol.setCisloPolozky(polEl.getAttribute("ItemNo"));
                pol.setCastka(upravDouble("Amount", polEl.getAttribute("Amount")));
                String dir = polEl.getAttribute("Direction");
                // Only direction "D" (any case) is negative; anything else, including missing, is
                // positive.
                pol.setCastkaZnam("D".equalsIgnoreCase(dir) ? -1.0 : 1.0);
                pol.setDatum(zpracujDatum("PostingDate", polEl.getAttribute("PostingDate"), "yyyyMMdd"));
                pol.setCisloUctu(WSXMLLoader.getNodeContent(polEl, "PartnerAccNo", false));
                pol.setKodBanky(WSXMLLoader.getNodeContent(polEl, "PartnerAccBank", false));
                pol.setJmeno(WSXMLLoader.getNodeContent(polEl, "PartnerAccName", false));
                pol.setKurs(upravDouble("ExcRate", WSXMLLoader.getNodeContent(polEl, "ExcRate", false)));
                
                pol.setKonstSymbol(WSXMLLoader.getNodeContent(polEl, "Statistics1", false));
                pol.setVarSymbol(WSXMLLoader.getNodeContent(polEl, "Statistics2", false));
                pol.setSpecSymbol(WSXMLLoader.getNodeContent(polEl, "Statistics3", false));
                
                String popis = "";
                // Description1 to Description8 are joined with a leading space each, so "a" and
                // "b" give " a b".
                for(int k = 1; k < 9; k++) {
                    String desc = WSXMLLoader.getNodeContent(polEl, "Description" + k, false);
                    if(!WSValidationUtil.isBlank(desc)) {
                        popis += " " + desc;
                    }
                }

                if(!WSValidationUtil.isBlank(popis)) {
                    pol.setPopis(popis);
                }
                
                pol.setPoznamka(WSXMLLoader.getNodeContent(polEl, "Extensions", false));
                
                aktualni.getPolozky().add(pol);
                // The item number is replaced by the position within its statement, so the ItemNo
                // attribute set above does not survive.
                pol.setCisloPolozky("" + aktualni.getPolozky().size());
            }
        }
    }
   
    /**
     * nacte zadany XML soubor (Gemini)
     * do kolekce (vysledku) hlavnich objektu (vypisy) 
     * @param inSoubor
     * @return
     */
    private List<Vypis> nactiXml(File inSoubor) {
        vypisy = new ArrayList<>();
        try {
            Document doc = WSXMLLoader.getDOM(inSoubor.getPath());           
 
            nactiGeminiXml(vypisy, doc);
        } catch(WSApplicationException ex){
        	emptyVypisIfError(ex);
        }
        return vypisy;
    }
    
    /**
     * nacte zadany CSV soubor z PayPalu
     * do kolekce (vysledku) hlavnich objektu (vypisy) 
     * @param vypisy
     * @param inSoubor
     */
    private void nactiPayPalCsv(List<Vypis> vypisy, File inSoubor) throws IOException, WSBusinessException {
        Vypis vypis = new Vypis();
        // The account number comes from the file name: drop the csv suffix, then keep the text
        // after the first dot. "export.ucet.csv" gives "ucet"; a name without a dot gives "".
        String vypisCisloUctu = Paths.get(inSoubor.toURI()).getFileName().toString();
        vypisCisloUctu = StringUtils.removeEndIgnoreCase(vypisCisloUctu, DataType.csv.getSuffix());
        vypisCisloUctu = StringUtils.substringAfter(vypisCisloUctu, ".");

        String format = getFormatDataPaypal();
        if(format == null) {
            throw new IllegalStateException("Nepodarilo se detekovat format pro datum.");
        }
        CsvParameters parameters = new CsvParameters();
        parameters.setDateFormat(format);
        parameters.setNumberFormats(getPayPalNumberFormats());
        
        // BOMInputStream skips a leading byte order mark so the first header name matches "Type".
        // The first row supplies the column names.
        try (FileInputStream fis = new FileInputStream(inSoubor);
                BOMInputStream bis = new BOMInputStream(fis);
                InputStreamReader isr = new InputStreamReader(bis, StandardCharsets.UTF_8);
                BufferedReader in = new BufferedReader(isr);) {
            Iterable<CSVRecord> records = CSVFormat.DEFAULT.withHeader().parse(in);
            for (CSVRecord record : records) {
                List<PolozkaVypisu> polozky = nactiPayPalCsvRow(parameters, record);
                vypis.getPolozky().addAll(polozky);
            }
        }
        vypis.setCisloUctu(vypisCisloUctu);
        this.aktualni = vlozVypis(vypisy, vypis);
    }
    
    
    /** 
     * Defaultni formaty pro CSV z PayPal.
     * @return seznam podporovaných číselných formátů
     */
    NumberFormat[] getPayPalNumberFormats() {
        // Order matters: chooseFormat returns the first format that reproduces the inputs exactly,
        // and the configured one is tried last.
        return new NumberFormat[] {
            WSFormatUtil.getCzNumberFormat(),
            WSFormatUtil.getUsNumberFormat(),
            WSFormatUtil.getGerNumberFormat(),
            WSFormatUtil.getCzNbspNumberFormat(),
            getCustomNumberFormatPaypal()};
    }
    
    /**
     * Nacte jednu řádku CSV z PayPalu.
     * <p>
     * Jedná se o podřízenou metodu pro {#nactiPayPalCsv}. Pouze řádky, které nemají položku
     * 'Type' nastavenou na "Cancelled Fee" nebo "Currency Conversion" jsou zpracovány. Ostatní
     * řádky jsou ignorovány. Je-li položka 'Gross' nastavena na 0, je řádka rovněž ignorována.
     * <p>
     * @param parameters informace o formátu daného řádku
     * @param record řádek z CSV souboru
     * @return seznam položek výpisu
     * @throws WSBusinessException Pokud není možné rozparsovat velikost částky
     */
    private List<PolozkaVypisu> nactiPayPalCsvRow(CsvParameters parameters, CSVRecord record) throws WSBusinessException {
        PolozkaVypisu pol = new PolozkaVypisu();
        String type = record.get("Type");
        if ("Cancelled Fee".equals(type) || "Currency Conversion".equals(type)) {
            return Collections.emptyList();
        }
        pol.setPopis(type);
        pol.setVarSymbol(record.get("Invoice Number"));
        pol.setKodMeny(record.get("Currency"));
        pol.setJmeno(record.get("Name"));
        pol.setCisloPolozky(record.get("Transaction ID"));
        pol.setCisloUctu(record.get("From Email Address"));

        String date = record.get("Date");
        pol.setDatum(readDateByFormat(date, parameters.getDateFormat()));
        String castkaLabel = "Gross";
        String gross = record.get(castkaLabel);
        String fee = record.get("Fee");
        // One format is chosen for gross and fee together, so both must round-trip under it.
        NumberFormat nf = chooseFormat(parameters.getNumberFormats(), gross, fee);
        BigDecimal castka = parseCastkaByFormat(gross, nf);
        // Poplatek
        BigDecimal poplatek = parseCastkaByFormat(fee, nf);
        if(castka == null) {
            String errMsg = WSConfig.getMessageTitle("ebanXMLCisloProblem", "U položky %p není atribut %p celé číslo.", new Object[] {pol.getCisloPolozky(), castkaLabel});
            throw new WSBusinessException(errMsg);
        }
        // Zero gross rows are dropped, fee included.
        if(WSMath.isZero(castka)) {
            return Collections.emptyList();
        }
        // The amount is stored as a magnitude with a separate sign. Gross -10.00 gives 10.0 with
        // sign -1.
        pol.setCastka(castka.abs().doubleValue());
        pol.setCastkaZnam(castka.signum());
        
        List<PolozkaVypisu> polozky = new ArrayList<>();
        polozky.add(pol);
        
        // A non-zero fee becomes a second item copied from the first. Fee -0.50 gives 0.5 with
        // sign -1. A fee that does not parse yields null and no extra item.
        PolozkaVypisu poplatekPolozka = createPoplatekPolozkaIfNeccessary(pol, poplatek);
        if(poplatekPolozka != null) {
            polozky.add(poplatekPolozka);
        }
        
        return polozky;
    }

    /**
     * Pokusi se parsovat částku pomocí zadaného formátu nf.
     * 
     * @return parsovaný BigDecimal nebo null pokud jej nelze parsovat
     */
    BigDecimal parseCastkaByFormat(String source, NumberFormat nf) {
        BigDecimal castka = null;
        try {
            // Assumes a DecimalFormat and switches the shared instance to BigDecimal parsing.
            DecimalFormat df = ((DecimalFormat)nf);
            df.setParseBigDecimal(true);
            castka = (BigDecimal) df.parse(source);
        } catch (ParseException e) {
            // nothing - catch and return null
        }
        return castka;
    }

    /**
     * Vytvoří položku výpisu s poplatkem (odvozenou od pol), pokud je to zapotřebí
     * 
     * @param pol polozka ze které se vytáhnou informace
     * @param poplatek naparsovaný poplatek 
     * @return null pokud je poplatek 0 nebo není nastaven, v opačném případě vrací novou zkopírovanou polozku výpisu odvozenou od {@code pol} a s novou hodnotou položky.
     */
    private PolozkaVypisu createPoplatekPolozkaIfNeccessary(PolozkaVypisu pol, BigDecimal poplatek) {
        if(poplatek != null && !WSMath.isZero(poplatek)) {
            PolozkaVypisu poplatekPol = clonePolozkaVypisu(pol);
            poplatekPol.setCastka(poplatek.abs().doubleValue());
            poplatekPol.setCastkaZnam(poplatek.signum());
            return poplatekPol;
        }
        return null;
    }
    
    /**
     * Pokusi se precist datum ve formatu format, jinak vyhodi vyjimku, ze formát datumu nesouhlasi
     * @param date
     * @param format
     * @return
     */
    private Calendar readDateByFormat(String date, String format) throws WSBusinessException{
        Objects.requireNonNull(format, "Format data musi byt specifikovan");
        try {
            Calendar datum = WSCalendarUtil.getCalendarFromString(date, format);
            return datum;
        } catch (ParseException e) {
            String errMsg = WSConfig.getMessageTitle("ebanFormatDatumuChyba", 
                    "U položky '%p' typu datum se nepodařilo načíst datum z '%p' podle zadaného formátu '%p'.",
                     new Object[]{"Date",date,format});
            throw new WSBusinessException(errMsg);
        }        
    }


    /**
     * Nacte zadany CSV soubor
     * do kolekce (vysledku) hlavnich objektu (vypisy) 
     * @param inSoubor
     * @return
     */
    private List<Vypis> nactiCsv(File inSoubor) {
        vypisy = new ArrayList<>();
        try {
            nactiPayPalCsv(vypisy , inSoubor);
        } catch(Exception ex){
            emptyVypisIfError(ex);
        }
        return vypisy;
    }
    
    /**
     * Pokud nastala chyba pri parsovani, do seznamu vypisu se vrati prazdny vypis s urcitymi defaultnimi nastavenimi.  
     * @param ex
     */
    private void emptyVypisIfError(Exception ex) {
        if(vypisy.isEmpty()){
            Vypis newVypis = new Vypis();
            newVypis.setCisloUctu("----------");
            vypisy.add(newVypis);
        }
        for (Vypis vypis: vypisy){
            // Unlike nactiSoubor, every error here marks all statements with result 1.
            vypis.setVysledek(Vypis.VYSLEDEK_CHYBA_NACITANI);
            vypis.setVyjimka(ex.getMessage());
        }
    }
    
    /**
     * K daným řetězcům inputs zkouší najít a vrátit takový formát formats, 
     * který by umožňoval parsování všech řetězců z inputs
     * 
     * @param formats formáty, ze kterých vybíráme (test každého formátu v poli formats)
     * @param inputs vybíráme takový format ze 'pole', který je schopný naparsovat celé pole 'inputs'
     * @return první vyhovující formát
     * @throws IllegalStateException pokud ani jeden formát nemůže parsovat všechny příslušné stringy
     */
    public NumberFormat chooseFormat(NumberFormat[] formats, String... inputs) {
        for (NumberFormat nf : formats) {
            // Round-trip test: parse, set minimum fraction digits to the parsed scale, format
            // again and require the exact input text. "1,234.50" parses with scale 2 and formats
            // back to "1,234.50" under a format that reads it correctly. This changes the minimum
            // fraction digits of the tested format.
            boolean allMatch = Arrays.asList(inputs).stream().allMatch(i -> {
                try {
                    BigDecimal parse = (BigDecimal) nf.parse(i);     
                    nf.setMinimumFractionDigits(parse.scale());
                    String format = nf.format(parse);
                    return StringUtils.equals(i, format);
                } catch (ParseException e) {
                    return false;
                }
            }); 
            if (allMatch) {
                return nf;
            }
        }
        
        throw new IllegalStateException("Nepodarilo se detekovat ciselny format pro castky: " + WSStringUtils.join(inputs, ","));
    }
    
    /**
     * Vytvori melkou (shallow) kopii daneho objektu PolozkaVypisu
     * 
     * @param orig
     * @return
     */
    private PolozkaVypisu clonePolozkaVypisu(PolozkaVypisu orig) {
        // Copies only the listed fields; the storno flag and the owning statement are not among
        // them.
        PolozkaVypisu copy = new PolozkaVypisu();
        copy.setCisloPolozky(orig.getCisloPolozky());
        copy.setCisloUctu(orig.getCisloUctu());
        copy.setPredcisloUctu(orig.getPredcisloUctu());
        copy.setCisloUctuKonv(orig.getCisloUctuKonv());
        copy.setPredcisloUctuKonv(orig.getPredcisloUctuKonv());
        copy.setKodBanky(orig.getKodBanky());
        copy.setCisloDokladu(orig.getCisloDokladu());
        copy.setCastka(orig.getCastka());
        copy.setCastkaZnam(orig.getCastkaZnam());
        copy.setCastkaMena(orig.getCastkaMena());
        copy.setVarSymbol(orig.getVarSymbol());
        copy.setSpecSymbol(orig.getSpecSymbol());
        copy.setKonstSymbol(orig.getKonstSymbol());
        copy.setDatum(orig.getDatum());
        copy.setPopis(orig.getPopis());
        copy.setPoznamka(orig.getPoznamka());
        copy.setKodMeny(orig.getKodMeny());
        copy.setKurs(orig.getKurs());
        copy.setJmeno(orig.getJmeno());
        copy.setCisloProtiuctu(orig.getCisloProtiuctu());
        copy.setPredcisloProtiuctu(orig.getPredcisloProtiuctu());
        copy.setIban(orig.getIban());
        copy.setBic(orig.getBic());
        copy.setRefCislo(orig.getRefCislo());
        return copy;
    }

    
}
