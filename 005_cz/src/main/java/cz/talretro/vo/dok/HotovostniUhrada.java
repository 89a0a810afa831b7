/*
 * Records the payment of a DoklFak invoice through a DoklInt paying document. It either builds a
 * new paying document or updates one that already pays the invoice. prepare() picks the branch
 * from existingUhrazujiciDokl. For an existing document it checks that the document pays the
 * invoice, then updates the payment and its pairing. Otherwise it rejects a storno invoice, builds
 * the document, adjusts the invoice, computes a Rozdil, and then creates the payment and pairs it.
 * The built document is cached in uhrazujiciDoklad, so validateDatumUhrady (which also builds it)
 * and a later prepare() share one object. All writes run inside DoWithFlushMode.onWrite, and the
 * resulting id is kept in uhrazujiciDokladId.
 */
package cz.talretro.vo.dok;

import cz.talretro.action.ExportableAction;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.Rozdil;
import cz.talretro.service.dok.impl.uhrada.HotovostniUhradaHelper;
import cz.talretro.service.importer.DoWithFlushMode;
import cz.talretro.service.importer.actions.FillObjectIdLikeImport;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ucto.ClenDph;

import java.util.Calendar;
import java.util.List;

public final class HotovostniUhrada extends ExportableAction {

	private DoklFakBLImpl doklFakBl;
	/**
	 * When non-null, this selects the update branch of prepare() and is returned as-is by
	 * pripravUhrazujiciDoklad. It also turns validateDatumUhrady and validateNestornovano into
	 * no-ops.
	 */
	private DoklInt existingUhrazujiciDokl;
	/**
	 * Optional; it is written onto the new document through FillObjectIdLikeImport only when
	 * non-null, and the update branch ignores it.
	 */
	private String newUhrazujiciDoklId;
	private DoklFak uhrazovanaFak;
	private Bsp pokladna;
	private TypDokl typDokl;
	private Rada rada;
	private double castka;
	private Calendar datumUhrady;
	private boolean kurzKDatuUhrady;
	/**
	 * These stay null unless the second constructor or the setters supply them, and they are
	 * handed unchanged to createUhrazujiciDoklad.
	 */
	private Double kurzKoef = null;
	private Double kurzMnozstvi = null;
	private boolean zbytekZauctovat;
	/**
	 * The newly built paying document, set at most once by pripravUhrazujiciDoklad; changing
	 * inputs through setters after that does not rebuild it.
	 */
	private DoklInt uhrazujiciDoklad;
	/**
	 * The Rozdil for the new-document branch, kept in a field so the write callback can pass it
	 * on; the update branch computes its own local one.
	 */
	private Rozdil krRozdil;

	/**
	 * The result of prepare(). It stays 0 on a fresh instance until a branch completes, and in the
	 * new branch it is set only after createUhraduAndSparujUhradou returns.
	 */
	private int uhrazujiciDokladId;

	/**
	 * Property-name keys, each equal to the name of the matching field.
	 */
	public static final String POKLADNA = "pokladna";

	public static final String TYP_DOKL = "typDokl";

	public static final String RADA = "rada";

	public static final String CASTKA = "castka";

	public static final String DATUM_UHRADY = "datumUhrady";

	public static final String KURZ_K_DATU_UHRADY = "kurzKDatuUhrady";

	public static final String KURZ_KOEF = "kurzKoef";

	public static final String KURZ_MNOZSTVI = "kurzMnozstvi";

	public static final String ZBYTEK_ZAUCTOVAT = "zbytekZauctovat";


	public HotovostniUhrada() {
	}

	/**
	 * Leaves kurzKoef and kurzMnozstvi null, so only kurzKDatuUhrady carries the rate choice.
	 */
	public HotovostniUhrada(final DoklFakBLImpl doklFakBl, DoklInt existingUhrazujiciDokl,
			String newUhrazujiciDoklId, DoklFak uhrazovanaFak, Bsp pokladna,
			TypDokl typDokl, Rada rada, double castka, Calendar datumUhrady, boolean kurzKDatuUhrady,
			boolean zbytekZauctovat) {
		this.doklFakBl = doklFakBl;
		this.existingUhrazujiciDokl = existingUhrazujiciDokl;
		this.newUhrazujiciDoklId = newUhrazujiciDoklId;
		this.uhrazovanaFak = uhrazovanaFak;
		this.pokladna = pokladna;
		this.typDokl = typDokl;
		this.rada = rada;
		this.castka = castka;
		this.datumUhrady = datumUhrady;
		this.kurzKDatuUhrady = kurzKDatuUhrady;
		this.zbytekZauctovat = zbytekZauctovat;
	}

	/**
	 * Fixes kurzKDatuUhrady to false and takes explicit rate values instead; the parameter spelled
	 * kurzMnostvi fills kurzMnozstvi.
	 */
	public HotovostniUhrada(DoklFakBLImpl doklFakBl, DoklInt existingUhrazujiciDokl,
			String newUhrazujiciDoklId, DoklFak uhrazovanaFak, Bsp pokladna,
			TypDokl typDokl, Rada rada, double castka, Calendar datumUhrady, Double kurzKoef,
			Double kurzMnostvi, boolean zbytekZauctovat) {
		this(doklFakBl, existingUhrazujiciDokl, newUhrazujiciDoklId, uhrazovanaFak, pokladna,
				typDokl, rada, castka, datumUhrady, false, zbytekZauctovat);
		this.kurzKoef = kurzKoef;
		this.kurzMnozstvi = kurzMnostvi;
	}

	public int getFormId() {
		return 8022;
	}

	public double getCastka() {
		return castka;
	}

	public void setCastka(double castka) {
		this.castka = castka;
	}

	public TypDokl getTypDokl() {
		return typDokl;
	}

	public void setTypDokl(TypDokl typDokl) {
		this.typDokl = typDokl;
	}

	public Calendar getDatumUhrady() {
		return datumUhrady;
	}

	public void setDatumUhrady(Calendar datumUhrady) {
		this.datumUhrady = datumUhrady;
	}

	public Bsp getPokladna() {
		return pokladna;
	}

	public void setPokladna(Bsp pokladna) {
		this.pokladna = pokladna;
	}

	public Rada getRada() {
		return rada;
	}

	public void setRada(Rada rada) {
		this.rada = rada;
	}

	public boolean isKurzKDatuUhrady() {
		return kurzKDatuUhrady;
	}

	public void setKurzKDatuUhrady(boolean kurzKDatuUhrady) {
		this.kurzKDatuUhrady = kurzKDatuUhrady;
	}

	public Double getKurzKoef() {
		return kurzKoef;
	}

	public void setKurzKoef(Double kurzKoef) {
		this.kurzKoef = kurzKoef;
	}

	public Double getKurzMnozstvi() {
		return kurzMnozstvi;
	}

	public void setKurzMnozstvi(Double kurzMnozstvi) {
		this.kurzMnozstvi = kurzMnozstvi;
	}

	public boolean isZbytekZauctovat() {
		return zbytekZauctovat;
	}

	public void setZbytekZauctovat(boolean zbytekZauctovat) {
		this.zbytekZauctovat = zbytekZauctovat;
	}

	/**
	 * Every check runs before the write callback, so a failing validation throws
	 * WSBusinessException before anything is created. validateDatumUhrady is not called here, so
	 * callers that need it must call it themselves.
	 */
	@Override
	public void prepare() throws WSBusinessException {
		HotovostniUhradaHelper uhradaHelper = new HotovostniUhradaHelper(doklFakBl);
		if (existingUhrazujiciDokl != null) {
			// existing paying document: only update the payment and its pairing
			validateUhrazujiciDokl();
			uhrazujiciDokladId = updateUhraduAndSparovani();
		} else {
			validateNestornovano();
			// The return value is unused; the call fills uhrazujiciDoklad or reuses the one an
			// earlier validateDatumUhrady built.
			pripravUhrazujiciDoklad();
			uhradaHelper.upravUhrazovanyDokladProHotovUhr(uhrazovanaFak, uhrazujiciDoklad);
			// Computed from the invoice, the new document and castka before the write block, after
			// upravUhrazovanyDokladProHotovUhr has run on the same pair.
			krRozdil = uhradaHelper.createKurzovyRozdilPriUhrade(
					uhrazovanaFak, uhrazujiciDoklad, castka);
			DoWithFlushMode.onWrite(doklFakBl, new DoWithFlushMode.Callback() {
				@Override
				public void run() throws WSBusinessException {
					doklFakBl.createUhraduAndSparujUhradou(uhrazujiciDoklad, uhrazovanaFak,
							krRozdil, zbytekZauctovat);
					// The id string is applied only after createUhraduAndSparujUhradou has handled
					// the new document.
					if (newUhrazujiciDoklId != null) {
						// The cast expects getVoBL to return a DoklIntBLImpl for POK_AKT_ID; any
						// other type fails with ClassCastException.
						DoklIntBLImpl doklIntBl = (DoklIntBLImpl) doklFakBl
								.getVoBL(UctoFormConstants.POK_AKT_ID);
						new FillObjectIdLikeImport<>(doklIntBl)
								.forString(uhrazujiciDoklad, newUhrazujiciDoklId);
					}
					// Read after creation and the optional id step, so it reflects the document as
					// handled above.
					uhrazujiciDokladId = uhrazujiciDoklad.getId();
				}
			});
		}
	}

	/**
	 * Passes silently when there is no existing document. Otherwise that document must equal one
	 * of the paying documents findUhrazujiciDoklady returns for the invoice. For example, if A and
	 * B are returned and C is given, the loop ends with uhrazuje false and the
	 * pokladnaNeuhrazujeFakturu error is thrown. Only a match goes on to validateZmenuUhrady.
	 */
	public void validateUhrazujiciDokl() throws WSBusinessException {
		if (existingUhrazujiciDokl == null) {
			return;
		}

		boolean uhrazuje = false;
		VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) doklFakBl.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
		List<DoklInt> existujiciUhrazujiciDoklady = vazbyBL.findUhrazujiciDoklady(
				uhrazovanaFak, true, true);

		for (DoklInt existujiciUhrazujiciDokl : existujiciUhrazujiciDoklady) {
			if (existingUhrazujiciDokl.equals(existujiciUhrazujiciDokl)) {
				uhrazuje = true;
				break;
			}
		}

		if (!uhrazuje) {
			throw new WSBusinessException(doklFakBl.getMessage("pokladnaNeuhrazujeFakturu",
					"Pokladní doklad [%p] už existuje a neuhrazuje danou fakturu [%p].",
					new Object[] { existingUhrazujiciDokl,
					uhrazovanaFak }));
		}

		doklFakBl.validateZmenuUhrady(existingUhrazujiciDokl);
	}

	/**
	 * Checks only a new document. First findUcetniObdobiKDatu must find a period for datumUhrady,
	 * then throwIfLockedPeriod must accept the document. Building that document here caches it, so
	 * a later prepare() reuses the same object.
	 */
	public void validateDatumUhrady() throws WSBusinessException {
		if (existingUhrazujiciDokl != null) {
			return;
		}

		UcetniObdobiBLImpl ucetniObdobiBl = (UcetniObdobiBLImpl) doklFakBl
				.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
		if (ucetniObdobiBl.findUcetniObdobiKDatu(datumUhrady) == null) {
			throw new WSBusinessException(doklFakBl.getMessage("importXmlNeexistujeUcObdobi",
					"Účetní období k datu %p neexistuje",
					new Object[] { WSFormatUtil.formatToShortDate(datumUhrady) }));
		}

		DoklIntBLImpl doklIntBl = (DoklIntBLImpl) doklFakBl.getVoBL(UctoFormConstants.POK_AKT_ID);
		doklIntBl.throwIfLockedPeriod(pripravUhrazujiciDoklad(), null);
	}

	/**
	 * The storno check applies only when a new document would be built; the update branch of
	 * prepare() never calls it.
	 */
	public void validateNestornovano() throws WSBusinessException {
		if (existingUhrazujiciDokl == null && uhrazovanaFak.isStorno()) {
			throw new WSBusinessException(doklFakBl.getMessage("stornoDokladAkceNelze",
					"Akce nelze provést na stornovaném dokladu."));
		}
	}

	/**
	 * Returns the existing document when set. Otherwise it builds the new one on the first call,
	 * looking up the ClenDph through findClenDphBezDph, and returns the cached object on every
	 * later call.
	 */
	public DoklInt pripravUhrazujiciDoklad() throws WSBusinessException {
		if (existingUhrazujiciDokl != null) {
			return existingUhrazujiciDokl;
		}

		if (uhrazujiciDoklad == null) {
			ClenDph clenDph = doklFakBl.findClenDphBezDph(uhrazovanaFak);
			uhrazujiciDoklad = new HotovostniUhradaHelper(doklFakBl)
					.createUhrazujiciDoklad(uhrazovanaFak, pokladna,
							typDokl, rada, clenDph, castka, datumUhrady,
							kurzKoef, kurzMnozstvi, kurzKDatuUhrady);
		}

		return uhrazujiciDoklad;
	}

	/**
	 * Runs prepare() and returns the id it stored; any WSBusinessException propagates and no id is
	 * returned.
	 */
	public int goAndReturnUhrazujiciDokladId() throws WSBusinessException {
		prepare();
		return uhrazujiciDokladId;
	}

	/**
	 * Unlike the new branch, the Rozdil is computed inside the write callback, against the
	 * existing document. The returned Integer is the existing document's id, unboxed into the int
	 * result.
	 */
	private int updateUhraduAndSparovani() throws WSBusinessException {
		return DoWithFlushMode.onWrite(doklFakBl,
				new DoWithFlushMode.CallbackWithResult<Integer>() {
					@Override
					public Integer run() throws WSBusinessException {
						HotovostniUhradaHelper uhradaHelper = new HotovostniUhradaHelper(doklFakBl);
						Rozdil krRozdil = uhradaHelper.createKurzovyRozdilPriUhrade(
								uhrazovanaFak, existingUhrazujiciDokl, castka);
						doklFakBl.updateUhraduAndSparovani(existingUhrazujiciDokl, uhrazovanaFak,
								castka, krRozdil, zbytekZauctovat);
						return existingUhrazujiciDokl.getId();
					}
				});
	}
}
