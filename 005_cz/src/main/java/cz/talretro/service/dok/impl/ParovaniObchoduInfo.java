/*
 * Holds the result of pairing trade documents in one of two modes, chosen by the constructor used.
 * Simple mode keeps one original document, its state and a map of document items keyed by
 * integers. Multiple mode keeps a set of original documents and maps each new item to the original
 * items linked to it. Fields of the other mode stay null, and the derived methods read the
 * multiple-mode map.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolObch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class ParovaniObchoduInfo {
	
	private static final Logger LOG = Logger.getLogger(ParovaniObchoduInfo.class);

	/**
	 * True after either of the first two constructors and false after the set-based one; callers
	 * check it before reading mode-specific getters.
	 */
	private boolean isSimpleParovani;

	private DoklObch puvodniDoklad;
	private String stavPuvDokladu;
	private Map<Integer, PolDokl> simpleVazbyPol;
    private String stavObjPuvPol;
    
    private Set<DoklObch> multipleVazbyDokl;
    
	/**
	 * The key is the new item and the value is the set of original items, which is the orientation
	 * getMultiplePolVazby depends on.
	 */
	private Map<PolObch, Set<PolObch>> multipleVazbyPol;
    
	
	public ParovaniObchoduInfo(DoklObch doklad, Map<Integer, PolDokl> vazbyPol, String stavPuvDokladu) {
		puvodniDoklad = doklad;
		simpleVazbyPol = vazbyPol;
		this.stavPuvDokladu = stavPuvDokladu;
		stavObjPuvPol = null;
		multipleVazbyDokl = null;
		multipleVazbyPol = null;
		isSimpleParovani = true;
	}

	
	public ParovaniObchoduInfo(DoklObch doklad, Map<Integer, PolDokl> vazbyPol, String stavPuvDokladu,
			String stavObjPuvPol) {
		puvodniDoklad = doklad;
		simpleVazbyPol = vazbyPol;
		this.stavPuvDokladu = stavPuvDokladu;
		this.stavObjPuvPol = stavObjPuvPol;
		multipleVazbyDokl = null;
		multipleVazbyPol = null;
		isSimpleParovani = true;
	}

	/**
	 * Multiple mode, so every simple-mode field is set to null.
	 */
	public ParovaniObchoduInfo(Set<DoklObch> doklady, Map<PolObch, Set<PolObch>> vazbyPol,
			String stavObjPuvPol) {
		multipleVazbyDokl = doklady;
		multipleVazbyPol = vazbyPol;
		this.stavObjPuvPol = stavObjPuvPol;
		puvodniDoklad = null;
		stavPuvDokladu = null;
		simpleVazbyPol = null;
		isSimpleParovani = false;
	}

	public Doklad getPuvodniDoklad() {
		return puvodniDoklad;
	}
	
	public String getStavPuvDokl() {
		return stavPuvDokladu;
	}
		
	public Map<Integer, PolDokl> getSimpleVazbyPolozek() {
		return simpleVazbyPol;
	}
	
	public String getStavObjPuvPol() {
		return stavObjPuvPol;
	}
	
	public Set<DoklObch> getMultipleVazbyDokl() {
		return multipleVazbyDokl;
	}
	
	public Map<PolObch, Set<PolObch>> getMultipleVazbyPol() {
		return multipleVazbyPol;
	}


	/**
	 * The single original document wins; otherwise the set supplies the module, and null comes
	 * back when neither holds a document.
	 */
	public String getPuvodniModul() {
		if (puvodniDoklad != null) {
			return puvodniDoklad.getModul();
		} else {
			if (multipleVazbyDokl != null && multipleVazbyDokl.size() > 0) {
				// module of the first document in the set
				for (Iterator<DoklObch> iterator = multipleVazbyDokl.iterator(); iterator.hasNext();) {
					DoklObch doklObch = iterator.next();
					return doklObch.getModul();					
				}			
			}
			return null;
		}
	}


	public boolean isSimpleParovani() {
		return isSimpleParovani;
	}


	/**
	 * A HashSet merges an original item that appears under several new items into one id; simple
	 * mode yields null.
	 */
	public Set<Integer> getMultiplePuvPolIds() {
		if (!isSimpleParovani) {
			Set<Integer> ids = new HashSet<Integer>();
			for (Set<PolObch> polo : multipleVazbyPol.values()) {
				for (PolObch pol : polo) {
					ids.add(pol.getId());
				}
			}
			return ids;
		} else {
			return null;
		}
	}


	/**
	 * Each pair is {original, new}, so new item A linked to originals B and C gives [B,A] and
	 * [C,A]; without a map the list is empty, not null.
	 */
	public List<PolObch[]> getMultiplePolVazby() {
		List<PolObch[]> vazbyPol = new ArrayList<PolObch[]>();
		if (multipleVazbyPol != null) {
			for (PolObch newPol : multipleVazbyPol.keySet()) {
				for (PolObch oldPol : multipleVazbyPol.get(newPol)) {
					vazbyPol.add(new PolObch[] {oldPol, newPol});
				}
			}
		}
		return vazbyPol;
	}

}
