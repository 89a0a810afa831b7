/*
 * Base business logic for realizing an order into a target document, parameterised by the form id
 * used to pick the input document. It maps the "inputDocument" foreign key to that form id,
 * exposes the realization items relation and answers the relevance questions the accessor uses to
 * show option fields. Deduction of advances and inclusion of stock documents default to false,
 * while existujeNavazanaZaloha and existujeNavazanySkladovyDoklad look up matching advances or
 * unbilled paired stock items through the invoice business layer. Request generation depends on a
 * settings flag and on the chosen items.
 */
package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniPolozekSklHelper;
import cz.talretro.service.ucto.impl.SluzbaBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.realizace.PolozkaRealizace;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavky;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyDoExistujicihoDokladu;
import cz.talretro.vo.ucto.realizace.TypCilDoklRealizace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RealizaceObjednavkyBLImpl<T extends RealizaceObjednavky> extends SluzbaBLImpl<T> {

	/**
	 * Form id returned for "inputDocument"; every other foreign key goes to the superclass.
	 */
	private final int inputDocumentFormId;

	public RealizaceObjednavkyBLImpl(Class<T> voClazz, WSSessionManager sessionManager, int inputDocumentFormId) {
		super(voClazz, sessionManager);
		this.inputDocumentFormId = inputDocumentFormId;
	}

	public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
		if ("inputDocument".equals(fkPropName))
			return this.inputDocumentFormId;

		return super.getFkPropertyFormId(fkPropName);
	}

	public WSRelation[] getVisibleRelations() {
		return new WSRelation[] { new WSRelation(UctoFormConstants.REALIZACE_POL_ID, "polozkyRealizace") };
	}

	protected void initPropertiesActivityState() {
		super.initPropertiesActivityState();

		// Pairs of property name and active flag; here "id" and the items relation are both
		// flagged inactive.
		Object[] PROPERTIES_ACCESSIBILITY = new Object[] {
				// Properties
				"id", false,
				// Relations
				"polozkyRealizace", false };

		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
	}

	protected Set<String> createDefaultVisibleProperties() {
		Set<String> vp = super.createDefaultVisibleProperties();
		vp.add("polozkyRealizace");
		return vp;
	}

	public abstract TypCilDoklRealizace getTypCilDoklRealizace();

	/**
	 * The default false keeps the deduction field hidden in the accessor.
	 */
	public boolean isOdpocetZalohRelevant(T realizace) {
		return false;
	}

	protected boolean existujeNavazanaZaloha(T realizace) {
		if (realizace.getInputDocument() != null) {
			// The business layer registered for FAV_AKT_ID is used, cast to DokladBLImpl and then
			// to DoklFakBLImpl for the search.
			final DokladBLImpl dokladBL = (DokladBLImpl) getVoBL(UctoFormConstants.FAV_AKT_ID);
			// When the parameter is true, -1 is passed in place of the input document's id;
			// otherwise the input document's own id is passed.
			final int idDoklObch = dokladBL.getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.POVOLEN_ODPOCET_NEUHRAZENEHO_ZDD_PRI_REALIZACI_OBJ)
					? -1 : realizace.getInputDocument().getId();
			try {
				// The search uses the input document's company and currency; any non-empty result
				// counts as a linked advance.
				final Map<DoklFak, Double[]> zalohy = ((DoklFakBLImpl) dokladBL).findDokladyVhodneProOdpocetZalohyOrZdd(
					realizace.getInputDocument().getFirma(), realizace.getInputDocument().getMena(), true, true, idDoklObch);
				if (WSUtils.isNotEmpty(zalohy))
					return true;
			} catch (WSBusinessException e) {
				return false;
			}
		}
		return false;
	}

	public boolean isSkladoveDokladyRelevant(T realizace) {
		return false;
	}

	/**
	 * @return Zda existují nevyfakturované skladové položky spárované s položkami vstupního dokladu.
	 */
	protected boolean existujeNavazanySkladovyDoklad(T realizace) {
		if (realizace.getInputDocument() != null) {
			final DokladBLImpl dokladBL = (DokladBLImpl) getVoBL(UctoFormConstants.FAV_AKT_ID);
			final ParovaniPolozekSklHelper parovaniPolozekSklHelper = new ParovaniPolozekSklHelper(dokladBL);
			try {
				// True only when the input document has items and at least one of them maps to
				// unbilled stock items; an empty map or a business exception gives false.
				if (realizace.getInputDocument() != null
						&& WSUtils.isNotEmpty(realizace.getInputDocument().getPolozkyObchDokladu())
						&& WSUtils.isNotEmpty(parovaniPolozekSklHelper.createNevyfakturovanePolSkladPolObchMap(realizace.getInputDocument()))) {
					return true;
				}
			} catch (WSBusinessException e) {
				return false;
			}
		}
		return false;
	}

	public boolean isGenerovatPozadavkyRelevant(T realizace) throws WSBusinessException {
		// Settings are read for the current date.
		final Nastaveni nastaveni = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar());

		if (nastaveni.isSklGenerovatPozadavky() && realizace.getPolozkyRealizace() != null) {
			final List<Integer> polIds = new ArrayList<>();
			for (PolozkaRealizace polozka : realizace.getPolozkyRealizace()) {
				// Saved items (positive id) contribute their own id. Unsaved items are matched by
				// cisRad to the input document's trade items, taking the first match's id, and
				// unmatched ones are skipped. Example: a saved item with id 12 plus an unsaved one
				// with cisRad 3, where trade item 3 has id 40, gives [12, 40].
				if (polozka.getId() > 0)
					polIds.add(polozka.getId());
				else if (polozka.getCisRad() != null) {
					final int cisRad = polozka.getCisRad();
					realizace.getInputDocument().getPolozkyObchDokladu().stream()
							.filter(p -> p.getCisRad() == cisRad)
							.map(PolObch::getId)
							.findFirst()
							.ifPresent(polIds::add);
				}
			}

			// For a new document, relevance just means at least one id was collected.
			boolean isGenerovatPozadavkyRelevant = WSUtils.isNotEmpty(polIds);

			// For an existing document this result is replaced: the option is relevant when
			// checkStavSkladu for the output document and these ids returns false. The cast
			// assumes this business layer is a RealizaceObjednavkyDoExistujicihoDokladuBLImpl
			// whenever the value object is of the matching type.
			if (realizace instanceof RealizaceObjednavkyDoExistujicihoDokladu) {
				// U existujiciho dokladu rozhoduje kontrola stavu skladu vybranych polozek ve vystupnim dokladu.
				final DokladBLImpl dokladBL = (DokladBLImpl) ((RealizaceObjednavkyDoExistujicihoDokladuBLImpl) this).getOutputDocumentBL();
				isGenerovatPozadavkyRelevant = !dokladBL.checkStavSkladu(((RealizaceObjednavkyDoExistujicihoDokladu) realizace).getOutputDocument(), polIds, false, false);
			}
			return isGenerovatPozadavkyRelevant;
		}

		return false;
	}

}
