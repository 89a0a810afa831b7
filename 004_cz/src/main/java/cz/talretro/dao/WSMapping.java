package cz.talretro.dao;

/**
 * Převod z hibernate (propertyName,className) na databázové sloupečky (columnName, tableName).
 */
public interface WSMapping {
	/**
	 * Definuje kód primárního klíče.
	 */
	public static final String PK_CODE = "pk";
	/**
	 * Definuje kód přiřazený jménu entity.
	 */
	public static final String ENTITY_CODE = "entity";

	/**
	 * Vrací odpovídající sloupeček na základě jména property.
	 *
	 * @param clazzName       Jméno pojmu T_ContactLabel atd.
	 * @param propertyName    Property zadaná bez class name (contactLabel).
	 */
	public String getMappedColumn(String clazzName, String propertyName);

	/**
	 * Vrací odpovídající sloupeček na základě třídy.
	 *
	 * @param clazzName       Třída pojmu.
	 * @param propertyName    Property zadaná bez class name (contactLabel).
	 */
	public String getMappedColumn(Class clazzName, String propertyName);

	/**
	 * Vrací jestli odpovídající vztah existuje ve struktuře databáze (sloupeček).
	 */
	public boolean existsColumn(String clazzName, String propertyName);
	/**
	 * Same as the String variant, but keyed by the entity class.
	 */
	public boolean existsColumn(Class clazzName, String propertyName);

	/**
	 * convertToColumn maps a property to its column; convertToProperty does the reverse, from
	 * column to property.
	 */
	public String convertToColumn(String clazzName, String propertyName);
	public String convertToColumn(Class clazzName, String propertyName);
	public String convertToProperty(String clazzName, String column);
	public String convertToProperty(Class clazzName, String column);

	/**
	 * Vraci nastaveni multi set kolekci. Jedna se o one-to-many nebo many-to-many.
	 *
	 * @param className
	 * @param property
	 */
	public WSHibernateSetInfo getMappedSet(String className, String property);
	/**
	 * Class-keyed variant of getMappedSet above.
	 */
	public WSHibernateSetInfo getMappedSet(Class className, String property);

	/**
	 * Vraci cilovou entitu na zaklade jmena property.
	 *
	 * @param className Jmeno tridy.
	 * @param property Jméno property entity.
	 */
	public String getAssociatedEntityName(String className, String property);
	public String getAssociatedEntityName(Class className, String property);
	/**
	 * Returns the associated entity as a Class instead of its entity name.
	 */
	public Class getAssociatedEntityClass(String className, String property);
	public Class getAssociatedEntityClass(Class className, String property);
}
