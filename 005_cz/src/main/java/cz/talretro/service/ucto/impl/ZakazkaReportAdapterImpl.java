/*
 * Reads and totals order-related report data through a ZakazkaDao, which the constructor builds
 * from the DAO of the value-object BL passed to the base class. A form service id chooses which
 * DAO source is queried. readPolozky collects item rows, while getSumNaklady and getSumVynosy add
 * up costs and revenues. All three methods share the one DAO field.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.dok.ZakazkaDao;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.report.ZakazkaInfo;
import cz.talretro.service.ucto.ZakazkaReportAdapter;
import cz.talretro.vo.ucto.Zakazka;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZakazkaReportAdapterImpl extends UctoReportAdapterImpl<Zakazka> implements ZakazkaReportAdapter {

    private static final Logger LOG = LoggerFactory.getLogger(ZakazkaReportAdapterImpl.class);

    private final ZakazkaDao zakazkaDao;

    public ZakazkaReportAdapterImpl(WSValueObjectBL<Zakazka> voBL) {
        super(voBL);
        zakazkaDao = new ZakazkaDao(getVoBL().getDao());
    }

    @Override
    public List<ZakazkaInfo> readPolozky(Zakazka zak, int formIdSluzby) {
        List<ZakazkaInfo> zakInfo = new ArrayList<>();
        // A null order, or a service id other than the three handled, returns an empty list and
        // never null.
        if (zak != null) {
            try {
                if (7004 == formIdSluzby) { // skladova evidence
                    zakInfo.addAll(zakazkaDao.readPolSklad(zak));
                } else if (14003 == formIdSluzby) { // pokladna
                    zakInfo.addAll(zakazkaDao.readPolPokladna(zak));
                } else if (30024 == formIdSluzby) { // faktury
                    zakInfo.addAll(zakazkaDao.readPolFaktury(zak));
                }
            } catch (WSDaoException e) {
                LOG.error("Could not load list of ZakazkaInfo objects.", e);
            }
        }
        return zakInfo;
    }

    @Override
    public double getSumNaklady(Zakazka zak, int formIdSluzby) throws WSDaoException {
        // Unknown service ids return 0.0. Unlike readPolozky, DAO failures propagate to the caller
        // here.
        double celkemNaklady = 0.0;
        if (7004 == formIdSluzby) { // skladova evidence
            celkemNaklady += zakazkaDao.getSumNakladySklad(zak);
        } else if (14003 == formIdSluzby) { // pokladna
            celkemNaklady += zakazkaDao.getSumNakladyPokladna(zak);
        } else if (30024 == formIdSluzby) { // faktury
            celkemNaklady += zakazkaDao.getSumNakladyFaktury(zak);
        } else if (0 == formIdSluzby) { // vsechno dohromady
            celkemNaklady += zakazkaDao.getSumNakladySklad(zak);
            celkemNaklady += zakazkaDao.getSumNakladyPokladna(zak);
            celkemNaklady += zakazkaDao.getSumNakladyFaktury(zak);
        }
        return celkemNaklady;
    }

    @Override
    public double getSumVynosy(Zakazka zak, int formIdSluzby) throws WSDaoException {
        // Mirrors getSumNaklady for revenues, with the same handling of id 0, unknown ids and DAO
        // failures.
        double celkemVynosy = 0.0;
        if (7004 == formIdSluzby) { // skladova evidence
            celkemVynosy += zakazkaDao.getSumVynosySklad(zak);
        } else if (14003 == formIdSluzby) { // pokladna
            celkemVynosy += zakazkaDao.getSumVynosyPokladna(zak);
        } else if (30024 == formIdSluzby) { // faktury
            celkemVynosy += zakazkaDao.getSumVynosyFaktury(zak);
        } else if (0 == formIdSluzby) { // vsechno dohromady
            celkemVynosy += zakazkaDao.getSumVynosySklad(zak);
            celkemVynosy += zakazkaDao.getSumVynosyPokladna(zak);
            celkemVynosy += zakazkaDao.getSumVynosyFaktury(zak);
        }
        return celkemVynosy;
    }
}
