/*
 * Names the three ways an import may change a collection, each constant carrying the lowercase
 * text that stands for it.
 */
package cz.talretro.exportimport;

/**
 * Determine allowed collection operation
 */
public enum CollectionImportMode {
	/**
	 * Add to collection.
	 */
	ADD("add"),
	/**
	 * Replace collection.
	 */
	REPLACE("replace"),
	/**
	 * Remove from collection.
	 */
	REMOVE("remove");

	public final static String PARAMETER_NAME = "mode";

	private final String name;

	CollectionImportMode(
			String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Matches the text case-sensitively against each constant's stored name, so "Add" or a null
	 * argument returns null rather than throwing.
	 */
	public static CollectionImportMode getEnum(String name) {
		for (CollectionImportMode value : CollectionImportMode.values()) {
			if (value.name.equals(name)) {
				return value;
			}
		}
		return null;
	}
}
