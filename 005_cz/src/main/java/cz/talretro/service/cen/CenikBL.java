/*
 * Interface for the price-list business logic over Cenik value objects. It adds calls that
 * recompute an item's percentages and prices, plus yes/no checks on Poplatek status, including
 * whether a stock-type change clears them.
 */
package cz.talretro.service.cen;

import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.CenikAbstract;

/**
 *  Logika pro modul Ceniky.
 *  
 */
public interface CenikBL<T extends Cenik> extends WSValueObjectBL<T> {

	void refreshAllProcSkut(Cenik cenik);
	void refreshTmpPC(Cenik cenik);	
	void spoctiCeny(Cenik cenik);
	
	boolean isCenikPoplatek(CenikAbstract cenik);
	boolean isTypZasobyPoplatek(String typZasobyK);
	boolean isClearPoplatky(Cenik cenik, String oldTypZasobyK, String newTypZasobyK);
	
}
