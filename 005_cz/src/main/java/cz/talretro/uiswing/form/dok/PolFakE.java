/*
 * Editor form for a single PolFak item, built on PolDoklE. initEPanel sets module-dependent
 * feature flags, runs the base setup, then binds the extra components to "master" properties. The
 * storno action is narrowed further by what the PolFakAccessor reports for the current item.
 * Changes to the four accounts (zklDal, dphDal, zklMd, dphMd) are each checked after the
 * triggering event, through isUcetChangeEnable. If that check refuses, the item's account and copy
 * flag are put back to the committed values of the form fields.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.PolFakAccessor;
import cz.talretro.service.dok.impl.PolFakBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.ucto.Ucet;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class PolFakE extends PolDoklE<PolFak> {

    public PolFakE() {
        super(UctoFormConstants.FAV_POL_ID);
    }

    public PolFakE(final WSFormInfo formInfo, final WSGUIPanel gui, final WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /* inicializovat komponenty */
    @Override
    protected void initEPanel() {
        enableAccessibilityManager();

        // The flags from preInitEPanel are assigned before super.initEPanel runs, and
        // postInitComponents runs after it.
        preInitEPanel();

        super.initEPanel();

        postInitComponents();
    }

    /**
     * Refresh vsech akci v dialogu
     */
    protected void refreshAllActions() {
        super.refreshAllActions();

        // The base enabled state is combined with &=, so this step can only disable storno, never
        // enable it. For example, base true and isDokladUhrazen true gives false.
        if (stornoAction != null) {
            boolean bStorno = stornoAction.isEnabled();// default
            final PolFak vo = getVo();
            final PolFakAccessor accessor = (PolFakAccessor) getAccessor();
            // With a null vo the result is false, and short-circuiting keeps the accessor from
            // being called with null.
            bStorno &= (vo != null && !accessor.isDokladUhrazen(vo)
                    && !accessor.hasPomocnyDoklad(vo));

            stornoAction.setEnabled(bStorno);
        }
    }

    private void preInitEPanel() {
        final Modul modul = getModul();
        // Both flags are true only for the isFav or isFap modules. bHlavniBaInPohlZaSupported is
        // true for every module.
        this.bHlavniVfPfPoSupported = modul.isFav() || modul.isFap();
        this.bUpresneniVfSupported = modul.isFav() || modul.isFap();
        this.bHlavniBaInPohlZaSupported = true;
    }

    private void postInitComponents() {
        postInitComponent(zalohaCH, null, "master", "zaloha");

        // Without intrastat support the whole intrastatPN is hidden instead of bound, so
        // sumVedlNaklIntrMen is not bound to its field.
        if (getUctoProject().isIntrastatSupported()) {
            localizeTitledBorder(intrastatPN, "intrastatPN");

            postInitComponent(
                    sumVedlNaklIntrMenCF, sumVedlNaklIntrMenLB, "master", "sumVedlNaklIntrMen");
        } else {
            // skryti celeho panelu s intrastat atributy
            intrastatPN.setVisible(false);
        }

        // komponenta pro udani typu platby
        postInitComponent(
                eetTypPlatbyCB, eetTypPlatbyLB, "master", "eetTypPlatbyK");
    }

    /*
     * (non-Javadoc)
     *
     * @see cz.talretro.uiswing.form.dok.PolDoklE#preSave(
     *      cz.talretro.vo.dok.PolDokl)
     */
    protected boolean preSave(final PolFak pol) {
        return super.preSave(pol);
    }

    public PolFakBLImpl getPolFakBL() {
        return (PolFakBLImpl) getVoBL();
    }

    /**
     * Registers the typPolozkyK listener and calls its handler once right away, so the current
     * value is applied without waiting for a change. Then one listener is registered for each of
     * the four account properties.
     */
    protected void initPropertyValueChangeListeners() {
        super.initPropertyValueChangeListeners();

        // danove udaje
        // typPolozky
        addMasterPropertyValueChangeListener("typPolozkyK", new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent evt) {
                valueChangeTypPolozkyK();
            }
        });
        // nastavit hodnotu nebo povolit
        valueChangeTypPolozkyK();

        // ucty

        // zklDalUcet
        addMasterPropertyValueChangeListener("zklDalUcet", new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent evt) {
                valueChangeZklDalUcet(evt);
            }
        });
        // dphDalUcet
        addMasterPropertyValueChangeListener("dphDalUcet", new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent evt) {
                valueChangeDphDalUcet(evt);
            }
        });
        // zklMdUcet
        addMasterPropertyValueChangeListener("zklMdUcet", new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent evt) {
                valueChangeZklMdUcet(evt);
            }
        });
        // dphMdUcet
        addMasterPropertyValueChangeListener("dphMdUcet", new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent evt) {
                valueChangeDphMdUcet(evt);
            }
        });
    }

    /**
     * Captures the item being edited when the event fires and defers the check with invokeLater.
     * The check runs only if that item is still the current vo, so moving to another row in the
     * meantime does not apply the check to the wrong item.
     */
    private void valueChangeZklDalUcet(final PropertyChangeEvent evt) {
        final PolFak destPol = getVo();// cilovy PolFak
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final PolFak actPol = getVo();
                if (PolFak.equals(actPol, destPol)) { // pouze pokud stale jsme ve stejne polozce
                    delegateZklDalUcetChange(actPol, evt);
                }
            }
        });
    }

    /**
     * Base (zkl=true), credit side (md=false). On refusal, both the account and its copy flag are
     * reset from the committed values of their form components.
     */
    private void delegateZklDalUcetChange(final PolFak pol, final PropertyChangeEvent evt) {
        if (!isUcetChangeEnable(
                pol, (Ucet) evt.getOldValue(), (Ucet) evt.getNewValue(),
                (Ucet) zklDalUcetVfCVF.getValComp().getCommitedValue(), true, false, "dokladUcetZmenaZklDal")) {
            // vratit vychozi hodnotu
            pol.setZklDalUcet((Ucet) zklDalUcetVfCVF.getValComp().getCommitedValue());
            // kopirovat
            pol.setKopZklDalUcet((Boolean) kopZklDalUcetVfCH.getCommitedValue());
        }
    }

    private void valueChangeDphDalUcet(final PropertyChangeEvent evt) {
        final PolFak destPol = getVo();// cilovy PolFak
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final PolFak actPol = getVo();
                if (PolFak.equals(actPol, destPol)) { // pouze pokud stale jsme ve stejne polozce
                    delegateDphDalUcetChange(actPol, evt);
                }
            }
        });
    }

    /**
     * VAT side (zkl=false), so only items whose type is "typPolozky.odpocetZdd" reach the lock
     * check and the question.
     */
    private void delegateDphDalUcetChange(final PolFak pol, final PropertyChangeEvent evt) {
        if (!isUcetChangeEnable(
                pol, (Ucet) evt.getOldValue(), (Ucet) evt.getNewValue(),
                (Ucet) dphDalUcetVfCVF.getValComp().getCommitedValue(), false, false, "dokladUcetZmenaDphDal")) {
            // vratit vychozi hodnotu
            pol.setDphDalUcet((Ucet) dphDalUcetVfCVF.getValComp().getCommitedValue());
            // kopirovat
            pol.setKopDphDalUcet((Boolean) kopDphDalUcetVfCH.getCommitedValue());
        }
    }

    private void valueChangeZklMdUcet(final PropertyChangeEvent evt) {
        final PolFak destPol = getVo();// cilovy PolFak
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final PolFak actPol = getVo();
                if (PolFak.equals(actPol, destPol)) { // pouze pokud stale jsme ve stejne polozce
                    delegateZklMdUcetChange(actPol, evt);
                }
            }
        });
    }

    /**
     * Base on the debit side. The refusal handling is the same as for the credit base account.
     */
    private void delegateZklMdUcetChange(final PolFak pol, final PropertyChangeEvent evt) {
        if (!isUcetChangeEnable(
                pol, (Ucet) evt.getOldValue(), (Ucet) evt.getNewValue(),
                (Ucet) zklMdUcetVfCVF.getValComp().getCommitedValue(), true, true, "dokladUcetZmenaZklMd")) {
            // vratit vychozi hodnotu
            pol.setZklMdUcet((Ucet) zklMdUcetVfCVF.getValComp().getCommitedValue());
            pol.setKopZklMdUcet((Boolean) kopZklMdUcetVfCH.getCommitedValue());
        }
    }

    private void valueChangeDphMdUcet(final PropertyChangeEvent evt) {
        final PolFak destPol = getVo();// cilovy PolFak
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final PolFak actPol = getVo();
                if (PolFak.equals(actPol, destPol)) { // pouze pokud stale jsme ve stejne polozce
                    delegateDphMdUcetChange(actPol, evt);
                }
            }
        });
    }

    /**
     * VAT on the debit side, with zkl=false, so it behaves like dphDalUcet for prompting.
     */
    private void delegateDphMdUcetChange(final PolFak pol, final PropertyChangeEvent evt) {
        if (!isUcetChangeEnable(
                pol, (Ucet) evt.getOldValue(), (Ucet) evt.getNewValue(),
                (Ucet) dphMdUcetVfCVF.getValComp().getCommitedValue(), false, true, "dokladUcetZmenaDphMd")) {
            // vratit vychozi hodnotu
            pol.setDphMdUcet((Ucet) dphMdUcetVfCVF.getValComp().getCommitedValue());
            pol.setKopDphMdUcet((Boolean) kopDphMdUcetVfCH.getCommitedValue());
        }
    }

    /**
     * U polozek odpoctu zalohy (ZDD) ovlivni zmena uctu i navazane doklady,
     * proto ji lze provest jen se souhlasem uzivatele a jen pokud navazane
     * doklady nejsou zamcene.
     * @param pol Polozka aktualniho PolFak
     * @param oldUcet Stary vychozi ucet
     * @param newUcet Novy vybrany ucet
     * @param commitedUcet Zacachovany ucet
     * @param zkl zkl je true, dph je false
     * @param md md je true, dal je false
     * @param msgCode kod zpravy s nazvem meneneho uctu
     * @return true pokud je zmena povolena
     */
    private boolean isUcetChangeEnable(
            final PolFak pol, final Ucet oldUcet, final Ucet newUcet, final Ucet commitedUcet,
            final boolean zkl, final boolean md, final String msgCode) {
        // All three conditions must hold: the new account differs from the old one, no binding is
        // in progress, and the new account differs from the committed one. Otherwise the change
        // passes silently, so values restored during binding or by a refusal are not checked
        // again.
        if (!WSValidationUtil.equals(newUcet, oldUcet) // zmena vybraneho uctu oproti vychozimu
                        && !isBindingProcessing() // neprobiha bind
                        && !WSValidationUtil.equals(newUcet, commitedUcet)) {// ucet se lisi od canonical
            final String typPol = pol.getTypPolozkyK();

            // For example, a VAT account change on an "typPolozky.odpocetZalohy" item gives
            // bZkl=false and bZdd=false, so it is allowed without a question. The same change on a
            // base account gives bZkl=true.
            final boolean bZkl = (zkl && "typPolozky.odpocetZalohy".equals(typPol));
            final boolean bZdd = "typPolozky.odpocetZdd".equals(typPol);

            if (bZkl || bZdd) {
                // If the lookup throws WSDaoException, it is ignored and the user is still asked.
                // A failed lookup therefore never blocks the change by itself.
                try {
                    // existuji zamcene navazane doklady?
                    if (getPolDoklBL().getDokladBL().getVazbyDoklBL().existNavazanyZamcenyDoklad(
                            pol, false, "typVazbyDokl.odpocetZALOHY", "typVazbyDokl.odpocetZDD")) {
                        // Any locked linked document of the two linkage types refuses the change
                        // outright, without asking.
                        final String msg2 = getMessage("dokladUcetZmenaZamceneError",
                                "Některé navázané doklady jsou zamčené, proto nelze provést změnu účtu.");
                        WSHlaseni.showError(msg2);
                        return false;
                    }
                } catch (WSDaoException e) {
                    // chyba pri zjistovani se ignoruje a pokracuje se dotazem
                }

                // dotaz
                final String msg = getMessage("dokladUcetZmenaDotaz",
                        "Změna %p ovlivní účet i na navázaných dokladech.\n"
                                + "Opravdu chcete provést tuto změnu účtu?",
                        new Object[] { getMessage(msgCode, "účtu") });
                // Only an explicit YES allows the change. NO or closing the dialog makes the
                // caller restore the committed values.
                return WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION)
                        == JOptionPane.YES_OPTION;
            }
        }
        // Item types other than the two deduction types are never restricted here.
        return true;
    }


    /**
     * Opens a preview of this form.
     */
    public static void main(final String[] args) {
        createAndShowFormPreview(PolFakE.class);
    }
}
