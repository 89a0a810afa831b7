/*
 * Business logic shared by the payroll value-object types. It extends the accounting logic with
 * fixed form ids for attachments and purposes, a set of payroll types that have no user-relations
 * key, and a mapping from payroll types to external-id properties. The value-object class passed
 * to the constructor decides what both overrides return.
 */
package cz.talretro.service.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.MzdCalc;
import cz.talretro.vo.mzdy.MzdCalcHlav;
import cz.talretro.vo.mzdy.MzdCalcHrom;
import cz.talretro.vo.mzdy.MzdCalcInit;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.MzdVazbaZav;
import cz.talretro.vo.mzdy.MzdyParam;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizka;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.PraceStred;
import cz.talretro.vo.mzdy.SkupOsob;
import cz.talretro.vo.mzdy.Smeny;
import cz.talretro.vo.mzdy.Srazka;
import cz.talretro.vo.mzdy.StalaMzdSloz;
import cz.talretro.vo.mzdy.TypPracPomParam;
import cz.talretro.vo.w.MzdyExtId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MzdyBLImpl<T extends WSValueObject> extends UctoBLImpl<T>
{
	private static final Logger LOG = LoggerFactory.getLogger(MzdyBLImpl.class);

	public MzdyBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);
		init();
	}

	private void init()
	{
	}

	public int getPrilohyFormId()
	{
		return 58120;
	}

	public int getUcelFormId()
	{
		return 58800;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public String getUserRelationsResourceKey()
	{
		Class cl = getVoClass();

		// The test uses == on Class, so only these seven exact classes get null, and subclasses
		// fall through to the parent's key.
		if (cl == TypPracPomParam.class || cl == MzdCalc.class || cl == MzdCalcHlav.class || cl == MzdCalcHrom.class
				|| cl == MzdCalcInit.class || cl == MzdVazbaZav.class || cl == MzdyParam.class)
			return null;
		else
			return super.getUserRelationsResourceKey();
	}

	@Override
	public ExtIdHelper<T, ? extends WSExtIdable> getExternalIdHelper()
	{
		// A new helper is built on each call, bound to this logic and to the payroll external-id
		// form.
		return new ExtIdHelper<T, MzdyExtId>(this,MzdyFormConstants.MZDY_EXTERNAL_ID_ID) {
			// Maps the helper's voClass to the property name that holds its external id, for
			// example PracPom gives pracPom. The equals test matches the exact class only, and any
			// class not listed returns null.
			public String getExternalIdPropertyName() 
			{
				if(voClass.equals(OsobaBlizka.class)) {
					return "osobaBlizka";
				}
				if(voClass.equals(OsobaBlizkaHlav.class)) {
					return "osobaBlizkaHlav";
				}
				if(voClass.equals(Nepritomnost.class)) {
					return "nepritomnost";
				}
				if(voClass.equals(Osoba.class)) {
					return "osoba";
				}
				if(voClass.equals(OsobaHlav.class)) {
					return "osobaHlav";
				}
				if(voClass.equals(PracPom.class)) {
					return "pracPom";
				}
				if(voClass.equals(PracPomHlav.class)) {
					return "pracPomHlav";
				}
				if(voClass.equals(SkupOsob.class)) {
					return "skupOsob";
				}
				if(voClass.equals(Smeny.class)) {
					return "smeny";
				}
				if(voClass.equals(Srazka.class)) {
					return "srazka";
				}
				if(voClass.equals(StalaMzdSloz.class)) {
					return "stalaMzdSloz";
				}
				if(voClass.equals(PraceStred.class)) {
					return "praceStred";
				}
				if(voClass.equals(MzdSloz.class)) {
					return "mzdSloz";
				}
				return null;
			}
		};
	}

}
