package cz.talretro.service.mzdy.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.CsszOznameniONastupu;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class LegislVystupyHelper {

    private WSValueObjectBL bl;

    public CsszOznameniONastupu createOznameniData(Osoba osoba, PracPom pracPom, int typAkce, int poradi, List<LegisVystupyValidationIssue> validationIssues) throws WSDaoException, LegislVystupyException {

        if(typAkce < 0){
            // A negative typAkce means detect it: 2 (termination) when the end date is set and not
            // after now, otherwise 1 (start).
            typAkce = pracPom.getKonecPomeru() != null && !pracPom.getKonecPomeru().after(WSCalendarUtil.getActualCalendar()) ? 2 : 1;
        }

        String druhCinnosti = getDruhCinnostiCssz(pracPom, validationIssues);

        String rc = (String) WSUtils.defaultIfNull(osoba.getRodCis(), "");
        // Slashes are stripped, so "850101/1234" becomes "8501011234". The length check below and
        // the output use this form.
        rc = rc.replace("/", "").trim();

        if(osoba.getStatObcan() == null){
            String msg = bl.getMessage("mzdyGeneraceZavOsobaNemaStatObcan","Osoba %p nemá zadané státní občanství.", new Object[]{osoba});
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "statObcan", msg));
        }

        if(WSStringUtils.isEmpty(osoba.getPrijmeniRod())){
            String msg = bl.getMessage("osobaRodnePrijmeniPovinne", "Osoba %p nemá zadané rodné příjmení.", new Object[]{osoba});
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "prijmeniRod", msg));
        }

        if(WSStringUtils.isEmpty(osoba.getMistoNaroz())){
            String msg = bl.getMessage("osobaMistoNarozPovinne", "Osoba %p nemá zadané místo narození.", new Object[]{osoba});
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "mistoNaroz", msg));
        }

        // Czech citizens need a birth number of at least 9 characters after stripping.
        if(osoba.getStatObcan() != null && "CZ".equals(osoba.getStatObcan().getKod()) && rc.length() < 9){
            String msg = bl.getMessage("osobaRodCisPovinne", "U zaměstnance musí být vyplněno rodné číslo.");
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "rodCis", msg));
        }

        Calendar cal;
		// Type 1 uses the actual start date; any other type uses the end date.
		if (typAkce == 1) {
			cal = pracPom.getSkutecnyNastup();
            if(cal == null){
                String msg = getMessageMissingPracPomField("skutecnyNastup", osoba, pracPom);
                validationIssues.add(new LegisVystupyValidationIssue(pracPom, "skutecnyNastup", msg));
            }
		} else {
			cal = pracPom.getKonecPomeru();
            if(cal == null){
                String msg = getMessageMissingPracPomField("konecPomeru", osoba, pracPom);
                validationIssues.add(new LegisVystupyValidationIssue(pracPom, "konecPomeru", msg));
            }
		}

		if(cal != null){

            // Settings are taken as valid on the event date, not today.
            Nastaveni nast = getNastaveni(cal);
            validateOsszBanSpoj(validationIssues, nast, cal);

            int rok = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January gives 1.
            int mesic = cal.get(Calendar.MONTH) + 1;

            CsszOznameniONastupu data = new CsszOznameniONastupu(typAkce, getRokMesic(rok, mesic));

            // A health insurer is required only for start notices before 202204 or from 202407 on.
            // The same flag decides below whether insurer data is written.
            final boolean isPojistovnaRequired = data.getTypAkce() == 1 && (data.getRokMesic() < 202204 || data.getRokMesic() >= 202407);
            if(isPojistovnaRequired && osoba.getZdravPoj() == null){
                String msg = bl.getMessage("mzdyGeneraceZavOsobaNemaPojistovnu", "Osoba %p nemá zadanou zdravotní pojišťovnu.", new Object[]{osoba});
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "zdravPoj", msg));
            }

            final boolean duvodUkonceniPovinny = isCsszOznNastupDruhCinnostiPovinny(osoba.getOsobaHlav(), pracPom);
            // From 202204, a termination needs either a termination reason or a non-provision
            // reason, but only when the mandatory check for this employment says so.
            if(data.getRokMesic() >= 202204 && typAkce == 2
                    && pracPom.getDuvodUkonceniCsszK() == null
                    && pracPom.getDuvodNeposkytnutiCsszK() == null
                    && duvodUkonceniPovinny){
                String msg = bl.getMessage("mzdyVystupCsszOsobaNemaDuvodUkonceniCssz", "Osoba %p nemá zvolený Důvod ukončení PP pro ČSSZ.", new Object[]{osoba});
                validationIssues.add(new LegisVystupyValidationIssue(pracPom, "duvodUkonceniCsszK", msg));
            }

            // Returns null if the list holds any issue at all, including ones the caller put in
            // before this call. Issues added below (addresses) do not stop the data from being
            // returned; they stay in the list for the caller.
            if(!validationIssues.isEmpty()){
                return null;
            }

            if( data.getRokMesic() >= 202204 ){

                // Termination details are skipped when the non-provision reason is 01 or 02.
                if(typAkce == 2
                        && !"csszDuvodNeposkytnuti.01".equals( pracPom.getDuvodNeposkytnutiCsszK() )
                        && !"csszDuvodNeposkytnuti.02".equals( pracPom.getDuvodNeposkytnutiCsszK() )){

                    if( pracPom.isNarokOdstupne()
                            && "csszDuvodUkonceni.04".equals( pracPom.getDuvodUkonceniCsszK() ) ) {
                        // The severance multiple goes to the ZPA field for reason 04 and to the
                        // ZPB field for reason 05d. It goes to neither field for other reasons.
                        data.setEmployeeUnemMltZPA( pracPom.getOdstupneNasobek() );
                    }
                    if( pracPom.isNarokOdstupne()
                            && "csszDuvodUkonceni.05d".equals( pracPom.getDuvodUkonceniCsszK() ) ) {
                        data.setEmployeeUnemMltZPB( pracPom.getOdstupneNasobek() );
                    }

                    if( duvodUkonceniPovinny
                            && WSStringUtils.isNotBlank(pracPom.getDuvodUkonceniCsszK()) ){
                        data.setEmployeeUnemRsntEmpl( parseCiselnikValue(pracPom.getDuvodUkonceniCsszK()) );
                    }

                    data.setEmployeeUnemBelong(pracPom.isNarokOdstupne());
                    data.setEmployeeUnemFull(pracPom.isOdstupnePlnaVyse());
                }

                // This applies to both action types. Average earnings are rounded to 0 decimals,
                // then cast to int.
                if(!"csszDuvodNeposkytnuti.01".equals( pracPom.getDuvodNeposkytnutiCsszK() )
                        && !"csszDuvodNeposkytnuti.02".equals( pracPom.getDuvodNeposkytnutiCsszK() )) {
                    double pcm = calcPrumCistVyd(rok, mesic, pracPom, osoba);
                    data.setEmployeeUnemAvg((int) WSMath.round(pcm,0));
                    List<Calendar> pocatky = new ArrayList<>();
                    List<Calendar> konce = new ArrayList<>();
                    findPocatkyKonceDuchSpor(pocatky, konce, pracPom, rok);
                    data.setEmployeeUnemPensionPeriod(pocatky, konce);
                }

                if(!WSStringUtils.isEmpty(pracPom.getDuvodNeposkytnutiCsszK())) {
                    data.setEmployeeUnemRsn(parseCiselnikValue(pracPom.getDuvodNeposkytnutiCsszK()).toString());
                }

                data.setEmployeeUnemType("1");
            }

            data.setEmployeeSqnr(poradi);

            if( nast.getMzdAdrSocPoj() != null ) {
                data.setEmployeeDep(nast.getMzdAdrSocPoj().getKodPojistovny());
                data.setEmployeeDepName(nast.getMzdAdrSocPoj().getNazev());
            }

            data.setEmployeeFro(null);

            // This is the creation date of the notice, not the event date.
            data.setEmployeeDat(WSCalendarUtil.getActualCalendar());

            data.setEmployeeVer(2);

            data.setEmployeeClientBno(rc);

            data.setEmployeeClientNameSur(osoba.getPrijmeni());

            data.setEmployeeClientNameOna(osoba.getPrijmeniPred());

            data.setEmployeeClientNameFir(osoba.getJmeno());

            data.setEmployeeClientNameTit(osoba.getTitul());

            data.setEmployeeClientBirthDat(osoba.getDatNaroz());

            data.setEmployeeClientBirthNam(osoba.getPrijmeniRod());

            data.setEmployeeClientBirthCit(osoba.getMistoNaroz());

            // "0" when gender is unset. "M" only for pohlavi.muz; any other value gives "Ž".
            String pohl = "0";
            if (osoba.getPohlaviK() != null) {
                pohl = "pohlavi.muz".equals(osoba.getPohlaviK()) ? "M" : "Ž";
            }
            data.setEmployeeClientStatMal(pohl);

            // Citizenship falls back to the legislation country from settings, which must then be
            // set.
            Stat statVo = osoba.getStatObcan() != null ? osoba.getStatObcan() : nast.getStatLegislativa();
            data.setEmployeeClientStatCnt(statVo.getKod());

            // From here on, statVo is the residence country. The permanent address and the
            // foreign-address rule use it.
            statVo = osoba.getStat() != null ? osoba.getStat() : nast.getStatLegislativa();


            if(data.getTypAkce() == 1) {
                boolean isAddressValid = validujOznAdresu(osoba, osoba.getCisDomu(), osoba.getPsc(), osoba.getMesto(), osoba.getPosta(), statVo.getKod(), true, "adrTrvPobytu", data.getRokMesic(), true, validationIssues);
                if (isAddressValid) {
                    if (WSStringUtils.isNotEmpty(osoba.getUlice())) {
                        data.setEmployeeClientAdrStr(osoba.getUlice());
                    }

                    data.setEmployeeClientAdrNum(osoba.getCisDomu());

                    data.setEmployeeClientAdrPnu(osoba.getPsc());

                    data.setEmployeeClientAdrCit(osoba.getMesto());

                    data.setEmployeeClientAdrCnt(statVo.getKod());

                    if (WSStringUtils.isNotEmpty(osoba.getPosta())) {
                        data.setEmployeeClientAdrPos(upravPostuCssz(osoba.getPosta()));
                    }
                }
            }



            // The Czech address becomes mandatory when the residence country is outside CZ, SK,
            // DE, AT, PL. Otherwise it is checked only once one of its fields is filled. It is
            // validated as "CZ", so its post office is required.
            boolean isFdrMandatory = !Arrays.asList("CZ", "SK", "DE", "AT", "PL").contains(statVo.getKod());
            if(data.getTypAkce() == 1 &&
                    (isFdrMandatory || exAdrNotEmpty(osoba.getUliceKonTuz(), osoba.getCisDomuKonTuz(), osoba.getPscKonTuz(), osoba.getMestoKonTuz(), osoba.getPostaKonTuz(), "")) ){
                boolean isAddressValid = validujOznAdresu(osoba, osoba.getCisDomuKonTuz(), osoba.getPscKonTuz(), osoba.getMestoKonTuz(), osoba.getPostaKonTuz(),"CZ", false, "adrVCr", data.getRokMesic(), isFdrMandatory, validationIssues);
                if(isAddressValid) {
                    if(WSStringUtils.isNotEmpty(osoba.getUliceKonTuz())){
                        data.setEmployeeClientFdrStr(osoba.getUliceKonTuz());
                    }

                    data.setEmployeeClientFdrNum(osoba.getCisDomuKonTuz());

                    data.setEmployeeClientFdrPnu(osoba.getPscKonTuz());

                    data.setEmployeeClientFdrCit(osoba.getMestoKonTuz());

                    data.setEmployeeClientFdrPos(upravPostuCssz(osoba.getPostaKonTuz()));
                }
            }



            // The contact address is optional; it is validated only when one of its fields is
            // filled.
            if(data.getTypAkce() == 1 &&
                    exAdrNotEmpty(osoba.getUliceKon(), osoba.getCisDomuKon(), osoba.getPscKon(), osoba.getMestoKon(), osoba.getPostaKon(), osoba.getStatKon() == null ? null : osoba.getStatKon().getKod())){
                boolean isAddressValid = validujOznAdresu(osoba, osoba.getCisDomuKon(), osoba.getPscKon(), osoba.getMestoKon(), osoba.getPostaKon(), osoba.getStatKon() == null ? null : osoba.getStatKon().getKod(), true, "kontaktAdr", data.getRokMesic(), false, validationIssues);
                if(isAddressValid) {

                    if(WSStringUtils.isNotEmpty(osoba.getUliceKon())){
                        data.setEmployeeClientCdrStr(osoba.getUliceKon());
                    }

                    data.setEmployeeClientCdrNum(osoba.getCisDomuKon());

                    data.setEmployeeClientCdrPnu(osoba.getPscKon());

                    data.setEmployeeClientCdrCit(osoba.getMestoKon());

                    if(osoba.getStatKon() != null) {
                        data.setEmployeeClientCdrCnt(osoba.getStatKon().getKod());
                    }

                    if(WSStringUtils.isNotEmpty(osoba.getPostaKon())) {
                        data.setEmployeeClientCdrPos(upravPostuCssz(osoba.getPostaKon()));
                    }
                }
            }

            if( nast.getMzdAdrSocPoj() != null ) {
                BanSpoj spoj = null;
                // The first account is taken, then replaced by every primary one, so the last
                // primary account wins, or the first account if none is primary. For [A,
                // B(primary), C] it is B; for [A, B(primary), C(primary)] it is C; for [A, B] it
                // is A.
                for( BanSpoj banSpoj : nast.getMzdAdrSocPoj().getBankovniSpojeni() ){
                    if(banSpoj.isPrimarni() || spoj == null) {
                        spoj = banSpoj;
                    }
                }
                if(spoj != null) {
                    data.setEmployeeCompVs(spoj.getVarSym());
                }
            }

            data.setEmployeeCompId(nast.getIc());

            data.setEmployeeCompNam(nast.getNazFirmy());

            data.setEmployeeJobFro(pracPom.getSkutecnyNastup());

            // Both start (1) and termination (2) carry the end date when one is set.
            if(typAkce < 3 && pracPom.getKonecPomeru() != null){
                data.setEmployeeJobTo(pracPom.getKonecPomeru());
            }

            data.setEmployeeJobRel(druhCinnosti);

            data.setEmployeeJobPer(nast.getStatLegislativa().getKod());


            // A non-null message means the small-scope flag conflicts with the activity type. That
            // is thrown rather than collected as an issue.
            String valMsg = validujMalyRozsah(pracPom.isMalyRozsah(), druhCinnosti, data.getRokMesic());
            if(valMsg == null) {
                data.setEmployeeJobSme(pracPom.isMalyRozsah());

                if (osoba.isStarobniDuch() || osoba.isInvalCast() || osoba.isInvalPlna()) {
                    // pension type code: '1'-based for domestic, 'A'-based for foreign pensions
                    char duch = osoba.isZahranicniDuch() ? 'A' : '1';
                    // Full disability takes precedence over partial. Domestic codes come out as
                    // '1' old-age, '2' full, '8' partial; foreign ones as 'A', 'B' ('A'+1), 'C'
                    // ('A'+2).
                    if (osoba.isInvalPlna()) {
                        duch++;
                    } else if (osoba.isInvalCast()) {
                        if (osoba.isZahranicniDuch()) {
                            duch += 2;
                        } else {
                            duch = '8';
                        }
                    }
                    validujDatumDuchoduOd(osoba);
                    data.setEmployeePensTyp("" + duch);

                    data.setEmployeePensTak(osoba.getDuchodOd());
                }

                if(isPojistovnaRequired && osoba.getZdravPoj() != null) {
                    data.setEmployeeInshCnr(osoba.getZdravPoj().getKodPojistovny());

                    data.setEmployeeInspNam(osoba.getPredNemPoj());
                }

                if (!WSValidationUtil.isBlank(osoba.getSoucNemPoj())) {
                    data.setEmployeeInsoNam(osoba.getSoucNemPoj());
                }

                return data;
            }else{
                throw new LegislVystupyException(valMsg);
            }
        }

        // Reached only when the event date is missing. An issue has been recorded for it.
        return null;
    }



    /**
     * Records at most one issue: a missing OSSZ, then no bank accounts, then a primary account
     * without a variable symbol.
     */
    private void validateOsszBanSpoj(List<LegisVystupyValidationIssue> validationIssues, Nastaveni nast, Calendar cal) {
        if (nast.getMzdAdrSocPoj() == null) {
            String msg = bl.getMessage("mzdyVystupOzuspojNeniOssz", "U sociálního pojištění není v nastavení firmy platném k %p zadána OSSZ.\nOSSZ přidáte v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.", new Object[]{WSFormatUtil.formatToShortDate(cal)});
            validationIssues.add(new LegisVystupyValidationIssue(nast, "mzdAdrSocPoj", msg));
        } else if (nast.getMzdAdrSocPoj().getBankovniSpojeni().isEmpty()) {
            String mgs = bl.getMessage("mzdyVystupNeniAdrSocPoj", "Není zadáno bankovní spojení pro sociální pojištění.");
            validationIssues.add(new LegisVystupyValidationIssue(nast.getMzdAdrSocPoj(), "bankovniSpojeni", mgs));
        } else if (!nast.getMzdAdrSocPoj().getBankovniSpojeni().isEmpty()) {
            BanSpoj spoj = getPrimBanSpoj(nast.getMzdAdrSocPoj().getBankovniSpojeni());
            if(spoj != null && WSValidationUtil.isBlank(spoj.getVarSym())) {
                String msg = bl.getMessage("mzdyVystupNeniVsSocPojFocus", "Na bankovním spojení pro sociální pojištění není zadán variabilní symbol.");
                validationIssues.add(new LegisVystupyValidationIssue(spoj, "varSym", msg));
            }
        }
    }

    // Only the first missing field of the address carries the message, the others are just marked.
    private boolean validujOznAdresu(Osoba osoba, String cis, String psc, String mesto, String posta, String stat, boolean validujStat, String adrDruhKod, int rokMesic, boolean isMandatory, List<LegisVystupyValidationIssue> validationIssues) {

        // Addresses for periods before 202300 are not checked and always count as valid.
        if(rokMesic < 202300){
            return true;
        }

        String msg;
        if(isMandatory){
            // The address kind is looked up as a message key, with the key itself as the default
            // text.
            msg = bl.getMessage("mzdyVystupCsszOnzNevyplnenaAdresa", "Adresa %p musí být vyplněna.", new Object[]{bl.getMessage(adrDruhKod, adrDruhKod)});
        }else{
            msg = bl.getMessage("mzdyVystupCsszOnzNeuplnaAdresa", "Pokud je vyplněn některý z údajů adresy %p, musí být vyplněny i ostatní údaje.", new Object[]{bl.getMessage(adrDruhKod, adrDruhKod)});
        }

        boolean isAddressValid = true;

        if(WSStringUtils.isEmpty(cis)){
            String propName = "";
            // An unknown address kind leaves the property name empty.
            switch (adrDruhKod) {
                case "adrTrvPobytu": propName = "cisPopisne"; break;
                case "adrVCr": propName = "cisPopisneKonTuz"; break;
                case "kontaktAdr": propName = "cisPopisneKon"; break;
            }
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propName, msg));
            isAddressValid = false;
        }
        if(WSStringUtils.isEmpty(psc)){
            String propName = "";
            switch (adrDruhKod) {
                case "adrTrvPobytu": propName = "psc"; break;
                case "adrVCr": propName = "pscKonTuz"; break;
                case "kontaktAdr": propName = "pscKon"; break;
            }
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propName, isAddressValid ? msg : null));
            isAddressValid = false;
        }
        if(WSStringUtils.isEmpty(mesto)){
            String propName = "";
            switch (adrDruhKod) {
                case "adrTrvPobytu": propName = "mesto"; break;
                case "adrVCr": propName = "mestoKonTuz"; break;
                case "kontaktAdr": propName = "mestoKon"; break;
            }
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propName, isAddressValid ? msg : null));
            isAddressValid = false;
        }
        // The post office is required only for Czech addresses.
        if("CZ".equals(stat) && WSStringUtils.isEmpty(posta)){
            String propName = "";
            switch (adrDruhKod) {
                case "adrTrvPobytu": propName = "posta"; break;
                case "adrVCr": propName = "postaKonTuz"; break;
                case "kontaktAdr": propName = "postaKon"; break;
            }
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propName, isAddressValid ? msg : null));
            isAddressValid = false;
        }
        // The country is checked only when validujStat is set. The Czech address passes false
        // because its country is fixed.
        if(validujStat && WSStringUtils.isEmpty(stat)){
            String propName = "";
            switch (adrDruhKod) {
                case "adrTrvPobytu": propName = "stat"; break;
                case "adrVCr": propName = "statKonTuz"; break;
                case "kontaktAdr": propName = "statKon"; break;
            }
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propName, isAddressValid ? msg : null));
            isAddressValid = false;
        }

        return isAddressValid;
    }



    /**
     * Carries the collected issues so the caller can mark each field. The single-message
     * constructor leaves them null.
     */
    public static class LegislVystupyException extends WSBusinessException {

        private List<LegisVystupyValidationIssue> validationIssues;

        public LegislVystupyException(String errMsg) {
            super(errMsg);
        }

        public LegislVystupyException(String errMsg, List<LegisVystupyValidationIssue> validationIssues) {
            super(errMsg);
            this.validationIssues = validationIssues;
        }

        /**
         * Joins only non-null messages, each followed by a newline, so field-only marks add no
         * text. An empty list gives an empty message.
         */
        public static LegislVystupyException makeLegislVystupyException(List<LegisVystupyValidationIssue> validationIssues) {

            StringBuilder msg = new StringBuilder();
            for(LegisVystupyValidationIssue issue : validationIssues){
                if(issue.getMessage() != null) {
                    msg.append(issue.getMessage()).append("\n");
                }
            }
            return new LegislVystupyException(msg.toString(), validationIssues);
        }

        public List<LegisVystupyValidationIssue> getValidationIssues() {
            return this.validationIssues;
        }
    }


}
