package cz.talretro.util.xml;

import org.w3c.dom.Element;

/**
 * Visitor of the child elements of an element (see XmlElementHelper#visitChildElements).
 */
public interface ElementVisitor {

	enum VisitingState {
		/** go on with the next child element */
		CONTINUE,
		/** stop visiting */
		BREAK
	}

	VisitingState visit(Element e);
}
