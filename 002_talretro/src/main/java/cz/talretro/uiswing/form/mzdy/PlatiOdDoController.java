/*
 * Keeps a combo box of dated settings records, each bounded by platiOd and platiDo, in step with
 * the record bound to a WSFormE form, and drives switching, creating and deleting those records.
 * Each "bindedVoProperty" change from the form runs refreshNastaveniCB. That method reads all
 * periods through HlavNastavBL, caches them in nastavRead, sorts them and selects the current
 * record. Create and delete later use that cache to find the neighbouring record that the business
 * layer must adjust. Switching and adding first call saveVoIfNeeded and go on only when it returns
 * true, and each action then opens the resulting record on the form.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.mzdy.HlavNastavBL;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.WSValueObject;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Třída spravuje výběr správného nastavení platného k danému časovému období.
 */
public class PlatiOdDoController<T extends WSValueObject & Platiable>
{
    private final WSFormE ownerForm;
    private final WSComboBox nastavCB;
    /**
     * Not final because the three-argument constructor leaves it null; every use of it checks for
     * null first.
     */
    private WSButton addBT;
    private final WSButton removeBT;
    /**
     * Stays false until setConsistencyCheckEnabled is called, so by default refreshes skip
     * checkConsistency.
     */
    private boolean bConsistencyCheckEnabled;
    /**
     * Periods returned by the last refreshNastaveniCB, plus the current record if it is transient;
     * createNoveNastaveniInternal and deleteNastaveni read it, so they rely on a refresh having
     * run after the form bound its record.
     */
    private List<T> nastavRead;

    public PlatiOdDoController(WSFormE ownerForm, WSComboBox nastavCB,
        WSButton addBT, WSButton removeBT)
    {
        this.ownerForm = ownerForm;
        this.nastavCB = nastavCB;
        this.addBT = addBT;
        this.removeBT = removeBT;
        init();
    }

    /**
     * Variant without an add button: addBT stays null, so init neither localizes nor wires it and
     * setEditable leaves it alone.
     */
    public PlatiOdDoController(WSFormE ownerForm, WSComboBox nastavCB,
        WSButton removeBT)
    {
        this.ownerForm = ownerForm;
        this.nastavCB = nastavCB;
        this.removeBT = removeBT;
        init();
    }

    private void init()
    {
        // Both checks run before any listener is attached, so a form whose business layer is not
        // HlavNastavBL, or whose VO class lacks Platiable, fails at construction with
        // WSBusinessRTException.
        if (!(ownerForm.getVoBL() instanceof HlavNastavBL)) {
            throw new WSBusinessRTException(
                "Business logika musí implementovat rozhraní PlatiableBL.");
        }

        if (!WSClassUtil.implementsInterface(ownerForm.getVoBL().getVoClass(),
              Platiable.class)) {
            throw new WSBusinessRTException(
                "VO musí implementovat rozhraní Platiable.");
        }

        ownerForm.localizeButton(removeBT, "mzdyPlatiOdDoDelete");

        nastavCB.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e) {
                nastavCBActionPerformed();
            }
        });

        if (addBT != null) {
            ownerForm.localizeButton(addBT, "mzdyPlatiOdDoAdd");
            addBT.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e) {
                    addBTActionPerformed();
                }
            });
        }

        removeBT.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e) {
                removeBTActionPerformed();
            }
        });

        // Every time the form binds another record, the combo is rebuilt and nastavRead is
        // replaced.
        ownerForm.addPropertyChangeListener("bindedVoProperty",
            new PropertyChangeListener()
            {
                @Override
                public void propertyChange(
                    PropertyChangeEvent evt) {
                    refreshNastaveniCB();
                }
            });

    }

    public void setEditable(boolean bEditable)
    {
        if (addBT != null) {
            addBT.setEnabled(bEditable);
        }
        removeBT.setEnabled(bEditable);
    }

    /**
     * Unchecked casts that rely on the type checks made in init.
     */
    private T getVo() {
        return (T) ownerForm.getVo();
    }

    private HlavNastavBL<T> getVoBL() {
        return (HlavNastavBL) ownerForm.getVoBL();
    }

    private void nastavCBActionPerformed()
    {
        try {
            // The switch happens only when saveVoIfNeeded returns true, so the current record's
            // pending state is dealt with before another record replaces it; a null selection
            // opens nothing.
            if (ownerForm.saveVoIfNeeded()) {
                Nastaveni nast = (Nastaveni) nastavCB.getSelectedItem();
                if (nast != null) {
                    ownerForm.openVo(nast.getNastaveni().getId());
                }
            }
        }
        catch (WSDaoException ex) {
            ownerForm.interrupt(ex);
        }
    }

    private void addBTActionPerformed()
    {
        if (ownerForm.saveVoIfNeeded()) {
            // The date field starts at the current date; cancelling the dialog leaves everything
            // unchanged, and an emptied field shows an error instead of creating anything.
            WSComboDateField df = new WSComboDateField();
            df.setDate(WSCalendarUtil.getActualCalendar());
            JPanel pn = new JPanel(new FlowLayout());
            pn.add(new WSLabel(ownerForm.getMessage(
              "mzdyPlatiOdDoNovePlatneOd", "Vytvořit nastavení platné od:")));
            pn.add(df);

            if (WSHlaseni.showConfirm(pn,
              JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
                Calendar date = df.getDate();
                if (date == null) {
                    WSHlaseni.showError(ownerForm.getMessage("inputRequired",
                        "Vstup je povinný!"));
                    return;
                }

                vytvorNastaveni(date);
            }
        }
    }

    private void removeBTActionPerformed()
    {
        // With fewer than two items, the last remaining period is never deleted through this
        // button; the count comes from the combo model, so a transient record appended by
        // refreshNastaveniCB counts too.
        if (nastavCB.getModel().getSize() < 2) {
            String msg = ownerForm.getMessage("mzdyPlatiOdDoNelzeSmazatJedine",
                "Nelze smazat jediné existující nastavení.");
            WSHlaseni.showWarning(msg);
            return;
        }

        String msg = ownerForm.getMessage("mzdyPlatiOdDoOpravduSmazat",
            "Opravdu chcete smazat aktuální nastavení?");
        if (WSHlaseni.showConfirm(msg,
          JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            smazNastaveni();
        }
    }

    /** Vytvori nove nastaveni. Lze volat i nezavisle na formulari.
     * @param platneOd Datum platnosti nastaveni, od kdy.
     * @param originalValue Puvodni hodnota, resp. objekt, ktery jeji nastaveni
     *                      definuje, napr. puvodni skupina osob.
     * @param copyFrom Objekt, z nehoz se kopiruji nastavene hodnoty.
     */
    public void vytvorNastaveni(Calendar platneOd, T originalValue, T copyFrom)
    {
        // A WSBusinessException from creation interrupts the form; otherwise the new or reused
        // record is opened.
        try {
            int newId = createNoveNastaveni(platneOd, originalValue, copyFrom);
            openVo(newId);
        }
        catch (WSBusinessException ex) {
            ownerForm.interrupt(ex);
        }
    }

        /** Vytvori nove nastaveni. Lze volat i nezavisle na formulari.
     * @param platneOd Datum platnosti nastaveni, od kdy.
     */
    public void vytvorNastaveni(Calendar platneOd)
    {
        try {
            // Same flow as the three-argument variant, without originalValue or copyFrom.
            int newId = createNoveNastaveni(platneOd);
            openVo(newId);
        }
        catch (WSBusinessException ex) {
            ownerForm.interrupt(ex);
        }
    }

        private void smazNastaveni()
    {
        try {
            // deleteNastaveni returns the id of the record affected by the deletion, and that
            // record is opened; with -1 the form is left as it is.
            int aktId = deleteNastaveni(getVo());
            openVo(aktId);
        }
        catch (WSDaoException ex) {
            ownerForm.interrupt(ex);
        }
    }

        private void openVo(int aktId) throws WSDaoException
    {
        // -1 is the marker deleteNastaveni returns when no record is affected; any other id is
        // opened on the form.
        if (aktId != -1) {
            ownerForm.openVo(aktId);
        }
    }

        private void refreshNastaveniCB()
    {
        List<Nastaveni> nastaveni = new ArrayList<Nastaveni>();
        try {
            // The list returned for the current VO is extended in place; a transient current
            // record is appended so that it appears in the combo and can be selected.
            nastavRead = getVoBL().readAllNastaveni(getVo());
            if (getVo().isTransient()) {
                nastavRead.add(getVo());
            }
            for (T nast : nastavRead) {
                nastaveni.add(new Nastaveni(nast));
            }
            // Sorting uses Nastaveni.compareTo: a period with no platiOd comes first, and the rest
            // follow by ascending platiOd.
            Collections.sort(nastaveni);

            nastavCB.setData(nastaveni);
            // A fresh wrapper selects the right entry because Nastaveni.equals compares the
            // wrapped records.
            nastavCB.setSelectedItem(new Nastaveni(getVo()));
            // The combo is filled before the check, so an inconsistent series is still shown; the
            // failure only surfaces as an error dialog through the WSBusinessException catch.
            if (isConsistencyCheckEnabled()) {
                checkConsistency(nastaveni);
            }
        }
        catch (WSDaoException ex) {
            ownerForm.interrupt(ex);
        }
        catch (WSBusinessException e) {
            WSHlaseni.showError(e.getMessage(), e);
        }
    }

    /** Kontroluje konzistenci nastaveni. To znamena, ze vlevo je Null,
     * vpravo je taky Null a mezi nimi jsou linkovana navazujici nastaveni.
     * @param nastavenis
     * @throws WSBusinessException
     */
    private void checkConsistency(List<Nastaveni> nastavenis)
        throws WSBusinessException
    {
        boolean isOk = true;
        // Example: after sorting, periods [none–31.12.], [1.1.–30.6.] and [1.7.–none] pass these
        // four tests: exactly one open start, on the first item, and exactly one open end, on the
        // last item. An empty list skips the tests and passes.
        if (nastavenis.size() > 0) {
            isOk = nastavenis.get(0).getNastaveni().getPlatiOd() == null;
            isOk &= nastavenis.stream()
                .filter(n -> n.getNastaveni().getPlatiOd() == null).count() == 1;
            isOk &= nastavenis.get(nastavenis.size() - 1).getNastaveni()
                .getPlatiDo() == null;
            isOk &= nastavenis.stream()
                .filter(n -> n.getNastaveni().getPlatiDo() == null).count()
                   == 1;
        }

        Calendar platiDo = null;
        for (Nastaveni nastaveni : nastavenis) {
            // Each item after the first must have WSCalendarUtil.getDaysBetween(previous platiDo,
            // its own platiOd) equal to 1; the first item only seeds platiDo.
            if (platiDo != null) {
                long diff =
                    WSCalendarUtil.getDaysBetween(platiDo, nastaveni
                        .getNastaveni().getPlatiOd());
                isOk &= diff == 1;
            }
            platiDo = nastaveni.getNastaveni().getPlatiDo();
        }

        if (!isOk) {
            throw new WSBusinessException(ownerForm.getMessage(
                "mzdyPlatiOdDoNotConsistent",
                "Období nastavení netvoří souvislou chronologickou řadu."));
        }
    }

    /** Vytvori nove nastaveni. Lze volat i nezavisle na formulari.
     * @param platneOd Datum platnosti nastaveni, od kdy.
     * @throws cz.talretro.service.WSBusinessException
     * @return ID nove vytvoreneho nastaveni.
     */
    public int createNoveNastaveni(Calendar platneOd)
        throws WSBusinessException
    {
        return createNoveNastaveniInternal(platneOd, null, null);
    }

    /** Vytvori nove nastaveni. Lze volat i nezavisle na formulari.
     * @param platneOd Datum platnosti nastaveni, od kdy.
     * @param originalValue Puvodni hodnota, resp. objekt, ktery jeji nastaveni
     *                      definuje, napr. puvodni skupina osob.
     * @param copyFrom Objekt, z nehoz se kopiruji nastavene hodnoty.
     * @throws cz.talretro.service.WSBusinessException
     * @return ID nove vytvoreneho nastaveni.
     */
    public int createNoveNastaveni(Calendar platneOd, T originalValue,
        T copyFrom) throws WSBusinessException
    {
        return createNoveNastaveniInternal(platneOd, originalValue, copyFrom);
    }

    private int createNoveNastaveniInternal(Calendar platneOd,
        T originalValue, T copyFrom) throws WSBusinessException
    {
        Objects.requireNonNull(platneOd, "platneOd is null");
        // A period already starting exactly on platneOd is reused: its id is returned, and nothing
        // is created or warned about.
        Optional<T> first = nastavRead.stream()
          .filter(p -> p.getPlatiOd() != null && p.getPlatiOd().equals(platneOd))
          .findFirst();
        if (first.isPresent()) {
            return first.get().getId();
        }

        // A start that is not on the first day of a month only triggers a warning; creation still
        // goes on.
        if (WSCalendarUtil.toLocalDate(platneOd).getDayOfMonth() != 1) {
            WSHlaseni.showWarning(
                getVoBL().getMessage("mzdyPlatiOdPrvniho",
                    "Nastavení by mělo být platné od 1. dne v měsíci. "
                        + "Výpočet mezd používá nastavení, které je platné "
                        + "k 1. dni v měsíci. Změna v průběhu měsíce se "
                        + "neprojeví ve výpočtu mezd a ve mzdových výstupech."));
        }

        // affectedByUpdate receives no record, the new start date and the cached periods; its
        // result is handed to the create call so the business layer can adjust that record.
        T affectedByUpdate = getVoBL().affectedByUpdate(null, platneOd,
            nastavRead);
        // Without originalValue, the two-argument create is used and copyFrom is ignored;
        // otherwise both objects are passed on.
        WSValueObject newVo =
            (originalValue == null) ?
                getVoBL().createNoveNastaveni(platneOd, affectedByUpdate) :
                getVoBL().createNoveNastaveni(platneOd, affectedByUpdate,
                    originalValue, copyFrom);
        return newVo.getId();
    }

        /**
     * Smaze nastaveni
     * @param nast VO hlavniho mzdoveho nastaveni, ktere se ma smazat.
     * @throws cz.talretro.dao.WSDaoException
     * @return id nastaveni dotceneho smazanim, nebo -1, pokud zadne neni.
     */
    public int deleteNastaveni(T nast) throws WSDaoException
    {
        // The affected record is chosen from nastavRead before deletion, because the business
        // layer's delete receives it together with the record being removed.
        T affectedByDelete = getVoBL().affectedByDelete(nast, nastavRead);

            getVoBL().deleteNastaveni(nast, affectedByDelete);
        return (affectedByDelete != null) ? affectedByDelete.getId() : -1;
    }

        /**
     * Wrapper pro polozky v comboboxu.
     */
    private static class Nastaveni implements Comparable<Nastaveni>
    {
        /**
         * The wrapped record; equals, hashCode and ordering all delegate to it or to its dates.
         */
        private Platiable nast;

        public Nastaveni(Platiable nast)
        {
            this.nast = nast;
        }

        public Platiable getNastaveni()
        {
            return this.nast;
        }

        @Override
        public String toString()
        {
            // A missing bound is shown with the localized "Neomezeno" label, so a record with a
            // start date and no platiDo renders as "<short date> - Neomezeno".
            String neomezeno =
                WSConfig.getLabelTitle("mzdyPlatiOdDoNeomezeno", "Neomezeno");
            String datOd =
                (nast.getPlatiOd() != null) ? WSFormatUtil
                    .formatToShortDate(nast.getPlatiOd()) : neomezeno;
            String datDo =
                (nast.getPlatiDo() != null) ? WSFormatUtil
                    .formatToShortDate(nast.getPlatiDo()) : neomezeno;
            return datOd + " - " + datDo;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (obj instanceof Nastaveni) {
                return nast.equals(((Nastaveni) obj).getNastaveni());
            }
            else {
                return false;
            }
        }

        @Override
        public int hashCode()
        {
            // The hash follows the wrapped record, matching equals.
            return Objects.hashCode(this.nast);
        }

                @Override
        public int compareTo(Nastaveni comp)
        {
            // A record without platiOd sorts before any other, which puts the open-start period at
            // index 0 for checkConsistency.
            if (nast.getPlatiOd() == null) {
                return -1;
            }
            if (comp.getNastaveni().getPlatiOd() == null) {
                return +1;
            }
            return nast.getPlatiOd().compareTo(comp.getNastaveni().getPlatiOd());
        }
    }

    public boolean isConsistencyCheckEnabled()
    {
        return bConsistencyCheckEnabled;
    }

    public void setConsistencyCheckEnabled(boolean consistencyCheckEnabled)
    {
        this.bConsistencyCheckEnabled = consistencyCheckEnabled;
    }

}
