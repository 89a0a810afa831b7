/*
 * Business logic for internal, bank and cash documents: it sets resource keys, active and visible
 * properties, filters and defaults by module and form, pairs payments with invoices and advances,
 * and imports bank statements. Pairing enters through the public
 * updateDokladyAndCreateSparovaniUhrady overloads. They derive the partial-payment flag, the
 * amount and the credit-note sign, then funnel into one private method that creates remainder,
 * overpayment and exchange-difference documents, saves both sides and writes the payment link.
 * Statement import through nactiAZpracujVypisy merges an XSLT path with a direct path that parses
 * files, assigns document numbers, validates, saves, and hands numbers back on failure. readStavy
 * sums documents into opening and closing cash and card balances for one account.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.WSProject;
import cz.talretro.api.EvidenceType;
import cz.talretro.api.ImportResult;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.api.ImportStats;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.client.UsernamePasswordAuthenticator;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSDaoRTException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.dok.DoklIntDao;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.exportimport.XmlResponseHelper;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.parovani.KurzovyRozdilHelper;
import cz.talretro.service.dok.impl.parovani.OdpocetZalohKrHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.dok.impl.parovani.Rozdil;
import cz.talretro.service.dok.impl.parovani.ZapoctyHelper;
import cz.talretro.service.dok.impl.uhrada.DokladCastkyTax;
import cz.talretro.service.dok.impl.uhrada.Uhrada;
import cz.talretro.service.eban.impl.Transakce;
import cz.talretro.service.eban.impl.finbricks.FinbricksHelper;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.BatchImportHelper;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.ucto.impl.ObratBLImpl;
import cz.talretro.service.vyk.impl.DanovaEvidenceBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.eban.PolozkaVypisu;
import cz.talretro.vo.eban.Vypis;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Obrat;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.xml.XSLTool;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoklIntBLImpl extends DokladBLImpl<DoklInt> {

	/**
	 * Shared by all instances; used for debug traces of pairing, ZDD creation and statement
	 * loading, and for import errors.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(DoklIntBLImpl.class);
	/**
	 * Value-object class passed to the superclass constructor and used by getInstance to resolve a
	 * form id for a module.
	 */
	private static final Class<DoklInt> VO_CLAZZ = DoklInt.class;

	public static final String PRECENOVANA_BAN_POK = "precenenaBanPok";

	public DoklIntBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public String getLocalizationsResourceKey() {
		// The offset form uses its own resource key for localizations; getValidationsResourceKey
		// below returns the same key.
		if(isZapocetModul()) { return "cz.talretro.vo.dok.DoklInt$$BAN$$banZapocty"; }
		return super.getLocalizationsResourceKey();
	}

	@Override
	public String getValidationsResourceKey() {
		if(isZapocetModul()) { return "cz.talretro.vo.dok.DoklInt$$BAN$$banZapocty"; }
		return super.getValidationsResourceKey();
	}

	@Override
	public String getUserRelationsResourceKey() {
		String resKey = super.getUserRelationsResourceKey();
		// For the offset form the base key gets a suffix instead of being replaced; the evidence
		// and saved-query keys below follow the same pattern.
		if(isZapocetModul()) { resKey += "$$banZapocty"; }
		return resKey;
	}

	@Override
	public String getEvidenceResourceKey() {
		String resKey = super.getEvidenceResourceKey();
		if(isZapocetModul()) { resKey += "$$banZapocty"; }
		return resKey;
	}

	@Override
	public String getSavedSqlQueriesResourceKey() {
		String resKey = super.getSavedSqlQueriesResourceKey();
		if(isZapocetModul()) { resKey += "$$banZapocty"; }
		return resKey;
	}

	public boolean isZapocetModul() {
		// True only when a form info is set and its id equals this fixed value. The resource keys,
		// the document-type BL, the list filter in setFormInfo, the new-record defaults and the
		// filter groups all branch on this test.
		return (getFormInfo() != null && getFormInfo().getId() == 13011);
	}

	@Override
	public boolean isModulFree() {
		// When true, setFormInfo adds no zapocet filter, so the list shows records with either
		// zapocet value.
		return (getFormInfo() != null && getFormInfo().getId() == 30005);
	}
	
	@Override
	public boolean isDokladUhrazenOrSparovan(DoklInt doklad) {
		// Delegates to uhradaExists: a transient document never counts as paid, and one flagged
		// sparovano always does, even without loaded links.
		return uhradaExists(doklad);
	}

	@Override
	public String getLokCiselnikName(String propName) {
		if("danEvidK".equals(propName)) {
			// The code list for danEvidK comes from the tax-evidence BL rather than from the
			// superclass.
			DanovaEvidenceBLImpl danovaEvidenceBl = (DanovaEvidenceBLImpl) getVoBL(UctoFormConstants.VYS_DAN_EVID_ID);
			return danovaEvidenceBl.getDanEvidCiselnik(false);
		}
		// Under Slovak legislation eetTypK uses the eetTypSk code list; every other property falls
		// through to the superclass.
		if("eetTypK".equals(propName) && getUctoProject().isSlovenskaLegislativa()) { return "eetTypSk"; }
		return super.getLokCiselnikName(propName);
	}
	
	/**
	 * Doklad jez je typu pocatecni stav, nelze mazat. (pokud je transientni, lze)
	 */
	@Override
	public boolean isVoDeletable(DoklInt d) {
		return super.isVoDeletable(d) && !(isTypDoklPocatecniStav(d.getTypDokl()) && d.isPersistent());
	}
	
	@Override
	public boolean isVoEditable(DoklInt d) {
		// Same rule as isVoDeletable: a persisted opening-balance document is locked, while a
		// transient one with that type can still be edited.
		return super.isVoEditable(d) && !(isTypDoklPocatecniStav(d.getTypDokl()) && d.isPersistent());
	}
	
	public boolean isTypDoklPocatecniStav(TypDokl typDokl) {
		// A null type is never treated as an opening-balance type.
		return typDokl != null && "typDokladu.pocatecniStavUctu".equals(typDokl.getTypDoklK());
	}

	@Override
	public DokladAccessor<DoklInt> createAccessor() {
		return new DoklIntAccessor(this);
	}

	@Override
	protected void initPropertiesActivityState() {
		super.initPropertiesActivityState();
		Modul modul = getModul();
		// For an empty module only the superclass states apply.
		if(modul.isEmpty()) { return; }

		// Alternating pairs of property name and active flag. For example, vypisHash and menaAlt
		// are active only in the bank module, generatSkl only in the cash module, and dphSniz2Ucet
		// is inactive in the internal module.
		Object[] PROPERTIES_ACCESSIBILITY = {
			"danEvidK", modul.isDeSupported(),
			"jakUhrK", modul.isFinance(),
			"sparovano", true,
			"generovatSkl", modul.isPok(),
			"zdrojProSkl", modul.isPok(),
			"formaUhrK", modul.isPok(),
			"formaUhradyCis", modul.isPok(),
			"zapocet", modul.isBan(),
			"vypisHash", modul.isBan(),
			"vypisCisDokl", modul.isBan(),
			"menaAlt", modul.isBan(),
			"sumCelkemAlt", modul.isBan(),
			"cisSouhrnne", modul.isFinance(),
			"eetEicPoverujiciho", isEetSupported(),
			"eetPovereniVicePopl", isEetSupported(),
			"eetPok", isEetSupported(),
			"eetPkp", isEetSupported(),
			"eetBkp", isEetSupported(),
			"eetPokladniZarizeni", isEetSupported(),
			"eetEvidJednotka", isEetSupported(),
			"eetStavK", isEetSupported(),
			"eetTypK", isEetSupported(),
			"eetDatCasTrzby", isEetSupported(),
			"eetTisknoutPkp", isEetSupported(),
			"idJournal", getUctoProject().isDachLegislativa(),
			"dphSniz2Ucet", !modul.isInt()
		};
        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
	}
	
	
	@Override
	public TypDoklBLImpl getTypDoklBL() {
		// The offset form draws document types from the offset-type BL; every other form uses the
		// superclass choice.
		if(isZapocetModul()) { return (TypDoklBLImpl) getVoBL(UctoFormConstants.BAN_TYP_ZAPOCTY_ID); }		
		return super.getTypDoklBL();
	}

	@Override
	protected Set<String> createDefaultVisibleProperties() {
		Set<String> vp = super.createDefaultVisibleProperties();
		// formaUhrK and vypisHash are always hidden by default; danEvidK is hidden too in the
		// accounting project or in the internal module.
		vp.remove("formaUhrK");
        vp.remove("vypisHash");
        if(getProject().isUcto() || getModul().isInt()) { vp.remove("danEvidK"); }
		return vp;
	}

	@Override
	public void setFormInfo(WSFormInfo formInfo) {
		super.setFormInfo(formInfo);
		// Non-free forms get a fixed filter on zapocet that equals isZapocetModul(). The offset
		// form therefore lists only offsets and the other forms list only non-offsets.
		if (!isModulFree()) {
			boolean bZapocet = isZapocetModul();
			WSFilters.WSFilter filter = WSFilters.eq("zapocet", bZapocet);
			filter.setName("dontLocalize");
			putPropertyFilter("zapocet", filter);	
		}
	}
	
	@Override
	public void initNewVoDefaults(DoklInt di) throws WSDaoLocalizedException {
		super.initNewVoDefaults(di);
		// Offsets are flagged before the module-dependent defaults below are applied.
		if(isZapocetModul()) { di.setZapocet(true); }
		// The module is taken from the document itself, not from this BL, so the defaults follow
		// the record's own module.
		Modul modul = new Modul(di.getModul());
		// Only cash documents can be a source for stock documents; any other module also forces
		// generovatSkl off.
		di.setZdrojProSkl(modul.isPok());
		if(!modul.isPok()) { di.setGenerovatSkl(false); }
		
		if (modul.isBan()) {
			// Bank documents reuse the last summary number remembered by postValCisSouhrnne, so
			// consecutive entries from one statement share it.
			if (defaultValues.getLastCisSouhrnne() != null) {
				di.setCisSouhrnne(defaultValues.getLastCisSouhrnne());
			}
			// Bank documents start without items unless musiBytBezpolozkovy allows items.
			di.setBezPolozek(musiBytBezpolozkovy(di));
		}
		// When the EET print flag is not an active property, it is forced off so it cannot stay on
		// unseen.
		if (!isActiveProperty("eetTisknoutPkp")) {
		    ((WSEetable) di).setEetTisknoutPkp(false);
		}
		
	}

	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
        Set<String> set = super.createDefaultLicenseRestrictedProperties();
        // Without access to the stock module, the two stock-generation properties are restricted
        // by license.
        boolean skladAccess = getUctoProject().hasModulAccess("SKL");
        if (!skladAccess) {
        	set.add("generovatSkl");
        	set.add("zdrojProSkl");
        }
        // Without double-entry support, every account property is restricted.
        if (!getUctoProject().isPodvojUctoSupported()) {
        	set.add("primUcet");
        	set.add("protiUcet");
        	set.add("dphSnizUcet");
        	set.add("dphSniz2Ucet");
        	set.add("dphZaklUcet");
        }
        if (!getUctoProject().isDanEvidSupported()) { set.add("danEvidK"); }
        return set;
    }

	
	public void generujZapocty(Mena mena, List<DoklFak> pohledavky, List<DoklFak> zavazky, double castka, String cisloZapoctu, Calendar datumZapoctu, TypDokl typZapoctu, double kurz,
			double kurzMnozstvi, TypDokl krZiskTypDokl, Rada krZiskRada, TypDokl krZtrataTypDokl, Rada krZtrataRada) throws WSStaleStateException, WSDaoException, WSBusinessException {

		// beginTx is handed back to endTransaction, and resultTx becomes true only after the
		// helper returns. An exception therefore reaches endTransaction with false.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// All offset logic, including exchange-rate gain and loss documents with their types
			// and series, lives in ZapoctyHelper; this method only provides the transaction.
			ZapoctyHelper helper = new ZapoctyHelper(this);
			helper.generujZapocty(mena, pohledavky, zavazky, castka, cisloZapoctu, datumZapoctu, typZapoctu, kurz, kurzMnozstvi, krZiskTypDokl, krZiskRada, krZtrataTypDokl, krZtrataRada);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	@Override
	public boolean isVoDeletableForWUI(DoklInt vo) {
		// Besides the base rule, a document can be deleted from the web UI only if it has no
		// payment or pairing and no issued receipt tied to it.
		return super.isVoDeletableForWUI(vo)
				&& (!isDokladUhrazenOrSparovan(vo))
				&& !(isDokladSVyskladnenouPrijemkou(vo));
	}

	/**
	 * Ulozi zauctovani prodejek: smaze puvodni zauctovani, ulozi uhradu a pohledavky
	 * a vytvori vazby "Zauctovani Prodejky" na prodejky.
	 */
	public void createZauctovaniProdejekAndSparuj(DoklInt uhrada, Map<DoklFak, Map<DoklFak, Double>> pohls,Map<DoklFak,Double> prodejky, List<Doklad> oldZauc ) throws WSBusinessException {

		// Sales receipts are updated through the receipts BL and claims through the current-claims
		// BL; the old postings below go through this BL or the claims BL by their type.
		DoklFakBLImpl prodBL = (DoklFakBLImpl)getVoBL(UctoFormConstants.FAV_PRODEJKY_ID);
		DoklFakBLImpl pohlBL = (DoklFakBLImpl)getVoBL(UctoFormConstants.PHL_AKT_ID);
		
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// Old postings are removed first. Internal ones go through this BL's delete, which
			// also drops their receipt links; invoice ones go through the claims BL. Other Doklad
			// subtypes are skipped.
			for (Doklad old : oldZauc) {
				if(old instanceof DoklInt){
					delete(old.getId());	
				} else if (old instanceof DoklFak){
					pohlBL.delete(old.getId());	
				}
				
			}
			if(uhrada != null){
				// A persisted payment is updated and its old receipt links are deleted so new ones
				// can be written; a transient one is simply created.
				if (uhrada.isPersistent()) {
					update(uhrada);
					this.getVazbyDoklBL().deleteVazbyZauctovaniProdejky(uhrada);	
				} else {
					create(uhrada);
				}
			}
			// Each claim is saved like the payment and then linked to each of its sales receipts
			// with the amount from its inner map.
			for (DoklFak pohl : pohls.keySet()) {
				Map<DoklFak,Double> vazbyPhl = pohls.get(pohl);
				if (pohl.isPersistent()) {
					pohlBL.update(pohl);
					this.getVazbyDoklBL().deleteVazbyZauctovaniProdejky(pohl);
				} else {
					pohlBL.create(pohl);
				}
				for (DoklFak prodejkaVaz : vazbyPhl.keySet()) {
					this.getVazbyDoklBL().createVazbuZauctovaniProdejky(prodejkaVaz, pohl,vazbyPhl.get(prodejkaVaz));	
				}
			}
			for (DoklFak doklFak : prodejky.keySet()) {
				// The receipt is refreshed so its state is current. It is updated only when it is
				// not yet marked posted, which avoids a write for receipts already in that state.
				prodBL.refresh(doklFak);
				if (!"stavUziv.zauctovano".equals(doklFak.getStavUzivK())){
					doklFak.setStavUzivK("stavUziv.zauctovano");
					prodBL.update(doklFak);
				}
				Double castka = prodejky.get(doklFak);
				// A receipt is linked to the payment only when it has an amount and a payment
				// exists.
				if(castka != null && uhrada!= null){
					this.getVazbyDoklBL().createVazbuZauctovaniProdejky(doklFak, uhrada, castka);
				}
			}
			resultTx = true;		
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	public DoklFak createZDDWithoutQuestions(DoklInt payment, Adresar firma) throws WSBusinessException {
		LOG.debug("createZDDWithoutQuestions(payment={}, firma={})", payment, firma);
		// Settings are read for the payment's issue date, so the ZDD types configured for that
		// date apply.
		Nastaveni nastaveni = getNastaveni(payment.getDatVyst());
		String typPohybuUhrady = payment.getTypPohybuK();
		TypDokl zddTD = null;
		Rada rada = null;
		int zalohaFormId;
		// A receipt payment needs the issued ZDD type and the issued-invoice form; any other
		// direction uses the received ones. A missing type stops the method before anything is
		// built or saved.
		if ("typPohybu.prijem".equals(typPohybuUhrady)) {
			zddTD = nastaveni.getTdFavZalohovyDanDokl();
			if (zddTD == null) {
				throw new WSBusinessException(getMessage("doklIntNeniNastavenZddVydany", "Není nastaven typ dokladu pro automatickou generaci. Vyberte hodnotu v nastavení: Firma – Nastavení – Automatické operace – Zálohový daňový doklad – Vydaný."));
			}
			zalohaFormId = UctoFormConstants.FAV_AKT_ID;
		} else {
			zddTD = nastaveni.getTdFapZalohovyDanDokl();
			if (zddTD == null) {
				throw new WSBusinessException(getMessage("doklIntNeniNastavenZddPrijaty", "Není nastaven typ dokladu pro automatickou generaci. Vyberte hodnotu v nastavení: Firma – Nastavení – Automatické operace – Zálohový daňový doklad – Přijatý."));
			}
			zalohaFormId = UctoFormConstants.FAP_AKT_ID;
		}

		// The number series follows the payment direction too: receipt series for receipts, issue
		// series otherwise.
		if ("typPohybu.prijem".equals(typPohybuUhrady)) {
			rada = zddTD.getRadaPrijem();
		} else {
			rada = zddTD.getRadaVydej();
		}

		boolean bZddRuzneMenyJednaKuJedne = true;
		boolean isPlatce = isPlatceDph(payment);

		ParovaniZalohHelper zalohHlp = getParovaniZaloh();
		DoklFakBLImpl zalohaDoklFakBLImpl = (DoklFakBLImpl) getVoBL(zalohaFormId);
		// The advance is built in memory first; a null result raises the generation error before
		// any write.
		DoklFak zaloha = zalohHlp.createZaloha(payment, firma, zalohaDoklFakBLImpl);
		if (zaloha == null) {
			throw new WSBusinessException(getMessage("zalohyChybaZddGen", "Chyba při generování zálohového daňového dokladu."));
		}
		DoklFak zdd = zalohHlp.createZDD(payment, zaloha, zddTD, rada, isPlatce, bZddRuzneMenyJednaKuJedne, true);
		zalohHlp.fillCastkyZdd(zalohaDoklFakBLImpl, zdd, zaloha, isPlatce);

		// A single ZDD-to-advance entry, the shape updateDokladAndCreateZDDs expects.
		Map<DoklFak, DoklFak> zdds = new LinkedHashMap<DoklFak, DoklFak>();
		zdds.put(zdd, zaloha);

		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// Order matters: the advance is persisted first so the pairing and the ZDD link can
			// reference a saved record.
			zalohaDoklFakBLImpl.create(zaloha);
			updateDokladyAndCreateSparovaniUhrady(payment, zaloha);
			updateDokladAndCreateZDDs(payment, zdds);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
		return zdd;
	}

	public void createZddKrAndVazbu(DoklInt krDokl, DoklFak origFak, PolFak odecitanaPol, PolFak polozkaOdpoctu, double krCastka) throws WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// The difference document is created before the link, because the link references it.
			create(krDokl);
			getVazbyDoklBL().createVazbuOdpocetZddKr(krDokl, origFak, odecitanaPol, polozkaOdpoctu, krCastka);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	public void updateDokladyAndCreateSparovaniUhrady(DoklInt uhrDoklInt, DoklFak uhrDoklFak) throws WSBusinessException {
		// Without an exchange difference; the next overload derives the rest.
		updateDokladyAndCreateSparovaniUhrady(uhrDoklInt, uhrDoklFak, (Rozdil) null);
	}

	public void updateDokladyAndCreateSparovaniUhrady(DoklInt uhrDoklInt, DoklFak uhrDoklFak, Rozdil krRozdil) throws WSBusinessException{
		ParovaniUhradHelper helper = getParovaniUhrad();
		// ParovaniUhradHelper decides whether a partial payment is possible and computes the
		// amount to pair; no remainder is passed.
		updateDokladyAndCreateSparovaniUhrady(uhrDoklInt, uhrDoklFak, helper.isCastecnaUhradaAvailable(uhrDoklInt, uhrDoklFak),
				helper.calcParUhradu(uhrDoklInt, uhrDoklFak), krRozdil, null);
	}

	public void updateDokladyAndCreateSparovaniUhrady(DoklInt uhrDoklInt, DoklFak uhrDoklFak, boolean bCastUhrada, double uhrCastka, Rozdil kurzRozdil, Rozdil zbytek) throws  WSBusinessException {
		updateDokladyAndCreateSparovaniUhrady(uhrDoklInt, uhrDoklFak, bCastUhrada, uhrCastka, kurzRozdil, zbytek, (DokladCastkyTax) null);
	}

	public void updateDokladyAndCreateSparovaniUhrady(DoklInt uhrDoklInt, DoklFak uhrDoklFak, boolean bCastUhrada, double uhrCastka, Rozdil kurzRozdil, Rozdil zbytek, DokladCastkyTax dokladCastkyActualTax) throws WSBusinessException {
		// Only invoice or advance documents can be paid; anything else is rejected with the
		// invoice id and type code in the message.
		if (!ParovaniUhradHelper.isUhradaFaktury(uhrDoklFak) && !ParovaniUhradHelper.isUhradaZalohy(uhrDoklFak)) {
			String typDoklK = uhrDoklFak.getTypDokl() != null ? uhrDoklFak.getTypDokl().getTypDoklK() : null;
			throw new IllegalArgumentException("Dany doklad faktury neni urcen k uhrade (DoklFak#" + uhrDoklFak.getId() + ": typDoklK=" + typDoklK + ").");
		}

		// The paired flag is derived from the remainder: the helper decides whether the given
		// zbytek still counts as fully paired.
		boolean isSparovano = getParovaniUhrad().isSparovano(zbytek);
		boolean jeDobropis = ParovaniUhradHelper.getJeDobropis(uhrDoklInt, uhrDoklFak);
		// Credit-note payments are stored negative. For example, 500 becomes -500, while an amount
		// already negative stays as it is.
		if (jeDobropis && uhrCastka > 0) {
			uhrCastka = -uhrCastka;
		}

		updateDokladyAndCreateSparovaniUhrady(uhrDoklInt, uhrDoklFak, bCastUhrada, uhrCastka, kurzRozdil, zbytek, isSparovano, dokladCastkyActualTax);
	}

	public void updateDokladyAndCreateSparovaniUhrady(Uhrada uhrada) throws WSBusinessException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// The Uhrada value object carries both documents, the amounts and the differences that
			// the other overloads compute themselves.
			DoklInt uhrDoklInt = uhrada.getUhrazujiciDoklad();
			updateDokladyAndCreateSparovaniUhrady(uhrDoklInt, uhrada.getHrazenyDoklad(), uhrada.isCastecnaUhrada(), uhrada.getCastkaUhrady(), uhrada.getKurzRozdil(), uhrada.getZbytek());

			// For a reversed payment, when the setting does not keep the reversal, the direction
			// and signs of the paying document are swapped back and it is saved again.
			if (uhrada.isUhradaOtocena()) {
				boolean parovaniOtoceniUhrady = getNastaveni(null).isParovaniOtoceniUhrady();
				if (!parovaniOtoceniUhrady) {
					this.getParovaniUhrad().prohodTypPohybuAZnamenka(uhrDoklInt);
					this.update(uhrDoklInt);
				}
			}

			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	private void updateDokladyAndCreateSparovaniUhrady(DoklInt uhrDoklInt, DoklFak uhrDoklFak, boolean bCastUhrada, double uhrCastka, Rozdil kurzRozdil, Rozdil zbytek, boolean sparovano, DokladCastkyTax dokladCastkyActualTax) throws WSBusinessException {
        // Paid invoices are loaded only when not yet present, so the helper can see existing
        // pairings.
        if (uhrDoklInt.getUhrazeneDoklFak() == null) {
            loadSparovaneFakturyUhradou(uhrDoklInt);
        }
        
        boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			ParovaniUhradHelper helper = getParovaniUhrad();
			
			double zbytekCastka = 0.0d;
            
            // A partial payment links the given amount; a full one links whatever the helper says
            // still remains on the invoice, read before fillDokladyPriSpojeni runs.
            double vazbaUhrada = bCastUhrada ? uhrCastka : helper.getZbyvaUhraditUhradou(uhrDoklFak);
            
            helper.fillDokladyPriSpojeni(uhrDoklInt, uhrDoklFak, bCastUhrada, uhrCastka);
            
            uhrDoklInt.setSparovano(sparovano);
            //zbytek muze vzniknout jen u ucetnich dokladu
            DoklInt zbytekDoklInt = null;
            DoklFak preplDoklFak = null;
            // A remainder is handled only for accounting invoices with a real difference. If
            // zbytek carries no document yet, the module of its document type chooses between an
            // internal remainder document and an overpayment invoice.
            if(uhrDoklFak.isUcetni() && Rozdil.isRozdil(zbytek)){
            	zbytekCastka = zbytek.getCastkaAsDouble();
                zbytekDoklInt = zbytek.getZbytekDoklInt();
                preplDoklFak = zbytek.getPreplatekDoklFak();
            	if (zbytekDoklInt == null && preplDoklFak == null) {

            		Modul diModul = Modul.createModul(zbytek.getTypDokl().getModul());

                	if(diModul.isInt()) {
                		zbytekDoklInt = helper.createIntDokladSeZbytkem(uhrDoklInt, uhrDoklFak, zbytek);
                	} else {
                		preplDoklFak = helper.createDoklFakSPreplatkem(uhrDoklInt, uhrDoklFak, zbytek);
                	}
            		
            		// The created document is stored back on zbytek so the caller can see which
            		// one was made.
            		zbytek.setDoklad((Doklad) (WSUtils.defaultIfNull(zbytekDoklInt, preplDoklFak)));
            			
            	}
            }
            
            // A transient remainder document is created through the internal-document BL rather
            // than this one, so it is saved under that form's rules.
            if(zbytekDoklInt != null && !zbytekDoklInt.isPersistent()) {
                DoklIntBLImpl doklIntBL = (DoklIntBLImpl) getVoBL(UctoFormConstants.INT_DOKL_ID);
                doklIntBL.create(zbytekDoklInt);
            }
            
            if(preplDoklFak != null) {
				// The overpayment form is picked from the invoice, the remainder sign and whether
				// this is a credit note.
				boolean jeDobropis = ParovaniUhradHelper.getJeDobropis(uhrDoklInt, uhrDoklFak);
            	int dfFormId = helper.getPreplatekFormId(uhrDoklFak, zbytekCastka, jeDobropis);
                DoklFakBLImpl doklFakBL = (DoklFakBLImpl) getVoBL(dfFormId);
                doklFakBL.create(preplDoklFak);
            }
			
            DoklInt krDoklInt = null;
            // An exchange-difference document is made only when the difference is nonzero, either
            // document is in a foreign currency and the invoice is an accounting one.
            if(Rozdil.isRozdil(kurzRozdil) && (isCiziMena(uhrDoklInt) || isCiziMena(uhrDoklFak)) && uhrDoklFak.isUcetni()){
                krDoklInt = helper.createKurzovyRozdilPriUhrade(uhrDoklInt, uhrDoklFak, uhrCastka, kurzRozdil, zbytekCastka);
            }
            if(krDoklInt != null) {
                DoklIntBLImpl doklIntBL = (DoklIntBLImpl) getVoBL(UctoFormConstants.INT_DOKL_ID);
            	doklIntBL.create(krDoklInt);
            }

            // Without a remainder the helper gets zero.
            BigDecimal uctoZbytekCastka = zbytek != null ? zbytek.getCastka() : BigDecimal.ZERO;
            helper.refreshJakUhrazeno(uhrDoklInt, uhrDoklFak, uctoZbytekCastka, uhrCastka);

        	// The payment is saved before the invoice, and both are saved before the link is
        	// written.
        	update(uhrDoklInt);
    		
            int doklFakFormId = DokladBLImpl.getFormIdForVO(uhrDoklFak);
            DoklFakBLImpl doklFakBL = (DoklFakBLImpl)getVoBL(doklFakFormId);
			// An actual-taxation VAT document may be created; the exchange difference is applied
			// to it only when kurzRozdil exists.
			Optional<Doklad> actTaxDoc = createActualTaxationDoc(uhrDoklInt, uhrDoklFak, uhrCastka, dokladCastkyActualTax);
			if (actTaxDoc.isPresent() && kurzRozdil != null) {
				new KurzovyRozdilHelper(doklFakBL).updateActualTaxationCurrRateDiff(krDoklInt, uhrDoklFak, actTaxDoc.get(), kurzRozdil.getCastka());
			}
            doklFakBL.update(uhrDoklFak);
            
            VazbaDoklBLImpl vazbyBL = getVazbyDoklBL();
            // The link records every document created above together with the remainder amount and
            // the exchange difference.
            vazbyBL.createVazbuUhrady(uhrDoklInt, uhrDoklFak, vazbaUhrada, krDoklInt, zbytekDoklInt, preplDoklFak, zbytekCastka, kurzRozdil);

			// Once a foreign-currency advance is fully deducted, each deduction item gets an
			// exchange-difference ZDD if OdpocetZalohKrHelper finds one is needed.
			if (doklFakBL.isDokladZaloha(uhrDoklFak) && "stavOdp.komplet".equals(uhrDoklFak.getStavOdpocetK())) {
				if (isCiziMena(uhrDoklFak)) {
					final OdpocetZalohKrHelper odpocetZalohKr = new OdpocetZalohKrHelper(doklFakBL);
					List<PolFak> odpocty = getVazbyDoklBL().findOdpoctyZalohy(uhrDoklFak, "typVazbyDokl.odpocetZALOHY");
					for (PolFak polozkaOdpoctu : odpocty) {
						odpocetZalohKr.createZddKurzRozdilIfNeeded(polozkaOdpoctu.getDoklFak(), uhrDoklFak, null, polozkaOdpoctu);
					}
				}
			}

			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	private Optional<Doklad> createActualTaxationDoc(DoklInt uhrDoklInt,
			DoklFak uhrDoklFak, double uhrCastka, DokladCastkyTax castkyActualTax)
			throws WSBusinessException {
		// Only for accounting invoices with a personal VAT adjustment, and only when the project
		// supports actual taxation; otherwise nothing is created.
		if (uhrDoklFak.isUcetni() && getUctoProject().isActualTaxationSupported() && uhrDoklFak.isOsobUpravaDph()) {
			RozpadUhradyHelper helper = new RozpadUhradyHelper(this);
			return Optional.of(helper.createActualTaxationVatDocument(uhrDoklFak, uhrDoklInt, WSMath.bd(uhrCastka), castkyActualTax));
		}
		return Optional.empty();
	}

    public void updateDokladyAndCreateSparovaniUhradyViceDokladu(DoklInt uhrDoklInt, DoklFak uhrDoklFak, boolean bCastUhrada, BigDecimal uhrCastka, Rozdil kurzRozdil, Rozdil zbytek, boolean sparovano) throws WSBusinessException {
		// Used for multi-document pairing: a null amount counts as zero, the paired flag is taken
		// as given instead of derived, and no credit-note sign flip is applied.
		updateDokladyAndCreateSparovaniUhrady(uhrDoklInt, uhrDoklFak, bCastUhrada, WSMath.dbZeroIfNull(uhrCastka), kurzRozdil, zbytek, sparovano, (DokladCastkyTax) null);
    }
    
    public void updateDokladyAndDeleteSparovaniUhrady(DoklInt uhrDoklInt, DoklFak uhrDoklFak) throws WSBusinessException {
    	boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			VazbaDoklBLImpl vazbyBL = getVazbyDoklBL();
			// The link removal and the invoice updates happen in the helper; the payment itself is
			// saved once at the end.
			updateDokladyAndDeleteSparovaniUhrady(uhrDoklInt, uhrDoklFak, vazbyBL);
			update(uhrDoklInt);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
    }
    
    public void updateDokladyAndDeleteAllSparovaniUhrady(DoklInt uhrDoklInt) throws WSBusinessException {
    	boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			VazbaDoklBLImpl vazbyBL = getVazbyDoklBL();
	        loadSparovaneFakturyUhradou(uhrDoklInt);
	        Set<DoklFak> uhrDoklFakSet = uhrDoklInt.getUhrazeneDoklFak();

            // zamezeni ConcurrentModificationException v nasledujicim foreach cyklu
	        DoklFak[] uhrDoklFakAr = new DoklFak[uhrDoklFakSet.size()];
	        uhrDoklFakAr = uhrDoklFakSet.toArray(uhrDoklFakAr);

	        for (DoklFak uhrDoklFak:uhrDoklFakAr) {
				updateDokladyAndDeleteSparovaniUhrady(uhrDoklInt, uhrDoklFak, vazbyBL);
			}
	        update(uhrDoklInt);
	        resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
    }
    
    private void updateDokladyAndDeleteSparovaniUhrady(DoklInt uhrDoklInt, DoklFak uhrDoklFak, VazbaDoklBLImpl vazbyBL) throws WSBusinessException {
        int doklFakFormId = DokladBLImpl.getFormIdForVO(uhrDoklFak);
        DoklFakBLImpl doklFakBL = (DoklFakBLImpl)getVoBL(doklFakFormId);
		
		// The invoice is reloaded from the database so the link removal and the resets below work
		// on current values.
		DoklFak uhrDoklFakRefreshed = doklFakBL.findByPk(uhrDoklFak.getId(), true);
		getParovaniUhrad().checkTypFaktury(uhrDoklFakRefreshed);
		
        // Returns the removed link, or null when none existed; the amount refill below runs only
        // with a link.
        VazbaDokl vazbaUhrady = vazbyBL.deleteVazbuUhrady(uhrDoklInt, uhrDoklFakRefreshed );

		// Mirrors pairing: for a completed foreign-currency advance, the deduction
		// exchange-difference documents are removed when needed.
		if (doklFakBL.isDokladZaloha(uhrDoklFakRefreshed) && "stavOdp.komplet".equals(uhrDoklFakRefreshed.getStavOdpocetK())) {
			if (getUctoProject().isCiziMena(uhrDoklFakRefreshed.getMena())) {
				final OdpocetZalohKrHelper odpocetZalohKr = new OdpocetZalohKrHelper(doklFakBL);
				odpocetZalohKr.deleteZddKurzRozdilIfNeeded(uhrDoklFak);
			}
		}

        // Links are reloaded so the emptiness test below reflects the removal just made.
        doklFakBL.loadSparovaneDoklIntUhradou(uhrDoklFakRefreshed);
        if (vazbaUhrady != null) {
			getParovaniUhrad().fillDokladyPriOdpojeni(uhrDoklInt, uhrDoklFakRefreshed, vazbaUhrady);
        }
        // When no paying document is left, the paid amount falls back to the sum of the
        // exchange-difference deduction items, and the foreign amount, status and payment date are
        // cleared.
        if (uhrDoklFakRefreshed.getUhrazujiciDoklInt().isEmpty()) {
        	uhrDoklFakRefreshed.setJuhSum(getSumCelkemPolKrOdpoctu(uhrDoklFakRefreshed));
        	uhrDoklFakRefreshed.setJuhSumMen(0.0);
        	uhrDoklFakRefreshed.setStavUhrK(null);
        	uhrDoklFakRefreshed.setDatUhr(null);
        }
        doklFakBL.update(uhrDoklFakRefreshed);    
    }

	public void updateDokladAndCreateZDDs(DoklInt uhrada, Map<DoklFak, DoklFak> zdds) throws WSBusinessException {
		if (zdds != null && !zdds.isEmpty()) {
			// The form id of the first ZDD decides the BL used for every advance and ZDD in the
			// map.
			DoklFak firstZdd = zdds.keySet().iterator().next();
			int doklFakFormId = DokladBLImpl.getFormIdForVO(firstZdd);
			DoklFakBLImpl doklFakBL = (DoklFakBLImpl) getVoBL(doklFakFormId);
			VazbaDoklBLImpl vazbyBL = getVazbyDoklBL();
			boolean beginTx = beginTransaction();
			boolean resultTx = false;
			try {
				// The advances are marked as having a ZDD before the ZDDs are created.
				for (DoklFak zal : zdds.values()) {
					zal.setStavOdpocetK("stavOdp.vytvZdd");
					doklFakBL.update(zal);
				}
				for (DoklFak zdd : zdds.keySet()) {
					// A ZDD is born fully paid: its paid sums equal its totals in both currencies.
					zdd.setJuhSum(zdd.getSumCelkem());
					zdd.setJuhSumMen(zdd.getSumCelkemMen());
					doklFakBL.create(zdd);
					// The link amount uses the foreign total for a foreign-currency ZDD and the
					// domestic total otherwise.
					double castka = isCiziMena(zdd) ? zdd.getSumCelkemMen() : zdd.getSumCelkem();
					vazbyBL.createVazbuZDD(zdd, uhrada, castka);
				}
				// The payment's contra account is set to the primary account of the first ZDD.
				uhrada.setProtiUcet(firstZdd.getPrimUcet());
				update(uhrada);
				resultTx = true;
			} finally {
				endTransaction(resultTx, beginTx);
			}
		}
	}

	@Override
	public void delete(DoklInt transientDoklad) throws WSStaleStateException, WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// Receipt-posting links are removed before the document itself, within the same
			// transaction.
			getVazbyDoklBL().deleteVazbyZauctovaniProdejky(transientDoklad);
			super.delete(transientDoklad);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	@Override
	public void fillDokladTypemDokladu(DoklInt di, TypDokl newTd, TypDokl oldTd, boolean generateNewCisloDokladu, boolean setTypPohybuK) throws WSBusinessException {
		LOG.debug("fillDokladTypemDokladu(di={}, newTd={}, oldTd={}, generateNewCisloDokladu={}, setTypPohybuK={})",
				di, newTd, oldTd, generateNewCisloDokladu, setTypPohybuK);
		if (newTd != null) {
			// The stock-generation flag is copied from the new type before the superclass fills
			// the rest.
			di.setGenerovatSkl(newTd.isGenerovatSkl());
		}
		super.fillDokladTypemDokladu(di, newTd, oldTd, generateNewCisloDokladu, setTypPohybuK);
	}

	@Override
	public WSReportAdapter<DoklInt> createReportAdapter() {
		return new DoklIntReportAdapterImpl(this);
	}

	public ParovaniZalohHelper getParovaniZaloh() {
		// A new helper is built on each call; no helper state carries over between calls.
		return new ParovaniZalohHelper(this);
	}

	public ParovaniUhradHelper getParovaniUhrad() {
		return new ParovaniUhradHelper(this);
	}

	public void loadSparovaneFaktury(DoklInt doklInt) throws WSDaoException {
		loadSparovaneFakturyUhradou(doklInt);
	}

	public void loadSparovaneFakturyUhradou(DoklInt doklInt) throws WSDaoException {
		LOG.debug("loadSparovaneFakturyUhradou(doklInt={})", doklInt);
		// A LinkedHashSet keeps the order of the found invoices and advances and drops duplicates.
		Set<DoklFak> parDoklFakSet = new LinkedHashSet<DoklFak>();
		List<DoklFak> uhrFaktAZalList = getVazbyDoklBL().findUhrazeneFakturyAZalohy(doklInt);
		parDoklFakSet.addAll(uhrFaktAZalList);
		doklInt.setUhrazeneDoklFak(parDoklFakSet);
	}

	@Override
	public void copyDokladToDoklad(DoklInt oldDokl, DoklInt newDokl) throws WSBusinessException {
		DokladCopyUtil.copyDoklIntToDoklInt(oldDokl, newDokl, this);
	}

	public void ulozNacteneDoklady(Map<DoklInt, PolozkaVypisu> doklady, WSRunnableTask task) throws WSBusinessException {
		// An empty map returns before any transaction is opened or the DAO is called.
		if (doklady.isEmpty()) {
			return;
		}
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// The DAO's updateZrusPosledniNacteni runs first, inside the same transaction, before
			// any new document is created.
			new DoklIntDao(getDao()).updateZrusPosledniNacteni();
			for (DoklInt doklad : doklady.keySet()) {
				PolozkaVypisu polozka = doklady.get(doklad);
				// The first failure stops the loop and, because resultTx is still false, ends the
				// transaction with failure, so a partly saved batch is not kept.
				try {
					create(doklad);
				} catch (WSDaoRTException ex) {
					LOG.error(ex.getMessage(), ex);
					// The file name comes from the item's statement; without an item or statement
					// an empty name goes into the message.
					String vypis = polozka != null && polozka.getVypis() != null ? polozka.getVypis().getJmenoSoub() : "";
					String msg = getMessage("doklIntChybaPriUkladaniRT",
							"Na\u010d\u00edtan\u00fd soubor '%p' s v\u00fdpisem m\u00e1 pravd\u011bpodobn\u011b nespr\u00e1vn\u00fd form\u00e1t.",
							new Object[]{vypis});
					throw new WSBusinessException(msg, ex);
				} catch (WSBusinessException ex) {
					LOG.error(ex.getMessage(), ex);
					String msg = getMessage("doklIntChybaPriUkladani",
							"P\u0159i ukl\u00e1d\u00e1n\u00ed doklad\u016f do\u0161lo k chyb\u011b. \u017d\u00e1dn\u00e9 zm\u011bny nebyly provedeny.");
					throw new WSBusinessException(msg, ex);
				}
				// Progress rises by one per saved document, matching the maximum of doklady.size()
				// that the callers set.
				if (task != null) {
					task.setProgress(task.getProgress() + 1);
				}
			}
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	public boolean existsByVypisHash(String vypisHash, Bsp bsp) throws WSDaoException {
		// A statement hash only counts as a duplicate within the same bank account.
		WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("vypisHash", vypisHash), WSFilters.eq("bsp", bsp));
		return exists(filter);
	}

	public boolean existsDuplicitniVypisByCisloVypisu(String cisloVypisu, Bsp bsp, String modul) throws WSDaoException {
		// An empty statement number never counts as a duplicate.
		if (WSValidationUtil.isEmpty(cisloVypisu)) {
			return false;
		}
		// Accounts whose statement format has this code are never checked for duplicate numbers.
		if (bsp.getElBanFormatVypis() != null && "SIPO".equals(bsp.getElBanFormatVypis().getKod())) {
			return false;
		}
		WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("cisSouhrnne", cisloVypisu), WSFilters.eq("bsp", bsp),
				WSFilters.eq("modul", modul));
		return exists(filter);
	}

	public Map<File, List<Vypis>> nactiAZpracujVypisy(WSRunnableTask task, boolean direct) throws WSBusinessException {
		// An id of -1 selects all accounts and no single file.
		return nactiAZpracujVypisy(-1, null, task, direct);
	}

	public Map<File, List<Vypis>> nactiAZpracujVypisy(int idBan, File vypisFile, WSRunnableTask task) throws WSBusinessException {
		return nactiAZpracujVypisy(idBan, vypisFile, task, false);
	}

	public Map<File, List<Vypis>> nactiAZpracujVypisy(int idBan, File vypisFile, WSRunnableTask task, boolean direct) throws WSBusinessException {
		return nactiAZpracujVypisy(idBan, null, null, vypisFile, task, direct);
	}

	public Map<File, List<Vypis>> nactiAZpracujVypisy(int idBan, String srcDir, Map<Bsp, String> uctySrcDirs, File vypisFile, WSRunnableTask task, boolean direct) throws WSBusinessException {
		// A single file can only be loaded for one specific account id.
		if (vypisFile != null && idBan < 0) {
			throw new IllegalArgumentException("Vypis lze nacist z konkretniho souboru jen pro konkretni bankovni ucet!");
		}
		// A base service for the bank form supplies the BL used for every step; try-with-resources
		// closes it when loading ends.
		try (WSBaseService baseService = new WSBaseService(UctoFormConstants.BAN_AKT_ID, null, getProject())) {
			DoklIntBLImpl bl = (DoklIntBLImpl) baseService.getMasterVoBL();
			NacitaniVypisuHelper helper = new NacitaniVypisuHelper(bl);
			return nactiAZpracujVypisy(idBan, srcDir, uctySrcDirs, vypisFile, task, direct, bl, helper);
		}
	}

	public List<Transakce> nactiAZpracujVypisyFinbricks(WSRunnableTask task) throws WSBusinessException {
		// Without project support an empty list is returned and nothing is read.
		if (!getUctoProject().isFinbricksSupported()) {
			return Collections.emptyList();
		}
		try (WSBaseService baseService = new WSBaseService(UctoFormConstants.BAN_AKT_ID, null, getProject())) {
			DoklIntBLImpl bl = (DoklIntBLImpl) baseService.getMasterVoBL();
			NacitaniVypisuHelper helper = new NacitaniVypisuHelper(bl);
			FinbricksHelper finbricksHelper = new FinbricksHelper(bl);
			// Only accounts that FinbricksHelper.isFinbricksVypis accepts are processed.
			List<Bsp> bsps = finbricksHelper.readUctyFinbricks().stream().filter(FinbricksHelper::isFinbricksVypis)
					.collect(Collectors.toList());
			Map<Bsp, List<Transakce>> allTransakce = new LinkedHashMap<>();
			for (Bsp ucet : bsps) {
				// Each account needs per-item duplicate checking; otherwise it gets one error
				// entry and is skipped.
				if (!"elVypisDuplicita.polozka".equals(ucet.getVypisDuplicitaK())) {
					String error = getMessage("invalidDuplicitySetting",
							"\u00da\u010det %p nem\u00e1 o\u010dek\u00e1van\u00e9 nastaven\u00ed pro kontrolu duplicity.",
							new Object[]{ucet});
					allTransakce.put(ucet, Collections.singletonList(Transakce.error(ucet, error)));
					continue;
				}
				// Both receipt and issue series must be set; accounts lacking one fall through to
				// the missing-series error below.
				if (ucet.getRadaVydej() != null && ucet.getRadaPrijem() != null) {
					finbricksHelper.setLogger(finbricksHelper.getLoggerForUcet(ucet));
					try {
						LocalDate from;
						try {
							// The start date is computed from the account's configured start, the
							// date of the last imported document and today; a failure becomes an
							// error entry for this account only.
							from = finbricksHelper.calculateDateFrom(WSCalendarUtil.toLocalDate(ucet.getStahovatVypisOd()),
									dateOfLastTransaction(bl, ucet), LocalDate.now(), getUctoProject());
						} catch (WSBusinessException e) {
							allTransakce.put(ucet, Collections.singletonList(Transakce.error(ucet, e)));
							continue;
						}
						LocalDate to = LocalDate.now();
						List<Transakce> transakce = finbricksHelper.nactiVypisy(ucet, from, to);
						allTransakce.put(ucet, transakce);
						// Duplicates are marked before selecting documents, so they are never
						// saved.
						helper.oznacDuplicity(transakce, ucet, ucet.getModul());
						List<DoklInt> collect = transakce.stream().filter(t -> t.getDoklad() != null)
								.filter(t -> !t.isDuplicit()).map(Transakce::getDoklad).collect(Collectors.toList());
						// The statement item is null, so ulozNacteneDoklady reports a save error
						// with an empty file name.
						Map<DoklInt, PolozkaVypisu> doklady = new HashMap<>();
						for (DoklInt d : collect) {
							doklady.put(d, null);
						}
						if (task != null) {
							task.setMessage(WSConfig.getMessageTitle("bankaVypisyPlneniCiselProgressInfo",
									"Prob\u00edh\u00e1 pln\u011bn\u00ed \u010d\u00edsel doklad\u016f na\u010dten\u00fdch bankovn\u00edch v\u00fdpis\u016f..."));
						}
						persistDoklady(task, bl, doklady);
						// continue skips the missing-series error below for accounts that were
						// processed.
						continue;
					} catch (WSBusinessException e) {
						allTransakce.put(ucet, Collections.singletonList(Transakce.error(ucet, e)));
						continue;
					}
				}
				String error = getMessage("missingRadaSettings",
						"\u00da\u010det %p nem\u00e1 nastavenou \u0159adu pro p\u0159ijem nebo v\u00fddej.",
						new Object[]{ucet});
				allTransakce.put(ucet, Collections.singletonList(Transakce.error(ucet, error)));
			}
			// Transactions are returned account by account in processing order, error entries
			// included.
			return allTransakce.values().stream().flatMap(Collection::stream).collect(Collectors.toList());
		}
	}

	private void persistDoklady(WSRunnableTask task, DoklIntBLImpl bl, Map<DoklInt, PolozkaVypisu> doklady) throws WSBusinessException {
		// vratCisla is true from just before number assignment until the save returns. If
		// numbering, validation or saving throws, finally returns the numbers; errors while
		// returning them are ignored so the original exception propagates.
		boolean vratCisla = false;
		try {
			vratCisla = true;
			fillCislaDokladu(doklady.keySet());
			for (DoklInt dokl : doklady.keySet()) {
				try {
					bl.validate(dokl);
				} catch (WSValidationException ex) {
					throw new WSBusinessException(ex.getMessage(), ex);
				}
			}
			if (task != null) {
				task.setIndeterminate(false);
				task.setMaximum(doklady.size());
				task.setMessage(WSConfig.getMessageTitle("bankaVypisyUkladaniProgressInfo",
						"Prob\u00edh\u00e1 ukl\u00e1d\u00e1n\u00ed na\u010dten\u00fdch bankovn\u00edch v\u00fdpis\u016f..."));
				task.setProgress(0);
			}
			bl.ulozNacteneDoklady(doklady, task);
			vratCisla = false;
		} finally {
			// pri chybe se pridelena cisla dokladu vraceji
			if (vratCisla && !doklady.isEmpty()) {
				try {
					putBackCislaDokladuIfNeeded(doklady.keySet());
				} catch (WSBusinessException e) {
				}
			}
		}
	}

	private LocalDate dateOfLastTransaction(DoklIntBLImpl bl, Bsp bsp) throws WSDaoException {
		LocalDate from = null;
		// The BL's sort order is changed for the query below and restored in finally.
		IOrder[] order = bl.getOrder();
		try {
			bl.setOrder(new IOrder[]{WSOrder.desc("datVyst")});
			// The newest issue date among this account's imported documents, those with a
			// statement hash; null when none exists.
			DoklInt firstTO = bl.findFirstTO(WSFilters.and(WSFilters.eq("bsp", bsp), WSFilters.isNotNull("vypisHash")));
			if (firstTO != null) {
				from = WSCalendarUtil.toLocalDate(firstTO.getDatVyst());
			}
		} finally {
			bl.setOrder(order);
		}
		return from;
	}

	protected Map<File, List<Vypis>> nactiAZpracujVypisy(int idBan, String srcDir, Map<Bsp, String> uctySrcDirs, File vypisFile, WSRunnableTask task, boolean direct, DoklIntBLImpl bl, NacitaniVypisuHelper helper) throws WSBusinessException {
		// The XSLT results come first; direct results overwrite them for the same file key.
		Map<File, List<Vypis>> vypisyXslt = zpracujVypisyXslt(idBan, srcDir, helper, bl, vypisFile, direct);
		Map<File, List<Vypis>> vypisyBezXslt = nactiAZpracujVypisyBezXslt(idBan, srcDir, uctySrcDirs, vypisFile, task, direct, bl, helper);
		Map<File, List<Vypis>> vypisy = new HashMap<>(vypisyXslt);
		if (vypisyBezXslt != null) {
			vypisy.putAll(vypisyBezXslt);
		}
		return vypisy;
	}

	public Map<File, List<Vypis>> nactiAZpracujVypisyBezXslt(int idBan, String srcDir, Map<Bsp, String> uctySrcDirs, File vypisFile, WSRunnableTask task, boolean direct, DoklIntBLImpl bl, NacitaniVypisuHelper helper) throws WSBusinessException {
		// Same precondition as the public entry point, because this method is public too.
		if (vypisFile != null && idBan < 0) {
			throw new IllegalArgumentException("Vypis lze nacist z konkretniho souboru jen pro konkretni bankovni ucet!");
		}
		Map<DoklInt, PolozkaVypisu> doklady = null;
		boolean vratCisla = false;
		try {
			List<Bsp> ucty = null;
			Map<Bsp, List<File>> soubory = null;
			Map<File, List<Vypis>> errVypisyFio = new LinkedHashMap<>();
			try {
				// A negative id means all accounts that need no XSLT. Direct mode adds SEPA
				// accounts, keeps only those with a download token and drops those that
				// FinbricksHelper.isFinbricksFormatVypis accepts.
				if (idBan < 0) {
					ucty = helper.readUctyBezXslt();
					if (direct) {
						ucty.addAll(helper.readUctySepaXml());
					}
					if (direct) {
						ucty.removeIf(u -> WSStringUtils.trimToNull(u.getTokenVypis()) == null);
						ucty.removeIf(FinbricksHelper::isFinbricksFormatVypis);
						if (ucty.isEmpty()) {
							// null tells the caller there are no direct results at all.
							return null;
						}
						soubory = new HashMap<>();
						for (Bsp ucet : ucty) {
							try {
								// A download failure is recorded as an error statement under a
								// synthesized file name, so the remaining accounts still download.
								Map<Bsp, List<File>> vypisFio = helper.stahniVypisFio(bl, ucet, null);
								soubory.putAll(vypisFio);
							} catch (WSBusinessException e) {
								File file = new File(helper.composeFioFilenamePrefix(ucet) + "." + ucet.getPriVypis());
								String accNo = FinbricksHelper.formatAccountNr(ucet);
								errVypisyFio.put(file, Collections.singletonList(Vypis.error(e.getMessage(), accNo)));
							}
						}
					}
				} else if (idBan > 0 && StringUtils.isNotBlank(srcDir)) {
					BspBLImpl bspBl = (BspBLImpl) bl.getVoBL(UctoFormConstants.BAN_BSP_ID);
					Bsp ucet = bspBl.findByPk(idBan);
					if (ElBanFormatBLImpl.isNotFormatForXsltTransformation(ucet)
							|| direct && ElBanFormatBLImpl.isSepaFormatVypis(ucet)) {
						ucty = Collections.singletonList(ucet);
					}
					if (direct) {
						Map<Bsp, List<File>> map = new HashMap<>();
						map.putAll(helper.stahniVypisFio(bl, ucet, srcDir));
						// If the download brought no files, soubory stays null and the statements
						// are read from the directory below.
						if (!map.isEmpty()) {
							soubory = map;
						}
					}
				} else {
					// Otherwise, including id 0, the given file is loaded for the account, but
					// only when its format needs no XSLT.
					BspBLImpl bspBl = (BspBLImpl) bl.getVoBL(UctoFormConstants.BAN_BSP_ID);
					Bsp ucet = bspBl.findByPk(idBan);
					if (ElBanFormatBLImpl.isNotFormatForXsltTransformation(ucet)) {
						ucty = Collections.singletonList(ucet);
						soubory = new HashMap<>();
						soubory.put(ucet, Collections.singletonList(vypisFile));
					}
				}
			} catch (WSDaoException ex) {
				LOG.error(ex.getMessage(), ex);
				String msg = getMessage("doklIntChybaNacitaniBankUctu",
						"P\u0159i na\u010d\u00edtan\u00ed bankovn\u00edch \u00fa\u010dt\u016f do\u0161lo k chyb\u011b.");
				throw new WSBusinessException(msg, ex);
			}
			// Without a qualifying account, null is returned.
			if (ucty != null && !ucty.isEmpty()) {
				Map<File, Bsp> ucetByFile = new HashMap<>();
				Map<File, List<Vypis>> vypisy;
				if (soubory == null) {
					Map<Bsp, String> dirByUcet = new HashMap<>();
					// A single account with a directory reads from that directory; otherwise each
					// account reads its own folder, and accounts with no folder are skipped.
					if (StringUtils.isNotBlank(srcDir) && idBan > 0) {
						dirByUcet.put(ucty.iterator().next(), srcDir);
					} else {
						dirByUcet.putAll(ucty.stream().filter(u -> u.getSloVypis() != null)
								.collect(Collectors.toMap(u -> u, Bsp::getSloVypis)));
					}
					vypisy = helper.nactiVypisy(dirByUcet, direct);
				} else {
					// Error entries from failed downloads are placed first so they show in the
					// result.
					vypisy = new LinkedHashMap<>(errVypisyFio);
					for (Bsp ucet : ucty) {
						List<File> soubUcet = soubory.get(ucet);
						if (soubUcet != null) {
							for (File file : soubUcet) {
								ucetByFile.put(file, ucet);
							}
							helper.nactiVypisyZeSouboru(soubUcet.toArray(new File[soubUcet.size()]),
									ucet.getElBanFormatVypis(), vypisy,
									direct && ElBanFormatBLImpl.isSepaFormatVypis(ucet));
						}
					}
					if (direct) {
						// stazene soubory bez polozek se mazou
						for (File file : vypisy.keySet()) {
							boolean smaz = true;
							// A downloaded file is kept if any of its statements has at least one
							// item.
							for (Vypis vypis : vypisy.get(file)) {
								if (vypis.getPolozky() != null && !vypis.getPolozky().isEmpty()) {
									smaz = false;
									break;
								}
							}
							if (smaz) {
								try {
									file.delete();
								} catch (Exception e) {
								}
							}
						}
					}
				}
				if (vypisy != null) {
					// Each selected account is matched by id to its instance from readUcty. Other
					// accounts with the same statement format and bank code become its
					// alternatives, the account itself excluded.
					List<Bsp> uctyAll = helper.readUcty();
					Map<Bsp, List<Bsp>> uctyByPrimarni = new HashMap<>();
					for (Bsp bsp : ucty) {
						Optional<Bsp> first = uctyAll.stream().filter(b -> b.getId() == bsp.getId()).findFirst();
						if (!first.isPresent()) {
							throw new IllegalStateException("Musi existovat primarni ucet.");
						}
						Bsp bspSession = first.get();
						Predicate<Bsp> bankaFormat = b -> WSValueObject.equals(b.getElBanFormatVypis(), bspSession.getElBanFormatVypis())
								&& WSValueObject.equals(b.getSmerKod(), bspSession.getSmerKod());
						List<Bsp> alternativni = uctyAll.stream().filter(bankaFormat).collect(Collectors.toList());
						alternativni.remove(bspSession);
						uctyByPrimarni.put(bspSession, alternativni);
					}
					doklady = helper.zpracujVypisy(vypisy, uctyByPrimarni, uctySrcDirs, ucetByFile);
					// Documents already loaded before are removed from the map before numbering.
					helper.najdiAVyjmiJizNactene(doklady);
					if (task != null) {
						task.setMessage(WSConfig.getMessageTitle("bankaVypisyPlneniCiselProgressInfo",
								"Prob\u00edh\u00e1 pln\u011bn\u00ed \u010d\u00edsel doklad\u016f na\u010dten\u00fdch bankovn\u00edch v\u00fdpis\u016f..."));
					}
					vratCisla = true;
					fillCislaDokladu(doklady.keySet());
					// Each document is validated inside the accounting period of its issue date;
					// the period helper is closed after the loop.
					try (RunInUcetniObdobiHelper obdobiHelper = new RunInUcetniObdobiHelper()) {
						for (DoklInt dokl : doklady.keySet()) {
							try {
								obdobiHelper.runActionInUcetniObdobi(this, dokl.getDatVyst(), logic -> {
									logic.validate(dokl);
									return null;
								});
							} catch (WSValidationException ex) {
								PolozkaVypisu pol = doklady.get(dokl);
								String jmenoSoub = pol != null && pol.getVypis() != null ? pol.getVypis().getJmenoSoub() : "";
								String msg = getMessage("doklIntChybaVypisValidace",
										"P\u0159i kontrole dokladu ze souboru '%p' do\u0161lo k n\u00e1sleduj\u00edc\u00ed chyb\u011b:\n",
										new Object[]{jmenoSoub}) + ex.getLocalizedMessage();
								// The validation message names the source file, or an empty name
								// when the item is not known.
								throw new WSBusinessException(msg, ex);
							}
						}
					}
					if (task != null) {
						task.setIndeterminate(false);
						task.setMaximum(doklady.size());
						task.setMessage(WSConfig.getMessageTitle("bankaVypisyUkladaniProgressInfo",
								"Prob\u00edh\u00e1 ukl\u00e1d\u00e1n\u00ed na\u010dten\u00fdch bankovn\u00edch v\u00fdpis\u016f..."));
						task.setProgress(0);
					}
					bl.ulozNacteneDoklady(doklady, task);
					vratCisla = false;
					// Only files read from directories are renamed; a single given file keeps its
					// name.
					if (vypisFile == null) {
						helper.prejmenujNacteneSoubory(vypisy);
					}
				}
				return vypisy;
			}
			return null;
		} finally {
			// pri chybe se pridelena cisla dokladu vraceji
			if (vratCisla && doklady != null && !doklady.isEmpty()) {
				try {
					putBackCislaDokladuIfNeeded(doklady.keySet());
				} catch (WSBusinessException e) {
				}
			}
		}
	}

	private Map<File, List<Vypis>> zpracujVypisyXslt(int idBan, String srcDir, NacitaniVypisuHelper helper, DoklIntBLImpl bl, File vypisFile, boolean direct) throws WSBusinessException {
		// Direct mode has no XSLT path, so an empty map is returned.
		if (direct) {
			return new HashMap<>();
		}
		List<Bsp> uctyXslt = null;
		try {
			if (idBan < 0) {
				uctyXslt = helper.readUctyJenXslt();
			} else {
				BspBLImpl bspBl = (BspBLImpl) bl.getVoBL(UctoFormConstants.BAN_BSP_ID);
				Bsp ucet = bspBl.findByPk(idBan);
				if (ElBanFormatBLImpl.isFormatForXsltTransformation(ucet)) {
					uctyXslt = Collections.singletonList(ucet);
				}
			}
		} catch (WSDaoException ex) {
			LOG.error(ex.getMessage(), ex);
			String msg = getMessage("doklIntChybaNacitaniBankUctu",
					"P\u0159i na\u010d\u00edtan\u00ed bankovn\u00edch \u00fa\u010dt\u016f do\u0161lo k chyb\u011b.");
			throw new WSBusinessException(msg, ex);
		}
		Map<File, List<Vypis>> vypisy = new HashMap<>();
		if (WSUtils.isNotEmpty(uctyXslt)) {
			// With a positive id and a directory, only the first account is processed, from that
			// directory; otherwise each account uses its own folder.
			if (StringUtils.isNotBlank(srcDir) && idBan > 0) {
				Bsp u = uctyXslt.iterator().next();
				zpracujXslt(u, srcDir, vypisFile, vypisy);
			} else {
				for (Bsp u : uctyXslt) {
					zpracujXslt(u, u.getSloVypis(), vypisFile, vypisy);
				}
			}
		}
		return vypisy;
	}

	private void zpracujXslt(Bsp ucet, String srcDir, File vypisFile, Map<File, List<Vypis>> vysledek) {
		// The format name is the file name up to ".xslt", so a format file "abc.xslt" gives "abc".
		String format = ucet.getElBanFormatVypis().getFormatVypis()
				.substring(0, ucet.getElBanFormatVypis().getFormatVypis().indexOf(".xslt"));
		// On the server the file is imported at once and yields exactly one Vypis; any exception
		// marks it as a load error.
		if (WSUtils.isServer()) {
			Vypis vypis = new Vypis();
			try {
				// The account number is written as base number, slash, bank code, with an empty
				// code when none is set.
				vypis.setCisloUctu(ucet.getBuc() + "/" + WSUtils.getKodOrDefault(ucet.getSmerKod(), ""));
				zpracujXsltVypisyServer(vypisFile, format, ucet, vypis);
			} catch (Exception ex) {
				LOG.error(ex.getMessage(), ex);
				vypis.setVysledek(Vypis.VYSLEDEK_CHYBA_NACITANI);
			}
			vysledek.put(vypisFile, Arrays.asList(vypis));
		} else {
			// On a client, files are uploaded from the directory one by one and each gets its own
			// entry in vysledek.
			zpracujVypisyKlient(format, ucet, srcDir, vypisFile, vysledek);
		}
	}

	// na klientovi se vypisy posilaji k importu na server
	private void zpracujVypisyKlient(String format, Bsp ucet, String srcDir, File vypisFile, Map<File, List<Vypis>> vysledek) {
		// The upload URL targets the current company's database and carries the format and the
		// account id as an XML argument.
		String url = new StringBuilder().append("https://").append(TalreTroClient.getHostAndPort()).append("/c/")
				.append(getUctoProject().getAktualniFirma().getDbNazev()).append("/banka.xml")
				.append("?format=" + format).append("&xml-args=bankovniUcet.urlParam=" + ucet.getId()).toString();
		String login = LoggedUserHolder.getCsLoggedUser().getLogin();
		String password = LoggedUserHolder.getCsLoggedUser().getPassword();
		File adresar = StringUtils.isBlank(srcDir) ? null : new File(srcDir);
		// Nothing is done unless the directory exists and the account has a statement file
		// extension.
		if (adresar != null && adresar.exists() && lzeNacistVypis(ucet)) {
			File[] souboryVypisu = adresar.listFiles(new NacitaniVypisuHelper.VypisFileFilter(ucet.getPriVypis()));
			if (souboryVypisu != null) {
				// Files are sorted by name so statements are imported in a predictable order.
				Arrays.sort(souboryVypisu, Comparator.comparing(File::getName));
				for (File f : souboryVypisu) {
					Vypis vypis = new Vypis();
					// If the base number is blank, "/" plus the bank code is used; a lone "/",
					// from an empty code too, becomes an empty string.
					String cu = StringUtils.isNotBlank(ucet.getBuc()) ? ucet.getBuc()
							: "/" + WSUtils.getKodOrDefault(ucet.getSmerKod(), "");
					if ("/".equals(cu)) {
						cu = "";
					}
					vypis.setCisloUctu(cu);
					try {
						// The file is sent with an HTTP PUT as application/xml, and the XML
						// response fills the statement result.
						String responseXml = ConnectorImpl.callPutMethod(url, f.getCanonicalPath(),
								new UsernamePasswordAuthenticator(login, password), "application/xml");
						getResponseResultFromXml(responseXml, vypis);
						// nacteny soubor se prejmenuje, aby se nenacetl znovu
						File nf = new File(f.getAbsolutePath() + ".nacteno");
						// A free name is sought: "x.txt.nacteno", then "x.txt.nacteno1",
						// "x.txt.nacteno2" and so on until one does not exist.
						int i = 1;
						while (nf.exists()) {
							nf = new File(f.getAbsolutePath() + ".nacteno" + i);
							i++;
						}
						f.renameTo(nf);
					} catch (SecurityException ex) {
						LOG.error(ex.getMessage(), ex);
						vypis.setVysledek(Vypis.VYSLEDEK_NEPREJMENOVANO);
					} catch (IOException ex) {
						LOG.error(ex.getMessage(), ex);
						vypis.setVysledek(Vypis.VYSLEDEK_CHYBA_NACITANI);
					} catch (WSBusinessException ex) {
						LOG.error(ex.getMessage(), ex);
						vypis.setVysledek(Vypis.VYSLEDEK_CHYBA_NACITANI);
						// For business errors the exception message is parsed as response XML to
						// pick up the server's error texts.
						getResponseErrorResultFromXml(ex.getMessage(), vypis);
					}
					vysledek.put(f, Arrays.asList(vypis));
				}
			}
		}
	}

	/**
	 * An empty transformation result is recorded as a format error instead of being imported. The
	 * importer is always disposed in finally. A missing file throws a business exception. The
	 * server answers the client's upload (zpracujVypisyKlient) with the returned import's results.
	 *
	 * @return the import of the transformed statement; null when the transformation gave nothing
	 */
	public BatchImportHelper zpracujXsltVypisyServer(File vypisFile, String format, Bsp ucet, Vypis vypis) throws WSBusinessException, FileNotFoundException, IOException {
		if (vypisFile != null && vypisFile.exists()) {
			Map<String, String> args = new HashMap<>();
			// The same account argument goes to the XSLT transformation and to the importer.
			args.put("bankovniUcet.urlParam", "" + ucet.getId());
			InputStream resIs = XSLTool.convert(new FileInputStream(vypisFile), true, format, EvidenceType.BANKA, args);
			StringWriter sw = new StringWriter();
			// The transformed output is read fully into a string so an empty result can be spotted
			// before import.
			IOUtils.copy(resIs, sw, "UTF-8");
			String respString = sw.toString();
			InputStream result = IOUtils.toInputStream(respString, "UTF-8");
			if (respString.isEmpty()) {
				vypis.setVysledek(Vypis.VYSLEDEK_CHYBA_NACITANI);
				vypis.setVyjimka(getMessage("ebanFormatSouboruChybaCyklus",
						"B\u011bhem na\u010d\u00edt\u00e1n\u00ed do\u0161lo k chyb\u011b. Zkontrolujte, zda na\u010d\u00edt\u00e1te soubor ve spr\u00e1vn\u00e9m form\u00e1tu."));
				return null;
			}
			XmlImporter<DoklInt> importer = null;
			try {
				importer = (XmlImporter<DoklInt>) ImporterFactory.createXmlImporter(this, false, true);
				importer.setXmlArgs(args);
				BatchImportHelper batchImport = new BatchImportHelper(importer, false, null);
				// The batch imports the transformed XML; its results and statistics then fill the
				// statement.
				batchImport.go(null, result);
				getResponseResultFromImportResults(batchImport.getResults(), batchImport.getImportStats(), vypis);
				return batchImport;
			} finally {
				if (importer != null) {
					importer.dispose();
				}
			}
		}
		throw new WSBusinessException(getMessage("bankaVypisyNeniVypis", "Nen\u00ed zad\u00e1n soubor s v\u00fdpisem."));
	}

	private void getResponseResultFromImportResults(List<ImportResult> resultsList, ImportStats stats, Vypis vypis) {
		try {
			// Stays 0 when no document yields a number; otherwise the number from the last parsed
			// document wins.
			int cisloVypisu = 0;
			boolean hasError = false;
			for (ImportResult ir : resultsList) {
				// Results with errors set the error flag and log only their first message; their
				// documents are not loaded.
				if (!ir.getErrors().isEmpty()) {
					hasError = true;
					LOG.warn(ir.getErrors().iterator().next().getMessage());
					continue;
				}
				DoklInt dokl = findByPk(ir.getId());
				if (dokl == null) {
					continue;
				}
				String cisSouhrnne = dokl.getCisSouhrnne();
				try {
					if (cisSouhrnne != null) {
						// The statement number is the text between the first and the last slash,
						// so "X/57/Y" gives 57; a non-numeric part is only logged.
						cisloVypisu = Integer.parseInt(cisSouhrnne.substring(cisSouhrnne.indexOf("/") + 1,
								cisSouhrnne.lastIndexOf("/")));
					}
				} catch (NumberFormatException ex) {
					LOG.warn(ex.getMessage(), ex);
				}
			}
			// The statement is a failure only when errors occurred and nothing was created; any
			// created document makes it OK.
			if (hasError && stats.getCreated() == 0) {
				vypis.setVysledek(Vypis.VYSLEDEK_CHYBA_NACITANI);
				vypis.setVyjimka(getMessage("ebanFormatSouboruChybaZadnaPolozka",
						"Nepoda\u0159ilo se na\u010d\u00edst \u017e\u00e1dnou polo\u017eku v\u00fdpisu."));
			} else {
				vypis.setVysledek(Vypis.VYSLEDEK_OK);
				vypis.setCisloVypisu(cisloVypisu);
				vypis.setPocetPolozek(stats.getCreated());
			}
		} catch (Exception e) {
			LOG.error(getMessage("bankaVypisyChybaZpracovaniVysledku",
					"B\u011bhem zpracov\u00e1n\u00ed v\u00fdsledku do\u0161lo k chyb\u011b."), e);
		}
	}

	private void getResponseResultFromXml(String responseXml, Vypis vypis) {
		try {
			// The server response is decoded as UTF-8 and handled like a local import result.
			InputStream is = new ByteArrayInputStream(responseXml.getBytes("utf-8"));
			XmlResponseHelper h = XmlResponseHelper.processXml(is);
			getResponseResultFromImportResults(h.getResults(), h.getStats(), vypis);
		} catch (Exception e) {
			LOG.error(getMessage("bankaVypisyChybaZpracovaniVysledku",
					"B\u011bhem zpracov\u00e1n\u00ed v\u00fdsledku do\u0161lo k chyb\u011b."), e);
		}
	}

	private void getResponseErrorResultFromXml(String responseXml, Vypis vypis) {
		try {
			// Here the exception message itself is parsed as response XML.
			InputStream is = new ByteArrayInputStream(responseXml.getBytes("utf-8"));
			XmlResponseHelper h = XmlResponseHelper.processXml(is);
			String vyjimky = "";
			for (ImportResult result : h.getResults()) {
				for (ImportResultMessage irm : result.getErrors()) {
					// Error texts from all results are concatenated without a separator.
					vyjimky = vyjimky + irm.getMessage();
				}
			}
			vypis.setVyjimka(vyjimky);
			vypis.setVysledek(Vypis.VYSLEDEK_CHYBA_NACITANI);
			vypis.setCisloVypisu(0);
			// The created count from the response is kept even though the statement is marked as a
			// load error with number 0.
			vypis.setPocetPolozek(h.getStats().getCreated());
		} catch (Exception e) {
			LOG.error(getMessage("bankaVypisyChybaZpracovaniVysledku",
					"B\u011bhem zpracov\u00e1n\u00ed v\u00fdsledku do\u0161lo k chyb\u011b."), e);
		}
	}

	private boolean lzeNacistVypis(Bsp ucet) {
		// A statement can be read only when the account has a file extension set.
		return ucet.getPriVypis() != null;
	}

	public String vytvorPopisVysledkuNacitani(Map<File, List<Vypis>> vypisy) {
		// An empty map yields one message explaining what an account needs for statements to be
		// found.
		if (vypisy.isEmpty()) {
			return getMessage("doklIntNenalezenBankVypis",
					"Pro \u017e\u00e1dn\u00fd bankovn\u00ed \u00fa\u010det nebyl nalezen v\u00fdpis. \u00da\u010det mus\u00ed m\u00edt zvolen form\u00e1t elektronick\u00e9 banky, \nadres\u00e1\u0159 ze kter\u00e9ho se maj\u00ed v\u00fdpisy na\u010d\u00edtat, p\u0159\u00edponu soubor\u016f s v\u00fdpisy a dokladov\u00e9 \u0159ady.");
		}
		StringBuilder vysledek = new StringBuilder();
		for (File soubor : vypisy.keySet()) {
			vysledek.append(getMessage("bankaSoubor", "Soubor %p\n", new Object[]{soubor.getName()}));
			for (Vypis vypis : vypisy.get(soubor)) {
				// Non-blank prefix and number are joined with a dash; with neither, the account
				// line is left out.
				String cisloUctu = WSFormatUtil.joinStringNotBlank("-",
						new String[]{vypis.getPredcisloUctu(), vypis.getCisloUctu()});
				String cuMsg = StringUtils.isEmpty(cisloUctu) ? ""
						: getLabelTitle("bankaVypisProUcet", "   V\u00fdpis %p pro \u00fa\u010det %p - ",
						new Object[]{vypis.getCisloVypisu(), cisloUctu});
				vysledek.append(cuMsg);
				vysledek.append(NacitaniVypisuHelper.getPopisVysledkuVypisu(vypis.getVysledek(), vypis.getVyjimka(), this));
				// The item count is added for every result other than VYSLEDEK_CHYBA.
				if (Vypis.VYSLEDEK_CHYBA != vypis.getVysledek()) {
					vysledek.append(getLabelTitle("bankaVypisPocetPolozek", " Po\u010det polo\u017eek %p\n",
							new Object[]{vypis.getPocetOKPolozek()}));
				}
				// Failed items are listed only for statements that loaded OK or loaded but could
				// not be renamed.
				if (vypis.getVysledek() != Vypis.VYSLEDEK_OK && vypis.getVysledek() != Vypis.VYSLEDEK_NEPREJMENOVANO) {
					continue;
				}
				for (PolozkaVypisu polozka : vypis.getPolozky()) {
					if (polozka.getVysledek() != PolozkaVypisu.VYSLEDEK_OK) {
						vysledek.append(getLabelTitle("bankaVypisPolozkaSPopisem", "      polo\u017eka s popisem "))
								.append(polozka.getPopis()).append(" - ")
								.append(NacitaniVypisuHelper.getPopisVysledkuPolozky(polozka, this)).append("\n");
					}
				}
			}
			vysledek.append("\n");
		}
		return vysledek.toString();
	}

    /**
     * Typ pohybu nelze menit, pokud je doklad sparovan nebo ma vazby uhrady.
     *
     * @see #isPropertyChangePossible(DoklInt, String, Object)
     */
    @Override
    public boolean isTypPohybuChangePossible(DoklInt doklad) {
        if (!super.isTypPohybuChangePossible(doklad)) return false;
        // Any payment or pairing blocks changing the direction, on top of the superclass rules.
        return !uhradaExists(doklad);
    }

    public boolean uhradaExists(DoklInt doklad) {
        // A null or transient document never has a payment.
        if(doklad == null || doklad.isTransient()) {
            return false;
        } else if (doklad.isSparovano()) {
            return true;
        } else {
            try {
                // Links are loaded only once; after that the cached ones are checked against the
                // five payment link types.
                if (!doklad.isVazbyDoklLoaded()) {
                    loadVazbyDokl(doklad);
                }
                String[] vazbyUhrady ={ "typVazbyDokl.vazbaZDD", "typVazbyDokl.uhrada", "typVazbyDokl.uhradaKR", "typVazbyDokl.uhrazovanaFaktura", "typVazbyDokl.uhradaZALOHY" };
				return !doklad.getVazbyForTypy(vazbyUhrady).isEmpty();
            } catch (WSDaoException e) {
                // A DAO failure is logged and counts as no payment, so it does not block the
                // caller.
                LOG.error("Chyba při získávání vazeb", e);
                return false;
            }
        }
    }

    /**
     * Zjisti zda doklad musi byt bezpolozkovy.
     */
    public boolean musiBytBezpolozkovy(DoklInt doklad) {
        // Only bank documents that are not offsets can be forced to have no items.
        if (!getModul(doklad).isBan() || doklad.isZapocet()) {
            return false;
        }
        // A persisted document that already has items is not forced, so existing items stay valid.
        if (doklad.isPersistent() && !doklad.getDatovePolozkyDokladu().isEmpty()) {
            return false;
        }
        // A project parameter can allow bank documents with items; then none is forced.
        if (getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.POVOLIT_BANKU_S_POLOZKAMI)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isPropertyChangePossible(DoklInt doklad, String propertyName, Object newPropertyValue) {
        if (!super.isPropertyChangePossible(doklad, propertyName, newPropertyValue)) return false;
        // Switching to having items is refused when the document must stay without items.
        if ("bezPolozek".equals(propertyName) && !((Boolean)newPropertyValue) && musiBytBezpolozkovy(doklad)) {
            return false;
        }
        // osobUpravaDph can never be changed on these documents.
        if ("osobUpravaDph".equals(propertyName)) {
			return false;
        }
		// A persisted opening-balance document allows no property change.
		return !(isTypDoklPocatecniStav(doklad.getTypDokl()) && doklad.isPersistent());
    }

	@Override
	public boolean isPropertyOnFormEditable(int formId, String propertyName) {
		if (!super.isPropertyOnFormEditable(formId, propertyName)) return false;
		// On the active bank form, bezPolozek is editable only when bank documents may have items.
		if (UctoFormConstants.BAN_AKT_ID == formId && "bezPolozek".equals(propertyName)) {
			return getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.POVOLIT_BANKU_S_POLOZKAMI);
		}
		return true;
	}

	@Override
    public boolean isRozuctovaniEnabled(DoklInt d) {
        // A bank document that is paired, even only partly through paid invoices, cannot be split
        // across accounts.
        boolean jeSparovanaBanka = getModul().isBan() && d.isSparovano();
        boolean jeCastecneSparovanaBanka = getModul().isBan() && d.getUhrazeneDoklFak() != null && !d.getUhrazeneDoklFak().isEmpty();
        return super.isRozuctovaniEnabled(d) && !jeSparovanaBanka && !jeCastecneSparovanaBanka;
    }

	public WSReportImpl prepareBanPokDenikParams(WSReportImpl reportBL, StavyResult result, Calendar odDatum, Calendar doDatum) {
		// Cash and card balances at the start and end of the range, their dates and the currency
		// code go to the report.
		reportBL.setParameterDouble("POCATEK", result.getPocatekCash());
		reportBL.setParameterDouble("ZUSTATEK", result.getZustatekCash());
		reportBL.setParameterDouble("POCATEK_KARTA", result.getPocatekKartou());
		reportBL.setParameterDouble("ZUSTATEK_KARTA", result.getZustatekKartou());
		reportBL.setParameter("POCATEK_DATUM", odDatum);
		reportBL.setParameter("ZUSTATEK_DATUM", doDatum);
		reportBL.setParameter("MENA", result.getMena().getKod());
		return reportBL;
	}

    public WSFilters.WSFilter createFilterObraty(Bsp bsp, int rok, int obdobi) {
    	
    	// obdobi uses "less or equal", so turnovers of all periods of the year up to the given one
    	// match.
    	Mena mena = getMenaFromBsp(bsp);
		WSFilters.WSFilter filterObraty = WSFilters.and(
				WSFilters.eq("ucet", bsp.getPrimUcet()),
				WSFilters.eq("mena", mena),
				WSFilters.eq("rok", rok),
				WSFilters.le("obdobi", obdobi)
		);
		return filterObraty;
	}

	public class DoklIntFilterGroupsPreparer extends DokladFilterGroupsPreparer {

		public DoklIntFilterGroupsPreparer() {
		}

		@Override
		public WSFilterGroups prepare() {
			WSFilterGroups fgroups = new WSFilterGroups(service);
			// Without filter support an empty group set is returned.
			if (!isFiltersSupported())  return fgroups;
			addDateFilters(fgroups, true);
			// The bank-account filter is offered in the bank module except on the offset form.
			if (getModul().isBan() && !isZapocetModul()) {
				fgroups.add(createBankovniUcetFilterGroup());
			}
			if (getModul().isPok()) {
				fgroups.add(createPokladnaFilterGroup());
			}
			fgroups.add(createTypDoklFilterGroup());
			if (getModul().isPok() || getModul().isBan()) {
				fgroups.add(createTypPohybuFilterGroup());
			}

			// Only the internal module offers a user filter.
			if(getModul().isInt()) {
				fgroups.add(createUzivatelFilterGroup());
			}

			if (getModul().isPok() || getModul().isBan()) {
                fgroups.add(createSparovanoFilterGroup());
            }
			return fgroups;
		}

		protected WSFilterGroup<Bsp> createBankovniUcetFilterGroup() {
			WSFilterGroup<Bsp> fgroup = new WSFilterGroup<Bsp>("bsp", service, "bsp");
			fgroup.addNeomezenoItem("filterBankovniUcetNeomezen");
			return fgroup;
		}

		protected WSFilterGroup<Bsp> createPokladnaFilterGroup() {
			WSFilterGroup<Bsp> fgroup = new WSFilterGroup<Bsp>("bsp", service, "bsp");
			fgroup.addNeomezenoItem("filterPokladnaNeomezen");
			return fgroup;
		}

		@Override
		protected WSFilterGroup<TypDokl> createTypDoklFilterGroup() {
			boolean bZapocty = isZapocetModul();
			if (bZapocty) {
				// The offset form lists offset types from its own form under its own labels.
				WSFilterGroup<TypDokl> fgroup = new WSFilterGroup<TypDokl>("filterTypZapoctu", service, "typDokl", UctoFormConstants.BAN_TYP_ZAPOCTY_ID);
				fgroup.setToolTipKey("filterTypZapoctuDesc");
				fgroup.addNeomezenoItem("filterTypZapoctuNeomezen");
				return fgroup;
			}
			return super.createTypDoklFilterGroup();
		}

        protected WSFilterGroup<Object> createSparovanoFilterGroup() {
			WSFilterGroup<Object> fgroup = new WSFilterGroup<Object>("filterSparovano", getService());
            fgroup.setToolTipKey("filterSparovanoDesc");
            fgroup.setMaximumRowCount(15);
            fgroup.addNeomezenoItem("filterSparovanoNeomezen");
            WSFilters.WSFilter sparovanoFilter = WSFilters.eq("sparovano", true);
            WSFilters.WSFilter nesparovanoFilter = WSFilters.eq("sparovano", false);
            fgroup.addItem("filterSparovanoSparovano", sparovanoFilter, WSFilterObject.KeyType.LABEL);
            fgroup.addItem("filterSparovanoNesparovano", nesparovanoFilter, WSFilterObject.KeyType.LABEL);
            fgroup.addSeparatorItem();  // za tim nasleduji hodnoty jakuhr
            // Payment-method values offered after the separator; the different-currency one is
            // removed when that pairing is not allowed.
            String[] jakUhrAr = {"jakUhrazeno.rucne1", "jakUhrazeno.rucneN", "jakUhrazeno.rucneCast",
                    "jakUhrazeno.autoVs", "jakUhrazeno.autoVsRuzneMeny", "jakUhrazeno.autoBezVs",
                    "jakUhrazeno.autoBuc", "jakUhrazeno.autoZak", "jakUhrazeno.autoKod"};
			ParamProvider paramProvider = getUctoProject().getParamProvider();
			if (!paramProvider.isTrue(ParamConstants.Parameter.PAROVANI_BANKA_FAKTURA_RUZNE_MENY)) {
            	jakUhrAr = ArrayUtils.removeElement(jakUhrAr, "jakUhrazeno.autoVsRuzneMeny");
            }

            for (String jakUhrK : jakUhrAr) {
                WSFilters.WSFilter filter = WSFilters.eq("jakUhrK", jakUhrK);
                fgroup.addItem(jakUhrK, filter, WSFilterObject.KeyType.DIAL);
            }
            return fgroup;
        }
	}

	@Override
	public DoklIntFilterGroupsPreparer createFiltersPreparer() {
		return new DoklIntFilterGroupsPreparer();
	}

	public static DoklIntBLImpl getInstance(String modul, WSSessionManager sm, WSProject project) throws IllegalArgumentException {
		// The module picks the form id; the BL is built for it by the factory.
		int formId = WSValueObjectBLImpl.getPotentiallyWrongFormId(VO_CLAZZ, modul);
		return (DoklIntBLImpl) WSBLFactory.createBL(formId, sm, project);
    }

	@Override
	public boolean isKorekceCenPossible() {
		// Price correction is available only for cash documents in the accounting project.
		return getModul().isPok() && getProject().isUcto();
	}

	public boolean isZakazanoParovaniVicePolozek(DoklInt doklInt) {
		// Pairing is blocked only for multi-item documents, and only when the parameter does not
		// allow pairing documents with items.
		boolean povolitPolozkoveDoklady = getUctoProject().getParamProvider().getBooleanValue(ParamConstants.Parameter.POVOLIT_PAROVANI_POLOZKOVYCH_DOKLADU);
		return !povolitPolozkoveDoklady && isVicepolozkovy(doklInt);
	}

	@Override
	protected boolean isFormaUhradyCisPropertyName(String propertyName) {
		return "formaUhradyCis".equals(propertyName);
	}

	/**
	 * Holds the balances computed by readStavy and the filter for documents in the requested
	 * range, used by prepareBanPokDenikParams.
	 */
	public class StavyResult {

		private BigDecimal pocatekCash;
		private BigDecimal zustatekCash;
		private BigDecimal pocatekKartou;
		private BigDecimal zustatekKartou;
		private WSFilters.WSFilter filterData;
		private Mena mena;

		public BigDecimal getPocatekCash() { return pocatekCash; }
		/**
		 * Each balance setter takes a double and stores it rounded as an amount; getters return
		 * null until set.
		 */
		public void setPocatekCash(double pocatek) { this.pocatekCash = WSMath.roundAmount(WSMath.bd(pocatek)); }
		public BigDecimal getPocatekKartou() { return pocatekKartou; }
		public void setPocatekKartou(double pocatekKartou) { this.pocatekKartou = WSMath.roundAmount(WSMath.bd(pocatekKartou)); }
		public BigDecimal getZustatekCash() { return zustatekCash; }
		public void setZustatekCash(double zustatek) { this.zustatekCash = WSMath.roundAmount(WSMath.bd(zustatek)); }
		public BigDecimal getZustatekKartou() { return zustatekKartou; }
		public void setZustatekKartou(double zustatekKartou) { this.zustatekKartou = WSMath.roundAmount(WSMath.bd(zustatekKartou)); }
		public WSFilters.WSFilter getFilterData() { return filterData; }
		public void setFilterData(WSFilters.WSFilter filterData) { this.filterData = filterData; }
		public Mena getMena() { return mena; }
		public void setMena(Mena mena) { this.mena = mena; }

	}

	public StavyResult readStavy(Bsp bsp, Calendar datum) throws WSDaoException {
		// One date is used as both start and end.
		return readStavy(bsp, datum, datum);
	}

	public StavyResult readStavy(Bsp bsp, Calendar odDatum, Calendar doDatum) throws WSDaoException {
		return readStavy(bsp, odDatum, doDatum, false);
	}

	@Override
	public void throwIfNotStornable(DoklInt persistentDoklad) throws StornoSuppressedException, WSDaoException {
		// An opening-balance document can never be cancelled; other documents follow the
		// superclass rules.
		if(isTypDoklPocatecniStav(persistentDoklad.getTypDokl())) { throw new StornoSuppressedException(getMessage("stornoDokladNelze", "Tento doklad nelze stornovat.")); }
		super.throwIfNotStornable(persistentDoklad);
	}

	public StavyResult readStavy(Bsp bsp, Calendar odDatum, Calendar doDatum, boolean readStavVTuzMene) throws WSDaoException{
		LOG.debug("readStavy(bsp={}, odDatum={}, doDatum={})", bsp, odDatum, doDatum);
		// Balances are read in the home currency of the settings valid at the end date, or in the
		// account currency.
		Mena mena = readStavVTuzMene ? getUctoProject().getNastaveni(doDatum).getMena() : getMenaFromBsp(bsp);
		StavyResult result = new StavyResult();
		result.setMena(mena);

		// In this case only the currency is filled and all balances stay null.
		if(!getProject().isDe() && bsp.getPrimUcet() != null && !getProject().isUcto()){
			return result;
		}

		// A separate BL instance is used so the account filter set on it in the else branch does
		// not touch this one; it is closed in finally.
		DoklIntBLImpl doklIntBL = (DoklIntBLImpl) WSBLFactory.createBL(getFormInfo().getId(), null, getProject());
		try {

			// Cancelled documents are never counted.
			WSFilters.WSFilter filterBsp = WSFilters.and(WSFilters.eq("modul", bsp.getModul()), WSFilters.eq("bsp", bsp), WSFilters.eq("storno", false));
			
			String scitanySloupec = null;
			// Foreign-currency accounts sum the foreign totals, others the domestic totals.
			if(getProject().isCiziMena(mena.getKod())){
				scitanySloupec = "sumCelkemMen";
			} else {
				scitanySloupec = "sumCelkem";
			}

			// The filter for documents inside the range is returned with the balances.
			result.setFilterData(WSFilters.and(filterBsp, WSFilters.ge("datVyst", odDatum), WSFilters.le("datVyst", doDatum)));

			// The opening uses documents strictly before the start date; the closing uses
			// documents up to and including the end date.
			WSFilters.WSFilter filterPocatek = WSFilters.and(filterBsp, WSFilters.lt("datVyst", odDatum));
			WSFilters.WSFilter filterZustatek = WSFilters.and(filterBsp, WSFilters.le("datVyst", doDatum));

			WSFilters.WSFilter filterTypPrijem = WSFilters.eq("typPohybuK", "typPohybu.prijem");
			WSFilters.WSFilter filterTypVydej = WSFilters.eq("typPohybuK", "typPohybu.vydej");

			if( (!getProject().isDe() && bsp.getPrimUcet() != null)
				&& getProject().isUcto()) {
				
				
				// In this branch the opening card balance is always zero.
				result.setPocatekKartou(0);
				Obrat obrat = readSumLastPocatecniObraty(bsp, odDatum, mena);

				// doklady se scitaji az od pocatku ucetniho obdobi pocatecnich obratu
				Calendar firstDoklIntDay = obrat.getUcetniObdobi().getPlatiOdData();
				// Documents before the start of the opening turnover's period are excluded from
				// both closing sums.
				WSFilters.WSFilter filterZustatekFirstDokl = WSFilters.and(filterZustatek, WSFilters.ge("datVyst", firstDoklIntDay));

				WSFilters.WSFilter filterZustatekKarta = WSFilters.and(filterZustatekFirstDokl, WSFilters.eq("formaUhrK", "formaUhr.platKart"));
				double zustatekPrijemKarta = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterZustatekKarta, filterTypPrijem), false);
				double zustatekVydejKarta = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterZustatekKarta, filterTypVydej), false);


				WSFilters.WSFilter filterPocatekFirstDokl = WSFilters.and(filterPocatek, WSFilters.ge("datVyst", firstDoklIntDay));
				// Cash means any payment form other than card, including none at all.
				WSFilters.WSFilter filterPocatekCash = WSFilters.and(filterPocatekFirstDokl, WSFilters.or(
						WSFilters.ne("formaUhrK", "formaUhr.platKart"),
						WSFilters.isNull("formaUhrK"))
				);
				double pocatekPrijem = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterPocatekCash, filterTypPrijem), false);
				double pocatekVydej = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterPocatekCash, filterTypVydej), false);

				double pocatekObrat = obrat.getObrMd() - obrat.getObrDal();
				// For example, an opening turnover of 1000 with 300 received and 100 paid before
				// the start gives an opening of 1200.
				result.setPocatekCash(pocatekObrat + pocatekPrijem - pocatekVydej);


				WSFilters.WSFilter filterZustatekCash = WSFilters.and(filterZustatekFirstDokl, WSFilters.or(
						WSFilters.ne("formaUhrK", "formaUhr.platKart"),
						WSFilters.isNull("formaUhrK"))
				);

				double zustatekPrijem = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterZustatekCash, filterTypPrijem), false);
				double zustatekVydej = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterZustatekCash, filterTypVydej), false);
				// The closing cash balance starts from the same opening turnover.
				result.setZustatekCash(pocatekObrat + zustatekPrijem - zustatekVydej);


				WSFilters.WSFilter filterPocatekKarta = WSFilters.and(filterPocatekFirstDokl, WSFilters.eq("formaUhrK", "formaUhr.platKart"));
				double pocatekPrijemKarta = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterPocatekKarta, filterTypPrijem), false);
				double pocatekVydejKarta = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterPocatekKarta, filterTypVydej), false);
				// The card result is movement within the range: closing card net minus opening
				// card net, so 500 up to the end and 200 before the start give 300.
				result.setZustatekKartou(zustatekPrijemKarta - zustatekVydejKarta - (pocatekPrijemKarta - pocatekVydejKarta));

			} else {

				// Without opening turnovers, every balance is summed from the first document of
				// the account onward.
				doklIntBL.setFkFilter("bsp", bsp.getId());

				WSFilters.WSFilter filterPocatekCash = WSFilters.and(filterPocatek, WSFilters.or(
						WSFilters.ne("formaUhrK", "formaUhr.platKart"),
						WSFilters.isNull("formaUhrK")
						));
				double pocatekPrijem = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterPocatekCash, filterTypPrijem), false);
				double pocatekVydej = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterPocatekCash, filterTypVydej), false);
				// Receipts minus payments, so 800 received and 300 paid before the start give an
				// opening of 500.
				result.setPocatekCash(pocatekPrijem-pocatekVydej);


				WSFilters.WSFilter filterZustatekCash = WSFilters.and(filterZustatek, WSFilters.or(
						WSFilters.ne("formaUhrK", "formaUhr.platKart"),
						WSFilters.isNull("formaUhrK")
						));

				double zustatekPrijem = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterZustatekCash, filterTypPrijem), false);
				double zustatekVydej = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterZustatekCash, filterTypVydej), false);
				result.setZustatekCash(zustatekPrijem-zustatekVydej);


				WSFilters.WSFilter filterPocatekKarta = WSFilters.and(filterPocatek, WSFilters.eq("formaUhrK", "formaUhr.platKart"));
				double pocatekPrijemKarta = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterPocatekKarta, filterTypPrijem), false);
				double pocatekVydejKarta = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterPocatekKarta, filterTypVydej), false);
				result.setPocatekKartou(pocatekPrijemKarta - pocatekVydejKarta);


				WSFilters.WSFilter filterZustatekKarta = WSFilters.and(filterZustatek, WSFilters.eq("formaUhrK", "formaUhr.platKart"));
				double zustatekPrijemKarta = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterZustatekKarta, filterTypPrijem), false);
				double zustatekVydejKarta = doklIntBL.readSum(scitanySloupec, WSFilters.and(filterZustatekKarta, filterTypVydej), false);
				result.setZustatekKartou(zustatekPrijemKarta - zustatekVydejKarta);

			}

			return result;

		} finally {
			if (doklIntBL != null) doklIntBL.close();
		}

	}

    private Mena getMenaFromBsp(Bsp bsp) {
        // An account without its own currency uses the project's base currency.
        return bsp.getMena() != null ? bsp.getMena(): getUctoProject().getZaklMena();
    }

	private Obrat readSumLastPocatecniObraty(Bsp bsp, Calendar datumOd, Mena mena) throws WSDaoException {
        Ucet ucet = bsp.getPrimUcet();
        // The account must have a primary account; readStavy calls this only when one is set.
        if(ucet == null) { throw new NullPointerException(); }

		ObratBLImpl obratBL = null;
		UcetniObdobiBLImpl uoBL = null;
		try {
			obratBL = (ObratBLImpl) WSBLFactory.createBL(UctoFormConstants.UC_DOKL_OBRAT_ID, getProject());
			uoBL = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
			// The first open period from the date is used, or the nearest period to the date when
			// all are closed.
			UcetniObdobi uo = uoBL.findPrvniNeuzavreneUcetniObdobi(datumOd);
			if(uo == null) { uo = uoBL.findNejblizsiUcetniObdobiKDatu(datumOd); }
			// obdobi of 0 or below selects the opening turnovers of that period.
			WSFilters.WSFilter pocObratFilter = WSFilters.and(
					WSFilters.eq("ucet", ucet),
					WSFilters.eq("mena", mena),
	                WSFilters.eq("ucetniObdobi", uo),
					WSFilters.le("obdobi", 0)
			);
			WSFilters.WSFilter filter = pocObratFilter;
			WSProjections.WSProjection projection =
					WSProjections.projectionList().add(WSProjections.sum("obrMd"))
					.add(WSProjections.sum("obrDal"));

			List<Object[]> list = obratBL.read(projection, filter, null, false);

			double pocatek = 0;
			// Each row adds its debit sum and subtracts its credit sum; null sums are skipped.
			for (Object[] item : list) {
				if (item[0] != null) {
					pocatek += (Double) item[0];
				}
				if (item[1] != null) {
					pocatek -= (Double) item[1];
				}
			}
            pocatek = WSMath.roundFraction(pocatek);

			// The net opening balance is stored in obrMd of a new, unsaved Obrat, which readStavy
			// reads together with its period.
			Obrat o = new Obrat();
			o.setUcet(ucet);
            o.setMena(mena);
			o.setUcetniObdobi(uo);
			o.setObdobi(0);
			o.setObrMd(pocatek);

			return o;
		} finally {
			if (obratBL != null)
				obratBL.close();
		}

	}

    public List<DoklInt> findAllPreceneniBanAPok(Calendar ucObDo) throws WSDaoException {
        // Internal documents tied to a bank or cash account, dated up to the given day: accounting
        // ones by posting date, others by issue date.
        WSFilters.WSFilter filter = WSFilters.and(
        		WSFilters.eq("modul", "INT"),
        		WSFilters.isNotNull("bspBan"),
        		WSFilters.or(
        				WSFilters.and(WSFilters.eq("ucetni", true), WSFilters.le("datUcto", ucObDo)),
        				WSFilters.and(WSFilters.eq("ucetni", false), WSFilters.le("datVyst", ucObDo))
        				)
        		);
        return readTO(filter);
    }

	@Override
	public void validate(DoklInt di) throws WSValidationException, WSDaoException {
		super.validate(di);
		// An offset requires a summary number; a missing one is reported on the field and raises a
		// validation exception.
		if(di.isZapocet()) {
			if (di.getCisSouhrnne() == null || di.getCisSouhrnne().isEmpty()) {
				String msg = getMessage("zapocetCisDoslePovinne", "U zápočtu musí být vyplněno číslo zápočtu.");
				fireValidationResult("cisSouhrnne", WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException("cisSouhrnne", msg);
			}
			
			fireOkValidationResult("cisSouhrnne");
		}
	}

	public void postValCisSouhrnne(DoklInt di, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "cisSouhrnne";
		String newCisSouhrnne = newPropState.stringValue();


		if (getModul().isBan()) {
			// In the bank module the new value is remembered as the default for the next new
			// document.
			defaultValues.setLastCisSouhrnne(newCisSouhrnne);
		}
		
		fireOkPostValidationResult(propName);
		
	}

	@Override
	public WSFilters.WSFilter getFilterForProperty(String propertyName, DoklInt doklad) throws WSBusinessException {
		WSFilters.WSFilter propertyFilter = super.getFilterForProperty(propertyName, doklad);

		WSFilters.WSFilter newFilter = null;
		if("typDokl".equals(propertyName)) {
			// The document-type list never offers the opening-balance type; the null-skipping and
			// keeps the superclass filter alone otherwise.
			newFilter = WSFilters.not(WSFilters.eq("typDoklK", "typDokladu.pocatecniStavUctu"));
		}
		return WSFilters.andSkipNulls(propertyFilter, newFilter);
	}

	@Override
	public void postValTypDokl(DoklInt di, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		// The opening-balance type is rejected before the superclass handles the new type.
		checkTypDoklAndThrow((TypDokl) newPropState.getValue());
		super.postValTypDokl(di, oldPropState, newPropState);
	}

	public void checkTypDoklAndThrow(TypDokl typDokl) throws WSValidationException {
		if (isTypDoklPocatecniStav(typDokl)) {
			// Fails validation of typDokl with an error naming the opening-balance type; other
			// types pass.
			finishValidation(
					"typDokl",
					getMessage("typDokladuInvalid", "Typ dokladu nesmí být pro %p.", new Object[]{getDialTextOrKey("typDokladu.pocatecniStavUctu")}),
					false,
					WSValidationConstants.ERROR_SEVERITY
			);
		}
	}

	/**
	 * Collects opening postings documents within given accounting period
	 * @param obdobi accounting period
	 * @return opening postings documents
	 * @throws WSDaoException
	 */
	public List<DoklInt> readOpeningPostingsDocuments(UcetniObdobi obdobi) throws WSDaoException {
		// Opening-balance documents whose posting date lies within the period's start and end
		// dates.
		WSFilters.WSFilter filter = WSFilters.and(
				// doklad musi byt v danem ucetnim obdobi
				WSFilters.between("datUcto", obdobi.getPlatiOdData(), obdobi.getPlatiDoData()),
				// musi to byt poc. stav
				WSFilters.exists("typDokl", TypDokl.class, WSFilters.eq("typDoklK", "typDokladu.pocatecniStavUctu"))
		);
		return readTO(filter, false);
	}
	
}
