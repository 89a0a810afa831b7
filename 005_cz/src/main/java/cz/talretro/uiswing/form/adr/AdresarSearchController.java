/*
 * Compares the selected Adresar record with company data fetched from the internet and lets the
 * user choose which differing values to copy across. processSearching chains three steps: search,
 * which returns the first internet hit or null after showing a message; diff, which checks nine
 * fixed properties; and showDialog. On acceptance, showDialog applies the ticked differences
 * through AdresarUpdater. A null form makes titles fall back to property names and makes the
 * dialog return at once, which lets main exercise diff without a running GUI.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.adr.impl.AdresarSearch;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.diff.DiffFormPane;
import cz.talretro.util.Diff;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Adresar;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdresarSearchController {

    private static final Logger LOG =
        LoggerFactory.getLogger(AdresarSearchController.class);

    /**
     * Both fields point to the same form object; ownerForm serves the dialog texts and adrEB
     * serves the record, its business logic and its messages.
     */
    private WSFormPane ownerForm;
    private AdresarEB adrEB;

    public AdresarSearchController(AdresarEB adrEB) {
        this.ownerForm = adrEB;
        this.adrEB = adrEB;
    }

    protected Action createSearchAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // invokeLater defers the search until the current event has finished being
                // handled.
                SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            processSearching();
                        }
                });
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "adresarAktInternet");
        return action;
    }

    public void processSearching() {
        // Nothing happens when no record is selected; when the search returns null, it has already
        // shown its own message.
        final Adresar adr = adrEB.getVo();
        if (adr == null) {
            return;
        }
        Adresar tmpAdr = search(adr);
        if (tmpAdr == null) {
            return;
        }
        Collection<Diff> diffs = diff(adr, tmpAdr);
        // With no differences, the user gets an information message and no dialog is opened.
        if (diffs.size() == 0) {
            String msg = adrEB.getMessage("adresarAktInternetNoDiff",
                                          "Na internetu nebyla nalezena žádná změna.");
            WSHlaseni.showInfo(msg);
        } else {
            AdresarBLImpl adrBL = (AdresarBLImpl) adrEB.getVoBL();
            AdresarUpdater updater =
                new AdresarUpdater(adrBL, adr, diffs);
            if (showDialog(updater)) {

            }
        }
    }

    /**
     * Turns the GUI progress indicator on for the duration of the call and off again in the
     * finally block. Only the first match is used, and every failure path returns null after
     * showing a message.
     */
    public Adresar search(Adresar adr) {
        AdresarSearch search =
            new AdresarSearch(adrEB.getVoBL().getProject());
        try {
            adrEB.getGui().setProgressInfoEnabled(true);
            List<Adresar> items = search.searchByFirma(adr);
            if (items.isEmpty()) {
                String msg = adrEB.getMessage("adresarAktInternetNotFound",
                                              "Na internetu se nepodařilo nalézt informace o vybrané firmě.");
                WSHlaseni.showInfo(msg);
                return null;
            }
            return items.get(0);
        } catch (IOException ex) {
            String msg = adrEB.getMessage("adresarAktInternetGetError",
                                          "Z internetu se nepodařilo stáhnout informace o vybrané firmě.");
            WSHlaseni.showError(msg, ex);
        } catch (WSApplicationException ex) {
            try {
                // The URL is logged only for diagnosis, and any error while building it is
                // swallowed so that the error dialog still appears.
                LOG.error("url=" + search.createUrl(adr));
            } catch (Throwable e) {}
            String msg = adrEB.getMessage("adresarAktInternetGetError",
                                          "Z internetu se nepodařilo stáhnout informace o vybrané firmě.");
            WSHlaseni.showError(msg, ex);
        } finally {
            adrEB.getGui().setProgressInfoEnabled(false);
        }
        return null;
    }

    /**
     * A difference is kept only when the new value is non-null, is not an empty string, and is
     * unequal to the old one. Example: a record with dic set and an internet value of null for dic
     * yields no entry for dic, whatever the old value was.
     */
    public Collection<Diff> diff(Adresar origAdr, Adresar inetAdr) {
        String[] props = {
            "ic", "dic", "vatId", "nazev", "ulice",
            "mesto", "psc", "stat", "platceDph"};
        List<Diff> diffs = new ArrayList<Diff>();
        for (String property : props) {
            Diff diff = new Diff();
            diff.propertyName = property;
            diff.title =
                    (adrEB != null) ? adrEB.getVoBL().getLanguageSettings(
                    property).getTitle() : property;
            diff.oldValue = origAdr.getValue(property);
            diff.newValue = inetAdr.getValue(property);
            diff.oldValText = getValueText(diff.oldValue);
            diff.newValText = getValueText(diff.newValue);
            if ((diff.newValue != null) &&
                ((!(diff.newValue instanceof String)) ||
                 (!WSValidationUtil.isEmpty((String) diff.newValue)))) {
                if (!WSValidationUtil.equals(diff.oldValue, diff.newValue)) {
                    diffs.add(diff);
                }
            }
        }
        return diffs;
    }

    private String getValueText(Object value) {
        // Booleans are shown as localized yes or no labels; every other value goes through
        // formatToFriendlyText.
        return (value instanceof Boolean) ?
                getBooleanText(((Boolean) value).booleanValue()) :
                WSFormatUtil.formatToFriendlyText(value);
    }

    private String getBooleanText(boolean value) {
        String key = (value) ? "filter.ano" : "filter.ne";
        // Without a form, the text is simply true or false.
        return (adrEB != null) ? adrEB.getLabelText(key) :
                String.valueOf(value);
    }

    /**
     * Holds the target record, its business logic and the same Diff objects the dialog edits; each
     * Diff's applyChange flag decides whether it is written.
     */
    public static class AdresarUpdater {

        private AdresarBLImpl adrBL;
        private Adresar adr;
        private Collection<Diff> diffs;

        public AdresarUpdater(AdresarBLImpl adrBL, Adresar adr,
                              Collection<Diff> diffs) {
            this.adrBL = adrBL;
            this.adr = adr;
            this.diffs = diffs;
        }

        /**
         * Builds a new list on every call, keeping the original order of the differences.
         */
        public List<Diff> getChanges() {
            List<Diff> tmpDiffs = new ArrayList<Diff>();
            for (Diff diff : diffs) {
                if (diff.applyChange) {
                    tmpDiffs.add(diff);
                }
            }
            return tmpDiffs;
        }

        public boolean isAnyChange() {
            return getChanges().size() > 0;
        }

        public boolean applyChanges() {
            return applyChanges(getChanges());
        }

        /**
         * Writes each new value onto the record. Only a change to nazev also triggers
         * postValidate, with the old and new values. The method always returns true.
         */
        public boolean applyChanges(Collection<Diff> diffs) {
            if (LOG.isInfoEnabled()) {
                LOG.info("Apply " + diffs.size() + " changes");
            }
            for (Diff diff : diffs) {
                adr.setValue(diff.propertyName, diff.newValue);
                if ("nazev".equals(diff.propertyName)) {
                    adrBL.postValidate(diff.propertyName, diff.oldValue,
                                   diff.newValue, adr);
                }
            }
            return true;
        }
    }

    /**
     * Returns false when there is no owner form or when the dialog is cancelled, and true on
     * acceptance even if nothing was ticked.
     */
    public boolean showDialog(AdresarUpdater updater) {
        if (ownerForm == null) {
            // for test purposes
            return false;
        }
        String dialogTitle =
            ownerForm.getDialogText("adresarAktInternetTitle");
        String introMessage =
            ownerForm.getMessage("adresarAktInternetWizardInfo",
                                 "Vyberte hodnoty, které chcete aktualizovat.");
        String origLabel = ownerForm.getLabelText("adresarAktEvidovaneLabel");
        String newLabel = ownerForm.getLabelText("adresarAktInternetLabel");
        // The dialog works on the updater's own Diff objects, so the ticks set there are what
        // getChanges reads afterwards.
        DiffFormPane form =
            new DiffFormPane(ownerForm, updater.diffs, dialogTitle,
                             introMessage, origLabel, newLabel);
        form.showForm();
        if (!form.isAccepted())
            return false;

        if (updater.isAnyChange()) {
            updater.applyChanges();
        }
        return true;
    }

    /**
     * Registers the language bundles, builds two sample records and runs diff on them. Because the
     * controller has no form, showDialog returns false straight away.
     */
    public static void main(String[] args) throws Exception {
        WSBundle.putBundleName("lang.ucto");
        WSBundle.putBundleName("lang.ucto.beans");

        Adresar origAdr = new Adresar();
        origAdr.setKod("TEST FIRMA");
        origAdr.setNazev("Testovací firma");
        origAdr.setIc("12345678");
        origAdr.setDic("CZ12345678");
        origAdr.setPlatceDph(true);

        Adresar inetAdr = new Adresar();
        inetAdr.setNazev("Vzorová společnost, s.r.o. v likvidaci");
        inetAdr.setIc("12345678");
        inetAdr.setPlatceDph(false);
        inetAdr.setUlice("Ukázková 100");
        inetAdr.setMesto("Praha");
        inetAdr.setPsc("12000");

        AdresarSearchController ctrl = new AdresarSearchController(null);
        Collection<Diff> diffs = ctrl.diff(origAdr, inetAdr);

        AdresarUpdater updater =
            new AdresarUpdater(null, origAdr, diffs);
        ctrl.showDialog(updater);
    }
}
