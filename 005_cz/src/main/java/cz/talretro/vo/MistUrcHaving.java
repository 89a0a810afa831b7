/*
 * Read-only contract for objects exposing a MistUrc reference.
 */
package cz.talretro.vo;

import cz.talretro.vo.adr.MistUrc;

public interface MistUrcHaving {

	public MistUrc getMistUrc();
}
