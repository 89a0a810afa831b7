package cz.talretro.util.xml;

import cz.talretro.vo.Dictionary;

import org.w3c.dom.Node;

/**
 * A DOM node whose element names are read through a dictionary (English names of the API given
 * as the Czech names the importers use). The dictionary can be changed for a subtree, e.g. for
 * the items of a record.
 */
public interface LocalizedNode {

	void setDictionary(Dictionary dictionary);

	Dictionary getDictionary();

	/**
	 * The wrapped DOM node.
	 */
	Node unwrap();
}
