/*
 * Two public mutable boolean flags, vypocteno and pravePocitame, both starting false.
 */
package cz.talretro.service.uses.impl.sestava;

@SuppressWarnings("unused")
public class RadekRekurze {	
	public boolean vypocteno = false;
	public boolean pravePocitame = false;
}
