package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.skl.impl.RezervaceBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.MnozMjable;
import cz.talretro.vo.Modul;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.skl.Rezervace;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unchecked")
public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL, UdalostableBL {
    private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

    private void createVazbuObch(Doklad doklObch, Doklad newDokl) throws WSDaoLocalizedException {
        final VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(30003);
        final Modul newModul = new Modul(newDokl.getModul());
        if (newModul.isObchod()) {
            vazbyBL.createVazbuObchodObchod((DoklObch) doklObch, (DoklObch) newDokl);
        } else if (newModul.isSkl()) {
            vazbyBL.createVazbuObchodSklad((DoklObch) doklObch, (DoklSklad) newDokl);
        } else if (newModul.isFap() || newModul.isFav()) {
            // Both advance invoices and proformas get the advance-invoice link on the header.
            if ("typDokladu.zalohFaktura".equals(newDokl.getTypDokl().getTypDoklK())
                    || "typDokladu.proforma".equals(newDokl.getTypDokl().getTypDoklK())) {
                vazbyBL.createVazbuObchodZaloha((DoklObch) doklObch, (DoklFak) newDokl);
            } else {
                vazbyBL.createVazbuObchodFaktura((DoklObch) doklObch, (DoklFak) newDokl);
            }
        }
    }

    private void createVazbuObch(PolDokl polObch, PolDokl newPol, double mnozstvi) throws WSDaoLocalizedException {
        final VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(30003);
        final Modul newModul = new Modul(newPol.getModul());
        if (newModul.isObchod()) {
            vazbyBL.createVazbuObchodObchod((PolObch) polObch, (PolObch) newPol);
        } else if (newModul.isSkl()) {
            vazbyBL.createVazbuObchodSklad((PolObch) polObch, (PolSklad) newPol, mnozstvi);
        } else if (newModul.isFap() || newModul.isFav()) {
            // On items, only the advance invoice type takes the advance link. Every other invoice
            // item gets the invoice link.
            if ("typDokladu.zalohFaktura".equals(newPol.getDoklad().getTypDokl().getTypDoklK())) {
                vazbyBL.createVazbuObchodZaloha((PolObch) polObch, (PolFak) newPol);
            } else {
                vazbyBL.createVazbuObchodFaktura((PolObch) polObch, (PolFak) newPol);
            }
        }
    }

    private void createVazbuSklad(Doklad doklSklad, Doklad newDokl) throws WSDaoLocalizedException {
        final VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(30003);
        final Modul newModul = new Modul(newDokl.getModul());
        // Other modules create no header link and raise no error, unlike the item variant below.
        if (newModul.isFap() || newModul.isFav()) {
            vazbyBL.createVazbuHlavaSKL((DoklFak) newDokl, (DoklSklad) doklSklad);
        } else if (newModul.isPok()) {
            vazbyBL.createVazbuHlavaSKL((DoklInt) newDokl, (DoklSklad) doklSklad);
        }
    }

    private void createVazbuSkladPrevod(DoklSklad fromDokl, DoklSklad toDokl) throws WSDaoLocalizedException {
        // A transfer must run from an issue document to a receipt. Any other pair is rejected
        // before the link is made.
        if (!"typPohybu.vydej".equals(fromDokl.getTypPohybuK())) {
            throw new WSBusinessRTException("Zdrojovy doklad pro prevodku musi byt vydejka");
        }
        if (!"typPohybu.prijem".equals(toDokl.getTypPohybuK())) {
            throw new WSBusinessRTException("Generovany doklad z prevodky musi byt prijemka");
        }
        final VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(30003);
        vazbyBL.createVazbuHlavaSklPrevod(fromDokl, toDokl);
    }

    private void createVazbuSklad(PolDokl polSklad, PolDokl newPol) throws WSDaoLocalizedException {
        final VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(30003);
        final Modul newModul = new Modul(newPol.getModul());
        // Item links to warehouse items are allowed only from cash or invoice items. Other modules
        // throw.
        if (newModul.isFap() || newModul.isFav() || newModul.isPok()) {
            vazbyBL.createVazbuPolozkaSKL(newPol, (PolSklad) polSklad);
        } else {
            throw new IllegalArgumentException("Vazbu polozkaSKL jde vytvorit jen mezi polozkou"
                            + " pokladny/faktury a polozkou skladoveho dokladu");
        }
    }

    private void createVazbuSkladSada(PolDokl polSklad, PolDokl newPol) throws WSDaoLocalizedException {
        final VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(30003);
        final Modul newModul = new Modul(newPol.getModul());
        if (newModul.isFap() || newModul.isFav() || newModul.isPok()) {
            vazbyBL.createVazbuPolozkaSKLSada(newPol, (PolSklad) polSklad);
        } else {
            throw new IllegalArgumentException("Vazbu polozkaSklSada jde vytvorit jen mezi polozkou"
                    + " pokladny/faktury a polozkou skladoveho dokladu");
        }
    }

    private void createVazbuSkladPrevod(PolSklad fromPol, PolSklad toPol) throws WSDaoLocalizedException {
        final VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(30003);
        vazbyBL.createVazbuPolozkaSklPrevod(fromPol, toPol);
    }

    @Override
    public boolean budeObjednavceNastavenStavHotovo(T newDokl) {
        // A null document or a null type counts as not an advance invoice, so the result is true.
        final String typDoklK = newDokl != null && newDokl.getTypDokl() != null ? newDokl.getTypDokl().getTypDoklK() : null;
        return !"typDokladu.zalohFaktura".equals(typDoklK);
    }

    @Override
    public void createOrUpdateVoAndParujDoklObch(T newDokl, ParovaniInfo parInfo, List<ParovaniInfo> parovaniInfoSkl) throws WSBusinessException {
        // With no original documents, nothing is paired. The document is only saved, outside the
        // transaction below.
        if (parInfo.getPuvodniModul() == null) { //puvodni doklady neexistuji
            if (!newDokl.isPersistent()) {
                create(newDokl);
            } else {
                update(newDokl);
            }
            return;
        }
        //jsou tu puvodni doklady
        DokladBLImpl puvDoklBL = (DokladBLImpl) this.getVoBL(getFormIdForVO(parInfo.getPuvodniDokladOrPrvniDokladZMutliVazby()));
        //nastavim stavUziv puvodnich dokladu
        List<DoklObch> zmenenePuvDoklady = new ArrayList<DoklObch>();
        // The original document is loaded and changed before the transaction. The changes are
        // saved only inside it, by the update loop further down.
        if (parInfo.isSimpleParovani()
                && parInfo.getPuvodniDoklad() != null
                && (parInfo.getStavPuvDokl() != null || parInfo.getStavObjPuvPol() != null || !this.getModul().isObchod())) {
            DoklObch puvDokl = (DoklObch) puvDoklBL.findByPk(parInfo.getPuvodniDoklad().getId());
            zmenenePuvDoklady.add(puvDokl);
            if (parInfo.getStavPuvDokl() != null) {
                String oldStavUzivK = puvDokl.getStavUzivK();
                puvDokl.setStavUzivK(parInfo.getStavPuvDokl());
                puvDoklBL.postValidate("stavUzivK", oldStavUzivK, parInfo.getStavPuvDokl(), puvDokl);

                // The realisation date is filled only when the state becomes done, the date is
                // still empty and the property is active.
                if ("stavDoklObch.hotovo".equals(parInfo.getStavPuvDokl()) && puvDokl.getDatReal() == null && puvDoklBL.isActiveProperty("datReal")) {
                    puvDokl.setDatReal(WSCalendarUtil.getActualCalendar());
                }
            }
            if ((parInfo.getSimpleVazbyPolozek() != null)
                  && (parInfo.getStavObjPuvPol() != null || !this.getModul().isObchod())) {
                for (PolDokl puvPolDokl : puvDokl.getPolozkyDokladu()) {
                    if (parInfo.getSimpleVazbyPolozek().containsKey(puvPolDokl.getId())) {
                        if (parInfo.getStavObjPuvPol() != null) {
                            puvPolDokl.setObjednatK(parInfo.getStavObjPuvPol());
                        }
                        if (!this.getModul().isObchod()) {
                            Map<Integer, Double> objMnozstvi = parInfo.getObjMnozstvi();
                            Double mnozMj = objMnozstvi.get(puvPolDokl.getId());
                            // Realised quantity grows only when the order will be marked done. Per
                            // budeObjednavceNastavenStavHotovo, that is never the case for an
                            // advance invoice.
                            if (mnozMj != null && budeObjednavceNastavenStavHotovo(newDokl)) {
                                puvPolDokl.setMnozMjReal(puvPolDokl.getMnozMjReal() + mnozMj);
                                puvPolDokl.setMnozMjPlan(mnozMj);
                            }

                            List<PolDokl> newPolozky = parInfo.getSimpleVazbyPolozek().get(puvPolDokl.getId());
                            // New items remember the id of their source order item.
                            WSUtils.emptyIfNull(newPolozky).forEach(newPol -> newPol.setIdPolObchZdroj(puvPolDokl.getId()));
                        }
                    }
                }
            }
        }

        if (!parInfo.isSimpleParovani()
              && (parInfo.getStavObjPuvPol() != null || parInfo.getRezerMjPuvPol() != null)) {
            zmenenePuvDoklady = getZmeneneDokladyPriHromadnemParovani(parInfo, puvDoklBL);
        }

        List<Cenik> cenikyKAktualizaciCeny = new ArrayList<Cenik>();
        CenikBLImpl cenikBL = (CenikBLImpl) getVoBL(6003);
        // Purchase prices are prepared by the settings valid on the issue date. The price lists
        // are saved inside the transaction.
        if (getUctoProject().getNastaveni(newDokl.getDatVyst()).isSklAktualNakupCena()) {
            for (PolDokl polDokl : newDokl.getPolozkyDokladu()) {
                Cenik cenik = polDokl.getCenik();
                if (cenik != null && getPolDoklBL().isAktualizaceNakupniCenyVCeniku(polDokl)) {
                    cenikBL.nastavNakupniCena(cenik, polDokl.getCenaMj(), polDokl.getMena(), polDokl.getDoklad().getKurzZaJednotku());
                    cenikyKAktualizaciCeny.add(cenik);
                }
            }
        }



        List<PolDokl[]> multiplePolVazby = parInfo.getMultiplePolVazby();

        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;
        try {

            boolean bUpdate = false;
            if (!newDokl.isPersistent()) {
                create(newDokl);
            } else {
                bUpdate = true;
                update(newDokl);
                // Flush sends the update to the database before the queries and link creation that
                // follow in this session.
                getDao().currentSession().flush();
            }
            if(parovaniInfoSkl != null && !parovaniInfoSkl.isEmpty()) {
                DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) getVoBL(7003);
                for(ParovaniInfo parInfoSkl : parovaniInfoSkl) {
                    //parovat se doklem
                    parujDoklSklad(newDokl, parInfoSkl);
                    DoklSklad doklSklad = (DoklSklad) doklSkladBL.findByPk(parInfoSkl.getPuvodniDoklad().getId());
                    // Each paired warehouse document is marked as invoiced in bulk.
                    doklSklad.setStavSkladK("stavSklad.vyfaktHrom");
                    doklSkladBL.update(doklSklad);
                }
            }

            if (parInfo.isSimpleParovani()) {
                // On update, a header link is created only if it does not exist yet, to avoid
                // duplicating it.
                if (!bUpdate || !existVazbaObch(newDokl, parInfo.getPuvodniDoklad())) {
                    createVazbuObch(parInfo.getPuvodniDoklad(), newDokl); //zaloz novou vazbu Objednavka - Doklad
                }
                if (parInfo.getSimpleVazbyPolozek() != null) { //vazby mezi polozkami tam pripadne jsou
                    for (PolDokl puvPol : parInfo.getPuvodniDoklad().getPolozkyDokladu()) {
                        if (parInfo.getSimpleVazbyPolozek().containsKey(puvPol.getId())) { //je u teto polozky vazba?
                            final List<PolDokl> newPolozky = parInfo.getSimpleVazbyPolozek().get(puvPol.getId());
                            final Map<PolDokl, Double> polozkyMnozstvi = getMnozstviProPolozky(puvPol, newPolozky);
                            for (PolDokl newPol : newPolozky) {
                                createVazbuObch(puvPol, newPol, polozkyMnozstvi.get(newPol)); //zaloz novou vazbu Objednavka - Doklad
                            }
                        }
                    }
                }

            } else {
                for (Doklad puvDoklObch : parInfo.getMultipleVazbyDokl()) {
                    createVazbuObch(puvDoklObch, newDokl); //zaloz novou vazbu Objednavka - Doklad
                }

                for (PolDokl[] polObchs : multiplePolVazby) {
                    // Links from grouped pairing carry quantity 0.0.
                    createVazbuObch(polObchs[0], polObchs[1], 0.0); //zaloz novou vazbu Objednavka - Doklad
                }
            }

            for (DoklObch puvDoklad : zmenenePuvDoklady) {
                puvDoklBL.update(puvDoklad);
            }

            for (Cenik cenik : cenikyKAktualizaciCeny) {
                cenikBL.update(cenik);
            }
            updateDoklSklad(parInfo);

            if (parInfo.getOdpocetZaloh() != null) {
                for (DoklFak zaloha : parInfo.getOdpocetZaloh().keySet()) {
                    PolozkaOdpoctu[] pols = parInfo.getOdpocetZaloh().get(zaloha);
                    ((DoklFakBLImpl) this).updateDokladAndCreateVazbyOdpocet((DoklFak)newDokl, zaloha, false, null, pols);
                }
            }

            // Reached only without an exception. Otherwise endTransaction gets false.
            resultTx = true;
        } finally {
            this.endTransaction(resultTx, beginTx);
        }
    }
    
    /**
     * Maps each new item to the quantity its link records. When the original item is a set and the
     * new items belong to the warehouse module, the value is the number of sets the item covers.
     * Otherwise it is the item's own mnozMj.
     */
    private static Map<PolDokl, Double> getMnozstviProPolozky(final PolDokl puvPol, List<PolDokl> newPolozky) {
        final Map<PolDokl, Double> polozkyMnozstvi = new HashMap<>();
        if (!newPolozky.isEmpty() && puvPol.getCenik() != null && puvPol.getCenik().isSada() && new Modul(newPolozky.get(0).getModul()).isSkl()) {
            final List<Sada> polozkySady = puvPol.getCenik().getSadyIfNeeded().stream().filter(pol -> pol.getCenik().isSkladove()).collect(Collectors.toList());
            final List<PolDokl> newPolozkyCopy = new ArrayList<>(newPolozky);
            Supplier<RuntimeException> sadaError = () -> new IllegalStateException("Položky dokladu neodpovídají položkám v sadě.");
            // Only stocked components of the set take part. If none exist, or any component has no
            // matching new item, sadaError is thrown.
            Sada minPolSady = polozkySady.stream().min(Comparator.comparing(Sada::getMnozMj)).orElseThrow(sadaError);
            while (!newPolozkyCopy.isEmpty()) {
                PolDokl minPolDokl = newPolozkyCopy.stream().filter(pol -> Cenik.equalsIgnoreVersion(pol.getCenik(), minPolSady.getCenik())).min(Comparator.comparing(MnozMjable::getMnozMj)).orElseThrow(sadaError);
                // Number of sets, taken from the component with the smallest per-set quantity.
                // Example: set of A×2 and B×3, new items A 4 and B 6. Then mnozstvi = 4 / 2 = 2.
                final Double mnozstvi = WSMath.divide(minPolDokl.getMnozMj(), minPolSady.getMnozMj());
                for (Sada sada : polozkySady) {
                    // Every component needs an item whose quantity is exactly its per-set quantity
                    // times mnozstvi. In the example, B must be exactly 3 × 2 = 6. Each pass
                    // removes one item per component, so leftover items start another pass.
                    PolDokl polDokl = newPolozkyCopy.stream().filter(pol -> Cenik.equalsIgnoreVersion(pol.getCenik(), sada.getCenik())).filter(pol -> pol.getMnozMj() == sada.getMnozMj() * mnozstvi).findFirst().orElseThrow(sadaError);
                    polozkyMnozstvi.put(polDokl, mnozstvi);
                    newPolozkyCopy.remove(polDokl);
                }
            }
        } else {
            newPolozky.forEach(newPol -> polozkyMnozstvi.put(newPol, newPol.getMnozMj()));
        }
        return polozkyMnozstvi;
    }

    protected List<DoklObch> getZmeneneDokladyPriHromadnemParovani(ParovaniInfo parInfo, DokladBLImpl puvDoklBL) throws WSDaoException {
        // Returns the original documents of grouped pairing, read by id. The item states are
        // changed in the loop below.
        WSFilters.WSFilter filter = WSFilters.in("id", parInfo.getMultipleVazbyDokl());
        List<DoklObch> multiplePuvDokl = puvDoklBL.readTO(filter);

        /*projdi vsechny polozky puvodnich dokladu*/
        Map<PolObch, Set<PolObch>> multipleVazbyPol = parInfo.getMultipleVazbyPol();
        // Each new item key maps to the set of original items it covers. Sums are kept per key.
        for (PolObch polObch : multipleVazbyPol.keySet()) {
            Set<PolObch> puvPolSet = multipleVazbyPol.get(polObch);
            //v promenne mnozMjSum bude mnozstvi pozadovanych k rezervaci
            Double mnozMjSum = new Double(0.0);
            //v promenne objednanoMjSum bude mnozstvi poloziek ktere jsou objednany v jineme dokladu
            Double objednanoMjSum = new Double(0.0);
            //v promenne rezerMjSum bude mnozstvi rezervovane z puvodnich dokladu
            Double rezerMjSum = new Double(0.0);
            RezervaceBLImpl rezervaceBL = (RezervaceBLImpl) getVoBL(7009);
            List<Rezervace> rezervace = rezervaceBL.readTO(WSFilters.in("polObch", puvPolSet));

            for (PolObch onePuvPol : puvPolSet) {
                if ((parInfo.getObjMjPuvPol() != null) && (parInfo.getObjMjPuvPol().containsKey(onePuvPol))) {
                    Double pocet = parInfo.getObjMjPuvPol().get(onePuvPol);
                    //pridej objednane mnozstvi u puvodniho dokladu
                    onePuvPol.setObjednanoMj(onePuvPol.getObjednanoMj() + pocet);
                }
                //sec vsechny mnozstvi (potrebu)
                mnozMjSum += onePuvPol.getMnozMj();
                //sec vsechny objednane set
                objednanoMjSum += onePuvPol.getObjednanoMj();
            }

            for (PolObch onePuvPol : puvPolSet) {
                if ((parInfo.getRezerMjPuvPol() != null) && (parInfo.getRezerMjPuvPol().containsKey(onePuvPol))) {
                    Double newRez = parInfo.getRezerMjPuvPol().get(onePuvPol);
                    if (newRez != null) {
                        onePuvPol.setRezervovat(true);
                        onePuvPol.setRezervovatMj(newRez);
                    }
                }

                // sec vsechny rezervace z puvodnich dokladu
                for (Rezervace rezer : rezervace) {
                    if (onePuvPol.equals(rezer.getPolObch())) {
                        rezerMjSum += rezer.getSkladMj();
                    }
                }

            }

            // Example: need 10, already ordered 6, reserved 4. Then 6 + 4 >= 10, so the ordering
            // state is set. rezerMjSum counts only the Rezervace read above, not the rezervovatMj
            // set in the loop before.
            if (objednanoMjSum + rezerMjSum >= mnozMjSum) {
                //objednane + rezervovane je alespon stejne velke jako potreba => nastav stav objednani puvodnich polozek
                for (PolObch onePuvPol : puvPolSet) {
                    onePuvPol.setObjednatK(parInfo.getStavObjPuvPol());
                }
            }

        }

        return multiplePuvDokl;
    }


    @Override
    public void createVoAndParujDoklObchMulti(Map<T, ParovaniInfo> newDokls) throws WSBusinessException {
        // All documents are handled inside this one transaction. An exception in any of them
        // leaves resultTx false for the whole batch.
        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;
        try {
            for (T newDokl : newDokls.keySet()) {
                // Null parovaniInfoSkl means no warehouse documents are paired.
                this.createOrUpdateVoAndParujDoklObch(newDokl, newDokls.get(newDokl), null);
            }
            resultTx = true;
        } finally {
            this.endTransaction(resultTx, beginTx);
        }
    }

    private void updateDoklSklad(ParovaniInfo parInfo) throws WSStaleStateException, WSDaoException {
        LOG.debug("updateDoklSklad(parInfo={})", parInfo);
        // Without serial numbers of sets there is nothing to add.
        if (parInfo.getVyrobniCislaSad() == null) {
            return;
        }

        Map<PolDokl, Map<Sada, ParovaniInfo.CenikCisla>> cisla = parInfo.getVyrobniCislaSadVazPol();
        VyrobniCislaHelper vch = new VyrobniCislaHelper<>((PolDoklBLImpl) this.getPolDoklBL());

        // The set ensures each changed warehouse document is updated once, even if several items
        // point to it.
        Set <DoklSklad> zmeneneSkl = new HashSet<DoklSklad>();
        for (PolDokl polDokl : cisla.keySet()) {
            List<PolSklad> pols = getVazbyDoklBL().findPolSkladSada(polDokl);
            // Items with no linked warehouse item are skipped. The first linked item decides which
            // warehouse document is marked changed.
            if (pols.size() > 0) {
                vch.doplnVyrobniCislaSady(pols, cisla.get(polDokl));
                zmeneneSkl.add(pols.get(0).getDoklSklad());
            }
        }

        DoklSkladBLImpl dsBL = (DoklSkladBLImpl) this.getVoBL(7003);
        for (DoklSklad doklSklad : zmeneneSkl) {
            dsBL.update(doklSklad);
        }
    }

}
