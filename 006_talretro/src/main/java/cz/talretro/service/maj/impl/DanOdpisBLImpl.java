/*
 * Holds the business logic for tax depreciation records (DanOdpis) on top of the shared
 * OdpisBLImpl base. getOdpisGenerator picks a generator object from the asset's
 * depreciation-method key, and generujJedenDanOdpis builds each unsaved record from the asset's
 * cost centre, order and accounts. The base class reaches tax records and their properties through
 * getOdpisy, getPropertyNameSumZkl and getPropertyNameDatVyst. validate adds account checks that
 * apply only in an accounting-enabled project. updateDatUcto runs a bulk DAO update inside a
 * transaction.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSTransactionTask;
import cz.talretro.dao.maj.DanOdpisDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.maj.impl.danOdpisy.DanOdpisyAdapter;
import cz.talretro.service.maj.impl.danOdpisy.DanOdpisyGenDrobnyPadesat;
import cz.talretro.service.maj.impl.danOdpisy.DanOdpisyGenDrobnyProc;
import cz.talretro.service.maj.impl.danOdpisy.DanOdpisyGenDrobnySto;
import cz.talretro.service.maj.impl.danOdpisy.DanOdpisyGenMesicni;
import cz.talretro.service.maj.impl.danOdpisy.DanOdpisyGenMimoradne;
import cz.talretro.service.maj.impl.danOdpisy.DanOdpisyGenRovnomerne;
import cz.talretro.service.maj.impl.danOdpisy.DanOdpisyGenZrychlene;
import cz.talretro.service.maj.impl.odpisy.IOdpisyGen;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSGenOdpisyUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.maj.DanOdpis;
import cz.talretro.vo.maj.Majetek;

import java.util.Calendar;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DanOdpisBLImpl extends OdpisBLImpl<DanOdpis> {

    private static final Logger LOG = LoggerFactory.getLogger(DanOdpis.class);    

    private static final Class<DanOdpis> VO_CLAZZ = DanOdpis.class;

    public DanOdpisBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public DanOdpisAccessor createAccessor() {
        return new DanOdpisAccessor(this);
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();
        // Unless the column-saving test flag is set, a project that is not an accounting project
        // drops the two posting-account columns from the default visible set, because the
        // validation below only requires these accounts when isUcto() holds.
        if (!WSUIUtil.testColumnsSaveToXml && !getProject().isUcto()) {
            vp.remove("zklMdUcet");
            vp.remove("zklDalUcet");
        }
        return vp;
    }

    /**
     * Vyhleda dan. odpis dle dodaneho ID
     * @param pk identifikator dan. odpisu
     * @return vysledna entita
     */
    @Override
    protected DanOdpis findOdpisZDB(final int pk) throws WSDaoException {
        // Looks the record up through a separate BL instance that WSBLFactory creates. The finally
        // block closes that instance even when findByPk throws. The null check covers the case
        // where createBL throws before the variable is assigned.
        DanOdpisBLImpl danOdpisBL = null;
        try {
            danOdpisBL = (DanOdpisBLImpl) WSBLFactory.createBL(UctoFormConstants.MAJ_DANODPISY_ID, getProject());
            return danOdpisBL.findByPk(pk);
        } finally {
            if (danOdpisBL != null) {
                danOdpisBL.close();
            }
        }
    }

    @Override
    public String getChybaPriUlozeni() {
        return getMessage("danOdpisPrepocitatDanOdpisyChyba", "Nepodařilo se přepočítat daňové odpisy.");
    }

    /**
     * Vraci konkretni tridu poctu danoveho odpisu pro danou sazbu
     * @param majetek majetek, pro ktery jsou odpisy spocteny
     * @return vysledny generator danoveho odpisu pro danou sazbu
     */
    @Override
    public IOdpisyGen getOdpisGenerator(final Majetek majetek) {
        // The method key is matched against six fixed keys, and each match builds its generator
        // with a fresh DanOdpisyAdapter and the accounting-period BL. Any other key leaves
        // danOdpisGen null, so callers get null back.
        final String zpOdp = majetek.getZpusOdpK();
        IOdpisyGen danOdpisGen = null;

        UcetniObdobiBLImpl ucetniObdobiBLImpl = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);

        if (WSValidationUtil.equals(zpOdp, "typOdp.rovn")) {
            // Within "typOdp.rovn", the asset's rate decides between the two generators. A rate
            // that SazbaBLImpl.isMimoradnaSazba accepts selects DanOdpisyGenMimoradne, which,
            // unlike DanOdpisyGenRovnomerne, also receives the asset.
            if (SazbaBLImpl.isMimoradnaSazba(majetek.getSazba())) {
                danOdpisGen = new DanOdpisyGenMimoradne(majetek,new DanOdpisyAdapter(),ucetniObdobiBLImpl);
            }
            else {
                danOdpisGen = new DanOdpisyGenRovnomerne(new DanOdpisyAdapter(),ucetniObdobiBLImpl);
            }
        }
        else if (WSValidationUtil.equals(zpOdp, "typOdp.zrych")) {
            danOdpisGen = new DanOdpisyGenZrychlene(new DanOdpisyAdapter(),ucetniObdobiBLImpl);
        }
        else if (WSValidationUtil.equals(zpOdp, "typOdp.mesic")) {
            danOdpisGen = new DanOdpisyGenMesicni(majetek,new DanOdpisyAdapter(),ucetniObdobiBLImpl);
        }
        else if (WSValidationUtil.equals(zpOdp, "zpusobOdp.rocne")) {
            danOdpisGen = new DanOdpisyGenDrobnyProc(majetek,new DanOdpisyAdapter(),ucetniObdobiBLImpl);
        }
        else if (WSValidationUtil.equals(zpOdp, "zpusobOdp.zar100")) {
            danOdpisGen = new DanOdpisyGenDrobnySto(new DanOdpisyAdapter(),ucetniObdobiBLImpl);
        }
        else if (WSValidationUtil.equals(zpOdp, "zpusobOdp.zar5050")) {
            danOdpisGen = new DanOdpisyGenDrobnyPadesat(new DanOdpisyAdapter(),ucetniObdobiBLImpl);
        }
        return danOdpisGen;
    }

    @Override
    public Set<DanOdpis> getOdpisy(Majetek majetek) {
        // Supplies the base class with the asset's tax depreciation collection, so that the shared
        // code works on tax records and not on accounting ones.
        return majetek.getDanoveOdpisy();
    }

    /**
     * generator danoveho odpisu
     * @param majetek majetek, pro ktery je odpis generovan
     * @param datVyst datum odpisu
     * @param datUcto ucetni datum odpisu
     * @param poznam poznamka
     * @param stariMaj stari majetku
     * @param sumZkl castka odpisu
     * @param zustPoOdp castka zustatku po odpisu
     * @return novy, neulozeny odpis
     */
    public DanOdpis generujJedenDanOdpis(final Majetek majetek,
                                         final Calendar datVyst,
                                         final Calendar datUcto,
                                         final String poznam,
                                         final int stariMaj,
                                         final double sumZkl,
                                         final double zustPoOdp) throws WSDaoLocalizedException {

        final DanOdpis danOdpis = new DanOdpis();
        initNewVoDefaults(danOdpis);
        if (datUcto != null) {
            // datum se kopiruje, aby odpis nesdilel instanci s volajicim
            danOdpis.setDatUcto((Calendar) datUcto.clone());
        }
        else {
            danOdpis.setDatUcto(null);
        }
        // datVyst is cloned without a null check, so it must not be null. It also feeds the record
        // code on the next line.
        danOdpis.setDatVyst((Calendar) datVyst.clone());
        danOdpis.setKod(WSGenOdpisyUtil.getKodZKalendare(datVyst));
        danOdpis.setMajetek(majetek);
        danOdpis.setPoznam(poznam);
        danOdpis.setStariMaj(stariMaj);
        danOdpis.setStredisko(majetek.getStredisko());
        danOdpis.setSumZkl(sumZkl);

        final String nahrUcetOdpk = majetek.getNahrUcetOdpK();
        // The record is marked as accounting unless the asset's substitute-account key is exactly
        // "nahrUcet.aPocMes". A null key therefore gives true.
        danOdpis.setUcetni( ! "nahrUcet.aPocMes".equals(nahrUcetOdpk));
        // New records start unchanged and unlocked. isUzivatelskyZmenenyOdpisVMesici looks only
        // for records whose change flag is true.
        danOdpis.setZmena(false);
        danOdpis.setZakazka(majetek.getZakazka());
        danOdpis.setZamek(false);
        // The credit account comes from the asset's adjustment account and the debit account from
        // its depreciation account.
        danOdpis.setZklDalUcet(majetek.getOpravnyUcet());
        danOdpis.setZklMdUcet(majetek.getOdpisovyUcet());
        danOdpis.setZustPoOdp(zustPoOdp);
        return danOdpis;
    }

    /**
     * Vrati priznak, zda je v mesici zadaneho data uzivatelsky
     * zmenen odpis, jinak vraci false.
     * @param datum datum
     * @param majetek majetek
     * @return posuzuje uzivatelskou zmenu alespon jednoho odpisu ve zkoumanem obdobi
     */
    public boolean isUzivatelskyZmenenyOdpisVMesici(final Calendar datum, final Majetek majetek) {
        // Both bounds are exclusive because after/before are strict. For a date of 15 March, odDat
        // is the end of February and doDat is the start of April, so only records issued in March
        // count. The loop stops at the first changed record it finds.
        final Calendar odDat = WSCalendarUtil.getEndOfPreviousMonth(datum);
        final Calendar doDat = WSCalendarUtil.getStartOfNextMonth(datum);

        boolean exOdpis = false;
        for (final DanOdpis odpis : majetek.getDanoveOdpisy()) {
            if (odpis.isZmena() && odpis.getDatVyst().after(odDat) && odpis.getDatVyst().before(doDat)) {
                exOdpis = true;
                break;
            }
        }
        return exOdpis;
    }

    @Override
    protected String getPropertyNameSumZkl() {
        // The base class uses these property names, so they must match the DanOdpis property names
        // exactly.
        return "sumZkl";
    }

    @Override
    protected String getPropertyNameDatVyst() {
        return "datVyst";
    }

    /**
     * Aktualizuje datum uctovani u danovych odpisu v rozsahu odData - doData.
     * @param odData od data
     * @param doData do data
     * @param filter filtr
     * @return pocet zmenenych odpisu
     * @throws WSDaoException
     * @see cz.talretro.dao.maj.DanOdpisDao#updateDatUcto(java.util.Calendar , java.util.Calendar , cz.talretro.dao.query.WSFilters.WSFilter )
     */
    @Override
    public int updateDatUcto(final Calendar odData, final Calendar doData, final WSFilters.WSFilter filter) throws WSDaoException {
        // doTask runs the DAO call as a WSTransactionTask. The DAO wraps this BL's getDao(), and
        // the number of updated records is passed back to the caller.
        return doTask(new WSTransactionTask<Integer>() {
            @Override
            public Integer execute() throws WSDaoException {
                final DanOdpisDao dao = new DanOdpisDao(DanOdpisBLImpl.this.getDao());
                return dao.updateDatUcto(odData, doData, filter);
            }
        });
    }

    @Override
    public void validate(final DanOdpis danOdpis) throws WSValidationException, WSDaoException {
        // The base checks run first. The account checks then apply only when the asset's key is
        // "nahrUcet.ne" and the project is an accounting one.
        super.validate(danOdpis);

        final Majetek majetek = danOdpis.getMajetek();
        if ("nahrUcet.ne".equals(majetek.getNahrUcetOdpK()) && getUctoProject().isUcto()) {
            // The credit account is checked first. If it is missing, the exception ends validation
            // before the debit account is tested.
            testMandatoryUcet("zklDalUcet", danOdpis.getZklDalUcet() == null);
            testMandatoryUcet("zklMdUcet", danOdpis.getZklMdUcet() == null);
        }
    }

    private void testMandatoryUcet(final String propName, final boolean isNull) throws WSValidationException {
        final String errMsg = getMessage("danOdpisUcetNeniVyplnen", "Účet musí být vyplněn v případě, že nejsou vyplněny účetní odpisy.");
        // A missing value fires an error result for the property and then throws. A present value
        // fires an OK result for that property.
        if (isNull) {
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }
        fireOkValidationResult(propName);
    }
}
