/*
 * Plans and then carries out the cancellation (storno) of one persistent document item, together
 * with the records linked to it. prepare checks the item: it must be persistent, its document must
 * not be locked, and in an individual storno the item must not already be cancelled. It then
 * registers the document in the shared StornoCache and walks the item's links by link type. For
 * each link type it recognises, for each fee item and for serial numbers, it builds a child object
 * that can be cancelled later; any other link type aborts the storno. setStorno must follow
 * prepare: it changes the item's flag, recalculates the document sums and passes the item's
 * resulting storno state to every child.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DoklObchBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.ParovaniObchoduHelper;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.RozpadUhradyHelper;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.VyrobniCislaHelper;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.skl.VyrobniCislo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Storno polozky dokladu vcetne navazanych vazeb a polozek.
 */
public class StornoPolDokl implements Stornable {
    private static final Logger LOG = LoggerFactory.getLogger(StornoPolDokl.class);
    private DokladBL doklBL;
    private VazbaDoklBLImpl vazbaBL;
    /**
     * Shared by every storno object created for one cancellation; prepareVazby checks it before
     * building advance and warehouse children, so a link that is already covered is not prepared a
     * second time.
     */
    private StornoCache stornoCache;
    private PolDokl polDokl;
    private boolean bMasterStorno;
    /**
     * When set, prepare rejects an item that is already cancelled, and setStorno also records the
     * change in the item's own stornoPol flag.
     */
    private boolean bIndividualStorno;
    /**
     * When true, prepareVazby skips warehouse item links; StornoPolozkaSkl sets it on the nested
     * warehouse item so that item does not follow the same link back.
     */
    private boolean bIgnorePolozkaSkl;
    // Navazana data
    private StornoOdpoctuZalohy stornoOdpZalohy = null;         /* vazba na odpocet zalohy */
    private StornoVazbyDoklOdpocetZddKr stornoVazbyDoklOdpocetZddKr = null;      /* vazba typu odpocetZddKr */
    private StornoVazbyDoklZalPolKr stornoVazbyDoklZalPolKr = null;      /* vazba typu zalPolKr */
    private StornoPolPomIntRU stornoPolPomIntRU = null;       /* navazane pomocne interni doklady rozpadu uhrad */
    /**
     * These lists stay null until prepare runs, which is why setIndividualStorno checks them for
     * null; setStorno iterates them without checks, so it needs prepare first.
     */
    private List<StornoPolozkaSkl> stornaPolozkaSkl = null;        /* storna navazanych skladovych polozek */
    private List<StornoVazbaPolObch> stornoVazbaPolObch = null;      /* storna vazeb na polozky obchodu */
    private List<StornoPolDokl> stornaPoplatku;
    private List<StornoKrOdpoctu> stornaKrOdpoctu;
    /**
     * Stays null when the item form does not support serial numbers.
     */
    private Set<VyrobniCislo> stornoVyrobnichCisel;


    public StornoPolDokl(DokladBL doklBL, StornoCache stornoCache) {
        this.doklBL = doklBL;
        this.vazbaBL = doklBL.getVazbyDoklBL();
        this.stornoCache = stornoCache;
        this.bMasterStorno = false;
        this.bIndividualStorno = false;
        this.bIgnorePolozkaSkl = false;
    }

    public boolean isMasterStorno() {
        return bMasterStorno;
    }

    public void setMasterStorno(boolean bMasterStorno) {
        this.bMasterStorno = bMasterStorno;
    }

    public boolean isIndividualStorno() {
        return bIndividualStorno;
    }

    /**
     * Children that were already prepared get the flag here, but only the warehouse, fee and KR
     * children; called before prepare, it just stores the flag, and prepare passes it on as it
     * creates children.
     */
    public void setIndividualStorno(boolean bIndividualStorno) {
        this.bIndividualStorno = bIndividualStorno;
        if (stornaPolozkaSkl != null) {
            for (StornoPolozkaSkl stornoPolozkaSkl : stornaPolozkaSkl) {
                stornoPolozkaSkl.setIndividualStorno(bIndividualStorno);
            }
        }
        if (stornaPoplatku != null) {
            for (StornoPolDokl stornoPoplPol : stornaPoplatku) {
                stornoPoplPol.setIndividualStorno(bIndividualStorno);
            }
        }
        if (stornaKrOdpoctu != null) {
            for (StornoKrOdpoctu stornoKr : stornaKrOdpoctu) {
                stornoKr.setIndividualStorno(bIndividualStorno);
            }
        }
    }

    public boolean isIgnorePolozkaSkl() {
        return bIgnorePolozkaSkl;
    }

    public void setIgnorePolozkaSkl(boolean bIgnorePolozkaSkl) {
        this.bIgnorePolozkaSkl = bIgnorePolozkaSkl;
    }

    /**
     * Resolves the business object for the concrete form of the item's document, so sums and
     * movement checks use that document type's logic instead of the generic doklBL.
     */
    private DokladBLImpl getDokladBL(PolDokl polDokl) {
        int doklFormId = DokladBLImpl.getFormIdForVO(polDokl.getDoklad());
        return (DokladBLImpl) doklBL.getVoBL(doklFormId);
    }

    /**
     * The checks run before anything is stored or registered, so a refused item leaves this object
     * and the cache untouched; any exception from a child's prepare also aborts the whole storno.
     */
    public void prepare(PolDokl polDokl) throws StornoSuppressedException, WSDaoException {
        if (!polDokl.isPersistent()) {
            throw new UnsupportedOperationException("This operation is supported only for persistent objects.");
        }

        if (doklBL.isDokladZamknut(polDokl.getDoklad())) {
            String msg = doklBL.getMessage("stornoPolDoklDokladZamcen", "Stornovaná položka přísluší dokladu, který je zamčen.") + "\n" +
                    doklBL.getMessage("stornoDoklZrusitZamek", "Nejprve musíte zrušit tento zámek.");
            throw new StornoSuppressedException(msg);
        }

        // An already cancelled item is refused only in an individual storno; otherwise it passes
        // on to link preparation.
        if (polDokl.isStorno() && isIndividualStorno()) {
            String msg = doklBL.getMessage("stornoPolDoklJizBylaStornovana", "Položka dokladu již byla stornována dříve.");
            throw new StornoSuppressedException(msg);
        }
        this.polDokl = polDokl;

        stornoCache.add(polDokl.getDoklad());

        prepareVazby(polDokl);

        // Each fee item gets its own StornoPolDokl, which shares this cache and individual flag
        // and is prepared recursively with the same checks.
        this.stornaPoplatku = new ArrayList<StornoPolDokl>();
        if (!polDokl.getPoplatkyPolDokl().isEmpty()) {
            for (PolDokl poplPol : polDokl.getPoplatkyPolDokl()) {
                StornoPolDokl stornoPoplPol = new StornoPolDokl(this.doklBL, this.stornoCache);
                stornoPoplPol.setIndividualStorno(this.bIndividualStorno);
                stornoPoplPol.prepare(poplPol);
                stornaPoplatku.add(stornoPoplPol);
            }
        }

        if (((PolDoklBLImpl) this.doklBL.getPolDoklBL()).isVyrobniCislaSupported()) {
            VyrobniCislaHelper helper = this.doklBL.getPolDoklBL().getVyrobniCislaHelper();
            this.stornoVyrobnichCisel = helper.prepareStornoVyrobnichCisel(polDokl);
        }

    }

    /**
     * Dispatches on typVazbyK. The child lists are replaced on each call, and the dobropis link is
     * the only type that is skipped without refusal.
     */
    private void prepareVazby(PolDokl polDokl) throws StornoSuppressedException, WSDaoException {
        List<VazbaDokl> vazby = vazbaBL.findVazby(polDokl);
        stornaPolozkaSkl = new ArrayList<StornoPolozkaSkl>();
        stornaKrOdpoctu = new ArrayList<StornoKrOdpoctu>();
        stornoVazbaPolObch = new ArrayList<StornoVazbaPolObch>();

        for (VazbaDokl vazba : vazby) {
            String typVazbyK = vazba.getTypVazbyK();
            // odpocet zalohy
            if ("typVazbyDokl.odpocetZDD".equals(typVazbyK) || "typVazbyDokl.odpocetZALOHY".equals(typVazbyK) || "typVazbyDokl.odpocetPolZALOHY".equals(typVazbyK)) {
                // An item may carry at most one advance deduction link; a second one counts as an
                // inconsistent database.
                if (stornoOdpZalohy != null) {
                    chybaNekonzistence();
                }

                // If the link is already in the cache, it has been prepared elsewhere, and neither
                // the deduction nor the payment breakdown documents are prepared again here.
                if (!stornoCache.contains(vazba)) {
                    stornoOdpZalohy = new StornoOdpoctuZalohy(doklBL, stornoCache);
                    stornoOdpZalohy.prepare(vazba, polDokl);

                    // 30005 = formular internich dokladu
                    DoklIntBLImpl doklIntBL = (DoklIntBLImpl) vazbaBL.getVoBL(UctoFormConstants.DOKLINT_MODULFREE_ID);
                    RozpadUhradyHelper rozpad = new RozpadUhradyHelper(doklIntBL);
                    // Assumes that an item carrying an advance deduction link is a PolFak; the
                    // cast is made before any payment breakdown document is checked.
                    if (rozpad.existPomIntDokl((PolFak) polDokl)) {        // existuje pomocny interni doklad rozpadu uhrady
                        this.stornoPolPomIntRU = new StornoPolPomIntRU(doklIntBL, stornoCache);
                        this.stornoPolPomIntRU.prepare(polDokl);
                    }
                }
            } else if ("typVazbyDokl.zalPolKr".equals(typVazbyK)) {
                this.stornoVazbyDoklZalPolKr = new StornoVazbyDoklZalPolKr(doklBL, stornoCache);
                this.stornoVazbyDoklZalPolKr.prepare(vazba);
            } else if ("typVazbyDokl.odpocetZddKr".equals(typVazbyK)) {
                this.stornoVazbyDoklOdpocetZddKr = new StornoVazbyDoklOdpocetZddKr(doklBL, stornoCache);
                this.stornoVazbyDoklOdpocetZddKr.prepare(vazba);
            } else if ("typVazbyDokl.KROdpoctu".equals(typVazbyK)) {
                // Any number of KR links may exist; each one gets its own child in the list.
                StornoKrOdpoctu stornoKR = new StornoKrOdpoctu(doklBL, stornoCache);
                stornoKR.prepare(vazba);
                stornaKrOdpoctu.add(stornoKR);
            } else if ("typVazbyDokl.polozkaSkl".equals(typVazbyK) || "typVazbyDokl.polozkaSklSada".equals(typVazbyK) || "typVazbyDokl.polozkaSklKus".equals(typVazbyK) ||
                    "typVazbyDokl.polozkaSklPrevod".equals(typVazbyK)) {

                if (!bIgnorePolozkaSkl && !stornoCache.contains(vazba)) {
                    if ("typVazbyDokl.polozkaSkl".equals(typVazbyK)) {
                        // A plain polozkaSkl link must be the first warehouse link collected.
                        // Example: for the links [polozkaSklSada, polozkaSkl], the list already
                        // holds one entry when the second link arrives, so the inconsistency error
                        // is thrown.
                        if (stornaPolozkaSkl.size() > 0) {
                            chybaNekonzistence();
                        }
                    }

                    // A kit component on an issue document cannot be cancelled on its own; only
                    // the matching receipt item can cancel it.
                    if ("typVazbyDokl.polozkaSklKus".equals(typVazbyK) && getDokladBL(polDokl).getPolDoklBL().isTypPohybuVydej(polDokl)) {
                        String msg = doklBL.getMessage("stornoPolDoklKusovnikVydejka", "Tuto položku nelze samostatně stornovat. Je totiž součástí kusovníku.\nPro její stornování musíte stornovat položku příjemky, k níž tato položka patří.");
                        throw new StornoSuppressedException(msg);
                    }

                    StornoPolozkaSkl stornoPolozkaSkl = new StornoPolozkaSkl(doklBL, stornoCache);
                    stornoPolozkaSkl.setIndividualStorno(bIndividualStorno);
                    stornoPolozkaSkl.prepare(vazba, polDokl);
                    stornaPolozkaSkl.add(stornoPolozkaSkl);
                }

            } else if ("typVazbyDokl.obchod_obchod_pol".equals(typVazbyK) || "typVazbyDokl.obchod_faktura_pol".equals(typVazbyK) || "typVazbyDokl.obchod_zaloha_pol".equals(typVazbyK) || "typVazbyDokl.obchod_sklad_pol".equals(typVazbyK)) {
                StornoVazbaPolObch stornoVazba = new StornoVazbaPolObch(doklBL, stornoCache);
                stornoVazba.prepare(vazba, polDokl);
                stornoVazbaPolObch.add(stornoVazba);
            } else if ("typVazbyDokl.polozkaDobropis".equals(typVazbyK)) {
                continue;  // vazba na dobropis se preskakuje
            } else {
                // neznama vazba
                PolDokl navazanaPol = (PolDokl) vazbaBL.findNavazanyZaznam(polDokl, vazba);
                String msg = doklBL.getMessage("stornoPolDoklNeznamaVazba", "Položka dokladu je provázána s položkou %p dokladu %p, kterou nelze stornovat.", new Object[]{Integer.valueOf(navazanaPol.getCisRad()), navazanaPol.getDoklad().getKod()}) + "\n" +
                doklBL.getMessage("stornoDoklOdstranitVazbu", "Nejprve musíte zrušit toto provázání.");
                throw new StornoSuppressedException(msg);
            }
        }
    }

    @Override
    public void setStorno(boolean storno) throws WSDaoException {
        if (polDokl.isStorno() == storno) {
            return;
        }

        if (bIndividualStorno) {
            // Set before the check below, so an individual restore clears stornoPol first and can
            // then clear the storno flag itself.
            polDokl.setStornoPol(storno);
        }

        Doklad d = polDokl.getDoklad();
        if (storno) {
            polDokl.setStorno(true);
        } else if (!d.isStorno() && !polDokl.isStornoPol()) {
            polDokl.setStorno(false);
        }

        // Sums are recalculated after the flag changes and before any child is updated.
        getDokladBL(polDokl).refreshAllSumyByPolozky(d);

        // Children receive the item's resulting state, not the argument. StornoPolPomIntRU and
        // StornoPolozkaSkl throw on false, so restoring an item that has such children fails.
        if (stornoOdpZalohy != null) {
            stornoOdpZalohy.setStorno(polDokl.isStorno());
        }

        if (stornoVazbyDoklOdpocetZddKr != null) {
            stornoVazbyDoklOdpocetZddKr.setStorno(polDokl.isStorno());
        }

        if (stornoVazbyDoklZalPolKr != null) {
            stornoVazbyDoklZalPolKr.setStorno(polDokl.isStorno());
        }

        if (stornoPolPomIntRU != null) {
            stornoPolPomIntRU.setStorno(polDokl.isStorno());
        }

        for (StornoPolozkaSkl stornoPolozkaSkl : stornaPolozkaSkl) {
            stornoPolozkaSkl.setStorno(polDokl.isStorno());
        }

        for (StornoKrOdpoctu stornoKrOdpoctu : stornaKrOdpoctu) {
            // In an individual storno, each KR child is switched to individual mode before it is
            // changed.
            if (bIndividualStorno) {
                stornoKrOdpoctu.setIndividualStorno(true);
            }
            stornoKrOdpoctu.setStorno(polDokl.isStorno());
        }

        for (StornoVazbaPolObch stornoVazba : stornoVazbaPolObch) {
            stornoVazba.setStorno(polDokl.isStorno());
        }

        for (StornoPolDokl stornoPoplPol : stornaPoplatku) {
            stornoPoplPol.setStorno(polDokl.isStorno());
        }

        // Runs only when prepare collected a non-empty set and the form still supports serial
        // numbers.
        if (stornoVyrobnichCisel != null && !stornoVyrobnichCisel.isEmpty() && ((PolDoklBLImpl) doklBL.getPolDoklBL()).isVyrobniCislaSupported()) {
            VyrobniCislaHelper helper = doklBL.getPolDoklBL().getVyrobniCislaHelper();
            helper.stornujVyrobniCislaNaPolozce(polDokl, stornoVyrobnichCisel, stornoCache);
        }

        // u polozek OBV/PPV se storno promitne do parovani obchodu
        if (polDokl instanceof PolObch && ("OBV".equals(polDokl.getModul()) || "PPV".equals(polDokl.getModul()))) {
            // Casts doklBL to DoklObchBLImpl, so this branch assumes the object was created with a
            // business document BL.
            ParovaniObchoduHelper helper = new ParovaniObchoduHelper((DoklObchBLImpl) this.doklBL);
            helper.realizujStornoPolObvPpv((PolObch) polDokl);
        }
    }

    /**
     * Throws an unchecked WSBusinessRTException, unlike the StornoSuppressedException used for
     * ordinary refusals.
     */
    private void chybaNekonzistence() {
        String errMsg = doklBL.getMessage("vazbaDoklDaoNekonzistenceDatabaze", "Nekonzistence ve vazebním souboru dokladů.");
        throw new WSBusinessRTException(errMsg);
    }
}
