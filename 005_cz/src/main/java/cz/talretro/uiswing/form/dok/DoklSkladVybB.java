/*
 * Lets the user tick several stock documents (issue slips or receipt slips) to be invoiced
 * together from the invoice form that owns this window. Before the components are built, it
 * registers a "hromFakt" filter built from the form id and the owner invoice's firm. After they
 * are built, it turns on row ticking. On accept it checks the ticked documents' firms, stores
 * their keys in selection order and then runs the parent accept, so the owner can read the keys
 * afterwards.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklSklad;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * B okno pro výběr více položek ze Skladových dokladů k hromadné fakturaci.
 * 
 * pro vydejky: 7012, pro prijemky: 7014; vlastnikem okna je {@link DoklFakEB}
 */
public class DoklSkladVybB extends DoklSkladB {

	private static final Logger LOG = LoggerFactory.getLogger(DoklSkladVybB.class);

	/**
	 * When set, every ticked document must belong to this firm. When null, documents of different
	 * firms are allowed after the user confirms.
	 */
	private Adresar requiredFirma;

	/**
	 * Stays null until an accept passes all checks; after that it holds the ticked keys in
	 * selection order.
	 */
	private int[] acceptedDoklSkladIds;

	public DoklSkladVybB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected void preInitComponents() {
		super.preInitComponents();
		// Only form ids 7012 (issue slips, false) and 7014 (receipt slips, true) get this filter;
		// any other id adds none here.
		if(getFormInfo().getId() == 7012) {
			initFilterProHromFakt(false);
		} else if(getFormInfo().getId() == 7014) {
			initFilterProHromFakt(true);
		}
	}

	@Override
	protected void postInitComponents() {
		super.postInitComponents();
		// zapne zaskrtavani zaznamu v tabulce
		if(!getTableBController().isTableCheckerEnabled()) {
			getTableBController().enableTableChecker();
		}
	}

	/**
	 * Joins all conditions with AND: the document is marked as an invoice source, its stock state
	 * is null or one of the four partial states, its movement direction matches, its firm matches
	 * when known, and it is not a return.
	 */
	private void initFilterProHromFakt(boolean bPrijem) {		
		// The owner must be a DoklFakEB, otherwise the cast throws ClassCastException.
		DoklFakEB doklFakEB = ((DoklFakEB) getOwnerForm());
		DoklFak doklFak = doklFakEB.getVo();
		Adresar adr = doklFak.getFirma();

		List<WSFilters.WSFilter> filters = new ArrayList<>();

		filters.add(WSFilters.eq("zdrojProFak", true));
		filters.add(WSFilters.or(WSFilters.isNull("stavSkladK"),
				WSFilters.eq("stavSkladK", "stavSklad.uhrazenCast"),
				WSFilters.eq("stavSkladK", "stavSklad.uhrazenHromCast"),

				WSFilters.eq("stavSkladK", "stavSklad.vyfaktCast"),
				WSFilters.eq("stavSkladK", "stavSklad.vyfaktHromCast")
		));

		String typPohybuK = bPrijem ? "typPohybu.prijem" : "typPohybu.vydej";
		filters.add(WSFilters.eq("typPohybuK", typPohybuK));

		// When the invoice has no firm, documents of every firm are listed.
		if(adr != null) {
			filters.add(WSFilters.eq("firma", adr));
		}

		// bez vratek
		filters.add(WSFilters.or(
				WSFilters.isNull("typPohybuSkladK"),
				WSFilters.and(
						WSFilters.ne("typPohybuSkladK", "typPohybuSklad.prijemVratka"),
						WSFilters.ne("typPohybuSkladK", "typPohybuSklad.prijemVydejVratka"))
				)
		);


		WSFilters.WSFilter[] filtersAr = filters.toArray(new WSFilters.WSFilter[filters.size()]);
		WSFilters.WSFilter filter = WSFilters.and(filtersAr);
		getVoBL().putPropertyFilter("hromFakt", filter);
	}

	@Override
	protected JPanel createManagePanel() {
		return super.createManagePanel(true);
	}

	@Override
	protected void accept() {
		Object[] objAr = getTableBController().getTableChecker()
				.getSelectedOrderedObjects();
		// With nothing ticked, the message names issue slips for 7012 and receipt slips otherwise,
		// and nothing is accepted.
		if (objAr == null || objAr.length == 0) {
			String msg;
			if(getFormInfo().getId() == 7012)
				msg = getMessage("hromadnaFakturaceMinJednaVydejka",
						"K hromadné fakturaci musíte zaškrtnout alespoň jednu výdejku.");
			else
				msg = getMessage("hromadnaFakturaceMinJednaPrijemka",
						"K hromadné fakturaci musíte zaškrtnout alespoň jednu příjemku.");

			WSHlaseni.showInfo(msg);
			return;
		}

		boolean bAskWhenFirmaDiff = true;
		Adresar firstFirma = null;

		for (Object obj : objAr) {
			DoklSklad ds = (DoklSklad) obj;
			// The first document of another firm triggers a warning and aborts, so no keys are
			// stored.
			if (requiredFirma != null && !Adresar.equalsIgnoreVersion(ds.getFirma(), requiredFirma)) {
				String msg = getMessage("hromadnaFakturacePrijemkaVydejkaJinaFirma",
						"Doklad č. %p není návázán na firmu %p.",
						new Object[]{ds.getKod(), CiselnikFormatUtil.formatToNazev(requiredFirma)});
				WSHlaseni.showWarning(msg);
				return;
			}

			// Without a required firm, documents with no firm are skipped, and the first firm
			// found becomes the reference. Example: with firms A, none, B, A is the reference, the
			// second document is skipped, and B differs, which triggers the question.
			if (requiredFirma == null && ds.getFirma() != null) {
				if(firstFirma == null) {
					firstFirma = ds.getFirma();
				}
				else if(!Adresar.equalsIgnoreVersion(firstFirma, ds.getFirma())) {
					if(bAskWhenFirmaDiff) {
						// Cleared before asking, so each accept asks at most once even when
						// several firms differ.
						bAskWhenFirmaDiff = false;
						String msg = getMessage("hromadnaFakturacePrijemkyVydejkyRuzneFirmy",
								"Vybrané doklady se váží k různým firmám. Chcete přesto pokračovat?");
						int result = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION);
						// Any answer other than Yes cancels the acceptance.
						if(result != WSHlaseni.YES_OPTION)
							return;
					}
				}
			}
		}

		// The keys are read only after every check has passed, and before the parent accept.
		acceptedDoklSkladIds = getTableBController().getTableChecker().getSelectedOrderedKeys();

		super.accept();
	}

	/**
	 * Firma, ke které se musí vybírané doklady vázat.
	 */
	public Adresar getRequiredFirma() {
		return requiredFirma;
	}

	/**
	 * Nastaví firmu, ke které se musí vybírané doklady vázat,
	 * jinak je zobrazena varovná hláška a nelze doklad vybrat.
	 */
	public void setRequiredFirma(Adresar requiredFirma) {
		this.requiredFirma = requiredFirma;
	}

	public int[] getAcceptedDoklSkladIds() {
		return acceptedDoklSkladIds;
	}

	/**
	 * Builds a new list on each call, which is empty until an accept succeeds.
	 */
	public List<Integer> getAcceptedDoklSkladIdsList() {
		List<Integer> list = new ArrayList<Integer>();
		if(acceptedDoklSkladIds != null) {
			for(int id : acceptedDoklSkladIds) {
				list.add(id);
			}
		}
		return list;
	}

}
