/*
 * Exposes a readable and writable tmpId string, plus the hyphenated TEMPORARY_ID key.
 */
package cz.talretro.vo;

public interface WSTmpIdable {

	String TEMPORARY_ID = "temporary-id";

	String getTmpId();
	void   setTmpId(String tmpId);
}
