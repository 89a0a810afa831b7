/*
 * Switches price-list form fields between enabled, editable and visible, based on the project's
 * licence features and on flags of the record itself. initDefaults sets the starting state once,
 * and each propertyChange handler recomputes only the fields that depend on one property. Several
 * handlers touch the same fields: typVypCenyK, typVypCeny25K and limMnoz2 to limMnoz5 are set both
 * by propertyChangeIndividCena and by the typCenyVychozi handlers. The handler that runs last
 * decides their state.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.cen.CenikAbstract;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CenikAbstractAccessor<T extends CenikAbstract> extends
        UctoAccessor<T> {

    private static final Logger LOG = LoggerFactory.getLogger(CenikAbstractAccessor.class);
	
	public CenikAbstractAccessor(WSValueObjectBL<T> cenikBL) {
		super(cenikBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
		
		// minimální marže jen pokud ji projekt podporuje
        boolean cenikEnabled = WSUIUtil.testPreviewAll || getUctoProject().isMinimalniMarzeSupported();
        setEnabled(cenikEnabled,"minMarzeCenik");
        // sada neni editovatelna
        setEditable(false, "sada");

    }
	
    // Cenikabstract.minMarzeCenik

	public void propertyChangeMinMarzeCenik(T cenik) {
        // This is the same licence gate as in initDefaults, AND-ed with the record's own
        // minMarzeCenik flag. Both must be true before the margin value and its check type can be
        // edited.
        boolean enabled = (WSUIUtil.testPreviewAll || getUctoProject().isMinimalniMarzeSupported());
        enabled &= cenik.isMinMarzeCenik();
        setEnabled(enabled, new String[]{"minMarze", "typVypoctuHlidatMinK"});
	}

    // Cenikabstract.evidVyrCis

    public void propertyChangeEvidVyrCis(T cenik) {
        setEnabled(cenik.isEvidVyrCis(), "unikVyrCis");
    }

    // Cenikabstract.evidExpir

    public void propertyChangeEvidExpir(T cenik) {
        setEnabled(cenik.isEvidExpir(), "dnyTrvanPoExpir");
    }


    // Cenikabstract.inEvid

    public void propertyChangeInEvid(T cenik) {
        // This uses editability, not enabled state, so the intrastat fields stay shown but
        // read-only while inEvid is false.
        setEditable(cenik.isInEvid(), new String[]{
                "inKodSled", "inKoefMj",
                "inKoefStat",
                "nomen", "stat"});
    }

    public void propertyChangeIndividCena(T cenik) {
        // With individCena false, every individual-pricing field is disabled, including the
        // quantity tiers and base percentage.
        setEnabled(cenik.isIndividCena(), new String[]{
                // Cenikabstract.limMnoz2 a dal
                "limMnoz2", "limMnoz3",
                "limMnoz4", "limMnoz5",
                // Cenikabstract.zaokrJakK a dal
                "zaokrJakK", "zaokrNaK",
                // Cenikabstract.type*
                "typCenyVychoziK", "typCenyVychozi25K",
                "typVypCenyK", "typVypCeny25K",
                // Cenikabstract.procZakl
                "procZakl"});
    }

    
    // Cenikabstract.skladKarty

    public void propertyChangeSkladKarty(T cenik) {
    	// The cast requires that the BL given to the constructor is a CenikBLImpl. Whether
    	// skladove may change is decided there from the whole record, not from skladKarty alone.
    	CenikBLImpl voBL = (CenikBLImpl)this.getVoBL();
    	boolean skladoveEnabled = voBL.isPropertySkladoveChangePossible(cenik); 
        setEnabled(skladoveEnabled, "skladove");
    }

    // Cenikabstract.skladove

    public void propertyChangeSkladove(T cenik) {
    	setEnabled(cenik.isSkladove(), "skladKarty");
    }

	public void propertyChangeTypCenyVychoziK(T cenik) {
		String cenaVychoziK = cenik.getTypCenyVychoziK();
		// The calculation type is enabled only for the purchase-price or base-price source, and
		// only with individual pricing. For example, any other source, or individCena false,
		// disables typVypCenyK.
		boolean enabled=("typCenyVychozi.nakCena".equals(cenaVychoziK)
				|| "typCenyVychozi.zaklCena".equals(cenaVychoziK));
		enabled &= cenik.isIndividCena();
		setEnabled(enabled, "typVypCenyK");
	}

	public void propertyChangeTypCenyVychozi25K(T cenik) {
		String cenaVychoziK = cenik.getTypCenyVychozi25K();
		boolean enabled=("typCenyVychozi.nakCena".equals(cenaVychoziK)
				|| "typCenyVychozi.zaklCena".equals(cenaVychoziK));
		enabled &= cenik.isIndividCena();
		setEnabled(enabled, "typVypCeny25K");
        // The quantity limits follow the same flag as typVypCeny25K, so a source other than the
        // two listed also locks all four tiers.
        setEnabled(enabled, new String[]{"limMnoz2",
                "limMnoz3", "limMnoz4",
                "limMnoz5"});
    }

    // procento a cena 2 .. 5 se zpristupni podle limitu mnozstvi 2 .. 5

    // Cenikabstract.limMnoz2

    public void propertyChangeLimMnoz2(T cenik, WSPropertyState oldPropState, WSPropertyState newPropState) {
        // A limit of 0 means the tier is unused. Example: limMnoz2 = 10 with individCena true
        // enables procento2 and cena2, and 0 disables them. The value is read from newPropState.
        boolean enabled = cenik.isIndividCena() && newPropState.doubleValue() != 0;
        setEnabled(enabled, new String[]{"procento2", "cena2"});
    }

    public void propertyChangeLimMnoz3(T cenik, WSPropertyState oldPropState, WSPropertyState newPropState) {
        boolean enabled = cenik.isIndividCena() && newPropState.doubleValue() != 0;
        setEnabled(enabled, new String[]{"procento3", "cena3"});
    }

    public void propertyChangeLimMnoz4(T cenik, WSPropertyState oldPropState, WSPropertyState newPropState) {
        boolean enabled = cenik.isIndividCena() && newPropState.doubleValue() != 0;
        setEnabled(enabled, new String[]{"procento4", "cena4"});
    }

    public void propertyChangeLimMnoz5(T cenik, WSPropertyState oldPropState, WSPropertyState newPropState) {
        boolean enabled = cenik.isIndividCena() && newPropState.doubleValue() != 0;
        setEnabled(enabled, new String[]{"procento5", "cena5"});
    }
}
