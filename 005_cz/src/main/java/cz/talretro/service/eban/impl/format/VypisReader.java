package cz.talretro.service.eban.impl.format;

import cz.talretro.config.WSConfig;
import cz.talretro.service.WSBusinessException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.BOMInputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * třída čtoucí výpisový soubor
 *
 */
public class VypisReader {
	private static final Logger LOG = LoggerFactory.getLogger(VypisReader.class);

	/**
	 * načtení proběhlo v pořádku
	 */
	public static final int NACITANI_OK = 0;
	/**
	 * konec čtení - dosažen konec řádky
	 */
	public static final int NACITANI_KONEC_RADKY = 1;
	/**
	 * konec čtení - dosažen konec souboru
	 */
	public static final int NACITANI_KONEC_SOUBORU = 2;

	/**
	 * Znak oddělující jednotlivé varianty oddělovače.
	 */
	private static final String ODDEL_ODDEL = "~";

	public static final String ODDEL_KOD = "#";

	/** Jméno načítaného souboru. */
	private String inputName;

	private String escapeCharacter = null;

	/** obsah vstupního souboru */
	private ArrayList<String> radky;

	/** aktuální číslo řádky v okamžiku čtení */
	private int aktRadka = 0;

	/** aktuální pozice ve vstupním souboru v okamžiku čtení */
	private int aktPozice = 0;

	/** pamatujeme si aktuální pozici ve vstupním souboru (ano/ne) ? */
	private boolean pametAktiv = false;

	/** Číslo řádky aktuální pamětové pozice. */
	private int pametRadka = 0;

	/** Pozice v řádce v aktuální pamětové pozici. */
	private int pametPozice = 0;

	/** došlo na konec souboru? */
	private boolean konec = false;

	/** Výsledek posledního čtení */
	private int vyslNacitani = NACITANI_OK;

	/** HashMap s pamětovými pozicemi */
	private HashMap<Integer, Integer[]> pameti;

	/**
	 * nastaví vstupní soubor do třídy
	 *
	 * @param soubor
	 *            - soubor který budeme číst
	 * @param kodovani
	 *            - kódování, ve kterém je soubor uložen
	 *
	 * @throws WSBusinessException
	 *             - výjimka při čtení souboru
	 */
	public VypisReader(File soubor, String kodovani) throws WSBusinessException {
		init(soubor, kodovani);
	}

	/**
	 * Konstruktor pro použití jako parser řetězce.
	 *
	 * @param data
	 *            řetězec k rozebrání.
	 * @throws WSBusinessException
	 *             nepodařilo se vytvořit VypisReader.
	 */
	public VypisReader(String data) throws WSBusinessException {
		init(data);
	}

	private void init(File soubor, String kodovaniBanFormat) throws WSBusinessException {
		inputName = soubor.getName();
		// zjišťění BOMu bezpečně stejně funguje jen pro UTF-8,16,32
		String kodovani = null;
		try {
			kodovani = guessEncodingByBOM(soubor);
		} catch (IOException ex) {
			LOG.warn(ex.getMessage(), ex);
		}
		// A BOM identifies only UTF encodings. For any other result, the configured format
		// encoding is used, or windows-1250 if none is set.
		if ((kodovani == null) || !kodovani.startsWith("UTF")) {
			// windows-1250 je default
			kodovani = kodovaniBanFormat == null ? "windows-1250" : kodovaniBanFormat;
		}

		InputStream is = null;
		BufferedReader reader = null;

		try {
			is = new FileInputStream(soubor);
			if (kodovani.startsWith("UTF")) {
				//preskoci BOM, pokud nejaky je
				is = new BOMInputStream(is, false);
			}
			//priznak konce souboru v poli => prazdne pole je nepatricne pokud neni soubor naprosto prazdny
			radky = new ArrayList<String>();
			//pameti pro zapamatovani pozice
			pameti = new HashMap<>();

			String nacteno;
			try {
				reader = new BufferedReader(new InputStreamReader(is, kodovani));
			} catch (UnsupportedEncodingException ex) {
				//problem s kodovanim, nacte default
				reader = new BufferedReader(new InputStreamReader(is, Charset.defaultCharset()));
			}
			while ((nacteno = reader.readLine()) != null) {
				radky.add(nacteno);
			}
			//prazdny soubor => musi existovat aspon jedna (prazdna) radka pro cteni
			if (radky.isEmpty()) {
				// Reads index radky by aktRadka, so at least one line must exist.
				radky.add("");
			}
		} catch (IOException ex) {
			String errMsg = WSConfig.getMessageTitle("ebanCteniChyba", "Chyba při čtení ze vstupního souboru '%p'.", inputName);
			throw new WSBusinessException(errMsg);
		} finally {
			if (reader != null) {
				//zavre i is
				IOUtils.closeQuietly(reader);
			} else {
				IOUtils.closeQuietly(is);
			}
		}
	}

	private void init(String data) throws WSBusinessException {
		inputName = null;
		//priznak konce souboru v poli => prazdne pole je nepatricne pokud neni soubor naprosto prazdny
		radky = new ArrayList<String>();
		//pameti pro zapamatovani pozice
		pameti = new HashMap<Integer, Integer[]>();
		// The whole string becomes a single line. End of data is reached after the line is
		// consumed.
		radky.add(data);
	}

	/**
	 * Zjišťění BOMu bezpečně stejně funguje jen pro UTF-8,16,32
	 *
	 * @param f
	 *            file
	 * @return nazev kodovani
	 */
	public static String guessEncodingByBOM(File f) throws IOException {
		LOG.debug("guessEncodingByBOM(f={})", f);
		// BOMInputStream tries the longest BOM first, so a UTF-32LE BOM is not taken for UTF-16LE.
		// The method returns null when no BOM is present.
		try (BOMInputStream is = new BOMInputStream(new FileInputStream(f),
				ByteOrderMark.UTF_16LE, ByteOrderMark.UTF_16BE,
				ByteOrderMark.UTF_32BE, ByteOrderMark.UTF_32LE,
				ByteOrderMark.UTF_8)) {
			return is.getBOMCharsetName();
		}
	}

	/**
	 * Vrátí nový VypisReader, který čte jméno vstupního souboru.
	 *
	 * @param sPriponou true pokud má jméno souboru obsahovat i příponu
	 * @return VypisReader, který čte jméno vstupního souboru.
	 * @throws WSBusinessException nepodařilo se vytvořit VypisReader
	 */
	public VypisReader getInputNameReader(boolean sPriponou) throws WSBusinessException {
		String inName = inputName;
		if (!sPriponou && (inName.lastIndexOf(".") != -1)) {
			// Strips the text after the last dot. For example, "vypis.gpc" becomes "vypis".
			inName = inName.substring(0, inName.lastIndexOf("."));
		}
		return new VypisReader(inName);

	}

	public int vysledekNacitani() {
		return vyslNacitani;
	}

	/**
	 * metoda načte definované množství znaků
	 *
	 * @param radka
	 *            - vstupní data
	 * @param znaku
	 *            - kolik znaků načíst
	 * @param dalsiR
	 *            - nastav true, pokud chceš po přečtení celé řádky číst z další
	 *            řádky (když se neuvede, tak považuje daný podřetězec za chybný)
	 * @return - vrátí načtené znaky, nebo null, pokud jich není dost
	 */
	private String nactiPocetZnaku(String radka, int znaku, boolean dalsiR) {
		if (radka.length() < znaku) {
			if (dalsiR) {
				posunRadku();
				if (isKonec()) {
					vyslNacitani = NACITANI_KONEC_SOUBORU;
					return null;
				}
				String radkaN = radky.get(aktRadka);
				// When the line is too short, the missing count is read from the next line and the
				// pieces are joined. On failure the reader stays on the later line.
				String nacteno = nactiPocetZnaku(radkaN, (znaku - radka.length()), dalsiR);
				if (nacteno == null) {
					return null;
				}
				return radka + nacteno;
			}
			return null;
		}
		// This step is reached only on the line that completes the read, so the column is relative
		// to that line.
		aktPozice += znaku;
		return radka.substring(0, znaku);
	}

	/**
	 * načítání ze vstupního souboru dokud se vyskytují pouze povolené znaky
	 *
	 * @param radka
	 *            načtená řádka ze vstupního souboru
	 * @param povolene
	 *            - povolené znaky načítání končí, když znak v textu není -
	 *            povolen
	 * @param dalsiR
	 *            - nastav true, pokud chceš po přečtení celé řádky číst z další
	 *            řádky
	 * @return - vrátí načtená data převedená na velká písmena
	 */
	private String nactiPovoleneZnaky(String radka, String povolene, boolean dalsiR) {
		povolene = povolene.toUpperCase();
		radka = radka.toUpperCase();
		for (int i = 0; i < radka.length(); i++) {
			if (povolene.indexOf(radka.charAt(i)) == -1) {
				// Output is uppercased and the match is case-insensitive. The column advances by
				// the matched length only.
				aktPozice += i;
				return radka.substring(0, i);
			}
		}
		// The whole remainder matched, so the read continues on the next line.
		posunRadku();
		if (dalsiR && !isKonec()) {
			String radkaN = radky.get(aktRadka);
			String nacteno = nactiPovoleneZnaky(radkaN, povolene, dalsiR);
			if (nacteno == null) {
				return radka;
			}
			return radka + nacteno;
		} else {
			vyslNacitani = NACITANI_KONEC_RADKY;
			return radka;
		}
	}

	/**
	 * způsobí vrácení načítání, když narazí na zakázaný znak a vrátí
	 * načtené
	 *
	 * @param radka
	 *            - načtená řádka ze vstupního souboru
	 * @param vyloucene
	 *            - vylučovací řetězec, načítání končí, jakmile v textu narazí na
	 *            první znak z tohoto řetězce
	 * @param dalsiR
	 *            - nastav true, pokud chceš po přečtení celé řádky číst z další
	 *            řádky
	 *
	 * @return - vrátí načtená data převedená na velká písmena
	 */
	private String nactiVylouceneZnaky(String radka, String vyloucene, boolean dalsiR) {
		vyloucene = vyloucene.toUpperCase();
		radka = radka.toUpperCase();
		for (int i = 0; i < radka.length(); i++) {
			if (vyloucene.indexOf(radka.charAt(i)) > -1) {
				aktPozice += i;
				return radka.substring(0, i);
			}
		}
		posunRadku();
		if (dalsiR && !isKonec()) {
			String radkaN = radky.get(aktRadka);
			String nacteno = nactiVylouceneZnaky(radkaN, vyloucene, dalsiR);
			if (nacteno == null) {
				return radka;
			}
			return radka + nacteno;
		} else {
			vyslNacitani = NACITANI_KONEC_RADKY;
			return radka;
		}
	}

	/**
	 * metoda načte data až do výskytu znaku oddělovače
	 *
	 * @param radka
	 *            - načtená řádka ze vstupního souboru
	 * @param oddelovace
	 *            - oddělovače, kterými HLEDÁME
	 * @param dalsiR
	 *            - nastav true, pokud chceš po přečtení celé řádky číst z další
	 *            řádky
	 * @param nactenoR
	 * 			  - co bylo již načteno z předešlé řádky
	 * @return - vrátí data před oddělovačem
	 */
	private String nactiDoOddelovace(String radka, String[] oddelovace, boolean dalsiR, String nactenoR) {
		String celkemNacteno = nactenoR + radka;
		String oddel = "";
		int pozice = -1;
		for (String elem : oddelovace) {
			int pozicePrac = celkemNacteno.indexOf(elem);
			if (pozicePrac > -1) {
				if ((pozice == -1) || (pozicePrac < pozice)) {
					pozice = pozicePrac;
					oddel = elem;
				}
			}
		}
		if (pozice != -1) {
			// Positions in celkemNacteno are counted from the start of text carried over from
			// earlier lines, so subtracting nactenoR's length gives a column on the current line.
			// The result is negative when the delimiter began on an earlier line.
			aktPozice = aktPozice + pozice - nactenoR.length();
			// With a single delimiter the reader moves past it. With several "~" variants it stops
			// on the delimiter, so the caller still sees which one matched.
			if (oddelovace.length < 2) {
				aktPozice += oddel.length();
			}
			// oddělovač leží v některé z předchozích řádek - vrátíme se na ni
			while (aktPozice < 0) {
				aktRadka -= 1;
				aktPozice = radky.get(aktRadka).length() + aktPozice;
			}
			return celkemNacteno.substring(0, pozice);
		}
		posunRadku();

		if (dalsiR && !isKonec()) {
			String radkaN = radky.get(aktRadka);
			// The whole carried text is passed on, so a delimiter split across a line break is
			// still found.
			String nacteno = nactiDoOddelovace(radkaN, oddelovace, dalsiR, celkemNacteno);

			return nacteno;
		} else {
			vyslNacitani = NACITANI_KONEC_RADKY;
			// With no delimiter found, the remainder is returned together with the text carried
			// over from earlier lines.
			return celkemNacteno;
		}
	}

	/**
	 * metoda zpracuje parametry pro čtení a pošle ji na příslušné metody
	 *
	 * @param znaku
	 *            - kolik znaků načíst
	 * @param oddelovac
	 *            - oddělovač
	 * @param povolene
	 *            - povolené znaky načítání končí, když znak v textu není -
	 *            povolen
	 * @param dalsiRadka
	 *            - nastav true, pokud chceš po přečtení celé řádky číst z další
	 *            řádky
	 * @param zakazane
	 *            - vylučovací řetězec, načítání končí, jakmile v textu narazí na
	 *            první znak z tohoto řetězce
	 *
	 * @return - vrátí načtený řetězec, nebo null, pokud se nepodařilo načíst
	 */
	public String nacti(int znaku, String oddelovac, String povolene, String zakazane, String dalsiRadka) {
		if (konec) {
			vyslNacitani = NACITANI_KONEC_SOUBORU;
			return null;
		}
		boolean dalsiR = false;
		if (dalsiRadka != null) {
			// Only the first character is checked; any value starting with 't' enables continuing
			// onto later lines.
			if (dalsiRadka.charAt(0) == 't') {
				dalsiR = true;
			}
		}
		vyslNacitani = NACITANI_OK;
		String radka = radky.get(aktRadka);
		// aktPozice is a column in the current line, so every reader works on the unread
		// remainder. Helper offsets are relative to this substring.
		radka = radka.substring(aktPozice);
		// Only one mode applies, in this order: fixed length, allowed characters, excluded
		// characters, delimiter. If none is set, the rest of the line is returned.
		if (znaku > 0) {
			return nactiPocetZnaku(radka, znaku, dalsiR);
		} else if ((povolene != null) && (povolene.length() > 0)) {
			return nactiPovoleneZnaky(radka, povolene, dalsiR);
		} else if ((zakazane != null) && (zakazane.length() > 0)) {
			return nactiVylouceneZnaky(radka, zakazane, dalsiR);
		} else if ((oddelovac != null) && (oddelovac.length() > 0)) {

			// nahradí kódy znaků ve tvaru #NN příslušnými znaky
			int index = 0;
			int newIndex = 0;
			// Replaces "#NN" with the character whose decimal code is NN. For example, "#09"
			// becomes a tab. The loop does not advance after a replacement because replace removes
			// every copy of that code, so the same index is searched again.
			while ((newIndex = oddelovac.indexOf(ODDEL_KOD, index)) > -1) {
				// At least two characters must follow "#". A "#" that is not followed by two
				// digits stays as it is, and the search continues past it.
				if (oddelovac.length() > (newIndex + 2)) {
					String cisloS = oddelovac.substring(newIndex + 1, newIndex + 3);
					try {
						int cislo = Integer.parseInt(cisloS);
						oddelovac = oddelovac.replace(ODDEL_KOD + cisloS, "" + (char) cislo);
						continue;
					} catch (NumberFormatException e) {
						// string neobsahuje kód znaku
					}
				}
				index = newIndex + 1;
			}

			String[] oddelovace = getOddelovace(oddelovac);
			return nactiDoOddelovace(radka, oddelovace, dalsiR, "");
		} else {
			posunRadku();
			return radka;
		}
	}

	private String[] getOddelovace(String oddelovac) {
		if (escapeCharacter == null) {
			// Without an escape character, "~" always separates alternative delimiters.
			return oddelovac.split(ODDEL_ODDEL);
		} else {
			// A one-character delimiter is used as it is, so "~" alone can be a delimiter when an
			// escape character is set.
			if (oddelovac.length() == 1) {
				return new String[] { oddelovac };
			}
			String delim = ODDEL_ODDEL;
			String regex = "(?<!" + Pattern.quote(escapeCharacter) + ")" + Pattern.quote(delim);
			String[] splitRes = oddelovac.split(regex);
			String[] oddelovace = new String[splitRes.length];
			for (int i = 0; i < splitRes.length; i++) {
				oddelovace[i] = splitRes[i].replaceFirst(Pattern.quote(escapeCharacter), "");

			}
			return oddelovace;
		}
	}

	/**
	 * po přečtení řádky tuto metodu volejte, tj. na posunutí na další řádku
	 */
	private void posunRadku() {
		aktRadka++;
		aktPozice = 0;
		// A final empty line counts as end of file. An empty file therefore ends after its first
		// read, and a trailing blank line is never read.
		if ((aktRadka >= radky.size())
				|| ((aktRadka + 1) == radky.size()) && (radky.get(aktRadka).length() == 0)) {
			konec = true;
		}
	}

	/**
	 * zapamatuje si aktuální pozici
	 */
	public void zapamatuj() {
		pametRadka = aktRadka;
		pametPozice = aktPozice;
		pametAktiv = true;
	}
	/**
	 * zapamatuje si aktuální pozici v HashMap
	 *
	 * @param cisloPameti
	 *            číslo paměti
	 */
	public void zapamatuj(int cisloPameti) {
		Integer[] pamet = new Integer[2];
		pamet[0] = aktRadka;
		pamet[1] = aktPozice;
		// Saving again under the same number overwrites the earlier position.
		pameti.put(cisloPameti, pamet);
	}

	/**
	 * vrátí aktuální pozici zpět - dané paměti
	 *
	 * @param cisloPameti
	 *            číslo paměti
	 */
	public void vratZpet(int cisloPameti) {
		Integer[] data = pameti.get(cisloPameti);
		if (data != null) {
			// konec is cleared only when the position actually changes.
			if ((aktRadka != data[0]) || (aktPozice != data[1])) {
				aktRadka = data[0];
				aktPozice = data[1];
				konec = false;
			}
		}
	}

	/**
	 * vrátí aktuální pozici zpět - ke dříve zapamatované poslední pozici
	 */
	public void vratZpet() {
		if ((aktRadka != pametRadka) || (aktPozice != pametPozice)) {
			aktRadka = pametRadka;
			aktPozice = pametPozice;
			// The single memory is cleared only when the position actually moves.
			pametAktiv = false;
			konec = false;
		}
	}

	/**
	 * zruší paměť
	 */
	public void zrusPamet() {
		pametAktiv = false;
	}

	/**
	 * dává aktuální pozici načítací
	 *
	 * @return - vrátí číslo aktuální řádky
	 */
	public int getRadka() {
		return aktRadka;
	}

	/**
	 * dává aktuální pozici načítací
	 *
	 * @return - vrátí aktuální sloupec
	 */
	public int getSloupec() {
		return aktPozice;
	}

	/**
	 * Je zapamatovaná pozice?
	 *
	 * @return zapamatovaná pamět
	 */
	public boolean isPamet() {
		return pametAktiv;
	}

	/**
	 * dala byl čtecí funkce až na konci souboru?
	 *
	 * @return - vraci konec - true - konec, false - neni konec
	 */
	public boolean isKonec() {
		return konec;
	}

	/**
	 * vypíše načtený výpisový soubor
	 */
	public void vypis() {
		for (String elem : radky) {
			System.out.println(elem);
		}
	}

	/**
	 * vypíše aktuální pozici
	 */
	public void vypisPozici() {
		System.out.println("Aktualni pozice v souboru je radka:sloupec: "
				+ aktRadka + ":" + aktPozice);
	}

	public String getEscapeCharacter() {
		return escapeCharacter;
	}

	public void setEscapeCharacter(String escapeCharacter) {
		this.escapeCharacter = escapeCharacter;
	}



}
