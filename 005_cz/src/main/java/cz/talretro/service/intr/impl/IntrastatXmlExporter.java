/*
 * Builds Intrastat XML documents in two layouts from lists of receipt and dispatch rows for one
 * month. createSKIntrastat makes an INSTAT root with an Envelope that holds the sender party,
 * taken from the project settings for that month, and adds one Declaration per non-empty list
 * through createDeclaration. createSKIntrastatCS makes an INTRASTAT root with one HLASENIE block
 * per non-empty list through createHlaseni. Both builders fill the inherited document, so
 * createXml has to run before any element is added. The two private helpers format amounts and
 * masses, and their rounding changes from year 2022.
 */
package cz.talretro.service.intr.impl;

import cz.talretro.AppConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.intr.IntrRadka;
import cz.talretro.vo.nast.Nastaveni;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class IntrastatXmlExporter extends XMLCreator {

    /**
     * Used only to reach the project settings through getUctoProject().getNastaveni(...).
     */
    public IntrRadkaBLImpl intrRadkaBL;

    public IntrastatXmlExporter(IntrRadkaBLImpl intrRadkaBL) {
        this.intrRadkaBL = intrRadkaBL;
    }

    /**
     * Vytvoří INTRASTAT xml s kořenem INSTAT.
     *
     * @throws WSDaoException
     * @throws XmlBusinessException
     */
    public Document createSKIntrastat(int rok, int mesic, List<IntrRadka> radkyPrijem, List<IntrRadka> radkyVydej) throws WSDaoException, XmlBusinessException {

        // mesic is a zero-based Calendar month, so mesic 0 with rok 2023 looks up the settings
        // valid on 1 January 2023.
        Calendar cal = new GregorianCalendar(rok, mesic, 1);
        Nastaveni nast = this.intrRadkaBL.getUctoProject().getNastaveni(cal);

        // this.doc is read on the next line, so createXml must set up the document and its INSTAT
        // root before anything else is added.
        this.createXml(null, "INSTAT", null);

        Element docElem = this.doc.getDocumentElement();

        // Envelope:
        Element envelope = this.addNewElement(docElem, "Envelope", null);

        // The same envelopeId is written on every export.
        this.addNewElement(envelope, "envelopeId", "AA00001");

        // DateTime:
        Element dateTime = this.addNewElement(envelope, "DateTime", null);

        // The date and time record when the file is generated, not the reporting period.
        Calendar datumVytvoreni = new GregorianCalendar();

        this.addNewElement(dateTime, "date", WSFormatUtil.formatToShortSqlDate(datumVytvoreni));
        // SimpleDateFormat is not thread-safe, so a new local instance is made on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String cas = sdf.format(datumVytvoreni.getTime());
        this.addNewElement(dateTime, "time", cas);

        // Party:
        Element party = this.addNewElement(envelope, "Party", null);

        // A non-empty representative name switches the sender to TDP. That makes partyId the
        // representative IC and partyName the representative name, and it leaves out
        // organizationUnit. PSI uses the VAT id and the company name instead.
        String partyType = "PSI";
        if (nast.getZastupceNazev() != null && !nast.getZastupceNazev().isEmpty()) {
            partyType = "TDP";
        }

        party.setAttribute("partyType", partyType); //PSI nebo TDP
        party.setAttribute("partyRole", "sender"); //fixní

        this.addNewElement(party, "partyId", ("TDP".equals(partyType) ? nast.getZastupceIc() : nast.getVatId()));
        if ("PSI".equals(partyType)) {
            this.addNewElement(party, "organizationUnit", "000");
        }

        this.addNewElement(party, "partyName", ("TDP".equals(partyType) ? nast.getZastupceNazev() : nast.getNazFirmy()));

        // Address:
        Element address = this.addNewElement(party, "Address", null);

        this.addNewElement(address, "streetName", nast.getUlice());
        this.addNewElement(address, "postalCode", StringUtils.deleteWhitespace(nast.getPsc()));
        this.addNewElement(address, "cityName", nast.getMesto());

        //softwareUsed (...):
        this.addNewElement(envelope, "softwareUsed", AppConstants.getApplicationTitle() + " " + WSConfig.getApplicationVersionDetail());

        // Deklarace
        int numberOfDeclarations = 0;
        // Dispatches are written before receipts, so with both lists filled dispatch gets
        // declarationId 1 and receipt gets 2. A null or empty list produces no Declaration.
        if (radkyVydej != null && !radkyVydej.isEmpty()) {
            Element declarationD = this.addNewElement(envelope, "Declaration", null);

            this.addNewElement(declarationD, "declarationId", "" + (numberOfDeclarations + 1));

            this.createDeclaration(radkyVydej, declarationD, rok, mesic, nast, "D", partyType);

            numberOfDeclarations++;
        }

        if (radkyPrijem != null && !radkyPrijem.isEmpty()) {
            Element declarationA = this.addNewElement(envelope, "Declaration", null);

            this.addNewElement(declarationA, "declarationId", "" + (numberOfDeclarations + 1));

            this.createDeclaration(radkyPrijem, declarationA, rok, mesic, nast, "A", partyType);

            numberOfDeclarations++;
        }

        // Written after the declarations, so it counts only those actually emitted, from 0 to 2.
        this.addNewElement(envelope, "numberOfDeclarations", "" + numberOfDeclarations);

        return this.doc;
    }

    /**
     * Adds the period, a PSI party with a contact person and fixed codes, then one Item per row.
     * flowMode "A" (receipt) or "D" (dispatch) chooses which country fields each Item carries.
     */
    public void createDeclaration(List<IntrRadka> radky, Element declaration, int rok, int mesic, Nastaveni nast, String flowMode, String partyType) {

        // The month is converted to one-based and is not zero-padded, so rok 2023 with mesic 2
        // gives "2023-3".
        this.addNewElement(declaration, "referencePeriod", rok + "-" + (mesic + 1));
        this.addNewElement(declaration, "PSIId", nast.getVatId());
        // This organizationUnit comes from the IC, while the party below always writes "000".
        this.addNewElement(declaration, "organizationUnit", nast.getIc());

        // Další Party:
        Element decParty = this.addNewElement(declaration, "Party", null);

        // The sender's partyType is reused here, but partyId and partyName always come from the
        // VAT id and company name, even for TDP.
        decParty.setAttribute("partyType", partyType);
        decParty.setAttribute("partyRole", "PSI");

        this.addNewElement(decParty, "partyId", nast.getVatId());
        this.addNewElement(decParty, "organizationUnit", "000");
        this.addNewElement(decParty, "partyName", nast.getNazFirmy());

        // decAddress:
        Element decAddress = this.addNewElement(decParty, "Address", null);

        this.addNewElement(decAddress, "streetName", nast.getUlice());
        this.addNewElement(decAddress, "postalCode", StringUtils.deleteWhitespace(nast.getPsc()));
        this.addNewElement(decAddress, "cityName", nast.getMesto());

        // ContactPerson:
        Element decContactPerson = this.addNewElement(decParty, "ContactPerson", null);

        this.addNewElement(decContactPerson, "contactPersonName", nast.getOprJmeno() + " " + nast.getOprPrijmeni());

        Element decCPAddress = this.addNewElement(decContactPerson, "Address", null);
        // The whole address is joined into streetName, e.g. "Street 1, 12345, City", with the
        // postcode's spaces removed.
        this.addNewElement(decCPAddress, "streetName", nast.getUlice() + ", " + StringUtils.deleteWhitespace(nast.getPsc()) + ", " + nast.getMesto());

        this.addNewElement(decCPAddress, "phoneNumber", UcetniVystupyHelper.getTelSubjekt(nast));
        this.addNewElement(decCPAddress, "faxNumber", nast.getFax());
        this.addNewElement(decCPAddress, "e-mail", nast.getEmail());

        //další:
        Element decFunction = this.addNewElement(declaration, "Function", null);
        this.addNewElement(decFunction, "functionCode", "O");

        this.addNewElement(declaration, "declarationTypeCode", "1");

        this.addNewElement(declaration, "flowCode", flowMode);

        this.addNewElement(declaration, "currencyCode", "EUR");

        // Položky - Items:
        int itemNumber = 0;
        // itemNumber runs from 1, and its final value equals the row count used for both totals
        // below.
        for (IntrRadka intrRadka : radky) {
            Element decItem = this.addNewElement(declaration, "Item", null);

            itemNumber++;

            this.addNewElement(decItem, "itemNumber", "" + itemNumber);

            Element decItemCN8 = this.addNewElement(decItem, "CN8", null);
            this.addNewElement(decItemCN8, "CN8Code", WSUtils.getKodOrNull(intrRadka.getNomen()));
            // CN8Code is added for every row, but SUCode is added only when a nomenclature is set,
            // since its unit is read from it.
            if (intrRadka.getNomen() != null) {
                this.addNewElement(decItemCN8, "SUCode", WSUtils.getKodOrNull(intrRadka.getNomen().getIntrMerJed()));
            }

            this.addNewElement(decItem, "goodsDescription", intrRadka.getNazevPolCen());

            // Receipts take the sending country, and dispatches take the destination country.
            // Dispatches add the origin country only from 2022.
            if ("A".equals(flowMode)) {
                this.addNewElement(decItem, "MSConsDestCode", WSUtils.getKodOrNull(intrRadka.getStatOdesl()));
                this.addNewElement(decItem, "countryOfOriginCode", WSUtils.getKodOrNull(intrRadka.getStatPuvod()));

            } else if ("D".equals(flowMode)) {
                this.addNewElement(decItem, "MSConsDestCode", WSUtils.getKodOrNull(intrRadka.getStatUrc()));

                if (rok >= 2022) {
                    this.addNewElement(decItem, "countryOfOriginCode", WSUtils.getKodOrNull(intrRadka.getStatPuvod()));
                }
            }

            // Mass and amounts use the year-dependent rounding of the helpers below.
            this.addNewElement(decItem, "netMass", this.zaokrouhliHmotMj(rok, intrRadka.getHmotMj()));

            this.addNewElement(decItem, "quantityInSU", formatCastku(rok, intrRadka.getMnozDopln()));

            this.addNewElement(decItem, "invoicedAmount", formatCastku(rok, intrRadka.getFaktHodnota()));

            Element natureOfTransaction = this.addNewElement(decItem, "NatureOfTransaction", null);
            this.addNewElement(natureOfTransaction, "natureOfTransactionACode", WSUtils.getKodOrNull(intrRadka.getObchTrans()));

            this.addNewElement(decItem, "modeOfTransportCode", WSUtils.getKodOrNull(intrRadka.getDruhDopr()));

            // regionCode is left out when no region is set; otherwise its code is read directly.
            if (intrRadka.getKrajUrc() != null) {
                this.addNewElement(decItem, "regionCode", intrRadka.getKrajUrc().getKod());
            }

            Element deliveryTerms = this.addNewElement(decItem, "DeliveryTerms", null);
            this.addNewElement(deliveryTerms, "TODCode", WSUtils.getKodOrNull(intrRadka.getDodPodm()));

            // The partner's tax id is exported only for reference years from 2022.
            if (rok >= 2022) {
                this.addNewElement(decItem, "partnerId", intrRadka.getDicPartnera());
            }

        } // for položky

        // Items have no sub-lines here, so the detailed line count equals the line count.
        this.addNewElement(declaration, "totalNumberLines", "" + itemNumber);
        this.addNewElement(declaration, "totalNumberDetailedLines", "" + itemNumber);

    }

    /**
     * Receipts come first here (unlike createSKIntrastat), so CISLO is 1 for receipts and 2 for
     * dispatches when both lists are filled. A lone dispatch list gets 1.
     */
    public Document createSKIntrastatCS(int rok, int mesic, List<IntrRadka> radkyPrijem, List<IntrRadka> radkyVydej) {

        this.createXml(null, "INTRASTAT", null);

        Element docElem = this.doc.getDocumentElement();

        int cislo = 1;

        if (radkyPrijem != null && !radkyPrijem.isEmpty()) {
            this.createHlaseni(radkyPrijem, docElem, rok, mesic, "P", cislo);
            cislo++;
        }

        if (radkyVydej != null && !radkyVydej.isEmpty()) {
            this.createHlaseni(radkyVydej, docElem, rok, mesic, "O", cislo);
            cislo++;
        }

        return this.doc;
    }

    /**
     * Adds one HLASENIE with period and type headers, then one POLOZKA per row. typHlaseni "P"
     * (receipt) or "O" (dispatch) chooses the country and region elements.
     */
    public void createHlaseni(List<IntrRadka> radky, Element document, int rok, int mesic, String typHlaseni, int cisloHlaseni) {
        Element hlasenie = this.addNewElement(document, "HLASENIE", null);

        // The zero-based month becomes a two-digit one-based string: mesic 0 gives "01" and mesic
        // 11 gives "12".
        String mesicStr = "" + (mesic + 1);
        if (mesicStr.length() == 1) {
            mesicStr = "0" + mesicStr;
        }

        this.addNewElement(hlasenie, "MESIAC", mesicStr);
        // The year is written as an offset from 2000, so 2023 gives "23".
        this.addNewElement(hlasenie, "ROK", "" + (rok - 2000));
        this.addNewElement(hlasenie, "DRUH_HLASENIA", "0");
        this.addNewElement(hlasenie, "TYP_HLASENIA", typHlaseni); // P, nebo O
        this.addNewElement(hlasenie, "CISLO", "" + cisloHlaseni);

        for (IntrRadka intrRadka : radky) {

            Element polozka = this.addNewElement(hlasenie, "POLOZKA", null);

            this.addNewElement(polozka, "KOD_TOVARU", WSUtils.getKodOrNull(intrRadka.getNomen()));
            if (intrRadka.getNomen() != null) {
                this.addNewElement(polozka, "OPIS_TOVARU", intrRadka.getNomen().getNazev());
            }

            this.addNewElement(polozka, "HMOTNOST", this.zaokrouhliHmotMj(rok, intrRadka.getHmotMj()));

            this.addNewElement(polozka, "MNOZSTVO", formatCastku(rok, intrRadka.getMnozDopln()));

            this.addNewElement(polozka, "SUMA", formatCastku(rok, intrRadka.getFaktHodnota()));

            // Delivery terms are omitted when missing, whereas the INSTAT Item always gets a
            // TODCode element.
            if (intrRadka.getDodPodm() != null) {
                this.addNewElement(polozka, "DODACIE_PODMIENKY", WSUtils.getKodOrNull(intrRadka.getDodPodm()));
            }

            this.addNewElement(polozka, "DRUH_DOPRAVY", WSUtils.getKodOrNull(intrRadka.getDruhDopr()));

            {
                // doplneni carky za prvni znak kodu
                String obchod = intrRadka.getObchTrans().getKod();
                if (obchod.length() >= 2 && obchod.indexOf(",") == -1) { // jen pokud je ciselnikova hodnota dlouha minimalne dva znaky a carku jeste nema
                    obchod = obchod.charAt(0) + "," + obchod.substring(1);
                }

                this.addNewElement(polozka, "DRUH_OBCHODU", obchod);
            }

            this.addNewElement(polozka, "KRAJINA_POVODU", WSUtils.getKodOrNull(intrRadka.getStatPuvod()));

            // Receipts add the sending country and the destination region only when a region is
            // set. Dispatches always add the destination country and origin region, plus the
            // partner tax id from 2022.
            if ("P".equals(typHlaseni)) {
                this.addNewElement(polozka, "KRAJINA_ODOSLANIA", WSUtils.getKodOrNull(intrRadka.getStatOdesl()));

                if (intrRadka.getKrajUrc() != null) {
                    this.addNewElement(polozka, "REGION_URCENIA", WSUtils.getKodOrNull(intrRadka.getKrajUrc()));
                }
            } else if ("O".equals(typHlaseni)) {
                this.addNewElement(polozka, "KRAJINA_URCENIA", WSUtils.getKodOrNull(intrRadka.getStatUrc()));
                this.addNewElement(polozka, "REGION_POVODU", WSUtils.getKodOrNull(intrRadka.getKrajUrc()));

                if (rok >= 2022) {
                    this.addNewElement(polozka, "ICD_PARTNERA", intrRadka.getDicPartnera());
                }
            }
        }
    }

    /**
     * Naformátuje částku bez desetinných míst; od roku 2022 ji nejdřív zaokrouhlí přes WSMath.roundUp.
     */
    private String formatCastku(int rok, double amount) {
        // %.0f rounds half-up, so before 2022 an amount of 12.5 gives "13" and 12.4 gives "12".
        return String.format("%.0f", (rok >= 2022 ? WSMath.roundUp(amount) : amount));
    }

    /**
     * From 2022, a mass above 1 goes through WSMath.round and a mass up to and including 1 goes
     * through WSMath.roundUp. The comparison uses BigDecimal, so exactly 1 takes the roundUp
     * branch. Before 2022 the value is only formatted with %.0f, so 0.4 gives "0".
     */
    private String zaokrouhliHmotMj(int rok, double hmotnost) {
        String hmotMj;

        if (rok >= 2022) {
            if (WSMath.gt(WSMath.bd(hmotnost), BigDecimal.ONE)) {
                hmotMj = String.format("%.0f", WSMath.round(hmotnost));
            } else {
                hmotMj = String.format("%.0f", WSMath.roundUp(hmotnost));
            }
        } else {
            hmotMj = String.format("%.0f", hmotnost);
        }

        return hmotMj;
    }
}
