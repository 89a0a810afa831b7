/*
 * Parses a vytvorZDD XML element via JAXB and wraps it in an Action that, when run, calls the BL's
 * ParovaniZalohHelper.vytvorZDD for the held doklInt. The helper is handed callbacks rather than
 * values. Choosers resolve typDokl, rada and clenDph from the parsed ids with a fallback default.
 * An option controls carrying over cisDosle, a setter copies explicit VAT amounts into the
 * calculator, and a saver persists through updateDokladAndCreateZDDs. Parsing happens when
 * vytvorZDD is called, while lookups and the amount check happen only when the helper invokes
 * these callbacks during go.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.api.actions.Action;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.RadaBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.util.CastkyUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.ClenDph;

import javax.xml.bind.JAXBException;

import org.w3c.dom.Element;

/**
 * Umožňuje importovat nastavení akce pro párování zálohy.
 *
 */
public class ParovaniZalohXmlHelper extends XmlActionsBase<DoklInt> {

	/**
	 * Document passed to vytvorZDD when the action runs; fixed at construction.
	 */
	private final DoklInt doklInt;

	public ParovaniZalohXmlHelper(XmlImporter<DoklInt> xmlImporter, DoklInt doklInt) {
		super(xmlImporter);
		this.doklInt = doklInt;
	}

	public ParovaniZalohXmlHelper(WSValueObjectBLImpl<DoklInt> DoklIntBL, boolean ignoreErrors, DoklInt doklInt) {
		super(DoklIntBL, ignoreErrors);
		this.doklInt = doklInt;
	}

	public Action vytvorZDD(Element vytvorZDDXml) throws WSBusinessException {
		VytvorZDD vytvorZDD;
		try {
			vytvorZDD = WSXMLLoader.unmarshal(vytvorZDDXml, VytvorZDD.class);
		} catch (JAXBException e) {
			// A JAXB failure is rethrown as WSBusinessException carrying the same message, so
			// callers deal with a single exception type.
			throw new WSBusinessException(e.getMessage(), e);
		}

		DoklIntBLImpl doklIntBL = (DoklIntBLImpl) voBl();
		// The helper supplies the form id and its own default. The chooser fetches that form's BL
		// and resolves the id parsed from XML, falling back to the default.
		ParovaniZalohHelper.VoChooser<TypDokl> typDokl = (formId, defaultVo) -> {
			TypDoklBLImpl typDoklBL = (TypDoklBLImpl) doklIntBL.getVoBL(formId);
			return findOrDefault(typDoklBL, "typDokl", vytvorZDD.getTypDokl(), defaultVo);
		};
		ParovaniZalohHelper.VoChooser<Rada> rada = (formId, defaultVo) -> {
			RadaBLImpl radaBL = (RadaBLImpl) doklIntBL.getVoBL(formId);
			return findOrDefault(radaBL, "rada", vytvorZDD.getRada(), defaultVo);
		};
		ParovaniZalohHelper.VoChooser<ClenDph> clenDph = (formId, defaultVo) -> {
			ClenDphBLImpl clenDphBL = (ClenDphBLImpl) doklIntBL.getVoBL(formId);
			return findOrDefault(clenDphBL, "clenDph", vytvorZDD.getClenDph(), defaultVo);
		};
		// A missing prenasetCisDosle value counts as false.
		ParovaniZalohHelper.CisDosleOption cisDosle = () -> Boolean.TRUE.equals(vytvorZDD.getPrenasetCisDosle());
		ParovaniZalohHelper.ZddCastkySetter castky = (dphCalc, castkaVazba, zalohaKod) -> {
			CastkyUtil.Castky castkyDph = vytvorZDD.getCastkyDph();
			// Amounts become mandatory only when the helper calls this setter. The error message
			// names the zalohaKod it was given.
			if (castkyDph == null) {
				String msg = doklIntBL.getMessage("vytvorZddNezadaneCastky",
						"Vytvoření ZDD pro zálohu %p vyžaduje zadání částek (záloha je bez DPH nebo má ve vazbě jinou částku).",
						new Object[]{zalohaKod});
				throw new WSBusinessException(msg);
			}
			dphCalc.setOsv(castkyDph.getOsv());
			// The base and total setters receive a second argument of true, while the osv and VAT
			// setters take only the value.
			dphCalc.setZklSniz(castkyDph.getZklSniz(), true);
			dphCalc.setZklSniz2(castkyDph.getZklSniz2(), true);
			dphCalc.setZklZakl(castkyDph.getZklZakl(), true);
			dphCalc.setDphSniz(castkyDph.getDphSniz());
			dphCalc.setDphSniz2(castkyDph.getDphSniz2());
			dphCalc.setDphZakl(castkyDph.getDphZakl());
			dphCalc.setCelkSniz(castkyDph.getCelkSniz(), true);
			dphCalc.setCelkSniz2(castkyDph.getCelkSniz2(), true);
			dphCalc.setCelkZakl(castkyDph.getCelkZakl(), true);
			return true;
		};
		ParovaniZalohHelper.ZddSaver saver = (uhrada, zdds) -> {
			// Persisting is delegated wholly to the BL, which updates the payment and creates the
			// given ZDDs in one call.
			doklIntBL.updateDokladAndCreateZDDs(uhrada, zdds);
			return true;
		};

		return new Action() {
			@Override
			public void go() throws WSBusinessException {
				doklIntBL.getParovaniZaloh().vytvorZDD(doklInt, typDokl, rada, clenDph, cisDosle, castky, saver);
			}
		};
	}

	/** Najdi VO podle id (v parametru), pokud není nalezeno, použij výchozí (je-li zadáno). */
	private <T extends WSValueObject> T findOrDefault(WSValueObjectBL<T> voBL, String idParamName, String idParamValue, T defaultVo) throws WSBusinessException {
		T foundVo;
		try {
			// A lookup that misses throws because of throwExceptionIfNotFound, which routes every
			// failure into the fallback below.
			foundVo = new FindObjectLikeImport<T>(voBL)
					.withIdParamName(idParamName)
					.throwExceptionIfNotFound()
					.forString(idParamValue);
		} catch (WSBusinessException e) {
					// For example, an unknown rada id with a non-null helper default yields that
					// default. With a null default, the original lookup exception is rethrown
					// unchanged.
					foundVo = defaultVo;
				if (foundVo == null) {
					throw e;
				}
		}
		return foundVo;
	}

}
