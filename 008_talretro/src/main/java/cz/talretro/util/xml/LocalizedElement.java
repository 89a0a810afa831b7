/*
 * Keeps the wrapped node, an optional dictionary, the wrapper it was reached from, and an identity
 * map shared by every wrapper that descends from one public constructor call. Name getters pass
 * the raw name through translate, and navigation methods pass raw results through wrap.
 * Child-changing calls unwrap their arguments first, so the DOM implementation only handles its
 * own nodes.
 */
package cz.talretro.util.xml;

import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.Dictionary;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;
import org.w3c.dom.UserDataHandler;

/**
 * A DOM element whose name, and the names of the elements under it, are given in Czech: the
 * English names of the document are translated with the dictionary (names the dictionary does
 * not know stay as they are). Elements reached from it (children, siblings, parent) are wrapped
 * too, each node always by the same wrapper, so a dictionary set on a subtree stays with it;
 * a child takes the dictionary of its parent until it gets its own. Everything else goes to the
 * wrapped element.
 */
public class LocalizedElement implements Element, LocalizedNode {

	private final Element element;

	/**
	 * Null means the parent chain is used; setDictionary can change it at any time, and later name
	 * lookups see the change.
	 */
	private Dictionary dictionary;

	/**
	 * The wrapper this one was first reached from, or null for a wrapper built by the public
	 * constructor; it drives dictionary lookup and getParentNode.
	 */
	private final LocalizedElement parent;

	/** wrappers of all nodes of one document, shared by the wrappers */
	private final Map<Node, LocalizedElement> wrappers;

	/**
	 * Starts a new identity map, so wrappers built from separate calls never share nodes, even
	 * over the same document.
	 */
	public LocalizedElement(Element element, Dictionary dictionary) {
		this(element, dictionary, null, new IdentityHashMap<>());
	}

	private LocalizedElement(Element element, Dictionary dictionary, LocalizedElement parent,
			Map<Node, LocalizedElement> wrappers) {
		this.element = element;
		this.dictionary = dictionary;
		this.parent = parent;
		this.wrappers = wrappers;
		// Registering in the constructor is what lets wrap find this wrapper again instead of
		// building a second one.
		wrappers.put(element, this);
	}

	@Override
	public void setDictionary(Dictionary dictionary) {
		this.dictionary = dictionary;
	}

	@Override
	public Dictionary getDictionary() {
		// Climbs until some ancestor has a dictionary: with D on the root and none below, a
		// grandchild translates with D; after child.setDictionary(E) that child and its
		// descendants without their own dictionary use E.
		if (dictionary == null && parent != null) {
			return parent.getDictionary();
		}
		return dictionary;
	}

	@Override
	public Node unwrap() {
		return element;
	}

	private static Node unwrap(Node node) {
		return node instanceof LocalizedNode ? ((LocalizedNode) node).unwrap() : node;
	}

	private String translate(String name) {
		Dictionary d = getDictionary();
		// With no dictionary anywhere up the chain, or a null name, the name is returned as it is;
		// the same happens when the dictionary has no translation or throws WSBusinessException,
		// so a failed lookup never reaches the caller.
		if (d == null || name == null) {
			return name;
		}
		try {
			String cz = d.translateToCz(name);
			return cz != null ? cz : name;
		} catch (WSBusinessException e) {
			return name;
		}
	}

	/**
	 * The wrapper of an element under this one (or of this one's parent); other nodes as they are.
	 */
	private Node wrap(Node node, LocalizedElement parentWrapper) {
		if (!(node instanceof Element)) {
			return node;
		}
		// Lookup is by identity; an element that is already wrapped keeps the parent it was first
		// given, even when it is now reached along another path.
		LocalizedElement w = wrappers.get(node);
		if (w == null) {
			// A new wrapper starts without a dictionary, so it inherits one through parentWrapper.
			w = new LocalizedElement((Element) node, null, parentWrapper, wrappers);
		}
		return w;
	}

	private NodeList wrapList(final List<Node> nodes) {
		return new NodeList() {
			@Override
			public Node item(int index) {
				// Out-of-range indexes give null instead of throwing, as the DOM NodeList contract
				// specifies.
				return index >= 0 && index < nodes.size() ? nodes.get(index) : null;
			}

			@Override
			public int getLength() {
				return nodes.size();
			}
		};
	}

	@Override
	public String getTagName() {
		return translate(element.getTagName());
	}

	@Override
	public String getNodeName() {
		return translate(element.getNodeName());
	}

	@Override
	public String getLocalName() {
		return translate(element.getLocalName());
	}

	@Override
	public NodeList getChildNodes() {
		// Builds a snapshot: later changes to the element are not reflected in the returned list,
		// unlike a live DOM NodeList.
		NodeList children = element.getChildNodes();
		List<Node> result = new ArrayList<>(children.getLength());
		for (int i = 0; i < children.getLength(); i++) {
			result.add(wrap(children.item(i), this));
		}
		return wrapList(result);
	}

	@Override
	public Node getFirstChild() {
		return wrap(element.getFirstChild(), this);
	}

	@Override
	public Node getLastChild() {
		return wrap(element.getLastChild(), this);
	}

	@Override
	public Node getNextSibling() {
		// A sibling shares this element's parent, so it is wrapped with that parent.
		return wrap(element.getNextSibling(), parent);
	}

	@Override
	public Node getPreviousSibling() {
		return wrap(element.getPreviousSibling(), parent);
	}

	@Override
	public Node getParentNode() {
		// For the top wrapper the raw DOM parent is returned unwrapped, since no wrapper exists
		// above it.
		if (parent != null) {
			return parent;
		}
		return element.getParentNode();
	}

	/**
	 * Descendant elements whose translated name is the given one ("*" for all), in document order.
	 */
	@Override
	public NodeList getElementsByTagName(String name) {
		List<Node> result = new ArrayList<>();
		collect(this, name, result);
		return wrapList(result);
	}

	private static void collect(LocalizedElement e, String name, List<Node> result) {
		NodeList children = e.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child instanceof LocalizedElement) {
				LocalizedElement le = (LocalizedElement) child;
				// Matching is on the translated name, so under a dictionary that translates a
				// name, the English name finds nothing; the search recurses through each child
				// wrapper in turn, which gives depth-first document order.
				if ("*".equals(name) || le.getTagName().equals(name)) {
					result.add(le);
				}
				collect(le, name, result);
			}
		}
	}

	@Override
	public boolean isSameNode(Node other) {
		// Comparisons unwrap the other node, so a wrapper and its raw element count as the same
		// node.
		return element.isSameNode(unwrap(other));
	}

	@Override
	public boolean isEqualNode(Node arg) {
		return element.isEqualNode(unwrap(arg));
	}

	@Override
	public short compareDocumentPosition(Node other) throws DOMException {
		return element.compareDocumentPosition(unwrap(other));
	}

	@Override
	public Node appendChild(Node newChild) throws DOMException {
		// The inserted node is returned wrapped, as a child of this wrapper.
		return wrap(element.appendChild(unwrap(newChild)), this);
	}

	@Override
	public Node insertBefore(Node newChild, Node refChild) throws DOMException {
		return wrap(element.insertBefore(unwrap(newChild), unwrap(refChild)), this);
	}

	@Override
	public Node removeChild(Node oldChild) throws DOMException {
		// The removed node comes back raw, as the DOM gives it; its wrapper stays in the shared
		// map.
		return element.removeChild(unwrap(oldChild));
	}

	@Override
	public Node replaceChild(Node newChild, Node oldChild) throws DOMException {
		return element.replaceChild(unwrap(newChild), unwrap(oldChild));
	}

	@Override
	public boolean equals(Object obj) {
		// A wrapper is equal to its raw element and to any wrapper of it; hashCode uses the raw
		// element too, so the two agree.
		return obj instanceof Node && element.equals(unwrap((Node) obj));
	}

	@Override
	public int hashCode() {
		return element.hashCode();
	}

	@Override
	public String toString() {
		return element.toString();
	}

	@Override
	public boolean hasAttribute(String a0) {
		return element.hasAttribute(a0);
	}

	@Override
	public boolean hasAttributeNS(String a0, String a1) {
		return element.hasAttributeNS(a0, a1);
	}

	@Override
	public boolean hasAttributes() {
		return element.hasAttributes();
	}

	@Override
	public boolean hasChildNodes() {
		return element.hasChildNodes();
	}

	@Override
	public boolean isDefaultNamespace(String a0) {
		return element.isDefaultNamespace(a0);
	}

	@Override
	public boolean isSupported(String a0, String a1) {
		return element.isSupported(a0, a1);
	}

	@Override
	public Object getFeature(String a0, String a1) {
		return element.getFeature(a0, a1);
	}

	@Override
	public Object getUserData(String a0) {
		return element.getUserData(a0);
	}

	@Override
	public Object setUserData(String a0, Object a1, UserDataHandler a2) {
		return element.setUserData(a0, a1, a2);
	}

	@Override
	public String getAttribute(String a0) {
		// Attribute names are never translated; attribute calls take and return the document's own
		// names.
		return element.getAttribute(a0);
	}

	@Override
	public String getAttributeNS(String a0, String a1) {
		return element.getAttributeNS(a0, a1);
	}

	@Override
	public String getBaseURI() {
		return element.getBaseURI();
	}

	@Override
	public String getNamespaceURI() {
		return element.getNamespaceURI();
	}

	@Override
	public String getNodeValue() {
		return element.getNodeValue();
	}

	@Override
	public String getPrefix() {
		return element.getPrefix();
	}

	@Override
	public String getTextContent() {
		return element.getTextContent();
	}

	@Override
	public String lookupNamespaceURI(String a0) {
		return element.lookupNamespaceURI(a0);
	}

	@Override
	public String lookupPrefix(String a0) {
		return element.lookupPrefix(a0);
	}

	@Override
	public Attr getAttributeNode(String a0) {
		return element.getAttributeNode(a0);
	}

	@Override
	public Attr getAttributeNodeNS(String a0, String a1) {
		return element.getAttributeNodeNS(a0, a1);
	}

	@Override
	public Attr removeAttributeNode(Attr a0) {
		return element.removeAttributeNode(a0);
	}

	@Override
	public Attr setAttributeNode(Attr a0) {
		return element.setAttributeNode(a0);
	}

	@Override
	public Attr setAttributeNodeNS(Attr a0) {
		return element.setAttributeNodeNS(a0);
	}

	@Override
	public Document getOwnerDocument() {
		return element.getOwnerDocument();
	}

	@Override
	public NamedNodeMap getAttributes() {
		return element.getAttributes();
	}

	@Override
	public Node cloneNode(boolean a0) {
		// The clone is a raw DOM node, not wrapped, so its names come back untranslated.
		return element.cloneNode(a0);
	}

	@Override
	public NodeList getElementsByTagNameNS(String a0, String a1) {
		// Unlike getElementsByTagName, this matches the raw names and returns raw elements.
		return element.getElementsByTagNameNS(a0, a1);
	}

	@Override
	public TypeInfo getSchemaTypeInfo() {
		return element.getSchemaTypeInfo();
	}

	@Override
	public short getNodeType() {
		return element.getNodeType();
	}

	@Override
	public void normalize() {
		element.normalize();
	}

	@Override
	public void removeAttribute(String a0) {
		element.removeAttribute(a0);
	}

	@Override
	public void removeAttributeNS(String a0, String a1) {
		element.removeAttributeNS(a0, a1);
	}

	@Override
	public void setAttribute(String a0, String a1) {
		element.setAttribute(a0, a1);
	}

	@Override
	public void setAttributeNS(String a0, String a1, String a2) {
		element.setAttributeNS(a0, a1, a2);
	}

	@Override
	public void setIdAttribute(String a0, boolean a1) {
		element.setIdAttribute(a0, a1);
	}

	@Override
	public void setIdAttributeNS(String a0, String a1, boolean a2) {
		element.setIdAttributeNS(a0, a1, a2);
	}

	@Override
	public void setIdAttributeNode(Attr a0, boolean a1) {
		element.setIdAttributeNode(a0, a1);
	}

	@Override
	public void setNodeValue(String a0) {
		element.setNodeValue(a0);
	}

	@Override
	public void setPrefix(String a0) {
		element.setPrefix(a0);
	}

	@Override
	public void setTextContent(String a0) {
		element.setTextContent(a0);
	}
}
