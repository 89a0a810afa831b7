package cz.talretro.service.maj.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.maj.Majetek;

import java.util.Calendar;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Akcesor pro majetek - ovlada povoleni a zobrazovani
 * komponent podle vybraneho druhu majetku.
 */
public class MajetekAccessor extends UctoAccessor<Majetek> {

	private static final Logger LOG = LoggerFactory.getLogger(MajetekAccessor.class);

	final String[] dlouhodobeProperty = new String[]{
			"nahrUcetOdpK",
			"predpisUcetOdp"
	};

	final String[] dlouhodobeADrobneProperty = new String[]{
			"uctovatZar",
			"stariPor",
			"primarniUcet",
			"protiUcetZarazeni",
			"odpisovyUcet",
			"opravnyUcet",
			"zpusPor",
			"zpusOdpK",
			"zvysZrychK",
			"sazba",
	};

	public MajetekAccessor(final UctoBLImpl<Majetek> majetekUctoBL) {
		super(majetekUctoBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
		// datUdalZar is made read-only once here, and no method of this accessor makes it editable
		// again.
		setEditable(false, "datUdalZar");
	}

	@Override
	public void propertyChangeId(Majetek majetek) {
		super.propertyChangeId(majetek);
		setAccessibilityVJinemUcetnimObd(majetek);
	}

	public void propertyChangeTechZhod(Majetek majetek) {
		setAccessibilityTechZhod(majetek);
	}

	public void propertyChangeStariPor(Majetek majetek) {
		setAccessibilityComponent(majetek);
		setAccessibilityTechZhod(majetek);

		valueChangeStariPor(majetek);
		setAccessibilityStariTechZhod(majetek);

		setAccessibilityPredpisUcetOdp(majetek);
	}

	public void propertyChangeZpusOdpK(Majetek majetek) {
		boolean zrychleny = isZrychleny(majetek.getZpusOdpK());
		setAccessibilityZpusobOdpK(majetek, zrychleny);
		setAccessibilityStariTechZhod(majetek);

		setAccessibilityPredpisUcetOdp(majetek);

	}

	public void propertyChangeDruhK(Majetek majetek) {
		setAccessibilityStariTechZhod(majetek);
		setAccessibilityZacatkyOdpisu(majetek);

		setAccessibilityComponent(majetek);
		setAccessibilityPredpisUcetOdp(majetek);
	}

	public void propertyChangeNahrUcetOdpK(Majetek majetek) {
		setAccessibilityPredpisUcetOdp(majetek);
	}

	public void propertyChangeRozdilnaCenaDanova(Majetek majetek) {
		setAccessibilityCenaDanova(majetek);
	}

	public void propertyChangeTypMajetku(Majetek majetek) {
		setAccessibilityComponent(majetek);
	}

	public void propertyChangeDatZar(Majetek majetek) {
		setAccessibilityComponent(majetek);
	}

	/**
	 * Zneaktivni/aktivni Zustatek na danovem a ucetnim ucte
	 * podle stareho poradi.
	 *
	 * @param majetek
	 */
	private void valueChangeStariPor(Majetek majetek) {
		// A stariPor of 0 or less disables both remainders, whatever the kind.
		boolean enableZustUcet = majetek.getStariPor() > 0
				&& getVoBL().isNahrUcetniOdpisy(majetek)
						&& isDlouhodoby(majetek.getDruhK());
		boolean enableZustDan = (majetek.getStariPor() > 0) && getVoBL().isOdepisovatelny(majetek);
		setEnabled(enableZustUcet, "zustUcet");
		setEnabled(enableZustDan, "zustDan");
	}

	/**
	 * Zaktivni komponentu Technicke zhodnoceni pokud je vybran
	 * hmotny nebo nehmotny dlouhodoby majetek a zaroven je zadana
	 * hodnota v poli Stare poradi nebo je technicke zhodnoceni jiz zaskrtnuto.
	 *
	 * @param majetek
	 */
	private void setAccessibilityTechZhod(Majetek majetek) {
		boolean enabled = isDlouhodoby(majetek.getDruhK())
				&& ((majetek.getStariPor() > 0) || majetek.isTechZhod());
		setEnabled(enabled, "techZhod");

	}

	/**
	 * Zaktivni komponentu Technicke zhodnoceni ke stare evidenci
	 * pokud je vybran hmotny nebo nehmotny dlouhodoby majetek,
	 * je zadana hodnota v poli Stare poradi a je vybran zrychleny zpusob odpisu.
	 *
	 * @param majetek
	 */
	private void setAccessibilityStariTechZhod(Majetek majetek) {
		boolean bEnabled = isDlouhodoby(majetek.getDruhK())
				&& (majetek.getStariPor() > 0)
				&& isZrychleny(majetek.getZpusOdpK());
		setEnabled(bEnabled, "stariTechZhod");

	}

	/**
	 * Zakaze/odemkne pole Datum zacatku odpisu ucetniho a danoveho
	 * podle odepisovatelnosti majetku a nahravani ucetnich odpisu.
	 * Editovat je lze jen u noveho majetku nebo majetku zarazeneho v aktualnim ucetnim obdobi.
	 * 
	 * @param majetek Majetek
	 */
	private void setAccessibilityZacatkyOdpisu(Majetek majetek) {
		boolean stejneObdobi = isStejneObdobi(majetek) || !majetek.isPersistent();
		boolean disabled = !getVoBL().isOdepisovatelny(majetek);
		
		setEnabled(!disabled, "datZacDan");

		setEnabled(!disabled && getVoBL().isNahrUcetniOdpisy(majetek),
				"datZacUcet");

		// In the current period a start date stays editable when stariPor is 0, or when the date
		// already differs from datZar. For example, stariPor 3 with datZacDan equal to datZar
		// locks datZacDan.
		boolean editableDan = (stejneObdobi && (majetek.getStariPor() == 0 || !Objects.equals(majetek.getDatZar(), majetek.getDatZacDan())));
		setEditable(editableDan, "datZacDan");

		boolean editableUcet = stejneObdobi && (majetek.getStariPor() == 0  || !Objects.equals(majetek.getDatZar(), majetek.getDatZacUcet()));
		setEditable(editableUcet, "datZacUcet");
	}

	/**
	 * Zakaze/odemkne komponenty na zalozce Zarazovani podle druhu a typu majetku
	 * a podle toho, zda je Datum zarazeni v aktualnim ucetnim obdobi.
	 *
	 * @param majetek
	 */
	private void setAccessibilityComponent(Majetek majetek) {

		boolean nehmotnyBezUcetnich = getVoBL().isNehmotnyBezMoznostiUcetnich(majetek);

		// Unsaved assets and assets without datZar count as being in the current period, so their
		// fields stay editable.
		boolean stejneObdobi = !majetek.isPersistent()
				|| isStejneObdobi(majetek)
				|| (majetek.getDatZar() == null);

		// An empty druhK counts as long-term only if a type whose isJeOdpis is true is chosen.
		// With no typMajetku the long-term fields are disabled.
		boolean dlouhodoby = (
				isDlouhodoby(majetek.getDruhK())
				|| majetek.getDruhK() == null)
				&& (majetek.getTypMajetku() != null && majetek.getTypMajetku().isJeOdpis())
		;

		// An empty druhK on its own enables the shared fields, even when no type is selected.
		boolean dlouhodobyDrobny = dlouhodoby
				|| isDrobny(majetek.getDruhK())
				|| majetek.getDruhK() == null
				;

		setEnabled(dlouhodoby, dlouhodobeProperty);
		// This must run after the line above. The two long-term fields stay disabled when
		// isNehmotnyBezMoznostiUcetnich holds, even if dlouhodoby is true.
		setEnabled(dlouhodoby && !nehmotnyBezUcetnich, new String[]{"nahrUcetOdpK", "predpisUcetOdp"});
		setEnabled(dlouhodobyDrobny, dlouhodobeADrobneProperty);
		setEnabled(dlouhodobyDrobny, "datZar");

		setEditable(stejneObdobi, dlouhodobeProperty);
		setEditable(stejneObdobi, dlouhodobeADrobneProperty);

		boolean zrychleny = isZrychleny(majetek.getZpusOdpK());
		setAccessibilityZpusobOdpK(majetek, zrychleny);

		// This comes after the general enable rules, so in the DE project nahrUcetOdpK ends up
		// disabled whatever was set above. predpisUcetOdp is then recomputed from that state.
		if (getUctoProject().isDe()) {
			// DE - Nahrat ucetni odpisy se neodemyka
			setEnabled(false, "nahrUcetOdpK");
			// Predpis ucet. odpisu
			setAccessibilityPredpisUcetOdp(majetek);
		}

		setAccessibilityTechZhod(majetek);

		setAccessibilityCenaDanova(majetek);
	}

	/**
	 * Zobrazi a odemkne rozdilnou cenu danovou pro hmotny dlouhodoby majetek.
	 *
	 * @param majetek
	 */
	private void setAccessibilityCenaDanova(Majetek majetek) {
		boolean hmotnyDlouhodoby = isHmotnyDlouhodoby(majetek.getDruhK());
		boolean umoznitRozdilnou = getVoBL().lzeZapnoutRozdilnouCenuDanovou(majetek);
		setVisible(hmotnyDlouhodoby, "rozdilnaCenaDanova");
		setVisible(hmotnyDlouhodoby && majetek.isRozdilnaCenaDanova(), "cenaDanova");
		setEnabled(umoznitRozdilnou, "rozdilnaCenaDanova");
		setEnabled(umoznitRozdilnou && majetek.isRozdilnaCenaDanova(), "cenaDanova");

		boolean stejneObdobi = !majetek.isPersistent() || isStejneObdobi(majetek) || majetek.getDatZar() == null;
		setEditable(hmotnyDlouhodoby && stejneObdobi, "rozdilnaCenaDanova");
		setEditable(hmotnyDlouhodoby && stejneObdobi, "cenaDanova");
	}

	@Override
	public MajetekBLImpl getVoBL() {
		// The BL given to the constructor must be a MajetekBLImpl at runtime, or this cast throws
		// ClassCastException.
		return (MajetekBLImpl) super.getVoBL();
	}

	/**
	 * Pouze pro dlouhodoby majetek.
	 * Aktivuje Zvyseni odpisu na zrychlene jen
	 * v pripade, ze je vybran zpusob odepisovani zrychleny.
	 *
	 * Vola se jak pri nastaveni komponent,
	 * tak i pri listeru na zmenu Zpusobu Odpisovani
	 *
	 * @param majetek
	 * @param zrychleny
	 */
	private void setAccessibilityZpusobOdpK(Majetek majetek, boolean zrychleny) {
		// This narrows the caller's flag: accelerated depreciation enables zvysZrychK only for
		// long-term kinds. Editability below does not depend on the kind.
		zrychleny &= isDlouhodoby(majetek.getDruhK());
		setEnabled(zrychleny, "zvysZrychK");

		setEditable(!majetek.isPersistent() || isStejneObdobi(majetek), "zvysZrychK");
	}

	/**
	 * Povoli Predpis ucet. odpisu pro dlouhodoby majetek s nahravanim ucetnich odpisu
	 * nebo pro drobny majetek s rocnim zpusobem odpisu.
	 *
	 * @param majetek
	 */
	public void setAccessibilityPredpisUcetOdp(Majetek majetek) {
		boolean enabled = false;
		if (isDlouhodoby(majetek.getDruhK()) && getNahravatUcetOdpisy(majetek.getNahrUcetOdpK())) {
			enabled = true;
		} else if (isDrobny(majetek.getDruhK()) && isZpusOdpProcRoc(majetek.getZpusOdpK())){
			enabled = true;
		}
		setEnabled(enabled, "predpisUcetOdp");

		// The start-date and remainder rules also depend on nahrUcetOdpK and zpusOdpK, so every
		// caller of this method gets them refreshed as well.
		setAccessibilityZacatkyOdpisu(majetek);
		
		valueChangeStariPor(majetek);
	}

	/**
	 * Odemyka komponenty v zavislosti na obdobi zarazeni a na tom, zda je majetek ulozen.
	 *
	 * @param majetek Majetek
	 */
	private void setAccessibilityVJinemUcetnimObd(Majetek majetek) {
		setAccessibilityComponent(majetek);
		// Saved assets placed outside the current period lock these three fields.
		// setAccessibilityComponent, called just before, does not touch them.
		setEditable(!majetek.isPersistent() || isStejneObdobi(majetek), new String[]{
				"druhK", "typMajetku", "cena"
		});
	}

	/**********************************************************************************************
	 *                                                                                            *
	 *  Helper methods                                                                            *
	 *                                                                                            *
	 **********************************************************************************************/

	private boolean isZrychleny(Object value) {
		return WSValidationUtil.equals(value, "typOdp.zrych");
	}

	private boolean isDlouhodoby(Object value) {
		return WSValidationUtil.equals(value, "druhMaj.hmDl")
				|| WSValidationUtil.equals(value, "druhMaj.nehmDl");
	}

	private boolean isHmotnyDlouhodoby(Object value) {
		return WSValidationUtil.equals(value, "druhMaj.hmDl");
	}

	/**
	 * Zjisti, zda je Datum zarazeni v aktualnim ucetnim obdobi.
	 *
	 * @param majetek Majetek
	 * @return boolean
	 */
	private boolean isStejneObdobi(Majetek majetek) {
		Calendar datZar = majetek.getDatZar();
		return getUctoProject().isDatumVUcetnimObdobi(datZar);
	}

	private boolean isDrobny(Object value) {
		return WSValidationUtil.equals(value, "druhMaj.drobny");
	}

	private boolean getNahravatUcetOdpisy(Object value) {
		return WSValidationUtil.equals(value, "nahrUcet.aPocMes");
	}

	private boolean isZpusOdpProcRoc(Object value) {
		return WSValidationUtil.equals(value, "zpusobOdp.rocne");
	}

}
