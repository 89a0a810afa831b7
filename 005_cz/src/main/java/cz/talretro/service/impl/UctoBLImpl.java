/*
 * Provides the common business-layer behaviour that each evidence service builds on for a given
 * value-object class. It adds a filter by the project's chosen stredisko, mass updates run through
 * the XML importer, lists of GDPR-restricted fields and relations plus anonymization, upkeep of
 * linked Ucel records on create, update and delete, zamek lock actions, and shared validation
 * helpers. Much of the behaviour depends on which marker interfaces the VO class implements, such
 * as Strediskable, Klicable, Platiable, Zamekable and WSUcelable. Sibling services are fetched by
 * form id through getVoBL, and many methods read their settings from the project cast to
 * UctoProject.
 */
package cz.talretro.service.impl;

import cz.cymebex.fixopia.Fixopia;
import cz.talretro.WSProject;
import cz.talretro.api.ActionDescriptor;
import cz.talretro.api.ActionDescriptorIsService;
import cz.talretro.api.ActionMakesSense;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.ImportResult;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.client.UsernamePasswordAuthenticator;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.WSTransactionTask;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.ActionTask;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSMassUpdateInfo;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.gdpr.GdprFieldType;
import cz.talretro.service.importer.EmptyImportContext;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.w.impl.ActDefiniceBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.service.w.impl.UcelBLImpl;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.util.WSBeanUtils;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.DefinitionStore;
import cz.talretro.vo.FaRegionable;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.Modul;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.Regionable;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.Zamekable;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.adr.TypAkt;
import cz.talretro.vo.adr.TypNaklAkt;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.cen.Kusovnik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.cen.Odberatel;
import cz.talretro.vo.cen.Podobne;
import cz.talretro.vo.cen.Poplatek;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.cen.TypSazbyDph;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DiraRady;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.ElBanFormat;
import cz.talretro.vo.dok.FormaUhrady;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.SkupPlneni;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.StavSmlouvy;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.TypSmlouvy;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.dok.ZurnalSmlouvy;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.DPolSkladF;
import cz.talretro.vo.skl.DPolSkladFbezVC;
import cz.talretro.vo.skl.FifoVazba;
import cz.talretro.vo.skl.MapSklad;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VazbaPolSklad;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.skl.VyrobniCisloHlav;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Obrat;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TaxKeyItem;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.TypZakazky;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.StdPredpis;
import cz.talretro.vo.uses.Sumace;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.uses.UzivPredpis;
import cz.talretro.vo.w.ActDefinice;
import cz.talretro.vo.w.AdrCertCipher;
import cz.talretro.vo.w.AutCertCipher;
import cz.talretro.vo.w.CustomButton;
import cz.talretro.vo.w.DataPrava;
import cz.talretro.vo.w.Doplnek;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazParam;
import cz.talretro.vo.w.DotazProp;
import cz.talretro.vo.w.Integrace;
import cz.talretro.vo.w.OsCertCipher;
import cz.talretro.vo.w.Priloha;
import cz.talretro.vo.w.PrilohaData;
import cz.talretro.vo.w.PristPravo;
import cz.talretro.vo.w.Report;
import cz.talretro.vo.w.Role;
import cz.talretro.vo.w.SkupVybKlic;
import cz.talretro.vo.w.Strom;
import cz.talretro.vo.w.Text;
import cz.talretro.vo.w.Ucel;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VazUzel;
import cz.talretro.vo.w.Vazba;
import cz.talretro.vo.w.VazbaTyp;
import cz.talretro.vo.w.VybKlic;
import cz.talretro.vo.w.Zastupnost;
import cz.talretro.vo.w.Zurnal;

import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilder;

import org.apache.commons.math3.util.Pair;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Generic over the VO type and driven by the VO class's marker interfaces. Implementing
 * WSMassUpdateableBL lets listMassUpdateProperties start from that interface's default list.
 */
public class UctoBLImpl<T extends WSValueObject> extends WSValueObjectBLImpl<T> implements UctoBL<T>,
		WSMassUpdateableBL {
	private static final Logger LOG = LoggerFactory.getLogger(UctoBLImpl.class);

	public UctoBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);
	}

	/** {@inheritDoc} */
	@Override
	public UctoAccessor<T> createAccessor() {
		return new UctoAccessor<T>(this);
	}

	public WSReportAdapter<T> createReportAdapter() {
		return new UctoReportAdapterImpl<T>(this);
	}

	@Override
	public WSValueObjectBL determineMultiEvidenceRelationVoBl(String relationName, String relationValue)
			throws WSBusinessException {
		// A new MultiEvidenceRelationHelper is built on each call with this BL as its context, and
		// it does the resolution.
		return new MultiEvidenceRelationHelper(this).determineVoBl(relationName, relationValue);
	}

	@Override
	public void setProject(WSProject project) {
		// The parent stores the project first, because both the user publication and the stredisko
		// refresh below read it back.
		super.setProject(project);
		if (project instanceof UctoProject) {
			// Only an UctoProject has a uzivatel to publish through ApiHelper.CURRENT_USER; other
			// project types leave it unchanged.
			ApiHelper.CURRENT_USER.set(((UctoProject) project).getUzivatel());
		}
		// Only Strediskable VO classes have a stredisko property, so only they get the filter
		// rebuilt for the new project.
		if (WSClassUtil.implementsInterface(getVoClass(), Strediskable.class)) {
			refreshStrediskoFilterPrava();
		}
	}

	/**
	 * The secondary filter currently registered by refreshStrediskoFilterPrava. Keeping it lets
	 * the next refresh remove exactly that filter. It is null while no stredisko is selected.
	 */
	private WSFilters.WSFilter strediskoFilter;

	/**
	 * Filtruje zaznamy podle strediska vybraneho v projektu (StrediskoQuickChooser).
	 */
	@Override
	public void refreshStrediskoFilterPrava() {
		// The previous filter is removed before the field is cleared, so repeated refreshes do not
		// stack stredisko filters.
		removeSecondaryFilter(strediskoFilter);
		strediskoFilter = null;
		// A new eq filter is added only for an UctoProject that has a filtered stredisko.
		// Otherwise records stay unfiltered by stredisko.
		if (getProject() instanceof UctoProject && getUctoProject().getFilteredStredisko() != null) {
			strediskoFilter = WSFilters.eq("stredisko", getUctoProject().getFilteredStredisko());
			putSecondaryFilter(strediskoFilter);
		}
	}

	/**
	 * <br>
	 * {@inheritDoc}
	 */
	@Override
	public List<String> getSumaceDeniedPropertiesList() {
		List<String> result = super.getSumaceDeniedPropertiesList();
		// Klicable VOs also keep the stitky property out of sumace, on top of the parent's denied
		// list.
		if (Klicable.class.isAssignableFrom(getVoClass())) {
			result.add("stitky");
		}
		return result;
	}

	@Override
	public Set<String> listMassUpdateProperties() {
		// Forms ADR_SMLOUVY_ID, CEN_AKT_ID and form id 4124 take their property list from the XML
		// importer instead of the interface default.
		if ((UctoFormConstants.ADR_SMLOUVY_ID == getFormId()) || (4124 == getFormId())
				|| (UctoFormConstants.CEN_AKT_ID == getFormId())) {
			return listMassUpdatePropertiesByImporter();
		}
		// Other forms start from the interface default. Klicable VOs add stitky, and Platiable VOs
		// add the platiOd and platiDo pair.
		Set<String> props = WSMassUpdateableBL.super.listMassUpdateProperties();
		if (Klicable.class.isAssignableFrom(getVoClass())) {
			props.add("stitky");
		}
		if (Platiable.class.isAssignableFrom(getVoClass())) {
			props.add("platiOd");
			props.add("platiDo");
		}
		return props;
	}

	/**
	 * Keeps the license-allowed properties that the XML importer can import. It uses the license
	 * list's order in a LinkedHashSet and then drops kod and lastUpdate.
	 */
	public Set<String> listMassUpdatePropertiesByImporter() {
		EmptyImportContext ctx;
		try {
			ctx = new EmptyImportContext(this);
		} catch (WSBusinessException e) {
			// listMassUpdateProperties declares no checked exceptions, so a context failure is
			// rethrown unchecked as WSBusinessRTException.
			throw new WSBusinessRTException(e);
		}
		Set<String> properties;
		// try-with-resources closes the importer once its imported property list has been read.
		// Any failure there is also rethrown unchecked.
		try (XmlImporter importer = ImporterFactory.createXmlImporter(this, ctx, false, false, true)) {
			properties = (Set<String>) getLicenseAllowedProperties().stream()
					.filter(importer.getImportedPropetiesList()::contains)
					.collect(Collectors.toCollection(LinkedHashSet::new));
		} catch (Exception e) {
			throw new WSBusinessRTException(e);
		}

		// zvolit properties pro massUpdate
		properties.remove("kod");
		// kod and lastUpdate are not offered on this path. Example: allowed [kod, nazev,
		// lastUpdate], all importable, gives [nazev].
		properties.remove("lastUpdate");
		return properties;
	}

	public final Set<String> createMassUpdateProperties() {
		// Final view of listMassUpdateProperties that keeps only properties both visible and
		// license-allowed. The result is an unordered set.
		return listMassUpdateProperties().stream().filter(this::isVisibleProperty)
				.filter(this::isLicenseAllowedProperty).collect(Collectors.toSet());
	}

	@Override
	public Set<String> getVisiblePropertiesWithoutGdprRestrictedRelations() {
		// Starts from visible properties of type 0 and removes those that isLokCiselnikProperty
		// flags. It then adds every active GDPR-restricted field name, even one that was not
		// visible.
		Set<String> props = getVisiblePropertiesOfType(0);

		// Matches are collected in a separate set and removed afterwards, so props is not modified
		// while it is being iterated.
		Set<String> cis = new HashSet<>();
		for (String prop : props) {
			if (isLokCiselnikProperty(prop)) {
				cis.add(prop);
			}
		}
		props.removeAll(cis);
		props.addAll(getGdprRestrictedFields().keySet());
		return props;
	}

	@Override
	public Map<String, Set<String>> getGdprRestrictedFieldsForRelation(String beanKey) {
		// No relation carries restricted fields here. A new mutable map is returned on each call.
		return new HashMap<>();
	}

	@Override
	public String getIdentifierForGdprCheck() {
		// WSKodable VOs are identified by kod in GDPR checks. Other VO classes have no identifier
		// and return null.
		if (WSKodable.class.isAssignableFrom(getVoClass())) {
			return "kod";
		}
		return null;
	}

	protected Map<String, GdprFieldType> getGdprRestrictedFieldsInternal() {
		// Override point. This empty default is returned untouched by getGdprRestrictedFields,
		// which returns early on an empty map before any removal.
		return Collections.emptyMap();
	}

	@Override
	public Map<String, GdprFieldType> getGdprRestrictedFields() {
		// A non-empty map from getGdprRestrictedFieldsInternal must be mutable, because inactive
		// fields are removed from that same map in place.
		Map<String, GdprFieldType> fields = getGdprRestrictedFieldsInternal();
		if (fields.isEmpty()) {
			return fields;
		}
		List<String> removeList = new ArrayList<String>();
		// Names are gathered first and removed afterwards, so the key set does not change during
		// iteration.
		for (String fieldName : fields.keySet()) {
			if (!isActiveProperty(fieldName)) {
				removeList.add(fieldName);
			}
		}
		fields.keySet().removeAll(removeList);
		return fields;
	}

	@Override
	public Set<String> getGdprPrimaryRestrictedRelations() {
		// firma is the only primary restricted relation.
		Set<String> primary = new HashSet<String>();
		primary.add("firma");
		return primary;
	}

	@Override
	public Map<String, GdprFieldType> getGdprRestrictedRelations() {
		Map<String, GdprFieldType> relations = new LinkedHashMap<String, GdprFieldType>();
		// Scans the VO class's public methods through getBeanSetting().geVoClass(). Each active
		// property whose method returns a WSUcelable type is marked OSOBNI, in method order.
		for (Method method : getBeanSetting().geVoClass().getMethods()) {
			String fieldName = getFieldName(method);
			if (isActiveProperty(fieldName) && WSUcelable.class.isAssignableFrom(method.getReturnType())) {
				relations.put(fieldName, GdprFieldType.OSOBNI);
			}
		}
		// uzivatel is dropped even when it qualifies by the scan above.
		relations.remove("uzivatel");
		return relations;
	}

	/**
	 * Applies newValues to each id by building one import document per record and feeding it to a
	 * single shared importer. After each record, a count of 1 and the importer's error list are
	 * merged into one WSMassUpdateInfo.
	 */
	public WSMassUpdateInfo massUpdateXML(Map<String, Object> newValues, List<Integer> ids,
			Map<String, Map<String, String>> params) throws WSBusinessException {
		DocumentBuilder db;
		try {
			// A failure to create the builder is wrapped in WSBusinessException before any record
			// is touched.
			db = WSXMLLoader.newDocumentBuilder(false);
		} catch (Exception e) {
			throw new WSBusinessException(e);
		}
		XmlImporter<T> importer = (XmlImporter<T>) (XmlImporter) ImporterFactory.createXmlImporter(this, false, true);
		// The default obdobi is taken from this BL once, before the loop, so every per-record
		// import uses the same one.
		importer.ctx().changeDefaultObdobiFrom(this);
		WSMassUpdateInfo info = new WSMassUpdateInfo();
		try {
			for (Integer id : ids) {
				// A fresh document per id keeps one record's update elements out of the next
				// record's import.
				Document doc = importer.createMassUpdateDocument(db);

				Node updateNode = importer.appendUpdateElement(doc.getDocumentElement(), this, id);

				// Value elements are rebuilt for each document. DOM nodes can only be appended to
				// the document that created them.
				for (Element element : createElementsForValues(newValues, params, doc)) {
					updateNode.appendChild(element);
				}

				importer.massUpdate(doc);
				info.add(new WSMassUpdateInfo(1, importer.ctx().data().errorList()));
			}
		} finally {
			// dispose runs even when a record's update throws, so the importer is always released.
			importer.dispose();
		}
		return info;
	}

	public void callPutMethod(String path) throws WSBusinessException, IOException {
		// The URL is the current firma's dbNazev, a slash, then path. Example: dbNazev demo and
		// path a/b give demo/a/b. The PUT is authenticated with the logged-in user's login and
		// password.
		String url = getUctoProject().getAktualniFirma().getDbNazev() + "/" + path;
		String login = LoggedUserHolder.getCsLoggedUser().getLogin(),
				password = LoggedUserHolder.getCsLoggedUser().getPassword();
		ConnectorImpl.callPutMethodTalretro(url, new UsernamePasswordAuthenticator(login, password));
	}

	public int getPrilohyFormId() {
		// Form id that delete uses to fetch the PrilohaBLImpl for services implementing
		// PrilohableBL.
		return 1029;
	}

	@Override
	public int getUcelFormId() {
		// Form id of the Ucel service, used by getUcelBL, deleteNavazaneUcely and
		// updateUcelyIfNeeded.
		return 66001;
	}

	/**
	 * Empty hook that subclasses may override.
	 */
	public void beforeDelete(T persistentObject) throws WSDaoException {
	}

	/**
	 * Smazání VO
	 * 
	 * @param persistentObject persistentObject
	 * @throws WSStaleStateException ex
	 * @throws WSDaoException ex
	 */
	@Override
	public void delete(T persistentObject) throws WSStaleStateException, WSDaoException {
		LOG.debug("delete(persistentObject={})", persistentObject);
		// beginTx and resultTx are handed to endTransaction. resultTx becomes true only after all
		// deletions finish, so a failure at any step reaches endTransaction with false.
		final boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// Attachments and linked ucely are removed before the record itself, all inside the
			// same try block.
			if (this instanceof PrilohableBL) {
				final PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL(getPrilohyFormId());
				prilohaBL.deletePrilohy(persistentObject);
			}
			deleteNavazaneUcely(persistentObject);
			super.delete(persistentObject);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	@Override
	public void deleteNavazaneUcely(T persistentObject) throws WSDaoException {
		// Works in two passes over the record's ucely. Nothing happens for non-WSUcelable VOs or
		// for an empty set.
		if (persistentObject instanceof WSUcelable) {
			Set<Ucel> ucely = ((WSUcelable) persistentObject).getUcely();
			if (!ucely.isEmpty()) {
				final UcelBLImpl ucelBL = (UcelBLImpl) getVoBL(getUcelFormId());
				// nejprve zrušíme všechny vazby účelů vázaných na gdpr resource tohoto záznamu
				Set<Ucel> primarniUcely = ucelBL.filterUcelyByGdprResourceKey(getGdprResourceKey(), ucely);
				for (Ucel ucelToDelete : primarniUcely) {
					ucelBL.removeAllGdprReferences(ucelToDelete);
				}
				// projdeme všechny účely a pokusíme se zrušit jejich vazbu na tento záznam
				HashSet<Ucel> sekundarniUcely = new HashSet<Ucel>(ucely);
				for (Ucel ucelToUnlink : sekundarniUcely) {
					// Only ucely for which unlinking reports a change are saved through update.
					if (ucelBL.unlinkGdprReferences(ucelToUnlink, (WSUcelable) persistentObject)) {
						ucelBL.update(ucelToUnlink);
					}
				}
			}
		}
	}

	@Override
	public T cloneVo(T sourceVo) throws WSBusinessException {
		// After the parent clone, Klicable VOs also receive the source's selected keys, added into
		// the clone's existing set. Virtual properties are then refreshed so derived values
		// reflect the copied keys.
		T vo = super.cloneVo(sourceVo);

		if (WSClassUtil.implementsInterface(getVoClass(), Klicable.class)) {
			// zkopirujeme vybrane klice ze zdrojoveho VO
			Klicable destKlicVo = (Klicable) vo;
			Klicable sourceKlicVo = (Klicable) sourceVo;
			Set<VybKlic> destVybKlicMap = destKlicVo.getVybKlice();

			for (VybKlic vybKlic : sourceKlicVo.getVybKlice()) {
				destVybKlicMap.add(vybKlic);
			}
			vo.refreshAllVirtualProperties();
		}

		return vo;
	}

	@Override
	public void initNewVoDefaults(T vo) throws WSDaoLocalizedException {
		// Strediskable VOs get the project's default stredisko. Zamekable VOs start in the
		// zamek.otevreno state.
		super.initNewVoDefaults(vo);
		if (WSClassUtil.implementsInterface(getVoClass(), Strediskable.class)) {
			fillDefaultStredisko(vo);
		}
		if (vo instanceof Zamekable) {
			((Zamekable) vo).setZamekK("zamek.otevreno");
		}
	}

	/**
	 * Pokud VO implementuje Strediskable doplnime výchozí středisko
	 * 
	 * @param vo the VO for which we try to fill the default stredisko
	 */
	public void fillDefaultStredisko(T vo) {
		// Calling this for a non-Strediskable VO class throws UnsupportedOperationException.
		// initNewVoDefaults checks the class first.
		if (!WSClassUtil.implementsInterface(getVoClass(), Strediskable.class)) {
			throw new UnsupportedOperationException("VO must implements Strediskable");
		}
		Stredisko defaultStredisko = getUctoProject().getDefaultStredisko();
		// With no default stredisko in the project, the VO keeps its current stredisko.
		if (defaultStredisko != null) {
			((Strediskable) vo).setStredisko(defaultStredisko);
		}

	}

	/** {@inheritDoc} */
	@Override
	public ExtIdHelper<T, ? extends WSExtIdable> getExternalIdHelper() {
		// A new helper bound to EXTERNAL_ID_ID is created on each call. Its property name is
		// chosen by VO class, and an unlisted class yields null.
		return new ExtIdHelper<T, UctoExtId>(this, UctoFormConstants.EXTERNAL_ID_ID) {
			@Override
			public String getExternalIdPropertyName() {
				// Most names are the lower-camel class name, but some differ. Example: Text maps
				// to texty, Smlouva to smlouvy, PolSmlouvy to polSml, Sestava to ucetniSestava and
				// DefinitionStore to defStore.
				if (voClass.equals(Adresar.class)) {
					return "adresar";
				} else if (voClass.equals(Cenik.class)) {
					return "cenik";
				} else if (voClass.equals(DoklObch.class)) {
					return "doklObch";
				} else if (voClass.equals(DoklFak.class)) {
					return "doklFak";
				} else if (voClass.equals(DoklSklad.class)) {
					return "doklSklad";
				} else if (voClass.equals(DoklInt.class)) {
					return "doklInt";
				} else if (voClass.equals(PolObch.class)) {
					return "polObch";
				} else if (voClass.equals(PolFak.class)) {
					return "polFak";
				} else if (voClass.equals(PolSklad.class)) {
					return "polSklad";
				} else if (voClass.equals(PolInt.class)) {
					return "polInt";
				} else if (voClass.equals(SkladKarta.class)) {
					return "skladKarta";
				} else if (voClass.equals(Kurz.class)) {
					return "kurz";
				} else if (voClass.equals(Odberatel.class)) {
					return "odberatel";
				} else if (voClass.equals(Dodavatel.class)) {
					return "dodavatel";
				} else if (voClass.equals(TypSazbyDph.class)) {
					return "typSazbyDph";
				} else if (voClass.equals(Sada.class)) {
					return "sada";
				} else if (voClass.equals(Poplatek.class)) {
					return "poplatek";
				} else if (voClass.equals(Podobne.class)) {
					return "podobne";
				} else if (voClass.equals(Kusovnik.class)) {
					return "kusovnik";
				} else if (Priloha.class.isAssignableFrom(voClass)) {
					return "priloha";
				} else if (voClass.equals(CenHlad.class)) {
					return "cenHlad";
				} else if (voClass.equals(Stredisko.class)) {
					return "stredisko";
				} else if (voClass.equals(Cinnost.class)) {
					return "cinnost";
				} else if (voClass.equals(MerJed.class)) {
					return "merJed";
				} else if (voClass.equals(VybKlic.class)) {
					return "vybKlic";
				} else if (voClass.equals(TypUcOp.class)) {
					return "typUcOp";
				} else if (voClass.equals(Text.class)) {
					return "texty";
				} else if (voClass.equals(AdrUdalost.class)) {
					return "adrUdalost";
				} else if (voClass.equals(BanSpoj.class)) {
					return "banSpoj";
				} else if (voClass.equals(MistUrc.class)) {
					return "mistUrc";
				} else if (voClass.equals(Kontakt.class)) {
					return "kontakt";
				} else if (voClass.equals(SkupFir.class)) {
					return "skupFir";
				} else if (voClass.equals(SkupZboz.class)) {
					return "skupZboz";
				} else if (voClass.equals(TypDokl.class)) {
					return "typDokl";
				} else if (voClass.equals(MapSklad.class)) {
					return "mapSklad";
				} else if (voClass.equals(Zakazka.class)) {
					return "zakazka";
				} else if (voClass.equals(Ucet.class)) {
					return "ucet";
				} else if (voClass.equals(Report.class)) {
					return "report";
				} else if (voClass.equals(Uzel.class)) {
					return "uzel";
				} else if (voClass.equals(VazUzel.class)) {
					return "vazUzel";
				} else if (voClass.equals(SazbaDph.class)) {
					return "sazbaDph";
				} else if (voClass.equals(Bsp.class)) {
					return "bsp";
				} else if (voClass.equals(Dotaz.class)) {
					return "dotaz";
				} else if (voClass.equals(DotazParam.class)) {
					return "dotazParam";
				} else if (voClass.equals(DotazProp.class)) {
					return "dotazProp";
				} else if (voClass.equals(Smlouva.class)) {
					return "smlouvy";
				} else if (voClass.equals(PolSmlouvy.class)) {
					return "polSml";
				} else if (voClass.equals(TypSmlouvy.class)) {
					return "typSml";
				} else if (voClass.equals(StavSmlouvy.class)) {
					return "stavSml";
				} else if (voClass.equals(Uzivatel.class)) {
					return "uzivatel";
				} else if (voClass.equals(TypAkt.class)) {
					return "typAkt";
				} else if (voClass.equals(TypNaklAkt.class)) {
					return "typNaklAkt";
				} else if (voClass.equals(TypZakazky.class)) {
					return "typZakazky";
				} else if (voClass.equals(VazbaTyp.class)) {
					return "vazbaTyp";
				} else if (voClass.equals(Vazba.class)) {
					return "vazba";
				} else if (voClass.equals(SkupVybKlic.class)) {
					return "skupVybKlic";
				} else if (voClass.equals(Zastupnost.class)) {
					return "zastupnost";
				} else if (voClass.equals(CustomButton.class)) {
					return "customButton";
				} else if (voClass.equals(Radek.class)) {
					return "radek";
				} else if (voClass.equals(Sumace.class)) {
					return "sumace";
				} else if (voClass.equals(StdPredpis.class)) {
					return "stdPredpis";
				} else if (voClass.equals(Sestava.class)) {
					return "ucetniSestava";
				} else if (voClass.equals(UzivPredpis.class)) {
					return "uzivPredpis";
				} else if (voClass.equals(SkupPlneni.class)) {
					return "skupPlneni";
				} else if (voClass.equals(TaxKey.class)) {
					return "taxKey";
				} else if (voClass.equals(TaxKeyItem.class)) {
					return "taxKeyItem";
				} else if (voClass.equals(DefinitionStore.class)) {
					return "defStore";
				} else if (voClass.equals(Role.class)) {
					return "role";
				} else if (voClass.equals(Doplnek.class)) {
					return "doplnek";
				} else if (voClass.equals(Integrace.class)) {
					return "integrace";
				}
				return null;
			}
		};
	}

	/**
	 * place for overriding
	 */
	public boolean hasRunWorkflowOnCreate(T vo) {
		// By default create starts autorun workflows whenever the project supports workflow.
		// Subclasses can decide per VO.
		return getUctoProject().isWorkflowSupported();
	};

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void create(final T vo) throws WSStaleStateException, WSDaoException {
		LOG.debug("create(vo={})", vo);
		// Ucely are refreshed before the transaction task starts. The insert and any workflow
		// start then run inside doTask.
		updateUcelyIfNeeded(vo);
		doTask(new WSTransactionTask<Void>() {
			@Override
			public Void execute() throws WSDaoException {
				UctoBLImpl.super.create(vo);
				// Processes start only when all of these hold: the project is an UctoProject with
				// a license, it supports workflow, hasRunWorkflowOnCreate is true for this VO, and
				// the DISABLE_WORKFLOW_CHECKING parameter is not set.
				if (getProject() instanceof UctoProject && getUctoProject().getLicense() != null
						&& getUctoProject().isWorkflowSupported() && hasRunWorkflowOnCreate((T) vo)
						&& !getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.DISABLE_WORKFLOW_CHECKING)) {
					// A temporary service for the ACT_DEFINICE_ID form supplies the
					// ActDefiniceBLImpl. It is closed in finally even if a process start fails.
					WSBaseService service = new WSBaseService(UctoFormConstants.ACT_DEFINICE_ID, getSessionManager(), getProject());
					try {
						ActDefiniceBLImpl actDefBL = (ActDefiniceBLImpl) service.getMasterVoBL();
						// Selects definitions bound to this form with autorun true. Each one's kod
						// is the process definition id handed to the workflow manager together
						// with this BL and the new VO.
						WSFilters.WSFilter actDefsFilter = WSFilters.and(new WSFilters.WSFilter[] {
								actDefBL.createFormFilter(getFormInfo().getId()), WSFilters.eq("autorun", true) });

						List<ActDefinice> actDefs = actDefBL.readTO(actDefsFilter);
						for (ActDefinice actDef : actDefs) {
							String procDefId = actDef.getKod();
							getUctoProject().getWorkflowManager().startProcess(getBaseService(), procDefId,
									UctoBLImpl.this, vo);
						}
					} finally {
						service.close();
					}
				}
				return null;
			}
		});
	}

	@Override
	public void update(T persistentObject) throws WSStaleStateException, WSDaoException {
		LOG.debug("update(persistentObject={})", persistentObject);
		// Ucely are refreshed first. For Zamekable VOs, a zamek.prohlednuto lock is reset to
		// zamek.otevreno when the user is neither uzivUcetni nor uzivAdmin, and this happens
		// before the parent saves.
		updateUcelyIfNeeded(persistentObject);
		if (persistentObject instanceof Zamekable) {
			Zamekable zamekableVo = ((Zamekable) persistentObject);
			UctoProject project = getUctoProject();
			if ("zamek.prohlednuto".equals(zamekableVo.getZamekK()) && (!project.isUzivUcetni())
					&& (!project.isUzivAdmin())) {
				zamekableVo.setZamekK("zamek.otevreno");
			}
		}
		super.update(persistentObject);
	}

	/** {@inheritDoc} */
	@Override
	public Map<String, String> getVoUcelMapping() {
		// No VO-to-ucel mapping by default. The map is passed to aktualizovatAutoUcely in
		// updateUcelyIfNeeded.
		return Collections.emptyMap();
	}

	/** {@inheritDoc} */
	@Override
	public Calendar getUcelPlatiOd(T vo) {
		// Uses the first applicable source in order: created date for UserModifiable, platiOd for
		// Platiable, then lastUpdate. A UserModifiable VO returns its created date even when that
		// is null. A null vo gives null.
		if (vo instanceof UserModifiable) {
			return ((UserModifiable) vo).getCreatedDate();
		} else if (vo instanceof Platiable) {
			return ((Platiable) vo).getPlatiOd();
		} else if (vo != null && vo.getLastUpdate() != null) {
			return vo.getLastUpdate();
		}
		return null;
	}

	@Override
	public WSUcelable getUcelableVo(T vo) throws WSDaoException {
		// View VOs are reloaded by id, so the WSUcelable test below runs on the persistent object
		// rather than the view.
		if (vo instanceof WSViewVo) {
			//v pripade ViewVO nejdrive nacteme objekt z DB
			vo = findByPk(vo.getId());
		}
		if (!(vo instanceof WSUcelable)) {
			return null;
		}
		return (WSUcelable) vo;
	}

	@Override
	public boolean isUcelable() {
		return WSUcelable.class.isAssignableFrom(getVoClass());
	}

	@Override
	public boolean isUcelableAndGdprEnabled() throws WSDaoLocalizedException {
		// True only when the VO class is WSUcelable and the project's Nastaveni for the current
		// date has isZpracovaniGdpr set.
		return isUcelable() && getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).isZpracovaniGdpr();
	}

	@Override
	public void updateUcelyIfNeeded(T vo) throws WSDaoException {
		// Returns early, leaving ucely untouched, in any of these cases: the VO is not ucelable,
		// the DISABLE_UPDATE_UCELY_IF_NEEDED parameter is set, the Nastaveni for the chosen date
		// has GDPR processing off, or getNastaveni throws UnsupportedOperationException.
		LOG.debug("updateUcelyIfNeeded(vo={})", vo);
		final WSUcelable ucelableVo = getUcelableVo(vo);
		if (ucelableVo == null) {
			return;
		}
		if ((getProject() instanceof UctoProject) && getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.DISABLE_UPDATE_UCELY_IF_NEEDED)) {
			return;
		}
		Calendar poc = getUcelPlatiOd(vo);
		// Nastaveni is looked up for the ucel start date, or for the current calendar when no date
		// is known. aktualizovatAutoUcely still receives the original poc, which may be null.
		Calendar calNastav = WSUtils.defaultIfNull(poc, WSCalendarUtil.getActualCalendar(true));
		try{
			if (!getUctoProject().getNastaveni(calNastav, getSessionManager()).isZpracovaniGdpr()) {
				return;
			}
		}catch (UnsupportedOperationException e) {
			return;
		}
		// ic is read only when the VO has an active ic property. Otherwise null is passed on.
		String ic = isActiveProperty("ic") ? vo.getString("ic") : null;
		WSBaseService createdService = null;
		WSBaseService ucelBaseService = getBaseService();
		// Without a base service, a debug mail names the form, and a temporary service for the
		// ucel form is created. Only that temporary service is closed in finally, not the BL's own
		// service.
		if (ucelBaseService == null) {
			WSFormInfo fi = getFormInfo();
			Fixopia.sendDebugMail("Detekována BL (%d, \"%s\") bez baseService!",
					new Object[] { fi.getId(), fi.getCode() });
			createdService = ucelBaseService = new WSBaseService(getUcelFormId(), getSessionManager(), getProject());
		}
		try {
			UcelBLImpl<Ucel> ucelBL = (UcelBLImpl<Ucel>) ucelBaseService.getVoBL(getUcelFormId());
			Set<Ucel> ucely = ucelableVo.getUcely();
			
			ucelBL.aktualizovatAutoUcely(vo, poc, ic, getGdprResourceKey(), ucely, getVoUcelMapping());
		} finally {
			if (createdService != null) {
				createdService.close();
			}
		}
	}

	/**
	 * Ulozi rodne cislo do VO (vlastnost rodCis). Potomci doplni udaje z nej odvozene.
	 *
	 * @param valueObject valueObject
	 * @param rodCis rodne cislo
	 */
	public void fillRodCis(T valueObject, String rodCis) {
		WSBeanUtils.setValue(valueObject, "rodCis", rodCis);
	}

	/**
	 * Validator na rodne cislo
	 * 
	 * @param newRodCis new Rodne cislo
	 * @param propName propName
	 * @param isBVal isBVal
	 * @return boolean
	 * @throws WSValidationException ex
	 */
	protected boolean validateRodCis(String newRodCis, String propName, boolean isBVal) throws WSValidationException {
		// test na rodne cislo
		if (WSStringUtils.isNotBlank(newRodCis)) {
			// A non-null pair from isValidRodneCislo means invalid. Its key and value serve as the
			// message key and default text, reported with WARNING_SEVERITY, and the method returns
			// false. Blank input counts as valid.
			Pair<String, String> validationResult = WSValidationUtil.isValidRodneCislo(newRodCis);
			if (validationResult != null) {
				String msg = getMessage(validationResult.getKey(), validationResult.getValue());
				finishValidation(propName, msg, isBVal, WSValidationConstants.WARNING_SEVERITY);
				return false;
			}
		}
		return true;
	}

	/**
	 * zvaliduje a ulozi rodne cislo
	 * 
	 * @param valueObject valueObject
	 * @param newRodCis new Rodne Cislo
	 * @param propName propName
	 * @throws WSValidationException ex
	 */
	public void validateRodCisThenFillRodCis(T valueObject, String newRodCis, String propName)
			throws WSValidationException {
		// Validates as post-validation (false) and stores the value only if it passed. A warning
		// leaves the VO unchanged.
		if (validateRodCis(newRodCis, propName, false)) {
			fillRodCis(valueObject, newRodCis);
		}
	}

	/**
	 * nastavi hodnoty properties primo do DB na defultni
	 * 
	 * @param session session to DB
	 * @param vo s validnimi hodnotami
	 * @param properties properies
	 * @throws WSDaoException ex
	 */
	@Override
	public void anonymize(Session session, T vo, Set<String> properties) throws WSDaoException {
		// Overwrites each listed property and saves the VO through the caller's session. Mandatory
		// properties get a type-based placeholder so they stay filled. Optional ones become null,
		// except primitive booleans, which become false.
		Calendar defaultCalendar;
		for (String p : properties) {
			Object value = vo.getValue(p);
			WSValSetting vs = getValidationSetting(p);
			if (vs.isMandatory()) {
				/** mandatory vlastnosti nahradime vychozi hodnotou podle typu */
				if (WSValSettingConstants.TYPE_ID_STRING == vs.getTypeId()) {
					// Mandatory strings become the fixed marker ***NN.
					value = "***NN";
				} else if ((WSValSettingConstants.TYPE_ID_INTEGER == vs.getTypeId()) || (WSValSettingConstants.TYPE_ID_NUMERIC == vs.getTypeId())) {
					// Numbers use the larger of 0 and the configured minimum. Example: minimum -5
					// gives 0, minimum 10 gives 10.
					value = Math.max(0d, vs.getMinValue());
				} else if ((WSValSettingConstants.TYPE_ID_DATE == vs.getTypeId()) || (WSValSettingConstants.TYPE_ID_DATETIME == vs.getTypeId())) {
					try {
						defaultCalendar = WSCalendarUtil.getCalendarFromString("1970-01-01 ", "yyyy-mm-dd");
						value = defaultCalendar;
					} catch (ParseException e) {
						LOG.error(e.getMessage(), e);
					}
				} else if (WSValSettingConstants.TYPE_ID_LOGIC == vs.getTypeId()) {
					// Mandatory booleans become false.
					value = false;
				}
			} else {
				value = null;
				if (((WSValSettingConstants.TYPE_ID_LOGIC == vs.getTypeId()) && vo.isPropertyPrimitive(p))) {
					/** primitivni boolean nemuze byt null, proto false */
					value = false;
				}
			}
			vo.setValue(p, value);
		}
		// The save goes straight to the given session. No transaction is opened here.
		session.save(vo);
	}

	@Override
	public List<WSFilters.WSFilter> getGdprDataFilter() {
		// No GDPR data filter applies by default.
		return Collections.emptyList();
	}

	@Override
	public String getUserRelationsResourceKey() {
		Class cl = getVoClass();
		// VO classes with external ids, and the listed technical classes, have no user relations
		// resource key (null). All other classes defer to the parent.
		if (WSClassUtil.implementsInterface(cl, WSExtIdable.class)
				|| (isVoClassOneOfClasses(Obrat.class, UcetniObdobi.class, Nastaveni.class, TypOrganizace.class,
						ElBanFormat.class, DiraRady.class, PrilohaData.class, PristPravo.class, OsCertCipher.class,
						AdrCertCipher.class, AutCertCipher.class, Strom.class, Uzel.class, VazUzel.class,
						VyrobniCisloHlav.class, VyrobniCislo.class, VazbaDokl.class, Vazba.class, DataPrava.class,
						ZurnalSmlouvy.class, Zurnal.class, FormaUhrady.class, FifoVazba.class,
						VazbaPolSklad.class, DPolSkladF.class, DPolSkladFbezVC.class))) {
			return null;
		}
		return super.getUserRelationsResourceKey();
	}

	/**
	 * Compares with ==, so subclasses of the listed classes do not match.
	 */
	private boolean isVoClassOneOfClasses(Class<?>... classes){
		Class<?> voClass = getVoClass();
		for (Class<?> clazz : classes){
			if (voClass == clazz){
				return true;
			}
		}
		return false;
	}
	@Override
	public UcelBLImpl<? extends Ucel> getUcelBL() {
		// Casts the service registered under getUcelFormId to UcelBLImpl.
		return (UcelBLImpl) getVoBL(getUcelFormId());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ActionTask<T> getActionTask(String actionName, T vo) throws WSBusinessException, PaymentRequiredException {
		// Locking actions on Zamekable VOs are handled here. Users without isPravoZamykat get
		// WSAccessDeniedException, and other users get a task that sets the lock state and saves.
		// All other actions go to the parent.
		if ((vo instanceof Zamekable) && ActionDescriptor.isLockingAction(actionName)) {
			final String lockingActionName = ActionDescriptor.translateLockingAction(actionName);
			if (!((UctoProject) getProject()).getUzivatel().isPravoZamykat()) {
				throw new WSAccessDeniedException(getMessage("importXmlSchaziPravoZamykat",
						"Nemáte oprávnění k zamykání dokladů."));
			} else {
				return new ActionTask<T>() {
					/** {@inheritDoc} */
					@Override
					public void perform(T vo) throws WSBusinessException {
						// Maps lock to zamek.zamceno, lock-for-ucetni to zamek.polozamceno and
						// unlock to zamek.otevreno, ignoring case.
						String zamekK = null;
						if ("lock".equalsIgnoreCase(lockingActionName)) {
							zamekK = "zamek.zamceno";
						} else if ("lock-for-ucetni".equalsIgnoreCase(lockingActionName)) {
							zamekK = "zamek.polozamceno";
						} else if ("unlock".equalsIgnoreCase(lockingActionName)) {
							zamekK = "zamek.otevreno";
						}
						UctoBLImpl.this.setZamek((Zamekable) vo, zamekK);
						// The save goes through update, so the usual ucel refresh and
						// zamek.prohlednuto handling also apply.
						UctoBLImpl.this.update(vo);
					}
				};
			}
		} else {
			return super.getActionTask(actionName, vo);
		}
	}

	void setZamek(Zamekable vo, String zamekK) {
		// A null VO is ignored.
		if (vo != null) {
			vo.setZamekK(zamekK);
		}
	};

	@Override
	public Collection<ActionDescriptor> getActionDescriptors(T instance) throws WSBusinessException {
		Collection<ActionDescriptor> actions = super.getActionDescriptors(instance);

		// Lock actions are added only for Zamekable VO classes, and only when the user has update
		// privilege on this form for the instance and has the lock right.
		if (Zamekable.class.isAssignableFrom(getVoClass())
				&& getProject().hasUpdatePrivilege(getFormInfo().getId(), instance)
				&& ((UctoProject) getProject()).getUzivatel().isPravoZamykat()) {
			// With no instance the state is the empty string, so all three actions are offered.
			// Example: an instance in zamek.zamceno gets lock-for-ucetni and unlock, but not lock.
			String lockState = instance == null ? "" : ((Zamekable) instance).getZamekK();
			if (!"zamek.zamceno".equals(lockState)) {
				actions.add(createZamekActionDesc("lock", "zamekZamknout"));
			}
			if (!"zamek.polozamceno".equals(lockState)) {
				actions.add(createZamekActionDesc("lock-for-ucetni", "zamekPolozamknout"));
			}
			if (!"zamek.otevreno".equals(lockState)) {
				actions.add(createZamekActionDesc("unlock", "zamekOtevrit"));
			}
		}

		return actions;
	}

	protected ActionDescriptor createZamekActionDesc(String action, String locCode) {
		// Each descriptor takes its localized title from the actions bundle, applies only with an
		// instance, and is not a service.
		return new ActionDescriptor(action, getBundle().getTitle(WSBundleConstants.GID_ACTIONS, locCode, true),
				ActionMakesSense.ONLY_WITH_INSTANCE, true,
				ActionDescriptorIsService.NO);
	}

	/**
	 * Metoda kontroluje duplicitu kodu
	 * 
	 * @param vo persistentObject
	 * @param kod Kod zaznamu
	 * @return chybova zprava, nebo null pokud kod neni duplicitni
	 * @throws WSDaoException ex
	 */
	public String checkDuplicituKodu(T vo, String kod) throws WSDaoException {
		// A record found under the same kod is a duplicate unless it equals vo ignoring version,
		// so a record saved again under its own kod passes. No match returns null.
		T dbVo = findByCode(kod);
		if (dbVo != null && !dbVo.equalsIgnoreVersion(vo))
			return getMessage("ciselnikDuplicitniZkratka", "Zkratku '%p' již používá jiný záznam.",
					new Object[] { kod });
		return null;
	}

	protected void validatePosloupnostPlatiOdPlatiDo(String propName, String platiOd, String platiDo, Calendar datumOd,
			Calendar datumDo, boolean bValidation) throws WSValidationException {
		// Delegates with severity 120 only when both dates are set. A missing date skips the check
		// entirely.
		if (datumOd != null && datumDo != null) {
			validatePosloupnostPlatiOdPlatiDo(propName, platiOd, platiDo, datumOd, datumDo, bValidation,
					120);
		}
	}

	/**
	 * Kontrola, zda platnost 'Do' ciselniku nezanikne pred platnosti 'Od'
	 * 
	 * @param propName nazev property
	 * @param platiOd string expression
	 * @param platiDo string expression
	 * @param datumOd Datum 'od'
	 * @param datumDo Datum 'do'
	 * @param bValidation isValidation
	 * @param severityOfError zavaznost chyby
	 * @throws WSValidationException throw
	 */
	protected void validatePosloupnostPlatiOdPlatiDo(String propName, String platiOd, String platiDo, Calendar datumOd,
			Calendar datumDo, boolean bValidation, int severityOfError) throws WSValidationException {
		if (datumOd != null && datumDo != null) {
			// A positive day difference from datumOd to datumDo is reported as an ordering error.
			// Equal dates pass. Both fields get the same message and severity.
			if (WSCalendarUtil.diffCalendars(Calendar.DATE, datumOd, datumDo) > 0) {
				String errorMsg = getMessage("datumPorovnani", "Datum '%p' musí předcházet datu '%p'.",
						new Object[] { getPropertyTitle(platiOd), getPropertyTitle(platiDo) });

				finishValidation(platiOd, errorMsg, bValidation, severityOfError);
				finishValidation(platiDo, errorMsg, bValidation, severityOfError);

				if (!bValidation) {// pokud je to post validace tak vyhodime vyjimku
					throw new WSValidationException(propName, errorMsg);
				}
			} else {
				// Firing ok on both fields clears any earlier error shown on them.
				finishValidation(platiOd, null, bValidation, WSValidationConstants.OK_SEVERITY);
				finishValidation(platiDo, null, bValidation, WSValidationConstants.OK_SEVERITY);
			}
		}
	}

	/**
	 * Kontrola, zda jsou pouzite polozky ciselniku platne k danemu datu
	 * 
	 * @param vo Vo container argumentu k validaci
	 * @param datum k test platnosti
	 * @param propertiesToValidate Seznam properties k validaci
	 * @param validateByUO validateByUO
	 * @throws WSValidationException throw
	 * @throws WSDaoException ex
	 */
	protected void validatePlatnostCiselniku(T vo, Calendar datum, List<String> propertiesToValidate,
			boolean validateByUO) throws WSValidationException, WSDaoException {
		// With validateByUO set, validity is judged against the UcetniObdobi found for datum.
		// Otherwise it is judged against datum itself.
		UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
		UcetniObdobi uo = validateByUO ? ucetniObdobiBL.findUcetniObdobiKDatu(datum) : null;

		for (String propName : propertiesToValidate) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("Testuji platnost ciselniku u vlastnosti '" + propName + "'...");
			}
			// Only foreign-key properties whose value is a Ciselnik are checked. Nothing is
			// checked when datum is null.
			if (getFkPropertyVoClazz(propName) != null) {
				Object value = vo.getValue(propName);
				if (value instanceof Ciselnik && (datum != null)) {
					Ciselnik ciselnik = (Ciselnik) value;
					// The ciselnik's own BL, found by the property's FK form id, decides validity.
					CiselnikBLImpl ciselnikBL = (CiselnikBLImpl) getVoBL(getFkPropertyFormId(propName));
					if (validateByUO ? !ciselnikBL.isPlatny(ciselnik, uo) : !ciselnikBL.isPlatny(ciselnik, datum)) {
						String msg = getMessage("validace.neplatnyCiselnik",
								"Pole '%p' obsahuje neplatnou položku číselníku.",
								new Object[] { getPropertyTitle(propName) });
						fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
						// The first invalid property fires an error and throws, so later
						// properties in the list are not checked.
						throw new WSValidationException(propName, msg);
					} else {
						fireOkValidationResult(propName);
					}
				}
			}
		}
	}

	/**
	 * Validace nebo postvalidace kodu, kontrola duplicit.
	 * 
	 * @param ciselnik ciselnik VO
	 * @param kod kod položky
	 * @param bValidation isValidation
	 * @throws WSValidationException throw
	 */
	protected void validateKod(T ciselnik, String kod, boolean bValidation) throws WSValidationException {
		String propName = "kod";
		String errorMsg = null;
		try {
			// A lookup failure and a duplicate are both fired as errors on kod and then thrown.
			// bValidation chooses between the validation and post-validation channel. On success
			// an ok result goes to that same channel.
			errorMsg = checkDuplicituKodu(ciselnik, kod);
		} catch (WSDaoException ex) {
			String msg = ex.getMessage();
			if (bValidation) {
				fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			} else {
				firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			}
			throw new WSValidationException(propName, msg, ex);
		}
		if (errorMsg != null) {
			if (bValidation) {
				fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
			} else {
				firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
			}
			throw new WSValidationException(propName, errorMsg);
		}
		if (bValidation) {
			fireOkValidationResult(propName);
		} else {
			fireOkPostValidationResult(propName);
		}
	}

	protected void validateNotNull(T vo, String propName) throws WSValidationException {
		validateNotNull(vo, propName, WSValidationConstants.ValidationType.VALIDATION);
	}

	protected void validateNotNull(T vo, String propName, WSValidationConstants.ValidationType validationType)
			throws WSValidationException {
		// The message is built only when needed. GUI or V2 projects show the property's full name,
		// and others show the raw property name.
		Function<String, String> msg = propertyName -> {
			String pole = isGuiProject() || isV2() ? getPropertyFullName(propertyName) : propertyName;
			return getMessage("validace.notNull", "Pole '%p' musí být vyplněno.", new Object[] { pole });
		};
		// Only a null value fails. Empty strings pass this check.
		if (vo.getValue(propName) == null) {
			fireAndThrowError(propName, msg.apply(propName), validationType);
		}
	}

	protected List<Element> createElementsForValues(Map<String, Object> newValues,
			Map<String, Map<String, String>> params, Document doc) {
		List<Element> elements = new ArrayList<Element>();
		// Each entry becomes one element named after the property, holding the value formatted by
		// its validation setting as text.
		for (Map.Entry<String, Object> entry : newValues.entrySet()) {
			String propName = entry.getKey();
			Object value = entry.getValue();
			WSValSetting valSetting = getValidationSetting(propName);
			String propValue = WSFormatUtil.formatValue(value, valSetting);
			Element propElem = doc.createElement(propName);

			// params must not be null, but it may lack an entry for a property. In that case the
			// element gets no attributes.
			Map<String, String> propAttrs = params.get(propName);
			if (propAttrs != null) {
				for (Map.Entry<String, String> propAttr : propAttrs.entrySet()) {
					propElem.setAttribute(propAttr.getKey(), propAttr.getValue());
				}
			}

			propElem.appendChild(doc.createTextNode(propValue));
			elements.add(propElem);
		}
		return elements;
	}

	/**
	 * Creates the XML importer for this evidence.
	 */
	public final XmlImporter<T> createXmlImporter() throws WSBusinessException {
		// Uses the same importer flags as massUpdateXML. The caller owns the importer and must
		// dispose of it.
		return (XmlImporter<T>) (XmlImporter) ImporterFactory.createXmlImporter(this, false, true);
	}

	protected int getVariableErrorSeverity() {
		return isApiProject() ? 120 : 110;
	}

	protected Set<String> addIfNotHavingModulAccess(Set<String> set, String toAdd, String... forbiddenModules) {
		// Adds toAdd only when the user has access to none of the listed modules. One accessible
		// module blocks it, and with no modules listed it is always added. Returns the same set
		// for chaining.
		boolean add = true;
		for (String module : forbiddenModules) {
			if (getUctoProject().hasModulAccess(module)) {
				add = false;
				break;
			}
		}
		if (add) {
			set.add(toAdd);
		}
		return set;
	}

	protected <U extends WSValueObject> ImportResult createImportResultForVo(U vo) {
		// Records the form id and the VO id, plus kod for WSKodable VOs.
		ImportResult ir = new ImportResult();
		ir.setFormId(getFormId());
		ir.setId(vo.getId());
		if (vo instanceof WSKodable) {
			ir.setKod(((WSKodable) vo).getKod());
		}
		return ir;
	}

	/**
	 * Overime pocet desetinnych mist zadane hodnoty. Pokud hodnota ma vice desetinnych mist nez je povoleno,
	 * je hodnota zaokrouhlena
	 * a je vydano varovani, ze hodnota byla automaticky zaokrouhlena.
	 * 
	 * @param value BigDecimal value
	 * @param propertyName property
	 * @return BigDecimal value (optionally rounded)
	 */
	public BigDecimal roundAndWarn(BigDecimal value, String propertyName) {
		int maxDigitsAllowed = MathBL.getDigits(propertyName, this);
		// Compares the value's scale with the digits allowed for the property. Example: with 2
		// allowed, 1.234 (scale 3) is rounded by MathBL.round with a warning quoting both values,
		// while 1.20 (scale 2) is returned unchanged.
		if (maxDigitsAllowed < value.scale()) {
			BigDecimal rounded = MathBL.round(value, propertyName, this);
			String message = getMessage("validace.mocDesCis",
					"Hodnota pole '%p' musí obsahovat maximálně %p desetinných míst.",
					new Object[] { getPropertyTitle(propertyName), maxDigitsAllowed }) + " "
					+ getMessage("autoZaokrouhleni", "Hodnota '%p' byla zaokrouhlena na '%p'.",
							new Object[] { value, rounded });
			fireValidationResult(propertyName, WSValidationConstants.WARNING_SEVERITY, message);
			return rounded;
		}
		return value;
	}

	public boolean isFiltraceStatuEuSupported(Modul modul, boolean isTypPohybuPrijem) {
		// True for fav, phl, txp or obchodPrijem modules. For pok it is true only when
		// isTypPohybuPrijem is true.
		return modul.isFav() || modul.isPhl() || modul.isTxp() || modul.isObchodPrijem()
				|| (modul.isPok() && isTypPohybuPrijem);
	}
	
	public void postValStat(WSValueObject valueObject, WSPropertyState oldPropState, WSPropertyState newPropState) {
		String propName = "stat";
		Stat newStat = (Stat) newPropState.getValue();
		// When stat changes, a Regionable VO loses a region that belongs to another stat. The stat
		// field is then marked ok.
		if (valueObject instanceof Regionable) {
			removeRegionWhenStatesAreNotEquals((Regionable) valueObject, newStat);
		}
		fireOkPostValidationResult(propName);
	}

	public void postValFaStat(WSValueObject valueObject, WSPropertyState oldPropState, WSPropertyState newPropState) {
		String propName = "faStat";
		Stat newFaStat = (Stat) newPropState.getValue();
		// Does the same as postValStat, but for the faStat property and faRegion.
		if (valueObject instanceof FaRegionable) {
			removeFaRegionWhenStatesAreNotEquals((FaRegionable) valueObject, newFaStat);
		}
		fireOkPostValidationResult(propName);
	}

	public void removeRegionWhenStatesAreNotEquals(Regionable regionable, WSValueObject propertyValue) {
		Region region = regionable.getRegion();
		// A null stat always clears the region. Otherwise a region is kept only when its stat
		// equals the new one ignoring version. A missing region is left as it is.
		if (propertyValue == null || (region != null && !Stat.equalsIgnoreVersion(propertyValue, region.getStat()))) {
			regionable.setRegion(null);
		}
	}

	public void removeFaRegionWhenStatesAreNotEquals(FaRegionable faRegionable, WSValueObject propertyValue) {
		Region region = faRegionable.getFaRegion();
		// Applies the same rule as for region, here to faRegion.
		if (propertyValue == null || (region != null && !Stat.equalsIgnoreVersion(propertyValue, region.getStat()))) {
			faRegionable.setFaRegion(null);
		}
	}



}
