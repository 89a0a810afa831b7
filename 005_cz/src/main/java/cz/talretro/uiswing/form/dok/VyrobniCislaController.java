/*
 * Lets a user pick VyrobniCislo records for a PolDokl in Swing dialogs, for receipt, issue and
 * dobropis cases, and writes the result back into the line's VyrobniCislaCache sets and its
 * mnozMj. Each case reads candidates through the helper and VyrobniCisloBLImpl, shows a
 * ZadaniVyrobnichCiselForm or VyrobniCisloB browser, and checks isAccepted once showForm returns.
 * The receipt path depends on call order: zadejPrijimanaVyrobniCisla stores the user's removals in
 * a field, and prijmoutVyrobniCislo reads that field straight after. The dobropis path builds new,
 * unsaved VyrobniCislo objects from the selected records. The nested list chooser can require an
 * exact count and selects entries from scanner input.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.VyrobniCislaHelper;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;
import cz.talretro.uiswing.form.skl.VyrobniCisloB;
import cz.talretro.uiswing.form.skl.ZadaniVyrobnichCiselForm;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.skl.VyrobniCisloHlav;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the owner form, GUI and PolDoklBLImpl that every dialog and message uses, plus the
 * removals from the last accepted receipt dialog.
 */
public class VyrobniCislaController {
	private static final Logger LOG = LoggerFactory.getLogger(VyrobniCislaController.class);

	private WSGUIPanel gui;
	private WSFormPane ownerForm;
	private PolDoklBLImpl polDoklBL;
	/**
	 * Null until zadejPrijimanaVyrobniCisla is first accepted, and replaced on each later
	 * acceptance. prijmoutVyrobniCislo reads it only after a non-null result, so it always sees
	 * the removals from that same dialog.
	 */
	private Set<VyrobniCislo> removedVyrobniCisla;

	public VyrobniCislaController(WSGUIPanel gui, WSFormPane ownerForm, PolDoklBLImpl polDoklBL) {
		this.gui = gui;
		this.ownerForm = ownerForm;
		this.polDoklBL = polDoklBL;
	}

	/**
	 * Same as the two-argument form with vynutPocet false.
	 */
	public void prijmoutVyrobniCislo(PolDokl polDokl) throws WSValidationException, WSDaoException {
		prijmoutVyrobniCislo(polDokl, false);
	}

	/**
	 * Receipt flow: refuses PolSklad lines that have a polozkaSklPrevod vazba, opens the entry
	 * dialog, moves the numbers between the cache's create, change and delete sets, and then sets
	 * mnozMj to the new count. A cancelled dialog leaves the line unchanged.
	 */
	public void prijmoutVyrobniCislo(PolDokl polDokl, boolean vynutPocet) throws WSValidationException, WSDaoException {
		// Read before anything changes, because it is the old value passed to postValMnozMj and
		// its sign decides whether the new count is negated.
		double mnozMjPredZmenou = polDokl.getMnozMj();
		VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) polDoklBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);

		if (polDokl instanceof PolSklad) {
			// When such a vazba exists, an error is shown and the method returns before any dialog
			// opens.
			boolean existujeVazbaPrevod = vazbaBL.existVazba(polDokl, true, new String[]{"typVazbyDokl.polozkaSklPrevod"});
			if (existujeVazbaPrevod) {
				String msg = polDoklBL.getMessage("vyrobniCislaNelzeNaPrijemceZPrevodky", "Nejde měnit výrobní čísla na příjemce z převodky.");
				WSHlaseni.showError(ownerForm, msg);
				return;
			}
		}
		VyrobniCislaHelper helper = new VyrobniCislaHelper<>(polDoklBL);
		// The set already includes pending cache changes. zadejPrijimanaVyrobniCisla changes it in
		// place and returns it when accepted.
		Set<VyrobniCislo> vyrobniCisla = helper.getVyrobniCislaPrijataPoZmenach(polDokl);

		// The cast drops any fraction, so an mnozMj of 2.7 asks the dialog for 2 numbers.
		final Set<VyrobniCislo> vyrobniCislaInput = zadejPrijimanaVyrobniCisla((int) polDokl.getMnozMj(), vynutPocet, vyrobniCisla, polDokl.getCenik());
		if (vyrobniCislaInput != null) {
			// A removed number leaves the create set and joins the delete set. A number that was
			// only pending creation is therefore queued for deletion as well.
			for (VyrobniCislo vyrobniCislo : removedVyrobniCisla) {
				polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemVytvorit().remove(vyrobniCislo);
				polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemSmazat().add(vyrobniCislo);
			}
			for (VyrobniCislo vyrobniCislo : vyrobniCislaInput) {
				// Each kept or new number leaves the delete set first. Persistent numbers go to
				// the change set and new ones go to the create set.
				polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemSmazat().remove(vyrobniCislo);
				if (vyrobniCislo.isPersistent())
					polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemZmenit().add(vyrobniCislo);
				else
					polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemVytvorit().add(vyrobniCislo);

				// A number whose cenik or sklad differs from the line's is also put in the change
				// set, even when it is new and already in the create set.
				if (!WSValidationUtil.equals(polDokl.getCenik(), vyrobniCislo.getCenik()) || !WSValidationUtil.equals(polDokl.getSklad(), vyrobniCislo.getSklad()))
					polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemZmenit().add(vyrobniCislo);
			}
			polDokl.setDirty(true);
			// The new quantity is the number count: 3 numbers give 3.0.
			double mnozMj = vyrobniCislaInput.size();

			// The count is negated for dobropis documents with katalog or obecny item types, or
			// when the old quantity was negative. For example, an old quantity of -2 with 3
			// numbers gives -3.
			if (( polDoklBL.getDokladBL().isDobropis(polDokl.getDoklad()) && (("typPolozky.katalog".equals(polDokl.getTypPolozkyK()) || ("typPolozky.obecny".equals(polDokl.getTypPolozkyK()))))) || mnozMjPredZmenou < 0) {
				mnozMj *= -1;
			}
			polDokl.setMnozMj(mnozMj);
			// The price is read before postValMnozMj runs, but only for receipts that are neither
			// dobropis nor vratka. It is then written back with its own postValidate, so the line
			// ends with the price it had before the quantity recalculation.
			Double cenaMj = null;
			if (helper.isPrijemVyrobnichCisel(polDokl) && !helper.isDobropisOrVratka(polDokl)) {
				cenaMj = polDokl.getCenaMj();
			}
			final WSPropertyState oldPropState = WSPropertyState.createPropertyState("mnozMj", mnozMjPredZmenou);
			final WSPropertyState newPropState = WSPropertyState.createPropertyState("mnozMj", mnozMj);
			polDoklBL.postValMnozMj(polDokl, oldPropState, newPropState);
			if (cenaMj != null) {
				double oldCenaMj = polDokl.getCenaMj();
				polDokl.setCenaMj(cenaMj);
				polDoklBL.postValidate("cenaMj", oldCenaMj, cenaMj.doubleValue(), polDokl);
			}
		}
	}

	/**
	 * Returns the merged set on accept, or null on cancel. On accept, the passed set is changed in
	 * place: dialog entries are added and removals taken out, so a number both added and removed
	 * ends up absent. The removals are also saved in removedVyrobniCisla.
	 */
	public Set<VyrobniCislo> zadejPrijimanaVyrobniCisla(int pocet, boolean vynutPocet, Set<VyrobniCislo> vyrobniCisla, Cenik cenik) {
		String title = WSConfig.getLabelTitle("vyrobniCislaZadani", "Zadání výrobních čísel");
		ZadaniVyrobnichCiselForm zvcForm = new ZadaniVyrobnichCiselForm(gui, ownerForm, title, pocet, vynutPocet);
		zvcForm.setCenik(cenik);
		// The dialog gets a list copy, but the VyrobniCislo instances are shared with the caller's
		// set.
		if (vyrobniCisla != null && !vyrobniCisla.isEmpty())
			zvcForm.setVyrobniCisla(new ArrayList<>(vyrobniCisla));
		zvcForm.requestFocusOnTabulka();
		zvcForm.showForm();
		if (zvcForm.isAccepted()) {
			Set<VyrobniCislo> vyrobniCislaNew;
			if (vyrobniCisla == null)
				vyrobniCislaNew = new HashSet<>();
			else
				vyrobniCislaNew = vyrobniCisla;
			vyrobniCislaNew.addAll(zvcForm.getVyrobniCisla());
			vyrobniCislaNew.removeAll(zvcForm.getRemovedVyrobniCisla());
			// A copy, so later use of the dialog's own collection cannot change what
			// prijmoutVyrobniCislo iterates.
			removedVyrobniCisla = new HashSet<>(zvcForm.getRemovedVyrobniCisla());
			return vyrobniCislaNew;
		} else {
			// On cancel, each passed instance is reloaded through the DAO to discard in-memory
			// state set on the shared objects while the dialog was open. A DAO failure is only
			// logged, and null is still returned.
			if (vyrobniCisla != null) {
				try {
					for (VyrobniCislo v : vyrobniCisla)
						polDoklBL.getDao().refresh(v);
				} catch (WSDaoException ex) {
					LOG.error(ex.getMessage(), ex);
				}
			}
		}
		return null;
	}

	/**
	 * Same as the two-argument form with vynutPocet false.
	 */
	public boolean vydatVyrobniCislo(PolDokl polDokl) throws WSValidationException, WSDaoException {
		return vydatVyrobniCislo(polDokl, false);
	}

	/**
	 * Issue flow: returns true only when the user accepts the browser and the helper has applied
	 * the selection. Warnings, cancellation and access denial return false.
	 */
	public boolean vydatVyrobniCislo(PolDokl polDokl, boolean vynutPocet) throws WSDaoException, WSValidationException {
		Cenik cenik = polDokl.getCenik();
		// A skladove cenik needs a sklad, because the query below filters on it. Without one the
		// method warns and returns false.
		if (cenik != null && CenikBLImpl.isSkladove(cenik) && polDokl.getSklad() == null) {
			String msg = polDoklBL.getMessage("vyrobniCislaNelzeBezSkladu", "Nejde vydávat výrobní čísla bez vyplněného skladu.");
			WSHlaseni.showWarning(ownerForm, msg);
			return false;
		}
		VyrobniCisloBLImpl vyrobniCisloBL = (VyrobniCisloBLImpl) polDoklBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);

		Modul modul = new Modul(polDokl.getModul());
		VyrobniCisloB vyrobniCislaB = null;
		try {
            // Base condition: none of the three vydej columns is set.
            WSFilters.WSFilter filterNevydane = WSFilters.and(new WSFilters.WSFilter[]{
                    WSFilters.isNull("idPolFakVydej"),
                    WSFilters.isNull("idPolSkladVydej"),
                    WSFilters.isNull("idPolIntVydej")});

			// For a saved line, numbers this line already issued are also offered, through the
			// column that matches its module. FAV without dobropis or FAP with dobropis use
			// idPolFakVydej, SKL uses idPolSkladVydej, and POK uses idPolIntVydej. Any other
			// module throws. Unsaved lines skip this block and never throw here.
			if (polDokl.isPersistent()) {
                WSFilters.WSFilter orFilter = null;
				boolean bDobropis = "typDokladu.dobropis".equals(polDokl.getDoklad().getTypDokl().getTypDoklK());
				if ((modul.isFav() && !bDobropis) || (modul.isFap() && bDobropis)) {
					orFilter = WSFilters.eq("idPolFakVydej", polDokl.getId());
				} else if (modul.isSkl()) {
					orFilter = WSFilters.eq("idPolSkladVydej", polDokl.getId());
				} else if (modul.isPok()) {
					orFilter = WSFilters.eq("idPolIntVydej", polDokl.getId());
				} else {
					throw new WSBusinessRTException("Pro dany modul " + polDokl.getModul() + " nejde evidovat vyrobni cisla.");
				}
				filterNevydane = WSFilters.or(new WSFilters.WSFilter[]{filterNevydane, orFilter});
			}
            List<WSFilters.WSFilter> filters = new ArrayList<>();
			filters.add(filterNevydane);
			// Candidates must match the line's cenik, and also its sklad when the cenik is
			// skladove.
			filters.add(WSFilters.eq("cenik", cenik));
			if (CenikBLImpl.isSkladove(cenik))
				filters.add(WSFilters.eq("sklad", polDokl.getSklad()));
			final WSFilters.WSFilter filter = WSFilters.and(filters);

            final List<VyrobniCislo> vyrobniCislaProB = vyrobniCisloBL.readTO(filter);
			final List<VyrobniCislo> vyrobniCislaForFilter = new ArrayList<>();

			// Keeps only the first record for each VyrobniCisloHlav, in query order. Rows A(h1),
			// B(h1) and C(h2) yield A and C. A record missing its header is refreshed once, and a
			// null header after that is an error.
			for (VyrobniCislo vyrobniCislo : vyrobniCislaProB) {
				if (vyrobniCislo == null) {
					throw new NullPointerException("vyrobniCislo je null");
				}
				if (vyrobniCislo.getVyrobniCisloHlav() == null) {
					vyrobniCisloBL.refresh(vyrobniCislo);
					if (vyrobniCislo.getVyrobniCisloHlav() == null) {
						throw new NullPointerException("vyrobniCislo1.getVyrobniCisloHlav() je null");
					}
				}
				boolean nalezeno = false;
				for (VyrobniCislo vyrobniCislo1 : vyrobniCislaForFilter) {
					if (vyrobniCislo1.getVyrobniCisloHlav().equals(vyrobniCislo.getVyrobniCisloHlav())) {
						nalezeno = true;
						break;
					}
				}
				if (!nalezeno) {
					vyrobniCislaForFilter.add(vyrobniCislo);
				}
			}

			// The browser is created before the emptiness check, so the finally block disposes it
			// on that early return too.
			vyrobniCislaB = (VyrobniCisloB) WSFormFactory.createBrowserForm(UctoFormConstants.SKL_VYR_CIS_VYB_ID, ownerForm, true, true);
			if (vyrobniCislaForFilter == null || vyrobniCislaForFilter.isEmpty()) {
				String msg = polDoklBL.getMessage("polDoklENaSkladeNeniDostatekVyrobnichCiselVydej", "Na skladě není dostatek výrobních čísel k vydání.");
				WSHlaseni.showWarning(ownerForm, msg);
				return false;
			}

			vyrobniCislaB.setFilter(WSFilters.in("id", vyrobniCislaForFilter));
			final VyrobniCislaHelper helper = polDoklBL.getVyrobniCislaHelper();
			// Numbers already issued on the line, including pending changes, start out checked.
			final Set<WSValueObject> vybranaVyrobniCisla = helper.getVyrobniCislaVydanaPoZmenach(polDokl);
			vyrobniCislaB.getTableBController().getTableChecker().getCheckerTableModel().setSelectedVos(vybranaVyrobniCisla);
			vyrobniCislaB.setVynutPocet(vynutPocet);
			// The cast truncates any fraction of mnozMj.
			vyrobniCislaB.setPocetVyrobnichCisel((int) polDokl.getMnozMj());
			vyrobniCislaB.showForm();
			if (vyrobniCislaB.isAccepted()) {
				final int[] novaVyrobniCislaId = vyrobniCislaB.getSelectedVyrobniCislaIds();
				
				// The selected ids are reloaded, and the LinkedHashSet keeps the order findByPks
				// returns before the helper updates the line's cache.
				final Set<VyrobniCislo> novaVyrobniCisla = new LinkedHashSet<>(vyrobniCisloBL.findByPks(novaVyrobniCislaId, false));
				helper.aktualizujVyrobniCisla(polDoklBL, polDokl, novaVyrobniCisla);
				return true;
			}
			return false;
		} catch (WSAccessDeniedException ex) {
			WSHlaseni.showError(ownerForm, ex.getLocalizedMessage(), ex);
			return false;
		} finally {
			if (vyrobniCislaB != null)
				vyrobniCislaB.dispose();
		}
	}

	/**
	 * Same as the two-argument form with vynutPocet false.
	 */
	public void dobropisujVyrobniCislo(PolDokl polDokl) throws WSValidationException, WSDaoException {
		dobropisujVyrobniCislo(polDokl, false);
	}

	/**
	 * Dobropis flow: replaces the line's received numbers with the selection. All current ones are
	 * queued for deletion and the create set is emptied. Each selected number is then matched
	 * against the delete set by kod, cenik and sklad. A match is taken out of deletion, and
	 * re-queued for creation if it was never saved. An unmatched number is queued for creation.
	 */
	public void dobropisujVyrobniCislo(PolDokl polDokl, boolean vynutPocet) throws WSValidationException, WSDaoException {
		VyrobniCislaHelper helper = polDoklBL.getVyrobniCislaHelper();
		Set<VyrobniCislo> vyrobniCisla = helper.getVyrobniCislaPrijataPoZmenach(polDokl);
		final Set<VyrobniCislo> newCisla = vyberDobropisovanaVyrobniCisla(polDokl, vynutPocet, vyrobniCisla);
		if (newCisla != null) {
			polDokl.setDirty(true);
			// The helper's set is copied into the delete set before it is cleared, so this order
			// must stay.
			polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemSmazat().addAll(vyrobniCisla);
			polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemVytvorit().clear();
			vyrobniCisla.clear();

			for (VyrobniCislo vyrobniCislo : newCisla) {
				VyrobniCislo vcShodneKeSmazani = null;
				for (VyrobniCislo vc : polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemSmazat()) {
					if (WSValidationUtil.equals(vyrobniCislo.getKod(), vc.getKod())
							&& WSValidationUtil.equals(vyrobniCislo.getCenik(), vc.getCenik())
							&& WSValidationUtil.equals(vyrobniCislo.getSklad(), vc.getSklad())) {
						vcShodneKeSmazani = vc;
						break;
					}
				}

				if (vcShodneKeSmazani != null) {
					polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemSmazat().remove(vcShodneKeSmazani);
					if (!vcShodneKeSmazani.isPersistent())
						polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemVytvorit().add(vcShodneKeSmazani);
				} else {
					polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemVytvorit().add(vyrobniCislo);
				}
			}
			// The quantity is the count, negated unless the module is SKL: 2 numbers on a non-SKL
			// line give -2.
			double mnozMj = newCisla.size();
			if (!polDoklBL.getModul(polDokl).isSkl()) {
				mnozMj = -1 * mnozMj;
			}
			// Read after the cache changes but before setMnozMj, so postValMnozMj gets the true
			// old value.
			double mnozMjPredZmenou = polDokl.getMnozMj();
			polDokl.setMnozMj(mnozMj);

			final WSPropertyState oldPropState = WSPropertyState.createPropertyState("mnozMj", mnozMjPredZmenou);
			final WSPropertyState newPropState = WSPropertyState.createPropertyState("mnozMj", mnozMj);
			polDoklBL.postValMnozMj(polDokl, oldPropState, newPropState);
		}
	}

	/**
	 * Picks the candidates a dobropis may return, based on direction. SKL prijem and non-SKL vydej
	 * count as receipt. A DAO failure shows an error and returns null.
	 */
	public Set<VyrobniCislo> vyberVyrobniCislaProDobropis(PolDokl polDokl, Set<VyrobniCislo> vyrobniCisla) {
		VyrobniCislaHelper helper = polDoklBL.getVyrobniCislaHelper();

		final VyrobniCisloBLImpl vyrobniCisloBL = (VyrobniCisloBLImpl) polDoklBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);

		try {
			boolean bPrijemVyrCis = ("SKL".equals(polDokl.getModul()) && "typPohybu.prijem".equals(polDokl.getDoklad().getTypPohybuK()))
					|| (!"SKL".equals(polDokl.getModul()) && "typPohybu.vydej".equals(polDokl.getDoklad().getTypPohybuK()));
			if (bPrijemVyrCis) {
				// Receipt: starts from the line's stored received numbers, without pending
				// changes, plus findVyrCislaPrijatePresPrevodky. For each one, it offers the
				// unissued record with the same header and sklad, ignoring version. Numbers with
				// no such record are left out.
				final Set<VyrobniCislo> vyrobniCislaPol = helper.getVyrobniCislaPrijataBezeZmen(polDokl);
				final List<VyrobniCislo> vyrCislaPrijatePresPrevodky = vyrobniCisloBL.findVyrCislaPrijatePresPrevodky(vyrobniCislaPol);
				if (vyrCislaPrijatePresPrevodky != null) {
					vyrobniCislaPol.addAll(vyrCislaPrijatePresPrevodky);
				}
				Set<VyrobniCislo> vcKDobropisovani = new LinkedHashSet<>();
				final List<VyrobniCislo> nevydana = vyrobniCisloBL.findNevydaneVyrobniCisla(polDokl.getCenik(), polDokl.getSklad());
				for (VyrobniCislo vyrobniCislo : vyrobniCislaPol) {
					VyrobniCislo nevydane = null;
					for (VyrobniCislo pomoc : nevydana) {
						if (VyrobniCisloHlav.equalsIgnoreVersion(vyrobniCislo.getVyrobniCisloHlav(), pomoc.getVyrobniCisloHlav())
								&& Bsp.equalsIgnoreVersion(vyrobniCislo.getSklad(), pomoc.getSklad())) {
							nevydane = pomoc;
							break;
						}
					}
					if (nevydane != null) vcKDobropisovani.add(nevydane);
				}
				return vyberVyrobniCisla(vcKDobropisovani, vyrobniCisla);
			} else {
				// Otherwise: starts from the numbers issued with pending changes, and drops any
				// whose header also has an unissued record. The helper's set is changed in place.
				Set<VyrobniCislo> vyrobniCislaPol = helper.getVyrobniCislaVydanaPoZmenach(polDokl);
				final List<VyrobniCislo> nevydana = vyrobniCisloBL.findNevydaneVyrobniCisla(polDokl.getCenik(), polDokl.getSklad());
				for (VyrobniCislo nevydVc : nevydana) {
					VyrobniCislo vyrad = null;
					for (VyrobniCislo polVc : vyrobniCislaPol) {
						if (polVc.getVyrobniCisloHlav().equals(nevydVc.getVyrobniCisloHlav())) {
							vyrad = polVc;
							break;
						}
					}
					if (vyrad != null) vyrobniCislaPol.remove(vyrad);
				}
				return vyberVyrobniCisla(vyrobniCislaPol, vyrobniCisla);
			}
		} catch (WSDaoException ex) {
			String msg = WSConfig.getMessageTitle("vyrobniCislaNepodariloSeNacist", "Nepodařilo se načíst výrobní čísla.");
			WSHlaseni.showError(ownerForm, msg, ex);
		}
		return null;
	}

	/**
	 * Shows a VyrobniCisloB over vyrCisla with vybrana pre-checked. On accept, it returns the
	 * candidates whose ids were checked, and checked ids not in vyrCisla are ignored. On cancel,
	 * it returns a copy of vybrana. Access denial returns an empty set.
	 */
	public Set<VyrobniCislo> vyberVyrobniCisla(final Collection<VyrobniCislo> vyrCisla, final Collection<VyrobniCislo> vybrana) {
		WSFilters.WSFilter vcFilter;
		if (vyrCisla == null || vyrCisla.isEmpty()) {
			// An empty candidate list still gets a filter, an id equal to -2, rather than no
			// filter.
			vcFilter = WSFilters.eq("id", -2);
		} else {
			vcFilter = WSFilters.in("id", vyrCisla);
		}
		Set<VyrobniCislo> vysl = new HashSet<>();
		try {
			final VyrobniCisloB vyrobniCisloB = (VyrobniCisloB) WSFormFactory.createBrowserForm(UctoFormConstants.SKL_VYR_CIS_VYB_ID, ownerForm, true, true);
			vyrobniCisloB.setFilter(vcFilter);
			vyrobniCisloB.getTableBController().getTableChecker().getCheckerTableModel()
					.setSelectedVos((Collection) vybrana);
			vyrobniCisloB.showForm();
			if (vyrobniCisloB.isAccepted()) {
				int[] vybraneId = vyrobniCisloB.getSelectedVyrobniCislaIds();
				if (vybraneId != null && vybraneId.length > 0) {
					for (int id : vybraneId) {
						for (VyrobniCislo vc : vyrCisla) {
							if (id == vc.getId()) {
								vysl.add(vc);
								break;
							}
						}
					}
				}
			} else {
				vysl.addAll(vybrana);
			}
		} catch (WSAccessDeniedException ex) {
			WSHlaseni.showError(ownerForm, ex.getLocalizedMessage(), ex);
		}
		return vysl;
	}

	/**
	 * Adds the line's stored received numbers to the candidates and uses the line's cenik, sklad
	 * and mnozMj. A DAO failure shows an error and returns null.
	 */
	public Set<VyrobniCislo> vyberDobropisovanaVyrobniCisla(PolDokl polDokl, boolean vynutPocet, Set<VyrobniCislo> vyrobniCisla) {
		VyrobniCislaHelper helper = polDoklBL.getVyrobniCislaHelper();
		try {
			final Set<VyrobniCislo> vyrobniCislaZDb = helper.getVyrobniCislaPrijataBezeZmen(polDokl);
			return vyberDobropisovanaVyrobniCisla(polDokl.getCenik(), polDokl.getSklad(), polDokl.getMnozMj(), vynutPocet, vyrobniCisla, vyrobniCislaZDb);
		} catch (WSDaoException ex) {
			String msg = WSConfig.getMessageTitle("vyrobniCislaNepodariloSeNacist", "Nepodařilo se načíst výrobní čísla.");
			WSHlaseni.showError(ownerForm, msg, ex);
		}
		return null;
	}

	/**
	 * Without stored numbers, the candidates are only those findVydaneVyrobniCisla returns for the
	 * cenik.
	 */
	public Set<VyrobniCislo> vyberDobropisovanaVyrobniCisla(final Cenik cenik, final Bsp sklad, double mnozMj, boolean vynutPocet, Set<VyrobniCislo> vyrobniCisla) {
		return vyberDobropisovanaVyrobniCisla(cenik, sklad, mnozMj, vynutPocet, vyrobniCisla, null);
	}

	/**
	 * Returns null on cancel, empty candidates or error, and an empty set when accepted with
	 * nothing checked. Otherwise it returns one new unsaved VyrobniCislo per checked record.
	 */
	private Set<VyrobniCislo> vyberDobropisovanaVyrobniCisla(final Cenik cenik, final Bsp sklad, double mnozMj, boolean vynutPocet, Set<VyrobniCislo> vyrobniCisla, final Set<VyrobniCislo> vyrobniCislaZDb) {
		try {
			VyrobniCisloBLImpl vyrobniCisloBL = (VyrobniCisloBLImpl) polDoklBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
			// The candidates are a union, so the same record from both sources appears once.
			Set<VyrobniCislo> hlavicky = new HashSet<>(vyrobniCisloBL.findVydaneVyrobniCisla(cenik));
			VyrobniCisloB vyrobniCisloB = (VyrobniCisloB) WSFormFactory.createBrowserForm(UctoFormConstants.SKL_VYR_CIS_VYB_ID, ownerForm, true, true);
			if (vyrobniCislaZDb != null) {
				hlavicky.addAll(vyrobniCislaZDb);
			}
			if (hlavicky == null || hlavicky.isEmpty()) {
				String msg = polDoklBL.getMessage("polDoklENaSkladeNeniDostatekVyrobnichCiselDobropis", "Na skladě není dostatek výrobních čísel k dobropisování.");
				WSHlaseni.showWarning(ownerForm, msg);
				return null;
			}
			vyrobniCisloB.setFilter(WSFilters.in("id", hlavicky));

			final Set<VyrobniCislo> selectedVyrobniCisla = new HashSet<>();
			if (vyrobniCisla != null) {
				// Each passed number pre-checks the first candidate with an equal header.
				for (VyrobniCislo vyrobniCislo : vyrobniCisla) {
					for (VyrobniCislo vyrobniCislo1 : hlavicky) {
						if (vyrobniCislo.getVyrobniCisloHlav().equals(vyrobniCislo1.getVyrobniCisloHlav())) {
							selectedVyrobniCisla.add(vyrobniCislo1);
							break;
						}
					}
				}
				// Every passed number must find its own candidate. For example, 3 passed but only
				// 2 matched throws, as do two passed numbers that share one header.
				if (vyrobniCisla.size() != selectedVyrobniCisla.size()) {
					throw new WSBusinessRTException("neco se pokazilo protoze vyrobnicisla.size = " + vyrobniCisla.size() + " a selectedvyrobnicisla.size = " + selectedVyrobniCisla.size());
				}
			}

			vyrobniCisloB.getTableBController().getTableChecker().getCheckerTableModel()
					.setSelectedVos(new ArrayList<>(selectedVyrobniCisla));

			vyrobniCisloB.setVynutPocet(vynutPocet);
			// The cast truncates any fraction. A negative mnozMj is passed through as it is.
			vyrobniCisloB.setPocetVyrobnichCisel((int) mnozMj);
			vyrobniCisloB.showForm();

			if (!vyrobniCisloB.isAccepted()) {
				return null;
			}

			final int[] dobropisovaneHlavickyId = vyrobniCisloB.getSelectedVyrobniCislaIds();
			if (dobropisovaneHlavickyId == null || dobropisovaneHlavickyId.length == 0) {
				return new HashSet<>();
			}
			final List<VyrobniCislo> dobropisovaneHlavicky = vyrobniCisloBL.findByPks(dobropisovaneHlavickyId, false);

			final Set<VyrobniCislo> vysledek = new HashSet<>();
			// Each result copies the header, kod and cenik from the chosen record, but takes the
			// sklad from the argument rather than from the record.
			for (VyrobniCislo hlavicka : dobropisovaneHlavicky) {
				final VyrobniCislo vyrobniCislo = new VyrobniCislo();
				vyrobniCislo.setVyrobniCisloHlav(hlavicka.getVyrobniCisloHlav());
				vyrobniCislo.setKod(hlavicka.getKod());
				vyrobniCislo.setCenik(hlavicka.getCenik());
				vyrobniCislo.setSklad(sklad);
				vysledek.add(vyrobniCislo);
			}

			return vysledek;
		} catch (WSAccessDeniedException ex) {
			WSHlaseni.showError(ownerForm, ex.getLocalizedMessage(), ex);
		} catch (WSDaoException ex) {
			String msg = WSConfig.getMessageTitle("vyrobniCislaNepodariloSeNacist", "Nepodařilo se načíst výrobní čísla.");
			WSHlaseni.showError(ownerForm, msg, ex);
		}
		return null;
	}

	/**
	 * List chooser that shows the cenik name and, when the count is enforced, the required
	 * quantity above the list. It caps selections at that quantity, accepts only an exact count,
	 * and selects entries from scanner text.
	 */
	public static class VyrobniCislaListChooserForm extends WSListChooserForm<VyrobniCislo> implements WSScannerEventListener {

		/**
		 * Kept non-negative: the constructor turns -3 into 3, so dobropis lines with negative
		 * quantities still get a positive target.
		 */
		public int pocetZaznamuKVybrani = 0;
		/**
		 * True only while setSelectedItems runs, so a programmatic preselection is not stopped by
		 * the count cap.
		 */
		private boolean init = false;
		private boolean vynutPocet;

		/**
		 * Takes the cenik and mj from the line.
		 */
		public VyrobniCislaListChooserForm(WSGUIPanel gui, WSFormPane ownerForm, int pocetZaznamu, boolean vynutPocet, PolDokl polDokl, final WSBundle bundle) {
			this(gui, ownerForm, pocetZaznamu, vynutPocet, polDokl.getCenik(), polDokl.getMj(), bundle);
		}

		public VyrobniCislaListChooserForm(WSGUIPanel gui, WSFormPane ownerForm, int pocetZaznamu, boolean vynutPocet, final Cenik cenik, final MerJed mj, final WSBundle bundle) {
			super(gui, ownerForm, WSConfig.getLabelTitle("vyrobniCislaVyber", "Výběr výrobních čísel"));

			JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
			panel.setBorder(new EmptyBorder(5, 15, 0, 15));

			// The label reads as the bundle title for PolDokl.cenik followed by ": " and the cenik
			// name. The name is omitted when cenik is null.
			String cenikTitle = bundle.getLangSetting(WSBundleConstants.GID_BEANS, PolDokl.class.getName(), "cenik").getTitle();
			cenikTitle += ": ";
			if (cenik != null)
				cenikTitle += cenik.getNazev();
			WSLabel label = new WSLabel(cenikTitle);
			label.setPreferredSize(new Dimension(300, label.getPreferredSize().height));
			panel.add(label);
			if (vynutPocet) {
				String mnozMjTitle = bundle.getLangSetting(WSBundleConstants.GID_BEANS, PolDokl.class.getName(), "mnozMj").getTitle();
				// For example, a count of 3 gives "<title>: 3 <mj kod>".
				mnozMjTitle += ": " + pocetZaznamu + " ";
				if (mj != null)
					mnozMjTitle += mj.getKod();
				WSLabel labelMj = new WSLabel(mnozMjTitle);
				panel.add(labelMj);
			}

			add(panel, BorderLayout.PAGE_START);

			this.pocetZaznamuKVybrani = pocetZaznamu;
			this.vynutPocet = vynutPocet;
			if (pocetZaznamuKVybrani < 0)
				pocetZaznamuKVybrani = 0 - pocetZaznamuKVybrani;

			// Enter in the search field must not move focus away (scanner input ends with Enter)
			Set<AWTKeyStroke> forwardKeys = searchField.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
			// getFocusTraversalKeys returns an unmodifiable set, so a copy is edited and set back.
			Set<AWTKeyStroke> newForwardKeys = new HashSet<>(forwardKeys);
			newForwardKeys.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
			searchField.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
			// The form listens to its own scanner events, which are handled in
			// scannerEventOccured.
			addScannerEventListener(this);
		}

		@Override
		protected boolean isSelectionPossible(final VyrobniCislo item) {
			// Runs before the item is added, hence the <=. With a target of 2 and 2 already
			// selected, a third is refused with a warning.
			if (vynutPocet && !init && pocetZaznamuKVybrani <= getSelectedItems().length) {
				final String msg = WSConfig.getMessageTitle("vyrobniCislaChceteZadatVicNezMnozMJ", "Snažíte se zadat více výrobních čísel než je množství na položce.");
				WSHlaseni.showWarning(this, msg);
				return false;
			}
			return super.isSelectionPossible(item);
		}

		@Override
		protected void accept() {
			// With an enforced count, accepting with the wrong number shows the warning, filled
			// with the selected and target counts such as (1/2), and the dialog stays open.
			if (vynutPocet && pocetZaznamuKVybrani != getSelectedItems().length) {
				final String msg = WSConfig.getMessageTitle("polDoklNeniDostVyrobnichCisel", "Není zadáno odpovídající množství výrobních čísel (%p/%p).", new Object[]{getSelectedItems().length, pocetZaznamuKVybrani});
				WSHlaseni.showWarning(this, msg);

			} else {
				super.accept();
			}
		}

		@Override
		public void setSelectedItems(Collection<VyrobniCislo> items) {
			init = true;
			super.setSelectedItems(items);
			init = false;
		}

		@Override
		public void scannerEventOccured(WSScannerEvent evt) {
			// Blank scans are ignored. Other text is passed unchanged to setSelectedItem.
			String data = evt.getData();
			if (WSValidationUtil.isNotBlank(data)) {
				setSelectedItem(data);
			}
		}
	}

}
