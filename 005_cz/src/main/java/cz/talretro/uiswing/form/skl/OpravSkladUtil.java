/*
 * Builds Swing actions that ask a yes/no question and then run one server-side stock operation
 * inside a progress dialog: either a recalculation of the stock or an update of issue requests.
 * Each handler obtains a SkladKartaBLImpl and passes it to a WSRunnableTask subclass. That task's
 * processRun sends a single PUT to a path built from an EvidenceType. The BL is closed in a
 * finally block. Outcomes are reported with WSHlaseni info or error dialogs, and
 * WSApplicationException failures are also logged.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.WSApplicationException;
import cz.talretro.api.EvidenceType;
import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.uiswing.actions.WSGUIAbstractAction;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.nast.UcetniObdobi;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpravSkladUtil {
	private static final Logger LOG = LoggerFactory
	.getLogger(OpravSkladUtil.class);
	
	/**
	 * The returned action takes the project and owner frame from the event's GUI and delegates
	 * with the captured card id. A null id means the whole stock of the current accounting period
	 * is recalculated, not a single card.
	 */
	public static Action createOpravSkladAction(final Integer skladKartaId) {		
		final Action opravSkladAction = new WSGUIAbstractAction() {
			@Override
			public void doActionPerformed(ActionEvent e) {
				UctoProject uctoProject = (UctoProject) getGui(e).getProject();
				Frame ownerFrame = getGui(e).getFrame();
				
				new OpravSkladUtil().opravSkladActionPerformed(uctoProject, ownerFrame, skladKartaId);
			}
		};
		
		return opravSkladAction;
	}
	
	/**
	 * Runs only on a YES answer. OpravSkladTask runs under a progress dialog that asks for
	 * confirmation before cancelling. After success, if a following accounting period exists, the
	 * info text is extended to ask the user to initialize and recalculate those periods too.
	 */
	public void opravSkladActionPerformed(UctoProject uctoProject, Frame ownerFrame, Integer skladKartaId) {
		
		String msg;
		// The confirmation text follows the same null test that OpravSkladTask uses to pick the
		// request path.
		if (skladKartaId == null) {
			msg = WSConfig.getMessageTitle("opravSkladOpravdu",
					"Opravdu chcete přepočítat sklad\n v aktuálním účetním období?");
		} else {
			msg = WSConfig.getMessageTitle("opravSkladOpravduKartu",
					"Opravdu chcete přepočítat vybranou skladovou kartu?");
		}
		
		int result = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
		
		if (result == JOptionPane.YES_OPTION) {
			UcetniObdobi ucetObd = uctoProject.getUcetniObdobi();
			
			// Created before the try so the finally block can close it whatever the task's
			// outcome.
			SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl)WSBLFactory.createBL(UctoFormConstants.SKL_KAR_ID, null, uctoProject);
			try {
				WSProgressProcess process = new WSProgressProcess(ownerFrame);
				process.setTask(new OpravSkladTask(skladKartaBL, ucetObd, skladKartaId));
				process.setConfirmOnCancelEnabled(true);
				process.setConfirmOnCancelMessage(WSConfig.getMessageTitle(
						"opravSkladUkoncitProcesDotaz",
						"Opravdu chcete ukončit probíhající přepočet skladu?"));
				
				// The success message, including the following-period note, is shown only when
				// this returns true.
				if (process.processAndCatchForeignExceptions()) {
					msg = WSConfig.getMessageTitle("opravSkladVporadku","Oprava skladu proběhla úspěšně.");
					
					UcetniObdobi nasledujiciUcetniObdobi = uctoProject.getNasledujiciUcetniObdobi();
					if (nasledujiciUcetniObdobi != null) {
						msg = msg + " " + WSConfig.getMessageTitle("opravSkladVporadkuNasledujici",
						"Proveďte inicializaci následujících účetních období a přepočtěte sklad i v těchto obdobích"); 
					
					}
					
					WSHlaseni.showInfo(msg);
				}
				
			} catch (WSApplicationException ex) {
				// The card id is logged so a failed single-card run can be told apart from a
				// whole-stock run; the user then sees the generic failure text together with the
				// exception.
				LOG.error("opravSkladActionPerformed(uctoProject, ownerFrame, skladKartaId={}) failed:", skladKartaId, ex);
				
				WSHlaseni.showError(WSConfig.getMessageTitle("opravSkladChyba",
						"Sklad se nepodařilo opravit."), ex);
			} finally {
				if (skladKartaBL != null) {
					skladKartaBL.close();
				}
			}
		}	
	}
	
	/**
	 * Holds the BL, the accounting period and the optional card id; the period is read only when
	 * the card id is null.
	 */
	private static class OpravSkladTask extends WSRunnableTask {
		private SkladKartaBLImpl skladKartaBL;
		private UcetniObdobi obdobi;
		private Integer skladKartaId;
	 	
		public OpravSkladTask(SkladKartaBLImpl skladKartaBL, UcetniObdobi obdobi, Integer skladKartaId) {
			this.skladKartaBL = skladKartaBL;
			this.obdobi = obdobi;
			this.skladKartaId = skladKartaId;
			
			setMessage(WSConfig.getMessageTitle("opravSkladProbiha", "Probíhá přepočet stavu skladů..."));
	}
	 	
	@Override
	public void processRun() throws WSBusinessException, IOException {
		String procedureName = "/prepocet.xml";
		
		String prepocetQuery;
	
		// With no card id and a period code P1, the query becomes the SKLAD path +
		// "/prepocet.xml?ucetniObdobi=code:P1&reload-project". With card id 42, it becomes the
		// SKLADOVA_KARTA path + "/42/prepocet.xml?reload-project".
		if (skladKartaId == null) {
			prepocetQuery = EvidenceType.SKLAD.getPath()+"/prepocet.xml?ucetniObdobi=code:"+obdobi.getKod()+"&";
		} else {
			prepocetQuery = EvidenceType.SKLADOVA_KARTA.getPath()+"/"+skladKartaId+"/prepocet.xml?";
		}	
		
		// Both branches end in "?" or "&", so the flag is always appended as a well-formed query
		// parameter.
		prepocetQuery += "reload-project";			
		
		skladKartaBL.callPutMethod(prepocetQuery);
	}
	}
	
	public static Action createRealizujPozadavkyAction() {		
		final Action opravSkladAction = new WSGUIAbstractAction() {
			@Override
			public void doActionPerformed(ActionEvent e) {
				UctoProject uctoProject = (UctoProject) getGui(e).getProject();
				Frame ownerFrame = getGui(e).getFrame();
				
				new OpravSkladUtil().realizujPozadavkyActionPerformed(uctoProject, ownerFrame);
			}
		};
		
		return opravSkladAction;
	}
	
	/**
	 * Same confirm-then-progress flow, but the BL is taken as the master BL of a WSBaseService.
	 * For that reason both the BL and the service are closed afterwards.
	 */
	public void realizujPozadavkyActionPerformed(UctoProject uctoProject, Frame ownerFrame) {		
		String msg = WSConfig.getMessageTitle("realizujPozadavkyOpravdu", "Opravdu chcete aktualizovat požadavky na výdej?");
		
		int result = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
		
		if (result == JOptionPane.YES_OPTION) {
			WSBaseService bs = new WSBaseService(UctoFormConstants.SKL_KAR_ID, null, uctoProject);
			SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl)bs.getMasterVoBL();
			try {
				WSProgressProcess process = new WSProgressProcess(ownerFrame);				
				process.setTask(new RealizujPozadavkyTask(skladKartaBL));				
				if (process.processAndCatchForeignExceptions()) {
					WSHlaseni.showInfo(WSConfig.getMessageTitle("realizujPozadavkyVporadku",
							"Aktualizace požadavků na výdej proběhla úspěšně."));
				}
			} catch (WSApplicationException ex) {
				LOG.error("realizujPozadavkyActionPerformed(uctoProject, ownerFrame) failed:", ex);				
				WSHlaseni.showError(WSConfig.getMessageTitle("realizujPozadavkyChyba",
						"Aktualizace požadavků na výdej se nepodařila."), ex);
			} finally {
				if (skladKartaBL != null) {
					skladKartaBL.close();
				}
				
				if(bs != null ){
					bs.close();
				}
				
				// Inside finally, so the DoklSklad table models are marked out of date even after
				// a failure.
				WSFormFactory.getTableModelsContainer().setOutOfDate(DoklSklad.class, true);
			}
		}
	}
	
	/**
	 * Public task with its own logger that sends one fixed PUT; its progress is set as determinate
	 * rather than indeterminate.
	 */
	public static class RealizujPozadavkyTask extends WSRunnableTask {
		
		private static final Logger LOG = LoggerFactory.getLogger(RealizujPozadavkyTask.class);
		
		private SkladKartaBLImpl skladKartaBL;			
		public RealizujPozadavkyTask(SkladKartaBLImpl skladKartaBL) {
			this.skladKartaBL = skladKartaBL;
			
			setMessage(WSConfig.getMessageTitle("realizacePozadavkuProbiha", "Probíhá aktualizace požadavků na výdej..."));
			setIndeterminate(false);
		}
		
		@Override
		public void processRun() throws WSBusinessException, IOException {			
			// The path is the SKLAD evidence path + "/aktualizace-pozadavku.xml?reload-project",
			// with no parameters from the caller.
			skladKartaBL.callPutMethod(EvidenceType.SKLAD.getPath()+"/aktualizace-pozadavku.xml?reload-project");
		}
	}
}
