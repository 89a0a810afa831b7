package cz.talretro.service.ucto.peppol.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.ucto.peppol.PeppolImport;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Accessor importu dokladu z UBL.
 *
 * Pole doplněná z UBL nejsou editovatelná. Nabídka založení partnera
 * ({@code zalozFirmu}) a bankovního spojení ({@code zalozBankSpoj}) se
 * zobrazuje jen tehdy, pokud partner, resp. jeho účet, ještě neexistuje.
 */
public class PeppolImportAccessor extends UctoAccessor<PeppolImport> {

    public PeppolImportAccessor(WSValueObjectBL<PeppolImport> voBL) {
        super(voBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Uses the same set as PeppolImportBLImpl.isPropertyOnFormEditable, so the accessor and
        // the form agree on which fields are locked.
        setEditable(false, PeppolImportBLImpl.READ_ONLY_PROPERTIES.toArray(new String[0]));
    }

    @Override
    protected void refreshExpensiveProperties(PeppolImport peppolImport) {
        super.refreshExpensiveProperties(peppolImport);
        // Without UBL, every field except "ubl" is hidden. The early return also leaves the two
        // creation offers hidden.
        if (WSValidationUtil.isBlank(peppolImport.getUbl())) {
            // bez UBL se schovají všechna pole kromě samotného UBL.
            Set<String> mimoUbl = new LinkedHashSet<>(voBL.getAllProperties());
            mimoUbl.remove("ubl");
            setVisible(false, mimoUbl.toArray(new String[0]));
            return;
        }
        // s UBL se pole skrytá bez UBL opět zobrazí.
        setVisible(true, new LinkedHashSet<>(voBL.getAllProperties()).toArray(new String[0]));
        // nabídka založení existuje, jen pokud kandidátní partner ještě
        // v číselníku není.
        setVisible(peppolImport.getFirma() == null, "zalozFirmu");
        // nabídka založení bankovního spojení, jen pokud účet z UBL
        // u partnera ještě není.
        setVisible(isUcetKZalozeni(peppolImport), "zalozBankSpoj");
    }

    private static boolean isUcetKZalozeni(PeppolImport peppolImport) {
        // With neither IBAN nor BUC in the UBL there is no account to create.
        if (peppolImport.getIban() == null && peppolImport.getBuc() == null) {
            return false;
        }
        Adresar firma = peppolImport.getFirma();
        if (firma == null) {
            // partner ještě neexistuje, jeho účet tedy také ne.
            return true;
        }
        for (BanSpoj banSpoj : firma.getBankovniSpojeni()) {
            // IBAN takes precedence and BUC is compared only when IBAN is null. The check above
            // guarantees BUC is then non-null.
            boolean shoda = peppolImport.getIban() != null
                    ? peppolImport.getIban().equals(banSpoj.getIban())
                    : peppolImport.getBuc().equals(banSpoj.getBuc());
            if (shoda) {
                return false; // účet u partnera už je.
            }
        }
        // No account matched, which includes a partner with no accounts, so creation is offered.
        return true;
    }
}
