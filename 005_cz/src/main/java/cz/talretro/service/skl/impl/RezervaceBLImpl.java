/*
 * Business logic for stock reservations. It builds the accessor that drives field editability,
 * sets defaults for new records, and refuses changes to cenik, sklad and mnozstvi on saved
 * reservations linked to a document item. Changing cenik or datumOd re-derives the warehouse
 * through refreshSklad, which finds the accounting period nearest to datumOd and that period's
 * stock cards for the price-list item. Deleting a linked reservation updates the item inside the
 * same transaction. Read helpers sum reserved quantities through a filter or a stored procedure
 * and select the document items eligible for reservation.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.dok.PolObchDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.Rezervace;
import cz.talretro.vo.skl.SkladKarta;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RezervaceBLImpl extends UctoBLImpl<Rezervace> {
    
    private static final Logger LOG = LoggerFactory.getLogger(RezervaceBLImpl.class);

    private static final Class<Rezervace> VO_CLAZZ = Rezervace.class;
    
    public RezervaceBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }
    
    @Override
    public RezervaceAccessor createAccessor() {
        // Firm editing is disabled only when the form id is 7029, and price-list editing only when
        // it is 7030; any other form allows both, subject to the accessor's own polObch rule.
        return new RezervaceAccessor(this, (getFormInfo().getId() != 7029), (getFormInfo().getId() != 7030));
    }

    protected void initProjectionsForGui() {
        final int formId = getFormInfo().getId();
        // Only these three forms get the custom projection; for any other form the DAO's status
        // support is left as it was.
        if (formId == UctoFormConstants.SKL_REZERVACE_ID || 
            formId == UctoFormConstants.SKL_REZERVACE_ADRESAR_ID ||
            formId == UctoFormConstants.SKL_REZERVACE_CENIK_ID) {
            
            WSStatusSupport ss = new WSStatusSupport(getVoClass());
            ss.setMasterProjection(getViewMasterProjectionPropertiesArray());
            // Besides the master columns, only the name fields of the linked price-list item and
            // firm are loaded, which is enough to display those associations without fetching
            // whole objects.
            ss.putAssociationProjection(
                    "cenik", 
                    new String[] {
                        "nazev", 
                        "nazevA", 
                        "nazevB", 
                        "nazevC"
                    });
            ss.putAssociationProjection(
                    "firma", 
                    new String[] {
                        "nazev", 
                        "nazevA", 
                        "nazevB", 
                        "nazevC"
                    });
            getDao().setStatusSupport(ss);
        }
    }

    @Override
    public boolean isPropertyChangePossible(Rezervace vo, String propertyName, Object newPropertyValue) {
        // A veto from the superclass is returned at once; this override can only add restrictions,
        // never lift one.
        boolean result = super.isPropertyChangePossible(vo, propertyName, newPropertyValue);
        if (!result) {
            return result;
        }
        
        // Modifikovat lze, pokud nejsou rezervace automaticky generovane a nebo to neni ceník/sklad/množství
        if (vo.isPersistent() && (vo.getPolObch() != null) && (
                "cenik".equals(propertyName) ||
                "sklad".equals(propertyName) ||
                "mnozstvi".equals(propertyName))) {
            return false;
        }
        
        return result;
    }
    
    @Override
    public void initNewVoDefaults(Rezervace rezervace)throws WSDaoLocalizedException {
        super.initNewVoDefaults(rezervace);

        // defaultni uzivatel
        rezervace.setUzivatel(((UctoProject)getProject()).getUzivatel(getSessionManager()));
        
        Calendar cal = WSCalendarUtil.getActualCalendarTime();
        // Rebuilding the calendar from its fields drops seconds and milliseconds, so a current
        // time of 14:37:52.123 gives a start date of 14:37:00.000.
        cal = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), 0);
        rezervace.setDatumOd(cal);
        
        // New reservations start with a quantity of one unit.
        rezervace.setMnozstvi(1.0);
    }
    
    @Override
    public void delete(Rezervace persistentObject) throws WSDaoException {
        LOG.debug("delete(persistentObject={})", persistentObject);
        // beginTx records whether this call opened the transaction, and resultTx stays false if
        // anything below throws, so endTransaction in the finally block is told whether the work
        // succeeded.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            // The linked item is read before the delete so it is still at hand for the follow-up
            // update once the reservation is gone.
            PolObch po = persistentObject.getPolObch();

            super.delete(persistentObject);

            // pokud byla pol. rezervace z položky pak je navázáno i
            // na ní a v případě že nebudou rezervace navázány,
            // tak rezervovat = false
            if (po != null) {
                PolObchDao polObchDao = new PolObchDao(getDao());
                polObchDao.updateRezervovatAfterRezervaceDelete(po);
            }
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    public Rezervace cloneVo(Rezervace sourceVo) throws WSBusinessException {
        Rezervace rezervace = super.cloneVo(sourceVo);

        // The copy is detached from the source's document item, so it counts as a manual
        // reservation: its cenik, sklad and mnozstvi stay editable and deleting it leaves no item
        // to update.
        rezervace.setPolObch(null);
        return rezervace;
    }
    
    /**
     * Vrati soucet rezervovanych mj pro zadany cenik a sklad bez rozlišení firmy.
     * Zahrnuje jen rezervace, ktere k aktualnimu ucetnimu datu dosud nejsou
     * časovým limitem ukončeny.
     * @throws cz.talretro.dao.WSDaoException
     */
    public double readSumRezervaci(Cenik cenik, Bsp sklad) throws WSDaoException {
        // filtrovat podle aktualni data
        Calendar datum = getUctoProject().getAktualniUcetniDatum();
        // A reservation is counted if it has no end date or ends on or after the current
        // accounting date; with the accounting date on the 10th, one ending on the 10th is still
        // counted and one ending on the 9th is not.
        WSFilters.WSFilter filter = WSFilters.and(
            WSFilters.eq("cenik", cenik),
            WSFilters.eq("sklad", sklad),
            WSFilters.or(
                WSFilters.isNull("datumDo"),
                WSFilters.ge("datumDo", datum)
            ));
        return readSum("mnozstvi", filter, false);
    }    
    
    public double readRezervovanoMj(Cenik cenik, Bsp sklad, Adresar firma) throws WSDaoException {
        // A missing firm is passed as -1, the same marker used for the other unused procedure
        // arguments.
        int firmaId = (firma != null ? firma.getId() : -1);
        // The firm id goes in the fourth argument position, the one the five-argument overload
        // fills with the excluded firm, and -1 fills the third and fifth positions.
        List vysl = callStoredProcedure("dgetrezervovano", new Object[] {
            cenik.getId(), sklad.getId(), -1, firmaId, -1
        });
        // The procedure result is read as a list whose first element is a BigDecimal quantity.
        return ((BigDecimal)vysl.get(0)).doubleValue();
    }
    
    public double readRezervovanoMj(Cenik cenik, Bsp sklad, Adresar firma, Adresar firmaExcl, int polObchId) throws WSDaoException {
        int firmaId = -1;
        if (firma != null) {
            firmaId = firma.getId();
        }
        int firmaExclId = -1;
        if (firmaExcl != null) {
            firmaExclId = firmaExcl.getId();
        }
        // The argument order is fixed by the stored procedure: price-list id, warehouse id, firm
        // id, excluded firm id, document item id, with -1 for an absent firm.
        List vysl = callStoredProcedure("dgetrezervovano", new Object[] {
            cenik.getId(), sklad.getId(), firmaId, firmaExclId, polObchId
        });
        return ((BigDecimal)vysl.get(0)).doubleValue();
    }

    private void postValDatumy(String valPropName, Calendar datumOd, Calendar datumDo) {
        // The check passes when either date is missing or both are equal; only a start strictly
        // after the end is an error.
        if (datumOd != null && datumDo != null && datumOd.after(datumDo)) {
            String msg = getMessage("rezervaceOdNeniPredDoChyba", 
                    "Datum vzniku rezervace mus\u00ed b\u00fdt d\u0159\u00edve ne\u017e datum z\u00e1niku rezervace!");
            // The error is reported only on the property being edited, while success clears both
            // date properties, so fixing either date removes an error shown on the other.
            firePostValidationResult(valPropName, WSValidationConstants.ERROR_SEVERITY, msg);
        } else {
            fireOkPostValidationResult("datumOd");
            fireOkPostValidationResult("datumDo");
        }
    }

    public void postValDatumOd(Rezervace rezervace, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "datumOd";
        final Calendar newDatumOd = newPropState.calendarValue();
        
        // The warehouse is refreshed first because the new start date may fall into a different
        // accounting period with different stock cards.
        refreshSklad(rezervace, rezervace.getCenik(), newDatumOd, propName);
        postValDatumy(propName, newDatumOd, rezervace.getDatumDo());
    }

    public void postValDatumDo(Rezervace rezervace, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "datumDo";
        final Calendar newDatumDo = newPropState.calendarValue();
        
        postValDatumy(propName, rezervace.getDatumOd(), newDatumDo);
    }

    public void postValCenik(Rezervace rezervace, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "cenik";
        final Cenik newCenik = (Cenik) newPropState.getValue();
        
        // A set or kit ends the validation here with an exception, so refreshSklad and the OK
        // result below are skipped for it.
        checkCenikNeniSada(newCenik, false);
        
        // The new price-list item is passed explicitly rather than read back from the reservation.
        refreshSklad(rezervace, newCenik, rezervace.getDatumOd(), propName);

        fireOkPostValidationResult(propName);
    }

    protected void checkCenikNeniSada(Cenik cenik, boolean validate) throws WSValidationException {
        // A null price-list item passes this check.
        if (cenik != null && cenik.isSada()) {
            String msg = getMessage("obchodGenerRezerSadaKomplet", "Nelze rezervovat sadu/komplet.");
            // The flag only selects which channel reports the error; the exception is thrown
            // either way.
            if (validate) {
                fireValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, msg);
            } else {
                firePostValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, msg);
            }
            throw new WSValidationException("cenik", msg);
        }
    }

    /**
     * Sklad se navaze na SkladKartu, ktera prislusi k novemu ceniku a k danemu obdobi.
     * Plati obdobi nejblizsi k <tt>datumOd</tt>.<br/>
     * Pokud neni nalezena presne jedna skladova karta, je sklad ponechan, je-li 
     * mezi nalezenymi kartami, jinak je nastaven na null.
     * 
     * @param rezervace rezervace, jejiz sklad je menen
     * @param cenik ceník, podle nehoz se hledaji skladove karty
     * @param datumOd datum podle ktereho se resi obdobi
     * @param propName jmeno vlastnosti pouze pro vypis chyby
     * @throws WSValidationException 
     */
    public void refreshSklad(Rezervace rezervace, Cenik cenik, Calendar datumOd, String propName) throws WSValidationException {
        // With no price-list item or no start date the warehouse is left exactly as it was.
        if (cenik != null && datumOd != null) {
            SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl)getVoBL(UctoFormConstants.SKL_KAR_ID);
            List<SkladKarta> skladoveKarty = null;
            try {
                // obdobi nejblizsi k datu
                UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
                UcetniObdobi ucetObd = uoBL.findNejblizsiUcetniObdobiKDatu(datumOd);
                skladoveKarty = skladKartaBL.readSkladKartyForUcetniObdobi(cenik, ucetObd);
            } catch (WSDaoException ex) {
                String msg = getMessage("chybaHledaniSkladovychKaret", 
                        "Probl\u00e9m b\u011bhem hled\u00e1n\u00ed skladov\u00fdch karet\n%p", 
                        new Object[]{ ex.getMessage() });
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                throw new WSValidationException(propName, msg, ex);
            }
            
            // pokud v seznamu karet je sklad rezervace pak jej nechat tzn. nemenit
            Bsp oldSklad = rezervace.getSklad();
  
            // Outcomes: one card sets its warehouse; several cards keep the old warehouse only if
            // one of them uses it; an empty or null list clears it, since an empty list never
            // matches in the loop.
            if (skladoveKarty != null) {
                if (skladoveKarty.size() == 1) {
                    rezervace.setSklad(skladoveKarty.get(0).getSklad());
                } else {
                    // kdyz je stary sklad mezi kartami, pak jej nechat tzn. nemenit
                    boolean bObsahujeStarySklad = false;
                    for (SkladKarta karta : skladoveKarty) {
                        if (karta.getSklad().equals(oldSklad)) {
                            bObsahujeStarySklad = true;
                            break;
                        }
                    }
                    if (!bObsahujeStarySklad) {
                        rezervace.setSklad(null);
                    }
                }
            } else {
                rezervace.setSklad(null);
            }
        }
    }
    
    /**
     * @param fromDokl obch. doklad.
     * @return seznam rezervaci pro rezervovatelne polozky (existuje cenik i sklad).
     * @throws WSDaoException chyba pri idikaci existujicich rezervaci.
     */
    public List<Rezervace> readRezervace(DoklObch fromDokl) throws WSDaoException {
        List<PolObch> polozky = filterPolForRezervace(fromDokl);
        // Returning early avoids building an in-filter from an empty list; the caller gets an
        // empty immutable list instead.
        if (polozky.isEmpty()) {
            return Collections.emptyList();
        }
        
        // Only reservations linked to the eligible items are read, so reservations on cancelled
        // items or items without cenik or sklad are not returned.
        return readTO(WSFilters.in("polObch", polozky));
    }
    
    /**
     * Vybere polozky pro rezervaci tzn. u kterych je zadan cenik, sklad a pol. nemá být stornována.
     * 
     * @param fromDokl obch. doklad
     * @return seznam položek z dokladu, ktere je nutno rezervovat  
     */
    public List<PolObch> filterPolForRezervace(DoklObch fromDokl) {
        // vyselektovat z dokladu polozky k rezervaci
        Predicate<PolObch> rezervovatelnaPol = (PolObch p)
                -> p.getCenik() != null && p.getSklad() != null && !p.isStorno();
        // For example, a document with items A (cenik and sklad set), B (no sklad) and C
        // (cancelled) yields just A; the order of the document's items is kept.
        List<PolObch> polozky = fromDokl.getPolozkyObchDokladu().stream()
                .filter(rezervovatelnaPol)
                .collect(Collectors.toList());
        return polozky;
    }
    
    @Override
    public void validate(Rezervace vo) throws WSValidationException, WSDaoException {
        super.validate(vo);
        
        // Here the validate flag is true, so a set or kit is reported through the validation
        // channel rather than post-validation.
        checkCenikNeniSada(vo.getCenik(), true);
    }
}
