package cz.talretro.uiswing.form.util;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DokladEBValidation {

    private static final Logger LOG = LoggerFactory.getLogger(DokladEBValidation.class);

    /**
     * Kontrola, zda sazby DPH polozek dokladu odpovidaji sazbam platnym ve state DPH dokladu
     * k datu sazby DPH (pripadne k datu vystaveni).
     *
     * @param d doklad
     * @param sazbaDphBL BL sazeb DPH
     * @return true -> ok, false -> nektera polozka ma sazbu, ktera ve state neplati
     */
    public boolean zkontrolujSazbyDphDokladuAPolozek(Doklad d, SazbaDphBLImpl sazbaDphBL) {
        LOG.debug("zkontrolujSazbyDphDokladuAPolozek(d={}, sazbaDphBL={})", d, sazbaDphBL);
        
        // With no VAT country on the document there is nothing to compare against, so the check
        // passes.
        final Stat stat = d.getStatDph();
        if (stat == null) {
            return true;
        }
        Set<PolDokl> polozky = d.getPolozkyDokladu();

        // An empty item set also passes.
        if (polozky.isEmpty()) {
            return true;
        }
        Set<Double> hodnotySazebStatu = new HashSet<Double>();
        try {
            // Rates are looked up as of the VAT rate date, or as of the issue date when that date
            // is null.
            Calendar datSazbyDph = WSUtils.defaultIfNull(d.getDatSazbyDph(), d.getDatVyst());
            List<SazbaDph> sazbyStatu = sazbaDphBL.findAllSazbyDph(datSazbyDph, null, stat, true);
            for(SazbaDph s : sazbyStatu) {
                hodnotySazebStatu.add(s.getSzbDph());
            }
        } catch (WSDaoException ex) {
            // A lookup failure is only logged, so the set stays empty and the check below passes.
            LOG.error(ex.getMessage(), ex);
        }
        // If no rate values are known for the state on that date, no item can be rejected.
        if (hodnotySazebStatu.isEmpty()) {
            return true;
        }

        for (PolDokl p : polozky) {
            // The item rate is boxed and compared by exact value, so 21.0 matches only a state
            // rate of exactly 21.0.
            double hodnotaSazbyPolozky = p.getSzbDph();
            if (!hodnotySazebStatu.contains(hodnotaSazbyPolozky)) {
                return false;
            }
        }

        return true;
    }
}
