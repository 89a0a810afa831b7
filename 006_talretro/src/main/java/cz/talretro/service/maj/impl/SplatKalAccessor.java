/*
 * Enables or disables the VAT fields of a lease installment form depending on whether the company
 * is a VAT payer on the installment's issue date. When the record changes, propertyChangeId reads
 * the company settings for that date through a separately created settings service, which it
 * always closes. It then switches the three VAT fields together.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.vo.maj.SplatKal;
import cz.talretro.vo.nast.Nastaveni;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Accessor je zodpovědný za přístupnost komponent na formuláři
 */
public class SplatKalAccessor extends UctoAccessor<SplatKal> {
	private static final Logger LOG = LoggerFactory.getLogger(SplatKalAccessor.class);

	public SplatKalAccessor(UctoBLImpl<SplatKal> voBL) {
		super(voBL);
	}

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    @Override
    public void propertyChangeId(SplatKal vo) {
        super.propertyChangeId(vo);

        NastaveniBLImpl nastaveniBL = (NastaveniBLImpl)WSBLFactory.createBL(UctoFormConstants.NASTAV_NASTAVENI_ID, getUctoProject());
        Nastaveni nastaveni = null;
        try {
			// A read error is only logged. The settings then stay null and the fields are disabled
			// as for a non-payer.
			nastaveni = nastaveniBL.readNastaveniFirmy(vo.getDatVyst());
        } catch (WSDaoException e) {
            LOG.error(e.getMessage(), e);
        } finally {
            nastaveniBL.close();
        }
		boolean isPlatce = nastaveni != null && nastaveni.isPlatceDph();
        setAccessibilityComponents(isPlatce);
    }

	private void setAccessibilityComponents(boolean isPlatceDph) {
        setEnabled(isPlatceDph, "statDph");
        setEnabled(isPlatceDph, "typSzbDphK");
        setEnabled(isPlatceDph, "clenDph");
    }

}
