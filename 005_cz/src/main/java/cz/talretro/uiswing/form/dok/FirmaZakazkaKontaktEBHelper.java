/*
 * Keeps a form's contact-person combo box in step with its firma and zakazka fields. After
 * initComponents, postInitComponents turns off the box's own loading.
 * initPropertyValueChangeListeners then hooks both master properties. Each change queues a refill
 * on the Swing event thread. The refill loads the firm's contacts plus those without a firm, adds
 * the contract's contact person, and caches the firm and contact it used, so repeated events with
 * the same values do not reload. All refilling depends on the project's isKontaktniOsobaSupported.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.adr.impl.KontaktBLImpl;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.ucto.Zakazka;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Pomocná třída pro formuláře s generickým komboboxem Kontakt, aby mohl být dle
 * firmy a zakázky doplňován náležitý seznam kontaktů do výběru k vyplnění ve
 * formuláři.
 */
public class FirmaZakazkaKontaktEBHelper<T extends WSValueObject> {

    private UctoFormEB<T> parentForm;
    private WSComboVOBox kontaktCVB;
    private WSComboVOField firmaCVF;
    private WSComboVOField zakazkaCVF;

    /**
     * lastKontaktOsoby null means no list has been loaded yet. Together with the two fields below,
     * it is the cache that decides whether a refill is skipped.
     */
    private List<Kontakt> lastKontaktOsoby = null;
    private Adresar lastAdresarForKontaktOsoba = null;
    private Kontakt lastKontaktZakazkyForKontaktOsoba = null;

    public FirmaZakazkaKontaktEBHelper(UctoFormEB<T> parentForm, WSComboVOBox kontaktCVB, WSComboVOField firmaCVF,
            WSComboVOField zakazkaCVF) {
        this.parentForm = parentForm;
        this.kontaktCVB = kontaktCVB;
        this.firmaCVF = firmaCVF;
        this.zakazkaCVF = zakazkaCVF;
    }

    /**
     * Inicializuje komponenty, které je potřeba inicializovat až po method
     * initComponents - setAutoLoadingEnabled(false) a setFormBEnabled(false)
     */
    public void postInitComponents() {
        kontaktCVB.setAutoLoadingEnabled(false);
        kontaktCVB.getVOBox().setFormBEnabled(false);
    }

    /**
     * Each handler also runs once straight away, so the box is filled for the current values. Both
     * handlers queue the same refill. The second queued run normally finds the cache matching what
     * the first stored, and does nothing.
     */
    public void initPropertyValueChangeListeners() {
        this.parentForm.addMasterPropertyValueChangeListener("firma", evt -> valueChangeFirma());
        valueChangeFirma();

        this.parentForm.addMasterPropertyValueChangeListener("zakazka", evt -> valueChangeZakazka());
        valueChangeZakazka();
    }

    private void valueChangeFirma() {
        invokeLaterRefillKontaktOsobaComboBoxIfNeeded();
    }

    private void valueChangeZakazka() {
        invokeLaterRefillKontaktOsobaComboBoxIfNeeded();
    }

    private void invokeLaterRefillKontaktOsobaComboBoxIfNeeded() {
        if (this.parentForm.getUctoProject().isKontaktniOsobaSupported()) {
            // Deferred with invokeLater until the current event has been handled, so the combo
            // selections read by the refill are the updated ones.
            SwingUtilities.invokeLater(() -> refillKontaktOsobaComboBoxIfNeeded());
        }
    }

    private void refillKontaktOsobaComboBoxIfNeeded() {
        // Skipped while the parent form is binding or has no vo. The cache is left untouched, so
        // the next change tries again.
        if (!this.parentForm.isBindingProcessing()
            && this.parentForm.getVo() != null) {
            final Zakazka zakazka = (Zakazka) zakazkaCVF.getSelectedVo();
            final Adresar firma = (Adresar) firmaCVF.getSelectedVo();
            final Kontakt kontaktZakazky = zakazka != null ? zakazka.getKontaktOsoba() : null;

            // Reload when nothing has been loaded yet, or when firm or contract contact differs,
            // ignoring version. Re-selecting the same firm with a newer version causes no reload.
            if (lastKontaktOsoby == null
                || !Adresar.equalsIgnoreVersion(lastAdresarForKontaktOsoba, firma)
                || !Kontakt.equalsIgnoreVersion(lastKontaktZakazkyForKontaktOsoba, kontaktZakazky)
                ) {
                lastAdresarForKontaktOsoba = firma;
                lastKontaktZakazkyForKontaktOsoba = kontaktZakazky;
                lastKontaktOsoby = refillKontaktOsobaComboBox(lastAdresarForKontaktOsoba, lastKontaktZakazkyForKontaktOsoba);
            }
        }
    }

    private List<Kontakt> refillKontaktOsobaComboBox(Adresar adresar, Kontakt kontaktZakazky) {
        List<Kontakt> kontakty = new ArrayList<Kontakt>();
        if (this.parentForm.getUctoProject().isKontaktniOsobaSupported()) {
            // Base filter: contacts with no firm. With a firm selected it widens to no firm OR
            // that firm. For firm A, the box offers A's contacts plus all firmless ones.
            WSFilters.WSFilter filter = WSFilters.isNull("firma"); // NOI18N
            if (adresar != null) {
                filter = WSFilters.or(new WSFilters.WSFilter[]{filter, WSFilters.eq("firma", adresar)}); // NOI18N
            }
            try {
                KontaktBLImpl kontaktBL = (KontaktBLImpl)this.parentForm.getVoBL().getVoBL(UctoFormConstants.ADR_KON_ID);
                kontakty = kontaktBL.readTO(filter);
            }
            catch (WSDaoException ex) {
                // On a DAO error, interrupt is told. If it returns, kontakty stays the empty list
                // created above.
                this.parentForm.interrupt(ex);
            }
            // kontaktní osoba zakázky nemusí patřit k firmě, proto ji doplň, pokud v seznamu chybí
            if (kontaktZakazky != null && !kontakty.contains(kontaktZakazky)) {
                kontakty.add(kontaktZakazky);
            }
        }
        // In a project without contact persons this sets an empty list.
        kontaktCVB.setData(kontakty);
        // The result becomes lastKontaktOsoby. Even an empty list is non-null and marks the values
        // as loaded.
        return kontakty;
    }

}
