/*
 * Business logic for the items of a numbering series (PolozkaRady): each item holds a prefix, a
 * postfix, a start number, a current number and a digit length for one accounting period. New
 * items get fixed defaults and, where no other item of the same series already uses it, the
 * project's current period. generujNahledPolozkyRady builds a preview number, expanding year
 * placeholders through nahradZastupceRoku. The private zkontroluj* checks report a result value to
 * fields and throw WSValidationException on failure; validate runs all of them in turn, and the
 * postVal* hooks run a chosen subset after a single field changes.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolozkaRady;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.nast.UcetniObdobi;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolozkaRadyBLImpl extends UctoBLImpl<PolozkaRady>
{
	/**
	 * Used only for the debug trace in isPolozkaRadyUnikatni.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(PolozkaRadyBLImpl.class);

	/**
	 * Handed to the superclass constructor so the base BL knows which value object class it
	 * manages.
	 */
	private static final Class<PolozkaRady> VO_CLAZZ = PolozkaRady.class;

	public PolozkaRadyBLImpl(WSSessionManager sessionManager)
	{
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public WSRelation[] getVisibleRelations()
	{
		// Exposes one relation, built from the NEZ_RADYDIRY_ID form constant and the property
		// names "diry" and "polRady".
		List<WSRelation> list = new ArrayList<>();
		list.add(new WSRelation(UctoFormConstants.NEZ_RADYDIRY_ID, "diry", "polRady"));
		return list.toArray(new WSRelation[list.size()]);
	}

	@Override
	public void initNewVoDefaults(PolozkaRady polRady) throws WSDaoLocalizedException
	{
		// Base defaults are applied first and then overridden: start and current number 1, empty
		// prefix, a postfix holding the two-digit year placeholder, and a length of 8 digits.
		super.initNewVoDefaults(polRady);
		polRady.setCisAkt(1);
		polRady.setCisPoc(1);
		polRady.setPrefix("");
		polRady.setPostfix("/%YY%");
		polRady.setCisDelka(8);
		// Must run last, since it reads the item's series and id to decide whether the current
		// period is free for this item.
		initVychoziUcetniObdobi(polRady);
	}

	private void initVychoziUcetniObdobi(PolozkaRady polRady)
	{
		UctoProject uctoProject = (UctoProject) getProject();
		UcetniObdobi ucetniObdobi = uctoProject.getUcetniObdobi();

		boolean isPolozkaRady = false;

		// With no series attached, the period stays unset.
		if (polRady.getRada() != null)
		{
			for (PolozkaRady polozkaRady : polRady.getRada().getPolozkyRady())
			{
				// The item's own entry is skipped by id, so a series containing only this item
				// still gets the period.
				if (polozkaRady.getId() != polRady.getId() && polozkaRady.getUcetObdobi().getId() == ucetniObdobi.getId())
				{
					isPolozkaRady = true;
				}
			}

			// The project's period is assigned only when no other item of the series already uses
			// it, which keeps the per-series period rule from firing at once.
			if (!isPolozkaRady)
			{
				polRady.setUcetObdobi(ucetniObdobi);
			}
		}
	}

	public PolozkaRady findPolozkaRady(Rada rada, int idUcetniObdobi) throws WSDaoException
	{
		// Both conditions must match: the given series and the period id, which is boxed to
		// compare against the ucetObdobi property.
		WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[] { WSFilters.eq("rada", rada),
				WSFilters.eq("ucetObdobi", Integer.valueOf(idUcetniObdobi)) });
		return findFirstTO(filter, false);
	}

	public String generujNahledPolozkyRady(PolozkaRady polozkaRady)
	{
		String ciselnaCastStr = String.valueOf(polozkaRady.getCisAkt());

		if (polozkaRady.isZobrazNuly())
		{
			// Left-pads with zeros up to cisDelka; a number already that long or longer is left as
			// is. Example: cisAkt 42, cisDelka 8 gives "00000042".
			while (ciselnaCastStr.length() < polozkaRady.getCisDelka())
			{
				ciselnaCastStr = "0" + ciselnaCastStr;
			}
		}

		// A null prefix or postfix becomes an empty string; otherwise its year placeholders are
		// expanded for the item's period. Example: postfix "/%YY%" with period year 5 gives "/05",
		// so the preview is "00000042/05".
		String prefix = polozkaRady.getPrefix() == null ? "" : nahradZastupceRoku(polozkaRady.getUcetObdobi(), polozkaRady.getPrefix());
		String postfix = polozkaRady.getPostfix() == null ? "" : nahradZastupceRoku(polozkaRady.getUcetObdobi(), polozkaRady.getPostfix());
		return prefix + ciselnaCastStr + postfix;
	}

	// Replaces the year placeholders (%YYYY%, %YYY%, %YY%, %Y%) with the period's year, or the current year without a period
	private String nahradZastupceRoku(UcetniObdobi ucetniObdobi, String text)
	{
		int year;
		if (ucetniObdobi == null)
		{
			// Without a period the current calendar year is used, so the preview can differ from
			// the number a later period would produce.
			year = WSCalendarUtil.getActualCalendar().get(Calendar.YEAR);
		}
		else
		{
			year = ucetniObdobi.getRokProRadu();
		}
		// The "0000" pattern pads short years to four digits, so the substrings below are always
		// cut from a string of at least four characters; year 5 becomes "0005" and %YY% becomes
		// "05".
		DecimalFormat df = new DecimalFormat("0000");
		String yearStr = df.format(year);
		text = text.replace("%YYYY%", yearStr);
		text = text.replace("%YYY%", yearStr.substring(1));
		text = text.replace("%YY%", yearStr.substring(2));
		text = text.replace("%Y%", yearStr.substring(3));

		return text;

	}

	public boolean isExistPodobnaPolozkaRady(PolozkaRady polozkaRady) throws WSDaoException
	{
		// Without a period no item can match, since the format comparison needs the period id.
		if (polozkaRady.getUcetObdobi() == null)
		{
			return false;
		}

		// Passes false, so unlike the save-time check, items differing only in start number still
		// count as similar.
		return !isPolozkaRadyUnikatni(polozkaRady, false);
	}

	public boolean isPolozkaRadyPouzita(PolozkaRady polozkaRady) throws WSDaoException
	{
		// The series' module picks the document value object class and its form id, and the
		// matching document BL answers whether any document uses this item.
		String modul = polozkaRady.getRada().getModul();
		Class voClass = WSFormInfoSettings.getVOClassFromModul(modul, Doklad.class);
		int formId = WSValueObjectBLImpl.getPotentiallyWrongFormId(voClass, modul);

		// The BL returned for that form id must be a DokladBLImpl, or this cast fails.
		DokladBLImpl dokladBLImpl = (DokladBLImpl) getVoBL(formId);
		return dokladBLImpl.isPouzitaPolozkyRadyNaDokladu(polozkaRady);
	}

	private boolean isStejneFormatyPolozekRad(PolozkaRady novaPolozka, PolozkaRady existujiciPolozka, boolean checkPocatek)
	{
		// Items match when they are different records, share the same period id and have equal
		// prefix and postfix as WSValidationUtil.compareTo judges them; a new item without a
		// period never matches.
		boolean isExist = existujiciPolozka.getId() != novaPolozka.getId() && novaPolozka.getUcetObdobi() != null
				&& existujiciPolozka.getUcetObdobi().getId() == novaPolozka.getUcetObdobi().getId()
				&& WSValidationUtil.compareTo(existujiciPolozka.getPrefix(), novaPolozka.getPrefix())
				&& WSValidationUtil.compareTo(existujiciPolozka.getPostfix(), novaPolozka.getPostfix());

		if (checkPocatek)
		{
			// With checkPocatek the start number must also be equal, so two items of identical
			// format but different start numbers count as distinct.
			isExist = isExist && existujiciPolozka.getCisPoc() == novaPolozka.getCisPoc();
		}

		return isExist;
	}

	private boolean isPolozkaRadyUnikatni(PolozkaRady polozkaRady, boolean checkPocatek) throws WSDaoException
	{

		LOG.debug("isPolozkaRadyUnikatni(polozkaRady={}, checkPocatek={})", polozkaRady, checkPocatek);
		String modul = polozkaRady.getRada().getModul();
		// All series of the item's module are loaded, so the search covers every series of that
		// module and not just the item's own; the first match ends it with false, and no series at
		// all yields true.
		int radaFormId = RadaBLImpl.getRadaFormId(modul);
		List<Rada> radyProModul = getVoBL(radaFormId).readAll();
		for (Rada rada : radyProModul)
		{
			for (PolozkaRady polRady : rada.getPolozkyRady())
			{
				if (isStejneFormatyPolozekRad(polozkaRady, polRady, checkPocatek))
				{
					return false;
				}
			}
		}

		return true;
	}

	private void zkontrolujUnikatnostPolozkyRady(PolozkaRady polozkaRady, String propName, boolean validate) throws WSValidationException
	{
		int resultType = 100;
		int returnValue;
		String errorMessage;
		boolean isUnikatni = true;

		try
		{
			// The stricter form that also compares start numbers is used here.
			isUnikatni = isPolozkaRadyUnikatni(polozkaRady, true);
			resultType = isUnikatni ? 100 : 120;
		}
		catch (WSBusinessException ex)
		{
			// A failure during the lookup is reported as a validation error on propName, with the
			// cause attached.
			errorMessage = getMessage("validace.valChyba", "Pole '%p': Chyba během validace.", new Object[] { propName });
			throw new WSValidationException(propName, errorMessage, ex);
		}
		// 100 unless a duplicate was found, in which case 120 is passed on.
		returnValue = resultType;
		errorMessage = isUnikatni ? null
				: getMessage("polozkaRadyDuplicita",
						"Pro daný typ dokladu a účetní období již existuje dokladová řada \n"
								+ "se stejným formátem. Zvolte jiný formát dokladové řady.");

		if (validate)
		{
			// The same outcome is sent to all five format fields so each one's marker is updated
			// together; validate chooses between the save-time and the per-field post-validation
			// channel.
			fireValidationResult("prefix", returnValue, errorMessage);
			fireValidationResult("postfix", returnValue, errorMessage);
			fireValidationResult("ucetObdobi", returnValue, errorMessage);
			fireValidationResult("cisPoc", returnValue, errorMessage);
			fireValidationResult("cisAkt", returnValue, errorMessage);
		}
		else
		{
			firePostValidationResult("prefix", returnValue, errorMessage);
			firePostValidationResult("postfix", returnValue, errorMessage);
			firePostValidationResult("ucetObdobi", returnValue, errorMessage);
			firePostValidationResult("cisPoc", returnValue, errorMessage);
			firePostValidationResult("cisAkt", returnValue, errorMessage);
		}

		if (!isUnikatni)
		{
			// Thrown only after the results are fired, so the fields show the message before the
			// caller sees the exception.
			throw new WSValidationException(propName, errorMessage);
		}
	}

	private void zkontrolujUnikatnostUcetnihoObdobiProRadu(PolozkaRady polRady, String propName, boolean validate)
			throws WSValidationException
	{
		boolean hasRadu = false;
		int resultType = 100;
		String errorMsg = null;

		Rada rada = polRady.getRada();
		// Unlike the format check, this looks only at items of the same series: a second item
		// there with an equal period is a conflict.
		for (PolozkaRady tmpPolRady : rada.getPolozkyRady())
		{
			// The item itself is excluded via PolozkaRady.equals, so re-validating a saved item
			// does not collide with its own entry.
			if (!PolozkaRady.equals(tmpPolRady, polRady) && UcetniObdobi.equals(tmpPolRady.getUcetObdobi(), polRady.getUcetObdobi()))
			{
				hasRadu = true;
				break;
			}

		}

		if (hasRadu)
		{
			errorMsg = getMessage("polozkaRadyExistujiciProUcetObdobi", "Položka řady již pro dané účetní období existuje.");
			resultType = 120;
		}

		if (validate)
		{
			fireValidationResult("ucetObdobi", resultType, errorMsg);
			// Reported on the period field and on the field that triggered the check; for validate
			// these are both "ucetObdobi".
			fireValidationResult(propName, resultType, errorMsg);
		}
		else
		{
			firePostValidationResult("ucetObdobi", resultType, errorMsg);
			firePostValidationResult(propName, resultType, errorMsg);
		}

		if (hasRadu)
		{
			throw new WSValidationException(propName, errorMsg);
		}
	}

	private void zkontrolujDelkuCislaRady(PolozkaRady polozkaRady, String propName, boolean validate) throws WSValidationException
	{
		int resultType = 100;
		String errorMessage = null;

		String prefix = polozkaRady.getPrefix();
		String postfix = polozkaRady.getPostfix();

		// Placeholders are expanded first, so the length counts real digits; "%YY%" adds two
		// characters, not four.
		prefix = prefix != null ? nahradZastupceRoku(polozkaRady.getUcetObdobi(), prefix) : "";
		postfix = postfix != null ? nahradZastupceRoku(polozkaRady.getUcetObdobi(), postfix) : "";

		// The worst-case number length uses the full cisDelka even when zero padding is off.
		// Example: empty prefix, cisDelka 8 and postfix "/%YY%" give 0 + 8 + 3 = 11.
		int delkaCisla = prefix.length() + polozkaRady.getCisDelka() + postfix.length();
		// The limit comes from the "kod" validation setting of the FAV_AKT_ID form; -1 means no
		// limit and skips the check.
		int maxDelkaKod = getVoBL(UctoFormConstants.FAV_AKT_ID).getValidationSetting("kod").getMaxLength();
		if (maxDelkaKod != -1)
		{
			if (delkaCisla > maxDelkaKod)
			{
				errorMessage = getMessage("polozkaRadyPrilisDlouheCislo",
						"Takto nastavená řada může vygenerovat číslo o délce %p znaků,\n" + "ale maximální délka smí být %p znaků.",
						new Object[] { delkaCisla, maxDelkaKod });
				resultType = 120;
			}
		}

		if (validate)
		{
			fireValidationResult("prefix", resultType, errorMessage);
			fireValidationResult("cisDelka", resultType, errorMessage);
			fireValidationResult("postfix", resultType, errorMessage);
		}
		else
		{
			firePostValidationResult("prefix", resultType, errorMessage);
			firePostValidationResult("cisDelka", resultType, errorMessage);
			firePostValidationResult("postfix", resultType, errorMessage);
		}

		if (resultType == 120)
		{
			throw new WSValidationException(propName, errorMessage);
		}
	}

	private void zkontrolujSmysluplnostCiselneCasti(PolozkaRady polozkaRady, String propName, boolean validate) throws WSValidationException
	{
		int resultType = 100;
		String errorMessage = null;

		if (validate)
		{
			fireValidationResult("cisAkt", resultType, errorMessage);
			fireValidationResult("cisPoc", resultType, errorMessage);
		}
		else
		{
			firePostValidationResult("cisAkt", resultType, errorMessage);
			firePostValidationResult("cisPoc", resultType, errorMessage);
		}

		if (resultType == 120)
		{
			throw new WSValidationException(propName, errorMessage);
		}
		// The start number must fit in cisDelka digits: cisPoc 1000 has four digits, so it fails
		// with cisDelka 3 and passes with 4.
		String pocatekCisloStr = String.valueOf(polozkaRady.getCisPoc());

		if (pocatekCisloStr.length() > polozkaRady.getCisDelka())
		{
			errorMessage = getMessage("polozkaRadyNesmyslnePocatecniCislo",
					"Počáteční číslo řady je větší než maximální možné číslo pro zadanou délku čísla.");
			resultType = 120;
		}

		if (validate)
		{
			fireValidationResult("cisPoc", resultType, errorMessage);
			fireValidationResult("cisDelka", resultType, errorMessage);
		}
		else
		{
			firePostValidationResult("cisPoc", resultType, errorMessage);
			firePostValidationResult("cisDelka", resultType, errorMessage);
		}

		if (resultType == 120)
		{
			throw new WSValidationException(propName, errorMessage);
		}

	}

	@Override
	public void validate(PolozkaRady polozkaRady) throws WSValidationException, WSDaoException
	{
		// The checks run in a fixed order after the base validation, and the first failure throws,
		// so later checks are not reported on that call.
		super.validate(polozkaRady);

		zkontrolujSmysluplnostCiselneCasti(polozkaRady, "cisPoc", true);
		zkontrolujUnikatnostUcetnihoObdobiProRadu(polozkaRady, "ucetObdobi", true);
		zkontrolujDelkuCislaRady(polozkaRady, "cisDelka", true);
		zkontrolujUnikatnostPolozkyRady(polozkaRady, "prefix", true);
	}

	public void postValPrefix(PolozkaRady polozkaRady, WSPropertyState oldPropertyState, WSPropertyState newPropertyState)
			throws WSValidationException
	{
		String propName = "prefix";
		zkontrolujUnikatnostUcetnihoObdobiProRadu(polozkaRady, propName, false);
		zkontrolujDelkuCislaRady(polozkaRady, propName, false);
		zkontrolujUnikatnostPolozkyRady(polozkaRady, propName, false);
		// Reached only when every check above passed, as each one throws on failure.
		fireOkPostValidationResult(propName);
	}

	public void postValPostfix(PolozkaRady polozkaRady, WSPropertyState oldPropertyState, WSPropertyState newPropertyState)
			throws WSValidationException
	{
		String propName = "postfix";
		zkontrolujUnikatnostUcetnihoObdobiProRadu(polozkaRady, propName, false);
		zkontrolujDelkuCislaRady(polozkaRady, propName, false);
		zkontrolujUnikatnostPolozkyRady(polozkaRady, propName, false);
		fireOkPostValidationResult(propName);
	}

	public void postValCisPoc(PolozkaRady polozkaRady, WSPropertyState oldPropertyState, WSPropertyState newPropertyState)
			throws WSValidationException
	{
		String propName = "cisPoc";

		// The current number is raised to the new start number when it falls below it, before the
		// checks run on the updated item.
		if (polozkaRady.getCisAkt() < polozkaRady.getCisPoc())
		{
			polozkaRady.setCisAkt(polozkaRady.getCisPoc());
		}

		zkontrolujSmysluplnostCiselneCasti(polozkaRady, propName, false);
		zkontrolujUnikatnostPolozkyRady(polozkaRady, propName, false);
		fireOkPostValidationResult(propName);
	}

	public void postValCisAkt(PolozkaRady polozkaRady, WSPropertyState oldPropertyState, WSPropertyState newPropertyState)
			throws WSValidationException
	{
		String propName = "cisAkt";
		zkontrolujSmysluplnostCiselneCasti(polozkaRady, propName, false);
		zkontrolujUnikatnostPolozkyRady(polozkaRady, propName, false);
		fireOkPostValidationResult(propName);
	}

	public void postValCisDelka(PolozkaRady polozkaRady, WSPropertyState oldPropertyState, WSPropertyState newPropertyState)
			throws WSValidationException
	{
		String propName = "cisDelka";
		// Changing the length can invalidate both the start number and the total code length, so
		// all four checks run here.
		zkontrolujSmysluplnostCiselneCasti(polozkaRady, propName, false);
		zkontrolujUnikatnostUcetnihoObdobiProRadu(polozkaRady, propName, false);
		zkontrolujDelkuCislaRady(polozkaRady, propName, false);
		zkontrolujUnikatnostPolozkyRady(polozkaRady, propName, false);
		fireOkPostValidationResult(propName);
	}

	public void postValUcetObdobi(PolozkaRady polozkaRady, WSPropertyState oldPropertyState, WSPropertyState newPropertyState)
			throws WSValidationException
	{
		String propName = "ucetObdobi";
		// The length check is not run, since changing the period alone does not alter cisDelka or
		// the raw prefix and postfix.
		zkontrolujSmysluplnostCiselneCasti(polozkaRady, propName, false);
		zkontrolujUnikatnostUcetnihoObdobiProRadu(polozkaRady, propName, false);
		zkontrolujUnikatnostPolozkyRady(polozkaRady, propName, false);
		fireOkPostValidationResult(propName);
	}
}
