/*
 * Turns a map of persons to their employment records into CsszPrezec objects for a P1 or P2
 * action, validates each one and returns the batch or throws one exception listing every problem
 * found. A first pass maps, checks and collects the records; a second pass runs only if the batch
 * may be returned and then generates and saves GUIDs for P1 records that had none stored. The
 * shared bl supplies messages, employer data and GUID storage.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper.EmployerContext;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper.LegisVystupyValidationIssue;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper.LegislVystupyException;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.reports.CsszPrezec;
import cz.talretro.vo.reports.RegzecActionType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static cz.talretro.service.mzdy.impl.LegislVystupyHelper.loadEmployerContext;

/**
 * Mapuje Osoba a PracPom na VO typu {@link CsszPrezec} pro vystup PREZEC-1 / PREZEC-2.
 * <p>
 * Pro PREZEC-1 bez ulozeneho GUID se po uspesne validaci vygeneruje a ulozi novy GUID.
 */
public class CsszPrezecHelper {

	/**
	 * Predpokladany den nastupu u PREZEC-1 muze byt nejvyse 8 kalendarnich dni po datu vyplneni.
	 */
	private static final int MAX_DAYS_AHEAD = 8;

	/**
	 * Used for localized messages, loading employer context and reading or saving stored GUIDs.
	 */
	private final WSValueObjectBL bl;

	public CsszPrezecHelper(WSValueObjectBL bl) {
		this.bl = bl;
	}

	public List<CsszPrezec> loadCsszPrezec(Map<Osoba, List<PracPom>> osobyPomy, int mesic, int rok,
			RegzecActionType actionType) throws WSDaoException, LegislVystupyException {
		// Delegates with validation turned on.
		return loadCsszPrezec(osobyPomy, mesic, rok, actionType, false);
	}

	public List<CsszPrezec> loadCsszPrezec(Map<Osoba, List<PracPom>> osobyPomy, int mesic, int rok,
			RegzecActionType actionType, boolean skipValidation) throws WSDaoException, LegislVystupyException {
		// Helper podporuje pouze akce P1 a P2.
		if (actionType != RegzecActionType.P1 && actionType != RegzecActionType.P2) {
			throw new IllegalArgumentException("CsszPrezecHelper supports only P1 or P2 actions, got: " + actionType);
		}
		if (!skipValidation) {
			// Employer validation runs once before any record is mapped, and skipValidation turns
			// it off together with per-record checks.
			CsszRegzecHelper.validateZamestnavatel(rok, mesic, bl);
		}
		EmployerContext employer = loadEmployerContext(bl, rok, mesic);
		List<CsszPrezec> prepared = new ArrayList<>();
		List<PracPom> needNewGuid = new ArrayList<>();
		List<LegisVystupyValidationIssue> allIssues = new ArrayList<>();
		boolean hasNonSkippableIssues = false;
		StringBuilder errMsg = new StringBuilder();
		// Sequence number that grows only when a record is added to prepared, so a dropped
		// record's number goes to the next one and numbering stays 1, 2, 3 without gaps.
		int cnt = 1;
		for (Osoba osoba : osobyPomy.keySet()) {
			for (PracPom pp : osobyPomy.get(osoba)) {
				// Period key in yyyymm form, e.g. rok 2024 and mesic 3 give 202403.
				CsszPrezec vo = new CsszPrezec(actionType, rok * 100 + mesic);
				vo.setPoradoveCislo(cnt);
				boolean needsNewGuid = false;
				mapHeader(vo, employer.varSymbol);
				mapIdentity(vo, osoba);
				if (actionType == RegzecActionType.P1) {
					mapPersonalData(vo, osoba);
					mapEmploymentData(vo, pp);
				}
				// Looked up for both actions: P1 reuses a stored GUID if there is one, while P2
				// requires it.
				String existujici = PrezecExtIdHelper.loadPrezecGuid(bl, pp);
				if (vo.isP1()) {
					if (existujici != null) {
						vo.setPrezecGuid(existujici);
					}
					else {
						needsNewGuid = true;
					}
				}
				else {
					if (existujici == null) {
						String msg = bl.getMessage("prezecValidaceGuidChybi",
								"Pro PREZEC-2 chybí GUID původního podání PREZEC-1.");
						allIssues.add(new LegisVystupyValidationIssue(pp, null, msg));
						appendIssue(errMsg, osoba, pp, msg);
						hasNonSkippableIssues = true;
						// A P2 record without a GUID cannot be sent even with skipValidation, so
						// the flag is set and the record is dropped.
						continue;
					}
					vo.setPrezecGuid(existujici);
				}
				List<LegisVystupyValidationIssue> ppIssues = new ArrayList<>();
				if (!skipValidation) {
					validate(vo, osoba, pp, ppIssues);
				}
				// Can only be non-empty when validation ran.
				if (!ppIssues.isEmpty()) {
					for (LegisVystupyValidationIssue issue : ppIssues) {
						appendIssue(errMsg, osoba, pp, issue.getMessage());
					}
					allIssues.addAll(ppIssues);
					// Skipping here keeps an invalid record out of prepared and out of
					// needNewGuid, and leaves the counter unchanged.
					continue;
				}
				cnt++;
				prepared.add(vo);
				if (needsNewGuid) {
					needNewGuid.add(pp);
				}
			}
		}
		// Reads as (skipValidation && !hasNonSkippableIssues) || allIssues.isEmpty(), since &&
		// binds tighter than ||.
		if (skipValidation && !hasNonSkippableIssues || allIssues.isEmpty()) {
			// GUIDs are created only after the whole batch passed, so a rejected batch saves none.
			if (!needNewGuid.isEmpty()) {
				int idx = 0;
				for (CsszPrezec vo : prepared) {
					// needNewGuid was filled in the same order as the P1 objects without a GUID
					// were added to prepared, so idx pairs each such object with its own record.
					if (vo.isP1() && vo.getPrezecGuid() == null) {
						PracPom pp = needNewGuid.get(idx++);
						String guid = PrezecExtIdHelper.generateGuid();
						try {
							PrezecExtIdHelper.savePrezecGuid(bl, pp, guid);
						}
						catch (WSBusinessException e) {
							// A failed save stops the method with a single issue for that record,
							// and prepared is not returned.
							throw new LegislVystupyException(e.getLocalizedMessage(),
									Collections.singletonList(new LegisVystupyValidationIssue(pp, null,
											e.getLocalizedMessage())));
						}
						vo.setPrezecGuid(guid);
					}
				}
			}
			return prepared;
		}
		// Reached whenever any issue was collected; the message holds one block per issue.
		throw new LegislVystupyException(errMsg.toString(), allIssues);
	}

	/** Var. symbol + Datum vyplneni. */
	private void mapHeader(CsszPrezec vo, String varSymbol) {
		vo.setVarSymbol(varSymbol);
		// The current time is taken as the fill date, and validate measures the 8-day limit from
		// it.
		vo.setDatVyplneni(java.util.Calendar.getInstance());
	}

	/** Rodne cislo bez lomitka. */
	private void mapIdentity(CsszPrezec vo, Osoba osoba) {
		String rc = osoba.getRodCis();
		if (rc != null) {
			// e.g. "123456/7890" becomes "1234567890"; a value made only of slashes and spaces
			// becomes empty and later fails the blank check.
			rc = rc.replace("/", "").trim();
		}
		vo.setRodneCislo(rc);
	}

	/** Osobni udaje (jen PREZEC-1, v PREZEC-2 se nevyplnuji). */
	private void mapPersonalData(CsszPrezec vo, Osoba osoba) {
		vo.setPrijmeni(osoba.getPrijmeni());
		vo.setJmeno(osoba.getJmeno());
		vo.setPrijmeniRod(osoba.getPrijmeniRod());
		vo.setMistoNaroz(osoba.getMistoNaroz());
		// A missing citizenship state maps to a null code, which validate rejects.
		vo.setStatObcan(osoba.getStatObcan() != null ? osoba.getStatObcan().getKod() : null);
	}

	/** Predpokladany datum nastupu (jen PREZEC-1). */
	private void mapEmploymentData(CsszPrezec vo, PracPom pp) {
		vo.setPredpokladanyNastup(pp.getZacatek());
	}

	/**
	 * Adds every problem to issues instead of stopping at the first, so all faults of a record are
	 * reported together, each pointing at osoba or pp and a field name.
	 */
	private void validate(CsszPrezec vo, Osoba osoba, PracPom pp, List<LegisVystupyValidationIssue> issues) {
		String obcanstvi = osoba.getStatObcan() != null ? osoba.getStatObcan().getKod() : null;
		if (!"CZ".equals(obcanstvi)) {
			issues.add(new LegisVystupyValidationIssue(osoba, "statObcan",
					bl.getMessage("prezecValidaceObcanstviCZ",
							"PREZEC lze podat pouze pro zaměstnance se státním občanstvím CZ.")));
		}
		if (WSStringUtils.isBlank(vo.getRodneCislo())) {
			issues.add(new LegisVystupyValidationIssue(osoba, "rodCis",
					bl.getMessage("prezecValidaceRcChybi",
							"PREZEC vyžaduje vyplněné rodné číslo zaměstnance.")));
		}
		if (vo.isP1()) {
			if (vo.getPredpokladanyNastup() == null) {
				issues.add(new LegisVystupyValidationIssue(pp, "zacatek",
						bl.getMessage("prezecValidacePredpokladanyNastupPovinny",
								"PREZEC-1 vyžaduje vyplněný předpokládaný den nástupu.")));
			}
			if (WSStringUtils.isBlank(vo.getPrijmeniRod())) {
				issues.add(new LegisVystupyValidationIssue(osoba, "prijmeniRod",
						bl.getMessage("prezecValidaceRodPrijmeniChybi",
								"PREZEC-1 vyžaduje vyplněné rodné příjmení zaměstnance.")));
			}
			if (WSStringUtils.isBlank(vo.getMistoNaroz())) {
				issues.add(new LegisVystupyValidationIssue(osoba, "mistoNaroz",
						bl.getMessage("prezecValidaceMistoNarozeniChybi",
								"PREZEC-1 vyžaduje vyplněné místo narození zaměstnance.")));
			}
			// The limit keeps the time of day from datVyplneni: filled on the 10th at 14:00 gives
			// a max of the 18th at 14:00, so a start on the 18th at midnight passes and the 19th
			// fails.
			if (vo.getDatVyplneni() != null && vo.getPredpokladanyNastup() != null) {
				java.util.Calendar max = (java.util.Calendar) vo.getDatVyplneni().clone();
				max.add(java.util.Calendar.DAY_OF_MONTH, MAX_DAYS_AHEAD);
				if (vo.getPredpokladanyNastup().after(max)) {
					issues.add(new LegisVystupyValidationIssue(pp, "zacatek",
							bl.getMessage("prezecValidacePredpokladanyNastup",
									"U PREZEC-1 musí být předpokládaný den nástupu maximálně 8 kalendářních dní v budoucnosti od data podání.")));
				}
			}
		}
		else if (vo.isP2()) {
			// P2 is accepted only for an employment flagged as not started.
			if (!pp.isZamNenastoupil()) {
				issues.add(new LegisVystupyValidationIssue(pp, "zamNenastoupil",
						bl.getMessage("prezecValidaceNenastoupil",
								"PREZEC-2 lze podat pouze pro pracovní poměr, kde je zaškrtnuto \"Zaměstnanec nenastoupil\".")));
			}
		}
	}

	private void appendIssue(StringBuilder errMsg, Osoba osoba, PracPom pp, String message) {
		// Separates blocks so that each issue starts on a new line.
		if (errMsg.length() > 0) {
			errMsg.append("\n");
		}
		// The person header is written for each issue, so a person with several issues appears
		// several times.
		errMsg.append(bl.getMessage("regzecValidaceHlavicka", "Osoba %p:", new Object[]{osoba})).append("\n");
		errMsg.append("  ").append(pp).append(": ").append(message);
	}
}
