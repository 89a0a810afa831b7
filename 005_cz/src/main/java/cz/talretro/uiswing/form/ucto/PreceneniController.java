package cz.talretro.uiswing.form.ucto;

import cz.talretro.config.WSConfig;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.parovani.PreceneniHelper;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.ucto.impl.MenaBLImpl;
import cz.talretro.service.ucto.impl.UzavreniObdobiHelper;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Kontroler pro provedení přepočtení položek faktur/dokladů v cizí měně při
 * uzavíráni účetního období
 */
class PreceneniController {

	/**
	 * formulář, v němž probíhá uzavírání období (UzavreniObdobiWizardM) 
	 */
	private WSFormPane form;
	
	/**
	 * helper pro pomoc s uzavíráním období
	 */
	private UzavreniObdobiHelper uzaverHlp;
	
	/**
	 * pomocník pro přecenění dokladů z uzavíraného období
	 */
	private PreceneniHelper preceneniHelper;


	/**
	 * neuhrazené doklady k přecenění
	 */
	private List<DoklFak> neuhrDokladyFaktur;
	
	/**
	 * nalezené/zadané kurzy pro přecenění, klíč je kód měny a jako hodnota je použitý kurz 
	 */
	private Map<String, Double> kurzyPreceneni;

	/**
	 * The helper is fetched once here and reused for every step of the preparation.
	 */
	public PreceneniController(WSFormPane form, UzavreniObdobiHelper uzaverHlp){
		this.form = form;
		this.uzaverHlp = uzaverHlp;
		this.preceneniHelper = uzaverHlp.getPreceneniHelper();
	}
	
	
	/**
	 * Null until preparePreceneni has run.
	 */
	public List<DoklFak> getNeuhrDokladyFaktur() {
		return neuhrDokladyFaktur;
	}

	/**
	 * Null until preparePreceneni has run. After a true result, no value in it is null.
	 */
	public Map<String, Double> getKurzyPreceneni() {
		return kurzyPreceneni;
	}



	/**
	 * Připraví kolekce neuhrazených dokladů faktur, měn a kurzů k přepočtení.
	 * 
	 * @return true - pokud se povedlo připravit všechna data, false - pokud se data připravit nepodařilo nebo bylo přerušeno   
	 */
	public boolean preparePreceneni(){
		try {
			neuhrDokladyFaktur = preceneniHelper.findAllNeuhrazeneDoklFakVCiziMene();
			
			Map<String, Mena> menyMap = preceneniHelper.getAllMeny(neuhrDokladyFaktur);
			
			kurzyPreceneni = preceneniHelper.findKurzyPreceneni(menyMap.values());
			
			List<String> menyBezKurzu = preceneniHelper.getMenyBezKurzu(kurzyPreceneni);
			// The dialog appears only when some currency still has no rate.
			if (menyBezKurzu.size() > 0){
				if (!fillMissingKurzyPreceneni(kurzyPreceneni, menyMap, menyBezKurzu, preceneniHelper.getDatumPreceneni())){
					String msg = WSConfig.getMessageTitle("uzaverkaWizardPreruseno", "Uzavírání účetního období bylo přerušeno.");
					WSHlaseni.showError(msg);
					return false;
				}
			}			
			
			//po kontrole bychom v kurzyPreceneni nemeli mit žádné hodnoty null
			for (Double kurz : kurzyPreceneni.values()){
				if (kurz == null){
					String msg = WSConfig.getMessageTitle("uzaverkaWizardChybiPotrebneKurzy", "Nebyly zadány všechny potřebné kurzy platné k poslednímu dni účetního období,\nkteré jsou nutné pro přecenění neuhrazených pohledávek/závazků.");
					WSHlaseni.showError(msg);					
					return false;					
				}
			}
			
		} catch (WSBusinessException ex) {
			String msg = WSConfig.getMessageTitle("uzaverkaWizardNepodariloZiskatDataPreceneni", "Nepodařilo se získat všechny potřebná data pro přecenění pohledávek/závazků.");
			WSHlaseni.showError(msg, ex);
			return false;
		}
		return true;
	}	
	
	/**
	 * Asks for the missing rates in a modal dialog and saves each entered rate at once. Every code
	 * in menyBezKurzu must be a key of menyMap. Returns false on cancel, on any empty field, or on
	 * a save failure. Rates entered before that point stay saved.
	 */
	private boolean fillMissingKurzyPreceneni(Map<String, Double> kurzyPreceneni, Map<String, Mena> menyMap, List<String> menyBezKurzu, Calendar datPreceneni){
		
		KurzBLImpl kurzBL = (KurzBLImpl)uzaverHlp.getUcetniOBdobiBL().getVoBL(20006);
		MenaBLImpl menaBL = (MenaBLImpl)uzaverHlp.getUcetniOBdobiBL().getVoBL(20005);


		List<WSDoubleField> kurzyDoubleFields = new ArrayList<WSDoubleField>();

		WSFormPane okenecko = new WSFormPane(form.getGui(), form);
		
		// One column, with as many rows as there are currencies plus the button row.
		okenecko.setLayout(new GridLayout(0, 1));
		
		for (String elem : menyBezKurzu){
			JPanel panel = new JPanel();
			panel.add(new WSLabel(menyMap.get(elem).toString()));
			WSDoubleField doubleField = new WSDoubleField();
			panel.add(doubleField);
			kurzyDoubleFields.add(doubleField);
			okenecko.add(panel);
		}
		
		JPanel managePanel = new JPanel();
		WSButton acceptBT = new WSButton(okenecko.createAcceptAction());
		WSButton cancelBT = new WSButton(okenecko.createCancelAction());
		WSUISwingUtil.addButtonsToManagePanel(managePanel, new Component[]{acceptBT, cancelBT});
		
		okenecko.add(managePanel);

		
		String msg = form.getDialogText("zadejteKurzyKMenam");
		okenecko.setTitle(msg);
		okenecko.setModal(true);
		okenecko.setWindowType(0);
		okenecko.showForm();
		if (!okenecko.isAccepted()){
			return false;
		}
		
		boolean result = true;
		//vytáhnout nové vložené kurzy z okénka
		for (int i = 0; i < kurzyDoubleFields.size(); i++){
			// The fields were added in the order of menyBezKurzu, so index i pairs a field with
			// its currency code.
			Double kurzDouble = (Double) kurzyDoubleFields.get(i).getValue();
			if (kurzDouble != null){
				String kodMeny = menyBezKurzu.get(i);
				//zadaný kurz doplníme do společné kolekce a hned jej uložíme
				kurzyPreceneni.put(kodMeny, kurzDouble);
				
				// Stops at the first save failure. The remaining fields are not read.
				if (!createAndPersistNovyKurz(kodMeny, kurzDouble)){
					return false;
				}						
				
			}else{
				// An empty field does not stop the loop, so the other entered rates are still
				// stored and saved.
				result = false;
			}
		}
		return result;
	}

	
	private boolean createAndPersistNovyKurz(String kodMeny, double kurzValue){
		boolean result = false;
		Kurz kurz = createNovyKurz(kodMeny, kurzValue);
		
		if (kurz != null){
			//a ulozim
			try {
				KurzBLImpl kurzBL = (KurzBLImpl)uzaverHlp.getUcetniOBdobiBL().getVoBL(20006);
				
				kurzBL.create(kurz);

				result = true;
			} catch (WSBusinessException ex) {
				WSHlaseni.showError(WSConfig.getMessageTitle("uzaverkaWizardNovyKurzNeulozen", "Nepodařilo se uložit nový kurz."), ex);
			}			
		}
		return result;
	}
	
	/**
	 * Vytvoří instanci kurzu - ten ještě není uložen v účt. db
	 * 
	 * @param kodMeny kód měny, ke které se kurz vztahuje
	 * @param kurzValue hodnota kurzu - číslo
	 * @return instance kurzu - vraci null, pokud se nepodarilo najit menu k zadanemu kodu
	 */
	private Kurz createNovyKurz(String kodMeny, double kurzValue){
		Kurz result = null;
		KurzBLImpl kurzBL = (KurzBLImpl)uzaverHlp.getUcetniOBdobiBL().getVoBL(20006);
		Mena mena = null;
		try{					
			MenaBLImpl menaBL = (MenaBLImpl)uzaverHlp.getUcetniOBdobiBL().getVoBL(20005);
			// A lookup exception is treated the same as a currency that was not found.
			mena = (Mena)menaBL.findByCode(kodMeny);
		}catch (WSBusinessException ex){
			
		}
		if (mena == null){
			WSHlaseni.showError(WSConfig.getMessageTitle("uzaverkaWizardMenaNenalezena", "Měna nebyla v databázi nalezena."));
			return result; //bez měny nelze kurz vytvořit
		}
		// The new rate is dated to the revaluation date of the helper.
		result = kurzBL.newVoInstance(mena, kurzValue, preceneniHelper.getDatumPreceneni());
		return result;
	}
	
}
