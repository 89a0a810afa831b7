package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.parovani.ParovaniPolozekSklHelper;
import cz.talretro.service.dok.impl.storno.StornoCache;
import cz.talretro.service.dok.impl.storno.StornoDokladu;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSVoShortCut;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.TypUcOp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract business logic shared by all document types: VAT line lookup, delete with cleanup of
 * linked records, storno, refresh and lookups by code or by received number.
 */
public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL, UdalostableBL {

	private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

	@Override
	public ClenDph findClenDph(T d, TypUcOp tuo, String typPohybuK, String kodPlneniK) throws WSDaoLocalizedException {
		// An explicit kodPlneniK wins; otherwise the code comes from the accounting operation
		// type, and it stays null when both are null.
		String kodPlneniKFinal = WSUtils.defaultIfNull(kodPlneniK, (tuo != null ? tuo.getKodPlneniK() : null));
		ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(20025);
		Calendar datumDokladu = d.getDatumDokladuProDph();
		Stat statFirmy = getStatFirmyProDph(d);
		boolean platceDph = isFirmaPlatceDph(d);
		return clenDphBL.findFirstClenDph(d.getModul(), typPohybuK, tuo, kodPlneniKFinal, statFirmy, d.getStatDph(), platceDph, datumDokladu);
	}

	@Override
	public void delete(T transientDoklad) throws WSStaleStateException, WSDaoException {
		T d = transientDoklad;
		// beginTx is true when this call opened the transaction. resultTx becomes true only after
		// the whole body finishes, so any exception below ends the transaction unsuccessfully.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		boolean canDelete = true;
		try {
			try {
				T doklad = transientDoklad;
				// vyčistit kolekci odebíraných položek
				doklad.getPolozkyDokladuRemoving().clear();

				// doklady odeslané do EET nelze smazat
				if (d instanceof WSEetable && isDokladOdeslanEet(doklad)) {
					// Checked before any links or serial numbers are touched, so a document
					// already sent to EET is rejected with nothing changed.
					throw new WSBusinessException(getMessage("dokladNelzeSmazatEet", "Nelze smazat doklad, protože byl již odeslán do EET."));
				}

				// odvázat a zpracovat výrobní čísla dokladu
				PolDoklBLImpl polDoklBLForVc = (PolDoklBLImpl) this.getPolDoklBL();
				if (polDoklBLForVc.isVyrobniCislaSupported()) {
					VyrobniCislaHelper vcHelper = polDoklBLForVc.getVyrobniCislaHelper();
					removeVyrobniCislaZDokladu(doklad);
					boolean odvazanaVydanaCisla = vcHelper.odvazatVydanaVyrobniCislaJenOdDokladu(doklad);
					vcHelper.zpracujVyrobniCisla(doklad);
					// The document is reloaded only when issued serial numbers were actually
					// unlinked.
					if (odvazanaVydanaCisla) {
						refresh(doklad);
					}
				}

				if (isParovaniObchodSupported()) {
					//smazat vazbu a nastavit navázanému obchodu přepočítaný "uživatelský stav" reflektující tuto změnu
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(30003);
					List<VazbaDokl> vazby = vazbaBL.findVazby(doklad, new String[]{
							"typVazbyDokl.obchod_obchod_hla",
							"typVazbyDokl.obchod_faktura_hla",
							"typVazbyDokl.obchod_zaloha_hla",
							"typVazbyDokl.obchod_sklad_hla"
					});
					if (WSUtils.isNotEmpty(vazby)) {
						for (VazbaDokl vazba : vazby) {
							String typVazby = vazba.getTypVazbyK();
							if ("typVazbyDokl.obchod_faktura_hla".equals(typVazby) || "typVazbyDokl.obchod_sklad_hla".equals(typVazby)) {
								// A copy of the items is refreshed, once for each matching invoice
								// or stock link.
								ArrayList<PolDokl> pols = new ArrayList<PolDokl>(doklad.getPolozkyDokladu());
								((PolDoklBLImpl) getPolDoklBL()).refreshMnozMjReal(pols);
								Modul modul = Modul.of(doklad.getModul());
								if (modul.isSkl() || modul.isFap() || modul.isFav()) {
									// The linked deal is looked up while the link still exists;
									// the links are deleted only after the loop.
									DoklObch doklObch = (DoklObch) vazbaBL.findNavazanyZaznam(doklad, vazba);
									refreshStavUzivK(doklObch);
								}
							}
						}
						vazbaBL.deleteVazbuObchod(doklad);
					}
				}
				//Stejně jako výše, ale pro doklady ze skladu
				if (isParovaniSklSupported(doklad)) {
					DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) getVoBL(7003);
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(30003);
					ParovaniPolozekSklHelper parSklHelper = new ParovaniPolozekSklHelper(this);
					// The paired stock documents are collected before the header links are deleted
					// on the next step.
					List<DoklSklad> dsList = parSklHelper.findParovaneDoklSklad(doklad);

					vazbaBL.deleteVazbuHlavaSKL(doklad);

					for (DoklSklad doklSklad : dsList) {
						// A stock document is deleted only when this invoice or internal document
						// generated it and is its source. A bulk-invoiced one loses that flag and
						// its state, and one that is the source for an invoice only has its state
						// reset.
						if (isGenerovaniSklSupported(doklad) && !doklSklad.isZdrojProFak() && ((doklad instanceof DoklFak && ((DoklFak) doklad).isGenerovatSkl() && ((DoklFak) doklad).isZdrojProSkl())
								|| (doklad instanceof DoklInt && ((DoklInt) doklad).isGenerovatSkl() && ((DoklInt) doklad).isZdrojProSkl()))) {
							doklSkladBL.delete(doklSklad);
						} else if (doklSklad.isHromFakt()) {
							doklSklad.setHromFakt(false);
							doklSklad.setStavSkladK(null);
							doklSkladBL.update(doklSklad);
						} else if (doklSklad.isZdrojProFak()) {
							doklSklad.setStavSkladK(null);
							doklSkladBL.update(doklSklad);
						}
					}
				}
				//smazat navázanou výdejku při smazání skladového dokladu
				if (isParovaniSklWithSklSupported(transientDoklad) && transientDoklad instanceof DoklSklad) {
					DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) getVoBL(7003);
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(30003);
					ParovaniPolozekSklHelper parSklHelper = new ParovaniPolozekSklHelper(this);
					DoklSklad doklSklad = parSklHelper.findVydejkuProHlavaSklKus((DoklSklad) transientDoklad);
					if (doklSklad != null) {
						vazbaBL.deleteVazbuHlavaSKL(transientDoklad);
						doklSkladBL.delete(doklSklad);
					}
				}
				if (isPrevodkaSupported(transientDoklad) && transientDoklad instanceof DoklSklad) {
					// When the record is already gone from the database, the counterpart is still
					// cleaned up and only the final delete is skipped.
					T aktDokl = this.getDao().selectByPk(transientDoklad.getId());
					if (aktDokl == null) { // doklad již v databázi neexistuje
						canDelete = false;
					}
					DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) getVoBL(7003);
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(30003);
					ParovaniPolozekSklHelper parSklHelper = new ParovaniPolozekSklHelper(this);
					DoklSklad doklSklad = parSklHelper.findProtikusProPrevodku((DoklSklad) transientDoklad);
					if (doklSklad != null) {
						vazbaBL.deleteVazbuPrevodka(transientDoklad);
						// A receipt counterpart of the transfer is deleted; any other counterpart
						// only has its stock state reset.
						if ("typPohybu.prijem".equals(doklSklad.getTypPohybuK())) {
							doklSkladBL.delete(doklSklad);
						} else {
							doklSklad.setStavSkladK(null);
							doklSkladBL.update(doklSklad);
						}
					}
				}

				if (d instanceof DoklFak) {
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(30003);
					List<VazbaDokl> vazbyPreceneni = vazbaBL.findVazby(doklad, new String[]{"typVazbyDokl.preceneni"});
					vazbaBL.deleteVazbyPreceneni(vazbyPreceneni, true);
				}

				if (d instanceof DoklFak) {
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(30003);
					List<VazbaDokl> vazbyPreplatku = vazbaBL.findVazby(doklad, true, new String[]{"typVazbyDokl.PP"});
					// The overpayment links are removed only when exactly one link is found and it
					// is of that type.
					if (vazbyPreplatku.size() == 1 && "typVazbyDokl.PP".equals(vazbyPreplatku.get(0).getTypVazbyK())) {
						vazbaBL.deleteVazbyPp(vazbyPreplatku, false);
					}
				}

				if (d instanceof DoklFak) {
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(30003);
					// A set, so a link reached through several items is deleted once.
					Set<VazbaDokl> vazbyKorekceKr = new HashSet<VazbaDokl>();
					for (PolDokl pol : d.getPolozkyDokladu()){
						List<VazbaDokl> vazby = vazbaBL.findVazby(pol,true, "typVazbyDokl.KROdpoctu");
						for(VazbaDokl v : vazby){
							if(! vazbyKorekceKr.contains(v)){
								vazbyKorekceKr.add(v);
							}
						}
					}
					if(! vazbyKorekceKr.isEmpty()){
						vazbaBL.delete(vazbyKorekceKr);
					}

					PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
					for (PolDokl pol : d.getPolozkyDokladu()) {
						polDoklBL.beforeDelete(pol);
					}
				}

				// Documents of module "INT" are cast to DoklInt here.
				if ("INT".equals(d.getModul())) {
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(30003);
					vazbaBL.deleteVazbyNakladVynos((DoklInt) d);
				}

				VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(30003);
				if (d instanceof DoklFak) {
					vazbaBL.deleteVazbyDobropis((DoklFak) d);
				}

				// pokud je doklad ve vazbě, nelze ho smazat. A to i pro přímé volání delete(), nejen pro smazání z UI.
				this.overVazbyNaDokladu(transientDoklad);

				this.overVyrobniCisla(transientDoklad);

				if (canDelete) {
					// The delete is skipped only in the transfer branch, when the record no longer
					// exists.
					super.delete(transientDoklad);
				}
			} catch (WSBusinessException ex) {
				// Cast through Object because a business exception may also be a DAO exception.
				// Such an exception is rethrown unchanged; any other is wrapped with its message.
				if ((Object) ex instanceof WSDaoException) {
					throw (WSDaoException) (Object) ex;
				} else {
					throw new WSDaoLocalizedException(ex.getMessage(), ex);
				}
			}
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	/**
	 * If exists any vazba on current doklad, reject delete attempt
	 */
	private void overVazbyNaDokladu(Doklad doklad) throws WSBusinessException {
		VazbaDoklBLImpl vazbaDoklBLImpl = (VazbaDoklBLImpl) getVoBL(30003);
		List<VazbaDokl> vazby = vazbaDoklBLImpl.findVazby(doklad);
		if (vazby.size() > 0) {
			List<String> infos = vazbaDoklBLImpl.popisNavazaneZaznamy(doklad, vazby);
			throw new WSBusinessException(getMessage("dokladNelzeSmazatVazba", "Nelze smazat doklad %p, protože je ve vazbě: %p", doklad, WSStringUtils.join(infos, ", ")));
		}
	}

	/**
	 * Rejects the delete when this document took serial numbers in and any of them has since been
	 * issued by an invoice, internal or stock item. Stock receipts count, and so do issues in
	 * modules other than stock and deal modules.
	 */
	private void overVyrobniCisla(Doklad transientDoklad) throws WSBusinessException {
		boolean prijemVyrCisel = ("SKL".equals(transientDoklad.getModul()) && "typPohybu.prijem".equals(transientDoklad.getTypPohybuK()))
				|| (!"SKL".equals(transientDoklad.getModul()) && !new Modul(transientDoklad.getModul()).isObchod() && "typPohybu.vydej".equals(transientDoklad.getTypPohybuK()));
		if (prijemVyrCisel) {
			Set<PolDokl> polozky = transientDoklad.getPolozkyDokladu();
			for (PolDokl polDokl : polozky) {
				if ("typPolozky.katalog".equals(polDokl.getTypPolozkyK())) {
					// Items that are neither PolFak nor PolInt are always treated as stock
					// sources.
					boolean zdrojProSkl = true;
					if (polDokl instanceof PolFak) {
						zdrojProSkl = ((PolFak) polDokl).isZdrojProSkl();
					} else if (polDokl instanceof PolInt) {
						zdrojProSkl = ((PolInt) polDokl).isZdrojProSkl();
					}
					if (zdrojProSkl && polDokl.getCenik() != null && polDokl.getCenik().isEvidVyrCis()) {
						VyrobniCislaHelper helper = ((PolDoklBLImpl) this.getPolDoklBL()).getVyrobniCislaHelper();
						Set<VyrobniCislo> vyrCisla = helper.getVyrobniCislaPrijataPoZmenach(polDokl);
						if (vyrCisla != null) {
							for (VyrobniCislo vyrobniCislo : vyrCisla) {
								boolean bIsVydane = vyrobniCislo.getIdPolFakVydej() != null || vyrobniCislo.getIdPolIntVydej() != null || vyrobniCislo.getIdPolSkladVydej() != null;
								if (bIsVydane) {
									throw new WSBusinessException(getMessage("errorVyrobniCislaVydana", "Doklad nelze smazat protože nektera výrobní čísla byla již vydána."));
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void throwIfNotStornable(T persistentDoklad) throws StornoSuppressedException, WSDaoException {
		// Only prepares a master storno and never persists the cache, so nothing is written; a
		// document that cannot be cancelled makes prepare throw.
		StornoCache cache = new StornoCache();
		StornoDokladu stornoDokladu = new StornoDokladu(this, cache);
		stornoDokladu.setMasterStorno(true);
		stornoDokladu.prepare(persistentDoklad);
	}

	@Override
	public void storno(T persistentDoklad) throws StornoSuppressedException, WSDaoException {
		// kontrola, zda má uživatel právo stornovat doklady
		if (!getUctoProject().hasFeaturePrivilege(getFormInfo().getId(), UctoPristPravaFeatures.Storno)) {
			throw new WSBusinessRTException("Neopravneni pokus o stornovani dokladu.");
		}
		// při zamknutí EET zámku nelze provést stornování dokladů
		boolean dokladEet = persistentDoklad.isDokladEet();
		// A lock that is already active means the sale is being sent now, so the storno is refused
		// before this call takes its own lock.
		if (dokladEet && isLockActiveEet(persistentDoklad)) {
			throw new StornoSuppressedException(getMessage("nelzeStornoEet", "Doklad nelze stornovat, protože tržba je aktuálně odesílána do EET."));
		}
		try {
			// zamknout odesílání do EET
			if (dokladEet) {
				// The lock is taken outside the transaction and released in the outer finally,
				// even when the storno fails.
				activateLockEet(persistentDoklad);
			}

			boolean beginTx = beginTransaction();
			boolean resultTx = false;
			try {
				StornoCache cache = new StornoCache();
				StornoDokladu stornoDokladu = new StornoDokladu(this, cache);
				stornoDokladu.setMasterStorno(true);
				stornoDokladu.prepare(persistentDoklad);
				// Toggles the state: an active document is cancelled and a cancelled one is
				// restored.
				boolean storno = !persistentDoklad.isStorno();
				stornoDokladu.setStorno(storno);
				cache.persist(this);
				resultTx = true;
			} finally {
				endTransaction(resultTx, beginTx);
			}
		} finally {
			// odemknout odesílání do EET
			if (dokladEet) {
				deactivateLockEet(persistentDoklad);
			}
		}
	}

	@Override
	public Set<String> listMassUpdateProperties() {
		Set<String> set = super.listMassUpdateProperties();
		set.add("datVyst");
		set.add("datUcto");
		set.add("duzpPuv");
		set.add("duzpUcto");
		set.add("datSplat");
		set.add("datTermin");
		set.add("statDph");
		set.add("clenDph");
		set.add("clenKonVykDph");
		set.add("eetTypK");
		set.add("eetEicPoverujiciho");
		set.add("eetPovereniVicePopl");
		set.add("eetPokladniZarizeni");
		set.add("eetEvidJednotka");
		if (this.getModul().isBan()) {
			set.add("varSym");
		}
		set.add("typUcOp");
		set.add("primUcet");
		set.add("protiUcet");
		set.add("dphSnizUcet");
		set.add("dphSniz2Ucet");
		set.add("dphZaklUcet");
		set.add("cisDosle");
		set.add("cisSouhrnne");
		set.add("varSym");
		set.add("kurz");
		set.add("slevaDokl");
		set.add("popis");
		set.add("poznam");
		set.add("bspBan");
		set.add("bsp");
		set.add("typDokl");
		set.add("typDoklNabFak");
		set.add("stavDoklObch");
		set.add("ekokomK");
		//odesilatel a doprava
		if (!this.getModul().isPok()) {
			set.add("statOdesl");
			set.add("statUrc");
			set.add("statPuvod");
			set.add("krajUrc");
			set.add("obchTrans");
			set.add("dodPodm");
			set.add("druhDopr");
			set.add("zvlPoh");
		}
		//CENTRA
		set.add("stredisko");
		set.add("zakazka");
		set.add("cinnost");
		//CENTRA SLUZBY
		set.add("firma");
		//UVEROVACI
		set.add("vyloucitSaldo");
		//DORUCOVACI
		set.add("zodpOsoba");
		set.add("kontaktJmeno");
		set.add("kontaktTel");
		set.add("formaDopravy");
		//PLATBA
		set.add("formaUhradyCis");
		set.add("zaokrJakSumK");
		set.add("zaokrNaSumK");
		set.add("zaokrJakDphK");
		set.add("zaokrNaDphK");
		set.add("vytvaretKorPol");
		///MARKETING DORUCOVACI
		set.add("kontaktEmail");

		set.add("taxKeyOsv");
		set.add("taxKeySniz");
		set.add("taxKeySniz2");
		set.add("taxKeyZakl");
		return set;
	}

	@Override
	public void refresh(T doklad) throws WSDaoException {
		LOG.debug("refresh(doklad={})", doklad);

		super.refresh(doklad);

		PolDoklBL polBL = this.getPolDoklBL(doklad);
		// Items are reloaded after the header, so the loop below sees the current items.
		this.refreshCollectionItemsIfNeeded(doklad, "polozkyDokladu", PolDoklBLImpl.getPolDoklFormId(doklad.getModul()),  polBL.getDokladProperty(doklad));
		for (PolDokl polozka : doklad.getPolozkyDokladu()) {
			polozka.refreshAllVirtualProperties();
			// smazáním cache se výrobní čísla položky načtou znovu z DB
			polozka.getVyrobniCislaCache().clear();
		}
	}
	@Override
	public List<WSVoShortCut> findSuitableRows(String text, int startIndex, int pageSize) throws WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			List<WSVoShortCut> scItems = new ArrayList<WSVoShortCut>();
			// Matches documents whose code starts with the text; the row title is the document's
			// toString.
			WSFilters.WSFilter filter = WSFilters.begins("kod", text);
			List<T> voItems = readPage(startIndex, pageSize, filter, true);
			for (T d : voItems) {
				WSVoShortCut shortCut = new WSVoShortCut();
				shortCut.setVoClass(getVoClass());
				shortCut.setId(d.getId());
				shortCut.setTitle(d.toString());
				scItems.add(shortCut);
			}
			resultTx = true;
			return scItems;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	@Override
	public T findDublicitniDoklad(T d) throws WSDaoLocalizedException{
		// Returns null without a query when the company is missing or the received number is
		// empty.
		if (d.getFirma() !=null && !WSValidationUtil.isEmpty(d.getCisDosle())) {
			try {
				WSFilters.WSFilter filter = WSFilters.and(
						WSFilters.eq("firma",  d.getFirma()),
						WSFilters.eq("cisDosle", d.getCisDosle()),
						WSFilters.ne("id", d.getId()));
				// With a module key, only documents of the same module count as duplicates.
				if (this.getModulKey() != null) {
					filter = WSFilters.and(
							filter,
							WSFilters.eq("modul",this.getModulKey())
					);
				}
				// Only the first match is returned.
				T duplicitniDoklad = this.findFirstTO(filter,false);
				return duplicitniDoklad;

			} catch (WSDaoException ex) {
				// A DAO failure is logged and rethrown as a localized error.
				LOG.error(ex.getMessage(),ex);
				String errMsg = getMessage("dokladTestDuplicityChyba", "Chyba během ověřování duplicity dokladu.");
				throw new WSDaoLocalizedException(errMsg, ex);
			}
		}
		return null;
	}
}
