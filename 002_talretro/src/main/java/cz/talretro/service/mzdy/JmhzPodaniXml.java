package cz.talretro.service.mzdy;

import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;

import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Načtení formulářových dat JMHZ XML podání. Slouží k získání vazby mezi klíčem
 * formuláře (idFormulare) a atributem {@code idPpv} konkrétního pracovního
 * poměru.
 * <p>
 * Pokud XML nelze naparsovat nebo v ní klíče formulářů chybí, vrátí prázdnou
 * mapu.
 * <p>
 * Elementy jsou vyhledávány podle URI jmenných prostorů, nikoli podle prefixu.
 */
public final class JmhzPodaniXml {

	private static final Logger LOG = LoggerFactory.getLogger(JmhzPodaniXml.class);

	private static final String NS_PODANI = "http://schemas.cssz.cz/JMHZ/podani/1.0";
	private static final String NS_FORM = "http://schemas.cssz.cz/JMHZ/form/1.0";

	/**
	 * Non-greedy with DOTALL, so each declaration is matched separately even when it spans lines.
	 */
	private static final Pattern XML_DECLARATION = Pattern.compile("<\\?xml.*?\\?>", Pattern.DOTALL);

	private JmhzPodaniXml() {
	}

	/**
	 * Sestaví mapu klíč formuláře (idFormulare) → idPpv.
	 * <p>
	 * Klíče v mapě jsou uloženy velkými písmeny (case-insensitive porovnání).
	 * <p>
	 * Pokud se jeden klíč objeví s odlišným idPpv, je považován za
	 * nejednoznačný a z mapy odstraněn.
	 *
	 * @param xmlPodaniJmhz
	 *            obsah XML podání JMHZ
	 * @return mapa klíč formuláře (uppercase) → idPpv; při prázdném nebo
	 *         nenaparsovatelném XML prázdná mapa
	 */
	public static Map<String, String> readIdPpvByIdFormulare(String xmlPodaniJmhz) {
		if (WSStringUtils.isEmpty(xmlPodaniJmhz)) {
			// The empty result here is immutable, while a successful parse returns a mutable
			// HashMap, so callers must not rely on being able to modify the map.
			return Collections.emptyMap();
		}

		Document doc;
		try {
			// Every declaration is removed, not only the first, because concatenated batches each
			// bring one and a declaration inside the wrapper element would not parse.
			String xml = XML_DECLARATION.matcher(xmlPodaniJmhz).replaceAll("");
			// XML podání může mít více kořenových elementů, obalíme je
			// jedním fiktivním rootem, aby šlo naparsovat.
			String wrapped = "<jmhzDavky>" + xml + "</jmhzDavky>";
			doc = WSXMLLoader.getDOM(new InputSource(new StringReader(wrapped)), true);
		} catch (WSXMLUncorrectException ex) {
			LOG.debug("XML podání JMHZ se nepodařilo naparsovat, vazba na pracovní poměr zůstane prázdná.", ex);
			// A parse failure is only logged at debug level and yields an empty map rather than an
			// error.
			return Collections.emptyMap();
		}

		Map<String, String> result = new HashMap<>();
		Set<String> nejednoznacne = new HashSet<>();

		NodeList formulare = doc.getElementsByTagNameNS(NS_PODANI, "formularOsoby");
		for (int i = 0; i < formulare.getLength(); i++) {
			Element formular = (Element) formulare.item(i);
			String idFormulare = getFirstTextContent(formular, NS_PODANI, "idFormulare");
			String idPpv = getFirstTextContent(formular, NS_FORM, "idPpv");
			// Forms lacking either value, or having it blank after trimming, add nothing to the
			// map.
			if (WSStringUtils.isEmpty(idFormulare) || WSStringUtils.isEmpty(idPpv)) {
				continue;
			}
			String predchozi = result.put(idFormulare.toUpperCase(), idPpv);
			// A repeat with the same idPpv is not a conflict, so identical duplicate forms keep
			// their entry.
			if (predchozi != null && !predchozi.equals(idPpv)) {
				nejednoznacne.add(idFormulare.toUpperCase());
			}
		}
		// Removal happens after the loop because a later form can put an ambiguous key back; for
		// example A→1, A→2, A→2 still drops A.
		result.keySet().removeAll(nejednoznacne);
		return result;
	}

	private static String getFirstTextContent(Element parent, String namespace, String tagName) {
		NodeList nodes = parent.getElementsByTagNameNS(namespace, tagName);
		// Takes the first matching descendant at any depth, not only a direct child.
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
	}
}
