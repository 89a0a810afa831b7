package cz.talretro.exportimport;

import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Pomocné metody pro práci s více identifikátory jednoho záznamu
 * ve tvaru [id1][id2][id3].
 */
public final class MultiIdsResolver {
	
	/**
	 * Static helpers only, no instances.
	 */
	private MultiIdsResolver() {
	};
	
	/**
	 * Checks only the first character; the rest of the format is checked by parseIds.
	 */
	public static boolean isMultiIds(String id) {
		return id != null && id.startsWith("[");
	}
	
	/**
	 * Vyhledá objekty pro všechny zadané identifikátory; všechny nalezené
	 * identifikátory musí označovat tentýž záznam.
	 * @param idsString Řetězec s identifikátory ve tvaru [id1][id2]...
	 * @param importer Importer, jehož metodou getValueObject(String) se záznamy vyhledávají
	 * @return Jediný objekt nalezený skrze zadaná ID
	 * @throws WSBusinessException Pokud není nalezen žádný záznam, ID označují různé
	 * záznamy nebo je řetězec chybně zformátován
	 */
	public static <T extends WSValueObject> T getValueObject(String idsString, XmlImporter<T> importer)
		throws WSBusinessException {
		// IDs that find nothing are skipped. The set merges IDs that resolve to equal objects, so
		// two IDs naming one record give one element.
		List<String> ids = parseIds(idsString, importer.logika());
		Set<T> objs = new HashSet<T>();
		for (String id : ids) {
			T obj;
			obj = importer.getValueObject(id);
			if (obj != null) objs.add(obj);
		}
		return checkValueObjectsSet(objs, idsString, importer.logika());
	}
	
	/**
	 * Vyhledá podřízený objekt podle hodnoty vlastnosti obsahující více identifikátorů;
	 * všechny nalezené identifikátory musí označovat tentýž záznam.
	 */
	public static <T extends WSValueObject, U extends WSValueObject>
	U getValueObject(WSValueObjectBLImpl<U> subVoBL, String propertyName,
		String propertyValue, XmlImporter<T> importer) throws WSBusinessException {
		final List<String> ids = parseIds(propertyValue, importer.logika());
		final Set<U> objs = new HashSet<U>();
		for (final String id : ids) {
			final U obj = importer.getValueObject(subVoBL, propertyName, id);
			if (obj != null) objs.add(obj);
		}
		return checkValueObjectsSet(objs, propertyValue, subVoBL); 
	}
	
	/**
	 * Vyhoďme chybu, pokud množina nemá právě 1 prvek.
	 * 
	 * @param <T>
	 * @param objs Množina objektů (ID byla zadána mezi [ a ])
	 * @param idsString Informace pro chybu, původní vstupní řetězec s identifikátory
	 * @param voBl Informace pro chybu
	 * @return Jediný prvek množiny
	 * @throws WSBusinessException Pokud tato množina nemá právě 1 prvek
	 */
	private static <T extends WSValueObject> T checkValueObjectsSet(Set<T> objs,
		String idsString, WSValueObjectBLImpl<T> voBl) throws WSBusinessException {
		// Exactly one distinct object is required. None raises not-found with the whole input
		// string; more than one raises MultiIdsMismatchException listing all of them.
		if (objs.isEmpty())
			throw new WSObjectNotFoundException(idsString, voBl.getVoClassName(),
				"idNotFound", "Nebyl nalezen zaznam s ID = %p", idsString);
		else if (objs.size() == 1)
			return objs.iterator().next();
		else {
			final String objects = WSFormatUtil.formatToString(objs);			
			throw new MultiIdsMismatchException(
				voBl.getMessage("multiIdsMismatch",
					"Identifikátory %p označují různé záznamy: %p",
					idsString, objects),
				voBl.getVoTitle(), objects);
		}
	}
	
	public static <T extends WSValueObject>void saveId(T valueObject, String idStr,
		XmlImporter<T> importer) throws WSBusinessException {
		// Every parsed ID is saved on the object, so a null or empty string saves nothing.
		final List<String> ids = parseIds(idStr, importer.logika());
		for (String id : ids)
			importer.saveId(valueObject, id);
	}
	
	/**
	 * Formátuje zadaná ID do [id1][id2][id3], znaky \, [ a ] escapuje zpětným lomítkem.
	 * 
	 * @param ids Seznam id
	 * @return ID zpakované do formátu [id1][id2][id3]
	 */
	public static String format(List<String> ids) {
		// Example: ["a", "b]c"] gives "[a][b\]c]", and an empty list gives "".
		final StringBuilder result = new StringBuilder();
		for (String id : ids) 
			result.append('[')
				.append(id.replace("\\", "\\\\").replace("[", "\\[").replace("]", "\\]"))
				.append(']');
		return result.toString();
	}
		
	/**
	 * Zpracuje řetězec s identifikátory ve tvaru [id1][id2]...
	 * Každé ID je uzavřeno mezi znaky [ a ], znak za zpětným lomítkem se bere doslovně.
	 * Mimo závorky smí stát jen závorky a escapované znaky, jinak dojde k chybě.
	 * 
	 * @param ids Zadané identifikátory jednoho záznamu
	 * @param bl Logika pro texty chybových hlášek
	 * @return Seznam identifikátorů daného záznamu
	 * @throws WSBusinessException Pokud je zadaný řetězec chybně zformátován
	 */
	public static List<String> parseIds(String ids, WSValueObjectBLImpl<?> bl)
		throws WSBusinessException {
		// A null or empty input gives an empty list, while "[]" gives one empty ID.
		List<String> result = new ArrayList<String>();
		if (ids == null) return result;
		StringBuilder current = new StringBuilder();
		boolean isInBrackets = false, wasEscape = false;
		for (int i = 0; i < ids.length(); ++i) {
			char c = ids.charAt(i);
			if (wasEscape) {
				current.append(c);
				wasEscape = false;
			} else {
				// Outside brackets only '\' and '[' are accepted; inside, an unescaped '[' is
				// rejected. The position is 1-based, e.g. "x[a]" fails at 1.
				if (	!(isInBrackets || (c == '\\' || c == '[' || c == ']')) ||
						(isInBrackets && c == '[') ||
						(!isInBrackets && c == ']'))
					throw new WSBusinessException(bl.getMessage("spatnyFormatIDs",
						"Špatný formát vícenásobných ID, chyba na pozici %p.", i + 1));				
				if (c == '\\') wasEscape = true;
				else if (c == '[') {
					isInBrackets = true;
					current = new StringBuilder();
				} else if (c == ']') {
					isInBrackets = false;
					String segment = current.toString();
					// A segment whose first character is an escaped '[' is not added.
					if (!segment.startsWith("[")) result.add(segment);
				} else current.append(c);
			}
		}
		// An unclosed last bracket adds nothing and raises no error, so "[a][b" gives only "a".
		return result;
	}
	
}
