package cz.talretro.vo;

import java.util.Date;

/**
 * Object that the WebDAV view of the server lists (companies, evidences).
 */
public interface WebDavObj {

	String getKod();

	String getNazev();

	Date getLastUpdate();
}
