/*
 * Imports a contact from XML on top of the generic importer. When an owning address-book record is
 * given, it is set on each contact before any other data, and the XML can no longer override it.
 * The "udalosti" set is imported through a separate event importer bound to the contact, starting
 * from the events already linked to it. beforeParse checks the password and username elements.
 * importString then turns the password text into the stored value using the hash and salt
 * attributes, or the contact's current password.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.AuthUtils;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class KontaktXmlImporter extends UctoXmlImporter<Kontakt> {
	private static final Logger LOG = LoggerFactory.getLogger(KontaktXmlImporter.class);


	/**
	 * Adresář, do kterého kontakt patří. Tímto parametrem se Adresář nastaví hned
	 * po prvotní inicializaci, dříve, než budou importovaná další data.
	 */
	private final Adresar	firma;
	/**
	 * Shared by beforeParse, which checks hash support, and importString, which checks hash
	 * support and encrypts. It can be replaced through setAuthUtils.
	 */
	private AuthUtils authUtils = new AuthUtils();


	/**
	 * masterVo may be null. The other constructor passes null, and then "firma" stays an ordinary
	 * imported property.
	 */
	public KontaktXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx, Adresar masterVo)
			throws WSBusinessException {
		super(logika, ctx);
		firma = masterVo;
	}

	public KontaktXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		this(logika, ctx, null);
	}

	@Override
	protected void preInit(Kontakt kontakt) {
		super.preInit(kontakt);

		// Without a fixed owner, the contact keeps whatever preInit in the superclass left in
		// firma.
		if (firma != null) {
			kontakt.setFirma(firma);
		}
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		// remove returns true only if "firma" was listed. With a fixed owner it is dropped, so the
		// XML cannot change it. Without one it moves to the front and is imported before the other
		// properties. "udalosti" is always appended last.
		if (result.remove("firma") && firma == null) {
			result.add(0, "firma");
		}
		result.add("udalosti");
	}

	@Override
	public XmlImporter createSetXmlImporter(Kontakt masterVo, String propertyName,
			WSValueObjectBLImpl setVoBL) throws WSBusinessException {
		if ("udalosti".equals(propertyName)) {
				// Each call builds a new event importer tied to this contact rather than reusing
				// one.
				AdrUdalostXmlImporter<AdrUdalost> udalostImporter = new AdrUdalostXmlImporter<>(setVoBL, ctx);
				udalostImporter.setKontakt(masterVo);
				return udalostImporter;
		}
		return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
		if ("udalosti".equals(propertyName)) {
			return (WSValueObjectBLImpl) logika().getVoBL(UctoFormConstants.ADR_ADR_UDA_ID);
		}
		return super.getVoBLForSet(propertyName);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void importSet(Kontakt masterVo, String propertyName, Element itemElement) throws WSBusinessException {
		if ("udalosti".equals(propertyName)) {
			WSValueObjectBLImpl udalostBL = getVoBLForSet(propertyName);
			// Reads the events whose "kontakty" collection contains this contact. They are handed
			// over as the set's current members.
			WSFilters.WSFilter filter = WSFilters.inElements("kontakty", masterVo); //$NON-NLS-1$
			Set<AdrUdalost> polozky = new HashSet<>(udalostBL.readTO(filter, false));
			importSetFromOtherSide(itemElement, masterVo, propertyName, udalostBL, polozky);
		} else {
			super.importSet(masterVo, propertyName, itemElement);
		}
	}

	@Override
	protected void beforeParse(Element voElem, Kontakt valueObject) throws WSBusinessException {
		super.beforeParse(voElem, valueObject);
		NodeList nodyHesel = voElem.getElementsByTagName("password"); //$NON-NLS-1$
		NodeList nodyJmen = voElem.getElementsByTagName("username"); //$NON-NLS-1$
		// getElementsByTagName searches all descendants, so nested password or username elements
		// also count toward these totals.
		boolean mameMocHesel = nodyHesel.getLength() > 1;
		boolean mameJednoHeslo = nodyHesel.getLength() == 1;
		boolean mameMocJmen = nodyJmen.getLength() > 1;
		boolean mameJednoJmeno = nodyJmen.getLength() == 1;
		if (mameMocHesel) {
			throw new WSBusinessException(getVoBL().getMessage("passwordOnlyOnce", "Hodnota password smí být uvedena jen jednou.")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (mameMocJmen) {
			throw new WSBusinessException(getVoBL().getMessage("usernameOnlyOnce", "Hodnota username smí být uvedena jen jednou.")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		boolean hesloJeVyplnene = false;
		if (mameJednoHeslo) {
				Node nodeHeslo = nodyHesel.item(0);
				Element elementHeslo = (Element) nodeHeslo;
				String hash = elementHeslo.getAttribute("hash"); //$NON-NLS-1$
				String salt = elementHeslo.getAttribute("salt"); //$NON-NLS-1$
				String heslo = elementHeslo.getTextContent();
				boolean vyplnenyHash = StringUtils.isNotBlank(hash);
				boolean vyplnenySalt = StringUtils.isNotBlank(salt);
				hesloJeVyplnene = StringUtils.isNotBlank(heslo);
				// Salt without hash is rejected. Hash or salt with blank text is rejected, as is
				// an unsupported hash. For example, hash="x" with empty text fails as
				// passwordEmpty.
				if (!vyplnenyHash && vyplnenySalt) {
					throw new WSBusinessException(getVoBL().getMessage("passwordMissingHash", "Element password má vyplněný atribut salt, ale chybí hodnota atributu hash.")); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (!hesloJeVyplnene && (vyplnenyHash || vyplnenySalt)) {
					throw new WSBusinessException(getVoBL().getMessage("passwordEmpty", "Element password je prázdný.")); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (vyplnenyHash && !authUtils.isHashSupported(hash)) {
					throw new WSBusinessException(getVoBL().getMessage("hashInvalid", "Nepodporovaná hodnota atributu hash.")); //$NON-NLS-1$ //$NON-NLS-2$
				}

				// A colon is refused in all three parts because importString joins them with ":"
				// and splits stored passwords on ":".
				if (StringUtils.contains(hash, ":") || StringUtils.contains(salt, ":") || StringUtils.contains(heslo, ":")) { //$NON-NLS-1$ //$NON-NLS-2$
					throw new WSBusinessException(getVoBL().getMessage("pwdHashSaltInvalidChar", "Password, hash ani salt nesmi obsahovat znak '%p'.", new Object[]{":"})); //$NON-NLS-1$ //$NON-NLS-2$
				}
		}
		// A username is required only when the password text is not blank. A missing element
		// raises a validation error on "username", while a blank one raises a business error.
		if (hesloJeVyplnene && !mameJednoJmeno) {
			throw new WSValidationException("username", getVoBL().getMessage("passwordAndUsername", "Při změně '%p' je potřeba zadat také '%p'.", new Object[]{getVoBL().getPropertyTitle("password"), getVoBL().getPropertyTitle("username")})); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (mameJednoJmeno && hesloJeVyplnene) {
				Node nodeJmeno = nodyJmen.item(0);
				Element elementHeslo = (Element) nodeJmeno;
				String jmeno = elementHeslo.getTextContent();
				boolean vyplneneJmeno = StringUtils.isNotBlank(jmeno);
				if (!vyplneneJmeno) {
					throw new WSBusinessException(getVoBL().getMessage("usernameEmpty", "Element username je prázdný.")); //$NON-NLS-1$ //$NON-NLS-2$
				}
		}
	}

	@Override
	public String importString(Kontakt valueObject, String propertyName, String propertyValue, WSValSetting valSetting,
							   Element voElem) throws WSBusinessException {
		if (StringUtils.equals(propertyName, "password")) {
			NodeList nodesPassword = voElem.getElementsByTagName("password");
			// Counted again here, so a missing or repeated element fails even if beforeParse was
			// not run for this element.
			if (nodesPassword.getLength() != 1) {
				LOG.error("Snazime se importovat heslo kontaktu, ale nebyl nalezeny element <password>. Kontakt id=" + valueObject.getId());
				throw new WSBusinessException(getVoBL().getMessage("passwordMissing", "Chybí element password."));
			}
			Node nodePassword = nodesPassword.item(0);
			Element elementPassword = (Element) nodePassword;
			String hash = elementPassword.getAttribute("hash");
			String salt = elementPassword.getAttribute("salt");
			String heslo = propertyValue;

			// Blank text clears the stored password to an empty string rather than keeping the old
			// one.
			if (StringUtils.isBlank(heslo)) {
				propertyValue = "";
				valueObject.setValue(propertyName, propertyValue);
				return propertyValue;
			}
			// A supported hash attribute stores "hash:salt:text" as given. With no hash attribute
			// and an existing password, the first two ":"-separated parts of that password become
			// hash and salt. For example, stored "A:B:C" and text "p" give encryptPassword("p",
			// "A", "B"). Any other case, including a hash attribute that is present but
			// unsupported, uses encryptPasswordForSave.
			if (!authUtils.isHashSupported(hash)) {
				if (!elementPassword.hasAttribute("hash") && StringUtils.isNotEmpty(valueObject.getPassword())) {
					hash = valueObject.getPassword().split(":")[0];
					salt = valueObject.getPassword().split(":")[1];
					propertyValue = AuthUtils.encryptPassword(heslo, hash, salt);
				} else {
					propertyValue = authUtils.encryptPasswordForSave(heslo);
				}
			} else {
				propertyValue = hash+":"+salt+":"+heslo;
			}
			// Written to the contact here, and the same value is also returned to the caller.
			valueObject.setValue(propertyName, propertyValue);
		} else {
			propertyValue = super.importString(valueObject, propertyName, propertyValue, valSetting, voElem);
		}
		return propertyValue;
	}

	/**
	 * Zpřístupnění této property umožní vložit jinou implementaci než běžně používanou.
	 *
	 * @param authUtils
	 */
	public void setAuthUtils(AuthUtils authUtils) {
		this.authUtils = authUtils;
	}

}
