package cz.talretro.uiswing.form.dok;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.cen.impl.CenHladBLImpl;
import cz.talretro.service.custom.JednaPlusJednaMode;
import cz.talretro.service.dok.impl.DokladAccessor;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Ucet;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Abstract base form for documents with items. It lays out the date and reference fields, keeps
 * VAT labels and item-grid permissions in step with the document, and recalculates item prices or
 * VAT rates when the partner, currency or dates change.
 */
public abstract class DokladEB<T extends Doklad> extends UctoFormEB<T> implements WSScannerEventListener {

    protected int polDoklFormId;
    protected boolean bKontaktOsoba;

    private WSComboVOBox clenKonVykDphInCVB;

    private Action korekceCastekAction;
    protected Action korekceTuzCastekAction;

    private WSComboVOBox clenKonVykDphCVB;
    private WSComboVOBox clenKonVykDphDeCVB;

    private WSComboVOBox kontaktOsobaCVB;

    private WSComboDateField datSplatCDF;
    private WSComboDateField datUctoCDF;
    private WSComboDateField datUctoInCDF;
    private WSLabel datUctoInLB;
    private WSLabel datUctoLB;
    private WSLabel datSplatLB;
    protected WSComboDateField duzpUctoBaCDF;
    protected WSLabel duzpUctoBaLB;

    private WSLabel refCisloLB;
    protected WSTextField refCisloTF;

    protected WSLabel nesparovanoIntCastkaLB;
    private WSLabel nesparovanoIntLabelLB;

    /**
     * Only one of the three combo boxes is filled. A DE project uses the DE box, an Int module the
     * Int box, and anything else the plain box. Grouping by "typPohybuK" applies only when the
     * document has a movement type.
     */
    private void refreshClenKonVykDph() {
        try {
            ClenKonVykDphBLImpl clenKonVykDphBL = (ClenKonVykDphBLImpl) getVoBL().getVoBL(20042);
            T d = getVo();

            List<ClenKonVykDph> omezeneClenKonVykDph = clenKonVykDphBL.findClenKonVykDph(d.getStatDph(), getModul(), d.getTypPohybuK(), null, d.getTypUcOp(), d.getDatumDokladuProDph());

            String sepProperty = (d.getTypPohybuK() != null ? "typPohybuK" : null);

            if (getProject().isDe()) {
                clenKonVykDphDeCVB.setData(omezeneClenKonVykDph, sepProperty);
            } else {
                if (getModul().isInt()) {
                    clenKonVykDphInCVB.setData(omezeneClenKonVykDph, sepProperty);
                } else {
                    clenKonVykDphCVB.setData(omezeneClenKonVykDph, sepProperty);
                }
            }
        } catch (WSDaoException ex) {
            interrupt(ex);
        }
    }

    /**
     * Only finance modules rearrange these rows. For "typPohybu.vydej" the DUZP field takes the
     * top row (y 84), then the posting date (106) and reference number (128). Otherwise DUZP drops
     * to the bottom row (128) and the other two move up. Rows are 22 px apart: a 20 px field plus
     * a 2 px gap.
     */
    protected void refreshTypPohybuK() {
        Doklad d = (Doklad) getVo();
        Modul modul = getModul();
        if (d != null && modul.isFinance()) {
            String typPohybuK = d.getTypPohybuK();
            if ("typPohybu.vydej".equals(typPohybuK)) {
                duzpUctoBaLB.setBounds(350, 84, 140, 20);
                duzpUctoBaCDF.setBounds(490, 84, 140, 20);
                datUctoInLB.setBounds(350, 106, 140, 20);
                datUctoInCDF.setBounds(490, 106, 140, 20);
                refCisloLB.setBounds(350, 128, 170, 20);
                refCisloTF.setBounds(490, 128, 140, 20);
            } else {
                datUctoInLB.setBounds(350, 84, 140, 20);
                datUctoInCDF.setBounds(490, 84, 140, 20);
                refCisloLB.setBounds(350, 106, 170, 20);
                refCisloTF.setBounds(490, 106, 140, 20);
                duzpUctoBaLB.setBounds(350, 128, 140, 20);
                duzpUctoBaCDF.setBounds(490, 128, 140, 20);
            }
        }
    }

    /**
     * A FAV credit note ("dobropis") moves the due date and posting date down one 22 px row, from
     * y 44/66 to 66/88. Other modules are never repositioned here.
     */
    private void refreshDphComponents() {

        Modul modul = getModul();

        T d = getVo();

        boolean isFavDobropis = modul.isFav() && getDokladBL().isDobropis(d);
        if (modul.isFav()) {
            if (isFavDobropis) {
                datSplatLB.setBounds(0, 66, 140, 20);
                datSplatCDF.setBounds(140, 66, 140, 20);
                datUctoLB.setBounds(0, 88, 140, 20);
                datUctoCDF.setBounds(140, 88, 140, 20);
            } else {
                datSplatLB.setBounds(0, 44, 140, 20);
                datSplatCDF.setBounds(140, 44, 140, 20);
                datUctoLB.setBounds(0, 66, 140, 20);
                datUctoCDF.setBounds(140, 66, 140, 20);
            }
        }
    }

    protected void refreshAkceKorekceCenVTuzMene() {
        if (korekceTuzCastekAction != null) {
            boolean bEnableKorekceCastekTuz = canEnableKorekceCastek();
            korekceTuzCastekAction.setEnabled(bEnableKorekceCastekTuz);
        }
    }

    protected void refreshAkceZaokrouhleniCen() {
        if (korekceCastekAction != null) {

            boolean bEnableZaokrouhleniCen = canEnableKorekceCastek();
            korekceCastekAction.setEnabled(bEnableZaokrouhleniCen);
        }
    }

    /**
     * A zero rate means that rate is unused, so the titles show "# %". Otherwise each title is the
     * formatted rate followed by " %", for example WSFormatUtil.format(15) + " %". The same title
     * is set on the rate and on both base sums, in domestic and foreign currency.
     */
    private void refreshSazbaDphSnizLabels() {
        double szbDphSniz = ((Doklad) getVo()).getSzbDphSniz();
        boolean bSnizEnabled = szbDphSniz != 0;
        String title = bSnizEnabled ? WSFormatUtil.format(szbDphSniz) + " %" : "# %";
        setTitleForMasterProperty(title, "sazbaDphSniz");
        setTitleForMasterProperty(title, "sumZklSniz");
        setTitleForMasterProperty(title, "sumZklSnizMen");
    }

    private void refreshSazbaDphSniz2Labels() {
        double szbDphSniz2 = ((Doklad) getVo()).getSzbDphSniz2();
        boolean bSniz2Enabled = szbDphSniz2 != 0;
        String title = bSniz2Enabled ? WSFormatUtil.format(szbDphSniz2) + " %" : "# %";
        setTitleForMasterProperty(title, "sazbaDphSniz2");
        setTitleForMasterProperty(title, "sumZklSniz2");
        setTitleForMasterProperty(title, "sumZklSniz2Men");
    }

    private void refreshSazbaDphZaklLabels() {
        double szbDphZakl = ((Doklad) getVo()).getSzbDphZakl();
        boolean bZaklEnabled = szbDphZakl != 0;
        String title = bZaklEnabled ? WSFormatUtil.format(szbDphZakl) + " %" : "# %";
        setTitleForMasterProperty(title, "sazbaDphZakl");
        setTitleForMasterProperty(title, "sumZklZakl");
        setTitleForMasterProperty(title, "sumZklZaklMen");
    }

    protected boolean canEnableKorekceCastek() {
        return getVo() != null && ((DokladAccessor) getDokladAccessor()).canEnableKorekceCastek(getVo());
    }

    private void refreshAllSumyByPolozky() {
        T d = getVo();
        if (d.isBezPolozek()) {
            return;
        }
        getDokladBL().refreshAllSumyByPolozky(d);
    }

    /**
     * && binds tighter than ||, so form 8013 is excluded only for FAV. FAP, PHL and ZAV always
     * qualify. Everything also requires overpayment support in the project.
     */
    protected boolean isNesparovanoIntLabelVisible() {
        Modul modul = getModul();
        return getUctoProject().isPreplatkySupported()
                && (modul.isFav() && getFormInfo().getId() != 8013 || modul.isFap() || modul.isPhl() || modul.isZav());
    }

    private void refreshNesparovanoIntLabelVisible() {
        boolean nesparovanoIntVisible = isNesparovanoIntLabelVisible();
        if (nesparovanoIntVisible) {
            T d = getVo();
            // The labels show only when the document type pays automatically. A missing document
            // or document type hides them.
            nesparovanoIntVisible &= d != null && d.getTypDokl() != null && d.getTypDokl().isUhrAuto();
        }
        nesparovanoIntLabelLB.setVisible(nesparovanoIntVisible);
        nesparovanoIntCastkaLB.setVisible(nesparovanoIntVisible);
    }

    /**
     * The VO is reloaded only when the automatic 1+1 change was actually saved.
     */
    private void refreshJednaPlusJedna() {
        T d = getVo();
        if (getDokladBL().isJednaPlusJednaApplicable(d, JednaPlusJednaMode.AUTOMATIC)) {
            getDokladBL().applyJednaPlusJedna(d);
            if (saveVoIfNeeded()) {
                refreshVo();
            }
        }
    }

    /**
     * Cache keys for the contact combo. It is rebuilt only when there is no list yet, or when the
     * firm or the order contact differs, ignoring entity versions.
     */
    private List<Kontakt> lastKontaktOsoby = null;
    private Adresar lastAdresarForKontaktOsoba = null;
    private Kontakt lastKontaktZakazkyForKontaktOsoba = null;

    private void invokeLaterRefillKontaktOsobaComboBoxIfNeeded() {
        // Deferred to the event queue, so the refill runs after the current event and its binding
        // finish.
        SwingUtilities.invokeLater(() -> {
            refillKontaktOsobaComboBoxIfNeeded();
        });
    }

    private void refillKontaktOsobaComboBoxIfNeeded() {
        T d = getVo();
        // While binding is in progress nothing runs and the cache stays untouched, so the next
        // call retries.
        if (!isBindingProcessing() && d != null) {
            Kontakt kontaktZakazky = d.getZakazka() != null ? d.getZakazka().getKontaktOsoba() : null;
            if (lastKontaktOsoby == null
                    || !Adresar.equalsIgnoreVersion(lastAdresarForKontaktOsoba, d.getFirma()) || !Kontakt.equalsIgnoreVersion(lastKontaktZakazkyForKontaktOsoba, kontaktZakazky)) {
                lastAdresarForKontaktOsoba = d.getFirma();
                lastKontaktZakazkyForKontaktOsoba = kontaktZakazky;
                lastKontaktOsoby = refillKontaktOsobaComboBox(d, lastAdresarForKontaktOsoba, lastKontaktZakazkyForKontaktOsoba);
            }
        }
    }

    /**
     * The list order is fixed: the order's contact first, then the firm's contacts, then the free
     * contacts. Entries already added are skipped. With no document or contacts disabled, the
     * combo gets an empty list. If loading the free contacts fails, whatever was collected so far
     * is still set.
     */
    private List<Kontakt> refillKontaktOsobaComboBox(T d, Adresar adresar, Kontakt kontaktZakazky) {
        List<Kontakt> kontakty = new ArrayList<>();
        if (d != null && bKontaktOsoba) {
            if (kontaktZakazky != null && !kontakty.contains(kontaktZakazky)) {
                kontakty.add(kontaktZakazky);
            }
            if (adresar != null) {
                Set<Kontakt> adrKontakty = adresar.getKontakty();
                for (Kontakt kontakt : adrKontakty) {
                    if (!kontakty.contains(kontakt)) {
                        kontakty.add(kontakt);
                    }
                }
            }
            try {
                DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
                List<Kontakt> gloKontakty = dokladBL.getVolneKontakty();
                for (Kontakt kontakt : gloKontakty) {
                    if (!kontakty.contains(kontakt)) {
                        kontakty.add(kontakt);
                    }
                }
            } catch (WSDaoException ex) {
                interrupt(ex);
            }
        }
        kontaktOsobaCVB.setData(kontakty);
        return kontakty;
    }

    /**
     * A null controller means the form has no item grid. Every mode needs a document, no lock,
     * permission in the grid's form info and an editable document. Create and delete also check
     * the form-level flags.
     */
    private void refreshPolDoklAccessibity(T d) {
        WSTableBController tbc = getSubTableController(polDoklFormId);
        if (tbc == null) {
            return;
        }
        WSFormInfo formInfo = tbc.getVoBL().getFormInfo();
        boolean basicEnabled = (d != null);
        boolean createModeEnabled = basicEnabled && !isPolDoklCreatingLockEnabled() && formInfo.isCreateable() && isEditationEnabled(d) && isCreationEnabled();
        boolean updateModeEnabled = basicEnabled && !isPolDoklEditingLockEnabled() && formInfo.isEditable() && isEditationEnabled(d);
        boolean deleteModeEnabled = basicEnabled && !isPolDoklDeletingLockEnabled() && formInfo.isDeleteable() && isEditationEnabled(d) && isDeleteModeEnabled() && isVoDeletable(d);
        tbc.setCreateModeEnabled(createModeEnabled);
        tbc.setUpdateModeEnabled(updateModeEnabled);
        tbc.setDeleteModeEnabled(deleteModeEnabled);

        tbc.refreshActions();
    }

    protected boolean isPolDoklMainLockEnabled() {
        T d = getVo();
        // A missing document counts as locked, as does one without items or one the BL reports as
        // locked.
        boolean bLock = d != null ? (d.isBezPolozek() || getDokladBL().isDokladZamknut(d)) : true;
        return bLock;
    }

    /**
     * The creating, editing, deleting and storno locks all default to the main lock, so subclasses
     * can override each one separately.
     */
    protected boolean isPolDoklCreatingLockEnabled() {
        return isPolDoklMainLockEnabled();
    }

    protected boolean isPolDoklEditingLockEnabled() {
        return isPolDoklMainLockEnabled();
    }

    protected boolean isPolDoklDeletingLockEnabled() {
        return isPolDoklMainLockEnabled();
    }

    protected boolean isPolDoklStornoLockEnabled() {
        return isPolDoklMainLockEnabled();
    }

    /**
     * True only for a real change made outside binding that differs from the already committed
     * account, so the same account is not handled twice.
     */
    protected boolean isCommitedUcetChanged(Ucet oldUcet, Ucet newUcet, Ucet commitedUcet) {
        return !WSValidationUtil.equals(newUcet, oldUcet) && !isBindingProcessing() && !WSValidationUtil.equals(newUcet, commitedUcet);
    }

    /**
     * Items are recalculated only if at least one supports price levels, so the user is never
     * asked needlessly. Setting "prepocetCen.auto" recalculates and "prepocetCen.ask" asks. Any
     * other value leaves prices alone.
     */
    private void refreshCenyPolozekByFirma(Adresar oldAdr, Adresar newAdr) {

        T d = getVo();
        if (d == null) {
            return;
        }

        boolean bExistsCenHlad = false;
        PolDoklBLImpl polBL = (PolDoklBLImpl) getPolDoklBL();
        for (PolDokl pol : d.getPolozkyDokladu()) {
            if (polBL.isCenovaHladinaSupported(pol)) {
                bExistsCenHlad = true;
                break;
            }
        }

        if (!bExistsCenHlad) {
            return;
        }

        try {

            String prepocetCenK = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).getPrepocetCenK();
            boolean bPrepocetCen = false;

            if ("prepocetCen.auto".equals(prepocetCenK)) {
                bPrepocetCen = true;
            } else if ("prepocetCen.ask".equals(prepocetCenK)) {
                String msg = getMessage("polDoklChcetePrepocitatCeny", "Chcete na položkách přepočítat ceny?");
                int result = WSHlaseni.showConfirm(this, msg, JOptionPane.YES_NO_OPTION);
                bPrepocetCen = result == JOptionPane.YES_OPTION;
            }

            if (!bPrepocetCen) {
                return;
            }

            PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
            for (PolDokl pol : d.getPolozkyDokladu()) {
                if (polDoklBL.isCenovaHladinaSupported(pol) && pol.getCenik() != null) {
                    CenHladBLImpl cenHladBL = (CenHladBLImpl) polDoklBL.getVoBL(6002);
                    SkupCen newSkupCen = (newAdr != null) ? newAdr.getSkupCen() : null;
                    List<CenHlad> cenoveHladiny = cenHladBL.readCenoveHladiny(pol.getCenik().getSkupZboz(), pol.getCenik(), newSkupCen, newAdr, pol.getDatVyst(), pol.getStredisko());
                    CenHlad newCenHlad = polDoklBL.selectBestCenHlad(pol, cenoveHladiny, null);
                    // Only items whose best price level changed are touched and marked dirty.
                    if (!CenHlad.equals(newCenHlad, pol.getCenHlad())) {
                        pol.setCenHlad(newCenHlad);

                        // A price level that forbids document discounts clears the item's document
                        // discount flag.
                        if (polDoklBL.isSlevaSupported() && newCenHlad != null && newCenHlad.isZakazSlevaDokl() && pol.isUplSlevaDokl()) {
                            pol.setUplSlevaDokl(false);
                        }

                        // Stock items recompute the selling price from the domestic list price,
                        // currency and per-unit rate. Other items first take the VAT price type
                        // from the price list.
                        if (getModul().isSkl()) {
                            ((PolSkladBLImpl) polDoklBL).refreshCenaMjProdej((PolSklad) pol, pol.getCenaMjCenikTuz(), d.getDatVyst(), d.getMena(), null, d.getKurzZaJednotku());
                        } else {
                            if (pol.getCenik().getTypCenyDphK() != null) {
                                pol.setTypCenyDphK(pol.getCenik().getTypCenyDphK());
                            }
                            polDoklBL.refreshCenaMj(pol, pol.getCenik(), newCenHlad, pol.getMnozMj(), pol.getSklad());
                        }

                        pol.setDirty(true);
                        d.setDirty(true);
                    }
                }
            }
        } catch (WSDaoException ex) {
            String msg = getMessage("polDoklDosloKChybeBehemHledaniCenovychHladin", "Došlo k chybě při hledání cenových hladin.");
            WSHlaseni.showError(this, msg, ex);
            interrupt(ex);
        } catch (WSBusinessException ex) {
            WSHlaseni.showError(this, ex.getLocalizedMessage(), ex);
            interrupt(ex);
        } finally {
            // Sums are rebuilt whenever the document is dirty, even after an error part way
            // through, so totals match the items already changed.
            if (d.isDirty()) {
                refreshAllSumyByPolozky();
            }
        }
    }

    /**
     * Deferred to the event queue, so the dialog opens after the current currency change finishes.
     */
    private void invokeRefreshCenyPolozekByMena(Mena oldMena, Mena newMena) {
        SwingUtilities.invokeLater(() -> {
            refreshCenyPolozekByMena(oldMena, newMena);
        });
    }

    protected void refreshCenyPolozekByMena(Mena oldMena, Mena newMena) {
        T d = getVo();
        if (d == null) {
            return;
        }

        // Nothing to do when no item has a unit price.
        if (!PolDoklBLImpl.existsCenaMj(d)) {
            return;
        }

        // prices are only refreshed when switching from domestic to foreign currency and the user agrees
        int result = JOptionPane.NO_OPTION;

        if (!getUctoProject().isCiziMena(oldMena) && getUctoProject().isCiziMena(newMena)) {
            String message = getMessage("dokladAktualizaceCenyPodleMeny", "Chcete aktualizovat ceny na položkách?");
            result = WSHlaseni.showConfirm(this, message, JOptionPane.YES_NO_OPTION);
        }

        if (result == JOptionPane.YES_OPTION) {

            // Only items linked to a price list are recalculated. A failure on one item is
            // reported through an error dialog.
            for (PolDokl pol : d.getPolozkyDokladu()) {
                if (pol.getCenik() != null) {
                    pol.setDirty(true);
                    try {
                        getPolDoklBL().refreshCenaMj(pol);
                    } catch (WSBusinessException ex) {
                        WSHlaseni.showError(ex.getLocalizedMessage());
                        interrupt(ex);
                    }
                }
            }
            // The grid is redrawn once, after all items are processed.
            getPolDoklTableController().fireTableDataChanged();
        }
    }

    /**
     * Offers to bring item VAT rates in line after a change to the named property. Items without a
     * rate are skipped, and an item whose new rate cannot be read is left out. Only items whose
     * rate would actually change are collected.
     */
    private void refreshSazbyDphPolozek(String triggeringProperty) {

        T d = getVo();
        if (d == null) {
            return;
        }

        if (!getDokladBL().isRefreshSazebDphPossible(d)) {
            return;
        }

        Map<PolDokl, SazbaDph> polozkySazbyToUpdate = d.getDatovePolozkyDokladu().stream()
                .filter(pol -> pol.getSazbaDph() != null)
                .map(pol -> {
                    try {
                        return getPolNewSazbaDphEntry(d, pol);
                    } catch (WSDaoLocalizedException e) {
                        interrupt(e);
                        return Optional.empty();
                    }
                })
                .filter(Optional::isPresent)
                .map(Optional::get)
                .filter(entry -> !SazbaDph.equals(((PolDokl) entry.getKey()).getSazbaDph(), entry.getValue()))
                .collect(Collectors.toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue));

        if (polozkySazbyToUpdate.isEmpty()) {
            return;
        }

        // One confirmation covers all items. The message names the property that triggered it, and
        // answering no changes nothing.
        String msg = getMessage("polDoklChceteZmenitSazbyDph", "Při změně %p došlo ke změně sazeb DPH. Chcete změnit i sazby na všech položkách?", new Object[]{getVoBL().getPropertyTitle(triggeringProperty)});
        int result = WSHlaseni.showConfirm(this, msg, JOptionPane.YES_NO_OPTION);
        if (result != JOptionPane.YES_OPTION) {
            return;
        }

        try {
            for (Map.Entry<PolDokl, SazbaDph> entry : polozkySazbyToUpdate.entrySet()) {
                PolDokl pol = entry.getKey();
                pol.setDirty(true);
                d.setDirty(true);
                getDokladBL().getPolDoklBL().refreshSazbuDph(pol, entry.getValue().getTypSzbDphK(), false);
            }
        } finally {
            // Sums are rebuilt even if updating a rate fails, so totals follow the items already
            // changed.
            if (d.isDirty()) {
                refreshAllSumyByPolozky();
            }
        }
    }

}
