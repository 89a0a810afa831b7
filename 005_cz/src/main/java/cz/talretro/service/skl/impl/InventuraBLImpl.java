/*
 * Business logic for inventory headers. It offers one related form, 7027, joined by the inventura
 * property. Through InventuraDao, run inside business tasks, it refreshes the card quantities
 * stored on inventory items, and any business failure is reported as WSDaoLocalizedException with
 * a localized message. It checks that the start date lies in the project's accounting period, and
 * supplies a report adapter and a filter preparer with a single warehouse group.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.skl.InventuraDao;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.skl.Inventura;
import cz.talretro.vo.skl.PolInventura;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InventuraBLImpl extends WSValueObjectBLImpl<Inventura> {

    private static final Logger LOG = LoggerFactory.getLogger(InventuraBLImpl.class);
    private static final Class<Inventura> VO_CLAZZ = Inventura.class;


    public InventuraBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public WSRelation[] getVisibleRelations() {
        // Only one relation is returned: form 7027, linked back through the inventura property.
        List<WSRelation> list = new ArrayList<WSRelation>();
        list.add(new WSRelation(7027, null, "inventura"));
        return list.toArray(new WSRelation[list.size()]);
    }

    /**
     * Reads the current card quantity of one item through InventuraDao and stores it on the passed
     * object with setMnozMjKarta. The item itself is not saved here.
     */
    public void aktualizujStavNaPolozce(final PolInventura polInventura) throws WSDaoException {
        final InventuraDao dao = new InventuraDao(getDao());
        try {
            doBusinessTask(() -> {
                polInventura.setMnozMjKarta(dao.getStavNaPolozce(polInventura));
                return void.class;
            });
        } catch (WSBusinessException e) {
            throw new WSDaoLocalizedException(getMessage("chybaAktualizacePolInv",
                "Nastala chyba při aktualizaci množství na položce inventury."));
        }
    }

    /**
     * Refreshes card quantities on the items of the whole inventory in the database. A null
     * inventory or an id of -1 returns without doing anything.
     */
    public void aktualizujStavyNaPolozkach(final Inventura inventura) throws WSDaoLocalizedException {
        if (inventura == null || inventura.getId() == -1) {
            return;
        }
        final InventuraDao dao = new InventuraDao(getDao());
        try {
            doBusinessTask(() -> dao.aktualizujStavyNaPolozkach(inventura));
        } catch (WSBusinessException e) {
            throw new WSDaoLocalizedException(getMessage("chybaAktualizacePolsInv",
                "Nastala chyba při aktualizaci množství na položkách inventury."));
        }
    }

    public WSReportAdapter<Inventura> createReportAdapter() {
        return new InventuraReportAdapterImpl(this);
    }

    /**
     * On failure, the error result is fired to listeners first and then thrown, so both channels
     * see it. Otherwise an OK result is fired for datZahaj.
     */
    public void postValDatZahaj(Inventura inventura, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "datZahaj";
        Calendar datumZahajeni = newPropState.calendarValue();
        if (!jeVAktualnimUcetnimObdobi(datumZahajeni)) {
            String errorMsg = getMessage("inventuraDatumZahajeniUcetniObdobi",
                "Datum zahájení musí být v aktuálním účetním období.");
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
            throw new WSValidationException(propName, errorMsg);
        }
        fireOkPostValidationResult(propName);
    }

    /**
     * The range is inclusive: only a date before the period start or after its end is rejected, so
     * a date equal to either bound passes. A null date returns false.
     */
    public boolean jeVAktualnimUcetnimObdobi(Calendar datum) {
        if (datum == null) {
            return false;
        }
        WSProject project = getProject();
        Calendar datumOd = project.getUcetniObdobiPlatiOd();
        Calendar datumDo = project.getUcetniObdobiPlatiDo();
        if (datum.before(datumOd) || datum.after(datumDo)) {
            return false;
        }
        return true;
    }


    /**
     * Preparer for the inventory list filters. It adds only one group, for the warehouse.
     */
    public class InventuraFilterGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {

        public WSFilterGroups prepare() {
            WSFilterGroups fgroups = new WSFilterGroups(service);
            fgroups.add(createSkladFilterGroup());
            return fgroups;            
        }

        /**
         * Vytvori skupinu filtru pro vybrane sklady.
         */
        @SuppressWarnings({"unchecked"})
        protected WSFilterGroup<Bsp> createSkladFilterGroup() {
            // The group works on the sklad property and gets an extra item keyed
            // filterSkladNeomezen besides the warehouses.
            WSFilterGroup<Bsp> fgroup = new WSFilterGroup<Bsp>("sklad", service, "sklad");
            fgroup.setToolTipKey("filterSklad");
            fgroup.addNeomezenoItem("filterSkladNeomezen");
            return fgroup;
        }
    }

    /**
     * Returns the inventory-specific preparer, so list filtering uses the warehouse group.
     */
    @Override
    public InventuraFilterGroupsPreparer createFiltersPreparer() {
        return new InventuraFilterGroupsPreparer();
    }

}
