/*
 * Sends one document to the EET service and turns the outcome into OdeslaniEETResult objects,
 * taking a different path depending on whether the application runs as a server. In server mode
 * odeslatDokladEetForServerUsage runs a few preliminary checks. It then calls sendEet, which takes
 * a send lock, records the exchange in an EetKom record, finalizes the document's EET fields,
 * calls the EET client through sendEetInternal and stores the returned POK. Outside server mode
 * the work goes to DokladBLImpl.odeslatDokladyEet, and its per-document XML responses are parsed
 * into results. The DokladBLImpl given to the constructor is shared by every step, and
 * collectErrors formats a failed result into one message.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.api.ImportResult;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.api.ImportStats;
import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.XmlResponseHelper;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.ucto.impl.StrediskoBLImpl;
import cz.talretro.service.vyk.eet.Conversation;
import cz.talretro.service.vyk.eet.EETClient;
import cz.talretro.service.vyk.eet.EetCastky;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.service.vyk.eet.ws.generated.OdpovedChybaType;
import cz.talretro.service.vyk.eet.ws.generated.OdpovedType;
import cz.talretro.service.vyk.eet.ws.generated.OdpovedVarovaniType;
import cz.talretro.service.vyk.eet.ws.generated.TrzbaType;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.service.w.impl.OsCertBLImpl;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSXmlUtil;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.EetKom;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Stredisko;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocna trida pro odeslani dokladu do EET.
 */
public class OdeslaniEETHelper {
	private static final Logger LOG = LoggerFactory.getLogger(OdeslaniEETHelper.class);

	/**
	 * Business object used for all document reads, updates, messages, locks and sub-BL lookups
	 * made by this helper.
	 */
	private final DokladBLImpl dokladBL;
	
	/**
	 * Error code in an EET response that sendEetInternal treats as a temporary technical failure,
	 * reported with its own try-again message.
	 */
	private static final int EET_CHYBA_DOCASNA = -1;

	public OdeslaniEETHelper(DokladBLImpl dokladBL) {
		this.dokladBL = dokladBL;
	}
	
	/**
	 * Je Talretro spusten jako server?
	 */
	public static boolean isServer(){
		// Server mode means a ServerConfiguration main component is registered in FlexiContainer;
		// every public send path branches on this.
		return FlexiContainer.existsMainComponent(ServerConfiguration.class);
	}
	
	/**
	 * Mutable static switch read only by odeslatDokladEetForApiUsage: when true, server-mode sends
	 * run on a fresh WSBaseService and a re-read document instead of the caller's BL.
	 */
	public static boolean sendEetInNewSession = true;
	
	/**
	 * Odeslani dokladu do EET pri pouziti pres API.
	 */
	public void odeslatDokladEetForApiUsage(Doklad d) throws WSBusinessException {
		if(isServer()){
			if(sendEetInNewSession) {
				// A new WSBaseService for the same form and project supplies its own master BL, so
				// the send and its updates run in that session; the document is reloaded there by
				// id.
				WSBaseService bs = new WSBaseService(dokladBL.getFormInfo().getId(), null, dokladBL.getProject());
				DokladBLImpl dBLnewSession = null;
				try {
					dBLnewSession = (DokladBLImpl) bs.getMasterVoBL();
					Doklad dNewSession = (Doklad) dBLnewSession.findByPk(d.getId());
					OdeslaniEETHelper helper = new OdeslaniEETHelper(dBLnewSession);
					OdeslaniEETResult res = helper.odeslatDokladEetForServerUsage(dNewSession);
					if (!res.success) {
						throw new WSBusinessException(helper.collectErrors(Collections.singletonList(res)));
					}
				} finally{
					if(dBLnewSession != null){
						dBLnewSession.close();
					}
					if(bs != null){
						bs.close();
					}
				}
			} else {
				// Without a new session the caller's BL and document are used directly; a failed
				// result becomes an exception carrying the text built by collectErrors.
				OdeslaniEETResult res = odeslatDokladEetForServerUsage(d);
				if (!res.success) {
					throw new WSBusinessException(collectErrors(Collections.singletonList(res)));
				}
			}
		}
		else {
			// Client mode sends through the bulk method with a one-element list; its return value
			// is not used here, so a problem shows up only if that method throws.
			List<Doklad> doklady = new ArrayList<>();
			doklady.add(d);
			dokladBL.odeslatDokladyEet(doklady);
		}
	}
	
	/**
	 * Odeslani dokladu do EET pri tisku.
	 */
	public List<OdeslaniEETResult> odeslatDokladEetForPrintUsage(Doklad d) throws WSBusinessException {
		List<OdeslaniEETResult> results = new ArrayList<>();
		
		// Server mode gives exactly one result; client mode first asks about an expired
		// certificate and then yields one result per entry of the returned map.
		if(isServer()){
			results.add(odeslatDokladEetForServerUsage(d));
		} else {
			WSEetable dEet = (WSEetable) d;
			askForContinueIfCertificateExpired(dEet);
			Map<Doklad, String> res = dokladBL.odeslatDokladyEet(Collections.singletonList(d));
			results.addAll(sestavEetVysledek(res));
		}
		
		return results;
	}
	
	/**
	 * Compares the current time with the valid-until date of the certificate for the document's
	 * evidence unit and, if it has passed, shows a Swing yes/no dialog; any answer other than YES
	 * aborts with a cancellation message. Every exception, including that cancellation and a
	 * failed certificate lookup, is rethrown as WSBusinessException with the same message.
	 */
	private void askForContinueIfCertificateExpired(WSEetable dEet) throws WSBusinessException {
		try {
			CertificateHelper certHelper = vyberCertifikatEet(dEet.getEetEvidJednotka());
			if(Calendar.getInstance().after(certHelper.getCertInfo().getPlatiDo())){
				String question = dokladBL.getMessage("certifikatEetExpirovalAskContinue", "Vybranému certifikátu vypršela platnost. Chcete pokračovat?");
				int resultQuestion = WSHlaseni.showConfirm(question, JOptionPane.YES_NO_OPTION);
				if (resultQuestion != JOptionPane.YES_OPTION) {
					String printCancelled = dokladBL.getMessage("actionCancelledByUser", "Akce přerušena uživatelem.");
					throw new WSBusinessException(printCancelled);
				}
			}
		} catch (Exception e) {
			throw new WSBusinessException(e.getMessage(), e);
		}
	}
	
	/**
	 * Builds one result per map entry: a response string that is not XML, fails to parse, or
	 * parses with isSuccess false marks that entry as failed; importStats is always null on these
	 * results.
	 */
	private List<OdeslaniEETResult> sestavEetVysledek(Map<Doklad, String> map) {
		List<OdeslaniEETResult> results = new ArrayList<>();
		List<ImportResult> importResults = null;
		
		for (Map.Entry<Doklad, String> entry : map.entrySet()) {
			boolean failed = false;
			String s = entry.getValue();
			if(!WSXmlUtil.isXml(s)){
				failed = true;
			} else {
				try {
					InputStream is = new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
					XmlResponseHelper h = XmlResponseHelper.processXml(is);
					importResults = h.getResults();
					if (!h.isSuccess()) {
						failed = true;
					}
				} catch (Exception e) {
					failed = true;
				}
			}			
			
			OdeslaniEETResult result = new OdeslaniEETResult();
			result.success = !failed;
			result.results = importResults;
			result.importStats = null;
			results.add(result);
 		}

		return results;
	}

	/**
	 * Odeslani dokladu do EET pri behu jako server.
	 */
	public OdeslaniEETResult odeslatDokladEetForServerUsage(WSIdable dokladIdable) {
		// The checks run in order and the first match wins: EET not supported is an error; an
		// already successfully sent document counts as success with a warning and nothing sent; a
		// sale outside the EET 2.0 era is an error; only otherwise is sendEet tried.
		Doklad d = (Doklad) dokladIdable;
		
		ImportResult result = new ImportResult();
		result.setKod(d.getKod());
		
		boolean success;
		
		if(!dokladBL.isEetSupported()){
			success = false;
			String msg = dokladBL.getMessage("eetDeactivated","EET není podporováno.");
			result.getErrors().add(new ImportResultMessage(null, null, msg));
		} else if(d.isDokladUspesneOdeslanEet() ){
			success = true;
			String msg = dokladBL.getMessage("eetOdeslanWarning", "Opakovaný pokus o odeslání již odeslané tržby. Tržba nebyla odeslána.");
			result.getWarnings().add(new ImportResultMessage(null, null, msg));			
		} else if(!EetHelper.isEraEet20(d)){
			success = false;
			String msg = dokladBL.getMessage("eetTrzbaZEet10", "Tržbu z doby EET 1.0 (do 31. 12. 2022) už nelze odeslat.");
			result.getErrors().add(new ImportResultMessage(null, null, msg));			
		} else {
			boolean attempt = sendEet(d, result);
			// Success needs both a real attempt and no recorded error; e.g. a failed lock release
			// after a good send adds an error, so this is false even though attempt is true.
			success = attempt && result.getErrors().isEmpty();
		}

		List<ImportResult> results = new ArrayList<>();
		results.add(result);
		OdeslaniEETResult res = new OdeslaniEETResult();
		res.success = success;
		res.results = results;
		// The result always holds exactly one ImportResult, keyed by the document code, plus an
		// empty ImportStats.
		res.importStats = new ImportStats();
		
		return res;
	}

	/**
	 * Returns whether the EET call was reached (attempt); problems are collected as errors in
	 * result rather than thrown. The EetKom BL is created here and closed in the outermost
	 * finally.
	 */
	private boolean sendEet(Doklad d, ImportResult result) {
		WSEetable dEet = (WSEetable) d;
		boolean attempt = false;
		boolean locked = false;
		EetKomBLImpl eetKomBL = (EetKomBLImpl) WSBLFactory.createBL(54005, null, dokladBL.getProject());
		try {
			NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) dokladBL.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
			Nastaveni nastaveni = nastaveniBL.readNastaveniFirmy(d.getDatVyst());
			// Company settings valid at the issue date are read and validated first; a validation
			// failure jumps to the outer catch with attempt still false.
			nastaveniBL.validaceEetPredOdeslanim(nastaveni);
			
			String eetMod = nastaveni.getEetModK();
			// ostry is true for the two production modes and decides later whether a failed
			// attempt marks the document as not sent.
			boolean ostry = "eetMod.ostry".equals(eetMod) || "eetMod.ostryTest".equals(eetMod);
			
			Conversation conversation = new Conversation();
			
			boolean prvniOdeslani = false;
			EetCastky eetCastky = null;
			EetKom eetKom = null;
			int eetFormId = EvidenceTypeMapping.getMasterFormIdForEvidenceType(EvidenceTypeMapping.getEvidenceTypeForVoBL(dokladBL));
					
			// If another send already holds the EET lock for this document, nothing is sent and an
			// error says sending is in progress.
			if (!dokladBL.isLockActiveEet(d)) {
				try {
					// najde nebo zalozi zaznam komunikace s EET
					eetKom = eetKomBL.findOrCreateEetKom(d.getId(), d.isStorno(), eetFormId);

					EetHelper helper = new EetHelper();
					helper.validaceEetPredOdeslanimUzivatelskaPole(d, dokladBL);
										
					// locked records whether this call took the lock, so the finally releases it
					// only in that case.
					locked = dokladBL.activateLockEet(d);
					
					CertificateHelper certHelper = vyberCertifikatEet(dEet.getEetEvidJednotka());
					
					StrediskoBLImpl strediskoBl = (StrediskoBLImpl) dokladBL.getVoBL(UctoFormConstants.CIS_STR_ID);
					String dic = vyberEetDic(strediskoBl, d, nastaveni);
					
					eetCastky = dokladBL.pripravEetCastky(d, eetKom, nastaveni);
					
										
					prvniOdeslani = finalizeDokladEet(dokladBL, d, dic, certHelper, helper);
					
					double limitEet = dokladBL.vyberLimitEet(d);
					List<String> varovani = new ArrayList<>();
					// attempt is set just before the network call, so a failure in the preparation
					// steps above leaves it false and the document's sent state untouched.
					attempt = true;
					String pok = sendEetInternal(d, eetCastky, dokladBL, nastaveni, certHelper, limitEet, dic, conversation, varovani, prvniOdeslani);
					
					for (String v : varovani) {
						result.getWarnings().add(new ImportResultMessage(null, null, v));
					}
					
					// oznaci komunikaci jako uspesnou
					eetKomBL.markSuccess(eetKom, varovani);
					
					// pok is null only in verification mode when EET answers with code 0; the
					// document is then not updated as sent.
					if(pok != null) {
						dokladBL.updateDokladEet(pok, d.getId(), true, d.isStorno(), prvniOdeslani, dEet.getEetTypK());
					}
				} catch (Exception e) {
					LOG.error("EET send failed: " + e.getMessage(), e);
					
					// pokud uz probehl pokus o odeslani v ostrem rezimu, oznaci doklad jako neodeslany
					if(attempt && ostry){
						dokladBL.updateDokladEet(null, d.getId(), false, d.isStorno(), prvniOdeslani, dEet.getEetTypK());
					}
					
					if(eetKom != null){
						eetKomBL.markFail(eetKom, e.getMessage());
					}					
					
					// The exception message becomes an error and is not rethrown, so callers see
					// it only through result.
					result.getErrors().add(new ImportResultMessage(null, null, e.getMessage()));
				} finally {
					try{
						// zaznam komunikace se ulozi vzdy, i pri chybe
						eetKomBL.createOrUpdate(eetKom, eetCastky, d, prvniOdeslani, eetFormId, nastaveni.getEetModK(), conversation);
					} catch(Exception ex){
						LOG.error(ex.getMessage(), ex);
					}
					if (locked) {
						try {
							dokladBL.deactivateLockEet(d);
						} catch (WSDaoException e) {
							// A failure to release the lock is reported as an error, which makes
							// the server-mode result unsuccessful.
							result.getErrors().add(new ImportResultMessage(null, null, e.getMessage()));
						}
					}
				}
			} else {
				result.getErrors().add(new ImportResultMessage(null, null, dokladBL.getMessage("nelzeOdeslatEet", "Doklad nelze znovu odeslat do EET, jeho odesílání již probíhá.")));
			}
		} catch (WSBusinessException e) {
			// Business exceptions from the settings lookup or validation land here with attempt
			// still false.
			result.getErrors().add(new ImportResultMessage(null, null, e.getMessage()));
		} finally {
			eetKomBL.close();
		}
		return attempt;
	}
	
	
	
	/**
	 * Vraci POK z potvrzeni. V overovacim rezimu s chybou kodu 0 vraci null.
	 */
	private String sendEetInternal(Doklad d, EetCastky eetCastky, DokladBLImpl bl, Nastaveni nastaveni, CertificateHelper certHelper, double limitEet, String dic, Conversation conversation, List<String> varovani, boolean prvniZaslani) throws Exception {

		String eetMod = nastaveni.getEetModK();
		// Modes are matched by exact key: the overovaci pair sets verification and the two Test
		// keys set test; e.g. eetMod.overovaciTest sets both flags, eetMod.ostry sets neither.
		boolean overeni = "eetMod.overovaci".equals(eetMod) || "eetMod.overovaciTest".equals(eetMod);
		boolean test = "eetMod.ostryTest".equals(eetMod) || "eetMod.overovaciTest".equals(eetMod);

		EetHelper eetHelper = new EetHelper();
		TrzbaType trzba = eetHelper.createTrzba(d, eetCastky, dic, overeni, prvniZaslani);

		// The Conversation passed in collects the exchange so sendEet can store it in the EetKom
		// record even on failure.
		EETClient eetClient = new EETClient(conversation, certHelper, limitEet, test);
		OdpovedType odpovedType = eetClient.callOdeslaniTrzby(trzba, dokladBL.getBundle());

		if (odpovedType != null) {
			// The receipt timestamp is stored on the conversation before the error check, so it is
			// kept for error responses too.
			Timestamp prijetiTimestamp = eetHelper.extractPrijetiTimestamp(odpovedType);
			conversation.setPrijetiTimestamp(prijetiTimestamp);

			OdpovedChybaType chyba = odpovedType.getChyba();
			if (chyba != null) {
				// In verification mode code 0 is an expected answer: its text is added as a
				// warning and null is returned instead of a POK.
				if (overeni && chyba.getKod() == 0) {
					varovani.add(chyba.getContent());
					return null;
				} else if (chyba.getKod() == EET_CHYBA_DOCASNA) {
					// docasna technicka chyba na strane financni spravy
					throw new WSBusinessException(bl.getMessage("eetDocasnaChyba", "Tržbu se nepodařilo odeslat kvůli dočasné technické chybě na straně finanční správy: %p. Zkuste ji odeslat znovu později.", new Object[]{chyba.getContent()}));
				} else {
					// Any other error code rejects the sale with the server's error text.
					throw new WSBusinessException(bl.getMessage("nelzeEetFik", "Tržba nebyla přijata do EET: %p", new Object[]{chyba.getContent()}));
				}
			}

			if (chyba == null) {
				// Without an error, every warning in the response is passed on and the POK is
				// taken from the confirmation.
				for (OdpovedVarovaniType odp : odpovedType.getVarovani()) {
					varovani.add(odp.getContent());
				}

				return odpovedType.getPotvrzeni().getPok();
			}
		}
		// Reached when the client returned no response at all.
		throw new WSBusinessException(bl.getMessage("nelzeZiskatEetFik", "Nepodařilo se získat POK."));
	}
	
	/**
	 * The cost centre's DIC is used when the document has a cost centre and its dic property is
	 * visible; a missing or blank value falls back to the company settings. The result must be CZ
	 * followed by 8 to 10 digits, e.g. CZ plus 8 digits passes while CZ plus 7 digits or a
	 * lowercase prefix throws.
	 */
	public String vyberEetDic(StrediskoBLImpl bl, Doklad d, Nastaveni nastaveni) throws WSBusinessException {
		String dic = null;
		Stredisko str = d.getStredisko();
		
		if (str != null && bl.isVisibleProperty("dic")) {
			dic = StringUtils.trimToNull(str.getDic());
		}

		if (dic == null) {
			dic = StringUtils.trimToNull(nastaveni.getDic());
		}
		if (dic == null) {
			throw new WSBusinessException(dokladBL.getMessage("eetNeniDIC", "Není vyplněno DIČ v nastavení firmy."));
		} else if (!dic.matches("CZ[0-9]{8,10}")) {
			throw new WSBusinessException(dokladBL.getMessage("eetInvalidDIC", "DIČ v nastavení firmy má nevalidní formát."));
		}
		return dic;
	}

	/**
	 * Zkontroluje pole a nastavi udaje EET pro dodany doklad. Pokud eetStav
	 * neni nastaven (nebo jde o storno odeslane trzby), nastavi stav
	 * neodeslano. Vraci, zda jde o prvni odeslani.
	 */
	protected boolean finalizeDokladEet(DokladBLImpl bl, Doklad d, String dic, CertificateHelper certHelper, EetHelper helper) throws Exception {
		WSEetable dEet = (WSEetable) d;
		
		// User fields and the DIC are checked against the certificate first, and a missing sale
		// date-time is filled in before the state is set.
		helper.validaceEetPredOdeslanimUzivatelskaPole(d, bl);
		helper.validateEetDic(dic, bl, certHelper);

		if(dEet.getEetDatCasTrzby() == null){
			bl.refreshDatumACasTrzby(d);
		}
		
		// nastaveni EET stavu
		if (dEet.getEetStavK() == null || (d.isStorno() && "eetStav.odeslano".equals(dEet.getEetStavK()))) {
			// nastaveni ze je zatim neodeslana trzba nebo storno
			String eetStavK = d.isStorno() ? "eetStav.neStorno" : "eetStav.ne";
			dEet.setEetStavK(eetStavK);
		}
		
		// True when the state, after the adjustment above, is one of the two not-sent values; a
		// storno of a sent sale is reset to neStorno and therefore counts as a first send.
		boolean prvniOdeslani = d.isDokladEetStav("eetStav.neStorno", "eetStav.ne");

		helper.validaceEetPredOdeslanimSystemovaPole(d, bl);
		// The document is saved with these fields before the send, so the sale date-time and state
		// are kept even when the send fails.
		bl.update(d);
		return prvniOdeslani;
	}	

	private CertificateHelper vyberCertifikatEet(Integer provozona) throws WSBusinessException, IOException, CertificateHelper.CertificateNotFoundException {
		// The certificate is chosen per evidence unit by the OsCert BL.
		OsCertBLImpl osCertBL = (OsCertBLImpl) dokladBL.getVoBL(1042);
		return osCertBL.vyberCertifikatEet(provozona);
	}

	public String collectErrors(List<OdeslaniEETResult> results) {
		String msg = null;
		// Only the first result is examined, and a missing or successful one gives null. For a
		// failure, each error of each ImportResult becomes a line with the code right-aligned in
		// 10 characters; a failure with no results gives a generic unknown-error text.
		if (results != null && !results.isEmpty()) {
			OdeslaniEETResult result = results.get(0);

			if (!result.success) {
				StringBuilder errMsg = new StringBuilder();
				String radek = "%10s: %s\n";
				if (result.results != null && !result.results.isEmpty()) {
					for (ImportResult importResult : result.results) {
						for (ImportResultMessage irm : importResult.getErrors()) {
							errMsg.append(String.format(radek, importResult.getKod(), irm.getMessage()));
						}
					}
				} else {
					errMsg.append(dokladBL.getMessage("dokladEetNeznamaChyba", "Neznámá chyba."));
				}
				msg = errMsg.toString().trim();
			}
		}
		return msg;
	}
	
	/**
	 * Plain holder for one send outcome: results holds the per-document messages, and importStats
	 * is null on the client path.
	 */
	public static class OdeslaniEETResult{
		public boolean success;
		public List<ImportResult> results;
		public ImportStats importStats;
	}
}
