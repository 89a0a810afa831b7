package cz.talretro.service;

import cz.talretro.uiswing.actions.NastavCentralServerAction;
import cz.talretro.uiswing.actions.NastavCentralServerPanelAction;
import cz.talretro.uiswing.actions.NastavSmtpServerAction;
import cz.talretro.uiswing.actions.NastavZurnalAction;
import cz.talretro.uiswing.actions.TwoPhaseAuthSetupAction;
import cz.talretro.uiswing.actions.ZmenEmailAction;
import cz.talretro.uiswing.actions.ZmenHesloAction;
import cz.talretro.uiswing.form.RokCiselnikE;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSDashboardForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WorkflowProcessAction;
import cz.talretro.uiswing.form.adr.SablonaMailE;
import cz.talretro.uiswing.form.cs.PravaServeruDialog;
import cz.talretro.uiswing.form.dok.CislaBalWizard;
import cz.talretro.uiswing.form.dok.FormaDopravyE;
import cz.talretro.uiswing.form.dok.FormaUhradyCisEB;
import cz.talretro.uiswing.form.dok.FormaUhradyZaucE;
import cz.talretro.uiswing.form.dok.StavDoklObchCisB;
import cz.talretro.uiswing.form.dok.StavDoklObchCisEB;
import cz.talretro.uiswing.form.vyk.DotazViewB;
import cz.talretro.uiswing.form.w.ActClenstviE;
import cz.talretro.uiswing.form.w.ActDefiniceE;
import cz.talretro.uiswing.form.w.ActSkupinaE;
import cz.talretro.uiswing.form.w.AdrCertB;
import cz.talretro.uiswing.form.w.AdrCertE;
import cz.talretro.uiswing.form.w.AdrCertNovyForm;
import cz.talretro.uiswing.form.w.AutCertB;
import cz.talretro.uiswing.form.w.AutCertE;
import cz.talretro.uiswing.form.w.AutCertNovyForm;
import cz.talretro.uiswing.form.w.DotazB;
import cz.talretro.uiswing.form.w.DotazEB;
import cz.talretro.uiswing.form.w.DotazParamE;
import cz.talretro.uiswing.form.w.DotazPropE;
import cz.talretro.uiswing.form.w.InterObchSynchWizard;
import cz.talretro.uiswing.form.w.KonektorB;
import cz.talretro.uiswing.form.w.KonektorE;
import cz.talretro.uiswing.form.w.KonektorNovyWizard;
import cz.talretro.uiswing.form.w.KonektorSynchWizard;
import cz.talretro.uiswing.form.w.OsCertB;
import cz.talretro.uiswing.form.w.OsCertE;
import cz.talretro.uiswing.form.w.OsCertNovyWizard;
import cz.talretro.uiswing.form.w.OsCertUnlockForm;
import cz.talretro.uiswing.form.w.PrilohaE;
import cz.talretro.uiswing.form.w.ReportB;
import cz.talretro.uiswing.form.w.ReportE;
import cz.talretro.uiswing.form.w.RoleB;
import cz.talretro.uiswing.form.w.RoleE;
import cz.talretro.uiswing.form.w.RoleNovaWizard;
import cz.talretro.uiswing.form.w.SablonaE;
import cz.talretro.uiswing.form.w.StromE;
import cz.talretro.uiswing.form.w.TextB;
import cz.talretro.uiswing.form.w.TextE;
import cz.talretro.uiswing.form.w.UzelE;
import cz.talretro.uiswing.form.w.UzivatelB;
import cz.talretro.uiswing.form.w.UzivatelEB;
import cz.talretro.uiswing.form.w.VazbaTypE;
import cz.talretro.uiswing.form.w.XsltE;
import cz.talretro.uiswing.form.w.ZastupnostB;
import cz.talretro.uiswing.form.w.ZastupnostE;
import cz.talretro.util.Cloner;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSSetting;
import cz.talretro.vo.dok.CisloBal;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.FormaUhradyZauc;
import cz.talretro.vo.dok.StavDoklObchCis;
import cz.talretro.vo.dok.StavSmlouvy;
import cz.talretro.vo.vyk.DotazView;
import cz.talretro.vo.w.ActClenstvi;
import cz.talretro.vo.w.ActDefinice;
import cz.talretro.vo.w.ActSkupina;
import cz.talretro.vo.w.AdrCert;
import cz.talretro.vo.w.AdrCertCipher;
import cz.talretro.vo.w.ApiToken;
import cz.talretro.vo.w.ApiTokenEndpoint;
import cz.talretro.vo.w.AutCert;
import cz.talretro.vo.w.AutCertCipher;
import cz.talretro.vo.w.Automation;
import cz.talretro.vo.w.AutomationType;
import cz.talretro.vo.w.DashboardPanel;
import cz.talretro.vo.w.DataPrava;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazParam;
import cz.talretro.vo.w.DotazProp;
import cz.talretro.vo.w.EInvoicing;
import cz.talretro.vo.w.Konektor;
import cz.talretro.vo.w.OsCert;
import cz.talretro.vo.w.OsCertCipher;
import cz.talretro.vo.w.PrilohaData;
import cz.talretro.vo.w.PrilohaUcto;
import cz.talretro.vo.w.PristPravo;
import cz.talretro.vo.w.Report;
import cz.talretro.vo.w.Role;
import cz.talretro.vo.w.Sablona;
import cz.talretro.vo.w.SablonaMail;
import cz.talretro.vo.w.Strom;
import cz.talretro.vo.w.Text;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VazUzel;
import cz.talretro.vo.w.VazbaTyp;
import cz.talretro.vo.w.Xslt;
import cz.talretro.vo.w.ZarizeniKom;
import cz.talretro.vo.w.Zastupnost;

import java.util.stream.Stream;

/**
 * Holds the static form tables. Both public getters hand out deep copies, so the static arrays are
 * only ever read through those copies from outside the package.
 */
public class UctoFormConstants
{
    /**
     * Package-private holder. Code in the same package can reach its table directly, without the
     * copy that getFormInfoSettings makes, so any write there changes the shared rows.
     */
    static class CiselnikyUctoFormConstants
    {
        /**
         * Rows are not all the same length. Rows that name an action class at index 14 have 15
         * entries, and all others have 14, so reading index 14 without checking the row length
         * throws ArrayIndexOutOfBoundsException. Index 11 holds a Class in most rows, a String in
         * some (for example "WSLokCiselnik" for 100) and null in others, so readers of that column
         * must accept all three. The name at index 1 repeats across rows: "formaUhrCis" is used by
         * 20033, 20035, 20036 and 20037, and "separator" by 1000151 to 1000153. Only the first
         * number tells rows apart, and it occurs once in this table. The actRunProcess rows 1121
         * to 1128 differ only in that number and in the value at index 4 (51000, 52000 and so on).
         * Because final fixes only the array reference, the rows themselves stay writable.
         */
        static final Object[][] FORMS_INFOS_SETTINGS = new Object[][] {
                // 0 - FID
                // 1 - identifikatory predpokladu pro zobrazeni formulare - DEF_MODUL_ONLY
                // 2 - MIN_ROLE_ID
                // 3 - MAX_ROLE_ID
                // 4 - CONTEXT_FID
                // 5 - INPLACE_EDIT
                // 6 - PLATI_DNES_OD
                // 7 - PLATI_OD
                // 8 - IS_ENABLED
                // 9 - IS_VISIBLE
                // 10 - IS_DYNAMIC
                // 11 - SKUPINA
                // 12 - BROWSER_CLASS
                // 13 - EDITOR_CLASS
                // 14 - ACTION_CLASS
                // 15 - SUBMODUL

                // Administrace
                {   20028, "cisTexty", -1, 1009, -1, Boolean.TRUE, 20, null, true, true, true, Text.class, TextB.class, TextE.class},
                {   20024, "cisOsoby", -1, 60000, -1, Boolean.TRUE, 20, null, true, true, true, Uzivatel.class, UzivatelB.class, UzivatelEB.class},
                {   20041, "zastupnosti", -1, 60000, -1, Boolean.TRUE, 20, null, true, true, true, Zastupnost.class, ZastupnostB.class, ZastupnostE.class},
                {   20029, "role", -1, 60000, -1, Boolean.TRUE, 20, null, true, true, true, Role.class, RoleB.class, RoleE.class},
                {   20031, "roleNovaWiz", -1, -1, -1, Boolean.TRUE, -1, null, true, false, false, null, RoleNovaWizard.class, null},
                {   20030, "pristPrava", -1, -1, -1, Boolean.TRUE, 20, null, true, true, true, PristPravo.class, null, null},
                {    100, "cisLokCis", -1, 64000, -1, Boolean.TRUE, 20, null, false, false, false, "WSLokCiselnik", WSFormB.class, null},
                {    101, "columns", 1, -1, -1, Boolean.TRUE, 20, null, true, true, true, "WSColumn", null, null},
                {    102, "nastOken", 1, -1, -1, Boolean.TRUE, 20, null, true, true, true, "WSOkno", null, null},
                {    103, "dbVersion", 1, -1, -1, Boolean.TRUE, 20, null, true, true, true, null, null, null},
                {    104, "settings", 1, -1, -1, Boolean.TRUE, 20, null, true, true, true, WSSetting.class, null, null},
                {    106, "settingsAll", 1, -1, -1, Boolean.TRUE, 20, null, true, true, true, WSSetting.class, null, null},
                {   1031, "zmenHeslo", -1, 60000, -1, Boolean.TRUE, 20, null, true, true, true, null, null, null, ZmenHesloAction.class},
                {   1055, "zmenEmail", -1, 60000, -1, Boolean.TRUE, 20, null, true, true, true, null, null, null, ZmenEmailAction.class},
                {   1043, "twoPhaseAuth", -1, 60000, -1, Boolean.TRUE, 20, null, true, true, true, null, null, null, TwoPhaseAuthSetupAction.class},
                {   1037, "pravaServeru", -1, -1, -1, Boolean.TRUE, -1, null, false, false, false, null, PravaServeruDialog.class, null},
                {   1035, "report", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, Report.class, ReportB.class, ReportE.class},
                {  30018, "dotaz", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, Dotaz.class, DotazB.class, DotazEB.class},
                {  30019, "dotazParam", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, DotazParam.class, UctoFormB.class, DotazParamE.class},
                {  30020, "dotazProp", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, DotazProp.class, UctoFormB.class, DotazPropE.class},
                {  30021, "dotazView", -1, -1, -1, Boolean.TRUE, -1, null, false, false, false, DotazView.class, DotazViewB.class, null},
                {  30060, "dotazZmenyView", -1, -1, -1, Boolean.TRUE, -1, null, false, false, false, DotazView.class, null, null},
                {  30058, "xslt", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, Xslt.class, UctoFormB.class, XsltE.class},
                {1000151, "separator", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, null, null, null},
                {   1012, "nasServer", -1, 60000, -1, Boolean.TRUE, 1, null, false, false, false, null, null, null, NastavCentralServerAction.class},
                {   1054, "nasSmtp", -1, 60000, -1, Boolean.TRUE, 1, null, false, false, false, null, null, null, NastavSmtpServerAction.class},
                {   1051, "nasServer", -1, 64000, -1, Boolean.TRUE, 1, null, false, false, false, null, NastavCentralServerPanelAction.class, null},
                {   1013, "uzivPristup", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, DataPrava.class, null, null},
                {   1050, "nastavZurnal", -1, -1, -1, Boolean.TRUE, 1, null, false, false, false, null, null, null, NastavZurnalAction.class},
                {   1102, "actDefinice", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, ActDefinice.class, UctoFormB.class, ActDefiniceE.class},
                {   1103, "actSkupiny", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, ActSkupina.class, UctoFormB.class, ActSkupinaE.class},
                {   1104, "actClenstvi", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, ActClenstvi.class, UctoFormB.class, ActClenstviE.class},
                {1000152, "separator", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, null, null, null},
                {   1015, "osCert", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, OsCert.class, OsCertB.class, OsCertE.class},
                {   1002, "osCertOsobni", -1, 64000, -1, Boolean.TRUE, -1, null, true, true, true, OsCert.class, OsCertB.class, OsCertE.class},
                {   1042, "osCertEet", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, OsCert.class, OsCertB.class, OsCertE.class},
                {   1044, "osCertFinbricks", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, OsCert.class, OsCertB.class, OsCertE.class},
                {   1016, "osCertNovyWiz", -1, -1, -1, Boolean.TRUE, -1, null, true, false, false, null, OsCertNovyWizard.class, null},
                {   1017, "osCertCipher", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, OsCertCipher.class, null, null},
                {   1018, "osCertPrehled", -1, -1, -1, Boolean.TRUE, -1, null, false, true, true, OsCert.class, OsCertB.class, OsCertE.class},
                {   1019, "adrCert", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, AdrCert.class, AdrCertB.class, AdrCertE.class},
                {   1020, "adrCertNovyWiz", -1, -1, -1, Boolean.TRUE, -1, null, true, false, false, null, AdrCertNovyForm.class, null},
                {   1021, "adrCertCipher", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, AdrCertCipher.class, null, null},
                {   1022, "osCertUnlock", -1, -1, -1, Boolean.TRUE, -1, null, false, false, false, null, OsCertUnlockForm.class, null},
                {   1023, "autCert", -1, 1009, -1, Boolean.TRUE, -1, null, true, true, true, AutCert.class, AutCertB.class, AutCertE.class},
                {   1024, "autCertNovyWiz", -1, -1, -1, Boolean.TRUE, -1, null, true, false, false, null, AutCertNovyForm.class, null},
                {   1025, "autCertCipher", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, AutCertCipher.class, null, null},
                {   1029, "priloha", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, PrilohaUcto.class, UctoFormB.class, PrilohaE.class},
                {   1030, "prilohaData", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, PrilohaData.class, null, null},
                {1000153, "separator", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, null, null, null},
                {   1032, "interObch", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, Konektor.class, KonektorB.class, KonektorE.class},
                {   1033, "interObchNovyWiz", -1, -1, -1, Boolean.TRUE, -1, null, true, false, false, null, KonektorNovyWizard.class, null},
                {   1034, "interObchSynchWiz", -1, -1, -1, Boolean.TRUE, -1, null, false, false, false, null, InterObchSynchWizard.class, null},
                {   1039, "konektorSynchWiz", -1, -1, -1, Boolean.TRUE, -1, null, false, false, false, null, KonektorSynchWizard.class, null},
                {  30012, "strom", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, Strom.class, null, StromE.class},
                {  30013, "uzel", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, Uzel.class, null, UzelE.class},
                {  30014, "vazUzel", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, VazUzel.class, null, null},
                {  8016, "upominky",     -1, 1009, -1, Boolean.FALSE, -1, null, true, true, true, Sablona.class, UctoFormB.class, SablonaE.class},
                { 20033, "formaUhrCis", -1, 1009,  54000, Boolean.FALSE, -1, null, true, true, true, FormaUhradyCis.class, UctoFormB.class, FormaUhradyCisEB.class},
                { 20034, "formaUhrZauc", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, FormaUhradyZauc.class, UctoFormB.class, FormaUhradyZaucE.class},
                { 20035, "formaUhrCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, FormaUhradyCis.class, UctoFormB.class, FormaUhradyCisEB.class},
                { 20036, "formaUhrCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, FormaUhradyCis.class, UctoFormB.class, FormaUhradyCisEB.class},
                { 20037, "formaUhrCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, FormaUhradyCis.class, UctoFormB.class, FormaUhradyCisEB.class},
                { 20038, "formaDopravy", -1, 1009, -1, Boolean.FALSE, -1, null, true, true, true, FormaDopravy.class, UctoFormB.class, FormaDopravyE.class},
                { 20150, "stavDoklObchCis", -1, 1009, -1, Boolean.FALSE, -1, null, true, true, true, StavDoklObchCis.class, StavDoklObchCisB.class, StavDoklObchCisEB.class},
                { 20151, "stavDoklObchCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, StavDoklObchCis.class, StavDoklObchCisB.class, StavDoklObchCisEB.class},
                { 20152, "stavDoklObchCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, StavDoklObchCis.class, StavDoklObchCisB.class, StavDoklObchCisEB.class},
                { 20153, "stavDoklObchCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, StavDoklObchCis.class, StavDoklObchCisB.class, StavDoklObchCisEB.class},
                { 20154, "stavDoklObchCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, StavDoklObchCis.class, StavDoklObchCisB.class, StavDoklObchCisEB.class},
                { 20155, "stavDoklObchCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, StavDoklObchCis.class, StavDoklObchCisB.class, StavDoklObchCisEB.class},
                { 20156, "stavDoklObchCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, StavDoklObchCis.class, StavDoklObchCisB.class, StavDoklObchCisEB.class},
                { 20040, "cisloBal",     -1, 64000, -1, Boolean.FALSE, -1, null, false, false, true, CisloBal.class, UctoFormB.class, null},
                { 54004, "cisloBalWiz",  -1, -1, -1, Boolean.TRUE, -1, null, true, false, false, null, CislaBalWizard.class, null},
                { 30027, "vazbaTyp", -1, 1009, -1, Boolean.FALSE, -1, null, true, true, true, VazbaTyp.class, UctoFormB.class, VazbaTypE.class},
                // adresář
                { 4112,  "adrStavSml",   -1, 1009, -1,  Boolean.FALSE, 4,  null, true, true, true, StavSmlouvy.class, UctoFormB.class, RokCiselnikE.class},

                {   1121, "actRunProcess", -1, -1, 51000, Boolean.FALSE, -1, null, true, true, true, null, null, null, WorkflowProcessAction.class},
                {   1122, "actRunProcess", -1, -1, 52000, Boolean.FALSE, -1, null, true, true, true, null, null, null, WorkflowProcessAction.class},
                {   1123, "actRunProcess", -1, -1, 54000, Boolean.FALSE, -1, null, true, true, true, null, null, null, WorkflowProcessAction.class},
                {   1124, "actRunProcess", -1, -1, 55000, Boolean.FALSE, -1, null, true, true, true, null, null, null, WorkflowProcessAction.class},
                {   1125, "actRunProcess", -1, -1, 56000, Boolean.FALSE, -1, null, true, true, true, null, null, null, WorkflowProcessAction.class},
                {   1128, "actRunProcess", -1, -1, 59000, Boolean.FALSE, -1, null, true, true, true, null, null, null, WorkflowProcessAction.class},

                // dashboard
                { 65001, "dashboard", 1, 1, 1, Boolean.TRUE, -1, null, false, false, false , DashboardPanel.class, WSDashboardForm.class, null},

                {   1052, "zarizeniKom", -1, 60000, -1, Boolean.TRUE, -1, null, false, false, false, ZarizeniKom.class, UctoFormB.class, null},
                {   1053, "sablonaMail", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, SablonaMail.class, UctoFormB.class, SablonaMailE.class},
                // e-fakturace
                { 30084, "eFakturace", -1, -1, -1, Boolean.TRUE, 30, null, false, true, false, EInvoicing.class, UctoFormB.class, null},
                // API tokeny
                { 30082, "apiToken", -1, -1, -1,          Boolean.FALSE, 30, null, false, false, false, ApiToken.class, UctoFormB.class, null},
                { 30083, "apiTokenEndpoint", -1, -1, -1,  Boolean.FALSE, 30, null, false, false, false, ApiTokenEndpoint.class, UctoFormB.class, null},
                // interní automatizace
                { 30080, "automatizaceTyp", -1, -1, -1, Boolean.TRUE, 30, null, false, false, false, AutomationType.class, UctoFormB.class, null},
                { 30081, "automatizace",    -1, -1, -1,  Boolean.TRUE, 30, null, true,  true,  true,  Automation.class,  UctoFormB.class, null},
        };
    }

    /**
     * Each entry is a triple of groups, numbered 1 to 3 in the note below but read at indices 0, 1
     * and 2. Index 1 always holds exactly one id, the main form. Ids are not ordered by role. In
     * the EET entry the main form is 13013, while 13011 is linked and 13012 is dependent, so the
     * main form cannot be found by taking the smallest id. Several entries share a note, for
     * example KZ covers both the 8001 and the 11001 triples. Each id appears in only one entry
     * here.
     */
    private static final Integer[][][] FORM_ID_LINKS = new Integer[][][] {
            /*
             * 1 -> pole prolinkovanych formularu
             * 2 -> main formular
             * 3 -> pole zavislych formularu
             */

            // KZ
            { { 8002, 8009, 8007, 8004, 8005 },{ 8001 },{ 8003, 8018, 8011, 8012 } },
            { { 11002, 11009, 11007 },{ 11001 },{ 11003, 11012, 11011} },

            // TUZEX
            { { 8102, 8107 }, { 8101 }, { 8103, 8110 } },
            { { 11102, 11107 }, { 11101 }, { 11103, 11110 } },

            // PD
            { { 8222, 8225 }, { 8221 }, { 8223, 8226 } },

            // SOB
            { { 8202, 8205 }, { 8201 }, { 8203, 8206 } },

            // OBJ_KUP
            { { 13002, 13007, 13006, 13008 }, { 13001 }, { 13003, 13010 } },

            // norm,-R: ODB_OBJ, OBJ_ODB
            { { 14002, 14008, 14007, 14004, 14009 }, { 14001 }, { 14003, 14010 } },

            // NPI
            { { 2102, 2105 }, { 2101 }, { 2103, 2110 } },

            // ZFP norm,-R
            // DOD_LST_KUP norm,-R
            { { 7003, 7008, 7014, 7012 }, { 7001 }, { 7004, 7007 } },

            // PRR KUP, ODB
            { { 15102, 15106 }, { 15101 }, { 15103, 15107 } },
            // DLR KUP, ODB
            { { 15202, 15206 }, { 15201 }, { 15203, 15207 } },

            // POR norm, -R
            { { 15302, 15306 }, { 15301 }, { 15303, 15307 } },

            // OV KUP, ODB
            { { 15402, 15406 }, { 15401 }, { 15403, 15407 } },

            // VOD norm,-R
            { { 15502, 15506, 15508 }, { 15501 }, { 15503, 15507 } },

            // FP norm,-R
            { { 15602, 15606, 15608 }, { 15601 }, { 15603, 15607 } },

            // EET
            { { 13011 }, { 13013 }, { 13012, 13014, 13015 } },

            // VFAB_ENG
            { { 8013 }, { 8015 }, { 8014 } },
    };

    /**
     * Returns a new Stream on every call. A Stream can be consumed only once, so callers must call
     * this again rather than keep the result. The order is the listed order. Nothing removes
     * duplicates, so an id added twice is streamed twice. None of these ids appears as a
     * first-column value in the table above.
     */
    public static Stream<Integer> modulFreeIds()
    {
        // Integer literals are autoboxed. The trailing comments give each id's area and have no
        // effect on the result.
        return Stream.of(
                30004, // výroba EET
                30015, // požadavky na výrobu
                30031, // kontingenční tisky
                30005, // zásoby
                30006, // požadavky na zásoby
                30007, // výsledovka
                30022, // pokladna
                30024, // majetek
                30025, // mzdy
                30026, // personalistika
                30035, // On-Line banka
                30036, // On-Line banka nastaveni
                30050, // Účtenka
                30051, // Finbricks
                30052, // SMK (prubezna kratka uzavrena)
                30053, // SMK (prubezna kratka poziadavka)
                30054, // Pohyby zásob - VFAB
                30055, // e-shop - integrace VFAB
                30059 // inventura
        );
    }

    /**
     * Protected rather than private, so the class can still be subclassed. Every member is static,
     * so an instance carries no state of its own.
     */
    protected UctoFormConstants()
    {
    }

    // Deep copy of all form settings, so callers cannot modify the shared tables.
    public static Object[][] getFormInfoSettings()
    {
        // The order is the outer class table, then SluzbyUctoFormConstants, then
        // CiselnikyUctoFormConstants. The result length is the sum of the three lengths. Rows keep
        // that order, so code that stops at the first matching row sees the outer class rows
        // before the others. A new copy is built on every call, so two results are never the same
        // object, and changes made to one result do not show in later calls.
        return (Object[][]) Cloner.instance()
                .deepClone((Object[][]) WSUtils.concatArrays((Object[][]) WSUtils.concatArrays(FORMS_INFOS_SETTINGS,
                        SluzbyUctoFormConstants.FORMS_INFOS_SETTINGS), CiselnikyUctoFormConstants.FORMS_INFOS_SETTINGS));
    }

    /**
     * The deep copy also duplicates the inner Integer[] groups. Sorting or overwriting a group in
     * the result leaves FORM_ID_LINKS unchanged. Each call returns a new array tree, so results
     * should be compared by content, not with ==.
     */
    public static Integer[][][] getFormIdLinks()
    {
        return (Integer[][][]) Cloner.instance().deepClone(FORM_ID_LINKS);
    }
}
