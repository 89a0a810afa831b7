/*
 * Starts three follow-up actions from a warehouse document: invoicing it, paying it and
 * transferring its goods to another warehouse. Each public method opens the service for the given
 * document under a form id, hands the resulting masterBL and masterVO to a private worker of the
 * same name, and always runs closeService in finally. The workers check preconditions, mostly
 * through ParovaniPolozekSklHelper, then create the new document, pair the items and open it.
 * parovaniSklInfo is set just before the new document is opened and is reset to null when the
 * worker ends, so getParovaniSklInfo returns it only during that window.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSErrorException;
import cz.talretro.service.WSInfoException;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.parovani.FakturujZObchodu;
import cz.talretro.service.dok.impl.parovani.ParovaniPolozekSklHelper;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.TypDokl;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParovaniPolozekSklController extends ParovaniDokladuController {

    private static final Logger LOG = LoggerFactory.getLogger(ParovaniPolozekSklController.class);

    /* parovani skladovych polozek */    
    private ParovaniInfo parovaniSklInfo = null;    
    /**
     * When false, refreshOwnerForm does nothing at all, including the superclass refresh.
     */
    private boolean bRefreshOwnerForm = true;
    
	public ParovaniPolozekSklController(WSForm ownerForm, int formId) {
		super(ownerForm, formId);
        this.ownerForm = ownerForm;
        this.blFormId = formId;
	}

    /**
     * Sets only masterBL; no owner form or form id is passed, so the owner-form branch of
     * refreshOwnerForm depends on the inherited ownerForm value.
     */
    public ParovaniPolozekSklController(DoklSkladBLImpl doklSkladBL) {		
        this.masterBL = doklSkladBL;
    }

    public void fakturuj(DoklSklad fromDokl) {
        // Any type other than "typPohybu.prijem" falls to 8002. For example, "typPohybu.vydej"
        // gives 8002 and "typPohybu.prijem" gives 11002.
        int newFormId = "typPohybu.prijem".equals(fromDokl.getTypPohybuK()) ?
                11002 :
                8002;

        try {
            openServiceWithE(fromDokl, newFormId);
            // openServiceWithE can leave masterBL or masterVO null; the worker is then skipped,
            // but closeService still runs.
            if (this.masterBL != null && this.masterVO != null) {
                fakturuj((DoklSkladBLImpl) this.masterBL, (DoklSklad) this.masterVO);
            }
        } finally {
            closeService();
        }
    }

	public void zaplat(DoklSklad fromDokl) {
        try {
            openServiceWithE(fromDokl, UctoFormConstants.POK_AKT_ID);
            DoklSklad masterVO = (DoklSklad) this.masterVO;
            if (this.masterBL != null && masterVO != null) {
                zaplat((DoklSkladBLImpl)this.masterBL, masterVO);
            }
        } finally {
            closeService();
        }
	}

    public void preved(DoklSklad fromDokl) {
        try {
            openServiceWithE(fromDokl, UctoFormConstants.SKL_AKT_ID);
            if (this.masterBL != null && this.masterVO != null) {
                preved((DoklSkladBLImpl)this.masterBL, (DoklSklad) this.masterVO);
            }
        } finally {
            closeService();
        }

	}

	public void setRefreshOwnerForm(boolean bRefreshOwnerForm) {
		this.bRefreshOwnerForm = bRefreshOwnerForm;
	}

	@Override
	public void refreshOwnerForm() {
		// The flag gates both this form's refresh and the grandparent refresh.
		if (this.bRefreshOwnerForm) {
			super.refreshOwnerForm();
			if (ownerForm != null) {
				WSFormPane ownerOwnerForm = ownerForm.getOwnerForm();
				// Only a grandparent of type WSFormE is refreshed through refreshVo; other pane
				// types are left alone.
				if (ownerOwnerForm instanceof WSFormE) {
					WSFormE ownerOwnerFormE = (WSFormE) ownerOwnerForm;
					ownerOwnerFormE.refreshVo();
				}
			}
		}
	}

	/**
	 * A type that is neither receipt nor issue throws an unchecked WSBusinessRTException. It
	 * leaves the public fakturuj after closeService has run.
	 */
	private void fakturuj(DoklSkladBLImpl doklSkladBL, DoklSklad fromDokl) {
        String typPohybuK = fromDokl.getTypPohybuK();
        int newFormId;
        if ("typPohybu.prijem".equals(typPohybuK)) {
            newFormId = UctoFormConstants.FAP_AKT_ID;
        } else if ("typPohybu.vydej".equals(typPohybuK)) {
            newFormId = UctoFormConstants.FAV_AKT_ID;
        } else {
            throw new WSBusinessRTException("Typ pohybu neni ani vydej ani prijem.");
        }
        // The create privilege is checked for the target invoice form before any document is made.
        boolean createEnabled = doklSkladBL.getUctoProject().hasCreatePrivilege(newFormId);
        if (!createEnabled) {
            String msg = doklSkladBL.getMessage("parovaniSklNeniPovolenoVytvareniFakDokladu",
                    "Nemáte povoleno vytvářet faktury.");
            WSHlaseni.showError(msg);
            return;
        }
        DoklFakBLImpl doklFakBL = (DoklFakBLImpl) doklSkladBL.getVoBL(newFormId);        
        // A null result means creation was abandoned, so nothing is paired.
        DoklFak newDokl = vytvorFakDoklad(doklFakBL, null);
        if (newDokl == null) {
            return;            
        }
        try {
            ParovaniPolozekSklHelper parovaniPolozekSklHelper = new ParovaniPolozekSklHelper(doklFakBL);
            // The helper fills the new invoice from the warehouse document's items. Its result
            // becomes the pairing info read while the new document opens.
            parovaniSklInfo = parovaniPolozekSklHelper.fakturujIntoNewDokl(doklSkladBL, doklFakBL, fromDokl, newDokl,
                    new FakturujZObchodu(false));
        } catch (WSBusinessException e) {
            WSHlaseni.showError(e.getMessage(), e.getCause());
            return;
        }
        // The invoice is opened only if the helper returned pairing info. The field is cleared
        // either way.
        if (parovaniSklInfo != null) {
            otevriNovyDoklad(newDokl);
        }
        parovaniSklInfo = null;
	}

    private void zaplat(DoklSkladBLImpl doklSkladBL, DoklSklad fromDokl) {
        ParovaniPolozekSklHelper sklHelper = new ParovaniPolozekSklHelper(doklSkladBL);
        String newTypPohybuK;
        try {
            // A validation or type failure stops the payment: WSErrorException shows an error and
            // WSInfoException shows only an info message.
            sklHelper.validujDoklProZaplaceni(fromDokl);
            newTypPohybuK = sklHelper.getTypPohybuProZaplaceni(fromDokl);
        } catch (WSErrorException e) {
            WSHlaseni.showError(e.getMessage(), e.getCause());
            return;
        } catch (WSInfoException e) {
            WSHlaseni.showInfo(e.getMessage());
            return;
        }

        DoklIntBLImpl newBL = (DoklIntBLImpl) doklSkladBL.getVoBL(UctoFormConstants.POK_AKT_ID);     // platby
        DoklInt newDokl = vytvorPokDoklad(newBL, null, newTypPohybuK);
        if (newDokl != null) {
            try {
                // If pairing fails with WSErrorException, the error is shown, but the new payment
                // document is still opened, with parovaniSklInfo left null.
                parovaniSklInfo = sklHelper.zaplat(doklSkladBL, newBL, fromDokl, newDokl);
            } catch (WSErrorException e) {
                WSHlaseni.showError(e.getMessage(), e.getCause());
            }
            otevriNovyDoklad(newDokl);
        }
        parovaniSklInfo = null;
    }

    private void preved(DoklSkladBLImpl doklSkladBL, DoklSklad fromDokl) {
        ParovaniPolozekSklHelper sklHelper = new ParovaniPolozekSklHelper(doklSkladBL);
        // A non-null message means no transfer can be made from this document.
        String errorMsg = sklHelper.getPrevodkaImpossibleError(fromDokl, doklSkladBL);
        if (errorMsg != null) {
            WSHlaseni.showError(errorMsg);
            return;
        }

        // The helper's choice of type comes first, then the user picks a receipt type. If both
        // give null, the action ends without a message.
        TypDokl newTypDokl = sklHelper.chooseTypDoklForPrevodka(fromDokl, doklSkladBL);
        if (newTypDokl == null) {
            newTypDokl = chooseTypDokl(doklSkladBL, "typPohybu.prijem");
        }
        if (newTypDokl == null) {
            return;
        }

        // When the helper cannot choose a target warehouse, the user is told to pick one.
        // Cancelling that choice ends the action.
        Bsp newSklad = sklHelper.chooseSkladForPrevodka(fromDokl, doklSkladBL, newTypDokl);
        if (newSklad == null) {
            WSHlaseni.showInfo(doklSkladBL.getMessage("skladGenerPrevodkaVyberSkladu", "Na který sklad chcete zboží převést?"));
            newSklad = (Bsp) chooseVo(doklSkladBL, UctoFormConstants.SKL_BSP_ID, true);
            if (newSklad == null) {
                return;
            }
        }

        BspBLImpl skladBL = (BspBLImpl) doklSkladBL.getVoBL(UctoFormConstants.SKL_BSP_ID);
        // Without write rights on the target, the target is still saved on the source document
        // before the error is shown. A DAO failure on that save is only logged, and the error
        // message is then not shown.
        if (!skladBL.hasDataWritePrivilege(newSklad)) {
            // cilovy sklad se ulozi do dokladu, i kdyz na nej nelze prevest
            fromDokl.setSkladCil(newSklad);
            try {
                doklSkladBL.update(fromDokl);
                String msg = skladBL.getMessage("parovaniSklPrevodkaNeniPovolenSklad",
                        "Převodku nelze dokončit. Nemáte oprávnění vytvářet pohyby na cílovém skladu: %p.",
                        new Object[] {newSklad});
                WSHlaseni.showError(msg);
            } catch (WSDaoException e) {
                LOG.error(e.getMessage(), e);
            }
            return;
        }

        DoklSklad newDoklSklad = null;
        Map<Integer, PolDokl> vazby = null;
        try {
            // errorMsg is always null here, because a non-null value returned earlier.
            ParovaniPolozekSklHelper.ParovaniResult res = sklHelper.vytvorPrevodku(doklSkladBL, fromDokl, newTypDokl, errorMsg, newSklad);
            if (res != null) {
                newDoklSklad = res.newDokl;
                vytvDoklad = newDoklSklad;
                vazby = res.vazby;
            }
        } catch (WSBusinessException ex) {
            // On a business error newDoklSklad stays null, so no document is opened.
            WSHlaseni.showError(ex.getMessage());
        }
        if (newDoklSklad != null) {
            // The item links from the helper are wrapped with the transfer state so they are
            // available while the new document opens.
            parovaniSklInfo = new ParovaniInfo(fromDokl, vazby, "stavSklad.prevodka");
            otevriNovyDoklad(newDoklSklad);
        }
        parovaniSklInfo = null;
    }

    public ParovaniInfo getParovaniSklInfo() {
        return parovaniSklInfo;
    }
}
