package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.BanSpojMzdy;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.CsszPrilohaZadosti;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds statutory payroll outputs for the social security administration from the wage, absence
 * and settings records.
 */
public class LegislVystupyHelper {

  private final static Logger LOG = LoggerFactory.getLogger(LegislVystupyHelper.class);

  private WSValueObjectBL bl;

  public static class LegislVystupyException extends WSBusinessException {
    private List<LegisVystupyValidationIssue> validationIssues;

    public LegislVystupyException(String errMsg) {
      super(errMsg);
    }

    public LegislVystupyException(String errMsg,
        List<LegisVystupyValidationIssue> validationIssues) {
      super(errMsg);
      this.validationIssues = validationIssues;
    }

    /**
     * Non-null issue messages are joined, each ending with a newline. The full issue list,
     * including issues without a message, stays available through getValidationIssues.
     */
    public static LegislVystupyException makeLegislVystupyException(List<LegisVystupyValidationIssue> validationIssues) {
      StringBuilder msg = new StringBuilder();
      for (LegisVystupyValidationIssue issue : validationIssues) {
        if (issue.getMessage() != null) {
          msg.append(issue.getMessage()).append("\n");
        }
      }
      return new LegislVystupyException(msg.toString(), validationIssues);
    }

    public List<LegisVystupyValidationIssue> getValidationIssues() {
      return validationIssues;
    }
  }

  /**
   * Fills an attachment to a benefit claim for one person and employment. It covers employer
   * details, the benefit type, the wage bases of the twelve months ending with doDatum, deduction
   * flags, the first-day shift, and the payment method. A WSBusinessException is thrown when data
   * is missing or invalid.
   */
  public CsszPrilohaZadosti createPrilohaZadosti(Osoba osoba, PracPom pracPom, Calendar doDatum, int typPrilohy, String cisloPotvrz, Calendar datumUdalosti, Nepritomnost nepritomnost, boolean nempri25)
    throws WSBusinessException {
        CsszPrilohaZadosti priloha = new CsszPrilohaZadosti();
        priloha.setUdalostRokMesic(datumUdalosti);

        Nastaveni nast = getNastaveni();
        Adresar ossz = nast.getMzdAdrSocPoj();
        // The attachment can only be built when the social insurance office has at least one bank
        // account. Otherwise a localized exception points to where the account is entered.
        if (ossz != null && !ossz.getBankovniSpojeni().isEmpty()) {
            String druhCinnosti = getDruhCinnostiCssz(pracPom);

            priloha.setZamestnavatel(nast.getNazFirmy());
            priloha.setIc(nast.getIc());
            BanSpoj socSpoj = getPrimBanSpoj(ossz.getBankovniSpojeni());
            // Without a primary account, the variable symbol is empty rather than null.
            String varSymbol = socSpoj == null ? "" : socSpoj.getVarSym();
            priloha.setBanSpoj(socSpoj);
            priloha.setVarSymbol(varSymbol);
            priloha.setOsszKod(ossz.getKodPojistovny());
            priloha.setOsszNazev(getNazevOssz(ossz));
            priloha.setOpravnePodani(false);
            priloha.setNempri25(nempri25);
            priloha.setCisloRozhodnuti(cisloPotvrz);

            // Values 0 to 5 each set one benefit flag. Any other value sets none. The confirmation
            // number is always stored as the decision number, and only types 0, 1 and 5 also store
            // it as their own number.
            if (typPrilohy == 0) {
                priloha.setNemocenska(true);
                priloha.setCisloNemocenske(cisloPotvrz);
            } else if (typPrilohy == 1) {
                priloha.setOsetrovne(true);
                priloha.setCisloOsetrovne(cisloPotvrz);
            } else if (typPrilohy == 2){
              priloha.setPenPomVMat(true);
            } else if (typPrilohy == 3) {
              priloha.setVyrPrisp(true);
            } else if (typPrilohy == 4) {
              priloha.setOtcovska(true);
            } else if (typPrilohy == 5) {
              priloha.setDlouhodobeOsetrovne(true);
              priloha.setCisloOsetrovne(cisloPotvrz);
            }
            priloha.setPrijmeni(osoba.getPrijmeni());
            priloha.setJmeno(osoba.getJmeno());

            priloha.setNastupDoZam(pracPom.getSkutecnyNastup());
            priloha.setUkonceniZam(pracPom.getKonecPomeru());
            priloha.setDruhCinnosti(druhCinnosti);
            priloha.setRc(WSUtils.defaultIfNull(osoba.getRodCis(), ""));
            priloha.setPojistenecEmail(osoba.getEmail());
            // The landline is used when it is not blank; otherwise the mobile number is used.
            priloha.setPojistenecTel(StringUtils.isNotBlank(osoba.getTelefon()) ? osoba.getTelefon(): osoba.getMobil());

            int rokDo = doDatum.get(Calendar.YEAR);
            int mesicDo = doDatum.get(Calendar.MONTH) +1;
            int rokOd = rokDo - 1;
            int mesicOd = mesicDo + 1;

            // The period is the twelve calendar months ending with the month of doDatum. For
            // doDatum in March 2024 this gives April 2023 to March 2024. For December, mesicOd is
            // 13, so the first branch matches nothing and the period is January to December of
            // rokDo.
            WSFilters.WSFilter obdobiFilter = WSFilters.or(
                    WSFilters.and(WSFilters.eq("rok", rokOd), WSFilters.ge("mesic", mesicOd)),
                    WSFilters.and(WSFilters.eq("rok", rokDo), WSFilters.le("mesic", mesicDo)));
            WSFilters.WSFilter aktualMzdyFilter = WSFilters.and(
                    WSFilters.eq("osobaHlav", osoba.getOsobaHlav()),
                    obdobiFilter,
                    WSFilters.eq("pracPom", pracPom.getPracPomHlav()));
            WSFilters.WSFilter mzdSlozkyOsobaFilter = WSFilters.eq("osoba", osoba.getOsobaHlav());
            WSQuery mzdSlozkyNemocQuery = WSQuery.createInstance(MzdSloz.class);
            mzdSlozkyNemocQuery.add(obdobiFilter).add(mzdSlozkyOsobaFilter)
                    .createQuery("cisMzdSloz")
                    .add(WSFilters.and(
                            WSFilters.eq("typSlozkyK", "typSlozky.vstup"),
                            WSFilters.or(
                                    WSFilters.eq("uuid", "OCR"),
                                    WSFilters.eq("uuid", "RODICOVSKA DOVOLENA"),
                                    WSFilters.eq("uuid", "VOLNO NEPLACENE"),
                                    WSFilters.eq("uuid", "VOJ.CVIC.NEPLACENE"),
                                    WSFilters.eq("uuid", "OSTATNI NEPLACENE"),
                                    WSFilters.eq("uuid", "OTCOVSKA_DOVOLENA"),
                                    WSFilters.eq("uuid", "DLOUHODOBE_OSETROVNE"),
                                    WSFilters.eq("uuid", "MATERSKA DOVOLENA"),
                                    WSFilters.in("skupSlozkyK", "skupinaSlozky.nepritNemoc", "skupinaSlozky.nepritKaran"))));
            Calendar prvniDenMesiceDataDo = WSCalendarUtil.getStartOfThisMonth(doDatum);
            Calendar posledniDenMesiceDataDo = WSCalendarUtil.getEndOfThisMonth(doDatum);
            // A deduction counts when it starts by the end of doDatum's month and is either
            // open-ended or ends on or after that month's first day.
            WSFilters.WSFilter platneSrazkyFiltr = WSFilters.or(
                    WSFilters.and(WSFilters.subselect("srazka", WSFilters.isNull("srazkaDo")), WSFilters.subselect("srazka", WSFilters.le("srazkaOd", posledniDenMesiceDataDo))),
                    WSFilters.and(WSFilters.subselect("srazka", WSFilters.ge("srazkaDo", prvniDenMesiceDataDo)),
                            WSFilters.subselect("srazka", WSFilters.le("srazkaOd", posledniDenMesiceDataDo))));
            WSFilters.WSFilter platneExekuceFiltr = WSFilters.and(platneSrazkyFiltr, WSFilters.subselect("cisMzdSloz", WSFilters.eq("uuid", "EXEKUCE")));
            WSFilters.WSFilter platneInsolvenceFiltr = WSFilters.and(platneSrazkyFiltr, WSFilters.subselect("cisMzdSloz", WSFilters.eq("uuid", "INSOLVENCE")));
            WSFilters.WSFilter mzdSlozkyExekuceFilter = WSFilters.and(mzdSlozkyOsobaFilter, platneExekuceFiltr,
                    WSFilters.eq("skupSlozkyK", "skupinaSlozky.srazky"),
                    WSFilters.eq("typSlozkyK", "typSlozky.vstup"));
            WSFilters.WSFilter mzdSlozkyInsolvenceFilter = WSFilters.and(mzdSlozkyOsobaFilter, platneInsolvenceFiltr,
                    WSFilters.eq("skupSlozkyK", "skupinaSlozky.srazky"),
                    WSFilters.eq("typSlozkyK", "typSlozky.vstup"));

            MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) bl.getVoBL(58117);
            List<AktualMzdy> mzdy = null;
            List<MzdSloz> mzdSlozky = null;
            int pocetExekuci = 0;
            int pocetInsolvenci = 0;
            // The wage service is opened with try-with-resources so that it is closed even when a
            // read fails. All four reads share one handler, which logs the error and rethrows it
            // as a localized message.
            try (AktualMzdyBLImpl aktualMzdyBL = (AktualMzdyBLImpl) bl.getBaseService().createVoBL(58201)) {
                aktualMzdyBL.putSecondaryFilter(aktualMzdyFilter);
                aktualMzdyBL.setGroupByPracPom(true);
                // Ascending year and month order is relied on below, where the first and last rows
                // set the start and end of the period.
                aktualMzdyBL.setOrder(
                        WSOrder.asc("rok"),
                        WSOrder.asc("mesic"));
                mzdy = aktualMzdyBL.readAll();
                mzdSlozky = mzdSlozBL.readViewRS(mzdSlozkyNemocQuery);
                pocetExekuci = mzdSlozBL.readRowCount(mzdSlozkyExekuceFilter);
                pocetInsolvenci = mzdSlozBL.readRowCount(mzdSlozkyInsolvenceFilter);

            } catch (WSDaoException exc) {
                LOG.error("Could not load wages.", exc);
                String errMsg = bl.getMessage("mzdyVystupNelzeNacistMzdyZDB", "Nepodařilo se načíst mzdy z databáze.");
                throw new WSDaoLocalizedException(errMsg, exc);
            }

            priloha.setExekuce(pocetExekuci > 0);
            priloha.setInsolvence(pocetInsolvenci > 0);
            priloha.setVolnoBezNahrady(false);
            priloha.setZahranicni(false);
            priloha.setZahrMimoSk(false);

            NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) bl.getVoBL(58106);

            double celkemZaklad = 0;
            double celkemDnu = 0;
            for (AktualMzdy mzda : mzdy) {
                CsszPrilohaZadosti.PrilZadPolozka pol = new CsszPrilohaZadosti.PrilZadPolozka();
                Calendar cal = new GregorianCalendar(mzda.getRok(), mzda.getMesic()-1, 1);

                // Calendar days of the matching absence components are added both to the month row
                // and to the overall total, so the two always move together.
                for (MzdSloz ms : mzdSlozky) {
                    if (ms.getRok().equals(mzda.getRok()) && ms.getMesic().equals(mzda.getMesic())) {
                      // Sickness and quarantine groups keep their full calendar days. Every other
                      // listed absence loses one day for each boundary day that was not a whole
                      // day of absence.
                      if (!"skupinaSlozky.nepritNemoc".equals(ms.getCisMzdSloz().getSkupSlozkyK())
                      && !"skupinaSlozky.nepritKaran".equals(ms.getCisMzdSloz().getSkupSlozkyK()) ) {
                        if (!nepritBL.isNepritomenCelyPrvniDenNepritomnosti(ms.getNepritomnost())){
                          pol.setPocetDnu(pol.getPocetDnu() - 1.0);
                          celkemDnu -= 1.0;
                        }
                        if (!nepritBL.isNepritomenCelyPosledniDenNepritomnosti(ms.getNepritomnost())){
                          pol.setPocetDnu(pol.getPocetDnu() - 1.0);
                          celkemDnu -= 1.0;
                        }
                      }
                      celkemDnu += ms.getDnyKal();
                      pol.setPocetDnu(pol.getPocetDnu() + ms.getDnyKal());
                    }
                }
                pol.setMesRok(cal);
                // Each base is rounded to whole units before it is summed, so celkemZaklad equals
                // the sum of the listed month rows.
                double socPojZaokr = WSMath.round(mzda.getSocPojZakl(), 0);
                celkemZaklad += socPojZaokr;
                pol.setVymerZaklad(socPojZaokr);

                priloha.getZapPrijem().add(pol);
            }

            SmenyBLImpl smenyBL = (SmenyBLImpl) bl.getVoBL(58108);
            Double delkaSmeny = nepritomnost == null? 0.0: smenyBL.getDelkuSmenyKeDni(nepritomnost.getPlatiOd(), pracPom);
            // With no absence, both values are 0, so the employee is reported as not working on
            // the first day. A missing hodin1Den counts as the whole shift, which gives 0 hours
            // worked. For example, an 8 hour shift with 3 hours of absence gives true and 5 hours.
            Double hod1Den = nepritomnost == null? 0.0: nepritomnost.getHodin1Den() == null ? delkaSmeny : nepritomnost.getHodin1Den();
            boolean bPracoval = delkaSmeny > 0.0 && delkaSmeny > hod1Den;
            priloha.setZamPracoval(bPracoval);
            priloha.setZamPracovalHodin(delkaSmeny - hod1Den);
            priloha.setDelkaPrvniSmeny(delkaSmeny);
            if (mzdy.size() > 0) {
                AktualMzdy mzda = mzdy.get(0);
                Calendar cal = new GregorianCalendar(mzda.getRok(), mzda.getMesic()-1, 1);
                // The period starts on the first day of the earliest wage month, but never before
                // the actual start of employment.
                if (priloha.getNastupDoZam() != null && cal.before(priloha.getNastupDoZam())) {
                    cal = priloha.getNastupDoZam();
                }
                priloha.setRozObdOd(cal);
                mzda = mzdy.get(mzdy.size()-1);
                cal = new GregorianCalendar(mzda.getRok(), mzda.getMesic()-1, 1);
                // The period ends on the last day of the latest wage month, capped at the end of
                // employment.
                cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
                if (pracPom.getKonecPomeru() != null && pracPom.getKonecPomeru().before(cal)) {
                    cal = (Calendar) pracPom.getKonecPomeru().clone();
                }
                priloha.setRozObdDo(cal);
            } else {
                if (pracPom.getZacatek() != null){
                    priloha.setRozObdOd((Calendar) pracPom.getZacatek().clone());
                }
                // With no wage rows, the period ends just before the absence begins.
                Calendar calZacatek = WSCalendarUtil.getEndOfPreviousDay(nepritomnost.getPlatiOd());
                priloha.setRozObdDo(calZacatek);
            }
            priloha.setCelkemZaklad(celkemZaklad);
            priloha.setCelkemDnu(celkemDnu);
            // The income base is cleared only for absences that are not nempri25. The income day
            // count is always cleared.
            if (!NepritomnostBLImpl.isNempri25(nepritomnost)) {
              priloha.setVysePrijmuZaklad(0.0);
            }
            priloha.setVysePrijmuDnu(0.0);
            priloha.setNepritomnost(nepritomnost);
            priloha.setMaVolno(false);

            UctoProject project = (UctoProject) bl.getProject();
            priloha.setKontaktPracovnik(project.getUzivatel().getTitulJmenoPrijmeni());
            priloha.setKontaktEmail(project.getUzivatel().getEmail());
            priloha.setKontaktTelefon(UcetniVystupyHelper.getTelUzivatel(project.getUzivatel(), nast));
            priloha.setMesto(nast.getMesto());
            priloha.setDatum(Calendar.getInstance());
            if(DruhDuchoduEnum.isDuchodce(osoba, doDatum) || DruhDuchoduEnum.isInvalidni(osoba, doDatum)){
                priloha.setZamPobiraDuchod(true);
                // The pension kind is resolved with a flag that is set for form versions from 2025
                // on.
                priloha.setDruhDuchodu(DruhDuchoduEnum.getDruhDuchodu(osoba, priloha.getRokVerze() >= 2025).orElse(null));
            }
            // Payment method and payment details are filled in and checked only for form versions
            // from 2020 on. A validation message aborts with an exception.
            if (priloha.getRokVerze() >= 2020) {
              if (osoba.getZpusPlatbyK() != null) {
                zpracujZpusobPlatby(osoba, priloha);
              }
              String msg = validujUdajeProPlatebniSpojeni(osoba, priloha);
              if (msg != null) {
                throw new LegislVystupyException(msg);
              }
            }
        } else {
            String msg = bl.getMessage("mzdyVystupNeniAdrSocPoj2", "Není zadáno bankovní spojení pro sociální pojištění. Bankovní spojení přidáte editací záznamu OSSZ \nuvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.");
            throw new LegislVystupyException(msg);
        }

        return priloha;
    }

    /**
     * Metoda zpracuje zpusob platby. Bankovni ucet podle zeme rozradi do spravneho bloku udaju,
     * pri platbe na adresu pouzije kontaktni, tuzemskou kontaktni nebo trvalou adresu.
     */
    private void zpracujZpusobPlatby(Osoba osoba, CsszPrilohaZadosti priloha) throws WSBusinessException {
      switch (osoba.getZpusPlatbyK()) {
        case "zpusobPlatby.ucet":
          BanSpojMzdy ucetPlatby = findUcetZamestnanceProPrilohu(osoba.getOsobaHlav());
          if (ucetPlatby != null) {
            // An account with no country is treated as domestic.
            if ("CZ".equals(WSUtils.getKodOrDefault(ucetPlatby.getStat(), "CZ"))) {
              priloha.setPlatbaUcetCr(true);
              String buc = StringUtils.deleteWhitespace(ucetPlatby.getBuc());
              if (StringUtils.isNotBlank(buc)) {
                // Whitespace is removed first. The number is then split at the first hyphen into
                // prefix and number, so "19-123456" gives "19" and "123456".
                if (buc.contains("-")) {
                  priloha.setUcetPredcisli(StringUtils.substringBefore(buc, "-"));
                  priloha.setUcetCislo(StringUtils.substringAfter(buc, "-"));
                } else {
                  priloha.setUcetCislo(buc);
                }
              }
              if (ucetPlatby.getSmerKod() != null) {
                priloha.setUcetKodBanky(ucetPlatby.getSmerKod().getKod());
              }
              if (StringUtils.isNotBlank(ucetPlatby.getSpecSym())){
                priloha.setUcetSpecSym(ucetPlatby.getSpecSym());
              }
            } else {
              priloha.setPlatbaUcetZahr(true);
              priloha.setUcetIban(ucetPlatby.getIban());
              priloha.setUcetStatBanky(ucetPlatby.getStat().getKod());
            }
          }
          break;
        case "zpusobPlatby.pokladna":
          priloha.setPlatbaHotovost(true);
          break;
        case "zpusobPlatby.adresa":
          priloha.setPlatbaAdresa(true);
          // Address priority is contact, then domestic contact, then permanent. Each is chosen by
          // whether its city is filled in.
          if (StringUtils.isNotBlank(osoba.getMestoKon())) {
            priloha.setAdresaUlice(osoba.getUliceKon());
            priloha.setAdresaCisPopis(osoba.getCisDomuKon());
            priloha.setAdresaObec(osoba.getMestoKon());
            priloha.setAdresaPsc(osoba.getPscKon());
          } else if (StringUtils.isNotBlank(osoba.getMestoKonTuz())) {
            priloha.setAdresaUlice(osoba.getUliceKonTuz());
            priloha.setAdresaCisPopis(osoba.getCisDomuKonTuz());
            priloha.setAdresaObec(osoba.getMestoKonTuz());
            priloha.setAdresaPsc(osoba.getPscKonTuz());
          } else {
            priloha.setAdresaUlice(osoba.getUlice());
            priloha.setAdresaCisPopis(osoba.getCisDomu());
            priloha.setAdresaObec(osoba.getMesto());
            priloha.setAdresaPsc(osoba.getPsc());
          }
          break;
        // Any payment method other than account, cash desk or address aborts the output.
        default:
          String msg = bl.getMessage("mzdyVystupPrilohaChybaZpusobPlatby", "Neznámý způsob platby zaměstnance %p",
              osoba.getOsobaHlav().getOsbCis());
          throw new WSBusinessException(msg);
      }
    }
}
