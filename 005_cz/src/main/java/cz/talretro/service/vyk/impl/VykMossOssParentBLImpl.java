/*
 * Shared base for MOSS and OSS report queries: it holds the report parameters (period interval,
 * grouping flag, exchange rate and rate quantity, domestic currency, VAT/VOES filter, regime
 * flags) and turns some of them into SQL text. prepareQuery fills the placeholders common to
 * subclasses by regex string replacement, including a list of registered VAT state ids fetched
 * through a state BL. Subclasses then replace their own placeholders in the result.
 * copyParamsFromOtherBL carries part of this state over from another instance.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.vyk.AbstractVykaz;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class VykMossOssParentBLImpl<T extends AbstractVykaz> extends UctoViewBLImpl<T> {

    private static final Logger LOG = LoggerFactory.getLogger(VykMossOssParentBLImpl.class);

    protected static final int OSS_ROUND_DIGITS = 2; // round value to 2 decimal digits

    public VykMossOssParentBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
        super(voClazz, sessionManager);
    }

    private VykIntervalOdDo intervalOdDo = new VykIntervalOdDo();
    private boolean seskupPolozky = false;
    private double kurz = 1d;
    private double kurzMnozstvi = 1d;
    private Mena tuzMena;
    private String vatOrVoes = ""; //vat number/voes number filter
    private boolean rezimEu = false;
    private boolean rezimMimoEu = false;
    private boolean dovozniRezim = false;

    /**
     * Copies rate, rate quantity, domestic currency, grouping and a clone of the interval, and
     * only when the source is also a VykMossOssParentBLImpl; vatOrVoes and the three regime flags
     * are not copied.
     */
    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
        super.copyParamsFromOtherBL(fromBL);

        if (fromBL instanceof VykMossOssParentBLImpl) {
            VykMossOssParentBLImpl sourceBL = (VykMossOssParentBLImpl) fromBL;

            setKurz(sourceBL.getKurz());
            setKurzMnozstvi(sourceBL.getKurzMnozstvi());
            setTuzMena(sourceBL.getTuzMena());

            setSeskupPolozky(sourceBL.isSeskupPolozky());

            this.intervalOdDo = sourceBL.getIntervalOdDo().clone();
        }
    }

    /**
     * False when no domestic currency is set, which keeps the EUR shortcut in the SQL CASE off.
     */
    public boolean isTuzMenaEUR() {
        return (tuzMena != null) && "EUR".equals(tuzMena.getKod());
    }

    /**
     * Returns -1 when no domestic currency is set.
     */
    private int getTuzMenaId() {
        if (tuzMena != null) {
            return tuzMena.getId();
        }
        return -1;
    }

    /**
     * Order matters: :domaciMenaEUR is replaced before :domaciMena, its prefix; in the reverse
     * order a currency id 5 would turn :domaciMenaEUR into 5EUR.
     */
    protected String prepareQuery(String sql) {
        String aSQL = sql;
        aSQL = aSQL.replaceAll(":domaciMenaEUR", String.valueOf(isTuzMenaEUR()));
        aSQL = aSQL.replaceAll(":domaciMena", "" + getTuzMenaId());

        // The formatted dates go in as raw text; the SQL already wraps :datumOd and :datumDo in
        // quotes, and both bounds are inclusive.
        aSQL = aSQL.replaceAll(":datumOd", WSFormatUtil.formatToShortSqlDate(intervalOdDo.getDatumOd()));
        aSQL = aSQL.replaceAll(":datumDo", WSFormatUtil.formatToShortSqlDate(intervalOdDo.getDatumDo()));

        aSQL = aSQL.replaceAll(":kodPlneni", "kodPlneni.sluzbyMOSS");
        aSQL = aSQL.replaceAll(":osvobozeno", "typSzbDph.dphOsv");
        // 20004 = BL statu
        try (StatBLImpl statBL = (StatBLImpl) WSBLFactory.createBL(UctoFormConstants.CIS_STATY_ID, getProject())) {
            List<String> statyRegDphId = statBL.findStatyRegDphId();
            String statyRegDphStr = StringUtils.join(statyRegDphId, ", ");
            aSQL = aSQL.replaceAll(":statRegDph", statyRegDphStr);
        } catch (WSDaoException e) {
            LOG.error(e.getMessage(), e);
            aSQL = aSQL.replaceAll(":statRegDph", "-1"); //just to work, nothing is there
        }
        return aSQL;
    }

    public VykIntervalOdDo getIntervalOdDo() {
        return intervalOdDo;
    }

    public void setIntervalOdDo(VykIntervalOdDo intervalOdDo) {
        this.intervalOdDo = intervalOdDo;
    }

    /**
     * The period setters all write into the shared interval that prepareQuery reads for :datumOd
     * and :datumDo, so they must be called before the SQL is built.
     */
    public void setObdobiMesic(Integer rok, Integer mesic) {
        intervalOdDo.setObdobiMesic(rok, mesic);
    }

    public void setObdobiCtvrtleti(Integer rok, Integer ctvrtleti) {
        intervalOdDo.setObdobiCtvrtleti(rok, ctvrtleti);
    }

    public void setObdobiOdDo(Calendar datumOd, Calendar datumDo) {
        intervalOdDo.setObdobiOdDo(datumOd, datumDo);
    }

    /**
     * @return rok datumu od
     */
    public int getRok() {
        return intervalOdDo.getRok();
    }

    /**
     * @return mesic datumu od
     */
    public Integer getMesic() {
        return intervalOdDo.getMesic();
    }

    /**
     * @return číslo kvartálu datumu od
     */
    public Integer getCtvrtleti() {
        return intervalOdDo.getCtvrtleti();
    }

    public boolean isSeskupPolozky() {
        return seskupPolozky;
    }

    public void setSeskupPolozky(boolean seskupPolozky) {
        this.seskupPolozky = seskupPolozky;
    }

    /**
     * VykMossBLImpl uses this rate only when the domestic currency is not EUR and the value is
     * above zero; otherwise it puts 1 into the SQL.
     */
    public double getKurz() {
        return kurz;
    }

    public void setKurz(double kurz) {
        this.kurz = kurz;
    }

    public double getKurzMnozstvi() {
        return kurzMnozstvi;
    }

    public void setKurzMnozstvi(double kurzMnozstvi) {
        this.kurzMnozstvi = kurzMnozstvi;
    }

    public Mena getTuzMena() {
        return tuzMena;
    }

    public void setTuzMena(Mena tuzMena) {
        this.tuzMena = tuzMena;
    }

    public String getVatOrVoes() {
        return vatOrVoes;
    }

    public void setVatOrVoes(String vatOrVoes) {
        this.vatOrVoes = vatOrVoes;
    }

    public boolean isRezimEu() {
        return rezimEu;
    }

    public void setRezimEu(boolean rezimEu) {
        this.rezimEu = rezimEu;
    }

    public boolean isRezimMimoEu() {
        return rezimMimoEu;
    }

    public void setRezimMimoEu(boolean rezimMimoEu) {
        this.rezimMimoEu = rezimMimoEu;
    }

    public boolean isDovozniRezim() {
        return dovozniRezim;
    }

    public void setDovozniRezim(boolean dovozniRezim) {
        this.dovozniRezim = dovozniRezim;
    }
}
