/*
 * Callback contract that ResitelRekurze drives. vsechnyRadky gives the start rows, naCemZavisi
 * gives each row's dependencies, prictiCastky adds a finished dependency into the array, and
 * radekHotov receives the accumulated array.
 */
package cz.talretro.service.uses.impl.sestava;

import java.util.Collection;
import java.util.Set;

public interface Zavislosti<T> {

	public Set<Zavislosti.Zavislost<T>> naCemZavisi(T radek);
	
	public Collection<T> vsechnyRadky();
	
	public void prictiCastky(double[] castky, T radek, Object dalsiInfo);
	
	public void radekHotov(double[] castky, T radek);
	
	public static class Zavislost<T>{
	    
	    T zavislost;
	    Object dalsiInfo;
	    
	    public Zavislost(T zavislost, Object dalsiInfo){
	        this.zavislost = zavislost;
	        this.dalsiInfo = dalsiInfo;
	    }
	}
	
}
