/*
 * Maintains a tree of Kusovnik nodes tied to one Cenik item and checks and reshapes it through the
 * generic UzelHelper. The Cenik must be set with setCenik before calling createNewInstance,
 * getRootUzel, getRebuildSubtreeRoots or the price sums, because these compare node Cenik ids with
 * it. Nodes are grouped by the id of their otec Cenik. A group's top node is a node whose Cenik
 * equals its otec Cenik, and getOrCreateGroupParent persists one when none is loaded. isValidNode
 * rejects duplicates and cycles and shows an error dialog for each rejection. sumPurchasePrices
 * and sumSalePrices roll up the direct children of the root into the Cenik and then run
 * postValidate.
 */
package cz.talretro.uiswing.util;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.KusovnikBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.UzelHelper;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Kusovnik;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Zaobaluje správu kusovníku cen jako uzl.
 * 
 */
public class GenKusovnikUzelHelper extends  UzelHelper<Kusovnik> {
	private static final Logger LOG = LoggerFactory.getLogger(GenKusovnikUzelHelper.class);

	//zde se ukládá položka ceníku pro kterou je kusovník cen
	private Cenik cenik;
	/**
	 * Kept alongside the superclass copy so that the typed KusovnikBLImpl methods (create,
	 * canKusovnikHaveCenik, newVoInstance) can be called without casting.
	 */
	protected KusovnikBLImpl kusovnikBL;
	

    public GenKusovnikUzelHelper(KusovnikBLImpl kusovnikBL) {
    	super(kusovnikBL);
        this.kusovnikBL = kusovnikBL;
    }

    public KusovnikBLImpl getKusovnikBL() {
        return kusovnikBL;
    }

    public void setCenik(Cenik cenik) {
    	this.cenik = cenik;
    }
    
	@Override
	public List<Kusovnik> getUzlyByOtec(Kusovnik uzel) {
		// A null node gets the superclass result unchanged, because the extension below needs the
		// node's Cenik.
		if (uzel == null)
			return super.getUzlyByOtec(uzel);
		List<Kusovnik> uzly = super.getUzlyByOtec(uzel);
		//pridame i uzly, jejichz otec patri ke stejne polozce ceniku
		for (Kusovnik kus : this.getUzly()) {
			if (kus.getOtec() != null && kus.getOtec().getCenik().getId() == uzel.getCenik().getId() && !uzly.contains(kus)) {
				uzly.add(kus);
			}
		}
		return uzly;
	}

	@Override
    public boolean isSameGroup(Kusovnik uz, Kusovnik pattern) {
        // Two nodes belong to the same group when their otec Cenik ids match. Both nodes and both
        // otec Ceniks must be non-null.
        return pattern.getOtecCenik().getId() == uz.getOtecCenik().getId();
    }

    @Override
    public void setSameGroup(Kusovnik uz, Kusovnik pattern) {
        // A null pattern leaves uz unchanged.
        if (pattern != null)
            uz.setOtecCenik(pattern.getOtecCenik());
    }

    @Override
    public Kusovnik getOrCreateGroupParent(Kusovnik parent) throws WSDaoException {
        if (parent == null)
            return null;
        // Looks for an existing group top: a node whose otec Cenik id equals its own Cenik id and
        // whose Cenik is the parent's. For example, with parent Cenik 7, a loaded node with Cenik
        // 7 and otec Cenik 7 is returned.
        for (Kusovnik kus : this.getUzly()) {
            if (kus.getOtecCenik().getId() == kus.getCenik().getId() && parent.getCenik().getId() == kus.getCenik().getId())
                return kus;
        }

		// With no template, createNewInstanceInternal sets both Cenik and otec Cenik to parent's
		// Cenik, which is exactly the condition the search above matches. The node is then
		// persisted at path "1/", level 1, order 1, with the parent's quantity, and added to the
		// loaded list so a later call finds it instead of creating another.
		Kusovnik subroot = this.createNewInstanceInternal(null,
				parent.getCenik());
        subroot.setCesta("1/");
        subroot.setHladina(1);
        subroot.setOtec(null);
        subroot.setPoradi(1);
        subroot.setMnoz(parent.getMnoz());
        kusovnikBL.create(subroot);
        this.getUzly().add(subroot);
        return subroot;
    }

    public Kusovnik createNewInstance(Kusovnik vzor) {
    	return this.createNewInstanceInternal(vzor, this.cenik);
    }
    
	/**
	 * Without a template, the node gets the given Cenik as both Cenik and otec Cenik. With a
	 * template, only the template's otec Cenik is copied and the Cenik is left for the caller.
	 * Quantity always starts at 1.0.
	 */
	private Kusovnik createNewInstanceInternal(Kusovnik vzor, Cenik cenik) {
		Kusovnik kusovnik = kusovnikBL.newVoInstance();
		if (vzor == null) {
			kusovnik.setCenik(cenik);
			kusovnik.setOtecCenik(cenik);
		} else
			kusovnik.setOtecCenik(vzor.getOtecCenik());
		kusovnik.setMnoz(1.0);
		return kusovnik;
	}

    /**
     * Selects nodes with uzel's Cenik that either are not group tops (Cenik differs from otec
     * Cenik) or belong to the Cenik set through setCenik.
     */
    public List<Kusovnik> getRebuildSubtreeRoots(Kusovnik uzel) {
        List<Kusovnik> result = new ArrayList<Kusovnik>();
        for (Kusovnik kus : this.getUzly()) {
            if (kus.getCenik().getId() == uzel.getCenik().getId() && (kus.getCenik().getId() != kus.getOtecCenik().getId() || kus.getCenik().getId() == this.cenik.getId()))
                result.add(kus);
        }
        return result;
    }

    public boolean isValidNode(Kusovnik uzel, Kusovnik parent) {
        if (parent == null)
            return super.isValidNode(uzel, parent);
        
        // Siblings are the nodes one level below parent under parent's path. A sibling with the
        // same Cenik but a different id is a duplicate, so the node can be compared against its
        // own stored copy without being rejected.
        List<Kusovnik> neighbours = this.getChildUzlyByCesta(parent.getCesta(), Integer.valueOf(parent.getHladina()+1), parent);
        for (Kusovnik kus : neighbours) {
            if (kus.getCenik().getId() == uzel.getCenik().getId() && kus.getId() != uzel.getId()) {
                String errMsg = WSConfig.getMessageTitle("kusovnikSeJizVHladineVyskytuje",
                                                         "Pro položku ceníku %p se již na dané hladině položka kusovníku vyskytuje.",
                                                         new Object[] {uzel.getCenik().getKod()});
                WSHlaseni.showError(errMsg);
                
                return false;
            }
        }
        // Walks up the otec chain from parent. Reaching uzel's Cenik would make the item part of
        // itself.
        Kusovnik pom = parent;
        while (pom != null) {
            if (pom.getCenik().getId() == uzel.getCenik().getId()) {
                String errMsg = WSConfig.getMessageTitle("kusovnikNelzeBytSoucastiSebeSama",
                                                         "K výrobě položky ceníku %p nelze potřebovat stejnou položku ceníku.",
                                                         new Object[] {uzel.getCenik().getKod()});
                WSHlaseni.showError(errMsg);
                
                return false;
            }
            pom = pom.getOtec();
        }
        try {
            // The business layer runs a further check for the parent and Cenik, which can reject
            // what the local ancestor walk lets through.
            if (! this.getKusovnikBL().canKusovnikHaveCenik(parent, uzel.getCenik())) {
                String errMsg = WSConfig.getMessageTitle("kusovnikNelzeBytSoucastiSebeSama",
                                                         "K výrobě položky ceníku %p nelze potřebovat stejnou položku ceníku.",
                                                         new Object[] {uzel.getCenik().getKod()});
                WSHlaseni.showError(errMsg);
                
                return false;
            }
        }
        catch (WSDaoLocalizedException exc) {
            LOG.error("Could not check if kusovnik have cenik. Returning false.", exc);
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            return false;
        }
        return super.isValidNode(uzel, parent);
    }

    @Override
    public Kusovnik getRootUzel() {
        // Returns the first loaded node with no otec and the edited Cenik, or null when none is
        // loaded.
        for (Kusovnik kus : this.getUzly()) {
            if (kus.getOtec() == null && kus.getCenik().getId() == this.cenik.getId())
                return kus;
        }
        return null;
    }

    protected List<Kusovnik> rebuildSubUzelPath(Kusovnik kus) {
        // Only refreshes order and position under the otec, and reports that no other nodes need
        // their path rebuilt.
        refreshByOtecAndPoradi(kus);
        return Collections.emptyList();
    }

    public void sumPurchasePrices(WSValueObjectBL<Cenik> cenikBL) {
        double newNakupCena = 0;
        Kusovnik root = this.getRootUzel();
        // A zero unit count on the root Cenik skips the sum, so the purchase price becomes 0.
        if (root.getCenik().getCenJednotka() != 0) { //! osetreni, kdyz v tabulce polozek cenniku je 0
            // Direct children of the root are the level-2 nodes under "1/" whose otec is the root.
            List<Kusovnik> childs = this.getChildUzlyByCesta("1/", Integer.valueOf(2));
            for (Kusovnik child : childs) {
                if (root.equals(child.getOtec())) {
                    Cenik chCenik = child.getCenik();
                    // Each child adds price × quantity ÷ its unit count, for example 10 × 2 ÷ 1 =
                    // 20 and 6 × 1 ÷ 2 = 3, giving 23.
                    newNakupCena += chCenik.getCenJednotka() == 0 ? 0.0 : chCenik.getNakupCena() * child.getMnoz() / chCenik.getCenJednotka(); //! osetreni, kdyz v tabulce cenniku je 0
                }
            }
            // Divides by the root quantity expressed in units. With root quantity 4 and unit count
            // 2 the divisor is 2, so 23 becomes 11.5 before rounding.
            newNakupCena = newNakupCena / (root.getMnoz() / root.getCenik().getCenJednotka()); //prevod na jednotku
            newNakupCena = MathBL.round(newNakupCena, "nakupCena", cenikBL);
        }
        WSPropertyState newNakupCenaPs = WSPropertyState.createPropertyState("nakupCena", newNakupCena);
        // The old value is captured before the setter runs, so postValidate receives both the
        // previous and the new purchase price.
        WSPropertyState oldNakupCenaPs = WSPropertyState.createPropertyState("nakupCena", cenik.getNakupCena());
        cenik.setNakupCena(newNakupCena);
        cenikBL.postValidate("nakupCena", oldNakupCenaPs, newNakupCenaPs, cenik);
    }

    public void sumSalePrices(WSValueObjectBL<Cenik> cenikBL) {
        double newCenaZakl = 0;
        Kusovnik root = this.getRootUzel();
        // Same roll-up as sumPurchasePrices, applied to the base sale price. For example, children
        // with 10 × 2 ÷ 1 and 6 × 1 ÷ 2, under root quantity 4 and unit count 2, give 23 ÷ 2 =
        // 11.5.
        if (root.getCenik().getCenJednotka() != 0) { //! osetreni, kdyz v tabulce polozek cenniku je 0
            List<Kusovnik> childs = this.getChildUzlyByCesta("1/", Integer.valueOf(2));
            for (Kusovnik child : childs) {
                if (root.equals(child.getOtec())) {
                    Cenik chCenik = child.getCenik();
                    newCenaZakl += chCenik.getCenJednotka() == 0 ? 0.0 : chCenik.getCenaZakl() * child.getMnoz() / chCenik.getCenJednotka(); //! osetreni, kdyz v tabulce cenniku je 0
                }
            }

            newCenaZakl = newCenaZakl / (root.getMnoz() / root.getCenik().getCenJednotka()); //prevod na jednotku
            newCenaZakl = MathBL.round(newCenaZakl, "cenaZakl", cenikBL);
        }
        WSPropertyState newCenaZaklPs = WSPropertyState.createPropertyState("cenaZakl", newCenaZakl);
        // The old value is taken before the setter runs, so postValidate sees the change.
        WSPropertyState oldCenaZaklPs = WSPropertyState.createPropertyState("cenaZakl", cenik.getCenaZakl());
        cenik.setCenaZakl(newCenaZakl);
        cenikBL.postValidate("cenaZakl", oldCenaZaklPs, newCenaZaklPs, cenik);
    }
}
