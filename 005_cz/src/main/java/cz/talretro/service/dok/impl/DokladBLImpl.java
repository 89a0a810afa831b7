package cz.talretro.service.dok.impl;

import cz.talretro.api.ApiHelper;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.PrilohableBL;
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

public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T>
        implements DokladBL<T>, PrilohableBL, UdalostableBL {

    private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

    protected static final boolean RECALCULATE_DPH_FROM_ZAKLAD = true;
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
			nast = getUctoProject().getNastaveni((Calendar)WSUtils.defaultIfNull(d.getDatVyst(), WSCalendarUtil.getActualCalendar()));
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

}
