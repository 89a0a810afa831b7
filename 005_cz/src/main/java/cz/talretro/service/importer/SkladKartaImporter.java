/*
 * Builds one stock receipt document (DoklSklad) and adds one line per call to newPolSklad, so that
 * stock card differences found during an import are booked as receipts. The first call with a
 * non-zero quantity creates the document and later calls append lines to it. The document stays
 * until resetDoklSklad clears it, and the next call then starts a new document. The document type
 * is kept across resets. A type preset through setTypDokl is reloaded by its id each time a new
 * document is built.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.skl.SkladKarta;

import java.math.BigDecimal;
import java.util.Calendar;

public class SkladKartaImporter {

    /**
     * Created on the first newPolSklad call with a non-zero quantity and shared by every later
     * call until reset() sets it back to null.
     */
    protected DoklSklad doklSklad = null;
    /**
     * Not cleared by reset(). Once resolved by code or filter, the same instance is reused. A
     * value set from outside is reloaded by primary key when the next document is created.
     */
    protected TypDokl typDokl = null;

    protected WSValueObjectBL voBl;

    public SkladKartaImporter() {
        this(null);
    }

    public SkladKartaImporter(WSValueObjectBL voBl) {
        this.voBl = voBl;
    }


    /**
     * rozdilMJ is the quantity difference and rozdilTuz the domestic-currency value difference.
     * Both are subtracted from the transient card's balances. For example, with stavMJ 10, stavTuz
     * 500, rozdilMJ 4 and rozdilTuz 200, the line gets quantity 4 and unit price 50, and the card
     * is left with 6 and 300.
     */
    public void newPolSklad(SkladKarta transientSkladKarta, SkladKarta persistentSkladKarta, BigDecimal rozdilMJ, BigDecimal rozdilTuz) throws WSBusinessException {
        // Returning on zero creates no document or line, and it also keeps the unit price division
        // below from dividing by zero.
        if (rozdilMJ.doubleValue() == 0.0) {
            return;
        }

        Calendar datum = transientSkladKarta.getUcetObdobi().getPlatiOdData();
        Bsp sklad = transientSkladKarta.getSklad();
        if (sklad != null) {
            String kodMeny = sklad.getMena() != null ? sklad.getMena().getKod() : null;
            // For a foreign-currency warehouse, an exchange rate must exist for the period start
            // date. The lookup result is not used here. A missing rate is rethrown as
            // WSDaoException before any document is created.
            if (voBl.getProject().isCiziMena(kodMeny)) {
                KurzBLImpl kurzBL = (KurzBLImpl) voBl.getVoBL(UctoFormConstants.CIS_KURZY_ID);
                try {
                    kurzBL.findKurzByDatum(sklad.getMena(), datum, false, true);
                } catch (KurzBLImpl.KurzNotFoundException kne) {
                    throw new WSDaoException(kne);
                }
            }
        }

        if (doklSklad == null) {
            DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) voBl.getVoBL(UctoFormConstants.SKL_AKT_ID);
            TypDoklBLImpl typDoklBL = (TypDoklBLImpl) voBl.getVoBL(UctoFormConstants.SKL_TYP_ID);
            if (typDokl == null) {
                // First tries a type with this fixed code. If none is found, it falls back to the
                // first type of module SKL whose typPohybuK is null or receipt.
                typDokl = typDoklBL.findByCode("##MIGRACE-W7-SKLAD##");
                if (typDokl == null) {
                    WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("modul", "SKL"),
                            WSFilters.or(new WSFilters.WSFilter[]{WSFilters.isNull("typPohybuK"),
                            WSFilters.eq("typPohybuK", "typPohybu.prijem")})});
                    typDokl = typDoklBL.findFirstTO(filter);
                }
            } else {
                typDokl = typDoklBL.findByPk(typDokl.getId());
            }

            doklSklad = doklSkladBL.newVoInstance();
            doklSkladBL.initNewVoDefaults(doklSklad);

            // The movement type is set to receipt before the document is filled from the warehouse
            // and the document type.
            doklSklad.setTypPohybuK("typPohybu.prijem");
            doklSkladBL.fillByBsp(doklSklad, sklad, null, true);
            doklSkladBL.fillDokladTypemDokladu(doklSklad, typDokl, true);
            doklSklad.setDatVyst(datum);
            doklSklad.setDatUcto(datum);
            doklSklad.setStavSkladK("stavSklad.nefakturovatelne");

            // A null code after filling from the type means the type supplied no receipt number
            // series, so the import stops here.
            if (doklSklad.getKod() == null) {
                throw new WSDaoException("V typu dokladu " + typDokl.getKod() + " musi byt vyplnena rada pro prijem.");
            }
        }

        PolSkladBLImpl polSkladBL = (PolSkladBLImpl) voBl.getVoBL(UctoFormConstants.SKL_POL_ID);
        PolSklad polSklad = polSkladBL.newPolDoklInstance(doklSklad);
        polSkladBL.initNewVoDefaults(polSklad);

        polSklad.setSklad(transientSkladKarta.getSklad());
        // bud je to SkladKarta z databaze nebo taky nova
        if (persistentSkladKarta != null) {
            polSklad.setSkladovaKarta(persistentSkladKarta);
        } else {
            polSklad.setSkladovaKarta(transientSkladKarta);
        }

        Cenik cenik = transientSkladKarta.getCenik();
        polSklad.setCenik(cenik);
        polSklad.setNazev(cenik.getNazev());
        polSklad.setEanKod(cenik.getEanKod());
        // Both line dates come from the start of the card's accounting period, the same date used
        // for the document header and the rate check.
        polSklad.setDatVyst(transientSkladKarta.getUcetObdobi().getPlatiOdData());
        polSklad.setDatUcto(transientSkladKarta.getUcetObdobi().getPlatiOdData());

        polSklad.setMnozMj(rozdilMJ.doubleValue());
        transientSkladKarta.setStavMJ(transientSkladKarta.getStavMJ() - rozdilMJ.doubleValue());
        // Unit price = value difference / quantity difference. rozdilMJ is known to be non-zero
        // here.
        polSklad.setCenaMj(rozdilTuz.doubleValue() / rozdilMJ.doubleValue());
        transientSkladKarta.setStavTuz(transientSkladKarta.getStavTuz() - rozdilTuz.doubleValue());

        // Runs after quantity and unit price are set, because the totals are derived from them.
        polSkladBL.calcAllSumy(polSklad);

        // Links both ways, document to line and line to document.
        doklSklad.addPolDokl(polSklad);
        polSklad.setDoklSklad(doklSklad);
    }

    public DoklSklad getDoklSklad() {
        return doklSklad;
    }

    public TypDokl getTypDokl() {
        return typDokl;
    }

    public void setTypDokl(TypDokl typDokl) {
        this.typDokl = typDokl;
    }

    /**
     * Makes the next newPolSklad call create a fresh document. Lines already added stay on the
     * document returned earlier by getDoklSklad.
     */
    public void resetDoklSklad() {
        reset();
    }

    protected void reset() {
        doklSklad = null;
    }
}
