/*
 * Keeps GDPR processing purposes (Ucel records) in step with the records they cover. Each purpose
 * has a DefiniceUcelu definition, a validity window and references to the record and its related
 * records. Single records are handled through aktualizovatAutoUcely and the reference helpers.
 * generovatUcely walks every matching record of one definition in pages: it updates or deletes
 * existing purposes through Hibernate and collects new ones as multi-row SQL inserts.
 * getDotazVOsWithoutUcel and readVosToAnonymize build and run a query that flags non-empty GDPR
 * fields lacking a current purpose. The filter-group preparer and the validate override serve the
 * purpose form itself.
 */
package cz.talretro.service.w.impl;

import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSMapping;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.PagingIterator;
import cz.talretro.service.UcelableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.gdpr.GdprFieldType;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.vyk.impl.DotazViewBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSRunnableResultTask;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSFkProperty;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.SmlouvaView;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.vyk.DotazView;
import cz.talretro.vo.w.DefiniceUcelu;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazProp;
import cz.talretro.vo.w.Ucel;
import cz.talretro.vo.w.Uzivatel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.mutable.MutableLong;
import org.apache.commons.lang3.time.StopWatch;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logic for one purpose class U; the set of reference properties it uses is derived once
 * from its FK settings and cached in ucelReferencesCache.
 */
public class UcelBLImpl<U extends Ucel> extends UctoBLImpl<U> {

	private static final Logger LOG = LoggerFactory.getLogger(UcelBLImpl.class);

	/**
	 * A string field holding this value counts as empty in the generated "without purpose" SQL,
	 * the same as null or ''.
	 */
	public static final String ANONYMIZED_FIELD = "***NN";

	/**
	 * Page size for PagingIterator and the number of records between bulk inserts, progress
	 * updates and cancel checks in generovatUcely.
	 */
	private static final int BATCH_SIZE = 2000;
	private static final String RELATIONS_PLACEHOLDER = "%RELATIONS%";
	/**
	 * The placeholder is replaced by createUcelSqlInsertHeader with the mapped column names of the
	 * reference properties.
	 */
	private static final String WUCEL_SQL_INSERT_TEMPLATE = "insert into wucel (iddefiniceucelu, platiod, platido, " + RELATIONS_PLACEHOLDER + ") values ";

	public UcelBLImpl(Class<U> repository, WSSessionManager mgr) {
		super(repository, mgr);
	}

	@Override
	public UcelAccessor<U> createAccessor() {
		return new UcelAccessor<U>(this);
	}

	/**
	 * After the inherited defaults, it looks for a secondary filter on a GDPR reference property
	 * other than dodatNa. If that filter's value is a WSUcelable, the value is stored on the new
	 * purpose under the primary property for its class. New purposes created while the list is
	 * filtered to one record are therefore linked to it.
	 */
	@Override
	public void initNewVoDefaults(U vo) throws WSDaoLocalizedException {
		super.initNewVoDefaults(vo);
		//Nastavit VO (primarni adr,udalost) podle akt. filtru
		final String[] fkPropertiesNamesForFilter = getGdprFkPropertiesNamesForFilter();
		WSUcelable ucelable = getPrimaryVoFromBlFilters(fkPropertiesNamesForFilter);
		if (ucelable != null) {
			WSUcelable primaryVo = getUcelable(ucelable);
			vo.setValue(getPrimaryExternalIdPropertyName(primaryVo.getClass()), primaryVo);
		}
	}

	/**
	 * Splits the secondary filters into parts and checks each simple filter against the given
	 * property names. When several filters match, the last one wins, because the break only leaves
	 * the inner loop. A non-ucelable filter value yields null.
	 */
	public WSUcelable getPrimaryVoFromBlFilters(String[] properties) {
		WSUcelable ucelable = null;
		List<WSFilters.WSFilter> filters = WSFilters.decomposeFilter(getSecondaryFilters());
		for (WSFilters.WSFilter filter : filters) {
			if (filter instanceof WSFilters.SimpleFilter) {
				for (String p : properties) {
					if (p.equals(((WSFilters.SimpleFilter) filter).getPropertyName())) {
						Object value1 = ((WSFilters.SimpleFilter) filter).getValue1();
						ucelable = getUcelable(value1);
						break;
					}
				}
			}
		}
		return ucelable;
	}

	/**
	 * Works on one record's purpose set in place. It computes which definitions are required, then
	 * walks the existing purposes: required ones get their references and validity refreshed, and
	 * automatic purposes of this bean key that are no longer required are unlinked. Required
	 * definitions with no purpose yet get a new purpose added to the set.
	 */
	private <T extends WSValueObject>  void aktualizovatAutoUcely(WSValueObject vo, Calendar pocatek, String ic,
			String beanResourceKey, Set<U> ucely, List<DefiniceUcelu> definice, Map<String, String> fks) throws WSDaoLocalizedException {

		boolean hasPocatek = pocatek != null;
		// With no start given, today is used for the requirement check.
		if(pocatek == null) {
			pocatek = WSCalendarUtil.getActualCalendar(true);
		}
		Set<DefiniceUcelu> pozadovatDefinice = filterPozadovane(vo, pocatek, ic, definice);
		List<U> smazat = new ArrayList<U>();
		for (U ucel : ucely) {
			// With no caller-given start, each existing purpose's own platiOd becomes the start,
			// and that value carries into later iterations and into the newly created purposes
			// below.
			pocatek = !hasPocatek && ucel.getPlatiOd() != null ? ucel.getPlatiOd() : pocatek;
			DefiniceUcelu du = ucel.getDefiniceUcelu();
			if (pozadovatDefinice.contains(du)) {
				// Removing the definition here leaves only the definitions that still have no
				// purpose for the creation loop.
				pozadovatDefinice.remove(du);
				nastavitReferenceVos(vo, ucel, du, fks);
				nastavPlatnost(ucel, du, pocatek);
			} else if (beanResourceKey.equals(du.getBeanKey()) && du.isAutomaticky()) {
				// automatic purpose that is no longer required
				smazat.add(ucel);
			}
		}
		for (DefiniceUcelu du : pozadovatDefinice) {
			U s = createUcelForDefinice(pocatek, vo, du, fks);
			ucely.add(s);
		}
		// Unlinking happens after the loop because removeAllGdprReferences edits the ucely
		// collections, which may include the set being iterated.
		for (U ucelToDelete : smazat) {
			removeAllGdprReferences(ucelToDelete);
		}
	}

	/**
	 * Breaks both sides of every reference: the purpose leaves each referenced record's ucely set,
	 * and the reference property is cleared.
	 */
	public void removeAllGdprReferences(U ucel) {
		for (String refProperty : getUcelReferences()) {
			WSUcelable ucelable = (WSUcelable) ucel.getValue(refProperty);
			if (ucelable != null) {
				ucelable.getUcely().remove(ucel);
				ucel.setValue(refProperty, null);
			}
		}
	}

	/**
	 * Clears only the reference properties that point at vo. The purpose stays in vo's ucely set,
	 * and the result tells whether anything was cleared.
	 */
	public boolean unlinkGdprReferences(U ucel, WSUcelable vo) {
		boolean referenceUnlinked = false;
		for (String refProperty : getUcelReferences()) {
			WSUcelable ucelable = (WSUcelable) ucel.getValue(refProperty);
			if (ucelable != null && ucelable.equals(vo)) {
				ucel.setValue(refProperty, null);
				referenceUnlinked = true;
			}
		}
		return referenceUnlinked;
	}

	/**
	 * Handles one record for one definition during bulk generation. Purposes of that definition
	 * are deleted when it is no longer required, or refreshed and saved when it is. When the
	 * definition is required but no purpose exists, a value tuple is appended to insertSql instead
	 * of saving an entity, and the caller runs it later. Each outcome increments the matching
	 * counter in stat.
	 */
	private void regenerateAutoUcel(Session session, StringBuilder insertSql, DefiniceUcelu du, WSValueObject vo,
			Calendar poc, String ic, Map<String, String> vos, GenerateStat stat) throws WSDaoLocalizedException {
		boolean ucelRequired = !filterPozadovane(vo, poc, ic, Collections.singletonList(du)).isEmpty();
		Set<U> ucely = getUcelable(vo).getUcely();
		Set<U> delete = new HashSet<U>();
		boolean ucelUpdated = false;
		for (U u : ucely) {
			if (u.getDefiniceUcelu().getId() == du.getId()) {
				if (!ucelRequired) {
					delete.add(u);
					stat.deleted.increment();
				} else {
					ucelUpdated = true;
					nastavitReferenceVos(vo, u, u.getDefiniceUcelu(), vos);
					nastavPlatnost(u, du, poc);
					session.save(u);
					stat.updated.increment();
				}
			}
		}
		if (ucelRequired && !ucelUpdated) {
			U u = createUcelForDefinice(poc, vo, du, vos);
			// The tuple order (definition id, platiOd, platiDo, then references) matches the
			// header from createUcelSqlInsertHeader, and both iterate the same sorted reference
			// set. A null date or id is appended by StringBuilder as the text null, which SQL
			// reads as NULL, e.g. "(5,'…',null,12,null),".
			insertSql.append("(").append(du.getId())
					.append(",").append(getSqlDateOrNull(u.getPlatiOd()))
					.append(",").append(getSqlDateOrNull(u.getPlatiDo()));
			for (String r : getUcelReferences()) {
				insertSql.append(",").append(getRelationIdOrNull(u, r));
			}
			// Every tuple ends with a comma, and executeBulkInsertIfNeeded strips the last one
			// before running the statement.
			insertSql.append("),");
			stat.created.increment();
		}
		// Deleted purposes leave the record's collection, and saving the record persists that
		// change.
		if (!delete.isEmpty()) {
			ucely.removeAll(delete);
			session.save(vo);
		}
	}

	/**
	 * Wraps the short SQL date in quotes. For null it returns null, which the caller appends as
	 * the SQL literal NULL.
	 */
	private String getSqlDateOrNull(Calendar date) {
		return date != null ? ("'" + WSFormatUtil.formatToShortSqlDate(date) + "'") : null;
	}

	Integer getRelationIdOrNull(Ucel u, String relationProperty) {
		return WSUtils.getIdOrNull((WSIdable) u.getValue(relationProperty));
	}

	/**
	 * vrati mnozinu pozadovanych definic ucelu pro zadane VO
	 */
	private Set<DefiniceUcelu> filterPozadovane(WSValueObject vo, Calendar pocatek,
			String ic, List<DefiniceUcelu> definice) throws WSDaoLocalizedException {
		Set<DefiniceUcelu> pozadovane = new HashSet<DefiniceUcelu>();
		for (DefiniceUcelu du : definice) {
			boolean isPozadovana = WSValidationUtil.isBlank(ic) || du.isVsechnySubjekty();
			if (isPozadovana && du.isPlatceDph() && (vo instanceof Doklad)) {
				Doklad dokl = (Doklad) vo;
				isPozadovana = dokl.isUcetni() && dokl.getDuzpUcto() != null;
			}
			if (!isPozadovana){
				continue;
			}
			for (String column : WSStringUtils.split(du.getColumnKeys(), ";")) {
				Object value = vo.getValue(column);
				// A String counts only when non-blank; any other type counts when non-null.
				isPozadovana = (value instanceof String) ? WSValidationUtil.isNotBlank((String) value) : value != null;
				if (isPozadovana) {
					break;
				}
			}
			if (!isPozadovana) {
				for (String column : WSStringUtils.split(du.getRelationKeys(), ";")) {
					Object value = vo.getValue(column);
					isPozadovana = value != null;
					if (isPozadovana) {
						break;
					}
				}
			}
			if (isPozadovana) {
				pozadovane.add(du);
			}
		}
		return pozadovane;
	}

	/**
	 * The steps run in order. The defaults from initNewVoDefaults may prefill a reference from the
	 * list filter, and nastavitReferenceVos runs afterwards so it overwrites that reference for
	 * this record. The validity window is set last.
	 */
	public U createUcelForDefinice(Calendar pocatek, WSValueObject vo, DefiniceUcelu du, Map<String, String> vos) throws WSDaoLocalizedException {
		@SuppressWarnings("unchecked")
		U u = newVoInstance();
		initNewVoDefaults(u);
		nastavitReferenceVos(vo, u, du, vos);
		u.setDefiniceUcelu(du);
		nastavPlatnost(u, du, pocatek);
		return u;
	}

	/**
	 * Like createUcelForDefinice, but it fills an existing purpose, takes the FK mapping from the
	 * BL of the definition's form and leaves definiceUcelu untouched.
	 */
	public void fillUcelForDefinice(U u, Calendar pocatek, WSValueObject vo, DefiniceUcelu du) {
		int formId = getDefiniceUcelBL().getFormId(du.getBeanKey());
		UctoBLImpl voBL = (UctoBLImpl) getVoBL(formId);
		Map<String, String> ucelData = voBL.getVoUcelMapping();
		nastavitReferenceVos(vo, u, du, ucelData);
		nastavPlatnost(u, du, pocatek);
	}

	public <T extends WSValueObject> void nastavitReferenceVos(T vo, U u, DefiniceUcelu du, Map<String, String> fks) {
		List<String> relations = WSStringUtils.split(du.getRelationKeys(), ";");
		nastavitReferenceVosInternal(vo, u, relations, fks);
	}

	/**
	 * The record itself goes into the primary property for its class. Each relation column present
	 * on the record is copied across: the target property is the fks entry for that column if
	 * there is one, otherwise the primary property of the related value's class. A column mapped
	 * in fks whose value is null clears that property on the purpose.
	 */
	private <T extends WSValueObject> void nastavitReferenceVosInternal(T vo, Ucel u, Collection<String> columns, Map<String, String> fks) {
		String primary = getPrimaryExternalIdPropertyName(vo.getClass());
		u.setValue(primary, vo);
		for (String column : columns) {
			if(!vo.containsProperty(column)){
				continue;
			}
			// fill also related VOs
			WSValueObject value = (WSValueObject) vo.getValue(column);
			String property = null;
			if (value != null) {
				property = getPrimaryExternalIdPropertyName(value.getClass());
			}
			if(fks.containsKey(column)){
				property = fks.get(column);
			}
			if(u.containsProperty(property)){
				u.setValue(property, value);
			}
		}
	}

	/**
	 * Vybere z dane sady ucely, jejichz definice patri danemu klici.
	 *
	 * @param gdprResourceKey {@link DefiniceUcelu#getBeanKey() }
	 * @param ucely sada, kterou je treba filtrovat
	 * @return vybrane ucely
	 */
	public Set<Ucel> filterUcelyByGdprResourceKey(String gdprResourceKey, Set<Ucel> ucely) {
		Set<Ucel> primary = new HashSet<Ucel>();
		for (Ucel u : ucely) {
			if (u.getDefiniceUcelu().getBeanKey().equals(gdprResourceKey)) {
				primary.add(u);
			}
		}
		return primary;
	}

	/**
	 * Returns a fresh list, so callers may modify it without touching the cached reference set.
	 */
	public List<String> getGdprFkPropertiesNames() {
		return new ArrayList<String>(getUcelReferences());
	}

	public String[] getGdprFkPropertiesNamesForFilter() {
		final List<String> gdprFkPropertiesNames = getGdprFkPropertiesNames();
		// dodatNa is excluded, so it never serves as the list filter source in
		// getPrimaryVoFromBlFilters.
		gdprFkPropertiesNames.remove("dodatNa");
		final String[] properties = gdprFkPropertiesNames.toArray(new String[gdprFkPropertiesNames.size()]);
		return properties;
	}

	/**
	 * Loads the definitions of the bean key valid at pocatek and delegates to the private
	 * overload.
	 */
	public <T extends WSValueObject> void aktualizovatAutoUcely(WSValueObject vo, Calendar pocatek, String ic,
			String beanResourceKey, Set<U> ucely, Map<String, String> vos) throws WSDaoException {
		DefiniceUceluBLImpl definiceUceluBL = getDefiniceUcelBL();
		List<DefiniceUcelu> definiceUcelu = definiceUceluBL.readValidByBeanKey(beanResourceKey, pocatek, true);
		aktualizovatAutoUcely(vo, pocatek, ic, beanResourceKey, ucely, definiceUcelu, vos);
	}

	/**
	 * The counters are mutable so the anonymous task and regenerateAutoUcel can update one shared
	 * instance. The stopwatch starts when the object is created, so the reported time covers the
	 * whole run.
	 */
	private static class GenerateStat {
		final MutableLong created = new MutableLong(0);
		final MutableLong updated = new MutableLong(0);
		final MutableLong deleted = new MutableLong(0);
		final StopWatch sw = StopWatch.createStarted();
	}

	/**
	 * Produces e.g. "insert into wucel (iddefiniceucelu, platiod, platido, colA, colB) values ",
	 * with the reference columns in the sorted order of getUcelReferences.
	 */
	String createUcelSqlInsertHeader() {
		WSMapping mapping = getMapping();
		Set<String> ucelReferences = getUcelReferences();
		List<String> sqlColumns = new ArrayList<String>(ucelReferences.size());
		for (String r : ucelReferences) {
			sqlColumns.add(mapping.getMappedColumn(getVoClass(), r));
		}
		String refsSqlColumns = StringUtils.join(sqlColumns, ", ");
		return WUCEL_SQL_INSERT_TEMPLATE.replace(RELATIONS_PLACEHOLDER, refsSqlColumns);
	}

	private Set<String> ucelReferencesCache = null;

	/**
	 * The first call builds and stores the set; later calls reuse it.
	 */
	private Set<String> getUcelReferences() {
		return ucelReferencesCache != null ? ucelReferencesCache : createUcelReferences();
	}

	/**
	 * Collects the FK properties whose target class is WSUcelable. The TreeSet keeps them sorted,
	 * which keeps the insert header and value tuples aligned.
	 */
	Set<String> createUcelReferences() {
		Set<String> refs = new TreeSet<String>();
		Collection<WSFkProperty> fkProps = getBeanSetting().getFkPropertiesSettings().values();
		for (WSFkProperty prop : fkProps) {
			if (WSUcelable.class.isAssignableFrom(prop.getFkVoClass())) {
				refs.add(prop.getPropertyName());
			}
		}
		ucelReferencesCache = refs;
		return refs;
	}

	/**
	 * Regenerates purposes of one definition for every record of its form, inside one business
	 * transaction with commit flush mode. It fails at once when GDPR processing is switched off in
	 * today's company settings. It returns a summary text with the counts and speed.
	 */
	public String generovatUcely(final DefiniceUcelu du, final WSRunnableResultTask<String> task) throws WSBusinessException {
		if (!getUctoProject().getNastaveni(new GregorianCalendar()).isZpracovaniGdpr()) {
			throw new WSBusinessException(getMessage("gdprVypnuto", "Zpracování GDPR je v nastavení firmy vypnuto."));
		}

		task.setMessage("Generuji...");
		task.setIndeterminate(false);
		task.setMaximum(100);

		int formId = getDefiniceUcelBL().getFormId(du.getBeanKey());
		final UctoBLImpl<WSValueObject> voBL = (UctoBLImpl) getVoBL(formId);
		boolean hasIcProperty = voBL.isActiveProperty("ic");
		List<WSFilters.WSFilter> filters = new ArrayList<WSFilters.WSFilter>(voBL.getGdprDataFilter());
		// Definitions not marked for all subjects only cover records whose ic is blank or null.
		if (hasIcProperty && !du.isVsechnySubjekty()) {
			filters.add(WSFilters.isEmpty("ic", WSFilters.EmptyType.BLANK_TEXT_OR_NULL));
		}
		final WSFilters.WSFilter filter = !filters.isEmpty() ? WSFilters.and(filters) : null;
		final int rowCount = voBL.readRowCount(filter);

		// With nothing to process, the method returns without opening the transaction or enabling
		// the session filter.
		if (rowCount == 0) {
			return "Nalezeno 0 záznamů ke zpracování.";
		}

		final Session session = voBL.getDao().currentSession();
		// The Hibernate session filter is enabled with this definition's id before any record is
		// loaded.
		session.enableFilter("byDefiniceUcelu")
				.setParameter("definiceUceluId", du.getId());

		final GenerateStat stat = new GenerateStat();

		long numProcessed = voBL.doBusinessTask(new WSBusinessTxTask<Long>() {
			// The purpose BL, the header and the buffer live in the task, so the buffer persists
			// across pages and is always reset back to the same header.
			final UcelBLImpl ucelBL = (UcelBLImpl) UcelBLImpl.this.getVoBL(voBL.getUcelFormId());
			final String insertSqlHeader = ucelBL.createUcelSqlInsertHeader();
			final StringBuilder insertSql = new StringBuilder(insertSqlHeader);

			@Override
			public Long execute() throws WSBusinessException {
				PagingIterator<WSValueObject> iter = new PagingIterator<WSValueObject>(voBL, filter, BATCH_SIZE);
				long count = 0;
				while (iter.hasNext()) {
					WSValueObject vo = iter.next();
					// Records without their own start date use today.
					Calendar poc = voBL.getUcelPlatiOd(vo);
					if(poc == null) {
						poc = WSCalendarUtil.getActualCalendar(true);
					}
					Map<String, String> vos = voBL.getVoUcelMapping();
					String ic = hasIcProperty ? vo.getString("ic") : null;
					ucelBL.regenerateAutoUcel(session, insertSql, du, vo, poc, ic, vos, stat);
					// Every BATCH_SIZE records the pending inserts are flushed and progress is
					// reported, e.g. count 4000 of rowCount 10000 gives 40 %. Interruption throws;
					// cancelling only leaves the loop, so the final flush still runs.
					if (++count % BATCH_SIZE == 0) {
						executeBulkInsertIfNeeded(session, insertSql);
						int percentDone = (int) (count * 100 / rowCount);
						task.setMessage("Generuji... " + percentDone + " %" + calcSpeed(count, stat.sw.getTime(TimeUnit.SECONDS)));
						task.setProgress(percentDone);
						if (task.isInterrupted() || Thread.interrupted()) {
							throw new WSRunnableResultTask.Interrupted();
						}
						if (task.isCanceled()) {
							break;
						}
					}
				}
				// Flushes the tuples left over from the last partial batch.
				executeBulkInsertIfNeeded(session, insertSql);
				return count;
			}

			// The buffer is longer than the header only when at least one tuple is pending. After
			// the trailing comma is removed and the statement runs, the length is cut back to the
			// header, ready for the next batch. It returns the affected row count, or 0 when
			// nothing was pending.
			int executeBulkInsertIfNeeded(Session session, StringBuilder insertSql) {
				int count = 0;
				if (insertSql.length() > insertSqlHeader.length()) {
					int lastCharIndex = insertSql.length() - 1;
					insertSql.deleteCharAt(lastCharIndex); //remove last comma
					count = session.createNativeQuery(insertSql.toString()).executeUpdate();
					insertSql.setLength(insertSqlHeader.length());
				}
				return count;
			}
		}, WSDaoConstants.WSFlushMode.COMMIT);

		long time = stat.sw.getTime(TimeUnit.SECONDS);
		// The text says finished only when the task was neither cancelled nor interrupted.
		return "Generování účelů \"" + du.getKod() + "\" bylo "
				+ (!task.isCanceled() && !task.isInterrupted() ? "dokončeno" : "přerušeno") + ":"
				+ "\n- zpracováno záznamů: " + WSFormatUtil.format(numProcessed)
				+ "\n- vytvořeno účelů: " + WSFormatUtil.format(stat.created.longValue())
				+ "\n- aktualizováno účelů: " + WSFormatUtil.format(stat.updated.longValue())
				+ "\n- smazáno účelů: " + WSFormatUtil.format(stat.deleted.longValue())
				+ "\n\nDoba a rychlost zpracování: " + time + " s" + calcSpeed(numProcessed, time);
	}

	/**
	 * Integer rate per second, e.g. 4000 records in 3 s gives " (1333/s)"; an elapsed time of 0 s
	 * gives an empty string and avoids division by zero.
	 */
	String calcSpeed(Number count, long time) {
		return time > 0 ? ((" (" + (count.longValue() / time) + "/s)")) : "";
	}

	/**
	 * Looks at the record's unresolved purposes whose definition is among the currently valid
	 * definitions for resourceKey. Each one outside its platiOd–platiDo window at the current time
	 * is marked resolved. Every examined purpose is saved, expired or not, and the return value is
	 * how many were marked.
	 */
	public int vyresitVyprseleUcely(Session session, String resourceKey, WSValueObject vo) throws WSDaoException {
		int expirovane = 0;
		DefiniceUceluBLImpl duBL = getDefiniceUcelBL();
		Set<DefiniceUcelu> definice = new HashSet<DefiniceUcelu>(duBL.readValidByBeanKey(resourceKey, null, null));
		Calendar now = WSCalendarUtil.getActualCalendar(true);
		Set<U> ucely = getUcelable(vo).getUcely();
		for (U u : ucely) {
			if (!u.isVyreseno() && definice.contains(u.getDefiniceUcelu())) {
				if (!WSCalendarUtil.isBetween(now, u.getPlatiOd(), u.getPlatiDo())) {
					u.setVyreseno(true);
					expirovane++;
				}
				session.save(u);
			}
		}
		return expirovane;
	}

	/**
	 * The end date is the start shifted by days, then months, then years, each only when positive.
	 * For example, days 10 and months 1 move it 10 days and then one month. If all three are null
	 * the purpose has no end date; if all are zero the end equals the start. Setters are called
	 * only when the value differs.
	 */
	public void nastavPlatnost(Ucel u, DefiniceUcelu du, Calendar poc) {
		Calendar platiDo = poc;
		if (du.getPlatnostDen() != null && du.getPlatnostDen() > 0) {
			platiDo = WSCalendarUtil.getRelativeCalendar(platiDo, du.getPlatnostDen());
		}
		if (du.getPlatnostMesic() != null && du.getPlatnostMesic() > 0) {
			platiDo = WSCalendarUtil.getRelativeCalendarMonth(platiDo, du.getPlatnostMesic());
		}
		if (du.getPlatnostRok() != null && du.getPlatnostRok() > 0) {
			platiDo = WSCalendarUtil.getRelativeCalendarYear(platiDo, du.getPlatnostRok());
		}

		if (!WSCalendarUtil.eq(u.getPlatiOd(), poc)) {
			u.setPlatiOd(poc);
		}
		if (!WSCalendarUtil.eq(u.getPlatiDo(), platiDo)) {
			u.setPlatiDo(platiDo);
		}

		// Nevyplněno -> neukončitelný
		if (du.getPlatnostDen() == null && du.getPlatnostMesic() == null && du.getPlatnostRok() == null) {
			u.setPlatiDo(null);
		}
	}

	/**
	 * Vrací (první) vlastnost hlavniho VO z daného VO třídy (useful pro relaci na 2 VO, např. {@link Adresar} <-> {@link AdrUdalost})
	 */
	public String getPrimaryExternalIdPropertyName(@SuppressWarnings("rawtypes") Class clazz) {
		// Uses the first name from getExternalIdPropertyNames, so for Adresar it is adresar rather
		// than dodatNa. A class matching none of the checks raises IllegalStateException.
		String[] props = getExternalIdPropertyNames(clazz);
		if (props.length == 0) {
			throw new IllegalStateException(clazz.getName() + " not referenced in " + getVoClassName());
		}
		return props[0];
	}

	/**
	 * The checks are independent, so a class matching several types gets several names, in the
	 * order of the checks.
	 */
	public String[] getExternalIdPropertyNames(@SuppressWarnings("rawtypes") Class clazz) {
		List<String> properties = new ArrayList<String>();
		if (DoklFak.class.isAssignableFrom(clazz)) {
			properties.add("doklFak");
		}

		if (Adresar.class.isAssignableFrom(clazz)) {
			properties.add("adresar");
			properties.add("dodatNa");
		}
		if (AdrUdalost.class.isAssignableFrom(clazz)) {
			properties.add("adrUdalost");
		}
		if (Kontakt.class.isAssignableFrom(clazz)) {
			properties.add("kontakt");
		}
		if (DoklObch.class.isAssignableFrom(clazz)) {
			properties.add("doklObch");
		}
		if (DoklSklad.class.isAssignableFrom(clazz)) {
			properties.add("doklSklad");
		}
		if (DoklInt.class.isAssignableFrom(clazz)) {
			properties.add("doklInt");
		}

		if (Uzivatel.class.isAssignableFrom(clazz)) {
			properties.add("zodpOsoba");
		}
		if (MistUrc.class.isAssignableFrom(clazz)) {
			properties.add("mistUrc");
		}
		if (Smlouva.class.isAssignableFrom(clazz) || SmlouvaView.class.isAssignableFrom(clazz)) {
			properties.add("smlouva");
		}
		if (Zakazka.class.isAssignableFrom(clazz)) {
			properties.add("zakazka");
		}

		return properties.toArray(new String[properties.size()]);
	}

	/**
	 * Returns null for anything that is not WSUcelable, including null.
	 */
	protected WSUcelable getUcelable(Object o) {
		WSUcelable ucelable = null;
		if(o instanceof WSUcelable) {
			ucelable = (WSUcelable) o;
		}
		return ucelable;
	}

	/**
	 * Vrátí dotaz na VO s vyplněnými GDPR údaji, které nemají platný účel.
	 *
	 * @param bl {@link UcelableBL}
	 * @param vo WSUcelable
	 * @param fkProps vlastnosti VO odkazující na zadané VO
	 * @return new {@link Dotaz}
	 */
	public <T extends WSValueObjectBL & UcelableBL> Dotaz getDotazVOsWithoutUcel(T bl, WSValueObject vo, Set<String> fkProps) throws WSDaoException {

		// Covers definitions of this resource key and those that reference it, so fields reached
		// through relations are checked too.
		final DefiniceUceluBLImpl defUcBl = getDefiniceUcelBL();
		List<DefiniceUcelu> definice = defUcBl.readValidByBeanKey(bl.getGdprResourceKey(), null, null);
		definice.addAll(defUcBl.readValidByReference(bl.getGdprResourceKey()));
		Dotaz dotaz = new Dotaz();
		// Insertion order is kept, so the id and kod columns come first, followed by the per-field
		// columns that getVOsWithoutUcelSQL adds in its select order.
		Set<DotazProp> props = new LinkedHashSet<DotazProp>();
		DotazProp propId = new DotazProp();
		propId.setResourceBeanKey(bl.getBeanResourceKey());
		propId.setResourcePropName("id");
		propId.setKod("id");
		propId.setNazev(bl.getPropertyTitle("id"));
		propId.setTypPropK("datazTypParam.integer");
		propId.setBeanKeyOpen(bl.getBeanResourceKey());
		propId.setWidth(100);
		props.add(propId);
		String voIdentifier = ((UcelableBL) bl).getIdentifierForGdprCheck();
		if (voIdentifier != null) {
			DotazProp propKod = new DotazProp();
			propKod.setResourceBeanKey(bl.getBeanResourceKey());
			propKod.setResourcePropName("kod");
			propKod.setKod("kod");
			propKod.setNazev(bl.getPropertyTitle(voIdentifier));
			propKod.setTypPropK("datazTypParam.string");
			propKod.setWidth(getWidthForKod(voIdentifier));
			props.add(propKod);
		}
		dotaz.setDotaz(getVOsWithoutUcelSQL(bl, vo, fkProps, definice, props));
		dotaz.setNazev(getDialogText("gdprKontrolaZaznamu"));
		dotaz.setMasterBeanKey(bl.getBeanResourceKey());
		dotaz.setMasterFormId(bl.getFormInfo().getId());
		dotaz.setProps(props);
		return dotaz;
	}

	/**
	 * @param bl {@link WSValueObjectBL} that implements {@link UcelableBL}
	 * @param vo value object of the VO class
	 * @return mapa { VOId -> set({@link DotazProp#getKod()}) } vlastností bez platného účelu
	 */
	public <T extends WSValueObjectBL & UcelableBL> Map<Integer, Set<String>> readVosToAnonymize(T bl, WSValueObject vo, Set<String> fkProps) throws WSDaoException {
		// Runs the query from getDotazVOsWithoutUcel through the query view BL and maps each row
		// id to the field codes whose value is Boolean.FALSE. In the generated SQL that means a
		// non-empty field with no current purpose. Empty fields give null and covered fields give
		// true, and id and kod never hold false.
		Map<Integer, Set<String>> vos = new HashMap<Integer, Set<String>>();
		Set<String> props = new HashSet<String>();
		Dotaz dotaz = getDotazVOsWithoutUcel(bl, vo, fkProps);
		DotazViewBLImpl dotazViewBL = (DotazViewBLImpl) bl.getVoBL(UctoFormConstants.DOTAZY_VIEW_ID);
		dotazViewBL.setDotaz(dotaz);
		List<DotazView> all = dotazViewBL.readAll();
		Object value;
		for (WSViewVo viewVo : all) {
			// The scratch set is cleared for each row and copied into a new set, so each map entry
			// owns its own set.
			props.clear();
			for (DotazProp prop : dotaz.getProps()) {
				String kod = prop.getKod();
				value = viewVo.getValue(kod);
				if (value == null) {
					//Hibernate vraci vlastni property v lowercase.
					value = viewVo.getValue(kod.toLowerCase());
				}
				if (Boolean.FALSE.equals(value)) {
					props.add(kod);
				}
			}
			Set<String> voProps = new HashSet<String>();
			voProps.addAll(props);
			vos.put(viewVo.getId(), voProps);
		}
		return vos;
	}

	protected int getWidthForKod(String kodProp) {
		return 200;
	}

	/**
	 * Builds one SQL text. It selects id, optional kod and one boolean column per GDPR field from
	 * the record table, with one left join per definition to a single current purpose. It keeps
	 * rows where at least one GDPR field is non-empty and no definition covering it has a current
	 * purpose. The DotazProp entries for the field columns are added to dotazProperties as a side
	 * effect.
	 */
	private <T extends WSValueObjectBL & UcelableBL> String getVOsWithoutUcelSQL(T bl,
																				 WSValueObject vo, Set<String> fkProps, List<DefiniceUcelu> definice, Set<DotazProp> dotazProperties) {

		final Class voClass = bl.getVoClass();
		final String voTable = bl.getDao().getTableName();
		final WSMapping voMapping = bl.getMapping();

		final WSValueObjectBL ucelBl = bl.getVoBL(((UcelableBL) bl).getUcelFormId());
		final Class ucelClass = ucelBl.getVoClass();
		final String ucelTable = ucelBl.getDao().getTableName();
		final WSMapping ucelMapping = ucelBl.getMapping();

		final String voIdColumn = voMapping.convertToColumn(voClass, "id");
		final String voKodColumn = ((UcelableBL) bl).getIdentifierForGdprCheck() != null ? voMapping.convertToColumn(voClass, ((UcelableBL) bl).getIdentifierForGdprCheck()) : null;

		final String[] ucelVoIdColumns = getExternalIdPropertyNames(voClass);
		String select = "select vo." + voIdColumn + " as id";
		select += ((voKodColumn != null) ? ", vo." + voKodColumn + " as kod" : "");
		String from = "from "+voTable+" vo";
		String where = "where ";
		// With a record given, rows are limited to that record's id or, with fkProps, to rows
		// whose fk columns point at it. The trailing "false" closes the chain of "or" terms.
		if (vo != null) {
			if (fkProps == null) {
				where += " vo." + voIdColumn + "=" + vo.getId() + " and ";
			} else {
				where += " (";
				for (String fk : fkProps) {
					where += "vo." + voMapping.convertToColumn(voClass, fk) + "=" + vo.getId() + " or ";
				}
				where += "false) and ";
			}
		}

		final Map<String, GdprFieldType> gdprFields = ((UcelableBL) bl).getGdprRestrictedFields();
		final Map<String, List<DefiniceUcelu>> fieldToDefinice = new HashMap<String, List<DefiniceUcelu>>();
		// map fields on DefiniceUcelu
		for (DefiniceUcelu definiceUcelu : definice) {
			String columnKeys = definiceUcelu.getColumnKeys();
			if (columnKeys != null) {
				Set<String> fields = new HashSet<String>();
				if (definiceUcelu.getBeanKey().equals(bl.getGdprResourceKey())) {
					fields.addAll(Arrays.asList(columnKeys.split(";")));
				} else {
					final Map<String, Set<String>> fieldMapping = ((UcelableBL) bl).getGdprRestrictedFieldsForRelation(definiceUcelu.getBeanKey());
					for (String columnKey : columnKeys.split(";")) {
						if (fieldMapping.containsKey(columnKey)) {
							fields.addAll(fieldMapping.get(columnKey));
						}
					}
				}
				for (String f : fields) {
					List<DefiniceUcelu> defList = fieldToDefinice.get(f);
					if (defList == null) {
						defList = new ArrayList<DefiniceUcelu>();
						fieldToDefinice.put(f, defList);
					}
					defList.add(definiceUcelu);
				}
			}
		}

		//Kazda definice ma svuj join
		for (DefiniceUcelu def : definice) {
			// Each definition gets its own alias "u"+id. The subquery picks at most one purpose
			// linked through any of the record's external id columns, e.g. adresar or dodatNa for
			// Adresar. The purpose must be of that definition, neither resolved nor paused, and
			// have platiDo null or not before today.
			final String alias = "u" + def.getId();
			String joinId = "";
			//vazba pres vsechny vlastnosti ucelu, ktere mohou odkazovat na VO
			for (String voUcelIdColumn : ucelVoIdColumns) {
				joinId += (joinId.isEmpty() ? "(" : " or ") + ucelMapping.convertToColumn(ucelClass, voUcelIdColumn) + " = vo." + voIdColumn;
			}
			joinId += ")";

			from += "\n  left join " + ucelTable + " " + alias + " on " + alias + "." + ucelMapping.convertToColumn(ucelClass, "id")
				+ " = (select "
				+ ucelMapping.convertToColumn(ucelClass, "id")
				+ " from " + ucelTable + " where "
				+ joinId + " and "
				+ ucelMapping.convertToColumn(ucelClass, "definiceUcelu") + " = " + def.getId()
				+ " and not " + ucelMapping.convertToColumn(ucelClass, "vyreseno") + " and not " + ucelMapping.convertToColumn(ucelClass, "pozastaveno")
				+ " and coalesce(" + ucelMapping.convertToColumn(ucelClass, "platiDo") + ", current_date) >= current_date limit 1)";
		}

		String voblFilter = bl.getAllFilters() != null ? bl.getAllFilters().toSqlString(voMapping, voClass, "vo") : "";
		if (WSValidationUtil.isNotBlank(voblFilter)) {
			where += voblFilter + " and ";
		}

		where += "(\n  false\n";

		// Sorted union of the restricted fields and the fields reached through definitions, so
		// column order is stable.
		final Set<String> allGdprFields = new TreeSet<String>(gdprFields.keySet());
		allGdprFields.addAll(fieldToDefinice.keySet());

		boolean hasIcProperty = bl.isActiveProperty("ic");
		final String voIcExpression = hasIcProperty ? "nullif(vo." + voMapping.convertToColumn(voClass, "ic") + ", '')" : "";
		boolean vsechnyVlastnostiPouzeFyzickeOsoby = true;

		// Fields without a data source column are logged and skipped, with no select column or
		// prop.
		for (String voField : allGdprFields) {
			if (!bl.isDataSourceProperty(voField)) {
				LOG.info(String.format("VO field '%s' is not a data source property.", voField));
				continue;
			}
			WSValSetting vs = bl.getValidationSetting(voField);
			String voFieldExpression = "vo." + voMapping.convertToColumn(voClass, voField);
			if (vs != null && vs.getTypeId() == WSValSettingConstants.TYPE_ID_STRING) { //prazdne a anonymizovane stringy se berou jako null
				// Empty and anonymized strings both count as missing data.
				voFieldExpression = "nullif(nullif(" + voFieldExpression + ", ''), '" + ANONYMIZED_FIELD + "')";
			}
			String voFieldNotEmptyExpression = voFieldExpression + " is not null";
			// The case has no else, so an empty field yields null. A non-empty field yields false
			// ORed with "a purpose exists" checks, so it is false only when no covering definition
			// has a current purpose.
			select += ",\n  case when " + voFieldNotEmptyExpression + " then false";
			where += "  or (" + voFieldNotEmptyExpression;

			DotazProp dotazProp = new DotazProp();
			dotazProp.setKod(voField);
			dotazProp.setNazev(bl.getPropertyFullName(voField));
			dotazProp.setWidth(100);
			dotazProp.setTypPropK("datazTypParam.string");
			dotazProperties.add(dotazProp);
			List<DefiniceUcelu> definiceList = fieldToDefinice.get(voField);
			if (definiceList != null) {
				boolean wasVsechnySubjekty = false;
				for (DefiniceUcelu def : definiceList) {
					// If no definition covering this field is for all subjects, the field only
					// counts on rows with a blank ic.
					wasVsechnySubjekty |= def.isVsechnySubjekty();
					final String alias = "u" + def.getId();
					String ucelIdExpression = alias + "." + ucelMapping.convertToColumn(ucelClass, "id");
					select += " or " + ucelIdExpression + " is not null";
					where += " and " + ucelIdExpression + " is null";
				}
				boolean pouzeFyzickeOsoby = !wasVsechnySubjekty;
				vsechnyVlastnostiPouzeFyzickeOsoby &= pouzeFyzickeOsoby;
				if (pouzeFyzickeOsoby && hasIcProperty) {
					select += " or " + voIcExpression + " is not null";
					where += " and " + voIcExpression + " is null";
				}
			}
			select += " end as \"" + voField.toLowerCase() + "\"";
			where += ")\n";
		}
		where += ")";
		// When every field that has definitions is limited to rows with a blank ic (or no field
		// has any), the whole query is limited to such rows.
		if (vsechnyVlastnostiPouzeFyzickeOsoby && hasIcProperty) {
			where += " and " + voIcExpression + " is null";
		}
		return select + "\n" + from + "\n" + where;
	}

	@Override
	protected WSValueObjectBLImpl.WSFilterGroupsPreparer createFiltersPreparer() {
		return new UcelFilterGroupsPreparer();
	}

	/**
	 * Offers four filter groups on the purpose list: definition, validity, paused and resolved,
	 * each with an unlimited choice.
	 */
	class UcelFilterGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {
		@Override
		public WSFilterGroups prepare() {
			final WSFilterGroups fgroups = new WSFilterGroups(service);

			//definice u kažého ucelu
			final WSFilterGroup fgroup = new WSFilterGroup("definiceUcelu", service, "definiceUcelu");
			fgroup.addNeomezenoItem("filterDefiniceUceluNeomezena");
			fgroups.add(fgroup);

			//platnost
			fgroups.add(createPlatnostFG());

			//pozastaveno
			fgroups.add(createPozastavenoFG());

			//ukonceno
			fgroups.add(createUkoncenoFG());

			return fgroups;
		}

		/**
		 * Validity choices: expired (platiDo before now), within 7 days and within 30 days. The
		 * last two exclude expired purposes, so they cover now through the limit; the dates are
		 * taken when the groups are prepared.
		 */
		private WSFilterGroup createPlatnostFG() {
			WSFilterGroup fgroupPlatnost = new WSFilterGroup("platiDo", service);
			fgroupPlatnost.addNeomezenoItem("filterUcelPlatnostNeomezena");

			//plati_do < ted
			Calendar dnes = WSCalendarUtil.getActualCalendar();
			WSFilters.WSFilter prosle = WSFilters.lt("platiDo", dnes);
			fgroupPlatnost.addItem("filterUcelProsle", prosle, WSFilterObject.KeyType.LABEL);

			//7 dní
			Calendar pristich7Dni = WSCalendarUtil.getRelativeCalendar(7);
			//ted <= plati_do <= pristich 7 dni
            WSFilters.WSFilter filter7Dni = WSFilters.and(WSFilters.le("platiDo", pristich7Dni), WSFilters.not(prosle));
			fgroupPlatnost.addItem("filterUcel7Dni", filter7Dni, WSFilterObject.KeyType.LABEL);

			//30dni
			Calendar pristich30Dni = WSCalendarUtil.getRelativeCalendar(30);
			//ted <= plati_do <= pristich 30 dní
            WSFilters.WSFilter filter30Dni = WSFilters.and(WSFilters.le("platiDo", pristich30Dni), WSFilters.not(prosle));
			fgroupPlatnost.addItem("filterUcel30Dni", filter30Dni, WSFilterObject.KeyType.LABEL);

			return fgroupPlatnost;
		}

		private WSFilterGroup createPozastavenoFG() {
			WSFilterGroup fgroupPozastaveno = new WSFilterGroup("pozastaveno", service, "pozastaveno");
			fgroupPozastaveno.addNeomezenoItem("filterUcelPozastavenoNeomezeno");
			fgroupPozastaveno.addItem("filterUcelPozastavenoTrue", WSFilters.eq("pozastaveno", true), WSFilterObject.KeyType.LABEL);
			fgroupPozastaveno.addItem("filterUcelPozastavenoFalse", WSFilters.eq("pozastaveno", false), WSFilterObject.KeyType.LABEL);
			return fgroupPozastaveno;
		}

		private WSFilterGroup createUkoncenoFG() {
			WSFilterGroup fgroupVyreseno = new WSFilterGroup("vyreseno", service, "vyreseno");
			fgroupVyreseno.addNeomezenoItem("filterUcelVyresenoNeomezeno");
			fgroupVyreseno.addItem("filterUcelVyresenoTrue", WSFilters.eq("vyreseno", true) , WSFilterObject.KeyType.LABEL);
			fgroupVyreseno.addItem("filterUcelVyresenoFalse", WSFilters.eq("vyreseno", false) , WSFilterObject.KeyType.LABEL);
			return fgroupVyreseno;
		}
	}


	/**
	 * Checks run in this order after the inherited ones; the first failing check throws and the
	 * later ones do not run.
	 */
	@Override
	public void validate(U ucel) throws WSValidationException, WSDaoException {
		super.validate(ucel);
		validateDefiniceUcelu(ucel);
		validatePlatiOd(ucel);
		validatePlatiDo(ucel);
	}

	/**
	 * When the definition's bean key resolves to a form, the purpose must hold the primary
	 * reference for that form's record class. Otherwise the definition cannot be used for it.
	 */
	private void validateDefiniceUcelu(Ucel ucel) throws WSValidationException {
		String propName = "definiceUcelu";
		DefiniceUcelu du = ucel.getDefiniceUcelu();
		if (du != null) {
			WSFormInfoBeanKey formInfoBeanKey = getDefiniceUcelBL().getBeanKey(du.getBeanKey());
			WSFormInfo fi = formInfoBeanKey != null ? formInfoBeanKey.getFormInfo() : null;
			if(fi != null) {
				String propertyName = getPrimaryExternalIdPropertyName(fi.getVoClass());
				Object value = ucel.getValue(propertyName);
				if(value == null){
					String msg = getMessage("ucelNekompatibilniDefinice", "Pro účel nelze použít zvolenou definici.");
					fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
					throw new WSValidationException(propName, msg);
				}
			}
		}
		fireOkValidationResult(propName);
	}

	/**
	 * The purpose may not start before its definition's own start.
	 */
	private void validatePlatiOd(Ucel ucel) throws WSValidationException {
		String propName = "platiOd";
		DefiniceUcelu du = ucel.getDefiniceUcelu();
		if (du != null) {
			Calendar platiOd = du.getPlatiOd();
			if (platiOd != null && ucel.getPlatiOd().before(platiOd)) {
				DefiniceUceluBLImpl duBL = getDefiniceUcelBL();
				String msg = getMessage("datumPorovnaniNasledovatCil", "Datum '%p' musí následovat datu '%p' (%p).",
						new Object[]{getPropertyTitle(propName), duBL.getPropertyTitle(propName), duBL.getVoTitle()});
				fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException(propName, msg);
			}
		}
		fireOkValidationResult(propName);
	}

	/**
	 * When the definition has an end date, the purpose needs an end date no later than it; an
	 * open-ended purpose fails.
	 */
	private void validatePlatiDo(Ucel ucel) throws WSValidationException {
		String propName = "platiDo";
		DefiniceUcelu du = ucel.getDefiniceUcelu();
		if (du != null) {
			Calendar platiDo = du.getPlatiDo();
			if (platiDo != null && (ucel.getPlatiDo() == null || ucel.getPlatiDo().after(platiDo))) {
				DefiniceUceluBLImpl duBL = getDefiniceUcelBL();
				String msg = getMessage("datumPorovnaniPredchazetCil", "Datum '%p' musí předcházet datu '%p' (%p).",
						new Object[]{getPropertyTitle(propName), duBL.getPropertyTitle(propName), duBL.getVoTitle()});
				fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException(propName, msg);
			}
		}
		fireOkValidationResult(propName);
	}

	private DefiniceUceluBLImpl getDefiniceUcelBL() {
		return (DefiniceUceluBLImpl) getVoBL(UctoFormConstants.DEFINICE_UCELU_ID);
	}

	/**
	 * A purpose can be ended when it is open-ended or its end lies after the day-before-now date,
	 * the same date nastavUkonceni writes.
	 */
	public boolean isUkoncitelny(Ucel ucel) {
		Calendar platiDo = ucel.getPlatiDo();
		Calendar yesterday = WSCalendarUtil.getRelativeCalendar(-1);
		return platiDo == null || platiDo.after(yesterday);
	}

	/**
	 * Ends the purpose by setting its end to one day before now.
	 */
	public void nastavUkonceni(Ucel ucel) {
		ucel.setPlatiDo(WSCalendarUtil.getRelativeCalendar(-1));
	}

}
