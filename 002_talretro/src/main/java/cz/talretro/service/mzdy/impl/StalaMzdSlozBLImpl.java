package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.util.MzdyUtil;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.StalaMzdSloz;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logic for standing wage components. It copies defaults from the CisMzdSloz catalogue
 * and checks castMzd through MzdyUtil.validateStravenky.
 */
public class StalaMzdSlozBLImpl extends MzdyBLImpl<StalaMzdSloz> {
    /**
     * logger
     */
    private static final Logger LOG = LoggerFactory.getLogger(StalaMzdSlozBLImpl.class);

    /**
     * Value object class
     */
    private static final Class<StalaMzdSloz> VO_CLAZZ = StalaMzdSloz.class;

    /**
     * Konstruktor
     *
     * @param manager
     */
    public StalaMzdSlozBLImpl(WSSessionManager manager) {
        super(VO_CLAZZ, manager);
    }

    @Override
    public StalaMzdSlozAccessor createAccessor() {
        return new StalaMzdSlozAccessor(this);
    }

    /**
     * Nastavuje osobu podle pracovního poměru.
     *
     * @param vo StalaMzdSloz
     * @throws WSStaleStateException
     * @throws WSDaoException
     */
    @Override
    public void create(StalaMzdSloz vo) throws WSStaleStateException, WSDaoException {
        // The person is always taken from the employment, overwriting any osoba already on vo. A
        // vo without getPracPom() fails here with NullPointerException.
        vo.setOsoba(vo.getPracPom().getOsoba());
        super.create(vo);
    }

    /**
     * Naplní položky stálé mzdové složky z číselníku mzdových složek.
     *
     * @param vo Stálá mzdová složka
     * @param cisMzdSloz Mzdová složka
     */
    public void fillStalaMzdSlozFromCisMzdSloz(StalaMzdSloz vo, CisMzdSloz cisMzdSloz) {
        // Every listed field is overwritten from the catalogue item, including values the user
        // entered earlier. cisMzdSloz must not be null.
        vo.setCisMzdSloz(cisMzdSloz);
        vo.setKod(cisMzdSloz.getKod());
        vo.setNazev(cisMzdSloz.getNazev());
        vo.setTypSlozkyK(cisMzdSloz.getTypSlozkyK());
        vo.setSkupSlozkyK(cisMzdSloz.getSkupSlozkyK());
        vo.setDnyPrac(cisMzdSloz.getDnyPrac());
        vo.setDnyKal(cisMzdSloz.getDnyKal());
        vo.setDnySvatek(cisMzdSloz.getDnySvatek());
        vo.setHodiny(cisMzdSloz.getHodiny());
        vo.setCastkaHod(cisMzdSloz.getCastkaHod());
        vo.setCastkaDen(cisMzdSloz.getCastkaDen());
        vo.setProcMzd(cisMzdSloz.getProcMzd());
        vo.setZaklMzd(cisMzdSloz.getZaklMzd());
        vo.setZaklJeKracen(cisMzdSloz.isZaklJeKracen());
        vo.setCastMzd(cisMzdSloz.getCastMzd());
        vo.setPocetMes(cisMzdSloz.getPocetMes());
        vo.setPrumNaDenNem(cisMzdSloz.getPrumNaDenNem());
        vo.setPrumNaHodNem(cisMzdSloz.getPrumNaHodNem());
    }

    /**
     * Validuje nastavení výchozí částky u stravenek při změně číselníkové položky
     * a naplnění položek podle číselníku složek.
     *
     * @param vo Stálá mzdová složka
     * @param oldPropState Původní stav atributu
     * @param newPropState Nový stav atributu
     * @throws WSValidationException
     */
    public void postValCisMzdSloz(StalaMzdSloz vo, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        final String propName = "cisMzdSloz";
        CisMzdSloz cisMzdSloz = (CisMzdSloz) newPropState.getValue();
        if (cisMzdSloz != null) {
            // Clearing the catalogue item keeps the previously copied fields as they are.
            fillStalaMzdSlozFromCisMzdSloz(vo, cisMzdSloz);
        }
        // This runs even when the item was cleared. castMzd is then checked with a null uuid.
        validateCastMzd(cisMzdSloz, vo.getCastMzd(), false);
        fireOkPostValidationResult(propName);
    }

    /**
     * Validuje hodnotu položky při změně.
     *
     * @param vo Stálá mzdová složka
     * @param oldPropState Původní stav atributu
     * @param newPropState Nový stav atributu
     * @throws WSValidationException
     */
    public void postValCastMzd(StalaMzdSloz vo, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        // The cast unboxes, so a null new value throws NullPointerException before validation.
        double castMzd = (Double) newPropState.getValue();
        validateCastMzd(vo.getCisMzdSloz(), castMzd, false);
    }

    /**
     *  Validace stálé mzdové složky
     *
     * @param vo Stálá mzdová složka
     * @throws WSValidationException
     * @throws WSDaoException
     */
    @Override
    public void validate(StalaMzdSloz vo) throws WSValidationException, WSDaoException {
        super.validate(vo);
        // The flag true marks a full save validation, while the post-validation handlers pass
        // false.
        validateCastMzd(vo.getCisMzdSloz(), vo.getCastMzd(), true);
    }

    /**
     * Validuje hodnotu položky.
     *
     * @param cisMzdSloz Mzdová složka
     * @param castMzd Hodnota položky
     * @param validate True = volá se při validaci
     * @throws WSValidationException
     */
    private void validateCastMzd(CisMzdSloz cisMzdSloz, double castMzd, boolean validate)
            throws WSValidationException {
        final String propName = "castMzd";
        // A missing catalogue item is passed on as a null uuid rather than skipped.
        String uuid = (cisMzdSloz == null ? null : cisMzdSloz.getUuid());
        String msg = MzdyUtil.validateStravenky(uuid, castMzd);
        finishValidation(propName, msg, validate, WSValidationConstants.ERROR_SEVERITY);
    }
}
