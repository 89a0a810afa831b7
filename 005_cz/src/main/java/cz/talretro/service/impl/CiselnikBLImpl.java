/*
 * Base business logic for persistent code lists. It applies the CiselnikBL defaults to visible and
 * search properties, re-evaluates the validity filter whenever the project or the enabled flag
 * changes, and checks kod both on full validation and on field post-validation. It also assembles
 * "already used" messages from two sources. The first is the per-evidence usage counts from
 * getMapuEvidenciAPocetPouzitiCiselniku, which subclasses must override because the base null
 * makes the message build throw. The second is the Nastaveni records whose foreign-key properties
 * hold this entry. validateCiselnikIsUsed turns such a message into a validation error and
 * restores the old value.
 */
package cz.talretro.service.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.uses.impl.TypOrganizaceBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.NastaveniReadOnly;
import cz.talretro.vo.uses.TypOrganizace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CiselnikBLImpl<T extends Ciselnik> extends UctoBLImpl<T> implements CiselnikBL<T> {

	private static final Logger LOG = LoggerFactory.getLogger(CiselnikBLImpl.class);

	private boolean filtrPlatnostiEnabled;

	public CiselnikBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);
	}

	@Override
	protected Set<String> createDefaultVisibleProperties() {
		return filterDefaultVisibleProperties(super.createDefaultVisibleProperties());
	}

	@Override
	protected Set<String> createDefaultFullTextSearchProperties() {
		return filterDefaultFullTextSearchProperties(super.createDefaultFullTextSearchProperties());
	}

    @Override
    public String getL10nNazevProperty(){
        return CiselnikBL.super.getL10nNazevProperty();
    }
	
	/**
	 * Resolves the organisation type in three steps. It uses the read-only settings when they
	 * exist; otherwise it returns null if no type id is set; otherwise it loads the type by
	 * primary key through the registered BL or, without a base service, through a newly created
	 * BL. Lookup failures are logged and yield null.
	 */
	protected TypOrganizace getTypOrganizace() {
		UctoProject projekt = getUctoProject();
		if (projekt == null) {
			return null;
		}
		NastaveniReadOnly nastaveni = projekt.getNastaveniReadOnly();		
		if (nastaveni != null) {		
			return nastaveni.getTypOrganizace();
		}

		if (projekt.getIdTypOrganizace() <= 0){
			// typ organizace zatím není zvolen
			return null;
		}
		
		try {
			if (getBaseService() != null) {
				return (TypOrganizace) getVoBL(UctoFormConstants.UC_SEST_TYP_ORG_ID).findByPk(projekt.getIdTypOrganizace());
			} else {
				// A BL created here belongs to this method, so it is closed in finally even when
				// findByPk throws.
				TypOrganizaceBLImpl typOrgaBl = (TypOrganizaceBLImpl) WSBLFactory.createBL(UctoFormConstants.UC_SEST_TYP_ORG_ID, getProject());
				try {
					return typOrgaBl.findByPk(projekt.getIdTypOrganizace());
				} finally {
					typOrgaBl.close();
				}				
			}
		} catch (WSDaoException ex) {
			LOG.error("Cannot find TypOrganizace by the primary key.", ex);
			return null;
		}
	}

	/**
	 * The validity filter depends on the project's accounting period, so it is recomputed after
	 * the project is set.
	 */
	@Override
	public void setProject(WSProject project) {
		super.setProject(project);
		refreshFilterPlatnosti();
	}

	@Override
	public boolean isFiltrPlatnostiEnabled() {
		return filtrPlatnostiEnabled;
	}

	/**
	 * Setting the flag immediately adds or removes the filter through refreshFilterPlatnosti.
	 */
	@Override
	public void setFiltrPlatnostiEnabled(boolean enabled) {
		filtrPlatnostiEnabled = enabled;
		refreshFilterPlatnosti();
	}

	/**
	 * Full validation checks kod with the third argument true, whereas field post-validation
	 * passes false.
	 */
	@Override
	public void validate(T ciselnik) throws WSValidationException, WSDaoException {
		super.validate(ciselnik);
		validateKod(ciselnik, ciselnik.getKod(), true);
	}

	/**
	 * Checks the new kod first and then reports the property as accepted through
	 * postValKod$$Enhanced. If validateKod throws, the accepted result is never fired.
	 */
	public void postValKod(T ciselnik, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
			String newKod = newPropState.stringValue();
			validateKod(ciselnik, newKod, false);
		// vlastní generovaný expression
		postValKod$$Enhanced(ciselnik, oldPropState, newPropState);
	}

	public void postValKod$$Enhanced(T ciselnik, WSPropertyState oldPropState,
	                   WSPropertyState newPropState) throws WSValidationException {
		final String propName = "kod";
		fireOkPostValidationResult(propName);
	}

	/**
	 * Collects the active Nastaveni properties whose foreign-key VO class is the given class or
	 * one of its supertypes.
	 */
	private List<String> getPropsWithVOClassInNastaveni(Class<?> voClazz) {
		NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
		List<String> propsWithTdInNastaveni = new ArrayList<>();
		for (String propName : nastaveniBL.getActivePropertiesNames()) {
			Class clazz = nastaveniBL.getFkPropertyVoClazz(propName);
			if (clazz != null && clazz.isAssignableFrom(voClazz)) {
				propsWithTdInNastaveni.add(propName);
			}
		}
		return propsWithTdInNastaveni;
	}

	/**
	 * Builds one equality filter on the entry's id per property and ORs them together, so
	 * properties a and b give a = id OR b = id. With no matching properties it returns null
	 * instead of running a query.
	 */
	private List<Nastaveni> getNastaveniSPouzitymCiselnikem(T ciselnik, List<String> propsWithTdInNastaveni) throws WSDaoException {
		NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
		List<WSFilters.WSFilter> filterList = propsWithTdInNastaveni.stream().map(
				propName -> WSFilters.eq(propName, ciselnik.getId())).collect(Collectors.toList());
		return !filterList.isEmpty() ? nastaveniBL.readTO(WSFilters.or(filterList)) : null;
	}

	/**
	 * For each settings record found, lists the full names of the properties that hold this entry,
	 * compared by id. Each record becomes a bullet line, prefixed with an intro text when the
	 * record has a start date.
	 */
	private String getCiselnikPouzitVNastaveniMsg(T ciselnik) throws WSDaoException {
		NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
		// získáme všechny properties NASTAVENÍ, které odkazují na třídu tohoto číselníku
		List<String> propsWithTdInNastaveni = getPropsWithVOClassInNastaveni(ciselnik.getVoClass());
		//najdeme vsechna nastaveni, kde je použitý tento číselník
		List<Nastaveni> nastavenis = getNastaveniSPouzitymCiselnikem(ciselnik, propsWithTdInNastaveni);
		if (nastavenis == null) {
			//číselník není v žádném nastavení použitý
			return null;
		}
		// sepiseme do msg jednotliva nastaveni, kde je nastaveno to kterou property je použitý daný číselník

		String msg = "";
		for (Nastaveni nastaveni : nastavenis) {
			String usedProps = "";
			for (String propName : propsWithTdInNastaveni) {
				Object propValue = nastaveni.getValue(propName);
				if (propValue != null && ((Ciselnik) propValue).getId() == ciselnik.getId()) {
					usedProps += (WSStringUtils.isEmpty(usedProps) ? "" : ", ") + nastaveniBL.getPropertyFullName(propName);
				}
			}
			msg += String.format("\n•%s %s: %s",
					nastaveni.getPlatiOdData() != null ? getMessage("vlastnostNelzeMenitPouzitoVNastaveniIntro", "Nastavení platné od") : "",
					nastaveni,
					usedProps
			);
		}
		// An empty result list leaves msg empty, which maps to null just like the case with no
		// referencing properties.
		return WSStringUtils.isEmpty(msg) ? null : msg;

	}

	/**
	 * Returns null for entries that aren't persistent or that nothing references. Otherwise it
	 * returns the object-usage lines followed by the settings lines.
	 */
	public String isCiselnikUsedMsg(T ciselnik) throws WSDaoException {
		String msg = "";
		if (ciselnik.isPersistent()) {
			String ciselnikPouzitNaObjektechMsg = getObjektySCiselnikemMsg(ciselnik);
			if (!WSStringUtils.isEmpty(ciselnikPouzitNaObjektechMsg)) {
				msg += ciselnikPouzitNaObjektechMsg;
			}
			//kontrolu nastaveni
			String ciselnikPouzitVNastaveniMsg = getCiselnikPouzitVNastaveniMsg(ciselnik);
			if (!WSStringUtils.isEmpty(ciselnikPouzitVNastaveniMsg)) {
				msg += ciselnikPouzitVNastaveniMsg;
			}
		}
		return WSStringUtils.isEmpty(msg) ? null : msg;
	}

	/**
	 * Produces one bullet line per evidence name with its usage count. It throws
	 * IllegalArgumentException when getMapuEvidenciAPocetPouzitiCiselniku still returns null.
	 */
	private String getObjektySCiselnikemMsg(T ciselnik) throws WSDaoException {
		Map<String, Integer> map = getMapuEvidenciAPocetPouzitiCiselniku(ciselnik);
		if (map == null) {
			throw new IllegalArgumentException(
					"Pro správnou funkčnost musí být správně překryta metoda getMapuEvidenciAPocetPouzitiCiselniku v konkrétní BL.");
		}
		String msg = "";
		for (Map.Entry<String, Integer> entry : map.entrySet()) {
			String k = entry.getKey();
			Integer v = entry.getValue();
			msg += getMessage("vlastnostNelzeMenitNalezenoPouziti",
					"\n• %p %p použití", new Object[] {k, v});
		}
		return msg;
	}

	/**
	 * Subclasses return a map from evidence name to usage count. An empty map means no usage,
	 * while null makes isCiselnikUsedMsg throw for persistent entries.
	 */
	public Map<String, Integer> getMapuEvidenciAPocetPouzitiCiselniku(T ciselnik) throws WSDaoException {
		return null;
	}

	/**
	 * A non-null usage message is reported as an error naming the property and the form title,
	 * with code 120 when bValidation is set and 110 otherwise. The entry's property is then reset
	 * to oldValue and the method returns true. A null message means no conflict and returns false.
	 */
	public boolean validateCiselnikIsUsed(T ciselnik, String propName, Object oldValue, String whereIsUsedMsg, boolean bValidation)
			throws WSValidationException {
		if (whereIsUsedMsg != null) {
			String isUsedMsg = getMessage("vlastnostNelzeMenitZaznamJePouzit",
					"Vlastnost '%p' nelze měnit u záznamů '%p', které jsou již použity:",
					new Object[] { getPropertyFullName(propName),
							getFormInfo().getTitle() });
			String msg = isUsedMsg + whereIsUsedMsg;

			finishValidation(propName, msg, bValidation,
					bValidation ? 120 : 110, true);
			ciselnik.setValue(propName, oldValue);
			return true;
		}
		return false;
	}
}
