package cz.talretro.service.dok.impl;

import cz.talretro.api.ApiHelper;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.jdbc.Parameter;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.w.Uzivatel;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Hex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.ucto.impl.ZakazkaBLImpl;
import cz.talretro.vo.WSRoundable;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Zakazka;
import java.util.LinkedHashSet;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.ZamekException;
import cz.talretro.service.dok.impl.autopol.DorovnaniPolDoklGenerator;
import cz.talretro.service.dok.impl.autopol.KorekceRekapitulaceDph;
import cz.talretro.service.dok.impl.autopol.KorekceRekapitulaceDphOdpoctu;
import cz.talretro.service.dok.impl.autopol.PolDoklGenerator;
import cz.talretro.service.gdpr.GdprFieldType;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.VyrobniCislaCache;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import java.util.HashSet;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.parovani.ParovaniPolozekSklHelper;
import cz.talretro.service.dok.impl.storno.StornoCache;
import cz.talretro.service.dok.impl.storno.StornoDokladu;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSVoShortCut;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.cen.impl.TypSazbyDphBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.util.WSValueObjectGetter;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DokladGen;
import cz.talretro.vo.dok.PolozkaRady;
import cz.talretro.vo.dok.Rada;
import java.util.Collection;
import java.util.function.Function;
import cz.talretro.service.custom.JednaPlusJednaMode;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import java.util.Collections;
import java.util.Comparator;
import java.util.function.BiFunction;
import cz.talretro.service.util.QRGenerator;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.Adresable;
import cz.talretro.vo.DanEvidable;
import cz.talretro.vo.WSBankAccountable;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.ucto.Ucet;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;
import net.codecrete.qrbill.generator.QRBillValidationError;
import net.codecrete.qrbill.generator.ValidationMessage;
import org.apache.commons.lang3.StringUtils;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.vo.adr.BanSpojAbstract;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.dok.KonSym;
import cz.talretro.vo.nast.UcetniObdobi;
import net.codecrete.qrbill.generator.Payments;
import cz.talretro.service.adr.impl.BanSpojBLImpl;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.ucto.impl.TaxKeyBLImpl;
import cz.talretro.util.ValueSetter;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.service.adr.impl.KontaktBLImpl;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.Kurz;
import java.math.BigDecimal;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.util.CiselnikFormatUtil;
import java.util.Locale;
import java.util.stream.Collectors;
import org.apache.commons.lang3.tuple.MutableTriple;
import org.apache.commons.lang3.tuple.Triple;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.service.skl.impl.RezervaceBLImpl;
import cz.talretro.vo.MnozMjable;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.skl.Rezervace;
import java.util.function.Supplier;
import cz.talretro.service.cen.impl.CenHladBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.skl.SkladKarta;
import java.util.function.Predicate;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.vo.ucto.TaxKeyItem;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.vyk.eet.EetHelper;
import java.util.function.Consumer;
import cz.talretro.WSProject;
import java.util.GregorianCalendar;
import cz.talretro.service.dok.impl.autopol.ZaokrPolDoklGenerator;
import cz.talretro.service.ucto.impl.TaxKeyItemBLImpl;
import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.api.ActionDescriptor;
import cz.talretro.api.ActionDescriptorIsService;
import cz.talretro.api.ActionMakesSense;
import cz.talretro.config.WSBundle;
import cz.talretro.service.ActionTask;
import cz.talretro.service.PostImportActionTask;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.ucto.impl.TypUcOpHelper;
import cz.talretro.service.util.DateFilterUtil;
import cz.talretro.util.Mutable;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.api.EvidenceType;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.client.UsernamePasswordAuthenticator;
import cz.talretro.client.TalreTroClient;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.cen.impl.TypZboziBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.vyk.eet.EetCastky;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.vo.cen.TypAtributu;
import cz.talretro.vo.dok.EetKom;
import java.io.IOException;
import org.apache.commons.lang3.tuple.Pair;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.util.CastkyHolder;
import cz.talretro.service.w.impl.LockBLImpl;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.WSEetablePolDokl;
import org.hibernate.Session;
import org.hibernate.query.Query;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.dok.PolDoklDao;
import cz.talretro.util.jdbc.JdbcTemplate;
import cz.talretro.util.jdbc.Parameters;
import cz.talretro.util.jdbc.RowMapper;
import cz.talretro.vo.WSIdable;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T>
        implements DokladBL<T>, PrilohableBL, UdalostableBL {

	private static final Logger LOG = LoggerFactory
			.getLogger(DokladBLImpl.class);

    protected static final boolean RECALCULATE_DPH_FROM_ZAKLAD = true;
	/**
	 * Per-instance holder; postValDuzpPuv records the last duzpPuv here.
	 */
    // defaultni hodnoty
    protected final DokladBLImpl<T>.DefaultDokladValues defaultValues = new DefaultDokladValues();
    private static SecureRandom prng = new SecureRandom();

    public DokladBLImpl(final Class<T> voClazz, final WSSessionManager sessionManager) {
        super(voClazz, sessionManager);
    }

    @Override
    public DokladAccessor<T> createAccessor() {
        return new DokladAccessor<>(this);
    }

    private String createUuid() {
        byte[] uuidB = new byte[20];
        prng.nextBytes(uuidB);
        String uuidS = Hex.encodeHexString(uuidB);
        return uuidS;
    }

    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
    	// Each feature the project lacks adds its fields to the restricted set. Supported features
    	// leave the set from super unchanged.
    	Set<String> set = super.createDefaultLicenseRestrictedProperties();
    	boolean bIntrastat = getUctoProject().isIntrastatSupported();
    	if(bIntrastat == false) {
    		set.add("statOdesl");
    		set.add("statUrc");
    		set.add("statPuvod");
    		set.add("dodPodm");
    		set.add("obchTrans");
    		set.add("druhDopr");
    		set.add("zvlPoh");
    		set.add("krajUrc");
    	}
    	if(getUctoProject().isPodvojUctoSupported() == false) {
    		set.add("primUcet");
    		set.add("protiUcet");
    		set.add("dphSnizUcet");
    		set.add("dphSniz2Ucet");
    		set.add("dphZaklUcet");
    		set.add("vyloucitSaldo");
    	}
    	if(!getUctoProject().isDanEvidSupported()) {
    		set.add("danEvidK");
    	}
    	boolean bZodpOsoba = getUctoProject().isZodpovednaOsobaSupported();
		if(bZodpOsoba == false) {
			set.add("zodpOsoba");
		}
    	boolean bKontaktOsoba = getUctoProject().isKontaktniOsobaSupported();
    	if(bKontaktOsoba == false) {
    		set.add("kontaktOsoba");
    		set.add("kontaktJmeno");
    		set.add("kontaktEmail");
    		set.add("kontaktTel");
    	}

    	if(!getUctoProject().isEkokomSupported()) {
    		set.add("ekokomK");
    	}
    	
    	if(!getUctoProject().isPodporaDopravcuSupported()) {
    		set.add("balikPocet");
    		set.add("balikZacislovan");
    		set.add("balikVytvXml");
    		set.add("branchId");
    	}
    	
    	if(!getUctoProject().isDodatNaSupported()) {
    		set.add("dodatNa");
    	}
    	
    	if(!getUctoProject().isSkontoSupported()) {
			set.add("sumCelkemSkonto");
			set.add("sumCelkemSkontoMen");
    	}
    	
		return set;
	}

	@Override
	protected Set<String> createDefaultVisibleProperties() {
    	Set<String> vp = super.createDefaultVisibleProperties();
		vp.remove("dphSnizKoef");
		vp.remove("dphSniz2Koef");
		vp.remove("dphZaklKoef");
		if (isGuiProject())
			vp.remove("typDoklSkl");
		// While columns are being saved to XML, the accounting and German internal removals are
		// skipped, so those columns stay in the set.
		if (!WSUIUtil.testColumnsSaveToXml) { // nezvlast kod pro column save!
			if (!getUctoProject().isUcto()) {
				vp.remove("primUcet");
				vp.remove("protiUcet");
				vp.remove("dphSnizUcet");
				vp.remove("dphSniz2Ucet");
				vp.remove("dphZaklUcet");
				vp.remove("vyloucitSaldo");
			}
			if (getUctoProject().isDe()) {
				Modul modul = getModul();
				if (modul.isInt()) {
					vp.remove("zuctovano");
				}
			}
		}
		Modul modul = getModul();
		// With a null or empty module, typPohybuK stays visible.
		if(modul != null && !modul.isEmpty()) {
			if(!modul.isTypPohybuSupported()) {
				vp.remove("typPohybuK");
			}
		}
		if(!getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(), UctoPristPravaFeatures.NakupCena)) {
			vp.remove("sumNaklady");
		}
		// With tax keys, the VAT account columns show only when the parameter is true. Without tax
		// keys, the tax key columns are hidden instead.
		if (isTaxKeyUsed()) {
			if (!getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.TAX_KEY_ZOBRAZIT_DPH_FIELDY)) {
				vp.remove("dphSnizUcet");
				vp.remove("dphSniz2Ucet");
				vp.remove("dphZaklUcet");
			}
		} else {
			vp.remove("taxKeyOsv");
			vp.remove("taxKeySniz");
			vp.remove("taxKeySniz2");
			vp.remove("taxKeyZakl");
		}
		return vp;
	}

	@Override
	protected Set<String> createDefaultFullTextSearchProperties() {
		Set<String> ftp = super.createDefaultFullTextSearchProperties();
		ftp.add("faNazev");
		ftp.add("nazFirmy");
		ftp.add("popis");
		return ftp;
	}

	@Override
	public WSReportAdapter<T> createReportAdapter() {
		return new DokladReportAdapterImpl<>(this);
	}

	@Override
	public WSRelation[] getVisibleRelations() {
		List<WSRelation> list = new ArrayList<>();
		// -1 means no form. The items relation is offered only when the module and a form id
		// exist.
		int propPolDoklFormId = isPolDoklSubTableSupported() && hasModul() && getFormId()!=-1 ? WSFormInfoSettings.getPolDoklFormIdFromDoklFormId(getFormId()) : -1;
		if(propPolDoklFormId!=-1) {
			// The foreign key name of the items depends on the module key.
			list.add(new WSRelation(propPolDoklFormId, "polozkyDokladu", PolDoklBLImpl.getDokladFkPropertyName(getModulKey())));
		}
		return list.toArray(new WSRelation[list.size()]);	}

	@Override
	public int getFkPropertyFormId(final String fkPropName) throws IllegalArgumentException {
		// Only typDokl on these two forms maps to a fixed form id. Everything else goes to super.
		if(getFormInfo().getId() == 8013) {
			if("typDokl".equals(fkPropName)) {
				return 8015;
			}
		} else if(getFormInfo().getId() == 13011) {
			if("typDokl".equals(fkPropName)) {
				return 13013;
			}
		}
		return super.getFkPropertyFormId(fkPropName);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Class getFkPropertyVoClazz(final String fkPropName) {
		if("createdBy".equals(fkPropName)) {
			return Uzivatel.class;
		}
		else {
			return super.getFkPropertyVoClazz(fkPropName);
		}
	}

	@Override
	public boolean isPolDoklSubTableSupported() {
		return true;
	}

	@Override
	public boolean isVoEditable(final T d) {
		// Editing additionally requires the document not to be cancelled. Deleting instead
		// requires it not to be sent to EET, and the WUI variant checks neither of these.
		return super.isVoEditable(d) && isDokladVObdobiAOdemcen(d) && !d.isStorno();
	}

	@Override
	public boolean isVoDeletable(final T d) {
		LOG.trace("isVoDeletable(d={})", d);
		return super.isVoDeletable(d) && isDokladVObdobiAOdemcen(d) && !isDokladOdeslanEet(d);
	}

	@Override
	public boolean isVoDeletableForWUI(final T vo) {
		return super.isVoDeletableForWUI(vo) && isDokladVObdobiAOdemcen(vo);
	}

	/*
	 * Nizsi vrstvy (overidden) urcuji, zda je doklad sparovan nebo uhrazen.
	 * @return
	 */
	public boolean isDokladUhrazenOrSparovan(final T doklad) {
		// The base class reports a document as never paid or paired. Subclasses override this so
		// the checks in this class see the real state.
		return false;
	}
	
	/*
	 * Nizsi vrstvy (overidden) urcuji, zda je doklad pouzit pro vystaveni pomocneho/vystaveneho dokladu.
	 * @return
	 */
	public boolean hasPomocnyDoklad(final T doklad) {
		// The base class reports no linked document. Subclasses override this.
		return false;
	}

	/**
	 * Je doklad v takovém stavu, že lze měnit hodnotu dokladu.
	 * @param doklad
	 * @return
	 */
	public boolean jeMoznoMenitHodnotuDokladu(final T doklad) {
		// An unsaved document can always change its values.
		if(!doklad.isPersistent()) {
			return true;
		}
		return !isDokladOdeslanEet(doklad) && !isDokladUhrazenOrSparovan(doklad)
				&& !hasPomocnyDoklad(doklad);
	}

	public boolean isTypPohybuChangePossible(final T d) {
		boolean bTypPohybuKEnabled = true;
		if(d!=null) {
			// Internal documents start disabled. The &= checks below can only clear the flag,
			// never set it again.
			if(getModul().isInt()) {
				bTypPohybuKEnabled = false;
			}
			if(getModul().isSkl() || getModul().isPok()) {
				// Stock and cash documents allow the change while unsaved or without items.
				// Otherwise a single item with both getCenik and getSklad set blocks it.
				if(!d.isPersistent() || d.getPolozkyDokladu()==null || d.getPolozkyDokladu().size()==0) {
					bTypPohybuKEnabled = true;
				}
				else {
					// jsou polozky dokladu u vydanych/prijatych
					bTypPohybuKEnabled = true;
					for(PolDokl pol : d.getPolozkyDokladu()) {
						if(pol.getCenik() != null &&  pol.getSklad() != null) {
							bTypPohybuKEnabled = false;
							break;
						}
					}
				}
				bTypPohybuKEnabled &= !isDokladOdeslanEet(d);
			}
			if(getModul().isBan() || getModul().isPok()) {
				bTypPohybuKEnabled &= !isDokladUhrazenOrSparovan(d);
			}
			bTypPohybuKEnabled &= !isDokladZamknut(d);
			bTypPohybuKEnabled &= !d.isStorno();
			bTypPohybuKEnabled &= !hasPomocnyDoklad(d);
		}
		else {
			// A null document never allows the change.
			bTypPohybuKEnabled = false;
		}
		return bTypPohybuKEnabled;
	}

	public boolean isBspChangePossible(final T d) {
		return true;
	}
	
	@Override
	public boolean isPropertyChangePossible(final T vo, final String propertyName, final Object newPropertyValue) {
		boolean result = super.isPropertyChangePossible(vo, propertyName, newPropertyValue);
		if(!result) {
			return result;
		}
		else {
			Map<String, Boolean> zakazovaneVlastnosti = new HashMap<>();
			// An unsaved document counts as neither sent to EET nor paid, so its values stay
			// editable.
			final boolean bNeodeslanEET = !vo.isPersistent() || !isDokladOdeslanEet(vo);
			final boolean bNeuhrazen = !vo.isPersistent() || !isDokladUhrazenOrSparovan(vo);
			// default neuhrazen a neodeslan EET
			final boolean bNeuhrazenNeodeslanNemapomoc = bNeodeslanEET && bNeuhrazen && bNemaPomocny(vo);
			// Under API v2 the sums stay editable on a paid, sent or linked document, as long as
			// it is not bezPolozek.
			final boolean bSumsEditable = bNeuhrazenNeodeslanNemapomoc || ApiHelper.isV2() && !vo.isBezPolozek();

			final boolean isStorno = vo.isStorno();
			final boolean isZamknut = isDokladZamknut(vo);
			final boolean isNestornovanyAndNezamceny = !isStorno && !isZamknut;

			zakazovaneVlastnosti.put("sumOsv", bSumsEditable);
			zakazovaneVlastnosti.put("sumZklSniz", bSumsEditable);
			zakazovaneVlastnosti.put("sumZklSniz2", bSumsEditable);
			zakazovaneVlastnosti.put("sumZklZakl", bSumsEditable);
			zakazovaneVlastnosti.put("sumDphSniz", bSumsEditable);
			zakazovaneVlastnosti.put("sumDphSniz2", bSumsEditable);
			zakazovaneVlastnosti.put("sumDphZakl", bSumsEditable);
			zakazovaneVlastnosti.put("sumCelkSniz", bSumsEditable);
			zakazovaneVlastnosti.put("sumCelkSniz2", bSumsEditable);
			zakazovaneVlastnosti.put("sumCelkZakl", bSumsEditable);
			zakazovaneVlastnosti.put("sumCelkem", bSumsEditable);

			zakazovaneVlastnosti.put("sumOsvMen", bSumsEditable);
			zakazovaneVlastnosti.put("sumZklSnizMen", bSumsEditable);
			zakazovaneVlastnosti.put("sumZklSniz2Men", bSumsEditable);
			zakazovaneVlastnosti.put("sumZklZaklMen", bSumsEditable);
			zakazovaneVlastnosti.put("sumDphSnizMen", bSumsEditable);
			zakazovaneVlastnosti.put("sumDphSniz2Men", bSumsEditable);
			zakazovaneVlastnosti.put("sumDphZaklMen", bSumsEditable);
			zakazovaneVlastnosti.put("sumCelkSnizMen", bSumsEditable);
			zakazovaneVlastnosti.put("sumCelkSniz2Men", bSumsEditable);
			zakazovaneVlastnosti.put("sumCelkZaklMen", bSumsEditable);
			zakazovaneVlastnosti.put("sumCelkemMen", bSumsEditable);

			zakazovaneVlastnosti.put("mena", bNeuhrazenNeodeslanNemapomoc);
			zakazovaneVlastnosti.put("kurz", bNeuhrazenNeodeslanNemapomoc);
			zakazovaneVlastnosti.put("kurzMnozstvi", bNeuhrazenNeodeslanNemapomoc);
			zakazovaneVlastnosti.put("slevaDokl", bNeuhrazenNeodeslanNemapomoc);
			zakazovaneVlastnosti.put("zaokrJakDphK", bNeuhrazenNeodeslanNemapomoc);
			zakazovaneVlastnosti.put("zaokrNaDphK", bNeuhrazenNeodeslanNemapomoc);
			zakazovaneVlastnosti.put("zaokrJakSumK", bNeuhrazenNeodeslanNemapomoc);
			zakazovaneVlastnosti.put("zaokrNaSumK", bNeuhrazenNeodeslanNemapomoc);
			zakazovaneVlastnosti.put("metodaZaokrDoklK", bNeuhrazenNeodeslanNemapomoc);
			zakazovaneVlastnosti.put("vytvaretKorPol", bNeuhrazenNeodeslanNemapomoc);

			// When the force parameter holds, typDokl may change even after payment, EET sending
			// or a linked document.
			zakazovaneVlastnosti.put("typDokl", isForceTypDoklEditableParam(vo) || bNeuhrazenNeodeslanNemapomoc);
			zakazovaneVlastnosti.put("bsp", bNeuhrazenNeodeslanNemapomoc);
			// VAT state and VAT rate date also require the document to be neither cancelled nor
			// locked.
			zakazovaneVlastnosti.put("statDph", bNeuhrazenNeodeslanNemapomoc && isNestornovanyAndNezamceny);
			zakazovaneVlastnosti.put("datSazbyDph", bNeuhrazenNeodeslanNemapomoc && isNestornovanyAndNezamceny);
			zakazovaneVlastnosti.put("firma", bNeuhrazenNeodeslanNemapomoc);
			zakazovaneVlastnosti.put("typPohybuK", isTypPohybuChangePossible(vo));
			// EET properties
			zakazovaneVlastnosti.put("eetStavK", bNeodeslanEET);
			zakazovaneVlastnosti.put("eetTypK", bNeodeslanEET);
			zakazovaneVlastnosti.put("eetPkp", bNeodeslanEET);
			zakazovaneVlastnosti.put("eetPok", bNeodeslanEET);
			zakazovaneVlastnosti.put("eetEvidJednotka", bNeodeslanEET);
			zakazovaneVlastnosti.put("eetPokladniZarizeni", bNeodeslanEET);
			zakazovaneVlastnosti.put("eetEicPoverujiciho", bNeodeslanEET);
			zakazovaneVlastnosti.put("eetPovereniVicePopl", bNeodeslanEET);
			zakazovaneVlastnosti.put("eetDatCasTrzby", bNeodeslanEET);
			zakazovaneVlastnosti.put("eetTisknoutPkp", bNeodeslanEET);
			zakazovaneVlastnosti.put("eetBkp", bNeodeslanEET);

			// A cancelled document overrides every rule above. The requested property itself is
			// put into the map as false, so even a property not listed here is refused.
			if(isStorno) {
				zakazovaneVlastnosti.put(propertyName, false);
			}
			// Listed properties take the map's value. This can only narrow the answer, because a
			// false from super has already returned. Unlisted properties keep super's answer.
			if (zakazovaneVlastnosti.containsKey(propertyName)) {
				return zakazovaneVlastnosti.get(propertyName);
			} else {
				return result;
			}
		}
	}

	private boolean bNemaPomocny(final T vo) {
		return !vo.isPersistent() || !hasPomocnyDoklad(vo);
	}

	/**
	 * Mapovani domaci propertycastek na cizi
	 * @return
	 */
	public Map<String, String> castkyPropsDomaciToMenaMapping() {
		// LinkedHashMap keeps the order shown. A new map is built on every call, so a caller may
		// change it freely.
		final Map<String, String> props = new LinkedHashMap<String, String>();
		props.put("sumOsv", "sumOsvMen");
		props.put("sumZklSniz", "sumZklSnizMen");
		props.put("sumZklSniz2", "sumZklSniz2Men");
		props.put("sumZklZakl", "sumZklZaklMen");
		props.put("sumDphSniz", "sumDphSnizMen");
		props.put("sumDphSniz2", "sumDphSniz2Men");
		props.put("sumDphZakl", "sumDphZaklMen");
		props.put("sumCelkSniz", "sumCelkSnizMen");
		props.put("sumCelkSniz2", "sumCelkSniz2Men");
		props.put("sumCelkZakl", "sumCelkZaklMen");
		props.put("sumZklCelkem", "sumZklCelkemMen");
		props.put("sumDphCelkem", "sumDphCelkemMen");
		props.put("sumCelkem", "sumCelkemMen");
		return props;
	}

	/**
	 * Metoda vrátí název vlastnosti s částkou (dle domaci/cizi meny)
	 * @param propDomaci nazev vlastnosti s domaci castkou (cizi se slozi)
	 * @param domaci
	 * @return
	 */
	public String getSumPropDomaciNeboMena(final String propDomaci, final boolean domaci) {
		// For the foreign side, a name absent from the mapping yields null.
		return domaci ? propDomaci : castkyPropsDomaciToMenaMapping().get(propDomaci);
	}

	/**
	 * @return doklad cizimena ? doklad.sumCelkemMen : doklad.sumCelkem
	 */
	@Override
	public double getSumCelkem(final T doklad) {
		// Foreign currency documents report the Men amounts, domestic ones the base amounts.
		return isCiziMena(doklad) ? doklad.getSumCelkemMen() : doklad.getSumCelkem();
	}

	@Override
	public double getSumZklCelkem(final T doklad) {
		return isCiziMena(doklad) ? doklad.getSumZklCelkemMen() : doklad.getSumZklCelkem();
	}

	@Override
	public double getSumDphCelkem(final T doklad) {
		return isCiziMena(doklad) ? doklad.getSumDphCelkemMen() : doklad.getSumDphCelkem();
	}

	public String getJakyTypDokladu(final T d) {
		final Modul modul = getModul();
		Nastaveni nast;
		try {
			// Settings are taken for the issue date, or for today when the document has none.
			nast = getUctoProject().getNastaveni(WSUtils.defaultIfNull(d.getDatVyst(), WSCalendarUtil.getActualCalendar()));
		} catch (WSDaoLocalizedException ex) {
			// When no settings can be loaded, this key is returned instead of failing.
			return "jakyTypDokl.posledni"; //$NON-NLS-1$
		} // e.g. missing Nastaveni

		String jakyTypK;

		if (modul.isFav()) {
			jakyTypK = nast.getJakyTypFavK();
		} else if (modul.isFap()) {
			jakyTypK = nast.getJakyTypFapK();
		} else if (modul.isPhl()) {
			jakyTypK = nast.getJakyTypPhlK();
		} else if (modul.isZav()) {
			jakyTypK = nast.getJakyTypZavK();
		} else if (modul.isTxp()) {
			// TXP and TXZ have no such setting and yield null.
			jakyTypK = null;
		} else if (modul.isTxz()) {
			jakyTypK = null;
		} else if (modul.isBan()) {
			jakyTypK = nast.getJakyTypBanK();
		} else if (modul.isPok()) {
			jakyTypK = nast.getJakyTypPokK();
		} else if (modul.isInt()) {
			jakyTypK = nast.getJakyTypIntK();
		} else if (modul.isSkl()) {
			jakyTypK = nast.getJakyTypSklK();
		} else if (modul.isNap()) {
			jakyTypK = nast.getJakyTypNapK();
		} else if (modul.isNav()) {
			jakyTypK = nast.getJakyTypNavK();
		} else if (modul.isPpp()) {
			jakyTypK = nast.getJakyTypPppK();
		} else if (modul.isPpv()) {
			jakyTypK = nast.getJakyTypPpvK();
		} else if (modul.isObp()) {
			jakyTypK = nast.getJakyTypObpK();
		} else if (modul.isObv()) {
			jakyTypK = nast.getJakyTypObvK();
		} else {
			// Any other module throws, so a new module needs its own branch here.
			throw new IllegalArgumentException("Unknown modul(value=" + modul.getKod() + "'");
		}

		return jakyTypK;
	}
	
	
	@Override
	public boolean hasRunWorkflowOnCreate(final T d) {
		// A null document type means no workflow runs on create.
		return super.hasRunWorkflowOnCreate(d) && d.getTypDokl()!=null && d.getTypDokl().isWorkFlow();
	}


    
    @Override
    protected void initPropertiesActivityState()
    {
        Modul modul = getModul();
        
        // An empty modul keeps the inherited states and only adds ic, which is active unless
        // isSvycarskaLegislativa() is true.
        if (modul.isEmpty())
        {
            super.initPropertiesActivityState();
            putPropertiesActivityState(new Object[] { "ic", !getProject().isSvycarskaLegislativa() });
            return;
        }

        boolean bDoklFak = getVoClass() == DoklFak.class;
        boolean bDoklInt = getVoClass() == DoklInt.class;
        boolean bObchod = getVoClass() == DoklObch.class;
        boolean bObchPrijata = modul.isPpp() || modul.isNap() || modul.isObp();
        boolean bUcto = modul.isUcetniSupported();
        boolean bIntrastat = modul.isFakturace() || modul.isPok() || modul.isSkl();
        boolean bBspBan = isBspBanSupported();
        boolean bZakazka = getUctoProject().isZakazkaSupported();
        boolean bStrediska = getUctoProject().isStrediskoSupported();
        boolean bCinnosti = getUctoProject().isCinnostSupported();
        boolean bVatId = getUctoProject().isVatIdSupported();
        // bZapocet only matters for bsp, where it hides the field in the ban modul.
        boolean bZapocet = getFormInfo().getId() == 13011;
        boolean bCisSml = modul.isFakturace() || modul.isNav() || modul.isObp() || modul.isNap() || modul.isObv();
        boolean bSmlouva = modul.isFakturace() || modul.isObp();
        boolean firmaFaAdresaSupported = isFirmaFaAdresaSupported();
        boolean firmaBanSpojDodSupported = isFirmaBanSpojDodSupported();
        
        // Many date and reference fields below are inactive when the modul is tax.
        boolean isNotTax = !getModul().isTax();

        // Flat list of property name and boolean pairs, name first. Entries must stay in pairs or
        // every later name shifts onto a value.
        final Object[] PROPERTIES_ACCESSIBILITY = {
            "id", true, //$NON-NLS-1$
            "lastUpdate", true, //$NON-NLS-1$
            "updatedBy", true, //$NON-NLS-1$
            "createdBy", true, //$NON-NLS-1$
            "createdDate", true, //$NON-NLS-1$
            "kod", true, //$NON-NLS-1$
            "zamekK", true, //$NON-NLS-1$
            "modul", true, //$NON-NLS-1$
            "typPohybuK", true, //$NON-NLS-1$
            "cisDosle", bDoklFak || bDoklInt || bObchPrijata || modul.isObv(), //$NON-NLS-1$
            "varSym", bDoklFak || bDoklInt || modul.isObp(), //$NON-NLS-1$
            "cisSml", bCisSml, //$NON-NLS-1$
            "cisObj", bObchod == false && modul.isPok() == false && isNotTax, //$NON-NLS-1$
            "datObj", ((bObchod == false && modul.isFinance() == false) || bObchPrijata) && isNotTax, //$NON-NLS-1$
            "cisDodak", (bObchod == false && modul.isFinance() == false || modul.isObp() || modul.isObv()) && isNotTax, //$NON-NLS-1$
            "doprava", modul.isDopravaSupported(), //$NON-NLS-1$
            "datVyst", true, //$NON-NLS-1$
            "duzpPuv", this.isDphUctySupported(), //$NON-NLS-1$
            "duzpUcto", this.isDphUctySupported() && modul.isInt() == false, //$NON-NLS-1$
            "datSplat", bDoklFak && isNotTax, //$NON-NLS-1$
            "datUhr", bDoklFak, //$NON-NLS-1$
            "datTermin", modul.isFinance() == false && isNotTax, //$NON-NLS-1$
            "datReal", ((bObchod == false && modul.isFinance() == false) || modul.isObp()) && isNotTax, //$NON-NLS-1$
            "datSazbyDph", modul.isDphSazbySupported() && modul.isSkl() == false, //$NON-NLS-1$
            "popis", true, //$NON-NLS-1$
            "poznam", true, //$NON-NLS-1$
            "uvodTxt", modul.isUvodZavTextSupported(), //$NON-NLS-1$
            "zavTxt", modul.isUvodZavTextSupported(), //$NON-NLS-1$
            "sumOsv", true, //$NON-NLS-1$
            "sumZklSniz", true, //$NON-NLS-1$
            "sumZklSniz2", true, //$NON-NLS-1$
            "sumZklZakl", true, //$NON-NLS-1$
            "sumZklCelkem", true, //$NON-NLS-1$
            "sumDphSniz", true, //$NON-NLS-1$
            "sumDphSniz2", true, //$NON-NLS-1$
            "sumDphZakl", true, //$NON-NLS-1$
            "sumDphCelkem", true, //$NON-NLS-1$
            "sumCelkSniz", true, //$NON-NLS-1$
            "sumCelkSniz2", true, //$NON-NLS-1$
            "sumCelkZakl", true, //$NON-NLS-1$
            "sumCelkem", true, //$NON-NLS-1$
            "sumOsvMen", true, //$NON-NLS-1$
            "sumZklSnizMen", true, //$NON-NLS-1$
            "sumZklSniz2Men", true, //$NON-NLS-1$
            "sumZklZaklMen", true, //$NON-NLS-1$
            "sumZklCelkemMen", true, //$NON-NLS-1$
            "sumDphZaklMen", true, //$NON-NLS-1$
            "sumDphSnizMen", true, //$NON-NLS-1$
            "sumDphSniz2Men", true, //$NON-NLS-1$
            "sumDphCelkemMen", true, //$NON-NLS-1$
            "sumCelkSnizMen", true, //$NON-NLS-1$
            "sumCelkSniz2Men", true, //$NON-NLS-1$
            "sumCelkZaklMen", true, //$NON-NLS-1$
            "sumCelkemMen", true, //$NON-NLS-1$
            "sumNaklady", modul.isNakladySupported(), //$NON-NLS-1$
            "dphSnizKoef", true, //$NON-NLS-1$
            "dphSniz2Koef", true, //$NON-NLS-1$
            "dphZaklKoef", true, //$NON-NLS-1$
            "slevaDokl", isSlevaSupported(), //$NON-NLS-1$
            "kurz", true, //$NON-NLS-1$
            "kurzMnozstvi", true, //$NON-NLS-1$
            "stavUzivK", isNotTax, //$NON-NLS-1$
            "nazFirmy", true, //$NON-NLS-1$
            "ulice", true, //$NON-NLS-1$
            "mesto", true, //$NON-NLS-1$
            "psc", true, //$NON-NLS-1$
            "eanKod", true, //$NON-NLS-1$
            "ic", !getProject().isSvycarskaLegislativa(), //$NON-NLS-1$
            "dic", true, //$NON-NLS-1$
            "vatId", bVatId, //$NON-NLS-1$
            "pocetPriloh", true, //$NON-NLS-1$
            "postovniShodna", firmaFaAdresaSupported, //$NON-NLS-1$
            "faNazev", firmaFaAdresaSupported, //$NON-NLS-1$
            "faNazev2", firmaFaAdresaSupported, //$NON-NLS-1$
            "faUlice", firmaFaAdresaSupported, //$NON-NLS-1$
            "faMesto", firmaFaAdresaSupported, //$NON-NLS-1$
            "faPsc", firmaFaAdresaSupported, //$NON-NLS-1$
            "faEanKod", firmaFaAdresaSupported, //$NON-NLS-1$
            "buc", firmaBanSpojDodSupported, //$NON-NLS-1$
            "iban", firmaBanSpojDodSupported, //$NON-NLS-1$
            "bic", firmaBanSpojDodSupported, //$NON-NLS-1$
            "specSym", !getProject().isDachLegislativa() && firmaBanSpojDodSupported, //$NON-NLS-1$
            "bezPolozek", true, //$NON-NLS-1$
            "ucetni", bUcto, //$NON-NLS-1$
            "szbDphSniz", modul.isDphSazbySupported(), //$NON-NLS-1$
            "szbDphSniz2", modul.isDphSazbySupported(), //$NON-NLS-1$
            "szbDphZakl", modul.isDphSazbySupported(), //$NON-NLS-1$
            "uzpTuzemsko", modul.isFakturaceOrTax() || modul.isFinance(), //$NON-NLS-1$
            "zuctovano", bUcto, //$NON-NLS-1$
            "datUcto", bUcto, //$NON-NLS-1$
            "vyloucitSaldo", bUcto, //$NON-NLS-1$
            "storno", true, //$NON-NLS-1$
            "zaokrJakSumK", modul.isZaokrouhleniSupported(), //$NON-NLS-1$
            "zaokrNaSumK", modul.isZaokrouhleniSupported(), //$NON-NLS-1$
            "zaokrJakDphK", modul.isZaokrouhleniSupported(), //$NON-NLS-1$
            "zaokrNaDphK", modul.isZaokrouhleniSupported(), //$NON-NLS-1$
            "metodaZaokrDoklK", modul.isZaokrouhleniSupported(), //$NON-NLS-1$
            "vytvaretKorPol", modul.isZaokrouhleniSupported(), //$NON-NLS-1$
            "stitky", true, //$NON-NLS-1$
            "typDokl", true, //$NON-NLS-1$
            "bsp", (modul.isBan() && !bZapocet || modul.isPok() || modul.isSkl()) && isNotTax, //$NON-NLS-1$
            "mena", true, //$NON-NLS-1$
            "konSym", !getProject().isDachLegislativa() && (firmaBanSpojDodSupported || bBspBan), //$NON-NLS-1$
            "firma", true, //$NON-NLS-1$
            "stat", true, //$NON-NLS-1$
            "faStat", firmaFaAdresaSupported, //$NON-NLS-1$
            "region", true, //$NON-NLS-1$
            "faRegion", firmaFaAdresaSupported, //$NON-NLS-1$
            "mistUrc", this.isFirmaMistoUrceniSupported(), //$NON-NLS-1$
            "banSpojDod", firmaBanSpojDodSupported, //$NON-NLS-1$
            "bspBan", bBspBan || modul.isInt(), //$NON-NLS-1$
            "typDoklSkl", modul.isFap() || modul.isFav() || modul.isPok(), //$NON-NLS-1$
            "typUcOp", bUcto, //$NON-NLS-1$
            "primUcet", bUcto, //$NON-NLS-1$
            "protiUcet", bUcto, //$NON-NLS-1$
            "dphZaklUcet", modul.isDphUctySupported(), //$NON-NLS-1$
            "dphSnizUcet", modul.isDphUctySupported(), //$NON-NLS-1$
            "dphSniz2Ucet", modul.isDphUctySupported(), //$NON-NLS-1$
            "smerKod", firmaBanSpojDodSupported, //$NON-NLS-1$
            "statDph", modul.isStatDphSupported(), //$NON-NLS-1$
            "clenDph", modul.isDphLegislativaSupported(), //$NON-NLS-1$
            "stredisko", bStrediska, //$NON-NLS-1$
            "cinnost", bCinnosti, //$NON-NLS-1$
            "zakazka", bZakazka, //$NON-NLS-1$
            
            "statOdesl", bIntrastat, //$NON-NLS-1$
            "statUrc", bIntrastat, //$NON-NLS-1$
            "statPuvod", bIntrastat, //$NON-NLS-1$
            "dodPodm", bIntrastat, //$NON-NLS-1$
            "obchTrans", bIntrastat, //$NON-NLS-1$
            "druhDopr", bIntrastat, //$NON-NLS-1$
            "zvlPoh", bIntrastat, //$NON-NLS-1$
            "krajUrc", bIntrastat, //$NON-NLS-1$
            
            "uzivatel", true, //$NON-NLS-1$
            "zodpOsoba", true, //$NON-NLS-1$
            "kontaktOsoba", true, //$NON-NLS-1$
            "kontaktJmeno", true, //$NON-NLS-1$
            "kontaktEmail", true, //$NON-NLS-1$
            "kontaktTel", true, //$NON-NLS-1$
            "rada", true, //$NON-NLS-1$
            "polozkaRady", true, //$NON-NLS-1$
            "sazbaDphOsv", modul.isDphSazbySupported(), //$NON-NLS-1$
            "sazbaDphSniz", modul.isDphSazbySupported(), //$NON-NLS-1$
            "sazbaDphSniz2", modul.isDphSazbySupported(), //$NON-NLS-1$
            "sazbaDphZakl", modul.isDphSazbySupported(), //$NON-NLS-1$
            "smlouva", bSmlouva, //$NON-NLS-1$
            "formaDopravy", modul.isDopravaSupported(), //$NON-NLS-1$
            "uuid", true, //$NON-NLS-1$
            "source", true, //$NON-NLS-1$
            "ekokomK", modul.isEkokomSupported(), //$NON-NLS-1$
            "balikPocet", modul.isFav() || modul.isObp(), //$NON-NLS-1$
            "branchId", modul.isFav() || modul.isObp() || modul.isSkl(), //$NON-NLS-1$
            "balikZacislovan", modul.isFav(), //$NON-NLS-1$
            "balikVytvXml", modul.isFav(), //$NON-NLS-1$
            "dodatNa", modul.isFap() || modul.isObchodVydej(), //$NON-NLS-1$
            "clenKonVykDph", modul.isDphLegislativaSupported(), //$NON-NLS-1$
            "sumCelkemSkonto", modul.isSkontoSupported(), //$NON-NLS-1$
            "sumCelkemSkontoMen", modul.isSkontoSupported(), //$NON-NLS-1$
            "taxKeyOsv", modul.isDphUctySupported(), //$NON-NLS-1$
            "taxKeySniz", modul.isDphUctySupported(), //$NON-NLS-1$
            "taxKeySniz2", modul.isDphUctySupported(), //$NON-NLS-1$
            "taxKeyZakl", modul.isDphUctySupported(), //$NON-NLS-1$
        };

        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }

    
    @Override
    public Set<String> getModuleProperties()
    {
        Set<String> props = super.getModuleProperties();
        // vatId is added to the set returned by super, and that set is returned.
        props.add("vatId");
        
        return props;
    }

    public void removeHotoveZakazkyAndFireWarning(T d, boolean isApi)
    {
        ZakazkaBLImpl zakazkaBL = (ZakazkaBLImpl) getVoBL(UctoFormConstants.CIS_ZAK_ID);
        PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getVoBL(WSFormInfoSettings.getPolDoklFormIdFromDoklFormId(getFormId()));
        
        if (!zakazkaBL.isZakazkaMenitelna(d.getZakazka()))
        {
            // In API use the message is a full sentence. Otherwise it is a single bullet line
            // meant to be joined into a list.
            fireValidationResult("zakazka", WSValidationConstants.WARNING_SEVERITY,
                    isApi
                    ? getMessage("zakazkaOdebranaHlavickaApi",
                    "Na hlavičce zdrojového dokladu byla vyplněna hotová zakázka %p, která bude z nově vytvořeného dokladu odebrána.",
                    new Object[] { d.getZakazka() })
                    : getMessage("zakazkaOdebranaNaHlavicce",
                    "• zakázka %p na hlavičce dokladu\n",
                    new Object[] { d.getZakazka() }
            )
           );
            
            // The old zakazka is kept so the items can be refreshed from the old value to the new,
            // now null, one.
            Zakazka oldZak = d.getZakazka();
            d.setZakazka(null);
            polDoklBL.refreshPolozkyByZakazka(d, oldZak, d.getZakazka());
        }

        // Items are always checked, even when the header zakazka is kept.
        polDoklBL.removeHotoveZakazkyAndFireWarning(d.getPolozkyDokladu(), zakazkaBL, isApi);
    }

    /**
     * Vytvori novy doklad stejneho typu a zkopiruje do nej data zdrojoveho dokladu.
     *
     * @param doklad klonovany doklad
     * @return novy doklad s daty zdrojoveho dokladu
     */
    @Override
    public T cloneVo(T doklad) throws WSBusinessException
    {
        T newDokl = vytvorDoklad(doklad.getTypDokl(), doklad.getBsp(), doklad.getTypPohybuK());
        
        try
        {
            // Order matters. Data is copied first, then serial numbers and finished zakazky are
            // stripped from the new document, and only then is stock checked.
            copyDokladToDoklad(doklad, newDokl);
            removeVyrobniCislaZDokladu(newDokl);
            removeHotoveZakazkyAndFireWarning(newDokl, true);
            
            // The stock check runs on the copy's new, unsaved items. A failure throws, and no new
            // document is returned.
            if (!checkStavSkladu(newDokl, false))
            {
                throw new WSBusinessException(getMessage(
                        "polSkladNaSkladeNeniDostatekZbozi",
                        "Na skladě není dostatek zboží a nemáte povolen záporný stav skladu."));
            }
            
            return newDokl;
        }
        catch (WSDaoException ex)
        {
            throw new WSBusinessException(getMessage(
                    "polSkladSelhalaKontrolaStavuSkladu",
                    "Selhala kontrola stavu skladu."), ex);
        }
    }

    
    /**
     * Vytvori kopii dokladu bez posluchacu zmen a s vlastni kolekci polozek.
     * 
     * @param d kopirovany doklad
     * @return kopie dokladu
     */
    @SuppressWarnings("unchecked")
    public T cloneVoWithOwnsCollectionOfItems(T d)
    {
        // The clone still shares the item collection with the source. It is replaced below with a
        // new LinkedHashSet, so adding or removing items on the copy leaves the source set
        // unchanged. The item objects themselves stay shared.
        T copy = (T) d.clone();
        copy.removeAllChangesSupports();
        copy.setValue(getPolozkyDokladuPropertyName(), new LinkedHashSet<>(copy.getPolozkyDokladu()));
        
        return copy;
    }

    
    /**
     * Always generates a new document number.
     */
    public T vytvorDoklad(TypDokl typDokl, Bsp bsp, String typPohybuK) throws WSBusinessException
    {
        return vytvorDoklad(typDokl, bsp, typPohybuK, true);
    }

    /**
     * Vytvoreni noveho dokladu.
     *
     * @param typDokl Typ pro vytvareny doklad
     * @param bsp bankovni spojeni nebo pokladna, muze byt null
     *
     * @return Vytvoreny doklad ze zadaneho typu dokladu
     *
     * @throws cz.talretro.service.WSBusinessException
     */
    @SuppressWarnings("unchecked")
    public T vytvorDoklad(TypDokl typDokl, Bsp bsp, String typPohybuK, boolean generateNewCisloDokladu) throws WSBusinessException
    {
        // A missing type is rejected before any instance is created.
        if (typDokl == null)
        {
            String errMsg = getMessage("kopieDokladuNemaTypDokl", "Není vybrán typ dokladu");
            throw new WSBusinessException(errMsg);
        }

        // vytvoreni noveho voa
        T newDokl = newVoInstance();

        // typ dokladu a defaultni hodnoty
        newDokl.setTypDokl(typDokl);
        // initNewVoDefaults runs after the type is set, so its own typDokl lookup is skipped here
        // and the statDph branch can run instead. Moving this call above setTypDokl would change
        // which of the two is filled.
        initNewVoDefaults(newDokl);

        // typ pohybu + BSP
        newDokl.setTypPohybuK(typPohybuK);
        if (bsp != null)
        {
            fillByBsp(newDokl, bsp, null, generateNewCisloDokladu);
        }
        
        // nastaveni dalsich defaultnich vlastnosti podle typDokladu
        fillDokladTypemDokladu(newDokl, typDokl, generateNewCisloDokladu);

        return newDokl;
    }

    
    /**
     * set and validate new doklad (VO to insert into DB) by rules in doklad
     * 
     * @param d
     */
    @Override
    public void initNewVoDefaults(T d) throws WSDaoLocalizedException
    {
        super.initNewVoDefaults(d);
        
        UctoProject uctoProject = getUctoProject();
        WSSessionManager sm = getSessionManager();
        Modul modul = getModul();
        
        d.setPostovniShodna(isFirmaFaAdresaSupported());
        d.setBezPolozek(false);
        
        // mena
        Mena zaklMena = uctoProject.getZaklMena0(sm);
        d.setMena(zaklMena);
        d.setKurz(0.0);
        d.setKurzMnozstvi(0.0);

        // bankovni spojeni
        if (isBspBanSupported())
        {
            Bsp defaultUcet = defaultValues.getBspBan();
            d.setBspBan(defaultUcet);
        }
        
        // The movement type comes from the modul. Finance and skl reuse the last movement type, or
        // prijem on the first document. Any other modul throws, so new documents cannot be created
        // there.
        if (modul.isFakturaceOrTaxPrijem() || modul.isInt() || modul.isObchodPrijem())
        {
            d.setTypPohybuK("typPohybu.prijem");
        }
        else if (modul.isFakturaceOrTaxVydej() || modul.isObchodVydej())
        {
            d.setTypPohybuK("typPohybu.vydej");
        }
        else if (modul.isFinance() || modul.isSkl())
        {
            // Splneno jen v pripade financniho dokladu a skladu,
            // jinak zobrazit chybu
            String typPohybuK = defaultValues.lastTypPohybuK != null ?
              defaultValues.lastTypPohybuK :
              "typPohybu.prijem";
              
            d.setTypPohybuK(typPohybuK);
        }
        else
        {
            throw modul.createUnsupportedOperationException();
        }
        
        // datVyst
        Calendar lastDatVyst = defaultValues.lastDatVyst;
        if (lastDatVyst == null)
        {
            lastDatVyst = WSCalendarUtil.getActualCalendar();
        }

        // The last used or current date is moved into the accounting period and then remembered,
        // so the next new document starts from the same date.
        lastDatVyst = fitToUcetniObdobi(lastDatVyst);
        
        d.setDatVyst(lastDatVyst);
        defaultValues.lastDatVyst = lastDatVyst;
        
        // ucetni
        d.setUcetni(modul.isUcetniSupported());
        if (d.isUcetni())
        {
            // Cloned so that datUcto is a separate Calendar object from the one stored as datVyst
            // and in defaultValues.
            d.setDatUcto((Calendar) lastDatVyst.clone());
        }
        
        // If isPlatceDph fails, the error is only logged and bPlatceDph stays false. The duzpPuv,
        // statDph and duzpUcto defaults are then all skipped.
        boolean bPlatceDph = false;
        if (isDphSupported())
        {
            try
            {
                bPlatceDph = isPlatceDph(lastDatVyst);
            }
            catch (WSBusinessException ex)
            {
                LOG.error(ex.getMessage());
            }
        }
        
        // duzpPuv
        if (isDphUctySupported() && bPlatceDph)
        {
            Calendar lastDuzpPuv = defaultValues.lastDuzpPuv;
            if (lastDuzpPuv == null)
            {
                // Without a remembered value, duzpPuv starts as a copy of datVyst. It is fitted to
                // the period on its own afterwards.
                lastDuzpPuv = (Calendar) lastDatVyst.clone();
            }

            lastDuzpPuv = fitToUcetniObdobi(lastDuzpPuv);

            d.setDuzpPuv(lastDuzpPuv);
            defaultValues.lastDuzpPuv = lastDuzpPuv;
        }

        // uzivatel
        Uzivatel uzivatel = uctoProject.getUzivatel(sm);
        d.setUzivatel(uzivatel);
        if (getUctoProject().isZodpovednaOsobaSupported())
        {
            d.setZodpOsoba(uzivatel);
        }
        
        d.setUhrazeneDoklFak(new LinkedHashSet<>());

        // typ dokladu
        TypDokl lastTypDokl = null;
        // The type is filled only when the caller has not set one. A jakyTyp value other than null
        // or "jakyTypDokl.posledni" leaves it empty.
        if (d.getTypDokl() == null)
        {            
            if (ApiHelper.isV2() && ApiHelper.isActionNew())
            {
                // api-v2
                lastTypDokl = new TypDoklHelper<>(this).getNewVoTypDokl(d);
            }
            else
            {
                String jakyTypK = getJakyTypDokladu(d);
                if (jakyTypK == null || "jakyTypDokl.posledni".equals(jakyTypK))
                {
                    lastTypDokl = defaultValues.getTypDokl();
                }
            }
        }

        if (lastTypDokl != null)
        {
            d.setTypDokl(lastTypDokl);
            postValidate("typDokl", null, lastTypDokl, d);
        }
        else if (modul.isStatDphSupported() && bPlatceDph)
        {
            Nastaveni nast = getNastaveni(d.getDatumDokladuProDph());
            Stat statDph = nast.getStatLegislativa();

            d.setStatDph(statDph);
            postValidate("statDph", null, statDph, d);
        }

        // datSplat
        if (isDatumSplatnostiSupported())
        {
            // Runs after datVyst, duzpPuv and typDokl are set, because all of them are passed in.
            refreshDatSplat(d, d.getDatVyst(), d.getDuzpPuv(), d.getZakazka(), d.getFirma(), d.getTypDokl());
        }
        
        // duzpUcto
        if (bPlatceDph && isDphUctySupported() && d.isUcetni())
        {
            Calendar duzpUcto;
            // For FAP and ZAV, duzpUcto comes from the settings for the document date. Other
            // moduls copy duzpPuv.
            if(getModul().isFap() || getModul().isZav()) {
                duzpUcto = getDuzpUctoForSettings(d, getNastaveni(d.getDatumDokladu()));
            } else {
                duzpUcto = d.getDuzpPuv();
            }
            refreshDuzpUcto(d, duzpUcto);
        }

        // clenDph
        if (modul.isDphLegislativaSupported())
        {
            if (d.getClenDph() == null)
            {
                fillDefaultCleneniDph(d);
            }
        }
        
        fillZaokrouhleniDokladu(d, d.getTypDokl()); 
        
        try
        {
            // A default stredisko is filled when none is set and strediska are unsupported or the
            // list read by getVoBL(20001) has exactly one row.
            if (d.getStredisko() == null && 
                    (!getUctoProject().isStrediskoSupported() || getVoBL(20001).readRowCount() == 1))
            {
                fillDefaultStredisko0(d);
            }

            if (d.getDatSazbyDph() == null)
            {
                refreshSazbyDph(d);
            }
        }
        catch (TooManySazebDphException | WSDaoException e)
        {  // chyby pri plneni vychozich hodnot se ignoruji
        }

        // uuid
        d.setUuid(createUuid());
    }

    /**
     * Vyplni indikatory zaokrouhleni podle nastaveni dokladu.
     * 
     * @param d - doklad
     * @param td - typ dokladu (pokud je null, nastavi se defaultni metoda zaokrouhleni)
     * @return true pokud doslo ke zmene nastaveni
     */
    public boolean fillZaokrouhleniDokladu(final T d,
            final TypDokl td)
    {
        // Documents that are not WSRoundable are left untouched.
        if (d instanceof WSRoundable)
        {
            WSRoundable r = (WSRoundable) d;
            
            if (getModul().isZaokrouhleniSupported())
            {
                // The settings string is taken before and after the changes and compared to detect
                // a change. getDokladZaokrouhleniSettings must not return null.
                String zaokrouhleniSettingsOld = getDokladZaokrouhleniSettings(d);
                
                // metoda zaokrouhleni
                String metodaZaokrTd = td != null ? td.getMetodaZaokrDoklK() : null;
                // With no type, or a type without a method, the method defaults to
                // "metodaZaokr.zklDph".
                r.setMetodaZaokrDoklK(
                        WSUtils.defaultIfNull(metodaZaokrTd, "metodaZaokr.zklDph"));

                if (td != null)
                {
                    r.setZaokrNaSumK(td.getZaokrNaSumK());
                    r.setZaokrJakSumK(td.getZaokrJakSumK());
                    r.setVytvaretKorPol(td.isVytvaretKorPol());
                    
                    // DPH rounding comes from the type only for the individual method. For any
                    // other method it is cleared to null.
                    boolean isIndiv = "metodaZaokr.individ".equals(r.getMetodaZaokrDoklK());
                    r.setZaokrNaDphK(isIndiv ? td.getZaokrNaDphK() : null);
                    r.setZaokrJakDphK(isIndiv ? td.getZaokrJakDphK() : null);
                }
                
                // Runs after the type values, so a forma uhrady overrides the type's method.
                fillZaokrouhleniDokladuFormaUhrady(d);
                
                return !getDokladZaokrouhleniSettings(d).equals(zaokrouhleniSettingsOld);
            }
            else
            {
                // Only vytvaretKorPol is reset here, and the result is false in this branch.
                r.setVytvaretKorPol(false);
            }
        }
        
        return false;
    }

    
    /**
     * Vyplni indikatory zaokrouhleni podle nastaveni formy uhrady dokladu
     * Pokud uzivatel nastavil rucni zaokrouhleni, doklad zustane zachovan
     * 
     * @param d - Doklad
     * @return true, doslo-li ke zmene v nastaveni zaokrouhleni dokladu
     */
    public boolean fillZaokrouhleniDokladuFormaUhrady(final T d)
    {
        if (getModul().isZaokrouhleniSupported() && d instanceof WSRoundable)
        {
            WSRoundable r = (WSRoundable) d;
            
            FormaUhradyCis fuc = getFormaUhradyCisForZaokrouhleni(d);
    
            // Without a forma uhrady for rounding, nothing changes.
            if (fuc == null)
            {
                return false;
            }
            else
            {
                String zaokrouhleniSettingsOld = getDokladZaokrouhleniSettings(d);
    
                r.setMetodaZaokrDoklK(fuc.getMetodaZaokrDoklK());
    
                // With the individual method, the sum rounding set on the document is kept.
                if (!"metodaZaokr.individ".equals(r.getMetodaZaokrDoklK()))
                {
                    r.setZaokrNaSumK(fuc.getZaokrNaSumK());
    
                    // Rounding kind defaults to mathematical only when unset and the sum is
                    // actually rounded.
                    if (r.getZaokrJakSumK() == null && !"zaokrNa.zadne".equals(fuc.getZaokrNaSumK()))
                    {
                        r.setZaokrJakSumK("zaokrJak.matem");
                    }
                }

                return !getDokladZaokrouhleniSettings(d).equals(zaokrouhleniSettingsOld);
            }
        }
        else
        {
            return false;
        }
    }

    public boolean fillZaokrouhleniDokladuFormaUhradyTest(T d) {
        return fillZaokrouhleniDokladuFormaUhrady(cloneVoWithOwnsCollectionOfItems(d));
    }

    private String getDokladZaokrouhleniSettings(T d) {
        if (!(d instanceof WSRoundable)) {
            return "";
        }
        WSRoundable r = (WSRoundable) d;
        // Six settings are joined between pipes, e.g. "|a|b|c|d|e|true|". A null getter appears as
        // "null", and a doklad that is not WSRoundable gives "".
        return new StringBuilder()
                .append("|").append(r.getMetodaZaokrDoklK())
                .append("|").append(r.getZaokrJakSumK())
                .append("|").append(r.getZaokrNaSumK())
                .append("|").append(r.getZaokrJakDphK())
                .append("|").append(r.getZaokrNaDphK())
                .append("|").append(r.isVytvaretKorPol())
                .append("|").toString();
    }

    @Override
    public Calendar getDuzpUctoOrDatVyst(Doklad d) {
        if (shouldUseDuzpUcto(d)) {
            return d.getDuzpUcto();
        }
        return d.getDatVyst();
    }

    private boolean shouldUseDuzpUcto(Doklad d) throws WSBusinessRTException {
        // duzpUcto is used only for an accounting doklad whose owner is a VAT payer on the
        // document date and whose duzpUcto is set. Otherwise datVyst is returned.
        return d.isUcetni() && getNastaveni(d.getDatumDokladu()).isPlatceDph() && d.getDuzpUcto() != null;
    }

    /**
     * Vrati formu uhrady dokladu, pokud ma vyplnene udaje zaokrouhleni.
     * @return forma uhrady s vyplnenym zaokrouhlenim, jinak null
     */
    private FormaUhradyCis getFormaUhradyCisForZaokrouhleni(T d) {
        if (d instanceof WSRoundable && isActiveProperty("formaUhradyCis")) {
            FormaUhradyCis fuc = ((WSRoundable) d).getFormaUhradyCis();
            return isZaokrouhleniFilled(fuc) ? fuc : null;
        }
        return null;
    }

    private boolean isZaokrouhleniFilled(FormaUhradyCis fuc) {
        // Both the rounding method and zaokrNaSumK must be set. zaokrJakSumK is not checked.
        return fuc != null && fuc.getMetodaZaokrDoklK() != null && fuc.getZaokrNaSumK() != null;
    }

    public String getTypDoklModulKey() {
        return isProdejkaModul() ? "PRD" : getModul().getKod();
    }

    public String getLastTypDoklSettingKey() {
        // For the prodejka module this yields "dokladPRD.typDokl.lastValue".
        return "doklad" + getTypDoklModulKey() + ".typDokl.lastValue";
    }

    public boolean isDuzpUctoConfFill(T doklad, Nastaveni nastaveni) {
        final Modul modul = getModul();
        // && binds tighter than ||, so a cash register counts only for an outgoing movement.
        // Credit notes qualify only for FAV. All cases also require a VAT payer, VAT support and
        // an accounting doklad.
        return    (((modul.isFakturaceOrTaxVydej() ||  modul.isPok() && doklad.isTypPohybuVydej()) &&  !isDobropis(doklad))
                || (modul.isFav()                  &&  isDobropis(doklad)))
                && nastaveni.isPlatceDph() && isDphSupported() && doklad.isUcetni();
    }

    public Calendar getDuzpUctoForSettings(T d, final Nastaveni nastaveni) {
        Calendar duzpUcto;
        String fapDatProDuzpUctoK = nastaveni.getFapDatProDuzpUctoK();
        // The constant is the receiver of equals, so a null setting falls through to the final
        // branch. Any unknown value gives null, and aktDatum gives the time of the call.
        if ("fapDatProDuzpUctoK.duzpPuv".equals(fapDatProDuzpUctoK)) {
            duzpUcto = d.getDuzpPuv();
        } else if ("fapDatProDuzpUctoK.datVyst".equals(fapDatProDuzpUctoK)) {
            duzpUcto = d.getDatVyst();
        } else if ("fapDatProDuzpUctoK.datUcto".equals(fapDatProDuzpUctoK)) {
            duzpUcto = d.getDatUcto();
        } else if ("fapDatProDuzpUctoK.datSplat".equals(fapDatProDuzpUctoK)) {
            duzpUcto = d.getDatSplat();
        } else if ("fapDatProDuzpUctoK.aktDatum".equals(fapDatProDuzpUctoK)) {
            duzpUcto = WSCalendarUtil.getActualCalendar();
        } else {
            duzpUcto = null;
        }
        return duzpUcto;
    }

    /**
     * Nastavi naposledy pouzity typ pohybu.
     */
    public void setLastTypPohybuK(final String lastTypPohybuK) {
        defaultValues.lastTypPohybuK = lastTypPohybuK;
    }

    public void loadDoklad(T doklad) {
        // vynuceni nacteni vsech atributu dokladu
        for (String propName : getAllPropertiesNames()) {
            if (doklad.getValue(propName) != null) {
                doklad.getValue(propName).toString();
            }
        }
        PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
        final VyrobniCisloBLImpl vyrobniCisloBL = (VyrobniCisloBLImpl) getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
        for (PolDokl polDokl : doklad.getPolozkyDokladu()) {
            // vynuceni nacteni vsech atributu polozky
            for (String propName : polDoklBL.getAllPropertiesNames()) {
                if (polDokl.getValue(propName) != null) {
                    polDokl.getValue(propName).toString();
                }
            }
            // nacteni vyrobnich cisel polozky
            VyrobniCislaCache cache = polDokl.getVyrobniCislaCache();
            loadVyrobniCisla(cache.getTmpVyrobniCislaPrijemPrivazat(), vyrobniCisloBL);
            loadVyrobniCisla(cache.getTmpVyrobniCislaPrijemSmazat(), vyrobniCisloBL);
            loadVyrobniCisla(cache.getTmpVyrobniCislaPrijemVytvorit(), vyrobniCisloBL);
            loadVyrobniCisla(cache.getTmpVyrobniCislaPrijemZmenit(), vyrobniCisloBL);
            loadVyrobniCisla(cache.getTmpVyrobniCislaVydejOdvazat(), vyrobniCisloBL);
            loadVyrobniCisla(cache.getTmpVyrobniCislaVydejPrivazat(), vyrobniCisloBL);
        }
    }

    private void loadVyrobniCisla(final Set<VyrobniCislo> vyrobniCisla, VyrobniCisloBLImpl vyrobniCisloBL) {
        for (VyrobniCislo vyrobniCislo : vyrobniCisla) {
            vyrobniCislo.toString();
            for (String propName : vyrobniCisloBL.getAllPropertiesNames()) {
                if (vyrobniCislo.getValue(propName) != null) {
                    vyrobniCislo.getValue(propName).toString();
                }
            }
        }
    }

    @Override
    public List<String> getMasterVirtualSqlAnnotatedProperties() {
        // Names are appended to the list returned by super in place, so that list must be mutable.
        List<String> visPropsAr = super.getMasterVirtualSqlAnnotatedProperties();
        visPropsAr.add("sumZklCelkem");
        visPropsAr.add("sumDphCelkem");
        visPropsAr.add("sumCelkSniz");
        visPropsAr.add("sumCelkSniz2");
        visPropsAr.add("sumCelkZakl");
        visPropsAr.add("sumZklCelkemMen");
        visPropsAr.add("sumDphCelkemMen");
        visPropsAr.add("sumCelkSnizMen");
        visPropsAr.add("sumCelkSniz2Men");
        visPropsAr.add("sumCelkZaklMen");
        return visPropsAr;
    }

    @Override
    public void create(T transientDoklad) throws WSStaleStateException, WSDaoException {
        boolean beginTx = beginTransaction();
        // resultTx becomes true only after every step has finished, so any exception reaches
        // endTransaction with false.
        boolean resultTx = false;
        try {
            // preSave changes the doklad (generated items, sums, default stredisko) before
            // super.create, so those changes are part of what gets stored.
            preSave(transientDoklad);
            super.create(transientDoklad);
            generujSkladoveDoklady(transientDoklad);
            ((PolDoklBLImpl) getPolDoklBL()).getVyrobniCislaHelper().zpracujVyrobniCisla(transientDoklad);
            updateDoklSkladSady(transientDoklad);
            resultTx = true;
        } catch (WSBusinessException ex) {
            LOG.warn(ex.getMessage(), ex);
            // A WSDaoException is rethrown unchanged and any other WSBusinessException is wrapped.
            // The Object casts let the instanceof test and the cast compile between the two
            // exception types.
            throw ((Object) ex instanceof WSDaoException) ? (WSDaoException) (Object) ex : new WSDaoException(ex);
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Ulozi skladove doklady, u kterych byla doplnena vyrobni cisla sady.
     */
    private void updateDoklSkladSady(T doklad) throws WSDaoException {
        VyrobniCislaHelper vch = new VyrobniCislaHelper((PolDoklBLImpl) getPolDoklBL());
        // skladove doklady, ktere se zmenily
        Set<DoklSklad> zmeneneSkl = new HashSet<DoklSklad>();
        for (PolDokl polDokl : doklad.getPolozkyDokladu()) {
            // A null set of set numbers means the item has no sada numbers to fill in. When it is
            // non-null, the temporary numbers are cleared even if no PolSklad was found.
            if (polDokl.getVyrobniCislaCache().getTmpCislaSady() != null) {
                List<PolSklad> pols = getVazbyDoklBL().findPolSkladSada(polDokl);
                if (pols.size() > 0) {
                    //doplneni cisla sady
                    vch.doplnVyrobniCislaSady(pols, polDokl.getVyrobniCislaCache().getTmpCislaSady());
                    // Only the DoklSklad of the first found PolSklad is collected. The set keeps
                    // each DoklSklad once, so it is updated only once even when several items
                    // point to it.
                    zmeneneSkl.add(pols.get(0).getDoklSklad());
                }
                //vycisteni docasnych cisel VC sady
                polDokl.getVyrobniCislaCache().clearSady();
            }
        }
        // update zmenenych skladovych dokladu
        DoklSkladBLImpl dsBL = (DoklSkladBLImpl) getVoBL(UctoFormConstants.SKL_AKT_ID);
        for (DoklSklad doklSklad : zmeneneSkl) {
            dsBL.update(doklSklad);
        }
    }

    @Override
    public void update(T persistentDoklad) throws WSStaleStateException, WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            preSave(persistentDoklad);
            PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
            List<PolDokl> polDoklsRemoving = persistentDoklad.getPolozkyDokladuRemoving();
            if (WSUtils.isNotEmpty(polDoklsRemoving)) {
                polDoklBL.beforeDelete(polDoklsRemoving);
            }
            // The removal list is emptied before super.update whether or not it held any items.
            polDoklsRemoving.clear();
            super.update(persistentDoklad);
            generujSkladoveDoklady(persistentDoklad);
            polDoklBL.getVyrobniCislaHelper().zpracujVyrobniCisla(persistentDoklad);
            resultTx = true;
        } catch (WSBusinessException ex) {
            throw ((Object) ex instanceof WSDaoException) ? (WSDaoException) (Object) ex : new WSDaoException(ex);
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    public Map<String, String> getVoUcelMapping() {
        Map<String, String> vos = new HashMap<String, String>();
        vos.put("firma", "adresar");
        vos.put("dodatNa", "dodatNa");
        return vos;
    }

    @Override
    public Calendar getUcelPlatiOd(T vo) {
        return vo.getDatVyst();
    }

    @Override
    protected Map<String, GdprFieldType> getGdprRestrictedFieldsInternal() {
        // A new map is built on every call, so callers may modify it.
        Map<String, GdprFieldType> fields = new HashMap<>();
        fields.put("nazFirmy", GdprFieldType.OSOBNI);
        fields.put("ulice", GdprFieldType.OSOBNI);
        fields.put("mesto", GdprFieldType.OSOBNI);
        fields.put("psc", GdprFieldType.OSOBNI);
        fields.put("region", GdprFieldType.OSOBNI);
        fields.put("faNazev", GdprFieldType.OSOBNI);
        fields.put("faUlice", GdprFieldType.OSOBNI);
        fields.put("faMesto", GdprFieldType.OSOBNI);
        fields.put("faPsc", GdprFieldType.OSOBNI);
        fields.put("faRegion", GdprFieldType.OSOBNI);
        fields.put("kontaktJmeno", GdprFieldType.OSOBNI);
        fields.put("kontaktTel", GdprFieldType.OSOBNI);
        fields.put("kontaktEmail", GdprFieldType.OSOBNI);
        return fields;
    }

    /**
     * Pripravi doklad pred ulozenim do DB.
     * Zkontroluje zamcene obdobi a cislo dokladu, doplni vychozi stredisko, vygeneruje
     * pomocne polozky a prepocita sumy.
     *
     * @param d Doklad ktery se chysta ulozit do DB
     */
    protected void preSave(T d) throws WSDaoLocalizedException, WSDaoException, WSBusinessException {
        // Only a new doklad is checked here. A stored doklad moving into a locked period is
        // handled by throwIfLockedPeriod.
        if (!d.isPersistent() && isObdobiZamknutoNewSession(d)) { //nelze vkládat nový doklad do zamčeného období
            String msg = getMessage("dokladNelzeVlozitDoZamcenehoObdobi",
                    "Doklad nelze vložit do zamčeného období.");
            throw new ZamekException(msg);
        }
        //kontrola cisla dokladu
        checkCisloDokladuAndRepairIfNeeded(d);
        //doplneni vychoziho strediska
        if (d.getStredisko() == null && !getUctoProject().isStrediskoSupported()) {
            fillDefaultStredisko0(d);
        }
        //generovani pomocnych polozek a zaokrouhleni
        processAutoPolDoklGeneration(d);
        //sumy
        if (!d.isBezPolozek()) {
            refreshAllSumyByPolozky(d);
        }
        for (PolDokl pol : d.getPolozkyDokladu()) {
            getPolDoklBL().printFilledInactivePropertiesLog(pol);
        }
    }

    /**
     * Nacte doklad podle primarniho klice pomoci nove instance BL.
     * @param pk primarni klic dokladu
     * @throws WSDaoException pri chybe DAO vrstvy
     */
    protected T loadByPk(int pk) throws WSDaoException {
        WSValueObjectBLImpl<T> dokladBl = (WSValueObjectBLImpl<T>) WSBLFactory.createBL(getFormInfo().getId(), getProject());
        try {
            return dokladBl.findByPk(pk);
        } finally {
            // The separate BL instance is closed even when findByPk throws.
            dokladBl.close();
        }
    }

    /**
     * Hodi chybu, pokud se novy doklad uklada do zamceneho obdobi nebo se doklad do zamceneho obdobi presouva.
     */
    @Override
    public void throwIfLockedPeriod(T d, T doklOld) throws ZamekException {
        final boolean bNovyVZamcenem = !d.isPersistent() && isObdobiZamknutoNewSession(d);
        // doklOld is read only when d is persistent and lies in a locked period, so a new doklad
        // may pass any doklOld. If both the old and the new state are locked, nothing is thrown;
        // the error fires only when a stored doklad moves into a locked period.
        final boolean bPresunDoZamceneho = d.isPersistent() && isObdobiZamknutoNewSession(d) && !isObdobiZamknutoNewSession(doklOld);
        //novy doklad v zamcenem obdobi nebo presun do zamceneho obdobi
        if (bNovyVZamcenem || bPresunDoZamceneho) {
            String msg = getMessage(
                    "dokladNelzeVlozitDoZamcenehoObdobi",
                    "Doklad nelze vložit do zamčeného období.");
            throw new ZamekException(msg);
        }

    }

    @SuppressWarnings("unchecked")
    private void fillDefaultStredisko0(T d) throws WSDaoException {
        Stredisko stred = (Stredisko) getVoBL(UctoFormConstants.CIS_STR_ID).findFirstTO(null);
        fillStredisko(d, stred);
    }

    public void processAutoPolDoklGeneration(T d) throws WSDaoLocalizedException {
        PolDoklGenerator polDoklGen = null;
            //Doklad uz je odeslan do eetu, nechceme jej jiz cokoliv provadet s danovymi korekcemi
                if (isDokladOdeslanEet(d)) {
                    return;
                }
        // A doklad without items loses only its rounding items and gets helper items from the
        // pomocny generator. A doklad with items is rebuilt from scratch below.
        if (d.isBezPolozek()) {
            d.removeAllZaokrPolozky();
            polDoklGen = PolDoklGenerator.createPomPolDoklGenerator(this);
        } else {
            //vyhledej a smaz vsechny pomocne polozky
            d.removeAllPomocnePolozky();
            //generuj korekce rekapitulace DPH
            generateKorekceRekapitulaceDph(d);
            //zaokrouhleni jen u noveho dokladu nebo u dokladu, ktery neni uhrazen, sparovan, zamknut a nema pomocny doklad
            boolean nelzeEdit = !isDokladUhrazenOrSparovan(d) && !isDokladZamknut(d) && !hasPomocnyDoklad(d);
            if (isZaokrouhleniSupported(d) && (d.isTransient() || nelzeEdit)) {
                polDoklGen = PolDoklGenerator.createZaokrPolDoklGenerator(this);
            }
        }
        if (polDoklGen != null) {
            if (getModul().isDphLegislativaSupported()) {
                // pro clen DPH bez vlivu na DPH vzdy
                ClenDph clenDphBezDph = findClenDphBezDph(d);
                polDoklGen.setClenDphBezVlivuNaDph(clenDphBezDph);
            }
            polDoklGen.generateAutoPolozky(d);
        }
        // This runs on every path that gets past the EET check, including when no generator was
        // chosen.
        generateTuzMenaDorovnaniPolDokl(d);
    }

    public void processAutoPolDoklGenerationSilently(T d) {
        try {
            processAutoPolDoklGeneration(d);
        } catch (WSDaoLocalizedException ex) {
            // Only WSDaoLocalizedException is swallowed, and the caller cannot tell that
            // generation failed. Other exceptions still propagate.
            LOG.error(ex.getMessage(), ex);
        }
    }

    public void generateZaokrPolDokl(T d) throws WSDaoLocalizedException {
        // A doklad without items, or with no data items, is returned unchanged before the helper
        // items are removed.
        if (d.isBezPolozek() || d.getDatovePolozkyDokladu().size() == 0) return; //jen doklady s datovymi polozkami
        //Doklad uz je odeslan do eetu, nechceme jej jiz cokoliv provadet s danovymi korekcemi
        if (isDokladOdeslanEet(d)) {
            return;
        }
        //vyhledej a smaz vsechny pomocne polozky
        d.removeAllPomocnePolozky();
        //generuj korekce rekapitulace DPH
        generateKorekceRekapitulaceDph(d);
        //generuj zaokrouhleni
        PolDoklGenerator polDoklGen = PolDoklGenerator.createZaokrPolDoklGenerator(this);
        if (getModul().isDphLegislativaSupported()) {
            // pro clen DPH bez vlivu na DPH vzdy
            ClenDph clenDphBezDph = findClenDphBezDph(d);
            polDoklGen.setClenDphBezVlivuNaDph(clenDphBezDph);
        }
        polDoklGen.generateAutoPolozky(d);
        generateTuzMenaDorovnaniPolDokl(d);
    }

    public void generateZaokrPolDoklSilently(T d) {
        try {
            generateZaokrPolDokl(d);
        } catch (WSDaoLocalizedException ex) {
            // Failures are logged and swallowed in the same way as in
            // processAutoPolDoklGenerationSilently.
            LOG.error(ex.getMessage(), ex);
        }
    }

    /**
     * Generuje polozky dorovnani v tuzemske mene.
     */
    public void generateTuzMenaDorovnaniPolDokl(T d) throws WSDaoLocalizedException {
        DorovnaniPolDoklGenerator polDoklGen = new DorovnaniPolDoklGenerator(this);
        polDoklGen.initGenerator(this);
        if (getModul().isDphLegislativaSupported()) {
            // pro clen DPH bez vlivu na DPH vzdy
            ClenDph clenDphBezDph = findClenDphBezDph(d);
            polDoklGen.setClenDphBezVlivuNaDph(clenDphBezDph);
        }
        polDoklGen.generateAutoPolozky(d);
    }

    /**
     * Určuje, zda je podporován odpočet zálohy. Výchozí hodnota je false.
     */
    @Override
    public boolean isOdpocetZalohySupported() {
        return false;
    }

    /**
     * Urcuje, zda doklad podporuje zaokrouhleni (ne u dokladu bez polozek a vydeje z pokladny).
     */
    public boolean isZaokrouhleniSupported(T d) {
        // Rounding is excluded for outgoing movements of the cash register module, even when the
        // module supports rounding.
        final boolean pokladnaVydej = getModul().isPok() && d.isTypPohybuVydej();
        return getModul().isZaokrouhleniSupported() && !d.isBezPolozek() && !pokladnaVydej;
    }

    public boolean isZaokrouhleniPoOdpoctuSupported(T d) {
        // This stays false unless a subclass overrides isOdpocetZalohySupported.
        return isZaokrouhleniSupported(d) && isOdpocetZalohySupported();
    }

    public boolean isGenerovatKorekciDph(T d) throws WSDaoLocalizedException {
        try {
            return isZaokrouhleniSupported(d)
                    && d instanceof WSRoundable
                    && ((WSRoundable) d).isVytvaretKorPol()
                    && isPlatceDph(d);
        } catch (WSDaoException e) {
            // A WSDaoException from the VAT payer check is rethrown as WSDaoLocalizedException
            // with the same message.
            throw new WSDaoLocalizedException(e.getMessage(), e);
        }
    }

    /**
     * Korekce DPH se neobnovuji u zamknuteho dokladu, dokladu odeslaneho do EET, uhrazeneho nebo
     * sparovaneho dokladu a dokladu s pomocnym dokladem.
     */
    public boolean isRefreshKorekciDphDisallowed(T d) throws WSDaoLocalizedException {
        return isDokladZamknut(d) || isDokladOdeslanEet(d) || isDokladUhrazenOrSparovan(d) || hasPomocnyDoklad(d);
    }

    public void generateKorekceRekapitulaceDph(T d) throws WSDaoLocalizedException {
        //refresh korekci DPH je zakazany
        if (isRefreshKorekciDphDisallowed(d)) {
            return;
        }
        // Generation is allowed but not wanted, so every existing VAT correction item is removed.
        // When refresh is disallowed, existing corrections stay as they are.
        if (!isGenerovatKorekciDph(d)) {
            d.getPolozkyKorekceDphVsechny().forEach(d.getPolozkyDokladu()::remove);
            return;
        }
        // The recapitulation corrections are generated before the correction of the deduction.
        KorekceRekapitulaceDph korekceGen = new KorekceRekapitulaceDph(this);
        korekceGen.initGenerator(this);
        korekceGen.generateAutoPolozky(d);
        KorekceRekapitulaceDphOdpoctu korekceOdpoctu = new KorekceRekapitulaceDphOdpoctu(this);
        korekceOdpoctu.initGenerator(this);
        korekceOdpoctu.generateAutoPolozky(d);
    }

    @Override
    public ClenDph findClenDphBezDph(T d) throws WSDaoLocalizedException {
        return findClenDphBezDph(d.getTypPohybuK(), d.getStatDph());
    }

    /**
     * Vyhleda a vrati clen DPH bez vlivu na DPH pro dany typ pohybu a stat.
     *
     * @param typPohybuK TypPohybuK
     * @param stat Stat
     * @throws WSDaoLocalizedException pokud dojde k chybe DAO vrstvy
     */
    public ClenDph findClenDphBezDph(String typPohybuK, Stat stat) throws WSDaoLocalizedException {
        ClenDph clenDph = null;

        ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(UctoFormConstants.CIS_CLENDPH_ID);

        // The third argument is always null here.
        clenDph = clenDphBL.findClenDphBezVlivu(typPohybuK, stat, null);

        return clenDph;
    }

    /**
     * Vyhleda a vrati clen kontrolniho vykazu DPH bez DPH pro stat DPH dokladu.
     *
     * @param d Doklad
     * @throws WSDaoLocalizedException pokud dojde k chybe DAO vrstvy
     */
    public ClenKonVykDph findClenKonVykDphBezDph(T d) throws WSDaoLocalizedException {
        return findClenKonVykDphBezDph(d.getStatDph());
    }

    public ClenKonVykDph findClenKonVykDphBezDph(Stat statDph) throws WSDaoLocalizedException {
        ClenKonVykDphBLImpl clenKonVykDphBL = (ClenKonVykDphBLImpl) getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
        return clenKonVykDphBL.findClenKonVykDphBezDph(statDph);
    }

    @Override
    public ClenDph findClenDph(T d) throws WSDaoLocalizedException {
        return findClenDph(d, d.getTypUcOp(), d.getTypPohybuK());
    }

    @Override
    public ClenDph findClenDph(T d, TypUcOp tuo, String typPohybuK) throws WSDaoLocalizedException {
        return findClenDph(d, tuo, typPohybuK, null);
    }

	@Override
	public ClenDph findClenDph(T d, TypUcOp tuo, String typPohybuK, String kodPlneniK) throws WSDaoLocalizedException {
		// An explicit kodPlneniK wins; otherwise the code comes from the accounting operation
		// type, and it stays null when both are null.
		String kodPlneniKFinal = WSUtils.defaultIfNull(kodPlneniK, (tuo != null ? tuo.getKodPlneniK() : null));
		ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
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
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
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
					DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) getVoBL(UctoFormConstants.SKL_AKT_ID);
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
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
					DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) getVoBL(UctoFormConstants.SKL_AKT_ID);
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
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
					DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) getVoBL(UctoFormConstants.SKL_AKT_ID);
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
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
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
					List<VazbaDokl> vazbyPreceneni = vazbaBL.findVazby(doklad, new String[]{"typVazbyDokl.preceneni"});
					vazbaBL.deleteVazbyPreceneni(vazbyPreceneni, true);
				}

				if (d instanceof DoklFak) {
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
					List<VazbaDokl> vazbyPreplatku = vazbaBL.findVazby(doklad, true, new String[]{"typVazbyDokl.PP"});
					// The overpayment links are removed only when exactly one link is found and it
					// is of that type.
					if (vazbyPreplatku.size() == 1 && "typVazbyDokl.PP".equals(vazbyPreplatku.get(0).getTypVazbyK())) {
						vazbaBL.deleteVazbyPp(vazbyPreplatku, false);
					}
				}

				if (d instanceof DoklFak) {
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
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
					VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
					vazbaBL.deleteVazbyNakladVynos((DoklInt) d);
				}

				VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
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
		VazbaDoklBLImpl vazbaDoklBLImpl = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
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

	public int readNezauctovaneCount(List<String> moduly, Calendar datumOd, Calendar datumDo) throws WSDaoLocalizedException {
		List<WSFilter> filters = new ArrayList<WSFilter>();

		// Module conditions are ORed and the date bounds are inclusive. An empty module list puts
		// no module restriction, a null date leaves that side open, and with no condition at all
		// the filter is null.
		List<WSFilter> modulFilters = new ArrayList<WSFilter>();
		for (String modul : moduly) {
			modulFilters.add(WSFilters.eq("modul", modul));
		}
		if (!modulFilters.isEmpty()) {
			WSFilter[] modulFiltersAr = modulFilters.toArray(new WSFilter[modulFilters.size()]);
			filters.add(WSFilters.or(modulFiltersAr));
		}
		if (datumOd != null) {
			filters.add(WSFilters.ge("datUcto", datumOd));
		}
		if (datumDo != null) {
			filters.add(WSFilters.le("datUcto", datumDo));
		}

		WSFilter filter = null;
		if (!filters.isEmpty()) {
			WSFilter[] filtersAr = filters.toArray(new WSFilter[filters.size()]);
			filter = WSFilters.and(filtersAr);
		}
		return readNezauctovaneCount(filter);
	}

	public int readNezauctovaneCount(WSFilter filter) throws WSDaoLocalizedException {
		try {
			// These three conditions always apply: accounting documents that are not settled and
			// not cancelled. Any extra filter is ANDed to them.
			WSFilter allFilter = WSFilters.and(new WSFilter[] {
					WSFilters.eq("ucetni", true),
					WSFilters.eq("zuctovano", false),
					WSFilters.eq("storno", false)
			});
			if (filter != null) {
				allFilter = WSFilters.and(new WSFilter[] {allFilter, filter});
			}
			return readRowCount(allFilter);
		} catch (WSDaoException ex) {
			final String errMsg = getMessage("dokladTestNezauctovaneChyba",
					"Chyba během zjišťování nezaúčtovaných dokladů.");
			throw new WSDaoLocalizedException(errMsg, ex);
		}
	}

	public void loadVazbyDokl(T doklad) throws WSDaoException {
		final List<VazbaDokl> vazbyDoklList = getVazbyDoklBL().findVazby(doklad, false);
		// LinkedHashSet keeps the order returned by findVazby and drops entries that are equal.
		final Set<VazbaDokl> vazbyDoklSet = new LinkedHashSet<VazbaDokl>();
		vazbyDoklSet.addAll(vazbyDoklList);
		doklad.setVazbyDokl(vazbyDoklSet);
		// The loaded flag is set only after the links are in place.
		doklad.setVazbyDoklLoaded(true);
	}

	@Override
	public void setDefaultBspBan(Bsp defaultBspBan) {
		defaultValues.setBspBan(defaultBspBan);
	}

	@Override
	public TypDoklBLImpl getTypDoklBL() {
		int formId = WSFormInfoSettings.getDefaultFormId(TypDokl.class, getModulKey(), null);
		// -1 means the module has no doc type form.
		if (formId == -1)
			throw new IllegalArgumentException("Unknown modul(value=" + getModulKey() + ")");
		return (TypDoklBLImpl) getVoBL(formId);
	}

	@Override
	public BspBLImpl getBspBL() {
		int formId = BspBLImpl.getBspFormId(getModulKey());
		return (BspBLImpl) getVoBL(formId);
	}

    @Override
    public PolDoklBL getPolDoklBL() {
        int formId = WSFormInfoSettings.getPolDoklFormIdFromDoklFormId(getFormId());
        return (PolDoklBLImpl) getVoBL(formId);
    }

    public PolDoklBL getPolDoklBL(final T d) {
        // The item form is derived from the form of the given doklad rather than from this BL's
        // own form.
        int formId = WSFormInfoSettings.getPolDoklFormIdFromDoklFormId(getFormIdForVO(d));
        return (PolDoklBLImpl) getVoBL(formId);
    }

	@Override
	public VazbaDoklBLImpl getVazbyDoklBL() {
		return (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
	}

	public RadaBLImpl getRadaBL() {
		final int radaFormId = RadaBLImpl.getRadaFormId(getModulKey());
		return (RadaBLImpl) getVoBL(radaFormId);
	}

	public PolozkaRadyBLImpl getPolozkaRadyBL() {
		return (PolozkaRadyBLImpl) getVoBL(UctoFormConstants.NEZ_RADYROK_ID);
	}

	@Override
	public TypSazbyDphBLImpl getTypSazbyDphBL() {
		return (TypSazbyDphBLImpl) getVoBL(UctoFormConstants.CEN_TYP_SAZBY_DPH_ID);
	}

	// nazev property polozek dokladu podle modulu
	@Override
	public String getPolozkyDokladuPropertyName() {
		final Modul modul = getModul();

		// The first matching module group wins. Any module outside these groups throws.
		if (modul.isObchod())
			return "polozkyObchDokladu";
		else if (modul.isFakturaceOrTax())
			return "polozkyFaktury";
		else if (modul.isSkl())
			return "skladovePolozky";
		else if (modul.isFinance() || modul.isInt())
			return "polozkyIntDokladu";
		else
			throw new UnsupportedOperationException("Not implemented yet. Do you want implement it?");
	}

	public DphCalculatorUtil createEmptyDphCalculator(final Doklad d) {
		return createEmptyDphCalculator(d, isDphCoefficientEnabled(d));
	}

	public DphCalculatorUtil createDphCalculator(final Doklad d) {
		return createDphCalculator(d, isDphCoefficientEnabled(d));
	}

	public DphCalculatorUtil createDphCalculator(final Doklad d, final boolean bCoefficientEnabled) {
		// The calculator is filled from the doklad's stored totals, not from its items.
		DphCalculatorUtil dphCalc = createEmptyDphCalculator(d, bCoefficientEnabled);
		initValues(d, dphCalc);
		return dphCalc;
	}

	/** Vytvoreni DphCalculatoru (prazdneho, tj. nenastaveneho) pro doklad d. */
	private  DphCalculatorUtil createEmptyDphCalculator(final Doklad d, final boolean isCoeficientEnabled) {
		return new DphCalculatorUtil(
			d.getSzbDphSniz(), d.getSzbDphSniz2(), d.getSzbDphZakl(), isCoeficientEnabled
		);
	}

	/**
	 * Inicializace kurzu a castek DPH z dokladu.
	 * @param d
	 * @param dphCalc (vychozi stav je, ze je DphCalculator nenastaveny)
	 */
	public void initValues(final Doklad d, DphCalculatorUtil dphCalc) {
		final DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
		final DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

		// Both currency calculators share this one rate.
		dphCalc.setKurz(d.getKurzZaJednotku());

		zaklMenaCalc.initValues(
			d.getSumOsv(),        d.getSumZklSniz(),        d.getSumZklSniz2(),        d.getSumZklZakl(),
			d.getSumDphSniz(),    d.getSumDphSniz2(),       d.getSumDphZakl()
		);

		ciziMenaCalc.initValues(
			d.getSumOsvMen(),     d.getSumZklSnizMen(),     d.getSumZklSniz2Men(),     d.getSumZklZaklMen(),
			d.getSumDphSnizMen(), d.getSumDphSniz2Men(),    d.getSumDphZaklMen()
		);
	}

    /**
     * Presune castky snizenych sazeb s nulovou sazbou DPH do vyssi sazby (v zakladni mene).
     * @param dphCalc
     */
    public void correctCastkyBySazbyDph(DphCalculatorUtil dphCalc) {
        DphCalculatorUtil.MultiDphCalculator c = dphCalc.getMultiDphCalcProZaklMenu();

        // pokud je 2. snizena sazba 0 a ma nejakou castku, presun ji do 1. snizene sazby
        if (c.getDphSniz2Proc() == 0 && c.getCelkSniz2() != 0) {
            // Order matters: the second reduced rate is folded into the first before the first is
            // checked, so when both rates are 0 % everything ends in the base rate. Example: sniz2
            // 100 and sniz 50, both at 0 %, gives sniz 150 and then zakl +150. Only the
            // base-currency calculator is adjusted.
            c.setCelkSniz(c.getCelkSniz() + c.getCelkSniz2(), true);
            c.setCelkSniz2(0, true);
        }
        // pokud je snizena sazba 0 a ma nejakou castku, presun ji do zakladni sazby
        if (c.getDphSnizProc() == 0 && c.getCelkSniz() != 0) {
            c.setCelkZakl(c.getCelkZakl() + c.getCelkSniz(), true);
            c.setCelkSniz(0, true);
        }
    }

    /**
     * Vytvoreni dph-calculatoru podle zadanych polozek.
     * Kurz je nastaven podle dokladu prvni polozky.
     * @param d
     * @param polozky
     */
    public DphCalculatorUtil createDphCalculator(final Doklad d, final Collection<PolDokl> polozky) {
        DphCalculatorUtil dphCalc = new DphCalculatorUtil(
            d.getSzbDphSniz(), d.getSzbDphSniz2(), d.getSzbDphZakl(), isDphCoefficientEnabled(d));
        DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        if (polozky.size() > 0) {
            // The rate comes from the first item's own doklad in the collection's iteration order,
            // not from d. It is 0 when that item has no doklad, and it is left unset when the
            // collection is empty.
            PolDokl pol = polozky.toArray(new PolDokl[0])[0];
            double jednKurz = (pol.getDoklad() != null) ? pol.getDoklad().getKurzZaJednotku() : 0;
            dphCalc.setKurz(jednKurz);
        }

        double sumOsv = 0;
        double sumOsvMen = 0;

        double sumZklSniz = 0;
        double sumZklSnizMen = 0;
        double sumZklSniz2 = 0;
        double sumZklSniz2Men = 0;
        double sumZklZakl = 0;
        double sumZklZaklMen = 0;

        double sumDphSniz = 0;
        double sumDphSnizMen = 0;
        double sumDphSniz2 = 0;
        double sumDphSniz2Men = 0;
        double sumDphZakl = 0;
        double sumDphZaklMen = 0;

        for (PolDokl pol : polozky) {
            // Cancelled items add nothing to any total.
            if (pol.isStornoPol())
                continue;

            String typSzbDphK = pol.getTypSzbDphK();
            // A null rate type counts as exempt. Exempt items add only their base, never VAT. A
            // non-null unknown type is logged and left out of every sum.
            if (typSzbDphK == null || "typSzbDph.dphOsv".equals(typSzbDphK)) {
                sumOsv += pol.getSumZkl();
                sumOsvMen += pol.getSumZklMen();
            } else if ("typSzbDph.dphSniz".equals(typSzbDphK)) {
                sumZklSniz += pol.getSumZkl();
                sumZklSnizMen += pol.getSumZklMen();
                sumDphSniz += pol.getSumDph();
                sumDphSnizMen += pol.getSumDphMen();
            } else if ("typSzbDph.dphSniz2".equals(typSzbDphK)) {
                sumZklSniz2 += pol.getSumZkl();
                sumZklSniz2Men += pol.getSumZklMen();
                sumDphSniz2 += pol.getSumDph();
                sumDphSniz2Men += pol.getSumDphMen();
            } else if ("typSzbDph.dphZakl".equals(typSzbDphK)) {
                sumZklZakl += pol.getSumZkl();
                sumZklZaklMen += pol.getSumZklMen();
                sumDphZakl += pol.getSumDph();
                sumDphZaklMen += pol.getSumDphMen();
            } else if (typSzbDphK != null) {
                LOG.error("Polozka(id=" + pol.getId() + ") obsahuje neznamy (typSzbDphK=" + typSzbDphK + ")");
            }
        }

        // zaokrouhleni castek dle nastaveni
        sumOsv = MathBL.round(sumOsv, "sumOsv", this);
        sumOsvMen = MathBL.round(sumOsvMen, "sumOsvMen", this);
        sumZklSniz = MathBL.round(sumZklSniz, "sumZklSniz", this);
        sumZklSnizMen = MathBL.round(sumZklSnizMen, "sumZklSnizMen", this);
        sumZklSniz2 = MathBL.round(sumZklSniz2, "sumZklSniz2", this);
        sumZklSniz2Men = MathBL.round(sumZklSniz2Men, "sumZklSniz2Men", this);
        sumZklZakl = MathBL.round(sumZklZakl, "sumZklZakl", this);
        sumZklZaklMen = MathBL.round(sumZklZaklMen, "sumZklZaklMen", this);
        sumDphSniz = MathBL.round(sumDphSniz, "sumDphSniz", this);
        sumDphSnizMen = MathBL.round(sumDphSnizMen, "sumDphSnizMen", this);
        sumDphSniz2 = MathBL.round(sumDphSniz2, "sumDphSniz2", this);
        sumDphSniz2Men = MathBL.round(sumDphSniz2Men, "sumDphSniz2Men", this);
        sumDphZakl = MathBL.round(sumDphZakl, "sumDphZakl", this);
        sumDphZaklMen = MathBL.round(sumDphZaklMen, "sumDphZaklMen", this);

        zaklMenaCalc.initValues(
            sumOsv, sumZklSniz, sumZklSniz2, sumZklZakl, sumDphSniz, sumDphSniz2, sumDphZakl);
        ciziMenaCalc.initValues(
            sumOsvMen, sumZklSnizMen, sumZklSniz2Men, sumZklZaklMen, sumDphSnizMen, sumDphSniz2Men, sumDphZaklMen);

        return dphCalc;
    }

	public boolean isRozdilneSazby(final Doklad d1, final Doklad d2) {
		return isDiffSazba(d1, d2, new WSValueObjectGetter<Doklad, Double>() {
			@Override
			public Double getValue(Doklad doklad) {
				return ((DokladGen) doklad).getSzbDphZakl();
			}
		}) || isDiffSazba(d1, d2, new WSValueObjectGetter<Doklad, Double>() {
			@Override
			public Double getValue(Doklad doklad) {
				return ((DokladGen) doklad).getSzbDphSniz();
			}
		}) || isDiffSazba(d1, d2, new WSValueObjectGetter<Doklad, Double>() {
			@Override
			public Double getValue(Doklad doklad) {
				return ((DokladGen) doklad).getSzbDphSniz2();
			}
		});
	}

	private boolean isDiffSazba(final Doklad d1, final Doklad d2, final WSValueObjectGetter<Doklad, Double> szbGetter) {
		// Both doklady must be DokladGen, or the cast fails. Double.equals compares exact values,
		// so 0.0 and -0.0 differ and NaN equals NaN.
		return !szbGetter.getValue(d1).equals(szbGetter.getValue(d2));
	}

	public boolean isPouzitaPolozkyRadyNaDokladu(PolozkaRady polozkaRady) throws WSDaoException {
		WSFilter filter = WSFilters.eq("polozkaRady", polozkaRady.getId());
		// Any document referencing the series item counts, cancelled ones included.
		return readRowCount(filter) != 0;
	}

	/**
	 * Vraci radu dokladu z typu dokladu podle typu pohybu.
	 *
	 * @param typPohybuK typ pohybu (prijem/vydej)
	 * @return rada zadaneho typu pohybu
	 */
	public Rada getRadu(final TypDokl td, final String typPohybuK) {
		Rada rada = null;
		// A null doc type or movement type yields null. Only an unrecognised movement type throws.
		if (td != null && typPohybuK != null) {
			if ("typPohybu.prijem".equals(typPohybuK))
				rada = td.getRadaPrijem();
			else if ("typPohybu.vydej".equals(typPohybuK))
				rada = td.getRadaVydej();
			else
				throw new IllegalArgumentException("Neplatny typ pohybu (typPohybuK=" + typPohybuK + ")");
		}
		return rada;
	}

	/**
	 * Vraci radu dokladu z bankovniho/skladoveho spojeni podle typu pohybu.
	 *
	 * @param typPohybuK typ pohybu (prijem/vydej)
	 * @return rada zadaneho typu pohybu
	 */
	public Rada getRadu(Bsp bsp, String typPohybuK) {
		Rada rada = null;
		// A null bsp or movement type yields null. Only an unrecognised movement type throws.
		if (bsp != null && typPohybuK != null) {
			if ("typPohybu.prijem".equals(typPohybuK))
				rada = bsp.getRadaPrijem();
			else if ("typPohybu.vydej".equals(typPohybuK))
				rada = bsp.getRadaVydej();
			else
				throw new IllegalArgumentException("Neplatny typ pohybu (typPohybuK=" + typPohybuK + ")");
		}
		return rada;
	}

    /**
     * Vraci ridici radu uzivatele nebo null.
     */
    private Rada getRadu(Uzivatel uzivatel) {
        Rada uzivRada = getUctoProject().getUzivRada();
        if (uzivRada != null) {
        	if (LOG.isDebugEnabled()) {
        		LOG.debug("uzivRada=" + RadaBLImpl.formatRadaToString(uzivRada));
        	}
            return uzivRada;
        } else {
            return uzivRada;
        }
    }

	/**
	 * Vraci ridici radu, ktera by se mela preferovat (pokud je k dispozici).
	 * Poradi: rada uzivatele, rada typu dokladu, rada bsp; jen rady s pravem zapisu.
	 */
	public Rada getPreferredRadu(Bsp bsp, TypDokl td, final String typPohybuK, Uzivatel uzivatel) {
		Rada rada = getRadu(uzivatel);
		// Fallback chain: the user's series, then the doc type's series, then the bsp series. Each
		// candidate is kept only with a data write privilege, and the result is null when none
		// qualifies.
		if (rada == null || !getRadaBL().hasDataWritePrivilege(rada)) {
			rada = getRadu(td, typPohybuK);
			if (rada == null || !getRadaBL().hasDataWritePrivilege(rada)) {
				rada = getRadu(bsp, typPohybuK);
				if (rada != null && !getRadaBL().hasDataWritePrivilege(rada))
					rada = null;
			}
		}
		return rada;
	}

	/**
     * Vraci stredisko, ktere by se melo preferovat (pokud je k dispozici).
     */
    private Stredisko getPreferredStredisko(Bsp bsp, TypDokl td, Adresar firma) {
        Stredisko stred = null;
        Nastaveni nast = getNastaveni(null);
        // The company's cost centre is used only when the setting allows passing it on. Priority
        // is company, then doc type, then bsp, and the result may be null.
        if (nast.isPrenFirStred() && stred == null && firma != null && firma.getStredisko() != null) {
            stred = firma.getStredisko();
        }
        if (stred == null && td != null && td.getStredisko() != null) {
            stred = td.getStredisko();
        }
        if (stred == null && bsp != null && bsp.getStredisko() != null) {
            stred = bsp.getStredisko();
        }
        return stred;
    }

	/**
	 * Vraci nastaveni pro zadane datum; bez data se vraci nastaveni projektu.
	 * @param cal
	 */
	@Override
	public Nastaveni getNastaveni(Calendar cal) throws WSBusinessRTException {
		final Nastaveni nast;
		// A null date selects the project settings. A failed dated lookup becomes a runtime
		// WSBusinessRTException.
		if (cal == null) {
			nast = getUctoProject().getNastaveni(getSessionManager(), false);
		} else {
            try {
                nast = getUctoProject().getNastaveni(cal, getSessionManager());
            } catch (WSDaoLocalizedException ex) {
                throw new WSBusinessRTException(ex.getMessage(), ex);
            }
		}
		return nast;
	}

	/** @see #isPlatceDph(cz.talretro.vo.dok.Doklad)  */
	private Calendar getTmpDatumProDph(T d, boolean ifDuzpNullRetDatVyst) {
		return getTmpDatumProDph(d, ifDuzpNullRetDatVyst, new Function<T, Calendar>() {
			@Override public Calendar apply(final T doklad) { return doklad.getDuzpUcto(); }
		});
	}

	private Calendar getTmpDatumProSazbyDph(T d, boolean ifDuzpNullRetDatVyst) {
		return getTmpDatumProDph(d, ifDuzpNullRetDatVyst, new Function<T, Calendar>() {
			@Override public Calendar apply(final T doklad) { return doklad.getDuzpPuv(); }
		});
	}

	/**
	 * For an accounting doklad the given DUZP getter is used, otherwise the issue date. With
	 * ifDuzpNullRetDatVyst false an accounting doklad returns its DUZP even when that is null,
	 * which getNastaveni then treats as a request for the project settings.
	 */
	private Calendar getTmpDatumProDph(T d, boolean ifDuzpNullRetDatVyst, Function<T, Calendar> duzp) {
		// u ucetniho dokladu se pouzije DUZP, jinak datum vystaveni
		boolean bDuzp;
		if (ifDuzpNullRetDatVyst) {
			bDuzp = d.isUcetni() && duzp.apply(d) != null;
		} else {
			bDuzp = d.isUcetni();
		}
		return bDuzp ? duzp.apply(d) : d.getDatVyst();
	}

	@Override
	public boolean isPlatceDph(final T d) throws WSDaoException {
		// The DUZP falls back to the issue date when it is null.
		Calendar cal = getTmpDatumProDph(d, true);
		return isPlatceDph(cal);
	}

	@Override
	public boolean isPlatceDph(Calendar cal) throws WSDaoException {
		Nastaveni nast = getNastaveni(cal);
		return nast.isPlatceDph();
	}

	@Override
	public boolean isDe(Calendar cal) throws WSDaoException {
		Nastaveni nast = getNastaveni(cal);
		// Single-entry bookkeeping is the inverse of the double-entry flag.
		return !nast.isPodvojUcto();
	}

	@Override
	public boolean isDe(T d) throws WSDaoException {
		Calendar cal = d.getDatumDokladu();
		return isDe(cal);
	}

	@Override
	public boolean isDeKDatuIfPossible(final T d) {
		try {
			return isDe(d);
		} catch (WSDaoException ex) {
			// Only WSDaoException falls back to the read-only project settings. A
			// WSBusinessRTException from getNastaveni propagates.
			return !getUctoProject().getNastaveniReadOnly().isPodvojUcto();
		}
	}

	@Override
	public boolean isUcetnictvi(Calendar cal) throws WSDaoException {
		Nastaveni nast = getNastaveni(cal);
		return nast.isPodvojUcto();
	}

	@Override
	public boolean isUcetnictvi(T d) throws WSDaoException {
		Calendar cal = d.getDatumDokladu();
		return isUcetnictvi(cal);
	}

	@Override
	public boolean isUcetnictviKDatuIfPossible(final T d) {
		try {
			return isUcetnictvi(d);
		} catch (WSDaoException ex) {
			// On a DAO failure the read-only project settings decide.
			return getUctoProject().getNastaveniReadOnly().isPodvojUcto();
		}
	}

	@Override
	public boolean isDobropis(T d) {
		return isDobropis(d, d.getTypDokl());
	}

	public static boolean isDobropis(final Doklad d, final TypDokl td) {
		// A doklad without a doc type is never a credit note.
		String typDoklK = (d.getTypDokl() != null) ? d.getTypDokl().getTypDoklK() : null;
		return "typDokladu.dobropis".equals(typDoklK);
	}

	@Override
	public boolean isDokladZamknut(T d) {
		return ZamekBLImpl.isZamknuto(d.getZamekK(), getUctoProject().getUzivatel());
	}

	public boolean isObdobiZamknutoNewSession(T d) {
		return isObdobiZamknuto(d, true);
	}

	@Override
	public boolean isObdobiZamknuto(T d, boolean bNewSession) {
        Set<Calendar> dataProZamky = d.getDataProZamky();
		// The lock check covers every date the doklad supplies for locking, and it depends on
		// whether the doklad is an accounting one.
		return isObdobiZamknuto(dataProZamky, d.isUcetni(), bNewSession);
	}

	
	
	@Override
	public boolean isObdobiZamknuto(Set<Calendar> dataProZamky, boolean ucetni, boolean bNewSession) {
		// With bNewSession the locks are checked in a session of their own. Otherwise the lock BL
		// of the current session is used.
		if (bNewSession) {
			return ZamekBLImpl.isDatumVZamcenemObdobiNoExcNewSession(dataProZamky, getModulKey(), ucetni, getUctoProject());
		} else {
			ZamekBLImpl zamkyBL = (ZamekBLImpl) getVoBL(UctoFormConstants.ZAMKY_ID);
			return zamkyBL.isDatumVZamcenemObdobiNoExc(dataProZamky, getModulKey(), ucetni);
		}
	}

	
	@Override
	public boolean isDokladVObdobiAOdemcen(T d) {
		return isDokladVObdobiAOdemcen(d, d.isUcetni(), d.getDatumDokladu());
	}

	
	@Override
	public boolean isDokladVObdobiAOdemcen(T d, boolean ucetni, Calendar datumDokladu) {
		LOG.trace("isDokladVObdobiAOdemcen(d={}, ucetni={}, datumDokladu={})", d, ucetni, WSValidationUtil.toLocalDateTime(datumDokladu));
		// A locked document is never open. The accounting period is not checked when there is no
		// date or the project is an API project.
		boolean bOdemcen = !isDokladZamknut(d);
		if(bOdemcen && datumDokladu != null && !isApiProject()) {
			bOdemcen &= getProject().isDatumVUcetnimObdobi(datumDokladu);
		}

		return bOdemcen;
	}

	  
	@Override
	public boolean isCiziMena(Doklad d) {
		String kodMeny = d.getMena() != null ? d.getMena().getKod() : null;
		return getProject().isCiziMena(kodMeny);
	}

	
	public boolean isReverseCharge(Doklad d) {
		return d != null && ClenDphBLImpl.isReverseCharge(d.getClenDph());
	}

	
	public boolean checkForRuzneMeny(Doklad doklad1, Doklad doklad2) {
		Mena menaInt = doklad1.getMena();
		Mena menaFak = doklad2.getMena();
		return checkForRuzneMeny(menaInt, menaFak);
	}

	
	/**
	 * Throws on the first document whose currency cannot be combined with the payment's currency.
	 */
	private void checkForRuzneMeny(List<Doklad> dokls, DoklInt uhrada) throws WSBusinessException {
		for(Doklad dokl : dokls) {
			boolean ruzneMeny = checkForRuzneMeny(uhrada, dokl);
			if(!ruzneMeny)
				throw new WSBusinessException(getMessage("dokladMenaNekonzistenceDokladu", "Doklady musí být ve stejné měně"));
		}
	}

	/**
	 * Returns true when the two currencies may be combined: both are domestic, or they are the
	 * same currency ignoring version.
	 */
	public boolean checkForRuzneMeny(Mena mena1, Mena mena2) {
		UctoProject project = getUctoProject();
		return (!project.isCiziMena(mena1) && !project.isCiziMena(mena2)) || Mena.equalsIgnoreVersion(mena1, mena2);
	}

	
	public boolean isBspSupported() {
		return getModul().isBspSupported();
	}

	
	public boolean isDatumSplatnostiSupported() {
		Modul modul = getModul();
		if (modul.isFakturace()) {
			return true;
		} else if (modul.isFinance() || modul.isInt() || modul.isSkl() || modul.isObchod() || modul.isTax()) {
			return false;
		} else {
			return modul.falseIfModulIsEmptyOrThrowUnsupportedOperation();
		}
	}

	
	public boolean isVarSymAutoFillSupported() {
		Modul modul = getModul();
		// This branch must come before the next one, which would return true for these modules
		// even when automatic derivation is not allowed.
		if (modul.isFakturaceOrTaxVydej() && !isPovolenoAutomatickeOdvozovaniVarSymNaFap()) {
			return false;
		} else if (modul.isFakturaceOrTax() || modul.isPok() || modul.isInt()) {
			return true;
		} else if (modul.isBan() || modul.isSkl() || modul.isObchod()) {
			return false;
		} else {
			return modul.falseIfModulIsEmptyOrThrowUnsupportedOperation();
		}
	}

	
	public boolean isPovolenoAutomatickeOdvozovaniVarSymNaFap() {
		return getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.POVOLIT_AUTOMATICKE_ODVOZOVANI_VAR_SYM_NA_FAP);
	}

	
	public boolean isProdejkaModul() {
		return getFormInfo() != null && getFormInfo().getId() == 8013;
	}

	
	@Override
	public boolean isEetSupported() {
		return getModul().isEetSupported(getUctoProject());
	}

	
	public boolean isEetDokladReadyForSending(T vo) {
		if (vo == null){
			return false;
		}

		boolean result = isEetSupported() && vo.isDokladKOdeslaniEet();
		if (result) {
			// The EET mode comes from the settings valid on the issue date. A missing setting or
			// the mode "eetMod.ne" means the document is not ready.
			Nastaveni nastaveni = getNastaveni(vo.getDatVyst());
			String eetModK = nastaveni != null ? nastaveni.getEetModK() : null;
			result &= eetModK != null && !"eetMod.ne".equals(eetModK);
		}
		return result;
	}

	
	public boolean isEetDokladReadyForSendingInBeznyRezim(T vo) {
		// Only WSEetable documents carry an EET type, so any other document is never ready in the
		// standard mode.
		if (vo != null && vo instanceof WSEetable){
			boolean result = isEetDokladReadyForSending(vo) && "eetTyp.anoBezny".equals(((WSEetable) vo).getEetTypK());
			return result;
		}
		return false;
	}

	
	public boolean isAutomatickeOdeslaniMailemSupported() {
		return getModul().isFav() && !isProdejkaModul();
	}

	
	public boolean isBspBanSupported() {
		Modul modul = getModul();
		if (modul.isFakturace() || modul.isObp()) {
			return true;
		} else if (modul.isFinance() || modul.isInt() || modul.isSkl() || modul.isObchod() || modul.isTax()) {
			return false;
		} else {
			return modul.falseIfModulIsEmptyOrThrowUnsupportedOperation();
		}
	}

	
	public boolean isFirmaFaAdresaSupported() {
		Modul modul = getModul();
		if (modul.isFav() || modul.isObchod() || modul.isSkl()) {
			return true;
		} else if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isInt()) {
			return false;
		} else {
			return modul.falseIfModulIsEmptyOrThrowUnsupportedOperation();
		}
	}

	
	public Stat getStatFirmyProDph(T d) {
		// Priority for the VAT country: the place of determination when it is a place of
		// performance, then the invoice address when it differs from the postal one, otherwise the
		// main address.
		if (isFirmaMistoUrceniSupported() && d.getMistUrc() != null && d.getMistUrc().isMistoPlneni()) {
			return d.getMistUrc().getStat();
		} else if (isFirmaFaAdresaSupported() && !d.isPostovniShodna()) {
			return d.getFaStat();  
		} else {
			return d.getStat();
		}
	}

	
	public boolean isFirmaMistoUrceniSupported() {
		Modul modul = getModul();
		if (modul.isFav() || modul.isSkl() || modul.isObchodPrijem()) {
			return true;
		} else if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isInt() || modul.isObchodVydej()) {
			return false;
		} else {
			return modul.falseIfModulIsEmptyOrThrowUnsupportedOperation();
		}
	}

	
	public boolean isFirmaBanSpojDodSupported() {
		Modul modul = getModul();
		if (modul.isFakturace() || modul.isBan()) {
			return true;
		} else if (modul.isPok() || modul.isInt() || modul.isSkl() || modul.isObchod() || modul.isTax()) {
			return false;
		} else {
			return modul.falseIfModulIsEmptyOrThrowUnsupportedOperation();
		}
	}

	
	public boolean isPrimUcetSupported() {
		Modul modul = getModul();
		if (modul.isFakturaceOrTax()) {
			return true;
		} else if (modul.isFinance() || modul.isInt() || modul.isSkl() || modul.isObchod()) {
			return false;
		} else {
			return modul.falseIfModulIsEmptyOrThrowUnsupportedOperation();
		}
	}

	
	@Override
	public boolean isSlevaSupported() {
		return getModul().isSlevaSupported();
	}

	
	@Override
	public boolean isSlevaSupported(T d) {
		// Without a bound module, the module is taken from the document itself. Cash documents
		// allow discounts only on receipts.
		Modul modul = hasModul() ? getModul() : new Modul(d.getModul());
		boolean supported = modul.isSlevaSupported() && !d.isBezPolozek();
		if (supported && modul.isPok()) {
			supported = "typPohybu.prijem".equals(d.getTypPohybuK());
		}
		
		return supported;
	}

	
	public boolean isParovaniSklSupported(T doklad) { 
		boolean isSpravnyModul =  getModul().isPok() || getModul().isFap() || getModul().isFav();
		return isSpravnyModul;
	}

	
	public boolean isParovaniSklWithSklSupported(T doklad) { 
		return getModul().isSkl();
	}

	
	public boolean isPrevodkaSupported(T doklad) {
		return getModul().isSkl();
	}

	
	/**
	 * Makes the stock documents of an invoice or cash document that generates its stock: its items
	 * that isBudeVygenerovanSkladovyDoklad picks go, one document for each warehouse, to an issue
	 * card (a receipt card for a received invoice or a credit note) of its stock document type,
	 * linked to it as the delete of the document finds them. Those it made on an earlier save are
	 * made anew.
	 */
	protected void generujSkladoveDoklady(T d) throws WSBusinessException {
		if (!isGenerovaniSklSupported(d) || !(d instanceof DoklFak ? ((DoklFak) d).isZdrojProSkl() : ((DoklInt) d).isZdrojProSkl())) {
			return;
		}
		DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) getVoBL(UctoFormConstants.SKL_AKT_ID);
		VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
		List<DoklSklad> dsList = new ParovaniPolozekSklHelper(this).findParovaneDoklSklad(d);
		for (DoklSklad doklSklad : dsList) {
			// the invoice of a delivery note makes no stock document of its own
			if (doklSklad.isZdrojProFak()) {
				return;
			}
		}
		vazbaBL.deleteVazbuHlavaSKL(d);
		for (DoklSklad doklSklad : dsList) {
			doklSkladBL.delete(doklSklad);
		}
		Map<Integer, Map<PolDokl, Double>> polozkySkladu = new LinkedHashMap<>();
		Map<Integer, PolDokl> polozky = new HashMap<>();
		for (PolDokl pol : d.getPolozkyDokladu()) {
			if (((PolDoklBLImpl) getPolDoklBL()).isBudeVygenerovanSkladovyDoklad(pol) && !pol.isStornoPol()) {
				polozkySkladu.computeIfAbsent(pol.getSklad().getId(), id -> new LinkedHashMap<>()).put(pol, pol.getMnozMj());
				polozky.put(pol.getId(), pol);
			}
		}
		boolean prijem = isGenerovanaPrijemka(d);
		for (Map<PolDokl, Double> mnozstvi : polozkySkladu.values()) {
			DoklSklad ds = doklSkladBL.vytvorDoklad(d.getTypDoklSkl(), mnozstvi.keySet().iterator().next().getSklad(),
					prijem ? "typPohybu.prijem" : "typPohybu.vydej");
			ds.setTypPohybuSkladK(prijem ? "typPohybuSklad.prijemPoFak" : "typPohybuSklad.vydejPoFak");
			ds.setStavSkladK(d instanceof DoklFak ? "stavSklad.vygenFakt" : "stavSklad.vygenPokl");
			ds.setZdrojProFak(false);
			// the card is of the document's issue date, as its stock check is
			Calendar datVystSkl = ds.getDatVyst();
			ds.setDatVyst(d.getDatVyst());
			doklSkladBL.postValidate("datVyst", datVystSkl, ds.getDatVyst(), ds);
			Map<Integer, List<PolDokl>> vazbyPol = DokladCopyUtil.copyDoklObchToDoklSklad(d, ds, doklSkladBL, mnozstvi, null, null);
			// as the issue of an order fills its items: the stock card, and an issue's purchase price of the stock
			PolSkladBLImpl polSkladBL = (PolSkladBLImpl) doklSkladBL.getPolDoklBL();
			for (PolSklad polSklad : ds.getSkladovePolozky()) {
				polSkladBL.doplnSkladKartu(polSklad, false);
				if (!prijem) {
					double cenaMj = polSkladBL.readCenaMjNakup(polSklad);
					polSklad.setCenaMj(MathBL.round(doklSkladBL.isCiziMena(ds) ? cenaMj / ds.getKurzZaJednotku() : cenaMj, "cenaMj", polSkladBL));
					polSkladBL.calcAllSumy(polSklad);
				}
			}
			doklSkladBL.create(ds);
			if (d instanceof DoklFak) {
				vazbaBL.createVazbuHlavaSKL((DoklFak) d, ds);
			} else {
				vazbaBL.createVazbuHlavaSKL((DoklInt) d, ds);
			}
			for (Map.Entry<Integer, List<PolDokl>> vazba : vazbyPol.entrySet()) {
				PolDokl pol = polozky.get(vazba.getKey());
				for (PolDokl polSklad : vazba.getValue()) {
					if (pol.getCenik().isSada()) {
						vazbaBL.createVazbuPolozkaSKLSada(pol, (PolSklad) polSklad);
					} else {
						vazbaBL.createVazbuPolozkaSKL(pol, (PolSklad) polSklad);
					}
				}
			}
		}
	}

	public boolean isGenerovaniSklSupported(T doklad) {
		if (doklad instanceof DoklFak) {
			return ((DoklFak) doklad).isGenerovatSkl();
		} else if (doklad instanceof DoklInt) {
			return ((DoklInt) doklad).isGenerovatSkl();
		} else {
			return false;
		}
	}

	
	@Override
	public boolean isJednaPlusJednaActivated(T d, JednaPlusJednaMode mode) {
		if (d != null && d.getTypDokl() != null) {
			JednaPlusJednaMode paramMode = getUctoProject().getParamProvider().getEnumValue(JednaPlusJednaMode.class, ParamConstants.Parameter.JEDNA_PLUS_JEDNA);
			// A null mode accepts whichever mode is configured. A missing parameter disables the
			// feature.
			if (paramMode != null && (mode == null || paramMode == mode)) {
				Modul m = getModul();
				if ((m.isFav() || m.isNav() || m.isObp() || m.isPpp() || (m.isPok() && d.isTypPohybuPrijem())) && d.getTypDokl().isJednaPlusJedna()) {
					return true;
				}
			}
		}
		return false;
	}

	
	@Override
	public boolean isJednaPlusJednaApplicable(T d, JednaPlusJednaMode mode) {
		// The promotion needs at least two data items.
		if (d != null && !d.isBezPolozek() && d.getDatovePolozkyDokladu().size() > 1) {
			return isJednaPlusJednaActivated(d, mode);
		}
		return false;
	}

	
	@Override
	public void applyJednaPlusJedna(T d) {
		if (d == null) {
			return;
		}
		// Eligible items are taken from the most expensive down and alternately get 0 % and 100 %
		// discount. With totals 300, 200, 100 and 50, the items at 200 and 50 become free.
		int order = 0;
        // Sorting also renumbers cisRad, so after this call the stored item order follows price.
        List<PolDokl> polozky = sortDatovePolozkyAndFixCisRad(d, new PolDoklCenaZaMnozMjComparator());
        PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();

        for (PolDokl p : polozky) {
        	// Fee items, items whose quantity times price is zero or negative, storno items and
        	// items excluded by their price list are skipped. They do not advance the counter, so
        	// they never shift which items become free.
        	if (p.getPoplatekParentPolDokl() == null && !(p.getMnozMj() * p.getCenaMj() <= 0.0D) && !p.isStornoPol()
    				&& (p.getCenik() == null || !p.getCenik().isVyloucitZJednaPlusJedna())) {
	    			// The discount is read before any setter runs, so postValidate below receives
	    			// the value from before the change.
	    			double slevaBefore = p.getSlevaPol();
	    			p.setUplSlevaDokl(false);
	        		order++;
	            	// kazda druha polozka (od nejdrazsi) dostane slevu 100 %
	            	if (order % 2 != 0) {
	                    p.setSlevaPol(0.0D);
	            	} else {
	                    p.setSlevaPol(100.0D);
	            	}
					polDoklBL.postValidate("slevaPol", slevaBefore, p.getSlevaPol(), p);
        	}
       	}
	}

	
	@Override
	public List<PolDokl> sortDatovePolozkyAndFixCisRad(T d, Comparator<PolDokl> comp) {
		List<PolDokl> polozky = d.getDatovePolozkyDokladu(comp);
		
		fixCisRadPolozkyAndPoplatky(polozky);
		return polozky;
	}

	
	/**
	 * Serazeni pozicnich datovych polozek dokladu podle ulozeneho cisRad, v pripade stejneho cisRad se poradi vyhodnoti podle ID
	 * @param d doklad
	 * @param preferredPols vzdy budou pri shode cisRad zobrazene prvni tyto datove polozky
	 */
	public void sortDatovePolozkyByCisRadThenIdAndFixCisRad(T d, List<PolDokl> preferredPols) {
		// The sort key is cisRad, then items in preferredPols before the others, then id. The
		// renumbering afterwards turns equal cisRad values into distinct consecutive numbers.
		sortDatovePolozkyAndFixCisRad(d, Comparator.comparingInt(PolDokl::getCisRad)
				.thenComparing((pol1, pol2) -> {
					if(preferredPols != null && ! preferredPols.isEmpty()) {
					if(preferredPols.contains(pol1) && !preferredPols.contains(pol2))
						return -1;
					if(!preferredPols.contains(pol1) && preferredPols.contains(pol2))
						return 1;
					}
					return 0;
				})
				.thenComparingInt(PolDokl::getId));
	}

	
	/**
	 * Renumbers cisRad of the data items of the document, in their current order, starting from 1.
	 * Fee items (poplatky) are numbered right after their parent item.
	 * Items with cisRad above 9984 keep their number.
	 * 
	 * @param d - the doklad with position items
	 */
	@Override
	public void fixCisRadPolozkyAndPoplatky(T d) {
		fixCisRadPolozkyAndPoplatky(d.getDatovePolozkyDokladu());
	}

	
	/**
	 * Example: with items A (fee A1), B, and C at cisRad 9990, A becomes 1, A1 becomes 2, B
	 * becomes 3 and C keeps 9990. Numbering follows list order, and fees follow their parent's set
	 * order.
	 */
	private void fixCisRadPolozkyAndPoplatky(List<PolDokl> polozky) {
		int order = 0;
		for (PolDokl p : polozky) {
            // polozky s cisRad nad 9984 se neprecislovavaji
            if (p.getCisRad() > 9984) {
                continue;
            }
			// poplatky se cisluji spolu se svou nadrazenou polozkou
			if (p.getPoplatekParentPolDokl() != null) {
				continue;
			}
			order++;
			p.setCisRad(order);
	        final Set<PolDokl> poplatky = p.getPoplatkyPolDokl();
	        // Fees are renumbered here right after their parent, whatever their own cisRad is.
	        for (PolDokl poplatek : poplatky) {
	        	order++;
	        	poplatek.setCisRad(order);
	        }
		}
	}

    public boolean canPutBackCisloDokladu(T doklad) {
        // A number can only be put back when the document has a series, a series item and a
        // non-blank code.
        return doklad != null
        		&& doklad.getRada() != null
        		&& doklad.getPolozkaRady() != null
        		&& WSValidationUtil.isNotBlank(doklad.getKod());
    }

    
	public void refreshCleneniDphDokladuAPolozek(T d,
			Calendar newDatDoklProDph,
			Calendar oldDatDoklProDph) throws WSDaoLocalizedException {
		boolean isYearChanged = WSCalendarUtil.isYearDifferent(newDatDoklProDph, oldDatDoklProDph);
		boolean isModulProMoss = getIsModulProMoss(d);
		// The VAT classification is always refreshed when the date moves into another year in a
		// MOSS module. Otherwise only classifications that are no longer valid for the new date
		// are replaced.
		boolean forceRefreshClenDph = isYearChanged && isModulProMoss;
		BiFunction<ClenDph, Calendar, Boolean> isClenDphNeniPlatny = (clenDph, datDokl) -> {
			ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
			return !clenDphBL.isCiselnikPlatnyPodleData(clenDph, datDokl);
		};
		// refresh clenDphu dokladu
		if (forceRefreshClenDph || isClenDphNeniPlatny.apply(d.getClenDph(), newDatDoklProDph)) {
			refreshCleneniDphByStatDph(d);
		}
		// refresh clenDphu polozek
		refreshCleneniDphPolozek(d,	forceRefreshClenDph, isClenDphNeniPlatny);
	}

	
	private void refreshCleneniDphPolozek(T d,
			boolean forceRefreshClenDph,
			BiFunction<ClenDph, Calendar, Boolean> isClenDphNeniPlatny) throws WSDaoLocalizedException {
		PolDoklBLImpl polBL = (PolDoklBLImpl) getPolDoklBL();
		for (PolDokl p : d.getPolozkyDokladu()) {
			// Text items are left as they are.
			if (polBL.isTypTextova(p)) {
				continue;
			}
			// Items are checked against the document's current VAT date, not against the
			// newDatDoklProDph argument.
			if (   isClenDphNeniPlatny.apply(p.getClenDph(), d.getDatumDokladuProDph())
				|| forceRefreshClenDph) {
				polBL.fillCleneniDph(p, p.getTypUcOp(), p.getCenik(), p.getTypPohybuK());
			}
		}
	}

	
	/**
	 * Compares items by total price (unit price times quantity, including VAT) in descending order.
	 * Storno items count as price zero.
	 */
	static class PolDoklCenaZaMnozMjComparator implements Comparator<PolDokl> {
        @Override
        public int compare(PolDokl o1, PolDokl o2) {
            // Higher totals sort first.
            if (getCena(o1) > getCena(o2)) {
            	return -1;
            } else if (getCena(o1) == getCena(o2)) {
            	return 0;
            } else {
            	return 1;
            }
        }
        
        /**
         * Totals are compared including VAT. A bezDph item of 2 × 100 at 21 % counts as 242, the
         * same item with any other price type counts as 200, and a storno item counts as 0.
         */
        private double getCena(PolDokl p) {
        	double dphMult;
        	double sumZklBezSlevy = p.getCenaMj() * p.getMnozMj();
        	if (p.isStornoPol()) {
        		return 0.0D;
        	} else if ("typCeny.bezDph".equals(p.getTypCenyDphK())) {
        		dphMult = 1.0D + p.getSazbaDph().getSzbDph() / 100.0D;
        		return sumZklBezSlevy * dphMult;
        	} else {
        		return sumZklBezSlevy;
        	}
        }
    }

	/**
	 * Řadí položky automatického zaokrouhlení až za ostatní položky.
	 */
	
	static class PolDoklZaokrComparator implements Comparator<PolDokl> {
		@Override
		public int compare(final PolDokl o1, final PolDokl o2) {
			// Items flagged autoZaokr sort after all others and the rest keep a tie. The item loop
			// relies on this: a rounding item has to see whether its VAT rate already has a base
			// from regular items.
			return o1.isAutoZaokr() == o2.isAutoZaokr()? 0: o1.isAutoZaokr() ? 1 : -1;
		}

    }

    public void seradPolozkyPodleCisRad(T d) {
        Set<PolDokl> polozkyDokladu = d.getPolozkyDokladu();
        List<PolDokl> polozkySerazene = new ArrayList<PolDokl>();
        polozkySerazene.addAll(polozkyDokladu);
        // Clearing and re-adding keeps the sorted order only if the set preserves insertion order.
        polozkyDokladu.clear();
        Collections.sort(polozkySerazene, new Comparator<PolDokl>() {
            @Override
            public int compare(PolDokl o1, PolDokl o2) {
                return o1.getCisRad() - o2.getCisRad();
            }
        });
        for (PolDokl p : polozkySerazene) {
            polozkyDokladu.add(p);
        }
    }

    
    public boolean isParovaniObchodSupported() {
    	return  getModul().isObchod() || getModul().isFap() || getModul().isFav() || getModul().isSkl();
    }

    
    @Override
	public boolean isTypPohybuPrijem(T d) {
		return "typPohybu.prijem".equals(d.getTypPohybuK());
	}

	@Override
	public boolean isTypPohybuVydej(T d) {
		return "typPohybu.vydej".equals(d.getTypPohybuK());
	}

    
    private void refreshZodpOsoba(T d, Adresar newFirma) {
		if (!getUctoProject().isZodpovednaOsobaSupported()) {
			return;
		}
		Uzivatel oldZodpOsoba = d.getZodpOsoba();
		Uzivatel newZodpOsoba = getUctoProject().getUzivatel();
		// The firm's responsible person wins over the current user.
		if (newFirma != null && newFirma.getZodpOsoba() != null) {
			newZodpOsoba = newFirma.getZodpOsoba();
		}
		d.setZodpOsoba(newZodpOsoba);
		postValidate("zodpOsoba", oldZodpOsoba, newZodpOsoba, d);
	}

    
    /**
	 * Refresh the kontakt osoba, without override with same value, and refresh kontakt udaje if kontakt osoba has changed.
	 * The kontakt osoba, kontakt jmeno, kontakt tel., kontakt email are set to null if the firma has no primary kontakt.
	 * 
	 * @param d
	 *            doklad s kontaktem
	 * @param newFirma
	 *            nova ( vybrana ) firma
	 * @param oldFirma
	 *            puvodni firma
	 * @param newZakazka
	 *            nova zakazka
	 * @param oldZakazka
	 *            puvodni zakazka
	 */
	public void refreshKontaktOsoba(T d, Adresar newFirma, Adresar oldFirma, Zakazka newZakazka, Zakazka oldZakazka, MistUrc newMistUrc, MistUrc oldMistUrc) {
		if (!getUctoProject().isKontaktniOsobaSupported()) {
			return;
		}
		Kontakt oldKontakt = d.getKontaktOsoba();
		if (oldKontakt != null && oldKontakt.getFirma() == null) {
			// kontakt bez firmy se automaticky neobnovuje
			return;
		}
		// The contact is refreshed when there is none yet, when the new firm differs from the
		// contact's firm, or when the new place has a different contact.
		if (   oldKontakt == null
			|| (newFirma != null && ! WSValidationUtil.equals(newFirma, oldKontakt.getFirma()))
			|| (newMistUrc != null && ! WSValidationUtil.equals(newMistUrc.getKontaktOsoba(), oldKontakt))
		) {
			// Source priority is the job order's contact, then the place's contact, then the
			// firm's first primary contact. A firm without a primary contact clears all contact
			// fields.
			if (newZakazka != null && newZakazka.getKontaktOsoba() != null) {
				fillZaklUdajeOKontaktu(d, newZakazka.getKontaktOsoba());
			} else if (newMistUrc != null && newMistUrc.getKontaktOsoba() != null) {
				fillZaklUdajeOKontaktu(d, newMistUrc.getKontaktOsoba());
			} else if (newFirma != null) {
				Kontakt newKontakt = null;
				// find primary kontakt
				for (Kontakt kontakt : newFirma.getKontakty()) {
					if (kontakt.isPrimarni()) {
						newKontakt = kontakt;
						break;
					}
				}
				fillZaklUdajeOKontaktu(d, newKontakt);
			} else {
				return;
			}
		}
	}

	public void fillZaklUdajeOKontaktu(T d, Kontakt kontakt) {
		d.setKontaktOsoba(kontakt);
		if (kontakt != null) {
			d.setKontaktJmeno(kontakt.toString());
			// The mobile number is preferred. The landline is used when the mobile is null or
			// empty.
			d.setKontaktTel(kontakt.getMobil() != null && !kontakt.getMobil().isEmpty() ? kontakt.getMobil() : kontakt.getTel());
			d.setKontaktEmail(kontakt.getEmail());
		} else {
			// null all
			d.setKontaktJmeno(null);
			d.setKontaktTel(null);
			d.setKontaktEmail(null);
		}
	}

  public String[] getZauctovaniErrorPropertiesTitles(T d) {
    // An empty array makes getZauctovaniErrorMessage return null.
    if (!d.isUcetni())
      return new String[0];
    List<String> propList = new ArrayList<>();
    // Documents without items are checked on header fields. Otherwise each item is checked and
    // reported on one line, e.g. "<prefix> A, B".
    if (d.isBezPolozek() || d.isReadyForBezPolozkovy()) { // je to „bez-položkový“ doklad
      if (isUcetnictviKDatuIfPossible(d)) {
        if (d.getStredisko() == null)
          propList.add(getPropertyTitle("stredisko"));
        if (d.getDatUcto() == null)
          propList.add(getPropertyTitle("datUcto"));
        // Outside INT, each account is required only when its own sum is nonzero. In INT, a
        // nonzero base total requires both primUcet and protiUcet. Any nonzero VAT sum requires
        // dphSnizUcet and dphZaklUcet, and dphSniz2Ucet is not checked.
        if (!getModul().isInt()) {
          if (d.getSumCelkem() != 0 && d.getPrimUcet() == null)
            propList.add(getPropertyTitle("primUcet"));
          if (d.getSumZklCelkem() != 0 && d.getProtiUcet() == null)
            propList.add(getPropertyTitle("protiUcet"));
          if (d.getSumDphSniz() != 0 && d.getDphSnizUcet() == null)
            propList.add(getPropertyTitle("dphSnizUcet"));
          if (d.getSumDphSniz2() != 0 && d.getDphSniz2Ucet() == null)
            propList.add(getPropertyTitle("dphSniz2Ucet"));
          if (d.getSumDphZakl() != 0 && d.getDphZaklUcet() == null)
            propList.add(getPropertyTitle("dphZaklUcet"));
        } else { // INT
          if (d.getSumZklCelkem() != 0) {
            if (d.getPrimUcet() == null)
              propList.add(getPropertyTitle("primUcet"));
            if (d.getProtiUcet() == null)
              propList.add(getPropertyTitle("protiUcet"));
          }
          if (d.getSumDphSniz() != 0 || d.getSumDphSniz2() != 0 || d.getSumDphZakl() != 0) {
            if (d.getDphSnizUcet() == null)
              propList.add(getPropertyTitle("dphSnizUcet"));
            if (d.getDphZaklUcet() == null)
              propList.add(getPropertyTitle("dphZaklUcet"));
          }
        }
      } else if (getModul().isDeSupported()) { // jde o DE
        if (d.getDatVyst() == null)
          propList.add(getPropertyTitle("datVyst"));
        // A set datVyst with a null datUcto throws instead of being listed as a missing field.
        if (d.getDatVyst() != null && d.getDatUcto() == null)
          throw new WSBusinessRTException("U ucetniho dokladu v DE je datVyst not null, ale datUcto je null.");
        if (d instanceof DanEvidable)
          if (((DanEvidable) d).getDanEvidK() == null)
            propList.add(getPropertyTitle("danEvidK"));
      }
    } else {
      PolDoklBLImpl polBL = (PolDoklBLImpl) getPolDoklBL();
      for (PolDokl pol : d.getPolozkyDokladu()) {
        String[] polErrProps = polBL.getZauctovaniErrorPropertiesTitles(pol);
        if (polErrProps.length > 0) {
          String msgPol = getMessage("doklZauctovaniErrorVycetPolPrefix", "na položce č. %p:",
              pol.getCisRad());
          msgPol += " " + polErrProps[0];
          for (int i = 1; i < polErrProps.length; i++)
            msgPol += ", " + polErrProps[i];
          propList.add(msgPol);
        }
      }
    }
    return propList.toArray(new String[propList.size()]);
  }

  @Override
  public String getZauctovaniErrorMessage(T d) {
    String[] errorProps = getZauctovaniErrorPropertiesTitles(d);
    if (errorProps.length == 0)
      return null;
    String msg = getMessage("doklZauctovaniErrorMessage",
        "Doklad nebude zaúčtován." + "\n" + "Pro řádné zaúčtování musíte vyplnit následující pole:");
    // At most ten fields are listed.
    for (int i = 0; i < errorProps.length && i < 10; i++)
      msg += "\n - " + errorProps[i] + ", ";
    if (errorProps.length > 10)
      msg += "\n ....";
    // Cuts the trailing ", " after the last field. With more than ten fields it instead cuts two
    // dots off "\n ....", and the next line makes the ending "\n ...\n".
    msg = msg.substring(0, msg.length() - 2); // remove ', '
    msg += ".\n";
    return msg;
  }

  public String getDatumVystaveniNeniDnesniErrorMessage(T d) {
    Calendar today = WSCalendarUtil.getActualCalendar();
    Calendar datVyst = d.getDatVyst();
    // Calendar.compareTo compares millisecond instants, so a different time of day also counts as
    // not today. A null datVyst throws.
    if (today.compareTo(datVyst) != 0) {
      return "Datum vystavení dokladu je " + WSFormatUtil.formatToShortDate(datVyst)
          + ". P\u0159ejete si jej zm\u011bnit na dne\u0161n\u00ed datum?";
    }
    return null;
  }

  private boolean checkMenuUctu(Ucet ucet, Mena menaDokladu) {
    // An account without a currency matches any document currency.
    if (ucet == null || ucet.getMena() == null)
      return true;
    Mena menuUctu = ucet.getMena();
    return Mena.equalsIgnoreVersion(menuUctu, menaDokladu);
  }

  public boolean checkMenuUctu(Ucet ucet, Mena menaDokladu, boolean bFireOkOrWarningMessage, String valPropName) {
    // A null document currency means the base currency of the accounting project.
    Mena menaDokladuNeprazdna = menaDokladu == null ? getUctoProject().getZaklMena() : menaDokladu;
    boolean result = checkMenuUctu(ucet, menaDokladuNeprazdna);
    if (bFireOkOrWarningMessage) {
      if (!result) {
        String msg = getMessage("dokladMenaUctuChyba",
            "M\u011bna vybran\u00e9ho \u00fa\u010dtu [%p] by se m\u011bla shodovat s m\u011bnou dokladu [%p].",
            getPropertyTitle(valPropName), menaDokladuNeprazdna.getKod());
        firePostValidationResult(valPropName, WSValidationConstants.WARNING_SEVERITY, msg);
      } else
        fireOkPostValidationResult(valPropName);
    }
    return result;
  }

  @Override
  public boolean checkMenyUctu(T d, Mena menaDokladu, boolean bFireOkOrWarningMessage, String valPropName) {
    // The && chain stops at the first mismatch, so accounts after it get no per-field result.
    boolean result = checkMenuUctu(d.getPrimUcet(), menaDokladu, bFireOkOrWarningMessage, "primUcet")
        && checkMenuUctu(d.getProtiUcet(), menaDokladu, bFireOkOrWarningMessage, "protiUcet")
        && checkMenuUctu(d.getDphSnizUcet(), menaDokladu, bFireOkOrWarningMessage, "dphSnizUcet")
        && checkMenuUctu(d.getDphSniz2Ucet(), menaDokladu, bFireOkOrWarningMessage, "dphSniz2Ucet")
        && checkMenuUctu(d.getDphZaklUcet(), menaDokladu, bFireOkOrWarningMessage, "dphZaklUcet");
    if (bFireOkOrWarningMessage) {
      if (!result) {
        String msg = getMessage("dokladMenaDokladuChyba",
            "M\u011bna dokladu by se m\u011bla shodovat s m\u011bnou \u00fa\u010dtu \u00fa\u010dtov\u00e9ho rozvrhu.");
        firePostValidationResult(valPropName, WSValidationConstants.WARNING_SEVERITY, msg);
      } else
        fireOkPostValidationResult(valPropName);
    }
    return result;
  }

  public void checkCisloDokladuAndRepairIfNeeded(T d)
      throws WSDaoLocalizedException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
    CisloDokladuGen cisDoklGen = new CisloDokladuGen(this);
    // Only a non-unique code triggers renumbering. Without a series no new number can be
    // generated, so the user gets an error.
    if (!cisDoklGen.isUniqueCisDokl(d.getKod(), d.getId(), d.getModul(), d.getTypPohybuK())) {
      if (d.getRada() == null) {
        String errMsg = getMessage("dokladNeniUnikatniKod", "Zadané interní číslo není unikátní.");
        throw new WSDaoException(errMsg);
      }
      fillCisloDokladu(d);
    }
  }

  public void fillCislaDokladu(Collection<T> doklady)
      throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
    for (T d : doklady)
      fillCisloDokladu(d);
  }

  public void fillCisloDokladu(T doklad)
      throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
    fillCisloDokladu(doklad, doklad.getRada(), doklad.getDatumDokladu(), doklad.getTypPohybuK());
  }

  public void fillCisloDokladu(T d, Rada rada, Calendar datum, String typPohybuK)
      throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
    // All three are checked before any lookup, so a null leaves d unchanged.
    if (rada == null)
      throw new NullPointerException("Ciselna rada nemuze byt null");
    if (datum == null)
      throw new NullPointerException("Datum nemuze byt null");
    if (typPohybuK == null)
      throw new NullPointerException("Typ pohybu nemuze byt null");
    String newCisDokl = null;
    DokladBL<T> doklBL = null;
    boolean result = false;
    try {
      int newIdUcetniObdobi = findUcetniObdobiIdProRadu(datum);
      if (d.isPersistent()) {
        // A separate BL instance reads the stored document so it can be compared with d. It is
        // closed in the finally block.
        doklBL = (DokladBL<T>) WSBLFactory.createBL(getFormInfo().getId(), getProject());
        T dbDoklad = doklBL.findByPk(d.getId());
        // The stored number is kept only when the stored document has the same series and its
        // series item is in the same accounting period as the new date. A stored document without
        // a series item gets -1 and goes on to draw a new number.
        if (dbDoklad != null && Rada.equalsIgnoreVersion(dbDoklad.getRada(), rada)) {
          int dbIdUcetniObdobi = dbDoklad.getPolozkaRady() != null
              ? dbDoklad.getPolozkaRady().getUcetObdobi().getId()
              : -1;
          if (dbIdUcetniObdobi == newIdUcetniObdobi)
            newCisDokl = dbDoklad.getKod();
        }

      }
      if (newCisDokl == null) {
        CisloDokladuGen cisDoklGen = new CisloDokladuGen(this);
        try {
          newCisDokl = cisDoklGen.findCisloDokladu(d.getId(), rada, newIdUcetniObdobi, d.getModul(), typPohybuK);
        } catch (CisloDokladuGen.CisloDokladuException exc) {
          rada = null;
          throw exc;
        }
      }
      if (fillPolozkaRady(d, rada, newIdUcetniObdobi))
        result = true;
    } finally {
      if (doklBL != null)
        doklBL.close();
      // Reached on success, on exception and when no series item is found. Unless result is true,
      // the document ends up with neither series nor number. It never keeps a stale pair.
      if (!result) {
        rada = null;
        newCisDokl = null;
      }
      d.setRada(rada);
      refreshKod(d, newCisDokl);
    }
  }

  private boolean fillPolozkaRady(T d, Rada rada, int idUcetniObdobi) throws WSDaoException {
    RadaBLImpl radaBL = (RadaBLImpl) getVoBL(UctoFormConstants.RADA_MODULFREE_ID);
    rada = radaBL.findByPk(rada.getId());
    PolozkaRady polRady = RadaBLImpl.getPolozkaRadyByUcetniObdobi(rada, idUcetniObdobi);
    if (polRady != null) {
      // A series item found on the series is recounted through a separate BL instance. If that
      // count is not exactly one row, the item is looked up again.
      PolozkaRadyBLImpl polRadyBLNewSession = (PolozkaRadyBLImpl) WSBLFactory.createBL(UctoFormConstants.NEZ_RADYROK_ID, null,
          getProject());
      try {
        WSFilters.WSFilter filter = WSFilters.eq("id", polRady.getId());
        int count = polRadyBLNewSession.readRowCount(filter, false);
        if (count != 1)
          polRady = getPolozkaRadyBL().findPolozkaRady(rada, idUcetniObdobi);
      } catch (WSDaoException ex) {
        // A DAO failure in either lookup counts as no series item, so fillCisloDokladu clears the
        // number.
        polRady = null;
      } finally {
        polRadyBLNewSession.close();
      }
    } else {
      try {
        polRady = getPolozkaRadyBL().findPolozkaRady(rada, idUcetniObdobi);
      } catch (WSDaoException ex) {
        polRady = null;
      }
    }
    if (polRady != null) {
      d.setPolozkaRady(polRady);
      return true;
    } else
      return false;
  }

  /**
   * Documents without a code are skipped.
   */
  public void putBackCislaDokladuIfNeeded(Collection<T> doklady) throws WSDaoLocalizedException {
    for (T d : doklady) {
      if (d.getKod() != null)
        putBackCisloDokladu(d);
    }
  }

  public double getCastkaForQRCode(T doklad, UctoProject uctoProject, boolean isCelkem) {
    return QRGenerator.getCastkaForQRCode(doklad, uctoProject);
  }

  public String getDokladQRCode(T doklad) throws WSBusinessException {
    return getDokladQRCode(doklad, true);
  }

  @Override
  public String getDokladQRCode(T doklad, boolean isCelkem) throws WSBusinessException {
    QRGenerator qrGenerator = new QRGenerator();
    WSBankAccountable bankAccount = getBankAccount(doklad);
    String kodStat = vyberKodStatQRCode(doklad);
    double castka = getCastkaForQRCode(doklad, getUctoProject(), isCelkem);
    if ("SK".equals(kodStat)) {
      return qrGenerator.getDokladSkQRCode(doklad, bankAccount, getUctoProject(), castka);
    } else if ("CZ".equals(kodStat)) {
      return qrGenerator.getDokladCzQRCode(doklad, bankAccount, getUctoProject(), castka);
    } else if ("CH".equals(kodStat)) { // QR bill
      try {
        return qrGenerator.getDokladChQRCode(doklad, bankAccount, getUctoProject(), castka);
      } catch (QRBillValidationError ex) {
        throw localizeQRBillException(ex);
      }
    }
    // An unsupported state is only logged, and the caller gets null, not an exception.
    LOG.warn("QR code for {} not implemented", kodStat);
    return null;
  }

  @Override
  public String getDokladQRBill(T doklad) throws WSBusinessException {
    String kodStat = vyberKodStatQRCode(doklad);
    if ("CH".equals(kodStat)) { // QR bill
      QRGenerator qrGenerator = new QRGenerator();
      double castka = getCastkaForQRCode(doklad, getUctoProject(), true);
      try {
        return qrGenerator.getDokladChQRBill(doklad, getBankAccount(doklad), getUctoProject(), castka);
      } catch (QRBillValidationError ex) {
        throw localizeQRBillException(ex);
      }
    }
    LOG.warn("QR bill for {} not implemented", kodStat);
    return null;
  }

  @Override
  public String vyberKodStatQRCode(T doklad) {
    return vyberKodStatQRCode(doklad, true);
  }

  private String getKodStatuFromAdresable(Adresable a) {
    // A document without its own state yields the legislation state even when
    // statLegislativyAsDefault is false.
    if (a instanceof Doklad && a.getStat() == null)
      return getUctoProject().getStatLegislativaKod();
    else
      return WSUtils.getKodOrNull(a.getStat());
  }

  @Override
  public String vyberKodStatQRCode(T doklad, boolean statLegislativyAsDefault) {
    // jen tyto kodStat akceptuji
    // 1. banSpojDod
    // 2. doklad
    // 3. bankovniUcet
    Stream<Adresable> adresables;
    // Income documents try the supplier bank connection, then the document, then the own bank
    // account, which is used only when statLegislativyAsDefault is true. Other documents use only
    // the bank account. The first of CZ, SK or CH wins.
    if (isTypPohybuPrijem(doklad)) {
      if (!statLegislativyAsDefault) {
        adresables = Stream.of(doklad.getBanSpojDod(), doklad);
      } else {
        adresables = Stream.of(doklad.getBanSpojDod(), doklad, doklad.getBankovniUcet());
      }
    } else {
      adresables = Stream.of(doklad.getBankovniUcet());
    }
    Optional<String> statKod = adresables.filter(Objects::nonNull)
                                         .map(Adresable.class::cast)
                                         .map(a -> getKodStatuFromAdresable(a))
                                         .filter(Objects::nonNull)
                                         .filter(a -> "CZ".equals(a) || "SK".equals(a) || "CH".equals(a))
                                         .findFirst();

    // With no match, the result is the legislation state, or null when not defaulting.
    return statKod.orElse(statLegislativyAsDefault ? getUctoProject().getStatLegislativaKod() : null);
  }

  public WSBankAccountable getBankAccountNoExc(T doklad) {
    try {
      return getBankAccount(doklad);
    } catch (WSBusinessException e) {
      return null;
    }
  }

  public WSBankAccountable getBankAccount(T doklad) throws WSBusinessException {
    return getBankAccount(doklad, doklad.isTypPohybuVydej());
  }

  private WSBankAccountable getBankAccount(T doklad, boolean isPrijaty) throws WSBusinessException {
    WSBankAccountable bankAcc;
    if (isPrijaty) {
      BanSpoj banSpojFromDoklad = getBanSpojFromDoklad(doklad);
      // Bank details filled in on the document take precedence over the supplier bank connection.
      bankAcc = WSBankAccountable.isEmpty(banSpojFromDoklad) ? doklad.getBanSpojDod() : banSpojFromDoklad;
    } else
      bankAcc = doklad.getBspBan();
    if (WSBankAccountable.isEmpty(bankAcc))
      throw new WSBusinessException(getMessage("qrChybiBankovniUdaje", "QR kód nemohl být vytvořen, chybí bankovní údaje."));
    // An IBAN alone is enough. Otherwise both the account number and the bank code are needed, and
    // the account number is reported first.
    if (!StringUtils.isBlank(bankAcc.getIban())
        || !StringUtils.isAnyBlank(bankAcc.getBuc(), WSUtils.toStringEmptyIfNull(bankAcc.getSmerKod()))) {
      return bankAcc;
    } else if (StringUtils.isBlank(bankAcc.getBuc())) {
      throw new WSBusinessException(getMessage("qrChybiCisloUctu", "QR kód nemohl být vytvořen, chybí číslo účtu."));
    } else
      throw new WSBusinessException(getMessage("qrChybiKodBanky", "QR kód nemohl být vytvořen, chybí kód banky."));
  }

  private BanSpoj getBanSpojFromDoklad(T doklad) {
    BanSpoj banSpojFromDoklad = new BanSpoj();
    banSpojFromDoklad.setBuc(doklad.getBuc());
    banSpojFromDoklad.setSmerKod(doklad.getSmerKod());
    banSpojFromDoklad.setIban(doklad.getIban());
    banSpojFromDoklad.setBic(doklad.getBic());
    banSpojFromDoklad.setSpecSym(doklad.getSpecSym());
    return banSpojFromDoklad;
  }

  private WSBusinessException localizeQRBillException(QRBillValidationError ex) {
    List<ValidationMessage> messages = ex.getValidationResult().getValidationMessages();
    // Only the first ERROR message is localized. Without one, the library message is used.
    for (ValidationMessage msg : messages) {
      if (msg.getType() == ValidationMessage.Type.ERROR) {
        String localizedMsg = localizeQRBillMessage(msg, ex);
        return new WSBusinessException(localizedMsg, ex);
      }
    }
    return new WSBusinessException(ex.getMessage(), ex);
  }

  private String localizeQRBillMessage(ValidationMessage msg, QRBillValidationError ex) {
    String messageKey = msg.getMessageKey();
    String prefixedKey = "qr_error_" + messageKey;
    // Only a missing field is mapped to a property title. Fields not in the map keep the QR bill
    // field name.
    if ("field_value_missing".equals(messageKey)) {
      String ourField = QRGenerator.QR_BILL_FIELD_TO_PROPERTY.get(msg.getField());
      String fieldName = ourField != null ? getPropertyTitle(ourField) : msg.getField();
      return getMessage(prefixedKey, ex.getMessage(), fieldName);
    } else {
      return getMessage(prefixedKey, "QR kód nemohl být vytvořen. %p", messageKey);
    }
  }

  @Override
  public void putBackCisloDokladu(T doklad) throws WSDaoLocalizedException {
    putBackCisloDokladu(doklad, doklad.getKod(), doklad.getRada());
  }

  public void putBackCisloDokladu(T doklad, String cisDokl, Rada rada) throws WSDaoLocalizedException {
    if (cisDokl == null) {
      throw new NullPointerException("Nelze vracet cislo dokladu, ktere je null");
    }
    if (rada == null) {
      throw new NullPointerException("Ciselna rada nemuze byt null");
    }
    // The accounting period comes from the series item. Because the item is cleared afterwards, a
    // second put-back for the same document throws here.
    if (doklad.getPolozkaRady() == null) {
      throw new NullPointerException("Polozka rady na dokladu by nemela byt null");
    }
    int idUcetnihoObdobi = doklad.getPolozkaRady().getUcetObdobi().getId();
    CisloDokladuGen cisDoklGen = new CisloDokladuGen(this);
    cisDoklGen.putBackCisloDokladu(cisDokl, rada, idUcetnihoObdobi);
    doklad.setPolozkaRady(null);
  }

    /**
     * The old number goes back to the old series before a new one is drawn. The document is left
     * with a null kod when the new series, date or movement type is missing.
     */
    private void refreshCisloDokladu(T d, Rada oldRada, Rada newRada, Calendar newDatum, String typPohybuK)
            throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
        if (newRada == null && oldRada == null)
            return;
        PolozkaRady oldPolozkaRady = d.getPolozkaRady();
        // Nothing is renumbered when the series is the same, the date falls in the same accounting
        // period and the current item belongs to that series.
        if (Rada.equalsIgnoreVersion(newRada, oldRada)) {
            int oldIdUcetnihoObdobi = (oldPolozkaRady != null) ? oldPolozkaRady.getUcetObdobi().getId() : -1;
            int newIdUcetnihoObdobi = (newDatum != null) ? findUcetniObdobiIdProRadu(newDatum) : -1;
            // Both ids are -1 when there is no item and no date, but the non-null item check keeps
            // that case from counting as "unchanged".
            if (oldIdUcetnihoObdobi == newIdUcetnihoObdobi && oldPolozkaRady != null &&
                    Rada.equalsIgnoreVersion(oldPolozkaRady.getRada(), oldRada)) {
                return;
            }
        }
        try {
            boolean bFillCisloPossible = (newRada != null && newDatum != null && typPohybuK != null);
            if (oldRada != null &&
                    oldPolozkaRady != null &&
                    Rada.equalsIgnoreVersion(oldPolozkaRady.getRada(), oldRada)) {
                putBackCisloDokladu(d, d.getKod(), oldRada);
                refreshKod(d, null);
            }
            try {
                if (bFillCisloPossible)
                    fillCisloDokladu(d, newRada, newDatum, typPohybuK);
                firePostValidationResult("kod", WSValidationConstants.OK_SEVERITY);
            } catch (WSBusinessException ex) {
                // The kod validation result is reported before the exception leaves the inner
                // block.
                firePostValidationResult("kod", WSValidationConstants.ERROR_SEVERITY,
                        ex.getMessage());
                throw ex;
            }
        } catch (CisloDokladuGen.CisloDokladuException ex) {
            throw ex;
        } catch (WSDaoException ex) {
            throw ex;
        } catch (WSBusinessException ex) {
            String errMsg = getMessage("radaZmenaCislaDokladuSelhala", "Nepodařilo se změnit číslo dokladu");
            throw new WSBusinessException(errMsg, ex);
        }
    }

    private void refreshCisloDokladu(T d, Calendar newDatum)
            throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
        refreshCisloDokladu(d, d.getRada(), d.getRada(), newDatum, d.getTypPohybuK());
    }

    /**
     * Throws rather than returning a sentinel when no period covers the date.
     */
    private int findUcetniObdobiIdProRadu(Calendar newDatum) throws WSDaoException, WSBusinessException {
        UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl)getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
        UcetniObdobi newUcetniObdobi = ucetniObdobiBL.findUcetniObdobiKDatu(newDatum);
        if (newUcetniObdobi == null) {
            String errMsg = getMessage("ucetniObdobiKDatuNotFound", "K datu %p neexistuje žádné účetní období",
                    new Object[] { WSFormatUtil.formatToShortDate(newDatum) });
            throw new WSBusinessException(errMsg);
        }
        return newUcetniObdobi.getId();
    }

    /**
     * A DAO error is logged and treated as a missing period.
     */
    private boolean neniUcetniObdobiKDatu(Calendar newDatum) {
        UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl)getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
        try {
            return (ucetniObdobiBL.findUcetniObdobiKDatu(newDatum) == null);
        } catch (WSDaoException e) {
            LOG.error(e.getMessage(), e);
            return true;
        }
    }

    public UcetniObdobi findUcetniObdobiDokladu(T d) throws WSDaoException {
        Calendar datum = d.getDatumDokladu();
        if (datum == null)
            return null;
        UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl)getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
        return ucetniObdobiBL.findUcetniObdobiKDatu(datum);
    }

    public final void refreshRadu(T d) throws WSBusinessException {
        refreshRadu(d, d.getBsp(), d.getTypDokl(), d.getTypPohybuK(), d.getDatumDokladu());
    }

    private void refreshRadu(T d, Bsp bsp, TypDokl td, String typPohybuK)
            throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
        refreshRadu(d, bsp, td, typPohybuK, d.getDatumDokladu());
    }

    private void refreshRadu(T d, Bsp bsp, TypDokl td, String typPohybuK, Calendar newDatum)
            throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
        Uzivatel uzivatel = getUctoProject().getUzivatel();
        Rada newRada = getPreferredRadu(bsp, td, typPohybuK, uzivatel);
        refreshRadu(d, newRada, d.getRada(), typPohybuK, newDatum);
    }

    @Override
    public void refreshRadu(T d, Rada rada)
            throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
        refreshRadu(d, rada, d.getRada(), d.getTypPohybuK(), d.getDatumDokladu());
    }

    public final void refreshRadu(T doklad, Rada newRada, Rada oldRada)
            throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
        refreshRadu(doklad, newRada, oldRada, doklad.getTypPohybuK(), doklad.getDatumDokladu());
    }

    private void refreshRadu(T d, Rada newRada, Rada oldRada, String typPohybuK, Calendar newDatum)
            throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
        if (isRadaChangeIgnored(d))
            return;
        // The new series is set before renumbering, so the old series has to be passed in because
        // d.getRada() already returns the new one.
        d.setRada(newRada);
        refreshCisloDokladu(d, oldRada, newRada, newDatum, typPohybuK);
    }

    protected boolean isRadaChangeIgnored(T d) {
        return false;
    }

    private void refreshKod(T d, String kod) {
        // Assigning a kod also regenerates the variable symbol from it when auto-fill is
        // supported.
        d.setKod(kod);
        if (isVarSymAutoFillSupported())
            refreshVarSym(d, kod, d.getCisDosle());
    }

    private void refreshKonSym(T d, TypDokl td, BanSpojAbstract banSpojDod) {
        KonSym newKonSym = null;
        // Bank details of the document take precedence over the document type. When neither gives
        // a value, the symbol is cleared.
        if (isFirmaBanSpojDodSupported() && banSpojDod != null && banSpojDod.getKonSym() != null) {
            newKonSym = banSpojDod.getKonSym();
        } else if (td != null) {
            newKonSym = td.getKonSym();
        }
        KonSym oldKonSym = d.getKonSym();
        // postValidate runs only on a real change.
        if (!KonSym.equals(oldKonSym, newKonSym)) {
            d.setKonSym(newKonSym);
            postValidate("konSym", oldKonSym, newKonSym, d);
        }
    }

    public void refreshVarSym(T d, String cisDokl, String cisDosle) {
        refreshVarSym(d, cisDokl, cisDosle, d.getCisObj());
    }

    public void refreshVarSym(T d, String cisDokl, String cisDosle, String cisObj) {
        refreshVarSym(d, cisDokl, cisDosle, cisObj, null);
    }

    public void refreshVarSym(T d, String cisDokl, String cisDosle, String cisObj, String varSymObj) {
        // Callers must check auto-fill support first; this throws otherwise.
        if (!isVarSymAutoFillSupported())
            throw getModul().createUnsupportedOperationException();
        if (canRefreshVarSymbol(d, cisDosle))
            d.setVarSym(generateVarSymbol(d, cisDokl, cisDosle, cisObj, varSymObj));
    }

    /**
     * Cash receipts and liabilities without a received document number keep their current variable
     * symbol.
     */
    public boolean canRefreshVarSymbol(T d, String cisDosle) {
        if (getModul().isPok() && "typPohybu.prijem".equals(d.getTypPohybuK())) {
            return false;
        }
        if (getModul().isZav() && WSValidationUtil.isBlank(cisDosle)) {
            return false;
        }
        return true;
    }

    public String generateVarSymbol(T d, String cisDokl, String cisDosle, String cisObj, String varSymObj) {
        Modul modul = getModul();
        // Swiss received invoices build a payment reference from the digits of the document
        // number. It is null when that number is null.
        if (getProject().isSvycarskaLegislativa() && getModul().isFakturacePrijem()) {
            return generateVarSymCH(createVarSym(cisDokl), d);
        }
        String srcStr = null;
        if (modul.isFakturaceOrTaxPrijem()) {
            srcStr = !WSValidationUtil.isBlank(cisDosle) ? cisDosle : cisDokl;
        } else if (modul.isFakturaceOrTaxVydej() || modul.isPok() || modul.isInt()) {
            srcStr = cisDosle;
        } else {
            throw modul.createUnsupportedOperationException();
        }
        TypDokl td = d.getTypDokl();
        // An order number on a type flagged for it wins over everything. The order's variable
        // symbol is used otherwise, when given.
        if (td != null && td.isVsCisObj() && !WSValidationUtil.isBlank(cisObj)) {
            srcStr = cisObj;
        } else if (WSValidationUtil.isNotBlank(varSymObj)) {
            srcStr = varSymObj;
        }
        // A null source becomes "", so the result is never null here.
        if (srcStr == null) {
            srcStr = "";
        }
        String newValue = createVarSym(srcStr);
        return WSStringUtils.cutLeft(newValue, getValidationSettingMaxLength("varSym"));
    }

    /**
     * Keeps digits only and drops leading zeros, e.g. "FV-0012/24" gives "1224". Returns "" when
     * there are no digits.
     */
    public String createVarSym(String text) {
        if (text == null)
            return null;
        StringBuilder sb = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (Character.isDigit(ch) && (ch != '0' || sb.length() > 0)) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    public String generateVarSymCH(String text, T doklad) {
        if (text == null || doklad.getTypDokl() == null) {
            return null;
        }
        WSBankAccountable bankAccountable = getBankAccountNoExc(doklad);
        // The type id is taken modulo 1000, so id 12345 becomes "345" before padding to 4
        // characters.
        String idTypuDokladu = WSStringUtils.formatRight(Integer.toString(doklad.getTypDokl().getId() % 1000), 4, "0");
        // A QR-IBAN requires a QR reference. Any other account, or none, gets an ISO 11649
        // creditor reference.
        if ((bankAccountable != null && !WSStringUtils.isEmpty(bankAccountable.getIban()) &&
                Payments.isQRIBAN(bankAccountable.getIban()))) {
            String besrId = "";
            if (doklad.getBankovniUcet() != null && doklad.getBankovniUcet().getBesrId() != null)
                besrId = WSStringUtils.formatLeft(doklad.getBankovniUcet().getBesrId().toString(), 6, "0");
            // Layout is the 6-character BESR id, the 4-character type id and the 16-character
            // text. A missing bank account or BESR id leaves only 20 characters.
            String preparedRefNumber = besrId + idTypuDokladu + WSStringUtils.formatRight(text, 16, "0");
            return Payments.createQRReference(preparedRefNumber);
        }
        return Payments.createISO11649Reference(idTypuDokladu + text);
    }

    @Override
    public void refreshDatSplat(T d) {
        refreshDatSplat(d, d.getDatVyst(), d.getDuzpPuv(), d.getZakazka(), d.getFirma(), d.getTypDokl());
    }

    public void refreshDatSplat(T d, Calendar datVyst, Calendar duzp, Zakazka zakazka, Adresar firma, TypDokl td) {
        refreshDatSplat(d, datVyst, duzp, null, zakazka, null, firma, null, td, true);
    }

    private void refreshDatSplat(T d, Calendar datVyst, Calendar duzp, Zakazka oldZakazka, Zakazka newZakazka,
                                 Adresar oldFirma, Adresar newFirma, TypDokl oldTd, TypDokl newTd,
                                 boolean bAlwaysOverwrite) {
        if (!isDatumSplatnostiSupported())
            return;
        if (datVyst == null)
            return;
        Calendar datum = datVyst;
        ParamProvider pp = getUctoProject().getParamProvider();
        boolean datSplatZDuzp = pp.getBooleanValue(ParamConstants.Parameter.DAT_SPLAT_Z_DUZP, getModulKey());
        // With the parameter set, DUZP is the base, falling back to the issue date when DUZP is
        // null.
        if (datSplatZDuzp && duzp != null)
            datum = duzp;
        Calendar oldValue = d.getDatSplat();
        Calendar calcOldValue = calcDatumSplatnosti(datum, oldZakazka, oldFirma, oldTd);
        Calendar calcNewValue = calcDatumSplatnosti(datum, newZakazka, newFirma, newTd);
        // When bAlwaysOverwrite is false, the due date is replaced only if the old and new
        // company, order or type give different results. This keeps a manually entered date when
        // the change would not move it.
        if (calcNewValue != null && (bAlwaysOverwrite || !WSValidationUtil.equals(calcNewValue, calcOldValue))) {
            Calendar newValue = calcNewValue;
            d.setDatSplat(newValue);
            postValidate("datSplat", oldValue, newValue, d);
        }
    }

    public Calendar calcDatumSplatnosti(Doklad d) {
        ParamProvider pp = getUctoProject().getParamProvider();
        boolean datSplatZDuzp = pp.getBooleanValue(ParamConstants.Parameter.DAT_SPLAT_Z_DUZP, getModulKey());
        // Here there is no fallback: with the parameter set and no DUZP, the result is null.
        Calendar datum = datSplatZDuzp ? d.getDuzpPuv() : d.getDatVyst();
        return calcDatumSplatnosti(datum, d.getZakazka(), d.getFirma(), d.getTypDokl());
    }

    public Calendar calcDatumSplatnosti(Calendar datVyst, Zakazka zakazka, Adresar firma, TypDokl td) {
        UctoProject uctoProject = getUctoProject();
        Modul modul = getModul();
        String typPohybuK = modul.isPrijemSupported() ? "typPohybu.prijem" : "typPohybu.vydej";
        return calcDatumSplatnosti(datVyst, zakazka, firma, td, uctoProject, typPohybuK, modul);
    }

    public static Calendar calcDatumSplatnosti(Calendar datVyst, Zakazka zakazka, Adresar firma, TypDokl td,
                                               UctoProject uctoProject, String typPohybuK, Modul modul) {
        Calendar datSplat = null;
        if (datVyst != null) {
            Integer splatDnyObj = null;
            // Order days count only in the Fav module. Then company, then document type, then the
            // settings valid at that date.
            if (zakazka != null && zakazka.getSplatDny() != null && modul.isFav()) {
                splatDnyObj = zakazka.getSplatDny();
            } else if (firma != null && firma.getSplatDny() != null) {
                splatDnyObj = firma.getSplatDny();
            } else if (td != null && td.getSplatDny() != null) {
                splatDnyObj = td.getSplatDny();
            } else {
                try {
                    Nastaveni nastaveni = uctoProject.getNastaveni(datVyst);
                    // Purchase days apply to any movement other than receipt. A null movement type
                    // gets the sales days.
                    if (typPohybuK != null && !"typPohybu.prijem".equals(typPohybuK)) {
                        splatDnyObj = nastaveni.getSplatDnyNakup();
                    } else {
                        splatDnyObj = nastaveni.getSplatDny();
                    }
                } catch (WSDaoLocalizedException e) {
                }
            }
            datSplat = calcDatumSplatnosti(datVyst, splatDnyObj);
        }
        return datSplat;
    }

    public static Calendar calcDatumSplatnosti(Calendar datVyst, Integer splatDnyObj) {
        Calendar datSplat = null;
        if (datVyst != null && splatDnyObj != null) {
            int splatDny = splatDnyObj.intValue();
            // The clone keeps the caller's date unchanged. For example, 28 January
            // plus 14 gives 11 February, and negative days move back.
            datSplat = (Calendar)datVyst.clone();
            datSplat.add(Calendar.DATE, splatDny);
        }
        return datSplat;
    }

    public static Calendar calcDatumSplatnosti(Calendar datVyst, Adresar firma) {
        Integer splatDnyObj = (firma == null || firma.getSplatDny() == null) ? null :
                firma.getSplatDny();
        return calcDatumSplatnosti(datVyst, splatDnyObj);
    }

    @Override
    public boolean isPrepsatDatSplatNaDotaz(T d, Adresar firma) {
        return (firma != null && firma.getSplatDny() != null && isPrepsatDatSplatNaDotazSupported(d));
    }

    public boolean isPrepsatDatSplatNaDotazSupported(T d) {
        Modul modul = getModul();
        // The question is asked only outside receipt modules and only when a due date is already
        // set.
        return (!modul.isPrijemSupported() && d.getDatSplat() != null);
    }

    /**
     * Clamps to the current accounting period unless the API parameter disables it. For a period
     * of January to December, a March date of the previous year becomes 1 January. Bounds are
     * cloned so later edits do not change the period; an in-range date is returned as the same
     * instance.
     */
    protected Calendar fitToUcetniObdobi(Calendar cal) {
        if (getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.API_DISABLE_FIT_TO_UCETNI_OBDOBI))
            return cal;
        UcetniObdobi ucObd = getUctoProject().getUcetniObdobi();
        Calendar platiOd = ucObd.getPlatiOdData();
        Calendar platiDo = ucObd.getPlatiDoData();
        Calendar retDatum;
        if (cal.before(platiOd)) {
            retDatum = (Calendar)platiOd.clone();
        } else if (cal.after(platiDo)) {
            retDatum = (Calendar)platiDo.clone();
        } else {
            retDatum = cal;
        }
        return retDatum;
    }

    public void copyFirmaProperties(T destDoklad, Doklad sourceDoklad) {
        copyFirmaProperties(destDoklad, sourceDoklad, true, true, true);
    }

    public void copyFirmaProperties(T destDoklad, Doklad sourceDoklad, boolean bFaktAdresa, boolean bMur,
                                    boolean bBanSpoj) {
        destDoklad.setFirma(sourceDoklad.getFirma());
        DokladCopyUtil.copyAdresa(sourceDoklad, destDoklad);
        destDoklad.setEanKod(sourceDoklad.getEanKod());
        destDoklad.setIc(sourceDoklad.getIc());
        destDoklad.setDic(sourceDoklad.getDic());
        destDoklad.setVatId(sourceDoklad.getVatId());
        if (getUctoProject().isZodpovednaOsobaSupported())
            destDoklad.setZodpOsoba(sourceDoklad.getZodpOsoba());
        if (bFaktAdresa && isFirmaFaAdresaSupported())
            DokladCopyUtil.copyFaAdresa(sourceDoklad, destDoklad);
        if (bMur && isFirmaMistoUrceniSupported()) {
            destDoklad.setMistUrc(sourceDoklad.getMistUrc());
        }
        // Constant and specific symbols travel with the bank details, so they are copied only
        // together.
        if (bBanSpoj && isFirmaBanSpojDodSupported()) {
            DokladCopyUtil.copyBankovniUdaje(sourceDoklad, destDoklad);
            destDoklad.setKonSym(sourceDoklad.getKonSym());
            destDoklad.setSpecSym(sourceDoklad.getSpecSym());
        }
    }

    private Ucet getPreferredPrimUcet(Adresar firma) {
        Ucet primUcet = null;
        SkupFir skupFir = (firma != null) ? firma.getSkupFir() : null;
        if (skupFir != null) {
            Modul modul = getModul();
            // Modules that are neither receipt nor issue get no group account.
            if (modul.isFakturaceOrTaxPrijem()) {
                primUcet = skupFir.getUcetPrimVfa();
            } else if (modul.isFakturaceOrTaxVydej()) {
                primUcet = skupFir.getUcetPrimPfa();
            }
        }
        return primUcet;
    }

    public boolean isAutoUctyFilling(T d) {
        boolean bFillUcty;
        try {
            bFillUcty = !isDe(d);
        } catch (WSDaoException ex) {
            // A DAO failure disables automatic account filling.
            bFillUcty = false;
        }
        return bFillUcty;
    }

    protected void refreshPrimUcet(T d, Bsp bsp, TypDokl td, Adresar firma) {
        if (!isAutoUctyFilling(d))
            return;
        if (getModul().isInt())
            return;
        Ucet newPrimUcet = null;
        // Precedence is the company group, then the document type, then the Bsp.
        if (d.isUcetni()) {
            newPrimUcet = getPreferredPrimUcet(firma);
            if (newPrimUcet == null &&
                    td != null &&
                    td.getPrimUcet() != null) {
                newPrimUcet = td.getPrimUcet();
            }
            if (newPrimUcet == null &&
                    bsp != null &&
                    bsp.getPrimUcet() != null) {
                newPrimUcet = bsp.getPrimUcet();
            }
        }
        // Non-accounting documents always get a null account. Accounting documents with no
        // candidate keep their current one.
        if (newPrimUcet != null || !d.isUcetni()) {
            Ucet oldPrimUcet = d.getPrimUcet();
            if (!Ucet.equals(oldPrimUcet, newPrimUcet)) {
                d.setPrimUcet(newPrimUcet);
                postValidate("primUcet", oldPrimUcet, newPrimUcet, d);
            }
        }
    }

    public TypUcOp getPreferredTypUcOp(TypDokl td, String typPohybuK, boolean bUcetni) {
        return getPreferredTypUcOp(td, typPohybuK, bUcetni, true);
    }

	/**
	 * Sets the ClenKonVykDph of a Doklad, null included.
	 */
    /**
     * This lets refreshClenKonVykDph write the chosen member back onto this document.
     */
    /**
     * Writes the value straight onto the document given at construction.
     */
    /**
     * Lets refreshClenKonVykDph store its result on the document passed in at construction.
     */
    public static class ClenKonVykDphSetter implements ValueSetter<ClenKonVykDph> {

        private final Doklad doklad;

        public ClenKonVykDphSetter(Doklad doklad) {
            this.doklad = doklad;
        }

        @Override
        public void setValue(ClenKonVykDph value) {
            doklad.setClenKonVykDph(value);
        }

    }

    private TypUcOp getPreferredTypUcOp(final TypDokl td,
                                        final String typPohybuK, final boolean bUcetni,
                                        boolean kontrolujPrava) {
        TypUcOp tuo = null;
        if (td != null && typPohybuK != null) {
            // Non-accounting documents get a preferred type only when getProject().isDe().
            // Otherwise the result stays null.
            if (bUcetni || getProject().isDe()) {
                if ("typPohybu.prijem".equals(typPohybuK)) {
                    tuo = td.getTypUcOpPrijem();
                } else if ("typPohybu.vydej".equals(typPohybuK)) {
                    tuo = td.getTypUcOpVydej();
                } else {
                    // An unknown typPohybuK throws only when td is set and this branch is reached.
                    // A null td or typPohybuK just yields null.
                    throw new IllegalArgumentException(
                            "Neplatny typ pohybu (typPohybuK=" + typPohybuK + ")");
                }
            }
        }
        // Missing write rights drop the type to null instead of failing. The caller then treats it
        // like "no preferred type".
        if ((tuo != null) && kontrolujPrava) {
            if (!getUctoProject().hasDataWritePrivilege(tuo, null)) {
                tuo = null;
            }
        }
        return tuo;
    }

    public void refreshTypUcOp(T d, TypDokl td,
                               final String typPohybuK, final boolean bRefreshIfNotChangedOrNullTuo) {
        refreshTypUcOp(d, td, typPohybuK, bRefreshIfNotChangedOrNullTuo, true);
    }

    public void refreshTypUcOp(T d, TypDokl td,
                               final String typPohybuK, final boolean bRefreshIfNotChangedOrNullTuo,
                               boolean kontrolovatPravaTypUcOp) {
        if (td == null || typPohybuK == null) {
            return;
        }
        TypUcOp newTuo = getPreferredTypUcOp(td, typPohybuK, d.isUcetni(), kontrolovatPravaTypUcOp);
        // For accounting documents a null preferred type only replaces the current one when the
        // refresh is forced. Non-accounting documents are always overwritten, even with null.
        if (newTuo != null || bRefreshIfNotChangedOrNullTuo || !d.isUcetni()) {
            TypUcOp oldTuo = d.getTypUcOp();
            if (!TypUcOp.equals(oldTuo, newTuo) || bRefreshIfNotChangedOrNullTuo
                    || !d.isUcetni()) {
                d.setTypUcOp(newTuo);
                postValidate("typUcOp", oldTuo, newTuo, d);
            }
        }
    }

    public void fillDokladByTypUcOp(T d, TypUcOp oldTuo, TypUcOp newTuo,
                                    String typPohybuK) throws WSDaoException {
        if (typPohybuK == null) {
            return;
        }
        // If isDe fails, the error is logged and nothing on the document changes. Accounts, VAT
        // breakdown and description all keep their values.
        boolean bDe;
        try {
            bDe = isDe(d);
        } catch (WSDaoException ex) {
            LOG.warn("Could not call isDe(d)", ex);
            return;
        }
        // The two branches are exclusive. An isDe document gets only danEvidK, any other gets only
        // its accounts.
        if (bDe) {
            fillDanEvid(d, newTuo, typPohybuK);
        } else {
            fillUcty(d, newTuo, typPohybuK);
        }

        if (getModul().isDphLegislativaSupported()) {
            fillCleneniDph(d, newTuo, typPohybuK, true);
            // Must run after fillCleneniDph, because it reads d.getClenDph(), which that call has
            // just refreshed.
            refreshClenKonVykDph(d, newTuo, d.getClenKonVykDph(), d.getClenDph(), d.getTypDokl(), false, new ClenKonVykDphSetter(d));
        }

        if (newTuo != null) {
            // && binds tighter than ||. The description is replaced when it is blank, even with no
            // old operation type, or when canRewrite allows it for the old and new names.
            if (oldTuo != null
                    && canRewrite(d.getPopis(), newTuo.getNazev(), oldTuo.getNazev())
                    || WSValidationUtil.isBlank(d.getPopis())) {
                d.setPopis(newTuo.getNazev());
            }
        }

    }

    private void fillUcty(T d, TypUcOp tuo, String typPohybuK) {
        if (getModul().isInt()) {
            // The primary account always comes from the outgoing contra account, whatever
            // typPohybuK is. It is only set in isInt modules.
            Ucet newPrimUcet = (d.isUcetni()) ? ((tuo != null) ? tuo.getProtiUcetVydej() : null) : null;
            // For accounting documents a null never clears an existing account. Non-accounting
            // documents are always reset to null.
            if (newPrimUcet != null || !d.isUcetni()) {
                Ucet oldPrimUcet = d.getPrimUcet();
                if (!Ucet.equals(oldPrimUcet, newPrimUcet)) {
                    d.setPrimUcet(newPrimUcet);
                    postValidate("primUcet", oldPrimUcet, newPrimUcet, d);
                }
            }
        }

        Ucet newPruc = urciNovyProtiucet(d, tuo, typPohybuK);
        if (newPruc != null || !d.isUcetni()) {
            Ucet oldPruc = d.getProtiUcet();
            if (!Ucet.equals(oldPruc, newPruc)) {
                d.setProtiUcet(newPruc);
                postValidate("protiUcet", oldPruc, newPruc, d);
            }
        }

        if (!isDphUctySupported()) {
            return;
        }
        // With tax keys in use, the keys replace the three VAT accounts below, and the early
        // return skips those accounts.
        if (isTaxKeyUsed() && tuo != null && d.isUcetni()) {
            for (TypSazby sazba : TypSazby.values()) {
                TaxKey newTaxKey = sazba.getTaxKey(tuo).orElse(null);
                TaxKey oldTaxKey = sazba.getTaxKey(d).orElse(null);
                // Compared ignoring version, so a reloaded but equal key does not fire
                // postValidate.
                if (!TaxKey.equalsIgnoreVersion(newTaxKey, oldTaxKey)) {
                    sazba.setTaxKey(d, newTaxKey);
                    postValidate(TaxKeyBLImpl.getTaxKeyPropertyNameForVat(sazba), oldTaxKey, newTaxKey, d);
                }
            }
            return;
        }

        Ucet newDphSnizUcet = (d.isUcetni()) ? ((tuo != null) ? tuo.getDphSnizUcet() : null) : null;
        if (newDphSnizUcet != null || !d.isUcetni()) {
            Ucet oldDphSnizUcet = d.getDphSnizUcet();
            if (!Ucet.equals(oldDphSnizUcet, newDphSnizUcet)) {
                d.setDphSnizUcet(newDphSnizUcet);
                postValidate("dphSnizUcet", oldDphSnizUcet, newDphSnizUcet, d);
            }
        }

        Ucet newDphSniz2Ucet = (d.isUcetni()) ? ((tuo != null) ? tuo.getDphSniz2Ucet() : null) : null;
        if (newDphSniz2Ucet != null || !d.isUcetni()) {
            Ucet oldDphSniz2Ucet = d.getDphSniz2Ucet();
            if (!Ucet.equals(oldDphSniz2Ucet, newDphSniz2Ucet)) {
                d.setDphSniz2Ucet(newDphSniz2Ucet);
                postValidate("dphSniz2Ucet", oldDphSniz2Ucet, newDphSniz2Ucet, d);
            }
        }

        Ucet newDphZaklUcet = (d.isUcetni()) ? ((tuo != null) ? tuo.getDphZaklUcet() : null) : null;
        if (newDphZaklUcet != null || !d.isUcetni()) {
            Ucet oldDphZaklUcet = d.getDphZaklUcet();
            if (!Ucet.equals(oldDphZaklUcet, newDphZaklUcet)) {
                d.setDphZaklUcet(newDphZaklUcet);
                postValidate("dphZaklUcet", oldDphZaklUcet, newDphZaklUcet, d);
            }
        }

    }

    public Ucet urciNovyProtiucet(T doklad, TypUcOp typUcOp, String typPohybuK) {
        Ucet newPruc = null;
        // Non-accounting documents return null without checking typPohybuK. Accounting ones throw
        // on any value other than receipt or issue.
        if (!doklad.isUcetni()) {
            newPruc = null;
        } else if ("typPohybu.prijem".equals(typPohybuK)) {
            newPruc = (typUcOp != null) ? typUcOp.getProtiUcetPrijem() : null;
        } else if ("typPohybu.vydej".equals(typPohybuK)) {
            newPruc = (typUcOp != null) ? typUcOp.getProtiUcetVydej() : null;
        } else {
            throw new IllegalArgumentException("Neplatny typ pohybu (typPohybuK="
                    + typPohybuK + ")");
        }

        return newPruc;
    }

    private void fillDanEvid(T d, TypUcOp tuo, String typPohybuK) {
        if (d instanceof DanEvidable) {
            String newDanEvidK = (tuo != null) ? tuo.getDanEvidK() : null;
            // A null danEvidK on the operation type never clears the document's value.
            if (newDanEvidK != null) {
                DanEvidable deDokl = (DanEvidable) d;
                String oldDanEvidK = deDokl.getDanEvidK();
                if (!WSValidationUtil.equals(oldDanEvidK, newDanEvidK)) {
                    deDokl.setDanEvidK(newDanEvidK);
                    postValidate("danEvidK", oldDanEvidK, newDanEvidK, d);
                }
            }
        }
    }

    public List<Stat> getOmezeneStatyDph(T d) throws WSDaoException {
        LOG.debug("getOmezeneStatyDph(d={})", d);
        List<Stat> vyslStaty = getStatBL().readTO(filterOmezeneStatyDph(d));
        Collections.sort(vyslStaty, StatBLImpl.getStatComparator());
        return vyslStaty;
    }

    public WSFilters.WSFilter filterOmezeneStatyDph(T d) throws WSDaoException {
        LOG.debug("filterOmezeneStatyDph(d={})", d);
        Calendar kDatu = getDatumProNastaveniMoss(d);
        // With no date there is no VAT state setup to apply, so callers get a null filter.
        if (kDatu == null) {
            LOG.trace("kDatu is null, returning null.");
            return null;
        }
        return getStatDphBL().filterOmezeneStatyDph(kDatu, isFiltraceStatuEuSupported(d));
    }

    public WSFilters.WSFilter filterKontakty(T d) {
        return filterByFirma(d, "firma", false);
    }

    public WSFilters.WSFilter filterBanSpoj(T d) {
        return filterByFirma(d, "firma", true);
    }

    public WSFilters.WSFilter filterMistUrc(T d) {
        return filterByFirma(d, "firma", true);
    }

    private WSFilters.WSFilter filterByFirma(T d, String firmaProp, boolean emptyIfNull) {
        if (d.getFirma() != null) {
            return WSFilters.eq(firmaProp, d.getFirma());
        } else {
            // Without a firm, bank connections and delivery places get a filter on id -1, while
            // contacts get null instead.
            return emptyIfNull ? WSFilters.eq("id", Integer.valueOf(-1)) : null;
        }
    }

    public StatBLImpl getStatBL() {
        return (StatBLImpl) getVoBL(UctoFormConstants.CIS_STATY_ID);
    }

    public StatBLImpl getStatDphBL() {
        return (StatBLImpl) getVoBL(UctoFormConstants.CIS_STATY_DPH_ID);
    }

    @Override
    public boolean getIsModulProMoss(T d) {
        // fav, phl and obchodPrijem modules always qualify. pok qualifies only for receipts.
        return getModul().isFav()
                || getModul().isPhl()
                || getModul().isObchodPrijem()
                || (getModul().isPok() && isTypPohybuPrijem(d));
    }

    @Override
    public boolean isFiltraceStatuEuSupported(T d) {
        return isFiltraceStatuEuSupported(getModul(), isTypPohybuPrijem(d));
    }

    private Calendar getDatumProNastaveniMoss(T d) {
        // Accounting documents use duzpUcto when it is set, and every other case falls back to
        // datVyst.
        return (d.isUcetni() && d.getDuzpUcto() != null) ? d.getDuzpUcto() : d.getDatVyst();
    }

    protected void fillCleneniDph(T d, TypUcOp tuo, String typPohybuK) {
        fillCleneniDph(d, tuo, typPohybuK, false);
    }

    public void fillCleneniDph(T d, TypUcOp tuo, String typPohybuK, boolean bForceZmena) {
        if (!getModul().isDphLegislativaSupported()) {
            return;
        }

        // Refill when nothing is set yet, when the operation type defines kodPlneniK, or when
        // forced. Otherwise a user's choice stays.
        boolean bFillCleneniDph = d.getClenDph() == null
                || (tuo != null && tuo.getKodPlneniK() != null)
                || bForceZmena;

        if (!bFillCleneniDph) {
            return;
        }

        try {
            ClenDph newClenDph = null;
            // For an accounting VAT payer only a found value replaces the current one. The no-VAT
            // path applies its result even when it is null.
            if (d.isUcetni() && isPlatceDph(d)) {
                newClenDph = findClenDph(d, tuo, typPohybuK);
                if (newClenDph != null) {
                    fillCleneniDph(d, newClenDph);
                }
            } else {
                newClenDph = findClenDphBezDph(d);
                fillCleneniDph(d, newClenDph);
            }
        } catch (WSDaoException ex) {
            LOG.warn("Could not retrieve newClenDph", ex);
        }

    }

    private void fillDefaultCleneniDph(T d) {
        final Modul modul = getModul();
        if (!modul.isDphLegislativaSupported()) {
            return;
        }

        // Finance and isInt modules always use the breakdown without VAT effect, whatever the
        // document type.
        if (modul.isFinance() || modul.isInt()) {
            fillCleneniDphBezVlivu(d);
        } else {
            if (d.isUcetni()) {
                fillCleneniDph(d, d.getTypUcOp(), d.getTypPohybuK());
            } else {
                fillCleneniDphBezVlivu(d);
            }
        }
    }

    private void fillCleneniDphBezVlivu(T d) {
        if (!getModul().isDphLegislativaSupported()) {
            return;
        }

        try {
            ClenDph newClenDph = findClenDphBezDph(d);
            fillCleneniDph(d, newClenDph);
        } catch (WSDaoLocalizedException ex) {
            // v pripade chyby se nic nedela
        }
    }


    private void fillCleneniDph(T d, ClenDph newClenDph) {
        ClenDph oldClenDph = d.getClenDph();
        if (!ClenDph.equalsIgnoreVersion(oldClenDph, newClenDph)) {
            d.setClenDph(newClenDph);
            postValidate("clenDph", oldClenDph, newClenDph, d);
        }
    }

    public void fillStatDph(T d) {
        boolean bModulSupported = getIsModulProMoss(d);
        if (!bModulSupported) {
            return;
        }

        Calendar kDatu = getDatumProNastaveniMoss(d);
        if (kDatu == null) {
            return;
        }

        if (!createAccessor().canEnableStatDph(d)) {
            return;
        }

        try {
            Nastaveni nastaveni = getUctoProject().getNastaveni(kDatu);
            if (nastaveni == null) {
                return;
            }
            // A non-payer always gets the legislation state, and none of the rules below apply.
            if (!nastaveni.isPlatceDph()) {
                d.setStatDph(nastaveni.getStatLegislativa());
                return;
            }

            Stat statDphDoklad;
            // Source order: a TypDokl flagged isStatDphTd, then the firm's state, then the TypDokl
            // state, then the legislation state.
            if (d.getTypDokl() != null && d.getTypDokl().isStatDphTd()) {
                statDphDoklad = d.getTypDokl().getStatDph();
            } else if (getStatFirmyProDph(d) != null) {
                statDphDoklad = getStatFirmyProDph(d);
            } else if (d.getTypDokl() != null && d.getTypDokl().getStatDph() != null) {
                statDphDoklad = d.getTypDokl().getStatDph();
            } else {
                statDphDoklad = nastaveni.getStatLegislativa();
            }
            if (statDphDoklad == null) {
                return;
            }

            boolean bStatEu = getUctoProject().isStatClenEu(statDphDoklad, d);
            boolean bNastMossOss = nastaveni.isMossOrOss();
            boolean bVatId = StringUtils.isNotBlank(statDphDoklad.getVatId());
            final TypUcOp typUcOp = d.getTypUcOp();
            boolean bTypUcOpMoss;
            if (typUcOp == null) {
                // Without an operation type, the settings' MOSS/OSS flag decides alone.
                bTypUcOpMoss = bNastMossOss;
            } else {
                bTypUcOpMoss = "kodPlneni.sluzbyMOSS".equals(typUcOp.getKodPlneniK())
                        || "kodPlneni.sluzbyOSS".equals(typUcOp.getKodPlneniK())
                        || "kodPlneni.zboziOSS".equals(typUcOp.getKodPlneniK())
                        || "kodPlneni.mimoEuOSS".equals(typUcOp.getKodPlneniK())
                        || "kodPlneni.dovozOSS".equals(typUcOp.getKodPlneniK());
            }

            // Resolution: a flagged TypDokl wins. For an EU state with a VAT id, a VAT-paying firm
            // gets the legislation state and any other firm the document's state. For an EU state
            // without a VAT id, the document's state is used only when MOSS/OSS is set, the
            // operation type is MOSS/OSS and the trade type is "typObchodu.EUneplat". A non-EU
            // state keeps the document's state only with a VAT id. Every other case gets the
            // legislation state.
            if (d.getTypDokl() != null && d.getTypDokl().isStatDphTd()) {
                d.setStatDph(statDphDoklad);
            } else if (bStatEu && bVatId) {
                if (isFirmaPlatceDph(d)) {
                    d.setStatDph(nastaveni.getStatLegislativa());
                } else {
                    d.setStatDph(statDphDoklad);
                }
            } else if (bStatEu && !bVatId && bNastMossOss && bTypUcOpMoss) {
                boolean platceDph = isFirmaPlatceDph(d);
                if ("typObchodu.EUneplat".equals(ClenDphBLImpl.getTypObchoduK(nastaveni.getStatLegislativa(), getStatFirmyProDph(d), platceDph, nastaveni, s -> getUctoProject().isStatClenEu(s, kDatu), d.getTypUcOp()))) {
                    d.setStatDph(statDphDoklad);
                } else {
                    d.setStatDph(nastaveni.getStatLegislativa());
                }
            } else if (bStatEu && !bVatId && bNastMossOss && !bTypUcOpMoss) {
                d.setStatDph(nastaveni.getStatLegislativa());
            } else if (bStatEu && !bVatId && !bNastMossOss) {
                d.setStatDph(nastaveni.getStatLegislativa());
            } else if (!bStatEu && bVatId) {
                d.setStatDph(statDphDoklad);
            } else if (!bStatEu && !bVatId) {
                d.setStatDph(nastaveni.getStatLegislativa());
            }

        } catch (WSDaoException ex) {
            LOG.warn("Could not retrieve nastaveni k datu " + kDatu, ex);
        }
    }

    @Override
    public void fillByBsp(T d, Bsp bsp, Bsp oldBsp, boolean generateNewCisloDokladu) {
        if (!isBspSupported()) {
            throw getModul().createUnsupportedOperationException();
        }
        // The bsp is stored before the null check, so a null bsp clears it without touching
        // anything else.
        d.setBsp(bsp);

        if (bsp != null) {
            if (bsp.getStredisko() != null) {
                refreshStredisko(d, bsp, d.getTypDokl(), d.getFirma());
            }

            if (generateNewCisloDokladu) {
                try {
                    refreshRadu(d, bsp, d.getTypDokl(), d.getTypPohybuK());
                } catch (CisloDokladuGen.CisloDokladuException ex) {
                    fireValidationResult("kod", WSValidationConstants.ERROR_SEVERITY,
                            ex.getLocalizedMessage(), true);
                } catch (WSBusinessException ex) {
                    LOG.warn(ex.getMessage());
                }
            }

            if (bsp.getMena() != null) {
                Mena oldMena = d.getMena();
                Mena newMena = bsp.getMena();
                // The rate is refreshed only when the currency actually changes, dated by
                // getDatumDokladu. A failure is shown on "kurz" and the new currency stays.
                if (!Mena.equals(oldMena, newMena)) {
                    d.setMena(newMena);

                    try {
                        Calendar datKurzu = d.getDatumDokladu();
                        refreshKurz(d, newMena, datKurzu, true);
                    } catch (WSBusinessException ex) {
                        firePostValidationResult("kurz", WSValidationConstants.ERROR_SEVERITY, ex.getMessage());
                    }
                }
            }

            // Runs last, after centre, series and currency have been applied.
            refreshPrimUcet(d, bsp, d.getTypDokl(), d.getFirma());
        }
    }

    private void refreshStredisko(T d, Bsp bsp, TypDokl td, Adresar firma) {
        Stredisko stred = getPreferredStredisko(bsp, td, firma);
        fillStredisko(d, stred);
    }

    private void fillStredisko(T d, Stredisko newStred) {
        Stredisko oldStred = d.getStredisko();
        if (!Stredisko.equalsIgnoreVersion(newStred, oldStred)) {
            d.setStredisko(newStred);
            postValidate("stredisko", oldStred, newStred, d);
        }
    }

    private void fillCinnost(T d, Cinnost newCinnost) {
        Cinnost oldCinnost = d.getCinnost();
        if (!Cinnost.equalsIgnoreVersion(newCinnost, oldCinnost)) {
            d.setCinnost(newCinnost);
            postValidate("cinnost", oldCinnost, newCinnost, d);
        }
    }

    private void fillEkokomK(T d, String newEkokomK) {
        String oldEkokomK = d.getEkokomK();
        if (!WSValidationUtil.compareTo(newEkokomK,oldEkokomK)) {
            d.setEkokomK(newEkokomK);
            postValidate("ekokomK", oldEkokomK, newEkokomK, d);
        }
    }

    public List<Adresar> findFirmaByBucSmerKod(T d) throws WSDaoException {
        List<Adresar> adrList = new ArrayList<>();
        // A blank buc or null smerKod returns an empty list without querying.
        if (WSValidationUtil.isBlank(d.getBuc()) || d.getSmerKod() == null) {
            return adrList;
        }

        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("buc", d.getBuc()),
                WSFilters.eq("smerKod", d.getSmerKod())});
        BanSpojBLImpl banSpojBL = (BanSpojBLImpl) getVoBL(UctoFormConstants.ADR_BAN_ID);
        List<BanSpoj> banSpojs = banSpojBL.readTO(filter);
        // No deduplication: a firm with several matching bank connections appears once per match.
        for (BanSpoj banSpoj : banSpojs) {
            if (banSpoj.getFirma() != null) {
                adrList.add(banSpoj.getFirma());
            }
        }
        return adrList;
    }

	/**
	 * Indikuje, zda automatizovane plnit primarni bankovni spojeni pri plneni firmy {@link #fillDokladByFirma}.
	 * <p>Default je <code>true</code>.
	 */

    private boolean fillFirmaBanSpoj = true;

    /**
     * Clears fillFirmaBanSpoj only while the "firma" postValidate runs. The finally block sets it
     * back to true even if postValidate throws, so the flag can never stay false.
     */
    public void fillFirmaByBucSmerKod(T d, Adresar firma) {
        fillFirmaBanSpoj = false;
        try {
            Adresar oldAdresar = d.getFirma();
            postValidate("firma", oldAdresar, firma, d);
        } finally {
            fillFirmaBanSpoj = true;
        }
    }

	/**
	 * Filled on the first getVolneKontakty call and then returned as-is for the life of this
	 * instance.
	 */
	private List<Kontakt> gloKontakty = null;

	/**
	 * Contacts with a null firma, read once and cached.
	 */
	public List<Kontakt> getVolneKontakty() throws WSDaoException {
		if (gloKontakty == null) {
			WSFilters.WSFilter filter = WSFilters.isNull("firma");
			KontaktBLImpl kontaktBL = (KontaktBLImpl) getVoBL(UctoFormConstants.ADR_KON_ID);
			gloKontakty = kontaktBL.readTO(filter);
		}
		return gloKontakty;
	}

	@Override
	public void refreshSazbyDph(T d) throws TooManySazebDphException, WSDaoException {
		Calendar cal = d.getDatSazbyDph() != null
				? d.getDatSazbyDph()
				: getTmpDatumProSazbyDph(d, false);
		refreshSazbyDph(d, cal);
	}

	@Override
	public void refreshSazbyDph(T d, Calendar datDph)
            throws TooManySazebDphException, WSDaoException {
        if (!isDphSupported()) {
            return;
        }
        LOG.debug("refreshSazbyDph(d={}, datDph={})", d, WSValidationUtil.toLocalDateTime(datDph));
        SazbaDph sazbaDphOsv = null;
        SazbaDph sazbaDphSniz = null;
        SazbaDph sazbaDphSniz2 = null;
        SazbaDph sazbaDphZakl = null;
        TooManySazebDphException exc = null;

        boolean bPlatceDph = isPlatceDph(getTmpDatumProDph(d, true));
        // When isDobropis holds and no VAT date was given, the issue date decides which rates
        // apply.
        if (bPlatceDph && datDph == null && isDobropis(d)) {
            datDph = d.getDatVyst();
        }
        String typSzbDphK = null;
        // Falls back to today and passes typSzbDph.dphOsv as the type filter for the lookup.
        if (bPlatceDph && datDph == null) {
            datDph = WSCalendarUtil.getActualCalendar();
            typSzbDphK = "typSzbDph.dphOsv";
        }
        if (datDph != null && bPlatceDph) {
			SazbaDphBLImpl sazbaBL =
					(SazbaDphBLImpl) getVoBL(UctoFormConstants.NASTAV_DPH_ID);
			List<SazbaDph> allPlatneSazbyDph = sazbaBL.findAllSazbyDph(datDph, typSzbDphK, d.getStatDph());

            Map<String, SazbaDph> firstSazbyDph =
					sazbaBL.getFirstSazbyDphByTypSazby(allPlatneSazbyDph);
            sazbaDphOsv = firstSazbyDph.get("typSzbDph.dphOsv");
            sazbaDphSniz = firstSazbyDph.get("typSzbDph.dphSniz");
            sazbaDphSniz2 = firstSazbyDph.get("typSzbDph.dphSniz2");
            sazbaDphZakl = firstSazbyDph.get("typSzbDph.dphZakl");

            // Duplicate rates only produce an exception here; it is thrown at the very end so the
            // document is still fully updated first.
            List<SazbaDph> duplSazbyDph = sazbaBL.getDuplicitniSazbyDph(allPlatneSazbyDph);
            if (!duplSazbyDph.isEmpty()) {
				exc = sazbaBL.convertToExceptionWithDuplicitedItems(datDph, duplSazbyDph, true);
            }
        }
        // All four rates are always assigned, so a non-payer or a missing date leaves them null.
        d.setSazbaDphOsv(sazbaDphOsv);
        fireOkPostValidationResult("sazbaDphOsv");
        d.setSazbaDphSniz(sazbaDphSniz);
        fireOkPostValidationResult("sazbaDphSniz");
        d.setSazbaDphSniz2(sazbaDphSniz2);
        fireOkPostValidationResult("sazbaDphSniz2");
        d.setSazbaDphZakl(sazbaDphZakl);
        fireOkPostValidationResult("sazbaDphZakl");
        // The VAT date is stored only for a VAT payer; otherwise the previous value stays.
        if (bPlatceDph) {
            d.setDatSazbyDph(datDph);
        }

        boolean bPrepocitat = false;
        // A missing rate counts as 0.0. Any change in the three percentages (exact double compare)
        // triggers a recalculation; the dphOsv rate has no percentage and never does.
        double oldSzbDphSniz = d.getSzbDphSniz();
        double newSzbDphSniz = sazbaDphSniz == null ? 0.0 : sazbaDphSniz.getSzbDph();
        d.setSzbDphSniz(newSzbDphSniz);
        if (oldSzbDphSniz != newSzbDphSniz) {
            bPrepocitat = true;
        }
        double oldSzbDphSniz2 = d.getSzbDphSniz2();
        double newSzbDphSniz2 = sazbaDphSniz2 == null ? 0.0 : sazbaDphSniz2.getSzbDph();
        d.setSzbDphSniz2(newSzbDphSniz2);
        if (oldSzbDphSniz2 != newSzbDphSniz2) {
            bPrepocitat = true;
        }
        double oldSzbDphZakl = d.getSzbDphZakl();
        double newSzbDphZakl = sazbaDphZakl == null ? 0.0 : sazbaDphZakl.getSzbDph();
        d.setSzbDphZakl(newSzbDphZakl);
        if (oldSzbDphZakl != newSzbDphZakl) {
            bPrepocitat = true;
        }
        LOG.trace("prepocitat: {}, due to (sazba old:new): sniz1={}:{}, sniz2={}:{}, zkl={}:{}",
				bPrepocitat, oldSzbDphSniz, newSzbDphSniz, oldSzbDphSniz2 , newSzbDphSniz2, oldSzbDphZakl, newSzbDphZakl
        );
        // Only documents without items and with a non-zero total are recalculated here.
        if (bPrepocitat && d.isBezPolozek() && d.getSumCelkem() != 0.0) {
            DphCalculatorUtil dphCalc = createDphCalculator(d);
            // Rates that dropped to 0.0 have their amounts reset so calcDph does not keep sums
            // under a rate that no longer applies.
            if (newSzbDphSniz == 0.0) {
                dphCalc.resetDphSnizValues();
            }
            if (newSzbDphSniz2 == 0.0) {
                dphCalc.resetDphSniz2Values();
            }
            if (newSzbDphZakl == 0.0) {
                dphCalc.resetDphZaklValues();
            }
            dphCalc.calcDph();
            refreshAllSumyForZaklMena(d, dphCalc);
            refreshAllSumyForCiziMena(d, dphCalc);
        }
        // Thrown after the document and its sums were already updated.
        if (exc != null) {
            throw exc;
        }
    }

	/**
	 *
	 * @param oldDat datum platnosti vstupni sazbyDph
	 * @param newDat datum platnosti vystupni sazbyDph, kterou chceme nastavit jako datSazbyDph dokladu
	 */
	@Override
	public boolean isZmenaSazbyDph(T d, Calendar oldDat, Calendar newDat)
			throws WSDaoException {
		// A null date means the current moment; equal dates return false without any lookup.
		if (oldDat == null) {
			oldDat = Calendar.getInstance();
		}
		if (newDat == null) {
			newDat = Calendar.getInstance();
		}
		if (newDat.equals(oldDat)) {
			return false;
		}
		SazbaDphBLImpl sazbaBL =
				(SazbaDphBLImpl) getVoBL(UctoFormConstants.NASTAV_DPH_ID);
		// Unlike refreshSazbyDph, no type filter is used, so all four rate types are compared.
		List<SazbaDph> oldAllPlatneSazbyDph = sazbaBL.findAllSazbyDph(oldDat, null, d.getStatDph());
		Map<String, SazbaDph> oldFirstSazbyDph = sazbaBL.getFirstSazbyDphByTypSazby(oldAllPlatneSazbyDph);
		SazbaDph oldSazbaDphOsv = oldFirstSazbyDph.get("typSzbDph.dphOsv");
		SazbaDph oldSazbaDphSniz = oldFirstSazbyDph.get("typSzbDph.dphSniz");
		SazbaDph oldSazbaDphSniz2 = oldFirstSazbyDph.get("typSzbDph.dphSniz2");
		SazbaDph oldSazbaDphZakl = oldFirstSazbyDph.get("typSzbDph.dphZakl");

		List<SazbaDph> newAllPlatneSazbyDph = sazbaBL.findAllSazbyDph(newDat, null, d.getStatDph());
		Map<String, SazbaDph> newFirstSazbyDph = sazbaBL.getFirstSazbyDphByTypSazby(newAllPlatneSazbyDph);
		SazbaDph newSazbaDphOsv = newFirstSazbyDph.get("typSzbDph.dphOsv");
		SazbaDph newSazbaDphSniz = newFirstSazbyDph.get("typSzbDph.dphSniz");
		SazbaDph newSazbaDphSniz2 = newFirstSazbyDph.get("typSzbDph.dphSniz2");
		SazbaDph newSazbaDphZakl = newFirstSazbyDph.get("typSzbDph.dphZakl");
		if (!SazbaDph.equals(oldSazbaDphOsv, newSazbaDphOsv)) {
			return true;
		}
		if (!SazbaDph.equals(oldSazbaDphSniz, newSazbaDphSniz)) {
			return true;
		}
		if (!SazbaDph.equals(oldSazbaDphSniz2, newSazbaDphSniz2)) {
			return true;
		}
		if (!SazbaDph.equals(oldSazbaDphZakl, newSazbaDphZakl)) {
			return true;
		}
		return false;
	}

	/**
	 * A key missing from the map behaves like a null rate.
	 */
	public void fillSazbaDph(Doklad d, Map<String, SazbaDph> sazbyDph, String typSzbDphK) {
		fillSazbaDph(d, sazbyDph.get(typSzbDphK) , typSzbDphK);
	}

	/**
	 * Any other key, including typSzbDph.dphOsv, is ignored. A null rate clears the object but
	 * keeps the old percentage.
	 */
	public void fillSazbaDph(Doklad d, SazbaDph sazbaDph, String typSzbDphK) {
        if ("typSzbDph.dphSniz".equals(typSzbDphK)) {
            d.setSazbaDphSniz(sazbaDph);
            if (sazbaDph != null) {
                d.setSzbDphSniz(sazbaDph.getSzbDph());
            }
        } else if ("typSzbDph.dphSniz2".equals(typSzbDphK)) {
            d.setSazbaDphSniz2(sazbaDph);
            if (sazbaDph != null) {
                d.setSzbDphSniz2(sazbaDph.getSzbDph());
            }
        } else if ("typSzbDph.dphZakl".equals(typSzbDphK)) {
            d.setSazbaDphZakl(sazbaDph);
            if (sazbaDph != null) {
                d.setSzbDphZakl(sazbaDph.getSzbDph());
            }
        }
    }

	/**
	 * Resets the discount to 0.0 only for documents without items; otherwise nothing changes.
	 */
	private void refreshSlevaDokl(T d, boolean bezPolozek) {
		if (bezPolozek) {
			refreshSlevaDokl(d, 0.0);
		}
	}

	private void refreshSlevaDokl(T d, TypDokl td, Adresar firma) {
		// No old values, so the old preferred discount evaluates to 0.0.
		refreshSlevaDokl(d,null, td, null, firma);
	}

	private void refreshSlevaDokl(T d, TypDokl oldTd, TypDokl newTd, Adresar oldFirma,
										 Adresar newFirma) {
		if (!isSlevaSupported()) {
			return;
		}
		// Only documents with items take the preferred discount; canRewrite decides from the
		// current, new and old preferred values.
		if (!d.isBezPolozek()) {
			double oldSlevaDokl = getPreferredSlevaDokl(oldTd, oldFirma);
			double newSlevaDokl = getPreferredSlevaDokl(newTd, newFirma);
			if (canRewrite(d.getSlevaDokl(), newSlevaDokl, oldSlevaDokl)) {
				refreshSlevaDokl(d, newSlevaDokl);
			}
		}
	}

	private void refreshSlevaDokl(T d, double slevaDokl) {
		double oldSlevaDokl = d.getSlevaDokl();
		double newSlevaDokl = slevaDokl;
		d.setSlevaDokl(newSlevaDokl);
		postValidate("slevaDokl", oldSlevaDokl, newSlevaDokl, d);
	}


	public double getPreferredSlevaDokl(Doklad d) {
		return getPreferredSlevaDokl(d.getTypDokl() ,d.getFirma());
	}

	/**
	 * The firma discount wins when non-zero, then the document type's, else 0.0. Example: firma
	 * 0.0 and type 5.0 give 5.0.
	 */
	public double getPreferredSlevaDokl(TypDokl td, Adresar firma) {
		double slevaDokl = 0.0;
		if (firma != null && firma.getSlevaDokl() != 0.0) {
			slevaDokl = firma.getSlevaDokl();
		} else if (td != null && td.getSlevaDokl() != 0.0) {
			slevaDokl = td.getSlevaDokl();
		}
		return slevaDokl;
	}

	public void setMenaAndSumOsvSumaCelkem(T doklad, Mena mena, double castka, Calendar datum)
			throws WSBusinessException {
		// Currency and rate are set first so applyKurz converts with the new rate.
		doklad.setMena(mena);
		refreshKurz(doklad, mena, datum);
		if (getUctoProject().isCiziMena(mena) ) {
			// In a foreign currency the whole amount goes into both the total and the exempt (Osv)
			// sum.
			doklad.setSumCelkemMen(castka);
			doklad.setSumOsvMen(castka);
			DphCalculatorUtil dphCalc = createDphCalculator(doklad);
			dphCalc.applyKurz();
			refreshAllSumy(doklad, dphCalc);
		} else {
			doklad.setSumCelkem(castka);
			doklad.setSumOsv(castka);
		}
	}

	@Override
	public void refreshKurz(T d, Mena mena, Calendar datum) throws WSBusinessException {
		refreshKurz(d, mena, datum,  false);
	}

	@Override
	public void refreshKurz(T d, Mena mena, Calendar datum, boolean bRefreshCastky)
			throws WSBusinessException {
		int severity = WSValidationConstants.OK_SEVERITY;
		String message = null;
		double newKurzValue;
		double newKurzMnozstvi;
		// A domestic currency stores 0.0 for both rate and quantity.
		if (!getUctoProject().isCiziMena(mena)) {
			newKurzValue = 0.0;
			newKurzMnozstvi = 0.0;
		} else {
			KurzBLImpl kurzBL = (KurzBLImpl) getVoBL(UctoFormConstants.CIS_KURZY_ID);
			Kurz kurz = null;
			// With a null date no lookup is made: the rate is 0.0 and the quantity comes from the
			// currency.
			if (datum != null) {
				try {
					kurz = kurzBL.findKurzByDatum(mena, datum);
				} catch (KurzBLImpl.KurzNotDownloadedException ex) {
					severity = WSValidationConstants.WARNING_SEVERITY;
					message = ex.getLocalizedMessage();
					// This exception still carries a rate that is used, only with a raised
					// severity.
					kurz = ex.getKurz();
				} catch (KurzBLImpl.KurzNotFoundException ex) {
					severity = WSValidationConstants.WARNING_SEVERITY;
					message = ex.getLocalizedMessage();
				} catch (WSBusinessException ex) {
					throw ex;
				}
			}
			if (kurz != null) {
				newKurzValue = kurz.getKurz();
				newKurzMnozstvi = kurz.getKurzMnozstvi();
				// Checked only while no earlier warning is set, so an exception message is not
				// overwritten.
				if (severity == WSValidationConstants.OK_SEVERITY && kurzBL.isKurzPredbezny(kurz, datum)) {
					severity = WSValidationConstants.WARNING_SEVERITY;
					message = getMessage("neaktualniKurz",
							"Kurz k datu dokladu zatím nebyl vyhlášen ČNB, je použit poslední známý kurz. "
							+ "Po vyhlášení bude automaticky aktualizován.");
				}
			} else {
				newKurzValue = 0.0;
				newKurzMnozstvi = mena.getKurzMnozstvi();
			}
		}
		d.setKurz(newKurzValue);
		firePostValidationResult("kurz", severity, message);
		d.setKurzMnozstvi(newKurzMnozstvi);
		fireOkPostValidationResult("kurzMnozstvi");
		// Uses the values just stored on the document.
		if (bRefreshCastky) {
			refreshCastkyByMenaAndKurz(d, mena, d.getKurzMnozstvi(), d.getKurz());
		}
	}

	public void setKurzByCastky(T doklad) {
		int kurzPresnost = getValidationSetting("kurz").getDecimal();
		// With an inverted rate the rate is fixed to the currency's quantity and the quantity is
		// derived from the totals; otherwise the rate is derived.
		if (getUctoProject().isInvertedExchangeRate()) {
			doklad.setKurz(doklad.getMena().getKurzMnozstvi());
			BigDecimal novyKurz = WSMath.calcFraction(
					doklad.getSumCelkemMen(), doklad.getKurz(), doklad.getSumCelkem(), kurzPresnost);
			doklad.setKurzMnozstvi(novyKurz.doubleValue());
		} else {
			BigDecimal novyKurz = WSMath.calcFraction(
					doklad.getSumCelkem(), doklad.getKurzMnozstvi(), doklad.getSumCelkemMen(), kurzPresnost);
			doklad.setKurz(novyKurz.doubleValue());
		}
	}

	public void refreshCastkyByMenaAndKurz(T d) throws WSBusinessException {
		refreshCastkyByMenaAndKurz(d, d.getMena(), d.getKurzMnozstvi(), d.getKurz());
	}

	private void refreshCastkyByMenaAndKurz(T d, Mena mena, double kurzMnozstvi, double kurzValue)
			throws WSBusinessException {
		// Rate per one unit: rate 2500 for quantity 100 gives 25.0. A zero quantity gives 0.0
		// instead of dividing by zero.
		final double jednKurz = kurzMnozstvi != 0.0
				? kurzValue / kurzMnozstvi : 0.0;
		// Documents with items are recalculated through their items; the rest through the
		// calculator.
		if (!d.isBezPolozek() && !d.isReadyForBezPolozkovy()) {
			getPolDoklBL().refreshPolozkyByMena(d, mena, jednKurz);
		} else {
			DphCalculatorUtil dphCalc =  createDphCalculator(d);
			dphCalc.setKurz(jednKurz);
			if (getUctoProject().isCiziMena(mena)) {
				dphCalc.applyKurz();
				refreshAllSumyForZaklMena(d, dphCalc);
			} else {
				// For a domestic currency the foreign-currency values are reset, so the foreign
				// sums become those reset values.
				DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();
				ciziMenaCalc.resetAllValues();
				refreshAllSumyForCiziMena(d, dphCalc);
			}
		}
	}

	public boolean isSumCelkemVcetneDph(T d) {
		return isSumCelkemVcetneDph(d.getClenDph());
	}

	/**
	 * Ve fakturaci, taxových výdejích a financích je součet celkem bez DPH při přenesení daňové povinnosti.
	 */
	@Override
	public boolean isSumCelkemVcetneDph(ClenDph clenDph) {
		Modul modul = getModul();
		boolean bSumCelkemBezDph = modul.isFakturaceOrTaxVydej() || modul.isFinance();
		if (bSumCelkemBezDph) {
			ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
			// A null clenDph counts as not reverse charge, so the total includes VAT.
			bSumCelkemBezDph = clenDph != null
					&& ClenDphBLImpl.isReverseCharge(clenDph);
		}
		return !bSumCelkemBezDph;
	}

	private void refreshSumyCelkemForZaklMena(T d, DphCalculatorUtil dphCalc) {
		DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
		d.setSumCelkSniz(zaklMenaCalc.getCelkSniz());
		d.setSumCelkSniz2(zaklMenaCalc.getCelkSniz2());
		d.setSumCelkZakl(zaklMenaCalc.getCelkZakl());
		d.setSumZklCelkem(zaklMenaCalc.getZklCelkem());
		d.setSumDphCelkem(zaklMenaCalc.getDphCelkem());
		// Total either with VAT (celkem) or the base only, per isSumCelkemVcetneDph.
		double sumCelkem = isSumCelkemVcetneDph(d)
				? zaklMenaCalc.getCelkCelkem() : zaklMenaCalc.getZklCelkem();
		d.setSumCelkem(sumCelkem);
	}

	private void refreshSumyCelkemForCiziMena(T d, DphCalculatorUtil dphCalc) {
		DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();
		d.setSumCelkSnizMen(ciziMenaCalc.getCelkSniz());
		d.setSumCelkSniz2Men(ciziMenaCalc.getCelkSniz2());
		d.setSumCelkZaklMen(ciziMenaCalc.getCelkZakl());
		d.setSumZklCelkemMen(ciziMenaCalc.getZklCelkem());
		d.setSumDphCelkemMen(ciziMenaCalc.getDphCelkem());
		double sumCelkemMen = isSumCelkemVcetneDph(d)
				? ciziMenaCalc.getCelkCelkem() : ciziMenaCalc.getZklCelkem();
		d.setSumCelkemMen(sumCelkemMen);
	}

	/**
	 * Refreshne všechny součty dokladu (sumOsv, sumZklSniz atd.) v základní měně.
	 */
	public void refreshAllSumyForZaklMena(T d, DphCalculatorUtil dphCalc) {
		LOG.debug("refreshAllSumyForZaklMena(d={}, dphCalc={})", d, dphCalc);
		final DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
		d.setSumOsv(zaklMenaCalc.getOsv());
		d.setSumZklSniz(zaklMenaCalc.getZklSniz());
		d.setSumDphSniz(zaklMenaCalc.getDphSniz());
		d.setSumZklSniz2(zaklMenaCalc.getZklSniz2());
		d.setSumDphSniz2(zaklMenaCalc.getDphSniz2());
		d.setSumZklZakl(zaklMenaCalc.getZklZakl());
		d.setSumDphZakl(zaklMenaCalc.getDphZakl());
		// Component sums first, then the totals from the same calculator.
		refreshSumyCelkemForZaklMena(d, dphCalc);
	}

	/**
	 * Refreshne všechny součty dokladu (sumOsvMen, sumZklSnizMen atd.) v cizí měně.
	 */
	public void refreshAllSumyForCiziMena(T d, DphCalculatorUtil dphCalc) {
		LOG.debug("refreshAllSumyForCiziMena(d={}, dphCalc={})", d, dphCalc);
		final DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();
		d.setSumOsvMen(ciziMenaCalc.getOsv());
		d.setSumZklSnizMen(ciziMenaCalc.getZklSniz());
		d.setSumDphSnizMen(ciziMenaCalc.getDphSniz());
		d.setSumZklSniz2Men(ciziMenaCalc.getZklSniz2());
		d.setSumDphSniz2Men(ciziMenaCalc.getDphSniz2());
		d.setSumZklZaklMen(ciziMenaCalc.getZklZakl());
		d.setSumDphZaklMen(ciziMenaCalc.getDphZakl());
		refreshSumyCelkemForCiziMena(d, dphCalc);
	}

	public void refreshAllSumy(T d)
	{
		DphCalculatorUtil dphCalc = createDphCalculator(d);
		refreshAllSumy(d, dphCalc);
	}

	public void refreshAllSumy(T d, DphCalculatorUtil dphCalc)
	{
		refreshAllSumyForZaklMena(d, dphCalc);
		refreshAllSumyForCiziMena(d, dphCalc);
	}

	/**
	 * Obnova sum dokladu - podle polozek (volane z impl posluchace polozek)
	 *
	 */
	@Override
	public void refreshAllSumyByPolozky(T d)
	{
		LOG.debug("refreshAllSumyByPolozky(d={})", d);

		Collection<PolDokl> polozky = d.getPolozkyDokladu();
		DphCalculatorUtil dphCalc = createDphCalculator(d, polozky);

		refreshAllSumyForZaklMena(d, dphCalc);
		refreshAllSumyForCiziMena(d, dphCalc);

		// Celkova castka dokladu je spocitana jako soucet castek celkem s vynechanim polozek s ClenDph, ktere jsou
		// ClenDphBLImpl.isReverseCharge.
		// Jde o RC samovymeru a tyto polozky by se jinak pocitaly do castky dokladu 2x.
		// Byla by do ni pricitana castka bez DPH a navic i DPH.
		ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
		BigDecimal sumCelkem = BigDecimal.ZERO;
		BigDecimal sumCelkemMen = BigDecimal.ZERO;
		for (PolDokl pol : polozky)
		{
			if (pol.isStornoPol())
			{
				continue;
			}

			// Reverse-charge lines add only their base. Their VAT is self-assessed, so adding
			// total-with-VAT would count the amount twice.
			if (pol.getClenDph() != null && ClenDphBLImpl.isReverseCharge(pol.getClenDph()))
			{
				// je nastaven clen DPH a je RC
				sumCelkem = sumCelkem.add(BigDecimal.valueOf(pol.getSumZkl()));
				sumCelkemMen = sumCelkemMen.add(BigDecimal.valueOf(pol.getSumZklMen()));
				continue;
			}

			sumCelkem = sumCelkem.add(BigDecimal.valueOf(pol.getSumCelkem()));
			sumCelkemMen = sumCelkemMen.add(BigDecimal.valueOf(pol.getSumCelkemMen()));
		}

		// Sums are accumulated in BigDecimal and rounded once at the end, so the rounding error of
		// summing doubles does not build up.
		sumCelkem = MathBL.round(sumCelkem, "sumCelkem", this);
		sumCelkemMen = MathBL.round(sumCelkemMen, "sumCelkemMen", this);

		d.setSumCelkem(sumCelkem.doubleValue());
		d.setSumCelkemMen(sumCelkemMen.doubleValue());
	}

	/**
	 * Je treba vzdy prepocitat? Ma jiny stav nez pred prepoctem?
	 */
	private void refreshBezPolozek(T d)
	{
		boolean oldBezPolozek = d.isBezPolozek();
		boolean newBezPolozek = !d.isReadyForPolozkovy();
		if (newBezPolozek != oldBezPolozek)
		{
			d.setBezPolozek(newBezPolozek);
			postValidate("bezPolozek", oldBezPolozek, newBezPolozek, d);
		}
	}

	/**
	 * Nastaveni ucetnosti dokladu a podriznost vsech jeho polozek
	 */
	private void refreshUcetni(T d, boolean newUcetni)
	{
		// This returns early when nothing changes, so the item reset below runs only on a real
		// switch.
		if (d.isUcetni() == newUcetni)
		{
			return;
		}

		d.setUcetni(newUcetni);

		for (PolDokl pol : d.getPolozkyDokladu())
		{
			((PolDoklBLImpl) getPolDoklBL()).refreshUcetni(pol, d.isUcetni(), pol.getTypPolozkyK());
			// When a document stops being accounting, its items are set to copy their VAT
			// classifications again.
			if (!newUcetni)
			{
				pol.setKopClenKonVykDph(true);
				pol.setKopClenDph(true);
			}
		}

		refreshDatUcto(d, newUcetni, d.getDatVyst());

		if (isDphSupported())
		{
			refreshDuzp(d, newUcetni, d.getDatVyst(), false);
			// pokud se meni ucetnost, je nutne znovu prepocitat DPH
			if (!d.isUcetni())
			{
				try
				{
					refreshSazbyDph(d, d.getDatVyst());
				}
				catch (TooManySazebDphException ex)
				{
					String msg = ex.getMessage();
					firePostValidationResult("datVyst", WSValidationConstants.WARNING_SEVERITY, msg);
				}
				catch (WSBusinessException ex)
				{
					String msg = ex.getMessage();
					firePostValidationResult("datVyst", WSValidationConstants.ERROR_SEVERITY, msg);
				}
			}
		}

		// zmena stavu ucetnosti doklu resetuje vsechna priznani poli dokladu
		if (getModul().isDphLegislativaSupported() && !d.isUcetni())
		{
			fillCleneniDphBezVlivu(d);
		}
	}

	/**
	 * Sjednoceni stavu DatUcto dokladu.
	 *
	 */
	private Calendar refreshDatUcto(T d, boolean ucetni, Calendar datVyst)
	{
		Calendar oldDatUcto = d.getDatUcto();
		// datVyst is cloned so that later edits to the issue date do not change datUcto. A
		// non-accounting document or a missing date gives null.
		Calendar newDatUcto = ucetni && datVyst != null ? (Calendar) datVyst.clone() : null;

		d.setDatUcto(newDatUcto);
		postValidate("datUcto", oldDatUcto, newDatUcto, d);

		return newDatUcto;
	}

	/**
	 * Sjednoceni stavu DUZP a DatUcto dokladu.
	 */
	private void refreshDuzp(T d, boolean ucetni, Calendar datVyst, boolean bDatVystChanged)
	{
		boolean bChangeDuzpPuv = false;
		boolean bChangeDuzpUcto = false;

		Calendar oldDuzpPuv = d.getDuzpPuv();
		Calendar newDuzpPuv = null;

		Calendar oldDuzpUcto = d.getDuzpUcto();
		Calendar newDuzpUcto = null;

		// A non-accounting document clears both DUZP dates, and only the ones that were set count
		// as changed.
		if (!ucetni)
		{
			if (oldDuzpPuv != null)
			{
				newDuzpPuv = null;
				bChangeDuzpPuv = true;
			}
			if (oldDuzpUcto != null)
			{
				newDuzpUcto = null;
				bChangeDuzpUcto = true;
			}
		}
		else
		{
			// duzpPuv follows datVyst when the issue date changed or duzpPuv is still empty. It
			// becomes null if the subject is not a VAT payer on that date.
			if (bDatVystChanged || (oldDuzpPuv == null && datVyst != null))
			{
				try
				{
					newDuzpPuv = (datVyst != null && isPlatceDph(datVyst)) ? (Calendar) datVyst.clone() : null;
					bChangeDuzpPuv = true;
				}
				catch (WSBusinessException ex)
				{
					LOG.warn(ex.getMessage());
				}
			}
			// duzpUcto is filled only when empty, and never overwritten here.
			if (oldDuzpUcto == null)
			{
				bChangeDuzpUcto = true;

				Nastaveni nastaveni = getNastaveni(d.getDatumDokladu());

				// In FAP and ZAV modules of a VAT payer, duzpUcto comes from the settings.
				// Otherwise it mirrors the new or the existing duzpPuv.
				if (nastaveni.isPlatceDph() && (getModul().isFap() || getModul().isZav()))
				{
					newDuzpUcto = getDuzpUctoForSettings(d, nastaveni);
				}
				else if (bChangeDuzpPuv)
				{
					newDuzpUcto = newDuzpPuv;
				}
				else
				{
					newDuzpUcto = d.getDuzpPuv();
				}
			}
		}

		if (bChangeDuzpPuv)
		{
			d.setDuzpPuv(newDuzpPuv);
			postValidate("duzpPuv", oldDuzpPuv, newDuzpPuv, d);
		}
		if (bChangeDuzpUcto)
		{
			d.setDuzpUcto(newDuzpUcto);
			postValidate("duzpUcto", oldDuzpUcto, newDuzpUcto, d);
		}
		// Only dates that were not just set are validated. Problems are logged, not thrown, so the
		// refresh always completes.
		if (!bChangeDuzpPuv)
		{
			try
			{
				checkDuzpMandatoryAndBorder("duzpPuv", d.getDuzpPuv(), datVyst, ucetni, false, d);
				
				if (!bChangeDuzpUcto)
				{
					checkDuzpMandatoryAndBorder("duzpUcto", d.getDuzpUcto(), datVyst, ucetni, false, d);
					
					checkDuzpUctoVsDuzpPuv(d.getDuzpPuv(), d.getDuzpUcto(), false);
				}
			}
			catch (WSValidationException ex)
			{
				LOG.warn(ex.getMessage());
			}
		}
	}

	/**
	 * Vytvor a vrat ucetni grupy pro danou sadu polozek
	 *
	 * @param polozky
	 *            sada polozek
	 * @return set ucetnich grup
	 */
	public Set<UctovaciGrupa> createUctovaciGrupy(final Set<PolDokl> polozky)
	{
		List<UctovaciGrupa> result = new ArrayList<UctovaciGrupa>();

		for (PolDokl polozka : polozky)
		{
			if (polozka.isStornoPol())
			{
				continue;
			}

			zaradDoSeznamuGrup(result, polozka);
		}

		// The LinkedHashSet keeps list order, with base groups first and VAT groups last, and
		// drops groups equal under UctovaciGrupa.equals.
		return new LinkedHashSet<UctovaciGrupa>(result);
	}

	/**
	 * Zaradi danou polozku do seznamu ucetnich grup
	 *
	 * @param seznam
	 *            seznam grup
	 * @param polozka
	 *            polozka
	 */
	private void zaradDoSeznamuGrup(List<UctovaciGrupa> seznam, PolDokl polozka)
	{
		String danEvidK = "danEvid.NeDanEvid";
		TypUcOp typUcOp = null;

		UctovaciGrupa grupa = null;
		// Non-DE projects match groups by MD and Dal accounts. DE projects match them by tax
		// record type and accounting operation type.
		boolean bPodvojUcto = !getUctoProject().isDe(); // upravimy vzorec generovani grup podle ucetnictvi
		
		// Exempt-rate lines create no VAT group; only their base is grouped.
		if (!"typSzbDph.dphOsv".equals(polozka.getTypSzbDphK()))
		{
			// najdene existujici grupy DPH nebo vytvorena nova
			grupa =
				najdiGrupu(seznam, polozka.getDphMdUcet(), polozka.getDphDalUcet(), danEvidK, typUcOp, polozka.getStredisko(), 
					polozka.getZakazka(), polozka.getCinnost(), bPodvojUcto);
			if (grupa != null)
			{
				// An existing group absorbs the amount even when it is zero; only a new group with
				// a zero sum is left out.
				grupa.setSuma(grupa.getSuma() + polozka.getSumDph());
			}
			else
			{
				if (getUctoProject().isDe())
				{
					grupa = new UctovaciGrupa(danEvidK, typUcOp, polozka.getStredisko(), polozka.getZakazka(), polozka.getCinnost(), polozka.getSumDph());
				}
				else
				{
					grupa = new UctovaciGrupa(polozka.getDphMdUcet(), polozka.getDphDalUcet(), polozka.getStredisko(), polozka.getZakazka(), 
						polozka.getCinnost(), polozka.getSumDph());
				}
				if (grupa.getSuma() != 0D)
				{
					seznam.add(grupa);
				}
			}
			// This is reset so the base-group lookup below starts fresh.
			grupa = null;
		}

		// najdene existujici grupy Zakladu nebo vytvorena nova
		if (polozka instanceof PolFak)
		{
			PolFak polFak = (PolFak) polozka;
			danEvidK = polFak.getDanEvidK();
		}
		else if (polozka instanceof PolInt)
		{
			PolInt polInt = (PolInt) polozka;
			danEvidK = polInt.getDanEvidK();
		}
		// typUcOp is used only for DE projects, so in double-entry it stays null and does not
		// affect matching.
		if (getUctoProject().isDe())
		{
			typUcOp = polozka.getTypUcOp();
		}

		grupa =
			najdiGrupu(seznam, polozka.getZklMdUcet(), polozka.getZklDalUcet(), danEvidK, typUcOp, polozka.getStredisko(), polozka.getZakazka(), 
				polozka.getCinnost(), bPodvojUcto);
		if (grupa != null)
		{
			grupa.setSuma(grupa.getSuma() + polozka.getSumZkl());
		}
		else
		{
			if (getUctoProject().isDe())
			{
				grupa = new UctovaciGrupa(danEvidK, typUcOp, polozka.getStredisko(), polozka.getZakazka(), polozka.getCinnost(), polozka.getSumZkl());
			}
			else
			{
				grupa = new UctovaciGrupa(polozka.getZklMdUcet(), polozka.getZklDalUcet(), polozka.getStredisko(), polozka.getZakazka(), 
					polozka.getCinnost(), polozka.getSumZkl());
			}
			if (grupa.getSuma() != 0D)
			{
				// zakladova vzdy na zacatek, DPH na konec!
				seznam.add(0, grupa);
			}
		}
	}

	/**
	 * Hleda grupu v zadanem seznamu
	 *	
	 * @param seznamGrup
	 *            seznam grup, ve kterem hledame
	 * @param ucetMD
	 *            ucetMD          
	 * @param ucetDal
	 *            ucetDal          
	 * @param danEvid
	 *            dan evid
	 * @param typUcOp
	 *            typ uc op
	 * @param stredisko
	 *            stredisko
	 * @param zakazka
	 *            zakazka
	 * @param cinnost
	 *            cinnost
	 * @param bPodvojUcto
	 *            podvojne uctovani          
	 * @return nalezena grupa nebo null
	 */
	private UctovaciGrupa najdiGrupu(List<UctovaciGrupa> seznamGrup, Ucet ucetMD, Ucet ucetDal, String danEvid, TypUcOp typUcOp, Stredisko stredisko, 
		Zakazka zakazka, Cinnost cinnost, boolean bPodvojUcto)
	{
		// The first matching group is returned. Null fields match only null, through
		// WSValidationUtil.equals.
		for (UctovaciGrupa grupa : seznamGrup)
		{
			if (bPodvojUcto)	// podvojne ucetnictvi
			{
				if (WSValidationUtil.equals(grupa.getUcetMD(), ucetMD) &&
					WSValidationUtil.equals(grupa.getUcetDal(), ucetDal) &&
					WSValidationUtil.equals(grupa.getStredisko(), stredisko) &&
					WSValidationUtil.equals(grupa.getZakazka(), zakazka) &&
					WSValidationUtil.equals(grupa.getCinnost(), cinnost))
				{
					return grupa;
				}
			}
			else
			{
				if (WSValidationUtil.equals(grupa.getDanEvid(), danEvid) &&
					WSValidationUtil.equals(grupa.getTypUcOp(), typUcOp) &&
					WSValidationUtil.equals(grupa.getStredisko(), stredisko) &&
					WSValidationUtil.equals(grupa.getZakazka(), zakazka) &&
					WSValidationUtil.equals(grupa.getCinnost(), cinnost))
				{
					return grupa;
				}
			}
		}

		return null;
	}

	public List<PolDokl> findPolozkyProTisk(final int idDoklad, final String localeCode) throws WSDaoException
	{
		T doklad = findByPk(idDoklad);

		boolean zaokrouhlenoAKorekce = false;

		if (doklad instanceof DoklFak)
		{
			// Only invoices can enable merging; for every other document type correction lines are
			// simply dropped.
			zaokrouhlenoAKorekce = ((DoklFak) doklad).isVytvaretKorPol() || ((DoklFak) doklad).isZaokrouhlitPoOdpoctu();
		}

		List<PolDokl> polDokladu = findPolozkyDokladu(doklad, new Locale(localeCode));

		List<PolDokl> result = new ArrayList<PolDokl>();

		Map<SazbaDph, MutableTriple<PolDokl, Boolean, Boolean>> zaokrPols = new LinkedHashMap<SazbaDph, MutableTriple<PolDokl, Boolean, Boolean>>();

		for (PolDokl pol : polDokladu)
		{
			if (isKorekcniPolozka(pol)
				|| (zaokrouhlenoAKorekce && isZaokrouhlovaciPolozka(pol)))
			{
				// Without rounding or correction on the invoice, correction lines are left out of
				// the printed list entirely rather than merged.
				if (!zaokrouhlenoAKorekce)
				{
					continue;
				}

				// One merged line is kept per VAT rate, in first-seen order; a null rate is a
				// valid key. The merged line takes the negated id of the first line folded into it
				// and copies the rate, VAT type and currency.
				MutableTriple<PolDokl, Boolean, Boolean> zaokrPolTriple = zaokrPols.computeIfAbsent(pol.getSazbaDph(), s -> {
					PolDoklBLImpl polBL = (PolDoklBLImpl) getPolDoklBL(doklad);
					PolDokl p = (PolDokl) polBL.newVoInstance();
					p.setId(-pol.getId());
					p.setNazev("zaokrouhleno"); //$NON-NLS-1$ //ignorovano editable

					p.setTypPolozkyK("typPolozky.ucetni");
					p.setSazbaDph(s);
					p.setTypSzbDphK(s != null ? s.getTypSzbDphK() : pol.getTypSzbDphK());
					p.setSzbDph(s != null ? s.getSzbDph() : pol.getSzbDph());
					p.setMena(doklad.getMena());
					p.setDatVyst(doklad.getDatVyst());
					return MutableTriple.of(p, false, false);
				});

				PolDokl zaokrPol = zaokrPolTriple.getLeft();

				zaokrPol.setSumZkl(WSMath.sum(zaokrPol.getSumZkl(), pol.getSumZkl()).doubleValue());
				zaokrPol.setSumDph(WSMath.sum(zaokrPol.getSumDph(), pol.getSumDph()).doubleValue());
				zaokrPol.setSumZklMen(WSMath.sum(zaokrPol.getSumZklMen(), pol.getSumZklMen()).doubleValue());
				zaokrPol.setSumDphMen(WSMath.sum(zaokrPol.getSumDphMen(), pol.getSumDphMen()).doubleValue());

				// The middle flag records that a rounding line was merged and the right flag that
				// a correction line was merged. Together they choose the printed name in
				// fillZaokrPolDoklNazev.
				zaokrPolTriple.setMiddle(zaokrPolTriple.getMiddle() || !isKorekcniPolozka(pol));
				zaokrPolTriple.setRight(zaokrPolTriple.getRight() || isKorekcniPolozka(pol));
			}
			else
			{
				result.add(pol);
			}
		}

		if (!zaokrPols.isEmpty())
		{
			result.addAll(zaokrPols.values().stream()
				.map(this::fillZaokrPolDoklNazev).collect(Collectors.toList()));
		}

		return result;
	}

	/**
	 * returns true if pol is a korekci polozka
	 *
	 * @param pol
	 */
	private static boolean isKorekcniPolozka(PolDokl pol)
	{
		return "typPolozky.korekceKRZisk".equals(pol.getTypPolozkyK())
			|| "typPolozky.korekceKRZtrata".equals(pol.getTypPolozkyK())
			|| "typPolozky.korekceOdpoctu".equals(pol.getTypPolozkyK())
			|| "typPolozky.korekceRekapitulace".equals(pol.getTypPolozkyK());
	}

	/**
	 * returns true if pol is a zaokrouhlovaci polozka
	 *
	 * @param pol
	 */
	private static boolean isZaokrouhlovaciPolozka(PolDokl pol)
	{
		// && binds tighter than ||, so this is zaokrPoOdpoctu, or an accounting line that has
		// autoZaokr set.
		return "typPolozky.zaokrPoOdpoctu".equals(pol.getTypPolozkyK())
			|| "typPolozky.ucetni".equals(pol.getTypPolozkyK()) && pol.isAutoZaokr();
	}

	private PolDokl fillZaokrPolDoklNazev(Triple<PolDokl, Boolean, Boolean> t)
	{
		PolDokl p = t.getLeft();
		String resourceKey = ""; //$NON-NLS-1$
		String defaultMsg = ""; //$NON-NLS-1$
		if (t.getMiddle() && t.getRight())
		{
			resourceKey = "polDoklNazevZaokrouhlenoAKorekce"; //$NON-NLS-1$
			defaultMsg = "Zaokrouhleno a korekce"; //$NON-NLS-1$
		}
		else if (t.getMiddle())
		{
			resourceKey = "polDoklNazevZaokrouhleno"; //$NON-NLS-1$
			defaultMsg = "Zaokrouhleno"; //$NON-NLS-1$
		}
		else if (t.getRight())
		{
			resourceKey = "polDoklNazevKorekceRekapitulaceDph"; //$NON-NLS-1$
			defaultMsg = "Korekce rekapitulace DPH"; //$NON-NLS-1$
		}
		getUctoProject().fillNazvyAbc(p, resourceKey, defaultMsg);
		return p;
	}

	public List<PolDokl> findPolozkyDokladu(T doklad) throws WSDaoException
	{
		return findPolozkyDokladu(doklad, Locale.getDefault());
	}

	@SuppressWarnings("unchecked")
	public List<PolDokl> findPolozkyDokladu(T doklad, Locale locale) throws WSDaoException
	{
		List<PolDokl> result = new ArrayList<PolDokl>();

		if (doklad != null)
		{
			TypDokl typDokl = doklad.getTypDokl();

			if (typDokl != null && typDokl.getRazeniProTiskK() != null && !typDokl.getRazeniProTiskK().isEmpty())
			{
				String propertyName = "cisRad";
				// Sorting defaults to cisRad. The name option uses the locale-specific name
				// property.
				if ("razeniProTisk.kod".equals(typDokl.getRazeniProTiskK()))
				{
					propertyName = "kod";
				}
				else if ("razeniProTisk.nazev".equals(typDokl.getRazeniProTiskK()))
				{
					propertyName = CiselnikFormatUtil.getLocalizedNazevProperty(locale);
				}

				String dokladPropertyName = null;
				if (doklad instanceof DoklFak)
				{
					dokladPropertyName = "doklFak";
				}
				else if (doklad instanceof DoklInt)
				{
					dokladPropertyName = "doklInt";
				}
				else if (doklad instanceof DoklSklad)
				{
					dokladPropertyName = "doklSklad";
				}
				else if (doklad instanceof DoklObch)
				{
					dokladPropertyName = "doklObch";
				}
				else
				{
					// Only the four known document classes can be mapped to an item property; any
					// other type is a runtime error.
					throw new WSBusinessRTException("Neznamy doklad " + doklad.getClass()); //$NON-NLS-1$
				}

				PolDoklBL polDoklBL = getPolDoklBL();

				// nastavit razeni podle dane property
				WSFilters.WSFilter filter =
					WSFilters.and(WSFilters.eq(dokladPropertyName, doklad), WSFilters.eq("modul", doklad.getModul()),
						WSFilters.eq("stornoPol", false));

				// The sort order is set on the shared item BL just for this read and then
				// restored, so later reads keep their own ordering.
				IOrder[] order = polDoklBL.getOrder();
				List<WSOrder> orderList = new ArrayList<WSOrder>();
				orderList.add(WSOrder.asc(propertyName));
				polDoklBL.setOrder(orderList.toArray(new WSOrder[0]));

				result = polDoklBL.readTO(filter);

				polDoklBL.setOrder(order);
			}
			else
			{
				// defaultni chovani
				result = doklad.getNestornovanePolozkyDokladu();
			}
		}

		return result;
	}

	/**
	 * Test na existenci vazby (objednavka nebo nabidka).
	 *
	 */
	private boolean existVazbaObch(final Doklad doklad, final Doklad doklObch) throws WSDaoLocalizedException
	{
		VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
		final Modul newModul = new Modul(doklad.getModul());
		String typVazbyK = null;

		if (newModul.isObchod())
		{
			typVazbyK = "typVazbyDokl.obchod_obchod_hla";
		}
		else if (newModul.isSkl())
		{
			typVazbyK = "typVazbyDokl.obchod_sklad_hla";
		}
		else if (newModul.isFap() || newModul.isFav())
		{
			// Advance invoices and proformas use the advance link type, as createVazbuObch makes it;
			// every other FAP or FAV document uses the invoice link type.
			if ("typDokladu.zalohFaktura".equals(doklad.getTypDokl().getTypDoklK())
					|| "typDokladu.proforma".equals(doklad.getTypDokl().getTypDoklK()))
			{
				typVazbyK = "typVazbyDokl.obchod_zaloha_hla";
			}
			else
			{
				typVazbyK = "typVazbyDokl.obchod_faktura_hla";
			}
		}
		
		// For modules other than trade, warehouse, FAP or FAV, typVazbyK stays null.
		return vazbyBL.existVazba(doklad, doklObch, typVazbyK);
	}

    private void createVazbuObch(Doklad doklObch, Doklad newDokl) throws WSDaoLocalizedException {
        final VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        final Modul newModul = new Modul(newDokl.getModul());
        if (newModul.isObchod()) {
            vazbyBL.createVazbuObchodObchod((DoklObch) doklObch, (DoklObch) newDokl);
        } else if (newModul.isSkl()) {
            vazbyBL.createVazbuObchodSklad((DoklObch) doklObch, (DoklSklad) newDokl);
        } else if (newModul.isFap() || newModul.isFav()) {
            // Both advance invoices and proformas get the advance-invoice link on the header.
            if ("typDokladu.zalohFaktura".equals(newDokl.getTypDokl().getTypDoklK())
                    || "typDokladu.proforma".equals(newDokl.getTypDokl().getTypDoklK())) {
                vazbyBL.createVazbuObchodZaloha((DoklObch) doklObch, (DoklFak) newDokl);
            } else {
                vazbyBL.createVazbuObchodFaktura((DoklObch) doklObch, (DoklFak) newDokl);
            }
        }
    }

    private void createVazbuObch(PolDokl polObch, PolDokl newPol, double mnozstvi) throws WSDaoLocalizedException {
        final VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        final Modul newModul = new Modul(newPol.getModul());
        if (newModul.isObchod()) {
            vazbyBL.createVazbuObchodObchod((PolObch) polObch, (PolObch) newPol);
        } else if (newModul.isSkl()) {
            vazbyBL.createVazbuObchodSklad((PolObch) polObch, (PolSklad) newPol, mnozstvi);
        } else if (newModul.isFap() || newModul.isFav()) {
            // On items, only the advance invoice type takes the advance link. Every other invoice
            // item gets the invoice link.
            if ("typDokladu.zalohFaktura".equals(newPol.getDoklad().getTypDokl().getTypDoklK())) {
                vazbyBL.createVazbuObchodZaloha((PolObch) polObch, (PolFak) newPol);
            } else {
                vazbyBL.createVazbuObchodFaktura((PolObch) polObch, (PolFak) newPol);
            }
        }
    }

    private void createVazbuSklad(Doklad doklSklad, Doklad newDokl) throws WSDaoLocalizedException {
        final VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        final Modul newModul = new Modul(newDokl.getModul());
        // Other modules create no header link and raise no error, unlike the item variant below.
        if (newModul.isFap() || newModul.isFav()) {
            vazbyBL.createVazbuHlavaSKL((DoklFak) newDokl, (DoklSklad) doklSklad);
        } else if (newModul.isPok()) {
            vazbyBL.createVazbuHlavaSKL((DoklInt) newDokl, (DoklSklad) doklSklad);
        }
    }

    private void createVazbuSkladPrevod(DoklSklad fromDokl, DoklSklad toDokl) throws WSDaoLocalizedException {
        // A transfer must run from an issue document to a receipt. Any other pair is rejected
        // before the link is made.
        if (!"typPohybu.vydej".equals(fromDokl.getTypPohybuK())) {
            throw new WSBusinessRTException("Zdrojovy doklad pro prevodku musi byt vydejka");
        }
        if (!"typPohybu.prijem".equals(toDokl.getTypPohybuK())) {
            throw new WSBusinessRTException("Generovany doklad z prevodky musi byt prijemka");
        }
        final VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        vazbyBL.createVazbuHlavaSklPrevod(fromDokl, toDokl);
    }

    private void createVazbuSklad(PolDokl polSklad, PolDokl newPol) throws WSDaoLocalizedException {
        final VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        final Modul newModul = new Modul(newPol.getModul());
        // Item links to warehouse items are allowed only from cash or invoice items. Other modules
        // throw.
        if (newModul.isFap() || newModul.isFav() || newModul.isPok()) {
            vazbyBL.createVazbuPolozkaSKL(newPol, (PolSklad) polSklad);
        } else {
            throw new IllegalArgumentException("Vazbu polozkaSKL jde vytvorit jen mezi polozkou"
                            + " pokladny/faktury a polozkou skladoveho dokladu");
        }
    }

    private void createVazbuSkladSada(PolDokl polSklad, PolDokl newPol) throws WSDaoLocalizedException {
        final VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        final Modul newModul = new Modul(newPol.getModul());
        if (newModul.isFap() || newModul.isFav() || newModul.isPok()) {
            vazbyBL.createVazbuPolozkaSKLSada(newPol, (PolSklad) polSklad);
        } else {
            throw new IllegalArgumentException("Vazbu polozkaSklSada jde vytvorit jen mezi polozkou"
                    + " pokladny/faktury a polozkou skladoveho dokladu");
        }
    }

    private void createVazbuSkladPrevod(PolSklad fromPol, PolSklad toPol) throws WSDaoLocalizedException {
        final VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        vazbyBL.createVazbuPolozkaSklPrevod(fromPol, toPol);
    }

    @Override
    public boolean budeObjednavceNastavenStavHotovo(T newDokl) {
        // A null document or a null type counts as not an advance invoice, so the result is true.
        final String typDoklK = newDokl != null && newDokl.getTypDokl() != null ? newDokl.getTypDokl().getTypDoklK() : null;
        return !"typDokladu.zalohFaktura".equals(typDoklK);
    }

    @Override
    public void createOrUpdateVoAndParujDoklObch(T newDokl, ParovaniInfo parInfo, List<ParovaniInfo> parovaniInfoSkl) throws WSBusinessException {
        // With no original documents, nothing is paired. The document is only saved, outside the
        // transaction below.
        if (parInfo.getPuvodniModul() == null) { //puvodni doklady neexistuji
            if (!newDokl.isPersistent()) {
                create(newDokl);
            } else {
                update(newDokl);
            }
            return;
        }
        //jsou tu puvodni doklady
        DokladBLImpl puvDoklBL = (DokladBLImpl) this.getVoBL(getFormIdForVO(parInfo.getPuvodniDokladOrPrvniDokladZMutliVazby()));
        //nastavim stavUziv puvodnich dokladu
        List<DoklObch> zmenenePuvDoklady = new ArrayList<DoklObch>();
        // The original document is loaded and changed before the transaction. The changes are
        // saved only inside it, by the update loop further down.
        if (parInfo.isSimpleParovani()
                && parInfo.getPuvodniDoklad() != null
                && (parInfo.getStavPuvDokl() != null || parInfo.getStavObjPuvPol() != null || !this.getModul().isObchod())) {
            DoklObch puvDokl = (DoklObch) puvDoklBL.findByPk(parInfo.getPuvodniDoklad().getId());
            zmenenePuvDoklady.add(puvDokl);
            if (parInfo.getStavPuvDokl() != null) {
                String oldStavUzivK = puvDokl.getStavUzivK();
                puvDokl.setStavUzivK(parInfo.getStavPuvDokl());
                puvDoklBL.postValidate("stavUzivK", oldStavUzivK, parInfo.getStavPuvDokl(), puvDokl);

                // The realisation date is filled only when the state becomes done, the date is
                // still empty and the property is active.
                if ("stavDoklObch.hotovo".equals(parInfo.getStavPuvDokl()) && puvDokl.getDatReal() == null && puvDoklBL.isActiveProperty("datReal")) {
                    puvDokl.setDatReal(WSCalendarUtil.getActualCalendar());
                }
            }
            if ((parInfo.getSimpleVazbyPolozek() != null)
                  && (parInfo.getStavObjPuvPol() != null || !this.getModul().isObchod())) {
                for (PolDokl puvPolDokl : puvDokl.getPolozkyDokladu()) {
                    if (parInfo.getSimpleVazbyPolozek().containsKey(puvPolDokl.getId())) {
                        if (parInfo.getStavObjPuvPol() != null) {
                            puvPolDokl.setObjednatK(parInfo.getStavObjPuvPol());
                        }
                        if (!this.getModul().isObchod()) {
                            Map<Integer, Double> objMnozstvi = parInfo.getObjMnozstvi();
                            Double mnozMj = objMnozstvi.get(puvPolDokl.getId());
                            // Realised quantity grows only when the order will be marked done. Per
                            // budeObjednavceNastavenStavHotovo, that is never the case for an
                            // advance invoice.
                            if (mnozMj != null && budeObjednavceNastavenStavHotovo(newDokl)) {
                                puvPolDokl.setMnozMjReal(puvPolDokl.getMnozMjReal() + mnozMj);
                                puvPolDokl.setMnozMjPlan(mnozMj);
                            }

                            List<PolDokl> newPolozky = parInfo.getSimpleVazbyPolozek().get(puvPolDokl.getId());
                            // New items remember the id of their source order item.
                            WSUtils.emptyIfNull(newPolozky).forEach(newPol -> newPol.setIdPolObchZdroj(puvPolDokl.getId()));
                        }
                    }
                }
            }
        }

        if (!parInfo.isSimpleParovani()
              && (parInfo.getStavObjPuvPol() != null || parInfo.getRezerMjPuvPol() != null)) {
            zmenenePuvDoklady = getZmeneneDokladyPriHromadnemParovani(parInfo, puvDoklBL);
        }

        List<Cenik> cenikyKAktualizaciCeny = new ArrayList<Cenik>();
        CenikBLImpl cenikBL = (CenikBLImpl) getVoBL(UctoFormConstants.CEN_AKT_ID);
        // Purchase prices are prepared by the settings valid on the issue date. The price lists
        // are saved inside the transaction.
        if (getUctoProject().getNastaveni(newDokl.getDatVyst()).isSklAktualNakupCena()) {
            for (PolDokl polDokl : newDokl.getPolozkyDokladu()) {
                Cenik cenik = polDokl.getCenik();
                if (cenik != null && getPolDoklBL().isAktualizaceNakupniCenyVCeniku(polDokl)) {
                    cenikBL.nastavNakupniCena(cenik, polDokl.getCenaMj(), polDokl.getMena(), polDokl.getDoklad().getKurzZaJednotku());
                    cenikyKAktualizaciCeny.add(cenik);
                }
            }
        }



        List<PolDokl[]> multiplePolVazby = parInfo.getMultiplePolVazby();

        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;
        try {

            boolean bUpdate = false;
            if (!newDokl.isPersistent()) {
                create(newDokl);
            } else {
                bUpdate = true;
                update(newDokl);
                // Flush sends the update to the database before the queries and link creation that
                // follow in this session.
                getDao().currentSession().flush();
            }
            if(parovaniInfoSkl != null && !parovaniInfoSkl.isEmpty()) {
                DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) getVoBL(UctoFormConstants.SKL_AKT_ID);
                for(ParovaniInfo parInfoSkl : parovaniInfoSkl) {
                    //parovat se doklem
                    parujDoklSklad(newDokl, parInfoSkl);
                    DoklSklad doklSklad = doklSkladBL.findByPk(parInfoSkl.getPuvodniDoklad().getId());
                    // Each paired warehouse document is marked as invoiced in bulk.
                    doklSklad.setStavSkladK("stavSklad.vyfaktHrom");
                    doklSkladBL.update(doklSklad);
                }
            }

            if (parInfo.isSimpleParovani()) {
                // On update, a header link is created only if it does not exist yet, to avoid
                // duplicating it.
                if (!bUpdate || !existVazbaObch(newDokl, parInfo.getPuvodniDoklad())) {
                    createVazbuObch(parInfo.getPuvodniDoklad(), newDokl); //zaloz novou vazbu Objednavka - Doklad
                }
                if (parInfo.getSimpleVazbyPolozek() != null) { //vazby mezi polozkami tam pripadne jsou
                    for (PolDokl puvPol : parInfo.getPuvodniDoklad().getPolozkyDokladu()) {
                        if (parInfo.getSimpleVazbyPolozek().containsKey(puvPol.getId())) { //je u teto polozky vazba?
                            final List<PolDokl> newPolozky = parInfo.getSimpleVazbyPolozek().get(puvPol.getId());
                            final Map<PolDokl, Double> polozkyMnozstvi = getMnozstviProPolozky(puvPol, newPolozky);
                            for (PolDokl newPol : newPolozky) {
                                createVazbuObch(puvPol, newPol, polozkyMnozstvi.get(newPol)); //zaloz novou vazbu Objednavka - Doklad
                            }
                        }
                    }
                }

            } else {
                for (Doklad puvDoklObch : parInfo.getMultipleVazbyDokl()) {
                    createVazbuObch(puvDoklObch, newDokl); //zaloz novou vazbu Objednavka - Doklad
                }

                for (PolDokl[] polObchs : multiplePolVazby) {
                    // Links from grouped pairing carry quantity 0.0.
                    createVazbuObch(polObchs[0], polObchs[1], 0.0); //zaloz novou vazbu Objednavka - Doklad
                }
            }

            for (DoklObch puvDoklad : zmenenePuvDoklady) {
                puvDoklBL.update(puvDoklad);
            }

            for (Cenik cenik : cenikyKAktualizaciCeny) {
                cenikBL.update(cenik);
            }
            updateDoklSklad(parInfo);

            if (parInfo.getOdpocetZaloh() != null) {
                for (DoklFak zaloha : parInfo.getOdpocetZaloh().keySet()) {
                    PolozkaOdpoctu[] pols = parInfo.getOdpocetZaloh().get(zaloha);
                    ((DoklFakBLImpl) this).updateDokladAndCreateVazbyOdpocet((DoklFak)newDokl, zaloha, false, null, pols);
                }
            }

            // Reached only without an exception. Otherwise endTransaction gets false.
            resultTx = true;
        } finally {
            this.endTransaction(resultTx, beginTx);
        }
    }

    
    /**
     * Maps each new item to the quantity its link records. When the original item is a set and the
     * new items belong to the warehouse module, the value is the number of sets the item covers.
     * Otherwise it is the item's own mnozMj.
     */
    private static Map<PolDokl, Double> getMnozstviProPolozky(final PolDokl puvPol, List<PolDokl> newPolozky) {
        final Map<PolDokl, Double> polozkyMnozstvi = new HashMap<>();
        if (!newPolozky.isEmpty() && puvPol.getCenik() != null && puvPol.getCenik().isSada() && new Modul(newPolozky.get(0).getModul()).isSkl()) {
            final List<Sada> polozkySady = puvPol.getCenik().getSadyIfNeeded().stream().filter(pol -> pol.getCenik().isSkladove()).collect(Collectors.toList());
            final List<PolDokl> newPolozkyCopy = new ArrayList<>(newPolozky);
            Supplier<RuntimeException> sadaError = () -> new IllegalStateException("Položky dokladu neodpovídají položkám v sadě.");
            // Only stocked components of the set take part. If none exist, or any component has no
            // matching new item, sadaError is thrown.
            Sada minPolSady = polozkySady.stream().min(Comparator.comparing(Sada::getMnozMj)).orElseThrow(sadaError);
            while (!newPolozkyCopy.isEmpty()) {
                PolDokl minPolDokl = newPolozkyCopy.stream().filter(pol -> Cenik.equalsIgnoreVersion(pol.getCenik(), minPolSady.getCenik())).min(Comparator.comparing(MnozMjable::getMnozMj)).orElseThrow(sadaError);
                // Number of sets, taken from the component with the smallest per-set quantity.
                // Example: set of A×2 and B×3, new items A 4 and B 6. Then mnozstvi = 4 / 2 = 2.
                final Double mnozstvi = WSMath.divide(minPolDokl.getMnozMj(), minPolSady.getMnozMj());
                for (Sada sada : polozkySady) {
                    // Every component needs an item whose quantity is exactly its per-set quantity
                    // times mnozstvi. In the example, B must be exactly 3 × 2 = 6. Each pass
                    // removes one item per component, so leftover items start another pass.
                    PolDokl polDokl = newPolozkyCopy.stream().filter(pol -> Cenik.equalsIgnoreVersion(pol.getCenik(), sada.getCenik())).filter(pol -> pol.getMnozMj() == sada.getMnozMj() * mnozstvi).findFirst().orElseThrow(sadaError);
                    polozkyMnozstvi.put(polDokl, mnozstvi);
                    newPolozkyCopy.remove(polDokl);
                }
            }
        } else {
            newPolozky.forEach(newPol -> polozkyMnozstvi.put(newPol, newPol.getMnozMj()));
        }
        return polozkyMnozstvi;
    }

    protected List<DoklObch> getZmeneneDokladyPriHromadnemParovani(ParovaniInfo parInfo, DokladBLImpl puvDoklBL) throws WSDaoException {
        // Returns the original documents of grouped pairing, read by id. The item states are
        // changed in the loop below.
        WSFilters.WSFilter filter = WSFilters.in("id", parInfo.getMultipleVazbyDokl());
        List<DoklObch> multiplePuvDokl = puvDoklBL.readTO(filter);

        /*projdi vsechny polozky puvodnich dokladu*/
        Map<PolObch, Set<PolObch>> multipleVazbyPol = parInfo.getMultipleVazbyPol();
        // Each new item key maps to the set of original items it covers. Sums are kept per key.
        for (PolObch polObch : multipleVazbyPol.keySet()) {
            Set<PolObch> puvPolSet = multipleVazbyPol.get(polObch);
            //v promenne mnozMjSum bude mnozstvi pozadovanych k rezervaci
            Double mnozMjSum = new Double(0.0);
            //v promenne objednanoMjSum bude mnozstvi poloziek ktere jsou objednany v jineme dokladu
            Double objednanoMjSum = new Double(0.0);
            //v promenne rezerMjSum bude mnozstvi rezervovane z puvodnich dokladu
            Double rezerMjSum = new Double(0.0);
            RezervaceBLImpl rezervaceBL = (RezervaceBLImpl) getVoBL(UctoFormConstants.SKL_REZERVACE_ID);
            List<Rezervace> rezervace = rezervaceBL.readTO(WSFilters.in("polObch", puvPolSet));

            for (PolObch onePuvPol : puvPolSet) {
                if ((parInfo.getObjMjPuvPol() != null) && (parInfo.getObjMjPuvPol().containsKey(onePuvPol))) {
                    Double pocet = parInfo.getObjMjPuvPol().get(onePuvPol);
                    //pridej objednane mnozstvi u puvodniho dokladu
                    onePuvPol.setObjednanoMj(onePuvPol.getObjednanoMj() + pocet);
                }
                //sec vsechny mnozstvi (potrebu)
                mnozMjSum += onePuvPol.getMnozMj();
                //sec vsechny objednane set
                objednanoMjSum += onePuvPol.getObjednanoMj();
            }

            for (PolObch onePuvPol : puvPolSet) {
                if ((parInfo.getRezerMjPuvPol() != null) && (parInfo.getRezerMjPuvPol().containsKey(onePuvPol))) {
                    Double newRez = parInfo.getRezerMjPuvPol().get(onePuvPol);
                    if (newRez != null) {
                        onePuvPol.setRezervovat(true);
                        onePuvPol.setRezervovatMj(newRez);
                    }
                }

                // sec vsechny rezervace z puvodnich dokladu
                for (Rezervace rezer : rezervace) {
                    if (onePuvPol.equals(rezer.getPolObch())) {
                        rezerMjSum += rezer.getSkladMj();
                    }
                }

            }

            // Example: need 10, already ordered 6, reserved 4. Then 6 + 4 >= 10, so the ordering
            // state is set. rezerMjSum counts only the Rezervace read above, not the rezervovatMj
            // set in the loop before.
            if (objednanoMjSum + rezerMjSum >= mnozMjSum) {
                //objednane + rezervovane je alespon stejne velke jako potreba => nastav stav objednani puvodnich polozek
                for (PolObch onePuvPol : puvPolSet) {
                    onePuvPol.setObjednatK(parInfo.getStavObjPuvPol());
                }
            }

        }

        return multiplePuvDokl;
    }


    @Override
    public void createVoAndParujDoklObchMulti(Map<T, ParovaniInfo> newDokls) throws WSBusinessException {
        // All documents are handled inside this one transaction. An exception in any of them
        // leaves resultTx false for the whole batch.
        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;
        try {
            for (T newDokl : newDokls.keySet()) {
                // Null parovaniInfoSkl means no warehouse documents are paired.
                this.createOrUpdateVoAndParujDoklObch(newDokl, newDokls.get(newDokl), null);
            }
            resultTx = true;
        } finally {
            this.endTransaction(resultTx, beginTx);
        }
    }

    private void updateDoklSklad(ParovaniInfo parInfo) throws WSStaleStateException, WSDaoException {
        LOG.debug("updateDoklSklad(parInfo={})", parInfo);
        // Without serial numbers of sets there is nothing to add.
        if (parInfo.getVyrobniCislaSad() == null) {
            return;
        }

        Map<PolDokl, Map<Sada, ParovaniInfo.CenikCisla>> cisla = parInfo.getVyrobniCislaSadVazPol();
        VyrobniCislaHelper vch = new VyrobniCislaHelper<>((PolDoklBLImpl) this.getPolDoklBL());

        // The set ensures each changed warehouse document is updated once, even if several items
        // point to it.
        Set <DoklSklad> zmeneneSkl = new HashSet<DoklSklad>();
        for (PolDokl polDokl : cisla.keySet()) {
            List<PolSklad> pols = getVazbyDoklBL().findPolSkladSada(polDokl);
            // Items with no linked warehouse item are skipped. The first linked item decides which
            // warehouse document is marked changed.
            if (pols.size() > 0) {
                vch.doplnVyrobniCislaSady(pols, cisla.get(polDokl));
                zmeneneSkl.add(pols.get(0).getDoklSklad());
            }
        }

        DoklSkladBLImpl dsBL = (DoklSkladBLImpl) this.getVoBL(UctoFormConstants.SKL_AKT_ID);
        for (DoklSklad doklSklad : zmeneneSkl) {
            dsBL.update(doklSklad);
        }
    }

	/**
	 * Ulozi novy dobropis a vytvori vazby na puvodni doklad a jeho polozky.
	 */
	public void createVoAndParujDobropis(T newDokl,  ParovaniInfo parInfo) throws WSStaleStateException, WSDaoException {
		VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl)getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
		// beginTransaction tells whether this call opened the transaction. The same flag goes back
		// to endTransaction.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
            // ulozeni dobropisu a jeho vazeb
			create(newDokl);
			vazbyBL.createVazbuDobropis(parInfo.getPuvodniDoklad(), newDokl);
			for (PolDokl puvPol : parInfo.getPuvodniDoklad().getPolozkyDokladu()) {
				// Original items without an entry in the map get no item link.
				if (parInfo.getSimpleVazbyPolozek().containsKey(puvPol.getId())) {
					// puvodni polozka ma nove polozky
					List<PolDokl> newPolozky = parInfo.getSimpleVazbyPolozek().get(puvPol.getId());
					for (PolDokl newPol : newPolozky) {
						vazbyBL.createVazbuDobropis(puvPol, newPol);
					}
				}
			}
			// updatovat DoklSklad
			updateDoklSklad(parInfo);
			// Set as the last step, so any exception reaches endTransaction with a failed result.
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}


	/**
	 * Ulozi novy doklad vystaveny ze skladoveho dokladu, puvodnimu dokladu
	 * priradi variabilni symbol a pripadne stav a vytvori vazby mezi doklady a polozkami.
	 * @param newDokl - novy vytvoreny doklad
	 * @param parInfo - udaje k parovani
	 * @throws WSStaleStateException - nekonzistentni data v databazi
	 * @throws WSDaoException obecna databazova vyjimka
	 */
	public void createVoAndParujDoklSklad(T newDokl, ParovaniInfo parInfo) throws WSStaleStateException, WSDaoException {
		// The BL is chosen by the form of the original document (or the first one from a
		// multi-link), not by the new document.
		int formId = DokladBLImpl.getFormIdForVO(parInfo.getPuvodniDokladOrPrvniDokladZMutliVazby());
		DokladBLImpl puvDoklBL = (DokladBLImpl)getVoBL(formId);
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			if (newDokl instanceof DoklFak)
				((DoklFak)newDokl).setZdrojProSkl(false);
			else if (newDokl instanceof DoklInt)
				((DoklInt)newDokl).setZdrojProSkl(false);

			// nacteni puvodniho dokladu z DB
			Doklad puvDoklSklad = (Doklad)puvDoklBL.findByPk(parInfo.getPuvodniDoklad().getId());

			for (PolDokl puvPolDokl : puvDoklSklad.getPolozkyDokladu()) {
				// puvodni polozka ma nove polozky
				List<PolDokl> newPolozky = parInfo.getSimpleVazbyPolozek().get(puvPolDokl.getId());

				// nove polozky prevezmou zdrojovou obchodni polozku
				WSUtils.emptyIfNull(newPolozky).forEach(newPol -> {
					newPol.setIdPolObchZdroj(puvPolDokl.getIdPolObchZdroj());
				});
			}

			// nastaveni stavu skladoveho dokladu, je-li pozadovan
			if ((parInfo.getStavPuvDokl() != null) && (puvDoklSklad instanceof DoklSklad)) {
				DoklSklad puvDoklSkladPomoc = (DoklSklad)puvDoklSklad;
				puvDoklSkladPomoc.setStavSkladK(parInfo.getStavPuvDokl());
				// Any typ pohybu other than prijem, including null, yields the issue transfer
				// movement.
				if ("stavSklad.prevodka".equals(parInfo.getStavPuvDokl()) &&
					((puvDoklSkladPomoc.getTypPohybuSkladK() == null) ||
					 (puvDoklSkladPomoc.getTypPohybuSkladK().isEmpty()))) {
					if ("typPohybu.prijem".equals(puvDoklSklad.getTypPohybuK()))
						puvDoklSkladPomoc.setTypPohybuSkladK("typPohybuSklad.prijemPrevod");
					else
						puvDoklSkladPomoc.setTypPohybuSkladK("typPohybuSklad.vydejPrevod");
				}
			}

			// varSym is read only after create, so the original receives the value the new
			// document holds once stored.
			create(newDokl);

			// puvodni doklad prevezme varSym noveho dokladu
			puvDoklSklad.setVarSym(newDokl.getVarSym());
			puvDoklBL.update(puvDoklSklad);
			// Only warehouse documents update the order they came from.
			if (puvDoklSklad instanceof DoklSklad)
				updateObjPriFakturaciSkl((DoklSklad)puvDoklSklad);

			// parovani
			parujDoklSklad(newDokl,  parInfo);

			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}


	/**
	 * Vytvori vazby mezi puvodnim skladovym dokladem a novym dokladem vcetne jejich polozek.
	 * @param newDokl - novy vytvoreny doklad
	 * @param parInfo - udaje k parovani
	 * @throws WSDaoException
	 */
	public void parujDoklSklad(T newDokl, ParovaniInfo parInfo) throws WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			if (parInfo.isPrevodka()) {
				// A transfer casts both documents and their items to the warehouse types; any
				// other type fails with ClassCastException.
				createVazbuSkladPrevod((DoklSklad)parInfo.getPuvodniDoklad(), (DoklSklad)newDokl);
				} else
				createVazbuSklad(parInfo.getPuvodniDoklad(), newDokl);
			for (PolDokl puvPol : parInfo.getPuvodniDoklad().getPolozkyDokladu()) {
				// puvodni polozka ma nove polozky
				int idPolSklad = puvPol.getId();
				if (parInfo.getSimpleVazbyPolozek().containsKey(idPolSklad)) {
					List<PolDokl> newPolozky = parInfo.getSimpleVazbyPolozek().get(idPolSklad);
					for (PolDokl newPol : newPolozky)  {
						if (parInfo.isPrevodka())
							createVazbuSkladPrevod((PolSklad)puvPol, (PolSklad)newPol);
						else
							createVazbuSklad(puvPol, newPol);
						}
					}
				// puvodni polozka ma novou polozku jako sadu
				if (parInfo.getSadyVazbyPol().containsKey(idPolSklad)) {
					PolDokl newPol = parInfo.getSadyVazbyPol().get(idPolSklad);
					createVazbuSkladSada(puvPol, newPol);
					}
				}
			resultTx = true;
			} finally {
				endTransaction(resultTx, beginTx);
				}
	}


	/**
	 * Nastavi puvodni objednavku skladoveho dokladu jako hotovou pri fakturaci.
	 * @param doklSklad skladovy doklad
	 * @throws WSDaoException obecna databazova vyjimka
	 */
	private void updateObjPriFakturaciSkl(DoklSklad doklSklad) throws WSDaoException {
		// formular objednavky podle typu pohybu
		int formId = UctoFormConstants.OBP_DOKL_ID;
		// Any typ pohybu other than prijem keeps the first form id.
		if ("typPohybu.prijem".equals(doklSklad.getTypPohybuK()))
			formId = UctoFormConstants.OBV_DOKL_ID;
		// musi najit puvodni doklObch
		VazbaDoklBLImpl vazbaBL = getVazbyDoklBL();
		List<VazbaDokl> vazby = vazbaBL.findVazby(doklSklad, new String[]{"typVazbyDokl.obchod_sklad_hla"});
		// No link, or more than one, leaves the order untouched.
		if ((vazby == null) || (vazby.size() != 1)) {
            // resi se jen pripad s prave jednou vazbou
			return;
        }

		DoklObchBLImpl doklObchBL = (DoklObchBLImpl)getVoBL(formId);
		VazbaDokl vazba = vazby.get(0);
		int idDoklObch = vazba.getIdTabA();
		// The order is on whichever side of the link is not SKL.
		if ("SKL".equals(vazba.getModulA()))
			idDoklObch = vazba.getIdTabB();		// objednavka je na druhe strane vazby
		DoklObch doklObch = doklObchBL.findByPk(idDoklObch);
		if (doklObch != null) {
			// Only an order in the issued state is moved to done. postValidate receives the old
			// state after the new one is already set.
			if ("stavDoklObch.vydano".equals(doklObch.getStavUzivK())) {
				// nastavit Hotovo a predat do postValidate
				String oldStavUzivK = doklObch.getStavUzivK();
				doklObch.setStavUzivK("stavDoklObch.hotovo");
				doklObchBL.postValidate("stavUzivK", oldStavUzivK, "stavDoklObch.hotovo", doklObch);
				// The realization date is filled only when empty and only when the property is
				// active on the form.
				if ((doklObch.getDatReal() == null) && (doklObchBL.isActiveProperty("datReal")))  {
					doklObch.setDatReal(WSCalendarUtil.getActualCalendar());
				}
				doklObchBL.update(doklObch);
				}
			}
	}


	/**
	 * Nastavit stav objednavky podle jeji realizovanosti.
	 */
	public void refreshStavUzivK(DoklObch doklObch) {
		refreshStavUzivK(doklObch, null);
	}


	/**
	 * Nastavit stav objednavky podle jeji realizovanosti.
	 * @param doklObch objednavka
	 * @param sourceModul modul, odkud se vola
	 */
	public void refreshStavUzivK(DoklObch doklObch, String sourceModul) {
		String stavOrig = doklObch.getStavUzivK();
		Predicate<PolDokl> isPolNotRealizovanoP = p ->
				WSMath.isZero(WSMath.bd(p.getMnozMjReal()));
		Predicate<PolDokl> isPolRealizovanoCastP = p ->
				WSMath.isNotZero(WSMath.subtract(WSMath.bd(p.getMnozMjReal()), WSMath.bd(p.getMnozMj())));
		Predicate<PolDokl> isPolRealizovanoP = p ->
				WSMath.isZero(WSMath.subtract(WSMath.bd(p.getMnozMjReal()), WSMath.bd(p.getMnozMj())));

		String stav = null;
		List<PolDokl> polozky = doklObch.getDatovePolozkyDokladuBezText();
		// An empty item list matches allMatch, so an order without items falls into this branch.
		if (polozky.stream().allMatch(isPolNotRealizovanoP)) {
			// A null state stays unchanged, and a cancelled order is never reset.
			if (stavOrig != null && !"stavDoklObch.storno".equals(stavOrig)) {
				stav = "stavDoklObch.nespec";
			}
		} else if (polozky.stream().anyMatch(isPolRealizovanoCastP)) {
			if ("stavDoklObch.vydano".equals(stavOrig)) {
				stav = "stavDoklObch.castVydano";
			} else if ("stavDoklObch.hotovo".equals(stavOrig)) {
				stav = "stavDoklObch.castHotovo";
			} else if ("FAV".equals(sourceModul)) {
				if (!"stavDoklObch.castHotovo".equals(stavOrig)) {
					stav = "stavDoklObch.castHotovo";
				}
			}
		} else if ("FAV".equals(sourceModul)) {
			// Full realization sets done only when called from FAV; other callers leave the state
			// as it was.
			if (polozky.stream().allMatch(isPolRealizovanoP) && !"stavDoklObch.hotovo".equals(stavOrig)) {
				stav = "stavDoklObch.hotovo";
			}
		}

		if (stav != null) {
			String oldStavUzivK = doklObch.getStavUzivK();
			doklObch.setStavUzivK(stav);

			// postValidate runs on the BL of the order's own form, not on this one. The order is
			// not saved here.
			DokladBLImpl doklObchBL = (DokladBLImpl)getVoBL(DokladBLImpl.getFormIdForVO(doklObch));
			doklObchBL.postValidate("stavUzivK", oldStavUzivK, stav, doklObch);
		}
	}


	/**
	 * Pri hromadne fakturaci ulozi doklad, skladove doklady a puvodni objednavky
	 * a sparuje jednotlive skladove doklady.
	 */
	public
	void updateVoAndParujHromFakturaci(T doklFakInt, List<DoklSklad> dsList, List<ParovaniInfo> parInfos) throws WSStaleStateException, WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// The invoice is saved before the warehouse documents and their orders. Links are
			// created last.
			update(doklFakInt);

			for (DoklSklad doklSklad: dsList) {
				getVoBL(UctoFormConstants.SKL_AKT_ID).update(doklSklad);

				// updatnout puvodni DoklObch
				updateObjPriFakturaciSkl(doklSklad);
			}

			//parovani jednotlivych skladovych dokladu
			for (ParovaniInfo parInfo : parInfos) {
				parujDoklSklad(doklFakInt, parInfo);
			}
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}


	public abstract void copyDokladToDoklad(T srcT, T destT) throws WSDaoException, WSBusinessException;


	/**
	 * Nastavi sazby dph na dokladu a na polozkach.
	 * @param doklad
	 * @throws WSDaoException
	 */
	public void correctSazbyDphWithPolozky(T doklad) throws WSDaoException {
		// Without datSazbyDph, a temporary date is derived from the document.
		Calendar sazbyDate = doklad.getDatSazbyDph();
		if (sazbyDate == null) {
			sazbyDate = getTmpDatumProSazbyDph(doklad, false);
		}
		correctSazbyDphWithPolozky(doklad, sazbyDate);
	}

	public void correctSazbyDphWithPolozky(T doklad, Calendar sazbyDate) throws WSDaoException {
		LOG.debug("correctSazbyDphWithPolozky(doklad={})", doklad);
		try {
			// TooManySazebDphException does not stop the method; the items are still corrected
			// against the rates the document then holds.
			refreshSazbyDph(doklad, sazbyDate);
		} catch (TooManySazebDphException e) {}

		// sazby dokladu podle typu sazby
		Map<String, SazbaDph> sazbyNew = new HashMap<String, SazbaDph>();
		// An item type missing from this map is compared against null.
		sazbyNew.put("typSzbDph.dphZakl", doklad.getSazbaDphZakl());
		sazbyNew.put("typSzbDph.dphSniz", doklad.getSazbaDphSniz());
		sazbyNew.put("typSzbDph.dphSniz2", doklad.getSazbaDphSniz2());
		sazbyNew.put("typSzbDph.dphOsv", doklad.getSazbaDphOsv());

		// puvodni sumZkl zrusenych automaticky generovanych polozek podle typu sazby
		Map<String, Double> zklDiffs = new HashMap<String, Double>();

		// correct na polozkach
		boolean ciziMena = isCiziMena(doklad);
		// Foreign currency documents adjust the base in the currency column.
		String sumZklProperty = ciziMena ? "sumZklMen" : "sumZkl";
		final PolDoklBLImpl polBL = (PolDoklBLImpl)getPolDoklBL();
		List<PolDokl> polToRemove = new ArrayList<PolDokl>();
		for (PolDokl pol : doklad.getPolozkyDokladu()) {
			// sazba z doklad != sazba pol
			if (!SazbaDph.equalsIgnoreVersion(pol.getSazbaDph(), sazbyNew.get(pol.getTypSzbDphK()))) {
				// original values
				double origSumZkl = pol.getDouble(sumZklProperty);
				double origSzbDph = pol.getSzbDph();
				String origTypSzbDphK = pol.getTypSzbDphK();

				// setup novou sazbu pro puvodni typ sazby
				polBL.refreshSazbuDph(pol, origTypSzbDphK, false);
				// Rounding items are only collected here and removed after the loop, so the list
				// is not modified while it is being iterated.
				if (pol.isAutoZaokr() && (origSzbDph != pol.getSzbDph() || !WSStringUtils.equals(origTypSzbDphK, pol.getTypSzbDphK()))) {
					// polozka automatickeho zaokrouhleni se odstrani
					polToRemove.add(pol);
				}
				// neni-li to obecna ani katalogova polozka
				if (!polBL.isTypObecnaOrKatalogova(pol)) {
					boolean bSzbDphChanged = origSzbDph != pol.getSzbDph();
					boolean bTypSzbDphKChangedAutoGen = (pol.isAutogen() && !WSStringUtils.equals(origTypSzbDphK, pol.getTypSzbDphK()));
					if (bTypSzbDphKChangedAutoGen)  {
						// zmeneny typ sazby u automaticky generovane polozky: vratim puvodni typ a vynuluju sazbu a sumZkl
						zklDiffs.put(pol.getTypSzbDphK(), origSumZkl);
						pol.setTypSzbDphK(origTypSzbDphK);
						pol.setSazbaDph(null);
						pol.setSzbDph(0);
						pol.setValue(sumZklProperty, 0.0d);
					} else if (bSzbDphChanged) {
						// On a rate change the original base is kept, so only the values derived
						// from it are recalculated in postValidate.
						pol.setValue(sumZklProperty, origSumZkl);
					}
					if (bTypSzbDphKChangedAutoGen || bSzbDphChanged) {
						polBL.postValidate(sumZklProperty, 0.0d, pol.getDouble(sumZklProperty), pol);
					}
				} else {
					// zkusim prepocitat sumCelk
					polBL.calcAllSumy(pol);
				}
			}
		}
		doklad.getPolozkyDokladu().removeAll(polToRemove);

		// je-li rozdil a doklad je bez polozek, dopocitat sumZkl na automaticky generovanych polozkach
		if (!zklDiffs.isEmpty() && doklad.isBezPolozek()) {
			refreshAllSumyByPolozky(doklad);
			// vynutit autogenerovani polozek pro dotcene sazby
			for (String szb : zklDiffs.keySet()) {
				if ("typSzbDph.dphSniz".equals(szb)) {
					// Setting the total to 1 makes processAutoPolDoklGeneration create an item for
					// that rate. Only dphSniz and dphZakl are forced; dphSniz2 and dphOsv are not.
					doklad.setSumCelkSniz(1d);
				}
				if ("typSzbDph.dphZakl".equals(szb)) {
					doklad.setSumCelkZakl(1d);
				}
			}
			processAutoPolDoklGeneration(doklad);
			// pricti rozdily
			for (PolDokl pol : doklad.getPolozkyDokladu()) {
				Double diff = zklDiffs.get(pol.getTypSzbDphK());
				if (diff != null) {
					pol.setValue(sumZklProperty, pol.getDouble(sumZklProperty) + diff);
					polBL.postValidate(sumZklProperty, 0.0d, pol.getDouble(sumZklProperty), pol);
				}
			}
		}

		// zkusim prepocitat sumCelk
		refreshAllSumyByPolozky(doklad);
	}


	/**
	 * Prepocita na polozkach cenove hladiny, jejichz docasna platnost nepokryva datum vystaveni.
	 * @param doklad doklad
	 * @throws WSBusinessException obecna business chyba
	 */
	public void correctCenoveHladinyWithPolozky(T doklad) throws WSBusinessException {
		final PolDoklBLImpl polBL = (PolDoklBLImpl)getPolDoklBL();
		CenHladBLImpl cenHladBL = (CenHladBLImpl)getVoBL(UctoFormConstants.CEN_HLAD_ID);
		Adresar firma = doklad.getFirma();
		SkupCen skupCen = firma != null ? firma.getSkupCen() : null;
		for (PolDokl pol : doklad.getPolozkyDokladu()) {
			if (!polBL.isCenovaHladinaSupported(pol)) {
				continue;
			}
			if (pol.getCenik() != null) {
				try {
					CenHlad oldCenHlad = pol.getCenHlad();
					// before and after are exclusive, so an issue date equal to either bound keeps
					// the level. The issue date and both bounds must be non-null here.
					if (oldCenHlad != null && oldCenHlad.isDocasnost()
							&& (pol.getDatVyst().before(oldCenHlad.getPlatiOdData()) || pol.getDatVyst().after(oldCenHlad.getPlatiDoData()))) {
						// The old level is cleared first, so it is not passed as the current level
						// to selectBestCenHlad.
						pol.setCenHlad(null);
						List<CenHlad> cenoveHladiny = cenHladBL.readCenoveHladiny(pol.getCenik().getSkupZboz(),
								pol.getCenik(), skupCen, firma, pol.getDatVyst(), pol.getStredisko());
						CenHlad newCenHlad = polBL.selectBestCenHlad(pol, cenoveHladiny, pol.getCenHlad());
						pol.setCenHlad(newCenHlad);
						// A level that forbids document discount clears the item's discount flag.
						if (this.isSlevaSupported() && newCenHlad != null &&
								newCenHlad.isZakazSlevaDokl() && pol.isUplSlevaDokl()) {
							pol.setUplSlevaDokl(false);
						}
						// Warehouse items use the selling price variant, which also takes the firm
						// and the issue date.
						if (getModul().isSkl()) {
							((PolSkladBLImpl)polBL).refreshCenaMjProdej((PolSklad)pol, pol.getCenik(), newCenHlad, pol.getMnozMj(), pol.getDoklad().getFirma(), pol.getDatVyst());
						} else {
							polBL.refreshCenaMj(pol, pol.getCenik(), newCenHlad, pol.getMnozMj(), pol.getSklad());
						}
					}
				} catch (WSValidationException e) {
					// chyba prepoctu ceny se ignoruje
				} catch (WSDaoException e) {
					// chyba prepoctu ceny se ignoruje
				}
			}
		}
		refreshAllSumyByPolozky(doklad);
	}


	/**
	 * Nacte aktualni stavy na sklade.
	 */
	public Map<PolDokl, Double> getStavySkladu(T d, List<Integer> polIds, boolean onlyTransient) throws WSBusinessException {
		PolDoklBLImpl polDoklBL = (PolDoklBLImpl)getPolDoklBL();
		Map<PolDokl, Double> stavy = new HashMap<PolDokl, Double>();
		for (PolDokl polDokl : d.getPolozkyDokladu()) {
			// With onlyTransient, saved items are left out of the result.
			if (onlyTransient && polDokl.isPersistent()) {
				continue;
			}
			double stav;
			// Only catalogue stock items read the warehouse balance. Others return the unrealized
			// quantity, for example 10 ordered and 4 realized gives 6.
			if (polDoklBL.isTypKatalogova(polDokl) && (polDokl.getCenik() != null) && CenikBLImpl.isSkladove(polDokl.getCenik())) {
				// cenik, sklad
				UcetniObdobi ucetObd = getUctoProject().getUcetniObdobi(getSessionManager());
				SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl)getVoBL(UctoFormConstants.SKL_KAR_ID);
				if ((polDokl.getCenik() == null) || (ucetObd == null)) {
					throw new WSBusinessRTException("sklad " + polDokl.getSklad() + ", cenik " + polDokl.getCenik() + ", ucetObd " + ucetObd);
				}
				if (polDokl.getSklad() == null) {
					String msg = getMessage("dokladSkladovaPolBezSkladu", "Položka se zbožím %p nemá vyplněn sklad, přestože se jedná o skladové zboží.", 
							 new Object[]{polDokl.getCenik().getKod()});
					throw new WSBusinessException(msg);
				}
				SkladKarta skladKarta = skladKartaBL.findSkladKartu(polDokl.getSklad(), polDokl.getCenik(), ucetObd);
				if (skladKarta == null) {
					String msg = getMessage("dokladNeexistujeSkladKarta", "V účetním obodobí %p neexistuje skladová karta pro zboží %p a sklad %p.", 
							 new Object[]{ucetObd, polDokl.getCenik(), polDokl.getSklad()});
					throw new WSBusinessException(msg);
				}
				List<Integer> polObchIds;
				// An item with a source order item looks only at that item, replacing the passed
				// ids.
				if (polDokl.getIdPolObchZdroj() != null) {
					polObchIds = new ArrayList<>();
					polObchIds.add(polDokl.getIdPolObchZdroj());
				} else {
					polObchIds = polIds;
				}
				stav = polDoklBL.readStavNaSkladeAktualni(polDokl, polObchIds, true);
			} else {
				stav = polDokl.getMnozMj() - polDokl.getMnozMjReal();
			}
			stavy.put(polDokl, stav);
		}

		return stavy;
	}

	/**
	 * Urci, zda jde o vydej ze skladu.
	 */
	private boolean isSkladVydej(T d) {
		Modul modul = new Modul(d.getModul());
		return modul.isFakturacePrijem() ||
				(modul.isPok() && "typPohybu.prijem".equals(d.getTypPohybuK())) ||
				(modul.isSkl() && "typPohybu.vydej".equals(d.getTypPohybuK()));
	}

	/**
	 * Kontrola stavu skladu pro neulozene polozky dokladu.
	 * @param d doklad
	 * @return je ok
	 * @throws WSBusinessException nejsou ok
	 */
	public boolean checkStavSkladu(T d, boolean ignoreReserved) throws WSBusinessException {
		// Passes an empty id list, not null, with onlyTransient set.
		return checkStavSkladu(d, Collections.emptyList(), ignoreReserved, true);
	}

	/**
	 * Kontrola stavu skladu s ohledem na rezervace polozek objednavky.
	 * @param d doklad
	 * @return je ok
	 * @throws WSBusinessException nejsou ok
	 */
	public boolean checkStavSkladu(T d, DoklObch doklObch, boolean ignoreReserved, boolean onlyTransient) throws WSBusinessException {
		// No order gives null ids, which differs from the empty list used above.
		List<Integer> polIds = doklObch != null ? doklObch
				.getRezervacePolozkyDokladu()
				.stream()
				.map(WSValueObject::getId)
				.collect(Collectors.toList())
				: null;
		return checkStavSkladu(d, polIds, ignoreReserved, onlyTransient);
	}



    public boolean checkStavSkladu(T d, List<Integer> polIds, boolean ignoreReserved, boolean onlyTransient) throws WSDaoException, WSBusinessException {
        boolean saveOK = true;
        // Only warehouse issue documents are checked; any other document always passes. The loop
        // stops at the first item with too little stock.
        if (isSkladVydej(d)) {
            Map<PolDokl, Double> stavy = getStavySkladu(d, polIds, onlyTransient);
            for (PolDokl polDokl : stavy.keySet()) {
                // The quantity still to be issued is the ordered amount minus what is already
                // realised. For example, 10 ordered with 4 realised needs 6, so a stock of 5 fails
                // the check.
                if (polDokl.getMnozMj() - polDokl.getMnozMjReal() > stavy.get(polDokl)) {
                    saveOK = false;
                    break;
                }
            }
        }
        return saveOK;
    }


    /**
     * Returns an empty string, not null, when no item fails. Messages for the purchase-price and
     * min-margin checks are joined with line breaks.
     */
    public String getProdejPodMinMarziErrorMessage(T d) throws WSDaoLocalizedException {
        PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
        String msg = null;
        String celkMsg = "";
        boolean prvni = true;
        for (PolDokl pol : d.getPolozkyDokladu()) {
            if (polDoklBL.isTypKatalogova(pol)) {
                msg = polDoklBL.checkCenaMjVsNakupCena(pol);
                if (msg != null) {
                    if (!prvni) {
                        celkMsg += "\n";
                    } else {
                        prvni = false;
                    }
                    celkMsg += (getMessage("doklProdejPodMinMarziPolozka", "Položka č. %p:", new Object[]{pol.getCisRad()}) + " " + msg);
                }
                // The refresh runs after the purchase-price check and before the min-margin check,
                // so only the second check sees the refreshed price-difference properties.
                polDoklBL.refreshCenovyRozdilProps(pol);
                msg = polDoklBL.checkCenaMjVsMinMarze(pol);
                if (msg != null) {
                    if (!prvni) {
                        celkMsg += "\n";
                    } else {
                        prvni = false;
                    }
                    celkMsg += (getMessage("doklProdejPodMinMarziPolozka", "Položka č. %p:", new Object[]{pol.getCisRad()}) + " " + msg);
                }
            }
        }
        return celkMsg;
    }

    public boolean zkontrolujOsobUpravaDph(T d) {
        boolean ok = true;
        // osobitná úprava DPH je u faktur přípustná jen pro slovenský stát DPH
        if (("FAV".equals(d.getModul()) || "FAP".equals(d.getModul())) && d instanceof DoklFak
                && ((DoklFak) d).isOsobUpravaDph()) {
            ok = false;
            // Under Slovak legislation with SK as VAT state, the special VAT treatment is allowed
            // only with no state, an SK state, or domestic UZP. Under other legislation, an SK VAT
            // state alone is enough. Modules other than FAV/FAP, or non-invoice documents, always
            // pass.
            if (getUctoProject().isSlovenskaLegislativa() && "SK".equals(d.getStatDph().getKodDph())) {
                if (d.getStat() == null || "SK".equals(d.getStat().getKodDph()) || d.isUzpTuzemsko()) {
                    ok = true;
                }
            } else if ("SK".equals(d.getStatDph().getKodDph())) {
                ok = true;
            }
        }
        return ok;
    }

    public boolean zkontrolujEditovanePolozkyDobropisu(T d) {
        boolean ok = true;
        int auto = 0;
        int edit = 0;
        for (PolDokl polDokl : d.getDatovePolozkyDokladuBezText()) {
            if (polDokl.getIdPolDobropis() != null) {
                auto++;
            } else {
                edit++;
            }
            // Fails as soon as the items mix generated credit-note items (with idPolDobropis) and
            // manually entered ones. Text items are ignored, and a document with no items passes.
            if (auto > 0 && edit > 0) {
                ok = false;
                break;
            }
        }
        return ok;
    }


    private List<PolDokl> getEditovanePolozkyDobropisu(T d) {
        List<PolDokl> polDokls = new ArrayList<PolDokl>();
        for (PolDokl polDokl : d.getDatovePolozkyDokladuBezText()) {
            if (polDokl.getIdPolDobropis() == null) {
                polDokls.add(polDokl);
            }
        }
        return polDokls;
    }

    public String getEditovanePolozkyDobropisuMessage(T d) {
        String headMsg = getMessage("doklDobropisAutoManul", "Doklad obsahuje dobropisující položky s ruční změnou ceníku. Tyto položky nebudou automaticky upraveny dle ceny dobropisované položky:");
        List<PolDokl> dokls = getEditovanePolozkyDobropisu(d);
        return getChybnePolozkyMsg(dokls, headMsg, null);
    }

    public String getNevyplnenePrenDphProClenDphMsg(T d) {
        String msg = null;
        List<PolDokl> pols = getNevyplnenePrenDphProClenDph(d);
        // Returns null, not an empty string, when every item has the code filled.
        if (!pols.isEmpty()) {
            String header = getMessage("doklNevyplnenePrenDphProClenDph", "Je vybrán řádek DPH s kódem plnění Přenesená daňová povinnost, ale doklad obsahuje položky, kde tento kód není vyplněn:");
            msg = getChybnePolozkyMsg(pols, header, null);
        }
        return msg;
    }

    private List<PolDokl> getNevyplnenePrenDphProClenDph(T d) {
        List<PolDokl> polDokls = new ArrayList<PolDokl>();
        for (PolDokl polDokl : d.getDatovePolozkyDokladuBezText()) {
            if (((PolDoklBLImpl) getPolDoklBL()).checkJeVyplnenPrenDphProClenDph(polDokl)) {
                polDokls.add(polDokl);
            }
        }
        return polDokls;
    }

    /**
     * Zjistí, zda je hodnota aktuální v dokumentu shodná s hodnotou z původního kopírovaného šablonového dokumentu
     * neboli můžeme provést znovu nastavení hodnoty z nového šablonového dokumentu.
     *
     * @param actualValue      aktuální hodnota v dokumentu
     * @param newTemplateValue hodnota v novém šabl. dok.
     * @param oldTemplateValue původní hodnota v šabl. dok
     * @return true, pokud hodnota v aktuálním dokumentu odpovídá hodnotě původního šabl. dokladu
     */
    public boolean canRewrite(String actualValue, String newTemplateValue, String oldTemplateValue) {
        return WSValidationUtil.compareTo(actualValue, oldTemplateValue);
    }

    /**
     * Zjistí, zda je hodnota aktuální v dokumentu shodná s hodnotou z původního kopírovaného šablonového dokumentu
     * neboli můžeme provést znovu nastavení hodnoty z nového šablonového dokumentu
     *
     * @param actualValue      aktuální hodnota v dokumentu
     * @param newTemplateValue hodnota v novém šabl. dok.
     * @param oldTemplateValue původní hodnota v šabl. dok
     * @return true, pokud hodnota v aktuálním dokumentu odpovídá hodnotě původního šabl. dokladu
     */
    public boolean canRewrite(double actualValue, double newTemplateValue, double oldTemplateValue) {
        // Uses exact double equality, so values differing only in the last bits count as changed.
        return actualValue == oldTemplateValue;
    }

    /**
     * Zjistí, zda je hodnota aktuální v dokumentu shodná s hodnotou z původního kopírovaného šablonového dokumentu
     * neboli můžeme provést znovu nastavení hodnoty z nového šablonového dokumentu
     *
     * @param actualValue      aktuální hodnota v dokumentu
     * @param newTemplateValue hodnota v novém šabl. dok.
     * @param oldTemplateValue původní hodnota v šabl. dok
     * @return true, pokud hodnota v aktuálním dokumentu odpovídá hodnotě původního šabl. dokladu
     */
    public boolean canRewrite(WSValueObject actualValue, WSValueObject newTemplateValue, WSValueObject oldTemplateValue) {
        // Compares the objects while ignoring their version.
        return WSValueObject.equalsIgnoreVersion(actualValue, oldTemplateValue);
    }

    @Override
    public boolean isFirmaPlatceDph(Doklad doklad) {
        // The company's own flag wins. Without a company, the result depends on a filled VAT id
        // (or DIC) only when the parameter is on; otherwise it is false.
        if (doklad.getFirma() != null) {
            return doklad.getFirma().isPlatceDph();
        } else {
            //zakaznik v implementaci nastaven neni
            //pokud je zapnuta volba platce dph podle zadaneho cisla DIC, tak vejdeme
            if (getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.PLATCE_DPH_PODLE_VYPLNENEHO_DIC)) {
                if (getUctoProject().isVatIdSupported()) {
                    return !WSValidationUtil.isBlank(doklad.getVatId());
                }
                return !WSValidationUtil.isBlank(doklad.getDic());
            }
        }
        return false;
    }

    public void validateForService(T d) throws WSValidationException, WSDaoException {
        validate(d);
        // The document itself is validated before its items, and the first exception stops the
        // whole run.
        for (PolDokl polDokl : d.getPolozkyDokladu()) {
            getPolDoklBL().validate(polDokl);
        }
    }

    @Override
    public void validate(T d) throws WSValidationException, WSDaoException {
        super.validate(d);
        Modul modul = getModul();

        String propName = "";

        try {
            // Accounting documents validate the date under "datUcto", others under "datVyst"; the
            // same name is used for reporting.
            propName = d.isUcetni() ? "datUcto" : "datVyst";
            validateDatumDokladu(d.getDatumDokladu(), propName);
            fireOkValidationResult(propName);
        } catch (WSValidationException ve) {
            // The result is reported for the property first and then the same exception is
            // rethrown, so the caller still stops on an invalid date.
            fireValidationResult(ve.getPropertyName(), WSValidationConstants.ERROR_SEVERITY, ve.getMessage());
            throw ve;
        }

        List<String> propertiesToValidate = getValidatedPropertiesNamesList();
        // partitioningBy always creates both the true and false keys, so get(false) and get(true)
        // below are never null, only possibly empty.
        Map<Boolean, List<String>> partitionedMap = propertiesToValidate.stream().collect(Collectors.partitioningBy(p -> "clenDph".equals(p) || "clenKonVykDph".equals(p)));
        // platnost číselníků k datu dokladu (mimo řádky DPH a konVykDph)
        validatePlatnostCiselniku(d, d.getDatumDokladu(), partitionedMap.get(false), true);
        // platná DUZP u řádku DPH (+konVykDph)
        validatePlatnostCiselniku(d, d.getDatumDokladuProDph(), partitionedMap.get(true), false);

        propName = "cisDosle";
        // Received number is required only for accounting documents of the FAP module outside DACH
        // legislation.
        if (WSValidationUtil.isBlank(d.getCisDosle()) && modul.isFap() && d.isUcetni() && !getProject().isDachLegislativa()) {
            String msg = getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", new Object[]{getPropertyTitle("cisDosle")});
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);

        validateCisloDokladu(d);
        validateVarSym(d);

        propName = "datSplat";
        if (d.getDatSplat() == null
                && modul.isFap()
                && d.isUcetni()
        ) {
            String msg = getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", new Object[]{getPropertyTitle("datSplat")});
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);

        // <!-- Validování DPH legislativních údajů -->
        if (modul.isDphLegislativaSupported()) {
            validateDphProperties(d, propName);
        }

        if (modul.isDphSupported()) {
            if (isPlatceDph(d)) {
                if (d.getDatSazbyDph() == null) {
                    String msg = getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", new Object[]{getPropertyTitle("datSazbyDph")});
                    fireValidationResult("datSazbyDph", WSValidationConstants.ERROR_SEVERITY, msg);
                    throw new WSValidationException(propName, msg);
                }
            }
        }
        fireOkValidationResult("datSazbyDph");

        if (isCiziMena(d)) {
            propName = "kurz";
            // An exchange rate of exactly 0.0 is treated as not filled.
            if (d.getKurzZaJednotku() == 0.0) {
                String msg = getMessage("dokladKurzPovinny", "U dokladu v cizí měně musí být vyplněn kurz.");
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                throw new WSValidationException(propName, msg);
            } else {
                fireOkValidationResult(propName);
            }
        }
        // Each following step throws on its first error, so this order decides which error the
        // user sees when several apply.
        validateSklad(d);

        validatePolozkyJednaPlusJedna(d);

        validateClenDph(d);

        validateClenKonVykDph(d);

        validatePolozkyKonVykDph(d);

        validateEet(d);

        validateTypCenyDphK(d, true);

        validateTypDokl(d);

        validateTypPohybuK(d);

        validateTaxKeys(d);

        validateFirma(d, true);
    }

    private void validateTaxKeys(T d) throws WSValidationException, WSDaoException {
        if (!isTaxKeyUsed()) {
            return;
        }
        TaxKeyBLImpl taxKeyBl = TaxKeyBLImpl.instance(this);

        for (TypSazby typSazby : TypSazby.values()) {
            TaxKey taxKey = d.getTaxKey(typSazby);

            String propertyName = TaxKeyBLImpl.getTaxKeyPropertyNameForVat(typSazby);
            if (taxKey != null) {
                Optional<TaxKeyItem> taxKeyItem = taxKeyBl.getTaxKeyItem(taxKey, d.getDatumDokladu());
                // A missing tax key item for the document date is only reported with level 110; no
                // exception is thrown here, so validation continues.
                if (taxKeyItem.isEmpty()) {
                    fireValidationResult(propertyName, WSValidationConstants.WARNING_SEVERITY, getMessage("noTaxKeyItemValid", "Pro datum dokladu neexistuje platná položka daňového klíče."));
                }
                String typPlneniK = taxKey.getTypPlneniK();
                List<String> validTypyPlneni = getTaxKeyTypyPlneni(d);
                if (!validTypyPlneni.contains(typPlneniK)) {
                    String msg = getMessage("taxKeyPlneniInvalidDoklad", "Pro tento doklad lze použít daňové klíče pouze s typy plnění [%p].", new Object[]{validTypyPlneni.stream().map(this::getDialTextOrKey).collect(Collectors.joining(", "))});
                    fireAndThrowError(propertyName, msg, WSValidationConstants.ValidationType.VALIDATION);
                }
                // A tax key without a rate type is accepted for every rate; only a differing rate
                // type fails.
                if (taxKey.getTypSzbDphK() != null && !taxKey.getTypSzbDphK().equals(typSazby.getTypSazbyK())) {
                    String error = getMessage("taxKeySazbaInvalid", "Typ sazby DPH daňového klíče musí být %p.", new Object[]{getDialTextOrKey(typSazby.getTypSazbyK())});
                    fireAndThrowError(propertyName, error, WSValidationConstants.ValidationType.VALIDATION);
                }
            }
        }
    }


    public void validateTypPohybuK(T doklad) throws WSValidationException, WSDaoException {
        if (!getModul(doklad).isTypPohybuSupported()) {
            return;
        }
        String typPohybuKProperty = "typPohybuK";
        // For a stored document whose movement type may no longer change, the stored copy is
        // loaded through a separate BL instance. This compares against the stored value rather
        // than the edited entity; try-with-resources closes that instance.
        if (doklad.isPersistent() && !this.isTypPohybuChangePossible(doklad)) {
            try (DokladBLImpl<T> dokladBLNewSession = (DokladBLImpl<T>) WSBLFactory.createBL(this.getFormId(), getUctoProject())) {
                T dokladNewSession = dokladBLNewSession.findByPk(doklad.getId());
                if (dokladNewSession == null) {
                    String msg = getMessage("dokladNenalezen", "Doklad nebyl v datovém zdroji nalezen.");
                    fireValidationResult(typPohybuKProperty, WSValidationConstants.ERROR_SEVERITY, msg);
                    throw new WSValidationException(typPohybuKProperty, msg);
                } else {
                    if (!dokladNewSession.getTypPohybuK().equals(doklad.getTypPohybuK())) {
                        String msg = getMessage("doklSkladDosloKeZmeneTypuPohybu", "Došlo ke změně typu pohybu a proto doklad nepůjde uložit.");
                        fireValidationResult(typPohybuKProperty, WSValidationConstants.ERROR_SEVERITY, msg);
                        throw new WSValidationException(typPohybuKProperty, msg);
                    }
                    fireOkValidationResult(typPohybuKProperty);
                }
            }
        } else {
            fireOkValidationResult(typPohybuKProperty);
        }
    }

    private void validateCisloDokladu(T d) throws WSValidationException {
        String propName = "kod";
        if (getProject().isSvycarskaLegislativa() && getModul().isFakturaceOrTaxPrijem()) {
            String kodDokladuBezAlfaZnaku = createVarSym(d.getKod());
            // The limit of 16 applies to the value derived from the code by createVarSym, not to
            // the code itself.
            if (kodDokladuBezAlfaZnaku.length() > 16) {
                String msg = getMessage("cisloDokladuPrilisDlouhe", "Číslo dokladu po odebrání písmen nesmí být delší než 16 znaků.");
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                throw new WSValidationException(propName, msg);
            }
        }
    }

    private void validateVarSym(T d) throws WSValidationException {
        String propName = "varSym";
        String varSym = d.getVarSym();
        String msg = "";
        boolean isChLeg = getProject().isSvycarskaLegislativa();
        //pokud je vyplněn běžný iban, tak variabilní symbol není povinný
        boolean hasNormalIban = d.getBankovniUcet() != null && !WSStringUtils.isEmpty(d.getBankovniUcet().getIban()) && !Payments.isQRIBAN(d.getBankovniUcet().getIban());
        // In Swiss legislation the symbol is required on received invoices unless a bank account
        // with an ordinary (non-QR) IBAN is filled. Elsewhere it is required only on accounting
        // documents of the FAP module.
        boolean isVSShouldBeFilledInChLeg = isChLeg && getModul().isFakturacePrijem() && !hasNormalIban;
        boolean isVSShouldBeFilledInNotChLeg = !isChLeg && getModul().isFap() && d.isUcetni();
        boolean isVarSymBlank = WSValidationUtil.isBlank(varSym);
        if (isVarSymBlank && (isVSShouldBeFilledInNotChLeg || isVSShouldBeFilledInChLeg)) {
            msg = getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", new Object[]{getPropertyTitle("varSym")});
        }
        // The Swiss format checks run only on a filled symbol. The blank check above needs a blank
        // one, so the two branches never both set msg.
        if (!isVarSymBlank && isChLeg && getModul().isFakturace()) {
            msg = validateVarSymCh(d);
        }
        if (!WSStringUtils.isEmpty(msg)) {
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);
    }

    private String validateVarSymCh(T d) {
        String msg = null;
        String varSym = d.getVarSym();
        boolean isFilledIban = d.getBankovniUcet() != null && !WSStringUtils.isEmpty(d.getBankovniUcet().getIban());
        // Each later check assigns msg again, so when several checks fail only the last message is
        // returned.
        if (varSym.matches("(?s).*\\s.*")) {
            msg = getMessage("varSymObsahujeMezery", "Variabilní symbol obsahuje mezery.");
        }
        // A QR-IBAN, or any 27-character symbol, means the symbol must be a valid QR reference.
        // Otherwise a symbol starting with "rf" in any case must be a valid ISO 11649 creditor
        // reference.
        if ((isFilledIban && Payments.isQRIBAN(d.getBankovniUcet().getIban())) || varSym.length() == 27) { // pokud se jedná o QR iban je VS nahrazen QR number
            if (!Payments.isValidQRReference(varSym)) {
                msg = getMessage("varSymVeFormatuQRReferenceNumberNeniValidni", "Variabilní symbol není validní QR referenční číslo.");
            }
        } else if (varSym.toLowerCase().startsWith("rf")) {
            if (!Payments.isValidISO11649Reference(varSym)) {
                msg = getMessage("varSymVeFormatuCreditorReferenceNumberNeniValidni", "Variabilní symbol začínající znaky \"RF\" není validní číslo věřitele.");
            }
        }
        return msg;
    }

    @Override
    public String validateClenDph(final T d, final ClenDph clenDph) throws WSDaoException {
        String msg = null;
        final Stat statDph = d.getStatDph();
        final Modul modul = getModul();
        // Returns null (no error) when the module has no VAT legislation or when the row or the
        // VAT state is missing.
        if (!modul.isDphLegislativaSupported() || clenDph == null || statDph == null) {
            return msg;
        }
        // When this test holds, the row must belong to the document's VAT state. Otherwise it must
        // belong to the legislative state.
        if (getUctoProject().isNotPlneniOssAStatEuASupportedDph(statDph, d.getDatumDokladuProDph(), d.getTypUcOp())) {
            if (!WSValueObject.equalsIgnoreVersion(statDph, clenDph.getStat())) {
                msg = getMessage("dokladClenDphNesouhlasiStatDph", "Zvolený řádek DPH nepřísluší státu DPH dokladu.");
            }
        } else {
            // The legislative state is taken for the current time, not for the document date.
            Stat statLegislativa = getUctoProject().getStatLegislativa(Calendar.getInstance());
            if (!WSValueObject.equalsIgnoreVersion(statLegislativa, clenDph.getStat())) {
                msg = getMessage("dokladClenDphNesouhlasiStatDphLegis", "Zvolený řádek DPH nepřísluší státu legislativy.");
            }
        }
        return msg;
    }

    private void validateClenDph(T d) throws WSValidationException, WSDaoException {
        String propName = "clenDph";
        final String msg = validateClenDph(d, d.getClenDph());
        if (msg != null) {
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);
    }

    @Override
    public String validateClenKonVykDph(final T d, final ClenKonVykDph clenKonVykDph) throws WSDaoException {
        String msg = null;
        final Stat statDph = d.getStatDph();
        final Modul modul = getModul();
        if (!modul.isDphLegislativaSupported() || clenKonVykDph == null || statDph == null) {
            return msg;
        }
        // Same rule as for the VAT row: the document's VAT state or, otherwise, the legislative
        // state as of now.
        if (getUctoProject().isNotPlneniOssAStatEuASupportedDph(statDph, d.getDatumDokladuProDph(), d.getTypUcOp())) {
            if (!WSValueObject.equalsIgnoreVersion(statDph, clenKonVykDph.getStat())) {
                msg = getMessage("dokladKonVykDphNesouhlasiStatDph", "Zvolený řádek kontrolního hlášení nepřísluší státu DPH dokladu.");
            }
        } else {
            Stat statLegislativa = getUctoProject().getStatLegislativa(Calendar.getInstance());
            if (!WSValueObject.equalsIgnoreVersion(statLegislativa, clenKonVykDph.getStat())) {
                msg = getMessage("dokladKonVykDphNesouhlasiStatDphLegis", "Zvolený řádek kontrolního hlášení nepřísluší státu legislativy.");
            }
        }
        return msg;
    }

    private void validateClenKonVykDph(T d) throws WSValidationException, WSDaoException {
        String propName = "clenKonVykDph";
        final String msg = validateClenKonVykDph(d, d.getClenKonVykDph());
        if (msg != null) {
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);
    }


	@Override
	public boolean checkKonVykDph(T d) {
		if (d.getStatDph() != null && "CZ".equals(d.getStatDph().getKodDph())) {
			ClenKonVykDph clen = d.getClenKonVykDph();
			if (clen != null) {
				// This code is accepted in the TXZ module before any amount check runs.
				if ("B.2.-74A".equals(clen.getKod()) && getModul().isTxz()) {
					return true;
				}
				String kodTran = clen.getKodTransakce();
				boolean isCiziMena = getUctoProject().isSlovenskaLegislativa();
				double sumCelkem = Math.abs(d.getSumCelkemBezNeucetniZalohy(isCiziMena));
				// Amounts are compared by absolute value, so negative documents are treated like
				// positive ones. At exactly 10000, A5 and B3 pass while A4 and B2 fail.
				if ("A4".equals(kodTran) || "B2".equals(kodTran)) {
					return sumCelkem > 10000;
				}
				if ("A5".equals(kodTran) || "B3".equals(kodTran)) {
					return sumCelkem <= 10000;
				}
			}
		}
		// Non-CZ documents, documents without a line, and any other transaction code always pass.
		return true;
	}

	private boolean validateTypCenyDphK(T d, boolean validation) throws WSValidationException {
		String msg = getValidateTypCenyDphKMsg(d);
		if (msg != null) {
			int errorSeverity = getVariableErrorSeverity();
			if (validation) {
				fireValidationResult(getDatumDokladuPropertyName(), errorSeverity, msg);
			} else {
				firePostValidationResult(getDatumDokladuPropertyName(), errorSeverity, msg);
			}
			// Severity 120 both reports and aborts; other severities only report.
			if (errorSeverity == 120) {
				throw new WSValidationException("polozkyDokladu", msg);
			}
		}
		return msg == null;
	}

	private String getDatumDokladuPropertyName() {
		// Date-related messages attach to datVyst in the OBP and OBV modules and to duzpPuv
		// elsewhere.
		if (!getModul().isObp() && !getModul().isObv()) {
			return "duzpPuv";
		} else {
			return "datVyst";
		}
	}

	public String getValidateTypCenyDphKMsg(T d) {
		List<PolDokl> polozky = d.getDatovePolozkyDokladu();
		boolean res = true;
		String msg = null;
		// Coefficient price types are flagged only for documents under the 2019 VAT amendment, and
		// storno items are ignored.
		if (isPoPlatnostiNovelyZdph2019(d)) {
			for (PolDokl p : polozky) {
				if (!p.isStornoPol() && "typCeny.sDphKoef".equals(p.getTypCenyDphK())) {
					res = false;
					break;
				}
			}
		}
		if (!res) {
			msg = getMessage("dokladPolozkyTypCenyDphSKoef",
					"Na dokladu existují položky s nastaveným typem ceny DPH s koeficientem, který by se u nových dokladů neměl používat.");
		}
		return msg;
	}

	private void validatePolozkyJednaPlusJedna(T d) throws WSValidationException {
		final String propName = "polozkyDokladu";
		if (isJednaPlusJednaActivated(d, null) && hasPolozkaWithWrongAmountForJednaPlusJedna(d)) {
			String msg = getMessage("polDoklJednaPlusJednaJenUJednohoKusu",
					"Na dokladu je aktivní akce 1+1 zdarma, ale obsahuje výdej položky s množstvím ≠ 1.");
			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg);
		}
		fireOkValidationResult(propName);
	}

	private void validatePolozkyKonVykDph(T d) throws WSValidationException {
		final String propName = "clenKonVykDph";

		String msg = getValidatePolozkyKonVykDphMessage(d);
		finishValidation("clenKonVykDph", msg, true, WSValidationConstants.WARNING_SEVERITY);
	}

	@Override
	public String getValidatePolozkyKonVykDphMessage(T d) {
		List<PolDokl> invalidPols = getInvalidKonVykDphPolozky(d);
		if (WSUtils.isNotEmpty(invalidPols)) {
			String headerMsg = getMessage("polozkyKonVykDphNevyplnenyKodPrenDph",
					"Existují položky, které vstupují do kontrolního hlášení v režimu přenesení daňové povinnosti, ale nemají vyplněn kód přenesení DPH:");
			return getChybnePolozkyMsg(invalidPols, headerMsg, null);
		}
		return null;
	}

	private List<PolDokl> getInvalidKonVykDphPolozky(T d) {
		Stat statDph = getUctoProject().getSupportedStatDph(d);
		String kodDph = statDph.getKodDph();
		// Null means there is nothing to report, both for non-CZ documents and when no item is
		// missing a code.
		return d.getStatDph() != null && "CZ".equals(kodDph) ? getPolozkyChybiKodPrenDphPriKonVykDph(d) : null;
	}

	@Override
	public double getSumZklPolozekDphPren(Doklad d) {
		if (d == null) {
			return 0.0;
		}
		List<PolDokl> polozky = d.getDatovePolozkyDokladu();
		double castka = 0.0;
		for (PolDokl p : polozky) {
			// pouze nestornované položky s přenesením daňové povinnosti
			if (!p.isStornoPol() && p.getDphPren() != null) {
				// Položky opravy omezených přenesených položek do součtu nevstupují
				if (p.getTypUcOp() != null && "kodPlneni.prenDanPovOprava".equals(p.getTypUcOp().getKodPlneniK())) {
					continue;
				}
				// Only items marked for the limit from 100k count towards it, so the sum decides
				// the limit, not every transfer item.
				if ("omezPrenDanPov.odCastky100k".equals(p.getDphPren().getOmezPrenDanPovK())) {
					castka += p.getSumZkl();
				}
			}
		}
		return castka;
	}

	public static double getSumCelkemPolKrOdpoctu(Doklad d) {
		if (d == null) {
			return 0.0;
		}
		BigDecimal castka = BigDecimal.ZERO;
		for (PolDokl p : getPolozkyKorekce(d)) {
			// Summing through BigDecimal keeps per-item amounts from collecting binary rounding
			// error before the single conversion back.
			castka = castka.add(BigDecimal.valueOf(p.getSumCelkem()));
		}
		return castka.doubleValue();
	}

	public double getSumZklCelkemPolKrOdpoctu(T d) {
		if (d == null) {
			return 0.0;
		}
		BigDecimal castka = BigDecimal.ZERO;
		for (PolDokl p : getPolozkyKorekce(d)) {
			castka = castka.add(BigDecimal.valueOf(p.getSumZkl()));
		}
		return castka.doubleValue();
	}

	public double getSumDphCelkemPolKrOdpoctu(T d) {
		if (d == null) {
			return 0.0;
		}
		BigDecimal castka = BigDecimal.ZERO;
		for (PolDokl p : getPolozkyKorekce(d)) {
			castka = castka.add(BigDecimal.valueOf(p.getSumDph()));
		}
		return castka.doubleValue();
	}

	/**
	 * Storno items are excluded; gain and loss corrections both count.
	 */
	private static List<PolDokl> getPolozkyKorekce(Doklad d) {
		List<PolDokl> polozky = d.getDatovePolozkyDokladu();
		List<PolDokl> polozkyKorekce = new ArrayList<>();
		for (PolDokl p : polozky) {
			if (!p.isStornoPol()
					&& ("typPolozky.korekceKRZisk".equals(p.getTypPolozkyK()) || "typPolozky.korekceKRZtrata"
					.equals(p.getTypPolozkyK()))) {
				polozkyKorekce.add(p);
			}
		}
		return polozkyKorekce;
	}

	@Override
	public String getInvalidPolozkyOmezDphPrenMessage(T d) throws WSDaoLocalizedException {
		if (!isOmezDphPrenApplicable(d)) {
			return null;
		}
		double soucet = getSumZklPolozekDphPren(d);
		// A zero total means no item counts towards the limit. The exact comparison is fine
		// because the sum starts at 0.0 and only grows by added bases.
		if (soucet == 0.0) {
			return null;
		}
		List<PolDokl> invPols = getInvalidPolozkyOmezDphPren(d, soucet);
		if (invPols.isEmpty()) {
			return null;
		}
		String headMsg = getMessage("omezDphPren.dotazOpravit",
				"Doklad obsahuje položky s kódem přenesení DPH, ale tyto položky nejsou s ohledem na aktuální výši základu DPH správně nastavené. Pro pokračování je nutné opravit tyto položky:");
		String footerMsg = getMessage("omezDphPren.dotazPokracovat",
				"Přejete si provést automatické nastavení těchto položek a pokračovat v ukládání?");
		return getChybnePolozkyMsg(invPols, headMsg, footerMsg);
	}

	private String getChybnePolozkyMsg(List<PolDokl> invPols, String headerMsg, String footerMsg) {
		StringBuilder msg = new StringBuilder(invPols.size());
		msg.append(headerMsg);
		// At most ten items are listed, and an ellipsis marks any further ones. The builder size
		// is only an initial capacity.
		for (int i = 0; i < invPols.size() && i < 10; i++) {
			PolDokl p = invPols.get(i);
			String itemNrLabel = getMessage("omezDphPren.chybnaPolozka", "položka č. %p",
					p.getCisRad());
			msg.append("\n");
			msg.append("  - ").append(WSFormatUtil.joinStringNotBlank(": ", itemNrLabel, polToString(p)));
		}
		if (invPols.size() > 10) {
			msg.append("\n ... ");
		}
		if (footerMsg != null) {
			msg.append("\n");
			msg.append("\n");
			msg.append(footerMsg);
		}
		return msg.toString();
	}

	private String polToString(PolDokl p) {
		return WSFormatUtil.joinStringNotBlank(" - ", p.getKod(), p.getNazev());
	}

	@Override
	public boolean isOmezDphPrenApplicable(T d) throws WSDaoLocalizedException {
		if (d == null) {
			return false;
		}
		// Jen pro FAV a příjmové doklady POK
		if (!getModul().isFav() && !(getModul().isPok() && d.isTypPohybuPrijem())) {
			return false;
		}
		// U dobropisu se kontrola neprovádí:
		if (isDobropis(d)) {
			return false;
		}
		if (!d.isUcetni()) {
			return false;
		}
		return bothCZAndPlatceDPH(d);
	}

	@Override
	public void fixPolozkyOmezDphPren(T d) throws WSBusinessException, WSDaoException {
		double soucet = getSumZklPolozekDphPren(d);
		if (soucet == 0.0) {
			return;
		}
		List<PolDokl> listPolozek = getInvalidPolozkyOmezDphPren(d, soucet);
		if (listPolozek.isEmpty()) {
			return;
		}

		// Both rows are looked up before any item changes, so a missing or ambiguous row throws
		// while the document is still untouched.
		ClenDph novyClen = getClenDphOmezPrenDph(d, soucet);
		ClenKonVykDph novyClenKH = getClenKonVykDphOmezPrenDph(d, soucet);

		for (PolDokl pol : listPolozek) {
			// The limit is inclusive: items totalling exactly 100000 get the limited transfer set,
			// and 99999.99 gets it removed. For example, bases of 60000 and 50000 give 110000, so
			// both items are switched to transfer.
			if (soucet >= 100000.0) {
				getPolDoklBL().nastavDphPren(pol, novyClen, novyClenKH);
			} else {
				getPolDoklBL().zrusDphPren(pol, novyClen, novyClenKH);
			}
		}
		// Sums are rebuilt from the changed items before the document is marked dirty, so saving
		// stores totals that match the items.
		refreshAllSumyByPolozky(d);
		d.setDirty(true);
	}

	private ClenDph getClenDphOmezPrenDph(T d, double soucet) throws WSBusinessException {
		ClenDph novyClen;
		if (soucet >= 100000.0) {
			ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
			List<ClenDph> listRadku = clenDphBL.readClenDphOmezDphPren();
			// Exactly one matching row is required; zero or several rows are a configuration
			// error.
			if (listRadku.size() > 1) {
				throw new WSBusinessException(getMessage("omezDphPren.viceNezJedeRadekDPH",
						"K dispozici je více než jeden řádek DPH pro přenesenou daňovou povinnost v tuzemském obchodu."));
			}
			if (listRadku.size() < 1) {
				throw new WSBusinessException(getMessage("omezDphPren.neexistujeRadekDPH",
						"Neexistuje řádek DPH pro přenesenou daňovou povinnost v tuzemském obchodu."));
			}
			novyClen = listRadku.get(0);
		} else {
			// Below the limit, a document line of the plain transfer kind is replaced by a fresh
			// lookup for the movement type. This expects the document to have a line set.
			if ("kodPlneni.prenDanPov".equals(d.getClenDph().getKodPlneniK())) {
				novyClen = findClenDph(d, null, d.getTypPohybuK());
			} else {
				novyClen = d.getClenDph();
			}
		}
		return novyClen;
	}

	private ClenKonVykDph getClenKonVykDphOmezPrenDph(T d, double soucet) throws WSBusinessException {
		ClenKonVykDph novyClen = null;
		if (soucet >= 100000.0) {
			ClenKonVykDphBLImpl clenKonVykDPHBL = (ClenKonVykDphBLImpl) getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
			// The summary report row is chosen by code A.1. and the document's VAT country.
			WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("kod", "A.1."), WSFilters.eq("stat", d.getStatDph()));
			List<ClenKonVykDph> listRadku = clenKonVykDPHBL.readTO(filter);
			if (listRadku.size() > 1) {
				throw new WSBusinessException(getMessage("omezDphPren.viceNezJedeRadekDPH",
						"K dispozici je více než jeden řádek DPH pro přenesenou daňovou povinnost v tuzemském obchodu."));
			}
			if (listRadku.size() < 1) {
				throw new WSBusinessException(getMessage("omezDphPren.neexistujeRadekDPH",
						"Neexistuje řádek DPH pro přenesenou daňovou povinnost v tuzemském obchodu."));
			}
			novyClen = listRadku.get(0);
		} else {
			novyClen = d.getClenKonVykDph();
		}
		return novyClen;
	}

	private boolean bothCZAndPlatceDPH(T d) throws WSDaoLocalizedException {
		// Settings are taken for the accounting DUZP, so without that date the check cannot run
		// and answers false.
		if (d.getDuzpUcto() == null) {
			return false;
		}
		Nastaveni nast = getUctoProject().getNastaveni(d.getDuzpUcto());
		if ("CZ".equals(nast.getStatLegislativyCode()) && nast.isPlatceDph()) {
			Adresar firma = d.getFirma();
			if (firma != null && firma.getStat() != null && "CZ".equals(firma.getStat().getKod())) {
				return true;
			}
			// The prefix is read only after the VAT id check passes; checking it first would let a
			// value shorter than two characters reach substring, which throws.
			if (WSValidationUtil.isValidVatId(d.getDic()) && "CZ".equals(d.getDic().substring(0, 2))) {
				return true;
			}
		}
		return false;
	}

	private List<PolDokl> getInvalidPolozkyOmezDphPren(T d, double soucet) {
		ArrayList<PolDokl> pols = new ArrayList<>();
		List<PolDokl> polozky = d.getDatovePolozkyDokladu();
		for (PolDokl p : polozky) {
			// Only items with a positive base can be wrong; zero and negative lines are never
			// reported or changed.
			if (!p.isStornoPol() && !(p.getSumZkl() <= 0.0)) {
				// Položky pro opravy nejsou omezeny
				if (p.getTypUcOp() != null && "kodPlneni.prenDanPovOprava".equals(p.getTypUcOp().getKodPlneniK())) {
					continue;
				}

				if (soucet >= 100000.0) {
					if (getPolDoklBL().isWithoutOmezDphPren(p)) {
						pols.add(p);
					}
				} else {
					// pod limitem nemá položka mít omezené přenesení DPH
					if (getPolDoklBL().isWithOmezDphPren(p)) {
						pols.add(p);
					}
				}
			}
		}
		return pols;
	}

	private boolean hasPolozkaWithWrongAmountForJednaPlusJedna(T d) {
		PolDoklBL polBL = getPolDoklBL();
		List<PolDokl> polozky = d.getDatovePolozkyDokladu();
		for (PolDokl p : polozky) {
			if (!polBL.checkPolozkaForJednaPlusJedna(p)) {
				return true;
			}
		}
		return false;
	}

	private List<PolDokl> getPolozkyChybiKodPrenDphPriKonVykDph(T d) {
		PolDoklBL polBL = getPolDoklBL();
		List<PolDokl> polDokls = new ArrayList<>();
		for (PolDokl p : d.getDatovePolozkyDokladuBezText()) {
			if (polBL.checkPolozkaChybiKodPrenDphPriKonVykDph(p, d.getClenKonVykDph())) {
				polDokls.add(p);
			}
		}
		// An empty result is turned into null, so callers test only for null or use a
		// null-tolerant emptiness check.
		return polDokls.isEmpty() ? null : polDokls;
	}

	private void validateSklad(T d) throws WSValidationException {
		final String propName = "typDoklSkl";
		PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
		// The first item that will generate a stock document stops validation if the stock type or
		// series is missing.
		for (PolDokl polDokl : d.getPolozkyDokladu()) {
			if (polDoklBL.isBudeVygenerovanSkladovyDoklad(polDokl)) {
				if (d.getTypDoklSkl() == null) {
					String msg = getMessage("polDoklTypDoklSklPovinnyNaDokladuProGenerovaniSkladu",
							"Pokud má být vygenerován skladový doklad, musí být vyplněn typ skladového dokladu.");
					fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
					throw new WSValidationException(propName, msg);
				}
				String errMsg = polDoklBL.getSkladRadaErrorWhenMissing(polDokl);
				if (errMsg != null) {
					fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
					throw new WSValidationException(propName, errMsg);
				}
			}
		}
		fireOkValidationResult(propName);
	}

	/**
	 * Both DAO and business failures come back as validation errors on the same property, so
	 * callers handle one exception type.
	 */
	private void validateDatumDokladu(Calendar datum, String propName) throws WSValidationException {
		try {
			if (datum == null) {
				String message = getMessage("validace.notNull", "Pole '%p' musí být vyplněno.",
						getPropertyTitle(propName));
				throw new WSValidationException(propName, message);
			}
			UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
			UcetniObdobi uo = uoBL.findUcetniObdobiKDatu(datum);
			if (uo == null) {
				String message = getMessage("dokladDatumMimoVsechnaUcetniObdobi",
						"K datu %p neexistuje žádné účetní období.",
						WSFormatUtil.formatToShortDate(datum));
				throw new WSValidationException(propName, message);
			}
		} catch (WSDaoLocalizedException ex) {
			String errMsg = ex.getLocalizedMessage();
			throw new WSValidationException(propName, errMsg);
		} catch (WSBusinessException ex) {
			String errMsg = ex.getLocalizedMessage();
			throw new WSValidationException(propName, errMsg);
		}
	}

	private void validateDphProperties(T d, String propName) throws WSValidationException, WSDaoException {
		Modul modul = getModul();
		if (modul.isDphLegislativaSupported()) {
			// Validace povinnosti DUZPPuv a DuzpUcto
			checkDuzpMandatoryAndBorder("duzpPuv", d, true);
			checkDuzpMandatoryAndBorder("duzpUcto", d, true);

			checkDuzpUctoVsDuzpPuv(d.getDuzpPuv(), d.getDuzpUcto(), false);

			// Nothing is required when both fields are filled or the document is not a VAT payer.
			// Otherwise the country is checked before the line, so the error names the first
			// missing field.
			if (!(d.getClenDph() == null || d.getStatDph() == null) || !isPlatceDph(d)) {
				// clen a stat DPH jsou vyplneny, nebo nejde o platce DPH
				fireOkValidationResult("statDph");
				fireOkValidationResult("clenDph");
			} else {
				propName = "statDph";
				if (d.getStatDph() == null) {
					String msg = getMessage("dokladStatPovinny", "U dokladu musí být vyplněn stát DPH.");
					fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
					throw new WSValidationException(propName, msg);
				}
				fireOkValidationResult(propName);

				propName = "clenDph";
				if (d.getClenDph() == null) {
					String msg = getMessage("dokladCleneniDphPovinne", "U dokladu musí být vyplněno členění DPH.");
					fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
					throw new WSValidationException(propName, msg);
				}
				fireOkValidationResult(propName);
			}
			// U dokladu bez DUZP ucto nesmi mit clenDph vliv na DPH
			if (d.getDuzpUcto() == null && d.getClenDph() != null) {
				propName = "clenDph";
				if (d.getClenDph().isJeDph() && !isPlatceDph(d)) {
					fillCleneniDphBezVlivu(d);
				}
				// validace, jestli je zadano clenDph bez vlivu na DPH
				if (d.getClenDph().isJeDph()) {
					String msg = getMessage("dokladClenDphBezVlivuVyzadovano",
							"U dokladu bez DUZP je vyžadováno členění DPH bez vlivu na DPH.");
					fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
					throw new WSValidationException(propName, msg);
				}
				fireOkValidationResult(propName);
			}
		}
	}

	@Override
	public final void fillDokladTypemDokladu(T d, TypDokl td) throws WSBusinessException {
		// The final two-argument form always passes true, so subclasses cannot change this
		// default.
		fillDokladTypemDokladu(d, td, true);
	}

	/**
	 * While true, a change of datUcto does not renumber the document.
	 */
    /**
     * When true, postValDatVyst skips both date validation and document number refresh.
     */

    private boolean bLockCisloDokladu = false;

    /**
     * The shorter overloads default oldTd to null, and generateNewCisloDokladu, setTypPohybuK and
     * kontrolovatPravaTypUcOp to true.
     */
    public final void fillDokladTypemDokladu(T d, TypDokl td, boolean generateNewCisloDokladu)
            throws WSBusinessException {
        fillDokladTypemDokladu(d, td, null, generateNewCisloDokladu);
    }

    @Override
    public final void fillDokladTypemDokladu(T d, TypDokl newTd, TypDokl oldTd)
            throws WSBusinessException {

        fillDokladTypemDokladu(d, newTd, oldTd, true);

    }

    @Override
    public void fillDokladTypemDokladu(T d, TypDokl td, TypDokl oldTd, boolean generateNewCisloDokladu) throws WSBusinessException {
        fillDokladTypemDokladu(d, td, oldTd, generateNewCisloDokladu, true);
    }

    public void fillDokladTypemDokladu(T d, TypDokl td, TypDokl oldTd,
                                       boolean generateNewCisloDokladu, boolean setTypPohybuK) throws WSBusinessException {

        fillDokladTypemDokladu(d, td, oldTd, generateNewCisloDokladu, setTypPohybuK, true);

    }

    public void fillDokladTypemDokladu(T d, TypDokl td, TypDokl oldTd,
                                       boolean generateNewCisloDokladu, boolean setTypPohybuK, boolean kontrolovatPravaTypUcOp) throws WSBusinessException {
        LOG.debug("fillDokladTypemDokladu(d={}, td={}, oldTd={}, generateNewCisloDokladu={}, setTypPohybuK={})", d,
                td, oldTd, generateNewCisloDokladu, setTypPohybuK);
        Modul modul = getModul();

        // The type is set before any refresh below, so those refreshes see the new type on the
        // document.
        d.setTypDokl(td);

        if (td != null) {
            fillDokladTypemDokladuSetTypPohybu(d, td, setTypPohybuK);

            boolean oldUcetni = d.isUcetni();
            boolean newUcetni = td.isUcetni();
            if (oldUcetni != newUcetni) {
                Calendar newDatProRadu = d.getDatumDokladu();
                // The accounting flag differs between the document and the new type, so
                // refreshUcetni runs before the number series is refreshed. The series then uses
                // the document date as it stands after refreshUcetni.
                bLockCisloDokladu = true;
                refreshUcetni(d, td.isUcetni());
                bLockCisloDokladu = false;
                if (generateNewCisloDokladu) {
                    // Re-read after refreshUcetni, so the series gets the date the accounting
                    // refresh left on the document.
                    newDatProRadu = d.getDatumDokladu();
                    try {
                        refreshRadu(d, d.getBsp(), td, d.getTypPohybuK(), newDatProRadu);

                    } catch (CisloDokladuGen.CisloDokladuException ex) {
                        // A numbering failure is reported as a validation result on "kod". Other
                        // business errors are only logged, so the type change goes on either way.
                        fireValidationResult("kod", WSValidationConstants.ERROR_SEVERITY,
                                ex.getLocalizedMessage(), true);

                    } catch (WSBusinessException ex) {
                        LOG.warn(ex.getMessage());
                    }
                }
            } else if (generateNewCisloDokladu) {
                try {
                    refreshRadu(d, d.getBsp(), td, d.getTypPohybuK());
                } catch (CisloDokladuGen.CisloDokladuException ex) {
                    fireValidationResult("kod", WSValidationConstants.ERROR_SEVERITY,
                            ex.getLocalizedMessage(), true);

                } catch (WSBusinessException ex) {
                    LOG.warn(ex.getMessage());
                }
            }
            // Only these modules copy the type's VAT and discount settings. Skl skips them, and
            // any other module aborts the whole fill with an exception.
            if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isInt()
                    || modul.isObchod()) {
                refreshKonSym(d, td, d.getBanSpojDod());

                // MOSS modules work statDph out by rule. Elsewhere the type's state is copied only
                // when it has one, so a null on the type keeps the document's value.
                if (getIsModulProMoss(d)) {
                    refreshStatDph(d, "typDokl", true);
                } else if (td.getStatDph() != null) {
                    Stat oldStatDph = d.getStatDph();
                    Stat newStatDph = td.getStatDph();
                    d.setStatDph(newStatDph);
                    postValidate("statDph", oldStatDph, newStatDph,
                            d);
                }

                refreshSlevaDokl(d, oldTd, td, d.getFirma(), d.getFirma());

            } else if (modul.isSkl()) {
                // nedela nic
            } else {
                throw modul.createUnsupportedOperationException();
            }
            if (modul.isDphLegislativaSupported()
                    && td.getClenKonVykDph() != null) {
                try {
                    // A DAO failure here is only logged. The items are still refreshed from
                    // whatever clenKonVykDph the document holds afterwards.
                    refreshClenKonVykDph(d, d.getClenKonVykDph(),
                            d.getClenDph(), td, true, new ClenKonVykDphSetter(d));
                } catch (WSDaoException e) {
                    LOG.warn(e.getMessage(), e);
                }
                ((PolDoklBLImpl) getPolDoklBL()).refreshPolozkyByClenKonVykDph(d, null,
                        d.getClenKonVykDph());
            }

            if (td.getStredisko() != null) {
                refreshStredisko(d, d.getBsp(), td, d.getFirma());
            }

            if (isEetSupported()) {
                refreshEet(d, td, d.getStredisko());
            }

            if (td.getCinnost() != null) {
                fillCinnost(d, td.getCinnost());
            }

            if (td.getBsp() != null) {
                fillByBsp(d, td.getBsp(), d.getBsp(), generateNewCisloDokladu);
            }

            if (td.getEkokomK() != null && !td.getEkokomK().isEmpty()) {
                fillEkokomK(d, td.getEkokomK());
            }

            refreshFormaUhrady(d, td);

            if (jeMoznoMenitHodnotuDokladu(d)) {
                fillZaokrouhleniDokladu(d, td);
            }

            // Each property is copied only when licensed. When it is copied, a null on the type
            // clears the document's value.
            copyIfLicensed("statOdesl", td::getStatOdesl, d::setStatOdesl);
            copyIfLicensed("statUrc", td::getStatUrc, d::setStatUrc);
            copyIfLicensed("statPuvod", td::getStatPuvod, d::setStatPuvod);
            copyIfLicensed("krajUrc", td::getKrajUrc, d::setKrajUrc);
            copyIfLicensed("dodPodm", td::getDodPodm, d::setDodPodm);
            copyIfLicensed("zvlPoh", td::getZvlPoh, d::setZvlPoh);
            copyIfLicensed("obchTrans", td::getObchTrans, d::setObchTrans);
            copyIfLicensed("druhDopr", td::getDruhDopr, d::setDruhDopr);
            // Each field is replaced only when canRewrite allows it, given the document's value
            // and the old type's value. With td null the field is set to null.
            fillTypemDokladuIfNotChanged(d, td, oldTd);
            if (td.getMena() != null && this.getTypDoklBL().isActiveProperty("mena")) {
                Mena oldMena = d.getMena();
                Mena newMena = td.getMena();
                // The rate is refreshed when the currency changes and also when the accounting
                // flag flipped, even if the currency stayed the same.
                if (!Mena.equals(oldMena, newMena) || oldUcetni != newUcetni) {
                    if (!Mena.equals(oldMena, newMena)) {
                        d.setMena(newMena);
                    }
                    try {
                        Calendar datKurzu = d.getDatumDokladu();
                        refreshKurz(d, newMena, datKurzu, true);
                    } catch (WSBusinessException ex) {
                        // A rate failure is reported on "kurz" but does not stop the fill.
                        this.firePostValidationResult("kurz", WSValidationConstants.ERROR_SEVERITY,
                                ex.getMessage());
                    }
                }
                try {
                    if (modul.isDphLegislativaSupported()) {
                        checkDuzpMandatoryAndBorder("duzpPuv", d, false);
                        checkDuzpMandatoryAndBorder("duzpUcto", d, false);
                        // The DUZP checks here only log. A validation error does not abort the
                        // type change.
                        checkDuzpUctoVsDuzpPuv(d.getDuzpPuv(), d.getDuzpUcto(), false);
                    }
                } catch (WSValidationException ex) {
                    LOG.warn(ex.getMessage());
                }
            }
            refreshPrimUcet(d, d.getBsp(), td, d.getFirma());

            refreshTypUcOp(d, td, d.getTypPohybuK(), false, kontrolovatPravaTypUcOp);

            // Leaving a credit note type in Fav resets duzpUcto from duzpPuv.
            if (oldTd != null && getModul().isFav() && "typDokladu.dobropis".equals(oldTd.getTypDoklK())) {
                refreshDuzpUcto(d, d.getDuzpPuv());
            }
            fillDokladTypemDokladuSetTypPohybuSklad(d, td);

            if (modul.isFap() || modul.isFav() || modul.isPok() || modul.isSkl()) {
                // Typ protstejsiho dokladu federuje podle toho jaky doklad se chysta vygenerovat.
                TypDokl typProtiDokladu = getTypProtiDokladu(d, td);
                // A null counter-document type leaves the earlier typDoklSkl in place.
                if (typProtiDokladu != null) {
                    d.setTypDoklSkl(typProtiDokladu);
                }
            }
            // The casts require Obp and Obv documents to be DoklObch.
            if (modul.isObp() && td.getTypDoklFak() != null) {
                ((DoklObch) d).setTypDoklNabFak(td.getTypDoklFak());

            } else if (modul.isObv() && td.getTypProtiDokladuPrijem() != null) {
                ((DoklObch) d).setTypDoklNabFak(td.getTypProtiDokladuPrijem());
            }
        } else {
            fillTypemDokladuIfNotChanged(d, td, oldTd);
        }
        if (isBspBanSupported()) {

            Bsp oldBspBan = d.getBspBan();
            // This runs even when td is null and then falls back to the default bank account.
            Bsp bspBan = ((td != null && td.getBspBan() != null) ? td.getBspBan() : defaultValues.getBspBan());
            d.setBspBan(bspBan);
            postValidate("bspBan", oldBspBan, bspBan, d);

            if (this.isDatumSplatnostiSupported()) {
                Adresar odb = d.getFirma();
                Zakazka zak = d.getZakazka();
                // The due date is recomputed only when the firm gives no payment days of its own.
                if (odb == null || odb.getSplatDny() == null) {
                    this.refreshDatSplat(d, d.getDatVyst(), d.getDuzpPuv(), zak, zak, odb, odb, oldTd, td, false);
                }
            }
        }
        // Fees are refreshed on every call, including a null new type.
        refreshPoplatky(d, oldTd, td);
    }

    private <V> void copyIfLicensed(String propertyName, Supplier<V> source, Consumer<V> target) {
        if (isLicenseAllowedProperty(propertyName)) {
            target.accept(source.get());
        }
    }

    /**
     * This T is its own type parameter and hides the class's T.
     */
    private <T extends Doklad> void fillTypemDokladuIfNotChanged(T d, TypDokl td, TypDokl oldTd) {
        if (canRewrite(d.getDoprava(), null, oldTd != null ? oldTd.getDoprava() : null)) {
            d.setDoprava(td != null ? td.getDoprava() : null);
        }
        if (canRewrite(d.getFormaDopravy(), null, oldTd != null ? oldTd.getFormaDopravy() : null)) {
            d.setFormaDopravy(td != null ? td.getFormaDopravy() : null);
        }
        if (canRewrite(d.getPopis(), null, oldTd != null ? oldTd.getPopisDoklad() : null)) {
            d.setPopis(td != null ? td.getPopisDoklad() : null);
        }
        if (canRewrite(d.getUvodTxt(), null, oldTd != null ? oldTd.getUvodTxt() : null)) {
            d.setUvodTxt(td != null ? td.getUvodTxt() : null);
        }
        if (canRewrite(d.getZavTxt(), null, oldTd != null ? oldTd.getZavTxt() : null)) {
            d.setZavTxt(td != null ? td.getZavTxt() : null);
        }
    }

    /**
     * The type's movement is applied only when the caller asks for it, the type has one, and the
     * document still allows the change.
     */
    protected void fillDokladTypemDokladuSetTypPohybu(T d, TypDokl td, boolean setTypPohybuK) {
        if (setTypPohybuK && td.getTypPohybuK() != null &&
                isTypPohybuChangePossible(d)) {
            d.setTypPohybuK(td.getTypPohybuK());
        }
    }

    protected void fillDokladTypemDokladuSetTypPohybuSklad(T d, TypDokl typDokladu) {
        // implementace v podtridach
    }

    public void refreshEet(T d, TypDokl td, Stredisko s) throws WSDaoLocalizedException {

        if (td == null) {
            return;
        }

        if (d instanceof WSEetable) {
            WSEetable dEet = (WSEetable) d;

            // EET details come from the type only for the two "ano" types. Any other type clears
            // them.
            String eetTypK = EetHelper.typEetProDoklad(td.getEetTypK(), d);
            dEet.setEetTypK(eetTypK);

            String oldDicPoverujiciho = dEet.getEetEicPoverujiciho();
            String oldPokladniZarizeni = dEet.getEetPokladniZarizeni();
            Integer oldProvozovna = dEet.getEetEvidJednotka();
            boolean oldPovereniVicePopl = dEet.isEetPovereniVicePopl();

            if ("eetTyp.anoBezny".equals(eetTypK) || "eetTyp.anoZjednoduseny".equals(eetTypK)) {
                dEet.setEetEicPoverujiciho(td.getEetEicPoverujiciho());
                dEet.setEetPokladniZarizeni(td.getEetPokladniZarizeni());
                dEet.setEetEvidJednotka(vyberEetProvozovna(td, s));
                dEet.setEetPovereniVicePopl(td.isEetPovereniVicePopl());
            } else {
                dEet.setEetEicPoverujiciho(null);
                dEet.setEetPokladniZarizeni(null);
                dEet.setEetEvidJednotka(null);
                dEet.setEetPovereniVicePopl(false);
            }

            // The old values are captured before the change, so each of the four properties is
            // post-validated with its real old and new value.
            postValidate("eetEicPoverujiciho", oldDicPoverujiciho, dEet.getEetEicPoverujiciho(), dEet);
            postValidate("eetPokladniZarizeni", oldPokladniZarizeni, dEet.getEetPokladniZarizeni(),
                    dEet);
            postValidate("eetEvidJednotka", oldProvozovna, dEet.getEetEvidJednotka(), dEet);
            postValidate("eetPovereniVicePopl", oldPovereniVicePopl, dEet.isEetPovereniVicePopl(),
                    dEet);
        }
    }

    @Override
    public void refreshDatumACasTrzby(T d) {
        if (isEetSupported() && d instanceof WSEetable) {

            WSEetable dEet = (WSEetable) d;

            // The sale timestamp is reset to now, and the document marked dirty, only for the two
            // "ano" EET types and only when the document is due to be sent.
            if (("eetTyp.anoBezny".equals(dEet.getEetTypK())
                    || "eetTyp.anoZjednoduseny".equals(dEet.getEetTypK()))
                    && d.isDokladKOdeslaniEet()) {
                dEet.setEetDatCasTrzby(WSCalendarUtil.getActualCalendarTime());
                d.setDirty(true);
            }
        }
    }

    protected void refreshFormaUhrady(T d, TypDokl td) {
        FormaUhradyCis fuc = td.getFormaUhradyCis();
        if (fuc != null && this.isActiveProperty("formaUhradyCis")) {
            // A payment form on the firm wins over the type's. This is only checked when the type
            // has a form and the property is active.
            if (d.getFirma() != null && d.getFirma().getFormaUhradyCis() != null)
                fuc = d.getFirma().getFormaUhradyCis();
            fillDokladByFormaUhrady(d, fuc);
        }
    }

    public void fillDokladByFormaUhrady(T d, FormaUhradyCis fuc) {
        fillFormaUhrady(d, fuc);
        if (jeMoznoMenitHodnotuDokladu(d)) {
            fillZaokrouhleniDokladuFormaUhrady(d);
        }
    }

    @Override
    public void fillFormaUhrady(T d, FormaUhradyCis fuc) {
        // Documents that are not WSRoundable are left unchanged.
        if (d instanceof WSRoundable) {
            WSRoundable r = (WSRoundable) d;
            r.setFormaUhradyCis(fuc);
            r.setFormaUhrK(fuc != null ? fuc.getFormaUhrK() : null);
        }
    }

    /**
     * The checks run in order and the first match wins. Production uses the issue counter type and
     * a transfer uses the receipt counter type.
     */
    public TypDokl getTypProtiDokladu(T doklad, TypDokl td) {
        if (td == null) {
            return null;
        }
        TypDokl typDokl = null;

        if (isGenerovanaPrijemka(doklad, td)) {
            typDokl = td.getTypProtiDokladuPrijem();
        } else if (isGenerovanaVydejka(doklad, td)) {
            typDokl = td.getTypProtiDokladuVydej();
        } else if (isGenerovanaVyroba(doklad)) {
            typDokl = td.getTypProtiDokladuVydej();
        } else if (isGenerovanaPrevodka(doklad)) {
            typDokl = td.getTypProtiDokladuPrijem();
        }
        return typDokl;
    }

    public boolean isGenerovanaPrijemka(T doklad) {
        return isGenerovanaPrijemka(doklad, doklad.getTypDokl());
    }

    public boolean isGenerovanaPrijemka(T doklad, TypDokl td) {
        Modul modul = getModul();
        boolean isDobropis = isDobropis(doklad, td);
        boolean isTypPohybuPrijem = "typPohybu.prijem".equals(doklad.getTypPohybuK());
        // In Pok, any movement other than "typPohybu.prijem", null included, yields a receipt. Fap
        // always does.
        return (modul.isFav() && isDobropis) || modul.isFap() || (modul.isPok() && !isTypPohybuPrijem);
    }

    public boolean isGenerovanaVydejka(T doklad) {
        return isGenerovanaVydejka(doklad, doklad.getTypDokl());
    }

    public boolean isGenerovanaVydejka(T doklad, TypDokl td) {
        Modul modul = getModul();
        return isGenerovanaVydejka(doklad, td, modul);
    }

    /**
     * Static so it can be used with an explicit module and without an instance.
     */
    public static boolean isGenerovanaVydejka(Doklad doklad, TypDokl td, Modul modul) {
        boolean isDobropis = isDobropis(doklad, td);
        boolean isTypPohybuPrijem = "typPohybu.prijem".equals(doklad.getTypPohybuK());
        // Fav yields an issue note for anything but a credit note. Pok does so only for the
        // receipt movement.
        return (modul.isFav() && !isDobropis) || (modul.isPok() && isTypPohybuPrijem);
    }

    public boolean isGenerovanaVyroba(T doklad) {
        Modul modul = getModul();
        boolean isTypPohybuPrijem = "typPohybu.prijem".equals(doklad.getTypPohybuK());

        boolean isTypPohybuSkladPrijemVyrobku = false;
        if (doklad instanceof DoklSklad) {
            isTypPohybuSkladPrijemVyrobku = "typPohybuSklad.prijemVyrob"
                    .equals(((DoklSklad) doklad).getTypPohybuSkladK());
        }

        return modul.isSkl() && isTypPohybuPrijem && isTypPohybuSkladPrijemVyrobku;
    }

    public boolean isGenerovanaPrevodka(T doklad) {
        Modul modul = getModul();
        boolean isTypPohybuVydej = "typPohybu.vydej".equals(doklad.getTypPohybuK());

        boolean isTypPohybuSkladVydejPrevodka = false;
        if (doklad instanceof DoklSklad) {
            isTypPohybuSkladVydejPrevodka = "typPohybuSklad.vydejPrevod"
                    .equals(((DoklSklad) doklad).getTypPohybuSkladK());
        }

        return modul.isSkl() && isTypPohybuVydej && isTypPohybuSkladVydejPrevodka;
    }

    public void postValTypDokl(T d, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "typDokl";

        TypDokl newTd = (TypDokl) newPropState.getValue();
        TypDokl oldTd = (TypDokl) oldPropState.getValue();

        // Each failing check puts the old type back and fires a result of level 110 before any
        // default or fill is touched.
        if (!checkJednaPlusJednaPoZmeneTd(d, newTd, oldTd)) {
            d.setTypDokl(oldTd);
            String msg = getMessage("dokladZmenaTdJednaPlusJedna",
                    "Nový typ dokladu má aktivní akci 1+1, ale tento doklad má položku(y) s více než jedním kusem.");
            this.firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
            return;
        }
        try {
            checkStavSkladuPoZmeneTd(d, newTd);
        } catch (WSBusinessException ex) {
            d.setTypDokl(oldTd);
            String msg = getMessage("dokladZmenaTdOverStavSkladu",
                    "Během ověřování vlivu změny typu dokladu na stav skladu došlo k chybě.");
            this.firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
            return;
        }

        try {
            if (!checkVyrobniCislaPoZmeneTd(d, newTd, oldTd)) {
                // On false this returns without putting the old type back or firing a result.
                return;
            }
        } catch (WSDaoException ex) {
            d.setTypDokl(oldTd);
            String msg = getMessage("dokladZmenaTdOverVyrCisChyba",
                    "Během ověřování vlivu změny typu dokladu na výrobní čísla došlo k chybě.");
            this.firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
            return;
        }

        // na formulari 8013 se jako vychozi uklada jen typ dokladu prodejky
        if (!(this.getFormInfo().getId() == 8013 && newTd != null && !newTd.isProdejka())) {
            // A null new type is also stored as the default.
            this.defaultValues.setTypDokl(newTd);
        }

        try {
            // A fill failure is reported, but the new type stays on the document.
            this.fillDokladTypemDokladu(d, newTd, oldTd);
            this.generateZaokrPolDokl(d);
        } catch (WSBusinessException e) {
            this.firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, e.getMessage());
            return;
        }

        // The OK result is fired only after the fill and the rounding item have both succeeded.
        this.fireOkPostValidationResult(propName);
    }

	/**
	 * Pri zmene priznaku generovani recyklacnich poplatku mezi starym a novym
	 * typem dokladu prepocita poplatky na dokladu.
	 * @param d Doklad
	 * @param oldTd Typ dokl, ktery je nastaveny
	 * @param newTd Typ dokl, ktery bude nastaven
	 * @throws WSBusinessException
	 */
	public void refreshPoplatky(T d, TypDokl oldTd, TypDokl newTd) throws WSBusinessException{
		// Nothing happens unless both types are set and their recycling fee flags differ.
		if (oldTd != null && newTd != null) {
			PolDoklBLImpl polBL = (PolDoklBLImpl)this.getPolDoklBL();
			if (!polBL.isPoplatkySupported()){
				return;
			}
			if (oldTd.isGenerovatRecyklacniPoplatky() != newTd.isGenerovatRecyklacniPoplatky()){
				polBL.getPoplatkyHelper().refreshPoplatkyByTypDokl(d, oldTd.isGenerovatRecyklacniPoplatky(),newTd.isGenerovatRecyklacniPoplatky());
			}
		}
	}

    private boolean checkJednaPlusJednaPoZmeneTd(T d, TypDokl newTd, TypDokl oldTd) {
        final String propName = "typDokl";
        boolean newTdJednaPlusJedna = newTd != null && newTd.isJednaPlusJedna();
        boolean oldTdJednaPlusJedna = oldTd != null && oldTd.isJednaPlusJedna();
        // prechod na typ 1+1 neni mozny, pokud ma nektera polozka nevhodne mnozstvi
        if (newTdJednaPlusJedna && !oldTdJednaPlusJedna && hasPolozkaWithWrongAmountForJednaPlusJedna(d)) {
            return false;
        }
        return true;
    }

    private boolean checkStavSkladuPoZmeneTd(T doklad, TypDokl newTd) throws WSBusinessException {
        final String propName = "typDokl";
        if (isSkladVydej(doklad)) {
            Nastaveni nast = getNastaveni(doklad.getDatumDokladu());
            // When the settings allow generating requests, a shortage is not an error, so the
            // change passes without checking stock.
            if (nast.isSklGenerovatPozadavky()) {
                return true;
            }
            // puvodni typ dokladu se nacte v samostatne session
            try (DokladBL dokladBLnewSession = (DokladBL) WSBLFactory.createBL(getFormInfo().getId(), getProject())) {
                TypDokl oldTd = null;
                if (doklad.isPersistent()) {
                    Doklad dokladNewSession = (Doklad) dokladBLnewSession.findByPk(doklad.getId());
                    if (dokladNewSession != null) {
                        oldTd = dokladNewSession.getTypDokl();
                    }
                }
                // The stock check runs only when stock generation is being switched on. Switching
                // it off or keeping it on needs no check.
                if ((oldTd == null || !oldTd.isGenerovatSkl()) && newTd != null && newTd.isGenerovatSkl()) {
                    List<Integer> objsPolIds = null;
                    if (getModul().isFav() || getModul().isFap()) {
                        PolObchBLImpl polObchBL = (PolObchBLImpl) getVoBL(UctoFormConstants.POLOBCH_MODULFREE_ID);
                        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
                        // polozky rezervaci z navazanych obchodnich dokladu
                        List<Doklad> doklsObch = vazbaBL.findNavazaneDoklady(doklad, "typVazbyDokl.obchod_faktura_hla");
                        // For invoices, the ids of reservation items on linked trade documents are
                        // passed to checkStavSkladu. For other modules the list stays null.
                        objsPolIds = doklsObch.stream()
                                .flatMap(doklObch -> doklObch.getRezervacePolozkyDokladu().stream())
                                .map(WSValueObject::getId).collect(Collectors.toList());
                    }
                    if (!checkStavSkladu(doklad, objsPolIds, false, false)) {
                        final String msg = getMessage("polSkladNaSkladeNeniDostatekZboziPozadavek",
                                "Na sklad\u011b nen\u00ed dostatek zbo\u017e\u00ed a nem\u00e1te povoleno generov\u00e1n\u00ed po\u017eadavk\u016f na v\u00fddej.");
                        firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean checkVyrobniCislaPoZmeneTd(T d, TypDokl newTd, TypDokl oldTd) throws WSDaoException {
        final String propName = "typDokl";
        PolDoklBLImpl polBL = (PolDoklBLImpl) this.getPolDoklBL();
        if (!polBL.isVyrobniCislaSupported()) {
            return true;
        }
        // A null type counts as not a credit note, so clearing the type also triggers this check.
        boolean oldDobr = oldTd != null && "typDokladu.dobropis".equals(oldTd.getTypDoklK());
        boolean newDobr = newTd != null && "typDokladu.dobropis".equals(newTd.getTypDoklK());
        // doklad s vyrobnimi cisly nelze prepnout mezi fakturou a dobropisem
        if (oldDobr != newDobr) {
            for (PolDokl polDokl : d.getPolozkyDokladu()) {
                if (polBL.isVyrCislaNeeded(polDokl, true)) {
                    // The type is set back to oldTd before the message is fired, so a rejected
                    // switch leaves the document unchanged even though the severity is only 110.
                    d.setTypDokl(oldTd);
                    final String msg = getMessage("dokladZmenaTdOverVyrCisDobropis",
                            "Doklad s v\u00fdrobn\u00edmi \u010d\u00edsly nelze zm\u011bnit z faktury na dobropis nebo naopak.");
                    firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
                    return false;
                }
            }
        }
        if (d instanceof DoklFak || d instanceof DoklInt) {
            boolean oldGenSkl;
            if (d instanceof DoklFak) {
                oldGenSkl = ((DoklFak) d).isGenerovatSkl();
            }
            else {
                oldGenSkl = ((DoklInt) d).isGenerovatSkl();
            }
            // A null new type keeps the current flag, so no stock switch-off is detected.
            boolean newGenSkl = newTd == null ? oldGenSkl : newTd.isGenerovatSkl();
            // vypnuti generovani skladu neni mozne, pokud uz byla prijata vyrobni cisla vydana
            if (oldGenSkl && !newGenSkl) {
                VyrobniCislaHelper vch = polBL.getVyrobniCislaHelper();
                for (PolDokl polDokl : d.getPolozkyDokladu()) {
                    if (polBL.isVyrCislaNeeded(polDokl, true) && vch.isPrijemVyrobnichCisel(polDokl)) {
                        Set<VyrobniCislo> vyrCis = vch.getVyrobniCislaPrijataBezeZmen(polDokl);
                        for (VyrobniCislo vyrobniCislo : vyrCis) {
                            if (vch.isVyrobniCisloVydane(vyrobniCislo)) {
                                // The change is reverted here as well, as soon as one issued
                                // serial number is found.
                                d.setTypDokl(oldTd);
                                final String msg = getMessage("dokladZmenaTdOverVyrCisPrijemVydana",
                                        "Doklad p\u0159ij\u00edmaj\u00edc\u00ed v\u00fdrobn\u00ed \u010d\u00edsla, kter\u00e1 jsou ji\u017e vydan\u00e1, \nnelze zm\u011bnit na doklad negeneruj\u00edc\u00ed skladov\u00fd doklad.");
                                firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public void removeVyrobniCislaZDokladu(T d) throws WSDaoException {
        PolDoklBLImpl polBL = (PolDoklBLImpl) this.getPolDoklBL();
        VyrobniCislaHelper vch = polBL.getVyrobniCislaHelper();
        if (!polBL.isVyrobniCislaSupported()) {
            return;
        }
        for (PolDokl polDokl : d.getPolozkyDokladu()) {
            if (!polBL.isVyrCislaNeeded(polDokl, true)) {
                continue;
            }
            // The cache is cleared before it is refilled. Received numbers are marked for deletion
            // and issued ones for unlinking. A position that receives numbers is never also
            // treated as issuing.
            polDokl.getVyrobniCislaCache().clear();
            // prijata cisla se oznaci ke smazani, vydana k odvazani
            if (vch.isPrijemVyrobnichCisel(polDokl)) {
                Set<VyrobniCislo> vyrCis = vch.getVyrobniCislaPrijataBezeZmen(polDokl);
                polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemSmazat().addAll(vyrCis);
                continue;
            }
            if (vch.isVydejVyrobnichCisel(polDokl)) {
                Set<VyrobniCislo> vyrCis = vch.getVyrobniCislaVydanaPoZmenach(polDokl);
                polDokl.getVyrobniCislaCache().getTmpVyrobniCislaVydejOdvazat().addAll(vyrCis);
            }
        }
    }

    public void postValBsp(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "bsp";
        Bsp newBsp = (Bsp) newPropState.getValue();
        Bsp oldBsp = (Bsp) oldPropState.getValue();
        if (newBsp != null) {
            fillByBsp(d, newBsp, oldBsp, true);
        }
        fireOkPostValidationResult(propName);
    }

    public void postValTypPohybuK(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "typPohybuK";

        String newTypPohybuK = newPropState.stringValue();
        String oldTypPohybuK = oldPropState.stringValue();
        // The new value is remembered as the default before any refresh that could fail.
        this.defaultValues.lastTypPohybuK = newTypPohybuK;

        // A failure to refresh the series is only logged, and the change of typPohybuK still goes
        // ahead.
        try {
            refreshRadu(d, d.getBsp(), d.getTypDokl(), newTypPohybuK);
        } catch (WSBusinessException ex) {
            final String errMsg = ex.getMessage();
            LOG.warn(errMsg);            
        }

        TypUcOp oldTempTuo = getPreferredTypUcOp(d.getTypDokl(), oldTypPohybuK, d.isUcetni());
        TypUcOp newTempTuo = getPreferredTypUcOp(d.getTypDokl(), newTypPohybuK, d.isUcetni());
        // Both preferred types are passed so canRewrite can compare the current typUcOp against
        // them. When it is kept, the dependent fields are still refilled for the new movement
        // type.
        if (canRewrite(d.getTypUcOp(), newTempTuo, oldTempTuo)) {
            refreshTypUcOp(d, d.getTypDokl(), newTypPohybuK, true);
        }
        else {
            try {
                fillDokladByTypUcOp(d, d.getTypUcOp(), d.getTypUcOp(), newTypPohybuK);
            } catch (WSDaoException e) {
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, e.getLocalizedMessage());
                throw new WSValidationException(propName, e.getLocalizedMessage());
            }
        }

        Modul modul = getModul();
        if (modul.isSkl()) {
            PolSkladBLImpl polSkladBL = (PolSkladBLImpl)this.getPolDoklBL();
            // This branch assumes every document in the stock module is a DoklSklad.
            for (PolSklad pol : ((DoklSklad)d).getSkladovePolozky()) {
				Ucet newPrefPruc = polSkladBL.getPreferredProtiUcet(pol.getModul(), newTypPohybuK,
                        ((DoklSklad)d).getTypPohybuSkladK(), pol.getCenik().getSkupZboz(), pol.isUcetni());
                if (newPrefPruc != null) {
                    polSkladBL.setKopProtiUcet(pol, false);
                    polSkladBL.setProtiUcet(pol, newPrefPruc);
                }
                else {
                    // bez preferovaneho protiuctu se prevezme protiucet z dokladu
                    polSkladBL.setKopProtiUcet(pol, true);
                    polSkladBL.setProtiUcet(pol, d.getProtiUcet());
                }
                polSkladBL.refreshPrimUcetBySklad(pol, pol.getSklad());
            }
        }
        if (getModul().isPok()) {
            fillStatDph(d);
        }
        if (getModul().isPok() || getModul().isBan()) {
            if ("typPohybu.prijem".equals(d.getTypPohybuK())) {
                // For receipts, duzpPuv post-validation is run again against the new movement
                // type.
                this.postValidate("duzpPuv", null, d.getDuzpPuv(), d);
            }
            fillCleneniDph(d, d.getTypUcOp(), d.getTypPohybuK(), true);
        }

        fireOkPostValidationResult(propName);
    }

    public void postValKod(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "kod";

        final String newKod = newPropState.stringValue();
        final String oldKod = oldPropState.stringValue();

        // nepouzite cislo se vrati do rady
        try {
            // The number taken from the series is returned, and rada and polozkaRady are cleared,
            // before the new code is checked for uniqueness. If the return fails, kod is restored
            // to oldKod and the change is rejected.
            if (null != d.getRada() && null != d.getPolozkaRady()) {
                putBackCisloDokladu(d, oldKod, d.getRada());
                d.setRada(null);
                d.setPolozkaRady(null);
            }
        } catch (WSBusinessException ex) {
            d.setKod(oldKod);
            final String errMsg = getMessage("dokladNavratNepouzCislaChyba", "Chyba b\u011bhem n\u00e1vratu nepou\u017eit\u00e9ho \u010d\u00edsla do \u0159ady.");
            final String msg = errMsg + " " + "\n" + ex.getMessage();
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }

        boolean testRunnedButFailed = false;
        try {
            CisloDokladuGen cisDoklGen = new CisloDokladuGen(this);
            if (!cisDoklGen.isUniqueCisDokl(newKod, d.getId(), d.getModul(), d.getTypPohybuK())) { // validace na unikatnost doklad cisla
                testRunnedButFailed = true;
            }
        } catch (WSBusinessException ex) {
            final String errMsg = getMessage("dokladUnikatniKodChyba", "Chyba b\u011bhem testov\u00e1n\u00ed unik\u00e1tnosti k\u00f3du.");
            final String msg = errMsg + " " + "\n" + ex.getMessage();
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        if (testRunnedButFailed) {
            final String errMsg = getMessage("dokladNeniUnikatniKod", "Zadan\u00e9 intern\u00ed \u010d\u00edslo nen\u00ed unik\u00e1tn\u00ed.");
            // pro API chceme jen varovani (110)
            int errorSeverity = isApiProject() ? 110 : 120;
            firePostValidationResult(propName, errorSeverity, errMsg);
            if (120 == errorSeverity) {
                throw new WSValidationException(propName, errMsg);
            }
        }

        if (isVarSymAutoFillSupported()) {
            refreshVarSym(d, newKod, d.getCisDosle());
        }

        fireOkPostValidationResult(propName);
    }

    public void postValCisDosle(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "cisDosle";

        final String newCisDosle = newPropState.stringValue();
        if (isVarSymAutoFillSupported()) {
            refreshVarSym(d, d.getKod(), newCisDosle);
        }

        fireOkPostValidationResult(propName);
    }

    public void postValCisObj(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "cisObj";

        final String newCisObj = newPropState.stringValue();
        final TypDokl td = d.getTypDokl();

        // The variable symbol is taken from cisObj only when the type allows it and the new value
        // is not blank. Otherwise it is left as it is.
        if (isVarSymAutoFillSupported()
                && null != td && td.isVsCisObj()
                && !WSValidationUtil.isBlank(newCisObj)) {
            refreshVarSym(d, d.getKod(), d.getCisDosle(), newCisObj);
        }

        fireOkPostValidationResult(propName);
    }

    public void postValDatVyst(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "datVyst";
        Calendar newDatVyst = newPropState.calendarValue();

        LOG.debug("postValDatVyst VO='" + WSFormatUtil.formatToShortDateTime(d.getDatVyst()) + "' new='"
                + WSFormatUtil.formatToShortDateTime((Calendar) newPropState.getValue()) + "' old='"
                + WSFormatUtil.formatToShortDateTime(oldPropState.calendarValue()) + "'");

        boolean bOkResult = true;

        // A date outside the accounting period is only a warning (110). Processing continues and
        // the date is kept.
        if (newDatVyst != null) {
            WSProject project = this.getProject();
            if (!project.isDatumVUcetnimObdobi(newDatVyst)) {
                Calendar platiOd = project.getUcetniObdobiPlatiOd();
                Calendar platiDo = project.getUcetniObdobiPlatiDo();
                String message = getMessage("dokladDatumMimoAktualniUcetniObdobi",
                        "Zadan\u00e9 datum je mimo aktu\u00e1ln\u00ed \u00fa\u010detn\u00ed obdob\u00ed,\nkter\u00e9 je od %p do %p.", new Object[]{
                            WSFormatUtil.formatToShortDate(platiOd),
                            WSFormatUtil.formatToShortDate(platiDo)
                        });
                firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, message);
                bOkResult = false;
            }
        }

        // Items are refreshed even when the new date is null. The DUZP and VAT rate refreshes
        // below need a date.
        getPolDoklBL().refreshPolozkyByDatVyst(d, newDatVyst);

        refreshDatUcto(d, d.isUcetni(), newDatVyst);
        if (isDatumSplatnostiSupported()) {
            refreshDatSplat(d, newDatVyst, d.getDuzpPuv(), d.getZakazka(), d.getFirma(), d.getTypDokl());
        }
        if (getModul().isStatDphSupported()) {
            refreshStatDph(d, "datVyst", false);
        }

        if (isDphSupported() && null != newDatVyst) {
            refreshDuzp(d, d.isUcetni(), newDatVyst, true);
            refreshDuzpUctoIfConfigured(d, newDatVyst, "fapDatProDuzpUctoK.datVyst");

            if (!d.isUcetni()) {
                try {
                    refreshSazbyDph(d, newDatVyst);
                } catch (TooManySazebDphException ex) {
                    firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, ex.getMessage());
                    bOkResult = false;
                } catch (WSBusinessException ex) {
                    final String msg = ex.getMessage();
                    firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                    throw new WSValidationException(propName, msg);
                }
            }
        }

        // Date validation runs before the number refresh, so no document number is drawn for a
        // date that gets rejected. When bLockCisloDokladu is true, both steps are skipped.
        if (!d.isUcetni() && newDatVyst != null && !bLockCisloDokladu) {
            try {
                validateDatumDokladu(newDatVyst, propName);
            } catch (WSValidationException ve) {
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, ve.getMessage());
                throw ve;
            }
            try {
                refreshCisloDokladu(d, newDatVyst);
            } catch (WSDaoLocalizedException ex) {
                final String errMsg = ex.getLocalizedMessage();
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                throw new WSValidationException(propName, errMsg);
            } catch (WSBusinessException ex) {
                final String errMsg = ex.getLocalizedMessage();
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        }

        // This is reached only if nothing above threw, so a rejected date never becomes the
        // remembered default.
        this.defaultValues.lastDatVyst = newDatVyst;

        if (!checkDuzpUctoVsDatVyst(propName, newDatVyst, d.getDuzpUcto(), false)) {
            bOkResult = false;
        }

        if(!shouldUseDuzpUcto(d)) { //prepocet sum pouze kdyz se nepouziva duzp ucto
            // The old date is passed so the sums are recalculated only if the coefficient setting
            // differs between the old and new dates.
            recaclSumyIfUseDphCoefficientChanged(d, oldPropState.calendarValue());
        }

        // When a warning was fired, no OK result follows, so the warning stays visible.
        if (bOkResult) {
            this.fireOkPostValidationResult(propName);
        }
    }

    public void postValDatSazbyDph(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException, WSDaoException, TooManySazebDphException {
        final String propName = "datSazbyDph";
        Calendar newDatSazbyDph = newPropState.calendarValue();

        // A null date leaves the VAT rates unchanged. Exceptions from refreshSazbyDph propagate
        // without a validation result.
        if (null != newDatSazbyDph) {
            refreshSazbyDph(d, newDatSazbyDph);
        }

        fireOkPostValidationResult(propName);
    }


//  <editor-fold defaultstate="collapsed" desc="Recalculation of sums according to DPH coefficient">

	/**
	 * For a document without items: if the use of the DPH coefficient changed between the old and the current date
	 * and the document sums correspond to the calculation with the old setting, the sums are recalculated
	 * with the current setting and the coefficient flags are switched.
	 * @return true if any sum was recalculated
	 */
	public boolean recaclSumyIfUseDphCoefficientChanged(T d, Calendar oldDate) {

		boolean change = false;

		// Only documents without items, after the 2019 amendment, with at least one rate using the
		// coefficient qualify. Otherwise false is returned and nothing changes.
		if (d.isBezPolozek() && isPoPlatnostiNovelyZdph2019(d) && (d.isDphZaklKoef() || d.isDphSnizKoef() || d.isDphSniz2Koef()))
		{
			DphCalculatorUtil calc = createDphCalculator(d);
			// The flag passed is true when oldDate falls before the 2019 amendment took effect, so
			// oldCalc rebuilds the sums the way they were computed under the previous date.
			DphCalculatorUtil oldCalc = createDphCalculator(d, !getUctoProject().isPoPlatnostiNovelyZdph2019(oldDate));
			DphCalculatorUtil.MultiDphCalculator mcalc = isCiziMena(d)
					? calc.getMultiDphCalcProCiziMenu() : calc.getMultiDphCalcProZaklMenu();
			DphCalculatorUtil.MultiDphCalculator oldMcalc = isCiziMena(d)
					? oldCalc.getMultiDphCalcProCiziMenu() : oldCalc.getMultiDphCalcProZaklMenu();

			//check whether multi sums correspond with document total sums
			if (isDphCoefficientEnabled(d) != d.isDphZaklKoef()) {
				double sumCelkZakl = isCiziMena(d) ? d.getSumCelkZaklMen() : d.getSumCelkZakl();
				double sumDphZakl = isCiziMena(d) ? d.getSumDphZaklMen() : d.getSumDphZakl();

				//comparison must be with DPH calculation using the old coefficient setting
				oldMcalc.setCelkZakl(sumCelkZakl, true);
				// Exact equality is required: the stored DPH must be exactly what the old setting
				// gives for the same total. If the DPH sum was changed by hand, that rate keeps
				// its flag and its sums.
				if (oldMcalc.getDphZakl() == sumDphZakl) {
					// The same total is recomputed with the current setting, and the flag is
					// flipped to match it.
					mcalc.setCelkZakl(sumCelkZakl, true); 
					d.setDphZaklKoef(!d.isDphZaklKoef());
					change = true;
				}
			}
			if (isDphCoefficientEnabled(d) != d.isDphSnizKoef()) {
				double sumCelkSniz = isCiziMena(d) ? d.getSumCelkSnizMen() : d.getSumCelkSniz();
				double sumDphSniz = isCiziMena(d) ? d.getSumDphSnizMen() : d.getSumDphSniz();

				//comparison must be with DPH calculation using the old coefficient setting
				oldMcalc.setCelkSniz(sumCelkSniz, true);
				if (oldMcalc.getDphSniz() == sumDphSniz) {
					mcalc.setCelkSniz(sumCelkSniz, true); 
					d.setDphSnizKoef(!d.isDphSnizKoef());
					change = true;
				}
			}
			if (isDphCoefficientEnabled(d) != d.isDphSniz2Koef()) {
				double sumCelkSniz2 = isCiziMena(d) ? d.getSumCelkSniz2Men() : d.getSumCelkSniz2();
				double sumDphSniz2 = isCiziMena(d) ? d.getSumDphSniz2Men() : d.getSumDphSniz2();

				//comparison must be with DPH calculation using the old coefficient setting
				oldMcalc.setCelkSniz2(sumCelkSniz2, true);
				if (oldMcalc.getDphSniz2() == sumDphSniz2) {
					mcalc.setCelkSniz2(sumCelkSniz2, true); 
					d.setDphSniz2Koef(!d.isDphSniz2Koef());
					change = true;
				}
			}

			if (change) {
				if (isCiziMena(d)) {
					// applyKurz runs before refreshAllSumy, so the native-currency sums written
					// back come from the recalculated foreign-currency ones.
					calc.applyKurz(); //recalculation of sums in native currency
				}
				refreshAllSumy(d, calc);
				refreshBezPolozek(d);
				processAutoPolDoklGenerationSilently(d);
			}
		}

		return change;
	}

	/**
	 * Checks the distance of duzpUcto from duzpPuv: before 2025 at most 3 years from the month after duzpPuv,
	 * since 2025 at most 2 years from the start of the year following duzpPuv.
	 */
	public boolean checkDuzpUctoVsDuzpPuv(Calendar duzpPuv, Calendar duzpUcto, boolean bValidation) throws WSValidationException {

		if (duzpPuv != null && duzpUcto != null) {
			// Example: duzpPuv 15 Mar 2024 gives a base of 1 Apr 2024. A duzpUcto 36 or more
			// months from that base, from 1 Apr 2027 on, is reported.
			Calendar cutoffDate = new GregorianCalendar(2025, Calendar.JANUARY, 1);
			if (duzpPuv.before(cutoffDate)) {
				Calendar duzpPuvNextMonth = WSCalendarUtil.getStartOfNextMonth(duzpPuv);
				long rozdil = WSCalendarUtil.diffCalendars(Calendar.MONTH, duzpUcto, duzpPuvNextMonth);
				if (rozdil >= 36) {
					String msg = getMessage("dokladDuzpUctoPoDuzpPuvError", "Datum uskutečnění zdanitelného plnění je více než 3 roky po datu zdanitelného plnění.");
					// 110 is the warning severity used throughout this class. 120 marks errors
					// that end in a WSValidationException.
					finishValidation("duzpUcto", msg, bValidation, WSValidationConstants.WARNING_SEVERITY);
				}
			}
			else {
				// Example: duzpPuv 10 Jun 2025 gives a base of 1 Jan 2026. A duzpUcto 24 or more
				// months from it, from 1 Jan 2028 on, is reported.
				Calendar startOfNextYear = new GregorianCalendar(duzpPuv.get(Calendar.YEAR)+1, Calendar.JANUARY, 1);
				long rozdil = WSCalendarUtil.diffCalendars(Calendar.MONTH, duzpUcto, startOfNextYear);
				if (rozdil >= 24) {
					String msg = getMessage("dokladDuzpUctoPoDuzpPuvError2025", "Uskutečnění zdanitelného plnění přesahuje 2 roky od začátku následujícího roku. Změna platí od roku 2025.");
					finishValidation("duzpUcto", msg, bValidation, WSValidationConstants.WARNING_SEVERITY);
				}
			}
		}

		// The outcome is reported through finishValidation. The return value is true on every
		// path.
		return true;
	}

	/**
	 * Validates the DUZP property of the document given by its name.
	 */
	public boolean checkDuzpMandatoryAndBorder(String validatedPropName, T doklad, boolean bValidation) throws WSValidationException {
		return checkDuzpMandatoryAndBorder(validatedPropName, (Calendar)doklad.getValue(validatedPropName), doklad.getDatVyst(), doklad.isUcetni(), bValidation, doklad);
	}

	/**
	 * DUZP is mandatory for an accounting document of a DPH payer; a filled DUZP must lie in the current
	 * accounting period (warning) or within the allowed tolerance of years around it (error).
	 */
	public boolean checkDuzpMandatoryAndBorder(String validatedPropName, Calendar duzp, Calendar datVyst, boolean ucetni, boolean bValidation, T d) throws WSValidationException {
		boolean result = true;

		String typPohybuK = d.getTypPohybuK();
		TypDokl typDokl = d.getTypDokl();
		double sumDphCelkem = d.getSumDphCelkem();

		boolean bDuzpPuv = "duzpPuv".equals(validatedPropName);
		boolean bDuzpUcto = "duzpUcto".equals(validatedPropName);

		String typDoklK = (typDokl != null) ? typDokl.getTypDoklK() : null;
		boolean bDobropis = "typDokladu.dobropis".equals(typDoklK);

		Modul modul = getModul();
		// This covers the issuing side: issuing invoicing or tax modules, dobropis documents in
		// the receiving module, and expense movements in finance.
		boolean bModulVydej = modul.isFakturaceOrTaxVydej()
				|| (modul.isFakturaceOrTaxPrijem() && bDobropis)
				|| (modul.isFinance() && "typPohybu.vydej".equals(typPohybuK));

		if (duzp == null) {
			// With zero total DPH, a missing DUZP is accepted on the issuing side, for finance
			// expenses, and where isInt holds.
			boolean bIgnoreDuzpUNuloveCastkyDph = (sumDphCelkem == 0)
					&& (modul.isFakturaceOrTaxVydej() || (modul.isFinance() && "typPohybu.vydej".equals(typPohybuK)) || modul.isInt());
			
			if (ucetni && !bIgnoreDuzpUNuloveCastkyDph) {
				boolean bPlatceDph;
				try {
					bPlatceDph = isPlatceDph(datVyst);
				}
				catch (WSBusinessException ex) {
					if (bValidation) {
						fireValidationResult(validatedPropName, WSValidationConstants.ERROR_SEVERITY, ex.getMessage());
					}
					else {
						firePostValidationResult(validatedPropName, WSValidationConstants.ERROR_SEVERITY, ex.getMessage());
					}
					throw new WSValidationException(validatedPropName, ex.getMessage());
				}
				if (bPlatceDph) {
					String msg = getMessage("dokladDuzpPovinneProUcetniAPlatceDph", "U plátce DPH musí být DUZP vyplněno.");

					if (bValidation) {
						fireValidationResult(validatedPropName, WSValidationConstants.ERROR_SEVERITY, msg);
					}
					else {
						firePostValidationResult(validatedPropName, WSValidationConstants.ERROR_SEVERITY, msg);
					}
					throw new WSValidationException(validatedPropName, msg);
				}
				//else neplátce DPH: ignorovat
			}
			//else optional
			
			if (bValidation) {
				fireOkValidationResult(validatedPropName);
			}
			else {
				fireOkPostValidationResult(validatedPropName);
			}
			return true;
		}

		UcetniObdobi ucObd = getUctoProject().getUcetniObdobi();
		Calendar platiOd = ucObd.getPlatiOdData();
		Calendar platiDo = ucObd.getPlatiDoData();
		// This message is the default. It is replaced only when the tolerance is 3 or 2 years and
		// the date falls outside it. With a 1-year tolerance it is also the error text.
		String msg = getMessage("dokladDuzpMimoAktualniUcetniObdobi", "Zadané DUZP je mimo aktuální účetní období,\nkteré je od %p do %p.",
				new Object[] { WSFormatUtil.formatToShortDate(platiOd), WSFormatUtil.formatToShortDate(platiDo) });
		if (duzp.before(platiOd)) {
			int letZpet = 1;
			if (bDuzpPuv && bModulVydej) {
				letZpet = 3;
			}
			
			// This check runs after the 3-year rule, so a document duzpUcto after 1 Jan 2027 sets
			// the tolerance to 2 years even when bDuzpPuv and bModulVydej both hold.
			Calendar cutoffDuzpUcto = new GregorianCalendar(2027, Calendar.JANUARY, 1);
			if (d.getDuzpUcto() != null && d.getDuzpUcto().after(cutoffDuzpUcto)) {
				letZpet = 2;
			}
			
			// Example: the period starts 1 Jan 2026 and letZpet is 1, so the limit is 1 Jan 2025.
			// An earlier DUZP is an error; a DUZP from that date up to 31 Dec 2025 only warns.
			Calendar platiOdStrict = new GregorianCalendar(platiOd.get(Calendar.YEAR)-letZpet, platiOd.get(Calendar.MONTH), platiOd.get(Calendar.DAY_OF_MONTH));
			if (duzp.before(platiOdStrict)) {
				if (letZpet == 3) {
					msg = getMessage("dokladDuzpUctoMocError","Zadané DUZP je více než 3 roky před začátkem aktuálního účetního období, které je od %p do %p.",
							new Object[] { WSFormatUtil.formatToShortDate(platiOd), WSFormatUtil.formatToShortDate(platiDo) });
				}
				if (letZpet == 2) {
					msg = getMessage("dokladDuzpUctoPoDuzpPuvError2025", "Uskutečnění zdanitelného plnění přesahuje 2 roky od začátku následujícího roku. Změna platí od roku 2025.");
				}
				if (bValidation) {
					fireValidationResult(validatedPropName, WSValidationConstants.ERROR_SEVERITY, msg);
				}
				else {
					firePostValidationResult(validatedPropName, WSValidationConstants.ERROR_SEVERITY, msg);
				}
				throw new WSValidationException(validatedPropName, msg); //stop here
			}
			
			//just a warning: out of the period, but within the tolerance
			if (bValidation) {
				fireValidationResult(validatedPropName, WSValidationConstants.WARNING_SEVERITY, msg);
			}
			else {
				firePostValidationResult(validatedPropName, WSValidationConstants.WARNING_SEVERITY, msg);
			}
			// Outside the period but within tolerance, the caller gets false and no exception.
			result = false;
		}
		else if (duzp.after(platiDo)) {
			int letDopredu = 1;
			if (bDuzpUcto && bModulVydej) {
				letDopredu = 3;
			}

			// This check runs last, so a document duzpPuv after 1 Jan 2025 sets the forward
			// tolerance to 2 years, overriding the 3 years given to duzpUcto on the issuing side.
			Calendar cutoffDuzpPuv = new GregorianCalendar(2025, Calendar.JANUARY, 1);
			if (d.getDuzpPuv() != null && d.getDuzpPuv().after(cutoffDuzpPuv)) {
				letDopredu = 2;
			}

			Calendar platiDoStrict = new GregorianCalendar(platiDo.get(Calendar.YEAR)+letDopredu, platiDo.get(Calendar.MONTH), platiDo.get(Calendar.DAY_OF_MONTH));
			if (duzp.after(platiDoStrict)) {
				if (letDopredu == 3) {
					msg = getMessage("dokladDuzpMocDopreduError","Zadané DUZP je více než 3 roky po konci aktuálního účetního období, které je od %p do %p.",
							new Object[] { WSFormatUtil.formatToShortDate(platiOd), WSFormatUtil.formatToShortDate(platiDo) });
				}
				if (letDopredu == 2) {
					msg = getMessage("dokladDuzpUctoPoDuzpPuvError2025", "Uskutečnění zdanitelného plnění přesahuje 2 roky od začátku následujícího roku. Změna platí od roku 2025.");
				}
				if (bValidation) {
					fireValidationResult(validatedPropName, WSValidationConstants.ERROR_SEVERITY, msg);
				}
				else {
					firePostValidationResult(validatedPropName, WSValidationConstants.ERROR_SEVERITY, msg);
				}
				throw new WSValidationException(validatedPropName, msg); //stop here
			}

			//just a warning: out of the period, but within the tolerance
			if (bValidation) {
				fireValidationResult(validatedPropName, WSValidationConstants.WARNING_SEVERITY, msg);
			}
			else {
				firePostValidationResult(validatedPropName, WSValidationConstants.WARNING_SEVERITY, msg);
			}
			result = false;
		}

		if (result) {
			if (bValidation) {
				fireOkValidationResult(validatedPropName);
			}
			else {
				fireOkPostValidationResult(validatedPropName);
			}
		}
		return result;
	}

	
	private boolean checkDuzpUctoVsDatVyst(String propName, Calendar datVyst, Calendar duzpUcto, boolean bValidation) {
		if (datVyst == null || duzpUcto == null) {
			return true;
		}
		
		// This check applies only in the Fap module. An earlier duzpUcto than datVyst only warns.
		if (!getModul().isFap()) {
			return true;
		}
		
		if (duzpUcto.before(datVyst)) {
			//only a warning, not an error
			String msg = getMessage("dokladDuzpUctoPoDatVystWarn",
						"Datum uskutečnění zdanitelného plnění je datem přijetí dokladu");
			if (bValidation) {
				fireValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
			}
			else {
				firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
			}
			return false;
		}
		return true;
	}

	
	public void postValDuzpPuv(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		LOG.debug("postValDuzpPuv");
		String propName = "duzpPuv";

		Calendar newDuzpPuv = newPropState.calendarValue();
		
		if (!isDphSupported()) {
			throw getModul().createUnsupportedOperationException();
		}

		boolean bOkResult = checkDuzpMandatoryAndBorder(propName, newDuzpPuv, d.getDatVyst(), d.isUcetni(), false, d);
		
		if (!checkDuzpUctoVsDuzpPuv(newDuzpPuv, d.getDuzpUcto(), false)) {
			bOkResult = false;
		}

		if (isDatumSplatnostiSupported()) {
			ParamProvider pp = getUctoProject().getParamProvider();
			boolean datSplatZDuzp = pp.getBooleanValue(ParamConstants.Parameter.DAT_SPLAT_Z_DUZP, getModulKey());
			if (datSplatZDuzp) {
				refreshDatSplat(d, d.getDatVyst(), newDuzpPuv, d.getZakazka(), d.getFirma(), d.getTypDokl());
			}
		}

		if (d.isUcetni()
				&& isRefreshSazebDphPossible(d))
		{
			try {
				refreshSazbyDph(d, newDuzpPuv);
			}
			catch (TooManySazebDphException ex) {
				bOkResult = false;
				String msg = ex.getMessage();
				firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
			}
			catch (WSBusinessException ex) {
				String msg = ex.getMessage();
				firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException(propName, msg);
			}
		}
		
		// Issuing modules refresh duzpUcto from duzpPuv only when configured to; other modules
		// always call refreshDuzpUcto.
		if (getModul().isFakturaceOrTaxVydej()) {
			refreshDuzpUctoIfConfigured(d, newDuzpPuv, "fapDatProDuzpUctoK.duzpPuv");
		}
		else {
			refreshDuzpUcto(d, newDuzpPuv);
		}

		if (!validateTypCenyDphK(d, false)) {
			bOkResult = false;
		}
		
		// This is stored even when a check above only warned.
		defaultValues.lastDuzpPuv = newDuzpPuv;
		
		if (bOkResult) {
			fireOkPostValidationResult(propName);
		}
	}

	public void postValDuzpUcto(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException, WSDaoLocalizedException {
		String propName = "duzpUcto";
		Calendar newDuzpUcto = newPropState.calendarValue();
		Calendar oldDuzpUcto = oldPropState.calendarValue();

		if (!isDphSupported()) {
			throw getModul().createUnsupportedOperationException();
		}

		boolean bOkResult = checkDuzpMandatoryAndBorder(propName, newDuzpUcto, d.getDatVyst(), d.isUcetni(), false, d);

		if (!checkDuzpUctoVsDuzpPuv(d.getDuzpPuv(), newDuzpUcto, false)) {
			bOkResult = false;
		}

		// This runs only when earlier checks passed, so it can only turn a passing result into
		// false.
		if (bOkResult) {
			bOkResult = checkDuzpUctoVsDatVyst("duzpUcto", d.getDatVyst(), newDuzpUcto, false);
		}

		boolean isFilledClenDph = refreshStatDph(d, "duzpUcto", false);
		
		// When refreshStatDph filled the DPH breakdown, the date-driven refresh of the document
		// and item breakdown is skipped.
		if (!isFilledClenDph) {
			refreshCleneniDphDokladuAPolozek(d, newDuzpUcto, oldDuzpUcto);
		}

		generateZaokrPolDoklSilently(d);

		if (shouldUseDuzpUcto(d)) {
			// The previous duzpUcto is passed because its coefficient setting produced the current
			// sums.
			recaclSumyIfUseDphCoefficientChanged(d, oldPropState.calendarValue());
		}

		if (bOkResult) {
			fireOkPostValidationResult(propName);
		}
	}

//  </editor-fold>


//  <editor-fold defaultstate="collapsed" desc="Banovni spojeni dodavatele">
	public void fillBanSpojDod(T d, BanSpojAbstract banSpoj) {
		fillBanSpojDod(d, banSpoj, null);
	}

	public void fillBanSpojDod(T d, BanSpojAbstract newBanSpoj, BanSpojAbstract oldBanSpoj) {
		// Only a BanSpoj is kept as a reference. Another BanSpojAbstract just supplies the copied
		// fields, and null clears them all.
		if (newBanSpoj instanceof BanSpoj) {
			d.setBanSpojDod((BanSpoj) newBanSpoj);
		}
		else {
			d.setBanSpojDod(null);
		}
		
		if (newBanSpoj != null) {
			d.setBuc(newBanSpoj.getBuc());
			d.setSmerKod(newBanSpoj.getSmerKod());
			d.setIban(newBanSpoj.getIban());
			d.setBic(newBanSpoj.getBic());
			d.setKonSym(newBanSpoj.getKonSym());
			d.setSpecSym(newBanSpoj.getSpecSym());
		}
		else {
			d.setBuc(null);
			d.setSmerKod(null);
			d.setIban(null);
			d.setBic(null);
			d.setKonSym(null);
			d.setSpecSym(null);
		}

		if (isVarSymAutoFillSupported()) {
			// A non-blank varSym from the new connection wins. Otherwise varSym is reset only when
			// it still equals the old connection's, so a value typed by the user stays.
			if (newBanSpoj != null && !WSValidationUtil.isBlank(newBanSpoj.getVarSym())) {
				d.setVarSym(newBanSpoj.getVarSym());
			}
			else
			if (oldBanSpoj != null && WSValidationUtil.compareTo(d.getVarSym(), oldBanSpoj.getVarSym())) {
				//new BanSpoj has no VarSym and value of VarSym was taken from old BS;
				//refresh VarSym to default value
				refreshVarSym(d, d.getKod(), d.getCisDosle());
			}
		}

		refreshKonSym(d, d.getTypDokl(), newBanSpoj);
	}

	public void postValBanSpojDod(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		LOG.debug("postValBanSpojDod");
		String propName = "banSpojDod";

		BanSpoj newBs = (BanSpoj) newPropState.getValue();
		BanSpoj oldBs = (BanSpoj) oldPropState.getValue();
		fillBanSpojDod(d, newBs, oldBs);
		fireOkPostValidationResult(propName);
	}

//  </editor-fold>


//  <editor-fold defaultstate="collapsed" desc="Vazba na kontaktni osobu, misto urceni">
	
	public void postValMistUrc(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		LOG.debug("postValMistUrc");
		String propName = "mistUrc";

		MistUrc newMur = (MistUrc) newPropState.getValue();
		MistUrc oldMur = (MistUrc) oldPropState.getValue();

		refreshKontaktOsoba(d, d.getFirma(), d.getFirma(), d.getZakazka(), d.getZakazka(), newMur, oldMur); //refresh related KontaktOsoba
		
		Stat newStat = (newMur != null) ? newMur.getStat() : null;
		Stat oldStat = (oldMur != null) ? oldMur.getStat() : null;
		// States are compared ignoring version, so the same state with a different version does
		// not trigger a DPH refresh.
		if (!Stat.equalsIgnoreVersion(oldStat,newStat)) { 
			refreshStatDph(d, propName, getIsModulProMoss(d));
		}
		
		fireOkPostValidationResult(propName);
	}

//  </editor-fold>


//  <editor-fold defaultstate="collapsed" desc="ZakladniUdajeOFirme">
	@Override
	public void fillZaklUdajeOFirme(T d, Adresar firma) {
		d.setFirma(firma);

		// A null firma clears only the reference; address and identification fields keep their
		// values.
		if (firma != null) {
			DokladCopyUtil.copyAdresa(firma, d);
			d.setEanKod(firma.getEanKod());
			d.setIc(firma.getIc());
			d.setDic(firma.getDic());
			d.setVatId(firma.getVatId());

			// Without a responsible person on the firm, the document keeps its current one.
			if (firma.getZodpOsoba() != null) {
				refreshZodpOsoba(d, firma);
			}
			
			if (isFirmaFaAdresaSupported()) {
				DokladCopyUtil.copyFaAdresa(firma, d);
			}
		}
	}

//  </editor-fold>

	public void postValFirma(final T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		LOG.debug("postValFirma(d={}, oldPropState={}, newPropState={})", d, oldPropState, newPropState);
		final String propName = "firma";

		final Adresar oldFirma = (Adresar) oldPropState.getValue();
		final Adresar newFirma = (Adresar) newPropState.getValue();

		LOG.debug("postValFirma       VO='{}'", d.getFirma());
		LOG.debug("postValFirma newValue='{}", newFirma);
		try {
			// Rounding settings are compared as strings before and after the firm change. The
			// rounding item is regenerated only when they differ.
			String oldZaokrSettings = getDokladZaokrouhleniSettings(d);

			fillDokladByFirma(d, newFirma, oldFirma);

			if (!getDokladZaokrouhleniSettings(d).equals(oldZaokrSettings)) {
				// Nastala situace, ze nektera z hodnot v nastaveni zaokr. poldoklu se zmenila
				generateZaokrPolDoklSilently(d);
			}
		} catch (WSDaoLocalizedException e) {
			firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, e.getMessage());
			return;
		}
		validateFirma(d, false);
		fireOkPostValidationResult(propName);
	}

    /** Validuje firmu, typ vztahu musi souhlasit s typem dokladu. */
    private void validateFirma(T d, boolean validation) {
        if (d.getFirma() == null) return;

        // Kontrolujeme pouze kdyz se jedna o legislativu DACH
        String typVztahu = getAdrTypVztahu(d.isTypPohybuPrijem(), d.isTypPohybuVydej());
        // Checked only under DACH legislation and only when both types are known. Accepted types
        // are the one matching the document's direction, "odberDodav" and "vsechno".
        if (getProject().isDachLegislativa() &&
                typVztahu != null && d.getFirma().getTypVztahuK() != null &&
                !List.of(typVztahu, "typVztahu.odberDodav", "typVztahu.vsechno").contains(d.getFirma().getTypVztahuK())) {
            String errMsg = getMessage("spatnyTypuVztahu",
                    "Typ vztahu adresáře '%p' není platný pro tento dokument.",
                    new Object[]{getDialTextOrKey(d.getFirma().getTypVztahuK())});

            // With validation set, this reports as a validation result; otherwise as a
            // post-validation result.
            if (validation)
                fireValidationResult("firma", WSValidationConstants.WARNING_SEVERITY, errMsg);
            else
                firePostValidationResult("firma", WSValidationConstants.WARNING_SEVERITY, errMsg);
        }
    }

    public void fillDokladByFirma(final T d, final Adresar newFirma, final Adresar oldFirma)
            throws WSValidationException, WSDaoLocalizedException {
        final String propName = "firma";

        // !!! Musi byt pred doplnenim zakladnich udaju z firmoy
        Stat oldStatFirmyProDph = getStatFirmyProDph(d);

		fillZaklUdajeOFirme(d, newFirma);

        // Automaticka uprava datSplat z adresare
        if (isDatumSplatnostiSupported() &&
                !isPrepsatDatSplatNaDotaz(d, newFirma)) {
            Integer oldSplatnost = oldFirma != null ? oldFirma.getSplatDny() : null;
            Integer newSplatnost = newFirma != null ? newFirma.getSplatDny() : null;
            if (!WSValidationUtil.equals(oldSplatnost, newSplatnost)) {
                refreshDatSplat(d,
                        d.getDatVyst(), d.getDuzpPuv(), d.getZakazka(), d.getZakazka(), oldFirma, newFirma,
                        d.getTypDokl(), d.getTypDokl(), false);
            }
        }

		if (isSlevaSupported(d)) {
			// Musi byt pred fillCleneniDph
			refreshSlevaDokl(d, d.getTypDokl(), d.getTypDokl(), oldFirma, newFirma);
		}

		refreshStrediskoByFirma(d, newFirma);

		refreshMistoUrceni(d, newFirma);

        if (fillFirmaBanSpoj) {
            fillFirmaBanSpoj(d, newFirma);
        }

		if (isPrimUcetSupported()) {
			refreshPrimUcet(d, d.getBsp(), d.getTypDokl(), newFirma);
		}

		boolean ok = true;

		if (newFirma != null) {
			Stat oldStatDph = d.getStatDph();

			// Pokud se zmeni stat, je treba volat i fillCleneniDph
			fillStatDph(d);

			Stat newStatDph = d.getStatDph();
			Stat newStatFirmyProDph = getStatFirmyProDph(d);

			boolean statDphChanged = !Stat.equalsIgnoreVersion(oldStatDph, newStatDph);
            // A VAT classification is also forced when statDph itself stayed the same but the
            // firm's country moved into or out of the EU, or to or from the legislation country.
            boolean statFirmySignificantlyChanged = isStatFirmySignificantlyChanged(oldStatFirmyProDph, newStatFirmyProDph);

            fillCleneniDph(d, d.getTypUcOp(), d.getTypPohybuK(), statDphChanged || statFirmySignificantlyChanged);

            // VAT rates are refreshed only on a real statDph change. statDph is marked OK only
            // when that refresh succeeds.
            if (statDphChanged) {
                ok = refreshSazbyDphSValidaci(d, propName);

                if (ok) {
                    firePostValidationResult("statDph", WSValidationConstants.OK_SEVERITY);
                }
            }
		}

		refreshKontaktOsoba(d, newFirma, oldFirma,
				d.getZakazka(), d.getZakazka(), d.getMistUrc(),
				d.getMistUrc());

		// The payment form is copied only when the field is active and the new firm has one;
		// otherwise the document keeps its own.
		if (isActiveProperty("formaUhradyCis") && (newFirma != null) && (newFirma.getFormaUhradyCis() != null)
				) {
			fillDokladByFormaUhrady(d, newFirma.getFormaUhradyCis());
		}

        // Validace MOSS-OSS
        String valRes = validateMossOssOdberatelPlatce(d, d.getTypUcOp());
        // The statDph-related MOSS/OSS check runs only in the GUI and only when the payer check
        // found nothing.
        if ( valRes == null && isGuiProject() ) {
            valRes = validateTypUcOpMossOssStatDph(d, d.getTypUcOp());
        }

        finishValidation(propName, valRes, false, WSValidationConstants.WARNING_SEVERITY);
	}

    /**
     * Equal countries (version ignored) are never significant. Otherwise a change is significant
     * when EU membership differs, or when exactly one of the two is the legislation country. With
     * one side null, it is significant unless the other side is the legislation country.
     */
    public boolean isStatFirmySignificantlyChanged(Stat oldStat, Stat newStat) {

        Stat statLeg = ((UctoProject)getProject()).getNastaveniReadOnly().getStatLegislativa();

        if (Stat.equalsIgnoreVersion(oldStat, newStat)) {
            return false;
        }
        if (oldStat != null && newStat != null) {
            if (oldStat.isClenEu() != newStat.isClenEu()) {
                return true;
            }
            return Stat.equalsIgnoreVersion(oldStat, statLeg) != Stat.equalsIgnoreVersion(newStat, statLeg);
        }
        // Jeden ze statu je null
        return !Stat.equalsIgnoreVersion(oldStat != null ? oldStat : newStat, statLeg);
    }

	/**
	 * Without a firm or a firm centre, the document's centre is left unchanged.
	 */
	private void refreshStrediskoByFirma(final T d, final Adresar newFirma) {
		if (newFirma == null || newFirma.getStredisko() == null) {
		} else {
			refreshStredisko(d, d.getBsp(), d.getTypDokl(), newFirma);
		}
	}

	private void refreshMistoUrceni(final T d, Adresar newFirma) {

		if (isFirmaMistoUrceniSupported()) {

			MistUrc oldMur = d.getMistUrc();
			MistUrc newMur = null;

			// The first primary place of delivery wins. With no firm or no primary place the
			// document's place is cleared, and postValidate runs even if nothing changed.
			if (newFirma != null) {
				for (MistUrc mur : newFirma.getMistaUrceni()) {
					if (mur.isPrimarni()) {
						newMur = mur;
						break;
					}
				}
			}

			d.setMistUrc(newMur);

			postValidate("mistUrc", oldMur, newMur, d);
		}
	}

    public void fillFirmaBanSpoj(final T d, Adresar firma) {
        // In the bank module, documents with a statement hash keep their account. The cast assumes
        // documents there are DoklInt.
        if (isFirmaBanSpojDodSupported() && ( !getModul().isBan() || ((DoklInt) d).getVypisHash() == null )) {

            BanSpoj oldBanSpoj = d.getBanSpojDod();
            BanSpoj newBanSpoj = getPrimarniBanSpoj(firma);

            // Set and post-validated only on a real change. A null firm or no primary account
            // clears it.
            if (!BanSpoj.equalsIgnoreVersion(newBanSpoj, oldBanSpoj)) {
                d.setBanSpojDod(newBanSpoj);
                postValidate("banSpojDod", oldBanSpoj, newBanSpoj, d);
            }
        }
    }

    /**
     * Returns the first primary account, or null when the firm is null or has none.
     */
    public BanSpoj getPrimarniBanSpoj(Adresar firma) {
        BanSpoj newBanSpoj = null;
        if (firma != null) {
            for (BanSpoj banSpoj : firma.getBankovniSpojeni()) {
                if (banSpoj.isPrimarni()) {
                    newBanSpoj = banSpoj;
                    break;
                }
            }
        }
        return newBanSpoj;
    }

	public void postValBspBan(final T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "bspBan";

		final Bsp newBspBan = (Bsp) newPropState.getValue();

		// Under Swiss legislation a new bank account can change the variable symbol.
		if (isVarSymAutoFillSupported() && getProject().isSvycarskaLegislativa()) {
			refreshVarSym(d, d.getKod(), d.getCisDosle());
		}

		fireOkPostValidationResult(propName);
	}

	public void postValKontaktOsoba(final T d,
			WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {

		final String propName = "kontaktOsoba";

		final Kontakt newKontakt = (Kontakt) newPropState.getValue();

		fillZaklUdajeOKontaktu(d, newKontakt);

		fireOkPostValidationResult(propName);
	}

    public void postValStatDph(final T d, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException, WSDaoLocalizedException {
        final Stat newStatDph = (Stat) newPropState.getValue();
        final Stat oldStatDph = (Stat) oldPropState.getValue();

        fillDokladByStatDph(d, oldStatDph, newStatDph);
    }

    public void fillDokladByStatDph(final T d, final Stat oldStatDph, final Stat newStatDph) throws WSValidationException {
        final String propName = "statDph";

        // Changing the country clears the VAT classification. oldClenDph is read after this, so
        // after a country change it is already null.
        if (!Stat.equalsIgnoreVersion(oldStatDph, newStatDph)) {
            // na prechodu z jednoho statu na druhy je treba resetovat cleneni DPH
            d.setClenDph(null);
        }

        boolean ok = refreshSazbyDphSValidaci(d, propName);

        ClenDph oldClenDph = d.getClenDph();

        if (newStatDph != null) {
            fillCleneniDph(d, d.getTypUcOp(), d.getTypPohybuK(), true);
        }

        // pres atribut d.validDph neni mozne rozlisit, zda d.clenDph == null dava smysl, nebo ne
        if (d.getClenDph() == null) {
            postValidate("clenDph", oldClenDph, d.getClenDph(), d);
        }

        String valRes = null;

        if (isGuiProject() ) {
            valRes = validateTypUcOpMossOssStatDph(d, d.getTypUcOp());
        }

        fireOkOrWarning(valRes, ok, propName);
    }

    public void refreshCleneniDphByStatDph(T doklad) {
        ClenDph oldClenDph = doklad.getClenDph();
        fillCleneniDph(doklad, doklad.getTypUcOp(), doklad.getTypPohybuK(), true);
        // pres atribut d.validDph neni mozne rozlisit, zda d.clenDph == null dava smysl, nebo ne
        if (doklad.getClenDph() == null) {
            postValidate("clenDph", oldClenDph, doklad.getClenDph(), doklad);
        }
    }

	/**
	 * Vrati, zda bylo provedeno znovu stanoveni clenu DPH.
	 *
	 * @param bForceClenDphChange
	 *            vynuti stanoveni noveho cleneni DPH i tehdy, kdyz se nemeni
	 *            stat DPH
	 */
    public boolean refreshStatDph(T d, String propName, boolean bForceClenDphChange) throws WSValidationException {

		Stat oldStatDph = d.getStatDph();
        fillStatDph(d);
		Stat newStatDph = d.getStatDph();


		boolean isFilledCleneniDph = false;

		//Doplni cleneni DPH
		if (!Stat.equalsIgnoreVersion(oldStatDph, newStatDph) || bForceClenDphChange) {
			fillCleneniDph(d, d.getTypUcOp(), d.getTypPohybuK(), true);
			isFilledCleneniDph = true;
		}

		if (!Stat.equalsIgnoreVersion(oldStatDph, newStatDph)) {
			if (refreshSazbyDphSValidaci(d, propName)) {
				firePostValidationResult("statDph", WSValidationConstants.OK_SEVERITY);
			}
		}

		return isFilledCleneniDph;
	}

	public void postValStat(final T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {

		final String propName = "stat";

		final Stat newStat = (Stat) newPropState.getValue();
		final Stat oldStat = (Stat) oldPropState.getValue();

		if (!Stat.equalsIgnoreVersion(oldStat, newStat)) {
			refreshStatDph(d, propName, isForceClenDphChange(d, oldStat, newStat));
		}
		fireOkPostValidationResult(propName);
	}

    public boolean isForceClenDphChange(T d, final Stat oldStat, final Stat newStat) {
        return getIsModulProMoss(d) || isStatFirmySignificantlyChanged(oldStat, newStat);
    }

	public void postValFaStat(final T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {

		final String propName = "faStat";
		final Stat newStat = (Stat) newPropState.getValue();
		final Stat oldStat = (Stat) oldPropState.getValue();

		if (!Stat.equalsIgnoreVersion(oldStat, newStat)) {
			refreshStatDph(d, propName, getIsModulProMoss(d));
        }
		fireOkPostValidationResult(propName);
	}

	public void postValPostovniShodna(final T d,
			WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		final String propName = "postovniShodna";
		final boolean newPostovniShodna = newPropState.booleanValue();
		final boolean oldPostovniShodna = oldPropState.booleanValue();

		if (newPostovniShodna != oldPostovniShodna) {
			refreshStatDph(d, propName, getIsModulProMoss(d));
		}
		fireOkPostValidationResult(propName);
	}

    public void refreshDphPropertiesAfterVatIdChange(T d, WSPropertyState oldPropState,
                                                      WSPropertyState newPropState, String vatIdPropName) throws WSValidationException {

        String oldVatID = oldPropState.stringValue();
        String newVatId = newPropState.stringValue();

        // Jen pokud neni vybrana firma a VatId se meni z nevyplneneho na vyplnene, nebo naopak
        if ( (d.getFirma() == null) && (WSValidationUtil.isBlank(oldVatID) != WSValidationUtil.isBlank(newVatId)) ) {
            refreshStatDph(d, vatIdPropName, getIsModulProMoss(d));
        }
    }

	public void postValDic(final T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "dic";
		// DIC drives VAT fields only under Czech legislation.
		if ( getUctoProject().isCeskaLegislativa() ) {
			refreshDphPropertiesAfterVatIdChange(d, oldPropState, newPropState, propName);
		}
		fireOkPostValidationResult(propName);
	}

    public void postValVatId(final T d, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        final String propName = "vatId";
        // vatId drives VAT fields only where the project supports it.
        if ( getUctoProject().isVatIdSupported() ) {
            refreshDphPropertiesAfterVatIdChange(d, oldPropState, newPropState, propName);
        }
        fireOkPostValidationResult(propName);
    }

	public void postValUzpTuzemsko(final T d,
			WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException, WSDaoLocalizedException {
		final String propName = "uzpTuzemsko";
		final boolean newUzpTuzemsko = newPropState.booleanValue();
		final boolean oldUzpTuzemsko = oldPropState.booleanValue();

		fireOkPostValidationResult(propName);
	}

	public void postValVarSym(T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		String propName = "varSym";
		String newVarSym = newPropState.stringValue();
		String oldVarSym = oldPropState.stringValue();

		// Whitespace goes first, so the Swiss reference below is built from the compact value.
		replaceWhiteSpacesInVarSym(d);

		if (getProject().isSvycarskaLegislativa() && getModul().isFakturace()) {
			normalizeVarSymCh(d);
		}

		fireOkPostValidationResult(propName);
	}

    /**
     * Works only when the document's bank account has an IBAN. A QR-IBAN gets a QR reference, but
     * only from values of at most 26 characters; longer values are kept as entered. Any other IBAN
     * gets an ISO 11649 reference unless the value already is one.
     */
    private void normalizeVarSymCh(T d) {
		String varSym = d.getVarSym();
        if (WSStringUtils.isEmpty(varSym)) {
			return;
		}
		boolean hasIban = d.getBankovniUcet() != null
				&& !WSStringUtils.isEmpty(d.getBankovniUcet().getIban());
		boolean hasQrIban = hasIban && Payments.isQRIBAN(d.getBankovniUcet().getIban());

		if (hasQrIban) {
            // creditor reference (n.b. qrrefence is also ISO 11649 referencem so it is not neccessary to chceck for it separately)
			if (varSym.length() <= 26) {
                d.setVarSym(Payments.createQRReference(varSym));
            }
		} else if (hasIban && !Payments.isValidISO11649Reference(varSym)) {
			// A leading "RF" in any case is stripped before rebuilding, so an invalid "rf123" is
			// rebuilt from "123" rather than from "rf123".
			if (StringUtils.startsWithIgnoreCase(varSym, "RF")) {
				varSym = varSym.substring(2);
			}
            d.setVarSym(Payments.createISO11649Reference(varSym));
		}
	}

	/**
	 * Z VS odstrani vsechny bile znaky,
     * npr. "1 4562751524" na "14562751524".
	 */
	private void replaceWhiteSpacesInVarSym(T d) {
		d.setVarSym(WSStringUtils.deleteWhitespace(d.getVarSym()));
	}

	public void postValDatUcto(final T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "datUcto";
		Calendar newDatUcto = newPropState.calendarValue();
		LOG.debug("postValDatUcto VO='"
				+ WSFormatUtil.formatToShortDateTime(d.getDatVyst()) + "' new='"
				+ WSFormatUtil.formatToShortDateTime((Calendar) newPropState.getValue()) + "' old='"
						+ WSFormatUtil.formatToShortDateTime((Calendar) oldPropState.getValue()) + "'");

		int severity = WSValidationConstants.OK_SEVERITY;
		String message = null;


		if (newDatUcto != null) {
			WSProject project = this.getProject();

			// Outside API v2, a date outside the current accounting period is an error (120). In
			// v2 the date is refused only when no accounting period exists for it at all.
			if (!project.isDatumVUcetnimObdobi(newDatUcto) &&
					!ApiHelper.isV2() // jen nastavuji datUcto neni chyba pokud datum neni v aktualnim obdobi
					) {

				Calendar platiOd = project.getUcetniObdobiPlatiOd();
				Calendar platiDo = project.getUcetniObdobiPlatiDo();

				message = getMessage("dokladDatumMimoAktualniUcetniObdobi",
					"Zadané datum je mimo aktuální účetní období,\nkteré je od %p do %p.",
					new Object[]{WSFormatUtil.formatToShortDate(platiOd),
					WSFormatUtil.formatToShortDate(platiDo)});

				severity = WSValidationConstants.ERROR_SEVERITY;

			} else if (ApiHelper.isV2() && neniUcetniObdobiKDatu(newDatUcto)) {

				message = getMessage("ucetniObdobiKDatuNotFound",
					"K datu %p neexistuje žádné účetní období",	new Object[]{WSFormatUtil.formatToShortDate(newDatUcto)});

				severity = WSValidationConstants.ERROR_SEVERITY;

			} else {
			// Renumbering and tax keys apply only to accounting documents whose date was accepted.
			// bLockCisloDokladu keeps the current number.
			if (d.isUcetni()) {
					if (!bLockCisloDokladu) {
						try {
							refreshCisloDokladu(d, newDatUcto);
						} catch (WSBusinessException ex) {
							String errMsg = ex.getLocalizedMessage();
							firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
							throw new WSValidationException(propName, errMsg);
						}
					}
					if (isTaxKeyUsed()) {
						refreshByTaxKeys(d);
					}
				}
				refreshDuzpUctoIfConfigured(d, newDatUcto, "fapDatProDuzpUctoK.datUcto");
			}
		}
		// Podle noveho datum aktualizujeme cleneni DPH u polozek
		getPolDoklBL().refreshPolozkyByDatUcto(d, newDatUcto);

		// musi byt na konci
		firePostValidationResult(propName, severity, message);
	}

    public void postValDatSplat(final T d, WSPropertyState oldPropState,
                                  WSPropertyState newPropState) throws WSValidationException {
        final String propName = "datSplat";
        Calendar newDatSplat = newPropState.calendarValue();

        int severity = WSValidationConstants.OK_SEVERITY;
        String message = null;

        if (newDatSplat != null) {
            refreshDuzpUctoIfConfigured(d, newDatSplat, "fapDatProDuzpUctoK.datSplat");
        }

        // musi byt na konci
        firePostValidationResult(propName, severity, message);
    }

	@SuppressWarnings("unchecked")
	public void postValTypUcOp(final T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {

		final String propName = "typUcOp";
		final TypUcOp newTuo = (TypUcOp) newPropState.getValue();
		final TypUcOp oldTuo = (TypUcOp) oldPropState.getValue();

		//Doplnime novy stat DPH do dokladu
		Stat oldStatDph = d.getStatDph();
        // statDph is refilled before the type is applied so the old value can be compared
        // afterwards.
        fillStatDph(d);
        try {
            fillDokladByTypUcOp(d, oldTuo, newTuo, d.getTypPohybuK());
        } catch (WSDaoException e) {
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, e.getLocalizedMessage());
            throw new WSValidationException(propName, e.getLocalizedMessage());
        }
        Stat newStatDph = d.getStatDph();
        boolean ok = true;

        if (!Stat.equalsIgnoreVersion(oldStatDph, newStatDph)) {
			ok = refreshSazbyDphUcetniObj(d, propName);
            if (ok) {
                firePostValidationResult("statDph", WSValidationConstants.OK_SEVERITY);
            }
		}
		getPolDoklBL().refreshPolozkyByTypUcOp(d, oldTuo, newTuo);

		// An invalid type is a hard error. Items have already been refreshed by then.
		String valRes = validateTypUcOpMossOssNastBezMossOss(d, d.getTypUcOp()); // validace platnosti typ uc op
        if ( valRes != null ) {
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, valRes);
            throw new WSValidationException(propName, valRes);
        }

        valRes = validateMossOssOdberatelPlatce(d, d.getTypUcOp());
        if ( valRes == null && isGuiProject() ) {
            valRes = validateTypUcOpMossOssStatDph(d, d.getTypUcOp());
        }

        fireOkOrWarning(valRes, ok, propName);
	}

    /**
     * With no warning, OK fires only when ok is true; a failed refresh fires nothing here. A
     * warning always fires severity 110.
     */
    private void fireOkOrWarning(String valRes, boolean ok, String propName) {
        if ( valRes == null ) {
            if ( ok ) {
                fireOkPostValidationResult(propName);
            }
        } else {
            firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, valRes);
        }
    }

    /**
     * Obnovi sazby DPH s validaci, jen u ucetnich dokladu nebo v modulu OBP.
     */
    @Override
    public boolean refreshSazbyDphUcetniObj(T d, String propName) throws WSValidationException {
        // Non-accounting documents outside OBP count as success without touching rates.
        if (!d.isUcetni() && !getModul().isObp())
            return true;

        return refreshSazbyDphSValidaci(d, propName);
    }

	/**
	 * Nastaví zadané sazby dph dokladu a jeho položek. Pri prekroceni poctu platnych sazeb DPH
	 * generuje postValidate na property statDph a vraci false.
	 * @return true, pokud nedoslo k prekroceni poctu platnych sazeb DPH.
	 */
	public boolean refreshSazbyDphSValidaci(T d, String propName) throws WSValidationException {
		// TooManySazebDphException is caught first. It is reported on statDph and returns false
		// without throwing, so it never reaches the general handler below.
		try {
			refreshSazbyDphDokladuAPolozek(d);
		} catch (TooManySazebDphException ex) {
			String msg = ex.getMessage();
			firePostValidationResult("statDph", WSValidationConstants.WARNING_SEVERITY, msg);
			return false;
		} catch (WSBusinessException ex) {
			String msg = ex.getMessage();
			// Other business failures are reported and rethrown only for accounting documents or
			// in the OBP module. Anywhere else they are ignored and the method returns true.
			if (d.isUcetni() || getModul().isObp()) {
				firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException(propName, msg);
			}
			// problem vyprasime pouze u ucetnich dokladu, jinak ignorujeme
		}
		return true;
	}

	public void refreshSazbyDphDokladuAPolozek(T d) throws WSBusinessException {
		// The document's rates are refreshed before the items, so item refresh sees the document's
		// current state.
		refreshSazbyDph(d);
		refreshSazbyPolozek(d);
	}

    /**
     * Check if refresh sazby dph is possible on doklad and then calls all refresh sazby methods.
     */
    public void refreshSazbyDphDokladuAPolozek(T d, Calendar datDph, String propertyName) throws WSBusinessException {
        // refreshSazbyPolozek repeats the check without a property name. The dobropis exceptions
        // keyed on propertyName therefore do not carry over to the items.
        if (isRefreshSazebDphPossible(d, propertyName)) {
            refreshSazbyDph(d, datDph);
            refreshSazbyPolozek(d);
        }
    }

    @Override
    public boolean isRefreshSazebDphPossible(T d) {
        return isRefreshSazebDphPossible(d, null);
    }

    /**
     * The checks run in this order: an EET-sent document or a paid or paired one blocks every
     * refresh, whatever the property. propertyName may be null. The literal-first equals calls
     * handle that, and a null name takes the strictest dobropis path.
     */
    @Override
    public boolean isRefreshSazebDphPossible(T d, String propertyName) {
        if (isDokladOdeslanEet(d)) {
            return false;
        }
        if (isDokladUhrazenOrSparovan(d)) {
            return false;
        }
        if (isDobropis(d)) {
            // With a null propertyName, a persistent dobropis that has datSazbyDph set is always
            // refused.
            if (!"datSazbyDph".equals(propertyName) && d.getDatSazbyDph() != null && d.isPersistent()) {
                // U ulozeneho dobropisu s nastavenym datem sazby DPH se sazby meni jen pri zmene data sazby DPH
                return false;
            }

            if (d.isTransient() && ("duzpPuv".equals(propertyName) || "duzpUcto".equals(propertyName))) {
                // U noveho dobropisu se pri zmene duzpPuv nebo duzpUcto sazby neprepocitavaji
                return false;
            }
        } else {
            if (hasPomocnyDoklad(d)) {
                // U dokladu s pomocnym dokladem se sazby DPH neprepocitavaji
                return false;
            }
        }
        return true;
    }

    /**
     * This does nothing unless the module supports statDph and a refresh is currently allowed.
     * Items are never forced to recompute their rate type from here.
     */
    public void refreshSazbyPolozek(T d) throws WSBusinessException {
        if (getModul().isStatDphSupported()) {
            if (!isRefreshSazebDphPossible(d)) {
                return;
            }
            for (PolDokl pol : d.getDatovePolozkyDokladu()) {
                refreshSazbyPolozky(d, false, pol);
            }
        }
    }

    /**
     * Nastaví odpovídající sazby dph k polozce
     *
     * @param vynutPrepocetTypuSazeb Pokud <code>true</code>, tak se vynuti prepocet typu sazby dph polozky.
     */
    public void refreshSazbyPolozky(T d, boolean vynutPrepocetTypuSazeb, PolDokl pol) throws WSBusinessException {
        // Zjistime o jake sazby dph se jedna
        boolean isModulProMoss = getIsModulProMoss(d);
        // Mimo MOSS a bez vynuceni prepoctu zustava typ sazby polozky
        String defaultTypSzbDphK = (!isModulProMoss && !vynutPrepocetTypuSazeb) ? pol.getTypSzbDphK() : getPolDoklBL()
                .getDefaultTypSzbDph(pol, d, pol.getCenik(), pol.getClenDph(), pol.getTypSzbDphK());
        // The type chosen above is applied to the item. Outside MOSS and without forcing, that is
        // the item's existing typSzbDphK.
        getPolDoklBL().refreshSazbuDph(pol, defaultTypSzbDphK, false);
    }

    @Override
    protected void firePostValidationResult(String propName, int severity,
                                            String message) {
        super.firePostValidationResult(propName, severity, message);
    }

    /******************************************************************************************************************
     * postVal
     *****************************************************************************************************************/

    public void postValPrimUcet(T d, WSPropertyState oldPropState,
                                WSPropertyState newPropState) throws WSValidationException {
        String propName = "primUcet";
        Ucet newPrimUcet = (Ucet) newPropState.getValue();
        Ucet oldPrimUcet = (Ucet) oldPropState.getValue();
        // Items are refreshed with both the old and new account before the account's currency is
        // checked against the document's currency.
        getPolDoklBL().refreshPolozkyByPrimUcet(d, oldPrimUcet, newPrimUcet);
        checkMenuUctu(newPrimUcet, d.getMena(), true, propName);
    }

    public void postValProtiUcet(T d, WSPropertyState oldPropState,
                                 WSPropertyState newPropState) throws WSValidationException {
        String propName = "protiUcet";
        Ucet newProtiUcet = (Ucet) newPropState.getValue();
        Ucet oldProtiUcet = (Ucet) oldPropState.getValue();
        LOG.debug("postValProtiUcet VO=" + d.getProtiUcet() + " new=" + newPropState + " old=" + oldPropState);
        getPolDoklBL()
                .refreshPolozkyByProtiUcet(d, oldProtiUcet, newProtiUcet);
        checkMenuUctu(newProtiUcet, d.getMena(), true, propName);
    }

    public void postValDphSnizUcet(T d, WSPropertyState oldPropState,
                                   WSPropertyState newPropState) throws WSValidationException {
        String propName = "dphSnizUcet";
        Ucet newDphSnizUcet = (Ucet) newPropState.getValue();
        Ucet oldDphSnizUcet = (Ucet) oldPropState.getValue();
        // The module check comes before any item is touched, so an unsupported module leaves the
        // items unchanged.
        if (!isDphUctySupported()) {
            throw getModul().createUnsupportedOperationException();
        }
        getPolDoklBL().refreshPolozkyByDphSnizUcet(d, oldDphSnizUcet,
                newDphSnizUcet);
        checkMenuUctu(newDphSnizUcet, d.getMena(), true, propName);
    }

    public void postValDphSniz2Ucet(T d, WSPropertyState oldPropState,
                                    WSPropertyState newPropState) throws WSValidationException {
        String propName = "dphSniz2Ucet";
        Ucet newDphSniz2Ucet = (Ucet) newPropState.getValue();
        Ucet oldDphSniz2Ucet = (Ucet) oldPropState.getValue();
        if (!isDphUctySupported()) {
            throw getModul().createUnsupportedOperationException();
        }
        getPolDoklBL().refreshPolozkyByDphSniz2Ucet(d, oldDphSniz2Ucet,
                newDphSniz2Ucet);
        checkMenuUctu(newDphSniz2Ucet, d.getMena(), true, propName);
    }

    public void postValDphZaklUcet(T d, WSPropertyState oldPropState,
                                   WSPropertyState newPropState) throws WSValidationException {
        String propName = "dphZaklUcet";
        Ucet newDphZaklUcet = (Ucet) newPropState.getValue();
        Ucet oldDphZaklUcet = (Ucet) oldPropState.getValue();
        if (!isDphUctySupported()) {
            throw getModul().createUnsupportedOperationException();
        }
        getPolDoklBL().refreshPolozkyByDphZaklUcet(d, oldDphZaklUcet,
                newDphZaklUcet);
        checkMenuUctu(newDphZaklUcet, d.getMena(), true, propName);
    }

    public void postValDanEvidK(T d, WSPropertyState oldPropState,
                                WSPropertyState newPropState) throws WSValidationException {
        String propName = "danEvidK";
        String newDanEvidK = newPropState.stringValue();
        String oldDanEvidK = oldPropState.stringValue();
        // Only the items are updated here. The document value itself is handled by the caller.
        getPolDoklBL().refreshPolozkyByDanEvidK(d, oldDanEvidK, newDanEvidK);
        fireOkPostValidationResult(propName);
    }

    /**
     * Zmena clenDph obnovi i clen kontrolniho vykazu DPH dokladu a cleneni DPH polozek.
     */
    public void postValClenDph(T d, WSPropertyState oldPropState,
                               WSPropertyState newPropState) throws WSValidationException, WSDaoLocalizedException {
        String propName = "clenDph";
        ClenDph newClenDph = (ClenDph) newPropState.getValue();
        ClenDph oldClenDph = (ClenDph) oldPropState.getValue();

        // Sums are recalculated before the member and item refresh, but only for documents without
        // items or about to become such.
        if (d.isBezPolozek() || d.isReadyForBezPolozkovy()) {
            refreshAllSumy(d);
        }
        // Pri zmene cleneni DPH se obnovi i clen kontrolniho vykazu DPH
        try {
            refreshClenKonVykDph(d, d.getClenKonVykDph(), newClenDph,
                    d.getTypDokl(), false,
                    new ClenKonVykDphSetter(d));
        } catch (WSDaoException e) {
            LOG.warn(e.getMessage(), e);
            firePostValidationResult("clenKonVykDph", WSValidationConstants.WARNING_SEVERITY,
                    e.getLocalizedMessage());
        }
        getPolDoklBL().refreshPolozkyByCleneniDph(d, oldClenDph, newClenDph);
        // Rounding items are generated after the items receive the new clenDph, because they
        // depend on it.
        generateZaokrPolDoklSilently(d);
        fireOkPostValidationResult(propName);
    }

    public void postValClenKonVykDph(T d, WSPropertyState oldPropState,
                                     WSPropertyState newPropState) throws WSValidationException {
        String propName = "clenKonVykDph";
        ClenKonVykDph newClenKonVykDph = (ClenKonVykDph) newPropState.getValue();
        ClenKonVykDph oldClenKonVykDph = (ClenKonVykDph) oldPropState.getValue();
        boolean wasValidationProblem = false;

        // validace polozek dokladu vzhledem ke clenum kontrolniho vykazu DPH
        String msg = getValidatePolozkyKonVykDphMessage(d);
        if (msg != null) {
            firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg, true);
            wasValidationProblem = true;
        } else {
            Stat statDph = getUctoProject().getSupportedStatDph(d);
            ClenKonVykDphBLImpl clenKonVykDphBL = (ClenKonVykDphBLImpl) getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
            msg = clenKonVykDphBL.validateClenKonVykDphTypPohybu(getModul(),
                    statDph, d.getTypPohybuK(), newClenKonVykDph);
            // validace typu pohybu ke clenu kontrolniho vykazu DPH
            if (msg != null) {
                firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
                wasValidationProblem = true;
            }
        }

        // novy clen kontrolniho vykazu DPH se prenese do polozek
        ((PolDoklBLImpl) getPolDoklBL()).refreshPolozkyByClenKonVykDph(d, oldClenKonVykDph, newClenKonVykDph);
        if (!wasValidationProblem) {
            fireOkPostValidationResult(propName);
        }
    }

    public void postValStredisko(T d, WSPropertyState oldPropState,
                                 WSPropertyState newPropState) throws WSValidationException,
            WSDaoLocalizedException {
        String propName = "stredisko";
        Stredisko newStredisko = (Stredisko) newPropState.getValue();
        Stredisko oldStredisko = (Stredisko) oldPropState.getValue();
        // EET data is refreshed from the new stredisko before the change is pushed to the items.
        if (isEetSupported()) {
            refreshEet(d, d.getTypDokl(), newStredisko);
        }
        getPolDoklBL().refreshPolozkyByStredisko(d, oldStredisko, newStredisko);
        fireOkPostValidationResult(propName);
    }

    public void postValCinnost(T d, WSPropertyState oldPropState,
                               WSPropertyState newPropState) throws WSValidationException {
        String propName = "cinnost";
        Cinnost newCinnost = (Cinnost) newPropState.getValue();
        Cinnost oldCinnost = (Cinnost) oldPropState.getValue();
        getPolDoklBL().refreshPolozkyByCinnost(d, oldCinnost, newCinnost);
        fireOkPostValidationResult(propName);
    }

    public void postValZakazka(T d, WSPropertyState oldPropState,
                               WSPropertyState newPropState) throws WSValidationException {
        String propName = "zakazka";
        Zakazka newZakazka = (Zakazka) newPropState.getValue();
        Zakazka oldZakazka = (Zakazka) oldPropState.getValue();
        getPolDoklBL().refreshPolozkyByZakazka(d, oldZakazka, newZakazka);

        // These are captured after the items are refreshed but before firma or mistUrc may change.
        // postValidate and refreshKontaktOsoba then see the previous values.
        Adresar oldFirma = d.getFirma();
        MistUrc oldMur = d.getMistUrc();

        // Firma and MUR are copied from the zakazka only when API questions are not supported and
        // the parameter is enabled.
        if (!ApiHelper.isQuestionsSupported() && isPrenasetFirmuZeZakazky(d)) {
            if (newZakazka != null && newZakazka.getFirma() != null) {
                if (d.getFirma() == null) {
                    // 1. Pokud má zakázka firmu a na dokladu není
                    d.setFirma(newZakazka.getFirma());
                    postValidate("firma", oldFirma, d.getFirma(), d);
                }

                // The firma comparison uses the document's firma after step 1, so a firma just
                // taken from the zakazka also counts as matching.
                if (isFirmaMistoUrceniSupported() && newZakazka.getMistUrc() != null && Adresar.equals(newZakazka.getFirma(), d.getFirma())
                        && !MistUrc.equals(newZakazka.getMistUrc(), d.getMistUrc())) {
                    // 2. Pokud má zakázka MUR, firma na dokladu i na zakázce je stejná a MUR na dokladu nesedí s MUR na zakázce
                    d.setMistUrc(newZakazka.getMistUrc());
                    postValidate("mistUrc", oldMur, d.getMistUrc(), d);
                }
            }
        }

        // Obnovit kontaktní osobu
        refreshKontaktOsoba(d, d.getFirma(), oldFirma, newZakazka, oldZakazka, d.getMistUrc(), oldMur);

        if (isDatumSplatnostiSupported()) {
            // A null zakazka counts as no due days. Due date is recalculated only when the due
            // days actually differ.
            Integer oldSplatnost = (oldZakazka != null) ? oldZakazka.getSplatDny() : null;
            Integer newSplatnost = (newZakazka != null) ? newZakazka.getSplatDny() : null;
            if (!WSValidationUtil.equals(oldSplatnost, newSplatnost)) {
                refreshDatSplat(d, d.getDatVyst(), d.getDuzpPuv(), oldZakazka, newZakazka, oldFirma, d.getFirma(), d.getTypDokl(), d.getTypDokl(), false);
            }
        }
        fireOkPostValidationResult(propName);
    }

    /**
     * Vraci, zda se na doklad pri vyberu zakazky prenasi take firma a mistUrc ze zakazky.
     */
    public boolean isPrenasetFirmuZeZakazky(T d) {
        ParamProvider pp = getUctoProject().getParamProvider();
        // This reads a parameter scoped by the document's type and module.
        return pp.isTrue(ParamConstants.Parameter.PRENASET_FIRMU_ZE_ZAKAZKY_NA_DOKLAD, d.getTypDokl(), d.getModul());
    }

    public void postValEkokomK(T d, WSPropertyState oldPropState,
                               WSPropertyState newPropState) throws WSValidationException {
        String propName = "ekokomK";
        String newEkokomK = newPropState.stringValue();
        String oldEkokomK = oldPropState.stringValue();
        getPolDoklBL().refreshPolozkyByEkokomK(d, oldEkokomK, newEkokomK);
        fireOkPostValidationResult(propName);
    }

    // Set when a rate total was entered directly; a following VAT edit then recomputes the base from that total.
    // Stav zadavani sum shora dolu a posledni celkove sumy, podle nichz se pri zmene DPH dopocitava zaklad
    private boolean bInputShoraDoluSniz = false;

    private boolean bInputShoraDoluSniz2 = false;

    private boolean bInputShoraDoluZakl = false;

    /**
     * Last rate total entered directly. A later VAT edit adjusts the base only while the document
     * total still equals this value exactly.
     */
    private double lastSumCelkemSniz = 0.0D;

    private double lastSumCelkemSniz2 = 0.0D;

    private double lastSumCelkemZakl = 0.0D;

    public void postValSlevaDokl(T d, WSPropertyState oldPropState,
    		WSPropertyState newPropState) throws WSValidationException {
    	String propName = "slevaDokl";
    	double newSlevaDokl = newPropState.doubleValue();
    	// Item discounts are refreshed only on documents with items. A business failure is
    	// reported and rethrown as a validation error on slevaDokl.
    	if (!d.isBezPolozek()) {
    		try {
    			getPolDoklBL().refreshPolozkyBySlevaDokl(d,  newSlevaDokl);
    		} catch (WSBusinessException ex) {
    			String errMsg = ex.getMessage();
    			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
    			throw new WSValidationException(propName, errMsg);
    		}
    	}

    	fireOkPostValidationResult(propName);
    }


    public void postValSumOsv(T d, WSPropertyState oldPropState,
                              WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumOsv";
    	double newSumOsv = newPropState.doubleValue();

		DphCalculatorUtil dphCalc = createDphCalculator(d);
		DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();

    	// The order is: set the value in the base-currency calculator, recompute totals, sync the
    	// no-items state, then generate auto items. Generation relies on the refreshed totals.
    	zaklMenaCalc.setOsv(newSumOsv);

    	refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);

        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }


    public void postValSumZklSniz(T d, WSPropertyState oldPropState,
                                  WSPropertyState newPropState) throws WSValidationException {
        LOG.debug("postValSumZklSniz");
        String propName = "sumZklSniz";
    	double newSumZklSniz = newPropState.doubleValue();

		DphCalculatorUtil dphCalc = createDphCalculator(d);
		DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
		boolean bCalcDph = true;
    	// bCalcDph is true, so the calculator derives the DPH from the entered base, and that DPH
    	// is written to the document.
    	zaklMenaCalc.setZklSniz(newSumZklSniz, bCalcDph);

    	double newSumDphSniz = zaklMenaCalc.getDphSniz();
    	d.setSumDphSniz(newSumDphSniz);
        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);

        processAutoPolDoklGenerationSilently(d);

        // The base was entered directly, so the coefficient mode is switched off and the top-down
        // flag cleared.
        d.setDphSnizKoef(false);
        bInputShoraDoluSniz = false;

        fireOkPostValidationResult(propName);
    }


    public void postValSumZklSniz2(T d, WSPropertyState oldPropState,
                                   WSPropertyState newPropState) throws WSValidationException {
        LOG.debug("postValSumZklSniz2");
        String propName = "sumZklSniz2";
    	// This mirrors postValSumZklSniz for the second reduced rate.
    	double newSumZklSniz2 = newPropState.doubleValue();

		DphCalculatorUtil dphCalc = createDphCalculator(d);
		DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
		boolean bCalcDph = true;
    	zaklMenaCalc.setZklSniz2(newSumZklSniz2, bCalcDph);

    	double newSumDphSniz2 = zaklMenaCalc.getDphSniz2();
    	d.setSumDphSniz2(newSumDphSniz2);
        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);

        processAutoPolDoklGenerationSilently(d);

        d.setDphSniz2Koef(false);
        bInputShoraDoluSniz2 = false;

        fireOkPostValidationResult(propName);
    }


    public void postValSumZklZakl(T d, WSPropertyState oldPropState,
                                  WSPropertyState newPropState) throws WSValidationException {
        // This mirrors postValSumZklSniz for the base rate: the DPH is derived from the entered
        // base, and the koef and top-down flag are cleared.
        String propName = "sumZklZakl";
    	double newSumZklZakl = newPropState.doubleValue();

		DphCalculatorUtil dphCalc = createDphCalculator(d);
		DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
		boolean bCalcDph = true;
    	zaklMenaCalc.setZklZakl(newSumZklZakl, bCalcDph);

    	double newSumDphZakl = zaklMenaCalc.getDphZakl();
    	d.setSumDphZakl(newSumDphZakl);
        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);

        processAutoPolDoklGenerationSilently(d);

        d.setDphZaklKoef(false);
        bInputShoraDoluZakl = false;

        fireOkPostValidationResult(propName);
    }


    public void postValSumDphSniz(T d, WSPropertyState oldPropState,
                                  WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumDphSniz";
    	double newSumDphSniz = newPropState.doubleValue();

		DphCalculatorUtil dphCalc = createDphCalculator(d);
		DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
    	zaklMenaCalc.setDphSniz(newSumDphSniz);

    	// synchronizace v pripade, ze uzivatel zadal zaklad shora
    	if (bInputShoraDoluSniz && (lastSumCelkemSniz == d.getSumCelkSniz())) {
    		// The base is the total minus the new DPH. For example, 121.00 − 21.01 gives 99.99
    		// after rounding, since a raw double subtraction can leave a tail such as
    		// 99.99000000000001.
    		double newSumZklSniz = d.getSumCelkSniz() - newSumDphSniz;
	    	// po odecteni je treba zaokrouhlit
    		newSumZklSniz = WSMath.round(newSumZklSniz, 2);
	    	// false keeps the calculator from recomputing DPH from this base, which would
	    	// overwrite the DPH just entered.
	    	zaklMenaCalc.setZklSniz(newSumZklSniz, false);
	    	d.setSumZklSniz(newSumZklSniz);
    	}

        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);

        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }


    public void postValSumDphSniz2(T d, WSPropertyState oldPropState,
                                  WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumDphSniz2";
    	double newSumDphSniz2 = newPropState.doubleValue();

		DphCalculatorUtil dphCalc = createDphCalculator(d);
		DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
    	zaklMenaCalc.setDphSniz2(newSumDphSniz2);

    	// synchronizace v pripade, ze uzivatel zadal zaklad shora
    	if (bInputShoraDoluSniz2 && (lastSumCelkemSniz2 == d.getSumCelkSniz2())) {
    		double newSumZklSniz2 = d.getSumCelkSniz2() - newSumDphSniz2;
	    	// po odecteni je treba zaokrouhlit
    		newSumZklSniz2 = WSMath.round(newSumZklSniz2, 2);
	    	zaklMenaCalc.setZklSniz2(newSumZklSniz2, false);
	    	d.setSumZklSniz2(newSumZklSniz2);
    	}

        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);

        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }

    public void postValSumDphZakl(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumDphZakl";

        double newSumDphZakl = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();

        zaklMenaCalc.setDphZakl(newSumDphZakl);

        // The base is derived from the total only right after sumCelkZakl or sumCelkZaklMen was
        // typed and the total has not changed since. Otherwise the new VAT is applied and the base
        // stays as it is.
        if (bInputShoraDoluZakl) {
            if (lastSumCelkemZakl == d.getSumCelkZakl()) {
                // For example, total 121.00 and VAT 21.00 give base 100.00. With VAT 20.999 the
                // raw 100.001 is rounded to 100.00, so base plus VAT can differ from the total by
                // the rounding.
                double newSumZklZakl = d.getSumCelkZakl() - newSumDphZakl;
                newSumZklZakl = WSMath.round(newSumZklZakl, 2);
                zaklMenaCalc.setZklZakl(newSumZklZakl, false);
                d.setSumZklZakl(newSumZklZakl);
            }
        }

        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkSniz(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkSniz";

        double newSumCelkSniz = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();

        // VAT is split out again only when the typed total differs from the current base plus VAT.
        // Re-entering the same total keeps the existing split. The comparison is exact, so a sum
        // that differs only by floating-point rounding counts as a change.
        boolean bCalcDph = newSumCelkSniz != (d.getSumZklSniz() + d.getSumDphSniz());
        zaklMenaCalc.setCelkSniz(newSumCelkSniz, bCalcDph);

        d.setSumZklSniz(zaklMenaCalc.getZklSniz());
        d.setSumDphSniz(zaklMenaCalc.getDphSniz());

        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);
        // Set after the split is final. postValSumCelkem later passes this flag to setCelkCelkem
        // for the sumCelkSniz amount.
        d.setDphSnizKoef(isDphCoefficientEnabled(d));

        // Arms the base-from-total rule for the next VAT edit. postValSumCelkSnizMen writes the
        // same flag and last total.
        bInputShoraDoluSniz = true;
        lastSumCelkemSniz = newSumCelkSniz;

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkSniz2(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkSniz2";

        double newSumCelkSniz2 = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();

        boolean bCalcDph = newSumCelkSniz2 != (d.getSumZklSniz2() + d.getSumDphSniz2());
        zaklMenaCalc.setCelkSniz2(newSumCelkSniz2, bCalcDph);

        d.setSumZklSniz2(zaklMenaCalc.getZklSniz2());
        d.setSumDphSniz2(zaklMenaCalc.getDphSniz2());

        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);
        d.setDphSniz2Koef(isDphCoefficientEnabled(d));

        bInputShoraDoluSniz2 = true;
        lastSumCelkemSniz2 = newSumCelkSniz2;

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkZakl(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkZakl";

        double newSumCelkZakl = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();

        boolean bCalcDph = newSumCelkZakl != (d.getSumZklZakl() + d.getSumDphZakl());
        zaklMenaCalc.setCelkZakl(newSumCelkZakl, bCalcDph);

        d.setSumZklZakl(zaklMenaCalc.getZklZakl());
        d.setSumDphZakl(zaklMenaCalc.getDphZakl());

        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);
        d.setDphZaklKoef(isDphCoefficientEnabled(d));

        bInputShoraDoluZakl = true;
        lastSumCelkemZakl = newSumCelkZakl;

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkem(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkem";

        double newSumCelkCelkem = newPropState.doubleValue();
        double oldSumCelkCelkem = oldPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();

        // A zero total clears every sum, but only when the previous total was non-zero. Zero
        // replacing zero leaves the existing values alone.
        if (newSumCelkCelkem == 0.0) {
            if (oldSumCelkCelkem != 0.0) {
                zaklMenaCalc.resetAllValues();
            }
        } 
        else {
            // Only documents with typPohybu.prijem split the total by ratio.
            boolean bRatioDivDiff = isSumCelkemRatioDividingEnabled(d);

            // When the total includes VAT, the per-rate coefficient flags tell the calculator how
            // to derive VAT for each rate.
            if (isSumCelkemVcetneDph(d)) {
                zaklMenaCalc.setCelkCelkem(newSumCelkCelkem, bRatioDivDiff, true, d.isDphSnizKoef(), d.isDphSniz2Koef(), d.isDphZaklKoef());
            }
            else {
                // VAT is zeroed before splitting so the whole amount is spread as a VAT-free
                // total.
                zaklMenaCalc.setDphSniz(0.0);
                zaklMenaCalc.setDphZakl(0.0);

                zaklMenaCalc.setCelkCelkem(newSumCelkCelkem, bRatioDivDiff);

                // Each rate's share of the split becomes its base. These calls pass true, so the
                // calculator recomputes VAT from it.
                zaklMenaCalc.setZklSniz(zaklMenaCalc.getCelkSniz(), true);
                zaklMenaCalc.setZklZakl(zaklMenaCalc.getCelkZakl(), true);
            }
        }

        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }


    /**
     * The literal comes first in equals, so a null type gives false instead of an exception.
     */
    private boolean isSumCelkemRatioDividingEnabled(final T d) {
        return "typPohybu.prijem".equals(d.getTypPohybuK());
    }

    public void postValSumOsvMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumOsvMen";

        double newSumOsvMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        ciziMenaCalc.setOsv(newSumOsvMen);

        // The order matters: the foreign-currency sums are completed first, then applyKurz
        // converts them, and only then are the base-currency sums copied. Swapping these steps
        // would write base sums derived from stale foreign values.
        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }

    public void postValSumZklSnizMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumZklSnizMen";

        double newSumZklSnizMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        // A typed base always recalculates its VAT.
        boolean bCalcDph = true;
        ciziMenaCalc.setZklSniz(newSumZklSnizMen, bCalcDph);

        d.setSumDphSnizMen(ciziMenaCalc.getDphSniz());

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        // A directly typed base replaces the total-driven split. The coefficient flag and the
        // base-from-total rule are therefore both switched off.
        d.setDphSnizKoef(false);
        bInputShoraDoluSniz = false;

        fireOkPostValidationResult(propName);
    }

    public void postValSumZklSniz2Men(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumZklSniz2Men";

        double newSumZklSniz2Men = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        boolean bCalcDph = true;
        ciziMenaCalc.setZklSniz2(newSumZklSniz2Men, bCalcDph);

        d.setSumDphSniz2Men(ciziMenaCalc.getDphSniz2());

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        d.setDphSniz2Koef(false);
        bInputShoraDoluSniz2 = false;

        fireOkPostValidationResult(propName);
    }

    public void postValSumZklZaklMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumZklZaklMen";

        double newSumZklZaklMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        boolean bCalcDph = true;
        ciziMenaCalc.setZklZakl(newSumZklZaklMen, bCalcDph);

        d.setSumDphZaklMen(ciziMenaCalc.getDphZakl());

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        d.setDphZaklKoef(false);
        bInputShoraDoluZakl = false;

        fireOkPostValidationResult(propName);
    }

    public void postValSumDphSnizMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumDphSnizMen";

        double newSumDphSnizMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        ciziMenaCalc.setDphSniz(newSumDphSnizMen);

        if (bInputShoraDoluSniz) {
            // Compares the remembered total with the foreign-currency rate total. This remembered
            // value may come from either the base-currency or the foreign-currency total handler.
            if (lastSumCelkemSniz == d.getSumCelkSnizMen()) {
                double newSumZklSnizMen = d.getSumCelkSnizMen() - newSumDphSnizMen;
                newSumZklSnizMen = WSMath.round(newSumZklSnizMen, 2);
                ciziMenaCalc.setZklSniz(newSumZklSnizMen, false);
                d.setSumZklSnizMen(newSumZklSnizMen);
            }
        }

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }

    public void postValSumDphSniz2Men(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumDphSniz2Men";

        double newSumDphSniz2Men = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        ciziMenaCalc.setDphSniz2(newSumDphSniz2Men);

        if (bInputShoraDoluSniz2) {
            // Same rule as for sumDphSnizMen, applied to the sumCelkSniz2Men amount.
            if (lastSumCelkemSniz2 == d.getSumCelkSniz2Men()) {
                double newSumZklSniz2Men = d.getSumCelkSniz2Men() - newSumDphSniz2Men;
                newSumZklSniz2Men = WSMath.round(newSumZklSniz2Men, 2);
                ciziMenaCalc.setZklSniz2(newSumZklSniz2Men, false);
                d.setSumZklSniz2Men(newSumZklSniz2Men);
            }
        }

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }

    public void postValSumDphZaklMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumDphZaklMen";

        double newSumDphZaklMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        ciziMenaCalc.setDphZakl(newSumDphZaklMen);

        if (bInputShoraDoluZakl) {
            if (lastSumCelkemZakl == d.getSumCelkZaklMen()) {
                double newSumZklZaklMen = d.getSumCelkZaklMen() - newSumDphZaklMen;
                newSumZklZaklMen = WSMath.round(newSumZklZaklMen, 2);
                ciziMenaCalc.setZklZakl(newSumZklZaklMen, false);
                d.setSumZklZaklMen(newSumZklZaklMen);
            }
        }

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkSnizMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkSnizMen";

        double newSumCelkSnizMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        boolean bCalcDph = newSumCelkSnizMen != (d.getSumZklSnizMen() + d.getSumDphSnizMen());
        ciziMenaCalc.setCelkSniz(newSumCelkSnizMen, bCalcDph);

        d.setSumZklSnizMen(ciziMenaCalc.getZklSniz());
        d.setSumDphSnizMen(ciziMenaCalc.getDphSniz());

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);
        d.setDphSnizKoef(isDphCoefficientEnabled(d));

        bInputShoraDoluSniz = true;
        lastSumCelkemSniz = newSumCelkSnizMen;

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkSniz2Men(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkSniz2Men";

        double newSumCelkSniz2Men = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        boolean bCalcDph = newSumCelkSniz2Men != (d.getSumZklSniz2Men() + d.getSumDphSniz2Men());
        ciziMenaCalc.setCelkSniz2(newSumCelkSniz2Men, bCalcDph);

        d.setSumZklSniz2Men(ciziMenaCalc.getZklSniz2());
        d.setSumDphSniz2Men(ciziMenaCalc.getDphSniz2());

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);
        d.setDphSniz2Koef(isDphCoefficientEnabled(d));

        bInputShoraDoluSniz2 = true;
        lastSumCelkemSniz2 = newSumCelkSniz2Men;

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkZaklMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkZaklMen";

        double newSumCelkZaklMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        boolean bCalcDph = newSumCelkZaklMen != (d.getSumZklZaklMen() + d.getSumDphZaklMen());
        ciziMenaCalc.setCelkZakl(newSumCelkZaklMen, bCalcDph);

        d.setSumZklZaklMen(ciziMenaCalc.getZklZakl());
        d.setSumDphZaklMen(ciziMenaCalc.getDphZakl());

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);
        d.setDphZaklKoef(isDphCoefficientEnabled(d));

        bInputShoraDoluZakl = true;
        lastSumCelkemZakl = newSumCelkZaklMen;

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkemMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkemMen";

        double newSumCelkCelkemMen = newPropState.doubleValue();
        double oldSumCelkCelkemMen = oldPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        if (newSumCelkCelkemMen == 0.0) {
            if (oldSumCelkCelkemMen != 0.0) {
                ciziMenaCalc.resetAllValues();
            }
        }
        else {
            boolean bRatioDivDiff = isSumCelkemRatioDividingEnabled(d);

            if (isSumCelkemVcetneDph(d)) {
                ciziMenaCalc.setCelkCelkem(newSumCelkCelkemMen, bRatioDivDiff, true, d.isDphSnizKoef(), d.isDphSniz2Koef(), d.isDphZaklKoef());
            }
            else {
                ciziMenaCalc.setDphSniz(0.0);
                ciziMenaCalc.setDphZakl(0.0);

                ciziMenaCalc.setCelkCelkem(newSumCelkCelkemMen, bRatioDivDiff);

                ciziMenaCalc.setZklSniz(ciziMenaCalc.getCelkSniz(), true);
                ciziMenaCalc.setZklZakl(ciziMenaCalc.getCelkZakl(), true);
            }
        }

        refreshAllSumyForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }

    public void postValMena(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException, WSDaoLocalizedException {
        String propName = "mena";

        Mena newMena = (Mena)newPropState.getValue();

        try {
            // The exchange rate is looked up for the document date, not for the current date.
            Calendar datKurzu = d.getDatumDokladu();
            refreshKurz(d, newMena, datKurzu);

            // Amounts are recalculated with the rate quantity and rate that refreshKurz has just
            // stored on the document.
            refreshCastkyByMenaAndKurz(d, newMena, d.getKurzMnozstvi(), d.getKurz());
        }
        catch (WSBusinessException ex) {
            String errMsg = ex.getMessage();

            // On failure, code 120 and the message are reported for the mena field before the
            // exception aborts the handler. Sums, bez polozek and auto generation are then left
            // untouched.
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        // Runs only after a successful rate refresh. This is the only handler shown that does not
        // end with fireOkPostValidationResult.
        checkMenyUctu(d, newMena, true, propName);
    }

	// A home-currency document accepts only a zero rate; anything else is an error at level 120
	// and aborts. A foreign-currency document has its amounts recalculated with the new rate and
	// the current rate quantity. Business errors are shown as a validation error on this property.
	public void postValKurz(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "kurz";
        double newKurz = newPropState.doubleValue();
        if( ! getUctoProject().isCiziMena(d.getMena())) {
            // pro tuzemskou měnu nelze použít kurz
            if( newKurz != 0.0 ) {
                String errMsg = getMessage("dokladNelzePouzitKurz", "Pro tuzemskou měnu '%p' nelze použít kurz '%p'.", new Object[]{String.valueOf(d.getMena()), String.valueOf(newKurz)});
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        } else {
            try {
                refreshCastkyByMenaAndKurz(d, d.getMena(), d.getKurzMnozstvi(), newKurz);
            } catch( WSBusinessException ex ) {
                // pokud nastane chyba, jednoduše ji zobrazíme
                String errMsg = ex.getMessage();
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        }
        processAutoPolDoklGenerationSilently(d);
        fireOkPostValidationResult(propName);
	}

	// Same rules as for the rate. The new quantity is passed explicitly, together with the
	// document's current rate.
	public void postValKurzMnozstvi(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "kurzMnozstvi";
        double newKurzMnozstvi = newPropState.doubleValue();
        if( ! getUctoProject().isCiziMena(d.getMena())) {
            // pro tuzemskou měnu nelze použít kurzové množství
            if( newKurzMnozstvi != 0.0 ) {
                String errMsg = getMessage("dokladNelzePouzitKurzMnozstvi", "Pro tuzemskou měnu '%p' nelze použít kurzové množství '%p'..", new Object[]{String.valueOf(d.getMena()), String.valueOf(newKurzMnozstvi)});
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        } else {
            try {
                refreshCastkyByMenaAndKurz(d, d.getMena(), newKurzMnozstvi, d.getKurz());
            } catch( WSBusinessException e ) {
                String errMsg = e.getMessage();
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        }
        processAutoPolDoklGenerationSilently(d);
        fireOkPostValidationResult(propName);
	}

    public void postValZaokrJakSumK(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "zaokrJakSumK";
        generateZaokrPolDoklSilently(d);
        fireOkPostValidationResult(propName);
    }

    public void postValZaokrNaSumK(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "zaokrNaSumK";
        String newZaokrNaSumK = (String) newPropState.getValue();
        generateZaokrPolDoklSilently(d);
        fireOkPostValidationResult(propName);
    }

    // Runs only on an actual change. When correction items are turned off, the existing ones are
    // removed before regenerating, so none are left from the old setting.
    public void postValVytvaretKorPol(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "vytvaretKorPol";
        if(oldPropState.booleanValue() != newPropState.booleanValue()) {
            try {
                if (! newPropState.booleanValue()) {
                    // Nevytvářet položky korekce
                    ZaokrPolDoklGenerator.removePolozkyKorekce(d);
                }
                generateZaokrPolDokl(d);
            } catch( WSDaoException ex ) {
                String errMsg = ex.getMessage();
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        }
        fireOkPostValidationResult(propName);
    }

    public void postValZaokrJakDphK(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "zaokrJakDphK";
        generateZaokrPolDoklSilently(d);
        fireOkPostValidationResult(propName);
    }

    public void postValZaokrNaDphK(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "zaokrNaDphK";
        generateZaokrPolDoklSilently(d);
        fireOkPostValidationResult(propName);
    }

	// A mismatch here is only a warning at level 110 with no exception. Rounding items are
	// regenerated either way, and the OK result is fired only when no warning was raised.
	public void postValMetodaZaokrDoklK(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "metodaZaokrDoklK";
        boolean ok = true;
        if( d instanceof WSRoundable ) {
            WSRoundable r = (WSRoundable) d;
            boolean isCzLeg = getUctoProject().isCeskaLegislativa();
            boolean isZaokrZeroVat = "metodaZaokr.0sazba".equals(r.getMetodaZaokrDoklK());
            boolean isZaokrZklDph = "metodaZaokr.zklDph".equals(r.getMetodaZaokrDoklK());
            // Fill in defaults only where nothing is set, so a value the user chose is never
            // overwritten.
            if( (isZaokrZeroVat || isZaokrZklDph) && r.getZaokrJakSumK() == null ) {
                r.setZaokrJakSumK("zaokrJak.matem");
            }
            if( isCzLeg && isZaokrZeroVat && r.getZaokrNaSumK() == null ) {
                r.setZaokrNaSumK("zaokrNa.jednotky");
            }
            if( isCzLeg && isZaokrZeroVat && ! "zaokrNa.jednotky".equals(d.getZaokrNaSumK()) ) {
                String msg = getMessage("dokladMetodaZoakrouhleni0sazbaCelkemNa", "V případě zaokrouhlení do 0 sazby by mělo být nastaveno zaokrouhlení \"Celkem (řády)\" na \"jednotky\".");
                firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
                ok = false;
            }
        }
        generateZaokrPolDoklSilently(d);
        if(ok){
            fireOkPostValidationResult(propName);
        }
	}

    public void postValBezPolozek(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "bezPolozek";
        boolean newBezPolozek = newPropState.booleanValue();
        refreshSlevaDokl(d, newBezPolozek);
        fireOkPostValidationResult(propName);
    }

    // GEIS and PPL default to one parcel, but only when the count is still 0, so a count already
    // entered is kept. Any other form, or none, resets the count to 0.
    public void postValFormaDopravy(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "formaDopravy";
        final FormaDopravy fd = (FormaDopravy) newPropState.getValue();
        final boolean balPoctEnabled = fd != null && ("formaDopravy.geis".equals(fd.getFormaDopravyK()) || "formaDopravy.ppl".equals(fd.getFormaDopravyK()));
        if(balPoctEnabled) {
            // pokud je zadána forma dopravy PPL nebo GEIS, je předvolen počet balíků 1
            if(d.getBalikPocet() == 0) {
                d.setBalikPocet(1);
            }
        } else {
            d.setBalikPocet(0);
        }
        // vymazat atributy při nastavení formy dopravy
        Set<Atribut> attrs = (Set<Atribut>) d.getValue("atributy");
        attrs.clear();
        fireOkPostValidationResult(propName);
    }

    public void postValEetEvidJednotka(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validateEetProvozovna(d, ((WSEetable)d).getEetEvidJednotka(), false);
    }

    public void postValEetPokladniZarizeni(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validateEetPokladniZarizeni(d, ((WSEetable)d).getEetPokladniZarizeni(), false);
    }

    public void postValEetEicPoverujiciho(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validateEetDicPoverujiciho(d, ((WSEetable)d).getEetEicPoverujiciho(), false);
    }

    // Documents that are not WSRoundable return without firing any validation result, not even an
    // OK one.
    public void postValFormaUhradyCis(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException{
        if(!(d instanceof WSRoundable)) {
            return;
        }
        final String PROP_NAME = "formaUhradyCis";
        final FormaUhradyCis fuc = (FormaUhradyCis)newPropState.getValue();
        fillFormaUhrady(d, fuc);
        String msg = null;
        // If the document value may change, rounding is refilled, and rounding items are
        // regenerated only when the fill reports a change. Otherwise rounding is only tested, and
        // a difference turns the result into a warning saying the payment form was taken but
        // rounding was not changed.
        if(jeMoznoMenitHodnotuDokladu(d)) {
            if(fillZaokrouhleniDokladuFormaUhrady(d)) {
                generateZaokrPolDoklSilently(d);
            }
        } else {
            if( fillZaokrouhleniDokladuFormaUhradyTest(d) ) {
                msg = (fuc != null ? getMessage("validace.zadano", "Zadáno '%p'.", new Object[]{CiselnikFormatUtil.formatToNazevOrKod(fuc)})
                                   : getMessage("validace.vymazanoPole", "Vymazáno pole %p.", new Object[]{getPropertyFullName("formaUhradyCis")}));
                msg += " "+getMessage("nesloZmenitZaokrouhleni", "Ale nebylo možné změnit zaokrouhlení dokladu.");
            }
        }
        // msg stays null when there is nothing to warn about.
        finishValidation(PROP_NAME, msg, false, WSValidationConstants.WARNING_SEVERITY);
    }

    public void postValTaxKeyZakl(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String property = "taxKeyZakl";
        final TaxKey value = (TaxKey) newPropState.getValue();
        final TaxKey oldValue = (TaxKey) oldPropState.getValue();
        boolean isOk = postValTaxKey(d, property, oldValue, value);
        if (isOk) {
            fireOkPostValidationResult(property);
        }
    }

    public void postValTaxKeySniz(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String property = "taxKeySniz";
        final TaxKey value = (TaxKey) newPropState.getValue();
        final TaxKey oldValue = (TaxKey) oldPropState.getValue();
        boolean isOk = postValTaxKey(d, property, oldValue, value);
        if (isOk) {
            fireOkPostValidationResult(property);
        }
    }

    public void postValTaxKeySniz2(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String property = "taxKeySniz2";
        final TaxKey value = (TaxKey) newPropState.getValue();
        final TaxKey oldValue = (TaxKey) oldPropState.getValue();
        boolean isOk = postValTaxKey(d, property, oldValue, value);
        if (isOk) {
            fireOkPostValidationResult(property);
        }
    }

    public void postValTaxKeyOsv(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String property = "taxKeyOsv";
        final TaxKey value = (TaxKey) newPropState.getValue();
        final TaxKey oldValue = (TaxKey) oldPropState.getValue();
        boolean isOk = postValTaxKey(d, property, oldValue, value);
        if (isOk) {
            fireOkPostValidationResult(property);
        }
    }

    // Refreshes only when the keys differ, ignoring version, so re-picking the same key leaves
    // accounts and items untouched. Always returns true, so callers always fire OK.
    private boolean postValTaxKey(T doklad, String property, TaxKey oldValue, TaxKey value) {
        final TypSazby typSazby = TaxKeyBLImpl.getTypSazbyForTaxKey(property);
        if (!TaxKey.equalsIgnoreVersion(oldValue, value)) {
            refreshByTaxKey(doklad, value, typSazby);
        }
        return true;
    }

    // The exempt rate is skipped. A rate with no tax key is refreshed with null.
    public void refreshByTaxKeys(T doklad) {
        TypSazby.stream().filter(t -> t != TypSazby.OSVOBOZENA).forEach(t -> refreshByTaxKey(doklad, t.getTaxKey(doklad).orElse(null), t));
    }

    // The tax key item is looked up at the document date. The exempt rate has no VAT
    // counter-account, so for it only the items are refreshed.
    public void refreshByTaxKey(T doklad, TaxKey value, TypSazby typSazby) {
        final TaxKeyBLImpl taxKeyBL = TaxKeyBLImpl.instance(this);

        // Aktualizace protiúčtu
        final Optional<TaxKeyItem> taxKeyItem = taxKeyBL.getTaxKeyItem(value, doklad.getDatumDokladu());
        if (typSazby != TypSazby.OSVOBOZENA) {
            final TaxKeyItemBLImpl taxKeyItemBL = taxKeyBL.getTaxKeyItemBL();
            final Ucet protiDphUcet = taxKeyItemBL.getProtiDphUcet(doklad, taxKeyItem.orElse(null));
            typSazby.setDphUcet(doklad, protiDphUcet);
        }
        // Aktualizace položek dokladu
        getPolDoklBL().refreshPolozkyByTaxKey(doklad, value, typSazby);
    }

    // Returns a message or null. A MOSS or OSS supply code is rejected when the customer is a VAT
    // payer based in an EU member state. MOSS is checked before OSS.
    @Override
    public String validateMossOssOdberatelPlatce(T d, TypUcOp typUcOp) {
        if (typUcOp != null && "kodPlneni.sluzbyMOSS".equals(typUcOp.getKodPlneniK()) && d.getFirma() != null && d.getFirma().isPlatceDph() && d.getFirma().getStat() != null && getUctoProject().isStatClenEu(d.getFirma().getStat(), d)) {
            return getMessage("dokladMossEuPlatce", "Doklad obsahuje předpis zaúčtování s kódem plnění pro DPH MOSS, ale odběratelem je plátce DPH se sídlem v EU.");
        }
        if (typUcOp != null && ("kodPlneni.sluzbyOSS".equals(typUcOp.getKodPlneniK()) || "kodPlneni.zboziOSS".equals(typUcOp.getKodPlneniK())
                || "kodPlneni.mimoEuOSS".equals(typUcOp.getKodPlneniK()) || "kodPlneni.dovozOSS".equals(typUcOp.getKodPlneniK()))
                && d.getFirma() != null && d.getFirma().isPlatceDph() && d.getFirma().getStat() != null && getUctoProject().isStatClenEu(d.getFirma().getStat(), d)) {
            return getMessage("dokladOssEuPlatce", "Doklad obsahuje předpis zaúčtování s kódem plnění pro DPH OSS, ale odběratelem je plátce DPH se sídlem v EU.");
        }
        return null;
    }

    @Override
    public String validateTypUcOpMossOssStatDph(T d, TypUcOp typUcOp) {
        // Each guard returns null, meaning nothing to report. That covers no MOSS module, an
        // inactive typUcOp property and no VAT state, which also guards every later getStatDph()
        // dereference.
        if (!getIsModulProMoss(d)) {
            return null;
        }
        if (!isActiveProperty("typUcOp")) {
            return null;
        }
        if (d.getStatDph() == null) {
            return null;
        }

        boolean bTypUcOpMoss = typUcOp != null && "kodPlneni.sluzbyMOSS".equals(typUcOp.getKodPlneniK());

        boolean bTypUcOpOss = typUcOp != null && ("kodPlneni.sluzbyOSS".equals(typUcOp.getKodPlneniK()) || "kodPlneni.zboziOSS".equals(typUcOp.getKodPlneniK())
                || "kodPlneni.mimoEuOSS".equals(typUcOp.getKodPlneniK()) || "kodPlneni.dovozOSS".equals(typUcOp.getKodPlneniK()));

        if (bTypUcOpMoss && !getUctoProject().isStatClenEu(d.getStatDph(), d)) {
            return getMessage("dokladMossNeclenEu", "Doklad obsahuje předpis zaúčtování s kódem plnění pro DPH MOSS, ale stát DPH není členem EU.");
        }
        if (bTypUcOpOss && !getUctoProject().isStatClenEu(d.getStatDph(), d)) {
            return getMessage("dokladOssNeclenEu", "Doklad obsahuje předpis zaúčtování s kódem plnění pro DPH OSS, ale stát DPH není členem EU.");
        }
        if (bTypUcOpMoss && StringUtils.isNotBlank(d.getStatDph().getVatId())) {
            return getMessage("dokladMossVatId", "Doklad obsahuje předpis zaúčtování s kódem plnění pro DPH MOSS a zároveň jste ve státu DPH registrováni k DPH.");
        }

        // The first failing check wins, so the order of these checks decides which message the
        // user sees. A settings lookup that fails with a localized DAO error is logged and treated
        // as passing, so it never blocks saving.
        try {
            // účetní doklad bez účetního DUZP: k datu vystavení musí být firma plátcem DPH, aby mohla účtovat MOSS
            if (d.isUcetni() && d.getDuzpUcto() == null && d.getDatVyst() != null) {
                final Nastaveni n = getUctoProject().getNastaveni(d.getDatVyst());
                if (n != null && bTypUcOpMoss && !n.isPlatceDph()) {
                    return getMessage("dokladMossNeplatce", "Předpis zaúčtování je s kódem plnění pro DPH MOSS, ale firma není plátcem DPH.");
                }
            }
            final Calendar kDatu = getDatumProNastaveniMoss(d);
            if (kDatu == null) {
                return null;
            }
            final Nastaveni nastaveni = getUctoProject().getNastaveni(kDatu);
            if (nastaveni == null) {
                return null;
            }
            if (!nastaveni.isMossOrOss()) {
                return null;
            }
            final Stat statLegis = nastaveni.getStatLegislativa();
            // Only for accounting documents with neither MOSS nor OSS: the VAT state is an EU
            // member where no VAT ID is registered, and it is not the legislation state of the
            // settings valid at the MOSS date.
            if (d.isUcetni() && !bTypUcOpMoss && !bTypUcOpOss && getUctoProject().isStatClenEu(d.getStatDph(), d) && StringUtils.isBlank(d.getStatDph().getVatId()) && !d.getStatDph().equals(statLegis)) {
                return getMessage("dokladMossClenEu", "Předpis zaúčtování není s kódem plnění pro DPH MOSS ani OSS, ale stát DPH je členem EU.");
            }
            if (bTypUcOpMoss && d.getStatDph().equals(statLegis)) {
                return getMessage("dokladMossStatLegis", "Předpis zaúčtování je s kódem plnění pro DPH MOSS, ale stát DPH je stát legislativy.");
            }
            if( bTypUcOpOss && d.getStatDph().equals(statLegis) ) {
                return getMessage("dokladOssStatLegis", "Předpis zaúčtování obsahuje kód plnění pro DPH OSS, přestože stát DPH je stát legislativy.");
            }
        } catch(WSDaoLocalizedException ex) {
            LOG.warn(ex.getMessage(), ex);
            // při chybě nastavení kontrolu přeskočíme
            return null;
        }
        return null;
    }

	@Override
	public String validateTypUcOpMossOssNastBezMossOss(T d, TypUcOp typUcOp) {
		try {
			// Null means no conflict. A missing date, TypUcOp or Nastaveni is not reported.
			if (typUcOp == null || d.getDuzpUcto() == null) {
				return null;
			}

			Nastaveni nastaveni
				= getUctoProject().getNastaveni(d.getDuzpUcto());
			if (nastaveni == null) {
				return null;
			}


			if ("kodPlneni.sluzbyMOSS".equals(typUcOp.getKodPlneniK())) {
				if (!nastaveni.isMoss()) {
					return getMessage("dokladMossNastMoss",
						"Doklad obsahuje předpis zaúčtování s kódem plnění pro DPH MOSS, ale v nastavení firmy není MOSS zapnutý.");
				}
			}

			// All three OSS checks reuse the same message key, so the text does not say which OSS
			// switch is off.
			if ("kodPlneni.sluzbyOSS".equals(typUcOp.getKodPlneniK())
				|| "kodPlneni.zboziOSS".equals(typUcOp.getKodPlneniK())) {
				if (!nastaveni.isOssEU()) {
					return getMessage("dokladOssNastMoss",
						"Doklad obsahuje předpis zaúčtování s kódem plnění pro DPH OSS, ale v nastavení firmy není OSS zapnutý.");
				}
			}

			if ("kodPlneni.mimoEuOSS".equals(typUcOp.getKodPlneniK())) {
				if (!nastaveni.isOssMimoEU()) {
					return getMessage("dokladOssNastMoss",
							"Doklad obsahuje předpis zaúčtování s kódem plnění pro DPH OSS, ale v nastavení firmy není OSS zapnutý.");
				}
			}

			if ("kodPlneni.dovozOSS".equals(typUcOp.getKodPlneniK())) {
				if (!nastaveni.isOssDovoz()) {
					return getMessage("dokladOssNastMoss",
							"Doklad obsahuje předpis zaúčtování s kódem plnění pro DPH OSS, ale v nastavení firmy není OSS zapnutý.");
				}
			}

			return null;
		} catch (WSDaoLocalizedException ex) {
			LOG.warn(ex.getMessage(), ex);
			return null;
		}
	}

	@Override
	public boolean isPoPlatnostiNovelyZdph2019(Doklad d) {
		return getUctoProject().isPoPlatnostiNovelyZdph2019(getDuzpUctoOrDatVyst(d));
	}

	public boolean isDphCoefficientEnabled(Doklad d) {
		// The coefficient applies only to documents dated before the 2019 VAT amendment. That date
		// is the DUZP, or the issue date when it is absent.
		return !isPoPlatnostiNovelyZdph2019(d);
	}

	class DefaultDokladValues {
		private Bsp defaultBspBan;
		private TypDokl lastTypDokl;
		private String lastTypPohybuK;
		private String lastTypPohybuSkladK;
		private String lastCisDosle;
		private String lastCisSouhrnne;
		private Calendar lastDatVyst;
		private Calendar lastDuzpPuv;

		/**
		 * The cached instance is reloaded by primary key on each read, so callers see current
		 * data. If the reload fails, the stale instance is returned.
		 */
		public Bsp getBspBan() {
			if (defaultBspBan != null) {
				try {
					defaultBspBan = (Bsp) getVoBL(UctoFormConstants.BAN_BSP_ID).findByPk(defaultBspBan.getId(), true);
				} catch (WSDaoException ex) {
					LOG.error("Could not find defaultBspBean by Pk", ex);
				}
			}

			return defaultBspBan;
		}

		public void setBspBan(Bsp defaultBspBan) {
			this.defaultBspBan = defaultBspBan;
		}


		public TypDokl getTypDokl() {
			if (lastTypDokl != null) {
				try {
					lastTypDokl = getTypDoklBL().findByPk(lastTypDokl.getId(), true);
				} catch (WSDaoException ex) {
					LOG.error("Could not find lastTypDokl by Pk", ex);
				}
			}

			return lastTypDokl;
		}

		public void setTypDokl(TypDokl typDokl) {
			this.lastTypDokl = typDokl;
		}

		public String getTypPohybuSkladK() {
			return lastTypPohybuSkladK;
		}

		public void setLastTypPohybuSkladK(String lastTypPohybuSkladK) {
			this.lastTypPohybuSkladK = lastTypPohybuSkladK;
		}

		public String getLastCisSouhrnne() {
			return lastCisSouhrnne;
		}

		public void setLastCisSouhrnne(String lastCisSouhrnne) {
			this.lastCisSouhrnne = lastCisSouhrnne;
		}
	}

	public boolean tisknoutSarzeAExpirace(Set<PolDokl> polozky) {
		boolean tisknout = false;
		for (PolDokl polDokl : polozky) {
			// && binds tighter than ||, so this means a non-empty batch number, or any expiry
			// date. An empty set yields false.
			if (polDokl.getSarze() != null && !polDokl.getSarze().isEmpty() || polDokl.getExpirace() != null) {
				tisknout = true;
				break;
			}
		}
		return tisknout;
	}

	public boolean tisknoutKod(Set<PolDokl> polozky) {
		boolean tisknout = false;
		for (PolDokl polDokl : polozky) {
			if (polDokl.getKod() != null && !polDokl.getKod().isEmpty()) {
				tisknout = true;
				break;
			}
		}
		return tisknout;
	}

	public boolean tisknoutBaleni(Set<PolDokl> polozky) {
		boolean tisknout = false;
		for (PolDokl polDokl : polozky) {
			// Any non-zero pack quantity counts, negative ones included.
			if (polDokl.getMnozBaleni() != 0) {
				tisknout = true;
				break;
			}
		}
		return tisknout;
	}

	public boolean tisknoutVyrobniCisla(Set<PolDokl> polozky) throws WSDaoException {
		boolean tisknout = false;

		// This cast throws unless getPolDoklBL returns a PolDoklBLImpl.
		PolDoklBLImpl polDoklBLImpl = (PolDoklBLImpl) getPolDoklBL();

		if (!polDoklBLImpl.isVyrobniCislaSupported()) return false;

		polDoklBLImpl.getVyrobniCislaHelper();
		for (PolDokl polDokl : polozky) {
			if (polDokl.getCenik() != null && polDokl.getCenik().isEvidVyrCis()) {
				tisknout = true;
				break;
			}
		}
		return tisknout;
	}


	public DateFilterUtil getDateFilterUtil() {
		return new DateFilterUtil(this);
	}

	@Override
	public DokladBLImpl<T>.DokladFilterGroupsPreparer createFiltersPreparer() {
		return new DokladFilterGroupsPreparer();
	}


	public class DokladFilterGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {
		public WSFilterGroups prepare() {
			WSFilterGroups fgroups = new WSFilterGroups(service);
			// Unsupported forms get an empty group set, not null.
			if (!isFiltersSupported()) {
				return fgroups;
			}

			addDateFilters(fgroups, true);
			fgroups.add(createTypDoklFilterGroup());
			fgroups.add(createUzivatelFilterGroup());
			return fgroups;
		}

		/**
		 * @return default true
		 */
		public boolean isFiltersSupported() {
			int formId = getFormInfo().getId();
			return !(formId == UctoFormConstants.DOKLFAK_MODULFREE_ID || formId == UctoFormConstants.DOKLFAK_ZALOHY_MODULFREE_ID || formId == UctoFormConstants.DOKLFAK_ZAPOCTY_MODULFREE_ID);
		}

		/**
		 * @return default true
		 */
		public boolean isFiltersPresetEnabled() {
			int formId = getFormInfo().getId();
			// Keep this list in step with getDokladNefiltrFormId. An id missing here would get a
			// preset year filter on an unfiltered form.
			if (formId == UctoFormConstants.SKL_AKT_NEFILTR_ID || formId == UctoFormConstants.FAV_AKT_NEFILTR_ID
					|| formId == UctoFormConstants.PHL_AKT_NEFILTR_ID || formId == UctoFormConstants.TXP_AKT_NEFILTR_ID
					|| formId == UctoFormConstants.FAP_AKT_NEFILTR_ID || formId == UctoFormConstants.ZAV_AKT_NEFILTR_ID
					|| formId == UctoFormConstants.TXZ_AKT_NEFILTR_ID || formId == UctoFormConstants.BAN_AKT_NEFILTR_ID
					|| formId == UctoFormConstants.POK_AKT_NEFILTR_ID || formId == UctoFormConstants.INT_DOKL_NEFILTR_ID
					|| formId == UctoFormConstants.PPP_DOKL_NEFILTR_ID || formId == UctoFormConstants.PPV_DOKL_NEFILTR_ID
					|| formId == UctoFormConstants.NAP_DOKL_NEFILTR_ID || formId == UctoFormConstants.NAV_DOKL_NEFILTR_ID
					|| formId == UctoFormConstants.OBP_DOKL_NEFILTR_ID || formId == UctoFormConstants.OBV_DOKL_NEFILTR_ID) {
				return false;
			}
			return true;
		}

		protected void addDateFilters(WSFilterGroups fgroups, boolean dphSupported) {

			WSFilterGroup<Integer> rokFg = createRokFilterGroup();
			// Without a selected year, -1 is passed to the period groups. The year group is added
			// before the period groups that depend on it.
			int rok = rokFg.getSelectedValue() != null
				? rokFg.getSelectedValue() : -1;
			fgroups.add(rokFg);
			fgroups.add(createObdobiVystaveniFilterGroup(rok));
			if (dphSupported) {
				fgroups.add(createObdobiDphFilterGroup(rok));
			}
		}

		protected WSFilterGroup<Integer> createRokFilterGroup() {
			return getDateFilterUtil().createRokPreparedFilter("datVyst", isFiltersPresetEnabled());
		}

		protected WSFilterGroup<Object> createObdobiVystaveniFilterGroup(int year) {
			return getDateFilterUtil().createObdobiVystaveniFilter(year);
		}

		protected WSFilterGroup<Object> createObdobiDphFilterGroup(int year) {
			return getDateFilterUtil().createObdobiDphFilter(year);
		}

		protected WSFilterGroup<String> createTypPohybuFilterGroup() {
			WSFilterGroup<String> fgroup = new WSFilterGroup<>("typPohybuK", getService(), "typPohybuK");
			fgroup.setToolTipKey("filterTypPohybu");
			fgroup.addNeomezenoItem("filterTypPohybuNeomezen");
			return fgroup;
		}

		protected WSFilterGroup<TypDokl> createTypDoklFilterGroup() {
			WSFilterGroup<TypDokl> fgroup = new WSFilterGroup<>(
				"typDokl", service, "typDokl");
			fgroup.addNeomezenoItem("filterTypDoklNeomezen");
			// Form 8013 picks document types through form 8015.
			if (8013 == getFormInfo().getId()) {
				fgroup.setFormId(UctoFormConstants.FAV_TYP_PRODEJKY_ID);
			}
			return fgroup;
		}

		protected WSFilterGroup<Uzivatel> createUzivatelFilterGroup() {
			WSFilterGroup<Uzivatel> fgroup = new WSFilterGroup<>(
				"uzivatel", service, "uzivatel");
			fgroup.setToolTipKey("filterAutor");
			fgroup.addNeomezenoItem("filterUzivatelNeomezen");
			return fgroup;
		}
	}

	/**
	 * The generic form id is replaced for a DoklInt that is a zapocet and for a DoklFak that is a
	 * prodejka. Other documents keep the base id.
	 */
	public static int getFormIdForVO(Doklad doklad) {
		int formId = getPotentiallyWrongFormIdForVO(doklad);
		if (formId == UctoFormConstants.BAN_AKT_ID && doklad instanceof DoklInt && ((DoklInt) doklad).isZapocet()) {
			formId = UctoFormConstants.BAN_ZAPOCTY_ID;
		} else if (formId == UctoFormConstants.FAV_AKT_ID && doklad instanceof DoklFak && ((DoklFak) doklad).isProdejka()) {
			formId = UctoFormConstants.FAV_PRODEJKY_ID;
		}
		return formId;
	}

	/**
	 * Each id returned here also appears in isFiltersPresetEnabled, so these unfiltered forms
	 * never get a preset year. An unknown module code throws.
	 */
	public static int getDokladNefiltrFormId(String modulCode) throws IllegalArgumentException {
		int formId;
		Modul modul = new Modul(modulCode);
		if (modul.isFav()) {
			formId = UctoFormConstants.FAV_AKT_NEFILTR_ID;
		} else if (modul.isFap()) {
			formId = UctoFormConstants.FAP_AKT_NEFILTR_ID;
		} else if (modul.isPhl()) {
			formId = UctoFormConstants.PHL_AKT_NEFILTR_ID;
		} else if (modul.isZav()) {
			formId = UctoFormConstants.ZAV_AKT_NEFILTR_ID;
		} else if (modul.isTxp()) {
			formId = UctoFormConstants.TXP_AKT_NEFILTR_ID;
		} else if (modul.isTxz()) {
			formId = UctoFormConstants.TXZ_AKT_NEFILTR_ID;
		} else if (modul.isBan()) {
			formId = UctoFormConstants.BAN_AKT_NEFILTR_ID;
		} else if (modul.isPok()) {
			formId = UctoFormConstants.POK_AKT_NEFILTR_ID;
		} else if (modul.isInt()) {
			formId = UctoFormConstants.INT_DOKL_NEFILTR_ID;
		} else if (modul.isSkl()) {
			formId = UctoFormConstants.SKL_AKT_NEFILTR_ID;
		} else if (modul.isNap()) {
			formId = UctoFormConstants.NAP_DOKL_NEFILTR_ID;
		} else if (modul.isNav()) {
			formId = UctoFormConstants.NAV_DOKL_NEFILTR_ID;
		} else if (modul.isPpp()) {
			formId = UctoFormConstants.PPP_DOKL_NEFILTR_ID;
		} else if (modul.isPpv()) {
			formId = UctoFormConstants.PPV_DOKL_NEFILTR_ID;
		} else if (modul.isObp()) {
			formId = UctoFormConstants.OBP_DOKL_NEFILTR_ID;
		} else if (modul.isObv()) {
			formId = UctoFormConstants.OBV_DOKL_NEFILTR_ID;
		} else {
			throw new IllegalArgumentException("Unknown modul(value=" + modulCode + "'");
		}
		return formId;
	}

	private ActionDescriptor createOdeslatEETDescriptor(WSBundle bundle) {
		return new ActionDescriptor(
			"odeslat-eet",
			bundle.getTitle(WSBundleConstants.GID_ACTIONS, "odeslatDokladEet"),
			ActionMakesSense.ONLY_WITH_INSTANCE_AND_NOT_IN_EDIT,
			true, ActionDescriptorIsService.YES);
	}

	@Override
	public Collection<ActionDescriptor> getActionDescriptors(T instance) throws WSBusinessException {
		Collection<ActionDescriptor> actions = super.getActionDescriptors(instance);
		// Storno is offered only with update privilege. With an instance, it is also offered only
		// if the document is stornable; StornoSuppressedException just hides the action. Without
		// an instance no check is made. The EET action does not depend on the privilege.
		if (getProject().hasUpdatePrivilege(getFormInfo().getId(), instance)) {
			try {
				if (instance != null) {
					throwIfNotStornable(instance);
				}
				actions.add(createStornoActionDesc());
			} catch (StornoSuppressedException e) {
			}
		}
		if (isEetSupported()) {
			actions.add(createOdeslatEETDescriptor(getBundle()));
		}
		return actions;
	}


	protected ActionDescriptor createStornoActionDesc() {
		return new ActionDescriptor("storno",
			getBundle().getTitle(WSBundleConstants.GID_ACTIONS, "stornoDoklad", true),
			ActionMakesSense.ONLY_WITH_INSTANCE,
			true, ActionDescriptorIsService.NO);
	}

	@Override
	public ActionTask<T> getActionTask(String actionName, T vo) throws WSBusinessException, PaymentRequiredException {
		if ("storno".equalsIgnoreCase(actionName)) {
			return new ActionTask<T>() {
				@Override
				public void perform(final T vo) throws WSBusinessException {
					// A document already in storno is skipped silently. Stornability is checked
					// again here because the document may have changed since the action was
					// listed.
					if (!vo.isStorno()) {
						throwIfNotStornable(vo);
						storno(vo);
					}
				}
			};
		} else if ("odeslat-eet".equalsIgnoreCase(actionName)) {
			// This fails when the task is requested, before any document is touched. Documents
			// that are not EET documents are skipped quietly in perform.
			if (!isEetSupported()) {
				throw new PaymentRequiredException(getMessage("eetDeactivated", "EET není podporováno."));
			}
			return new PostImportActionTask<T>() {

				@Override
				public void perform(T vo) throws WSBusinessException {
					if (vo.isDokladEet()) {
						OdeslaniEETHelper helper = new OdeslaniEETHelper(DokladBLImpl.this);
						helper.odeslatDokladEetForApiUsage(vo);
					}
				}
			};
		} else {
			return super.getActionTask(actionName, vo);
		}
	}

	private boolean isZamknuto(String zamekK) {
		// Both a full lock and a partial lock count as locked.
		return "zamek.zamceno".equals(zamekK) || "zamek.polozamceno".equals(zamekK);
	}

	@Override
	public void refreshClenKonVykDph(T d, ClenKonVykDph clenKonVykDph, ClenDph clenDph, TypDokl typDokl, boolean force, ValueSetter<ClenKonVykDph> setter)
		throws WSDaoException {
		refreshClenKonVykDph(d, d.getTypUcOp(), clenKonVykDph, clenDph, typDokl, force, setter);
	}

	/**
	 * Only a set value reaches the setter. Precedence: with force, the TypDokl value wins; then
	 * the Slovak reverse-charge mapping; then the VAT-bearing ClenDph rules; otherwise the no-VAT
	 * value for the effective state.
	 */
	@Override
	public void refreshClenKonVykDph(T d, TypUcOp typUcOp, ClenKonVykDph clenKonVykDph, ClenDph clenDph,
		TypDokl typDokl, boolean force, ValueSetter<ClenKonVykDph> setter) throws WSDaoException {

		if (!getModul().isDphLegislativaSupported()) {
			return;
		}

		Mutable<ClenKonVykDph> newValue = new Mutable<ClenKonVykDph>();

		ClenKonVykDph valueFromTypDokl = typDokl != null ? typDokl.getClenKonVykDph() : null;
		String kodPlneniK = typUcOp == null ? null : typUcOp.getKodPlneniK();

		// jen "SK A.2." (případně "SK A.2.SLUŽBY") lze automaticky přiřadit k 000U nebo 009-010/020-021
		Stat statDph = d.getStatDph();
		// Only a VAT state with code "SK" takes part in the automatic A.2/B.1 assignment.
		boolean bStatDphSk = statDph != null && "SK".equals(statDph.getKod());
		String uuidClenKonVyk = null;
		ClenKonVykDph newClenKonVykDph = null;

		if (force && valueFromTypDokl != null) {
			newClenKonVykDph = valueFromTypDokl;
		} else if (bStatDphSk
			&& clenDph != null
			&& (TypUcOpHelper.isPDP(kodPlneniK) || TypUcOpHelper.isPDP(clenDph.getKodPlneniK()))) {
			if ("typPohybu.prijem".equals(d.getTypPohybuK())
				&& ("000U".equals(clenDph.getKod()) || "000UPDP".equals(clenDph.getKod()))) {
				// If the document already has either SK A.2 variant, it is left untouched and the
				// setter is not called.
				if (isAnySkA2(d.getClenKonVykDph())) {
					return;
				}
				uuidClenKonVyk = "SK A.2.";
			} else if ("typPohybu.vydej".equals(d.getTypPohybuK())
				&& ("009-010, 020-021".equals(clenDph.getKod()) || "009-010, 018-019".equals(clenDph.getKod()))) {
				uuidClenKonVyk = "SK B.1.";
			}

			if (uuidClenKonVyk != null) {
				ClenKonVykDphBLImpl bl = (ClenKonVykDphBLImpl) getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
				newClenKonVykDph =
					bl.findFirstTO(WSFilters.eq("uuid", uuidClenKonVyk));
			}
		}

		Stat effectiveStatDph = getUctoProject().getEffectiveStatDph(d.getStatDph(), d.getDatumDokladuProDph(), typUcOp);

		if (newClenKonVykDph != null) {
			newValue.set(newClenKonVykDph);
		} else if (clenDph != null && clenDph.isJeDph()) {
			// smažeme stav KVD pokud neodpovídá právě nastaveným hodnotám v dokladu
			if (clenKonVykDph != null && !clenKonVykDph.getStat().equalsIgnoreVersion(effectiveStatDph)) {
				newValue.set(null);
			}
			if (valueFromTypDokl != null && valueFromTypDokl.getStat().equalsIgnoreVersion(effectiveStatDph)) {
				// The TypDokl default only fills an empty slot: one just cleared above, no value
				// at all, or the "0.0." code. Any other chosen value is kept.
				boolean isNulovy = (newValue.isSet() && newValue.get() == null)
					|| clenKonVykDph == null
					|| "0.0.".equals(clenKonVykDph.getKod());

				if (isNulovy) {
					newValue.set(valueFromTypDokl);
				}
			}
		} else {
			newValue.set(findClenKonVykDphBezDph(effectiveStatDph));
		}

		// The setter runs only on a real change. It may receive null, and ClenKonVykDphSetter then
		// clears the field.
		if (newValue.isSet() && !WSValueObject.equals((WSValueObject) newValue.get(), clenKonVykDph)) {
			setter.setValue(newValue.get());
		}
	}

	private boolean isAnySkA2(ClenKonVykDph clenKonVykDph) {
		return clenKonVykDph != null && Stream.of("SK A.2.", "SK A.2.SLUŽBY")
			.anyMatch(uuid -> uuid.equals(clenKonVykDph.getUuid()));
	}

	@FunctionalInterface
	public interface VoChooser<T extends WSValueObject> {
		public T chooseVo();

	}

	protected void refreshDuzpUcto(T d, Calendar newValue) {
		Calendar oldDuzpUcto = d.getDuzpUcto();
		// The Calendar is cloned, so later changes to the caller's instance do not alter the
		// document.
		Calendar newDuzpUcto = newValue != null ?
			(Calendar) newValue.clone() : null;

		d.setDuzpUcto(newDuzpUcto);
		// postValidate gets both old and new values so dependent fields can react. Call it only
		// after the setter.
		postValidate("duzpUcto", oldDuzpUcto, newDuzpUcto, d);
	}

	public void refreshDuzpUctoIfConfigured(T d, Calendar newValue, String expectedFapDatProDuzpUctoK) {
		// Despite the name, the flag also covers Txz.
		final boolean fapOrZav = getModul().isFap() || getModul().isZav() || getModul().isTxz();
		if (fapOrZav && d.isUcetni() && isDphSupported()) {
			Nastaveni nastaveni = getNastaveni(d.getDatumDokladu());
			// expectedFapDatProDuzpUctoK must not be null, and a Nastaveni must exist for the
			// document date. Otherwise this throws NullPointerException.
			if (nastaveni.isPlatceDph() && expectedFapDatProDuzpUctoK.equals(nastaveni.getFapDatProDuzpUctoK())) {
				refreshDuzpUcto(d, newValue);
			}
		}
	}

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
			TypZboziBLImpl tzBL = (TypZboziBLImpl) getVoBL(UctoFormConstants.CEN_TYP_ZBOZI_STANDARD_ID);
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
        if (UctoFormConstants.POK_AKT_ID == formId && d instanceof DoklInt) {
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
                        NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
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
                NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
                Nastaveni nastaveni = nastaveniBL.readNastaveniFirmy(dEet.getDatVyst());
                Map<Doklad, VazbaDokl> doklVazba = new HashMap<>();
                doklVazba.put(dEet, null);
                eetCastky = pripravEetCastky(doklVazba, di, nastaveni);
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
            firePostValidationResult("typDokl", WSValidationConstants.ERROR_SEVERITY, msg);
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
        finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
    }

    private void validateEetPokladniZarizeni(Doklad d, String zarizeni, boolean bValidation) throws WSValidationException {
        String propName = "eetPokladniZarizeni";
        String msg = null;
        if (d.isDokladEet()) {
            EetHelper helper = new EetHelper();
            msg = helper.validateEetPokladniZarizeni(zarizeni, true, this);
        }
        finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
    }

    private void validateEetDicPoverujiciho(Doklad d, String dic, boolean bValidation) throws WSValidationException {
        String propName = "eetEicPoverujiciho";
        String msg = null;
        if (d.isDokladEet()) {
            EetHelper helper = new EetHelper();
            msg = helper.validateEetDicPoverujiciho(dic, this);
        }
        finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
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

	/**
	 * <p>Uloží dokladu informaci o výsledku odeslání tržby pro EET.
	 */
	public boolean updateDokladEet(final String pok, final int id, final boolean success, boolean storno, boolean prvniOdeslani, String eetTypK)
		throws WSBusinessException {
		// The print flag is cleared only on the first normal send of a standard EET type with a
		// non-blank code.
		final boolean tisknoutPok = !storno && prvniOdeslani && "eetTyp.anoBezny".equals(eetTypK) && !WSValidationUtil.isBlank(pok);

		String eetStav;
		if (success) {
			eetStav = storno ? "eetStav.odeslanoStorno" : "eetStav.odeslano";
		} else {
			eetStav = storno ? "eetStav.neuspechStorno" : "eetStav.neuspech";
		}

		// The code is stored only after a successful non-storno send. Failures and stornos change
		// just the state.
		final boolean setPok = success && !storno;
		String sql = "update versioned " + getVoClassName() + " set ";
		if (setPok) {
			sql += "eetPok=:pok, ";
		}
		if (tisknoutPok) {
			sql += "eetTisknoutPkp=false, ";
		}

		// The state is one of the four literals above and id is an int. pok is always bound as a
		// parameter.
		sql += "eetStavK='"+ eetStav + "' where id=" + id;
		boolean result = true;
		boolean ok = false;
		boolean beginTx = beginTransaction();
		try {
			Session session = getDao().currentSession();
			Query query = session.createQuery(sql);
			if (setPok) {
				query.setParameter("pok", pok);
			}

			final int i = query.executeUpdate();
			// If no row matches the id, this throws, ok stays false and the transaction ends
			// unsuccessfully.
			if (i == 0) {
				throw new WSBusinessException(getMessage("nelzeUlozitEetData", "Nepodařilo se uložit data získaná z EET."));
			}
			ok = true;
		} finally {
			endTransaction(ok, beginTx);
		}
		// result is never changed, so the method returns true or throws.
		return result;
	}

	public boolean isLockActiveEet(Doklad d) throws WSDaoException {
		// This reuses the shared lock BL. Activation and deactivation create their own BL and
		// close it in finally.
		final LockBLImpl lockBL = (LockBLImpl) getVoBL(UctoFormConstants.LOCK_ID);
		return lockBL.isLockActive(d.getId(), getUserRelationsResourceKey(), "lock.sendingEet");
	}

	public boolean activateLockEet(Doklad d) throws WSDaoException {
		final LockBLImpl lockBL = (LockBLImpl) WSBLFactory.createBL(UctoFormConstants.LOCK_ID, null, getProject());
		try {
			lockBL.activateLock(d.getId(), getUserRelationsResourceKey(), "lock.sendingEet", 600);
		} finally {
			lockBL.close();
		}
		return true;
	}

	public boolean deactivateLockEet(Doklad d) throws WSDaoException {
		final LockBLImpl lockBL = (LockBLImpl) WSBLFactory.createBL(UctoFormConstants.LOCK_ID, null, getProject());
		try {
			lockBL.deactivateLock(d.getId(), getUserRelationsResourceKey(), "lock.sendingEet");
		} finally {
			lockBL.close();
		}
		return true;
	}

	public int readEetKomunikaceCount(Doklad d) {
		int count = 0;
		WSValueObjectBL bl = getVoBL(54005);
		// Communications are counted for this document under the mapped EET form id.
		WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("idDokl", Integer.valueOf(d.getId())),
				WSFilters.eq("formId", Integer.valueOf(getFormIdForEet()))});
		try {
			count = bl.readRowCount(filter);
		} catch (WSDaoException e) {
			// A DAO error is logged and the method returns 0.
			LOG.error(e.getMessage(), e);
		}
		return count;
	}

	/**
	 * Vrací ID formuláře pro EET; formuláře 14008 a 8009 se převádějí na 14002 a 8002.
	 */
	public int getFormIdForEet() {
		int formId = getFormInfo().getId();
		if (formId == UctoFormConstants.POK_AKT_NEFILTR_ID) {
			formId = UctoFormConstants.POK_AKT_ID;
		} else if (formId == UctoFormConstants.FAV_AKT_NEFILTR_ID) {
			formId = UctoFormConstants.FAV_AKT_ID;
		}
		return formId;
	}

	public EetCastky pripravEetCastky(Doklad d, EetKom eetKom, Nastaveni nastaveni) throws WSBusinessException {
		// Amounts already stored with the communication win. Next comes the two-argument overload.
		// Last, the document alone is computed with no link and no payment, so no ratio applies.
		if (eetKom != null && eetKom.getCelkTrzba() != null) {
			return EetCastky.fromEetKom(eetKom);
		}

		EetCastky eetCastky = pripravEetCastky(d, eetKom);
		if (eetCastky != null) {
			return eetCastky;
		}
		Map<Doklad, VazbaDokl> doklVazba = new HashMap<>();
		doklVazba.put(d, null);
		return pripravEetCastky(doklVazba, null, nastaveni);
	}

	/**
	 * Účetní doklad může být uhražen více než jedním daňovým dokladem.
	 * V takovém případě je pro EET nutné zohlednit právě jen tu část, která byla uhrazena.
	 *
	 */
	private EetCastky pripravEetCastky(Map<Doklad, VazbaDokl> doklVazba, DoklInt uhrada, Nastaveni nastaveni) throws WSBusinessException {
		List<Doklad> dokls = new ArrayList<Doklad>();
		dokls.addAll(doklVazba.keySet());

		final boolean isPlatceDphEet = nastaveni.isPlatceDph();
		final EetCastky data = new EetCastky(false);

		// The ratio is payment total over the sum of linked amounts. For a payment of 600 against
		// links of 1000 it is 0.6. It stays 1 if either value is zero.
		BigDecimal pomerCelkUhrady = BigDecimal.ONE;
		if (uhrada != null) {
			checkForRuzneMeny(dokls, uhrada);
			BigDecimal uhradaSumCelkem = BigDecimal.valueOf(isCiziMena(uhrada)? uhrada.getSumCelkemMen(): uhrada.getSumCelkem());
			BigDecimal uhrazenoSumCelkem = sumCastkyVazby(doklVazba.values());
			if (WSMath.isNotZero(uhradaSumCelkem) && WSMath.isNotZero(uhrazenoSumCelkem)) {
				pomerCelkUhrady = WSMath.divide(uhradaSumCelkem, uhrazenoSumCelkem);
			}
		}

		for (final Map.Entry<Doklad, VazbaDokl> entry : doklVazba.entrySet()) {
			final Doklad d = entry.getKey();
			final VazbaDokl vazba = entry.getValue();

			EetCastky eetCastky = pripravEetCastkyZakladni(d, false);
			EetCastky eetCastkyOdpocetZalohy = pripravEetCastkyOdpocetZalohy(d, false);
			if (eetCastkyOdpocetZalohy != null) {
				eetCastky.addEetCastky(eetCastkyOdpocetZalohy);
			}

			if (vazba != null) {
				final BigDecimal sumCelkem = BigDecimal.valueOf(isCiziMena(d)? d.getSumCelkemMen(): d.getSumCelkem());
				final BigDecimal castka = BigDecimal.valueOf(vazba.getCastka());
				// The item share is the linked amount over the document total. For 250 of a 1000
				// document it is 0.25. Scaling is skipped when they are equal.
				if (!WSMath.eq(castka, sumCelkem)) {
					final BigDecimal podilCast = WSMath.divide(castka, sumCelkem);
					DphCalculatorUtil util = createDphCalculator(d, false);
					eetCastky.modifyEetCaskyByCoefficient(podilCast, util);
				}
				// V případě uhrady dokladu více doklady, vytvořme patřičný poměr uhrady ke vztahu celkové částky uhrady a částky odpovídající zpracovanému dokladu.
				if (WSMath.lt(pomerCelkUhrady, BigDecimal.ONE)) {
					DphCalculatorUtil util = createDphCalculator(d, false);
					eetCastky.modifyEetCaskyByCoefficient(pomerCelkUhrady, util);
				}
			}
			data.addEetCastky(eetCastky);
		}
		data.eliminateZeroes();
		// celkTrzba is the payment total when a payment is given, otherwise the sum of the
		// documents' totals.
		final BigDecimal sum = uhrada != null ? BigDecimal.valueOf(uhrada.getSumCelkem()) : WSValueObjectUtils.calcSum(dokls, new WSValueObjectGetter<Doklad, Double>() {
			@Override
			public Double getValue(Doklad vo) {
				return vo.getSumCelkem();
			}
		});
		data.setCelkTrzba(sum);
		data.sumCelkTrzbaPoukaz();
		data.round();

		// A non-VAT payer keeps the totals but has its tax amounts cleared after rounding.
		if (!isPlatceDphEet) {
			data.resetDanoveCastky();
		}

		// The sign flips only for a single document that is storno or an issue. Several documents
		// are never negated.
		if (dokls.size() == 1) {
			final Doklad d = dokls.get(0);
			if (d.isStorno() || "typPohybu.vydej".equals(d.getTypPohybuK())) {
				data.negate();
			}
		}
		return data;
	}

	public BigDecimal sumCastkyVazby(Collection<VazbaDokl> vazby) {
		BigDecimal sum = BigDecimal.ZERO;
		for (VazbaDokl vazbaDokl : vazby) {
			// Null links add nothing, so the single-document map built in the public overload sums
			// to 0.
			if (vazbaDokl != null) {
				sum = sum.add(BigDecimal.valueOf(vazbaDokl.getCastka()));
			}
		}
		return sum;
	}

	/**
	 * <p>Určuje znaménko částek čerpání poukazů: -1 při převaze prodeje,
	 * 1 při převaze vrácení peněz, jinak 0.</p>
	 */
	private static int getZnamenkoCerpaniPoukazu(BigDecimal sumMimoPoukazy, BigDecimal sumKladnychPoukazu, BigDecimal sumZapornychPoukazu) {
		// With sales 100, no positive vouchers and a negative voucher of 30 (passed as 30): prodej
		// is 100 and 30 <= 100, so -1. With a refund of -100 and a positive voucher of 40: prodej
		// is -60, vraceni is 100 and 40 <= 100, so 1.
		BigDecimal prodej = sumMimoPoukazy.add(sumKladnychPoukazu);
		if (prodej.signum() > 0 && sumZapornychPoukazu.compareTo(prodej) <= 0) {
			return -1;
		}

		BigDecimal vraceni = sumZapornychPoukazu.subtract(sumMimoPoukazy);
		if (vraceni.signum() > 0 && sumKladnychPoukazu.compareTo(vraceni) <= 0) {
			return 1;
		}

		return 0;
	}

	private EetCastky pripravEetCastkyZakladni(final Doklad dokl, final boolean ciziMena) {
		BigDecimal sumCelkemEet = BigDecimal.ZERO;
		BigDecimal sumOsv = null;
		BigDecimal sumZklZakl = null;
		BigDecimal sumZklSniz = null;
		BigDecimal sumZklSniz2 = null;
		BigDecimal urcenoCerpZuct = null;
		BigDecimal cerpZuct = null;
		BigDecimal cestSluz = null;
		BigDecimal sumDphZakl = null;
		BigDecimal sumDphSniz = null;
		BigDecimal sumDphSniz2 = null;
		BigDecimal pouzitZbozZakl = null;
		BigDecimal pouzitZbozSniz = null;
		BigDecimal pouzitZbozSniz2 = null;
		// Slouží ke stanovení znaménka částek čerpání a dočasného přijetí poukazů.
		BigDecimal sumMimoPoukazy = BigDecimal.ZERO;
		BigDecimal sumKladnychPoukazu = BigDecimal.ZERO;
		BigDecimal sumZapornychPoukazu = BigDecimal.ZERO;
		List<BigDecimal> castkyPoukazu = new ArrayList<BigDecimal>();

		final ParamProvider pp = getUctoProject().getParamProvider();
		final Boolean fillZaklNepodlDleClenDph =
				pp.getBooleanValue(ParamConstants.Parameter.EET_PLNIT_ZAKL_NEPODLH_DPH_CLEN_DPH);

		// The comparator puts rounding items last, so the null checks on sumZklZakl, sumZklSniz
		// and sumZklSniz2 below reflect all regular items.
		for (final PolDokl p : dokl.getNestornovanePolozkyDokladu(new PolDoklZaokrComparator())) {
			// Advance deduction items are left out here. pripravEetCastkyOdpocetZalohy handles
			// them separately.
			if ("typPolozky.odpocetZalohy".equals(p.getTypPolozkyK())) {
				continue;
			}
			final double sumZkl = ciziMena ? p.getSumZklMen() : p.getSumZkl();
			final double sumDph = ciziMena ? p.getSumDphMen() : p.getSumDph();
			final double sumCelkem = ciziMena ? p.getSumCelkemMen() : p.getSumCelkem();

			sumCelkemEet = sumCelkemEet.add(BigDecimal.valueOf(sumCelkem));

			String eetTypPlatby = null;
			if (p instanceof WSEetablePolDokl) {
				eetTypPlatby = ((WSEetablePolDokl) p).getEetTypPlatbyK();
			}

			String typSzbDphK = p.getTypSzbDphK();
			// Used goods with an original VAT rate skip the exempt branch. Used goods without one
			// are treated like any other item here.
			final boolean bSumOsv = !"eetTypPlatby.pouzite".equals(eetTypPlatby) || p.getSazbaDphPuv() == null;

			if (bSumOsv && (typSzbDphK == null || "typSzbDph.dphOsv".equals(typSzbDphK))) {
				// When the parameter is set, an exempt item counts toward zaklNepodlDph only if
				// its clenDph is marked uvestOsv. Otherwise it adds only to celkTrzba and the
				// voucher sums.
				boolean isSumOsv = !fillZaklNepodlDleClenDph || (
						p.getClenDph() != null						&&
						"typPlneniEet.uvestOsv".equals(p.getClenDph().getTypPlneniEetK())
				);
				if (isSumOsv) {
					sumOsv = WSMath.sumDefaultNull(sumOsv, BigDecimal.valueOf(sumCelkem));
				}
			} else if("eetTypPlatby.cestovni".equals(eetTypPlatby)) {
				cestSluz = WSMath.sumDefaultNull(cestSluz, BigDecimal.valueOf(sumCelkem));
			} else if ("eetTypPlatby.pouzite".equals(eetTypPlatby)) {
				String typSzbDphKPouz = typSzbDphK;
				// U osvobozeného použitého zboží se použije typ původní sazby DPH
				if ("typSzbDph.dphOsv".equals(typSzbDphK) && p.getSazbaDphPuv() != null) {
					typSzbDphKPouz = p.getSazbaDphPuv().getTypSzbDphK();
				}
				if ("typSzbDph.dphZakl".equals(typSzbDphKPouz)) {
					pouzitZbozZakl = WSMath.sumDefaultNull(pouzitZbozZakl, BigDecimal.valueOf(sumCelkem));
				} else if ("typSzbDph.dphSniz".equals(typSzbDphKPouz)) {
					pouzitZbozSniz = WSMath.sumDefaultNull(pouzitZbozSniz, BigDecimal.valueOf(sumCelkem));
				} else if ("typSzbDph.dphSniz2".equals(typSzbDphKPouz)) {
					pouzitZbozSniz2 = WSMath.sumDefaultNull(pouzitZbozSniz2, BigDecimal.valueOf(sumCelkem));
				}
			} else if ("typSzbDph.dphZakl".equals(typSzbDphK)) {
				// autoZaokr se přičte k použitému zboží nebo cestovní službě, pokud sazba ještě nemá základ
				boolean isAutoZaokrSpecial = p.isAutoZaokr() && sumZklZakl == null;
				if (isAutoZaokrSpecial && pouzitZbozZakl != null) {
					pouzitZbozZakl = WSMath.sumDefaultNull(pouzitZbozZakl, BigDecimal.valueOf(sumCelkem));
				} else if (isAutoZaokrSpecial && cestSluz != null) {
					cestSluz = WSMath.sumDefaultNull(cestSluz, BigDecimal.valueOf(sumCelkem));
				} else {
					sumZklZakl = WSMath.sumDefaultNull(sumZklZakl, BigDecimal.valueOf(sumZkl));
					sumDphZakl = WSMath.sumDefaultNull(sumDphZakl, BigDecimal.valueOf(sumDph));
				}
			} else if ("typSzbDph.dphSniz".equals(typSzbDphK)) {
				// autoZaokr se přičte k použitému zboží nebo cestovní službě, pokud sazba ještě nemá základ
				boolean isAutoZaokrSpecial = p.isAutoZaokr() && sumZklSniz == null;
				if (isAutoZaokrSpecial && pouzitZbozSniz != null) {
					pouzitZbozSniz = WSMath.sumDefaultNull(pouzitZbozSniz, BigDecimal.valueOf(sumCelkem));
				} else if (isAutoZaokrSpecial && cestSluz != null) {
					cestSluz = WSMath.sumDefaultNull(cestSluz, BigDecimal.valueOf(sumCelkem));
				} else {
					sumZklSniz = WSMath.sumDefaultNull(sumZklSniz, BigDecimal.valueOf(sumZkl));
					sumDphSniz = WSMath.sumDefaultNull(sumDphSniz, BigDecimal.valueOf(sumDph));
				}
			} else if ("typSzbDph.dphSniz2".equals(typSzbDphK)) {
				// autoZaokr se přičte k použitému zboží nebo cestovní službě, pokud sazba ještě nemá základ
				boolean isAutoZaokrSpecial = p.isAutoZaokr() && sumZklSniz2 == null;
				if (isAutoZaokrSpecial && pouzitZbozSniz2 != null) {
					pouzitZbozSniz2 = WSMath.sumDefaultNull(pouzitZbozSniz2, BigDecimal.valueOf(sumCelkem));
				} else if (isAutoZaokrSpecial && cestSluz != null) {
					cestSluz = WSMath.sumDefaultNull(cestSluz, BigDecimal.valueOf(sumCelkem));
				} else {
					sumZklSniz2 = WSMath.sumDefaultNull(sumZklSniz2, BigDecimal.valueOf(sumZkl));
					sumDphSniz2 = WSMath.sumDefaultNull(sumDphSniz2, BigDecimal.valueOf(sumDph));
				}
			} else {
				// An unknown rate type aborts the whole EET computation for the document.
				throw new IllegalStateException("Nepodporovaný typ sazby DPH: " + typSzbDphK);
			}

			// Every item reaches this point, whichever bucket took it above. So voucher items also
			// sit in their rate bucket.
			final BigDecimal castka = BigDecimal.valueOf(sumCelkem);
			if (!"eetTypPlatby.poukaz".equals(eetTypPlatby)) {
				sumMimoPoukazy = sumMimoPoukazy.add(castka);
				continue;
			}
			castkyPoukazu.add(castka);
			if (castka.signum() > 0) {
				sumKladnychPoukazu = sumKladnychPoukazu.add(castka);
			} else {
				// sumZapornychPoukazu holds the absolute value of the negative vouchers. A zero
				// voucher lands here and adds nothing.
				sumZapornychPoukazu = sumZapornychPoukazu.subtract(castka);
			}
		}

		final int znamenkoCerpani = getZnamenkoCerpaniPoukazu(sumMimoPoukazy, sumKladnychPoukazu, sumZapornychPoukazu);
		for (BigDecimal castka : castkyPoukazu) {
			// Vouchers whose sign matches the result count as drawn, with the sign flipped. Zero
			// vouchers and a result of 0 send every voucher to urcenoCerpZuct.
			if ((znamenkoCerpani != 0) && (castka.signum() == znamenkoCerpani)) {
				cerpZuct = WSMath.sumDefaultNull(cerpZuct, castka.negate());
				continue;
			}

			urcenoCerpZuct = WSMath.sumDefaultNull(urcenoCerpZuct, castka);
		}

		final EetCastky eetCastky = new EetCastky(ciziMena);

		eetCastky.setCelkTrzba(sumCelkemEet);
		eetCastky.setZaklNepodlDph(sumOsv);
		eetCastky.setZaklDan1(sumZklZakl);
		eetCastky.setZaklDan2(sumZklSniz);
		eetCastky.setZaklDan3(sumZklSniz2);
		eetCastky.setDan1(sumDphZakl);
		eetCastky.setDan2(sumDphSniz);
		eetCastky.setDan3(sumDphSniz2);
		eetCastky.setUrcenoCerpZuct(urcenoCerpZuct);
		eetCastky.setCerpZuct(cerpZuct);
		eetCastky.setCestSluz(cestSluz);
		eetCastky.setPouzitZboz1(pouzitZbozZakl);
		eetCastky.setPouzitZboz2(pouzitZbozSniz);
		eetCastky.setPouzitZboz3(pouzitZbozSniz2);

		return eetCastky;
	}

	private EetCastky pripravEetCastkyOdpocetZalohy(Doklad d, final boolean ciziMena) {
		// Deductions are summed as absolute values. The block runs only if that sum is positive,
		// otherwise null.
		double sumOdpocet = 0;
		for (PolDokl p : d.getNestornovanePolozkyDokladu()) {
			if ("typPolozky.odpocetZalohy".equals(p.getTypPolozkyK())) {
				sumOdpocet += Math.abs(ciziMena ? p.getSumCelkemMen() : p.getSumCelkem());
			}
		}
		if (sumOdpocet > 0) {
			CastkyHolder castky = new CastkyHolder();
			castky.setZakl(BigDecimal.valueOf(ciziMena ? d.getSumZklZaklMen(): d.getSumZklZakl()));
			castky.setSniz(BigDecimal.valueOf(ciziMena ? d.getSumZklSnizMen(): d.getSumZklSniz()));
			castky.setSniz2(BigDecimal.valueOf(ciziMena ? d.getSumZklSniz2Men(): d.getSumZklSniz2()));
			// The deduction is added to the exempt base, so the total base used for splitting is
			// the document bases plus the deduction.
			double osv = (ciziMena ? d.getSumOsvMen(): d.getSumOsv()) + sumOdpocet;
			castky.setOsv(BigDecimal.valueOf(osv));
			BigDecimal sumZklCelk = castky.sum();
			final RozpadUhradyHelper helper = new RozpadUhradyHelper(null);
			final CastkyHolder  rozpoctene = helper.rozpoctiCastkuPomeremDleCastkySazbyDph(BigDecimal.valueOf(sumOdpocet), sumZklCelk, castky);
			final DphCalculatorUtil util = createDphCalculator(d, false);
			// The calculator is cleared so it holds only the split deduction amounts.
			util.resetAllValues();
			final DphCalculatorUtil.MultiDphCalculator calc = ciziMena ? util.getMultiDphCalcProCiziMenu(): util.getMultiDphCalcProZaklMenu();
			calc.setCelkZakl(rozpoctene.getZakl().doubleValue(), true);
			calc.setCelkSniz(rozpoctene.getSniz().doubleValue(), true);
			calc.setCelkSniz2(rozpoctene.getSniz2().doubleValue(), true);
			calc.setOsv(rozpoctene.getOsv().doubleValue());

			final EetCastky eetCastky = EetCastky.fromDphCalculatorUtil(util, ciziMena);
			// The deduction is negated before the caller adds it to the document's basic amounts.
			eetCastky.negate();
			return eetCastky;
		}
		return null;
	}

	@Override
	public boolean isForceTypDoklEditableParam(T d) {
		ParamProvider pp = getUctoProject().getParamProvider();
		final Boolean paramValue = pp.getBooleanValue(
				ParamConstants.Parameter.FORCE_TYP_DOKL_EDITABLE, d.getTypDokl(),
				pp.getUzivatel(), d.getStredisko());
		// A missing parameter counts as false.
		return Boolean.TRUE.equals(paramValue);
	}

	/**
	 * Fills the missing eetbkp from the stored eetpkp for FAV invoices and POK internal documents.
	 * Only rows that have a PKP but no BKP are selected, so a rerun touches only rows still
	 * missing it.
	 */
	public static void doplnBkp(JdbcTemplate jdbc) throws Exception {
		LOG.info("Searching for EET documents with no BKP field computed...");
		EetHelper eetHelper = new EetHelper();
		List<WSEetable> dokls = new ArrayList<>();
		dokls.addAll(jdbc.query(
				"select iddoklfak, eetpkp from ddoklfak where modul = 'FAV' and datvyst >= '2016-12-01' and eetpkp is not null and eetbkp is null",
				new RowMapper<DoklFak>() {
					@Override
					public DoklFak mapRow(ResultSet rs) throws SQLException {
						DoklFak doklFak = new DoklFak();
						doklFak.setId(rs.getInt("iddoklfak"));
						doklFak.setEetPkp(rs.getString("eetpkp"));
						return doklFak;
					}
				}));
		dokls.addAll(jdbc
				.query("select iddoklint, eetpkp from ddoklint where modul = 'POK' and datvyst >= '2016-12-01' and eetpkp is not null and eetbkp is null",
						new RowMapper<DoklInt>() {
							@Override
							public DoklInt mapRow(ResultSet rs) throws SQLException {
								DoklInt doklInt = new DoklInt();
								doklInt.setId(rs.getInt("iddoklint"));
								doklInt.setEetPkp(rs.getString("eetpkp"));
								return doklInt;
							}
						}));
		if (dokls.isEmpty()) {
			LOG.info(String.format("There is no document that needs to compute BKP field."));
			return;
		}
		for (WSEetable d : dokls) {
			String bkp = eetHelper.generateBkp(d.getEetPkp());
			// The list holds only DoklFak and DoklInt, so anything that is not DoklFak is written
			// to ddoklint.
			String sqlUpdate = (d instanceof DoklFak) ? "update ddoklfak set eetbkp = ? where iddoklfak = ?"
					: "update ddoklint set eetbkp = ? where iddoklint = ?";
			jdbc.update(sqlUpdate, Parameters.string(bkp),
					Parameters.integer(((WSIdable) d).getId()));
		}
		LOG.info("EET field BKP was computed for {} documents.", dokls.size());
	}

	@Override
	public double getValidationSettingsMinValue(WSValSetting vs) {
		if ("slevaDokl".equals(vs.getName())) {
			ParamProvider pp = getUctoProject().getParamProvider();
			Double minValue = pp.getDoubleValue(ParamConstants.Parameter.SLEVA_MIN_VALUE);
			// When the parameter is missing, the inherited limit applies.
			if (minValue != null)
				return minValue;
		}
		return super.getValidationSettingsMinValue(vs);
	}

	@Override
	public double getValidationSettingsMaxValue(WSValSetting vs) {
		if ("slevaDokl".equals(vs.getName())) {
			ParamProvider pp = getUctoProject().getParamProvider();
			Double maxValue = pp.getDoubleValue(ParamConstants.Parameter.SLEVA_MAX_VALUE);
			if (maxValue != null)
				return maxValue;
		}
		return super.getValidationSettingsMaxValue(vs);
	}

	public boolean saveSlovakEet(DoklFak d) {
		return getUctoProject().isSlovenskaLegislativa()
				&& WSMath.isNotZero(WSMath.bd(d.getSumCelkem()));
	}

	@Override
	public void normalizeData(T vo) {
		super.normalizeData(vo);
		replaceWhiteSpacesInVarSym(vo);
	}

	/**
	 * @return true pokud je u dokladu toho typu mozne zadat korekci cen, false
	 *         jinak
	 */
	public boolean isKorekceCenPossible() {
		return false;
	}

	/**
	 * Splitting is offered only in accounting projects.
	 */
	public boolean isRozuctovaniDokladuActionSupported() {
		if (!getUctoProject().isUcto()) {
			return false;
		}
		final Modul modul = getModul();
		return (this instanceof DoklIntBLImpl && modul.isFinance())
				|| (this instanceof DoklFakBLImpl && !modul.isEmpty());
	}

	public void setTypPohybu(T newDokl, String typPohybuK, Rada rada,
			VoChooser<Rada> radaChooser, TypDokl typDokl, Bsp bsp)
			throws WSBusinessException {

		// A null typPohybuK means receipt when the BL supports it. Any other non-null value than
		// "typPohybu.prijem" means issue.
		boolean bPrijem = "typPohybu.prijem".equals(typPohybuK)
				|| (typPohybuK == null && isPrijemSupported());

		// The series is taken from the first source that gives one: the argument, the document
		// type, bsp, then the chooser. radaChooser must be non-null whenever the earlier sources
		// give nothing.
		if (rada == null)
			rada = (bPrijem) ? typDokl.getRadaPrijem() : typDokl
					.getRadaVydej();

		if (rada == null && bsp != null)
			rada = (bPrijem) ? bsp.getRadaPrijem() : bsp.getRadaVydej();

		if (rada == null)
			rada = radaChooser.chooseVo();

		if (rada == null)
			throw new WSValidationException("rada", getMessage(
					"validace.notNull", "Pole '%p' musí být vyplněno.",
					getPropertyTitle("rada")));

		// A null typPohybuK keeps the document's current direction.
		if (typPohybuK != null) {
			newDokl.setTypPohybuK(typPohybuK);
		}

		fillDokladTypemDokladu(newDokl, typDokl, false);

		if (bsp != null) {
			fillByBsp(newDokl, bsp, null, false);
		}

		refreshRadu(newDokl, rada);
	}

	public boolean isNenuloveDphNaFapOrPokSFirmou(Doklad doklad) {
		final Modul modul = new Modul(doklad.getModul());
		return (modul.isFap() || modul.isPok()) && doklad.getSumDphCelkem() != 0 && doklad.getFirma() != null;
	}

	public boolean isVyplneneDphUNeplatceDph(Doklad doklad) {
		// getFirma() is not null here because the first check requires a firma.
		return isNenuloveDphNaFapOrPokSFirmou(doklad) && !doklad.getFirma().isPlatceDph();
	}

	public boolean isCheckNespolehlivehoPlatceAUcet(Doklad doklad) {
		return isNenuloveDphNaFapOrPokSFirmou(doklad) && doklad.getFirma().isPlatceDph() &&
				getUctoProject().isVatPayerCheckSupported(doklad.getStat());
	}

	public boolean isDokladBetweenDates(Doklad d, Calendar odData, Calendar doData) {
		// Accounting documents are tested by accounting date, the rest by issue date.
		return WSCalendarUtil.isBetween(d.isUcetni() ? d.getDatUcto() : d.getDatVyst(), odData, doData);
	}

	public boolean isDokladSVyskladnenouPrijemkou(Doklad d) {
		// Documents without items return false without querying the database.
		if (d.isBezPolozek()) {
			return false;
		}

		final PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
		final List<PolDokl> polozkyKtereGenerujiPrijemku = d.getPolozkyDokladu().stream()
				.filter((p) -> polDoklBL.isMuzeBytVygenerovanSkladovyDoklad(p) && polDoklBL.isSkladovyPrijem(p))
				.collect(Collectors.toList());
		if (!polozkyKtereGenerujiPrijemku.isEmpty()) {
			final PolDoklDao dao = polDoklBL.getPolDoklDao();
			try {
				return dao.isAnyPolozkaSVyskladnenouPrijemkou(polozkyKtereGenerujiPrijemku);
			} catch (WSDaoException e) {
				LOG.warn("Nastal problém při zjišťování příznaku deletable u dokladu:" + d, e);
				return true;
			}
		}
		return false;
	}

	/**
	 * U neplátce DPH nelze per doklad vynutit ruční vyplněný datum pro sazby DPH.
	 */
	@Override
	public Optional<String> getPropertyChangeWarning(T vo, String propertyName, Object newPropertyValue) {
		Nastaveni nastaveni = getNastaveni(vo.getDatumDokladu());
		// Only setting a value is warned about, and only when the settings valid at the document
		// date mark a non-payer. Clearing the date to null passes through.
		if (!nastaveni.isPlatceDph() && "datSazbyDph".equals(propertyName) && newPropertyValue != null) {
			return Optional.of(getMessage("dokladNelzeVyplnitDatSazbyDph", "U neplátce DPH není možné vyplnit datum pro sazby DPH."));
		}
		return super.getPropertyChangeWarning(vo, propertyName, newPropertyValue);
	}

	@Override
	public boolean isRozuctovaniEnabled(T d) {
		return !d.isDokladOdeslanEet();
	}

	public boolean isVicepolozkovy(T d) {
		// Counts all items, including cancelled ones.
		return d.getPolozkyDokladu().size() >= 2;
	}

	public double calculateSumCelkemSkonto(T dokl) {
		BigDecimal sumPolozek = BigDecimal.ZERO;
		for (PolDokl pol : dokl.getNestornovanePolozkyDokladu()) {
			if (pol.isSkontoApplicable()) {
				sumPolozek = WSMath.sum(sumPolozek, WSMath.bd(pol.getSumCelkem()));
			}
		}
		return calcSumCelkemSkonto(dokl, dokl.getSumCelkem(), sumPolozek);
	}

	public double calculateSumCelkemSkontoMen(T dokl) {
		BigDecimal sumPolozekMen = BigDecimal.ZERO;
		for (PolDokl pol : dokl.getNestornovanePolozkyDokladu()) {
			if (pol.isSkontoApplicable()) {
				sumPolozekMen = WSMath.sum(sumPolozekMen, WSMath.bd(pol.getSumCelkemMen()));
			}
		}
		return calcSumCelkemSkonto(dokl, dokl.getSumCelkemMen(), sumPolozekMen);
	}

	/**
	 * The discount applies only to the sum of eligible items but is taken off the whole total.
	 * Example: total 1000, eligible items 600, 2 % gives 600 × 0.02 = 12, so 988 before the
	 * document's sum rounding.
	 */
	private double calcSumCelkemSkonto(T dokl, double sumCelkem, BigDecimal sumPolozek) {
		BigDecimal sleva = getSkontoSlevaProcento(dokl);
		BigDecimal skonto = WSMath.multiply(sumPolozek, WSMath.divide(sleva, WSMath.BD_100));
		BigDecimal sumCelkemSkonto = WSMath.subtract(BigDecimal.valueOf(sumCelkem), skonto);
		return WSMath.db(MathBL.round(sumCelkemSkonto, dokl.getZaokrJakSumK(), dokl.getZaokrNaSumK()));
	}

	protected BigDecimal getSkontoSlevaProcento(T dokl) {
		// With the base zero percent, the result is just the rounded total.
		return BigDecimal.ZERO;
	}

	public WSFilter getTaxKeyFilter(T doklad, TypSazby sazba) throws WSBusinessException {
		// Without a document, the BL's module is used and no VAT classification.
		return getTaxKeyFilter(doklad == null ? getModul() : Modul.of(doklad),
				doklad == null ? null : doklad.getClenDph(), sazba);
	}

	public WSFilter getTaxKeyFilter(Modul modul, ClenDph clenDph, TypSazby sazba) throws WSBusinessException {
		// Tax keys with no rate type match every rate.
		WSFilter filter = WSFilters.or(WSFilters.isNull("typSzbDphK"),
				WSFilters.eq("typSzbDphK", sazba.getTypSazbyK()));
		// The typPlneni restriction depends on this BL's own module, not on the modul argument;
		// the argument only chooses which types go into the list.
		if (getModul().isFakturaceOrTaxPrijem()) {
			filter = WSFilters.and(filter, WSFilters.in("typPlneniK", getTaxKeyTypyPlneni(modul, clenDph)));
		}
		if (getModul().isFakturaceOrTaxVydej()) {
			filter = WSFilters.and(filter, WSFilters.in("typPlneniK", getTaxKeyTypyPlneni(modul, clenDph)));
		}
		return filter;
	}

	public List<String> getTaxKeyTypyPlneni(T doklad) throws WSDaoException {
		return getTaxKeyTypyPlneni(doklad == null ? getModul() : Modul.of(doklad),
				doklad == null ? null : doklad.getClenDph());
	}

	public List<String> getTaxKeyTypyPlneni(Modul modul, ClenDph clenDph) throws WSDaoException {
		final ClenDphBLImpl clenDphBlImpl = (ClenDphBLImpl) getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
		// Reverse charge is assumed only when a VAT classification is present.
		boolean isReveseCharge = clenDph != null ? ClenDphBLImpl.isReverseCharge(clenDph) : false;
		final Set<String> typyPlneni = new HashSet<>();
		// Issue-side modules are checked first, so a module matching both sides gets only received
		// supplies, plus the reverse-charge types when clenDph is reverse charge.
		if (modul.isFakturaceOrTaxVydej()) {
			typyPlneni.add("typPlneni.prijata");
			if (isReveseCharge) {
				typyPlneni.add("typPlneni.prijataRCH");
				typyPlneni.add("typPlneni.obojiRCH");
			}
		} else if (modul.isFakturaceOrTaxPrijem()) {
			typyPlneni.add("typPlneni.uskutecnena");
		} else {
			typyPlneni.addAll(Set.of(
					"typPlneni.obojiRCH",
					"typPlneni.uskutecnenaRCH",
					"typPlneni.uskutecnena",
					"typPlneni.prijataRCH",
					"typPlneni.prijata"
					));
		}
		// The set is intersected with the types the tax-key BL allows and sorted, because HashSet
		// order is undefined. The result may be empty.
		final List<String> possibleTypyPlneni = TaxKeyBLImpl.instance(this).getPossibleTypyPlneni();
		return typyPlneni.stream()
				.filter(p -> possibleTypyPlneni.contains(p))
				.sorted()
				.collect(Collectors.toList());
	}

	/**
	 * Zúžení výběru pro daňové klíče sazeb DPH, formy úhrady a firmy.
	 */
	@Override
	public WSFilter getFilterForProperty(String propertyName, T doklad) throws WSBusinessException {
		final WSFilter propertyFilter = super.getFilterForProperty(propertyName, doklad);
		WSFilter newFilter = null;
		// Each later match replaces newFilter, so a property matching several branches keeps the
		// last one. It is then ANDed with the inherited filter.
		Optional<TypSazby> typSazbyTaxKey = TypSazby.stream()
				.filter(s -> TaxKeyBLImpl.getTaxKeyPropertyNameForVat(s).equals(propertyName))
				.findFirst();
		if (typSazbyTaxKey.isPresent()) {
			newFilter = getTaxKeyFilter(doklad, typSazbyTaxKey.get());
		}
		if (isFormaUhradyCisPropertyName(propertyName)) {
			final FormaUhradyCisBLImpl fuBL = getFormaUhradyCisBL(propertyName);
			newFilter = fuBL.createVsbPropFilter();
		}
		if ("firma".equals(propertyName)) {
			// Precondition: doklad must not be null when propertyName is "firma".
			final String typVztahu = getAdrTypVztahu(doklad.isTypPohybuPrijem(), doklad.isTypPohybuVydej());
			if (typVztahu != null) {
				// The matching relation is offered together with firms marked as both or
				// everything.
				newFilter = WSFilters.in("typVztahuK", List.of(typVztahu, "typVztahu.odberDodav", "typVztahu.vsechno"));
			}
		}
		return WSFilters.andSkipNulls(propertyFilter, newFilter);
	}

	/**
	 * Vrací typ vztahu firem nabízených v číselníku firem podle modulu a typu pohybu:
	 * "odběratel", "dodavatel", nebo null pro ostatní případy.
	 */
	public String getAdrTypVztahu(boolean isPrijem, boolean isVydej) {
		final Modul modul = getModul();
		// Stock and finance modules depend on direction: a stock issue or a finance receipt offers
		// customers. Customer is checked before supplier.
		if (modul.isFakturaceOrTaxPrijem() || modul.isObchodPrijem() || (modul.isSkl() && isVydej)
				|| (modul.isFinance() && isPrijem)) {
			return "typVztahu.odberatel";
		}
		if (modul.isFakturaceOrTaxVydej() || modul.isObchodVydej() || (modul.isSkl() && isPrijem)
				|| (modul.isFinance() && isVydej)) {
			return "typVztahu.dodavatel";
		}
		return null;
	}

	protected FormaUhradyCisBLImpl getFormaUhradyCisBL(String propertyName) {
		final int formId = WSFormInfoSettings.getDefaultFormId(FormaUhradyCis.class, getModulKey(), propertyName);
		return (FormaUhradyCisBLImpl) getVoBL(formId);
	}

	protected boolean isFormaUhradyCisPropertyName(String propertyName) {
		// The base class has no forma-uhrady properties, so the branch in getFilterForProperty
		// runs only in subclasses that override this.
		return false;
	}
}
