/*
 * Models a leftover amount of one of two kinds (Zbytek or KurzRozdil) together with the document
 * type and series used to post it. The static factories build an instance and validate it straight
 * away, so a nonzero amount without a document type or usable series throws a localized
 * WSBusinessException instead of returning. ignorovatRozdil builds a marker that carries no
 * amount. After posting, the caller stores the created document with setDoklad and reads it back
 * through the typed getters.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;

import java.math.BigDecimal;

public final class Rozdil {

	/**
	 * Only Zbytek makes isZauctovat true; each kind also selects its own error message keys in
	 * validation.
	 */
	private enum TypRozdil {
		Zbytek, KurzRozdil
	}

	/**
	 * This is the only non-final field besides ignorovat. It is set after construction, and the
	 * typed getters return null when it holds the other subtype or nothing.
	 */
	private Doklad doklad;
	private final TypDokl typDokl;
	private final Rada rada;
	private final BigDecimal castka;
	private final TypRozdil typ;
	/**
	 * This is true only for instances from ignorovatRozdil, whose other fields stay null, so
	 * getCastka gives zero and isZauctovat gives false.
	 */
	private boolean ignorovat;

	private Rozdil(boolean ignorovat) {
		this.ignorovat = ignorovat;
		typDokl = null;
		rada = null;
		castka = null;
		typ = null;
	}

	private Rozdil(TypDokl typDokl, Rada rada, BigDecimal castka,
			TypRozdil typ) {
		this.typDokl = typDokl;
		this.rada = rada;
		this.castka = castka;
		this.typ = typ;
	}

	public DoklInt getZbytekDoklInt() {
		return doklad instanceof DoklInt ? (DoklInt) doklad : null;
	}

	public DoklFak getPreplatekDoklFak() {
		return doklad instanceof DoklFak ? (DoklFak) doklad : null;
	}

	public void setDoklad(Doklad doklad) {
		this.doklad = doklad;
	}

	public TypDokl getTypDokl() {
		return typDokl;
	}

	/**
	 * Returns rada. If not set, rada from typDokl is returned.
	 */
	public Rada getRada() {
		// An explicit rada takes precedence; otherwise it is derived from typDokl and may still be
		// null.
		return WSUtils.defaultIfNull(rada, getTypDoklRada());
	}

	public BigDecimal getCastka() {
		// A null amount, as in the ignore marker, is reported as zero so callers can compute
		// without null checks.
		return WSUtils.defaultIfNull(castka, BigDecimal.ZERO);
	}

	public double getCastkaAsDouble() {
		return getCastka().doubleValue();
	}

	public boolean isRozdil() {
		return WSMath.isNotZero(this.castka);
	}

	public boolean isIgnorovat() {
		return ignorovat;
	}

	/**
	 * Is zauctovavost rozdilu enabled? {@link #isZauctovatRozdil() } should
	 * give more sensible result.
	 */
	public boolean isZauctovat() {
		return TypRozdil.Zbytek == typ;
	}

	/**
	 * Is there rozdil, that needs to be posted manually.
	 */
	public boolean isZauctovatRozdil() {
		return isZauctovat() && isRozdil();
	}

	/**
	 * Receipt is tested first, so a receipt-only module picks radaPrijem even when the movement
	 * type says "typPohybu.vydej". A module supporting both directions with a movement type
	 * matching neither key yields null.
	 */
	private Rada getTypDoklRada() {
		Rada rada = null;
		if (typDokl != null) {
			final String tp = typDokl.getTypPohybuK();
			final Modul m = new Modul(typDokl.getModul());
			final boolean modulPouzePrijem = m.isPrijemSupported()
					&& !m.isVydejSupported();
			final boolean modulPouzeVydej = m.isVydejSupported()
					&& !m.isPrijemSupported();

			if (modulPouzePrijem || "typPohybu.prijem".equals(tp)) {
				rada = typDokl.getRadaPrijem();
			} else if (modulPouzeVydej || "typPohybu.vydej".equals(tp)) {
				rada = typDokl.getRadaVydej();
			}
		}

		return rada;
	}
	
	/**
	 * Validation runs before returning, so a nonzero amount with no typDokl, or with no resolvable
	 * series, throws instead of producing an instance.
	 */
	public static Rozdil kurzovyRozdil(TypDokl typDokl,
			Rada rada, BigDecimal castka, WSLocalizedBL<?> msgBL)
			throws WSBusinessException {
		final Rozdil rozdil = new Rozdil(typDokl, rada, castka,
				TypRozdil.KurzRozdil);
		rozdil.validate(msgBL);
		return rozdil;
	}

	public static Rozdil kurzovyRozdil(TypDokl typDokl,
			Rada rada, double castka, WSLocalizedBL<?> msgBL)
			throws WSBusinessException {
		return kurzovyRozdil(typDokl, rada, WSMath.bd(castka),
				msgBL);
	}
	
	/**
	 * This returns null for a zero amount, so callers should test the result with the static
	 * isRozdil(Rozdil).
	 */
	public static Rozdil kurzovyRozdilIfExists(TypDokl typDokl,
			Rada rada, BigDecimal castka, WSLocalizedBL<?> msgBL)
			throws WSBusinessException {
		Rozdil rozdil = null;
		if (WSMath.isNotZero(castka)) {
			rozdil = kurzovyRozdil(typDokl, rada, castka, msgBL);
			rozdil.validate(msgBL);
		}
		return rozdil;
	}
	
	public static Rozdil kurzovyRozdilIfExists(TypDokl typDokl,
			Rada rada, double castka, WSLocalizedBL<?> msgBL)
			throws WSBusinessException {
		return kurzovyRozdilIfExists(typDokl, rada, WSMath.bd(castka),
				msgBL);
	}

	public static Rozdil zbytekRozdil(TypDokl typDokl, Rada rada,
			BigDecimal castka, WSLocalizedBL<?> msgBL)
			throws WSBusinessException {
		final Rozdil rozdil = new Rozdil(typDokl, rada, castka, TypRozdil.Zbytek);
		rozdil.validate(msgBL);
		return rozdil;
	}

	public static Rozdil zbytekRozdil(TypDokl typDokl, Rada rada,
			double castka, WSLocalizedBL<?> msgBL)
			throws WSBusinessException {
		return zbytekRozdil(typDokl, rada, WSMath.bd(castka), msgBL);
	}
	
	/**
	 * Like kurzovyRozdilIfExists, this returns null for a zero amount instead of a zero-valued
	 * Zbytek.
	 */
	public static Rozdil zbytekRozdilIfExists(TypDokl typDokl, Rada rada,
			BigDecimal castka, WSLocalizedBL<?> msgBL)
			throws WSBusinessException {
		Rozdil rozdil = null;
		if (WSMath.isNotZero(castka)) {
			rozdil = zbytekRozdil(typDokl, rada, castka, msgBL);
			rozdil.validate(msgBL);
		}
		return rozdil;
	}

	public static Rozdil zbytekRozdilIfExists(TypDokl typDokl, Rada rada,
			double castka, WSLocalizedBL<?> msgBL)
			throws WSBusinessException {
		return zbytekRozdilIfExists(typDokl, rada, WSMath.bd(castka), msgBL);
	}

	public static Rozdil ignorovatRozdil() {
		return new Rozdil(true);
	}

	/**
	 * A zero amount skips all checks. The series check fails only when no series resolves and
	 * typDokl lacks at least one of its two series. For example, if the module supports both
	 * directions, the movement type matches neither key, and both series are set, then getRada is
	 * null but no exception is thrown.
	 */
	private void validate(WSLocalizedBL<?> msgBL) throws WSBusinessException {
		if (isRozdil()) {
			if (getTypDokl() == null) {
				throw new WSBusinessException(getTypDoklMsg(msgBL));
			}
			if (getRada() == null && typDoklNemaObeRady()) {
				throw new WSBusinessException(getRadaMsg(msgBL));
			}
		}
	}

	private boolean typDoklNemaObeRady() {
		return typDokl.getRadaPrijem() == null
				|| typDokl.getRadaVydej() == null;
	}

	/**
	 * The null branch is reached only when typ is null, which happens only for the ignore marker.
	 */
	private String getTypDoklMsg(WSLocalizedBL<?> msgBL) {
		if (TypRozdil.KurzRozdil == typ) {
			return msgBL
					.getMessage("parovaniNeniTypDoklKurzRozdil",
							"Není vybrán typ dokladu pro zaúčtování kurzového rozdílu.");
		} else if (TypRozdil.Zbytek == typ) {
			return msgBL
					.getMessage("parovaniNeniTypDoklZbytek",
							"Není vybrán typ dokladu pro zaúčtování zbytku.");
		} else {
			return null;
		}
	}
	
	private String getRadaMsg(WSLocalizedBL<?> msgBL) {
		if (TypRozdil.KurzRozdil == typ) {
			return msgBL
					.getMessage("parovaniNeniRadaKurzRozdil",
							"Není vybrána dokladová řada pro zaúčtování kurzového rozdílu.");
		} else if (TypRozdil.Zbytek == typ) {
			return msgBL
					.getMessage("parovaniNeniRadaZbytek",
							"Není vybrána dokladová řada pro zaúčtování zbytku.");
		} else {
			return null;
		}
	}

	/**
	 * This null-safe form covers the null that the IfExists factories return for zero amounts.
	 */
	public static boolean isRozdil(Rozdil rozdil) {
		return rozdil != null && rozdil.isRozdil();
	}
}
