/*
 * Wraps one DOM element and looks up its direct children, never deeper descendants. Every lookup
 * uses visitChildElements, which walks the child nodes in document order, skips text, comment and
 * other non-element nodes, and hands each element to a visitor. Each lookup's visitor collects its
 * result into a Mutable holder or a list captured from the enclosing method.
 */
package cz.talretro.util.xml;

import cz.talretro.util.Mutable;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlElementHelper {

	private final Element element;

	public XmlElementHelper(Element e) {
		element = e;
	}

	public void visitChildElements(ElementVisitor visitor) {
		NodeList childNodes = element.getChildNodes();
		// The child count is read once before the loop and is not read again during the walk.
		int childsCount = childNodes.getLength();
		for (int i = 0; i < childsCount; i++) {
			Node childNode = childNodes.item(i);
			if (childNode.getNodeType() == Node.ELEMENT_NODE) {
				// Any state other than CONTINUE ends the walk, so the remaining children are never
				// visited.
				if(visitor.visit((Element)childNode) != ElementVisitor.VisitingState.CONTINUE) {
					break;
				}
			}
		}
	}

	/**
	 * Callers such as hasChild and getFistChildElementContent treat a null result as no matching
	 * child.
	 */
	public Element getFirstChildElementByTagName(final String tagName) {
		final Mutable<Element> child = new Mutable<Element>();
		visitChildElements(new ElementVisitor() {
			@Override
			public VisitingState visit(Element e) {
				if(e.getTagName().equals(tagName)) {
					child.set(e);
					return VisitingState.BREAK;
				}
				return VisitingState.CONTINUE;
			}
		});
		return child.get();
	}

	public List<Element> getChildElementsByTagName(final String tagName) {
		// The capacity counts all child nodes, including text nodes, so it is an upper bound on
		// the number of matches.
		final List<Element> childs = new ArrayList<Element>(element.getChildNodes().getLength());
		visitChildElements(new ElementVisitor() {
			@Override
			public VisitingState visit(Element e) {
				if(e.getTagName().equals(tagName)) {
					childs.add(e);
				}
				return VisitingState.CONTINUE;
			}
		});
		return childs;
	}

	/**
	 * For tagName items, a single items child whose first node is named items-item is replaced by
	 * that child's items-item elements. With two or more matches, or when the first node is
	 * whitespace text named #text, the plain matches are returned.
	 */
	public List<Element> getChildElementsByTagNameWithUnwrapArrays(final String tagName) {
		List<Element> childs = getChildElementsByTagName(tagName);
		String jsonArrayItemTagName = tagName + "-item";
		if (childs.size() == 1 && childs.get(0).getFirstChild() != null
				&& childs.get(0).getFirstChild().getNodeName().equals(jsonArrayItemTagName)) {
			childs = new XmlElementHelper(childs.get(0)).getChildElementsByTagName(jsonArrayItemTagName);
		}
		return childs;
	}


	public List<Element> getChildElements() {
		final List<Element> childs = new ArrayList<Element>(element.getChildNodes().getLength());
		visitChildElements(new ElementVisitor() {
			@Override
			public VisitingState visit(Element e) {
				childs.add(e);
				return VisitingState.CONTINUE;
			}
		});
		return childs;
	}

	/**
	 * Returns the first child that is an element, so leading text or comment nodes are skipped.
	 */
	public Element getFirstChildElement() {
		final Mutable<Element> childElement = new Mutable<Element>();
		visitChildElements(new ElementVisitor() {
			@Override
			public VisitingState visit(Element e) {
				// firstChild
				childElement.set(e);
				return VisitingState.BREAK;
			}
		});
		return childElement.get();
	}

	/**
	 * Text of the first child element with the tag name; empty when there is none.
	 */
	public Optional<String> getFistChildElementContent(final String tagName) {
		Element child = getFirstChildElementByTagName(tagName);
		// Empty when no child has the tag, otherwise the text content of the first match.
		return child == null ? Optional.empty() : Optional.ofNullable(child.getTextContent());
	}

	public Element getElement() {
		return element;
	}
	
	public boolean hasChild(String tagName) {
		return getFirstChildElementByTagName(tagName) != null;
	}
	
	public void appendChild(String tagName, String textValue) {

		Document doc = getElement().getOwnerDocument();

		// The new node is created by the wrapped element's owner document, so it can be appended
		// without importing it. It is added after all existing children.
		Element child = doc.createElement(tagName);
		child.appendChild(doc.createTextNode(textValue));
		getElement().appendChild(child);

	}
	

}
