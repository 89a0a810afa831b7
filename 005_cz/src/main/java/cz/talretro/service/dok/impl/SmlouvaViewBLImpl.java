/*
 * Provides the business layer for a contract list view whose rows come from the SQL subselect
 * below, which joins each contract with its document type, its firm's name and the earliest due
 * date of its open invoices. Most contract behaviour, such as relations, saved queries,
 * foreign-key forms, deletion and filter preparation, is delegated to the master contract BL
 * returned by getSmlouvaBL. The constructor sets a default master form. setFormInfo later replaces
 * it with the master form that matches the form id, and adds a row filter on typPohybuK.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.impl.CiselnikViewBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.dok.SmlouvaView;

import java.util.Collections;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmlouvaViewBLImpl extends CiselnikViewBLImpl<SmlouvaView> implements PrilohableBL, UdalostableBL {

	private static final Logger LOG = LoggerFactory.getLogger(SmlouvaViewBLImpl.class);

	private static final Class<SmlouvaView> VO_CLAZZ = SmlouvaView.class;

	/**
	 * This column list is used both as the select list and as the start of the GROUP BY. A column
	 * added here is therefore grouped automatically, and poslDatSplat stays the only aggregate
	 * over the joined invoice rows.
	 */
	private static final String SQL_PROJECTION = "s.idsmlouvy,s.lastupdate,s.kod,s.nazev,s.nazeva,s.nazevb,s.nazevc,\n"
			+ "s.popis,s.poznam,s.show,s.sablona,s.smlouvaod,s.smlouvado,s.frekfakt,\n"
			+ "s.den,s.mesic,s.varsym, s.cisDosle, s.typpohybuk,s.cissmlproti,s.pocetpriloh,s.katastruzemi,s.parcela,\n"
			+ "s.zpusFaktK,s.dnyFakt,s.autoProdl,s.autoProlong,s.autoZakazka,s.autoGen,s.preplatky,s.autoMail,s.varSymFakt,\n"
			+ "s.datVystZDuzp,s.generovatNuloveFaktury,s.ignorovatTypSml,s.valorizovat,s.valorizovatMesic,s.vypovedniLhuta,s.datzaloz,s.datvypoz,\n"
			+ "s.idtypsml,s.idfirmy,s.idzakazky,s.idstred,s.idtypdokl,s.idkonsym,\n"
			+ "s.idstavsml,s.datumpodepsani,s.datumUcinnosti,s.idfirmyfakt,s.idzodposoba,s.idkontaktosoba";

	/**
	 * The invoice join keeps only invoices that are not cancelled and whose payment state is null
	 * or outside the two listed states. min then picks their earliest due date, so open invoices
	 * due on two dates yield the earlier one. A contract with no such invoice still appears, with
	 * poslDatSplat null.
	 */
	public static final String SQL = "(select " + SQL_PROJECTION
			+ ",\n"
			+ "  td.splatdny as typdoklfaksplatdny, td.idstred as idstredtypdoklfak, td.idcinnost as idcinnosttypdoklfak, td.idbspban as idbspbantypdoklfak,\n"
			+ "  adr.nazev as firma_nazev,\n"
			+ "  min(df.datsplat) as poslDatSplat\n"
			+ "from dsmlouvy s\n"
			+ "left outer join ddoklfak as df on s.idsmlouvy = df.idsmlouvy and storno = false and (stavuhrk is null or stavuhrk not in('stavUhr.uhrazeno', 'stavUhr.uhrazenoRucne')) \n"
			+ "left outer join dtypdokl as td on s.idtypdokl = td.idtypdokl \n"
			+ "left outer join aadresar as adr on s.idfirmy = adr.idfirmy \n"
			+ "group by " + SQL_PROJECTION + ",\n"
			+ "  typdoklfaksplatdny,idstredtypdoklfak,idcinnosttypdoklfak,idbspbantypdoklfak,firma_nazev)";

	/**
	 * ADR_SMLOUVY_ID serves as the master form until setFormInfo chooses one from the form id.
	 */
	public SmlouvaViewBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
		setMasterBeanFormId(UctoFormConstants.ADR_SMLOUVY_ID);
	}

	public String createSqlSubselect() {
		return SQL;
	}

	@Override
	public SmlouvaAccessor<SmlouvaView> createAccessor() {
		return new SmlouvaAccessor<SmlouvaView>(this);
	}

	/**
	 * formular 4125 pracuje s vydanymi (master 4124), ostatni s prijatymi (master 4101)
	 */
	@Override
	public void setFormInfo(WSFormInfo formInfo) {
		// The superclass receives the form info first. The master form and the typPohybuK filter
		// are then set from its id, so both branches restrict the rows to a single movement type.
		super.setFormInfo(formInfo);
		if (4125 == formInfo.getId()) {
			setMasterBeanFormId(4124);
			WSFilters.WSFilter filter = WSFilters.eq("typPohybuK", "typPohybu.vydej");
			putPropertyFilter("typPohybuK", filter);
		}
		else {
			setMasterBeanFormId(UctoFormConstants.ADR_SMLOUVY_ID);
			WSFilters.WSFilter filter = WSFilters.eq("typPohybuK", "typPohybu.prijem");
			putPropertyFilter("typPohybuK", filter);
		}
	}

	// pro reporty se bere formInfo master beanu
	public WSFormInfo getFormInfoForReports() {
		return getMasterBeanFormInfo();
	}

	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		Set<String> set = super.createDefaultLicenseRestrictedProperties();
		if (!getUctoProject().isStrediskoSupported()) {
			set.add("stredisko");
		}
		if (!getUctoProject().isZakazkaSupported()) {
			set.add("zakazka");
		}
		return set;
	}

	@Override
	protected Set<String> createDefaultVisibleProperties() {
		Set<String> set = super.createDefaultVisibleProperties();
		// typPohybuK is removed from the defaults because setFormInfo already pins it to one value
		// for each form.
		set.remove("typPohybuK");
		if (!getSmlouvaBL().isOdberatelska()) {
			// pokud nejsou prodejni vazby, tak...
			set.remove("autoProdl");
			set.remove("autoZakazka");
			set.remove("autoMail");
		}
		if (getProject().isDachLegislativa()) {
			set.remove("konSym");
		}
		// Both valorization columns are hidden in every case, whatever the module or legislation.
		set.remove("valorizovat");
		set.remove("valorizovatMesic");

		return set;
	}

	@Override
	public Set<String> getRelationProperties() {
		return getSmlouvaBL().getRelationProperties();
	}

	@Override
	public String getUserRelationsResourceKey() {
		return getSmlouvaBL().getUserRelationsResourceKey();
	}

	@Override
	public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
		// The master BL answers first, and -1 means it does not handle the property. The three
		// typDoklFak properties are then mapped here, so typDoklFakCinnost gives 20013. Anything
		// else falls back to the superclass.
		int formId = getSmlouvaBL().getFkPropertyFormIdSmlouva(fkPropName);
		if (formId != -1) {
			return formId;
		}
		if ("typDoklFakBspBan".equals(fkPropName)) {
			return 13020;
		}
		else if ("typDoklFakStredisko".equals(fkPropName)) {
			return 20001;
		}
		else if ("typDoklFakCinnost".equals(fkPropName)) {
			return 20013;
		}
		return super.getFkPropertyFormId(fkPropName);
	}

	@Override
	public String getSavedSqlQueriesResourceKey() {
		return getSmlouvaBL().getSavedSqlQueriesResourceKey();
	}

	/**
	 * Casts the master BL; a master of another class throws ClassCastException here and in every
	 * method that delegates through it.
	 */
	public SmlouvaBLImpl getSmlouvaBL() {
		return (SmlouvaBLImpl) getMasterBeanVoBL();
	}

	@Override
	public WSUcelable getUcelableVo(SmlouvaView vo) {
		// Returns the contract object held by the view row, not the row itself.
		return vo.getSmlouva();
	}

	@Override
	public boolean isUcelable() {
		return true;
	}

	@Override
	public int getPrilohyFormId() {
		return 1029;
	}

	@Override
	public WSRelation[] getVisibleRelations() {
		return getSmlouvaBL().getVisibleRelations();
	}

	@Override
	public Set<String> createExpensiveAdditionalFilledProperties() {
		Set<String> properties = super.createExpensiveAdditionalFilledProperties();
		// poslDatSplat is the min aggregate from the SQL subselect, registered here as an
		// expensive extra property.
		Collections.addAll(properties, "poslDatSplat");
		return properties;
	}

	@Override
	public void delete(SmlouvaView smlView) throws WSStaleStateException, WSDaoException {
		// Only the id is passed on, so the master BL's delete acts on the contract identified by
		// this row.
		getSmlouvaBL().delete(smlView.getId());
	}

	@Override
	protected WSValueObjectBLImpl.WSFilterGroupsPreparer createFiltersPreparer() {
		// The preparer is built from the master contract BL rather than from this view.
		return new SmlouvaBLImpl.SmlouvaFilterGroupsPreparer(getSmlouvaBL());
	}
}
