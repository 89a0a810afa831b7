package cz.talretro.service.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.UctoReportAdapter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.report.StitekInfo;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Adresable;
import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.FaAdresable;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.w.Priloha;

import java.awt.Image;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Report adapter účetních VO: k obecnému adapteru přidává údaje firmy z nastavení (logo, podpis,
 * DIČ), adresy, lokalizované texty a volání uložených dotazů pro šablony sestav.
 *
 * @param <T> účetní value objekt
 */
public class UctoReportAdapterImpl<T extends WSValueObject> extends WSReportAdapterImpl<T> implements UctoReportAdapter<T> {

	private static final Logger LOG = LoggerFactory.getLogger(UctoReportAdapterImpl.class);

	/** skupina textů sestav v bundlu */
	private static final int REPORT_TEXT_GROUP = 9;

	/** název uloženého dotazu (databázové funkce) */
	private static final Pattern DOTAZ_ID = Pattern.compile("[A-Za-z_][A-Za-z0-9_\\.]*");

	public UctoReportAdapterImpl(WSValueObjectBL<T> voBL) {
		super(voBL);
	}

	/**
	 * @return projekt jako UctoProject
	 */
	public UctoProject getUctoProject() {
		return (UctoProject) getVoBL().getProject();
	}

	/**
	 * @return název přílohy (e-mailu, souboru) podle nastaveného report descriptoru a jazyka
	 */
	public String getAttachmentTitle() {
		return getReportTitle(false);
	}

	private NastaveniBLImpl getNastaveniBL() {
		return (NastaveniBLImpl) getVoBL().getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
	}

	private PrilohaBLImpl getPrilohaBL() {
		return (PrilohaBLImpl) getVoBL().getVoBL(UctoFormConstants.PRILOHA_ID);
	}

	private Nastaveni getNastaveniKDatu(Calendar cal) throws WSDaoException {
		return getUctoProject().getNastaveni(cal != null ? cal : WSCalendarUtil.getActualCalendar());
	}

	// ------------------------------------------------------------------ obrázky

	@Override
	public Image getPodRaz(Calendar cal) {
		try {
			return getNastaveniBL().getPodRaz(getNastaveniKDatu(cal));
		} catch (WSDaoException e) {
			LOG.error("Cannot load signature image", e);
			return null;
		}
	}

	@Override
	public Image getLogo() {
		return getLogo(WSCalendarUtil.getActualCalendar());
	}

	@Override
	public Image getLogo(Calendar cal) {
		try {
			return getNastaveniBL().getLogo(getNastaveniKDatu(cal));
		} catch (WSDaoException e) {
			LOG.error("Cannot load logo", e);
			return null;
		}
	}

	/**
	 * Obrázek přílohy se jménem {@code uuid}: u přiřazení "report" z příloh tisknuté sestavy, jinak z
	 * příloh aktuálního nastavení firmy.
	 */
	@Override
	public Image getImage(String uuid, String assignedTo) {
		try {
			if ("report".equals(assignedTo) && getReportDescriptor() != null) {
				return getPrilohaBL().findObrazek("report", getReportDescriptor().getReportId(), uuid);
			}
			return getPrilohaBL().findObrazek(Priloha.NASTAVENI, getNastaveniKDatu(null), uuid);
		} catch (WSDaoException | IOException e) {
			LOG.error("Cannot load image {}", uuid, e);
			return null;
		}
	}

	/**
	 * Obrázek přílohy typu {@code typ} u záznamu (např. obrázek ceníku).
	 */
	@Override
	public Image getImage(WSValueObject vo, String typ) {
		if (vo == null) {
			return null;
		}
		String simpleName = vo.getClass().getSimpleName();
		String propName = Character.toLowerCase(simpleName.charAt(0)) + simpleName.substring(1);
		try {
			PrilohaBLImpl prilohaBL = getPrilohaBL();
			Priloha priloha = (Priloha) prilohaBL.findFirstTO(WSFilters.and(WSFilters.eq(propName, vo),
					WSFilters.eq(Priloha.TYP_K, typ)));
			return priloha != null ? prilohaBL.findPrilohaPreview(priloha) : null;
		} catch (WSDaoException | IOException | RuntimeException e) {
			LOG.error("Cannot load image {} of {}", typ, vo, e);
			return null;
		}
	}

	// ------------------------------------------------------------------ údaje z nastavení

	@Override
	public String getDic(Calendar cal) throws WSBusinessException {
		return getNastaveniKDatu(cal).getDic();
	}

	/** nastavení platné k poslednímu dni čtvrtletí */
	@Override
	public WSNastaveni getNastaveniCtvrtleti(int rok, int ctvrtleti) throws WSBusinessException {
		Calendar cal = new GregorianCalendar(rok, ctvrtleti * 3 - 1, 1);
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		return getNastaveniKDatu(cal);
	}

	/** nastavení platné k poslednímu dni měsíce (mesic 1 až 12) */
	@Override
	public WSNastaveni getNastaveniMesic(int rok, int mesic) throws WSBusinessException {
		Calendar cal = new GregorianCalendar(rok, mesic - 1, 1);
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		return getNastaveniKDatu(cal);
	}

	/**
	 * Název finančního úřadu: podle kódu úřadu v adresáři, jinak úřad z nastavení platného v roce.
	 */
	@Override
	public String getFuKrajNazev(int rok, Integer kraj, Integer okres) throws WSBusinessException {
		return getFuNazev(rok, kraj, true);
	}

	/**
	 * Název územního pracoviště: podle kódu pracoviště v adresáři, jinak z nastavení platného v roce.
	 */
	@Override
	public String getFuUzemPracNazev(int rok, Integer kraj, Integer okres) throws WSBusinessException {
		return getFuNazev(rok, okres, false);
	}

	private String getFuNazev(int rok, Integer kod, boolean kraj) throws WSBusinessException {
		Adresar fu = null;
		if (kod != null) {
			WSValueObjectBL<?> adresarBL = getVoBL().getVoBL(UctoFormConstants.ADR_FIR_ID);
			fu = (Adresar) adresarBL.findFirstTO(WSFilters.eq(Adresar.KOD_POJISTOVNY, String.valueOf(kod)));
		}
		if (fu == null) {
			Nastaveni nastaveni = getNastaveniKDatu(new GregorianCalendar(rok, Calendar.DECEMBER, 31));
			fu = kraj ? nastaveni.getFuKraj() : nastaveni.getFuUzemPrac();
		}
		if (fu == null) {
			return null;
		}
		return WSValidationUtil.isBlank(fu.getNazevPojistovny()) ? fu.getNazev() : fu.getNazevPojistovny();
	}

	// ------------------------------------------------------------------ řetězce

	/**
	 * Znak na pozici (od 0) jako řetězec; mimo rozsah prázdný řetězec.
	 */
	@Override
	public String stringAt(int position, String source, boolean ignoreWhiteSpace) {
		String s = prepare(source, ignoreWhiteSpace);
		return position >= 0 && position < s.length() ? String.valueOf(s.charAt(position)) : "";
	}

	/**
	 * Znak na pozici počítané od konce (0 = poslední znak).
	 */
	@Override
	public String stringAtReverse(int position, String source, boolean ignoreWhiteSpace) {
		String s = prepare(source, ignoreWhiteSpace);
		int index = s.length() - 1 - position;
		return index >= 0 && position >= 0 ? String.valueOf(s.charAt(index)) : "";
	}

	/**
	 * Jako {@link #stringAtReverse(int, String, boolean)}, se spaceAfter je za nalezeným znakem mezera.
	 */
	@Override
	public String stringAtReverse(int position, String source, boolean ignoreWhiteSpace, boolean spaceAfter) {
		String s = stringAtReverse(position, source, ignoreWhiteSpace);
		return spaceAfter && !s.isEmpty() ? s + " " : s;
	}

	private static String prepare(String source, boolean ignoreWhiteSpace) {
		if (source == null) {
			return "";
		}
		return ignoreWhiteSpace ? source.replaceAll("\\s", "") : source;
	}

	// ------------------------------------------------------------------ adresy

	@Override
	public String getAdresuSidla(Adresable adresable, String labelSeparator) {
		return getAdresuSidla(adresable, labelSeparator, ", ");
	}

	/**
	 * "Sídlo" + labelSeparator + adresa; části adresy (ulice, PSČ a město, stát) odděluje lineSeparator.
	 */
	@Override
	public String getAdresuSidla(Adresable adresable, String labelSeparator, String lineSeparator) {
		if (adresable == null) {
			return "";
		}
		String adresa = formatAdresa(adresable.getUlice(), adresable.getPsc(), adresable.getMesto(),
				adresable.getStat(), lineSeparator);
		if (adresa.isEmpty()) {
			return "";
		}
		return getBundle().getLabelTitle("sidlo", "Sídlo") + (labelSeparator != null ? labelSeparator : ": ") + adresa;
	}

	@Override
	public String getAdresuDodani(FaAdresable adresable, String frmtTpl) {
		return getAdresuDodani(adresable, frmtTpl, null, "");
	}

	/**
	 * Dodací adresa podle šablony String.format s parametry ulice, PSČ, město, stát. Když dodací
	 * adresa chybí (nebo je shodná s poštovní), vrátí replacementIfEmpty. Kontaktní osoba se dává
	 * na první řádek.
	 */
	@Override
	public String getAdresuDodani(FaAdresable adresable, String frmtTpl, String priorityContactPerson,
			String replacementIfEmpty) {
		if (adresable == null || adresable.isPostovniShodna()
				|| (WSValidationUtil.isBlank(adresable.getFaUlice()) && WSValidationUtil.isBlank(adresable.getFaMesto()))) {
			return replacementIfEmpty;
		}
		String stat = adresable.getFaStat() != null ? adresable.getFaStat().getNazev() : "";
		String adresa = String.format(frmtTpl, nvl(adresable.getFaUlice()), nvl(adresable.getFaPsc()),
				nvl(adresable.getFaMesto()), nvl(stat)).trim();
		if (!WSValidationUtil.isBlank(priorityContactPerson)) {
			adresa = priorityContactPerson + "\n" + adresa;
		}
		return adresa;
	}

	/**
	 * Název adresáta obálky: u záznamu s fakturační adresou podle {@link #getNazevFirmy(FaAdresable)}.
	 */
	@Override
	public String getNazevProTiskObalek(WSValueObject vo, String separator) {
		if (vo instanceof FaAdresable) {
			return nvl(getNazevFirmy((FaAdresable) vo));
		}
		if (vo instanceof Doklad) {
			return nvl(((Doklad) vo).getNazFirmy());
		}
		return vo != null ? vo.toString() : "";
	}

	/**
	 * Adresa obálky: poštovní, pokud je shodná s fakturační, jinak fakturační.
	 */
	@Override
	public String getAdresaProTiskObalek(WSValueObject vo, String separator) {
		if (vo instanceof FaAdresable && !((FaAdresable) vo).isPostovniShodna()) {
			FaAdresable fa = (FaAdresable) vo;
			return formatAdresa(fa.getFaUlice(), fa.getFaPsc(), fa.getFaMesto(), fa.getFaStat(), separator);
		}
		if (vo instanceof Adresable) {
			Adresable a = (Adresable) vo;
			return formatAdresa(a.getUlice(), a.getPsc(), a.getMesto(), a.getStat(), separator);
		}
		return "";
	}

	/**
	 * Název firmy pro obálku: u firmy z adresáře poštovní název, nebo název pro fakturační adresu.
	 */
	protected String getNazevFirmy(FaAdresable faAdresable) {
		if (faAdresable instanceof Adresar) {
			Adresar adresar = (Adresar) faAdresable;
			return adresar.isPostovniShodna() || WSValidationUtil.isBlank(adresar.getFaJmenoFirmy()) ? adresar.getNazev()
					: adresar.getFaJmenoFirmy();
		}
		return "";
	}

	private String formatAdresa(String ulice, String psc, String mesto, Stat stat, String separator) {
		List<String> casti = new ArrayList<String>();
		if (!WSValidationUtil.isBlank(ulice)) {
			casti.add(ulice.trim());
		}
		String pscMesto = (nvl(psc) + " " + nvl(mesto)).trim();
		if (!pscMesto.isEmpty()) {
			casti.add(pscMesto);
		}
		// the country is written only for a foreign address
		if (stat != null && !stat.getKod().equals(getUctoProject().getStatLegislativaKod())) {
			casti.add(stat.getNazev());
		}
		return String.join(separator != null ? separator : ", ", casti);
	}

	private static String nvl(String s) {
		return s != null ? s : "";
	}

	// ------------------------------------------------------------------ doklady

	/**
	 * Hmotnost dokladu: součet hmotnosti za MJ ceníku krát množství položek.
	 */
	@Override
	public double calculateCelkovaHmotnost(Doklad doklad) {
		double hmotnost = 0;
		for (PolDokl pol : doklad.getPolozkyDokladu()) {
			if (pol.getCenik() != null) {
				hmotnost += pol.getCenik().getHmotMj() * pol.getMnozMj();
			}
		}
		return hmotnost;
	}

	/**
	 * Údaje etiket: u dokladu jedna za každou položku s ceníkem, u ceníku jedna.
	 */
	@Override
	public List<StitekInfo> createStitekInfos(WSValueObject vo, WSReportDescriptor desc) throws WSBusinessException {
		List<StitekInfo> result = new ArrayList<StitekInfo>();
		if (vo instanceof Doklad) {
			for (PolDokl pol : ((Doklad) vo).getPolozkyDokladu()) {
				if (pol.getCenik() == null) {
					continue;
				}
				StitekInfo info = new StitekInfo();
				info.setCenik(pol.getCenik());
				info.setPolDokl(pol);
				if (pol.getMnozMj() != 0) {
					info.setCenaBezDph(pol.getSumZkl() / pol.getMnozMj());
					info.setCenaSDph(pol.getSumCelkem() / pol.getMnozMj());
				}
				result.add(info);
			}
		} else if (vo instanceof Cenik) {
			StitekInfo info = new StitekInfo();
			info.setCenik((Cenik) vo);
			info.setCenaBezDph(((Cenik) vo).getCenaZakl());
			result.add(info);
		}
		return result;
	}

	// ------------------------------------------------------------------ uložené dotazy

	/**
	 * Zavolá uloženou databázovou funkci {@code dotazID} s parametry; řádky jako mapy sloupec -> hodnota.
	 */
	@Override
	public List callUlozenyDotaz(String dotazID, Object[] params) {
		if (dotazID == null || !DOTAZ_ID.matcher(dotazID).matches()) {
			throw new IllegalArgumentException("Invalid stored query name: " + dotazID);
		}
		final Object[] args = params != null ? params : new Object[0];
		StringBuilder sql = new StringBuilder("select * from ").append(dotazID).append("(");
		for (int i = 0; i < args.length; i++) {
			sql.append(i > 0 ? ", ?" : "?");
		}
		sql.append(")");
		try {
			return getVoBL().getDao().currentSession().doReturningWork(connection -> {
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				try (java.sql.PreparedStatement ps = connection.prepareStatement(sql.toString())) {
					for (int i = 0; i < args.length; i++) {
						ps.setObject(i + 1, args[i]);
					}
					try (ResultSet rs = ps.executeQuery()) {
						ResultSetMetaData md = rs.getMetaData();
						while (rs.next()) {
							Map<String, Object> row = new LinkedHashMap<String, Object>();
							for (int c = 1; c <= md.getColumnCount(); c++) {
								row.put(md.getColumnLabel(c), rs.getObject(c));
							}
							rows.add(row);
						}
					}
				}
				return rows;
			});
		} catch (WSDaoException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * Hodnota sloupce {@code field} na řádku {@code radku} (od 0) výsledku uloženého dotazu.
	 */
	@Override
	public Object callUlozenyDotaz(String dotazID, int radku, String field, Object[] params) {
		List rows = callUlozenyDotaz(dotazID, params);
		if (radku < 0 || radku >= rows.size()) {
			return null;
		}
		return ((Map<?, ?>) rows.get(radku)).get(field);
	}

	/**
	 * Řádky výsledku uloženého dotazu, ve kterých má sloupec {@code key} hodnotu {@code value}.
	 */
	@Override
	public List callUlozenyDotaz(String dotazID, Object[] params, String key, String value) {
		List<Object> result = new ArrayList<Object>();
		for (Object row : callUlozenyDotaz(dotazID, params)) {
			Object v = ((Map<?, ?>) row).get(key);
			if (v != null && String.valueOf(v).equals(value)) {
				result.add(row);
			}
		}
		return result;
	}

	// ------------------------------------------------------------------ lokalizace

	@Override
	public String getTitle(String key) throws WSBusinessException, JSONException {
		return getBundle().getTitle(REPORT_TEXT_GROUP, getReportResourceKey(), key, true);
	}

	@Override
	public String getTitle(String key, Object... replaceParams) throws WSBusinessException, JSONException {
		return getBundle().getTitle(REPORT_TEXT_GROUP, getReportResourceKey(), key, true, replaceParams);
	}

	@Override
	public String getTitle(int formId, String key, String bundle) throws WSBusinessException, WSDaoException, JSONException {
		return getTitle(formId, key, bundle, false);
	}

	@Override
	public String getTitle(int formId, String key, String bundle, boolean caseSettings)
			throws WSBusinessException, WSDaoException, JSONException {
		return getTitle(formId, key, bundle, caseSettings, new Object[0]);
	}

	/**
	 * Text {@code key} ze sestav evidence {@code formId} v jazyce {@code bundle} (kód jazyka; null =
	 * jazyk sestavy). S caseSettings začíná text velkým písmenem.
	 */
	@Override
	public String getTitle(int formId, String key, String bundle, boolean caseSettings, Object... replaceParams)
			throws WSBusinessException, WSDaoException, JSONException {
		WSBundle b = bundle != null ? WSBundle.getBundle(bundle, getVoBL().getCurrentLegislationCountryCode()) : getBundle();
		return title(b, formId, key, caseSettings, replaceParams);
	}

	/**
	 * Jako {@link #getTitle(int, String, String)}, texty podle legislativy státu {@code stat}.
	 */
	@Override
	public String getTitle(int formId, String key, String bundle, Stat stat)
			throws WSBusinessException, WSDaoException, JSONException {
		String lang = bundle != null ? bundle : getBundle().getLocaleCode();
		WSBundle b = WSBundle.getBundle(lang, stat != null ? stat.getKod() : getVoBL().getCurrentLegislationCountryCode());
		return title(b, formId, key, false);
	}

	private String title(WSBundle b, int formId, String key, boolean caseSettings, Object... params) {
		String resourceKey = getReportResourceKey();
		WSValueObjectBL<?> formBL = getVoBL().getVoBL(formId);
		if (formBL != null && getReportDescriptor() != null) {
			String modul = formBL.getModulKey();
			resourceKey = getReportDescriptor().getReportCodeForLocalizations()
					+ (modul != null && !modul.isEmpty() ? "$$" + modul : "");
		}
		String text = b.getTitle(REPORT_TEXT_GROUP, resourceKey, key, true, params);
		if (caseSettings && text != null && !text.isEmpty()) {
			text = Character.toUpperCase(text.charAt(0)) + text.substring(1);
		}
		return text;
	}

	/**
	 * Lokalizovaný název číselníku; u jiných záznamů jejich text.
	 */
	@Override
	public String getLocalizedText(WSValueObject vo, Locale locale) throws WSBusinessException, WSDaoException, JSONException {
		if (vo == null) {
			return null;
		}
		if (vo instanceof Ciselnik) {
			return getUctoProject().getLocalizedText(((Ciselnik) vo).getNazvy(), locale);
		}
		return vo.toString();
	}

	/**
	 * Obsah přílohy {@code key} (jméno souboru) sestavy jako text UTF-8; null pokud příloha není.
	 */
	@Override
	public String getPrilohaContentAsString(WSReportDescriptor wsReportDescriptor, String key)
			throws WSDaoException, WSBusinessException {
		PrilohaBLImpl prilohaBL = getPrilohaBL();
		Priloha priloha = (Priloha) prilohaBL.findFirstTO(WSFilters.and(
				WSFilters.eq("report", wsReportDescriptor.getReportId()), WSFilters.eq(Priloha.NAZ_SOUB, key)));
		if (priloha == null) {
			return null;
		}
		byte[] data = prilohaBL.getPrilohaData(priloha);
		return data != null ? new String(data, StandardCharsets.UTF_8) : null;
	}
}
