package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.Zastupnost;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps field editability of a Zastupnost in step with its state and the logged-in user; each
 * handler below re-runs the same rules when one of their inputs changes.
 */
public class ZastupnostAccessor extends UctoAccessor<Zastupnost> {

	private static final Logger LOG = LoggerFactory
			.getLogger(ZastupnostAccessor.class);

	public ZastupnostAccessor(UctoBLImpl<Zastupnost> zastBL) {
		super(zastBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
		// Timestamps are never user-editable; ZastupnostBLImpl stamps them when schvaleno, vyuzito
		// or zablokovano is set to true.
		setEditable(false, "datumSchvaleni");
		setEditable(false, "datumVyuziti");
		setEditable(false, "datumZablokovani");
	}

	public void propertyChangeUzivatelKdo(Zastupnost zast,
			WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshAccessibility(zast);
	}

	public void propertyChangeUzivatelKoho(Zastupnost zast,
			WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshAccessibility(zast);
	}

	public void propertyChangeDatumDo(Zastupnost zast,
			WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshAccessibility(zast);
	}

	public void propertyChangeSchvaleno(Zastupnost zast,
			WSPropertyState oldPropState, WSPropertyState newPropState) {
		// Schvaleno feeds the datumDo exception, so it must refresh too; any new input to these
		// rules needs its own handler.
		refreshAccessibility(zast);
	}

	public void propertyChangeVyuzito(Zastupnost zast,
			WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshAccessibility(zast);
	}

	private void refreshAccessibility(Zastupnost zast) {
		// Once the record is vyuzito, every field below is locked except datumDo, which has its
		// own exception.
		boolean bEditable = !zast.isVyuzito();

		// "Uzivatel, u ktereho" muze menit pouze administrator, pokud lze
		// menit celou zastupnost
		boolean bEditableUzivatelKoho = bEditable
				&& getUctoProject().isUzivAdmin();
		setEditable(bEditableUzivatelKoho, "uzivatelKoho");

		// "Uzivatel, ktery je zastupovan" je mozne menit pokud lze menit celou
		// zastupnost
		boolean bEditableUzivatelKdo = bEditable;
		setEditable(bEditableUzivatelKdo, "uzivatelKdo");

		// Datumy se ridi podle "Uzivatel, ktery je zastupovan"
		boolean bEditableDatumy = bEditableUzivatelKdo;
		// Only datumOd follows this flag directly; datumDo starts from it and may be widened
		// below.
		setEditable(bEditableDatumy, "datumOd");

		// "Datum do" je mozne menit take tehdy, pokud je datumDo prazdne nebo
		// v budoucnosti, zastupnost je schvalena nebo vyuzita a prihlaseny
		// uzivatel je "Uzivatel, u ktereho"
		boolean bEditableDatumDo = bEditableDatumy;
		// after() is strict, so a datumDo equal to the current time no longer qualifies; a null
		// datumDo does.
		if ((zast.getDatumDo() == null || zast.getDatumDo().after(
				WSCalendarUtil.getActualCalendar()))
				&& (zast.isSchvaleno() || zast.isVyuzito())
				&& Uzivatel.equalsIgnoreVersion(zast.getUzivatelKoho(),
						getUctoProject().getUzivatel())) {
			bEditableDatumDo = true;
		}
		setEditable(bEditableDatumDo, "datumDo");

		// Schvaleno lze menit pokud lze editovat celou zastupnost a pokud je
		// roleAdmin, nebo se zastupuje za prihlaseneho uzivatele
		boolean bEditableSchvaleno = bEditable
				&& (getUctoProject().isUzivAdmin() || Uzivatel
						.equalsIgnoreVersion(zast.getUzivatelKdo(),
								getUctoProject().getUzivatel()));
		setEditable(bEditableSchvaleno, "schvaleno");

		// Vyuzito lze vzdy pouze cist
		setEditable(false, "vyuzito");

		// Zablokovano lze menit pokud lze editovat celou zastupnost a pokud je
		// roleAdmin, nebo je prihlaseny uzivatel "Uzivatel, u ktereho"
		boolean bEditableZablokovano = bEditable
				&& (getUctoProject().isUzivAdmin() || Uzivatel
						.equalsIgnoreVersion(zast.getUzivatelKoho(),
								getUctoProject().getUzivatel()));
		setEditable(bEditableZablokovano, "zablokovano");
	}

}
