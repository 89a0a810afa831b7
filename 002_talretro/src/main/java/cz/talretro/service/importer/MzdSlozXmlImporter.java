package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.CisMzdSlozBLImpl;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.service.mzdy.impl.OsobaHlavBLImpl;
import cz.talretro.service.mzdy.impl.PracPomHlavBLImpl;
import cz.talretro.service.mzdy.impl.SrazkaBLImpl;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.Srazka;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;

/**
 * Importer of payroll components. Before the generic lookup, it tries to match an existing
 * component by person, catalogue entry, year and month. Where the catalogue entry requires it, the
 * match is narrowed by employment, deduction or absence.
 */
public class MzdSlozXmlImporter extends MzdyXmlImporter<MzdSloz> {

	/**
	 * Pracovní poměr, který bude v mzdové složce nastaven
	 */
	private PracPomHlav pracPom;

	public MzdSlozXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	/**
	 * The catalogue entry goes first because importing it fills name, type and related fields from
	 * the catalogue. The value properties follow right after it in a fixed order. Each one is
	 * removed first so it appears only once, and removing an absent name changes nothing.
	 */
	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.remove("zmenaCastMzd");
		result.remove("zmenaCasu");
		result.remove("cisMzdSloz");
		result.remove("castkaHod");
		result.remove("hodiny");
		result.remove("zaklMzd");
		result.remove("procMzd");
		result.add(0, "cisMzdSloz");
		result.add(1, "zmenaCastMzd");
		result.add(2, "zmenaCasu");
		result.add(3, "castkaHod");
		result.add(4, "hodiny");
		result.add(5, "zaklMzd");
		result.add(6, "procMzd");

		// These properties are not imported from the element. They come from the catalogue entry
		// or, for pracPom, from getValueObject and preInit.
		result.remove("cisRad");
		result.remove("kod");
		result.remove("nazev");
		result.remove("typSlozkyK");
		result.remove("skupSlozkyK");
		result.remove("datumOd");
		result.remove("datumDo");
		result.remove("prumNaDenNem");
		result.remove("prumNaHodNem");
		result.remove("doplatZdravK");
		result.remove("pracovni");
		result.remove("stredisko");
		result.remove("zakazka");
		result.remove("stalaMzdSloz");
		result.remove("pracPom"); // naplní se automaticky podle osoby a příznaku "hlavni"
	}

	@Override
	protected MzdSloz getValueObject(Element voElem) throws WSBusinessException, WSDaoException {
		MzdSloz parent = null;
		this.pracPom = null;

		// These two are opened only when a lookup runs, so finally closes them instead of the
		// try-with-resources header.
		NepritomnostBLImpl nepritomnostBL = null;
		SrazkaBLImpl srazkaBL = null;
		try (CisMzdSlozBLImpl cisMzdSlozBL = (CisMzdSlozBLImpl) logika().createVoBL("cisMzdSloz");
				OsobaHlavBLImpl osobaBL = (OsobaHlavBLImpl) logika().createVoBL("osoba");
				PracPomHlavBLImpl pracPomBL = (PracPomHlavBLImpl) logika().createVoBL("pracPom")) {
			String rokStr = getNodeContent(voElem, MzdSloz.class, "rok");
			// A missing year or month becomes a negative value that still goes into the lookup
			// filter. Non-numeric text makes parseInt throw NumberFormatException, which is not
			// caught here.
			int rok = StringUtils.isNotEmpty(rokStr) ? Integer.parseInt(rokStr) : -5;
			String mesicStr = getNodeContent(voElem, MzdSloz.class, "mesic");
			int mesic = StringUtils.isNotEmpty(mesicStr) ? Integer.parseInt(mesicStr) : -6;

			String cisMzdSlozStr = getNodeContent(voElem, MzdSloz.class, "cisMzdSloz");
			CisMzdSloz cisMzdSloz = getValueObject(cisMzdSlozBL, "cisMzdSloz",
					cisMzdSlozStr);

			String osobaStr = getNodeContent(voElem, MzdSloz.class, "osoba");
			OsobaHlav osoba = getValueObject(osobaBL, "osoba", osobaStr);

			// Pracovní poměr
			PracPomHlav pracPom = null;
			String pracPomStr = getNodeContent(voElem, MzdSloz.class, "pracPom");
			if (StringUtils.isNotEmpty(pracPomStr)) {
				pracPom = getValueObject(pracPomBL, "pracPom", pracPomStr);

				// Runs before osoba is filled from the employment, so a person given in the
				// element that differs from the employment's person is rejected.
				checkOsobaInPracovniPomerIsNotDifferent(osoba, pracPom);

				// Pokud je osoba prázdná a pracovní poměr není prázdný, doplní se osoba na základě pracovního poměru
				if (osoba == null && pracPom != null) {
					osoba = pracPom.getOsoba();
				}
			}

			// Without a person or a catalogue code, no lookup is made and the generic lookup below
			// decides.
			if (ObjectUtils.allNotNull(osoba, cisMzdSlozStr)) {
				if (pracPom == null) {
					// Bez zadaného pracovního poměru se použije hlavní pracovní poměr osoby,
					// pokud je právě jeden.
					WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("osoba", osoba),
							WSFilters.eq("hlavni", true));
					// Zero or several main employments leave pracPom null, which fails below for
					// components that are not per person.
					List<PracPomHlav> hlavniPracPomy = pracPomBL.readTO(filter);
					if (hlavniPracPomy.size() == 1) {
						pracPom = hlavniPracPomy.get(0);
					}
				}
				// preInit reads this field when the generic lookup creates a new component. It is
				// cleared for every element and set only when this branch runs.
				this.pracPom = pracPom;

				// Nepřítomnost
				String nepritomnostStr = getNodeContent(voElem, MzdSloz.class, "nepritomnost");
				nepritomnostBL = (NepritomnostBLImpl) logika().createVoBL("nepritomnost");
				Nepritomnost nepritomnost = getValueObject(nepritomnostBL, "nepritomnost",
						nepritomnostStr);

				// Srážka
				String srazkaStr = getNodeContent(voElem, MzdSloz.class, "srazka");
				srazkaBL = (SrazkaBLImpl) logika().createVoBL("srazka");
				Srazka srazka = getValueObject(srazkaBL, "srazka", srazkaStr);

				// Hledaná složka musí mít stejnou osobu, číselník složek, rok a měsíc
				WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("osoba", osoba),
						WSFilters.eq("cisMzdSloz", cisMzdSloz),
						WSFilters.eq("rok", rok),
						WSFilters.eq("mesic", mesic));

				// Pokud je u číselníkové složky příznak "Pro všechny poměry", pracovní poměr je nepovinný
				if (!cisMzdSloz.isNaOsobu()) {
					// Per-person components are matched without an employment; all others need
					// one.
					if (pracPom == null) {
						throw new WSBusinessException(logika().getMessage("vyzadovanPracovniPomer",
								"U složky %p je vyžadován pracovní poměr, protože není společná pro všechny.",
								cisMzdSloz.getKod()));
					}
					filter = WSFilters.and(filter,
							WSFilters.eq("pracPom", pracPom));
				}

				// U vstupní složky ze skupiny srážek se hledá i podle zadané srážky
				if ("skupinaSlozky.srazky".equals(cisMzdSloz.getSkupSlozkyK()) &&
						"typSlozky.vstup".equals(cisMzdSloz.getTypSlozkyK()) &&
						srazka != null) {
					// Without a given deduction, the lookup ignores deductions.
					filter = WSFilters.and(filter,
							WSFilters.eq("srazka", srazka));
				}
				// U vstupní nebo kopírované složky nepřítomnosti je nepřítomnost povinná
				// a hledá se i podle ní
				if (("skupinaSlozky.nepritomnost".equals(cisMzdSloz.getSkupSlozkyK())
						|| "skupinaSlozky.nepritKaran".equals(cisMzdSloz.getSkupSlozkyK())
						|| "skupinaSlozky.nepritNemoc".equals(cisMzdSloz.getSkupSlozkyK())
						|| "skupinaSlozky.nepritNeplac".equals(cisMzdSloz.getSkupSlozkyK())
						|| "skupinaSlozky.nepritVolnoPlac".equals(cisMzdSloz.getSkupSlozkyK()))
						&& ("typSlozky.vstup".equals(cisMzdSloz.getTypSlozkyK())
								|| "typSlozky.kopie".equals(cisMzdSloz.getTypSlozkyK()))) {
					if (nepritomnost == null) {
						throw new WSBusinessException(logika().getMessage("vyzadovanaNepritomnost",
								"U složky %p je vyžadována nepřítomnost.",
								cisMzdSloz.getKod()));
					}
					filter = WSFilters.and(filter,
							WSFilters.eq("nepritomnost", nepritomnost));
				}
				// The first match wins; no match leaves parent null.
				parent = logika().findFirstTO(filter);
			}

			if (parent == null) {
				// Nothing matched, so the generic lookup or creation takes over.
				parent = super.getValueObject(voElem);
			}
		} catch (WSXMLUncorrectException ex) {
			// XML content errors reach the caller as business exceptions.
			throw new WSBusinessException(ex);
		} finally {
			if (nepritomnostBL != null) {
				nepritomnostBL.close();
			}
			if (srazkaBL != null) {
				srazkaBL.close();
			}
		}

		return parent;
	}

	@Override
	protected WSValueObject importValueObject(MzdSloz valueObject, String propertyName, WSValueObject propertyValue,
			Element voElem)
			throws WSBusinessException {
		WSValueObject subVo = super.importValueObject(valueObject, propertyName, propertyValue, voElem);
		if ("cisMzdSloz".equals(propertyName)) {
			CisMzdSloz cisMzdSloz = (CisMzdSloz) subVo;
			// Nastavení názvu složky a typu složky podle zvolené složky
			if (cisMzdSloz != null) {
				((MzdSlozBLImpl) logika()).fillMzdSlozFromCisMzdSloz(valueObject, cisMzdSloz);
				// A per-person component must carry no employment, so the one preInit may have set
				// is cleared.
				if (cisMzdSloz.isNaOsobu()) {
					valueObject.setPracPom(null);
				}
			}
		}

		return subVo;
	}

	/**
	 * The old value is read before super overwrites it. When pocetMes is not allowed for this
	 * component, the old value is put back, yet the imported number is still returned.
	 */
	@Override
	public int importInt(MzdSloz valueObject, String propertyName, int i) throws WSBusinessException {
		// Pokud PocetMes není povoleno, nastaví se zpět na původní hodnotu
		Integer oldVal = (Integer) valueObject.getValue(propertyName);
		int importInt = super.importInt(valueObject, propertyName, i);
		if ("pocetMes".equals(propertyName) &&
				!((MzdSlozBLImpl) logika()).isPocetMesEnabled(valueObject)) {
			valueObject.setPocetMes(oldVal);
		}

		return importInt;
	}

	/**
	 * New components get the employment found in getValueObject and the person from that
	 * employment.
	 */
	@Override
	protected void preInit(MzdSloz valueObject) {
		super.preInit(valueObject);
		// Pokud je nastaven pracovní poměr, je nastaven i pro novou složku
		// a taktéž je vyplněna osoba na základě pracovního poměru
		if (pracPom != null) {
			valueObject.setPracPom(pracPom);
			valueObject.setOsoba(pracPom.getOsoba());
		}
	}
}
