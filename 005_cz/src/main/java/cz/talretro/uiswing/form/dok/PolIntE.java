package cz.talretro.uiswing.form.dok;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.ucto.Ucet;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit form for PolInt items. Only the tax-base debit account is guarded here.
 */
public class PolIntE extends PolDoklE<PolInt> {
	
	
	private static final Logger LOG = LoggerFactory.getLogger(PolIntE.class);

	
	public PolIntE() {
		super(UctoFormConstants.INT_POL_ID);
	} 
	

	public PolIntE(final WSFormInfo formInfo, final WSGUIPanel gui, final WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}
		  
	
	// inicializovat komponenty 
	@Override
	protected void initEPanel() {
		enableAccessibilityManager();
		
		preInitEPanel();

		super.initEPanel();
		
		postInitComponents();
	}

	
	private void preInitEPanel() {
		final Modul modul = getModul();
		// Main and refining flags hold only in the Pok module. BaIn holds in Finance or Int.
		bHlavniVfPfPoSupported = modul.isPok();
		bHlavniBaInPohlZaSupported = (modul.isFinance() || modul.isInt());
		bUpresneniVfSupported = modul.isPok();
	}

	
	private void postInitComponents() {
		//komponenta pro udani typu platby
		postInitComponent(
			eetTypPlatbyCB,eetTypPlatbyLB,"master","eetTypPlatbyK"
		);
	}
		
	
	//==============================================
	
	
	/**
	 * Zjisti, zda je doklad aktualni polozky sparovan.
	 */
	private boolean isDokladSparovan() {
		// The cast and both calls need a current item with a parent document. With either missing
		// this throws NullPointerException.
		return getVo().getDoklInt().isSparovano();
	}
	
	
	//==============================================
	
	@Override
	protected void initPropertyValueChangeListeners() {
		super.initPropertyValueChangeListeners();
		// Ties the copy flag kopDanEvid to the danEvidK field.
		addKopirovatPropertyValueChangeListener("kopDanEvid", "danEvidK");
		
		// zklMdUcet
		addMasterPropertyValueChangeListener("zklMdUcet", new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent evt) {
				valueChangeZklMdUcet(evt);
			}
		});
	}
	
	
	/**
	 * Same deferred pattern as in PolFakE: the check runs later only if the same item is still
	 * current.
	 */
	private void valueChangeZklMdUcet(final PropertyChangeEvent evt) {
		final PolInt destPol = getVo();// cilova PolInt
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				final PolInt actPol = getVo();
				if (PolInt.equals(actPol, destPol)) { // pouze pokud stale jsme ve stejne polozce
					delegateZklMdUcetChange(actPol, evt);
				}
			}
		});
	}
	
	
	/**
	 * If the change is refused, the committed account and copy flag are restored together.
	 */
	private void delegateZklMdUcetChange(final PolInt pol, final PropertyChangeEvent evt) {
		if (!isUcetChangeEnable(
			pol, (Ucet) evt.getOldValue(), (Ucet) evt.getNewValue(), 
			(Ucet) zklMdUcetVfCVF.getValComp().getCommitedValue(), true, true, "dokladUcetZmenaZklMd"
		)) {
			// vratit vychozi hodnotu
			pol.setZklMdUcet((Ucet) zklMdUcetVfCVF.getValComp().getCommitedValue());
			pol.setKopZklMdUcet((Boolean) kopZklMdUcetVfCH.getCommitedValue());
		}
	}
	
	
	/**
	 * Zakaz menit ucet u vydejovych polozek navazanych na skladove polozky;
	 * ucet je treba zmenit na navazane skladove polozce.
	 * 
	 * @param pol Polozka aktualniho PolInt
	 * @param oldUcet Stary vychozi ucet
	 * @param newUcet Novy vybrany ucet
	 * @param commitedUcet Zacachovany ucet
	 * @param zkl zkl je true, dph je false
	 * @param md md je true, dal je false
	 * @param msgCode kod zpravy s nazvem meneneho uctu
	 * @return true pokud je zmena povolena
	 */
	private boolean isUcetChangeEnable(
		final PolInt pol, final Ucet oldUcet, final Ucet newUcet, final Ucet commitedUcet, 
		final boolean zkl, final boolean md, final String msgCode) {
		// vse po dobu binding zanedbavame
		if (!WSValidationUtil.equals(newUcet, oldUcet) && !isBindingProcessing()
				&& !WSValidationUtil.equals(newUcet, commitedUcet)) {// ucet se lisi od canonical
			// je to skladova cenikova polozka a je to ZKL + MD a jsme v POK
			if (pol.getCenik() != null && pol.getCenik().isSkladove() && zkl && md && getModul().isPok()
					&& "typPohybu.vydej".equals(pol.getDoklInt().getTypPohybuK())
					&& !pol.isZdrojProSkl()) {
				
				// All conditions must hold for a refusal: a stock price-list item, the tax-base
				// debit account, the Pok module, an issue document, and an item that is not a
				// stock source. Unlike PolFakE there is no question: the change is refused
				// outright and the user is told to change the linked stock item instead.
				final String msg = getMessage("dokladUcetZmenaZakaz", "Změna není povolena. Chcete-li změnit účet, změnte ho na %p.",
				new Object[] { getMessage("dokladUcetZmenaZakazPolSklad", "navázané skladové položky") });
				WSHlaseni.showWarning(msg);
				return false;
			}
			
		}
		// Any other change, including changes made during binding, is allowed.
		return true;
	}
	
	
	
	/**
	 * main.
	 * @param args main.
	 */
	public static void main(final String[] args) {
		createAndShowFormPreview(PolIntE.class);
	}

}// ~
