/*
 * Keeps the validity timeline (platiOd/platiDo) of the other settings under one header consistent
 * during an import. Each setting it changes is queued in the context's delayed list instead of
 * being saved here. After an update, the business layer names the one existing setting hit by the
 * new start date, and that setting gets its platiDo set to the day before. After a delete, the
 * header's settings are split into deleted and surviving ones, and earlier queued repairs for the
 * header are dropped. Each run of consecutive deleted settings is then offered to the business
 * layer, which picks a survivor to adjust.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.mzdy.HlavNastavBL;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Při importu nastavení s referencí na hlavičku opravuje časovou osu (platnost od/do)
 * ostatních nastavení téže hlavičky a plánuje jejich uložení.
 */
class NastaveniImportHelper<T extends WSValueObject & Platiable> {
	private final HlavNastavBL<T> bl;
	private final ImportContext ctx;

	NastaveniImportHelper(HlavNastavBL<T> bl, ImportContext ctx) {
		this.bl = bl;
		this.ctx = ctx;
	}

	/**
	 * Opraví časovou osu existujících nastavení po změně libovolného nastavení
	 * @param vo nastavení, které bude importováno
	 * @param platiOd platnost nastavení
	 */
	void opravCasovouOsuPoZmeneNastaveni(T vo, Calendar platiOd) throws WSBusinessException {
		// The business layer checks the new start date against all settings of the same header; a
		// null result means no existing setting needs its end date moved.
		T affected = bl.affectedByUpdate(vo, platiOd, bl.readAllNastaveni(vo));
		if (affected == null) {
			return;
		}
		bl.copyVoToVo(affected, vo);
		// Example: an import with platiOd 1 March closes the affected setting on 28 February, or
		// on 29 February in a leap year.
		nastavPlatnostDo(affected, platiOd);
		ctx.data().delayedVoList().add(new ImportSaver.ItemForPersister<>(affected, bl));
	}

	/** Opraví časovou osu existujících nastavení po smazání {@code deletedVo} */
	void opravCasovouOsuPoSmazaniNastaveni(T deletedVo) throws WSBusinessException {
		WSValueObject hlavicka = bl.getHlavicka(deletedVo);
		if (hlavicka == null) {
			return;
		}
		// Collects the ids of every setting of this header already scheduled for deletion in this
		// import, so several deletions in one import are handled together.
		Set<Integer> mazanaIds = new HashSet<>();
		for (ImportSaver.ItemForPersister<? extends WSValueObject> item : ctx.data().voList()) {
			if (item.getPersistAction() instanceof ImportSaver.PersisterItemDeleteAction && isSameHlavicka(item.getValueObject(), hlavicka)) {
				mazanaIds.add(item.getValueObject().getId());
			}
		}
		mazanaIds.add(deletedVo.getId());
		List<T> mazana = new ArrayList<>();
		List<T> prezivsi = new ArrayList<>();
		for (T nastaveni : bl.readAllNastaveni(deletedVo)) {
			(mazanaIds.contains(nastaveni.getId()) ? mazana : prezivsi).add(nastaveni);
		}
		// odebere dříve naplánované opravy nastavení téže hlavičky, přepočítají se znovu
		odeberNaplanovanouOpravu(hlavicka);
		// The queued repairs were removed before this return, so a header with no survivors or no
		// deletions also loses its earlier queued repairs.
		if (prezivsi.isEmpty() || mazana.isEmpty()) {
			return; // není co opravovat
		}
		// A surviving setting hit by several deleted blocks is queued only once, in first-seen
		// order.
		Set<T> dotceni = new LinkedHashSet<>();
		for (List<T> souvislyBlok : souvisleBloky(mazana)) {
			// Each block becomes one temporary setting from the earliest platiOd to the latest
			// platiDo; a null on either side keeps that side open.
			T mazanyBlok = bl.newVoInstance();
			mazanyBlok.setPlatiOd(nejmensiPlatiOd(souvislyBlok));
			mazanyBlok.setPlatiDo(nejvetsiPlatiDo(souvislyBlok));
			T affected = bl.affectedByDelete(mazanyBlok, prezivsi);
			if (affected != null) {
				dotceni.add(affected);
			}
		}
		for (T affected : dotceni) {
			ctx.data().delayedVoList().add(new ImportSaver.ItemForPersister<>(affected, bl));
		}
	}

	/** Vrací seznam bloků mazaných nastavení, které na sebe souvisle navazují */
	private List<List<T>> souvisleBloky(List<T> mazana) {
		List<T> serazena = new ArrayList<>(mazana);
		// Sorts by platiOd ascending, placing settings with a null start first.
		serazena.sort((prvni, druhy) -> {
			if (prvni.getPlatiOd() == null) {
				return (druhy.getPlatiOd() == null) ? 0 : -1;
			}
			return (druhy.getPlatiOd() == null) ? 1 : prvni.getPlatiOd().compareTo(druhy.getPlatiOd());
		});
		List<List<T>> bloky = new ArrayList<>();
		List<T> blok = new ArrayList<>();
		for (T nastaveni : serazena) {
			// A new block starts when a setting does not begin exactly one day after the previous
			// one ends. Example: 1–31 Jan followed by a start of 1 Feb stays in one block, while
			// 1–30 Jan followed by 1 Feb splits into two.
			if (!blok.isEmpty() && !navazuje(blok.get(blok.size() - 1), nastaveni)) {
				bloky.add(blok);
				blok = new ArrayList<>();
			}
			blok.add(nastaveni);
		}
		if (!blok.isEmpty()) {
			bloky.add(blok);
		}
		return bloky;
	}

	private static boolean navazuje(Platiable predchozi, Platiable nastaveni) {
		// A previous setting with no end date never continues into another one.
		if (predchozi.getPlatiDo() == null) {
			return false;
		}
		// Works on a clone so the stored end date is not shifted.
		Calendar nasledujici = (Calendar)predchozi.getPlatiDo().clone();
		nasledujici.add(Calendar.DAY_OF_MONTH, 1);
		return WSCalendarUtil.isBothNullOrIsSameDate(nasledujici, nastaveni.getPlatiOd());
	}

	private static void nastavPlatnostDo(Platiable nastOld, Calendar platneOd) {
		// Works on a clone so the caller's platiOd is not shifted.
		Calendar predPlatneDo = (Calendar)platneOd.clone();
		predPlatneDo.add(Calendar.DAY_OF_MONTH, -1);
		nastOld.setPlatiDo(predPlatneDo);
	}

	private void odeberNaplanovanouOpravu(WSValueObject hlavicka) {
		// Drops queued non-delete items of the same header, so a repair computed earlier for this
		// header is not saved alongside the new one.
		ctx.data().delayedVoList().removeIf(
				item -> !(item.getPersistAction() instanceof ImportSaver.PersisterItemDeleteAction) && isSameHlavicka(item.getValueObject(), hlavicka));
	}

	private boolean isSameHlavicka(WSValueObject vo, WSValueObject hlavicka) {
		// Only items of this business layer's class can match; the header ids are then compared.
		if (!bl.getVoClass().isInstance(vo)) {
			return false;
		}
		WSValueObject voHlavicka = bl.getHlavicka(bl.getVoClass().cast(vo));
		return voHlavicka != null && voHlavicka.getId() == hlavicka.getId();
	}

	private static Calendar nejmensiPlatiOd(List<? extends Platiable> nastaveni) {
		Calendar min = null;
		for (Platiable n : nastaveni) {
			// One open start makes the start of the whole block open.
			if (n.getPlatiOd() == null) {
				return null;
			} else if (min == null || n.getPlatiOd().before(min)) {
				min = n.getPlatiOd();
			}
		}
		return min;
	}

	private static Calendar nejvetsiPlatiDo(List<? extends Platiable> nastaveni) {
		Calendar max = null;
		for (Platiable n : nastaveni) {
			// One open end makes the end of the whole block open.
			if (n.getPlatiDo() == null) {
				return null;
			} else if (max == null || n.getPlatiDo().after(max)) {
				max = n.getPlatiDo();
			}
		}
		return max;
	}
}
