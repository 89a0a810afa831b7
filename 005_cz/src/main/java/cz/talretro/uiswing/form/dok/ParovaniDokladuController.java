/*
 * Base for controllers that build a target document from a source document and open it in an
 * editor. A subclass first calls openService or openServiceWithE, which loads masterVO by primary
 * key through masterBL. It then builds the new document with vytvorDoklad or
 * vytvorSklDokladProPrevodku. These may ask the user through browser forms for a document type,
 * bsp, series or target warehouse, and a cancelled choice ends in null. A successful result is
 * kept in vytvDoklad. otevriNovyDoklad validates that document's items and shows it in an editor,
 * reusing finalEB when the form ids match, and closeService releases the editor or the service.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.RadaBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The class declares no abstract methods. parovaniInfo and parovaniInfoSkl stay null unless a
 * subclass assigns them, and their getters return them as they are.
 */
public abstract class ParovaniDokladuController {

    private static final Logger LOG = LoggerFactory.getLogger(ParovaniDokladuController.class);

    /**
     * Supplies dialog parents, localized messages and the project used when a service is created.
     */
    protected WSForm ownerForm;
    protected int blFormId;
    /**
     * Holds the last document created successfully by vytvorDoklad or vytvorSklDokladProPrevodku;
     * a failed attempt leaves the previous value in place.
     */
    protected Doklad vytvDoklad;

    protected ParovaniInfo parovaniInfo = null;
    protected List<ParovaniInfo> parovaniInfoSkl = null;

    /**
     * Leaves ownerForm null, so it must be set before any method that reads messages or opens
     * forms.
     */
    public ParovaniDokladuController() {
    }

    public ParovaniDokladuController(WSForm ownerForm, int blFormId) {
        this.ownerForm = ownerForm;
        this.blFormId = blFormId;
    }

    protected WSBaseService baseService = null;
    protected DokladBLImpl masterBL = null;
    protected Doklad masterVO = null;
    /**
     * Non-null only after openServiceWithE has created an editor; closeService and
     * otevriNovyDoklad choose their path by it.
     */
    protected DokladEB finalEB = null;


    /**
     * Builds a standalone service from blFormId and returns the reloaded document. The result is
     * null if loading failed, and it is the earlier masterVO when inputVO is null.
     */
    protected Doklad openService(Doklad inputVO) {
        baseService = new WSBaseService(blFormId, null, ownerForm.getGui().getProject());
        masterBL = (DokladBLImpl) baseService.getMasterVoBL();
        readMasterVo(inputVO);
        return masterVO;
    }

    /**
     * Creates the editor for formId first and takes its service, so the master BL comes from that
     * editor's service. Access denied shows an error and returns false.
     */
    protected boolean openServiceWithE(Doklad inputVO, int formId) {
        try {
            finalEB = (DokladEB) WSFormFactory.createEditorForm(formId, ownerForm);
            baseService = finalEB.getServise();
            masterBL = (DokladBLImpl) baseService.getVoBL(blFormId);
            return readMasterVo(inputVO);
        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Reloads the document by primary key instead of keeping the passed instance. A DAO failure is
     * logged and then handled like a missing record: an error dialog and false. A null input
     * leaves masterVO unchanged and returns true.
     */
    public boolean readMasterVo(Doklad inputVO) {
        if (inputVO != null) {
            try {
                masterVO = (Doklad) masterBL.findByPk(inputVO.getId());
            } catch (WSDaoException e) {
                LOG.error("Nacteni dokladu selhalo", e);
                masterVO = null;
            }

            if (masterVO == null) {
                String msg = ownerForm.getMessage("zaznamChybaHledaniNeboNacitani", "Chyba během hledání nebo načítání záznamu v databázi.");
                WSHlaseni.showError(msg);
                return false;
            }
        }
        return true;
    }

    protected void closeService() {
        // When an editor exists, only the editor is disposed; baseService is not closed here
        // because it came from that editor.
        if (finalEB == null) {
            if (baseService != null) {
                baseService.close();
            }
        } else {
            if (!finalEB.isDisposed()) {
                finalEB.dispose();
            }
        }
    }

    /**
     * Like the overloads below, this one delegates to the five-argument version, using null for
     * typPohybuK and filter and false for the view-rights switch unless they are given.
     */
    protected WSValueObject chooseVo(final WSValueObjectBLImpl masterBL, int formId) {
        return chooseVo(masterBL, formId, null, null, false);
    }

    protected WSValueObject chooseVo(final WSValueObjectBLImpl masterBL, int formId, boolean disableFilterDataPravaView) {
        return chooseVo(masterBL, formId, null, null, disableFilterDataPravaView);
    }

    protected WSValueObject chooseVo(final WSValueObjectBLImpl masterBL, int formId, WSFilter filter) {
        return chooseVo(masterBL, formId, null, filter, false);
    }

    protected WSValueObject chooseVo(final WSValueObjectBLImpl masterBL, int formId, String typPohybuK) {
        return chooseVo(masterBL, formId, typPohybuK, null, false);
    }

    protected WSValueObject chooseVo(final WSValueObjectBLImpl masterBL, int formId, String typPohybuK, WSFilter filter) {
        return chooseVo(masterBL, formId, typPohybuK, filter, false);
    }

    /**
     * Shows a browser for formId. If the user accepts a row, the row is reloaded by id through a
     * separate BL created from masterBL. It returns null on cancel, when nothing is selected, on
     * access denied (shown as a warning) or on a DAO error (shown as an error); voBL is closed on
     * every path.
     */
    protected WSValueObject chooseVo(final WSValueObjectBLImpl masterBL, int formId, String typPohybuK, WSFilter filter, boolean disableDataPravaView) {
        final WSValueObjectBL voBL = masterBL.createVoBL(formId);

        try {
            WSFormB formB = WSFormFactory.createBrowserForm(formId, ownerForm, true, true);
            // The movement-type restriction applies only to TypDoklB browsers; for any other form
            // typPohybuK is ignored.
            if (formB instanceof TypDoklB && typPohybuK != null) {
                TypDoklB typDoklB = (TypDoklB) formB;
                typDoklB.setRequiredTypPohybuK(typPohybuK);
            }
            if (filter != null) {
                formB.getVoBL().putSecondaryFilter(filter);
            }
            // The edit-rights filter is always switched on; only the view-rights filter depends on
            // the caller.
            formB.getVoBL().setFilterDataPravaForEditEnabled(true);
            formB.getVoBL().setFilterDataPravaForViewDisabled(disableDataPravaView);
            formB.showForm();

            if (!formB.isAccepted()) {
                return null;
            }

            WSValueObject vo = formB.getVo();
            if (vo == null) {
                return null;
            }

            return voBL.findByPk(vo.getId());

        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showWarning(ex.getLocalizedMessage());
        } catch (WSDaoException ex) {
            String msg = masterBL.getMessage("zaznamSeNepodarilNacist",
                    "Záznam se nepodařilo načíst z datového zdroje.");
            WSHlaseni.showError(msg, ex);
        } finally {
            voBL.close();
        }
        return null;
    }

    protected Nastaveni getNastaveni(final DokladBLImpl dokladBL) {
        return dokladBL.getNastaveni(null);
    }

    protected TypDokl chooseTypDokl(final DokladBLImpl newDoklBL, String typPohybuK) {
        return chooseTypDokl(newDoklBL, typPohybuK, null);
    }

    /**
     * Tells the user first that a type must be chosen and then opens the type browser. The wording
     * depends on form and module: FAV_PRODEJKY_ID gets the prodejka text, POK and SKL use the
     * second message key, and for module SKL the argument comes from key
     * obchodGenerVyberTypDoklSKL.
     */
    protected TypDokl chooseTypDokl(final DokladBLImpl newDoklBL, String typPohybuK, WSFilter filter) {
        TypDokl typDokl = null;
        int formId = newDoklBL.getFormInfo().getId();
        String modul = newDoklBL.getModul().getKod();
        int typDoklFormId = newDoklBL.getTypDoklBL().getFormId();

        String msg = null;
        if (formId == UctoFormConstants.FAV_PRODEJKY_ID) {
            msg = ownerForm.getMessage("obchodGenerVyberTypDokl",
                    "Nejprve musíte zvolit jakého typu má být vytvořená %p.",
                    new Object[]{ownerForm.getMessage("obchodGenerVyberTypDoklPRD", "prodejka")});
        } else if ("POK".equals(modul) || "SKL".equals(modul)) {
            msg = ownerForm.getMessage("obchodGenerVyberTypDokl2",
                    "Nejprve musíte zvolit typ vytvářeného dokladu.",
                    new Object[]{ownerForm.getMessage("obchodGenerVyberTypDokl" + modul, "")});
        } else {
            msg = ownerForm.getMessage("obchodGenerVyberTypDokl",
                    "Nejprve musíte zvolit typ vytvářeného dokladu.",
                    new Object[]{ownerForm.getMessage("obchodGenerVyberTypDokl" + modul, "")});
        }
        if (msg != null) {
            WSHlaseni.showInfo(msg);
        }
        // typPohybuK reaches the browser only when the type form is SKL_TYP_ID; for other type
        // forms it is dropped and only the filter applies.
        if (typPohybuK != null && UctoFormConstants.SKL_TYP_ID == typDoklFormId) {
            typDokl = (TypDokl) chooseVo(newDoklBL, typDoklFormId, typPohybuK, filter);
        } else {
            typDokl = (TypDokl) chooseVo(newDoklBL, typDoklFormId, filter);
        }
        return typDokl;
    }

    /**
     * The typed wrappers below only cast the result of vytvorDoklad, so a null result from a
     * cancelled choice passes through unchanged.
     */
    protected DoklObch vytvorObchDoklad(final DokladBLImpl newDoklBL, TypDokl typDokl) {
        return vytvorObchDoklad(newDoklBL, typDokl, null);
    }

    protected DoklObch vytvorObchDoklad(final DokladBLImpl newDoklBL, TypDokl typDokl, Rada rada) {
        return (DoklObch) vytvorDoklad(newDoklBL, typDokl, rada);
    }

    protected DoklFak vytvorFakDoklad(final DokladBLImpl newDoklBL, TypDokl typDokl) {
        return (DoklFak) vytvorDoklad(newDoklBL, typDokl, null);
    }

    protected DoklFak vytvorFakDoklad(final DokladBLImpl newDoklBL, TypDokl typDokl, WSFilter tdFilter) {
        return (DoklFak) vytvorDoklad(newDoklBL, typDokl, null, null, tdFilter);
    }

    protected DoklInt vytvorPokDoklad(final DokladBLImpl newDoklBL, TypDokl typDokl, String typPohybuK) {
        return (DoklInt) vytvorDoklad(newDoklBL, typDokl, null, typPohybuK);
    }

    protected DoklSklad vytvorSklDoklad(final DokladBLImpl newDoklBL, TypDokl typDokl, String typPohybuK) {
        return (DoklSklad) vytvorDoklad(newDoklBL, typDokl, null, typPohybuK);
    }

    protected Doklad vytvorDoklad(final DokladBLImpl newDoklBL, TypDokl typDokl, Rada rada) {
        return vytvorDoklad(newDoklBL, typDokl, rada, null);
    }

    protected Doklad vytvorDoklad(final DokladBLImpl newDoklBL, TypDokl typDokl, Rada rada, String typPohybuK) {
        return vytvorDoklad(newDoklBL, typDokl, rada, typPohybuK, null);
    }

    /**
     * Builds a new document in four steps: resolve the type, resolve the bsp, initialise defaults,
     * then apply the movement type and series. A cancelled choice or a failed step returns null
     * and leaves vytvDoklad as it was.
     */
    protected Doklad vytvorDoklad(final DokladBLImpl newDoklBL, TypDokl typDokl, Rada rada, String typPohybuK, WSFilter filterTd) {
        // A module that supports both receipt and issue needs an explicit direction. With
        // typPohybuK null in such a module this throws instead of returning null.
        if (typPohybuK == null && newDoklBL.isPrijemSupported() && newDoklBL.isVydejSupported()) {
            throw new UnsupportedOperationException("Neni zadan typ pohybu pro modul '" + newDoklBL.getModulKey() + "', kde neni jednoznacny");
        }
        String modul = newDoklBL.getModul().getKod();

        // A supplied type is kept only when its module equals the BL's module key; otherwise the
        // user must pick one again.
        if (typDokl == null || !WSValidationUtil.compareTo(typDokl.getModul(), newDoklBL.getModulKey())) {
            typDokl = chooseTypDokl(newDoklBL, typPohybuK, filterTd);
            if (typDokl == null) {
                return null;
            }
        }

        Bsp bsp = null;
        // A bsp is needed only when the bsp property is active. The type's own bsp is preferred,
        // and the browser is shown only when the type has none.
        if (newDoklBL.isActiveProperty("bsp")) {
            bsp = typDokl.getBsp();
            if (bsp == null) {
                bsp = (Bsp) chooseVo(newDoklBL, BspBLImpl.getBspFormId(modul));
            }
            if (bsp == null) {
                return null;
            }
        }

        Doklad newDokl = (Doklad) newDoklBL.newVoInstance();
        try {
            newDoklBL.initNewVoDefaults(newDokl);
        } catch (WSDaoLocalizedException e) {
            WSHlaseni.showError(e.getLocalizedMessage(), e);
            return null;
        }

        // Passed as a callback so that the series browser opens only when setTypPohybu invokes it.
        DokladBLImpl.VoChooser<Rada> radaChooser = () -> {
            int radaFormId = RadaBLImpl.getRadaFormId(modul);
            return (Rada) chooseVo(newDoklBL, radaFormId);
        };

        try {
            newDoklBL.setTypPohybu(newDokl, typPohybuK, rada, radaChooser, typDokl, bsp);
        } catch (WSValidationException ignored) {
            return null;
        } catch (WSBusinessException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            return null;
        }

        vytvDoklad = newDokl;
        return newDokl;
    }

    /**
     * Creates the counter document of a warehouse transfer. Unlike vytvorDoklad, exceptions from
     * initNewVoDefaults are not caught here, and a missing write right on the target warehouse is
     * thrown as WSBusinessException rather than returned as null.
     */
    public DoklSklad vytvorSklDokladProPrevodku(final DoklSklad fromDokl, final DoklSkladBLImpl newDoklBL, TypDokl typDokl, String typPohybuK, Bsp newSklad) throws WSBusinessException {
        newDoklBL.getModul().getKod();

        DoklSklad newDokl = newDoklBL.newVoInstance();
        newDoklBL.initNewVoDefaults(newDokl);
        if (typPohybuK != null) {
            newDokl.setTypPohybuK(typPohybuK);
        }

        // The type is resolved in this order: the argument, the source type's counter type, the
        // source type itself, and finally a user choice. Each fallback runs only while typDokl is
        // still null.
        if (typDokl == null) { //protidoklad pro prevodku
            TypDokl typProtiDokl = newDoklBL.getTypProtiDokladu(fromDokl, fromDokl.getTypDokl());
            if (typProtiDokl != null) {
                // A counter type is accepted only if it has no movement direction or is a receipt.
                if (typProtiDokl.getTypPohybuK() == null ||
                        "typPohybu.prijem".equals(typProtiDokl.getTypPohybuK())) {
                    typDokl = typProtiDokl;
                }
            }
        }

        if (typDokl == null) { //ma pouzit zdrojovy typ dokladu?
            // The source's own type is reused only if it has no direction or is a receipt, and
            // only if it has no bsp of its own.
            if (fromDokl.getTypDokl() != null &&
                    (fromDokl.getTypDokl().getTypPohybuK() == null ||
                            "typPohybu.prijem".equals(fromDokl.getTypDokl().getTypPohybuK())) &&
                    fromDokl.getTypDokl().getBsp() == null) {
                typDokl = fromDokl.getTypDokl();
            }
        }

        if (typDokl == null) { //vybrat jiny typ dokladu
            try {
                // Restricts the type browser to the same rule: types with no direction or with
                // receipt direction.
                WSFilter filterTypPohybu = WSFilters.or(new WSFilter[]{
                        WSFilters.isNull("typPohybuK"),
                        WSFilters.eq("typPohybuK", "typPohybu.prijem")
                });
                WSFormB typDoklB = WSFormFactory.createBrowserForm(UctoFormConstants.SKL_TYP_ID, ownerForm, true, true);
                typDoklB.getVoBL().putPropertyFilter("typPohybuK", filterTypPohybu);
                typDoklB.showForm();

                if (typDoklB.isAccepted()) {
                    // The selected row's id is reloaded through the SKL_TYP_ID BL. A cancelled
                    // browser leaves typDokl null, so the method returns null at the next check.
                    int idTypDokl = typDoklB.getTableBController().getSelectedRowVoId();
                    typDokl = (TypDokl) newDoklBL.getVoBL(UctoFormConstants.SKL_TYP_ID).findByPk(idTypDokl);
                }
            } catch (WSAccessDeniedException ex) {
                WSHlaseni.showWarning(ex.getMessage());
                return null;
            } catch (WSDaoException ex) {
                String msg = ownerForm.getMessage("formZaznamNenalezen",
                        "Záznam nebyl v datovém zdroji nalezen.");
                WSHlaseni.showError(msg, ex);
                return null;
            }
        }
        if (typDokl == null) {
            return null;
        }

        newDoklBL.fillDokladTypemDokladu(newDokl, typDokl);

        // The target warehouse is resolved in this order: the argument, the source's skladCil when
        // the BL enables it for that source, the type's bsp, and finally a user choice; cancelling
        // that choice returns null.
        if (newSklad == null) {
            if (newDoklBL.isSkladCilEnabled(fromDokl)) {
                newSklad = fromDokl.getSkladCil();
            }
        }
        if (newSklad == null) {
            newSklad = typDokl.getBsp();
        }
        if (newSklad == null) { //vybrat cilovy sklad
            WSHlaseni.showInfo(ownerForm.getMessage("skladGenerPrevodkaVyberSkladu", "Na který sklad chcete zboží převést?"));
            newSklad = (Bsp) chooseVo(newDoklBL, UctoFormConstants.SKL_BSP_ID);
            if (newSklad == null) {
                return null;
            }
        }

        BspBLImpl bspBL = (BspBLImpl) newDoklBL.getVoBL(UctoFormConstants.SKL_BSP_ID);
        // The write right is checked on the resolved warehouse, whichever way it was obtained, and
        // the warehouse is inserted into the %p placeholder of the message.
        boolean writePrivilege = bspBL.hasDataWritePrivilege(newSklad);
        if (!writePrivilege) {
            String msg = bspBL.getMessage("parovaniSklPrevodkaNeniPovolenSklad",
                    "Převodku nelze dokončit. Nemáte oprávnění vytvářet pohyby na cílovém skladu: %p.",
                    new Object[]{newSklad});
            throw new WSBusinessException(msg);
        }

        newDoklBL.fillByBsp(newDokl, newSklad, null, true);

        vytvDoklad = newDokl;
        return newDokl;
    }

    public Doklad getCilovyDoklad() {
        return vytvDoklad;
    }

    public ParovaniInfo getParovaniInfo() {
        return parovaniInfo;
    }

    public List<ParovaniInfo> getParovaniInfoSkl() {
        return parovaniInfoSkl;
    }

    /**
     * A browser owner reloads its table and an editor owner reloads its value object; any other
     * owner form is left untouched.
     */
    public void refreshOwnerForm() {
        if (ownerForm instanceof WSFormB) {
            ((WSFormB) ownerForm).getTableBController().refreshData();
        } else if (ownerForm instanceof WSFormE) {
            ((WSFormE) ownerForm).refreshVo();
        }
    }

    /**
     * Wraps each value in a one-element list under the same key, in the input map's iteration
     * order; for example {5→A, 7→B} becomes {5→[A], 7→[B]}. A null map is not accepted, while a
     * null value becomes [null].
     */
    public Map<Integer, List<PolDokl>> prevedMapuNaMapu(Map<Integer, PolDokl> vazbyPol) {
        Map<Integer, List<PolDokl>> result = new LinkedHashMap<>();
        for (Integer idPolDokl : vazbyPol.keySet()) {
            List<PolDokl> list = new ArrayList<>();
            list.add(vazbyPol.get(idPolDokl));
            result.put(idPolDokl, list);
        }
        return result;
    }

    protected void otevriNovyDoklad(Doklad doklad) {
        otevriNovyDoklad(null, doklad);
    }

    protected void otevriNovyDoklad(Doklad fromDoklad, Doklad doklad) {
        otevriNovyDoklad(fromDoklad, doklad, null);
    }

    /**
     * Reuses finalEB only when it edits the same form as the document. Otherwise a new editor is
     * created and the document is first loaded through the BL for that form.
     */
    protected void otevriNovyDoklad(Doklad fromDoklad, Doklad doklad, String warning) {
        DokladEB doklEB = finalEB;
        try {
            int formId = DokladBLImpl.getFormIdForVO(doklad);
            DokladBLImpl dokladBL = (DokladBLImpl) masterBL.getVoBL(formId);

            if (doklEB == null || doklEB.getFormId() != formId) {
                doklEB = (DokladEB) WSFormFactory.createEditorForm(formId, ownerForm);
                dokladBL.loadDoklad(doklad);
            }

            final PolDoklBL polBL = doklEB.getDokladBL().getPolDoklBL();
            // Every item is validated before the editor is shown. The first validation or DAO
            // failure shows a message, disposes the editor and returns without opening it.
            for (PolDokl polDokl : doklad.getPolozkyDokladu()) {
                try {
                    // With a commercial source document, each item is checked against that source
                    // through the richer validate overload.
                    if (fromDoklad != null && fromDoklad instanceof DoklObch) {
                        polBL.validate(polDokl, (DoklObch) fromDoklad, true, true, true);
                    } else {
                        polBL.validate(polDokl);
                    }
                } catch (WSValidationException ex) {
                    WSHlaseni.showWarning(ownerForm, ex.getLocalizedMessage());
                    doklEB.dispose();
                    return;
                } catch (WSDaoException ex) {
                    String msg = ownerForm.getMessage("formEVerifikaceSelhala", "Nepodařilo se provést kontrolu správnosti vyplnění dat.");
                    WSHlaseni.showError(msg);
                    doklEB.dispose();
                    return;
                }
            }

            // Registers this controller with the editor according to its subclass; other
            // subclasses register nothing.
            if (this instanceof ParovaniObchoduController) {
                doklEB.setOpenFromParovaniObchoduController((ParovaniObchoduController) this);
            } else if (this instanceof ParovaniPolozekSklController) {
                doklEB.setOpenFromParovaniSkladuController((ParovaniPolozekSklController) this);
            } else if (this instanceof ParovaniDobropisuController) {
                doklEB.setOpenFromParovaniDobropisuController((ParovaniDobropisuController) this);
            }

            final DokladEB eb = doklEB;
            DokladEB.showUpozorneniFromFirma(dokladBL, doklad);
            doklEB.newVo(doklad);
            doklEB.printWarning(warning);
            // Closing the window only hides it, and the finally block then disposes the editor
            // once showForm has returned.
            doklEB.setDefaultCloseOperation(WSFormPane.HIDE_ON_CLOSE);
            doklEB.showForm();
        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage());
        } finally {
            // Runs on every path, so a reused finalEB is disposed here as well.
            if (doklEB != null) {
                if (!doklEB.isDisposed()) {
                    doklEB.dispose();
                }
            }
        }
    }

}
