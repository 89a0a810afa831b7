/*
 * Serves settings (Nastaveni) lookups through an optional NastaveniProvider first, and falls back
 * to the parent UctoProject when there is no provider or it returns null (or an empty list). The
 * list of accounting periods is kept in a soft-referenced cache filled under double-checked
 * locking, and invalidateCache empties both this cache and the provider's before the parent's. The
 * column-setting helper is pinned to user id -1. invokeTotalLazyLoading walks a value object's
 * bean properties recursively to touch their values.
 */
package cz.talretro.service.importer;

import cz.talretro.WSProject;
import cz.talretro.config.WSColumnSettingBL;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.util.WSBeanUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.w.Uzivatel;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Specializovany projekt pro importovani
 */
public class ImportUctoProject extends UctoProject {

	private static final Logger LOG = LoggerFactory.getLogger(ImportUctoProject.class);
	/**
	 * May be null after the no-argument constructor; while null, every settings lookup below goes
	 * straight to the parent implementation.
	 */
	private NastaveniProvider nastaveniProvider;
	private WSColumnSettingBL csBL;
	/**
	 * Volatile so the unlocked first read in getAllUcetniObdobi sees a reference published inside
	 * the synchronized block. It is soft, so if the garbage collector drops the list, the next
	 * call reloads it.
	 */
	private volatile SoftReference<List<UcetniObdobi>> ucetniObdobiCache = new SoftReference<List<UcetniObdobi>>(null);
	/**
	 * Only stored and returned by this class.
	 */
	private boolean reportRendering;

	public ImportUctoProject() {
		super();
		nastaveniProvider = null;
	}

	/**
	 * @param companyKey
	 * @param uzivatel
	 * @param nastaveniProvider
	 * @throws WSDaoLocalizedException
	 */
	public ImportUctoProject(String companyKey, Uzivatel uzivatel, NastaveniProvider nastaveniProvider)
			throws WSDaoLocalizedException {
		super(companyKey, uzivatel);
		this.nastaveniProvider = nastaveniProvider;
	}

	public void setNastaveniProvider(NastaveniProvider nastaveniProvider) {
		this.nastaveniProvider = nastaveniProvider;
	}

	@Override
	public List<Nastaveni> getAllNastaveniFrom(Calendar cal, WSSessionManager sessionManager)
			throws WSDaoLocalizedException {
		// An empty provider result counts as a miss, so the parent query runs for both null and
		// empty.
		List<Nastaveni> nastavenis = optimalizovanaNastaveni(cal, sessionManager);
		if ((nastavenis == null) || (nastavenis.isEmpty())) {
			return super.getAllNastaveniFrom(cal, sessionManager);
		}
		return nastavenis;
	}

	@Override
	public Nastaveni getNastaveni(Calendar cal) throws WSDaoLocalizedException {
		Nastaveni nastaveni = optimalizovaneNastaveni(cal, null);
		if (nastaveni != null) {
			return nastaveni;
		}
		return super.getNastaveni(cal);
	}

	@Override
	public Nastaveni getNastaveni(WSSessionManager sessionManager) throws WSBusinessRTException {
		Nastaveni nastaveni = null;
		try {
			// The checked exception is wrapped in WSBusinessRTException because this override
			// declares only that runtime type.
			nastaveni = optimalizovaneNastaveni(null, sessionManager);
		} catch (WSDaoLocalizedException e) {
			throw new WSBusinessRTException(e);
		}
		if (nastaveni != null) {
			return nastaveni;
		}
		return super.getNastaveni(sessionManager);
	}

	@Override
	public Nastaveni getNastaveni(WSSessionManager sessionManager, boolean refreshL1Cache) {
		// The provider is asked directly, so the parent lookup below receives the refresh flag.
		Nastaveni nastaveni = null;
		try {
			nastaveni = optimalizovaneNastaveni(null, sessionManager);
		} catch (WSDaoLocalizedException e) {
			throw new WSBusinessRTException(e);
		}
		if (nastaveni != null) {
			return nastaveni;
		}
		return super.getNastaveni(sessionManager, refreshL1Cache);
	}

	@Override
	public Nastaveni getNastaveni(Calendar cal, WSSessionManager sessionManager) throws WSDaoLocalizedException {
		Nastaveni nastaveni = optimalizovaneNastaveni(cal, sessionManager);
		if (nastaveni != null) {
			return nastaveni;
		}
		return super.getNastaveni(cal, sessionManager);
	}

	@Override
	public Nastaveni getNastaveniWithPlatiOdData(Calendar cal, WSSessionManager sessionManager) throws WSDaoException {
		// Passes exactDate true; the other lookups reach the provider with false through the
		// two-argument helper.
		Nastaveni nastaveni = optimalizovaneNastaveni(cal, true, sessionManager);
		if (nastaveni != null) {
			return nastaveni;
		}
		return super.getNastaveniWithPlatiOdData(cal, sessionManager);
	}

	@Override
	public Nastaveni getPrvniNastaveniSPlatnostiOd(WSSessionManager sessionManager) throws WSDaoException {
		if (nastaveniProvider != null) {
			// The provider gets this project so it can resolve data against it; a null answer
			// falls through to the parent.
			Nastaveni nastaveni = nastaveniProvider.getPrvniSPlatnostiOd(this, sessionManager);
			if (nastaveni != null) {
				return nastaveni;
			}
		}
		return super.getPrvniNastaveniSPlatnostiOd(sessionManager);
	}

	private List<Nastaveni> optimalizovanaNastaveni(Calendar cal, WSSessionManager sessionManager)
			throws WSDaoLocalizedException {
		if (nastaveniProvider == null) {
			return null;
		}

		return nastaveniProvider.getAllNastaveniFrom(this, cal, sessionManager);
	}

	private Nastaveni optimalizovaneNastaveni(Calendar cal, WSSessionManager sessionManager)
			throws WSDaoLocalizedException {
		return optimalizovaneNastaveni(cal, false, sessionManager);
	}

	private Nastaveni optimalizovaneNastaveni(Calendar cal, boolean exactDate, WSSessionManager sessionManager)
			throws WSDaoLocalizedException {
		if (nastaveniProvider == null) {
			return null;
		}
		// The calendar is null when called from the sessionManager-only overloads; the provider
		// decides what that means.
		return nastaveniProvider.getNastaveniForDate(cal, this, exactDate, sessionManager);
	}

	/**
	 * Donacitani lazy loadingu objektu rekurzivni
	 * 
	 * @param vo
	 * @param processed
	 */
	public void invokeTotalLazyLoading(WSValueObject vo, Set<WSValueObject> processed) {
		LOG.trace("invokeTotalLazyLoading(vo={}, processed={})", vo, processed);
		try {
			// The object is marked before its properties are read, so a cycle such as A -> B -> A
			// stops at the contains check instead of recursing forever.
			processed.add(vo);
			HashMap<String, PropertyDescriptor> props = WSBeanUtils.getPropertiesDescriptors(vo);
			Object value;
			for (PropertyDescriptor prop : props.values()) {
				// Primitive properties cannot be value objects, and the introspector reports a
				// null type for indexed-only properties, so both are skipped.
				if (prop.getPropertyType() == null || prop.getPropertyType().isPrimitive()) {
					continue;
				}
				Method getter = prop.getReadMethod();
				if (getter != null) {
					// The named getters are never invoked, so their values are neither loaded nor
					// walked. The Adresar and SkupCen entries apply only when vo is of that type.
					if ("getExtIds".equals(getter.getName()) || "getVybKlice".equals(getter.getName()) || "getStitky".equals(getter.getName())
                        || "getUcetniRozvrh".equals(getter.getName()) || "getAutoTisky".equals(getter.getName())
                        || "getVetoableChangeListeners".equals(getter.getName())
                        || "getHandler".equals(getter.getName()) || "getPropertyChangeListeners".equals(getter.getName())
                        || "getHibernateLazyInitializer".equals(getter.getName()) || "getVoClass".equals(getter.getName())
                        || "getClass".equals(getter.getName()) || "getTmpId".equals(getter.getName())
                        || "getThis".equals(getter.getName())
                        || "getNazvy".equals(getter.getName())

                        // z adresare vynechavam
                        || (vo instanceof Adresar && "getCenHladiny".equals(getter.getName()))
                        || (vo instanceof Adresar && "getUdalosti".equals(getter.getName()))
                        || (vo instanceof Adresar && "getKontakty".equals(getter.getName()))
                        || (vo instanceof Adresar && "getAtributy".equals(getter.getName()))
                        || (vo instanceof Adresar && "getRezervace".equals(getter.getName()))
                        || (vo instanceof Adresar && "getMistaUrceni".equals(getter.getName()))
                        || (vo instanceof Adresar && "getMistUrc".equals(getter.getName()))
                        // ze skupiny cen vynechavam cenove hladiny
                        || (vo instanceof SkupCen && "getCenHladiny".equals(getter.getName()))) {
						continue;
					}
					value = getter.invoke(vo);
					if (value == null) {
						continue;
					}
					// The result is discarded; this call is the only access made to values that
					// are not value objects, such as collections, and the recursion below does not
					// reach them.
					value.toString();
					// Elements inside a returned collection are not visited, because only a direct
					// WSValueObject value passes this check.
					if (value instanceof WSValueObject && !processed.contains(value)) {
						invokeTotalLazyLoading((WSValueObject) value, processed);
					}
				}
			}
		} catch (IntrospectionException ex) {
			// Reflection failures are rethrown unchecked so the method declares no checked
			// exceptions.
			throw new WSBusinessRTException(ex);
		} catch (IllegalAccessException ex) {
			throw new WSBusinessRTException(ex);
		} catch (InvocationTargetException ex) {
			throw new WSBusinessRTException(ex);
		}
	}

	@Override
	public WSColumnSettingBL getColumnHelper() {
		if (csBL == null) {
			// Created lazily on first use and then reused for the life of this project.
			csBL = new ImportColumnSettingBL(this);
			csBL.setLoggedUserId(-1);
		}
		return csBL;
	}

	/**
	 * The user id stays -1 whatever any caller passes later, because the override ignores its
	 * argument.
	 */
	private static final class ImportColumnSettingBL extends WSColumnSettingBL {

		private ImportColumnSettingBL(WSProject project) {
			super(project);
		}

		/** Vzdy nastavuje uzivatele -1 bez ohledu na predany parametr. */
		@Override
		public void setLoggedUserId(int loggedUserId) {
			super.setLoggedUserId(-1);
		}
	}
	
	@Override
	public List<UcetniObdobi> getAllUcetniObdobi() throws WSBusinessRTException {
		LOG.trace("getAllUcetniObdobi()");
		List<UcetniObdobi> data = ucetniObdobiCache.get();
		// This unlocked read covers the common hit; a null here means the cache was never filled,
		// was cleared by invalidateCache, or was reclaimed by the collector.
		if (data == null) {
			synchronized (this) {
				// Rechecked under the lock so that, when several threads miss at once, only the
				// first one queries the parent.
				data = ucetniObdobiCache.get();
				if (data == null) {
					data = super.getAllUcetniObdobi();
					ucetniObdobiCache = new SoftReference<List<UcetniObdobi>>(data);
				}
			}
		}
		return data;
	}

	@Override
	public void invalidateCache() {
		// Clears the current reference in place, so the next getAllUcetniObdobi call reloads from
		// the parent.
		ucetniObdobiCache.clear();
		if (nastaveniProvider != null) {
			nastaveniProvider.clearCache();
		}
        needRefreshRegistraceDph();
		// The parent cache is invalidated last, after this class's own caches and the provider's
		// are emptied.
		super.invalidateCache();
	}
	
	@Override
	public ImportUctoProject clone() {
		// Narrows the return type so callers get an ImportUctoProject without casting.
		return (ImportUctoProject) super.clone();
	}
	
	/**
	 * A fixed true for every instance of this class.
	 */
	public boolean isApiProject() {
		return true;
	}

	public boolean isReportRendering() {
		return reportRendering;
	}

	public void setReportRendering(boolean reportRendering) {
		this.reportRendering = reportRendering;
	}
}
