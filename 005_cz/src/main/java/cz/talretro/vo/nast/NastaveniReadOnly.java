/*
 * Getter-only view of settings: the id, two boolean flags, Stat and TypOrganizace as objects and
 * as code strings, and a firm UUID, with no setters declared.
 */
package cz.talretro.vo.nast;

import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.uses.TypOrganizace;

public interface NastaveniReadOnly {

	// PROPERTIES : ************************************************************
	/**
	 * Vrátí identifikátor
	 */
	public int getId();

	public boolean isPodvojUcto();

	public Stat getStatLegislativa();

	public TypOrganizace getTypOrganizace();

	public String getStatLegislativyCode();

	public String getTypOrganizaceCode();

	public String getFirmaUUID();

	public boolean isPostMigrace();

}
