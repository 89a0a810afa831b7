/*
 * Switches fields of an Osoba (person) form between editable and locked, based on the person's own
 * values. initDefaults locks a fixed set of fields. Each public propertyChange method reads the
 * current Osoba and calls setEditable on the fields that depend on one value. Some handlers touch
 * the same fields, so the state of those fields comes from whichever handler ran last.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.mzdy.Osoba;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OsobaAccessor extends UctoAccessor<Osoba> {

    private static final Logger LOG = LoggerFactory.getLogger(OsobaAccessor.class);

    public OsobaAccessor(UctoBLImpl<Osoba> osobaUctoBL) {
        super(osobaUctoBL);
    }

    @Override
    protected void initDefaults() {
        // The superclass defaults are applied first, and the fields below are locked after them,
        // so these locks win over any editable default set there.
        super.initDefaults();

        setEditable(false,"osobaHlav");
        setEditable(false,"platiDo");
        setEditable(false,"statRezidOd");
        setEditable(false,"zdravOmezeniDo");
        setEditable(false,"invalOd");
    }

    public void propertyChangeNezPartner(Osoba osoba) {
        boolean enabled = osoba.isNezPartner();
        setEditable(enabled,
                        "nezOd",
                        "nezDo",
                        "nezJmeno",
                        "nezPrijmeni",
                        "nezPrijmeniRod",
                        "nezPohlaviK",
                        "nezRodCis",
                        "nezTitul",
                        "nezDatNaroz",
                        "nezZTP");
        // A nezPartner of false also makes the ZTP condition false, so this call locks the ZTP
        // date fields together with the partner fields.
        propertyChangeNezPartnerZTP(osoba);
    }

    public void propertyChangeNezPartnerZTP(Osoba osoba) {
        boolean enabled = osoba.isNezPartner() && osoba.isNezZTP();
        setEditable(enabled, "nezZTPOd", "nezZTPDo");
    }

    public void propertyChangeStatRezidentstvi(Osoba osoba) {
        // A missing state counts as CZ. For example, null or "CZ" locks the foreign tax fields,
        // and "SK" unlocks them.
        boolean statRezidentstviCz = osoba.getStatRezidentstvi() == null
                        || "CZ".equals(osoba.getStatRezidentstvi().getKod());
        setEditable(!statRezidentstviCz,"cizTypDanIdentifK","cizTaxIdRez");
    }

    public void propertyChangeStatObcan(Osoba osoba) {
        boolean statObcanCz = osoba.getStatObcan() == null || "CZ".equals(osoba.getStatObcan().getKod());
        // The first two fields are also set by the residency handler, so whichever of the two
        // handlers runs later decides their state.
        setEditable(!statObcanCz, "cizTypDanIdentifK",
                        "cizTaxIdRez",
                        "cizTypDokladuK",
                        "cizCisDoklTotoznosti",
                        "cizDoklTotoznostiVydal",
                        "statVydalDoklTotoznosti",
                        "volnyPristupTrhPrace",
                        "cizDruhPracOpravneniK",
                        "cizVolnyPristupTrhPraceDuvodK",
                        "idPracOpravneni",
                        "ecp");
    }

    public void propertyChangeVolnyPristupTrhPrace(Osoba osoba) {
        setEditable(osoba.isVolnyPristupTrhPrace(), "cizVolnyPristupTrhPraceDuvodK");
    }

    public void propertyChangeCizDruhPracOpravneniK(Osoba osoba) {
        // Only the exact code "mzdCizDruhPracOpravneni.1" unlocks the issuer field. A null value
        // fails equals and locks it.
        boolean bPovoleniKZam = "mzdCizDruhPracOpravneni.1".equals(osoba.getCizDruhPracOpravneniK());
        setEditable(bPovoleniKZam, "pracOpravneniVydalK");
        // Any non-null kind, even one other than ".1", unlocks the validity dates.
        setEditable(osoba.getCizDruhPracOpravneniK() != null, "pracOpravneniOd", "pracOpravneniDo");
    }

    public void propertyChangeCiziPravniPredpisy(Osoba osoba) {
        setEditable(osoba.isCiziPravniPredpisy(), "statCiziPravniPredpisy");
    }

    public void propertyChangePodpisProhl(Osoba osoba) {
        setEditable(osoba.isPodpisProhl(), "slevaPoplat", "diteOdpoc1", "diteOdpoc2");
    }

    public void propertyChangeStarobniDuch(Osoba osoba) {
        setEditable(osoba.isStarobniDuch(), "slevaSpPracDuchodce");
    }

    /**
     * The three handlers share one refresh, so the result depends on all three flags and not only
     * on the one that changed.
     */
    public void propertyChangePrukazZtp(Osoba osoba) {
        refreshSnizVymZaklZp(osoba);
    }

    public void propertyChangeInvalCast(Osoba osoba) {
        refreshSnizVymZaklZp(osoba);
    }

    public void propertyChangeInvalPlna(Osoba osoba) {
        refreshSnizVymZaklZp(osoba);
    }

    public void propertyChangeZdrPojDoplat(Osoba osoba) {
        setEditable(osoba.isZdrPojDoplat(), "zdrPojDoplatRozdel", "zdrPojDoplatVzdy");
    }

    public void propertyChangeDetiVyzivujeJinaOsoba(Osoba osoba) {
        setEditable(osoba.isDetiVyzivujeJinaOsoba(), "osobaVyzivDeti");
    }

    private void refreshSnizVymZaklZp(Osoba osoba) {
        // One flag is enough. For example, invalCast alone unlocks snizVymZaklZp, and the field is
        // locked only when all three flags are false.
        boolean bPristupne = osoba.isPrukazZTP() || osoba.isInvalCast() || osoba.isInvalPlna();
        setEditable(bPristupne, "snizVymZaklZp");
    }

}
