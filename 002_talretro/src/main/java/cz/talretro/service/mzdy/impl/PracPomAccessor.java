package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.mzdy.PracPom;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Accessor k {@link cz.talretro.vo.mzdy.PracPom pracovnímu poměru}. Definuje výchozí editovatelnost properties a řídí
 * viditelnost a editovatelnost závislých polí.
 */
public class PracPomAccessor extends UctoAccessor<PracPom> {

    /** Logger */
    private static final Logger LOG = LoggerFactory.getLogger(PracPomAccessor.class);

    /**
     * Explicitni konstruktor.
     *
     * @param pracPomUctoBL instance pracPomUctoBL
     */
    public PracPomAccessor(UctoBLImpl<PracPom> pracPomUctoBL) {
        super(pracPomUctoBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();

        // kod, nazev and pracPomHlav are read-only by default.
        setEditable(false, "kod", "nazev", "pracPomHlav");
    }

    /**
     * Po změně data začátku pracovního poměru je nutné obnovit viditelnost volitelných properties a editovatelnost závislých properties.
     *
     * @param vo value object (pracovní poměr)
     */
    public void propertyChangeZacatek(PracPom vo) {
        // Both zacatek and platiOd feed these rules, so either change triggers the same refresh.
        refreshVisibilityProminutiSpFirma(vo);
        refreshEditabilityPraceProbihaK(vo);
    }

    /**
     * Po změně data platí od je nutné obnovit viditelnost volitelných properties a editovatelnost závislých properties.
     *
     * @param vo value object (pracovní poměr)
     */
    public void propertyChangePlatiOd(PracPom vo) {
        refreshVisibilityProminutiSpFirma(vo);
        refreshEditabilityPraceProbihaK(vo);
    }

    /**
     * Nastaví viditelnost nepovinného atributu 'prominutiSPFirma' v závislosti na pracovním poměru.
     *
     * @param vo value object (pracovní poměr)
     */
    private void refreshVisibilityProminutiSpFirma(PracPom vo) {
        final boolean visible = PracPomBLImpl.isProminutiSPFirmaEnabled(vo);
        setVisible(visible, "prominutiSPFirma");
    }

    /**
     * Nastaví editovatelnost nepovinného atributu 'praceProbihaK' v závislosti na nastavení 'mzdChranTrhPrace' platném
     * k datu platí od, případně k datu začátku pracovního poměru.
     *
     * @param vo value object (pracovní poměr)
     */
    private void refreshEditabilityPraceProbihaK(PracPom vo) {
        // Settings are read at platiOd, or at zacatek when platiOd is empty. With neither date the
        // field stays non-editable. The checked DAO exception is rethrown unchecked because this
        // method declares none.
        boolean bEditable = false;
        final Calendar datum;
        if (vo.getPlatiOd() != null) {
            datum = vo.getPlatiOd();
        } else {
            datum = vo.getZacatek();
        }
        if (datum != null) {
            try {
                bEditable = getUctoProject().getNastaveni(datum).isMzdChranTrhPrace();
            } catch (WSDaoLocalizedException e) {
                throw new RuntimeException(e);
            }
        }
        setEditable(bEditable, "praceProbihaK");
    }

    public void propertyChangeTypPracPom(PracPom pracPom) {
        // The code is null when no type is chosen, and the PracPomBLImpl checks receive it as is.
        final String kodTypPracPom = WSUtils.getKodOrNull(pracPom.getTypPracPom());

        setEnabled(PracPomBLImpl.isSlevaSPFirmaEnabled(kodTypPracPom), "slevaSPFirma");
        setEnabled(PracPomBLImpl.isMalyRozsahEnabled(kodTypPracPom), "malyRozsah");
        setEnabled(PracPomBLImpl.isDppOvocnarstviEnabled(kodTypPracPom), "dppOvocnarstvi");
    }
    
    public void propertyChangePracRozvrhK(PracPom pracPom) {
        // Only the regular schedule unlocks the fixed daily and per-weekday hours.
        final boolean bEditable = "pracRozvrh.pravidelny".equals(pracPom.getPracRozvrhK());
        setEditable(bEditable, "uvazDnuTydne", "uvazHodDenne", "zacPracDoby", "uvazPo", "uvazUt", "uvazSt", "uvazCt", "uvazPa", "uvazSo", "uvazNe");

    }

    /**
     * Řídí dostupnost polí odstupného
     *
     * @param pracPom pracovní poměr
     */
    public void propertyChangeNarokOdstupne(PracPom pracPom) {
        final boolean bEditable = pracPom.isNarokOdstupne();
        setEnabled(bEditable, "odstupneNasobek", "odstupnePlnaVyse");
    }

    public void propertyChangeSlevaSPFirma(PracPom pracPom) {
    	final boolean bEnabled = pracPom.isSlevaSPFirma();
    	setEnabled(bEnabled, "duvodSlevaSPFirmaK", "slevaSpFirmaOd", "slevaSpFirmaDo");
    }
    
    public void propertyChangePrispevekApz(PracPom pracPom) {
    	final boolean bEnabled = pracPom.isPrispevekApz();
    	setEnabled(bEnabled, "nastrojApzK");
    	// The instrument is cleared when the contribution is switched off, so no stale value stays
    	// saved.
    	if (!bEnabled) {
    		pracPom.setNastrojApzK(null);
    	}
    }
    
   
    public void propertyChangePraceProbihaK(PracPom pracPom) {
        refreshEditabilityPraceProbihaK(pracPom);

    }
    
    public void propertyChangeZamNenastoupil(PracPom pracPom) {
    	// When the employee never started, konecPomeru and aktivniDo are locked.
    	setEnabled(!pracPom.isZamNenastoupil(), "konecPomeru", "aktivniDo");
    }
}
