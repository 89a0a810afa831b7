package cz.talretro.vo;

/**
 * This interface holds only the nested Translations class. Member types of an interface are
 * implicitly public and static, so the static modifier on Translations changes nothing.
 */
public interface UctoBeanSettings {

    // Field names of several entity types.
    static class Translations {

        /**
         * This is the longest list. Several entries are the camel-case forms of other arrays in
         * this class: "dodPodm", "zvlPoh", "obchTrans", "druhDopr", "krajUrc", "typOrganizace" and
         * "clenKonVykDph". Its period bounds appear twice, as
         * "accountingPeriodFrom"/"accountingPeriodTill" and as "platiOd"/"platiDo".
         */
        public static final String[] TYPDOKL = {"id", "lastUpdate", "code", "name", "nameA",
     "nameB", "nameC", "note",
     "description", "show",
     "accountingPeriodFrom",
     "accountingPeriodTill", "modul",
     "ucetni", "typDoklK", "primarni",
     "typPohybuK", "typPohybuSkladK",
     "slevaDokl",
     "zaokrJakSumK", "zaokrNaSumK",
     "zaokrJakDphK", "zaokrNaDphK",
     "splatDny", "formaUhrK",
     "doprava", "popisDoklad",
     "uvodTxt", "zavTxt",
     "generovatSkl",
     "zaokrouhlitPoOdpoctu",
     "razeniProTiskK", "tiskAutomat",
     "workFlow", "prodejka", "cashRegister",
     "zapocet", "faktSouhrn",
     "faktAuto", "uhrAuto",
     "zapAuto", "autoMail",
     "emailTxt", "umoznitRefun",
     "eanAkceNahrat", "eanAkcePopis",
     "platiOd", "platiDo", "ekokomK",
     "vsCisObj", "odpocAuto",
     "jednaPlusJedna",
     "eetPokladniZarizeni",
     "eetEvidJednotka",
     "eetEicPoverujiciho",
     "eetPovereniVicePopl",
     "eetLimit", "eetTypK",
     "nekatalPolDoAnalyzy",
     "metodaZaokrDoklK",
     "vytvaretKorPol", "generovatRecyklacniPoplatky", "statDphTd", "isdocPrilohaMailu", "seriesIn", "seriesOut", "stredisko", "cinnost", "konSym", "primUcet", "bookMethodIn", "bookMethodOut", "currency", "statDph", "statOdesl", "statUrc", "statPuvod", "dodPodm", "zvlPoh", "obchTrans", "druhDopr", "krajUrc", "typOrganizace", "typDoklPok", "typDoklFak", "bspSkl", "typProtiDokladuPrijem", "typProtiDokladuVydej", "bsp", "bspBan", "formaUhradyCis", "formaDopravy", "clenKonVykDph", "sablonaMail"};
        /**
         * DODPODM, DRUHDOPR, INTRMERJED, KRAJURC, OBCHTRANS, ZVLPOH and VYHZAKAZKY hold the same
         * twelve names in the same order. NOMEN has those twelve plus "intrUnit".
         */
        public static final String[] DODPODM = {"id", "lastUpdate", 
        	"code", "name", "nameA", "nameB", "nameC", 
        	"note", "description", 
        	"show", "validFrom", "validTill"};

        public static final String[] DRUHDOPR = {"id", "lastUpdate", 
        	 "code", "name", "nameA", "nameB", "nameC", 
        	 "note", "description", "show", 
        	 "validFrom", "validTill"};

        public static final String[] INTRMERJED = {"id", "lastUpdate", 
        	 "code", "name", "nameA", "nameB", "nameC", 
        	 "note", "description", "show", 
        	 "validFrom", "validTill"};

        public static final String[] KRAJURC = {"id", "lastUpdate", 
        	 "code", "name", "nameA", "nameB", "nameC", 
        	 "note", "description", "show", "validFrom", "validTill"};

        public static final String[] NOMEN = {"id", "lastUpdate", "code", 
        	 "name", "nameA", "nameB", "nameC", "note", "description", 
        	 "show", "validFrom", "validTill", "intrUnit"};

        public static final String[] OBCHTRANS = {"id", "lastUpdate", 
        	 "code", "name", "nameA", "nameB", "nameC", 
        	 "note", "description", "show", 
        	 "validFrom", "validTill"};

        public static final String[] ZVLPOH = {"id", "lastUpdate", "code", 
        	 "name", "nameA", "nameB", "nameC", "note", "description", 
        	 "show", "validFrom", "validTill"};

        /**
         * Validity bounds are not named the same way across arrays. This array and UCETNIOBDOBI
         * use "validFromDate"/"validTillDate". TYPDOKL and TAXKEY use "platiOd"/"platiDo".
         * TAXKEYITEM uses "validTo". The rest use "validFrom"/"validTill". So no single name finds
         * the bounds in every array.
         */
        public static final String[] SAZBADPH = {"id", "lastUpdate", 
                "vatRateTypeK", "vatRateAmount", 
                "validFromDate", "validTillDate", 
                "description", "note",
                "uuid","country"};

        public static final String[] SEQUENCEDEFINITION = {"id", "lastUpdate", 
             "code", "name", "nameA", "nameB", "nameC",
             "note", "description", "show",
             "nextValue", "targetK",
             "uuid", "createdDate"
             , "updatedBy", "createdBy"
        };

        public static final String[] UCETNIOBDOBI = {"id", "lastUpdate", 
                "validFromDate", "validTillDate", "description",
                "note", "code",
                "changeAfter", "revaluationError", "yearCodeSeries"};

        /**
         * "#typPlneniEetK" is the only entry in this class that starts with '#'. The '#' is part
         * of the string, so a match by exact name has to include it.
         */
        public static final String[] CLENDPH = {"id", "lastUpdate", "code", 
            "name", "nameA", "nameB", "nameC", "note", "description", "show",
            "validFrom", "validTill",
            "fulfilmentTypeK", "businessTypeK", "fulfilmentCodeK", "isVat",
            "order", "fulfilmentCodeSR", "#typPlneniEetK"
            ,"country"
        };

        public static final String[] CLENKONVYKDPH = {"id", "lastUpdate", "code", 
            "name", "nameA", "nameB", "nameC", "note", "description", "show",
            "validFrom", "validTill", "fillGoodsCode", "fillGoodsType", "transactionCode",
            "moveTypeK",
            "uuid",
            "country"
        };

        public static final String[] DPHPREN = {"id", "lastUpdate", "code", "name", "nameA",
                "nameB", "nameC", "note", "description", "show",
                "validFrom", "validTill",
                "vatTransferLimit"};

        public static final String[] MENA = {"id", "lastUpdate",
                "code", "name", "nameA", "nameB", "nameC", "note", "description", "show",
                "validFrom", "validTill",
                "symbol", "exchangeRateAmount", "rateDownloadMethod"
        };

        public static final String[] STDUCET = {"id", "lastUpdate",
                "code", "name", "nameA", "nameB", "nameC", "note", "description", "show",
                "validFrom", "validTill",
                "accountClassK", "accountTypeK", "balance", "ledgerTypeK", "companyType"
        };

        public static final String[] STREDISKO = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show",
                "validFrom", "validTill", "street", "city", "postCode", "phone", "mobile", "fax",
                "email", "www", "country", "region", "companyId", "vatId", "vatId2", "print",
                "name2", "name2A", "name2B", "name2C", "eetEvidJednotka", "eetLimit", "eetTypK", "tags"};

        /**
         * This array has "createdDate", "uuid", "updatedBy" and "createdBy" after its own fields,
         * in that order. SEQUENCEDEFINITION also ends with "updatedBy", "createdBy".
         */
        public static final String[] TAXKEY = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC",
            "note", "description", "show", "platiOd", "platiDo",
            "vatRateTypeK", "fulfilmentTypeK",
            "createdDate" ,"uuid", "updatedBy", "createdBy"
        };

        /**
         * The entry "taxKey" matches the name of the TAXKEY array. This array closes validity with
         * "validTo", not "validTill".
         */
        public static final String[] TAXKEYITEM = {"id", "lastUpdate",
            "createdDate", "validFrom", "validTo", "uuid", "taxKey", "taxAccount",
            "notDueAccount", "reverseChargeAccount", "discountAccount",
            "updatedBy", "createdBy"
        };

        /**
         * The four "taxKey..." entries and "fulfilmentCodeK" also occur in TAXKEY and CLENDPH
         * respectively.
         */
        public static final String[] TYPUCOP = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC",
                "note", "description", "show", "accountingPeriodFrom", "accountingPeriodTill",
                "moduleInvoiceOut", "moduleInvoiceIn", "moduleReceivables", "moduleLiabilieties",
                "moduleTaxReceivables", "moduleTaxLiabilieties", "moduleBankIn", "moduleBankOut",
                "moduleCashDeskIn", "moduleCashDeskOut", "moduleStockIn", "moduleStockOut", "moduleInternalDoc",
                "taxK", "fulfilmentCodeK",
                "offsetAccountCredit", "offsetAccountDebit",
                "vatReducedAccount", "vatReduced2Account", "vatBaseAccount",
                "taxKeyFree", "taxKeyReduced", "taxKeyReduced2",
                "taxKeyBase"
        };

        public static final String[] UCET = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note",
                "description", "show", "accountingPeriodFrom", "accountingPeriodTill",
                "tax", "balance", "accountTypeK", "accountClassK",
                "incomeInvoiceOut", "issueInvoicesIn", "incomeStock", "issueStock",
                "incomeBank", "issueBank", "incomeCashDesk", "issueCashDesk",
                "ledgerTypeK", "currency", "syntheticAccount", "companyType"
        };

        public static final String[] VYHZAKAZKY = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show",
                "validFrom", "validTill"};

        public static final String[] ZAKAZKA = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show",
                "validFrom", "validTill", "startDate", "finishDate", "evaluationPercent", "deadline",
                "dueDateDays", "range", "expectedExpenses", "expectedProfit", "attachmentCount",
                "varSym", "tags", "orderNum", "agreementNum", "startDatePlan", "handoverDatePlan",
                "handoverDate", "guarantee", "guaranteeDate", "createdDate",
                "company", "destination", "centre", "contractStatus", "contractType",
                "responsEmployee", "contractEvaluation", "contact", "currency"
                , "updatedBy", "createdBy"
        };

        public static final String[] TYPORGANIZACE = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show",
                "validFrom", "validTill", "country"
        };

        /**
         * Every array in this class starts with "id". From here on no array has "lastUpdate".
         * AUTOMATION, AUTOMATIONTYPE and DOPLNEK use "kod" and "nazev" (with "nazevA" to "nazevC")
         * where the earlier arrays use "code" and "name".
         */
        public static final String[] APITOKEN = {"id", "tokenHash"
                ,"active"
                ,"description"
                ,"consumerType"
                ,"consumerId"
                ,"createdDate"
                ,"revokedDate"
                ,"revokedReason"
                ,"owner"
        };

        /**
         * The entry "apiToken" matches the name of the APITOKEN array.
         */
        public static final String[] APITOKENENDPOINT = {"id", "endpoint"
                ,"httpMethod"
                ,"apiToken"
        };

        public static final String[] AUTOMATION = {"id", "kod"
            ,"nazev"
            ,"nazevA"
            ,"nazevB"
            ,"nazevC"
            ,"targetEndpoint"
            ,"httpMethodK"
            ,"parameters"
            ,"scheduleFrequencyK"
            ,"scheduleTimeSlotK"
            ,"scheduleWeekday"
            ,"scheduleDayOfMonth"
            ,"scheduleRunAt"
            ,"cronicleJobId"
            ,"active"
            ,"createdDate"
            ,"automationType"
            ,"owner"
            ,"updatedBy"
            ,"createdBy"
        };

        public static final String[] AUTOMATIONTYPE = {"id", "kod"
            ,"nazev"
            ,"nazevA"
            ,"nazevB"
            ,"nazevC"
            ,"popis"
            ,"targetEndpointPattern"
            ,"targetEvidence"
            ,"httpMethodK"
            ,"parameters"
            ,"allowHourly"
            ,"allowDaily"
            ,"allowWeekly"
            ,"allowMonthly"
            ,"allowOneTime"
            ,"active"
            ,"standard"
            ,"category"
            ,"ownerTypeK"
            ,"createdDate"
            ,"updatedBy"
            ,"createdBy"
        };

        public static final String[] DOPLNEK = {"id", "kod"
            ,"nazev"
            ,"integratorAddonId"
            ,"statusK"
            ,"version"
            ,"price"
            ,"priceUrl"
            ,"activateUrl"
            ,"configUrl"
            ,"pauseUrl"
            ,"unpauseUrl"
            ,"statusUrl"
            ,"statusMessage"
            ,"deactivateUrl"
            ,"cenikKodFakturace"
            ,"addonStoreId"
            ,"createdDate"
            ,"integration"
            ,"apiUser"
            ,"updatedBy"
            ,"createdBy"
        };

        public static final String[] EINVOICING = {"id"
            ,"statusK"
            ,"providerK"
            ,"documentsStatusTime"
            ,"peppolIdScheme"
            ,"peppolIdValue"
            ,"providerClientId"
            ,"providerSecret"
            ,"companyName"
            ,"companyId"
            ,"vatId"
            ,"taxId"
            ,"country"
            ,"address"
            ,"contactPerson"
            ,"contactPhone"
            ,"contactEmail"
            ,"suggestRegistration"
            ,"importActive"
            ,"exportActive"
            ,"createdDate"
            ,"updatedBy"
            ,"createdBy"
        };

        /**
         * This is the only array of the later group without "createdDate".
         */
        public static final String[] OBJEKTDOPLNKU = {"id", "objektId"
            ,"beanResourceKey"
            ,"isOwner"
            ,"addon"
        };

        /**
         * "parentRole" and "standardRole" sit beside "standard". All three are separate names.
         */
        public static final String[] ROLE = {"id", "lastUpdate", "code", "name", "nameA", "nameB", "nameC", "note", "description", "show",
                "standard", "accessK", "standardRole", "parentRole"
                 };

        /**
         * This array has "surname" next to "name" and no "nameA" to "nameC" variants. Its "role"
         * entry matches the name of the ROLE array.
         */
        public static final String[] UZIVATEL = {"id", "lastUpdate", "street", "city", "postCode", "country", "region",
                "code", "surname", "name",
                "title", "suffix", "function", "phone", "mobile", "fax", "email", "www", "note", "description",
                "validFrom", "validTill", "languageK", "rightLock",
                "addUser", "dbUserName", "deleted", "systemUser",
                "tags", "hasCompanyAccess", "createdDate", "role"
                 , "updatedBy", "createdBy"
        };
    }
}
