/*
 * Turns chosen child elements of an import element into Action objects and resolves child elements
 * that refer to other value objects. processActions walks the direct children in document order;
 * each child whose name is allowed is built by a supplied function through the importer, or by a
 * public method of the runtime class named after the element. In ignore-errors mode, business
 * errors are recorded instead of thrown, both while building and while running actions. The find
 * methods read an element's text as an id and its type attribute, then search the importer's
 * objects first and fall back to FindObjectLikeImport.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.FunctionWithWSBusinessException;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.api.actions.Action;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.WSValueObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Základ XML akcí pro běžné VO: vytvoření akcí podle názvů elementů a dohledání vnořených objektů.
 */
public class XmlActionsBase<T extends WSValueObject> {

	/**
	 * Null when the public constructor is used; findById then skips the importer search, and
	 * ignore-mode build errors are not recorded anywhere.
	 */
	private XmlImporter<T> importer;
	private WSValueObjectBLImpl<T> voBl;

	/**
	 * Selects whether errors are collected (true) or propagated (false) by processActions.
	 */
	private boolean ignoreErrors;

	/**
	 * Takes the business-logic object and the error flag from the importer, then keeps the
	 * importer for lookups and error reporting.
	 */
	protected XmlActionsBase(XmlImporter<T> xmlImporter) {
		this(xmlImporter.getVoBL(), xmlImporter.isIgnoreErrors());
		this.importer = xmlImporter;
	}

	public XmlActionsBase(WSValueObjectBLImpl<T> voBl, boolean ignoreErrors) {
		this.voBl = voBl;
		this.ignoreErrors = ignoreErrors;
	}

	/**
	 * Konvertuje nazev elementu na nazev funkce. Znak za pomlckou se prevede na velke pismeno a pomlcky se odstrani.
	 * Takze <code>ziskej-docasne-udaje</code> se převede na metodu <code>ziskejDocasneUdaje</code>. Povolene znaky
	 * jsou pismena a pomlcka.
	 *
	 * @param elementName nazev elementu
	 * @return nazev funkce
	 */
	private String convertElementNameToMethodName(String elementName) {
		StringBuilder result = new StringBuilder();
		boolean upperCaseNext = false;

		// Trace: "a--b" gives "aB", because the second hyphen is uppercased (staying '-') and
		// re-arms the flag; a trailing hyphen is simply dropped.
		for (char c : elementName.toCharArray()) {
			if (upperCaseNext) {
				c = Character.toUpperCase(c);
				upperCaseNext = false;
			}

			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
				result.append(c);
			} else if (c == '-') {
				upperCaseNext = true;
			} else {
				// Digits, underscores and dots all land here; the exception is unchecked and
				// thrown outside the try in processActions, so it propagates even in ignore mode.
				throw new IllegalArgumentException("Znak '" + c + "' nelze použít (celý název elementu: '" + elementName + "')");
			}
		}
		return result.toString();
	}

	/**
	 * Uses only reflection: each allowed element needs a public method of the same converted name
	 * taking an Element and returning an Action.
	 */
	public final List<Action> processActions(final Element voElem, String... elementNames) throws WSBusinessException {
		return processActions(voElem, null, elementNames);
	}

	public final List<Action> processActions(final Element voElem, final FunctionWithWSBusinessException<Element, Action> actionMethod, String... elementNames) throws WSBusinessException {
		// Duplicate names are harmless; actions come out in document order, not in the order of
		// elementNames.
		Set<String> elementNamesSet = new HashSet<>(Arrays.asList(elementNames));

		List<Action> actions = new ArrayList<>();
		NodeList children = voElem.getChildNodes();
		// Procházíme podřízené elementy a zpracujeme ty s povoleným názvem
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			// Text and comment nodes are skipped.
			if (child instanceof Element) {
				final String childName = child.getNodeName();
				if (elementNamesSet.contains(childName)) {
					// Computed for every allowed child, so a name with a forbidden character
					// throws even when actionMethod is supplied.
					String methodName = convertElementNameToMethodName(childName);
					try {
						Action action;
						if (actionMethod != null) {
							// Exceptions from this path are not caught below, so they propagate
							// even in ignore mode.
							action = importer.processAction(actionMethod, childName, (Element) child);
						} else {
							// getMethod sees only public methods, including inherited ones, of the
							// runtime subclass.
							Method method = getClass().getMethod(methodName, Element.class);
							action = (Action) method.invoke(this, child);
						}
						if (isIgnoreErrors()) {
							// The wrapper turns a WSBusinessException thrown by the action into an
							// error-severity validation event tagged with the element name, so the
							// remaining actions still run.
							actions.add(new ActionWithValidation() {
								@Override
								public void go() throws WSBusinessException {
									try {
										action.go();
									} catch (WSBusinessException e) {
										getValidationEvents().add(new WSValidationResultEvent(action, childName, WSValidationConstants.ERROR_SEVERITY, e.getMessage()));
									}
								}
							});
						} else {
							actions.add(action);
						}

					} catch (NoSuchMethodException | IllegalAccessException e) {
						throw new RuntimeException(e);
					} catch (InvocationTargetException e) {
						// Unwraps the exception thrown by the builder method itself.
						Throwable cause = e.getCause();
						if (!isIgnoreErrors()) {
							// RuntimeException a WSBusinessException se předají dál, ostatní se zabalí
							// do WSBusinessException.
							if (cause instanceof RuntimeException) {
								throw (RuntimeException) cause;
							} else if (cause instanceof WSBusinessException) {
								throw (WSBusinessException) cause;
							} else {
								throw new WSBusinessException(cause);
							}
						} else {
							if (importer != null) {
								String msg = cause.getMessage();
								// When a subclass supplies the affected object, the importer
								// builds a more detailed message from it.
								if (voForAction() != null) {
									// generuj v případě ignore detailnější chybovou zprávu
									msg = importer.buildErrorMessage(cause, null, voForAction());
								}
								importer.ctx().data().errorList().add(new ImportResultMessage(childName, null, msg));
							}
						}
					}
				}
			}
		}
		return actions;
	}

	// metoda pro override ziskani vo
	protected WSValueObject voForAction() {
		return null;
	}

	protected final boolean isIgnoreErrors() {
		return ignoreErrors;
	}

	protected final WSValueObjectBLImpl<T> voBl() {
		return voBl;
	}

	/**
	 * Najde nevolitelný vnořený element; pokud není nalezen, vyhodí WSBusinessException
	 */
	protected final <U extends WSValueObject> U find(Element parent, String elementName, WSValueObjectBLImpl<U> voBl) throws WSBusinessException {
		return findImpl(parent, elementName, voBl, false);
	}

	/**
	 * Najde volitelný vnořený element
	 */
	protected final <U extends WSValueObject> U findNullable(Element parent, String elementName, WSValueObjectBLImpl<U> voBl)
			throws WSBusinessException {
		// Returns null when the element is missing, its id is blank, or no object matches.
		return findImpl(parent, elementName, voBl, true);
	}

	protected final <U extends WSValueObject> U findImpl(Element parent, String elementName, WSValueObjectBLImpl<U> voBl, boolean nullable) throws WSBusinessException {
		// Only the first child with this name is used; later ones are ignored.
		Element element = new XmlElementHelper(parent).getFirstChildElementByTagName(elementName);
		VoWithAttributes<U> voWithAttributes = findImplInternal(parent, element, elementName, null, voBl, nullable);
		return voWithAttributes != null ? voWithAttributes.getVo() : null;
	}

	/**
	 * Najde seznam vnořených objektů i s jejich atributy
	 */
	protected final <U extends WSValueObject> List<VoWithAttributes<U>> findImplsWithAttributes(Element parent, String elementName,
																								Map<String, Class> attributes, WSValueObjectBLImpl<U> voBl,
																								boolean nullable) throws WSBusinessException {
		List<VoWithAttributes<U>> impls = new ArrayList<>();
		for (Element element : (List<Element>) (List) new XmlElementHelper(parent).getChildElementsByTagNameWithUnwrapArrays(elementName)) {
			VoWithAttributes<U> impl = findImplInternal(parent, element, elementName, attributes, voBl, nullable);
			// impl is null only for a missing element; with nullable set, an element naming no
			// object still yields an entry whose value object is null.
			if (impl != null) {
				impls.add(impl);
			}
		}
		return impls;
	}

	protected final <U extends WSValueObject> List<U> findImpls(Element parent, String elementName, WSValueObjectBLImpl<U> voBl,
																boolean nullable) throws WSBusinessException {
		List<U> vos = new ArrayList<>();
		for (Element element : (List<Element>) (List) new XmlElementHelper(parent).getChildElementsByTagNameWithUnwrapArrays(elementName)) {
			VoWithAttributes<U> impl = findImplInternal(parent, element, elementName, null, voBl, nullable);
			if (impl != null) {
				// When nullable is set, this can add a null for an element that names no object.
				vos.add(impl.getVo());
			}
		}
		return vos;
	}

	private <U extends WSValueObject> VoWithAttributes<U> findImplInternal(Element parent, Element element, String elementName,
																			Map<String, Class> attributes,
																			WSValueObjectBLImpl<U> voBl, boolean nullable)
			throws WSBusinessException {
		if (element == null) {
			if (nullable) {
				return null;
			}
			throw new WSBusinessException(
					voBl.getMessage("nestedObjectRequired", "Element [%p] je uvnitř elementu [%p] povinný.", elementName,
							parent.getNodeName()));
		}

		String id = element.getTextContent();
		// DOM returns an empty string when the type attribute is absent.
		String type = element.getAttribute("type");
		Map<String, Object> attrs = readAttributes(element, attributes);
		// Always passes nullable=true, so findById never throws here; the required check below
		// uses the more specific nestedObjectNotFound message.
		U result = findById(voBl, id, type, true);
		if (result == null && !nullable) {
			throw new WSBusinessException(
					voBl.getMessage("nestedObjectNotFound",
							"Element [%p] uvnitř elementu [%p] označuje neexistující objekt [%p; %p]", elementName,
							parent.getNodeName(), voBl.getVoTitle(), id));
		}
		return new VoWithAttributes<>(result, attrs);
	}

	/**
	 * Returns null when no attributes are requested. Blank attributes are skipped, so their keys
	 * are missing from the map. Only BigDecimal is supported: x="1.50" maps to 1.50, x="abc"
	 * raises WSBusinessException. An unsupported class throws only when the attribute is actually
	 * present.
	 */
	private Map<String, Object> readAttributes(Element element, Map<String, Class> attributes) throws WSBusinessException {
		Map<String, Object> attrs = null;
		if (attributes != null) {
			attrs = new HashMap<>();
			for (String s : attributes.keySet()) {
				Class clazz = attributes.get(s);
				String attribute = element.getAttribute(s);
				if (WSValidationUtil.isBlank(attribute)) {
					continue;
				}
				if (BigDecimal.class.equals(clazz)) {
					try {
						attrs.put(s, new BigDecimal(attribute));
					} catch (NumberFormatException e) {
						throw new WSBusinessException(this.voBl().getMessage("attrValueNotNumber", "Atribut '%p' musí být číslo.", s));
					}
				} else {
					throw new IllegalArgumentException("Nepodporovany typ atributu.");
				}
			}
		}
		return attrs;
	}

	protected final <U extends WSValueObject> U findById(WSValueObjectBLImpl<U> voBl, String id, String type, boolean nullable)
			throws WSBusinessException {
		U result = null;
		// With nullable set, a blank id skips the search and returns null; without it, the search
		// runs even for a blank id.
		if (!nullable || !WSValidationUtil.isBlank(id)) {
			try {
				if (importer != null) {
					// Objects held by the importer take precedence over the regular lookup.
					result = new FindObjectInImporter<U>(importer, voBl).forString(id, type);
				}
				if (result == null) {
					result = new FindObjectLikeImport<U>(voBl).forString(id, type);
				}
			} catch (WSObjectNotFoundException e) {
			}

			if (result == null && !nullable) {
				throw new WSBusinessException(
						voBl.getMessage("objectNotFound", "Objekt [%p; %p] nenalezen.", voBl.getVoTitle(), id));
			}
		}
		return result;
	}

	/**
	 * Empty when the public constructor was used.
	 */
	public Optional<XmlImporter<T>> optImporter() {
		return Optional.ofNullable(importer);
	}

}
