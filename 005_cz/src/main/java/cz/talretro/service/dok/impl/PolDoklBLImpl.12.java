package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.impl.parovani.ParovaniPolozekSklHelper;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.skl.impl.RezervaceBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"unchecked"})
public abstract class PolDoklBLImpl<T extends PolDokl> extends ModulableVoBLImpl<T> implements PolDoklBL<T>, WSMassUpdateableBL, BaleniableBL<T> {

	private static final Logger LOG = LoggerFactory.getLogger(PolDoklBLImpl.class);

	@Override
	public boolean isVyrCislaNeeded(T pol, boolean ignoreGenSkl) {
		// Serial numbers are needed only for price-list items that track them. The Obchod module
		// never needs them.
		if (pol.getCenik() != null && pol.getCenik().isEvidVyrCis()) {
			Modul modul = new Modul(pol.getModul());
			if (modul.isObchod()) {
				return false; // pro obchod nikdy nemusi byt zadane vyrobni cislo
			}
			// pokud se negeneruje skladovy doklad, neni nutne vyrobni cisla vyplnovat
			if (!ignoreGenSkl) {
				Doklad doklad = pol.getDoklad();
				if (doklad instanceof DoklFak) {
					DoklFak doklFak = (DoklFak) doklad;
					if (!doklFak.isGenerovatSkl()) { // jinak ano
						return false;
					}
				} else if (doklad instanceof DoklInt) {
					DoklInt doklInt = (DoklInt) doklad;
					if (!doklInt.isGenerovatSkl()) { // jinak ano
						return false;
					}
				}
			}
			return true;
		}
		return false;
	}

	/*==========================================================================================================================================*
	 *                                                              VALIDACE
	 *==========================================================================================================================================*/

	/**
	 * Zkontroluje, zda je na skladu dostatek zbozi.
	 * @param pol Kontrolovana polozka.
	 * @param ignoreDoklObch Ignorovane rezervace z dané nabídky či objednávky. (NOTE: Nepovinný parametr.)
	 * @throws WSValidationException
	 */
	protected void validateMnozstviNaSklade(final T pol, final DoklObch ignoreDoklObch, boolean bValidovatRezervaceNaSklade) throws WSValidationException {
		try {
			String msg = null;

			ParamProvider pp = getUctoProject().getParamProvider();

			Boolean vypnutiValidace = pp.getBooleanValue(ParamConstants.Parameter.VYPNUTI_VALIDACE_NA_DOSTUPNE_MNOZ_NA_SKLADE_PRO_POL_DOKL);
			// The configuration switch disables only this check. The following-period check below
			// runs whenever demand generation is off.
			if (!vypnutiValidace && (msg = checkMnozstviNaSklade(pol, ignoreDoklObch, bValidovatRezervaceNaSklade)) != null) {
				fireValidationResult("mnozMj", 120, msg);
				throw new WSValidationException("mnozMj", msg);
			}

			// With demand generation on, future shortages are left to the generated requests.
			boolean sklGenerovatPozadavky = getUctoProject().getNastaveni(pol.getDatVyst()).isSklGenerovatPozadavky();
			if(!sklGenerovatPozadavky && (msg = checkMnozstviNaSkladeNasledujiciUcObdobi(pol, bValidovatRezervaceNaSklade)) != null) {
				fireValidationResult("mnozMj", 120, msg);
				throw new WSValidationException("mnozMj", msg);
			}
		} catch (WSDaoException ex) {
			LOG.error(ex.getMessage(), ex);
			String msg = getMessage("polSkladSelhalaKontrolaStavuSkladu", "Selhala kontrola stavu skladu.");
			fireValidationResult("mnozMj", 120, msg);
			throw new WSValidationException("mnozMj", msg);
		}
		fireOkValidationResult("mnozMj");
	}

	/**
	 * Zkontroluje, zda je na skladu v nasledujicich ucetnich obdobich dostatek zbozi.
	 * obslouzeno pouze pro skladove ceniky.
	 * @param pol Zkoumana polozka dokladu.
	 * @return Text chyby nebo null.
	 */
	public String checkMnozstviNaSkladeNasledujiciUcObdobi(T pol, boolean bValidovatRezervaceNaSklade) throws WSDaoException {

		if (isTypKatalogova(pol)) {

			Cenik cenik = pol.getCenik();
			boolean zdrojProSkl = true;
			boolean generovatSkl = true;
			if (pol instanceof PolFak) {
				zdrojProSkl = ((PolFak) pol).isZdrojProSkl();
				generovatSkl = ((PolFak) pol).getDoklFak().isGenerovatSkl();
			} else if (pol instanceof PolInt) {
				zdrojProSkl = ((PolInt) pol).isZdrojProSkl();
				generovatSkl = ((PolInt) pol).getDoklInt().isGenerovatSkl();
			}

			Bsp sklad = pol.getSklad();
			String typPohybuK = getTypPohybuK(pol);
			// A purchase-invoice credit note is the only receipt checked against following
			// periods.
			boolean fapDobropis = getModul().isFap() && "typDokladu.dobropis".equals(pol.getDoklad().getTypDokl().getTypDoklK());

			if (cenik == null || sklad == null || !zdrojProSkl || !generovatSkl
			|| !("typPohybu.vydej".equals(typPohybuK)
			||   "typPohybu.prijem".equals(typPohybuK) && fapDobropis)) {
				return null;
			}

			boolean jePrijem = "typPohybu.prijem".equals(typPohybuK);

			// For a credit-note receipt the signs are flipped so that a positive value always
			// means goods leaving. A receipt of -5 becomes an outflow of 5.
			double mnozMjVydejZDb = (jePrijem ? -1 : 1) * readMnozMjZDb(pol);
			double mnozMjVydej = (jePrijem ? -1 : 1) * pol.getMnozMj();
			UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) getVoBL(1005);
			UcetniObdobi ucetObd = uoBL.findUcetniObdobiKDatu(pol.getDatVyst());

			double stavSkladu = 0.0;
			if (CenikBLImpl.isSkladove(cenik)) {
				stavSkladu = readStavNaSkladeAktualni(pol);
			}

			// Only real outflows are checked, and only when the date falls into an accounting
			// period. Zero or net-incoming quantities return null.
			if (ucetObd != null && mnozMjVydej > 0.0) {
				// následující účetní období musí mít dostatek zboží
				BigDecimal stavPoVydeji = WSMath.bd(stavSkladu).add(WSMath.bd(mnozMjVydejZDb)).subtract(WSMath.bd(mnozMjVydej));
				String chybneObdMsg = validujDostatekZboziVNasledujicichUcObd(uoBL, ucetObd, stavPoVydeji, pol);
				if(chybneObdMsg != null) {
					return chybneObdMsg;
				}
			}
		}
		return null;
	}

	/**
	 * Zkontroluje, zda je na skladu dostatek zbozi.
	 * obslouzeno pouze pro skladove ceniky, pripadne sarze/expirace.
	 * @param pol Zkoumana polozka dokladu.
	 * @param bValidovatRezervaceNaSklade true - uvazuje zavazky
	 * @return Text chyby nebo null.
	 */
	public String checkMnozstviNaSklade(T pol, DoklObch fromDoklObch, boolean bValidovatRezervaceNaSklade) throws WSDaoException {

		if (isTypKatalogova(pol)) {

			Cenik cenik = pol.getCenik();
			Bsp sklad = pol.getSklad();

			boolean zdrojProSkl = true;
			boolean generovatSkl = true;
			if (pol instanceof PolFak) {
				zdrojProSkl = ((PolFak) pol).isZdrojProSkl();
				generovatSkl = ((PolFak) pol).getDoklFak().isGenerovatSkl();
			} else if (pol instanceof PolInt) {
				zdrojProSkl = ((PolInt) pol).isZdrojProSkl();
				generovatSkl = ((PolInt) pol).getDoklInt().isGenerovatSkl();
			}

			// -1 stands for "no source order line" in the reservation and stock reads below.
			int polObchId = -1;
			if (pol.getIdPolObchZdroj() != null) {
				polObchId = pol.getIdPolObchZdroj().intValue();
			}

			Nastaveni nastaveni = getUctoProject().getNastaveni(pol.getDatVyst());
			boolean sklGenerovatPozadavky = nastaveni.isSklGenerovatPozadavky();
			boolean sklIsRezervovatZapor = nastaveni.isRezervovatZapor();
			String typPohybuK = getTypPohybuK(pol);

			double mnozMj = pol.getMnozMj();
			boolean bVydejka = "typPohybu.vydej".equals(typPohybuK);
			boolean bPrijemka = "typPohybu.prijem".equals(typPohybuK);
			boolean bZapornaPrijemka = bPrijemka && pol.getMnozMj() < 0;

			// u příjemky se kontroluje opačné (záporné) množství
			if (bPrijemka) {
				// A receipt is negated so that a negative receipt is checked like an issue. A
				// receipt of -4 becomes an outflow of 4, and a positive receipt never passes the
				// check below.
				mnozMj = 0.00 - mnozMj;
			}

			// Only outflows are checked, meaning issues or negative receipts. A check runs when
			// there is a batch, an expiry or a serial number, when it is an issue without demand
			// generation, or when it is a negative receipt.
			if (cenik != null && sklad != null && zdrojProSkl && generovatSkl &&
			    (
					(pol.getSarze() != null && !pol.getSarze().isEmpty()) || pol.getExpirace() != null || cenik.isEvidVyrCis() || (bVydejka && !sklGenerovatPozadavky) || bZapornaPrijemka
				) &&
				(bVydejka || bZapornaPrijemka)
			   ) {

				// množství položky uložené v databázi
				double mnozMjZDb = readMnozMjZDb(pol);
				if (bPrijemka) {
					mnozMjZDb = 0.00 - mnozMjZDb;
				}

				double stavSkladu = 0.0;
				if (CenikBLImpl.isSkladove(cenik)) {
					stavSkladu = readStavNaSkladeAktualni(pol);
				}

				boolean umiSnizitRezervace = bPrijemka && sklIsRezervovatZapor;
				boolean umiPozadavekNaVydej = bVydejka && sklGenerovatPozadavky;

				// The delta against the saved quantity is compared, and it is rounded to absorb
				// double noise. When demand generation is on, a shortage on an issue becomes a
				// request rather than an error.
				if (!umiPozadavekNaVydej && (WSMath.roundFraction(mnozMj - mnozMjZDb) > stavSkladu)) {
					String msg = getMessage("polSkladNaSkladeNeniDostatekZbozi",
							"Na sklad\u011b nen\u00ed dostatek zbo\u017e\u00ed.");
					return msg;
				}

				if (bValidovatRezervaceNaSklade && !umiSnizitRezervace && !umiPozadavekNaVydej) {
					double rezervovano = 0.0;
					double rezervovanoProMe = 0.0;
					// Without a source document, all reservations are subtracted and those of this
					// document's firm are added back. Available is 10 - 6 + 4 = 8 for stock 10, 6
					// reserved in total, 4 for this firm.
					if (fromDoklObch == null && !isCenikSada(pol)) {
						Adresar firma = pol.getDoklad().getFirma();
						RezervaceBLImpl rezerBL = (RezervaceBLImpl) getVoBL(7009);
						rezervovano = rezerBL.readRezervovanoMj(cenik, sklad, null, null, -1);
						if (bVydejka && firma != null) {
						    rezervovanoProMe = rezerBL.readRezervovanoMj(cenik, sklad, firma, null, polObchId);
						}
					} else {
						// With a source, the stock is re-read excluding the reservations of the
						// source order line or source document. rezervovano and rezervovanoProMe
						// stay 0 in this branch.
						if (pol.getIdPolObchZdroj() != null) {
							List<Integer> polIds = new ArrayList<Integer>();
							polIds.add(pol.getIdPolObchZdroj());
							stavSkladu = readStavNaSkladeAktualni(pol, pol.getDatVyst(), polIds, true);
						} else {
							stavSkladu = readStavNaSkladeAktualni(pol, pol.getCenik(), pol.getSklad(), fromDoklObch, pol.getDatVyst());
						}
					}

					if (WSMath.roundFraction(mnozMj - mnozMjZDb) > (stavSkladu - rezervovano) + rezervovanoProMe) {
						return getMessage("polSkladNaSkladeNeniDostatekZboziNerez",
								"Na sklad\u011b %p nen\u00ed dostatek nerezervovan\u00e9ho zbo\u017e\u00ed %p.",
								new Object[]{pol.getSklad(), pol.getCenik()});
					}
				}

                // Kontrola šarže a expirace.
                if ((pol.getSarze() != null && !pol.getSarze().isEmpty()) || pol.getExpirace() != null) {

                    PolSklad polSklad = null;
                    // Only a persistent item can have a paired stock line. New items pass null.
                    if (pol.isPersistent()) {
                        if (getModul().isFav() || getModul().isFap() || getModul().isPok()) {
                            ParovaniPolozekSklHelper parHelper = new ParovaniPolozekSklHelper(((DokladBLImpl) getDokladBL()));
                            polSklad = parHelper.findParovanyPolSklad(pol);
                        } else if (getModul().isSkl()) {
                            polSklad = (PolSklad) pol;
                        }
                    }

                    // Batch and expiry reservations are ignored exactly when reservation
                    // validation is off.
                    boolean ignoreRezerSarze = !bValidovatRezervaceNaSklade;
                    double stavNaSkladeNeaktualni = readStavNaSklade(pol, polSklad, null, pol.getDatVyst(), pol.getDoklad().getFirma(), pol.getSarze(), pol.getExpirace(), ignoreRezerSarze, polObchId);

                    if (mnozMj > stavNaSkladeNeaktualni) {

                        String msg = getMessage("polSkladNaSkladeNeniDostatekZboziSarzeExpirace",
                                "Na sklad\u011b nen\u00ed dostatek zbo\u017e\u00ed pro vyskladn\u011bn\u00ed po\u017eadovan\u00e9 \u0161ar\u017ee nebo expirace.");
                        msg += "\n";
                        String mjKod;
                        if (pol.getMj() != null) {
                            mjKod = pol.getMj().getKod();
                        } else {
                            mjKod = "";
                        }
                        if (pol.getSarze() != null && !pol.getSarze().isEmpty() && pol.getExpirace() != null) {
                            msg += getMessage("polSkladNaSkladeNeniDostatekZboziSarzeExpiracePocet",
                                    "Po\u017eadovan\u00e9 \u0161ar\u017ee %p s expirac\u00ed %p m\u00e1te na sklad\u011b jen %p %p.",
                                    new Object[]{pol.getSarze(), WSFormatUtil.formatToShortDate(pol.getExpirace()), stavNaSkladeNeaktualni, mjKod});
                        } else if (pol.getSarze() != null && !pol.getSarze().isEmpty()) {
                            msg += getMessage("polSkladNaSkladeNeniDostatekZboziSarzePocet",
                                    "Po\u017eadovan\u00e9 \u0161ar\u017ee %p m\u00e1te na sklad\u011b jen %p %p.",
                                    new Object[]{pol.getSarze(), stavNaSkladeNeaktualni, mjKod});
                        } else if (pol.getExpirace() != null) {
                            msg += getMessage("polSkladNaSkladeNeniDostatekZboziExpiracePocet",
                                    "Po\u017eadovan\u00e9 expirace %p m\u00e1te na sklad\u011b jen %p %p.",
                                    new Object[]{WSFormatUtil.formatToShortDate(pol.getExpirace()), stavNaSkladeNeaktualni, mjKod});
                        }
                        return msg;
                    }
                }
            }
		}
		return null;
	}

	// This maps the module to the goods direction. Sales invoices always issue, purchase invoices
	// always receive, and the cash register inverts the item's direction. Other modules yield
	// null, so both stock checks return null.
	private String getTypPohybuK(T pol) {
		String typPohybuK = null;
		if (getModul().isSkl()) {
			typPohybuK = pol.getTypPohybuK();

		} else if (getModul().isFav()) {
			typPohybuK = "typPohybu.vydej";

		} else if (getModul().isFap()) {
			typPohybuK = "typPohybu.prijem";

		} else if (getModul().isPok()) {
			if ("typPohybu.prijem".equals(pol.getTypPohybuK())) {
				typPohybuK = "typPohybu.vydej";

			} else if ("typPohybu.vydej".equals(pol.getTypPohybuK())) {
				typPohybuK = "typPohybu.prijem";
			}
		}
		return typPohybuK;
	}

	/**
	 * validuje zda je následující účetní období dostatek zboží se započtením stavu aktuálního účetního období
	 * počítá se s plánovaným výdejem
	 * @param uoBL
	 * @param ucetniObdobi účetní období zjištěné podle data výdejky
	 * @param stavPoVydeji po výdeji stav v účetním období výdejky
	 * @param pol polozka
	 * @return msg jedná-li se o chybu, nebo null
	 * @throws WSDaoException
	 */
	private String validujDostatekZboziVNasledujicichUcObd(UcetniObdobiBLImpl uoBL,
															UcetniObdobi ucetniObdobi, BigDecimal stavPoVydeji, T pol) throws WSDaoException {
		// kontrola všech následujících účetních období
		UcetniObdobi dalsiUo = uoBL.getNasledujiciUcetniObdobi(ucetniObdobi);
		// The recursion ends at the last period, or at the first period that has no stock card. In
		// those cases no shortage is reported, not even one in the current period.
		if (dalsiUo == null) {
			return null;
		}

		SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(7002);
		double pocatecniDalsiUo = skladKartaBL.readStavNaSkladePocatecni(pol.getCenik(), pol.getSklad(), dalsiUo.getPlatiOdData());
		double aktualniDalsiUo = skladKartaBL.readStavNaSkladeAktualni(pol.getStredisko(), pol.getCenik(), pol.getSklad(), dalsiUo.getPlatiOdData());
		// The next period's own movement is its current stock minus its opening stock. Adding the
		// carried-over state gives the new state: a carry of 2 with movement -2 is 0 and passes, a
		// carry of 1 gives -1 and fails.
		BigDecimal bilanceDalsiUo = WSMath.bd(aktualniDalsiUo).subtract(WSMath.bd(pocatecniDalsiUo));

		// pokud neexistuje, není problém
		SkladKarta kartaDalsiUo = skladKartaBL.findSkladKartu(pol.getSklad(), pol.getCenik(), dalsiUo);
		if (kartaDalsiUo == null) {
			return null;
		}

		// This is the stock before the issue and is used only in the message. The absolute value
		// is used because receipts were sign-flipped earlier.
		BigDecimal stavPredVydejem = WSMath.bd(Math.abs(pol.getMnozMj())).add(stavPoVydeji);
		// pokud došlo v tomto účetním období k nedostatku zboží, vrátit chybovou hlášku
		if (stavPoVydeji.doubleValue() < 0) {
			return getMessage("polSkladNaSkladeNeniDostatekZboziVBudoucnu",
					"V\u00fddejem zp\u016fsob\u00edte nedostatek zbo\u017e\u00ed v \u00fa\u010detn\u00edm obdob\u00ed %p (aktu\u00e1ln\u00ed stav: %p, nov\u00fd stav: %p).",
					new Object[]{ucetniObdobi.getKod(), stavPredVydejem, stavPoVydeji});
		}

		// pokud bude v následujícím období nedostatek zboží je problém
		BigDecimal novyStavDalsiUo = bilanceDalsiUo.add(stavPoVydeji);
		if(novyStavDalsiUo.doubleValue() < 0) {
			BigDecimal predVydejemDasliUo = bilanceDalsiUo.add(stavPredVydejem);
			return getMessage("polSkladNaSkladeNeniDostatekZboziVBudoucnu",
					"V\u00fddejem zp\u016fsob\u00edte nedostatek zbo\u017e\u00ed v \u00fa\u010detn\u00edm obdob\u00ed %p (aktu\u00e1ln\u00ed stav: %p, nov\u00fd stav: %p).",
					new Object[]{dalsiUo.getKod(), predVydejemDasliUo.doubleValue(), novyStavDalsiUo.doubleValue()});
		}
		// rekurzivní volání
		return validujDostatekZboziVNasledujicichUcObd(uoBL, dalsiUo, novyStavDalsiUo, pol);
	}

	/**
	 * Zjistí, zda bude vygenerován požadavek na výdej, tj. zda na skladě není dostatek (nerezervovaného) zboží.
	 * @param pol Zkoumaná položka dokladu.
	 * @return True jestliže bude vygenerován požadavek na výdej.
	 */
	public boolean budeVygenerovanPozadavekNaVydej(T pol) throws WSDaoException {

		Modul modul = getModul();
		double stavSkladu = 0.0;
		String typPohybuK = pol.getTypPohybuK();
		// faktura vydaná nebo prodej na pokladně, pokud se bude generovat skladový doklad
		if ((modul.isFav() || modul.isPok() && "typPohybu.prijem".equals(typPohybuK)) && isBudeVygenerovanSkladovyDoklad(pol)) {
			double mnozMjZDb = readMnozMjZDb(pol);
			double rezervovano = 0.0;
			// For non-stock items the stock stays 0, so any positive delta produces a request.
			if (CenikBLImpl.isSkladove(pol.getCenik())) {
				stavSkladu = readStavNaSkladeAktualni(pol);
				rezervovano = readRezervovanoExcludeFirmaMj(pol);
			}
			// The first check is against total stock, the second against stock minus other firms'
			// reservations.
			if (WSMath.roundFraction(pol.getMnozMj() - mnozMjZDb) > stavSkladu) {
				return true;
			}
			if (WSMath.roundFraction(pol.getMnozMj() - mnozMjZDb) > WSMath.roundFraction(stavSkladu - rezervovano)) {
				return true;
			}

		}
		// This is the same test for issues in the stock module.
		if (modul.isSkl() && "typPohybu.vydej".equals(typPohybuK)) {
			double mnozMjZDb = readMnozMjZDb(pol);
			double rezervovano = 0.0;
			if (CenikBLImpl.isSkladove(pol.getCenik())) {
				stavSkladu = readStavNaSkladeAktualni(pol);
				rezervovano = readRezervovanoExcludeFirmaMj(pol);
			}
			if (WSMath.roundFraction(pol.getMnozMj() - mnozMjZDb) > stavSkladu) {
				return true;
			}
			if (WSMath.roundFraction(pol.getMnozMj() - mnozMjZDb) > WSMath.roundFraction(stavSkladu - rezervovano)) {
				return true;
			}
		}
		return false;
	}

	protected void validateKusovnik(T pol) throws WSValidationException, WSDaoLocalizedException {
		// Only the stock module checks bills of materials.
		if (!getModul().isSkl()) return;

		// A non-null value is the code of the component that has no warehouse, and it is shown in
		// the message.
		String error = readErrorCodeInInsertKusovnik(pol);
		String propName = "cenik";
		if (error != null) {
			String errMsg = getMessage("polKusovnikuNemaSpecSklad",
					"Polo\u017eku cen\u00edku %p nelze naj\u00edt na skladu %p. Bu\u010f ji naskladn\u011bte nebo ur\u010dete jej\u00ed sklad p\u0159es mapov\u00e1n\u00ed sklad\u016f.",
					new Object[]{error, pol.getSklad() != null ? pol.getSklad().getKod() : "---"});
			fireValidationResult(propName, 120, errMsg);
			throw new WSValidationException(propName, errMsg);
		}
		fireOkValidationResult(propName);
	}

	protected void validateSklad(T pol) throws WSValidationException, WSDaoException {
		// Items without a price list, and non-stock items, pass with no validation result fired.
		if (pol.getCenik() != null) {
			String propName = "sklad";
			if (CenikBLImpl.isSkladove(pol.getCenik())) {
				if (pol.getSklad() == null) {
					String msg = getMessage("polDoklSkladovaPolozkaNemaVyplnenSklad",
							"Pokud je vybr\u00e1na skladov\u00e1 polo\u017eka nebo v\u00fdrobek, mus\u00ed b\u00fdt vypln\u011bn sklad.");
					fireValidationResult(propName, 120, msg);
					throw new WSValidationException(propName, msg);
				} else {
					fireOkValidationResult(propName);
				}
			}
		}
	}

    /**
     * Kontrola, zda má skladová položka vybraný sklad.
     * @param pol
     * @return Null nebo chybový text.
     */
    public String checkSklad(T pol) {
        // This applies the same rule as validateSklad but returns the message instead of firing
        // and throwing.
        if (pol.getCenik() != null && CenikBLImpl.isSkladove(pol.getCenik()) && pol.getSklad() == null) {
            String msg = getMessage("polDoklSkladovaPolozkaNemaVyplnenSklad",
                    "Pokud je vybr\u00e1na skladov\u00e1 polo\u017eka nebo v\u00fdrobek, mus\u00ed b\u00fdt vypln\u011bn sklad.");
            return msg;
        }
        return null;
    }

	/**
	 * Kontroluje sklad položky podle chyby vrácené z getSkladRadaErrorWhenMissing.
	 * @param pol Položka ke kontrole.
	 * @throws cz.talretro.service.WSValidationException Vyhozená chyba.
	 */
	protected void validateSkladRada(T pol) throws WSValidationException, WSDaoException {
		String propName = "sklad";
		// A non-null message means the warehouse series is missing for this item.
		String errMsg = getSkladRadaErrorWhenMissing(pol);
		if (errMsg != null) {
			fireValidationResult(propName, 120, errMsg);
			throw new WSValidationException(propName, errMsg);
		}
		fireOkValidationResult(propName);
	}

}
