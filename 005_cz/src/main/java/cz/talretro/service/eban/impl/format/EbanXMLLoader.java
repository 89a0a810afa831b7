package cz.talretro.service.eban.impl.format;

import cz.talretro.config.WSConfig;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Nacita XML modul s popisem formatu vypisu
 *
 */
public class EbanXMLLoader {
	/**
	 * verze v jake tohle umi
	 */
	private final static double VERZE = 1.0d;
	
	/**
	 * jak se jmenuje element, od ktereho se bude cist
	 */
	public final static String ELEMENT_HLAVNI_VYPIS = "vypis";
	public final static String ELEMENT_HLAVNI_PRIKAZ = "prikaz";

	private static final String ELEMENT_OR = "nebo";
	private static final String ELEMENT_THEN = "then";
	private static final String ELEMENT_ELSE = "else";

	private static final String ATRIBUT_VERZE = "version";
	private static final String ATRIBUT_ESCAPE_CHARACTER = "escapeCharacter";
	private static final String ATRIBUT_PRIPONA = "pripona";
	private static final String ATRIBUT_POCATEK_CISLOVANI = "pocatekCislovani";
	private static final String ATRIBUT_ODDELOVAC_POLOZEK = "oddelovacPolozek";

	private final static String RESOURCES_PATH = "resources/";
	public final static String PRIKAZY_CESTA = RESOURCES_PATH + "wseban/out/";
	public final static String VYPISY_CESTA = RESOURCES_PATH + "wseban/in/";

	/**
	 * XML dokument, ze ktereho se cte
	 */
	private Document doc = null;
	/**
	 * Element dokumentu, ze ktereho se cte
	 */
	private Node hlavniElem = null;	
	/**
	 * atributy hlavniho elementu
	 */
	private HashMap<String, String> atributy = null;
	/**
	 * verze ve ktere je nacitany soubor
	 */
	private double nactenaVerze = 0;
	
	
	/**
	 * Konstruktor
	 * 
	 * @param soubor jmeno souboru (a pripony)
	 * @param cesta cesta
	 * @param hlavniElemS jak se jmenuje element, od ktereho se bude cist
	 * @param clientVersion verze serveru
	 * @throws WSXMLUncorrectException
	 */
	public EbanXMLLoader(String soubor, String cesta, String hlavniElemS, double clientVersion) throws WSXMLUncorrectException {
		doc = getDocument(soubor, cesta);
		// Takes the first element with this tag anywhere in the document. item(0) is null when
		// there is none, which the check below turns into a format error.
		hlavniElem = doc.getElementsByTagName(hlavniElemS).item(0);
		if (hlavniElem == null) {
			String msg = WSConfig.getMessageTitle("ebanXMLFormatProblem", "Soubor '%p' s popisem formátu nemá požadovanou strukturu.", new Object[]{soubor});
			throw new WSXMLUncorrectException(msg);
		}
		// Must run before the version check, since getVersion reads the attribute map that
		// nactiInfo fills.
		nactiInfo();
		testVerze(getVersion(), clientVersion, soubor);
	}
	
	/**
	 * Zkontroluje verzi
	 * 
	 * @param xmlVerze verze, ktera se nachazi v souboru
	 * @param clientVersion verze serveru
	 * @param soubor jmeno souboru, ve kterem se verze nachazi
	 * @throws WSXMLUncorrectException
	 */
	private void testVerze(String xmlVerze, double clientVersion, String soubor) throws WSXMLUncorrectException {
		if (xmlVerze == null) {
			String errMsg = WSConfig.getMessageTitle("ebanXMLNeplatnaVerzeChyba", "V souboru '%p' s popisem formátu není uvedena verze nebo má neplatnou hodnotu.", new Object[]{soubor});
			throw new WSXMLUncorrectException(errMsg);
		}
		try {
			nactenaVerze = Double.parseDouble(xmlVerze);
			// The file version may exceed neither what this loader reads (VERZE) nor the caller's
			// version. For example, "1.0" passes with clientVersion 1.0, but "1.5" or
			// clientVersion 0.9 fails. This exception is not a NumberFormatException, so the catch
			// below does not swallow it.
			if ((nactenaVerze > EbanXMLLoader.VERZE) || (nactenaVerze > clientVersion)) {
				String errMsg = WSConfig.getMessageTitle("ebanXMLNepodporovanaVerzeChyba", "Soubor '%p' s popisem formátu je ve verzi, která není podporována.", new Object[]{soubor});
				throw new WSXMLUncorrectException(errMsg);
			}
		} catch (NumberFormatException ex) {
			String errMsg = WSConfig.getMessageTitle("ebanXMLNeplatnaVerzeChyba", "V souboru '%p' s popisem formátu není uvedena verze nebo má neplatnou hodnotu.", new Object[]{soubor});
			throw new WSXMLUncorrectException(errMsg);
		}
	}
	
	/**
	 * Nacte xml soubor.
	 * 
	 * @param soubor
	 * @param cesta
	 * @return
	 */
	private Document getDocument(String soubor, String cesta) throws WSXMLUncorrectException {
		String path = cesta + soubor;
		// The leading slash makes getResourceAsStream search from the classpath root. When no such
		// resource exists, the path without the slash goes to WSXMLLoader.getDOM instead.
		String resourcePath = '/' + path;
		
		InputStream is = WSUIUtil.class.getResourceAsStream(resourcePath);
		Document doc = null;
		try {
			if (is != null) {
				doc = WSXMLLoader.getDOM(is);
			} else {
				doc = WSXMLLoader.getDOM(path);
			}
		} catch (WSXMLUncorrectException xue) {
			String errMsg = WSConfig.getMessageTitle("ebanXMLProblem", "Problém se souborem '%p' s popisem formátu:", new Object[]{path});
			throw new WSXMLUncorrectException(errMsg, xue);
		}
		
		return doc;
	}
	
	
	/**
	 * Nacita vsechny atributy hlavniho elementu
	 */
	private void nactiInfo() {
		atributy = new HashMap<>();
		NamedNodeMap atributs = hlavniElem.getAttributes();
		for (int atr=0;atr<atributs.getLength();atr++) {
			Node atribut = atributs.item(atr);
			atributy.put(atribut.getNodeName(), atribut.getNodeValue());
		}								
	}
	
	
	/**
	 * Zpracuje jeden prvek ze souboru - zpracuje vsechny jeho elementy a "podelementy".
	 * 
	 * @param ceho element
	 * @param kam seznam prvku, do koho se ma ukladat 
	 * @param kamOr seznam prvku, do koho se ma ukladat (pokud se vyskytne ELEMENT_OR)
	 * @throws WSXMLUncorrectException
	 */
	private String zpracujPotomky(Node ceho, ArrayList<PopisPolozka> kam, ArrayList<PopisPolozka> kamOr) throws WSXMLUncorrectException {
		// Once a nebo element is seen, every later sibling element goes to kamOr, not only the
		// next one.
		boolean or = false;
		String text = "";
		NodeList potomci = ceho.getChildNodes();
		for (int pot=0;pot<potomci.getLength();pot++) {
			Node potomek = potomci.item(pot);
			if (potomek.getNodeType() == Node.TEXT_NODE) {
				// All direct text nodes are joined, whitespace included, and become the value of
				// the parent item.
				text += potomek.getNodeValue();
			} else if (potomek.getNodeType() == Node.COMMENT_NODE) {
				/* komentar nepojmem */
			} else {
				if (EbanXMLLoader.ELEMENT_THEN.equalsIgnoreCase(potomek.getNodeName())) {
					// then and else children are added straight to the parent's lists; the text
					// they return is dropped.
					zpracujPotomky(potomek, kam, kam);
				} else if (EbanXMLLoader.ELEMENT_ELSE.equalsIgnoreCase(potomek.getNodeName())) {
					zpracujPotomky(potomek, kamOr, kamOr);
				} else if (EbanXMLLoader.ELEMENT_OR.equalsIgnoreCase(potomek.getNodeName())) {
					or = true;
				} else {
					PopisPolozka polozka = new PopisPolozka(potomek.getNodeName());				
					NamedNodeMap atributy = potomek.getAttributes();
					for (int atr=0;atr<atributy.getLength();atr++) {
						Node atribut = atributy.item(atr);
						polozka.vlozParametr(atribut.getNodeName(), atribut.getNodeValue());
					}
					polozka.setHodnota(zpracujPotomky(potomek, polozka.getSubPolozky(), polozka.getSubPolozkyOr()));
					if (or) {
						kamOr.add(polozka);
					} else {
						kam.add(polozka);
					}
				}
			}
		}
		
		return text;
	}
	
	
	/**
	 * Nacita tela vypisu
	 * @throws WSXMLUncorrectException
	 */
	public Popisy getPopisy10() throws WSXMLUncorrectException {		
		Popisy popisy = new Popisy();
		NodeList nl = hlavniElem.getChildNodes();		
		for (int i=0;i<nl.getLength();i++) {
			Node castNod = nl.item(i);
			if ((castNod.getNodeType() != Node.TEXT_NODE) && (castNod.getNodeType() != Node.COMMENT_NODE)) {
				ArrayList<PopisPolozka> popis = new ArrayList<PopisPolozka>();
				// The same list is passed for both targets, so nebo, then and else at this level
				// all end up in one list.
				zpracujPotomky(castNod, popis, popis);
				// Each direct element child becomes one description under its tag name; if a name
				// repeats, Popisy keeps the first.
				popisy.vlozPopis(castNod.getNodeName(), popis);				
			}
		}
		
		return popisy;
	}
	
	/**
	 * Nacita tela vypisu
	 * @throws WSXMLUncorrectException
	 */
	public Popisy getPopisy() throws WSXMLUncorrectException {		
		return getPopisy10();
	}
	

	/**
	 * vraci atribut z hlavy - pocatek cislovani
	 */
	public int getPocatekCislovani() {
		String pocatek = atributy.get(EbanXMLLoader.ATRIBUT_POCATEK_CISLOVANI);
		// A missing or non-integer attribute gives 1.
		if (pocatek == null) return 1;
		try {
			return Integer.parseInt(pocatek);
		} catch (NumberFormatException ex) {
			return 1;
		}
	}
	/**
	 * vraci atribut z hlavy - oddelovac polozek
	 */
	public String getOddelovacPolozek() {
		String oddel = atributy.get(EbanXMLLoader.ATRIBUT_ODDELOVAC_POLOZEK);
		// A missing separator comes back as an empty string, not null.
		if (oddel == null) oddel = "";
		return oddel;
	}
	/**
	 * vraci atribut z hlavy - verze
	 */
	public String getVersion() { return atributy.get(EbanXMLLoader.ATRIBUT_VERZE); }
	/**
	 * vraci atribut z hlavy - jakym znakem se escapuje
	 */
	public String getEscapeCharacter() { return atributy.get(EbanXMLLoader.ATRIBUT_ESCAPE_CHARACTER); }
}
