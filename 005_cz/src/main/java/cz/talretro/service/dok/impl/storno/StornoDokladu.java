/*
 * Prepares and applies the storno of one persistent Doklad together with the records linked to it.
 * prepare rejects locked or already stornoed documents, registers the document in the shared
 * StornoCache, then walks its non-storno links: each link type is recognized by one analyse check,
 * which may build a sub-storno, and a link no check recognizes aborts with
 * StornoSuppressedException. It then builds a StornoPolDokl for every item. setStorno, which must
 * follow prepare, flips the document flag, adjusts its EET data and passes the same value to every
 * collected sub-storno. The master and ignore flags are read during prepare, so they must be set
 * before it.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.VazbaDokl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StornoDokladu implements Stornable {

    private static final Logger LOG = LoggerFactory.getLogger(StornoDokladu.class);

    private DokladBLImpl doklBL;
    private VazbaDoklBLImpl vazbaBL;
    /**
     * Shared by every sub-storno created here, so one run has a single set of documents and links
     * to persist and to check for links already handled.
     */
    private StornoCache stornoCache;

    // dilci storna navazanych zaznamu -> najdou se z vazeb a stornuji se spolu s dokladem
    private Collection<StornoPolDokl> stornaPolDokl;
    private Collection<StornoUhrady> stornaUhrad;
    private Collection<StornoPomDoklRU> stornaPomDoklRU;
    private Collection<StornoVazbaZdd> stornaVazebZdd;
    private Collection<StornoOdpoctuZalohy> stornaOdpoctu;
    private Collection<StornoPreceneni> stornaPreceneni;
    private Collection<StornoHlavaSkl> stornaHlavaSkl;
    private Collection<StornoVazbaDoklObch> stornaObchVazeb;

    // storno tohoto dokladu, k tomu se dana storna urcena tomuto dokladu vztahuji
    private Doklad doklad;

    // urcuje, zda jde o hlavni storno; ovlivnuje text chybove hlasky
    private boolean bMasterStorno;

    // tyto flagy rizi, co se ma ignorovat pri stornovani
    private boolean bIgnoreUhrKRaUhrZB;
    /**
     * When set, preceneni links are accepted without building a StornoPreceneni, so they stay
     * untouched.
     */
    private boolean bIgnorePreceneni;
    /**
     * When set, hlavaSkl links are accepted without a sub-storno, and each item storno gets the
     * same value through setIgnorePolozkaSkl.
     */
    private boolean bIgnoreHlavaSkl;
    /**
     * When set, zalHlavKr, zalPolKr and odpocetZddKr links pass without the check that refuses a
     * document standing on the B side of such a link.
     */
    private boolean bIgnoreKrOdpoctuZaloh;



    /**
     * All flags start false, so by default this is a dependent storno that ignores nothing; the
     * link BL is taken from the document BL.
     */
    public StornoDokladu(DokladBLImpl doklBL, StornoCache stornoCache) {
        this.doklBL = doklBL;
        this.vazbaBL = doklBL.getVazbyDoklBL();
        this.stornoCache = stornoCache;

        this.bMasterStorno = false;
        this.bIgnoreUhrKRaUhrZB = false;
        this.bIgnorePreceneni = false;
        this.bIgnoreHlavaSkl = false;
        this.bIgnoreKrOdpoctuZaloh = false;
    }

    public boolean isMasterStorno() {
        return bMasterStorno;
    }


    /**
     * Only read by the lock error message, so it must be set before prepare to matter.
     */
    public void setMasterStorno(boolean bMasterStorno) {
        this.bMasterStorno = bMasterStorno;
    }

    public boolean isIgnoreHlavaSkl() {
        return bIgnoreHlavaSkl;
    }

    public void setIgnoreHlavaSkl(boolean bIgnoreHlavaSkl) {
        this.bIgnoreHlavaSkl = bIgnoreHlavaSkl;
    }

    public boolean isIgnoreKrOdpoctuZaloh() {
        return bIgnoreKrOdpoctuZaloh;
    }

    public void setIgnoreKrOdpoctuZaloh(boolean bIgnoreKrOdpoctuZaloh) {
        this.bIgnoreKrOdpoctuZaloh = bIgnoreKrOdpoctuZaloh;
    }

    public boolean isIgnorePreceneni() {
        return bIgnorePreceneni;
    }

    public void setIgnorePreceneni(boolean bIgnorePreceneni) {
        this.bIgnorePreceneni = bIgnorePreceneni;
    }

    public boolean isIgnoreUhrKRaUhrZB() {
        return bIgnoreUhrKRaUhrZB;
    }

    public void setIgnoreUhrKRaUhrZB(boolean bIgnoreUhrKRaUhrZB) {
        this.bIgnoreUhrKRaUhrZB = bIgnoreUhrKRaUhrZB;
    }

    /**
     * The checks run in order and each throws before anything is cached; once they pass, the
     * document is stored and added to the cache ahead of link and item preparation, so if that
     * preparation throws the document is already in the cache.
     */
    public void prepare(Doklad doklad) throws StornoSuppressedException, WSDaoException {

        // Refused with an unchecked exception, unlike the business refusals below, which throw
        // StornoSuppressedException.
        if (!doklad.isPersistent()) {
            throw new UnsupportedOperationException(
                    "This operation is supported only for persistent objects.");
        }
        if (doklBL.isDokladZamknut(doklad)) {

            // Always throws; the wording depends on bMasterStorno.
            chybaNelzeStornoZamek();
        }
        // A second storno is refused here, whereas setStorno silently returns when the flag
        // already matches.
        if (doklad.isStorno()) {
            String msg = doklBL.getMessage("stornoDoklJizBylStornovan", "Doklad již byl stornován dříve.");
            throw new StornoSuppressedException(msg);

        }

        this.doklad = doklad;
        stornoCache.add(doklad);

        prepareVazby(doklad);
        preparePolozkyDokladu(doklad);
    }

    /**
     * Recreates every link sub-storno list, so calling prepare again drops earlier link
     * preparations. Links already marked storno are skipped. The first unrecognized link aborts
     * the whole preparation, while sub-stornos built for earlier links stay in their lists.
     */
    private void prepareVazby(Doklad doklad) throws StornoSuppressedException,
            WSDaoException {
        stornaUhrad = new ArrayList<StornoUhrady>();
        stornaVazebZdd = new ArrayList<StornoVazbaZdd>();
        stornaOdpoctu = new ArrayList<StornoOdpoctuZalohy>();
        stornaPreceneni = new ArrayList<StornoPreceneni>();
        stornaHlavaSkl = new ArrayList<StornoHlavaSkl>();
        stornaObchVazeb = new ArrayList<StornoVazbaDoklObch>();
        stornaPomDoklRU = new ArrayList<StornoPomDoklRU>();

        List<VazbaDokl> vazby = vazbaBL.findVazby(doklad);
        for (VazbaDokl vazba : vazby) {
            if (vazba.isStorno()) {
                continue;
            }

            if (!analyseVazbu(vazba, doklad)) {
                // The linked record is fetched only for the error text; it is cast to Doklad and
                // its kod fills the %p placeholder.
                Doklad d = (Doklad) vazbaBL.findNavazanyZaznam(doklad, vazba);
                String msg = doklBL.getMessage("stornoDoklNeznamaVazba",
                        "Doklad je provázán s jiným dokladem %p, který nelze stornovat.",
                        new Object[]{d.getKod()});

                // Example: for a splatVraceniDPH or splatObnovaDph link the message ends after the
                // first sentence; for any other type the request to remove the link is appended on
                // a new line.
                if (!shouldSuppressRemoveRelationMessage(vazba)) {
                    msg += "\n" + doklBL.getMessage("stornoDoklOdstranitVazbu", "Nejprve musíte zrušit toto provázání.");
                }

                throw new StornoSuppressedException(msg);
            }
        }
    }

    /**
     * U nekterych vazeb nechceme v chybove hlasce vyzvu ke zruseni provazani.
     *
     * @param vazba k analyze
     * @return true, pokud nemame vyzvu ke zruseni provazani zobrazit
     */
    private boolean shouldSuppressRemoveRelationMessage(VazbaDokl vazba) {
        String typVazbyK = vazba.getTypVazbyK();
        return "typVazbyDokl.splatVraceniDPH".equals(typVazbyK) ||
                "typVazbyDokl.splatObnovaDph".equals(typVazbyK);
    }

    /**
     * Checks run in this order and stop at the first that returns true, so later checks never see
     * a recognized link; any check may instead throw to refuse the whole storno. A link is unknown
     * only when all nine return false.
     */
    private boolean analyseVazbu(VazbaDokl vazba, Doklad doklad)
            throws StornoSuppressedException, WSDaoException {
        return analyseStornoUhrady(vazba, doklad)
                || analyseAndPrepareStornoPreceneni(vazba, doklad)
                || analyseStornoZaloh(vazba, doklad)
                || analyseAndPrepareStornoHlavaSkl(vazba, doklad)
                || analyseAndPrepareStornoVazbaObch(vazba, doklad)
                || analyseStornoZaucProdejky(vazba, doklad)
                || analyseStornoPomDoklRozpaduUhrady(vazba, doklad)
                || analyzeStornoDobropis(vazba, doklad)
                || analyzeStornoZalohaKr(vazba, doklad);
    }

    /**
     * zaucProdejky links are accepted with nothing prepared, so the linked record is left as it
     * is.
     */
    private boolean analyseStornoZaucProdejky(VazbaDokl vazba, Doklad doklad) {
        String typVazby = vazba.getTypVazbyK();
        if ("typVazbyDokl.zaucProdejky".equals(typVazby)) {
            return true;
        }
        return false;
    }

    /**
     * The four obchod_*_hla types each get a StornoVazbaDoklObch; unlike the other prepare paths
     * this one declares no checked exceptions.
     */
    private boolean analyseAndPrepareStornoVazbaObch(VazbaDokl vazba, Doklad doklad) {
        String typVazby = vazba.getTypVazbyK();
        if ("typVazbyDokl.obchod_obchod_hla".equals(typVazby)
                || "typVazbyDokl.obchod_faktura_hla".equals(typVazby)
                || "typVazbyDokl.obchod_zaloha_hla".equals(typVazby)
                || "typVazbyDokl.obchod_sklad_hla".equals(typVazby)) {
            StornoVazbaDoklObch stornoObchVaz = new StornoVazbaDoklObch(doklBL, stornoCache);
            stornoObchVaz.prepare(vazba, doklad);
            stornaObchVazeb.add(stornoObchVaz);
            return true;
        } else {
            return false;
        }
    }


    private boolean analyseAndPrepareStornoHlavaSkl(VazbaDokl vazba, Doklad doklad)
            throws StornoSuppressedException, WSDaoException {
        // Any type outside the three hlavaSkl variants returns false so the next check in the
        // chain can try it.
        if (!"typVazbyDokl.hlavaSkl".equals(vazba.getTypVazbyK())
                && !"typVazbyDokl.hlavaSklKus".equals(vazba.getTypVazbyK())
                && !"typVazbyDokl.hlavaSklPrevod".equals(vazba.getTypVazbyK())) {
            return false;
        }

        // Ignoring still counts as recognized, so the link neither blocks the storno nor gets a
        // sub-storno.
        if (bIgnoreHlavaSkl) {
            return true;
        }

        // Example: a hlavaSklKus link on a document whose movement type is vydej is refused
        // outright; the same link on any other movement type, or a hlavaSkl link on a vydej, goes
        // on to a StornoHlavaSkl.
        if ("typVazbyDokl.hlavaSklKus".equals(vazba.getTypVazbyK())
                && "typPohybu.vydej".equals(doklad.getTypPohybuK())) {
            String msg = doklBL.getMessage("stornoDoklKusovnikVydejka", "Tento doklad nelze samostatně stornovat.\n"
                    + "Pro jeho stornování musíte stornovat příjemku, k níž tento doklad patří.");
            throw new StornoSuppressedException(msg);
        }

        StornoHlavaSkl stornoHlavaSkl = new StornoHlavaSkl(doklBL, stornoCache);
        stornoHlavaSkl.prepare(vazba, doklad);
        stornaHlavaSkl.add(stornoHlavaSkl);

        return true;
    }

    private boolean analyseAndPrepareStornoPreceneni(VazbaDokl vazba, Doklad doklad)
            throws StornoSuppressedException, WSDaoException {
        // A preceneni link is recognized whether or not it is ignored; only the sub-storno depends
        // on bIgnorePreceneni.
        if ("typVazbyDokl.preceneni".equals(vazba.getTypVazbyK())) {
            if (!bIgnorePreceneni) {
                StornoPreceneni stornoPreceneni = new StornoPreceneni(doklBL, stornoCache);
                stornoPreceneni.prepare(vazba, doklad);
                stornaPreceneni.add(stornoPreceneni);
            }
            return true;
        }
        return false;
    }

    private boolean analyseStornoZaloh(VazbaDokl vazba, Doklad doklad)
            throws StornoSuppressedException, WSDaoException {
        String typVazbyK = vazba.getTypVazbyK();

        // When the cache already holds the link, no second sub-storno is built for it, yet it
        // still counts as recognized so the storno is not refused.
        if ("typVazbyDokl.odpocetZALOHY".equals(typVazbyK)
                || "typVazbyDokl.odpocetZDD".equals(typVazbyK)) {
            if (!stornoCache.contains(vazba)) {
                prepareStornoOdpoctu(vazba, doklad);
            }
            return true;
        } else if ("typVazbyDokl.vazbaZDD".equals(typVazbyK)) {
            if (!stornoCache.contains(vazba)) {
                prepareStornoVazbyZdd(vazba, doklad);
            }
            return true;
        }
        return false;
    }

    private boolean analyseStornoPomDoklRozpaduUhrady(VazbaDokl vazba, Doklad doklad)
            throws StornoSuppressedException, WSDaoException {
        String typVazbyK = vazba.getTypVazbyK();

        // The three payment-split link types follow the same rule: skipped when already cached,
        // otherwise given a StornoPomDoklRU, and recognized either way.
        if ("typVazbyDokl.uhrazovanaFaktura".equals(typVazbyK)
                || "typVazbyDokl.odpocitavanaFaktura".equals(typVazbyK)
                || "typVazbyDokl.uhrazujiciDoklad".equals(typVazbyK)) {
            if (!stornoCache.contains(vazba)) {
                prepareStornoPomDoklRozpaduUhrady(vazba, doklad);
            }
            return true;
        }
        return false;
    }

    /**
     * uhrada and uhradaZALOHY links are not checked against the cache, so each such link gets a
     * new StornoUhrady every time prepare runs.
     */
    private boolean analyseStornoUhrady(VazbaDokl vazba, Doklad doklad)
            throws StornoSuppressedException, WSDaoException {

        boolean bRecognized = false;

        String typVazbyK = vazba.getTypVazbyK();
        if ("typVazbyDokl.uhrada".equals(typVazbyK)
                || "typVazbyDokl.uhradaZALOHY".equals(typVazbyK)) {
            prepareStornoUhrady(vazba, doklad);
            bRecognized = true;
        } else if ("typVazbyDokl.uhradaKR".equals(typVazbyK)) {
            // A uhradaKR link gets a sub-storno only when this document is its B side, compared by
            // id and modul, and bIgnoreUhrKRaUhrZB is off; in every other case the link is still
            // recognized and left alone.
            if (vazba.getIdTabB() == doklad.getId()
                    && vazba.getModulB().equals(doklad.getModul())) {
                if (!bIgnoreUhrKRaUhrZB) {
                    // uhrady na HLAVE KR propojene s nasim vyrizenym dokladem
                    prepareStornoUhrady(vazba, doklad);
                }
            }

            bRecognized = true;
        } else if ("typVazbyDokl.KR".equals(typVazbyK)
                || "typVazbyDokl.ZB".equals(typVazbyK)
                || "typVazbyDokl.PP".equals(typVazbyK)) {
            // KR, ZB and PP links are accepted with nothing prepared.
            bRecognized = true;
        }

        return bRecognized;
    }



    /**
     * A hlavaDobropis link is accepted only when the document itself passes
     * DokladBLImpl.isDobropis; otherwise the last check also returns false and the link aborts the
     * storno as unknown.
     */
    private boolean analyzeStornoDobropis(VazbaDokl vazba, Doklad doklad) {
        String typVazbyK = vazba.getTypVazbyK();
        return "typVazbyDokl.hlavaDobropis".equals(typVazbyK) && DokladBLImpl.isDobropis(doklad, null);
    }

    private boolean analyzeStornoZalohaKr(VazbaDokl vazba, Doklad doklad) throws StornoSuppressedException {
        String typVazbyK = vazba.getTypVazbyK();

        if (!"typVazbyDokl.zalHlavKr".equals(typVazbyK)
                && !"typVazbyDokl.zalPolKr".equals(typVazbyK)
                && !"typVazbyDokl.odpocetZddKr".equals(typVazbyK)) {
            return false;
        }

        // Ignoring counts as recognized, so the link neither blocks the storno nor gets a
        // sub-storno.
        if (bIgnoreKrOdpoctuZaloh) {
            return true;
        }

        // Example: with a zalPolKr link whose B side id and modul equal this document's, the
        // storno is refused; when this document is on the other side, the link is accepted without
        // any sub-storno.
        if (vazba.getIdTabB() == doklad.getId()
                && vazba.getModulB().equals(doklad.getModul())) {

            String msg = doklBL.getMessage("stornoDoklNelzeStorno", "Tento doklad nelze stornovat.");
            throw new StornoSuppressedException(msg);
        }

        return true;
    }

    // PREPARES
    private void prepareStornoUhrady(VazbaDokl vazba, Doklad doklad) throws StornoSuppressedException, WSDaoException {
        // Each prepare helper builds the sub-storno, lets it prepare its own records, and adds it
        // to its list only when that prepare did not throw.
        StornoUhrady stornoUhrady = new StornoUhrady(stornoCache, doklBL);
        stornoUhrady.prepare(vazba, doklad);
        stornaUhrad.add(stornoUhrady);
    }

    private void prepareStornoPomDoklRozpaduUhrady(VazbaDokl vazba, Doklad doklad) throws StornoSuppressedException, WSDaoException {
        StornoPomDoklRU stornoPomDoklRU = new StornoPomDoklRU(doklBL, stornoCache);
        stornoPomDoklRU.prepare(vazba, doklad);
        stornaPomDoklRU.add(stornoPomDoklRU);
    }

    private void prepareStornoVazbyZdd(VazbaDokl vazba, Doklad doklad) throws StornoSuppressedException, WSDaoException {
        StornoVazbaZdd stornoVazbyZdd = new StornoVazbaZdd(doklBL, stornoCache);
        stornoVazbyZdd.prepare(vazba, doklad);
        stornaVazebZdd.add(stornoVazbyZdd);
    }

    private void prepareStornoOdpoctu(VazbaDokl vazba, Doklad doklad)
            throws StornoSuppressedException, WSDaoException {
        StornoOdpoctuZalohy stornoOdpoctuZalohy = new StornoOdpoctuZalohy(doklBL, stornoCache);
        stornoOdpoctuZalohy.prepare(vazba, doklad);
        stornaOdpoctu.add(stornoOdpoctuZalohy);
    }

    /**
     * Every item gets its own StornoPolDokl with setIndividualStorno(false); an item whose prepare
     * throws aborts the document storno, and items before it stay in the list.
     */
    private void preparePolozkyDokladu(Doklad doklad)
            throws StornoSuppressedException, WSDaoException {
        stornaPolDokl = new ArrayList<StornoPolDokl>();

        for (PolDokl pol : doklad.getPolozkyDokladu()) {
            StornoPolDokl spd = new StornoPolDokl(doklBL, stornoCache);
            spd.setIndividualStorno(false);
            // priznak bIgnoreHlavaSkl se predava i stornu polozek
            spd.setIgnorePolozkaSkl(bIgnoreHlavaSkl);
            spd.prepare(pol);
            stornaPolDokl.add(spd);
        }
    }

    /**
     * Requires a prior prepare, since doklad and the sub-storno lists stay null without it.
     * Returns early when the flag already has the requested value, so repeated calls do not reach
     * the sub-stornos. The document flag changes first, then EET data, then items, then each link
     * group in a fixed order.
     */
    @Override
    public void setStorno(boolean storno) throws WSDaoException {
        if (doklad.isStorno() == storno) {
            return;
        }

        doklad.setStorno(storno);

        // EET data changes only when the BL supports EET, the document implements WSEetable and
        // its EET type is anoBezny or anoZjednoduseny; the same branch runs for storno true and
        // false.
        if (doklBL.isEetSupported() && doklad instanceof WSEetable) {
            WSEetable dEet = (WSEetable) doklad;
            if ("eetTyp.anoBezny".equals(dEet.getEetTypK()) || "eetTyp.anoZjednoduseny".equals(dEet.getEetTypK())) {
                // Example: a document in state odeslano only moves to neStorno and keeps its other
                // EET fields; in any other state every EET field is cleared, text fields to empty
                // strings and the rest to null or false.
                if ("eetStav.odeslano".equals(dEet.getEetStavK())) {
                    // Doklad je jiz odeslan na EET server, puvodne evidovane udaje je treba anulovat
                    dEet.setEetStavK("eetStav.neStorno");
                } else {
                    dEet.setEetTypK(null);
                    dEet.setEetStavK(null);
                    dEet.setEetEvidJednotka(null);
                    dEet.setEetPokladniZarizeni("");
                    dEet.setEetPkp("");
                    dEet.setEetBkp("");
                    dEet.setEetEicPoverujiciho(null);
                    dEet.setEetPovereniVicePopl(false);
                    dEet.setEetDatCasTrzby(null);
                }
            }
        }

        for (StornoPolDokl spd : stornaPolDokl) {
            spd.setStorno(storno);
        }

        for (StornoUhrady stornoUhrady : stornaUhrad) {
            stornoUhrady.setStorno(storno);
        }

        for (StornoVazbaZdd stornoVazbaZdd : stornaVazebZdd) {
            stornoVazbaZdd.setStorno(storno);
        }

        for (StornoOdpoctuZalohy stornoOdpoctu : stornaOdpoctu) {
            stornoOdpoctu.setStorno(storno);
        }

        for (StornoPreceneni stornoPreceneni : stornaPreceneni) {
            stornoPreceneni.setStorno(storno);
        }

        for (StornoHlavaSkl stornoHlavaSkl : stornaHlavaSkl) {
            stornoHlavaSkl.setStorno(storno);
        }

        for (StornoVazbaDoklObch stornoVazbaDoklObch : stornaObchVazeb) {
            stornoVazbaDoklObch.setStorno(storno);
        }

        for (StornoPomDoklRU stornoPomDoklRU : stornaPomDoklRU) {
            stornoPomDoklRU.setStorno(storno);
        }
    }

    /**
     * Always throws; the first sentence depends on whether this is the master storno, and the
     * request to remove the lock is always appended on a new line.
     */
    private void chybaNelzeStornoZamek() throws StornoSuppressedException {
        String msg;
        if (bMasterStorno) {
            msg = doklBL.getMessage("stornoDoklDokladZamcen", "Zamčený doklad nelze stornovat.");
        } else {
            msg = doklBL.getMessage("stornoDoklVazanyDokladZamcen", "Doklad je provázán s jiným dokladem, který je zamčen.");
        }

        msg += "\n" + doklBL.getMessage("stornoDoklZrusitZamek", "Nejprve musíte zrušit tento zámek.");

        throw new StornoSuppressedException(msg);
    }
}
