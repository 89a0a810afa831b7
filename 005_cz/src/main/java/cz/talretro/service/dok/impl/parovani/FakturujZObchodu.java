/*
 * Carries a fixed boolean into the pairing of stock items to invoices, and asks the user whether a
 * document discount should be copied onto the invoice.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.talretro.service.WSLocalizedBL;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DokladGen;

public class FakturujZObchodu {

	private final boolean fakturujiZObchodu;

	public FakturujZObchodu(boolean fakturujiZObchodu) {
		this.fakturujiZObchodu = fakturujiZObchodu;
	}

	public boolean isZObchodu() {
		return fakturujiZObchodu;
	}

	public boolean prenestSlevu(DokladGen fromDokl, DoklObch toDokl, WSLocalizedBL<?> msgBL) {
		// Calling equals on the literal makes a null movement type count as false instead of
		// throwing; only "typPohybu.vydej" leads on to the question.
		boolean prenestSlevu = "typPohybu.vydej".equals(fromDokl.getTypPohybuK());
		if (prenestSlevu) {
			// The two %p placeholders are filled in order with the target document's discount and
			// then its code.
			String msg = msgBL.getMessage("parovaniSklPrenestSlevuObj","Chcete p\u0159en\u00e9st na fakturu slevu %p % z nav\u00e1zan\u00e9 objedn\u00e1vky '%p'?",new Object[] {toDokl.getSlevaDokl(), toDokl.getKod()});
			int volba = WSHlaseni.showConfirm(msg,WSHlaseni.YES_NO_OPTION);
			// Only a yes counts as consent to carry the discount over.
			prenestSlevu = (volba == WSHlaseni.YES_OPTION);
		}
		return prenestSlevu;
	}
}
