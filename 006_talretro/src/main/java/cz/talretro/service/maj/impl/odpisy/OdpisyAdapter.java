package cz.talretro.service.maj.impl.odpisy;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.nast.UcetniObdobi;

import java.util.Calendar;
import java.util.SortedSet;

/**
 * Oddělení majetku a použitých algoritmů pro účetní a daňové odpisy.
 * <p/>
 * Tento adapter umožňuje oddělit operace a data mezi účetními a daňovými odpisy pro všechny třídy
 * v balíku ..odpisy.
 */
public interface OdpisyAdapter {

	/**
	 * Nastaví účetní období, které je pro majetek aktuální.
	 * @param actUcetniObdobi
	 */
	public abstract void setActUcetniObdobi(UcetniObdobi actUcetniObdobi);
	
	/**
	 * Vygeneruje jeden odpis. Rozliší mezi daňovým a účetním odpis, ale ostatní parametry použije jednotně.
	 * @param majetek majetek, pro který se generuje odpis
	 * @param datVyst datum odpisu
	 * @param poznam poznámka odpisu
	 * @param stariMaj stari majetku vmesicich
	 * @param sumZkl odepsaná suma
	 * @param zustPoOdp zůstatková cena po odpisu majetku
	 * @return vygenerovaný odpis
	 * @throws cz.talretro.dao.WSDaoLocalizedException
	 */
	public abstract Odpis generujJedenOdpis(Majetek majetek, Calendar datVyst, String poznam, int stariMaj, double sumZkl, double zustPoOdp, WSValueObjectBLImpl logikaBL) throws WSDaoLocalizedException;

	/**
	 * Najde všechny odpisy majetku
	 * @return nalezené odpisy seřazené vzestupně podle data vystavení
	 */
	public abstract SortedSet<Odpis> getOdpisy(Majetek majetek);

}
