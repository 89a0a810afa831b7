/*
 * Finds and creates pairings between warehouse documents and the documents linked to them:
 * invoices (FAV/FAP), cash-desk documents (POK), other warehouse documents and trade documents.
 * Lookups read link records through VazbaDoklBLImpl with OR-ed filters that accept the given
 * document or item on either side A or side B of a link. Validators decide whether a warehouse
 * document may be paid, invoiced or turned into a transfer. Builders then fill the target: zaplat
 * fills a cash document, both invoice entry points end in fakturujPolozky, and vytvorPrevodku
 * builds a counter warehouse document. Unbilled warehouse items are grouped by their linked trade
 * item in insertion-ordered maps, which drive copying of set items and the choice of VAT country.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSErrorException;
import cz.talretro.service.WSInfoException;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.DokladCopyUtil;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.VyrobniCislaHelper;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.Ucet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bound to one business-logic object, whose module, messages and project settings it uses. Most
 * lookups resolve the BL objects they need through getVoBL on that object, so one helper answers
 * only within that object's project.
 */
public class ParovaniPolozekSklHelper {
    private static final Logger LOG = LoggerFactory.getLogger(ParovaniPolozekSklHelper.class);
    /**
     * Source of every getVoBL lookup, message text and project setting used here. Several methods
     * also require it to be a DoklSkladBLImpl.
     */
    private DokladBLImpl dokladBL = null;
    /**
     * Item BL of the bound document BL. It stays null when the module has no code, and
     * findParovanyPolFak dereferences it, so that method needs a helper built over a BL whose
     * module has a code.
     */
    private PolDoklBLImpl polDoklBL = null;

    public ParovaniPolozekSklHelper(DokladBLImpl dokladBL) {
        this.dokladBL = dokladBL;
        // The item BL is fetched only when the module code is non-null; otherwise the field keeps
        // its null initial value.
        if (dokladBL.getModul().getKod() != null) {
            this.polDoklBL = (PolDoklBLImpl) dokladBL.getPolDoklBL();
        }
    }

    /**
     * Returns the first warehouse document paired through a hlavaSkl link, or null when there is
     * no link. Passing true makes the lookup read at most one link instead of all of them.
     */
    public DoklSklad findParovanyDoklSklad(Doklad doklad) throws WSDaoException {
        List<DoklSklad> list = this.findParovaneDoklSklad(doklad, true);
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }

    }

    public List<DoklSklad> findParovaneDoklSklad(Doklad doklad) throws WSDaoException {
        return this.findParovaneDoklSklad(doklad, false);
    }

    /**
     * The filter matches hlavaSkl links that have the given document on one side, tagged with its
     * own module, and SKL on the other side. When bFirstOnly is true, only findFirstTO's single
     * result is used; otherwise every matching link is read. The result keeps the order in which
     * the links were read.
     */
    public List<DoklSklad> findParovaneDoklSklad(Doklad doklad, boolean bFirstOnly) throws WSDaoException {
        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) this.dokladBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) this.dokladBL.getVoBL(UctoFormConstants.SKL_AKT_ID);
        WSFilters.WSFilter filter =
                WSFilters.or(
                        WSFilters.and(
                                WSFilters.eq("idTabA", Integer.valueOf(doklad.getId())),
                                WSFilters.eq("typVazbyK", "typVazbyDokl.hlavaSkl"),
                                WSFilters.eq("modulA", doklad.getModul()),
                                WSFilters.eq("modulB", "SKL")
                        ),
                        WSFilters.and(
                                WSFilters.eq("idTabB", Integer.valueOf(doklad.getId())),
                                WSFilters.eq("typVazbyK", "typVazbyDokl.hlavaSkl"),
                                WSFilters.eq("modulB", doklad.getModul()),
                                WSFilters.eq("modulA", "SKL")
                        )
                );


        List<VazbaDokl> vdList = new ArrayList<>();
        if (bFirstOnly) {
            VazbaDokl vazba = vazbaBL.findFirstTO(filter);
            if (vazba != null) vdList.add(vazba);
        } else {
            vdList = vazbaBL.readTO(filter);
        }

        List<DoklSklad> dsList = new ArrayList<>();
        for (VazbaDokl vazba : vdList) {
            DoklSklad ds = null;
            // The side marked SKL carries the warehouse document id; the opposite side is the
            // given document.
            if ("SKL".equals(vazba.getModulA())) {
                ds = doklSkladBL.findByPk(vazba.getIdTabA());
            } else if ("SKL".equals(vazba.getModulB())) {
                ds = doklSkladBL.findByPk(vazba.getIdTabB());
            }

            // One element is added for every link read, so the list length equals the number of
            // links. An element stays null when neither side reports SKL.
            dsList.add(ds);
        }

        return dsList;
    }

    /**
     * Follows a hlavaSklKus link in one direction only: the given document must be side A, and the
     * document on side B is loaded. Returns null when no such link exists.
     */
    public DoklSklad findVydejkuProHlavaSklKus(DoklSklad doklSklad) throws WSDaoException {
        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) this.dokladBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) this.dokladBL.getVoBL(UctoFormConstants.SKL_AKT_ID);
        WSFilters.WSFilter filter =
                WSFilters.and(
                        WSFilters.eq("idTabA", Integer.valueOf(doklSklad.getId())),
                        WSFilters.eq("typVazbyK", "typVazbyDokl.hlavaSklKus"),
                        WSFilters.eq("modulA", "SKL"),
                        WSFilters.eq("modulB", "SKL")
                );


        VazbaDokl vazba = vazbaBL.findFirstTO(filter);

        return vazba == null ? null : doklSkladBL.findByPk(vazba.getIdTabB());
    }

    /**
     * Transfer links (hlavaSklPrevod) may store the given document on either side, so the filter
     * ORs both id columns and the result is whichever id is not the given one. Example: a link
     * with A=10 and B=20, queried for document 20, loads document 10.
     */
    public DoklSklad findProtikusProPrevodku(DoklSklad doklSklad) throws WSDaoException {
        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) this.dokladBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) this.dokladBL.getVoBL(UctoFormConstants.SKL_AKT_ID);
        WSFilters.WSFilter filter =
                WSFilters.and(
                        WSFilters.or(
                                WSFilters.eq("idTabA", Integer.valueOf(doklSklad.getId())),
                                WSFilters.eq("idTabB", Integer.valueOf(doklSklad.getId()))),
                        WSFilters.eq("typVazbyK", "typVazbyDokl.hlavaSklPrevod"),
                        WSFilters.eq("modulA", "SKL"),
                        WSFilters.eq("modulB", "SKL")
                );


        VazbaDokl vazba = vazbaBL.findFirstTO(filter);
        if (vazba == null) {
            return null;
        } else {
            return vazba.getIdTabA() == doklSklad.getId() ? doklSkladBL.findByPk(vazba.getIdTabB()) : doklSkladBL.findByPk(vazba.getIdTabA());
        }
    }

    /**
     * Narrows the general paired-document lookup to invoices. A result from any module other than
     * FAP or FAV yields null.
     */
    public DoklFak findParovanyDoklFak(DoklSklad doklSklad) throws WSDaoException {
        Doklad result = this.findParovanyDoklad(doklSklad);
        return result != null && ("FAP".equals(result.getModul()) || "FAV".equals(result.getModul())) ? (DoklFak) result : null;
    }

    public DoklInt findParovanyDoklPok(DoklSklad doklSklad) throws WSDaoException {
        Doklad result = this.findParovanyDoklad(doklSklad);
        return result != null && "POK".equals(result.getModul()) ? (DoklInt) result : null;
    }

    /**
     * Reads the first hlavaSkl link with the warehouse document on either side, matched by that
     * document's own module. If side A is an invoice (FAV/FAP), the side-A document is loaded.
     * Otherwise side B is loaded only when it is an invoice. A link to any other module yields
     * null.
     */
    public Doklad findParovanyDoklad(DoklSklad doklSklad) throws WSDaoException {
        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) this.dokladBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        WSFilters.WSFilter filter =
                WSFilters.or(
                        WSFilters.and(
                                WSFilters.eq("idTabA", Integer.valueOf(doklSklad.getId())),
                                WSFilters.eq("typVazbyK", "typVazbyDokl.hlavaSkl"),
                                WSFilters.eq("modulA", doklSklad.getModul())
                        ),
                        WSFilters.and(
                                WSFilters.eq("idTabB", Integer.valueOf(doklSklad.getId())),
                                WSFilters.eq("typVazbyK", "typVazbyDokl.hlavaSkl"),
                                WSFilters.eq("modulB", doklSklad.getModul()))
                );

        VazbaDokl vazba = vazbaBL.findFirstTO(filter);
        if (vazba == null) {
            return null;
        } else if (!"FAV".equals(vazba.getModulA())
                && !"FAP".equals(vazba.getModulA())) {
            return ("FAV".equals(vazba.getModulB())
                    || "FAP".equals(vazba.getModulB())) ? (Doklad) this.dokladBL.findByPk(vazba.getIdTabB()) : null;
        } else {
            return (Doklad) this.dokladBL.findByPk(vazba.getIdTabA());
        }
    }

    /**
     * Delegates with the item's id and module, so the link is matched against the module the item
     * reports for itself.
     */
    public PolSklad findParovanyPolSklad(PolDokl polDokl) throws WSDaoException {
        return this.findParovanyPolSklad(polDokl.getId(), polDokl.getModul());
    }

    /**
     * Accepts both the plain polozkaSkl link type and the set variant polozkaSklSada, each with
     * the item on side A or side B and SKL on the opposite side, which gives four alternatives.
     * Returns the id stored on the SKL side, or null when there is no link.
     */
    public Integer findParovanyPolSkladId(int id, String modul) throws WSDaoException {
        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) this.dokladBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        WSFilters.WSFilter filter =
                WSFilters.or(
                        WSFilters.and(
                                WSFilters.eq("idTabA", Integer.valueOf(id)),
                                WSFilters.eq("typVazbyK", "typVazbyDokl.polozkaSkl"),
                                WSFilters.eq("modulA", modul),
                                WSFilters.eq("modulB", "SKL")
                        ),
                        WSFilters.and(
                                WSFilters.eq("idTabB", Integer.valueOf(id)),
                                WSFilters.eq("typVazbyK", "typVazbyDokl.polozkaSkl"),
                                WSFilters.eq("modulB", modul),
                                WSFilters.eq("modulA", "SKL")
                        ),
                        WSFilters.and(
                                WSFilters.eq("idTabA", Integer.valueOf(id)),
                                WSFilters.eq("typVazbyK", "typVazbyDokl.polozkaSklSada"),
                                WSFilters.eq("modulA", modul),
                                WSFilters.eq("modulB", "SKL")
                        ),
                        WSFilters.and(
                                WSFilters.eq("idTabB", Integer.valueOf(id)),
                                WSFilters.eq("typVazbyK", "typVazbyDokl.polozkaSklSada"),
                                WSFilters.eq("modulB", modul),
                                WSFilters.eq("modulA", "SKL")
                        )
                );

        VazbaDokl vazba = vazbaBL.findFirstTO(filter);
        if (vazba == null) {
            return null;
        } else if ("SKL".equals(vazba.getModulA())) {
            return vazba.getIdTabA();
        } else if ("SKL".equals(vazba.getModulB())) {
            return vazba.getIdTabB();
        } else {
            // Reached only when neither side of the returned link reports SKL; the message names
            // the link type and both modules.
            throw new IllegalStateException("V databazi existuje vazba " + vazba.getTypVazbyK() + " mezi moduly " + vazba.getModulA() + " a " + vazba.getModulB());
        }
    }

    /**
     * Distinguishes "no link", which returns null, from "link to a deleted item", which throws a
     * runtime business exception. A null result therefore always means that no link was found.
     */
    private PolSklad findParovanyPolSklad(int id, String modul) throws WSDaoException {
        PolSkladBLImpl polSkladBL = (PolSkladBLImpl) this.dokladBL.getVoBL(UctoFormConstants.SKL_POL_ID);
        Integer idPolSklad = this.findParovanyPolSkladId(id, modul);
        if (idPolSklad == null) {
            return null;
        } else {
            PolSklad result = polSkladBL.findByPk(idPolSklad.intValue());
            if (result == null) {
                throw new WSBusinessRTException(polSkladBL.getMessage("parovaniVazbaNeexistujiciPolozka", "V databazi je vazba na jiz neexistujici polozku"));
            } else {
                return result;
            }
        }
    }

    /**
     * Finds the invoice item linked by polozkaSkl to a warehouse item, with the warehouse item on
     * either side and FAV or FAP on the other. Items are loaded through polDoklBL, so that field
     * must be set. Returns null when there is no link.
     */
    public PolFak findParovanyPolFak(PolSklad polSklad) throws WSBusinessException {
        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) this.dokladBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        WSFilters.WSFilter filter =
                WSFilters.or(
                        WSFilters.and(
                                WSFilters.eq("idTabA", Integer.valueOf(polSklad.getId())),
                                WSFilters.eq("typVazbyK", "typVazbyDokl.polozkaSkl"),
                                WSFilters.eq("modulA", polSklad.getModul()),
                                WSFilters.or(
                                        WSFilters.eq("modulB", "FAV"),
                                        WSFilters.eq("modulB", "FAP")
                                )
                        ),
                        WSFilters.and(
                                WSFilters.eq("idTabB", Integer.valueOf(polSklad.getId())),
                                WSFilters.eq("typVazbyK", "typVazbyDokl.polozkaSkl"),
                                WSFilters.eq("modulB", polSklad.getModul()),
                                WSFilters.or(
                                        WSFilters.eq("modulA", "FAV"),
                                        WSFilters.eq("modulA", "FAP")
                                )
                        )
                );

        VazbaDokl vazba = vazbaBL.findFirstTO(filter);
        if (vazba == null) {
            return null;
        } else if (!"FAV".equals(vazba.getModulA())
                && !"FAP".equals(vazba.getModulA())) {
            return ("FAV".equals(vazba.getModulB())
                    || "FAP".equals(vazba.getModulB())) ? (PolFak) this.polDoklBL.findByPk(vazba.getIdTabB()) : null;
        } else {
            return (PolFak) this.polDoklBL.findByPk(vazba.getIdTabA());
        }
    }

    /**
     * Returns the paired invoice item only if the given set contains it; membership follows the
     * set's equality. Items paired with invoice items outside the set yield null.
     */
    public PolFak getParovanaPolFak(PolSklad polSklad, Set<PolFak> polozky) throws WSBusinessException {
        PolFak pomoc = this.findParovanyPolFak(polSklad);
        return polozky.contains(pomoc) ? pomoc : null;
    }

    /**
     * True only for FAV or FAP documents whose document type key is typDokladu.dobropis. Every
     * other module returns false without the type being read.
     */
    public boolean isDobropis(Doklad doklad) {
        Modul modul = this.dokladBL.getModul(doklad);
        return (modul.isFav() || modul.isFap())
                && "typDokladu.dobropis".equals(doklad.getTypDokl().getTypDoklK());
    }

    /**
     * Negation of the check below. It selects warehouse items still free for invoicing or payment
     * when the trade-item maps are built.
     */
    private boolean isPolSkladNevyfakturovanNeboZpokladen(PolSklad polSklad) throws WSDaoException {
        return !isPolSkladVyfakturovanNeboZpokladen(polSklad);
    }

    /**
     * An item counts as billed when any polozkaSkl link joins it to an FAV, FAP or POK item on
     * either side. Only existence is checked, so a single link is enough.
     */
    private boolean isPolSkladVyfakturovanNeboZpokladen(PolSklad polSklad) throws WSDaoException {
        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) this.dokladBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        WSFilters.WSFilter filter =
                WSFilters.or(
                        WSFilters.and(
                                WSFilters.eq("idTabA", Integer.valueOf(polSklad.getId())),
                                WSFilters.eq("typVazbyK", "typVazbyDokl.polozkaSkl"),
                                WSFilters.eq("modulA", polSklad.getModul()),
                                WSFilters.or(
                                        WSFilters.eq("modulB", "FAV"),
                                        WSFilters.eq("modulB", "FAP"),
                                        WSFilters.eq("modulB", "POK")
                                )
                        ),
                        WSFilters.and(
                                WSFilters.eq("idTabB", Integer.valueOf(polSklad.getId())),
                                WSFilters.eq("typVazbyK", "typVazbyDokl.polozkaSkl"),
                                WSFilters.eq("modulB", polSklad.getModul()),
                                WSFilters.or(
                                        WSFilters.eq("modulA", "FAV"),
                                        WSFilters.eq("modulA", "FAP"),
                                        WSFilters.eq("modulA", "POK")
                                )
                        )
                );

        VazbaDokl vazba = vazbaBL.findFirstTO(filter);
        return vazba != null;
    }

    /**
     * Returns a message explaining why the warehouse document cannot be paired again, or null when
     * it can. The order is: a document without items is rejected; a document whose items are all
     * invoiced gets the "already invoiced" message; a partly invoiced document is rejected only if
     * it belongs to a transfer.
     */
    public String isDokladSparovan(DoklSklad dokl, DoklSkladBLImpl doklSkladBL) throws WSDaoException {
        if (dokl.getSkladovePolozky() != null && !dokl.getSkladovePolozky().isEmpty()) {
            VazbaDoklBLImpl vazbaBL = doklSkladBL.getVazbyDoklBL();
            PolSkladBLImpl fromPolBL = (PolSkladBLImpl) doklSkladBL.getPolDoklBL();
            boolean vsechnyPolozkySparovany = true;

            for (PolSklad polSklad : dokl.getSkladovePolozky()) {
                // A single item that is not invoiced makes the document only partly paired, and
                // the loop stops at the first such item.
                if (!fromPolBL.isPolozkaVyfakturovana(polSklad)) {
                    vsechnyPolozkySparovany = false;
                    break;
                }
            }

            if (vsechnyPolozkySparovany) {
                // the message key is chosen by the module the document is already paired with
                String modul = "FAV";
                // The module defaults to FAV and is taken from the non-SKL side of the first
                // hlavaSkl link. Example: a link with A=SKL and B=POK produces the key
                // parovaniSklDokladJizVyfakturovanPOK.
                List<VazbaDokl> vazbySkl = doklSkladBL.getVazbyDoklBL().findVazbyHlavaSkl(dokl);
                if (vazbySkl != null && !vazbySkl.isEmpty()) {
                    VazbaDokl vazba = vazbySkl.get(0);
                    if ("SKL".equals(vazba.getModulA())) {
                        modul = vazba.getModulB();
                    } else {
                        modul = vazba.getModulA();
                    }
                }

                return doklSkladBL.getMessage("parovaniSklDokladJizVyfakturovan" + modul, "Doklad je již vyfakturován.");
            } else {
                // Only documents with unbilled items reach this point. Being part of a transfer
                // still blocks them.
                boolean jePrevodkou = vazbaBL.existVazba(dokl, new String[]{"typVazbyDokl.hlavaSklPrevod"});
                if (jePrevodkou) {
                    return doklSkladBL.getMessage("parovaniSklDokladJePrevodkou", "Doklad je součástí převodky.");
                } else {
                    return null;
                }
            }
        } else {
            return doklSkladBL.getMessage("parovaniSklDokladJeBezPolozek", "Doklad neobsahuje položky.");
        }
    }

    /**
     * Checks that the warehouse document may be paid and throws on the first rule that fails.
     * Return movements and documents in the non-invoiceable state raise errors. An already paired
     * document raises an info exception. A user without create rights on cash documents gets an
     * error. Returns normally when every check passes.
     */
    public void validujDoklProZaplaceni(DoklSklad dokl) throws WSErrorException, WSInfoException {
        String msg;
        if (!"typPohybuSklad.prijemVratka".equals(dokl.getTypPohybuSkladK())
                && !"typPohybuSklad.prijemVydejVratka".equals(dokl.getTypPohybuSkladK())) {
            if ("stavSklad.nefakturovatelne".equals(dokl.getStavSkladK())) {
                msg = this.dokladBL.getMessage("parovaniSklNefakturovatelneNejdouUhradit", "Skladové doklady ve stavu nefakturovatelné nejdou uhradit.");
                throw new WSErrorException(msg);
            } else {
                String res;
                try {
                    // The bound BL is cast to the warehouse BL here, so this check needs a helper
                    // built over a DoklSkladBLImpl.
                    res = this.isDokladSparovan(dokl, (DoklSkladBLImpl) this.dokladBL);
                    if (res != null) {
                        // Thrown inside the try block, but only WSDaoException is caught there, so
                        // this info exception reaches the caller unchanged.
                        throw new WSInfoException(res);
                    }
                } catch (WSDaoException ex) {
                    msg = WSConfig.getMessageTitle("vazbaDoklChybaOverovaniSparovaniDokladu", "Chyba při ověřování existence spárování dokladů.");
                    throw new WSErrorException(msg, ex);
                }

                // The privilege is checked only after the document itself has passed, so a user
                // without rights still sees document-level problems first.
                boolean createEnabled = this.dokladBL.getUctoProject().hasCreatePrivilege(UctoFormConstants.POK_AKT_ID);
                if (!createEnabled) {
                    msg = this.dokladBL.getMessage("parovaniSklNeniPovolenoVytvareniPokDokladu", "Nemáte povoleno vytvářet pokladní doklady.");
                    throw new WSErrorException(msg);
                }
            }
        } else {
            msg = this.dokladBL.getMessage("parovaniSklVratkyNejdouUhradit", "Skladové doklady s typem pohybu vratka nejdou uhradit.");
            throw new WSErrorException(msg);
        }
    }

    /**
     * The paying document moves in the opposite direction: a receipt is paid by an issue and an
     * issue by a receipt. Any other movement key, including null, throws.
     */
    public String getTypPohybuProZaplaceni(DoklSklad dokl) throws WSErrorException {
        String typPohybuK = dokl.getTypPohybuK();
        if ("typPohybu.prijem".equals(typPohybuK)) {
            return "typPohybu.vydej";
        } else if ("typPohybu.vydej".equals(typPohybuK)) {
            return "typPohybu.prijem";
        } else {
            String msg = this.dokladBL.getMessage("parovaniSklTypPohybuPrijemVydej", "Typ pohybu musí být příjem nebo výdej.");
            throw new WSErrorException(msg);
        }
    }

    /**
     * Fills the cash document newDokl from warehouse document fromDokl. It first aligns the tax
     * date, then copies the header and sets the VAT country, copies set items per trade item and
     * the remaining items as plain items, and finally re-applies the VAT country derived from the
     * trade documents. Returns the link maps and the state key uhrazen for the source.
     */
    public ParovaniInfo zaplat(DoklSkladBLImpl fromDoklBL, DoklIntBLImpl newDoklBL, DoklSklad fromDokl, DoklInt newDokl) throws WSErrorException {
        Calendar oldDuzp = newDokl.getDuzpPuv();
        // The tax date is only moved back, never forward. Example: if duzpPuv is the 10th and the
        // issue date is the 5th, it becomes the 5th. A null or earlier duzpPuv stays as it is.
        if (oldDuzp != null && oldDuzp.after(fromDokl.getDatVyst())) {
            // Cloned so that later changes to the new document's date cannot alter the source
            // document's Calendar.
            Calendar newDuzp = (Calendar) fromDokl.getDatVyst().clone();
            newDokl.setDuzpPuv(newDuzp);
            // postValidate receives both the old and the new value so that the BL can react to the
            // changed date.
            newDoklBL.postValidate("duzpPuv", oldDuzp, newDuzp, newDokl);
        }

        ParovaniPolozekSklHelper parovaniPolozekSklHelper;
        Map<Integer, PolDokl> vazbyNesady = new HashMap<>();
        Map<Integer, PolDokl> vazbySady = new HashMap<>();

        String msg;
        try {
            DokladCopyUtil.copyDoklSkladToDokladHlavicka(fromDokl, newDokl, newDoklBL, fromDoklBL);
            // Starts with every warehouse item. Set items are removed as they are copied, and
            // everything left, including items with no trade link, is copied later as plain items.
            Set<PolSklad> polozky = new HashSet<>(fromDokl.getSkladovePolozky());
            PolDoklBLImpl polDoklBL = (PolDoklBLImpl) newDoklBL.getPolDoklBL();
            PolSkladBLImpl polSklBL = (PolSkladBLImpl) fromDoklBL.getPolDoklBL();
            // The map is built by a helper bound to the warehouse BL, because the lookups use that
            // BL's getVoBL.
            parovaniPolozekSklHelper = new ParovaniPolozekSklHelper(fromDoklBL);
            // Contains only items not yet linked to an invoice or cash item, keyed by their linked
            // trade item in first-seen order.
            LinkedHashMap<PolObch, List<PolSklad>> polObchForDokl = parovaniPolozekSklHelper.createNevyfakturovanePolSkladPolObchMap(fromDokl);
            parovaniPolozekSklHelper.setStatDphToNewFak(newDokl, polObchForDokl, newDoklBL);

            Map<Integer, PolDokl> vazby;
            for (Map.Entry<PolObch, List<PolSklad>> entry : polObchForDokl.entrySet()) {
                PolObch polObch = entry.getKey();
                List<PolSklad> polSklads = entry.getValue();
                // Only keys whose price-list entry is a set take the set-copy path. Their
                // warehouse items are then removed so that they are not copied a second time
                // below.
                if (polObch.getCenik() != null && polObch.getCenik().isSada()) {
                    vazby = DokladCopyUtil.copyPolozkySadaFromDoklSkladToDoklad(polSklads, polObch, fromDokl, newDokl, polDoklBL, newDoklBL, polSklBL, 0);
                    vazbySady.putAll(vazby);
                    polozky.removeAll(polSklads);
                }
            }

            // Row prefix 0: the cash document is new, so no existing rows need to be skipped.
            vazby = DokladCopyUtil.copyPolozkyFromDoklSkladToDoklad(new ArrayList<>(polozky), newDokl, polDoklBL, newDoklBL, polSklBL, 0);
            vazbyNesady.putAll(vazby);
            // The VAT country is derived again from the trade documents. For cash documents,
            // setStatDphToNewFak takes it from the type or the legislation instead, so the two can
            // differ; when they do, the document is refilled from the derived country and its sums
            // are recomputed.
            Stat oldStatDph = parovaniPolozekSklHelper.getStatDphFromPolObchMap(polObchForDokl, newDoklBL);
            if (!newDoklBL.getStatBL().equalsIgnoreVerWithDefault(oldStatDph, newDokl.getStatDph())) {
                newDoklBL.fillDokladByStatDph(newDokl, oldStatDph, newDokl.getStatDph());
                newDoklBL.refreshAllSumyByPolozky(newDokl);
            }

        } catch (TooManySazebDphException ex) {
            msg = WSConfig.getMessageTitle("sazbyDphDuplicitniPolozkyTypySazby", "K datu %p nalezeny duplicitní položky u následujících sazeb DPH:", new Object[]{WSFormatUtil.formatToShortDate(newDokl.getDatumDokladu())});
            msg = msg + " " + ex.getLocalizedMessage();
            throw new WSErrorException(msg, ex);
        } catch (WSDaoException ex) {
            msg = WSConfig.getMessageTitle("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází");
            throw new WSErrorException(msg, ex);
        } catch (WSBusinessException ex) {
            msg = ex.getLocalizedMessage();
            throw new WSErrorException(msg, ex);
        }

        // The source document is reported with state uhrazen together with separate link maps for
        // plain items and set items.
        return new ParovaniInfo(fromDokl, vazbyNesady, vazbySady, "stavSklad.uhrazen");
    }

    /**
     * Returns the reason a transfer cannot be created from fromDokl, or null when it can. Receipts
     * are rejected outright. Any remaining document is then checked for open issue requests,
     * pairing and the user's right to create warehouse documents, in that order.
     */
    public String getPrevodkaImpossibleError(DoklSklad fromDokl, DoklSkladBLImpl doklSkladBL) {
        String typPohybuK = fromDokl.getTypPohybuK();
        if ("typPohybu.prijem".equals(typPohybuK)) {
            return doklSkladBL.getMessage("skladGenerPrevodkaNejdeZPrijemky", "Příjemka pro převod musí být vytvořena z výdejky.");
        } else {
            ParovaniPolozekSklHelper sklHelper = new ParovaniPolozekSklHelper(doklSkladBL);

            String res;
            for (PolDokl polDokl : fromDokl.getPolozkyDokladu()) {
                // An open request is a non-cancelled item with zero actual quantity but a non-zero
                // planned quantity. Example: mnozMj 0 and mnozMjPlan 5 blocks the transfer;
                // cancelled items are skipped.
                if (polDokl.getMnozMj() == 0.0D && polDokl.getMnozMjPlan() != 0.0D && !polDokl.isStorno()) {
                    return doklSkladBL.getMessage("parovaniSklPrevodkaNejdeSPozadavky", "Převodku není možné vytvořit, protože na zdrojovém dokladu jsou evidovány požadavky na výdej.");
                }
            }

            try {
                res = sklHelper.isDokladSparovan(fromDokl, doklSkladBL);
                if (res != null) {
                    return res;
                }
            } catch (WSDaoException ex) {
                // Database failures are returned as a message instead of being thrown, so callers
                // only ever see a string or null.
                return WSConfig.getMessageTitle("vazbaDoklChybaOverovaniSparovaniDokladu", "Chyba při ověřování existence spárování dokladů.");
            }

            boolean createEnabled = doklSkladBL.getUctoProject().hasCreatePrivilege(UctoFormConstants.SKL_AKT_ID);
            if (!createEnabled) {
                res = doklSkladBL.getMessage("parovaniSklNeniPovolenoVytvareniSklDokladu", "Nemáte povoleno vytvářet skladové doklady.");
                return res;
            } else {
                return null;
            }
        }
    }

    public TypDokl chooseTypDoklForPrevodka(DoklSklad fromDokl, DoklSkladBLImpl doklSkladBL) {
        TypDokl newTypDokl = null;
        if (newTypDokl == null) {
            // The BL's counterpart type is preferred when it has no movement direction or is a
            // receipt.
            TypDokl typProtiDokl = doklSkladBL.getTypProtiDokladu(fromDokl, fromDokl.getTypDokl());
            if (typProtiDokl != null && (typProtiDokl.getTypPohybuK() == null || "typPohybu.prijem".equals(typProtiDokl.getTypPohybuK()))) {
                newTypDokl = typProtiDokl;
            }
        }

        // Fallback to the source's own type under the same direction rule. A type bound to a fixed
        // warehouse (getBsp non-null) is excluded, and null is returned when neither candidate
        // fits.
        if (newTypDokl == null && fromDokl.getTypDokl() != null && (fromDokl.getTypDokl().getTypPohybuK() == null || "typPohybu.prijem".equals(fromDokl.getTypDokl().getTypPohybuK())) && fromDokl.getTypDokl().getBsp() == null) {
            newTypDokl = fromDokl.getTypDokl();
        }

        return newTypDokl;
    }

    /**
     * The target warehouse comes from the source document's target warehouse when the BL enables
     * that field, otherwise from the chosen type's warehouse. newTypDokl must be non-null whenever
     * that fallback is reached.
     */
    public Bsp chooseSkladForPrevodka(DoklSklad fromDokl, DoklSkladBLImpl doklSkladBL, TypDokl newTypDokl) {
        Bsp newSklad = null;
        if (doklSkladBL.isSkladCilEnabled(fromDokl)) {
            newSklad = fromDokl.getSkladCil();
        }

        if (newSklad == null) {
            newSklad = newTypDokl.getBsp();
        }

        return newSklad;
    }

    /**
     * Builds the transfer counter document. It creates the header, copies the items, sets the cost
     * centre, accounts and description, attaches a stock card in the target warehouse to each
     * item, re-receives serial numbers and sets the transfer state. Returns null only if header
     * creation returns null.
     */
    public ParovaniResult vytvorPrevodku(DoklSkladBLImpl doklSkladBL, DoklSklad fromDokl, TypDokl newTypDokl, String newTypPohybuK, Bsp newSklad) throws WSBusinessException {
        ParovaniResult res = null;
        DoklSklad newDokl = null;
        newDokl = this.vytvorSklDokladProPrevodku(fromDokl, doklSkladBL, newTypDokl, newTypPohybuK, newSklad);
        if (newDokl != null) {
            Map<Integer, PolDokl> vazby = null;

            try {
                // The returned map sends each source item id to its copy and is used below to pair
                // source items with target items.
                vazby = DokladCopyUtil.copyDoklSkladToDoklSklad(fromDokl, newDokl, doklSkladBL, false);
            } catch (WSBusinessException ex) {
                String msg = doklSkladBL.getMessage("doklSkladNepodarilaSePrevodka", "Nepodařilo se dokončit převodku.");
                // The copy failure is replaced by a generic message, and the original exception is
                // not attached as the cause.
                throw new WSBusinessException(msg);
            }

            // The cost centre is taken from the document type first, then from the warehouse; if
            // neither has one, the copied value stays.
            if (newDokl.getTypDokl() != null && newDokl.getTypDokl().getStredisko() != null) {
                newDokl.setStredisko(newDokl.getTypDokl().getStredisko());
            } else if (newDokl.getBsp() != null && newDokl.getBsp().getStredisko() != null) {
                newDokl.setStredisko(newDokl.getBsp().getStredisko());
            }

            if (newDokl.getTypDokl() != null && newDokl.getTypDokl().getTypUcOpPrijem() != null) {
                doklSkladBL.refreshTypUcOp(newDokl, newDokl.getTypDokl(), newDokl.getTypPohybuK(), false);
            }

            Ucet primUcet = newDokl.getBsp().getPrimUcet();
            if (newDokl.getBsp() != null && primUcet != null) {
                // A non-accounting document gets the primary account cleared to null instead of
                // the warehouse's account.
                if (!newDokl.isUcetni()) {
                    primUcet = null;
                }

                newDokl.setPrimUcet(primUcet);
            }

            // The description is replaced by the type's default only when canRewrite accepts the
            // current text against the new and the source type defaults.
            if (newDokl.getTypDokl() != null && fromDokl.getTypDokl() != null && doklSkladBL.canRewrite(newDokl.getPopis(), newDokl.getTypDokl().getPopisDoklad(), fromDokl.getTypDokl().getPopisDoklad())) {
                newDokl.setPopis(newDokl.getTypDokl().getPopisDoklad());
            }

            PolSkladBLImpl polSklBL = (PolSkladBLImpl) doklSkladBL.getPolDoklBL();
            UcetniObdobi ucetObd = null;

            try {
                // The accounting period is needed to create stock cards for items that have none
                // in the target warehouse.
                ucetObd = doklSkladBL.findUcetniObdobiDokladu(newDokl);
            } catch (WSDaoException ex) {
                String msg = doklSkladBL.getMessage("ucetniObdobiNepodariloZiskat", "Nepodařilo se získat účetní období.");
                throw new WSBusinessException(msg);
            }

            SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) doklSkladBL.getVoBL(UctoFormConstants.SKL_KAR_ID);
            // The flush mode is switched to WRITE for card lookup and creation, and restored in
            // finally so that the DAO returns to its previous mode even when a lookup throws.
            WSDaoConstants.WSFlushMode lastFlushMode = skladKartaBL.getDao().getFlushMode();
            skladKartaBL.getDao().setFlushMode(WSDaoConstants.WSFlushMode.WRITE);

            try {
                for (PolDokl polDokl : newDokl.getPolozkyDokladu()) {
                    PolSklad polSklad = (PolSklad) polDokl;
                    // The warehouse is set to the target before the card lookup, so the card is
                    // searched for, and if needed created, in the target warehouse.
                    polSklad.setPrevodka(true);

                    try {
                        polSklad.setSklad(newDokl.getBsp());
                        polSklBL.doplnSkladKartu(polSklad, false);
                        // A missing card is created for the item's price-list entry, the target
                        // warehouse and the document's accounting period, then attached to the
                        // item.
                        if (polSklad.getSkladovaKarta() == null) {
                            SkladKarta skladKarta = skladKartaBL.createNewSkladKarta(polSklad.getCenik(), polSklad.getSklad(), ucetObd);
                            skladKartaBL.create(skladKarta);
                            polSklad.setSkladovaKarta(skladKarta);
                        }
                    } catch (WSDaoException ex) {
                        String msg = doklSkladBL.getMessage("polSkladSkladKartaNepodariloSeNajit", "Nepodařilo se nalézt skladovou kartu.");
                        throw new WSBusinessException(msg);
                    }
                }
            } finally {
                skladKartaBL.getDao().setFlushMode(lastFlushMode);
            }

            // Only source items that have a copy in the link map are processed. The credit account
            // is the document's counter account, and the debit account is the primary account of
            // the item's warehouse, or null with the copy flag set on a non-accounting document.
            for (PolSklad fromPol : fromDokl.getSkladovePolozky()) {
                PolSklad toPol = (PolSklad) vazby.get(fromPol.getId());
                if (toPol != null) {
                    toPol.setZklDalUcet(newDokl.getProtiUcet());
                    primUcet = toPol.getSklad().getPrimUcet();
                    boolean kopirovat = false;
                    if (!newDokl.isUcetni()) {
                        kopirovat = true;
                        primUcet = null;
                    }

                    toPol.setKopZklDalUcet(true);
                    toPol.setZklMdUcet(primUcet);
                    toPol.setKopZklMdUcet(kopirovat);
                    toPol.setStredisko(newDokl.getStredisko());
                    toPol.setKopStred(true);
                    if (fromPol.getCenik().isEvidVyrCis()) {
                        // serial numbers issued from the source item are received again on the target item
                        VyrobniCisloBLImpl vyrobniCisloBL = (VyrobniCisloBLImpl) doklSkladBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
                        VyrobniCislaHelper helper = ((PolDoklBLImpl) doklSkladBL.getPolDoklBL()).getVyrobniCislaHelper();
                        Set<VyrobniCislo> vyrobniCisla = null;

                        try {
                            // Serial numbers issued by the source item, after later changes,
                            // become new serial records. Each keeps the head, price-list entry and
                            // code, is placed in the target warehouse, is linked as received on
                            // the target item, and is queued in its cache for creation.
                            vyrobniCisla = helper.getVyrobniCislaVydanaPoZmenach(fromPol);
                        } catch (WSDaoException ex) {
                            String msg = doklSkladBL.getMessage("vyrobniCislaNepodariloSeNacist", "Nepodařilo se načíst výrobní čísla.");
                            throw new WSBusinessException(msg);
                        }

                        if (vyrobniCisla != null && !vyrobniCisla.isEmpty()) {
                            for (VyrobniCislo vyrobniCislo : vyrobniCisla) {
                                VyrobniCislo noveVyrobniCislo = vyrobniCisloBL.newVoInstance();
                                vyrobniCisloBL.initNewVoDefaults(noveVyrobniCislo);
                                noveVyrobniCislo.setVyrobniCisloHlav(vyrobniCislo.getVyrobniCisloHlav());
                                noveVyrobniCislo.setCenik(vyrobniCislo.getCenik());
                                noveVyrobniCislo.setSklad(toPol.getSklad());
                                noveVyrobniCislo.setKod(vyrobniCislo.getKod());
                                noveVyrobniCislo.setIdPolSkladPrijem(toPol);
                                toPol.getVyrobniCislaCache().getTmpVyrobniCislaPrijemVytvorit().add(noveVyrobniCislo);
                            }
                        }
                    }
                }
            }

            // The transfer state is always set. The warehouse movement type is filled only when it
            // is empty: prijemPrevod for a receipt, vydejPrevod for anything else.
            newDokl.setStavSkladK("stavSklad.prevodka");
            if (newDokl.getTypPohybuSkladK() == null || newDokl.getTypPohybuSkladK().isEmpty()) {
                if ("typPohybu.prijem".equals(newDokl.getTypPohybuK())) {
                    newDokl.setTypPohybuSkladK("typPohybuSklad.prijemPrevod");
                } else {
                    newDokl.setTypPohybuSkladK("typPohybuSklad.vydejPrevod");
                }
            }

            // The result carries the unsaved new document and the source-id-to-copy map built by
            // the item copy.
            res = new ParovaniResult();
            res.newDokl = newDokl;
            res.vazby = vazby;
        }

        return res;
    }

    /**
     * Creates and fills an unsaved warehouse document from the type and the target warehouse. A
     * null typPohybuK keeps the default movement. Missing write rights on the target warehouse
     * throw, and the message names that warehouse.
     */
    public DoklSklad vytvorSklDokladProPrevodku(DoklSklad fromDokl, DoklSkladBLImpl newDoklBL, TypDokl typDokl, String typPohybuK, Bsp newSklad) throws WSBusinessException {
        newDoklBL.getModul().getKod();
        DoklSklad newDokl = newDoklBL.newVoInstance();
        newDoklBL.initNewVoDefaults(newDokl);
        if (typPohybuK != null) {
            newDokl.setTypPohybuK(typPohybuK);
        }

        newDoklBL.fillDokladTypemDokladu(newDokl, typDokl);
        BspBLImpl bspBL = (BspBLImpl) newDoklBL.getVoBL(UctoFormConstants.SKL_BSP_ID);
        boolean writePrivilege = bspBL.hasDataWritePrivilege(newSklad);
        if (!writePrivilege) {
            String msg = bspBL.getMessage("parovaniSklPrevodkaNeniPovolenSklad", "Převodku nelze dokončit. Nemáte oprávnění vytvářet pohyby na cílovém skladu: %p.", new Object[]{newSklad});
            throw new WSBusinessException(msg);
        } else {
            newDoklBL.fillByBsp(newDokl, newSklad, null, true);
            return newDokl;
        }
    }

    /**
     * Groups the document's unbilled warehouse items by the trade items linked to them through
     * obchod_sklad_pol. An item linked to two trade items is listed under both keys, and an item
     * with no trade link does not appear. Keys keep first-seen order.
     */
    public LinkedHashMap<PolObch, List<PolSklad>> createNevyfakturovanePolSkladPolObchMap(DoklSklad fromSklad) throws WSBusinessException {
        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) this.dokladBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        LinkedHashMap<PolObch, List<PolSklad>> polObchPolSkladMap = new LinkedHashMap<>();

        for (PolSklad polSklad : fromSklad.getSkladovePolozky()) {
            if (this.isPolSkladNevyfakturovanNeboZpokladen(polSklad)) {
                List<PolObch> polObchs = vazbaBL.findNavazanePolDokl(polSklad, "typVazbyDokl.obchod_sklad_pol");

                for (PolObch polObch : polObchs) {
                    WSUtils.addToMapListByKey(polObchPolSkladMap, polObch, polSklad);
                }
            }
        }

        return polObchPolSkladMap;
    }

    /**
     * Requires every trade item key to have a price-list entry. The first key without one throws a
     * message naming that key and the first of its warehouse items.
     */
    public void validatePolObchPolSkladMap(LinkedHashMap<PolObch, List<PolSklad>> polObchForDokl) throws WSBusinessException {
        for (Map.Entry<PolObch, List<PolSklad>> entry : polObchForDokl.entrySet()) {
            PolObch polObch = entry.getKey();
            List<PolSklad> polSklads = entry.getValue();
            Cenik cenik = polObch.getCenik();
            if (cenik == null) {
                String msg = this.dokladBL.getMessage("parovaniSklPolObpNemaCenik", "Položka %p nemá ceník, ale existuje pro ni skladový pohyb %p.", new Object[]{polObch, polSklads.iterator().next()});
                throw new WSBusinessException(msg);
            }
        }

    }

    /**
     * Built from the trade document's side: each trade item's linked warehouse items are kept only
     * if they are still unbilled. A trade item with no such item does not become a key.
     */
    public LinkedHashMap<PolObch, List<PolSklad>> createNevyfakturovanePolSkladPolObchMap(DoklObch fromDokl) throws WSDaoException {
        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) this.dokladBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        LinkedHashMap<PolObch, List<PolSklad>> polObchPolSkladMap = new LinkedHashMap<>();

        for (PolObch polObch : fromDokl.getPolozkyObchDokladu()) {
            List<PolSklad> polSklads = vazbaBL.findNavazanePolDokl(polObch, "typVazbyDokl.obchod_sklad_pol");

            for (PolSklad polSklad : polSklads) {
                if (this.isPolSkladNevyfakturovanNeboZpokladen(polSklad)) {
                    WSUtils.addToMapListByKey(polObchPolSkladMap, polObch, polSklad);
                }
            }
        }

        return polObchPolSkladMap;
    }

    /**
     * Result of vytvorPrevodku: the new unsaved transfer document and the map from source item id
     * to copied item.
     */
    public static class ParovaniResult {
        public DoklSklad newDokl;
        public Map<Integer, PolDokl> vazby;
    }

    /**
     * Invoicing into a new document: collects the pairs, sets the tax date to the source's issue
     * date, chooses the VAT country from the pairs, and copies with row prefix 0.
     */
    public ParovaniInfo fakturujIntoNewDokl(DoklSkladBLImpl doklSkladBL, DoklFakBLImpl doklFavBL, DoklSklad fromDokl, DoklFak toDokl, FakturujZObchodu zObchodu)
            throws WSBusinessException {
        LinkedHashMap<PolObch, List<PolSklad>> polObchPolSkladMap = this.getNevyfakturovanePolSklWithPolObchMap(doklSkladBL, fromDokl);
        setDuzpPuvToNewDokl(doklFavBL, toDokl, fromDokl.getDatVyst());
        setStatDphToNewFak(toDokl, polObchPolSkladMap, doklFavBL);
        return fakturujPolozky(doklSkladBL, doklFavBL, fromDokl, toDokl, polObchPolSkladMap, 0, zObchodu);
    }

    /**
     * Invoicing into an existing document keeps its tax date and VAT country. New rows are
     * numbered after the existing data rows.
     */
    public ParovaniInfo fakturujIntoExistingDokl(DoklSkladBLImpl doklSkladBL, DoklFakBLImpl doklFavBL, DoklSklad fromDokl, DoklFak newDokl,
                                                 FakturujZObchodu zObchodu) throws WSBusinessException {
        LinkedHashMap<PolObch, List<PolSklad>> polObchPolSkladMap = this.getNevyfakturovanePolSklWithPolObchMap(doklSkladBL, fromDokl);
        PolDoklBLImpl polBL = (PolDoklBLImpl) doklFavBL.getPolDoklBL();
        int maxDatCis = polBL.getMaxCisloRadkyDatovePolozky(newDokl);
        // new rows are numbered after the existing ones, rounded up to whole hundreds
        int offset = (int) WSMath.roundUp(maxDatCis, -2);
        // Example: existing rows up to 230 give an offset of 300, which is passed as prefixCisRad.
        return fakturujPolozky(doklSkladBL, doklFavBL, fromDokl, newDokl, polObchPolSkladMap, offset, zObchodu);
    }

    /**
     * Static, so it uses no helper state. The date is cloned before it is stored, and postValidate
     * receives both the old and the new value. newDuzp must be non-null.
     */
    public static void setDuzpPuvToNewDokl(DoklFakBLImpl doklFavBL, DoklFak newDokl, Calendar newDuzp) {
        newDuzp = (Calendar) newDuzp.clone();
        Calendar oldDuzp = newDokl.getDuzpPuv();
        newDokl.setDuzpPuv(newDuzp);
        doklFavBL.postValidate("duzpPuv", oldDuzp, newDuzp, newDokl);
    }

    /**
     * Merges the unbilled pairs of every trade document paired with fromDokl. putAll means a later
     * document with the same key replaces the earlier list. Only the part belonging to fromDokl is
     * validated, but the whole merged map is returned, and fakturujPolozky filters it again.
     */
    private LinkedHashMap<PolObch, List<PolSklad>> getNevyfakturovanePolSklWithPolObchMap(DoklSkladBLImpl doklSkladBL, DoklSklad fromDokl) throws WSBusinessException {
        LinkedHashMap<PolObch, List<PolSklad>> polObchPolSkladMap = new LinkedHashMap<>();

        String msg;
        try {
            VazbaDoklBLImpl vazbyDoklBL = doklSkladBL.getVazbyDoklBL();
            List<DoklObch> doklObchs = vazbyDoklBL.findSparovaneDoklObch(fromDokl);
            ParovaniPolozekSklHelper parovaniPolozekSklHelper = new ParovaniPolozekSklHelper(doklSkladBL);

            for (DoklObch doklObch : doklObchs) {
                polObchPolSkladMap.putAll(parovaniPolozekSklHelper.createNevyfakturovanePolSkladPolObchMap(doklObch));
            }
        } catch (WSDaoException e) {
            msg = doklSkladBL.getMessage("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází.");
            throw new WSBusinessException(msg, e);
        }

        // Validation only covers warehouse items of fromDokl, so keys that belong only to other
        // warehouse documents are not checked for a price-list entry.
        LinkedHashMap<PolObch, List<PolSklad>> polObchForDokl = this.filterByDoklad(fromDokl, polObchPolSkladMap);
        ParovaniPolozekSklHelper sklHelper = new ParovaniPolozekSklHelper(doklSkladBL);
        sklHelper.validatePolObchPolSkladMap(polObchForDokl);
        return polObchPolSkladMap;
    }

    /**
     * For issued invoices, the type's VAT country is used when it is set and isStatDphTd is true;
     * otherwise the country is derived from the trade documents. Cash documents and received
     * invoices use the type's country, or else the legislation country from the settings.
     */
    public void setStatDphToNewFak(Doklad toDokl, LinkedHashMap<PolObch, List<PolSklad>> polObchForDokl, DokladBLImpl bl) throws WSBusinessException {
        boolean isPokladna = bl.getModul(toDokl).isPok();
        boolean isFakturaPrijata = bl.getModul(toDokl).isFap();
        Stat oldStatDph = toDokl.getStatDph();
        Stat newStatDph;
        if (!isPokladna && !isFakturaPrijata) {
            if (toDokl.getTypDokl().getStatDph() != null && toDokl.getTypDokl().isStatDphTd()) {
                newStatDph = toDokl.getTypDokl().getStatDph();
            } else {
                newStatDph = this.getStatDphFromPolObchMap(polObchForDokl, bl);
            }
        } else if (toDokl.getTypDokl() != null && toDokl.getTypDokl().getStatDph() != null) {
            newStatDph = toDokl.getTypDokl().getStatDph();
        } else {
            newStatDph = bl.getUctoProject().getNastaveniReadOnly().getStatLegislativa();
        }

        // Applied only when a country was found and it differs, ignoring version, from the current
        // one. fillDokladByStatDph receives both the old and the new country.
        if (newStatDph != null && !bl.getStatBL().equalsIgnoreVerWithDefault(oldStatDph, newStatDph)) {
            toDokl.setStatDph(newStatDph);
            bl.fillDokladByStatDph(toDokl, oldStatDph, newStatDph);
        }

    }

    /**
     * Collects the distinct VAT countries of the trade documents that own the keys. More than one
     * country throws, and a null country counts as a separate value. With no keys, or with only
     * null, the project's legislation country for the current date is returned.
     */
    public Stat getStatDphFromPolObchMap(LinkedHashMap<PolObch, List<PolSklad>> polObchForDokl, DokladBLImpl bl) throws WSBusinessException {
        Set<Stat> statyDphVDoklObch = polObchForDokl.keySet().stream().map((pol) -> {
            return pol.getDoklObch().getStatDph();
        }).collect(Collectors.toSet());
        if (statyDphVDoklObch.size() > 1) {
            String msg = bl.getMessage("parovaniSklDokladySRuznymStatemDph", "Zdrojové obchodní doklady mají různé státy DPH.");
            throw new WSBusinessException(msg);
        } else {
            Stat newStatDph;
            if (!statyDphVDoklObch.isEmpty()) {
                newStatDph = statyDphVDoklObch.iterator().next();
            } else {
                newStatDph = null;
            }

            if (newStatDph == null) {
                return this.dokladBL.getUctoProject().getStatLegislativa(Calendar.getInstance());
            } else {
                return newStatDph;
            }
        }
    }

    /**
     * Core invoicing step. Return movements and non-invoiceable documents are rejected, and a
     * document already paired throws with the reason from isDokladSparovan. The header is then
     * copied or extended, items linked to trade items are copied per key (sets separately), the
     * rest are copied one at a time, and the discount is optionally carried over. Returns the link
     * maps with state vyfakt.
     */
    public ParovaniInfo fakturujPolozky(DoklSkladBLImpl doklSkladBL, DoklFakBLImpl doklFavBL, DoklSklad fromDokl, DoklFak toDokl,
                                        LinkedHashMap<PolObch, List<PolSklad>> polObchPolSkladMap, int prefixCisRad, FakturujZObchodu zObchodu) throws WSBusinessException {
        String msg;
        if (!"typPohybuSklad.prijemVratka".equals(fromDokl.getTypPohybuSkladK())
                && !"typPohybuSklad.prijemVydejVratka".equals(fromDokl.getTypPohybuSkladK())) {
            if ("stavSklad.nefakturovatelne".equals(fromDokl.getStavSkladK())) {
                msg = doklSkladBL.getMessage("parovaniSklNefakturovatelneNejdouFakturovat", "Skladové doklady ve stavu nefakturovatelné nejdou fakturovat.");
                throw new WSBusinessException(msg);
            } else {
                try {
                    ParovaniPolozekSklHelper sklHelper = new ParovaniPolozekSklHelper(doklSkladBL);
                    String res = sklHelper.isDokladSparovan(fromDokl, doklSkladBL);
                    if (res != null) {
                        throw new WSBusinessException(res);
                    }
                } catch (WSDaoException ex) {
                    msg = WSConfig.getMessageTitle("vazbaDoklChybaOverovaniSparovaniDokladu",
                            "Chyba při ověřování existence spárování dokladů.");
                    throw new WSBusinessException(msg, ex);
                }

                Map<Integer, PolDokl> vazbyNesady = new HashMap<>();
                Map<Integer, PolDokl> vazbySady = new HashMap<>();

                try {
                    // An unsaved invoice gets the full header from the warehouse document. A saved
                    // one only has the order number added.
                    if (toDokl.isTransient()) {
                        DokladCopyUtil.copyDoklSkladToDokladHlavicka(fromDokl, toDokl, doklFavBL, doklSkladBL);
                    } else {
                        DokladCopyUtil.addCisloObjToDoklad(fromDokl.getCisObj(), toDokl, doklFavBL);
                    }

                    Set<PolSklad> polozky = new HashSet<>(fromDokl.getSkladovePolozky());
                    PolDoklBLImpl polFavBL = (PolDoklBLImpl) doklFavBL.getPolDoklBL();
                    PolSkladBLImpl polSklBL = (PolSkladBLImpl) doklSkladBL.getPolDoklBL();
                    if (polObchPolSkladMap != null) {
                        LinkedHashMap<PolObch, List<PolSklad>> polObchForDokl = this.filterByDoklad(fromDokl, polObchPolSkladMap);
                        // A snapshot of the items present before copying, so that the VAT refresh
                        // below touches only rows added by this call.
                        Set<PolDokl> alreadyExistingItems = new HashSet<>(toDokl.getDatovePolozkyDokladu());

                        Map<Integer, PolDokl> vazby;
                        for (Map.Entry<PolObch, List<PolSklad>> entry : polObchForDokl.entrySet()) {
                            PolObch polObch = entry.getKey();
                            List<PolSklad> polSklads = entry.getValue();
                            // Removed before copying, so items linked to a trade item are not
                            // copied again in the per-item pass below.
                            polozky.removeAll(polSklads);
                            if (polObch.getCenik() != null && polObch.getCenik().isSada()) {
                                vazby = DokladCopyUtil.copyPolozkySadaFromDoklSkladToDoklad(polSklads, polObch, fromDokl, toDokl, polFavBL, doklFavBL,
                                        polSklBL, prefixCisRad);
                                vazbySady.putAll(vazby);
                            } else {
                                vazby = DokladCopyUtil.copyPolozkyFromDoklSkladToDoklad(polSklads, toDokl, polFavBL, doklFavBL, polSklBL, prefixCisRad);
                                vazbyNesady.putAll(vazby);
                            }
                        }

                        // If the trade documents' VAT country differs from the invoice's, only the
                        // new rows get their VAT rates refreshed and the sums are recomputed. The
                        // invoice's own VAT country is not changed here.
                        Stat statDphFromObchDokl = this.getStatDphFromPolObchMap(polObchForDokl, doklFavBL);
                        if (!doklFavBL.getStatBL().equalsIgnoreVerWithDefault(statDphFromObchDokl, toDokl.getStatDph())) {
                            // only newly added items get their VAT rates refreshed
                            for (PolDokl pol : toDokl.getDatovePolozkyDokladu()) {
                                if (!alreadyExistingItems.contains(pol)) {
                                    doklFavBL.refreshSazbyPolozky(toDokl, false, pol);
                                }
                            }

                            doklFavBL.refreshAllSumyByPolozky(toDokl);
                        }
                    }

                    // The leftover items are copied one at a time, each as a singleton list, and
                    // their links join the plain-item map.
                    for (PolSklad polSklad : polozky) {
                        List<PolSklad> polSkladCol = Collections.singletonList(polSklad);
                        Map<Integer, PolDokl> vazby = DokladCopyUtil.copyPolozkyFromDoklSkladToDoklad(polSkladCol, toDokl, polFavBL, doklFavBL, polSklBL,
                                prefixCisRad);
                        vazbyNesady.putAll(vazby);
                    }

                    // The document discount is carried over only when not invoicing from trade,
                    // when exactly one trade document is paired and its discount is non-zero, and
                    // when prenestSlevu agrees. Item prices and sums are then refreshed.
                    if (!zObchodu.isZObchodu()) {
                        List<DoklObch> objs = doklSkladBL.getVazbyDoklBL().findSparovaneDoklObch(fromDokl);
                        if (objs.size() == 1) {
                            DoklObch obj = objs.get(0);
                            if (obj.getSlevaDokl() != 0.0D) {
                                boolean prenestSlevu = zObchodu.prenestSlevu(fromDokl, obj, doklSkladBL);
                                if (prenestSlevu) {
                                    toDokl.setSlevaDokl(obj.getSlevaDokl());
                                    doklFavBL.getPolDoklBL().refreshPolozkyBySlevaDokl(toDokl, toDokl.getSlevaDokl());
                                    doklFavBL.refreshAllSumyByPolozky(toDokl);
                                }
                            }
                        }
                    }
                } catch (TooManySazebDphException ex) {
                    msg = WSConfig.getMessageTitle("sazbyDphDuplicitniPolozkyTypySazby", "K datu %p nalezeny duplicitní položky u následujících sazeb DPH:",
                            new Object[]{WSFormatUtil.formatToShortDate(toDokl.getDatumDokladu())});
                    msg = msg + " " + ex.getLocalizedMessage();
                    throw new WSBusinessException(msg, ex);
                } catch (WSDaoException ex) {
                    msg = WSConfig.getMessageTitle("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází");
                    throw new WSBusinessException(msg, ex);
                } catch (WSBusinessException ex) {
                    msg = ex.getLocalizedMessage();
                    throw new WSBusinessException(msg, ex);
                }

                return new ParovaniInfo(fromDokl, vazbyNesady, vazbySady, "stavSklad.vyfakt");
            }
        } else {
            msg = doklSkladBL.getMessage("parovaniSklVratkyNejdouFakturovat", "Skladové doklady s typem pohybu vratka nejdou fakturovat.");
            throw new WSBusinessException(msg);
        }
    }

    /**
     * Keeps only the warehouse items that belong to the given document, compared with
     * WSValueObject.equals, and preserves key order. Keys left with no items are dropped. Example:
     * if key P lists items from D1 and D2, filtering by D1 leaves P with only D1's items.
     */
    private LinkedHashMap<PolObch, List<PolSklad>> filterByDoklad(DoklSklad doklSklad, LinkedHashMap<PolObch, List<PolSklad>> polObchPolSkladMap) {
        LinkedHashMap<PolObch, List<PolSklad>> mapDoklad = new LinkedHashMap<>();

        for (Map.Entry<PolObch, List<PolSklad>> entry : polObchPolSkladMap.entrySet()) {
            List<PolSklad> polSklads = entry.getValue();

            for (PolSklad polSklad : polSklads) {
                DoklSklad dokl = polSklad.getDoklSklad();
                if (WSValueObject.equals(doklSklad, dokl)) {
                    WSUtils.addToMapListByKey(mapDoklad, entry.getKey(), polSklad);
                }
            }
        }

        return mapDoklad;
    }
}
