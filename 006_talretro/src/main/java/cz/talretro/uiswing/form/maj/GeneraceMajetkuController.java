package cz.talretro.uiswing.form.maj;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.maj.impl.MajetekBLImpl;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Udalost;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller pro generaci majetku 
 */
public class GeneraceMajetkuController {
	/** logovaci trida */
	private static final Logger LOG = LoggerFactory.getLogger(GeneraceMajetkuController.class);	

	// reference na nadrazeny formular
	private WSFormPane ownerForm;
	
	public GeneraceMajetkuController(WSFormPane majetekEB) {
		this.ownerForm = majetekEB;
	}
	
	/**
	 * Vygeneruje majetek od zadaneho data
	 * @param odData
	 * @param predDatum
	 * @param generovaniVsech
	 * @param udalost nastavena pokud je to vyvolano na zaklade udalosti
	 * @throws WSBusinessException
	 */
	public void generujMajetek(Majetek majetek, Calendar odData, boolean predDatum, boolean generovaniVsech,
			boolean mazaniUdalosti, Udalost udalost) throws WSBusinessException {
		 
		// A new service is created for each call and closed in finally, even when generation
		// throws.
		WSBaseService service = new WSBaseService(UctoFormConstants.MAJ_MAJETEK_ID, null, ownerForm.getGui().getProject());
		try {
			MajetekBLImpl majetekBL = (MajetekBLImpl)service.getMasterVoBL();
		
			// Works on a fresh copy loaded by id; the caller's Majetek instance is not updated by
			// this method.
			majetek = majetekBL.findByPk(majetek.getId());
			
			majetekBL.generujMajetek(majetek, odData, predDatum, generovaniVsech, mazaniUdalosti, udalost);
			// The generated result is persisted only through this update; it is not reached if
			// generation throws.
			majetekBL.update(majetek);

		} catch (WSDaoException ex) {
			// Only DAO exceptions are wrapped, keeping the message and cause; runtime exceptions
			// pass through unchanged.
			throw new WSBusinessException(ex.getLocalizedMessage(), ex);
		} finally {
			service.close();
		}
		
	}

}
