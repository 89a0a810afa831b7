/*
 * Accumulates opening-posting amounts keyed by account, contra account, centre (stredisko) and
 * currency, using the keyed-amount handling inherited from DokladCastky. addDocument feeds in the
 * items of existing documents and addTurnover feeds in net turnovers. Both go through addPolozka,
 * which builds the same four-key map that findOrNew uses, so lookups match the accumulated
 * entries. The two list methods then split the entries returned by listNotZeroable into
 * foreign-currency and local-currency groups, each sorted by OpenPostingItem's ordering.
 */
package cz.talretro.service.ucto.impl;

import static cz.talretro.service.dok.impl.PolozkaCastky.ParameterType.MENA;
import static cz.talretro.service.dok.impl.PolozkaCastky.ParameterType.PROTI_UCET;
import static cz.talretro.service.dok.impl.PolozkaCastky.ParameterType.STREDISKO;
import static cz.talretro.service.dok.impl.PolozkaCastky.ParameterType.UCET;
import static cz.talretro.util.WSMath.bd;
import static cz.talretro.util.WSMath.isNotZero;

import cz.talretro.service.dok.impl.DokladCastky;
import cz.talretro.service.dok.impl.PolozkaCastky;
import cz.talretro.service.dok.impl.PolozkaCastky.ParameterType;
import cz.talretro.service.dok.impl.TypUctu;
import cz.talretro.util.WSUtils.WSMap;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Obrat;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Collector of values for generating opening postings documents.
 */
public class OpenPostingValues extends DokladCastky {

	/**
	 * A document item can be recorded twice: once with its base amount under the local currency,
	 * and once more with its currency amount when the item has a foreign currency. If the primary
	 * account is not of the balance-sheet type, the two accounts are swapped and the amount is
	 * negated. For example, an item of 200 whose primary account is not a balance-sheet account is
	 * stored as -200, with the opposite account in the UCET slot.
	 */
	OpenPostingValues addDocument(Doklad vo, Mena localCurrency) {
		for (PolDokl polozka : vo.getNestornovanePolozkyDokladu()) {
			Ucet primaryAccount = TypUctu.PRIMARNI_ZAKLAD.getUcet(polozka);
			Ucet oppositeAccount = TypUctu.PROTI_ZAKLAD.getUcet(polozka);
			boolean isFlipped = !"typUctu.rozvahovy".equals(primaryAccount.getTypUctuK());

			BigDecimal amount = bd(polozka.getSumZkl());
			addPolozka(isFlipped ? amount.negate() : amount,
					isFlipped ? oppositeAccount : primaryAccount,
					isFlipped ? primaryAccount : oppositeAccount,
					polozka.getStredisko(), localCurrency);

			// A null item currency is treated as local, so no second entry is added.
			boolean isLocalCurrency = polozka.getMena() == null || Mena.equalsIgnoreVersion(localCurrency, polozka.getMena());
			if (!isLocalCurrency) {
				BigDecimal amountForeign = bd(polozka.getSumZklMen());
				addPolozka(isFlipped ? amountForeign.negate() : amountForeign,
						isFlipped ? oppositeAccount : primaryAccount,
						isFlipped ? primaryAccount : oppositeAccount,
						polozka.getStredisko(), polozka.getMena());
			}

		}
		return this;
	}

	/**
	 * Adds debit minus credit against the given contra account; for example, debit 300 and credit
	 * 120 adds 180. A zero net is skipped. A foreign-currency turnover is taken only when its
	 * currency equals the account's own currency; otherwise nothing is added.
	 */
	public OpenPostingValues addTurnover(Obrat obrat, Mena localCurrency, Ucet contraAccount) {
		boolean isLocalCurrency = obrat.getMena() == null || Mena.equalsIgnoreVersion(obrat.getMena(), localCurrency);
		BigDecimal amount = bd(obrat.getObrMd()).subtract(bd(obrat.getObrDal()));
		boolean currencyMatches = isLocalCurrency || Mena.equalsIgnoreVersion(obrat.getMena(), obrat.getUcet().getMena());
		if (isNotZero(amount) && currencyMatches) {
			Ucet openAccount = obrat.getUcet();
			addPolozka(amount, openAccount, contraAccount, obrat.getStredisko(), obrat.getMena());
		}
		return this;
	}

	/**
	 * The amount goes in as the first value and zero as the second. The cast holds for entries
	 * created through newPolozkaInstance below.
	 */
	public OpenPostingItem addPolozka(BigDecimal amount, Ucet ucet, Ucet proti, Stredisko stredisko, Mena mena) {
		return (OpenPostingItem) super.addPolozka(amount, BigDecimal.ZERO, WSMap.<PolozkaCastky.ParameterType, Object>of(UCET, ucet)
				.and(PROTI_UCET, proti).and(STREDISKO, stredisko).and(MENA, mena));
	}

	@Override
	protected OpenPostingItem newPolozkaInstance(Map<ParameterType, Object> params) {
		return new OpenPostingItem(BigDecimal.ZERO, params);
	}

	/**
	 * Builds the same four-key map as addPolozka, so the key matches entries added there with the
	 * same account, contra account, centre and currency.
	 */
	public OpenPostingItem findOrNew(Ucet ucet, Ucet proti, Stredisko stredisko, Mena mena) {
		WSMap<ParameterType, Object> parameters = WSMap.<ParameterType, Object> of(UCET, ucet)
				.and(PROTI_UCET, proti).and(STREDISKO, stredisko).and(MENA, mena);
		return (OpenPostingItem) super.findOrNew(parameters);
	}

	/**
	 * Sorting happens before filtering, so the result follows compareTo order. Entries with a null
	 * currency are excluded here.
	 */
	public List<OpenPostingItem> getByForeignCurrencies(Mena localCurrency) {
		return listNotZeroable().stream()
				.sorted()
				.filter(s -> s.getMena() != null && !Mena.equalsIgnoreVersion(s.getMena(), localCurrency))
				.map(i -> (OpenPostingItem) i)
				.collect(Collectors.toList());
	}

	/**
	 * The complement of getByForeignCurrencies: a null currency counts as local.
	 */
	public List<OpenPostingItem> getWithLocalCurrency(Mena localCurrency) {
		return listNotZeroable().stream()
				.sorted()
				.filter(
						s -> s.getMena() == null || Mena.equalsIgnoreVersion(s.getMena(), localCurrency))
				.map(i -> (OpenPostingItem) i)
				.collect(Collectors.toList());
	}

	/**
	 * Open posting value item.
	 */
	public static class OpenPostingItem extends PolozkaCastky implements Comparable<OpenPostingItem> {

		public OpenPostingItem(BigDecimal amount, Ucet ucet, Ucet proti, Stredisko stredisko, Mena mena) {
			this(amount, WSMap.<PolozkaCastky.ParameterType, Object>of(UCET, ucet).and(PROTI_UCET, proti)
					.and(STREDISKO, stredisko).and(MENA, mena));
		}

		protected OpenPostingItem(BigDecimal amount, Map<ParameterType, Object> params) {
			super(amount, BigDecimal.ZERO, params);
		}

		@Override
		public String toString() {
			return "OpenPost." + super.toString();
		}

		@Override
		public int compareTo(OpenPostingItem o) {
			// Orders by currency code, then account code, then contra account code, then centre
			// code. A null currency or centre compares as an empty code and so sorts before any
			// non-empty code. The account and contra account are expected to be set.
			return Comparator.comparing(p -> ((OpenPostingItem) p).getMena() == null ? "" : ((OpenPostingItem) p).getMena().getKod())
					.thenComparing(p -> ((OpenPostingItem) p).getUcet().getKod())
					.thenComparing(p -> ((OpenPostingItem) p).getProtiUcet().getKod())
					.thenComparing(p -> ((OpenPostingItem) p).getStredisko() == null ? "" : ((OpenPostingItem) p).getStredisko().getKod())
					.compare(this, o);
		}
	}
}
