/*
 * Adjusts form state for trade documents (DoklObch). After the base defaults it makes procReal and
 * sumNaklady read-only. It shows skladCil only when the document type's counter-document movement
 * is vydejPrevod, and enables faktTxt only while faktSouhrn is set.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.dok.DoklObch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoklObchAccessor extends DokladAccessor<DoklObch> {
	private static final Logger LOG = LoggerFactory.getLogger(DoklObchAccessor.class);

	public DoklObchAccessor(UctoBLImpl<DoklObch> doklObchUctoBL) {
        super(doklObchUctoBL);
    }

    @Override
	protected void initDefaultsExc() throws WSDaoLocalizedException {
		super.initDefaultsExc();
		setEditable(false, new String []{"procReal", "sumNaklady"});
	}

	public void propertyChangeTypDokl(DoklObch doklObch) {
		boolean bSkladCilVisible = false;
		// A null anywhere in the chain from document to counter-document type hides skladCil.
		if (doklObch == null || doklObch.getTypDokl() == null || doklObch.getTypDokl().getTypProtiDokladuVydej() == null) {
			bSkladCilVisible = false;
		} else {
			String typPohybuSkladK = doklObch.getTypDokl().getTypProtiDokladuVydej().getTypPohybuSkladK();
			bSkladCilVisible = "typPohybuSklad.vydejPrevod".equals(typPohybuSkladK);
		}
		setVisible(bSkladCilVisible, "skladCil");
	}

	public void propertyChangeFaktSouhrn(DoklObch doklObch) {
		// Unlike propertyChangeTypDokl, doklObch is not null-checked here.
		boolean bFaktTxtEnabled = doklObch.isFaktSouhrn();
		setEnabled(bFaktTxtEnabled, "faktTxt");
	}

}
