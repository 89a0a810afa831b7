/*
 * Browse form for TypUcOp records that, once its filter combo boxes exist, preselects an item in
 * the "filterModulVisibility" filter group to match the module of the owning edit form.
 * preInitComponents first removes the BL's default module-visibility property filter, so only that
 * filter group decides visibility. The module flags are tested in a fixed order. For three of them
 * the chosen key also depends on the movement type, which is read from the owner form or from its
 * record.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.ModulableVoBL;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.ucto.impl.TypUcOpBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.DokladEB;
import cz.talretro.uiswing.form.dok.PolDoklE;
import cz.talretro.uiswing.form.dok.TypDoklEB;
import cz.talretro.uiswing.table.WSTableFilter;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.ucto.TypUcOp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypUcOpB extends UctoFormB<TypUcOp>
{
	private static final Logger	LOG	= LoggerFactory.getLogger(TypUcOpB.class);

	public TypUcOpB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm)
	{
		super(formInfo, gui, ownerForm);
	}

	/**
	 * The form's VoBL must be a TypUcOpBLImpl, or the cast throws ClassCastException. A null key
	 * means no default filter is configured, so nothing is removed.
	 */
	protected void preInitComponents()
	{
		super.preInitComponents();

		TypUcOpBLImpl tuoBL = (TypUcOpBLImpl) getVoBL();
		String modulPropName = tuoBL.getDefaultModulVisibilityItemKey();
		if (modulPropName != null)
		{
			// disable the default FilterObject by removing its property filter
			tuoBL.removePropertyFilter(modulPropName);
		}
	}

	protected void postInitComponents()
	{
		super.postInitComponents();
	}

	/**
	 * This runs after super so that the filter combo boxes exist before
	 * selectDefaultItemAtModulVisibilityFilter looks one up.
	 */
	@Override
	protected void postInitFiltersComboBoxes()
	{
		super.postInitFiltersComboBoxes();

		selectDefaultItemAtModulVisibilityFilter();
	}

	/**
	 * The filter is left untouched when the owner is not a WSFormE, its BL is not a ModulableVoBL,
	 * or none of the tested flags is set. Otherwise the first true flag in this chain decides the
	 * key, so a module with several flags uses the earliest one.
	 */
	public void selectDefaultItemAtModulVisibilityFilter()
	{
		String selKey = null;

		WSFormPane ownerForm = getOwnerForm();
		if (ownerForm instanceof WSFormE)
		{
			WSFormE formE = (WSFormE) ownerForm;

			if (formE.getVoBL() instanceof ModulableVoBL)
			{
				ModulableVoBL modulableBL = (ModulableVoBL) formE.getVoBL();
				Modul modul = modulableBL.getModul();
				if (modul.isFav())
				{
					selKey = "modulFav";
				}
				else if (modul.isFap())
				{
					selKey = "modulFap";
				}
				else if (modul.isPhl())
				{
					selKey = "modulPhl";
				}
				else if (modul.isZav())
				{
					selKey = "modulZav";
				}
				else if (modul.isTxp())
				{
					selKey = "modulTxp";
				}
				else if (modul.isTxz())
				{
					selKey = "modulTxz";
				}
				else if (modul.isBan())
				{
					selKey = chooseFilterKeyToSelect(formE, "modulBanP", "modulBanV", "BAN");
				}
				else if (modul.isPok())
				{
					selKey = chooseFilterKeyToSelect(formE, "modulPokP", "modulPokV", "POK");
				}
				else if (modul.isInt())
				{
					selKey = "modulInt";
				}
				else if (modul.isSkl())
				{
					selKey = chooseFilterKeyToSelect(formE, "modulSklP", "modulSklV", "SKL");
				}
			}
		}

		if (selKey != null)
		{
			// setDefaultItem returns the filter object for the key, which is then shown in the
			// combo box. If the group has no combo box, only the group's default changes.
			WSTableFilter tfilter = getTableBController().getTableFilter();
			WSFilterGroup fgroup = tfilter.getFilterGroups().get("filterModulVisibility");
			WSFilterObject fo = fgroup.setDefaultItem(selKey);
			WSComboBox cb = tfilter.getFilterComboBox("filterModulVisibility");
			if (cb != null)
			{
				cb.setSelectedItem(fo);
			}
		}
	}

	/**
	 * Later checks override earlier ones. A TypDoklEB owner gets the type from this form's own id,
	 * but a DokladEB or PolDoklE owner that holds a record replaces it with that record's
	 * typPohybuK. For example, a DokladEB record with "typPohybu.vydej" yields "modulBanV" for the
	 * BAN case, while a null or other type yields "BAN".
	 */
	private String chooseFilterKeyToSelect(WSFormE ownerFormE, String prijemModulPropName,
			String vydejModulPropName, String prijemVydejModulPropName)
	{
		String typPohybuK = null;
		if (ownerFormE instanceof TypDoklEB)
		{
			// form ids of the receipt / issue document type forms
			switch (getFormInfo().getId())
			{
				case 20111:
				case 20136:
				case 20139:
				case 20142:
					typPohybuK = "typPohybu.prijem";
				break;

				case 20112:
				case 20137:
				case 20140:
				case 20143:
					typPohybuK = "typPohybu.vydej";
				break;
			}
		}

		if (ownerFormE instanceof DokladEB<?>)
		{
			DokladEB<Doklad> doklEB = (DokladEB<Doklad>) ownerFormE;
			Doklad d = doklEB.getVo();
			if (d != null)
			{
				typPohybuK = d.getTypPohybuK();
			}
		}

		if (ownerFormE instanceof PolDoklE<?>)
		{
			PolDoklE<PolDokl> polE = (PolDoklE<PolDokl>) ownerFormE;
			PolDokl pol = polE.getVo();
			if (pol != null)
			{
				typPohybuK = pol.getDoklad().getTypPohybuK();
			}
		}

		if ("typPohybu.prijem".equals(typPohybuK))
			return prijemModulPropName;
		else if ("typPohybu.vydej".equals(typPohybuK))
			return vydejModulPropName;
		else
			return prijemVydejModulPropName;
	}

}
