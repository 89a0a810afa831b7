/*
 * Turns fixed-width EDI ORDERS records into XML for received orders. readHeader handles the header
 * record and readLine handles each item record, and both write tags to the given XMLStreamWriter
 * from column ranges read with the inherited readString, readDate and readDouble helpers. The
 * constructor reads three project parameters once to choose the layout. Aisa takes the item name
 * and unit price from other columns, Epico may replace the orderer EAN, and a third switch decides
 * whether the line number is kept. Extra per-line values are collected in a map and appended to
 * the item note.
 */
package cz.talretro.service.edi;

import cz.talretro.service.UctoProject;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.importer.CenikImportHelper;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.TypDokl;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObjednavkaEDIImporter extends EDIImporter {

    private static final Logger LOG = LoggerFactory.getLogger(ObjednavkaEDIImporter.class);

    /** Číslo řádku z LINE segmentu - naplněno pouze pokud hodnota
     * parametru EDI_SAVE_ORDER_LINNR je true, nebo parametr EDI_AISA
     * je true.
     * Ukládá se na konec textového pole 'Poznámka' položky.
     */
    public final static String EDI_ORDER_LINNR_PARAM = "EDI_ORDER_LINNR";
    /**
     * Key under which the Aisa unit price, as read from the line before any conversion, is stored
     * in the extra parameters written to the item note.
     */
    public final static String EDI_ORDER_PRICE_PARAM = "EDI_ORDER_PRICE";

    private boolean saveOrderLinnr;
    private boolean ediAisa;
    private boolean ediEpico;

    private ParamProvider paramProvider;

    public ObjednavkaEDIImporter(WSValueObjectBL voBl) {
        this(voBl, false);
    }

    public ObjednavkaEDIImporter(WSValueObjectBL voBl, boolean enableExtraTest) {
        super(voBl, enableExtraTest);
        this.paramProvider = ((UctoProject) voBl.getProject()).getParamProvider();
        this.ediAisa = paramProvider.isTrue(ParamConstants.Parameter.EDI_AISA);
        this.ediEpico = paramProvider.isTrue(ParamConstants.Parameter.EDI_EPICO);
        // Aisa mode always keeps line numbers, even when EDI_SAVE_ORDER_LINNR is false.
        this.saveOrderLinnr = ediAisa || paramProvider.isTrue(ParamConstants.Parameter.EDI_SAVE_ORDER_LINNR);
    }

    @Override
    public String getTagName() {
        return "objednavka-prijata";
    }

    @Override
    public String getLineTagName() {
        return "objednavka-prijata-polozka";
    }

    @Override
    public String getSubLineTagName() {
        return "polozkyObchDokladu";
    }

    @Override
    public String getMessageType() {
        return "ORDERS";
    }

    @Override
    public void readHeader(String radka, XMLStreamWriter xml, TypDokl typDokladu) throws EDIException, IOException {
        if (typDokladu != null) {
            writeTag(xml, "typDokl", typDokladu.getId());
        }
        // The order number is used both as cisDosle and, with the orderer EAN, in the external id
        // written below.
        String cisObj = readString(radka, 3, 18, true, "Číslo objednávky");
        writeTag(xml, "cisDosle", cisObj);

        writeTag(xml, "datVyst", readDate(radka, 18, 26, true, "Datum vystavení objednávky"));

        String eanObjednavatel = readString(radka, 26, 43, true, "EAN kupujícího - objednatele");

        // Epico: pokud EAN objednatele odpovídá hodnotě parametru EDI_EPICO_EAN_SWITCH,
        // nahradí se EAN fakturačního místa.
        if(ediEpico) {
            String eanFakturMisto = readString(radka, 60, 77, true, "EAN fakturačního místa");
            String eanNahrazujici = paramProvider.getStringValue(ParamConstants.Parameter.EDI_EPICO_EAN_SWITCH, eanFakturMisto);
            if(eanNahrazujici != null && eanNahrazujici.equals(eanObjednavatel)) {
                eanObjednavatel = eanFakturMisto;
            }
        }

        // Both firma and the external id use the EAN after the possible Epico replacement.
        writeTag(xml, "firma", "ean:" + eanObjednavatel);
        
        writeTagIfNotFoundNull(xml, "mistUrc", "ean:" + readString(radka, 43, 60, false, "EAN místa dodání"));

        // External id has the form ext:EDI:<EAN>-<order number>, so orderer EAN 123 and order 45
        // give ext:EDI:123-45.
        writeTag(xml, "id", "ext:EDI:" + eanObjednavatel + "-" + cisObj);
        
        writeTag(xml, "datTermin", readDate(radka, 111, 119, false, "Požadované datum dodání"));

        // The free text runs to the end of the record when unlimitedLastHDRElement is set,
        // otherwise it covers 70 characters from column 123.
        writeTagStringAndTrimLongValues(xml, "popis", 
                readString(radka, 123,
                        unlimitedLastHDRElement ? radka.length() : 123 + 70, false,
                        "Volný text - kontaktní osoba, telefon, fax atd."));
        
        String mena = readString(radka, 505, 508, false, "Kód měny");
        // The currency is written only when the field is not blank, so the document otherwise
        // keeps its default currency.
        if (WSValidationUtil.isNotBlank(mena)) {
            writeTag(xml, "mena", "code:" + mena);
        }
    }

    @Override
    public void readLine(String radka, XMLStreamWriter xml, TypDokl typDokladu) throws EDIException, IOException {
        // Insertion order is kept, so the line number comes before the price when the map is
        // serialized into the note.
        Map<String,Object> extraParams = new LinkedHashMap<String,Object>();

        if(saveOrderLinnr) {
            String cisRad = readString(radka, 3, 9, true, "Číslo řádku");
            extraParams.put(EDI_ORDER_LINNR_PARAM, cisRad);
        }

        String eanKod = readString(radka, 9, 34, true, "EAN zboží");
        writeTag(xml, "eanKod", eanKod);
        
        String kod = readString(radka, 34, 59, false, "Číslo zboží dodavatele");
        if(!WSValidationUtil.isEmpty(kod)) {
            writeTag(xml, "kod", kod);
        }

        // The price list item may be null when no item matches the EAN; it drives the quantity
        // conversion, the Aisa price division and the item type below.
        Cenik cenik = getCenikForEAN(voBL, eanKod);

        Double mnozMj = readDouble(radka, 59, 71, true, "Množství");
        String mjKod = readString(radka, 71, 74, false, "Měrná jednotka množství");
        Double mnozVBaleni = readDouble(radka, 552, 563, false, "Počet spotřebitelských jednotek v balení");
        writePolMnoz(xml, cenik, mjKod, mnozMj, mnozVBaleni);

        String nazev;
        String poznam = "";

        // Aisa - cena MJ z vlastní pozice, ignorování Informativní ceny bez DPH
        if(ediAisa) {
            // AISA: Spec se nachází na jiné pozici
            nazev = readString(radka, 86, 186 + 1, false, "Specifikace");

            // Cena v jiné pozici
            double cenaMj = readDouble(radka, 187, 198, true, "Cena MJ");
            // The raw EDI price is stored in the extra parameters and the note before it is
            // divided by the price list unit count.
            extraParams.put(EDI_ORDER_PRICE_PARAM, cenaMj);
            poznam += "Cena: " + cenaMj;
            // Přepočet na počet MJ v ceníku, výjimka pro kódy s 'M' na šesté pozici
            if(cenik != null) {
                boolean prepocitavat = true;
                try {
                    // A code with 'M' as its sixth character keeps the price undivided; codes
                    // shorter than six characters fall into the catch and are converted.
                    if(cenik.getKod()  != null && cenik.getKod().charAt(5) == 'M') {
                        prepocitavat = false;
                    }
                } catch (IndexOutOfBoundsException e) {
                    // krátký kód - přepočítává se
                }
                double pocetMjVCene = cenik.getCenJednotka();
                // A price of 120 with a price list unit count of 12 gives 10 per unit, rounded by
                // WSMath.roundFraction; a zero count leaves the price undivided.
                if(prepocitavat && pocetMjVCene != 0) {
                    cenaMj = WSMath.roundFraction(cenaMj / pocetMjVCene);
                }
            }
            writeTag(xml, "cenaMj", cenaMj);
            
        } else {
            nazev = readString(radka, 86,
                    unlimitedLastLINElement ? radka.length() : 86 + 45, false, 
                    "Specifikace");
            
            // The price is optional here, and when it is present it is marked as a price without
            // VAT.
            Double cena = readDouble(radka, 506, 518, false, "Informativní jednotková nákupní cena (bez DPH)");
            if (cena != null) {
                writeTag(xml, "cenaMj", cena);
                writeTag(xml, "typCenyDphK", "typCeny.bezDph");
            }
        }
        if(!WSValidationUtil.isEmpty(nazev)) {
            writeTagStringAndTrimLongValues(xml, "nazev", nazev);
        }

        // Catalog items are linked to the price list by EAN; stock items also get the configured
        // store, but only when one is set.
        CenikImportHelper.TypPolozky typPolozky = getTypPolozky(cenik);
        if (typPolozky.isKatalogova()) {
            writeTag(xml, "typPolozkyK", "typPolozky.katalog");
            writeTag(xml, "cenik", "ean:" + eanKod);
            if (typPolozky.isSkladova()) {
                if (!WSValidationUtil.isBlank(sklad)) {
                    writeTag(xml, "sklad", "code:" + sklad.trim());
                }
            }
        } else {
            writeTag(xml, "typPolozkyK", "typPolozky.obecny");
        }
        
        // The serialized extra parameters follow any price text after a blank line.
        poznam += "\n\n" + serializeExtraParams(extraParams);
        if (!WSValidationUtil.isBlank(poznam)) {
            writeTag(xml, "poznam", poznam);
        }
    }
}
