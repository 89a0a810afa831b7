/*
 * Exposes a readable and writable uuid string, with UUID naming that property.
 */
package cz.talretro.vo;

public interface WSUuidable
{

	String UUID = "uuid";

	String getUuid();
	void setUuid(String uuid);
}
