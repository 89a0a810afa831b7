/*
 * Sets which Bsp form fields are enabled, editable and visible. initDefaults sets flags from the
 * capabilities of the business object and the project. The property-change handlers recompute
 * flags from the current record: the statement format (FINBRICKS or a Dativery format), the Fio
 * online check and the Dativery connection. Each refresh method writes flags held by the accessor,
 * so a later call overwrites an earlier one for the same field.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.eban.impl.dativery.DativeryHelper;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.Bsp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BspAccessor extends UctoAccessor<Bsp> {

    private static final Logger LOG = LoggerFactory.getLogger(BspAccessor.class);

    public BspAccessor(final UctoBLImpl<Bsp> bspUctoBL) {
        super(bspUctoBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        setEnabled(isPrijemSupported(), "radaPrijem");
        setEnabled(isVydejSupported(), "radaVydej");

        setEditable(false, "tokenVypisPlatiDo");
        setEditable(false, "tokenPrikazPlatiDo");

		final Modul modul =getModul();
		if (modul.isInt()||modul.isObchod()) {
            setVisible(false, "primUcet");
        } else {
            setVisible(getUctoProject().isUcto(), "primUcet");
        }
    }

    @Override
    public void propertyChangeId(Bsp vo) {
        super.propertyChangeId(vo);
        refreshVypisDuplicitaKEditability(vo);
        refreshDativeryAccessibility(vo);
    }

    public void propertyChangeMena(Bsp vo){
        // Bank details are refreshed too, because whether mena is editable depends on whether it
        // is null.
        setEditable(getBspBL().isVytvaretPreceneniEditabled(vo), "vytvaretPreceneni");
        refreshBankovniUdajeEditability(vo);
    }

    private void refreshVypisDuplicitaKEditability(Bsp vo) {
        // A missing format counts as not FINBRICKS, so the field stays editable.
        final boolean isFinbricks = vo.getElBanFormatVypis() != null && "FINBRICKS".equals(vo.getElBanFormatVypis().getKod());
        setEditable(!isFinbricks, "vypisDuplicitaK");
    }

    private void refreshStahovatOdEditability(Bsp vo) {
        final boolean isFinbricks = vo.getElBanFormatVypis() != null && "FINBRICKS".equals(vo.getElBanFormatVypis().getKod());
        final boolean isFioOnline = BspBLImpl.isFioOnline(vo, getUctoProject(), false);
        // The download-from date is editable only for FINBRICKS or a Fio online account.
        setEditable(isFinbricks || isFioOnline, "stahovatVypisOd");
    }

    private void refreshStahovatOdVisibility(Bsp vo) {
        boolean isDativery = DativeryHelper.isFormatVypisuDativery(vo);
        setVisible(!isDativery, "stahovatVypisOd");
    }

    private void refreshBankovniUdajeEditability(Bsp vo) {
        // A connected Dativery account locks the bank details, but mena stays editable while it is
        // null, so it can still be filled once.
        final boolean editable = !vo.isDativeryNapojeno();
        setEditable(editable, "smerKod");
        setEditable(editable, "buc");
        setEditable(editable, "iban");
        setEditable(editable, "bic");
        setEditable(editable || vo.getMena() == null, "mena");
    }

    private void refreshElBanFormatVypisEditability(Bsp vo) {
        setEditable(!vo.isDativeryNapojeno(), "elBanFormatVypis");
    }

    private void refreshDativeryAccessibility(Bsp vo) {
        // Editability and visibility of stahovatVypisOd are separate flags, so both are set here.
        refreshBankovniUdajeEditability(vo);
        refreshElBanFormatVypisEditability(vo);
        refreshPriVypisVisibility(vo);
        refreshTokenVypisVisibility(vo);
        refreshStahovatOdEditability(vo);
        refreshTokenVypisPlatiDoVisibility(vo);
        refreshStahovatOdVisibility(vo);
    }

    private void refreshPriVypisVisibility(Bsp vo) {
        boolean isDativery = DativeryHelper.isFormatVypisuDativery(vo);
        setVisible(!isDativery, "priVypis");
    }

    private void refreshTokenVypisVisibility(Bsp vo) {
        boolean isDativery = DativeryHelper.isFormatVypisuDativery(vo);
        setVisible(!isDativery, "tokenVypis");
    }

    private void refreshTokenVypisPlatiDoVisibility(Bsp vo) {
        boolean isDativery = DativeryHelper.isFormatVypisuDativery(vo);
        setVisible(!isDativery, "tokenVypisPlatiDo");
    }

    public void propertyChangeElBanFormatVypis(Bsp vo) {
        refreshVypisDuplicitaKEditability(vo);
        refreshDativeryAccessibility(vo);
    }

    public void propertyChangeSmerKod(Bsp vo) {
        // Only the editability of stahovatVypisOd is recomputed on this change.
        refreshStahovatOdEditability(vo);
    }

    private BspBLImpl getBspBL() {
        // The cast expects the business object given to the constructor to be a BspBLImpl.
        return (BspBLImpl) getVoBL();
    }

    public Modul getModul() {
        return getBspBL().getModul();
    }

    private boolean isPrijemSupported() {
        return getBspBL().isPrijemSupported();
    }

    private boolean isVydejSupported() {
        return getBspBL().isVydejSupported();
    }

}
