/*
 * Converts a transport form's selected extra services between carrier-specific stored strings and
 * lists of service codes, and works out which services are active on a document. GEIS stores an
 * 11-character flag string, Česká pošta stores numeric codes joined by '+', and PPL stores word
 * codes joined by '+'. Each carrier has a static, unmodifiable lookup map, and the parse and
 * format methods for a carrier are inverses built on that map. ziskejSeznamSluzeb picks the parser
 * from the transport form key. sluzbyAtributyDokladuFormaDopravy then lets the document's boolean
 * attributes override the parsed defaults.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.cen.TypAtributu;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.vo.nast.Nastaveni;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class FormaDopravyHelper {

    /**
     * The same four transport form keys are the only ones that ziskejSeznamSluzeb and
     * sluzbyAtributyDokladuFormaDopravy branch on; any other key yields no services.
     */
    public static final List<String> SUPPORTED = Collections.unmodifiableList(Arrays.asList(
        "formaDopravy.ppl"
        , "formaDopravy.ceskaPostaM"
        , "formaDopravy.ceskaPostaPO"
        , "formaDopravy.geis"
    ));

    public static final String UUID_GEIS = "CZ_FD_GEIS";

    public static final String GEIS_DOBIRKA = "GEIS.DOBIRKA";
    public static final String GEIS_SOUKROMA_ADRESA = "GEIS.SOUKROMAADRESA";
    public static final String GEIS_PRIPOJISTENI_D = "GEIS.PRIPOJISTENI_D";
    public static final String GEIS_POZNRIDIC = "GEIS.POZNRIDIC";
    public static final String GEIS_POZNPRIJEMCE = "GEIS.POZNPRIJEMCE";

    public static final String GEIS_AVIZOPROBLEM = "GEIS.AVIZOPROBLEM";
    public static final String GEIS_AVIZODORUCENI = "GEIS.AVIZODORUCENI";
    public static final String GEIS_AVIZOPOSKOZENI = "GEIS.AVIZOPOSKOZENI";
    public static final String GEIS_SMSEXPEDICE = "GEIS.SMSEXPEDICE";
    public static final String GEIS_TELAVIZO = "GEIS.TELAVIZO";
    public static final String GEIS_EMAILPRIJEMCE = "GEIS.EMAILPRIJEMCE";

    public static final String UUID_PPL = "CZ_FD_PPL";
    public static final String PPL_DOBIRKA = "PPL.DOBIRKA";

    public static final String UUID_CP = "CZ_FD_CP";
    public static final String CP_DOBIRKAPKA = "CP.DOBIRKAPKA";
    public static final String CP_DOBIRKAPKC = "CP.DOBIRKAPKC";

    /**
     * Each map goes from a service attribute-type code (as returned by TypAtributu.getKod) to that
     * service's encoding in the carrier's stored string; the static block wraps all three as
     * unmodifiable.
     */
    public static final Map<String, String> SLUZBY_GEIS;
	public static final Map<String, String> SLUZBY_CP;
	public static final Map<String, String> SLUZBY_PPL;
	
	static {
		// Each GEIS code is 11 characters holding a single '1' at its own index: EXWORKS 1,
		// DOBIRKA 2, DORUCENIDO12HOD 4, GARANTDORUCENI 5, PRIPOJISTENI 6, SOUKROMAADRESA 7,
		// VYDEJNIMISTO 9, PLATBAKARTOU 10. Indexes 0, 3 and 8 have no entry, so a '1' there is
		// ignored when parsing.
		final Map<String, String> tmp = new HashMap<>();
		// add services for geis
		tmp.put("GEIS.EXWORKS", "01000000000");
		tmp.put("GEIS.DOBIRKA", "00100000000");
		tmp.put("GEIS.DORUCENIDO12HOD", "00001000000");
		tmp.put("GEIS.GARANTDORUCENI", "00000100000");
		tmp.put("GEIS.PRIPOJISTENI", "00000010000");
		tmp.put("GEIS.SOUKROMAADRESA", "00000001000");
		tmp.put("GEIS.VYDEJNIMISTO", "00000000010");
		tmp.put("GEIS.PLATBAKARTOU", "00000000001");
		
		SLUZBY_GEIS = Collections.unmodifiableMap(tmp);
		
		// add services for ceska posta
		final Map<String, String> tmp1 = new HashMap<>();
        // priority doruceni
        tmp1.put("CP.DOVLASTNICHRUKOU", "1");
        tmp1.put("CP.SLOZENKAPS", "2");
        tmp1.put("CP.DODEJKA", "3");
        tmp1.put("CP.DOBIRKAPKA", "4");
        tmp1.put("CP.DOBIRKAPKC", "5");
        tmp1.put("CP.ODPOVEDNIZASILKA", "6");
        tmp1.put("CP.UDANACENA", "7");
        tmp1.put("CP.DOVLASTRUKVYHRADR", "8");
        tmp1.put("CP.PRIORITAIRE", "9");
        tmp1.put("CP.NESKLADNE", "10");	
        tmp1.put("CP.KREHCE", "11");
        tmp1.put("CP.ULOZIT7DNU", "12");
        tmp1.put("CP.OPISPODSTVR", "13");
        tmp1.put("CP.GARANTCASDOD", "14");
        tmp1.put("CP.PILNE", "15");
        tmp1.put("CP.NEPRODLUZODBERLH", "16");
        tmp1.put("CP.GARANTDODVSOB", "18");
        tmp1.put("CP.DORUCNEASTSVATEK", "19");
        tmp1.put("CP.NEUKLADAT", "20");
        tmp1.put("CP.ULOZIT3DNY", "21");
        tmp1.put("CP.ULOZIT10DNU", "22");
        tmp1.put("CP.ZMESKALA", "23");
        tmp1.put("CP.KOMPLEXNIDORUCENI", "24");
        tmp1.put("CP.ODVOZSTAREHOSPOTR", "25");
        tmp1.put("CP.ULOZIT90DNU", "25");
        tmp1.put("CP.NEDOSILAT", "26");
        tmp1.put("CP.VYZVZASTRETIOSOB", "27");
        tmp1.put("CP.SLEVA15", "28");
        tmp1.put("CP.DRNAD30KG", "29");
        tmp1.put("CP.PRODLOUZODBERLHUT", "30");
        tmp1.put("CP.POSTERESTANTE", "31");
        tmp1.put("CP.DDJKADOVLRU", "32");
        tmp1.put("CP.DDJKADOVLRUVYHADR", "33");
        tmp1.put("CP.AVIZOADRESATSMS", "34");
        tmp1.put("CP.NEVRVLOZDOSCHR", "37");
        tmp1.put("CP.NEVKLADATDOSCHR", "38");
        tmp1.put("CP.DODANIFIRME", "40");
        tmp1.put("CP.BEZDOKLADOVADOBIR", "41");
        tmp1.put("CP.DOKUMENT", "42");
        tmp1.put("CP.ZBOZIDAREK", "43");			
        tmp1.put("CP.ZBOZISVDD", "44");			
        tmp1.put("CP.AVIZADRESSMSEMAIL", "45");
        tmp1.put("CP.AVIZOADRESATEMAIL", "46");
        tmp1.put("CP.NEKLOPIT", "47");
        tmp1.put("CP.OVERENIUDAJU", "49");
        // dorucenky
        tmp1.put("CP.DOPORUCENAZASILKA", "50");
        tmp1.put("CP.DOPORUCZASILKASTD", "51");
        tmp1.put("CP.DOPORUCSLEPZASIL", "52");
        tmp1.put("CP.DOPORUCZASDOZAHR", "53");
        tmp1.put("CP.DOPSLEPZASDOZAHR", "54");
        tmp1.put("CP.DOPTISKPYTDOZAHR", "55");
        tmp1.put("CP.UREDNIPSANI", "56");
        tmp1.put("CP.UREDPSANISTANDARD", "57");
        tmp1.put("CP.DOPAEROGRAMDOZAHR", "58");
        tmp1.put("CP.FIREMNIPSANIDOP", "60");
        tmp1.put("CP.PALETA", "68");
        tmp1.put("CP.VICEKZASILKAII", "69");
        tmp1.put("CP.VICEKUSOVAZASILKA", "70");
        tmp1.put("CP.CONSIGNMENT", "71");
        tmp1.put("CP.EDODEJKASMS", "76");
        tmp1.put("CP.EDODEJKAEMAIL", "77");
        tmp1.put("CP.EDODEJKASMSEMAIL", "78");

        // Česká pošta codes are kept as strings so ziskejSeznamSluzebCp can match split tokens by
        // plain equality, while prevedSluzbyNaRetezecCp parses them to integers to sort them.
        SLUZBY_CP = Collections.unmodifiableMap(tmp1);
		
		// ppl
		SLUZBY_PPL = Collections.singletonMap("PPL.DOBIRKA", "dobirka");
	}
	
	/**
	 * Ziska seznam zvolenych sluzeb formy dopravy
	 */
	public List<String> ziskejSeznamSluzebGeis(final String specialniSluzby) {
		final List<String> sluzby = new ArrayList<>();
		// Null and "" both give an empty list; ziskejSeznamSluzeb already turns a null field into
		// "".
		if (StringUtils.isEmpty(specialniSluzby)) {
			return sluzby;
		}
		// proiteruje retezec urcujici jestli je sluzba zvolena
		for (int i = 0; i < specialniSluzby.length(); i++) {
			if ('1' == specialniSluzby.charAt(i)) {
				// Builds the 11-character single-flag mask for index i and looks up keys with that
				// exact value. Example: "00100000001" yields GEIS.DOBIRKA (index 2) and
				// GEIS.PLATBAKARTOU (index 10). The input should be at most 11 characters, since a
				// '1' past index 10 makes setCharAt throw.
				final StringBuilder sluzba = new StringBuilder(StringUtils.repeat("0", 11));
				sluzba.setCharAt(i, '1');
				// najde odpovidajici sluzby
				for (final Entry<String, String> entry : SLUZBY_GEIS.entrySet()) 
					if (entry.getValue().equals(sluzba.toString())) 
						sluzby.add(entry.getKey());
			}
		}
		return sluzby;
	}
	
	/**
	 * prevede seznam sluzeb na retezec kodu sluzeb tak jak je ulozeny v meta atributu
	 * geis
	 */
	public String prevedSluzbyNaRetezecGeis(final List<String> sluzby) {
		// ORs together the single-flag masks of the given services, starting from eleven zeros.
		// Example: [GEIS.DOBIRKA, GEIS.SOUKROMAADRESA] gives "00100001000", and an empty list
		// gives "00000000000". The result parses back to the same services through
		// ziskejSeznamSluzebGeis.
		final StringBuilder sluz = new StringBuilder(StringUtils.repeat("0", 11));
		for (String s: sluzby) {			
			final String  kod = SLUZBY_GEIS.get(s);
			for (int i = 0; i < kod.length(); i++) {
				final char c = kod.charAt(i);
				// Only '1' characters are copied, so one service's zeros never clear a flag set by
				// another.
				if (c == '1') 
					sluz.setCharAt(i, c);
			}
		}
		return sluz.toString();
	}

    /**
     * Ziska seznam zvolenych sluzeb formy dopravy
     */
    public List<String> ziskejSeznamSluzebCp(final String specialniSluzby) {
        final List<String> sluzby = new ArrayList<>();
        if (StringUtils.isEmpty(specialniSluzby)) {
            return sluzby;
        }
        // rozdeli sluzby podle znaku +
        String[] kody = specialniSluzby.split("\\+");
        // Each '+'-separated token is matched against every map value. The result follows token
        // order, and tokens matching no code are skipped. Example: "4+12" gives CP.DOBIRKAPKA,
        // CP.ULOZIT7DNU.
        for (String s: kody)
            for (final Entry<String, String> entry : SLUZBY_CP.entrySet())
                if (entry.getValue().equals(s))
                    sluzby.add(entry.getKey());
        return sluzby;
    }

    /**
     * prevede seznam sluzeb na retezec kodu sluzeb tak jak je ulozeny v meta atributu
     * ceske posty
     */
    public String prevedSluzbyNaRetezecCp(final List<String> sluzbyList) {
        List<Integer> sluzbyCiselne = new ArrayList<>();
        for (String s: sluzbyList) {
            sluzbyCiselne.add(Integer.valueOf(SLUZBY_CP.get(s)));
        }
        // The sort is numeric, so 10 follows 9 rather than 1. Example: [CP.ULOZIT7DNU,
        // CP.DOBIRKAPKA] becomes 4 and 12, joined as "4+12".
        Collections.sort(sluzbyCiselne);
        String sluzby = "";
        for (Integer s: sluzbyCiselne) {
            sluzby += s + "+";

        }
        // This drops the single trailing '+' left by the loop; an empty list stays "".
        sluzby = StringUtils.removeEnd(sluzby, "+");
        return sluzby;
    }

    /**
     * Ziska seznam zvolenych sluzeb formy dopravy
     */
    public List<String> ziskejSeznamSluzebPpl(final String specialniSluzby) {
        final List<String> sluzby = new ArrayList<>();
        if (StringUtils.isEmpty(specialniSluzby)) {
            return sluzby;
        }
        // rozdeli sluzby podle znaku +
        String[] kody = specialniSluzby.split("\\+");
        // The PPL map has one entry, so only the token "dobirka" produces a service, namely
        // PPL.DOBIRKA.
        for (String s: kody)
            for (final Entry<String, String> entry : SLUZBY_PPL.entrySet())
                if (entry.getValue().equals(s))
                    sluzby.add(entry.getKey());
        return sluzby;
    }

    /**
     * Joins the PPL encodings with '+' in input list order, without sorting. Example:
     * [PPL.DOBIRKA] gives "dobirka".
     */
    public String prevedSluzbyNaRetezecPpl(final List<String> sluzbyList) {
        String sluzby = "";
        for (String s: sluzbyList) {
            sluzby += SLUZBY_PPL.get(s) + "+";

        }
        sluzby = StringUtils.removeEnd(sluzby, "+");
        return sluzby;
    }

    /**
     * Reads the document's "atributy" value as a set of attributes and tests whether the given
     * service code is among the services that sluzbyAtributyDokladuFormaDopravy reports as active
     * for this transport form.
     */
    @SuppressWarnings("unchecked")
    public boolean isSpecialniSluzbaDopravy(Doklad d, FormaDopravy fd, String sluzba) {
        final Set<Atribut> attrs = (Set<Atribut>) d.getValue("atributy");
        final List<String> sluzbyList = sluzbyAtributyDokladuFormaDopravy(fd, attrs);
        return sluzbyList.contains(sluzba);
    }

    public boolean isSluzbaDobirka(final List<String> sluzby) {
        if (sluzby == null) return false;
        // These are the four cash-on-delivery service codes across all carriers. The
        // copy-and-retainAll leaves the caller's list untouched and is non-empty when any of the
        // four is present. Null gives false.
        final List<String> list = Arrays.asList(GEIS_DOBIRKA, PPL_DOBIRKA, CP_DOBIRKAPKA, CP_DOBIRKAPKC);
        final List<String> tmp = new ArrayList<>(sluzby);
        tmp.retainAll(list);
        return tmp.size() > 0;
    }

    /**
     * Only the attribute type code decides the outcome. The three GEIS notice attributes take the
     * e-mail from the settings, GEIS.EMAILPRIJEMCE takes the document's contact e-mail, and any
     * other type is left unchanged. Both valString and hodnota get the same value.
     */
    public void initByVychoziHodnota(final Nastaveni nastaveni, final Doklad d, Atribut atr, TypAtributu ta) {
        // inicializuje email v atributech geis na vychozi z nastaveni
        if (GEIS_AVIZODORUCENI.equals(ta.getKod()) 
                || GEIS_AVIZOPROBLEM.equals(ta.getKod())
                || GEIS_AVIZOPOSKOZENI.equals(ta.getKod())) {
            final String email = nastaveni.getEmail();
            atr.setValString(email);
            atr.setHodnota(email);
        }
        // inicializuje email na toho kterym se doklad tyka
        if (GEIS_EMAILPRIJEMCE.equals(ta.getKod())) {
            final String email = d.getKontaktEmail();
            atr.setValString(email);
            atr.setHodnota(email);            
        }
    }

    /**
     * Vraci seznam sluzeb odpovidajici hodnotam atributu vazanych na formu dopravy
     */
    public List<String> sluzbyAtributyDokladuFormaDopravy(FormaDopravy fd, final Set<Atribut> attrs) {
        final Map<String, Boolean> sluzby = new HashMap<>();
        // Services parsed from the transport form's stored string are the defaults and start as
        // active.
        final List<String> list = ziskejSeznamSluzeb(fd);
        for (String s: list) {
            sluzby.put(s, true);
        }
        // iteruju pres atributy vazane na formu dopravy a identifikuju ty ktere 
        // se mi podarilo parsnout ...
        final Set<String> keys = new HashSet<>();
        // Restricts overrides to attributes whose type code belongs to the current carrier's map.
        // For an unrecognised form key the set stays empty, and together with the empty default
        // list the result is empty.
        if ("formaDopravy.ceskaPostaM".equals(fd.getFormaDopravyK())
                || "formaDopravy.ceskaPostaPO".equals(fd.getFormaDopravyK())) {
            keys.addAll(SLUZBY_CP.keySet());
        } else if ("formaDopravy.ppl".equals(fd.getFormaDopravyK())) {
            keys.addAll(SLUZBY_PPL.keySet());
        } else if ("formaDopravy.geis".equals(fd.getFormaDopravyK())) {
            keys.addAll(SLUZBY_GEIS.keySet());
        }
        for (Atribut attr: attrs) {
            final String key = attr.getTypAtributu().getKod();
            if (keys.contains(key)) {
                // A matching attribute always wins over the default. A null boolean counts as
                // false, so such an attribute switches off a service even when the stored string
                // selected it. The attribute set must not be null.
                Boolean valBoolean = attr.getValBoolean() != null ? attr.getValBoolean() : false;
                sluzby.put(key, valBoolean);
            }
        }
        // vratim seznam pouze aktivnich sluzeb
        final List<String> aktivni = new ArrayList<>();
        // Only entries still true are returned. The order comes from HashMap iteration, so callers
        // should treat the result as a set.
        for (Entry<String, Boolean> entry: sluzby.entrySet()) 
            if (entry.getValue().booleanValue()) 
                aktivni.add(entry.getKey());
        return aktivni;
    }

    /**
     * Rozjede parsovani sluzeb podle typu formy dopravy
     */
    public List<String> ziskejSeznamSluzeb(final FormaDopravy fd) {
        final List<String> sluzby = new ArrayList<>();
        // A null stored string becomes "", so each parser returns an empty list instead of
        // failing.
        String specialniSluzby = fd.getSpecialniSluzby() != null ? fd.getSpecialniSluzby() : "";
        if ("formaDopravy.geis".equals(fd.getFormaDopravyK())) {
            sluzby.addAll(ziskejSeznamSluzebGeis(specialniSluzby));
        } else if ("formaDopravy.ppl".equals(fd.getFormaDopravyK())) {
            sluzby.addAll(ziskejSeznamSluzebPpl(specialniSluzby));
        } else if ("formaDopravy.ceskaPostaM".equals(fd.getFormaDopravyK())
                    || "formaDopravy.ceskaPostaPO".equals(fd.getFormaDopravyK())) {
            sluzby.addAll(ziskejSeznamSluzebCp(specialniSluzby));
        }
        return sluzby;
    }
}
