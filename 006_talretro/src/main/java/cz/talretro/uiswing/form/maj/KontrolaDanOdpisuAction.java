/*
 * Checks the stored tax depreciation of assets against a fresh recomputation and reports any
 * differences. The action runs KontrolaTask in a progress dialog. The task calls
 * KontrolaDanOdpisu, which regenerates each asset returned by getNevyrazenyMajetek for the period
 * through one service. It then reloads the stored asset through a second service and compares the
 * two. Each asset with differences adds one line to a shared StringBuilder. An empty result
 * produces an all-clear message; otherwise the lines are shown between an introduction and
 * instructions for correcting the depreciation.
 */
package cz.talretro.uiswing.form.maj;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.maj.impl.MajetekBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.actions.WSGUIAbstractAction;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.maj.DanOdpis;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.nast.UcetniObdobi;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Kontrola danových odpisů
 */
@SuppressWarnings("serial")
public class KontrolaDanOdpisuAction extends WSGUIAbstractAction {

    private static final Logger LOG = LoggerFactory.getLogger(KontrolaDanOdpisuAction.class);

    @Override
    public void doActionPerformed(final ActionEvent e) {
        // A missing panel, project or accounting period ends the action silently, with no dialog.
        final WSGUIPanel gui = getGui(e);
        if (gui == null) return;
        UctoProject proj = (UctoProject) gui.getProject();
        if (proj == null) return;

        final UcetniObdobi obdobi = proj.getUcetniObdobi();
        if (obdobi == null) return;
        try {
            WSProgressProcess process = new WSProgressProcess(gui.getFrame());
        	final KontrolaDanOdpisu kontrola = new KontrolaDanOdpisu(obdobi, proj);
        	KontrolaTask task = new KontrolaTask(kontrola);
            process.setTask(task);
            // Cancelling the running check first asks the user to confirm, using the message set
            // on the next line.
            process.setConfirmOnCancelEnabled(true);
            process.setConfirmOnCancelMessage(WSConfig.getMessageTitle("konrolaDanOdpisuUkoncitProcesDotaz","Opravdu chcete ukončit probíhající kontrolu daňových odpisů?"));
        	// The result is read only when the process reports success; otherwise no summary is
        	// shown.
        	if (process.processAndCatchForeignExceptions()) {
        		final String res = task.getResult();
        		// An empty string means no asset produced a difference line.
        		if (!res.isEmpty()) {
        			String uvod = WSConfig.getMessageTitle("majKontrolaUvod",
        					"Při kontrole daňových odpisů byly nalezeny rozdíly mezi odpisy uloženými a nově vypočtenými.\n" +
        			        "Doporučujeme jejich kontrolu a případnou opravu pomocí uživatelské změny odpisu (návod na výpočet správné výše odpisu viz níže).\n" +
        			        "Rozdíly byla nalezeny u následujících majetků:");
        			// Closing advice: the corrected tax depreciation is the sum of correct amounts
        			// including the month of change, minus the sum of wrong amounts excluding that
        			// month. The cumulative total then reaches the correct value, so later
        			// calculations start from the right residual value.
        			String konec = WSConfig.getMessageTitle("majKontrolaKonec",
        					"Doporučený postup pro výpočet částek, které je třeba nastavit do pole Daňový odpis: \n\n"+
        			        " Daňový odpis = \n" +
        			        "+ <součet správných odpisů včetně měsíce, kdy odpisy měníme>\n\n" +
        			        "- <součet chybných odpisů bez měsíce, kdy odpisy měníme>\n" +
        			        "\n(cílem je, abychom se u součtu daňových odpisů dostali na správnou částku, díky tomu se pak bude vycházet při dalším výpočtu ze správné zůstatkové ceny)\n" +
        			        "Do pole Zůstatek doplnit správnou výši zůstatku.\n");
        			WSHlaseni.showInfo(uvod + "\n\n" + res + "\n\n" + konec);
        		}
        		else {
        			WSHlaseni.showInfo(WSConfig.getMessageTitle("majKontrolaOk",
        					"V daňových odpisech majetku, který je aktivní v účetním období %p nebyly nalezeny žádné nesrovnalosti.",obdobi.getKod()));
        		}
        	}
        }
        catch (WSApplicationException ex) {
            // Failures are logged with their stack trace and also shown to the user in an error
            // dialog.
            LOG.error(ex.getMessage(),ex);
            WSHlaseni.showError(WSConfig.getMessageTitle("kontrolaDanOpisuChyba","Kontrola daňových odpisů se nezdařila."), ex);
        }
    }

    /**
     * Runs the check as a progress-process task; result stays null until processRun has completed.
     */
    private static class KontrolaTask extends WSRunnableTask {

        private String result;
        private KontrolaDanOdpisu kontrola;

        public KontrolaTask(KontrolaDanOdpisu kontrola) {
        	this.kontrola = kontrola;
            setMessage(WSConfig.getMessageTitle("kontrolaDanOdpisuProbiha","Probíhá kontrola daňových odpisů ..."));
        }

        public void processRun() throws WSBusinessException {
            result = kontrola.kontrolaDanOdpisu();
        }

        public String getResult() {
            return result;
        }
    }

    /**
     * Holds the period and project for one check run; kontrolaDanOdpisu builds the text report.
     */
    class KontrolaDanOdpisu {
    	
    	private UcetniObdobi kontrolovaneObdobi;

    	private UctoProject project;

    	public KontrolaDanOdpisu(UcetniObdobi kontrolovaneObdobi, UctoProject project) {
    		this.kontrolovaneObdobi = kontrolovaneObdobi;
    		this.project = project;
    	}
    	
        public String kontrolaDanOdpisu() throws WSBusinessException {
        	StringBuilder res = new StringBuilder();
        	// Two separate services are opened. The asset being regenerated lives in the first,
        	// while the stored version is read through the second.
        	WSBaseService baseService = new WSBaseService(UctoFormConstants.MAJ_MAJETEK_IGN_ZAMC_OBD_ID, null, project);
        	WSBaseService baseServiceNewSess = null;
        	try {
        		baseServiceNewSess = new WSBaseService(UctoFormConstants.MAJ_MAJETEK_IGN_ZAMC_OBD_ID,null,project);
            	MajetekBLImpl majBL = (MajetekBLImpl) baseService.getMasterVoBL();
            	MajetekBLImpl majBLNewSession = (MajetekBLImpl) baseServiceNewSess.getMasterVoBL();
        		// Every asset in this list is regenerated and compared in turn; an empty list
        		// returns an empty report.
        		List<Majetek> majetekList = majBL.getNevyrazenyMajetek(kontrolovaneObdobi);
        		for (Majetek m : majetekList) {
        			// Recomputes the depreciation of m through majBL; m is then treated as the
        			// correct ("novy") version.
        			majBL.generujMajetek(m, null, false, true, false, null);
        			// Loads the same asset by id through the second service, so it is not the
        			// instance just regenerated in majBL.
        			Majetek orig = majBLNewSession.findByPk(m.getId());
        			compareMajetek(m, orig, res, majBL);
        			// Both instances are evicted after comparison, so objects are not kept across
        			// loop iterations.
        			majBL.evict(m);
        			majBLNewSession.evict(orig);
        		}
        	}
        	finally {
        		// Both services are closed even on failure; the second may be null if its
        		// construction threw.
        		baseService.close();
        		if (baseServiceNewSess != null)
        			baseServiceNewSess.close();
        	}
        	
            return res.toString();
        }
        
        /**
         * Compares in stages. If the record counts differ, only that message is added. Otherwise
         * the last records' amount and residual are compared. The total sum is compared only when
         * nothing else has differed, e.g. counts 5/5 with matching last records but totals 10000
         * vs 9800 adds one sum message.
         */
        private void compareMajetek(Majetek novy, Majetek orig, StringBuilder res, MajetekBLImpl bl) {
        	String chyby = "";
        	if (novy.getDanoveOdpisy().size() != orig.getDanoveOdpisy().size()) {
				chyby += bl.getMessage("majKontrolaRuznaDelkaOdpisu",
						"Nesouhlasí délka odepisování (správně %p / aktuálně %p).", novy.getDanoveOdpisy()
								.size(), orig.getDanoveOdpisy().size());
        	}
        	else {
        		DanOdpis lastNovy = getLastOdpis(novy.getDanoveOdpisy());
        		DanOdpis lastOrig = getLastOdpis(orig.getDanoveOdpisy());
        		
        		if ((lastNovy == null) && (lastOrig != null)) {
					chyby += bl.getMessage("majKontrolaNeniNovyOdpis",
							"U majetku existují odpisy, ale správně by neměly.");
        		}
        		else if ((lastNovy != null) && (lastOrig == null)) {
					chyby += bl.getMessage("majKontrolaNeniStaryOdpis",
							"U majetku neexistují odpisy, ale správně by měly.");
        		}
        		
        		if ((lastNovy != null) && (lastOrig != null)) {
                	if (!WSMath.eq(lastNovy.getSumZkl(), lastOrig.getSumZkl())) {
						chyby += bl.getMessage("majKontrolaRuznaCastkaPoslOdpisu",
								"Nesouhlasí částka posledního odpisu (správně %p / aktuálně %p).",
								WSFormatUtil.formatCurrency(lastNovy.getSumZkl(), true),
								WSFormatUtil.formatCurrency(lastOrig.getSumZkl(), true));
                	}
                	if (!WSMath.eq(lastNovy.getZustPoOdp(), lastOrig.getZustPoOdp())) {
						chyby += bl.getMessage("majKontrolaRuznyZustPoslOdpisu",
								"Nesouhlasí zůstatek posledního odpisu (správně %p / aktuálně %p).",
								WSFormatUtil.formatCurrency(lastNovy.getZustPoOdp(), true),
								WSFormatUtil.formatCurrency(lastOrig.getZustPoOdp(), true));
                	}
                	// The total-sum check runs only when the last-record checks found nothing.
                	if (chyby.isEmpty()) {
                    	BigDecimal sumNovy = sumOdpisy(novy.getDanoveOdpisy());
                    	BigDecimal sumOrig = sumOdpisy(orig.getDanoveOdpisy());
                    	if (!WSMath.eq(sumNovy, sumOrig)) {
							chyby += bl.getMessage("majKontrolaRuznySoucetOdpisu",
									"Nesouhlasí součet odpisů (správně %p / aktuálně %p).",
									WSFormatUtil.formatCurrency(sumNovy.doubleValue(), true),
									WSFormatUtil.formatCurrency(sumOrig.doubleValue()));
                    	}
                	}
        		}
        	}
        	// Each asset with differences becomes one line: its code, a colon, then all its
        	// messages.
        	if (!chyby.isEmpty()) {
            	chyby = novy.getKod() + ": " + chyby + "\n";
            	res.append(chyby);        		
        	}
        }
        
        /**
         * Returns the element at the last position of the set's toArray order, or null for an
         * empty set.
         */
        private DanOdpis getLastOdpis(Set<DanOdpis> odpisy) {
        	return odpisy.size() == 0 ? null : (DanOdpis) Arrays.asList(odpisy.toArray()).get(odpisy.size()-1);
        }
        
        /**
         * Adds up getSumZkl of all records through WSMath.bd; an empty set gives zero.
         */
        private BigDecimal sumOdpisy(Set<DanOdpis> odpisy) {
        	BigDecimal sum = BigDecimal.ZERO;
        	for (DanOdpis o : odpisy) {
        		sum = sum.add(WSMath.bd(o.getSumZkl()));
        	}
        	return sum;
        }
    }
}
