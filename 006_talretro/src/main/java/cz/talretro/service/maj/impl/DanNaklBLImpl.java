/*
 * Business logic for tax-cost records tied to a leasing. It generates one record from a leasing's
 * accounts and cost centre, and books every unbooked record issued in a date range by setting
 * datUcto to the issue date. In accounting projects it requires both accounts during validation.
 * It also rejects issue dates before the current accounting period. Cost centre and contract
 * fields are restricted when the project's license does not support them.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSGenOdpisyUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.maj.DanNakl;
import cz.talretro.vo.maj.Leasing;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logika pro danove naklady.
 */
public class DanNaklBLImpl extends UctoBLImpl<DanNakl> {
    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(DanNaklBLImpl.class);

    private static final Class<DanNakl> VO_CLAZZ = DanNakl.class;

    /**
     * Konstruktor
     *
     * @param sessionManager Session dao layer
     */
    public DanNaklBLImpl(final WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        // A property is added to the restricted set only when the project lacks that feature. For
        // example, a project without cost-centre support restricts stredisko but may keep zakazka.
        final Set<String> set = super.createDefaultLicenseRestrictedProperties();

        if (!getUctoProject().isStrediskoSupported()) {
            set.add("stredisko");
        }
        if (!getUctoProject().isZakazkaSupported()) {
            set.add("zakazka");
        }
        return set;
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        final Set<String> vp = super.createDefaultVisibleProperties();
        // Outside accounting projects both account columns are hidden, unless the XML
        // column-saving test flag is set.
        if (!WSUIUtil.testColumnsSaveToXml && !getProject().isUcto()) {
            vp.remove("zklMdUcet");
            vp.remove("zklDalUcet");
        }
        return vp;
    }

    /**
     * Vygeneruje jeden danovy naklad pro zadany leasing a prida ho k leasingu.
     *
     * @param vo
     *          leasing pro ktery se generuje
     * @param datVyst
     *          datum vystaveni
     * @param sumZakl
     *          suma zakladu
     * @throws WSDaoLocalizedException
     *           pri chybe DB
     */
    public void generujJedenDanNakl(Leasing vo, Calendar datVyst, Double sumZakl) throws WSDaoLocalizedException {
        DanNakl danNakl = new DanNakl();

        // Defaults are applied first, so the explicit setters below override any default values.
        initNewVoDefaults(danNakl);

        // A clone is stored so that later changes to the caller's Calendar do not alter the
        // record.
        danNakl.setDatVyst((Calendar) datVyst.clone());
        danNakl.setKod(WSCalendarUtil.getKodFromCalendar(datVyst));
        danNakl.setDatUcto(WSGenOdpisyUtil.getDatUcto(getProject(), datVyst));
        danNakl.setLeasing(vo);
        danNakl.setPoznam("");
        danNakl.setStredisko(vo.getStredisko());
        danNakl.setSumZkl(sumZakl);
        // The record has no foreign-currency base. Only the domestic base sumZakl is filled.
        danNakl.setSumZklMen(0.00);
        danNakl.setUcetni(true);
        danNakl.setZakazka(vo.getZakazka());
        // The debit account comes from the leasing's naklUcet and the credit account from its
        // casUcet.
        danNakl.setZklMdUcet(vo.getNaklUcet());
        danNakl.setZklDalUcet(vo.getCasUcet());

        // The new record is attached only through the leasing's collection.
        vo.getDanNaklad().add(danNakl);
    }

    /**
     * Zauctuje nezauctovane danove naklady vystavene v danem obdobi.
     *
     * @param platiOd
     *          od data
     * @param platiDo
     *          do data
     * @return leasingy zauctovanych danovych nakladu
     * @throws WSDaoException
     *           pri chybe DB
     */
    public Set<Leasing> zauctujDanNakl(Calendar platiOd, Calendar platiDo) throws WSDaoException {
        // Selects records with datVyst in the inclusive range from platiOd to platiDo and no
        // datUcto yet. Records already booked are not picked up again.
        final WSFilters.WSFilter cond = WSFilters.and(new WSFilters.WSFilter[] {WSFilters.ge("datVyst", platiOd),
                WSFilters.le("datVyst", platiDo), WSFilters.isNull("datUcto")});
        final List<DanNakl> danNaklady = readTO(cond);
        final Set<Leasing> leasingy = new HashSet<Leasing>();
        for (DanNakl danNakl : danNaklady) {
            // Booking date equals issue date, and the change is made on the loaded objects.
            danNakl.setDatUcto(danNakl.getDatVyst());
            // The HashSet returns each leasing once, even when several of its records are booked.
            // This relies on Leasing's equals and hashCode.
            leasingy.add(danNakl.getLeasing());
        }
        return leasingy;
    }

    @Override
    public boolean isVoDeletable(DanNakl vo) {
        // A record is deletable only if the superclass allows it and the form permits deletion.
        return super.isVoDeletable(vo) && getFormInfo().isDeleteable();
    }

    @Override
    public void validate(DanNakl danNakl) throws WSValidationException, WSDaoException {
        super.validate(danNakl);

        validateUcty(danNakl);
    }

    private void validateUcty(DanNakl danNakl) throws WSValidationException {
        // The accounts are checked in order, and the first missing one throws. If zklMdUcet is
        // missing, zklDalUcet is neither checked nor reported. In non-accounting projects both are
        // reported OK.
        String propName = "zklMdUcet";
        if (getProject().isUcto() && (danNakl.getZklMdUcet() == null)) {
            final String message = getMessage("validace.notNull", "Pole '%p' musí být vyplněno.", new Object[] {getPropertyTitle(propName)});
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, message);
            throw new WSValidationException(propName, message);
        }
        fireOkValidationResult(propName);

        propName = "zklDalUcet";
        if (getProject().isUcto() && (danNakl.getZklDalUcet() == null)) {
            final String message = getMessage("validace.notNull", "Pole '%p' musí být vyplněno.", new Object[] {getPropertyTitle(propName)});
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, message);
            throw new WSValidationException(propName, message);
        }
        fireOkValidationResult(propName);
    }

    public void postValDatVyst(final DanNakl danNakl, final WSPropertyState oldPropertyState, final WSPropertyState newPropertyState) throws WSValidationException {
        final String propName = "datVyst";

        // Any datVyst before the start of the project's current accounting period is rejected
        // before kod is touched.
        if (danNakl.getDatVyst().before(getProject().getUcetniObdobiPlatiOd())) {
            final String errMsg = getMessage("majetekDatVystNelzeDoMinulosti", "Datum vystavení musí být v aktuálním účetním období nebo mladší.");
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }
        // kod is recomputed from the accepted date, the same way generujJedenDanNakl derives it.
        danNakl.setKod(WSCalendarUtil.getKodFromCalendar(danNakl.getDatVyst()));
        fireOkPostValidationResult(propName);
    }
}
