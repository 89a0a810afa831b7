/*
 * Adds or recalculates a discount line on a document, priced as a percentage of the lines that
 * come before it. Each constructor takes the document logic and the line logic from either a
 * document form or a line form. The public entry points either ask the user for the percentage in
 * an input dialog or take it as an argument. A percentage of 0, or a dismissed dialog, aborts
 * without changing anything.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SlevovaPolozkaController {

    private static final Logger LOG = LoggerFactory.getLogger(SlevovaPolozkaController.class);

    private WSFormPane ownerForm;
    private WSBaseService service;
    private DokladBLImpl doklBL;
    private PolDoklBLImpl polDoklBL;

    public SlevovaPolozkaController(DokladEB dokladForm, WSBaseService service) {
        this.ownerForm = dokladForm;
        this.service = service;
        this.doklBL = (DokladBLImpl)dokladForm.getDokladBL();
        this.polDoklBL = (PolDoklBLImpl)dokladForm.getDokladBL().getPolDoklBL();
    }

    public SlevovaPolozkaController(PolDoklE polForm, WSBaseService service) {
        this.ownerForm = polForm;
        this.service = service;
        this.doklBL = (DokladBLImpl)polForm.getPolDoklBL().getDokladBL();
        this.polDoklBL = polForm.getPolDoklBL();
    }

    /**
     * Returns null when the user cancels the dialog or enters 0.
     */
    public PolDokl addSlevovouPolozku(Doklad d) throws WSDaoLocalizedException {
        double proc = chooseProcento();
        if (proc == 0) {
            return null;
        }

        return createSlevovouPolozku(d, proc);
    }

    /**
     * Returns 0 for a cancelled dialog, an empty field or an explicit 0, and callers treat 0 as
     * abort; a negative entry is passed through unchanged.
     */
    private double chooseProcento() {
        String msg = doklBL.getMessage("fillDiscount", "Zadejte procento slevy");
        WSDoubleField field = new WSDoubleField();
        field.setDouble(0.0);

        String rsinput = WSOptionPane.showWSTextFieldInputDialog(ownerForm, field, msg);

        if (rsinput == null || field.getDouble() == null) {
            return 0;
        }

        return field.getDoubleValue();
    }

    /**
     * The new line is added to the document before pricing, because spoctiSlevu sums the
     * document's lines up to this one. The line type is set first, then the defaults, and then the
     * price.
     */
    public PolDokl createSlevovouPolozku(Doklad d, double proc) throws WSDaoLocalizedException {
        PolDokl polDokl = polDoklBL.newPolDoklInstance(d);
        d.addPolDokl(polDokl);
        d.setDirty(true);

        polDoklBL.setLastTypPolozky("typPolozky.obecny", false);
        polDoklBL.initNewVoDefaults(polDokl);
        spoctiSlevu(polDokl, proc);

        return polDokl;

    }

    public boolean spoctiSlevu(PolDokl pol) {
        double proc = chooseProcento();
        if (proc == 0) {
            return false;
        }

        return spoctiSlevu(pol, proc);
    }

    /**
     * Sums the lines that precede pol in document order, skipping auto-rounding lines and using
     * foreign-currency totals for a foreign-currency document. If pol is not found, all lines are
     * summed. For example, lines of 1000 and 210 at 10 percent give -121.00. It returns true even
     * when a DAO error was only logged.
     */
    public boolean spoctiSlevu(PolDokl pol, double proc) {
        Doklad d = pol.getDoklad();
        double celkem = 0;

        boolean bCiziMena = doklBL.isCiziMena(d);
        for(PolDokl tmpPol : d.getPolozkyDokladu()) {
            if (PolDokl.equals(tmpPol, pol)) {
                break;
            }
            
            if (tmpPol.isAutoZaokr()) {
                continue;
            }
            
            celkem += bCiziMena ? tmpPol.getSumCelkemMen() : tmpPol.getSumCelkem();
        }
        celkem = WSMath.roundFraction(celkem);

        try{
            // For VAT payers, the price type is set to including VAT before the discount amount is
            // filled in.
            if (doklBL.isPlatceDph(d)) {
                pol.setTypCenyDphK("typCeny.sDph");
            }
            // The negative sign turns the percentage into a discount, and the result is rounded to
            // 2 decimals.
            double sleva = WSMath.round(celkem * -proc / 100, 2);

            polDoklBL.fillByCenaMj(pol, sleva);
            // The line's name is the formatted percentage followed by " %".
            String nazev = WSFormatUtil.format(proc)+" %";
            pol.setNazev(nazev);
            pol.setDirty(true);
        }catch(WSDaoException ex){
            LOG.error(ex.getMessage(), ex);
        }
        return true;
    }    
}
