package cz.talretro.service.dok.impl;
import cz.talretro.api.ActionDescriptor;
import cz.talretro.api.ActionDescriptorIsService;
import cz.talretro.api.ActionMakesSense;
import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.ActionTask;
import cz.talretro.service.PostImportActionTask;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.service.ucto.impl.TypUcOpHelper;
import cz.talretro.service.util.DateFilterUtil;
import cz.talretro.util.Mutable;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.util.ValueSetter;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.w.Uzivatel;
import java.util.Calendar;
import java.util.Collection;
import java.util.Set;
import java.util.stream.Stream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DokladBLImpl<T extends Doklad>
	extends ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL, UdalostableBL {

	private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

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
					defaultBspBan = (Bsp) getVoBL(13020).findByPk(defaultBspBan.getId(), true);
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
					lastTypDokl = (TypDokl) getTypDoklBL().findByPk(lastTypDokl.getId(), true);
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
			return !(formId == 30004 || formId == 30054 || formId == 30055);
		}

		/**
		 * @return default true
		 */
		public boolean isFiltersPresetEnabled() {
			int formId = getFormInfo().getId();
			// Keep this list in step with getDokladNefiltrFormId. An id missing here would get a
			// preset year filter on an unfiltered form.
			if (formId == 7008 || formId == 8009
					|| formId == 8107 || formId == 8225
					|| formId == 11009 || formId == 11107
					|| formId == 8205 || formId == 13007
					|| formId == 14008 || formId == 2105
					|| formId == 15306 || formId == 15406
					|| formId == 15106 || formId == 15206
					|| formId == 15506 || formId == 15606) {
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
				fgroup.setFormId(8015);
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
		if (formId == 13002 && doklad instanceof DoklInt && ((DoklInt) doklad).isZapocet()) {
			formId = 13011;
		} else if (formId == 8002 && doklad instanceof DoklFak && ((DoklFak) doklad).isProdejka()) {
			formId = 8013;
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
			formId = 8009;
		} else if (modul.isFap()) {
			formId = 11009;
		} else if (modul.isPhl()) {
			formId = 8107;
		} else if (modul.isZav()) {
			formId = 11107;
		} else if (modul.isTxp()) {
			formId = 8225;
		} else if (modul.isTxz()) {
			formId = 8205;
		} else if (modul.isBan()) {
			formId = 13007;
		} else if (modul.isPok()) {
			formId = 14008;
		} else if (modul.isInt()) {
			formId = 2105;
		} else if (modul.isSkl()) {
			formId = 7008;
		} else if (modul.isNap()) {
			formId = 15106;
		} else if (modul.isNav()) {
			formId = 15206;
		} else if (modul.isPpp()) {
			formId = 15306;
		} else if (modul.isPpv()) {
			formId = 15406;
		} else if (modul.isObp()) {
			formId = 15506;
		} else if (modul.isObv()) {
			formId = 15606;
		} else {
			throw new IllegalArgumentException("Unknown modul(value=" + modulCode + "'");
		}
		return formId;
	}

	private ActionDescriptor createOdeslatEETDescriptor(WSBundle bundle) {
		return new ActionDescriptor(
			"odeslat-eet",
			bundle.getTitle(1, "odeslatDokladEet"),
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
			getBundle().getTitle(1, "stornoDoklad", true),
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
				ClenKonVykDphBLImpl bl = (ClenKonVykDphBLImpl) getVoBL(20042);
				newClenKonVykDph =
					(ClenKonVykDph) bl.findFirstTO(WSFilters.eq("uuid", uuidClenKonVyk));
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

	/**
	 * Sets the ClenKonVykDph of a Doklad, null included.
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

	@FunctionalInterface
	public interface VoChooser<T extends WSValueObject> {
		T chooseVo();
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


}
