/*
 * Lets the user switch recording of the change history (zurnal) on or off. doActionPerformed uses
 * the project given to the constructor, or else the project of the GUI panel the event came from.
 * It opens a service for the journal form and hands its ZurnalBLImpl to nastavZurnal, which reads
 * the current state, asks a yes/no question worded for that state and, on Yes, stores the opposite
 * value. When a write fails with an SQL message containing LOCK TABLE, extra instructions are
 * added before the error dialog. localizeLabelState reuses the same messages to show the current
 * state in a label.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.w.impl.ZurnalBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.nast.NastaveniE;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Akce pro nastaveni historie zmen (zurnal).
 */
public class NastavZurnalAction extends WSGUIAbstractAction {
	
	private static final Logger LOG = LoggerFactory.getLogger(NastavZurnalAction.class);
	private WSProject project;
	
	public NastavZurnalAction() {
		init();
	}
	public NastavZurnalAction(WSProject project) {
		this.project = project;
		init();
	}
	private void init() {
		
	}

	@Override
	public void doActionPerformed(ActionEvent e) {
		// A project passed to the constructor takes precedence; the project is looked up from the
		// event's GUI panel only when none was passed.
		WSProject tmpProject = project;
		if(tmpProject == null) {
			WSGUIPanel gui = getGui(e);
			tmpProject = gui.getProject();
		}
		nastavZurnal(tmpProject);
	}
	
	/**
	 * Metoda pro nastaveni logovani akci.
	 * 
	 * @param project
	 */
	public void nastavZurnal(WSProject project) {
		// The BL is used only inside the try, because the service that owns it is closed in
		// finally even when nastavZurnal throws.
		WSBaseService service = new WSBaseService(UctoFormConstants.ZURNAL_ID, null, project);
		try {
			ZurnalBLImpl zurnalBL = (ZurnalBLImpl) service.getMasterVoBL();
        	nastavZurnal(zurnalBL);
		} finally {
			service.close();
		}
	}
	/**
	 * Metoda pro nastaveni logovani akci.
	 * 
	 * @param zurnalBL
	 */
	public void nastavZurnal(ZurnalBLImpl zurnalBL) {
		boolean bActiveZurnal;
		try {
			// If the current state cannot be read, the error is shown and nothing is asked or
			// changed.
			bActiveZurnal = zurnalBL.findZurnalEnabled();
		} catch (WSDaoLocalizedException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage(), ex);
			return;
		}
    	String msg;
    	if(bActiveZurnal) {
    		msg = zurnalBL.getMessage("zurnalZapnuty","Sledování historie změn je zapnuto.");
    		msg += " " + zurnalBL.getMessage("zurnalChceteVypnout","Chcete ho vypnout?");
    	} else {
    		msg = zurnalBL.getMessage("zurnalVypnuty","Sledování historie změn je vypnuto.");
    		msg += " " + zurnalBL.getMessage("zurnalChceteZapnout","Chcete ho zapnout?");
    	}
		int result = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
    	if(result == JOptionPane.YES_OPTION) {
    		// Yes always flips the state read above: for example, enabled true leads to storing
    		// false. Any other answer leaves the state untouched.
    		boolean enable = !bActiveZurnal;
    		this.setZurnalEnabled(enable, zurnalBL);
    	}
	}
	private void setZurnalEnabled(boolean enable, ZurnalBLImpl zurnalBL) {
		try {
			zurnalBL.persistZurnalEnabled(enable);
		} catch (WSDaoLocalizedException ex) {
			String errorMessage;
			errorMessage = ex.getLocalizedMessage();
			String sqlMessage = ex.getSQLException()!=null?ex.getSQLException().getMessage():null;
			// A lock failure gets hints: other users must quit the application, the user must also
			// close open lists when a registered form other than NastaveniE is open, and then
			// retry. Any other failure shows only the localized message.
			if(sqlMessage!=null && sqlMessage.contains("LOCK TABLE")){
				boolean bConflictForms = false;
				Collection<WSFormPane> allFrms = WSFormFactory.getAllRegisteredForms();
				// One form that is not a NastaveniE is enough to add the close-the-lists hint. If
				// only NastaveniE forms are open, two hint lines are added instead of three.
				for(WSFormPane formPane: allFrms){
					if(!(formPane instanceof NastaveniE)){
						bConflictForms = true;
						break;
					}
				}
				
				errorMessage += "\n" + zurnalBL.getMessage("zurnalChybaZkusteKillnoutOstatniUzivatele", "Je nutné, aby ostatní uživatelé ukončili aplikaci.");
				if(bConflictForms){
					errorMessage += "\n" + zurnalBL.getMessage("zurnalChybaZkusteZavritFormulare", "Dále je nutné, abyste uzavřeli všechny otevřené seznamy.");
				}
				errorMessage += "\n" + zurnalBL.getMessage("zurnalChybaOpakujteAkci", "Poté akci znovu opakujte.");
			}
			WSHlaseni.showError(errorMessage, ex);
		}
	}
	
	
	public void localizeLabelState(WSLabel label, ZurnalBLImpl zurnalBL) {
		String msg;
		try {
			boolean bActiveZurnal = zurnalBL.findZurnalEnabled();
			if(bActiveZurnal) {
				msg = zurnalBL.getMessage("zurnalZapnuty","Sledování historie změn je zapnuto.");
			} else {
				msg = zurnalBL.getMessage("zurnalVypnuty","Sledování historie změn je vypnuto.");
			}
		} catch (WSDaoLocalizedException ex) {
			// On a read failure the label shows the error text instead of a state.
			msg = ex.getLocalizedMessage();
		}
		label.setText(msg);
	}
}
