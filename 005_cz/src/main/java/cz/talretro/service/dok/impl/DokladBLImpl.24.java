package cz.talretro.service.dok.impl;
import cz.talretro.api.EvidenceType;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.client.UsernamePasswordAuthenticator;
import cz.talretro.client.TalreTroClient;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoProject;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.TypZboziBLImpl;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.vyk.eet.EetCastky;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.cen.TypAtributu;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.EetKom;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Stredisko;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>,
		PrilohableBL, UdalostableBL {
   private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

	/**
	 * Brings the document's attributes in line with the attribute types allowed for its shipping
	 * form. The set from getValue("atributy") is changed in place. A null form leaves it
	 * untouched, and an unsupported form clears it. Attributes whose type is still allowed keep
	 * their values.
	 */
	public void aktualizujAtributyDopravy(T d) throws WSDaoLocalizedException {
		FormaDopravy fd = d.getFormaDopravy();
		if (fd == null) {
			return;
		}
		Set<Atribut> attrs = (Set<Atribut>) d.getValue("atributy");
		// je forma dopravy podporovana?
		if (FormaDopravyHelper.SUPPORTED.contains(fd.getFormaDopravyK())) {
			// je zapotrebi aktualizace atributu dokladu
			TypZboziBLImpl tzBL = (TypZboziBLImpl) getVoBL(6052);
			Set<TypAtributu> typy = tzBL.readAllTypyAtributuFormaDopravy(fd);
			Set<Atribut> remove = new HashSet<>();
			Set<TypAtributu> exists = new HashSet<>();
			Set<TypAtributu> add = new HashSet<>();
			// Every present type goes into exists, including removed ones, so add gets only the
			// types missing entirely. Example: allowed {A,B} and present {A,C} means C is removed
			// and B is added.
			for (Atribut at : attrs) {
				if (!typy.contains(at.getTypAtributu())) {
					remove.add(at);
				}
				exists.add(at.getTypAtributu());
			}
			// odstran atributy ktere jiz nejsou povolene
			attrs.removeAll(remove);
			// atributy k pridani

			add.addAll(typy);
			add.removeAll(exists);

			List<String> sluzby = new ArrayList<String>();
			// The services list is needed only when new attributes are created.
			if (!add.isEmpty()) {
				inicializaceSluzebDleFormyDopravy(fd, sluzby);
			}

			FormaDopravyHelper helper = new FormaDopravyHelper();
			for (TypAtributu ta : add) {
				Atribut atr = new Atribut();
				atr.setTypAtributu(ta);
				// The default value is set first. A type code listed among the special services
				// then overrides it with true.
				helper.initByVychoziHodnota(getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()), d, atr, ta);
				if (sluzby.contains(ta.getKod())) {
					atr.setValBoolean(true);
					atr.setHodnota("true");
				}
				// The attribute is linked back to its owner by the owner's concrete type. Any
				// other Doklad subtype leaves the attribute without an owner link.
				if (d instanceof DoklFak) {
					atr.setDoklFak((DoklFak) d);
				} else if (d instanceof DoklInt) {
					atr.setDoklInt((DoklInt) d);
				} else if (d instanceof DoklSklad) {
					atr.setDoklSklad((DoklSklad) d);
				} else if (d instanceof DoklObch) {
					atr.setDoklObch((DoklObch) d);
				}
				attrs.add(atr);
			}
		} else {
			// odstran vsechny atributy dopravy
			attrs.clear();
		}
	}

    /**
     * Only these carriers have special services parsed. For other forms the list stays empty, so
     * no new attribute is preset to true.
     */
    private void inicializaceSluzebDleFormyDopravy(FormaDopravy fd, List<String> sluzby) {
        FormaDopravyHelper helper = new FormaDopravyHelper();
        if ("formaDopravy.ceskaPostaM".equals(fd.getFormaDopravyK())
                || "formaDopravy.ceskaPostaPO".equals(fd.getFormaDopravyK())) {
            sluzby.addAll(helper.ziskejSeznamSluzebCp(fd.getSpecialniSluzby()));
        } else if ("formaDopravy.ppl".equals(fd.getFormaDopravyK())) {
            sluzby.addAll(helper.ziskejSeznamSluzebPpl(fd.getSpecialniSluzby()));
        } else if ("formaDopravy.geis".equals(fd.getFormaDopravyK())) {
            sluzby.addAll(helper.ziskejSeznamSluzebGeis(fd.getSpecialniSluzby()));
        }
    }

    public List<T> findEetAutoSendable() throws WSDaoException {
        return readTO(createAutoSendableFilter());
    }

    /**
     * A document qualifies for automatic sending when its EET state is empty, not sent, or failed
     * (including the storno variants). Its EET type must be one of the two "ano" types, and it
     * must also match the EetHelper era filter.
     */
    public WSFilters.WSFilter createAutoSendableFilter() {
        return WSFilters.and(new WSFilters.WSFilter[] {
                WSFilters.or(new WSFilters.WSFilter[] {
                        WSFilters.isNull("eetStavK"),
                        WSFilters.eq("eetStavK", "eetStav.ne"),
                        WSFilters.eq("eetStavK", "eetStav.neuspech"),
                        WSFilters.eq("eetStavK", "eetStav.neStorno"),
                        WSFilters.eq("eetStavK", "eetStav.neuspechStorno")}),
                WSFilters.or(new WSFilters.WSFilter[] {
                        WSFilters.eq("eetTypK", "eetTyp.anoBezny"),
                        WSFilters.eq("eetTypK", "eetTyp.anoZjednoduseny")}),
                EetHelper.createFilterEraEet20()});
    }

    /**
     * Amounts are prepared and stored before each request. One failing document does not stop the
     * rest. The map is keyed by document, so duplicates in the list leave a single entry holding
     * the last result.
     */
    public Map<Doklad, String> odeslatDokladyEet(List<Doklad> dokls) throws WSBusinessException {
        Map<Doklad, String> results = new HashMap<>();
        for (Doklad d : dokls) {
            // priprav na odeslani do EET
            pripravEetCastky(d);
            // odeslat do EET
            String url = "https://" + TalreTroClient.getHostAndPort() + "/c/" + getUctoProject()
                    .getAktualniFirma().getDbNazev()
                    + "/" + EvidenceTypeMapping.getEvidenceTypeForVoBL(this) + "/" + d.getId() +
                    "/odeslat-eet.xml";
            String login = LoggedUserHolder.getCsLoggedUser().getLogin();
            String password = LoggedUserHolder.getCsLoggedUser().getPassword();
            String s;
            try {
                // Every exception is caught, including runtime ones. Its message, which may be
                // null, is stored as the result in place of the response.
                s = ConnectorImpl.callPutMethod(url, null, new UsernamePasswordAuthenticator(login, password), null);
            } catch (Exception e) {
                s = e.getMessage();
            }
            results.put(d, s);
        }
        return results;
    }

    /**
     * Only an IOException is logged and swallowed, so the caller gets no signal. Other exceptions
     * propagate.
     */
    public void odeslatAutomatickyDokladEet(Doklad d) throws WSBusinessException {
        // priprav na odeslani do EET
        pripravEetCastky(d);
        // automaticky odeslat do EET
        String url = "https://" + TalreTroClient.getHostAndPort() + "/c/" + getUctoProject()
                .getAktualniFirma().getDbNazev()
                + "/" + EvidenceTypeMapping.getEvidenceTypeForVoBL(this) + "/" + d.getId() +
                "/automaticky-odeslat-eet.xml";
        String login = LoggedUserHolder.getCsLoggedUser().getLogin();
        String password = LoggedUserHolder.getCsLoggedUser().getPassword();
        try {
            ConnectorImpl.callPutMethod(url, null, new UsernamePasswordAuthenticator(login, password), null);
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
        }
    }

    private EetCastky pripravEetCastky(Doklad d) throws WSBusinessException {
        return pripravEetCastky(d, null);
    }
    /**
     * EET amounts are prepared only for form 14002 internal documents and for storno invoices. For
     * all other documents this returns null and stores nothing. A null eetKom means the record is
     * found or created.
     */
    private EetCastky pripravEetCastky(Doklad d, EetKom eetKom) throws WSBusinessException {
        EetCastky eetCastky = null;
        int formId = DokladBLImpl.getFormIdForVO(d);
        if (14002 == formId && d instanceof DoklInt) {
            DoklInt di = (DoklInt) d;
            if (di.isStorno()) {
                // je-li storno doklad, tak najdi evidovane castky k puvodnimu dokladu a storno/standradni
                eetCastky = pripravEetCastkyStorno(di, eetKom, eetCastky, formId, di);
            } else {
                // A non-storno internal document is processed only when getSumCelkem equals
                // getSumOsv and it has payment links. Otherwise no amounts are computed and no
                // EetKom record is written.
                if (di.getSumCelkem() == di.getSumOsv()) {
                    List<VazbaDokl> vazby = getVazbyDoklBL().findVazbyUhradAUhradZalohy(di);
                    if (vazby.size() > 0) {
                        Map<Integer, DoklFak> faktury = new HashMap<>();
                        // faktury uhrazene dokladem podle id
                        List<DoklFak> uhrazeneFaktury = getVazbyDoklBL().findUhrazeneFaktury(di, vazby);
                        for (DoklFak doklFak : uhrazeneFaktury) {
                            faktury.put(doklFak.getId(), doklFak);
                        }
                        // mapa faktura -> vazba
                        Map<Doklad, VazbaDokl> vazbaDoklMap = new HashMap<>();
                        for (VazbaDokl vd : vazby) {
                            int fakId = getVazbyDoklBL().getDoklFakId(di, vd);
                            vazbaDoklMap.put(faktury.get(fakId), vd);
                        }
                        // Settings are read at the issue date, not today, so the values in force
                        // when the document was issued apply.
                        NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) getVoBL(1004);
                        Nastaveni nastaveni = nastaveniBL.readNastaveniFirmy(di.getDatVyst());
                        // priprav castky
                        eetCastky = pripravEetCastky(vazbaDoklMap, di, nastaveni);
                        // uloz eetKom
                        EetKomBLImpl eetKomBL = (EetKomBLImpl) getVoBL(54005);
                        eetKom = (eetKom != null)
                                ? eetKom
                                : eetKomBL.findOrCreateEetKom(di.getId(), di.isStorno(), formId);
                        // The EetKom record is persisted here, before the calling send method
                        // issues its PUT request.
                        eetKomBL.createOrUpdate(eetKom, eetCastky, di, false, formId, null, null);
                    }
                }
            }
        } else if (d instanceof DoklFak && d.isStorno()) {
            eetCastky = pripravEetCastkyStorno(d, eetKom, eetCastky, formId, null);
        }
        return eetCastky;
    }

    /**
     * For a storno document the amounts are the negation of the original non-storno record, so a
     * total of 121 becomes -121. When di is given, that internal document's record is looked up
     * and stored instead of d's.
     */
    private EetCastky pripravEetCastkyStorno(Doklad d, EetKom eetKom, EetCastky eetCastky, int formId, DoklInt di) throws WSBusinessException {
            Doklad dEet = (di != null) ? di : d;
            EetKomBLImpl eetKomBL = (EetKomBLImpl) getVoBL(54005);
            EetKom eetKomPuv = eetKomBL.findEetKom(dEet.getId(), false, formId);
            if (eetKomPuv != null) {
                // zneguj puvodni standardni
                eetCastky = EetCastky.fromEetKom(eetKomPuv);
                eetCastky.negate();
            }
            // No original non-storno record was found, so settings are read at the issue date.
            if (eetCastky == null) {
                // nenasel se puvodni standardni zaznam
                NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) getVoBL(1004);
                Nastaveni nastaveni = nastaveniBL.readNastaveniFirmy(dEet.getDatVyst());
                Map<Doklad, VazbaDokl> doklVazba = new HashMap<>();
                doklVazba.put(dEet, null);
                pripravEetCastky(doklVazba, di, nastaveni);
            }
            // uloz eetKom
            EetKom eetKomStorno = (eetKom != null)
                    ? eetKom
                    : eetKomBL.findOrCreateEetKom(dEet.getId(), dEet.isStorno(), formId);
            eetKomBL.createOrUpdate(eetKomStorno, eetCastky, dEet, false, formId, null, null);
            return eetCastky;
    }

    public void odeslatAutomatickyDokladyEet(EvidenceType et) throws WSBusinessException {
        // automaticky odeslat do EET
        String url = "https://" + TalreTroClient.getHostAndPort() + "/c/" + getUctoProject()
                .getAktualniFirma().getDbNazev()
                + "/" + et.getPath() +
                "/automaticky-odeslat-neodeslane-eet.xml";
        String login = LoggedUserHolder.getCsLoggedUser().getLogin();
        String password = LoggedUserHolder.getCsLoggedUser().getPassword();
        try {
            ConnectorImpl.callPutMethod(url, null, new UsernamePasswordAuthenticator(login, password), null);
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
        }
    }

    /**
     * Each type gets its own request. An IOException for one is logged and the next type is still
     * sent.
     */
    public void odeslatAutomatickyDokladyEet() throws WSBusinessException {
        EvidenceType[] supported = new EvidenceType[] {
                EvidenceType.PRODEJKA,
                EvidenceType.POKLADNI_POHYB,
                EvidenceType.FAKTURA_OUT
        };
        for (EvidenceType et : supported) {
            odeslatAutomatickyDokladyEet(et);
        }
    }

    /**
     * Checked only in the warehouse module, using settings at the document date. A mismatch fires
     * error 120 and throws.
     */
    public void validateTypDokl(T d) throws WSValidationException {
        Nastaveni nastaveni = getNastaveni(d.getDatumDokladu());
        boolean bNastaveniUcetni = nastaveni.isSklUcto();
        boolean bTypDoklUcetni = d.getTypDokl().isUcetni();

        if (getModul().isSkl() && bNastaveniUcetni != bTypDoklUcetni) {
            String msg = getMessage("skladSpatnyTypDokladu",
                    "Neshoduje se parametr Účetní u typu dokladu s nastavením skladu");
            firePostValidationResult("typDokl", 120, msg);
            throw new WSValidationException("typDokl", msg);
        }
        fireOkValidationResult("typDokl");
    }

    /**
     * The three EET fields are validated only for the "ano" types. Otherwise each field still gets
     * an OK result. Non-WSEetable documents and unsupported EET get no result at all.
     */
    public void validateEet(T d) throws WSValidationException {
        if (isEetSupported() && d instanceof WSEetable) {
            WSEetable dEet = (WSEetable) d;
            String eetTypK = dEet.getEetTypK();
            if ("eetTyp.anoBezny".equals(eetTypK)
                    || "eetTyp.anoZjednoduseny".equals(eetTypK)) {
                this.validateEetProvozovna(d, dEet.getEetEvidJednotka(), true);
                this.validateEetPokladniZarizeni(d, dEet.getEetPokladniZarizeni(), true);
                this.validateEetDicPoverujiciho(d, dEet.getEetEicPoverujiciho(), true);
            } else {
                this.fireOkValidationResult("eetEvidJednotka");
                this.fireOkValidationResult("eetPokladniZarizeni");
                this.fireOkValidationResult("eetEicPoverujiciho");
            }
        }
    }

    /**
     * The limit is taken from the document type, then its Stredisko, then today's settings, and
     * finally 0. The result is never below 2. Example: a Stredisko limit of 1.5 gives 2, and a
     * settings limit of 5000 gives 5000.
     */
    public double vyberLimitEet(T d) throws WSDaoLocalizedException {
        Double limit = (d.getTypDokl() != null) ? d.getTypDokl().getEetLimit() : null;
        if (limit == null && d.getTypDokl() != null && d.getTypDokl().getStredisko() != null) {
            limit = d.getTypDokl().getStredisko().getEetLimit();
        }
        if (limit == null) {
            limit = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).getEetLimit();
        }
        if (limit == null) {
            limit = 0d;
        }
        return Math.max(limit, 2d);
    }

    /**
     * Uses the same precedence as the limit, but the Stredisko is passed in separately. The result
     * can still be null.
     */
    public Integer vyberEetProvozovna(TypDokl td, Stredisko s) throws WSDaoLocalizedException {
        Integer eetProvozovna = null;
        if(td!=null) {
            eetProvozovna = td.getEetEvidJednotka();
        }
        if(eetProvozovna == null && s!=null) {
            eetProvozovna = s.getEetEvidJednotka();
        }
        if(eetProvozovna == null) {
            eetProvozovna = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).getEetEvidJednotka();
        }
        return eetProvozovna;
    }

    @Override
    public boolean isDokladOdeslanEet(T d) {
        return d != null && d.isDokladOdeslanEet();
    }

    /**
     * These validators produce a message only for EET documents. Otherwise finishValidation
     * receives null.
     */
    private void validateEetProvozovna(Doklad d, Integer provozona, boolean bValidation) throws WSValidationException {
        String propName = "eetEvidJednotka";
        String msg = null;
        if (d.isDokladEet()) {
            EetHelper helper = new EetHelper();
            msg = helper.validateEetProvozovna(provozona, true, this);
        }
        finishValidation(propName, msg, bValidation, 120);
    }

    private void validateEetPokladniZarizeni(Doklad d, String zarizeni, boolean bValidation) throws WSValidationException {
        String propName = "eetPokladniZarizeni";
        String msg = null;
        if (d.isDokladEet()) {
            EetHelper helper = new EetHelper();
            msg = helper.validateEetPokladniZarizeni(zarizeni, true, this);
        }
        finishValidation(propName, msg, bValidation, 120);
    }

    private void validateEetDicPoverujiciho(Doklad d, String dic, boolean bValidation) throws WSValidationException {
        String propName = "eetEicPoverujiciho";
        String msg = null;
        if (d.isDokladEet()) {
            EetHelper helper = new EetHelper();
            msg = helper.validateEetDicPoverujiciho(dic, this);
        }
        finishValidation(propName, msg, bValidation, 120);
    }

    /**
     * A superclass error wins. Otherwise adding a PolDokl item to a blocked document is rejected
     * with that reason.
     */
    @Override
    public Optional<String> getImportCollectionItemError(WSValueObject vo, Class<?> collectionItemClass) {
        Optional<String> error = super.getImportCollectionItemError(vo, collectionItemClass);
        if (error.isPresent()) {
            return error;
        } else if (PolDokl.class.isAssignableFrom(collectionItemClass)) {
            T doklad = (T) vo;
            String duvod = this.getNewOrDeleteError(doklad, null);
            if (duvod != null) {
                return Optional.ofNullable(getMessage("importXmlNeniMoznePridatPolozkuKDokladu",
                        "K dokladu %p není možné přidat novou položku, protože je %p.",
                        new Object[] {doklad.getKod(), duvod}));
            }
        }
        return Optional.empty();
    }

    /**
     * Returns the reason items cannot be added or deleted, or null for an unsaved document. Checks
     * run in this order: storno, sent to EET, paid or paired, then linked to a VAT helper
     * document.
     */
    public String getNewOrDeleteError(T dok, PolDokl polDokl) {
        if (!dok.isPersistent()) {
            return null;
        } else if (dok.isStorno() || polDokl != null && (polDokl.isStorno() || polDokl.isStornoPol())) {
            return getMessage("stavStorno", "stornovaný");
        }
        String result = null;
        boolean bOdeslanEET = isDokladOdeslanEet(dok);
        boolean bUhrazen = isDokladUhrazenOrSparovan(dok);
        // Saved deduction items (odpocetZalohy, odpocetZdd) stay editable on a paid document.
        if (bUhrazen && polDokl != null && polDokl.isPersistent()
                && ("typPolozky.odpocetZalohy".equals(polDokl.getTypPolozkyK())
                || "typPolozky.odpocetZdd".equals(polDokl.getTypPolozkyK()))) {
            bUhrazen = false;
        }
        if (bOdeslanEET || bUhrazen) {
            result = bOdeslanEET
                    ? getMessage("importXmlChybaOdeslanDoEET", "odeslán do EET")
                    : getMessage("importXmlChybaSparovan", "spárován");
        }

        if (result == null && hasPomocnyDoklad(dok)) {
            result = getMessage("importXmlChybaVeVazbe", "ve vazbě s dokladem na uplatnění nebo vrácení DPH");
        }
        return result;
    }

    /**
     * Builds "<kurz> <base currency> = <amount> <currency>" using the decimal settings of kurz and
     * kurzMnozstvi. The API variant only lacks the line break.
     */
    public Pair<String, String> getKurzUpdateQuestion(Kurz kurz, Calendar datum, boolean fromApi) {
        int maxKurzFractions = getValidationSetting("kurz").getDecimal();
        int maxKurzMnozstviFractions = getValidationSetting("kurzMnozstvi").getDecimal();
        String kurzMessage = WSFormatUtil.format(kurz.getKurz(), 2, maxKurzFractions)
                + " " + ((UctoProject)getProject()).getZaklMena().getKod()
                + " = " + WSFormatUtil.format(kurz.getKurzMnozstvi(), 2, maxKurzMnozstviFractions)
                + " " + kurz.getMena().getKod();
        String messageCode;
        String message;
        if (fromApi) {
            messageCode = "kurzKeDniNalezenChceteHoPouzitApi";
            message = "K datu %p nalezen kurz %p. Chcete přepsat původní kurz na dokladu?";
        } else {
            messageCode = "kurzKeDniNalezenChceteHoPouzit";
            message = "K datu %p nalezen kurz %p.\nChcete přepsat původní kurz na dokladu?";
        }
        return Pair.of(messageCode,
                getMessage(messageCode, message,
                        new Object[] {WSFormatUtil.formatToShortDate(datum),
                        kurzMessage}));
    }
}
