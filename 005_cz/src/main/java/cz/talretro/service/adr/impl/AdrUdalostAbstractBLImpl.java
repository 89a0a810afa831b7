/*
 * Business logic for event records of a generic type, tuned by what the project supports: contract
 * orders (zakazka), advanced activities and workflow. The project flags decide which properties
 * are license-restricted, which relations are shown and which filter groups are built. The
 * post-validators postValZahajeni, postValDokonceni and postValTypAkt derive dependent fields and
 * report results through firePostValidationResult. initNewVoDefaults calls postValTypAkt itself,
 * so a new record gets the same derived fields as a user edit. readRuTaskUdalosti merges the
 * caller's filter with the DAO's filters inside a transaction, and the named filter
 * "ukoly-k-realizaci" reuses it for paging and counting.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.api.EvidenceType;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.WSNamedFilter;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSTransactionTask;
import cz.talretro.dao.adr.AdrUdalostDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject.KeyType;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.AdrUdalostAbstract;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.TypAkt;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.CenikView;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.SmlouvaView;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Konektor;
import cz.talretro.vo.w.Report;
import cz.talretro.vo.w.Uzivatel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WS Event Business Logic.
 * 
 * @param <T>
 *            UDALOST value object Class
 */
public abstract class AdrUdalostAbstractBLImpl<T extends AdrUdalostAbstract> extends
		UctoBLImpl<T> implements PrilohableBL {
	private static final Logger LOG = LoggerFactory.getLogger(AdrUdalostAbstractBLImpl.class);

	public AdrUdalostAbstractBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);
	}

	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		// Starts from the superclass set and only adds to it, so restrictions from the parent
		// class always stay in force.
		Set<String> set = super.createDefaultLicenseRestrictedProperties();

        boolean bZakazka = getUctoProject().isZakazkaSupported();
        if (!bZakazka) {
            set.add("zakazka");
        }
        // Exactly one of typAkt and druhUdalK is restricted. With advanced activities the kind is
        // derived from the activity type by postValTypAkt; without them only the kind is offered.
        boolean bAktivity = getUctoProject().isPokrocileAktivitySupported();
        if (!bAktivity) {
            set.add("typAkt");
        } else {
            set.add("druhUdalK");
        }

        // The three workflow-related properties are restricted together whenever the project lacks
        // workflow support.
        if (!getUctoProject().isWorkflowSupported()) {
			set.add("processDefinitionId");
			set.add("taskDefinitionKey");
			set.add("actRuTask");
		}

        return set;
	}

	@Override
	protected Set<String> createDefaultFullTextSearchProperties() {
		// These are the event text fields searched by full-text search, added on top of the
		// superclass fields.
		Set<String> ftp = super.createDefaultFullTextSearchProperties();
		ftp.add("predmet");
		ftp.add("popis");
		ftp.add("firma");
		return ftp;
	}

	@Override
	public AdrUdalostAccessor<T> createAccessor() {
		return new AdrUdalostAccessor<T>(this);
	}

	protected void initProjectionsForGui() {
		// Only the form with id 4004 gets this status support; every other form keeps the DAO's
		// existing one. For firma, the projection loads just code, name, street, city and
		// postcode.
		if (getFormInfo().getId() == 4004) {
			WSStatusSupport ss = new WSStatusSupport(getVoClass());
			ss.setMasterProjection(getViewMasterProjectionPropertiesArray());
			ss.putAssociationProjection("firma", new String[] { "kod", "nazev",
					"ulice", "mesto", "psc" });
			getDao().setStatusSupport(ss);
		}
	}

	@Override
	public List<String> getViewMasterProjectionProperties() {
		// stitky is dropped from the stored-column projection because it is supplied as a virtual
		// property (see createViewVirtualProperties and fillViewVoVirtualProperties). createdBy is
		// dropped here as well.
		List<String> list = super.getViewMasterProjectionProperties();
		list.remove("stitky");
        list.remove("createdBy");
		return list;
	}

	@Override
	protected Set<String> createViewVirtualProperties() {
		Set<String> set = super.createViewVirtualProperties();
		set.add("stitky");
		return set;
	}

	@Override
	public void fillViewVoVirtualProperties(WSViewVo viewVo) {
		super.fillViewVoVirtualProperties(viewVo);
		// Relies on the view holding the underlying event under "_this". A missing entry would
		// give null and fail on getStitky; another type would fail the cast.
		AdrUdalostAbstract adrUda = (AdrUdalostAbstract) viewVo
				.getValue("_this");
		viewVo.setValue("stitky", adrUda.getStitky());
	}

	@Override
	public String getLokCiselnikName(String propName) {
		// With workflow support the kind field uses the code list "druhUdalAll" instead of the one
		// the superclass chooses.
		if ("druhUdalK".equals(propName) && getUctoProject().isWorkflowSupported()) {
			return "druhUdalAll";
		}
		return super.getLokCiselnikName(propName);
	}

	/**
	 * Pri podpore pokrocilych aktivit zobrazi na detailu udalosti relaci
	 * s naklady.
	 */
	@Override
	public WSRelation[] getVisibleRelations() {
		// With advanced activities this replaces the superclass relations entirely: the detail
		// shows only the costs relation, linked back through the adrUdalost property.
		if(getUctoProject().isPokrocileAktivitySupported()) {
			List<WSRelation> list = new ArrayList<WSRelation>();
			list.add(new WSRelation(UctoFormConstants.ADR_NAKL_AKT_ID, "naklady", "adrUdalost"));
			return list.toArray(new WSRelation[list.size()]);
		}
		return super.getVisibleRelations();
	}

	/**
	 * Maps the class of a linked object to the event property that references it, for example a
	 * Kontakt class to "kontakt" and a Uzivatel class to "osoby". Checks run in the order written
	 * and the first match wins. Classes that match none throw UnsupportedOperationException.
	 */
	public String getPropertyUdalostFor(Class voClass) {
		String property;
		if (WSClassUtil.implementsInterface(voClass, DoklFak.class)) {
			property = "doklFak";
		} else if (WSClassUtil.implementsInterface(voClass, DoklInt.class)) {
			property = "doklInt";
		} else if (WSClassUtil.implementsInterface(voClass, DoklObch.class)) {
			property = "doklObch";
		} else if (WSClassUtil.implementsInterface(voClass, DoklSklad.class)) {
			property = "doklSklad";
		} else if (WSClassUtil.implementsAnyInterface(voClass, Cenik.class, CenikView.class)) {
            property = "cenik";
        } else if (WSClassUtil.implementsInterface(voClass, Adresar.class)) {
			property = "firma";
		} else if (WSClassUtil.implementsInterface(voClass, Kontakt.class)) {
			property = "kontakt";
		} else if (WSClassUtil.implementsInterface(voClass, Report.class)) {
			property = "report";
		} else if (WSClassUtil.implementsInterface(voClass, Zakazka.class)) {
			property = "zakazka";
		} else if (WSClassUtil.implementsInterface(voClass, Konektor.class)) {
			property = "konektor";
		} else if (WSClassUtil.implementsAnyInterface(voClass, Smlouva.class, SmlouvaView.class)) {
			property = "smlouva";
		} else if (WSClassUtil.implementsInterface(voClass, PolSmlouvy.class)) {
			property = "polSmlouvy";
		} else if (WSClassUtil.implementsInterface(voClass, Uzivatel.class)) {
			property = "osoby";
		} else {
			throw new UnsupportedOperationException("Nepodporovany typ objektu pro udalost "
					+ voClass.getCanonicalName());
		}
		return property;
	}

	@Override
	public String getEvidenceResourceKey() {
		// The evidence key uses the concrete AdrUdalost class name, while the user-relations key
		// below uses the abstract class name.
		return AdrUdalost.class.getName();
	}

	@Override
	public String getUserRelationsResourceKey() {
		return AdrUdalostAbstract.class.getName();
	}

	public WSFilter filterKontakty(AdrUdalostAbstract udalost) {
		// Builds the contact filter for an event; it matches contacts of the event's firma and is
		// null when the event has no firma.
		return udalost.getFirma() != null ? WSFilters.eq("firma", udalost.getFirma()) : null;
	}
	
	@Override
	public void initNewVoDefaults(T ud) throws WSDaoLocalizedException {
		// Defaults are set after the superclass defaults, so these values win. The event starts as
		// a plain event (druhUdal.udal) beginning now, with medium priority and new status, and
		// the current user as both the responsible worker and the user.
		super.initNewVoDefaults(ud);

        ud.setDruhUdalK("druhUdal.udal");

		Calendar cal = WSCalendarUtil.getActualCalendar();
		ud.setZahajeni(cal);
		ud.setPrioritaK("priorita.stredni");
		ud.setStavUdalK("stavUdal.nove");
		ud.setZodpPrac(getUctoProject().getUzivatel());
		ud.setUzivatel(getUctoProject().getUzivatel());

        // With advanced activities, the first activity type of kind druhUdal.udal is assigned and
        // run through postValTypAkt with an empty old value. This makes the responsible worker,
        // kind and volno follow that type. If no type is found, postValTypAkt resets druhUdalK to
        // null and volno to true.
        if (getUctoProject().isPokrocileAktivitySupported()) {
            try {
                TypAktBLImpl typAktBL = (TypAktBLImpl) getVoBL(UctoFormConstants.ADR_TYP_AKT_ID);
                WSFilter filter = WSFilters.eq("druhUdalK", "druhUdal.udal");
                TypAkt ta = typAktBL.findFirstTO(filter);
                ud.setTypAkt(ta);
                WSPropertyState oldPropState = WSPropertyState.createPropertyState("typAkt", null);
                WSPropertyState newPropState = WSPropertyState.createPropertyState("typAkt", ta);
                postValTypAkt(ud, oldPropState, newPropState);
            } catch (WSDaoException | WSValidationException e) {
                LOG.error("initNewVoDefaults() partially failed. Ignored exception.", e);
            }
        }
	}
    
    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();
        // createdBy is marked with activity state TRUE on top of the superclass states.
        putPropertiesActivityState("createdBy", Boolean.TRUE);
    }
	
	/**
	 * Provede kopii udalosti, skopiruje kontakty a osoby.
	 */
	@Override
	public T cloneVo(T srcAdr) throws WSBusinessException {
		// The superclass clone is then extended by adding the source's contact and person objects
		// themselves into the clone's collections. Both records then refer to the same Kontakt and
		// Uzivatel instances.
		T destAdr = super.cloneVo(srcAdr);
		for (Kontakt kon : srcAdr.getKontakty()) {
			destAdr.getKontakty().add(kon);
		}
		for (Uzivatel uzi : srcAdr.getOsoby()) {
			destAdr.getOsoby().add(uzi);
		}
		return destAdr;
	}

	@Override
	public void copyVoToVo(T sourceVo, T destVo) {
		super.copyVoToVo(sourceVo, destVo);
		// After the generic copy, uzivatel is overwritten with the current user, so a copy never
		// keeps the source's user.
		destVo.setUzivatel(getUctoProject().getUzivatel());
	}

	/**
	 * Nacte udalosti pres AdrUdalostDao.readRuTaskUdalosti, filtr se spoji s filtry DAO.
	 *
	 * @param startIndex pocatecni index, -1 bez omezeni
	 * @param pageSize velikost stranky, -1 bez omezeni
	 * @param filter dodatecny filtr, muze byt null
	 * @return list read udalosti
	 * @throws cz.talretro.dao.WSDaoException
	 */
	public List<T> readRuTaskUdalosti(final int startIndex, final int pageSize,
									  final WSFilter filter) throws WSDaoException {
		// Runs inside doTask as one transaction. Per the parameter docs, -1 for startIndex or
		// pageSize means no limit.
		return doTask(new WSTransactionTask<List<T>>() {
			@Override
			public List<T> execute() throws WSDaoException {
				WSGenericDao<T, Integer> dao = getDao();
				AdrUdalostDao<T> udaDao = new AdrUdalostDao<T>(dao);
				// Filter merge: with no DAO filters the caller's filter is used alone, and may be
				// null. With both present they are combined with AND. With only DAO filters, those
				// are used.
				WSFilter targetFilter = dao.getAllFilters();
				if(targetFilter == null) {
					targetFilter = filter;
				} else if (filter != null) {
					targetFilter = WSFilters.and(filter, targetFilter);
				}
				// Value settings of this BL are applied to the merged filter before the DAO reads.
				WSFilters.applyValSettingsToFilter(targetFilter, AdrUdalostAbstractBLImpl.this);
				return udaDao.readRuTaskUdalosti(getProject(), startIndex, pageSize, targetFilter);
			}
		});
	}

	public void postValZahajeni(AdrUdalostAbstract ud, WSPropertyState oldPropState,
								WSPropertyState newPropState) throws WSValidationException {
		String propName = "zahajeni";
		Calendar newZahajeni = newPropState.calendarValue();
		// For notes (druhUdal.pozn) the end date follows the start date. The order check below
		// then compares equal dates and passes.
		if(WSValidationUtil.equals(ud.getDruhUdalK(), "druhUdal.pozn")) { 
			ud.setDokonceni(newZahajeni);
		}
		postValidatePosloupnostDatumu0(ud, propName, newZahajeni, ud.getDokonceni());
	}

	public void postValDokonceni(AdrUdalostAbstract ud, WSPropertyState oldPropState,
								 WSPropertyState newPropState) throws WSValidationException {
		String propName = "dokonceni";
		// Checks the new end date against the record's current start date.
		Calendar newDokonceni = newPropState.calendarValue();
		postValidatePosloupnostDatumu0(ud, propName, ud.getZahajeni(), newDokonceni);
	}

	public void postValTypAkt(AdrUdalostAbstract ud, WSPropertyState oldPropState,
							  WSPropertyState newPropState) throws WSValidationException {
		String propName = "typAkt";
		TypAkt newTa = (TypAkt) newPropState.getValue();
		TypAkt oldTa = (TypAkt) oldPropState.getValue();
		Uzivatel newUzivatel = newTa != null ? newTa.getZodpPrac() : null;
		Uzivatel oldUzivatel = oldTa != null ? oldTa.getZodpPrac() : null;

		// The responsible worker follows the activity type only when the record has none or still
		// has the old type's worker, so a hand-picked worker is kept. For example, old type worker
		// A with record worker A becomes the new type's worker B; record worker C stays C. With no
		// worker on the new type, the current user is used.
		if (ud.getZodpPrac() == null || Uzivatel.equals(oldUzivatel, ud.getZodpPrac())) {
			ud.setZodpPrac(newUzivatel != null ? newUzivatel : getUctoProject().getUzivatel());
		}

		if (newTa != null) {
			ud.setDruhUdalK(newTa.getDruhUdalK());

			// Tasks and workflow items are never free time, and notes always are. Any other kind
			// leaves volno as it was.
			if (WSValidationUtil.equals(newTa.getDruhUdalK(), "druhUdal.ukol")
					|| WSValidationUtil.equals(newTa.getDruhUdalK(), "druhUdal.workflow")) {
				ud.setVolno(false);
			} else if (WSValidationUtil.equals(newTa.getDruhUdalK(), "druhUdal.pozn")) {
				ud.setVolno(true);
			}
		} else {
			ud.setDruhUdalK(null);
			ud.setVolno(true);
		}

		// Always reports OK for typAkt; the method throws nothing itself.
		firePostValidationResult(propName, WSValidationConstants.OK_SEVERITY);
	}

	private void postValidatePosloupnostDatumu0(AdrUdalostAbstract ud, String propName,
			Calendar datumOd, Calendar datumDo) throws WSValidationException {
		// Passes when either date is null. A positive day difference from diffCalendars is treated
		// as the end preceding the start. Both date fields are then flagged with the error, and
		// the exception names the property being edited.
		if (datumOd != null && datumDo != null && WSCalendarUtil.diffCalendars(Calendar.DATE, datumOd, datumDo) > 0) {
			String errorMsg = getMessage("adrUdalostPosloupnostDatumuChyba",
					"Datum ukončení nemůže předcházet datum zahájení události.");
			firePostValidationResult("zahajeni", WSValidationConstants.ERROR_SEVERITY,
					errorMsg);
			firePostValidationResult("dokonceni", WSValidationConstants.ERROR_SEVERITY,
					errorMsg);
			throw new WSValidationException(propName, errorMsg);
		} else {
			// Both fields are reset to OK, so an error left on the other date clears once the pair
			// is in order.
			firePostValidationResult("zahajeni", WSValidationConstants.OK_SEVERITY);
			firePostValidationResult("dokonceni", WSValidationConstants.OK_SEVERITY);
		}
	}

	@Override
	protected WSValueObjectBLImpl.WSFilterGroupsPreparer createFiltersPreparer() {
		return new AdrUdalostFilterGroupsPreparer();
	}

	/**
	 * Vytvori skupiny filtru udalosti.
	 * 
	 */
	public class AdrUdalostFilterGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {

		@Override
		public WSFilterGroups prepare() {
			// The firma group is always built; the activity, kind, person and deadline groups
			// exist only with advanced activities.
			WSFilterGroups fgroups = new WSFilterGroups(service);
			fgroups.add(createFirmaFilterGroup("firma"));
            if (getUctoProject().isPokrocileAktivitySupported()) {
                fgroups.add(createTypAktFilterGroup());
                fgroups.add(createDruhUdalFilterGroup());
                fgroups.add(createOsobyFilterGroup());
                fgroups.add(createTerminFilterGroup());
            }
			return fgroups;
		}

        /**
         * Offers unrestricted, firma empty and firma filled items for the given property.
         */
        protected WSFilterGroup<Object> createFirmaFilterGroup(String firmaPropertyName) {
            WSFilterGroup<Object> fgroup = new WSFilterGroup<Object>("filterFirma", getService());
            fgroup.setToolTipKey("filterFirma");
            fgroup.addNeomezenoItem("filterFirmaNeomezena");
            fgroup.addItem("filterFirmaNevyplnena", WSFilters.isNull(firmaPropertyName), KeyType.LABEL);
            fgroup.addItem("filterFirmaVyplnena", WSFilters.isNotNull(firmaPropertyName), KeyType.LABEL);
            return fgroup;
        }

		protected WSFilterGroup<TypAkt> createTypAktFilterGroup() {
			WSFilterGroup<TypAkt> fgroup = new WSFilterGroup<TypAkt>("typAkt", service, "typAkt");
			fgroup.setToolTipKey("filterTypAktDesc");
			fgroup.addNeomezenoItem("filterTypAktNeomezen");
			return fgroup;
		}

		protected WSFilterGroup<Object> createDruhUdalFilterGroup() {
			WSFilterGroup<Object> fgroup = new WSFilterGroup<Object>("druhUdalK", getService());
			fgroup.setToolTipKey("filterDruhUdalDesc");
			fgroup.addNeomezenoItem("filterDruhUdalVse");
			WSFilter ukolyFilter = WSFilters.eq("druhUdalK", "druhUdal.ukol");
			fgroup.addItem("filterDruhUdalVsechnyUkoly", ukolyFilter, KeyType.LABEL);
            // Unfinished tasks are tasks with no end date or an end date on or after now. "Now" is
            // taken when the groups are prepared, not when the filter runs.
            WSFilter nedokUkolyFilter = WSFilters.and(ukolyFilter, WSFilters.or(WSFilters.isNull("dokonceni"), WSFilters.ge("dokonceni", Calendar.getInstance())));
			fgroup.addItem("filterDruhUdalNedokonceneUkoly", nedokUkolyFilter, KeyType.LABEL);
			return fgroup;
		}

		protected WSFilterGroup<Object> createOsobyFilterGroup() {
			WSFilterGroup<Object> fgroup = new WSFilterGroup<Object>("osoby", getService());
			fgroup.setToolTipKey("filterOsobyDesc");
			fgroup.addNeomezenoItem("filterOsobaVse");
			// Both items use the current user at preparation time. A participant is the
			// responsible worker or a member of the osoby collection.
			WSFilter zodpPracFilter = WSFilters.eq("zodpPrac", getUctoProject().getUzivatel());
			fgroup.addItem("filterOsobaZodpPrac", zodpPracFilter, KeyType.LABEL);
            WSFilter ucastnikFilter = WSFilters.or(zodpPracFilter, WSFilters.inElements("osoby", getUctoProject().getUzivatel()));
            fgroup.addItem("filterOsobaUcastnik", ucastnikFilter, KeyType.LABEL);
			return fgroup;
		}

        protected WSFilterGroup<Object> createTerminFilterGroup() {
            WSFilterGroup<Object> fgroup = new WSFilterGroup<Object>("termin", getService());
            fgroup.setToolTipKey("filterTerminDesc");
            fgroup.addNeomezenoItem("filterTerminVse");
            // Overdue tasks: kind druhUdal.ukol, termin before now, and either no end date or an
            // end date after now.
            WSFilter poTerminuFilter = WSFilters.and(WSFilters.eq("druhUdalK",
                            "druhUdal.ukol"),
                    WSFilters.lt("termin", Calendar.getInstance()),
                    WSFilters.or(WSFilters.isNull("dokonceni"),WSFilters.gt("dokonceni", Calendar.getInstance()))
            );
            fgroup.addItem("filterTerminUkolyPo", poTerminuFilter, KeyType.LABEL);
            return fgroup;
        }
	}

    @Override
    public Collection<WSNamedFilter<T>> getNamedFilters() throws WSBusinessException {
        Collection<WSNamedFilter<T>> list = super.getNamedFilters();
        // Exposes readRuTaskUdalosti as the named filter "ukoly-k-realizaci".
        list.add(new WSNamedFilter<T>("ukoly-k-realizaci", "Úkoly k realizaci") {
            @Override
            public Iterator<T> pagingIterator(boolean usePagingEvict, Long offset, Long limit, WSFilter filter) throws WSBusinessException {
                // Null offset or limit becomes -1, which means no limit for readRuTaskUdalosti.
                return readRuTaskUdalosti(offset != null ? offset.intValue() : -1, limit != null ? limit.intValue() : -1, filter).iterator();
            }

            @Override
            public int readRowCount(WSFilter filter) throws WSBusinessException {
                // Counting reads every matching row without paging and takes the list size.
                return readRuTaskUdalosti(-1, -1, filter).size();
            }
        });

        return list;
    }

	@Override
	public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
		// doklSklad points to the master form for the stock-movement evidence type, not to
		// whatever the superclass would resolve.
		if("doklSklad".equals(fkPropName)) {
			return EvidenceTypeMapping.getMasterFormIdForEvidenceType(EvidenceType.SKLADOVY_POHYB);
		}
		return super.getFkPropertyFormId(fkPropName);
	}

    @Override
    public Class getFkPropertyVoClazz(String fkPropName) {
        // createdBy holds a Uzivatel, which the superclass mapping would not provide.
        if ("createdBy".equals(fkPropName)) {
            return Uzivatel.class;
        }
        return super.getFkPropertyVoClazz(fkPropName);
    }

}
