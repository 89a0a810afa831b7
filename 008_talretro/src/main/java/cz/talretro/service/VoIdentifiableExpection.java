package cz.talretro.service;

/**
 * Exception, ktera je instanciovana odkazuje se busines objekt.
 */
public interface VoIdentifiableExpection {

	/**
	 * 
	 * @return nazev enity - obvykle jeji TABLE_NAME. null pokud neni znamo
	 */
	String getEntityName();

	/**
	 * 
	 * @return id entity - null pokud neni znamo
	 */
	Object getIdentifier();

}
